package com.cydenex.ocen.bdi.comun.qs;

import com.cydenex.ocen.mam.qs.CENMAM_PreparedQueryMethod;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Actions that move a workflow from a state to another, for the tablet (CenManSincronizacionRondasHelper2),
 * from the step advances (CENBDT_WF_AVANCE_PASO) of its step models. Argument: workflow (graph) id.
 * Columns: origin state, destination state, destination reason, action code, action id, origin reason.
 */
public class CENBDT_WF_GET_ACCIONES_METHOD extends CENMAM_PreparedQueryMethod {

	public CENBDT_WF_GET_ACCIONES_METHOD() {
		super("dbcenbdi", new String[] { "CENBDT_WF_GET_ACCIONES_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		lstValues.add(arg(vArg, 0));
		return "SELECT AP.COD_ESTADO_ORIGEN, AP.COD_ESTADO_DESTINO, AP.COD_MOTIVO_DESTINO, AP.COD_ACTION_OP, A.ID_ACTION, AP.COD_MOTIVO_ORIGEN "
				+ " FROM CENBDT_WF_AVANCE_PASO AP, CENBDT_WF_STEP_MODEL SM, CENBDT_WF_ACTION A "
				+ " WHERE SM.ID_STEP_MODEL = AP.ID_STEP_MODEL AND SM.ID_GRAPH = ? AND A.COD_DEVELOP = AP.COD_ACTION_OP "
				+ " ORDER BY AP.ID_WF_AVANCE_PASO";
	}
}
