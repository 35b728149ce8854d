/*
 * Writes the central part of a generic report configuration through the caller's connection. For
 * each request type, an overload walks the insert, update or delete list in order and passes each
 * entry to one shared private worker. insertCentral reuses an existing central, found by id or
 * else by element, and always adds a new relation to the report type. updateCentral changes the
 * central and its relation as two separate records, and deleteCentral removes only the relation.
 * Nothing here commits or rolls back, so the caller decides whether the changes are kept.
 */
package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportCentral;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportConfCentral;

import com.cydenex.ocen.mam.reports.servlets.ICenMamConfigCGEReportRequest;
import com.cydenex.ocen.mam.reports.servlets.ICenMamConfigFiscalReportRequest;
import com.cydenex.ocen.mam.reports.servlets.ICenMamConfigINMIReportRequest;
import com.cydenex.ocen.mam.reports.servlets.ICenMamConfigJCLReportRequest;
import com.cydenex.ocen.mam.reports.servlets.ICenMamConfigPAIReportRequest;
import com.cydenex.ocen.mam.reports.servlets.ICenMamConfigXuntaReportRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Parte comun de la configuracion de los informes genericos (CGE, fiscal, inmision, JCL, PAI y
 * Xunta): alta, modificacion y baja de las centrales del informe (CENMAM_REPORT_CENTRAL y su
 * relacion con el tipo de informe, CENMAM_REPORT_CONF_CENTRAL), y busqueda de los identificadores
 * que necesitan los elementos y medidas de cada informe.
 * Hay una sobrecarga de cada operacion por tipo de peticion.
 */
public class CenMamConfigGenericReportHelper
{
	/**
	 * Each lookup query binds the element or central first and, where it has one, the numeric
	 * report type second, matching the two parameters of readId.
	 */
	private static final String SQL_ID_CENTRAL =
		"SELECT ID_CENTRAL FROM CENMAM_REPORT_CENTRAL WHERE ID_SECUENCIAL_ELEMENTOS = ?";
	private static final String SQL_ID_REPORT_CENTRAL =
		"SELECT ID_REPORT_CENTRAL FROM CENMAM_REPORT_CONF_CENTRAL WHERE ID_CENTRAL = ? AND ID_TYPE_REPORT = ?";
	/**
	 * Keyed by element and report type; getIdRepElement binds its idElemArbol argument as the
	 * ID_SECUENCIAL_ELEMENTOS value.
	 */
	private static final String SQL_ID_REP_ELEMENT =
		"SELECT ID_REP_ELEMENT FROM CENMAM_REPORT_CONF_ELEMENTS WHERE ID_SECUENCIAL_ELEMENTOS = ? AND ID_TYPE_REPORT = ?";

	/**
	 * Central del informe que corresponde a un elemento (ID_SECUENCIAL_ELEMENTOS), o 0 si no hay.
	 */
	public static long getIdCentral(Connection conn, String idSecuencialElementos) throws SQLException
	{
		// Passing null as the second parameter makes readId bind only one value, which matches
		// this query's single placeholder.
		return readId(conn, SQL_ID_CENTRAL, idSecuencialElementos, null);
	}

	/**
	 * Relacion (ID_REPORT_CENTRAL) de una central con un tipo de informe, o 0 si no hay.
	 */
	public static long getIdReportCentral(Connection conn, long idCentral, String idReport) throws SQLException
	{
		// Long.valueOf parses the report id text, so a null or non-numeric idReport throws
		// NumberFormatException before any query runs.
		return readId(conn, SQL_ID_REPORT_CENTRAL, Long.valueOf(idCentral), Long.valueOf(idReport));
	}

	/**
	 * Elemento configurado (ID_REP_ELEMENT) de un elemento del arbol en un tipo de informe, o 0 si
	 * no hay.
	 */
	public static long getIdRepElement(Connection conn, String idElemArbol, String idReport) throws SQLException
	{
		// idReport is parsed the same way as in getIdReportCentral; the element id is bound as
		// given, through setObject.
		return readId(conn, SQL_ID_REP_ELEMENT, idElemArbol, Long.valueOf(idReport));
	}

