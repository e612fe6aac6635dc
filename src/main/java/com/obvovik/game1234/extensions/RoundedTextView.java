/*
 * Draws a text view on a rounded, colored GradientDrawable whose corner radius and text size
 * follow the measured width. The color setters only recolor the shape, which starts gray, and
 * onMeasure attaches it as the background on every measure pass.
 */
package com.obvovik.game1234.extensions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.obvovik.game1234.activities.MainActivity;

public class RoundedTextView extends TextView {

    GradientDrawable shape = new GradientDrawable();
    private float minTextSize, maxTextSize;
    private Paint testPaint;

    public RoundedTextView(Context context) {
        super(context);
        shape.setColor(Color.parseColor("#a69f9f"));
    }

    public RoundedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shape.setColor(Color.parseColor("#a69f9f"));
    }


    public void setBlue() {
        shape.setColor(Color.parseColor("#50c5e5"));
    }

    public void setOrange() {
        shape.setColor(Color.parseColor("#f0ad30"));
    }

    public void setRed() {
        shape.setColor(Color.parseColor("#eb5162"));
    }

    public void setGreen() {
        shape.setColor(Color.parseColor("#26d62d"));
    }

    public void setDisable(){
        shape.setColor(Color.parseColor("#cccbca"));
    }

    public void setEnable(){
        shape.setColor(Color.parseColor("#a69f9f"));
    }

    public int pxToDp(int px) {
        // Divides pixels by xdpi/160: at an xdpi of 320, 100 px gives 50.
        return Math.round(px / (MainActivity.activity.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        findFontSize(width);
        // Integer division: a width of 203 gives a corner radius of 40.
        shape.setCornerRadius(width / 5);
        setBackgroundDrawable(shape);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void findFontSize(int width) {
        //text size is half of the width
        setTextSize(pxToDp(width / 2));
    }


}
