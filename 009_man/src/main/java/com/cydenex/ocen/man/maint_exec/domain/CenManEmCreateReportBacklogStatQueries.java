/*
 * Builds the parameters for the named query CENMAN_EM_BACKLOG_STATUS_BY_MAINT_GROUP for one
 * serv_ejec and one report type, runs it, and stores the counts back into the shared table.
 * getWoCountByMaintGroup fills a seven-value parameter row through the getIn* helpers and calls
 * CenManVerifications.callQuerySystem. It turns the first result list into a code-to-count
 * Hashtable stored under "<type>_<servEjec>_MOTIVO", then marks its process number as done.
 * getInTipoTbjoList looks up the corrective and preventive work-type ids to choose which work
 * types each report type covers. getInStatus limits the query to the waiting status.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTipoTbjo;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Everything here is static and holds no state; results go only into the tables passed in, which
 * several workers may share at once.
 */
public class CenManEmCreateReportBacklogStatQueries {
	/***************************************************************************
	 * Obtiene las OTs por estado y motivo
	 * 
	 * @param conn
	 * @param htParams
	 * @param lNum
	 * @param strLanguage
	 * @param strCountry
	 * @param strLoginName
	 * @param errorBundle
	 * @param htProcesos
	 * @param strServEjec
	 * @param iTipoInforme
	 ***************************************************************************/
	public static void getWoCountByMaintGroup(
		final Connection conn,
		final Hashtable htParams,
		final long lNum,
		final String strLanguage,
		final String strCountry,
		final String strLoginName,
		final ResourceBundle errorBundle,
		final Hashtable htProcesos,
		final String strServEjec,
		int iTipoInforme)
		throws CenBusinessRuleException, InvalidRequest, GcqsQuerySystemException, SQLException {

		// A one-element array restricts this query to the single serv_ejec handled by the calling
		// worker.
		String[] strArrParamServEjec = new String[1];
		strArrParamServEjec[0] = strServEjec;

		// One row of seven parameter values, filled in the order labelled below; slot 6 takes the
		// "FFIN" date from the shared table.
		Object[][] objQueryValue = new Object[1][7];

		// IN_NODES
		objQueryValue[0][0] = getInNodesList(conn, htParams);
		// IN_MAINT_GROUP
			objQueryValue[0][1] = strArrParamServEjec;
		// IN_PRIORIDAD
		objQueryValue[0][2] = getInPrioridadList(conn, htParams);
		// IN_TIPO_TBJO
			objQueryValue[0][3] = getInTipoTbjoList(conn, htParams, iTipoInforme);
		// IN_MOTIVOS
			objQueryValue[0][4] = getInMotivos(conn, htParams);
		// IN_STATUS_ID
		objQueryValue[0][5] = getInStatus(conn, htParams);
		// FECH_FIN
		objQueryValue[0][6] = (Date) htParams.get("FFIN");

		// Se invoca la query
		List vecQs =
			CenManVerifications.callQuerySystem(
				objQueryValue,
				"CENMAN_EM_BACKLOG_STATUS_BY_MAINT_GROUP",
				strLoginName,
				strLanguage,
				strCountry,
				1L,
				1L,
				errorBundle,
				conn);
		Object[] obj_row = null;
		String strCod = null;
		BigDecimal bdCount = null;
		List lConsulta = null;
		Hashtable htCount = new Hashtable();

		// Resultado de consulta
		if ((vecQs != null) && vecQs.size() > 0) {
			// Obtenemos la primera consulta
			lConsulta = (Vector) vecQs.get(0);
			Log.getInstance().info(
				"Consulta: "
					+ "CENMAN_EM_BACKLOG_STATUS_BY_MAINT_GROUP"
					+ " - Resultado:"
					+ lConsulta.size());
			// Each row is read as a String code followed by a BigDecimal count; if a code appears
			// twice, the later count replaces the earlier one.
			for (int i = 0; i < lConsulta.size(); i++) {

				obj_row = (Object[]) lConsulta.get(i);
				strCod = (String) obj_row[0];
				bdCount = (BigDecimal) obj_row[1];

				htCount.put(strCod, bdCount);

			}
			Log.getInstance().info(
				"Añadiendo hashtable: "
					+ iTipoInforme
					+ "_"
					+ strServEjec
					+ "_MOTIVO");
			// For example, type 2 with serv_ejec "A1" stores its table under "2_A1_MOTIVO".
			// Nothing is stored when the query returns null or an empty list.
			htParams.put(
				iTipoInforme + "_" + strServEjec + "_MOTIVO",
				htCount);
		}
		// The process is marked only when no exception occurred above; on failure, the caller's
		// finally block sets the same marker.
		htProcesos.put(String.valueOf(lNum), "1");
	}

	/**************************************************************************
	 * IN_NODES
	 **************************************************************************/
	public static String[] getInNodesList(
		final Connection conn,
		final Hashtable htParams) {

		String strListaCodigos[] = null;

		// V_NODOS must be a Vector of Strings; if the key is missing, size() throws a
		// NullPointerException.
		List vNodos = (Vector) htParams.get("V_NODOS");

		// Copies the codes into a new array of the same length, so an empty Vector gives an empty
		// array.
		strListaCodigos = new String[vNodos.size()];
		for (int i = 0; i < vNodos.size(); i++) {
			strListaCodigos[i] = (String) vNodos.get(i);
		}

		return strListaCodigos;
	}

