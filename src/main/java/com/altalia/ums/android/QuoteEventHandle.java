/*
 * Callback that receives a list of code strings through quoteUpdated.
 */
package com.altalia.ums.android;

import java.util.List;

public interface QuoteEventHandle {
	public void quoteUpdated(List<String> codes);
}
