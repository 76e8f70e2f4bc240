package gov.va.cem.common.modelutils;

/**
 * This class models the origin of a Case.  Represents the CaseType ID, as well as the ID of the 
 * source system. 
 */
public class CaseOrigin {
	/**
	 * Both fields feed equals and hashCode; changing one through a setter on an instance held as a
	 * key in detailToIdMap makes its lookups fail.
	 */
	Long caseTypeId;
	Long sourceSystemId;
	
	CaseOrigin () {}
	
	/**
	 * 
	 * @param sourceSystemId
	 * @param caseTypeId
	 */
	CaseOrigin (Long sourceSystemId, Long caseTypeId) {
		this.caseTypeId = caseTypeId;
		this.sourceSystemId = sourceSystemId;
	}
	
	/**
	 * @return the caseTypeId
	 */
	public Long getCaseTypeId() {
		return caseTypeId;
	}
	/**
	 * @param caseTypeId the caseTypeId to set
	 */
	public void setCaseTypeId(Long caseTypeId) {
		this.caseTypeId = caseTypeId;
	}
	/**
	 * @return the sourceSystemId
	 */
	public Long getSourceSystemId() {
		return sourceSystemId;
	}
	/**
	 * @param sourceSystemId the sourceSystemId to set
	 */
	public void setSourceSystemId(Long sourceSystemId) {
		this.sourceSystemId = sourceSystemId;
	}

	/**
	 * Hashcode implemented because object is used in two-way maps
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null field hashes as 0, matching equals, which treats two nulls as equal.
		result = prime * result
				+ ((caseTypeId == null) ? 0 : caseTypeId.hashCode());
		result = prime * result
				+ ((sourceSystemId == null) ? 0 : sourceSystemId.hashCode());
		return result;
	}

	/**
	 * Equals implemented because object is used in two-way maps
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing getClass means a subclass instance never equals a CaseOrigin.
		if (getClass() != obj.getClass())
			return false;
		CaseOrigin other = (CaseOrigin) obj;
		if (caseTypeId == null) {
			if (other.caseTypeId != null)
				return false;
		} else if (!caseTypeId.equals(other.caseTypeId))
			return false;
		if (sourceSystemId == null) {
			if (other.sourceSystemId != null)
				return false;
		} else if (!sourceSystemId.equals(other.sourceSystemId))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "caseTypeId=" + caseTypeId + ",sourceSystemId="
				+ sourceSystemId;
	}

}
