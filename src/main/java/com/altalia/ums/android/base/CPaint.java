/*
 * Android Paint whose setColor always forces a fully opaque color.
 */
package com.altalia.ums.android.base;

import android.graphics.Paint;

public class CPaint extends Paint {
	public void setColor(int nColor) {
		if(nColor==0){
			super.setColor(0xFF000000);	
		}else{
			// ORing in the alpha byte turns 0x00FF00 into opaque 0xFF00FF00.
			super.setColor(0xFF000000|nColor);
		}
		
	}
}
