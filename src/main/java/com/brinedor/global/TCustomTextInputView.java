/*
 * Wraps an EditText with a current/max length counter, a delete button and an ok button from one
 * inflated layout. initView registers a TextInputTextWatcher on the edit field and click and touch
 * listeners on the two button frames, each given this view, whose public fields (curTextView,
 * mEditText, deleteImageView, okTextView, curLength, maxLength, lisener) stay reachable to them.
 * Callers set the limit with setMaxLength, show or hide the counter with
 * setTextInputViewWithMaxLimite and preload text with setDisplayText.
 */
package com.brinedor.global;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrodor.amazingphotoeditor.R;

import unnamed.TextInputDeleteClickListener;
import unnamed.TextInputDeleteTouchListener;
import unnamed.TextInputListener;
import unnamed.TextInputOkClickListener;
import unnamed.TextInputOkTouchListener;
import unnamed.TextInputTextWatcher;

public class TCustomTextInputView extends FrameLayout {

	Context mContext;
	public TextView curTextView;
	TextView maxTextView;
    public EditText mEditText;

	public ImageView deleteImageView;
    public TextInputListener lisener;
    
    public TextView okTextView;
    
    
    /**
     * No method shown here writes curLength; maxLength is written only by setMaxLength.
     */
    public int curLength,maxLength;

	public void setTCustomTextInputLisener(TextInputListener lisener) {
		this.lisener = lisener;
	}

	FrameLayout btn_delete;
	FrameLayout btn_ok;

	public TCustomTextInputView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public TCustomTextInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public TCustomTextInputView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * Field initializers run after super() and before the constructor body, so the watcher already
	 * exists when initView registers it.
	 */
	TextWatcher mTextWatcher = new TextInputTextWatcher(this);
	private void initView(Context paramContext) {
		mContext = paramContext;
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing true attaches the layout to this view, so findViewById below finds the counter
		// labels, the edit field and the button frames inside it.
		inflater.inflate(R.layout.view_custom_textinput, this, true);
		curTextView = (TextView) findViewById(R.id.txt_cur_length);
		maxTextView = (TextView) findViewById(R.id.txt_max_length);
		mEditText = (EditText) findViewById(R.id.edittext);
		mEditText.addTextChangedListener(mTextWatcher);
		
		deleteImageView = (ImageView) findViewById(R.id.img_delete);
		btn_delete = (FrameLayout) findViewById(R.id.btn_del_frame);
		// Each frame gets both a click and a touch listener; the frame is the clickable area,
		// while deleteImageView and okTextView are kept public separately.
		btn_delete.setOnClickListener(new TextInputDeleteClickListener(this));
		btn_delete.setOnTouchListener(new TextInputDeleteTouchListener(this));
		
		okTextView = (TextView) findViewById(R.id.btn_ok_text);
		btn_ok = (FrameLayout) findViewById(R.id.btn_ok_frame);
		btn_ok.setOnClickListener(new TextInputOkClickListener(this));
		btn_ok.setOnTouchListener(new TextInputOkTouchListener(this));
		
	
	}

	
	/**
	 * Null is shown as an empty field. Non-empty text is fully selected afterwards, so the next
	 * keystroke replaces it instead of appending.
	 */
	public void setDisplayText(String text)
	{
		if (text == null) {
			text = "";
		}
		mEditText.setText(text);
		if (text.length() > 0) {
			mEditText.selectAll();
		}
		
	}
    
	
	public EditText getEditText()
	{
		return mEditText;
	}
	
	
	

	/**
	 * Stores the limit and shows it after a slash, e.g. 20 gives "/20"; this method sets no input
	 * filter on the EditText.
	 */
	public void setMaxLength(int ml) {
		this.maxLength = ml;
		maxTextView.setText("/"+maxLength);
	}

	/**
	 * GONE rather than INVISIBLE, so the hidden counter takes no layout space; passing true shows
	 * both labels again.
	 */
	public void setTextInputViewWithMaxLimite(boolean on) {
		if (on) {
			curTextView.setVisibility(View.VISIBLE);
			maxTextView.setVisibility(View.VISIBLE);
		} else {
			curTextView.setVisibility(View.GONE);
			maxTextView.setVisibility(View.GONE);
		}
		
	}
}
