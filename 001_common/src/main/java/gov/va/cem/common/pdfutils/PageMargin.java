package gov.va.cem.common.pdfutils;

/**
 * The margins, in points, left around the content of a PDF page.
 */
public class PageMargin {
	private float left;
	private float right;
	private float top;
	private float bottom;
	
	public PageMargin (float left, float right, float top, float bottom) {
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
	}
	
	public float getLeft() {
		return left;
	}
	
	public float getRight() {
		return right;
	}
	
	public float getTop() {
		return top;
	}
	
	public float getBottom() {
		return bottom;
	}
}
