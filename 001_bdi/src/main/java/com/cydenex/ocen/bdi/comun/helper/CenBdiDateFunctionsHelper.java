package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiPeriodicitiesManagement;
import com.cydenex.ocen.bdi.ig.domain.CenBdiIgTreatExceptions;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtInfoManagement;
import com.cydenex.ocen.bdi.persistence.CenbdtFor;
import com.cydenex.ocen.bdi.report.persistence.CenbdtFilterPeriod;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.Vector;

/**
 * 
 * <p>
 * Clase para el proyecto CenBdiDateFunctionsHelper.java.
 * </p>
 * 
 **
 */
public final class CenBdiDateFunctionsHelper {

	/**
	 * Values returned by the isDaylightChange* methods.
	 */
	public static final String _ROUND_FUNCTION = "R";
	public static final String _TRUNC_FUNCTION = "T";
	public static final int SUMMER_CHANGE = 1;
	public static final int NO_CHANGE = 0;
	public static final int WINTER_CHANGE = -1;

	private static final int _TAM_INICIAL = 0;
	private static final String _ROUND_METHOD = "CENBDI_COMUN_MET_ROUND_DATE";
	private static final String _TRUNC_METHOD = "CENBDI_COMUN_MET_TRUNC_DATE";
	private static final String _CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final int _FIRST_RESULT = 0;
	private static final int _QUERY_RESULT_POS = 1;
	private static final int COD_CLAVE_FECHA_ACTUAL = 13;
	private static final String _DB_PROFILE_BDI = "dbcenbdi";

	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/*****************************************************************************
	 * 															ROUND_DATE  * 
	 * 																		 *
	 * 	Llama al procedimiento almacenado ROUND_DATE que redondea			 *
	 * una fecha completa con la hora asociada al dia y al mes para un formato.*
	 *****************************************************************************/
	public static Timestamp roundDate (
			CenRqHeaderData header, 
			Timestamp dateIn, 
			String strDateFormat
			) throws BusinessRuleException{
		
		Log logInstance 						= null;
		GcqsQuerySystem querySystem 			= null;
		List vecArgsList 					= null;
		List vecArgs 						= null;
		List vecResults 						= null;
		List vecAux 							= null;
		ResultSet rset 							= null;
		Timestamp tsFecha 						= null;
		ResourceBundle errorBundle 				= null;
	
		vecArgsList = new Vector(_TAM_INICIAL);
		vecArgs 	= new Vector(_TAM_INICIAL);

		logInstance = Log.getInstance();
		errorBundle = header.getErrBundle();

		try {
			// Timestamp.toString() is "yyyy-mm-dd hh:mm:ss.fffffffff", so the first 19 characters
			// keep the time to the second and drop the fraction. For example "2012-03-25
			// 02:30:00.5" is sent as "2012-03-25 02:30:00". A null dateIn throws
			// NullPointerException, which neither catch handles.
			vecArgs.add(dateIn.toString().substring(_TAM_INICIAL,19));
			vecArgs.add(strDateFormat);
			vecArgsList.add(vecArgs);
		
			// The arguments are passed as a list holding one argument list: the date text, then
			// the format.
			querySystem = new GcqsQuerySystem(
											_ROUND_METHOD,
											(Vector)vecArgsList,
											header.getUser().getId(),
											header.getUser().getName(),
											header.getProfile().getId(),
											header.getLanguage().getLanguageCode(),
											header.getCountry().getCountryCode());
			querySystem.setConnection(header.getConn());
			querySystem.execute();
			vecResults = querySystem.getResults();
			
			if (vecResults != null) {
				vecAux = (List)vecResults.get(_FIRST_RESULT);
				rset = (ResultSet)vecAux.get(_QUERY_RESULT_POS);
				// Only the last row's value is kept. If the procedure returns no rows, the method
				// returns null.
				while(rset.next()){
		 			tsFecha = new Timestamp(rset.getTimestamp(1).getTime());
				}
				// The result set is closed again in finally. A second close on a ResultSet has no
				// effect.
				if (rset != null){
					rset.close();
				}
			}//if
			
		} catch (SQLException e) {
			logInstance.error("[" + 
					new Timestamp(System.currentTimeMillis()).toString() + 
					"]: Error [" +
					e.toString() + "]");
		
			String szMsg = String_helper.format(
				((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_OPERATING_DB),
					e.getMessage());
				
			throw Exception_helper.convertToCenBusinessRuleException(
					e,
					_ERROR_BUSSINES_CODE,		//codRule	    
					_CEN_ERR_OPERATING_DB,		//mensaje 
					szMsg);
		} catch (GcqsQuerySystemException e) {
		logInstance.error("[" + 
					new Timestamp(System.currentTimeMillis()).toString() + 
					"]: Error [" +
					e.toString() + "]");
		
			String szMsg = String_helper.format(
				((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_OPERATING_DB),
					e.getMessage());
				
			throw Exception_helper.convertToCenBusinessRuleException(
					e,
					_ERROR_BUSSINES_CODE,		//codRule	    
					_CEN_ERR_OPERATING_DB,		//mensaje 
					szMsg);
		} finally {
			if (rset !=null){
				try{
					rset.close();
				}catch (SQLException e) {
					logInstance.error("[" + 
							new Timestamp(System.currentTimeMillis()).toString() + 
							"]: Error [" +
							e.toString() + "]");
				}
			}
			if (querySystem != null){
				try {
					// An exception thrown from this finally block replaces any exception already
					// leaving the try block.
					querySystem.closeStatements();
				} catch (SQLException e) {
					logInstance.error("[" + 
							new Timestamp(System.currentTimeMillis()).toString() + 
							"]: Error [" +
							e.toString() + "]");
				
					String szMsg = String_helper.format(
						((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_OPERATING_DB),
							e.getMessage());
						
					throw Exception_helper.convertToCenBusinessRuleException(
							e,
							_ERROR_BUSSINES_CODE,		//codRule	    
							_CEN_ERR_OPERATING_DB,		//mensaje 
							szMsg);
				}//catch
			}//if
		}//finally
		
		return tsFecha;
	}
	
	/*****************************************************************************
	 * 														TRUNC_DATE  		 * 
	 * 																		 *
	 * 	Llama al procedimiento almacenado TRUNC_DATE que trunca			 	 *
	 * una fecha completa con la hora asociada a un determinado formato.	 *
	 *****************************************************************************/
	public static Timestamp truncDate (
			CenRqHeaderData header, 
			Timestamp dateIn, 
			String strDateFormat
			) throws BusinessRuleException {
		
		Log logInstance 						= null;
		GcqsQuerySystem querySystem 			= null;
		List vecArgsList 					= null;
		List vecArgs 						= null;
		List vecResults 						= null;
		List vecAux 							= null;
		ResultSet rset 							= null;
		Timestamp tsFecha 						= null;
		ResourceBundle errorBundle 				= null;
	
		vecArgsList = new Vector(_TAM_INICIAL);
		vecArgs 	= new Vector(_TAM_INICIAL);

		logInstance = Log.getInstance();
		errorBundle = header.getErrBundle();

		try {
			// Uses the same 19-character cut as roundDate: the time to the second, without the
			// fractional part.
			vecArgs.add(dateIn.toString().substring(_TAM_INICIAL,19));
			vecArgs.add(strDateFormat);
			vecArgsList.add(vecArgs);
		
			querySystem = new GcqsQuerySystem(
											_TRUNC_METHOD,
											(Vector)vecArgsList,
											header.getUser().getId(),
											header.getUser().getName(),
											header.getProfile().getId(),
											header.getLanguage().getLanguageCode(),
											header.getCountry().getCountryCode());
			querySystem.setConnection(header.getConn());
			querySystem.execute();
			vecResults = querySystem.getResults();		
			if (vecResults != null) {
				vecAux = (List)vecResults.get(_FIRST_RESULT);
				rset = (ResultSet)vecAux.get(_QUERY_RESULT_POS);
				while(rset.next()){
		 			tsFecha = new Timestamp(rset.getTimestamp(1).getTime());
				}
				if (rset != null){
					rset.close();
				}
			}//if
			
		} catch (SQLException e) {
			logInstance.error("[" + 
					new Timestamp(System.currentTimeMillis()).toString() + 
					"]: Error [" +
					e.toString() + "]");
		
			String szMsg = String_helper.format(
				((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_OPERATING_DB),
					e.getMessage());
				
			throw Exception_helper.convertToCenBusinessRuleException(
					e,
					_ERROR_BUSSINES_CODE,		//codRule	    
					_CEN_ERR_OPERATING_DB,		//mensaje 
					szMsg);
		} catch (GcqsQuerySystemException e) {
		logInstance.error("[" + 
					new Timestamp(System.currentTimeMillis()).toString() + 
					"]: Error [" +
					e.toString() + "]");
		
			String szMsg = String_helper.format(
				((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_OPERATING_DB),
					e.getMessage());
				
			throw Exception_helper.convertToCenBusinessRuleException(
					e,
					_ERROR_BUSSINES_CODE,		//codRule	    
					_CEN_ERR_OPERATING_DB,		//mensaje 
					szMsg);
		} finally {
			if (querySystem != null){
				try {
					querySystem.closeStatements();
				} catch (SQLException e) {
					logInstance.error("[" + 
							new Timestamp(System.currentTimeMillis()).toString() + 
							"]: Error [" +
							e.toString() + "]");
				
					String szMsg = String_helper.format(
						((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_OPERATING_DB),
							e.getMessage());
						
					throw Exception_helper.convertToCenBusinessRuleException(
							e,
							_ERROR_BUSSINES_CODE,		//codRule	    
							_CEN_ERR_OPERATING_DB,		//mensaje 
							szMsg);
				}//catch
			}//if
		}//finally
			
		return tsFecha;
	}
	
	/**
	 * Mueve la fecha recibida los desplazamientos indicados de anio, mes, dia,
	 * hora, minuto y segundo, delegando el calculo en 'Calendar'.
	 *
	 */
	public static Timestamp moveDate(
			Timestamp dateIn,
			int lOffsetAnio, 
			int lOffsetMes, 
			int lOffsetDia, 
			int lOffsetHora, 
			int lOffsetMin, 
			int lOffsetSeg )
	{
		Timestamp tsFecha 						= null;
		Calendar cal 						= null;
		
		cal = GregorianCalendar.getInstance();
		// Only millisecond precision is carried over. Timestamp nanoseconds beyond the millisecond
		// are lost. Arithmetic uses the default time zone.
		cal.setTime(new Date(dateIn.getTime()));
		// Movemos la fecha a traves de 'Calendar'
		if (lOffsetAnio != 0){
			cal.add(Calendar.YEAR, lOffsetAnio);
		}
		if (lOffsetMes != 0){
			cal.add(Calendar.MONTH, lOffsetMes);
		}
		if (lOffsetDia != 0){
			cal.add(Calendar.DATE, lOffsetDia);
		}
		if (lOffsetHora != 0){
			cal.add(Calendar.HOUR_OF_DAY, lOffsetHora);
		}
		if (lOffsetMin != 0){
			cal.add(Calendar.MINUTE, lOffsetMin);
		}
		if (lOffsetSeg != 0){
			cal.add(Calendar.SECOND, lOffsetSeg);
		}
		//-----------------------------------------------------------------------------------------------------
		// Mover Date de 'Calendar' a 'Timestamp'
		tsFecha = new Timestamp(cal.getTime().getTime());
		
		return tsFecha;
	}
	
	public static Date moveDate(
			Date dateIn,
			int lOffsetAnio, 
			int lOffsetMes, 
			int lOffsetDia, 
			int lOffsetHora, 
			int lOffsetMin, 
			int lOffsetSeg )
	{
		return new Date(moveDate(
			new Timestamp(dateIn.getTime()),
			lOffsetAnio, 
			lOffsetMes, 
			lOffsetDia, 
			lOffsetHora, 
			lOffsetMin, 
			lOffsetSeg).getTime());

	}	
	
	/**
	 * Trunca la fecha en base al calendar.field correspondiente.
	 * @param dtDate
	 *        fecha objeto de la operacion
	 * @param field
	 *        componente de 'Calendar' sobre el cual debemos actuar.
	 * @return calendario con la fecha truncada
	 *
	 */
	public static Calendar truncDate(Calendar dtDate,int field)
	{
		// Works on a copy in the input's time zone, so the caller's Calendar is never modified.
		Calendar calTruncatedDate = GregorianCalendar.getInstance(dtDate.getTimeZone());
		calTruncatedDate.setTimeInMillis(dtDate.getTimeInMillis());
		// Los casos caen en cascada para poner a cero todos los campos inferiores
		switch (field){
		case Calendar.YEAR:
			  calTruncatedDate.set(Calendar.MONTH,Calendar.JANUARY);
		case Calendar.MONTH:
			  calTruncatedDate.set(Calendar.DAY_OF_MONTH,1);
		case Calendar.DAY_OF_MONTH:
			  calTruncatedDate.set(Calendar.HOUR_OF_DAY,0);
		case Calendar.HOUR_OF_DAY:
			  calTruncatedDate.set(Calendar.MINUTE,0);
		case Calendar.HOUR:
			  calTruncatedDate.set(Calendar.MINUTE,0);
		case Calendar.MINUTE:
			  calTruncatedDate.set(Calendar.SECOND,0);
		case Calendar.SECOND:
			  calTruncatedDate.set(Calendar.MILLISECOND,0);
		}
		return calTruncatedDate;
	}
	
	/**
	 * Trunca la fecha en base al calendar.field correspondiente.
	 * @param dtDate
	 *        fecha objeto de la operacion
	 * @param field
	 *        componente de 'Calendar' sobre el cual debemos actuar.
	 * @return fecha truncada
	 *
	 */
	public static Date truncDate(Date dtDate, int field)
	{
		// Truncation happens in the JVM's default time zone.
		Calendar calDate = Calendar.getInstance();
		calDate.setTime(dtDate);
		return truncDate(calDate,field).getTime();
	}
	
	public static long getDifDays( Date dateStart, Date dateEnd){

	    long loDifms= 0;
	    long loDifd = 0;

  	    // Integer division truncates toward zero: 36 hours gives 1, and -36 hours gives -1. It
  	    // counts elapsed 24-hour blocks, not calendar days.
  	    loDifms = dateEnd.getTime() - dateStart.getTime();
	    loDifd  = loDifms/(1000 * 60 * 60 * 24);

	    return  loDifd;
	}
	
	
	/**
	 * Obtiene un valor indicando si la fecha recibida es fecha de cambio
	 * de hora.
	 * @param iYear
	 *        Anio de la fecha objeto de analisis
	 * @param iMonth
	 *        Mes de la fecha objeto de analisis
	 * @param iDate
	 *        Dia del mes de la fecha objeto de analisis
	 * @return valor obtenido en el analisis
	 */
	
	public static int isDaylightChangeDate(int iYear, int iMonth, int iDate){
		int iChange = NO_CHANGE;
		
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(Calendar.YEAR, iYear);
		c.set(Calendar.MONTH, iMonth);
		c.set(Calendar.DAY_OF_MONTH, iDate);
		// Both days are sampled at 23:59, after any change that day has happened. MONTH is
		// zero-based, as in Calendar, and the default zone is used.
		c.set(Calendar.HOUR_OF_DAY, 23);
		c.set(Calendar.MINUTE, 59);
		c.set(Calendar.SECOND, 0);
		Date dtReceivedDay = c.getTime();
		c.add(Calendar.DAY_OF_MONTH, -1);
		Date dtPreviousDay = c.getTime();
        TimeZone tz = c.getTimeZone();
		if (tz.inDaylightTime(dtReceivedDay) && !tz.inDaylightTime(dtPreviousDay)){
			iChange = SUMMER_CHANGE;
		}else if (tz.inDaylightTime(dtPreviousDay) && !tz.inDaylightTime(dtReceivedDay)){
			iChange = WINTER_CHANGE;
		}else {iChange = NO_CHANGE;}
		return iChange;
	}
	
	/**
	 * Obtiene un valor indicando si la fecha recibida es fecha de 
	 * cambio de hora. Este método permite analizar las distintas
	 * zonas horarias y propagar la fecha a analizar con la información 
	 * asociada de zona horaria.
	 * @param dtReceivedDate
	 *        Fecha objeto de análisis.
	 * @param tz
	 * 		  Zona horaria para la fecha objeto de análisis. Si el
	 * valor es null se utiliza la ZONA HORARIA POR DEFECTO de la 
	 * máquina donde se está ejecutando el sistema.
	 * @return valor obtenido en el analisis
	 */
	
	public static int isDaylightChangeDate(Date dtReceivedDate, TimeZone tz){
		int iChange = NO_CHANGE;
		Date dtPreviousDate = null;
		
		// A null zone falls back to the JVM default zone.
		if(tz == null){
			tz = TimeZone.getDefault();
		}
		
		// Compares the instant with the instant one hour earlier. A change is therefore reported
		// only during the first hour after the transition. Later instants on the same day give
		// NO_CHANGE.
		dtPreviousDate = new Date(dtReceivedDate.getTime()-(1000 * 60 * 60));
        
		if (tz.inDaylightTime(dtReceivedDate) && !tz.inDaylightTime(dtPreviousDate)){
			iChange = SUMMER_CHANGE;
		}else if (tz.inDaylightTime(dtPreviousDate) && !tz.inDaylightTime(dtReceivedDate)){
			iChange = WINTER_CHANGE;
		}else {iChange = NO_CHANGE;}
		return iChange;
	}
	
	
	/**
	 * Método converti un objeto Date, y un patron de formato a un
	 * String con ese patrón.
	 * @param Date date, fecha a convertir a String
	 * @param String stPattern, patron de formato
	 * @return String, la fecha convertida a String.
	 */
	public static String convertDateToString(Date date, String stPattern)
	{
		String stReturn = "";
		String sPatron = null;

		try
		{
			if (stPattern != null && !stPattern.equals(""))
			{
				sPatron = stPattern;
			}
			else
			{
				sPatron = "dd/MM/yyyy HH:mm:ss";
			}

			// A new formatter on each call, because SimpleDateFormat instances must not be shared
			// between threads. Any failure, including a null date or a bad pattern, returns "".
			stReturn = new SimpleDateFormat(sPatron).format(date);
		}
		catch (Exception iex)
		{
			 Log.getInstance().error("[" + 
					 new Timestamp(System.currentTimeMillis()).toString() + 
					 "]: Error [" +iex.toString() + "]: Patron: " + sPatron);
			stReturn = "";
		}

		return stReturn;
	}
	
	/**
	 * Método que obtiene los dias de diferncia entre dos fechas.
	 * Si las fechas o son nulas -> devuelve 0 
	 * @param Date, dtOne 		primera fecha 
	 * @param Date, dtTwo		segunda fecha
	 * @return long, el numero de dias de diferencia.
	 */
	public static long daysBetweenDates(Date dtOne, Date dtTwo)
	{
		long llDays = 0;
		long llDiff = 0;

		if (dtOne != null && dtTwo != null)
		{
			// Positive when dtOne is later. Null on either side gives 0.
			llDiff = dtOne.getTime() - dtTwo.getTime();
			llDays = llDiff / (1000 * 60 * 60 * 24);
		}

		return llDays;
	}

	
	/**
	 * Determines the amount of days between the two given dates. 
	 * 
	 * @param day1 The first date
	 * @param day2 The second date
	 * 
	 * @return The amount of days between day1 and day2
	 */
	public static long daysBetween(Date day1, Date day2){

		Calendar dayOne = Calendar.getInstance(), dayTwo = Calendar.getInstance();

		long iDiffDays = 0;

		dayOne.setTimeInMillis(day1.getTime());
		dayTwo.setTimeInMillis(day2.getTime());

		//Truncate all of the needed information to ignore:
		dayOne = truncDate(dayOne, Calendar.DAY_OF_MONTH);
		dayTwo = truncDate(dayTwo, Calendar.DAY_OF_MONTH);

		//The easy case that does not require cascading adition to calculate the satisfied days
		if(dayOne.get(Calendar.YEAR) == dayTwo.get(Calendar.YEAR)){

			iDiffDays = Math.abs(dayOne.get(Calendar.DAY_OF_YEAR) - dayTwo.get(Calendar.DAY_OF_YEAR));

		}else{

			//Check to whether flip the two dates, so the day one has always the most
			if(dayTwo.get(Calendar.YEAR) > dayOne.get(Calendar.YEAR)){
				Calendar temp = dayOne;
				dayOne = dayTwo;
				dayTwo = temp;
			}

			//Calculate the amount of days between the two dates
			long extraDays = 0;
			// Read before the loop because stepping back a year can change DAY_OF_YEAR. For
			// example, 2012-12-31 is day 366 but becomes 2011-12-31, which is day 365.
			long dayOneOriginalYearDays = dayOne.get(Calendar.DAY_OF_YEAR);

			// Each pass steps dayOne back one year and adds the length of that earlier year. The
			// sum covers every year from dayTwo's year up to, but not including, the later date's
			// year.
			while(dayOne.get(Calendar.YEAR) > dayTwo.get(Calendar.YEAR)){
				dayOne.add(Calendar.YEAR, -1);
				//getActualMaximum() return the amount of days of the year
				extraDays += dayOne.getActualMaximum(Calendar.DAY_OF_YEAR);
			}

			// For 2011-12-31 23:00 and 2012-01-01 01:00: extraDays = 365, dayTwo is day 365,
			// dayOne was day 1, so the result is 365 - 365 + 1 = 1 day.
			iDiffDays = (extraDays - dayTwo.get(Calendar.DAY_OF_YEAR)) + dayOneOriginalYearDays;

		}

		//If the dates were swapped then reverse the sign:
		if(day1.getTime() < day2.getTime()){
			iDiffDays = -iDiffDays;
		}

		return iDiffDays;
	}
	
	/**
	 * Método que obtiene las horas de diferencia entre dos fechas.
	 * Si las fechas o son nulas -> devuelve 0
	 * @param Date dtMayor
	 *        , fecha mayor
	 * @param Date dtMinor
	 *        , fecha menor
	 * @return long, el numero de horas entre las dos fechas.
	 *
	 */
	
	public static long hoursBetweenDates(Date dtMayor, Date dtMinor)
	{
		long llHours = 0;
		long llDiff = 0;

		if (dtMayor != null && dtMinor != null)
		{
			// Truncates toward zero, so 90 minutes gives 1 hour. Null on either side gives 0.
			llDiff = dtMayor.getTime() - dtMinor.getTime();
			llHours = llDiff / (1000 * 60 * 60);
		}

		return llHours;
	}
	
	/**
	 * Convertir un String en una fecha (objeto Date)
	 * @param cadena a convertir
	 * @param patron
	 * @return una fecha del tipo "java.util.Date"
	 */
	public static Date convertStringToDate(String date, String stPattern)
	{
		Date dateReturn = null;
		String strPatron = null;

		try
		{
			if (stPattern != null && !stPattern.equals(""))
			{
				strPatron = stPattern;
			}
			else
			{
				strPatron = "dd/MM/yyyy";
			}

			if (date != null && !date.equals(""))
			{
			        //create a formatter with the desired format codes
			        SimpleDateFormat formatter = new SimpleDateFormat(strPatron);
			        //convert the input String to a java.util.Date
			        dateReturn = formatter.parse(date);
            }
		}
		catch (ParseException ex)
		{
			Log.getInstance().error("[" + 
					new Timestamp(System.currentTimeMillis()).toString() + 
					"]: Error [" +ex.toString() + "]: Patron: " + strPatron);
			dateReturn = null;
		}

		return dateReturn;
	}
	
	/**
	 * Obtiene un valor indicando si la hora recibida es hora de cambio de horario de
	 * verano/invierno.
	 * @param iYear
	 * 		  Año con cuatro digitos de la fecha objeto de análisis. Valor adecuado para ser 
	 * 	utilizado en java.util.Calendar (value 'YEAR')
	 * @param iMonth
	 * 		  valor del mes para la fecha objeto de análisis. Valor adecuado para ser 
	 * 	utilizado en java.util.Calendar (value 'MONTH')
	 * @param iDate
	 * 		  Valor del dia del mes para la fecha objeto de análisis. Valor adecuado para ser 
	 * 	utilizado en java.util.Calendar (value 'DAY_OF_MONTH')
	 * @param iHour
	 *        Hora objeto de análisis
	 * @return valor obtenido en el analisis
	 *
	 */
	
	public static int isDaylightChangHour(
			int iYear, 
			int iMonth, 
			int iDate, 
			int iHour
			)
	{
		int iChange = NO_CHANGE;
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(Calendar.YEAR, iYear);
		c.set(Calendar.MONTH, iMonth);
		c.set(Calendar.DAY_OF_MONTH, iDate);
		c.set(Calendar.HOUR_OF_DAY, iHour);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		Date dtReceivedHour = c.getTime();
		// Compares the given hour with the hour before it. SUMMER_CHANGE means the given hour is
		// in daylight time and the previous one is not.
		c.add(Calendar.HOUR_OF_DAY, -1);
		Date dtPreviousHour = c.getTime();
		TimeZone tz = c.getTimeZone();
		if (tz.inDaylightTime(dtReceivedHour) && !tz.inDaylightTime(dtPreviousHour))
		{
			iChange = SUMMER_CHANGE;
		}
		else if (tz.inDaylightTime(dtPreviousHour) && !tz.inDaylightTime(dtReceivedHour))
		{
			iChange = WINTER_CHANGE;
		}
		else
		{
			iChange = NO_CHANGE;
		}

		return iChange;
	}

    
	/**
	 * Advances calendar to a given day of week. If day of week not valid throwns an warning 
	 * and calendar is left unchanged.
	 * @param calendar
	 * @param dayOfWeek
	 */
	public static Calendar advanceToDayOfWeek(Calendar calendar, int dayOfWeek)
	{
		Calendar internal = Calendar.getInstance(calendar.getTimeZone());
		internal.setTimeInMillis(calendar.getTimeInMillis());
		// An out-of-range day returns an untruncated copy. Otherwise the result is truncated to
		// midnight.
		if ((dayOfWeek < calendar.getMinimum(Calendar.DAY_OF_WEEK))
				|| dayOfWeek > calendar.getMaximum(Calendar.DAY_OF_WEEK)) {
			Log.getInstance().warning("Not valid day of week. Date not advanced.");
			return internal;
		}

		internal = truncDate(internal, Calendar.DAY_OF_MONTH);

		// if receved date is the same as the truncDate and is required the same 
		// day we return the original date (truncated)
		if(calendar.getTimeInMillis() == internal.getTimeInMillis() && calendar.get(Calendar.DAY_OF_WEEK) == dayOfWeek ){
			return internal;
		}

		// else we advance until we reach the required day
		while (internal.get(Calendar.DAY_OF_WEEK) != dayOfWeek) {
			internal.add(Calendar.DAY_OF_MONTH, 1);
		}		
        
		return internal;
	}
	

	/**
	 * Obtiene el día correspondiente a la fecha recibida
	 * @param cDate
	 * @return String
	 */
	public static String getDayOfWeek (Date cDate) {
	    /* Method to get Name of the day corresponding to 
	       specified date */
	    SimpleDateFormat formatter = new SimpleDateFormat("EEEE"); 

	    // The day name uses the default locale and default time zone.
	    String day = formatter.format(cDate);
	    return day;
	}

   /**
    * Obtiene el mes correspondiente a la fecha recibida
    * @param dDate
    * @return
    */
   public static String getMonth(Date dDate){

      // The month name uses the default locale.
      SimpleDateFormat formatter = new SimpleDateFormat("MMMM");
      String month = formatter.format(dDate);
      return month;
   }

   /**
    * Returns a string with the month and year of the date represented in the locale pass by parameter (example: Enero/2012).
    * @param dDate
    * @param locale
    * @return
    */
   public static String getMonthAndYear(Date dDate, Locale locale) {

      SimpleDateFormat formatter = new SimpleDateFormat("MMMM/yyyy", locale);
      String day = formatter.format(dDate);

      return day;
   }

	
	/***************************************************************
	 * Devuelve la fecha que contiene el dia correspondiente
	 * en una hora inicial=00:00
	 * @param valueDay
	 * @param dtBegin
	 * @return Date
	 ***************************************************************/
	
	public static Date getDayFromDate(Date dtBegin, int valueDay, int addValue)
	{
		java.util.Calendar date = java.util.Calendar.getInstance();

		date.setTime(dtBegin);

		int dayOfWeekCurrent = date.get(java.util.Calendar.DAY_OF_WEEK);

		// valueDay must be a Calendar.DAY_OF_WEEK value (1-7) and addValue must be nonzero, or the
		// loop never ends. A positive addValue searches forward, a negative one backward. A date
		// already on valueDay is kept.
		while (dayOfWeekCurrent != valueDay)
		{
			date.add(java.util.Calendar.DAY_OF_WEEK, addValue);
			dayOfWeekCurrent = date.get(java.util.Calendar.DAY_OF_WEEK);

		}

		// Milliseconds are not reset, so the result may carry the input's milliseconds.
		date.set(java.util.Calendar.HOUR_OF_DAY, 0);
		date.set(java.util.Calendar.MINUTE, 0);
		date.set(java.util.Calendar.SECOND, 0);
		
		return new java.util.Date(date.getTime().getTime());
	}
	
	/***********************************************************
	 * Checks whether or not the day corresponds with the received
	 * @param dtBegin
	 * @param valueDay
	 * @return true or false
	 ***********************************************************/
	
	public static boolean isDayWeek(Date dtBegin,int valueDay){
		 boolean isEqualDayWeek = true;
		 java.util.Calendar date = java.util.Calendar.getInstance();
		 date.setTime(dtBegin);
		 // Compared in the default time zone. valueDay uses Calendar.DAY_OF_WEEK numbering.
		 int dayOfWeekCurrent = date.get(java.util.Calendar.DAY_OF_WEEK);		
		 if(dayOfWeekCurrent != valueDay){
			  isEqualDayWeek = false;
		 }
		 return isEqualDayWeek;
	}
	

	/**
	 * Método que obtiene una fecha a partir de una fórmula y una fecha de referencia.
	 * 
	 * @param loIdFormulaDate
	 *            identificador de la fórmula a utilizar.
	 * @param tsFecHorRef
	 *            fecha/hora de referencia para utilizar en la fórmula.
	 * @return Fecha/hora resultado de aplicar la fórmula o la recibida por parámetro si falla la ejecución.
	 */
	public static Timestamp obtainDateInFormula(long loIdFormulaDate,
			Timestamp tsFecHorRef, Connection conn, ResourceBundle bundle) {

		CenbdtFor pCenbdtFor = null;
		Timestamp tsFecHorResult = tsFecHorRef;

		try {
			Log.getInstance().detail(
					"Executing date formula: " + loIdFormulaDate);

			pCenbdtFor = CenbdtFor.read(conn, loIdFormulaDate);

			if (pCenbdtFor == null) {
				Log.getInstance().detail("Formula not found");
			} else {
				tsFecHorResult = obtainDateInFormula(pCenbdtFor.getDesIdiSql(),
						tsFecHorRef, conn, bundle);
			}
		} catch (Exception e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));

		}
		return tsFecHorResult;
	}

	/**
	 * Método que obtiene una fecha a partir de una fórmula y una fecha de referencia.
	 * 
	 * @param szFormulaSQL
	 *            fórmula a utilizar.
	 * @param tsFecHorRef
	 *            fecha/hora de referencia para utilizar en la fórmula.
	 * @return Fecha/hora resultado de aplicar la fórmula o la recibida por parámetro si falla la ejecución.
	 */
	public static Timestamp obtainDateInFormula(String szFormulaSQL,
			Timestamp tsFecHorRef, Connection conn, ResourceBundle bundle) {

		DateFormat fmtTimestampFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		StringBuffer sbFormExp = new StringBuffer();
		List lResult;
		RegOutBD temp;
		String strTemp = null;
		String fechaActualKey;

		Timestamp tsFecHorResult = tsFecHorRef;

		try {
			Log.getInstance().detail("Executing date formula: " + szFormulaSQL);
			if (szFormulaSQL != null) {
				fechaActualKey = CenBdiRefCodParamHelper.getRefCodeParam(conn,
						COD_CLAVE_FECHA_ACTUAL, bundle.getLocale()
								.getLanguage(), bundle.getLocale().getCountry());

				// Builds SELECT <formula> FROM (SELECT TO_DATE('<ref>','YYYY-MM-DD HH24:MI:SS') AS
				// <alias> FROM DUAL). The formula must refer to the reference date by the alias
				// read from reference code COD_CLAVE_FECHA_ACTUAL, for the bundle's language and
				// country.
				sbFormExp.append("SELECT ");
				sbFormExp.append(szFormulaSQL);
				sbFormExp.append(" FROM ( SELECT TO_DATE('");
				sbFormExp
						.append(SQLLanguageHelper.simpleDateToFullString(tsFecHorRef));
				sbFormExp.append("','YYYY-MM-DD HH24:MI:SS') AS ");
				sbFormExp.append(fechaActualKey);
				sbFormExp.append(" FROM DUAL)");

				lResult = DynamicQueryObject.executeTempSentence(conn,
						sbFormExp.toString(), false);

				// Only the first row is used.
				if (!lResult.isEmpty()) {
					temp = (RegOutBD) lResult.get(_FIRST_RESULT);
					if (temp != null) {
						strTemp = temp.getString();
						// The formula's text result must match "yyyy-MM-dd HH:mm:ss". Any other
						// text throws ParseException, which is logged, and the reference date is
						// returned.
						if (strTemp != null) {
							tsFecHorResult = new Timestamp(fmtTimestampFormat
									.parse(strTemp).getTime());
						}
					}
				}
			}
		} catch (Exception e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		}
		return tsFecHorResult;

	}

	/**
	 * Método que obtiene un valor a partir de una fórmula y una fecha de referencia.
	 * 
	 * @param loIdFormulaDate
	 *            identificador de la fórmula a utilizar.
	 * @param tsFecHorRef
	 *            fecha/hora de referencia para utilizar en la fórmula.
	 * @return Valor resultado de aplicar la fórmula o la fecha recibida por parámetro si falla la ejecución.
	 */
	public static String obtainStringInFormula(long loIdFormulaDate,
			Timestamp tsFecHorRef, Connection conn, ResourceBundle bundle) {

		CenbdtFor pCenbdtFor = null;
		// On a missing formula or any failure, the result is the reference date as text.
		String stReturn = SQLLanguageHelper.simpleDateToFullString(tsFecHorRef);

		try {
			Log.getInstance().detail(
					"Executing date formula: " + loIdFormulaDate);

			pCenbdtFor = CenbdtFor.read(conn, loIdFormulaDate);
			if (pCenbdtFor == null) {
				Log.getInstance().detail("Formula not found");
			} else {
				stReturn = obtainStringInFormula(pCenbdtFor.getDesIdiSql(),
						tsFecHorRef, conn, bundle);
			}
		} catch (Exception e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));

		}
		return stReturn;
	}

	/**
	 * Método que obtiene un valor a partir de una fórmula y una fecha de referencia.
	 * 
	 * @param szFormulaSQL
	 *            fórmula a utilizar.
	 * @param tsFecHorRef
	 *            fecha/hora de referencia para utilizar en la fórmula.
	 * @return Valor resultado de aplicar la fórmula o la fecha recibida por parámetro si falla la ejecución.
	 */
	public static String obtainStringInFormula(String szFormulaSQL,
			Timestamp tsFecHorRef, Connection conn, ResourceBundle bundle) {

		StringBuffer sbFormExp = new StringBuffer();
		List lResult;
		RegOutBD temp;
		String fechaActualKey;
		String stResult = SQLLanguageHelper.simpleDateToFullString(tsFecHorRef);

		try {
			Log.getInstance().detail("Executing date formula: " + szFormulaSQL);
			if (szFormulaSQL != null) {
				fechaActualKey = CenBdiRefCodParamHelper.getRefCodeParam(conn,
						COD_CLAVE_FECHA_ACTUAL, bundle.getLocale()
								.getLanguage(), bundle.getLocale().getCountry());

				sbFormExp.append("SELECT ");
				sbFormExp.append(szFormulaSQL);
				sbFormExp.append(" FROM ( SELECT TO_DATE('");
				sbFormExp
						.append(SQLLanguageHelper.simpleDateToFullString(tsFecHorRef));
				sbFormExp.append("','YYYY-MM-DD HH24:MI:SS') AS ");
				sbFormExp.append(fechaActualKey);
				sbFormExp.append(" FROM DUAL)");

				lResult = DynamicQueryObject.executeTempSentence(conn,
						sbFormExp.toString(), false);

				if (!lResult.isEmpty()) {
					temp = (RegOutBD) lResult.get(_FIRST_RESULT);
					if (temp != null) {
						// A row whose value is null yields null here, while the date variant keeps
						// the reference date.
						stResult = temp.getString();
					}
				}
			}
		} catch (Exception e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		}
		return stResult;
	}

	/**
	 * Metodo que obtiene las fechas de un periodo en intervalo suponiendo cambios de hora
	 * de entre y hasta.
	 * 
	 * @param conn
	 *            conexion con la BD.
	 * @param initDate
	 *            fecha de inicio.
	 * @param endDate
	 *            fecha de finalizacion.
	 * @param idInfoManagement
	 *            identificador de la gestion de informacion de la que se toma la periodicidad.
	 * @return lista con las fechas unicas del periodo.
	 */
	public static List getDateRangeFromBdi(Connection conn, java.sql.Date  initDate,
			java.sql.Date endDate, Long idInfoManagement, ResourceBundle bundle)
			throws CenBusinessRuleException {

		List setOfDates = null;
		CenbdtInfoManagement im = null;
		List uniqueDates = null;
		try {
			im = CenbdtInfoManagement.read(conn, idInfoManagement);

			setOfDates = getDateRangeFromBdi(conn, initDate, endDate, im
					.getCodPeriodicity(), bundle);

			// Si se recibieron fechas asegurarme de que sean unicas como java.sql.Date
			if (!setOfDates.isEmpty()) {

				uniqueDates = new ArrayList();
				java.sql.Date dt = null;

				for (Iterator it = setOfDates.iterator(); it.hasNext();) {
					dt = new java.sql.Date(((Date) it.next()).getTime());
					if (!uniqueDates.contains(dt)) {
						uniqueDates.add(dt);
					}
				}

				// Reasignar la lista resultante
				setOfDates = uniqueDates;
			}
			return setOfDates;
		} catch (SQLException sqle) {
			// SQL failures are turned into a business-rule exception using the given bundle.
			throw CenBdiIgTreatExceptions.getBusinessRuleException(sqle, bundle);
		}
	}

	/**
	 * Metodo que obtiene las fechas de un periodo en intervalo suponiendo cambios de hora
	 * de entre y hasta.
	 * 
	 * @param conn
	 *            conexion con la BD.
	 * @param initDate
	 *            fecha de inicio.
	 * @param endDate
	 *            fecha de finalizacion.
	 * @param periodicityCode
	 *            codigo de la periodicidad.
	 * @return lista con las fechas del periodo.
	 */
	public static List getDateRangeFromBdi(Connection conn, java.sql.Date initDate,
			java.sql.Date endDate, long periodicityCode, ResourceBundle bundle)
			throws CenBusinessRuleException {

		List setOfDates = null;
		try {
			setOfDates = CenBdiPeriodicitiesManagement.getIntervalPeriodDatesDST(
					conn, initDate, endDate, periodicityCode,
					2);
			return setOfDates;
		} catch (SQLException sqle) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException(sqle, bundle);
		}

	}

	/**
	 * Método que obtiene una fecha a partir del filtro de periodo y una fecha de referencia.
	 * 
	 * @param loIdFilterPeriod
	 *            identificador del filtro de periodo a utilizar.
	 * @param isEndDate
	 *            indica si se usa la fórmula de fecha final.
	 * @param tsFecHorRef
	 *            fecha/hora de referencia para utilizar en la fórmula.
	 * @return Fecha/hora resultado de aplicar la fórmula o la recibida por parámetro si falla la ejecución.
	 *         CenBusinessRuleException 
	 */
	public static Timestamp obtainDateInFilter(long loIdFilterPeriod, 
			boolean isEndDate, Timestamp tsFecHorRef, Connection conn,
			ResourceBundle bundle) throws CenBusinessRuleException {

		Timestamp tsFecHorResult = tsFecHorRef;
		CenbdtFilterPeriod pFilterPer = null;

		try {
			pFilterPer = CenbdtFilterPeriod.read(conn, loIdFilterPeriod);
			if (pFilterPer != null) {
				// When isEndDate is true but the end formula is not set, the start formula is used
				// instead. With neither set, the reference date is returned.
				if(isEndDate && !pFilterPer.isNullCodForDateEnd()){
					tsFecHorResult = obtainDateInFormula(pFilterPer
							.getCodForDateEnd(), tsFecHorRef, conn, bundle);
				}else if (!pFilterPer.isNullCodForDateIni()) {
					tsFecHorResult = obtainDateInFormula(pFilterPer
							.getCodForDateIni(), tsFecHorRef, conn, bundle);
				}
			}
		} catch (SQLException e) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, bundle);
		}
		return tsFecHorResult;
	}

	/**
	 * Método que obtiene un java.sql.Date a patir de un patron y un String que representa
	 * una fecha.
	 * @param date
	 *            fecha a convertir
	 * @param patron
	 *            patron de formato
	 * @return la fecha convertida a java.sql.Date.
	 */
	public static java.sql.Date convertStringToDateSql(String date, String patron) {

		java.sql.Date dateAux = null;
		try {
			SimpleDateFormat formatter = new SimpleDateFormat(patron);
			// Returns null on a parse error. The default lenient parsing applies here too.
			java.util.Date dd = formatter.parse(date);
			dateAux = new java.sql.Date(dd.getTime());
		} catch (ParseException e) {
			Log.getInstance().error(
					"Erro al intentar parsear la fecha: " + date
							+ " con el patr\u00f3n " + patron);
		}
		return dateAux;
	}
	
	/**
	 * Método converti un objeto java.sql.Date y un patron de formato a un
	 * String con ese patrón.
	 * @param date
	 *            fecha a convertir a String
	 * @param patron
	 *            patron de formato
	 * @return String la fecha convertida a String.
	 */
	public static String convertDateToStringSql(java.sql.Date date,
			String patron) {

		String sReturn = "";
		String sPatron = "";

		if (patron != null && !patron.equals("")) {
			sPatron = patron;
		} else {
			// With no pattern, "yyyyMMdd" is used. A null date gives "".
			sPatron = "yyyyMMdd";
		}

		if (date != null) {
			sReturn = new SimpleDateFormat(sPatron).format(date);
		}

		return sReturn;
	}
	/***********************************************************
	 * Metodo que obtiene los minutos de diferencia entre dos fechas
	 * 
	 * @return el numero de Minutos de diferencia.
	 **********************************************************/
	public static long getMinutesBetweenRefDates(
			Date datFecIniRef, 
			Date datFecFinRef) throws CenBusinessRuleException
	{
		long lMinutes;
		long llDiff;
		
		lMinutes = 0;
		llDiff   = 0;
		
		if (datFecIniRef != null && datFecFinRef != null)
		{
			// Positive when the end date is later. Seconds are truncated, so 119 seconds gives 1
			// minute.
			llDiff   = datFecFinRef.getTime() - datFecIniRef.getTime();
			lMinutes = llDiff / (1000 * 60);
		}
		
		return lMinutes;
	}
	
	
	
	private static String strClassName = "com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper";
	
		
	private static void freeBDIConnection(Connection connBDI) {

		if(connBDI != null){
			try {
				// The connection is returned under the same profile and class name used to take
				// it. Failures are logged and not propagated.
				Pool.getInstance().freeConnection(_DB_PROFILE_BDI, strClassName, connBDI);
			} catch (Exception ex) {
				Log.getInstance().info("Error en freeBDIConnection:" + Exception_helper.getStackTrace(ex));
			}
		}
	
	}

}
