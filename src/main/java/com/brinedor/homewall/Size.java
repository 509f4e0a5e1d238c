package com.brinedor.homewall;

/**
 * A width and a height in whole units (pixels or design points, as the caller uses them). The
 * field names are the JSON keys when Gson reads or writes it.
 */
public class Size {

	private int width;

	private int height;

	public Size(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
