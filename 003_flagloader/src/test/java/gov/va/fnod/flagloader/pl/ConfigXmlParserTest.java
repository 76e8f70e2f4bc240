/*
 * Loads the file named by Constants.FLAG_CLIENT_CONFIG_FILE through ConfigManager and checks its
 * endpoint and its three directory paths. The expected endpoint equals
 * FlagAppPayloadServiceStub.DEFAULT_ADDRESS, the address the stub's main method serves when given
 * no arguments.
 */
package gov.va.fnod.flagloader.pl;

import static org.junit.Assert.assertEquals;

import gov.va.fnod.flagloader.be.ConfigEntity;
import gov.va.fnod.flagloader.be.Constants;

import org.junit.Test;

public class ConfigXmlParserTest {

    @Test
    public void loadsShippedConfiguration() {
        ConfigEntity config = new ConfigManager().load(Constants.FLAG_CLIENT_CONFIG_FILE);

        assertEquals("http://localhost:7001/FNOD_soa_app/FlagAppPayloadService", config.getEndPoint());
        assertEquals("flagapps/source", config.getSourceDirPath());
        assertEquals("flagapps/working", config.getWorkingDirPath());
        assertEquals("flagapps/completed", config.getCompletedDirPath());
    }
}
