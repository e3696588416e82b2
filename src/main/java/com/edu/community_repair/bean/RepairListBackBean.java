/*
 * Holds the returned page of orders as a list in data, next to the inherited code and message.
 */
package com.edu.community_repair.bean;

import java.util.List;

/**
 * One page of repair orders.
 */
public class RepairListBackBean extends BaseBackBean {
    private List<RepairBean> data;

    public List<RepairBean> getData() {
        return data;
    }

    public void setData(List<RepairBean> data) {
        this.data = data;
    }
}
