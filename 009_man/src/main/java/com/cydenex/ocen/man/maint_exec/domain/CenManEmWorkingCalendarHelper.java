/*
 * Moves the next generation date of maintenance actions onto calendar days. Two calendar sources
 * are queried over a 180-day window that starts at the action's own stored next generation date.
 * The first is the inventory item's holidays, which getGenerationDateByCalendar walks according to
 * the action's day type. The second is an entity calendar for the action or its case, whose first
 * day adjustNextGenDateByCalendar takes. Most steps come in a request form that goes through
 * CenManVerifications.callQuerySystem and a batch form that builds a GcqsQuerySystem from the
 * CenManBatchSessionObject session and reads the DIA column. The update methods write the result
 * back into the objects, and updateNextGenPms recomputes and stores dates for the qualifying
 * actions of one inventory item.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManDatesHelper;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenCaso;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoSimDetail;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Holds only static members and constant fields, so each call works solely on the action objects
 * and connection it is given.
 */
public class CenManEmWorkingCalendarHelper {
	
	/**
	 * Length in days of the query window: rows are asked for from the action's next generation
	 * date up to that date plus 180 days, so calendar days beyond it are never seen by any walk
	 * here.
	 */
	private final static int _DAYS_TO_SUM = 180;
	/**
	 * Day-type codes compared with getCalendarDayType: 1 makes the holiday walk skip listed days
	 * and return the first unlisted one, 2 makes it return the first listed day itself.
	 */
	private final static int _WORKING_DAY = 1;
	private final static int _NO_WORKING_DAY = 2;
	/**
	 * Written as the update program on actions saved by updateNextGenPms.
	 */
	private final static String _CLASS_NAME = "CenManEmWorkingCalendarHelper";
	
	/**
	 * Request form of the period update; when the holiday walk yields null the action is left
	 * untouched, unlike the batch overload below.
	 */
	public static void updateGenDateByCalendarPeriod(CenmanEmAccionMantenimiento pAcMto, CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriod, 
														Request request, ResourceBundle resourceBundle,
														 Connection conn) throws CenBusinessRuleException{
		Date datNewGenDate = null;
		// Runs only for actions with the calendar flag and period generation that already carry a
		// next generation date; any other action keeps its date.
		if( pAcMto.getFlgCalendar() && pAcMto.getFlgGenPeriod() &&
				!pAcMto.isNullFecProximaGen() ){
				datNewGenDate = CenManEmWorkingCalendarHelper.getGenerationDateByCalendar(pAcMto.getFecProximaGen(), 
																				pAcMto, 
																				request, resourceBundle, conn);
			if(datNewGenDate != null)
				pAcMto.setFecProximaGen(new java.sql.Date(datNewGenDate.getTime()));
		}
	}
	
   /**
    * Batch form of the same update; a null walk result falls back to the current next generation
    * date, or to now if that is null, and the date is written back in every case that passes the
    * flag test.
    */
   public static void updateGenDateByCalendarPeriod(CenmanEmAccionMantenimiento pAcMto, CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriod, 
														CenManBatchSessionObject object) throws CenBusinessRuleException{
		Date datNewGenDate = null;
		if(pAcMto.getFlgCalendar() && pAcMto.getFlgGenPeriod() &&
				!pAcMto.isNullFecProximaGen() ){
				datNewGenDate = CenManEmWorkingCalendarHelper.getGenerationDateByCalendar(pAcMto.getFecProximaGen(), 
																				pAcMto, 
																				object.getResourceBundle(), 
																				object.getConnection(),
																				object);
			if(datNewGenDate == null)
				if(pAcMto.getFecProximaGen() != null )
					datNewGenDate = pAcMto.getFecProximaGen();
				else
					datNewGenDate = new Date(System.currentTimeMillis());
			pAcMto.setFecProximaGen(new java.sql.Date(datNewGenDate.getTime()));
		}
	}
   
