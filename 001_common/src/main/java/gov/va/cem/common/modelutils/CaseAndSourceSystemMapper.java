package gov.va.cem.common.modelutils;

import java.util.HashMap;
import java.util.Map;

/**
 * Caches the case and source system mappings in memory for bi-directional
 * conversion between ids and {@link CaseOrigin} values.
 */
public class CaseAndSourceSystemMapper {
	/**
	 * Map to return the {@link CaseOrigin} entry for an id.  
	 */
	static Map<Long,CaseOrigin> idToDetailMap = new HashMap<>();
	/**
	 * Map to return the id from a composition of Case Type and Source System IDs
	 */
	static Map<CaseOrigin,Long> detailToIdMap = new HashMap<>();

	static {
		// Each CaseOrigin is built as (sourceSystemId, caseTypeId), so id 3 means source system 1
		// with case type 2.
		idToDetailMap.put(1L, new CaseOrigin(1L, 1L));
		idToDetailMap.put(2L, new CaseOrigin(2L, 1L));
		idToDetailMap.put(3L, new CaseOrigin(1L, 2L));
		idToDetailMap.put(4L, new CaseOrigin(2L, 2L));
		idToDetailMap.put(5L, new CaseOrigin(3L, 3L));
		idToDetailMap.put(6L, new CaseOrigin(4L, 4L));
		idToDetailMap.put(7L, new CaseOrigin(5L, 1L));
		idToDetailMap.put(8L, new CaseOrigin(5L, 2L));
		idToDetailMap.put(9L, new CaseOrigin(6L, 4L));

		// fill the reverse map (flip the key/value pairs in the first map) 
		for (Long key : idToDetailMap.keySet()) {
			detailToIdMap.put(idToDetailMap.get(key), key);
		}
	}
	
	
	/**
	 * Given the primary key of a CaseAndSourceSystemMap , return a composite entity
	 * describing the row
	 * 
	 * @param sourceCaseTypeMapId
	 * @return {@link CaseOrigin} a pair of ids (case type and source system) 
	 */
	public static CaseOrigin convert(Long sourceCaseTypeMapId) {
		// Returns null for null or for any id outside 1 to 9.
		return idToDetailMap.get(sourceCaseTypeMapId);
	}
	
	/**
	 * Given a composition of case type and source type return the id in the case and source system
	 * mapping 
	 * 
	 * @param caseTypeId - reference data id for a Case Type
	 * @param sourceTypeId - reference data id for a Source Type 
	 * @return - the primary key value of the CaseAndSourceSystemMap object for the two IDs passed
	 */
	public static Long convert(Long caseTypeId, Long sourceTypeId) {
		// The arguments are swapped to match the CaseOrigin constructor order. Example: caseTypeId
		// 2 with sourceTypeId 1 gives id 3; an unknown pair gives null.
		return convert (new CaseOrigin(sourceTypeId,caseTypeId));
	}
	
	/**
	 * Given an {@link CaseOrigin} instance, return the ID (primary key) of the corresponding 
	 * item in the CaseAndSourceSystemMap
	 * 
	 * @param caseDetail
	 * @return - the primary key value of the CaseAndSourceSystemMap object
	 */
	static Long convert (CaseOrigin caseDetail){
		return detailToIdMap.get(caseDetail);
	}

}
