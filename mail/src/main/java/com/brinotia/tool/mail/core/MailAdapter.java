/*
 * Offers a shared Spring bean for sending mail, with server, login and default recipients taken
 * from the MailConfig bean. Each thread gets its own Mail and its own copy of the configured
 * recipients through ThreadLocals, which the setters fill. send() copies host, credentials and
 * recipients into the Mail, sends it, then clears both ThreadLocals, so the thread's next mail
 * starts again from the configured defaults.
 */
package com.brinotia.tool.mail.core;

import com.brinotia.tool.mail.config.MailConfig;
import com.brinotia.tool.mail.constant.Constants;

import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 邮箱适配器
 */
@Component("mailAdapter")
public class MailAdapter {

    @Autowired
    private MailConfig mailConfig;

    /**
     * The adapter is a Spring singleton, so each thread builds its own Mail, with its own copy of
     * the configured recipients; both are dropped once the mail is sent.
     */
    private ThreadLocal<Mail> mail;

    /**
     * The initializer runs lazily on a thread's first get(), after field injection has set
     * mailConfig; copying keeps per-thread edits off the shared bean.
     */
    private final ThreadLocal<MailConfig> recipients = ThreadLocal.withInitial(() -> {
        MailConfig recipients = new MailConfig();
        BeanUtils.copyProperties(mailConfig, recipients);
        return recipients;
    });

    /**
     * 初始化Mail参数
     */
    private void init(){
        // Runs at send time, so recipient changes made before send() override the configured
        // values.
        this.mail.get().host(mailConfig.getHost())
                .auth(mailConfig.getUsername(), mailConfig.getPassword())
                .secret(recipients.get().getSecret())
                .copy(recipients.get().getCopy())
                .to(recipients.get().getTo());
    }

    public MailAdapter(){
        this.mail = ThreadLocal.withInitial(Mail::create);
    }

    /**
     * These setters change the recipients of this thread's mail only; the MailConfig bean keeps
     * the configured ones.
     */
    public MailAdapter setTo(String to){
        this.recipients.get().setTo(to);
        return this;
    }

    public MailAdapter setCopy(String copy){
        this.recipients.get().setCopy(copy);
        return this;
    }

    public MailAdapter setSecret(String secret){
        this.recipients.get().setSecret(secret);
        return this;
    }

    /**
     * Appends with the separator: configured "a" plus addTo("b") gives "a;b"; an empty configured
     * value gives ";b", which Mail's split still reads as one address.
     */
    public MailAdapter addTo(String to){
        this.recipients.get().setTo(recipients.get().getTo() + Constants.SPLIT_SEPARATOR +to);
        return this;
    }

    public MailAdapter addCopy(String copy){
        this.recipients.get().setCopy(recipients.get().getCopy() + Constants.SPLIT_SEPARATOR +copy);
        return this;
    }

    public MailAdapter addSecret(String secret){
        this.recipients.get().setSecret(recipients.get().getSecret() + Constants.SPLIT_SEPARATOR +secret);
        return this;
    }

    /**
     * Message settings go straight into this thread's Mail, while recipients wait for init().
     */
    public MailAdapter setSubject(String subject){
        this.mail.get().subject(subject);
        return this;
    }

    public MailAdapter setContent(String content){
        this.mail.get().content(content);
        return this;
    }

    public MailAdapter addPicture(String pid, String url){
        this.mail.get().picture(pid, url);
        return this;
    }

    public MailAdapter addPictures(Map<String, String> pictures){
        this.mail.get().pictures(pictures);
        return this;
    }

    public MailAdapter addAttachment(String pid, String url){
        this.mail.get().attachment(pid, url);
        return this;
    }

    public MailAdapter addAttachments(Map<String, String> attachments){
        this.mail.get().attachments(attachments);
        return this;
    }

    public MailAdapter addByteAttachment(String pid, byte[] attachment){
        this.mail.get().byteAttachment(pid, attachment);
        return this;
    }

    public MailAdapter addByteAttachments(Map<String, byte[]> attachments){
        this.mail.get().byteAttachments(attachments);
        return this;
    }

    public MailAdapter appendToContent(boolean needAppend){
        this.mail.get().appendToContent(needAppend);
        return this;
    }

    public void send(){
        try {
            init();
            this.mail.get().send();
        } finally {
            // Removing both in finally, even when sending fails, keeps a pooled thread from
            // carrying this mail's subject, attachments or recipients into its next use.
            this.mail.remove();
            this.recipients.remove();
        }
    }
}
