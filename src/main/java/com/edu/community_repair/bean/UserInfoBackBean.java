/*
 * Holds the logged-in user's name, phone and avatar in a nested data object, next to the code and
 * message inherited from BaseBackBean.
 */
package com.edu.community_repair.bean;

/**
 * The logged-in account, shown in MainActivity's drawer header.
 */
public class UserInfoBackBean extends BaseBackBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Mirrors the answer's data object; its fields are filled from the keys of the same names.
     */
    public static class DataBean {
        private String name;
        private String tel;
        /**
         * Avatar URL; null or empty when none was set.
         */
        private String accountAvatar;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getAccountAvatar() {
            return accountAvatar;
        }

        public void setAccountAvatar(String accountAvatar) {
            this.accountAvatar = accountAvatar;
        }
    }
}
