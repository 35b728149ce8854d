/*
 * Turns a scheduling request into the sorted list of future dates on which a recurring event
 * falls. processRequest reads the start date, end date, repeat count and periodicity from the
 * request. For weekly periodicity it calls obtainProgramedDates once per flagged weekday, or once
 * for each of the seven days when no day is flagged; for any other periodicity it calls it once
 * with no weekday filter. Every call appends to one shared list, which is sorted and copied into
 * the result. executeBusiness stores that result on the ExecuteObject, where getResult later reads
 * it.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiPlanifProgramacionRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiPlanifProgramacionResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiPlanifProgramacionRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiPlanifProgramacionResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class CenBdiPlanifProgramacionService extends CenBdiStandardService
{
    /**
     * Bundle key used both as the business-exception key and to look up the message text for XML
     * format errors.
     */
    private static final String INVALID_XML_FORMAT = "InvalidXMLFormat";

    /**
     * Argument substituted into the InvalidXMLFormat message text in both catch blocks.
     */
    private static final int INPUT = 0;
    /**
     * Business error code attached to every exception converted in executeBusinessImpl.
     */
    private static final int ERROR_BUSSINES_CODE = -100;

    public CenBdiPlanifProgramacionService()
    {
    }

    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Must run before getResult, which only reads what this call stores on the ExecuteObject.
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
    {
        executeBusinessImpl(object);
    }

    private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException
    {
        ICenBdiPlanifProgramacionRequest request = null;
        ICenBdiPlanifProgramacionResult result = null;

        try
        {
            // The cast requires the DOM request implementation; any other request type fails here
            // with ClassCastException, which neither catch block handles.
            request = (CenBdiPlanifProgramacionRequestDOMImpl) object.getRequest();
            result = new CenBdiPlanifProgramacionResultDOMImpl();

            processRequest(request, result);

            // Reached only when processRequest returns normally; on InvalidRequest or
            // InvalidResult the catch blocks rethrow before anything is stored.
            object.setBusinessObject(result);
        }
        catch (InvalidRequest ex)
        {
            // Both catch blocks log the full stack trace and rethrow with code -100 and the
            // InvalidXMLFormat key, so request and result format errors reach callers in the same
            // form.
            Log.getInstance().error(Exception_helper.getStackTrace(ex));
            String key = INVALID_XML_FORMAT;

            String message = String_helper.format(object.getBundleValue(key), new Integer(INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex, ERROR_BUSSINES_CODE, key, message);
        }
        catch (InvalidResult ex)
        {
            Log.getInstance().error(Exception_helper.getStackTrace(ex));
            String key = INVALID_XML_FORMAT;

            String message = String_helper.format(object.getBundleValue(key), new Integer(INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex, ERROR_BUSSINES_CODE, key, message);
        }
    }

    /**
     * Every obtainProgramedDates call appends to the same lstDates, so dates from different
     * weekdays are merged into one list and put in time order only by the sort at the end.
     */
    private static void processRequest(ICenBdiPlanifProgramacionRequest request, ICenBdiPlanifProgramacionResult result)
    throws InvalidRequest, InvalidResult, CenBusinessRuleException
    {
        Date dtFechaIni = null;
        Date dtFechaFin = null;
        Date dtNow = null;
        Long llRepeticion = null;
        Long llPeriodicidad = null;
        boolean isDaySelected = false; // True if some day is selected

        ICenBdiPlanifProgramacionRequest.Dias reqDias = null;
        ArrayList<Date> lstDates = null;

        dtFechaIni = request.getFechaInicio();
        dtFechaFin = request.getFechaFin();
        // Captured once, so every weekday pass filters against the same instant; only dates
        // strictly after it are kept.
        dtNow = new Date(); //Now
        llRepeticion = request.getRepetirCada();
        llPeriodicidad = request.getPeriodicidad();

        // Weekday passes append in Monday-to-Sunday order rather than time order, so the list is
        // sorted before it is copied; for example, Monday and Wednesday every week would otherwise
        // list all Mondays before any Wednesday.
        lstDates = new ArrayList<Date>();

        // Only weekly periodicity reads the day flags; a weekly request with no Dias element runs
        // no pass at all and returns an empty result.
        if (llPeriodicidad.equals(CenBdiShared.getPlanificadorProgSemana()))
        {
            if (request.existsDias())
            {
                // checkSelectedDays runs first because, when no flag equals 1, every condition
                // below becomes true and all seven weekdays are scheduled.
                reqDias = request.getDias();

                //Check if some day is selected
                isDaySelected = checkSelectedDays(reqDias);

                // A flag counts only when present, non-null and equal to 1; any other value skips
                // that weekday unless no day is selected at all.
                if ((reqDias.existsL() && reqDias.getL() != null && reqDias.getL().equals(1l)) || !isDaySelected)
                {
                    obtainProgramedDates(lstDates, dtFechaIni, dtFechaFin, dtNow, llRepeticion, llPeriodicidad, Calendar.MONDAY);
                }
                if ((reqDias.existsM() && reqDias.getM() != null && reqDias.getM().equals(1l)) || !isDaySelected)
                {
                    obtainProgramedDates(lstDates, dtFechaIni, dtFechaFin, dtNow, llRepeticion, llPeriodicidad, Calendar.TUESDAY);
                }
                if ((reqDias.existsX() && reqDias.getX() != null && reqDias.getX().equals(1l)) || !isDaySelected)
                {
                    obtainProgramedDates(lstDates, dtFechaIni, dtFechaFin, dtNow, llRepeticion, llPeriodicidad, Calendar.WEDNESDAY);
                }
                if ((reqDias.existsJ() && reqDias.getJ() != null && reqDias.getJ().equals(1l)) || !isDaySelected)
                {
                    obtainProgramedDates(lstDates, dtFechaIni, dtFechaFin, dtNow, llRepeticion, llPeriodicidad, Calendar.THURSDAY);
                }
                if ((reqDias.existsV() && reqDias.getV() != null && reqDias.getV().equals(1l)) || !isDaySelected)
                {
                    obtainProgramedDates(lstDates, dtFechaIni, dtFechaFin, dtNow, llRepeticion, llPeriodicidad, Calendar.FRIDAY);
                }
                if ((reqDias.existsS() && reqDias.getS() != null && reqDias.getS().equals(1l)) || !isDaySelected)
                {
                    obtainProgramedDates(lstDates, dtFechaIni, dtFechaFin, dtNow, llRepeticion, llPeriodicidad, Calendar.SATURDAY);
                }
                if ((reqDias.existsD() && reqDias.getD() != null && reqDias.getD().equals(1l)) || !isDaySelected)
                {
                    obtainProgramedDates(lstDates, dtFechaIni, dtFechaFin, dtNow, llRepeticion, llPeriodicidad, Calendar.SUNDAY);
                }
            }
        }
        else
        {
            // A day of -1 disables the weekday filter, so dates follow the plain period from the
            // start date.
            obtainProgramedDates(lstDates, dtFechaIni, dtFechaFin, dtNow, llRepeticion, llPeriodicidad, -1);
        }

        //Sort the dates ascent
        Collections.sort(lstDates);

        //Build result
        for (int i = 0; i < lstDates.size(); i++)
            result.addFecha((Date) lstDates.get(i));
    }

    /**
     * Returns true once any of the seven flags is present, non-null and equal to 1, and skips the
     * remaining checks after the first match; a Dias element with no such flag gives false.
     */
    private static boolean checkSelectedDays(ICenBdiPlanifProgramacionRequest.Dias reqDias) throws InvalidRequest
    {
        boolean isDaySelected = false;

        if (reqDias.existsL() && reqDias.getL() != null && reqDias.getL().equals(1l))
            isDaySelected = true;

        if (!isDaySelected && reqDias.existsM() && reqDias.getM() != null && reqDias.getM().equals(1l))
            isDaySelected = true;

        if (!isDaySelected && reqDias.existsX() && reqDias.getX() != null && reqDias.getX().equals(1l))
            isDaySelected = true;

        if (!isDaySelected && reqDias.existsJ() && reqDias.getJ() != null && reqDias.getJ().equals(1l))
            isDaySelected = true;

        if (!isDaySelected && reqDias.existsV() && reqDias.getV() != null && reqDias.getV().equals(1l))
            isDaySelected = true;

        if (!isDaySelected && reqDias.existsS() && reqDias.getS() != null && reqDias.getS().equals(1l))
            isDaySelected = true;

        if (!isDaySelected && reqDias.existsD() && reqDias.getD() != null && reqDias.getD().equals(1l))
            isDaySelected = true;

        return isDaySelected;
    }

    /**
     * Calculates the dates to send user notifications and adds the dates to the list.
     *
     * @param lstDates list result
     * @param dtFechaIni selected initial date
     * @param dtFechaFin selected final date
     * @param dtNow current date
     * @param llRepeticion repeat each count
     * @param llPeriodicidad repeat period
     * @param day calculate only this day. If it is -1 all are calculated
     * @throws CenBusinessRuleException Exception of business
     */
    public static void obtainProgramedDates(ArrayList lstDates, Date dtFechaIni, Date dtFechaFin, Date dtNow, Long llRepeticion, Long llPeriodicidad,
                                            int day) throws CenBusinessRuleException
    {
        Calendar cal = null;

        //First date
        cal = Calendar.getInstance();
        // Dates keep the start date's time of day. With a weekday given, the loop below moves
        // forward one day at a time to the first matching day on or after the start; a Wednesday
        // start with day MONDAY moves five days. That first date is added only if it is after now
        // and not after dtFechaFin.
        cal.setTimeInMillis(dtFechaIni.getTime());
        //Set selected day
        while (day != -1 && cal.get(Calendar.DAY_OF_WEEK) != day)
            cal.add(Calendar.DAY_OF_MONTH, 1);

        //Check if it is after now and if it is before end date
        if (cal.getTime().after(dtNow) && (cal.getTime().before(dtFechaFin) || cal.getTime().equals(dtFechaFin)))
            lstDates.add(cal.getTime());

        //next dates
        while (cal.getTime().before(dtFechaFin) || cal.getTime().equals(dtFechaFin))
        {
            // Comparing with the previous instant stops the loop when a step does not move
            // forward, for example a repeat count of 0 or less, which would otherwise never pass
            // dtFechaFin.
            long lPrevious = cal.getTimeInMillis();
            // Adds llRepeticion units of the field chosen by getPeriod. For example, weekly with 2
            // from a Monday lands on the Monday two weeks later. The loop ends after the first
            // step past dtFechaFin, and that step is not added.
            cal.add(getPeriod(llPeriodicidad), llRepeticion.intValue());

            //Stop if the period and repeat count do not move the date forward
            if (cal.getTimeInMillis() <= lPrevious)
                break;

            //Check if it is after now and if it is before end date
            if (cal.getTime().after(dtNow) && (cal.getTime().before(dtFechaFin) || cal.getTime().equals(dtFechaFin)) &&
                    (cal.get(Calendar.DAY_OF_WEEK) == day || day == -1))
            {
                // The weekday test always holds for weekly steps from an aligned start, but it
                // filters dates when another period is used with a weekday through this public
                // method.
                lstDates.add(cal.getTime());
            }
        }
    }

    /**
     * Maps the periodicity code to a Calendar field: DAY_OF_MONTH for the day code, WEEK_OF_YEAR
     * for the week code and MONTH for the month code. A code matching none of these leaves 0,
     * which is passed to Calendar.add unchanged.
     */
    private static int getPeriod(Long llPeriodicidad) throws CenBusinessRuleException
	{
        int iPeriod = 0;

        if (llPeriodicidad.equals(CenBdiShared.getPlanificadorProgDia()))
            iPeriod = Calendar.DAY_OF_MONTH;

        if (llPeriodicidad.equals(CenBdiShared.getPlanificadorProgSemana()))
            iPeriod = Calendar.WEEK_OF_YEAR;

        if (llPeriodicidad.equals(CenBdiShared.getPlanificadorProgMes()))
            iPeriod = Calendar.MONTH;

        return iPeriod;
    }

    /**
     * Returns the result that executeBusiness stored; nothing is recomputed here.
     */
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
    {
        ICenBdiPlanifProgramacionResult result = (ICenBdiPlanifProgramacionResult) object.getBusinessObject();
        return result;
    }
}
