package com.cydenex.ocen.bdi.bdmef.helper;

import isf.util.log.Log;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
 * 
 * Clase con métodos helper para la interfaz OMER
 *
 */
public class CenBdiBdmOmerIntHelper {
	
	/**
	 * Función que añade un par de fechas a un conjunto
	 * actual de par de fechas
	 * @param dtIni
	 * @param dtFin
	 * @param aIntervals
	 */
	public static void addIntervals(Date dtIni,Date dtFin,ArrayList aIntervals){

		// Expects aIntervals ordered by start date and dtIni not after dtFin. The first matching
		// interval absorbs, precedes or contains the new one; if none matches, it is appended at
		// the end.
		boolean bEnc = false;
		for (int i=0;i<aIntervals.size() && !bEnc;i++){
			CenBdiBdmOmerIntervalDate intervalAct = (CenBdiBdmOmerIntervalDate)aIntervals.get(i);
			// An interval ending strictly before this start is inserted in front. An end equal to
			// the start falls into the merge cases.
			if (dtFin.before(intervalAct.getDateIni())){
				aIntervals.add(i, new CenBdiBdmOmerIntervalDate(dtIni,dtFin));
				bEnc = true;
			}
			else if ((dtFin.after(intervalAct.getDateIni()) || dtFin.equals(intervalAct.getDateIni())) && 
				     (dtFin.before(intervalAct.getDateFin()) || dtFin.equals(intervalAct.getDateFin())) && 
				     (dtIni.before(intervalAct.getDateIni())|| dtIni.equals(intervalAct.getDateIni()))){
				aIntervals.set(i, new CenBdiBdmOmerIntervalDate(dtIni,intervalAct.getDateFin()));
				bEnc = true;				
			}
			else if ((dtFin.after(intervalAct.getDateIni())  && dtFin.before(intervalAct.getDateFin())) && dtIni.after(intervalAct.getDateIni())){
				
				bEnc = true;
			}
			else if ((dtIni.equals(intervalAct.getDateIni()) || dtIni.after(intervalAct.getDateIni())) 
					  && (dtIni.before(intervalAct.getDateFin()) || dtIni.equals(intervalAct.getDateFin()))  
					  && dtFin.after(intervalAct.getDateFin())){
				aIntervals.set(i, new CenBdiBdmOmerIntervalDate(intervalAct.getDateIni(),dtFin));
				bEnc = true;
			}
			else if (dtIni.before(intervalAct.getDateIni()) && dtFin.after(intervalAct.getDateFin())){
				aIntervals.set(i, new CenBdiBdmOmerIntervalDate(dtIni,dtFin));
				bEnc = true;
			}
		}	
		
		if (!bEnc){
			CenBdiBdmOmerIntervalDate interval = new CenBdiBdmOmerIntervalDate(dtIni,dtFin);
			aIntervals.add(interval);
		}
		
		// Fusiona los intervalos posteriores que se solapan con el actual
		for (int i=0;i<aIntervals.size();i++){
			// Example with days: given 1..3 and 6..8, adding 2..7 first extends the first interval
			// to 1..7, then this pass absorbs 6..8, leaving 1..8. Intervals that only touch, end
			// equal to start, are merged too.
			CenBdiBdmOmerIntervalDate intervalAct = (CenBdiBdmOmerIntervalDate)aIntervals.get(i);
			CenBdiBdmOmerIntervalDate intervalPost = null;
			boolean bContinue = true;
			for (int j=i+1;j<aIntervals.size() && bContinue;j++){
				intervalPost = (CenBdiBdmOmerIntervalDate)aIntervals.get(j);
				if (intervalAct.getDateFin().before(intervalPost.getDateIni())){
					bContinue = false;
				}
				else if ((intervalAct.getDateFin().after(intervalPost.getDateIni()) || intervalAct.getDateFin().equals(intervalPost.getDateIni())) && 
						 (intervalAct.getDateFin().before(intervalPost.getDateFin()) || intervalAct.getDateFin().equals(intervalPost.getDateFin()))){
					intervalAct = new CenBdiBdmOmerIntervalDate(intervalAct.getDateIni(),intervalPost.getDateFin());
					aIntervals.set(i, intervalAct);
					aIntervals.remove(j);
					// remove shifts the next interval into slot j, so j is stepped back to check
					// it.
					j--;
				}
				else if (intervalAct.getDateFin().after(intervalPost.getDateFin())){
					aIntervals.set(i, new CenBdiBdmOmerIntervalDate(intervalAct.getDateIni(),intervalAct.getDateFin()));
					aIntervals.remove(j);
					// A following interval that ends before the current one is contained and is
					// just dropped.
					j--;
				}	
			}			
		}
	}
	
	
	/**
	 * Función que añade un intervalo de una sola fecha a un conjunto
	 * actual de par de fechas, si la fecha no está ya como inicio de un intervalo
	 * @param dtIni
	 * @param aIntervals
	 */
	public static void addIntervalsOneDate(Date dtIni,ArrayList aIntervals){

		// Only interval starts are compared: adding day 3 to 1..5 appends a separate 3..3 after
		// it, and the list stays ordered by start.
		boolean bEnc = false;
		for (int i=0;i<aIntervals.size() && !bEnc;i++){
			CenBdiBdmOmerIntervalDate intervalAct = (CenBdiBdmOmerIntervalDate)aIntervals.get(i);
			if (dtIni.before(intervalAct.getDateIni())){
				aIntervals.add(i, new CenBdiBdmOmerIntervalDate(dtIni,dtIni));
				bEnc = true;
			}
			else if (dtIni.equals(intervalAct.getDateIni())){
				bEnc = true;
			}
		}
		
		if (!bEnc){
			aIntervals.add(new CenBdiBdmOmerIntervalDate(dtIni,dtIni));
		}		
		
	}
	/**
	 * Recibe un arraylist que contiene un conjunto de fechas en formato
	 * string en UTC y retorna un arraylist que contiene las mismas fechas 
	 * pero en formato Timestamp
	 * @param alFechas
	 * @return
	 * @throws ParseException
	 */
	public static ArrayList formateaFechas(ArrayList alFechas)throws ParseException{
		Calendar cal = Calendar.getInstance(); 
		Date dFecha;
		ArrayList alTimestp = new ArrayList();
		
		// One unparsable string aborts the whole conversion with ParseException. An empty list
		// gives an empty result.
		for (int i=0;i< alFechas.size(); i++){	
			String strFecha = (String) alFechas.get(i);
			// 'Z' is a literal, so the zone comes from the GMT calendar, not the text:
			// "2010-10-31T02:00Z" is read as 02:00 UTC. Parsing is lenient, so out-of-range fields
			// roll over.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.getDefault());
			TimeZone tz = TimeZone.getTimeZone("GMT");
			cal.setTimeZone(tz);
			sdf.setCalendar(cal);
			dFecha = sdf.parse(strFecha);
			cal.setTime(dFecha);
			long lMillis = cal.getTimeInMillis();
			Timestamp tmFecha = new Timestamp(lMillis);
			alTimestp.add(tmFecha);
		}
		
		return alTimestp;
	}
	
	
	/**
	 * Retorna un timestamp a partir de una fecha en UTC
	 * @param sDateUtc
	 * @return
	 * @throws ParseException
	 */
	public static Timestamp getDateFromUTC(String sDateUtc) throws ParseException{
		
		Calendar cal = Calendar.getInstance();
		
		// This is the same parsing as formateaFechas, and the Timestamp holds the same instant as
		// the parsed Date.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.getDefault());
		
		TimeZone tz = TimeZone.getTimeZone("GMT");
		cal.setTimeZone(tz);
		sdf.setCalendar(cal);
		
		Date dFecha = sdf.parse(sDateUtc);

		cal.setTime(dFecha);
		
		long lMillis = cal.getTimeInMillis();
		
		Timestamp tmFecha = new Timestamp(lMillis);
		
		return tmFecha;
	}
	

	
	/**
	 * Funcion que retorna un calendar a partir de una cadena con forma de fecha en UTC
	 * @param sDateUtc
	 * @return
	 * @throws ParseException
	 */
	public static Calendar getCalendarFromUTC(String sDateUtc) throws ParseException{
		
		Calendar cal = Calendar.getInstance();
		
		// The result uses the default time zone, so its fields show local time: in a zone at UTC+1
		// the sample "2010-10-31T02:00Z" has HOUR_OF_DAY 3.
		Calendar calResult = Calendar.getInstance();
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.getDefault());
		
