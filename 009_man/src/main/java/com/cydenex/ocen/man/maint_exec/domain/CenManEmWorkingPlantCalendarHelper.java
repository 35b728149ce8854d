/*
 * Moves a maintenance template's next generation date by reading calendar days from the database
 * over a window that runs from the template's stored next generation date to 180 days later. One
 * pair of lookups reads the inventory account's holiday calendar and walks it by the template's
 * day type; another reads the calendar of the template's entity (maintenance action or case) and
 * takes its first listed day. Each lookup has a request variant, which calls
 * CenManVerifications.callQuerySystem and unpacks nested vectors of row arrays, and a batch
 * variant, which builds a GcqsQuerySystem from the batch session and reads column DIA into a flat
 * list. The public update methods check the template's flags, compute a date and write it back,
 * while getNextGenDateCounter and isProperDayType run the batch walk on a template built just for
 * the call.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenCaso;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Holds no instance state: every member is static, and each call reads fresh calendar rows through
 * the connection or batch session it is given.
 */
public  class CenManEmWorkingPlantCalendarHelper {

    /**
     * Width of the lookup window in days, added to the stored next generation date to form the
     * upper bound of every calendar query; for example, a stored date of 1 January in a non-leap
     * year gives a limit of 30 June.
     */
    private static final int _DAYS_TO_SUM = 180;      //  Dias a sumar para buscar Calendario.
    /**
     * Compared with getCalendarDayType in both calendar walks; this code makes the walk skip over
     * listed days until it reaches a day that is not listed.
     */
    private static final int _WORKING_DAY = 1;   // Working Day
    /**
     * With this code the walk returns the first listed day of the window; a day type equal to
     * neither code matches neither branch, so a non-empty window then yields null.
     */
    private static final int _NO_WORKING_DAY = 2;//No Working Day
    private static final String _CLASS_NAME = "CenManEmWorkingCalendarHelper";

    /**
     * @param pAcMto
     * @param pCenmanEmPlantGenPeriod
     * @param request
     * @param resourceBundle
     * @param conn
     * @throws CenBusinessRuleException
     */
    public static void updateGenDateByCalendarPeriod(CenmanEmPlantillas pAcMto,
                                                     CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod,
                                                     Request request, ResourceBundle resourceBundle,
                                                     Connection conn) throws CenBusinessRuleException {

        Date datNewGenDate = null;
        // Runs only for calendar-enabled, period-generated templates that already have a next
        // generation date; otherwise the template is left untouched.
        if (pAcMto.getFlgCalendar() && pAcMto.getFlgGenPeriod() &&  !pAcMto.isNullFecProximaGen()) {
            datNewGenDate = getGenerationDateByCalendar(pAcMto.getFecProximaGen(),
                                                        pAcMto, request, resourceBundle, conn);
            // A null result leaves the stored date as it was, unlike the batch overload below,
            // which always writes a date back.
            if (datNewGenDate != null) {
                pAcMto.setFecProximaGen(new java.sql.Date(datNewGenDate.getTime()));
            }

        }
    }

    /**
     * @param pAcMto
     * @param pCenmanEmAcMtoGenPeriod
     * @param object
     * @throws CenBusinessRuleException
     */
    public static void updateGenDateByCalendarPeriod(CenmanEmPlantillas pAcMto,
                                                     CenmanEmPlantGenPeriod pCenmanEmAcMtoGenPeriod,
                                                     CenManBatchSessionObject object) throws CenBusinessRuleException {

        Date datNewGenDate = null;

        // Same guard as the request overload, but the date comes from the batch walk, whose query
        // runs under the batch session's user, profile, language and country.
        if (pAcMto.getFlgCalendar() && pAcMto.getFlgGenPeriod() &&  !pAcMto.isNullFecProximaGen()) {

            datNewGenDate = getGenerationDateByCalendar(pAcMto.getFecProximaGen(),
                                                                       pAcMto, object.getResourceBundle(),
                                                                       object.getConnection(),
                                                                       object);
            // A null result is replaced by the stored date, or by the current time if there is
            // none, so the setter below always receives a value.
            if (datNewGenDate == null) {

                if (pAcMto.getFecProximaGen() != null){

                    datNewGenDate = pAcMto.getFecProximaGen();

                }else{

                    datNewGenDate  = new Date (System.currentTimeMillis());
                }
            }

            // Wraps the result as java.sql.Date because that is the type the template's setter
            // takes.
            pAcMto.setFecProximaGen(new java.sql.Date(datNewGenDate.getTime()));
         }
    }

