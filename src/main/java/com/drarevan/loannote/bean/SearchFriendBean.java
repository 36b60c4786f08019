/*
 * Describes one user found by search, with read-only profile fields and an optional nested
 * RealNameBean that carries age and address. Only the add flag has a setter, so its friend state
 * can change after the bean is built.
 */
package com.drarevan.loannote.bean;

/**
 * 搜索到的用户，未实名认证时 realName 为 null
 */
public class SearchFriendBean {

    private String relationUserId;
    private String name;
    private String phone;
    private String gender;
    private RealNameBean realName;
    // 是否已是好友
    private boolean add;

    public String getRelationUserId() {
        return relationUserId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Callers must null-check this before reading age or address.
     */
    public RealNameBean getRealName() {
        return realName;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public static class RealNameBean {

        private int age;
        private String address;

        public int getAge() {
            return age;
        }

        public String getAddress() {
            return address;
        }
    }
}
