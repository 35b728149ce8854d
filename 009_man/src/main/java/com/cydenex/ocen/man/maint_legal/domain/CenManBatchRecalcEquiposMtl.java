/*
 * Runs as a standalone batch that recalculates regulation-linked equipment records, then updates
 * remaining operating hours and next inspection dates for equipment tracked by working hours. main
 * builds the session object and its connection, starts the BDI monitor, and calls
 * executeCalculation and then executeCalculationHours. executeCalculation lists pending
 * regulations and passes each to recalculoReglamento, which runs updateEquipment through the
 * shared static formulador for qualifying equipment. executeCalculationHours reads each
 * hours-tracked equipment row and sums measurement readings through obtenerHorasFunc and
 * getHorasFunc over a separate BDI connection. The formulador must be created, by
 * executeCalculation or initFormulador, before updateEquipment runs.
 */
package com.cydenex.ocen.man.maint_legal.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlReglamentoEquipos;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlValEquipAct;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * All members are static, and formulador is the only field that changes after class loading, so it
 * is state shared by every call in the run.
 */
public class CenManBatchRecalcEquiposMtl {

	/**
	 * Passed as both the message key and the message text when getHorasFunc wraps a failure.
	 */
	private static final String _ERROR_METHOD	= "ErrorWhileExecutingMethod";
	/**
	 * Bundle key that main uses when a CenBusinessRuleException, including one wrapped by
	 * getHorasFunc, reaches it.
	 */
	private static final String _ERROR_FORMUL	= "ErrorInFormul";

	/**
	 * Serves both as the owner label when taking and freeing pooled connections and as the
	 * update-program audit stamp on saved records.
	 */
	private static final String _CLASS_NAME = "com.cydenex.ocen.man.maint_legal.domain.CenManBatchRecalcEquiposMtl";
	/**
	 * Argument from which start the used argument number
	 */
	private static final int _INPUT = 0;

	/**
	 * Code with which exception is raised if the error isn't int messageCode
	 * values
	 */
	private static final int _ERR_BUS_COD = -100;

	/**
	 * The request xml format is invalid
	 */
	private static final String _INV_XML_FORM = "InvalidXMLFormat";
	/**
	 * A register recovered is corrupted
	 */
	private static final String _CORR_REGISTER = "CorruptedRegister";

	/**
	 * Cant make the action in the table
	 */
	private static final String _CANT_MAKE_ACTION = "CantMakeActionInTable";
	
	/**
	 * Log
	 */
	private final static Log log = Log.getInstance();

	/**
	 * formulador
	 */
	private static CenManFormulationEvaluation formulador = null;
	
	/**
	 * dbcenbdi profile
	 */
	private final static String _DB_PROFILE_BDI = "dbcenbdi";

