/*
 * Applies a batch of creates, updates and cascading deletes to criteria type records described by
 * one request, inside the transaction held by the ExecuteObject. executeBusinessImpl validates the
 * request, creates the result object and hands the request's Global part to manageData. manageData
 * runs all insert-or-update entries before any delete entry. Each record is written through the
 * persistence classes on the ExecuteObject's connection. Deletes first check referencing tables,
 * then remove the linked management criteria rows. Business rule failures are caught in manageData
 * and reported as a -1 result, while framework and SQL exceptions become CenBusinessRuleException
 * with code -100.
 */
package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.ig.persistence.CenbdtCriteriaType;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtInfoManagement;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtManagementCriteria;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtSortType;
import com.cydenex.ocen.bdi.ig.servlets.CenBdiIgUpdateCriteriaTypeResultDOMImpl;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgUpdateCriteriaTypeRequest;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgUpdateCriteriaTypeResult;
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

import java.sql.SQLException;
import java.util.List;

/**
 * Servicio integrado que permite realizar altas, modificaciones y bajas (con cascade) de las entidades CenbdtCriteriaType
 */
public class CenBdiIgUpdateCriteriaTypeService extends CenBdiStandardService {

	/**
	 * Código de error
	 */
	private final static int		ERROR_BUSSINES_CODE			= -100;

	/**
	 * Código del mensaje del bundle para un XML de entrada no válido
	 */
	private final static String		_INVALID_XML_FORMAT			= "InvalidXMLFormat";

	/**
	 * Código del mensaje del bundle
	 */
	private final static String		CANT_MAKE_ACTION_IN_TABLE	= "CantMakeTheActionInTable";

	/**
	 * Código del mensaje del bundle
	 */
	private final static String		CORRUPTED_REGISTER			= "CorruptedRegister";

	private final static String		OPERATION					= "";
	/**
	 * Table name passed as a format argument into the messages built for SQL and request format
	 * errors.
	 */
	private final static String		TABLE_NAME					= "CENBDT_CRITERIA_TYPE";

	/**
	 * Stored as the update program on each record that setData fills, for inserts and updates
	 * alike.
	 */
	private final static String		UPDATE_PROGRAM				= "CenBdiIgUpdateCriteriaTypeService";

	/**
	 * Código del mensaje del bundle por dependencias
	 */
	private final static String		DEPENDENCIES_TABLES			= "DependencesWithOtherTables";


