package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Whether a document may be annulled (CenMamDocsHelper): photos that its associations with MAM elements
 * place in node configurations (first query) and in measure configurations (second). Arguments of
 * each: document id, entity type code. Column NUM_REGS: any count above 0 keeps the document.
 */
public class CENMAM_DOC_ANNUL_ENTITIES_METHOD extends CENMAM_PreparedQueryMethod {

	public CENMAM_DOC_ANNUL_ENTITIES_METHOD() {
		super("dbcenmam", new String[] { "CENMAM_DOC_ANNUL_NODE_PHOTO_QUERY", "CENMAM_DOC_ANNUL_MEASURE_PHOTO_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		lstValues.add(arg(vArg, 0));
		lstValues.add(arg(vArg, 1));
		return "SELECT COUNT(*) AS NUM_REGS "
				+ (nQuery == 0 ? "FROM CENBDT_DOC_ENTIDADES_DOCUM ED, CENBDT_DOC_TIPO_ENTIDAD TE, CENMAM_CONFIG_NODE_PHOTO P WHERE ED.ID_DOCUM = ? AND TE.COD_TIPO_ENTIDAD = ? AND ED.ID_TIPO_ENTIDAD = TE.ID_TIPO_ENTIDAD AND P.ID_ENTIDADES_DOCUM = ED.ID_ENTIDADES_DOCUM" : "FROM CENBDT_DOC_ENTIDADES_DOCUM ED, CENBDT_DOC_TIPO_ENTIDAD TE, CENMAM_CONFIG_MEASURE_PHOTO P WHERE ED.ID_DOCUM = ? AND TE.COD_TIPO_ENTIDAD = ? AND ED.ID_TIPO_ENTIDAD = TE.ID_TIPO_ENTIDAD AND P.ID_ENTIDADES_DOCUM = ED.ID_ENTIDADES_DOCUM");
	}
}
