package gov.va.fnod.flagloader.bl;

import gov.va.fnod.flagloader.be.UserCredentials;

/**
 * Provides a mechanism for supplying authentication prior to running a task.
 * The application obtains the credentials from the caller and passes them 
 * to tasks requiring authentication.
 *
 */
public interface TaskAuthRequired {
	/**
	 * FlagAppLoader calls this before run() on every task that implements this interface.
	 */
	void setCredentials(UserCredentials credentials);
}
