package gov.va.fnod.flagloader.bl;

import gov.va.fnod.flagloader.bl.TaskStatusCallback.Level;

import java.io.File;

/**
 * Moves the process report, the transmission report and the archive of
 * transmitted files from the working directory to the completed directory
 *
 */
public class TaskFinalize extends TaskBase {

	@Override
	protected void doRun() {
		log(Level.INFO, "Moving reports and archive to: " + getConfig().getCompletedDirPath());
		String[] filenames = {
				FilenameHelper.getProcessReportFilename(getState()),
				FilenameHelper.getTransmissionReportFilename(getState()),
				FilenameHelper.getArchiveName(getState()) + ".zip" };
		for (String filename : filenames) {
			DirectoryUtils.moveFile(new File(getWorkingDir(), filename), new File(getConfig().getCompletedDirPath()));
		}
	}
}
