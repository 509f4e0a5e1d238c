/*
 * Builds one bitmap for a decorated text graphic from a TZiMuResInfo and draws it scaled, rotated
 * and shifted inside a frame sized to the rotated bounding box. handleData must run first: it
 * picks common mode or repeat mode, paints srcBitmap and fills the tag tables that hit-testing,
 * outlines and text editing read. setCenterPoint, setNewTranslate and setNewScaleAndRotate change
 * a live delta over committed centre, scale and angle, and each calls updateLabelView, which needs
 * srcBitmap. storeTransform folds the delta into the committed values. Label rectangles go through
 * the same scale, rotate and shift as the bitmap, so touch points and outlines line up with what
 * is drawn.
 */
package com.brinedor.fotoproedit.activity.zimu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brinedor.fotoproedit.manager.TCustomFontManager;
import com.brinedor.fotoproedit.model.FontInfo;
import com.brinedor.homewall.Size;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import taobe.tec.jcc.JChineseConvertor;

import unnamed.DensityUtil;
import unnamed.PolygonUtil;

public class TZiMuDecorationView extends ImageView {

    private String TAG = "TZiMuDecorationView";

    /**
     * Composited graphic at its natural size; handleData, setTextByTag and the create methods
     * replace it, and updateLabelView and onDraw read it through mMatrix.
     */
    private Bitmap srcBitmap;

    /**
     * Size of the rotated bounding box in view pixels, set by updateLabelView and used as the
     * layout size and to centre the frame on centerPt.
     */
    private float viewW, viewH;
    private TextPaint mPaint;
    private TZiMuResInfo zimuInfo;
    /**
     * Fixed key for the one repeat label in labelPosArray; common labels are numbered from 1000,
     * so the two key ranges stay apart.
     */
    private Integer repeatTag = 900;
    private boolean isRepeat = false;

    private TZiMuLabelInfo repeatInfo;
    /**
     * Current text per label tag, filled from each label's default text when the bitmap is first
     * built and overwritten by setTextByTag.
     */
    private HashMap<Integer, String> textArray = new HashMap<>();
    /**
     * Four corners per tag in unscaled bitmap coordinates, in the clockwise order lt, rt, rb, lb
     * from getRectPts; hit-testing and outlines transform them on demand.
     */
    private HashMap<Integer, ArrayList<PointF>> labelPosArray = new HashMap<>();
    /**
     * Tags of labels flagged isCompose, in viewArray order; text typed into any of them is split
     * across all of them in this order.
     */
    private ArrayList<Integer> composeTagArray = new ArrayList<Integer>();

    /**
     * Label info per tag in common mode, used for maxLength, font and rotation lookups.
     */
    private HashMap<Integer, TZiMuLabelInfo> allLabelArray = new HashMap<>();
    /**
     * Joined text of all compose labels, returned for any compose tag by getTextByTag.
     */
    private String composeStr = "";
    private String repeatStr = "";

    /**
     * Committed centre of the graphic in parent coordinates; the live offset newPoint is added on
     * top until storeTransform merges it.
     */
    private PointF centerPt = new PointF();
    /**
     * Corners of the drawn bitmap inside this view after rotation and the shift into the bounding
     * box; getLeftTopPt and the others add the view origin to them.
     */
    private PointF bgltPt = new PointF(), bgrtPt = new PointF(), bgrbPt = new PointF(), bglbPt = new PointF();

    //新的变换
    private float newScale = 1, lastScale = 0.5f;
    /**
     * Committed values are lastScale and lastAngle; newScale and newAngle are the live gesture
     * values. Effective scale is their product and effective rotation is lastAngle minus newAngle,
     * so lastScale starting at 0.5 shows the bitmap at half size until changed.
     */
    private float newAngle = 0, lastAngle = 0;
    /**
     * Live translation added to centerPt while a drag is in progress.
     */
    private PointF newPoint = new PointF();


    /**
     * Bitmap-to-view transform built by updateLabelView (scale, then rotate about the scaled
     * centre, then shift by tranX and tranY) and used by onDraw.
     */
    private Matrix mMatrix = new Matrix();
    /**
     * Shift that moves the rotated bitmap so its bounding box starts at the view origin;
     * hit-testing and outlines reuse it to follow the same mapping.
     */
    private float tranY = 0, tranX = 0;

    public TZiMuDecorationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TZiMuDecorationView(Context context) {
        super(context);
    }

    /**
     * Merges the live gesture into the committed state and resets the live values, so the drawn
     * result does not change. Example: lastScale 0.5 with newScale 2 becomes lastScale 1 and
     * newScale 1, and the angle drops newAngle in the same way getRotate does.
     */
    public void storeTransform() {
        centerPt.x = centerPt.x + newPoint.x;
        centerPt.y = centerPt.y + newPoint.y;
        newPoint.x = 0;
        newPoint.y = 0;

        lastScale = lastScale * newScale;
        newScale = 1;

        lastAngle = lastAngle - newAngle;
        newAngle = 0;
    }

    /**
     * Copies the coordinates rather than keeping the argument, then relays out; needs srcBitmap,
     * so handleData must run first.
     */
    public void setCenterPoint(PointF newCenter) {
        this.centerPt.x = newCenter.x;
        this.centerPt.y = newCenter.y;
        updateLabelView();
    }

    /**
     * Returns the field itself, so a caller that changes it moves the committed centre without a
     * relayout.
     */
    public PointF getCenterPoint() {
        return this.centerPt;
    }

    /**
     * Replaces, rather than adds to, the live offset; callers pass the total drag since the last
     * storeTransform.
     */
    public void setNewTranslate(PointF newPoint) {
        this.newPoint.x = newPoint.x;
        this.newPoint.y = newPoint.y;
        updateLabelView();
    }

    public void setNewScaleAndRotate(float newScale, float newAngle) {
        this.newScale = newScale;
        this.newAngle = newAngle;
        updateLabelView();
    }

    /**
     * Left edge of this view in parent coordinates, including any uncommitted drag; it equals the
     * leftMargin set in updateLabelView before the int cast.
     */
    private float getViewLeft() {
        return centerPt.x + newPoint.x - viewW / 2;
    }

    private float getViewTop() {
        return centerPt.y + newPoint.y - viewH / 2;
    }

