/*
 * Builds a limit-alarm report: it reads the report filter from the request, queries the measures
 * linked to each alarm, and splits the requested date range into intervals at the dates when those
 * measures change. executeBusinessImpl validates the request, then calls searchLimitAlarm to group
 * query rows by alarm id into CenMamAlarmReportData entries. It then calls readLimitAlarm, which
 * turns each group into report lines through obtainDatesForMeasurements and buildReportLine. Each
 * line carries the interval, descriptions and the measure values read at the interval start. The
 * finished result is stored on the ExecuteObject for getResult to return.
 */
package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormDataMeasurements;
import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.measures.domain.CenMamReadMeasurementHelper;
import com.cydenex.ocen.mam.reports.servlets.CenMamReportLimitAlarmRequestDOMImpl;
import com.cydenex.ocen.mam.reports.servlets.CenMamReportLimitAlarmResultDOMImpl;
import com.cydenex.ocen.mam.reports.servlets.ICenMamReportLimitAlarmRequest;
import com.cydenex.ocen.mam.reports.servlets.ICenMamReportLimitAlarmResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Service to report the information relevant to various alarms regarding limits set up.<p>
 *
 * <code>CenMamGenerateReportEnelLimitAlarmService.java</code><br>
 *
 */

public class CenMamGenerateReportEnelLimitAlarmService extends CenMamStandardService {
    /** Constant indicating the key for the reference that indicates that the XML does not contain a required field */
    private static final String _MISSING_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";

    /** Constant indicating the key for the reference that indicates that the request's XML does not have the correct format */
    private static final String _INVALID_REQ_XML_FORMAT = "InvalidRequestXMLFormat";

    /** Constant indicating the key for the reference of an XML format error */
    private static final String _ERROR_XML = "InvalidRequestXMLFormat";

    /** Argument used when formatting the invalid request message */
    private static final int _INPUT = 0;

    /** Constant indicating the error code of a Business Exception. */
    private static final int _ERROR_BUSSINES_CODE = -100;

    /** Constant indicating the key for the reference that indicates that an error occurred trying to make an action in a certain table */
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

    /** Constant indicating the reference for the alarms table */
    private static final String _TABLE_NAME = "CenMamAlarms";

    /** Constant indicating the key for the reference that indicates an error in the query system */
    private static final String _ERROR_QUERY_SYSTEM = "ErrorQuerySystem";

    /** Constant indicating the initial capacity for a list.*/
    private static final int _INITIAL_SIZE = 100;

    /** Constant indicating a reading operation */
    private static final String _READ = "Read";

    /**
     * Get a string representation for debugging.
     * @return the string.
     */
    @Override
    public String toString() { return ObjectAnalyzer.toString( this, false, true ); }

    /**
     * Generate the result
     * @param object The execute Object
     * @return the result
     * @exception com.cydenex.ocen.util.CenBusinessRuleException When the validations fail
     */
    protected Result getResult( ExecuteObject object ) throws CenBusinessRuleException {
        // Returns the object that executeBusinessImpl stored with setBusinessObject; the cast
        // assumes executeBusiness already ran and succeeded on this same ExecuteObject.
        ICenMamReportLimitAlarmResult result = (ICenMamReportLimitAlarmResult)object.getBusinessObject();

        return result;
    }

    /**
     * Execute the business methods
     * @param object The execute Object
     * @exception com.cydenex.ocen.util.CenBusinessRuleException When the validations fail
     */
    protected void executeBusiness( ExecuteObject object ) throws CenBusinessRuleException {
        // All the work and all exception mapping live in executeBusinessImpl, so every checked
        // failure reaches the caller as a CenBusinessRuleException.
        executeBusinessImpl( object );
    }

