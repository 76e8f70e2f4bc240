/*
 * Two quarter-turn directions, clockwise positive and counter-clockwise negative, each holding its
 * angle in radians as a float.
 */
package gov.va.cem.common.pdfutils;

public enum Rotate {
	CLOCKWISE (Math.PI /2),
	COUNTER_CLOCKWISE (- Math.PI /2);
	
	private float radianAngle;
	
	private Rotate (double radians) {
		this.radianAngle = (float)radians;
	}
	
	public final float getRadianAngle () {
		return radianAngle;
	}
}
