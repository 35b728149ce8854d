/*
 * Computes maintenance KPIs for one functional node over date windows derived from the request
 * start date. It runs two worker threads, each with its own pooled connection, that call the query
 * system and fill instance maps shared between them. Each thread then builds a result from those
 * maps with buildResult and writes it as XML into the thread-session row keyed by session key and
 * strType. Every KPI queries the node's retired elements before the node itself and subtracts
 * their counts, which are kept in static fields guarded by the class lock. Execution-service codes
 * per node are cached in a static map.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdtThreadSessionHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmKpiQueryResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmKpiQueryRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmKpiQueryResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;

/**
 * Two kinds of state live here. The result maps and the thread markers are per instance. The
 * retired-element accumulators, the retired ranking lists and the service cache are static, so
 * every instance shares them, and the class lock guards them rather than the instance.
 */
public class CenManEmKpiQueryHelper {

	/**
	 * Valor del KPI Cumplimiento de Mantenimiento Correctivo
	 */
	private static final String PER_CUM_MAN_COR = "PER_CUM_MAN_COR";
	/**
	 * Valor del KPI Cumplimiento de Mantenimiento Preventivo
	 */
	private static final String PER_CUM_MAN_PREV = "PER_CUM_MAN_PREV";

	/**
	 * Indicador Cumplimiento Mantenimiento Correctivo Prioridad Alta
	 */
	private static final String PER_IND_MAN_COR_HIGH_PRIOR = "PER_IND_MAN_COR_HIGH_PRIOR";
	/**
	 * Indicador Cumplimiento de Planificación Mensual
	 */
	private static final String PER_IND_COMP_SCHED_MONTH = "PER_IND_COMP_SCHED_MONTH";
	/**
	 * Indicador Cumplimiento de Planificación Anual
	 */
	private static final String PER_IND_COMP_SCHED_YEAR = "PER_IND_COMP_SCHED_YEAR";

	/**
	 * Valor del KPI Coste de Mantenimiento por unidad Productiva
	 */
	public static final String COST_MAN_PER_PROD_UNIT = "COST_MAN_PER_PROD_UNIT";

	
	/**
	 * Valor KPI Coste de Mantenimiento por Ot
	 */
	public static final String COST_MAN_BY_OT = "COST_MAN_BY_OT";
	/**
	 * Valor KPI Porcentaje Total de Mantenimiento Preventivo
	 */
	private static final String PER_MAN_PREV = "PER_MAN_PREV";
	/**
	 * Valor KPI Porcentaje Total de Mantenimiento Correctivo
	 */
	private static final String PER_MAN_CORR = "PER_MAN_CORR";
	

	/**
	 * Valor KPI Porcentajes de Ots Totales vs Soluciones Cerradas
	 */
	private static final String PER_OT_TOT_VS_CLOSE = "PER_OT_TOT_VS_CLOSE";
	/**
	 * Valor KPI Porcentaje de Ots Cerradas
	 */
	private static final String PER_IND_OT_CLOSE = "PER_IND_OT_CLOSE";
	
	/**
	 * Valor KPI Porcentaje de Ots en Espera
	 */
	private static final String PER_IND_OT_WAIT = "PER_IND_OT_WAIT";
	
	
	/**
	 * Prefijo que permite identificar datos del TOp
	 */
	private static final String  TOP_ = "TOP_";
	
	/**
	 * Tamaño inicial del Map
	 */
	private static final int _INITIAL_SIZE = 10;

	/**
	 * Perfil de conexiones a la base de datos
	 */
	private static final String DB_PROFILE = "dbcenman";

	
	/**
	 *  Inicializacion de los campos
	 */
	public CenManEmKpiQueryHelper() {
		// Created per instance, so the two threads of one helper see only their own markers. Keys
		// "1" and "2" are the thread markers, and only their presence is tested. The synchronized
		// wrapper lets both threads put and test keys without further locking.
		this.hshProcesosTerminados = Collections.synchronizedMap(new HashMap(_INITIAL_SIZE));
	}

