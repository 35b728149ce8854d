package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsRecalc;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamDateHelper;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.RegOutBD;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class CenMamMeasureFormulaAcqHelper {
	private static final int _INITIAL_SIZE = 10;
	private static final int _INITIAL_SIZE_BUFFER = 10;
	
	private static final int _LAST_DAY_YEAR = 31;

	
	private static final String _CLASS_NAME = "CenMamMeasureFormulaAcqHelper";


	public String toString() { 
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Introduce las alarmas en la hoja de calculo de las alarmas a recalcular.
	 *
	 * @param object Objeto con la sesión y la conexión.
	 * @param vecAlarms Lista de las alarmas
	 * @param vecDates Lista de las primeras fechas de las alarmas
	 * @return boolean Resultado de la última escritura
	 * @exception SQLException
	 * @exception GcgcCorruptedRegisterException
	 * @exception CenBusinessRuleException
	 */
	public boolean saveAlarms(CenMamBatchSessionObject object,
									   List vecAlarms,
									   List vecDates,
									   List vecEndDates,
									   boolean booFlagDelay) throws SQLException,
																GcgcCorruptedRegisterException,
																CenBusinessRuleException {
		boolean boReturn = false;
		// The delay flag selects which setting decides between merging into the existing row per
		// alarm and inserting one row per distinct date range.
		if (!booFlagDelay) {
			if (!CenMamShared.getActiveCalcDaemonAlarms()) {
				boReturn = saveAlarmsForAcq(object, vecAlarms, vecDates, vecEndDates, booFlagDelay);				
			}
			else {
				boReturn = saveAlarmsForDaemon(object, vecAlarms, vecDates, vecEndDates, booFlagDelay);
			}
		}
		else {
			if (!CenMamShared.getActiveCalcDaemonAlarmsDelay()) {
				boReturn = saveAlarmsForAcq(object, vecAlarms, vecDates, vecEndDates, booFlagDelay);				
			}
			else {
				boReturn = saveAlarmsForDaemon(object, vecAlarms, vecDates, vecEndDates, booFlagDelay);				
			}
		}
		return boReturn;
	}
	
	/**
	 * Introduce las alarmas en la hoja de calculo de las alarmas a recalcular.
	 *
	 * @param object Objeto con la sesión y la conexión.
	 * @param vecAlarms Lista de las alarmas
	 * @param vecDates Lista de las primeras fechas de las alarmas
	 * @return boolean Resultado de la última escritura
	 * @exception SQLException
	 * @exception GcgcCorruptedRegisterException
	 * @exception CenBusinessRuleException
	 */
	public boolean saveAlarmsForAcq(CenMamBatchSessionObject object,
									   List vecAlarms,
									   List vecDates,
									   List vecEndDates,
									   boolean booFlagDelay) throws SQLException,
																GcgcCorruptedRegisterException,
																CenBusinessRuleException {
		Hashtable htAlarmsRecalc = getAlarmsRecalc(object.getConnection(),
																			vecAlarms,
																			 booFlagDelay);		
		
		

		// Holds the result of the last insert or update only. It stays true when nothing is
		// written, including for an empty list. vecDates must be index-aligned with vecAlarms;
		// vecEndDates may be null or shorter.
		boolean booReturn = true;
		// Cogemos la fecha de la primera alarma,
		// si el mínimo es menor de lo que tenemos guardamos el mínimo.
		long lIdAlarm = 0;
		long lAlarmsSize = vecAlarms.size();		
		CenmamAlarmsRecalc cenMamAlarmsRecalc = null;
		String stAlarmType = null;
		
		for (int i = 0; i < lAlarmsSize; i++) {
			lIdAlarm = ((CenmamAlarms)vecAlarms.get(i)).getIdAlarm();
						
			// Lee la alarmRecalc correspondiente al idAlarm si existe.
			if (htAlarmsRecalc.containsKey(new Long(lIdAlarm))) {
								
				cenMamAlarmsRecalc = (CenmamAlarmsRecalc)htAlarmsRecalc.get(new Long(lIdAlarm));
				boolean booUpdate = false;
				
				// The stored start is only ever moved earlier.
				if (((Timestamp)vecDates.get(i)).before(cenMamAlarmsRecalc.getDateAlarmTs())) {
					cenMamAlarmsRecalc.setDateAlarmTs((Timestamp)vecDates.get(i));
					booUpdate = true;
				}
				
				
				// Si la fecha fin que viene es mayor de la que ya tenemos en BBDD 
				// se actualiza.
				if (vecEndDates != null
					&& vecEndDates.size() > i
					&& vecEndDates.get(i) != null
					&& cenMamAlarmsRecalc.getEndDateAlarmTs() != null
					&& ((Timestamp)vecEndDates.get(i)).after(cenMamAlarmsRecalc.getEndDateAlarmTs())) {
					
					cenMamAlarmsRecalc.setEndDateAlarmTs(calculateEndDateByAlarmType(lIdAlarm, (Timestamp)vecEndDates.get(i), object.getConnection()));
					booUpdate = true;
				}
				else if (vecEndDates != null
					&& vecEndDates.size() > i
					&& vecEndDates.get(i) == null) {
					cenMamAlarmsRecalc.setNullEndDateAlarmTs();
					booUpdate = true;
				}
				
				
				if (booUpdate) {
					setGeneralData(cenMamAlarmsRecalc, object, false);
					booReturn = cenMamAlarmsRecalc.update(object.getConnection());			
				}
			}
			else {
				CenmamAlarms pAlarm = (CenmamAlarms)vecAlarms.get(i);
				stAlarmType = String.valueOf(pAlarm.getIdAlarmType());
				
				// Estos tipos de alarma no se insertan en la tabla de recalculo
				if (!stAlarmType.equals(CenMamShared.getAlarmRectaCalibracionCiclos())
					&& !stAlarmType.equals(CenMamShared.getAlarmCalidadDatosDia75())
					&& !stAlarmType.equals(CenMamShared.getAlarmCalidadDatosAno())) {

					cenMamAlarmsRecalc =  new CenmamAlarmsRecalc();		
					
					cenMamAlarmsRecalc.newId(object.getConnection());
	
					cenMamAlarmsRecalc.setIdAlarm(pAlarm.getIdAlarm());
					cenMamAlarmsRecalc.setDateAlarmTs((Timestamp)vecDates.get(i));
					if (vecEndDates != null
						&& vecEndDates.size() > i
						&& vecEndDates.get(i) != null) {
						
						cenMamAlarmsRecalc.setEndDateAlarmTs(calculateEndDateByAlarmType(lIdAlarm, (Timestamp)vecEndDates.get(i), object.getConnection()));
					}
					
					setGeneralData(cenMamAlarmsRecalc, object, true);
	
					cenMamAlarmsRecalc.setFlgDelay(booFlagDelay);
					Log.getInstance().trace("Insertan la alarma en CenMamAlarmsRecalc " + cenMamAlarmsRecalc.getIdAlarm());
					booReturn = cenMamAlarmsRecalc.insert(object.getConnection());
				}
				else {
					Log.getInstance().trace("La alarma: " + pAlarm.getDescription() + " con id: " + pAlarm.getIdAlarm() + " no se inserta en la alarms recalc.");
				}
			}
		}
		
		return booReturn;
	}
	
	
	public boolean saveAlarmsForDaemon(CenMamBatchSessionObject object,
									   List vecAlarms,
									   List vecDates,
									   List vecEndDates,
									   boolean booFlagDelay) throws SQLException,
																GcgcCorruptedRegisterException,
																CenBusinessRuleException {

		boolean booReturn = true;
		boolean boExists = false;
		long lAlarmsSize = vecAlarms.size();
		Timestamp tsDateIni = null;
		Timestamp tsDateEnd = null;
		CenmamAlarms pAlarm = null;
		

		CenmamAlarmsRecalc cenMamAlarmsRecalc = null;
		List lstAlarms = null;
		String strWhere = null;
		String strFilterEnd = null;
		String stAlarmType = null;
		// Unlike the acquisition path, existing rows are never widened. A new row is inserted
		// unless one with the same alarm, start and end already exists.
		for (int i = 0; i < lAlarmsSize; i++) {
			boExists = false;
			pAlarm = (CenmamAlarms)vecAlarms.get(i);
			tsDateIni = (Timestamp)vecDates.get(i);
			tsDateEnd = null;
			
			if (vecEndDates != null
				&& vecEndDates.size() > i
				&& vecEndDates.get(i) != null) {
				
				tsDateEnd = calculateEndDateByAlarmType(pAlarm.getIdAlarm(), (Timestamp)vecEndDates.get(i), object.getConnection());
			}
			
			// Se calcula el filtro para el campo END_DATE_ALARM_TS si la fecha esta vacía
			// se comprueba con NULL
			if (tsDateEnd != null) {
				strFilterEnd = "END_DATE_ALARM_TS = TO_DATE('" + CenMamDateHelper.convertTimestampToString(tsDateEnd, "dd/MM/yyyy HH:mm:ss") + "', 'DD/MM/YYYY HH24:MI:SS')";
			}
			else {
				strFilterEnd = "END_DATE_ALARM_TS IS NULL";
			}
			 
			
			// Dates are compared at second precision, so timestamps that differ only in
			// milliseconds count as the same row. FLG_DELAY is not part of the filter, so a
			// matching row with either flag prevents the insert.
			strWhere = "ID_ALARM = " + pAlarm.getIdAlarm() + " AND DATE_ALARM_TS = TO_DATE('" + 
			CenMamDateHelper.convertTimestampToString(tsDateIni, "dd/MM/yyyy HH:mm:ss") + "', 'DD/MM/YYYY HH24:MI:SS')" +
			" AND " + strFilterEnd;
			lstAlarms = CenmamAlarmsRecalc.search(object.getConnection(), strWhere, null);
			
			if (lstAlarms != null && lstAlarms.isEmpty() == false) {
				boExists = true;
			}
			
			if (boExists == false) {
				// Estos tipos de alarma no se insertan en la tabla de recalculo
				stAlarmType = String.valueOf(pAlarm.getIdAlarmType());
				
				if (!stAlarmType.equals(CenMamShared.getAlarmRectaCalibracionCiclos())
					&& !stAlarmType.equals(CenMamShared.getAlarmCalidadDatosDia75())
					&& !stAlarmType.equals(CenMamShared.getAlarmCalidadDatosAno())) {
									
					cenMamAlarmsRecalc =  new CenmamAlarmsRecalc();		
					
					cenMamAlarmsRecalc.newId(object.getConnection());
	
					cenMamAlarmsRecalc.setIdAlarm(pAlarm.getIdAlarm());
					cenMamAlarmsRecalc.setDateAlarmTs(tsDateIni);
					if (tsDateEnd != null) {
						cenMamAlarmsRecalc.setEndDateAlarmTs(tsDateEnd);
					}
					
					setGeneralData(cenMamAlarmsRecalc, object, true);
					
					cenMamAlarmsRecalc.setFlgDelay(booFlagDelay);
					Log.getInstance().trace("Insertan la alarma: " + cenMamAlarmsRecalc.getIdAlarm() + " en CenMamAlarmsRecalc");
					booReturn = cenMamAlarmsRecalc.insert(object.getConnection());	
				}
				else {
					Log.getInstance().trace("La alarma: " + pAlarm.getDescription() + " con id: " + pAlarm.getIdAlarm() + " no se inserta en la alarms recalc.");
				}
			}
		}
		
		return booReturn;
	}
	
	
	public void deleteAlarmsRecalc(CenMamBatchSessionObject object, 
									boolean booFlagDelay,
									List vecAlaToDelete) throws SQLException, GcgcCorruptedRegisterException {		
		CenmamAlarmsRecalc cenMamAlarmsRecalc = null;
		String strWhere = "";
		if (booFlagDelay) {
			strWhere = "FLG_DELAY = 1";
		}
		else {
			strWhere = "FLG_DELAY = 0";
		}
		
		List vAlarmsRecalcToDelete= CenmamAlarmsRecalc.search(object.getConnection(), strWhere, "");
		long lSize = vAlarmsRecalcToDelete.size();
		
		
		for (int i = 0; i < lSize; i++) {
			cenMamAlarmsRecalc = (CenmamAlarmsRecalc)vAlarmsRecalcToDelete.get(i);
			
			// The list holds ID_ALARM_RECALC values as Long, such as those returned by loadAlarms,
			// not alarm ids. contains relies on Long.equals, so entries of another numeric type
			// never match.
			if (vecAlaToDelete.contains(new Long(cenMamAlarmsRecalc.getIdAlarmRecalc()))) {							
				Log.getInstance().trace("Eliminando la alarma cenMamAlarmsRecalc " + cenMamAlarmsRecalc.getIdAlarm());
				cenMamAlarmsRecalc.delete(object.getConnection());
			}
		}		
	}
	
	/**
	 * Incorpora a cenMamAlarmRec los campos generales (loginUser, udp usr... )
 	 *
	 * @param cenMamAlarmsRecalc
	 * @param object
	 * @param bInserting Si estamos insertando.
	 */
	private static void setGeneralData (CenmamAlarmsRecalc cenMamAlarmsRecalc,
						 				   CenMamBatchSessionObject object,
						 				   boolean bInserting) {

		// The creation date is set only on insert; the update date, user and program are refreshed
		// on every write. The session must carry a user.
		if (bInserting){
			cenMamAlarmsRecalc.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
		}

		cenMamAlarmsRecalc.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
		cenMamAlarmsRecalc.setUpdateUser(java.lang.Long.toString(object.getSession().getUser().getId()));
		cenMamAlarmsRecalc.setUpdateProgram(CenMamMeasureFormulaAcqHelper._CLASS_NAME);
	}
	
	/**
	 * Selecciona de la hoja de cálculo las alarmas a recalcular.
	 *
	 * @param object Objeto con la sesión y la conexión.
	 * @param vecAlarms Lista de las alarmas
	 * @param vecDates Lista de las primeras fechas de las alarmas
	 */
	public List loadAlarms(CenMamBatchSessionObject object,
								List vecAlarms,
								List vecDates,
								List vecEndDates,
								boolean booFlagDelay,
								long idDaemon) throws SQLException, 
											  CenBusinessRuleException {		
		CenmamAlarmsRecalc cenMamAlarmsRecalc = null;
		CenmamAlarms cenMamAlarms = null;
		int nCont = 0;
		boolean booOneAlarm = true;
		
		List vecReturnAla = new Vector(CenMamMeasureFormulaAcqHelper._INITIAL_SIZE_BUFFER);

		List vAlarmsRecalc= null;		
		
		StringBuffer sbSQL = new StringBuffer(175);
		

		long lSize = 0;	
		
		// Se recogen las alarmas a recalcular ordenadas por su id.
		if (booFlagDelay) {			
			sbSQL.append("SELECT TABLA.ID_ALARM_RECALC AS ID_ALARM_RECALC ");
			// Ordering inside the subquery before applying ROWNUM yields the lowest ids, at most
			// 39999 of them.
			sbSQL.append("FROM (SELECT ID_ALARM_RECALC FROM CENMAM_ALARMS_RECALC WHERE FLG_DELAY = 1 ORDER BY ID_ALARM_RECALC) TABLA ");	
			sbSQL.append("WHERE ROWNUM < 40000");
		}
		else {
			// In dual-daemon mode, only recalc rows whose alarm element lies in the tree below
			// this daemon type's root nodes are taken. This query has neither an ordering nor a
			// row limit.
			if(CenMamShared.getActiveDualDaemon() && !CenMamShared.getActiveCalcDaemonAlarms()){
				
				sbSQL.append("select rec.id_alarm_recalc from cenmam_alarms_recalc rec, ");
				sbSQL.append(" cenmam_alarms al, ");
				//Busco ETs y elementos por debajo para el daemon de alerta o de proceso
				sbSQL.append("(SELECT ID_ELEM_ARBOL ");
				sbSQL.append("FROM CENBDT_V_ARBOL_VIRTUAL_ELEM ");
				sbSQL.append("START WITH " + "CENBDT_V_ARBOL_VIRTUAL_ELEM.ID_ELEM_ARBOL IN ");
				sbSQL.append("(SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAM_DAEMON_ROOT_NODES ");
				sbSQL.append("WHERE DAEMON_TYPE = " + idDaemon + ")");
				sbSQL.append(" CONNECT BY PRIOR CENBDT_V_ARBOL_VIRTUAL_ELEM.ID_ELEM_ARBOL =");
				sbSQL.append(" CENBDT_V_ARBOL_VIRTUAL_ELEM.ID_ELEM_ARBOL_PADRE) AUX");
				sbSQL.append(" where rec.id_alarm = al.id_alarm and ");
				sbSQL.append(" al.id_secuencial_elementos = aux.ID_ELEM_ARBOL and flg_delay = 0");
			}else{
				sbSQL.append("SELECT TABLA.ID_ALARM_RECALC AS ID_ALARM_RECALC ");
				sbSQL.append("FROM (SELECT ID_ALARM_RECALC FROM CENMAM_ALARMS_RECALC WHERE FLG_DELAY = 0 ORDER BY ID_ALARM_RECALC) TABLA ");	
				sbSQL.append("WHERE ROWNUM < 40000");
			}
		}

		vAlarmsRecalc = getAlarmsRecalc(sbSQL.toString(), object.getConnection());
		
		lSize = vAlarmsRecalc.size();
		
		for (int i = 0; i < lSize; i++) {
			cenMamAlarmsRecalc = (CenmamAlarmsRecalc)vAlarmsRecalc.get(i);
						
			cenMamAlarms = CenmamAlarms.read(object.getConnection(), cenMamAlarmsRecalc.getIdAlarm());
							
			// Recalc rows whose alarm cannot be read are skipped without being logged.
			if (cenMamAlarms != null) {
				Log.getInstance().trace("Alarma a validar : " + cenMamAlarms.getIdAlarm());
				// Once the cap is reached, every further row is only logged as not calculated. A
				// row is also skipped while an older row (lower ID_ALARM_RECALC) for the same
				// alarm has the opposite delay flag, so the older pending recalculation is taken
				// first.
				if (booOneAlarm && !existAlarmRecalcDelay(cenMamAlarmsRecalc, booFlagDelay, object)) {
					
					cenMamAlarms = CenmamAlarms.read(object.getConnection(), cenMamAlarmsRecalc.getIdAlarm());			
					// The caller's lists are filled in place at positions 0..nCont-1, so any
					// existing entries are pushed behind the new ones. The three lists and the
					// returned list of ID_ALARM_RECALC values stay index-aligned.
					vecAlarms.add(nCont, cenMamAlarms);
					vecDates.add(nCont, cenMamAlarmsRecalc.getDateAlarmTs());			
					vecEndDates.add(nCont, cenMamAlarmsRecalc.getEndDateAlarmTs());
					
					nCont++;
					
							
					// Con retardo el límite es el máximo de alarmas con retardo.
					if (booFlagDelay && nCont == CenMamShared.getNumMaxAlarmsCalcDelay().intValue()) {
						booOneAlarm = false;
					}	
					
					if (!booFlagDelay && nCont == CenMamShared.getNumMaxAlarmsCalc().intValue()) {
						booOneAlarm = false;
					}
					Log.getInstance().trace("Alarma a calcular : " + cenMamAlarms.getIdAlarm());
					vecReturnAla.add(new Long(cenMamAlarmsRecalc.getIdAlarmRecalc()));
				}
				else {
					Log.getInstance().trace("Alarma que no se calcula : " + cenMamAlarms.getIdAlarm());
				}		
			}
		}	
		
		return vecReturnAla;
	}	
	
	
	/**
	 * Selecciona los registros de las alarmas a recalcular de CenMamAlarmsRecalc 
	 *
	 * @param strSQL Sentencia que devuelve los ids de CenmamAlarmsRecalc.
	 * @param conn Conexión.
	 * @return List. Lista con los registros de la tabla.
	 * @exception CenBusinessRuleException
	 */
	private static List getAlarmsRecalc(String strSQL, Connection conn) throws CenBusinessRuleException, SQLException {
		List lstEntry = new ArrayList();
		List lstQuery = null;
		
		try {
			lstQuery = DynamicQueryObject.executeTempSentence(conn, strSQL, false);
			if (lstQuery != null && lstQuery.isEmpty() == false) {
				
				for (int i = 0; i < lstQuery.size(); i++) {
					
					RegOutBD temp = (RegOutBD)lstQuery.get(i);					
					if (temp != null) {					
						// Only the first column of each row is used. Null or empty values are
						// skipped, and each id costs one further read.
						String strTemp = temp.getString();						
						if (strTemp != null && strTemp.equals("") == false) {
							
							CenmamAlarmsRecalc pRecalc = CenmamAlarmsRecalc.read(conn, Long.parseLong(strTemp));
							lstEntry.add(pRecalc);	
						}			
					}
				}
			}
			
			return lstEntry;

		}
		catch(BusinessRuleException ex) {
			// Library rule errors are rethrown as CenBusinessRuleException with code -100, keeping
			// the original code and description.
			throw Exception_helper.convertToCenBusinessRuleException(ex, -100, Long.toString(ex.getErrorCode()), ex.getErrorDescription());
		}
	}
	
	
	/**
	 * Calcula si la alarma existe con retardo o sin retardo
	 *
	 * @param pAlarmRec
	 * @param booFlagDelay
	 * @param object
	 * @return boolean.
	 * @exception SQLException
	 * @exception CenBusinessRuleException
	 */
	private boolean existAlarmRecalcDelay(CenmamAlarmsRecalc pAlarmRec, boolean booFlagDelay, CenMamBatchSessionObject object) 
	                    throws SQLException, CenBusinessRuleException {

		boolean booReturn = false;
		List vecAlarms = null;			
		String strCond = null;
		CenmamAlarmsRecalc pAux = null;
	
		// Se comprueba para esta alarm si hay alguna anterior con el flag de retardo al contrario
		// de la que se esta calculando
		if (booFlagDelay) {
			strCond = "id_alarm = " + pAlarmRec.getIdAlarm() + " and FLG_DELAY = 0 AND ID_ALARM_RECALC < " + pAlarmRec.getIdAlarmRecalc();
		}
		else {
			strCond = "id_alarm = " + pAlarmRec.getIdAlarm() + " and FLG_DELAY = 1 AND ID_ALARM_RECALC < " + pAlarmRec.getIdAlarmRecalc();		
		}

		vecAlarms = CenmamAlarmsRecalc.search(object.getConnection(), strCond, "id_alarm_recalc");		

		if (!vecAlarms.isEmpty()) {			
			booReturn = true;																			
		}
		
		return booReturn;				
	}
	
	
	/**
	 * Retorna una tabla con el conjunto de registros de CenMamAlarmsRecalc que corresponde
	 * a los idAlarm del vector.
	 *
	 * @param vecAlarms (CenmamAlarms).
	 * @param booFlagDelay Flag de retardo.
	 * @return Hashtable. Tabla con objetos CenmamAlarmsRecalc.
	 * @exception SQLException
	 * @exception CenBusinessRuleException
	 */
	private static Hashtable getAlarmsRecalc(Connection conn,
									  		 List vecAlarms, 
									  		 boolean booFlagDelay)
									   throws CenBusinessRuleException,
	     					  					  SQLException {

	  Hashtable htAlarmsRecalc = new Hashtable(CenMamMeasureFormulaAcqHelper._INITIAL_SIZE_BUFFER);
	  
	  StringBuffer sbWhere = new StringBuffer(CenMamMeasureFormulaAcqHelper._INITIAL_SIZE_BUFFER);
	  StringBuffer strCond = new StringBuffer(CenMamMeasureFormulaAcqHelper._INITIAL_SIZE_BUFFER);

	  long lAlarmsSize = vecAlarms.size();
	  List vecAlarmsRecalc = new Vector(CenMamMeasureFormulaAcqHelper._INITIAL_SIZE_BUFFER);

	  // Se construye la sentencia WHERE incluyendo todos los idalarm
	  for (int i = 0; i < lAlarmsSize; i++) {
		sbWhere.append(((CenmamAlarms)vecAlarms.get(i)).getIdAlarm() + "");
		if (i != lAlarmsSize-1) {
		  sbWhere.append(',');
		}
	  }

	  // An empty alarm list returns an empty table without querying. Example: ids 7, 9 and 12
	  // without delay give "ID_ALARM IN (7,9,12) AND FLG_DELAY = 0".
	  if (lAlarmsSize != 0) {
		// Se concatena al Where principal la condición del flag_delay.
		strCond.append("ID_ALARM IN (" + sbWhere.toString() + ") ");	    

		if (booFlagDelay){
		  strCond.append("AND FLG_DELAY = 1");
		}
		else {
		  strCond.append("AND FLG_DELAY = 0");
		}
		
		vecAlarmsRecalc = CenmamAlarmsRecalc.search(conn, strCond.toString(), "");
  
		// Creamos una tabla hash que tendrá como key el id de la alarm y 
		// como value el alarm recalc.
		long lAlarmsRecalcSize = vecAlarmsRecalc.size();
		for (int i=0; i<lAlarmsRecalcSize; i++) {
		  // If several rows share an alarm id and flag, the last one returned overwrites the
		  // others in the table.
		  long lKey = ((CenmamAlarmsRecalc)vecAlarmsRecalc.get(i)).getIdAlarm();		  	
		  htAlarmsRecalc.put(new Long(lKey), vecAlarmsRecalc.get(i));
		}
	  }
	  return htAlarmsRecalc;
	}
	
	
	/**
	 * Retorna la fecha fin formateada para la alarma dependiendo de su tipo
	 *
	 * @param lIdAlarm Id de la alarma.
	 * @param tsEndDate Fecha fin a formatear.
	 * @return Timestamp.
	 * @exception CenBusinessRuleException, SQLException
	 */
	public static Timestamp calculateEndDateByAlarmType(long lIdAlarm, Timestamp tsEndDate, Connection conn) throws SQLException, CenBusinessRuleException {
		Timestamp tsFormatEndDate = null;
		
		/* Si la fecha a formatear es nula se devuelve null */
		if (tsEndDate != null) {
			Calendar cal = Calendar.getInstance();
			cal.setTime(new java.sql.Date(tsEndDate.getTime()));
			
			Calendar calCurrent = Calendar.getInstance();	
						
			CenmamAlarms cenMamAlarms = CenmamAlarms.read(conn, lIdAlarm);
			String strType = cenMamAlarms.getIdAlarmType() + "";
						
			/* Contador: la fecha fin es la recibida. */
			if (strType.equals(CenMamShared.getAlarmContador())){
				tsFormatEndDate = tsEndDate;
			}
			
			/* Umbral de alerta: activo hasta la fecha de hoy. */
			if (strType.equals(CenMamShared.getAlarmUmbralAlert())) {
				// For alert thresholds the incoming end date is ignored and the current time is
				// used.
				tsFormatEndDate = new Timestamp((calCurrent.getTime()).getTime());		
			}
			
			/* Calidad día y calidad día 75%: fecha fin a las 00:00 del día siguiente. */		
			if (strType.equals(CenMamShared.getAlarmCalidadDatosDia())
				|| strType.equals(CenMamShared.getAlarmCalidadDatosDia75())) {
				
				// Truncates to the start of the input's day and moves to the next day. Example:
				// 14/03 17:25:40 gives 15/03 00:00:00.
				cal.set(Calendar.HOUR_OF_DAY, 0); 
				cal.set(Calendar.MINUTE, 0); 
				cal.set(Calendar.SECOND, 0);
				cal.add(Calendar.DAY_OF_YEAR, 1);
				
				tsFormatEndDate = new Timestamp((cal.getTime()).getTime());
			}
			
			/* Alarmas mensuales, diarias y situaciones administrativas: a la fecha fin 
			a las 00:00 se le suman un mes y un día. */
			if (strType.equals(CenMamShared.getAlarmGiornalera())
				|| strType.equals(CenMamShared.getAlarmMensualPAI())
				|| strType.equals(CenMamShared.getAlarmSitAdmDiaria())
				|| strType.equals(CenMamShared.getAlarmSitAdmMensual())
				|| strType.equals(CenMamShared.getAlarmProtSaludHumOctohorario())) {
								
				cal.set(Calendar.HOUR_OF_DAY, 0); 
				cal.set(Calendar.MINUTE, 0); 
				cal.set(Calendar.SECOND, 0);
				// Adding the day before the month changes the result. Example in a non-leap year:
				// 30/01 10:00 becomes 31/01 00:00 and then 28/02 00:00, whereas adding the month
				// first would give 01/03.
				cal.add(Calendar.DAY_OF_YEAR, 1);
				cal.add(Calendar.MONTH, 1);		
			
				tsFormatEndDate = new Timestamp((cal.getTime()).getTime());				
			}
			
			/* Alarmas anuales: fecha fin el 31 de diciembre a las 00:00 del año en cuestión,
			o la fecha de hoy si esta es anterior. */
			if (strType.equals(CenMamShared.getAlarmAtmosferaContaminada())
				|| strType.equals(CenMamShared.getAlarmProtSaludHumHorario())
				|| strType.equals(CenMamShared.getAlarmProtSaludHumDiario())
				|| strType.equals(CenMamShared.getAlarmProtSaludHumAnual())
				|| strType.equals(CenMamShared.getAlarm24PAI())
				|| strType.equals(CenMamShared.getAlarm48PAI())
				|| strType.equals(CenMamShared.getAlarmAnualHorariaPAI())
				|| strType.equals(CenMamShared.getAlarmAnual48PAI())
				|| strType.equals(CenMamShared.getAlarmCalidadDatosAno())
				|| strType.equals(CenMamShared.getAlarmCalidadDatosFiscalidad())
				|| strType.equals(CenMamShared.getAlarmEstLineal())) {
										
				// Calendar.set is applied lazily, so setting day 31 before the month still gives
				// 31 December even when the input month is shorter. The result is the earlier of
				// 31 December 00:00 of the input's year and now. An input in a past year gives its
				// 31 December; one in the current year gives now.
				cal.set(Calendar.DAY_OF_MONTH, _LAST_DAY_YEAR); 
				cal.set(Calendar.MONTH, Calendar.DECEMBER);
				cal.set(Calendar.HOUR_OF_DAY, 0); 
				cal.set(Calendar.MINUTE, 0); 
				cal.set(Calendar.SECOND, 0);
				  
				if (cal.after(calCurrent)) {
					// Si el 31 de diciembre es posterior a la fecha de hoy nos quedamos con
					// la fecha de hoy
					tsFormatEndDate = new Timestamp((calCurrent.getTime()).getTime());
				}
				else {
					// Si no nos quedamos con el 31 de diciembre
					tsFormatEndDate = new Timestamp((cal.getTime()).getTime());
				}
			}			
			Log.getInstance().trace("Fecha fin formateada " + tsFormatEndDate);
		}
	
		return tsFormatEndDate;
	}
}
