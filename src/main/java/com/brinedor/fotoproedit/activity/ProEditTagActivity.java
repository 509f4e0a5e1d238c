/*
 * Lets the user place tag views over the current bitmap held by BitmapProcessor and then draws
 * them into a copy of that bitmap when accept is clicked. onCreate inflates the layout, wires the
 * seven style strips and the category strip to shared listeners, fills the strips from
 * TTagManager, and reads GPS data from the image's EXIF when a URI extra is given. The helper
 * listener classes receive the activity and reach its private state through the static accessors
 * at the end, so they and this class share fields such as imageBounds, downPoint and tagAdded.
 * onWindowFocusChanged must run before acceptClicked, because it sets imageScale and imageBounds,
 * which acceptClicked uses to map each tag's screen position back to bitmap pixels before saving
 * through BitmapProcessor.
 */
package com.brinedor.fotoproedit.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garrodor.amazingphotoeditor.FullscreenActivity;
import com.garrodor.amazingphotoeditor.R;
import com.brinedor.fotoproedit.activity.tagtag.TProEditTagStylesScrollView;
import com.brinedor.fotoproedit.activity.tagtag.TProEditTagTypeScrollView;
import com.brinedor.fotoproedit.activity.tagtag.TTagInfo;
import com.brinedor.fotoproedit.activity.tagtag.TTagManager;
import com.brinedor.fotoproedit.activity.tagtag.TTagView;
import com.brinedor.fotoproedit.activity.tagtag.TagListView;
import com.brinedor.fotoproedit.activity.tagtag.TagPlaceListView;
import com.brinedor.fotoproedit.activity.tagtag.TagResourceOnlineLibraryView;
import com.brinedor.fotoproedit.view.ui.ProEidtActionBarView;
import com.calmedex.utility.ui.ProcessDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AcceptListener;
import unnamed.AnalyticsTracker;
import unnamed.AnimationEndListener;
import unnamed.BitmapProcessor;
import unnamed.BitmapSaveCallback;
import unnamed.CategoryListener;
import unnamed.CategoryListenerImpl;
import unnamed.ConfirmDialog;
import unnamed.DeleteCancelListener;
import unnamed.DeleteConfirmListener;
import unnamed.DensityUtil2;
import unnamed.ExifReader;
import unnamed.Geometry;
import unnamed.ImageGestureListener;
import unnamed.ImageTouchListener;
import unnamed.PlaceImageClickListener;
import unnamed.PrefsHelper;
import unnamed.StyleItemListener;
import unnamed.StylesListenerImpl;
import unnamed.TagGestureListener;
import unnamed.TagImageClickListener;
import unnamed.TagItemListener;
import unnamed.TagItemListenerImpl;
import unnamed.TagLayoutListener;
import unnamed.TagLibraryClickListener;
import unnamed.TagListListener;
import unnamed.TagPlaceListListener;
import unnamed.TagTipClickListener;
import unnamed.TagTouchListener;

/**
 * Implements AcceptListener so the action bar's accept and back buttons call acceptClicked and
 * backClicked; most event handling lives in separate listener objects that hold this activity and
 * use the static get/set methods below.
 */
public class ProEditTagActivity extends FullscreenActivity implements AcceptListener{
	/**
	 * Intent extra read in onCreate; when present its value is parsed as a Uri and the image's
	 * EXIF GPS fields are read into locationInfo.
	 */
	public static String SELECTED_IMAGE_URI_KEY 		= "selected_image_uri";
	/**
	 * Preference file key passed to PrefsHelper together with the count key below; addTag shows
	 * the long-press tip only while the stored count is below 1.
	 */
	public static String TAG_HOLD_PRESS_TIP_KEY 		= "tag_hold_press_tip";
	public static String TAG_HOLD_PRESS_TIP_COUNT_KEY	= "tag_hold_press_tip_count";
	
	/**
	 * tagImage and placeImage sit inside tagLayout and placeLayout and are looked up from those
	 * containers, not from the activity root.
	 */
	private ImageView tagImage;
	private ImageView placeImage;
	/**
	 * Shows the bitmap being tagged; its drawable, image matrix and size drive the bounds computed
	 * in onWindowFocusChanged and the copy made in acceptClicked.
	 */
	private ImageView displayImage;
	private Button tagLibraryButton;
	private FrameLayout homeLayout;
	private FrameLayout bottomLayout;
	private FrameLayout tagLayout;
	private FrameLayout placeLayout;
	private FrameLayout imageAreaLayout;
	private FrameLayout bottomTagLayout;
	private FrameLayout dotLayout;
	private ProEidtActionBarView actionBarView;
	private TProEditTagTypeScrollView categoryScrollView;
	private TProEditTagStylesScrollView modernTagScrollView;
	private TProEditTagStylesScrollView holidaysTagScrollView;
	private TProEditTagStylesScrollView petsTagScrollView;
	private TProEditTagStylesScrollView locationTagScrollView;
	private TProEditTagStylesScrollView foodsTagScrollView;
	private TProEditTagStylesScrollView objectsTagScrollView;
	private TProEditTagStylesScrollView coolTagScrollView;
	private TagListView tagListView;
	private TagPlaceListView tagPlaceListView;
	private TagResourceOnlineLibraryView onlineLibraryView;
	/**
	 * Last dialog built by onCreateDialog for ids 1 to 3; the hide methods set it back to null.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Non-null only while a fragment dialog is showing; showProcessDialog uses it to avoid opening
	 * a second one.
	 */
	private ProcessDialogFragment processDialog;
	/**
	 * Text given to the next fragment dialog when it is created; dismissProcessDialog resets it to
	 * processing_tip afterwards.
	 */
	private String processMessage;
	
