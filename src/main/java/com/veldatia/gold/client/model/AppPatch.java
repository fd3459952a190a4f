/*
 * Patch descriptor with a download URL, a version and a hash; update is true unless something sets
 * it otherwise.
 */
package com.veldatia.gold.client.model;

/**
 * 热更新实体
 *
 */

public class AppPatch  {

    public boolean update = true;

    public String download_url;

    public String patch_version;

    public String hash_value;


}
