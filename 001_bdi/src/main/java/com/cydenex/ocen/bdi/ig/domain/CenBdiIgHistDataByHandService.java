/*
 * Generates historical data on demand for each management-info entry in a request, and returns
 * each entry's start date, end date and measure list. executeBusiness walks the request entries
 * and gives one shared grouping number to entries with the same nonzero group id. It calls
 * generateHistoricInfo to build the generation input from the entry, the request's global
 * reference dates and the session, then reads the stored historic record back and adjusts its
 * dates through the reset filter. All entries share one connection, one current timestamp and a
 * single commit at the end; getResult only returns the object executeBusiness stored, so it must
 * run afterwards.
 */
package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtHistoricData;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtInfoManagement;
import com.cydenex.ocen.bdi.ig.servlets.CenBdiIgGenerateHistoricDataResultDOMImpl;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgGenerateHistoricDataRequest;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgGenerateHistoricDataResult;
import com.cydenex.ocen.bdi.report.persistence.CenbdtFilterPeriod;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.HashMap;

public class CenBdiIgHistDataByHandService extends CenBdiStandardService
{

    
    /**
     * Starting capacity of the map from request group id to grouping number; the map grows past
     * this when a request has more distinct groups.
     */
    private static final int INITIAL_SIZE = 10;


    public String toString()
    {
        // The text form is built by ObjectAnalyzer from this object's fields.
        return ObjectAnalyzer.toString(this, false, true);
    }

