package com.edu.community_repair.bean;

/**
 * Answer to an upload. data.url holds the URLs of the uploaded files, joined with commas.
 */
public class ImageListBackBean extends BaseBackBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
