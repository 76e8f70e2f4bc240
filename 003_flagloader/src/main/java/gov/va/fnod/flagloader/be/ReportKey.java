/*
 * Immutable key pairing a region code with a process date. Both must be non-null, so equality,
 * hashing and ordering can use the fields without null checks. Keys sort by region first, then by
 * date.
 */
package gov.va.fnod.flagloader.be;

import java.util.Date;

/**
 * Data transfer for information required to make a transmission report unique.
 *
 */
public class ReportKey 
implements Comparable<ReportKey> {

	private Integer regionCode;
	private Date processDate;

	public ReportKey(Integer regionCode, Date processDate) {
		super();
		if (regionCode == null || processDate == null) {
			throw new IllegalArgumentException("Key values cannot be null");
		}
		this.regionCode = regionCode;
		this.processDate = processDate;
	}

	@Override
	public boolean equals(Object o) {
		boolean retval = false;
		if (o instanceof ReportKey) {
			ReportKey key = (ReportKey)o;
			retval = (regionCode.equals(key.regionCode) && processDate.equals(key.processDate));
		}
		return retval;
	}

	@Override
	public int hashCode() {
		// Example: region 5 gives 101 * (101 * 1 + 5) = 10706, plus the date's hash.
		final int prime = 101;
		int result = 1;
		result = prime * result + regionCode.hashCode();
		result = prime * result + processDate.hashCode();
		return result;
	}

	@Override
	public int compareTo(ReportKey key) {
		int retval = regionCode.compareTo(key.regionCode);
		if (retval == 0) {
			// The date only breaks ties between equal regions.
			retval = processDate.compareTo(key.processDate);
		}
		
		return retval;
	}

	public Integer getRegionCode() {
		return regionCode;
	}

	public Date getProcessDate() {
		return processDate;
	}

}
