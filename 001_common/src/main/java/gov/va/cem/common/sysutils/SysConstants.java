/*
 * Exposes a shared port value as a non-final static string that starts as 8000.
 */
package gov.va.cem.common.sysutils;

public class SysConstants {
	public static String PORT = "8000";
}
