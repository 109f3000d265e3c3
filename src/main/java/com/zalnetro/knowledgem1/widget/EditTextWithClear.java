/*
 * An EditText that shows the clear drawable at its right end while it holds text, and empties
 * itself when a tap ends over that area.
 */
package com.zalnetro.knowledgem1.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.zalnetro.knowledgem1.R;

/**
 * 带清除标记的输入框：有内容时右侧显示标记，点标记清空
 */
public class EditTextWithClear extends EditText {

    public EditTextWithClear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        // Passing 0 removes the right drawable, so an empty field has none and touches at its edge
        // fall through to normal handling.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, text.length() > 0 ? R.drawable.shape_clear : 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is the right padding, drawable included: x ≥ width − totalPaddingRight.
        // Returning true consumes the touch, so the tap doesn't also move the cursor.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
