/*
 * Carries one message, either a row of the message list or a pushed notification, with its type
 * held as a plain int code.
 */
package com.soldanix.sdk.model.bean;

import java.io.Serializable;

/**
 * 消息 (list item or push). messageType 1..7 as zky MessageType.
 */
public class Message implements Serializable {
    /**
     * Fixed so that a serialized message stays readable while the field layout stays compatible.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String title;
    private String content;
    private String acceptTimes; // "yyyy-MM-dd HH:mm:ss"
    /**
     * An int, so a message built without a type reads 0, outside the 1..7 range named in the class
     * doc.
     */
    private int messageType;
    private String vipImg;      // VIP 到店图片

    public Message() {
    }

    /**
     * Sets only title, content and receive time; id and vipImg stay null and messageType stays 0,
     * so code that switches on the type sees none of the known values.
     */
    public Message(String title, String content, String acceptTimes) {
        this.title = title;
        this.content = content;
        this.acceptTimes = acceptTimes;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAcceptTimes() {
        return acceptTimes;
    }

    public void setAcceptTimes(String acceptTimes) {
        this.acceptTimes = acceptTimes;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getVipImg() {
        return vipImg;
    }

    public void setVipImg(String vipImg) {
        this.vipImg = vipImg;
    }
}
