package com.cydenex.ocen.bdi.comun.qs;

import com.cydenex.ocen.mam.qs.CENMAM_PreparedQueryMethod;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Fields blocked or enabled by document type in the steps of a workflow, for the tablet
 * (CenManSincronizacionRondasHelper2). Argument: workflow (graph) id. Columns: step model, document
 * type, field, enable.
 */
public class CENBDT_WF_GET_CAMPOS_BLOQ_METHOD extends CENMAM_PreparedQueryMethod {

	public CENBDT_WF_GET_CAMPOS_BLOQ_METHOD() {
		super("dbcenbdi", new String[] { "CENBDT_WF_GET_CAMPOS_BLOQ_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		lstValues.add(arg(vArg, 0));
		return "SELECT B.ID_STEP_MODEL, B.COD_TIPO_DOCUM, B.COD_CAMPO, B.HABILITAR "
				+ " FROM CENBDT_WF_CAMPOS_BL_BY_DOC_TYP B, CENBDT_WF_STEP_MODEL SM "
				+ " WHERE SM.ID_STEP_MODEL = B.ID_STEP_MODEL AND SM.ID_GRAPH = ? ORDER BY B.ID_STEP_MODEL";
	}
}
