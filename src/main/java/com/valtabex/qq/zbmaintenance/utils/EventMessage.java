package com.valtabex.qq.zbmaintenance.utils;

/**
 * EventBus event of the worker side: the number of orders open for grabbing, posted by
 * RobFragment.
 */
public class EventMessage {
    private String msg;

    public EventMessage(String msg) {
        // The order count travels as this string.
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
