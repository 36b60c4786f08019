/*
 * Holds a page of the user's own loan notes. Each RecordBean carries identity fields (id, order
 * number, borrower, lender), terms (amount, duration, annual rate, usage) and state (status,
 * overdue status, repayment time, creator flag, loan type, type, extension count), plus an example
 * flag. Setters exist for the fields a sample record needs. The record implements Parcelable so it
 * can move to another screen, and writeToParcel and the Parcel constructor must list all sixteen
 * fields in the same order and types.
 */
package com.drarevan.loannote.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MineLoanNoteBean {

    private List<RecordBean> records;

    public List<RecordBean> getRecords() {
        return records;
    }

    /**
     * The no-arg constructor and setters build a record locally. id, orderNumber, lender,
     * overdueStatus, repaymentTime and extensionCount have no setters, so such a record keeps null
     * or 0 in them.
     */
    public static class RecordBean implements Parcelable {

        private String id;
        private String orderNumber;
        private String borrower;
        private String lender;
        private int loanAmount;
        private int loanLong;
        private int annualInterestRate;
        private String loanUsage;
        /**
         * status and overdueStatus are raw int codes; this class gives them no meaning and both
         * default to 0.
         */
        private int status;
        private int overdueStatus;
        private long repaymentTime;
        private boolean currentCreatorStatus;
        private String currentLoanType;
        private String type;
        private int extensionCount;
        // 本地示例数据
        private boolean example;

        public String getId() {
            return id;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getBorrower() {
            return borrower;
        }

        public void setBorrower(String borrower) {
            this.borrower = borrower;
        }

        public String getLender() {
            return lender;
        }

        public int getLoanAmount() {
            return loanAmount;
        }

        public void setLoanAmount(int loanAmount) {
            this.loanAmount = loanAmount;
        }

        public int getLoanLong() {
            return loanLong;
        }

        public void setLoanLong(int loanLong) {
            this.loanLong = loanLong;
        }

        public void setAnnualInterestRate(int annualInterestRate) {
            this.annualInterestRate = annualInterestRate;
        }

        public String getLoanUsage() {
            return loanUsage;
        }

        public void setLoanUsage(String loanUsage) {
            this.loanUsage = loanUsage;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getOverdueStatus() {
            return overdueStatus;
        }

        public long getRepaymentTime() {
            return repaymentTime;
        }

        public boolean isCurrentCreatorStatus() {
            return currentCreatorStatus;
        }

        public void setCurrentCreatorStatus(boolean currentCreatorStatus) {
            this.currentCreatorStatus = currentCreatorStatus;
        }

        public String getCurrentLoanType() {
            return currentLoanType;
        }

        public void setCurrentLoanType(String currentLoanType) {
            this.currentLoanType = currentLoanType;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getExtensionCount() {
            return extensionCount;
        }

        public boolean isExample() {
            return example;
        }

        public void setExample(boolean example) {
            this.example = example;
        }

        /**
         * Declared explicitly because the Parcel constructor below replaces the implicit default
         * constructor.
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
            dest.writeString(this.orderNumber);
            dest.writeString(this.borrower);
            dest.writeString(this.lender);
            // Numbers go in as int or long, and the reader must use the matching read call. For
            // example, reading repaymentTime with readInt would take only part of its eight bytes
            // and shift everything after it.
            dest.writeInt(this.loanAmount);
            dest.writeInt(this.loanLong);
            dest.writeInt(this.annualInterestRate);
            dest.writeString(this.loanUsage);
            dest.writeInt(this.status);
            dest.writeInt(this.overdueStatus);
            dest.writeLong(this.repaymentTime);
            // Booleans are written as 1 or 0; the reader treats any nonzero byte as true.
            dest.writeByte(this.currentCreatorStatus ? (byte) 1 : (byte) 0);
            dest.writeString(this.currentLoanType);
            dest.writeString(this.type);
            dest.writeInt(this.extensionCount);
            dest.writeByte(this.example ? (byte) 1 : (byte) 0);
        }

        /**
         * Mirrors writeToParcel field by field: four strings, three ints, a string, two ints, a
         * long, a byte, two strings, an int and a byte, in that order.
         */
        protected RecordBean(Parcel in) {
            this.id = in.readString();
            this.orderNumber = in.readString();
            this.borrower = in.readString();
            this.lender = in.readString();
            this.loanAmount = in.readInt();
            this.loanLong = in.readInt();
            this.annualInterestRate = in.readInt();
            this.loanUsage = in.readString();
            this.status = in.readInt();
            this.overdueStatus = in.readInt();
            this.repaymentTime = in.readLong();
            this.currentCreatorStatus = in.readByte() != 0;
            this.currentLoanType = in.readString();
            this.type = in.readString();
            this.extensionCount = in.readInt();
            this.example = in.readByte() != 0;
        }

        /**
         * Used by Parcel to rebuild records; newArray returns an array of nulls to be filled.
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