	/**
	 * Método de lanzamiento del Batch
	 * 
	 * @param args
	 *            (String[]) Parámetros de ejecución del Batch (Sin uso)
	 */
	public static void main(String[] args) {

		// These are declared outside the try block so the finally block can release the connection
		// whichever path the run takes.
		Connection conn = null;
		Pool dbPool = null;
		CenManBatchSessionObject object = null;

		// Stays null until the session object is built, and each typed catch block reads its error
		// message from it.
		ResourceBundle bundle = null;

		try {

			/** Insert into Data Base **/
			String profileDB = CenManBatchRequestsHelper.getProfileDB();
			// The session object receives its own connection from the profile the helper returns,
			// and every calculation step below works on that connection.
			object = CenManBatchRequestsHelper.obtainObjectWithoutConn();
			object.setConnection(Pool.getInstance().getConnection(profileDB,"CenManBatchRecalcEquiposMtl"));
			bundle = object.getResourceBundle();
			
			/* BDI: Empezamos la ejecución del monitor */
			CenBdiLogMonitor.initExecution("OCENMTCALMTL");
			
			// A second connection, from the dbcenman profile, is held for the final commit and
			// released in the finally block.
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcenman", _CLASS_NAME);

			// Regulation recalculation runs before the hours calculation, and both methods commit
			// the session object's connection themselves.
			executeCalculation(object);
			
			/****** Ejecutar Calculo De Horas  ******/
			executeCalculationHours(object);
			// This commits the dbcenman connection taken in main, not the session object's
			// connection.
			conn.commit();
			
		    log.info("Commit final");
			/* BDI: Terminamos la ejecución del monitor */
			CenBdiLogMonitor.endExecutionOK();
		} catch (InvalidRequest eInvRq) {
			// Each typed catch block follows one pattern: it picks a bundle key, formats the
			// message with _INPUT, wraps the exception with _ERR_BUS_COD, logs it, reports it to
			// the monitor and returns, and the finally block still runs after the return.
			log.info("Error InvalidRequest:" + eInvRq.getMessage());
			String strKey = _INV_XML_FORM;
			String strMessage = String_helper.format(bundle.getString(strKey),
					Integer.valueOf(_INPUT));
			CenBusinessRuleException eSyn = Exception_helper
					.convertToCenBusinessRuleException(eInvRq, _ERR_BUS_COD,
							strKey, strMessage);

			log.error(String.valueOf(eSyn));
			
			CenBdiLogMonitor.criticalError("Error :[" + eInvRq.toString() + "]", true);
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: "+ CenBdiLogMonitor.standardMessage(eInvRq.toString(), eInvRq));
			return;
		} catch (SQLException eSQL) {
			// SQL failures share the _CANT_MAKE_ACTION key with query-system failures.
			log.info("Error SQLException:" + eSQL.getMessage());
			String strKey = _CANT_MAKE_ACTION;

			String strMessage = String_helper.format(bundle.getString(strKey),
					Integer.valueOf(_INPUT));

			CenBusinessRuleException eSyn = Exception_helper
					.convertToCenBusinessRuleException(eSQL, _ERR_BUS_COD,
							strKey, strMessage);

			log.error(String.valueOf(eSyn));
			
			CenBdiLogMonitor.criticalError("Error :[" + eSQL.toString() + "]", true);
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: "+ CenBdiLogMonitor.standardMessage(eSQL.toString(), eSQL));
			return;
			
		} catch (GcqsQuerySystemException eQs) {
			log.info("Error GcqsQuerySystemException:" + eQs.getMessage());
			String strKey = _CANT_MAKE_ACTION;

			String strMessage = String_helper.format(bundle.getString(strKey),
					Integer.valueOf(_INPUT));
			CenBusinessRuleException eSyn = Exception_helper
					.convertToCenBusinessRuleException(eQs, _ERR_BUS_COD,
							strKey, strMessage);
			log.error(String.valueOf(eSyn));
			
			CenBdiLogMonitor.criticalError("Error :[" + eQs.toString() + "]", true);
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: "+ CenBdiLogMonitor.standardMessage(eQs.toString(), eQs));
			return;
		} catch (GcgcCorruptedRegisterException eRe) {
			// A corrupted stored register is reported under its own bundle key.
			log.info("Error GcgcCorruptedRegisterException:" + eRe.getMessage());
			String strKey = _CORR_REGISTER;

			String strMessage = String_helper.format(bundle.getString(strKey),
					Integer.valueOf(_INPUT));
			CenBusinessRuleException eSyn = Exception_helper
					.convertToCenBusinessRuleException(eRe, _ERR_BUS_COD,
							strKey, strMessage);

			log.error(String.valueOf(eSyn));
			
			CenBdiLogMonitor.criticalError("Error :[" + eRe.toString() + "]", true);
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: "+ CenBdiLogMonitor.standardMessage(eRe.toString(), eRe));
			return;
			
		} catch (CenBusinessRuleException eSyne) {
			// Business rule failures, including measurement read errors that getHorasFunc rewraps,
			// are reported under the formula-error key.
			log.info("Error CenBusinessRuleException:" + eSyne.getMessage());
			String strKey = _ERROR_FORMUL;

			String strMessage = String_helper.format(bundle.getString(strKey),
					Integer.valueOf(_INPUT));

			CenBusinessRuleException eSyn = Exception_helper
					.convertToCenBusinessRuleException(eSyne, _ERR_BUS_COD,
							strKey, strMessage);

			log.error(String.valueOf(eSyn));
			
			CenBdiLogMonitor.criticalError("Error :[" + eSyne.toString() + "]", true);
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: "+ CenBdiLogMonitor.standardMessage(eSyne.toString(), eSyne));
			return;

		} catch (Exception ex) {
			// Any other exception is only logged and reported to the monitor; no bundle message is
			// looked up.
			log.info("Error Exception:" + ex.getMessage());
			CenBdiLogMonitor.criticalError("Error :[" + ex.toString() + "]", true);
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: "+ CenBdiLogMonitor.standardMessage(ex.toString(), ex));
			return;

		} finally {
			// The connection goes back to the pool first, and is then closed only if it is not
			// already closed.
			if (dbPool != null) {
				dbPool.freeConnection("dbcenman", _CLASS_NAME, conn);
			}

			try {
				if ((conn != null) && !conn.isClosed()) {
					conn.close();
				}
			} catch (SQLException eSQL) {
				log.info("Error SQLException:" + eSQL.getMessage());
				CenBdiLogMonitor.endExecutionNOK("Error inesperado: "
						+ CenBdiLogMonitor.standardMessage(eSQL.toString(), eSQL));
			}

			// The process exits with status 0 on success and on failure alike, so failures show in
			// the log and monitor calls rather than in the exit status.
			System.exit(0);
		}
	}
	/**
	 * Método principal encargado de procesar el reglamento y equipos del recalculo
	 * @param object
	 * @throws SQLException 
	 * @throws InvalidRequest 
	 * @throws GcqsQuerySystemException 
	 * @throws GcgcCorruptedRegisterException 
	 * @throws CenBusinessRuleException 
	 */
	private static void executeCalculation(CenManBatchSessionObject object) throws SQLException, InvalidRequest, GcqsQuerySystemException, GcgcCorruptedRegisterException, CenBusinessRuleException {
	
	    long lTamRegl = 0,
		 loIdReglamento = 0;	
	    Object[] objRowRegl =  null;
        Vector vecValueRegl = null;
	    
	    // A single query parameter with value 1; the session's user, language, country and profile
	    // go along with each query-system call.
	    Object[][] obQueryReglValue = new Object[1][1];
		obQueryReglValue[0][0] = (long) 1;
		 List vecQSRegl = CenManVerifications.callQuerySystem(obQueryReglValue, "CENMAN_ML_OBTAIN_REGLAMENTO_PENDIENTES_METHOD", object.getSession().getUser().getName(), object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode(), object.getSession().getUser().getId(), object.getSession().getProfile().getId(),object.getResourceBundle(), object.getConnection());
		 // The first element of the result list holds a Vector of rows, each an Object array whose
		 // column 0 is the regulation id; when the list is empty lTamRegl stays 0 and the loop is
		 // skipped.
		 if (!vecQSRegl.isEmpty()) {
	           vecValueRegl =(Vector)((Vector)vecQSRegl).elementAt(0);
	           lTamRegl = vecValueRegl.size();
		 }
		 
		 // A fresh formulador bound to the session connection is created on every run, and
		 // updateEquipment depends on it.
		 formulador = new CenManFormulationEvaluation();
		 formulador.setConnection(object.getConnection());
		 
		 for (int k = 0; k < lTamRegl; k++) {
			objRowRegl = (Object[])(Object[])vecValueRegl.elementAt(k);
			if (objRowRegl != null && objRowRegl.length > 0) {
				// The id is parsed from its string form, so the column must print as a plain
				// integer, such as 603 rather than 603.0.
				loIdReglamento = Long.valueOf(String.valueOf(objRowRegl[0]));
			}
			log.info("Thread FORMULADOR inicio reglamento:" + loIdReglamento);
		    // Regulations are processed one after another, and recalculoReglamento commits its own
		    // work in batches.
		    recalculoReglamento(loIdReglamento, object);
			log.info("Thread FORMULADOR fin reglamento:" + loIdReglamento);
		 }	
	}
	