	/**
	 * Devuelve todos los atributos miembros
	 * 
	 * @return Lista de atributos.
	 */
	@Override
	public String toString() {
		// Delegates to ObjectAnalyzer with the two flags passed through, so the text lists the
		// instance members, including the shared maps at the moment of the call.
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Lanza las hebras que calculan los KPIs de mantenimiento y guardan el resultado en la sesion.
	 * 
	 * @param header cabecera con datos generales.
	 * @param object
	 * @param resourceBundle ResourceBundle para los mensajes de error.
	 * @param strId clave de la sesion
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	public void obtainData(CenRqHeaderData header, ExecuteObject object, final ResourceBundle resourceBundle,
			final String strId) throws InvalidRequest, CenBusinessRuleException, SQLException {

		// The request must be an ICenManEmKpiQueryRequest, or the cast throws ClassCastException.
		// The final copies below are what the local thread classes capture.
		final ICenManEmKpiQueryRequest req = (ICenManEmKpiQueryRequest) object.getRequest();
		final ResourceBundle rBundle_ = resourceBundle;
		final String strKeySession = strId;
		// rqHeader is an instance field that both threads and terminarHebra read to build and mark
		// the session row. It is set before either thread starts, so both see it.
		this.rqHeader=header;
		// htServEjecNodo is static, so replacing it here drops the service-group cache for every
		// helper instance, not only this call. getMaintenanceGroupForNode then refills it one
		// functional code at a time.
		htServEjecNodo = new HashMap();

	/**
	     * Kpis de cumplimiento de mantenimiento y de planificacion
	     * Kpi Coste Mantenimiento por unidad productiva
	     * Kpi Coste Mantenimiento por OT
	     */
		class ThreadKpi1 extends Thread {
			/**
			 * Runs the first KPI group: corrective and preventive compliance, high-priority
			 * corrective compliance, monthly and yearly planning, and the two cost KPIs handed to
			 * CenManEmKPIBdmHelper. It then publishes a result. When the request lacks the element
			 * id or the start date, or the element is not found, this thread computes nothing and
			 * sets no marker.
			 */
			@Override
			public void run() {

				// The connection is taken before the try, and the finally block returns it to the
				// pool on every exit from the try, including runtime exceptions thrown by a KPI
				// call.
				Connection conn1 = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());
				Hashtable hElemBaja = new Hashtable();
				// bFallo is true only between reading the element and setting marker "1". If any
				// KPI call throws in that span, the finally block calls terminarHebra, so the
				// marker is still set and the pair can complete.
				boolean bFallo = false;

				try {
					
					ICenManEmKpiQueryResult result = new CenManEmKpiQueryResultDOMImpl();
					CenbdeElementos elem = null;
					CenManEmKPIBdmHelper calcKPIBdmHelper = new CenManEmKPIBdmHelper();// clase para Kpi datos BDM
					final ICenManEmKpiQueryRequest.Global globalRq = req.getGlobal();
					// Both fields are required: the element id loads the node, and the start date
					// is the base of every KPI window computed below.
					if (globalRq.existsIdSecElem() && globalRq.existsStartDate()) {
						elem = CenbdeElementos.read(conn1, globalRq.getIdSecElem());
						if (elem != null) {
							bFallo = true;
							// The retired-element table is read once here and passed to every KPI,
							// so each KPI queries the same set of retired elements before the
							// node.
							hElemBaja = obtgrupBaja(elem.getCodFuncional(), object, conn1);
							// Each call stores its own key in listOfKpi. The calls of this class
							// reset any static accumulator they use at the start of their own
							// class-lock block, so no value carries over from one call to the
							// next.
							calcPerCumManCor(conn1, object, listOfKpi, elem, rBundle_, hElemBaja);
							calcPerCumManPrev(conn1, object, listOfKpi, elem, rBundle_, hElemBaja);
							calcPerIndManCorHighPrior(conn1, object, listOfKpi, elem, rBundle_, hElemBaja);
							calcPerIndCompSchedMonth(conn1, object, listOfKpi, elem, rBundle_, hElemBaja);
							calcPerIndCompSchedYear(conn1, object, listOfKpi, elem, rBundle_, hElemBaja);
							calcKPIBdmHelper.calcCostManPerProdUnit(conn1, object, listOfKpi, elem, rBundle_, hElemBaja);
							calcKPIBdmHelper.calcManCostManByOt(conn1, object, listOfKpi, elem, rBundle_, hElemBaja);
							// Marcar la hebra 1 como terminada
							hshProcesosTerminados.put("1", "1");
							// Cleared right after the marker is set, so the finally block does not
							// put the marker again and repeat the updateThread check.
							bFallo = false;

							try {
								// The result is built from all three shared maps, so it also
								// carries whatever ThreadKpi2 has stored by now. KPI keys not yet
								// stored come out as null values.
								result = buildResult(listOfKpi, listCostMan, listOtManCorr,
										rBundle_);
								result.setCountry(rqHeader.getCountry());
								result.setLanguage(rqHeader.getLanguage());
								result.setMethod(req.getMethod());
								result.setUser(req.getUser());
								result.setProfile(req.getProfile());
								result.setSessionId(req.getSessionId());
								result.setSessionAuthorityId(req.getSessionAuthorityId());
								// The result is rendered to a string and reparsed into a Document,
								// the type that setXMLResultDocument is given.
								Document doResult = DOMHelper.stringToDOM(result.toString());
								// Selects the thread-session row by session key and the fixed
								// strType value. Both threads write to this same row, so each
								// write replaces the previous one.
								final String strWhere = "KEY_SESSION = '" + strKeySession + "' AND TYPE = '" + strType
										+ "'";
								Log.getInstance().trace("Set result to XML(1):" + result.toString());
								CenBdtThreadSessionHelper.setXMLResultDocument(rqHeader, strWhere, doResult);

								// Both threads build and store a result from the shared maps. Only
								// a thread that finds both markers set also calls updateThread
								// with 1, and either thread or both may do so. The thread that
								// finishes first stores a result in which the other thread's KPIs
								// are still missing. The later one overwrites it with the full
								// set. A thread that throws before setting its marker sets it
								// when it ends and then calls updateThread if both are set.
								if (hshProcesosTerminados.containsKey("1") && hshProcesosTerminados.containsKey("2")) {
									Log.getInstance().info("Actualizando thread(1)");
									CenBdtThreadSessionHelper.updateThread(rqHeader, strKeySession, new Long(1),
											"", strType);
								}
							} catch (CenBusinessRuleException e) {
								// Errors while building or storing the result are only logged. The
								// marker is already set at this point, so the other thread's check
								// can still find both markers.
								Log.getInstance().error(e.toString());
							} catch (InvalidResult e) {
								Log.getInstance().error(e.toString());
							} catch (InvalidRequest e) {
								Log.getInstance().error(e.toString());
							}

						}

					}

				} catch (SQLException e) {
					// SQL and query errors end the thread after logging. The finally block still
					// releases the connection and, when bFallo is set, records the marker.
					Log.getInstance().error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error ["
							+ e.toString() + "]");
				} catch (CenBusinessRuleException e) {
					Log.getInstance().error(e.toString());
				} catch (InvalidResult e) {
					Log.getInstance().error(e.toString());
				} catch (InvalidRequest e) {
					Log.getInstance().error(e.toString());
				} catch (GcqsQuerySystemException e) {
					Log.getInstance().error(e.toString());
				} finally {
					// The same profile and class-name tag used at getConnection are passed back,
					// so the pool can match the connection it handed out.
					Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn1);
					if (bFallo) {
						terminarHebra("1", strKeySession);
					}
				}
			}

			/**
			 * Calculo Cumplimiento Mto correctivo por equipo
			 * 
			 * @param conn
			 * @param object
			 * 
			 */
			private void calcPerCumManCor(Connection conn, ExecuteObject object, Map listOfKpi,
					CenbdeElementos elem, ResourceBundle resourceBundle, Hashtable hsElemBaja)
					throws SQLException, InvalidRequest, GcqsQuerySystemException, CenBusinessRuleException {

				// Computes corrective compliance as 100 × (closed + cancelled corrective OTs) /
				// (all corrective OTs + corrective requests). Each of the four sums has the
				// matching sum over all retired elements subtracted. Example with no retired data:
				// 6 closed, 2 cancelled, 8 OTs and 2 requests give 100 × 8 / 10 = 80. The KPI is
				// stored as null when the denominator is not above zero.
				List llListOtSol = null;
				List llListOtSolBaja = null;
				Date dFecFin = null;
				String strCodFuncional = null;
				List resultOfQuery = null;
				List resultOfQueryBaja = null;

				// The start date string is parsed with the yyyy-MM-dd format. Both window bounds
				// are derived from this one parsed value, not from each other.
				dFecFin =  CenBdiDateFunctionsHelper.convertStringToDate(req.getGlobal().getStartDate(),_DATE_FORMAT);
				
				// moveDate applies the offsets (-1, 0, 1, 0, 0, 0) to the parsed date for the
				// start. The end below applies (0, 0, 1, 0, 0, 0), so both bounds carry the same
				// third-position shift.
				Date dFecIni = CenBdiDateFunctionsHelper.moveDate(dFecFin, -1, 0, 1, 0, 0, 0);
				
				dFecFin = CenBdiDateFunctionsHelper.moveDate(dFecFin, 0, 0, 1, 0, 0, 0);
				
				// Recuperamos funcional del elemento
				strCodFuncional = elem.getCodFuncional();
				// Returns four result lists in the order of the parameter rows: closed, cancelled,
				// all corrective OTs, then corrective requests. Each row holds a count in column
				// 0.
				resultOfQuery=getCalcPerCumManCorr(conn, strCodFuncional, dFecIni, dFecFin,object);
				final List llListOtCerr = (List) resultOfQuery.get(0);
				final List llListOtCanc = (List) resultOfQuery.get(1);
				final List llListOt = (List) resultOfQuery.get(2);
				 llListOtSol = (List) resultOfQuery.get(3);
				
			

				// These sizes are row counts used only in the trace below. The KPI itself uses the
				// summed counts from column 0 of each row.
				long lOtSolSize = 0;
				long lOtCerrSize = llListOtCerr.size();
				long lOtCancSize = llListOtCanc.size();
				long lOtSize = llListOt.size();
				lOtSolSize = llListOtSol.size();

				Log.getInstance()
						.trace("Ot cerradas: " + lOtCerrSize + ", Canceladas: " + lOtCancSize + ", Ot: " + lOtSize+ ", Ot Sol: " + lOtSolSize);
				Object[] oOtSol=null;
				Double bPerCumManCor = null;
				BigDecimal dOtCerr = null;
				BigDecimal dOtCanc = null;
				BigDecimal dOt = null;
				BigDecimal dOtSol = null;
				BigDecimal dOtBajaCerr =null;
				BigDecimal dOtBajaCanc = null;
				BigDecimal dBajaOt = null;
				BigDecimal dOtSolBaja = null;
			
				// Calculamos porcentaje
				for (int i = 0; i < llListOtCerr.size(); i++) {
					Object[] oOtCerr = (Object[]) llListOtCerr.get(i);
					if (dOtCerr == null)
					dOtCerr = new BigDecimal(0);
					dOtCerr = dOtCerr.add((BigDecimal) oOtCerr[0]);
				}
				for (int i = 0; i < llListOtCanc.size(); i++) {
					Object[] oOtCanc = (Object[]) llListOtCanc.get(i);
					if (dOtCanc == null)
					dOtCanc = new BigDecimal(0);		
					dOtCanc = dOtCanc.add((BigDecimal) oOtCanc[0]);
				}
				for (int i = 0; i < llListOt.size(); i++) {
					Object[] oOt = (Object[]) llListOt.get(i);
					if (dOt == null)
					dOt = new BigDecimal(0);
					
					dOt = dOt.add((BigDecimal) oOt[0]);
				}
				for (int i = 0; i < llListOtSol.size(); i++) {
					 oOtSol = (Object[]) llListOtSol.get(i);
					if (dOtSol == null)
					dOtSol = new BigDecimal(0);
					dOtSol = dOtSol.add((BigDecimal) oOtSol[0]);

				}
				String strCodFuncBaja = "";
				Date daFecBaja = null;
				Object[] oOtSolBaja=null;
				

				// Retired totals are summed over all retired elements into their own accumulators
				// and then subtracted from the node totals in one step after the loop.
				if(!hsElemBaja.isEmpty()){		

					Enumeration e = hsElemBaja.keys();
					
					while (e.hasMoreElements()) {
						strCodFuncBaja = String.valueOf(e.nextElement());
						daFecBaja = (Date) hsElemBaja.get(strCodFuncBaja);
						if(daFecBaja.before(dFecIni)){
							daFecBaja = dFecIni;
						}
					// Each retired element is queried from the later of its retirement date and
					// dFecIni, up to dFecFin.
					resultOfQueryBaja=getCalcPerCumManCorr(conn, strCodFuncBaja, daFecBaja, dFecFin,object);
					final List llListOtCerrBaja = (List) resultOfQueryBaja.get(0);
					final List llListOtCancBaja = (List) resultOfQueryBaja.get(1);
					final List llListOtBaja = (List) resultOfQueryBaja.get(2);
					llListOtSolBaja = (List) resultOfQueryBaja.get(3);

				
							for (int i = 0; i < llListOtCerrBaja.size(); i++) {
								final Object[] oOtCerrBaja = (Object[]) llListOtCerrBaja.get(i);
								if (dOtBajaCerr == null)
									dOtBajaCerr = new BigDecimal(0);
								dOtBajaCerr = dOtBajaCerr.add((BigDecimal) oOtCerrBaja[0]);
							}
							for (int i = 0; i < llListOtCancBaja.size(); i++) {
								final Object[] oOtCancBaja = (Object[]) llListOtCancBaja.get(i);
								if (dOtBajaCanc == null)
									dOtBajaCanc = new BigDecimal(0);		
								dOtBajaCanc = dOtBajaCanc.add((BigDecimal) oOtCancBaja[0]);
							}
							for (int i = 0; i < llListOtBaja.size(); i++) {
								final Object[] oOtBaja = (Object[]) llListOtBaja.get(i);
								if (dBajaOt == null)
									dBajaOt = new BigDecimal(0);
								
								dBajaOt = dBajaOt.add((BigDecimal) oOtBaja[0]);
							}
							
							for (int i = 0; i < llListOtSolBaja.size(); i++) {
								 oOtSolBaja = (Object[]) llListOtSolBaja.get(i);
								if (dOtSolBaja == null)
								dOtSolBaja = new BigDecimal(0);
								dOtSolBaja = dOtSolBaja.add((BigDecimal) oOtSolBaja[0]);

							}
								
						}
				}

			
				
				// Each retired total is subtracted only when at least one retired row was seen.
				// Example: 10 closed on the node, with two retired elements of 3 and 2 closed,
				// gives 10 − 5 = 5.
				if ( dOtBajaCerr !=null)
				dOtCerr = dOtCerr.subtract(dOtBajaCerr);
				if ( dOtBajaCanc !=null)
				dOtCanc=dOtCanc.subtract(dOtBajaCanc);
				if ( dBajaOt !=null)
				dOt=dOt.subtract(dBajaOt);
				if ( dOtSolBaja !=null)
				dOtSol=dOtSol.subtract(dOtSolBaja);
				
				
				
				Log.getInstance().info("Ots cerr:" + dOtCerr.doubleValue());
				Log.getInstance().info("Ots cancel:" + dOtCanc.doubleValue());
				Log.getInstance().info("Ots cor:" + dOt.doubleValue());
				Log.getInstance().info("Sol cor:" + dOtSol.doubleValue());

				// The ratio has no cap, so it exceeds 100 when closed plus cancelled outnumber OTs
				// plus requests.
				if ((dOt.doubleValue() + dOtSol.doubleValue()) > 0) {//Hay OTS Y solic de mto corr
					bPerCumManCor = new Double(100 * ((dOtCerr.doubleValue() + dOtCanc.doubleValue()) / (dOt.doubleValue() +dOtSol.doubleValue())));
				}

				// Putting null still adds the key. The map therefore counts as non-empty in
				// buildResult, and a KpiMan block is produced even when every KPI value is null.
				if (bPerCumManCor == null)
					
					listOfKpi.put(PER_CUM_MAN_COR, null);
				else
					listOfKpi.put(PER_CUM_MAN_COR, bPerCumManCor);
				
				

			}
		
			
			/**
			 * Lanza las consultas del KPI Cumplimiento de Mto Correctivo
			 * 
			 * @return Resultados de las consultas
			 * @throws CenBusinessRuleException
			 * @throws SQLException
			 * @throws GcqsQuerySystemException
			 * @throws InvalidRequest
			 */
			private List getCalcPerCumManCorr(Connection conn, String codFuncional, Date dFecIni, Date dFecFin,
					ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException {
				
				
				
				// Builds four parameter rows for codFuncional and the given window, each ending
				// with the node's execution-service codes. The query system runs all of them in
				// one call on the caller's connection, and the caller reads result i as the rows
				// for parameter row i.
				final String[] strServEjec = getMaintenanceGroupForNode(codFuncional, object.getRequest(),
						object.getBundle(), conn);
				Object[][] queryParams = null;
				Object[] cenManEmGetKpiNumOtCerrQuery = null;
				Object[] cenManEmGetKpiNumOtCancQuery = null;
				Object[] cenManEmGetKpiNumOtQuery = null;
				Object[] cenManEmGetKpiNumSolCorrQuery = null;
				List resultOfQuery=null;
				
				Log.getInstance().trace("Initialization of the query params.");

				// Each array is sized to the bind values of its query. The cancelled row puts the
				// state code before the two dates, while the closed row puts it after them.
				cenManEmGetKpiNumOtCerrQuery = new Object[6];
				cenManEmGetKpiNumOtCancQuery = new Object[6];
				cenManEmGetKpiNumOtQuery = new Object[5];
				cenManEmGetKpiNumSolCorrQuery = new Object[9];

				cenManEmGetKpiNumOtCerrQuery[0] = codFuncional;
				cenManEmGetKpiNumOtCerrQuery[1] = CenManShared.getManTipoTbjoOtCorrectivo();
				cenManEmGetKpiNumOtCerrQuery[2] = new java.sql.Date(dFecIni.getTime());
				cenManEmGetKpiNumOtCerrQuery[3] = new java.sql.Date(dFecFin.getTime());
				cenManEmGetKpiNumOtCerrQuery[4] = CenManShared.getManOtEstadoCerr();
				cenManEmGetKpiNumOtCerrQuery[5] = strServEjec;

				cenManEmGetKpiNumOtCancQuery[0] = codFuncional;
				cenManEmGetKpiNumOtCancQuery[1] = CenManShared.getManTipoTbjoOtCorrectivo();
				cenManEmGetKpiNumOtCancQuery[2] = CenManShared.getManStateCanceladaWorkOrderCode();
				cenManEmGetKpiNumOtCancQuery[3] = new java.sql.Date(dFecIni.getTime());
				cenManEmGetKpiNumOtCancQuery[4] = new java.sql.Date(dFecFin.getTime());
				cenManEmGetKpiNumOtCancQuery[5] = strServEjec;

				cenManEmGetKpiNumOtQuery[0] = codFuncional;
				cenManEmGetKpiNumOtQuery[1] = CenManShared.getManTipoTbjoOtCorrectivo();
				cenManEmGetKpiNumOtQuery[2] = new java.sql.Date(dFecIni.getTime());
				cenManEmGetKpiNumOtQuery[3] = new java.sql.Date(dFecFin.getTime());
				cenManEmGetKpiNumOtQuery[4] = strServEjec;

				cenManEmGetKpiNumSolCorrQuery[0] = codFuncional;
				// The literals 1 and 0 are autoboxed to Integer, a type that mostrarTraza prints
				// in the parameter log.
				cenManEmGetKpiNumSolCorrQuery[1] = 1;
				cenManEmGetKpiNumSolCorrQuery[2] = CenManShared.getManTipoTbjoOtCorrectivo();
				cenManEmGetKpiNumSolCorrQuery[3] = new java.sql.Date(dFecIni.getTime());
				cenManEmGetKpiNumSolCorrQuery[4] = new java.sql.Date(dFecFin.getTime());
				cenManEmGetKpiNumSolCorrQuery[5] = CenManShared.getManReqStateReq();
				cenManEmGetKpiNumSolCorrQuery[6] = 0;
				cenManEmGetKpiNumSolCorrQuery[7] = 0;
				cenManEmGetKpiNumSolCorrQuery[8] = strServEjec;

				queryParams = new Object[4][];
				queryParams[0] = cenManEmGetKpiNumOtCerrQuery;
				queryParams[1] = cenManEmGetKpiNumOtCancQuery;
				queryParams[2] = cenManEmGetKpiNumOtQuery;
				queryParams[3] = cenManEmGetKpiNumSolCorrQuery;

				Log.getInstance().info("Parametros " + _CUMP_MTO_CORR_METHOD);
				Log.getInstance().info("Query 1:" + mostrarTraza(queryParams[0]));
				Log.getInstance().info("Query 2:" + mostrarTraza(queryParams[1]));
				Log.getInstance().info("Query 3:" + mostrarTraza(queryParams[2]));
				Log.getInstance().info("Query 4:" + mostrarTraza(queryParams[3]));

				Log.getInstance().trace("Llamada a Query System al m\u00e9todo: " + _CUMP_MTO_CORR_METHOD);
				// The query name and all four rows go in one call. The result list is indexed 0 to
				// 3 by calcPerCumManCor.
				resultOfQuery = CenManVerifications.callQuerySystem(queryParams, _CUMP_MTO_CORR_METHOD,
						object.getRequest(), object.getBundle(), conn);
				Log.getInstance().trace("Fin llamada a Query System al m\u00e9todo: " + _CUMP_MTO_CORR_METHOD);
				
				
				
				return resultOfQuery;
			}
			/**
			 * Calculo Cumplimiento Mto Preventivo por equipo
			 * 
			 * @param conn
			 * @param object
			 * 
			 */
			private void calcPerCumManPrev(Connection conn, ExecuteObject object, Map listOfKpi,
					CenbdeElementos elem, ResourceBundle resourceBundle, Hashtable hsElemBaja)
					throws CenBusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException {
				
				// Computes preventive compliance for the node. Retired elements are queried first
				// with bBaja true to load the static accumulators, then the node is queried with
				// bBaja false, and only the node's value is stored. The window uses the same
				// offsets as corrective compliance.
				Double dIndManPrev = null;
				java.sql.Date dFecIni = null;
				java.sql.Date dFecFin = new java.sql.Date(CenBdiDateFunctionsHelper.convertStringToDate(req.getGlobal().getStartDate(),_DATE_FORMAT).getTime());
				dFecIni = new java.sql.Date(CenBdiDateFunctionsHelper.moveDate(dFecFin, -1, 0, 1, 0, 0, 0).getTime());
				dFecFin = new java.sql.Date(CenBdiDateFunctionsHelper.moveDate(dFecFin, 0, 0, 1, 0, 0, 0).getTime());
				
				Enumeration e = null;
				String strCodFuncBaja = "";
				Date daFecBaja = null;
				// The class lock turns the reset, the retired loop and the node call into one
				// unit. The accumulators are static and shared by both threads and by every
				// instance, so another KPI resetting or adding to them midway would change this
				// result.
				synchronized (CenManEmKpiQueryHelper.class) {
				lContNumBaja = 0;
				lContDenBaja = 0;
				
				e = hsElemBaja.keys();						

				while (e.hasMoreElements()) {
					strCodFuncBaja = String.valueOf(e.nextElement());
					daFecBaja = (Date) hsElemBaja.get(strCodFuncBaja);
					
					
					// The retired element's window starts at the later of its retirement date and
					// dFecIni and ends at dFecFin.
					java.sql.Date daFechaBaja = new java.sql.Date(daFecBaja.getTime());
					if(daFecBaja.before(dFecIni)){
						daFechaBaja = dFecIni;
					}
					
					// The return value is discarded. The call matters only for what it adds to
					// lContNumBaja and lContDenBaja.
					getIndiceCumpMtoPrevPred(conn, strCodFuncBaja, daFechaBaja, dFecFin, object, true);
					
				}
				
				// Runs after every retired call, so the subtraction inside it uses the accumulator
				// values they left.
				dIndManPrev = getIndiceCumpMtoPrevPred(conn, elem.getCodFuncional(), dFecIni, dFecFin, object, false);
				}
				
				if (dIndManPrev == null)
					listOfKpi.put(PER_CUM_MAN_PREV, null);
				else
					listOfKpi.put(PER_CUM_MAN_PREV, new Double(dIndManPrev.doubleValue()));
				
				
				
				
			}
		
			/**
			 * Calculo Indicador Cumplimiento Mto Correctivo Prioridad Alta
			 * @param conn - Conexion con la BBDD
			 * @param object
			 * @param listOfKpi - Kpis calculados
			 * @param elem - Nodo
			 * @param resourceBundle 
			 * @param hsElemBaja - Elementos dados de baja
			 * @throws SQLException 
			 * @throws GcqsQuerySystemException 
			 * @throws InvalidRequest 
			 * @throws CenBusinessRuleException 
			 */
			private void calcPerIndManCorHighPrior(Connection conn, ExecuteObject object, Map listOfKpi,
					CenbdeElementos elem, ResourceBundle resourceBundle, Hashtable hsElemBaja) throws CenBusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException {
				
				// Same pattern as preventive compliance, using getIndiceCumpMtoCorPriorAlta. Its
				// BigDecimal result is stored as a Double.
				BigDecimal bdPerCumManCorPriorAlt = null;
				java.sql.Date dFecIni = null;
				java.sql.Date dFecFin = new java.sql.Date(CenBdiDateFunctionsHelper.convertStringToDate(req.getGlobal().getStartDate(),_DATE_FORMAT).getTime());
				dFecIni = new java.sql.Date(CenBdiDateFunctionsHelper.moveDate(dFecFin, -1, 0, 1, 0, 0, 0).getTime());
				dFecFin = new java.sql.Date(CenBdiDateFunctionsHelper.moveDate(dFecFin, 0, 0, 1, 0, 0, 0).getTime());
				
				Enumeration e = null;
				String strCodFuncBaja = "";
				Date daFecBaja = null;
				synchronized (CenManEmKpiQueryHelper.class) {
				lContNumBaja = 0;
				lContDenBaja = 0;
				
				//Recorrer baja de esclavos
				e = hsElemBaja.keys();						

				while (e.hasMoreElements()) {
					strCodFuncBaja = String.valueOf(e.nextElement());
					daFecBaja = (Date) hsElemBaja.get(strCodFuncBaja);
					
					java.sql.Date daFechaBaja = new java.sql.Date(daFecBaja.getTime());
					if(daFecBaja.before(dFecIni)){
						daFechaBaja = dFecIni;
					}
					
					// Only the effect on lContNumBaja and lContDenBaja is kept from this call.
					getIndiceCumpMtoCorPriorAlta(conn, strCodFuncBaja, daFechaBaja, dFecFin, object, true);
					
				}
				
				bdPerCumManCorPriorAlt = getIndiceCumpMtoCorPriorAlta(conn, elem.getCodFuncional(), dFecIni, dFecFin, object, false);
				}
				
				if (bdPerCumManCorPriorAlt == null)
					listOfKpi.put(PER_IND_MAN_COR_HIGH_PRIOR, null);
				else
					listOfKpi.put(PER_IND_MAN_COR_HIGH_PRIOR, new Double(bdPerCumManCorPriorAlt.doubleValue()));
			}
			
			
			/**
			 * Calculo Indicador Cumplimiento de Planificacion Mensual
			 * @param conn
			 * @param object
			 * @param listOfKpi - Kpis calculados
			 * @param elem - Nodo
			 * @param resourceBundle 
			 * @param hsElemBaja
			 * @throws CenBusinessRuleException
			 * @throws SQLException
			 * @throws InvalidRequest
			 * @throws GcqsQuerySystemException
			 */
			private void calcPerIndCompSchedMonth(Connection conn, ExecuteObject object, Map listOfKpi,
					CenbdeElementos elem, ResourceBundle resourceBundle, Hashtable hsElemBaja) throws CenBusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException {
				
				// Monthly planning compliance runs from the first day of the month reached by
				// stepping back from the shifted end date, up to that end date.
				BigDecimal perCumManCor = null;
				java.sql.Date dFecIni = null;
				java.sql.Date dFecFin = new java.sql.Date(CenBdiDateFunctionsHelper.convertStringToDate(req.getGlobal().getStartDate(),_DATE_FORMAT).getTime());
				dFecFin = new java.sql.Date(CenBdiDateFunctionsHelper.moveDate(dFecFin, 0, 0, 1, 0, 0, 0).getTime());
				// Unlike the other KPIs, the start is derived from the already shifted end, using
				// the offsets (0, -1, 0, 0, 0, 0).
				dFecIni = new java.sql.Date(CenBdiDateFunctionsHelper.moveDate(dFecFin, 0, -1, 0, 0, 0, 0).getTime());
				
				//Ajustar al primer dia del mes
				Calendar cal = Calendar.getInstance();
				cal.setTime(dFecIni);
				if (cal.get(Calendar.DAY_OF_MONTH) != 1) {
					cal.set(Calendar.DAY_OF_MONTH, 1);
					dFecIni=new java.sql.Date(cal.getTimeInMillis());
				}
				
				Enumeration e = null;
				String strCodFuncBaja = "";
				Date daFecBaja = null;
				synchronized (CenManEmKpiQueryHelper.class) {
				lContNumBaja = 0;
				lContDenBaja = 0;
				
				//Recorrer baja de esclavos
				e = hsElemBaja.keys();						

				while (e.hasMoreElements()) {
					strCodFuncBaja = String.valueOf(e.nextElement());
					daFecBaja = (Date) hsElemBaja.get(strCodFuncBaja);
					java.sql.Date daFechaBaja = null;
					
					// Written as an if/else, but it picks the same date as the other KPIs: the
					// later of the retirement date and dFecIni.
					if(daFecBaja.before(dFecIni)){
						daFechaBaja = dFecIni;
					} else {
						daFechaBaja = new java.sql.Date(daFecBaja.getTime());
					}
					
					Log.getInstance().trace("CALULO KPI BAJA ADMINISTRATIVA");
					getIndiceCumpPlanific(conn, strCodFuncBaja, daFechaBaja, dFecFin, object, true);
					
				}
				
				// getIndiceCumpPlanific returns null for retired calls and when the denominator is
				// not positive, so only this node call can produce a value.
				perCumManCor = getIndiceCumpPlanific(conn, elem.getCodFuncional(), dFecIni, dFecFin, object, false);
				
				if (perCumManCor == null)
					listOfKpi.put(PER_IND_COMP_SCHED_MONTH, null);
				else
					listOfKpi.put(PER_IND_COMP_SCHED_MONTH, new Double(perCumManCor.doubleValue()));
				}
				
			}
			
			/**
			 * Calculo Indicador Cumplimiento de Planificación Anual
			 * @param conn
			 * @param object
			 * @param listOfKpi - Kpis calculados
			 * @param elem - Nodo
			 * @param resourceBundle
			 * @param hsElemBaja
			 * @throws SQLException
			 * @throws GcqsQuerySystemException
			 * @throws InvalidRequest
			 * @throws CenBusinessRuleException
			 */
			private void calcPerIndCompSchedYear(Connection conn, ExecuteObject object, Map listOfKpi,
					CenbdeElementos elem, ResourceBundle resourceBundle, Hashtable hsElemBaja) throws CenBusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException {
				
				// Yearly planning uses the same query method as the monthly KPI, but with the
				// window offsets of the compliance KPIs and no first-of-month adjustment.
				BigDecimal perCumManCor = null;
				java.sql.Date dFecIni = null;
				java.sql.Date dFecFin = new java.sql.Date(CenBdiDateFunctionsHelper.convertStringToDate(req.getGlobal().getStartDate(),_DATE_FORMAT).getTime());
				dFecIni = new java.sql.Date(CenBdiDateFunctionsHelper.moveDate(dFecFin, -1, 0, 1, 0, 0, 0).getTime());
				dFecFin = new java.sql.Date(CenBdiDateFunctionsHelper.moveDate(dFecFin, 0, 0, 1, 0, 0, 0).getTime());
				
				Enumeration e = null;
				String strCodFuncBaja = "";
				Date daFecBaja = null;
				synchronized (CenManEmKpiQueryHelper.class) {
				lContNumBaja = 0;
				lContDenBaja = 0;
				
				e = hsElemBaja.keys();	
				
				//Calculo Baja administrativa
				while (e.hasMoreElements()) {
					strCodFuncBaja = String.valueOf(e.nextElement());
					daFecBaja = (Date) hsElemBaja.get(strCodFuncBaja);
					
					java.sql.Date daFechaBaja = new java.sql.Date(daFecBaja.getTime());
					if(daFecBaja.before(dFecIni)){
						daFechaBaja = dFecIni;
					}
					
					getIndiceCumpPlanific(conn, strCodFuncBaja, daFechaBaja, dFecFin, object, true);
					
				}
				
				perCumManCor = getIndiceCumpPlanific(conn, elem.getCodFuncional(), dFecIni, dFecFin, object, false);
				
				// A zero result is also stored as null here, while the monthly KPI keeps zero as a
				// value.
				if (perCumManCor == null || perCumManCor.doubleValue() == 0)
					listOfKpi.put(PER_IND_COMP_SCHED_YEAR, null);
				else
					listOfKpi.put(PER_IND_COMP_SCHED_YEAR, new Double(perCumManCor.doubleValue()));
				}
			}
		
		}// Fin hebra
		// Lanza hebra que calcula los Kpis
		new ThreadKpi1().start();
		
		/**
	     * Porcentajes Mantenimiento Correctivo y Preventivo
	     * Kpis Porcentaje OT cerradas, en espera, y Ots cerradas y solicitudes sobre total 
	     * Top de Ots de mantenimiento correctivo
	     * Top de Coste de mantenimiento correctivo
	     */
		class ThreadKpi2 extends Thread {
		@Override
		public void run() {

			// Runs the second KPI group: the preventive and corrective shares, closed versus
			// realised OTs, closed OTs, waiting OTs, and the top rankings by OT count and by cost
			// for systems and for equipment. It follows the same structure as ThreadKpi1, with
			// marker "2", the same session row and the same finally handling.
			Connection conn2 = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());
			Hashtable hElemBaja = null;
			boolean bFallo = false;

			try {
				CenbdeElementos elem = null;
				
				final ICenManEmKpiQueryRequest.Global globalRq = req.getGlobal();
				if (globalRq.existsIdSecElem() && globalRq.existsStartDate()) {
					elem = CenbdeElementos.read(conn2, globalRq.getIdSecElem());
					if (elem != null) {
						
						bFallo = true;
						hElemBaja = obtgrupBaja(elem.getCodFuncional(), object, conn2);
						// These four KPIs write to listOfKpi. The ranking calls below write to
						// listOtManCorr and listCostMan under keys that include a class flag, so
						// the system and equipment calls do not overwrite each other.
						calcManPrevVsCorr(conn2, object, listOfKpi, elem, hElemBaja);
						calcOtTotVsClose(conn2, object, listOfKpi, elem, hElemBaja);
						calcIndOtClose(conn2, object, listOfKpi, elem, hElemBaja);
						calcIndOtWait(conn2, object, listOfKpi, elem, hElemBaja);
						// strTipo "0" is used with the system class and "1" with the equipment
						// class. The ranking keys are therefore TOP_00 to TOP_05 and TOP_10 to
						// TOP_15.
						calcTopNumOtsManCorr(CenManShared.getManClaseElemSistema(), conn2, object, listOtManCorr,
								elem, rBundle_, "0", hElemBaja);
						calcTopNumOtsManCorr(CenManShared.getManClaseElemEquipo(), conn2, object, listOtManCorr,
								elem, rBundle_, "1", hElemBaja);
						calcTopCostMan(CenManShared.getManClaseElemSistema(), conn2, object, listCostMan,
								elem, rBundle_, "0", hElemBaja);
						calcTopCostMan(CenManShared.getManClaseElemEquipo(), conn2, object, listCostMan,
								elem, rBundle_, "1", hElemBaja);
						
						// Set here only after every KPI of this thread ran without an exception.
						// After an exception the marker is set when the thread ends instead.
						hshProcesosTerminados.put("2", "1");
						bFallo = false;
						
						
						try {
							// Construir resultado
							ICenManEmKpiQueryResult result = new CenManEmKpiQueryResultDOMImpl();
							result = buildResult(listOfKpi, listCostMan, listOtManCorr,
									rBundle_);
							result.setCountry(rqHeader.getCountry());
							result.setLanguage(rqHeader.getLanguage());
							result.setMethod(req.getMethod());
							result.setUser(req.getUser());
							result.setProfile(req.getProfile());
							result.setSessionId(req.getSessionId());
							result.setSessionAuthorityId(req.getSessionAuthorityId());
							final Document doResult = DOMHelper.stringToDOM(result.toString());
							final String strWhere = "KEY_SESSION = '" + strKeySession + "' AND TYPE = '" + strType
									+ "'";
							Log.getInstance().trace("Set result to XML:(2)" + result.toString());
							CenBdtThreadSessionHelper.setXMLResultDocument(rqHeader, strWhere, doResult);
							// Actualizar thread
							if (hshProcesosTerminados.containsKey("1") && hshProcesosTerminados.containsKey("2")) {
								Log.getInstance().trace("Actualizando thread(2)");
								CenBdtThreadSessionHelper.updateThread(rqHeader, strKeySession, new Long(1),
										"", strType);
							
							}
						} catch (CenBusinessRuleException e) {
							Log.getInstance().error(e.toString());
						} catch (InvalidResult e) {
							Log.getInstance().error(e.toString());
						} catch (InvalidRequest e) {
							Log.getInstance().error(e.toString());
						}

					}
				}
			} catch (SQLException e) {
				// As in the first thread, failures are logged and the finally block releases the
				// connection and, after a KPI failure, records marker "2".
				Log.getInstance().error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error ["
						+ e.toString() + "]");
			} catch (CenBusinessRuleException e) {
				Log.getInstance().error(e.toString());
			} catch (InvalidRequest e) {
				Log.getInstance().error(e.toString());
			} catch (GcqsQuerySystemException e) {
				Log.getInstance().error(e.toString());
			} finally {
				Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn2);
				if (bFallo) {
					terminarHebra("2", strKeySession);
				}
			}

		}// fin RUN
		
		
		/**
		 * Recupera el TOP de las Ots de mantenimiento correctivo
		 * @param strClaseElem - Clase de elemento (Equipo/Sistema)
		 * @param conn - Conexion BBDD
		 * @param object
		 * @param listOtManCorr - Lista Top ots mto correctivo
		 * @param elem - Nodo
		 * @param resourceBundle 
		 * @param strTipo 
		 * @param hElemBaja - Elementos de baja
		 * @throws CenBusinessRuleException
		 * @throws SQLException
		 * @throws InvalidRequest
		 * @throws GcqsQuerySystemException
		 */
		private void calcTopNumOtsManCorr(String strClaseElem, Connection conn, ExecuteObject object,
				Map listOtManCorr, CenbdeElementos elem, final ResourceBundle resourceBundle,
				final String strTipo, Hashtable hElemBaja)
				throws CenBusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException {
			
			
			// Builds the top five elements of strClaseElem by corrective OT count for the node,
			// each net of the counts for retired elements with the same functional code, plus a
			// "Resto" entry holding the rest. Retired rows are gathered first into the static
			// lmtoCorrBaja. The node's rows are then matched against them by the code in column 0.
			BigDecimal myNumTotOtCorr = null;
			BigDecimal myNumTotOtCorrBaja = null;
			String codFunc = null;
			String nomFunc = null;
			ICenManEmKpiQueryResult.Global.ListOtManCorr.OtManCorr otManCorr = null;
			java.sql.Date dFecIni = null;
			java.sql.Date dFecFin;
			Iterator iterator ;
			Iterator iteratorBaja;
			Object[] record =null;
			Object[] recordBaja =null;
			List <List> lmtoCorr=null;
			int contResto = 0;
			
			 dFecFin = new java.sql.Date(CenBdiDateFunctionsHelper.convertStringToDate(req.getGlobal().getStartDate(), _DATE_FORMAT).getTime());
			 // This dFecIni uses the offsets (-1, 0, 0) from the unshifted date and serves only as
			 // the lower clamp for retired elements.
			 dFecIni = new java.sql.Date(CenBdiDateFunctionsHelper.moveDate(dFecFin, -1, 0, 0, 0, 0, 0).getTime());
			 dFecFin = new java.sql.Date(CenBdiDateFunctionsHelper.moveDate(dFecFin, 0, 0, 1, 0, 0, 0).getTime());



			Enumeration enumeration = null;
			String strCodFuncBaja = "";
			Date daFecBaja = null;
			
			synchronized (CenManEmKpiQueryHelper.class) {
			// lmtoCorrBaja is static, so it is recreated and filled inside the class lock and read
			// only before that lock is released.
			lmtoCorrBaja = new ArrayList();
			
			enumeration = hElemBaja.keys();						

			while (enumeration.hasMoreElements()) {
				strCodFuncBaja = String.valueOf(enumeration.nextElement());
				daFecBaja = (Date) hElemBaja.get(strCodFuncBaja);
				
				// Each retired element is queried from the later of its retirement date and
				// dFecIni, up to dFecFin.
				java.sql.Date daFechaBaja = new java.sql.Date(daFecBaja.getTime());
				if(daFecBaja.before(dFecIni)){
				daFechaBaja = dFecIni;
				}

				// Appends this retired element's ranking rows to lmtoCorrBaja. The returned list
				// is not used here.
				getTopKpiMtoCorr(strClaseElem, conn, strCodFuncBaja, daFechaBaja, dFecFin, object, true);
				
			}
			
			 // Recomputed from dFecFin after its shift. The main node always gets the full window.
			 dFecIni = new java.sql.Date(CenBdiDateFunctionsHelper.moveDate(dFecFin, -1, 0, 0, 0, 0, 0).getTime());
			 
			lmtoCorr = getTopKpiMtoCorr(strClaseElem, conn, elem.getCodFuncional(), dFecIni, dFecFin, object,false);

			try {				
				iterator = lmtoCorr.iterator();
				// i counts kept entries, not rows read. A row whose net count is dropped does not
				// use up one of the five slots.
				int i = 0;
				
				while (iterator.hasNext()) {	

					otManCorr = new ICenManEmKpiQueryResult.Global.ListOtManCorr.OtManCorr();

					record = (Object[]) iterator.next();
					// While fewer than five entries are kept, each row is a candidate. After five,
					// every later row goes to the remainder.
					if(i<5){
					codFunc = record[0].toString();
					nomFunc = record[1].toString();
					
					if (record[2] != null) {
						// Column 2 holds the count, while columns 0 and 1 hold the functional code
						// and its description. Both of those must be non-null because toString is
						// called on them.
						myNumTotOtCorr = new BigDecimal(record[2].toString());
						Log.getInstance().info("COD FUNC:"+codFunc+" Res Consulta Top Ots mto corr:" + myNumTotOtCorr);
					}
					
					// Every retired row with the same code is subtracted, once per appearance.
					// Example: a node count of 12 with retired rows of 3 and 4 for that code gives
					// 5.
					if(lmtoCorrBaja != null){
						iteratorBaja = lmtoCorrBaja.iterator();
						
						while (iteratorBaja.hasNext()) {	
							recordBaja = (Object[]) iteratorBaja.next();
							
							if(recordBaja[0]!=null&&((String)recordBaja[0]).equals(codFunc)){
								myNumTotOtCorrBaja = new BigDecimal(recordBaja[2].toString());
								Log.getInstance().info("Res Consulta Top Coste mto corr baja:" + myNumTotOtCorrBaja);
								if (myNumTotOtCorr!=null)
								{
									myNumTotOtCorr = myNumTotOtCorr.subtract(myNumTotOtCorrBaja);
									
								}
								
							}
						}
					}
					
					
					// A net count whose integer part is zero, such as 0, is left out and does not
					// take a slot.
					if (myNumTotOtCorr != null
							&& myNumTotOtCorr.intValue() != 0 && myNumTotOtCorr != BigDecimal.ZERO) {
							
						otManCorr.setNumTotOtCorr(new Double(myNumTotOtCorr.doubleValue()));
						otManCorr.setCodFunc(codFunc);
						otManCorr.setDesFunc(nomFunc);
						otManCorr.setClaseElem(strClaseElem);
					} else {// inicializo objeto a null para no incluirlo en la lista
						otManCorr = null;
					}	

					
					if (otManCorr != null) {// Elem con ots de mantenimiento distinto de 0
					 // Keys are TOP_ followed by the class flag and the slot number, so the fourth
					 // equipment entry is TOP_13.
					 listOtManCorr.put(TOP_ + strTipo + i, otManCorr);
					 i++;
					}
					
				}
					else{
						codFunc = record[0].toString();
					
					if (record[2] != null) {
						// The remainder is an int. Each row's count is added and the sum is cast
						// back to int at every step.
						contResto = (int) (contResto + new BigDecimal(record[2].toString()).doubleValue());
						Log.getInstance().info("RESTO:"+codFunc+" Res Consulta Top Ots mto corr:" + myNumTotOtCorr);
						
						
						if(lmtoCorrBaja != null){
							iteratorBaja = lmtoCorrBaja.iterator();
							
							while (iteratorBaja.hasNext()) {	
								recordBaja = (Object[]) iteratorBaja.next();
								
								if(recordBaja[0]!=null&&((String)recordBaja[0]).equals(codFunc)){
									myNumTotOtCorrBaja = new BigDecimal(recordBaja[2].toString());
									
									// Retired counts for the same code are subtracted from the
									// remainder as integers.
									contResto = contResto-myNumTotOtCorrBaja.intValue();
									
								}
							}
						}
				
						
						
					}
					}
				}
				
				// The remainder is listed only when it is positive, at slot 5 (TOP_05 or TOP_15),
				// after the ranked slots 0 to 4.
				if (contResto>0){
					otManCorr = new ICenManEmKpiQueryResult.Global.ListOtManCorr.OtManCorr();
					otManCorr.setCodFunc(_RESTO);
					otManCorr.setDesFunc(_RESTO);
					otManCorr.setClaseElem(strClaseElem);
					otManCorr.setNumTotOtCorr(new Double(contResto));
					listOtManCorr.put(TOP_ + strTipo + 5, otManCorr);
				}
				
			} catch (InvalidResult e) {
				final String key = "InvalidXMLFormat";
				final String message = resourceBundle.getString(key);
				// InvalidResult from setting the entries is passed to Exception_helper with code
				// -100 and the InvalidXMLFormat message from the bundle.
				Exception_helper.convertToCenBusinessRuleException(e, -100, key, message);
				
			}
			}

		}
		
