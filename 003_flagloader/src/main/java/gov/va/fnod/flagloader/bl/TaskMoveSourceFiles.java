/*
 * Moves the contents of the configured source directory into the working directory in one call, so
 * later steps read and delete files only there.
 */
package gov.va.fnod.flagloader.bl;

import gov.va.fnod.flagloader.bl.TaskStatusCallback.Level;

/**
 * Moves scanned VIP files to working directory
 *
 */
public class TaskMoveSourceFiles extends TaskBase{

	public TaskMoveSourceFiles() {
		
	}

	@Override
	protected void doRun() {
		log(Level.INFO, "Moving source files to working directory");
		log(Level.INFO,"Moving files from: " + getConfig().getSourceDirPath() 
				+ " to " + getConfig().getWorkingDirPath());
		DirectoryUtils.moveContents(getConfig().getSourceDirPath(), getConfig().getWorkingDirPath());
	}
	
}
