package com.edu.community_repair.bean;

/**
 * Common server answer. code is a string: "200" success, "1500" token no longer valid, "911" no
 * data; any other code comes with a message to show.
 */
public class BaseBackBean {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
