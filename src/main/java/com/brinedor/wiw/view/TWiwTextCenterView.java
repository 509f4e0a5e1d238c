/*
 * Draws a large caption line with a smaller subtitle set into a band cleared through its middle,
 * and lets the user drag this block up and down. onDraw renders both strings into an offscreen
 * bitmap as wide as the view and as tall as the big text. It erases a horizontal band the height
 * of the small text, draws the small text there, and blits the bitmap at the vertical centre plus
 * curViewCenterOffsetY. onTouchEvent feeds a gesture detector, starts a drag only when the press
 * lands on the block, and clamps the offset so the block stays inside the view. drawResultInCanvas
 * repeats the rendering at an output size, scaling font sizes and the offset by the width ratio.
 * The setters keep each TextItem and its Paint in step and then redraw.
 */
package com.brinedor.wiw.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import unnamed.TextCenterGestureListener;
import unnamed.TextCenterCallback;
import unnamed.TextItem;
import unnamed.DensityUtil2;

public class TWiwTextCenterView extends View{

	public float curFingerPointerY;
	
	private static final int BIG_TEXT_PX = 90;
	private static final int SMALL_TEXT_PX = 18;
	
	/**
	 * Field initialisers run after the View constructor returns, so getContext() is already usable
	 * here. This field is declared before the heights that depend on it.
	 */
	private final float screenDensity = DensityUtil2.getDensity(getContext());

	private TextItem bigTextItem;
	private TextItem smallTextItem;
	
	/**
	 * A rough height used for hit testing before the first draw. onDraw replaces it with the
	 * paint's measured descent minus ascent.
	 */
	public float bigTextHeight = BIG_TEXT_PX * screenDensity;
	public float smallTextHeight = SMALL_TEXT_PX * screenDensity; 
	
	public int  viewHeight ;
	private int viewWidth;
	
	public String strBig ="";
	public String strSmall =""; 
	
	public TextCenterCallback lisener;
	
	private Paint bigTextPaint;
	private Paint smallTextPaint;
	private float bigTextMeasureY;
	private float smallTextMeasureY;
	private Paint editBoxPaint;
	private Paint bmpPaint;
	private Paint clearPaint;
	private float lineWidth;
	
	private RectF bigTextEditBoxRect = new RectF();
	private RectF smallTextEditBoxRect = new RectF();
	
	private boolean isBigTextInEditState;
	private boolean isSmallTextInEditState;
	
	/**
	 * Vertical offset of the block's centre from the view's centre, with positive values moving it
	 * down. Dragging keeps it within ±(viewHeight - bigTextHeight)/2.
	 */
	public float curViewCenterOffsetY = 0;
	private boolean isMovingState = false;
	
	
	private GestureDetectorCompat gestureDetector;
	private GestureDetector.OnGestureListener gestureListener = new TextCenterGestureListener(this);
	
	public void setLisener(TextCenterCallback lsnr){
		this.lisener = lsnr;
	}
	
	public TWiwTextCenterView(Context context) {
		super(context);
		
		initView(context);
	}
	
