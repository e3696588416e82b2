package com.edu.community_repair.bean;

import java.util.List;

/**
 * One page of parts (materials) to choose from.
 */
public class PartsListBackBean extends BaseBackBean {
    private List<PartsBean> data;

    public List<PartsBean> getData() {
        return data;
    }

    public void setData(List<PartsBean> data) {
        this.data = data;
    }
}
