package com.example.jxky.myapplication.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

/**
 * A tag or spec row (root of tag_tv_itme, id tv_tag_item): a text that can be checked; its checked state
 * drives the state_checked colours of its background and text.
 */
public class TagItem extends CheckedTextView {

    /**
     * Only the inflation constructor exists, so this view is meant to be declared in layout XML.
     */
    public TagItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
