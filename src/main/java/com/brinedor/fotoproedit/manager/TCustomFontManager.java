/*
 * Keeps one shared catalogue of downloadable fonts and turns a font name or file name into a
 * FontInfo record, falling back to a system typeface when nothing matches. The constructor fills
 * two maps and a list. One map is keyed by a short name for text font lookup, the other mostly by
 * file name with extension, and the list holds the Chinese-named entries picked by
 * DensityUtil.isHighDensity(). getTextFontByName and getFontByFileName read the maps.
 * getFontTypefaceWithFont loads the matching file from a fonts folder under the app-private
 * directory that getRootDic returns. This class adds entries during construction and removes none,
 * while font files on disk are checked at load time and deleted when empty or unloadable.
 */
package com.brinedor.fotoproedit.manager;

import android.content.Context;
import android.graphics.Typeface;

import com.garrodor.amazingphotoeditor.R;
import com.brinedor.fotoproedit.model.FontInfo;
import com.calmedex.application.CalmedexApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DensityUtil;

/**
 * No Context is needed to build an instance; CalmedexApplication.appContext is read only when a
 * file path is built in getRootDic, so lookups by name work before that field is set, but any file
 * check needs it.
 */
public class TCustomFontManager {

    /**
     * Text fonts keyed by the short name that getTextFontByName receives. Apart from the monospace
     * record, each key equals the entry's displayName. Bold, italic and similar variant files are
     * not put here, so they are found through infoMapsMap alone. getAllTextFontInfos returns this
     * same map object, so a caller's changes affect later lookups.
     */
    private Map<String, FontInfo> fontinfoMapsMap = new HashMap<String, FontInfo>();
    /**
     * Every record built by init and initCHNFonts, keyed by fontFileName including its extension,
     * e.g. "Altitude.ttf". A few records sit under a second key as well ("monospace", the PTSans
     * display names, "BEBASNEUE"), so one FontInfo object can be reached by two keys.
     * getFontByFileName is the reader of this map.
     */
    private Map<String, FontInfo> infoMapsMap = new HashMap<String, FontInfo>();

    /**
     * Picker list of the Chinese-named fonts, filled by initCHNFonts. Its contents depend on
     * DensityUtil.isHighDensity(): eleven records when that returns false, six when it returns
     * true. Positions follow the order of the blocks in initCHNFonts, which getCHNFontAtIndex
     * relies on.
     */
    private List<FontInfo> _CHNFontInfos = new ArrayList<FontInfo>();
    private static TCustomFontManager mInstance = null;

    /**
     * The first call runs the constructor, which builds every record at once; later calls return
     * that same object. The constructor is public, so other code can make separate instances with
     * their own maps, but getFontTypefaceWithFont consults this shared instance for its existence
     * check.
     */
    public static TCustomFontManager getInstance() {
        if (mInstance == null) {
            mInstance = new TCustomFontManager();
        }

        return mInstance;
    }

    public TCustomFontManager() {
        // init and initCHNFonts add disjoint keys to infoMapsMap, and only initCHNFonts touches
        // the list, so swapping these two calls would leave the same contents.
        init();
        initCHNFonts();
    }

    /**
     * Each block builds a fresh FontInfo, marks it as an online font, and gives it a download
     * address, icon and preview drawables, display name and size. It is then registered in
     * infoMapsMap under its file name. A new object per block matters: reusing one object would
     * leave every map value and list slot pointing at the fields of the last font written.
     */
    private void initCHNFonts() {
        FontInfo chnFontInfo = new FontInfo();

        chnFontInfo = new FontInfo();
        // isCHN and isOnlineFont are plain flags on the record. Several later blocks in this
        // method set only isOnlineFont and leave isCHN at the FontInfo default.
        chnFontInfo.isCHN = true;
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "DFPGBWW5.ttf";
        chnFontInfo.fontUrl = "http://download.fonthost.example/fonts/DFPGBWW5.zip.asp";
        // iconID and previewImg hold drawable resource ids from the app's R class, so a renamed or
        // deleted drawable breaks the build rather than a lookup at run time.
        chnFontInfo.iconID = R.drawable.font_hkwwt;
        chnFontInfo.previewImg = R.drawable.font_hkwwt2;
        // displayName is the label text; this method never uses it as a map key, so changing it
        // here alters no lookup.
        chnFontInfo.displayName = "华康娃娃体";
        chnFontInfo.size = 2.6f;
        // In the first eleven blocks, a record joins the picker list only when isHighDensity()
        // returns false. The map registration below runs either way, so the font still resolves by
        // file name on any screen.
        if (!DensityUtil.isHighDensity()) {
            _CHNFontInfos.add(chnFontInfo);
        }
        // Registered with its extension. getFontByFileName("DFPGBWW5") still finds it, because the
        // bare name misses and the ".ttf" suffix is the first one probed.
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        chnFontInfo = new FontInfo();
        chnFontInfo.isCHN = true;
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "HKSNW5.ttf";
        chnFontInfo.fontUrl = "http://download.fonthost.example/fonts/HKSNW5.ttf.zip.asp";
        chnFontInfo.iconID = R.drawable.font_hksnw5;
        chnFontInfo.previewImg = R.drawable.font_hksnw51;
        chnFontInfo.displayName = "华康少女体W5";
        chnFontInfo.size = 2.3f;
        if (!DensityUtil.isHighDensity()) {
            _CHNFontInfos.add(chnFontInfo);
        }

        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);