   /**
    * Entity-calendar counterpart gated on getFlgCalEntidad instead of getFlgCalendar; the first
    * entity calendar day in the window replaces the next generation date, with the same null
    * fallback as the batch period update.
    */
   public static void updateGenDateByCalendarEntity(CenmanEmAccionMantenimiento pAcMto, CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriod, 
		    											CenManBatchSessionObject object) throws CenBusinessRuleException{

	   Date datNewGenDate = null;
	   if(pAcMto.getFlgCalEntidad() && pAcMto.getFlgGenPeriod() &&	!pAcMto.isNullFecProximaGen()){
				datNewGenDate = CenManEmWorkingCalendarHelper.adjustNextGenDateByCalendar(pAcMto.getFecProximaGen(), 
																			pAcMto, 
																			object.getConnection(),
																			object );
				if(datNewGenDate == null){
					if(pAcMto.getFecProximaGen() != null )
						datNewGenDate = pAcMto.getFecProximaGen();
					else
						datNewGenDate = new Date(System.currentTimeMillis());
				}
				Log.getInstance().info("Nueva fecha de prox. gen entidad:" + datNewGenDate);
				pAcMto.setFecProximaGen(new java.sql.Date(datNewGenDate.getTime()));
				// The generation period record is kept in step with the action so both carry the
				// same date; neither object is saved in this method.
				pCenmanEmAcMtoGenPeriod.setFecProxGen(new java.sql.Date(datNewGenDate.getTime()));
		}
	}
   /**
    * Request form of the entity-calendar update, the same flow as the batch form above except that
    * the rows come from the request-based query.
    */
   public static void updateGenDateByCalendarEntity(CenmanEmAccionMantenimiento pAcMto, CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriod, 
		    											Request request, ResourceBundle resourceBundle,
		    											Connection conn) throws CenBusinessRuleException{

	   Date datNewGenDate = null;
	   if( pAcMto.getFlgCalEntidad() && pAcMto.getFlgGenPeriod() &&
				!pAcMto.isNullFecProximaGen() ){
				datNewGenDate = CenManEmWorkingCalendarHelper.adjustNextGenDateByCalendar(pAcMto.getFecProximaGen(), 
																			pAcMto, 
																			request, resourceBundle, conn );
				if( datNewGenDate == null ){
					if( pAcMto.getFecProximaGen() != null )
						datNewGenDate = pAcMto.getFecProximaGen();
					else
						datNewGenDate = new Date(System.currentTimeMillis());
				}
				Log.getInstance().info("Nueva fecha de prox. gen entidad:" + datNewGenDate);
				pAcMto.setFecProximaGen(new java.sql.Date(datNewGenDate.getTime()));
				pCenmanEmAcMtoGenPeriod.setFecProxGen(new java.sql.Date(datNewGenDate.getTime()));
		}
	}
		
	/**
	 * Walks the holiday rows of the action's inventory item from datGenDate cut to midnight. For
	 * day type 1 each row is compared with the current candidate: a match moves the candidate one
	 * day on, a mismatch returns the candidate. For day type 2 the first row is returned. The rows
	 * are fetched from the action's stored next generation date, not from datGenDate, so callers
	 * set that date first.
	 */
	public static Date getGenerationDateByCalendar(Date datGenDate, CenmanEmAccionMantenimiento pAcMto, 
													Request request, ResourceBundle resourceBundle, 
													Connection conn) throws CenBusinessRuleException{
   
		Date datCalcGenDate = null;
		Date datDayCalendar = null;
		Date datCurrentDate = null;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime (datGenDate);
		// Both HOUR and HOUR_OF_DAY are cleared so the time is midnight whatever the AM/PM state;
		// the later equals() compares milliseconds, so any leftover time would keep a day from
		// ever matching.
		calendar.set (Calendar.HOUR, 0);
		calendar.set (Calendar.HOUR_OF_DAY, 0);
		calendar.set (Calendar.MINUTE, 0);
		calendar.set (Calendar.SECOND, 0);
		calendar.set (Calendar.MILLISECOND, 0);
		datCurrentDate = calendar.getTime ();
		List vecElems = null;
		Object[] objRow = null;
		long lTam = 0;

		// The query result wraps the rows in its first element, a Vector of Object[] rows whose
		// column 0 is the calendar day; an empty result leaves vecElems null and the size 0.
		List vecQs = getResultsCalendar(pAcMto,request, resourceBundle, conn);
		if (!vecQs.isEmpty())
			vecElems = (Vector)vecQs.get(0);
		lTam = (vecElems != null) ? vecElems.size() : 0; 

		for (int i = 0; i < lTam; i++) {   
			objRow = (Object[])(Object[])((Vector)vecElems).elementAt(i);
			datDayCalendar= (Date)objRow[0];

			calendar.setTime (datDayCalendar);
			calendar.set (Calendar.HOUR, 0);
			calendar.set (Calendar.HOUR_OF_DAY, 0);
			calendar.set (Calendar.MINUTE, 0);
			calendar.set (Calendar.SECOND, 0);
			calendar.set (Calendar.MILLISECOND, 0);
			datDayCalendar = calendar.getTime ();	

			// Example for type 1: with candidate the 10th and rows for the 10th, 11th and 13th,
			// the first two match and push the candidate to the 12th. The 13th then differs, so
			// the 12th is returned. A first row of the 15th would return the 10th at once. Rows
			// for only the 10th and 11th end the loop with no result, so null is returned.
			if (pAcMto.getCalendarDayType() == _WORKING_DAY) {   
				if (!datDayCalendar.equals(datCurrentDate)) {
					datCalcGenDate = datCurrentDate;
					break;
				}
				else {
					calendar.setTime (datCurrentDate );
					calendar.add (Calendar.DATE, 1);
					calendar.set (Calendar.HOUR, 0);
					calendar.set (Calendar.HOUR_OF_DAY, 0);
					calendar.set (Calendar.MINUTE, 0);
					calendar.set (Calendar.SECOND, 0);
					calendar.set (Calendar.MILLISECOND, 0);
					datCurrentDate = calendar.getTime (); 
				}
			}
			else if(pAcMto.getCalendarDayType() == _NO_WORKING_DAY) {
				datCalcGenDate = datDayCalendar;
				break;
			}
		}
		// With no rows at all the action's stored next generation date is returned unchanged, not
		// the midnight-cut datGenDate.
		if (lTam==0) {
			datCalcGenDate = pAcMto.getFecProximaGen();
		}
		return datCalcGenDate;
	}

