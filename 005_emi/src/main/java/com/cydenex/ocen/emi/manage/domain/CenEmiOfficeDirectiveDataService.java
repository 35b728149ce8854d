package com.cydenex.ocen.emi.manage.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.domain.CenEmiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.emi.common.domain.CenEmiBdmInterface;
import com.cydenex.ocen.emi.common.domain.CenEmiDateHelper;
import com.cydenex.ocen.emi.common.domain.CenEmiInfoBdm;
import com.cydenex.ocen.emi.common.domain.CenEmiShared;
import com.cydenex.ocen.emi.common.domain.CenEmiTreatExceptions;
import com.cydenex.ocen.emi.manage.persistence.CenemiDivHechoContable;
import com.cydenex.ocen.emi.manage.persistence.CenemiOfficeDirectiveData;
import com.cydenex.ocen.emi.manage.servlets.CenEmiOfficeDirectiveDataRequestDOMImpl;
import com.cydenex.ocen.emi.manage.servlets.CenEmiOfficeDirectiveDataResultDOMImpl;
import com.cydenex.ocen.emi.manage.servlets.ICenEmiOfficeDirectiveDataRequest;
import com.cydenex.ocen.emi.manage.servlets.ICenEmiOfficeDirectiveDataResult;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Clase cuyo metodo executeBusiness comprueba si la fecha a proporcionar es historica y segun su valor
 * se llama a un metodo privado <code>consultDataHistoric</code>, utilizando la clase CenemiDivHechoContable invocando al search
 * de forma que se pueda obtener los datos a recoger (datos necesarios a devolver), o a
 * <code>consultDataBDM</code>, que obtiene los valores de los indicadores de BDM.
 */
public class CenEmiOfficeDirectiveDataService extends CenEmiStandardService {

	/**
	 * The three static fields are written by calculateDatesAndPeriodicity and read by both query
	 * methods. That call must run before consultDataHistoric or consultDataBDM, or they see the
	 * values left by a previous request.
	 */
	private static Date dateInitial = null;

	private static Date dateEnd = null;

	/**
	 * Holds a BDI periodicity code as text. consultDataBDM parses it with new Long, so it must
	 * stay a numeric string.
	 */
	private static String periodicity = null;

	/**
	 * El metodo se obtiene un Object Request<code>ICenEmiOfficeDirectiveDataRequest</code> y un Object getBusinessObject
	 * <code>ICenEmiOfficeDirectiveDataResult</code>
	 * 
	 * @param object El objecto con los datos de entrada y salida.
	 * @throws CenBusinessRuleException Excepcion de negocio.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	/**
	 * El metodo se obtiene un Object Request<code>ICenEmiOfficeDirectiveDataRequest</code> y un Object getBusinessObject
	 * <code>ICenEmiOfficeDirectiveDataResult</code>
	 * 
	 * @param object El objecto con los datos de entrada y salida.
	 * @throws CenBusinessRuleException Excepcion de negocio.
	 */
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
		final Log miLog = Log.getInstance();
		CenEmiOfficeDirectiveDataResultDOMImpl cenEmiOfficeDirectiveDataResult = null;
		CenEmiOfficeDirectiveDataRequestDOMImpl rq = (CenEmiOfficeDirectiveDataRequestDOMImpl) object.getRequest();
		ResourceBundle errorBundle = null;
		boolean isDateHistoric = false;

