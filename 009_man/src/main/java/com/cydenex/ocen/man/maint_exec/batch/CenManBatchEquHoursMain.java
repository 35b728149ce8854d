/*
 * Recomputes, for each equipment value record tied to regulations flagged with
 * FLG_FORMULA_HORAS_EQU = 1, its next inspection date, periodicity, remaining days and calculated
 * flag, then writes the record back. Control runs down five nested levels: executeHorasEqu lists
 * the regulations, recuperarTiposEquipos their equipment-type links, recuperarActuaciones the
 * action sheets of each link, recuperarEquipos the value records of each action type, and
 * actualizarEquipos evaluates the formulas for one record. Each level builds its search filter
 * from its parent's id and passes the same CenManBatchSessionObject down, so every query and
 * update runs on the one pooled connection it holds. Formulas are turned into SQL expressions by
 * CenManFormulationEvaluation and run as SELECT ... FROM DUAL.
 */
package com.cydenex.ocen.man.maint_exec.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_legal.domain.CenManFormulationEvaluation;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlFichaActuaciones;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlReglTipoEquipo;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlReglamento;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlValEquipAct;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenDynamicQueryTimeOutException;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.RegOutBD;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import org.w3c.dom.Document;

/**
 * Recalcula la fecha de la próxima inspección y los días restantes de los equipos
 */
public class CenManBatchEquHoursMain {
	
	/**
	 * Complete WHERE fragment for the regulation search; the three fragments below end in "= " and
	 * only form a valid filter once a numeric id is appended.
	 */
	private static final String _FLG_FOR_HOR_EQU = "FLG_FORMULA_HORAS_EQU = 1"; 
	private static final String _REG_TIPO = "ID_REGLAMENTO = ";
	private static final String _FICHA_ACTUACIONES = "ID_REGL_TIPO_EQUIPO = ";
	private static final String _VAL_EQUIP_ACT = "ID_ML_TIPO_ACTUACION = ";
	
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	 * Opens the pooled connection and stores it in the session object before any search, because
	 * every nested method reads it back through object.getConnection(). A CenBusinessRuleException
	 * from any level is wrapped in SQLException, so main's single catch handles both kinds of
	 * failure.
	 */
	public static void executeHorasEqu() throws SQLException {
		Connection conn = null;
		
		Vector vecListOfRegl = null;
		long loNumberOfRegl=0;
		// Obtained outside the try block so that the finally block can reach its connection.
		CenManBatchSessionObject object = CenManBatchWorkOrderGenerationHelper.obtainObjectWithoutConn();
		try {
			String profileDB = CenManBatchRequestsHelper.getProfileDB();
			// The pool entry is tagged with the class name of CenManBatchRequestsMain; the new
			// instance is only used to read that name.
			conn = Pool.getInstance().getConnection(profileDB, new CenManBatchRequestsMain().getClass().getName());
			
			object.setConnection(conn);
						
			//Buscar los reglamentos con FLG_FORMULA_HORAS_EQU a 1
			vecListOfRegl = CenmanMlReglamento.search(conn, _FLG_FOR_HOR_EQU, null);
			// An empty search result gives zero iterations, so the run ends without touching any
			// record.
			loNumberOfRegl=vecListOfRegl.size();
			Log.getInstance().info("executeHorasEqu --> Antes de entrar en el for de la busqueda de reglamentos");
			for (int i = 0; i < loNumberOfRegl; i++) {
				recuperarTiposEquipos(vecListOfRegl,i,object);
		    } 
			Log.getInstance().info("executeHorasEqu --> Al salir del for de la busqueda de reglamentos");
		}catch (SQLException e) {
			Log.getInstance().info("Error SQL en executeHorasEqu");
			e.printStackTrace();
			CenBdiLogMonitor.criticalError("Error :["+ e.toString() + "]");
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
			throw e;
		}catch (CenBusinessRuleException e) {
			Log.getInstance().info("Error Negocio en executeHorasEqu");
			e.printStackTrace();
			CenBdiLogMonitor.criticalError("Error :["+ e.toString() + "]");
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
			throw new SQLException(e.toString(), e);
		} finally {
			// Runs on success and on failure: rolls back the shared connection, returns it to the
			// pool under the same profile, and then closes it if it is still open.
			object.getConnection().rollback();
			
			Pool.getInstance().freeConnection((CenManBatchRequestsHelper.getProfileDB()), object.getConnection());
			if (conn != null && (!conn.isClosed())) {
				conn.close();
			}
		}

		
	}
	
