/*
 * Builds a vertical collage from the images whose URI strings come from activity.d(). loadImages
 * hands them to an ImageCompressor, and its DidProcessed callback wraps each bitmap in an
 * ImageInfo, sorts the list, builds a sequence of LinkInfo slots and stacks one LinkBaseView per
 * slot in scrollViewLayout. Images are tied to their views through tags equal to the list index
 * plus 1000, which the click, swap and filter paths turn back into imageList indexes. Tapping an
 * image either places the filter strip over it, whose choice runs through the GL surface view, or,
 * in swap mode, picks two images whose entries and bitmaps are exchanged before the layout is
 * rebound. goNext draws the background and every link view into a bitmap 640 or 412 pixels wide
 * and hands it to ComposeResultRunnable on a new thread, while releaseImages recycles bitmaps and
 * sets the flag that makes onResume reload.
 */
package com.obrora.activity.compose;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.garrodor.amazingphotoeditor.R;
import com.garrodor.amazingphotoeditor.link.model.TMetaInfo;
import com.garrodor.amazingphotoeditor.link.view.BlackBackGroundView;
import com.garrodor.amazingphotoeditor.link.view.LinkBaseView;
import com.garrodor.amazingphotoeditor.link.view.LinkImageView;
import com.brinedor.ad.FotoAdFactory;
import com.brinedor.comlib.ui.HorizontalListView;
import com.brinedor.view.actionbar.CommonActionBarView;
import com.calmedex.ResourceOnlineLibrary.compose.TPhotoComposeInfo;
import com.calmedex.application.CalmedexApplication;
import com.calmedex.imagelib.filter.TImageFilterInfo;
import com.calmedex.imagelib.filter.TImageFilterManager;
import com.calmedex.imagerender.ImageGLSurfaceView;
import com.calmedex.view.FilterListArrayAdapter;
import com.calmedex.view.ImagesMovingView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.DensityUtil;
import unnamed.ImageSortComparator;
import unnamed.AcceptClickListener;
import unnamed.TextModifyClickListener;
import unnamed.ComposeResultRunnable;
import unnamed.FilterCallback;
import unnamed.ColumnSortComparator;
import unnamed.SubImage1ClickListener;
import unnamed.SubImage1LongClickListener;
import unnamed.SubImage2ClickListener;
import unnamed.SubImage2LongClickListener;
import unnamed.PositionHelpOkListener;
import unnamed.FilterContainerTouchListener;
import unnamed.ChangePosClickListener;
import unnamed.ViewInfo;
import unnamed.LinkViewCounter;
import unnamed.ImageInfo;
import unnamed.LinkInfo;
import unnamed.LinkViewFactory;
import unnamed.TextClickListener;
import unnamed.ImageCompressor;
import unnamed.ImageProcessCallbackImpl;
import unnamed.FilterSelectListener;

/**
 * The fragment is its own listener for the GL surface lifecycle, filter strip clicks, text taps
 * inside link views, compressor progress and filter selection, so all these callbacks share the
 * fields below.
 */
