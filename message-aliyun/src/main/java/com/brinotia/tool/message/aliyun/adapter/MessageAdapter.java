package com.brinotia.tool.message.aliyun.adapter;

import com.brinotia.tool.message.aliyun.config.MessageConfig;
import com.brinotia.tool.message.aliyun.core.Message;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Singleton bean; each thread builds its own Message, which is dropped once it is sent, so phone and
 * params of one caller reach neither the next send nor a concurrent caller.
 */
@Component("messageAdapter")
public class MessageAdapter {
    @Autowired
    private MessageConfig messageConfig;
    /**
     * Each Message is created on first use in its thread, after messageConfig is injected;
     * credentials are still applied at send time.
     */
    private ThreadLocal<Message> message;

    public MessageAdapter(){
        message=ThreadLocal.withInitial(Message::create);
    }

    /**
     * Runs at send time because messageConfig is only set after construction; calling it from the
     * constructor would hit a null field.
     */
    private void init(){
        this.message.get().auth(messageConfig.getKey(),messageConfig.getSecret()).template(messageConfig.getTemplate()).signature(messageConfig.getSignature());
    }

    public MessageAdapter phone(String phone){
        this.message.get().phone(phone);
        return this;
    }

    public MessageAdapter param(String key, String value){
        this.message.get().param(key,value);
        return this;
    }

    public MessageAdapter params(Map<String,Object> params){
        this.message.get().params(params);
        return this;
    }

    public MessageAdapter region(String region){
        this.message.get().region(region);
        return this;
    }

    public MessageAdapter endpoint(String endpoint){
        this.message.get().endpoint(endpoint);
        return this;
    }

    public MessageAdapter extend(String extend){
        this.message.get().extend(extend);
        return this;
    }

    /**
     * Credentials, template and signature are reapplied on every send, overwriting any earlier
     * values.
     */
    public void send(){
        try {
            init();
            message.get().send();
        } finally {
            message.remove();
        }
    }
}
