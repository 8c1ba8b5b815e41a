package app.core;

/**
 * Questa implementazione di {@link BaseCallback} non reagisce a nessun evento
 */
public class EmptyCallback extends BaseCallback {

	/**
	 * Left empty on purpose, so every event is ignored.
	 */
	@Override
	public void onEvent(CallbackData data) {
	}
	
}
