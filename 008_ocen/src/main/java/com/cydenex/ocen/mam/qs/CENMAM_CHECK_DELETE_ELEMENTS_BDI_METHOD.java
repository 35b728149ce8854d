package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Measures and alarms that the environment module holds on the virtual-tree nodes of an element, which
 * block its deletion (CenMamEquipmentsHelper). Argument: element id. Column CONTADOR.
 */
public class CENMAM_CHECK_DELETE_ELEMENTS_BDI_METHOD extends CENMAM_PreparedQueryMethod {

	public CENMAM_CHECK_DELETE_ELEMENTS_BDI_METHOD() {
		super("dbcenmam", new String[] { "CENMAM_CHECK_DELETE_ELEMENTS_BDI_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		lstValues.add(arg(vArg, 0));
		lstValues.add(arg(vArg, 0));
		return "SELECT (SELECT COUNT(*) FROM CENMAM_MEASURES M, CENBDT_ARBOL_VIRTUAL_ELEM A "
				+ " WHERE A.ID_ELEMENTO = ? AND M.ID_SECUENCIAL_ELEMENTOS = A.ID_ELEM_ARBOL) "
				+ " + (SELECT COUNT(*) FROM CENMAM_ALARMS L, CENBDT_ARBOL_VIRTUAL_ELEM A "
				+ " WHERE A.ID_ELEMENTO = ? AND L.ID_SECUENCIAL_ELEMENTOS = A.ID_ELEM_ARBOL) AS CONTADOR FROM DUAL";
	}
}