	/**
	 * Shared lookup that returns the first column of the first row as a long, or 0 when there are
	 * no rows. With no ORDER BY, duplicate matches leave the choice of row to the database. A NULL
	 * id column also reads as 0, because getLong maps SQL NULL to 0.
	 */
	private static long readId(Connection conn, String strSql, Object param1, Long param2) throws SQLException
	{
		PreparedStatement ps = null;
		ResultSet rs = null;
		try
		{
			ps = conn.prepareStatement(strSql);
			// setObject lets the first value be either a String element id or a Long central id,
			// leaving the SQL type to the driver.
			ps.setObject(1, param1);
			// A null param2 means the SQL has one placeholder. Callers must pass a value exactly
			// when the query has a second one.
			if (param2 != null)
			{
				ps.setLong(2, param2.longValue());
			}
			rs = ps.executeQuery();
			// If there is no row, the result is 0 rather than an exception, which is why callers
			// treat 0 as "not configured".
			return rs.next() ? rs.getLong(1) : 0L;
		}
		finally
		{
			// The result set and then the statement are closed whether the query returned or
			// threw, so repeated lookups on a long-lived connection do not leave cursors open.
			if (rs != null)
			{
				rs.close();
			}
			if (ps != null)
			{
				ps.close();
			}
		}
	}

	/**
	 * CGE overload: a null list does nothing. Entries are inserted in list order, and an exception
	 * on one entry stops the loop, leaving the earlier inserts on the connection. This is the only
	 * overload that passes a default directory for the relation.
	 */
	public static void insertCentrals(ICenMamConfigCGEReportRequest.Global.CenMamReportCentrals.InsertList centralData, Connection conn, ExecuteObject states)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException
	{
		if (centralData == null)
		{
			return;
		}
		ICenMamConfigCGEReportRequest.Global.CenMamReportCentrals.InsertList.CentralInsert oCentral = null;
		int iSize = centralData.getCentralInsertCount();
		for (int i = 0; i < iSize; i++)
		{
			oCentral = centralData.getCentralInsert(i);
			insertCentral(conn, states, oCentral.getIdCentral(), oCentral.getIdSecuencialElementos(),
				oCentral.getName(), oCentral.getAddress(), oCentral.getPostalCode(), oCentral.getCity(), oCentral.getProvince(), oCentral.getOficialHour(),
				null, null, oCentral.getIdReport(), oCentral.getCentralCode(), oCentral.getDefaultDir());
		}
	}

	/**
	 * CGE updates are full (bFull true). Address fields and the central code are overwritten with
	 * the request values, while the default directory changes only when the request carries one.
	 */
	public static void updateCentrals(ICenMamConfigCGEReportRequest.Global.CenMamReportCentrals.UpdateList centralData, Connection conn, ExecuteObject states)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException
	{
		if (centralData == null)
		{
			return;
		}
		ICenMamConfigCGEReportRequest.Global.CenMamReportCentrals.UpdateList.CentralUpdate oCentral = null;
		int iSize = centralData.getCentralUpdateCount();
		for (int i = 0; i < iSize; i++)
		{
			oCentral = centralData.getCentralUpdate(i);
			updateCentral(conn, states, oCentral.getIdCentral(), oCentral.getOptimistLock1(), true,
				oCentral.getIdSecuencialElementos(), oCentral.getName(), oCentral.getAddress(), oCentral.getPostalCode(), oCentral.getCity(), oCentral.getProvince(), oCentral.getOficialHour(),
				null, null, oCentral.getIdReportCentral(), oCentral.getOptimistLock2(), oCentral.getCentralCode(), oCentral.getDefaultDir());
		}
	}