	/*
	 * PRIORIDAD
	 */
	public static String[] getInPrioridadList(
		final Connection conn,
		final Hashtable htParams) {

		String strListaCodigos[] = null;

		// Same copy as for the nodes, taken from V_PRIORIDAD.
		List vPrioridad = (Vector) htParams.get("V_PRIORIDAD");

		strListaCodigos = new String[vPrioridad.size()];
		for (int i = 0; i < vPrioridad.size(); i++) {
			strListaCodigos[i] = (String) vPrioridad.get(i);
		}

		return strListaCodigos;
	}

	/**************************************************************************
	 * IN_TIPO_TBJO
	 **************************************************************************/
	public static String[] getInTipoTbjoList(
		final Connection conn,
		final Hashtable htParams,
		final int iTipoInforme)
		throws CenBusinessRuleException, SQLException {

		String strListaCodigos[] = null;

		List vTipoTrab = null;
		int iIndex = 0;

		CenmanEmTipoTbjo pTipoTrab = null;
		// Each id stays at -1 when no work type matches its code; report type 1 or 2 then filters
		// on "-1".
		long lonIdTipoTbjoCorr = -1;
		long lonIdTipoTbjoPrev = -1;
		/*
		 * Obtenemos el identificador de pega correcta y pega preventiva
		 */

		vTipoTrab =
			CenmanEmTipoTbjo
				.search(
					conn,
					"COD_TIPO_TBJO"
						+ "='"
						+ CenManShared.getManWorkTypeCorrective()
						+ "'",
					"");
		// Only the first matching row is used.
		if (vTipoTrab.size() > 0) {
			pTipoTrab = (CenmanEmTipoTbjo) vTipoTrab.get(0);
			lonIdTipoTbjoCorr = pTipoTrab.getIdTipoTbjo();
		}

		vTipoTrab =
			CenmanEmTipoTbjo
				.search(
					conn,
					"COD_TIPO_TBJO"
						+ "='"
						+ CenManShared.getManWorkTypePreventive()
						+ "'",
					"");
		if (vTipoTrab.size() > 0) {
			pTipoTrab = (CenmanEmTipoTbjo) vTipoTrab.get(0);
			lonIdTipoTbjoPrev = pTipoTrab.getIdTipoTbjo();
		}

		// Types 1 and 2 each filter on one id; any other type keeps every selected work type
		// except those two.
		if (iTipoInforme == 1) {
			// Solo pega correcta
			strListaCodigos = new String[1];
			strListaCodigos[0] = String.valueOf(lonIdTipoTbjoCorr);
		} else if (iTipoInforme == 2) {
			// Solo pega preventiva
			strListaCodigos = new String[1];
			strListaCodigos[0] = String.valueOf(lonIdTipoTbjoPrev);
		} else {
			// Otros tipos que no sean pega correcta ni preventiva
			vTipoTrab =
				(java.util.Vector) htParams
					.get("V_ID_TIPO_TRABAJO");
			// The array is sized to the full list and any empty slots are padded afterwards. For
			// example, [5, 7, 9] with corrective id 7 gives ["5", "9", "-1"].
			strListaCodigos = new String[vTipoTrab.size()];
			for (int i = 0; i < vTipoTrab.size(); i++) {
				// Recogemos el idTipoTbjo
				String strIdTipoTbjo = ((Long) vTipoTrab.get(i)).toString();
				if (!strIdTipoTbjo.equals(String.valueOf(lonIdTipoTbjoCorr))
					&& !strIdTipoTbjo.equals(
						String.valueOf(lonIdTipoTbjoPrev))) {
					strListaCodigos[iIndex++] = strIdTipoTbjo;
				}
			}
			// Rellenamos el resto hasta el tamaño
			// inicial del array
			for (int i = iIndex; i < vTipoTrab.size(); i++) {
				// The padding keeps the array at its original length; it uses "-1", the same value
				// used for an id that was not found.
				strListaCodigos[i] = "-1";
			}
		}
		return strListaCodigos;
	}

	/*
	 * MOTIVOS
	 */

	public static String[] getInMotivos(
		final Connection conn,
		final Hashtable htParams) {

		String strListaCodigos[] = null;

		// V_MOTIVO is copied in the same way as the nodes and the priorities.
		java.util.List vMotivos =
			(java.util.Vector) htParams.get("V_MOTIVO");

		strListaCodigos = new String[vMotivos.size()];
		for (int i = 0; i < vMotivos.size(); i++) {
			strListaCodigos[i] = (String) vMotivos.get(i);
		}

		return strListaCodigos;

	}

	/*
	 * IN_STATUS
	 */
	private static String[] getInStatus(
		final Connection conn,
		final Hashtable htParams)
		throws CenBusinessRuleException {

		/*
		 * Inicializacion del cursor
		 */
		String strInStatus[] = null;


		/*
		 * EN ESPERA
		 */

		strInStatus = new String[1];
		// Only the waiting state is passed, so the backlog counts only work orders in that status.
		strInStatus[0] = CenManShared.getManOtEstadoEspera();


		return strInStatus;

	}
} // end class
