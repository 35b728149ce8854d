/*
 * Saves the measurements of a maintenance round sent in a request, keeping the round's own measure
 * rows and the BDI measurement store in step. executeBusiness reads the round id and builds one
 * (record, value) pair per received measure, then refuses rounds in the cancelled or closed state.
 * makeUpdating then walks the pairs: it matches each to the stored row of the same round and
 * measure and compares the old and new measurement dates and whether a value came. From that it
 * updates, inserts or deletes the row here and the reading in BDI, counting alarms as it goes.
 * Stored rows whose measure is absent from the request are then deleted, the main connection is
 * committed, and a result holding the round id and optimistic lock is left for getResult; BDI work
 * runs on a separate pooled connection that makeUpdating commits after its loop and always
 * releases.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionC;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaMedidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmWorkOrderMeasureDataInsertResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderMeasureDataInsertRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderMeasureDataInsertResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Runs as a standard service: executeBusiness stores a result object as the business object, and
 * getResult hands that same object back.
 */
public class CenManEmSaveMeasuresRoundService extends CenManStandardService {

	/**
	 * Logical database for OCEN BDI tables.
	 */
	private static final String _DB_PROFILE_BDI = "dbcenbdi";
	/**
	 * Error code when the XML request can not be parsed.
	 */
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	/**
	 * Bundle key passed as both code and message when a database, query-system or helper call
	 * fails inside the private methods.
	 */
	private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";

	/**
	 * Bundle key whose text becomes both code text and message when the round is cancelled or
	 * closed and may not be saved.
	 */
	private static final String _NOT_CORR_STAT = "ErrEstGuardarRonda";

	/**
	 * Guarda las mediciones de la ronda recibidas en el request y deja el
	 * resultado como objeto de negocio.
	 * 
	 * @param object business service input parameter
	 * @throws CenBusinessRuleException
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		// Context variables
		Connection conn = null;
		Long loIdOt = null;
		Object[][] objMe = null;
		CenManEmWorkOrderMeasureDataInsertResultDOMImpl result = null;
		ResourceBundle resourceBundle = null;

		// BEGIN
		// Initialize context variables
		conn = object.getConnection();
		resourceBundle = object.getBundle();
		try {
			// Auto-commit is off so the measure rows, the round header and the deletions of this
			// call are committed together at object.commit() below; the BDI changes use their own
			// connection and are already committed inside makeUpdating by then.
			conn.setAutoCommit(false);
			// Both reads validate the request's mandatory fields and turn missing or badly
			// formatted fields into a CenBusinessRuleException with the XML error key.
			loIdOt = getRequestOT(object.getRequest());
			objMe = getRequestMeasures(object.getRequest());
			// The header row is read before any change; its state gates the save and its id and
			// optimistic lock later feed the result.
			CenmanEmRondas pOT = CenmanEmRondas.read(conn, loIdOt);
			// A round in the cancelled or closed work-order state is rejected before anything is
			// written, using the bundle text as both code text and message.
			if (pOT.getCodEstado().equals(CenManShared.getManStateCanceladaWorkOrderCode()) || pOT.getCodEstado().equals(CenManShared.getManStateCerradaWorkOrderCode())) {
				throw new CenBusinessRuleException(-100, object.getBundle().getString(_NOT_CORR_STAT), object.getBundle().getString(_NOT_CORR_STAT));
			}
			// Order matters: makeUpdating first updates or inserts a row for every received
			// measure, so deleteManualMeasures afterwards keeps exactly those and removes the
			// round's other rows.
			makeUpdating(objMe, object.getRequest(), conn, resourceBundle);
			deleteManualMeasures(loIdOt.longValue(), objMe, conn);
			object.commit();
			// Built from the header read at the start, so the optimistic lock returned is the one
			// read before makeUpdating rewrote the alarm count.
			result = obtainResult(pOT);
			// A failure to attach the user to the result is only logged; the result is still
			// stored as the business object.
			try {
				result.setUser(object.getRequest().getUser());
			} catch (InvalidResult e) {
				Log.getInstance().info("Error: " + e.getMessage());
			} catch (InvalidRequest e) {
				Log.getInstance().info("Error: " + e.getMessage());
			}

			object.setBusinessObject(result);

		} catch (SQLException e) {

			String strKEY = "ErrorWhileOperatingDatabase";
			// The bundle text is filled with a fixed service name string, not with this class
			// name.
			String strMESSAGE = String_helper.format(object.getBundleValue(strKEY), "CenManEmSaveMeasuresOTService");

			throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e, -100, strKEY, strMESSAGE);
		}
	}

	/**
	 * Returns the object stored by executeBusiness, so it must run after it; the cast requires
	 * that object to implement the result interface.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		ICenManEmWorkOrderMeasureDataInsertResult result = (ICenManEmWorkOrderMeasureDataInsertResult) object.getBusinessObject();
		return (Result) result;
	}

	/**
	 * Elimina las mediciones de la ronda que no vienen en el request.
	 * 
	 * @param lIdOt
	 *            identificador de la ronda
	 * @param objMe
	 *            mediciones recibidas
	 * @param conn
	 *            conexion a la base de datos
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	private void deleteManualMeasures(long lIdOt, Object[][] objMe, Connection conn) throws SQLException, CenBusinessRuleException {
		// Keys are the received measure ids and the value is only a marker. Example: the request
		// holds measures A and B and the round stores A, B and C, so only C is deleted. With an
		// empty request every stored row of the round is deleted.
		int iMe = objMe.length;
		CenmanEmRondaMedidas pOTMe;
		CenmanEmRondaMedidas pOtMed = null;
		Hashtable htMedidas = new Hashtable();

		// añado las medidas recibidas a una hastable para poder ver despues que medidas hay que elminar
		for (int i = 0; i < iMe; i++) {
			pOTMe = (CenmanEmRondaMedidas) objMe[i][0];
			Log.getInstance().info("Añadiendo medida:" + pOTMe.getIdMedida());
			htMedidas.put(pOTMe.getIdMedida(), "S");
		}
		try {
			// The round id is a long, so the condition is numeric; every stored row of the round
			// comes back, including those makeUpdating just inserted.
			List vOtMed = CenmanEmRondaMedidas.search(conn, "ID_RONDA = " + lIdOt, null);

			if (!vOtMed.isEmpty()) {
				for (int i = 0; i < vOtMed.size(); i++) {
					pOtMed = (CenmanEmRondaMedidas) vOtMed.get(i);
					if (!htMedidas.containsKey(pOtMed.getIdMedida())) {
						Log.getInstance().info("Eliminando medida:" + pOtMed.getIdMedida());
						// Only the row here is deleted; this method touches no BDI reading.
						pOtMed.delete(conn);
					}
				}
			}
		} catch (GcgcCorruptedRegisterException e) {
			throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		}

	}

	/**
	 * Configure result.
	 * 
	 * @param pOT
	 * @return ICenManEmWorkOrderMeasureDataInsertResult
	 * @throws CenBusinessRuleException
	 */
	private static CenManEmWorkOrderMeasureDataInsertResultDOMImpl obtainResult(CenmanEmRondas pOT) throws CenBusinessRuleException {

		// Copies only the round id and optimistic lock into the response; an InvalidResult from
		// the setters becomes a CenBusinessRuleException with the XML error key.
		try {
			ICenManEmWorkOrderMeasureDataInsertResult.CenManEmWorkOrderMeasures rsWO = new ICenManEmWorkOrderMeasureDataInsertResult.CenManEmWorkOrderMeasures();
			CenManEmWorkOrderMeasureDataInsertResultDOMImpl result = new CenManEmWorkOrderMeasureDataInsertResultDOMImpl();

			rsWO.setIdOt(pOT.getIdRonda());
			rsWO.setOptimistLock(pOT.getOptimistLock());

			result.setCenManEmWorkOrderMeasures(rsWO);

			return result;
		} catch (InvalidResult e) {

			throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
		}

	}

