package com.edu.community_repair.bean;

/**
 * An item of the feedback photo grid: type "ADDNEW" is the add tile, "LOCAL" a picked photo whose
 * url is its file path.
 */
public class PhotoBean {
    private String type;
    private String url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
