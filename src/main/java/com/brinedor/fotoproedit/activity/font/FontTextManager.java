/*
 * A singleton created on first use. Its constructor lists the cache folder and passes each
 * subfolder through build and install, the two hooks it overrides from OnlineResDownloader.
 * Entries without an icon are not kept. getAllBgId flattens the held list into ids.
 */
package com.brinedor.fotoproedit.activity.font;

import com.calmedex.application.CalmedexApplication;
import com.calmedex.model.res.TResInfo;

import java.io.File;
import java.util.ArrayList;

import unnamed.FileCache;
import unnamed.OnlineResDownloader;

/**
 * The text backgrounds held on the device, each in a folder named after its resId (with its
 * icon.png) in the "textbg" store, and their download from the online list.
 */
public class FontTextManager extends OnlineResDownloader {

	private static FontTextManager instance;

	/**
	 * This field initializer runs before the constructor body, so the folder scan can use it.
	 */
	private final FileCache fileCache = new FileCache(CalmedexApplication.appContext, "textbg");

	/** Null while no background is held. */
	private ArrayList<FontOnlineInfo> bgArray;

	private FontTextManager() {
		super(null);
		File[] folders = fileCache.getDir().listFiles();
		// listFiles gives null for a missing or unreadable folder, and the loop then adds nothing.
		for (int i = 0; folders != null && i < folders.length; i++) {
			install(build(null, folders[i]));
		}
	}

	public static FontTextManager instance() {
		if (instance == null) {
			instance = new FontTextManager();
		}
		return instance;
	}

	public ArrayList<FontOnlineInfo> bgArray() {
		return bgArray;
	}

	public ArrayList<Integer> getAllBgId() {
		ArrayList<Integer> ids = new ArrayList<Integer>();
		// Gives an empty list, not null, while bgArray is still null.
		for (int i = 0; bgArray != null && i < bgArray.size(); i++) {
			ids.add(bgArray.get(i).resId);
		}
		return ids;
	}

	@Override
	protected File folder(TResInfo info) {
		return new File(fileCache.getDir(), String.valueOf(info.resId));
	}

	@Override
	protected Object build(TResInfo info, File folder) {
		FontOnlineInfo background = new FontOnlineInfo();
		// The folder name must be a number, such as "12" for resId 12. Integer.parseInt throws
		// NumberFormatException otherwise.
		background.resId = Integer.parseInt(folder.getName());
		background.folderName = folder.getName();
		background.icon = file(folder, "icon.png");
		background.hasBg = true;
		background.isLocalOnlineRes = true;
		// A null icon gives null, which install ignores.
		return background.icon == null ? null : background;
	}

	@Override
	protected void install(Object material) {
		if (material != null) {
			// The list is made only when the first background arrives, which is why bgArray() can
			// return null.
			if (bgArray == null) {
				bgArray = new ArrayList<FontOnlineInfo>();
			}
			bgArray.add((FontOnlineInfo) material);
		}
	}
}
