/*
 * Reads a raw resource fully into memory and returns it as UTF-8 text, wrapping I/O failures in an
 * unchecked exception.
 */
package app.core;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a script from the raw resources.
 */
public class ScriptLoader {
	public static String load(Context context, int raw) {
		try (InputStream in = context.getResources().openRawResource(raw)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			// Decoding once, after all chunks are collected, keeps intact any multi-byte character
			// that straddles a 4096-byte chunk boundary.
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
