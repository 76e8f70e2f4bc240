package gov.va.cem.common.pdfutils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.pdf.PdfWriter;

/**
 * Writes a PDF file holding only images, one page per image (TIFF, JPEG or PNG),
 * laid out by a {@link PdfImagePageFormatter}.
 */
public class ImageOnlyPdfFileWriter {
	private PdfImagePageFormatter formatter = new LetterPageFormatter();
	
	/**
	 * Writes the images to the PDF file, one image per page.
	 * @param pdfFile - the file to write
	 * @param imageFiles - the page images in page order
	 */
	public void write (File pdfFile, List<File> imageFiles) {
		PageMargin margin = formatter.getPageMargins();
		Document document = new Document(formatter.getPageSize(), 
				margin.getLeft(), margin.getRight(), margin.getTop(), margin.getBottom());
		try {
			PdfWriter.getInstance(document, new FileOutputStream(pdfFile));
			document.open();
			for (File imageFile : imageFiles) {
				Image image = Image.getInstance(imageFile.getAbsolutePath());
				formatter.prepareImage(image);
				document.newPage();
				document.add(image);
			}
			document.close();
		} catch (DocumentException e) {
			throw new RuntimeException ("Failed to write PDF file: " + pdfFile.getAbsolutePath(), e);
		} catch (IOException e) {
			throw new RuntimeException ("Failed to write PDF file: " + pdfFile.getAbsolutePath(), e);
		}
	}
}
