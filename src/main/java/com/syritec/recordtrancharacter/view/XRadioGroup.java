/*
 * Keeps one checked RadioButton among all RadioButtons found anywhere below it, tracked by id in
 * mCheckedId. addView walks each added child's subtree. It gives id-less buttons a generated id,
 * adopts a pre-checked button as the selection and attaches the shared mChildListener. When the
 * user checks a button, that listener unchecks the previous one by id; check and clearCheck do the
 * same from code. mCheckedId changes only through setCheckedId, which calls the group listener
 * only when the id really differs. mProtectFromCheckedChange is raised around each programmatic
 * setChecked so the child listener ignores that echo.
 */
package com.syritec.recordtrancharacter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.IdRes;

/**
 * A RadioGroup whose RadioButtons may sit at any depth inside it (e.g. each in its own layout
 * with an icon). Exactly one button is checked at a time; the listener hears every change.
 */
public class XRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(XRadioGroup group, @IdRes int checkedId);
    }

    private int mCheckedId = View.NO_ID;
    private boolean mProtectFromCheckedChange;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * The previous button is unchecked with the flag raised. Without that, unchecking it would
     * come back here and clear mCheckedId before the new id is stored.
     */
    private final CompoundButton.OnCheckedChangeListener mChildListener = (buttonView, isChecked) -> {
        if (mProtectFromCheckedChange) {
            return;
        }
        if (isChecked) {
            mProtectFromCheckedChange = true;
            if (mCheckedId != View.NO_ID && mCheckedId != buttonView.getId()) {
                setCheckedStateForView(mCheckedId, false);
            }
            mProtectFromCheckedChange = false;
            setCheckedId(buttonView.getId());
        } else if (buttonView.getId() == mCheckedId) {
            // a radio button is only unchecked by checking another one or by clearCheck
            setCheckedId(View.NO_ID);
        }
    };

    public XRadioGroup(Context context) {
        super(context);
    }

    public XRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // the children of a nested layout are inflated before the layout is added here
        register(child);
        super.addView(child, index, params);
    }

    private void register(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            // Every button needs an id because the group tracks and finds buttons by id.
            // generateViewId returns an id that does not clash with resource ids.
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            // A button already checked when it is added wins over an earlier selection: the
            // earlier button is unchecked and this id is recorded.
            if (button.isChecked()) {
                mProtectFromCheckedChange = true;
                if (mCheckedId != View.NO_ID) {
                    setCheckedStateForView(mCheckedId, false);
                }
                mProtectFromCheckedChange = false;
                setCheckedId(button.getId());
            }
            // The group's listener replaces any checked-change listener the button already had.
            button.setOnCheckedChangeListener(mChildListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                register(group.getChildAt(i));
            }
        }
    }

    /**
     * Checks the button with this id (unchecking the others); NO_ID clears the selection.
     */
    public void check(@IdRes int id) {
        // Checking the id that is already checked does nothing, so the listener is not called
        // again; NO_ID always goes on to clear.
        if (id != View.NO_ID && id == mCheckedId) {
            return;
        }
        if (mCheckedId != View.NO_ID) {
            setCheckedStateForView(mCheckedId, false);
        }
        if (id != View.NO_ID) {
            setCheckedStateForView(id, true);
        }
        setCheckedId(id);
    }

    public void clearCheck() {
        check(View.NO_ID);
    }

    @IdRes
    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    private void setCheckedId(@IdRes int id) {
        // For example, clearCheck with nothing checked leaves NO_ID in place and calls no
        // listener.
        boolean changed = id != mCheckedId;
        mCheckedId = id;
        if (changed && mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
        }
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        // findViewById searches the whole subtree, which is how nested buttons are reached. A view
        // with this id that is not a RadioButton is ignored.
        View checkedView = findViewById(viewId);
        if (checkedView instanceof RadioButton) {
            mProtectFromCheckedChange = true;
            ((RadioButton) checkedView).setChecked(checked);
            mProtectFromCheckedChange = false;
        }
    }
}
