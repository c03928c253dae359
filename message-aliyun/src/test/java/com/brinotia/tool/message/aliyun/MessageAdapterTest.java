/*
 * Drives the Spring-provided MessageAdapter, configured from tool.message.aliyun.* properties,
 * against a local HTTP stub of the SMS service whose address is passed as the endpoint. It checks
 * a successful send, that state does not carry over between sends, the error codes for a rejected
 * phone and an unreachable service, and message lookup by language.
 */
package com.brinotia.tool.message.aliyun;

import com.brinotia.tool.common.exception.BaseRuntimeException;
import com.brinotia.tool.common.exception.I18N;
import com.brinotia.tool.message.aliyun.adapter.MessageAdapter;
import com.brinotia.tool.message.aliyun.annotation.UseAliMessage;
import com.brinotia.tool.message.aliyun.constant.MessageErrorCode;
import com.brinotia.tool.stubs.SmsServiceStub;
import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

@SpringBootTest(classes = MessageAdapterTest.Host.class, properties = {"tool.message.aliyun.key=key",
        "tool.message.aliyun.secret=secret", "tool.message.aliyun.template=SMS_1001", "tool.message.aliyun.signature=测试签名"})
class MessageAdapterTest {

    @UseAliMessage
    @EnableAutoConfiguration
    static class Host {
    }

    private static HttpServer service;

    @Autowired
    private MessageAdapter messageAdapter;

    @BeforeAll
    static void startService() throws Exception {
        // Port 0 lets the system choose a free port, read back through endpoint().
        service = SmsServiceStub.start(0);
    }

    @AfterAll
    static void stopService() {
        service.stop(0);
    }

    private String endpoint() {
        // Host and port only, the form the endpoint setting takes.
        return "127.0.0.1:" + service.getAddress().getPort();
    }

    @Test
    void sendsSmsWithTemplateParams() {
        messageAdapter.endpoint(endpoint()).phone("13800138000").param("code", "1234").param("minutes", "5").send();
        // nothing of a sent message stays for the next one: without a phone of its own it reaches no one
        BaseRuntimeException noPhone = assertThrows(BaseRuntimeException.class,
                () -> messageAdapter.endpoint(endpoint()).param("code", "5678").send());
        // The stub reports the missing phone with the illegal-number code.
        assertEquals("isv.MOBILE_NUMBER_ILLEGAL", noPhone.getCode());
    }

    @Test
    void refusedPhoneAndUnreachableServiceRaiseTheirCodes() throws Exception {
        BaseRuntimeException refused = assertThrows(BaseRuntimeException.class,
                () -> messageAdapter.endpoint(endpoint()).phone("12345").send());
        assertEquals("isv.MOBILE_NUMBER_ILLEGAL", refused.getCode());
        // The message comes from the Chinese lookup of the returned code.
        assertEquals("非法手机号", refused.getMessage());

        int closedPort;
        // Takes a free port and closes it again, so nothing listens there and the connection
        // fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        BaseRuntimeException unreachable = assertThrows(BaseRuntimeException.class,
                () -> messageAdapter.endpoint("127.0.0.1:" + closedPort).phone("13800138000").send());
        // Connection failures surface as CLIENT_ERROR rather than a service code.
        assertEquals(MessageErrorCode.CLIENT_ERROR.getCode(), unreachable.getCode());
    }

    @Test
    void errorMessagesFollowTheLanguage() {
        assertEquals("客户端异常", MessageErrorCode.getMessageByCode("SMS0001", I18N.ZH_CN));
        assertEquals("send failed", MessageErrorCode.getMessageByCode("SMS0002", I18N.EN_US));
        // Unknown codes give an empty message, which Message.send replaces with RESULT_ERROR's
        // message.
        assertEquals("", MessageErrorCode.getMessageByCode("isv.UNKNOWN", I18N.ZH_CN));
    }
}
