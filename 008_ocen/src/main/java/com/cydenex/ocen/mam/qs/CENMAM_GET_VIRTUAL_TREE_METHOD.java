package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Nodes of a virtual tree (CenMamCmbFormulaHelper, CenMamLabFormulaHelper). Argument: tree id.
 * Columns: element, parent element, parent node, node (ID_ELEM_ARBOL).
 */
public class CENMAM_GET_VIRTUAL_TREE_METHOD extends CENMAM_PreparedQueryMethod {

	public CENMAM_GET_VIRTUAL_TREE_METHOD() {
		super("dbcenmam", new String[] { "CENMAM_GET_VIRTUAL_TREE_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		lstValues.add(arg(vArg, 0));
		return "SELECT ID_ELEMENTO, ID_ELEMENTO_PADRE, ID_ELEM_ARBOL_PADRE, ID_ELEM_ARBOL "
				+ " FROM CENBDT_ARBOL_VIRTUAL_ELEM WHERE ID_ARBOL = ? ORDER BY ID_ELEM_ARBOL";
	}
}
