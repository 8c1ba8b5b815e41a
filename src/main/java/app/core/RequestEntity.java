package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.entity.InputStreamEntity;

/**
 * A wrapper for an InputStreamEntity that is used to fulfill repeatability requests
 * when the original entity is not repeatable.
 */
public class RequestEntity extends BasicHttpEntity {
    /**
     * -1 marks an unknown length; it stays -1 when the Content-Length header is absent or not a
     * number.
     */
    public static final Log LOG = LogFactory.getLog(HttpRequestClient.class);
    public IOException writeFailure;
    public boolean firstWrite = true;
    public InputStreamEntity streamEntity;
    public InputStream content;

    /** Constructor taking the original request. **/
    public RequestEntity(Request request) {
        setChunked(false);

        long contentLength = -1;
        try {
            String lengthString = (String) request.getHeaders().get("Content-Length");
            if (lengthString != null) {
                contentLength = Long.parseLong(lengthString);
            }
        } catch (NumberFormatException nfe) {
            LOG.warn("Unable to parse content length from request.  Buffering contents in memory.");
        }

        String contentType = (String) request.getHeaders().get("Content-Type");
        streamEntity = new InputStreamEntity(request.getContent(), contentLength);
        streamEntity.setContentType(contentType);
        setContent(content = request.getContent());

        setContentType(contentType);
        setContentLength(contentLength);
    }

    @Override
    public boolean isChunked() {
        return false;
    }

    @Override
    public boolean isRepeatable() {
        // Repeatable when the content stream supports mark/reset, or when the backing entity is
        // repeatable on its own.
        return content.markSupported() || streamEntity.isRepeatable();
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        // Only repeat writes if we can reset the stream.
        // Otherwise, rely on the backing entity handling the repeatability.
        try {
            if (!firstWrite && isRepeatable()) {
                content.reset();
            }

            // Cleared before writing, so a failed first write still makes the next call take the
            // reset path.
            firstWrite = false;
            streamEntity.writeTo(out);
        } catch (IOException ioe) {
            // Save the exception, so it can be rethrown later (if needed)

            if (writeFailure == null) {
                // Only the first failure is kept; every later failure rethrows that first
                // exception in place of its own.
                writeFailure = ioe;
            }

            throw writeFailure;
        }
    }
}
