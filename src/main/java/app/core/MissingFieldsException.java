package app.core;

public final class MissingFieldsException extends RuntimeException {
  public MissingFieldsException(MessageLite message) {
    // The message argument is ignored, so the exception text never names fields.
    super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
  }
}
