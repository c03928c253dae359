/*
 * Checks that HtmlDecoder.decodeHtml reads a page in the charset its meta tag declares, returns an
 * undeclared UTF-8 page unchanged, and turns null or empty bytes into an empty string.
 */
package com.brinotia.tool.address.spider.resolver;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class HtmlDecoderTest {

    @Test
    void decodesByTheDeclaredCharset() {
        String gbkPage = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=gbk\"></head>"
                + "<body>广东省深圳市</body></html>";
        // Encoded as GBK, the Chinese text only survives if the declared charset is honoured.
        assertTrue(HtmlDecoder.decodeHtml(gbkPage.getBytes(Charset.forName("GBK"))).contains("广东省深圳市"));

        String plainPage = "<html><body>北京市东城区</body></html>";
        assertEquals(plainPage, HtmlDecoder.decodeHtml(plainPage.getBytes(StandardCharsets.UTF_8)));

        assertEquals("", HtmlDecoder.decodeHtml(null));
        assertEquals("", HtmlDecoder.decodeHtml(new byte[0]));
    }
}
