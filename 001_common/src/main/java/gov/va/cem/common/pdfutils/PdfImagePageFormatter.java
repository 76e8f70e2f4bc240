package gov.va.cem.common.pdfutils;

import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;

/**
 * Interface designed to provide any services required to
 * prepare image images into a PDF.  For example providing
 * the page sizes, margins and formatting the image before adding
 * it to the document.
 *
 */
public interface PdfImagePageFormatter {
	/**
	 * Implemented to prepare the image for writing to PDF
	 * @param image
	 */
	public void prepareImage (Image image);
	
	/**
	 * Returns the size of the page to build the PDF to.
	 * @return the page size
	 */
	public Rectangle getPageSize();
	
	/**
	 * Based on the pageSize returned, defines how much margin to use
	 * on the page.
	 * @return PageMargin 
	 */
	public PageMargin getPageMargins ();
}
