/*
 * Callback for received messages; both methods default to no-ops, and handle(AliResponse) returns
 * null unless overridden.
 */
package com.brinotia.tool.mq.aliyun.handler;

import com.aliyun.openservices.ons.api.Action;
import com.aliyun.openservices.ons.api.Consumer;
import com.brinotia.tool.mq.aliyun.domain.AliResponse;

/**
 * 接收MQ处理
 */
public interface AliMQHandler {

    default void handle(Consumer consumer) {}

    default Action handle(AliResponse response) {
        return null;
    }
}