    /**
     * Corner of the drawn graphic in parent coordinates: view origin plus the rotated, shifted
     * corner stored by updateLabelView.
     */
    public PointF getLeftTopPt() {
        return new PointF(getViewLeft() + bgltPt.x, getViewTop() + bgltPt.y);
    }

    public PointF getLeftBottomPt() {
        return new PointF(getViewLeft() + bglbPt.x, getViewTop() + bglbPt.y);
    }

    public PointF getRightTopPt() {
        return new PointF(getViewLeft() + bgrtPt.x, getViewTop() + bgrtPt.y);
    }

    public PointF getRightBottomPt() {
        return new PointF(getViewLeft() + bgrbPt.x, getViewTop() + bgrbPt.y);
    }


    /**
     * Recomputes the rotated corners, bounding box, draw matrix and layout from the current scale,
     * angle and position. Example: bitmap 200x100 at scale 0.5 and rotation 90 is 100x50 rotated
     * about (50,25); corners land at x 25..75 and y -25..75, so the box is 50x100, tranX is -25
     * and tranY is 25, and the view gets width 50, height 100 and margins centre minus (25,50).
     */
    public void updateLabelView() {
        float t_fRotation = lastAngle - newAngle;
        float t_fStickerDefault = getScale();

        // Fresh points are needed for each corner because roationPoint shifts its second argument
        // in place.
        PointF lt = new PointF(0, 0);
        PointF rt = new PointF(srcBitmap.getWidth() * t_fStickerDefault, 0);
        PointF rb = new PointF(srcBitmap.getWidth() * t_fStickerDefault, srcBitmap.getHeight() * t_fStickerDefault);
        PointF lb = new PointF(0, srcBitmap.getHeight() * t_fStickerDefault);
        PointF pt1 = new PointF(srcBitmap.getWidth() * t_fStickerDefault / 2, srcBitmap.getHeight() * t_fStickerDefault / 2);

        bgltPt = roationPoint(pt1, lt, t_fRotation);// 旋转后的新坐标
        bgrtPt = roationPoint(pt1, rt, t_fRotation);
        bgrbPt = roationPoint(pt1, rb, t_fRotation);
        bglbPt = roationPoint(pt1, lb, t_fRotation);

        // The diagonals meet at the rotated centre, so the shift moves that centre to the middle
        // of the bounding box and the whole rotated bitmap falls inside the view.
        PointF t_sizePt = getRectSize(bgltPt, bgrtPt, bgrbPt, bglbPt);
        PointF t_centerPt = intersects(bgrtPt, bglbPt, bgltPt, bgrbPt);
        tranX = t_sizePt.x / 2 - t_centerPt.x;
        tranY = t_sizePt.y / 2 - t_centerPt.y;

        bgrtPt = resetPt(bgrtPt, tranX, tranY);
        bgltPt = resetPt(bgltPt, tranX, tranY);
        bgrbPt = resetPt(bgrbPt, tranX, tranY);
        bglbPt = resetPt(bglbPt, tranX, tranY);

        viewW = t_sizePt.x;
        viewH = t_sizePt.y;

        // The order matters: scaling first lets the rotation pivot use scaled coordinates, and the
        // final translate matches the one applied to the corner points above.
        mMatrix.reset();
        mMatrix.postScale(t_fStickerDefault, t_fStickerDefault);// 缩放
        mMatrix.postRotate(t_fRotation, srcBitmap.getWidth() * t_fStickerDefault / 2, srcBitmap.getHeight() * t_fStickerDefault
                / 2);// 旋转
        mMatrix.postTranslate(tranX, tranY);

        // New parameters each time with top-left gravity, so the margins place the view's top-left
        // corner directly; the width and height then replace the MATCH_PARENT values.
        FrameLayout.LayoutParams t_pViewLP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        t_pViewLP.gravity = Gravity.LEFT | Gravity.TOP;

        t_pViewLP.leftMargin = (int) (centerPt.x + newPoint.x - viewW / 2);
        t_pViewLP.topMargin = (int) (centerPt.y + newPoint.y - viewH / 2);
        t_pViewLP.width = (int) viewW;
        t_pViewLP.height = (int) viewH;
        setLayoutParams(t_pViewLP);
    }

    private float getScale() {
        return newScale * lastScale;
    }

    private float getRotate() {
        return lastAngle - newAngle;
    }

    /**
     * Returns a new point, leaving the input untouched.
     */
    private PointF resetPt(PointF pt, float tranX, float tranY) {
        PointF result = new PointF();
        result.x = pt.x + tranX;
        result.y = pt.y + tranY;
        return result;
    }

    /**
     * Width and height of the axis-aligned box around four points, from the largest minus the
     * smallest x and y.
     */
    private PointF getRectSize(PointF lt, PointF rt, PointF rb, PointF lb) {
        PointF result = new PointF(0, 0);
        float t_fMaxXPt = lt.x;
        float t_fMinXPt = lt.x;
        float t_fMaxYPt = lt.y;
        float t_fMinYPt = lt.y;

        if (rt.x > t_fMaxXPt) {
            t_fMaxXPt = rt.x;
        }

        if (rb.x > t_fMaxXPt) {
            t_fMaxXPt = rb.x;
        }

        if (lb.x > t_fMaxXPt) {
            t_fMaxXPt = lb.x;
        }

        if (rt.x < t_fMinXPt) {
            t_fMinXPt = rt.x;
        }

        if (rb.x < t_fMinXPt) {
            t_fMinXPt = rb.x;
        }

        if (lb.x < t_fMinXPt) {
            t_fMinXPt = lb.x;
        }

        result.x = t_fMaxXPt - t_fMinXPt;

        if (rt.y > t_fMaxYPt) {
            t_fMaxYPt = rt.y;
        }

        if (rb.y > t_fMaxYPt) {
            t_fMaxYPt = rb.y;
        }

        if (lb.y > t_fMaxYPt) {
            t_fMaxYPt = lb.y;
        }

        if (rt.y < t_fMinYPt) {
            t_fMinYPt = rt.y;
        }

        if (rb.y < t_fMinYPt) {
            t_fMinYPt = rb.y;
        }

        if (lb.y < t_fMinYPt) {
            t_fMinYPt = lb.y;
        }

        result.y = t_fMaxYPt - t_fMinYPt;

        return result;
    }

