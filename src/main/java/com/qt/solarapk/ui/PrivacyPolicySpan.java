/*
 * Makes a stretch of text in AgreeXieYiActivity act as a link. A click opens WebActivity with the
 * privacy-policy title as its title extra, and WebActivity matches that title to pick the page it
 * loads. The link is drawn in the blue text colour with no underline.
 */
package com.qt.solarapk.ui;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.qt.solarapk.R;

/**
 * 隐私政策链接
 */
final class PrivacyPolicySpan extends ClickableSpan {
    final AgreeXieYiActivity activity;

    PrivacyPolicySpan(AgreeXieYiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View widget) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("title", "隐私政策");
        activity.startActivity(intent);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(activity.getResources().getColor(R.color.blue_text));
        ds.setUnderlineText(false);
    }
}
