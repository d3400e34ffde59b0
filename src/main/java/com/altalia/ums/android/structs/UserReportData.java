/*
 * Pairs one StockUserInfo with a fixed array of 21 long values.
 */
package com.altalia.ums.android.structs;

public class UserReportData {
	public StockUserInfo pStock;
	public long lValue[];
	
	public UserReportData(){
		pStock = new StockUserInfo();
		lValue = new long[21];
	}
}