	/**
	 * Only relations are deleted, each with the lock value of its own entry; the centrals
	 * themselves stay.
	 */
	public static void deleteCentrals(ICenMamConfigCGEReportRequest.Global.CenMamReportCentrals.DeleteList centralData, Connection conn)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest
	{
		if (centralData == null)
		{
			return;
		}
		ICenMamConfigCGEReportRequest.Global.CenMamReportCentrals.DeleteList.CentralDelete oCentral = null;
		int iSize = centralData.getCentralDeleteCount();
		for (int i = 0; i < iSize; i++)
		{
			oCentral = centralData.getCentralDelete(i);
			deleteCentral(conn, oCentral.getIdReportCentral(), oCentral.getOptimistLock());
		}
	}

	/**
	 * Fiscal entries carry only element, name and report. A newly created central therefore gets
	 * no address, hour or flags, and its relation has no central code or directory.
	 */
	public static void insertCentrals(ICenMamConfigFiscalReportRequest.Global.CenMamReportCentrals.InsertList centralData, Connection conn, ExecuteObject states)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException
	{
		if (centralData == null)
		{
			return;
		}
		ICenMamConfigFiscalReportRequest.Global.CenMamReportCentrals.InsertList.CentralInsert oCentral = null;
		int iSize = centralData.getCentralInsertCount();
		for (int i = 0; i < iSize; i++)
		{
			oCentral = centralData.getCentralInsert(i);
			insertCentral(conn, states, oCentral.getIdCentral(), oCentral.getIdSecuencialElementos(),
				oCentral.getName(), null, null, null, null, null,
				null, null, oCentral.getIdReport(), null, null);
		}
	}

	/**
	 * Fiscal updates pass bFull false. Only name and element change on the central, and the
	 * relation keeps its stored central code, which the other types overwrite.
	 */
	public static void updateCentrals(ICenMamConfigFiscalReportRequest.Global.CenMamReportCentrals.UpdateList centralData, Connection conn, ExecuteObject states)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException
	{
		if (centralData == null)
		{
			return;
		}
		ICenMamConfigFiscalReportRequest.Global.CenMamReportCentrals.UpdateList.CentralUpdate oCentral = null;
		int iSize = centralData.getCentralUpdateCount();
		for (int i = 0; i < iSize; i++)
		{
			oCentral = centralData.getCentralUpdate(i);
			updateCentral(conn, states, oCentral.getIdCentral(), oCentral.getOptimistLock1(), false,
				oCentral.getIdSecuencialElementos(), oCentral.getName(), null, null, null, null, null,
				null, null, oCentral.getIdReportCentral(), oCentral.getOptimistLock2(), null, null);
		}
	}

	public static void deleteCentrals(ICenMamConfigFiscalReportRequest.Global.CenMamReportCentrals.DeleteList centralData, Connection conn)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest
	{
		if (centralData == null)
		{
			return;
		}
		ICenMamConfigFiscalReportRequest.Global.CenMamReportCentrals.DeleteList.CentralDelete oCentral = null;
		int iSize = centralData.getCentralDeleteCount();
		for (int i = 0; i < iSize; i++)
		{
			oCentral = centralData.getCentralDelete(i);
			// The fiscal delete entry exposes its lock through getOptimistLock1, while the other
			// request types use getOptimistLock.
			deleteCentral(conn, oCentral.getIdReportCentral(), oCentral.getOptimistLock1());
		}
	}

