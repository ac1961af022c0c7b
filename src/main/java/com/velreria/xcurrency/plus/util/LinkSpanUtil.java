package com.velreria.xcurrency.plus.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.view.View;

import com.velreria.xcurrency.plus.StringIds;

/**
 * Texts with tappable parts; the TextView showing them needs LinkMovementMethod.
 */
public class LinkSpanUtil {

    /**
     * text with the part from start to end calling listener when tapped.
     */
    public static SpannableString createClickableSpan(String text, int start, int end, final View.OnClickListener listener) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * text with its web addresses and phone numbers made links that open or dial them.
     */
    public static SpannableString createLinkText(Context context, String text) {
        SpannableString spannable = new SpannableString(text);
        Linkify.addLinks(spannable, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS);
        return spannable;
    }

    /**
     * The Alipay payment prompt with its web addresses and phone numbers made links.
     */
    public static SpannableString createPromptSpannable(Context context) {
        return createLinkText(context, context.getString(StringIds.plus_transfer_prompt_alipay));
    }
}
