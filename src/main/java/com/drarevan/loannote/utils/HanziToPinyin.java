/*
 * Maps each character of a string to a pinyin initial. get wraps one result per input character in
 * a Token, so the output length always equals the input length. initial keeps ASCII characters as
 * they are; for any other character it encodes it in GB2312 and finds which CODES range its
 * two-byte code falls in.
 */
package com.drarevan.loannote.utils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * 取汉字拼音首字母：按 GB2312 一级汉字（按拼音排序）的区位码区间查表；
 * 非汉字原样返回，二级汉字等查不到的返回空串
 */
public class HanziToPinyin {

    private static final HanziToPinyin instance = new HanziToPinyin();

    // 各首字母在 GB2312 中的起始编码，最后一项为一级汉字的结束
    private static final int[] CODES = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119,
            49062, 49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689,
            54481, 55290};
    /**
     * The letter at index i covers codes from CODES[i] up to but not including CODES[i + 1]; CODES
     * has one more entry than LETTERS, so i + 1 never runs past the array.
     */
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";

    public static class Token {
        public String target;
    }

    public static HanziToPinyin getInstance() {
        return instance;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        for (int i = 0; i < input.length(); i++) {
            Token token = new Token();
            token.target = initial(input.charAt(i));
            tokens.add(token);
        }
        return tokens;
    }

    private static String initial(char c) {
        if (c < 0x80) {
            return String.valueOf(c);
        }
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length == 2) {
                // Combines the two encoded bytes into one unsigned number, high byte first;
                // masking with 0xff removes the sign Java gives to byte values above 127.
                int code = (bytes[0] & 0xff) * 256 + (bytes[1] & 0xff);
                for (int i = 0; i < LETTERS.length(); i++) {
                    if (code >= CODES[i] && code < CODES[i + 1]) {
                        return String.valueOf(LETTERS.charAt(i));
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }
}
