/*
 * Carries a single boolean with a getter and setter; it stays false until the setter is called.
 */
package com.drarevan.loannote.bean;

/**
 * 是否需要更新通讯录bean类
 */
public class IsNeedUpdateAddress {
    private boolean isNeedAddressBook; //是否需要更新通讯录

    public boolean isIsNeedAddressBook() {
        return isNeedAddressBook;
    }

    public void setIsNeedAddressBook(boolean isNeedAddressBook) {
        this.isNeedAddressBook = isNeedAddressBook;
    }
}