	//The mark should be changed if the order of TagType is changed.
	private int currentTagType;		  	  //mark added tag type.
	/**
	 * updateTagSelection clears the selection of the strip for this type when it differs from
	 * currentTagType; callers update it through setPreviousTagType.
	 */
	private int previousTagType;
	
	/**
	 * populateTagViews marks as selected the item whose resId equals this value (except for the
	 * modern strip on first load).
	 */
	private int selectedTagResId;     	  //mark currently selected tag to be added into layout.
	
	private TTagView lastAddedTagView;    //mark a pointer to last added tag.
	private TTagView selectedTagView;     //mark a pointer to currently selected tag.
	
	/**
	 * Only stored and read through the static accessors.
	 */
	private int lastTagIndex;
	/**
	 * Gains one "tagbuttonN" string per tag added; the same string is set as the tag view's tag.
	 */
	private ArrayList<String> tagButtonIds;
	/**
	 * Next N for the tag string; it only grows, so each string is unique for the activity's
	 * lifetime even after views are removed.
	 */
	private int tagCounter;
    /**
     * Horizontal scale of displayImage's matrix, set in onWindowFocusChanged; acceptClicked
     * divides both x and y by it, so it stays 0 until the first focus change.
     */
    private float imageScale;
    /**
     * Set in addTag; onBackPressed and hideOnlineLibrary decide between restoring the tag bar and
     * pushing out bottomLayout based on it.
     */
    private boolean tagAdded;
	boolean  fromTieTie = false;
	/**
	 * True until the first populateTagViews call, which selects the first modern item by position
	 * rather than by resId.
	 */
	private boolean firstLoad;
	/**
	 * Read from the "IsFromTieTie" extra; when true acceptClicked skips the analytics event.
	 */
	boolean	 fromTieTieFlag = false;
    /**
     * Stays null unless both EXIF GPS values parse.
     */
    private Geometry locationInfo;

	/**
	 * The listener types cross over: stylesListener is a TagItemListener built from
	 * StylesListenerImpl, while tagItemListener is a StyleItemListener built from
	 * TagItemListenerImpl. The first one is shared by all seven style strips.
	 */
	private TagItemListener stylesListener;
	private CategoryListener categoryListener;
	private StyleItemListener tagItemListener;
	
	/**
	 * Listeners are created in the constructor; the detectors that use them are created in
	 * onCreate and exposed through static getters.
	 */
	private GestureDetector.SimpleOnGestureListener tagGestureListener;
	private GestureDetector.SimpleOnGestureListener imageGestureListener;
	private GestureDetector imageGestureDetector;
	private GestureDetector tagGestureDetector;
	/**
	 * downPoint and touchPoint are shared mutable objects; the getters return these same
	 * instances, so callers write into them in place.
	 */
	private PointF downPoint = new PointF();
	private PointF touchPoint = new PointF();
	private boolean isDragging;
	/**
	 * True while bottomTagLayout is shown; resetTagPanels and the back handling slide it in only
	 * when false and then set it true.
	 */
	private boolean tagBarVisible;
	
	//mark Bounds of displayImage relative to the screen
	private RectF imageBounds = new RectF();
	//mark Rect of displayImage relative to container 
	private RectF imageRect = new RectF();
	
