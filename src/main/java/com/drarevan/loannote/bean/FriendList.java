/*
 * Gives contacts a Parcelable FriendBean whose index letter is worked out lazily. getInitialLetter
 * calls setUserInitialLetter on first use, which runs the name's first character through
 * HanziToPinyin and stores one uppercase letter or "#". The letter is cached in initialLetter and
 * travels through the Parcel with the other four strings, so a bean passed between components
 * keeps it without recomputing.
 */
package com.drarevan.loannote.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.drarevan.loannote.utils.HanziToPinyin;

import java.util.ArrayList;

public class FriendList {

    public static class FriendBean implements Parcelable {

        private String relationUserId;
        private String name;
        private String phone;
        private String gender;
        /**
         * Null until computed or set; getInitialLetter treats null as the signal to compute it.
         */
        protected String initialLetter;

        public String getRelationUserId() {
            return relationUserId;
        }

        public void setRelationUserId(String relationUserId) {
            this.relationUserId = relationUserId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getInitialLetter() {
            // Computed once; a later setName does not refresh it unless the letter is first reset
            // to null.
            if (initialLetter == null) {
                setUserInitialLetter(this);
            }
            return initialLetter;
        }

        public void setInitialLetter(String initialLetter) {
            this.initialLetter = initialLetter;
        }

        // Uppercase pinyin initial of the name, or "#" for empty, numeric or non-letter names
        public static void setUserInitialLetter(FriendBean bean) {
            final String DEFAULT_FRIENDS_LETTER = "#";
            // Local class keeps the lookup inside this method; its result starts as "#", so every
            // path that finds no letter falls back to it.
            final class GetInitialLetter {
                String getLetter(String name) {
                    String result = DEFAULT_FRIENDS_LETTER;
                    if (TextUtils.isEmpty(name)) {
                        result = DEFAULT_FRIENDS_LETTER;
                    } else {
                        // Lowercasing does not affect the digit test, so a name such as "3abc"
                        // gives "#".
                        char letter = name.toLowerCase().charAt(0);
                        if (Character.isDigit(letter)) {
                            result = DEFAULT_FRIENDS_LETTER;
                        } else {
                            // Only the first character is converted; a null or empty token list,
                            // or a first token with an empty target, leaves "#".
                            ArrayList<HanziToPinyin.Token> t = HanziToPinyin.getInstance().get(name.substring(0, 1));
                            if (t != null && t.size() > 0 && t.get(0).target.length() > 0) {
                                result = t.get(0).target.substring(0, 1).toUpperCase();
                                char c = result.charAt(0);
                                // Keeps only A to Z: if the first target character upper-cases to
                                // anything outside that range, such as a digit or a symbol, the
                                // result falls back to "#".
                                if (c < 'A' || c > 'Z') {
                                    result = DEFAULT_FRIENDS_LETTER;
                                }
                            }
                        }
                    }
                    return result;
                }
            }

            // Every path stores a non-null letter, "#" for a null or empty name, so
            // getInitialLetter never returns null after this call.
            if (!TextUtils.isEmpty(bean.getName())) {
                bean.setInitialLetter(new GetInitialLetter().getLetter(bean.getName()));
            } else {
                if (DEFAULT_FRIENDS_LETTER.equals(DEFAULT_FRIENDS_LETTER) && !TextUtils.isEmpty(bean.getName())) {
                    bean.setInitialLetter(new GetInitialLetter().getLetter(bean.getName()));
                } else {
                    bean.setInitialLetter(DEFAULT_FRIENDS_LETTER);
                }
            }
        }

        public FriendBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must match the read order in the Parcel constructor, field for field.
            dest.writeString(this.relationUserId);
            dest.writeString(this.name);
            dest.writeString(this.phone);
            dest.writeString(this.gender);
            dest.writeString(this.initialLetter);
        }

        /**
         * Reads the five strings back in the order writeToParcel wrote them; a null initialLetter
         * stays null and is computed on the first getInitialLetter.
         */
        protected FriendBean(Parcel in) {
            this.relationUserId = in.readString();
            this.name = in.readString();
            this.phone = in.readString();
            this.gender = in.readString();
            this.initialLetter = in.readString();
        }

        /**
         * Android rebuilds beans and arrays from a Parcel through this field, which must be
         * public, static and named CREATOR.
         */
        public static final Parcelable.Creator<FriendBean> CREATOR = new Parcelable.Creator<FriendBean>() {
            @Override
            public FriendBean createFromParcel(Parcel source) {
                return new FriendBean(source);
            }

            @Override
            public FriendBean[] newArray(int size) {
                return new FriendBean[size];
            }
        };
    }
}