	/**
	 * Batch form of the same walk; here the rows arrive as a flat list of DIA dates, and each
	 * working-day step is logged.
	 */
	public static Date getGenerationDateByCalendar(Date datGenDate, CenmanEmAccionMantenimiento pAcMto, 
													ResourceBundle resourceBundle, Connection conn,
													CenManBatchSessionObject object) throws CenBusinessRuleException{
   
		Date datCalcGenDate = null;
		Date datDayCalendar = null;
		Date datCurrentDate = null;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime (datGenDate);
		calendar.set (Calendar.HOUR, 0);
		calendar.set (Calendar.HOUR_OF_DAY, 0);
		calendar.set (Calendar.MINUTE, 0);
		calendar.set (Calendar.SECOND, 0);
		calendar.set (Calendar.MILLISECOND, 0);
		datCurrentDate = calendar.getTime ();
		List vecElems = null;
				long lTam = 0;

		vecElems = getResultsCalendar(pAcMto,conn,object);
		lTam = vecElems.size(); 
		
		for(int i = 0; i < lTam; i++) {   
			datDayCalendar= (java.sql.Date)vecElems.get(i);

			calendar.setTime (datDayCalendar);
			calendar.set (Calendar.HOUR, 0);
			calendar.set (Calendar.MINUTE, 0);
			calendar.set (Calendar.SECOND, 0);
			calendar.set (Calendar.MILLISECOND, 0);
			datDayCalendar = calendar.getTime ();

			if(pAcMto.getCalendarDayType() == _WORKING_DAY) {
				if(!datDayCalendar.equals(datCurrentDate)) {
					datCalcGenDate = datCurrentDate;
					Log.getInstance().info("1.1 Working Calendar=" + datCalcGenDate);
					break;
				}
				else {
					calendar.setTime (datCurrentDate );
					calendar.add(Calendar.DATE, 1);
					calendar.set (Calendar.HOUR, 0);
					calendar.set (Calendar.MINUTE, 0);
					calendar.set (Calendar.SECOND, 0);
					calendar.set (Calendar.MILLISECOND, 0);
					datCurrentDate = calendar.getTime (); 
					Log.getInstance().info("1.2 Working Calendar=" + datCurrentDate);					
				}
			}
			else if(pAcMto.getCalendarDayType() == _NO_WORKING_DAY) {
				datCalcGenDate = datDayCalendar;
				break;
			}
		}
		if (lTam==0) {
			datCalcGenDate = pAcMto.getFecProximaGen();
		}
		return datCalcGenDate;
	}
	
