// Stand-in for the maker's uploader library: the key and hash of an uploaded file.
package com.veldatia.uploader;

/**
 * Stand-in for the maker's uploader library (com.veldatia.uploader): one uploaded file, with the
 * key it is stored under and the hash of its content, as the upload host answered.
 */
public class QiniuModel {

    public String key;
    public String hash;
}