    /**
     * @param datGenDate  fecha de la proxima generacion
     * @param pAcMto
     * @param request
     * @param resourceBundle
     * @param conn
     * @return
     * @throws CenBusinessRuleException
     */
    public static Date getGenerationDateByCalendar(Date datGenDate,
                                                   CenmanEmPlantillas pAcMto, Request request,
                                                   ResourceBundle resourceBundle,
                                                   Connection conn) throws CenBusinessRuleException {

        Date datCalcGenDate     = null;
        Date datDayCalendar     = null;
        Date datCurrentDate     = null;
        Calendar calendar       = Calendar.getInstance();

        // Truncates the candidate to midnight in the default time zone; setting both hour fields
        // plus minutes, seconds and milliseconds to zero makes later equals calls compare whole
        // days only.
        calendar.setTime(datGenDate);
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        datCurrentDate = calendar.getTime();

        List vecElems = null;
        Object[] objRow = null;

        long lTam = 0;

        // The window starts at the template's stored next generation date, not at datGenDate; the
        // callers in this class pass the stored date as datGenDate, so both match there.
        List vecQs = getResultsCalendar(pAcMto,request,resourceBundle,conn);

        if (!vecQs.isEmpty()){

            // The request query returns a list whose first element is a Vector of Object[] rows;
            // only that first element is read.
            vecElems = (Vector)vecQs.get(0);
        }

        lTam = (vecElems != null) ? vecElems.size() : 0;

        for (int i = 0 ;i < lTam; i++){

           objRow = (Object[])((Vector)vecElems).elementAt(i);

           // Each row carries the calendar day in its first column.
           datDayCalendar = (Date)objRow[0];

           // Truncates the row's day the same way as the candidate so the equals test below is not
           // upset by time-of-day parts.
           calendar.setTime(datDayCalendar);
           calendar.set(Calendar.HOUR, 0);
           calendar.set(Calendar.HOUR_OF_DAY, 0);
           calendar.set(Calendar.MINUTE, 0);
           calendar.set(Calendar.SECOND, 0);
           calendar.set(Calendar.MILLISECOND, 0);

           datDayCalendar = calendar.getTime();

           // Working-day walk: a listed day equal to the candidate pushes the candidate one day
           // forward, and the first listed day that differs ends the walk. For example, candidate
           // 12 with a first row of 15 returns 12 at once; rows 12, 13, 20 move the candidate to
           // 13, then 14, and row 20 ends the walk with 14.
           if (pAcMto.getCalendarDayType() == _WORKING_DAY){

              // The test is against the current row only, so once a row differs from the candidate
              // the walk stops, whatever dates follow it in the list.
              if (!datDayCalendar.equals(datCurrentDate)){

                 datCalcGenDate = datCurrentDate;
                 break;
              }else{

                 calendar.setTime(datCurrentDate);
                 // Adds one calendar day and truncates again, so month and year ends roll over
                 // correctly.
                 calendar.add(Calendar.DATE, 1);
                 calendar.set(Calendar.HOUR, 0);
                 calendar.set(Calendar.HOUR_OF_DAY, 0);
                 calendar.set(Calendar.MINUTE, 0);
                 calendar.set(Calendar.SECOND, 0);
                 calendar.set(Calendar.MILLISECOND, 0);

                 datCurrentDate = calendar.getTime();

                 // Needed because a walk that matches the last row ends without a break and would
                 // otherwise return null.
                 if (i == lTam - 1){
                     datCalcGenDate = datCurrentDate;
                 }
              }

           }else if (pAcMto.getCalendarDayType() == _NO_WORKING_DAY){

              datCalcGenDate = datDayCalendar;
              break;
           }//end if
        }//end for

        // An empty window returns the template's stored next generation date, not datGenDate. A
        // non-empty window in which every row matched the candidate in turn returns the candidate
        // after the last row; one whose day type is neither code returns null, and callers replace
        // that null.
        if (lTam == 0){//si no encontro registros en el calendario

           datCalcGenDate = pAcMto.getFecProximaGen();

        }

        return datCalcGenDate;
    }