	/**
	 * Returns the first entity calendar day in the window, cut to midnight, or the action's stored
	 * next generation date when the query gives no rows. There is no day-type check: rows for the
	 * 14th and 21st give the 14th.
	 */
	public static Date adjustNextGenDateByCalendar(Date datGenDate, CenmanEmAccionMantenimiento pAcMto, 
													Request request, ResourceBundle resourceBundle, 
													Connection conn) throws  CenBusinessRuleException{
		Date datCalcGenDate = null;
		Date datDayCalendar = null;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime (datGenDate);
		calendar.set (Calendar.HOUR, 0);
		calendar.set (Calendar.HOUR_OF_DAY, 0);
		calendar.set (Calendar.MINUTE, 0);
		calendar.set (Calendar.SECOND, 0);
		calendar.set (Calendar.MILLISECOND, 0);
		List vecElems = null;
		Object[] objRow = null;
		long lTam = 0;

		// Same result shape as the holiday query: the first element holds the Object[] rows with
		// the day in column 0.
		List vecQs = getResultsCalendarEntity(pAcMto,request, resourceBundle, conn);
		if (!vecQs.isEmpty())
			vecElems = (Vector)vecQs.get(0);
		lTam = (vecElems != null) ? vecElems.size() : 0; 

		// Only the first calendar day is taken
		for (int i = 0; i < lTam; i++) {
			objRow = (Object[])(Object[])((Vector)vecElems).elementAt(i);
			datDayCalendar= (Date)objRow[0];
			calendar.setTime (datDayCalendar);
			calendar.set (Calendar.HOUR, 0);
			calendar.set (Calendar.HOUR_OF_DAY, 0);
			calendar.set (Calendar.MINUTE, 0);
			calendar.set (Calendar.SECOND, 0);
			calendar.set (Calendar.MILLISECOND, 0);
			datDayCalendar = calendar.getTime ();
			datCalcGenDate = datDayCalendar;
			break;
		}
		if (lTam==0) {			
			datCalcGenDate = pAcMto.getFecProximaGen();
		}
		return datCalcGenDate;
	}

	/**
	 * Batch form taking the flat list of DIA dates from the entity calendar query; the first one,
	 * cut to midnight, is returned.
	 */
	public static Date adjustNextGenDateByCalendar(Date datGenDate, CenmanEmAccionMantenimiento pAcMto,
													Connection conn, 
													CenManBatchSessionObject object) throws  CenBusinessRuleException{

		Date datCalcGenDate = null;
		Date datDayCalendar = null;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime (datGenDate);
		calendar.set (Calendar.HOUR, 0);
		calendar.set (Calendar.HOUR_OF_DAY, 0);
		calendar.set (Calendar.MINUTE, 0);
		calendar.set (Calendar.SECOND, 0);
		calendar.set (Calendar.MILLISECOND, 0);
		long lTam = 0;

		List vecQs = getResultsCalendarEntity(pAcMto,conn,object);
		lTam = vecQs.size(); 
		
		// Only the first calendar day is taken
		for (int i = 0; i < lTam; i++) {
			datDayCalendar= (Date)vecQs.get(i);
			calendar.setTime (datDayCalendar);
			calendar.set (Calendar.HOUR, 0);
			calendar.set (Calendar.HOUR_OF_DAY, 0);
			calendar.set (Calendar.MINUTE, 0);
			calendar.set (Calendar.SECOND, 0);
			calendar.set (Calendar.MILLISECOND, 0);
			datDayCalendar = calendar.getTime ();
			datCalcGenDate = datDayCalendar;
			break;
		}
		// An empty calendar keeps the action's stored next generation date.
		if(lTam==0)
			datCalcGenDate = pAcMto.getFecProximaGen();
		return datCalcGenDate;
	}
	
	/**
	 * Asks the query system for the holidays of the action's inventory item, passing one parameter
	 * row of inventory id, window start and window end. Each exception type goes to its
	 * CenmanEmCalcSimQueryHelper handler, and the raw result list is returned for the caller to
	 * unwrap.
	 */
	private static List getResultsCalendar(CenmanEmAccionMantenimiento pAcMto, Request request, 
											ResourceBundle resourceBundle, Connection conn) 
											throws  CenBusinessRuleException{
		java.sql.Date datLimitDate = null;
		List vecQs = null;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(pAcMto.getFecProximaGen());
		// Calendar.add rolls month and year boundaries over, so the end is always 180 calendar
		// days after the start.
		calendar.add(Calendar.DATE, _DAYS_TO_SUM);
		datLimitDate = new java.sql.Date(calendar.getTime().getTime());
	
		Object[][] obQueryValue = new Object[1][3];
		obQueryValue[0][0] = new Long(pAcMto.getIdSecuencialInventario());
		obQueryValue[0][1] = pAcMto.getFecProximaGen();
		obQueryValue[0][2] = datLimitDate;
		try {
			vecQs = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EM_GET_HOLIDAYS_BETWEEN_DATES", request, resourceBundle, conn);
		} catch (InvalidRequest e) {
			CenmanEmCalcSimQueryHelper.treatXmlFormatException(e);
		} catch (SQLException e) {
			CenmanEmCalcSimQueryHelper.treatSQLException(e);
		}catch (GcqsQuerySystemException e) {
			CenmanEmCalcSimQueryHelper.treatGcGcException(e);
		}
		return vecQs;
	}

