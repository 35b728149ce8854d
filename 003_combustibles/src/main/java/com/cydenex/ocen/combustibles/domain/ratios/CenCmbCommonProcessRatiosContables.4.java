package com.cydenex.ocen.combustibles.domain.ratios;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieCcInterfaceBackdown;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfoDespacho;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcApuntes;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcDesvios;
import com.cydenex.ocen.combustibles.servlets.ratios.AnnulRatiosRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Static helpers for annulling a consumption ratio and for the checks and reads used when
 * generating the accounting ratio. All SQL filters are built by concatenating the given values.
 */
public class CenCmbCommonProcessRatiosContables {

	/**
	 * Void a ratio consumption generated previously
	 *
	 * @param Connection conn
	 * @param AnnulRatiosRequestDOMImpl rq
	 *
	 * @param CenRqHeaderData rqHeader
	 *
	 * @throws BusinessRuleException
	 */
	public static void annulAccountingRatio(
		Connection conn,
		AnnulRatiosRequestDOMImpl rq,
		CenRqHeaderData rqHeader)
		throws Exception {
		// Declaración de variables
		Log log = null;
		List lstApuntes = null;
		List lstNotesSie = null;
		List lstNotesOffice = null;
		CencmbRatiosConsumo cmbRatiosConsumo = null;
		CencmbRatiosSieCcApuntes cmbNotes = null;
		CencmbInfoDespacho cmbOffice = null;
		CencmbRatiosSieCcApuntes cmbRatiosSieCcApuntes = null;
		CencmbRatiosSieCcDesvios cmbRatiosSieCcDesvios = null;
		CenCmbSieCcInterfaceBackdown cmbSieCcInterfaceBackdown = null;

		//Declaración/Inicialización de variables locales
		String codCentral = null;
		String strWhere = "";
		Date dateRatio = null;

		//Logger:
		log = Log.getInstance();
		log.trace("Start annulAccountingRatio");

		// 1 - Comprobar si el ratio tiene referido al menos un apunte
		// con retorno SAP

		strWhere =
			"N_RATIOS_CONSUMO = "
				+ rq.getNRatiosConsumo().longValue();

		lstApuntes =
			CencmbRatiosSieCcApuntes.search(
				conn,
				"N_RATIOS_CONSUMO = "
					+ rq.getNRatiosConsumo().longValue()
					+ " AND SEC_HECHO_RETORNO = '"
					+ "SAP"
					+ "'",
				"");

		// Any note of this ratio already answered by SAP blocks the whole annulment. The check
		// comes before any delete, so nothing is removed when it fails.
		if (!lstApuntes.isEmpty()) {
			throw new BusinessRuleException(
				rqHeader.getErrBundle().getString("errSendInfoToSAP"),
				1L);
		}

		cmbRatiosConsumo =
			CencmbRatiosConsumo.read(conn, rq.getNRatiosConsumo());
		// Central and date are taken before the delete in step 2 because steps 3 and 5 still need
		// them. The record object also keeps its EnviadoSie flag for the backdown branch after its
		// row is gone.
		codCentral = cmbRatiosConsumo.getCodCentral();
		dateRatio = cmbRatiosConsumo.getFecRatio();

		// 2 - Eliminar ratios consumo
		cmbRatiosConsumo.delete(conn);

		// 3 - Si el ratio no fue enviado a SIE eliminar los apuntes SIE
		// relacionados con el ratio

		if ((cmbRatiosConsumo.isNullEnviadoSie())
			|| (cmbRatiosConsumo.getEnviadoSie() == 0L))
		{
			// strWhere still holds the N_RATIOS_CONSUMO filter built above. It is reused for the
			// dispatch info in step 4 and only replaced in step 5.
			lstNotesSie = CencmbRatiosSieCcApuntes.search(conn, strWhere, "");

			for (int i = 0; i < lstNotesSie.size(); i++) {
				cmbNotes = (CencmbRatiosSieCcApuntes) lstNotesSie.get(i);

				//Proceso que elimina los apuntes que referencian
				//a este apunte.
				deleteNotesReferContable(
					conn,
					cmbNotes.getNRatiosSieCcApuntes(),
					Long.parseLong(codCentral));

				cmbNotes.delete(conn);
			}
		}

		// 4 - Eliminar información despacho

		lstNotesOffice = CencmbInfoDespacho.search(conn, strWhere, "");

		for (int i = 0; i < lstNotesOffice.size(); i++) {
			cmbOffice = (CencmbInfoDespacho) lstNotesOffice.get(i);
			cmbOffice.delete(conn);
		}

		//5 - Verificamos si la central consolida Contablemente,
		//de ser así borramos los apuntes que no fueron generados
		//por el cierre, pero que lo referencian

		strWhere =
			"IDTAB = 'C71' AND COD = '"
				+ codCentral
				+ "'";

		// A row in table C71 whose COD equals the central marks it as consolidating. Without such
		// a row step 5 is skipped.
		if (CenbdtTabla.countByCriteria(conn, strWhere) > 0L) {

			// This filter matches by date, type and null fact sequence only, with no central or
			// ratio condition, so it takes every such CON note on the ratio date.
			strWhere =
				"FECHA_TRANSITOS = TO_DATE('"
					+ CenCmbDate.getDateString(dateRatio)
					+ "', 'YYYY/MM/DD') AND TIPO_INFORMACION = '"
					+ "CON"
					+ "' AND SECUENCIA_HECHO IS NULL";

			lstNotesSie =
				CencmbRatiosSieCcApuntes.search(conn, strWhere, "");

			for (int i = 0; i < lstNotesSie.size(); i++) {
				cmbNotes = (CencmbRatiosSieCcApuntes) lstNotesSie.get(i);

				cmbNotes.delete(conn);
			}

			// Eliminar información despacho
			strWhere =
				"COD_CENTRAL IS NULL AND COD_GRUPO IS NULL AND TIPO_INFORMACION = 'CON' AND ID_HECHO_CONTABLE IS NULL";
			lstNotesOffice = CencmbInfoDespacho.search(conn, strWhere, "");

			for (int i = 0; i < lstNotesOffice.size(); i++) {
				cmbOffice = (CencmbInfoDespacho) lstNotesOffice.get(i);
				cmbOffice.delete(conn);
			}
		}

		// Backdown process for the annulled notes
		if (rq.getAnularApuntes()) {

			cmbSieCcInterfaceBackdown =
				new CenCmbSieCcInterfaceBackdown(
					conn,
					log,
					rq.getProfile().getId(),
					rq.getUser().getName(),
					rq.getUser().getId(),
					rq.getCountry().getCountryCode(),
					rq.getLanguage().getLanguageCode(),
					rqHeader,
					rqHeader.getErrBundle());

			//Validamos si el ratio fue enviado a SIE
			if (cmbRatiosConsumo.getEnviadoSie() == 1L) {

				cmbSieCcInterfaceBackdown.doBackdown(
					rq.getNRatiosConsumo());

			} else {

				// Same filter as the first strWhere, since concatenating the Long gives the same
				// digits as longValue().
				strWhere = "N_RATIOS_CONSUMO = " + rq.getNRatiosConsumo();

				//Buscamos en tabla de apuntes
				Vector vRatiosApuntes =
					CencmbRatiosSieCcApuntes.search(conn, strWhere, "");

				int size = vRatiosApuntes.size();
				//Colocamos secuencia de retorno con valor 'ANULADO RATIO'
				for (int i = 0; i < size; i++) {

					cmbRatiosSieCcApuntes =
						(CencmbRatiosSieCcApuntes) vRatiosApuntes.get(i);

					cmbRatiosSieCcApuntes.setSecHechoRetorno(
						"ANULADO RATIO");

					cmbRatiosSieCcApuntes.update(conn);

				}

				// vRatiosApuntes is reused for the deviations. No earlier step deletes them, so
				// any found for the ratio are marked when this branch runs.
				vRatiosApuntes =
					CencmbRatiosSieCcDesvios.search(conn, strWhere, "");

				size = vRatiosApuntes.size();
				//Colocamos secuencia de retorno con valor 'ANULADO RATIO'
				for (int i = 0; i < size; i++) {

					cmbRatiosSieCcDesvios =
						(CencmbRatiosSieCcDesvios) vRatiosApuntes.get(i);

					cmbRatiosSieCcDesvios.setSecHechoRetorno(
						"ANULADO RATIO");

					cmbRatiosSieCcDesvios.update(conn);

				}
			}
		}

		//Logger:
		log.trace("End annulAccountingRatio");
	}

