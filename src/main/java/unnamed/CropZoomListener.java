/*
 * Turns touch events, given in both view and image coordinates, into hand edits. onTouch filters
 * by the activity's current tool and, during the gesture, draws the guide marker, slim lines and
 * magnifier. On ACTION_UP, addEdit turns the gesture into an entry in the current
 * FaceBeautifyMixParams, sized from the pen settings and zoom, and refreshes the adjust view. The
 * fields start and contour carry the gesture's state from down to up.
 */
package unnamed;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.brinedor.beautyui.BeautyAdjustView;
import com.brinedor.beautyui.FotoBeautyActivity;

/**
 * Edits by hand on the photo, while a face tool is in manual mode: a tap removes acne or enlarges
 * an eye, a drag slims the face or the nose (with a guide line) or paints an eye-bag area. The
 * magnifier follows the finger. Each edit goes into the preset being edited, which is rendered.
 */
public class CropZoomListener {
    final FotoBeautyActivity activity;
    /**
     * Image point of the last ACTION_DOWN; null again after an up has added its edit.
     */
    private PointF start;
    /**
     * Points traced during an eye-bag gesture; null for every other tool.
     */
    private KeypointList contour;

    public CropZoomListener(FotoBeautyActivity activity) {
        this.activity = activity;
    }

    /** Returns whether the touch was taken as an edit by hand. */
    public boolean onTouch(MotionEvent event, PointF viewPoint, PointF imagePoint, float zoom) {
        int type = FotoBeautyActivity.getCurrentState(activity);
        boolean stroke = type == FilterConstants.SLIM_FACE || type == FilterConstants.SLIM_NOSE;
        // Any other tool returns false so the caller handles the touch itself.
        if (!stroke && type != FilterConstants.QUDOU && type != FilterConstants.BIG_EYE && type != FilterConstants.EYE_BAG) {
            return false;
        }
        // While processing, touches are taken (true) but nothing is recorded or drawn.
        if (FotoBeautyActivity.isProcessing(activity)) {
            return true;
        }
        // The 20 dp guide size, in pixels; half of it offsets the first point marker so the marker
        // is centred on the finger.
        float guide = DensityUtil2.dipToPx(activity, 20);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            start = imagePoint;
            // A fresh contour starts on each down, and only for eye bags.
            contour = type == FilterConstants.EYE_BAG ? new KeypointList() : null;
            if (stroke) {
                FotoBeautyActivity.invokeLayoutView(activity, FotoBeautyActivity.getFirstPointView(activity),
                        new PointF(viewPoint.x - guide / 2, viewPoint.y - guide / 2), guide, guide);
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (stroke) {
                FotoBeautyActivity.invokeUpdateSlimLines(activity, viewPoint, guide);
            }
            FotoBeautyActivity.invokeMagnifyAt(activity, viewPoint, imagePoint, false, guide);
        }
        // Every event of an eye-bag gesture appends a point, the down and the up included, so a
        // plain tap still gives a contour of two points.
        if (contour != null) {
            contour.add(new BeautyPoint(imagePoint.x, imagePoint.y));
        }
        // Cancel hides the guides but adds no edit; start and contour stay until the next down
        // replaces them.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            hideGuides();
        }
        // Only an up that follows a recorded down adds an edit.
        if (action == MotionEvent.ACTION_UP && start != null) {
            addEdit(type, imagePoint, zoom);
            start = null;
            contour = null;
        }
        return true;
    }

    /**
     * Adds the finished gesture to the preset being edited: acne and eye edits use only the end
     * point, slim edits use the start and end points.
     */
    private void addEdit(int type, PointF end, float zoom) {
        BeautyAdjustView view = activity.adjustView;
        AdjustListener settings = (AdjustListener) view.mListener;
        FaceBeautifyMixParams params = AdjustListener.currentParams(view);
        // The pen is 6 dp divided by zoom, so it keeps its on-screen size in image pixels: 18 px
        // at zoom 2 gives 9, which is then multiplied by the tool's pen-size setting and by 3 for
        // eye and slim edits.
        float pen = DensityUtil2.dipToPx(activity, 6) / zoom;
        if (type == FilterConstants.QUDOU) {
            params.getQudouData().add(new UserTappedPoint(end.x, end.y, pen * settings.qudouPenSize));
        } else if (type == FilterConstants.BIG_EYE) {
            params.getBigEyeData().add(new EyeBiggerData((int) end.x, (int) end.y, pen * settings.bigEyePenSize * 3, zoom));
        } else if (type == FilterConstants.SLIM_FACE) {
            params.getSlimFaceData().add(new SlimData((int) start.x, (int) start.y, (int) end.x, (int) end.y, pen * settings.slimFacePenSize * 3, zoom));
        } else if (type == FilterConstants.SLIM_NOSE) {
            params.getSlimNoseData().add(new SlimData((int) start.x, (int) start.y, (int) end.x, (int) end.y, pen * settings.slimNosePenSize * 3, zoom));
        } else {
            // The one tool left is EYE_BAG, whose traced contour is stored whole.
            params.getEyeBagData().add(contour);
        }
        AdjustListener.refresh(view);
    }

    /**
     * Hides the magnifier, both point markers and the guide line, stopping the line's animation
     * before it is hidden.
     */
    private void hideGuides() {
        FotoBeautyActivity.getMagnifyContainer(activity).setVisibility(View.GONE);
        FotoBeautyActivity.getFirstPointView(activity).setVisibility(View.GONE);
        FotoBeautyActivity.getSecondPointView(activity).setVisibility(View.GONE);
        FotoBeautyActivity.getLineView(activity).clearAnimation();
        FotoBeautyActivity.getLineView(activity).setVisibility(View.GONE);
    }
}
