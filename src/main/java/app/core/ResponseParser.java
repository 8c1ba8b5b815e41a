/*
 * A contract for turning a Response into a parsed object, with checked exceptions for I/O, hashing
 * and XML parsing failures.
 */
package app.core;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Parses the body of the client-server responses
 */
public interface ResponseParser {

  boolean isReady();

  Object parse(Response response) throws IOException, NoSuchAlgorithmException, ParserConfigurationException, SAXException;
}
