/*
 * Computes two maintenance KPIs for a plant element and stores each in the caller's KPI map: total
 * maintenance cost divided by net energy produced, and total maintenance cost divided by a count
 * of closed work orders. Each calc method builds a date window from the request's start date,
 * computes the element's figure, then subtracts the same figure for every dropped element in the
 * supplied table, counted from that element's drop date. Energy comes from measure codes returned
 * by a query and read through the BDI readings helper on a pooled BDI connection. Work-order
 * counts come from three argument sets run through one query method on the caller's connection.
 * The date helpers compare against the system clock's current year, so their results depend on
 * when they run.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmKpiQueryRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Holds no instance state; each call creates its own formatters and calendars.
 */
public class CenManEmKPIBdmHelper {

	/**
	 * Message key passed as both codes, with code -100, whenever a method wraps a caught exception
	 * into CenBusinessRuleException.
	 */
	private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
	/** The _DB_PROFILE_BDI - perfil de acceso a la BDI */
	private static final String _DB_PROFILE_BDI = "dbcenbdi";
	/** The _FORMAT_DATE - formato fecha yyyy-MM-dd */
	private static final String _FORMAT_DATE = "yyyy-MM-dd";
	/**
	 * Days added to the start date in getBeginDate, moving it back; the result is then held no
	 * earlier than January 1 of the current year.
	 */
	private static final int _SUBTRACT_DAYS = -5;
	
	/**
	 * Case-type argument for the third work-order query; it carries a trailing % wildcard.
	 */
	private static final String _STR_DES_CASO = "PARADA OPORTUNIDAD%";
	/**
	 * Column summed from each of the three work-order result sets.
	 */
	private static final String _NUM_OT_CERRADAS_ELEM = "NUM_OT_CERRADAS_ELEM";

