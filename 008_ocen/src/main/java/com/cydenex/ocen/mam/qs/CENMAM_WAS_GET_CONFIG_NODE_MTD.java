/*
 * Builds one prepared query that reads the waste configuration rows of a node, binding the node id
 * once.
 */
package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Waste configuration of a node (CenMamWasteCreateWasteEntryService, CenMamWasteUpdateWasteManagService).
 * Argument: node id. Column 7 is the new-mode flag.
 */
public class CENMAM_WAS_GET_CONFIG_NODE_MTD extends CENMAM_PreparedQueryMethod {

	public CENMAM_WAS_GET_CONFIG_NODE_MTD() {
		super("dbcenmam", new String[] { "CENMAM_WAS_GET_CONFIG_NODE_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		lstValues.add(arg(vArg, 0));
		// NVL turns a stored null NUEVO_MODO into 0, so callers reading the new-mode flag always
		// get a number rather than null.
		return "SELECT ID_SECUENCIAL_ELEMENTOS, CODE_NACIONAL, CODE_LER, CODE_ONU, DCS, CRETIBM, RESP_BITACORA, "
				+ " NVL(NUEVO_MODO, 0) AS NUEVO_MODO, TEXT_WAREHOUSE, OFFICIAL_REPORT, ORIGEN, BLOG_REPORT, ID_W_CONFIG_NODE "
				+ " FROM CENMAM_WAS_CONFIG_NODE WHERE ID_SECUENCIAL_ELEMENTOS = ?";
	}
}
