package com.edu.community_repair.bean;

/**
 * Answer to login: the token sent with every later request, and isZg (1 supervisor, 0 repair
 * staff).
 */
public class LoginBackBean extends BaseBackBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String token;
        private int isZg;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getIsZg() {
            return isZg;
        }

        public void setIsZg(int isZg) {
            this.isZg = isZg;
        }
    }
}
