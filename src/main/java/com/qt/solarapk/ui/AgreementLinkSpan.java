/*
 * Clickable span for the agreement text. A tap opens WebActivity with a fixed "title" extra, and
 * the span is drawn in the blue_text color with no underline.
 */
package com.qt.solarapk.ui;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.qt.solarapk.R;

final class AgreementLinkSpan extends ClickableSpan {
    final AgreeXieYiActivity activity;

    AgreementLinkSpan(AgreeXieYiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent agreeIntent = new Intent(activity, WebActivity.class);
        agreeIntent.putExtra("title", "服务协议");
        activity.startActivity(agreeIntent);

    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // super applies the default link style first, so the color and underline set after it
        // replace those defaults.
        super.updateDrawState(ds);
        ds.setColor(activity.getResources().getColor(R.color.blue_text));   //设置超链接颜色
        ds.setUnderlineText(false);     //设置是否有下划线

    }
}
