/*
 * Pairs a string flag with an untyped payload so that one message type can carry different
 * contents. Receivers tell messages apart by the flag and must cast the payload themselves.
 */
package com.bratanix.mdc4public.bean.normalbean;

public class EventBusMessageBean{
    public String flag;
    public Object messageObject;

    public EventBusMessageBean() {
    }

    public EventBusMessageBean(String flag, Object messageObject) {
        this.flag = flag;
        this.messageObject = messageObject;
    }

    public String getFlag() {
        return flag;
    }

    public Object getMessageObject() {
        return messageObject;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setMessageObject(Object messageObject) {
        this.messageObject = messageObject;
    }

    @Override
    public String toString() {
        // String concatenation prints null fields as null. For example, flag x with no payload
        // gives EventBusMessageBean{flag='x', messageObject=null}.
        return "EventBusMessageBean{" +
                "flag='" + flag + '\'' +
                ", messageObject=" + messageObject +
                '}';
    }
}
