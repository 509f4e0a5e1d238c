package com.calmedex.ResourceOnlineLibrary;

import com.calmedex.application.CalmedexApplication;

import java.io.File;
import java.util.Locale;

import unnamed.FileCache;
import unnamed.ObjectSerializer;

/**
 * Where online materials live: one download folder per material type, and the managers' archived
 * lists, each a JSON string.
 */
public class FileManager {
    private static final FileManager instance = new FileManager();

    private static final String ADDITION_STYLES = "AddtionObroRaStyles";

    public static FileManager getInstance() {
        return instance;
    }

    public FileCache fileCache(EOnlineResType type) {
        return new FileCache(CalmedexApplication.appContext, "online_" + type.name().toLowerCase(Locale.US));
    }

    private FileCache archives() {
        return new FileCache(CalmedexApplication.appContext, "archives");
    }

    public FileCache getBorderFileCache() {
        return fileCache(EOnlineResType.BORDER);
    }

    public FileCache getPipFileCache() {
        return fileCache(EOnlineResType.PIP_SCENE);
    }

    /** Free collage styles are downloaded to the frame folder, where their files are deleted. */
    public FileCache getFreeStyleFileCache() {
        return fileCache(EOnlineResType.FILTER_FRAME);
    }

    public FileCache getFreeRectStyleFileCache() {
        return fileCache(EOnlineResType.FREE_RECT_COLLAGE_STYLE);
    }

    public void deleteOnlineBitmapRes(EOnlineResType type, String fileName) {
        new File(fileCache(type).getDir(), fileName).delete();
    }

    /** The archived list of a type's manager, or null. */
    public Object unarchiveFilterManger(EOnlineResType type) {
        return archives().getObject(type.name(), new ObjectSerializer());
    }

    public void archiveFilterManger(EOnlineResType type, String json) {
        archives().putObject(type.name(), json, new ObjectSerializer());
    }

    public void deleteArchiveFilterManger(EOnlineResType type) {
        archives().removeObject(type.name());
    }

    public void archiveAddtionObroRaStyles(String json) {
        archives().putObject(ADDITION_STYLES, json, new ObjectSerializer());
    }

    public Object unarachiveAssetAddtionObroRaStyles() {
        return archives().getObject(ADDITION_STYLES, new ObjectSerializer());
    }
}