	/**
	 * Chooses which entity's calendar to read. Period-generated actions use the action entity type
	 * with the action code. Case-generated actions use the event entity type with the case code
	 * from the case-generation record. Period generation is tested first, so an action with both
	 * flags is looked up by its action code. With neither flag the first two parameters stay null.
	 */
	private static List getResultsCalendarEntity(CenmanEmAccionMantenimiento pAcMto, Request request, 
													ResourceBundle resourceBundle, Connection conn) 
													throws  CenBusinessRuleException{
		java.sql.Date datLimitDate = null;
		List vecQs = null;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(pAcMto.getFecProximaGen());
		calendar.add(Calendar.DATE, _DAYS_TO_SUM);
		datLimitDate = new java.sql.Date(calendar.getTime().getTime());	
		CenmanEmAcMtoGenCaso pGenCaso = null;
		
		Object[][] obQueryValue = new Object[1][4];
		try {
			if (pAcMto.getFlgGenPeriod()) {
				obQueryValue[0][0] = CenManShared.getTipoEntidadCalAm();
				obQueryValue[0][1] = pAcMto.getCodAccionMto();
			}
			else if (pAcMto.getFlgGenCaso()) {
				pGenCaso = CenmanEmAcMtoGenCaso.read(conn, pAcMto.getIdAccionMto());
				obQueryValue[0][0] = CenManShared.getTipoEntidadCalEvento();
				obQueryValue[0][1] = pGenCaso.getCodCaso();
			}
			obQueryValue[0][2] = pAcMto.getFecProximaGen();
			obQueryValue[0][3] = datLimitDate;
			vecQs = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EM_GET_ENTITY_CALENDAR_BETWEEN_DATES_METHOD", request, resourceBundle, conn);
		}catch (InvalidRequest e) {
			CenmanEmCalcSimQueryHelper.treatXmlFormatException(e);
		} catch (SQLException e) {
			CenmanEmCalcSimQueryHelper.treatSQLException(e);
		}catch (GcqsQuerySystemException e) {
			CenmanEmCalcSimQueryHelper.treatGcGcException(e);
		}
		return vecQs;
	}
	