    /**
     * Execute the business methods implementation
     * @param object The execute Object
     * @exception com.cydenex.ocen.util.CenBusinessRuleException When the validations fail
     */
    private void executeBusinessImpl( ExecuteObject object ) throws CenBusinessRuleException {
        // The request must be the DOM implementation, because validateMandatoryFields is called on
        // that concrete type.
        CenMamReportLimitAlarmRequestDOMImpl REQUEST = (CenMamReportLimitAlarmRequestDOMImpl)(CenMamReportLimitAlarmRequestDOMImpl)object.getRequest();
        ICenMamReportLimitAlarmResult.GlobalReport rGlobal = null;
        ICenMamReportLimitAlarmResult result = null;
        ICenMamReportLimitAlarmRequest.GlobalReport.CenMamReport rqReport  = null;

        Log logInstance = Log.getInstance();
        // This placeholder list is replaced by the grouped alarm entries that searchLimitAlarm
        // returns.
        List vect_QS = new Vector( _INITIAL_SIZE );

        try {
            // Validation comes first, so a request missing a field fails with
            // MissingMandatoryFieldException before any query runs.
            REQUEST.validateMandatoryFields();

            rqReport = REQUEST.getGlobalReport().getCenMamReport();

            rGlobal = new ICenMamReportLimitAlarmResult.GlobalReport();

            // The grouping must finish before readLimitAlarm runs, because readLimitAlarm expects
            // a list of CenMamAlarmReportData, not raw query rows.
            vect_QS = searchLimitAlarm( rqReport, object );
            readLimitAlarm( rqReport, rGlobal, vect_QS, object );

            result = new CenMamReportLimitAlarmResultDOMImpl();

            result.setUser( REQUEST.getUser() );
            result.setGlobalReport( rGlobal );

            // The commit only happens after the whole report is built; any exception above skips
            // it and the business object is never set.
            object.commit();
            object.setBusinessObject( result );
        } catch (InvalidRequest e) {
            String KEY = _INVALID_REQ_XML_FORMAT;
            // Only this branch formats the bundle message, passing _INPUT (0) as its argument; the
            // other branches use the bundle text as it stands.
            String MESSAGE = String_helper.format( object.getBundleValue( KEY ), new Integer( _INPUT ) );
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
        } catch (InvalidResult e) {
            String KEY = _INVALID_REQ_XML_FORMAT;
            String MESSAGE = object.getBundleValue( KEY );
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
        } catch (SQLException e) {
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            // The message names the operation and the alarms table through the Read and
            // CenMamAlarms constants, whichever query actually failed.
            String MESSAGE = String_helper.format( object.getBundleValue( KEY ), _READ, _TABLE_NAME );
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
        } catch (MissingMandatoryFieldException e) {
            // Missing mandatory fields are the only failure that is also logged, with a timestamp
            // and the exception text, before conversion.
            logInstance.error( "[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]" );
            String KEY = _MISSING_MANDATORY_FIELD;
            String MESSAGE = object.getBundleValue( KEY );
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
        } catch (InvalidValueFormatException e) {
            // Malformed values reuse the same message key as an invalid request format.
            String KEY = _INVALID_REQ_XML_FORMAT;
            String MESSAGE = object.getBundleValue( KEY );
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
        }
    }

