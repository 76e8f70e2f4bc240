/*
 * Reads one VIP index file into a VipDataEntity. Each CSV record must have four fields: an id, a
 * timestamp, a PBC and an image path. The first record supplies the batch values, and every record
 * adds its path. Format errors become VipInvalidFormatException, while read failures become
 * RuntimeException.
 */
package gov.va.fnod.flagloader.dl;

import gov.va.cem.common.csvfile.CSVSimpleReader;
import gov.va.cem.common.csvfile.InvalidCSVFormatException;
import gov.va.fnod.flagloader.be.VipDataEntity;
import gov.va.fnod.flagloader.exceptions.VipInvalidFormatException;

import java.io.IOException;
import java.io.Reader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 *  The VipReader reads one VIP index file: one CSV record per scanned page,
 *  holding the document id, the timestamp, the PBC and the page image path.
 */
public class VipReader implements VipReadable {
    private static final int FIELD_COUNT = 4;

    @Override
    public VipDataEntity read(Reader data) {
        // This formatter is local to each call, so concurrent reads do not share it.
        SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        VipDataEntity vipData = new VipDataEntity();
        List<String> filePaths = new ArrayList<String>();
        try {
            CSVSimpleReader reader = new CSVSimpleReader(data);
            while (reader.next()) {
                String[] values = reader.getValues();
                // Any record with a different field count stops the whole read.
                if (values.length != FIELD_COUNT) {
                    throw new VipInvalidFormatException("Expected " + FIELD_COUNT + " fields: " + Arrays.toString(values));
                }
                // Every record's id and timestamp are parsed, so a bad value in a later record
                // still fails, even though only the first record's values are kept.
                Long id = Long.valueOf(values[0]);
                Date timestamp = timestampFormat.parse(values[1]);
                // The list is empty only while the first record is handled. For example, with
                // three records the batch values come from record one and the list ends up with
                // three paths.
                if (filePaths.isEmpty()) {
                    vipData.setBatchId(id);
                    vipData.setTimestamp(timestamp);
                    vipData.setPbc(values[2]);
                }
                filePaths.add(values[3]);
            }
        } catch (NumberFormatException ex) {
            throw new VipInvalidFormatException("Invalid id", ex);
        } catch (ParseException ex) {
            throw new VipInvalidFormatException("Invalid timestamp", ex);
        } catch (InvalidCSVFormatException ex) {
            throw new VipInvalidFormatException(ex);
        } catch (IOException ex) {
            throw new RuntimeException("Failed to read VIP data", ex);
        }
        // Input with no records, such as an empty file, is rejected, so callers always get at
        // least one path.
        if (filePaths.isEmpty()) {
            throw new VipInvalidFormatException("No VIP record found");
        }
        vipData.setFilePaths(filePaths);
        return vipData;
    }
}
