/*
 * Lets the user place three face keypoints (left eye, right eye and nose) as markers over a photo,
 * and shows a zoomed view and a magnifier while doing so. setData loads the bitmap and keypoint
 * list and attaches the marker touch listeners. prepareSelectPhotosData then either fills a face
 * chooser when the list holds several faces (three points each) or zooms straight to the single
 * face. Keypoints are kept in bitmap pixels and markers are placed by RelativeLayout margins; the
 * two conversion methods map between them through acturalRect, which must already hold the
 * rectangle the image is drawn in. Many fields are public so the listener classes, each built with
 * this view, can read and change them.
 */
package com.brinedor.beautyui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrodor.amazingphotoeditor.R;

import java.util.ArrayList;

import unnamed.BeautyKeypointListener;
import unnamed.CancelClickListener;
import unnamed.DisplayUtil;
import unnamed.ImageZoomAttacher;
import unnamed.LeftEyeTouchListener;
import unnamed.MatrixChangeListener;
import unnamed.NoseTouchListener;
import unnamed.OkClickListener;
import unnamed.RightEyeTouchListener;
import unnamed.SelectPhoto1ClickListener;
import unnamed.SelectPhotoCancelClickListener;
import unnamed.SelectPhotoContainerClickListener;
import unnamed.SwitchClickListener;
import unnamed.TipImageClickListener;

public class BeautyViewKeypointSet extends LinearLayout {

	/**
	 * Set by setData; this class only stores it.
	 */
	public BeautyKeypointListener mListener;

	public ImageView mLeftEye;
	public ImageView mRightEye;
	public ImageView mNose;
	private ImageView mMouthLeft;
	private ImageView mMouthRight;
	private ImageView photoView;

	public int ledx = 0, ledy = 0, redx = 0, redy = 0, ndx = 0, ndy = 0;
	private int rmdx = 0, rmdy = 0, lmdx = 0, lmdy = 0;

	private RelativeLayout mContainer;

	private ImageZoomAttacher mAttacher;

	/**
	 * Rectangle of the drawn image in layout pixels. It is never assigned here, yet
	 * convertLayPosToImgPos, showBitmapDetailView and updateFivePointsPos divide by its width or
	 * height, so a zero-size rectangle gives infinite or NaN positions.
	 */
	public RectF acturalRect = new RectF();

	public boolean bIntialized = false;

	/**
	 * setData replaces this with the caller's list rather than a copy. Entries 0, 1 and 2 are read
	 * as left eye, right eye and nose.
	 */
	public ArrayList<PointF> curBeautyList = new ArrayList<PointF>();
	
	/**
	 * Positions in bitmap pixels. After setData these are the same PointF objects as the list
	 * entries, so changing one changes the list entry too.
	 */
	public PointF curLePos = new PointF();
	public PointF curRePos = new PointF();
	public PointF curCnPos = new PointF();

	private Button switchBtn;

	private RelativeLayout mImgContainer;

	public final int rela3 = 0;

	public TextView mTipTxtCn;
	public TextView mTipTxtLe;
	public TextView mTipTxtRe;

	/**
	 * Index of the chosen face; set to 0 when a single face is zoomed directly.
	 */
	public int curFace = 0;

	/**
	 * Integer division, so 7 points give 2 faces and 2 points give 0.
	 */
	public int faceCount  = 0;
	
	/**
	 * Size in view pixels of the top corner zones that push the magnifier to the opposite side.
	 * cropHeight also sets the size of the magnifier crop.
	 */
	public int cropWidth = 1;
	
	public int cropHeight = 1;
	
	/**
	 * Sets where the right-hand magnifier zone starts, and needDoZoom zooms only when the face box
	 * is narrower than half of it.
	 */
	public int photoViewWidth = 1;
	
	public FrameLayout mTipImageContainer;
	public Button mTipImageButton;
	private FrameLayout mTipImageview;
	private ImageView mSelectPhotos1Img;
	private ImageView mSelectPhotos1Le;
	private ImageView mSelectPhotos1Re;
	private ImageView mSelectPhotos1Cn;
	private ImageView mSelectPhotos2Img;
	private ImageView mSelectPhotos2Le;
	private ImageView mSelectPhotos2Re;
	private ImageView mSelectPhotos2Cn;
	private ImageView mBtnSelectCancel;
	public FrameLayout mSelectPhotoContainer;
	
