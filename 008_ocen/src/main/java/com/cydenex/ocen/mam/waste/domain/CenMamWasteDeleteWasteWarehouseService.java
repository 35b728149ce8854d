/*
 * Deletes each warehouse listed in the request together with its dependent rows. For each
 * warehouse id, executeBusinessImpl builds a condition on ID_W_DATA_WAREHOUSE and searches the
 * managed, admission, transport and warehouse-code tables in that order. It re-reads and deletes
 * each row it finds, then deletes the warehouse row itself. A single commit follows the loop, and
 * the result flag is stored on the ExecuteObject so that getResult can return it. Checked failures
 * are wrapped as CenBusinessRuleException with code -100 and a bundle message chosen by exception
 * type.
 */
package com.cydenex.ocen.mam.waste.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasDataAdmission;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasDataManaged;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasDataTransport;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasDataWarehouse;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasDataWarehouseCode;
import com.cydenex.ocen.mam.waste.servlets.CenMamWasteDeleteWasteWarehouseRequestDOMImpl;
import com.cydenex.ocen.mam.waste.servlets.CenMamWasteDeleteWasteWarehouseResultDOMImpl;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteWasteWarehouseRequest;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteWasteWarehouseResult;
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

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

/**
 * Service that deletes the warehouses listed in the request together with
 * their managed, admission, transport and code data.
 */

public class CenMamWasteDeleteWasteWarehouseService extends CenMamStandardService {

	/**
	 *  Key of several error-messages in this Service
	 */
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	private static final int _INPUT = 0;
	/**
	 * Initial capacity of the list created for each warehouse before the search results are
	 * assigned.
	 */
	protected static final int _INITIAL_SIZE = 20;

	/**
	 *  <code>ExecuteObject</code> analyzer of class variables
	 */
	public String toString()
	{	return ObjectAnalyzer.toString(this, false, true);	}

		/**
		 * The static executeBusinessImpl does all the work, so nothing is kept in instance fields
		 * between calls.
		 */
		protected void executeBusiness(ExecuteObject obj) throws CenBusinessRuleException {
			executeBusinessImpl(obj);
		}

