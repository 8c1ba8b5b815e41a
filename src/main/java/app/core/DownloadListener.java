/*
 * Callback for the end of a download, given the items and, on failure, the exception.
 */
package app.core;

/**
 * Told by the download service how the metadata fetch and the download end.
 */
public interface DownloadListener {

    public void onDownloadComplete(DownloadItem[] items);

    public void onDownloadError(DownloadItem[] items, Exception e);
}
