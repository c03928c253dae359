/*
 * Builds and sends one SMS through Alibaba Cloud's SendSms API. Setters store credentials,
 * template, signature, phone and template parameters on the instance and return it for chaining;
 * send turns them into a POST request, parses the JSON reply and throws BaseRuntimeException for
 * anything but success. Nothing is reset after sending, so a reused instance sends with the same
 * settings again.
 */
package com.brinotia.tool.message.aliyun.core;

import com.aliyuncs.CommonRequest;
import com.aliyuncs.DefaultAcsClient;
import com.aliyuncs.IAcsClient;
import com.aliyuncs.exceptions.ClientException;
import com.aliyuncs.http.MethodType;
import com.aliyuncs.profile.DefaultProfile;
import com.brinotia.tool.common.exception.BaseRuntimeException;
import com.brinotia.tool.common.exception.I18N;
import com.brinotia.tool.common.util.string.JsonUtils;
import com.brinotia.tool.message.aliyun.constant.MessageErrorCode;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

import static com.brinotia.tool.message.aliyun.constant.MessageErrorCode.CLIENT_ERROR;
import static com.brinotia.tool.message.aliyun.constant.MessageErrorCode.RESULT_ERROR;
import static com.brinotia.tool.message.aliyun.constant.MessageErrorCode.SUCCESS;

/**
 * 短信发送核心类：通过阿里云短信服务的 SendSms 接口发送
 */
public class Message {

    private String key;
    private String secret;
    private String template;
    private String signature;
    private String phone;
    /**
     * Parameters accumulate across param and params calls and are sent as one JSON object.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Defaults used when region or endpoint is not set.
     */
    private String region = "cn-hangzhou";
    private String endpoint = "dysmsapi.aliyuncs.com";
    private String extend;

    public Message auth(String key, String secret) {
        this.key = key;
        this.secret = secret;
        return this;
    }

    public Message template(String template) {
        this.template = template;
        return this;
    }

    public Message signature(String signature) {
        this.signature = signature;
        return this;
    }

    public Message phone(String phone) {
        this.phone = phone;
        return this;
    }

    public Message param(String key, Object value) {
        this.params.put(key, value);
        return this;
    }

    public Message params(Map<String, Object> params) {
        this.params.putAll(params);
        return this;
    }

    public Message region(String region) {
        this.region = region;
        return this;
    }

    public Message endpoint(String endpoint) {
        this.endpoint = endpoint;
        return this;
    }

    public Message extend(String extend) {
        this.extend = extend;
        return this;
    }

    /**
     * 返回码为 OK 即发送成功；其他返回码以该码和对应提示抛出，客户端异常抛出 CLIENT_ERROR
     */
    public void send() {
        CommonRequest request = new CommonRequest();
        request.setSysMethod(MethodType.POST);
        request.setSysDomain(endpoint);
        request.setSysVersion("2017-05-25");
        request.setSysAction("SendSms");
        request.putQueryParameter("RegionId", region);
        request.putQueryParameter("PhoneNumbers", phone);
        request.putQueryParameter("SignName", signature);
        request.putQueryParameter("TemplateCode", template);
        // E.g. code 1234 and minutes 5 are sent as a JSON object such as
        // {"code":"1234","minutes":"5"}, in the map's own key order.
        request.putQueryParameter("TemplateParam", JsonUtils.objToStr(params));
        // The extension code is only sent when it has non-whitespace text.
        if (StringUtils.isNotBlank(extend)) {
            request.putQueryParameter("SmsUpExtendCode", extend);
        }
        // A new client per send, shut down in the finally block whether the call succeeds or
        // throws.
        IAcsClient client = new DefaultAcsClient(DefaultProfile.getProfile(region, key, secret));
        Map<?, ?> result;
        try {
            result = JsonUtils.strToObj(client.getCommonResponse(request).getData(), Map.class);
        } catch (ClientException e) {
            // Any client-side failure, including an unreachable endpoint, maps to CLIENT_ERROR;
            // the original exception is not attached.
            throw new BaseRuntimeException(CLIENT_ERROR.getCode(), CLIENT_ERROR.getMessage());
        } finally {
            client.shutdown();
        }
        // A reply that is not parseable JSON leaves result null and becomes RESULT_ERROR's code.
        String code = Objects.isNull(result) ? RESULT_ERROR.getCode() : (String) result.get("Code");
        if (!SUCCESS.getCode().equals(code)) {
            // Messages are always looked up in Chinese; e.g. isv.MOBILE_NUMBER_ILLEGAL gives
            // 非法手机号, while an unknown code, which yields an empty message, falls back to
            // RESULT_ERROR's message.
            String message = MessageErrorCode.getMessageByCode(code, I18N.ZH_CN);
            throw new BaseRuntimeException(code, StringUtils.isEmpty(message) ? RESULT_ERROR.getMessage() : message);
        }
    }

    private Message() {}

    /**
     * The only way to obtain an instance, since the constructor is private.
     */
    public static Message create() {
        return new Message();
    }
}
