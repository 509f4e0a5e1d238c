/*
 * Edits caption overlays on top of a picture. An inflated layout holds a compose container, where
 * each caption view is added, and a handle container, where one shared handle view draws buttons
 * at the corners of the selected caption. Single-pointer touches run through onTouchBegin,
 * onTouchMoved and onTouchEnd, which share mEditState, mSingleState and the selection to decide
 * between deleting, dragging, rotate-scaling, selecting a caption and opening text input for a
 * tapped label. Multi-pointer events go to the rotate and scale detectors instead. Label editing
 * is tracked in curTouchLabelTag and isTextEdit until setTextInputFinished or setLabelLineHidden
 * clears them, and saveDecorationViewAsBmp renders the compose container into a new bitmap.
 */
package com.brinedor.fotoproedit.activity.zimu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.garrodor.amazingphotoeditor.R;
import com.flurry.android.FlurryAgent;
import com.brinedor.fotoproedit.manager.TCustomFontManager;
import com.brinedor.fotoproedit.model.FontInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AnalyticsTracker;
import unnamed.ComposeViewListener;
import unnamed.DensityUtil2;
import unnamed.RotateGestureDetector;
import unnamed.RotateGestureListener;
import unnamed.ScaleGestureListener;

public class TZiMuComposeView extends FrameLayout {

	private FrameLayout mComposeContainer;
	private FrameLayout mHandleContainer;

	private ComposeViewListener lisener;

	private TZiMuHandleView mHandleView;

	private String TAG = "TZiMuComposeView";
	Context mContext;

	/**
	 * The caption currently being edited, or null. Handle buttons are tested in onTouchBegin only
	 * while this is set.
	 */
	public TZiMuDecorationView selecZiMuDecorationView = null;

	/**
	 * Captions are kept in the order they were added. Because the container draws later children
	 * on top, hit-testing in getSelectedInfoView returns the first match in this order, which can
	 * be a caption drawn underneath another.
	 */
	private List<TZiMuDecorationView> ZiMuViews = new ArrayList<TZiMuDecorationView>();;

	/**
	 * Anchor for a drag or rotate-scale gesture, taken on its first handled move. Offsets and
	 * angles are measured from here, not from the previous event.
	 */
	private PointF moveStartPoint = new PointF();
	private PointF touchBeginPoint = new PointF();

	private ScaleGestureDetector mScaleDetector;
	private RotateGestureDetector mRotateDetector;

	enum SingleTouchState {
		Single_default, Single_Start, Single_Move, Single_End
	};

	enum DoubleTouchState {
		Double_default, Double_Start, Double_Move, Double_End
	};

	enum EditState {
		Edit_None, Edit_Default, Edit_Delete, Edit_Flip, Edit_Rotate, Edit_Tap, Edit_Outselect
	};

	private SingleTouchState mSingleState = SingleTouchState.Single_default;

	private DoubleTouchState mDoubleState = DoubleTouchState.Double_default;

	private EditState mEditState = EditState.Edit_None;

	public TZiMuComposeView(Context context) {
		super(context);
		init(context);
	}

