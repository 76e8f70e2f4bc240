/*
 * Round-trips two records through CSVSimpleWriter and CSVSimpleReader on a temporary file. It also
 * checks that a leading UTF-8 byte-order mark stays out of the first field and that an unclosed
 * quote raises InvalidCSVFormatException.
 */
package gov.va.cem.common.csvfile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CSVSimpleReaderTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void readsBackWhatTheWriterWrote() throws Exception
	{
		// Each field is a case the writer must quote or escape: a separator, embedded quotes, a
		// line break and an empty last field.
		String[] record = { "plain", "a,b", "say \"hi\"", "two\nlines", "" };
		File file = tmp.newFile("data.csv");
		CSVSimpleWriter writer = new CSVSimpleWriter(file);
		writer.write(record);
		writer.write(new String[] { "second" });
		writer.close();

		CSVSimpleReader reader = new CSVSimpleReader(file);
		assertTrue(reader.next());
		assertArrayEquals(record, reader.getValues());
		assertTrue(reader.next());
		assertArrayEquals(new String[] { "second" }, reader.getValues());
		assertFalse(reader.next());
		reader.close();
	}

	@Test
	public void dropsUtf8ByteOrderMark() throws Exception
	{
		File file = tmp.newFile("bom.csv");
		FileOutputStream os = new FileOutputStream(file);
		// These raw bytes are the UTF-8 byte-order mark, so the first field equals id only if the
		// reader skips them.
		os.write(new byte[] { (byte)0xEF, (byte)0xBB, (byte)0xBF });
		os.write("id,caf\u00e9\n".getBytes("UTF-8"));
		os.close();

		CSVSimpleReader reader = new CSVSimpleReader(file);
		assertTrue(reader.next());
		assertArrayEquals(new String[] { "id", "caf\u00e9" }, reader.getValues());
		reader.close();
	}

	@Test(expected = InvalidCSVFormatException.class)
	public void unclosedQuoteFails() throws Exception
	{
		// The quote opened in the second field never closes before the input ends, so next fails
		// instead of returning a record.
		new CSVSimpleReader(new StringReader("a,\"open\n")).next();
	}
}
