/*
 * Checks VipReader on index text. Two page records of batch 42 should give one entity with the
 * batch id, the pbc that only the first record carries, and the page paths in order. Malformed
 * input should raise VipInvalidFormatException.
 */
package gov.va.fnod.flagloader.dl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import gov.va.fnod.flagloader.be.VipDataEntity;
import gov.va.fnod.flagloader.exceptions.VipInvalidFormatException;

import java.io.StringReader;
import java.util.Arrays;

import org.junit.Test;

public class VipReaderTest {

    @Test
    public void readsPagesOfOneDocument() {
        VipDataEntity data = new VipReader().read(new StringReader(
                "42,2026-12-01 09:30:00,1% 317,source/42/p1.tif\n42,2026-12-01 09:30:05,,source/42/p2.tif\n"));

        assertEquals(Long.valueOf(42), data.getBatchId());
        assertEquals("1% 317", data.getPbc());
        assertEquals(Arrays.asList("source/42/p1.tif", "source/42/p2.tif"), data.getFilePaths());
    }

    @Test
    public void rejectsRecordsNotInTheFormat() {
        // Each string breaks the format in one way: three fields instead of four, a batch id that
        // is not numeric, a date not written as year-month-day with a time, or no record at all.
        String[] invalid = {
            "42,2026-12-01 09:30:00,source/42/p1.tif\n",
            "4x2,2026-12-01 09:30:00,,source/42/p1.tif\n",
            "42,01/12/2026,,source/42/p1.tif\n",
            "" };
        for (String text : invalid) {
            try {
                new VipReader().read(new StringReader(text));
                fail("accepted: " + text);
            } catch (VipInvalidFormatException expected) {
            }
        }
    }
}