	/**
	 * Second Condition: delete all the notes for nRatiosSie Not belong the
	 * contable Central
	 *
	 * @param Connection conn
	 * @param long nRatiosSie
	 * @param long codCentral
	 *
	 * @throws Exception to be handled by the corresponding class
	 */
	public static void deleteNotesReferContable(
		Connection conn,
		long nRatiosSie,
		long codCentral)
		throws Exception {

		StringBuffer whereBuf = new StringBuffer(200);

		List listDelete = null;

		CencmbRatiosSieCcApuntes cmbRatiosSie = null;

		// Only notes linked through N_APUNTE_RELACIONADO, belonging to a different central and
		// with no return sequence are removed. Notes that already have a return sequence stay.
		whereBuf
			.append("N_APUNTE_RELACIONADO = ")
			.append(nRatiosSie)
			.append(" AND COD_CENTRAL <> ")
			.append(codCentral)
			.append(" AND SEC_HECHO_RETORNO IS NULL");

		//Delete all the notes that reference this note
		listDelete =
			CencmbRatiosSieCcApuntes.search(conn, whereBuf.toString(), "");

		for (int i = 0; i < listDelete.size(); i++) {
			cmbRatiosSie =
				(CencmbRatiosSieCcApuntes) listDelete.get(i);

			cmbRatiosSie.delete(conn);

		}

	}

