/*
 * Serves four budget-configuration actions (delete, validate, insert and modify) through one
 * service entry point. execute builds a localized error bundle and opens a pooled connection with
 * auto-commit off. It then dispatches on the request method name to a static handler and commits
 * only if that handler returns normally. Its finally block rolls back and returns the connection
 * to the pool in every case, so a handler that throws leaves no partial writes. The handlers share
 * that connection and the static error bundle set by execute, so they depend on execute having run
 * first.
 */
package com.cydenex.ocen.combustibles.domain.budgets;

import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCfgPresup;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptPresupuestos;
import com.cydenex.ocen.combustibles.servlets.budgets.CenCmbGpDeleteBudgetaryConfInRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.budgets.CenCmbGpDeleteBudgetaryConfOutResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.budgets.CenCmbGpInsertBudgetaryConfInRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.budgets.CenCmbGpInsertBudgetaryConfOutResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.budgets.CenCmbGpModifyBudgetaryConfInRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.budgets.CenCmbGpModifyBudgetaryConfOutResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.budgets.CenCmbGpValidateBudgetInRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.budgets.CenCmbGpValidateBudgetOutResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbGpBudgetConfig implements Service {

	/**
	 * Each action name is compared exactly with the request method name. A name that matches none
	 * of them leaves the result null, and the empty transaction is still committed.
	 */
	private static final String _DELETE_ACTION = "CenCmbGpDeleteBudgetaryConf";
	private static final String _INSERT_ACTION = "CenCmbGpInsertBudgetaryConf";
	private static final String _MODIFY_ACTION = "CenCmbGpModifyBudgetaryConf";
	private static final String _VALIDATE_ACTION = "CenCmbGpValidateBudgetConf";
	/**
	 * Bundle key of the message raised when validation would demote a configuration that already
	 * has generated budgets.
	 */
	private static final String _VALIDATING_ERROR = "ErrorValidatingBudgetConfig";

	/**
	 * Method which analyses an object and creates a string containing all of
	 * the objects contents
	 */
	public String toString() {

		return ObjectAnalyzer.toString(this, false, true);

	}

	/**
	 * Execution of method
	 */

	public Result execute(Request request) throws BusinessRuleException {
		Result rs = null;
		Pool dbPool = null;
		Connection connection = null;

		try {
			// Obtiene el dominio
			String language = request.getLanguage().getLanguageCode();
			String country = request.getCountry().getCountryCode();
			// The bundle is rebuilt from the request's language and country on every call and
			// stored in the static field. The handlers and the exception conversion below both
			// read that field.
			_errorBundle = ResourceBundle.getBundle(
					"com.cydenex.ocen.util.bundle.CenComResourceBundle",
					new Locale(language, country));

			// Obtiene una conexión
			dbPool = Pool.getInstance();
			connection = dbPool.getConnection("dbcencom", this.getClass()
					.getName());
			// With auto-commit off, all the statements a handler runs commit or roll back
			// together, for example the whole cascade of a delete.
			connection.setAutoCommit(false);

			// Ejecuta la accion solicitada
			if (request.getMethod().getMethodName().equals(_DELETE_ACTION)) {
				rs = deleteBudgetConfig(request, connection);
			} else if (request.getMethod().getMethodName().equals(
					_VALIDATE_ACTION)) {
				rs = validateBudgetConfig(request, connection);
			} else if (request.getMethod().getMethodName().equals(_INSERT_ACTION)) {
				rs = insertBudgetConfig(request, connection);
			} else if (request.getMethod().getMethodName().equals(_MODIFY_ACTION)) {
				rs = modifyBudgetConfig(request, connection);
			}
			// This commit is reached only when the chosen handler returns without throwing.
			connection.commit();
		} catch (SQLException e) {
			// Each checked exception is turned into a BusinessRuleException with a localized
			// message. A BusinessRuleException thrown by a handler is not caught here and passes
			// out unchanged.
			throw CenCmbExceptions.getBusinessRuleException(e, _errorBundle);
		} catch (InvalidResult e) {
			throw CenCmbExceptions.getBusinessRuleException(e, _errorBundle);
		} catch (InvalidRequest e) {
			throw CenCmbExceptions.getBusinessRuleException(e, _errorBundle);
		} catch (MissingMandatoryFieldException e) {
			throw CenCmbExceptions.getBusinessRuleException(e, _errorBundle);
		} catch (InvalidValueFormatException e) {
			throw CenCmbExceptions.getBusinessRuleException(e, _errorBundle);
		} catch (GcgcCorruptedRegisterException e) {
			throw CenCmbExceptions.getBusinessRuleException(e, _errorBundle);
		} finally {

			try {
				// se hace un rollback en el caso de que no se haya llamado al
				// commit
				if (connection != null) {
					try {
						connection.rollback();
					} finally {
						dbPool.freeConnection("dbcencom", this.getClass().getName(), connection);
					}
					connection = null;
				}

			} catch (SQLException sqle) {
				throw CenCmbExceptions.getBusinessRuleException(sqle,
						_errorBundle);
			}
		}
		return rs;
	}

	/*****************************************************************************
	 * Method which deletes a budget configuration
	 ****************************************************************************/
	private static CenCmbGpDeleteBudgetaryConfOutResultDOMImpl deleteBudgetConfig(
			Request request, Connection connection) throws InvalidResult,
			InvalidValueFormatException, SQLException,
			MissingMandatoryFieldException, CenBusinessRuleException,
			InvalidRequest, GcgcCorruptedRegisterException,
			BusinessRuleException {

		// Checks mandatory fields, then reads the configuration by id. If no configuration exists,
		// it returns an empty result with neither id nor lock set and raises no error. Otherwise
		// it removes, in order, the change types, the budgets, the budgetary units, the US divide
		// rows, the mermas and the contracts. Only then does it delete the configuration itself,
		// using the lock value sent by the client.
		CenCmbGpDeleteBudgetaryConfInRequestDOMImpl rq = null;
		CenCmbGpDeleteBudgetaryConfOutResultDOMImpl rs = null;
		CencmbPptCfgPresup objCfgPresup = null;
		CenCmbGpDeleteDataBudget deleteData = null;
		long budgetaryId = 0;

		// Interpreta la petición
		rq = (CenCmbGpDeleteBudgetaryConfInRequestDOMImpl) request;
		rq.validateMandatoryFields();

		// Crea el resultado
		rs = new CenCmbGpDeleteBudgetaryConfOutResultDOMImpl();

		// Obtiene la identificación de presupuesto
		budgetaryId = rq.getData().getBudgetaryId();

		// Localiza el objeto de presupuesto
		objCfgPresup = CencmbPptCfgPresup.read(connection, budgetaryId);

		// Si el presupuesto existe
		if (objCfgPresup != null) {

			// Instancia la implementacion
			deleteData = new CenCmbGpDeleteDataBudget();

			// Delete de cambios tipos asociados a la configuracion presupuestaria
			CenCmbGpDeleteDataBudget.deleteChangeTypes(budgetaryId, connection);

			// Borra los componentes del presupuesto
			deleteData.deleteBudgets(budgetaryId, connection, _errorBundle);

			// Delete de budgetary asociados
			CenCmbGpDeleteDataBudget.deleteBudgetaryUnit(budgetaryId,connection);

			// Delete de Us asociados
			CenCmbGpDeleteDataBudget.deleteUsDivide(budgetaryId, connection);
			
			// Delete de mermas asociados
			CenCmbGpDeleteDataBudget.deleteMermas(budgetaryId, connection);
			
			// Delete de contratos asociados
			CenCmbGpDeleteDataBudget.deleteContracts(budgetaryId, connection);

			// Aplica el código de control de concurrencia
			objCfgPresup.setOptimistLock(rq.getData().getOptimistLock());

			// Borra el presupuesto
			objCfgPresup.delete(connection);

			// Resultado
			rs.setBudgetaryId(new Long(objCfgPresup.getIdCfgPresup()));
			rs.setOptimistLock(new Long(objCfgPresup.getOptimistLock()));
		}

		// Resultado
		return rs;
	}

	/*****************************************************************************
	 * Method to validate a budget configuration
	 ****************************************************************************/
	private static CenCmbGpValidateBudgetOutResultDOMImpl validateBudgetConfig(
			Request request, Connection connection) throws InvalidResult,
			InvalidValueFormatException, SQLException,
			MissingMandatoryFieldException, CenBusinessRuleException,
			InvalidRequest, GcgcCorruptedRegisterException,
			BusinessRuleException {

		CenCmbGpValidateBudgetInRequestDOMImpl rq = null;
		CenCmbGpValidateBudgetOutResultDOMImpl rs = null;
		CencmbPptCfgPresup objCfgPresup = null;
		CencmbPptCfgPresup objCfgPresupAux = null;
		List listBudgetConfig = null;
		String strWhere = "";
		List listPresup = null;

		// Interpreta la peticion
		rq = (CenCmbGpValidateBudgetInRequestDOMImpl) request;
		rq.validateMandatoryFields();

		// Crea el resultado
		rs = new CenCmbGpValidateBudgetOutResultDOMImpl();

		// Localiza el objeto budgetary
		objCfgPresup = CencmbPptCfgPresup.read(connection, rq.getData().getBudgetaryId());

		// localiza la configuración presupuestaria con estado validado y que tenga el mismo año y empresa
		strWhere = "ANYO = " + objCfgPresup.getAnyo() +
		" AND COD_ESTADO = '" + CenCmbShared.getGlobalCteString(connection, "CMB_GP_budget_status_validated",_errorBundle) + "'" +
		" AND COD_EMPRESA = '" + objCfgPresup.getCodEmpresa() + "'";
		// Searches for configurations in the validated status with the same year and company as
		// the target; the empty second argument leaves the search without an ordering.
		listBudgetConfig = CencmbPptCfgPresup.search(connection, strWhere, "");

		// The previous validated configuration is demoted only when exactly one is found. With
		// zero or several matches the method goes straight to validating the target. If the single
		// match is the target itself, it is first saved as draft and then validated below.
		if (listBudgetConfig.size() == 1) {

			// Obtiene la configuración presupuestaria validada
			objCfgPresupAux = (CencmbPptCfgPresup) listBudgetConfig.get(0);

			// Compruebo si este presupuesto tiene presupuestos generados
			strWhere = "ID_CFG_PRESUP = " + objCfgPresupAux.getIdCfgPresup();
			listPresup = CencmbPptPresupuestos.search(connection, strWhere, "");

			// If any budget has already been generated from the current validated configuration,
			// the switch is refused. The exception leaves execute, which rolls back without saving
			// any change.
			if (listPresup.size() > 0) {
				throw new BusinessRuleException(CenCmbError.getString(
						_errorBundle, _VALIDATING_ERROR), 1);
			}
			//Se modifica el estado a borrador
			objCfgPresupAux.setCodEstado(CenCmbShared.getGlobalCteString(connection,"CMB_GP_budget_status_draft",_errorBundle));
            // The demoted configuration is saved with the requesting user and keeps the lock value
            // it was read with.
            objCfgPresupAux.setNUsuario(rq.getUser().getId());
            objCfgPresupAux.update(connection);
		}

		// Cambia el estado presupuestaria a validado
		objCfgPresup.setCodEstado(CenCmbShared.getGlobalCteString(connection,"CMB_GP_budget_status_validated", _errorBundle));
		// The target gets the lock value sent in the request, not the one just read, before the
		// update.
		objCfgPresup.setOptimistLock(rq.getData().getOptimistLock());
		objCfgPresup.setNUsuario(rq.getUser().getId());
		objCfgPresup.update(connection);

		// Resultado
		rs.setBudgetaryId(new Long(objCfgPresup.getIdCfgPresup()));
		rs.setOptimistLock(new Long(objCfgPresup.getOptimistLock()));

		return rs;
	}

	/*****************************************************************************
	 * Method to insert a budget configuration
	 ****************************************************************************/
	private static CenCmbGpInsertBudgetaryConfOutResultDOMImpl insertBudgetConfig(
			Request request, Connection connection) throws InvalidResult,
			InvalidValueFormatException, SQLException,
			MissingMandatoryFieldException, InvalidRequest,
			GcgcCorruptedRegisterException, BusinessRuleException {

		CenCmbGpInsertBudgetaryConfInRequestDOMImpl rq = null;
		CenCmbGpInsertBudgetaryConfOutResultDOMImpl rs = null;
		CenCmbGpInsertDataBudget insertDataBudget = null;
		List lData = null;

		// Interpreta la peticion
		rq = (CenCmbGpInsertBudgetaryConfInRequestDOMImpl) request;
		rq.validateMandatoryFields();

		// Instancia el tratamiento de datos
		insertDataBudget = new CenCmbGpInsertDataBudget(rq, connection,_errorBundle);

		// Insert de la configuración
		lData = (ArrayList) insertDataBudget.insertBudgetConf();

		// Resultado
		rs = new CenCmbGpInsertBudgetaryConfOutResultDOMImpl();
		// The insert helper returns a list holding the new configuration id at position 0 and its
		// lock at position 1, both as Long.
		rs.setBudgetaryId((Long) lData.get(0));
		rs.setOptimistLock((Long) lData.get(1));

		return rs;
	}

	/*****************************************************************************
	 * Method to modify a budget configuration
	 ****************************************************************************/
	private static CenCmbGpModifyBudgetaryConfOutResultDOMImpl modifyBudgetConfig(
			Request request, Connection connection) throws InvalidResult,
			InvalidValueFormatException, SQLException,
			MissingMandatoryFieldException, InvalidRequest,
			GcgcCorruptedRegisterException, BusinessRuleException {

		CenCmbGpModifyBudgetaryConfInRequestDOMImpl rq = null;
		CenCmbGpModifyBudgetaryConfOutResultDOMImpl rs = null;
		CenCmbGpModifyDataBudget modifyDataBudget = null;
		List lData = null;

		// Interpreta la peticion
		rq = (CenCmbGpModifyBudgetaryConfInRequestDOMImpl) request;
		rq.validateMandatoryFields();
		
		// Instancia el tratamiento de datos
		modifyDataBudget = new CenCmbGpModifyDataBudget(rq, connection,_errorBundle);

		// Modifica la configuración presupuestaria
		lData = (ArrayList) modifyDataBudget.modifyBudgetConf();

		// Resultado
		rs = new CenCmbGpModifyBudgetaryConfOutResultDOMImpl();
		// Uses the same layout as the insert result: position 0 holds the id and position 1 the
		// new lock.
		rs.setBudgetaryId((Long) lData.get(0));
		rs.setOptimistLock((Long) lData.get(1));

		return rs;
	}
	
	/**
	 * This static field is shared by every instance and handler. Each call to execute replaces it
	 * before any handler runs.
	 */
	private static ResourceBundle _errorBundle = null;
}