    /**
     * Dada la cuenta de inventario de 'pAcMto',
     * devuelve un vector con el calendario
     * en un rango de dia/fechas dado
     * @param pAcMto
     * @param request
     * @param resourceBundle
     * @param conn
     * @return
     */
    private static List getResultsCalendar(CenmanEmPlantillas pAcMto, Request request,
                                           ResourceBundle resourceBundle,
                                           Connection conn) throws CenBusinessRuleException{

        // The upper bound of the window is the stored next generation date plus _DAYS_TO_SUM days.
        java.sql.Date datLimitDate = null;
        List vecQs = null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(pAcMto.getFecProximaGen());
        calendar.add(Calendar.DATE,_DAYS_TO_SUM);
        datLimitDate = new java.sql.Date(calendar.getTime().getTime());

        // One row of three bind values, in the order the holiday query expects: inventory account
        // id as a Long, window start, window end.
        Object[][] obQueryValue = new Object[1][3];

        obQueryValue[0][0] = new Long(pAcMto.getIdSecuencialInventario());
        obQueryValue[0][1] = pAcMto.getFecProximaGen();
        obQueryValue[0][2] = datLimitDate;

        // Query failures are handed to the CenmanEmCalcSimQueryHelper handlers; if a handler
        // returns instead of throwing, this method returns null.
        try {

             vecQs = CenManVerifications.callQuerySystem(obQueryValue,
                                                         "CENMAN_EM_GET_HOLIDAYS_BETWEEN_DATES",
                                                         request, resourceBundle, conn);

        } catch (InvalidRequest e) {

            CenmanEmCalcSimQueryHelper.treatXmlFormatException(e);
        }
        catch (SQLException e) {

            CenmanEmCalcSimQueryHelper.treatSQLException(e);
         }
        catch (GcqsQuerySystemException e) {

            CenmanEmCalcSimQueryHelper.treatGcGcException(e);
        }

        return vecQs;

    }

    /**
     * @param pAcMto
     * @param pCenmanEmPlantGenPeriod
     * @param request
     * @param resourceBundle
     * @param conn
     * @throws CenBusinessRuleException
     */
    public static void updateGenDateByCalendarEntity(CenmanEmPlantillas pAcMto,
                                                     CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod,
                                                     Request request, ResourceBundle resourceBundle,
                                                     Connection conn) throws CenBusinessRuleException {

        Date datNewGenDate = null;

        // Guarded by the entity-calendar flag and the period flag, so inside
        // getResultsCalendarEntity the maintenance-action branch is the one taken for these calls.
        if (pAcMto.getFlgCalEntidad() && pAcMto.getFlgGenPeriod() &&  !pAcMto.isNullFecProximaGen()) {

            datNewGenDate = adjustNextGenDateByCalendar(pAcMto.getFecProximaGen(),
                                                        pAcMto, request, resourceBundle, conn);
            // Replaces a null result with the stored date, or with the current time when there is
            // none.
            if (datNewGenDate == null) {

                if (pAcMto.getFecProximaGen() != null){

                    datNewGenDate = pAcMto.getFecProximaGen();

                }else{

                    datNewGenDate  = new Date (System.currentTimeMillis());
                }
            }

            // Logs the chosen date before it is written to the template and the generation period.
            Log.getInstance().info("Nueva fecha de prox. gen entidad:" + datNewGenDate);


            /* Se debe actualizar con la fecha obtenida por calendario de entidad */
            pAcMto.setFecProximaGen(new java.sql.Date(datNewGenDate.getTime()));

            /* Se debe actualizar la fecha del periodo con la fecha obtenida por calendario de entidad */
            pCenmanEmPlantGenPeriod.setFecProxGen(new java.sql.Date(datNewGenDate.getTime()));

         }
    }


    /**
     * @param pAcMto
     * @param pCenmanEmAcMtoGenPeriod
     * @param object
     * @throws CenBusinessRuleException
     */
    public static void updateGenDateByCalendarEntity(CenmanEmPlantillas pAcMto,
                                                     CenmanEmPlantGenPeriod pCenmanEmAcMtoGenPeriod,
                                                         CenManBatchSessionObject object) throws CenBusinessRuleException {

        Date datNewGenDate = null;

        // Batch counterpart of the overload above: same guard, null fallback and two writes, with
        // the query run under the batch session.
        if (pAcMto.getFlgCalEntidad() && pAcMto.getFlgGenPeriod() &&  !pAcMto.isNullFecProximaGen()) {

            datNewGenDate = adjustNextGenDateByCalendar(pAcMto.getFecProximaGen(),
                                                        pAcMto, object.getConnection(),
                                                        object);

            if (datNewGenDate == null) {

                if (pAcMto.getFecProximaGen() != null){

                    datNewGenDate = pAcMto.getFecProximaGen();

                }else{

                    datNewGenDate  = new Date (System.currentTimeMillis());
                }
            }//end if

            Log.getInstance().info("Nueva fecha de prox. gen entidad:" + datNewGenDate);

            /* Se debe actualizar con la fecha obtenida por calendario de entidad */
            pAcMto.setFecProximaGen(new java.sql.Date(datNewGenDate.getTime()));

            /* Se debe actualizar la fecha del periodo con la fecha obtenida por calendario de entidad */
            pCenmanEmAcMtoGenPeriod.setFecProxGen(new java.sql.Date(datNewGenDate.getTime()));
        }
    }

