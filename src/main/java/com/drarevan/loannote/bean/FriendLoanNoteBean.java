/*
 * Holds a page of friend loan-note records. Each RecordBean keeps id, borrower, amount, duration,
 * rate and usage as strings, plus an example flag. It has setters for every field except id, so
 * sample records can be built with the public no-arg constructor. It implements Parcelable so a
 * record can be passed to another screen.
 */
package com.drarevan.loannote.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FriendLoanNoteBean {

    private List<RecordBean> records;

    public List<RecordBean> getRecords() {
        return records;
    }

    /**
     * id has no setter, so a record built by hand keeps a null id.
     */
    public static class RecordBean implements Parcelable {

        private String id;
        private String borrower;
        private String loanAmount;
        private String loanLong;
        private String annualInterestRate;
        private String loanUsage;
        // 本地示例数据
        private boolean example;

        public String getId() {
            return id;
        }

        public String getBorrower() {
            return borrower;
        }

        public void setBorrower(String borrower) {
            this.borrower = borrower;
        }

        public String getLoanAmount() {
            return loanAmount;
        }

        public void setLoanAmount(String loanAmount) {
            this.loanAmount = loanAmount;
        }

        public String getLoanLong() {
            return loanLong;
        }

        public void setLoanLong(String loanLong) {
            this.loanLong = loanLong;
        }

        public String getAnnualInterestRate() {
            return annualInterestRate;
        }

        public void setAnnualInterestRate(String annualInterestRate) {
            this.annualInterestRate = annualInterestRate;
        }

        public String getLoanUsage() {
            return loanUsage;
        }

        public void setLoanUsage(String loanUsage) {
            this.loanUsage = loanUsage;
        }

        public boolean isExample() {
            return example;
        }

        public void setExample(boolean example) {
            this.example = example;
        }

        /**
         * Declared explicitly because the Parcel constructor below replaces the implicit default
         * one; without it, no record could be created outside parceling.
         */
        public RecordBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.borrower);
            dest.writeString(this.loanAmount);
            dest.writeString(this.loanLong);
            dest.writeString(this.annualInterestRate);
            dest.writeString(this.loanUsage);
            // example is stored as a single byte, 1 or 0, and the Parcel constructor treats any
            // nonzero byte as true.
            dest.writeByte(this.example ? (byte) 1 : (byte) 0);
        }

        /**
         * Reads in the same order writeToParcel writes: id, then the five other strings, then the
         * flag. Changing one side alone misaligns every later field.
         */
        protected RecordBean(Parcel in) {
            this.id = in.readString();
            this.borrower = in.readString();
            this.loanAmount = in.readString();
            this.loanLong = in.readString();
            this.annualInterestRate = in.readString();
            this.loanUsage = in.readString();
            this.example = in.readByte() != 0;
        }

        /**
         * Rebuilds records from a Parcel, for example when a record is put into an Intent for
         * another screen; newArray returns an array of nulls.
         */
        public static final Creator<RecordBean> CREATOR = new Creator<RecordBean>() {
            @Override
            public RecordBean createFromParcel(Parcel source) {
                return new RecordBean(source);
            }

            @Override
            public RecordBean[] newArray(int size) {
                return new RecordBean[size];
            }
        };
    }
}
