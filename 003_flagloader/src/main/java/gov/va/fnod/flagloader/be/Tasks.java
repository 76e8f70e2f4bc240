package gov.va.fnod.flagloader.be;

/**
 * The processing steps required for FLAG APP batch processing
 *
 */
public enum Tasks {
	/**
	 * FlagAppLoader starts every new process at BACKUP_SOURCE.
	 */
	BACKUP_SOURCE,
	MOVE_SOURCE_TO_WORK,
	CREATE_MESSAGES,
	TRANSMIT_MESSAGES,
	FINALIZE
}
