package gov.va.fnod.flagloader.be;

/**
 * Set the contants used throughout the application
 *
 */
public interface Constants {

	/** The following is used by Java.text.SimpleDateFormat for converting dates in filenames */
	public static final String DATE_FORMAT_YYYYMMDD = "yyyyMMdd";
	
	/** The classpath file name for Flag App Client configuration properties */
	public static final String FLAG_CLIENT_CONFIG_FILE = "conf/FlagClientConfig.xml";
	
	/** The version of the message payload included in each server call */
	public static final String FLAG_APP_PAYLOAD_VERSION = "1.0";

	/** Regional Office file name */
	public static final String REGIONAL_OFFICE_FILE = "conf/RegionalOffices.xml";
	
}
