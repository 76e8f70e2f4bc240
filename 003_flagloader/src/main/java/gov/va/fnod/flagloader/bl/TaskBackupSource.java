package gov.va.fnod.flagloader.bl;

import gov.va.cem.common.fileutils.FileHelper;
import gov.va.fnod.flagloader.bl.TaskStatusCallback.Level;

import java.io.File;

/**
 * Copies the contents of the source directory to a backup directory, named for the
 * process date, under the completed directory
 *
 */
public class TaskBackupSource extends TaskBase {
	private FileHelper fileHelper = new FileHelper();

	@Override
	protected void doRun() {
		File backupDir = new File(new File(getConfig().getCompletedDirPath(), "backup"), 
				FilenameHelper.formatProcessDate(getState().getProcessDate()));
		log(Level.INFO, "Backing up source files to: " + backupDir.getPath());
		copyContents(new File(getConfig().getSourceDirPath()), backupDir);
	}

	private void copyContents(File fromDir, File toDir) {
		for (File file : fromDir.listFiles()) {
			File destFile = new File(toDir, file.getName());
			if (file.isDirectory()) {
				copyContents(file, destFile);
			} else {
				fileHelper.copyFile(file, destFile, true);
			}
		}
	}
}
