/*
 * Builds a photo tag view: a pulsing halo marks the pin point, and an inner container holds a
 * background image and a text view. The background is assembled from a head piece, a tiled middle
 * piece and an end piece. parseTagViewData must run first. It measures the text, stretches the tag
 * along its axis, sizes the container and this view, draws the background and places the halo. It
 * also stores the orientation, pinchDistanceW and pinchViewPos that flipInHorizonal later reads.
 * getViewImage reads the same layout params to re-render the container children into a bitmap at a
 * chosen scale.
 */
package com.brinedor.fotoproedit.activity.tagtag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.homewall.Size;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import unnamed.DensityUtil;

public class TTagView extends FrameLayout{
    private FrameLayout                 container;
    private ImageView                   basicImageView;
    private TextView                    contentTxtView;
    private TagCircleWaveView           halo;
    private String                      CONTENTVIEW_TAG = "contentviewtag";
    /**
     * Orientation code from the tag data: 0 and 1 lay the text out vertically, 2 and 3
     * horizontally, and only 2 and 3 can be flipped.
     */
    private int                         oriention;
    /**
     * Top-left margin of the halo inside this view, updated when the halo is placed or flipped.
     */
    private Point                       pinchViewPos = new Point();
    private String                      contentTxt = "";
    /**
     * Divisor converting tag-data units to pixels, equal to 2.5 / screen density; at density 2.0
     * it is 1.25, so 100 units become 80 px.
     */
    private float                       viewRatio;
    /**
     * Horizontal distance in pixels from the pin to the container's left edge, or to its right
     * edge for orientation 2; flipping uses it to keep the pin still on screen.
     */
    private int                         pinchDistanceW;
    /**
     * Margin around the container on every side, so the halo can extend past the tag's edge; set
     * to 10dp in init.
     */
    private int                         curSpace = 0;
    

    public int getSpace() {
        return curSpace;
    }