	/**
	 * Check if the ratio can generate the accountig ratio "True" to generate
	 * accounting ratio & "False" to generate only physical ratio..
	 *
	 * @param Connection aConn
	 * @param dateRatio
	 *
	 * @param long codCentral
	 * @param long codEmpresa
	 * @param ResourceBundle errorBundle
	 *
	 * @throws Exception to be handled by the corresponding class
	 */
	public static boolean canGenerateAccountingRatio(
		Connection aConn,
		Date dateRatio,
		long codCentral,
		long codEmpresa,
		ResourceBundle errorBundle)
		throws Exception {

		// Starts true, so when the parameter is not "S" the ratio may always generate the
		// accounting ratio. Either check below can only turn it to false.
		boolean canGenerate = true;

		String strWhere = "";

		String validarGeneracionRatios =
			CenCmbParamFuncComb.getParamStringByCompany(
				aConn,
				codEmpresa,
				"VALIDAR_GENERACION_CIERRES_CONTABLES",
				errorBundle);

		if (validarGeneracionRatios
			.equals("S")) {

			//Verificamos si existe cierre para la fecha del ratio

			strWhere =
				"COD_CENTRAL = "
					+ codCentral
					+ " AND FEC_RATIO = TO_DATE('"
					+ CenCmbDate.getDateString(dateRatio)
					+ "', 'YYYY/MM/DD') AND (COD_TIPO_RATIO = '"
					+ "FIR"
					+ "' OR COD_TIPO_RATIO = '"
					+ "CON"
					+ "')";

			long ratioDateCurrent =
				CencmbRatiosConsumo.countByCriteria(aConn, strWhere);

			// An existing FIR or CON ratio for the same central on the exact date blocks another
			// one.
			if (ratioDateCurrent > 0L) {
				canGenerate = false;
			}

			//Verificamos si existe el cierre para el mes anterior

			strWhere =
				"COD_CENTRAL = "
					+ codCentral
					+ " AND FEC_RATIO = TO_DATE('"
					+ CenCmbDate.getDateString(
						CenCmbDate.calculaFecha(
							dateRatio,
							"MEN",
							-1))
					+ "', 'YYYY/MM/DD') AND COD_TIPO_RATIO = '"
					+ "FIR"
					+ "'";

			// With the parameter "S", no ratio on the ratio date and one FIR ratio a month
			// earlier, canGenerate stays true. A count of 0 here gives false even when the first
			// check passed.
			long ratioDateAnt =
				CencmbRatiosConsumo.countByCriteria(aConn, strWhere);

			//If no ratio exists for the previous month
			//do not generate accounting ratio for the current ratio.

			if (ratioDateAnt == 0L) {

				canGenerate = false;

			}
		}

		return canGenerate;
	}

