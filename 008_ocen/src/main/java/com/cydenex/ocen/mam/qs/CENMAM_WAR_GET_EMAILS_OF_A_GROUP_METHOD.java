/*
 * Builds one prepared query that lists the mail addresses of a single mail group by joining the
 * address table to the group's detail rows.
 */
package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Mail addresses of a mail group (CenMamWarToEmail). Argument: mail group id. Column DIRECCION.
 */
public class CENMAM_WAR_GET_EMAILS_OF_A_GROUP_METHOD extends CENMAM_PreparedQueryMethod {

	public CENMAM_WAR_GET_EMAILS_OF_A_GROUP_METHOD() {
		super("dbcenmam", new String[] { "CENMAM_WAR_GET_EMAILS_OF_A_GROUP_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		// This single bind value fills the only placeholder, the group id in the last condition.
		lstValues.add(arg(vArg, 0));
		return "SELECT CE.DIRECCION_CORREO AS DIRECCION "
				+ " FROM CENBDT_CORREO_ELECTRONICO CE, CENBDT_CORREO_GRUPOS_DET CGD "
				+ " WHERE CE.ID_CORREO_ELECTRONICO = CGD.ID_CORREO_ELECTRONICO AND CGD.ID_CORREO_GRUPO = ?";
	}
}
