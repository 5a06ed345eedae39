/*
 * Draws a row of dots for the pages of an attached ViewPager. setViewPager registers the view as
 * the pager's page listener and copies its current item; onPageSelected then updates currentPage
 * and redraws. onMeasure and onDraw both compute the dot count from the adapter, so the view's
 * size and its drawing agree.
 */
package com.fennonix.english.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.fennonix.english.R;

/**
 * Page indicator for a ViewPager: one dot per page, the current page's dot drawn solid and the
 * others faded.
 */
public class CircleIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * One paint serves every dot; onDraw changes its alpha before each circle.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius 4 dp and gap 8 dp, converted to pixels once in the constructor from the display
     * density.
     */
    private final float radius;
    private final float gap;

    private ViewPager viewPager;
    private int currentPage;

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        gap = 8 * density;
        paint.setColor(ContextCompat.getColor(context, R.color.indigo_500));
    }

    /**
     * Shows the pager's pages and follows its page changes. The pager's adapter should be set
     * first.
     */
    public void setViewPager(ViewPager viewPager) {
        // Detaches from an earlier pager, so its page changes stop moving the mark.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        // The page count can differ from the previous pager's, which changes the measured width,
        // so a new layout pass is needed.
        requestLayout();
        invalidate();
    }

    /**
     * The page whose dot is marked.
     */
    public int getCurrentPage() {
        return currentPage;
    }

    private int getPageCount() {
        PagerAdapter adapter = viewPager != null ? viewPager.getAdapter() : null;
        // With no pager or no adapter the count is 0, so nothing is drawn and the width is the
        // padding alone.
        return adapter != null ? adapter.getCount() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // For 3 pages at density 2 (radius 8, gap 16), the width is 3 × 16 + 2 × 16 = 80 px plus
        // padding.
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * gap)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        float dotsWidth = count * 2 * radius + Math.max(0, count - 1) * gap;
        // The dots are centred in the view.
        float x = (getWidth() - dotsWidth) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // The alpha has to be set for every dot, because the shared paint keeps the value from
            // the dot before.
            paint.setAlpha(i == currentPage ? 255 : 80);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + gap;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only a completed selection moves the mark; onPageScrolled ignores the offsets during a
        // drag.
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
