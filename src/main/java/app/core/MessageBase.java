/*
 * Each message starts with UnknownFields' default instance until that is replaced.
 */
package app.core;

/**
 * A message with the unknown fields it was read with.
 */
public abstract class MessageBase {
    public UnknownFields unknownFields = UnknownFields.getDefaultInstance();
}
