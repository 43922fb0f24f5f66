package com.valtabex.qq.zbmaintenance.utils;

/**
 * EventBus event carrying a short message such as "location" or "refuse" (the location
 * permission's answer).
 */
public class EventMessageOne {
    private String msg;

    public EventMessageOne(String msg) {
        // The text is stored as given; nothing checks it against a fixed set.
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
