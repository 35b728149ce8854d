package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmValues;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.SQLLanguageHelper;
import isf.servlets.InvalidRequest;
import isf.servlets.Session;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Static query helpers for PAI alarm formulas, each returning a count or value for one alarm over
 * a date range.
 */
public class CenMamAlarmFormulaHelper {
	private static final String _STRING = ""; 
	
	/**
	 * Obtener el número de ciclos con orden 48 que hay para una PAI.
	 * @param idAlarm
	 * @param dateBegin
	 * @param dateEnd
	 * @param conn
	 * @return
	 * @throws SQLException 
	 */
	public static Long getNumCycle48PAI(long idAlarm, Timestamp dateBegin, Timestamp dateEnd, Connection conn) throws SQLException{
		long lCount = 0L;
		String sql =_STRING;
		
		// Both bounds are inclusive. The formatted timestamps must match the 'yyyy-mm-dd
		// hh24:mi:ss' mask given to to_date.
		sql="id_alarm = "+idAlarm+
				" and date_alarm_ts >= to_date('"+SQLLanguageHelper.simpleDateToFullString(dateBegin)+"', 'yyyy-mm-dd hh24:mi:ss')"+ 
				" and date_alarm_ts <= to_date('"+SQLLanguageHelper.simpleDateToFullString(dateEnd)+"', 'yyyy-mm-dd hh24:mi:ss')"+
				" and cycle_order = 48";
		
		lCount = CenmamAlarmValues.countByCriteria(conn, sql);
		
		return new Long(lCount);		
	}
	
	/**
	 * Obtener num de ciclos que estan dentro de un Range para una formula de una 
	 * alarma PAI
	 * @param idAlarm
	 * @param dateBegin
	 * @param dateEnd
	 * @param idRange
	 * @param conn
	 * @return
	 * @throws SQLException
	 */
	public static Long getNumRange48PaiAlarm(long idAlarm, Timestamp dateBegin, Timestamp dateEnd, String idRange, Connection conn) throws SQLException{
		long lCount = 0L;
		String sql =_STRING;
		// Trimmed and parsed before any query, so a non-numeric range throws
		// NumberFormatException.
		long lRange = Long.parseLong(idRange.trim());
		
		sql="id_alarm = "+idAlarm+
				" and date_alarm_ts >= to_date('"+SQLLanguageHelper.simpleDateToFullString(dateBegin)+"', 'yyyy-mm-dd hh24:mi:ss')"+ 
				" and date_alarm_ts <= to_date('"+SQLLanguageHelper.simpleDateToFullString(dateEnd)+"', 'yyyy-mm-dd hh24:mi:ss')"+
				" and throwed = "+lRange+
				" and cycle_order = 48";
		
		lCount = CenmamAlarmValues.countByCriteria(conn, sql);
		
		Calendar c = Calendar.getInstance();
		/*Anyo fecha inicial*/
		c.setTime(new Date(dateBegin.getTime()));
		int anyo1 = 0;
		int anyo2 = 0;
		anyo1 = c.get(c.YEAR);
		/*Anyo fecha fin*/
		c.setTime(new Date(dateEnd.getTime()));
		anyo2 = c.get(c.YEAR);
		/*Caso eespesial del último ciclo del año*/
		if(anyo1 < anyo2){
			// When the range crosses a year boundary (years taken in the default time zone), a row
			// stamped exactly at dateEnd with cycle_order below 48 and the same range adds one.
			// Several such rows still add only one.
			sql="id_alarm = "+idAlarm+
				" and date_alarm_ts = to_date('"+SQLLanguageHelper.simpleDateToFullString(dateEnd)+"', 'yyyy-mm-dd hh24:mi:ss')"+
				" and  cycle_order < 48 and "+
				"throwed = "+lRange;
			
			List vResult = null;
			
			vResult = CenmamAlarmValues.search(conn, sql, _STRING);
			
			if(vResult != null && !vResult.isEmpty()){
				lCount++;
			}
			
		}
		return new Long(lCount);
	}	
	
