package gov.va.cem.common.csvfile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Detects the character encoding of a file from its byte-order mark.
 */
public class BOMDector
{
	/**
	 * @param file the file to examine
	 * @return the charset named by the file's byte-order mark, or null where there is none
	 */
	public static String getEncoding(File file) throws IOException
	{
		byte[] bom = new byte[3];
		int count;
		InputStream is = new FileInputStream(file);
		try
		{
			count = is.read(bom);
		}
		finally
		{
			is.close();
		}
		
		if( count >= 3 && bom[0] == (byte)0xEF && bom[1] == (byte)0xBB && bom[2] == (byte)0xBF )
			return "UTF-8";
		if( count >= 2 && ((bom[0] == (byte)0xFE && bom[1] == (byte)0xFF) || (bom[0] == (byte)0xFF && bom[1] == (byte)0xFE)) )
			return "UTF-16";
		return null;
	}
}
