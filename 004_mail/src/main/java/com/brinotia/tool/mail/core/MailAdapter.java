package com.brinotia.tool.mail.core;

import com.brinotia.tool.mail.config.MailConfig;
import com.brinotia.tool.mail.constant.Constants;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 邮箱适配器
 */
@Component("mailAdapter")
public class MailAdapter {

    /**
     * Field injection happens after the constructor runs, so mailConfig must not be used in the
     * constructor.
     */
    @Autowired
    private MailConfig mailConfig;

    /**
     * Created once per adapter. The adapter is a Spring singleton, so subject, content, pictures
     * and attachments build up across every caller and every send.
     */
    private Mail mail;

    /**
     * 初始化Mail参数
     */
    private void init(){
        this.mail.host(mailConfig.getHost())
                .auth(mailConfig.getUsername(), mailConfig.getPassword())
                .secret(mailConfig.getSecret())
                .copy(mailConfig.getCopy())
                .to(mailConfig.getTo());
    }

    public MailAdapter(){
        this.mail = Mail.create();
    }

    /**
     * These setters change the shared MailConfig bean, so the new recipients stay in place for
     * later sends and for other users of that bean.
     */
    public MailAdapter setTo(String to){
        this.mailConfig.setTo(to);
        return this;
    }

    public MailAdapter setCopy(String copy){
        this.mailConfig.setCopy(copy);
        return this;
    }

    public MailAdapter setSecret(String secret){
        this.mailConfig.setSecret(secret);
        return this;
    }

    /**
     * Adds the address after a separator. If the current value is empty, the result starts with
     * ";", and the split when sending drops that empty token.
     */
    public MailAdapter addTo(String to){
        this.mailConfig.setTo(mailConfig.getTo() + Constants.SPLIT_SEPARATOR +to);
        return this;
    }

    public MailAdapter addCopy(String copy){
        this.mailConfig.setCopy(mailConfig.getCopy() + Constants.SPLIT_SEPARATOR +copy);
        return this;
    }

    public MailAdapter addSecret(String secret){
        this.mailConfig.setSecret(mailConfig.getSecret() + Constants.SPLIT_SEPARATOR +secret);
        return this;
    }

    public MailAdapter setSubject(String subject){
        this.mail.subject(subject);
        return this;
    }

    public MailAdapter setContent(String content){
        this.mail.content(content);
        return this;
    }

    public MailAdapter addPicture(String pid, String url){
        this.mail.picture(pid, url);
        return this;
    }

    public MailAdapter addPictures(Map<String, String> pictures){
        this.mail.pictures(pictures);
        return this;
    }

    public MailAdapter addAttachment(String pid, String url){
        this.mail.attachment(pid, url);
        return this;
    }

    public MailAdapter addAttachments(Map<String, String> attachments){
        this.mail.attachments(attachments);
        return this;
    }

    public MailAdapter addByteAttachment(String pid, byte[] attachment){
        this.mail.byteAttachment(pid, attachment);
        return this;
    }

    public MailAdapter addByteAttachments(Map<String, byte[]> attachments){
        this.mail.byteAttachments(attachments);
        return this;
    }

    public MailAdapter appendToContent(boolean needAppend){
        this.mail.appendToContent(needAppend);
        return this;
    }

    public void send(){
        init();
        this.mail.send();
    }
}
