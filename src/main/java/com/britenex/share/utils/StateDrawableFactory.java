/*
 * Builds button backgrounds that show a shared pressed image over a plain rectangle of the given
 * color.
 */
package com.britenex.share.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;

import com.share.DrawableIds;

public class StateDrawableFactory {

    public StateListDrawable createButtonBackground(Context context, int bgColor) {
        Drawable pressedDrawable = context.getResources().getDrawable(DrawableIds.bt_gen_nnn_pressed);
        Drawable defaultDrawable = DrawableFactory.createRectDrawable(0, 0, bgColor, false);
        StateListDrawable drawable = new StateListDrawable();
        // This entry matches only when the view is both pressed and focused. The wildcard entry
        // must stay last, because StateListDrawable uses the first entry that matches.
        drawable.addState(new int[] {
            android.R.attr.state_pressed, android.R.attr.state_focused
        }, pressedDrawable);
        drawable.addState(StateSet.WILD_CARD, defaultDrawable);
        return drawable;
    }

}