    protected void executeBusiness(ExecuteObject p_Object) throws CenBusinessRuleException
    {

        // The request must implement the historic-data request interface; any other type fails
        // this cast with a ClassCastException.
        ICenBdiIgGenerateHistoricDataRequest laRequest = (ICenBdiIgGenerateHistoricDataRequest)
                                                            p_Object.getRequest();
        ICenBdiIgGenerateHistoricDataRequest.Global.ManagementList.ManagementInfo loRequestInfo = null;

        try
        {
            ICenBdiIgGenerateHistoricDataResult laResult= new CenBdiIgGenerateHistoricDataResultDOMImpl();
            ICenBdiIgGenerateHistoricDataResult.Global laGlobal= new ICenBdiIgGenerateHistoricDataResult.Global();
            ICenBdiIgGenerateHistoricDataResult.Global.ManagementList loManagementList= null;
            CenbdtInfoManagement loIm= null;
            CenbdtHistoricData loHd= null;
            Timestamp ltsDate = null;
            Date ldtInitialDate = null;
            Date ldtFinalDate = null;
            long llIdHistData = 0;
            long llIdGroupHistData = 0;
            // Keys are the request's group id objects and values are Long grouping numbers, so a
            // group id repeated within one request reuses the number obtained the first time.
            HashMap loHashGroup = new HashMap(INITIAL_SIZE);
            Calendar loCal = Calendar.getInstance();

            // Taken once before the loop, so every history generated by this request gets the same
            // current date.
            Timestamp ltsActualDate = new Timestamp(new java.util.Date().getTime());

            for (int jh = 0; jh < laRequest.getGlobal().getManagementList().getManagementInfoCount(); jh++)
            {

                // Created fresh for each entry and added to the result only at the end of the try,
                // so an entry that fails leaves nothing in the response.
                loManagementList = new ICenBdiIgGenerateHistoricDataResult.Global.ManagementList();
                try
                {

                    //obtener objeto de request por informaci√≥n procesada
                    loRequestInfo = laRequest.getGlobal().getManagementList().getManagementInfo(jh);
                    // Reset for each entry so an ungrouped entry after a grouped one does not
                    // inherit its number; a null or zero group id keeps 0.
                    llIdGroupHistData = 0;
                    if ((loRequestInfo.getIdGroupInfo() != null) && (loRequestInfo.getIdGroupInfo().longValue() != 0))
                    {
                        // Example: group ids 5, 5, 7 call the grouping helper twice, and the
                        // second 5 takes the number stored for the first.
                        if (loHashGroup.containsKey(loRequestInfo.getIdGroupInfo()))
                        {
                            llIdGroupHistData = ((Long)loHashGroup.get(loRequestInfo.getIdGroupInfo())).longValue();
                        }
                        else
                        {
                            //si no pertenece genera valor del secuencial para asignarsela al grupo
                            llIdGroupHistData = CenBdiIgGenerateHistoricHelper.obtainSequenceGrouping(
                                                    p_Object.getConnection(), p_Object.getBundle());
                            loHashGroup.put(loRequestInfo.getIdGroupInfo(),new Long(llIdGroupHistData));
                        }
                    }

                    //genera el historico
                    llIdHistData = generateHistoricInfo(loRequestInfo, ltsActualDate, llIdGroupHistData, p_Object);

                    //asigna los valores para el Response
                    //Id de la info management
                    loManagementList.setIdInfoManagement(loRequestInfo.getIdInfoManagement());

                    //obtiene el registro de cenbdtHistoricData para obtener las fechas de generacion
                    loHd = CenbdtHistoricData.read(p_Object.getConnection(), llIdHistData);
                    //obtiene el registro de InfoManagement para control de fechas de generacion
                    loIm = CenbdtInfoManagement.read(p_Object.getConnection(),
                                    loRequestInfo.getIdInfoManagement());

                    //fecha inicial
                    ltsDate = loHd.getDateInfoIniTs();
                    //control de fecha con filtro de manejo de fecha de reset
                    if (!loIm.isNullIdDateHistReset())
                    {
                        // The reset filter is applied only when the info management record has a
                        // reset id; false is passed for the start date, while the final date below
                        // passes true.
                        ltsDate = CenBdiDateFunctionsHelper.obtainDateInFilter(
                                            loIm.getIdDateHistReset(), false, ltsDate,
                                            p_Object.getConnection(), p_Object.getBundle());
                    }
                    // The java.sql.Date is built from the millisecond value, so the time of day
                    // carried by the timestamp is kept.
                    ldtInitialDate = new Date(ltsDate.getTime());
                    loManagementList.setInitialDate(ldtInitialDate);

                    //fecha final
                    ltsDate = loHd.getDateInfoEndTs();
                    //control de fecha con filtro de manejo de fecha de reset
                    if (!loIm.isNullIdDateHistReset())
                    {
                        ltsDate = CenBdiDateFunctionsHelper.obtainDateInFilter(
                                            loIm.getIdDateHistReset(), true, ltsDate,
                                            p_Object.getConnection(), p_Object.getBundle());
                    }
                    ldtFinalDate = new Date(ltsDate.getTime());

                    //si fecha inicial es igual a la final, se suma una hora a la final
                    //para garantizar el rango
                    if (ldtInitialDate.equals(ldtFinalDate))
                    {
                        // When both dates are equal, for example start and end both 10:00, the
                        // shared Calendar moves the end to 11:00 so the returned range is not
                        // empty.
                        loCal.setTime(ldtFinalDate);
                        loCal.add(Calendar.HOUR_OF_DAY, 1);
                        ldtFinalDate = new Date(loCal.getTime().getTime());
                    }
                    loManagementList.setEndDate(ldtFinalDate);
                    //inserta las medidas
                    loManagementList.setMeasuresList(
                            CenBdiIgUpdateHistoricHelper.getMeasureCodeList(p_Object,
                                                 loRequestInfo.getIdInfoManagement()));

                    // Reached only when every step above succeeded for this entry.
                    laGlobal.addManagementList(loManagementList);

                } catch (CenBusinessRuleException aaException)
                {
                    // A business rule failure on one entry is printed, and the loop moves on to
                    // the next entry; the remaining entries still reach the commit.
                    aaException.printStackTrace();
                }
            }
            laResult.setGlobal(laGlobal);
            // A single commit after all entries covers everything written for them on the shared
            // connection.
            p_Object.commit();
            p_Object.setBusinessObject(laResult);

        } catch (InvalidResult aaException)
        {
            // Each checked failure from building the result, reading the request or accessing the
            // database is turned into a business rule exception using the session bundle.
            throw CenBdiIgTreatExceptions.getBusinessRuleException(aaException, p_Object.getBundle());
        } catch (InvalidRequest aaException)
        {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(aaException, p_Object.getBundle());
        } catch (SQLException aaException)
        {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(aaException, p_Object.getBundle());
        }

    }