	/**
	 * Constructor
	 */
	public CenBdiIgUpdateCriteriaTypeService() {
	}


	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}


	/**
	 * Framework entry point; all the work is done in the static executeBusinessImpl.
	 */
	protected void executeBusiness(ExecuteObject pExecuteObject) throws CenBusinessRuleException {
		executeBusinessImpl(pExecuteObject);
	}


	/*
	 * Modifica los datos de acuerdo a la petición
	 */
	private static void executeBusinessImpl(ExecuteObject pExecuteObject) throws CenBusinessRuleException {

		ICenBdiIgUpdateCriteriaTypeRequest rq = null;
		ICenBdiIgUpdateCriteriaTypeResult rs = null;
		ICenBdiIgUpdateCriteriaTypeRequest.Global rqGlobal = null;

		try {

			Log.getInstance().trace("Inicio de CenBdiIgUpdateCriteriaTypeService");

			/*
			 * obtenemos datos del objeto Request
			 */
			rq = (ICenBdiIgUpdateCriteriaTypeRequest)pExecuteObject.getRequest();

			// Checked before any data is touched, so a MissingMandatoryFieldException reaches its
			// catch branch below before anything is written.
			rq.validateMandatoryFields();

			rqGlobal = rq.getGlobal();

			rs = new CenBdiIgUpdateCriteriaTypeResultDOMImpl();

			// A CenBusinessRuleException raised while writing is caught inside manageData, stored
			// in rs and followed by a rollback, so once that rollback returns, control still goes
			// on to setBusinessObject and commit below.
			manageData(rqGlobal, rs, pExecuteObject);

			// getResult later returns this same object cast to Result.
			pExecuteObject.setBusinessObject(rs);

			pExecuteObject.commit();

		} catch (GcgcCorruptedRegisterException gcgc) {

			String code = CORRUPTED_REGISTER;
			String message = pExecuteObject.getBundleValue(code);

			// Corrupted register errors use the bundle text as it is, without the operation and
			// table arguments used in the SQL branch.
			throw Exception_helper.convertToCenBusinessRuleException(gcgc, ERROR_BUSSINES_CODE, code, message);

		} catch (SQLException sqle) {

			String code = CANT_MAKE_ACTION_IN_TABLE;
			// The bundle text is formatted with OPERATION and TABLE_NAME as its arguments.
			String message = String_helper.format(pExecuteObject.getBundleValue(code), OPERATION, TABLE_NAME);

			throw Exception_helper.convertToCenBusinessRuleException(sqle, ERROR_BUSSINES_CODE, code, message);

		} catch (InvalidValueFormatException vale) {

			String code = _INVALID_XML_FORMAT;
			String message = String_helper.format(pExecuteObject.getBundleValue(code), OPERATION, TABLE_NAME);

			// In this branch and the three that follow, rollback is called before the converted
			// exception is thrown.
			pExecuteObject.rollback();

			throw Exception_helper.convertToCenBusinessRuleException(vale, ERROR_BUSSINES_CODE, code, message);

		} catch (MissingMandatoryFieldException fme) {

			String code = _INVALID_XML_FORMAT;
			String message = String_helper.format(pExecuteObject.getBundleValue(code), OPERATION, TABLE_NAME);

			pExecuteObject.rollback();

			throw Exception_helper.convertToCenBusinessRuleException(fme, ERROR_BUSSINES_CODE, code, message);

		} catch (InvalidRequest ir) {

			String code = _INVALID_XML_FORMAT;
			// Unlike the other branches, the message comes from the exception itself rather than
			// from the bundle.
			String message = ir.getMessage();

			pExecuteObject.rollback();

			throw Exception_helper.convertToCenBusinessRuleException(ir, ERROR_BUSSINES_CODE, code, message);

		} catch (InvalidResult ir) {

			String code = _INVALID_XML_FORMAT;
			String message = pExecuteObject.getBundleValue(code);

			pExecuteObject.rollback();

			throw Exception_helper.convertToCenBusinessRuleException(ir, ERROR_BUSSINES_CODE, code, message);

		} finally {

			// Traced on success and on every converted exception alike.
			Log.getInstance().trace("Fin de CenBdiIgUpdateCriteriaTypeService");
		}
	}


	/*
	 * Gestiona las altas, modificaciones y bajas indicadas en la petición
	 */
	private static void manageData(ICenBdiIgUpdateCriteriaTypeRequest.Global pRqGlobal, ICenBdiIgUpdateCriteriaTypeResult pRs, ExecuteObject pExecuteObject)
			throws InvalidRequest,
				SQLException,
				GcgcCorruptedRegisterException,
				InvalidResult,
				RollbackException {

		try {

			// Insert-or-update entries run before deletes, so one request can create or change
			// records and delete others within the same transaction.
			if (pRqGlobal.existsInsertUpdate()) {
				// Actualizamos o insertamos datos
				insertOrUpdate(pRqGlobal.getInsertUpdate(), pExecuteObject);
			}

			if (pRqGlobal.existsDelete()) {
				// Eliminamos los datos
				delete(pRqGlobal.getDelete(), pExecuteObject);
			}

			// 1 marks success and is set only when neither block threw a CenBusinessRuleException.
			pRs.setResult(1L);

		} catch (CenBusinessRuleException be) {

			// -1 plus the exception message tells the caller the batch failed; the rollback is
			// then requested and the method returns normally instead of rethrowing.
			pRs.setResult(-1L);
			pRs.setErrormessage(be.getMessage());

			pExecuteObject.rollback();
		}
	}


	/*
	 * Graba los datos
	 */
	private static void insertOrUpdate(ICenBdiIgUpdateCriteriaTypeRequest.Global.InsertUpdate pRqInsertUpdate, ExecuteObject pExecuteObject)
			throws InvalidRequest,
				CenBusinessRuleException,
				SQLException,
				GcgcCorruptedRegisterException {

		ICenBdiIgUpdateCriteriaTypeRequest.Global.InsertUpdate.Criteria crit;

		// Entries are handled in request order; the first exception stops the loop, so later
		// entries are not processed.
		for (int i = 0; i < pRqInsertUpdate.getCriteriaCount(); i++) {

			crit = pRqInsertUpdate.getCriteria(i);

			// A negative id marks a new record: id -1 is inserted under a generated id, while id 0
			// or 7 goes to update and reads the stored row with that id.
			if (crit.getIdCriteriaType() < 0) {

				insertCriteriaType(crit, pExecuteObject);

			} else {

				updateCriteriaType(crit, pExecuteObject);
			}
		}
	}


	/*
	 * Inserta el criterio
	 */
	private static void insertCriteriaType(ICenBdiIgUpdateCriteriaTypeRequest.Global.InsertUpdate.Criteria pCrit, ExecuteObject pExecuteObject) throws CenBusinessRuleException,
			SQLException,
			InvalidRequest {

		CenbdtCriteriaType pRegister = new CenbdtCriteriaType();
		
		// The id is assigned on the same connection before the fields are filled and the row is
		// inserted; only inserts set the create date, while setData sets the update date on both
		// paths.
		pRegister.newId(pExecuteObject.getConnection());
		pRegister.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		
		// Rellenamos los datos por entity
		setData(pCrit, pRegister, pExecuteObject);
		
		Log.getInstance().trace("Se inserta el CRITERIA TYPE con id = " + pRegister.getIdCriteriaType());
		
		// Grabamos el registro
		pRegister.insert(pExecuteObject.getConnection());
	}


	/*
	 * Actualiza el criterio
	 */
	private static void updateCriteriaType(ICenBdiIgUpdateCriteriaTypeRequest.Global.InsertUpdate.Criteria pCrit, ExecuteObject pExecuteObject) throws CenBusinessRuleException,
			SQLException,
			InvalidRequest,
			GcgcCorruptedRegisterException {

		CenbdtCriteriaType pRegister = null;
		
		// The stored row is read first, and setData then overwrites description, flags, module,
		// audit fields and the optimistic lock value taken from the request.
		pRegister = CenbdtCriteriaType.read(pExecuteObject.getConnection(), pCrit.getIdCriteriaType());
		
		// Rellenamos los datos por entity
		setData(pCrit, pRegister, pExecuteObject);
		
		Log.getInstance().trace("Se actualiza el MANAGEMENT_CRITERIA con id = " + pRegister.getIdCriteriaType());
		
		// Actualizamos el registro
		pRegister.update(pExecuteObject.getConnection());
	}


	/*
	 * Carga los datos en el registro
	 */
	private static void setData(ICenBdiIgUpdateCriteriaTypeRequest.Global.InsertUpdate.Criteria pCrit, CenbdtCriteriaType pRegister, ExecuteObject pExecuteObject) throws InvalidRequest,
			CenBusinessRuleException {

		pRegister.setDescription(pCrit.getDescription());
		// Each flag is true only when the request value is exactly 1; 0, 2 or -1 all give false.
		pRegister.setIsRow(pCrit.getIsRow().longValue() == 1);
		pRegister.setIsColumn(pCrit.getIsColumn().longValue() == 1);
		pRegister.setCodModule(pCrit.getModule());
		pRegister.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		pRegister.setUpdateProgram(UPDATE_PROGRAM);
		// The session user's numeric id is stored as a string.
		pRegister.setUpdateUser(Long.toString(pExecuteObject.getSession().getUser().getId()));
		// The lock value is taken from the request, not from the row read in updateCriteriaType.
		pRegister.setOptimistLock(pCrit.getOptimistLock());

	}


	/*
	 * Elimina los datos
	 */
	private static void delete(ICenBdiIgUpdateCriteriaTypeRequest.Global.Delete pRqDelete, ExecuteObject pExecuteObject) throws CenBusinessRuleException,
			InvalidRequest,
			SQLException,
			GcgcCorruptedRegisterException {

		Long idCriteriaType = null;

		// Ids are deleted in request order; a dependency error on one id stops the loop, and ids
		// handled before it were already deleted when manageData calls rollback.
		for (int i = 0; i < pRqDelete.getIdCriteriaTypeCount(); i++) {

			idCriteriaType = pRqDelete.getIdCriteriaType(i);

			deleteCriteriaType(idCriteriaType, pExecuteObject);
		}
	}


	/**
	 * Eliminamos en cascada el criterio elegido
	 */
	private static void deleteCriteriaType(Long pIdCriteriaType, ExecuteObject pExecuteObject) throws CenBusinessRuleException,
			SQLException,
			InvalidRequest,
			GcgcCorruptedRegisterException {

		CenbdtCriteriaType pRegister = null;
		
		// Read before the dependency check; if the check throws, nothing is deleted for this id,
		// and the linked management criteria rows are removed only after it passes.
		pRegister = CenbdtCriteriaType.read(pExecuteObject.getConnection(), pIdCriteriaType);
		
		// Chequeamos la integridad
		checkDependencies(pIdCriteriaType, pExecuteObject);
		
		// Eliminamos todos los registros asociados
		deleteManagementCriteria(pIdCriteriaType, pExecuteObject);
		
		Log.getInstance().trace("Se elimina el CenbdtCriteriaType con id = " + pIdCriteriaType);
		
		// Eliminamos el registro principal
		pRegister.delete(pExecuteObject.getConnection());
	}


	/*
	 * Eliminamos los criterios asociados
	 */
	private static void deleteManagementCriteria(Long pIdCriteriaType, ExecuteObject pExecuteObject) throws CenBusinessRuleException,
			SQLException,
			GcgcCorruptedRegisterException {

		List<CenbdtManagementCriteria> lstManagement = null;
		CenbdtManagementCriteria pManagementCrit = null;
		StringBuffer sbWhere = null;
		
		sbWhere = new StringBuffer(50);
		// The where clause is built by appending the id, so id 5 gives ID_CRITERIA_TYPE = 5.
		sbWhere.append("ID_CRITERIA_TYPE = ").append(pIdCriteriaType);

		lstManagement = CenbdtManagementCriteria.search(pExecuteObject.getConnection(), sbWhere.toString(), null);

		for (int i = 0; i < lstManagement.size(); i++) {

			pManagementCrit = lstManagement.get(i);

			Log.getInstance().trace("Eliminamos registro asociado, id_management_criteria = " + pManagementCrit.getIdManageCriteria());
			// Each linked row is deleted one at a time on the shared connection, before the parent
			// row is deleted in deleteCriteriaType.
			pManagementCrit.delete(pExecuteObject.getConnection());
		}
	}


	/*
	 * Comprobamos las dependencias
	 */
	private static void checkDependencies(Long pIdCriteriaType, ExecuteObject pExecuteObject) throws CenBusinessRuleException,
			SQLException {

		List<Object> lData = null;
		StringBuffer sbWhere = null;

		sbWhere = new StringBuffer(50);
		// For id 5 this gives ID_CRITERIA_TYPE_ROW = 5 OR ID_CRITERIA_TYPE_COL = 5, so a reference
		// as either the row or the column criterion blocks the delete.
		sbWhere.append("ID_CRITERIA_TYPE_ROW = ").append(pIdCriteriaType).append(" OR ").append("ID_CRITERIA_TYPE_COL = ").append(pIdCriteriaType);

		lData = CenbdtInfoManagement.search(pExecuteObject.getConnection(), sbWhere.toString(), null);

		// A null or empty list counts as no dependency; any match throws at once, so the second
		// search is skipped.
		if ((lData != null) && (!lData.isEmpty())) {
			throwExDependencies(pExecuteObject);
		}

		sbWhere = new StringBuffer(50);
		sbWhere.append("ID_CRITERIA_TYPE = ").append(pIdCriteriaType);

		// The same test against sort types, using the single ID_CRITERIA_TYPE column.
		lData = CenbdtSortType.search(pExecuteObject.getConnection(), sbWhere.toString(), null);

		if ((lData != null) && (!lData.isEmpty())) {
			throwExDependencies(pExecuteObject);
		}
	}


	/**
	 * Lanzamos una excepción por dependencias con otras tablas
	 */
	private static void throwExDependencies(ExecuteObject pExecuteObject) throws CenBusinessRuleException {

		String code = DEPENDENCIES_TABLES;
		StringBuffer message = new StringBuffer(50);
		message.append(pExecuteObject.getBundleValue(code));
		// Both table names are appended whichever of the two checks found the reference.
		message.append(" (CENBDT_INFO_MANAGEMENT, CENBDT_SORT_TYPE)");
		
		// Thrown directly rather than converted, so it reaches the catch in manageData and becomes
		// a -1 result with this message.
		throw new CenBusinessRuleException(ERROR_BUSSINES_CODE, code, message.toString());

	}


	/**
	 * Returns the object stored by executeBusinessImpl, which holds result -1 and the message when
	 * manageData caught a business rule error.
	 */
	protected Result getResult(ExecuteObject pExecuteObject) throws CenBusinessRuleException {
		return (Result)pExecuteObject.getBusinessObject();
	}

}
