package com.edu.community_repair.bean;

/**
 * Answer to handleRepair and directHandleRepair: code and message only.
 */
public class HandleBackBean extends BaseBackBean {
}
