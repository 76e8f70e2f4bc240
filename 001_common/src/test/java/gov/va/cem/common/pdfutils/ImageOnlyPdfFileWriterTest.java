/*
 * Writes one blank page image in each of TIFF, JPEG and PNG, passes the three files to
 * ImageOnlyPdfFileWriter and expects a PDF with one page per image.
 */
package gov.va.cem.common.pdfutils;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.lowagie.text.pdf.PdfReader;

public class ImageOnlyPdfFileWriterTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writesOnePagePerImage() throws Exception {
		List<File> images = new ArrayList<File>();
		for (String format : new String[] {"tiff", "jpeg", "png"}) {
			File image = tmp.newFile("page." + format);
			// ImageIO writes the same one-bit 850 by 1100 pixel image in the format named, so the
			// writer reads each image type through Image.getInstance.
			ImageIO.write(new BufferedImage(850, 1100, BufferedImage.TYPE_BYTE_BINARY), format, image);
			images.add(image);
		}
		File pdf = new File(tmp.getRoot(), "out.pdf");

		new ImageOnlyPdfFileWriter().write(pdf, images);

		assertEquals(3, new PdfReader(pdf.getAbsolutePath()).getNumberOfPages());
	}
}
