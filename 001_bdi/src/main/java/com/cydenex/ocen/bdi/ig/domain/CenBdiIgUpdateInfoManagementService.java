/*
 * Applies a request that creates or updates the columns and cells of one info-management record in
 * the CENBDT_INFO_MANAGEMENT_COL and CENBDT_INFO_MANAGEMENT_ROW tables, then commits through the
 * ExecuteObject. The flow has a fixed order. It snapshots the record's existing columns into a map
 * keyed by manage-criteria id. It upserts the requested columns, then upserts the requested cells.
 * Last, it copies each requested column's visibility onto that column's cells. The map is shared
 * by these steps: cell handling adds any column it has to create. Library and SQL failures are
 * turned into CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.ig.persistence.CenbdtInfoManagementCol;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtInfoManagementRow;
import com.cydenex.ocen.bdi.ig.servlets.CenBdiIgUpdateInfoManagementResultDOMImpl;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgUpdateInfoManagementRequest;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgUpdateInfoManagementResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.domain.RollbackException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stateless service: every helper is static and gets its connection, session and request through
 * the ExecuteObject passed in, so nothing is shared between calls except through the database.
 */
public class CenBdiIgUpdateInfoManagementService extends CenBdiStandardService {
	/**
	 * @uml.property name="ERROR_BUSSINES_CODE"
	 */
	private static final int ERROR_BUSSINES_CODE = -100;
	/**
	 * @uml.property name="_INVALID_XML_FORMAT"
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	/**
	 * @uml.property name="CANT_MAKE_ACTION_IN_TABLE"
	 */
	private static final String CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	/**
	 * @uml.property name="CORRUPTED_REGISTER"
	 */
	private static final String CORRUPTED_REGISTER = "CorruptedRegister";
	/**
	 * @uml.property name="OPERATION"
	 */
	private static final String OPERATION = "";
	/**
	 * @uml.property name="TABLE_NAME"
	 */
	private static final String TABLE_NAME = "CENBDT_INFO_MANAGEMENT";
	/**
	 * @uml.property name="UPDATE_PROGRAM"
	 */
	private static final String UPDATE_PROGRAM = "CenBdiIgUpdateInfoManagementService";

	public CenBdiIgUpdateInfoManagementService() {
		super();
	}

	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Framework entry point; hands off to the static implementation, which stores the result on
	 * argEo for getResult to read back.
	 */
	protected void executeBusiness(ExecuteObject argEo)
			throws CenBusinessRuleException {
		executeBusinessImpl(argEo);
	}

