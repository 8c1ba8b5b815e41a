/*
 * Writer that turns written characters into debug log lines under one tag. Characters collect in a
 * buffer, and each newline logs the pending text without the newline, so writing "a\nb" logs "a"
 * and keeps "b" until flush or close.
 */
package app.core;

import android.util.Log;

import java.io.Writer;

@SuppressWarnings("ALL")
public class LogWriter extends Writer {
    public final String tag;
    public StringBuilder buffer = new StringBuilder(128);


    public LogWriter(String tag) {
        this.tag = tag;

    }

    public final void flushBuffer() {
        // An empty buffer logs nothing, so consecutive newlines produce no blank entries.
        if (buffer.length() > 0) {

            Log.d(tag, buffer.toString());
            buffer.delete(0,buffer.length());

        }
    }


    @Override
    public void close() {
        flushBuffer();
    }

    @Override
    public void flush() {
        flushBuffer();
    }

    @Override
    public void write(char[] cbuf, int off, int len) {
        for (int i = 0; i < len; i++) {

            char c = cbuf[off + i];
            if (c == '\n') {
                flushBuffer();
            } else {
                buffer.append(c);
            }
        }
    }
}