    // intersection of the line pt1-pt2 with the line pt3-pt4
    private PointF intersects(PointF pt1, PointF pt2, PointF pt3, PointF pt4) {
        // Writes line two as pt3 + t*(pt4 - pt3) and solves for t where it meets line one; the
        // result is truncated to whole pixels by the int casts. Parallel lines make the
        // denominator zero.
        PointF result = new PointF(0, 0);
        double a1 = pt2.y - pt1.y;
        double b1 = pt1.x - pt3.x;
        double c1 = pt2.x - pt1.x;
        double d1 = pt1.y - pt3.y;
        double a2 = pt4.x - pt3.x;
        double c2 = pt4.y - pt3.y;
        result.x = (int) (pt3.x + a2 * (a1 * b1 - c1 * d1) / (a1 * a2 - c1 * c2));
        result.y = (int) (pt3.y + c2 * (a1 * b1 - c1 * d1) / (a1 * a2 - c1 * c2));
        return result;
    }

    /**
     * Rotates p2 around p1 by angle degrees; with y pointing down, a positive angle turns
     * clockwise on screen. p2 is changed in place to its offset from p1, so callers pass a point
     * they do not reuse. The result is rounded to whole pixels, and when p2 equals p1 the p1
     * object itself is returned.
     */
    public static PointF roationPoint(PointF p1, PointF p2, float angle) {
        p2.x -= p1.x;
        p2.y -= p1.y;
        double p2Angle = 0;
        PointF pNew = new PointF();
        double d = Math.sqrt((p2.x * p2.x + p2.y * p2.y));
        // asin covers only a quarter turn, so each sign case adds a quarter-turn base to get a
        // full 0 to 2π angle. Example: offset (0,-1) is in the last case and gives 3π/2.
        if ((p2.x != 0) || (p2.y != 0)) {
            if ((p2.x >= 0) && (p2.y >= 0)) {
                p2Angle = Math.asin(p2.y / d);
            } else if ((p2.x < 0) && (p2.y >= 0)) {
                p2Angle = Math.PI / 2 + Math.asin(Math.abs(p2.x) / d);
            } else if ((p2.x < 0) && (p2.y < 0)) {
                p2Angle = Math.PI + Math.asin(Math.abs(p2.y) / d);
            } else if ((p2.x >= 0) && (p2.y < 0)) {
                p2Angle = 3 * Math.PI / 2 + Math.asin(p2.x / d);
            }
            double pNewAngle = degreeToRadian(radianToDegree(p2Angle) + angle);
            pNew.x = Math.round(Math.cos(pNewAngle) * d);
            pNew.y = Math.round(Math.sin(pNewAngle) * d);
            pNew.x += p1.x;
            pNew.y += p1.y;
            return pNew;
        }
        return p1;
    }

    public static double radianToDegree(double radian) {
        return radian * 180.0 / Math.PI;
    }

    public static double degreeToRadian(double degree) {
        return degree * Math.PI / 180.0;
    }


    /**
     * Size of the bounding box, truncated to ints like the layout size.
     */
    public Size getViewSize() {
        return new Size((int) viewW, (int) viewH);
    }

    /**
     * Moves the point into view coordinates, using the same origin as the margins, and tests it
     * against the rotated outline of the whole bitmap.
     */
    public boolean isTouchView(PointF pt) {
        Log.e(TAG, "isTouchView:" + pt);
        PointF newPoint = new PointF(pt.x - getViewLeft(), pt.y - getViewTop());
        return PolygonUtil.containsPoint(bgltPt, bgrtPt, bgrbPt, bglbPt, newPoint);
    }

    /**
     * Returns the first tag whose transformed rectangle contains the point, or -1 when none does
     * or no labels exist. Tags are visited in HashMap key order, not insertion order, so where
     * labels overlap the match follows that order.
     */
    public int getTagByPt(PointF pt) {
        PointF newPoint = new PointF(pt.x - getViewLeft(), pt.y - getViewTop());
        int key = -1;
        boolean flag = false;
        Iterator iter = labelPosArray.keySet().iterator();
        while (iter.hasNext()) {
            key = (Integer) iter.next();
            ArrayList<PointF> value = labelPosArray.get(key);
            flag = isTouchLabel(value, newPoint);
            Log.e(TAG, "Arraylist<pointf>:" + value + ",flag:" + flag);
            if (flag) {
                break;
            } else {
                key = -1;
            }
        }
        return key;
    }

    /**
     * 获取最大字数
     */
    public int getMaxLengthByTag(int viewTag) {
        // A negative tag gives 0. In repeat mode the repeat label's limit applies whatever the
        // tag. A compose tag gives the sum over all compose labels, for example 4 and 6 give 10,
        // matching how setTextByTag splits text across them.
        int maxLength = 0;
        if (viewTag >= 0) {
            if (isRepeat) {
                maxLength = repeatInfo.maxLength;
            } else {
                if (composeTagArray.contains(viewTag)) {
                    maxLength = 0;
                    for (int i = 0; i < composeTagArray.size(); i++) {
                        Integer theTag = composeTagArray.get(i);
                        maxLength += allLabelArray.get(theTag).maxLength;
                    }
                } else {
                    maxLength = allLabelArray.get(viewTag).maxLength;
                }
            }
        }
        return maxLength;
    }

    /**
     * 获取坐标
     */
    public HashMap<Integer, ArrayList<PointF>> getDotterLinePtsByTag(int viewTag) {
        // Maps each relevant tag to its four corners in parent coordinates. A compose tag returns
        // outlines for every compose label, and a negative tag returns an empty map. Labels
        // missing info or corners are skipped.
        HashMap<Integer, ArrayList<PointF>> theMap = new HashMap<>();
        if (viewTag >= 0) {
            if (composeTagArray.contains(viewTag)) {
                for (int i = 0; i < composeTagArray.size(); i++) {
                    Integer theTag = composeTagArray.get(i);
                    ArrayList<PointF> cornerPts = labelPosArray.get(theTag);
                    TZiMuLabelInfo theInfo = allLabelArray.get(theTag);
                    if (theInfo != null && cornerPts != null) {
                        theMap.put(theTag, resetRectPts(cornerPts, theInfo.rotate));
                    }
                }
            } else {
                ArrayList<PointF> cornerPts = labelPosArray.get(viewTag);
                TZiMuLabelInfo theInfo = allLabelArray.get(viewTag);
                // In repeat mode allLabelArray holds no entries, so the repeat label's info
                // supplies the rotation.
                if (isRepeat) {
                    theInfo = repeatInfo;
                }
                if (theInfo != null && cornerPts != null) {
                    ArrayList<PointF> resetPt = resetRectPts(cornerPts, theInfo.rotate);
                    theMap.put(viewTag, resetPt);
                }
            }
        }
        return theMap;
    }