	/**
	 * Read datas of the last month closed for generate ratio accounting<br>
	 * Read Existence and consumes
	 *
	 * @param long codCentral
	 * @param CenRqHeaderData rqHeader
	 *
	 * @param long idCompany
	 *
	 * @throws BusinessRuleException, SQLException to be handled by the corresponding class
	 */
	public static List datasLastMonthClosed(
		long codCentral,
		CenRqHeaderData rqHeader,
		long idCompany)
		throws BusinessRuleException, SQLException {

		// Declaración de variables
		GcqsQuerySystem qs = null;
		Vector args = new Vector();
		Vector queryArgs1 = new Vector();
		Vector queryArgs2 = new Vector();
		ResultSet rs = null;
		List listReturn = new ArrayList();
		List listConsumes = new ArrayList();
		List listExistences = new ArrayList();

		//Declaración/Inicialización de variables locales
		String diffExist =
			CenCmbShared.getGlobalCteString(
				rqHeader.getConn(),
				"CMB_exist_differentiating",
				rqHeader.getErrBundle());

		long subtipoGN =
				CenCmbShared.getGlobalCteLong(rqHeader.getConn(),
						"CMB_Subtype_GN", rqHeader.getErrBundle());

		Map hpConsumes = null;
		Map hpExistence = null;

		// The two global constants are read before the try, so their failures reach the caller
		// unwrapped. Errors inside are printed and rethrown as errReadingRegister.
		try {
			// Obtenemos el ultimo ratio cerrado
			long lastNRatio = getLastRatioClosed(rqHeader, codCentral, idCompany, 0L);

			// Each inner vector holds the arguments of one query of the named set, so their order
			// must follow that set: existences take ratio then differentiator, consumes take
			// subtype then ratio.
			queryArgs1.addElement(Long.toString(lastNRatio));
			queryArgs1.addElement(diffExist);

			args.add(queryArgs1);

			queryArgs2.addElement(Long.toString(subtipoGN));
			queryArgs2.addElement(Long.toString(lastNRatio));

			args.add(queryArgs2);

			// Parameters for execute query
			qs =
				new GcqsQuerySystem(
					"CENCMB_DATAS_LAST_MONTH_CLOSED",
					args,
					rqHeader.getUser().getId(),
					rqHeader.getUser().getName(),
					rqHeader.getProfile().getId(),
					rqHeader.getLanguage().getLanguageCode(),
					rqHeader.getCountry().getCountryCode());
			qs.setConnection(rqHeader.getConn());
			qs.execute();

			Vector results = qs.getResults();
			// Result 0 belongs to the existences query and result 1 to the consumes query. Within
			// each, element 1 holds the ResultSet.
			Vector vQuery = (Vector) results.get(0);
			//queryArgs1
			rs = (ResultSet) vQuery.get(1);
			// getLong and getDouble return 0 for SQL NULL, so null columns come through as zero
			// values.
			while (rs.next()) {
				hpExistence = new Hashtable();
				hpExistence.put("COD_CENTRAL",
						new Long(rs.getLong("COD_CENTRAL")));
				hpExistence.put("COD_GRUPO",
						new Long(rs.getLong("COD_GRUPO")));
				hpExistence.put("N_TIPO_COMBUSTIBLE",
						new Long(rs.getLong("N_TIPO_COMBUSTIBLE")));
				hpExistence.put("N_SUBTIPO_COMBUSTIBLE",
						new Long(rs.getLong("N_SUBTIPO_COMBUSTIBLE")));
				hpExistence.put("N_COMBUSTIBLE",
						new Long(rs.getLong("N_COMBUSTIBLE")));
				hpExistence.put("UNIDADES_FISICAS",
						new Double(rs.getDouble("UNIDADES_FISICAS")));
				hpExistence.put("UNIDADES_ENERGETICAS",
						new Double(rs.getDouble("UNIDADES_ENERGETICAS")));
				hpExistence.put("UNIDADES_ECONOMICAS",
						new Double(rs.getDouble("UNIDADES_ECONOMICAS")));
				hpExistence.put("COD_UNIDAD",
						new Long(rs.getLong("COD_UNIDAD")));

				listExistences.add(hpExistence);
			}

			vQuery = (Vector) results.get(1);
			//queryArgs2
			rs = (ResultSet) vQuery.get(1);

			while (rs.next()) {
				hpConsumes = new Hashtable();
				hpConsumes.put("COD_CENTRAL",
						new Long(rs.getLong("COD_CENTRAL")));
				hpConsumes.put("COD_GRUPO",
						new Long(rs.getLong("COD_GRUPO")));
				// Consumes read COD_TIPO_COMBUSTIBLE and COD_SUBTIPO_COMBUSTIBLE but store them
				// under the N_ keys, so both lists share one key set.
				hpConsumes.put("N_TIPO_COMBUSTIBLE",
						new Long(rs.getLong("COD_TIPO_COMBUSTIBLE")));
				hpConsumes.put("N_SUBTIPO_COMBUSTIBLE",
						new Long(rs.getLong("COD_SUBTIPO_COMBUSTIBLE")));
				hpConsumes.put("N_COMBUSTIBLE",
						new Long(rs.getLong("N_COMBUSTIBLE")));
				hpConsumes.put("UNIDADES_FISICAS",
						new Double(rs.getDouble("UNIDADES_FISICAS")));
				hpConsumes.put("UNIDADES_ENERGETICAS",
						new Double(rs.getDouble("UNIDADES_ENERGETICAS")));
				hpConsumes.put("UNIDADES_ECONOMICAS",
						new Double(rs.getDouble("UNIDADES_ECONOMICAS")));
				hpConsumes.put("COD_UNIDAD",new Long(rs.getLong("COD_UNIDAD")));

				listConsumes.add(hpConsumes);
			}
		} catch (Exception e) {

			e.printStackTrace();
			throw new BusinessRuleException(
				CenCmbError.getString(
					rqHeader.getErrBundle(),
					"errReadingRegister"),
				1L);

		} finally {
			// Statements are closed on success and on failure. The ResultSets read above are not
			// used after this point.
			if (qs != null) {
				qs.closeStatements();
				qs = null;
			}
		}

		// The result always has two entries, existences at index 0 and consumes at index 1, and
		// either may be empty.
		listReturn.add(listExistences);
		listReturn.add(listConsumes);

		return listReturn;
	}