	/**
	 * Computes net energy for the request's element over the window from getBeginDate to
	 * getEndDate, subtracts the energy of each dropped element counted from its drop date, and
	 * divides the request's total maintenance cost by the remainder. Example: cost 1000, element
	 * energy 600 and dropped energy 100 give 1000 / 500 = 2.0. Any exception is wrapped as a
	 * CenBusinessRuleException.
	 */
	public Double calcCostManPerProdUnit(Connection conn, ExecuteObject object, Map listOfKpi, CenbdeElementos elem,
			ResourceBundle resourceBundle, Hashtable hsElemBaja) throws CenBusinessRuleException, SQLException {
		Log logger = Log.getInstance();

		Double dCostManPerProdUnit = null;
		Double dCostManPerProdUnitBaja = null;
		Double dTotCostMan = null;
		String startDate = "";
		String strCodFuncional = "";

		Timestamp tsIniFechaMedida = null;
		Timestamp tsEndFechaMedida = null;

		logger.trace("START method calcCostManPerProdUnit");

		ICenManEmKpiQueryRequest request = (ICenManEmKpiQueryRequest) object.getRequest();

		try {

			// The element's sequential id, not a functional code, is what the energy query takes
			// as its first argument.
			strCodFuncional = String.valueOf(request.getGlobal().getIdSecElem());

			// Without a start date both bounds stay null and are passed to the readings request as
			// they are.
			if (request != null && request.existsGlobal() && request.getGlobal().existsStartDate()) {
				startDate = request.getGlobal().getStartDate();
				tsIniFechaMedida = getBeginDate(startDate);
				tsEndFechaMedida = getEndDate(startDate);
			}

			dCostManPerProdUnit = getCostManPerProdUnit(request, strCodFuncional, tsIniFechaMedida, tsEndFechaMedida,
					conn);

			Enumeration e = null;
			String strCodFuncBaja = "";
			Date daFecBaja = null;
			long loIdSecElem = 0;
			dCostManPerProdUnitBaja = new Double(0);

			// Keys are functional codes and values their drop dates; each code is mapped to its
			// sequential element id because the energy query takes ids. If the search finds no
			// element, get(0) throws and the whole KPI fails with the wrapped exception.
			e = hsElemBaja.keys();
			while (e.hasMoreElements()) {
				strCodFuncBaja = String.valueOf(e.nextElement());
				Vector vElem = CenbdeElementos.search(conn, "COD_FUNCIONAL = '" + toSqlLiteral(strCodFuncBaja) + "'", "");
				loIdSecElem = ((CenbdeElementos) vElem.get(0)).getIdSecuencialElementos();

				SimpleDateFormat dateFormat = new SimpleDateFormat(_FORMAT_DATE);
				daFecBaja = (Date) hsElemBaja.get(strCodFuncBaja);

				// Only drop dates on or after the window's begin are counted; their window runs
				// from the drop instant to getEndDate of the drop day, so a drop in a past year is
				// read up to December 31 of that year.
				if (!daFecBaja.before(getBeginDate(startDate))) {
					String strFecBaja = dateFormat.format(daFecBaja);
					tsIniFechaMedida = new Timestamp(daFecBaja.getTime());
					tsEndFechaMedida = getEndDate(strFecBaja);

					Double dCostBaja = getCostManPerProdUnit(request, String.valueOf(loIdSecElem),
							tsIniFechaMedida, tsEndFechaMedida, conn);
					
					if (dCostBaja != null) {
						dCostManPerProdUnitBaja = dCostManPerProdUnitBaja + dCostBaja;
					}
				}
			}
			// The divisor is the element's energy net of the energy of dropped elements.
			dCostManPerProdUnit = dCostManPerProdUnit - dCostManPerProdUnitBaja;

			// When the request has no total cost, the returned value is the net energy itself, not
			// a ratio. With zero net energy, double division yields Infinity or NaN rather than
			// throwing.
			if (dCostManPerProdUnit != null && request.existsGlobal() && request.getGlobal().existsTotCostMan()) {
				dTotCostMan = request.getGlobal().getTotCostMan();
				dCostManPerProdUnit = new Double(dTotCostMan.doubleValue() / dCostManPerProdUnit.doubleValue());
                Log.getInstance().info("Indice coste:" + dCostManPerProdUnit);
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		}

		logger.trace("END method calcCostManPerProdUnit = " + dCostManPerProdUnit);

		// Stored after the try, so a thrown exception leaves the map without this key.
		listOfKpi.put("COST_MAN_PER_PROD_UNIT", dCostManPerProdUnit);

		return dCostManPerProdUnit;
	}

	/**
	 * Returns the summed latest reading of every measure configured for the element and the KPI
	 * concept within the window, or 0 when the helper returns nothing. It borrows a BDI connection
	 * for the readings helper while running the measure-code query on the caller's connection.
	 */
	public Double getCostManPerProdUnit(ICenManEmKpiQueryRequest request, String strCodFuncional,
			Timestamp tsIniFechaMedida, Timestamp tsEndFechaMedida, Connection conn)
			throws CenBusinessRuleException, SQLException {

		Log logger = Log.getInstance();
		GcqsQuerySystem qs = null;

		Vector args = new Vector();
		Vector queryArgs = new Vector();
		ResultSet rs = null;

		ArrayList aDataInput = new ArrayList();
		ArrayList aDataOutput = null;

		double dEneNetPro = 0;

		CenBdiMeasureReadingsRequestData medida = null;
		CenBdiMeasureReadingsValuesData medicion = null;
		CenBdiMeasureReadingsValuesData tmpMedicion = null;

		Map hmMediciones = new HashMap();

		Connection connBdi = null;

		logger.trace("START method calcCostManPerProdUnit");

		try {

			// obtener conexion BDI
			connBdi = Pool.getInstance().getConnection(_DB_PROFILE_BDI, this.getClass().getName());
			// The header binds the request to the BDI connection that the readings helper uses, so
			// that connection must stay open until the helper returns.
			CenRqHeaderData headerBdi = new CenRqHeaderData(request, connBdi);

			// los dos parametros son : id_elemento y codigo concepto
			queryArgs.addElement(strCodFuncional);
			// Second argument is the KPI concept code from the shared configuration.
			queryArgs.addElement(String.valueOf(CenManShared.getParamMedidasKpiCentral()));
			args.add(queryArgs);

			// crear el objeto para la query
			qs = new GcqsQuerySystem("CENMAN_GET_MEASURES_FOR_PARAMETER_METHOD", args, request.getUser()
					.getId(), request.getUser().getName(), request.getProfile().getId(), request
					.getLanguage().getLanguageCode(), request.getCountry().getCountryCode());
			qs.setConnection(conn);
			// ejecucion sin transaccion
			qs.execute();

			Vector results = qs.getResults();
			// The single argument set gives one result entry; its ResultSet sits at position 1 of
			// that entry's vector.
			Vector vQuery = (Vector) results.get(0);
			rs = (ResultSet) vQuery.get(1);
			// recorrer el resultado
			while (rs.next()) {
				medida = new CenBdiMeasureReadingsRequestData();
				
                Log.getInstance().info("Pet medición, fecha Inicio = " + tsIniFechaMedida 
                		+ " fecha fin = " + tsEndFechaMedida +
                				" Medida = " + rs.getString("VALOR"));
                
				// Each row's VALOR column is a measure code; every code gets the same window, and
				// all of them go to the helper in a single list.
				medida.setMeasureCode(Long.valueOf(rs.getString("VALOR")));
				medida.setIniDate(tsIniFechaMedida);
				medida.setEndDate(tsEndFechaMedida);

				// add measure object to data input
				aDataInput.add(medida);
			}

			// llamar al helper de mediciones y guardar resultados array list
			// medidas
			aDataOutput = CenBdiMeasureReadingsHelper.getMeasurementReadings(headerBdi, aDataInput);

			if (aDataOutput != null && !aDataOutput.isEmpty()) {

				for (int i = 0; i < aDataOutput.size(); i++) {
					medicion = (CenBdiMeasureReadingsValuesData) aDataOutput.get(i);
                    Log.getInstance().info("Medicion recuperada:" 
							+ medicion.getMeasureDate() + " valor = " + medicion.getValue());
					
					// si ya existe la medicion en el mapa,
					// almacenamos la que tenga la fecha mayor

					if (hmMediciones.containsKey(medicion.getMeasureCode())) {
						tmpMedicion = (CenBdiMeasureReadingsValuesData) hmMediciones.get(medicion
								.getMeasureCode());
						if (medicion.getMeasureDate().after(tmpMedicion.getMeasureDate())) {
							hmMediciones.put(medicion.getMeasureCode(), medicion);
						}
					} else {
						hmMediciones.put(medicion.getMeasureCode(), medicion);
					}
				}

				Iterator iter = hmMediciones.keySet().iterator();

				// Sums the kept value of each measure code, so a two-code element holding 55 and
				// 20 yields 75.
				while (iter.hasNext()) {
					Long lKey = (Long) iter.next();
					if (hmMediciones.containsKey(lKey)) {
						medicion = (CenBdiMeasureReadingsValuesData) hmMediciones.get(lKey);
						dEneNetPro +=  medicion.getValue();
						Log.getInstance().info("Calculo energia neta:" 
								+ dEneNetPro);
					}
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);

		} finally {
			// cerrar statement de la query
			if (qs != null) {
				// qs is nulled after closing so its statements are closed once; the BDI connection
				// is then released whether or not the query succeeded.
				qs.closeStatements();
				qs = null;
			}
			// liberar conexion de la BDI
			freeBDIConnection(connBdi);
		} // END_finally

		return dEneNetPro;
	}

	/**
	 * Divides the request's total maintenance cost by the closed work orders for the element from
	 * January 1 of the year holding the day before the start date up to the moved end date, minus
	 * the orders of each dropped element counted from its drop date. Example: 12 orders, 2 of them
	 * on dropped elements, and cost 500 give 500 / 10 = 50.0. The value stays null when the
	 * element is null or the net count is 0, and is 0 when no total cost is given.
	 */
	public Double calcManCostManByOt(Connection conn, ExecuteObject object, Map listOfKpi, CenbdeElementos elementos,
			ResourceBundle resourceBundle, Hashtable hElemBaja) throws CenBusinessRuleException, SQLException {

		Log logger = Log.getInstance();

		Double dCostManByOt = null;
		String codFuncional = "";
		String sFirstDayYear = "";
		String sLastDayYear = "";
		Date dEndDate = null;
		Date dInitDate = null;
		String formato = "yyyy-MM-dd";
		SimpleDateFormat formatoDelTexto = new SimpleDateFormat(formato);
		long lNumOts = 0;
		long lNumOtsBaja = 0;

		logger.trace("START method calcManCostManByOt");

		try {
			ICenManEmKpiQueryRequest request = (ICenManEmKpiQueryRequest) object.getRequest();

			if (elementos != null) {
				codFuncional = elementos.getCodFuncional();
				// fecha principio y fin almacenadas con formato parametro
				sFirstDayYear = getFirstDayYear(request.getGlobal().getStartDate());
				// The start date is parsed as yyyy-MM-dd, moved by
				// CenBdiDateFunctionsHelper.moveDate, and its formatted form becomes the upper
				// bound for every count in this method.
				dEndDate = new java.sql.Date(CenBdiDateFunctionsHelper.convertStringToDate(
						request.getGlobal().getStartDate(), _FORMAT_DATE).getTime());
				// Lower limit for drop dates: January 1 of the year holding the day before the
				// start date.
				dInitDate = getFirstDayYearDate(request.getGlobal().getStartDate());
				dEndDate = new java.sql.Date((CenBdiDateFunctionsHelper.moveDate(dEndDate, 0, 0, 1, 0, 0, 0))
						.getTime());
				sLastDayYear = formatoDelTexto.format(dEndDate);
				
				Enumeration e = null;
				String strCodFuncBaja = "";
				Date daFecBaja = null;

				lNumOts = getkpiCostByOt(conn, codFuncional, sFirstDayYear, sLastDayYear, request, resourceBundle);

				e = hElemBaja.keys();
				while (e.hasMoreElements()) {
					strCodFuncBaja = String.valueOf(e.nextElement());
					daFecBaja = (Date) hElemBaja.get(strCodFuncBaja);
					SimpleDateFormat dateFormat = new SimpleDateFormat(_FORMAT_DATE);

					Date daFecIniYear = dateFormat.parse(request.getGlobal().getStartDate());
					
					// A drop date before that January 1 is raised to it, so dropped elements are
					// counted from no earlier than the same year start as the element itself.
					if (daFecBaja.before(dInitDate))
						daFecBaja = dInitDate;
						
					if (!daFecBaja.before(daFecIniYear)) {
						sFirstDayYear = dateFormat.format(daFecBaja);
					}

					// Each dropped element's count starts at its adjusted drop date and ends at
					// the same upper bound as the main count.
					lNumOtsBaja += getkpiCostByOt(conn, strCodFuncBaja, dateFormat.format(daFecBaja),
							sLastDayYear, request, resourceBundle);

				}

				long lTotalOts = lNumOts - lNumOtsBaja;

				// A zero net count leaves the KPI null instead of dividing.
				if (lTotalOts != 0) {
					if (request.existsGlobal() && request.getGlobal().existsTotCostMan()) {
						Double dTotCostMan = request.getGlobal().getTotCostMan();
						dCostManByOt = new Double(dTotCostMan.doubleValue() / lTotalOts);
					} else
						dCostManByOt = new Double(0);
				}
			}
		}

		catch (Exception e) {
			e.printStackTrace();
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		}

		logger.trace("END method calcManCostManByOt = " + dCostManByOt);

		listOfKpi.put("COST_MAN_BY_OT", dCostManByOt);

		return dCostManByOt;
	}

	/**
	 * Counts closed work orders for a functional code between the two date strings by running one
	 * query method with three argument sets, combined as first plus second minus third. Example:
	 * 10 and 4 orders minus 2 matching the case pattern give 12. The maintenance group is looked
	 * up separately for each argument set.
	 */
	public long getkpiCostByOt(Connection conn, String strCodFuncional, String sFirstDayYear, String sLastDayYear,
			ICenManEmKpiQueryRequest request, ResourceBundle bundle) throws CenBusinessRuleException, SQLException {

		Log logger = Log.getInstance();

		Double dCostManByOt = null;

		GcqsQuerySystem qs = null;

		Vector args = new Vector();
		Vector queryArgs1 = new Vector();
		Vector queryArgs2 = new Vector();
		
		Vector queryArgs3 = new Vector();
		ResultSet rs = null;

		long numOtGenSinPrev = 0;
		long numOtGenConPrev = 0;
		long numOtGenConPrevCaso = 0;
		long totalOts = 0;

		try {
			Log.getInstance().info("KPI 6, fecha ini = " + sFirstDayYear + " fec_fin = " + sLastDayYear);

			// los cuatro parametros son : id_elemento, fecha inicio, fecha fin y grupo de mantenimiento
			queryArgs1.addElement(strCodFuncional);
			queryArgs1.addElement(sFirstDayYear);
			queryArgs1.addElement(sLastDayYear);
			queryArgs1.addElement(CenManEmKpiQueryHelper.getMaintenanceGroupForNode(strCodFuncional, request, bundle, conn));
			args.add(queryArgs1);

			// los cuatro parametros son : id_elemento, fecha inicio, fec_fin y grupo de mantenimiento
			queryArgs2.addElement(strCodFuncional);
			queryArgs2.addElement(sFirstDayYear);
			queryArgs2.addElement(sLastDayYear);
			queryArgs2.addElement(CenManEmKpiQueryHelper.getMaintenanceGroupForNode(strCodFuncional, request, bundle, conn));
			args.add(queryArgs2);
			
			// los cinco parametros son : id_elemento, fecha inicio, fec_fin, tipo caso y grupo de mantenimiento
			queryArgs3.addElement(strCodFuncional);
			queryArgs3.addElement(sFirstDayYear);
			queryArgs3.addElement(sLastDayYear);
			queryArgs3.addElement(_STR_DES_CASO);
			queryArgs3.addElement(CenManEmKpiQueryHelper.getMaintenanceGroupForNode(strCodFuncional, request, bundle, conn));
			args.add(queryArgs3);
			
			// crear el objeto para la query
			qs = new GcqsQuerySystem("CENMAN_EM_GET_KPI_COSTES_MTO_OT_METHOD", args, request.getUser().getId(),
					request.getUser().getName(), request.getProfile().getId(), request.getLanguage()
							.getLanguageCode(), request.getCountry().getCountryCode());
			qs.setConnection(conn);
			// ejecucion sin transaccion
			qs.execute();

			// Results come back in the order the argument sets were added, so indexes 0, 1 and 2
			// match queryArgs1, queryArgs2 and queryArgs3; each ResultSet sits at position 1.
			Vector results = qs.getResults();

			Vector vQuery = (Vector) results.get(0);
			rs = (ResultSet) vQuery.get(1);

			while (rs.next()) {
				// Rows are summed, so several rows contribute their total and no rows contribute
				// 0.
				numOtGenSinPrev += rs.getLong(_NUM_OT_CERRADAS_ELEM);
				Log.getInstance().info("Res Consulta Gen Sin Prev: " + rs.getLong(_NUM_OT_CERRADAS_ELEM));
			}

			logger.trace("CENMAN_EM_GET_KPI_NUM_OT_GEN_SIN_PREV_QUERY = " + numOtGenSinPrev);

			vQuery = (Vector) results.get(1);
			rs = (ResultSet) vQuery.get(1);

			while (rs.next()) {
				numOtGenConPrev += rs.getLong(_NUM_OT_CERRADAS_ELEM);
				Log.getInstance().info("Res Consulta Gen Con Prev: " + rs.getLong(_NUM_OT_CERRADAS_ELEM));
			}

			logger.trace("CENMAN_EM_GET_KPI_NUM_OT_GEN_CON_PREV_QUERY = " + numOtGenConPrev);
			
			vQuery = (Vector) results.get(2);
			rs = (ResultSet) vQuery.get(1);

			while (rs.next()) {
				numOtGenConPrevCaso += rs.getLong(_NUM_OT_CERRADAS_ELEM);
				Log.getInstance().info("Res Consulta Gen Con Prev Caso: " + rs.getLong(_NUM_OT_CERRADAS_ELEM));
			}

			logger.trace("CENMAN_EM_GET_KPI_NUM_OT_GEN_CON_PREV_CASO__QUERY = " + numOtGenConPrevCaso);
			
			totalOts = numOtGenSinPrev + numOtGenConPrev - numOtGenConPrevCaso;

			logger.trace("Total OT´s = " + totalOts);


			logger.trace("KPI 6 = " + dCostManByOt);
		}

		catch (Exception e) {
			e.printStackTrace();
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		} finally {
			// cerrar statement de la query
			// CENMAN_EM_GET_KPI_COSTES_MTO_OT_METHOD
			if (qs != null) {
				// Statements are closed in finally so a failed read still releases them; the
				// caller's connection itself is left open.
				qs.closeStatements();
				qs = null;
			}
		}
		return totalOts;
	}

	/**
	 * Doubles each single quote so the value can sit inside a quoted SQL literal: a'b becomes
	 * a''b. Null passes through as null.
	 */
	private static String toSqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Commits, then rolls back and returns the connection to the pool. A commit failure is printed
	 * and ignored, and a rollback failure still frees the connection.
	 */
	private void freeBDIConnection(Connection connBDI) {
		Pool pool = Pool.getInstance();
		try {
			try {
				connBDI.commit();
			} catch (SQLException eSQL) {
				eSQL.printStackTrace();
			}
		} finally {
			try {
				connBDI.rollback();
				pool.freeConnection(_DB_PROFILE_BDI, this.getClass().getName(), connBDI);
			} catch (SQLException eSQL) {
				pool.freeConnection(_DB_PROFILE_BDI, this.getClass().getName(), connBDI);
			}
		} // END_try

	}
	
	/**
	 * Returns the window end for a yyyy-MM-dd date by comparing the current year with the year of
	 * the day before that date. Same or later year: the date itself at midnight. Earlier year:
	 * December 31 at midnight of the input's own year, so January 1 of the current year yields
	 * December 31 of that year. Returns null if the text does not parse.
	 */
	public static Timestamp getEndDate(String strFecha) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(_FORMAT_DATE);

		Timestamp tsFecha = null;
		Calendar calendarIni = Calendar.getInstance();
		Calendar calendarRef = Calendar.getInstance();

		calendarIni.setTimeInMillis(System.currentTimeMillis());

		Date parsedTimeStamp;

		try {
			parsedTimeStamp = dateFormat.parse(strFecha);
			calendarRef.setTime(parsedTimeStamp);
			calendarRef.add(Calendar.DATE, -1);

			if (calendarIni.get(Calendar.YEAR) == calendarRef.get(Calendar.YEAR)) {
				tsFecha = new Timestamp(parsedTimeStamp.getTime());

			} else if (calendarIni.get(Calendar.YEAR) > calendarRef.get(Calendar.YEAR)) {
				calendarRef.setTime(parsedTimeStamp);
				// Both fields are set before the calendar recomputes, so an input in a 30-day
				// month or in February still lands on December 31.
				calendarRef.set(Calendar.DATE, 31);
				calendarRef.set(Calendar.MONTH, 11);
				calendarRef.set(Calendar.HOUR_OF_DAY, 0);
				calendarRef.set(Calendar.MINUTE, 0);
				calendarRef.set(Calendar.SECOND, 0);
				calendarRef.set(Calendar.MILLISECOND, 0);

				tsFecha = new Timestamp(calendarRef.getTimeInMillis());

			} else if (calendarIni.get(Calendar.YEAR) < calendarRef.get(Calendar.YEAR)) {
				tsFecha = new Timestamp(parsedTimeStamp.getTime());
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return tsFecha;
	}

	/**
	 * Returns the window start using the same year test as getEndDate. Same year: midnight five
	 * days earlier, but never before January 1 of the current year, so March 10 gives March 5 and
	 * January 3 gives January 1. Earlier year: December 26 at midnight of the input's year. Later
	 * year: the date itself. Returns null if parsing fails.
	 */
	public Timestamp getBeginDate(String strFecha) {

		Calendar calendar = Calendar.getInstance();
		Calendar calendarIni = Calendar.getInstance();
		Calendar calendarRef = Calendar.getInstance();

		Date fecha = null;
		Timestamp tsFecha = null;

		SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd");

		try {
			calendarIni.setTimeInMillis(System.currentTimeMillis());

			fecha = formatoDelTexto.parse(strFecha);
			calendarRef.setTime(fecha);
			calendarRef.add(Calendar.DATE, -1);

			if (calendarIni.get(Calendar.YEAR) == calendarRef.get(Calendar.YEAR)) {
				calendar.setTime(fecha);

				calendar.set(Calendar.HOUR_OF_DAY, 0);
				calendar.set(Calendar.MINUTE, 0);
				calendar.set(Calendar.SECOND, 0);
				calendar.set(Calendar.MILLISECOND, 0);
				calendar.add(Calendar.DATE, _SUBTRACT_DAYS);
				fecha = calendar.getTime();
				tsFecha = new Timestamp(fecha.getTime());

				// no retroceder mas alla del inicio del año en curso
				if (calendar.get(Calendar.YEAR) < calendarIni.get(Calendar.YEAR)) {
					calendar.set(Calendar.DATE, 1);
					calendar.set(Calendar.MONTH, 0);
					calendar.set(Calendar.YEAR, calendarIni.get(Calendar.YEAR));
					calendar.set(Calendar.HOUR_OF_DAY, 0);
					calendar.set(Calendar.MINUTE, 0);
					calendar.set(Calendar.SECOND, 0);
					calendar.set(Calendar.MILLISECOND, 0);
					fecha = calendar.getTime();
					tsFecha = new Timestamp(fecha.getTime());
				}

			} else if (calendarIni.get(Calendar.YEAR) > calendarRef.get(Calendar.YEAR)) {
				calendarRef.setTime(fecha);
				calendarRef.set(Calendar.DATE, 31);
				calendarRef.set(Calendar.MONTH, 11);
				// The five days are taken from December 31, giving December 26, before the time
				// fields are cleared.
				calendarRef.add(Calendar.DATE, _SUBTRACT_DAYS);
				calendarRef.set(Calendar.HOUR_OF_DAY, 0);
				calendarRef.set(Calendar.MINUTE, 0);
				calendarRef.set(Calendar.SECOND, 0);
				calendarRef.set(Calendar.MILLISECOND, 0);

				fecha = calendarRef.getTime();
				tsFecha = new Timestamp(fecha.getTime());

			} else if (calendarIni.get(Calendar.YEAR) < calendarRef.get(Calendar.YEAR)) {
				tsFecha = new Timestamp(fecha.getTime());
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return tsFecha;
	}
	
	/**
	 * Formats January 1 of the year holding the day before the input, so March 10 gives January 1
	 * of the same year while January 1 gives January 1 of the previous year. Returns an empty
	 * string if parsing fails.
	 */
	public String getFirstDayYear(String strFecha) {

		Calendar calendar = Calendar.getInstance();
		Date fecha = null;
		SimpleDateFormat formatoDelTexto = new SimpleDateFormat("yyyy-MM-dd");
		String formato = "yyyy-MM-dd";
		String sFecha = "";

		try {
			fecha = formatoDelTexto.parse(strFecha);
			calendar.setTime(fecha);
			calendar.add(Calendar.DATE, -1);

			calendar.set(Calendar.DATE, 1);
			calendar.set(Calendar.MONTH, 0);
			fecha = calendar.getTime();
			SimpleDateFormat formatter = new SimpleDateFormat(formato);
			sFecha = formatter.format(fecha);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return sFecha;
	}

	/**
	 * Same computation as getFirstDayYear but returns the Date itself; it returns null if parsing
	 * fails.
	 */
	public Date getFirstDayYearDate(String strFecha) {

		Calendar calendar = Calendar.getInstance();
		Date fecha = null;
		SimpleDateFormat formatoDelTexto = new SimpleDateFormat(_FORMAT_DATE);

		try {
			fecha = formatoDelTexto.parse(strFecha);
			calendar.setTime(fecha);
			calendar.add(Calendar.DATE, -1);

			calendar.set(Calendar.DATE, 1);
			calendar.set(Calendar.MONTH, 0);
			fecha = calendar.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return fecha;
	}
	
	/**
	 * Formats December 31 of the year holding the day before the input, so January 1 gives
	 * December 31 of the previous year. Returns an empty string if parsing fails.
	 */
	public String getLastDayYear(String strFecha) {

		Calendar calendar = Calendar.getInstance();
		Date fecha = null;
		SimpleDateFormat formatoDelTexto = new SimpleDateFormat(_FORMAT_DATE);
		String formato = _FORMAT_DATE;
		String sFecha = "";
		
		try {
			fecha = formatoDelTexto.parse(strFecha);
			calendar.setTime(fecha);
			calendar.add(Calendar.DATE, -1);

			calendar.set(Calendar.DATE, 31);
			calendar.set(Calendar.MONTH, 11);
			fecha = calendar.getTime();
			SimpleDateFormat formatter = new SimpleDateFormat(formato);
			sFecha = formatter.format(fecha);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return sFecha;
	}

}
