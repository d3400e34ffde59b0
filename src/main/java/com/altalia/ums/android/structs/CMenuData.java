/*
 * A field-only holder with no behaviour; both lists are raw LinkedLists.
 */
package com.altalia.ums.android.structs;

import java.util.LinkedList;

public class CMenuData {
	public LinkedList m_ayMenuInfo;
	public LinkedList m_aySepOffset;
	public int m_pParent;
	public String[] m_strName;
	public int m_nType;
}
