/*
 * Carries one received message's topic, id, body bytes and timestamp. The nested builder collects
 * these values through setters that each return the builder for chaining, and build passes the
 * four fields to a new response.
 */
package com.brinotia.tool.mq.rocket.domain;

import java.util.Arrays;

public class RocketResponse {

    private String topic;
    private String messageId;
    private byte[] body;
    private long timestamp;

    /**
     * The constructor is package-private, so code outside this package creates instances only
     * through builder().
     */
    RocketResponse(String topic, String messageId, byte[] body, long timestamp) {
        this.topic = topic;
        this.messageId = messageId;
        this.body = body;
        this.timestamp = timestamp;
    }

    public static RocketResponseBuilder builder() {
        return new RocketResponseBuilder();
    }

    public String getTopic() {
        return this.topic;
    }

    public String getMessageId() {
        return this.messageId;
    }

    /**
     * Returns the same array that was stored, so writes to it change this response.
     */
    public byte[] getBody() {
        return this.body;
    }

    public static class RocketResponseBuilder {
        private String topic;
        private String messageId;
        private byte[] body;
        private long timestamp;

        RocketResponseBuilder() {
        }

        public RocketResponseBuilder topic(String topic) {
            this.topic = topic;
            return this;
        }

        public RocketResponseBuilder messageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        public RocketResponseBuilder body(byte[] body) {
            this.body = body;
            return this;
        }

        public RocketResponseBuilder timestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        /**
         * Any field that was never set stays null, or 0 for timestamp.
         */
        public RocketResponse build() {
            return new RocketResponse(topic, messageId, body, timestamp);
        }

        /**
         * Arrays.toString prints the body as a bracketed decimal list; for example, bytes 104 and
         * 105 print as [104, 105].
         */
        public String toString() {
            return "RocketResponse.RocketResponseBuilder(topic=" + this.topic + ", messageId=" + this.messageId + ", body=" + Arrays.toString(this.body) + ", timestamp=" + this.timestamp + ")";
        }
    }
}