		try {
			miLog.trace("BEGIN Process");

			isDateHistoric = rq.getGlobal().getIsDateHistoric();

			synchronized (CenEmiOfficeDirectiveDataService.class) {
				// Obtenemos el intervalo de fechas y la periodicidad (diaria o mensual) a usar.
				calculateDatesAndPeriodicity(object.getRequest(), object.getConnection(), object.getBundle());

				// Obtenemos la información relativa a cada Concepto Presupuestario
				if (isDateHistoric) {
					// This relies on calculateDatesAndPeriodicity having already filled dateInitial,
					// dateEnd and periodicity. The branch must stay after that call.
					cenEmiOfficeDirectiveDataResult = consultDataHistoric(object.getRequest(),
							object.getConnection(), object.getBundle());
				} else {
					cenEmiOfficeDirectiveDataResult = consultDataBDM(object);
				}
			}

			// consultDataBDM returns null when BDM returns no measurements. An empty result is set
			// so that getResult never hands back null after a successful run.
			if (cenEmiOfficeDirectiveDataResult == null) {
				cenEmiOfficeDirectiveDataResult = new CenEmiOfficeDirectiveDataResultDOMImpl();
			}

			object.setBusinessObject(cenEmiOfficeDirectiveDataResult);
			miLog.trace("END Process");

		} catch (InvalidRequest e) {
			throw CenEmiTreatExceptions.getBusinessRuleException(e, errorBundle);

		} catch (SQLException e) {
			// Any SQLException from either branch is reported as a read on
			// CENEMI_DIV_HECHO_CONTABLE, even when the failing query was on the directive data
			// table.
			throw CenEmiTreatExceptions.getBusinessRuleException(e, errorBundle, "READ",
					"CENEMI_DIV_HECHO_CONTABLE");

		} catch (InvalidResult e) {
			throw CenEmiTreatExceptions.getBusinessRuleException(e, errorBundle);
		}

	}

	/**
	 * Calculamos el intervalo de fechas y la periodicidad (diaria o mensual) y se hace por un filtro.
	 * 
	 * @param request solicitud.
	 * @param conn la conexion a la base de datos.
	 * @param errorBundle archivo de erroresbundle .
	 * @throws InvalidRequest Excepcion de Request.
	 * @throws CenBusinessRuleException Excepcion de negocio.
	 */
	private static void calculateDatesAndPeriodicity(Request request, Connection conn, ResourceBundle errorBundle)
			throws InvalidRequest, CenBusinessRuleException {
		CenEmiOfficeDirectiveDataRequestDOMImpl rq = (CenEmiOfficeDirectiveDataRequestDOMImpl) request;

		// Obtenemos la fecha y hora del sistema
		Timestamp today = new Timestamp(new java.sql.Date(System.currentTimeMillis()).getTime());
		long idFilterPeriod = rq.getGlobal().getIdFilterPeriod();
		java.util.Date dateIni = rq.getGlobal().getDateIni();
		java.util.Date dateFin = rq.getGlobal().getDateFin();
		// A start or end date that the request leaves null falls back to the current system time.
		Timestamp dateIniTS = null;
		Timestamp dateFinTS = null;

		// Se comprueba que las fechas no son nulas, es decir que vienen informadas.
		if (dateIni != null) {
			dateIniTS = new Timestamp(dateIni.getTime());
		} else {
			dateIniTS = today;
		}
		if (dateFin != null) {
			dateFinTS = new Timestamp(dateFin.getTime());
		} else {
			dateFinTS = today;
		}

		// The start is computed with false and the end with true. Both are stored as
		// java.sql.Date, whose toString gives yyyy-MM-dd. The SQL filters and the BDM map keys
		// depend on that format.
		dateInitial = new java.sql.Date(CenEmiDateHelper.obtainDateInFilter(idFilterPeriod, false, dateIniTS, conn,
				errorBundle).getTime());
		dateEnd = new java.sql.Date(CenEmiDateHelper.obtainDateInFilter(idFilterPeriod, true, dateFinTS, conn,
				errorBundle).getTime());

		// Calculamos la periodicidad.
		boolean periodicityDaily = rq.getGlobal().getIsPeriodicityDaily();
		if (periodicityDaily) { // Diaria
			periodicity = CenBdiShared.getBDIDailyPeriodicity();
		} else { // Mensual
			periodicity = CenBdiShared.getBDIMonthlyPeriodicity();
		}
	}

	/**
	 * metodo privado que llama a la clase CenemiDivHechoContable invocando al search de forma que se pueda obtener los datos a
	 * recoger
	 * 
	 * @param request solicitud.
	 * @param conn la conexion a la base de datos.
	 * @param errorBundle archivo de erroresbundle .
	 * @throws CenBusinessRuleException Excepcion de negocio.
	 * @throws InvalidResult Excepcion de Result.
	 * @throws SQLException Excepcion con la BBDD.
	 * @throws InvalidRequest Excepcion de Request.
	 */
	private CenEmiOfficeDirectiveDataResultDOMImpl consultDataHistoric(Request request, Connection conn,
			ResourceBundle errorBundle) throws CenBusinessRuleException, SQLException, InvalidResult, InvalidRequest {
		CenemiDivHechoContable hechoContable = null;
		CenEmiOfficeDirectiveDataRequestDOMImpl rq = (CenEmiOfficeDirectiveDataRequestDOMImpl) request;
		CenEmiOfficeDirectiveDataResultDOMImpl result = null;
		String strWhere = null;

		try {
			int nsize = rq.getGlobal().getListIdOfficeDirectiveDataCount();
			ICenEmiOfficeDirectiveDataRequest.Global.ListIdOfficeDirectiveData objData = null;

			result = new CenEmiOfficeDirectiveDataResultDOMImpl();

			// Historic mode adds one entry per accounting fact row found, not one per requested
			// id. An id with no rows in the interval adds nothing.
			for (int i = 0; i < nsize; i++) {
				List hechoList = null;

				objData = rq.getGlobal().getListIdOfficeDirectiveData(i);

				// Buscando Datos Contables del Concepto Presupuestario en el intervalo de fechas
				strWhere = "id_office_directive_data" + "=" + objData.getIdOfficeDirectiveData().longValue()
						+ " and FECHA >= to_date('" + dateInitial + "', 'yyyy-MM-dd') AND FECHA < to_date('" + dateEnd
						+ "', 'yyyy-MM-dd')+1";
				// The filter is FECHA < end + 1, so every time of day on the end date is included.
				// For an end day D, rows are admitted up to, but not including, midnight of D + 1.
				hechoList = CenemiDivHechoContable.search(conn, strWhere, null);

				if (hechoList != null) {
					for (int n = 0; n < hechoList.size(); n++) {
						hechoContable = (CenemiDivHechoContable) hechoList.get(n);

						ICenEmiOfficeDirectiveDataResult.ListOfficeDirective.OfficeDirectiveInfo directiveInfo = new ICenEmiOfficeDirectiveDataResult.ListOfficeDirective.OfficeDirectiveInfo();
						ICenEmiOfficeDirectiveDataResult.ListOfficeDirective directive = new ICenEmiOfficeDirectiveDataResult.ListOfficeDirective();

						List dataList = null;
						CenemiOfficeDirectiveData data = new CenemiOfficeDirectiveData();
						// Obtenemos el Documento Soporte
						directiveInfo.setDocumentoSoporte(hechoContable.getDocSoporte());

						// Obtenemos el importe
						directiveInfo.setImporteValor(new Double(hechoContable.getValor()));

						// Obtenemos el Estado
						directiveInfo.setEstado(hechoContable.getEstado());

						// Obtenemos la fecha
						directiveInfo.setFecha(hechoContable.getFecha());

						// Búsqueda del concepto presupuestario asociado al dato contable
						dataList = CenemiOfficeDirectiveData.search(conn,
								"id_office_directive_data" + "=" + hechoContable.getIdOfficeDirectiveData(), null);
						// When no directive data row matches, node, unit, concept and period stay
						// unset. The entry is still added with its id, amount, status and date.
						if (!dataList.isEmpty()) {
							data = (CenemiOfficeDirectiveData) dataList.get(0);

							// Obtenemos el nodo
							directiveInfo.setNodo(data.getIdUp());

							// Obtenemos la unidad
							directiveInfo.setUnidad(data.getIdUnidad());

							// Obtenemos el concepto
							directiveInfo.setConcepto(data.getDescription());

							// Obtenemos el periodo
							directiveInfo.setPeriodo(obtainPeriod(data));
						}
						// Obtenemos el id
						directive.setIdOfficeDirectiveData(new Long(hechoContable.getIdOfficeDirectiveData()));

						directive.setOfficeDirectiveInfo(directiveInfo);
						result.addListOfficeDirective(directive);
					}
				}
			}
			return result;

		} catch (InvalidRequest e) {
			throw CenEmiTreatExceptions.getBusinessRuleException(e, errorBundle);
		}
	}

	/**
	 * metodo privado que llama a la clase CenemiDivHechoContable invocando al search de forma que se pueda obtener los datos a
	 * recoger
	 * 
	 * @param object El objecto con los datos de entrada y salida.
	 * @throws CenBusinessRuleException Excepcion de negocio.
	 * @throws SQLException Excepcion de BBDD.
	 * @throws InvalidResult Excepcion de Result.
	 * @throws InvalidRequest Excepcion de Request.
	 */
	private CenEmiOfficeDirectiveDataResultDOMImpl consultDataBDM(ExecuteObject object)
			throws CenBusinessRuleException, SQLException, InvalidResult, InvalidRequest {
		CenemiDivHechoContable hechoContable = null;
		CenEmiOfficeDirectiveDataRequestDOMImpl rq = (CenEmiOfficeDirectiveDataRequestDOMImpl) object.getRequest();
		CenEmiOfficeDirectiveDataResultDOMImpl result = null;
		String strWhere = null;
		List measurements = null;
		ArrayList codMeasures = null;
		HashMap hashMea = new HashMap();
		CenEmiInfoBdm pInfo = new CenEmiInfoBdm();
		List lDates = null;
		String strKey = null;

		// Obtenemos los códigos de los indicadores asociados a los conceptos Presupuestarios
		codMeasures = obtainCodMeasurestaBDM(object.getRequest(), object.getConnection(), object.getBundle());
		// The codes are already deduplicated, and BDM is read once for the whole interval rather
		// than once per day.
		measurements = CenEmiBdmInterface.readMeasureValues(codMeasures, dateInitial, dateEnd, object);

		// Indexamos los valores devueltos por código de medida y fecha
		for (int i = 0; i < measurements.size(); i++) {
			pInfo = (CenEmiInfoBdm) measurements.get(i);
			// The key is the measure code, a space, and the measurement date as text. Line 332
			// builds the same shape from getCodMedidaValor and the java.sql.Date of the day. Both
			// sides must render the date identically, or no lookup matches. A later value for the
			// same code and date replaces an earlier one.
			strKey = pInfo.getCodMeasure() + " " + pInfo.getMeasurementDate();
			hashMea.put(strKey, pInfo);
		}

		// With no measurements, result stays null, and executeBusinessImpl replaces it with an
		// empty result.
		if (!hashMea.isEmpty()) {

			result = new CenEmiOfficeDirectiveDataResultDOMImpl();

			// Obtenemos las fechas del intervalo según la periodicidad
			lDates = CenEmiDateHelper.getDateRangeFromBdi(object.getConnection(), dateInitial, dateEnd,
					new Long(periodicity).longValue(), object.getBundle());

			// Output is ordered by date, then by requested id. For each pair, both tables are
			// queried once per day in the range.
			for (int j = 0; j < lDates.size(); j++) {
				java.sql.Date dAux = new java.sql.Date(((java.util.Date) lDates.get(j)).getTime());

				int nsize = rq.getGlobal().getListIdOfficeDirectiveDataCount();
				ICenEmiOfficeDirectiveDataRequest.Global.ListIdOfficeDirectiveData objData = null;

				for (int i = 0; i < nsize; i++) {
					objData = rq.getGlobal().getListIdOfficeDirectiveData(i);
					List hechoList = null;
					ICenEmiOfficeDirectiveDataResult.ListOfficeDirective directive = new ICenEmiOfficeDirectiveDataResult.ListOfficeDirective();
					ICenEmiOfficeDirectiveDataResult.ListOfficeDirective.OfficeDirectiveInfo directiveInfo = new ICenEmiOfficeDirectiveDataResult.ListOfficeDirective.OfficeDirectiveInfo();

					// Buscando Datos Contables
					strWhere = "id_office_directive_data" + "=" + objData.getIdOfficeDirectiveData().longValue()
							+ " AND FECHA = to_date('" + dAux + "', 'yyyy-MM-dd')";
					hechoList = CenemiDivHechoContable.search(object.getConnection(), strWhere, null);
					// With no accounting fact for that day, the support document is empty and the
					// status is "0". When several facts match, only the first is used.
					if (hechoList.isEmpty()) {
						directiveInfo.setDocumentoSoporte("");
						directiveInfo.setEstado("0");
					} else {
						hechoContable = (CenemiDivHechoContable) hechoList.get(0);

						// Obtenemos el Documento Soporte
						directiveInfo.setDocumentoSoporte(hechoContable.getDocSoporte());

						// Obtenemos el Estado
						directiveInfo.setEstado(hechoContable.getEstado());

						// Obtenemos el importe si esta informado
						if (!hechoContable.isNullValor()) {
							directiveInfo.setImporteEnviado(new Double(hechoContable.getValor()));
						}
					}

					List dataList = null;
					CenEmiInfoBdm infoBdm = new CenEmiInfoBdm();
					String strKey2 = null;
					CenemiOfficeDirectiveData dd = new CenemiOfficeDirectiveData();

					strWhere = "id_office_directive_data" + "=" + objData.getIdOfficeDirectiveData().longValue();
					dataList = CenemiOfficeDirectiveData.search(object.getConnection(), strWhere, null);
					if (!dataList.isEmpty()) {
						dd = (CenemiOfficeDirectiveData) dataList.get(0);
						strKey2 = dd.getCodMedidaValor() + " " + dAux;
						infoBdm = (CenEmiInfoBdm) hashMea.get(strKey2);
					}

					// When the map has no value for this code and day, get returns null and the
					// pair is left out of the result.
					if (infoBdm != null) {
						// Obtenemos el importe del indicador
						directiveInfo.setImporteValor(infoBdm.getValue());

						// Obtenemos la fecha del indicador
						directiveInfo.setFecha(infoBdm.getMeasurementDate());

						// Obtenemos el nodo
						directiveInfo.setNodo(dd.getIdUp());

						// Obtenemos la unidad
						directiveInfo.setUnidad(dd.getIdUnidad());

						// Obtenemos el concepto
						directiveInfo.setConcepto(dd.getDescription());

						// Obtenemos el periodo
						directiveInfo.setPeriodo(obtainPeriod(dd));

						directive.setOfficeDirectiveInfo(directiveInfo);

						// Obtenemos el id
						directive.setIdOfficeDirectiveData(new Long(dd.getIdOfficeDirectiveData()));

						result.addListOfficeDirective(directive);
					}
				}
			}
		}
		return result;
	}

	/**
	 * metodo privado que obtiene la lista de codigos de medida de los Conceptos Presupuestarios, sin repetidos
	 * 
	 * @param request solicitud.
	 * @param conn la conexion de la bbdd.
	 * @param errorBundle archivo de erroresbundle .
	 * @throws InvalidRequest Mensaje de error de Request.
	 * @throws InvalidResult Mensaje de error.
	 * @throws SQLException Mensaje de error en la bbdd..
	 * @throws CenBusinessRuleException Excepcion de negocio.
	 */
	private static ArrayList obtainCodMeasurestaBDM(Request request, Connection conn, ResourceBundle errorBundle)
			throws CenBusinessRuleException, SQLException, InvalidResult, InvalidRequest {
		ArrayList measures = new ArrayList();
		CenemiOfficeDirectiveData data = null;
		CenEmiOfficeDirectiveDataRequestDOMImpl rq = (CenEmiOfficeDirectiveDataRequestDOMImpl) request;
		try {
			int nsize = rq.getGlobal().getListIdOfficeDirectiveDataCount();
			ICenEmiOfficeDirectiveDataRequest.Global.ListIdOfficeDirectiveData objData = null;

			for (int i = 0; i < nsize; i++) {
				List dataList = null;

				objData = rq.getGlobal().getListIdOfficeDirectiveData(i);
				// Buscando Concepto Presupuestario
				String strWhere = "id_office_directive_data" + "=" + objData.getIdOfficeDirectiveData().longValue();
				dataList = CenemiOfficeDirectiveData.search(conn, strWhere, null);
				if (dataList != null) {
					for (int n = 0; n < dataList.size(); n++) {
						data = (CenemiOfficeDirectiveData) dataList.get(n);
						// Membership is checked by Long equality, so each code appears once, in
						// order of first appearance.
						if (!measures.contains(new Long(data.getCodMedidaValor()))) {
							measures.add(new Long(data.getCodMedidaValor()));
						}
					}
				}
			}
			return measures;

		} catch (InvalidRequest e) {
			throw CenEmiTreatExceptions.getBusinessRuleException(e, errorBundle);
		}
	}

	/**
	 * Metodo privado que genera el resultado, se calcula el periodo a traves del dato que este informado en el campo id_indicador
	 * 
	 * @param data CenemiOfficeDirectiveData .
	 * @throws CenBusinessRuleException Excepcion de negocio.
	 */
	private static String obtainPeriod(CenemiOfficeDirectiveData data) throws CenBusinessRuleException {
		String strReturn = null;
		String strValueInd = null;

		// A null indicator gives the SIE period description. The short day and month codes map to
		// their long forms. Any other value is treated as yearly.
		if (data.isNullIdIndicador()) {
			strReturn = CenEmiShared.getDescriptionPeriodSie();
		} else {
			strValueInd = data.getIdIndicador();

			if (strValueInd.equals(CenEmiShared.getIndicatorDayShort())) {
				strReturn = CenEmiShared.getIndicatorDayLong();
			} else if (strValueInd.equals(CenEmiShared.getIndicatorMonthShort())) {
				strReturn = CenEmiShared.getIndicatorMonthLong();
			} else {
				strReturn = CenEmiShared.getIndicatorYearLong();
			}
		}

		return strReturn;
	}

	/**
	 * El metodo que obtiene el Result de la operacion Result.
	 * 
	 * @param object El objeto con los datos de entrada y salida.
	 * @return Result El resultado de la operacion.
	 * @throws CenBusinessRuleException Excepcion de negocio.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		// This relies on executeBusinessImpl having set a non-null business object of this type.
		ICenEmiOfficeDirectiveDataResult result = (ICenEmiOfficeDirectiveDataResult) object.getBusinessObject();
		return result;
	}
}
