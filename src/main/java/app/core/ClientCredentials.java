/*
 * Holds the download client's id and secret as static byte arrays.
 */
package app.core;

/**
 * The download client's id and secret, XOR 0x75. The maker's build fills them in; they are not in
 * the sources, so they stay empty here, and the download client sends no credentials.
 */
public class ClientCredentials {

    public static final byte[] clientIdBytes = {};
    public static final byte[] clientSecretBytes = {};
}
