package com.cydenex.ocen.bdi.bdinst.qs;

import com.cydenex.ocen.mam.qs.CENMAM_PreparedQueryMethod;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Pending rows of the CMMS interface tables (CenBdiCMMSBDInstInterfaceBatch): locations (OCEN_LHM),
 * assets (OCEN_AHM), status changes (OCEN_ESC) and relocations (OCEN_ARR), the tables the batch
 * empties after reading them. The batch reads their columns by position, in the tables' order.
 * Four empty argument blocks.
 */
public class CENBDI_BDI_CMMS_INTERF_QUERIES extends CENMAM_PreparedQueryMethod {

	private static final String[] TABLES = { "OCEN_LHM", "OCEN_AHM", "OCEN_ESC", "OCEN_ARR" };

	public CENBDI_BDI_CMMS_INTERF_QUERIES() {
		super("dbcenbdi", new String[] { "CENBDI_BDI_CMMS_INTERF_LOC_MAINT", "CENBDI_BDI_CMMS_INTERF_ASSETS_MAINT",
				"CENBDI_BDI_CMMS_INTERF_STATUS_CHANGE", "CENBDI_BDI_CMMS_INTERF_RAISE_ELMNTS" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		return "SELECT * FROM " + TABLES[nQuery];
	}
}
