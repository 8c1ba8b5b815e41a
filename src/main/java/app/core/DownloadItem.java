package app.core;

/**
 * One file of the dictionary download. Its members come with the download screens.
 */
public class DownloadItem {
}