	/**
	 * Processes the regulation at index i by finding its equipment-type links through
	 * ID_REGLAMENTO and handing each one on in list order. An SQLException here is reported to the
	 * execution monitor and swallowed, so the caller's loop moves on to the next regulation. A
	 * CenBusinessRuleException is not caught and ends the whole run.
	 */
	public static void recuperarTiposEquipos(Vector vecListOfRegl,int i,CenManBatchSessionObject object) throws CenBusinessRuleException {
		 CenmanMlReglamento pCenmanMlReglamento= (CenmanMlReglamento)vecListOfRegl.elementAt(i);
		Vector vecListOfReglTipo = null;
		long loNumberOfReglTipo=0;
		try {
		Log.getInstance().info("recuperarTiposEquipos --> EMPEZAMOS CON EL REGLAMENTO: " + pCenmanMlReglamento.getIdReglamento()+" ");
		vecListOfReglTipo = CenmanMlReglTipoEquipo.search(object.getConnection(),
				_REG_TIPO + pCenmanMlReglamento.getIdReglamento(), null);
		loNumberOfReglTipo=vecListOfReglTipo.size();
		Log.getInstance().info("recuperarTiposEquipos --> Antes de entrar en el for de la busqueda de tipos de equipos");
		for (int j = 0; j < loNumberOfReglTipo; j++) {
			recuperarActuaciones(vecListOfReglTipo,j, object);
			}
		Log.getInstance().info("recuperarTiposEquipos --> Al salir del for de la busqueda de tipos de equipos");
		Log.getInstance().info("recuperarTiposEquipos --> TERMINAMOS CON EL REGLAMENTO: " + pCenmanMlReglamento.getIdReglamento()+" ");
		} catch (SQLException e) {
			e.printStackTrace();
			CenBdiLogMonitor.criticalError("Error :["+ e.toString() + "]");
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
		} 
	}
	
	/**
	 * Same pattern one level down: it filters action sheets by the link's ID_REGL_TIPO_EQUIPO. An
	 * SQLException skips only the rest of this equipment type.
	 */
	public static void recuperarActuaciones(Vector vecListOfReglTipo,int j, CenManBatchSessionObject object) throws CenBusinessRuleException {
		CenmanMlReglTipoEquipo pCenmanMlReglTipoEquipo = (CenmanMlReglTipoEquipo) vecListOfReglTipo.elementAt(j);
		Vector vecListOfFichaActuaciones = null;
		long loNumberOfFichaAct=0;
		try {
			vecListOfFichaActuaciones = CenmanMlFichaActuaciones.search(object.getConnection(),
					_FICHA_ACTUACIONES + pCenmanMlReglTipoEquipo.getIdReglTipoEquipo(), null);
			loNumberOfFichaAct=vecListOfFichaActuaciones.size();
			Log.getInstance().info("recuperarActuaciones --> EMPEZAMOS CON EL TIPO_EQUIPO: " + pCenmanMlReglTipoEquipo.getCodTipoEquipo()+" ");
			Log.getInstance().info("recuperarActuaciones --> Antes de entrar en el for de la busqueda de equipos");
			for (int k = 0; k < loNumberOfFichaAct; k++) {
				recuperarEquipos(vecListOfFichaActuaciones,k, object);
			}
			Log.getInstance().info("recuperarActuaciones --> Al salir del for de la busqueda de equipos");
			Log.getInstance().info("recuperarActuaciones --> TERMINAMOS CON EL TIPO_EQUIPO: " + pCenmanMlReglTipoEquipo.getCodTipoEquipo()+" ");
		} catch (SQLException e) {
			e.printStackTrace();
			CenBdiLogMonitor.criticalError("Error :["+ e.toString() + "]");
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
		}
	}
	