	/**
	 * Runs before onCreate, so every view field is still null; the listeners built here receive
	 * this activity and get their views only once onCreate has run.
	 */
	public ProEditTagActivity() {
		tagBarVisible = true;
		isDragging = false;
		tagAdded = false;
		firstLoad = true;
		
		tagButtonIds = new ArrayList<String>();
		categoryListener = new CategoryListenerImpl(this);
		stylesListener = new StylesListenerImpl(this);
		tagItemListener = new TagItemListenerImpl(this);
		
		tagCounter = 0;
		tagGestureListener = new TagGestureListener(this);
		imageGestureListener = new ImageGestureListener(this);
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
                			  WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    setContentView(R.layout.activity_proedit_tag);
	    
	    homeLayout = (FrameLayout)findViewById(R.id.home_layout);
	    imageAreaLayout = (FrameLayout)findViewById(R.id.ly_imgae_area);
	    tagLayout = (FrameLayout)findViewById(R.id.layout_tag);
	    placeLayout = (FrameLayout)findViewById(R.id.layout_place);
	    tagImage = (ImageView)tagLayout.findViewById(R.id.img_tag);
	    placeImage = (ImageView)placeLayout.findViewById(R.id.img_place);
	    displayImage = (ImageView) findViewById(R.id.img_display);
	    bottomTagLayout = (FrameLayout)findViewById(R.id.ly_bottom_tag);
	    modernTagScrollView = (TProEditTagStylesScrollView)findViewById(R.id.modern_tag_ScrollView);
	    holidaysTagScrollView = (TProEditTagStylesScrollView)findViewById(R.id.holidays_tag_ScrollView);
	    petsTagScrollView = (TProEditTagStylesScrollView)findViewById(R.id.pets_tag_ScrollView);
	    locationTagScrollView = (TProEditTagStylesScrollView)findViewById(R.id.location_tag_ScrollView);
	    foodsTagScrollView = (TProEditTagStylesScrollView)findViewById(R.id.foods_tag_ScrollView);
	    coolTagScrollView = (TProEditTagStylesScrollView)findViewById(R.id.cool_tag_ScrollView);
	    objectsTagScrollView = (TProEditTagStylesScrollView)findViewById(R.id.objects_tag_ScrollView);
	    categoryScrollView = (TProEditTagTypeScrollView)findViewById(R.id.category_ScrollView);
	    actionBarView = (ProEidtActionBarView)findViewById(R.id.proEidtActionBarView1);
	    bottomLayout = (FrameLayout)findViewById(R.id.ly_bottom);
	    tagLibraryButton = (Button)findViewById(R.id.tag_library_btn);
	    dotLayout = (FrameLayout) findViewById(R.id.dot_image);
	    // The dot stays hidden until showDotAt places it.
	    dotLayout.setVisibility(View.GONE);
	    
	    // All seven strips share one listener instance.
	    coolTagScrollView.setListener(stylesListener);
	    modernTagScrollView.setListener(stylesListener);
	    holidaysTagScrollView.setListener(stylesListener);
	    petsTagScrollView.setListener(stylesListener);
	    locationTagScrollView.setListener(stylesListener);
	    foodsTagScrollView.setListener(stylesListener);
	    objectsTagScrollView.setListener(stylesListener);
	    categoryScrollView.setListener(categoryListener);
	    categoryScrollView.setTagItemListener(tagItemListener);
	    
	    // acceptClicked later copies the bitmap behind this drawable, so the view's contents are
	    // the source for the saved result.
	    Bitmap displayBitmap = BitmapProcessor.getInstance().getCurrentBitmap();
	    displayImage.setImageBitmap(displayBitmap);
	    
	    String titleString = getString(R.string.tag_tag);
	    actionBarView.setActionBarTitle(titleString);
	    actionBarView.setOnAcceptListener(this);
	    
	    tagLibraryButton.setOnClickListener(new TagLibraryClickListener(this));
	    tagImage.setOnClickListener(new TagImageClickListener(this));
	    placeImage.setOnClickListener(new PlaceImageClickListener(this));
	    displayImage.setOnTouchListener(new ImageTouchListener(this));
	    
	    //mark create gesture for dragging in the layout
	    imageGestureDetector = new GestureDetector(ProEditTagActivity.this, imageGestureListener);
	    tagGestureDetector = new GestureDetector(ProEditTagActivity.this, tagGestureListener);
	    
	    
	    // Runs while selectedTagResId is still 0: the modern strip selects index 0 by position,
	    // and the other strips mark only an item whose resId is 0.
	    populateTagViews();
	    //mark default select the first tag and switch to modernTagScrollView
	    TTagInfo ttag = TTagManager.instance().getmodernTagArrays().get(0);
	    selectedTagResId = ttag.resId;
	    // 201 is the modern code used by updateTagSelection's switch.
	    currentTagType = 201;  //201 is the modern tag type, used as default
	    previousTagType = currentTagType;
	    
	    // Default message for the fragment dialog.
	    setProcessMessage(getResources().getString(R.string.processing_tip));
		String imageUri = getIntent().getStringExtra(SELECTED_IMAGE_URI_KEY);
		fromTieTieFlag = getIntent().getBooleanExtra("IsFromTieTie", false);

		// Without the extra, no EXIF read happens and locationInfo stays null.
		if (imageUri != null) {
			parseGpsFromUri(imageUri);
		}
		// Asks the manager for its online list after the local strips are filled.
		TTagManager.instance().requestBasicOnlineArray();
	}
    
    /**
     * Reads EXIF attributes into a map and parses latitude and longitude; a missing key passes
     * null to parseFloat and throws, and any exception is swallowed. locationInfo is assigned only
     * after both numbers parse, so it is never left half set.
     */
    private void parseGpsFromUri(String imageUri) {
    	Uri uri = Uri.parse(imageUri);
		try{
			HashMap<String, String> attributesMap = ExifReader.readExifAttributes(this, uri);
			double  latitude = Float.parseFloat(attributesMap.get("TAG_GPS_LATITUDE"));
			double 	longitude = Float.parseFloat(attributesMap.get("TAG_GPS_LONGITUDE"));
			
			locationInfo = new Geometry();
			locationInfo.setLatitude(latitude);
			locationInfo.setLongitude(longitude);
		}catch(Exception ex){}
    }
    
