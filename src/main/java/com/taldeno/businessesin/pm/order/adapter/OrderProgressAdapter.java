/*
 * Renders an order's progress entries as a vertical timeline. Each row shows a point icon, a
 * formatted time and content text. The text may hold {n} placeholders that index into the entry's
 * extras list. An extra of type "1" replaces its placeholder with its name, underlined and
 * clickable, and a click opens a staff info dialog with the extra's data. The connector lines
 * above and below the point are hidden at the ends of the timeline, judged by the size of the
 * adapter's whole data list.
 */
package com.taldeno.businessesin.pm.order.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.order.bean.OrderDetailsBean;
import com.taldeno.businessesin.utils.DateUtil;
import com.taldeno.businessesin.utils.DialogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OrderProgressAdapter extends BaseQuickAdapter<OrderDetailsBean.OrderProcessBean, BaseViewHolder> {

    public OrderProgressAdapter() {
        super(R.layout.order_progress_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, OrderDetailsBean.OrderProcessBean item) {
        // Only the first adapter position gets the red point; every other row is grey.
        if (helper.getPosition() == 0 ){
            helper.setImageResource(R.id.img_order_progress_point, R.mipmap.order_progress_point_red);
        }else {
            helper.setImageResource(R.id.img_order_progress_point, R.mipmap.order_progress_point_grey);
        }
        helper.setText(R.id.tv_time, DateUtil.toDescribeDate(item.getCreated_at()));
        Log.d("--", "====");
        LinearLayout llContent = helper.getView(R.id.ll_progress_content);
        final TextView textView = helper.getView(R.id.tv_progress_content);
        // Without LinkMovementMethod the TextView would not deliver touches to the ClickableSpan
        // added below.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        String contenta = item.getContent();
        // Collect the indexes written as {n} placeholders in the content
        Pattern p = Pattern.compile("\\{(.*?)\\}");
        Matcher m = p.matcher(contenta);
        List<String> replaces = new ArrayList<>();
        // Placeholders are collected in the order they appear, repeats included; for "by {0} and
        // {1}" the list becomes ["0", "1"].
        while (m.find()) {
            String key = m.group().trim();
            key = key.replace("{", "").replace("}", "");
            replaces.add(key);
        }
        String content = item.getContent();
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(item.getContent());

        final List<OrderDetailsBean.ExtrasBean> extrasBeans = item.getExtras();
        Log.d("list==", replaces.toString());
        for (int i = 0; i < replaces.size(); i++) {
            // Each placeholder must hold a decimal integer, since parseInt throws
            // NumberFormatException on anything else, including an empty "{}".
            int s = Integer.parseInt(replaces.get(i));
            // When extras is null or has no entry at that index, the placeholder text is left in
            // the output unchanged.
            if (extrasBeans != null && extrasBeans.size() > s) {
                final OrderDetailsBean.ExtrasBean extrasBean = extrasBeans.get(s);
                if (extrasBean.getType().equals("1")) {
                    String values = extrasBean.getName();
                    SpannableString sp1 = new SpannableString(values);
                    sp1.setSpan(new UnderlineSpan(), 0, sp1.length(), 0);
                    sp1.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            DialogHelper.getStaffInfoDialog(OrderProgressAdapter.this.mContext, extrasBean.getData());
                        }
                    }, 0, sp1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    String key = "{" + s + "}";
                    // Worked example: content "by {0}" gives key "{0}" with start 3 and end 6, and
                    // the replace yields "by " followed by the name. indexOf finds the first
                    // remaining occurrence, so a repeated index is replaced one occurrence per
                    // pass.
                    int start = content.indexOf(key);
                    int end = start + key.length();
                    style.replace(start, end, sp1);
                    // Content is refreshed from the builder so that later indexOf offsets match
                    // the text after earlier replacements changed its length.
                    content = style.toString();
                } else if (extrasBean.getType().equals("2")) {
                } else if (extrasBean.getType().equals("3")) {
                }
            }
        }
        textView.setText(style);
        // Rows in the middle of a longer list match no branch, so the two lines keep the
        // visibility they already have in the view.
        if (mData.size() == 1) { // 进度条中只有一条数据
            helper.getView(R.id.line_top).setVisibility(View.INVISIBLE);
            helper.getView(R.id.line_bottom).setVisibility(View.INVISIBLE);
        } else if (helper.getLayoutPosition() == 0) { // 进度条的顶
            helper.getView(R.id.line_top).setVisibility(View.INVISIBLE);
            helper.getView(R.id.line_bottom).setVisibility(View.VISIBLE);
        } else if (helper.getLayoutPosition() == mData.size() - 1) { // 进度条的底
            helper.getView(R.id.line_top).setVisibility(View.VISIBLE);
            helper.getView(R.id.line_bottom).setVisibility(View.INVISIBLE);
        }
    }
}