	/**
	 * Loads the value records whose ID_ML_TIPO_ACTUACION matches the action sheet, passing
	 * "ID_ML_REG_EQUIPOS" where the other searches pass null. Each record is updated with the same
	 * sheet, so all of them use the sheet's formula ids.
	 */
	public static void recuperarEquipos(Vector vecListOfFichaActuaciones,int k, CenManBatchSessionObject object) throws CenBusinessRuleException {
		Vector vecListOfValEquipAct = null;
		long loNumberOfValEquipAct=0;
		CenmanMlFichaActuaciones pCenmanMlFichaActuaciones = (CenmanMlFichaActuaciones) vecListOfFichaActuaciones.elementAt(k);
		try {
			vecListOfValEquipAct = CenmanMlValEquipAct.search(object.getConnection(),
					_VAL_EQUIP_ACT + pCenmanMlFichaActuaciones.getIdMlTipoActuacion(), "ID_ML_REG_EQUIPOS");
			loNumberOfValEquipAct=vecListOfValEquipAct.size();
			Log.getInstance().info("recuperarEquipos --> EMPEZAMOS CON EL TIPO_ACTUACIÓN: " + pCenmanMlFichaActuaciones.getIdMlTipoActuacion()+" ");
			Log.getInstance().info("recuperarEquipos --> Antes de entrar en el for de la actualización de los equipos");
			for (int l = 0; l < loNumberOfValEquipAct; l++) {
				actualizarEquipos(vecListOfValEquipAct,l, object, pCenmanMlFichaActuaciones);
			}
			Log.getInstance().info("recuperarEquipos --> Al salir del for de la actualización de los equipos");
			Log.getInstance().info("recuperarEquipos --> TERMINAMOS CON EL TIPO_ACTUACIÓN: " + pCenmanMlFichaActuaciones.getIdMlTipoActuacion()+" ");
		} catch (SQLException e) {
			e.printStackTrace();
			CenBdiLogMonitor.criticalError("Error :["+ e.toString() + "]");
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
		}
	}
	
