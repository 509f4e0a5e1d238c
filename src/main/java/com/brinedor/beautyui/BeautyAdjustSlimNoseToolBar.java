/*
 * Inflates the SlimNose adjustment toolbar and hands its undo, small/medium/large pen,
 * auto/manual, seek bar and help controls to listener objects built with this toolbar. A
 * SlimNoseListener registered through setListener receives pen-size changes and supplies the undo
 * flag, the seek bar fraction and the auto mode that updateUiByModel and
 * revertAutoManualSwitchState apply. Before a listener is set, pen changes are kept only in
 * mCurPensize and updateUiByModel does nothing.
 */
package com.brinedor.beautyui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.garrodor.amazingphotoeditor.R;

import unnamed.SlimNoseUndoClickListener;
import unnamed.SlimNoseSmallPenClickListener;
import unnamed.SlimNoseMediumPenClickListener;
import unnamed.SlimNoseLargePenClickListener;
import unnamed.SlimNoseAutoManualClickListener;
import unnamed.SlimNoseSeekBarChangeListener;
import unnamed.SlimNoseHelpHintClickListener;
import unnamed.SlimNoseListener;

public class BeautyAdjustSlimNoseToolBar extends FrameLayout {

    RelativeLayout mContainer;
    FotoBeautyHelpHint mHelphintView;
    Button mUndoBtn, mBtns, mBtnm, mBtnl, mAutoManulSwitch;
    SeekBar mSeekbar;
    public LinearLayout mAutoBeautyBar, mManualBeautyBar;

    public BeautyAdjustSlimNoseToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_beauty_adjust_slimnose_container, this, true);

        mUndoBtn = (Button) findViewById(R.id.undobtn);
        mUndoBtn.setOnClickListener(new SlimNoseUndoClickListener(this));

        mBtns = (Button) findViewById(R.id.buttons);
        mBtns.setOnClickListener(new SlimNoseSmallPenClickListener(this));

        mBtnm = (Button) findViewById(R.id.buttonm);
        mBtnm.setOnClickListener(new SlimNoseMediumPenClickListener(this));

        mBtnl = (Button) findViewById(R.id.buttonl);
        mBtnl.setOnClickListener(new SlimNoseLargePenClickListener(this));

        mAutoManulSwitch = (Button) findViewById(R.id.auto_manual_switch);
        mAutoManulSwitch.setOnClickListener(new SlimNoseAutoManualClickListener(this));
        // Undo is off at first and is enabled by updateUiByModel from canUndo.
        mUndoBtn.setEnabled(false);

        // Highlights medium without notifying anyone, since mListener is still null. This runs
        // before the seek bar lookup, which works because it touches only the pen buttons.
        hightlightBrushPensize(2);
        mAutoBeautyBar = (LinearLayout) findViewById(R.id.auto_beauty_degree);
        mManualBeautyBar = (LinearLayout) findViewById(R.id.manual_beauty_degree);
        mSeekbar = (SeekBar) findViewById(R.id.adjust_slimnose_seekbar);
        mSeekbar.setOnSeekBarChangeListener(new SlimNoseSeekBarChangeListener(this));
        Button helpHintBtn = (Button)findViewById(R.id.help_hint_slimnose);
        helpHintBtn.setOnClickListener(new SlimNoseHelpHintClickListener(this));
    }

    /**
     * Already 2 before the constructor body runs, because field initializers run first.
     * hightlightBrushPensize(2) then reassigns it.
     */
    int mCurPensize = 2;

    public int getCurrentPenSize() {
        return mCurPensize;
    }

    /**
     * Multiplies the fraction by the bar's max and truncates the result. With a max of 100, 0.999
     * gives 99, not 100. Out-of-range results are clamped by SeekBar.
     */
    public void setSeekBarValue(float value){
        int maxSeekBarValue = mSeekbar.getMax();
        int seekBarValue = (int)(value * maxSeekBarValue);
        mSeekbar.setProgress(seekBarValue);
    }

    /**
     * 1 maps to the small button and 3 to the large button, and any other input maps to medium but
     * is stored unchanged, so 4 shows medium while getCurrentPenSize returns 4. Every call
     * notifies the listener, including repeats of the current size.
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

    public SlimNoseListener mListener;

    public void setListener(SlimNoseListener listener) {
        this.mListener = listener;
    }

    /**
     * Skipped entirely when no listener is set. Otherwise undo and the seek bar are synced from
     * the model using the same fraction-to-progress truncation as setSeekBarValue.
     */
    public void updateUiByModel() {
        if (mListener != null) {
            mUndoBtn.setEnabled(mListener.canUndo());
            mSeekbar.setProgress((int)(mListener.getSeekBarValue() * mSeekbar.getMax()));
        }
    }

    /**
     * Call setListener first, because isAutoMode is read without a null check and a null listener
     * throws NullPointerException. One bar is made visible and the other is gone.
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
     * true means auto, and the button then shows the manual string. false shows the auto string.
     */
    public void setAutoManualSwitchState(boolean value) {
        isAutoClicked = value;
        if (isAutoClicked) {
            mAutoManulSwitch.setText(getResources().getString(R.string.manual));
        } else  {
            mAutoManulSwitch.setText(getResources().getString(R.string.auto));
        }
    }
    public boolean isAutoClicked = true;
    public final int rela3 = 0;
}
