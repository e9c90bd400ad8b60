package com.a.a.b.a;

/**
 * A width and height in pixels.
 */
public class f {

	private final int width;
	private final int height;

	public f(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int a() {
		return width;
	}

	public int b() {
		return height;
	}
}
