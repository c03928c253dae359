/*
 * Holds one username and password and returns them whenever JavaMail asks the session's
 * authenticator for credentials; Mail creates one per send from its own login fields.
 */
package com.brinotia.tool.mail.auth;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

/**
 * 邮箱密码验证适配器
 */
public class AuthAdapter extends Authenticator {
    /**
     * 邮箱用户名
     */
    private String username;
    /**
     * 邮箱密码
     */
    private String password;

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(username, password);
    }

    public AuthAdapter(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
