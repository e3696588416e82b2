/*
 * Holds one repair order's detail in data, next to the code and message inherited from
 * BaseBackBean.
 */
package com.edu.community_repair.bean;

/**
 * Answer to getRepairDetail and getRepairDetailAfterDispatch.
 */
public class RepairDetailBackBean extends BaseBackBean {
    private RepairDetailBean data;

    public RepairDetailBean getData() {
        return data;
    }

    public void setData(RepairDetailBean data) {
        this.data = data;
    }
}
