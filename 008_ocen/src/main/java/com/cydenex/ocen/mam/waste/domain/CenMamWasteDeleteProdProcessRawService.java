/*
 * Deletes the raw materials whose ids are listed in the request, using the standard service flow.
 * executeBusiness passes the ExecuteObject to the static executeBusinessImpl, which validates the
 * request, reads and deletes each listed raw material through the connection of that object,
 * commits, and stores the result object. getResult then casts and returns the stored object, so it
 * must run after a successful executeBusiness. Each checked exception becomes a
 * CenBusinessRuleException that carries a bundle key, a message and code -100.
 */
package com.cydenex.ocen.mam.waste.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasRawMaterial;
import com.cydenex.ocen.mam.waste.servlets.CenMamWasteDeleteProdProcessRawRequestDOMImpl;
import com.cydenex.ocen.mam.waste.servlets.CenMamWasteDeleteProdProcessRawResultDOMImpl;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProdProcessRawRequest;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProdProcessRawResult;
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
 * Service that deletes the raw materials listed in the request.
 */

public class CenMamWasteDeleteProdProcessRawService extends CenMamStandardService {

	/**
	 *  Key of several error-messages in this Service
	 */
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	/**
	 * Used only as the format argument for the invalid-request message.
	 */
	private static final int _INPUT = 0;

	/**
	 *  <code>ExecuteObject</code> analyzer of class variables
	 */
	public String toString()
	{	return ObjectAnalyzer.toString(this, false, true);	}

		/**
		 * Delegates to a static method; the service instance holds no per-call state.
		 */
		protected void executeBusiness(ExecuteObject obj) throws CenBusinessRuleException {
			executeBusinessImpl(obj);
		}

	/**
	 *  <code>ExecuteObject</code> contains all the objects owned by the service
	 */
	private static void executeBusinessImpl(ExecuteObject obj)
			throws CenBusinessRuleException {

		ICenMamWasteDeleteProdProcessRawRequest request = null;
		CenMamWasteDeleteProdProcessRawResultDOMImpl result = null;
		ICenMamWasteDeleteProdProcessRawRequest.CenMamProcess deleteRaw = null;
		try {
			// A request of any class other than the raw-delete DOM implementation causes a
			// ClassCastException, which propagates as is because it is not among the caught types.
			request = (CenMamWasteDeleteProdProcessRawRequestDOMImpl)obj.getRequest();
			// Runs before any database access, so a rejected request deletes nothing.
			request.validateMandatoryFields();
			deleteRaw =  request.getCenMamProcess();
			ICenMamWasteDeleteProdProcessRawRequest.CenMamProcess.ProcessRaw addDelete = null;
			long idRaw = 0 ;

			/**
			 * Create Result
			 */
			result = new CenMamWasteDeleteProdProcessRawResultDOMImpl();
			// Stays 0 unless the loop below finishes; a failure leaves this object unstored.
			result.setRawDelete(new Long(0));

			// Each entry supplies one raw-material id. An empty list skips the loop but still
			// reaches the flag set to 1 and the commit.
			for (int i =0; i < deleteRaw.getProcessRawCount();i++){
				addDelete =  deleteRaw.getProcessRaw(i);
				idRaw = addDelete.getIdRawMaterial();
				/// Do query for delete
				CenmamWasRawMaterial cenmamWasRawMaterial = CenmamWasRawMaterial.read(obj.getConnection(),idRaw);
				// Ids with no matching row give null and are skipped without error, so a request
				// naming only missing ids still reports 1.
				if (cenmamWasRawMaterial != null){
					cenmamWasRawMaterial.delete(obj.getConnection());

				}
			}
			result.setRawDelete(new Long(1));
			// Deletes are committed only once all entries are processed; any exception thrown
			// earlier bypasses this commit.
			obj.commit();
			obj.setBusinessObject(result);
		} catch (SQLException e) {
			// The message is built from the bundle template with _OPERATION and the raw-material
			// table name as arguments.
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
			// This is the only branch that formats its bundle message, passing _INPUT.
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
			// The bundle key is a literal here, not a constant.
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
		/*Cast the business object to the delete raw material result*/
		ICenMamWasteDeleteProdProcessRawResult result=(ICenMamWasteDeleteProdProcessRawResult)obj.getBusinessObject();
		// Returns whatever executeBusinessImpl stored; a ClassCastException results if the stored
		// object is of another type.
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
			"CenmamWasRawMaterial";

	/**<code>_OPERATION</code>*/
	private static final String _OPERATION  = "";

	/**<code>_ERROR_BUSSINES_CODE</code> business error code*/
	private static final int _ERROR_BUSSINES_CODE =
			-100;

}