	/**
	 * Metodo principal encargado de Calcular las Horas de Operación de cada uno de los equipos - cambiar los diasRestantes = EOH
	 * @param object
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws GcqsQuerySystemException
	 * @throws GcgcCorruptedRegisterException
	 * @throws CenBusinessRuleException
	 */
	private static void executeCalculationHours(CenManBatchSessionObject object) throws SQLException, InvalidRequest, 
		GcqsQuerySystemException, GcgcCorruptedRegisterException, CenBusinessRuleException {
			
			Object[] objRowRegl =  null;
			Vector vecValueRegl = null;
			int iDiasAgenda = 0;
			
			long loIdMlRegEquipos = 0, loIdSecElementos = 0;
			long loIdMlValEquipAct = 0;
			
			BigDecimal dblHrsTransc;
			BigDecimal dblHrsLimite;
			BigDecimal dblGenAgenda = BigDecimal.ZERO;
			double dblHrsAcum = 0;
			long lTamRegl;
			
			// Both dates default to the run time; dFecAct also ends every measurement window and
			// stamps every update.
			Date datFecUltInspec = new Date(System.currentTimeMillis()), dFecAct = new Date(System.currentTimeMillis());
			boolean booGenerar = false;
			
			CenmanMlValEquipAct pMlValEquipAct = null;
			
			Calendar cal = Calendar.getInstance();

			
			// Autocommit is turned off so that all updates in this method are committed together
			// at the end.
			object.getConnection().setAutoCommit(false);

			/** Obtener todos los equipos con vertical Horas	 **/
	    	Object[][] obQueryReglValue = new Object[1][0];
			List vecQSRegl = CenManVerifications.callQuerySystem(obQueryReglValue,
					"CENMAN_ML_GET_EQUIPMENT_BY_WORKING_HOURS_METHOD",
					object.getSession().getUser().getName(),
					object.getSession().getLanguage().getLanguageCode(),
					object.getSession().getCountry().getCountryCode(),
					object.getSession().getUser().getId(),
					object.getSession().getProfile().getId(),
					object.getResourceBundle(), object.getConnection());
			
			if (!vecQSRegl.isEmpty()) {
				vecValueRegl =(Vector)((Vector)vecQSRegl).elementAt(0);
				lTamRegl = vecValueRegl.size();
				
				for (int k = 0; k < lTamRegl; k++) {
					objRowRegl = (Object[])(Object[])vecValueRegl.elementAt(k);
					// The id is reset for each row so that a null or empty row leaves it at 0 and
					// the generation branch is not taken.
					loIdMlValEquipAct = 0;					
					if (objRowRegl != null && objRowRegl.length > 0) {
						
						loIdMlRegEquipos = Long.valueOf(String.valueOf(objRowRegl[0]));
						
						/** Id sec elementos: objRowRegl[2] **/
						if (objRowRegl[2] != null) {
							// A null element id becomes 0 and is then passed as the measure lookup
							// key.
							loIdSecElementos = Long.valueOf(String.valueOf(objRowRegl[2]));
						} else {
							loIdSecElementos = 0;	
						}
						
						/** Id Val Equip Act **/
						loIdMlValEquipAct = Long.valueOf(String.valueOf(objRowRegl[3]));
						
						/** Obtener fecha de promediacion - Fec Utl Inspec se encuentra en objRowRegl[4] **/
						if (objRowRegl[4] != null) {
							// The row timestamp becomes an SQL Date with the same millisecond
							// value.
							datFecUltInspec = new Date(((Timestamp) objRowRegl[4]).getTime());
						
						} else {
							// If the row has no last inspection, the stored reference date is
							// used, and if that is also null, today's date is used.
							pMlValEquipAct = CenmanMlValEquipAct.read(object.getConnection(),
									loIdMlValEquipAct);
							if (!pMlValEquipAct.isNullFecReferencia()) {
								datFecUltInspec = pMlValEquipAct.getFecReferencia();
							} else {
								datFecUltInspec = dFecAct;
							}
						}
						
						/** Obtener Horas Transcurridas - Horas Limite - Gen Agenda		 **/
						dblHrsTransc = (BigDecimal) objRowRegl[5];
						dblHrsLimite = (BigDecimal) objRowRegl[6];
						dblGenAgenda = (BigDecimal) objRowRegl[7];
						// Agenda hours become whole days by integer division, dropping both
						// fractions; for example, 500.0 hours gives 500 / 24 = 20 days.
						iDiasAgenda = new Long(dblGenAgenda.longValue() / (long)24L).intValue();
						
						
						Log.getInstance().info("ID Ml Reg Equipos: "+ loIdMlRegEquipos + " Id Sec Elem:" + loIdSecElementos + " Id Ml Val Equip Act:" + loIdMlValEquipAct );
						Log.getInstance().info("Fec Ult Inspec:"+ datFecUltInspec +
								" Horas Trancurridas: "+ dblHrsTransc + " Horas Limite: "+ dblHrsLimite +
								" Horas Gen. Agenda: " + dblGenAgenda
								);
						
						/** Si las Horas transcurridas han sido rebasdas: GENERAR INSPECCION		 **/
						if (dblHrsTransc.longValue() > dblHrsLimite.longValue()) {
							booGenerar = true;
							// Accumulated hours are still computed in this branch because the
							// remaining-hours update below needs them.
							dblHrsAcum = obtenerHorasFunc(loIdSecElementos, datFecUltInspec, dFecAct, object);
						} else {
							/** Obtener las Horas De Operación Acumuladas  entre la fecha de la Ultima inspección y la fecha de recalculo		 **/
							dblHrsAcum = obtenerHorasFunc(loIdSecElementos, datFecUltInspec, dFecAct, object);
							
							Log.getInstance().info("Equipo:" + loIdSecElementos +" Horas acumuladas: " + dblHrsAcum + " Horas a generar agenda: " + dblGenAgenda.doubleValue());
							
							/** Sí la horas acumuladas son mayores que las horas a generar de agenda:		 **/
							if (dblHrsAcum > dblGenAgenda.doubleValue()) {
								booGenerar = true;
							}
						}
					}
					
					/** 
					 * Si el indicdador para generar actuaciones es TRUE entonces:		 
					 */
					if (booGenerar && loIdMlValEquipAct > 0) {
						
						Log.getInstance().info("Generando inspecci\u00f3n para ID_ML_VAL_EQUIP_ACT = "+ loIdMlValEquipAct +
								" Equipo: " + loIdSecElementos);
						// The flag is cleared here so that it does not carry over to the next
						// equipment row.
						booGenerar = false;
						
						/**
						 * Generar Actuaciones - update del equipo
						 * Actualizar DIAS RESTANTES
						 * -Días Restantes = (las horas a generar de agenda - las horas acumuladas).
						 * -Actualizar FEC_PROX_INSPECCION con la fecha actual
						 */
						pMlValEquipAct = CenmanMlValEquipAct.read(object.getConnection(),
								loIdMlValEquipAct);
						
						// Remaining hours are the truncated agenda hours minus accumulated hours,
						// truncated toward zero; 500 - 123.7 = 376.3 is stored as 376, and 500 -
						// 520.5 = -20.5 is stored as -20.
						pMlValEquipAct.setDiasRestantes(new Double(dblGenAgenda.longValue() - dblHrsAcum).longValue());
						// Setting the next inspection to the run date marks the equipment as due
						// now.
						pMlValEquipAct.setFecProxInspeccion(dFecAct);
	
						pMlValEquipAct.setUpdateDateExtended(dFecAct);
						pMlValEquipAct.setUpdateProgram(_CLASS_NAME);
						pMlValEquipAct.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
						pMlValEquipAct.update(object.getConnection());


					} else {
						/**
						 * FEC_PROX_INSPECTION
						 * Obtener la fecha de simulación = fecha de promediacion+ horas a generar en dias de agenda
						 * Fecha de simulación = fecha de promediacion + dias de agenda
						 */
						cal.setTime(datFecUltInspec);
						// The next inspection is the last inspection date plus the agenda days;
						// for example, 1 March plus 20 days gives 21 March.
						cal.add(java.util.Calendar.DAY_OF_YEAR, iDiasAgenda);
						// The record is read fresh for each row before it is changed and saved.
						pMlValEquipAct = CenmanMlValEquipAct.read(object.getConnection(),
								loIdMlValEquipAct);
						pMlValEquipAct.setFecProxInspeccion(new Date(cal.getTime().getTime()));
						// This log line prints the stored remaining value from before it is
						// overwritten below.
						Log.getInstance().info("Actualizando EOH Restantes para ID_ML_VAL_EQUIP_ACT = "+ loIdMlValEquipAct +  " Equipo: " + loIdSecElementos + 
								" Horas: "+ pMlValEquipAct.getDiasRestantes() + " Horas Gen Agenda:" + dblGenAgenda.longValue()+
								" Horas Acumuladas:" +dblHrsAcum);
						
						/**
						 * update del equipo
						 * Actualizar DIAS RESTANTES
						 * Días Restantes (EOH) = (las horas a generar de agenda - las horas acumuladas).
						 */
						pMlValEquipAct.setDiasRestantes(new Double(dblGenAgenda.longValue() - dblHrsAcum).longValue());
						pMlValEquipAct.setUpdateDateExtended(dFecAct);
						pMlValEquipAct.setUpdateProgram(_CLASS_NAME);
						pMlValEquipAct.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
						pMlValEquipAct.update(object.getConnection());
						
						
					}
				}
			}	
			
			/** Realizar el commit		 **/
			object.getConnection().commit();
	}
	
