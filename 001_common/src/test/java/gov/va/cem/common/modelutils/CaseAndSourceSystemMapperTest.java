/*
 * Checks that CaseAndSourceSystemMapper maps id 2 to case type 1 and source system 2, and that
 * converting each id from 1 to 9 to a CaseOrigin and back returns that id.
 */
package gov.va.cem.common.modelutils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CaseAndSourceSystemMapperTest {
	@Test
	public void convertsBothWays() {
		assertEquals(Long.valueOf(1L), CaseAndSourceSystemMapper.convert(2L).getCaseTypeId());
		assertEquals(Long.valueOf(2L), CaseAndSourceSystemMapper.convert(2L).getSourceSystemId());
		for (long id = 1; id <= 9; id++) {
			CaseOrigin origin = CaseAndSourceSystemMapper.convert(id);
			assertEquals(Long.valueOf(id), 
					CaseAndSourceSystemMapper.convert(origin.getCaseTypeId(), origin.getSourceSystemId()));
		}
	}
}
