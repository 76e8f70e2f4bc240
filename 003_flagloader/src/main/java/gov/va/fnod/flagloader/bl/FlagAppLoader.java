/*
 * Runs the batch as a Runnable. It first finishes any run left behind in the working directory's
 * state file. Then, if the source directory holds matching files, it starts a fresh run at the
 * backup step. Each run walks task objects from the factory, hands credentials to any that need
 * them, and deletes the state file when the chain ends. Completion is reported once through the
 * status callback: success when all work finishes or nothing new is found, failure on any other
 * exception.
 */
package gov.va.fnod.flagloader.bl;

import gov.va.fnod.flagloader.be.ConfigEntity;
import gov.va.fnod.flagloader.be.ProcessState;
import gov.va.fnod.flagloader.be.Tasks;
import gov.va.fnod.flagloader.be.UserCredentials;
import gov.va.fnod.flagloader.bl.TaskStatusCallback.Level;
import gov.va.fnod.flagloader.exception.NoDataToProcessException;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Controller for the application...decides what tasks need to be initiated.
 *
 */
public class FlagAppLoader implements Runnable {
	private ConfigEntity config;
	private StateFileManager sfm;
	private ProcessState ps;
	private UserCredentials credentials;
	private TaskStatusCallback statusAppender;
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss");

	public FlagAppLoader(ConfigEntity config, UserCredentials credentials, TaskStatusCallback statusAppender) {
		this.statusAppender = statusAppender;
		log(Level.INFO, "FlagAppLoader.constructor..");
		System.out.println("Endpoint: " + config.getEndPoint());
		System.out.println("Source dir: " + config.getSourceDirPath());
		System.out.println("Working Dir: " + config.getWorkingDirPath());
		System.out.println("Completed Dir: " + config.getCompletedDirPath());
		log(Level.INFO, "Web Service: " + config.getEndPoint());
		log(Level.INFO, "Source dir: " + config.getSourceDirPath());
		log(Level.INFO, "Working Dir: " + config.getWorkingDirPath());
		log(Level.INFO, "Completed Dir: " + config.getCompletedDirPath());
		this.config = config;
		this.sfm = new StateFileManager(config.getWorkingDirPath());
		this.credentials = credentials;
	}

	@Override
	public void run() {
		try {
			// A leftover state file means an earlier run stopped midway, and it is finished before
			// any new data is considered.
			if (sfm.stateFileExists()) {
				log(Level.INFO, "Restarting unfinished process.");
				ps = sfm.readStateFile();
				processApplications(ps);
			}
			// Throws NoDataToProcessException when nothing new is waiting, which skips the new run
			// yet still counts as success.
			checkForNewDataToProcess();
			log(Level.INFO, "Starting to process new data.");
			processApplications(initNewProcess());
			doCompleted(true);
		} catch (NoDataToProcessException ex) {
			doCompleted(true);
		} catch (Exception ex) {
			log(Level.ERROR, ex);
			doCompleted(false);
		}
	}

	private void checkForNewDataToProcess() {
		File srcDir = new File(config.getSourceDirPath());
		if (!srcDir.isDirectory()) {
			throw new IllegalArgumentException("Source directory does not exist");
		}
		String[] files = srcDir.list(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String filename) {
				return filename.matches(FilenameHelper.getSrcFileRegEx());
			}
		});
		
		// File.list returns null when the directory cannot be read, which is handled the same as
		// an empty directory.
		if (files == null || files.length == 0) {
			throw new NoDataToProcessException("No new Flag Apps found to process");
		}
	}

	private void doCompleted(boolean isSuccess) {
		if (statusAppender != null) {
			statusAppender.onCompleted(isSuccess);
		}		
	}

	private void log(Level level, String message) {
		if (statusAppender != null) {
			statusAppender.log(level, message);
		}
	}

	private void log(Level level, Throwable cause) {
		if (statusAppender != null) {
			statusAppender.log(level, cause);
		}
	}

	private void processApplications(ProcessState ps) {
		TaskBase task = TaskFactory.getInstance(ps, config, statusAppender);
		while (task != null) {
			// Credentials are set before run so that tasks which authenticate have them.
			if (task instanceof TaskAuthRequired) {
				((TaskAuthRequired)task).setCredentials(credentials);
			}
			task.run();
			task = TaskFactory.getNextInstance(ps, config, statusAppender);
		}
		// Deleting the state file marks the run finished, so a later start will not resume it.
		new StateFileManager(config.getWorkingDirPath()).removeStateFile();
		statusAppender.log(Level.INFO, "Process completed for: " + sdf.format(ps.getProcessDate()) + "\n");
	}

	private ProcessState initNewProcess() {
		ProcessState ps = new ProcessState();
		// Fresh runs always begin at the backup step, dated now.
		ps.setTask(Tasks.BACKUP_SOURCE);
		ps.setProcessDate(new Date());
		return ps;
	}
}