	/**
	 * Metodo que accede a otro componente y obtiene las horas de operación de un equipo
	 * @param lIdSecElem
	 * @param dFecIni
	 * @param dFecFin
	 * @param object
	 * @return horas de operación acumuladas de todas las medidas del equipo
	 * @throws SQLException 
	 * @throws InvalidRequest 
	 * @throws GcqsQuerySystemException 
	 * @throws CenBusinessRuleException 
	 */
	private static double obtenerHorasFunc(long lIdSecElem, java.util.Date dFecIni, 
			java.util.Date dFecFin, CenManBatchSessionObject object) throws SQLException, InvalidRequest, GcqsQuerySystemException, CenBusinessRuleException {
	
		double dblHoras = 0;
		
		Object[] objRowRegl =  null;
        Vector vecValueRegl = null;
        long lTamRegl, lCod;
        
        // The window dates are converted to Timestamps once and reused for every measure of the
        // element.
        Timestamp tsFecIni = new Timestamp(dFecIni.getTime()), tsFecFin = new Timestamp(dFecFin.getTime());
        
	    Object[][] obQueryReglValue = new Object[1][1];
		// The element id is the only query parameter; column 0 of each returned row is a measure
		// code.
		obQueryReglValue[0][0] = lIdSecElem;
	
		List vecQSRegl = CenManVerifications.callQuerySystem(obQueryReglValue,
				"CENMAN_ML_GET_MEASURES_BY_NODE_METHOD",
				object.getSession().getUser().getName(),
				object.getSession().getLanguage().getLanguageCode(),
				object.getSession().getCountry().getCountryCode(),
				object.getSession().getUser().getId(),
				object.getSession().getProfile().getId(),
				object.getResourceBundle(), object.getConnection());
		// When the element has no measures, the method returns 0 hours.
		if (!vecQSRegl.isEmpty()) {
	           vecValueRegl =(Vector)((Vector)vecQSRegl).elementAt(0);
	           lTamRegl = vecValueRegl.size();
	           
	           for (int k = 0; k < lTamRegl; k++) {
	        		objRowRegl = (Object[])(Object[])vecValueRegl.elementAt(k);
	        		lCod = 0;
	        		if (objRowRegl != null && objRowRegl.length > 0) {
	        			lCod = Long.valueOf(String.valueOf(objRowRegl[0]));
	        			Log.getInstance().info("Obteniendo horas funcionamiento para medida:"+lCod);
	        			// The readings of each measure are summed on their own and then added to
	        			// the total; for example, measures yielding 40 and 60 give 100.
	        			dblHoras += getHorasFunc(lCod, tsFecIni, tsFecFin, object);
	        			Log.getInstance().info("Valor horas:"+dblHoras);
	        		}
		    }
	        Log.getInstance().info("Valor acumulado:"+dblHoras);		 	
		} 
		
		return dblHoras;
	}

