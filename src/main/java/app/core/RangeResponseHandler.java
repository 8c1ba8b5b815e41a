/*
 * Wraps a raw HTTP response into a handled response whose result is ResponseData with its metadata
 * filled in. The body is always wrapped in a RequestInputStream, so closing it aborts the request.
 * When the metadata carries a checksum but the response has no Content-Range header, the body is
 * first wrapped in a checksum stream built from the decoded checksum bytes and a "range/total"
 * string.
 */
package app.core;

import java.io.InputStream;
import java.security.NoSuchAlgorithmException;

public class RangeResponseHandler extends ResponseHandlerBase {

    @Override
    public HandledResponse handle(RawHttpResponse response) throws NoSuchAlgorithmException{
        ResponseData data = new ResponseData();
        final ResponseMetadata metadata = data.getMetadata();
        // Metadata must be filled before the checksum is read from it.
        populateMetadata(response, metadata);
        boolean hasContent = !PathUtils.isEmpty(metadata.getChecksum());
        boolean missingContentRange =
                response.getHeaders().get("Content-Range") == null;
        if (hasContent && missingContentRange) {
            byte[] contentBytes = ChecksumUtils.toBytes(metadata.getChecksum());
            String contentRange = data.getRange() + "/"
                    + data.getTotalLength();
            InputStream stream = new ChecksumInputStream(response.getContent(),
                    contentBytes, contentRange);
            data.setContent(new RequestInputStream(stream, response.getHttpRequest()));

        } else {
            data.setContent(new RequestInputStream(response.getContent(), response.getHttpRequest()));
        }
        HandledResponse response2 = createResponse(response);
        response2.setResult(data);
        return response2;
    }

    @Override
    public boolean isStreaming() {
        return true;
    }
}