    public TTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    private void init()
    {
        // The halo is 15dp square, and TagCircleWaveView derives its circle centre and radius from
        // that width.
        halo = new TagCircleWaveView(getContext(),null);
        int w = DensityUtil.dipToPx(getContext(), 15.0f);
        halo.setLayoutParams(new FrameLayout.LayoutParams(w, w));
        this.addView(halo);
        // Kept hidden until setHaloOrigin has positioned it.
        halo.setVisibility(View.INVISIBLE);
        
        //初始化容器,容器包含,基础背景，文本框
        container = new FrameLayout(getContext(),null);
        // The 1x1 size is replaced in parseTagViewData once the tag's real size is known.
        FrameLayout.LayoutParams lparam = new FrameLayout.LayoutParams(1,1);
        curSpace = DensityUtil.dipToPx(getContext(), 10);
        lparam.setMargins(curSpace, curSpace, curSpace, curSpace);
        container.setLayoutParams(lparam);
        this.addView(container);
        viewRatio = 5.0f/(getContext().getResources().getDisplayMetrics().density *2.0f);
        basicImageView = new ImageView(getContext(),null);
        container.addView(basicImageView);
        contentTxtView = new TextView(getContext(),null);
        // The tag lets the text child be found among the container's children.
        contentTxtView.setTag(CONTENTVIEW_TAG);
        container.addView(contentTxtView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(params);
    }
    
    
    public String getContent()
    {
        return contentTxt;
    }
    
    public View getContainer()
    {
        return container;
    }
  //1.确定tag方向
    //2.获取各区域坐标
    //3.剪切背景图片
    //4.获取content
    //5.画各个图部分
    //6.符合长度
    public void parseTagViewData(TTagInfo tagData,String characterData)
    {
        // characterData must be non-empty, since substring(0, 1) needs a first character; only a
        // single leading space is removed.
        StringBuffer str = new StringBuffer(characterData);
        if(str.substring(0, 1).equals(" "))
        {
            str.replace(0, 1, "");
        }
       
       contentTxt = str.toString();
       
        oriention = tagData.oriention;
        TagViewInfo secInfo = getTagBasicViewinfo(tagData.basicViewInfoArray,0);
        {
            // A is scaled by 2.55, so an alpha of 100 in the tag data becomes 255.
            contentTxtView.setTextColor(Color.argb((int)(secInfo.A*2.55f), secInfo.R, secInfo.G, secInfo.B));
            // setTextSize with no unit is in sp; it is set here because getTextSize measures with
            // the text view's current size.
            contentTxtView.setTextSize(secInfo.fontSize -6);
        }
       
        Size txtSize = getTextSize(contentTxt, oriention);
        int width = tagData.width;
        int height = tagData.height;
        TagViewInfo reference = getTagBasicViewinfo(tagData.basicViewInfoArray,2);
        // The tag stretches by the difference between the measured text and the middle piece
        // (viewNum 2). Example: tag width 200, middle width 60, text width 110 gives width 250 and
        // spaceW 50; rows 130 and 131 redo this along the height for vertical tags.
        Size tagViewS = new Size(txtSize.getWidth() + width - reference.width,height);
        int spaceW = txtSize.getWidth() - reference.width;
        
        // For orientation 2 the distance is measured from the tag's right edge, matching the
        // mirrored layout that flipInHorizonal toggles.
        pinchDistanceW = tagData.centerX;
        if(oriention == 2)
        {
            pinchDistanceW = tagData.width - tagData.centerX;
        }
        pinchDistanceW = (int) (pinchDistanceW/viewRatio);
        
        if(oriention == 1 ||  oriention == 0)
        {
            tagViewS = new Size(width,height + txtSize.getHeight() - reference.height);
            spaceW = txtSize.getHeight() - reference.height;
        }
        
        //调整container大小
        FrameLayout.LayoutParams  param = (FrameLayout.LayoutParams) container.getLayoutParams();
        // The container is the stretched tag size in pixels, inset by curSpace; this view adds
        // curSpace on both sides so the margins fit.
        param.width = (int) (tagViewS.getWidth()/viewRatio);
        param.height = (int) (tagViewS.getHeight()/viewRatio);
        param.setMargins(curSpace, curSpace, curSpace, curSpace);
        param.gravity = Gravity.LEFT | Gravity.TOP;
        container.setLayoutParams(param);
        
        //调整整体tagview大小
        FrameLayout.LayoutParams tagViewParam = (FrameLayout.LayoutParams) this.getLayoutParams();
        tagViewParam.width = (int) (tagViewS.getWidth()/viewRatio) + curSpace*2;
        tagViewParam.height = (int) (tagViewS.getHeight()/viewRatio)+curSpace*2;
        this.setLayoutParams(tagViewParam);
        //绘制基础背景图片,
        Bitmap bitmap = getBasicViewImage(tagData.basicViewInfoArray, tagViewS,txtSize, spaceW, oriention, tagData.isLocal,tagData.resId);
        // The background bitmap is built in tag units and stretched over the pixel-sized image
        // view.
        basicImageView.setBackgroundDrawable(new BitmapDrawable(getResources(),bitmap));
        FrameLayout.LayoutParams bparam = (FrameLayout.LayoutParams) basicImageView.getLayoutParams();
        bparam.width = (int) (tagViewS.getWidth()/viewRatio);
        bparam.height = (int) (tagViewS.getHeight()/viewRatio);
        param.gravity = Gravity.LEFT | Gravity.TOP;
        basicImageView.setLayoutParams(bparam);
        
        //设置halo位置
        setHaloOrigin(tagData,spaceW);
        // The text size is set again after layout and background drawing, and the text view is
        // raised above the background.
        contentTxtView.setTextSize(secInfo.fontSize -6);
        contentTxtView.bringToFront();
    }
    
    /**
     * Places the halo centred on the tag's pin point, shifted by spaceW when the stretched part
     * lies before the pin: down for orientation 1, right for orientation 2.
     */
    private void setHaloOrigin(TTagInfo tagData,int spaceW)
    {
        int haloX = tagData.centerX;
        int haloY = tagData.centerY;
        
        switch (tagData.oriention) {
        case 0:
           
            break;
        case 1:
            
            haloY += spaceW;
            break;
        case 2:
          
            haloX += spaceW;
            break;
        case 3:
           
            break;

        default:
            break;
        }
       
        // Converting to pixels and subtracting half the halo width turns the centre into a
        // top-left margin; curSpace is added because the container sits inset by that margin.
        int lp = (int) (haloX/viewRatio) - halo.getWidth()/2 ;
        int tp = (int) (haloY/viewRatio) - halo.getWidth()/2 ;
        
        lp += curSpace;
        tp += curSpace;
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) halo.getLayoutParams();
        param.topMargin = tp;
        param.leftMargin = lp;
        param.gravity = Gravity.LEFT | Gravity.TOP;
        halo.requestLayout();
        halo.setVisibility(View.VISIBLE);
  
        // Stored so callers can read the halo's position through getViewPinchPOs.
        pinchViewPos.x = lp;
        pinchViewPos.y = tp;
    }
    public Point getViewPinchPOs()
    {
        return pinchViewPos;
    }
    
    
    /**
     * Returns the first entry whose viewNum equals the request; only 0 to 3 are matched, and any
     * other number or a missing entry yields null. Callers dereference the result, so the list
     * must hold entries 0 and 2 for parseTagViewData and 1 to 3 for getBasicViewImage.
     */
    private TagViewInfo getTagBasicViewinfo(ArrayList<TagViewInfo> basicViewInfos,int viewNum)
    {
        TagViewInfo info = null;
        for (int i=0;i<basicViewInfos.size();i++) {
            info = basicViewInfos.get(i);
            switch (viewNum) {
            case 0:
                if(info.viewNum == 0)
                {
                    return info;
                }
                break;
            case 1:
                if(info.viewNum == 1)
                {
                    return info;
                }
                break;
            case 2:
                if(info.viewNum == 2)
                {
                    return info;
                }
                break;
            case 3:
                if(info.viewNum == 3)
                {
                    return info;
                }
                break;

            default:
                break;
            }
        }
        return null;
    }
    
