/*
 * Inflates the Qudou adjustment toolbar and hands its undo, three pen-size, SlideSwitch,
 * auto/manual and help controls to listener objects built with this toolbar. A QudouListener set
 * through setListener is both the target of pen-size changes from hightlightBrushPensize and the
 * source for updateUiByModel, which copies undo availability and the switch state.
 * revertAutoManualSwitchState reads the listener's auto mode to pick the visible bar. Pen size
 * starts at medium (2), and the undo button starts disabled.
 */
package com.brinedor.beautyui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.garrodor.amazingphotoeditor.R;
import com.brinedor.beautyui.gpuimage.sample.utils.SlideSwitch;

import unnamed.QudouUndoClickListener;
import unnamed.QudouSmallPenClickListener;
import unnamed.QudouMediumPenClickListener;
import unnamed.QudouLargePenClickListener;
import unnamed.QudouSlideListener;
import unnamed.QudouAutoManualClickListener;
import unnamed.QudouHelpHintClickListener;
import unnamed.QudouListener;

public class BeautyAdjustQudouToolBar extends FrameLayout {

    FotoBeautyHelpHint mHelphintView;
    Button mUndoBtn, mBtns, mBtnm, mBtnl, mChangedAutoManual;
    SlideSwitch mToggle;
    public LinearLayout mAutoBeautyBar, mManualBeautyBar;
    /**
     * Initialized before the constructor body runs, then set again by hightlightBrushPensize(2) in
     * the constructor.
     */
    int mCurPensize = 2;

    public BeautyAdjustQudouToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_beauty_adjust_qudou_container, this, true);

        mUndoBtn = (Button) findViewById(R.id.undobtn);
        mUndoBtn.setOnClickListener(new QudouUndoClickListener(this));

        mBtns = (Button) findViewById(R.id.buttons);
        mBtns.setOnClickListener(new QudouSmallPenClickListener(this));

        mBtnm = (Button) findViewById(R.id.buttonm);
        mBtnm.setOnClickListener(new QudouMediumPenClickListener(this));

        mBtnl = (Button) findViewById(R.id.buttonl);
        mBtnl.setOnClickListener(new QudouLargePenClickListener(this));

        mAutoBeautyBar = (LinearLayout) findViewById(R.id.bar_auto_qudou);
        mManualBeautyBar = (LinearLayout) findViewById(R.id.bar_manual_qudou);

        mToggle = (SlideSwitch) findViewById(R.id.toggle);
        // The toggle's state is set from the model in updateUiByModel, and user slides reach the
        // slide listener object.
        mToggle.setSlideListener(new QudouSlideListener(this));
        mUndoBtn.setEnabled(false);

        // Runs before the auto/manual button is looked up, which works because only the three pen
        // buttons are touched. No listener exists yet, so the pen-size callback is skipped.
        hightlightBrushPensize(2);

        mChangedAutoManual = (Button) findViewById(R.id.auto_manual_switch);
        mChangedAutoManual.setOnClickListener(new QudouAutoManualClickListener(this));
        Button helpHintBtn = (Button)findViewById(R.id.help_hint_qudou);
        helpHintBtn.setOnClickListener(new QudouHelpHintClickListener(this));
    }

    /**
     * 1 selects small and 3 selects large, and anything else selects medium. The raw value is
     * stored regardless, so 0 highlights medium while getCurrentPenSize reports 0.
     * onPenSizeChanged fires on every call once a listener is set, even when the size repeats.
     */
    public final void hightlightBrushPensize(int what) {
        if (what == 1) {
            mBtns.setSelected(true);
            mBtnm.setSelected(false);
            mBtnl.setSelected(false);
        } else if (what == 3) {
            mBtns.setSelected(false);
            mBtnm.setSelected(false);
            mBtnl.setSelected(true);
        } else {
            mBtns.setSelected(false);
            mBtnm.setSelected(true);
            mBtnl.setSelected(false);
        }
        mCurPensize = what;
        if (mListener != null) {
            mListener.onPenSizeChanged(mCurPensize);
        }
    }

    boolean isFirstRun = true;

    public QudouListener mListener;

    public void setListener(QudouListener listener) {
        this.mListener = listener;
    }

    /**
     * Does nothing until a listener is set. Otherwise it enables undo from canUndo and copies the
     * switch state into the toggle.
     */
    public void updateUiByModel() {
        if (mListener != null) {
            // undo btn
            mUndoBtn.setEnabled(mListener.canUndo());
            mToggle.setState(mListener.getSwitchState());
        }
    }

    /**
     * Call setListener first, because isAutoMode is read without a null check and a null listener
     * throws NullPointerException. It shows one bar, hides the other and relabels the button to
     * match.
     */
    public void revertAutoManualSwitchState() {
        if(mListener.isAutoMode()){// show auto
            mAutoBeautyBar.setVisibility(VISIBLE);
            mManualBeautyBar.setVisibility(GONE);
            setAutoManualSwitchState(true);// auto switch button text is manual
        }else {// show manual
            mAutoBeautyBar.setVisibility(GONE);
            mManualBeautyBar.setVisibility(VISIBLE);
            setAutoManualSwitchState(false);// auto switch button text is auto
        }
    }

    /**
     * isAutoClicked holds the current mode, and the text names the opposite mode: auto gets the
     * manual string, and manual gets the auto string.
     */
    public void setAutoManualSwitchState(boolean value) {
        isAutoClicked = value;
        if (isAutoClicked) {
            mChangedAutoManual.setText(getResources().getString(R.string.manual));
        } else  {
            mChangedAutoManual.setText(getResources().getString(R.string.auto));
        }
    }

    public boolean isAutoClicked = true;
    public final int rela3 = 0;

    /**
     * Returns the last value passed to hightlightBrushPensize, which is 2 before any pen button is
     * used.
     */
    public int getCurrentPenSize() {
        return mCurPensize;
    }
}