		TimeZone tz = TimeZone.getTimeZone("GMT");
		cal.setTimeZone(tz);
		sdf.setCalendar(cal);
		
		Date dFecha = sdf.parse(sDateUtc);

		cal.setTime(dFecha);
		
		long lMillis = cal.getTimeInMillis();
		
		Timestamp tmFecha = new Timestamp(lMillis);
		
		calResult.setTime(tmFecha);
		
		return calResult;
	}


	/**
	 * Separa una cadena en tokens de acuerdo a un delimitador dado
	 * @param strCadena
	 * @param strDelimitador
	 */
	public static ArrayList separaCadena(String strCadena, String strDelimitador){
		ArrayList alHorizonte = new ArrayList();
		
		// Each character of strDelimitador is a separator and empty tokens are skipped: "a;;b"
		// with ";" gives [a, b], and an empty string gives an empty list.
		StringTokenizer tokens = new StringTokenizer(strCadena, strDelimitador);
		while(tokens.hasMoreTokens()){
			String strFecha = tokens.nextToken();
			alHorizonte.add(strFecha);
		}
		
		return alHorizonte;
	}
	
	
	/**
	 * The function accepts a date in UTC time and moves it forward
	 * (iDeviation - 1) hours in local time. iDeviation must be between 1 and 25;
	 * otherwise 1 is used.
	 * Returns the resulting calendar and a flag that is 1 when the last step
	 * leaves daylight time, 0 otherwise.
	 * @param sDateUTC
	 * @param iDeviation
	 * @return
	 * @throws ParseException
	 */
	public static ArrayList fit25HoursValueFromUTC(String sDateUTC, int iDeviation) 
			throws ParseException{
		
		ArrayList arrayResult = new ArrayList();

		int[] iHoraAndFlag = new int[2];
		
		//Flag for the end of daylight time. Only 0 and 1 are available for it. 
		int iCalendarFlag = 0;
		
		//Check daylight time in setting 25 hour period, to fit it
		boolean bInDaylightTimePrevious = false;
		boolean bInDaylightTimeNow = false;
		
		int iYear = 0;
		int iMonth = 0;
		int iDate = 0;
		int iHour = 0;
		
		//Calendar used to parse in GMT
		Calendar cal = Calendar.getInstance();
		
		//Calendar in local time zone
		Calendar c = Calendar.getInstance(); 
		
		Calendar calAux = Calendar.getInstance();
		
		//Calendar is in GMT format
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.getDefault());
		
		TimeZone tz = TimeZone.getTimeZone("GMT");
		
		cal.setTimeZone(tz);
		
		sdf.setCalendar(cal);
		
		Date dFecha = sdf.parse(sDateUTC);

		cal.setTime(dFecha);
		
		long lMillis = cal.getTimeInMillis();
		
		Timestamp tmFecha = new Timestamp(lMillis);
		
		//Calendar in local format is shown
		c.clear();
		
		c.setTime(tmFecha);
		
		// From here tz is the default zone of c, not GMT, so the daylight checks use local rules.
		tz = c.getTimeZone();
		
		calAux.clear();
		calAux.setTime(tmFecha);
		
		//Get date elements from the system
		iYear = c.get(Calendar.YEAR);
		iMonth = c.get(Calendar.MONTH);
		iDate = c.get(Calendar.DATE);
		iHour = c.get(Calendar.HOUR_OF_DAY);

		//Test the value
		if(1 > iDeviation || iDeviation > 25) {
			Log.getInstance().error("Invalid 25Hour value. " +
					"Default set to 1.");
			iDeviation = 1;
		} 
		
		
		//Check daylight time for the first hour.
		//iCalendarFlag is set to 1 if daylight time ends at this instant
		calAux.add(Calendar.MINUTE, -1);
		// Looking one minute back sets the flag to 1 when the parsed instant itself is the first
		// one after daylight time ends. This value only survives when iDeviation is 1.
		bInDaylightTimePrevious = tz.inDaylightTime(calAux.getTime());
		calAux.add(Calendar.MINUTE, 1);
		bInDaylightTimeNow = tz.inDaylightTime(calAux.getTime());

		if(bInDaylightTimePrevious && !bInDaylightTimeNow) {
			iCalendarFlag = 1;
		} else {
			iCalendarFlag = 0;
		}
		
		// Each step adds one hour of elapsed time, so across the end of daylight time the local
		// clock shows the same hour twice. Only the last step sets the flag: in a zone leaving
		// daylight time at 01:00 UTC, starting at 00:00Z with iDeviation 2 gives 01:00Z and flag
		// 1.
		for(int i = 2; i <= iDeviation; i++) {
		
			//Move one hour forward and check for a change in daylight time.
			//It only happens when the clock goes backwards.
			bInDaylightTimePrevious = tz.inDaylightTime(c.getTime());
			
			c.add(Calendar.HOUR_OF_DAY, 1);
			
			bInDaylightTimeNow = tz.inDaylightTime(c.getTime());
			
			
			//Flag set to 1 if this hour step leaves daylight time
			if(bInDaylightTimePrevious && !bInDaylightTimeNow) {
				iCalendarFlag = 1;
			} else {
				iCalendarFlag = 0;
			}

		}

		// Callers read the result by position: index 0 is the Calendar and index 1 is the Integer
		// flag.
		arrayResult.add(c);
		
		//Add the daylight time flag
		arrayResult.add(new Integer(iCalendarFlag));
		
		return arrayResult;
		
	}
	

	/**
	 * This sample run sits near the end of daylight time, and its results are discarded.
	 */
	public static void main(String[] args) {

		//Fecha en UTC
		String strDate = "2010-10-31T02:00Z";

		ArrayList iCal = null;
		Timestamp tmp = null;
		Calendar cale = null;
		
		try {
			tmp = getDateFromUTC(strDate);
			cale = getCalendarFromUTC(strDate);
			iCal = fit25HoursValueFromUTC(strDate, 1);
		} catch (ParseException ex) {
			ex.printStackTrace();
		}
		iCal = null;
	}

}
