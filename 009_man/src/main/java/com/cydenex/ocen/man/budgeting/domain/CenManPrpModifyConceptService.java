/*
 * Creates or updates a single concept row in one transaction. executeBusiness validates the
 * request, takes a pooled connection with auto-commit off, and calls updateConcept. updateConcept
 * loads or creates the entity, rejects a code used by another concept, copies the fields, and
 * inserts or updates the row. The concept's id and lock go into a result that getResult hands
 * back. Exceptions become CenBusinessRuleException keyed by bundle entries; the SQLException
 * branch rolls back before converting, and the finally always frees the connection.
 */
package com.cydenex.ocen.man.budgeting.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.budgeting.persistence.CenmanPrpConceptos;
import com.cydenex.ocen.man.budgeting.servlets.CenmanPrpModifyConceptResultDOMImpl;
import com.cydenex.ocen.man.budgeting.servlets.ICenmanPrpModifyConceptRequest;
import com.cydenex.ocen.man.budgeting.servlets.ICenmanPrpModifyConceptResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

public class CenManPrpModifyConceptService extends CenManStandardService {

	private final static String DB_PROFILE = "dbcenman";
	/**
	 * Static logger set by executeBusiness and read by updateConcept, so updateConcept depends on
	 * it having run first.
	 */
	private static Log _log = null;

	private final static int _INPUT = 0;

	private final static int _ERROR_BUSSINES_CODE = -100;

	/**
	 * Bundle keys that must exist in the bundle; each is also the key carried by the thrown
	 * exception.
	 */
	private final static String _SAVING_ERROR = "ErrorSavingInDB";
	private final static String _BUSINESS_ERROR = "ErrorBusinessRuleException";

	private final static String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	private final static String _DUPLICATED_CODE = "DuplicatedCode";
	private final static String _REGISTER_NOT_FOUND = "RegisterNotFound";

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	protected void executeBusiness(ExecuteObject object)
			throws CenBusinessRuleException {
		
		Connection conn = null;
		CenmanPrpConceptos pConcept = null;

		ICenmanPrpModifyConceptRequest modifyRequest = null;
		ICenmanPrpModifyConceptResult result = null;

		ResourceBundle resourceBundle = null;

		// resourceBundle
		resourceBundle=object.getBundle();

		Request request = object.getRequest();

		_log = Log.getInstance(); // get the log channel	
		
		try { // try/catch

			result = new CenmanPrpModifyConceptResultDOMImpl();
			modifyRequest = (ICenmanPrpModifyConceptRequest)request;
			modifyRequest.validateMandatoryFields();

			// get the connection
			conn = Pool.getInstance().getConnection(DB_PROFILE, getClass().getName());
			// The concept write becomes permanent only at conn.commit below.
			conn.setAutoCommit(false);

			// updating data in the database
			_log.trace("Call to the updateConcept method");
			pConcept = updateConcept(modifyRequest, conn, resourceBundle);

			// prepare the result
			result.setIdConcepto(new Long(pConcept.getIdConcepto()));
			result.setOptimistLock(new Long(pConcept.getOptimistLock()));
			
			// commit the transaction
			conn.commit();
			_log.trace("Concept updated.");

			object.setBusinessObject(result);

		} catch (SQLException sqle) {

			Log.getInstance().error(sqle.toString());
			rollback(conn);
			threatException(sqle, resourceBundle, _SAVING_ERROR);

		} catch (MissingMandatoryFieldException e) {
			threatException(e, resourceBundle, _INVALID_XML_FORMAT);
		} catch (InvalidValueFormatException e) {
			threatException(e, resourceBundle, _INVALID_XML_FORMAT);
		} catch (InvalidRequest e) {
			threatException(e, resourceBundle, _INVALID_XML_FORMAT);
		} catch (GcgcCorruptedRegisterException e) {
			threatException(e, resourceBundle, _SAVING_ERROR);
		} catch (CenBusinessRuleException ex) {
			// Business exceptions from launchException pass through without being wrapped again.
			throw(ex);
		} catch (Exception e) {
			threatException(e, resourceBundle, _BUSINESS_ERROR);
		} finally {
			// close the connection in any case when sentences finish.
			Pool.getInstance().freeConnection(DB_PROFILE, getClass().getName(), conn);
		}
	} // execute_business