	/**
	 * INMI inserts send the same fields as CGE except the default directory, which stays null on
	 * the new relation.
	 */
	public static void insertCentrals(ICenMamConfigINMIReportRequest.Global.CenMamReportCentrals.InsertList centralData, Connection conn, ExecuteObject states)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException
	{
		if (centralData == null)
		{
			return;
		}
		ICenMamConfigINMIReportRequest.Global.CenMamReportCentrals.InsertList.CentralInsert oCentral = null;
		int iSize = centralData.getCentralInsertCount();
		for (int i = 0; i < iSize; i++)
		{
			oCentral = centralData.getCentralInsert(i);
			insertCentral(conn, states, oCentral.getIdCentral(), oCentral.getIdSecuencialElementos(),
				oCentral.getName(), oCentral.getAddress(), oCentral.getPostalCode(), oCentral.getCity(), oCentral.getProvince(), oCentral.getOficialHour(),
				null, null, oCentral.getIdReport(), oCentral.getCentralCode(), null);
		}
	}

	/**
	 * INMI updates are full and send no default directory, so any stored directory is kept.
	 */
	public static void updateCentrals(ICenMamConfigINMIReportRequest.Global.CenMamReportCentrals.UpdateList centralData, Connection conn, ExecuteObject states)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException
	{
		if (centralData == null)
		{
			return;
		}
		ICenMamConfigINMIReportRequest.Global.CenMamReportCentrals.UpdateList.CentralUpdate oCentral = null;
		int iSize = centralData.getCentralUpdateCount();
		for (int i = 0; i < iSize; i++)
		{
			oCentral = centralData.getCentralUpdate(i);
			updateCentral(conn, states, oCentral.getIdCentral(), oCentral.getOptimistLock1(), true,
				oCentral.getIdSecuencialElementos(), oCentral.getName(), oCentral.getAddress(), oCentral.getPostalCode(), oCentral.getCity(), oCentral.getProvince(), oCentral.getOficialHour(),
				null, null, oCentral.getIdReportCentral(), oCentral.getOptimistLock2(), oCentral.getCentralCode(), null);
		}
	}

	/**
	 * The same delete path as CGE: a null list is ignored, and each entry removes one relation by
	 * id.
	 */
	public static void deleteCentrals(ICenMamConfigINMIReportRequest.Global.CenMamReportCentrals.DeleteList centralData, Connection conn)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest
	{
		if (centralData == null)
		{
			return;
		}
		ICenMamConfigINMIReportRequest.Global.CenMamReportCentrals.DeleteList.CentralDelete oCentral = null;
		int iSize = centralData.getCentralDeleteCount();
		for (int i = 0; i < iSize; i++)
		{
			oCentral = centralData.getCentralDelete(i);
			deleteCentral(conn, oCentral.getIdReportCentral(), oCentral.getOptimistLock());
		}
	}

	/**
	 * JCL inserts send the same fields as INMI: address data, hour and central code, with no flags
	 * and no directory.
	 */
	public static void insertCentrals(ICenMamConfigJCLReportRequest.Global.CenMamReportCentrals.InsertList centralData, Connection conn, ExecuteObject states)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException
	{
		if (centralData == null)
		{
			return;
		}
		ICenMamConfigJCLReportRequest.Global.CenMamReportCentrals.InsertList.CentralInsert oCentral = null;
		int iSize = centralData.getCentralInsertCount();
		for (int i = 0; i < iSize; i++)
		{
			oCentral = centralData.getCentralInsert(i);
			insertCentral(conn, states, oCentral.getIdCentral(), oCentral.getIdSecuencialElementos(),
				oCentral.getName(), oCentral.getAddress(), oCentral.getPostalCode(), oCentral.getCity(), oCentral.getProvince(), oCentral.getOficialHour(),
				null, null, oCentral.getIdReport(), oCentral.getCentralCode(), null);
		}
	}

