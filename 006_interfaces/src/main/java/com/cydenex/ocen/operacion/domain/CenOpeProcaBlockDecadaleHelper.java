package com.cydenex.ocen.operacion.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.operacion.persistence.CenopeProcaDecadale;
import com.cydenex.ocen.operacion.persistence.CenopeProcaPlanes;
import com.cydenex.ocen.operacion.persistence.CenopeProcaRelDiarioDecad;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Blocks and unblocks a decadale plan (CENOPE_PROCA_DECADALE) together with its daily plans.
 */
public class CenOpeProcaBlockDecadaleHelper {

	private static final String _CLASS_NAME = "com.cydenex.ocen.operacion.domain.CenOpeProcaBlockDecadaleHelper";

	private static final String _SQL_DAILY_RELATIONS = "SELECT * FROM CENOPE_PROCA_REL_DIARIO_DECAD WHERE ID_PROCA_DECADALE = ?";

	/**
	 * Sets the block flag of the decadale plan and of its daily plans (CENOPE_PROCA_REL_DIARIO_DECAD) and saves
	 * them through the given connection. Nothing is committed here.
	 * @param lIdSecElementos Element (station) of the plan, for the log.
	 * @param lIdProcaDecadale Decadale plan.
	 * @param datFecPlan Date of the decadale plan, for the log.
	 * @param datFecIni When given, daily plans before this day are left as they are.
	 * @param datFecFin When given, daily plans after this day are left as they are.
	 * @param booBlock true blocks the plans, false unblocks them.
	 * @param conn Connection to use.
	 * @param lIdUser Id of the user recorded as the author of the change when no ExecuteObject is given.
	 * @param object Execution context of the caller; when given, its user is recorded as the author.
	 * @return false when the decadale plan does not exist.
	 */
	public static boolean blockDecadale(long lIdSecElementos, long lIdProcaDecadale, java.util.Date datFecPlan,
			java.util.Date datFecIni, java.util.Date datFecFin, boolean booBlock, Connection conn, long lIdUser,
			ExecuteObject object) throws SQLException, GcgcCorruptedRegisterException, InvalidRequest {
		CenopeProcaDecadale pCenopeProcaDecadale = null;
		CenopeProcaRelDiarioDecad pRel = null;
		CenopeProcaPlanes pCenopeProcaPlanes = null;
		List listRel = null;
		List listPlanes = new ArrayList();
		String strUpdateUser = CenOpeProcaBlockPlanHelper.getUpdateUser(lIdUser, object);

		pCenopeProcaDecadale = CenopeProcaDecadale.read(conn, lIdProcaDecadale);
		if (pCenopeProcaDecadale == null) {
			Log.getInstance().error(_CLASS_NAME + " decadale plan " + lIdProcaDecadale + " of element " + lIdSecElementos
				+ " (" + datFecPlan + ") not found");
			return false;
		}
		pCenopeProcaDecadale.setIndBloqueo(booBlock);
		pCenopeProcaDecadale.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
		pCenopeProcaDecadale.setUpdateUser(strUpdateUser);
		pCenopeProcaDecadale.setUpdateProgram(_CLASS_NAME);
		pCenopeProcaDecadale.update(conn);

		listRel = getDailyRelations(lIdProcaDecadale, conn);
		for (int i = 0; i < listRel.size(); i++) {
			pRel = (CenopeProcaRelDiarioDecad) listRel.get(i);
			pCenopeProcaPlanes = CenopeProcaPlanes.read(conn, pRel.getIdPlan());
			if (pCenopeProcaPlanes == null || pCenopeProcaPlanes.getFecPlan() == null)
				continue;
			if (datFecIni != null && pCenopeProcaPlanes.getFecPlan().before(dayOf(datFecIni)))
				continue;
			if (datFecFin != null && pCenopeProcaPlanes.getFecPlan().after(endOfDay(datFecFin)))
				continue;
			listPlanes.add(pCenopeProcaPlanes);
		}
		CenOpeProcaBlockPlanHelper.blockPlanes(listPlanes, booBlock, conn, strUpdateUser, _CLASS_NAME);
		return true;
	}

	/**
	 * The relations of the decadale plan with its daily plans.
	 */
	private static List getDailyRelations(long lIdProcaDecadale, Connection conn) throws SQLException {
		List listRel = new ArrayList();
		PreparedStatement ps = null;

		try {
			ps = conn.prepareStatement(_SQL_DAILY_RELATIONS);
			ps.setLong(1, lIdProcaDecadale);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				CenopeProcaRelDiarioDecad pRel = new CenopeProcaRelDiarioDecad();
				pRel.loadResultSet(rs);
				listRel.add(pRel);
			}
			rs.close();
		} finally {
			if (ps != null)
				ps.close();
		}
		return listRel;
	}

	private static java.util.Date dayOf(java.util.Date date) {
		return isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(date);
	}

	private static java.util.Date endOfDay(java.util.Date date) {
		return new java.util.Date(dayOf(date).getTime() + 24L * 60 * 60 * 1000 - 1);
	}
}