	/**
	 * Comprueba si existe la medición.
	 * 
	 * @param pOTMe
	 * @param conn
	 * @return CenmanEmRondaMedidas
	 * @throws CenBusinessRuleException
	 */
	private static CenmanEmRondaMedidas existMeasure(CenmanEmRondaMedidas pOTMe, Connection conn) throws CenBusinessRuleException {
		// Looks up the stored row for the same round and measure and returns the first match, or
		// null when the searches find none; a null result makes makeUpdating treat the measure as
		// new.
		List vecMeasure = null;
		CenmanEmRondaMedidas pOTMeAux = null;
		String strCondition = "id_ronda=" + pOTMe.getIdRonda() + " and id_medida=" + pOTMe.getIdMedida();
		Log.getInstance().info("Condición búsqueda:" + strCondition);
		try {
			vecMeasure = CenmanEmRondaMedidas.search(conn, strCondition, "");
			Log.getInstance().info("Condición búsqueda, resultado:" + vecMeasure.size());
			if (vecMeasure != null && !vecMeasure.isEmpty()) {
				// The search result is handled as a Vector, and the first row wins when several
				// match.
				pOTMeAux = (CenmanEmRondaMedidas) ((Vector) vecMeasure).elementAt(0);
			} else {
				strCondition = "id_ronda=" + pOTMe.getIdRonda() + " and id_medida=" + pOTMe.getIdMedida() + " and fecha_medida_ts is not null";
				vecMeasure = CenmanEmRondaMedidas.search(conn, strCondition, "");
				Log.getInstance().info("Condición búsqueda 2, resultado:" + vecMeasure.size());
				if (vecMeasure.isEmpty()) {
					strCondition = "id_ronda=" + pOTMe.getIdRonda() + " and id_medida=" + pOTMe.getIdMedida();
					vecMeasure = CenmanEmRondaMedidas.search(conn, strCondition, "");
					if (!vecMeasure.isEmpty()) {
						pOTMeAux = (CenmanEmRondaMedidas) ((Vector) vecMeasure).elementAt(0);
					}
				}
			}
			return pOTMeAux;
		} catch (SQLException e) {
			throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		}
	}

	/**
	 * Inserta la medición en BDI.
	 * 
	 * @param request
	 * @param pOTMe
	 * @param dValor
	 * @return boolean
	 * @throws CenBusinessRuleException
	 */
	private static boolean insertMeasurementBDI(CenmanEmRondaMedidas pOTMe, Double dValor, Connection conn, Request request) throws CenBusinessRuleException {
		// Sends one reading (measure code, value, measurement date) without an optimistic lock and
		// returns the helper's first flag; callers write the row here only when that flag is true.
		try {
			// The header is built from the request and the BDI connection the caller passed in.
			CenRqHeaderData header = new CenRqHeaderData(request, conn);

			List aData = new ArrayList(1);

			CenBdiMeasureReadingsValuesData medicion = new CenBdiMeasureReadingsValuesData();

			medicion.setMeasureCode(pOTMe.getIdMedida());
			medicion.setValue(dValor);
			medicion.setMeasureDate(pOTMe.getFechaMedidaTs());

			aData.add(medicion);

			// The list holds one reading, so only element 0 of the returned flags is read.
			boolean[] booRetorno = CenBdiMeasurementHelper.insertMeasurement(header, (ArrayList) aData);
			Log.getInstance().info("Retorno Insert BDM:" + booRetorno[0]);
			return booRetorno[0];
		} catch (InvalidRequest e) {
			throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		} catch (InvalidResult e) {
			throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		} catch (BusinessRuleException e) {
			throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		}
	}