    /**
     * Returns the first day in the entity calendar window, truncated to midnight, whatever the
     * template's day type; an empty window returns the stored next generation date unchanged. For
     * example, rows 15 and 20 give day 15 even when datGenDate is 12.
     */
    public static Date adjustNextGenDateByCalendar(Date datGenDate,
                                                   CenmanEmPlantillas pAcMto, Connection conn,
                                                   CenManBatchSessionObject object)
                                                    throws CenBusinessRuleException{


        Date datCalcGenDate     = null;
        Date datDayCalendar     = null;
        Calendar calendar       = Calendar.getInstance();

        calendar.setTime(datGenDate);
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long lTam = 0;
        int i = 0;

        // The batch entity lookup returns a flat list of dates read from column DIA.
        List vecQs = getResultsCalendarEntity(pAcMto, conn, object);

        lTam = vecQs.size();

        // solo se toma el primer dia del calendario de la entidad
        if (i < lTam){

           // i is still 0 here, so only the first listed day is read.
           datDayCalendar = (Date)vecQs.get(i);

           // The calendar is reset to the listed day, so the truncation of datGenDate above does
           // not reach the result.
           calendar.setTime(datDayCalendar);
           calendar.set(Calendar.HOUR, 0);
           calendar.set(Calendar.HOUR_OF_DAY, 0);
           calendar.set(Calendar.MINUTE, 0);
           calendar.set(Calendar.SECOND, 0);
           calendar.set(Calendar.MILLISECOND, 0);

           datDayCalendar = calendar.getTime();

           datCalcGenDate = datDayCalendar;
        }//end if

        // The stored date is returned without truncation, so it keeps any time-of-day part it
        // carries.
        if (lTam == 0){//si no encontro registros en la entidad

           datCalcGenDate = pAcMto.getFecProximaGen();

        }

        return datCalcGenDate;

    }

    /**
     * @param datGenDate  fecha de la proxima generacion
     * @param pAcMto
     * @param request
     * @param resourceBundle
     * @param conn
     * @return
     * @throws CenBusinessRuleException
     */
    public static Date adjustNextGenDateByCalendar(Date datGenDate,
                                                   CenmanEmPlantillas pAcMto, Request request,
                                                   ResourceBundle resourceBundle,
                                                            Connection conn) throws CenBusinessRuleException{


        Date datCalcGenDate     = null;
        Date datDayCalendar     = null;
        Calendar calendar       = Calendar.getInstance();

        // Request variant of the entity adjustment: same rule of first listed day or stored date,
        // over the nested row structure of callQuerySystem.
        calendar.setTime(datGenDate);
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        List vecElems = null;
        Object[] objRow = null;
        long lTam = 0;
        int i = 0;

        List vecQs = getResultsCalendarEntity(pAcMto,request,resourceBundle,conn);

        if (!vecQs.isEmpty()){

           // As with the holiday query, the rows sit in a Vector of Object[] inside the first
           // element of the result.
           vecElems = (Vector)vecQs.get(0);
        }//end if

        lTam = (vecElems != null) ? vecElems.size() : 0;

        // solo se toma el primer dia del calendario de la entidad
        if (i < lTam){

           // Only the first row is read; its first column holds the day.
           objRow = (Object[])((Vector)vecElems).elementAt(i);

           datDayCalendar = (Date)objRow[0];

           calendar.setTime(datDayCalendar);
           calendar.set(Calendar.HOUR, 0);
           calendar.set(Calendar.HOUR_OF_DAY, 0);
           calendar.set(Calendar.MINUTE, 0);
           calendar.set(Calendar.SECOND, 0);
           calendar.set(Calendar.MILLISECOND, 0);

           datDayCalendar = calendar.getTime();

           datCalcGenDate = datDayCalendar;
        }//end if

        // An empty window returns the stored next generation date as it is.
        if (lTam == 0){//si no encontro registros en la entidad

           datCalcGenDate = pAcMto.getFecProximaGen();

        }

        return datCalcGenDate;

    }