	/**
	 * Obtener las Horas de Funcionamiento
	 * @param loCodMedida
	 * @param tsIniFechaMedida
	 * @param tsEndFechaMedida
	 * @return suma de los valores de las mediciones recuperadas
	 * @throws CenBusinessRuleException
	 */
	private static Double getHorasFunc (long loCodMedida,
			Timestamp tsIniFechaMedida, Timestamp tsEndFechaMedida,
			CenManBatchSessionObject object) throws CenBusinessRuleException, SQLException {
		
		ArrayList aDataInput = new ArrayList();
		ArrayList aDataOutput = null;
		
		CenBdiMeasureReadingsRequestData medida = null;
		CenBdiMeasureReadingsValuesData medicion = null;
		
		Connection connBdi=null;
		
		double dblHrsFunc = 0;
		
		try{

			// Each call takes its own BDI connection, so an element with several measures opens
			// one connection per measure.
			connBdi = Pool.getInstance().getConnection(_DB_PROFILE_BDI, _CLASS_NAME);
			
			// The request header carries the BDI connection together with the session's user,
			// profile, language and country.
			CenRqHeaderData headerBdi = new CenRqHeaderData(connBdi,
					object.getSession().getUser(),
					object.getSession().getProfile(),
					object.getSession().getLanguage(),
					object.getSession().getCountry());

			medida = new CenBdiMeasureReadingsRequestData();
			medida.setMeasureCode(loCodMedida);
			medida.setIniDate(tsIniFechaMedida);
			medida.setEndDate(tsEndFechaMedida);
			// Only one request, for a single measure and date window, is sent per call.
			aDataInput.add(medida);
			/******** Llamada a Metodos de Otros Componentes *************************/
			aDataOutput = CenBdiMeasureReadingsHelper.getMeasurementReadings(headerBdi, aDataInput);
			
			/** Acumulación de los valores de Salida		**/
			if(aDataOutput != null && !aDataOutput.isEmpty()){

				for(int i=0;i < aDataOutput.size();i++){
					medicion = (CenBdiMeasureReadingsValuesData)aDataOutput.get(i);
					Log.getInstance().info("Medicion recuperada, fecha:"+ medicion.getMeasureDate() + " valor = " + medicion.getValue());
					// Reading values are summed in the order they are returned; no readings leaves
					// the result at 0.
					dblHrsFunc = dblHrsFunc+medicion.getValue();
					
				}
			}
		}
		catch (Exception e) {
			log.trace("Error:" + e.getMessage());
			// Every failure, including SQL errors, is rewrapped with the _ERROR_METHOD key, so it
			// reaches main as a business rule exception.
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERR_BUS_COD, _ERROR_METHOD, _ERROR_METHOD);
		} finally{
			// The BDI connection is handed back whether the readings succeed or fail.
			freeBDIConnection(connBdi);
		}
		
