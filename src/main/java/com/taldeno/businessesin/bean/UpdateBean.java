/*
 * Mutable pair of a version string and a download url. The empty constructor plus setters let a
 * JSON converter rebuild it, and the two-argument constructor builds one directly.
 */
package com.taldeno.businessesin.bean;

import java.io.Serializable;

/**
 * Newest version found by the update check, kept in DevicePreferences.
 */
public class UpdateBean implements Serializable {

    /**
     * The version is kept as text, so comparing it with the installed version is up to the caller.
     */
    private String version;
    private String url;

    public UpdateBean() {
    }

    public UpdateBean(String version, String url) {
        this.version = version;
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
