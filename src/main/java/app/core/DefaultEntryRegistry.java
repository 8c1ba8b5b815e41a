package app.core;

public final class DefaultEntryRegistry extends MessageBuilder implements MessageOrBuilder {
   /**
    * The tag is ignored; every builder starts from RegistryMessage's default instance.
    */
   public DefaultEntryRegistry(ConstructorTag tag) {
      super(RegistryMessage.getDefaultInstance());
   }
}