    /**
     * Obtain the elements for the alarms
     * @param rqReport The request
     * @param object The object
     * @return The elements
     */
    protected List searchLimitAlarm( ICenMamReportLimitAlarmRequest.GlobalReport.CenMamReport rqReport, ExecuteObject object ) throws InvalidRequest, CenBusinessRuleException, SQLException {
        // Returns one CenMamAlarmReportData per distinct alarm id, in the order each id first
        // appears in the query rows; zero rows give an empty list.
        List vec_QS = new Vector( _INITIAL_SIZE );
        List vecIdAlarm = null;
        Iterator iterator = null;
        Object[] record = null;
        CenMamAlarmReportData pReportData = null;

        try {
            String str_limMax = CenMamShared.getAlaMeaTypeLimMax();
            String str_limAux = CenMamShared.getAlaMeaTypeLimAux();
            // The query filters on two measure type codes, the maximum-limit type and the
            // auxiliary-limit type, so a group holds up to one measure of each when the data
            // follows that pairing.
            String[] str_cod_type_mea = {str_limMax, str_limAux};

            Object[][] obQueryValue = new Object[1][5];

            // The five parameters are, in order, the central id, the type-code array, the alarm
            // type, the element ids and the parameter id from the request; their positions must
            // match the named query.
            obQueryValue[0][0] = new Long( CenMamShared.getMamCentral() );
            obQueryValue[0][1] = str_cod_type_mea;
            obQueryValue[0][2] = new Long(rqReport.getTypeAlarm());
            obQueryValue[0][3] = rqReport.getIdElementos();
            obQueryValue[0][4] = rqReport.getIdParameter();

            vec_QS = CenMamVerifications.callQuerySystem( obQueryValue, "CENMAM_REPORT_GET_MEASURES_BY_ALARM_TYPE_MEA",
            object.getSession().getUser().getName(), object.getSession().getLanguage().getLanguageCode(),
            object.getSession().getCountry().getCountryCode(), object.getSession().getUser().getId(),
            object.getSession().getProfile().getId(), object.getBundle(), object.getConnection() );

            // Only the first result set is read; each row gives the alarm id at index 0, the
            // measure id at index 1, the element description at 5 and the central description at
            // 6.
            List queryNumberOne = (List)vec_QS.get( 0 );
            iterator = queryNumberOne.iterator();

            vecIdAlarm = new Vector( _INITIAL_SIZE );

            Long loIdAlarm = null;
            Long loIdMeasure = null;
            int nPos = 0;

            // Group the measures of each alarm into a single report data entry
            while (iterator != null && iterator.hasNext()) {
                record = (Object[])(Object[])iterator.next();

                // The ids are rebuilt through their string form, so any numeric column type works,
                // but a null column becomes "null" and fails the parse with NumberFormatException.
                loIdAlarm = new Long( "" + record[0] );
                loIdMeasure = new Long( "" + record[1] );

                // The grouping works as follows: rows (7,100), (7,101), (9,200) give two entries,
                // alarm 7 with measures [100,101] and alarm 9 with [200].
                nPos = containsElemReport( loIdAlarm.longValue(), vecIdAlarm );

                if (nPos == -1) {
                    pReportData = new CenMamAlarmReportData();
                    pReportData.setIdAlarm( loIdAlarm.longValue() );
                    pReportData.getMeasures().add( loIdMeasure );
                    // The descriptions come only from the first row of each alarm; later rows for
                    // the same alarm add just their measure id.
                    pReportData.setDesElem( record[5].toString() );
                    pReportData.setDesCentral( record[6].toString() );

                    vecIdAlarm.add( pReportData );
                } else {
                    pReportData = (CenMamAlarmReportData)vecIdAlarm.get( nPos );
                    pReportData.getMeasures().add( loIdMeasure );
                }
            }
        } catch (SQLException e) {
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = String_helper.format( object.getBundleValue( KEY ), _READ, _TABLE_NAME );
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
        } catch (GcqsQuerySystemException e) {
            String KEY = _ERROR_QUERY_SYSTEM;
            // The query-system message is read directly from the bundle, not through
            // getBundleValue as in the other branches.
            String MESSAGE = object.getBundle().getString( _ERROR_QUERY_SYSTEM );
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
        }

        return vecIdAlarm;
    }

    /**
     * Indicates if a list contains a certain id
     * @param loIdAla The identifier to look for
     * @param vecAlarms The list
     * @return The position if found; -1 otherwise
     */
    private static int containsElemReport( long loIdAla, List vecAlarms ) {
        // Linear scan with no early exit, so each lookup costs the full list size and grouping n
        // rows is quadratic.
        long loSize = 0;
        CenMamAlarmReportData pAlarmData = null;
        boolean boo_exit = false;
        int i = 0, doReturn = -1, pos = 0;

        loSize = vecAlarms.size();

        for (i = 0; i < loSize; i++) {
            pAlarmData = (CenMamAlarmReportData)vecAlarms.get( i );

            // If the id occurred more than once, the last position would win; searchLimitAlarm
            // only adds ids not yet present, so ids stay unique.
            if (pAlarmData.getIdAlarm() == loIdAla) {
                boo_exit = true;
                pos = i;
            }
        }

        if (boo_exit) {
            doReturn = pos;
        }

        // Returns -1 for an empty list or when no entry matches.
        return doReturn;
    }

