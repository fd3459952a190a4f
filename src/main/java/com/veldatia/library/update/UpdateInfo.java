package com.veldatia.library.update;

/**
 * Answer of the update check (GET /app_update).
 */
public class UpdateInfo {

    public int version_code;
    public String version_name;
    public String download_url;
    public String description;
}
