/*
 * Runs statistics queries for maintenance work-order reports through the shared query system and
 * writes the grouped results back into the caller's htParams Hashtable. Each query method builds
 * its filters the same way: the date range comes from "FINI"/"FFIN", and the three code lists come
 * from the getIn helpers. It then calls a named query and folds the rows into Hashtables keyed by
 * code, storing them under composed keys. On a normal return it marks its process number in
 * htProcesos with "1", which lets a caller track finished steps. htParams must already hold every
 * filter key before any query method runs.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManEmCreateReportStatQueries {

	public static void getWoCountHoursByPriotity(Connection conn,
			Hashtable htParams, long lNum, String strLanguage,
			String strCountry, String strLoginName, ResourceBundle errorBundle,
			Hashtable htProcesos, String strCodFuncional, int iTipoEstados)
			throws CenBusinessRuleException, InvalidRequest,
			GcqsQuerySystemException, SQLException {

		// The seven slots are bound positionally to the named query: functional code, start date,
		// end date, the service, priority and work-type arrays, then the status set selected by
		// iTipoEstados.
		Object[][] objQueryValue = new Object[1][7];

		objQueryValue[0][0] = strCodFuncional;
		objQueryValue[0][1] = (java.sql.Date) htParams.get("FINI");
		objQueryValue[0][2] = (java.sql.Date) htParams.get("FFIN");
		objQueryValue[0][3] = getInServEjecList(conn, htParams);
		objQueryValue[0][4] = getInPrioridadList(conn, htParams);
		objQueryValue[0][5] = getInTipoTbjoList(conn, htParams);
		objQueryValue[0][6] = getInStatus(conn, htParams, iTipoEstados);

		// The first element of the returned list holds the rows for the single parameter set
		// passed in.
		List vecQs = CenManVerifications.callQuerySystem(objQueryValue,
				"CENMAN_EM_GET_WO_COUNT_BY_PRIORITY", strLoginName,
				strLanguage, strCountry, 1, 1, errorBundle, conn);

		Object[] obj_row = null;
		String strCod = null;
		BigDecimal bdCount = null;
		BigDecimal bdHours = null;
		List lConsulta = null;
		Hashtable htCount = new Hashtable();
		Hashtable htHours = new Hashtable();

		// With a null or empty result no keys are written to htParams, yet the process is still
		// flagged done below, so readers must allow for absent keys.
		if (vecQs != null && vecQs.size() > 0) {
			lConsulta = (Vector) vecQs.get(0);

			Log
					.getInstance()
					.info(
							"Consulta: CENMAN_EM_GET_WO_COUNT_BY_PRIORITY - Resultado:"
									+ lConsulta.size());

			for (int i = 0; i < lConsulta.size(); i++) {
				obj_row = (Object[]) lConsulta.get(i);

				// RESULTADO
				strCod = ((String) obj_row[0]);
				// Each row is read as code, count, hours; hours are only stored when present
				// because Hashtable rejects null values.
				bdCount = (BigDecimal) obj_row[1];
				bdHours = (BigDecimal) obj_row[2];

				// A code repeated in the result replaces its earlier count and hours instead of
				// adding to them.
				htCount.put(strCod, bdCount);
				if (bdHours != null) {
					htHours.put(strCod, bdHours);
				}

			}
			Log.getInstance().info(
					"Añadiendo hashtable: " + iTipoEstados + "_"
							+ strCodFuncional + "_P_COUNT");
			// Key example: iTipoEstados 2 with code "ABC" gives "2_ABC_P_COUNT" and
			// "2_ABC_P_HOURS"; the P letter keeps these apart from the S and W keys written by the
			// sibling methods into the same htParams.
			htParams.put(iTipoEstados + "_" + strCodFuncional + "_P_COUNT",
					htCount);
			htParams.put(iTipoEstados + "_" + strCodFuncional + "_P_HOURS",
					htHours);
		}
		// Flagging by lNum as a string lets the caller look up this step as finished once the
		// method returns without an exception.
		htProcesos.put(String.valueOf(lNum), "1");
	}

	/**
	 * Same flow as the priority variant, but runs the maintenance-group query and stores under the
	 * _S_COUNT and _S_HOURS suffixes.
	 */
	public static void getWoCountHoursByMaintGroup(Connection conn,
			Hashtable htParams, long lNum, String strLanguage,
			String strCountry, String strLoginName, ResourceBundle errorBundle,
			Hashtable htProcesos, String strCodFuncional, int iTipoEstados)
			throws CenBusinessRuleException, InvalidRequest,
			GcqsQuerySystemException, SQLException {

		Object[][] objQueryValue = new Object[1][7];

		objQueryValue[0][0] = strCodFuncional;
		objQueryValue[0][1] = (java.sql.Date) htParams.get("FINI");
		objQueryValue[0][2] = (java.sql.Date) htParams.get("FFIN");
		objQueryValue[0][3] = getInServEjecList(conn, htParams);
		objQueryValue[0][4] = getInPrioridadList(conn, htParams);
		objQueryValue[0][5] = getInTipoTbjoList(conn, htParams);
		objQueryValue[0][6] = getInStatus(conn, htParams, iTipoEstados);

		List vecQs = CenManVerifications.callQuerySystem(objQueryValue,
				"CENMAN_EM_GET_WO_COUNT_BY_MAINT_GROUP", strLoginName,
				strLanguage, strCountry, 1, 1, errorBundle, conn);

		Object[] obj_row = null;
		String strCod = null;
		BigDecimal bdCount = null;
		BigDecimal bdHours = null;
		List lConsulta = null;
		Hashtable htCount = new Hashtable();
		Hashtable htHours = new Hashtable();

		if (vecQs != null && vecQs.size() > 0) {
			lConsulta = (Vector) vecQs.get(0);

			Log.getInstance().info(
					"Consulta: CENMAN_EM_GET_WO_COUNT_BY_MAINT_GROUP - Resultado:"
							+ lConsulta.size());

			for (int i = 0; i < lConsulta.size(); i++) {
				obj_row = (Object[]) lConsulta.get(i);

				// RESULTADO
				strCod = ((String) obj_row[0]);
				bdCount = (BigDecimal) obj_row[1];
				bdHours = (BigDecimal) obj_row[2];

				htCount.put(strCod, bdCount);
				if (bdHours != null) {
					htHours.put(strCod, bdHours);
				}
			}
			Log.getInstance().info(
					"Añadiendo hashtable: " + iTipoEstados + "_"
							+ strCodFuncional + "_S_COUNT");
			htParams.put(iTipoEstados + "_" + strCodFuncional + "_S_COUNT",
					htCount);
			htParams.put(iTipoEstados + "_" + strCodFuncional + "_S_HOURS",
					htHours);
		}
		htProcesos.put(String.valueOf(lNum), "1");
	}

	/**
	 * Same flow as the priority variant, but runs the work-type query and stores under the
	 * _W_COUNT and _W_HOURS suffixes.
	 */
	public static void getWoCountHoursByWorkType(Connection conn,
			Hashtable htParams, long lNum, String strLanguage,
			String strCountry, String strLoginName, ResourceBundle errorBundle,
			Hashtable htProcesos, String strCodFuncional, int iTipoEstados)
			throws CenBusinessRuleException, InvalidRequest,
			GcqsQuerySystemException, SQLException {

		Object[][] objQueryValue = new Object[1][7];

		objQueryValue[0][0] = strCodFuncional;
		objQueryValue[0][1] = (java.sql.Date) htParams.get("FINI");
		objQueryValue[0][2] = (java.sql.Date) htParams.get("FFIN");
		objQueryValue[0][3] = getInServEjecList(conn, htParams);
		objQueryValue[0][4] = getInPrioridadList(conn, htParams);
		objQueryValue[0][5] = getInTipoTbjoList(conn, htParams);
		objQueryValue[0][6] = getInStatus(conn, htParams, iTipoEstados);

		List vecQs = CenManVerifications.callQuerySystem(objQueryValue,
				"CENMAN_EM_GET_WO_COUNT_BY_WORK_TYPE", strLoginName,
				strLanguage, strCountry, 1, 1, errorBundle, conn);

		Object[] obj_row = null;
		String strCod = null;
		BigDecimal bdCount = null;
		BigDecimal bdHours = null;
		List lConsulta = null;
		Hashtable htCount = new Hashtable();
		Hashtable htHours = new Hashtable();

		if (vecQs != null && vecQs.size() > 0) {
			lConsulta = (Vector) vecQs.get(0);

			Log
					.getInstance()
					.info(
							"Consulta: CENMAN_EM_GET_WO_COUNT_BY_WORK_TYPE - Resultado:"
									+ lConsulta.size());

			for (int i = 0; i < lConsulta.size(); i++) {
				obj_row = (Object[]) lConsulta.get(i);

				// RESULTADO
				strCod = ((String) obj_row[0]);
				bdCount = (BigDecimal) obj_row[1];
				bdHours = (BigDecimal) obj_row[2];

				htCount.put(strCod, bdCount);

				if (bdHours != null) {
					htHours.put(strCod, bdHours);
				}

			}
			Log.getInstance().info(
					"Añadiendo hashtable: " + iTipoEstados + "_"
							+ strCodFuncional + "_W_COUNT");
			htParams.put(iTipoEstados + "_" + strCodFuncional + "_W_COUNT",
					htCount);
			htParams.put(iTipoEstados + "_" + strCodFuncional + "_W_HOURS",
					htHours);
		}
		htProcesos.put(String.valueOf(lNum), "1");
	}

	/**
	 * Passes the whole array of functional codes as slot 0 and sends no status filter, so the
	 * query takes six parameters. Each result row is a code followed by six cost columns, and rows
	 * sharing a code are summed column by column.
	 */
	public static void getWoCostByDiscipline(Connection conn,
			Hashtable htParams, long lNum, String strLanguage,
			String strCountry, String strLoginName, ResourceBundle errorBundle,
			Hashtable htProcesos, String[] strCodFuncional)
			throws CenBusinessRuleException, InvalidRequest,
			GcqsQuerySystemException, SQLException {

		Object[][] objQueryValue = new Object[1][6];

		objQueryValue[0][0] = strCodFuncional;
		objQueryValue[0][1] = (java.sql.Date) htParams.get("FINI");
		objQueryValue[0][2] = (java.sql.Date) htParams.get("FFIN");
		objQueryValue[0][3] = getInServEjecList(conn, htParams);
		objQueryValue[0][4] = getInPrioridadList(conn, htParams);
		objQueryValue[0][5] = getInTipoTbjoList(conn, htParams);

		List vecQs = CenManVerifications.callQuerySystem(objQueryValue,
				"CENMAN_EM_GET_WO_COST_BY_MAINT_GROUP", strLoginName,
				strLanguage, strCountry, 1, 1, errorBundle, conn);

		Object[] obj_row = null;
		String strCod = null;
		BigDecimal bdHours = null;
		List lConsulta = null;
		List vTmpHoras = null;
		List vHoras = new Vector(6);
		double dblSuma = 0.0;
		Hashtable htHours = new Hashtable();
		if (vecQs != null && vecQs.size() > 0) {
			lConsulta = (Vector) vecQs.get(0);

			Log.getInstance().info(
					"Consulta: CENMAN_EM_GET_WO_COST_BY_MAINT_GROUP - Resultado:"
							+ lConsulta.size());

			for (int i = 0; i < lConsulta.size(); i++) {
				vHoras = new Vector(6);

				obj_row = (Object[]) lConsulta.get(i);

				// RESULTADO
				strCod = ((String) obj_row[0]);
				// Columns 1 to 6 land at positions 0 to 5, and null columns become zero so the
				// summing step never meets a null.
				for (int j = 1; j <= 6; j++) {
					if (obj_row[j] != null) {
						vHoras.add(j - 1, (BigDecimal) obj_row[j]);
					} else {
						vHoras.add(j - 1, new BigDecimal(0));
					}
				}
				// Example: two rows for code "A" whose first columns are 10 and 2.5 leave 12.5 at
				// position 0. The addition goes through double, so each stored BigDecimal holds
				// the exact value of that double sum.
				if (htHours.containsKey(strCod)) {
					// ya hay horas para ese tipo, sumamos
					vTmpHoras = (Vector) htHours.get(strCod);
					for (int j = 0; j < 6; j++) {
						dblSuma = ((BigDecimal) vHoras.get(j)).doubleValue()
								+ ((BigDecimal) vTmpHoras.get(j)).doubleValue();
						vTmpHoras.set(j, new BigDecimal(dblSuma));
					}
					htHours.remove(strCod);
					htHours.put(strCod, vTmpHoras);
				} else {
					// no hay horas, podemos poner las que tenemos en vHoras
					htHours.put(strCod, vHoras);
				}

			}

			// The key is fixed rather than built from the codes, so a later call replaces the
			// table stored by an earlier one.
			htParams.put("4_SERV_EJEC_COST", htHours);
		}
		Log.getInstance().info("Finalizando proceso:" + lNum);
		htProcesos.put(String.valueOf(lNum), "1");

	}

	/**
	 * Unlike the discipline variant, rows here carry only six cost columns and no code. Every row
	 * is therefore summed into the single vector filed under strCodFuncional, and htHours ends
	 * with at most one entry.
	 */
	public static void getWoCostByArea(Connection conn, Hashtable htParams,
			long lNum, String strLanguage, String strCountry,
			String strLoginName, ResourceBundle errorBundle,
			Hashtable htProcesos, String strCodFuncional)
			throws CenBusinessRuleException, InvalidRequest,
			GcqsQuerySystemException, SQLException {

		Object[][] objQueryValue = new Object[1][6];

		objQueryValue[0][0] = strCodFuncional;
		objQueryValue[0][1] = (java.sql.Date) htParams.get("FINI");
		objQueryValue[0][2] = (java.sql.Date) htParams.get("FFIN");
		objQueryValue[0][3] = getInServEjecList(conn, htParams);
		objQueryValue[0][4] = getInPrioridadList(conn, htParams);
		objQueryValue[0][5] = getInTipoTbjoList(conn, htParams);

		List vecQs = CenManVerifications.callQuerySystem(objQueryValue,
				"CENMAN_EM_GET_WO_COST_BY_AREA", strLoginName, strLanguage,
				strCountry, 1, 1, errorBundle, conn);

		Object[] obj_row = null;
		List lConsulta = null;
		List vTmpHoras = null;
		List vHoras = new Vector(6);
		double dblSuma = 0.0;
		Hashtable htHours = new Hashtable();

		if (vecQs != null && vecQs.size() > 0) {
			lConsulta = (Vector) vecQs.get(0);

			Log.getInstance().info(
					"Consulta: CENMAN_EM_GET_WO_COST_BY_AREA - Resultado:"
							+ lConsulta.size());

			for (int i = 0; i < lConsulta.size(); i++) {
				vHoras = new Vector(6);

				obj_row = (Object[]) lConsulta.get(i);

				// The index starts at 0 because these rows have no leading code column.
				for (int j = 0; j <= 5; j++) {
					if (obj_row[j] != null) {
						vHoras.add(j, (BigDecimal) obj_row[j]);
					} else {
						vHoras.add(j, new BigDecimal(0));
					}
				}
				if (htHours.containsKey(strCodFuncional)) {
					// ya hay horas para ese tipo, sumamos
					vTmpHoras = (Vector) htHours.get(strCodFuncional);
					for (int j = 0; j < 6; j++) {
						dblSuma = ((BigDecimal) vHoras.get(j)).doubleValue()
								+ ((BigDecimal) vTmpHoras.get(j)).doubleValue();
						vTmpHoras.set(j, new BigDecimal(dblSuma));
					}
					htHours.remove(strCodFuncional);
					htHours.put(strCodFuncional, vTmpHoras);
				} else {
					// no hay horas, podemos poner las que tenemos en vHoras
					htHours.put(strCodFuncional, vHoras);
				}

			}
			Log.getInstance().info(
					"Añadiendo hashtable: " + "4_"
							+ strCodFuncional + "_AREA_COST");
			// Example: code "ABC" is stored under "4_ABC_AREA_COST", so calls for different codes
			// can coexist in htParams.
			htParams.put("4_" + strCodFuncional + "_AREA_COST", htHours);
		}
		Log.getInstance().info("Finalizando proceso:" + lNum);
		htProcesos.put(String.valueOf(lNum), "1");

	}

	/**
	 * Copies the "V_SERV_EJEC" vector into a String array for the query binding. An empty vector
	 * yields an empty array, and a missing key throws NullPointerException on the size call.
	 */
	public static String[] getInServEjecList(Connection conn, Hashtable htParams) {

		String[] strListaCodigos = null;

		List vServEjec = (Vector) htParams.get("V_SERV_EJEC");
		strListaCodigos = new String[vServEjec.size()];

		for (int i = 0; i < vServEjec.size(); i++) {
			strListaCodigos[i] = (String) vServEjec.get(i);
		}
		return strListaCodigos;
	}

	/**
	 * Same copy for "V_PRIORIDAD", whose elements must already be Strings or the cast fails.
	 */
	public static String[] getInPrioridadList(Connection conn, Hashtable htParams) {

		String[] strListaCodigos = null;

		List vPrioridad = (Vector) htParams.get("V_PRIORIDAD");
		strListaCodigos = new String[vPrioridad.size()];

		for (int i = 0; i < vPrioridad.size(); i++) {
			strListaCodigos[i] = (String) vPrioridad.get(i);
		}
		return strListaCodigos;
	}

	/**
	 * Work-type ids are held as Long and bound as decimal strings, so 7L becomes "7".
	 */
	public static String[] getInTipoTbjoList(Connection conn, Hashtable htParams) {

		String[] strListaCodigos = null;

		List vTipoTrab = (Vector) htParams.get("V_ID_TIPO_TRABAJO");
		strListaCodigos = new String[vTipoTrab.size()];

		for (int i = 0; i < vTipoTrab.size(); i++) {
			strListaCodigos[i] = String.valueOf((Long) vTipoTrab.get(i));
		}
		return strListaCodigos;
	}

	/**
	 * Maps iTipoEstados to the status codes the count queries filter on. 1 gives six active
	 * states, 2 gives closed and realised, and 3 gives the four open states. Any other value
	 * returns null, which is bound as is.
	 */
	private static String[] getInStatus(Connection conn, Hashtable htParams,
			int iTipoEstados) throws CenBusinessRuleException {

		String[] strInStatus = null;

		if (iTipoEstados == 1) {
			// ESTADOS ACTIVOS
			strInStatus = new String[6];
			strInStatus[0] = CenManShared.getManOtEstadoPlanif();
			strInStatus[1] = CenManShared.getManOtEstadoEjec();
			strInStatus[2] = CenManShared.getManOtEstadoEspera();
			strInStatus[3] = CenManShared.getManOtEstadoReali();
			strInStatus[4] = CenManShared.getManOtEstadoCerr();
			strInStatus[5] = CenManShared.getManOtEstadoSolic();
		} else if (iTipoEstados == 2) {
			// ESTADOS CERRADAS
			strInStatus = new String[2];
			strInStatus[0] = CenManShared.getManOtEstadoCerr();
			strInStatus[1] = CenManShared.getManOtEstadoReali();
		} else if (iTipoEstados == 3) {
			// ESTADOS ABIERTAS
			strInStatus = new String[4];
			strInStatus[0] = CenManShared.getManOtEstadoPlanif();
			strInStatus[1] = CenManShared.getManOtEstadoEjec();
			strInStatus[2] = CenManShared.getManOtEstadoEspera();
			strInStatus[3] = CenManShared.getManOtEstadoSolic();
		}
		return strInStatus;
	}

}
