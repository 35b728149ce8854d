/*
 * Applies a batch of edits to warehouse-node rows and commits the whole batch at once. Each listed
 * node is first updated with a new node id, a default-warehouse flag and audit data, and then each
 * node listed for deletion is removed. executeBusinessImpl runs the two passes through
 * UpdateRecords and deleteRecords, which call updateElement and deleteElement for each element.
 * Those two methods turn SQL and corrupted-register errors into CenBusinessRuleException with code
 * -100. A result object with result value 1 is stored on the ExecuteObject for getResult.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAlmacenNodo;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanAlmacenNodoOutResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanAlmacenNodoOutResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanAlmacenNodoRequest;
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

public class CenManAlmacenNodoService extends CenManStandardService
{
	private static final int _INPUT = 0;
	/**
	 * Written as the update program in the audit fields of each updated row.
	 */
	private static final String _CLASS_NAME = "CenManAlmacenNodoService";
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	/**
	 * Bundle key whose text is formatted with an action name and a table name.
	 */
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final String _TABLE_NAME = "CenmanAlmacenNodo";
	private static final String _INSERT = "Insert";
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

	@Override
	public String toString(){
		return ObjectAnalyzer.toString(this,false,true);
	}

	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
	{
		//---------------------------------------------------------------------------------------
		//          Method executeBusiness
		// Is who executes the business part.
		//---------------------------------------------------------------------------------------

		executeBusinessImpl(object);
	}

	private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException
	{
		//---------------------------------------------------------------------------------------------
		//        Method ExecuteBusinessImpl
		// This method contains the specific implementation of the business rule
		//---------------------------------------------------------------------------------------------

		//Declares the request
		ICenmanAlmacenNodoRequest REQUEST = null;
		REQUEST = (ICenmanAlmacenNodoRequest)object.getRequest();
		Long lon_id_almacen = null;
		try
		{
			//Calls Update method if there is records
			CenManAlmacenNodoService.UpdateRecords(REQUEST,object);
			//Calls Delete method if there is records to delete
			CenManAlmacenNodoService.deleteRecords(REQUEST,object);
			//Makes the commit
			object.commit();
			//Creates the output object
			ICenmanAlmacenNodoOutResult RESULT = new CenmanAlmacenNodoOutResultDOMImpl();
			//Sets the output object variables
			RESULT.setResult(new Long(1L));
			RESULT.setIdAlmacenNodo(lon_id_almacen);
			//Sets the output object
			object.setBusinessObject(RESULT);
		}
		catch(InvalidRequest e)
		{
			String KEY		= _INVALID_XML_FORMAT;
			// The bundle text is formatted with 0 as its argument.
			String MESSAGE	= String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e,
																_ERROR_BUSSINES_CODE,
																_INVALID_XML_FORMAT,
																MESSAGE);
		}
		catch(InvalidResult e)
		{
			String KEY		= _INVALID_XML_FORMAT;
			String MESSAGE	= object.getBundleValue(_INVALID_XML_FORMAT);
			Exception_helper.convertToCenBusinessRuleException(e,
																_ERROR_BUSSINES_CODE,
																_INVALID_XML_FORMAT,
																MESSAGE);
		}
	}

	private static void UpdateRecords(ICenmanAlmacenNodoRequest rq ,ExecuteObject object)throws CenBusinessRuleException, InvalidRequest
	{
		ICenmanAlmacenNodoRequest.Almacenes stl_listAlmacenes = rq.getAlmacenes();
		ICenmanAlmacenNodoRequest.Almacenes.Almacen ste_Almacen = null;
		// The count is read once; a count of zero means no updates.
		long ll_count = stl_listAlmacenes.getAlmacenCount();
		for(int i=0; i<ll_count; i++)
		{
			ste_Almacen = stl_listAlmacenes.getAlmacen(i);
			updateElement(ste_Almacen,rq,object);
		}
	}

	private static void deleteRecords(ICenmanAlmacenNodoRequest rq ,ExecuteObject object)throws CenBusinessRuleException, InvalidRequest
	{
		ICenmanAlmacenNodoRequest.DeleteList stl_deleteList = rq.getDeleteList();
		ICenmanAlmacenNodoRequest.DeleteList.Delete ste_delete = null;
		long ll_count = stl_deleteList.getDeleteCount();
		for(int i=0; i<ll_count; i++)
		{
			ste_delete = stl_deleteList.getDelete(i);
			deleteElement(ste_delete,object);
		}
	}

	private static void updateElement(ICenmanAlmacenNodoRequest.Almacenes.Almacen ste_Almacen
													,ICenmanAlmacenNodoRequest rq
													,ExecuteObject object)throws CenBusinessRuleException, InvalidRequest
	{
		CenmanAlmacenNodo pAlmacenNodo = null;
		// Today's date as a java.sql.Date, computed again for each element.
		Date _dat_today = new Date(new java.util.Date().getTime());
		boolean lb_bool = true;

		try
		{
			Connection conn = object.getConnection();
			pAlmacenNodo = CenmanAlmacenNodo.read(conn,ste_Almacen.getIdAlmacenNodo());

			pAlmacenNodo.setUpdateDate(_dat_today);
			// The requesting user's numeric id is stored as text.
			pAlmacenNodo.setUpdateUser(Long.toString(rq.getUser().getId()));
			pAlmacenNodo.setUpdateProgram(_CLASS_NAME);
			// The lock value sent by the client is passed on, so the persistence layer can compare
			// it with the stored row.
			pAlmacenNodo.setOptimistLock(ste_Almacen.getOptimistLock());
			pAlmacenNodo.setIdNodo(ste_Almacen.getIdNodo());
			// Maps the numeric flag to a boolean: 0 gives false, and any other value, for example
			// 1 or 2, gives true. A missing flag throws NullPointerException at longValue.
			if(ste_Almacen.getFlgAlmacenDefecto().longValue()==0L)lb_bool=false;
			else lb_bool=true;
			pAlmacenNodo.setFlgAlmacenDefecto(lb_bool);

			pAlmacenNodo.update(conn);
		}
		catch(SQLException e)
		{
			String KEY		= _CANT_MAKE_ACTION_IN_TABLE;
			// Update failures also build their message from the Insert action name and the table
			// name.
			String MESSAGE	= String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e,
																_ERROR_BUSSINES_CODE,
																_CANT_MAKE_ACTION_IN_TABLE,
																MESSAGE);
		}
		catch(GcgcCorruptedRegisterException e)
		{
			String KEY		= _CORRUPTED_REGISTER;
			String MESSAGE	= object.getBundleValue(_CORRUPTED_REGISTER);
			throw Exception_helper.convertToCenBusinessRuleException(e,
																_ERROR_BUSSINES_CODE,
																_CORRUPTED_REGISTER,
																MESSAGE);
		}
		return;
	}

	private static void deleteElement(ICenmanAlmacenNodoRequest.DeleteList.Delete ste_delete
															,ExecuteObject object)throws CenBusinessRuleException, InvalidRequest
	{
		CenmanAlmacenNodo pAlmacenNodo = null;

		try
		{
			Connection conn = object.getConnection();
			// The row is read first, so the delete acts on the stored record with the client's
			// lock value set on it.
			pAlmacenNodo = CenmanAlmacenNodo.read(conn,ste_delete.getIdAlmacenNodo());
			pAlmacenNodo.setOptimistLock(ste_delete.getOptimistLock());
			pAlmacenNodo.delete(conn);
		}
		catch(SQLException e)
		{
			String KEY		= _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE	= String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e,
																_ERROR_BUSSINES_CODE,
																_CANT_MAKE_ACTION_IN_TABLE,
																MESSAGE);
		}
		catch(GcgcCorruptedRegisterException e)
		{
			String KEY		= _CORRUPTED_REGISTER;
			String MESSAGE	= object.getBundleValue(_CORRUPTED_REGISTER);
			throw Exception_helper.convertToCenBusinessRuleException(e,
																_ERROR_BUSSINES_CODE,
																_CORRUPTED_REGISTER,
																MESSAGE);
		}
		return;
	}

	/*
	 * Read / get the method result
	 *
	 * @return CenmanAlmacenNodoOutResultDOMImpl
	 */
	@Override
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
	{
		//---------------------------------------------------------------------------------------------------
		//                     Method getResult
		// This method returns the output of the business logic
		//---------------------------------------------------------------------------------------------------

		Result result = (Result)object.getBusinessObject();
		// Returns whatever executeBusinessImpl stored; it is null if that method did not reach
		// setBusinessObject.
		return result;
	}

}
