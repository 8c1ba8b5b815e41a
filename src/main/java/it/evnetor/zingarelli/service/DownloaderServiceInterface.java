package it.evnetor.zingarelli.service;

import app.core.DownloadItem;
import app.core.DownloadListener;

/**
 * Contract the download service exposes through its local binder.
 */
public interface DownloaderServiceInterface {

    public enum DownloadState {
        IDLE, CALC_SIZE, MID_STATE, DOWNLOADING, DONE, EXCEPTION, DECOMPRESSION;

        /**
         * Returns a new array in declaration order on each call, so callers may modify it.
         */
        public static DownloadState[] all() {
            return new DownloadState[] { IDLE, CALC_SIZE, MID_STATE, DOWNLOADING, DONE, EXCEPTION, DECOMPRESSION };
        }
    }

    public boolean isDownloading();

    /**
     * Restituisce il numero di bytes scaricati
     * 
     * @return bytes scaricati
     */
    public long getBytesDownloaded();

    public void startDownload( DownloadItem[] items );

    public void removeListener( DownloadListener l );

    public void addListener( DownloadListener l );

    /**
     * Restituisce la velocita del download in bytes al secondo
     * 
     * @return bytes al secondo
     */
    public double getDownloadSpeed();

    /**
     * Fetches metadata for the items. Listeners then get onDownloadComplete or onDownloadError.
     */
    public void calculateSize( DownloadItem[] items );

    public DownloadState getState();

    public void stopDownload();

}
