package gov.va.cem.common.pdfutils;

import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;

/**
 * Formats scanned page images for letter size pages with half inch margins,
 * scaling each image to fit inside the margins.
 */
public class LetterPageFormatter implements PdfImagePageFormatter {
	private static final float MARGIN = 36f;
	
	@Override
	public void prepareImage (Image image) {
		Rectangle pageSize = getPageSize();
		image.scaleToFit(pageSize.getWidth() - 2 * MARGIN, pageSize.getHeight() - 2 * MARGIN);
	}
	
	@Override
	public Rectangle getPageSize() {
		return PageSize.LETTER;
	}
	
	@Override
	public PageMargin getPageMargins () {
		return new PageMargin(MARGIN, MARGIN, MARGIN, MARGIN);
	}
}
