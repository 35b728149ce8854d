/*
 * Static date arithmetic: adding days, weeks, months or years through Calendar in the default time
 * zone and locale, measuring whole days or fractional hours between two dates, and choosing the
 * unit by a type code. The class has only static methods and cannot be instantiated.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.util.CenBusinessRuleException;

import java.util.Calendar;
import java.util.Date;


public final class CenManDatesHelper
{




 private CenManDatesHelper() 
    {
	}




 /**
  * Calendar carries the change across month and year ends, so 30 January plus 3 days gives 2
  * February, and a negative count moves backwards. The result is a new Date.
  */
 public static Date addDateDays(Date date, int days)
	{
	Calendar calendar = Calendar.getInstance();
	calendar.clear();
	calendar.setTime(date);

	calendar.add(Calendar.DAY_OF_MONTH,days);

	return new Date(calendar.getTime().getTime());
	}



 /**
  * When the target month is shorter, Calendar moves the day back to its last day, so 31 January
  * plus one month gives the end of February.
  */
 public static Date addDateMonths(Date date, int months)
	{
	Calendar calendar = Calendar.getInstance();
	calendar.clear();
	calendar.setTime(date);

	calendar.add(Calendar.MONTH, months);

	return new Date(calendar.getTime().getTime());
	}



 
 /**
  * Weeks are turned into days, so 2 weeks adds 14 days through addDateDays.
  */
 public static Date addDateWeeks(Date date, int weeks)
	{
	
	int idays = weeks * 7;

	return addDateDays(date,idays);

	}
	
	
	
	
 public static Date addDateYears(Date date, int years)
	{
	Calendar calendar = Calendar.getInstance();
	calendar.clear();
	calendar.setTime(date);

	calendar.add(Calendar.YEAR,years);

	return new Date(calendar.getTime().getTime());
	}





 /**
  * Each integer division truncates, so 47 hours apart gives 1 day, and an end before the start
  * gives a negative count.
  */
 public static int calculateNumberOfDays(Date date_ini, Date date_end)
	{
	long time_ini = date_ini.getTime();
	long time_end = date_end.getTime();

	long miliseconds = time_end - time_ini;

	long seconds = miliseconds / 1000;
  
	long hours   = seconds / 3600;  

	long days    = hours   / 24;

	return (int)days;
	} 

 
 public static double calculateNumberOfHours(Date date_ini, Date date_end)
	{
	long time_ini = date_ini.getTime();
	long time_end = date_end.getTime();

	long miliseconds = time_end - time_ini;

	// The division by 1000 is done on longs before widening, so milliseconds are dropped:
	// 5,400,500 ms becomes 5400 s, which is 1.5 hours.
	double seconds = miliseconds / 1000;
  
	double hours   = seconds / 3600;  


	return (double)hours;
	} 
	
/**
 * The unit codes come from CenManShared and are matched without regard to case; any code that is
 * not the year, month or week code adds days. A null type throws NullPointerException.
 */
public static Date addDateType(Date date, int number, String type) throws CenBusinessRuleException
   {
			Date dateResult = null;
			if(type.equalsIgnoreCase(CenManShared.getManTypeUndPeriodoYear()))
				dateResult = addDateYears(date, number);
			else if(type.equalsIgnoreCase(CenManShared.getManTypeUndPeriodoMonth()))
				dateResult = addDateMonths(date, number);
			else if(type.equalsIgnoreCase(CenManShared.getManTypeUndPeriodoWeek()))
				dateResult = addDateWeeks(date, number);
			else
				dateResult = addDateDays(date, number);		
			return dateResult;
	}


}
