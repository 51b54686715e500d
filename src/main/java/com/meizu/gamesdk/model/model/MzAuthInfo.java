/*
 * Holds the age from an auth info lookup, set once at construction.
 */
package com.meizu.gamesdk.model.model;

public class MzAuthInfo {
	private final int age;

	public MzAuthInfo(int age) {
		this.age = age;
	}

	public int getAge() {
		return age;
	}
}
