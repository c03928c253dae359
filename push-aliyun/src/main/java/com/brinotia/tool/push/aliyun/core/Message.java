package com.brinotia.tool.push.aliyun.core;

import com.brinotia.tool.push.aliyun.constant.Env;
import com.brinotia.tool.push.aliyun.constant.MessageType;
import com.brinotia.tool.push.aliyun.constant.NotifyType;
import com.brinotia.tool.push.aliyun.constant.OpenType;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 推送消息
 */
@Data
public class Message {

    /**
     * 必填 <br/>
     * 推送类型
     */
    @NotNull(message = "推送类型不能为空")
    private MessageType messageType;

    /**
     * 必填 <br/>
     * 消息的标题
     */
    @NotNull(message = "推送消息标题不能为空")
    private String title;

    /**
     * 必填 <br/>
     * 消息的内容
     */
    @NotNull(message = "推送消息内容不能为空")
    private String message;

    /**
     * 推送目标
     */
    private String targetValue;

    /**
     * 非必填 <br/>
     * 过期时间
     */
    private Long expire;
    /**
     * 非必填 <br/>
     * 延迟推送时间
     */
    private Long delay;
    /**
     * 非必填，默认true <br/>
     * 是否离线消息
     */
    private Boolean storeOffline = true;
    /**
     * 非必填，默认DEV <br/>
     * iOS推送环境
     */
    private Env iOSApnsEnv = Env.DEV;
    /**
     * 默认5 <br/>
     * iOS应用的角标数目
     */
    private Integer iOSBadge = 5;
    /**
     * 默认default <br/>
     * iOS推送声音
     */
    private String iOSMusic = "default";
    /**
     * 默认"iOS10 subtitle" <br/>
     * IOS10通知副标题内容
     */
    private String iOSSubTitle = "iOS10 subtitle";
    /**
     * iOS自定义属性
     */
    private String iOSExt;
    /**
     * 默认NONE <br/>
     * 通知类型
     */
    private NotifyType notifyType = NotifyType.NONE;
    /**
     * 默认：default <br/>
     * Android推送声音
     */
    private String androidMusic = "default";
    /**
     * 非必填。默认1 <br/>
     * 通知栏样式
     */
    private Integer notificationBarType = 1;
    /**
     * 非必填。默认1 <br/>
     * 通知栏优先级
     */
    private Integer notificationBarPriority = 1;
    /**
     * 必填。默认NONE <br/>
     * 通知的打开动作
     */
    @NotNull(message = "Android打开类型不能为空")
    private OpenType openType = OpenType.NONE;
    /**
     * OpenType == OpenType.ACTIVITY 时使用 <br/>
     * 要打开的Activity
     */
    private String androidActivity;
    /**
     * OpenType == OpenType.URL 时使用 <br/>
     * 要打开的URL地址
     */
    private String androidUrl;
    /**
     * 非必填 <br/>
     * Android自定义属性
     */
    private String androidExt;
    /**
     * 小米通道要打开的Activity
     */
    private String xiaomiActivity;
    /**
     * 小米通道通知标题
     */
    private String xiaoMiNotifyTitle;
    /**
     * 小米通道通知内容
     */
    private String xiaoMiNotifyBody;    
}