	/**
	 * JCL updates are full, so null address fields or a null code in the request clear the stored
	 * values.
	 */
	public static void updateCentrals(ICenMamConfigJCLReportRequest.Global.CenMamReportCentrals.UpdateList centralData, Connection conn, ExecuteObject states)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException
	{
		if (centralData == null)
		{
			return;
		}
		ICenMamConfigJCLReportRequest.Global.CenMamReportCentrals.UpdateList.CentralUpdate oCentral = null;
		int iSize = centralData.getCentralUpdateCount();
		for (int i = 0; i < iSize; i++)
		{
			oCentral = centralData.getCentralUpdate(i);
			updateCentral(conn, states, oCentral.getIdCentral(), oCentral.getOptimistLock1(), true,
				oCentral.getIdSecuencialElementos(), oCentral.getName(), oCentral.getAddress(), oCentral.getPostalCode(), oCentral.getCity(), oCentral.getProvince(), oCentral.getOficialHour(),
				null, null, oCentral.getIdReportCentral(), oCentral.getOptimistLock2(), oCentral.getCentralCode(), null);
		}
	}

	/**
	 * Deletes JCL relations one by one, stopping at the first exception.
	 */
	public static void deleteCentrals(ICenMamConfigJCLReportRequest.Global.CenMamReportCentrals.DeleteList centralData, Connection conn)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest
	{
		if (centralData == null)
		{
			return;
		}
		ICenMamConfigJCLReportRequest.Global.CenMamReportCentrals.DeleteList.CentralDelete oCentral = null;
		int iSize = centralData.getCentralDeleteCount();
		for (int i = 0; i < iSize; i++)
		{
			oCentral = centralData.getCentralDelete(i);
			deleteCentral(conn, oCentral.getIdReportCentral(), oCentral.getOptimistLock());
		}
	}

	/**
	 * PAI inserts follow the INMI and JCL pattern: no flags and no default directory.
	 */
	public static void insertCentrals(ICenMamConfigPAIReportRequest.Global.CenMamReportCentrals.InsertList centralData, Connection conn, ExecuteObject states)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException
	{
		if (centralData == null)
		{
			return;
		}
		ICenMamConfigPAIReportRequest.Global.CenMamReportCentrals.InsertList.CentralInsert oCentral = null;
		int iSize = centralData.getCentralInsertCount();
		for (int i = 0; i < iSize; i++)
		{
			oCentral = centralData.getCentralInsert(i);
			insertCentral(conn, states, oCentral.getIdCentral(), oCentral.getIdSecuencialElementos(),
				oCentral.getName(), oCentral.getAddress(), oCentral.getPostalCode(), oCentral.getCity(), oCentral.getProvince(), oCentral.getOficialHour(),
				null, null, oCentral.getIdReport(), oCentral.getCentralCode(), null);
		}
	}

	/**
	 * PAI updates are full, with no flags and no directory, like JCL.
	 */
	public static void updateCentrals(ICenMamConfigPAIReportRequest.Global.CenMamReportCentrals.UpdateList centralData, Connection conn, ExecuteObject states)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException
	{
		if (centralData == null)
		{
			return;
		}
		ICenMamConfigPAIReportRequest.Global.CenMamReportCentrals.UpdateList.CentralUpdate oCentral = null;
		int iSize = centralData.getCentralUpdateCount();
		for (int i = 0; i < iSize; i++)
		{
			oCentral = centralData.getCentralUpdate(i);
			updateCentral(conn, states, oCentral.getIdCentral(), oCentral.getOptimistLock1(), true,
				oCentral.getIdSecuencialElementos(), oCentral.getName(), oCentral.getAddress(), oCentral.getPostalCode(), oCentral.getCity(), oCentral.getProvince(), oCentral.getOficialHour(),
				null, null, oCentral.getIdReportCentral(), oCentral.getOptimistLock2(), oCentral.getCentralCode(), null);
		}
	}

	/**
	 * Removes each PAI relation by its id with its lock value.
	 */
	public static void deleteCentrals(ICenMamConfigPAIReportRequest.Global.CenMamReportCentrals.DeleteList centralData, Connection conn)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest
	{
		if (centralData == null)
		{
			return;
		}
		ICenMamConfigPAIReportRequest.Global.CenMamReportCentrals.DeleteList.CentralDelete oCentral = null;
		int iSize = centralData.getCentralDeleteCount();
		for (int i = 0; i < iSize; i++)
		{
			oCentral = centralData.getCentralDelete(i);
			deleteCentral(conn, oCentral.getIdReportCentral(), oCentral.getOptimistLock());
		}
	}

