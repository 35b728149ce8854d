package com.cydenex.ocen.sap.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.sap.persistence.CensapModelS6;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.persistence.GcgcCorruptedRegisterException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Flags of an S6 report (CENSAP_MODEL_S6): its origin (flag 1), its state (flag 2) and its block (flag 3).
 * Each code is a global constant of CENBDT_GLOBAL_CTE; when the constant is not there the plain code written here
 * is used.
 */
public class CenSapModelS6FlagsHelper {

	public static final int _FLAG_ORIGIN = 1;
	public static final int _FLAG_STATE = 2;
	public static final int _FLAG_BLOCK = 3;

	private static final String _ORIGIN_PWAY = "P";
	private static final String _STATE_INCOMPLETE = "I";
	private static final String _STATE_COMPLETE = "C";
	private static final String _BLOCKED = "B";

	private static final String _SQL_PENDING_CHECKS = "SELECT COUNT(*) AS RECORD_COUNT FROM CENSAP_MODEL_S6_CHARACT "
		+ "WHERE ID_MODEL = ? AND FLG_CHECK = ?";

	private static final String _CLASS_NAME = "com.cydenex.ocen.sap.helper.CenSapModelS6FlagsHelper";

	private CenRqHeaderData header = null;

	/**
	 * @param _header Header of the request; its connection is the default one for updateFlag.
	 */
	public CenSapModelS6FlagsHelper(CenRqHeaderData _header) {
		header = _header;
	}

	private static String getCteValue(String strCte, String strDefault) {
		String strValue = CenBdiShared.getCteValueWithOutException(strCte);
		return (strValue == null) ? strDefault : strValue;
	}

	/** Origin of the reports received from PWAY. */
	public String getOriginPway() {
		return getCteValue("SAP_ModelS6_Origin_Pway", _ORIGIN_PWAY);
	}

	/** State of a report with checks still to be reported. */
	public String getStateIncomplete() {
		return getCteValue("SAP_ModelS6_State_Incomplete", _STATE_INCOMPLETE);
	}

	/** State of a report whose checks have all been reported. */
	public String getStateComplete() {
		return getCteValue("SAP_ModelS6_State_Complete", _STATE_COMPLETE);
	}

	/** Block of a report that may not be changed by hand. */
	public String getBlocked() {
		return getCteValue("SAP_ModelS6_Blocked", _BLOCKED);
	}

	/**
	 * Works out the given flag of the report again from its data and, when asked, saves the report (with any other
	 * change made to it) and its update stamp.
	 * <ul>
	 * <li>flag 2 (state): complete when no characteristic of the report still holds the default check flag
	 * (CenBdiShared.getS6DefaultFlgCheck()), incomplete otherwise;</li>
	 * <li>flags 1 (origin) and 3 (block) are set when the report is created and are kept.</li>
	 * </ul>
	 * @param _header Header of the request, whose connection is used; null uses the one given on construction.
	 * @param pCensapModelS6 Report.
	 * @param intFlag Flag to work out.
	 * @param booSave true saves the report.
	 */
	public void updateFlag(CenRqHeaderData _header, CensapModelS6 pCensapModelS6, int intFlag, boolean booSave)
			throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {
		Connection conn = (_header != null) ? _header.getConn() : header.getConn();

		if (intFlag == _FLAG_STATE) {
			if (countPendingChecks(conn, pCensapModelS6.getIdModel()) == 0)
				pCensapModelS6.setState(getStateComplete());
			else
				pCensapModelS6.setState(getStateIncomplete());
		}
		if (booSave) {
			pCensapModelS6.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
			if (pCensapModelS6.isNullUpdateProgram())
				pCensapModelS6.setUpdateProgram(_CLASS_NAME);
			pCensapModelS6.update(conn);
		}
	}

	/**
	 * Number of characteristics of the report that still hold the default check flag.
	 */
	private static long countPendingChecks(Connection conn, long lIdModel) throws SQLException, CenBusinessRuleException {
		PreparedStatement ps = null;
		long lCount = 0;

		try {
			ps = conn.prepareStatement(_SQL_PENDING_CHECKS);
			ps.setLong(1, lIdModel);
			ps.setLong(2, CenBdiShared.getS6DefaultFlgCheck());
			ResultSet rs = ps.executeQuery();
			if (rs.next())
				lCount = rs.getLong("RECORD_COUNT");
			rs.close();
		} finally {
			if (ps != null)
				ps.close();
		}
		return lCount;
	}
}
