package gov.va.fnod.flagloader.bl;

import gov.va.fnod.flagloader.be.ConfigEntity;
import gov.va.fnod.flagloader.be.ProcessState;
import gov.va.fnod.flagloader.be.Tasks;

/**
 * Creates the task for each processing step
 *
 */
public class TaskFactory {

	/**
	 * @return the initialised task for the step the process state is at
	 */
	public static TaskBase getInstance(ProcessState ps, ConfigEntity config, TaskStatusCallback statusAppender) {
		TaskBase task;
		switch (ps.getTask()) {
		case BACKUP_SOURCE:
			task = new TaskBackupSource();
			break;
		case MOVE_SOURCE_TO_WORK:
			task = new TaskMoveSourceFiles();
			break;
		case CREATE_MESSAGES:
			task = new TaskCreateMessage();
			break;
		case TRANSMIT_MESSAGES:
			task = new TaskTransmitMessages();
			break;
		default:
			task = new TaskFinalize();
		}
		task.init(ps, config, statusAppender);
		return task;
	}

	/**
	 * Moves the process state on to the next step.
	 * @return the task of the next step, or null after FINALIZE
	 */
	public static TaskBase getNextInstance(ProcessState ps, ConfigEntity config, TaskStatusCallback statusAppender) {
		if (ps.getTask() == Tasks.FINALIZE) {
			return null;
		}
		ps.setTask(Tasks.values()[ps.getTask().ordinal() + 1]);
		return getInstance(ps, config, statusAppender);
	}
}
