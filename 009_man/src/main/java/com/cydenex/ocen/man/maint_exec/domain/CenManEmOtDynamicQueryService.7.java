package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtDynamicQueryRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.InvalidRequest;

/**
 * Builds SELECT-list fragments for the dynamic OT query. Every fragment is a correlated subquery
 * on CENMAN_EM_ORDEN_TRABAJO.ID_OT, so the outer query must have that table in its FROM.
 */
public class CenManEmOtDynamicQueryService extends CenManStandardService{

	private static boolean boo25K = false;

	private static boolean joinAccMto = Boolean.FALSE;
	private static boolean joinDocInt = Boolean.FALSE;
	private static boolean joinAverias = Boolean.FALSE;
	private static boolean joinAccMtoCurso = Boolean.FALSE;
	private static boolean joinDocSol = Boolean.FALSE;
	private static boolean joinParadas = Boolean.FALSE;
	private static boolean joinInventario = Boolean.FALSE;
	private static boolean joinIncidencias = Boolean.FALSE;
	private static boolean joinInventarioInclu = Boolean.FALSE;

	private static Long resultOk = 0L;
	private static Long resultNoOk = 1L;

	private static boolean okExecutionProcess = Boolean.FALSE;


	/**
	 * Devuelve los documentos relacionados con una entidad externa, en este caso es
	 * la OT
	 * @param sbSelect
	 * @param rq
	 */
	private static void managedSELECFilterAdv(StringBuffer sbSelect, ICenManEmOtDynamicQueryRequest rq)
			throws InvalidRequest, CenBusinessRuleException {
		String otEntity = CenManShared.getOtEntity();
		// The column is added only when the flag equals 1; null or any other value leaves the
		// select unchanged. The leading comma needs a column before it.
		if (rq.getIbEnableActGamaAGama() !=null && rq.getIbEnableActGamaAGama().longValue() == 1) {
			// Each code is emitted with a trailing comma and RTRIM drops the last one, e.g. codes
			// A and B give "A,B," and then "A,B".
			sbSelect.append(", (SELECT RTRIM(XMLAGG(XMLELEMENT(E,");
			sbSelect.append("(CENBDT_DOCUMENTOS.COD_DOCUM || ','))).EXTRACT('//text()'),',')");
			sbSelect.append(" FROM CENBDT_DOC_ENTIDADES_DOCUM, CENBDT_DOCUMENTOS, CENBDT_DOC_TIPO_ENTIDAD WHERE ");
			sbSelect.append("CENMAN_EM_ORDEN_TRABAJO.ID_OT =CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDAD(+)  AND ");
			sbSelect.append(" CENBDT_DOC_ENTIDADES_DOCUM.ID_DOCUM  = CENBDT_DOCUMENTOS.ID_DOCUM AND ");
			sbSelect.append(" CENBDT_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = CENBDT_DOC_TIPO_ENTIDAD.ID_TIPO_ENTIDAD AND ");
			sbSelect.append(" CENBDT_DOC_TIPO_ENTIDAD.COD_TIPO_ENTIDAD = '");
			sbSelect.append(otEntity);
			sbSelect.append("') AS DES_DOCUMENTO_EXT");
		}

	}

	// Escapa las comillas simples de un valor que se incluye como literal de texto SQL
	private static String toSqlLiteral(String value) {
		// A quote is doubled, e.g. O'X becomes O''X. A null stays null, and appending it to a
		// StringBuffer writes the text null.
		return value == null ? null : value.replace("'", "''");
	}

	// Añade la columna DES_DOCUMENTO con los documentos del tipo indicado asociados a la OT
	private static void managedDesDocument(StringBuffer strSelect, String doc, boolean booIsBigPeriodSelect)
			throws CenBusinessRuleException {

		// Big-period selects return one matching code (ROWNUM = 1) instead of the aggregated list.
		// Every fragment ends with a comma, so another column must follow it.
		if (!booIsBigPeriodSelect) {
			if (boo25K) {

				// Joins the doc-type list and the 25K list with a comma. Oracle treats a null side
				// as empty, so a missing list leaves a leading or trailing comma.
				strSelect.append(
						" ( SELECT RTRIM (XMLAGG (XMLELEMENT (E,(CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO || ','))).EXTRACT ('//text()'), ',')")
						.append(" FROM ").append(" CENMAN_EM_OT_DOC_INT , ").append(" CENMAN_EM_DOCUMENTO_INT ")
						.append(" WHERE ")
						.append(" CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT ( + ) ")
						.append(" AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) ")
						.append(" AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = '").append(toSqlLiteral(doc)).append("' ) || ','").append(" ||")
						.append(" ( SELECT RTRIM (XMLAGG (XMLELEMENT (E,(COD_DOCUMENTO || ','))).EXTRACT ('//text()'), ',') ")
						.append(

								" FROM CENMAN_EM_DOCUMENTO_INT where CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = '")
								.append(CenManShared.getTipoDoc25k()).

										append("' AND id_documento in ")
						.append(" (SELECT DISTINCT (ID_DOCUMENTO) ").append("   FROM  CENMAN_EM_OT_DOC_INT_25K")
						.append(" WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT_25K.ID_OT ( + )))")
						.append("  AS DES_DOCUMENTO,");

			} else {

				strSelect.append(
						" (SELECT RTRIM (XMLAGG (XMLELEMENT (E,(COD_DOCUMENTO || ','))).EXTRACT ('//text()'), ',') FROM CENMAN_EM_OT_DOC_INT,  ")
						.append(" CENMAN_EM_DOCUMENTO_INT  ")
						.append(" WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT(+)  ")
						.append(" AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO =  ")
						.append(" CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO(+)  ")
						.append(" AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO =  '").append(toSqlLiteral(doc))
						.append("') AS DES_DOCUMENTO,  ");

			}
		} else {

			// This branch filters on the 25K document type and ignores doc.
			if (boo25K) {

				strSelect.append(
						" (SELECT COD_DOCUMENTO FROM CENMAN_EM_OT_DOC_INT_25K,  ")
						.append(" CENMAN_EM_DOCUMENTO_INT  ")
						.append(" WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT_25K.ID_OT(+)  ")
						.append(" AND CENMAN_EM_OT_DOC_INT_25K.ID_DOCUMENTO =  ")
						.append(" CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO(+)  ")
						.append(" AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO =  '")
						.append(CenManShared.getTipoDoc25k())
						.append("' AND ROWNUM = 1) AS DES_DOCUMENTO,  ");

			} else {

				strSelect.append(
						" (SELECT COD_DOCUMENTO FROM CENMAN_EM_OT_DOC_INT,  ")
						.append(" CENMAN_EM_DOCUMENTO_INT  ")
						.append(" WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT(+)  ")
						.append(" AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO =  ")
						.append(" CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO(+)  ")
						.append(" AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO =  '")
						.append(toSqlLiteral(doc))
						.append("' AND ROWNUM = 1) AS DES_DOCUMENTO,  ");

			}
		}
	}

}
