package app.core;

public final class MissingFieldsException extends RuntimeException {
  public MissingFieldsException(Lifecycle lifecycle) {
    // The lifecycle argument is ignored, so the message never names fields.
    super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
  }
}