    /**
     * Applies the view's scale, rotation about the scaled bitmap centre (plus the label's own
     * rotation), the tranX and tranY shift and finally the view origin, giving parent coordinates.
     * Anything other than exactly four input points yields an empty list.
     */
    private ArrayList<PointF> resetRectPts(ArrayList<PointF> cornerPts, float ex_rotate) {
        ArrayList<PointF> resultArray = new ArrayList<>();
        if (cornerPts != null && cornerPts.size() == 4) {
            resultArray = new ArrayList<>();
            PointF center = new PointF(srcBitmap.getWidth() * getScale() / 2, srcBitmap.getHeight() * getScale() / 2);
            for (int i = 0; i < cornerPts.size(); i++) {
                PointF thePt = new PointF(cornerPts.get(i).x, cornerPts.get(i).y);
                thePt.x = thePt.x * getScale();
                thePt.y = thePt.y * getScale();
                PointF resultPt = roationPoint(center, thePt, getRotate() + ex_rotate);
                resultPt = resetPt(resultPt, tranX, tranY);
                resultPt.set(resultPt.x + getViewLeft(), resultPt.y + getViewTop());
                resultArray.add(resultPt);
            }
        }
        if (resultArray == null || resultArray.size() != 4) {
            resultArray = new ArrayList<>();
        }
        return resultArray;
    }

    /**
     * 获取字体
     */
    public FontInfo getFontStrByTag(int tag) {
        // Negative tag gives null. Repeat mode answers from the repeat label. Otherwise it scans
        // for the label whose viewFlag matches and builds a new FontInfo from its font fields,
        // returning null if none matches.
        FontInfo theInfo = null;
        if (tag < 0) {
            return theInfo;
        } else if (isRepeat) {
            theInfo = new FontInfo();
            theInfo.fontFileName = repeatInfo.fontFileName;
            theInfo.fontUrl = repeatInfo.fontZipUrl;
            theInfo.displayName = repeatInfo.fontShowName;
            theInfo.size = repeatInfo.fontSize;
            return theInfo;
        } else {
            Iterator iter = allLabelArray.keySet().iterator();
            while (iter.hasNext()) {
                int key = (Integer) iter.next();
                TZiMuLabelInfo val = allLabelArray.get(key);
                if (val.viewFlag == tag) {
                    theInfo = new FontInfo();
                    theInfo.fontFileName = val.fontFileName;
                    theInfo.fontUrl = val.fontZipUrl;
                    theInfo.displayName = val.fontShowName;
                    theInfo.size = val.fontSize;
                    return theInfo;
                }
            }
        }
        return null;
    }

    /**
     * 获取文字
     */
    public String getTextByTag(int tag) {
        // Never returns null: a negative or unknown tag gives an empty string. Compose tags return
        // the whole joined compose text rather than their own piece.
        String resultText = "";
        if (tag < 0) {
            return resultText;
        } else if (isRepeat) {
            resultText = repeatStr;
        } else {
            if (composeTagArray.contains(tag)) {
                resultText = composeStr;
            } else {
                if (textArray != null) {
                    resultText = textArray.get(tag);
                    if (resultText == null) {
                        resultText = "";
                    }
                }
            }
        }
        return resultText;
    }

    /**
     * 设置文字
     */

    public void setTextByTag(String str, int tag) {
        // Null or empty text is ignored, which also keeps getRepeatBitmap from being asked for a
        // zero-length strip.
        if (str == null || str.length() == 0) {
            return;
        }

        if (isRepeat) {
            createRepeatZimuBmp(zimuInfo, true, str);
        } else {
            // The text is cut into pieces of each compose label's maxLength, in composeTagArray
            // order. Example: limits 4 and 6 with "abcdefgh" give "abcd" and "efgh"; labels after
            // the text runs out get "", and characters past the total limit are dropped from the
            // labels but kept in composeStr.
            if (composeTagArray.contains(tag)) {
                composeStr = str + "";
                String left = str;
                for (int i = 0; i < composeTagArray.size(); i++) {
                    Integer theTag = composeTagArray.get(i);
                    int len = allLabelArray.get(theTag).maxLength;

                    if (left.length() > len) {
                        String tmp = left.substring(0, len);
                        left = left.substring(len, left.length());
                        textArray.put(theTag, tmp);
                    } else {
                        textArray.put(theTag, left);
                        left = "";
                    }
                }

                // Clearing isNeedLabelImg makes the rebuild draw the typed text for these labels
                // instead of their stock image.
                for (int j = 0; j < zimuInfo.viewArray.size(); j++) {
                    TZiMuLabelInfo theInfo = zimuInfo.viewArray.get(j);
                    if (theInfo.isCompose) {
                        theInfo.isNeedLabelImg = false;
                    }
                }
            } else {
                textArray.put(tag, str);
                for (int j = 0; j < zimuInfo.viewArray.size(); j++) {
                    TZiMuLabelInfo theInfo = zimuInfo.viewArray.get(j);
                    if (theInfo.viewFlag == tag) {
                        theInfo.isNeedLabelImg = false;
                        break;
                    }
                }
            }
            // Rebuilds with ex_isAddText true, so the existing tags and corner tables are reused
            // rather than assigned again.
            createComZimuBmp(zimuInfo, true);
        }
        // The bitmap may change size (repeat mode grows with the text), so the box and matrix are
        // recomputed.
        updateLabelView();
    }