    /**
     * Fills each strip from its TTagManager array: modern, cool, position to location, holiday to
     * holidays, food to foods, object to objects, animal to pets. The last addItem argument marks
     * the selected item. It only appends items and removes none.
     */
    private void populateTagViews() {
    	// First call: index 0 is selected whatever its resId; later calls match by
    	// selectedTagResId instead.
    	if (firstLoad) {
	    	for (int i = 0; i < TTagManager.instance().getmodernTagArrays().size(); i++) {
				TTagInfo ttag = TTagManager.instance().getmodernTagArrays().get(i);
				if (i == 0) {
					modernTagScrollView.addItem(ttag.previewImg, ttag.isLocal, ttag.resId, true);
				} else {
					modernTagScrollView.addItem(ttag.previewImg, ttag.isLocal, ttag.resId, false); 
				}
			}
			
			// Flipped so every later call uses resId matching.
			firstLoad = false;
    	} else {
			for (int i = 0; i < TTagManager.instance().getmodernTagArrays().size(); i++)
			{
				TTagInfo ttag = TTagManager.instance().getmodernTagArrays().get(i);
				if (ttag.resId == selectedTagResId) {
					modernTagScrollView.addItem(ttag.previewImg, ttag.isLocal, ttag.resId, true);
				} else {
					modernTagScrollView.addItem(ttag.previewImg, ttag.isLocal, ttag.resId, false); 
				}
			}
    	}
		// If the same resId appears in more than one array, each strip that holds it marks it
		// selected.
		for (int i = 0; i < TTagManager.instance().getcoolTagArrays().size(); i++)
		{
			TTagInfo ttag = TTagManager.instance().getcoolTagArrays().get(i);
			
			if (ttag.resId == selectedTagResId) {
				coolTagScrollView.addItem(ttag.previewImg, ttag.isLocal, ttag.resId, true);
			} else {
				coolTagScrollView.addItem(ttag.previewImg, ttag.isLocal, ttag.resId, false); 
			}
		}
		
		for (int i = 0; i < TTagManager.instance().getpositionTagArrays().size(); i++)
		{
			TTagInfo ttag = TTagManager.instance().getpositionTagArrays().get(i);
			if (ttag.resId == selectedTagResId) {
				locationTagScrollView.addItem(ttag.previewImg, ttag.isLocal, ttag.resId, true);
			} else {
				locationTagScrollView.addItem(ttag.previewImg, ttag.isLocal, ttag.resId, false); 
			}
		}
		
		for (int i = 0; i < TTagManager.instance().getholidayTagArrays().size(); i++)
		{
			TTagInfo ttag = TTagManager.instance().getholidayTagArrays().get(i);
			if (ttag.resId == selectedTagResId) {
				holidaysTagScrollView.addItem(ttag.previewImg, ttag.isLocal, ttag.resId, true);
			} else {
				holidaysTagScrollView.addItem(ttag.previewImg, ttag.isLocal, ttag.resId, false); 
			}
		}
		for (int i = 0; i < TTagManager.instance().getfoodTagArrays().size(); i++)
		{
			TTagInfo ttag = TTagManager.instance().getfoodTagArrays().get(i);
			if (ttag.resId == selectedTagResId) {
				foodsTagScrollView.addItem(ttag.previewImg, ttag.isLocal, ttag.resId, true);
			} else {
				foodsTagScrollView.addItem(ttag.previewImg, ttag.isLocal, ttag.resId, false); 
			}
		}
		
		for (int i = 0; i < TTagManager.instance().getobjectTagArrays().size(); i++)
		{
			TTagInfo ttag = TTagManager.instance().getobjectTagArrays().get(i);
			if (ttag.resId == selectedTagResId) {
				objectsTagScrollView.addItem(ttag.previewImg, ttag.isLocal, ttag.resId, true);
			} else {
				objectsTagScrollView.addItem(ttag.previewImg, ttag.isLocal, ttag.resId, false); 
			}
		}
		for (int i = 0; i < TTagManager.instance().getanimalTagArrays().size(); i++)
		{
			TTagInfo ttag = TTagManager.instance().getanimalTagArrays().get(i);
			if (ttag.resId == selectedTagResId) {
				petsTagScrollView.addItem(ttag.previewImg, ttag.isLocal, ttag.resId, true);
			} else {
				petsTagScrollView.addItem(ttag.previewImg, ttag.isLocal, ttag.resId, false); 
			}
		}
    }
    
    /**
     * Returns at once when the type is unchanged; otherwise clears the strip of previousTagType.
     * Example: previous 201, current 202 clears the modern strip. Codes outside 200 to 206 match
     * no case and change nothing.
     */
    private void updateTagSelection() {
    	if (currentTagType == previousTagType) {
			return;
		}
		
    	//tag types: 200 position, 201 modern, 202 cool, 203 pet, 204 object, 205 food, 206 holiday
    	switch (previousTagType) {
		case 202:
			coolTagScrollView.setAllUnselected();
			break;
		case 205:
			foodsTagScrollView.setAllUnselected();
			break;
		case 206:
			holidaysTagScrollView.setAllUnselected();
			break;
		case 201:
			modernTagScrollView.setAllUnselected();
			break;
		case 204:
			objectsTagScrollView.setAllUnselected();
			break;
		case 203:
			petsTagScrollView.setAllUnselected();
			break;
		case 200:
			locationTagScrollView.setAllUnselected();
			break;
		}
    }
    
