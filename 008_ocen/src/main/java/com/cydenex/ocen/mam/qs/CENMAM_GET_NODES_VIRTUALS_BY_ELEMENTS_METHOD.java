package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Nodes of a virtual tree that hold an element (CenMamCloseConsumeCmbHelper). Arguments: element id,
 * tree id. Columns: node (ID_ELEM_ARBOL), element.
 */
public class CENMAM_GET_NODES_VIRTUALS_BY_ELEMENTS_METHOD extends CENMAM_PreparedQueryMethod {

	public CENMAM_GET_NODES_VIRTUALS_BY_ELEMENTS_METHOD() {
		super("dbcenmam", new String[] { "CENMAM_GET_NODES_VIRTUALS_BY_ELEMENTS_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		lstValues.add(arg(vArg, 0));
		lstValues.add(arg(vArg, 1));
		return "SELECT ID_ELEM_ARBOL, ID_ELEMENTO FROM CENBDT_ARBOL_VIRTUAL_ELEM "
				+ " WHERE ID_ELEMENTO = ? AND ID_ARBOL = ?";
	}
}
