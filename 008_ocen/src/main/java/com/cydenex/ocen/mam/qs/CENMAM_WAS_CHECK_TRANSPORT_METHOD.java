package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Transports of a company from the production centers of a node (CenMamWasteCreateUpdateGeneralCompanyService).
 * Arguments: company id, node id. Any row means the company has transport data.
 */
public class CENMAM_WAS_CHECK_TRANSPORT_METHOD extends CENMAM_PreparedQueryMethod {

	public CENMAM_WAS_CHECK_TRANSPORT_METHOD() {
		super("dbcenmam", new String[] { "CENMAM_WAS_CHECK_TRANSPORT_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		lstValues.add(arg(vArg, 0));
		lstValues.add(arg(vArg, 1));
		return "SELECT T.ID_W_DATA_TRANSPORT FROM CENMAM_WAS_DATA_TRANSPORT T, CENMAM_WAS_DATA_WAREHOUSE W, CENMAM_WAS_PROD_CENTER P "
				+ " WHERE T.ID_W_COMPANY = ? AND W.ID_W_DATA_WAREHOUSE = T.ID_W_DATA_WAREHOUSE "
				+ " AND P.ID_W_PROD_CENTER = W.ID_W_PROD_CENTER AND P.ID_NODE = ?";
	}
}
