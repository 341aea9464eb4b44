/*
 * Response bean for the pay-channel list: the inherited result fields plus a list of channel and
 * status pairs. Both values are kept as strings, so callers compare them as text, such as "1", not
 * as numbers.
 */
package com.taldeno.businessesin.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Pay channels open for an account and operation (api/common/pay/way). channel: 1 WeChat,
 * 2 Alipay, 3 balance; status "1" = usable.
 */
public class PayWayBean extends ResultBean {

    /**
     * Stays null when the response has no data part, so an absent list needs a null check before
     * iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String channel;
        private String status;

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
