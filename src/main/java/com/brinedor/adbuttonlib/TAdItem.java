package com.brinedor.adbuttonlib;

/**
 * One ad button: the name shown under it.
 */
public class TAdItem {

	private final String displayName;

	public TAdItem(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return displayName;
	}
}