    /**
     * Devuelve un vector con el calendario de la entidad
     * (accion de mantenimiento o caso) de 'pAcMto'
     * en un rango de dia/fechas dado
     * @param pAcMto
     * @param request
     * @param resourceBundle
     * @param conn
     * @return
     */
    private static List getResultsCalendarEntity(CenmanEmPlantillas pAcMto, Request request,
                                           ResourceBundle resourceBundle,
                                                 Connection conn) throws CenBusinessRuleException{

        java.sql.Date datLimitDate = null;
        List vecQs = null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(pAcMto.getFecProximaGen());

        calendar.add(Calendar.DATE,_DAYS_TO_SUM);

        datLimitDate = new java.sql.Date(calendar.getTime().getTime());

        CenmanEmPlantGenCaso pGenCaso = null;
        // Four bind values: entity type code, entity code, window start and window end.
        Object[][] obQueryValue = new Object[1][4];

        try{

             // Period-generated templates query the maintenance action's calendar; case-generated
             // ones query the calendar of the case linked to the template. When neither flag is
             // set, the first two values stay null.
             if (pAcMto.getFlgGenPeriod()){

                 obQueryValue[0][0] = CenManShared.getTipoEntidadCalAm();
                 obQueryValue[0][1] = pAcMto.getCodAccionMto();

             } else if (pAcMto.getFlgGenCaso()){

                 // Reads the case record by template id to get the case code used as the entity
                 // code.
                 pGenCaso = CenmanEmPlantGenCaso.read(conn, pAcMto.getIdPlantilla());

                 obQueryValue[0][0] = CenManShared.getTipoEntidadCalEvento();
                 obQueryValue[0][1] = pGenCaso.getCodCaso();
             }

             // The window runs from the stored next generation date to that date plus _DAYS_TO_SUM
             // days.
             obQueryValue[0][2] = pAcMto.getFecProximaGen();
             obQueryValue[0][3] = datLimitDate;


            // Failures go to the same handlers as the holiday query; if a handler returns
            // normally, null is returned.
            vecQs = CenManVerifications.callQuerySystem(obQueryValue,
                    "CENMAN_EM_GET_ENTITY_CALENDAR_BETWEEN_DATES_METHOD",
                                                         request, resourceBundle, conn);

        } catch (InvalidRequest e) {

            CenmanEmCalcSimQueryHelper.treatXmlFormatException(e);
        }
        catch (SQLException e) {

            CenmanEmCalcSimQueryHelper.treatSQLException(e);
         }
        catch (GcqsQuerySystemException e) {

            CenmanEmCalcSimQueryHelper.treatGcGcException(e);
        }

        return vecQs;

    }