    /**
     * Obtain a list of dates for the measurements
     * @param loIdMeasure The identifier of the measurement
     * @param ldtDateIni The begin date for the measurements
     * @param ldtDateEnd The end date for the measurements
     * @param booAddDates Whether the begin and end dates are added at the edges of the list
     * @param object The execute Object
     * @return The list of dates for the measurements
     */
    private static List obtainDatesForMeasurements( long loIdMeasure, Timestamp ldtDateIni, Timestamp ldtDateEnd, boolean booAddDates, ExecuteObject object ) throws CenBusinessRuleException, InvalidRequest {
        // Lists the change dates of one measure within the range, converted to Timestamp, in the
        // order the query returns them.
        List vec_QS = new Vector( _INITIAL_SIZE );
        Iterator iterator = null;
        Object[] record = null;
        List vecReturn = new Vector( _INITIAL_SIZE );
        Timestamp ldtMeasure = null;

        try {
            Object[][] obQueryValue = new Object[1][3];

            // The parameters are the measure id followed by the range bounds; with booAddDates
            // false the bounds only filter and never appear in the result.
            obQueryValue[0][0] = new Long( loIdMeasure );
            obQueryValue[0][1] = ldtDateIni;
            obQueryValue[0][2] = ldtDateEnd;

            vec_QS = CenMamVerifications.callQuerySystem( obQueryValue, "CENMAM_REPORT_LIMIT_ALARM_GET_DATES_METHOD",
            object.getSession().getUser().getName(), object.getSession().getLanguage().getLanguageCode(),
            object.getSession().getCountry().getCountryCode(), object.getSession().getUser().getId(),
            object.getSession().getProfile().getId(), object.getBundle(), object.getConnection() );

            List queryNumberOne = (List)vec_QS.get( 0 );
            iterator = queryNumberOne.iterator();

            // With edges added, a range of days 1..31 and measure dates 10 and 20 give [1, 10, 20,
            // 31], so the list always has at least two entries.
            if (booAddDates) {
                vecReturn.add( ldtDateIni );
            }

            while (iterator != null && iterator.hasNext()) {
                record = (Object[])(Object[])iterator.next();

                // Only the first column of each row is used, and it must be a java.util.Date or
                // subclass.
                ldtMeasure = new Timestamp( ((Date)(Date)record[0]).getTime() );

                vecReturn.add( ldtMeasure );
            }

            if (booAddDates) {
                vecReturn.add( ldtDateEnd );
            }
        } catch (SQLException e) {
            String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = String_helper.format( object.getBundleValue( KEY ), _READ, _TABLE_NAME );
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
        }  catch (GcqsQuerySystemException e) {
            String KEY = _ERROR_QUERY_SYSTEM;
            String MESSAGE = object.getBundle().getString( _ERROR_QUERY_SYSTEM );
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
        }

        return vecReturn;
    }

