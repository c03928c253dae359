/*
 * Builds and sends one email over SMTP through Spring's JavaMailSenderImpl. Callers get an
 * instance from create(), chain the setters to fill the fields, then call send(). send() validates
 * the fields, configures an authenticated SSL session, and fills a multipart UTF-8 message in a
 * fixed order: sender, recipients, subject, file and byte attachments, HTML body, then inline
 * pictures. Recipient strings are lists split on Constants.SPLIT_SEPARATOR. With appendToContent
 * set, file and byte attachments are also rendered by ContentUtils as HTML tables appended to the
 * body.
 */
package com.brinotia.tool.mail.core;

import com.brinotia.tool.common.util.valid.ValidUtils;
import com.brinotia.tool.mail.auth.AuthAdapter;
import com.brinotia.tool.mail.exception.MailException;
import com.brinotia.tool.office.excel.util.ContentUtils;
import com.google.common.io.Files;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;
import javax.validation.constraints.NotNull;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.FileSystemResource;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.util.CollectionUtils;

import static com.brinotia.tool.mail.constant.Constants.SPLIT_SEPARATOR;

/**
 * 邮件发送核心类
 */
public class Mail {

    private static final Logger log = LoggerFactory.getLogger(Mail.class);

    /**
     * 邮箱服务器地址
     */
    @NotNull(message = "邮箱服务器不能为空")
    private String host = "";

    /**
     * 邮箱用户名：用户名和密码用于登录邮箱账号
     */
    @NotNull(message = "邮箱用户名不能为空")
    private String username = "";

    /**
     * 邮箱密码
     */
    @NotNull(message = "邮箱密码不能为空")
    private String password = "";

    /**
     * 发件人邮箱
     */
    @NotNull(message = "发件人不能为空")
    private String from = "";

    /**
     * 收件人邮箱：支持群发，邮箱用；分割
     */
    @NotNull(message = "收件人不能为空")
    private String to = "";

    /**
     * 抄送邮箱：支持群发，邮箱用；分割
     */
    private String copy = "";

    /**
     * 密送邮箱：支持群发，邮箱用；分割
     */
    private String secret = "";

    /**
     * 邮件主题
     */
    @NotNull(message = "邮件主题不能为空")
    private String subject = "";

    /**
     * 邮件内容
     */
    @NotNull(message = "邮件内容不能为空")
    private String content = "";

    /**
     * 邮件中的图片：key是图片的pid，vlaue是图片的本地地址
     */
    private Map<String, String> pictures = new HashMap<>(0);

    /**
     * 邮件附件：key是附件的pid，vlaue是附件的本地地址
     */
    private Map<String, String> attachments = new HashMap<>(0);

    /**
     * 邮件附件：key是附件的pid，vlaue是附件的字节数据
     */
    private Map<String, byte[]> byteAttachments = new HashMap<>(0);

    /**
     * 是否需要将附件内容放到邮件中
     */
    private boolean appendToContent;

    /**
     * The login name also becomes the From address; auth is the only setter that writes from.
     */
    public Mail auth(String username, String password){
        this.from = username;
        this.username = username;
        this.password = password;
        return this;
    }
    public Mail host(String host){
        this.host = host;
        return this;
    }
    public Mail to(String to){
        this.to = to;
        return this;
    }
    public Mail copy(String copy){
        this.copy = copy;
        return this;
    }
    public Mail secret(String secret){
        this.secret = secret;
        return this;
    }
    public Mail subject(String subject){
        this.subject = subject;
        return this;
    }
    public Mail content(String content){
        this.content = content;
        return this;
    }
    /**
     * A null or empty map is ignored and the current map kept; otherwise the passed map replaces
     * it, dropping entries added earlier through picture(), and later picture() calls then put
     * into the caller's map.
     */
    public Mail pictures(Map<String, String> pictures){
        if(CollectionUtils.isEmpty(pictures)){
            return this;
        }
        this.pictures = pictures;
        return this;
    }
    /**
     * Blank ids or paths are skipped silently rather than rejected; whether the file exists is
     * checked only at send time in addPictures, and the pid becomes the inline part's content id.
     */
    public Mail picture(String pid, String url){
        if(StringUtils.isBlank(pid) || StringUtils.isBlank(url)){
            return this;
        }
        this.pictures.put(pid, url);
        return this;
    }
    /**
     * Same replace-or-ignore rule as pictures(map).
     */
    public Mail attachments(Map<String, String> attachments){
        if(CollectionUtils.isEmpty(attachments)){
            return this;
        }
        this.attachments = attachments;
        return this;
    }
    /**
     * Blank values are skipped; the pid becomes the attachment's name, with the path's extension
     * appended at send time.
     */
    public Mail attachment(String pid, String url){
        if(StringUtils.isBlank(pid) || StringUtils.isBlank(url)){
            return this;
        }
        this.attachments.put(pid, url);
        return this;
    }