    /*
     * 获取textsize,长度与宽度
     */
    private Size getTextSize(String text,int oriention)
    {
        // Sets up the text view for the orientation and returns the text's size in tag units,
        // capped at two thirds of the screen along the text's axis.
        int tsWidth;
        int tsHeight;
        
        int textlength = text.length();
        Log.e("textLength", "textLength:"+textlength+" text:"+text);
       
        int deviceWidth = getContext().getResources().getDisplayMetrics().widthPixels; 
        int deviceHeight = getContext().getResources().getDisplayMetrics().heightPixels; 

        contentTxtView.setLineSpacing(2.0f, 1.0f);
        if(oriention == 0 || oriention == 1)
        {
            // Vertical text puts one character per line, with one spare line allowed.
            contentTxtView.setLines(textlength+1);
            String string = getVerticalText(text);
            contentTxtView.setText(string);
            contentTxtView.setSingleLine(false);
        }else {
            // Horizontal text is a single line limited to 20 ems.
            contentTxtView.setLines(1);
            contentTxtView.setMaxEms(20);
            contentTxtView.setText(text);
            contentTxtView.setSingleLine(true);
        }
        Paint paint = new Paint();
        float textsize = contentTxtView.getTextSize();
        // The text view's size is in pixels; multiplying by viewRatio measures the bounds in tag
        // units, matching the tag data.
        paint.setTextSize(textsize * viewRatio);
        paint.setTypeface(contentTxtView.getTypeface());
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        
        tsHeight = bounds.height();
        tsWidth = bounds.width() +3;
        if(oriention == 0 || oriention == 1)
        {
           
           Log.e("textsize", "textsize:"+tsWidth+","+tsHeight);
            int textviewLineHeigh = contentTxtView.getLineHeight();
            tsHeight += 5;
            // Vertical height is one character's height plus 5, times length plus 1.5. Example:
            // bounds height 20 and 4 characters gives 25 * 5.5 = 137, then 147 after the +10
            // below. The width keeps the single-line bounds, and getBasicViewImage later replaces
            // it with the middle piece's width.
            tsHeight  = (int) (tsHeight*(textlength+1.5));
            Log.e("verticaltextviewdata", "textview lineheight:"+textviewLineHeigh+" linecount:"+contentTxtView.getLineCount());
            if(tsHeight>deviceHeight * viewRatio*2.0f/3.0f)
            {
                tsHeight = (int) (deviceHeight * viewRatio*2.0f/3.0f);
            }
            tsHeight += 10;
        }else {
            // The screen size is converted to tag units by the same viewRatio factor before the
            // cap is applied.
            if(tsWidth>deviceWidth*viewRatio*2.0f/3.0f)
            {
                tsWidth = (int) (deviceWidth*viewRatio*2.0f/3.0f);
            }
            tsWidth +=10;
        }
      
        return new Size(tsWidth,tsHeight);
    }
    /**
     * Returns the pixel height from the font's top to its descent at the given size, rounded up
     * and padded by 2.
     */
    public int getFontHeight(float fontSize) {  
     
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();  
        return (int) Math.ceil(fm.descent - fm.top) + 2;  
    }  
    /*
     * 竖排文本：每个字符一行
     */
    private String getVerticalText(String text){
        int textlength = text.length();
        
        StringBuffer buffer = new StringBuffer(text);
        // Inserting from the end keeps earlier indices valid; "abc" becomes "a\nb\nc", and text of
        // zero or one characters is returned unchanged.
        for(int i = textlength-1;i>0;i--)
        {
            buffer.insert(i, "\n");
        }
        return buffer.toString();
    }
    
