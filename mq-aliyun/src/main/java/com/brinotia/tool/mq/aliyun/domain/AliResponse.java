/*
 * Carries a received message's topic, id and body; values are set through the nested builder,
 * whose build passes its current fields to the package-private constructor, so unset fields stay
 * null.
 */
package com.brinotia.tool.mq.aliyun.domain;

import java.util.Arrays;

/**
 * 接收消息
 */
public class AliResponse {

    private String topic;

    private String messageId;

    private byte[] body;

    AliResponse(String topic, String messageId, byte[] body) {
        this.topic = topic;
        this.messageId = messageId;
        this.body = body;
    }

    public static AliResponseBuilder builder() {
        return new AliResponseBuilder();
    }

    public String getTopic() {
        return topic;
    }

    public String getMessageId() {
        return messageId;
    }

    /**
     * Returns the same array the object holds, so changes by the caller show through.
     */
    public byte[] getBody() {
        return body;
    }

    public static class AliResponseBuilder {
        private String topic;

        private String messageId;

        private byte[] body;

        AliResponseBuilder() {}

        public AliResponseBuilder topic(String topic) {
            this.topic = topic;
            return this;
        }

        public AliResponseBuilder messageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        /**
         * Stores the given array reference without copying it.
         */
        public AliResponseBuilder body(byte[] body) {
            this.body = body;
            return this;
        }

        public AliResponse build() {
            return new AliResponse(topic, messageId, body);
        }

        @Override
        public String toString() {
            // Renders the body bytes as a list, e.g. bytes 1 and 2 appear as [1, 2].
            return "AliResponse.AliResponseBuilder(topic=" + this.topic + ", messageId=" + this.messageId + ", body=" + Arrays.toString(this.body) + ")";
        }
    }
}