    /**
     * Same replace-or-ignore rule as pictures(map).
     */
    public Mail byteAttachments(Map<String, byte[]> attachments){
        if(CollectionUtils.isEmpty(attachments)){
            return this;
        }
        this.byteAttachments = attachments;
        return this;
    }

    /**
     * A blank pid or null array is skipped here; an empty array passes and is rejected only later
     * in addByteAttachments.
     */
    public Mail byteAttachment(String pid, byte[] attachment){
        if(StringUtils.isBlank(pid) || Objects.isNull(attachment)){
            return this;
        }
        this.byteAttachments.put(pid, attachment);
        return this;
    }
    /**
     * When true, send() also renders each file and byte attachment as an HTML table in the body;
     * they are still attached as files too.
     */
    public Mail appendToContent(boolean appendToContent){
        this.appendToContent = appendToContent;
        return this;
    }

    /**
     * Each call builds a fresh sender, session and message from the current fields, and nothing is
     * reset afterwards, so the same instance can be sent again.
     */
    public void send(){
        //校验参数：针对对象里面的参数进行校验
        ValidUtils.valid(this);
        //设置邮箱参数
        JavaMailSenderImpl senderImpl = new JavaMailSenderImpl();
        // Only the host is set on the sender itself; port, SSL and credentials come from the
        // Session attached in addSessionInfo.
        senderImpl.setHost(host);
        MimeMessage mailMessage = senderImpl.createMimeMessage();
        MimeMessageHelper messageHelper;
        try {
            // true requests a multipart message, which attachments and inline pictures need; UTF-8
            // applies to the text parts.
            messageHelper = new MimeMessageHelper(mailMessage,true,"UTF-8");
            //添加邮箱会话信息（端口和连接方式）
            addSessionInfo(senderImpl);
            messageHelper.setFrom(from);
            //添加收件人
            addToEmails(messageHelper);
            //添加抄送人
            addCopyEmails(messageHelper);
            //添加密送人
            addSecretEmails(messageHelper);
            //添加邮件主题
            messageHelper.setSubject(subject);
            //添加附件
            addAttachments(messageHelper);
            //添加字节附件
            addByteAttachments(messageHelper);
            //正文内容设置附件内容
            appendToContent(messageHelper);
            //添加图片：正文之后添加，正文才是图片所在部分的首部分
            addPictures(messageHelper);
        }catch (MessagingException exception){
            // A MessagingException from any step, including the helper methods, is rethrown as
            // MailException and the message is never sent.
            throw new MailException(exception);
        }
        // Sending sits outside the try, so SMTP failures surface as Spring's own unchecked mail
        // exceptions rather than being wrapped in this package's MailException.
        senderImpl.send(mailMessage);
    }