	/**
	 * Read datas of the last month closed for generate ratio accounting for
	 * price compensated service<br>
	 * Read Existence and consumes
	 *
	 * @param long codCentral
	 * @param CenRqHeaderData rqHeader
	 *
	 * @param long idCompany
	 *
	 * @throws BusinessRuleException, SQLException to be handled by the corresponding class
	 */
	public static List datasLastMonthClosedPCS(
		long codCentral,
		CenRqHeaderData rqHeader,
		long idCompany)
		throws BusinessRuleException, SQLException {

		// Declaración de variables
		GcqsQuerySystem qs = null;
		Vector args = new Vector();
		Vector queryArgs1 = new Vector();
		Vector queryArgs2 = new Vector();
		ResultSet rs = null;
		List listReturn = new ArrayList();
		List listConsumes = new ArrayList();
		List listExistences = new ArrayList();

		//Declaración/Inicialización de variables locales
		String diffExist =
			CenCmbShared.getGlobalCteString(
				rqHeader.getConn(),
				"CMB_exist_differentiating",
				rqHeader.getErrBundle());

		long subtipoGN =
				CenCmbShared.getGlobalCteLong(rqHeader.getConn(),
						"CMB_Subtype_GN", rqHeader.getErrBundle());

		Map hpConsumes = null;
		Map hpExistence = null;

		//Logger:
		Log log = Log.getInstance();
		log.trace("START datasLastMonthClosedPCS");

		// Same flow and result layout as datasLastMonthClosed. Only the named query set
		// CENCMB_DATAS_LAST_MONTH_PCS_CLOSED differs.
		try {
			// Obtenemos el ultimo ratio cerrado
			long lastNRatio = getLastRatioClosed(rqHeader, codCentral, idCompany, 0L);

			queryArgs1.addElement(Long.toString(lastNRatio));
			queryArgs1.addElement(diffExist);

			args.add(queryArgs1);

			queryArgs2.addElement(Long.toString(subtipoGN));
			queryArgs2.addElement(Long.toString(lastNRatio));

			args.add(queryArgs2);

			// Parameters for execute query
			qs =
				new GcqsQuerySystem(
					"CENCMB_DATAS_LAST_MONTH_PCS_CLOSED",
					args,
					rqHeader.getUser().getId(),
					rqHeader.getUser().getName(),
					rqHeader.getProfile().getId(),
					rqHeader.getLanguage().getLanguageCode(),
					rqHeader.getCountry().getCountryCode());
			qs.setConnection(rqHeader.getConn());
			qs.execute();

			Vector results = qs.getResults();
			Vector vQuery = (Vector) results.get(0);
			//queryArgs1
			rs = (ResultSet) vQuery.get(1);
			while (rs.next()) {
				hpExistence = new Hashtable();
				hpExistence.put("COD_CENTRAL",
						new Long(rs.getLong("COD_CENTRAL")));
				hpExistence.put("COD_GRUPO",
						new Long(rs.getLong("COD_GRUPO")));
				hpExistence.put("N_TIPO_COMBUSTIBLE",
						new Long(rs.getLong("N_TIPO_COMBUSTIBLE")));
				hpExistence.put("N_SUBTIPO_COMBUSTIBLE",
						new Long(rs.getLong("N_SUBTIPO_COMBUSTIBLE")));
				hpExistence.put("N_COMBUSTIBLE",
						new Long(rs.getLong("N_COMBUSTIBLE")));
				hpExistence.put("UNIDADES_FISICAS",
						new Double(rs.getDouble("UNIDADES_FISICAS")));
				hpExistence.put("UNIDADES_ENERGETICAS",
						new Double(rs.getDouble("UNIDADES_ENERGETICAS")));
				hpExistence.put("UNIDADES_ECONOMICAS",
						new Double(rs.getDouble("UNIDADES_ECONOMICAS")));
				hpExistence.put("COD_UNIDAD",
						new Long(rs.getLong("COD_UNIDAD")));

				listExistences.add(hpExistence);
			}
			vQuery = (Vector) results.get(1);
			//queryArgs2
			rs = (ResultSet) vQuery.get(1);

			while (rs.next()) {
				hpConsumes = new Hashtable();
				hpConsumes.put("COD_CENTRAL",
						new Long(rs.getLong("COD_CENTRAL")));
				hpConsumes.put("COD_GRUPO",
						new Long(rs.getLong("COD_GRUPO")));
				// Same key renaming as in datasLastMonthClosed, so both lists share one key set.
				hpConsumes.put("N_TIPO_COMBUSTIBLE",
						new Long(rs.getLong("COD_TIPO_COMBUSTIBLE")));
				hpConsumes.put("N_SUBTIPO_COMBUSTIBLE",
						new Long(rs.getLong("COD_SUBTIPO_COMBUSTIBLE")));
				hpConsumes.put("N_COMBUSTIBLE",
						new Long(rs.getLong("N_COMBUSTIBLE")));
				hpConsumes.put("UNIDADES_FISICAS",
						new Double(rs.getDouble("UNIDADES_FISICAS")));
				hpConsumes.put("UNIDADES_ENERGETICAS",
						new Double(rs.getDouble("UNIDADES_ENERGETICAS")));
				hpConsumes.put("UNIDADES_ECONOMICAS",
						new Double(rs.getDouble("UNIDADES_ECONOMICAS")));
				hpConsumes.put("COD_UNIDAD",new Long(rs.getLong("COD_UNIDAD")));

				listConsumes.add(hpConsumes);
			}

		} catch (Exception e) {

			e.printStackTrace();
			throw new BusinessRuleException(
				CenCmbError.getString(
					rqHeader.getErrBundle(),
					"errReadingRegister"),
				1L);

		} finally {
			if (qs != null) {
				qs.closeStatements();
				qs = null;
			}
		}

		listReturn.add(listExistences);
		listReturn.add(listConsumes);

		//Logger:
		log.trace("END datasLastMonthClosedPCS");

		return listReturn;
	}

