/*
 * Payload type handed to BaseCallback.onEvent; it declares no fields.
 */
package app.core;

public class CallbackData {
}