    /**
     * Composes the background in tag units from the head (1), middle (2) and end (3) pieces, and
     * positions the text view over the middle piece. Orientation must be 0 to 3, because other
     * values leave the piece positions null.
     */
    private Bitmap getBasicViewImage(ArrayList<TagViewInfo> basicViewInfos,Size viewSize,Size contentSize,int spaceW,int oriention,boolean isLocal,int resId)
    {
        Bitmap.Config config = Bitmap.Config.ARGB_8888;

        Bitmap bitmap = Bitmap.createBitmap(viewSize.getWidth(), viewSize.getHeight(), config);

           Canvas canvas = new Canvas(bitmap);
           
           TagViewInfo headInfo = getTagBasicViewinfo(basicViewInfos, 1);
           TagViewInfo secInfo = getTagBasicViewinfo(basicViewInfos, 2);
           TagViewInfo endInfo = getTagBasicViewinfo(basicViewInfos, 3);
           
           Point headPoo = null;
           Point endPoo = null;
           Point secPoo = null;
           // Whichever piece lies past the stretched middle moves by spaceW: the end piece down
           // for 0, the head down for 1, the head right for 2, the end right for 3.
           switch (oriention) {
            case 0:
                
                endPoo = new Point(endInfo.posX, endInfo.posY+spaceW);
                secPoo = new Point(secInfo.posX, secInfo.posY);
                headPoo = new Point(headInfo.posX, headInfo.posY);
                // For vertical tags the text box takes the middle piece's width, and for
                // horizontal ones its height, so the text fits the piece across its axis.
                contentSize.setWidth(secInfo.width);
                break;
            case 1:
                
                endPoo = new Point(endInfo.posX, endInfo.posY);
                secPoo = new Point(secInfo.posX, secInfo.posY);
                headPoo = new Point(headInfo.posX, headInfo.posY+spaceW);
                contentSize.setWidth(secInfo.width);
                break;
            case 2:
                
                endPoo = new Point(endInfo.posX, endInfo.posY);
                secPoo = new Point(secInfo.posX, secInfo.posY);
                headPoo = new Point(headInfo.posX+spaceW, headInfo.posY);
                contentSize.setHeight(secInfo.height);
                break;
            case 3:
                
                endPoo = new Point(endInfo.posX+spaceW, endInfo.posY);
                secPoo = new Point(secInfo.posX, secInfo.posY);
                headPoo = new Point(headInfo.posX, headInfo.posY);
                contentSize.setHeight(secInfo.height);
                break;

            default:
                break;
        }
        // The text view covers the middle piece exactly, converted to pixels, with its text
        // centred.
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) contentTxtView.getLayoutParams();
        param.width = (int) (contentSize.getWidth()/viewRatio);
        param.height = (int) (contentSize.getHeight()/viewRatio);
        param.topMargin = (int) (secPoo.y/viewRatio);
        param.leftMargin = (int) (secPoo.x/viewRatio);
        param.gravity = Gravity.LEFT | Gravity.TOP; 
        contentTxtView.setLayoutParams(param);
        contentTxtView.setGravity(Gravity.CENTER);
        
