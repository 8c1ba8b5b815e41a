/*
 * Manages keys whose material lives in a remote key management service and wraps them as
 * envelope-encryption Aead primitives. The constructor's primitive factory resolves the key's
 * encryption-key URI to a KMS client, takes that client's remote Aead and pairs it with the
 * data-key template. The key factory builds new keys by copying a format into the key parameters
 * and stamping the current version. register adds this manager to the registry.
 */
package app.core;

import java.security.GeneralSecurityException;

/**
 * Key manager for keys of type KmsEnvelopeAeadKey.
 */
public class Nel extends KeyTypeManager {

  public Nel() {
    super(KmsEnvelopeAeadKey.class, new KeyTypeManager.PrimitiveFactory(Aead.class) {
      @Override
      public Object getPrimitive(Object key) throws GeneralSecurityException {
        return getPrimitive((KmsEnvelopeAeadKey) key);
      }

      public Aead getPrimitive(KmsEnvelopeAeadKey key) throws GeneralSecurityException {
        final String kekUri = key.getParams().getKekUri();
        // The same URI both selects the client and names the remote key inside it.
        final Aead kms = KmsClients.get(kekUri).getAead(kekUri);
        return new KmsEnvelopeAead(key.getParams().getDekTemplate(), kms);
      }
    });
  }

  public static void register(final boolean newKeyAllowed) {
    KeyManagerRegistry.registerKeyManager(new Nel(), newKeyAllowed);
  }

  @Override
  public void validateKey(final MessageLite key) {
    validateKey((KmsEnvelopeAeadKey) key);
  }

  @Override
  public KeyData.KeyMaterialType keyMaterialType() {
    return KeyData.KeyMaterialType.REMOTE;
  }

  public void validateKey(final KmsEnvelopeAeadKey key) {
    // Compares the key's version with getVersion, which returns 0 and is also the version that
    // createKey writes.
    Validators.validateVersion(key.getVersion(), getVersion());
  }

  @Override
  public String getKeyType() {
    return "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey";
  }

  @Override
  public KeyTypeManager.KeyFactory keyFactory() {
    return new KeyTypeManager.KeyFactory(KmsEnvelopeAeadKeyFormat.class) {
      @Override
      public void validateKeyFormat(final MessageLite format) {
        validateKeyFormat((KmsEnvelopeAeadKeyFormat) format);
      }

      @Override
      public KmsEnvelopeAeadKeyFormat parseKeyFormat(final ByteString byteString) {
        return KmsEnvelopeAeadKeyFormat.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
      }

      public void validateKeyFormat(final KmsEnvelopeAeadKeyFormat format) {
      }

      @Override
      public Object createKey(final MessageLite format) {
        return createKey((KmsEnvelopeAeadKeyFormat) format);
      }

      public KmsEnvelopeAeadKey createKey(final KmsEnvelopeAeadKeyFormat format) {
        // The whole format becomes the key's params, so the URI and data-key template come
        // straight from it.
        return (KmsEnvelopeAeadKey) KmsEnvelopeAeadKey.newBuilder()
            .setParams(format)
            .setVersion(Nel.this.getVersion())
            .build();
      }
    };
  }

  public int getVersion() {
    return 0;
  }

  @Override
  public KmsEnvelopeAeadKey parseKey(final ByteString byteString) {
    return KmsEnvelopeAeadKey.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
  }
}
