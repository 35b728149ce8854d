package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Virtual tree with its alarms (CenMamVirtualTreeService). Arguments: start node (ID_ELEM_ARBOL),
 * filter level (1/0: only the start node and its children). Rows: the nodes of the start node's
 * tree (RAMA 1) and their alarms (RAMA 0); the service builds the branch under the start node.
 */
public class CENMAM_VIRTUAL_TREE_ALARMS_METHOD extends CENMAM_PreparedQueryMethod {

	public CENMAM_VIRTUAL_TREE_ALARMS_METHOD() {
		super("dbcenmam", new String[] { "CENMAM_VIRTUAL_TREE_ALARMS_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		String strNode = arg(vArg, 0);
		String strLevel = arg(vArg, 1);
		String strTree = " A.ID_ARBOL = (SELECT ID_ARBOL FROM CENBDT_ARBOL_VIRTUAL_ELEM WHERE ID_ELEM_ARBOL = ?) ";
		lstValues.add(strNode);
		lstValues.add(strLevel);
		lstValues.add(strNode);
		lstValues.add(strNode);
		lstValues.add(strNode);
		lstValues.add(strLevel);
		lstValues.add(strNode);
		return "SELECT A.ID_ELEM_ARBOL, A.ID_ELEM_ARBOL_PADRE, A.ID_ELEMENTO, A.ID_ELEMENTO_PADRE, "
				+ " DECODE(A.F_EMPRESA, 1, (SELECT NOM_EMPRESA FROM CENBDE_EMPRESA WHERE COD_EMPRESA = A.ID_ELEMENTO), "
				+ "  (SELECT SUBSTR(NOM_FUNCIONAL, 1, 40) FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = A.ID_ELEMENTO)) AS DES_FUNC, "
				+ " (SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = A.ID_ELEMENTO) AS COD_FUNC, "
				+ " A.ORDEN, A.ORDENADO, NULL AS ID_ALARM_TYPE, NULL AS ACTIVE, 1 AS RAMA "
				+ " FROM CENBDT_ARBOL_VIRTUAL_ELEM A WHERE " + strTree
				+ " AND (0 = ? OR A.ID_ELEM_ARBOL = ? OR A.ID_ELEM_ARBOL_PADRE = ?) "
				+ " UNION ALL SELECT TO_CHAR(L.ID_ALARM), A.ID_ELEM_ARBOL, L.ID_ALARM, A.ID_ELEMENTO, L.DESCRIPTION, "
				+ " NULL, NULL, NULL, L.ID_ALARM_TYPE, L.ACTIVE, 0 "
				+ " FROM CENMAM_ALARMS L, CENBDT_ARBOL_VIRTUAL_ELEM A "
				+ " WHERE L.ID_SECUENCIAL_ELEMENTOS = A.ID_ELEM_ARBOL AND " + strTree
				+ " AND (0 = ? OR A.ID_ELEM_ARBOL = ?) ORDER BY 2, 7, 5";
	}
}
