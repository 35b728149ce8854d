/*
 * Deletes one row of CENBDM_MEA_EQUIVALENCE_CODES named by the request, checked against the
 * optimistic-lock value the client sends. executeBusinessImpl reads the row, deletes it, builds a
 * result that echoes the id and lock, stores that result on the ExecuteObject and commits.
 * getResult later returns the stored object. Each caught failure is turned into a
 * CenBusinessRuleException with code -100 and a message taken from the bundle.
 */
package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.servlets.CenBdmDeleteEquivalenceResultDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmDeleteEquivalenceRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmDeleteEquivalenceResult;
import com.cydenex.ocen.bdi.persistence.CenbdmMeaEquivalenceCodes;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.SQLException;

public final class CenBdmDeleteMeaEquivalenceCodesService extends CenBdiStandardService
{
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	/**
	 * Argument formatted into the invalid-XML message when the request itself is bad; its value is
	 * 0.
	 */
	private static final int _INPUT = 0;
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	private static final String _OPERATION = "CenBdmUpdateEquivalence";
	private static final String _TABLE_NAME = "CENBDM_MEA_EQUIVALENCE_CODES";

	public String toString() {
		return (ObjectAnalyzer.toString(this,false,true));
	}	

	/**
	 * Delegates without wrapping; the exception mapping is done inside executeBusinessImpl, so
	 * unchecked exceptions pass through unchanged.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {

		ICenBdmDeleteEquivalenceRequest REQUEST = (ICenBdmDeleteEquivalenceRequest)(ICenBdmDeleteEquivalenceRequest)object.getRequest();
		ICenBdmDeleteEquivalenceRequest.Equivalence rqEqu = null;
		ICenBdmDeleteEquivalenceResult.Equivalence rsEqu = null;
		CenbdmMeaEquivalenceCodes pEquCodes = null;		
		Connection conn = null;
		long lIdMeaEquCode = 0L;
		long lOptimistLock = 0L;
		
		try {
			//Obtenemos la request
			rqEqu = REQUEST.getEquivalence();
			lIdMeaEquCode = rqEqu.getIdMeaEquivalenceCodes();
			// Both values come straight from the request; neither is checked here.
			lOptimistLock = rqEqu.getOptimistLock();

			//Objetos necesarios para introducir los datos
			ICenBdmDeleteEquivalenceResult result = new CenBdmDeleteEquivalenceResultDOMImpl();
			rsEqu = new ICenBdmDeleteEquivalenceResult.Equivalence();
			
			// Get connection
			conn = object.getConnection();
				
			//Obtenemos el objeto relacionado con el idMeaEquivalenceCodes recibido
			pEquCodes = CenbdmMeaEquivalenceCodes.read(conn,lIdMeaEquCode);
			// A missing row gets the same text as a failed SQL operation, formatted with the
			// operation and table names, and that text is passed as both key and message.
			if (pEquCodes == null){
				String KEY = _CANT_MAKE_ACTION_IN_TABLE;
				String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _OPERATION, _TABLE_NAME);
				throw new CenBusinessRuleException(-100, MESSAGE, MESSAGE);
			}
			// The row's lock value is replaced with the client's before the delete, so the delete
			// works with the value the client last saw rather than the one just read.
			pEquCodes.setOptimistLock(lOptimistLock);
			pEquCodes.delete(conn);
			// The result echoes the request values rather than anything read back from the row.
			rsEqu.setIdMeaEquivalenceCodes(new Long(lIdMeaEquCode));
			rsEqu.setOptimistLock(new Long(lOptimistLock));
			//Add objects to the result
			result.setEquivalence(rsEqu);
			
			//Commit changes
			object.setBusinessObject(result);
			// The result is stored before the commit so that getResult can find it afterwards.
			object.commit();
		
		} catch(InvalidRequest E) {
			String KEY =_ERROR_XML; 
			// Only the request-side error formats the message with _INPUT; the result-side branch
			// below uses the bundle text as it is.
			String MESSAGE = String_helper.format(object.getBundleValue(_ERROR_XML),new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(
					E,
					-100,
					KEY, MESSAGE);
		} catch(InvalidResult E) {
			String KEY =_ERROR_XML; 
			String MESSAGE = object.getBundleValue(_ERROR_XML);
			throw Exception_helper.convertToCenBusinessRuleException(
					E,
					-100,
					KEY, MESSAGE);
		} catch(SQLException E) {
			String KEY =_CANT_MAKE_ACTION_IN_TABLE; 
			String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _OPERATION, _TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(
					E,
					-100,
					KEY,
					MESSAGE);	
		} catch(GcgcCorruptedRegisterException E){
			String KEY =_CORRUPTED_REGISTER; 
			String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
 			throw Exception_helper.convertToCenBusinessRuleException(
 					E, -100,
					KEY, MESSAGE); 			
		} //catch
	} //executeBusinessImpl

	/**
	 * Returns whatever executeBusinessImpl stored; if nothing was stored, the cast of null gives
	 * null.
	 */
	protected Result getResult(ExecuteObject object)
	{
		//Get the result
		ICenBdmDeleteEquivalenceResult result = (ICenBdmDeleteEquivalenceResult)object.getBusinessObject();
		return result;
	}
}
