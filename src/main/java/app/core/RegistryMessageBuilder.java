/*
 * A builder whose every instance starts from RegistryMessage's single default instance; it adds no
 * methods.
 */
package app.core;

public final class RegistryMessageBuilder extends MessageBuilder implements MessageOrBuilder {
   /**
    * The tag is ignored; every builder starts from RegistryMessage's default instance.
    */
   public RegistryMessageBuilder(ConstructorTag tag) {
      super(RegistryMessage.getDefaultInstance());
   }
}
