/*
 * Describes one bank card with its holder's name, ID number and mobile, plus a default flag. It
 * can be passed between Android components as a Parcelable.
 */
package com.drarevan.loannote.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BankBean implements Parcelable {

    private String id;
    private String userName;
    private String userIdCard;
    private String bankCard;
    private String bankName;
    private String userMobile;
    private boolean useDefault;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIdCard() {
        return userIdCard;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getBankName() {
        return bankName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public boolean isUseDefault() {
        return useDefault;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.userName);
        dest.writeString(this.userIdCard);
        dest.writeString(this.bankCard);
        dest.writeString(this.bankName);
        dest.writeString(this.userMobile);
        // The boolean is stored as one byte, 1 for true and 0 for false; the constructor reads any
        // nonzero byte as true.
        dest.writeByte(this.useDefault ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or reordering a
     * field in one place without the other shifts every later value.
     */
    protected BankBean(Parcel in) {
        this.id = in.readString();
        this.userName = in.readString();
        this.userIdCard = in.readString();
        this.bankCard = in.readString();
        this.bankName = in.readString();
        this.userMobile = in.readString();
        this.useDefault = in.readByte() != 0;
    }

    /**
     * Used by Parcel to rebuild instances; newArray only allocates, so its entries start null.
     */
    public static final Creator<BankBean> CREATOR = new Creator<BankBean>() {
        @Override
        public BankBean createFromParcel(Parcel source) {
            return new BankBean(source);
        }

        @Override
        public BankBean[] newArray(int size) {
            return new BankBean[size];
        }
    };
}
