// Stand-in for the MultiThreadDownload library (com.aspsine.multithreaddownload.DownloadException):
// why a download failed.
package com.aspsine.multithreaddownload;

public class DownloadException extends Exception {
    public DownloadException(String message) {
        super(message);
    }

    public DownloadException(String message, Throwable cause) {
        super(message, cause);
    }
}