@SuppressLint("DefaultLocale")
public class LinkComposeFragement extends Fragment implements SurfaceHolder.Callback, AdapterView.OnItemClickListener,
		TextClickListener, ImageProcessCallbackImpl,FilterSelectListener {

	private String TAG ="LinkComposeFragement";
 
	/**
	 * Set in onAttach by casting the host; most paths use it without a null check, so the host
	 * must be a LinkComposeActivity.
	 */
	public LinkComposeActivity activity;
	// view
	private FrameLayout scrollViewLayout;
	/**
	 * Its scrollY is subtracted when placing the tip and filter overlays, so they line up with the
	 * link view as it is currently scrolled.
	 */
	private ScrollView scrollContainerView;
	private FrameLayout composeFrameLayout; 
	/**
	 * Resized in layoutLinkViews to the screen width and the summed height of all link views.
	 */
	private FrameLayout backgroundLayout;
	/**
	 * Gets the background color and an optional tiled bitmap, and is drawn first when the result
	 * bitmap is rendered.
	 */
	private ImageView backgroundImage; 
	ImagesMovingView movingView ;
	private RelativeLayout textEditorBar;
	private EditText textEditor; 
	/**
	 * Applies filters to one image at a time; paused and resumed along with the fragment.
	 */
	private ImageGLSurfaceView glImageView;
	/**
	 * Moved to the vertical centre of the tapped link view while in swap mode.
	 */
	private FrameLayout changePicTipLayout;
	private HorizontalListView filterView;
	private FilterListArrayAdapter filterAdapter;
	/**
	 * Shown when an image is tapped outside swap mode and hidden again before the result bitmap is
	 * made.
	 */
	private FrameLayout filterContainer; 
	Button changePosButton ;
	public TextView changeModeTip ;
	private CommonActionBarView actionBar; 
	// var 
	 
	ImageCompressor cropProcessor;
	/**
	 * Size limit handed to the compressor; loadImages recomputes it before every load.
	 */
	private int maxPixel = 612;    
	/**
	 * Views created by the last layoutLinkViews(true), in linkInfoList order; used for hit
	 * testing, drawing the result and release.
	 */
	private List<LinkBaseView> linkViews = new ArrayList<LinkBaseView>();
	private List<ViewInfo> pendingInfos = new ArrayList<ViewInfo>();
	/**
	 * Limits the position help dialog to once per fragment instance, on top of the stored count
	 * that limits it across runs.
	 */
	private boolean helpShown = false; 
	
	private boolean loadingDone = false;
	/**
	 * The TextView last tapped inside a link view, read by other classes through
	 * getSelectedTextView.
	 */
	private View selectedTextView;
	/**
	 * The image last tapped outside swap mode; its tag selects which imageList entry a filter acts
	 * on.
	 */
	private View selectedImageView;
	/**
	 * True between surfaceChanged and surfaceDestroyed.
	 */
	private boolean surfaceReady = false;
	/**
	 * While true, image taps go to handleSwapClick instead of opening the filter strip.
	 */
	private boolean swapMode = false;
	/**
	 * First image picked in swap mode, or null while the first pick is still awaited.
	 */
	private LinkImageView swapSourceView = null;
	/**
	 * Highlight overlays added to the parent of the first and second picked image; a view can have
	 * only one parent, so each is removed before being added again.
	 */
	private BlackBackGroundView swapHighlightA;
	private BlackBackGroundView swapHighlightB; 
	
	/**
	 * Created on first use by getFilterManager.
	 */
	private TImageFilterManager filterManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

 
	@Override
	public void onAttach(Activity activity) {  
		super.onAttach(activity);
		// The cast throws ClassCastException if the fragment is attached to any other kind of
		// activity.
		this.activity = (LinkComposeActivity) activity;
		Log.d(TAG, TAG + ": " + "onAttach");
	} 

	@Override
	public void onResume() { 
		super.onResume();

		// The GL view is resumed only once it has a renderer.
		if (glImageView != null && glImageView.getRender() != null)
		{
			glImageView.onResume();
		} 

		// needsReload is set by releaseImages, which also empties imageList, so a fragment that
		// returns after goNext rebuilds its collage here.
		if (needsReload  && (imageList == null || imageList.size() == 0 ) ) { 
            loadImages();
		}  
		
		// The ad banner is created only when the width reported by activity.c() is at least its
		// height.
		if (activity.c().width >=  activity.c().height)
			FotoAdFactory.createAdBanner(getActivity(), this.getView()); 
    		
    		 
		Log.d(TAG, TAG + ": " + "onResume");
	}

	@Override
	public void onPause() { 
		super.onPause();

		if (glImageView != null)
		{
			glImageView.onPause();
		} 
	}

	@Override
	public void onDestroy() { 
		super.onDestroy();
		// Drops the compressor's reference to this fragment, which loadImages set as its callback.
		if( cropProcessor != null){
			cropProcessor.setCallback(null);
		}
	} 

	// data methods
  
	private ArrayList<LinkInfo> linkInfoList = new ArrayList<LinkInfo>();
	/**
	 * One entry per loaded image, in display order after sortImages; each image view's tag is its
	 * index here plus 1000.
	 */
	private ArrayList<ImageInfo> imageList = new ArrayList<ImageInfo>();
	private boolean needsReload = false;

	/**
	 * These static accessors let the listener classes, which receive the fragment in their
	 * constructors, reach its private fields.
	 */
	public static EditText getTextEditor(LinkComposeFragement fragment)
	{
		return fragment.textEditor;
	}
	
	public static RelativeLayout getTextEditorBar(LinkComposeFragement fragment)
	{
		return fragment.textEditorBar;
	}

	public static FrameLayout getFilterContainer(LinkComposeFragement fragment)
	{
		return fragment.filterContainer;
	}

	public static View getSelectedTextView(LinkComposeFragement fragment)
	{
		return fragment.selectedTextView;
	}

	public static View getSelectedImageView(LinkComposeFragement fragment)
	{
		return fragment.selectedImageView;
	}
	
	/**
	 * Puts the bitmap into the imageList entry bound to the selected image view, e.g. a view
	 * tagged 1003 updates entry 3; selectedImageView must be set, since its tag is read unchecked.
	 */
	public static void replaceSelectedBitmapFor(LinkComposeFragement fragment, Bitmap bitmap)
	{
		fragment.imageList.get(fragment.toImageIndex((Integer) fragment.selectedImageView.getTag())).bitmap = bitmap;
	}

	public static boolean isSwapMode(LinkComposeFragement fragment)
	{
		return fragment.swapMode;
	}
	
	 
	public void loadImages() { 
		// Cleared first so the reload condition in onResume no longer holds while this load is
		// under way.
		needsReload = false;
		ArrayList<Uri> uriItems = new ArrayList<Uri>();
		
		if(activity!=null){
			List<String> selected = activity.d();
			// Without a selection list no compressor is created and nothing is loaded.
			if(selected  == null)return;
			for (int i = 0; i < selected.size(); i++) {
				uriItems.add(Uri.parse(selected.get(i)));
			}

		}

		Log.v(TAG, TAG + "crop item size:" + uriItems.size());
		 
		cropProcessor = new ImageCompressor( );

		cropProcessor.setSourceUris(uriItems);
		        	
		// The limit starts from the screen metrics and is then adjusted by image count and memory
		// below.
		maxPixel = computeMaxPixel();
	     

		CalmedexApplication.getInstance();
		// && binds tighter than ||, so five or more images always choose 410, whatever
		// CalmedexApplication.isLowMemoryDevice() returns.
		if( CalmedexApplication.isLowMemoryDevice() && uriItems.size() > 2 || uriItems.size() >= 5){
			maxPixel = 410;
		}

		CalmedexApplication.getInstance();
		// Runs after the many-image check, so a single image on a device not flagged low memory
		// gets 980 even when computeMaxPixel chose 410.
		if( !CalmedexApplication.isLowMemoryDevice() && uriItems.size() == 1){
			maxPixel = 980;
		}
		// Applied last, so it scales whichever limit was chosen: 410 becomes 492, 612 becomes 734
		// and 980 becomes 1176.
		if( CalmedexApplication.memoryClass >= 64){
			maxPixel = (int) Math.floor(1.2 *maxPixel);
		}

		Log.v(TAG, TAG+ " KMaxPix :"+ maxPixel);
		cropProcessor.setMaxSize(maxPixel);
		cropProcessor.setCallback(this);
		// DidProcessed builds the image list only for request code 1000, so this value and the
		// callback must be set before execute.
		cropProcessor.setRequestCode(1000);
		cropProcessor.execute(new ArrayList[] {});
    }
   
  
 
	/**
	 * Sorts with ImageSortComparator and, when activity.c().hasMultiColumns() is true, sorts again
	 * with ColumnSortComparator; Collections.sort is stable, so entries the second comparator
	 * treats as equal keep the order the first one gave them.
	 */
	public void sortImages() {
		if (imageList.size() > 0) {
			Collections.sort(imageList, new ImageSortComparator(this));
			if(activity.c().hasMultiColumns())
			{ 
				Collections.sort(imageList, new ColumnSortComparator(this)); 
			} 
		}  
	} 
 
 
	// common utils 
	private int toImageIndex(int tag) {
		// Tags below 1000 map to index 0 instead of failing; tag 1003 gives index 3, so the result
		// is never negative.
		if (tag >= 1000) { 
			return tag - 1000;
		} else {
			return 0;
		}
	}

	/**
	 * The offset keeps image tags apart from link view tags, which count up from 1 and are looked
	 * up with findViewWithTag, as long as there are fewer than 1000 link views.
	 */
	private int toTagValue(int index) {
		return index + 1000;
	}

	/**
	 * LinkViewFactory builds the view named by info.xibName, using the activity as context; a null
	 * info gives null.
	 */
	private LinkBaseView createLinkView(LinkInfo info) { 
		if (info == null)
			return null;

		Log.v(TAG, TAG + " getLinkView " + " xib:" + info.xibName);
		return LinkViewFactory.createLinkView(info.xibName, activity);
	}

 
	/**
	 * With true, rebuilds linkInfoList from imageList, creates and attaches one view per slot and
	 * wires its listeners; with false, finds the existing views by tag and only rebinds images and
	 * positions, as swapImages needs. In both cases views are stacked at growing top margins and
	 * the background is stretched to their total height.
	 */
	public void layoutLinkViews(boolean isReloadImages) { 
		if (isReloadImages) { 
			buildLinkInfoList();
		}
		LinkViewCounter.reset();		
		LinkViewCounter.count = 0;
		
		int screenWidth = this.getResources().getDisplayMetrics().widthPixels;
 
		float linkY = 0;  
		int currentIndex = 0;
		Log.v(TAG, TAG + "loadLinkViews linkInfoList size:" + linkInfoList.size());
		for (int i = 0; i < linkInfoList.size(); i++) {
			LinkInfo info = linkInfoList.get(i);
			LinkBaseView view = null; 

			if (isReloadImages) { 
				view = createLinkView(info); 

				// Scales each view to the screen width while keeping its aspect: a 320 by 200 view
				// on a 1080 pixel wide screen gets ratio 3.375 and height 675.
				float radio = (float) screenWidth / view.getOriWith();
				int curHeight = (int) (radio * view.getOriHeight());

				FrameLayout.LayoutParams linkLayoutparams = new FrameLayout.LayoutParams(screenWidth, curHeight);  
				linkLayoutparams.gravity = Gravity.LEFT | Gravity.TOP;
				this.scrollViewLayout.addView(view, linkLayoutparams);
				
				linkViews.add(view);
	
				view.setTextClickListener(this);
				
				// Tags 1, 2, 3 and so on follow linkInfoList order, which is how the false branch
				// finds the same view again.
				view.setTag(Integer.valueOf(i+1));
				
				// event listener
				if (view.subImage1() != null) { 
					// Each sub image gets click and long click listeners that call back into this
					// fragment.
					view.subImage1().setOnClickListener( new SubImage1ClickListener(this));
					view.subImage1().setOnLongClickListener(new SubImage1LongClickListener(this)); 
				}
				if (view.subImage2() != null) { 
					view.subImage2().setOnClickListener(new SubImage2ClickListener(this));
					view.subImage2().setOnLongClickListener(new SubImage2LongClickListener(this));
				}

			} else {
				// Relies on the tags set in the true branch still being in place on views that are
				// still attached.
				view =(LinkBaseView) scrollViewLayout.findViewWithTag(i+1);  
			}

			// set data
			if (info.imageCount > 0) {
				if (info.imageCount == 1) {
					view.handleImage(imageList.get(currentIndex), null, isReloadImages);
					view.handleImageTag(toTagValue(currentIndex), 0);
					currentIndex += 1;
				} else if (info.imageCount == 2) {
					view.handleImage(imageList.get(currentIndex),
							imageList.get(currentIndex + 1), isReloadImages);
					view.handleImageTag(toTagValue(currentIndex), toTagValue(currentIndex + 1));
					currentIndex += 2;
				} 
			} else {
				// Slots without images get the metaInfo stored on activity.c(), which DidProcessed
				// overwrites per image so it holds the last loaded image's data.
				view.handleData(activity.c().metaInfo, null);
			} 

			Log.v(TAG, TAG + "loadViews linkY:" + linkY);
			// Height comes from the params set at creation, so linkY sums the heights and becomes
			// the next view's top margin; for heights 675 and 400 the second view starts at 675
			// and linkY ends at 1075.
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view .getLayoutParams();			
			layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
 			layoutParams.width = (int)layoutParams.width ;
			layoutParams.height = (int) layoutParams.height ;
			layoutParams.topMargin = (int) linkY;
			layoutParams.leftMargin = 0;			
			view.setLayoutParams(layoutParams); 
			linkY += layoutParams.height;
		}		
		
		// The background layer spans every link view, from the top to the final linkY.
		FrameLayout.LayoutParams IconLayoutParams = (FrameLayout.LayoutParams) this.backgroundLayout .getLayoutParams();
		IconLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		IconLayoutParams.leftMargin = 0;
		IconLayoutParams.topMargin = 0;

		IconLayoutParams.width = screenWidth;
		IconLayoutParams.height = (int) linkY;		

		this.backgroundLayout.setLayoutParams(IconLayoutParams);
 		
		backgroundImage.setBackgroundColor( activity.c().backgroundColor );
		
		// The background image path is optional and its bitmap is tiled in both directions; a
		// failure to load it is logged and reported to Crashlytics, leaving the plain background
		// color.
		if ( activity.c().backgoundImagePath != null && activity.c().backgoundImagePath.length() >0) {
 
			try {
				backgroundBitmap = activity.c().getBitmapByPath(activity.c().backgoundImagePath);

				if (this.backgroundBitmap != null) {
					BitmapDrawable mapDrawable = new BitmapDrawable(getResources(), backgroundBitmap);
					mapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
					backgroundImage.setBackgroundDrawable(mapDrawable);

				}	
			}catch (Exception e) {
				e.printStackTrace();
				Crashlytics.logException(e);
			}

		}
	}

	/**
	 * Fills linkInfoList with copies of the templates on activity.c(): header first, then body
	 * templates in a repeating cycle, then the footer, choosing them so their image counts add up
	 * to at most the number of loaded images. The footer's images are reserved before the body is
	 * filled, but the footer is appended last.
	 */
	public void buildLinkInfoList() { 
		linkInfoList.clear();

		int imageTotal = imageList.size();
		int imageUsed = 0;

		boolean hasFooter = false;

		if (activity.c().headerInfo != null) {
			imageUsed += activity.c().headerInfo.imageCount; 
			LinkInfo headerInfo = activity.c().headerInfo.copy();
			linkInfoList.add(headerInfo);
		}

		if (imageUsed < imageTotal) {
			if (activity.c().footerInfo != null) {
				// The footer is used only if enough images remain after the header to fill it.
				if (imageTotal - imageUsed >= activity.c().footerInfo.imageCount) {
					imageUsed += activity.c().footerInfo.imageCount; 
					hasFooter = true;
				}
			}
			if (imageUsed < imageTotal) {
				if (activity.c().bodyInfoArray != null && activity.c().bodyInfoArray.size() > 0) {
					int remain = imageTotal - imageUsed;

					int bodyIndex = 0; 
					LinkInfo info = null;
					int passStart = imageUsed;
					 
					// Example with header 1, footer 1, body templates [2, 1] and 6 images: header
					// and footer take 2, then the body adds 2 and 1, skips the next 2 because it
					// would overshoot, and adds 1, giving header, 2, 1, 1, footer.
					while (remain > 0) {
						info = activity.c().bodyInfoArray.get(bodyIndex).copy();
						bodyIndex += 1;
						if (bodyIndex >= activity.c().bodyInfoArray.size()) {
							bodyIndex = 0;
						}
						imageUsed   += info.imageCount;
						// A template that would use more images than remain is skipped rather than
						// added.
						if (imageUsed > imageTotal) {
							imageUsed  -=  info.imageCount;
						} else {
							linkInfoList.add(info);
							remain = imageTotal - imageUsed;
						}
						// At the end of each full pass over the body templates, a pass that added
						// nothing ends the loop, e.g. one image left when every body template
						// needs two; such images are not shown.
						if (bodyIndex == 0) {
							if (imageUsed == passStart) {
								break;
							}
							passStart = imageUsed;
						}
					}
				}
			}
		}

		if (hasFooter) {
			LinkInfo footerInfo = activity.c().footerInfo.copy();
			linkInfoList.add(footerInfo);
		}
	}
  
	/**
	 * Tiled background loaded in layoutLinkViews and recycled in releaseImages.
	 */
	Bitmap backgroundBitmap = null;

	// tip view
	private void showPositionHelp() {
		// The preferences and the dialog both need the host activity, so nothing happens while
		// detached.
		if(getActivity() ==null)return;

		if (!helpShown) {
			SharedPreferences sharedPreferences = getActivity().getSharedPreferences("config", Activity.MODE_PRIVATE);

			// The count in the "config" preferences is raised before the dialog appears, so it is
			// shown at most twice across runs of the app.
			int showTimes = sharedPreferences.getInt("link_change_positonhelp_number", 0);
			if (showTimes < 2) {

				sharedPreferences.edit().putInt("link_change_positonhelp_number", showTimes + 1).commit();
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());	
				 
				builder.setTitle( getResources().getString(R.string.tip));
				builder.setMessage( getResources().getString(R.string.link_change_position_help) );
				builder.setPositiveButton(getResources().getString(R.string.OK), new PositionHelpOkListener(this));
				builder.show();			

				
				helpShown = true;
			}

		}
	} 
 
 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { 
		Log.v(TAG, TAG + " onCreateView ");
		View view = inflater.inflate(R.layout.link_compose_fragment, container, false);
  
		scrollContainerView = (ScrollView) view.findViewById(R.id.scrollContainerView);
		backgroundLayout = (FrameLayout) view.findViewById(R.id.backgroundlayout);

		this.filterView = (HorizontalListView) view.findViewById(R.id.filterView);
		this.filterContainer = (FrameLayout) view.findViewById(R.id.filterContainerLayout);
		
	 

	   changePicTipLayout =(FrameLayout) view.findViewById(R.id.changePicTipLayout);

		// Touches on the filter container are handled by FilterContainerTouchListener with this
		// fragment.
		filterContainer.setOnTouchListener( new FilterContainerTouchListener(this)); 
			
		changePosButton = (Button) view.findViewById(R.id.bt_change_pos);
		changeModeTip = (TextView) view.findViewById(R.id.tx_changMode_tip);		
 		changePosButton.setVisibility(View.INVISIBLE); 		
		changeModeTip.setVisibility(View.INVISIBLE);

		changePosButton.setOnClickListener(new ChangePosClickListener(this));
 

		actionBar =  (CommonActionBarView) view.findViewById(R.id.actionBarView);
		actionBar.setActionBarTitle("");
		actionBar.setSaveTitle(this.getResources().getString(R.string.save));
		actionBar.setOnAcceptListener(new AcceptClickListener(this)); 
		  

		
		movingView =  (ImagesMovingView) view.findViewById(R.id.movingView);
		backgroundImage = (ImageView) view.findViewById(R.id.backgroundImageView);

		scrollViewLayout = (FrameLayout) view.findViewById(R.id.scrollViewlayout);
		composeFrameLayout = (FrameLayout) view.findViewById(R.id.composeFrameLayout);

		textEditorBar = (RelativeLayout) view.findViewById(R.id.textEditorBar);
		textEditor = (EditText) view.findViewById(R.id.textEditor); 

		Button textModifyButton = (Button) view.findViewById(R.id.textModifyButton); 

		// Keeps the soft keyboard hidden when the screen opens; showSoftKeyboard opens it for text
		// edits.
		getActivity().getWindow().setSoftInputMode(  WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			
		textModifyButton.setOnClickListener(new TextModifyClickListener(this));

		// A static field, so this value is shared by every user of TPhotoComposeInfo.scale, not
		// only this fragment.
		TPhotoComposeInfo.scale = ((float) (getResources().getDisplayMetrics().widthPixels))  / DensityUtil.scaleSize(activity,320 );

		if( imageList != null){
			Log.v(TAG, TAG + " onCreateView "+" Bitmaps size():"+imageList.size());
		}
		// imageList is created at its declaration, so the size check decides: a view rebuilt after
		// a load does not start another load.
		if (imageList == null || (imageList != null && imageList.size() == 0)) { 			
			loadImages();
		}
		

 		// Registers this fragment for the surface callbacks that drive surfaceReady.
 		initGLSurface(view);
 
		// Builds the adapter array in the manager's key order; a key with no dictionary entry
		// leaves a null slot in the array.
		Map<String, TImageFilterInfo> map = getFilterManager().getmFilterDict();
		List<String> keyArray = getFilterManager().getmKeyOderArray(); 
		TImageFilterInfo[] filterArray = new TImageFilterInfo[keyArray.size()];
		for (int i = 0; i < keyArray.size(); i++) {
			String key = keyArray.get(i);
			if (map.get(key) != null) {
				filterArray[i] = map.get(key);
			}
		} 

		filterAdapter = new FilterListArrayAdapter(this.getActivity(), filterArray);
		filterView.setAdapter(filterAdapter); 
		filterView.setOnItemClickListener(this);
 
		// Both highlights start invisible and unattached; handleSwapClick attaches them to a
		// picked image's parent.
		swapHighlightA = new BlackBackGroundView(this.getActivity());
		swapHighlightA.setVisibility(View.INVISIBLE);	
		 
		swapHighlightB = new BlackBackGroundView(this.getActivity());
		swapHighlightB.setVisibility(View.INVISIBLE);  

		
		return view;
	}
	  

	private void initGLSurface(View v) {
		glImageView = (ImageGLSurfaceView) v.findViewById(R.id.gl_image_view);
		glImageView.getHolder().addCallback(this);
	}

 

	/**
	 * Returns 410 when the horizontal DPI is below 160 or the screen is under 400 pixels wide,
	 * otherwise 612; xdpi 320 with width 1080 gives 612, while width 320 gives 410. The other
	 * metrics are only logged.
	 */
	private int computeMaxPixel() {
		DisplayMetrics dm = this.getResources().getDisplayMetrics();
		float density = dm.density;
		int densityDPI = dm.densityDpi;
		float xdpi = dm.xdpi;
		float ydpi = dm.ydpi;
		float screenWidth = dm.widthPixels;
		float screenHeight = dm.heightPixels;
		Log.e(TAG + "  DisplayMetrics", "xdpi=" + xdpi + "; ydpi=" + ydpi);
		Log.e(TAG + "  DisplayMetrics", "density=" + density + "; densityDPI="
				+ densityDPI);

		Log.v(TAG + "  screenWidth ", String.format("%f", screenWidth));
		Log.v(TAG + "  screenHeight ", String.format("%f", screenHeight));

		int ret = 612;
		if (xdpi < 160  || screenWidth < 400) 
			ret = 410; 

		return ret;
	}
 
	@Override
	public void StartProcessing(int requestCode) {

		// Called by the compressor before it works; passes the processing tip string to
		// activity.a.
		if(activity != null) {
			activity.a(getResources().getString(R.string.processing_tip));
		}
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void DidProcessed(ArrayList<Bitmap> cropBitmaps, int requestCode) {
		// A null result ends here without any layout.
		if(cropBitmaps ==null)return ;

		Log.v(TAG, TAG + " DidProcessed cropBitmaps Size:" + cropBitmaps.size()); 
		// activity.a() without arguments is called only while the fragment is attached.
		if(activity!=null && this.isAdded() ){
			this.activity.a(); 
		} 
 
		if (cropBitmaps.size() > 0) { 
			if (1000 == requestCode) { 
				List<String> selectedUriStrings = activity.d();
				Log.v(TAG, TAG + " DidProcessed selectedUriStrings Size:" + selectedUriStrings.size());

				// Bitmaps are paired with URI strings by position and only when the counts match;
				// otherwise imageList is left as it was, but sorting and layout below still run on
				// it.
				if (cropBitmaps.size() == selectedUriStrings.size()) { 
					for (int i = 0; i < selectedUriStrings.size(); i++) { 
						String selectedString = selectedUriStrings.get(i);
						// The metaInfo can be null, see createMetaInfo.
						TMetaInfo metaInfo = this.createMetaInfo(Uri.parse(selectedString)); 
						ImageInfo info = new ImageInfo();
						info.metaInfo = metaInfo;
						info.bitmap = cropBitmaps.get(i);

						activity.c().metaInfo = metaInfo;
						imageList.add(info); 
						Log.v(TAG, TAG + " DidProcessed selectedString :" + selectedString);
						Log.v(TAG, TAG + " DidProcessed imageArray Size:" + imageList.size()); 
					}
				}
			}

			Log.v(TAG, TAG + " DidProcessed imageArray Size:" + imageList.size());

			Log.v(TAG, TAG + " DidProcessed getCropedBitmaps Size:" + imageList.size());

 
			// Order matters: images are sorted before layoutLinkViews binds them to slots by
			// position, and the help dialog comes after the views exist.
			sortImages(); 
			layoutLinkViews(true); 
			showPositionHelp(); 
		}

	}
 
	/**
	 * Returns null when the activity is gone or the TMetaInfo constructor throws; the error is
	 * logged and reported to Crashlytics.
	 */
	private TMetaInfo createMetaInfo(Uri imageUri) {
		TMetaInfo metaInfo = null;
		if (activity != null) {
			try {
				metaInfo = new TMetaInfo(activity, imageUri);
			} catch (Exception e) {
				e.printStackTrace();
				Crashlytics.logException(e);
			}
		} 
		
		return metaInfo;

	}
 
	// text click delegate 
	@Override
	public void onTextClicked(View view,  LinkBaseView linkView) { 

		// Copies the tapped TextView's text into the editor and keeps the view so
		// getSelectedTextView can hand it to other classes.
		textEditorBar.setVisibility(View.VISIBLE); 
		
		TextView textView = (TextView) view;
		textEditor.setText(textView.getText());
		selectedTextView = view; 
  
		// Swap controls are hidden while a text is being edited.
		changePosButton.setVisibility(View.INVISIBLE);
		changeModeTip.setVisibility(View.INVISIBLE);
		
		showSoftKeyboard(textEditor);
			
	}
	  


	public void showSoftKeyboard(View view) {

		// The keyboard is shown only if the view actually took focus.
		if (view.requestFocus()) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}

	}

	public void hideSoftKeyboard(View view) {
		// A null view is ignored; otherwise its window token is used to hide the keyboard.
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

		}

	}
	  

	// generate tiles{
 
	private void drawLinkViews(Canvas canvas) { 

		// Each view is drawn at the left and top margins that layoutLinkViews set; save and
		// restore keep the translations from adding up.
		for (LinkBaseView view : linkViews) {
			canvas.save(); 
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
			canvas.translate(layoutParams.leftMargin, layoutParams.topMargin);
			view.draw(canvas);
			canvas.restore();

		} 
		  
		 
	}

	// generate bitmap
	private Bitmap createComposeBitmap(int bitmapWidth, int bitmapHeight) {
		// The scale maps screen pixels to output pixels: rendering a 1080 pixel wide screen at 640
		// gives about 0.593, so a layout 2160 pixels tall fills a bitmap about 1280 tall.
		int currentWidth = getResources().getDisplayMetrics().widthPixels;
		float scale = (float) bitmapWidth / currentWidth;

		Bitmap bitmap = null;
		// Exceptions and OutOfMemoryError are caught and reported; the result is null if
		// allocation failed, or a partly drawn bitmap if drawing failed.
		try {
			bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			canvas.scale(scale, scale);
			backgroundImage.draw(canvas);
			drawLinkViews(canvas); 
		} catch (Exception ex) {
			Crashlytics.logException(ex);
		} catch (OutOfMemoryError ex) {
			Crashlytics.logException(ex);
		}

		return bitmap;

	} 
	// generate bitmap
	private Bitmap createComposeBitmapAlt(int bitmapWidth, int bitmapHeight) {
		// Same as createComposeBitmap but draws through drawLinkViewsAlt; used by goNextAndClear.
		int currentWidth = getResources().getDisplayMetrics().widthPixels;
		float scale = (float) bitmapWidth / currentWidth;

		Bitmap bitmap = null;
		try {
			bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			canvas.scale(scale, scale);
			backgroundImage.draw(canvas);
			drawLinkViewsAlt(canvas);
		} catch (Exception ex) {
			Crashlytics.logException(ex);
		} catch (OutOfMemoryError ex) {
			Crashlytics.logException(ex);
		}

		return bitmap;

	} 
	/**
	 * Draws every link view at its layout margins, exactly as drawLinkViews does.
	 */
	private void drawLinkViewsAlt(Canvas canvas) { 

		for (LinkBaseView view : linkViews) {
			canvas.save(); 
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
			canvas.translate(layoutParams.leftMargin, layoutParams.topMargin);
			view.draw(canvas);
			canvas.restore(); 
		}  
	}

	// go next related{
	public static void releaseAllFor(LinkComposeFragement fragment) { 
		fragment.releaseImages();
	}

	/**
	 * Detaches every link view, recycles every loaded bitmap and the background bitmap, empties
	 * the lists and sets needsReload so onResume reloads the images. Image views are cleared
	 * before their bitmaps are recycled so they no longer refer to them.
	 */
	private void releaseImages() { 
		// Link views are removed only while scrollViewLayout still has children.
		if ( scrollViewLayout.getChildCount() > 0 && linkViews != null && linkViews.size()> 0) {
			for (int i = 0; i < linkViews.size(); i++) {
				LinkBaseView view = linkViews.get(i);
				if (view.subImage1() != null) {
					view.subImage1().setImageBitmap(null);
				}
				if (view.subImage2() != null) {
					view.subImage2().setImageBitmap(null);
				}
				scrollViewLayout.removeView(view);
			}

		}

		if (imageList != null && imageList.size() > 0) {
			for (int i = 0; i < imageList.size(); i++) {
				ImageInfo info = imageList.get(i);
				if (info.bitmap != null && !info.bitmap.isRecycled()) {
					info.bitmap.recycle();
					info.bitmap = null;
				}
			}

			imageList.clear();
		}

		if (linkViews != null && linkViews.size() > 0) {
			linkViews.clear();
		}
		
		if (backgroundImage != null ) {
			
			Drawable drawable =  backgroundImage.getBackground();
			if( drawable != null ){
				// The drawable's callback is cleared before it is removed from the view.
				drawable.setCallback(null);
			} 
			backgroundImage.setBackgroundDrawable(null);
			if( backgroundBitmap != null && !backgroundBitmap.isRecycled()){
				backgroundBitmap.recycle();
				backgroundBitmap = null;
			} 
		} 
		needsReload = true;
	}

	public static void goNextFor(LinkComposeFragement fragment) { 
		fragment.goNext();

	}

	/**
	 * Takes the full path only on API 14 or higher on devices not flagged low memory; otherwise,
	 * or when this first bitmap cannot be created, falls back to goNextAndClear.
	 */
	private void goNext(){

		boolean hasHighSurface = false;
		if (android.os.Build.VERSION.SDK_INT >= 14) {
			hasHighSurface = true;
		} 
		// high resolution
		CalmedexApplication.getInstance();

		if ( !CalmedexApplication.isLowMemoryDevice() && hasHighSurface ) {

			clearSwapViews();
			if (  this.filterContainer != null ) {
				filterContainer.setVisibility(View.INVISIBLE);	
			}
			activity.a( activity.getResources().getString(R.string.processing_tip));

  
			int bitmapWidth = 640;
			// Keeps the aspect of the composed layout: 1080 by 3240 at width 640 gives a height of
			// 1920.
			int bitmapHeight = (int) (((float) scrollViewLayout.getHeight()  / (float) scrollViewLayout.getWidth()) * bitmapWidth);

			// makeImage
			Log.v(TAG, TAG + "makeResultImage before"); 


			Bitmap bitmap = this.createComposeBitmap(bitmapWidth, bitmapHeight);
			if (bitmap == null) {
				Log.v(TAG, TAG + "goNext makeResultImage fail");
				goNextAndClear();
			} else {
				Log.v(TAG, TAG + "makeResultImage end");

				// The bitmap is handed to ComposeResultRunnable on a new thread, so its work runs
				// off the UI thread.
				new Thread( new ComposeResultRunnable(this, bitmap) ).start();	

			
			}		
		} else { 
			goNextAndClear();
		}		


	}
 

	// if out of memory {
	private void goNextAndClear() {
		 
		clearSwapViews();
		if( this.filterContainer != null ){
			this.filterContainer.setVisibility(View.INVISIBLE);	
		}

		activity.a(activity.getResources().getString(R.string.processing_tip));

		int bitmapWidth = 640;
		CalmedexApplication.getInstance();  
		// Width drops to 412 on low memory devices or below API 14; when called after goNext
		// fails, neither condition holds, so the width stays 640.
		if ( CalmedexApplication.isLowMemoryDevice() ||  android.os.Build.VERSION.SDK_INT < 14) { // compatible
			bitmapWidth = 412;
		}
		
		int bitmapHeight = (int) (((float) scrollViewLayout.getHeight()  / (float) scrollViewLayout.getWidth()) * bitmapWidth);
		Log.v(TAG, TAG + "makeResultImage before"); 


		Bitmap bitmap = this.createComposeBitmapAlt(bitmapWidth, bitmapHeight);
		// On failure activity.a() is called without arguments and no runnable is started.
		if (bitmap == null) {
			Log.v(TAG, TAG + "goNextAndClear makeResultImage fail");
			activity.a();
			return;
		}

		Log.v(TAG, TAG + "makeResultImage end");

		new Thread( new ComposeResultRunnable(this, bitmap)).start();	
		 
	} 

	/**
	 * Created on first use and kept for the fragment's lifetime.
	 */
	private TImageFilterManager getFilterManager() {
		if (filterManager == null) {
			filterManager = new TImageFilterManager();
		}

		return filterManager;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) { 
		  
		Log.v(TAG, TAG + "surfaceChanged");

		surfaceReady = true;

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.v(TAG, TAG + "surfaceCreated");

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

		surfaceReady = false;
		Log.v(TAG, TAG + "surfaceDestroyed");
	} 
 
	// event click delegate{
	private LinkBaseView findLinkViewByImage(LinkImageView imageView) { 
		// Linear search of linkViews for the one whose first or second sub image is this view; a
		// null view or no match gives null.
		Iterator<LinkBaseView> viewIterator = linkViews.iterator();
		while (viewIterator.hasNext()) {
			LinkBaseView view = viewIterator.next();

			if ((imageView == view.subImage1() && imageView != null) || (imageView == view.subImage2() && imageView != null)) {
				return view;
			}
		}

		return null;
	}
   
	public static void dispatchImageClickFor(LinkComposeFragement fragment, View v, int fromWhere) {
		 fragment.dispatchImageClick(v, fromWhere);
	}

	/**
	 * In swap mode a tap is taken as a pick and the tip is moved to it; otherwise the filter strip
	 * opens over the image.
	 */
	private void dispatchImageClick(View v, int fromWhere) { 
		if (swapMode) {
			handleSwapClick(v); 
			positionTipView(v);
		} else { 
			positionFilterView(v);
		}
	}
 
	private void positionTipView(View v)
	{
		if (v == null || !(v instanceof LinkImageView)) {
			return;
		}
		LinkBaseView view = findLinkViewByImage((LinkImageView) v); 

		if(view == null || changePicTipLayout == null)return ;


			
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) changePicTipLayout.getLayoutParams();
		FrameLayout.LayoutParams viewLayoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();

		int scrollY = this.scrollContainerView.getScrollY();
		// Centres the tip vertically on the link view in scrolled coordinates: a view at top 675
		// and 400 tall, scrolled by 300, with a tip 100 tall gives a top margin of 675 + 200 - 300
		// - 50 = 525.
		layoutParams.setMargins(0,  viewLayoutParams.topMargin + viewLayoutParams.height / 2 - scrollY- layoutParams.height / 2, 0, 0);

		this.changePicTipLayout.setLayoutParams(layoutParams);	
	}


 
	private void positionFilterView(View v)
	{
		if (v == null || !(v instanceof LinkImageView)) {
			return;
		}

		LinkImageView imageView = (LinkImageView) v;
		// Set before the lookup, so later filter choices target this image even if no link view is
		// found.
		this.selectedImageView = imageView; 

		LinkBaseView view = findLinkViewByImage(imageView); 

		if(view == null || filterContainer ==null)return ;

		filterContainer.setVisibility(View.VISIBLE);	
			
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) filterView.getLayoutParams();
		FrameLayout.LayoutParams viewLayoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();

		int scrollY = this.scrollContainerView.getScrollY();
		// Centres the strip on the link view both ways; a view at left 0 and 1080 wide with a
		// strip 600 wide gives a left margin of 240.
		layoutParams.setMargins(viewLayoutParams.leftMargin + viewLayoutParams.width / 2  - layoutParams.width / 2,  viewLayoutParams.topMargin + viewLayoutParams.height / 2 - scrollY- layoutParams.height / 2, 0, 0);

		filterView.setLayoutParams(layoutParams);	
	}
	
	
	// image clicked in swap mode
	private void handleSwapClick(View v) { 

		if (v == null || !(v instanceof LinkImageView)) {
			return;
		}

		// Tapping the first pick again cancels it and hides its highlight.
		if (swapSourceView == v) { 
			if (swapHighlightA.getParent() != null) {
				((ViewGroup) swapHighlightA.getParent()).removeView(swapHighlightA);
			}
			swapHighlightA.setVisibility(View.INVISIBLE);
			swapSourceView = null;

		} else if (swapSourceView == null) { 

			// First pick: the highlight is moved into the image's parent with the image's layout
			// params so it covers the image.
			if (swapHighlightA.getParent() != null) {
				((ViewGroup) swapHighlightA.getParent()) .removeView(swapHighlightA);
			}
			swapSourceView = (LinkImageView) v;
			((ViewGroup) swapSourceView.getParent()) .addView(swapHighlightA); 

			ViewGroup.LayoutParams imageLayoutParams = swapSourceView.getLayoutParams();
			swapHighlightA.setLayoutParams(imageLayoutParams);
			swapHighlightA.setVisibility(View.VISIBLE); 

		} else { 
			// Second pick: the second highlight is placed the same way, then the two images are
			// exchanged.
			if (swapHighlightB.getParent() != null) {
			      ((ViewGroup) swapHighlightB.getParent()).removeView(swapHighlightB);
			}
			LinkImageView bView = (LinkImageView) v;
		      ((ViewGroup) bView.getParent()).addView(swapHighlightB); 

			ViewGroup.LayoutParams imageLayoutParams = bView.getLayoutParams();
			swapHighlightB.setLayoutParams(imageLayoutParams);			
			swapHighlightB.setVisibility(View.VISIBLE); 

			// toggleSwapMode then leaves swap mode and clearSwapViews detaches both highlights, so
			// the second highlight lasts only until this call returns.
			swapImages(swapSourceView, bView); 
			toggleSwapMode();
		}		
	}

	/**
	 * Exchanges the imageList entries at the indexes taken from the views' tags and shows each
	 * view the other's bitmap; the tags stay on the views, and layout runs again without
	 * recreating views so every slot is rebound from the updated list.
	 */
	private void swapImages(LinkImageView leftView, LinkImageView rightView) {
		int leftIndex = toImageIndex((Integer)leftView.getTag());
		int rightIndex = toImageIndex((Integer)rightView.getTag());

		ImageInfo leftInfo = imageList.get(leftIndex);
		ImageInfo rightInfo = imageList.get(rightIndex);

		imageList.set(leftIndex, rightInfo);
		imageList.set(rightIndex, leftInfo);

		leftView.setImageBitmap(rightInfo.bitmap);
		rightView.setImageBitmap(leftInfo.bitmap);

		layoutLinkViews(false);
	}

	public static void toggleSwapModeFor(LinkComposeFragement fragment) { 
		fragment.toggleSwapMode();
	}

	/**
	 * Entering shows the mode tip; leaving hides it and drops the highlights and any pending first
	 * pick.
	 */
	private void toggleSwapMode() {
		swapMode = !swapMode;
		if (swapMode) {
			changeModeTip.setVisibility(View.VISIBLE);
			 
		} else {
			changeModeTip.setVisibility(View.INVISIBLE);
			clearSwapViews();
		}
	}


	/**
	 * Highlights are only detached; their visibility is left as it was.
	 */
	private void clearSwapViews() { 

		if (swapHighlightA.getParent() != null) { 
			((ViewGroup) swapHighlightA.getParent()).removeView(swapHighlightA); 
		}
		if (swapHighlightB.getParent() != null) {
			((ViewGroup) swapHighlightB.getParent()).removeView(swapHighlightB); 
		}
 
		swapSourceView = null;
	} 
 
	/**
	 * Runs the named filter on the selected image's stored bitmap through the GL view, with
	 * FilterCallback receiving the result.
	 */
	@Override
	public void filterSelected(String filterName) {
		
		if(this.selectedImageView !=null && this.selectedImageView instanceof LinkImageView && this.glImageView != null && this.activity!=null)  {
			

			int imageIndex = toImageIndex((Integer)selectedImageView.getTag()); 


			Log.v(TAG, TAG + "filter Selected  selectIndex:"+imageIndex );

			// toImageIndex never returns a negative value, so only the upper bound needs checking.
			if (imageIndex < this.imageList.size()) {
				
				Log.v(TAG, TAG + "filter Selected  filterName:"+filterName );
				Bitmap sourceBitmap =  this.imageList.get(imageIndex).bitmap;				
				glImageView.fastProcessImage(sourceBitmap, filterName, new FilterCallback(this));

			}

		}
	} 

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Marks the tapped filter in the adapter, then applies its filterName to the selected
		// image the same way filterSelected does.
		if(this.filterAdapter!=null && filterAdapter.getItem(position)!=null  && filterAdapter.getItem(position) instanceof TImageFilterInfo){
			 
			selectFilterItem(position);
			TImageFilterInfo item =  filterAdapter.getItem(position);			
			
			if(   this.selectedImageView !=null && this.selectedImageView instanceof LinkImageView && this.glImageView != null && this.activity!=null)  {			

				int imageIndex = toImageIndex((Integer)selectedImageView.getTag()); 
 

				Log.v(TAG, TAG + "filter Selected  selectIndex:"+imageIndex );

				if (imageIndex < this.imageList.size()) {
					String filterName = item.filterName;
					Log.v(TAG, TAG + "filter Selected  filterName:"+filterName );
					Bitmap sourceBitmap =  this.imageList.get(imageIndex).bitmap;				
					glImageView.fastProcessImage(sourceBitmap, filterName, new FilterCallback(this));

				}

			} 
		} 		
	} 

	
	/**
	 * Positions at or past the adapter's count are ignored.
	 */
	private void selectFilterItem(int selectIndex) { 
		if ( filterView != null ) {	
			
			if( filterView != null && filterView.getAdapter() != null) {				
				FilterListArrayAdapter adapter = (FilterListArrayAdapter) filterView.getAdapter();
				if( selectIndex  < adapter.getCount()) {					 
					adapter.setSelectPosition(selectIndex);  
				}
			}
		}
				
	}
	
}
