/*
 * Holds one supply line: a numeric supply id, a supply code, an amount, an import value and a
 * direct-purchase string, all set and read through plain accessors. Identity rests on the supply
 * id alone, through equals and hashCode.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

/**
 * Bean helper to store a part of the data information of interface SGA 3.
 */
public class CenManEmIlmsSupplyWorkOrderHelper 
{
	/**
	 * Supply id
	 */
	private long lonSupplyId = 0;
	
	/**
	 * Supply code
	 */
	private String strSupplyCode;
	
	/**
	 * Amount representative
	 */
	private double dblAmount = 0;
	
	/**
	 * Import representative
	 */
	private double dblImport = 0;
	
	/**
	 * Compra directa
	 */
	private String strCompraDirecta;
	
	/**
     * Create string representation of the class.
     * @return String 	String representation of the class.
     */
	public String toString() 
	{
	    return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	 * Constructor 
	 *
	 */
	public CenManEmIlmsSupplyWorkOrderHelper()
	{
		// Starts the code as an empty string, so getSupplyCode returns "" rather than null until a
		// setter replaces it; strCompraDirecta is not set here and stays null.
		strSupplyCode = "";
	}
	
	public final void setSupplyId(long loSupplyId)
	{
		lonSupplyId = loSupplyId;
	}
	
	public final void setSupplyCode(String strpSupplyCode)
	{
		strSupplyCode = strpSupplyCode;
	}
	
	public final void setAmount(double amount)
	{
		dblAmount = amount;
	}
	
	public final void setImport(double importt)
	{
		dblImport = importt;
	}
	
	public final long getSupplyId()
	{
		return lonSupplyId;
	}
	
	public final String getSupplyCode()
	{
		return strSupplyCode;
	}
	
	public final double getAmount()
	{
		return dblAmount;
	}
	
	public final double getImport()
	{
		return dblImport;
	}

	public String getCompraDirecta() 
	{
		return strCompraDirecta;
	}

	public void setCompraDirecta(String strCompraDirecta) 
	{
		this.strCompraDirecta = strCompraDirecta;
	}
	
	public int hashCode() 
	{
		final int iPRIME = 31;
		int result = 1;
		// Folds the 64-bit id into an int, so id 5 gives 31 * 1 + 5 = 36. Only the id takes part,
		// matching equals.
		result = iPRIME * result + 
				 (int) (lonSupplyId ^ (lonSupplyId >>> 32));
		
		return result;
	}

	public boolean equals(Object obj) 
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CenManEmIlmsSupplyWorkOrderHelper other = 
			(CenManEmIlmsSupplyWorkOrderHelper) obj;
		// Two helpers with the same id but different code, amount or import compare equal, so a
		// hash set keeps only one of them.
		if (lonSupplyId != other.lonSupplyId)
			return false;
		return true;
	} 
	
}
