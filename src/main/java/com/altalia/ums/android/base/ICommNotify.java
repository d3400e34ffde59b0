/*
 * Callbacks: requestData asks for data on a code; onUpdateData delivers response bytes, header and
 * menu id.
 */
package com.altalia.ums.android.base;

import com.altalia.ums.android.structs.CodeInfo;
import com.altalia.ums.android.structs.DataHeader;

public interface ICommNotify {
	public void requestData(CodeInfo codinfo); 
	
	public void onUpdateData(byte[] buffer, DataHeader dataHeader, int menuid);
}
