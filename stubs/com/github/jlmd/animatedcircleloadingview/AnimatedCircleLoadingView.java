package com.github.jlmd.animatedcircleloadingview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for com.github.jlmd:AnimatedCircleLoadingView, which no registry here serves. A plain
 * circle whose colour tells the state: grey idle, blue running, green done, red failed. It draws
 * no animation.
 */
public class AnimatedCircleLoadingView extends FrameLayout {
    private static final int COLOR_RUNNING = Color.rgb(30, 136, 229);
    private static final int COLOR_DONE = Color.rgb(67, 160, 71);
    private static final int COLOR_FAILED = Color.rgb(229, 57, 53);

    private final GradientDrawable circle = new GradientDrawable();

    public AnimatedCircleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.LTGRAY);
        setBackground(circle);
    }

    public void startDeterminate() {
        circle.setColor(COLOR_RUNNING);
    }

    public void stopOk() {
        circle.setColor(COLOR_DONE);
    }

    public void stopFailure() {
        circle.setColor(COLOR_FAILED);
    }
}
