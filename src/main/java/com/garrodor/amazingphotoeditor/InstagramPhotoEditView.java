/*
 * Fits a photo into a square frame and builds the saved image in one of three modes. The photo is
 * cropped to a square when button1 is selected, padded onto a blurred background when bIsBlur is
 * set, and padded onto the solid color in mColor otherwise. createViewWithPath must run before the
 * buttons are used, since it decodes the photo, sizes the frame and creates both image views. The
 * blurred image is requested from the delegate and comes back through setBlurImage. savePhoto
 * hands the result to the delegate, and back releases both bitmaps.
 */
package com.garrodor.amazingphotoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.brinedor.fotoproedit.view.ui.ProEidtActionBarView;
import com.calmedex.view.compose2.color.ColorSelectView;

import unnamed.AcceptListenerImpl;
import unnamed.BlackViewClickListener;
import unnamed.BlurViewClickListener;
import unnamed.Button1ClickListener;
import unnamed.ColorChangeListener;
import unnamed.DensityUtil;
import unnamed.DeviceUtil;
import unnamed.InstagramPhotoEditDelegate;
import unnamed.WhiteViewClickListener;

public class InstagramPhotoEditView extends FrameLayout {

	Context mContext;
	
	public FrameLayout mContainer;
	ImageView mImageView = null;
	/**
	 * Sits beneath mImageView in mContainer, so the blurred image shows around a letterboxed
	 * photo.
	 */
	public ImageView mBlurImageView = null;
	
	/**
	 * Padding color used by savePhoto when neither crop mode nor blur is active.
	 */
	public int mColor;
	public boolean bIsBlur;
	/**
	 * Blurred background supplied through setBlurImage; later blur clicks reuse it until back
	 * recycles it.
	 */
	Bitmap blurBitmap;
	Bitmap bmpBitmap;
	InstagramPhotoEditDelegate mDelegate;
	FrameLayout button1;
	FrameLayout color_cotainer;
	FrameLayout progressContainer;
	int mButtonMarginBottom;
	ColorSelectView colorView;
	FrameLayout blackView;
	FrameLayout whiteView;
	FrameLayout blurView;
	
    public InstagramPhotoEditView(Context context) {
        super(context);
        mColor = Color.WHITE;
        bIsBlur = false;
        blurBitmap = null;
        bmpBitmap = null;
        mDelegate = null;
        mContext = context;
        init(context);
    }

