/*
 * Turns a start date, a periodicity id and a period count from the request into a list of period
 * dates. executeBusiness validates the request, reads the periodicity record, works out the last
 * period's date, and asks CenBdiPeriodicitiesManagement for every period date from the start up to
 * that end. It wraps each date in its own ListPeriods entry and stores the result document on the
 * ExecuteObject. getResult later reads that document back from the same ExecuteObject.
 */
package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiPeriodicitiesManagement;
import com.cydenex.ocen.bdi.ig.servlets.CenBdiIgListDatesByPeriodicityResultDOMImpl;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgListDatesByPeriodicityRequest;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgListDatesByPeriodicityResult;
import com.cydenex.ocen.bdi.persistence.CenbdtPeriodo;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public class CenBdiIgListDatesByPeriodicityService extends CenBdiStandardService {

	public CenBdiIgListDatesByPeriodicityService() {
		super();
	}

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	protected void executeBusiness(ExecuteObject pExecute)
			throws CenBusinessRuleException {

		// Objeto del request
		ICenBdiIgListDatesByPeriodicityRequest requestObj = null;
		// Objeto de resultados
		ICenBdiIgListDatesByPeriodicityResult resultObj = null;
		// objetos de respuesta
		ICenBdiIgListDatesByPeriodicityResult.Global rResult = new ICenBdiIgListDatesByPeriodicityResult.Global();
		ICenBdiIgListDatesByPeriodicityResult.Global.ListPeriods lResultPeriods = null;

		List<Date> lPeriods = null;

		CenbdtPeriodo pPeriodo = null;

		Date ldtEndDate = null;

		try {

			requestObj = (ICenBdiIgListDatesByPeriodicityRequest) pExecute
					.getRequest();

			requestObj.validateMandatoryFields();

			// The periodicity record is read first because both date calculations below need it.
			pPeriodo = CenbdtPeriodo.read(pExecute.getConnection(), requestObj
					.getGlobal().getIdPeriodicity());

			// The start date already counts as the first period, so only numPeriods - 1 periods
			// are added. For example, a count of 3 moves the end date two periods past dateFrom,
			// giving an interval that spans three periods.
			ldtEndDate = CenBdiPeriodicitiesManagement.addPeriodDate(pExecute
					.getConnection(), requestObj.getGlobal().getDateFrom(),
					pPeriodo, requestObj.getGlobal().getNumPeriods()
							.intValue() - 1);

			// Both interval bounds come from the same start date and periodicity, so the list
			// starts at dateFrom and ends at the computed end date.
			lPeriods = CenBdiPeriodicitiesManagement.getIntervalPeriodDatesDST(
					pExecute.getConnection(), requestObj.getGlobal()
							.getDateFrom(), ldtEndDate, pPeriodo, 1);

			resultObj = new CenBdiIgListDatesByPeriodicityResultDOMImpl();

			// Each date becomes its own ListPeriods element in list order, so the response keeps
			// the order the interval method returns.
			for (int i = 0; i < lPeriods.size(); i++) {
				lResultPeriods = new ICenBdiIgListDatesByPeriodicityResult.Global.ListPeriods();
				lResultPeriods.setDatePeriod(lPeriods.get(i));
				rResult.addListPeriods(lResultPeriods);
			}

			resultObj.setGlobal(rResult);

			pExecute.setBusinessObject(resultObj);

		} catch (InvalidRequest e) {
			// Every checked failure, whether a bad request, a bad result or an SQL error, goes
			// through the same translator with the request's bundle. Callers therefore only ever
			// see a CenBusinessRuleException.
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, pExecute
					.getBundle());
		} catch (MissingMandatoryFieldException e) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, pExecute
					.getBundle());
		} catch (InvalidValueFormatException e) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, pExecute
					.getBundle());
		} catch (InvalidResult e) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, pExecute
					.getBundle());
		} catch (SQLException e) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, pExecute
					.getBundle());
		}

	}

	protected Result getResult(ExecuteObject pExecute)
			throws CenBusinessRuleException {
		// Only returns a value after executeBusiness has stored the result document on the same
		// ExecuteObject.
		ICenBdiIgListDatesByPeriodicityResult result = (ICenBdiIgListDatesByPeriodicityResult) pExecute
				.getBusinessObject();
		return result;

	}

}
