/*
 * Computes two dates for a maintenance generation request: the next generation date, found by
 * adding the request's period to its reference date, and a further date, found by adding the
 * advance to that result. When the request has no reference date, only the second date is
 * computed, counted from the current time, and the first is returned as null.
 * executeMaintenanceBusiness validates and reads the request, then calls generateDate once or
 * twice, and generateDate picks a year, month, week or day step from the unit string.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManDatesHelper;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmCalculateDatesGenerationResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmCalculateDatesGenerationRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmCalculateDatesGenerationResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;

import java.util.Date;

public class CenManEmCalculateDatesGenService extends CenManTraceService
{

	@Override
	public Result executeMaintenanceBusiness(Request request)
		throws
			BusinessRuleException,
			InvalidRequest,
			InvalidResult,
			MissingMandatoryFieldException,
			InvalidValueFormatException, DeviceException
	{

		ICenManEmCalculateDatesGenerationRequest updateRequest = null;
		ICenManEmCalculateDatesGenerationResult result =
			new CenManEmCalculateDatesGenerationResultDOMImpl();

		{
			// variables
			ICenManEmCalculateDatesGenerationRequest.Advance rAdvance = null;
			ICenManEmCalculateDatesGenerationRequest.Period rPeriod = null;

			Date dateRef = null;
			Date dateGen = null;
			Date dateGenGen = null;
			
					
			// get request
			updateRequest = (ICenManEmCalculateDatesGenerationRequest) request;
			// validate mandatory fields
			updateRequest.validateMandatoryFields();

			// Read only after validateMandatoryFields has passed, so a request missing a mandatory
			// field stops before any date is computed.
			dateRef = updateRequest.getRefDate();
			// get advance period and time quantity
			rAdvance = updateRequest.getAdvance();
			rPeriod = updateRequest.getPeriod();

			int NumberPeriod = rPeriod.getNumber();
			String typeTimePeriod = rPeriod.getTypeTime();

			int NumberAdvance = rAdvance.getNumber();
			String typeTimeAdvance = rAdvance.getTypeTime();

			// Without a reference date there is nothing to add the period to: the next generation
			// date stays null and the advance is counted from now.
			if (dateRef == null)
			{
				dateRef = new Date(System.currentTimeMillis());
				dateGen = null;
			
				dateGenGen = generateDate(dateRef, typeTimeAdvance, NumberAdvance);	
			}
			else
			{
				// Example: for a reference date D, a period of 1 in the month unit and an advance
				// of 7 in an unrecognised unit give D plus one month here, and that date plus
				// seven days on the next line.
				dateGen = generateDate(dateRef,typeTimePeriod, NumberPeriod);
			
				// The advance is added to the generated date, not to the reference date.
				dateGenGen = generateDate(dateGen, typeTimeAdvance, NumberAdvance);
			}
			
			// Both fields are always set, so a caller sees a null next generation date whenever
			// the request had no reference date.
			result.setDateNextGen(dateGen);
			result.setDateNextGenGen(dateGenGen);

		}

		return result;
	}
	
	/**
	 * String representation.
	 */
	@Override
	public String toString()
	{
		return super.toString();
	}
	
    // Adds the given number of years, months, weeks or days (default) to the date
    private static Date generateDate(Date date, String type, int number) throws CenBusinessRuleException
    {
        // declarations.
        Date dateResult = null;

        // Units are compared without regard to case against the shared year, month and week codes;
        // any other string falls through to days.
        if (type.equalsIgnoreCase(CenManShared.getManTypeUndPeriodoYear()))
        {
			dateResult = CenManDatesHelper.addDateYears(date, number);    
        }
		else if (type.equalsIgnoreCase(CenManShared.getManTypeUndPeriodoMonth())) 
		{
			dateResult = CenManDatesHelper.addDateMonths(date, number);
		}
		else if (type.equalsIgnoreCase(CenManShared.getManTypeUndPeriodoWeek())) 
		{
			dateResult = CenManDatesHelper.addDateWeeks(date, number);
		}
		else
		{
			dateResult = CenManDatesHelper.addDateDays(date, number);
		}

        return dateResult;
    }
}
