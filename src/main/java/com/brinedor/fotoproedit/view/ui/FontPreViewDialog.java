/*
 * Builds a dialog that shows a font's preview image above a tip view, and the tip view reports its
 * buttons back to this dialog through FontDownloadListener. OK starts FontDownloader with the font
 * and the caller's callback; cancel only dismisses the dialog.
 */
package com.brinedor.fotoproedit.view.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinedor.fotoproedit.model.FontInfo;
import com.brinedor.global.TCustomFontDownloadTipView;

import unnamed.FontDownloadListener;
import unnamed.FontDownloader;

/**
 * A font not yet on the device: its preview, name and size; OK downloads it, cancel closes.
 */
public class FontPreViewDialog extends Dialog implements FontDownloadListener {

	private final FontInfo font;

	private final FontDownloader.Callback callback;

	public FontPreViewDialog(Context context, FontInfo font, FontDownloader.Callback callback) {
		super(context);
		this.font = font;
		this.callback = callback;
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		ImageView preview = new ImageView(context);
		preview.setImageResource(font.previewImg);
		content.addView(preview);
		TCustomFontDownloadTipView tip = new TCustomFontDownloadTipView(context);
		tip.setDisplayName(font.displayName);
		tip.setSize(font.size);
		tip.setLisener(this);
		content.addView(tip);
		setContentView(content);
	}

	@Override
	public void onFontDownloadOk() {
		// This does not dismiss the dialog; only the cancel path calls dismiss().
		FontDownloader.download(font, callback);
	}

	@Override
	public void onFontDownloadCancel() {
		dismiss();
	}
}