	/**
	 *  <code>ExecuteObject</code> contains all the objects owned by the service
	 */
	private static void executeBusinessImpl(ExecuteObject obj)
			throws CenBusinessRuleException {

		ICenMamWasteDeleteWasteWarehouseRequest request = null;
		CenMamWasteDeleteWasteWarehouseResultDOMImpl result = null;
		ICenMamWasteDeleteWasteWarehouseRequest.CenMamWarehouse deleteWaste = null;
		try {
			// Only the DOM implementation class is accepted; another request type throws
			// ClassCastException, which is not caught below.
			request = (CenMamWasteDeleteWasteWarehouseRequestDOMImpl)obj.getRequest();
			// Checked before anything is searched or deleted, so an invalid request leaves every
			// table unchanged.
			request.validateMandatoryFields();
			deleteWaste =  request.getCenMamWarehouse();
			ICenMamWasteDeleteWasteWarehouseRequest.CenMamWarehouse.WarehouseDelete addDelete = null;
			long idWarehouse = 0;
			/**
			 * Create Result
			 */
			result = new CenMamWasteDeleteWasteWarehouseResultDOMImpl();
			// Set to 1 only after all warehouses and their dependent rows are processed.
			result.setWarehouseDelete(new Long(0));

			// With no entries the loop is skipped, but the flag still becomes 1 and the commit
			// still runs.
			for (int i =0; i < deleteWaste.getWarehouseDeleteCount();i++){
				addDelete =  deleteWaste.getWarehouseDelete(i);
				idWarehouse = addDelete.getIdWarehouse();
				// The id is a long, so the condition contains only the column name and a number;
				// for id 42 it reads "ID_W_DATA_WAREHOUSE=42". The same condition is passed to all
				// four dependent-table searches.
				String strCondition = "ID_W_DATA_WAREHOUSE="+idWarehouse;
				/// Do query for delete
				// Managed Warehouse
				List vProcessWasteWarehouse = new Vector(_INITIAL_SIZE);
				Connection conn = obj.getConnection();

				// The second argument to search is an empty string; each search result replaces
				// the previous list in vProcessWasteWarehouse.
				vProcessWasteWarehouse =CenmamWasDataManaged.search(conn,strCondition,"");
				for (int j=0; j < vProcessWasteWarehouse.size(); j++) {
					long idWarehouseMan = 0 ;
					CenmamWasDataManaged valMan =(CenmamWasDataManaged) vProcessWasteWarehouse.get(j);
					idWarehouseMan = valMan.getIdWDataManaged();
					// Each found row is read again by its own id before deletion; a null read
					// means the row is gone, and it is skipped.
					CenmamWasDataManaged cenmamWasDataManaged = CenmamWasDataManaged.read(obj.getConnection(),idWarehouseMan);
					if (cenmamWasDataManaged != null){
						cenmamWasDataManaged.delete(obj.getConnection());
					}
				}
				// Admission of Warehouse
				vProcessWasteWarehouse = CenmamWasDataAdmission.search(conn,strCondition,"");
				for (int j=0; j < vProcessWasteWarehouse.size(); j++) {
					long idWarehouseAdm = 0 ;
					CenmamWasDataAdmission valAdm =(CenmamWasDataAdmission) vProcessWasteWarehouse.get(j);
					idWarehouseAdm = valAdm.getIdWDataAdmission();
					CenmamWasDataAdmission cenmamWasDataAdmission = CenmamWasDataAdmission.read(obj.getConnection(),idWarehouseAdm);
					if (cenmamWasDataAdmission != null){
						cenmamWasDataAdmission.delete(obj.getConnection());
					}
				}
				// Tranport of Warehouse
				vProcessWasteWarehouse = CenmamWasDataTransport.search(conn,strCondition,"");
				for (int j=0; j < vProcessWasteWarehouse.size(); j++) {
					long idWarehouseTrans = 0 ;
					CenmamWasDataTransport valTrans =(CenmamWasDataTransport) vProcessWasteWarehouse.get(j);
					idWarehouseTrans = valTrans.getIdWDataTransport();
					CenmamWasDataTransport cenmamWasDataTransport = CenmamWasDataTransport.read(obj.getConnection(),idWarehouseTrans);
					if (cenmamWasDataTransport != null){
						cenmamWasDataTransport.delete(obj.getConnection());
					}
				}
				// Code rows are the last dependent table cleared before the warehouse itself.
				vProcessWasteWarehouse = CenmamWasDataWarehouseCode.search(conn,strCondition,"");
				for (int j=0; j < vProcessWasteWarehouse.size(); j++) {
					long idWarehouseCode = 0 ;
					CenmamWasDataWarehouseCode valCode =(CenmamWasDataWarehouseCode) vProcessWasteWarehouse.get(j);
					idWarehouseCode= valCode.getIdWDataWareCode();
					CenmamWasDataWarehouseCode cenmamWasDataWarehouseCode = CenmamWasDataWarehouseCode.read(obj.getConnection(),idWarehouseCode);
					if (cenmamWasDataWarehouseCode != null){
						cenmamWasDataWarehouseCode.delete(obj.getConnection());
					}
				}
				// The warehouse row is deleted only after its managed, admission, transport and
				// code rows. A missing warehouse row is skipped without error.
				CenmamWasDataWarehouse cenmamWasDataWarehouse = CenmamWasDataWarehouse.read(obj.getConnection(),idWarehouse);
				if (cenmamWasDataWarehouse != null) {
					cenmamWasDataWarehouse.delete(obj.getConnection());
				}
			}
			result.setWarehouseDelete(new Long(1));
			// A single commit covers every warehouse and dependent row deleted above; an exception
			// anywhere in the loop skips it.
			obj.commit();
			obj.setBusinessObject(result);
		} catch (SQLException e) {
			// Whichever table actually failed, the message always names the warehouse table and is
			// filled with _OPERATION.
			final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			final String MESSAGE = String_helper.format (
					obj.getBundleValue (_CANT_MAKE_ACTION_IN_TABLE),
					_OPERATION,_TABLE_NAME_SENDING);
			throw Exception_helper.convertToCenBusinessRuleException (
					e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (GcgcCorruptedRegisterException e) {
			final String KEY = _CORRUPTED_REGISTER;
			final String MESSAGE = obj.getBundleValue(_CORRUPTED_REGISTER);

			throw Exception_helper.convertToCenBusinessRuleException(
					e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (InvalidRequest e) {
			// This is the only branch that formats its message, using _INPUT as the argument.
			final String KEY = _ERROR_XML;
			final String MESSAGE = String_helper.format(
					obj.getBundleValue(_ERROR_XML), new Integer(_INPUT));

			throw Exception_helper.convertToCenBusinessRuleException(
					e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (InvalidResult e) {
			final String KEY = _ERROR_XML;
			final String MESSAGE = obj.getBundleValue(_ERROR_XML);

			throw Exception_helper.convertToCenBusinessRuleException(
					e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (InvalidValueFormatException e) {
			final String KEY = _ERROR_XML;
			final String MESSAGE = obj.getBundleValue(_ERROR_XML);

			throw Exception_helper.convertToCenBusinessRuleException(
					e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (MissingMandatoryFieldException e) {
			// The key is a literal used both as the error key and as the bundle lookup.
			final String KEY = "MissingMandatoryFieldInRequestXML";
			final String MESSAGE = obj.getBundleValue("MissingMandatoryFieldInRequestXML");

			throw Exception_helper.convertToCenBusinessRuleException(
					e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
	}

	/**
	 *  <code>getResult</code> returns the result stored as business object.
	 */
	protected Result getResult(ExecuteObject obj)throws CenBusinessRuleException{
		/*Cast the business object to the delete warehouse result*/
		ICenMamWasteDeleteWasteWarehouseResult result=(ICenMamWasteDeleteWasteWarehouseResult)obj.getBusinessObject();
		// Relies on executeBusinessImpl having stored the result; any other stored type causes a
		// ClassCastException.
		return result;
	}

	/**<code>_CORRUPTED_REGISTER</code> corrupted register*/
	private static final String _CORRUPTED_REGISTER =
			"CorruptedRegister";

	/**<code>_CANT_MAKE_ACTION_IN_TABLE</code> cant make the action*/
	private static final String _CANT_MAKE_ACTION_IN_TABLE =
			"CantMakeTheActionInTable";

	/**<code>_TABLE_NAME_SENDING</code> table name*/
	private static final String _TABLE_NAME_SENDING =
			"CenmamWasDataWarehouse";

	/**<code>_OPERATION</code>*/
	private static final String _OPERATION  = "";

	/**<code>_ERROR_BUSSINES_CODE</code> business error code*/
	private static final int _ERROR_BUSSINES_CODE =
			-100;

}
