package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Virtual tree with its measures (CenMamVirtualTreeService). Arguments: start node (ID_ELEM_ARBOL),
 * source types not shown, group source types, filter group (1/0), filter active (1/0), active value
 * shown (1/0), filter level (1/0: only the start node and its children). Rows: the nodes of the
 * start node's tree (TYPE_ENTITY 0) and their measures (TYPE_ENTITY 1); the service builds the
 * branch under the start node from them.
 */
public class CENMAM_VIRTUAL_TREE_MEASURES_METHOD extends CENMAM_PreparedQueryMethod {

	public CENMAM_VIRTUAL_TREE_MEASURES_METHOD() {
		super("dbcenmam", new String[] { "CENMAM_VIRTUAL_TREE_MEASURES_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		String strNode = arg(vArg, 0);
		String strLevel = arg(vArg, 6);
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT A.ID_ELEM_ARBOL, A.ID_ELEM_ARBOL_PADRE, A.ID_ELEMENTO, A.ID_ELEMENTO_PADRE, "
				+ " DECODE(A.F_EMPRESA, 1, (SELECT NOM_EMPRESA FROM CENBDE_EMPRESA WHERE COD_EMPRESA = A.ID_ELEMENTO), "
				+ "  (SELECT SUBSTR(NOM_FUNCIONAL, 1, 40) FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = A.ID_ELEMENTO)) AS DES_ELEM, "
				+ " A.ORDEN, 0 AS TYPE_ENTITY, NULL AS PER_UNITS, NULL AS SOURCE_VAL, NULL AS PER "
				+ " FROM CENBDT_ARBOL_VIRTUAL_ELEM A "
				+ " WHERE A.ID_ARBOL = (SELECT ID_ARBOL FROM CENBDT_ARBOL_VIRTUAL_ELEM WHERE ID_ELEM_ARBOL = ?) "
				+ " AND (0 = ? OR A.ID_ELEM_ARBOL = ? OR A.ID_ELEM_ARBOL_PADRE = ?) ");
		lstValues.add(strNode);
		lstValues.add(strLevel);
		lstValues.add(strNode);
		lstValues.add(strNode);
		sb.append(" UNION ALL SELECT TO_CHAR(M.ID_MEASURE), A.ID_ELEM_ARBOL, M.ID_MEASURE, A.ID_ELEMENTO, M.DESCRIPTION, "
				+ " NULL, 1, M.PERIODICITY_UNITS, M.SOURCE_VALUE, M.PERIODICITY "
				+ " FROM CENMAM_MEASURES M, CENBDT_ARBOL_VIRTUAL_ELEM A "
				+ " WHERE M.ID_SECUENCIAL_ELEMENTOS = A.ID_ELEM_ARBOL "
				+ " AND A.ID_ARBOL = (SELECT ID_ARBOL FROM CENBDT_ARBOL_VIRTUAL_ELEM WHERE ID_ELEM_ARBOL = ?) "
				+ " AND (0 = ? OR A.ID_ELEM_ARBOL = ?) ");
		lstValues.add(strNode);
		lstValues.add(strLevel);
		lstValues.add(strNode);
		// Tipos de origen no visibles
		sb.append(" AND (0 = ? OR M.SOURCE_VALUE IS NULL OR M.SOURCE_VALUE NOT IN (");
		lstValues.add(count(vArg, 1));
		sb.append(in(vArg, 1, lstValues)).append(")) ");
		// Medidas de agrupaciones de los tipos de origen dados
		sb.append(" AND (0 = ? OR 0 = ? OR M.ID_MEASURE NOT IN (SELECT ID_MEASURE FROM CENMAM_GROUP_MEA_SUBTYPE "
				+ " WHERE ID_MEASURE IS NOT NULL AND COD_TYPE_SOURCE IN (");
		lstValues.add(arg(vArg, 3));
		lstValues.add(count(vArg, 2));
		sb.append(in(vArg, 2, lstValues)).append("))) ");
		sb.append(" AND (0 = ? OR M.ACTIVE = ?) ORDER BY 2, 6, 5");
		lstValues.add(arg(vArg, 4));
		lstValues.add(arg(vArg, 5));
		return sb.toString();
	}
}
