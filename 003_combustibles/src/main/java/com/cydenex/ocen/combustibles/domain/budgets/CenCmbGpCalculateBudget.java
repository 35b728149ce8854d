/*
 * Runs the real budget calculation. calculateRealBudget builds a CenCmbGpBudgetReal from the
 * request header and calls its calculateBudget with the ratio date, logging each checked failure
 * before passing it on unchanged.
 */
package com.cydenex.ocen.combustibles.domain.budgets;

import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;

public class CenCmbGpCalculateBudget {

	public String toString(){
    return ObjectAnalyzer.toString(this, false, true);
	}

	/*****************************************************************************
	 * Calculate real budget
	 * Calculates the real budget for the given ratio date.
	 *****************************************************************************
	 */
	public static void calculateRealBudget(CenRqHeaderData rqHeader, Date fecRatio) 
		throws SQLException, BusinessRuleException, GcqsQuerySystemException, InvalidRequest {
    // A new calculator is built on each call, so this static method keeps no state between calls.
    CenCmbGpBudgetReal budgetReal = null;
		_log.trace("INIT CenCmbGpCalculateBudget.calculateRealBudget");  
		try {
      budgetReal = new CenCmbGpBudgetReal(rqHeader);
      budgetReal.calculateBudget(fecRatio);
		} catch (SQLException e) {
    	_log.error(e.getMessage());
			throw e;
		}catch (BusinessRuleException e) {
    	_log.error(e.getMessage());
			throw e;
		} catch (GcqsQuerySystemException e) {
    	_log.error(e.getMessage());
			throw e;
		} catch (InvalidRequest e) {
    	_log.error(e.getMessage());
			throw e;
		}
    _log.trace("END CenCmbGpCalculateBudget.calculateRealBudget");
	}

  private static Log _log  =  isf.util.log.Log.getInstance();

}
