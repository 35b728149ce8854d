package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.ig.persistence.CenbdtInfoManagement;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtInfoManagementCol;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtInfoManagementRow;
import com.cydenex.ocen.bdi.ig.servlets.CenBdiIgInsertDeleteInfoManagementResultDOMImpl;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgInsertDeleteInfoManagementRequest;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgInsertDeleteInfoManagementResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.domain.RollbackException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.List;

/**
 * Applies one request's inserts, updates and deletes on CENBDT_INFO_MANAGEMENT and its row and
 * column child records, all on the connection and transaction held by pExecute.
 */
public class CenBdiIgInsertDeleteInfoManagementService extends
		CenBdiStandardService {
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final String CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final String CORRUPTED_REGISTER = "CorruptedRegister";

	private static final String OPERATION = "";
	private static final String UPDATE_PROGRAM = "CenBdiIgInsertDeleteInfoManagementService";
	private static final String TABLE_NAME = "CENBDT_INFO_MANAGEMENT";

	private static final int ERROR_BUSSINES_CODE = -100;

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * All state travels in pExecute, so the service instance itself holds none.
	 */
	protected void executeBusiness(ExecuteObject pExecute)
			throws CenBusinessRuleException {
		CenBdiIgInsertDeleteInfoManagementService.executeBusinessImpl(pExecute);
	}

	private static void executeBusinessImpl(ExecuteObject pExecute)
			throws CenBusinessRuleException {

		String dynamicString = null;
		String propertieKey = null;

		// Objeto del request
		ICenBdiIgInsertDeleteInfoManagementRequest requestObj = null;
		// Objeto de resultados
		ICenBdiIgInsertDeleteInfoManagementResult resultObj = null;
		try {
			Log
					.getInstance()
					.trace(
							"Inicio de CenBdiIgInsertDeleteInfoManagementService");

			requestObj = (ICenBdiIgInsertDeleteInfoManagementRequest) pExecute
					.getRequest();

			// Se valida el objeto XML previamente
			requestObj.validateMandatoryFields();

			resultObj = new CenBdiIgInsertDeleteInfoManagementResultDOMImpl();

			manageData(requestObj, resultObj, pExecute);
			pExecute.setBusinessObject(resultObj);
			// Commit is reached only after the result is stored on pExecute. It is also reached
			// when manageData has caught a business-rule error and rolled back. In that case the
			// caller gets a normal response with result -1, not an exception.
			pExecute.commit();
		} catch (GcgcCorruptedRegisterException e) {
			// ERROR: Registro Corrupto
			propertieKey = CORRUPTED_REGISTER;
			dynamicString = pExecute.getBundleValue(propertieKey);
			// Every branch maps to ERROR_BUSSINES_CODE (-100). Only the bundle key and message
			// text differ.
			throw Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, propertieKey, dynamicString);
		} catch (SQLException e) {
			// ERROR: No se puede llevar a cabo la acción en la tabla
			propertieKey = CANT_MAKE_ACTION_IN_TABLE;
			dynamicString = String_helper.format(pExecute
					.getBundleValue(propertieKey), OPERATION, TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, propertieKey, dynamicString);
		} catch (InvalidValueFormatException e) {
			// ERROR: Formato de XMl contiene datos erroneos
			propertieKey = _INVALID_XML_FORMAT;
			dynamicString = String_helper.format(pExecute
					.getBundleValue(propertieKey), OPERATION, TABLE_NAME);
			// Format errors can come from validation before any write, or from request and result
			// access inside manageData after rows were written. These branches roll back before
			// converting.
			pExecute.rollback();
			throw Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, propertieKey, dynamicString);
		} catch (MissingMandatoryFieldException e) {
			// ERROR: Formato de XMl contiene datos inválidos
			propertieKey = _INVALID_XML_FORMAT;
			dynamicString = String_helper.format(pExecute
					.getBundleValue(propertieKey), OPERATION, TABLE_NAME);
			pExecute.rollback();
			throw Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, propertieKey, dynamicString);
		} catch (InvalidRequest e) {
			// ERROR: Formato de XMl contiene datos inválidos
			propertieKey = _INVALID_XML_FORMAT;
			// The exception's own message is used here instead of a bundle text.
			dynamicString = e.getMessage();
			pExecute.rollback();
			throw Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, propertieKey, dynamicString);
		} catch (InvalidResult e) {
			// ERROR: Formato del XML de respuesta inválido
			propertieKey = _INVALID_XML_FORMAT;
			dynamicString = pExecute.getBundleValue(propertieKey);
			pExecute.rollback();
			throw Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, propertieKey, dynamicString);
		} finally {
			Log.getInstance().trace(
					"Fin de CenBdiIgInsertDeleteInfoManagementService");
		}

	}

	/**
	 * Gestiona las solicitudes de inserción, eliminación
	 */
	private static void manageData(
			ICenBdiIgInsertDeleteInfoManagementRequest pRequest,
			ICenBdiIgInsertDeleteInfoManagementResult resultObj,
			ExecuteObject pExecute) throws InvalidRequest, SQLException,
			GcgcCorruptedRegisterException, InvalidResult, RollbackException {
		// Inserts and updates run before deletes, so an existing id sent in both sections is first
		// updated and then removed. Result 1 is set only when both phases finish. A
		// CenBusinessRuleException becomes result -1 with its message plus a rollback, and is not
		// rethrown. SQL and corrupted-register errors pass through to the caller.
		try {
			if (pRequest.existsInsertUpdate()) {
				insertOrUpdate(pRequest.getInsertUpdate(), pExecute);
			}
			if (pRequest.existsDelete()) {
				delete(pRequest.getDelete(), pExecute);
			}
			// Servicio finalizado satisfactoriamente
			resultObj.setResult(1L);
		} catch (CenBusinessRuleException e) {
			// Error en la ejecución del método
			resultObj.setResult(-1L);
			resultObj.setErrormessage(e.getMessage());
			pExecute.rollback();
		}
	}

	/**
	 * <p>
	 * Inserta o actualiza las IG recibidas
	 * </p>
	 * 
	 * @param rqInsertUpdate
	 * @param pExecute
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 * @throws InvalidRequest
	 * @category arquitecturizacion
	 */
	private static void insertOrUpdate(
			ICenBdiIgInsertDeleteInfoManagementRequest.InsertUpdate rqInsertUpdate,
			ExecuteObject pExecute) throws InvalidRequest,
			CenBusinessRuleException, SQLException,
			GcgcCorruptedRegisterException {
		ICenBdiIgInsertDeleteInfoManagementRequest.InsertUpdate.Ig reqIg = null;

		for (int i = 0; i < rqInsertUpdate.getIgCount(); i++) {
			reqIg = rqInsertUpdate.getIg(i);

			// A negative id marks a new record. Zero and positive ids are read and updated as
			// existing rows.
			if (reqIg.getIdInfoManagement() < 0) {
				// Nuevo registro por insertar si el id viene negativo
				insertIg(reqIg, pExecute);
			} else {
				// si existe, se busca y se actualiza
				updateIg(reqIg, pExecute);
			}
		}
	}

	/**
	 * <p>
	 * Inserta una IG
	 * </p>
	 * 
	 * @param reqIg
	 * @param pExecute
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 * @throws InvalidRequest
	 * @category arquitecturizacion
	 */
	private static void insertIg(
			ICenBdiIgInsertDeleteInfoManagementRequest.InsertUpdate.Ig reqIg,
			ExecuteObject pExecute) throws CenBusinessRuleException,
			SQLException, InvalidRequest {

		// Creación de instancia por la insercion de la IG
		CenbdtInfoManagement pRegister = new CenbdtInfoManagement();
		// La IG nos genera el id
		pRegister.newId(pExecute.getConnection());

		// The create date is stamped only on insert. setData stamps the update date on both the
		// insert and update paths.
		pRegister.setCreateDateExtended(new Date((new java.util.Date())
				.getTime()));

		// The criteria row and column types come from the request only on insert. setData does not
		// copy them, so an update leaves them as stored.
		pRegister.setIdCriteriaTypeRow(reqIg.getIdCriteriaTypeRow());
		pRegister.setIdCriteriaTypeCol(reqIg.getIdCriteriaTypeCol());
		// Valores por defecto y campos a null
		pRegister.setIdTypeInfoManage((long) -1);
		// These fixed defaults and null columns apply only to new records. Updates keep whatever
		// the stored row holds.
		pRegister.setIdManageCriteria(Long.valueOf(1001));
		pRegister.setCodInfoType("1");
		pRegister.setCodModule("EMI");
		pRegister.setActive(true);
		pRegister.setLabelDescRow("Fila");
		pRegister.setLabelDescCol("Columna");
		pRegister.setCodPeriodicity(600L);
		pRegister.setStrMaskPeriod("MM/YYYY");
		pRegister.setNullIdDateHistReset();
		pRegister.setHierarchical(false);
		pRegister.setNullIdSortTypeHierar();
		pRegister.setTransposed(false);
		pRegister.setNullHourValBatch();
		pRegister.setNullStrMaskPeriodOther();
		pRegister.setNullIdVirtualTree();
		pRegister.setNullIdFormatReset();
		pRegister.setNullStrTruncReset();

		// Asignamos los campos recibidos por parámetro
		CenBdiIgInsertDeleteInfoManagementService.setData(reqIg, pRegister,
				pExecute);

		// The id from newId and the fields from setData are already on the register here, so the
		// trace and the insert both carry them.
		Log.getInstance().trace(
				"Se inserta el ID_INFO_MANAGEMENT con id = "
						+ pRegister.getIdInfoManagement());
		// Insertamos la instancia
		pRegister.insert(pExecute.getConnection());
	}

	/**
	 * Modifica el registro de la IG
	 */
	private static void updateIg(
			ICenBdiIgInsertDeleteInfoManagementRequest.InsertUpdate.Ig reqIg,
			ExecuteObject pExecute) throws CenBusinessRuleException,
			SQLException, InvalidRequest, GcgcCorruptedRegisterException {
		// Only the description, the update audit fields and the optimistic-lock value change.
		// Every other column is written back as read.
		CenbdtInfoManagement pRegister = null;

		pRegister = CenbdtInfoManagement.read(pExecute.getConnection(), reqIg
				.getIdInfoManagement());

		setData(reqIg, pRegister, pExecute);

		Log.getInstance().trace(
				"Se actualiza el ID_INFO_MANAGEMENT con id = "
						+ pRegister.getIdInfoManagement());
		pRegister.update(pExecute.getConnection());
	}

	/**
	 * <p>
	 * Se establecen los nuevos valores del objeto
	 * </p>
	 * 
	 * @param reqIg
	 * @param pRegister
	 * @category arquitecturizacion
	 */
	private static void setData(
			ICenBdiIgInsertDeleteInfoManagementRequest.InsertUpdate.Ig reqIg,
			CenbdtInfoManagement pRegister, ExecuteObject pExecute)
			throws InvalidRequest, CenBusinessRuleException {
		pRegister.setDescription(reqIg.getDescription());
		pRegister.setUpdateDateExtended(new Date((new java.util.Date())
				.getTime()));
		pRegister
				.setUpdateProgram(CenBdiIgInsertDeleteInfoManagementService.UPDATE_PROGRAM);
		// The update user is the session user's id, converted to a string.
		pRegister.setUpdateUser(Long.toString(pExecute.getSession().getUser()
				.getId()));
		// The lock value is taken from the request rather than kept from the record that was read.
		pRegister.setOptimistLock(reqIg.getOptimistLock());
	}

	/**
	 * <p>
	 * Borramos la información de una Ig
	 * </p>
	 * 
	 * @param rqDelete
	 * @param pExecute
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 * @throws InvalidRequest
	 * @category arquitecturizacion
	 */
	private static void delete(
			ICenBdiIgInsertDeleteInfoManagementRequest.Delete rqDelete,
			ExecuteObject pExecute) throws CenBusinessRuleException,
			InvalidRequest, SQLException, GcgcCorruptedRegisterException {
		ICenBdiIgInsertDeleteInfoManagementRequest.Delete.Ig reqIg = null;

		for (int i = 0; i < rqDelete.getIgCount(); i++) {
			reqIg = rqDelete.getIg(i);
			deleteIg(reqIg, pExecute);
		}
	}

	/**
	 * Borra un registro determinado
	 */
	private static void deleteIg(
			ICenBdiIgInsertDeleteInfoManagementRequest.Delete.Ig reqIg,
			ExecuteObject pExecute) throws CenBusinessRuleException,
			SQLException, InvalidRequest, GcgcCorruptedRegisterException {
		CenbdtInfoManagement pRegister = null;
		// buscamos el registro
		pRegister = CenbdtInfoManagement.read(pExecute.getConnection(), reqIg
				.getIdInfoManagement());

		// Child records are removed before the parent, and the parent row is deleted last.
		deleteInfomanagementColRow(pRegister, pExecute);

		Log.getInstance().trace(
				"Se elimina la ig con id = " + pRegister.getIdInfoManagement());
		pRegister.delete(pExecute.getConnection());
	}

	/**
	 * <p>
	 * Borramos la información en CENBDT_INFO_MANAGEMENT_ROW y
	 * CENBDT_INFO_MANAGEMENT_COL
	 * </p>
	 * 
	 * @param pRegister
	 * @param pExecute
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @category arquitecturizacion
	 */
	private static void deleteInfomanagementColRow(
			CenbdtInfoManagement pRegister, ExecuteObject pExecute)
			throws CenBusinessRuleException, SQLException,
			GcgcCorruptedRegisterException {

		// Listas para obtener los registros asociados a la Ig
		List<CenbdtInfoManagementRow> lstManagementRow = null;
		List<CenbdtInfoManagementCol> lstManagementCol = null;

		StringBuffer sbWhere = null;

		sbWhere = new StringBuffer(120);
		// Row children are found through their column ids, so they must be deleted before the
		// column records. Once the columns are gone, this subquery matches nothing. For id 42 the
		// filter reads "ID_INFO_MANAG_COL IN (SELECT ID_INFO_MANAG_COL FROM
		// CENBDT_INFO_MANAGEMENT_COL WHERE ID_INFO_MANAGEMENT = 42)".
		sbWhere
				.append("ID_INFO_MANAG_COL IN (SELECT ID_INFO_MANAG_COL FROM CENBDT_INFO_MANAGEMENT_COL WHERE ID_INFO_MANAGEMENT = ");
		sbWhere.append(pRegister.getIdInfoManagement()).append(')');

		// Leemos los registros asociados (CenbdtInfoManagementRow)
		lstManagementRow = CenbdtInfoManagementRow.search(pExecute
				.getConnection(), sbWhere.toString(), null);

		// An empty list skips the loop, so an IG without children is simply deleted.
		for (CenbdtInfoManagementRow pManagement : lstManagementRow) {
			Log.getInstance().trace(
					"Eliminamos registro asociado, id_info_manag_row = "
							+ pManagement.getIdInfoManagRow());
			pManagement.delete(pExecute.getConnection());

		}

		sbWhere = new StringBuffer(80);
		sbWhere.append("ID_INFO_MANAGEMENT = ").append(
				pRegister.getIdInfoManagement());

		// Leemos los registros asociados (CenbdtInfoManagementCol)
		lstManagementCol = CenbdtInfoManagementCol.search(pExecute
				.getConnection(), sbWhere.toString(), null);

		for (CenbdtInfoManagementCol pManagement : lstManagementCol) {
			Log.getInstance().trace(
					"Eliminamos registro asociado, id_info_manag_col = "
							+ pManagement.getIdInfoManagCol());
			pManagement.delete(pExecute.getConnection());

		}

	}

	@Override
	protected Result getResult(ExecuteObject pExecute)
			throws CenBusinessRuleException {
		// Returns the object stored by executeBusinessImpl, which is set only when no exception
		// escaped.
		return (Result) pExecute.getBusinessObject();
	}

}