    /**
     * Builds the generation input for one entry and returns the id of the historic record produced
     * by readMeasurementsValues, which the caller then reads back with CenbdtHistoricData.read.
     */
    private long generateHistoricInfo(
            ICenBdiIgGenerateHistoricDataRequest.Global.ManagementList.ManagementInfo p_RequestInfo,
            Timestamp p_ActDate, long p_IdHistGroup, ExecuteObject p_Object)
                throws CenBusinessRuleException
    {

        ICenBdiIgGenerateHistoricDataRequest laRequest = (ICenBdiIgGenerateHistoricDataRequest)
                                                            p_Object.getRequest();
        CenBdiIgGenHistDataInfo laInfo = new CenBdiIgGenHistDataInfo();
        CenbdtFilterPeriod loPeriod = null;
        Timestamp ldtRefDate = null;
        Timestamp ldtRefEndDate = null;

        CenRqHeaderData loRqHeader = new CenRqHeaderData();

        long llIdHistData = 0;

        try
        {
            laInfo.setIdInfoManagement(p_RequestInfo.getIdInfoManagement());
            laInfo.setIdGroupInfo(p_RequestInfo.getIdGroupInfo());
            laInfo.setIdFilterPeriod(p_RequestInfo.getIdFilterPeriod());
            // The grouping number is 0 for entries without a group.
            laInfo.setIdSeqGroupInfo(p_IdHistGroup);

            //utiliza el codFilterPeriod para determinar las formulas de las fechas
            //que se obtiene del registro padre
            loPeriod = CenbdtFilterPeriod.read(p_Object.getConnection(), laInfo.getIdFilterPeriod());
            // When no filter period row is found, the formula ids stay unset on laInfo and are
            // passed to the date helper as they are.
            if (loPeriod != null)
            {
                laInfo.setIdFormulaIni(loPeriod.getCodForDateIni());
                laInfo.setIdFormulaEnd(loPeriod.getCodForDateEnd());
            }
            //si pasa fecha end es diferente a null, toma la fecha como fecha END del
            //registro de historicDatas, y la fecha de referencia la coje como fecha INICIO
            ldtRefDate = new Timestamp(laRequest.getGlobal().getDateReferenceTs().getTime());
            // Without an end reference, the end formula is evaluated against the same reference as
            // the start formula.
            if (laRequest.getGlobal().getDateEndReferenceTs() == null)
            {
                ldtRefEndDate = ldtRefDate;
            }
            else
            {
                ldtRefEndDate = new Timestamp(laRequest.getGlobal().getDateEndReferenceTs().getTime());
            }
            //fecha Inicial calculada en formula
            laInfo.setDateIni(CenBdiDateFunctionsHelper.obtainDateInFormula(laInfo.getIdFormulaIni(),
                              ldtRefDate, p_Object.getConnection(), p_Object.getBundle()));
            //fecha final calculada en formula
            laInfo.setDateEnd(CenBdiDateFunctionsHelper.obtainDateInFormula(
                                laInfo.getIdFormulaEnd(),
                                ldtRefEndDate,
                                p_Object.getConnection(), p_Object.getBundle()));

            if (laRequest.getGlobal().getObservations() != null)
            {
                laInfo.setObservations(laRequest.getGlobal().getObservations());
            }

            // Always false on this path.
            laInfo.setBatch(false);

            // The stored reference is the start reference even when a separate end reference was
            // supplied.
            laInfo.setDateReference(ldtRefDate);
            laInfo.setCurrentDate(p_ActDate);

            // The header carries the connection, the bundle and the session's user, language,
            // country and profile into the generation helper.
            loRqHeader.setConn(p_Object.getConnection());
            loRqHeader.setErrBundle(p_Object.getBundle());
            loRqHeader.setUser(p_Object.getSession().getUser());
            loRqHeader.setLanguage(p_Object.getSession().getLanguage());
            loRqHeader.setCountry(p_Object.getSession().getCountry());
            loRqHeader.setProfile(p_Object.getSession().getProfile());
            //funcionalidad de generar datos historicos
            llIdHistData = CenBdiIgGenerateHistoricHelper.readMeasurementsValues(laInfo,
                                         laRequest.getGlobal(), loRqHeader);

            return llIdHistData;

        } catch (InvalidRequest aaException)
        {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(aaException, p_Object.getBundle());
        } catch (SQLException aaException)
        {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(aaException, p_Object.getBundle());
        }

    }


    /**
     * Returns whatever executeBusiness stored as the business object, cast to the result
     * interface.
     */
    protected Result getResult(ExecuteObject p_Object)  throws CenBusinessRuleException
    {
        ICenBdiIgGenerateHistoricDataResult laResult = (ICenBdiIgGenerateHistoricDataResult)
                                                       p_Object.getBusinessObject();

        return laResult;
    }

}