    /**
     * Adds a full-size list over homeLayout, hidden until shown elsewhere; a second call adds
     * another view and replaces the field.
     */
    private void createTagListView() {
    	tagListView = new TagListView(this, null);
		homeLayout.addView(tagListView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		tagListView.setVisibility(View.INVISIBLE);
		tagListView.setListener(new TagListListener(this));
    }
    
    /**
     * Same as createTagListView, but the place list is visible as soon as it is added.
     */
    private void createTagPlaceListView() {
    	tagPlaceListView = new TagPlaceListView(this, null);
    	homeLayout.addView(tagPlaceListView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    	tagPlaceListView.setVisibility(View.VISIBLE);
    	tagPlaceListView.setListener(new TagPlaceListListener(this));
    }
    
    /**
     * Hides keyboard, dot and both panels at once without animation, then slides in the tag bar
     * (after resetting the category selection) if it was hidden, and bottomLayout if it is not
     * visible.
     */
    private void resetTagPanels() {
    	hideKeyboard();
		
		dotLayout.setVisibility(View.INVISIBLE);
		tagLayout.setVisibility(View.INVISIBLE);
		placeLayout.setVisibility(View.INVISIBLE);
    	
		if (!tagBarVisible) {
			categoryScrollView.initItemSelect(true);
			animateView(bottomTagLayout, R.anim.view_translate_tag_slide_in, 300L, 0L, true);
			// Set right away rather than at animation end, so a second call during the slide does
			// not start another one.
			tagBarVisible = true;
		}
			
    	if (bottomLayout.getVisibility() != View.VISIBLE) {
    		animateView(bottomLayout, R.anim.view_translate_tag_slide_in, 300L, 0L, true);
		}
    }
    
    @SuppressLint("NewApi")
    private void addTag(String placeName, final int tagType, final int resId) {
    	// An empty place name returns before the preference counter, tagAdded or tagCounter
    	// change.
    	if (placeName.length() < 1) {
			return;
		}
		
		//mark A tip is displayed the first time a tag is added
		int tipCount = PrefsHelper.getInt(this, TAG_HOLD_PRESS_TIP_KEY, TAG_HOLD_PRESS_TIP_COUNT_KEY);
		
		// The count is stored incremented before the overlay is added, so the tip shows only while
		// the stored count is below 1.
		if (tipCount < 1) {
			PrefsHelper.putInt(this, TAG_HOLD_PRESS_TIP_KEY, TAG_HOLD_PRESS_TIP_COUNT_KEY, ++tipCount);
			
			// Semi-transparent full-size button on homeLayout carrying the long-press prompt;
			// TagTipClickListener handles its click.
			Button button = new Button(this, null);
			button.setBackgroundColor(Color.argb(150, 0, 0, 0));
			button.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			button.setText(R.string.tag_long_press_prompt);
			button.setTextColor(Color.WHITE);
			button.setTextSize(16.0f);
			
			button.setOnClickListener(new TagTipClickListener(this));
			homeLayout.addView(button);
		}
		
		// Set before the info lookup below, whatever its result.
		tagAdded = true;
		TTagView tagView = new TTagView(this, null);
		// Stays invisible here; TagLayoutListener receives the view, its info and the place name
		// once the view has been laid out.
		tagView.setVisibility(View.INVISIBLE);
		
		TTagInfo tagInfo = TTagManager.instance().getTagInfoByResId(resId, tagType);
		if (null != tagInfo) 
		{
			selectedTagResId = tagInfo.resId;
			
			//mark: use tagButtonIds to generate "tagbutton%d" tags and
			//assigned them to each view
			String tag = String.format("tagbutton%d", tagCounter);
			tagButtonIds.add(tag);
			tagCounter++;
			
			tagView.setTag(tag);
			tagView.setOnTouchListener(new TagTouchListener(this));
			tagView.getViewTreeObserver().addOnGlobalLayoutListener(new TagLayoutListener(this, tagView, tagInfo, placeName));
			
			// acceptClicked later scans imageAreaLayout for TTagView children, so only tags added
			// here reach the saved bitmap.
			imageAreaLayout.addView(tagView);
			lastAddedTagView = tagView;
		}
    }
	
	/**
	 * Closes the soft keyboard for the focused view's window; with no focused view nothing
	 * happens.
	 */
	private void hideKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (null != inputMethodManager && null != this && null != this.getCurrentFocus()) {
			inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0 );
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Needs a drawable on displayImage; onCreate sets one from BitmapProcessor.
		int drawableWidth 	= displayImage.getDrawable().getBounds().width();
		int drawableHeight 	= displayImage.getDrawable().getBounds().height();
		int viewWidth 		= displayImage.getWidth();
		int viewHeight 		= displayImage.getHeight();
		
		Matrix matrix = displayImage.getImageMatrix();
		float[] values = new float[10];
		matrix.getValues(values);
		float scaleX = values[Matrix.MSCALE_X];
		float scaleY = values[Matrix.MSCALE_Y];
		// Only the X scale is kept; acceptClicked divides both axes by it.
		imageScale = scaleX;
		
		int actualWidth = (int)(drawableWidth *scaleX);
		int actualHeight  = (int)(drawableHeight * scaleY);
		
		//mark image displayed on screen starts from (imgDrawStartX, imgDrawStartY)
		int offsetX = DensityUtil2.dipToPx(this, 8.0f);
		int offsetY = DensityUtil2.dipToPx(this, 8.0f);
		int imgDrawStartX = offsetX + (viewWidth - actualWidth) / 2;
		int imgDrawStartY = offsetY + (viewHeight - actualHeight) / 2;
		
		// Screen position of the container, not of displayImage, is added to get screen bounds.
		Rect rect = getViewRectOnScreen(imageAreaLayout);
		imageBounds.left 	= imgDrawStartX + rect.left;
		imageBounds.top  	= imgDrawStartY + rect.top;
		imageBounds.right 	= actualWidth + imageBounds.left;
		imageBounds.bottom 	= actualHeight + imageBounds.top;
		
		// The same rectangle relative to imageAreaLayout instead of the screen.
		imageRect.set(imgDrawStartX, imgDrawStartY, imgDrawStartX + actualWidth, imgDrawStartY + actualHeight);
	}
	
	/**
	 * Hides all seven strips; callers show the wanted one afterwards.
	 */
	private void hideStyleScrollViews() {
		modernTagScrollView.setVisibility(View.INVISIBLE);
		holidaysTagScrollView.setVisibility(View.INVISIBLE);
		locationTagScrollView.setVisibility(View.INVISIBLE);
		petsTagScrollView.setVisibility(View.INVISIBLE);
		coolTagScrollView.setVisibility(View.INVISIBLE);
		foodsTagScrollView.setVisibility(View.INVISIBLE);
		objectsTagScrollView.setVisibility(View.INVISIBLE);
	}
	
	private void hideDot() {
		// The null check allows calls before onCreate has found the view.
		if (null != dotLayout) {
			dotLayout.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Places a 35 dp dot with its top-left corner at the point through its margins, so the point
	 * is in the parent's coordinates; bringToFront keeps it above tag views.
	 */
	private void showDotAt(Point point) {
		dotLayout.setVisibility(View.VISIBLE);
		
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dotLayout.getLayoutParams();
		params.leftMargin = point.x;
		params.topMargin = point.y;
		params.height = DensityUtil2.dipToPx(this, 35.0f);
		params.width = DensityUtil2.dipToPx(this, 35.0f);
		dotLayout.setLayoutParams(params);
		dotLayout.setVisibility(View.VISIBLE);
		dotLayout.bringToFront();
		
	}
	
	/**
	 * Hides the dot before asking; the confirm and cancel listeners receive this activity.
	 */
	public void showDeleteConfirmDialog() {
		hideDot();
		
		ConfirmDialog confirmDialog = new ConfirmDialog(this);
		confirmDialog.setMessage(getResources().getString((R.string.confirm_delete)));
		confirmDialog.setPositiveButton(getResources().getString((R.string.sure)), new DeleteConfirmListener(this));
		confirmDialog.setNegativeButton(getResources().getString((R.string.cancel)), new DeleteCancelListener(this));
		confirmDialog.create().show();
	}
	
	//mark get rect of a view on screen
	private Rect getViewRectOnScreen(View view) {
		int[] loc = new int[2];
		view.getLocationOnScreen(loc);
		int x = loc[0];
		int y = loc[1];
		int width = view.getWidth();
		int height = view.getHeight();
		
		Rect rect = new Rect(x, y, x + width, y + height);
		return rect;
	}
	
	/**
	 * Both panels animate for 300 ms, with the place panel starting 100 ms after the tag panel.
	 */
	private void slideInPanels() {
		animateView(tagLayout, R.anim.view_translate_tag_slide_in, 300L, 0L, true);
		animateView(placeLayout, R.anim.view_translate_tag_slide_in, 300L, 100L, true);
	}
	
	private void slideOutPanels() {
		animateView(tagLayout, R.anim.view_translate_tag_slide_out, 300L, 0L, false);
		animateView(placeLayout, R.anim.view_translate_tag_slide_out, 300L, 100L, false);
	}
	
	/**
	 * Loads the animation resource, overrides its duration and start offset, and hands the view
	 * and target visibility to AnimationEndListener.
	 */
	private void animateView(View view, int animId, long duration, long offset, boolean visible) {
		Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), animId);
		animation.setDuration(duration);
		animation.setStartOffset(offset);
		animation.setAnimationListener(new AnimationEndListener(this, visible, view));
		view.startAnimation(animation);
	}
	
	@Override
	public void acceptClicked() {
		// setImageBitmap wraps the bitmap in a BitmapDrawable, which makes this cast hold.
		BitmapDrawable displayBitmap = (BitmapDrawable)displayImage.getDrawable();
		Bitmap processedBitmap = displayBitmap.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
		
		if (null != processedBitmap)
		{
			// The fragment dialog opens before drawing and is dismissed here only when saving
			// throws.
			showProcessDialog();
			
			if (!fromTieTieFlag)
				AnalyticsTracker.trackEvent("Tag");
			
			Canvas gc = new Canvas(processedBitmap);
			for (int i = 0; i < imageAreaLayout.getChildCount(); i++)
			{
				View tempView = imageAreaLayout.getChildAt(i);
				if (tempView instanceof TTagView) 
				{
					//mark:get actual 'rect' object and 'space' to calculate draw position
					int space = ((TTagView)tempView).getSpace();  
					Rect rec  = getViewRectOnScreen(tempView);
					gc.save();

					Bitmap tempBitmap = ((TTagView)tempView).getViewImage(imageScale);
					//mark draw position is ((rec.left - imageBounds.left) + space) / imageScale,
					//  likewise for y, i.e. relative to the displayed image and scaled back to the bitmap
					gc.drawBitmap(tempBitmap, ((rec.left - imageBounds.left) + space) / imageScale,  
											   ((rec.top - imageBounds.top) + space) / imageScale, new Paint());
					gc.restore();
				}
			}
			
			//end process
			if (null != processedBitmap) 
			{
				try 
				{
					BitmapProcessor.getInstance().saveResultBitmap(new BitmapSaveCallback(this), processedBitmap, this);
				}
				catch (Exception e) 
				{
					dismissProcessDialog();
					e.printStackTrace();
				}
			}
		}
	}
	
	@Override
	public void backClicked() {
		// Cancels the result and exits with slide_out_bottom and no enter animation.
		setResult(RESULT_CANCELED);
		finish();
		overridePendingTransition(0, R.anim.slide_out_bottom);
	}
	
	/**
	 * Creates a non-cancelable fragment dialog with the current processMessage only when none is
	 * showing; exceptions from creation or showing are swallowed.
	 */
	public void showProcessDialog(){
		try{
			if (processDialog == null){
				processDialog = ProcessDialogFragment.newInstance(getProcessMessage());
				processDialog.setCancelable(false);
				processDialog.show(getSupportFragmentManager(), "process");
			}
		}catch (Exception ex){
			
		}
	}

	/**
	 * dismissAllowingStateLoss lets this run after state is saved; the field is cleared so the
	 * next show builds a new dialog, and the message goes back to the default.
	 */
	public void dismissProcessDialog(){
		try{
			if (processDialog != null){
				processDialog.dismissAllowingStateLoss();
				setProcessMessage(getResources().getString(R.string.processing_tip));
				processDialog = null;
			}
		}catch (Exception ex){
			
		}
	}
	
	public String getProcessMessage() {
		return processMessage;
	}

	/**
	 * Takes effect only for the next dialog created by showProcessDialog, since the text is passed
	 * at creation.
	 */
	public void setProcessMessage(String processMessage) {
		this.processMessage = processMessage;
	}
	
	@Override
	public void onBackPressed() {
		if (null != tagListView && tagListView.getVisibility() == View.VISIBLE) {
			resetTagPanels();
			animateView(tagListView, R.anim.view_tag_list_push_out, 300L, 0L, false);
			
			// With a tag placed the tag bar is restored if hidden; otherwise bottomLayout is
			// pushed out.
			if (tagAdded) {
				if (!tagBarVisible) {
					animateView(bottomTagLayout, R.anim.view_translate_tag_slide_in, 300L, 0L, true);
					tagBarVisible = true;
				}
			} else {
				tagAdded = false;
				animateView(bottomLayout, R.anim.push_up_out, 300L, 0L, false);
				if (bottomLayout.getVisibility() == View.VISIBLE) {
					animateView(bottomLayout, R.anim.push_up_out, 300L, 0L, false);
				}
			}
		}else if(null != tagPlaceListView && tagPlaceListView.getVisibility() == View.VISIBLE){
			resetTagPanels();
			animateView(tagPlaceListView, R.anim.view_tag_list_push_out, 300L, 0L, false);
			
			if (tagAdded) {
				if (!tagBarVisible) {
					animateView(bottomTagLayout, R.anim.view_translate_tag_slide_in, 300L, 0L, true);
					tagBarVisible = true;
				}
			} else {
				tagAdded = false;
				animateView(bottomLayout, R.anim.push_up_out, 300L, 0L, false);
				if (bottomLayout.getVisibility() == View.VISIBLE) {
					animateView(bottomLayout, R.anim.push_up_out, 300L, 0L, false);
				}
			}
		} else if (null != onlineLibraryView && onlineLibraryView.getVisibility() == View.VISIBLE) {
			hideOnlineLibrary();
		} else {
			setResult(RESULT_CANCELED);
			finish();
			overridePendingTransition(0, R.anim.slide_out_bottom);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id)
		{
		case 1: //processing dialog
		{
			ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getResources().getString(R.string.processing_tip));
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
			dialog = progressDialog;
			this.progressDialog = progressDialog;
		}
			break;
		case 2: //downloading dialog
		{
			ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getResources().getString(R.string.downloading));
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
			dialog = progressDialog;
			this.progressDialog = progressDialog;
		}
			break;
		case 3: //cancelable progress dialog
		{
			ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(true);
			dialog = progressDialog;
			this.progressDialog = progressDialog;
		}
			break;
		default:
			break;
		}
		
