/*
 * Records field-level change history for laboratory records and serves a request that edits
 * existing history rows. Each public static generateHistoric overload compares a new and an old
 * copy of one kind of record (pattern, sample, sample property, analysis, analysis parameter,
 * analyzer parameter, analyzer, rank, calibration line or task id). For each field that differs it
 * builds one CenlabHistory row, mostly through generateObjectHistoric, and hands the collected
 * rows to insertHistoric, which stamps and inserts them on the caller's connection without
 * committing. The service path runs executeBusiness, then executeBusinessImpl, then
 * updateHistoric, which rewrites observations and audit fields of the requested rows; it commits
 * and stores a result that getResult later returns.
 */
package com.cydenex.ocen.lab.mnto.domain;

import com.cydenex.ocen.domain.CenLabStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysis;
import com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysisParameter;
import com.cydenex.ocen.lab.analysis.persistence.CenlabSampleProperties;
import com.cydenex.ocen.lab.analysis.persistence.CenlabSamples;
import com.cydenex.ocen.lab.common.domain.CenLabClearObject;
import com.cydenex.ocen.lab.common.domain.CenLabShared;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.lab.common.domain.CenLabVerifications;
import com.cydenex.ocen.lab.mnto.persistence.CenlabAnalyzer;
import com.cydenex.ocen.lab.mnto.persistence.CenlabAnalyzerLinesCalib;
import com.cydenex.ocen.lab.mnto.persistence.CenlabAnalyzerParam;
import com.cydenex.ocen.lab.mnto.persistence.CenlabAnalyzerParamRank;
import com.cydenex.ocen.lab.mnto.persistence.CenlabFormulas;
import com.cydenex.ocen.lab.mnto.persistence.CenlabHistory;
import com.cydenex.ocen.lab.mnto.persistence.CenlabPatterns;
import com.cydenex.ocen.lab.mnto.persistence.CenlabProperties;
import com.cydenex.ocen.lab.mnto.persistence.CenlabTypeSample;
import com.cydenex.ocen.lab.mnto.persistence.CenlabValuesProperties;
import com.cydenex.ocen.lab.mnto.servlets.CenLabHistoricUpdateRequestDOMImpl;
import com.cydenex.ocen.lab.mnto.servlets.CenLabHistoricUpdateResultDOMImpl;
import com.cydenex.ocen.lab.mnto.servlets.ICenLabHistoricUpdateRequest;
import com.cydenex.ocen.lab.mnto.servlets.ICenLabHistoricUpdateResult;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Combines a request-driven service (an update of existing history rows) with static helpers that
 * other code calls to append history rows inside its own transaction.
 */
public class CenLabHistoricHelper extends CenLabStandardService {

	/**
	 * Appended to numbers, booleans and dates to turn them into text, and compared against to
	 * detect empty strings.
	 */
	private static final String STRING = "";

	/**
	 * Written as the update program on every history row this class inserts or updates, so those
	 * rows show which code last touched them.
	 */
	private static final String UPDATE_PROGRAM = CenLabHistoricHelper.class.getName();

	/**
	 * Labels stored as old and new values when one of the four alarm flags of an analyzer
	 * parameter is switched on or off.
	 */
	private static final String ACTIVE = "[ACTIVADA]";
	private static final String DESACTIVE = "[DESACTIVADA]";

	/**
	 * Labels for the analyzer's active, process and humidity flags, kept apart from the alarm
	 * labels above.
	 */
	private static final String ACTIVE1 = "[ACTIVADO]";
	private static final String DESACTIVE1 = "[DESACTIVADO]";

