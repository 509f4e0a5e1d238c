/*
 * Draws a free-layout collage scaled from a fixed design width to the view or to an output bitmap,
 * and maps taps back to the photo under them. setCollage stores the photos, the slot layout and
 * the style, and decodes the style's background and foreground images. drawCollage paints the
 * background, then each photo in its slot over a coloured border, then the foreground. onDraw and
 * makeResultImage both go through drawCollage, and photoAt reuses photoBounds with the same slot
 * transform, so hit areas match what is drawn. The compose type only sets the height ratio.
 */
package com.garrodor.amazingphotoeditor.compose2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TPhotoFreeComposeLayoutInfo;
import com.calmedex.model.res.TPhotoFreeComposeStyleInfo;
import com.calmedex.model.res.TPhotoFreeFrameLayoutInfo;
import com.calmedex.service.material.TComposeFreeStyleManager.FreeComposeType;

import java.util.List;

import unnamed.BitmapUtils;
import unnamed.LinkListener;

/**
 * The free collage: the background style, then each photo in its frame slot (centre, turn and size
 * on a canvas 306 wide, a photo of scale 1 being 100 long) on a border of the style's photo
 * background colour, then the style's foreground. A tap selects the photo under it, or none off
 * the photos, and tells the listener.
 */
public class FreeComposeView extends View {
    /**
     * Design width in slot units; every slot position and margin is multiplied by the actual width
     * / 306.
     */
    static final float CANVAS_WIDTH = 306f;
    static final float PHOTO_SIZE = 100f;

    /**
     * Shared by every draw step, so drawCollage clears its shader after use and drawPhoto sets its
     * colour before each use.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private List<Bitmap> photos;
    private FreeComposeType composeType = FreeComposeType.COMPOSE_11;
    private TPhotoFreeFrameLayoutInfo frameInfo;
    private TPhotoFreeComposeStyleInfo styleInfo;
    private Bitmap backgroundImage;
    private Bitmap foregroundImage;
    private LinkListener listener;
    /**
     * Index into both the photos and the slot list; it changes only when a touch is released.
     */
    private int selectedIndex = -1;

    public FreeComposeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCollage(List<Bitmap> photos, FreeComposeType type, TPhotoFreeFrameLayoutInfo frame, TPhotoFreeComposeStyleInfo style) {
        this.photos = photos;
        this.frameInfo = frame;
        // Compared by reference: passing the same style object again keeps the decoded images
        // instead of reading them again.
        if (style != styleInfo) {
            boolean isAsset = style.getResType() == EResType.ASSET;
            backgroundImage = style.backgroundImageURL == null ? null : BitmapUtils.decodeAssetOrFile(getContext(), style.backgroundImageURL, isAsset);
            foregroundImage = style.forgroundFrameurl == null ? null : BitmapUtils.decodeAssetOrFile(getContext(), style.forgroundFrameurl, isAsset);
        }
        this.styleInfo = style;
        // Only the compose type changes the height for a given width, so only it needs a new
        // measure.
        if (type != composeType) {
            composeType = type;
            requestLayout();
        }
        invalidate();
    }

    public void setListener(LinkListener listener) {
        this.listener = listener;
    }

