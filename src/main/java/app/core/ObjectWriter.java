package app.core;

import java.io.IOException;
import java.io.Writer;

/** Writes a Java {@link Object} to a {@link Writer}. */
public interface ObjectWriter {

  /** Writes {@code src} to {@code writer}. */
  void write(Object src, Writer writer) throws IOException;
}