    /**
     * 设置邮箱会话参数（发送邮件的端口和加密方式）
     * @param senderImpl
     */
    private void addSessionInfo(JavaMailSenderImpl senderImpl){
        //与邮箱交互的配置信息
        Properties prop = new Properties();
        //启用SMTP的边界认证
        prop.setProperty("mail.smtp.auth",  "true");
        //设置邮箱服务器访问超时时间：25秒
        prop.setProperty("mail.smtp.timeout", "25000");

        //SSL方式
        prop.setProperty("mail.smtp.socketFactory.class",  "javax.net.ssl.SSLSocketFactory");
        // With fallback off, a failed SSL connection is not retried over a plain socket.
        prop.setProperty("mail.smtp.socketFactory.fallback", "false");
        prop.setProperty("mail.smtp.socketFactory.port", "465");
        prop.setProperty("mail.smtp.port", "456");

        //设置认证器，进行邮箱认证
        Authenticator auth = new AuthAdapter(username, password);
        //创建邮件会话
        Session session = Session.getInstance(prop, auth);
        // The sender connects through this session, so these properties and the AuthAdapter
        // credentials apply to the send in send().
        senderImpl.setSession(session);
    }

    /**
     * 添加邮件中的字节附件（本地内容）
     * @param messageHelper
     * @throws MessagingException
     */
    private void addByteAttachments(MimeMessageHelper messageHelper) throws MessagingException {
        if(null == byteAttachments){
            return;
        }
        // Each entry becomes one attachment named by its key with no extension added, unlike file
        // attachments; a null key or value, which only a map passed to byteAttachments() can hold,
        // aborts the whole send.
        for (Map.Entry<String, byte[]> entry : this.byteAttachments.entrySet()) {
            String cid = entry.getKey();
            byte[] byteArray = entry.getValue();
            if(null == cid || null == byteArray){
                throw new MailException("请确认每个附件的ID和内容是否齐全！");
            }
            // An empty array, which byteAttachment() lets through, is rejected here.
            if(byteArray.length == 0){
                throw new MailException("附件"+cid+"不存在！");
            }
            ByteArrayResource byteResource = new ByteArrayResource(byteArray);
            messageHelper.addAttachment(cid, byteResource);
        }
    }

    /**
     * 添加邮件中的附件（本地文件）
     * @param messageHelper
     * @throws MessagingException
     */
    private void addAttachments(MimeMessageHelper messageHelper) throws MessagingException {
        if(null == attachments){
            return;
        }
        for (Map.Entry<String, String> entry : this.attachments.entrySet()) {
            String cid = entry.getKey();
            String filePath = entry.getValue();
            if(null == cid || null == filePath){
                throw new MailException("请确认每个附件的ID和地址是否齐全！");
            }
            // Existence is checked here, and addAttachments runs before appendToContent opens the
            // same paths, so a missing file fails with this message rather than an IOException
            // later.
            File file = new File(filePath);
            if(!file.exists()){
                throw new MailException("附件"+filePath+"不存在！");
            }
            // The path's extension is added to the display name: pid "report" with path
            // "/data/r.xlsx" gives "report.xlsx"; a path without an extension leaves the pid
            // unchanged.
            String suffix = Files.getFileExtension(filePath);
            if(StringUtils.isNotBlank(suffix)){
                cid = cid + "." + suffix;
            }
            FileSystemResource fileResource = new FileSystemResource(file);
            messageHelper.addAttachment(cid, fileResource);
        }
    }

    /**
     * 添加邮件中的图片
     * @param messageHelper
     * @throws MessagingException
     */
    private void addPictures(MimeMessageHelper messageHelper) throws MessagingException{
        if(null == pictures){
            return;
        }
        for (Map.Entry<String, String> entry: this.pictures.entrySet()) {
            String cid = entry.getKey();
            String filePath = entry.getValue();
            if(null == cid || null == filePath){
                throw new MailException("请确认每张图片的ID和图片地址是否齐全！");
            }
            File file = new File(filePath);
            // A missing picture aborts the send after attachments and body are already on the
            // message, but before anything is sent.
            if(!file.exists()){
                throw new MailException("图片"+filePath+"不存在！");
            }
            FileSystemResource img = new FileSystemResource(file);
            messageHelper.addInline(cid, img);
        }
    }

