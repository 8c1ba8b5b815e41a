/*
 * Answers whether it handles a key URI and gives that key's Aead.
 */
package app.core;

/**
 * An interface for a client of a key management system.
 */
public interface KmsClient {
  
  boolean doesSupport(final String keyUri);
  
  Aead getAead(final String keyUri);
}