    /**
     * Read limit alarms
     * @param rqReport The filter
     * @param rGlobalReport The result
     * @param vec_QS The elements
     * @param object The object
     */
    protected void readLimitAlarm( ICenMamReportLimitAlarmRequest.GlobalReport.CenMamReport rqReport, ICenMamReportLimitAlarmResult.GlobalReport rGlobalReport, List vec_QS, ExecuteObject object ) throws InvalidRequest, CenBusinessRuleException, SQLException, InvalidResult {
        // Turns each alarm group into report lines by pairing neighbouring dates from its first
        // measure and, when the group has exactly two measures, splitting each pair again at the
        // second measure's dates.
        CenMamAlarmReportData pAlarmData = null;
        int nSize = 0, nSizeCont = 0, nSizeContAux = 0;
        nSize = vec_QS.size();
        List vecMeasures = null;
        Long loIdMeasure = null;
        Long loIdMeasureAux = null;
        List vecDates = null;
        List vecDatAux = null;
        Timestamp ldtDateIni = null;
        Timestamp ldtDateEnd = null;
        Timestamp ldtDateIniA = null;
        Timestamp ldtDateEndA = null;
        boolean booHasAux = false;
        Calendar cal = Calendar.getInstance();
        ICenMamReportLimitAlarmResult.GlobalReport.CenMamReport rReport = null;

        for (int i = 0; i < nSize; i++) {
            pAlarmData = (CenMamAlarmReportData)vec_QS.get( i );

            vecMeasures = pAlarmData.getMeasures();
            booHasAux = false;

            // Every group built by searchLimitAlarm holds at least one measure, so this guard only
            // matters for lists built elsewhere.
            if (vecMeasures.size() > 0) {
                // A group with three or more measures is treated like a single-measure group here,
                // and buildReportLine then fills only the maximum limit.
                if (vecMeasures.size() == 2) {
                    booHasAux = true;
                }

                loIdMeasure = (Long)vecMeasures.get( 0 );

                // The request dates are converted again for every alarm, and edges are added, so
                // even with no change dates the whole range yields one interval.
                vecDates = obtainDatesForMeasurements( loIdMeasure.longValue(), new Timestamp( rqReport.getBeginDate().getTime() ),
                new Timestamp( rqReport.getEndDate().getTime() ), true, object );

                nSizeCont = vecDates.size();

                // Neighbouring dates form intervals that share their boundaries: [1, 10, 20, 31]
                // gives 1–10, 10–20 and 20–31 before the adjustment below.
                for (int j = 0; j < nSizeCont - 1; j++) {
                    ldtDateIni = (Timestamp)vecDates.get( j );
                    ldtDateEnd = (Timestamp)vecDates.get( j + 1 );

                    // The last interval ends one day before the requested end date
                    if (j == (nSizeCont - 2)) {
                        cal.setTime( new Date( ldtDateEnd.getTime() ) );
                        cal.add( Calendar.DATE, -1 );
                        ldtDateEnd = new Timestamp( cal.getTime().getTime() );
                    }

                    if (booHasAux) {
                        // Split the interval by the dates of the auxiliary measure
                        loIdMeasureAux = (Long)vecMeasures.get( 1 );
                        // The auxiliary dates are searched only inside the current interval and
                        // without edges, because the loop below supplies the edges itself.
                        vecDatAux = obtainDatesForMeasurements( loIdMeasureAux.longValue(), ldtDateIni, ldtDateEnd, false, object );
                        nSizeContAux = vecDatAux.size();

                        // k runs one past the list so the pieces are interval start to first date,
                        // date to date, and last date to interval end; interval 1–10 with dates
                        // [4, 7] gives 1–4, 4–7 and 7–10.
                        for (int k = 0; k < nSizeContAux + 1; k++) {
                            if (k == 0) {
                                ldtDateIniA = ldtDateIni;

                                // With no auxiliary dates, k is 0 and also equals the size, so the
                                // single piece is the whole interval.
                                if (k == nSizeContAux) {
                                    ldtDateEndA = ldtDateEnd;
                                } else {
                                    ldtDateEndA = (Timestamp)vecDatAux.get( k );
                                }
                            } else {
                                ldtDateIniA = (Timestamp)vecDatAux.get( k - 1 );

                                if (k == nSizeContAux) {
                                    ldtDateEndA = ldtDateEnd;
                                } else {
                                    ldtDateEndA = (Timestamp)vecDatAux.get( k );
                                }
                            }

                            // Zero-length pieces, as when an auxiliary date equals an interval
                            // boundary, are dropped; the single-measure branch below has no such
                            // check.
                            if (!ldtDateIniA.equals( ldtDateEndA )) {
                                rReport = buildReportLine( pAlarmData, ldtDateIniA, ldtDateEndA, object );

                                rGlobalReport.addCenMamReport( rReport );
                            }
                        }
                    } else {
                        rReport = buildReportLine( pAlarmData, ldtDateIni, ldtDateEnd, object );

                        rGlobalReport.addCenMamReport( rReport );
                    }
                }
            }
        }

    }