	/**
	 * Getting the last ratio closed
	 *
	 * @param CenRqHeaderData rqHeader
	 * @param codCentral
	 * @param idCompany
	 * @param nRatiosConsumoNoSearch
	 *
	 * @throws Exception To be handled by the corresponding class
	 */
	public static long getLastRatioClosed(
		CenRqHeaderData rqHeader,
		long codCentral,
		long idCompany,
		long nRatiosConsumoNoSearch)
		throws Exception {

		long nRatiosConsumo = 0L;

		CencmbRatiosConsumo cmbRatiosConsumo = null;

		String strOrder = "N_RATIOS_CONSUMO DESC";

		StringBuffer sbWhere = new StringBuffer(1000);

		sbWhere
			.append("COD_CENTRAL = ")
			.append(codCentral)
			.append(" AND COD_TIPO_RATIO = '")
			.append("FIR")
			.append("'");

		// A non-zero value limits the search to lower numbers, which gives the last FIR ratio
		// before it. 0 means no limit.
		if(nRatiosConsumoNoSearch != 0L){
			//Excluimos nRatiosConsumo que no se requiere buscar
			sbWhere.append(" AND N_RATIOS_CONSUMO < ").append(nRatiosConsumoNoSearch);

		}

		// Search Parameter
		List ratios =
			CencmbRatiosConsumo.search(
				rqHeader.getConn(),
				sbWhere.toString(),
				strOrder);

		// For FIR ratios 10, 15 and 22 of the central, the result is 22 with no exclusion, 15 with
		// 22 excluded and 0 with 10 excluded. 0 also means none was found.
		if (!ratios.isEmpty()) {
			cmbRatiosConsumo =
				(CencmbRatiosConsumo) ratios.get(0);

			nRatiosConsumo = cmbRatiosConsumo.getNRatiosConsumo();

		}

		return nRatiosConsumo;
	}

}
