/*
 * Pairs a state object and a data object and prints them as one JSON text. If either one is null,
 * both print as null.
 */
package com.cyvatix.sdk.inner.net;

import org.json.JSONObject;

public class JsonResponse {
	public JSONObject state;
	public JSONObject data;

	@Override
	public String toString() {
		
		if(null == state || null == data) return "{\"state\":null,\"data\":null}";
		
		return "{" + 
				"\"state\":" + state.toString() + "," +
				"\"data\":" + data.toString() + 
				"}";
	}

	
}
