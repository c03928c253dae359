/*
 * Unchecked exception for mail failures, built from a cause or a message.
 */
package com.brinotia.tool.mail.exception;

/**
 * 邮件发送异常
 */
public class MailException extends RuntimeException {

    public MailException(Throwable cause) {
        super(cause);
    }

    public MailException(String message) {
        super(message);
    }
}
