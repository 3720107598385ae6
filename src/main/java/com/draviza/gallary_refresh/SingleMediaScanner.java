/*
 * Asks the system media scanner to index one file with a given MIME type. scanMedia opens a
 * MediaScannerConnection, and when it connects, onMediaScannerConnected scans the stored file.
 * onScanCompleted then disconnects. The public constructor starts this at once. Only that
 * constructor sets context.
 */
package com.draviza.gallary_refresh;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public class SingleMediaScanner implements
        MediaScannerConnection.MediaScannerConnectionClient {

    private static SingleMediaScanner instance;
    private MediaScannerConnection connection;
    /**
     * Read later by the connection callback; another scanMedia call replaces them and the
     * connection before the first scan has run.
     */
    private File mFile;

    private String mimeType;

    private Context context;

    private SingleMediaScanner() {
    }

    /** Tells the media store about one file: each file gets its own connection. */
    public SingleMediaScanner(Context context, File file, String type) {
        // Application context is kept so the scanner doesn't hold the caller's Activity.
        this.context = context.getApplicationContext();
        scanMedia(file, type);
    }

    public static SingleMediaScanner getInstance() {
        if (instance == null) {
            instance = new SingleMediaScanner();
        }
        return instance;
    }

    public void scanMedia(File file, String type) {
        mFile = file;
        mimeType = type;
        connection = new MediaScannerConnection(
                context, this);
        // connect returns at once, and the scan begins in onMediaScannerConnected.
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        connection.scanFile(mFile.getAbsolutePath(), mimeType);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Closes the connection once this file's scan has finished.
        connection.disconnect();
    }

}
