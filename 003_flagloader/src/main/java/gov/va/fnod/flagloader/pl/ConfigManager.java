package gov.va.fnod.flagloader.pl;

import gov.va.fnod.flagloader.be.ConfigEntity;

/**
 *  The ConfigManager defines a set of services related to the configuration settings
 *  needed to run the VIP flag application.
 * 
 *  The main functionality is to 'load' all configuration settings from a
 *  configuration file into a ConfigEntity.
 */
public class ConfigManager {
    /**
     * Delegates to ConfigXmlParser's static load; the path is passed on unchanged, with no checks
     * here.
     */
    public ConfigEntity load(String configFilePath) {
        return ConfigXmlParser.load(configFilePath);
    }
}
