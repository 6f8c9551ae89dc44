/*
 * Stand-in for LabelsView (com.donkingliang:LabelsView, not served by any registry): a wrapping row
 * of TextView labels with single selection, with only the calls this app makes.
 */
package com.donkingliang.labels;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.List;

public class LabelsView extends ViewGroup {
    public enum SelectType { SINGLE }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    private int bgRes, textColor, gravity, lineMargin, wordMargin;
    private float textSize;
    private final int[] padding = new int[4];
    private OnLabelSelectChangeListener listener;

    public LabelsView(Context context) { super(context); }

    public void setLabelBackgroundResource(int res) { bgRes = res; }
    public void setLabelTextColor(int color) { textColor = color; }
    public void setLabelTextSize(float size) { textSize = size; }
    public void setLabelTextPadding(int l, int t, int r, int b) { padding[0] = l; padding[1] = t; padding[2] = r; padding[3] = b; }
    /**
     * The type is ignored here, so labels always act as single select, whereas the library applies
     * the given type.
     */
    public void setSelectType(SelectType type) { }
    public void setLineMargin(int margin) { lineMargin = margin; }
    public void setWordMargin(int margin) { wordMargin = margin; }
    public void setLabelGravity(int g) { gravity = g; }
    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener l) { listener = l; }

    public <T> void setLabels(List<T> labels) {
        removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            final TextView tv = new TextView(getContext());
            final int position = i;
            final Object data = labels.get(i);
            tv.setText(String.valueOf(data));
            if (bgRes != 0) tv.setBackgroundResource(bgRes);
            tv.setTextColor(textColor);
            tv.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize);
            tv.setPadding(padding[0], padding[1], padding[2], padding[3]);
            tv.setGravity(gravity);
            tv.setOnClickListener(v -> { if (!tv.isSelected()) select(position); });
            addView(tv);
        }
    }

    public void setSelects(int[] positions) {
        for (int p : positions) select(p);
    }

    public void setSelects(int position) { select(position); }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            boolean was = tv.isSelected(), now = i == position;
            tv.setSelected(now);
            // The data passed is the label's text, whereas the library passes the item that was
            // given to setLabels.
            if (was != now && listener != null) listener.onLabelSelectChange(tv, tv.getText().toString(), now, i);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int max = MeasureSpec.getSize(widthSpec), x = 0, y = 0, lineH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            measureChild(c, widthSpec, heightSpec);
            if (x > 0 && x + c.getMeasuredWidth() > max) { x = 0; y += lineH + lineMargin; lineH = 0; }
            x += c.getMeasuredWidth() + wordMargin;
            lineH = Math.max(lineH, c.getMeasuredHeight());
        }
        setMeasuredDimension(max, resolveSize(y + lineH, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int max = r - l, x = 0, y = 0, lineH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (x > 0 && x + c.getMeasuredWidth() > max) { x = 0; y += lineH + lineMargin; lineH = 0; }
            c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
            x += c.getMeasuredWidth() + wordMargin;
            lineH = Math.max(lineH, c.getMeasuredHeight());
        }
    }
}
