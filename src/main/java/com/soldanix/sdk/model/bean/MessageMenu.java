/*
 * Describes one message menu entry: a name, an int type, an order string, a nullable Boolean flag,
 * the content and a count string. The class is Serializable, so an instance can be put into a
 * Bundle or Intent as a Serializable extra. Getters and setters pass values through unchanged with
 * no display defaults.
 */
package com.soldanix.sdk.model.bean;

import java.io.Serializable;

public class MessageMenu extends Base implements Serializable {

    private String messageName;//菜单名
    private int messageType; //菜单类型
    private String orderId; //菜单顺序
    /**
     * Boxed Boolean, so it can be null; unboxing it into a boolean without a check throws
     * NullPointerException.
     */
    private Boolean flag; // 是否隐藏
    private String messageContent;
    private String acceptTimes;//未处理消息个数

    /**
     * Leaves every field null or 0, for code that fills the bean through its setters.
     */
    public MessageMenu(){
    }

    /**
     * The arguments go straight into the fields in the order given, with no validation.
     */
    public MessageMenu(String messageName, int messageType, String orderId, Boolean flag, String messageContent, String acceptTimes) {
        this.messageName = messageName;
        this.messageType = messageType;
        this.orderId = orderId;
        this.flag = flag;
        this.messageContent = messageContent;
        this.acceptTimes = acceptTimes;
    }

    public String getMessageName() {
        return messageName;
    }

    public void setMessageName(String messageName) {
        this.messageName = messageName;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Boolean getFlag() {
        return flag;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getAcceptTimes() {
        return acceptTimes;
    }

    public void setAcceptTimes(String acceptTimes) {
        this.acceptTimes = acceptTimes;
    }

    @Override
    public String toString() {
        // messageType is an int but is printed inside quotes like the string fields, while flag is
        // printed without quotes, so a null flag prints as null.
        return "MessageMenu{" +
                "messageName='" + messageName + '\'' +
                ", messageType='" + messageType + '\'' +
                ", orderId='" + orderId + '\'' +
                ", flag=" + flag +
                ", messageContent='" + messageContent + '\'' +
                ", acceptTimes='" + acceptTimes + '\'' +
                '}';
    }
}