	public TWiwTextCenterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initView(context);
	}
	
	public TWiwTextCenterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initView(context);
	}

	
	private void initView(Context context) {

		// Font sizes are stored unscaled and multiplied by screenDensity wherever a Paint is
		// configured, so drawResultInCanvas can apply its own scale. Alpha 255 is fully opaque.
		bigTextItem = new TextItem(this, "", Typeface.DEFAULT, 255, Color.WHITE, BIG_TEXT_PX);
		smallTextItem = new TextItem(this, "", Typeface.DEFAULT, 255, Color.WHITE, SMALL_TEXT_PX);
		
		lineWidth = 2 *screenDensity;
		
		bmpPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		
		bigTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bigTextPaint.setTextSize(bigTextItem.fontSize * screenDensity);
		bigTextPaint.setColor(bigTextItem.color);
		bigTextPaint.setAlpha(bigTextItem.alpha);
		bigTextPaint.setTypeface(bigTextItem.typeface);
		
		smallTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		smallTextPaint.setTextSize(smallTextItem.fontSize * screenDensity);
		smallTextPaint.setColor(smallTextItem.color);
		smallTextPaint.setAlpha(smallTextItem.alpha);
		smallTextPaint.setTypeface(smallTextItem.typeface);
		
		editBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		editBoxPaint.setColor(Color.RED);
		editBoxPaint.setStrokeWidth(lineWidth);
		editBoxPaint.setStyle(Paint.Style.STROKE);
		
		clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR)); 

		
		gestureDetector = new GestureDetectorCompat(context,gestureListener);
	}

	public void setContentText(String strBig,String strSmall){
		this.strBig = strBig;
		this.strSmall = strSmall;
		invalidate();
	}
	
	
	public void setStrBig(String newStr){
		strBig = newStr;
		invalidate();
	}
	
	public void setBigTextColor(int color){
		bigTextItem.color = color;
		bigTextPaint.setColor(color);
		// Paint.setColor replaces the paint's alpha with the colour's own alpha, so the stored
		// alpha is applied again afterwards.
		bigTextPaint.setAlpha(bigTextItem.alpha);
	    invalidate();
	}
	
	public void setBigTextTypeface(Typeface typeface){
		bigTextItem.typeface = typeface;
		bigTextPaint.setTypeface(typeface);
		invalidate();
	}

	public void setBigTextFontsize(int fontSize){
		bigTextItem.fontSize = fontSize;
		// bigTextHeight itself only changes on the next onDraw, so hit testing uses the old height
		// until the view redraws.
		bigTextPaint.setTextSize(fontSize * screenDensity);
		invalidate();
	}
	
	public void setBigTextAlpha(int alpha){
		bigTextItem.alpha = alpha;
		bigTextPaint.setAlpha(alpha);
		invalidate();
	}
	
    public void setStrSmall(String newStr){
    	strSmall = newStr;
		invalidate();
	}
	
	public void setSmallTextColor(int color){
		smallTextItem.color = color;
		smallTextPaint.setColor(color);
		smallTextPaint.setAlpha(smallTextItem.alpha);
	    invalidate();
	}
	
	public void setSmallTextTypeface(Typeface typeface){
		smallTextItem.typeface = typeface;
		smallTextPaint.setTypeface(typeface);
		invalidate();
	}

	public void setSmallTextFontsize(int fontSize){
		smallTextItem.fontSize = fontSize;
		smallTextPaint.setTextSize(fontSize * screenDensity);
		invalidate();
	}
	
	public void setSmallTextAlpha(int alpha){
		smallTextItem.alpha = alpha;
		smallTextPaint.setAlpha(alpha);
		invalidate();
	}
	
	public TextItem getBigTextItem() {
		return bigTextItem;
	}

	public TextItem getsmallTextItem() {
		return smallTextItem;
	}

	

	public float getCurOffsetY(){
		return curViewCenterOffsetY;
	}
	
	public float getCurTextHeight() {
		return bigTextHeight;
	}
	
	public float  getCurLineWitdth(){return lineWidth;}

	//计算出当前字幕底部离贴纸底部的距离
	public float getCurTextFormBomttom(){
		
		// When centred this is the free space below the block. Moving down reduces it. With
		// viewHeight 1000, bigTextHeight 200 and offset 100, the block spans 500 to 700, leaving
		// 300.
		float distanceFromBottom = (viewHeight - bigTextHeight)/2f - curViewCenterOffsetY ;
		
		return distanceFromBottom;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// The gesture detector sees every event before the drag handling below.
		this.gestureDetector.onTouchEvent(event);
		
		// The raw action value is compared without masking, so multi-pointer actions fall through
		// to default.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			
			curFingerPointerY = event.getY();
			// A drag begins only if the press lands inside the band that onDraw blits. With
			// viewHeight 1000, height 200 and offset 0, that is y from 400 to 600.
			if(curFingerPointerY >= (viewHeight - bigTextHeight)/2f + curViewCenterOffsetY
			   && curFingerPointerY <= (viewHeight + bigTextHeight)/2f + curViewCenterOffsetY){	   
				isMovingState = true;
			}
			break;

		case MotionEvent.ACTION_MOVE:
			
			if(curViewCenterOffsetY >= -(viewHeight - bigTextHeight)/2f
			   && curViewCenterOffsetY <= (viewHeight - bigTextHeight)/2f){
				
			   if(isMovingState){
				
					// Adds the finger's movement since the last event, clamps to the limits, then
					// stores the new finger position so the next move is again a small increment.
					curViewCenterOffsetY += event.getY() - curFingerPointerY;
					if(curViewCenterOffsetY < -(viewHeight - bigTextHeight)/2f){
						curViewCenterOffsetY = -(viewHeight - bigTextHeight)/2f;
					}
					else if(curViewCenterOffsetY > (viewHeight - bigTextHeight)/2f){					
						curViewCenterOffsetY = (viewHeight - bigTextHeight)/2f;
						
					}	
					curFingerPointerY = event.getY();
					invalidate();
				}
			}
			
			break;
			
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The drag ends only on lift or cancel. A press outside the block never sets it.
			isMovingState = false;
			break;
			
		default:
			break;
		}
		
		return true;
	}
	
	/**
	 * Exactly one of the two strings is marked for editing, and onDraw outlines it in red.
	 * cancelSelected clears both.
	 */
	public void setTextViewSelected(boolean isBigText){
		
		if(isBigText){
			isBigTextInEditState = true;
			isSmallTextInEditState = false;
			invalidate();
		}
		else{
			isBigTextInEditState = false;
			isSmallTextInEditState = true;
			invalidate();
		}
	}
	
	public boolean isBigTextSelected(){
		return isBigTextInEditState;
	}
	
	public void cancelSelected(){
		
		isBigTextInEditState = false;
		isSmallTextInEditState = false;
		invalidate();
	}
	
	
	/**
	 * Marks the first draw. The initial offset needs the laid-out height, which is first known in
	 * onDraw.
	 */
	boolean isFirstIn = true; 
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		viewWidth = getWidth();
		viewHeight = getHeight();

		float bigTextMeasureWidth = bigTextPaint.measureText(strBig, 0, strBig.length());
		// ascent is negative, so descent minus ascent is the full line height.
		bigTextHeight = bigTextPaint.descent() - bigTextPaint.ascent();
		Bitmap bigTextBitmap = Bitmap.createBitmap(viewWidth, (int)bigTextHeight,	Bitmap.Config.ARGB_8888);
		Canvas bigTextCanvas = new Canvas(bigTextBitmap);
		
		float bigTextBmpX = (viewWidth - bigTextMeasureWidth)/2;
		// The bitmap is as tall as the big text, so the first term is at most a fraction of a
		// pixel. Subtracting the negative ascent puts the baseline so the glyphs start at the top.
		// For example, ascent -160 and descent 40 give height 200 and baseline 160.
		bigTextMeasureY = (bigTextBitmap.getHeight() - bigTextHeight)/2 - bigTextPaint.ascent();
		
		float smallTextMeasureWidth = smallTextPaint.measureText(strSmall, 0, strSmall.length());
		smallTextHeight = smallTextPaint.descent() - smallTextPaint.ascent();
		float smallTextBmpX = (viewWidth - smallTextMeasureWidth) / 2;
		// Centres the small line vertically in the same bitmap. With small ascent -32, descent 8
		// and bitmap height 200: (200 - 40)/2 + 32 = 112, so the text fills 80 to 120.
		smallTextMeasureY = (bigTextBitmap.getHeight() - smallTextHeight)/2 - smallTextPaint.ascent();
		int bmpY = (int)((viewHeight - bigTextHeight)/2);
		
		// The big box outlines the whole bitmap, and the small box outlines the centred band the
		// small text occupies.
		bigTextEditBoxRect.set(0, 0, viewWidth, bigTextHeight);		
		smallTextEditBoxRect.set(0, (bigTextHeight - smallTextHeight)/2, viewWidth, bigTextHeight - (bigTextHeight - smallTextHeight)/2);
		
		if(isBigTextInEditState){	
			bigTextCanvas.drawRect(bigTextEditBoxRect, editBoxPaint);
		}	
		bigTextCanvas.drawText(strBig, bigTextBmpX, bigTextMeasureY, bigTextPaint);
		
		// CLEAR erases the big text and its outline inside the band, so the small line shows on
		// transparent pixels. The inset of lineWidth on each side keeps the big box's vertical
		// edges visible.
		RectF clearRectF = new RectF(lineWidth, (bigTextHeight - smallTextHeight)/2, viewWidth - lineWidth, (bigTextHeight + smallTextHeight)/2);
		bigTextCanvas.drawRect(clearRectF, clearPaint);
		
		if(isSmallTextInEditState){
			bigTextCanvas.drawRect(smallTextEditBoxRect, editBoxPaint);
		}	
		bigTextCanvas.drawText(strSmall, smallTextBmpX, smallTextMeasureY, smallTextPaint);
		
		
		if(isFirstIn){
			isFirstIn = false;
			
			// Initial placement is halfway between the centre and the lowest allowed position:
			// with 800 px of free space the offset is 200, half of the 400 limit.
			curViewCenterOffsetY = (viewHeight - bigTextHeight)/4.0f;
		}
		canvas.drawBitmap(bigTextBitmap, 0, bmpY + curViewCenterOffsetY, bmpPaint);
	}
	
	/**
	 * Renders the same block without edit boxes into a canvas of the given output size. It uses
	 * the viewWidth and offset left by the last onDraw, so the view must have drawn before this
	 * call.
	 */
	public void drawResultInCanvas(Canvas canvas,int originViewWidth,int originViewHeight)
	{
		
		// With viewWidth 1080 and originViewWidth 2160, the scale is 2, so a 90 px font at density
		// 3 (270 px on screen) becomes 540 px.
		float scaleCanvas = (float)originViewWidth / viewWidth;
		
		Paint bigTextPaint_tmp = new Paint(Paint.ANTI_ALIAS_FLAG);
		bigTextPaint_tmp.setTextSize(bigTextItem.fontSize * screenDensity * scaleCanvas);
		bigTextPaint_tmp.setColor(bigTextItem.color);
		bigTextPaint_tmp.setAlpha(bigTextItem.alpha);
		bigTextPaint_tmp.setTypeface(bigTextItem.typeface);
		
		Paint smallTextPaint_tmp = new Paint(Paint.ANTI_ALIAS_FLAG);
		smallTextPaint_tmp.setTextSize(smallTextItem.fontSize * screenDensity * scaleCanvas);
		smallTextPaint_tmp.setColor(smallTextItem.color);
		smallTextPaint_tmp.setAlpha(smallTextItem.alpha);
		smallTextPaint_tmp.setTypeface(smallTextItem.typeface);
		
		Paint clearPaint_tmp = new Paint(Paint.ANTI_ALIAS_FLAG);
		clearPaint_tmp.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR)); 

		float bigTextMeasureWidth = bigTextPaint_tmp.measureText(strBig, 0, strBig.length());
		float etbigTextHeight = bigTextPaint_tmp.descent() - bigTextPaint_tmp.ascent();
		Bitmap bigTextBitmap = Bitmap.createBitmap(originViewWidth, (int)etbigTextHeight,	Bitmap.Config.ARGB_8888);
		Canvas bigTextCanvas = new Canvas(bigTextBitmap);
		//这里还是按缩放比例的绘制
		float bigTextBmpX = (originViewWidth - bigTextMeasureWidth)/2;
		float ftbigTextMeasureY = (bigTextBitmap.getHeight() - etbigTextHeight)/2 - bigTextPaint_tmp.ascent();
		
		float smallTextMeasureWidth = smallTextPaint_tmp.measureText(strSmall, 0, strSmall.length());
		float etsmallTextHeight = smallTextPaint_tmp.descent() - smallTextPaint_tmp.ascent();
		float smallTextBmpX = (originViewWidth - smallTextMeasureWidth) / 2;
		float ftsmallTextMeasureY = (bigTextBitmap.getHeight() - etsmallTextHeight)/2 - smallTextPaint_tmp.ascent();
		
		bigTextCanvas.drawText(strBig, bigTextBmpX, ftbigTextMeasureY, bigTextPaint_tmp);
		
		// There is no edit box here, so the band is cleared across the full width with no inset.
		RectF clearRectF = new RectF(0, (etbigTextHeight - etsmallTextHeight)/2, originViewWidth, (etbigTextHeight + etsmallTextHeight)/2);
		bigTextCanvas.drawRect(clearRectF, clearPaint_tmp);
		
		bigTextCanvas.drawText(strSmall, smallTextBmpX, ftsmallTextMeasureY, smallTextPaint_tmp);
		
		//绘制的坐标 偏差值也要跟着放大
		int bmpY = (int)((originViewHeight - etbigTextHeight)/2);
		canvas.drawBitmap(bigTextBitmap, 0, bmpY + curViewCenterOffsetY * scaleCanvas, bmpPaint);
		
	}
}
