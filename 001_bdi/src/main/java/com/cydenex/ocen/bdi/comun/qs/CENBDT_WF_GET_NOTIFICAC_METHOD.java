package com.cydenex.ocen.bdi.comun.qs;

import com.cydenex.ocen.mam.qs.CENMAM_PreparedQueryMethod;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Notifications of the steps of a workflow, for the tablet (CenManSincronizacionRondasHelper2).
 * Argument: workflow (graph) id. Columns: origin and destination state and reason, user, mail group,
 * supervisor flag, step model, executor flag.
 */
public class CENBDT_WF_GET_NOTIFICAC_METHOD extends CENMAM_PreparedQueryMethod {

	public CENBDT_WF_GET_NOTIFICAC_METHOD() {
		super("dbcenbdi", new String[] { "CENBDT_WF_GET_NOTIFICAC_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		lstValues.add(arg(vArg, 0));
		return "SELECT SM.CURRENT_STEP, SM.NEXT_STEP, SM.COD_CURRENT_REASON, SM.COD_NEXT_REASON, N.ID_USUARIO_NOTIF, "
				+ " N.ID_GRUPO_CORREO_NOTIF, N.FLG_SUPERVISOR, N.ID_STEP_MODEL, N.FLG_EJECUTOR "
				+ " FROM CENBDT_WF_NOTIFICATIONS N, CENBDT_WF_STEP_MODEL SM "
				+ " WHERE SM.ID_STEP_MODEL = N.ID_STEP_MODEL AND SM.ID_GRAPH = ? ORDER BY N.ID_STEP_MODEL";
	}
}