	public ImageView mMagnifyView;
	public FrameLayout magnifyviewContainer;
	public Matrix mMagnyMatrix = new Matrix();
	private ImageView mTargetArea;

	public BeautyViewKeypointSet(Context context) {
		super(context);
		initView();
	}

	public BeautyViewKeypointSet(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * Centres viewTarget on imagePoint. The point is divided by scale (bitmap pixels per layout
	 * pixel), added to the rectangle origin, shifted back by half the view size, and moved offset
	 * dip down. For example, rect.left 40, x 300, scale 2 and width 20 give a left margin of 40 +
	 * 150 - 10 = 180. getWidth is 0 before layout, so at that point the view's corner, not its
	 * centre, lands on the point.
	 */
	protected void convertImgPosToLayPos(View viewTarget, PointF imagePoint,
			float scale, RectF acturalRect, float offset) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewTarget
				.getLayoutParams();

		layoutParams.leftMargin = (int) (acturalRect.left + imagePoint.x
				/ scale - (float) viewTarget.getWidth() / 2.0f);
		layoutParams.topMargin = (int) (acturalRect.top + imagePoint.y / scale
				- (float) viewTarget.getHeight() / 2.0f + DisplayUtil.dipToPx(this
				.getContext(), offset));

		// Large negative far-side margins stop RelativeLayout from narrowing the view when its
		// left or top margin pushes it toward the parent's far edge.
		layoutParams.rightMargin = -100000;
		layoutParams.bottomMargin = -100000;

		viewTarget.setLayoutParams(layoutParams);
	}

	/**
	 * Reverses convertImgPosToLayPos with a zero offset. Margin plus half the view size gives the
	 * centre; the rectangle origin is subtracted and the result is scaled by intrinsic size over
	 * rectangle size. With left margin 180, width 20, rect.left 40, rect width 500 and intrinsic
	 * width 1000: x = (180 - 40 + 10) / 500 * 1000 = 300.
	 */
	public PointF convertLayPosToImgPos(View viewTarget) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewTarget
				.getLayoutParams();
		float tempx = layoutParams.leftMargin;
		float tempy = layoutParams.topMargin;

		tempx = tempx - acturalRect.left + (float) viewTarget.getWidth() / 2.0f;
		tempy = tempy - acturalRect.top + (float) viewTarget.getHeight() / 2.0f;

		Log.v("acturalRect", "" + acturalRect);

		PointF retPt = new PointF(); // 计算实际点
		retPt.x = (tempx / acturalRect.width())
				* photoView.getDrawable().getIntrinsicWidth();
		retPt.y = (tempy / acturalRect.height())
				* photoView.getDrawable().getIntrinsicHeight();

		// Results outside the image are pulled 10 pixels inside it. Negatives become 10, and
		// values at or past the drawable bounds become bounds minus 10, so a marker dragged off
		// the picture still yields a point on it.
		if (retPt.x < 0) {
			retPt.x = 10;
		}

		if (retPt.y < 0) {
			retPt.y = 10;
		}

		if (retPt.x >= photoView.getDrawable().getBounds().width()) {
			retPt.x = photoView.getDrawable().getBounds().width() - 10;
		}

		if (retPt.y >= photoView.getDrawable().getBounds().height()) {
			retPt.y = photoView.getDrawable().getBounds().height() - 10;
		}

