/*
 * Creates, updates or deletes one maintenance tool row in cenman_em_herramientas from a single
 * request, then commits through the ExecuteObject. executeBusinessImpl reads the tool and a delete
 * flag from the request. A flag of 1 runs delete, which refuses the removal while the tool id is
 * still counted in either of two association tables. A flag of 0 runs insertModify, which inserts
 * when the id is 0 and updates otherwise, then copies the stored row into the result. SQL
 * failures, corrupted-register failures and request or result format errors are converted to
 * CenBusinessRuleException with code -100 and a message from the object's bundle.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.persistence.CenmanEmHerramientas;
import com.cydenex.ocen.man.common.servlets.CenManCfgHerramientaResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManCfgHerramientaRequest;
import com.cydenex.ocen.man.common.servlets.ICenManCfgHerramientaResult;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoHerramientas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtHerramientas;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;

public class CenManCfgHerramientaService extends CenManStandardService {

	/**
	 * Value filled into the placeholder of the invalid-format message when the request cannot be
	 * read.
	 */
	private static final int _INPUT = 0;
	
	/**
	 * Business error code attached to every exception this service builds or converts.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	/**
	 * Bundle key whose message is formatted with the action and the table, for example "update"
	 * and cenman_em_herramientas.
	 */
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

	private static final String _INSERT = "insert";
	private static final String _DELETE = "delete";
	private static final String _UPDATE = "update";

	/**
	 * Bundle key used when an update request carries no optimistic lock value.
	 */
	private static final String _OPT_LOCK_NULL = "optLockNull";
	/**
	 * Bundle key used when the tool still has associated rows and cannot be deleted.
	 */
	private static final String _CANT_DELETE_TOOL = "CantDeleteTool";

	private static final String _TABLE_PROJECT = "cenman_em_herramientas";

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	 * Framework hook that only delegates, so the typed work stays in one private method.
	 */
	protected void executeBusiness(final ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	/**
	 * Routes on the delete flag; the commit runs only when no exception escapes, so any
	 * CenBusinessRuleException raised by the helpers leaves the work uncommitted.
	 */
	private void executeBusinessImpl(final ExecuteObject object) throws CenBusinessRuleException {

		final ICenManCfgHerramientaRequest request = (ICenManCfgHerramientaRequest) ((ICenManCfgHerramientaRequest) object
				.getRequest());
		// This placeholder is replaced by the request's tool inside the try block.
		ICenManCfgHerramientaRequest.Herramienta tool = new ICenManCfgHerramientaRequest.Herramienta();
		ICenManCfgHerramientaResult result = null;
		ICenManCfgHerramientaResult.Herramienta rTool = null;

		final String strClassName = getClass().getName();

		long borrar = -1;

		try {
			result = new CenManCfgHerramientaResultDOMImpl();
			rTool = new ICenManCfgHerramientaResult.Herramienta();
			tool = request.getHerramienta();
			borrar = request.getBorrar();

			// On delete, rTool stays the empty Herramienta built just above, so the result carries
			// an empty tool.
			if (borrar == 1)
				delete(tool, object);

			// Any flag value other than 0 or 1 runs neither branch but still sets the empty rTool
			// and commits.
			if (borrar == 0)
				rTool = insertModify(tool, object, strClassName);
		
			result.setHerramienta(rTool);
			object.setBusinessObject(result);
			// Commit comes after the result is stored, so a result-building failure never reaches
			// it.
			object.commit();
		} catch (InvalidRequest e) {
			final String KEY = _INVALID_XML_FORMAT;
			// Only the request error formats its message with _INPUT; the result error below uses
			// the bundle text as it is.
			final String MESSAGE = String_helper.format(object.getBundleValue(KEY), new Integer(_INPUT));

			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (InvalidResult e) {
			final String KEY = _INVALID_XML_FORMAT;
			final String MESSAGE = object.getBundleValue(KEY);

			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
	}

	/**
	 * An id of 0 means a new tool; for example, id 0 goes to insertTool and gets a generated id,
	 * while id 42 goes to modifyTool and updates row 42.
	 */
	private static ICenManCfgHerramientaResult.Herramienta insertModify(final ICenManCfgHerramientaRequest.Herramienta tool,
			final ExecuteObject object, final String strClassName) throws CenBusinessRuleException, InvalidRequest,
			InvalidResult {
		ICenManCfgHerramientaResult.Herramienta rTool = new ICenManCfgHerramientaResult.Herramienta();
		
		CenmanEmHerramientas pCenmanEmHerramientas = new CenmanEmHerramientas();

		Long loIdHerramienta = null;

		loIdHerramienta = tool.getIdHerramienta();

		// longValue() unboxes the Long id, and the comparison is made on that value.
		if (loIdHerramienta.longValue() == 0) {
			pCenmanEmHerramientas = insertTool(tool, object, strClassName);
			loIdHerramienta = new Long(pCenmanEmHerramientas.getIdHerramienta());
		} else
			pCenmanEmHerramientas = modifyTool(tool, object, strClassName);
		// The result is built from the row as stored, so it carries generated or persisted values
		// rather than the raw request values.
		rTool = constructResult(pCenmanEmHerramientas);
		return rTool;
	}

	/**
	 * Builds a new row from the request fields, stamps the audit columns and inserts it on the
	 * object's connection.
	 */
	private static CenmanEmHerramientas insertTool(final ICenManCfgHerramientaRequest.Herramienta tool, final ExecuteObject object,
			final String strClassName) throws CenBusinessRuleException, InvalidRequest {
		
		final Connection conn = object.getConnection();
		// The user id is turned into text because the audit column takes a string.
		final String strUserId = "" + object.getRequest().getUser().getId();
		CenmanEmHerramientas pCenmanEmHerramientas = new CenmanEmHerramientas();
		final String strCodHerramienta = tool.getCodHerramienta();
		final String strDesHerramienta = tool.getDesHerramienta();
		final Long cantidad = tool.getCantHerramienta();
		final Long nodo = tool.getIdNodoGestion();
		
		try {
			// newId must run before insert so that the row has its key; insertModify reads that
			// key back afterwards.
			pCenmanEmHerramientas.newId(conn);
			// Create and update dates are both set to the current time as java.sql.Date.
			pCenmanEmHerramientas.setCreateDateExtended(new Date(new java.util.Date().getTime()));
			pCenmanEmHerramientas.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
			pCenmanEmHerramientas.setUpdateUser(strUserId);
			pCenmanEmHerramientas.setUpdateProgram(strClassName);
			pCenmanEmHerramientas.setCodHerramienta(strCodHerramienta);
			// A missing description is written as an explicit null through setNullDesHerramienta
			// rather than passed to the setter.
			if (strDesHerramienta != null)
				pCenmanEmHerramientas.setDesHerramienta(strDesHerramienta);
			else
				pCenmanEmHerramientas.setNullDesHerramienta();
			pCenmanEmHerramientas.setUnidades(cantidad);
			pCenmanEmHerramientas.setIdSecuencialElementos(nodo);
			pCenmanEmHerramientas.insert(conn);
		} catch (SQLException e) {
			final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			// An insert failure reports the action "insert" and the table name in the message.
			final String MESSAGE = String_helper.format(object.getBundleValue(KEY), _INSERT, _TABLE_PROJECT);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		return pCenmanEmHerramientas;
	}

	/**
	 * Updates an existing row: it checks that a lock value was sent, reads the row by id,
	 * overwrites the editable and audit fields, and writes it back.
	 */
	private static CenmanEmHerramientas modifyTool(final ICenManCfgHerramientaRequest.Herramienta tool, final ExecuteObject object,
			final String strClassName) throws CenBusinessRuleException, InvalidRequest {
		final Connection conn = object.getConnection();
		final String strUserId = "" + object.getRequest().getUser().getId();
		
		CenmanEmHerramientas pCenmanEmHerramientas = new CenmanEmHerramientas();

		final String strCodHerramienta = tool.getCodHerramienta();
		final String strDesHerramienta = tool.getDesHerramienta();
		final Long cantidad = tool.getCantHerramienta();
		final Long nodo = tool.getIdNodoGestion();
		final Long optimist_lock = tool.getOptimistLock();

		try {
			// The lock check runs before any database read, so a request without a lock never
			// touches the table.
			if (null == tool.getOptimistLock()) {
				final String KEY = _OPT_LOCK_NULL;
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(KEY), object
						.getBundleValue(KEY));
			}
			// The row is read by id and passed to CenManVerifications.verifyReadTable before any
			// field changes.
			pCenmanEmHerramientas = CenmanEmHerramientas.read(conn, tool.getIdHerramienta());
			CenManVerifications.verifyReadTable(pCenmanEmHerramientas, object);
			pCenmanEmHerramientas.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
			pCenmanEmHerramientas.setUpdateUser(strUserId);
			pCenmanEmHerramientas.setUpdateProgram(strClassName);
			// The lock value read from the table is replaced with the one the client sent.
			pCenmanEmHerramientas.setOptimistLock(optimist_lock);
			pCenmanEmHerramientas.setCodHerramienta(strCodHerramienta);
			if (strDesHerramienta == null)
				pCenmanEmHerramientas.setNullDesHerramienta();
			else
				pCenmanEmHerramientas.setDesHerramienta(strDesHerramienta);
			pCenmanEmHerramientas.setUnidades(cantidad);
			pCenmanEmHerramientas.setIdSecuencialElementos(nodo);

			pCenmanEmHerramientas.update(conn);
		} catch (SQLException e) {
			final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			final String MESSAGE = String_helper.format(object.getBundleValue(KEY), _UPDATE, _TABLE_PROJECT);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (GcgcCorruptedRegisterException e) {
			final String KEY = _CORRUPTED_REGISTER;
			final String MESSAGE = object.getBundleValue(KEY);

			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		return pCenmanEmHerramientas;
	}

	/**
	 * Deletes one tool row unless it has associations; a null id skips everything without raising
	 * an error.
	 */
	private static void delete(final ICenManCfgHerramientaRequest.Herramienta deleteTool, final ExecuteObject object)
			throws CenBusinessRuleException, InvalidRequest {
		final Connection conn;
		CenmanEmHerramientas pCenmanEmHerramientas = null;
		Long loIdHerramienta = null;
		try {
			conn = object.getConnection();
			loIdHerramienta = deleteTool.getIdHerramienta();
			if (null != loIdHerramienta) {
				// Any positive association count blocks the delete with _CANT_DELETE_TOOL before
				// the row is read.
				if (verifyAssociation(loIdHerramienta, object) > 0) {
					
					final String KEY = _CANT_DELETE_TOOL;
					throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(KEY), object
							.getBundleValue(KEY));
				}
				pCenmanEmHerramientas = CenmanEmHerramientas.read(conn, loIdHerramienta);
				CenManVerifications.verifyReadTable(pCenmanEmHerramientas, object);
				// Unlike modifyTool, this path does not check the lock for null before it is
				// applied.
				pCenmanEmHerramientas.setOptimistLock(deleteTool.getOptimistLock());
				pCenmanEmHerramientas.delete(conn);
			}
		} catch (SQLException e) {
			final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			final String MESSAGE = String_helper.format(object.getBundleValue(KEY), _DELETE, _TABLE_PROJECT);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);

		} catch (GcgcCorruptedRegisterException e) {
			final String KEY = _CORRUPTED_REGISTER;
			final String MESSAGE = object.getBundleValue(KEY);

			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
	}

	/**
	 * Adds the matching row counts from the two association tables; for example, 2 work-order rows
	 * plus 1 action row give 3, and delete refuses. A null id returns 0.
	 */
	private static long verifyAssociation(final Long loIdHerramienta, final ExecuteObject object) throws CenBusinessRuleException,
			SQLException {
		long loNumberOfFields = 0;
		final Connection conn = object.getConnection();

		if (null != loIdHerramienta) {
			loNumberOfFields = CenmanEmOtHerramientas.countByCriteria(conn, "ID_HERRAM =" + loIdHerramienta.longValue() + "")
					+ CenmanEmAcMtoHerramientas.countByCriteria(conn, "ID_HERRAM =" + loIdHerramienta.longValue() + "");
		}
		return loNumberOfFields;
	}

	/**
	 * Copies the stored row into the result tool, wrapping each numeric getter value in a new
	 * Long.
	 */
	private static ICenManCfgHerramientaResult.Herramienta constructResult(
			final CenmanEmHerramientas pCenmanEmHerramientas) throws CenBusinessRuleException, InvalidResult {
		
		final ICenManCfgHerramientaResult.Herramienta rTool = new ICenManCfgHerramientaResult.Herramienta();

		rTool.setIdHerramienta(new Long(pCenmanEmHerramientas.getIdHerramienta()));
		rTool.setCodHerramienta(pCenmanEmHerramientas.getCodHerramienta());
		rTool.setDesHerramienta(pCenmanEmHerramientas.getDesHerramienta());
		rTool.setCantHerramienta(new Long(pCenmanEmHerramientas.getUnidades()));
		rTool.setIdNodoGestion(new Long(pCenmanEmHerramientas.getIdSecuencialElementos()));
		// The current lock value is returned so that the client can send it with its next update.
		rTool.setOptimistLock(new Long(pCenmanEmHerramientas.getOptimistLock()));

		return rTool;
	}

	/**
	 * Returns the result that executeBusinessImpl stored in the object, cast to the tool result
	 * type.
	 */
	protected Result getResult(final ExecuteObject object) throws CenBusinessRuleException {
		final ICenManCfgHerramientaResult result = (ICenManCfgHerramientaResult) object.getBusinessObject();

		return result;
	}
}