	/**
	 * Borra la medida de BDI
	 * 
	 * @param pOTMe
	 * @param conn
	 * @throws CenBusinessRuleException
	 */
	private static void deleteMeasurementBDI(CenmanEmRondaMedidas pOTMe, Connection conn, ResourceBundle resourceBundle, Request request) throws CenBusinessRuleException {

		// Deletes the BDI reading for this measure at the row's stored measurement date; when the
		// row has no date, or BDI holds no reading at that exact second, nothing is deleted.
		try {

			Object[][] obQueryValue = new Object[1][1];

			obQueryValue[0][0] = pOTMe.getIdMedida();

			// The query system returns a list of result sets; the first column of the first row of
			// the first set is taken as the lock, so an empty result throws here instead of being
			// skipped.
			List vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EM_OtMeasuresOLQuery", request, resourceBundle, conn);
			List vecMeasure = (Vector) ((Vector) vecQS).elementAt(0);
			Object[] objRow = (Object[]) ((Vector) vecMeasure).elementAt(0);
			Long lOptimistLock = null;
			// A numeric column comes back as BigDecimal and is narrowed to long; any other value
			// is expected to be a String holding digits.
			if (objRow[0].getClass().getName().equals("java.math.BigDecimal")) {
				lOptimistLock = ((java.math.BigDecimal) objRow[0]).longValue();
			} else {
				lOptimistLock = new Long((String) objRow[0]);
			}
			String sWhere = "";
			java.util.List lisMeC = new java.util.ArrayList();
			// Formatting to whole seconds matches the TO_DATE mask in the condition below, so the
			// lookup finds the reading whose date equals the row's date to the second; fractions
			// of a second are dropped.
			SimpleDateFormat formatoFecha = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

			if (!pOTMe.isNullFechaMedidaTs()) {
				String sDateTime = formatoFecha.format(pOTMe.getFechaMedidaTs());
				sWhere = "COD_MEDIDA = '" + pOTMe.getIdMedida() + "' AND FECHA = TO_DATE('" + sDateTime + "','yyyy-mm-dd HH24:MI:SS') AND CALEN_DESP='0'";
				lisMeC = CenbdmMedicionC.search(conn, sWhere, null);
			}
			// When the BDI row is found its own optimistic lock replaces the query-system value,
			// so the delete is sent with the lock that row currently holds.
			if (lisMeC != null && !lisMeC.isEmpty()) {
				CenbdmMedicionC meC = (CenbdmMedicionC) lisMeC.get(0);
				lOptimistLock = meC.getOptimistLock();

				Log.getInstance().info("Optimist lock enviado=" + lOptimistLock.longValue());
				ResourceBundle bundleBdi = getErrorBundleBDI(request);
				Log.getInstance().info("ID Medida Borrar=" + pOTMe.getIdMedida());
				// The shift argument is 0, the same as the CALEN_DESP='0' filter used to find the
				// row.
				CenBdiMeasurementHelper.deleteMeasure(pOTMe.getIdMedida(), pOTMe.getFechaMedidaTs(), (long) 0, lOptimistLock, conn, bundleBdi);
			}

		} catch (InvalidRequest e) {
			throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		} catch (GcqsQuerySystemException e) {
			throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		} catch (java.sql.SQLException e) {
			throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		} catch (BusinessRuleException e) {
			throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		}
	}

	/**
	 * Construye la medición para BDI con el optimistlock indicado.
	 * 
	 * @param pOTMe
	 * @param dValor
	 * @param lonOptimistLock
	 * @return
	 */
	private static CenBdiMeasureReadingsValuesData getMeasurement(CenmanEmRondaMedidas pOTMe, Double dValor, Long lonOptimistLock) {

		// Same fields as the reading built in insertMeasurementBDI plus the given optimistic lock;
		// the date comes from the record, so the caller must set it first.
		CenBdiMeasureReadingsValuesData medicion = new CenBdiMeasureReadingsValuesData();

		medicion.setMeasureCode(pOTMe.getIdMedida());

		medicion.setValue(dValor);
		medicion.setMeasureDate(pOTMe.getFechaMedidaTs());
		medicion.setOptimistLock(lonOptimistLock);

		return medicion;
	}

	/**
	 * Actualiza los valores de las mediciones.
	 * 
	 * @param pOTMe
	 * @param dValor
	 * @param conn
	 * @return boolean
	 * @throws CenBusinessRuleException
	 */
	private static boolean updateMeasurementBDI(CenmanEmRondaMedidas pOTMe, Double dValor, Connection conn, ResourceBundle resourceBundle, Request request)
			throws CenBusinessRuleException {
		// Rewrites the BDI reading at the record's date: it fetches the measure's current
		// optimistic lock through the same query as deleteMeasurementBDI, then sends the reading
		// carrying that lock. The returned flag decides whether makeUpdating updates the row here.
		Long lOptimistLock = null;
		List aData = null;
		CenBdiMeasureReadingsValuesData medicion = null;
		try {

			Object[][] obQueryValue = new Object[1][1];

			obQueryValue[0][0] = pOTMe.getIdMedida();
			Log.getInstance().info("Id Medida=" + pOTMe.getIdMedida());
			List vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EM_OtMeasuresOLQuery", request, resourceBundle, conn);
			List vecMeasure = (Vector) ((Vector) vecQS).elementAt(0);
			Object[] objRow = (Object[]) ((Vector) vecMeasure).elementAt(0);
			Log.getInstance().info("Tipo=" + objRow[0].getClass().getName());
			if (objRow[0].getClass().getName().equals("java.math.BigDecimal")) {
				lOptimistLock = ((java.math.BigDecimal) objRow[0]).longValue();
			} else {
				lOptimistLock = new Long((String) objRow[0]);
			}
			CenRqHeaderData header = new CenRqHeaderData(request, conn);

			aData = new ArrayList(1);

			medicion = getMeasurement(pOTMe, dValor, lOptimistLock);

			aData.add(medicion);

			// Same helper as a first insert; only the lock carried on the reading differs.
			boolean[] booRetorno = CenBdiMeasurementHelper.insertMeasurement(header, (ArrayList) aData);
			Log.getInstance().info("Retorno Update BDM:" + booRetorno[0]);
			return booRetorno[0];
		} catch (InvalidResult e) {
			throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		} catch (InvalidRequest e) {
			throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		} catch (GcqsQuerySystemException e) {
			throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		} catch (java.sql.SQLException e) {
			throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		} catch (BusinessRuleException e) {
			throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		}
	}