		return Double.valueOf(dblHrsFunc);
	}	
	/**
	 * Este metodo inicializa el Formulador
	 * @param object
	 */
	public static void initFormulador(CenManBatchSessionObject object) {
		// Callers that invoke recalculoReglamento directly use this to set up the shared
		// formulador first; any existing formulador is replaced.
		formulador = new CenManFormulationEvaluation(); 
		formulador.setConnection(object.getConnection());
		
	}
	
	/**
	 * Actualizar el equipo
	 * @param lIdEquipo
	 * @param loIdReglamento
	 * @param lCont
	 * @param object
	 * @throws GcgcCorruptedRegisterException
	 * @throws SQLException 
	 * @throws CenBusinessRuleException 
	 */
	private static void updateEquipment (long lIdEquipo, long loIdReglamento, long lCont, 
			CenManBatchSessionObject object) throws GcgcCorruptedRegisterException, SQLException, CenBusinessRuleException {
		
		CenmanMlReglamentoEquipos pMlReglEquip = null;
		Date dFecActual = new Date((new java.util.Date()).getTime());
	    String strUserId = String.valueOf(object.getSession().getUser().getId());
	    String strClassName = _CLASS_NAME;
		

	    // lIdEquipo is the key of the equipment-action record that the formulador recalculates.
	    CenmanMlValEquipAct pEquip = CenmanMlValEquipAct.read(object.getConnection(), lIdEquipo);
	    
	    // Carga las caracteristicas del reglamento en el formulador
	    formulador.loadCharacteristic(loIdReglamento, object);
	    
	    if ( loIdReglamento==603 ) {
	    	
	    	Log.getInstance().info("procesando reglamento");
	    }
	    // The record returned by executeOperation, not the one read above, is the one that gets
	    // stamped and saved.
	    pEquip = formulador.executeOperation(pEquip, object);

	    pEquip.setUpdateDate(dFecActual);
	    pEquip.setUpdateUser(strUserId);
        pEquip.setUpdateProgram(_CLASS_NAME);
        // lCont is the caller's row index and is used only in this log line.
        log.info("Equipo Actualizado: "+lCont+" / id_ml_reg_equipos:"+pEquip.getIdMlRegEquipos());
//      Revisa Actuaciones inhibidas
        pEquip = formulador.actuacionInhibida(pEquip, object);
        
	    // The equipment is saved before its pending flag is cleared, so if the save throws, the
	    // flag stays set.
	    pEquip.update(object.getConnection());
	    
	    // The regulation-equipment record is found through the equipment's own link, and its
	    // pending-recalculation flag is cleared once the equipment is saved.
	    pMlReglEquip = CenmanMlReglamentoEquipos.read(object.getConnection(), pEquip.getIdMlRegEquipos());
	    pMlReglEquip.setFlgPteRecalcular(false);
		pMlReglEquip.setUpdateDate(dFecActual);
		pMlReglEquip.setUpdateUser(strUserId);
		pMlReglEquip.setUpdateProgram(strClassName);
		pMlReglEquip.update(object.getConnection());
	    
	}
	
	/**
	 * Metodo encargado de revisar los equipos por cada reglamento
	 * @param loIdReglamento
	 * @param object
	 * @throws SQLException 
	 * @throws InvalidRequest 
	 * @throws GcqsQuerySystemException 
	 * @throws GcgcCorruptedRegisterException 
	 * @throws CenBusinessRuleException 
	 */
	public static void recalculoReglamento (long loIdReglamento, CenManBatchSessionObject object) throws SQLException, InvalidRequest, GcqsQuerySystemException, GcgcCorruptedRegisterException, CenBusinessRuleException {
		Long loIdEquip = null;
        Long loPendCalc= null;
        String strTipoCalc = null;
	
	    long lTam = 0;
	    List vecValue = null;
	    
	    Object[][] obQueryValue = new Object[1][1];
	    obQueryValue[0][0] = loIdReglamento;
	    // The query lists the regulation's equipment, with the equipment-action id at column 0,
	    // the pending flag at 1 and the calculation type at 2.
	    List vecQS=CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_ML_obtainEquipment",object.getSession().getUser().getName(), object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode(), object.getSession().getUser().getId(), object.getSession().getProfile().getId(),object.getResourceBundle(), object.getConnection());
	    // Counts the equipment processed since the last commit.
	    long locont = 1;
	    if (!vecQS.isEmpty()) {
	 		 vecValue =(Vector)((Vector)vecQS).elementAt(0);
	 		 lTam = ((Vector)vecValue).size();
	 		 for (int i = 0; i < lTam; i++) {
	 			 Object[] objRow =(Object[])(Object[])((Vector)vecValue).elementAt(i);
	 			 if (objRow != null && objRow.length > 0) {
	 				 loIdEquip = Long.valueOf(String.valueOf(objRow[0]));
	 				 // A null pending flag becomes 0, so that row is not processed.
	 				 if ( objRow[1]==null) {
	 				    loPendCalc = Long.valueOf(0);				 				    
	 				 } else {
	 					loPendCalc = Long.valueOf(String.valueOf(objRow[1]));	
	 				 }
	 				 if ( objRow[2]==null) {
	 				    // A null calculation type is treated as the old-formula code, so such a
	 				    // row still qualifies when its pending flag is 1.
	 				    strTipoCalc = CenManShared.getMtlCodeOldFormula();				 				    
	 				 } else {
	 					strTipoCalc = (String) objRow[2];
	 				 }

	 				 // Only rows that are pending and use the old-formula type are recalculated;
	 				 // rows of any other type are left unchanged.
	 				 if(loPendCalc== 1 && strTipoCalc.equals(CenManShared.getMtlCodeOldFormula())) { 
	 					 try {
	 						 // A failure for one equipment is logged at trace level and swallowed,
	 						 // so the rest of the regulation is still processed.
	 						 updateEquipment(loIdEquip,loIdReglamento,i, object);
	 					 } catch (Exception ex) {
	 						log.trace("Error:"+ex.getMessage());
	 					 }
	 					 // The counter starts at 1 and is incremented after each processed row, so
	 					 // it first exceeds 50 on the 51st row; the commit then happens and the
	 					 // counter resets to 1, giving a commit every 51 processed rows.
	 					 if ( locont > 50) {
		 					object.getConnection().commit();
		 					log.trace("Commit cada 50 registros;");
		 					locont = 1;
	 					 } else {
	 						locont = locont +1;
	 					 }
	 				 }
	 			 } 
	 		 }
	    }
	}
	/**
	 * Cierra la conexión con la BBDD de BDI
	 */
	private static void freeBDIConnection(Connection connBDI){
		try {
			// Commits work on the BDI connection; the finally block then rolls back and returns
			// the connection to the pool under the same profile and class name it was taken with.
			connBDI.commit();
		} catch (SQLException eSQL) {
			Pool.getInstance().freeConnection(_DB_PROFILE_BDI, _CLASS_NAME, connBDI);
		} finally {

			try {
				connBDI.rollback();
				Pool.getInstance().freeConnection(_DB_PROFILE_BDI, _CLASS_NAME, connBDI);
			} catch (SQLException eSQL) {
				Pool.getInstance().freeConnection(_DB_PROFILE_BDI, _CLASS_NAME,
						connBDI);
			}
		}
	}

}
