// Stand-in for the maker's uploader library: the upload host and the key prefixes.
package com.veldatia.uploader;

/**
 * Stand-in for the maker's uploader library (com.veldatia.uploader): its settings. Prefix names
 * the space a file goes to (the first part of its key); files go to the upload host of the
 * stand-in server (com.veldatia.standin), which serves them back under their key.
 */
public class QiniuConfig {

    public static final String UPLOAD_URL = "https://upload.qiniu.example/";

    public enum Prefix {
        one
    }
}