    public InstagramPhotoEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mColor = Color.WHITE;
        bIsBlur = false;
        blurBitmap = null;
        bmpBitmap = null;
        mDelegate = null;
        mContext = context;
        init(context);
    }

    public InstagramPhotoEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mColor = Color.WHITE;
        bIsBlur = false;
        blurBitmap = null;
        bmpBitmap = null;
        mDelegate = null;
        mContext = context;
        init(context);
    }
    
    public void setInstagramPhotoEditDelegate(InstagramPhotoEditDelegate delegate) {
    	mDelegate = delegate;
    }
    
    public void init(Context context) {
    	// Inflates into this view itself, so the findViewById calls below search the inflated
    	// layout; each listener helper receives this view so it can call back into it.
    	View.inflate(getContext(), R.layout.view_instagram_photoedit, this);
        ProEidtActionBarView proEidtActionBarView = (ProEidtActionBarView)findViewById(R.id.proEidtActionBarView1);
        proEidtActionBarView.setActionBarTitle("");
        proEidtActionBarView.setOnAcceptListener(new AcceptListenerImpl(this));
        
        mContainer = (FrameLayout)findViewById(R.id.container);
        mContainer.setBackgroundColor(Color.WHITE);
        
        button1 = (FrameLayout)findViewById(R.id.button_1);
        button1.setOnClickListener(new Button1ClickListener(this));
        
        color_cotainer = (FrameLayout)findViewById(R.id.color_cotainer);
        colorView = (ColorSelectView)findViewById(R.id.colorSelectView1);
		colorView.setMaxSizeWithDoubleLine( DeviceUtil.getScreenWidth(context), DensityUtil.dipToPx(getContext(), 36.0F));		
		colorView.setOnColorSelectorListener(new ColorChangeListener(this));
		
		blackView = (FrameLayout)findViewById(R.id.black_view);		
		blackView.setOnClickListener(new BlackViewClickListener(this));
		
		whiteView = (FrameLayout)findViewById(R.id.white_view);		
		whiteView.setOnClickListener(new WhiteViewClickListener(this));
		
		blurView = (FrameLayout)findViewById(R.id.blur_view);		
		blurView.setOnClickListener(new BlurViewClickListener(this));    
		
		progressContainer = (FrameLayout)findViewById(R.id.progress_container);
		progressContainer.setVisibility(View.INVISIBLE);
    }
    
    // background blur
    public final void blurClicked() {
		// Without a usable blur bitmap, the delegate is asked to blur a centered square crop of
		// the photo, and the result arrives through setBlurImage; with no delegate the click does
		// nothing.
		if (blurBitmap == null || blurBitmap.isRecycled()) {
			if (mDelegate != null) {
				// generate a cropped image and send to delegate
				Bitmap croppedImage = getResizeCropBitmap(bmpBitmap);
				mDelegate.requestBlur(croppedImage);
			}
		} else {
			mBlurImageView.setVisibility(View.VISIBLE);
			mColor = Color.WHITE;
			bIsBlur = true;
		}
	}
    
    public void setBlurImage(Bitmap blurImage) {
    	blurBitmap = blurImage;
		mBlurImageView.setImageBitmap(blurImage);
		mBlurImageView.setVisibility(View.VISIBLE);
		mColor = Color.WHITE;
		bIsBlur = true;
    }
    
    /**
     * Resets the view to white padding with crop off, then decodes the photo only if no bitmap is
     * held. While earlier bitmaps remain, until back clears them, it returns early and keeps the
     * previous photo and layout.
     */
    public void createViewWithPath(String photoPath) {
    	
    	if(mBlurImageView != null) {
			mBlurImageView.setVisibility(View.INVISIBLE);
		}
		bIsBlur = false;
    	mColor = Color.WHITE;
    	mContainer.setBackgroundColor(Color.WHITE);
    	button1.setBackgroundResource(R.drawable.btn_instagram_expand);
    	button1.setSelected(false);
    	if(mImageView != null) {
    		mImageView.setScaleType(ScaleType.FIT_CENTER);
    	}
    	
		if(bmpBitmap == null && blurBitmap == null) {
			if (bmpBitmap != null && !bmpBitmap.isRecycled()) {
				bmpBitmap.recycle();
			}
			
			bmpBitmap = BitmapFactory.decodeFile(photoPath);
		} else {
			return;
		}
		
    	DisplayMetrics metrics = this.getResources().getDisplayMetrics();
    	
    	// 122 dp is subtracted from the screen height, and the frame side is the smaller of the
    	// screen width and the remaining height. Example: 1080x1920 px at density 3 subtracts 366
    	// px, leaves 1554, and gives a 1080 px square with a 237 px top margin and no left margin.
    	int commonActionViewHeight = DensityUtil.dipToPx(mContext, 122.0F);
    	int imageViewWidth = metrics.widthPixels;
    	int imageViewHeight = metrics.heightPixels - commonActionViewHeight;
    	int finalSize;
    	if (imageViewWidth < imageViewHeight) {
    		finalSize = imageViewWidth;
    	} else {
    		finalSize = imageViewHeight;
    	}
    	
    	FrameLayout.LayoutParams containerParams = (LayoutParams) mContainer.getLayoutParams();
    	containerParams.width = finalSize;
    	containerParams.height = finalSize;
    	containerParams.topMargin = (imageViewHeight - finalSize) / 2;
    	containerParams.leftMargin = (imageViewWidth - finalSize) / 2;
    	
    	FrameLayout.LayoutParams buttonParams0 = (LayoutParams) button1.getLayoutParams();

		int buttonTopPadding = (imageViewHeight - finalSize) / 2;
		
		// button1 is lifted into the gap below the frame when that gap is at least 24 dp. In the
		// example, 237 px against 72 px gives 366 + (237 - 72) / 2 = 366 + 82 = 448 px.
		if (buttonTopPadding >= DensityUtil.dipToPx(mContext, 24.0F)) {
			buttonParams0.bottomMargin = DensityUtil.dipToPx(mContext, 122.0F)
					+ (buttonTopPadding - DensityUtil.dipToPx(mContext, 24.0F)) / 2;
		} else {
			buttonParams0.bottomMargin = DensityUtil.dipToPx(mContext, 122.0F);
		}
		
		mButtonMarginBottom = buttonParams0.bottomMargin;
		
		FrameLayout.LayoutParams colorContainerParams = (LayoutParams) color_cotainer.getLayoutParams();
		
		colorContainerParams.bottomMargin = DensityUtil.dipToPx(mContext, 50.0F);
		
    	FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(containerParams.width, containerParams.height);
		params.gravity = Gravity.CENTER;
		// Both image views are created once and reused on later calls, sharing the same centered
		// square params.
		if(mBlurImageView == null) {
			mBlurImageView = new ImageView(mContext);
			mBlurImageView.setVisibility(View.INVISIBLE);
			mContainer.addView(mBlurImageView, params);
			mBlurImageView.setScaleType(ScaleType.CENTER_CROP);
		}
		if(mImageView == null) {
			mImageView = new ImageView(mContext);
			mContainer.addView(mImageView, params);
		}
		mImageView.setImageBitmap(bmpBitmap);
		mImageView.setScaleType(ScaleType.FIT_CENTER);
    }
    
    /**
     * The delegate is told before the bitmaps are recycled; afterwards both fields are null, so
     * the next createViewWithPath decodes a fresh photo.
     */
    public final void back() {
    	if (mDelegate !=null) {
    		mDelegate.onBack();
    	}
    	clearRecourse();
    }
    
    /**
     * Crop mode takes priority over the blur and color settings.
     */
    public final void savePhoto() {
		Bitmap finalBmp = null;

		if (button1.isSelected()) {
			finalBmp = getResizeCropBitmap(bmpBitmap);
		} else {
			if (!bIsBlur) {
				finalBmp = getResizeBitmap(bmpBitmap, mColor);
			} else {
				finalBmp = getResizeBlurBitmap(bmpBitmap, blurBitmap);
			}
		}
		
		if (mDelegate !=null) {
    		mDelegate.onSave(finalBmp);
    	}
    }
    
    private void clearRecourse() {
		// Each image view is cleared before its bitmap is recycled, so it never draws a recycled
		// bitmap.
		if (blurBitmap != null && !blurBitmap.isRecycled()) {
			mBlurImageView.setImageBitmap(null);
			blurBitmap.recycle();
			blurBitmap = null;
		}
		if (bmpBitmap != null && !bmpBitmap.isRecycled()) {
			mImageView.setImageBitmap(null);
			bmpBitmap.recycle();
			bmpBitmap = null;
		}
	}
    
    /**
     * Centered square of side min(w, h). Example: 4000x3000 gives side 3000, taken from x 500, y
     * 0.
     */
    private Bitmap getResizeCropBitmap(Bitmap originBitmap) {
        int w = originBitmap.getWidth();
        int h = originBitmap.getHeight();

        int newSize = w > h ? h : w;
        int gapX = (w - newSize) / 2;
        int gapY = (h - newSize) / 2;

        return Bitmap.createBitmap(originBitmap, gapX, gapY, newSize, newSize);
    }

    /**
     * Square canvas of side max(w, h) filled with bgColor, with the photo centered along its
     * shorter axis. Example: 4000x3000 gives a 4000 px square with the photo drawn at y 500.
     */
    private Bitmap getResizeBitmap(Bitmap originBitmap, int bgColor) {
        Bitmap ret = null;

        int w = originBitmap.getWidth();
        int h = originBitmap.getHeight();

        int newSize = w > h ? w : h;

        ret = Bitmap.createBitmap(newSize, newSize, originBitmap.getConfig());
        Canvas canvas = new Canvas(ret);
        Paint paint = new Paint();
        canvas.drawColor(bgColor);
        if (w > h) {
            canvas.drawBitmap(originBitmap, 0, Math.abs(w - h)/2, paint);
        } else {
            canvas.drawBitmap(originBitmap, Math.abs(w - h)/2, 0, paint);
        }

        return ret;
    }

	private Bitmap getResizeBlurBitmap(Bitmap originBitmap, Bitmap backgroundBitmap) {
		Bitmap ret = null;

		int w = originBitmap.getWidth();
		int h = originBitmap.getHeight();

		int newSize = w > h ? w : h;

		ret = Bitmap.createBitmap(newSize, newSize, originBitmap.getConfig());
		Canvas canvas = new Canvas(ret);

		Matrix m = new Matrix();
		float sx, sy;
		// The blurred image is stretched to fill the whole square with separate x and y factors;
		// for example, a 300x200 blur scaled into a 4000 px square uses 13.33 and 20.
		sx = (float)newSize/backgroundBitmap.getWidth();
		sy = (float)newSize/backgroundBitmap.getHeight();
		m.setScale(sx, sy);
		Paint paint = new Paint();
		canvas.drawBitmap(backgroundBitmap, m, paint);
		// The photo is then drawn centered on top, exactly as in getResizeBitmap.
		if (w > h) {
            canvas.drawBitmap(originBitmap, 0, Math.abs(w - h)/2, paint);
        } else {
            canvas.drawBitmap(originBitmap, Math.abs(w - h)/2, 0, paint);
        }

		return ret;
	}
	
    // crop photo
	public final void button1Clicked() {
		if (button1.isSelected()) {
			mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			button1.setSelected(false);
			button1.setBackgroundResource(R.drawable.btn_instagram_expand);
		} else {
			mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			button1.setSelected(true);
			button1.setBackgroundResource(R.drawable.btn_instagram_fit);
		}
	}

}
