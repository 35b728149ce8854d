package com.cydenex.ocen.bdi.bdm.qs;

import com.cydenex.ocen.mam.qs.CENMAM_PreparedQueryMethod;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Interfaces of a group of BO extracts (CenDwOpeMainProcessWriter, INT-11), from CENBDT_INTERFASE_BO, in their
 * order. Argument: the group. Columns: data interface, file interface, file name (with the date mask in it), date
 * mask (the pattern between one delimiter at each end), order.
 */
public class CENBDI_BDM_GET_INF_BO extends CENMAM_PreparedQueryMethod {

	public CENBDI_BDM_GET_INF_BO() {
		super("dbcenbdi", new String[] { "CENBDI_BDM_CONSULTA_BO_INT" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		lstValues.add(arg(vArg, 0));
		return "SELECT ID_INTERFASE_DATOS, ID_INTERFASE_FICHERO, NOMBRE_FICHERO, MASCARA_FECHA, ORDEN FROM CENBDT_INTERFASE_BO"
				+ " WHERE GRUPO_BO = ? ORDER BY ORDEN";
	}
}