        chnFontInfo = new FontInfo();
        chnFontInfo.isCHN = true;
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "FZNH.ttf";
        chnFontInfo.fontUrl = "http://download.fonthost.example/fonts/FZNH.ttf.zip.asp";
        chnFontInfo.iconID = R.drawable.font_fznh;
        chnFontInfo.previewImg = R.drawable.font_fznh1;
        chnFontInfo.displayName = "方正呐喊体";
        // size is stored as given; nothing in this class reads or derives anything from it.
        chnFontInfo.size = 6.4f;
        if (!DensityUtil.isHighDensity()) {
            _CHNFontInfos.add(chnFontInfo);
        }

        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        chnFontInfo = new FontInfo();
        chnFontInfo.isCHN = true;
        chnFontInfo.isOnlineFont = true;
        // This file ends in ".ttc". A bare lookup for "DFGBMO9" misses the ttf, TTF, otf and OTF
        // probes and matches on the fifth, "DFGBMO9.ttc".
        chnFontInfo.fontFileName = "DFGBMO9.ttc";
        chnFontInfo.fontUrl = "http://download.fonthost.example/fonts/DFGBMO9.zip.asp";
        chnFontInfo.iconID = R.drawable.font_hkmjt;
        chnFontInfo.previewImg = R.drawable.font_hkmjt2;
        chnFontInfo.displayName = "华康墨简体";
        chnFontInfo.size = 4.1f;
        if (!DensityUtil.isHighDensity()) {
            _CHNFontInfos.add(chnFontInfo);
        }
        // Registration sits outside the density check, so getFontByFileName("DFGBMO9.ttc") returns
        // this record even on screens where it is absent from the picker list.
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);


        //华康布丁体W12
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        // Upper-case extension. Because HashMap keys are case-sensitive,
        // getFontByFileName("DFPBuDingW12") runs through .ttf, .TTF, .otf, .OTF and .ttc before
        // matching "DFPBuDingW12.TTC" on the sixth probe.
        chnFontInfo.fontFileName = "DFPBuDingW12.TTC";
        chnFontInfo.iconID = R.drawable.font_dfp_hkbd2;
        chnFontInfo.previewImg = R.drawable.font_dfp_hkbd;
        chnFontInfo.displayName = "华康布丁体";
        // This block's download address uses a different base than the blocks above. The string is
        // stored exactly as written and is not built from fontFileName.
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/DFPBuDingW12.TTC.zip.asp";
        chnFontInfo.size = 2.3f;
        if (!DensityUtil.isHighDensity()) {
            _CHNFontInfos.add(chnFontInfo);
        }
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        // Lower-case ".ttc" again. Since the extension is part of the key, the exact file name or
        // the bare stem both resolve, but a stem with a different extension does not.
        chnFontInfo.fontFileName = "DFPTFY_W7GB.ttc";
        chnFontInfo.iconID = R.drawable.font_dfp_hkfy1;
        chnFontInfo.previewImg = R.drawable.font_dfp_hkfy;
        chnFontInfo.displayName = "华康方圆体";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/DFPTFY_W7GB.ttc.zip.asp";
        chnFontInfo.size = 1.9f;
        if (!DensityUtil.isHighDensity()) {
            _CHNFontInfos.add(chnFontInfo);
        }
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        chnFontInfo = new FontInfo();
        chnFontInfo.isCHN = true;
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "FZJZSH.ttf";
        chnFontInfo.fontUrl = "http://download.fonthost.example/fonts/FZJZSH.ttf.zip.asp";
        chnFontInfo.iconID = R.drawable.font_fzjzsh2;
        chnFontInfo.previewImg = R.drawable.font_fzjzsh21;
        chnFontInfo.displayName = "方正剪纸简体";
        chnFontInfo.size = 0.9f;
        if (!DensityUtil.isHighDensity()) {
            _CHNFontInfos.add(chnFontInfo);
        }
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);


        chnFontInfo = new FontInfo();
        chnFontInfo.isCHN = true;
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "FZKSH.ttf";
        chnFontInfo.fontUrl = "http://download.fonthost.example/fonts/FZKSH.ttf.zip.asp";
        chnFontInfo.iconID = R.drawable.font_fzkth2;
        chnFontInfo.previewImg = R.drawable.font_fzkth21;
        chnFontInfo.displayName = "方正楷体简体";
        chnFontInfo.size = 2.1f;
        if (!DensityUtil.isHighDensity()) {
            _CHNFontInfos.add(chnFontInfo);
        }
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);


        chnFontInfo = new FontInfo();
        chnFontInfo.isCHN = true;
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "FZZZH.ttf";
        chnFontInfo.fontUrl = "http://download.fonthost.example/fonts/FZZZH.ttf.zip.asp";
        chnFontInfo.iconID = R.drawable.font_fzzzh;
        chnFontInfo.previewImg = R.drawable.font_fzzzh1;
        chnFontInfo.displayName = "方正正准黑体";
        chnFontInfo.size = 1.1f;
        if (!DensityUtil.isHighDensity()) {
            _CHNFontInfos.add(chnFontInfo);
        }

        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        //华康新综艺体
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "DFPGBZY9.ttf";
        chnFontInfo.iconID = R.drawable.font_hkxzyt1;
        chnFontInfo.previewImg = R.drawable.font_hkxzyt;
        chnFontInfo.displayName = "华康新综艺体";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/DFPGBZY9.ttf.zip.asp";
        chnFontInfo.size = 0.97f;
        if (!DensityUtil.isHighDensity()) {
            _CHNFontInfos.add(chnFontInfo);
        }
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        //华康黑体
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "DFPGB_HC.ttf";
        chnFontInfo.iconID = R.drawable.font_dfp_hkblack1;
        chnFontInfo.previewImg = R.drawable.font_dfp_hkblack;
        chnFontInfo.displayName = "华康黑体";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/DFPGB_HC.ttf.zip.asp";
        chnFontInfo.size = 1.7f;
        if (!DensityUtil.isHighDensity()) {
            _CHNFontInfos.add(chnFontInfo);
        }
        // Last block of the low-density group. When isHighDensity() is false, this record ends up
        // at index 10 of the picker list, after the ten blocks above.
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);


        //DFPT_PF4.ttf  寶鳳體
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "DFPT_PF4.ttf";
        chnFontInfo.iconID = R.drawable.font_dfp_hkbf1;
        chnFontInfo.previewImg = R.drawable.font_dfp_hkbf;
        chnFontInfo.displayName = "華康寶鳳體";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/DFPT_PF4.ttf.zip.asp";
        chnFontInfo.size = 5.9f;
        // The condition flips from here on. These six records join the picker list only when
        // isHighDensity() returns true, so for a given density result the list holds either the
        // eleven blocks above or these six.
        if (DensityUtil.isHighDensity()) {
            _CHNFontInfos.add(chnFontInfo);
        }
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);


        //DFPT_HF3.ttf  秀鳳体
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "DFPT_HF3.ttf";
        chnFontInfo.iconID = R.drawable.font_dfp_hkxf1;
        chnFontInfo.previewImg = R.drawable.font_dfp_hkxf;
        chnFontInfo.displayName = "華康秀鳳體";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/DFPT_HF3.ttf.zip.asp";
        chnFontInfo.size = 5.4f;
        if (DensityUtil.isHighDensity()) {
            _CHNFontInfos.add(chnFontInfo);
        }
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);


        //DFPT_MO9.ttf  墨繁體
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "DFPT_MO9.ttf";
        chnFontInfo.iconID = R.drawable.font_dfp_hkmfj1;
        chnFontInfo.previewImg = R.drawable.font_dfp_hkmfj;
        chnFontInfo.displayName = "華康墨繁體";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/DFPT_MO9.ttf.zip.asp";
        chnFontInfo.size = 5.4f;
        if (DensityUtil.isHighDensity()) {
            _CHNFontInfos.add(chnFontInfo);
        }
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        chnFontInfo = new FontInfo();
        chnFontInfo.isCHN = true;
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "DFPT_XXH.ttf";
        chnFontInfo.fontUrl = "http://download.fonthost.example/fonts/DFPT_XXH.zip.asp";
        chnFontInfo.iconID = R.drawable.font_hkxxht;
        chnFontInfo.previewImg = R.drawable.font_hkxxht2;
        chnFontInfo.displayName = "華康馨香花體";
        // Like the others, this block keeps its download address as a literal string; the file
        // name and the address are edited independently.
        chnFontInfo.size = 10.0f;
        if (DensityUtil.isHighDensity()) {
            _CHNFontInfos.add(chnFontInfo);
        }
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        chnFontInfo = new FontInfo();
        chnFontInfo.isCHN = true;
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "FZJZTH.ttf";
        chnFontInfo.fontUrl = "http://download.fonthost.example/fonts/FZJZTH.ttf.zip.asp";
        chnFontInfo.iconID = R.drawable.font_fzjzth;
        chnFontInfo.previewImg = R.drawable.font_fzjzth1;
        chnFontInfo.displayName = "方正剪紙繁體";
        chnFontInfo.size = 0.96f;
        if (DensityUtil.isHighDensity()) {
            _CHNFontInfos.add(chnFontInfo);
        }
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        //DFPT_Y8.ttf  立特圓
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "DFPT_Y8.ttf";
        chnFontInfo.iconID = R.drawable.font_dfp_hklty1;
        chnFontInfo.previewImg = R.drawable.font_dfp_hklty;
        chnFontInfo.displayName = "華康儷特圓";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/DFPT_Y8.ttf.zip.asp";
        chnFontInfo.size = 4.1f;
        if (DensityUtil.isHighDensity()) {
            _CHNFontInfos.add(chnFontInfo);
        }
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);


        chnFontInfo = new FontInfo();
        chnFontInfo.isCHN = true;
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "FZKTH.ttf";
        chnFontInfo.fontUrl = "http://download.fonthost.example/fonts/FZKTH.ttf.zip.asp";
        chnFontInfo.iconID = R.drawable.font_fzkth;
        chnFontInfo.previewImg = R.drawable.font_fzkth1;
        chnFontInfo.displayName = "方正楷體繁體";
        chnFontInfo.size = 2.3f;
        if (DensityUtil.isHighDensity()) {
            _CHNFontInfos.add(chnFontInfo);
        }

        // Last Chinese-named record. In high-density mode the list order is DFPT_PF4, DFPT_HF3,
        // DFPT_MO9, DFPT_XXH, FZJZTH and then this one, so it sits at index 5.
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

    }


    /**
     * Builds the text font catalogue. The first record wraps the built-in monospace family and has
     * no download data; the rest are downloadable. Records placed in fontinfoMapsMap become
     * choices for getTextFontByName. Records put into infoMapsMap alone (style variants and the
     * later blocks) are reachable only through getFontByFileName.
     */
    private void init() {

        FontInfo chnFontInfo = new FontInfo();
        //monospace
        chnFontInfo.setNormalFontTypeface(Typeface.create("monospace", Typeface.NORMAL));
        // This record carries a ready typeface and a font name instead of a file name or download
        // address.
        chnFontInfo.setNormalFontName("monospace");
        fontinfoMapsMap.put("monospace", chnFontInfo);
        // Stored under "monospace" in both maps, so getTextFontByName("monospace") and
        // getFontByFileName("monospace") return this same object rather than a fresh system
        // record.
        infoMapsMap.put("monospace", chnFontInfo);

        //ubuntu
        chnFontInfo = new FontInfo();
        // Only the regular face of this four-file family is registered in fontinfoMapsMap. The
        // bold, italic and bold-italic files below share its icon and preview and are keyed by
        // file name only.
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "Ubuntu-Regular.ttf";
        chnFontInfo.iconID = R.drawable.font_ubuntu;
        chnFontInfo.previewImg = R.drawable.font_ubuntu1;
        chnFontInfo.displayName = "ubuntu";
        chnFontInfo.size = 0.173f;
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/Ubuntu-Regular.ttf.zip.asp";
        // Key is the lower-case literal matching displayName. Lookups are case-sensitive, so a
        // capitalised spelling misses and getTextFontByName returns a new system record instead.
        fontinfoMapsMap.put("ubuntu", chnFontInfo);
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        //Ubuntu-Bold
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "Ubuntu-Bold.ttf";
        chnFontInfo.iconID = R.drawable.font_ubuntu;
        chnFontInfo.previewImg = R.drawable.font_ubuntu1;
        chnFontInfo.displayName = "ubuntu_bold";
        chnFontInfo.size = 0.173f;
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/Ubuntu-Bold.ttf.zip.asp";
        // Absent from fontinfoMapsMap, so it is not among the getAllTextFontInfos choices.
        // getFontByFileName reaches it with the full name or with the ".ttf" suffix left off.
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        //Ubuntu-Italic
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "Ubuntu-Italic.ttf";
        chnFontInfo.iconID = R.drawable.font_ubuntu;
        chnFontInfo.previewImg = R.drawable.font_ubuntu1;
        chnFontInfo.displayName = "Ubuntu-Italic";
        chnFontInfo.size = 0.173f;
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/Ubuntu-Italic.ttf.zip.asp";
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        //Ubuntu-BoldItalic
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "Ubuntu-BoldItalic.ttf";
        chnFontInfo.iconID = R.drawable.font_ubuntu;
        chnFontInfo.previewImg = R.drawable.font_ubuntu1;
        chnFontInfo.displayName = "Ubuntu-BoldItalic";
        chnFontInfo.size = 0.173f;
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/Ubuntu-BoldItalic.ttf.zip.asp";
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        //Altitude.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "Altitude.ttf";
        chnFontInfo.iconID = R.drawable.font_altitude;
        chnFontInfo.previewImg = R.drawable.font_altitude1;
        chnFontInfo.displayName = "Altitude";
        chnFontInfo.size = 0.007f;
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/Altitude.ttf.zip.asp";
        fontinfoMapsMap.put("Altitude", chnFontInfo);
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        //arvil-sans.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "arvil-sans.ttf";
        chnFontInfo.iconID = R.drawable.font_arvil_sans;
        chnFontInfo.previewImg = R.drawable.font_arvil_sans1;
        chnFontInfo.displayName = "arvil";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/arvil-sans.ttf.zip.asp";
        chnFontInfo.size = 0.017f;
        // Text key "arvil" differs from the file stem "arvil-sans", so the two lookup methods need
        // different strings for the same record.
        fontinfoMapsMap.put("arvil", chnFontInfo);
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        //Blackout-2am.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "Blackout-2am.ttf";
        chnFontInfo.iconID = R.drawable.font_blackout;
        chnFontInfo.previewImg = R.drawable.font_blackout1;
        chnFontInfo.displayName = "Blackout";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/Blackout-2am.ttf.zip.asp";
        chnFontInfo.size = 0.01f;
        fontinfoMapsMap.put("Blackout", chnFontInfo);
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        //BLANCH_CAPS.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "BLANCH_CAPS.ttf";
        chnFontInfo.iconID = R.drawable.font_blanch;
        chnFontInfo.previewImg = R.drawable.font_blanch1;
        chnFontInfo.displayName = "BLANCH";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/BLANCH_CAPS.ttf.zip.asp";
        chnFontInfo.size = 0.009f;
        fontinfoMapsMap.put("BLANCH", chnFontInfo);
        // File key "BLANCH_CAPS.ttf" differs from the text key "BLANCH".
        // getFontByFileName("BLANCH") finds no "BLANCH" key and no "BLANCH.ttf" or other suffixed
        // key, so it falls through to a system record named "BLANCH".
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        //calendar.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        // This file name contains spaces. It is used verbatim as the map key and inside the
        // download address, and getFontByFileName("calendar note tfb") still matches through the
        // ".ttf" probe.
        chnFontInfo.fontFileName = "calendar note tfb.ttf";
        chnFontInfo.iconID = R.drawable.font_calendar_note_tfb;
        chnFontInfo.previewImg = R.drawable.font_calendar_note_tfb1;
        chnFontInfo.displayName = "calendar";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/calendar note tfb.ttf.zip.asp";
        chnFontInfo.size = 0.01f;
        fontinfoMapsMap.put("calendar", chnFontInfo);
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        //Capsuula.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "Capsuula.ttf";
        chnFontInfo.iconID = R.drawable.font_capsuula;
        chnFontInfo.previewImg = R.drawable.font_capsuula1;
        chnFontInfo.displayName = "Capsuula";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/Capsuula.ttf.zip.asp";
        chnFontInfo.size = 0.045f;
        fontinfoMapsMap.put("Capsuula", chnFontInfo);
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        //CenturyGothic.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "CenturyGothic.ttf";
        chnFontInfo.iconID = R.drawable.font_century_gothic;
        chnFontInfo.previewImg = R.drawable.font_century_gothic1;
        chnFontInfo.displayName = "CenturyGothic";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/CenturyGothic.ttf.zip.asp";
        chnFontInfo.size = 0.087f;
        fontinfoMapsMap.put("CenturyGothic", chnFontInfo);
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        //CHERI___.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "CHERI___.ttf";
        chnFontInfo.iconID = R.drawable.font_cheri;
        chnFontInfo.previewImg = R.drawable.font_cheri1;
        chnFontInfo.displayName = "CHERI";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/CHERI___.ttf.zip.asp";
        chnFontInfo.size = 0.006f;
        fontinfoMapsMap.put("CHERI", chnFontInfo);
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        //Chunkfive Ex.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "Chunkfive Ex.ttf";
        chnFontInfo.iconID = R.drawable.font_chunkfive_ex;
        chnFontInfo.previewImg = R.drawable.font_chunkfive_ex1;
        chnFontInfo.displayName = "Chunkfive";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/Chunkfive Ex.ttf.zip.asp";
        chnFontInfo.size = 0.17f;
        fontinfoMapsMap.put("Chunkfive", chnFontInfo);
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        //Cubano-Regular.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "Cubano-Regular.ttf";
        chnFontInfo.iconID = R.drawable.font_cubano;
        chnFontInfo.previewImg = R.drawable.font_cubano1;
        chnFontInfo.displayName = "Cubano";
        // From this block on, the download address is built from the file name: base address, then
        // fontFileName, then ".zip.asp". For "Cubano-Regular.ttf" it ends in
        // "Cubano-Regular.ttf.zip.asp", the same pattern the literal addresses above follow, so
        // renaming the file here also changes the download path.
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.01f;
        // Keyed by displayName instead of a literal string, so editing displayName in such a block
        // also changes the name getTextFontByName must be given.
        fontinfoMapsMap.put(chnFontInfo.displayName, chnFontInfo);
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);


        //Cuisine.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "Cuisine.ttf";
        chnFontInfo.iconID = R.drawable.font_cuisine;
        chnFontInfo.previewImg = R.drawable.font_cuisine1;
        chnFontInfo.displayName = "Cuisine";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.061f;
        fontinfoMapsMap.put(chnFontInfo.displayName, chnFontInfo);
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        //Dolce Vita.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "Dolce Vita.ttf";
        chnFontInfo.iconID = R.drawable.font_dolce_vita;
        chnFontInfo.previewImg = R.drawable.font_dolce_vita1;
        chnFontInfo.displayName = "Dolce";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.012f;
        fontinfoMapsMap.put(chnFontInfo.displayName, chnFontInfo);
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        //Dolce Vita Heavy Bold.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "Dolce Vita Heavy Bold.ttf";
        chnFontInfo.iconID = R.drawable.font_dolce_vita;
        chnFontInfo.previewImg = R.drawable.font_dolce_vita1;
        chnFontInfo.displayName = "Dolce Vita Heavy Bold";
        chnFontInfo.size = 0.173f;
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/Dolce Vita Heavy Bold.ttf.zip.asp";
        // Variant of the entry above, with the same icon and preview. It uses a literal address
        // and is registered by file name only, so it is not a getTextFontByName choice.
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        //EPISODE1.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "EPISODE1.ttf";
        chnFontInfo.iconID = R.drawable.font_episodei;
        chnFontInfo.previewImg = R.drawable.font_episodei1;
        chnFontInfo.displayName = "EPISODE1";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.029f;
        fontinfoMapsMap.put(chnFontInfo.displayName, chnFontInfo);
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        //Espacio.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "Espacio.ttf";
        chnFontInfo.iconID = R.drawable.font_espacio;
        chnFontInfo.previewImg = R.drawable.font_espacio1;
        chnFontInfo.displayName = "Espacio";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.038f;
        fontinfoMapsMap.put(chnFontInfo.displayName, chnFontInfo);
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        //Fava-black.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "Fava-black.ttf";
        chnFontInfo.iconID = R.drawable.font_fava;
        chnFontInfo.previewImg = R.drawable.font_fava1;
        chnFontInfo.displayName = "Fava";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        // Sizes in this method span a wide range of values; like the others, this one is kept
        // unchanged on the record.
        chnFontInfo.size = 0.63f;
        fontinfoMapsMap.put(chnFontInfo.displayName, chnFontInfo);
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        //Florenzio.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "Florenzio.ttf";
        chnFontInfo.iconID = R.drawable.font_florenzio;
        chnFontInfo.previewImg = R.drawable.font_florenzio1;
        chnFontInfo.displayName = "Florenzio";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.550f;
        fontinfoMapsMap.put(chnFontInfo.displayName, chnFontInfo);
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        //funkymuskrat.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "funkymuskrat.ttf";
        chnFontInfo.iconID = R.drawable.font_funky_muskrat;
        chnFontInfo.previewImg = R.drawable.font_funky_muskrat1;
        chnFontInfo.displayName = "funkymuskrat";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.018f;
        fontinfoMapsMap.put(chnFontInfo.displayName, chnFontInfo);
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        //galette-med.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "galette-med.ttf";
        chnFontInfo.iconID = R.drawable.font_galette_med;
        chnFontInfo.previewImg = R.drawable.font_galette_med1;
        chnFontInfo.displayName = "galette";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.021f;
        fontinfoMapsMap.put(chnFontInfo.displayName, chnFontInfo);
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        //HEADOH__.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "HEADOH__.ttf";
        chnFontInfo.iconID = R.drawable.font_headoh;
        chnFontInfo.previewImg = R.drawable.font_headoh1;
        chnFontInfo.displayName = "HEADOH";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.027f;
        fontinfoMapsMap.put(chnFontInfo.displayName, chnFontInfo);
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        //Hiekka Graphics - Savu-Condensed_0.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "Hiekka Graphics - Savu-Condensed_0.ttf";
        chnFontInfo.iconID = R.drawable.font_savu;
        chnFontInfo.previewImg = R.drawable.font_savu1;
        chnFontInfo.displayName = "Savu";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.015f;
        // Text lookup uses the short "Savu", while the file lookup needs "Hiekka Graphics -
        // Savu-Condensed_0" with or without ".ttf"; "Savu" alone misses infoMapsMap and yields a
        // system record.
        fontinfoMapsMap.put(chnFontInfo.displayName, chnFontInfo);
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        //JohnHancockCP.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "JohnHancockCP.ttf";
        chnFontInfo.iconID = R.drawable.font_johnhancokcp;
        chnFontInfo.previewImg = R.drawable.font_johnhancokcp1;
        chnFontInfo.displayName = "JohnHancockCP";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.012f;
        fontinfoMapsMap.put(chnFontInfo.displayName, chnFontInfo);
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);


        //LAIKA.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "LAIKA.ttf";
        chnFontInfo.iconID = R.drawable.font_laika;
        chnFontInfo.previewImg = R.drawable.font_laika1;
        chnFontInfo.displayName = "LAIKA";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.019f;
        fontinfoMapsMap.put(chnFontInfo.displayName, chnFontInfo);
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);


        //Lifestyle M54.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "Lifestyle M54.ttf";
        chnFontInfo.iconID = R.drawable.font_lifetyle_m54;
        chnFontInfo.previewImg = R.drawable.font_lifetyle_m541;
        chnFontInfo.displayName = "Lifestyle";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.009f;
        fontinfoMapsMap.put(chnFontInfo.displayName, chnFontInfo);
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        //LogJam-Inline.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "LogJam-Inline.ttf";
        chnFontInfo.iconID = R.drawable.font_logjam_inline;
        chnFontInfo.previewImg = R.drawable.font_logjam_inline1;
        chnFontInfo.displayName = "LogJam";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.079f;
        fontinfoMapsMap.put(chnFontInfo.displayName, chnFontInfo);
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        //LUNABAR.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "LUNABAR.ttf";
        chnFontInfo.iconID = R.drawable.font_luna_bar;
        chnFontInfo.previewImg = R.drawable.font_luna_bar1;
        chnFontInfo.displayName = "LUNABAR";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.038f;
        fontinfoMapsMap.put(chnFontInfo.displayName, chnFontInfo);
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);


        //mensch-regular.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "mensch-regular.ttf";
        chnFontInfo.iconID = R.drawable.font_mensch;
        chnFontInfo.previewImg = R.drawable.font_mensch1;
        chnFontInfo.displayName = "mensch";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.016f;
        fontinfoMapsMap.put(chnFontInfo.displayName, chnFontInfo);
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        //Minnie.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "Minnie.ttf";
        chnFontInfo.iconID = R.drawable.font_minnie;
        chnFontInfo.previewImg = R.drawable.font_minnie1;
        chnFontInfo.displayName = "Minnie";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.012f;
        fontinfoMapsMap.put(chnFontInfo.displayName, chnFontInfo);
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        //MovLette.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "MovLette.ttf";
        chnFontInfo.iconID = R.drawable.font_movie_letters;
        chnFontInfo.previewImg = R.drawable.font_movie_letters1;
        chnFontInfo.displayName = "MovLette";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.009f;
        fontinfoMapsMap.put(chnFontInfo.displayName, chnFontInfo);
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);


        //OLDSH___.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "OLDSH___.ttf";
        chnFontInfo.iconID = R.drawable.font_oldsh___;
        chnFontInfo.previewImg = R.drawable.font_oldsh___1;
        chnFontInfo.displayName = "OLDSH";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.43f;
        fontinfoMapsMap.put(chnFontInfo.displayName, chnFontInfo);
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        //OLDSIH__.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "OLDSIH__.ttf";
        chnFontInfo.iconID = R.drawable.font_oldsh___;
        chnFontInfo.previewImg = R.drawable.font_oldsh___1;
        chnFontInfo.displayName = "OLDSIH__";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.43f;
        // Registered by file name only and reuses the drawables of the entry above, so it is found
        // by getFontByFileName but is not among the getAllTextFontInfos choices.
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);


        //OstrichSans-Bold.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "OstrichSans-Bold.ttf";
        chnFontInfo.iconID = R.drawable.font_ostrich_sans;
        chnFontInfo.previewImg = R.drawable.font_ostrich_sans1;
        chnFontInfo.displayName = "OstrichSans";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.010f;
        fontinfoMapsMap.put(chnFontInfo.displayName, chnFontInfo);
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);


        //Pistilli-Roman.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "Pistilli-Roman.ttf";
        chnFontInfo.iconID = R.drawable.font_pistilli_roman;
        chnFontInfo.previewImg = R.drawable.font_pistilli_roman1;
        chnFontInfo.displayName = "Pistilli";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.024f;
        fontinfoMapsMap.put(chnFontInfo.displayName, chnFontInfo);
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        //POTTERYB.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "POTTERYB.ttf";
        chnFontInfo.iconID = R.drawable.font_pottery_barn;
        chnFontInfo.previewImg = R.drawable.font_pottery_barn1;
        chnFontInfo.displayName = "POTTERYB";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.013f;
        fontinfoMapsMap.put(chnFontInfo.displayName, chnFontInfo);
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);


        //Prisma.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "Prisma.ttf";
        chnFontInfo.iconID = R.drawable.font_prisma;
        chnFontInfo.previewImg = R.drawable.font_prisma1;
        chnFontInfo.displayName = "Prisma";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.022f;
        fontinfoMapsMap.put(chnFontInfo.displayName, chnFontInfo);
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);


        //Quote.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "Quote.ttf";
        chnFontInfo.iconID = R.drawable.font_quote;
        chnFontInfo.previewImg = R.drawable.font_quote1;
        chnFontInfo.displayName = "Quote";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.03f;
        fontinfoMapsMap.put(chnFontInfo.displayName, chnFontInfo);
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);


        //Rounder.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "Rounder.ttf";
        chnFontInfo.iconID = R.drawable.font_rounder;
        chnFontInfo.previewImg = R.drawable.font_rounder1;
        chnFontInfo.displayName = "Rounder";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.026f;
        fontinfoMapsMap.put(chnFontInfo.displayName, chnFontInfo);
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "RounderBold.ttf";
        chnFontInfo.iconID = R.drawable.font_rounder;
        chnFontInfo.previewImg = R.drawable.font_rounder1;
        chnFontInfo.displayName = "RounderBold";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.026f;
        // Bold and italic files of the Rounder family are registered by file name only, like the
        // variants earlier in this method.
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "RounderItalic.ttf";
        chnFontInfo.iconID = R.drawable.font_rounder;
        chnFontInfo.previewImg = R.drawable.font_rounder1;
        chnFontInfo.displayName = "RounderItalic";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.026f;
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);


        //Sniglet.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "Sniglet.ttf";
        chnFontInfo.iconID = R.drawable.font_sniglet;
        chnFontInfo.previewImg = R.drawable.font_sniglet1;
        chnFontInfo.displayName = "Sniglet";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.03f;
        fontinfoMapsMap.put(chnFontInfo.displayName, chnFontInfo);
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);


        //talldark.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "talldark.ttf";
        chnFontInfo.iconID = R.drawable.font_tall_dark;
        chnFontInfo.previewImg = R.drawable.font_tall_dark1;
        chnFontInfo.displayName = "talldark";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.008f;
        fontinfoMapsMap.put(chnFontInfo.displayName, chnFontInfo);
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        //TrajanPro-Regular.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "TrajanPro-Regular.ttf";
        chnFontInfo.iconID = R.drawable.font_trajanpro;
        chnFontInfo.previewImg = R.drawable.font_trajanpro1;
        chnFontInfo.displayName = "TrajanPro";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.045f;
        fontinfoMapsMap.put(chnFontInfo.displayName, chnFontInfo);
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        //Typewriter_Condensed
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "typewcond_regular.ttf";
        chnFontInfo.iconID = R.drawable.font_typewcong;
        chnFontInfo.previewImg = R.drawable.font_typewcong1;
        chnFontInfo.displayName = "Typewriter_Condensed";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.017f;
        // Text key "Typewriter_Condensed" and file key "typewcond_regular.ttf" share nothing, so
        // each lookup method needs its own string.
        fontinfoMapsMap.put(chnFontInfo.displayName, chnFontInfo);
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

        //PTSans-Italic
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "PTS56F.ttf";
        chnFontInfo.iconID = R.drawable.font_rounder;
        chnFontInfo.previewImg = R.drawable.font_rounder1;
        chnFontInfo.displayName = "PTSans-Italic";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.221f;
        // Stored twice in infoMapsMap, under "PTS56F.ttf" and under "PTSans-Italic".
        // getFontByFileName accepts either the file name or the display name and returns the same
        // object; the PTSans blocks below do the same.
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);
        infoMapsMap.put(chnFontInfo.displayName, chnFontInfo);


        //PTSans-CaptionBold
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "PTC75F.ttf";
        chnFontInfo.iconID = R.drawable.font_rounder;
        chnFontInfo.previewImg = R.drawable.font_rounder1;
        chnFontInfo.displayName = "PTSans-CaptionBold";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.221f;
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);
        infoMapsMap.put(chnFontInfo.displayName, chnFontInfo);


        //PTSans-Narrow
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "PT_Sans-Narrow-Web-Regular.ttf";
        chnFontInfo.iconID = R.drawable.font_rounder;
        chnFontInfo.previewImg = R.drawable.font_rounder1;
        chnFontInfo.displayName = "PTSans-Narrow";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.199f;
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);
        // The bare stem "PT_Sans-Narrow-Web-Regular" also resolves, through the ".ttf" probe, so
        // this record has three strings that reach it by file lookup.
        infoMapsMap.put(chnFontInfo.displayName, chnFontInfo);


        //PTSans-NarrowBold
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "PT_Sans-Narrow-Web-Bold.ttf";
        chnFontInfo.iconID = R.drawable.font_rounder;
        chnFontInfo.previewImg = R.drawable.font_rounder1;
        chnFontInfo.displayName = "PTSans-NarrowBold";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.199f;
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);
        infoMapsMap.put(chnFontInfo.displayName, chnFontInfo);


        //BEBASNEUE
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "BEBASNEUE.otf";
        chnFontInfo.iconID = R.drawable.font_rounder;
        chnFontInfo.previewImg = R.drawable.font_rounder1;
        chnFontInfo.displayName = "Bebas Neue";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.020f;
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);
        // The second key is the upper-case stem, not the display name "Bebas Neue". A lookup with
        // "Bebas Neue" misses the key and every suffix probe and returns a system record.
        // "BEBASNEUE" would also match through the ".otf" probe without this extra key.
        infoMapsMap.put("BEBASNEUE", chnFontInfo);


        //Didot.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "Didot.ttf";
        chnFontInfo.iconID = R.drawable.font_rounder;
        chnFontInfo.previewImg = R.drawable.font_rounder1;
        chnFontInfo.displayName = "Didot";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.020f;
        // This block and those after it register by file name only and reuse the Rounder icon and
        // preview resources, like the PTSans and Bebas blocks above.
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);


        //Helvetica Neue LT Std.otf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "Helvetica Neue LT Std.otf";
        chnFontInfo.iconID = R.drawable.font_rounder;
        chnFontInfo.previewImg = R.drawable.font_rounder1;
        chnFontInfo.displayName = "Helvetica Neue LT Std";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.020f;
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);


        //Mom’sTypewriter.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        // The file name contains a typographic apostrophe (U+2019), not the ASCII one. A lookup
        // typed with a plain apostrophe misses and returns a system record.
        chnFontInfo.fontFileName = "Mom’sTypewriter.ttf";
        chnFontInfo.iconID = R.drawable.font_rounder;
        chnFontInfo.previewImg = R.drawable.font_rounder1;
        chnFontInfo.displayName = "Mom’sTypewriter";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.020f;
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);


        //RomanticaStd-Condensed.otf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "RomanticaStd-Condensed.otf";
        chnFontInfo.iconID = R.drawable.font_rounder;
        chnFontInfo.previewImg = R.drawable.font_rounder1;
        chnFontInfo.displayName = "RomanticaStd-Condensed";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.020f;
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);


        //Segoe Print.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "Segoe Print.ttf";
        chnFontInfo.iconID = R.drawable.font_rounder;
        chnFontInfo.previewImg = R.drawable.font_rounder1;
        chnFontInfo.displayName = "Segoe Print";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.020f;
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);


        //Streetwear.otf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "Streetwear.otf";
        chnFontInfo.iconID = R.drawable.font_rounder;
        chnFontInfo.previewImg = R.drawable.font_rounder1;
        chnFontInfo.displayName = "Streetwear";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.020f;
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);


        //Update 537 Italic.ttf
        chnFontInfo = new FontInfo();
        chnFontInfo.isOnlineFont = true;
        chnFontInfo.fontFileName = "Update 537 Italic.ttf";
        chnFontInfo.iconID = R.drawable.font_rounder;
        chnFontInfo.previewImg = R.drawable.font_rounder1;
        chnFontInfo.displayName = "Update 537 Italic";
        chnFontInfo.fontUrl = "http://dl.fonthost.example/fonts/" + chnFontInfo.fontFileName + ".zip.asp";
        chnFontInfo.size = 0.020f;
        // Last registration in init. After this, only initCHNFonts adds to the maps, and nothing
        // in this class adds to them once the constructor returns.
        infoMapsMap.put(chnFontInfo.fontFileName, chnFontInfo);

    }


    /**
     * Looks up a short name in fontinfoMapsMap. A null name becomes a system "sans" record. An
     * unknown name becomes a system record for that family name; e.g. "serif" yields a fresh
     * FontInfo holding Typeface.create("serif", NORMAL). A hit returns the shared catalogue
     * object, so a caller that modifies it affects every later user, while a miss returns a new
     * object each time.
     */
    public FontInfo getTextFontByName(String fontName) {
        if (fontName == null) {
            return getSystemFontInfo("sans");
        }

        // Exact, case-sensitive match with no suffix probing. "Altitude" hits, but "Altitude.ttf"
        // misses here and yields a system record, unlike getFontByFileName.
        if (fontinfoMapsMap.get(fontName) == null) {
            return getSystemFontInfo(fontName);
        } else {
            return fontinfoMapsMap.get(fontName);
        }

    }

    /**
     * Returns the live map, not a copy. Iteration order is HashMap order, not the order the blocks
     * appear in init, so a caller that needs a stable ordering must sort.
     */
    public Map<String, FontInfo> getAllTextFontInfos() {
        return fontinfoMapsMap;
    }

    /**
     * Resolves a file name in three stages: the exact key; then the name with each of eight
     * extensions appended in a fixed order (ttf, TTF, otf, OTF, ttc, TTC, otc, OTC); then a system
     * record named by the raw string. A null name short-circuits to a system "sans" record before
     * any map access.
     */
    public FontInfo getFontByFileName(String fontFileName) {

        if (fontFileName == null) {
            return getSystemFontInfo("sans");
        }

        // Try the name with each known font file extension appended
        if (infoMapsMap.get(fontFileName) == null) {
            // The first probe that hits returns. If both "X.ttf" and "X.otf" were keys, a lookup
            // for "X" would resolve to the ".ttf" record.
            FontInfo fontInfo;

            // String.format joins name and extension with a dot. For "Streetwear" this builds
            // "Streetwear.ttf" (miss), then "Streetwear.TTF" (miss), then "Streetwear.otf", which
            // hits and returns.
            fontInfo = infoMapsMap.get(String.format("%s.%s", fontFileName, "ttf"));
            if (fontInfo != null) {
                return fontInfo;
            }
            fontInfo = infoMapsMap.get(String.format("%s.%s", fontFileName, "TTF"));
            if (fontInfo != null) {
                return fontInfo;
            }
            fontInfo = infoMapsMap.get(String.format("%s.%s", fontFileName, "otf"));
            if (fontInfo != null) {
                return fontInfo;
            }
            fontInfo = infoMapsMap.get(String.format("%s.%s", fontFileName, "OTF"));
            if (fontInfo != null) {
                return fontInfo;
            }
            fontInfo = infoMapsMap.get(String.format("%s.%s", fontFileName, "ttc"));
            if (fontInfo != null) {
                return fontInfo;
            }
            fontInfo = infoMapsMap.get(String.format("%s.%s", fontFileName, "TTC"));
            if (fontInfo != null) {
                return fontInfo;
            }
            fontInfo = infoMapsMap.get(String.format("%s.%s", fontFileName, "otc"));
            if (fontInfo != null) {
                return fontInfo;
            }
            fontInfo = infoMapsMap.get(String.format("%s.%s", fontFileName, "OTC"));
            if (fontInfo != null) {
                return fontInfo;
            }
        }


        // Repeats the exact-key test. It is reached either when the exact lookup hit at the top,
        // and that record is returned, or when nothing matched, and the fallback builds a system
        // record from the unsuffixed name.
        if (infoMapsMap.get(fontFileName) == null) {
            return getSystemFontInfo(fontFileName);
        } else {
            return infoMapsMap.get(fontFileName);
        }

    }

    /**
     * Builds an uncached FontInfo around Typeface.create(fontName, NORMAL) and records the name;
     * none of the download fields are set. Each call allocates a new object, so two results for
     * the same name are not the same reference.
     */
    public FontInfo getSystemFontInfo(String fontName) {
        FontInfo chnFontInfo = new FontInfo();
        chnFontInfo.setNormalFontTypeface(Typeface.create(fontName, Typeface.NORMAL));
        chnFontInfo.setNormalFontName(fontName);

        return chnFontInfo;
    }


    /**
     * Returns the live list filled in initCHNFonts. Its length is 11 or 6 depending on the density
     * result seen at construction, and changes made through it are seen by getCHNFontAtIndex.
     */
    public List<FontInfo> getCHNFonts() {
        return _CHNFontInfos;
    }

    public FontInfo getCHNFontAtIndex(int index) {
        // Throws IndexOutOfBoundsException for an index below 0 or at least the list size. An
        // index valid on a low-density screen (up to 10) can fail on a high-density one (up to 5).
        return _CHNFontInfos.get(index);
    }


    public boolean isZipFileDownload(String zipFileName) {
        // The zip name is appended as given under the same fonts folder that holds the unpacked
        // font files.
        String downLoadZipFile = getRootDic() + "/fonts/" + zipFileName;
        File zipFile = new File(downLoadZipFile);

        // Existence only; a zero-length file counts as downloaded here, unlike in
        // isFontExsitByFontInfo, which deletes such a file and reports false.
        return zipFile.exists();
    }


    /**
     * Context.getDir returns the app-private "onlineRes" directory and creates it if it is
     * missing. CalmedexApplication.appContext must be set before the first call.
     */
    public String getRootDic() {
        // The path is not cached, so every existence check and font load makes a fresh getDir
        // call.
        String rsPath = CalmedexApplication.appContext.getDir("onlineRes", Context.MODE_PRIVATE).getAbsolutePath();
        return rsPath;
    }


    /**
     * Returns a Typeface loaded from the fonts folder under getRootDic() plus
     * fontInfo.fontFileName, or null when that file is absent, empty or fails to load. Any
     * typeface set on the record through setNormalFontTypeface is not used; only the file on disk
     * counts.
     */
    public Typeface getFontTypefaceWithFont(FontInfo fontInfo) {
        Typeface fontTF = null;

        // Checks through the shared instance rather than this one. The check only touches the
        // filesystem, so the result is the same for any instance, and it already deletes an empty
        // file before answering.
        if (TCustomFontManager.getInstance().isFontExsitByFontInfo(fontInfo)) {
            String unZipedFileDir = getRootDic() + "/fonts/" + fontInfo.fontFileName;
            File fontFile = new File(unZipedFileDir);
            // Repeats the empty-file cleanup on the exact path about to be loaded, so a
            // zero-length file is never passed to createFromFile.
            if (fontFile.exists() && fontFile.length() == 0) {
                fontFile.delete();
            }

            if (fontFile.exists()) {
                try {
                    fontTF = Typeface.createFromFile(fontFile);
                } catch (Exception localException) {
                    // A file that fails to load is deleted. The next isFontExsitByFontInfo call
                    // then reports it missing instead of the load failing again, and this call
                    // still returns null.
                    fontFile.delete();
                }
            }

        }
        return fontTF;

    }


    /**
     * Answers whether the font file for this record is on disk, with a side effect: a zero-length
     * file at that path is deleted first, so the answer for it is false and stays false until a
     * new file is written. fontInfo must not be null, since its fontFileName is read at once.
     */
    public boolean isFontExsitByFontInfo(FontInfo fontInfo) {

        boolean isExsit = false;
        String unZipedFileDir = getRootDic() + "/fonts/" + fontInfo.fontFileName;
        File fontFile = new File(unZipedFileDir);

        // An empty file is a broken download; remove it
        if (fontFile.exists() && fontFile.length() == 0) {
            fontFile.delete();
        }
        // Any non-empty file counts as present without a content check; getFontTypefaceWithFont is
        // where an unreadable file is found and removed.
        isExsit = fontFile.exists();

        return isExsit;
    }

}