    /**
     * Build a report line
     * @param pAlaData The alarm data
     * @param ldtDateIniA The begin date
     * @param ldtDateEndA The end date
     * @param object The object
     * @return The report line
     */
    private static ICenMamReportLimitAlarmResult.GlobalReport.CenMamReport buildReportLine( CenMamAlarmReportData pAlaData, Timestamp ldtDateIniA, Timestamp ldtDateEndA, ExecuteObject object ) throws InvalidResult, CenBusinessRuleException   {
        // Each line is one interval; the values are read at the interval's begin date, so they
        // reflect the state at its start.
        ICenMamReportLimitAlarmResult.GlobalReport.CenMamReport rReport = new ICenMamReportLimitAlarmResult.GlobalReport.CenMamReport();
        CenBdiBdmEFFormDataMeasurements pData = null;
        List vecMeasures = null;
        Long loIdMeasure = null;

        rReport.setBeginDate( ldtDateIniA );
        rReport.setEndDate( ldtDateEndA );
        rReport.setCentral( pAlaData.getDesCentral() );
        rReport.setDesElemento( pAlaData.getDesElem() );

        //Obteniendo los valores de las medidas obtenidas

        vecMeasures = pAlaData.getMeasures();

        if (vecMeasures.size() > 0) {
            loIdMeasure = (Long)vecMeasures.get( 0 );

            // The Timestamp milliseconds become a java.sql.Date passed to readMeasurementValue for
            // the first measure of the group.
            pData = CenMamReadMeasurementHelper.readMeasurementValue( loIdMeasure.longValue(), new java.sql.Date( ldtDateIniA.getTime() ), object.getConnection(),
            object.getBundle() );

            // A missing reading or null value gives an empty string rather than a null limit.
            if (pData != null && pData.getValue() != null) {
                rReport.setLimitMax( pData.getValue().toString() );
            } else {
                rReport.setLimitMax( "" );
            }

            // The auxiliary limit is set only when the group has exactly two measures; otherwise
            // it is left unset on the line.
            if (vecMeasures.size() == 2) {
                loIdMeasure = (Long)vecMeasures.get( 1 );

                pData = CenMamReadMeasurementHelper.readMeasurementValue( loIdMeasure.longValue(), new java.sql.Date( ldtDateIniA.getTime() ), object.getConnection(),
                object.getBundle() );

                if (pData != null && pData.getValue() != null) {
                    rReport.setLimitAux( pData.getValue().toString() );
                } else {
                    rReport.setLimitAux( "" );
                }
            }

        }

        return rReport;
    }

    /**
     * Holds one alarm's grouped data: its id, the measure ids in query row order, and the element
     * and central descriptions taken from its first row.
     */
    private class CenMamAlarmReportData {
        private  long loIdAlarm = 0;
        /**
         * getMeasures returns this same list, so searchLimitAlarm adds measure ids to it directly;
         * setVecMeasures replaces it.
         */
        private List vecMeasures = new Vector( 10 );
        private  String strDesElem = null;
        private  String strDesCentral = null;
        private static final int _INITIAL_SIZE = 10;


        public CenMamAlarmReportData() {
        }

        public void setIdAlarm( long loValue ) {
            this.loIdAlarm = loValue;
        }

        public void setVecMeasures( List vecData ) {
            this.vecMeasures = vecData;
        }

        public void setDesElem( String strDes ) {
            this.strDesElem = strDes;
        }

        public void setDesCentral( String strDes ) {
            this.strDesCentral = strDes;
        }

        public long getIdAlarm() {
            return this.loIdAlarm;
        }

        public List getMeasures() {
            return this.vecMeasures;
        }

        public String getDesElem() {
            return this.strDesElem;
        }

        public String getDesCentral() {
            return this.strDesCentral;
        }
    }
}
