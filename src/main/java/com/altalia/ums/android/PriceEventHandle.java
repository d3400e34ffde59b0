/*
 * Callback given a map of named integer values; UmsActivityLine reads its "NewPrice" entry.
 */
package com.altalia.ums.android;

import java.util.Map;

/**
 * 分时图现价变化事件.
 */
public interface PriceEventHandle {

	public void priceChange(Map<String,Integer> data);
	
}
