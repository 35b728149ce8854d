/*
 * Deletes the final products whose ids are listed in the request, inside the standard service flow
 * of CenMamStandardService. executeBusiness hands off to the static executeBusinessImpl, which
 * validates the request, reads and deletes each listed product, commits, and stores a result
 * object on the ExecuteObject. getResult later returns that stored object, so it depends on
 * executeBusiness having completed successfully first. Every checked failure is turned into a
 * CenBusinessRuleException with a bundle message key and the shared code -100.
 */
package com.cydenex.ocen.mam.waste.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasFinalProduct;
import com.cydenex.ocen.mam.waste.servlets.CenMamWasteDeleteProdProcessProductRequestDOMImpl;
import com.cydenex.ocen.mam.waste.servlets.CenMamWasteDeleteProdProcessProductResultDOMImpl;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProdProcessProductRequest;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProdProcessProductResult;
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

import java.sql.SQLException;

/**
 * Service that deletes the final products listed in the request.
 */

public class CenMamWasteDeleteProdProcessProductService extends CenMamStandardService {

	/**
	 *  Key of several error-messages in this Service
	 */
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	/**
	 * Sole argument used when formatting the invalid-request message in the InvalidRequest branch.
	 */
	private static final int _INPUT = 0;

	/**
	 *  <code>ExecuteObject</code> analyzer of class variables
	 */
	public String toString()
	{	return ObjectAnalyzer.toString(this, false, true);	}

		/**
		 * All the work happens in the static executeBusinessImpl, which keeps no instance state
		 * and reaches everything through obj.
		 */
		protected void executeBusiness(ExecuteObject obj) throws CenBusinessRuleException {
			executeBusinessImpl(obj);
		}

	/**
	 *  <code>ExecuteObject</code> contains all the objects owned by the service
	 */
	private static void executeBusinessImpl(ExecuteObject obj)
			throws CenBusinessRuleException {

		ICenMamWasteDeleteProdProcessProductRequest request = null;
		CenMamWasteDeleteProdProcessProductResultDOMImpl result = null;
		ICenMamWasteDeleteProdProcessProductRequest.CenMamProcess deleteProduct = null;
		try {
			// The request must be the DOM implementation class; any other type throws
			// ClassCastException, which none of the catch clauses below handle, so it leaves this
			// method unconverted.
			request = (CenMamWasteDeleteProdProcessProductRequestDOMImpl)obj.getRequest();
			// Validation runs before any read or delete, so a request that fails it leaves the
			// table untouched.
			request.validateMandatoryFields();
			deleteProduct =  request.getCenMamProcess();
			ICenMamWasteDeleteProdProcessProductRequest.CenMamProcess.ProcessProduct addDelete = null;
			long idProduct = 0 ;

			/**
			 * Create Result
			 */
			result = new CenMamWasteDeleteProdProcessProductResultDOMImpl();
			// The flag starts at 0 and becomes 1 only after every listed product has been handled
			// without an exception.
			result.setProductDelete(new Long(0));

			// The count is read again on each pass. With an empty list the loop does nothing, yet
			// the flag is still set to 1 and the commit still runs.
			for (int i =0; i < deleteProduct.getProcessProductCount();i++){
				addDelete =  deleteProduct.getProcessProduct(i);
				idProduct = addDelete.getIdProductFinal();
				/// Do query for delete
				CenmamWasFinalProduct cenmamWasFinalProduct = CenmamWasFinalProduct.read(obj.getConnection(),idProduct);
				// A null from read means no row exists for that id; it is skipped silently, so an
				// unknown id does not make the request fail.
				if (cenmamWasFinalProduct != null){
					cenmamWasFinalProduct.delete(obj.getConnection());
				}
			}
			result.setProductDelete(new Long(1));
			// The commit comes after all the deletes, so an exception in the middle of the loop
			// skips both the commit and the storing of the result.
			obj.commit();
			obj.setBusinessObject(result);
		} catch (SQLException e) {
			// The bundle template is filled with _OPERATION and the table name; the result is
			// wrapped with the key and error code -100.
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
			// Unlike the InvalidResult and InvalidValueFormatException branches, this one formats
			// the message with _INPUT.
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
			// This key is written inline here, not kept in a constant.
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
		/*Cast the business object to the delete product result*/
		ICenMamWasteDeleteProdProcessProductResult result=(ICenMamWasteDeleteProdProcessProductResult)obj.getBusinessObject();
		// Throws ClassCastException if the business object is not a delete-product result, for
		// example when executeBusiness did not finish.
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
			"CenmamWasFinalProduct";

	/**<code>_OPERATION</code>*/
	private static final String _OPERATION  = "";

	/**<code>_ERROR_BUSSINES_CODE</code> business error code*/
	private static final int _ERROR_BUSSINES_CODE =
			-100;

}