		return retPt;
	}

	/**
	 * @param currentBmp
	 *            源图
	 * @param CurBeautyList
	 *            关键点点集
	 */
	public void setData(Bitmap currentBmp, ArrayList<PointF> CurBeautyList,
			BeautyKeypointListener keyPointListener) {

		// Must run before prepareSelectPhotosData, which reads currentBmp and, for a single face,
		// the cur*Pos points set here.
		mListener = keyPointListener; // 美颜侦听器

		photoView.setImageBitmap(currentBmp);//! 显示当前图片

		curBeautyList = CurBeautyList; //! 保存当前关键点
		
		this.currentBmp = currentBmp; //！保存源图

		// A list with fewer than three entries throws IndexOutOfBoundsException here.
		curLePos = curBeautyList.get(0);
		curRePos = curBeautyList.get(1);
		curCnPos = curBeautyList.get(2);

		// Each marker's listener receives this view so it can reach the public fields.
		mLeftEye.setOnTouchListener(new LeftEyeTouchListener(this));

		mRightEye.setOnTouchListener(new RightEyeTouchListener(this));

		mNose.setOnTouchListener(new NoseTouchListener(this));

	}

	/**
	 * Null until setData; prepareSelectPhotosData skips the chooser while it is null.
	 */
	private Bitmap currentBmp = null;
	
	/**
	 * Inflates the layout into this view and caches its children. The zoom attacher wraps
	 * photoView, and its matrix listener, like the button listeners, is given this view.
	 */
	private void initView() {

		LayoutInflater mInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mInflater.inflate(R.layout.beauty_view_keypoint_set, this, true);

		mLeftEye = (ImageView) findViewById(R.id.leftEye);
		mRightEye = (ImageView) findViewById(R.id.rightEye);
		mNose = (ImageView) findViewById(R.id.noseKey);
		mMouthLeft = (ImageView) findViewById(R.id.mouthLeft);
		mMouthRight = (ImageView) findViewById(R.id.mouthRight);
		photoView = (ImageView) findViewById(R.id.imageToSet);

		mTipTxtCn = (TextView) findViewById(R.id.txt_nose);
		mTipTxtLe = (TextView) findViewById(R.id.txt_le);
		mTipTxtRe = (TextView) findViewById(R.id.txt_re);

		mContainer = (RelativeLayout) findViewById(R.id.imageTosetContainer);

		mAttacher = new ImageZoomAttacher(photoView);
		
		mAttacher.setMatrixChangeListener(new MatrixChangeListener(this));

		((Button) findViewById(R.id.okBtn)).setOnClickListener(new OkClickListener(this));
		((Button) findViewById(R.id.cancelBtn)).setOnClickListener(
				new CancelClickListener(this));

		switchBtn = (Button) findViewById(R.id.switchBtn);
		switchBtn.setOnClickListener(new SwitchClickListener(this));

		mTipImageContainer = (FrameLayout) findViewById(R.id.tip_image_container);
		mTipImageButton = (Button) findViewById(R.id.tip_image_button);
		mTipImageButton.setSelected(true);
		mTipImageButton.setOnClickListener(new TipImageClickListener(this));
		
		//! tip 图片
		mTipImageview = (FrameLayout) findViewById(R.id.tip_image_img);
		//! 选择哪张图片 原图
		mSelectPhotos1Img = (ImageView) findViewById(R.id.select_photo_1);
        mSelectPhotos1Le = (ImageView) findViewById(R.id.select_photo_1_le);
        mSelectPhotos1Re = (ImageView) findViewById(R.id.select_photo_1_re);
        mSelectPhotos1Cn = (ImageView) findViewById(R.id.select_photo_1_cn);
        //! 选择哪张图片 人脸图
        mSelectPhotos2Img = (ImageView) findViewById(R.id.select_photo_2);
        mSelectPhotos2Le = (ImageView) findViewById(R.id.select_photo_2_le);
        mSelectPhotos2Re = (ImageView) findViewById(R.id.select_photo_2_re);
        mSelectPhotos2Cn = (ImageView) findViewById(R.id.select_photo_2_cn);
        //! 取消按钮
        mBtnSelectCancel = (ImageView) findViewById(R.id.btn_select_photo_cancel);
        mSelectPhotoContainer = (FrameLayout) findViewById(R.id.select_photo_container);
        //! 放大镜
        mMagnifyView = (ImageView) findViewById(R.id.show_detail_Imgview);
        magnifyviewContainer = (FrameLayout) findViewById(R.id.show_detail_container);
        
      //! 添加目标区域
        mTargetArea = (ImageView) findViewById(R.id.target_area);
        
	}

	//准备选择界面数据
	public final void prepareSelectPhotosData(ArrayList<PointF> beautyPt) {

		 //取脸个数
		faceCount =  beautyPt.size() / 3;
        // Three outcomes. Fewer than three points hides the chooser and the switch button. Two or
        // more faces with a bitmap fill the chooser. One face, or several faces before any bitmap
        // is set, fall through to the last branch.
        if(faceCount < 1) //没有脸 隐藏选择页面
        {
            mSelectPhotoContainer.setVisibility(GONE);//隐藏选择页面
            switchBtn.setVisibility(INVISIBLE);
        }
        else if(faceCount != 1 && currentBmp != null)
        {
            // Both chooser images show currentBmp; the second reuses the first one's Bitmap
            // object.
            switchBtn.setVisibility(VISIBLE);
            //1 初始化第一张大图  bitmap
            mSelectPhotos1Img.setImageBitmap(currentBmp);
            
            //2 初始化第二张大图  bitmap
            //!注意这里设置图片 2个imageview使用同一个bitmap资源
            mSelectPhotos2Img.setImageBitmap(((BitmapDrawable)mSelectPhotos1Img.getDrawable()).getBitmap());
            
            //设置不同的btnImgview的位置
            Matrix m = mSelectPhotos1Img.getImageMatrix();
            // The intrinsic bounds, mapped through the image matrix, give the rectangle the
            // picture occupies inside the chooser view.
            RectF drawableRect = new RectF(0, 0, mSelectPhotos1Img
                                           .getDrawable().getIntrinsicWidth(), mSelectPhotos1Img
                                           .getDrawable().getIntrinsicHeight());
            m.mapRect(drawableRect);
        
            //确定放大系数
            final float  displayScale = currentBmp.getWidth()/drawableRect.width();
            //3 初始化小图
            //3.1点位置数据 beautyPt  关键点数据暂时是这样的顺序
            convertImgPosToLayPos(mSelectPhotos1Le, beautyPt.get(0),displayScale,drawableRect,0);//! 这里会移动ImageVIew位置
            convertImgPosToLayPos(mSelectPhotos1Re,beautyPt.get(1),displayScale,drawableRect,0);
            convertImgPosToLayPos(mSelectPhotos1Cn,beautyPt.get(2),displayScale,drawableRect,0);
            
            // Points 3 to 5 mark the second face; faces beyond the second get no markers.
            convertImgPosToLayPos(mSelectPhotos2Le, beautyPt.get(3),displayScale,drawableRect,0);
            convertImgPosToLayPos(mSelectPhotos2Re,beautyPt.get(4),displayScale,drawableRect,0);
            convertImgPosToLayPos(mSelectPhotos2Cn,beautyPt.get(5),displayScale,drawableRect,0);

            //select button
            mSelectPhotos1Img.setOnClickListener(new SelectPhoto1ClickListener(this,beautyPt));
            mSelectPhotoContainer.setOnClickListener(new SelectPhotoContainerClickListener(this,beautyPt));
            mBtnSelectCancel.setOnClickListener(new SelectPhotoCancelClickListener(this,beautyPt));

        }
        else//只有一个脸 直接进行自动缩放
        {
        	// Zooms to the points stored by setData, not to beautyPt.
        	needDoZoom(curLePos, curRePos, curCnPos);
        	
            mSelectPhotoContainer.setVisibility(GONE);//隐藏选择页面
            switchBtn.setVisibility(INVISIBLE);
            curFace = 0;
        }
	}
	

	
	/**
	 * @param leftx, lefty	触摸点
	 * @param targetx, targety    需要显示放大镜的点
	 */
	public final void showBitmapDetailView(float leftx,float lefty,float targetx,float targety) {

		// p0 is the touch point in view pixels, checked against the corner zones; p1 is the point
		// to magnify, in bitmap pixels.
		PointF p0 = new PointF();//图片位置的触摸点
		p0.x = leftx;
		p0.y = lefty;
		
		PointF p1 = new PointF();//image content范围内需要放大的点
		p1.x = targetx;
		p1.y = targety;

		BitmapDrawable bmpDrawable = ((BitmapDrawable) photoView.getDrawable());
		Bitmap bitmap = bmpDrawable.getBitmap();
		if (bitmap == null) {//! 如果未设置 退出
			return;
		}

		// Side of the square crop in bitmap pixels: half of cropHeight converted from screen scale
		// to bitmap scale. Intrinsic width 1000, rect width 500 and cropHeight 200 give 1000 * 200
		// / 1000 = 200.
		int detailMaxHeight = (int) (photoView.getDrawable()
				.getIntrinsicWidth()
				* cropHeight / (2.0f * acturalRect.width()));

		Bitmap detailBitmap = null;

	     int lWidth = bitmap.getWidth();
	     int lHeight = bitmap.getHeight();

		//! 移动判断 当需要放大的点进入该区域则出现
		if(p0.x < cropWidth &&  p0.y < cropHeight) //移动显示的图片
	    {    
	    	//放大镜位置
	        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
	        		RelativeLayout.LayoutParams.WRAP_CONTENT, 
	        		RelativeLayout.LayoutParams.WRAP_CONTENT);
	        
	        // A touch in the top-left zone moves the magnifier to the right edge, and a touch in
	        // the top-right zone (next branch) moves it left. Either way the magnifier becomes a
	        // square one third of the screen width; for touches anywhere else its placement is
	        // left unchanged.
	        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layoutParams.width = getResources().getDisplayMetrics().widthPixels / 3;
			layoutParams.height = getResources().getDisplayMetrics().widthPixels / 3;
	        magnifyviewContainer.setLayoutParams(layoutParams);
	       
	    }
	    else if(p0.x > (photoViewWidth - cropWidth) && p0.y < cropHeight)
	    {
	    	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
	        		RelativeLayout.LayoutParams.WRAP_CONTENT, 
	        		RelativeLayout.LayoutParams.WRAP_CONTENT);
	        
	        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	        layoutParams.width = getResources().getDisplayMetrics().widthPixels / 3;
			layoutParams.height = getResources().getDisplayMetrics().widthPixels / 3;
	        magnifyviewContainer.setLayoutParams(layoutParams);
	    }
	    
		// Crop origin that centres p1. It goes negative near edges, which the branches below avoid
		// by pinning the crop.
		int beginx = (int) (p1.x - detailMaxHeight / 2);//截到的bitmap的x
		int beginy = (int) (p1.y - detailMaxHeight / 2);//截到的bitmap的y
		//目标区域的大小
		int marginOffset = DisplayUtil.dipToPx(BeautyViewKeypointSet.this.getContext(), 25);
		
		// The first branch crops centred on p1. The others pin the crop to the nearest edge or
		// corner and pass p1's offset inside the crop as dx and dy, so the target marker still
		// points at it. With lWidth 1000, side 200 and p1.x 950, the crop starts at x 800 and dx
		// is 150. The tests are strict, so a point exactly half a side from an edge matches no
		// branch and the magnifier is cleared.
		if (p1.x > detailMaxHeight / 2 && p1.x < lWidth - detailMaxHeight / 2
				&& p1.y > detailMaxHeight / 2 && p1.y < lHeight - detailMaxHeight
				/ 2) {
			detailBitmap = createCropBitmap(bitmap, beginx, beginy,
					detailMaxHeight, detailMaxHeight, detailMaxHeight / 2,
					detailMaxHeight / 2, marginOffset);
		} else if (p1.x < detailMaxHeight / 2 && p1.y > detailMaxHeight / 2
				&& p1.y < lHeight - detailMaxHeight / 2) {
			detailBitmap = createCropBitmap(bitmap, 0, beginy, detailMaxHeight,
					detailMaxHeight, p1.x, detailMaxHeight / 2,marginOffset);
		} else if (p1.x > lWidth - detailMaxHeight / 2 && p1.y > detailMaxHeight
				/ 2 && p1.y < lHeight - detailMaxHeight / 2) {
			detailBitmap = createCropBitmap(bitmap, lWidth - detailMaxHeight,
					beginy, detailMaxHeight, detailMaxHeight, p1.x
							- (lWidth - detailMaxHeight), detailMaxHeight / 2,
					marginOffset);
		} else if (p1.x > detailMaxHeight / 2 && p1.x < lWidth - detailMaxHeight
				/ 2 && p1.y < detailMaxHeight / 2) {
			detailBitmap = createCropBitmap(bitmap, beginx, 0, detailMaxHeight,
					detailMaxHeight, detailMaxHeight / 2, p1.y,marginOffset);
		} else if (p1.x > detailMaxHeight / 2 && p1.x < lWidth - detailMaxHeight
				/ 2 && p1.y > lHeight - detailMaxHeight / 2) {
			detailBitmap = createCropBitmap(bitmap, beginx, lHeight
					- detailMaxHeight, detailMaxHeight, detailMaxHeight,
					detailMaxHeight / 2, p1.y - (lHeight - detailMaxHeight),marginOffset);
		} else if (p1.x < detailMaxHeight / 2 && p1.y < detailMaxHeight / 2) {
			detailBitmap = createCropBitmap(bitmap, 0, 0, detailMaxHeight,
					detailMaxHeight, p1.x, p1.y,marginOffset);
		} else if (p1.x < detailMaxHeight / 2 && p1.y > lHeight
				- detailMaxHeight / 2) {
			detailBitmap = createCropBitmap(bitmap, 0, lHeight
					- detailMaxHeight, detailMaxHeight, detailMaxHeight, p1.x,
					p1.y - (lHeight - detailMaxHeight),marginOffset);
		} else if (p1.x > lWidth - detailMaxHeight / 2 && p1.y < detailMaxHeight
				/ 2) {
			detailBitmap = createCropBitmap(bitmap, lWidth - detailMaxHeight,
					0, detailMaxHeight, detailMaxHeight, p1.x
							- (lWidth - detailMaxHeight), p1.y,marginOffset);
		} else if (p1.x > lWidth - detailMaxHeight / 2 && p1.y > lHeight
				- detailMaxHeight / 2) {
			detailBitmap = createCropBitmap(bitmap, lWidth - detailMaxHeight,
					lHeight - detailMaxHeight, detailMaxHeight, detailMaxHeight,
					p1.x - (lWidth - detailMaxHeight), p1.y
							- (lHeight - detailMaxHeight),marginOffset);
		} else if (p1.x > bitmap.getWidth() || p1.x <= 0
				|| p1.y > bitmap.getHeight() || p1.y <= 0) {
			// Points outside the bitmap also end with no crop.
			detailBitmap = null;
		}

		// A null bitmap clears the magnifier, yet the next step still makes its container visible.
		mMagnifyView.setImageBitmap(detailBitmap);
		
		// 刷新view
	    magnifyviewContainer.setVisibility(VISIBLE);
	}

	/**
	 * Copies the given region of bitmap and moves the target marker over (dx, dy), the focus point
	 * inside the crop, mapped through the magnifier's image matrix. When the region leaves the
	 * bitmap it returns null instead of letting Bitmap.createBitmap throw
	 * IllegalArgumentException. The matrix it reads belongs to the image the magnifier shows now,
	 * since the caller sets the new crop afterward.
	 */
	private Bitmap createCropBitmap(Bitmap bitmap, int x, int y,
			int clipwidth, int clipheight, float dx, float dy,float radius) {

		// Zero sizes are raised to 1 so createBitmap gets a valid size.
		if (clipwidth ==0) {
			clipwidth = 1;
		}
		
		if (clipheight ==0) {
			clipheight = 1;
		}
		
		// 防止数组越界
		if (x < 0 || y < 0 || clipwidth < 0 || clipheight < 0
				|| x + clipwidth > bitmap.getWidth() || y + clipheight > bitmap.getHeight()) {
			return null;
		}
	
		Bitmap detailBitmap = Bitmap.createBitmap(bitmap, x, y, clipwidth,
				clipheight);
		
		//放大镜的属性
		Matrix matrix = mMagnifyView.getImageMatrix();

        // mapPoints converts crop coordinates to magnifier view coordinates in place.
        float [] values = new float[]{dx, dy};
        matrix.mapPoints(values);//需要移动的位置
        
        //移动目标区域
        if (!matrix.equals(new Matrix())) {
        	// Skipped while the image matrix is the identity, which leaves the marker where it
        	// was.
        	FrameLayout.LayoutParams targetParams = new  FrameLayout.LayoutParams(
        	ViewGroup.LayoutParams.FILL_PARENT,
        	ViewGroup.LayoutParams.FILL_PARENT);
			// radius is used as the marker's side length, so subtracting half of it centres the
			// square on the mapped point; it is then moved 2 dp right and down.
			targetParams.leftMargin = ((int)(values[0] - radius / 2.0f + DisplayUtil.dipToPx(getContext(), 2)));
			targetParams.topMargin = ((int)(values[1] - radius / 2.0f + DisplayUtil.dipToPx(getContext(), 2)));
			targetParams.width = (int)radius;
			targetParams.height = (int)radius;
			targetParams.gravity = Gravity.LEFT | Gravity.TOP;
			mTargetArea.setLayoutParams(targetParams);
	        mTargetArea.setFocusable(true);
		}       

		return detailBitmap;
	}
	
	public int getSelectPhotoViewVisibility() {
		return mSelectPhotoContainer.getVisibility();
	}

	public void setSelectPhotoViewVisibility(int visibility) {
		mSelectPhotoContainer.setVisibility(visibility);
	}

	//! 更新三个关键点的显示位置
	public void updateFivePointsPos(RectF photoViewRect,PointF p0,PointF p1,PointF p2) {
		
		// Takes the points by reference, as needDoZoom does, then places each marker with its
		// label 30 dp below it.
		curLePos = p0; //! 保存左眼的关键点
		curRePos = p1; //! 保存右眼的关键点
		curCnPos = p2; //! 保存鼻子的关键点实际值
		
		// Bitmap pixels per layout pixel. The ratio comes from acturalRect while the origins come
		// from photoViewRect, so both must describe the same scale. Intrinsic width 1200 over
		// width 600 gives 2, which puts a point at x 300 150 pixels right of photoViewRect.left.
		float dispRatio = photoView.getDrawable().getIntrinsicWidth()
				/ acturalRect.width();
		
		//! 计算三个关键点显示的位置
		convertImgPosToLayPos(mLeftEye, curLePos, dispRatio, photoViewRect, 0);
		convertImgPosToLayPos(mTipTxtLe, curLePos, dispRatio, photoViewRect, 30);
		
		convertImgPosToLayPos(mRightEye, curRePos, dispRatio, photoViewRect, 0);
		convertImgPosToLayPos(mTipTxtRe, curRePos, dispRatio, photoViewRect, 30);
		
		convertImgPosToLayPos(mNose, curCnPos, dispRatio, photoViewRect, 0);
		convertImgPosToLayPos(mTipTxtCn, curCnPos, dispRatio, photoViewRect, 30);
		
		
	}
	
	//根据三点 调整矩阵和位置
	public final void needDoZoom(PointF p0,PointF p1,PointF p2) {
		
		// Zooms the photo onto the face. It builds a face box from the three points, converts the
		// box centre to view pixels and passes a scale matrix to the zoom attacher.
		curLePos = p0; //! 保存左眼的关键点
		curRePos = p1; //! 保存右眼的关键点
		curCnPos = p2; //! 保存鼻子的关键点实际值
		
		PointF[] faceRectInfos = getFaceRect(p0, p1, p2);
		
		// A face box of zero height gives an infinite or NaN ratio.
		float zoomFaceRatio = faceRectInfos[1].x / faceRectInfos[1].y; //! 脸部矩形的宽高比
		PointF faceRectCenter = new PointF(
				faceRectInfos[0].x + faceRectInfos[1].x/2, 
				faceRectInfos[0].y + faceRectInfos[1].y/2); //! 缩放的中心点
		
		// photoView的宽高比
		float photoViewRatio = (float)photoView.getWidth()/photoView.getHeight();
		
		float oriImgWidth = photoView.getDrawable().getIntrinsicWidth();
		float oriImgHeight = photoView.getDrawable().getIntrinsicHeight();
		
		// 原始图片的宽高比
		float oriPhotoRatio = oriImgWidth/oriImgHeight;
		
		// Picks the scale that fits the face box to the view along its limiting axis: a box
		// relatively wider than the view is fitted by width, otherwise by height.
		float zoomScale = 1.0f;
		
		//! 计算放大的系数 取草图较小的系数作为基准
		if (zoomFaceRatio > photoViewRatio) {
			zoomScale = photoView.getWidth()/faceRectInfos[1].x;
		}
		else {
			zoomScale = photoView.getHeight()/faceRectInfos[1].y;
		}
		
		// Scale at which the whole image fits the view; the centre conversion below adds the
		// matching centring margins.
		float scaleSketchPhoto = 1.0f;
		
		//! 计算草图的缩放系数
		if (oriPhotoRatio > photoViewRatio) {
			scaleSketchPhoto = photoView.getWidth()/oriImgWidth;
		}
		else {
			scaleSketchPhoto = photoView.getHeight()/oriImgHeight;
		}
		
        //! 根据草图缩放系数,计算中心点应放大多少
        faceRectCenter.x = faceRectCenter.x * scaleSketchPhoto + (photoView.getWidth() - oriImgWidth*scaleSketchPhoto )/2;
        // For example, a 1000 x 1500 view and a 2000 x 2000 image give a fit scale of 0.5 and a
        // vertical margin of (1500 - 1000) / 2 = 250, so a face centre at (800, 600) becomes (400,
        // 550).
        faceRectCenter.y = faceRectCenter.y * scaleSketchPhoto + (photoView.getHeight() - oriImgHeight*scaleSketchPhoto )/2;
    
        Log.e("matrix Data", "faceRectCenter:"+ faceRectCenter +",faceRect:" + faceRectInfos[0] + "," + faceRectInfos[1] + ",Scale:" + zoomScale);
        Log.e("photoView", "photoView:"+ photoView.getWidth() +"," + photoView.getHeight());
        
		//! 脸的宽度小于一半的画面宽度时才放大
		if (faceRectInfos[1].x < photoViewWidth/2.0f ) {
			// Runs only when the face box width, in bitmap pixels, is below half of
			// photoViewWidth. Otherwise null is passed to the attacher instead of a matrix.
			Matrix displayMatrix = new Matrix();
			
			//! 这里加了缩放系数的原因是人为的将图片缩放了 和视图的宽高比有关
			displayMatrix.postScale(zoomScale/scaleSketchPhoto, zoomScale/scaleSketchPhoto, faceRectCenter.x, faceRectCenter.y);
			mAttacher.setDisplayMatrix(displayMatrix);
		}
		else {
			mAttacher.setDisplayMatrix(null);
		}
	}
	
	/**
	 * Returns {origin, size} for the keypoints' bounding box grown by its own width and height on
	 * every side. The origin is clamped at 0 while the size stays three times the box. For x from
	 * 100 to 160 and y from 200 to 240, the box is 60 x 40, giving origin (40, 160) and size (180,
	 * 120).
	 */
	private PointF[] getFaceRect(PointF p0,PointF p1,PointF p2) {
		
	  float left = getMinNumber(new float[]{p0.x,p1.x,p2.x});
	  float top = getMinNumber(new float[]{p0.y,p1.y,p2.y});
	  
	  float maxX = getMaxNumber(new float[]{p0.y,p1.y,p2.y});
	  float maxY = getMaxNumber(new float[]{p0.x,p1.x,p2.x});
	  
	  float width = maxY - left;
	  float height = maxX - top;
	  
	  float topRect = 0;
	  
	  if (left - width > 0) {
			topRect = left - width;
		}
		else {
			topRect = 0;
		}
	    //不超过上边界
	    if (top - height > 0)
	    {
	    	left = top - height;
	    }
	    else
	    {
	    	left = 0;
	    }

		return new PointF[]{new PointF(topRect, left),new PointF(width * 3,height * 3)};
	}
	
	
	/**
	 * An empty array gives 0; otherwise the smallest element.
	 */
	private float getMinNumber(float numArray[]) {
		
		float minNum = Float.MAX_VALUE;
		
		if (numArray.length == 0) {
			return 0;
		}
		
		for (int i=0;i<numArray.length;i++) {
			if (numArray[i]<minNum) {
				minNum = numArray[i];
			}
		}
		
		return minNum;
	}
	
	/**
	 * An empty array gives 0; otherwise the largest element greater than the start value
	 * Float.MIN_VALUE, the smallest positive float.
	 */
	private float getMaxNumber(float numArray[]) {
		
		float maxNum = Float.MIN_VALUE;
		
		if (numArray.length == 0) {
			return 0;
		}
		
		for (int i=0;i<numArray.length;i++) {
			if (numArray[i]>maxNum) {
				maxNum = numArray[i];
			}
		}
		
		return maxNum;
	}
}