        final Paint paint = new Paint();
        
        
        Bitmap tempBitmap;

        // A piece that fails to load returns null and is skipped. Each loaded piece is recycled
        // once drawn, since the canvas has already copied its pixels into the result.
        tempBitmap = getBitmapByPath(headInfo.imageName,resId);
        if(tempBitmap != null)
        {
            canvas.drawBitmap(tempBitmap, headPoo.x, headPoo.y, paint);
            tempBitmap.recycle();  
            tempBitmap = null;
        }

        tempBitmap = getBitmapByPath(secInfo.imageName,resId);

        if(tempBitmap != null)
        {
            // The middle piece is tiled to the stretched content size before drawing.
            Bitmap  replaceBitMap = getSecBasicBitmap(tempBitmap, contentSize, oriention);
            if(replaceBitMap != null)
            {
                canvas.drawBitmap(replaceBitMap, secPoo.x, secPoo.y, paint);
                replaceBitMap.recycle();
                replaceBitMap = null;
            }
            tempBitmap.recycle();
            tempBitmap = null;
        }
        tempBitmap = getBitmapByPath(endInfo.imageName,resId);
        if(tempBitmap != null)
        {
            canvas.drawBitmap(tempBitmap, endPoo.x, endPoo.y, paint);
            tempBitmap.recycle();
            tempBitmap = null;
        }
      
    
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();

