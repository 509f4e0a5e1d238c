/*
 * Inflates the darkcircle adjustment toolbar and hands its undo button, SlideSwitch toggle,
 * auto/manual button and help button to listener objects built with this toolbar. A
 * DarkCircleListener set through setListener is the model. updateUiByModel copies its undo
 * availability and switch state into the widgets, and revertAutoManualSwitchState uses its auto
 * mode to decide which of the two eyebag bars is visible. There are no pen-size buttons here, so
 * the listener gets no pen callbacks from this class.
 */
package com.brinedor.beautyui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.garrodor.amazingphotoeditor.R;
import com.brinedor.beautyui.gpuimage.sample.utils.SlideSwitch;

import unnamed.DarkCircleUndoClickListener;
import unnamed.DarkCircleSlideListener;
import unnamed.DarkCircleAutoManualClickListener;
import unnamed.DarkCircleHelpHintClickListener;
import unnamed.DarkCircleListener;

public class BeautyAdjustDarkCircleToolBar extends FrameLayout {

    FotoBeautyHelpHint mHelphintView;
    Button mUndoBtn, mAutoManualSwitch;
    SlideSwitch mSwitch;
    public LinearLayout mAutoBeautyBar, mManualBeautyBar;
    SeekBar mSeekbar;

    public BeautyAdjustDarkCircleToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_beauty_adjust_darkcircle_container, this, true);

        mUndoBtn = (Button) findViewById(R.id.undobtn);
        mUndoBtn.setOnClickListener(new DarkCircleUndoClickListener(this));

        // The toggle reports through a slide listener object rather than a click listener. Its
        // state is pushed back from the model in updateUiByModel.
        mSwitch = (SlideSwitch) findViewById(R.id.toggle);
        mSwitch.setSlideListener(new DarkCircleSlideListener(this));

        // Undo stays disabled until updateUiByModel finds that the listener can undo.
        mUndoBtn.setEnabled(false);

        mAutoBeautyBar = (LinearLayout) findViewById(R.id.bar_auto_eyebag);
        mManualBeautyBar = (LinearLayout) findViewById(R.id.bar_manual_eyebag);

        mAutoManualSwitch = (Button) findViewById(R.id.auto_manual_switch);
        mAutoManualSwitch.setOnClickListener(new DarkCircleAutoManualClickListener(this));
        Button helpHintBtn = (Button)findViewById(R.id.help_hint_eyebag);
        helpHintBtn.setOnClickListener(new DarkCircleHelpHintClickListener(this));
    }

    boolean isFirstRun = true;

    public DarkCircleListener mListener;

    public void setListener(DarkCircleListener listener) {
        this.mListener = listener;
    }

    /**
     * Without a listener this does nothing, so the undo button and the toggle keep their previous
     * states.
     */
    public void updateUiByModel() {
        if (mListener != null) {
            // undo btn
            mUndoBtn.setEnabled(mListener.canUndo());
            // Passes the listener's switch state straight to the SlideSwitch without conversion.
            mSwitch.setState(mListener.getSwitchState());
        }
    }

    /**
     * Call setListener first, because isAutoMode is read without a null check and a null listener
     * throws NullPointerException. Exactly one of the auto and manual eyebag bars is left visible.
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
     * The label names the mode the button switches to. True, meaning auto, shows the manual
     * string, and false shows the auto string.
     */
    public void setAutoManualSwitchState(boolean value) {
        isAutoClicked = value;
        if (!isAutoClicked) {
            mAutoManualSwitch.setText(getResources().getString(R.string.auto));
        } else  {
            mAutoManualSwitch.setText(getResources().getString(R.string.manual));
        }
    }
    public boolean isAutoClicked = true;
    public final int rela3 = 0;
}
