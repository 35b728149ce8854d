package com.cydenex.ocen.mam.common.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Clase con utilidades de manejo de fechas.
 */

public class CenMamDateHelper {
	
	// Constantes
    private static final String DEFAULT_DATE = "yyyyMMdd";
    
    /**
	  * Función que setea el horario a inicio de mes.
	  *
	  * @param dFecha java.sql.Date: Fecha a modificar.
	  * @return java.sql.Date: Retorna fecha modificada con el dia principal de mes.
	  */
	public static Date initDayOfMonth(Date dFecha) {
		Date ldDateAux = null; 	
		Calendar cal;
		
		cal = Calendar.getInstance();
		// Only the day of month changes; the time of day is kept.
		cal.setTime(new Date(dFecha.getTime()));
		cal.set(Calendar.DATE,1);
		ldDateAux = new Date(cal.getTime().getTime());
		
		return ldDateAux;
	}
	
	/**
	  * Función que resta un dia a la fecha cedida.
	  *
	  * @param dFecha java.sql.Date: Fecha a modificar.
	  * @return java.sql.Date: Retorna fecha modificada un dia anterior.
	  */
	public static Date subtractDayOfDate(Date dFecha) {
		Date ldDateAux = null; 	
		Calendar cal;
		
		cal = Calendar.getInstance();
			cal.setTime(new Date(dFecha.getTime()));
		// Day arithmetic follows the local calendar, so across a DST change the gap is 23 or 25
		// hours, not 24.
		cal.add(Calendar.DATE,-1);
		ldDateAux = new Date(cal.getTime().getTime());
		
		return ldDateAux;
	}
	
	/**
	  * Función que resta dias a la fecha cedida.
	  *
	  * @param dFecha java.sql.Date: Fecha a modificar.
	  * @param lDays int: Numero de dias que se que quiere restar.
	  * @return java.sql.Date: Retorna fecha modificada lDays dias anterior.
	  */
	public static Date subtractDayOfDate(Date dFecha, int lDays) {
		Date ldDateAux = null; 	
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date(dFecha.getTime()));
		// A negative lDays moves the date forward.
		cal.add(Calendar.DATE, -1*lDays);
		ldDateAux = new Date(cal.getTime().getTime());
		