	/**
	 * Xunta is the only type that sends the IsMonthly and IsReportPriAst flags. Each is stored as
	 * a boolean, with 1 meaning true.
	 */
	public static void insertCentrals(ICenMamConfigXuntaReportRequest.Global.CenMamReportCentrals.InsertList centralData, Connection conn, ExecuteObject states)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException
	{
		if (centralData == null)
		{
			return;
		}
		ICenMamConfigXuntaReportRequest.Global.CenMamReportCentrals.InsertList.CentralInsert oCentral = null;
		int iSize = centralData.getCentralInsertCount();
		for (int i = 0; i < iSize; i++)
		{
			oCentral = centralData.getCentralInsert(i);
			insertCentral(conn, states, oCentral.getIdCentral(), oCentral.getIdSecuencialElementos(),
				oCentral.getName(), oCentral.getAddress(), oCentral.getPostalCode(), oCentral.getCity(), oCentral.getProvince(), oCentral.getOficialHour(),
				oCentral.getIsMonthly(), oCentral.getIsReportPriAst(), oCentral.getIdReport(), oCentral.getCentralCode(), null);
		}
	}

	/**
	 * Xunta updates also pass both flags. A null flag in an entry leaves the stored value
	 * unchanged.
	 */
	public static void updateCentrals(ICenMamConfigXuntaReportRequest.Global.CenMamReportCentrals.UpdateList centralData, Connection conn, ExecuteObject states)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException
	{
		if (centralData == null)
		{
			return;
		}
		ICenMamConfigXuntaReportRequest.Global.CenMamReportCentrals.UpdateList.CentralUpdate oCentral = null;
		int iSize = centralData.getCentralUpdateCount();
		for (int i = 0; i < iSize; i++)
		{
			oCentral = centralData.getCentralUpdate(i);
			updateCentral(conn, states, oCentral.getIdCentral(), oCentral.getOptimistLock1(), true,
				oCentral.getIdSecuencialElementos(), oCentral.getName(), oCentral.getAddress(), oCentral.getPostalCode(), oCentral.getCity(), oCentral.getProvince(), oCentral.getOficialHour(),
				oCentral.getIsMonthly(), oCentral.getIsReportPriAst(), oCentral.getIdReportCentral(), oCentral.getOptimistLock2(), oCentral.getCentralCode(), null);
		}
	}

	/**
	 * Xunta deletes, like the others, leave the central row in place.
	 */
	public static void deleteCentrals(ICenMamConfigXuntaReportRequest.Global.CenMamReportCentrals.DeleteList centralData, Connection conn)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest
	{
		if (centralData == null)
		{
			return;
		}
		ICenMamConfigXuntaReportRequest.Global.CenMamReportCentrals.DeleteList.CentralDelete oCentral = null;
		int iSize = centralData.getCentralDeleteCount();
		for (int i = 0; i < iSize; i++)
		{
			oCentral = centralData.getCentralDelete(i);
			deleteCentral(conn, oCentral.getIdReportCentral(), oCentral.getOptimistLock());
		}
	}