	/**
	 * Batch form of the entity calendar query. Parameters go into a nested Vector as strings, and
	 * the query runs on the given connection under the batch session's user, profile, language and
	 * country. The DIA values from every returned ResultSet are collected, in order, into one flat
	 * list.
	 */
	private static List getResultsCalendarEntity(CenmanEmAccionMantenimiento pAcMto, Connection conn,
													CenManBatchSessionObject object) throws  CenBusinessRuleException{
		java.sql.Date datLimitDate = null;
		List vecQs = new Vector();
		ResultSet rs = null;
		java.sql.Date datFecha = null;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(pAcMto.getFecProximaGen());
		calendar.add(Calendar.DATE, _DAYS_TO_SUM);
		datLimitDate = new java.sql.Date(calendar.getTime().getTime());
		CenmanEmAcMtoGenCaso pGenCaso = null;
		
		try {
			Vector vecArgumentsForQuery1 = new Vector();
						
			if (pAcMto.getFlgGenPeriod()) {
				vecArgumentsForQuery1.addElement(CenManShared.getTipoEntidadCalAm());
				vecArgumentsForQuery1.addElement(pAcMto.getCodAccionMto());
			}
			else if (pAcMto.getFlgGenCaso()) {
				pGenCaso = CenmanEmAcMtoGenCaso.read(conn, pAcMto.getIdAccionMto());
				vecArgumentsForQuery1.addElement(CenManShared.getTipoEntidadCalEvento());
				vecArgumentsForQuery1.addElement(pGenCaso.getCodCaso());
			}
			vecArgumentsForQuery1.addElement(String.valueOf(pAcMto.getFecProximaGen()));
			vecArgumentsForQuery1.addElement(String.valueOf(datLimitDate));

			Vector vecArgumentsValues = new Vector();
			vecArgumentsValues.addElement(vecArgumentsForQuery1);			
			
			GcqsQuerySystem querySystem = new GcqsQuerySystem("CENMAN_EM_GET_ENTITY_CALENDAR_BETWEEN_DATES_METHOD", 
																vecArgumentsValues, 
																object.getSession().getUser().getId(),
																object.getSession().getUser().getName(), 
																object.getSession().getProfile().getId(),
																object.getSession().getLanguage().getLanguageCode(), 
																object.getSession().getCountry().getCountryCode());
			querySystem.setConnection(conn);
			querySystem.execute();
			Vector vecResults = querySystem.getResults(); 

			long lRESULTSIZE = vecResults.size();
			
			for (int i = 0; i < lRESULTSIZE; i++) {
				Vector vecAux = (Vector) vecResults.elementAt(i);
				// Each result entry is a Vector whose element at index 1 holds the ResultSet.
				rs = (ResultSet) vecAux.elementAt(1);
				while (rs.next()) {
					datFecha = rs.getDate("DIA");
					vecQs.add(datFecha);
				}
			}
			// The last ResultSet read and the query's statements are closed after all rows are
			// collected.
			rs.close();
			querySystem.closeStatements();	
		 
		}catch (SQLException e) {
			CenmanEmCalcSimQueryHelper.treatSQLException(e);
		}catch (GcqsQuerySystemException e) {
			CenmanEmCalcSimQueryHelper.treatGcGcException(e);
		}
		return vecQs;
	}