		return ldDateAux;
	}
	/**
	  * Función que resta un mes a la fecha cedida.
	  *
	  * @param dFecha java.sql.Date: Fecha a modificar.
	  * @return java.sql.Date: Retorna fecha modificada un mes anterior.
	  */
	public static Date subtractMonthOfDate(Date dFecha) {
		Date ldDateAux = null; 	
		Calendar cal;
		
		cal = Calendar.getInstance();
		cal.setTime(new Date(dFecha.getTime()));
		// Month arithmetic clamps to the target month's length, so the 31st minus one month
		// becomes the last day of a 30-day month, or of February.
		cal.add(Calendar.MONTH,-1);
		ldDateAux = new Date(cal.getTime().getTime());
		
		return ldDateAux;
	}
	
	/**
	  * Función que resta meses a la fecha cedida.
	  *
	  * @param dFecha java.sql.Date: Fecha a modificar.
	  * @param lMonths int: Número de meses que se quiere restar.
	  * @return java.sql.Date: Retorna fecha modificada lMonths meses anterior.
	  */
	public static Date subtractMonthOfDate(Date dFecha, int lMonths) {
		Date ldDateAux = null; 	
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date(dFecha.getTime()));
		// A negative lMonths moves forward. The day is clamped as in subtractMonthOfDate.
		cal.add(Calendar.MONTH, -1*lMonths);
		ldDateAux = new Date(cal.getTime().getTime());
		
		return ldDateAux;
	}
	
	/**
	  * Función que redondea una fecha.
	  *
	  * @param dFecha java.sql.Timestamp: Fecha a modificar.
	  * @param sType java.lang.String: Unidad de redondeo.
	  * @return java.sql.Timestamp: Retorna fecha redondeada.
	  * throws com.cydenex.ocen.util.CenBusinessRuleException
	  */
	public static Timestamp resetDateByType(Timestamp dFecha,
											String sType)
	throws CenBusinessRuleException {
		Timestamp dFechaAux = null; 	
		Calendar cal;
		
		cal = Calendar.getInstance();
		cal.setTime(new Date(dFecha.getTime()));
		// Each unit clears only the fields listed. Milliseconds are never reset, so the result
		// keeps the input's milliseconds. A type matching none of the units returns the same
		// instant.
		if(sType.equals(CenBdiShared.getBdmRoundDateUnitMinute())) {
			cal.set(Calendar.SECOND,0);
		}
		if(sType.equals(CenBdiShared.getBdmRoundDateUnitHour())) {
			cal.set(Calendar.MINUTE,0);
			cal.set(Calendar.SECOND,0);
		}
		if(sType.equals(CenBdiShared.getBdmRoundDateUnitDay())) {
			cal.set(Calendar.HOUR_OF_DAY,0);
			cal.set(Calendar.MINUTE,0);
			cal.set(Calendar.SECOND,0);
		}
		// Monthly rounding keeps the month and year and resets day, hour, minute and second.
		if(sType.equals(CenBdiShared.getBdmRoundDateUnitMensual())) {
			cal.set(Calendar.DATE,1);
			cal.set(Calendar.HOUR_OF_DAY,0);
			cal.set(Calendar.MINUTE,0);
			cal.set(Calendar.SECOND,0);
		}
		
		dFechaAux = new Timestamp(cal.getTime().getTime());
		
		return dFechaAux;
	}
	
	/**
	  * Función que resetea la fecha inicial de periocidad.
	  *
	  * @param dateMea java.sql.Date: Fecha a modificar.
	  * @param lsUnit java.lang.String: Unidad de redondeo.
	  * @return java.util.Calendar: Retorna calendario con la fecha redondeada.
	  * throws com.cydenex.ocen.util.CenBusinessRuleException
	  */
	public static Calendar resetInitialDate(Date dateMea,
			   								String lsUnit)
	  throws CenBusinessRuleException {

		// A null dateMea or lsUnit throws NullPointerException. A unit matching no branch returns
		// the calendar at the input instant.
		Calendar cal = Calendar.getInstance();
		cal.setTime(new java.util.Date(dateMea.getTime()));
		
		if (lsUnit.equals(CenMamShared.getPeriodicityAnual())) {
			cal.set(Calendar.MONTH, 0);
			cal.set(Calendar.DATE, 1);
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
		}else if (lsUnit.equals(CenMamShared.getPeriodicityMensual())){
			cal.set(Calendar.DATE, 1);
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
		}else if (lsUnit.equals(CenMamShared.getPeriodicityDiaria())){
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
		}else if (lsUnit.equals(CenMamShared.getSixMonthPeriod())){
			// Months are zero-based, so values 0 to 5 are January to June and map to the 1st of
			// January; the rest map to the 1st of July.
			if (cal.get(Calendar.MONTH) < 6){
				cal.set(Calendar.DATE, 1);
				cal.set(Calendar.MONTH, 0);
			}else{
				cal.set(Calendar.DATE, 1);
				cal.set(Calendar.MONTH, 6);
			}
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
		}else if (lsUnit.equals(CenMamShared.getSixMonthMeteoPeriod())){
			// January to March go back to the 1st of October of the previous year. April to
			// September go to the 1st of April, October to December to the 1st of October, of the same year.
			if (cal.get(Calendar.MONTH) < 3){
				cal.set(Calendar.DATE, 1);
				cal.set(Calendar.MONTH, 9);
				cal.add(Calendar.YEAR, -1);
			}else{
				cal.set(Calendar.DATE, 1);
				cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) < 9 ? 3 : 9);
			}
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
		}else if (lsUnit.equals(CenMamShared.getYearMeteoPeriod())){
			// January to March belong to the period that started on the 1st of April of the
			// previous year. Any other month maps to the 1st of April of its own year.
			if (cal.get(Calendar.MONTH) < 3){
				cal.set(Calendar.DATE, 1);
				cal.set(Calendar.MONTH, 3);
				cal.add(Calendar.YEAR, -1);
			}else{
				cal.set(Calendar.DATE, 1);
				cal.set(Calendar.MONTH, 3);
			}
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
		}else if (lsUnit.equals(CenMamShared.getPeriodicityHoraria())){
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
		}else if (lsUnit.equals(CenMamShared.getPeriodicityMinutal())){
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
		}
		
		return cal;
	}

	
	
	/**
	  * Función que convierte un String en Fecha segun el patrón especificado.
	  *
	  * @param date java.lang.String : Fecha en forma de cadena.
	  * @param patron java.lang.String : Patron de conversion que usa java.text.SimpleDateFormat
	  * @return Date : Fecha convertida.
	  */
	public static Date convertStringToDate(String date, String patron) {
		Date dateAux = null;
		try {
			SimpleDateFormat formatter = new SimpleDateFormat(patron);
			// The default SimpleDateFormat is lenient, so out-of-range fields roll over instead of
			// failing.
			java.util.Date dd = formatter.parse(date);
			dateAux = new Date(dd.getTime());
		}catch (ParseException e) {
			Log.getInstance().error("Erro al intentar parsear la fecha: "+date+" con el patrón "+patron);
		}
		return dateAux;
	}
	
	/**
	  * Función que resta una hora a una fecha.
	  *
	  * @param dtEnd java.sql.Date : Fecha de entrada
	  * @return java.sql.Date : Fecha menos una hora
	  */
	public static Date subtractHour(Date dtEnd) {
		Calendar cal = Calendar.getInstance();
		Date dtReturn = null;
		
		if(dtEnd != null) {
			// Null input gives null. Subtracting an hour is always exactly 3,600,000 ms, even
			// across a DST change.
			cal.setTimeInMillis(dtEnd.getTime());
			cal.add(Calendar.HOUR_OF_DAY, -1);
			dtReturn = new Date(cal.getTimeInMillis());
		}
		
		return dtReturn;
	}	
	
	/**
	  * Función que resta una hora a una fecha.
	  *
	  * @param dtEnd java.sql.Timestamp : Fecha de entrada
	  * @return java.sql.Timestamp : Fecha menos una hora
	  */
	public static Timestamp subtractHour(Timestamp dtEnd) {
		Calendar cal = Calendar.getInstance();
		Timestamp dtReturn = null;
		
		if(dtEnd != null) {
			// Null input gives null. Rebuilding from milliseconds drops nanos finer than a
			// millisecond.
			cal.setTimeInMillis(dtEnd.getTime());
			cal.add(Calendar.HOUR_OF_DAY, -1);
			dtReturn = new Timestamp(cal.getTimeInMillis());
		}
		
		return dtReturn;
	}
	
	/**
	  * Función que indica si entre la fecha inicial y la final se produce un cambio
	  * de horario (el desfase de horario de verano de la inicial es mayor que el de la final).
	  *
	  * @param tsEndDate java.sql.Date : Fecha final
	  * @param tsBeginDate java.sql.Date : Fecha inicial
	  * @return boolean : true si hay cambio de horario
	  */
	public static boolean isInHourChange(Date tsEndDate, Date tsBeginDate) {
		boolean isChange = false;
		Calendar cLastDate = Calendar.getInstance();
		Calendar cNextDate = Calendar.getInstance();
		
		if(tsEndDate != null && tsBeginDate != null) {
			cLastDate.setTimeInMillis(tsBeginDate.getTime());
			cNextDate.setTimeInMillis(tsEndDate.getTime());
			// True only when the offset at the begin date is larger than at the end date, so a
			// switch into summer time gives false.
			if(cLastDate.get(Calendar.DST_OFFSET) != cNextDate.get(Calendar.DST_OFFSET)
					&& cLastDate.get(Calendar.DST_OFFSET) > cNextDate.get(Calendar.DST_OFFSET)) {
				isChange = true;
			}
		}
		
		return isChange;
	}
	
	/**
	  * Función que indica si en las dos horas siguientes a la fecha se produce
	  * el cambio de horario de verano a invierno.
	  *
	  * @param tsDate java.sql.Timestamp : Fecha de entrada
	  * @return boolean : true si hay cambio de horario
	  */
	public static boolean isNextHourChange(Timestamp tsDate) {
		boolean isChange = false;
		Calendar cNextDate = Calendar.getInstance();
		Calendar cPrevDate = Calendar.getInstance();
		
		if(tsDate != null) {
			cPrevDate.setTimeInMillis(tsDate.getTime());
			cNextDate.setTimeInMillis(tsDate.getTime());
			// Looks two hours ahead of tsDate and reports true only when the DST offset drops
			// across that window.
			cNextDate.add(Calendar.HOUR_OF_DAY, 2);
			if(cPrevDate.get(Calendar.DST_OFFSET) != cNextDate.get(Calendar.DST_OFFSET)
					&& cPrevDate.get(Calendar.DST_OFFSET) > cNextDate.get(Calendar.DST_OFFSET)) {
				isChange = true;
			}
		}
		
		return isChange;
	}
	
	/**
	  * Función que convierte desde un String como fecha en formato <b>dd/MM/yyyy hh:mm:ss</b>.
	  *
	  * @param date java.lang.String : Fecha en forma de cadena.
	  * @return Date : Fecha convertida con el patrón dd/MM/yyyy hh:mm:ss.
	  */
	public static Date convertStringToDate(String date) {
		// hh is the 1-12 hour field and the pattern has no AM/PM marker.
		return convertStringToDate(date, "dd/MM/yyyy hh:mm:ss");
	}
	
	/**
	  * Función que convierte desde fecha a string con el patrón pasado como parámetro,
	  * si no hay patron válido se usará como patron por defecto el valor de la constante {@link #DEFAULT_DATE}
	  *
	  * @param date Date : Fecha en forma Date.
	  * @param patron String : Patron con el que se quiere formatear la fecha.
	  * @return String : Fecha en forma de string.
	  */
	public static String convertDateToString(Date date, String patron){
		String sReturn = "";
		String sPatron = "";
		// A null or empty pattern falls back to DEFAULT_DATE, giving eight digits: year, month,
		// day.
		if (patron != null && !patron.equals("")) {
			sPatron = patron;
		}
		else {
			sPatron = DEFAULT_DATE;
		}
			// A null date yields an empty string, not an exception.
			if(date != null){
				sReturn = new SimpleDateFormat(sPatron).format(date);
			}
		return sReturn;
	}
	
	/**
	  * Función que convierte desde fecha a string con el patrón y la localidad pasados como parámetro,
	  * si no hay patron válido se usará como patron por defecto el valor de la constante {@link #DEFAULT_DATE}
	  *
	  * @param date Date : Fecha en forma Date.
	  * @param patron String : Patron con el que se quiere formatear la fecha.
	  * @param locale Locale: localidad que se le desea dar a la fecha.
	  * @return String : Fecha en forma de string.
	  */
	
	public static String convertDateToString(Date date, String patron, Locale locale){
		String sReturn = "";
		String sPatron = "";
		if (patron != null && !patron.equals("")) {
			sPatron = patron;
		}
		else {
			sPatron = DEFAULT_DATE;
		}
			if(date != null){
				sReturn = new SimpleDateFormat(sPatron, locale).format(date);
			}
		return sReturn;
	}
	
	/**
	  * Función que convierte desde fecha a string GMT con el patrón pasado como parámetro,
	  * si no hay patron válido se usará como patron por defecto el valor de la constante {@link #DEFAULT_DATE}
	  *
	  * @param date Date : Fecha en forma Date.
	  * @param patron String : Patron con el que se quiere formatear la fecha.
	  * @param gmt String : GMT al que se quiere pasar la fecha.
	  * @return String : Fecha en forma de string.
	  */
	public static String convertDateToGMTString(Date date, String patron, String gmt){
		String sReturn = "";
		String sPatron = "";
		String sGMT= "";
		if (patron != null && !patron.equals("")) {
			sPatron = patron;
		}
		else {
			sPatron = DEFAULT_DATE;
		}
		// A null or empty zone id falls back to "GMT". TimeZone.getTimeZone also returns GMT for
		// any id it does not recognise.
		if (gmt != null && !gmt.equals("")) {
			sGMT = gmt;
		}
		else {
			sGMT = "GMT";
		}
		SimpleDateFormat sDateFormat = new SimpleDateFormat(sPatron);
		sDateFormat.setTimeZone(TimeZone.getTimeZone(sGMT));
		// Unlike convertDateToString, a null date throws NullPointerException here.
		sReturn = sDateFormat.format(new Date(date.getTime()));
		return sReturn;
	}
	
	/**
	  * Función que convierte desde fecha a string GMT con el patrón pasado como parámetro,
	  * si no hay patron válido se usará como patron por defecto el valor de la constante {@link #DEFAULT_DATE}
	  *
	  * @param date Date : Fecha en forma Date.
	  * @param patron String : Patron con el que se quiere formatear la fecha.
	  * @param blnGMT boolean : si se quiere convertir a GMT la fecha
	  * @return String : Fecha en forma de string.
	  */
	public static String convertDateToString(Date date, String patron, boolean blnGMT){
		String sReturn = "";
		String sPatron = "";
			if (patron != null && !patron.equals("")) {
				sPatron = patron;
			}
			else {
				sPatron = DEFAULT_DATE;
			}
			if(date != null){
				SimpleDateFormat df = new SimpleDateFormat(sPatron);
				// Without blnGMT the formatter uses the JVM default time zone.
				if(blnGMT){
					df.setTimeZone(TimeZone.getTimeZone("GMT"));
				}
				sReturn = df.format(date);
			}
		return sReturn;
	}
	
	/**
	  * Función que resta una unidad del periodo strSubtract (Hora, Dia o Mes) y 
	  * suma una unidad del periodo strPeriodicity (Hora, Dia o Mes).
	  *
	  * @param cal java.util.Calendar Calendario con fecha.
	  * @param strPeriodicity String  periodicidad.
	  * @param strSubtract String  indica el periodo a restar.
	  * @retun Date 
	  */
	public static Date subtractResetDate(Calendar cal, 
	  	     							 String   strPeriodicity, 
	  	     							 String   strSubtract)
	  throws CenBusinessRuleException {

		Calendar calAux = null;
		Date ldDateAux = null;
		
		calAux = Calendar.getInstance();
		calAux.setTime(cal.getTime());
		
		// Subtraction and addition are independent. Subtracting an hour with a daily periodicity
		// nets +23 hours, and equal units cancel out. A string matching neither list leaves that
		// step out.
		if (strSubtract.equals(CenMamShared.getPeriodicityHoraria())){
			calAux.add(Calendar.HOUR_OF_DAY,-1);
		}else if (strSubtract.equals(CenMamShared.getPeriodicityDiaria())) {
			calAux.add(Calendar.DAY_OF_YEAR,-1);
		}else if (strSubtract.equals(CenMamShared.getPeriodicityMensual())){
			calAux.add(Calendar.MONTH,-1);
		}
		
		if (strPeriodicity.equals(CenMamShared.getPeriodicityHoraria())) {
			calAux.add(Calendar.HOUR_OF_DAY,1);
		}else if (strPeriodicity.equals(CenMamShared.getPeriodicityDiaria())) {
			calAux.add(Calendar.DAY_OF_YEAR,1);
		}else if (strPeriodicity.equals(CenMamShared.getPeriodicityMensual())) {
			calAux.add(Calendar.MONTH,1);
		}
		
		ldDateAux = new Date(calAux.getTime().getTime());

		return ldDateAux;
		
	}	

	
	/**
	  * Función que trunca la fecha con la precision indicada (yy, mm, dd, hh o mi).
	  *
	  * @param ldDate java.sql.Timestamp Fecha.
	  * @param trun String precision del truncado.
	  * @retun Timestamp Fecha truncada.
	  */
	public Timestamp truncar(Timestamp ldDate, String trun){
		Timestamp ldAux = null;
		
		// A null ldDate is returned as null. A non-null one with a null trun throws.
		if(ldDate != null){
			
			Calendar cal = null;		
			cal = Calendar.getInstance();
			cal.setTime(new Date(ldDate.getTime()));	
			ldAux = ldDate;
			
			// The checks are separate ifs, but the codes are distinct, so at most one branch runs.
			// An unknown code only drops sub-millisecond nanos.
			if(trun.equals("yy")){
				cal.set(Calendar.MONTH, 0);
				cal.set(Calendar.DATE, 1);
				cal.set(Calendar.HOUR_OF_DAY, 0);
				cal.set(Calendar.MINUTE, 0);
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
			}
			if(trun.equals("mm")){
				cal.set(Calendar.DATE, 1);
				cal.set(Calendar.HOUR_OF_DAY, 0);
				cal.set(Calendar.MINUTE, 0);
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
			}
			if(trun.equals("dd")){
				cal.set(Calendar.HOUR_OF_DAY, 0);
				cal.set(Calendar.MINUTE, 0);
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
			}
			if(trun.equals("hh")){
				cal.set(Calendar.MINUTE, 0);
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
			}
			if(trun.equals("mi")){
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
			}
			
			// Rebuilding from milliseconds drops any Timestamp nanos finer than a millisecond.
			ldAux = new Timestamp(cal.getTime().getTime());
		}
		return ldAux;
	}

	
	/**
	  * Función que resetea la fecha con la precision de la unidad de periodicidad indicada.
	  *
	  * @param dateMea java.util.Date Fecha.
	  * @param lsUnit String Unidad de periodicidad.
	  * @retun Date Fecha truncada.
	  */
	public static java.util.Date resetDate(java.util.Date dateMea, 
	  									   String lsUnit)
	  	throws CenBusinessRuleException {

		Calendar cal = Calendar.getInstance();
		cal.setTime(new java.util.Date(dateMea.getTime()));
		
		if (lsUnit.equals(CenMamShared.getPeriodicityAnual())) {
			cal.set(Calendar.MONTH, 0);
			cal.set(Calendar.DATE, 1);
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
		}else if (lsUnit.equals(CenMamShared.getPeriodicityMensual())){
			cal.set(Calendar.DATE, 1);
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
		}else if (lsUnit.equals(CenMamShared.getPeriodicityDiaria())){
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
		}else if (lsUnit.equals(CenMamShared.getSixMonthPeriod())){
			if (cal.get(Calendar.MONTH) < 6){
				cal.set(Calendar.DATE, 1);
				cal.set(Calendar.MONTH, 0);
			}else{
				cal.set(Calendar.DATE, 1);
				cal.set(Calendar.MONTH, 6);
			}
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
		}else if (lsUnit.equals(CenMamShared.getSixMonthMeteoPeriod())){
			// Same mapping as resetInitialDate: January to March give the 1st of October of the
			// previous year, April to September the 1st of April and October to December the 1st of October of the same year.
			if (cal.get(Calendar.MONTH) < 3){
				cal.set(Calendar.DATE, 1);
				cal.set(Calendar.MONTH, 9);
				cal.add(Calendar.YEAR, -1);
			}else{
				cal.set(Calendar.DATE, 1);
				cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) < 9 ? 3 : 9);
			}
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
		}else if (lsUnit.equals(CenMamShared.getYearMeteoPeriod())){
			// January to March map to the 1st of April of the previous year, other months to the
			// 1st of April of their own year.
			if (cal.get(Calendar.MONTH) < 3){
				cal.set(Calendar.DATE, 1);
				cal.set(Calendar.MONTH, 3);
				cal.add(Calendar.YEAR, -1);
			}else{
				cal.set(Calendar.DATE, 1);
				cal.set(Calendar.MONTH, 3);
			}
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
		}else if (lsUnit.equals(CenMamShared.getPeriodicityHoraria())){
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
		}else if (lsUnit.equals(CenMamShared.getPeriodicityMinutal())){
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
		}
		
		// The value handed back is a Timestamp typed as java.util.Date. A unit matching no branch
		// returns the same instant unchanged.
		return new Timestamp(cal.getTime().getTime());
	}


    /**
     * Método utilizado para obtener una fecha con un desfase de aumento o disminución 1 o 2 horas
     *
     * @param dtFecha, fecha sobre la cual se aplicará el desfase
     * @param forward, indica si sumar (true) o restar (false) las horas a la fecha
     * @return fecha modificada con el desfase
     */
    public static Date obtainDateLag(Date dtFecha, boolean forward){
		
    	Calendar calFecha = null;
    	int miliSexondHour = 1000 * 60 * 60;
    	int positive = 0;
    	
    	if (forward){
    		positive = 1;
    	}else{
    		positive = -1;
    	}
    	calFecha = Calendar.getInstance();
    	calFecha.setTime(dtFecha);
    	// Debe ser verano el dato
    	if (calFecha.get(Calendar.DST_OFFSET) / miliSexondHour == 1){
    		// The calendar is lenient, so an hour past 23 rolls into the next day: 23h plus 2
    		// gives 01h the following day, and 0h minus 2 gives 22h the day before.
    		calFecha.set(Calendar.HOUR_OF_DAY, calFecha.get(Calendar.HOUR_OF_DAY) + 2*positive);
    	}else{
    		calFecha.set(Calendar.HOUR_OF_DAY, calFecha.get(Calendar.HOUR_OF_DAY) + 1*positive);
    	}
    	
		return new Date(calFecha.getTime().getTime());
	}
    
    
    /**
     * Método utilizado para convertir una fecha del tipo Timestamp en formato String
     *
     * @param date Timestamp : Fecha en forma de timestamp.
     * @return String : Fecha en forma de string.
     */
	public static String convertTimestampToString(Timestamp date){
		String sReturn = "";
		// HH is the 24-hour field. A null date throws NullPointerException.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		sReturn = sDateFormat.format(new Date(date.getTime()));
		return sReturn;
	}
	
	/**
	  * Función que convierte desde fecha a string
	  *
	  * @param date java.util.Date : Fecha en forma Date.
	  * @return String : Fecha en forma de string.
	  */
	public static String convertDateUtilToString(java.util.Date date){
		String sReturn = "";
		SimpleDateFormat sDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		// A null date throws here. There is no fallback to an empty string.
		sReturn = sDateFormat.format(date);
		return sReturn;
	}
	/**
	  * Función que convierte desde fecha a string con el patrón pasado como parámetro,
	  * si no hay patron válido se usará como patron por defecto el valor de la constante {@link #DEFAULT_DATE}
	  *
	  * @param date java.util.Date : Fecha en forma Date.
	  * @param patron String : Patron con el que se quiere formatear la fecha.
	  * @return String : Fecha en forma de string.
	  */
	public static String convertDateUtilToString(java.util.Date date, String patron){
		String sReturn = "";
		String sPatron = "";
		if (patron != null && !patron.equals("")) {
			sPatron = patron;
		}
		else {
			sPatron = DEFAULT_DATE;
		}
		SimpleDateFormat sDateFormat = new SimpleDateFormat(sPatron);
		// Empty or null pattern falls back to DEFAULT_DATE. A null date throws.
		sReturn = sDateFormat.format(new Date(date.getTime()));
		return sReturn;
	}
	
	/**
	  * Función que convierte desde fecha a string con el patrón pasado como parámetro,
	  * si no hay patron válido se usará como patron por defecto el valor de la constante {@link #DEFAULT_DATE}
	  *
	  * @param date Timestamp : Fecha en forma Date.
	  * @param patron String : Patron con el que se quiere formatear la fecha.
	  * @return String : Fecha en forma de string.
	  */
	public static String convertTimestampToString(Timestamp date, String patron){
		String sReturn = "";
		String sPatron = "";
		if (patron != null && !patron.equals("")) {
			sPatron = patron;
		}
		else {
			sPatron = DEFAULT_DATE;
		}
		SimpleDateFormat sDateFormat = new SimpleDateFormat(sPatron);
		// Formatting goes through milliseconds, so nanos finer than a millisecond are never shown.
		sReturn = sDateFormat.format(new Date(date.getTime()));
		return sReturn;
	}
	
	/**
	  * Función que convierte desde fecha a string dada en timestamp a una hora GMT, con el patrón pasado como parámetro,
	  * si no hay patron válido se usará como patron por defecto el valor de la constante {@link #DEFAULT_DATE}
	  *
	  * @param date Timestamp : Fecha en forma Date.
	  * @param patron String : Patron con el que se quiere formatear la fecha.
	  * @param gmt String : GMT al que se quiere pasar la fecha.
	  * @return String : Fecha en forma de string.
	  */
	public static String convertTimestampToGMTString(Timestamp date, String patron, String gmt){
		String sReturn = "";
		String sPatron = "";
		String sGMT= "";
		if (patron != null && !patron.equals("")) {
			sPatron = patron;
		}
		else {
			sPatron = DEFAULT_DATE;
		}
		if (gmt != null && !gmt.equals("")) {
			sGMT = gmt;
		}
		else {
			sGMT = "GMT";
		}
		SimpleDateFormat sDateFormat = new SimpleDateFormat(sPatron);
		// An empty or unknown zone id results in GMT. A null date throws.
		sDateFormat.setTimeZone(TimeZone.getTimeZone(sGMT));
		sReturn = sDateFormat.format(new Date(date.getTime()));
		return sReturn;
	}
	
	/**
	  * Devuelve la fecha incrementada con el perido dado
	  * 
	  * @param strPerUnits String : Período del desfase.
  	  * @param loPeriodicity long : valor del período.
  	  * @param ldtDate java.sql.Date : fecha a incrementar (si viene nula se usa la ldtLastDate).
  	  * @param ldtLastDate java.sql.Timestamp : fecha general a incrementar.
	  *
	  */
    public static Date obtainDateByPeriodsGenericReport(String strPerUnits, 
    				  			                            long loPeriodicity,
    				  			                            Date ldtDate,
    				  			                            Timestamp ldtLastDate)
      throws CenBusinessRuleException {

    	Date ldtAuxDate = null;
    	Calendar cal = null;		
		cal = Calendar.getInstance();
		
		// A null ldtDate falls back to ldtLastDate; if both are null the next line throws
		// NullPointerException.
		if (ldtDate == null) {
			ldtAuxDate = new Date(ldtLastDate.getTime());
		}else{
			ldtAuxDate = ldtDate;
		}
		
		cal.setTime(new java.util.Date(ldtAuxDate.getTime()));
		
		if (strPerUnits.equals(CenMamShared.getHoursPeriod())){
			Calendar calAux = Calendar.getInstance();
			calAux.setTime(new java.util.Date(ldtAuxDate.getTime()));
			int shifth = 2;
			cal.add(Calendar.HOUR_OF_DAY, shifth);
			// The hours unit ignores loPeriodicity. The calendar moves two hours and then steps
			// back one unless the DST offset changed in between, so the net step is one hour
			// normally and two hours when the span crosses an offset change.
			if(cal.get(Calendar.DST_OFFSET) == calAux.get(Calendar.DST_OFFSET)) {
				cal.add(Calendar.HOUR_OF_DAY, -1);
			}
		}else if (strPerUnits.equals(CenMamShared.getDayPeriod())) {
			// intValue keeps only the low 32 bits of the long, so a loPeriodicity beyond the int
			// range wraps instead of failing.
			cal.add(Calendar.DATE, new Long(loPeriodicity).intValue());	
		}else if (strPerUnits.equals(CenMamShared.getMonthPeriod())) {
			cal.add(Calendar.MONTH, new Long(loPeriodicity).intValue());
		}else if (strPerUnits.equals(CenMamShared.getMinutePeriod())) {
			cal.add(Calendar.MINUTE, new Long(loPeriodicity).intValue());
		}else if (strPerUnits.equals(CenMamShared.getSixMonthPeriod()) ||
				  strPerUnits.equals(CenMamShared.getSixMonthMeteoPeriod())) {
			// Both six-month units move by loPeriodicity times 6 months, so 3 periods move the
			// date 18 months.
			cal.add(Calendar.MONTH, new Long(loPeriodicity).intValue()*6);
		}else if (strPerUnits.equals(CenMamShared.getYearPeriod()) ||
				  strPerUnits.equals(CenMamShared.getYearMeteoPeriod())) {
			cal.add(Calendar.YEAR, new Long(loPeriodicity).intValue());
		}else if (strPerUnits.equals(CenMamShared.getTwoHoursPeriod())) {
			// The two-hours unit scales loPeriodicity by 2, so 5 periods move the date 10 hours.
			cal.add(Calendar.HOUR_OF_DAY, new Long(loPeriodicity).intValue() * 2);
		}
		
		ldtAuxDate = new Date(cal.getTime().getTime());

		return ldtAuxDate;
	}


    /**
     * Devuelve los días (en enteros) entre dos fechas
     * 
     * @param dtOne java.util.Date : fecha posterior.
     * @param dtTwo java.util.Date : fecha anterior.
     * @return long : días en enteros de diferencia entre fecha y fecha anterior.
     *
     */
    public static long daysBetweenDates(java.util.Date dtOne,
    									java.util.Date dtTwo) {
    	
    	long llDays = 0L;
    	long llDiff = 0L;
    	
    	// With either date null the result is 0, the same as two equal dates.
    	if(dtOne!=null && dtTwo!=null){
    		llDiff = dtOne.getTime() - dtTwo.getTime();
    		// 1000*60*60*24 = 86,400,000 fits in an int. Division truncates toward zero, so 36
    		// hours give 1 and -36 hours give -1. A 23-hour day across a DST change gives 0.
    		llDays = llDiff/(1000*60*60*24);	/* 24 horas, 60 minutos, 60 segundos, 1000 miliseg */
    	}

        return llDays;
    }

    /**
     * Devuelve las horas (en enteros) entre dos fechas
     * 
     * @param dtOne java.util.Date : fecha posterior.
     * @param dtTwo java.util.Date : fecha anterior.
     * @return long : horas en enteros de diferencia entre fecha y fecha anterior.
     *
     */
    public static long hoursBetweenDates(java.util.Date dtOne,
    									java.util.Date dtTwo) {
    	
    	long llHours = 0L;
    	long llDiff = 0L;
    	BigDecimal bdDivision = null;
    	
    	
    	if(dtOne!=null && dtTwo!=null){
    		llDiff = dtOne.getTime() - dtTwo.getTime();
    		bdDivision = new BigDecimal(llDiff);
    		// ROUND_DOWN truncates toward zero at scale 0, so 90 minutes give 1 and -90 minutes
    		// give -1.
    		bdDivision = bdDivision.divide(new BigDecimal(1000*60*60), BigDecimal.ROUND_DOWN);	/* 60 minutos, 60 segundos, 1000 miliseg */
    		llHours = bdDivision.longValue();
    	}

        return llHours;
    }

    /**
     * Suma o resta de una fecha el período dado dependiendo de si iOperation es +1 o -1.
     * 
     * @param strPeriodicity String : periodicidad.
     * @param loPeriodicityUnit int: número de momentos de la periodicidad.
     * @param dtDate java.sql.Date : fecha.
     * @param iOperation int: operación que se le quiere hacer (1 sumar, -1 restar)
     * @return java.sql.Date : fecha sumada o restada un período.
     * 
     */
    public static Date addSubtractPeriod(String strPeriodicity, 
			                             int loPeriodicityUnit,
			                             Date dtDate,
			                             int iOperation)
		 		 throws CenBusinessRuleException {

		Date dtReturn = null;

		Calendar cal = null;
		Calendar calReturn = null;
		
		if ( dtDate != null ) {
			cal = Calendar.getInstance();
			cal.setTimeInMillis(dtDate.getTime());
			// The Calendar overload returns the calendar it receives, so the result is the shifted
			// copy. A null dtDate makes this method return null.
			calReturn = CenMamDateHelper.addSubtractPeriod(strPeriodicity, loPeriodicityUnit, cal, iOperation);
			
			if ( calReturn != null ) {
				dtReturn = new Date(calReturn.getTimeInMillis());
			}else{
				dtReturn = new Date(dtDate.getTime());
			}
			
		}
		
		return dtReturn;
	}

    /**
     * Suma o resta de una fecha el período dado dependiendo de la operación 
     * 
     * @param strPeriodicity String : periodicidad.
     * @param loPeriodicityUnit int: número de momentos de la periodicidad.
     * @param dtDate java.util.Date : fecha.
     * @param iOperation int: operación que se le quiere hacer (1 sumar, -1 restar)
     * @return java.util.Date : fecha sumada o restada un período.
     * 
     */
    public static java.util.Date addSubtractPeriod(String strPeriodicity, 
											        int loPeriodicityUnit,
											        java.util.Date dtDate,
											        int iOperation)
   		 		 throws CenBusinessRuleException {

   		java.util.Date dtReturn = null;

   		Calendar cal = null;
   		Calendar calReturn = null;
   		
   		if ( dtDate != null ) {
   			cal = Calendar.getInstance();
   			cal.setTimeInMillis(dtDate.getTime());
   			// The shifted calendar is a fresh one built from dtDate, which is not altered. A null
   			// dtDate yields null.
   			calReturn = CenMamDateHelper.addSubtractPeriod(strPeriodicity, loPeriodicityUnit, cal, iOperation);
   			
   			if ( calReturn != null ) {
   				dtReturn = new java.util.Date(calReturn.getTimeInMillis());
   			}else{
   				dtReturn = new java.util.Date(dtDate.getTime());
   			}
   			
   		}
   		
   		return dtReturn;
   	}

    /**
     * Suma o resta de un objeto tipo Calendar el período dado dependiendo de la operación.
     * 
     * @param strPeriodicity String : periodicidad.
     * @param loPeriodicityUnit int: número de momentos de la periodicidad.
     * @param cal Calendar : fecha.
     * @param iOperation int: operación que se le quiere hacer.
     * @return java.util.Calendar objeto fecha sumada o restada un período.
     * 
     */
    public static Calendar addSubtractPeriod(String strPeriodicity, 
			           						  int loPeriodicityUnit,
			           						  Calendar cal,
			           						  int iOperation)
			 throws CenBusinessRuleException {

		int nType = 0;
		int nNumPer = 0;
		int nValue = 0;
		
		
		if(strPeriodicity.equals(CenMamShared.getHoursPeriod())){
			nType = Calendar.HOUR_OF_DAY;
			nNumPer = 1;
		}else if(strPeriodicity.equals(CenMamShared.getDayPeriod())) {
			nType = Calendar.DATE;
			nNumPer = 1;
		}else if (strPeriodicity.equals(CenMamShared.getMonthPeriod())) {
			nType = Calendar.MONTH;
			nNumPer = 1;
		}else if (strPeriodicity.equals(CenMamShared.getMinutePeriod())) {
			nType = Calendar.MINUTE;
			nNumPer = 1;
		}else if (strPeriodicity.equals(CenMamShared.getSixMonthPeriod()) || 
				  strPeriodicity.equals(CenMamShared.getSixMonthMeteoPeriod())) {
			nType = Calendar.MONTH;
			nNumPer = 6;
		}else if (strPeriodicity.equals(CenMamShared.getYearPeriod()) ||
				  strPeriodicity.equals(CenMamShared.getYearMeteoPeriod())) {
			nType = Calendar.YEAR;
			nNumPer = 1;
		}else if(strPeriodicity.equals(CenMamShared.getTwoHoursPeriod())){
			nType = Calendar.HOUR_OF_DAY;
			nNumPer = 2;
		}
		
		// This is int arithmetic. For a six-month unit with loPeriodicityUnit 4 and iOperation -1
		// the value is 6 * 4 * -1 = -24 months.
		nValue = nNumPer * loPeriodicityUnit * iOperation;
		
		// An unrecognised periodicity leaves nNumPer at 0, so nValue is 0 and the calendar is
		// returned without change.
		if ( nValue != 0 ) {
			// This mutates and returns the same Calendar the caller passed in. The Date overloads
			// build a fresh Calendar first, so their arguments stay untouched.
			cal.add(nType, nValue);
		}
		
		return cal;
	}

}