		return dialog;
	}
	
	/**
	 * Same handling as the list branches of onBackPressed, applied to the online library view.
	 */
	private void hideOnlineLibrary() {
		resetTagPanels();
		animateView(onlineLibraryView, R.anim.view_tag_list_push_out, 300L, 0L, false);
		if (tagAdded) {
			if (!tagBarVisible) {
				animateView(bottomTagLayout, R.anim.view_translate_tag_slide_in, 300L, 0L, true);
				tagBarVisible = true;
			}
		} else {
			tagAdded = false;
			animateView(bottomLayout, R.anim.push_up_out, 300L, 0L, false);
			if (bottomLayout.getVisibility() == View.VISIBLE) {
				animateView(bottomLayout, R.anim.push_up_out, 300L, 0L, false);
			}
		}
	}
	
	/**
	 * removeDialog drops the cached dialog, so the next showDialog(3) calls onCreateDialog again
	 * and builds a fresh one.
	 */
	public void hideCancelableProgress() {
		progressDialog = null;
		removeDialog(3);
	}
	
	public void showCancelableProgress() {
		showDialog(3);
	}
	
	public void showDownloadProgress() {
		showDialog(2);
	}
	
	public void hideDownloadProgress() {
		progressDialog = null;
		removeDialog(2);
	}
	
	/**
	 * The static accessors from here on give the listener classes, which hold the activity, access
	 * to its private fields and methods; each one simply reads, writes or forwards.
	 */
	public static TProEditTagTypeScrollView getCategoryScrollView(ProEditTagActivity activity) {
		return activity.categoryScrollView;
	}
	
	public static GestureDetector getImageGestureDetector(ProEditTagActivity activity) {
		return activity.imageGestureDetector;
	}
	
	public static GestureDetector getTagGestureDetector(ProEditTagActivity activity) {
		return activity.tagGestureDetector;
	}
	
	public static FrameLayout getImageAreaLayout(ProEditTagActivity activity) {
		return activity.imageAreaLayout;
	}
	
	public static PointF getDownPoint(ProEditTagActivity activity) {
		return activity.downPoint;
	}
	
	public static PointF getTouchPoint(ProEditTagActivity activity) {
		return activity.touchPoint;
	}
	
	public static FrameLayout getHomeLayout(ProEditTagActivity activity) {
		return activity.homeLayout;
	}
	
	public static FrameLayout getBottomTagLayout(ProEditTagActivity activity) {
		return activity.bottomTagLayout;
	}
	
	public static FrameLayout getBottomLayout(ProEditTagActivity activity) {
		return activity.bottomLayout;
	}
	
	public static void setDragging(ProEditTagActivity activity, boolean dragging) {
		activity.isDragging = dragging;
	}
	
	public static boolean isDragging(ProEditTagActivity activity) {
		return activity.isDragging;
	}
	
	public static boolean isTagAdded(ProEditTagActivity activity) {
		return activity.tagAdded;
	}
	
	public static void setTagAdded(ProEditTagActivity activity, boolean tagAdded) {
		activity.tagAdded = tagAdded;
	}
	
	/**
	 * Returns the live RectF that onWindowFocusChanged updates in place, so holders see later
	 * values.
	 */
	public static RectF getImageBounds(ProEditTagActivity activity) {
		return activity.imageBounds;
	}
	
	public static RectF getImageRect(ProEditTagActivity activity) {
		return activity.imageRect;
	}
	
	public static void setTagBarVisible(ProEditTagActivity activity, boolean tagBarVisible) {
		activity.tagBarVisible = tagBarVisible;
	}
	
	public static boolean isTagBarVisible(ProEditTagActivity activity) {
		return activity.tagBarVisible;
	}
	
	public static void setLastTagIndex(ProEditTagActivity activity, int lastTagIndex){
		activity.lastTagIndex = lastTagIndex;
	}
	
	public static int getLastTagIndex(ProEditTagActivity activity){
		return activity.lastTagIndex;
	}
	
	public static void setSelectedTagResId(ProEditTagActivity activity, int selectedTagResId) {
		activity.selectedTagResId = selectedTagResId;
	}
	
	public static int getSelectedTagResId(ProEditTagActivity activity) {
		return activity.selectedTagResId;
	}
	
	public static void setCurrentTagType(ProEditTagActivity activity, int tagType) {
		activity.currentTagType = tagType;
	}
	
	public static int getCurrentTagType(ProEditTagActivity activity) {
		return activity.currentTagType;
	}
	
	public static TagListView getTagListView(ProEditTagActivity activity) {
		return activity.tagListView;
	} 
	
	public static TagPlaceListView getTagPlaceListView(ProEditTagActivity activity) {
		return activity.tagPlaceListView;
	}
	
	public static TProEditTagStylesScrollView getModernTagScrollView(ProEditTagActivity activity) {
		return activity.modernTagScrollView;
	}
	
	public static TProEditTagStylesScrollView getHolidaysTagScrollView(ProEditTagActivity activity) {
		return activity.holidaysTagScrollView;
	}

	public static TProEditTagStylesScrollView getPetsTagScrollView(ProEditTagActivity activity) {
		return activity.petsTagScrollView;
	}
	
	public static TProEditTagStylesScrollView getLocationTagScrollView(ProEditTagActivity activity) {
		return activity.locationTagScrollView;
	}
	
	public static TProEditTagStylesScrollView getFoodsTagScrollView(ProEditTagActivity activity) {
		return activity.foodsTagScrollView;
	}
	
	public static TProEditTagStylesScrollView getObjectsTagScrollView(ProEditTagActivity activity) {
		return activity.objectsTagScrollView;
	}
	
	public static TProEditTagStylesScrollView getCoolTagScrollView(ProEditTagActivity activity) {
		return activity.coolTagScrollView;
	}
	
	/**
	 * The raw list holds the "tagbuttonN" strings in the order tags were added.
	 */
	public static ArrayList getTagButtonIds(ProEditTagActivity activity) {
		return activity.tagButtonIds;
	}
	
	public static void setSelectedTagView(ProEditTagActivity activity, TTagView sticker){
		activity.selectedTagView = sticker;
	}
	
	public static TTagView getSelectedTagView(ProEditTagActivity activity){
		return activity.selectedTagView;
	}
	
	public static Geometry getLocationInfo(ProEditTagActivity activity) {
		return activity.locationInfo;
	}
	
	public static void setPreviousTagType(ProEditTagActivity activity, int previousTagType){
		activity.previousTagType = previousTagType;
	}
	
	public static int getPreviousTagType(ProEditTagActivity activity){
		return activity.previousTagType;
	}
	
	public static void createTagListView(ProEditTagActivity activity) {
		activity.createTagListView();
	}
	
	public static void createTagPlaceListView(ProEditTagActivity activity) {
		activity.createTagPlaceListView();
	}
	
	public static void populateTagViews(ProEditTagActivity activity) {
		activity.populateTagViews();
	}
	
	public static void updateTagSelection(ProEditTagActivity activity) {
		activity.updateTagSelection();
	}
	
	public static void resetTagPanels(ProEditTagActivity activity) {
		activity.resetTagPanels();
	}
	
	/**
	 * s is the place name, i the tag type code and j the resource id, as addTag expects.
	 */
	public static void addTag(ProEditTagActivity activity, String s, int i, int j) {
		activity.addTag(s, i, j);
	}
	
	public static void hideOnlineLibrary(ProEditTagActivity activity) {
		activity.hideOnlineLibrary();
	}
	
	public static void slideOutPanels(ProEditTagActivity activity) {
		activity.slideOutPanels();
	}
	
	public static void slideInPanels(ProEditTagActivity activity) {
		activity.slideInPanels();
	}
	
	public static void hideDot(ProEditTagActivity activity) {
		activity.hideDot();
	}
	
	public static Rect getViewRectOnScreen(ProEditTagActivity activity, View view) {
		return activity.getViewRectOnScreen(view);
	}

	public static void showDotAt(ProEditTagActivity activity, Point point) {
		activity.showDotAt(point);
	}
	
	public static void hideStyleScrollViews(ProEditTagActivity activity) {
		activity.hideStyleScrollViews();
	}
	
	public static void animateView(ProEditTagActivity activity, View view, int animId, long duration, long offset, boolean visible) {
		activity.animateView(view, animId, duration, offset, visible);
	}
	
	/**
	 * onBackPressed considers the library only after it has been set here.
	 */
	public static void setOnlineLibraryView(ProEditTagActivity activity, TagResourceOnlineLibraryView onlineLibraryView) {
		activity.onlineLibraryView = onlineLibraryView;
	}

	public static TagResourceOnlineLibraryView getOnlineLibraryView(ProEditTagActivity activity) {
		return activity.onlineLibraryView;
	}
}
