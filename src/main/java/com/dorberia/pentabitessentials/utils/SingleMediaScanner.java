package com.dorberia.pentabitessentials.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.dorberia.pentabitessentials.sdk.StandardLibrary;

import java.io.File;

public class SingleMediaScanner implements
        MediaScannerConnection.MediaScannerConnectionClient {

    private static SingleMediaScanner instance;
    private MediaScannerConnection mMs;
    private File mFile;

    private String mimeType;

    private SingleMediaScanner() {
    }

    public static SingleMediaScanner getInstance() {
        if (instance == null) {
            instance = new SingleMediaScanner();
        }
        return instance;
    }

    public void scanMedia(File f, String type) {
        mFile = f;
        mimeType = type;
        mMs = new MediaScannerConnection(
                StandardLibrary.getInstance().getContext(), this);
        mMs.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        mMs.scanFile(mFile.getAbsolutePath(), mimeType);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        mMs.disconnect();
    }

}
