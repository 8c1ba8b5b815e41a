package app.core;

/**
 * Where a call's success is reported.
 */
public class CallbackRegistry {
}