	/**
	 * Da de alta la central si aun no existe (por su id o por su elemento) y su relacion con el
	 * tipo de informe.
	 */
	private static void insertCentral(Connection conn, ExecuteObject states, Long idCentral,
		String idSecuencialElementos, String name, String address, String postalCode, String city,
		String province, Long oficialHour, Long isMonthly, Long isReportPriAst, String idReport,
		String centralCode, String defaultDir) throws SQLException, CenBusinessRuleException
	{
		// The same time, user and program are written to both records, so a new central and its
		// relation share one audit stamp.
		java.sql.Date datNow = new java.sql.Date(System.currentTimeMillis());
		// states is dereferenced with no check, so a null states fails before anything is written.
		String strUser = String.valueOf(states.getSession().getUser().getId());
		String strProgram = CenMamConfigGenericReportHelper.class.getName();

		CenmamReportCentral pCentral = null;
		// A zero or negative id counts as absent, so such an entry goes straight to the lookup by
		// element.
		if (idCentral != null && idCentral.longValue() > 0)
		{
			pCentral = CenmamReportCentral.read(conn, idCentral.longValue());
		}
		// Fallback: if there is no id, or the id reads no record, the element is resolved through
		// getIdCentral. An element that already has a central reuses it instead of getting a
		// second one.
		if (pCentral == null)
		{
			long loIdCentral = getIdCentral(conn, idSecuencialElementos);
			if (loIdCentral > 0)
			{
				pCentral = CenmamReportCentral.read(conn, loIdCentral);
			}
		}
		// Only a central that does not exist yet takes the entry's name, address and flags. A
		// reused central is left unchanged by an insert.
		if (pCentral == null)
		{
			pCentral = new CenmamReportCentral();
			pCentral.newId(conn);
			pCentral.setIdSecuencialElementos(idSecuencialElementos);
			pCentral.setName(name);
			pCentral.setAddress(address);
			pCentral.setPostalCode(postalCode);
			pCentral.setCity(city);
			pCentral.setProvince(province);
			// A null hour or flag is left unset on the new record. A flag value other than 1, for
			// example 0 or 2, stores false.
			if (oficialHour != null)
			{
				pCentral.setOficialHour(oficialHour.longValue());
			}
			if (isMonthly != null)
			{
				pCentral.setIsMonthly(isMonthly.longValue() == 1);
			}
			if (isReportPriAst != null)
			{
				pCentral.setIsReportPriAst(isReportPriAst.longValue() == 1);
			}
			pCentral.setCreateDateExtended(datNow);
			pCentral.setUpdateDateExtended(datNow);
			pCentral.setUpdateProgram(strProgram);
			pCentral.setUpdateUser(strUser);
			pCentral.insert(conn);
		}

		// A new relation is inserted every time, even for a reused central; nothing here checks
		// whether that central already has a relation to this report type.
		CenmamReportConfCentral pConfCentral = new CenmamReportConfCentral();
		pConfCentral.newId(conn);
		pConfCentral.setIdCentral(pCentral.getIdCentral());
		pConfCentral.setIdReport(idReport);
		// The report id is stored both as text and as its numeric type. Long.parseLong throws
		// NumberFormatException for non-numeric text, and by then a newly created central is
		// already inserted on the connection.
		pConfCentral.setIdTypeReport(Long.parseLong(idReport));
		pConfCentral.setCentralCode(centralCode);
		pConfCentral.setDefaultDirectory(defaultDir);
		pConfCentral.setCreateDateExtended(datNow);
		pConfCentral.setUpdateDateExtended(datNow);
		pConfCentral.setUpdateProgram(strProgram);
		pConfCentral.setUpdateUser(strUser);
		pConfCentral.insert(conn);
	}