	/**
	 * Updates one value record. If the sheet has a positive equivalent-hours formula id and that
	 * formula yields a positive number, the record is due: unless it is already marked as
	 * calculated, its next inspection date is moved ahead and its remaining days are set to 0.
	 * Otherwise its periodicity and remaining days are evaluated again and the calculated flag is
	 * cleared. In every case the audit fields are set and update() is called. This includes
	 * records whose sheet has no hours formula; for those only the audit fields change.
	 */
	public static void actualizarEquipos(Vector vecListOfValEquipAct,int l, CenManBatchSessionObject object,
			CenmanMlFichaActuaciones pCenmanMlFichaActuaciones) throws CenBusinessRuleException{
		long loIdFormulaHorasEq=0;
		long loIdFormulaDiasRestantes=0;
		long loIdFormulaPer=0;
		Long lResult = null;
		ArrayList lstResult = null;
		boolean bActualizar = false;
		try {
			final String strUserId = String.valueOf(object.getSession().getUser().getId());
			final String strClassName = object.getClass().getName();
			
			CenmanMlValEquipAct pCenmanMlValEquipAct = (CenmanMlValEquipAct) vecListOfValEquipAct.elementAt(l);
			//Capturar la formula de horas equivalentes
			Log.getInstance().info("actualizarEquipos --> EMPEZAMOS CON EL EQUIPO: " + pCenmanMlValEquipAct.getIdMlRegEquipos()+" ");
			// A null id or an id of 0 or less means the sheet has no equivalent-hours formula, and
			// the whole calculation is skipped.
			if (!pCenmanMlFichaActuaciones.isNullIdForHorasEq()&&pCenmanMlFichaActuaciones.getIdForHorasEq()>0) {
				Log.getInstance().info("El reglamento tiene fórmula de horas de equivalencia");
				loIdFormulaHorasEq=pCenmanMlFichaActuaciones.getIdForHorasEq();
				loIdFormulaPer=pCenmanMlFichaActuaciones.getIdFormulaPer();
				long loIdMlRegEquipos=pCenmanMlValEquipAct.getIdMlRegEquipos();
				//Capturar la formula de dias restantes
				loIdFormulaDiasRestantes=pCenmanMlFichaActuaciones.getIdForDiasRestantes();
				CenManFormulationEvaluation pcenManFormulationEvaluation = new CenManFormulationEvaluation();
				//Aplicar la formula de las horas de equivalencia
				Log.getInstance().info("Antes de ejecutar el select from dual de la fórmula de horas equivalentes");
				Log.getInstance().info("ID Formula Horas EQ:"+loIdFormulaHorasEq);
				Log.getInstance().info("ID ML Reg Equipos:"+loIdMlRegEquipos);
				// evalue receives the formula id, the equipment id, the record itself and a
				// request rebuilt from the session, and returns an SQL expression. The statement
				// only produces a value if that expression is valid on its own in a SELECT ...
				// FROM DUAL.
				final String strHorasEquForm = "SELECT "
						+ pcenManFormulationEvaluation.evalue(loIdFormulaHorasEq, loIdMlRegEquipos,
								pCenmanMlValEquipAct, object.getResourceBundle(), getRequest(object), object.getConnection())
						+ " FROM DUAL";
				Log.getInstance().info("Después de ejecutar el select from dual de la fórmula de horas equivalentes");
				lstResult = DynamicQueryObject
						.executeTempSentence(object.getConnection(), strHorasEquForm);
				// An empty result or a null first column leaves lResult null, and that is treated
				// the same as false below. A non-integer string makes new Long throw
				// NumberFormatException, which none of the catch blocks in these methods handle.
				if (lstResult.size() > 0) {
					String strHoras = ((RegOutBD)lstResult.get(0)).getString();
					if (strHoras != null) {
						lResult = new Long(strHoras);
					}
				}
				//Si devuelve true o >0
				if (lResult != null && lResult>0) {
					bActualizar = true;
					Log.getInstance().info("La fórmula de las horas equivalentes ha devuelto true");
				} else {
					Log.getInstance().info("La fórmula de las horas equivalentes ha devuelto false");
				}
				//Entra en cálculo de fecha
				if (bActualizar) {
					// A record already marked as calculated keeps its existing date, so repeated
					// runs while it stays due do not keep pushing the date forward.
					if(!pCenmanMlValEquipAct.getCalculado()) {
						int iHorasAntelacion =   CenManShared.getManHorasAntelacionReglamentos(); 
						Log.getInstance().info("La cte de las horas de antelación vale: "+iHorasAntelacion);
						// Integer division drops partial days. For example, 36 advance hours add 1
						// day, and 23 hours add 0 days, which puts the date on today.
						int iDiasSumados= iHorasAntelacion/24;
						Calendar calendar = null;
						calendar = Calendar.getInstance();
						calendar.setTime(new Date(System.currentTimeMillis()));
						calendar.add(Calendar.DAY_OF_MONTH,iDiasSumados);
						// Built from the calendar's millis, so the stored value is today's clock
						// time shifted by whole days.
						pCenmanMlValEquipAct.setFecProxInspeccion(new java.sql.Date(calendar.getTimeInMillis()));
						pCenmanMlValEquipAct.setCalculado(true);
						pCenmanMlValEquipAct.setDiasRestantes(0L);
					}
				} else { //no entra en cálculo de fecha
					// Whether the period formula exists is decided by this null check;
					// loIdFormulaPer was read earlier without one.
					if (!pCenmanMlFichaActuaciones.isNullIdFormulaPer()) {
						Log.getInstance().info("Tiene fórmula de periodo");
						//Aplicar la formula de periodo 
						Log.getInstance().info("Antes de ejecutar el select from dual de la fórmula de periodo");
						final String strPeriodForm = "SELECT "
								+ pcenManFormulationEvaluation.evalue(loIdFormulaPer, loIdMlRegEquipos,
										pCenmanMlValEquipAct, object.getResourceBundle(), getRequest(object), object.getConnection())
								+ " FROM DUAL";
						Log.getInstance().info("Después de ejecutar el select from dual de la fórmula de periodo");
						lResult = null;
						lstResult = DynamicQueryObject
								.executeTempSentence(object.getConnection(), strPeriodForm);
						if (lstResult.size() > 0) {
							lResult = new Long(String.valueOf(((RegOutBD)lstResult.get(0)).getString()));
						}
						if (lResult!=null) {
							// A negative period, such as -1, clears the periodicity. Zero or a
							// positive value, such as 30, is stored as it is.
							if (lResult<0) {
								pCenmanMlValEquipAct.setNullPeriodicidad();
							}
							else {
								pCenmanMlValEquipAct.setPeriodicidad(lResult);
							}
						} else {
							pCenmanMlValEquipAct.setNullPeriodicidad();
						}
					} else {
						//si no existe fórmula de periodicidad se pone la fecha de inspección a nulo
						Log.getInstance().info("No tiene fórmula de periodo");
						// With no period formula there is no way to derive the next inspection, so
						// the date is cleared, while the periodicity keeps its old value.
						pCenmanMlValEquipAct.setNullFecProxInspeccion();
					}
								
					// Clearing the flag lets the next due cycle set a fresh inspection date in the
					// branch above.
					pCenmanMlValEquipAct.setCalculado(false);
					
					//Aplicar la formula de días restantes 
					Log.getInstance().info("Antes de ejecutar el select from dual de la fórmula de dias restantes");
					// Evaluated after the periodicity, the inspection date and the flag have been
					// changed on the same record object that is passed to evalue.
					final String strDiasRestantesForm = "SELECT "
							+ pcenManFormulationEvaluation.evalue(loIdFormulaDiasRestantes, loIdMlRegEquipos,
									pCenmanMlValEquipAct, object.getResourceBundle(), getRequest(object), object.getConnection())
							+ " FROM DUAL";
					Log.getInstance().info("Después de ejecutar el select from dual de la fórmula de dias restantes");
					Log.getInstance().info("formula dias restantes: "+strDiasRestantesForm);
					lstResult = DynamicQueryObject
							.executeTempSentence(object.getConnection(), strDiasRestantesForm);
					String strResult = ((RegOutBD)lstResult.get(0)).getString();
					// A null value from the remaining-days formula leaves the stored remaining
					// days unchanged.
					if(lstResult.size() > 0 && strResult != null ) {
						lResult = new Long(String.valueOf(strResult));
						if (lResult != null) {
							pCenmanMlValEquipAct.setDiasRestantes(lResult);
						}else
							{
								pCenmanMlValEquipAct.setNullDiasRestantes();
							}
					}
					
				}
			}
			//Actualizar Val_Equipo_Act
			pCenmanMlValEquipAct.setUpdateDateExtended(new java.sql.Date((new Date()).getTime()));
			// The user id and the class name were captured at the start of the method, so every
			// update from this run carries the same batch identity.
			pCenmanMlValEquipAct.setUpdateUser(strUserId);
			pCenmanMlValEquipAct.setUpdateProgram(strClassName);
			// The update goes through the shared connection; this method issues no commit.
			pCenmanMlValEquipAct.update(object.getConnection());
			Log.getInstance().info("actualizarEquipos --> TERMINAMOS CON EL EQUIPO: " + pCenmanMlValEquipAct.getIdMlRegEquipos()+" ");
		} catch (SQLException e) {
			e.printStackTrace();
			CenBdiLogMonitor.criticalError("Error :["+ e.toString() + "]",true);
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
		} catch (CenDynamicQueryNoDataFoundException e) {
			e.printStackTrace();
			CenBdiLogMonitor.criticalError("Error :["+ e.toString() + "]",true);
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
		} catch (CenDynamicQueryTooManyRowsException e) {
			e.printStackTrace();
			CenBdiLogMonitor.criticalError("Error :["+ e.toString() + "]",true);
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
		} catch (CenDynamicQueryTimeOutException e) {
			e.printStackTrace();
			CenBdiLogMonitor.criticalError("Error :["+ e.toString() + "]",true);
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
		} catch (GcgcCorruptedRegisterException e) {
			e.printStackTrace();
			CenBdiLogMonitor.criticalError("Error :["+ e.toString() + "]",true);
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
		}
	}

