package com.cydenex.ocen.operacion.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.operacion.persistence.CenopeProcaPlanes;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Blocks and unblocks the daily plans (CENOPE_PROCA_PLANES) of an element.
 */
public class CenOpeProcaBlockPlanHelper {

	private static final String _CLASS_NAME = "com.cydenex.ocen.operacion.domain.CenOpeProcaBlockPlanHelper";

	private static final String _SQL_PLANS_OF_DAY = "SELECT * FROM CENOPE_PROCA_PLANES WHERE ID_SECUENCIAL_ELEMENTOS = ? "
		+ "AND FEC_PLAN >= ? AND FEC_PLAN < ?";

	/**
	 * Sets the block flag of the daily plans of the element on the day of the given date and saves them through
	 * the given connection. Nothing is committed here.
	 * @param lIdSecElementos Element (station) of the plans.
	 * @param datFecPlan Day of the plans; its time part is ignored.
	 * @param booBlock true blocks the plans, false unblocks them.
	 * @param conn Connection to use.
	 * @param lIdUser Id of the user recorded as the author of the change when no ExecuteObject is given.
	 * @param strUpdateProgram Program recorded as the author of the change; null records this class.
	 * @param object Execution context of the caller; when given, its user is recorded as the author.
	 * @return The number of plans changed.
	 */
	public static int blockPlan(long lIdSecElementos, java.util.Date datFecPlan, boolean booBlock, Connection conn,
			long lIdUser, String strUpdateProgram, ExecuteObject object)
			throws SQLException, GcgcCorruptedRegisterException, InvalidRequest {
		List listPlanes = getPlanesOfDay(lIdSecElementos, datFecPlan, conn);

		Log.getInstance().trace(_CLASS_NAME + " blockPlan " + booBlock + " element " + lIdSecElementos + " day " + datFecPlan
			+ ": " + listPlanes.size() + " plan(s)");
		return blockPlanes(listPlanes, booBlock, conn, getUpdateUser(lIdUser, object), strUpdateProgram);
	}

	/**
	 * The user recorded as the author: the one of the execution context when there is one, else the given id.
	 */
	static String getUpdateUser(long lIdUser, ExecuteObject object) throws InvalidRequest {
		if (object != null && object.getRequest() != null && object.getRequest().getUser() != null)
			return String.valueOf(object.getRequest().getUser().getId());
		return String.valueOf(lIdUser);
	}

	/**
	 * Sets the block flag of each plan of the list and updates it.
	 */
	static int blockPlanes(List listPlanes, boolean booBlock, Connection conn, String strUpdateUser, String strUpdateProgram)
			throws SQLException, GcgcCorruptedRegisterException {
		CenopeProcaPlanes pCenopeProcaPlanes = null;

		for (int i = 0; i < listPlanes.size(); i++) {
			pCenopeProcaPlanes = (CenopeProcaPlanes) listPlanes.get(i);
			pCenopeProcaPlanes.setIndBloqueo(booBlock);
			pCenopeProcaPlanes.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
			pCenopeProcaPlanes.setUpdateUser(strUpdateUser);
			pCenopeProcaPlanes.setUpdateProgram(strUpdateProgram == null ? _CLASS_NAME : strUpdateProgram);
			pCenopeProcaPlanes.update(conn);
		}
		return listPlanes.size();
	}

	/**
	 * The daily plans of the element whose FEC_PLAN falls on the day of the given date.
	 */
	private static List getPlanesOfDay(long lIdSecElementos, java.util.Date datFecPlan, Connection conn) throws SQLException {
		List listPlanes = new ArrayList();
		PreparedStatement ps = null;
		Calendar cal = Calendar.getInstance();

		cal.setTime(datFecPlan);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		Timestamp tsIni = new Timestamp(cal.getTimeInMillis());
		cal.add(Calendar.DAY_OF_MONTH, 1);
		Timestamp tsFin = new Timestamp(cal.getTimeInMillis());

		try {
			ps = conn.prepareStatement(_SQL_PLANS_OF_DAY);
			ps.setLong(1, lIdSecElementos);
			ps.setTimestamp(2, tsIni);
			ps.setTimestamp(3, tsFin);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				CenopeProcaPlanes pCenopeProcaPlanes = new CenopeProcaPlanes();
				pCenopeProcaPlanes.loadResultSet(rs);
				listPlanes.add(pCenopeProcaPlanes);
			}
			rs.close();
		} finally {
			if (ps != null)
				ps.close();
		}
		return listPlanes;
	}
}
