/*
 * Holds one optional NumMonth criterion as a String plus a flag that turns false once a non-null
 * value is set; initNumMonth and initAll both clear it.
 */
package com.cydenex.ocen.bdi.bdm.helper;

public class CenBdiPAgrRealFilterListData {
	
	
	private String _szNumMonth=null;
	private boolean _bNumMonthNull=true;	
	
	public void setNumMonth(String szData)
	{
		if(szData != null) {
			_szNumMonth = szData;
			_bNumMonthNull = false;
		}
	}
	
	public String getNumMonth() { return _szNumMonth; }
	public boolean getNumMonthIsNull() { return _bNumMonthNull; }
	
	public void initNumMonth()
	{
		_szNumMonth=null;
		_bNumMonthNull=true;
	}
	/** Se inicializa toda la estructura */
	public void initAll(){
		_szNumMonth=null;
		_bNumMonthNull=true;
	}
	

}
