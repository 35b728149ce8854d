/*
 * Holds one response record as plain mutable values; each field has exactly one setter that
 * overwrites it and one getter that returns it, with no validation, no derived values and no link
 * between fields, so callers may fill it in any order and read it back unchanged.
 */
package com.cydenex.ocen.combustibles.domain.common;

import java.sql.Date;

public class CenCmbInterfazOpeResponse 
{
    
	/**
	 * The fields have package access, so other code in this package can read or write them
	 * directly without the accessors; numbers start at 0 and the two references at null, and each
	 * getter returns that default until its setter has run.
	 */
	String  complexCodes        = null;
	double  dailyConsume        = 0;
	double  monthConsume        = 0;
	double  yearConsume         = 0;
	long	codReferenceUnitConsume     = 0;
	long	magnitude		        = 0;
	double  valueDailyInput         = 0;
	double  valueReserve            = 0;
	long	codReferenceUnitExistence   = 0;
	double  replacementPriceDay     = 0;
	double  replacementPriceMonth   = 0;
	double  replacementPriceYear    = 0;
	long	codReferenceCoinPrice       = 0;
	Date	dateCalculatePrice	        = null;
	
	/**
	 * The setter keeps the caller's Date reference rather than a copy, so later changes made to
	 * that same Date object also show through getDateCalculatePrice.
	 */
	public void 	setDateCalculatePrice		( Date _code  )		{ dateCalculatePrice = _code;		}
	public void		setReplacementPriceDay		( double _code ) 	{ replacementPriceDay = _code;	} 
	public void		setReplacementPriceMonth	( double _code )	{ replacementPriceMonth = _code;} 
	public void		setReplacementPriceYear		( double _code )	{ replacementPriceYear = _code;	}
	
	
	public void 	setCodReferenceCoinPrice	( long _code )		{ codReferenceCoinPrice = _code;	}
	public void 	setCodReferenceUnitExistence( long _code )		{ codReferenceUnitExistence = _code;}
	public void 	setValueReserve        		( double _code )	{ valueReserve = _code;				}
	public void 	setValueDailyInput  	    ( double _code )	{ valueDailyInput = _code;			}
	public void 	setMagnitude 		 		( long _code )		{ magnitude = _code;				}
	public void 	setComplexCodes 			( String _code )	{ complexCodes = _code;				}
	/**
	 * Setters accept any double, including negatives, and store it as given; no consistency is
	 * checked between the daily, monthly and yearly figures.
	 */
	public void 	setDailyConsume        		( double _consume )	{ dailyConsume = _consume;			}
	public void 	setMonthConsume        		( double _consume )	{ monthConsume = _consume;			}
	public void 	setYearConsume        		( double _consume )	{ yearConsume = _consume;			}
	public void 	setCodReferenceUnitConsume  ( long _code )		{ codReferenceUnitConsume = _code;	}
	

	public long 	getMagnitude 		()	{ return	magnitude		;}
	public String 	getComplexCodes  	()	{ return	complexCodes    ;}
	public double 	getDailyConsume  	()	{ return	dailyConsume    ;}
	public double 	getMonthConsume     ()	{ return	monthConsume    ;}
	public double 	getYearConsume      ()	{ return	yearConsume     ;}
	/**
	 * A getter called before its setter returns 0 here rather than failing.
	 */
	public long	getCodReferenceUnitConsume ()	
												{ 	return	codReferenceUnitConsume;}
	public double 	getValueDailyInput  ()	{ return	valueDailyInput ;}
	public double 	getValueReserve     ()	{ return	valueReserve    ;}
	public long	getCodReferenceUnitExistence    ()	
												{	return	codReferenceUnitExistence;}
	public double 	getReplacementPriceDay     	()	{ return	replacementPriceDay;		}
	public double 	getReplacementPriceMonth    ()	{ return	replacementPriceMonth;		}
	public double 	getReplacementPriceYear    	()	{ return	replacementPriceYear	;	}

	public long	getCodReferenceCoinPrice        ()	{ return	codReferenceCoinPrice;		}
	public Date	getDateCalculatePrice           ()	{ return	dateCalculatePrice	;		}
}
