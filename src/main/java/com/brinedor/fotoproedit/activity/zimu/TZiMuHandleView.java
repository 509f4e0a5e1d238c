/*
 * Draws the edit overlay for a selected item, in one of two modes. In the first it draws a white
 * stroked quadrilateral through four corner points, with the delete and rotate icons at two of
 * those corners. In the second, dotted-line mode, it draws dashed closed outlines from a map of
 * point lists. Callers set the four centres and the need-draw flag, then call redrawView. The hit
 * tests read the icon bounds set by the last onDraw in the quadrilateral mode, so they only match
 * once such a draw has happened.
 */
package com.brinedor.fotoproedit.activity.zimu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.garrodor.amazingphotoeditor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.DensityUtil2;

public class TZiMuHandleView extends View {
	
	private Paint mBKPaint;
	/**
	 * Size in dp, multiplied by screen density in getEditRectByCenterF. It is public, static and
	 * mutable, so changing it resizes the icons of every instance on their next draw.
	 */
	public static int kDefaultEditBtnWidth = 60;
	PointF deleteCenterF;
	PointF rotateCenterF;
	PointF flipCenterF;
	PointF lbCenterF;
	Drawable deleteDrawable = null;
	Drawable rotateDrawable = null;
	
	/**
	 * Each entry is one closed outline. The map is replaced only when setDotLinePointsMap turns
	 * line mode on.
	 */
	Map<Integer, ArrayList<PointF>> mPointsMap = new HashMap<Integer, ArrayList<PointF>>();
	/**
	 * When true, onDraw draws dashed outlines instead of the quadrilateral, and both hit tests
	 * return false.
	 */
	boolean isDrawLine = false;
	
	/**
	 * Until this is set true, onDraw draws nothing.
	 */
	boolean isNeedDraw = false;
	/**
	 * Palette from which each outline picks a colour at random on every draw.
	 */
	ArrayList<Integer> colorArray = new ArrayList<Integer>();
	
