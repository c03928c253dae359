/*
 * Decodes raw page bytes into a String. decodeHtml reads the bytes as ISO-8859-1, uses
 * filterByRegex to find a declared charset in a content="text/html; charset=..." attribute, then
 * decodes the whole array again with that charset, or with UTF-8 when none is declared.
 */
package com.brinotia.tool.address.spider.resolver;

import com.brinotia.tool.common.exception.BaseRuntimeException;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

/**
 * <p/>
 * Description: HTML解码器
 */
@SuppressWarnings("WeakerAccess")
public class HtmlDecoder {

    private static final Logger log = LoggerFactory.getLogger(HtmlDecoder.class);

    /**
     * 解决网页源码的中文乱码问题
     *
     * @param html 网页源码的字节
     * @return String 正常的中文字符串
     */
    public static String decodeHtml(byte[] html) {
        try {
            // Null or zero-length input returns an empty string instead of throwing.
            if (Objects.isNull(html)) {
                return "";
            }
            if (html.length == 0) {
                return "";
            }

            // 复制网页的前256个字节
            byte[] b = new byte[256];
            // Pages shorter than 256 bytes get a buffer of their own length, so the arraycopy
            // below stays in bounds.
            if (html.length < 256) {
                b = new byte[html.length];
            }
            System.arraycopy(html, 0, b, 0, b.length);
            // ISO-8859-1 maps every byte to one char, so the ASCII declaration can be read
            // whatever the page's real encoding is.
            String head = new String(html, StandardCharsets.ISO_8859_1);

            // 匹配出head头部的字符集
            String pattern = "content=\"text/html; charset=(iso-8859-1|iso8859-1|gb2312|GB2312|gbk|GBK|utf-8|UTF-8)\"";
            List<String> regexgroups = new ArrayList<>();
            filterByRegex(pattern, regexgroups, head);
            String charset = "charset=utf-8";
            if (!CollectionUtils.isEmpty(regexgroups)) {
                charset = regexgroups.get(0);
            }
            String result = "";
            // The checks run on the lowercased match, so GBK and gbk both match here; GB2312 pages
            // are decoded as GBK, which is a superset of GB2312.
            if (charset.toLowerCase().contains("gb2312")) {
                result = new String(html, "gbk");
            }
            if (charset.toLowerCase().contains("gbk")) {
                result = new String(html, "gbk");
            }
            if (charset.toLowerCase().contains("utf-8")) {
                result = new String(html, StandardCharsets.UTF_8);
            }
            if (charset.toLowerCase().contains("iso8859-1")) {
                result = new String(html, StandardCharsets.ISO_8859_1);
            }
            if (charset.toLowerCase().contains("iso-8859-1")) {
                result = new String(html, StandardCharsets.ISO_8859_1);
            }
            return result;
        } catch (UnsupportedEncodingException e) {
            // String(byte[], String) declares this checked exception, so it is rethrown as an
            // unchecked one.
            throw new BaseRuntimeException(e);
        }
    }

    /**
     * 使用正则表达式获取群组内容
     *
     * @param pattern 正则表达式
     * @param regexgroups 匹配结果的收集列表
     * @param content 待匹配的内容
     */
    public static void filterByRegex(String pattern, List<String> regexgroups, String content) {
        Matcher matcher = Pattern.compile(pattern).matcher(content);
        while (matcher.find()) {
            // The pattern has one group, so groupCount() is 1 and only group(0), the whole match
            // such as content="text/html; charset=GBK", is added to the list.
            for (int i = 0; i < matcher.groupCount(); i++) {
                regexgroups.add(matcher.group(i));
            }
        }
    }

    private HtmlDecoder() {}

}
