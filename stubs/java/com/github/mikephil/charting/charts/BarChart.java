// Stands in for MPAndroidChart 2.x's charts.BarChart (MPAndroidChart is not served): a View that
// draws grouped bars from its BarData with a Canvas, with the legend, the left (and right) value
// axis and the x labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Unlike MPAndroidChart's chart, which can animate and lets the user drag, zoom and highlight,
 * this View draws its bar data again from scratch in every onDraw, reading the axis and legend
 * settings at that moment and keeping no state from one draw to the next.
 */
public class BarChart extends View {

    private static final String NO_DATA_TEXT = "No chart data available.";
    private static final int Y_LABEL_COUNT = 6;
    private static final int GRID_COLOR = Color.rgb(200, 200, 200);
    private static final int GRID_BACKGROUND_COLOR = Color.rgb(240, 240, 240);
    private static final int BAR_SHADOW_COLOR = Color.rgb(215, 215, 215);

    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private BarData data;
    private String description = "Description";
    private boolean drawBarShadow;
    private boolean drawGridBackground = true;
    private boolean touchEnabled = true;
    // Kept for the caller; this chart neither zooms nor highlights.
    private boolean pinchZoom;
    private boolean scaleEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private boolean highlightPerDragEnabled = true;

    // Used when the chart is inflated from a layout.
    public BarChart(Context context, AttributeSet attrs) {
        // Only this layout constructor exists in this stub, unlike MPAndroidChart's BarChart,
        // which also has one taking just a Context and one taking a style attribute as well, so
        // here the chart can only be built from attributes.
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Null shows the no-data text instead of a chart.
     */
    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    // Drops the data; the chart shows the no-data text.
    public void clear() {
        data = null;
        invalidate();
    }

    // Drawn in the bottom right corner; an empty text draws nothing.
    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    // A grey bar behind each bar, the full height of the chart.
    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    // A light grey background behind the bars.
    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    // With touch disabled, the chart takes no touches (and no clicks).
    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTapEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        this.highlightPerDragEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touch enabled the event goes to the plain View handling, not to a chart gesture
        // listener as in MPAndroidChart, so there is no dragging of a zoomed chart here.
        return touchEnabled && super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft() + dp(8);
        float top = getPaddingTop() + dp(8);
        float right = getWidth() - getPaddingRight() - dp(8);
        float bottom = getHeight() - getPaddingBottom() - dp(8);

        if (data == null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(NO_DATA_TEXT, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }

        if (description != null && !description.isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            paint.setTextSize(dp(9));
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, right, bottom, paint);
            bottom -= dp(9) + dp(4);
        }

        // Only this position and the inside right position draw a legend in this stub, and any
        // other position leaves it undrawn, unlike MPAndroidChart, which draws the legend at each
        // of its positions.
        if (legend.isEnabled() && legend.getPosition() == Legend.LegendPosition.ABOVE_CHART_LEFT) {
            top = drawLegendAbove(canvas, left, top, right);
        }

        // The value range and its labels.
        float dataMin = Float.MAX_VALUE;
        float dataMax = -Float.MAX_VALUE;
        int lastIndex = -1;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry entry : set.getYVals()) {
                dataMin = Math.min(dataMin, entry.getVal());
                dataMax = Math.max(dataMax, entry.getVal());
                lastIndex = Math.max(lastIndex, entry.getXIndex());
            }
        }
        if (dataMin > dataMax) {
            dataMin = 0f;
            dataMax = 0f;
        }
        float axisMin = Float.isNaN(axisLeft.getAxisMinValue()) ? Math.min(0f, dataMin) : axisLeft.getAxisMinValue();
        float axisMax = Math.max(dataMax, axisMin);
        if (axisMax - axisMin == 0f) {
            axisMax = axisMin + 1f;
        }
        axisMax += (axisMax - axisMin) * axisLeft.getSpaceTop() / 100f;
        float step = niceStep((axisMax - axisMin) / (Y_LABEL_COUNT - 1));
        List<Float> yValues = new ArrayList<>();
        double first = Math.ceil(axisMin / step) * step;
        for (int i = 0; first + i * step <= axisMax + step * 1e-4; i++) {
            yValues.add((float) (first + i * step));
        }

        // The space the labels take.
        float leftLabelWidth = axisLeft.isEnabled() ? maxLabelWidth(axisLeft, yValues, step) + dp(axisLeft.getYOffset()) : 0f;
        float rightLabelWidth = axisRight.isEnabled() ? maxLabelWidth(axisRight, yValues, step) + dp(axisRight.getYOffset()) : 0f;
        paint.setTextSize(dp(xAxis.getTextSize()));
        Paint.FontMetrics xMetrics = paint.getFontMetrics();
        float xLabelHeight = xAxis.isEnabled() ? xMetrics.descent - xMetrics.ascent + dp(xAxis.getYOffset()) : 0f;

        float contentLeft = left + leftLabelWidth;
        float contentRight = right - rightLabelWidth;
        float contentTop = top;
        float contentBottom = bottom;
        if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            contentBottom -= xLabelHeight;
        } else {
            contentTop += xLabelHeight;
        }
        if (contentRight <= contentLeft || contentBottom <= contentTop) {
            return;
        }

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(GRID_BACKGROUND_COLOR);
            canvas.drawRect(contentLeft, contentTop, contentRight, contentBottom, paint);
        }

        int groups = data.getXVals().isEmpty() ? Math.max(1, lastIndex + 1) : data.getXVals().size();
        float groupWidth = (contentRight - contentLeft) / groups;
        float contentHeight = contentBottom - contentTop;
        float span = axisMax - axisMin;

        // Grid lines and the value labels.
        paint.setStrokeWidth(dp(0.75f));
        for (float value : yValues) {
            float y = contentBottom - (value - axisMin) / span * contentHeight;
            if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(GRID_COLOR);
                canvas.drawLine(contentLeft, y, contentRight, y, paint);
            }
            if (axisLeft.isEnabled()) {
                drawYLabel(canvas, axisLeft, value, step, contentLeft - dp(axisLeft.getYOffset()), y, Paint.Align.RIGHT);
            }
            if (axisRight.isEnabled()) {
                drawYLabel(canvas, axisRight, value, step, contentRight + dp(axisRight.getYOffset()), y, Paint.Align.LEFT);
            }
        }
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            paint.setColor(GRID_COLOR);
            for (int i = 0; i < groups; i++) {
                float x = contentLeft + (i + 0.5f) * groupWidth;
                canvas.drawLine(x, contentTop, x, contentBottom, paint);
            }
        }

        // The bars: at each x index, one bar per series, with half the group space on each side.
        List<BarDataSet> sets = data.getDataSets();
        float spaceRatio = data.getGroupSpace() / 100f;
        float barWidth = groupWidth / (Math.max(1, sets.size()) + spaceRatio);
        float zero = Math.max(axisMin, Math.min(axisMax, 0f));
        float zeroY = contentBottom - (zero - axisMin) / span * contentHeight;
        canvas.save();
        canvas.clipRect(contentLeft, contentTop, contentRight, contentBottom);
        paint.setStyle(Paint.Style.FILL);
        for (int s = 0; s < sets.size(); s++) {
            BarDataSet set = sets.get(s);
            for (BarEntry entry : set.getYVals()) {
                int index = entry.getXIndex();
                if (index < 0 || index >= groups) {
                    continue;
                }
                float barLeft = contentLeft + index * groupWidth + barWidth * spaceRatio / 2f + s * barWidth;
                float valueY = contentBottom - (entry.getVal() - axisMin) / span * contentHeight;
                if (drawBarShadow) {
                    paint.setColor(BAR_SHADOW_COLOR);
                    canvas.drawRect(barLeft, contentTop, barLeft + barWidth, contentBottom, paint);
                }
                paint.setColor(set.getColor());
                canvas.drawRect(barLeft, Math.min(valueY, zeroY), barLeft + barWidth, Math.max(valueY, zeroY), paint);
            }
        }
        canvas.restore();

        // The values above the bars, unless their colour is transparent.
        if (Color.alpha(data.getValueTextColor()) != 0) {
            paint.setColor(data.getValueTextColor());
            paint.setTextSize(dp(9));
            paint.setTextAlign(Paint.Align.CENTER);
            DecimalFormat valueFormat = new DecimalFormat("###,###,##0.0", DecimalFormatSymbols.getInstance(Locale.US));
            for (int s = 0; s < sets.size(); s++) {
                for (BarEntry entry : sets.get(s).getYVals()) {
                    int index = entry.getXIndex();
                    if (index < 0 || index >= groups) {
                        continue;
                    }
                    float x = contentLeft + index * groupWidth + barWidth * spaceRatio / 2f + (s + 0.5f) * barWidth;
                    float y = contentBottom - (entry.getVal() - axisMin) / span * contentHeight;
                    canvas.drawText(valueFormat.format(entry.getVal()), x, y - dp(3), paint);
                }
            }
        }

        // The axis lines.
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(dp(1));
        if (axisLeft.isEnabled()) {
            canvas.drawLine(contentLeft, contentTop, contentLeft, contentBottom, paint);
        }
        if (axisRight.isEnabled()) {
            canvas.drawLine(contentRight, contentTop, contentRight, contentBottom, paint);
        }
        if (xAxis.isEnabled()) {
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? contentBottom : contentTop;
            canvas.drawLine(contentLeft, y, contentRight, y, paint);
        }

        // The x labels; some are skipped when they would overlap.
        if (xAxis.isEnabled() && !data.getXVals().isEmpty()) {
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(dp(xAxis.getTextSize()));
            paint.setTextAlign(Paint.Align.CENTER);
            float widest = 0f;
            for (String label : data.getXVals()) {
                widest = Math.max(widest, paint.measureText(label == null ? "" : label));
            }
            int skip = Math.max(1, (int) Math.ceil((widest + dp(4)) / groupWidth));
            float baseline = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                    ? contentBottom + dp(xAxis.getYOffset()) - xMetrics.ascent
                    : contentTop - dp(xAxis.getYOffset()) - xMetrics.descent;
            for (int i = 0; i < groups; i += skip) {
                String label = data.getXVals().get(i);
                canvas.drawText(label == null ? "" : label, contentLeft + (i + 0.5f) * groupWidth, baseline, paint);
            }
        }

        if (legend.isEnabled() && legend.getPosition() == Legend.LegendPosition.RIGHT_OF_CHART_INSIDE) {
            drawLegendInside(canvas, contentTop, contentRight);
        }
    }

    // Rows of entries from (left, top), wrapping at right; gives the y below the last row.
    private float drawLegendAbove(Canvas canvas, float left, float top, float right) {
        List<BarDataSet> sets = data.getDataSets();
        if (sets.isEmpty()) {
            return top;
        }
        paint.setTextSize(dp(legend.getTextSize()));
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        float formSize = dp(legend.getTextSize()) * 0.8f;
        float x = left;
        float lineTop = top + dp(legend.getYOffset());
        for (BarDataSet set : sets) {
            String label = set.getLabel() == null ? "" : set.getLabel();
            float entryWidth = formSize + dp(5) + paint.measureText(label);
            if (x > left && x + entryWidth > right) {
                x = left;
                lineTop += lineHeight + dp(legend.getYEntrySpace());
            }
            drawLegendEntry(canvas, set, label, x, lineTop, lineHeight, formSize, metrics);
            x += entryWidth + dp(legend.getXEntrySpace());
        }
        return lineTop + lineHeight + dp(legend.getYEntrySpace()) + dp(4);
    }

    // One entry under another in the top right corner of the chart.
    private void drawLegendInside(Canvas canvas, float contentTop, float contentRight) {
        paint.setTextSize(dp(legend.getTextSize()));
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        float formSize = dp(legend.getTextSize()) * 0.8f;
        float lineTop = contentTop + dp(legend.getYOffset());
        for (BarDataSet set : data.getDataSets()) {
            String label = set.getLabel() == null ? "" : set.getLabel();
            float entryWidth = formSize + dp(5) + paint.measureText(label);
            drawLegendEntry(canvas, set, label, contentRight - dp(5) - entryWidth, lineTop, lineHeight, formSize, metrics);
            lineTop += lineHeight + dp(legend.getYEntrySpace());
        }
    }

    private void drawLegendEntry(Canvas canvas, BarDataSet set, String label, float x, float lineTop,
                                 float lineHeight, float formSize, Paint.FontMetrics metrics) {
        float formTop = lineTop + (lineHeight - formSize) / 2f;
        paint.setColor(set.getColor());
        canvas.drawRect(x, formTop, x + formSize, formTop + formSize, paint);
        paint.setColor(legend.getTextColor());
        canvas.drawText(label, x + formSize + dp(5), lineTop - metrics.ascent, paint);
    }

    private void drawYLabel(Canvas canvas, YAxis axis, float value, float step, float x, float y, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(axis.getTextColor());
        paint.setTextSize(dp(axis.getTextSize()));
        paint.setTextAlign(align);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        canvas.drawText(yLabel(axis, value, step), x, y - (metrics.ascent + metrics.descent) / 2f, paint);
    }

    private float maxLabelWidth(YAxis axis, List<Float> values, float step) {
        paint.setTextSize(dp(axis.getTextSize()));
        float widest = 0f;
        for (float value : values) {
            widest = Math.max(widest, paint.measureText(yLabel(axis, value, step)));
        }
        return widest;
    }

    // The axis' formatter, or as many decimals as the label step needs.
    private static String yLabel(YAxis axis, float value, float step) {
        if (axis.getValueFormatter() != null) {
            return axis.getValueFormatter().getFormattedValue(value, axis);
        }
        int decimals = step >= 1f ? 0 : (int) Math.ceil(-Math.log10(step));
        StringBuilder pattern = new StringBuilder("###,###,##0");
        if (decimals > 0) {
            pattern.append('.');
            for (int i = 0; i < decimals; i++) {
                pattern.append('0');
            }
        }
        return new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    // 1, 2 or 5 times a power of ten, at least raw.
    private static float niceStep(float raw) {
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double normalized = raw / magnitude;
        double nice = normalized <= 1 ? 1 : normalized <= 2 ? 2 : normalized <= 5 ? 5 : 10;
        return (float) (nice * magnitude);
    }

    private float dp(float value) {
        return value * density;
    }
}
