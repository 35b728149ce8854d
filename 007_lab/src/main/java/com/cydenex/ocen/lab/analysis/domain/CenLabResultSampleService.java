/*
 * Handles a lab result-sample request as a business service. executeBusiness passes the request's
 * Global section and the ExecuteObject to CenLabResultSampleHelper.obtainSamples, wraps the
 * returned Global in a new DOM result, and stores that result on the ExecuteObject. getResult
 * reads that stored business object back. Request, result and SQL failures are rethrown as
 * CenBusinessRuleException built with the ExecuteObject's bundle.
 */
package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.domain.CenLabStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.lab.analysis.servlets.CenLabResultSampleResultDOMImpl;
import com.cydenex.ocen.lab.analysis.servlets.ICenLabResultSampleRequest;
import com.cydenex.ocen.lab.analysis.servlets.ICenLabResultSampleResult;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;

public class CenLabResultSampleService
	extends CenLabStandardService
{

	/** 
	 * Method executeBusiness.
	 * @param aExecuteObject
	 * @throws  CenBusinessRuleException
	 */
	protected void executeBusiness(ExecuteObject aExecuteObject)
		throws CenBusinessRuleException
	{
		executeBusinessImpl(aExecuteObject);
	}

	/** 
	 * Method getResult.
	 * @param aExecuteObject
	 * @return Result
	 * @throws  CenBusinessRuleException
	 */
	protected Result getResult(ExecuteObject aExecuteObject)
		throws CenBusinessRuleException
	{
		// A null business object passes the cast and is returned as null; any other type fails
		// with ClassCastException.
		ICenLabResultSampleResult result =
			(ICenLabResultSampleResult) aExecuteObject.getBusinessObject();
		return result;
	}

	private void executeBusinessImpl(ExecuteObject aExecuteObject)
		throws CenBusinessRuleException
	{

		try
		{
			Log.getInstance().trace("Inicio CenLabResultSampleService");
			ICenLabResultSampleRequest req =
				(ICenLabResultSampleRequest) (ICenLabResultSampleRequest) aExecuteObject.getRequest();
			ICenLabResultSampleRequest.Global global = req.getGlobal();
			ICenLabResultSampleResult result = new CenLabResultSampleResultDOMImpl();
			ICenLabResultSampleResult.Global out =
				CenLabResultSampleHelper.obtainSamples(global, aExecuteObject);
			result.setGlobal(out);
			// Reached only when obtainSamples succeeds, so on any caught failure this method
			// leaves the business object unset.
			aExecuteObject.setBusinessObject(result);
			Log.getInstance().trace("Fin CenLabResultSampleService");
		}
		catch (InvalidRequest ee)
		{
			// Each of the three catch blocks converts its exception the same way, so callers only
			// see CenBusinessRuleException.
			throw CenLabTreatExceptions.getBusinessRuleException(
				ee,
				aExecuteObject.getBundle());
		}

		catch (InvalidResult ee)
		{
			throw CenLabTreatExceptions.getBusinessRuleException(
				ee,
				aExecuteObject.getBundle());
		}
		catch (SQLException ee)
		{
			throw CenLabTreatExceptions.getBusinessRuleException(
				ee,
				aExecuteObject.getBundle());
		}

	}

}
