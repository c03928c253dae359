package com.brinotia.tool.message.aliyun.adapter;

import com.brinotia.tool.message.aliyun.config.MessageConfig;
import com.brinotia.tool.message.aliyun.core.Message;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Singleton bean holding one mutable Message, so phone and params set by one caller stay for the
 * next send and concurrent callers share state.
 */
@Component("messageAdapter")
public class MessageAdapter {
    @Autowired
    private MessageConfig messageConfig;
    /**
     * Created in the constructor, before messageConfig is injected, so credentials cannot be
     * applied here.
     */
    private Message message;

    public MessageAdapter(){
        message=Message.create();
    }

    /**
     * Runs at send time because messageConfig is only set after construction; calling it from the
     * constructor would hit a null field.
     */
    private void init(){
        this.message.auth(messageConfig.getKey(),messageConfig.getSecret()).template(messageConfig.getTemplate()).signature(messageConfig.getSignature());
    }

    public MessageAdapter phone(String phone){
        this.message.phone(phone);
        return this;
    }

    public MessageAdapter param(String key, String value){
        this.message.param(key,value);
        return this;
    }

    public MessageAdapter params(Map<String,Object> params){
        this.message.params(params);
        return this;
    }

    public MessageAdapter region(String region){
        this.message.region(region);
        return this;
    }

    public MessageAdapter endpoint(String endpoint){
        this.message.endpoint(endpoint);
        return this;
    }

    public MessageAdapter extend(String extend){
        this.message.extend(extend);
        return this;
    }

    /**
     * Credentials, template and signature are reapplied on every send, overwriting any earlier
     * values.
     */
    public void send(){
        init();
        message.send();
    }
}