    /**
     * 添加收件人
     * @param messageHelper
     * @throws MessagingException
     */
    private void addToEmails(MimeMessageHelper messageHelper) throws MessagingException {
        //默认都是用；分割邮箱
        String[] toEmailArray = StringUtils.split(to, SPLIT_SEPARATOR);
        // StringUtils.split drops empty tokens, so "a;;b" gives [a, b], while an empty or
        // separator-only string gives no address and is rejected, since at least one recipient is
        // required.
        if(toEmailArray.length == 0){
            throw new MailException("收件人邮箱不得为空！");
        }
        messageHelper.setTo(toEmailArray);
    }

    /**
     * 添加抄送人
     * @param messageHelper
     * @throws MessagingException
     */
    private void addCopyEmails(MimeMessageHelper messageHelper) throws MessagingException {
        //默认都是用；分割邮箱
        String[] copyEmailArray = StringUtils.split(copy, SPLIT_SEPARATOR);
        // Unlike the To list, an empty copy list is allowed and simply sets no Cc.
        if(copyEmailArray.length == 0){
            return;
        }
        messageHelper.setCc(copyEmailArray);
    }

    /**
     * 添加密送人
     * @param messageHelper
     * @throws MessagingException
     */
    private void addSecretEmails(MimeMessageHelper messageHelper) throws MessagingException{
        //默认都是用；分割邮箱
        String[] secretEmailArray = StringUtils.split(secret, SPLIT_SEPARATOR);
        // An empty list sets no Bcc.
        if(secretEmailArray.length == 0){
            return;
        }
        messageHelper.setBcc(secretEmailArray);
    }

    /**
     * 将附件内容放到邮件正文中发送
     * @param messageHelper
     */
    private void appendToContent(MimeMessageHelper messageHelper){
        String body = content;
        // Tables are built only when the flag is set: file attachments first, then byte
        // attachments, each in its map's iteration order.
        if(this.appendToContent){
            StringBuilder builder = new StringBuilder();
            //本地文件的附件的追加内容
            this.attachments.forEach((k, v) -> {
                // The file is opened again and closed by try-with-resources; the IOException is
                // wrapped because the forEach lambda cannot throw checked exceptions.
                try(FileInputStream inputStream = new FileInputStream(new File(v))){
                    appendToContent(builder, inputStream);
                } catch (IOException e) {
                    throw new MailException(e);
                }
            });
            //字节附件的追加内容
            this.byteAttachments.forEach((k, v) -> {
                // Byte attachments are read straight from the array, with no file access.
                InputStream inputStream = new ByteArrayInputStream(v);
                appendToContent(builder, inputStream);
            });
            // If no attachment produced table content, the body is left unchanged.
            if(StringUtils.isNotBlank(builder.toString())){
                // Only this message's body gets the tables; the content field stays as set, so
                // calling send() again on the same instance appends them once.
                body += builder.toString();
            }
        }
        //将邮箱内容放入邮件
        try {
            // The body is always sent as HTML. It is set before the inline pictures are added, and
            // after any tables have been appended.
            messageHelper.setText(body, true);
        } catch (MessagingException e) {
            throw new MailException(e);
        }
    }

    /**
     * 获取输入流转换的文本内容，并放入到邮件内容中
     * @param content
     * @param inputStream
     */
    private void appendToContent(StringBuilder content, InputStream inputStream){
        if(Objects.isNull(inputStream)){
            return;
        }
        // ContentUtils.transfer turns the stream into an HTML table and setTableWidth styles it; a
        // blank result adds nothing, otherwise the table is wrapped in line breaks so consecutive
        // tables stay apart, and any parse or transform error aborts the send as MailException.
        try {
            //内容转为HTML表格样式
            String tableContent = ContentUtils.transfer(inputStream);
            //设置内容表格的样式
            String tableStyle = ContentUtils.setTableWidth(tableContent);
            if(StringUtils.isNotBlank(tableStyle)){
                content.append("<br/>");
                content.append(tableStyle);
                content.append("<br/>");
            }
        } catch (IOException | ParserConfigurationException | TransformerException e) {
            throw new MailException(e);
        }
    }

    /**
     * Private, so instances come only from create().
     */
    private Mail(){

    }

    public static Mail create(){
        return new Mail();
    }
}
