/*
 * Carries one loan note's full record, covering parties, amounts, times, rate, status codes and
 * overdue figures, as plain properties, and lets it cross Android component boundaries as a
 * Parcelable. writeToParcel and the Parcel constructor walk all thirty-five fields in the same
 * fixed order, so any field added, removed or retyped has to change in both places together, and
 * CREATOR ties that constructor to the framework. No method here checks or derives values; every
 * getter returns its stored field unchanged.
 */
package com.drarevan.loannote.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LoanNoteDetailBean implements Parcelable {

    /**
     * String ids and names default to null and pass through the Parcel as null when unset.
     */
    private String id;
    private String borrower;
    private String borrowerId;
    private String lender;
    private String lenderId;
    /**
     * Whole-number amount, unlike realLoanAmount, which is a float; the two are stored separately
     * and nothing here keeps them consistent.
     */
    private int loanAmount;
    /**
     * Times are kept as long values and parcelled with writeLong; their unit is whatever the
     * sender supplies.
     */
    private long loanTime;
    private int loanLong;
    private long repaymentTime;
    private String loanUsage;
    /**
     * Stored as an int with no scaling applied in this class.
     */
    private int annualInterestRate;
    /**
     * Status codes are plain ints; nothing in this class interprets their values.
     */
    private int status;
    private String orderNumber;
    private long createTime;
    private long modifyTime;
    private String token;
    private String creator;
    private String modifier;
    private String currentLoanType;
    /**
     * Boxed so it can be absent; it is the only nullable numeric field, which is why the Parcel
     * code uses writeValue and readValue for it.
     */
    private Integer raiseTime;

    /**
     * Overdue fields default to 0, so an unset overdue record reads the same as zero days and zero
     * interest.
     */
    private int overdueDay;
    private double overdueInterest;
    private String loanId;
    private long realRepaymentTime;
    private int overdueStatus;
    private boolean currentCreatorStatus;
    private long settleTime;
    private String paymentMethod;
    private String paymentDesc;
    private int loanIdentityStatus;
    private String createIdentityType;

    private float realLoanAmount;//实际借款金额
    private String type;
    private int extensionCount;
    private long dueTime; //该笔借条的到期时间

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBorrower() {
        return borrower;
    }

    public void setBorrower(String borrower) {
        this.borrower = borrower;
    }

    public String getBorrowerId() {
        return borrowerId;
    }

    public void setBorrowerId(String borrowerId) {
        this.borrowerId = borrowerId;
    }

    public String getLender() {
        return lender;
    }

    public void setLender(String lender) {
        this.lender = lender;
    }

    public String getLenderId() {
        return lenderId;
    }

    public void setLenderId(String lenderId) {
        this.lenderId = lenderId;
    }

    public int getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(int loanAmount) {
        this.loanAmount = loanAmount;
    }

    public long getLoanTime() {
        return loanTime;
    }

    public void setLoanTime(long loanTime) {
        this.loanTime = loanTime;
    }

    public int getLoanLong() {
        return loanLong;
    }

    public void setLoanLong(int loanLong) {
        this.loanLong = loanLong;
    }

    public long getRepaymentTime() {
        return repaymentTime;
    }

    public void setRepaymentTime(long repaymentTime) {
        this.repaymentTime = repaymentTime;
    }

    public String getLoanUsage() {
        return loanUsage;
    }

    public void setLoanUsage(String loanUsage) {
        this.loanUsage = loanUsage;
    }

    public int getAnnualInterestRate() {
        return annualInterestRate;
    }

    public void setAnnualInterestRate(int annualInterestRate) {
        this.annualInterestRate = annualInterestRate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getModifier() {
        return modifier;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public String getCurrentLoanType() {
        return currentLoanType;
    }

    public void setCurrentLoanType(String currentLoanType) {
        this.currentLoanType = currentLoanType;
    }

    /**
     * May return null; assigning the result to an int unboxes it and throws NullPointerException
     * when unset.
     */
    public Integer getRaiseTime() {
        return raiseTime;
    }

    public void setRaiseTime(Integer raiseTime) {
        this.raiseTime = raiseTime;
    }

    public int getOverdueDay() {
        return overdueDay;
    }

    public void setOverdueDay(int overdueDay) {
        this.overdueDay = overdueDay;
    }

    public double getOverdueInterest() {
        return overdueInterest;
    }

    public void setOverdueInterest(double overdueInterest) {
        this.overdueInterest = overdueInterest;
    }


    public String getLoanId() {
        return loanId;
    }

    public void setLoanId(String loanId) {
        this.loanId = loanId;
    }

    public long getRealRepaymentTime() {
        return realRepaymentTime;
    }

    public void setRealRepaymentTime(long realRepaymentTime) {
        this.realRepaymentTime = realRepaymentTime;
    }

    public int getOverdueStatus() {
        return overdueStatus;
    }

    public void setOverdueStatus(int overdueStatus) {
        this.overdueStatus = overdueStatus;
    }

    public boolean isCurrentCreatorStatus() {
        return currentCreatorStatus;
    }

    public void setCurrentCreatorStatus(boolean currentCreatorStatus) {
        this.currentCreatorStatus = currentCreatorStatus;
    }

    public long getSettleTime() {
        return settleTime;
    }

    public void setSettleTime(long settleTime) {
        this.settleTime = settleTime;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getPaymentDesc() {
        return paymentDesc;
    }

    public void setPaymentDesc(String paymentDesc) {
        this.paymentDesc = paymentDesc;
    }

    public int getLoanIdentityStatus() {
        return loanIdentityStatus;
    }

    public void setLoanIdentityStatus(int loanIdentityStatus) {
        this.loanIdentityStatus = loanIdentityStatus;
    }

    public String getCreateIdentityType() {
        return createIdentityType;
    }

    public void setCreateIdentityType(String createIdentityType) {
        this.createIdentityType = createIdentityType;
    }

    public float getRealLoanAmount() {
        return realLoanAmount;
    }

    public void setRealLoanAmount(float realLoanAmount) {
        this.realLoanAmount = realLoanAmount;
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

    public void setExtensionCount(int extensionCount) {
        this.extensionCount = extensionCount;
    }

    public long getDueTime() {
        return dueTime;
    }

    public void setDueTime(long dueTime) {
        this.dueTime = dueTime;
    }

    /**
     * Leaves every field at its default: zero numbers, a false flag, null strings and a null
     * raiseTime; values are then filled in through the setters.
     */
    public LoanNoteDetailBean() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format: Parcel stores no field names, so the
        // constructor must read the same types in the same order, and one mismatch shifts every
        // later read.
        dest.writeString(this.id);
        dest.writeString(this.borrower);
        dest.writeString(this.borrowerId);
        dest.writeString(this.lender);
        dest.writeString(this.lenderId);
        // loanAmount goes as a 4-byte int and loanTime as an 8-byte long; the reader must use the
        // matching call for each width.
        dest.writeInt(this.loanAmount);
        dest.writeLong(this.loanTime);
        dest.writeInt(this.loanLong);
        dest.writeLong(this.repaymentTime);
        dest.writeString(this.loanUsage);
        dest.writeInt(this.annualInterestRate);
        dest.writeInt(this.status);
        dest.writeString(this.orderNumber);
        dest.writeLong(this.createTime);
        dest.writeLong(this.modifyTime);
        dest.writeString(this.token);
        dest.writeString(this.creator);
        dest.writeString(this.modifier);
        dest.writeString(this.currentLoanType);
        // writeValue records a type tag before the value, so a null raiseTime survives the round
        // trip as null instead of failing on unboxing.
        dest.writeValue(this.raiseTime);
        dest.writeInt(this.overdueDay);
        dest.writeDouble(this.overdueInterest);
        dest.writeString(this.loanId);
        dest.writeLong(this.realRepaymentTime);
        dest.writeInt(this.overdueStatus);
        // The boolean travels as one byte, 1 for true and 0 for false.
        dest.writeByte(this.currentCreatorStatus ? (byte) 1 : (byte) 0);
        dest.writeLong(this.settleTime);
        dest.writeString(this.paymentMethod);
        dest.writeString(this.paymentDesc);
        dest.writeInt(this.loanIdentityStatus);
        dest.writeString(this.createIdentityType);
        // realLoanAmount stays a float on the wire; writing it as a double would no longer match
        // the readFloat in the constructor.
        dest.writeFloat(this.realLoanAmount);
        dest.writeString(this.type);
        dest.writeInt(this.extensionCount);
        // Last field written; any field appended after it needs a matching read at the end of the
        // constructor.
        dest.writeLong(this.dueTime);
    }

    /**
     * Reached through CREATOR; it must stay in step with writeToParcel, type for type.
     */
    protected LoanNoteDetailBean(Parcel in) {
        this.id = in.readString();
        this.borrower = in.readString();
        this.borrowerId = in.readString();
        this.lender = in.readString();
        this.lenderId = in.readString();
        this.loanAmount = in.readInt();
        this.loanTime = in.readLong();
        this.loanLong = in.readInt();
        this.repaymentTime = in.readLong();
        this.loanUsage = in.readString();
        this.annualInterestRate = in.readInt();
        this.status = in.readInt();
        this.orderNumber = in.readString();
        this.createTime = in.readLong();
        this.modifyTime = in.readLong();
        this.token = in.readString();
        this.creator = in.readString();
        this.modifier = in.readString();
        this.currentLoanType = in.readString();
        // Reads back the tagged value from writeValue, giving null when raiseTime was null; the
        // cast is needed because readValue returns Object.
        this.raiseTime = (Integer) in.readValue(Integer.class.getClassLoader());
        this.overdueDay = in.readInt();
        this.overdueInterest = in.readDouble();
        this.loanId = in.readString();
        this.realRepaymentTime = in.readLong();
        this.overdueStatus = in.readInt();
        // Any nonzero byte reads as true, so 1 becomes true and 0 becomes false.
        this.currentCreatorStatus = in.readByte() != 0;
        this.settleTime = in.readLong();
        this.paymentMethod = in.readString();
        this.paymentDesc = in.readString();
        this.loanIdentityStatus = in.readInt();
        this.createIdentityType = in.readString();
        // Matches writeFloat, so the value comes back exactly as written, for example 1500.5f
        // stays 1500.5f.
        this.realLoanAmount = in.readFloat();
        this.type = in.readString();
        this.extensionCount = in.readInt();
        this.dueTime = in.readLong();
    }

    /**
     * The framework calls createFromParcel to rebuild a bean and newArray to size arrays of them;
     * the field must be public, static and named CREATOR.
     */
    public static final Creator<LoanNoteDetailBean> CREATOR = new Creator<LoanNoteDetailBean>() {
        @Override
        public LoanNoteDetailBean createFromParcel(Parcel source) {
            return new LoanNoteDetailBean(source);
        }

        @Override
        public LoanNoteDetailBean[] newArray(int size) {
            // Returns an array of nulls of the given size; the caller fills in the elements.
            return new LoanNoteDetailBean[size];
        }
    };
}