	/**
	 * True when the value breaks any threshold of the measure, read as makeUpdating reads them.
	 */
	private static boolean breaksThreshold(CenmanEmRondaMedidas pOTMe, CenbdmMedidas pMed, Double dValor) throws CenBusinessRuleException {
		// With the equal-counts setting on, a numeric measure (no enum type) alarms at or beyond a
		// limit and an enumerated one only when the value equals a limit; with it off only numeric
		// measures alarm, and only strictly beyond a limit. Example: upper limit 80, value 80,
		// numeric measure: on gives true, off gives false unless Alarma3 is 80.
		if (CenManShared.getMANAlarmRndConsidIgual()) {
			if (!pOTMe.isNullAlarmaSup() && (pMed.isNullCodTipoEnum() ? dValor.doubleValue() >= pOTMe.getAlarmaSup() : dValor.doubleValue() == pOTMe.getAlarmaSup()))
				return true;
			if (!pOTMe.isNullAlarmaInf() && (pMed.isNullCodTipoEnum() ? dValor.doubleValue() <= pOTMe.getAlarmaInf() : dValor.doubleValue() == pOTMe.getAlarmaInf()))
				return true;
		} else {
			if (!pOTMe.isNullAlarmaSup() && pMed.isNullCodTipoEnum() && dValor.doubleValue() > pOTMe.getAlarmaSup())
				return true;
			if (!pOTMe.isNullAlarmaInf() && pMed.isNullCodTipoEnum() && dValor.doubleValue() < pOTMe.getAlarmaInf())
				return true;
		}
		// Alarma3 is checked last in both modes and alarms only on exact equality, for numeric and
		// enumerated measures alike.
		return !pOTMe.isNullAlarma3() && dValor.doubleValue() == pOTMe.getAlarma3();
	}

	/**
	 * Rolls back any BDI work left uncommitted; makeUpdating commits it only after every measure
	 * succeeded. The connection then goes back to the pool, even if the rollback itself fails.
	 */
	private void freeBDIConnection(Connection connBDI) {
		try {
			connBDI.rollback();
			Pool.getInstance().freeConnection(_DB_PROFILE_BDI, this.getClass().getName(), connBDI);
		} catch (SQLException eSQL2) {
			Pool.getInstance().freeConnection(_DB_PROFILE_BDI, this.getClass().getName(), connBDI);
		}
	}