	/**
	 * @param argEo
	 */
	private static void executeBusinessImpl(ExecuteObject argEo)
			throws CenBusinessRuleException {
		// Declared before the try so the catch blocks and finally compile against the same scope;
		// only argEo is read in the handlers.
		ICenBdiIgUpdateInfoManagementRequest request = null;
		ICenBdiIgUpdateInfoManagementResult result = null;
		ICenBdiIgUpdateInfoManagementRequest.IgColumns rqIgColumns = null;
		ICenBdiIgUpdateInfoManagementRequest.IgRows rqIgRows = null;

		try {
			Log.getInstance().trace(
					"Inicio de CenBdiIgUpdateInfoManagementService");
			// The cast assumes the framework built this request type for this service; any other
			// request type fails here with a ClassCastException, which none of the catch blocks
			// below handle.
			request = (ICenBdiIgUpdateInfoManagementRequest) argEo.getRequest();

			// Runs before any database access, so a missing mandatory field ends in the
			// MissingMandatoryFieldException handler with nothing written yet.
			request.validateMandatoryFields();
			rqIgColumns = request.getIgColumns();
			rqIgRows = request.getIgRows();
			result = new CenBdiIgUpdateInfoManagementResultDOMImpl();

			//Insertamos o actualizamos los datos de IG
			manageData(request.getIdInfoManagement(), rqIgColumns, rqIgRows,
					result, argEo);
			// Stored before commit so the result, including a -1 set by manageData, is what
			// getResult returns to the caller.
			argEo.setBusinessObject(result);
			// Reached even when manageData caught a business-rule error and rolled back; in that
			// case the client gets result -1 and the error message instead of an exception.
			argEo.commit();
		} catch (GcgcCorruptedRegisterException e) {
			// The message key doubles as the error code; the text shown comes from the resource
			// bundle.
			String codeMessage = CORRUPTED_REGISTER;
			String pulledMessage = argEo.getBundleValue(CORRUPTED_REGISTER);

			throw Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, codeMessage, pulledMessage);
		} catch (SQLException e) {
			// The bundle text for this key is formatted with the operation and table name
			// arguments.
			String codeMessage = CANT_MAKE_ACTION_IN_TABLE;
			String pulledMessage = String_helper.format(argEo
					.getBundleValue(CANT_MAKE_ACTION_IN_TABLE), OPERATION,
					TABLE_NAME);

			throw Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, codeMessage, pulledMessage);
		} catch (isf.servlets.InvalidValueFormatException e) {
			String codeMessage = _INVALID_XML_FORMAT;
			String pulledMessage = String_helper.format(argEo
					.getBundleValue(_INVALID_XML_FORMAT), OPERATION,
					TABLE_NAME);

			// Request-format errors roll back explicitly before being rethrown as business-rule
			// exceptions.
			argEo.rollback();
			throw Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, codeMessage, pulledMessage);
		} catch (isf.servlets.MissingMandatoryFieldException e) {
			String codeMessage = _INVALID_XML_FORMAT;
			String pulledMessage = String_helper.format(argEo
					.getBundleValue(_INVALID_XML_FORMAT), OPERATION,
					TABLE_NAME);

			argEo.rollback();
			throw Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, codeMessage, pulledMessage);
		} catch (isf.servlets.InvalidRequest e) {
			String codeMessage = _INVALID_XML_FORMAT;
			// For an invalid request the exception's own message is passed on instead of the
			// bundle text.
			String pulledMessage = e.getMessage();

			argEo.rollback();
			throw Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, codeMessage, pulledMessage);
		} catch (isf.servlets.InvalidResult e) {
			String codeMessage = _INVALID_XML_FORMAT;
			String pulledMessage = argEo.getBundleValue(_INVALID_XML_FORMAT);

			argEo.rollback();
			throw Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, codeMessage, pulledMessage);
		} finally {
			// Runs on success and on every rethrown error, so each start trace has a matching end
			// trace.
			Log.getInstance().trace(
					"Fin de CenBdiIgUpdateInfoManagementService");
		}
	}

	/**
	 * @param idInfoManagement
	 * @param rqIgColumns
	 * @param rqIgRows
	 * @param result
	 * @param argEo
	 */
	private static void manageData(Long idInfoManagement,
			ICenBdiIgUpdateInfoManagementRequest.IgColumns rqIgColumns,
			ICenBdiIgUpdateInfoManagementRequest.IgRows rqIgRows,
			ICenBdiIgUpdateInfoManagementResult result, ExecuteObject argEo)
			throws isf.servlets.InvalidRequest, SQLException,
			GcgcCorruptedRegisterException, isf.servlets.InvalidResult,
			RollbackException {

		// Only CenBusinessRuleException is handled here; SQL, corrupted-register and request
		// errors propagate to executeBusinessImpl for mapping.
		try {
			//Obtenemos todas las columnas asociadas al indicador
			Map<Long, CenbdtInfoManagementCol> hColumns = null;

			// Loaded before any column is inserted, so the map holds only columns that existed at
			// the start of the request, plus any that createIgColumn adds during cell handling.
			hColumns = getIgColumns(idInfoManagement, argEo);

			//Actualizamos las columnas
			if (rqIgColumns.existsColumn()) {
				manageDataColumns(idInfoManagement, rqIgColumns, argEo);
			}

			//Actualizamos o creamos fila
			if (rqIgRows.existsRow()) {
				// Cells come after columns so each cell can be attached to a column row, which
				// insertOrUpdateRow creates if the map lacks it.
				manageDataRows(idInfoManagement, rqIgRows, hColumns, argEo);
			}

			//Si se han cambiado columnas activamos o desactivamos todas las filas asociadas
			if (rqIgColumns.existsColumn()) {
				// Must run after cells: it overwrites the active and visible flags of every cell
				// in each requested column, including cells just written from the request. A
				// column inserted by manageDataColumns in this same request is not in the map, so
				// its cells are left alone here.
				updateDependantRows(rqIgColumns, hColumns, argEo);
			}

			// 1 signals success; the catch below writes -1 and the message, so the client can tell
			// the two apart without an exception.
			result.setResult(1L);
		} catch (CenBusinessRuleException e) {
			result.setResult(-1L);
			result.setErrormessage(e.getMessage());
			// Undoes the inserts and updates already made for this request before the result is
			// handed back.
			argEo.rollback();
		}
	}

	/**
	 * @param idInfoManagement
	 * @param rqIgColumns
	 * @param argEo
	 */
	private static void manageDataColumns(Long idInfoManagement,
			ICenBdiIgUpdateInfoManagementRequest.IgColumns rqIgColumns,
			ExecuteObject argEo) throws isf.servlets.InvalidRequest,
			CenBusinessRuleException, SQLException,
			GcgcCorruptedRegisterException {

		ICenBdiIgUpdateInfoManagementRequest.IgColumns.Column rqColumn = null;

		// Each requested column is upserted on its own; a failure part way stops the loop and
		// leaves earlier columns written until a rollback.
		for (int i = 0; i < rqIgColumns.getColumnCount(); i++) {
			rqColumn = (rqIgColumns.getColumn(i));
			insertOrUpdateColumn(idInfoManagement, rqColumn, argEo);
		}
	}

	/**
	 * @param rqIgColumns
	 * @param hColumns
	 * @param argEo
	 */
	private static void updateDependantRows(
			ICenBdiIgUpdateInfoManagementRequest.IgColumns rqIgColumns,
			Map<Long, CenbdtInfoManagementCol> hColumns, ExecuteObject argEo)
			throws isf.servlets.InvalidRequest, CenBusinessRuleException,
			SQLException, GcgcCorruptedRegisterException {
		ICenBdiIgUpdateInfoManagementRequest.IgColumns.Column rqColumn = null;

		// Loops over the request's columns, not the stored ones, so only columns named in the
		// request have their cells changed.
		for (int i = 0; i < rqIgColumns.getColumnCount(); i++) {
			rqColumn = (rqIgColumns.getColumn(i));
			activeDeactiveRows(rqColumn, hColumns, argEo);
		}
	}

	/**
	 * @param rqColumn
	 * @param hColumns
	 * @param argEo
	 */
	private static void activeDeactiveRows(
			ICenBdiIgUpdateInfoManagementRequest.IgColumns.Column rqColumn,
			Map<Long, CenbdtInfoManagementCol> hColumns, ExecuteObject argEo)
			throws isf.servlets.InvalidRequest, CenBusinessRuleException,
			SQLException, GcgcCorruptedRegisterException {
		// Columns absent from the pre-loaded map are skipped silently, with no query and no error.
		List<CenbdtInfoManagementRow> pCenbdtInfoManagementRow = null;
		StringBuffer where = null;

		where = new StringBuffer(50);

		//Buscamos la columna a la que pertenece la celda
		if (hColumns.containsKey(rqColumn.getIdManageCriteria())) {
			where.append("ID_INFO_MANAG_COL = ").append(
					hColumns.get(rqColumn.getIdManageCriteria())
							.getIdInfoManagCol());

			//Obtenemos todas las filas relacionadas con la columna de ese indicador
			pCenbdtInfoManagementRow = CenbdtInfoManagementRow.search(argEo
					.getConnection(), where.toString(), null);

			// Every cell of the column gets the same flags; e.g. column visible 1 makes all its
			// cells visible and active, visible 0 hides and deactivates them all.
			for (CenbdtInfoManagementRow pRow : pCenbdtInfoManagementRow) {
				// Visibility drives both flags: only the exact value 1 gives true; 0, 2 or any
				// other number gives false.
				pRow.setVisible((rqColumn.getVisible().longValue() == 1L));
				pRow.setActive((rqColumn.getVisible().longValue() == 1L));
				pRow.update(argEo.getConnection());
			}
		}
	}

	/**
	 * @param idInfoManagement
	 * @param rqColumn
	 * @param argEo
	 */
	private static void insertOrUpdateColumn(Long idInfoManagement,
			ICenBdiIgUpdateInfoManagementRequest.IgColumns.Column rqColumn,
			ExecuteObject argEo) throws CenBusinessRuleException, SQLException,
			isf.servlets.InvalidRequest, GcgcCorruptedRegisterException {
		// Finds the column by record id plus criteria id; e.g. record 15 and criteria 7 build
		// "ID_INFO_MANAGEMENT = 15 AND ID_MANAGE_CRITERIA = 7".
		List<CenbdtInfoManagementCol> pCol = null;
		StringBuffer where = null;

		where = new StringBuffer(50);

		//Buscamos si existe la combinacion columna-indicador
		where.append("ID_INFO_MANAGEMENT = ").append(idInfoManagement)
				.append(" AND ID_MANAGE_CRITERIA = ")
				.append(rqColumn.getIdManageCriteria());
		Log.getInstance().trace(
				"SELECT * FROM CENBDT_INFO_MANAGEMENT_COL WHERE "
						+ where.toString());
		pCol = CenbdtInfoManagementCol.search(argEo.getConnection(), where
				.toString(), null);

		// Empty result means insert; otherwise only the first match is updated and any further
		// matches are left unchanged.
		if (pCol.isEmpty()) {
			//Creamos una nueva columna
			insertColumn(idInfoManagement, rqColumn, argEo);
		} else {
			//Actualizamos al columna
			updateColumn(pCol.get(0), rqColumn, argEo);
		}
	}

	/**
	 * @param idInfoManagement
	 * @param rqColumn
	 * @param argEo
	 */
	private static void insertColumn(Long idInfoManagement,
			ICenBdiIgUpdateInfoManagementRequest.IgColumns.Column rqColumn,
			ExecuteObject argEo) throws CenBusinessRuleException, SQLException,
			isf.servlets.InvalidRequest {
		CenbdtInfoManagementCol pInfoManagementCol = null;

		// Truncated to java.sql.Date, so only the day part of the current time is kept; the same
		// value is used for the create and update dates.
		Date dtNow = new Date(new java.util.Date().getTime());

		pInfoManagementCol = new CenbdtInfoManagementCol();
		// The id is obtained from the database before the other fields are set and before the
		// insert.
		pInfoManagementCol.newId(argEo.getConnection());
		pInfoManagementCol.setActive(rqColumn.getVisible().longValue() == 1L);
		pInfoManagementCol.setVisible(rqColumn.getVisible().longValue() == 1L);
		pInfoManagementCol.setCreateDateExtended(dtNow);
		// New columns always start with two decimal places, a visibility-derived active flag, the
		// general-visibility flag off and optimistic lock 1.
		pInfoManagementCol.setDecimalNumber(2L);
		pInfoManagementCol.setIdInfoManagement(idInfoManagement);
		pInfoManagementCol.setIdManageCriteria(rqColumn.getIdManageCriteria());
		pInfoManagementCol.setNullGroupRadioButton();
		pInfoManagementCol.setVisibleGeneral(false);
		pInfoManagementCol.setOptimistLock(1L);
		pInfoManagementCol.setUpdateDateExtended(dtNow);
		// The audit user is the session user's numeric id written as a string.
		pInfoManagementCol.setUpdateUser(Long.toString(argEo.getSession()
				.getUser().getId()));
		pInfoManagementCol.setUpdateProgram(UPDATE_PROGRAM);

		pInfoManagementCol.insert(argEo.getConnection());
	}

	/**
	 * @param pCol
	 * @param rqColumn
	 * @param argEo
	 */
	private static void updateColumn(CenbdtInfoManagementCol pCol,
			ICenBdiIgUpdateInfoManagementRequest.IgColumns.Column rqColumn,
			ExecuteObject argEo) throws isf.servlets.InvalidRequest,
			CenBusinessRuleException, SQLException,
			GcgcCorruptedRegisterException {

		// Only the flags, update date and audit user change; decimal places, criteria and lock
		// value stay as stored.
		pCol.setActive((rqColumn.getVisible().longValue() == 1L));
		pCol.setVisible((rqColumn.getVisible().longValue() == 1L));
		pCol.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
		pCol.setUpdateUser(Long.toString(argEo.getSession().getUser().getId()));

		pCol.update(argEo.getConnection());
	}

	/**
	 * @param idInfoManagement
	 * @param rqIgRows
	 * @param hColumns
	 * @param argEo
	 */
	private static void manageDataRows(Long idInfoManagement,
			ICenBdiIgUpdateInfoManagementRequest.IgRows rqIgRows,
			Map<Long, CenbdtInfoManagementCol> hColumns, ExecuteObject argEo)
			throws CenBusinessRuleException, isf.servlets.InvalidRequest,
			SQLException, GcgcCorruptedRegisterException {
		// Cells are processed in request order; a column created for one cell is reused by later
		// cells that name the same column criteria.
		ICenBdiIgUpdateInfoManagementRequest.IgRows.Row rqRow = null;

		//Actualizamos o insertamos cada fila
		for (int i = 0; i < rqIgRows.getRowCount(); i++) {
			rqRow = (rqIgRows.getRow(i));
			insertOrUpdateRow(idInfoManagement, rqRow, hColumns, argEo);
		}
	}

	/**
	 * @param idInfoManagement
	 * @param argEo
	 * @return
	 */
	private static Map<Long, CenbdtInfoManagementCol> getIgColumns(
			Long idInfoManagement, ExecuteObject argEo)
			throws CenBusinessRuleException, SQLException {
		// Built once per request and shared by the row and visibility steps.
		List<CenbdtInfoManagementCol> pInfoManagementCol = null;
		Map<Long, CenbdtInfoManagementCol> hashCol = null;

		hashCol = new HashMap<Long, CenbdtInfoManagementCol>();
		pInfoManagementCol = CenbdtInfoManagementCol.search(argEo
				.getConnection(), "ID_INFO_MANAGEMENT = " + idInfoManagement,
				null);
		// Keyed by manage-criteria id; if two stored columns share a criteria id, the one read
		// later replaces the earlier in the map.
		for (CenbdtInfoManagementCol pCol : pInfoManagementCol) {
			hashCol.put(pCol.getIdManageCriteria(), pCol);
		}

		return hashCol;
	}

	/**
	 * @param idInfoManagement
	 * @param rqRow
	 * @param hColumns
	 * @param argEo
	 */
	private static void insertOrUpdateRow(Long idInfoManagement,
			ICenBdiIgUpdateInfoManagementRequest.IgRows.Row rqRow,
			Map<Long, CenbdtInfoManagementCol> hColumns, ExecuteObject argEo)
			throws CenBusinessRuleException, SQLException,
			isf.servlets.InvalidRequest, GcgcCorruptedRegisterException {
		// A cell is identified by its own criteria id plus the id of the column row it belongs to.
		StringBuffer where = null;

		List<CenbdtInfoManagementRow> pRow = null;

		// After the check below the map holds this column criteria, so pCol is never looked up
		// from an empty key.
		CenbdtInfoManagementCol pCol = null;

		//Comporbruamos si existe la columna donde deberia estar la celda
		if (!hColumns.containsKey(rqRow.getIdManageCriteriaCol())) {
			//La columna no existe por tanto la creamos
			createIgColumn(idInfoManagement, rqRow, hColumns, argEo);
		}

		//Obtenemos la columna en la que esta la celda
		pCol = hColumns.get(rqRow.getIdManageCriteriaCol());

		where = new StringBuffer(50);

		where.append("ID_MANAGE_CRITERIA = ").append(rqRow.getIdManageCriteria())
				.append(" AND ID_INFO_MANAG_COL = ")
				.append(pCol.getIdInfoManagCol());
		Log.getInstance().trace(
				"SELECT * FROM CENBDT_INFO_MANAGEMENT_ROW WHERE "
						+ where.toString());
		// Empty result means a new cell is inserted; otherwise only the first matching cell is
		// updated.
		pRow = CenbdtInfoManagementRow.search(argEo.getConnection(), where
				.toString(), null);

		if (pRow.isEmpty()) {
			//No hay ninguna celda con esta informacion creamos una nueva
			insertRow(pCol, rqRow, argEo);
		} else {
			//Hay alguna celda con esta informacion la actualizamos
			updateRow(pRow.get(0), rqRow, argEo);
		}
	}

	/**
	 * Creates the column a cell needs when the request names a column criteria the record does not
	 * yet have. Unlike insertColumn, the column is always hidden and inactive, whatever the cell's
	 * visibility. It is added to the shared map right after the insert, so later cells and the
	 * visibility step see it.
	 */
	private static void createIgColumn(Long idInfoManagement,
			ICenBdiIgUpdateInfoManagementRequest.IgRows.Row rqRow,
			Map<Long, CenbdtInfoManagementCol> hColumns, ExecuteObject argEo)
			throws CenBusinessRuleException, SQLException,
			isf.servlets.InvalidRequest {
		CenbdtInfoManagementCol pCol = null;

		// Day precision only, shared by the create and update dates.
		Date dtNow = new Date(new java.util.Date().getTime());

		pCol = new CenbdtInfoManagementCol();
		pCol.newId(argEo.getConnection());
		pCol.setActive(false);
		pCol.setVisible(false);
		pCol.setDecimalNumber(2L);
		pCol.setIdInfoManagement(idInfoManagement);
		pCol.setIdManageCriteria(rqRow.getIdManageCriteriaCol());
		pCol.setNullGroupRadioButton();
		pCol.setVisibleGeneral(false);
		pCol.setOptimistLock(1L);
		pCol.setCreateDateExtended(dtNow);
		pCol.setUpdateDateExtended(dtNow);
		pCol.setUpdateProgram(UPDATE_PROGRAM);
		pCol.setUpdateUser(Long.toString(argEo.getSession().getUser().getId()));

		// The map is updated only after a successful insert, so a failed insert leaves no entry
		// pointing to an unsaved column.
		pCol.insert(argEo.getConnection());

		//Insertamos la nueva columna
		hColumns.put(pCol.getIdManageCriteria(), pCol);
	}

	/**
	 * @param pCol
	 * @param rqRow
	 * @param argEo
	 */
	private static void insertRow(CenbdtInfoManagementCol pCol,
			ICenBdiIgUpdateInfoManagementRequest.IgRows.Row rqRow,
			ExecuteObject argEo) throws CenBusinessRuleException, SQLException,
			isf.servlets.InvalidRequest {
		// Builds a new cell with fixed defaults and visibility-derived flags under the given
		// column.
		CenbdtInfoManagementRow pRow = null;
		Date dtNow = new Date(new java.util.Date().getTime());

		pRow = new CenbdtInfoManagementRow();
		pRow.newId(argEo.getConnection());

		//La fila es visible y activa si asi lo indica la peticion
		pRow.setActive(rqRow.getVisible().longValue() == 1L);
		pRow.setVisible(rqRow.getVisible().longValue() == 1L);

		pRow.setIdInfoManagCol(pCol.getIdInfoManagCol());
		pRow.setIdManageCriteria(rqRow.getIdManageCriteria());
		// New cells always get source type "1", no source id and column type 1.
		pRow.setCodSourceType("1");
		pRow.setNullIdSource();
		// Without a measure in the request the measure id is stored as 0 rather than left null.
		if (rqRow.existsIdMeasure()) {
			pRow.setIdMeasure(rqRow.getIdMeasure());
		} else {
			pRow.setIdMeasure(0L);
		}

		//siempre se puede modificar los valores
		pRow.setUpdatable(true);
		pRow.setUpdatableHistoric(true);
		pRow.setDecimalNumber(2L);
		pRow.setCalcHist(true);
		pRow.setFlgMedBase(false);
		pRow.setCalculateAcum(false);
		pRow.setNullCodForCell();
		pRow.setNullIdFormato();
		pRow.setColumnType(1L);
		pRow.setNullCodForVal();
		pRow.setNullAllowNull();
		pRow.setCreateDateExtended(dtNow);
		pRow.setUpdateDateExtended(dtNow);
		pRow.setUpdateUser(Long.toString(argEo.getSession().getUser().getId()));
		pRow.setUpdateProgram(UPDATE_PROGRAM);
		// A new cell starts at lock value 1; updateRow instead takes the lock value supplied by
		// the request.
		pRow.setOptimistLock(1L);
		pRow.insert(argEo.getConnection());
	}

	/**
	 * @param pRow
	 * @param rqRow
	 * @param argEo
	 */
	private static void updateRow(CenbdtInfoManagementRow pRow,
			ICenBdiIgUpdateInfoManagementRequest.IgRows.Row rqRow,
			ExecuteObject argEo) throws isf.servlets.InvalidRequest,
			CenBusinessRuleException, SQLException,
			GcgcCorruptedRegisterException {

		// Same rule as for columns: only visible 1 makes the cell active and visible.
		pRow.setActive((rqRow.getVisible().longValue() == 1L));
		pRow.setVisible((rqRow.getVisible().longValue() == 1L));
		// Read from the request without checking existsIdMeasure, unlike insertRow.
		pRow.setIdMeasure(rqRow.getIdMeasure());
		pRow.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
		pRow.setUpdateUser(Long.toString(argEo.getSession().getUser().getId()));
		// The request's lock value is sent with the update, so the stored row's concurrency check
		// runs against the client's value.
		pRow.setOptimistLock(rqRow.getOptimistLock());

		pRow.update(argEo.getConnection());
	}

	@Override
	protected isf.servlets.Result getResult(ExecuteObject eo)
			throws CenBusinessRuleException {
		// Returns what executeBusinessImpl stored with setBusinessObject; before that call, this
		// returns whatever the ExecuteObject already holds.
		return (isf.servlets.Result) eo.getBusinessObject();
	}
}
