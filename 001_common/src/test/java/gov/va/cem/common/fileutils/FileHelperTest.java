/*
 * Copies a three-byte file with FileHelper into a subdirectory that does not exist yet, checking
 * the returned digest and the copy's length. It then expects IllegalArgumentException when copying
 * onto the existing destination.
 */
package gov.va.cem.common.fileutils;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileHelperTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void copiesWithDigestAndRefusesToOverwrite() throws Exception {
		File src = tmp.newFile("src.txt");
		FileWriter fw = new FileWriter(src);
		fw.write("abc");
		fw.close();
		File dest = new File(tmp.getRoot(), "sub/dest.txt");
		FileHelper helper = new FileHelper();

		// The expected value is the hex MD5 digest of the three bytes written above.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", helper.copyFile(src, dest, "MD5"));
		assertEquals(3, dest.length());
		try {
			helper.copyFile(src, dest);
			org.junit.Assert.fail("overwrote the destination");
		} catch (IllegalArgumentException expected) {
		}
	}
}