	/**
	 * Batch holidays query with the same window and parameters as the request form, passed as
	 * strings. The DIA values of all result sets come back as a flat list rather than wrapped
	 * rows.
	 */
	private static List getResultsCalendar(CenmanEmAccionMantenimiento pAcMto, Connection conn,
												CenManBatchSessionObject object) throws CenBusinessRuleException{
		java.sql.Date datLimitDate = null;
		java.sql.Date datFecha = null;
		List vecQs = new Vector();
		ResultSet rs = null;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(pAcMto.getFecProximaGen());
		calendar.add(Calendar.DATE, _DAYS_TO_SUM);
		datLimitDate = new java.sql.Date(calendar.getTime().getTime());

		Vector vecResults = new Vector();
		Vector vecArgumentsForQuery1 = new Vector();
        vecArgumentsForQuery1.addElement(String.valueOf(pAcMto.getIdSecuencialInventario()));
		vecArgumentsForQuery1.addElement(String.valueOf(pAcMto.getFecProximaGen()));
		vecArgumentsForQuery1.addElement(String.valueOf(datLimitDate) );
		
		Vector vecArgumentsValues = new Vector();
		vecArgumentsValues.addElement(vecArgumentsForQuery1);

		try {
			GcqsQuerySystem querySystem = new GcqsQuerySystem("CENMAN_EM_GET_HOLIDAYS_BETWEEN_DATES", 
																vecArgumentsValues,
																object.getSession().getUser().getId(),
																object.getSession().getUser().getName(),
																object.getSession().getProfile().getId(),
																object.getSession().getLanguage().getLanguageCode(),
																object.getSession().getCountry().getCountryCode());
			querySystem.setConnection(conn);
			querySystem.execute();
			vecResults = querySystem.getResults();

			long lRESULTSIZE = vecResults.size();

			for (int i = 0; i < lRESULTSIZE; i++) {
				Vector vecAux = (Vector) vecResults.elementAt(i);
				rs = (ResultSet) vecAux.elementAt(1);
				while (rs.next()) {
					datFecha = rs.getDate("DIA");
					vecQs.add(datFecha);
				}
			}
			rs.close();
		} catch (GcqsQuerySystemException e) {
			CenmanEmCalcSimQueryHelper.treatGcGcException(e);
		} catch (SQLException e) {
			CenmanEmCalcSimQueryHelper.treatSQLException(e);
		}
		return vecQs;
	}
	
	
	/**
	 * Implementación de edicion masiva de calendario de asset a aquellas AM asociadas
	 * @param strIdSecuencialInventario
	 * @param conn
	 * @param request
	 * @param resourceBundle
	 * @throws SQLException 
	 * @throws CenBusinessRuleException 
	 * @throws InvalidRequest 
	 * @throws GcgcCorruptedRegisterException 
	 */
	public static void updateNextGenPms (String strIdSecuencialInventario, Connection conn, 
											Request request, ResourceBundle resourceBundle) 
											 throws SQLException, CenBusinessRuleException, InvalidRequest,
											 GcgcCorruptedRegisterException {
	
		CenmanEmAccionMantenimiento pAm = null;
		CenmanEmAcMtoGenPeriod pGenPeriod = null;
	
		List vResults = null;
		
		Date ldFecGen = null;
		Date ldFecGenCont = null;
		
		Date ldNewGenDate = null;
		// El identificador se concatena en la consulta: solo se admiten valores numéricos
		if (strIdSecuencialInventario == null || !strIdSecuencialInventario.trim().matches("-?\\d+")) {
			return;
		}
		// Selects the item's active maintenance actions that generate by period or by counter, use
		// the holiday calendar and already have a next generation date.
		vResults = CenmanEmAccionMantenimiento.search(conn, "id_secuencial_inventario = " + strIdSecuencialInventario.trim() + 
															" and cod_estado = '" + CenManShared.getManEmActiveStateMaintenanceAction() + "'" +
															" and (flg_gen_period = 1 or flg_gen_contad = 1)" +
															" and flg_calendar = 1" +
															" and fec_proxima_gen is not null", null);
		if (vResults != null) {
			for (int i = 0; i < vResults.size(); i++) {
				pAm = (CenmanEmAccionMantenimiento) vResults.get(i);
				
				// Obtemos fecha de generación por periodo
				pGenPeriod = CenmanEmAcMtoGenPeriod.read(conn, pAm.getIdAccionMto());

				// The period date is the reference date advanced by the period count in the period
				// unit through CenManDatesHelper.addDateType; without a period record the action
				// keeps its stored date at this point.
				if (pGenPeriod!=null) {
					ldFecGen = new java.sql.Date (CenManDatesHelper.addDateType(pGenPeriod.getFecReferencia(), 
	 																							new Long(pGenPeriod.getCanPeriodo()).intValue(),
	 																							pGenPeriod.getUndPeriodo()).getTime());
					// Storing the date on the action matters beyond this step: the holiday query
					// later reads its window start from it.
					pAm.setFecProximaGen(new java.sql.Date(ldFecGen.getTime()));
				}
				
				// Obtención de fecha de generación x contador
				if (pAm.getFlgGenContad()) {
					ldFecGenCont = new java.sql.Date(System.currentTimeMillis());
					pAm.setFecProximaGen(new java.sql.Date(ldFecGenCont.getTime()));
				}
			
				// Obtener Fecha Sin Calendario
				if(pAm.getFlgGenPeriod() && pAm.getFlgGenContad()) {
					if (ldFecGen.before(ldFecGenCont))
						pAm.setFecProximaGen(new java.sql.Date(ldFecGen.getTime()));
					else
						pAm.setFecProximaGen(new java.sql.Date(ldFecGenCont.getTime()));
				}
				
				// Obtemos Fecha de generación por calendario
				ldNewGenDate = CenManEmWorkingCalendarHelper.getGenerationDateByCalendar(pAm.getFecProximaGen(), 
																						pAm, 
																						request, 
																						resourceBundle, 
																						conn);
	
				Log.getInstance().info("ID AM = " + pAm.getIdAccionMto() + "New Gen Date = " + ldNewGenDate);
	            // Actualizamos Plan Mantención de Equipo
				if( ldNewGenDate != null ){
					pAm.setFecProximaGen(new java.sql.Date(ldNewGenDate.getTime()));
					pAm.setUpdateUser(String.valueOf(request.getUser().getId()));
					pAm.setUpdateProgram(CenManEmWorkingCalendarHelper._CLASS_NAME);
					pAm.setUpdateDateExtended (new java.sql.Date(System.currentTimeMillis ()));
					pAm.update(conn);	            
				}
			}
		}
	}
	

