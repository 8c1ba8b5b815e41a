/*
 * Looks up a KMS client by key URI; get always throws GeneralSecurityException naming the URI.
 */
package app.core;

import java.security.GeneralSecurityException;

public final class KmsClients {

    /**
     * The KMS client for the key URI; no client is registered in this build.
     */
    public static KmsClient get(String keyUri) throws GeneralSecurityException {
        throw new GeneralSecurityException("No KMS client does support: " + keyUri);
    }
}
