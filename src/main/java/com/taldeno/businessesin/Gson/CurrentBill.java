/*
 * Reply with an int code and a list of bill entries, each of whose fields is a string.
 */
package com.taldeno.businessesin.Gson;

import java.io.Serializable;
import java.util.List;

public class CurrentBill {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, so an entry can go into an Intent or Bundle as a Serializable extra; all its
     * fields are Strings, which serialize as they are.
     */
    public static class DataBean implements Serializable {
        private String channel;
        private String pay_type;
        private String status_name;
        private String create_time;
        private String pay_time;
        private String order_no;
        private String money;

        public String getChannel() {
            return channel;
        }

        public String getPay_type() {
            return pay_type;
        }

        public String getStatus_name() {
            return status_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getMoney() {
            return money;
        }
    }
}
