/*
 * Detail of a friend, combining real-name data (gender, age, address) with a report time, each in
 * its own nested object.
 */
package com.drarevan.loannote.bean;

/**
 * 好友详情，未实名认证时 realNameVo 为 null
 */
public class FriendDetialBean {

    private RealNameVoBean realNameVo;
    private UserReportVoBean userReportVo;

    /**
     * Check for null before reading gender, age or address from the result.
     */
    public RealNameVoBean getRealNameVo() {
        return realNameVo;
    }

    public UserReportVoBean getUserReportVo() {
        return userReportVo;
    }

    /**
     * age is int, so an absent value reads as 0 rather than null.
     */
    public static class RealNameVoBean {

        private String gender;
        private int age;
        private String address;

        public String getGender() {
            return gender;
        }

        public int getAge() {
            return age;
        }

        public String getAddress() {
            return address;
        }
    }

    public static class UserReportVoBean {

        private String reportTime;

        public String getReportTime() {
            return reportTime;
        }
    }
}
