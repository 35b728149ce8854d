package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Value of a technical characteristic of the element of a tree node (CenMamReportCalculationHelper), from the
 * element's inventory as in getValueCharacteristicInv: CENBDE_VALOR_CARAC_TIPO first, then CENBDE_VALOR_CARAC_LARGA.
 * Arguments: tree node (ID_ELEM_ARBOL), characteristic type (ID_TIPO_RESTO). Column 0: the value.
 */
public class CENMAM_GET_VALUE_CHARACTERISTIC_METHOD extends CENMAM_PreparedQueryMethod {

	public CENMAM_GET_VALUE_CHARACTERISTIC_METHOD() {
		super("dbcenmam", new String[] { "CENMAM_GET_VALUE_CHARACTERISTIC_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		lstValues.add(arg(vArg, 0));
		lstValues.add(arg(vArg, 1));
		lstValues.add(arg(vArg, 0));
		lstValues.add(arg(vArg, 1));
		return "SELECT V.VALOR_CARACTERISTICA, 1 AS SOURCE_ORDER FROM CENBDT_ARBOL_VIRTUAL_ELEM A, CENBDE_ELEMENTOS E, CENBDE_VALOR_CARAC_TIPO V "
				+ " WHERE A.ID_ELEM_ARBOL = ? AND E.ID_SECUENCIAL_ELEMENTOS = A.ID_ELEMENTO AND V.ID_SECUENCIAL_INVENTARIO = E.ID_SECUENCIAL_INVENTARIO AND V.ID_TIPO_RESTO = ? "
				+ " UNION ALL SELECT V.VALOR_CARACTERISTICA, 2 FROM CENBDT_ARBOL_VIRTUAL_ELEM A, CENBDE_ELEMENTOS E, CENBDE_VALOR_CARAC_LARGA V "
				+ " WHERE A.ID_ELEM_ARBOL = ? AND E.ID_SECUENCIAL_ELEMENTOS = A.ID_ELEMENTO AND V.ID_SECUENCIAL_INVENTARIO = E.ID_SECUENCIAL_INVENTARIO AND V.ID_TIPO_RESTO = ? ORDER BY 2";
	}
}
