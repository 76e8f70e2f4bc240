/*
 * Loads the loader configuration from an XML resource on the classpath into a ConfigEntity. It
 * takes the text of the first element with each of four tag names, trimmed, and wraps any parser
 * or read failure in a RuntimeException.
 */
package gov.va.fnod.flagloader.pl;

import gov.va.fnod.flagloader.be.ConfigEntity;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 *  The ConfigXmlParser reads the configuration XML file, found on the classpath,
 *  into a ConfigEntity.
 */
public class ConfigXmlParser {
    public static ConfigEntity load(String configFilePath) {
        // This is resolved by the class loader, so the path is relative to the classpath root and
        // has no leading slash.
        InputStream is = ConfigXmlParser.class.getClassLoader().getResourceAsStream(configFilePath);
        if (is == null) {
            throw new IllegalArgumentException("Configuration file not found on the classpath: " + configFilePath);
        }
        try {
            try {
                Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is).getDocumentElement();
                ConfigEntity config = new ConfigEntity();
                config.setEndPoint(getValue(root, "endPoint"));
                config.setSourceDirPath(getValue(root, "sourceDirPath"));
                config.setWorkingDirPath(getValue(root, "workingDirPath"));
                config.setCompletedDirPath(getValue(root, "completedDirPath"));
                return config;
            } finally {
                // The stream is closed whether parsing succeeds or fails.
                is.close();
            }
        } catch (ParserConfigurationException | SAXException | IOException ex) {
            throw new RuntimeException("Failed to read configuration file: " + configFilePath, ex);
        }
    }

    private static String getValue(Element root, String name) {
        // Searches the whole document, not just the root's direct children, and uses the first
        // match. A missing element makes item(0) return null, which leads to a
        // NullPointerException that the load method does not wrap.
        return root.getElementsByTagName(name).item(0).getTextContent().trim();
    }
}
