/*
 * Stand-in for Aliyun's SMS service (SendSms, API version 2017-05-25), which can't be reached from
 * here. It is not the service: an HTTP server on 127.0.0.1 that checks a SendSms request as the
 * service does from the caller's side, answers JSON with Code, Message, RequestId and BizId, and
 * prints each SMS it accepts. Start: mvn -pl stubs spring-boot:run -Dspring-boot.run.arguments=PORT
 */
package com.brinotia.tool.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Serves every request through one handler that merges query-string and body parameters, with a
 * body value replacing a query value of the same name, then runs ordered checks that stop at the
 * first broken rule and answers with that rule's code or OK. Only accepted messages get a BizId
 * and are printed.
 */
public class SmsServiceStub {

    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final Pattern MOBILE = Pattern.compile("(\\+?86)?1\\d{10}");

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", SmsServiceStub::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        String code = check(params);
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("Code", code);
        answer.put("Message", "OK".equals(code) ? "OK" : "refused: " + code);
        answer.put("RequestId", UUID.randomUUID().toString());
        if ("OK".equals(code)) {
            answer.put("BizId", Long.toString(System.nanoTime()));
            System.out.println("SMS to " + params.get("PhoneNumbers") + " sign " + params.get("SignName")
                    + " template " + params.get("TemplateCode") + " params " + params.get("TemplateParam"));
        }
        byte[] body = MAPPER.writeValueAsBytes(answer);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Signature, AccessKeyId and the other common request parameters are never looked at here,
     * whereas the real service rejects a request whose signature or credentials fail.
     */
    private static String check(Map<String, String> params) {
        if (!"SendSms".equals(params.get("Action"))) {
            return "InvalidAction.NotFound";
        }
        String phones = params.getOrDefault("PhoneNumbers", "");
        for (String phone : phones.split(",")) {
            if (!MOBILE.matcher(phone).matches()) {
                return "isv.MOBILE_NUMBER_ILLEGAL";
            }
        }
        if (isBlank(params.get("SignName"))) {
            return "isv.SMS_SIGNATURE_ILLEGAL";
        }
        if (isBlank(params.get("TemplateCode"))) {
            return "isv.SMS_TEMPLATE_ILLEGAL";
        }
        String templateParam = params.get("TemplateParam");
        if (templateParam != null) {
            try {
                JsonNode json = MAPPER.readTree(templateParam);
                if (!json.isObject()) {
                    return "isv.INVALID_JSON_PARAM";
                }
                for (JsonNode value : json) {
                    if (!value.isTextual()) {
                        return "isv.INVALID_JSON_PARAM";
                    }
                }
            } catch (IOException e) {
                return "isv.INVALID_JSON_PARAM";
            }
        }
        return "OK";
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static void parse(String query, Map<String, String> params) {
        if (isBlank(query)) {
            return;
        }
        for (String pair : query.split("&")) {
            int at = pair.indexOf('=');
            if (at > 0) {
                params.put(URLDecoder.decode(pair.substring(0, at), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
            }
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        start(port);
        System.out.println("SMS service stand-in listening on 127.0.0.1:" + port);
    }
}