    /** The photo tapped last; -1 for none. */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The selection changes only when a touch is released, and only once a listener and photos
        // are set.
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null && photos != null) {
            selectedIndex = photoAt(event.getX(), event.getY());
            listener.onImageSelected(selectedIndex >= 0);
        }
        // Claiming every event keeps the gesture coming to this view, so its ACTION_UP arrives.
        return true;
    }

    /** The topmost photo at the point of the view; -1 for none. */
    private int photoAt(float x, float y) {
        // Same pixels per unit that drawCollage uses with the view width, e.g. a 612 px view gives
        // 2.
        float scale = getWidth() / CANVAS_WIDTH;
        if (frameInfo == null) {
            return -1;
        }
        // Walks from the last photo down, since later photos are drawn over earlier ones; only
        // indices that have both a photo and a slot count.
        for (int i = Math.min(photos.size(), frameInfo.layoutInfoes.size()) - 1; i >= 0; i--) {
            TPhotoFreeComposeLayoutInfo slot = frameInfo.layoutInfoes.get(i);
            // Moves the tap into coordinates centred on the slot; the margin border around the
            // photo does not count as a hit.
            float[] point = {x - slot.position.x * scale, y - slot.position.y * scale};
            Matrix unturn = new Matrix();
            // rotateRadius is in radians; turning by its negative puts the point in the photo's
            // own axes, matching canvas.rotate in drawPhoto.
            unturn.setRotate(-(float) Math.toDegrees(slot.rotateRadius));
            unturn.mapPoints(point);
            if (photos.get(i) != null && photoBounds(photos.get(i), slot, scale).contains(point[0], point[1])) {
                return i;
            }
        }
        return -1;
    }

    /** 1:1, or 3:4 for COMPOSE_43. */
    public int heightFor(int width) {
        return composeType == FreeComposeType.COMPOSE_43 ? width * 4 / 3 : width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // When the height is bounded and the ratio would overflow it, the width shrinks to fit the
        // height instead, e.g. COMPOSE_43 at 1080 wide needs 1440; with 1200 available the width
        // becomes 900.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && heightFor(width) > height) {
            width = composeType == FreeComposeType.COMPOSE_43 ? height * 3 / 4 : height;
        }
        setMeasuredDimension(width, heightFor(width));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawCollage(canvas, getWidth());
    }

    /** The collage drawn anew, width pixels wide. */
    public Bitmap makeResultImage(int width) {
        // The height follows the same ratio and drawCollage scales every slot to this width, so
        // the result matches the view at any resolution.
        Bitmap result = Bitmap.createBitmap(width, heightFor(width), Bitmap.Config.ARGB_8888);
        drawCollage(new Canvas(result), width);
        return result;
    }

    private void drawCollage(Canvas canvas, int width) {
        if (styleInfo == null) {
            return;
        }
        float scale = width / CANVAS_WIDTH;
        RectF bounds = new RectF(0, 0, width, heightFor(width));
        canvas.drawColor(styleInfo.backgroundColor);
        // A tiled image repeats at its own pixel size; otherwise the image is stretched over the
        // whole collage.
        if (backgroundImage != null && styleInfo.isTiledBgImage) {
            paint.setShader(new BitmapShader(backgroundImage, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            canvas.drawRect(bounds, paint);
            paint.setShader(null);
        } else if (backgroundImage != null) {
            canvas.drawBitmap(backgroundImage, null, bounds, paint);
        }
        // Photos without a slot, or slots without a photo, are skipped; list order is drawing
        // order.
        if (frameInfo != null && photos != null) {
            for (int i = 0; i < photos.size() && i < frameInfo.layoutInfoes.size(); i++) {
                drawPhoto(canvas, photos.get(i), frameInfo.layoutInfoes.get(i), scale);
            }
        }
        // The foreground goes last, so it covers the photos.
        if (foregroundImage != null) {
            canvas.drawBitmap(foregroundImage, null, bounds, paint);
        }
    }

    private void drawPhoto(Canvas canvas, Bitmap photo, TPhotoFreeComposeLayoutInfo slot, float scale) {
        if (photo == null) {
            return;
        }
        RectF bounds = photoBounds(photo, slot, scale);
        // photoBounds is centred on the origin, so its right and bottom edges are the half sizes.
        float halfWidth = bounds.right;
        float halfHeight = bounds.bottom;
        Point position = slot.position;
        canvas.save();
        // The origin moves to the slot centre and is then turned, so the border and photo are
        // drawn in the photo's own axes; restore undoes both.
        canvas.translate(position.x * scale, position.y * scale);
        canvas.rotate((float) Math.toDegrees(slot.rotateRadius));
        // Margins are in design units and scale with the collage; with no margin the border is
        // exactly the photo's size and hidden under it.
        RectF margin = styleInfo.margin == null ? new RectF() : styleInfo.margin;
        paint.setColor(styleInfo.photoBackgroundColor);
        canvas.drawRect(-halfWidth - margin.left * scale, -halfHeight - margin.top * scale,
                halfWidth + margin.right * scale, halfHeight + margin.bottom * scale, paint);
        // An opaque colour, so the bitmap is drawn with full alpha after the border colour.
        paint.setColor(Color.BLACK);
        canvas.drawBitmap(photo, null, bounds, paint);
        canvas.restore();
    }

    /** The photo's rectangle in its slot, around the slot's centre, before the turn. */
    private static RectF photoBounds(Bitmap photo, TPhotoFreeComposeLayoutInfo slot, float scale) {
        // Fits the longer side to the slot size in pixels and keeps the aspect ratio, e.g. slot
        // scale 1.5 at 2 px per unit gives 300, so a 400×300 photo spans 300×225 with half sizes
        // 150 and 112.5.
        float longSide = PHOTO_SIZE * slot.scale * scale;
        float ratio = longSide / Math.max(photo.getWidth(), photo.getHeight());
        float halfWidth = photo.getWidth() * ratio / 2;
        float halfHeight = photo.getHeight() * ratio / 2;
        return new RectF(-halfWidth, -halfHeight, halfWidth, halfHeight);
    }
}