	public TZiMuHandleView(Context context) {
		super(context);
		init(context);
	}
	public TZiMuHandleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	public TZiMuHandleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) {
		
		deleteDrawable = context.getResources().getDrawable(R.drawable.btn_deletephoto);
		rotateDrawable = context.getResources().getDrawable(R.drawable.btn_rotatephoto);
		mBKPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		int bkcolor = Color.parseColor("#ffffffff");
		int strokeWidth = (int) getContext().getResources().getDimension(R.dimen.compose_bk_width);
		mBKPaint.setStrokeWidth(strokeWidth);
		mBKPaint.setColor(bkcolor);
		mBKPaint.setStyle(Style.STROKE);
		
		colorArray.add(Color.rgb(60, 174, 231));
		colorArray.add(Color.rgb(255, 111, 152));
		colorArray.add(Color.rgb(29, 198, 167));
		colorArray.add(Color.rgb(251, 166, 93));
		
	}
	public void setDeleteCenter(PointF centerF){
		this.deleteCenterF=centerF;
	}
	public void setRotateCenter(PointF centerF){
		this.rotateCenterF=centerF;
	}
    public void setFlipCenter(PointF centerF){
    	this.flipCenterF=centerF;
	}
    public void setLBCenter(PointF centerF){
    	this.lbCenterF=centerF;
	}
    public void setNeedDraw(boolean isNeedDraw){
    	this.isNeedDraw=isNeedDraw;
	}
    public void redrawView(){
    	invalidate();
	}
    
    /**
     * Builds a square of the scaled button size centred on centerF. For example, centre (100,100)
     * at density 2 gives editSize 120 and the rect (40,40,160,160).
     */
    public Rect getEditRectByCenterF(PointF centerF){
    	Rect rect=new Rect();
    	float editSize=kDefaultEditBtnWidth*DensityUtil2.getDensity(getContext());
    	rect.left=(int) (centerF.x-editSize/2);
    	rect.right=(int) (centerF.x+editSize/2);
    	rect.top=(int) (centerF.y-editSize/2);
    	rect.bottom=(int) (centerF.y+editSize/2);
		return rect;
	}
    
    /**
     * Tests the point against the delete icon's last drawn bounds, shrunk by a quarter of their
     * width on every side, so only the middle half counts. For example, bounds 40..160 are inset
     * by 30, giving 70..130.
     */
    public boolean isDeleteButtonClicked( int x, int y) {
		
		if (isDrawLine) {
			return false;
		}
		
		Drawable	drawable = deleteDrawable;
		
		boolean ret = false;
		Rect rect = drawable.copyBounds();
		rect.inset(rect.width() / 4, rect.width()/4);
		
		ret = rect.contains(x, y);
		return ret;
	}
    
    /**
     * Same test as the delete button, against the rotate icon's bounds.
     */
    public boolean isRotateButtonClicked( int x, int y) {
    	if (isDrawLine) {
			return false;
		}
		
		Drawable	drawable = rotateDrawable;
		
		boolean ret = false;
		Rect rect = drawable.copyBounds();
		rect.inset(rect.width() / 4, rect.width()/4);
		
		ret = rect.contains(x, y);
		return ret;
	}
	
	/**
	 * 设置虚线的点集合
	 * @param isDrawLine true为绘画虚线，反之则反
	 */
	public void setDotLinePointsMap(boolean isDrawLine,HashMap<Integer, ArrayList<PointF>> points){
		// When line mode is turned off, the previous map is kept but not drawn.
		this.isDrawLine = isDrawLine;
		if(this.isDrawLine){
			mPointsMap = points;
		}
		invalidate();
	}
	
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!isNeedDraw) {
			
		}
		else {
			
			if(isDrawLine){
				if(mPointsMap.values().size() > 0){
					for (Integer type : mPointsMap.keySet()) {
						ArrayList<PointF> linePointsTmp = mPointsMap.get(type);
						// 在colorArray中随机取出一个颜色值
						int random = (int)(Math.random() * colorArray.size());
						int mColor = colorArray.get(random);
						for(int j = 0; j< linePointsTmp.size(); j ++){
							
							// The modulo wraps the last index back to 0, which closes the shape.
							// Points A, B, C give the segments AB, BC and CA.
							PointF startPoint = linePointsTmp.get(j%linePointsTmp.size());
							PointF endPoint = linePointsTmp.get((j+1)%linePointsTmp.size());
							
							Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
							int strokeWidth = (int) getContext().getResources().getDimension(R.dimen.compose_bk_width);
							mPaint.setStrokeWidth(strokeWidth);
							mPaint.setStyle(Style.STROKE);
							mPaint.setColor(mColor);
							
							//虚线宽度
							float dash_width = 10;
							//每两虚点之间的距离
							float dash_gap = 10;
							//用于绘制虚线,数组内的数据是每隔开的数值
							float[] dash ={dash_width,dash_gap};
							//虚线的起始点
							float dash_phase = 0;
							//设置画笔的风格
							PathEffect effects = new DashPathEffect(dash, dash_phase);
							mPaint.setPathEffect(effects);
							
							// 生成Path：相邻两点之间的线段
							Path mPath = new Path();
							mPath.moveTo(startPoint.x,startPoint.y);
							mPath.lineTo(endPoint.x, endPoint.y);
							
							canvas.drawPath(mPath, mPaint);
						}
					}
				}
			}
			else  {
				// The edges run delete, flip, rotate, lb and back to delete, so all four centres
				// must be set before this mode draws.
				canvas.drawLine(deleteCenterF.x, deleteCenterF.y, flipCenterF.x, flipCenterF.y, mBKPaint);
				canvas.drawLine(flipCenterF.x, flipCenterF.y, rotateCenterF.x, rotateCenterF.y, mBKPaint);
				canvas.drawLine(rotateCenterF.x, rotateCenterF.y, lbCenterF.x, lbCenterF.y, mBKPaint);
				canvas.drawLine(lbCenterF.x, lbCenterF.y, deleteCenterF.x, deleteCenterF.y, mBKPaint);
				Rect deleterect=getEditRectByCenterF(deleteCenterF);
				// These bounds are what isDeleteButtonClicked and isRotateButtonClicked later
				// read.
				deleteDrawable.setBounds(deleterect);
				deleteDrawable.draw(canvas);
				Rect rotaterect=getEditRectByCenterF(rotateCenterF);
				rotateDrawable.setBounds(rotaterect);
				rotateDrawable.draw(canvas);
			}
		}
	}
}
