/*
 * Starts a measurement validation in the background or reports the progress of one already
 * started, keyed by a session string. executeBusinessImpl checks the request and creates the
 * result, which checkRun fills and which is then stored for getResult. A request without fechaGen
 * registers a new thread session and starts the worker, returning status 0 with the new key. A
 * request with fechaGen returns the stored status and message and deletes the session once it
 * reaches 1 or -1.
 */
package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdtThreadSessionHelper;
import com.cydenex.ocen.bdi.ig.servlets.CenBdiIgValidateDataResultDOMImpl;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgValidateDataRequest;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgValidateDataResult;
import com.cydenex.ocen.bdi.persistence.CenbdtThreadSession;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;

import java.sql.Date;

public class CenBdiIgValidateDataService extends CenBdiStandardService {

	/**
	 * Session type that keeps these thread sessions apart from other kinds stored under the same
	 * keys.
	 */
	private static String strTYPE = "VALIDATE";
	
	public CenBdiIgValidateDataService() {
		super();
	}
	
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Depends on executeBusiness having stored the result object first.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		return (ICenBdiIgValidateDataResult)object.getBusinessObject();
	}

	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}


	protected void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
		
		ICenBdiIgValidateDataResult result = null;
		ICenBdiIgValidateDataRequest request = null;

		try {
			request = (ICenBdiIgValidateDataRequest)object.getRequest();
			
			request.validateMandatoryFields();
			
			result = new CenBdiIgValidateDataResultDOMImpl();

			// The result is filled before setBusinessObject, so getResult sees a complete object.
			checkRun(request, result, object);
			
			object.setBusinessObject(result);
			
		} catch (InvalidRequest e) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, object.getBundle());
		} catch (MissingMandatoryFieldException e) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, object.getBundle());
		} catch (InvalidValueFormatException e) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, object.getBundle());
		} catch (InvalidResult e) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, object.getBundle());
		}
	}
	
	
	private void checkRun(ICenBdiIgValidateDataRequest request, ICenBdiIgValidateDataResult result, ExecuteObject object) 
				throws InvalidRequest, InvalidResult, CenBusinessRuleException {
		
		String strKeySession = "";
		CenBdiIgValidateMeasuresThread recalcThread = null;
		ICenBdiIgValidateDataResult.Global rGlobal = null;

		rGlobal = new ICenBdiIgValidateDataResult.Global(); 
		CenRqHeaderData header = new CenRqHeaderData(object);

		// A null or empty fechaGen means start a new run, and any other value is treated as the
		// key of an earlier run to poll.
		if (request.getGlobal().getDetail().getFechaGen() != null && !request.getGlobal().getDetail().getFechaGen().equals("")){
			strKeySession = request.getGlobal().getDetail().getFechaGen();

			if (CenBdtThreadSessionHelper.getExistThread(header, strKeySession, strTYPE)){
				CenbdtThreadSession pThreadSession = null;
				pThreadSession = CenBdtThreadSessionHelper.getThread(header, strKeySession, strTYPE);
				
				if (pThreadSession != null){
					rGlobal.setFechaGen(strKeySession);
					rGlobal.setResult(pThreadSession.getStatus());
					rGlobal.setMessage(pThreadSession.getMensaje());
					
					// Finished sessions (1 or -1) are removed after being reported once, while any
					// other status keeps the session for later polls.
					if (new Long(pThreadSession.getStatus()) != null && (pThreadSession.getStatus() == 1 || pThreadSession.getStatus() == -1)){
						CenBdtThreadSessionHelper.deleteThread(header, strKeySession, strTYPE);
					}
				}
			}
			else {
				// A key with no stored session, including one already deleted after finishing, is
				// reported as 1 with message OK.
				rGlobal.setFechaGen(strKeySession);
				rGlobal.setResult(new Long(1));
				rGlobal.setMessage("OK");
			}
		}
		else {
			recalcThread = new CenBdiIgValidateMeasuresThread();
			// The key is the current time down to milliseconds and is returned to the caller as
			// fechaGen for polling.
			strKeySession = CenBdiDateFunctionsHelper.convertDateToString(new Date(new java.util.Date().getTime()), "yyyyMMdd_HHmmssSSS");

			// The session row is inserted before the worker starts, so a poll right after this
			// response finds it.
			CenBdtThreadSessionHelper.insertThread(header, strKeySession, strTYPE);
			
			recalcThread.generate(strKeySession, object, header);

			// Status 0 marks a run just started, and no message is set.
			rGlobal.setResult(new Long(0));
			rGlobal.setFechaGen(strKeySession);
		}
		
		result.setGlobal(rGlobal);
	}
}