	/**
	 * Obtener el número de días totales dentro de un rango para una alarma Giornalera
	 * @param idAlarm
	 * @param dateBegin
	 * @param dateEnd
	 * @param conn
	 * @return
	 * @throws SQLException 
	 * @throws GcqsQuerySystemException 
	 * @throws InvalidRequest 
	 * @throws CenBusinessRuleException 
	 */
	public static Long getNumRangeDayPaiAlarm(long idAlarm, Timestamp dateBegin, Timestamp dateEnd, String idRange, Connection conn, Session oSession, ResourceBundle oBundle) throws SQLException, CenBusinessRuleException, InvalidRequest, GcqsQuerySystemException{
		Object[] record = null;
		String strMethodName = "CENMAM_ALARM_PAI_RANGE_METHOD";
		String count = "";
		Object[][] obQueryValue = new Object[1][];
		obQueryValue[0] = new Object[5];
		
		obQueryValue[0][0]= new Long(idAlarm);
		obQueryValue[0][1]= new Long(CenMamShared.getAlarmGiornalera());
		
		obQueryValue[0][2]= dateBegin;
		obQueryValue[0][3]= dateEnd;
		obQueryValue[0][4]= idRange;
		
		// Parameter order is alarm id, alarm type code, begin, end, range. Only the first column
		// of the last returned row is kept.
		List vecQS = CenMamVerifications.callQuerySystem(obQueryValue, strMethodName, oSession.getUser().getName(), oSession.getLanguage().getLanguageCode(),  
				oSession.getCountry().getCountryCode(), oSession.getUser().getId(), oSession.getProfile().getId(), oBundle,conn); 
		
		if(vecQS != null){
			List queryNumber =(List) vecQS.get(0);
			Iterator iterator = queryNumber.iterator();
			while (iterator.hasNext()) {
				record = (Object[]) iterator.next();
				count = record[0]+"";
			}
		}
		
		// A null result list or no rows leaves count empty, and a null column gives "null". Either
		// makes new Long throw NumberFormatException.
		return new Long(count);
		
	}
	
	/**
	 * Obtener el valor VLE para PAI Anual - Horaria
	 * @param idAlarm
	 * @param dateBegin
	 * @param dateEnd
	 * @param idRange
	 * @param conn
	 * @param oSession
	 * @param oBundle
	 * @param isAnual para saber si es PAI Anual-Horaria
	 * @param dtDateReport Fecha del informe; se compara con la fecha de activación del RD815
	 * @return
	 * @throws SQLException 
	 * @throws GcqsQuerySystemException 
	 * @throws InvalidRequest 
	 * @throws CenBusinessRuleException 
	 */
	public static Long getNumRangeVLEPaiAlarm(long idAlarm, Timestamp dateBegin, Timestamp dateEnd, String idRange, Connection conn, Session oSession, ResourceBundle oBundle, boolean isAnual, java.sql.Date dtDateReport) throws SQLException, CenBusinessRuleException, InvalidRequest, GcqsQuerySystemException{
		Object[] record = null;
		String strMethodName = null;
		String count = "";
		boolean bSeguir = Boolean.TRUE;
		Long lresult=0l;
		java.sql.Date dtDateFin = null;
		CenmamAlarmValues pCenmamAlarmValues = null;
		if(isAnual){
			strMethodName = "CENMAM_ALARM_VLE_HORARIA_PAI_METHOD";
			
			// On or after the activation date, the latest stored row after dtDateReport and up to
			// dateEnd gives the result instead of the query. Its accumulated value is truncated
			// toward zero, so 12.9 gives 12, and the result is 0 when there is no row.
			// dtDateReport must be non-null here.
			if(CenMamShared.getActiveRd815AlarmsDate()!=null
					&& (dtDateReport.after(CenMamShared.getActiveRd815AlarmsDate()) 
							|| dtDateReport.equals(CenMamShared.getActiveRd815AlarmsDate()))  ){
				
				dtDateFin = new java.sql.Date(dateEnd.getTime());
				// The lower bound is exclusive and comes from dtDateReport, not dateBegin. The
				// upper bound is inclusive.
				String strCondition = "ID_ALARM = "+idAlarm+" AND DATE_ALARM_TS > " +
						"TO_DATE('"+ SQLLanguageHelper.simpleDateToFullString(dtDateReport)+"', 'YYYY-MM-DD HH24:MI:SS') " +
						"AND DATE_ALARM_TS <= TO_DATE('"+ SQLLanguageHelper.simpleDateToFullString(dtDateFin) +"', 'YYYY-MM-DD HH24:MI:SS')";
				String strOrder = "DATE_ALARM_TS desc";
				
				Vector vCenmamAlarmValues = CenmamAlarmValues.search(conn,strCondition,strOrder);
				// Buscamos el último registro.
				if(vCenmamAlarmValues.size() > 0){
					pCenmamAlarmValues =(CenmamAlarmValues)vCenmamAlarmValues.get(0);
					lresult = new Double(pCenmamAlarmValues.getValueAcumulated()).longValue();
				}
			
				bSeguir = Boolean.FALSE;
			}
			
			
		}else{
			strMethodName = "CENMAM_ALARM_VLE_PAI_METHOD";
		}
		// The query path serves non-annual alarms, and annual ones before the activation date or
		// when it is unset. Parsing fails here too when no row comes back.
		if(bSeguir){
			Object[][] obQueryValue = new Object[1][];
			obQueryValue[0] = new Object[4];
			
			obQueryValue[0][0]= new Long(idAlarm);
			
			obQueryValue[0][1]= dateBegin;
			obQueryValue[0][2]= dateEnd;
			obQueryValue[0][3]= idRange;
			
			List vecQS = CenMamVerifications.callQuerySystem(obQueryValue, strMethodName, oSession.getUser().getName(), oSession.getLanguage().getLanguageCode(),  
					oSession.getCountry().getCountryCode(), oSession.getUser().getId(), oSession.getProfile().getId(), oBundle,conn); 
			
			if(vecQS != null){
				List queryNumber =(List) vecQS.get(0);
				Iterator iterator = queryNumber.iterator();
				while (iterator.hasNext()) {
					record = (Object[]) iterator.next();
					count = record[0]+"";
				}
			}
			lresult = Long.parseLong(count);
		}
		return lresult;
		
	}
	
