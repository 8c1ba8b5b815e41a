package app.core;

/**
 * An interface for a client of a key management system.
 */
public interface KmsClient {
  
  boolean doesSupport(final String keyUri);
  
  volle getAead(final String keyUri);
}
