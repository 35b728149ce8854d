package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Associations of a photo document with entities, to create their MAM photos (CenMamDocsHelper).
 * Arguments: document id, photo document type, entity ids. Column ID_ENTIDADES_DOCUM.
 */
public class CENMAM_GET_ID_ENTIDADES_DOCUM_PHOTO_METHOD extends CENMAM_PreparedQueryMethod {

	public CENMAM_GET_ID_ENTIDADES_DOCUM_PHOTO_METHOD() {
		super("dbcenmam", new String[] { "CENMAM_GET_ID_ENTIDADES_DOCUM_PHOTO_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		lstValues.add(arg(vArg, 0));
		lstValues.add(arg(vArg, 1));
		return "SELECT ED.ID_ENTIDADES_DOCUM FROM CENBDT_DOC_ENTIDADES_DOCUM ED, CENBDT_DOCUMENTOS D "
				+ " WHERE ED.ID_DOCUM = ? AND D.ID_DOCUM = ED.ID_DOCUM AND D.COD_TIPO_DOCUM = ? AND ED.ID_ENTIDAD IN ("
				+ in(vArg, 2, lstValues) + ")";
	}
}
