/*
 * A protobuf-lite style message holding one integer key size, built on the ProtoMessage runtime. A
 * shared default instance is registered when the class loads. Builders start from that instance,
 * and parsing goes through it too. dynamicMethod is the one dispatch point the runtime calls to
 * create instances, builders, field metadata and the lazily made parser.
 */
package o;

public final class KeySize extends ProtoMessage implements ProtoMessageOrBuilder {
    public static final int KEY_SIZE_FIELD_NUMBER = 1;
    /**
     * Set once in the static block and then used as the prototype for builders, parsing and
     * message info.
     */
    private static final KeySize DEFAULT_INSTANCE;
    /**
     * Created lazily in GET_PARSER; volatile so the unlocked first read sees a fully built parser.
     */
    private static volatile ProtoParser PARSER;
    private int keySize_;

    static {
        ProtoMessage.registerDefaultInstance(KeySize.class, DEFAULT_INSTANCE = new KeySize());
    }

    /**
     * Lets Builder reach the private setter; it changes the given message in place.
     */
    public static void setKeySize(KeySize message, int keySize) {
        message.setKeySizeValue(keySize);
    }

    public static KeySize getDefaultInstance() {
        return KeySize.DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) KeySize.DEFAULT_INSTANCE.createBuilder();
    }

    public static KeySize parseFrom(final app.core.ByteString bytes, final app.core.ExtensionRegistryLite extensionRegistry) {
        return (KeySize) ProtoMessage.parseFrom(KeySize.DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    private void setKeySizeValue(final int keySize_) {
        this.keySize_ = keySize_;
    }

    public int getKeySize() {
        return this.keySize_;
    }

    @Override
    public final Object dynamicMethod(final Operation operation, final Object arg0, final Object arg1) {
        switch (operation) {
            case NEW_MUTABLE_INSTANCE: {
                return new KeySize();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // Names keySize_ as the one field the runtime reads.
                return ProtoMessage.newMessageInfo(KeySize.DEFAULT_INSTANCE, "", new Object[]{"keySize_"});
            }
            case GET_DEFAULT_INSTANCE: {
                return KeySize.DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                ProtoParser parser;
                // Double-checked locking: the second check inside the lock stops two threads from
                // each creating a parser.
                if ((parser = KeySize.PARSER) == null) {
                    synchronized (KeySize.class) {
                        if ((parser = KeySize.PARSER) == null) {
                            parser = new ProtoMessage.DefaultInstanceParser(KeySize.DEFAULT_INSTANCE);
                            KeySize.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Always reports the message as initialized, and the SET case below stores
                // nothing.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    public static final class Builder extends ProtoMessage.BaseBuilder implements ProtoMessageOrBuilder {
        public Builder() {
            super(KeySize.getDefaultInstance());
        }

        public Builder setKeySize(final int n) {
            // Runs before the write so the builder changes its own copy rather than the shared
            // default instance.
            this.copyOnWrite();
            KeySize.setKeySize((KeySize) this.instance, n);
            return this;
        }
    }
}