    /**
     * Same mapping as resetRectPts but without the label's own rotation and without the view
     * origin, because the point has already been moved into view coordinates. Lists that are not
     * exactly four points never match.
     */
    private boolean isTouchLabel(ArrayList<PointF> labelPtArray, PointF pt) {

        if (labelPtArray != null && labelPtArray.size() == 4) {
            boolean t_bFlag = false;
            ArrayList<PointF> resultArray = new ArrayList<>();
            PointF center = new PointF(srcBitmap.getWidth() * getScale() / 2, srcBitmap.getHeight() * getScale() / 2);
            for (int i = 0; i < labelPtArray.size(); i++) {
                PointF thePt = new PointF(labelPtArray.get(i).x, labelPtArray.get(i).y);
                thePt.x = thePt.x * getScale();
                thePt.y = thePt.y * getScale();
                PointF resultPt = roationPoint(center, thePt, getRotate());
                resultPt = resetPt(resultPt, tranX, tranY);
                resultArray.add(resultPt);
            }
            if (resultArray != null && resultArray.size() == 4) {
                t_bFlag = PolygonUtil.containsPoint(resultArray.get(0), resultArray.get(1), resultArray.get(2), resultArray.get(3), pt);
            }

            return t_bFlag;

        }
        return false;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (srcBitmap != null) {
            canvas.drawBitmap(srcBitmap, mMatrix, getPaint());
        }
    }

    public TZiMuResInfo getInfo() {
        return zimuInfo;
    }

    /**
     * Stores the resource and builds the bitmap and tag tables for its mode. Layout is not updated
     * here, so a call such as setCenterPoint must follow before the graphic is positioned.
     */
    public void handleData(TZiMuResInfo zimuInfo) {
        this.isRepeat = zimuInfo.isRepeat;
        this.zimuInfo = zimuInfo;
        if (isRepeat) {
            handleRepeatData(zimuInfo);
        } else {
            handleCommonData(zimuInfo);
        }
    }

    private void handleCommonData(TZiMuResInfo zimuInfo) {
        createComZimuBmp(zimuInfo, false);
    }

    private void handleRepeatData(TZiMuResInfo zimuInfo) {
        createRepeatZimuBmp(zimuInfo, false, "");
    }