	/**
	 * Actualiza las mediciones a BDI y también las condiciones de alarma.
	 * 
	 * @param objMe
	 * @param request
	 * @param conn
	 * @throws CenBusinessRuleException
	 */
	private void makeUpdating(Object[][] objMe, Request request, Connection conn, ResourceBundle resourceBundle) throws CenBusinessRuleException {
		CenmanEmRondaMedidas pOTMe;
		CenmanEmRondaMedidas pOTMeAux;
		Double dValor = null;
		Connection connBDI = null;
		java.util.Date dOldFec = null;
		java.util.Date dNewFec = null;

		// Taken once, so every row created or updated in this call gets the same date.
		Date dFecAct = new Date(new java.util.Date().getTime());
		boolean countAlarm;
		int alarms;

		try {
			if (objMe != null) {
				// The BDI connection comes from the pool under this class name and runs without
				// auto-commit, so its writes stay pending until the commit after the loop; the
				// finally block rolls back whatever was not committed.
				connBDI = Pool.getInstance().getConnection(_DB_PROFILE_BDI, this.getClass().getName());
				connBDI.setAutoCommit(false);

				int iMe = objMe.length;

				// Every measure written with a value can add to this count, new measures and changed
				// dates too. Example: three measures raise an alarm and one of them has flgGeneral
				// set on its stored row, so NumAlarmas becomes 2.
				alarms = 0;
				for (int i = 0; i < iMe; i++) {
					// Reset for each measure; it only decides whether this measure adds one to
					// alarms.
					countAlarm = false;
					pOTMe = (CenmanEmRondaMedidas) objMe[i][0];
					dValor = (Double) objMe[i][1];

					// The stored row, if any, decides the branch below; the measure definition is
					// read for its enumerated-type flag, which changes how limits are compared.
					pOTMeAux = existMeasure(pOTMe, conn);
					CenbdmMedidas pMed = CenbdmMedidas.read(conn, pOTMe.getIdMedida());
					Log.getInstance().trace("AUX:" + pOTMe.getIdMedida());
					// Branches on the stored and received dates: equal dates rewrite in place or
					// delete, two different dates move the reading, a new date with a value where
					// none was stored adds it, and every other case only copies attributes.
					if (pOTMeAux != null) {
						dOldFec = pOTMeAux.getFechaMedidaTs();
						dNewFec = pOTMe.getFechaMedidaTs();
						Log.getInstance().trace("FECHA OLD=" + pOTMeAux.getFechaMedidaTs());
						Log.getInstance().trace("FECHA NEW=" + pOTMe.getFechaMedidaTs());
						if (dOldFec != null && dNewFec != null && dOldFec.compareTo(dNewFec) == 0) {
							// Same date with no value means the reading was cleared: the row here
							// and its BDI reading are both deleted.
							if (dValor == null) {
								Log.getInstance().info("(1)Eliminando medida:" + pOTMeAux.getIdMedida());
								pOTMeAux.delete(conn);
								deleteMeasurementBDI(pOTMeAux, connBDI, resourceBundle, request);
							} else {
								Log.getInstance().trace(" update dValor: " + dValor.toString());
								// Same date with a value: the stored row takes the received
								// attributes and is rewritten in BDI at that date.
								pOTMeAux.setFlgManual(pOTMe.getFlgManual());

								Log.getInstance().info("ID:" + pOTMeAux.getIdRondaMedidas());

								// The mobile flag and the date are only overwritten when the
								// request carried them; limits and comments below are cleared, and
								// the A1 to A3 flags set false, when absent.
								if (!pOTMe.isNullFlgMobile()) {
									pOTMeAux.setFlgMobile(pOTMe.getFlgMobile());
								}
								if (!pOTMe.isNullFechaMedidaTs()) {
									pOTMeAux.setFechaMedidaTs(pOTMe.getFechaMedidaTs());
								}

								// Limits are tested while being copied, with the same rules as
								// breaksThreshold. Example with the setting on, numeric measure,
								// lower limit 10 and value 10: counted; with the setting off: not
								// counted.
								if (CenManShared.getMANAlarmRndConsidIgual()) {
									if (!pOTMe.isNullAlarmaSup()) {
										pOTMeAux.setAlarmaSup(pOTMe.getAlarmaSup());

										if (pMed.isNullCodTipoEnum()) {
											if (dValor >= pOTMe.getAlarmaSup()) {
												countAlarm = true;
											}

										} else { // es de tipo enumerado
											if (dValor.doubleValue() == pOTMe.getAlarmaSup()) {
												countAlarm = true;
											}
										}
									} else {
										pOTMeAux.setNullAlarmaSup();
									}
									if (!pOTMe.isNullAlarmaInf()) {
										pOTMeAux.setAlarmaInf(pOTMe.getAlarmaInf());

										if (pMed.isNullCodTipoEnum()) {
											if (dValor <= pOTMe.getAlarmaInf()) {
												countAlarm = true;
											}

										} else {
											if (dValor.doubleValue() == pOTMe.getAlarmaInf()) {
												countAlarm = true;
											}
										}
									} else {
										pOTMeAux.setNullAlarmaInf();
									}
								} else {
									if (!pOTMe.isNullAlarmaSup()) {
										pOTMeAux.setAlarmaSup(pOTMe.getAlarmaSup());
										if (pMed.isNullCodTipoEnum() && dValor > pOTMe.getAlarmaSup()) {
											countAlarm = true;
										}

									} else {
										pOTMeAux.setNullAlarmaSup();
									}
									if (!pOTMe.isNullAlarmaInf()) {
										pOTMeAux.setAlarmaInf(pOTMe.getAlarmaInf());
										if (pMed.isNullCodTipoEnum() && dValor < pOTMe.getAlarmaInf()) {
											countAlarm = true;
										}
									} else {
										pOTMeAux.setNullAlarmaInf();
									}
									

								}

								if (!pOTMe.isNullAlarma3()) {
									pOTMeAux.setAlarma3(pOTMe.getAlarma3());
									if (dValor.doubleValue() == pOTMe.getAlarma3()) {
										countAlarm = true;
									}
								} else {
									pOTMeAux.setNullAlarma3();
								}
								// Only measures whose stored row lacks flgGeneral add to the
								// count; the count is taken before the BDI write, so it stands
								// even when that write returns false.
								if (countAlarm) {
									if (!pOTMeAux.getFlgGeneral()) {
										alarms++;
									}
								}

								if (!pOTMe.isNullComentarios()) {
									pOTMeAux.setComentarios(pOTMe.getComentarios());
								} else {
									pOTMeAux.setNullComentarios();
								}
								pOTMeAux.setFlgMarcha(pOTMe.getFlgMarcha());
								pOTMeAux.setFlgParada(pOTMe.getFlgParada());
								pOTMeAux.setOrden(pOTMe.getOrden());

								if (!pOTMe.isNullFlgA1()) {
									pOTMeAux.setFlgA1(pOTMe.getFlgA1());
								} else {
									pOTMeAux.setFlgA1(false);
								}

								if (!pOTMe.isNullFlgA2()) {
									pOTMeAux.setFlgA2(pOTMe.getFlgA2());
								} else {
									pOTMeAux.setFlgA2(false);
								}

								if (!pOTMe.isNullFlgA3()) {
									pOTMeAux.setFlgA3(pOTMe.getFlgA3());
								} else {
									pOTMeAux.setFlgA3(false);
								}
								if (!pOTMe.isNullFlgOtNtcMod()) {
									pOTMeAux.setFlgOtNtcMod(pOTMe.getFlgOtNtcMod());
								}
								if (!pOTMe.isNullFlgOtNtcGen()) {
									pOTMeAux.setFlgOtNtcGen(pOTMe.getFlgOtNtcGen());
								}
								if (!pOTMe.isNullFlgOtNtcAct()) {
									pOTMeAux.setFlgOtNtcAct(pOTMe.getFlgOtNtcAct());
								}
								if (!pOTMe.isNullFlgActMan()) {
									pOTMeAux.setFlgActMan(pOTMe.getFlgActMan());
								} else {
									pOTMeAux.setFlgActMan(false);
								}
								pOTMeAux.setCodObserv(pOTMe.getCodObserv());
								Log.getInstance().info("Optimist lock recibido:" + pOTMe.getOptimistLock() + " Esperado:" + pOTMeAux.getOptimistLock());
								// The stored row is given the lock the client sent, not the one it
								// was read with; the log line above shows both.
								pOTMeAux.setOptimistLock(pOTMe.getOptimistLock());
								pOTMeAux.setUpdateDateExtended(dFecAct);
								pOTMeAux.setUpdateUser(String.valueOf(request.getUser().getId()));
								pOTMeAux.setUpdateProgram(this.getClass().getName());
								// The row here is updated only when BDI reports success; on false
								// it is left as stored and the loop moves on.
								if (updateMeasurementBDI(pOTMeAux, dValor, connBDI, resourceBundle, request)) {
									pOTMeAux.update(conn);
								}
							}
						} else if (dOldFec != null && dNewFec != null) {// las fechas son distintas
							// borro la anterior en bdi
							Log.getInstance().info("(2)Eliminando medida:" + pOTMeAux.getIdMedida());
							// Different dates: the reading at the old date is removed from BDI
							// first, whether or not a new value came.
							deleteMeasurementBDI(pOTMeAux, connBDI, resourceBundle, request);
							// With no value only the BDI reading is removed; the row here keeps
							// its old date and values.
							if (dValor != null) {
								// The received record takes the stored row's id, so the update
								// below rewrites that row with the received fields and new date
								// instead of adding one.
								pOTMe.setIdRondaMedidas(pOTMeAux.getIdRondaMedidas());

								Log.getInstance().info("Actualizando medida:" + pOTMe.getIdRondaMedidas());
								// inserto la nueva en bdi actualizar (en este caso es insertar)
								pOTMe.setCreateDate(dFecAct);
								pOTMe.setUpdateDateExtended(dFecAct);
								pOTMe.setUpdateUser(String.valueOf(request.getUser().getId()));
								pOTMe.setUpdateProgram(this.getClass().getName());
								Log.getInstance().trace(" Insert dValor: " + dValor.toString());
								// Here alarms are judged by breaksThreshold on the received
								// record, and only after BDI and the row were both written.
								if (insertMeasurementBDI(pOTMe, dValor, connBDI, request)) {
									pOTMe.update(conn);
									if (breaksThreshold(pOTMe, pMed, dValor) && !pOTMe.getFlgGeneral())
										alarms++;
								}
							}
						} else if (dNewFec != null && dValor != null) { // (dOldFec == null && dNewFec != null)
							Log.getInstance().trace("(2) update dValor: " + dValor.toString());
							pOTMeAux.setFlgManual(pOTMe.getFlgManual());
							if (CenManShared.getMANAlarmRndConsidIgual()) {
								if (!pOTMe.isNullAlarmaSup()) {
									pOTMeAux.setAlarmaSup(pOTMe.getAlarmaSup());

									if (pMed.isNullCodTipoEnum()) {
										if (dValor >= pOTMe.getAlarmaSup()) {
											countAlarm = true;
										}

									} else { // es de tipo enumerado
										if (dValor.doubleValue() == pOTMe.getAlarmaSup()) {
											countAlarm = true;
										}
									}
								} else {
									pOTMeAux.setNullAlarmaSup();
								}
								if (!pOTMe.isNullAlarmaInf()) {
									pOTMeAux.setAlarmaInf(pOTMe.getAlarmaInf());

									if (pMed.isNullCodTipoEnum()) {
										if (dValor <= pOTMe.getAlarmaInf()) {
											countAlarm = true;
										}

									} else {
										if (dValor.doubleValue() == pOTMe.getAlarmaInf()) {
											countAlarm = true;
										}
									}
								} else {
									pOTMeAux.setNullAlarmaInf();
								}
							} else {
								if (!pOTMe.isNullAlarmaSup()) {
									pOTMeAux.setAlarmaSup(pOTMe.getAlarmaSup());
									if (pMed.isNullCodTipoEnum() && dValor > pOTMe.getAlarmaSup()) {
										countAlarm = true;
									}

								} else {
									pOTMeAux.setNullAlarmaSup();
								}
								if (!pOTMe.isNullAlarmaInf()) {
									pOTMeAux.setAlarmaInf(pOTMe.getAlarmaInf());
									if (pMed.isNullCodTipoEnum() && dValor < pOTMe.getAlarmaInf()) {
										countAlarm = true;
									}
								} else {
									pOTMeAux.setNullAlarmaInf();
								}
								

							}
							if (!pOTMe.isNullAlarma3()) {
								pOTMeAux.setAlarma3(pOTMe.getAlarma3());
								if (dValor.doubleValue() == pOTMe.getAlarma3()) {
									countAlarm = true;
								}
							} else {
								pOTMeAux.setNullAlarma3();
							}
							if (countAlarm) {
								if (!pOTMeAux.getFlgGeneral()) {
									alarms++;
								}
							}

							if (!pOTMe.isNullComentarios()) {
								pOTMeAux.setComentarios(pOTMe.getComentarios());
							} else {
								pOTMeAux.setNullComentarios();
							}
							pOTMeAux.setFlgMarcha(pOTMe.getFlgMarcha());
							pOTMeAux.setFlgParada(pOTMe.getFlgParada());
							pOTMeAux.setOrden(pOTMe.getOrden());

							if (!pOTMe.isNullFlgA1()) {
								pOTMeAux.setFlgA1(pOTMe.getFlgA1());
							} else {
								pOTMeAux.setFlgA1(false);
							}

							if (!pOTMe.isNullFlgA2()) {
								pOTMeAux.setFlgA2(pOTMe.getFlgA2());
							} else {
								pOTMeAux.setFlgA2(false);
							}

							if (!pOTMe.isNullFlgA3()) {
								pOTMeAux.setFlgA3(pOTMe.getFlgA3());
							} else {
								pOTMeAux.setFlgA3(false);
							}
							if (!pOTMe.isNullFlgOtNtcMod()) {
								pOTMeAux.setFlgOtNtcMod(pOTMe.getFlgOtNtcMod());
							}
							if (!pOTMe.isNullFlgOtNtcGen()) {
								pOTMeAux.setFlgOtNtcGen(pOTMe.getFlgOtNtcGen());
							}
							if (!pOTMe.isNullFlgOtNtcAct()) {
								pOTMeAux.setFlgOtNtcAct(pOTMe.getFlgOtNtcAct());
							}
							if (!pOTMe.isNullFlgMobile()) {
								pOTMeAux.setFlgMobile(pOTMe.getFlgMobile());
							}
							if (!pOTMe.isNullFlgActMan()) {
								pOTMeAux.setFlgActMan(pOTMe.getFlgActMan());
							} else {
								pOTMeAux.setFlgActMan(false);
							}
							// Set as a new Timestamp from the received date's milliseconds.
							pOTMeAux.setFechaMedidaTs(new Timestamp(dNewFec.getTime()));
							pOTMeAux.setCodObserv(pOTMe.getCodObserv());
							pOTMeAux.setOptimistLock(pOTMe.getOptimistLock());
							pOTMeAux.setUpdateDateExtended(dFecAct);
							pOTMeAux.setUpdateUser(String.valueOf(request.getUser().getId()));
							pOTMeAux.setUpdateProgram(this.getClass().getName());
							// No date was stored, so the reading is sent as a first insert without
							// a lock.
							if (dOldFec == null) {
								if (insertMeasurementBDI(pOTMe, dValor, connBDI, request)) {
									pOTMeAux.update(conn);
								}
							} else {
								if (updateMeasurementBDI(pOTMeAux, dValor, connBDI, resourceBundle, request)) {
									pOTMeAux.update(conn);
								}
							}
						} else { // sin fecha nueva, o sin fecha anterior ni valor
							// Solo se actualizan los atributos; sin fecha nueva se borra en BDI

							pOTMeAux.setFlgManual(pOTMe.getFlgManual());

							// Limits are copied without any alarm test, so measures on this path
							// never add to the count.
							if (!pOTMe.isNullAlarmaSup()) {
								pOTMeAux.setAlarmaSup(pOTMe.getAlarmaSup());
							} else {
								pOTMeAux.setNullAlarmaSup();
							}
							if (!pOTMe.isNullAlarmaInf()) {
								pOTMeAux.setAlarmaInf(pOTMe.getAlarmaInf());
							} else {
								pOTMeAux.setNullAlarmaInf();
							}
							if (!pOTMe.isNullAlarma3()) {
								pOTMeAux.setAlarma3(pOTMe.getAlarma3());
							} else {
								pOTMeAux.setNullAlarma3();
							}
							if (!pOTMe.isNullComentarios()) {
								pOTMeAux.setComentarios(pOTMe.getComentarios());
							} else {
								pOTMeAux.setNullComentarios();
							}
							pOTMeAux.setFlgMarcha(pOTMe.getFlgMarcha());
							pOTMeAux.setFlgParada(pOTMe.getFlgParada());

							pOTMeAux.setOrden(pOTMe.getOrden());

							if (!pOTMe.isNullFlgA1()) {
								pOTMeAux.setFlgA1(pOTMe.getFlgA1());
							} else {
								pOTMeAux.setFlgA1(false);
							}

							if (!pOTMe.isNullFlgA2()) {
								pOTMeAux.setFlgA2(pOTMe.getFlgA2());
							} else {
								pOTMeAux.setFlgA2(false);
							}

							if (!pOTMe.isNullFlgA3()) {
								pOTMeAux.setFlgA3(pOTMe.getFlgA3());
							} else {
								pOTMeAux.setFlgA3(false);
							}
							if (!pOTMe.isNullFlgOtNtcMod()) {
								pOTMeAux.setFlgOtNtcMod(pOTMe.getFlgOtNtcMod());
							}
							if (!pOTMe.isNullFlgOtNtcGen()) {
								pOTMeAux.setFlgOtNtcGen(pOTMe.getFlgOtNtcGen());
							}
							if (!pOTMe.isNullFlgOtNtcAct()) {
								pOTMeAux.setFlgOtNtcAct(pOTMe.getFlgOtNtcAct());
							}
							if (!pOTMe.isNullFlgActMan()) {
								pOTMeAux.setFlgActMan(pOTMe.getFlgActMan());
							} else {
								pOTMeAux.setFlgActMan(false);
							}

							// No received date: the BDI reading at the stored date is deleted
							// before the date is cleared here, because deleteMeasurementBDI finds
							// it by that date.
							if (dNewFec == null) {
								deleteMeasurementBDI(pOTMeAux, connBDI, resourceBundle, request);
								pOTMeAux.setNullFechaMedidaTs();
							}
							pOTMeAux.setCodObserv(pOTMe.getCodObserv());
							pOTMeAux.setOptimistLock(pOTMe.getOptimistLock());
							pOTMeAux.setUpdateDateExtended(dFecAct);
							pOTMeAux.setUpdateUser(String.valueOf(request.getUser().getId()));
							pOTMeAux.setUpdateProgram(this.getClass().getName());
							// Written here whatever BDI held, since no reading is sent on this
							// path.
							pOTMeAux.update(conn);
						}
					} else { // pOTMeAux==null 'medida nueva

						if (dValor != null) {// medida nueva con valor
							Log.getInstance().trace("ID_MEDIDA=" + pOTMe.getIdMedida());
							// A new id is taken before the BDI call, but the row is inserted only
							// when BDI accepts the reading.
							pOTMe.newId(conn);
							pOTMe.setCreateDate(dFecAct);
							pOTMe.setUpdateDateExtended(dFecAct);
							pOTMe.setUpdateUser(String.valueOf(request.getUser().getId()));
							pOTMe.setUpdateProgram(this.getClass().getName());
							Log.getInstance().trace("Insert dValor: " + dValor.toString());
							if (insertMeasurementBDI(pOTMe, dValor, connBDI, request)) {
								pOTMe.insert(conn);
								// Counted only after both writes, with flgGeneral read from the
								// received record.
								if (breaksThreshold(pOTMe, pMed, dValor) && !pOTMe.getFlgGeneral())
									alarms++;
							}
						} else {
							// medida nueva sin valor, no es necesario insertar
							// a BDI. Sí se inserta a DM.
							Log.getInstance().trace("ID_MEDIDA=" + pOTMe.getIdMedida());
							// No value, so the row is inserted here only, carrying whatever date
							// the request held.
							pOTMe.newId(conn);
							pOTMe.setCreateDate(dFecAct);
							pOTMe.setUpdateDateExtended(dFecAct);
							pOTMe.setUpdateUser(String.valueOf(request.getUser().getId()));
							pOTMe.setUpdateProgram(this.getClass().getName());
							pOTMe.insert(conn);
						}
					}
				} // for

				// Actualiza la cantidad de alarmas en la entidad cabecera de
				// ronda
				CenmanEmRondas pOt = CenmanEmRondas.read(conn, getRequestOT(request));
				pOt.setNumAlarmas(alarms);
				pOt.update(conn);
				// BDI commits only after every measure and the header update succeeded; the main
				// connection is committed afterwards by executeBusiness.
				connBDI.commit();
			}
		} catch (SQLException e) {
			throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		} catch (GcgcCorruptedRegisterException e) {
			throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);

		} catch (InvalidRequest e) {
			throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
		} finally {
			// Runs on every exit; after a successful commit its rollback finds nothing pending.
			freeBDIConnection(connBDI);
		}

	}

	/**
	 * Obtain OT identifier from request.
	 * 
	 * @param request
	 * @return OT identifier.
	 * @throws CenBusinessRuleException
	 */
	private static Long getRequestOT(Request request) throws CenBusinessRuleException {
		// Returns null for a null request; otherwise the request must be the measure insert type,
		// and the round id is read after mandatory-field validation.
		Long loIdOt = null;
		// BEGIN
		if (request != null) {
			try {
				ICenManEmWorkOrderMeasureDataInsertRequest rqWOMeaDataInsert = null;
				ICenManEmWorkOrderMeasureDataInsertRequest.CenManEmWorkOrderMeasures rqWOrMeaData = null;

				// Recibe un request con las distintas mediciones y sus valores
				rqWOMeaDataInsert = (ICenManEmWorkOrderMeasureDataInsertRequest) request;
				rqWOMeaDataInsert.validateMandatoryFields();
				rqWOrMeaData = rqWOMeaDataInsert.getCenManEmWorkOrderMeasures();
				loIdOt = rqWOrMeaData.getIdOt();

			} catch (MissingMandatoryFieldException e) {

				throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
			} catch (InvalidValueFormatException e) {

				throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
			} catch (InvalidRequest e) {

				throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
			}
		}
		return loIdOt;
	}

	/**
	 * Obtain Measure array from request.
	 * 
	 * @param request
	 * @return Measure array. Measure.getIdRondaMedidas() = null because when new measures are set.
	 * @throws CenBusinessRuleException
	 */
	private static Object[][] getRequestMeasures(Request request) throws CenBusinessRuleException {
		// Builds one row per received measure: element 0 is a new record holding round id, measure
		// id, date, limits and flags; element 1 is the value or null. No record id is set here, so
		// makeUpdating either copies the stored id or asks for a new one.
		Object[][] objResult = null;
		// BEGIN
		try {
			ICenManEmWorkOrderMeasureDataInsertRequest rqWOMeaDataInsert = null;
			ICenManEmWorkOrderMeasureDataInsertRequest.CenManEmWorkOrderMeasures rqWOMeasureData = null;
			ICenManEmWorkOrderMeasureDataInsertRequest.CenManEmWorkOrderMeasures.MeasureData meaData = null;
			ICenManEmWorkOrderMeasureDataInsertRequest.CenManEmWorkOrderMeasures.MeasureData.Measure measure = null;
			CenmanEmRondaMedidas med = null;
			Long loIdOt = null;
			int iMeasureCount;

			// Recibe un request con las distintas mediciones y sus valores
			rqWOMeaDataInsert = (ICenManEmWorkOrderMeasureDataInsertRequest) request;
			rqWOMeaDataInsert.validateMandatoryFields();
			rqWOMeasureData = rqWOMeaDataInsert.getCenManEmWorkOrderMeasures();

			loIdOt = rqWOMeasureData.getIdOt();

			meaData = rqWOMeasureData.getMeasureData();
			Log.getInstance().info("ID OT=" + loIdOt);
			iMeasureCount = meaData.getMeasureCount();
			Log.getInstance().info("NUM MED=" + iMeasureCount);
			// Sized from the declared count, and the loop fills every slot.
			objResult = new Object[iMeasureCount][2];
			for (int i = 0; i < iMeasureCount; i++) {
				measure = meaData.getMeasure(i);
				if (!htMedidasRec.containsKey(measure.getIdMedida().toString())) {
					htMedidasRec.put(measure.getIdMedida().toString(), "1");
				}
				med = new CenmanEmRondaMedidas();
				med.setIdSecuencialInventario(measure.getIdSecuencialInventario());
				med.setIdMedida(measure.getIdMedida());
				med.setIdRonda(loIdOt);
				// Left unset when the request has no date; makeUpdating reads that as no new date.
				if (measure.getFechaMedidaTs() != null) {
					med.setFechaMedidaTs(new java.sql.Timestamp(measure.getFechaMedidaTs().getTime()));
				}
				if (measure.getCodObservacion() != null) {
					med.setCodObserv(measure.getCodObservacion());
				} else {
					med.setNullCodObserv();
				}

				med.setOptimistLock(measure.getOptimistLock());
				// Numeric flags map to true only for 1; any other number gives false.
				med.setFlgManual(measure.getFlgManual().longValue() == 1);
				// Alarma1 becomes the upper limit and Alarma2 the lower, as makeUpdating and
				// breaksThreshold compare them.
				if (measure.getAlarma1() != null) {
					med.setAlarmaSup(measure.getAlarma1());
				} else {
					med.setNullAlarmaSup();
				}
				if (measure.getAlarma2() != null) {
					med.setAlarmaInf(measure.getAlarma2());
				} else {
					med.setNullAlarmaInf();
				}
				if (measure.getAlarma3() != null) {
					med.setAlarma3(measure.getAlarma3());
				} else {
					med.setNullAlarma3();
				}
				// Absent flags become false and an absent order becomes 0.
				if (measure.getFlgMarcha() != null) {
					med.setFlgMarcha(measure.getFlgMarcha().longValue() == 1);
				} else {
					med.setFlgMarcha(false);
				}
				if (measure.getFlgParada() != null) {
					med.setFlgParada(measure.getFlgParada().longValue() == 1);
				} else {
					med.setFlgParada(false);
				}
				if (measure.getComentarios() != null) {
					med.setComentarios(measure.getComentarios());
				} else {
					med.setNullComentarios();
				}

				if (measure.existsOrden()) {
					med.setOrden(measure.getOrden().longValue());
				} else {
					med.setOrden(0);
				}

				if (measure.existsFlgA1()) {
					med.setFlgA1(measure.getFlgA1().longValue() == 1);
				} else {
					med.setFlgA1(false);
				}

				if (measure.existsFlgA2()) {
					med.setFlgA2(measure.getFlgA2().longValue() == 1);
				} else {
					med.setFlgA2(false);
				}

				if (measure.existsFlgA3()) {
					med.setFlgA3(measure.getFlgA3().longValue() == 1);
				} else {
					med.setFlgA3(false);
				}
				if (measure.existsFlgOtNtcMod()) {
					med.setFlgOtNtcMod(measure.getFlgOtNtcMod().longValue() == 1);
				} else {
					med.setFlgOtNtcMod(false);
				}
				if (measure.existsFlgOtNtcAct()) {
					med.setFlgOtNtcAct(measure.getFlgOtNtcAct().longValue() == 1);
				} else {
					med.setFlgOtNtcAct(false);
				}
				if (measure.existsFlgOtNtcGen()) {
					med.setFlgOtNtcGen(measure.getFlgOtNtcGen().longValue() == 1);
				} else {
					med.setFlgOtNtcGen(false);
				}
				if (measure.existsFlgMobile()) {
					med.setFlgMobile(measure.getFlgMobile().longValue() == 1);
				} else {
					med.setFlgMobile(false);
				}
				if (measure.existsFlgActMan()) {
					med.setFlgActMan(measure.getFlgActMan().longValue() == 1);
				} else {
					med.setFlgActMan(false);
				}
				// A null value is kept as null, which makeUpdating reads as a cleared reading.
				if (measure.getValor() != null) {
					Log.getInstance().trace("dValor: " + measure.getValor());
					objResult[i][0] = med;
					objResult[i][1] = measure.getValor();
				} else {
					objResult[i][0] = med;
					objResult[i][1] = null;
				}
			}
			return objResult;
		} catch (MissingMandatoryFieldException e) {

			throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);

		} catch (InvalidValueFormatException e) {

			throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);

		} catch (InvalidRequest e) {

			throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
		}
	}

	/**
	 * Obtains the resource bundle for CENBDI error messages. Resource bundles are obtained according to the request country and language.
	 * 
	 * @return : The CENBDI resource bundle.
	 * @throws InvalidRequest
	 */
	private static ResourceBundle getErrorBundleBDI(Request request) throws CenBusinessRuleException, InvalidRequest {
		ResourceBundle errorBundle = null;
		String bundleClass = null;
		bundleClass = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
		// The locale is built from the request's language and country codes, so BDI error messages
		// follow the caller's locale.
		errorBundle = ResourceBundle.getBundle(bundleClass, new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));

		return errorBundle;
	}

	private static Hashtable htMedidasRec = new Hashtable();
}
