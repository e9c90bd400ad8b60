package com.a.a.b.e;

/**
 * A target that an image is loaded for: its width and height, 0 where unknown.
 */
public interface a {

	int a();

	int b();
}
