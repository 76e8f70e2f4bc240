/*
 * Provides the frame for each loader step. TaskFactory creates a subclass and calls init with the
 * shared ProcessState, the configuration and an optional status callback. run then writes the
 * state file before calling the subclass's doRun.
 */
package gov.va.fnod.flagloader.bl;

import gov.va.fnod.flagloader.be.ConfigEntity;
import gov.va.fnod.flagloader.be.ProcessState;
import gov.va.fnod.flagloader.bl.TaskStatusCallback.Level;

import java.io.File;

/**
 * Base of the processing steps: saves the process state before the step runs
 *
 */
public abstract class TaskBase {
	private ProcessState state;
	private ConfigEntity config;
	private TaskStatusCallback statusAppender;

	/**
	 * This must be called before run, because saveState and getWorkingDir use the configuration.
	 */
	public void init(ProcessState state, ConfigEntity config, TaskStatusCallback statusAppender) {
		this.state = state;
		this.config = config;
		this.statusAppender = statusAppender;
	}

	/**
	 * Saving first means that if doRun fails part way, the state file still names this step, and a
	 * later run starts the same step again.
	 */
	public void run() {
		saveState();
		doRun();
	}

	protected abstract void doRun();

	protected ProcessState getState() {
		return state;
	}

	protected ConfigEntity getConfig() {
		return config;
	}

	protected File getWorkingDir() {
		return new File(config.getWorkingDirPath());
	}

	protected void saveState() {
		new StateFileManager(config.getWorkingDirPath()).writeStateFile(state);
	}

	/**
	 * A null callback is allowed; messages are then dropped.
	 */
	protected void log(Level level, String message) {
		if (statusAppender != null) {
			statusAppender.log(level, message);
		}
	}
}
