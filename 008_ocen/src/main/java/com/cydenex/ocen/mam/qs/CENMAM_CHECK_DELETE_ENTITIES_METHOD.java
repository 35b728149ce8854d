package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Whether the associations of documents with entities may be deleted (CenMamDocsHelper). First query:
 * associations whose photo is placed in a node or measure configuration (entity, document), which
 * block the deletion; second: the MAM photos (ID_PHOTO) of the associations, to delete. Arguments of
 * each: document ids, entity ids.
 */
public class CENMAM_CHECK_DELETE_ENTITIES_METHOD extends CENMAM_PreparedQueryMethod {

	public CENMAM_CHECK_DELETE_ENTITIES_METHOD() {
		super("dbcenmam", new String[] { "CENMAM_CHECK_DELETE_ENTITIES_QUERY", "CENMAM_CHECK_DELETE_PHOTOS_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		String strFrom = " FROM CENBDT_DOC_ENTIDADES_DOCUM ED, CENMAM_CONFIG_PHOTO P WHERE P.ID_ENTIDADES_DOCUM = ED.ID_ENTIDADES_DOCUM "
				+ " AND ED.ID_DOCUM IN (" + in(vArg, 0, lstValues) + ") AND ED.ID_ENTIDAD IN (" + in(vArg, 1, lstValues) + ")";
		if (nQuery == 1)
			return "SELECT P.ID_PHOTO" + strFrom;
		return "SELECT ED.ID_ENTIDAD, ED.ID_DOCUM" + strFrom
				+ " AND (EXISTS (SELECT 1 FROM CENMAM_CONFIG_NODE_PHOTO N WHERE N.ID_ENTIDADES_DOCUM = ED.ID_ENTIDADES_DOCUM)"
				+ " OR EXISTS (SELECT 1 FROM CENMAM_CONFIG_MEASURE_PHOTO M WHERE M.ID_ENTIDADES_DOCUM = ED.ID_ENTIDADES_DOCUM))";
	}
}