        return bitmap;
  
    }
    /**
     * Loads a piece by name: resId below 800 reads it from the app's assets, anything else from a
     * file path. Returns null when the piece cannot be opened or decoded.
     */
    private Bitmap getBitmapByPath(String string,int resId)
    {
        InputStream ins = null;
        Bitmap bitmap = null;
      
        if (resId<800) {
            
            try {
                ins = getContext().getAssets().open(string);
                bitmap = BitmapFactory.decodeStream(ins);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (ins != null) {
                    try {
                        ins.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // decodeFile does not throw on a missing file; it returns null, which the callers
            // handle.
            try {
                bitmap = BitmapFactory.decodeFile(string);
            } catch (Exception e) {
                e.printStackTrace();
            }
           
        }
      
        
        return bitmap;
    }
    /*
     * 根据长度宽度平铺
     */
    private Bitmap getSecBasicBitmap(Bitmap bmp,Size size,int oriention)
    {
        // Repeats the piece from the origin along the stretch axis, downward for 0 and 1 and
        // rightward for 2 and 3. Tiles past the edge are clipped: height 147 with a 40-pixel piece
        // draws at 0, 40, 80 and 120, and the last tile keeps 27 rows.
        Bitmap result = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        switch (oriention) {
        case 0:
             for (int i=0;i<size.getHeight();i+=bmp.getHeight()) {
                 canvas.drawBitmap(bmp, 0, i, new Paint());
             }
            break;
        case 1:
            
            for (int i=0;i<size.getHeight();i+=bmp.getHeight()) {
                canvas.drawBitmap(bmp, 0, i, new Paint());
            }
            break;
        case 2:
            
            for (int i=0;i< size.getWidth(); i+=bmp.getWidth()) {
               
                canvas.drawBitmap(bmp, i, 0, new Paint());
            }
            break;
        case 3:
            for (int i=0;i< size.getWidth(); i+=bmp.getWidth()) {
                canvas.drawBitmap(bmp, i,0, new Paint());
            }
            break;
        default:
            break;
        }
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return result;
    }
    
    /**
     * Mirrors a horizontal tag so it points the other way while its pin stays at the same spot on
     * screen; orientations 0 and 1 are left unchanged. Reads the layout set by parseTagViewData,
     * so it must be called after it.
     */
    public void flipInHorizonal()
    {
        if(oriention == 2|| oriention == 3)
        {
            // The background is assumed to be the BitmapDrawable set in parseTagViewData; it is
            // replaced by a horizontally mirrored copy.
            Drawable oldbitmapDrawable = basicImageView.getBackground();
            BitmapDrawable drawable = (BitmapDrawable) oldbitmapDrawable;
            Bitmap bitmap = drawable.getBitmap();

            Bitmap newbitmap = reverseBitmap(bitmap, 0);
           
            BitmapDrawable newdrawable = new BitmapDrawable(getResources(), newbitmap);
            basicImageView.setBackgroundDrawable(newdrawable);
            
        }
        switch (oriention) {
        case 2:
            oriention = 3;
            LayoutParams  param = (LayoutParams) this.getLayoutParams();
            // This view moves right by the container width minus twice pinchDistanceW (for example
            // 300 - 2 * 40 = 220), while the halo moves left by the same amount, so the pin's
            // screen position does not change.
            param.leftMargin += container.getWidth() - pinchDistanceW*2;
            this.setLayoutParams(param);
            
            LayoutParams haloParam = (FrameLayout.LayoutParams) halo.getLayoutParams();
            haloParam.leftMargin = haloParam.leftMargin - (container.getWidth() - pinchDistanceW*2);
            pinchViewPos.x = haloParam.leftMargin;
            halo.setLayoutParams(haloParam);
            
            for (int i=0;i<container.getChildCount();i++) {
                View childhView = container.getChildAt(i);
                FrameLayout.LayoutParams childViewParam = (FrameLayout.LayoutParams) childhView.getLayoutParams();
                // Each child is mirrored inside the container: new left = width - (left + child
                // width); with width 300, left 20 and child width 100 the new left is 180.
                childViewParam.leftMargin = container.getWidth() - (childViewParam.leftMargin+ childViewParam.width);
                childhView.setLayoutParams(childViewParam);
            }
           break;
        case 3:
            oriention = 2;
            LayoutParams  param1 = (LayoutParams) this.getLayoutParams();
            param1.leftMargin -=(container.getWidth() - pinchDistanceW*2);
            this.setLayoutParams(param1);
            
            LayoutParams haloParam1 = (FrameLayout.LayoutParams) halo.getLayoutParams();
            haloParam1.leftMargin = haloParam1.leftMargin + (container.getWidth() - pinchDistanceW*2);
            pinchViewPos.x = haloParam1.leftMargin;
            halo.setLayoutParams(haloParam1);
            
            for (int i=0;i<container.getChildCount();i++) {
                View childhView = container.getChildAt(i);
                FrameLayout.LayoutParams childViewParam = (FrameLayout.LayoutParams) childhView.getLayoutParams();
                childViewParam.leftMargin = container.getWidth() - (childViewParam.leftMargin+ childViewParam.width);
                childhView.setLayoutParams(childViewParam);
            }
            break;
        default:
            break;
        }
        
    }

    /**
     * Type 0 returns a horizontal mirror and type 1 a vertical mirror; any other type returns
     * null. createBitmap with the matrix yields a new bitmap with the source's dimensions.
     */
    private Bitmap reverseBitmap(Bitmap srcbmp, int type) {
        Matrix matrix = null;
        Bitmap result = null;
        float[] values = null;
        switch (type) {
            case 0:
                    values = new float[] { -1, 0, 0, 0, 1, 0, 0, 0, 1 };
            break;
            case 1:
                     values = new float[] { 1, 0, 0, 0, -1, 0, 0, 0, 1 };
            break;
        }
        
        if (values != null) {
            matrix = new Matrix();
            matrix.setValues(values);
            result = Bitmap.createBitmap(srcbmp, 0, 0, srcbmp.getWidth(),srcbmp.getHeight(), matrix, true);
        }
        return result;
    }
    
    /**
     * Renders the container's children into a new bitmap scaled by 1/ratio; a ratio of 0.5 doubles
     * every size. Child positions come from their layout margins, so the view must have been laid
     * out.
     */
    public Bitmap getViewImage(float ratio)
    {
        int w = (int) (container.getWidth()/ratio);
        int h = (int) (container.getHeight()/ratio);
        Bitmap tempBitmap = Bitmap.createBitmap(w, h,Bitmap.Config.ARGB_8888);
       
        Canvas canvas = new Canvas(tempBitmap);

            for (int i=0;i<container.getChildCount();i++) {
                View child = container.getChildAt(i);
                FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) child.getLayoutParams();
                int left = (int) (param.leftMargin/ratio);
                int top = (int) (param.topMargin/ratio);
                int right = (int) ((param.leftMargin+child.getWidth())/ratio);
                int bottom = (int) ((param.topMargin+child.getHeight())/ratio);
                Rect rect = new Rect(left,top,right,bottom);
                drawFromViewToCanvas(child, rect, canvas,ratio);
            }
            return tempBitmap;
      
    }
    
    /**
     * Text views are redrawn from their text rather than their pixels, so the text stays sharp at
     * the new scale. Other views are drawn at the scaled rectangle.
     */
    public void drawFromViewToCanvas(View view,Rect rect,Canvas canvas,float ratio) {
        
        if(view instanceof TextView)
        {

            TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);  
            paint .setColor(((TextView) view).getCurrentTextColor());

            paint .setTextSize(((TextView) view).getTextSize()/ratio);  
            canvas.save();    
            StaticLayout layout = null;
            // Horizontal text is left-aligned with 20 pixels of slack width and centred vertically
            // in the scaled view height. Vertical text is centred with only 2 pixels of slack.
            if(oriention == 2|| oriention == 3)
            {
                layout = new StaticLayout(((TextView) view).getText().toString(), paint, rect.width()+20, Layout.Alignment.ALIGN_NORMAL, 1.0F, 2.0F, false);
                rect.top += (int)((view.getHeight()/ratio - layout.getHeight())/2) + 2;
            }else {
                layout = new StaticLayout(((TextView) view).getText().toString(), paint, rect.width()+2, Layout.Alignment.ALIGN_CENTER, 1.0F, 2.0F, false); 
            }
            canvas.translate(rect.left,rect.top);  
            layout.draw(canvas);  
            canvas.restore();
        }else {
            // The view is temporarily laid out at the scaled size for drawing, then re-laid out at
            // the rectangle times ratio to bring it back near its on-screen size.
            view.layout(0, 0, rect.width(), rect.height());
            canvas.save();
            canvas.translate(rect.left,rect.top);
            view.draw(canvas);
            canvas.restore();
            view.layout(0, 0, (int) (rect.width()*ratio), (int) (rect.height()*ratio));
        }
    }
}