	/**
	 * Modifica los datos de la central (si bFull, todos; si no, solo el nombre) y los de su
	 * relacion con el informe. Cada tabla usa su propio bloqueo optimista de la peticion.
	 */
	private static void updateCentral(Connection conn, ExecuteObject states, Long idCentral,
		Long centralOptimistLock, boolean bFull, String idSecuencialElementos, String name, String address,
		String postalCode, String city, String province, Long oficialHour, Long isMonthly,
		Long isReportPriAst, Long idReportCentral, Long confCentralOptimistLock, String centralCode,
		String defaultDir) throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException
	{
		java.sql.Date datNow = new java.sql.Date(System.currentTimeMillis());
		String strUser = String.valueOf(states.getSession().getUser().getId());
		String strProgram = CenMamConfigGenericReportHelper.class.getName();

		CenmamReportCentral pCentral = null;
		// A null central id, or one whose read yields null, skips the central entirely; the
		// relation below is still handled through its own id.
		if (idCentral != null)
		{
			pCentral = CenmamReportCentral.read(conn, idCentral.longValue());
		}
		if (pCentral != null)
		{
			if (centralOptimistLock != null)
			{
				// The request's lock value replaces the one just read. When the request has none,
				// the value read from the table stays on the record.
				pCentral.setOptimistLock(centralOptimistLock.longValue());
			}
			// A null element id keeps the stored one, but the name is always written, so a null
			// name in the request clears it.
			if (idSecuencialElementos != null)
			{
				pCentral.setIdSecuencialElementos(idSecuencialElementos);
			}
			pCentral.setName(name);
			// Full updates overwrite all four address fields, nulls included, and a missing hour
			// explicitly clears the stored hour. With bFull false, as fiscal passes, these fields
			// are not touched.
			if (bFull)
			{
				pCentral.setAddress(address);
				pCentral.setPostalCode(postalCode);
				pCentral.setCity(city);
				pCentral.setProvince(province);
				if (oficialHour != null)
				{
					pCentral.setOficialHour(oficialHour.longValue());
				}
				else
				{
					pCentral.setNullOficialHour();
				}
			}
			// The flags are changed only when sent, whatever bFull is. In the shown overloads only
			// Xunta sends them, so for other types the stored flags survive every update.
			if (isMonthly != null)
			{
				pCentral.setIsMonthly(isMonthly.longValue() == 1);
			}
			if (isReportPriAst != null)
			{
				pCentral.setIsReportPriAst(isReportPriAst.longValue() == 1);
			}
			pCentral.setUpdateDateExtended(datNow);
			pCentral.setUpdateProgram(strProgram);
			pCentral.setUpdateUser(strUser);
			pCentral.update(conn);
		}

		CenmamReportConfCentral pConfCentral = null;
		// The relation is handled even when the central part was skipped, using its own id and its
		// own lock value from the request.
		if (idReportCentral != null)
		{
			pConfCentral = CenmamReportConfCentral.read(conn, idReportCentral.longValue());
		}
		if (pConfCentral != null)
		{
			if (confCentralOptimistLock != null)
			{
				pConfCentral.setOptimistLock(confCentralOptimistLock.longValue());
			}
			// With bFull the central code is overwritten, so a null code clears it. The default
			// directory, by contrast, can be set here but never cleared.
			if (bFull)
			{
				pConfCentral.setCentralCode(centralCode);
			}
			if (defaultDir != null)
			{
				pConfCentral.setDefaultDirectory(defaultDir);
			}
			// The relation gets the same audit stamp as the central updated above.
			pConfCentral.setUpdateDateExtended(datNow);
			pConfCentral.setUpdateProgram(strProgram);
			pConfCentral.setUpdateUser(strUser);
			pConfCentral.update(conn);
		}
	}

	/**
	 * Borra la relacion de la central con el informe. La central queda, pues otros informes
	 * pueden usarla.
	 */
	private static void deleteCentral(Connection conn, Long idReportCentral, Long optimistLock)
		throws SQLException, GcgcCorruptedRegisterException
	{
		// A null relation id is ignored, and so is an id whose read yields null, so a repeated
		// delete of the same relation does nothing the second time.
		if (idReportCentral == null)
		{
			return;
		}
		CenmamReportConfCentral pConfCentral = CenmamReportConfCentral.read(conn, idReportCentral.longValue());
		if (pConfCentral != null)
		{
			if (optimistLock != null)
			{
				// As in updates, the request's lock value is put on the record before it is
				// deleted; with none, the value just read is kept.
				pConfCentral.setOptimistLock(optimistLock.longValue());
			}
			pConfCentral.delete(conn);
		}
	}
}