	/**
	 * Simulation form: adjusts datFecNexGen by the holiday walk, but skips the walk for
	 * hierarchical or related relation types and for actions lacking the calendar flag, period
	 * generation or a stored next date. A null walk result falls back to datFecNexGen.
	 */
	public static java.sql.Date getGenDateSimByCalendar(Date datFecNexGen, CenmanEmAccionMantenimiento pAcMto, CenmanEmAcMtoSimDetail pSimDetail, 
														Request request, ResourceBundle resourceBundle, Connection conn) throws CenBusinessRuleException{
		Date datNewGenDate = datFecNexGen;
		String strRELATIONTYPEHIERARCHICAL = CenManShared.getManSimulationRelationTypeHier(); 
		String strRELATIONTYPERELATED = CenManShared.getManSimulationRelationTypeRelated();
		if( pAcMto.getFlgCalendar() && pAcMto.getFlgGenPeriod() &&
				!pAcMto.isNullFecProximaGen() &&
				!pSimDetail.getRelationType().equals(strRELATIONTYPEHIERARCHICAL) && 
				!pSimDetail.getRelationType().equals(strRELATIONTYPERELATED) ){
					// The action's next date is overwritten with datFecNexGen first because the
					// holiday query builds its window from the action, not from the argument; the
					// change stays on the passed action after the call.
					pAcMto.setFecProximaGen(new java.sql.Date (datFecNexGen.getTime()));
					datNewGenDate = CenManEmWorkingCalendarHelper.getGenerationDateByCalendar(datFecNexGen, 
						pAcMto, request, resourceBundle, conn);
		}
		if( datNewGenDate == null ){
			datNewGenDate = datFecNexGen;
		}
		return new java.sql.Date (datNewGenDate.getTime());
	}
	
	
	
	/**
	 * Permite determinar si un día es un día calendario ya sea de tipo working o no working.
	 * @param datDay
	 * @param lonDayType
	 * @param lonIdSecuencialInventario
	 * @param object
	 * @param resourceBundle
	 * @param conn
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public static boolean isProperDayType(java.sql.Date datDay, 
											long lonDayType, 
											long lonIdSecuencialInventario, 
											CenManBatchSessionObject object, 
											ResourceBundle resourceBundle,
											Connection conn 
										  ) throws CenBusinessRuleException {
		// Builds a throwaway action carrying only the inventory id, the day and the day type, so
		// the walk runs over the item's holidays from that day. With type 1, no holiday rows
		// returns the day itself, giving true, while rows for the 10th and 11th move the 10th past
		// itself, giving false. With type 2 the answer is true only when the first holiday row is
		// that day.
		boolean isProperDay = false;
		CenmanEmAccionMantenimiento pAcMto = new CenmanEmAccionMantenimiento();
		pAcMto.setIdSecuencialInventario(lonIdSecuencialInventario);
		pAcMto.setFecProximaGen(datDay);
		pAcMto.setCalendarDayType(lonDayType);
		Date datGenDate = CenManEmWorkingCalendarHelper.getGenerationDateByCalendar(datDay, 
																pAcMto, 
																resourceBundle, 
																conn,
																object);
		if (datGenDate != null && datGenDate.equals(datDay)){
			isProperDay = true;
		} else {			
			isProperDay = false;
		}
		
		return isProperDay;
	}
	
	
	public static java.sql.Date getNextGenDateCounter(java.sql.Date datDay,                                          
                                         long  lonDayType,
                                         long lonIdSecuencialInventario,
                                         CenManBatchSessionObject object,
                                         ResourceBundle resourceBundle,
                                         Connection conn) 
                                         throws CenBusinessRuleException {
	
    	// Same throwaway action as isProperDayType, but the walked date itself is returned.
    	CenmanEmAccionMantenimiento pAcMto = new CenmanEmAccionMantenimiento();
                                     	
		pAcMto.setIdSecuencialInventario(lonIdSecuencialInventario);
		pAcMto.setFecProximaGen(datDay);
		pAcMto.setCalendarDayType(lonDayType);
		Date  datNewGenDate = CenManEmWorkingCalendarHelper.getGenerationDateByCalendar(datDay, 
                		pAcMto, 
                		resourceBundle, 
                		conn,
                		object);

		Log.getInstance().info("New Gen Date = " + datNewGenDate);
			// A null walk, e.g. day type 1 with rows for the 10th and 11th starting from the 10th,
			// falls back to the day that was passed in.
			if( datNewGenDate == null ){
		    	if( pAcMto.getFecProximaGen() != null )
		    		datNewGenDate = pAcMto.getFecProximaGen();
		    	else
		    		datNewGenDate = new Date(System.currentTimeMillis());                	
		    }
                            
        return new java.sql.Date (datNewGenDate.getTime());                                   
	}
	
}
