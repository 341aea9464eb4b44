package com.taldeno.businessesin.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends app events through EventBus. BaseActivity, BaseFragment and LazyLoadFragment register
 * themselves and hand each MessageEvent to receiveEvent; the code (constant.Event) says what
 * happened, data carries what goes with it.
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        // EventBus throws when a subscriber registers twice, so this check makes repeated calls
        // harmless.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        // Likewise, unregistering an object that isn't registered does nothing here.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void sendEvent(MessageEvent event) {
        EventBus.getDefault().post(event);
    }

    public static class MessageEvent<T> {
        private int code;
        private T data;

        /**
         * Events built this way carry null data.
         */
        public MessageEvent(int code) {
            this.code = code;
        }

        public MessageEvent(int code, T data) {
            this.code = code;
            this.data = data;
        }

        public int getCode() {
            return code;
        }

        public T getData() {
            return data;
        }
    }
}