	/**
	 * Entry point called by the standard service framework; it delegates all work to
	 * executeBusinessImpl.
	 */
	@Override
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	/**
	 * Runs the update and builds the result. The commit comes right after updateHistoric, so every
	 * row in the request is committed together. If any row fails, the exception skips the commit
	 * and no result object is set.
	 */
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {

		CenLabHistoricUpdateResultDOMImpl rs = null;

		// Getting Log instance
		Log miLog = Log.getInstance();

		ResourceBundle errorBundle = null;

		try {

			miLog.trace("BEGIN updateProcess");
			// The session user's numeric id is turned into text by appending an empty string,
			// because the audit user field takes a String.
			updateHistoric(object.getRequest(), object.getConnection(), object.getBundle(), object.getSession().getUser().getId()+"");
			object.commit();
			miLog.trace("COMMIT updateProcess");

			ICenLabHistoricUpdateResult.Global global = new ICenLabHistoricUpdateResult.Global();

			// A global result of 0 is the only outcome this method produces; failures leave
			// through exceptions instead of through this value.
			global.setResult((new Long(0)));

			rs = new CenLabHistoricUpdateResultDOMImpl();

			rs.setGlobal(global);

			// Stored on the execute object so that getResult can return it once this method has
			// finished.
			object.setBusinessObject(rs);

			miLog.trace("END updateProcess");

		} catch (InvalidResult e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e, errorBundle);
		}

	}

	/**
	 * Applies the request's list of history edits one row at a time: it reads each row by id,
	 * copies the optimistic lock and observations from the request, stamps audit fields and
	 * updates the row. An empty list performs no database work. Request, SQL and
	 * corrupted-register errors are all converted into business rule exceptions through the error
	 * bundle.
	 */
	private void updateHistoric(Request request, Connection conn, ResourceBundle errorBundle, String userId)
			throws CenBusinessRuleException {

		CenlabHistory historico = new CenlabHistory();

		// Today's date as a java.sql.Date built from the current milliseconds, shared by every row
		// updated in this call.
		Date datToday = new Date((new java.util.Date()).getTime());

		CenLabHistoricUpdateRequestDOMImpl rq = (CenLabHistoricUpdateRequestDOMImpl) request;

		try {

			int nsize = rq.getListHistoric().getHistoricCount();

			ICenLabHistoricUpdateRequest.ListHistoric.Historic objData = null;

			for (int i = 0; i < nsize; i++) {

				objData = rq.getListHistoric().getHistoric(i);

				// Each row is re-read from the database, so the other fields of the row keep their
				// stored values; only the fields set below change.
				historico = CenlabHistory.read(conn, objData.getIdHistory());

				// The lock value sent by the client is carried onto the row before the update. A
				// missing value is written as an explicit null rather than left untouched.
				if (objData.getOptimistLock() == null)
					historico.setNullOptimistLock();
				else
					historico.setOptimistLock(objData.getOptimistLock());

				historico.setUpdateDateExtended(datToday);
				historico.setUpdateProgram(UPDATE_PROGRAM);
				historico.setUpdateUser(userId);

				// A null observation clears the stored text instead of keeping the previous
				// observations.
				if (objData.getObservations() == null)
					historico.setNullObservations();
				else
					historico.setObservations(objData.getObservations());

				historico.update(conn);

			}

		} catch (InvalidRequest e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e, errorBundle);
		} catch (java.sql.SQLException exceptionSql) {
			// SQL failures carry an operation label and the table name so the converted message
			// can point at the history table.
			throw CenLabTreatExceptions.getBusinessRuleException(exceptionSql, errorBundle, "ACTUALIACIÓN",
					"CENLAB_HISTORY");
		} catch (GcgcCorruptedRegisterException ex) {
			throw CenLabTreatExceptions.getBusinessRuleException(ex, errorBundle);
		}

	}

	/**
	 * Diffs two versions of a pattern. It records description, reference concentration, humidity,
	 * tolerance, acquisition and expiration dates, upper and lower limits, comment and the in-use
	 * flag. Rows are tied to the pattern id and the pattern's parameter id. If either version is
	 * null, nothing is compared and nothing is inserted, because insertHistoric is called only
	 * inside the guard.
	 */
	public static void generateHistoric(CenlabPatterns patron, CenlabPatterns patronOld, Connection conn,
			ResourceBundle oBundle, String sUser) throws CenBusinessRuleException {

		CenlabHistory objCenlabHistoric = null;

		ArrayList lHistoric = new ArrayList();

		String sValue = CenLabShared.getFieldNull();
		String sValueOld = CenLabShared.getFieldNull();

		// Both versions are required, because every comparison below dereferences both objects.
		if (patronOld != null && patron != null) {

			// DESCRIPCION

			if (!patronOld.getDescription().equals(patron.getDescription())) {

				objCenlabHistoric = null;

				objCenlabHistoric = generateObjectHistoric(CenLabShared.getFieldDescripcion(), patron.getIdPattern(),
						patron.getDescription(), patronOld.getDescription(), "", patron.getIdParameter());

				lHistoric.add(objCenlabHistoric);

			}

			// CONCENTRACION REF P/SECO

			if (Double.compare(patronOld.getConcentRefSSeco(), patron.getConcentRefSSeco()) != 0) {

				objCenlabHistoric = null;

				objCenlabHistoric = generateObjectHistoric(CenLabShared.getFieldConcentracion(), patron.getIdPattern(),
						patron.getConcentRefSSeco() + STRING, patronOld.getConcentRefSSeco() + STRING, "",
						patron.getIdParameter());

				lHistoric.add(objCenlabHistoric);

			}

			// HUMEDAD PATRONES

			if (Double.compare(patronOld.getPerHumidity(), patron.getPerHumidity()) != 0) {

				objCenlabHistoric = null;

				objCenlabHistoric = generateObjectHistoric(CenLabShared.getFieldHumedad(), patron.getIdPattern(),
						patron.getPerHumidity() + STRING, patronOld.getPerHumidity() + STRING, "",
						patron.getIdParameter());

				lHistoric.add(objCenlabHistoric);

			}

			// TOLERANCIA PATRON

			if (Double.compare(patronOld.getValueTolerance(), patron.getValueTolerance()) != 0) {

				objCenlabHistoric = null;

				objCenlabHistoric = generateObjectHistoric(CenLabShared.getFieldTolerancia(), patron.getIdPattern(),
						patron.getValueTolerance() + STRING, patronOld.getValueTolerance() + STRING, "",
						patron.getIdParameter());

				lHistoric.add(objCenlabHistoric);

			}

			// FECHA ADQUISICION

			sValue = CenLabShared.getFieldNull();
			// Both values are reset before each nullable field, because the previous field's texts
			// would otherwise leak into this comparison when a field is null.
			sValueOld = CenLabShared.getFieldNull();

			if (!patronOld.isNullAcquisitionDate())
				sValueOld = patronOld.getAcquisitionDate() + STRING;

			if (!patron.isNullAcquisitionDate())
				sValue = patron.getAcquisitionDate() + STRING;

			if (!(sValueOld.equals(sValue))) {

				objCenlabHistoric = null;

				objCenlabHistoric = generateObjectHistoric(CenLabShared.getFieldFecAcq(), patron.getIdPattern(), sValue,
						sValueOld, "", patron.getIdParameter());

				lHistoric.add(objCenlabHistoric);

			}

			// FECHA EXPIRACION

			sValue = CenLabShared.getFieldNull();
			sValueOld = CenLabShared.getFieldNull();

			if (!patronOld.isNullExpirationDate())
				sValueOld = patronOld.getExpirationDate() + STRING;

			if (!patron.isNullExpirationDate())
				sValue = patron.getExpirationDate() + STRING;

			if (!(sValueOld.equals(sValue))) {

				objCenlabHistoric = null;

				objCenlabHistoric = generateObjectHistoric(CenLabShared.getFieldFecExp(), patron.getIdPattern(), sValue,
						sValueOld, "", patron.getIdParameter());

				lHistoric.add(objCenlabHistoric);

			}

			// LIMITE SUPERIOR

			sValue = CenLabShared.getFieldNull();
			sValueOld = CenLabShared.getFieldNull();

			if (!patronOld.isNullUpperLimit())
				sValueOld = patronOld.getUpperLimit() + STRING;

			if (!patron.isNullUpperLimit())
				sValue = patron.getUpperLimit() + STRING;

			if (!(sValueOld.equals(sValue))) {

				objCenlabHistoric = null;

				objCenlabHistoric = generateObjectHistoric(CenLabShared.getFieldLimiteSup(), patron.getIdPattern(),
						sValue, sValueOld, "", patron.getIdParameter());

				lHistoric.add(objCenlabHistoric);

			}

			// LIMITE INFERIOR

			sValue = CenLabShared.getFieldNull();
			sValueOld = CenLabShared.getFieldNull();

			if (!patronOld.isNullLowerLimit())
				sValueOld = patronOld.getLowerLimit() + STRING;

			if (!patron.isNullLowerLimit())
				sValue = patron.getLowerLimit() + STRING;

			if (!(sValueOld.equals(sValue))) {

				objCenlabHistoric = null;

				objCenlabHistoric = generateObjectHistoric(CenLabShared.getFieldLimiteInf(), patron.getIdPattern(),
						sValue, sValueOld, "", patron.getIdParameter());

				lHistoric.add(objCenlabHistoric);

			}

			// DESCRIPCION COMENTARIOS

			sValue = CenLabShared.getFieldNull();
			sValueOld = CenLabShared.getFieldNull();

			if (!patronOld.isNullDesCommet())
				sValueOld = patronOld.getDesCommet() + STRING;

			if (!patron.isNullDesCommet())
				sValue = patron.getDesCommet() + STRING;

			if (!(sValueOld.equals(sValue))) {
				objCenlabHistoric = null;
				objCenlabHistoric = generateObjectHistoric(CenLabShared.getFieldDesCommet(), patron.getIdPattern(),
						sValue, sValueOld, "", patron.getIdParameter());
				lHistoric.add(objCenlabHistoric);

			}

			// VIGENCIA DEL PATRON

			if (!(patronOld.getUsed() == patron.getUsed())) {

				if (patron.getUsed())
					sValue = "[USO]";
				else
					sValue = "[NO USO]";

				if (patronOld.getUsed())
					sValueOld = "[USO]";
				else
					sValueOld = "[NO USO]";

				objCenlabHistoric = null;

				objCenlabHistoric = generateObjectHistoric(CenLabShared.getFieldVigentePatter(), patron.getIdPattern(),
						sValue, sValueOld, "", patron.getIdParameter());

				lHistoric.add(objCenlabHistoric);

			}

			// Persisto los Historicos

			insertHistoric(lHistoric, conn, oBundle, sUser);

		}
	}

	/**
	 * Diffs two versions of a sample and files every row under the analysis id rather than the
	 * sample id. It compares sample type, sampling timestamp, reference and sequence. When the
	 * type is unchanged, it also compares the sample properties pair by pair. It can throw
	 * SQLException directly from the lookups it runs, in addition to business rule exceptions.
	 */
	public static void generateHistoric(long idAnalysis, CenlabSamples muestra, CenlabSamples muestraOld,
			Connection conn, ResourceBundle oBundle, String sUser) throws CenBusinessRuleException, SQLException {

		CenlabTypeSample objType = null;
		List vResult = null;

		Map hValuesProp = null;
		Map hDataProp = null;

		CenlabHistory objCenlabHistoric = null;

		List lHistoric = new ArrayList();

		// HISTORICO MUESTRA

		// TIPO MUESTRA
		if (muestraOld.getIdTypeSample() != muestra.getIdTypeSample()) {
			long idField = CenLabShared.getFieldTipoMuestra();

			objCenlabHistoric = new CenlabHistory();

			objCenlabHistoric.setIdEntity(idAnalysis);
			objCenlabHistoric.setIdField(idField);

			// The IN list is built from the two numeric ids. When both ids match a type, each
			// found type can set the init value, the modif value, or both.
			vResult = CenlabTypeSample.search(conn, " ID_TYPE_SAMPLE IN (" + muestraOld.getIdTypeSample()
					+ "," + muestra.getIdTypeSample() + ")", STRING);

			if (vResult != null && !vResult.isEmpty()) {

				for (int i = 0; i < vResult.size(); i++) {

					objType = (CenlabTypeSample) vResult.get(i);

					if (objType.getIdTypeSample() == (muestraOld.getIdTypeSample()))
						objCenlabHistoric.setInitValue(objType.getDescription() + "[" + muestraOld.getIdTypeSample()
								+ "]" + STRING);

					if (objType.getIdTypeSample() == (muestra.getIdTypeSample()))
						objCenlabHistoric.setModifValue(objType.getDescription() + "[" + muestra.getIdTypeSample() + "]"
								+ STRING);

				}
			} else {
				objCenlabHistoric.setInitValue(muestraOld.getIdTypeSample() + STRING);
				objCenlabHistoric.setModifValue(muestra.getIdTypeSample() + STRING);
			}

			lHistoric.add(objCenlabHistoric);

		}

		// FECHA DE TOMA
		if (!muestraOld.getDateSampleTs().equals(muestra.getDateSampleTs())) {
			objCenlabHistoric = null;

			objCenlabHistoric = generateObjectHistoric(CenLabShared.getFieldFechaToma(), idAnalysis,
					muestra.getDateSampleTs().toString(), muestraOld.getDateSampleTs().toString(), STRING, null);

			lHistoric.add(objCenlabHistoric);
		}

		// REFERENCIA
		if (muestraOld.getReference() != null && !muestraOld.getReference().equals(STRING) && muestra.getReference() != null
				&& !muestra.getReference().equals(STRING))
			if (!muestraOld.getReference().equals(muestra.getReference())) {

				objCenlabHistoric = null;

				objCenlabHistoric = generateObjectHistoric(CenLabShared.getFieldReferencia(), idAnalysis,
						muestra.getReference().toString(), muestraOld.getReference().toString(), STRING, null);

				lHistoric.add(objCenlabHistoric);

			}

		// SECUENCIAL
		if (muestraOld.getSecuencial() != null && !muestraOld.getSecuencial().equals(STRING) && muestra.getSecuencial() != null
				&& !muestra.getSecuencial().equals(STRING))
			if (!muestraOld.getSecuencial().equals(muestra.getSecuencial())) {

				objCenlabHistoric = null;

				objCenlabHistoric = generateObjectHistoric(CenLabShared.getFieldSecuencia(), idAnalysis,
						muestra.getSecuencial().toString(), muestraOld.getSecuencial().toString(), STRING, null);

				lHistoric.add(objCenlabHistoric);

			}

		// PROPERTIES
		if (muestra.getIdTypeSample() == muestraOld.getIdTypeSample()) {

			List vProperties = null;
			List vPropertiesOld = null;

			// Both lists are ordered by ID_PROPERTY, so that index i in one list is meant to pair
			// with index i in the other.
			vProperties = CenlabSampleProperties.search(conn, "ID_SAMPLE = " + muestra.getIdSample(), "ID_PROPERTY");
			vPropertiesOld = CenlabSampleProperties.search(conn, "ID_SAMPLE = " + muestraOld.getIdSample(),
					"ID_PROPERTY");

			if (vProperties != null && vPropertiesOld != null) {
				// Lists of different lengths are skipped entirely rather than partly compared.
				if (vProperties.size() == vPropertiesOld.size()) {

					CenlabSampleProperties objProperty = null;
					CenlabSampleProperties objPropertyOld = null;

					for (int i = 0; i < vProperties.size(); i++) {
						objProperty = (CenlabSampleProperties) vProperties.get(i);
						objPropertyOld = (CenlabSampleProperties) vPropertiesOld.get(i);

						// The property and value description maps are loaded lazily on the first
						// pair, so samples without properties run no lookup queries. The maps are
						// then reused for every later pair.
						if (hValuesProp == null) {

							hValuesProp = new HashMap();
							hDataProp = new HashMap();

							loadValuesProperty(hValuesProp, hDataProp, conn);

						}

						// Each pair is diffed by the property overload, which inserts its own rows
						// immediately; those rows reach the database before this method's own list
						// is inserted.
						generateHistoric(idAnalysis, objProperty, objPropertyOld, conn, oBundle, sUser, hValuesProp,
								hDataProp);
					}
					CenLabClearObject.clear(hValuesProp);
				}
			}

		}

		// Inserto lista lHistoric

		insertHistoric(lHistoric, conn, oBundle, sUser);

	}

	/**
	 * Fills two lookup maps from full table scans. hDataProp maps each property id to its
	 * description. hValuesProp maps each property id to an inner map of value-property id to value
	 * description. Example: value rows (property 3, value 7, "High") and (property 3, value 8,
	 * "Low") leave hValuesProp holding key 3 with an inner map {7 to "High", 8 to "Low"}.
	 */
	private static void loadValuesProperty(Map hValuesProp, Map hDataProp, Connection conn) throws SQLException {

		CenlabValuesProperties valProp = null;

		List vPropiedades = null;
		List vDatos = null;

		Map hAux = null;

		vPropiedades = CenlabValuesProperties.search(conn, null, STRING);
		vDatos = CenlabProperties.search(conn, null, STRING);

		for (int i = 0; i < vDatos.size(); i++) {

			CenlabProperties datProp = (CenlabProperties) vDatos.get(i);

			hDataProp.put(new Long(datProp.getIdProperty()), datProp.getDescription());

		}

		for (int i = 0; i < vPropiedades.size(); i++) {

			valProp = (CenlabValuesProperties) vPropiedades.get(i);

			// Reuses the inner map already stored for this property, so values of the same
			// property gather into one inner map instead of replacing each other.
			if (hValuesProp.containsKey(new Long(valProp.getIdProperty())))
				hAux = (HashMap) hValuesProp.get(new Long(valProp.getIdProperty()));
			else
				hAux = new HashMap();

			hAux.put(new Long(valProp.getIdValueProperty()), valProp.getDescription());

			hValuesProp.put(new Long(valProp.getIdProperty()), hAux);

		}

	}

	/**
	 * Diffs two versions of an analysis and files rows under the analysis id. It compares analysis
	 * state, analyzer state, action type and sample. State codes are shown through the optional
	 * code-to-label maps, and action types through a view lookup. A change of sample also triggers
	 * a full sample diff.
	 */
	public static void generateHistoric(CenlabAnalysis analisis, CenlabAnalysis analisisOld, Connection conn,
			Map hStateAnalysis, Map hStateAnalyzer, ResourceBundle oBundle, String sUser)
			throws CenBusinessRuleException, SQLException {

		CenlabHistory objCenlabHistoric = null;

		ArrayList lHistoric = new ArrayList();

		String sValue = CenLabShared.getFieldNull();
		String sValueOld = CenLabShared.getFieldNull();

		// ESTADO ANALISIS

		if (!analisis.isNullCodStateAnalysis())
			sValue = analisis.getCodStateAnalysis();

		if (!analisisOld.isNullCodStateAnalysis())
			sValueOld = analisisOld.getCodStateAnalysis();

		// Raw codes are compared first; they are swapped for their labels from hStateAnalysis only
		// after a difference is found. A code without an entry in the map keeps its code text.
		if (!sValueOld.equals(sValue)) {
			objCenlabHistoric = null;

			if (hStateAnalysis != null && hStateAnalysis.containsKey(analisisOld.getCodStateAnalysis()))
				sValueOld = (String) hStateAnalysis.get(analisisOld.getCodStateAnalysis());

			if (hStateAnalysis != null && hStateAnalysis.containsKey(analisis.getCodStateAnalysis()))
				sValue = (String) hStateAnalysis.get(analisis.getCodStateAnalysis());

			objCenlabHistoric = generateObjectHistoric(CenLabShared.getFieldEstado(), analisis.getIdAnalysis(), sValue,
					sValueOld, STRING, null);

			lHistoric.add(objCenlabHistoric);
		}

		// ESTADO ANALIZADOR

		sValue = CenLabShared.getFieldNull();
		sValueOld = CenLabShared.getFieldNull();

		if (!analisis.isNullCodStateAnalyzer())
			sValue = analisis.getCodStateAnalyzer();

		if (!analisisOld.isNullCodStateAnalyzer())
			sValueOld = analisisOld.getCodStateAnalyzer();

		// Same pattern as the analysis state, with hStateAnalyzer supplying the labels for
		// analyzer state codes.
		if (!sValueOld.equals(sValue)) {

			if (hStateAnalyzer != null && hStateAnalyzer.containsKey(analisisOld.getCodStateAnalyzer()))
				sValueOld = (String) hStateAnalyzer.get(analisisOld.getCodStateAnalyzer());

			if (hStateAnalyzer != null && hStateAnalyzer.containsKey(analisis.getCodStateAnalyzer()))
				sValue = (String) hStateAnalyzer.get(analisis.getCodStateAnalyzer());

			objCenlabHistoric = null;

			objCenlabHistoric = generateObjectHistoric(CenLabShared.getFieldEstadoanalyzer(), analisis.getIdAnalysis(),
					sValue, sValueOld, STRING, null);

			lHistoric.add(objCenlabHistoric);
		}

		// TIPO ACCION

		if (!(analisisOld.getCodTypeAccion().equals(analisis.getCodTypeAccion()))) {

			objCenlabHistoric = null;

			Map typeAcc = null;

			// The description map of action types is loaded from the view only when the action
			// really changed. Values are stored as "description [code]" and the map is cleared
			// afterwards.
			typeAcc = CenLabVerifications.verifyHashDescriptionDinamicView("CENBDT_V_LAB_TYPE_ACCION", null, null,
					"CODIGO, DESCRIPCION", conn, oBundle);

			objCenlabHistoric = generateObjectHistoric(CenLabShared.getFieldAccion(), analisis.getIdAnalysis(),
					typeAcc.get(analisis.getCodTypeAccion()) + " [" + analisis.getCodTypeAccion() + "]",
					typeAcc.get(analisisOld.getCodTypeAccion()) + " [" + analisisOld.getCodTypeAccion() + "]", STRING,
					null);

			CenLabClearObject.clear(typeAcc);

			lHistoric.add(objCenlabHistoric);

		}

		// SAMPLE

		if (!(analisisOld.getIdSample() == analisis.getIdSample())) {

			CenlabSamples sample = CenlabSamples.read(conn, analisis.getIdSample());
			CenlabSamples sampleOld = CenlabSamples.read(conn, analisisOld.getIdSample());

			generateHistoric(analisis.getIdAnalysis(), sample, sampleOld, conn, oBundle, sUser);

			objCenlabHistoric = null;

			objCenlabHistoric = generateObjectHistoric(CenLabShared.getFieldSample(), analisis.getIdAnalysis(),
					sample.getCodSampleEnd() + " [" + analisis.getIdSample() + "]",
					sampleOld.getCodSampleEnd() + " [" + analisisOld.getIdSample() + "]", STRING, null);

			lHistoric.add(objCenlabHistoric);

		}

		// Inserts only this method's rows; sample-level rows were already inserted by the nested
		// call above.
		insertHistoric(lHistoric, conn, oBundle, sUser);

	}

	/**
	 * Records a change of an analysis parameter's numeric value under the analysis id. The
	 * parameter's description, taken from hParametros, is stored as the row's data text.
	 */
	public static void generateHistoric(CenlabAnalysisParameter pAnalisis, CenlabAnalysisParameter pAnalisisOld,
			Connection conn, ResourceBundle oBundle, String sUser, Map hParametros) throws CenBusinessRuleException {

		CenlabHistory objCenlabHistoric;

		ArrayList lHistoric = new ArrayList();

		// VALOR
		if (!pAnalisisOld.isNullValue() && !pAnalisis.isNullValue()
				&& Double.compare(pAnalisisOld.getValue(), pAnalisis.getValue()) != 0) {

			objCenlabHistoric = null;

			objCenlabHistoric = generateObjectHistoric(CenLabShared.getFieldParametroAnalisis(),
					pAnalisis.getIdAnalysis(), pAnalisis.getValue() + STRING, pAnalisisOld.getValue() + STRING,
					hParametros.get(new Long(pAnalisis.getIdParameter())).toString(), pAnalisis.getIdParameter());

			lHistoric.add(objCenlabHistoric);

		}

		insertHistoric(lHistoric, conn, oBundle, sUser);

	}

	/**
	 * Records a change of the chosen value of one sample property. A row is written only when both
	 * value ids are set, the value ids differ and both entries refer to the same property id.
	 * Despite their names, sIdProp holds the new value's description, sIdValueProp the old value's
	 * description, and sIdPropOld the property's description.
	 */
	public static void generateHistoric(long idAnalysis, CenlabSampleProperties pProperty,
			CenlabSampleProperties pPropertyOld, Connection conn, ResourceBundle oBundle, String sUser, Map hValProp,
			Map hProp) throws CenBusinessRuleException {

		CenlabHistory objCenlabHistoric;

		Map h1 = null;

		String sIdValueProp = STRING;
		String sIdProp = STRING;
		String sIdPropOld = STRING;

		List lHistoric = new ArrayList();

		// ID PROPERTY & ID VALUE_PROPERTY

		if (!pPropertyOld.isNullIdValueProperty() && !pProperty.isNullIdValueProperty())
			if (!(pPropertyOld.getIdValueProperty() == pProperty.getIdValueProperty())
					&& pPropertyOld.getIdProperty() == pProperty.getIdProperty()) {

				objCenlabHistoric = null;

				// The inner value map is fetched for the old property id and dereferenced without
				// a check, so hValProp must contain every property id that reaches this point.
				h1 = (HashMap) hValProp.get(new Long(pPropertyOld.getIdProperty()));

				// Value ids missing from the inner map leave the corresponding text empty.
				// generateObjectHistoric later turns an empty text into the null marker.
				if (h1.containsKey(new Long(pProperty.getIdValueProperty()))) {
					sIdProp = h1.get(new Long(pProperty.getIdValueProperty())) + STRING;
				}

				if (h1.containsKey(new Long(pPropertyOld.getIdValueProperty()))) {
					sIdValueProp = h1.get(new Long(pPropertyOld.getIdValueProperty())) + STRING;
				}

				if (hProp.containsKey(new Long(pPropertyOld.getIdProperty()))) {
					sIdPropOld = hProp.get(new Long(pPropertyOld.getIdProperty())) + STRING;
				}

				// Order of arguments: new value description, then old value description, then the
				// property description as data, with no parameter id.
				objCenlabHistoric = generateObjectHistoric(CenLabShared.getFieldPropiedadMuestra(), idAnalysis, sIdProp,
						sIdValueProp, sIdPropOld, null);

				lHistoric.add(objCenlabHistoric);

			}

		insertHistoric(lHistoric, conn, oBundle, sUser);

	}

	/**
	 * Records toggles of the four alarm flags and changes of the multiply-by factor of an analyzer
	 * parameter under the given entity id. Each alarm row takes its data text from the alarmas
	 * map, looked up with the matching alarm type's string key.
	 */
	public static void generateHistoric(CenlabAnalyzerParam parametro, CenlabAnalyzerParam parametroOld,
			Connection conn, ResourceBundle oBundle, String sUser, long idEntity, Map alarmas)
			throws CenBusinessRuleException, SQLException {

		CenlabHistory objCenlabHistoric;
		ArrayList lHistoric = new ArrayList();

		String sValue = STRING;
		String sValueOld = STRING;

		// ALARMA TOLERANCIA DE LA TABLA PARAMETROS_MAESTRO

		if ((parametroOld.getAlarmTolerance() != parametro.getAlarmTolerance())) {

			if (parametro.getAlarmTolerance())
				sValue = ACTIVE;
			else
				sValue = DESACTIVE;

			if (parametroOld.getAlarmTolerance())
				sValueOld = ACTIVE;
			else
				sValueOld = DESACTIVE;

			objCenlabHistoric = null;

			objCenlabHistoric = generateObjectHistoric(CenLabShared.getA1(), idEntity,
					sValue, sValueOld, 
					(String)alarmas.get(CenLabShared.getTypeAlarmTolerance().toString()),  new Long(parametro.getIdParameter()));

			lHistoric.add(objCenlabHistoric);

		}

		// ALARMA TRAMO DE LA TABLA PARAMETROS_MAESTRO

		if ((parametroOld.getAlarmTram() != parametro.getAlarmTram())) {

			if (parametro.getAlarmTram())
				sValue = ACTIVE;
			else
				sValue = DESACTIVE;

			if (parametroOld.getAlarmTram())
				sValueOld = ACTIVE;
			else
				sValueOld = DESACTIVE;

			objCenlabHistoric = null;

			objCenlabHistoric = generateObjectHistoric(CenLabShared.getA2(), idEntity, 
					sValue, sValueOld, 
					(String)alarmas.get(CenLabShared.getTypeAlarmTranch().toString()),  new Long(parametro.getIdParameter()));

			lHistoric.add(objCenlabHistoric);

		}

		// ALARMA LIMITE COMBUSTION DE LA TABLA PARAMETROS_MAESTRO

		if ((parametroOld.getAlarmLimCmb() != parametro.getAlarmLimCmb())) {

			if (parametro.getAlarmLimCmb())
				sValue = ACTIVE;
			else
				sValue = DESACTIVE;

			if (parametroOld.getAlarmLimCmb())
				sValueOld = ACTIVE;
			else
				sValueOld = DESACTIVE;

			objCenlabHistoric = null;

			objCenlabHistoric = generateObjectHistoric(CenLabShared.getA3(), idEntity, 
					sValue, sValueOld, 
					(String)alarmas.get(CenLabShared.getTypeAlarmLimCmb().toString()),  new Long(parametro.getIdParameter()));

			lHistoric.add(objCenlabHistoric);

		}

		// ALARMA PATRONES DE LA TABLA PARAMETROS_MAESTRO

		if ((parametroOld.getAlarmPatter() != parametro.getAlarmPatter())) {

			if (parametro.getAlarmPatter())
				sValue = ACTIVE;
			else
				sValue = DESACTIVE;

			if (parametroOld.getAlarmPatter())
				sValueOld = ACTIVE;
			else
				sValueOld = DESACTIVE;

			objCenlabHistoric = null;

			objCenlabHistoric = generateObjectHistoric(CenLabShared.getA4(), idEntity, 
					sValue, sValueOld, 
					(String)alarmas.get(CenLabShared.getTypeAlarmPatterns().toString()),  new Long(parametro.getIdParameter()));

			lHistoric.add(objCenlabHistoric);

		}

		// MULTIPLICA POR DE LA TABLA PARAMETROS_MAESTRO

		if (Double.compare(parametroOld.getMultiplyBy(), parametro.getMultiplyBy()) != 0) {

			objCenlabHistoric = null;

			objCenlabHistoric = generateObjectHistoric(CenLabShared.getFieldMultiplyBy(), idEntity,
					parametro.getMultiplyBy() + STRING, parametroOld.getMultiplyBy() + STRING, STRING,
					new Long(parametro.getIdParameter()));

			lHistoric.add(objCenlabHistoric);

		}

		// Persisto los Historicos

		insertHistoric(lHistoric, conn, oBundle, sUser);

	}

	/**
	 * Records a change of an analyzer parameter's display order under the given entity id. It only
	 * fires when both orders are set and differ, for example 2 to 5 stored as new "5" and old "2".
	 */
	public static void generateHistoric(CenlabAnalyzerParam parametro, CenlabAnalyzerParam parametroOld,
			Connection conn, ResourceBundle oBundle, String sUser, long idEntity)
			throws CenBusinessRuleException, SQLException {

		CenlabHistory objCenlabHistoric = null;

		ArrayList lHistoric = new ArrayList();

		// ORDEN DE LA TABLA PARAMETROS_MAESTRO

		if (!parametroOld.isNullOrden() && !parametro.isNullOrden()
				&& (parametroOld.getOrden() != parametro.getOrden())) {

			objCenlabHistoric = null;

			objCenlabHistoric = generateObjectHistoric(CenLabShared.getOrder(), idEntity, parametro.getOrden() + STRING,
					parametroOld.getOrden() + STRING, STRING, new Long(parametro.getIdParameter()));

			lHistoric.add(objCenlabHistoric);

		}

		insertHistoric(lHistoric, conn, oBundle, sUser);
	}

	/**
	 * Diffs two versions of an analyzer and files rows under the analyzer id. It covers the
	 * apply-K, active, process and humidity flags as labels, the calibration periodicity, and the
	 * pattern link and analyzer class codes resolved through views. It also covers the decision
	 * formula resolved by reading the formula. Environmental variables and found records are
	 * deliberately not tracked.
	 */
	public static void generateHistoric(CenlabAnalyzer analizador, CenlabAnalyzer analizadorOld, Connection conn,
			ResourceBundle oBundle, String sUser) throws CenBusinessRuleException, SQLException {

		CenlabHistory objCenlabHistoric = null;
		ArrayList lHistoric = new ArrayList();

		String sValue = STRING;
		String sValueOld = STRING;

		// APLICAR K

		if (!(analizadorOld.getApplyK() == analizador.getApplyK())) {

			if (analizador.getApplyK())
				sValue = "[SI]";
			else
				sValue = "[NO]";

			if (analizadorOld.getApplyK())
				sValueOld = "[SI]";
			else
				sValueOld = "[NO]";

			objCenlabHistoric = null;

			objCenlabHistoric = generateObjectHistoric(CenLabShared.getApplyK(), analizador.getIdAnalyzer(), sValue,
					sValueOld, STRING, null);

			lHistoric.add(objCenlabHistoric);

		}

		// PERIDOCIDAD CALIBRACION

		if (!(analizadorOld.getPeriodicityCalibration().equals(analizador.getPeriodicityCalibration()))) {

			if (analizador.isNullPeriodicityCalibration())
				sValue = CenLabShared.getFieldNull();
			else
				sValue = analizador.getPeriodicityCalibration();

			if (analizadorOld.isNullPeriodicityCalibration())
				sValueOld = CenLabShared.getFieldNull();
			else
				sValueOld = analizadorOld.getPeriodicityCalibration();

			objCenlabHistoric = null;

			objCenlabHistoric = generateObjectHistoric(CenLabShared.getPeriodicity(), analizador.getIdAnalyzer(),
					sValue, sValueOld, STRING, null);

			lHistoric.add(objCenlabHistoric);

		}

		// ANALIZADOR ACTIVO

		if (!(analizadorOld.getActive() == analizador.getActive())) {

			if (analizador.getActive())
				sValue = ACTIVE1;
			else
				sValue = DESACTIVE1;

			if (analizadorOld.getActive())
				sValueOld = ACTIVE1;
			else
				sValueOld = DESACTIVE1;

			objCenlabHistoric = null;

			objCenlabHistoric = generateObjectHistoric(CenLabShared.getFieldActiveAnalyzer(), analizador.getIdAnalyzer(),
					sValue, sValueOld, STRING, null);

			lHistoric.add(objCenlabHistoric);

		}

		// ASOCIAR PATRONES

		if (!(analizadorOld.getCodLinkPatterns().equals(analizador.getCodLinkPatterns()))) {

			Map asocPatrones = null;

			// The link-pattern code is shown by its description from the view. A non-null code
			// must have an entry there, because the looked-up value is dereferenced.
			asocPatrones = CenLabVerifications.verifyHashDescriptionDinamicView("CENBDT_V_LAB_LINK_PATTERNS", conn,
					oBundle);

			if (analizador.isNullCodLinkPatterns())
				sValue = CenLabShared.getFieldNull();
			else
				sValue = asocPatrones.get(analizador.getCodLinkPatterns()).toString();

			if (analizadorOld.isNullCodLinkPatterns())
				sValueOld = CenLabShared.getFieldNull();
			else
				sValueOld = asocPatrones.get(analizadorOld.getCodLinkPatterns()).toString();

			objCenlabHistoric = null;

			objCenlabHistoric = generateObjectHistoric(CenLabShared.getCodLinkPatterns(), analizador.getIdAnalyzer(),
					sValue, sValueOld, STRING, null);

			lHistoric.add(objCenlabHistoric);

		}

		// PROCESO

		if (!(analizador.getProcess() == analizadorOld.getProcess())) {

			if (analizador.getProcess())
				sValue = ACTIVE1;
			else
				sValue = DESACTIVE1;

			if (analizadorOld.getProcess())
				sValueOld = ACTIVE1;
			else
				sValueOld = DESACTIVE1;

			objCenlabHistoric = null;
			objCenlabHistoric = generateObjectHistoric(CenLabShared.getProcess(), analizador.getIdAnalyzer(), sValue,
					sValueOld, STRING, null);

			lHistoric.add(objCenlabHistoric);

		}

		// HUMEDAD

		if (!(analizador.getLoadFieldH() == analizadorOld.getLoadFieldH())) {

			if (analizador.getLoadFieldH())
				sValue = ACTIVE1;
			else
				sValue = DESACTIVE1;

			if (analizadorOld.getLoadFieldH())
				sValueOld = ACTIVE1;
			else
				sValueOld = DESACTIVE1;

			objCenlabHistoric = null;

			objCenlabHistoric = generateObjectHistoric(CenLabShared.getHummidity(), analizador.getIdAnalyzer(), sValue,
					sValueOld, STRING, null);

			lHistoric.add(objCenlabHistoric);

		}

		// FORMULA DE DECISION

		if (!(analizador.getIdFormulaDec() == analizadorOld.getIdFormulaDec())) {

			CenlabFormulas objFormula = null;

			objFormula = CenlabFormulas.read(conn, analizador.getIdFormulaDec());
			if (objFormula == null)
				sValue = analizador.getIdFormulaDec() + STRING;
			else
				sValue = objFormula.getDescription();

			objFormula = CenlabFormulas.read(conn, analizadorOld.getIdFormulaDec());
			if (objFormula == null)
				sValueOld = analizadorOld.getIdFormulaDec() + STRING;
			else
				sValueOld = objFormula.getDescription();

			objCenlabHistoric = null;

			objCenlabHistoric = generateObjectHistoric(CenLabShared.getFieldFormulaDec(), analizador.getIdAnalyzer(),
					sValue, sValueOld, STRING, null);

			lHistoric.add(objCenlabHistoric);

		}

		// VARIABLES AMBIENTALES
		// NO SE GUARDA

		// REGISTROS ENCONTRADOS
		// NO SE GUARDA

		// CLASE ANALIZADOR

		if (!(analizadorOld.getCodClassAnalyzer().equals(analizador.getCodClassAnalyzer()))) {

			Map clase = null;

			// As with the pattern links, each non-null class code must exist in the view's map
			// because its description is dereferenced.
			clase = CenLabVerifications.verifyHashDescriptionDinamicView("CENBDT_V_LAB_CLASS_ANALYZER", conn, oBundle);

			if (analizador.isNullCodClassAnalyzer())
				sValue = CenLabShared.getFieldNull();
			else
				sValue = clase.get(analizador.getCodClassAnalyzer()).toString();

			if (analizadorOld.isNullCodClassAnalyzer())
				sValueOld = CenLabShared.getFieldNull();
			else
				sValueOld = clase.get(analizadorOld.getCodClassAnalyzer()).toString();

			objCenlabHistoric = null;

			objCenlabHistoric = generateObjectHistoric(CenLabShared.getCodClassAnalyzer(), analizador.getIdAnalyzer(),
					sValue, sValueOld, STRING, null);

			lHistoric.add(objCenlabHistoric);

		}

		// Persisto los Historicos

		insertHistoric(lHistoric, conn, oBundle, sUser);

	}

	/**
	 * Diffs two versions of an analyzer-parameter rank: lower and upper limit, permissible
	 * tolerance, linked pattern and rank description. Rows go under the given entity and parameter
	 * ids. Except for the description row, each row carries the new rank's description as its data
	 * text.
	 */
	public static void generateHistoric(CenlabAnalyzerParamRank tramo, CenlabAnalyzerParamRank tramoOld, Connection conn,
			ResourceBundle oBundle, String sUser, long idEntity, long idParameter)
			throws CenBusinessRuleException, SQLException {

		CenlabHistory objCenlabHistoric;

		String sValue = CenLabShared.getFieldNull();
		String sValueOld = CenLabShared.getFieldNull();

		ArrayList lHistoric = new ArrayList();

		// LIMITE INFERIOR

		if (!tramoOld.isNullLowerLimit())
			sValueOld = tramoOld.getLowerLimit() + STRING;

		if (!tramo.isNullLowerLimit())
			sValue = tramo.getLowerLimit() + STRING;

		if (!(sValueOld.equals(sValue))) {

			objCenlabHistoric = null;

			objCenlabHistoric = generateObjectHistoric(CenLabShared.getFieldLimInf(), idEntity, sValue, sValueOld,
					tramo.getDescriptionRank(), new Long(idParameter));

			lHistoric.add(objCenlabHistoric);

		}

		// LIMITE SUPERIOR

		sValue = CenLabShared.getFieldNull();
		sValueOld = CenLabShared.getFieldNull();

		if (!tramoOld.isNullUpperLimit())
			sValueOld = tramoOld.getUpperLimit() + STRING;

		if (!tramo.isNullUpperLimit())
			sValue = tramo.getUpperLimit() + STRING;

		if (!(sValueOld.equals(sValue))) {

			objCenlabHistoric = null;

			objCenlabHistoric = generateObjectHistoric(CenLabShared.getFieldLimSup(), idEntity, sValue, sValueOld,
					tramo.getDescriptionRank(), new Long(idParameter));

			lHistoric.add(objCenlabHistoric);

		}

		// TOLERANCIA

		sValue = CenLabShared.getFieldNull();
		sValueOld = CenLabShared.getFieldNull();

		if (!tramoOld.isNullTolerancePermissible())
			sValueOld = tramoOld.getTolerancePermissible() + STRING;

		if (!tramo.isNullTolerancePermissible())
			sValue = tramo.getTolerancePermissible() + STRING;

		if (!(sValueOld.equals(sValue))) {

			objCenlabHistoric = null;

			objCenlabHistoric = generateObjectHistoric(CenLabShared.getFieldTolerance(), idEntity, sValue, sValueOld,
					tramo.getDescriptionRank(), new Long(idParameter));

			lHistoric.add(objCenlabHistoric);

		}

		// PATRON

		sValue = CenLabShared.getFieldNull();
		sValueOld = CenLabShared.getFieldNull();

		CenlabPatterns objPatter = null;

		if (!tramoOld.isNullIdPattern())
			sValueOld = tramoOld.getIdPattern() + STRING;

		if (!tramo.isNullIdPattern())
			sValue = tramo.getIdPattern() + STRING;

		// Pattern ids are compared as text, and only the sides that are not the null marker are
		// resolved to pattern descriptions. Either read must find its pattern, because its
		// description is dereferenced.
		if (!(sValueOld.equals(sValue))) {

			objCenlabHistoric = null;

			if (!sValue.equals(CenLabShared.getFieldNull())) {
				objPatter = CenlabPatterns.read(conn, tramo.getIdPattern());
				sValue = objPatter.getDescription();
			}
			if (!sValueOld.equals(CenLabShared.getFieldNull())) {
				objPatter = CenlabPatterns.read(conn, tramoOld.getIdPattern());
				sValueOld = objPatter.getDescription();
			}
			objCenlabHistoric = generateObjectHistoric(CenLabShared.getFieldPattern(), idEntity, sValue, sValueOld,
					tramo.getDescriptionRank(), new Long(idParameter));

			lHistoric.add(objCenlabHistoric);

		}

		// DESCRIPCION

		sValue = CenLabShared.getFieldNull();
		sValueOld = CenLabShared.getFieldNull();

		if (!tramoOld.isNullDescriptionRank())
			sValueOld = tramoOld.getDescriptionRank() + STRING;

		if (!tramo.isNullDescriptionRank())
			sValue = tramo.getDescriptionRank() + STRING;

		if (!(sValueOld.equals(sValue))) {

			objCenlabHistoric = null;

			// The description row stores no data text, since the description itself is the value
			// that changed.
			objCenlabHistoric = generateObjectHistoric(CenLabShared.getDescriptionRank(), idEntity, sValue, sValueOld,
					STRING, new Long(idParameter));

			lHistoric.add(objCenlabHistoric);

		}

		insertHistoric(lHistoric, conn, oBundle, sUser);

	}

	/**
	 * Diffs two versions of a calibration line: the K value, begin date and end date. Each row's
	 * data text identifies the line by the old begin and end dates and descTramo, separated by
	 * spaces.
	 */
	public static void generateHistoric(CenlabAnalyzerLinesCalib cte, CenlabAnalyzerLinesCalib cteOld, Connection conn,
			ResourceBundle oBundle, String sUser, long idEntity, String descTramo, long idParameter)
			throws CenBusinessRuleException {

		CenlabHistory objCenlabHistoric;

		ArrayList lHistoric = new ArrayList();

		String sValue = CenLabShared.getFieldNull();
		String sValueOld = CenLabShared.getFieldNull();

		// VALOR K

		if (!cteOld.isNullValueK())
			sValueOld = cteOld.getValueK() + STRING;

		if (!cte.isNullValueK())
			sValue = cte.getValueK() + STRING;

		if (!(sValueOld.equals(sValue))) {

			objCenlabHistoric = null;

			objCenlabHistoric = generateObjectHistoric(CenLabShared.getFieldCte(), idEntity, sValue, sValueOld,
					STRING + cteOld.getDateBegin() + " " + cteOld.getDateEnd() + " " + descTramo, new Long(idParameter));

			lHistoric.add(objCenlabHistoric);

		}

		// FECHA INICIO

		sValue = CenLabShared.getFieldNull();
		sValueOld = CenLabShared.getFieldNull();

		if (!cteOld.isNullDateBegin())
			sValueOld = cteOld.getDateBegin() + STRING;

		if (!cte.isNullDateBegin())
			sValue = cte.getDateBegin() + STRING;

		if (!(sValueOld.equals(sValue))) {

			objCenlabHistoric = null;

			objCenlabHistoric = generateObjectHistoric(CenLabShared.getFieldInitDate(), idEntity, sValue, sValueOld,
					STRING + cteOld.getDateBegin() + " " + cteOld.getDateEnd() + " " + descTramo, new Long(idParameter));

			lHistoric.add(objCenlabHistoric);

		}

		// FECHA FIN

		sValue = CenLabShared.getFieldNull();
		sValueOld = CenLabShared.getFieldNull();

		if (!cteOld.isNullDateEnd())
			sValueOld = cteOld.getDateEnd() + STRING;

		if (!cte.isNullDateEnd())
			sValue = cte.getDateEnd() + STRING;

		if (!(sValueOld.equals(sValue))) {

			objCenlabHistoric = null;

			objCenlabHistoric = generateObjectHistoric(CenLabShared.getFieldEndDate(), idEntity, sValue, sValueOld,
					STRING + cteOld.getDateBegin() + " " + cteOld.getDateEnd() + " " + descTramo, new Long(idParameter));

			lHistoric.add(objCenlabHistoric);

		}

		// INSERTAR HISTORICO

		insertHistoric(lHistoric, conn, oBundle, sUser);

	}

	/**
	 * Inserts the collected rows on the caller's connection. Each row gets a new id, the same
	 * create and update date, this class as update program and the given user. An empty list does
	 * nothing. No commit happens here; the first SQL failure stops the loop, and rows already
	 * inserted in this call are not undone here.
	 */
	private static void insertHistoric(List lHistorico, Connection conn, ResourceBundle errorBundle, String userId)
			throws CenBusinessRuleException {

		CenlabHistory objCenlabHistoric;

		Date datToday = new Date((new java.util.Date()).getTime());

		try {

			for (int i = 0; i < lHistorico.size(); i++) {

				objCenlabHistoric = (CenlabHistory) lHistorico.get(i);

				// The id must be assigned before insert, since the rows were built without keys.
				objCenlabHistoric.newId(conn);
				objCenlabHistoric.setUpdateDateExtended(datToday);
				objCenlabHistoric.setCreateDateExtended(datToday);
				objCenlabHistoric.setUpdateProgram(UPDATE_PROGRAM);
				objCenlabHistoric.setUpdateUser(userId);

				objCenlabHistoric.insert(conn);
			}

		} catch (java.sql.SQLException exceptionSql) {
			throw CenLabTreatExceptions.getBusinessRuleException(exceptionSql, errorBundle, "ACTUALIACIÓN",
					"CENLAB_HISTORY");
		}

	}

	/**
	 * Records a change of task id for an analysis. The row is built directly rather than through
	 * generateObjectHistoric, so ids are stored as plain numbers with no null-marker mapping, no
	 * data text and no parameter id.
	 */
	public static void generateHistoric(long idTask, long idTaskOld, long idAnalysis, Connection conn,
			ResourceBundle oBundle, String sUser) throws CenBusinessRuleException, SQLException {

		ArrayList lHistoric = new ArrayList();

		// TAREA

		if (idTaskOld != idTask) {

			long idField = CenLabShared.getFieldTarea();

			CenlabHistory objCenlabHistoric = new CenlabHistory();

			objCenlabHistoric.setIdEntity(idAnalysis);
			objCenlabHistoric.setIdField(idField);
			objCenlabHistoric.setInitValue(idTaskOld + STRING);
			objCenlabHistoric.setModifValue(idTask + STRING);

			lHistoric.add(objCenlabHistoric);

		}

		// Persisto los Historicos

		insertHistoric(lHistoric, conn, oBundle, sUser);

	}

	/**
	 * Builds one unsaved history row. It sets entity, field, old value, new value, data and, when
	 * given, the parameter id. A null value, an empty text or the literal text "null" is replaced
	 * by the null marker. The literal check matters because appending an empty string to a null
	 * object produces "null".
	 */
	private static CenlabHistory generateObjectHistoric(long idField, long idEntity, String sValue, String sValueOld,
			String sData, Long idParameter) throws CenBusinessRuleException {

		CenlabHistory objCenlabHistoric = new CenlabHistory();

		objCenlabHistoric.setIdEntity(idEntity);
		objCenlabHistoric.setIdField(idField);

		if (sValueOld == null || sValueOld.equals(STRING) || sValueOld.equals("null")
				)
			sValueOld = CenLabShared.getFieldNull();

		if (sValue == null || sValue.equals(STRING) || sValue.equals("null")			)
			sValue = CenLabShared.getFieldNull();

		objCenlabHistoric.setInitValue(sValueOld);
		objCenlabHistoric.setModifValue(sValue);
		objCenlabHistoric.setData(sData);
		// The parameter id is left unset when the caller passes null, which is the case for
		// sample, analysis and analyzer rows.
		if (idParameter != null)
			objCenlabHistoric.setIdParameter(idParameter);

		return objCenlabHistoric;

	}

	/**
	 * Returns the result object that executeBusinessImpl stored; it is only present after a
	 * successful run of that method.
	 */
	@Override
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		ICenLabHistoricUpdateResult result = (ICenLabHistoricUpdateResult) object.getBusinessObject();
		return result;
	}

}
