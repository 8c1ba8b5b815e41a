package app.core;

/**
 * An interface for a client of a key management system.
 */
public interface Muda {
  
  boolean abbarbicata(final String keyUri);
  
  Aead accorgimenti(final String keyUri);
}
