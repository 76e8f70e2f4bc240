package gov.va.fnod.flagloader.bl;

/**
 * Callback so caller can get information about what is happening as task processes run
 *
 */
public interface TaskStatusCallback {
	/**
	 * Ordered from most to least severe; FlagAppLoader logs any exception that ends a run at
	 * ERROR.
	 */
	static public enum Level {FATAL, ERROR, WARNING, INFO, DEBUG, TRACE};
	
	/**
	 * Log an information message
	 * @param level
	 * @param message
	 */
	public void log(Level level, String message);
	
	/**
	 * Log an exception
	 * @param level
	 * @param throwable
	 */
	public void log(Level level, Throwable throwable);
	
	/**
	 * Log an exception and message
	 * @param level
	 * @param message
	 * @param throwable
	 */
	public void log(Level level, String message, Throwable throwable);
	
	/**
	 * Signal to the caller that the running task is completed
	 * @param wasSuccessful
	 */
	public void onCompleted(boolean wasSuccessful);
}