    /**
     * Paints every label of viewArray in order onto a canvas of viewSize, so later entries cover
     * earlier ones. Background images are stretched into their frame. The first build
     * (ex_isAddText false) also assigns tags and fills the tables; a rebuild keeps them. Only at
     * the end does the new bitmap replace srcBitmap.
     */
    private void createComZimuBmp(TZiMuResInfo zimuInfo, boolean ex_isAddText) {
        Paint tPaint = new Paint();
        tPaint.setColor(Color.WHITE);
        tPaint.setAntiAlias(true);
        tPaint.setFilterBitmap(true);
        tPaint.setStrokeWidth(3);

        Size zimuSize = zimuInfo.viewSize;
        Bitmap bitmap = Bitmap.createBitmap(zimuSize.getWidth(), zimuSize.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // Tags are numbered from 1000 in viewArray order, and the same order is used on every
        // build, so viewFlag ties each label to its table entries.
        int viewFlag = 1000;

        for (int i = 0; i < zimuInfo.viewArray.size(); i++) {
            TZiMuLabelInfo theInfo = zimuInfo.viewArray.get(i);
            switch (theInfo.ViewTpye) {
                case ZIMUWORD_BGIMAGE:
                    canvas.drawBitmap(theInfo.getBitmap(theInfo.image), null, theInfo.frame, tPaint);
                    break;
                case ZIMUWORD_TEXT: {
                    if (!ex_isAddText) {
                        Rect t_frame = theInfo.frame;
                        theInfo.viewFlag = viewFlag;
                        theInfo.isNeedLabelImg = true;
                        textArray.put(viewFlag, theInfo.text);
                        ArrayList<PointF> t_pointF = getRectPts(t_frame);
                        labelPosArray.put(viewFlag, t_pointF);
                        allLabelArray.put(viewFlag, theInfo);
                        if (theInfo.isCompose) {
                            composeTagArray.add(viewFlag);
                            // Compose texts are joined in viewArray order into the text shown for
                            // any compose tag.
                            composeStr = String.format("%s%s", composeStr, theInfo.text);
                        }
                        viewFlag++;

                        // draw
                        Bitmap bmp = theInfo.getBitmap(theInfo.image);
                        Matrix matrix = new Matrix();
                        // The stock image is scaled to the frame height, rotated about its own
                        // centre, then moved so that centre lands on the frame centre. Example:
                        // frame height 60 and image height 120 give a scale of 0.5. Scaling and
                        // rotating about the centre keep the centre fixed, which is why one
                        // translate is enough.
                        float scaleRate = (float) theInfo.frame.height() / bmp.getHeight();
                        float centerX = theInfo.frame.left + theInfo.frame.width() / 2;
                        float centerY = theInfo.frame.top + theInfo.frame.height() / 2;
                        matrix.postScale(scaleRate, scaleRate, bmp.getWidth() / 2, bmp.getHeight() / 2);// 缩放
                        matrix.postRotate(theInfo.rotate, bmp.getWidth() / 2, bmp.getHeight() / 2);// 旋转
                        matrix.postTranslate(centerX - bmp.getWidth() / 2, centerY - bmp.getHeight() / 2);// 平移
                        canvas.drawBitmap(bmp, matrix, tPaint);

                    } else {
                        // A label with typed text is drawn from a freshly rendered text bitmap;
                        // the others keep their stock image.
                        if (!theInfo.isNeedLabelImg) {
                            Rect t_frame = theInfo.frame;
                            Bitmap text = getTextBitmap(theInfo, textArray.get(theInfo.viewFlag));
                            if (text != null) {
                                Rect dst = new Rect();
                                dst.set(t_frame);
                                // Width of the text once scaled to the frame height, keeping its
                                // aspect. Example: frame height 60 and text 300x100 give 180,
                                // which can be wider than the frame; the alignment then decides
                                // which side it spills over.
                                int newW = (int) (t_frame.height() * ((float) text.getWidth() / text.getHeight()));
                                switch (theInfo.alignment) {
                                    case ZACENTER: {
                                        Point centerPt = new Point((t_frame.left + t_frame.right) / 2, (t_frame.top + t_frame.bottom) / 2);
                                        dst = new Rect(centerPt.x - newW / 2, t_frame.top, centerPt.x + newW / 2, t_frame.bottom);
                                        break;
                                    }
                                    case ZALEFT: {
                                        dst = new Rect(t_frame.left, t_frame.top, t_frame.left + newW, t_frame.bottom);
                                        break;
                                    }
                                    case ZARIGHT: {
                                        dst = new Rect(t_frame.right - newW, t_frame.top, t_frame.right, t_frame.bottom);
                                        break;
                                    }
                                    default: {
                                        Point centerPt = new Point((t_frame.left + t_frame.right) / 2, (t_frame.top + t_frame.bottom) / 2);
                                        dst = new Rect(centerPt.x - newW / 2, t_frame.top, centerPt.x + newW / 2, t_frame.bottom);
                                        break;
                                    }
                                }
                                // Same scale-rotate-centre sequence as the stock image, here
                                // fitting the text bitmap's height into the aligned rectangle.
                                Matrix matrix = new Matrix();
                                float scaleRate = (float) dst.height() / text.getHeight();
                                float centerX = dst.left + dst.width() / 2;
                                float centerY = dst.top + dst.height() / 2;
                                matrix.postScale(scaleRate, scaleRate, text.getWidth() / 2, text.getHeight() / 2);
                                matrix.postRotate(theInfo.rotate, text.getWidth() / 2, text.getHeight() / 2);// 旋转
                                matrix.postTranslate(centerX - text.getWidth() / 2, centerY - text.getHeight() / 2);// 平移

                                canvas.drawBitmap(text, matrix, tPaint);

                            }
                        } else {
                            Bitmap bmp = theInfo.getBitmap(theInfo.image);
                            Matrix matrix = new Matrix();
                            float scaleRate = (float) theInfo.frame.height() / bmp.getHeight();
                            float centerX = theInfo.frame.left + theInfo.frame.width() / 2;
                            float centerY = theInfo.frame.top + theInfo.frame.height() / 2;
                            matrix.postScale(scaleRate, scaleRate, bmp.getWidth() / 2, bmp.getHeight() / 2);// 缩放
                            matrix.postRotate(theInfo.rotate, bmp.getWidth() / 2, bmp.getHeight() / 2);// 旋转
                            matrix.postTranslate(centerX - bmp.getWidth() / 2, centerY - bmp.getHeight() / 2);// 平移
                            canvas.drawBitmap(bmp, matrix, tPaint);// 画出来
                        }
                    }

                    break;
                }
                default:
                    break;
            }
        }
        srcBitmap = bitmap;
    }

    /**
     * Builds the repeat-mode bitmap: the base size grows along the repeat axis by how far the
     * repeat label's content exceeds its frame, and background images are moved to stay on the
     * matching edge. Requires viewArray to hold a ZIMUWORD_REPEATTEXT entry; the first one found
     * becomes repeatInfo. Only the axis set by isHorizional grows.
     */
    private void createRepeatZimuBmp(TZiMuResInfo zimuInfo, boolean ex_isAddText, String exRepeatStr) {
        int offsetW = 0, offsetH = 0;
        repeatStr = exRepeatStr;

        float sScaleDensity = getResources().getDisplayMetrics().scaledDensity;

        Bitmap repeatText = null;
        // The first build takes the stock image, scaled by scaledDensity, as the content, and the
        // label's default text as repeatStr.
        if (!ex_isAddText) {
            for (int i = 0; i < zimuInfo.viewArray.size(); i++) {
                TZiMuLabelInfo theInfo = zimuInfo.viewArray.get(i);
                if (theInfo.ViewTpye == TZiMuLabelInfo$ZIMUVIEWTYPE.ZIMUWORD_REPEATTEXT) {
                    repeatInfo = theInfo;
                    repeatStr = theInfo.text;
                    break;
                }
            }

            repeatText = repeatInfo.getBitmap(repeatInfo.image);
            if (repeatInfo.isHorizional) {
                offsetW = (int) (repeatText.getWidth() * sScaleDensity - repeatInfo.frame.width());
            } else {
                offsetH = (int) (repeatText.getHeight() * sScaleDensity - repeatInfo.frame.height());
            }
        } else {
            // Later builds render the typed text as one tile per character. Example: frame width
            // 40, spacing 10 and three characters give a 140 wide strip, so offsetW is 100 and the
            // canvas widens by 100.
            repeatText = getRepeatBitmap(repeatStr, repeatInfo);
            if (repeatInfo.isHorizional) {
                offsetW = repeatText.getWidth() - repeatInfo.frame.width();
            } else {
                offsetH = repeatText.getHeight() - repeatInfo.frame.height();
            }
        }
        int resultH = zimuInfo.viewSize.getHeight() + offsetH;
        int resultW = zimuInfo.viewSize.getWidth() + offsetW;

        Bitmap bitmap = Bitmap.createBitmap(resultW, resultH, Bitmap.Config.ARGB_8888);
        Paint tPaint = getPaint();// 创建画笔
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < zimuInfo.viewArray.size(); i++) {
            TZiMuLabelInfo theInfo = zimuInfo.viewArray.get(i);
            switch (theInfo.ViewTpye) {
                case ZIMUWORD_BGIMAGE:
                    Bitmap image = theInfo.getBitmap(theInfo.image);
                    if (image != null) {
                        int t_iWidth = (int) (image.getWidth() * sScaleDensity);
                        int t_iHeight = (int) (image.getHeight() * sScaleDensity);
                        Rect t_frame = theInfo.frame;
                        // Left and right images are recentred vertically on the new height,
                        // right-side ones move by the added width, bottom ones move by the added
                        // height, and top and bottom images are recentred horizontally. ZLEFTTOP
                        // and unknown positions keep their frame.
                        switch (theInfo.position) {
                            case ZLEFT:
                                t_frame = new Rect(t_frame.left, (resultH - t_iHeight) / 2, t_frame.right, (resultH + t_iHeight) / 2);
                                break;
                            case ZRIGHT:
                                t_frame = new Rect(t_frame.left + offsetW, (resultH - t_iHeight) / 2, t_frame.right + offsetW,
                                        (resultH + t_iHeight) / 2);
                                break;
                            case ZLEFTTOP:
                                break;
                            case ZLEFTBOTTOM:
                                t_frame = new Rect(t_frame.left, t_frame.top + offsetH, t_frame.right, t_frame.bottom + offsetH);
                                break;
                            case ZRIGHTTOP:
                                t_frame = new Rect(t_frame.left + offsetW, t_frame.top, t_frame.right + offsetW, t_frame.bottom);
                                break;
                            case ZRIGHTBOTTOM:
                                t_frame = new Rect(t_frame.left + offsetW, t_frame.top + offsetH, t_frame.right + offsetW,
                                        t_frame.bottom + offsetH);
                                break;
                            case ZTOP:
                                t_frame = new Rect((resultW - t_iWidth) / 2, theInfo.frame.top, (resultW + t_iWidth) / 2,
                                        theInfo.frame.bottom);
                                break;
                            case ZBOTTOM:
                                t_frame = new Rect((resultW - t_iWidth) / 2, t_frame.top + offsetH, (resultW + t_iWidth) / 2,
                                        t_frame.bottom + offsetH);
                                break;
                            default:
                                break;
                        }
                        canvas.drawBitmap(image, null, t_frame, tPaint);
                    }
                    break;
                case ZIMUWORD_REPEATTEXT:
                    // The repeat frame is stretched by the same offsets, and its corners are
                    // stored under repeatTag so touches and outlines follow the grown strip.
                    Rect t_frame = new Rect(repeatInfo.frame.left, repeatInfo.frame.top, repeatInfo.frame.right + offsetW,
                            repeatInfo.frame.bottom + offsetH);
                    labelPosArray.put(repeatTag, getRectPts(t_frame));
                    canvas.drawBitmap(repeatText, null, t_frame, tPaint);
                    break;
                default:
                    break;
            }
        }
        srcBitmap = bitmap;
    }