	/**
	 * A null id in the request means create; otherwise the row is loaded by id, and a missing row
	 * raises _REGISTER_NOT_FOUND. The code is then checked for duplicates before any field is
	 * copied.
	 */
	private CenmanPrpConceptos updateConcept(ICenmanPrpModifyConceptRequest modifyRequest,
            Connection conn, ResourceBundle resourceBundle) 
			 	throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException {
		String strData = null;
		String strSearch = null;
		long lData = 0;
		Long LData = null;
		Date dDate = null;
		List vConcepto = null;
		CenmanPrpConceptos pConcept = null;
		boolean bNuevo = false;

		// check if it's a concept update or creation
		if (modifyRequest.getIdConcepto() == null) {
			bNuevo = true;
			pConcept = new CenmanPrpConceptos();
			pConcept.newId(conn);
			_log.trace("It's a new Concept");
		} else {
			bNuevo = false;
			lData = modifyRequest.getIdConcepto().longValue();
			// The id is a long, so only digits reach the filter.
			vConcepto = CenmanPrpConceptos.search(conn, "ID_CONCEPTO = " + String.valueOf(lData), "");
			if(vConcepto.size()>0){
				pConcept = (CenmanPrpConceptos)vConcepto.get(0);
			}else{
				launchException(_REGISTER_NOT_FOUND,resourceBundle);
			}

			_log.trace("It's a Concept modification: "+lData);
		}

		// Code check
		strData = modifyRequest.getCodConcepto();
		// For a new concept, any row with the code is a duplicate. For a modification, the
		// concept's own row is excluded: updating concept 7 with its own code C1 searches
		// COD_CONCEPTO = 'C1' AND ID_CONCEPTO <> 7, finds nothing, and passes.
		if(bNuevo){
			// New 
			strSearch = "COD_CONCEPTO = '" + escapeQuotes(strData) + "'";
		}else{
			// Modification.
			strSearch = "COD_CONCEPTO = '" + escapeQuotes(strData) + "'"+
						" AND "+
						"ID_CONCEPTO <> "+ pConcept.getIdConcepto();
		}

		vConcepto = CenmanPrpConceptos.search(conn, strSearch, "");
		_log.trace("Search duplicated code for concept: "+strSearch);
		_log.trace(" "+vConcepto.size()+" registers found.");
		if(vConcepto.size()>0){
			launchException(_DUPLICATED_CODE, resourceBundle);
		}

		strData = modifyRequest.getCodConcepto();
		_log.trace("Setting codConcepto: "+strData);
		// Unlike the budget header, the code may change on modification, because the check above
		// already covers other rows.
		pConcept.setCodConcepto(strData);

		strData = modifyRequest.getDesConcepto();
		_log.trace("Setting desConcepto: "+strData);
		pConcept.setDesConcepto(strData);

		lData = modifyRequest.getIdSecuencialElementos();
		_log.trace("Setting idSecuencialElementos: "+lData);
		pConcept.setIdSecuencialElementos(lData);

		LData = modifyRequest.getIdConceptoPadre();
		if(LData != null){
			// Setting the parent id concept.
			_log.trace("Setting IdConceptoPadre: "+LData.longValue());
			pConcept.setIdConceptoPadre(LData);
		}else{
			// Removing the relation. Setting the FK field to null.
			pConcept.setNullIdConceptoPadre();
		}

		// fields common to new and modification
		pConcept.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
		// The audit user comes from the request's user id, stored as a decimal string.
		lData = modifyRequest.getUser().getId();
		pConcept.setUpdateUser(""+lData);
		pConcept.setUpdateProgram(this.getClass().getName());

		if (bNuevo) {
			// Set the create date only here
			pConcept.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
			pConcept.insert(conn);
		} else {
			// The lock sent by the client replaces the value just read, so update works with the
			// version the client supplied.
			lData = modifyRequest.getOptimistLock();
			pConcept.setOptimistLock(lData);

			pConcept.update(conn);
		}

		return pConcept;
	}

	// doubles single quotes so the value can sit inside a quoted SQL literal
	private static String escapeQuotes(String value) {
		return value == null ? null : value.replace("'", "''");
	}

    private static void threatException(Exception e, ResourceBundle resourceBundle, String KEY_ERR) 
			 throws CenBusinessRuleException {
    	String MESSAGE = resourceBundle.getString(KEY_ERR);
		throw(Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY_ERR ,MESSAGE));
    }

    private static void rollback(Connection conn) 
			 throws CenBusinessRuleException {
		try {
			// Rollback errors are only printed, so the SQLException being converted still
			// propagates.
			conn.rollback();
		} catch (SQLException e) {
			e.printStackTrace();
		}
    }
	
	/**
	 * Formats the bundle message with _INPUT (0) and always throws, so pConcept is non-null after
	 * the lookup branch.
	 */
	private static void launchException(String strKey, ResourceBundle resourceBundle) throws CenBusinessRuleException {
		String MESSAGE = String_helper.format(resourceBundle.getString(strKey),
													new Integer(_INPUT) );
        throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, strKey, MESSAGE);
	}

	/**
	 * Returns the result stored by a successful executeBusiness.
	 */
	protected Result getResult(ExecuteObject object) 
			 throws CenBusinessRuleException{
		ICenmanPrpModifyConceptResult result = null;
		result =(ICenmanPrpModifyConceptResult)object.getBusinessObject();
		return(result);
	} // getResult


} // CenManPrpModifyConceptService
