package app.core;

import java.security.GeneralSecurityException;

/**
 * Operazioni di cifratura e decifratura su array di byte.
 */
public interface ByteCipher {
  
  /**
   * Applica la primitiva crittografica di codifica all'array di byte specificato.
   * 
   * @param plaintext    i dati da crittografare
   * @return i dati crittografati
   */
  byte[] encrypt(final byte[] plaintext);

  /**
   * Opposto di {@code encrypt}. Applica la primitiva crittografica di decodifica all'array di byte specificato.
   * 
   * @param ciphertext   i dati da decodificare
   * @return dati decodificati
   * @throws GeneralSecurityException se la decodifica fallisce
   */
  byte[] decrypt(final byte[] ciphertext) throws GeneralSecurityException;
}
