/*
 * Percent-encodes the CJK ideographs in a string; encodeUrl also encodes full-width parentheses
 * and spaces, and leaves every other character, ASCII reserved ones included, unchanged.
 */
package com.nordatix.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChineseUrlEncoder {
    /**
     * 将String类型参数值中的中文汉字转换成指定的编码
     */
    public static String encodeChinese(String url, String srcCharset) {
        Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]");
        Matcher m = p.matcher(url);
        while (m.find()) {
            String tmp = m.group();
            try {
                // The matcher scans the original text, so a repeated character only triggers
                // further replaceAll calls that find nothing. An unsupported charset leaves that
                // character unencoded.
                url = url.replaceAll(tmp, URLEncoder.encode(tmp, srcCharset));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return url;
    }

    public static String encodeUrl(String url) {
        return encodeChinese(url, "utf-8").replaceAll("（", "%EF%BC%88")
                .replaceAll("）", "%EF%BC%89").replaceAll(" ", "%20");
    }


}