	public TZiMuComposeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TZiMuComposeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public void setComposeViewLisener(ComposeViewListener newlisener) {
		lisener = newlisener;
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing true attaches the inflated layout to this view, which the findViewById calls
		// below rely on.
		inflater.inflate(R.layout.zimu_compose_view, this, true);

		mComposeContainer = (FrameLayout) findViewById(R.id.compose_container);
		mHandleContainer = (FrameLayout) findViewById(R.id.handle_container);

		// This single handle view serves every caption. setEditBtnBy moves it to the current
		// selection.
		mHandleView = new TZiMuHandleView(getContext());

		mHandleContainer.addView(mHandleView);

		mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureListener(this));
		mRotateDetector = new RotateGestureDetector(getContext(), new RotateGestureListener(this));

	}

	private PointF getComposeviewCenterPoint() {
		// Uses this view's own size in local coordinates, with integer division. For example,
		// width 101 gives x 50.
		return new PointF(getWidth() / 2, getHeight() / 2);
	}

	/**
	 * Returns false only when t is null. Each new caption starts centred in this view. With select
	 * set, the previous selection is cleared and the handles move to the new caption.
	 */
	public boolean addZiMuWithInfo(TZiMuResInfo t, boolean select) {
		boolean handled = false;

		if (t != null) {
			PointF centerPt = new PointF(getLeft(), getTop());
			TZiMuDecorationView zimuView = new TZiMuDecorationView(getContext());
			zimuView.handleData(t);
			zimuView.setCenterPoint(getComposeviewCenterPoint());
			mComposeContainer.addView(zimuView);

			ZiMuViews.add(zimuView);
			if (select) {
				if (selecZiMuDecorationView != null) {
					selecZiMuDecorationView.setSelected(false);
				}
				selecZiMuDecorationView = zimuView;
				selecZiMuDecorationView.setSelected(true);
				setEditBtnBy(selecZiMuDecorationView);
			}

			handled = true;
		}

		return handled;
	}

	/**
	 * Puts the delete handle at the top-left corner, flip at top-right, rotate at bottom-right and
	 * the fourth handle at bottom-left. It shows and redraws the handle view. A null view is
	 * ignored.
	 */
	public final void setEditBtnBy(TZiMuDecorationView decoView) {
		if (decoView != null) {
			mHandleView.setVisibility(VISIBLE);
			mHandleView.setDeleteCenter(decoView.getLeftTopPt());
			mHandleView.setFlipCenter(decoView.getRightTopPt());
			mHandleView.setRotateCenter(decoView.getRightBottomPt());
			mHandleView.setLBCenter(decoView.getLeftBottomPt());
			mHandleView.setNeedDraw(true);
			mHandleView.redrawView();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// With one pointer, ACTION_CANCEL and any other action not listed are treated like
		// ACTION_UP.
		if (event.getPointerCount() == 1) {
			mDoubleState = DoubleTouchState.Double_default;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				onTouchBegin(event);
				break;
			case MotionEvent.ACTION_MOVE:
				onTouchMoved(event);
				break;
			case MotionEvent.ACTION_UP:
				onTouchEnd(event);
				break;
			default:
				onTouchEnd(event);
				break;
			}
		} else {
			// Resetting the states here means that when one finger remains, the next
			// single-pointer move re-anchors moveStartPoint and drags instead of being read as a
			// tap. The rotate detector sees each event before the scale detector.
			mEditState = EditState.Edit_Default;
			mSingleState = SingleTouchState.Single_default;
			mRotateDetector.onTouchEvent(event);
			mScaleDetector.onTouchEvent(event);
		}

		return true;
	}

	private void handleTapGesture(MotionEvent event) {

		if (mEditState == EditState.Edit_Default || mEditState == EditState.Edit_None || mEditState == EditState.Edit_Outselect) {
			mEditState = EditState.Edit_Tap;
		}
	}

	/**
	 * When a caption is already selected, it is returned whatever the touch point, and the state
	 * becomes Edit_Outselect. Otherwise the result is the first caption in list order that
	 * contains the point and has a label tag there (getTagByPt >= 0). It is null when the list is
	 * empty or nothing matches.
	 */
	private TZiMuDecorationView getSelectedInfoView(MotionEvent event) {
		TZiMuDecorationView decorationView = null;
		if (ZiMuViews.size() > 0) {
			if (selecZiMuDecorationView != null) {
				mEditState = EditState.Edit_Outselect;
				decorationView = selecZiMuDecorationView;
			} else {
				PointF currentPt = new PointF(event.getX(), event.getY());

				for (int i = 0; i < ZiMuViews.size(); i++) {

					TZiMuDecorationView zimuView = ZiMuViews.get(i);

					if (zimuView.isTouchView(currentPt)) {
						if (decorationView == null) {
							if (zimuView.getTagByPt(currentPt) >= 0) {
								decorationView = zimuView;
								return decorationView;

							}
						} else {
							if (zimuView.getTagByPt(currentPt) >= 0) {
								decorationView = zimuView;
								return decorationView;

							}
						}
					}
				}
			}
		}

		return decorationView;
	}

	private float pointDistance(PointF p1, PointF p2) {
		return (float) Math.sqrt((p2.x - p1.x) * (p2.x - p1.x) + (p2.y - p1.y) * (p2.y - p1.y));
	}

	private PointF addPointf(PointF p1, PointF p2) {
		return new PointF(p1.x + p2.x, p1.y + p2.y);
	}

	private PointF subPointf(PointF p1, PointF p2) {
		return new PointF(p1.x - p2.x, p1.y - p2.y);
	}

	private PointF averagePointf(PointF p1, PointF p2) {
		return averagePointfWithScale(p1, p2, 0.5f);
	}

	/**
	 * Linear interpolation: a scale of 0 gives p1, 1 gives p2 and 0.5 gives the midpoint.
	 */
	private PointF averagePointfWithScale(PointF p1, PointF p2, float scale) {
		return new PointF(p1.x * (1 - scale) + p2.x * scale, p1.y * (1 - scale) + p2.y * scale);
	}

	/**
	 * Scale is the ratio of the distances from the caption centre to p2 and to p1. The angle comes
	 * from the law of cosines, and its sign from which side of the centre–p1 line p2 lies on. For
	 * example, centre (0,0), p1 (10,0) and p2 (0,20) give a=10, b=20, c≈22.36, scale 2 and cos 0,
	 * so 90°; value is 20 > 0 and p1.x > 0, so -90 is passed.
	 */
	private void rotateScaleView(TZiMuDecorationView view, PointF p1, PointF p2) {

		if (view != null) {
			PointF ptCenter = view.getCenterPoint();

			float a, b, c;
			a = pointDistance(ptCenter, p1);
			b = pointDistance(ptCenter, p2);
			c = pointDistance(p1, p2);

			// Zero distances become 1 so the ratio and the cosine never divide by zero.
			if (a == 0) {
				a = 1.0f;
			}
			if (b == 0) {
				b = 1.0f;
			}
			float mscale = b / a;

			// law of cosines: angle between center->p1 and center->p2
			float cosValue = (a * a + b * b - c * c) / (2 * a * b);
			// Rounding can push the cosine just outside [-1, 1], where Math.acos returns NaN.
			cosValue = cosValue > 1 ? 1 : cosValue < -1 ? -1 : cosValue;
			float angle = (float) Math.acos(cosValue);

			// side of the line through center and p1 decides the rotation direction
			float decimal1 = (ptCenter.y - p1.y) / (ptCenter.x - p1.x);
			float decimal2 = p1.y - decimal1 * p1.x;
			float value = p2.y - decimal1 * p2.x - decimal2;

			if (value > 0) {
				if (p1.x > ptCenter.x) {
					angle = -angle;
				}
			} else {
				if (p2.y - decimal1 * p2.x - decimal2 < 0) {
					if (p1.x < ptCenter.x) {
						angle = -angle;
					}
				}
			}

			view.setNewScaleAndRotate(mscale, (float) (angle * 180 / Math.PI));
			setEditBtnBy(view);
		}
	}

	/**
	 * A touch on the delete button removes the caption at once, on the down event. Edit_Delete
	 * then leaves the rest of that gesture with no effect, because no move or end branch acts on
	 * it. Handle buttons are tested with coordinates truncated to int.
	 */
	private void onTouchBegin(MotionEvent event) {
		mSingleState = SingleTouchState.Single_Start;

		touchBeginPoint = new PointF(event.getX(), event.getY());

		if (selecZiMuDecorationView != null && mHandleView != null) {
			if (mHandleView.isDeleteButtonClicked((int) event.getX(), (int) event.getY())) {
				deleteAction();

				mEditState = EditState.Edit_Delete;
			}
			else {
				if (mHandleView.isRotateButtonClicked((int) event.getX(), (int) event.getY())) {
					mEditState = EditState.Edit_Rotate;
				} else {
					mEditState = EditState.Edit_Tap;
				}
			}
		} else {
			mEditState = EditState.Edit_Tap;
		}
	}

	private void onTouchMoved(MotionEvent event) {

		Log.e(TAG, "touchMove start");
		PointF currentPt = new PointF(event.getX(), event.getY());

		if (mEditState == EditState.Edit_Tap) {
			// The touch stays a tap until the pointer has moved 6dp from touchBeginPoint. For
			// example, a 4dp wobble returns here and changes nothing.
			if (Math.sqrt((currentPt.x - touchBeginPoint.x) * (currentPt.x - touchBeginPoint.x) + (currentPt.y - touchBeginPoint.y)
					* (currentPt.y - touchBeginPoint.y)) < DensityUtil2.dipToPx(getContext(), 6.0f)) {
				Log.e(TAG, "touchMove tap");
				return;
			} else {
				Log.e(TAG, "touchMove move");
				mEditState = EditState.Edit_Default;
			}

			// With a selection, getSelectedInfoView returns it and sets Edit_Outselect. A drag
			// that starts anywhere therefore moves the selected caption, even outside it.
			if (selecZiMuDecorationView != null && mHandleView != null) {

				TZiMuDecorationView decoView = getSelectedInfoView(event);

				if (decoView == null) {
					mEditState = EditState.Edit_None;
				}

			} else {
				// With no selection, the drag start is hit-tested. A caption found there is
				// selected and then dragged, since the state is still Edit_Default.
				TZiMuDecorationView decoView = getSelectedInfoView(event);
				if (decoView != null) {
					selecZiMuDecorationView = decoView;
					selecZiMuDecorationView.setSelected(true);
				} else {
					mEditState = EditState.Edit_None;
				}
			}

			if (isTextEdit) {
				if (lisener != null) {
					lisener.hideTextInput();
				}
			}
		}

		// Edit_Outselect becomes Edit_Default here whenever a caption is selected. Edit_None with
		// no selection leaves every later branch inactive, so nothing moves.
		if (mEditState == EditState.Edit_None || mEditState == EditState.Edit_Outselect) {
			if (selecZiMuDecorationView != null) {
				mEditState = EditState.Edit_Default;
			}
		}

		if (mEditState == EditState.Edit_Tap || mEditState == EditState.Edit_Flip) {
			return;
		}

		// The anchor is taken on the first move that gets past the tap threshold. The few dp
		// travelled before it are not applied to the caption.
		if (mSingleState == SingleTouchState.Single_Start || mSingleState == SingleTouchState.Single_default) {
			moveStartPoint.x = event.getX();
			moveStartPoint.y = event.getY();
			mSingleState = SingleTouchState.Single_Move;
		}

		if (mEditState == EditState.Edit_Default || mEditState == EditState.Edit_Outselect) {

			if (selecZiMuDecorationView != null) {

				// The offset is cumulative from moveStartPoint. storeTransform in onTouchEnd runs
				// when each gesture ends.
				PointF offset = new PointF(currentPt.x - moveStartPoint.x, currentPt.y - moveStartPoint.y);
				selecZiMuDecorationView.setNewTranslate(offset);

				setEditBtnBy(selecZiMuDecorationView);
			}
		} else if (mEditState == EditState.Edit_Rotate) {

			if (selecZiMuDecorationView != null) {
				rotateScaleView(selecZiMuDecorationView, moveStartPoint, currentPt);
			}
		}

	}

	private void onTouchEnd(MotionEvent event) {

		if (selecZiMuDecorationView != null) {
			// Runs at the end of every single-pointer gesture that has a selection, whatever the
			// edit state.
			selecZiMuDecorationView.storeTransform();

			if (mEditState == EditState.Edit_Tap) {

				PointF currentPt = new PointF(event.getX(), event.getY());

				int tag = selecZiMuDecorationView.getTagByPt(currentPt);
				Log.e("ZongyiActivity", "clicked tag " + tag);

				if (tag >= 0) {
					newTouchLabelTag = tag;

				} else {
					newTouchLabelTag = -1;
				}

				// A tap outside any label either only closes text input, while text is being
				// edited, or drops the selection and hides the handles. After that,
				// getSelectedInfoView hit-tests the same point, so tapping another caption
				// switches to it in one tap.
				if (newTouchLabelTag < 0) {
					if (isTextEdit) {
						if (lisener != null) {
							lisener.hideTextInput();
						}
					} else {
						selecZiMuDecorationView.setSelected(false);
						selecZiMuDecorationView = null;
						mHandleView.setNeedDraw(false);
						mHandleView.redrawView();
						mHandleView.setVisibility(INVISIBLE);
						Log.e(TAG, "onTouchEnd cancel");

						TZiMuDecorationView decoView = getSelectedInfoView(event);
						if (decoView != null) {
							selecZiMuDecorationView = decoView;
							selecZiMuDecorationView.setSelected(true);
							setEditBtnBy(selecZiMuDecorationView);
						}
					}
				} else {
					// Tapping the label already being edited does nothing more.
					if (newTouchLabelTag == curTouchLabelTag)
						return;

					curTouchLabelTag = newTouchLabelTag;

					FontInfo fontInfo = selecZiMuDecorationView.getFontStrByTag(curTouchLabelTag);

					// A font entry with an empty, non-null file name and this display name is
					// swapped for the manager's entry for FZZZH.ttf. If that lookup gives null, no
					// input is shown.
					if (fontInfo.fontFileName != null && fontInfo.fontFileName.length() <= 0) {
						if (fontInfo.displayName.equalsIgnoreCase("方正正准黑体")) {
							fontInfo = TCustomFontManager.getInstance().getFontByFileName("FZZZH.ttf");
						}
					}

					String text = selecZiMuDecorationView.getTextByTag(curTouchLabelTag);
					int maxLength = selecZiMuDecorationView.getMaxLengthByTag(curTouchLabelTag);

					if (fontInfo != null) {
						showLabelBorderWithTag(curTouchLabelTag);
						// Without a typeface for the font, the listener receives the font info and
						// true. Otherwise it receives null and false. setFontDownloadFinished
						// later reopens input for the same tag with null and false.
						if (TCustomFontManager.getInstance().getFontTypefaceWithFont(fontInfo) == null) {
							if (lisener != null) {
								isTextEdit = true;
								lisener.showTextInput(fontInfo, true, text, maxLength);
							}
						} else {
							if (lisener != null) {
								isTextEdit = true;
								lisener.showTextInput(null, false, text, maxLength);
							}
						}

					}

				}
			} else {
				if (isTextEdit) {
					if (lisener != null) {
						lisener.hideTextInput();
					}
				}
			}

		} else if (mEditState == EditState.Edit_Tap) {
			TZiMuDecorationView decoView = getSelectedInfoView(event);
			if (decoView != null) {
				selecZiMuDecorationView = decoView;
				selecZiMuDecorationView.setSelected(true);
				setEditBtnBy(selecZiMuDecorationView);
			}
		}

		mSingleState = SingleTouchState.Single_default;
	}

	/**
	 * Reopens text input for the current label. It does nothing unless a tag and a selection are
	 * both set.
	 */
	private void textBecomeFocurs() {
		if (curTouchLabelTag >= 0) {

			if (selecZiMuDecorationView != null) {
				String text = selecZiMuDecorationView.getTextByTag(curTouchLabelTag);
				int maxLength = selecZiMuDecorationView.getMaxLengthByTag(curTouchLabelTag);
				if (lisener != null) {
					isTextEdit = true;
					lisener.showTextInput(null, false, text, maxLength);
				}

				Log.e(TAG, "textBecomeFocurs tag:" + curTouchLabelTag + " text:" + text + " maxLength:" + maxLength);
			}

		}
	}

	public void setFontDownloadFinished(Typeface customTypeface) {
		if (selecZiMuDecorationView != null) {
			if (curTouchLabelTag >= 0) {
				textBecomeFocurs();
				showLabelBorderWithTag(curTouchLabelTag);
			}
		}
	}

	/**
	 * The text goes into the current label, and the handles move to the caption's corners
	 * afterwards. Label state is cleared in every case, even with no selection.
	 */
	public void setTextInputFinished(String text) {
		if (selecZiMuDecorationView != null) {
			if (curTouchLabelTag >= 0) {
				selecZiMuDecorationView.setTextByTag(text, curTouchLabelTag);
				setEditBtnBy(selecZiMuDecorationView);
			}
		}
		setLabelLineHidden();
	}

	public void setLabelLineHidden() {
		curTouchLabelTag = -1;
		isTextEdit = false;
		showLabelBorderWithTag(-1);
	}

	boolean isTextEdit = false;

	int newTouchLabelTag = -1;
	int curTouchLabelTag = -1;

	/**
	 * A negative tag hides the dashed label border and stops the blinking. A non-negative tag
	 * shows the border for that label and blinks the whole handle view, buttons included. Nothing
	 * happens, and the listener is not told, when no caption is selected.
	 */
	private void showLabelBorderWithTag(Integer tag) {

		boolean isShow = tag >= 0;
		if (selecZiMuDecorationView != null) {

			mHandleView.setDotLinePointsMap(isShow, selecZiMuDecorationView.getDotterLinePtsByTag(tag));
			if (isShow) {
				alphaRepeatAnimation(mHandleView, 800);
			} else {
				mHandleView.clearAnimation();
			}

			if (lisener != null) {
				lisener.onLabelBorderVisibilityChanged(isShow);
			}
		}
	}

	/**
	 * Removes the selected caption from both the list and the container, clears the selection,
	 * hides the handles and closes text input.
	 */
	private void deleteAction() {
		if (selecZiMuDecorationView != null) {
			selecZiMuDecorationView.setSelected(false);
			ZiMuViews.remove(selecZiMuDecorationView);
			mComposeContainer.removeView(selecZiMuDecorationView);
			selecZiMuDecorationView = null;
			mHandleView.setNeedDraw(false);
			mHandleView.redrawView();
			mHandleView.setVisibility(INVISIBLE);

			if (lisener != null) {
				lisener.hideTextInput();
			}
		}
	}

	public boolean hasZiMu() {
		return ZiMuViews.size() > 0;
	}

	/**
	 * Fades from fully visible to transparent over time milliseconds, then back again, repeating
	 * until clearAnimation is called.
	 */
	public void alphaRepeatAnimation(View view, int time) {
		if (view != null) {
			Animation animation = new AlphaAnimation(1, 0);
			animation.setDuration(time);
			animation.setRepeatCount(Animation.INFINITE);// 动画的重复次数
			animation.setRepeatMode(Animation.REVERSE);// 设置反方向执行
			view.startAnimation(animation);
		}
	}

	/**
	 * Subtracts the selected caption's getBottom, which is in the compose container's coordinates,
	 * from this view's height. With no selection it returns the full height.
	 */
	public int getCurZiMuViewBottom() {
		return selecZiMuDecorationView != null ? getHeight() - selecZiMuDecorationView.getBottom() : getHeight();
	}

	public Bitmap saveDecorationViewAsBmp(float scale) {

		// Analytics failures are caught, so they never stop the save.
		try {
			Map<String, String> articleParams = new HashMap<String, String>();
			articleParams.put("count", "" + ZiMuViews.size());
			FlurryAgent.logEvent("ZiMuUseCount", articleParams);

			if (ZiMuViews.size() > 0) {
				for (TZiMuDecorationView view : ZiMuViews) {
					if (view != null) {
						AnalyticsTracker.logResUsed(view.getInfo().resId);
					}
				}
			}

		} catch (Exception e) {

		}

		// The bitmap size is the container size times scale, truncated: width 720 at scale 1.5
		// gives 1080. Scaling the canvas by the same factor makes the container's own drawing fill
		// it. Only the compose container is drawn, so the handles never appear. A zero-sized
		// container makes createBitmap throw.
		Bitmap saveBmp = Bitmap.createBitmap((int) (mComposeContainer.getWidth() * scale), (int) (mComposeContainer.getHeight() * scale),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(saveBmp);
		// Anti-aliasing and bitmap filtering are added to every draw on this canvas, which smooths
		// the scaled output.
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		canvas.scale(scale, scale);
		mComposeContainer.draw(canvas);

		return saveBmp;
	}
}
