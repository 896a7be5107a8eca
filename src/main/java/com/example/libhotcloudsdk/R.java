package com.example.libhotcloudsdk;

public final class R {
	private R() {
	}
}
