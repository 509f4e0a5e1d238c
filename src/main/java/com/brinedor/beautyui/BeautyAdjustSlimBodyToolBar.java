/*
 * Inflates the SlimBody adjustment toolbar and hands its undo, three pen-size, auto/manual, seek
 * bar and help controls to listener objects that each receive this toolbar. A SlimBodyListener set
 * through setListener receives pen-size changes from hightlightBrushPensize. updateUiByModel reads
 * undo availability and a seek bar fraction from it, and revertAutoManualSwitchState reads its
 * auto mode to show one of two bars. The seek bar is public, so other classes can read or change
 * it directly.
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

import unnamed.SlimBodyUndoClickListener;
import unnamed.SlimBodySmallPenClickListener;
import unnamed.SlimBodyMediumPenClickListener;
import unnamed.SlimBodyLargePenClickListener;
import unnamed.SlimBodyAutoManualClickListener;
import unnamed.SlimBodySeekBarChangeListener;
import unnamed.SlimBodyHelpHintClickListener;
import unnamed.SlimBodyListener;

public class BeautyAdjustSlimBodyToolBar extends FrameLayout {

    RelativeLayout mContainer;
    FotoBeautyHelpHint mHelphintView;
    Button mUndoBtn, mBtns, mBtnm, mBtnl, mAutoManualSwitch;
    public SeekBar mSeekbar;
    public LinearLayout mAutoBeautyBar, mManualBeautyBar;

    public BeautyAdjustSlimBodyToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_beauty_adjust_slimbody_container, this, true);

        mUndoBtn = (Button) findViewById(R.id.undobtn);
        mUndoBtn.setOnClickListener(new SlimBodyUndoClickListener(this));

        mBtns = (Button) findViewById(R.id.buttons);
        mBtns.setOnClickListener(new SlimBodySmallPenClickListener(this));

        mBtnm = (Button) findViewById(R.id.buttonm);
        mBtnm.setOnClickListener(new SlimBodyMediumPenClickListener(this));

        mBtnl = (Button) findViewById(R.id.buttonl);
        mBtnl.setOnClickListener(new SlimBodyLargePenClickListener(this));

        mAutoManualSwitch = (Button) findViewById(R.id.auto_manual_switch);
        mAutoManualSwitch.setOnClickListener(new SlimBodyAutoManualClickListener(this));
        // Undo begins disabled, and updateUiByModel turns it on when the listener's canUndo is
        // true.
        mUndoBtn.setEnabled(false);

        // Medium is highlighted at start while mListener is still null, so nothing is notified.
        // This call comes before mSeekbar is found, which works because only pen buttons are
        // touched.
        hightlightBrushPensize(2);
        mAutoBeautyBar = (LinearLayout) findViewById(R.id.auto_beauty_degree);
        mManualBeautyBar = (LinearLayout) findViewById(R.id.manual_beauty_degree);
        mSeekbar = (SeekBar) findViewById(R.id.adjust_slimbody_seekbar);
        mSeekbar.setOnSeekBarChangeListener(new SlimBodySeekBarChangeListener(this));
        Button helpHintBtn = (Button)findViewById(R.id.help_hint_slimface);
        helpHintBtn.setOnClickListener(new SlimBodyHelpHintClickListener(this));
    }

    /**
     * Field initializers run before the constructor body, so this already holds 2 before
     * hightlightBrushPensize(2) sets it again.
     */
    int mCurPensize = 2;

    public int getCurrentPenSize() {
        return mCurPensize;
    }

    /**
     * Converts a 0 to 1 fraction to progress by multiplying by the max and truncating. With a max
     * of 50, 0.33 gives 16.5, stored as 16. Values outside 0 to 1 end up clamped by SeekBar.
     */
    public void setSeekBarValue(float value){
        int maxSeekBarValue = mSeekbar.getMax();
        int seekBarValue = (int)(value * maxSeekBarValue);
        mSeekbar.setProgress(seekBarValue);
    }

    /**
     * Values 1 and 3 select small and large, and every other value selects medium while
     * mCurPensize keeps the raw number, so -1 highlights medium but is returned by
     * getCurrentPenSize. The listener is called each time, whether or not the size changed.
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

    public SlimBodyListener mListener;

    public void setListener(SlimBodyListener listener) {
        this.mListener = listener;
    }

    /**
     * A no-op without a listener. Otherwise undo follows canUndo, and the seek bar is set by the
     * same truncating conversion as setSeekBarValue.
     */
    public void updateUiByModel() {
        if (mListener != null) {
            // undo btn
            mUndoBtn.setEnabled(mListener.canUndo());
            mSeekbar.setProgress((int)(mListener.getSeekBarValue() * mSeekbar.getMax()));
        }
    }

    /**
     * Call setListener first, because isAutoMode is read without a null check and a null listener
     * throws NullPointerException. Auto shows the auto bar and manual shows the manual bar, with
     * the other hidden.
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
     * Stores the mode and labels the button with the mode it would switch to: true shows the
     * manual string, and false shows the auto string.
     */
    public void setAutoManualSwitchState(boolean value) {
        isAutoClicked = value;
        if (isAutoClicked) {
            mAutoManualSwitch.setText(getResources().getString(R.string.manual));
        } else  {
            mAutoManualSwitch.setText(getResources().getString(R.string.auto));
        }
    }
    public boolean isAutoClicked = true;
    public final int rela3 = 0;
}