    /**
     * Determina la fecha de la proxima generacion
     * @param datGenDate
     * @param pAcMto
     * @param resourceBundle
     * @param conn
     * @param object
     * @return
     * @throws CenBusinessRuleException
     */
    public static Date getGenerationDateByCalendar(Date datGenDate,
                                                   CenmanEmPlantillas pAcMto,
                                                   ResourceBundle resourceBundle,
                                                   Connection conn,
                                                   CenManBatchSessionObject object) throws CenBusinessRuleException {

        // Batch walk over the holiday calendar; the day-type rules match the request variant, but
        // the days come as a flat list.
        Date datCalcGenDate     = null;
        Date datDayCalendar     = null;
        Date datCurrentDate     = null;
        Calendar calendar       = Calendar.getInstance();

        calendar.setTime(datGenDate);
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        datCurrentDate = calendar.getTime();

        List vecElems = null;

        long lTam = 0;

        // An empty list, either from no rows or from a handled query error, falls through to the
        // stored-date branch below.
        vecElems = getResultsCalendar(pAcMto,conn,object);

        lTam = vecElems.size();

        // Same walk as the request-based variant, but over a flat list of dates read from column
        // DIA. Example: candidate day 12 and rows 12, 13 leave the candidate at 14 with no break,
        // so the result is 14.
        for (int i = 0 ;i < lTam; i++){

           // List elements come from ResultSet.getDate, so each is a java.sql.Date.
           datDayCalendar = (java.sql.Date)vecElems.get(i);

           calendar.setTime(datDayCalendar);
           calendar.set(Calendar.HOUR,0);
           calendar.set(Calendar.MINUTE, 0);
           calendar.set(Calendar.SECOND, 0);
           calendar.set(Calendar.MILLISECOND, 0);

           datDayCalendar = calendar.getTime();

           // While rows match the candidate, the candidate moves forward a day; the first
           // non-matching row ends the walk.
           if (pAcMto.getCalendarDayType() == _WORKING_DAY){

              if (!datDayCalendar.equals(datCurrentDate)){

                  // The first row that differs from the candidate means the candidate is not
                  // listed at that point, so the candidate is the result.
                  datCalcGenDate = datCurrentDate;
                  Log.getInstance().info("1.1 Working Calendar=" + datCalcGenDate);
                  break;

              }else{

                 // Moves the candidate to the next day, truncated, before the next row is
                 // compared.
                 calendar.setTime(datCurrentDate);
                 calendar.add(Calendar.DATE, 1);
                 calendar.set(Calendar.HOUR,0);
                 calendar.set(Calendar.MINUTE, 0);
                 calendar.set(Calendar.SECOND, 0);
                 calendar.set(Calendar.MILLISECOND, 0);

                 datCurrentDate = calendar.getTime();
                 Log.getInstance().info("1.2 Working Calendar=" + datCurrentDate);

                 // If every row matched in turn, the loop ends without a break and the advanced
                 // candidate is the result.
                 if (i == lTam - 1){
                     datCalcGenDate = datCurrentDate;
                 }

              }

           }else if (pAcMto.getCalendarDayType() == _NO_WORKING_DAY){

              // For the non-working type, the first listed day in the window is the result.
              datCalcGenDate = datDayCalendar;
              break;
           }//end if
        }//end for

        // With no rows, the stored next generation date is returned without truncation.
        if (lTam == 0){//si no encontro registros en el calendario

           datCalcGenDate = pAcMto.getFecProximaGen();

        }

        return datCalcGenDate;
    }

    /**
     * Dada la cuenta de inventario de 'pAcMto',
     * devuelve un vector con el calendario
     * en un rango de dia/fechas dado
     * Sobrecargado para trabajar con la sesion del Batch
     * @param CenmanEmPlantillas pAcMto : Operaciones/Atributos
     * @param Connection conn  : Conexion a la Bd
     * @param CenManBatchSessionObject object
     * @return  List
     */
    private static List getResultsCalendar(CenmanEmPlantillas pAcMto,
                                           Connection conn, CenManBatchSessionObject object)
                                                    throws CenBusinessRuleException{

        java.sql.Date datLimitDate = null;
        java.sql.Date datFecha     = null;
        // Starts as an empty Vector, so a query error handled without a throw yields an empty list
        // rather than null.
        List vecQs                 = new Vector();
        ResultSet  rs               = null;
        Vector vecResults = new Vector();
        Vector vecArgumentsValues = null;
        GcqsQuerySystem querySystem = null;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(pAcMto.getFecProximaGen());
        calendar.add(Calendar.DATE,_DAYS_TO_SUM);
        datLimitDate = new java.sql.Date(calendar.getTime().getTime());

        Vector vecArgumentsForQuery1 = new Vector();
        // Arguments are passed as strings, in the order inventory account id, window start, window
        // end.
        vecArgumentsForQuery1.addElement(String.valueOf(pAcMto.getIdSecuencialInventario()));
        vecArgumentsForQuery1.addElement(String.valueOf(pAcMto.getFecProximaGen()));
        vecArgumentsForQuery1.addElement(String.valueOf(datLimitDate));

        vecArgumentsValues 	= new Vector();
        // The query system takes one argument vector per query run; this holds a single run.
        vecArgumentsValues.addElement(vecArgumentsForQuery1);

        try {

        	// The query runs under the batch session's user id and name, profile, language code
        	// and country code.
        	querySystem =
                        new GcqsQuerySystem ("CENMAN_EM_GET_HOLIDAYS_BETWEEN_DATES",
                                             vecArgumentsValues,
                                             object.getSession().getUser().getId(),
                                             object.getSession().getUser().getName(),
                                             object.getSession().getProfile().getId(),
                                             object.getSession().getLanguage().getLanguageCode(),
                                             object.getSession().getCountry().getCountryCode());

            // The connection must be set before execute runs the query.
            querySystem.setConnection(conn);
            querySystem.execute();

            // Each result entry is a Vector whose element at index 1 is the ResultSet for that
            // run.
            vecResults = querySystem.getResults();

            long lRESULTSIZE = vecResults.size();

            for(int i=0; i<lRESULTSIZE; i++){

                Vector vecAux = (Vector)vecResults.elementAt(i);
                rs = (ResultSet)vecAux.elementAt(1);

				while(rs.next()){

	            	 // Only column DIA is read; each non-null or null value is appended in the
	            	 // order the ResultSet returns it.
	            	 datFecha = rs.getDate("DIA");
                     vecQs.add(datFecha);
                }
                // Each ResultSet is closed after it is drained, before the next entry is read.
                rs.close();
            }

        }catch(GcqsQuerySystemException e){

            CenmanEmCalcSimQueryHelper.treatGcGcException(e);

        }catch (SQLException e) {

            CenmanEmCalcSimQueryHelper.treatSQLException(e);
         }
        finally {

            // Statements are closed in a finally block, so they are released on errors too; a
            // failure while closing is logged and not propagated.
            if (querySystem != null) {
                try {
                    querySystem.closeStatements();
                } catch (Exception e) {
                    Log.getInstance().info("closeStatements: " + e);
                }
            }
        }


        return vecQs;
    }