	/**
	 * Registers the run under the code OCENMTEQU. The execution is closed as OK only if
	 * executeHorasEqu returns without throwing. A failure that propagates is closed as NOK here.
	 */
	public static void main(String[] args) {
		try {
		CenBdiLogMonitor.initExecution("OCENMTEQU");
		executeHorasEqu();
		Log.getInstance().trace("Terminó Ok");
		CenBdiLogMonitor.endExecutionOK();	
		} catch (SQLException e) {
			e.printStackTrace();
			CenBdiLogMonitor.criticalError("Error :["+ e.toString() + "]");
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
		}	
	}
	
	/**
	 * Builds a minimal XML content element from the batch session: user id and name, language,
	 * country and profile id, with method, sessionId and authorityId fixed at 1. It is parsed into
	 * a DOM and wrapped as a request for the formula evaluator. A new request is built on every
	 * evalue call.
	 */
	private static Request getRequest(CenManBatchSessionObject object) {
		String strXml = null;
		Document document = null;
		RequestDOMImp request = null;

		strXml = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>";
		strXml += "<content method=\"1\" sessionId=\"1\" authorityId=\"1\"" + 
				 " user=\"" + object.getSession().getUser().getId() + "\"" + 
				 " userName=\"" + object.getSession().getUser().getName() + "\"" + 
				 " language=\"" + object.getSession().getLanguage().getLanguageCode() + "\"" + 
				 " country=\"" + object.getSession().getCountry().getCountryCode() + 
				 "\"" + " profileId=\"" + object.getSession().getProfile().getId() + "\">" ;

		strXml += "</content> ";

		document = DOMHelper.stringToDOM(strXml);

		request = new RequestDOMImp(document);

		return request;
	}
}