	/**
	 * Calcula el porcentage para una PAI Anual Horaria
	 * @param idAlarm
	 * @param dateBegin
	 * @param dateEnd
	 * @param idRange
	 * @param conn
	 * @param oSession
	 * @param oBundle
	 * @return
	 * @throws SQLException 
	 * @throws InvalidRequest 
	 * @throws GcqsQuerySystemException 
	 * @throws CenBusinessRuleException 
	 */
	public static Long getPercenYearHourPaiAlarm(long idAlarm, Timestamp dateBegin, Timestamp dateEnd, String idRange, Connection conn, Session oSession, ResourceBundle oBundle) throws SQLException, InvalidRequest, GcqsQuerySystemException, CenBusinessRuleException{
		Object[] record = null;
		String strMethodName = "CENMAM_ALARM_YEARHOUR_PAI_METHOD";
		String countNum = "";
		String countTot = "";
		Long percen = null;
		
		// Two queries in one call: row 0, with the range, gives the numerator; row 1, without it,
		// gives the total for the same alarm and dates.
		Object[][] obQueryValue = new Object[2][];
		obQueryValue[0] = new Object[5];
		
		obQueryValue[0][0]= new Long(idAlarm);
		obQueryValue[0][1]= new Long(CenMamShared.getAlarmAnualHorariaPAI());
		
		obQueryValue[0][2]= dateBegin;
		obQueryValue[0][3]= dateEnd;
		obQueryValue[0][4]= idRange;
		
		obQueryValue[1] = new Object[4];
		
		obQueryValue[1][0]= new Long(idAlarm);
		obQueryValue[1][1]= new Long(CenMamShared.getAlarmAnualHorariaPAI());
		
		obQueryValue[1][2]= dateBegin;
		obQueryValue[1][3]= dateEnd;
		
		List vecQS = CenMamVerifications.callQuerySystem(obQueryValue, strMethodName, oSession.getUser().getName(), oSession.getLanguage().getLanguageCode(),  
				oSession.getCountry().getCountryCode(), oSession.getUser().getId(), oSession.getProfile().getId(), oBundle,conn); 
		
		if(vecQS != null){
			List queryNumber =(List) vecQS.get(0);
			Iterator iterator = queryNumber.iterator();
			while (iterator.hasNext()) {
				record = (Object[]) iterator.next();
				countNum = record[0]+"";
			}
			
			queryNumber = (List) vecQS.get(1);
			iterator = queryNumber.iterator();
			while (iterator.hasNext()) {
				record = (Object[]) iterator.next();
				countTot = record[0]+"";
			}
		}
		
		
		// Integer percentage truncated toward zero: 7 of 9 gives 700 / 9 = 77. A missing or "null"
		// count yields 0, and a total of 0 throws ArithmeticException.
		if(countNum != null && countTot != null && !countNum.equals("") && !countTot.equals("") && !countNum.equals("null") && !countTot.equals("null")){
			long result = (new Long(countNum)*100)/new Long(countTot);
			percen = new Long(result);
		}
		else{
			percen = new Long(0);
		}
		
		return percen;
		
	}	
	

}