		/**
		 * Recupera el TOP de los costes de mantenimiento
		 */
		private void calcTopCostMan(String strClaseElem, Connection conn, ExecuteObject object,
				Map listCostMan, CenbdeElementos elem, final ResourceBundle resourceBundle,
				final String strTipo, Hashtable hElemBaja)
				throws CenBusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException {
			
			// Uses the same algorithm as the OT ranking, but on the cost query and with a double
			// remainder. Retired rows collect into the static lTopCostBaja.
			String codFunc = null;
			String nomFunc = null;
			BigDecimal myCostManTot = null;
			BigDecimal myCostManTotBaja = null;

			ICenManEmKpiQueryResult.Global.ListCostMan.CostMan costMan = null;
			java.sql.Date dFecIni = null;
			java.sql.Date dFecFin;
			Iterator iterator;
			Iterator iteratorBaja;
			Object[] record =null;
			Object[] recordBaja =null;
			List <List> lTopCost=null;
			double dblContResto = 0.0;
			
			 dFecFin = new java.sql.Date(CenBdiDateFunctionsHelper.convertStringToDate(req.getGlobal().getStartDate(), _DATE_FORMAT).getTime());
			 dFecIni = new java.sql.Date(CenBdiDateFunctionsHelper.moveDate(dFecFin, -1, 0, 0, 0, 0, 0).getTime());
			 dFecFin = new java.sql.Date(CenBdiDateFunctionsHelper.moveDate(dFecFin, 0, 0, 1, 0, 0, 0).getTime());

			 
			Enumeration enume = null;
			String strCodFuncBaja = "";
			Date daFecBaja = null;
			
			synchronized (CenManEmKpiQueryHelper.class) {
			// Recreated under the class lock for the same reason as lmtoCorrBaja: it is static and
			// shared across threads and instances.
			lTopCostBaja = new ArrayList();
			
			enume = hElemBaja.keys();		
			
			while (enume.hasMoreElements()) {
				strCodFuncBaja = String.valueOf(enume.nextElement());
				daFecBaja = (Date) hElemBaja.get(strCodFuncBaja);
				
				// Same as in the OT ranking: each retired element is queried from the later of its
				// retirement date and dFecIni.
				java.sql.Date daFechaBaja = new java.sql.Date(daFecBaja.getTime());
				if(daFecBaja.before(dFecIni)){
				daFechaBaja = dFecIni;
				}
				
				getTopKpiMtoCostes(strClaseElem, conn, strCodFuncBaja , daFechaBaja, dFecFin, object,true);
				
			}
			
			
			 // Recomputed from the shifted end, so the node gets the full window.
			 dFecIni = new java.sql.Date(CenBdiDateFunctionsHelper.moveDate(dFecFin, -1, 0, 0, 0, 0, 0).getTime());
			lTopCost = getTopKpiMtoCostes( strClaseElem, conn, elem.getCodFuncional(), dFecIni, dFecFin, object, false);
			try {				
				
				iterator = lTopCost.iterator();
				int i = 0;
				
				while (iterator.hasNext()) {	
					costMan = new ICenManEmKpiQueryResult.Global.ListCostMan.CostMan();
					record = (Object[]) iterator.next();
					if(i<5){
					codFunc = record[0].toString();
					nomFunc = record[1].toString();
					
					if (record[2] != null) {
						myCostManTot = new BigDecimal(record[2].toString());
						Log.getInstance().info("Res Consulta Top Coste mto corr:" + myCostManTot);
						
						

					}
					
					if(lTopCostBaja != null){
						iteratorBaja = lTopCostBaja.iterator();
						
						while (iteratorBaja.hasNext()) {	
							recordBaja = (Object[]) iteratorBaja.next();
							
							if (recordBaja[0]!=null&&((String)recordBaja[0]).equals(codFunc)){
								myCostManTotBaja = new BigDecimal(recordBaja[2].toString());
								Log.getInstance().info("Res Consulta Top Coste mto corr baja:" + myCostManTotBaja);
								if (myCostManTot!=null)
								{
								myCostManTot = myCostManTot.subtract(myCostManTotBaja);
								}
								
							}
						}
					}
					
					
					// A cost whose integer part is zero, such as 0.75, is not listed and does not
					// use a slot.
					if (myCostManTot != null
							&& myCostManTot.intValue() != 0 && myCostManTot != BigDecimal.ZERO) {
							
						costMan.setCostManTot(new Double(myCostManTot.doubleValue()));
						costMan.setCodFunc(codFunc);
						costMan.setDesFunc(nomFunc);
						costMan.setClaseElem(strClaseElem);
					} else {// inicializo objeto a null para no incluirlo en la lista
						costMan = null;
					}	
					
					if (costMan != null) {// Elem con costes de mantenimiento distinto de 0
					listCostMan.put(TOP_ + strTipo + i, costMan);
					 i++;
					}
					
				}
					else{
						// In the remainder branch, the code lookup and the retired subtraction
						// happen only when the row has a cost.
						if (record[2] != null) {
							codFunc = record[0].toString();
							dblContResto = dblContResto + new BigDecimal(record[2].toString()).doubleValue();
							
							if(lTopCostBaja != null){
							iteratorBaja = lTopCostBaja.iterator();
							
							while (iteratorBaja.hasNext()) {	
								recordBaja = (Object[]) iteratorBaja.next();
								
								if(recordBaja[0]!=null&&((String)recordBaja[0]).equals(codFunc)){
									myCostManTotBaja = new BigDecimal(recordBaja[2].toString());
									Log.getInstance().info("Res Consulta Top Coste mto corr baja:" + myCostManTotBaja);
									
									dblContResto = dblContResto - myCostManTotBaja.intValue();
									
								}
							}
							}
						}	
					
					}
				}
				
				// Stored at slot 5 like the OT remainder, so as TOP_05 or TOP_15 in listCostMan.
				if (dblContResto>0){
					costMan = new ICenManEmKpiQueryResult.Global.ListCostMan.CostMan();
					costMan.setCodFunc(_RESTO);
					costMan.setDesFunc(_RESTO);
					costMan.setCostManTot(new Double(dblContResto));
					costMan.setClaseElem(strClaseElem);
					listCostMan.put(TOP_ + strTipo + 5, costMan);
				}
				
			} catch (InvalidResult e) {
				final String key = "InvalidXMLFormat";
				final String message = resourceBundle.getString(key);
				Exception_helper.convertToCenBusinessRuleException(e, -100, key, message);
				
			}
			}

		
		}
		
	}// Fin hebra
	// Lanza hebra que calcula los Kpis
	new ThreadKpi2().start();

}
	
	
	/**
	 * Indicador Mantenimiento Preventivo vs Mantenimiento Correctivo
	 * @param conn
	 * @param object
	 * @param listOfKpi - Lista de kpis calculados
	 * @param elem - Nodo actual
	 * @param hsElemBaja - Lista de elementos de baja
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws GcqsQuerySystemException
	 */
	private void calcManPrevVsCorr(Connection conn, ExecuteObject object, Map listOfKpi,
			CenbdeElementos elem, Hashtable hsElemBaja) throws CenBusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException {
		
		// Stores the preventive and corrective shares of all closed or cancelled OTs for the node,
		// both from one getIndiceMtoCorrVsPreventivo call. It belongs to the helper itself, not to
		// a thread class, so it reads the request from object rather than from the captured req.
		BigDecimal mantCorr = null;
		java.sql.Date dFecIni = null;
		ICenManEmKpiQueryRequest req = (ICenManEmKpiQueryRequest) object.getRequest();
		java.sql.Date dFecFin = new java.sql.Date(CenBdiDateFunctionsHelper.convertStringToDate(req.getGlobal().getStartDate(), _DATE_FORMAT).getTime());
		dFecIni = new java.sql.Date(CenBdiDateFunctionsHelper.moveDate(dFecFin, -1, 0, 0, 0, 0, 0).getTime());
		dFecFin = new java.sql.Date(CenBdiDateFunctionsHelper.moveDate(dFecFin, 0, 0, 1, 0, 0, 0).getTime());
		List lIndice = null;
		Enumeration e = null;
		String strCodFuncBaja = "";
		Date daFecBaja = null;
		
		// Resets the three accumulators that getIndiceMtoCorrVsPreventivo uses. lContDenBaja is
		// also used by the first thread's KPIs, and the class lock keeps the two uses from
		// interleaving.
		synchronized (CenManEmKpiQueryHelper.class) {
		lContNumCorBaja = 0;
		lContNumPrevBaja = 0;
		lContDenBaja = 0;
		
		e = hsElemBaja.keys();						

		while (e.hasMoreElements()) {
			strCodFuncBaja = String.valueOf(e.nextElement());
			daFecBaja = (Date) hsElemBaja.get(strCodFuncBaja);
			
			// Each retired element is queried from the later of its retirement date and dFecIni.
			java.sql.Date daFechaBaja = new java.sql.Date(daFecBaja.getTime());
			if(daFecBaja.before(dFecIni)){
			daFechaBaja = dFecIni;
			}
			
			// Only the effect on the three accumulators is kept from this call.
			getIndiceMtoCorrVsPreventivo(conn, strCodFuncBaja, daFechaBaja, dFecFin, object, true);
			
		}
		
		// Recomputes the start from the shifted end for the node.
		dFecIni = new java.sql.Date(CenBdiDateFunctionsHelper.moveDate(dFecFin, -1, 0, 0, 0, 0, 0).getTime());
		lIndice = getIndiceMtoCorrVsPreventivo(conn, elem.getCodFuncional(), dFecIni, dFecFin, object, false);
		}
		// Index 0 is the preventive share and index 1 the corrective share, in the order
		// getIndiceMtoCorrVsPreventivo adds them. Each is null when the denominator is not
		// positive.
		final BigDecimal mantPrev = (BigDecimal) lIndice.get(0);
		mantCorr = (BigDecimal) lIndice.get(1);
		if (mantPrev == null)
			listOfKpi.put(PER_MAN_PREV, null);
		else
			listOfKpi.put(PER_MAN_PREV, new Double(mantPrev.doubleValue()));
		if (mantCorr == null)
			listOfKpi.put(PER_MAN_CORR, null);
		else
			listOfKpi.put(PER_MAN_CORR, new Double(mantCorr.doubleValue()));

	}
	
	private void calcOtTotVsClose(Connection conn, ExecuteObject object, Map listOfKpi,
			CenbdeElementos elem, Hashtable hsElemBaja)
			throws CenBusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException {

		// Stores the closed-versus-realised OT percentage for the node, using the second
		// accumulator pair, lContNumBaja2 and lContDenBaja2, under the class lock.
		BigDecimal bdOtResult = null;
		java.sql.Date dFecIni = null;
		ICenManEmKpiQueryRequest req = (ICenManEmKpiQueryRequest) object.getRequest();
		java.sql.Date dFecFin = new java.sql.Date(CenBdiDateFunctionsHelper.convertStringToDate(req.getGlobal().getStartDate(), _DATE_FORMAT).getTime());
		dFecIni = new java.sql.Date(CenBdiDateFunctionsHelper.moveDate(dFecFin, -1, 0, 0, 0, 0, 0).getTime());
		dFecFin = new java.sql.Date(CenBdiDateFunctionsHelper.moveDate(dFecFin, 0, 0, 1, 0, 0, 0).getTime());
		Enumeration e = null;
		String strCodFuncBaja = "";
		Date daFecBaja = null;
		
		synchronized (CenManEmKpiQueryHelper.class) {
		// The reset sits inside the lock so that the KPIs sharing this pair always start from
		// zero.
		lContNumBaja2 = 0;
		lContDenBaja2 = 0;
		
		e = hsElemBaja.keys();						

		while (e.hasMoreElements()) {
			strCodFuncBaja = String.valueOf(e.nextElement());
			daFecBaja = (Date) hsElemBaja.get(strCodFuncBaja);
			
			// Each retired element is queried from the later of its retirement date and dFecIni.
			java.sql.Date daFechaBaja = new java.sql.Date(daFecBaja.getTime());
			if(daFecBaja.before(dFecIni)){
			daFechaBaja = dFecIni;
			}
			
			// Only the effect on lContNumBaja2 and lContDenBaja2 is kept from this call.
			getIndiceCerradasVsRealizadas(conn, strCodFuncBaja, daFechaBaja, dFecFin, object, true);
			
		}

		// The node gets the full window.
		dFecIni = new java.sql.Date(CenBdiDateFunctionsHelper.moveDate(dFecFin, -1, 0, 0, 0, 0, 0).getTime());
		bdOtResult = getIndiceCerradasVsRealizadas(conn, elem.getCodFuncional(), dFecIni, dFecFin, object, false);
		}
		if (bdOtResult == null)
			listOfKpi.put(PER_OT_TOT_VS_CLOSE, null);
		else
			listOfKpi.put(PER_OT_TOT_VS_CLOSE, new Double(bdOtResult.doubleValue()));

	}
	
	private void calcIndOtClose(Connection conn, ExecuteObject object, Map listOfKpi,
			CenbdeElementos elem, Hashtable hsElemBaja)
			throws CenBusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException {

		// Stores the closed-OT percentage, with the same window, lock and second accumulator pair
		// as calcOtTotVsClose. The pair is reset again here so the previous KPI's values do not
		// carry over.
		BigDecimal bdIndiceOtCerrada = null;
		java.sql.Date dFecIni = null;
		ICenManEmKpiQueryRequest req = (ICenManEmKpiQueryRequest) object.getRequest();
		java.sql.Date dFecFin = new java.sql.Date(CenBdiDateFunctionsHelper.convertStringToDate(req.getGlobal().getStartDate(), _DATE_FORMAT).getTime());
		dFecIni = new java.sql.Date(CenBdiDateFunctionsHelper.moveDate(dFecFin, -1, 0, 0, 0, 0, 0).getTime());
		dFecFin = new java.sql.Date(CenBdiDateFunctionsHelper.moveDate(dFecFin, 0, 0, 1, 0, 0, 0).getTime());

		
		Enumeration e = null;
		String strCodFuncBaja = "";
		Date daFecBaja = null;
		
		synchronized (CenManEmKpiQueryHelper.class) {
		lContNumBaja2 = 0;
		lContDenBaja2 = 0;
		
		e = hsElemBaja.keys();						

		while (e.hasMoreElements()) {
			strCodFuncBaja = String.valueOf(e.nextElement());
			daFecBaja = (Date) hsElemBaja.get(strCodFuncBaja);
			
			java.sql.Date daFechaBaja = new java.sql.Date(daFecBaja.getTime());
			if(daFecBaja.before(dFecIni)){
			daFechaBaja = dFecIni;
			}
			
			// Only the effect on the second accumulator pair is kept from this call.
			getIndiceOtCerr(conn, strCodFuncBaja, daFechaBaja, dFecFin, object, true);
			
		}
		
		dFecIni = new java.sql.Date(CenBdiDateFunctionsHelper.moveDate(dFecFin, -1, 0, 0, 0, 0, 0).getTime());
		bdIndiceOtCerrada = getIndiceOtCerr(conn, elem.getCodFuncional(), dFecIni, dFecFin, object, false);
		}
		
		if (bdIndiceOtCerrada == null)
			listOfKpi.put(PER_IND_OT_CLOSE, null);
		else
			listOfKpi.put(PER_IND_OT_CLOSE, new Double(bdIndiceOtCerrada.doubleValue()));

	}
	
	
	private void calcIndOtWait(Connection conn, ExecuteObject object, Map listOfKpi,
			CenbdeElementos elem, Hashtable hsElemBaja)
			throws CenBusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException {

		// Stores the waiting-OT percentage, following the same window, lock and second accumulator
		// pair as the closed-OT KPI.
		BigDecimal bdIndiceOtEspera = null;
		java.sql.Date dFecIni = null;
		final ICenManEmKpiQueryRequest req = (ICenManEmKpiQueryRequest) object.getRequest();
		java.sql.Date dFecFin = new java.sql.Date(CenBdiDateFunctionsHelper.convertStringToDate(req.getGlobal().getStartDate(), _DATE_FORMAT).getTime());
		dFecIni = new java.sql.Date(CenBdiDateFunctionsHelper.moveDate(dFecFin, -1, 0, 0, 0, 0, 0).getTime());
		dFecFin = new java.sql.Date(CenBdiDateFunctionsHelper.moveDate(dFecFin, 0, 0, 1, 0, 0, 0).getTime());
		Enumeration e = null;
		String strCodFuncBaja = "";
		Date daFecBaja = null;
		
		synchronized (CenManEmKpiQueryHelper.class) {
		lContNumBaja2 = 0;
		lContDenBaja2 = 0;
		
		e = hsElemBaja.keys();						

		while (e.hasMoreElements()) {
			strCodFuncBaja = String.valueOf(e.nextElement());
			daFecBaja = (Date) hsElemBaja.get(strCodFuncBaja);
			
			java.sql.Date daFechaBaja = new java.sql.Date(daFecBaja.getTime());
			if(daFecBaja.before(dFecIni)){
			daFechaBaja = dFecIni;
			}
			
			// Only the effect on the second accumulator pair is kept from this call.
			getIndiceOtEspera(conn, strCodFuncBaja, daFechaBaja, dFecFin, object, true);
			
		}
		
		
		dFecIni = new java.sql.Date(CenBdiDateFunctionsHelper.moveDate(dFecFin, -1, 0, 0, 0, 0, 0).getTime());
		bdIndiceOtEspera = getIndiceOtEspera(conn, elem.getCodFuncional(), dFecIni, dFecFin, object, false);
		}
		
		if (bdIndiceOtEspera == null)
			listOfKpi.put(PER_IND_OT_WAIT, null);
		else
			listOfKpi.put(PER_IND_OT_WAIT, new Double(bdIndiceOtEspera.doubleValue()));

	}
	
	
	
	/**
	 * Marca la hebra como terminada y actualiza el thread de sesion si ambas han terminado.
	 * 
	 * @param strHebra clave de la hebra ("1" o "2")
	 * @param strKeySession clave de la sesion
	 */
	private void terminarHebra(String strHebra, String strKeySession) {
		// Called from a thread's finally block after a KPI failure. Putting the marker twice does
		// no harm. The update runs only when the other marker is already present, and any
		// exception it throws is only logged.
		hshProcesosTerminados.put(strHebra, "1");
		if (hshProcesosTerminados.containsKey("1") && hshProcesosTerminados.containsKey("2")) {
			try {
				CenBdtThreadSessionHelper.updateThread(rqHeader, strKeySession, new Long(1), "", strType);
			} catch (Exception e) {
				Log.getInstance().error(e.toString());
			}
		}
	}

	/**
	 * Construye el objeto de respuesta con los KPIs calculados
	 * 
	 * @param listKpiMan Lista de KPIs a mostrar en el resultado
	 * @param listCostMan Top coste mantenimiento
	 * @param listOtManCorr Top Ots mantenimiento correctivo
	 * @param resourceBundle ResourceBundle para los mensajes de error.
	 * @return El resultado
	 * @throws CenBusinessRuleException
	 */
	public static ICenManEmKpiQueryResult buildResult(Map listKpiMan,
			Map listCostMan, Map listOtManCorr,ResourceBundle resourceBundle)throws CenBusinessRuleException {

		// Static, so it reads only the maps passed in. Both threads call it on the same shared
		// maps, and each call builds a new result object.
		ICenManEmKpiQueryResult result=null;	
		ICenManEmKpiQueryResult.Global.KpiMan myKpiMan = null;
		ICenManEmKpiQueryResult.Global.ListCostMan.CostMan myCostMan = null;
		ICenManEmKpiQueryResult.Global.ListOtManCorr.OtManCorr myOtManCorr = null;
		ICenManEmKpiQueryResult.Global.ListCostMan myListCostMan = null;
		ICenManEmKpiQueryResult.Global.ListOtManCorr myListOtManCorr = null;
		ICenManEmKpiQueryResult.Global global = null;
		
		try{		
		 result = new CenManEmKpiQueryResultDOMImpl();
		 global = new ICenManEmKpiQueryResult.Global();
		 

		Log.getInstance().trace("Inicio buildResult() para devolver el Resultado ");

		// The two ranking lists are copied only inside this block, so a null listKpiMan yields a
		// Global with nothing set.
		if (listKpiMan != null ){
			// An empty KPI map leaves KpiMan unset. A map holding only null values still counts as
			// non-empty and yields a KpiMan whose fields are all null.
			if(!listKpiMan.values().isEmpty()){				
				myKpiMan = new ICenManEmKpiQueryResult.Global.KpiMan();
				// Each get returns null for a KPI not yet stored by either thread, so a partial
				// result shows those KPIs as null.
				myKpiMan.setPerCumManCor((Double) listKpiMan.get(PER_CUM_MAN_COR));
				myKpiMan.setPerCumManPrev((Double) listKpiMan.get(PER_CUM_MAN_PREV));
				myKpiMan.setPerIndManCorHighPrior((Double) listKpiMan.get(PER_IND_MAN_COR_HIGH_PRIOR));
				myKpiMan.setPerIndCompSchedMonth((Double) listKpiMan.get(PER_IND_COMP_SCHED_MONTH));
				myKpiMan.setPerIndCompSchedYear((Double) listKpiMan.get(PER_IND_COMP_SCHED_YEAR));
				myKpiMan.setCostManPerProdUnit((Double) listKpiMan.get(COST_MAN_PER_PROD_UNIT));
				myKpiMan.setCostManByOt((Double) listKpiMan.get(COST_MAN_BY_OT));
				myKpiMan.setPerManPrev((Double) listKpiMan.get(PER_MAN_PREV));
				myKpiMan.setPerManCorr((Double) listKpiMan.get(PER_MAN_CORR));
				myKpiMan.setPerOtTotVsClose((Double) listKpiMan.get(PER_OT_TOT_VS_CLOSE));
				myKpiMan.setPerIndOtClose((Double) listKpiMan.get(PER_IND_OT_CLOSE));
				myKpiMan.setPerIndOtWait((Double) listKpiMan.get(PER_IND_OT_WAIT));
				global.setKpiMan(myKpiMan);	
				
				}
			
			if(listCostMan != null){
				myCostMan = new ICenManEmKpiQueryResult.Global.ListCostMan.CostMan();
				myListCostMan = new  ICenManEmKpiQueryResult.Global.ListCostMan();
				
				// Se recorre el Map con los TOP 5+resto de Coste Man
				Iterator iter = new ArrayList(listCostMan.keySet()).iterator();

				while (iter.hasNext()) {
					// Obtenemos la clave
					String sKey = (String) iter.next();

					// Obtenemos el valor
					if(listCostMan.containsKey(sKey))
					{
					myCostMan = (ICenManEmKpiQueryResult.Global.ListCostMan.CostMan) listCostMan.get(sKey);
					myListCostMan.addCostMan(myCostMan);
					}
				}
			global.setListCostMan(myListCostMan);	
			}
			
			if(listOtManCorr != null){
				myOtManCorr = new ICenManEmKpiQueryResult.Global.ListOtManCorr.OtManCorr();
				myListOtManCorr = new  ICenManEmKpiQueryResult.Global.ListOtManCorr();
				
				// Se recorre el Map con los TOP 5 + resto de Ots Correctivas
				Iterator iter = new ArrayList(listOtManCorr.keySet()).iterator();

				while (iter.hasNext()) {
					// Obtenemos la clave
					String sKey = (String) iter.next();

					// Obtenemos el valor
					if(listOtManCorr.containsKey(sKey))
					{
					myOtManCorr = (ICenManEmKpiQueryResult.Global.ListOtManCorr.OtManCorr) listOtManCorr.get(sKey);
					myListOtManCorr.addOtManCorr(myOtManCorr);
					}
				}
			global.setListOtManCorr(myListOtManCorr);	
			}
			
			}
			
			// setGlobal runs even when no section was filled, so the result always carries a
			// Global.
			result.setGlobal(global);	
			Log.getInstance().trace("FIN buildResult() para devolver el Resultado ");
		} catch (InvalidResult e) {
			final String key = _INVALID_XML_FORMAT;
			final String message = resourceBundle.getString(key);

			// Uses the class constants for the key and code, with the message looked up in the
			// bundle passed in.
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		}
		
		return result;
	}
	
	/**
	 * Listado de tipos de equipos ordenado descendentemente en función del número de ots
	 * 
	 * @param strClaseElem - Clases de elemento separadas por ";"
	 * @param conn - Conexion BBDD
	 * @param strCodFuncional - Codigo funcional nodo
	 * @param dFecIni - Fecha de inicio
	 * @param dFecFin - Fecha final
	 * @param obj
	 * @param bBaja - Saber si es elemento alta o baja
	 * @return - Valores del KPI calculado
	 * @throws SQLException
	 * @throws GcqsQuerySystemException
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 */
	public static List getTopKpiMtoCorr( String strClaseElem,Connection conn, String strCodFuncional, java.sql.Date dFecIni, java.sql.Date dFecFin,
			ExecuteObject obj,boolean bBaja) throws SQLException, GcqsQuerySystemException, InvalidRequest, CenBusinessRuleException {

		// Runs the corrective-OT ranking query for one functional code and class list and returns
		// its first result set. With bBaja true, every row is also appended to the static
		// lmtoCorrBaja, which the caller creates under the class lock beforehand.
		List lConsulta=null;
		

		// Recuperamos los grupos del nodo y de sus elementos de salida
		final String[] strServEjec = getMaintenanceGroupForNode(strCodFuncional, obj.getRequest(), obj.getBundle(), conn);

			final Object[][] objQueryValue = new Object[1][7];
			objQueryValue[0][0] = strCodFuncional;
			objQueryValue[0][1] = CenManShared.getManTipoTbjoOtCorrectivo();
			objQueryValue[0][2] = dFecIni;
			objQueryValue[0][3] = dFecFin;
			objQueryValue[0][4] = CenManShared.getManReqStateReq();
			objQueryValue[0][5] = strServEjec;
			// strClaseElem may list several classes separated by ";", which are passed as a String
			// array. For example, "A;B" becomes ["A", "B"].
			objQueryValue[0][6] = strClaseElem.split(";");
		
		Log.getInstance().info(_START_QUERY + _TOP_EQUIPOS_MTO_CORR_METHOD+ " Para clase:"+strClaseElem);
		Log.getInstance().info(_PARAMETROS + _TOP_EQUIPOS_MTO_CORR_METHOD);
		Log.getInstance().info(_QUERY_1 + mostrarTraza(objQueryValue[0]));

		final List vecQS = CenManVerifications.callQuerySystem(objQueryValue, _TOP_EQUIPOS_MTO_CORR_METHOD,
				obj.getRequest(), obj.getBundle(), conn);
		Log.getInstance().trace(_END_QUERY + _TOP_EQUIPOS_MTO_CORR_METHOD);

		// lConsulta stays null when the query returns no result sets.
		if (vecQS != null && !vecQS.isEmpty()) {
			lConsulta = (Vector) vecQS.get(0);
			Log.getInstance().info("Consulta: "+_TOP_EQUIPOS_MTO_CORR_METHOD +
					"- Resultado:" + lConsulta.size());

		}
		// Si es un nodo esclavo
		if (bBaja) {
			for (int i = 0; i < lConsulta.size(); i++) {
				lmtoCorrBaja.add(lConsulta.get(i));
			}
		}
		
		return lConsulta;
		}
	
	/**
	 * Listado de tipos de equipos ordenado descendentemente en función del coste de mantenimiento
	 * 
	 * @param strClaseElem - Clases de elemento separadas por ";"
	 * @param conn - Conexion BBDD
	 * @param strCodFuncional - Codigo funcional nodo
	 * @param dFecIni - Fecha de inicio
	 * @param dFecFin - Fecha final
	 * @param obj
	 * @param bBaja - Saber si es elemento alta o baja
	 * @return - Valores del KPI calculado
	 * @throws SQLException
	 * @throws GcqsQuerySystemException
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 */
	public static List getTopKpiMtoCostes(String strClaseElem, Connection conn, String strCodFuncional, Date dFecIni, Date dFecFin,
			ExecuteObject obj,boolean bBaja) throws SQLException, GcqsQuerySystemException, InvalidRequest, CenBusinessRuleException {

		// Runs the cost ranking query for one functional code and class list and returns its first
		// result set. With bBaja true, the rows are appended to the static lTopCostBaja.
		List lConsulta = null;

		// Recuperamos los grupos del nodo y de sus elementos de salida
		final String[] strServEjec = getMaintenanceGroupForNode(strCodFuncional, obj.getRequest(), obj.getBundle(), conn);

			final Object[][] objQueryValue = new Object[1][5];
			// The parameter order differs from the OT ranking: the dates come first, then the
			// code, the class list and the services.
			objQueryValue[0][0] = dFecIni;
			objQueryValue[0][1] = dFecFin;
			objQueryValue[0][2] = strCodFuncional;
			objQueryValue[0][3] = strClaseElem.split(";");
			objQueryValue[0][4] = strServEjec;

		
		Log.getInstance().info(_PARAMETROS + _TOP_EQUIPOS_POR_COSTE_METHOD);
		Log.getInstance().info(_QUERY_1 + mostrarTraza(objQueryValue[0]));
		Log.getInstance().info(_START_QUERY + _TOP_EQUIPOS_POR_COSTE_METHOD+" Para clase:"+strClaseElem);

		final List vecQS = CenManVerifications.callQuerySystem(objQueryValue, _TOP_EQUIPOS_POR_COSTE_METHOD,
				obj.getRequest(), obj.getBundle(), conn);
		
		Log.getInstance().trace(_END_QUERY+_TOP_EQUIPOS_POR_COSTE_METHOD);

		if (vecQS != null && !vecQS.isEmpty()) {
			
			lConsulta = (Vector) vecQS.get(0);
			Log.getInstance().info("Consulta: "+_TOP_EQUIPOS_POR_COSTE_METHOD+"- Resultado:" +lConsulta.size());
			
		}
		// Si es un nodo esclavo
		if (bBaja) {
			for (int i = 0; i < lConsulta.size(); i++) {
				lTopCostBaja.add(lConsulta.get(i));
			}
		}
		return lConsulta;
		}
		
		
	
	/**
	 * Calculo valor KPI Cumplimiento Mto Preventivo
	 * @param conn - Conexion BBDD
	 * @param strCodFuncional - Codigo funcional nodo
	 * @param dFecIni - Fecha de inicio
	 * @param dFecFin - Fecha final
	 * @param obj
	 * @param bBaja - Saber si es elemento alta o baja
	 * @return - Valores del KPI calculado
	 * @throws SQLException
	 * @throws GcqsQuerySystemException
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 */
	public static Double getIndiceCumpMtoPrevPred(Connection conn,
			String strCodFuncional, java.sql.Date dFecIni, java.sql.Date dFecFin, ExecuteObject obj,boolean bBaja)
			throws SQLException, GcqsQuerySystemException, InvalidRequest, CenBusinessRuleException {

		// Returns the percentage of closed plus cancelled OTs over all generated OTs, for the
		// three work types in strListaTipoTbjo, net of retired elements. Example with no retired
		// data: 15 closed, 3 cancelled and 24 generated give 100 × 18 / 24 = 75.
		Object[] objRow = null;
		List lConsultaGen = null;
		Double lContNum = new Double(0);
		BigDecimal bdCount = null;
		Double lContDen = new Double(0);
		Double bdIndicador = null;
		String[] strListaTipoTbjo = new String[3];

		strListaTipoTbjo[0] = CenManShared.getManIdTipoTbjoPreventivo();
		strListaTipoTbjo[1] = CenManShared.getManIdTipoTbjoPredictivo();
		strListaTipoTbjo[2] = CenManShared.getManIdTipoTbjoPreceptivo();
		

		// Recuperamos los grupos del nodo y de sus elementos de salida
		final String[] strServEjec = getMaintenanceGroupForNode(strCodFuncional, obj.getRequest(), obj.getBundle(), conn);

		// Rows 0 and 1 take six values, and row 2 is replaced by a five-value array. The cancelled
		// row puts its state before the dates.
		Object[][] objQueryValue = new Object[3][6];

			objQueryValue[0][0] = strCodFuncional;
			objQueryValue[0][1] = strListaTipoTbjo;
			objQueryValue[0][2] = dFecIni;
			objQueryValue[0][3] = dFecFin;
			objQueryValue[0][4] = CenManShared.getManOtEstadoCerr();
			objQueryValue[0][5] = strServEjec;
			objQueryValue[1][0] = strCodFuncional;
			objQueryValue[1][1] = strListaTipoTbjo;
			objQueryValue[1][2] = CenManShared.getManOtEstadoCanc();
			objQueryValue[1][3] = dFecIni;
			objQueryValue[1][4] = dFecFin;
			objQueryValue[1][5] = strServEjec;
			objQueryValue[2] = new Object[5];
			objQueryValue[2][0] = strCodFuncional;
			objQueryValue[2][1] = strListaTipoTbjo;
			objQueryValue[2][2] = dFecIni;
			objQueryValue[2][3] = dFecFin;
			objQueryValue[2][4] = strServEjec;
	
		Log.getInstance().info(_PARAMETROS + _CUMP_MTO_PREV_METHOD);
		Log.getInstance().info(_QUERY_1 + mostrarTraza(objQueryValue[0]));
		Log.getInstance().info(_QUERY_2 + mostrarTraza(objQueryValue[1]));
		Log.getInstance().info(_QUERY_3 + mostrarTraza(objQueryValue[2]));
		Log.getInstance().info(_START_QUERY + _CUMP_MTO_PREV_METHOD);

		final List vecQS = CenManVerifications.callQuerySystem(objQueryValue, _CUMP_MTO_PREV_METHOD,
				obj.getRequest(), obj.getBundle(), conn);
		Log.getInstance().trace(_END_QUERY + _CUMP_MTO_PREV_METHOD);

		if (vecQS != null && !vecQS.isEmpty()) {
		final List lConsultaCerr = (Vector)vecQS.get(0);
		final List lConsultaCanc = (Vector)vecQS.get(1);
		 lConsultaGen = (Vector)vecQS.get(2);
			Log.getInstance().info("Consulta: CENMAN_EM_GET_KPI_NUM_OT_CERR_PREV_QUERY- Resultado:" + lConsultaCerr.size());
			Log.getInstance().info("Consulta: CENMAN_EM_GET_KPI_NUM_OT_CANC_PREV_QUERY- Resultado:" + lConsultaCanc.size());
			Log.getInstance().info("Consulta: CENMAN_EM_GET_KPI_NUM_OT_GEN_PREV_QUERY- Resultado:" + lConsultaGen.size());

			for (int i = 0; i < lConsultaCerr.size(); i++) {
				objRow = (Object[]) lConsultaCerr.get(i);
				bdCount = (BigDecimal) objRow[0];
				if (bdCount != null) {
					// Counts are added through longValue, so any fraction is dropped, and null
					// counts are skipped.
					lContNum = lContNum + bdCount.longValue();
					Log.getInstance().info("Res Consulta cerradas: " + bdCount.longValue());
				}
			}
			for (int i = 0; i < lConsultaCanc.size(); i++) {
				objRow = (Object[]) lConsultaCanc.get(i);
				bdCount = (BigDecimal) objRow[0];
				if (bdCount != null) {
					lContNum = lContNum + bdCount.longValue();
					Log.getInstance().info("Res Consulta canceladas: " + bdCount.longValue());
				}
			}
			for (int i = 0; i < lConsultaGen.size(); i++) {
				objRow = (Object[]) lConsultaGen.get(i);
				bdCount = (BigDecimal) objRow[0];
				if (bdCount != null) {
					lContDen = lContDen + bdCount.longValue();
				}
			}

			Log.getInstance().info("Consulta gen: " + lContDen);
			
			// Subtracts what the static accumulators hold, then, on a retired call, adds this
			// call's net back, so the accumulator ends equal to this call's gross count. With an
			// accumulator of 3 and a gross of 5, the net is 2 and the accumulator becomes 5. The
			// node call subtracts whatever the last retired call left.
			lContNum = lContNum - lContNumBaja;
			lContDen = lContDen - lContDenBaja;
			
			
			
			if(bBaja)
			{
					lContNumBaja = lContNumBaja + lContNum;
					lContDenBaja = lContDenBaja + lContDen;
			}
			
			// Returns null when the net denominator is zero or negative. The percentage has no
			// cap.
			if (lContDen > 0) {
				bdIndicador = new Double(100.0 * lContNum.doubleValue() / lContDen.doubleValue());
				Log.getInstance().info("KPI2: Valor = " + bdIndicador.doubleValue());
			}
			Log.getInstance().info("KPI2: Num = " + lContNum + " Den = " + lContDen);
		}
		
		return bdIndicador;

	}
	

	/**
	 * Calculo valor KPI Cumplimiento Mto Correctivo Prioridad Alta
	 * @param conn - Conexion BBDD 
	 * @param strCodFuncional - Codigo funcional nodo
	 * @param dFecIni - Fecha de inicio
	 * @param dFecFin - Fecha final
	 * @param obj
	 * @param bBaja - Saber si es elemento alta o baja
	 * @return - Valor del KPI calculado
	 * @throws SQLException
	 * @throws GcqsQuerySystemException
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 */
	public static BigDecimal getIndiceCumpMtoCorPriorAlta(Connection conn,
			String strCodFuncional, java.sql.Date dFecIni, java.sql.Date dFecFin, ExecuteObject obj,boolean bBaja)
			throws SQLException, GcqsQuerySystemException, InvalidRequest, CenBusinessRuleException {

		// The numerator sums results 0 and 2, whose parameter rows also carry the priority code
		// from getManCodPrioridad1. The denominator sums results 1 and 3. Example: 3 + 1 over 10 +
		// 2 gives 100 × 4 / 12, about 33.3.
		Object[] objRow = null;
		List lConsultaSol = null;
		Double lContNum = new Double(0);
		Double lContDen = new Double(0);
		BigDecimal bdCount = null;
		BigDecimal bdIndicador = null;

		// Recuperamos los grupos del nodo y de sus elementos de salida
		final String[] strServEjec = getMaintenanceGroupForNode(strCodFuncional, obj.getRequest(), obj.getBundle(), conn);

			// The initial 4×9 array is kept for rows 2 and 3, while rows 0 and 1 are replaced by
			// shorter arrays sized to their values. Rows 2 and 3 differ only at position 6, which
			// holds 1 versus 0.
			final Object[][] objQueryValue = new Object[4][9];
			objQueryValue[0] = new Object[7];
			objQueryValue[0][0] = strCodFuncional;
			objQueryValue[0][1] = CenManShared.getManTipoTbjoOtCorrectivo();
			objQueryValue[0][2] = dFecIni;
			objQueryValue[0][3] = dFecFin;
			objQueryValue[0][4] = CenManShared.getManOtEstadoCanc();
			objQueryValue[0][5] = CenManShared.getManCodPrioridad1();
			objQueryValue[0][6] = strServEjec;
			objQueryValue[1] = new Object[6];
			objQueryValue[1][0] = strCodFuncional;
			objQueryValue[1][1] = CenManShared.getManTipoTbjoOtCorrectivo();
			objQueryValue[1][2] = dFecIni;
			objQueryValue[1][3] = dFecFin;
			objQueryValue[1][4] = CenManShared.getManOtEstadoCanc();
			objQueryValue[1][5] = strServEjec;
			objQueryValue[2][0] = strCodFuncional;
			objQueryValue[2][1] = 1;
			objQueryValue[2][2] = CenManShared.getManTipoTbjoOtCorrectivo();
			objQueryValue[2][3] = dFecIni;
			objQueryValue[2][4] = dFecFin;
			objQueryValue[2][5] = CenManShared.getManReqStateReq();
			objQueryValue[2][6] = 1;
			objQueryValue[2][7] = CenManShared.getManCodPrioridad1();
			objQueryValue[2][8] = strServEjec;
			objQueryValue[3][0] = strCodFuncional;
			objQueryValue[3][1] = 1;
			objQueryValue[3][2] = CenManShared.getManTipoTbjoOtCorrectivo();
			objQueryValue[3][3] = dFecIni;
			objQueryValue[3][4] = dFecFin;
			objQueryValue[3][5] = CenManShared.getManReqStateReq();
			objQueryValue[3][6] = 0;
			objQueryValue[3][7] = CenManShared.getManCodPrioridad1();
			objQueryValue[3][8] = strServEjec;

		
		Log.getInstance().info(_PARAMETROS + _CUMP_MTO_CORR_PRIOR_ALTA_MET);
		Log.getInstance().info("Query 1(CENMAN_EM_GET_KPI_NUM_OT_CORR_PRIOR_ALTA_QUERY):"+ mostrarTraza(objQueryValue[0]));
		Log.getInstance().info("Query 2(CENMAN_EM_GET_KPI_NUM_OT_COR_GEN_QUERY):"+ mostrarTraza(objQueryValue[1]));
		Log.getInstance().info("Query 3(CENMAN_EM_GET_KPI_NUM_SOL_CORR_QUERY):"+ mostrarTraza(objQueryValue[2]));
		Log.getInstance().info("Query 4(CENMAN_EM_GET_KPI_NUM_SOL_CORR_QUERY):"+ mostrarTraza(objQueryValue[3]));
		Log.getInstance().info(_START_QUERY + _CUMP_MTO_CORR_PRIOR_ALTA_MET);

		final List vecQS = CenManVerifications.callQuerySystem(objQueryValue, _CUMP_MTO_CORR_PRIOR_ALTA_MET,
				obj.getRequest(), obj.getBundle(), conn);
		Log.getInstance().trace(_END_QUERY + _CUMP_MTO_CORR_PRIOR_ALTA_MET);

		if (vecQS != null && !vecQS.isEmpty()) {
			List lConsultaCorPriorAlta = (Vector)vecQS.get(0);
			List lConsultaGen = (Vector)vecQS.get(1);
			List lConsultaSolAlta = (Vector)vecQS.get(2);
			lConsultaSol = (Vector)vecQS.get(3);
			Log.getInstance().info("Consulta: CENMAN_EM_GET_KPI_NUM_OT_CORR_PRIOR_ALTA_QUERY- Resultado:"+ lConsultaCorPriorAlta.size());
			Log.getInstance().info("Consulta: CENMAN_EM_GET_KPI_NUM_OT_COR_GEN_QUERY- Resultado:" + lConsultaGen.size());
			Log.getInstance().info("Consulta: CENMAN_EM_GET_KPI_NUM_SOL_CORR_QUERY- Resultado:"+ lConsultaSolAlta.size());
			Log.getInstance().info("Consulta: CENMAN_EM_GET_KPI_NUM_SOL_CORR_QUERY- Resultado:" + lConsultaSol.size());

			for (int i = 0; i < lConsultaCorPriorAlta.size(); i++) {
				objRow = (Object[]) lConsultaCorPriorAlta.get(i);
				bdCount = (BigDecimal) objRow[0];
				if (bdCount != null) {
					lContNum = lContNum + bdCount.longValue();
					Log.getInstance().info(
							"Res Consulta prior alta: " + bdCount.longValue());
				}
			}
			for (int i = 0; i < lConsultaGen.size(); i++) {
				objRow = (Object[]) lConsultaGen.get(i);
				bdCount = (BigDecimal) objRow[0];
				if (bdCount != null) {
					lContDen = lContDen + bdCount.longValue();
					Log.getInstance().info("Res Consulta gen: " + bdCount.longValue());

				}
			}
			for (int i = 0; i < lConsultaSolAlta.size(); i++) {
				objRow = (Object[]) lConsultaSolAlta.get(i);
				bdCount = (BigDecimal) objRow[0];
				if (bdCount != null) {
					lContNum = lContNum + bdCount.longValue();
					Log.getInstance().info("Res Consulta solic prior alta: " + bdCount.longValue());
				}
			}
			for (int i = 0; i < lConsultaSol.size(); i++) {
				objRow = (Object[]) lConsultaSol.get(i);
				bdCount = (BigDecimal) objRow[0];
				if (bdCount != null) {
					lContDen = lContDen + bdCount.longValue();
					Log.getInstance().info("Res Consulta solicitudes: "	+ bdCount.longValue());
				}
			}

			// Applies the same accumulator step as getIndiceCumpMtoPrevPred, on lContNumBaja and
			// lContDenBaja.
			lContNum = lContNum - lContNumBaja;
			lContDen = lContDen - lContDenBaja;
			
			if(bBaja)
			{
					lContNumBaja = lContNumBaja + lContNum;
					lContDenBaja = lContDenBaja + lContDen;
			}
			
			
			Log.getInstance().info("KPI3: Num = " + lContNum + " Den = " + lContDen);
			if (lContDen > 0) {
				// new BigDecimal(double) keeps the full binary value of the quotient. Callers turn
				// it back into a Double.
				bdIndicador = new BigDecimal(100.0 * lContNum.doubleValue() / lContDen.doubleValue());
				Log.getInstance().info("KPI3: Valor = " + bdIndicador.doubleValue());
			}

		}
		return bdIndicador;

	}

	/**
	 * Calculo valor KPI Cumplimiento de Planificacion
	 * 
	 * @param conn - Conexion BBDD 
	 * @param strCodFuncional - Codigo funcional nodo
	 * @param dFecIni - Fecha de inicio
	 * @param dFecFin - Fecha final
	 * @param obj
	 * @param bBaja - Saber si es elemento alta o baja
	 * @return - Valores del KPI calculado
	 * @throws SQLException
	 * @throws GcqsQuerySystemException
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 */
	public static BigDecimal getIndiceCumpPlanific(Connection conn,
			String strCodFuncional, java.sql.Date dFecIni, java.sql.Date dFecFin , ExecuteObject obj,boolean bBaja)
			throws SQLException, GcqsQuerySystemException, InvalidRequest, CenBusinessRuleException {

		
		// The numerator is OTs in the three states of strListaEstados plus cancelled OTs, and the
		// denominator is result 2, each over the window. Example: 18 + 2 over 25 gives 80. Only a
		// non-retired call returns a value.
		Object[] objRow = null;
		List lConsultaPlanif = null;
		Double lContNum = new Double(0);
		Double lContDen = new Double(0);
		BigDecimal bdCount = null;
		BigDecimal bdIndicador = null;

		Object[][] objQueryValue = new Object[3][5];
		String[] strListaEstados = new String[3];
		strListaEstados[0] = CenManShared.getManOtEstadoCerr();
		strListaEstados[1] = CenManShared.getManOtEstadoReali();
		strListaEstados[2] = CenManShared.getManOtEstadoEjec();
		// Recuperamos los grupos del nodo y de sus elementos de salida

		final String[] strServEjec = getMaintenanceGroupForNode(strCodFuncional, obj.getRequest(), obj.getBundle(), conn);

			objQueryValue[0][0] = strCodFuncional;
			objQueryValue[0][1] = dFecIni;
			objQueryValue[0][2] = dFecFin;
			objQueryValue[0][3] = strListaEstados;
			objQueryValue[0][4] = strServEjec;
			objQueryValue[1] = new Object[5];
			objQueryValue[1][0] = strCodFuncional;
			objQueryValue[1][1] = CenManShared.getManOtEstadoCanc();
			objQueryValue[1][2] = dFecIni;
			objQueryValue[1][3] = dFecFin;
			objQueryValue[1][4] = strServEjec;
			// Row 2 puts the service codes between the two dates, unlike the other rows.
			objQueryValue[2] = new Object[4];
			objQueryValue[2][0] = strCodFuncional;
			objQueryValue[2][1] = dFecIni;
			objQueryValue[2][2] = strServEjec;
			objQueryValue[2][3] = dFecFin;

		
		Log.getInstance().info(_PARAMETROS + _CUMP_PLANIFICACION_METHOD);
		Log.getInstance().info("Query 1(CENMAN_EM_GET_KPI_NUM_OT_CERR_PLANIF_QUERY):"+ mostrarTraza(objQueryValue[0]));
		Log.getInstance().info("Query 2(CENMAN_EM_GET_KPI_NUM_OT_CANCEL_PLANIF_QUERY):"+ mostrarTraza(objQueryValue[1]));
		Log.getInstance().info("Query 3(CENMAN_EM_GET_KPI_NUM_OT_PLANIF_QUERY):"+ mostrarTraza(objQueryValue[2]));
		Log.getInstance().info(_START_QUERY + _CUMP_PLANIFICACION_METHOD);

		final List vecQS = CenManVerifications.callQuerySystem(objQueryValue, _CUMP_PLANIFICACION_METHOD,
				obj.getRequest(), obj.getBundle(), conn);
		Log.getInstance().trace(_END_QUERY + _CUMP_PLANIFICACION_METHOD);

		if (vecQS != null && !vecQS.isEmpty()) {
			 List lConsultaCerr = (Vector)vecQS.get(0);
			 List lConsultaCanc = (Vector)vecQS.get(1);
			 lConsultaPlanif = (Vector)vecQS.get(2);
			Log.getInstance().info("Consulta: CENMAN_EM_GET_KPI_NUM_OT_CERR_PLANIF_QUERY- Resultado:" + lConsultaCerr.size());
			Log.getInstance().info("Consulta: CENMAN_EM_GET_KPI_NUM_OT_CANCEL_PLANIF_QUERY- Resultado:" + lConsultaCanc.size());
			Log.getInstance().info("Consulta: CENMAN_EM_GET_KPI_NUM_OT_PLANIF_QUERY- Resultado:" + lConsultaPlanif.size());

			for (int i = 0; i < lConsultaCerr.size(); i++) {
				objRow = (Object[]) lConsultaCerr.get(i);
				bdCount = (BigDecimal) objRow[0];
				if (bdCount != null) {
					lContNum = lContNum + bdCount.longValue();
					Log.getInstance().info("Res Consulta cerradas: " + bdCount.longValue());
				}
			}
			for (int i = 0; i < lConsultaCanc.size(); i++) {
				objRow = (Object[]) lConsultaCanc.get(i);
				bdCount = (BigDecimal) objRow[0];
				if (bdCount != null) {
					lContNum = lContNum + bdCount.longValue();
					Log.getInstance().info("Res Consulta cancel: " + bdCount.longValue());
				}
			}
			for (int i = 0; i < lConsultaPlanif.size(); i++) {
				objRow = (Object[]) lConsultaPlanif.get(i);
				bdCount = (BigDecimal) objRow[0];
				if (bdCount != null) {
					lContDen = lContDen + bdCount.longValue();
					Log.getInstance().info("Res Consulta planif: " + bdCount.longValue());

				}
			}
			
			// Applies the same accumulator step as getIndiceCumpMtoPrevPred, on lContNumBaja and
			// lContDenBaja.
			lContNum = lContNum - lContNumBaja;
			lContDen = lContDen - lContDenBaja;
			
			if(bBaja)
			{
					lContNumBaja = lContNumBaja + lContNum;
					lContDenBaja = lContDenBaja + lContDen;
			}
			
		

			Log.getInstance().info("KPI4: Num = " + lContNum + " Den = " + lContDen);
			// Retired calls still update the accumulators above, but they always return null.
			if (!bBaja){
				if (lContDen > 0) {
					bdIndicador = new BigDecimal(100.0 * lContNum.doubleValue() / lContDen.doubleValue());
					Log.getInstance().info("KPI4: Valor = " + bdIndicador.doubleValue());
				}
			}
		}
		return bdIndicador;

	}
	
	
	/**
	 * Calculo valor KPI Mantenimiento Correctivo vs Mantenimiento Preventivo
	 * 
	 * @param conn - Conexion BBDD
	 * @param strCodFuncional - Codigo funcional nodo
	 * @param dFecIni - Fecha de inicio
	 * @param dFecFin - Fecha final
	 * @param obj
	 * @param bBaja - Saber si es elemento alta o baja
	 * @return - Lista con el indicador preventivo y el correctivo
	 * @throws SQLException
	 * @throws GcqsQuerySystemException
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 */
	public static List getIndiceMtoCorrVsPreventivo(Connection conn, String strCodFuncional, java.sql.Date dFecIni,
			java.sql.Date dFecFin, ExecuteObject obj,boolean bBaja) throws SQLException, GcqsQuerySystemException, InvalidRequest,
			CenBusinessRuleException {

		// Returns two shares of one denominator, all closed plus cancelled OTs. Index 0 covers the
		// five work types in arrStrTipos and index 1 the corrective type. Example: 40 closed or
		// cancelled, with 10 of the listed types and 25 corrective, gives 25 and 62.5.
		List lConsultaCerr = null;
		List lConsultaCancel = null;
		List lConsultaOtCerrPrev = null;
		List lConsultaOtCancelPrev = null;
		List lConsultaOtCerrCor = null;
		List lConsultaOtCancCor = null;
		Object[] objRow = null;
		Double lContNumPrev = new Double(0);
		Double lContNumCor = new Double(0);
		Double lContDen = new Double(0);
		List lstRetorno = new ArrayList();
		BigDecimal bdCount = null;
		BigDecimal bdIndicadorPrev = null;
		BigDecimal bdIndicadorCor = null;
		String[] arrStrTipos = new String[5];

		arrStrTipos[0] = CenManShared.getManIdTipoTbjoPreventivo();
		arrStrTipos[1] = CenManShared.getManIdTipoTbjoPredictivo();
		arrStrTipos[2] = CenManShared.getManIdTipoTbjoPreceptivo();
		arrStrTipos[3] = CenManShared.getManIdTipoTbjoConservac();
		arrStrTipos[4] = CenManShared.getManIdTipoTbjoModificativo();

		String[] arrStrTiposCor = new String[1];

		// The corrective type is converted with String.valueOf so it can be passed as a
		// one-element String array, like the other type list.
		arrStrTiposCor[0] = String.valueOf(CenManShared.getManTipoTbjoOtCorrectivo());

		final String[] strServEjec = getMaintenanceGroupForNode(strCodFuncional, obj.getRequest(), obj.getBundle(), conn);

		Object[][] objQueryValue = new Object[6][6];
		objQueryValue[0] = new Object[5];
		objQueryValue[0][0] = strCodFuncional;
		objQueryValue[0][1] = dFecIni;
		objQueryValue[0][2] = dFecFin;
		objQueryValue[0][3] = CenManShared.getManOtEstadoCerr();
		objQueryValue[0][4] = strServEjec;
		objQueryValue[1] = new Object[5];
		objQueryValue[1][0] = strCodFuncional;
		objQueryValue[1][1] = CenManShared.getManOtEstadoCanc();
		objQueryValue[1][2] = dFecIni;
		objQueryValue[1][3] = dFecFin;
		objQueryValue[1][4] = strServEjec;
		objQueryValue[2][0] = strCodFuncional;
		objQueryValue[2][1] = arrStrTipos;
		objQueryValue[2][2] = dFecIni;
		objQueryValue[2][3] = dFecFin;
		objQueryValue[2][4] = CenManShared.getManOtEstadoCerr();
		objQueryValue[2][5] = strServEjec;
		objQueryValue[3][0] = strCodFuncional;
		objQueryValue[3][1] = arrStrTipos;
		objQueryValue[3][2] = CenManShared.getManOtEstadoCanc();
		objQueryValue[3][3] = dFecIni;
		objQueryValue[3][4] = dFecFin;
		objQueryValue[3][5] = strServEjec;
		objQueryValue[4][0] = strCodFuncional;
		objQueryValue[4][1] = arrStrTiposCor;
		objQueryValue[4][2] = dFecIni;
		objQueryValue[4][3] = dFecFin;
		objQueryValue[4][4] = CenManShared.getManOtEstadoCerr();
		objQueryValue[4][5] = strServEjec;
		objQueryValue[5][0] = strCodFuncional;
		objQueryValue[5][1] = arrStrTiposCor;
		objQueryValue[5][2] = CenManShared.getManOtEstadoCanc();
		objQueryValue[5][3] = dFecIni;
		objQueryValue[5][4] = dFecFin;
		objQueryValue[5][5] = strServEjec;

		
		Log.getInstance().info(_PARAMETROS + _CUMP_MTO_COR_VS_PREV_METHOD);
		Log.getInstance().info("Query 1(CENMAN_EM_GET_KPI_NUM_OT_CERR_TOT_QUERY):"+ mostrarTraza(objQueryValue[0]));
		Log.getInstance().info("Query 2(CENMAN_EM_GET_KPI_NUM_OT_CANCEL_TOT_QUERY):"+ mostrarTraza(objQueryValue[1]));
		Log.getInstance().info("Query 3(CENMAN_EM_GET_KPI_NUM_OT_CERR_PREV_QUERY):"+ mostrarTraza(objQueryValue[2]));
		Log.getInstance().info("Query 4(CENMAN_EM_GET_KPI_NUM_OT_CANCEL_PREV_QUERY):"+ mostrarTraza(objQueryValue[3]));
		Log.getInstance().info("Query 5(CENMAN_EM_GET_KPI_NUM_OT_CERR_PREV_QUERY):"+ mostrarTraza(objQueryValue[4]));
		Log.getInstance().info("Query 6(CENMAN_EM_GET_KPI_NUM_OT_CANCEL_PREV_QUERY):"+ mostrarTraza(objQueryValue[5]));
		Log.getInstance().info(_START_QUERY + _CUMP_MTO_COR_VS_PREV_METHOD);

		final List vecQS = CenManVerifications.callQuerySystem(objQueryValue, _CUMP_MTO_COR_VS_PREV_METHOD,
				obj.getRequest(), obj.getBundle(), conn);
		Log.getInstance().trace(_END_QUERY + _CUMP_MTO_COR_VS_PREV_METHOD);

	
		// With no result sets, the list comes back empty instead of holding two entries.
		if (!vecQS.isEmpty()) {
			lConsultaCerr = (Vector)vecQS.get(0);
			lConsultaCancel = (Vector)vecQS.get(1);
			lConsultaOtCerrPrev = (Vector)vecQS.get(2);
			lConsultaOtCancelPrev = (Vector)vecQS.get(3);
			lConsultaOtCerrCor = (Vector)vecQS.get(4);
			lConsultaOtCancCor = (Vector)vecQS.get(5);
			Log.getInstance().info("Consulta: CENMAN_EM_GET_KPI_NUM_OT_CERR_TOT_QUERY- Resultado:" + lConsultaCerr.size());
			Log.getInstance().info("Consulta: CENMAN_EM_GET_KPI_NUM_OT_CANCEL_TOT_QUERY- Resultado:" + lConsultaCancel.size());
			Log.getInstance().info("Consulta: CENMAN_EM_GET_KPI_NUM_OT_CERR_PREV_QUERY- Resultado:" + lConsultaOtCerrPrev.size());
			Log.getInstance().info("Consulta: CENMAN_EM_GET_KPI_NUM_OT_CANCEL_PREV_QUERY- Resultado:" + lConsultaOtCancelPrev.size());
			Log.getInstance().info("Consulta: CENMAN_EM_GET_KPI_NUM_OT_CERR_PREV_QUERY- Resultado:" + lConsultaOtCerrCor.size());
			Log.getInstance().info("Consulta: CENMAN_EM_GET_KPI_NUM_OT_CANCEL_PREV_QUERY- Resultado:" + lConsultaOtCancCor.size());

			for (int i = 0; i < lConsultaCerr.size(); i++) {
				objRow = (Object[]) lConsultaCerr.get(i);
				bdCount = (BigDecimal) objRow[0];
				if (bdCount != null) {
					lContDen = lContDen + bdCount.longValue();
					Log.getInstance().info("Res Consulta CENMAN_EM_GET_KPI_NUM_OT_CERR_TOT_QUERY: " + bdCount.longValue());
				}
			}
			for (int i = 0; i < lConsultaCancel.size(); i++) {
				objRow = (Object[]) lConsultaCancel.get(i);
				bdCount = (BigDecimal) objRow[0];
				if (bdCount != null) {

					lContDen = lContDen + bdCount.longValue();
					Log.getInstance().info("Res Consulta CENMAN_EM_GET_KPI_NUM_OT_CANCEL_TOT_QUERY: " + bdCount.longValue());

				}
			}
			for (int i = 0; i < lConsultaOtCerrPrev.size(); i++) {
				objRow = (Object[]) lConsultaOtCerrPrev.get(i);
				bdCount = (BigDecimal) objRow[0];
				if (bdCount != null) {
					lContNumPrev = lContNumPrev + bdCount.longValue();
					Log.getInstance().info("Res Consulta CENMAN_EM_GET_KPI_NUM_OT_CERR_PREV_QUERY: " + bdCount.longValue());

				}
			}
			for (int i = 0; i < lConsultaOtCancelPrev.size(); i++) {
				objRow = (Object[]) lConsultaOtCancelPrev.get(i);
				bdCount = (BigDecimal) objRow[0];
				if (bdCount != null) {
					lContNumPrev = lContNumPrev + bdCount.longValue();
					Log.getInstance().info("Res Consulta CENMAN_EM_GET_KPI_NUM_OT_CANCEL_PREV_QUERY: " + bdCount.longValue());

				}
			}
			for (int i = 0; i < lConsultaOtCerrCor.size(); i++) {
				objRow = (Object[]) lConsultaOtCerrCor.get(i);
				bdCount = (BigDecimal) objRow[0];
				if (bdCount != null) {
					lContNumCor = lContNumCor + bdCount.longValue();
					Log.getInstance().info(
							"Res Consulta CENMAN_EM_GET_KPI_NUM_OT_CERR_PREV_QUERY: " + bdCount.longValue());

				}
			}
			for (int i = 0; i < lConsultaOtCancCor.size(); i++) {
				objRow = (Object[]) lConsultaOtCancCor.get(i);
				bdCount = (BigDecimal) objRow[0];
				if (bdCount != null) {
					lContNumCor = lContNumCor + bdCount.longValue();
					Log.getInstance().info(
							"Res Consulta CENMAN_EM_GET_KPI_NUM_OT_CANCEL_PREV_QUERY: " + bdCount.longValue());

				}
			}

			// Three accumulators follow the same subtract-then-add step as the single-ratio
			// methods: lContNumCorBaja, lContNumPrevBaja and the shared lContDenBaja.
			lContNumCor = lContNumCor - lContNumCorBaja;
			lContNumPrev = lContNumPrev - lContNumPrevBaja;
			lContDen = lContDen - lContDenBaja;
			
			if(bBaja)
			{
					lContNumCorBaja = lContNumCorBaja + lContNumCor;
					lContNumPrevBaja = lContNumPrevBaja + lContNumPrev;
					lContDenBaja = lContDenBaja + lContDen;
			}

		

			Log.getInstance().info("KPI7: (COR) Num = " + lContNumCor + " Den = " + lContDen);
			Log.getInstance().info("KPI7: (PREV)Num = " + lContNumPrev + " Den = " + lContDen);
			// Both shares are null when the net denominator is not positive.
			if (lContDen > 0) {
				bdIndicadorPrev = new BigDecimal(100.0 * lContNumPrev.doubleValue() / lContDen.doubleValue());
				Log.getInstance().info("KPI 7: Indicador Prev= " + bdIndicadorPrev.doubleValue());
			}
			if (lContDen > 0) {
				bdIndicadorCor = new BigDecimal(100.0 * lContNumCor.doubleValue() / lContDen.doubleValue());
				Log.getInstance().info("KPI 7: Indicador Cor = " + bdIndicadorCor.doubleValue());
			}
			
			lstRetorno.add(bdIndicadorPrev);
			lstRetorno.add(bdIndicadorCor);
		}

		return lstRetorno;

	}

	
	/**
	 * Calculo valor KPI Ots Cerradas Vs Ots Realizadas
	 * 
	 * @param conn - Conexion BBDD
	 * @param strCodFuncional - Codigo funcional nodo
	 * @param dFecIni - Fecha de inicio
	 * @param dFecFin - Fecha final
	 * @param obj
	 * @param bBaja - Saber si es elemento alta o baja
	 * @return - Valores del KPI calculado
	 * @throws SQLException
	 * @throws GcqsQuerySystemException
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 */
	public static BigDecimal getIndiceCerradasVsRealizadas(Connection conn,
			String strCodFuncional, java.sql.Date dFecIni, java.sql.Date dFecFin, ExecuteObject obj,boolean bBaja)
			throws SQLException, GcqsQuerySystemException, InvalidRequest, CenBusinessRuleException {

		// The numerator is result 0, whose row carries both the closed and the cancelled state.
		// The denominator is result 1, for OTs in the three states of arrStrEstadosReali. It uses
		// the second accumulator pair. Example: 30 over 40 gives 75.
		List lConsultaCerr = null;
		List lConsultaReali = null;
		Object[] objRow = null;
		Double lContNum = new Double(0);
		Double lContDen = new Double(0);
		BigDecimal bdCount = null;
		BigDecimal bdIndicador = null;

		String[] arrStrEstados = new String[2];
		String[] arrStrEstadosReali = new String[3];

		arrStrEstados[0] = CenManShared.getManOtEstadoCanc();
		arrStrEstados[1] = CenManShared.getManOtEstadoCerr();

		arrStrEstadosReali[0] = CenManShared.getManOtEstadoCanc();
		arrStrEstadosReali[1] = CenManShared.getManOtEstadoCerr();
		arrStrEstadosReali[2] = CenManShared.getManOtEstadoReali();

		final String[] strServEjec = getMaintenanceGroupForNode(strCodFuncional, obj.getRequest(), obj.getBundle(), conn);
		Object[][] objQueryValue = new Object[2][6];

			objQueryValue[0][0] = CenManShared.getManOtEstadoCerr();
			objQueryValue[0][1] = strCodFuncional;
			objQueryValue[0][2] = dFecIni;
			objQueryValue[0][3] = dFecFin;
			objQueryValue[0][4] = CenManShared.getManOtEstadoCanc();
			objQueryValue[0][5] = strServEjec;
			objQueryValue[1] = new Object[5];
			objQueryValue[1][0] = strCodFuncional;
			objQueryValue[1][1] = dFecIni;
			objQueryValue[1][2] = dFecFin;
			objQueryValue[1][3] = arrStrEstadosReali;
			objQueryValue[1][4] = strServEjec;

		
		Log.getInstance().info(_PARAMETROS + _CUMP_CERR_VS_REALI_METHOD);
		Log.getInstance().info("Query 1(CENMAN_EM_GET_KPI_NUM_OT_REALI_CERR):"+ mostrarTraza(objQueryValue[0]));
		Log.getInstance().info("Query 2(CENMAN_EM_GET_KPI_NUM_OT_REALI_TOT):"+ mostrarTraza(objQueryValue[1]));
		Log.getInstance().info(_START_QUERY + _CUMP_CERR_VS_REALI_METHOD);

		final List vecQS = CenManVerifications.callQuerySystem(objQueryValue, _CUMP_CERR_VS_REALI_METHOD,
				obj.getRequest(), obj.getBundle(), conn);
		Log.getInstance().trace(_END_QUERY + _CUMP_CERR_VS_REALI_METHOD);

		
		if (!vecQS.isEmpty()) {
			lConsultaCerr = (Vector)vecQS.get(0);
			lConsultaReali = (Vector)vecQS.get(1);

			Log.getInstance().info("Consulta: CENMAN_EM_GET_KPI_NUM_OT_REALI_CERR- Resultado:" + lConsultaCerr.size());
			Log.getInstance().info("Consulta: CENMAN_EM_GET_KPI_NUM_OT_REALI_TOT- Resultado:" + lConsultaReali.size());

			for (int i = 0; i < lConsultaCerr.size(); i++) {
				objRow = (Object[]) lConsultaCerr.get(i);
				bdCount = (BigDecimal) objRow[0];
				if (bdCount != null) {
					lContNum = lContNum + bdCount.longValue();
					Log.getInstance().info("Res Consulta: CENMAN_EM_GET_KPI_NUM_OT_REALI_CERR:" + bdCount.longValue());
				}
			}
			for (int i = 0; i < lConsultaReali.size(); i++) {
				objRow = (Object[]) lConsultaReali.get(i);
				bdCount = (BigDecimal) objRow[0];
				if (bdCount != null) {
					lContDen = lContDen + bdCount.longValue();
					Log.getInstance().info("Res Consulta: CENMAN_EM_GET_KPI_NUM_OT_REALI_TOT:" + bdCount.longValue());
				}
			}

			// Applies the same accumulator step as getIndiceCumpMtoPrevPred, on lContNumBaja2 and
			// lContDenBaja2.
			lContNum = lContNum - lContNumBaja2;
			lContDen = lContDen - lContDenBaja2;
			
			if(bBaja)
			{
					lContNumBaja2 = lContNumBaja2 + lContNum;
					lContDenBaja2 = lContDenBaja2 + lContDen;
			}
			
			Log.getInstance().info("KPI8: Num = " + lContNum + " Den = " + lContDen);
			if (lContDen > 0) {
				bdIndicador = new BigDecimal(100.0 * lContNum.doubleValue() / lContDen.doubleValue());
				Log.getInstance().info("KPI8: Indicador = " + bdIndicador.doubleValue());
			}

		}
		return bdIndicador;

	}

	
	/**
	 * Calculo valor KPI Ots Cerradas
	 * 
	 * @param conn - Conexion BBDD
	 * @param strCodFuncional - Codigo funcional nodo
	 * @param dFecIni - Fecha de inicio
	 * @param dFecFin - Fecha final
	 * @param obj
	 * @param bBaja - Saber si es elemento alta o baja
	 * @return - Valores del KPI calculado
	 * @throws SQLException
	 * @throws GcqsQuerySystemException
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 */
	public static BigDecimal getIndiceOtCerr(Connection conn,
			String strCodFuncional, java.sql.Date dFecIni, java.sql.Date dFecFin, ExecuteObject obj,boolean bBaja)
			throws SQLException, GcqsQuerySystemException, InvalidRequest, CenBusinessRuleException {

		// The numerator is closed plus cancelled OTs. The denominator is the two generated-OT
		// counts plus the requests of result 4. Example: 20 + 5 over 30 + 10 + 10 gives 50.
		List lConsultaCerr = null;
		List lConsultaCancel = null;
		List lConsultaGenSinPrev = null;
		List lConsultaGenConPrev = null;
		Object[] objRow = null;
		Double lContNum = new Double(0);
		Double lContDen = new Double(0);
		BigDecimal bdCount = null;
		BigDecimal bdIndicador = null;

		// Recuperamos los grupos del nodo y de sus elementos de salida
		final String[] strServEjec = getMaintenanceGroupForNode(strCodFuncional, obj.getRequest(), obj.getBundle(), conn);
		// Only row 4 keeps the initial nine-value array, and rows 0 to 3 are replaced by shorter
		// ones.
		Object[][] objQueryValue = new Object[5][9];
		objQueryValue[0] = new Object[5];
			objQueryValue[0][0] = strCodFuncional;
			objQueryValue[0][1] = dFecIni;
			objQueryValue[0][2] = dFecFin;
			objQueryValue[0][3] = CenManShared.getManOtEstadoCerr();
			objQueryValue[0][4] = strServEjec;
			objQueryValue[1] = new Object[5];
			objQueryValue[1][0] = strCodFuncional;
			objQueryValue[1][1] = CenManShared.getManOtEstadoCanc();
			objQueryValue[1][2] = dFecIni;
			objQueryValue[1][3] = dFecFin;
			objQueryValue[1][4] = strServEjec;
			objQueryValue[2] = new Object[4];
			objQueryValue[2][0] = strCodFuncional;
			objQueryValue[2][1] = dFecIni;
			objQueryValue[2][2] = dFecFin;
			objQueryValue[2][3] = strServEjec;
			objQueryValue[3] = new Object[4];
			objQueryValue[3][0] = strCodFuncional;
			objQueryValue[3][1] = dFecIni;
			objQueryValue[3][2] = dFecFin;
			objQueryValue[3][3] = strServEjec;
			objQueryValue[4][0] = strCodFuncional;
			objQueryValue[4][1] = 0;
			objQueryValue[4][2] = "0";
			objQueryValue[4][3] = dFecIni;
			objQueryValue[4][4] = dFecFin;
			objQueryValue[4][5] = CenManShared.getManReqStateReq();
			objQueryValue[4][6] = 0;
			objQueryValue[4][7] = "0";
			objQueryValue[4][8] = strServEjec;

	
		Log.getInstance().info(_PARAMETROS + _CUMP_OTS_CERR_METHOD);
		Log.getInstance().info("Query 1(CENMAN_EM_GET_KPI_NUM_OT_CERR_TOT):"+ mostrarTraza(objQueryValue[0]));
		Log.getInstance().info("Query 2(CENMAN_EM_GET_KPI_NUM_OT_CANCEL_TOT):"+ mostrarTraza(objQueryValue[1]));
		Log.getInstance().info("Query 3(CENMAN_EM_GET_KPI_NUM_OT_GEN_SIN_PREV_QUERY):"+ mostrarTraza(objQueryValue[2]));
		Log.getInstance().info("Query 4(CENMAN_EM_GET_KPI_NUM_OT_GEN_CON_PREV_QUERY):"+ mostrarTraza(objQueryValue[3]));
		Log.getInstance().info("Query 5(CENMAN_EM_GET_KPI_NUM_SOL_CORR_QUERY):"+ mostrarTraza(objQueryValue[4]));
		Log.getInstance().info(_START_QUERY + _CUMP_OTS_CERR_METHOD);

		final List vecQS = CenManVerifications.callQuerySystem(objQueryValue, _CUMP_OTS_CERR_METHOD,
				obj.getRequest(), obj.getBundle(), conn);
		Log.getInstance().trace(_END_QUERY + _CUMP_OTS_CERR_METHOD);

		if (vecQS != null && !vecQS.isEmpty()) {
		lConsultaCerr = (Vector)vecQS.get(0);
		lConsultaCancel  = (Vector)vecQS.get(1);
		lConsultaGenSinPrev  = (Vector)vecQS.get(2);
		lConsultaGenConPrev  = (Vector)vecQS.get(3);
		List lConsultaSol = (Vector)vecQS.get(4);
			Log.getInstance().info("Consulta: CENMAN_EM_GET_KPI_NUM_OT_CERR_TOT- Resultado:" + lConsultaCerr.size());
			Log.getInstance().info("Consulta: CENMAN_EM_GET_KPI_NUM_OT_CANCEL_TOT- Resultado:" + lConsultaCancel.size());
			Log.getInstance().info("Consulta: CENMAN_EM_GET_KPI_NUM_OT_GEN_SIN_PREV_QUERY- Resultado:" + lConsultaGenSinPrev.size());
			Log.getInstance().info("Consulta: CENMAN_EM_GET_KPI_NUM_OT_GEN_CON_PREV_QUERY- Resultado:" + lConsultaGenConPrev.size());
			Log.getInstance().info("Consulta: CENMAN_EM_GET_KPI_NUM_SOL_CORR_QUERY- Resultado:" + lConsultaSol.size());
			for (int i = 0; i < lConsultaCerr.size(); i++) {
				objRow = (Object[]) lConsultaCerr.get(i);
				bdCount = (BigDecimal) objRow[0];
				if (bdCount != null) {
					lContNum = lContNum + bdCount.longValue();
					Log.getInstance().info("Res Consulta: CENMAN_EM_GET_KPI_NUM_OT_CERR_TOT:" + bdCount.longValue());
				}
			}
			for (int i = 0; i < lConsultaCancel.size(); i++) {
				objRow = (Object[]) lConsultaCancel.get(i);
				bdCount = (BigDecimal) objRow[0];
				if (bdCount != null) {
					lContNum = lContNum + bdCount.longValue();
					Log.getInstance().info("Res Consulta: CENMAN_EM_GET_KPI_NUM_OT_CANCEL_TOT:" + bdCount.longValue());
				}
			}
			for (int i = 0; i < lConsultaGenSinPrev.size(); i++) {
				objRow = (Object[]) lConsultaGenSinPrev.get(i);
				bdCount = (BigDecimal) objRow[0];
				if (bdCount != null) {
					lContDen = lContDen + bdCount.longValue();
					Log.getInstance().info("Res Consulta: CENMAN_EM_GET_KPI_NUM_OT_GEN_SIN_PREV_QUERY:" + bdCount.longValue());
				}
			}
			for (int i = 0; i < lConsultaGenConPrev.size(); i++) {
				objRow = (Object[]) lConsultaGenConPrev.get(i);
				bdCount = (BigDecimal) objRow[0];
				if (bdCount != null) {
					lContDen = lContDen + bdCount.longValue();
					Log.getInstance().info("Res Consulta: CENMAN_EM_GET_KPI_NUM_SOL_CORR_QUERY:"+ bdCount.longValue());
				}
			}
			for (int i = 0; i < lConsultaSol.size(); i++) {
				objRow = (Object[]) lConsultaSol.get(i);
				bdCount = (BigDecimal) objRow[0];
				if (bdCount != null) {
					lContDen = lContDen + bdCount.longValue();
					Log.getInstance().info("Res Consulta: CENMAN_EM_GET_KPI_NUM_OT_REALI_CERR:"+ bdCount.longValue());
				}
			}

			// Applies the same accumulator step as getIndiceCumpMtoPrevPred, on the second pair.
			lContNum = lContNum - lContNumBaja2;
			lContDen = lContDen - lContDenBaja2;
			
			if(bBaja)
			{
					lContNumBaja2 = lContNumBaja2 + lContNum;
					lContDenBaja2 = lContDenBaja2 + lContDen;
			}
			
			


			Log.getInstance().info("KPI9: Num = " + lContNum + " Den = " + lContDen);
			if (lContDen > 0) {
				bdIndicador = new BigDecimal(100.0 * lContNum.doubleValue() / lContDen.doubleValue());
				Log.getInstance().info("KPI9: Indicador = " + bdIndicador.doubleValue());
			}
		}
		return bdIndicador;

	}
	
	
	
	
	/**
	 * Calculo valor KPI Ots en Espera
	 * 
	 * @param conn - Conexion BBDD
	 * @param strCodFuncional - Codigo funcional nodo
	 * @param dFecIni - Fecha de inicio
	 * @param dFecFin - Fecha final
	 * @param obj
	 * @param bBaja - Saber si es elemento alta o baja
	 * @return - Valores del KPI calculado
	 * @throws SQLException
	 * @throws GcqsQuerySystemException
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 */
	public static BigDecimal getIndiceOtEspera(Connection conn,
			String strCodFuncional, java.sql.Date dFecIni, java.sql.Date dFecFin, ExecuteObject obj,boolean bBaja)
			throws SQLException, GcqsQuerySystemException, InvalidRequest, CenBusinessRuleException {

		// The numerator is results 0 and 1, whose rows carry the state from getManOtEstadoEspera.
		// The denominator is results 2 and 3. Example: 4 + 1 over 40 + 10 gives 10.
		List lConsultaGen = null;
		List lConsultaPrev =null;
		List lConsultaGenSinPrev = null;
		List lConsultaGenConPrev = null;
		Object[] objRow = null;
		Double lContNum = new Double(0);
		Double lContDen = new Double(0);
		BigDecimal bdCount = null;
		BigDecimal bdIndicador = null;

		// Recuperamos los grupos del nodo y de sus elementos de salida
		final String[] strServEjec = getMaintenanceGroupForNode(strCodFuncional, obj.getRequest(), obj.getBundle(), conn);

		// Rows 0 and 1 carry identical values, as do rows 2 and 3.
		Object[][] objQueryValue = new Object[4][4];
		objQueryValue[0] = new Object[5];
		objQueryValue[0][0] = strCodFuncional;
		objQueryValue[0][1] = dFecIni;
		objQueryValue[0][2] = dFecFin;
		objQueryValue[0][3] = CenManShared.getManOtEstadoEspera();
		objQueryValue[0][4] = strServEjec;
		objQueryValue[1] = new Object[5];
		objQueryValue[1][0] = strCodFuncional;
		objQueryValue[1][1] = dFecIni;
		objQueryValue[1][2] = dFecFin;
		objQueryValue[1][3] = CenManShared.getManOtEstadoEspera();
		objQueryValue[1][4] = strServEjec;
		objQueryValue[2][0] = strCodFuncional;
		objQueryValue[2][1] = dFecIni;
		objQueryValue[2][2] = dFecFin;
		objQueryValue[2][3] = strServEjec;
		objQueryValue[3][0] = strCodFuncional;
		objQueryValue[3][1] = dFecIni;
		objQueryValue[3][2] = dFecFin;
		objQueryValue[3][3] = strServEjec;

		
		Log.getInstance().info(_PARAMETROS + _CUMP_OTS_ESPERA_METHOD);
		Log.getInstance().info("Query 1(CENMAN_EM_GET_KPI_NUM_OT_ESPERA_GEN_QUERY):"+ mostrarTraza(objQueryValue[0]));
		Log.getInstance().info("Query 2(CENMAN_EM_GET_KPI_NUM_OT_ESPERA_PREV_QUERY):"+ mostrarTraza(objQueryValue[1]));
		Log.getInstance().info("Query 3(CENMAN_EM_GET_KPI_NUM_OT_GEN_SIN_PREV_QUERY):"+ mostrarTraza(objQueryValue[2]));
		Log.getInstance().info("Query 4(CENMAN_EM_GET_KPI_NUM_OT_GEN_CON_PREV_QUERY):"+ mostrarTraza(objQueryValue[3]));
		Log.getInstance().info(_START_QUERY + _CUMP_OTS_ESPERA_METHOD);

		final List vecQS = CenManVerifications.callQuerySystem(objQueryValue, _CUMP_OTS_ESPERA_METHOD,
				obj.getRequest(), obj.getBundle(), conn);
		Log.getInstance().trace(_END_QUERY + _CUMP_OTS_ESPERA_METHOD);

	
		if (vecQS != null && !vecQS.isEmpty()) {
		lConsultaGen = (Vector)vecQS.get(0);
		lConsultaPrev = (Vector)vecQS.get(1);
		lConsultaGenSinPrev = (Vector)vecQS.get(2);
		lConsultaGenConPrev = (Vector)vecQS.get(3);
			Log.getInstance().info("Consulta: CENMAN_EM_GET_KPI_NUM_OT_ESPERA_GEN_QUERY- Resultado:" + lConsultaGen.size());
			Log.getInstance().info("Consulta: CENMAN_EM_GET_KPI_NUM_OT_ESPERA_PREV_QUERY- Resultado:" + lConsultaPrev.size());
			Log.getInstance().info("Consulta: CENMAN_EM_GET_KPI_NUM_OT_GEN_SIN_PREV_QUERY- Resultado:" + lConsultaGenSinPrev.size());
			Log.getInstance().info("Consulta: CENMAN_EM_GET_KPI_NUM_OT_GEN_CON_PREV_QUERY- Resultado:" + lConsultaGenConPrev.size());

			for (int i = 0; i < lConsultaGen.size(); i++) {
				objRow = (Object[]) lConsultaGen.get(i);
				bdCount = (BigDecimal) objRow[0];
				if (bdCount != null) {
					lContNum = lContNum + bdCount.longValue();
					Log.getInstance().info("Res Consulta: CENMAN_EM_GET_KPI_NUM_OT_ESPERA_GEN_QUERY:" + bdCount.longValue());
				}
			}
			for (int i = 0; i < lConsultaPrev.size(); i++) {
				objRow = (Object[]) lConsultaPrev.get(i);
				bdCount = (BigDecimal) objRow[0];
				if (bdCount != null) {
					lContNum = lContNum + bdCount.longValue();
					Log.getInstance().info("Res Consulta: CENMAN_EM_GET_KPI_NUM_OT_ESPERA_PREV_QUERY:" + bdCount.longValue());

				}
			}
			for (int i = 0; i < lConsultaGenSinPrev.size(); i++) {
				objRow = (Object[]) lConsultaGenSinPrev.get(i);
				bdCount = (BigDecimal) objRow[0];
				if (bdCount != null) {
					lContDen = lContDen + bdCount.longValue();
					Log.getInstance().info("Res Consulta: CENMAN_EM_GET_KPI_NUM_OT_GEN_SIN_PREV_QUERY:" + bdCount.longValue());

				}
			}
			for (int i = 0; i < lConsultaGenConPrev.size(); i++) {
				objRow = (Object[]) lConsultaGenConPrev.get(i);
				bdCount = (BigDecimal) objRow[0];
				if (bdCount != null) {
					lContDen = lContDen + bdCount.longValue();
					Log.getInstance().info("Res Consulta: CENMAN_EM_GET_KPI_NUM_OT_GEN_CON_PREV_QUERY:" + bdCount.longValue());
				}
			}
			
			// Applies the same accumulator step as getIndiceCumpMtoPrevPred, on the second pair.
			lContNum = lContNum - lContNumBaja2;
			lContDen = lContDen - lContDenBaja2;
			
			if(bBaja)
			{
					lContNumBaja2 = lContNumBaja2 + lContNum;
					lContDenBaja2 = lContDenBaja2 + lContDen;
			}
			
			

			Log.getInstance().info("KPI10: Num = " + lContNum + " Den = " + lContDen);
			if (lContDen > 0) {
				bdIndicador = new BigDecimal(100.0 * lContNum.doubleValue() / lContDen.doubleValue());
				Log.getInstance().info("KPI10: Indicador = " + bdIndicador.doubleValue());
			}
		}
		return bdIndicador;

	}
	
	
	/**
	 * Utilidad para mostrar los parametros de entrada de una query en el log
	 * @param objElems
	 * @return Parametros separados por comas
	 */
	private static String mostrarTraza(Object[] objElems) {
		// Joins the values with commas and shows String arrays as [a;b]. For example, {"X", 1,
		// ["A","B"]} gives X,1,[A;B].
		String strRetorno = "";
		String[] strLista = null;
		for (int i = 0; i < objElems.length; i++) {
			if (i > 0) {
				strRetorno = strRetorno.concat(",");
			}
			// Types are matched by class-name prefix. A value of any other class, such as
			// BigDecimal, adds no text but still gets its comma.
			if (objElems[i].getClass().getName().startsWith("java.lang.Long")) {
				strRetorno = strRetorno.concat(((Long) objElems[i]).toString());
			} else if (objElems[i].getClass().getName().startsWith("java.lang.Integer")) {
				strRetorno = strRetorno.concat(((Integer) objElems[i]).toString());
			} else if (objElems[i].getClass().getName().startsWith("java.lang.String")) {
				strRetorno = strRetorno.concat(objElems[i].toString());
			} else if (objElems[i].getClass().getName().startsWith("java.sql.Date")) {
				strRetorno = strRetorno.concat(((java.sql.Date) objElems[i]).toString());
			} else if (objElems[i].getClass().getName().startsWith("[Ljava.lang.String;")) {
				strRetorno = strRetorno.concat("[");
				strLista = (String[]) objElems[i];
				for (int j = 0; j < strLista.length; j++) {
					if (j > 0) {
						strRetorno = strRetorno.concat(";");
					}
					strRetorno = strRetorno.concat(strLista[j]);
				}
				strRetorno = strRetorno.concat("]");
			}
		}

		return strRetorno;
	}
	
	/**
	 * Obtiene los elementos con baja administrativa anterior a hoy y su fecha de baja
	 * @param strCentral - Codigo funcional del nodo
	 * @param object
	 * @param conn
	 * @return Codigo funcional y fecha de baja de cada elemento
	 */
	public static Hashtable obtgrupBaja(String strCentral, ExecuteObject object, Connection conn) {

		// Returns a map from functional code to the date read from the characteristic named by
		// getNomCaracFechaBajaAdminis, for group-type elements under strCentral. A row is kept
		// only when its date parses and falls strictly before now, and a later row with the same
		// code replaces an earlier one. On a query error, the entries read so far are returned.
		final Hashtable hElemBaja = new Hashtable();
		String strCodFuncBaja = "";
		Date daFechaBaja = null;
		// Built from the current time, so it keeps the time of day. A date of today at midnight
		// therefore already counts as before it.
		final Date daFechaActual = new java.sql.Date(new Date().getTime());
		Iterator iterator = null;
		Object[] record =null;
		Object[] objRow = null;

		final Object[][] obQueryValue = new Object[1][3];

		try {
			obQueryValue[0][0] = strCentral;
			obQueryValue[0][1] = CenBdiShared.getNomCaracFechaBajaAdminis();
			obQueryValue[0][2] = CenManShared.getManCodTipoElementoGrupo();

			// This overload takes the user name, language, country, user id and profile id from
			// the session rather than from the request.
			final Vector vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_GET_BDI_VALOR_CARAC_GRUPOS",
					object.getSession().getUser().getName(), object.getSession().getLanguage().getLanguageCode(),
					object.getSession().getCountry().getCountryCode(), object.getSession().getUser().getId(),
					object.getSession().getProfile().getId(), object.getBundle(), conn);
			if (!vecQS.isEmpty()) {
				final List queryNumberOne = (List) vecQS.get(0);
				for (int j = 0; j < queryNumberOne.size(); j++) {
					objRow = (Object[]) queryNumberOne.get(j);
					strCodFuncBaja = objRow[0].toString();
					
					
					// Column 3 holds the date as yyyy-MM-dd text, and column 0 holds the
					// functional code.
					daFechaBaja = CenBdiDateFunctionsHelper.convertStringToDate(objRow[3].toString(),_DATE_FORMAT);
									
					if (daFechaBaja != null && daFechaActual.after(daFechaBaja)) {
						hElemBaja.put(strCodFuncBaja, daFechaBaja);
					}
					
				}
			}
		} catch (final CenBusinessRuleException e) {
			e.printStackTrace();
		} catch (final SQLException e) {
			e.printStackTrace();
		} catch (final InvalidRequest e) {
			e.printStackTrace();
		} catch (final GcqsQuerySystemException e) {
			e.printStackTrace();
		}
		return hElemBaja;
	}
	
	/**
	 * Recupera el grupo de mantenimiento para un nodo
	 * 
	 * @param strCodFuncional
	 * @param request
	 * @param bundle
	 * @param conn
	 * 
	 * @return . Grupo mantenimiento
	 */
	public static synchronized String[] getMaintenanceGroupForNode(final String strCodFuncional, final Request request,
			ResourceBundle bundle, final Connection conn) {
		// Returns the execution-service codes for a functional code. It reads them from the static
		// cache when present, otherwise from the config query, and falls back to the
		// semicolon-separated default list when the query gives no rows. Being static
		// synchronized, it runs under the same class lock as the KPI blocks. On a query exception,
		// it returns a one-element array holding null and caches nothing.
		String[] strRetorno = new String[1];
		Iterator iterator = null;
		Object[] record =null;
		List lstServEjec = new ArrayList();
		final Object[][] obQueryValue = new Object[1][1];

		try {
			
			// A cache hit skips the query. Entries last until obtainData replaces the map.
			if(htServEjecNodo.containsKey(strCodFuncional)){
				strRetorno = (String[ ])htServEjecNodo.get(strCodFuncional);
			}else{
			
			obQueryValue[0][0] = strCodFuncional;
		
			final Vector vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EM_GET_CONFIG_KPI_BY_NODE_METHOD",
					request, bundle, conn);

			if (!vecQS.isEmpty()) {
				final List queryNumberOne = (List) vecQS.get(0);
				iterator = queryNumberOne.iterator();

				while (iterator.hasNext()) {
					record = (Object[]) iterator.next();

					// Each row contributes its column 0 as text, in the order the query returns
					// the rows.
					final String strCodServEjec = record[0].toString();
					lstServEjec.add(strCodServEjec);
					Log.getInstance().info("Servicio añadido:"+strCodServEjec);

				}
			}
				
				// The default is cached like a query result. For example, a default of "A;B" is
				// stored as ["A", "B"].
				if(lstServEjec.isEmpty()){
				// Añadimos al array servicios ejecutores por defecto de
				// mantenimiento
				strRetorno = CenManShared.getManKpiServEjecManOyM().split(";");
				
				//guardar en hashTable
				htServEjecNodo.put(strCodFuncional,strRetorno);
				}else{
				strRetorno = new String[lstServEjec.size()];	
				for(int i = 0 ; i < lstServEjec.size(); i++ ){
					strRetorno[i] =  (String)lstServEjec.get(i)  ;
				}
				//guardar en hashTable
				htServEjecNodo.put(strCodFuncional,strRetorno);
				}
			}
		

			

		} catch (final CenBusinessRuleException er) {
			// Errors are logged at info level, and the uncached array is returned.
			Log.getInstance().info(_ERROR+er.getMessage());
		} catch (final SQLException er) {
			Log.getInstance().info(_ERROR+er.getMessage());
		} catch (final InvalidRequest er) {
			Log.getInstance().info(_ERROR+er.getMessage());
		} catch (final GcqsQuerySystemException er) {
			Log.getInstance().info(_ERROR+er.getMessage());
		}
		return strRetorno;
	}
	
	/**
	 * Tipo de la sesion de la hebra
	 */
	private static String strType = "MAN_KPI_QUERY";
	
	/**
	* Cabecera con datos generales
	*/
	private CenRqHeaderData rqHeader;

	
	/**
	 * Constante para excepción de recuperación
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	/**
	 * Constante para identificar un error de negocio
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;


	/**
	 * Constante query cumplimiento de mantenimiento correctivo
	 */
	private static final String _CUMP_MTO_CORR_METHOD = "CENMAN_EM_GET_KPI_CUMP_MTO_CORR_METHOD";
	
	/**
	 * Constante query Cumplimiento Ots Cerradas
	 */
	private static final String _CUMP_OTS_CERR_METHOD = "CENMAN_EM_GET_KPI_CUMP_OTS_CERR_METHOD";
	
	/**
	 * Constantes relativas a los queries de los Kpi
	 */

	private static final String _CUMP_MTO_CORR_PRIOR_ALTA_MET = "CENMAN_EM_GET_KPI_CUMP_MTO_CORR_PRIOR_ALTA_METHOD";
	
	/**
	 * Constante Top costes de mantenimiento
	 */
	private static final String _TOP_EQUIPOS_POR_COSTE_METHOD = "CENMAN_EM_GET_KPI_TOP_EQUIPOS_POR_COSTE_METHOD";
	
	/**
	 * Constante Top Ots de mantenimiento correctivo
	 */
	private static final String _TOP_EQUIPOS_MTO_CORR_METHOD = "CENMAN_EM_GET_KPI_TOP_EQUIPOS_MTO_CORR_METHOD";
	
	
	/**
	 * Constante relativas a los queries de los Kpi
	 */
	private static final String _CUMP_OTS_ESPERA_METHOD = "CENMAN_EM_GET_KPI_CUMP_OTS_ESPERA_METHOD";
	
	
	/**
	 * Constante relativas a los queries de los Kpi
	 */
	private static final String _CUMP_CERR_VS_REALI_METHOD = "CENMAN_EM_GET_KPI_CUMP_CERR_VS_REALI_METHOD";

	
	/**
	 * Constante relativas a los queries de los Kpi
	 */
	private static final String _CUMP_MTO_COR_VS_PREV_METHOD = "CENMAN_EM_GET_KPI_CUMP_MTO_COR_VS_PREV_METHOD";
	
	/**
	 * Constante relativas a los queries de los Kpi
	 */
	private static final String _CUMP_PLANIFICACION_METHOD = "CENMAN_EM_GET_KPI_CUMP_PLANIFICACION_METHOD";

	/**
	 * Constante relativas a los queries de los Kpi
	 */
	private static final String _CUMP_MTO_PREV_METHOD = "CENMAN_EM_GET_KPI_CUMP_MTO_PREV_METHOD";
	
	/**
	 * Lista con los proceso que han puesto a 1 la posicion del HashMap
	 */
	private Map hshProcesosTerminados = null;

	/**
	 * Map con los KPIs calculaddos
	 */
	private Map listOfKpi = Collections.synchronizedMap(new HashMap(_INITIAL_SIZE));

	/**
	 * Map con las Ots Correctivas
	 */
	private Map listOtManCorr = Collections.synchronizedMap(new HashMap(_INITIAL_SIZE));

	/**
	 * Map con los costes de mantenimiento
	 */
	private Map listCostMan = Collections.synchronizedMap(new HashMap(_INITIAL_SIZE));

	private static final int _MAX_ELEMS_HT = 10;

	/**
	 * Formato de fecha
	 */
	private static final String _DATE_FORMAT = "yyyy-MM-dd";

	
	/**
	 * Mensaje del log: inicio query
	 */
	private static final String _START_QUERY = "INICIO llamada al método  ";

	/**
	 * Mensaje del log: fin query
	 */
	private static final String _END_QUERY = "Fin llamada al método ";
	
	/**
	 * Constante resto del top de coste de mantenimiento y mto correctivo
	 */
	private static final String _RESTO = "Resto";
	

	
	
	
	/**
	 *Logs de la query
	 */
	private static final String _PARAMETROS = "Parametros ";
	private static final String _QUERY_1 = "Query 1:";
	private static final String _QUERY_2 = "Query 2:";
	private static final String _QUERY_3 = "Query 3:";
	private static final String _QUERY_4 = "Query 4:";
	
	/*
	 * Variables BAJA ADMINISTRATIVA
	 * 
	 */
	
	/**
	 * Numerador acumulado de bajas (mto preventivo, correctivo prioridad alta y planificacion)
	 */
	private static double lContNumBaja = 0;
	/**
	 * Denominador acumulado de bajas (mto preventivo, correctivo prioridad alta, planificacion y correctivo vs preventivo)
	 */
	private static double lContDenBaja= 0;
	
	/**
	 * Numerador acumulado de bajas (cerradas vs realizadas, ots cerradas y ots en espera)
	 */
	private static double lContNumBaja2 = 0;
	/**
	 * Denominador acumulado de bajas (cerradas vs realizadas, ots cerradas y ots en espera)
	 */
	private static double lContDenBaja2= 0;
	
	/**
	 * Numerador correctivo CENMAN_EM_GET_KPI_CUMP_MTO_COR_VS_PREV_METHOD
	 */
	private static double lContNumCorBaja = 0;
	/**
	 * Numerador preventivo CENMAN_EM_GET_KPI_CUMP_MTO_COR_VS_PREV_METHOD
	 */
	private static double lContNumPrevBaja = 0;
	
	/**
	 * Lista CENMAN_EM_GET_KPI_TOP_EQUIPOS_POR_COSTE_METHOD
	 */
	private static List lTopCostBaja=null;
	
	/**
	 * Lista CENMAN_EM_GET_KPI_TOP_EQUIPOS_MTO_CORR_METHOD
	 */
	private static List lmtoCorrBaja=null;
	
	
	/**
	 * Mensaje log error
	 */
	private static final String _ERROR = "Error:";
	
	/**
	 * Static cache of execution-service codes by functional code. It is read and written only
	 * inside the synchronized getMaintenanceGroupForNode, and obtainData replaces it with an empty
	 * map.
	 */
	private static HashMap htServEjecNodo = new HashMap();
	
}// CenManEmKpiQueryHelper