    /**
     * Corners in clockwise order lt, rt, rb, lb, the quad order that the containment test and
     * outline code take.
     */
    private ArrayList<PointF> getRectPts(Rect t_frame) {
        PointF pt1 = new PointF(t_frame.left, t_frame.top);
        PointF pt2 = new PointF(t_frame.right, t_frame.top);
        PointF pt3 = new PointF(t_frame.left, t_frame.bottom);
        PointF pt4 = new PointF(t_frame.right, t_frame.bottom);
        ArrayList<PointF> theArray = new ArrayList<>();
        theArray.add(pt1);
        theArray.add(pt2);
        theArray.add(pt4);
        theArray.add(pt3);
        return theArray;
    }

    /**
     * Draws one tile per character, each tile being background, glyph, then foreground, and moves
     * all three frames by the frame size plus spacing after each tile. The first tile uses the
     * frames as given. Frames and images come from repeatInfo, which is the same object as ex_Info
     * in the only caller.
     */
    private Bitmap getRepeatBitmap(String ex_Text, TZiMuLabelInfo ex_Info) {
        int len = ex_Text.length();
        int iHeight = ex_Info.frame.height();
        int iWidth = ex_Info.frame.width();
        if (ex_Info.isHorizional) {
            iWidth = (int) (ex_Info.frame.width() * len + (len - 1) * ex_Info.spacing);
        } else {
            iHeight = (int) (ex_Info.frame.height() * len + (len - 1) * ex_Info.spacing);
        }

        Bitmap result = Bitmap.createBitmap(iWidth, iHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        Bitmap front_bg = repeatInfo.getBitmap(repeatInfo.foregroundBg);
        Bitmap back_bg = repeatInfo.getBitmap(repeatInfo.backgroundBg);
        Rect back_frame = new Rect(repeatInfo.backgroundFrame);
        Rect front_frame = new Rect(repeatInfo.foregroundFrame);
        Rect text_frame = new Rect(repeatInfo.textFrame);
        int offsetW = 0, offsetH = 0;
        boolean isOver = true;
        Paint tPaint = getPaint();
        for (int i = 0; i < len; i++) {
            if (back_bg != null) {
                canvas.drawBitmap(back_bg, null, back_frame, tPaint);
            }

            String theChar = ex_Text.substring(i, i + 1);

            Bitmap bmp = getTextBitmap(repeatInfo, theChar);
            if (bmp != null) {
                Matrix matrix = new Matrix();
                float scaleRate = (float) text_frame.height() / bmp.getHeight();
                // Fits the glyph inside the text frame: height decides unless the glyph is
                // relatively wider, then width does. Example: frame 50x50 and glyph 100x80 compare
                // 1 < 1.25, so the scale is 50/100 = 0.5.
                if((float)text_frame.width()/text_frame.height()<(float)bmp.getWidth()/bmp.getHeight()){
                    scaleRate = (float) text_frame.width() / bmp.getWidth();
                }

                float centerX = text_frame.left + text_frame.width() / 2;
                float centerY = text_frame.top + text_frame.height() / 2;
                matrix.postScale(scaleRate, scaleRate, bmp.getWidth() / 2, bmp.getHeight() / 2);// 缩放
                // Glyph tilt alternates sign, negative first; isOver flips only after a glyph is
                // actually drawn, so skipped characters do not break the pattern.
                matrix.postRotate(repeatInfo.rotate * (isOver ? -1 : 1), bmp.getWidth() / 2, bmp.getHeight() / 2);// 旋转
                matrix.postTranslate(centerX - bmp.getWidth() / 2, centerY - bmp.getHeight() / 2);// 平移

                canvas.drawBitmap(bmp, matrix, tPaint);
                isOver = !isOver;
            }

            if (front_bg != null) {
                canvas.drawBitmap(front_bg, null, front_frame, tPaint);
            }


            if (repeatInfo.isHorizional) {
                offsetW = (int) (repeatInfo.frame.width() + repeatInfo.spacing);
            } else {
                offsetH = (int) (repeatInfo.frame.height() + repeatInfo.spacing);
            }

            back_frame.set(back_frame.left + offsetW, back_frame.top + offsetH, back_frame.right + offsetW, back_frame.bottom + offsetH);
            front_frame.set(front_frame.left + offsetW, front_frame.top + offsetH, front_frame.right + offsetW, front_frame.bottom + offsetH);
            text_frame.set(text_frame.left + offsetW, text_frame.top + offsetH, text_frame.right + offsetW, text_frame.bottom + offsetH);
        }
        return result;
    }

    /**
     * A new Paint for each call, so settings never carry over between bitmap draws.
     */
    private Paint getPaint() {
        Paint tPaint = new Paint();
        tPaint.setFilterBitmap(true);
        tPaint.setAntiAlias(true);
        tPaint.setColor(Color.WHITE);
        tPaint.setStrokeWidth(4);
        return tPaint;
    }

    /**
     * Measures the text with the shared mPaint, created on first use. The typeface is looked up by
     * the label's font file name unless that name is empty and the display name matches the
     * literal, in which case a fixed file name is used; a missing or absent font falls back to the
     * default typeface.
     */
    private Size getTextBound(TZiMuLabelInfo ex_Info, String ex_Text) {
        if (mPaint == null) {
            mPaint = new TextPaint();
            mPaint.setColor(Color.WHITE);
            mPaint.setFilterBitmap(true);
            mPaint.setAntiAlias(true);
            mPaint.setTextSize(DensityUtil.scaleTextSize(getContext(), 80));
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeMiter(0);
            mPaint.setTypeface(null);
        }

        String t_displayName = ex_Info.fontShowName;
        String t_showPath = ex_Info.fontFileName;
        FontInfo t_info = null;
        if ((t_showPath != null && t_showPath.length() > 0 || !t_displayName.equalsIgnoreCase("方正正准黑体"))) {
            t_info = TCustomFontManager.getInstance().getFontByFileName(t_showPath);
        } else {
            t_info = TCustomFontManager.getInstance().getFontByFileName("FZZZH.ttf");
        }

        boolean isSucess = false;
        if (t_info != null) {
            isSucess = TCustomFontManager.getInstance().isFontExsitByFontInfo(t_info);
        }

        if (t_info != null && isSucess) {
            Typeface typeface = TCustomFontManager.getInstance().getFontTypefaceWithFont(t_info);// 得到字体
            mPaint.setTypeface(typeface);// 设置字体
        } else {
            mPaint.setTypeface(null);
        }

        // getTextBitmap leaves a transfer mode, blur, colour and stroke width on the shared paint,
        // so they are reset here before measuring.
        mPaint.setXfermode(null);
        mPaint.setMaskFilter(null);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(0);
        float w = mPaint.measureText(ex_Text);
        // The 10000-pixel layout width keeps a single line unless the text holds line breaks, so
        // the height is one line's height.
        StaticLayout sl = new StaticLayout(ex_Text, mPaint, 10000, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        float h = sl.getHeight();
        Size tSize = new Size((int) w, (int) h);
        return tSize;
    }

    /**
     * Renders text as a bitmap with optional texture, stroke and shadow, all on the shared mPaint.
     * getTextBound must run first because it sets the typeface and resets the paint. Returns null
     * when the padded width is not positive.
     */
    private Bitmap getTextBitmap(TZiMuLabelInfo ex_Info, String ex_Text) {
        if (ex_Info.isTranditional) {
            ex_Text = SimToTran(ex_Text);
        }
        //文字大小
        Size textSize = getTextBound(ex_Info, ex_Text);

        int textW = textSize.getWidth();
        int textH = textSize.getHeight();

        float frameH;
        if(isRepeat){
            frameH = ex_Info.textFrame.height();
        }else{
            frameH = ex_Info.frame.height();
        }

        // Stroke and shadow widths are given in frame units and rescaled to the rendered text
        // height. Example: text height 100, frame height 50, strokeWidth 4 and shadowWidth 2 give
        // transH 8 and shadowW 4.
        float transH = textH * (ex_Info.strokeWidth / frameH);
        float shadowW = textH * (ex_Info.shadowWidth / frameH);

        float styleWidth = 0.7f * DensityUtil.scaleSize(getContext(), transH);

        // The padding leaves room for half the stroke plus the shadow shift; it is added on both
        // sides of the width but only once to the height.
        int padding = (int) (shadowW + styleWidth / 2.0f);

        int w = textW + padding * 2;
        int h = textH + padding;
        if (w <= 0) {
            return null;
        }

        Bitmap srcBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvasTemp = new Canvas(srcBitmap);

        // Baseline that centres the glyphs vertically in the bitmap: half the height minus the
        // midpoint of ascent and descent.
        int textBaseY = (int) (canvasTemp.getHeight() / 2 - (mPaint.descent() + mPaint.ascent()) / 2.0f);
        mPaint.setColor(ex_Info.textColor);
        canvasTemp.drawText(ex_Text, padding, textBaseY, mPaint);

        // draw text texture
        if (ex_Info.isImageTexture) {
            Bitmap theBitmap = ex_Info.getTexture();
            if (theBitmap != null) {
                // text image
                mPaint.setStrokeWidth(3);
                // SRC_IN keeps the texture only where text pixels already exist, so it fills the
                // glyph shapes. Tiles are scaled to the bitmap height; isLinearImage stretches one
                // copy over the full size instead.
                mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

                int textTWidth = theBitmap.getWidth() * h / theBitmap.getHeight();
                if (!ex_Info.isLinearImage) {
                    for (int i = 0; i < w; i += textTWidth) {
                        canvasTemp.drawBitmap(theBitmap, null, new Rect(i, 0, i + textTWidth, h), mPaint);
                    }
                } else {
                    canvasTemp.drawBitmap(theBitmap, null, new Rect(0, 0, w, h), mPaint);
                }
            }
        }



        // DST_OVER puts the stroke behind the filled text, so only the part outside the glyphs
        // shows; the shadow below uses the same mode and also goes behind.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));

        mPaint.setStrokeWidth(styleWidth);
        mPaint.setColor(ex_Info.strokeColor);
        canvasTemp.drawText(ex_Text, padding, textBaseY, mPaint);


        // draw shadow
        mPaint.setStrokeWidth(0);
        mPaint.setColor(ex_Info.shadowColor);
        if (ex_Info.isGuassShadow) {
            BlurMaskFilter blur = new BlurMaskFilter(16, BlurMaskFilter.Blur.SOLID);
            mPaint.setMaskFilter(blur);
        }

        // The shadow is shifted diagonally by its width plus half the stroke, the sign following
        // shadowW, so it clears the outline in the chosen direction.
        if (ex_Info.isGuassShadow || shadowW != 0) {
            float shadowOffset = 0;
            if (shadowW < 0) {
                shadowOffset = shadowW - transH / 2;// 笔触宽度的一半
            } else {
                shadowOffset = shadowW + transH / 2;
            }
            canvasTemp.drawText(ex_Text, padding + shadowOffset, textBaseY + shadowOffset, mPaint);
        }


        return srcBitmap;
    }

    /**
     * Converts to traditional characters with the convertor's s2t; if getting the convertor throws
     * IOException, the input is returned unchanged.
     */
    private String SimToTran(String inputStr) {
        JChineseConvertor jChineseConvertor;
        try {
            jChineseConvertor = JChineseConvertor.getInstance();
            inputStr = jChineseConvertor.s2t(inputStr); // 简体转繁体,返回值为String
        } catch (IOException e) {
            e.printStackTrace();
        }
        return inputStr;
    }
}
