/*
 * Saves the budgets in a request for one service code and budget type, inserting, updating or
 * deleting one row per budget entry, then commits and returns the identifiers of the rows kept.
 * executeBusinessImpl drives the flow. modifyBudget supplies the user id and class name for the
 * audit fields and turns persistence errors into business rule exceptions, and modifyBudget_1
 * loops over the entries. setData and createbudget load or create each row, while getImport and
 * setImportExt copy the seven amounts and count the empty ones. The rows written are gathered in a
 * shared list that createResult turns into the response, and getResult returns that response once
 * executeBusiness has run.
 */
package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpPresupuesto;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManRPModifyBudgetResultDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPModifyBudgetRequest;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPModifyBudgetResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

/**
 * Permite almacenar/actualizar o borrar los presupuestos
 * de un elemento para un tipo de presupuesto.
 * 
 */
public class CenManRPModifyBudgetService extends
		CenManStandardService
{

	/**
	 * Index passed as the format argument of the invalid XML message when the request cannot be
	 * read.
	 */
	private static final int _INPUT = 0;



	/**
	 * Constante de error de negocio
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;

	/**
	 * Constantes de errores el objeto que lo contenga ha sido modificado o
	 * borrado.
	 */
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

	/**
	 * Constante de error cuando el XML de entrada es incorrecto
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	/**
	 * Constante de error cuando no se tiene acceso a la tabla
	 */
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

	/**
	 * Constante con el nombre de la tabla de este servicio
	 */
	private static final String _TABLE_NAME = "CenmanRPPresupuesto";

	/**
	 * Constante de accion "Insertar"
	 */
	private static final String _INSERT = "Insert";



	protected void executeBusiness(ExecuteObject object)
	throws com.cydenex.ocen.util.CenBusinessRuleException
	{
		executeBusinessImpl(object);

	}

	/**
	 * The commit comes after every write and before the response is built, so a failure while
	 * building the response does not undo the saved rows.
	 */
	private void executeBusinessImpl(ExecuteObject object)
	throws com.cydenex.ocen.util.CenBusinessRuleException
	{
		ICenManRPModifyBudgetRequest REQUEST = (ICenManRPModifyBudgetRequest) object
		.getRequest();

		List pVector = null;

		try
		{
			pVector = modifyBudget(REQUEST, object);
			
			object.commit();
			
			CenManRPModifyBudgetResultDOMImpl result = 
			new CenManRPModifyBudgetResultDOMImpl();
		
			createResult(result, pVector);
			
			object.setBusinessObject(result);
		}
		catch (InvalidResult e)
		{
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = object.getBundleValue(
					_INVALID_XML_FORMAT); 
			Exception_helper.convertToCenBusinessRuleException(
					e, 
					_ERROR_BUSSINES_CODE, 
					_INVALID_XML_FORMAT, 
					MESSAGE);
		}

	}

	/**
	 * An id that is null or 0 means a new budget, so a fresh row is created for the entry's
	 * element; any other id reads the existing row. Both paths stamp the current date as update
	 * date and copy the client's optimistic lock value onto the row.
	 */
	private static CenmanRpPresupuesto setData(Long loPresupuesto,
			ICenManRPModifyBudgetRequest.BudgetList.Budget pBudget, Connection conn)
	throws SQLException, InvalidRequest
	{
		CenmanRpPresupuesto pPresup = null;
		pPresup = (loPresupuesto != null && loPresupuesto
				.longValue() != 0) ? CenmanRpPresupuesto.read(conn,
						loPresupuesto.longValue()) : createbudget(conn, pBudget
							.getIdElement().longValue());
		pPresup.setUpdateDate(new Date(System.currentTimeMillis()));

		pPresup.setOptimistLock(pBudget.getOptimistLock());

		return pPresup;
	}

	/**
	 * The connection is handed to newId so the row gets its id before it is stored; the element id
	 * and creation date are set here.
	 */
	private static CenmanRpPresupuesto createbudget(Connection conn, long loIdElemento)
	throws SQLException
	{
		CenmanRpPresupuesto pPresup = new CenmanRpPresupuesto();

		pPresup.setIdElemento(loIdElemento);
		pPresup.newId(conn);
		pPresup.setCreateDate(new Date(System.currentTimeMillis()));
		return pPresup;
	}

	/**
	 * Service code and budget type come from the request level and apply to every entry, with an
	 * empty string stored as null. Each kept row is added to pVector in request order.
	 */
	private static void modifyBudget_1(ICenManRPModifyBudgetRequest rq, List pVector,
			Connection conn, String strUserId, String strClassName)
	throws SQLException, InvalidRequest,
	GcgcCorruptedRegisterException, CenBusinessRuleException
	{
		CenmanRpPresupuesto pPresup = null;
		Long loOptimistLock = null;
		String strCodServExe = rq.getCodServExe();
		String strCodTypeBudget = rq.getCodTypeBudget();

		ICenManRPModifyBudgetRequest.BudgetList pBudgetList = rq.getBudgetList();

		ICenManRPModifyBudgetRequest.BudgetList.Budget pBudget = null;

		int INBUDGETCOUNT = pBudgetList.getBudgetCount();
		int intCount = 0;
		boolean booIsnew = false;

		for (int i = 0; i < INBUDGETCOUNT; i++)
		{
			pBudget = pBudgetList.getBudget(i);
			loOptimistLock = pBudget.getIdBudget();
			// Same null-or-0 rule as setData, kept here to choose between insert, update and
			// delete below.
			booIsnew = (loOptimistLock == null || loOptimistLock.longValue() == 0);
			pPresup = setData(loOptimistLock, pBudget, conn);

			pPresup.setUpdateUser(strUserId);
			pPresup.setUpdateProgram(strClassName);

			// Set the value of the service and the type of budget.
			if (strCodServExe != null && !"".equals(strCodServExe))
			{
				pPresup.setCodServEjec(strCodServExe);
			}
			else
			{
				pPresup.setNullCodServEjec();
			}
			if (strCodTypeBudget != null && !"".equals(strCodTypeBudget))
			{
				pPresup.setTipoPresup(strCodTypeBudget);
			}
			else
			{
				pPresup.setNullTipoPresup();
			}

			// Number of the seven amounts that are null or zero, from 0 to 7.
			intCount = getImport(pBudget, pPresup);

			// 7 importes vacios: el presupuesto existente se borra y uno nuevo no se guarda
			if ((intCount == 7) && !booIsnew)
			{
				pPresup.delete(conn);
			}
			else if (intCount != 7)
			{
				// An entry with at least one amount is inserted when new and updated otherwise.
				// Examples: id 0 with only personalSelf 100 counts 6 and is inserted; id 15 with
				// all amounts zero counts 7 and is deleted; id 0 with all amounts zero is neither
				// stored nor returned.
				if (booIsnew)
				{
					pPresup.insert(conn);
				}
				else
				{
					pPresup.update(conn);
				}
				pVector.add(pPresup);
			}

		}

	}

	/**
	 * The user id is the request user's numeric id as a decimal string, and the class name is
	 * recorded as the update program. An SQL failure's message is always formatted with the insert
	 * action and the table name, whichever operation failed.
	 */
	private List modifyBudget(ICenManRPModifyBudgetRequest rq,
			ExecuteObject object)
	throws com.cydenex.ocen.util.CenBusinessRuleException
	{

		Connection conn = object.getConnection();

		// Only inserted or updated rows reach this list; deleted and skipped entries never do.
		List pVector = new Vector(10);

		try
		{
			String strUserId = Long.toString(object.getRequest().getUser()
					.getId());
			String strClassName = getClass().getName();

			modifyBudget_1(rq, pVector, conn, strUserId,
					strClassName);
		}
		catch (SQLException e)
		{
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE = String_helper.format(
					object.getBundleValue(
							_CANT_MAKE_ACTION_IN_TABLE),
							_INSERT,
							_TABLE_NAME);
			Exception_helper.convertToCenBusinessRuleException(
					e,
					_ERROR_BUSSINES_CODE,
					_CANT_MAKE_ACTION_IN_TABLE,
					MESSAGE);
		}
		catch (InvalidRequest e)
		{
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format(
					object.getBundleValue(
							_INVALID_XML_FORMAT),
							new Integer(_INPUT));
			Exception_helper.convertToCenBusinessRuleException(
					e,
					_ERROR_BUSSINES_CODE,
					_INVALID_XML_FORMAT,
					MESSAGE);
		}
		catch (GcgcCorruptedRegisterException e)
		{
			String KEY = _CORRUPTED_REGISTER;
			String MESSAGE = object.getBundleValue(
					_CORRUPTED_REGISTER);
			Exception_helper.convertToCenBusinessRuleException(
					e,
					_ERROR_BUSSINES_CODE,
					_CORRUPTED_REGISTER,
					MESSAGE);
		}

		return pVector;
	}

	/**
	 * Copies the three external amounts, storing null for a null or zero value, and returns how
	 * many were empty, from 0 to 3.
	 */
	private static int setImportExt(ICenManRPModifyBudgetRequest.BudgetList.Budget pBudget,
			CenmanRpPresupuesto pPresup) throws SQLException, InvalidRequest,
			GcgcCorruptedRegisterException
	{
		Double doValue = null;
		int inresult = 0;
		doValue = pBudget.getPersonalExt();
		if (doValue == null || doValue.doubleValue() == 0)
		{
			pPresup.setNullImpPerExterno();
			inresult = inresult + 1;
		}
		else
		{
			pPresup.setImpPerExterno(doValue);

		}
		doValue = pBudget.getMaterialExt();
		if (doValue == null || doValue.doubleValue() == 0)
		{
			pPresup.setNullImpMatExterno();
			inresult = inresult + 1;
		}
		else
		{
			pPresup.setImpMatExterno(doValue);

		}
		doValue = pBudget.getOthersExt();
		if (doValue == null || doValue.doubleValue() == 0)
		{
			pPresup.setNullImpOtrExterno();
			inresult = inresult + 1;
		}
		else
		{
			pPresup.setImpOtrExterno(doValue);

		}
		return inresult;

	}

	/**
	 * Copies the four own amounts, unit builds included, with the same null-or-zero rule, then
	 * adds setImportExt's count for a total from 0 to 7. Because zero is stored as null, a saved
	 * row never holds a zero amount.
	 */
	private static int getImport(ICenManRPModifyBudgetRequest.BudgetList.Budget pBudget,
			CenmanRpPresupuesto pPresup) throws SQLException, InvalidRequest,
			GcgcCorruptedRegisterException
	{
		Double doValue = null;
		int inresult = 0;
		doValue = pBudget.getPersonalSelf();
		if (doValue == null || doValue.doubleValue() == 0)
		{
			pPresup.setNullImpPerPropio();
			inresult = inresult + 1;

		}
		else
		{
			pPresup.setImpPerPropio(doValue);

		}

		doValue = pBudget.getMaterialSelf();
		if (doValue == null || doValue.doubleValue() == 0)
		{
			pPresup.setNullImpMatPropio();
			inresult = inresult + 1;
		}
		else
		{
			pPresup.setImpMatPropio(doValue);

		}

		doValue = pBudget.getOthersSelf();
		if (doValue == null || doValue.doubleValue() == 0)
		{
			pPresup.setNullImpOtrPropio();
			inresult = inresult + 1;
		}
		else
		{
			pPresup.setImpOtrPropio(doValue);

		}
		doValue = pBudget.getUnitBuilds();
		if (doValue == null || doValue.doubleValue() == 0)
		{
			pPresup.setNullImpUnidadObra();
			inresult = inresult + 1;
		}
		else
		{
			pPresup.setImpUnidadObra(doValue);

		}

		inresult = inresult + setImportExt(pBudget, pPresup);

		return inresult;

	}

	/**
	 * Builds one response entry per saved row, in list order, with the optimistic lock, budget id
	 * and element id read from the row after it was written.
	 */
	private static void createResult(CenManRPModifyBudgetResultDOMImpl result, List pVector)
	throws InvalidResult
	{

		ICenManRPModifyBudgetResult.BudgetList pBudgetList = 
		new ICenManRPModifyBudgetResult.BudgetList();
		
		ICenManRPModifyBudgetResult.BudgetList.Budget pBudget = 
		new ICenManRPModifyBudgetResult.BudgetList.Budget();

		CenmanRpPresupuesto pPresup = new CenmanRpPresupuesto();

		int INVECTORCOUNT = pVector.size();

		for (int i = 0; i < INVECTORCOUNT; i++)
		{

			pBudget = 
			new ICenManRPModifyBudgetResult.BudgetList.Budget();
			
			pPresup = (CenmanRpPresupuesto) pVector.get(i);
						
			pBudget.setOptimistLock(new Long(pPresup.getOptimistLock()));
			pBudget.setIdBudget(new Long(pPresup.getIdPresupuesto()));
			pBudget.setIdElement(new Long(pPresup.getIdElemento()));			
			pBudgetList.addBudget(pBudget);
		}

		result.setBudgetList(pBudgetList);
	}
	
	/**
	 * Depends on executeBusinessImpl having stored the response; it only casts and returns it.
	 */
	protected Result getResult(ExecuteObject object)
	throws com.cydenex.ocen.util.CenBusinessRuleException
{
 ICenManRPModifyBudgetResult result;
 
 result = (ICenManRPModifyBudgetResult) object.getBusinessObject();
 
 return result;
}
}