    /**
     * Obtiene el dia siguiente a 'datDay' de tipo de calendario
     * 'lonDayType', teniendo en cuenta la cuenta de inventario
     * 'lonIdSecuencialInventario'.
     * @param datDay
     * @param lonDayType
     * @param lonIdSecuencialInventario
     * @param object
     * @param resourceBundle
     * @param conn
     * @return
     * @throws CenBusinessRuleException
     */
    public static java.sql.Date getNextGenDateCounter(java.sql.Date datDay,
                                                      long lonDayType,
                                                      long lonIdSecuencialInventario,
                                                      CenManBatchSessionObject object,
                                                      ResourceBundle resourceBundle,
                                                      Connection conn)
                                                         throws CenBusinessRuleException {

		// A template built only for this call: the batch walk reads just the inventory account id,
		// the stored next generation date and the day type, and all three are set here.
		CenmanEmPlantillas pAcMto = new CenmanEmPlantillas();

		pAcMto.setIdSecuencialInventario(lonIdSecuencialInventario);
		pAcMto.setFecProximaGen(datDay);
		pAcMto.setCalendarDayType(lonDayType);

		// datDay serves both as the candidate and as the window start, since it is also the
		// template's stored date.
		Date datNewGenDate = getGenerationDateByCalendar(datDay,
                                                         pAcMto,
                                                         resourceBundle,
                                                         conn,
                                                         object);

 		Log.getInstance().info("New Gen Date = " + datNewGenDate);


		// A null result comes from a day type equal to neither code with a non-empty window; the
		// fallback then returns datDay unchanged.
		if (datNewGenDate == null) {

			if (pAcMto.getFecProximaGen() != null){

				datNewGenDate = pAcMto.getFecProximaGen();

		    }else{

		    	 datNewGenDate  = new Date (System.currentTimeMillis());

		    }//end if
		}

		 // Rewrapped as java.sql.Date so callers get the SQL date type whichever branch produced
		 // the value.
		 return new java.sql.Date(datNewGenDate.getTime());

    }

    /**
     * Devuelve verdadero si la fecha (datDay) es el tipo de dia (lonDayType)
     * segun el calendario de la cuenta de inventario.
     * @param datDay
     * @param lonDayType
     * @param lonIdSecuencialInventario
     * @param object
     * @param resourceBundle
     * @param conn
     * @return
     * @throws CenBusinessRuleException
     */
    public static boolean isProperDayType(java.sql.Date datDay, long lonDayType,
    		                              long lonIdSecuencialInventario,
    		                              CenManBatchSessionObject object,
                                          ResourceBundle resourceBundle,
                                          Connection conn) throws CenBusinessRuleException{

    	boolean isProperDay = false;
    	// Like getNextGenDateCounter, runs the batch walk on a template built for the call, then
    	// tests whether the walk stayed on datDay.
    	CenmanEmPlantillas pAcMto = new CenmanEmPlantillas();

		pAcMto.setIdSecuencialInventario(lonIdSecuencialInventario);
		pAcMto.setFecProximaGen(datDay);
		pAcMto.setCalendarDayType(lonDayType);

		Date datGenDate = getGenerationDateByCalendar(datDay,
                                                      pAcMto,
                                                      resourceBundle,
                                                      conn,
                                                      object);

	    // Dates are equal when their millisecond values match. For the working type: datDay 12
	    // with a first row of 15 returns 12, so true; a first row of 12 returns 13, so false. For
	    // the non-working type the answer is true only when the first listed day is datDay itself.
	    // An empty window returns datDay, so true.
	    if (datGenDate.equals(datDay)){

	    	isProperDay = true;

	    }else{

	    	isProperDay = false;
	    }

	    return isProperDay;
    }

