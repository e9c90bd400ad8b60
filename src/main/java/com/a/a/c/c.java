package com.a.a.c;

/**
 * Told of a copy's progress; returns false to ask for the copy to stop.
 */
public interface c {

	boolean a(int current, int total);
}
