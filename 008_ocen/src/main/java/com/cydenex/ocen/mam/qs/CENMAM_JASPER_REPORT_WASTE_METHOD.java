package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Waste entries of the waste report (CenMamJasperReportHelper.getDataWaste, MAM-15): the entries
 * (CENMAM_WAS_DATA_WAREHOUSE, written by CenMamWasteCreateWasteEntryService) of the production centers of the node
 * stored between the two dates (text yyyy-MM-dd..., both days included), by date. Arguments: national and LER code
 * types, node, report type, "GES", "0", start and end date; the report type, "GES" and "0" name nothing in the tables
 * the waste services write, so they select nothing. Columns (CenMamReportWaste's fields): origin (waste source),
 * LER and national code (the entry's codes of those types), waste, quantity, date, entry number, admission request
 * and approval dates, admission request date and text, transport date and itinerary, date and weight handed to the
 * manager, vehicle licence, admission approval number. The quantities are numbers as Oracle's NUMBER gives them (120,
 * 1.5, 0: no trailing zeros, no exponent), which the report prints as they are.
 */
public class CENMAM_JASPER_REPORT_WASTE_METHOD extends CENMAM_PreparedQueryMethod {

	public CENMAM_JASPER_REPORT_WASTE_METHOD() {
		super("dbcenmam", new String[] { "CENMAM_JASPER_REPORT_WASTE_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		lstValues.add(arg(vArg, 1));
		lstValues.add(arg(vArg, 0));
		lstValues.add(arg(vArg, 2));
		lstValues.add(arg(vArg, 6));
		lstValues.add(arg(vArg, 7));
		String strCode = "(SELECT MAX(C.DESCRIPTION) FROM CENMAM_WAS_DATA_WAREHOUSE_CODE DC, CENMAM_WAS_CODE C"
				+ " WHERE DC.ID_W_DATA_WAREHOUSE = W.ID_W_DATA_WAREHOUSE AND C.ID_W_CODE = DC.ID_W_CODE AND C.ID_WAS_TYPE_CODE = ?)";
		return "SELECT (SELECT DESCRIPTION FROM CENMAM_WAS_WASTE_SOURCE WHERE ID_W_WASTE_SOURCE = W.ID_W_WASTE_SOURCE) AS ORIGEN, "
				+ strCode + " AS COD_LER, " + strCode + " AS COD_NACIONAL, WA.DESCRIPTION AS DENOMINACION, TO_NUMBER(TO_CHAR(CAST(W.QUANTITY AS DECFLOAT))) AS CANTIDAD, "
				+ " W.DATE_WAREHOUSE_TS AS FECHA, W.ENTRY_NUMBER AS PARTIDA, A.DATE_REQUEST_TS AS FECHA_INICIO, A.DATE_APPROVAL_TS AS FECHA_FIN, "
				+ " A.DATE_REQUEST_TS AS FECHA_PRE, A.REQUEST_TEXT AS DESCRIPCION_PRE, T.DATE_TRANSPORT_TS AS FECHA_TRA, T.ITINERARY_TEXT AS DESCRIPCION_TRA, "
				+ " G.DATE_MANAGE_TS AS FECHA_CES, TO_NUMBER(TO_CHAR(CAST(G.REAL_WEIGH AS DECFLOAT))) AS CANTIDAD_CES, V.LICENSE AS MATRICULA, A.APPROVAL_NUMBER AS NUM_ACEPTACION "
				+ " FROM CENMAM_WAS_DATA_WAREHOUSE W JOIN CENMAM_WAS_PROD_CENTER P ON P.ID_W_PROD_CENTER = W.ID_W_PROD_CENTER "
				+ " LEFT JOIN CENMAM_WAS_WASTE WA ON WA.ID_W_WASTE = W.ID_W_WASTE "
				+ " LEFT JOIN CENMAM_WAS_DATA_ADMISSION A ON A.ID_W_DATA_WAREHOUSE = W.ID_W_DATA_WAREHOUSE "
				+ " LEFT JOIN CENMAM_WAS_DATA_TRANSPORT T ON T.ID_W_DATA_WAREHOUSE = W.ID_W_DATA_WAREHOUSE "
				+ " LEFT JOIN CENMAM_WAS_VEHICLE V ON V.ID_W_VEHICLE = T.ID_W_VEHICLE "
				+ " LEFT JOIN CENMAM_WAS_DATA_MANAGED G ON G.ID_W_DATA_WAREHOUSE = W.ID_W_DATA_WAREHOUSE "
				+ " WHERE P.ID_NODE = ? AND W.DATE_WAREHOUSE_TS >= TO_DATE(SUBSTR(?, 1, 10), 'YYYY-MM-DD') "
				+ " AND W.DATE_WAREHOUSE_TS < TO_DATE(SUBSTR(?, 1, 10), 'YYYY-MM-DD') + 1 "
				+ " ORDER BY W.DATE_WAREHOUSE_TS, W.ID_W_DATA_WAREHOUSE";
	}
}