    /**
     * Devuelve un vector con el calendario de la entidad
     * (accion de mantenimiento o caso) de 'pAcMto'
     * en un rango de dia/fechas dado
     * @param CenmanEmPlantillas pAcMto
     * @param Connection conn
     * @param CenManBatchSessionObject object
     * @return  List
     */
    private static List getResultsCalendarEntity(CenmanEmPlantillas pAcMto,
                                           Connection conn,
                                           CenManBatchSessionObject object)throws CenBusinessRuleException{

        java.sql.Date datLimitDate = null;
        // Starts as an empty Vector, so a handled query error yields an empty list and the caller
        // falls back to the stored date.
        List vecQs                 = new Vector();
        ResultSet  rs              = null;
        java.sql.Date datFecha     = null;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(pAcMto.getFecProximaGen());

        calendar.add(Calendar.DATE,_DAYS_TO_SUM);

        datLimitDate = new java.sql.Date(calendar.getTime().getTime());

        CenmanEmPlantGenCaso pGenCaso = null;
        Vector vecResults = new Vector();
        Vector vecArgumentsForQuery1 = null;
        Vector vecArgumentsValues    = null;

        try{

            vecArgumentsForQuery1 = new Vector();

	        // The entity type and code come first: the maintenance action for period-generated
	        // templates, or the case read by template id for case-generated ones; with neither
	        // flag set, no entity arguments are added.
	        if (pAcMto.getFlgGenPeriod()){

	            vecArgumentsForQuery1.addElement(CenManShared.getTipoEntidadCalAm());
	            vecArgumentsForQuery1.addElement(pAcMto.getCodAccionMto());
	        } else if (pAcMto.getFlgGenCaso()){

	            pGenCaso = CenmanEmPlantGenCaso.read(conn, pAcMto.getIdPlantilla());

	            vecArgumentsForQuery1.addElement(CenManShared.getTipoEntidadCalEvento());
	            vecArgumentsForQuery1.addElement(pGenCaso.getCodCaso());
	        }

	        // The window bounds go in as strings after the entity arguments, matching the order
	        // the entity calendar query expects.
	        vecArgumentsForQuery1.addElement(String.valueOf(pAcMto.getFecProximaGen()));
            vecArgumentsForQuery1.addElement(String.valueOf(datLimitDate));

            vecArgumentsValues 	= new Vector();
            vecArgumentsValues.addElement(vecArgumentsForQuery1);

            // Runs the entity calendar query under the batch session's user, profile, language and
            // country.
            GcqsQuerySystem querySystem = new GcqsQuerySystem("CENMAN_EM_GET_ENTITY_CALENDAR_BETWEEN_DATES_METHOD",
            		                                               vecArgumentsValues,
            		                                               object.getSession().getUser().getId(),
                                                                   object.getSession().getUser().getName(),
                                                                   object.getSession().getProfile().getId(),
                                                                   object.getSession().getLanguage().getLanguageCode(),
                                                                   object.getSession().getCountry().getCountryCode());

            querySystem.setConnection(conn);
            querySystem.execute();

            vecResults = querySystem.getResults();

            long lRESULTSIZE = vecResults.size();

            // Every result entry holds its ResultSet at index 1; days from column DIA are appended
            // in the order returned.
            for(int i=0; i<lRESULTSIZE; i++){

                Vector vecAux = (Vector)vecResults.elementAt(i);
                rs = (ResultSet)vecAux.elementAt(1);

				while(rs.next()){

	            	 datFecha = rs.getDate("DIA");
                     vecQs.add(datFecha);
                }
            }

            // Closes the ResultSet last read in the loop, then the query's statements.
            rs.close();
            querySystem.closeStatements();

        }catch (SQLException e) {

            CenmanEmCalcSimQueryHelper.treatSQLException(e);
         }
         catch(GcqsQuerySystemException e){

             CenmanEmCalcSimQueryHelper.treatGcGcException(e);
         }

        // Returns the collected days; an empty list means no calendar entries were found in the
        // window.
        return vecQs;
    }//end method

}//end class
