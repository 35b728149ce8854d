/*
 * Static helpers for measure groups. Some methods run named query-system methods through
 * CenMamVerifications.callQuerySystem, turn each result row into a CenMamGroupMeasures and fill
 * Lists, Hashtables and SortedMaps that the caller creates and owns. The measurement-loading
 * methods read the periodicity and date range from the request detail and decide whether to
 * convert the dates to server time before passing the work to CenMamCommonGroupHelper. Small
 * utilities order elements, filter subtypes, strip spaces and check a formula's type. When a
 * method catches InvalidRequest, GcqsQuerySystemException or SQLException, it rethrows it as a
 * CenBusinessRuleException built with the resource bundle.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtFor;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.measures.persistence.CenmamGroupMeaProperty;
import com.cydenex.ocen.mam.measures.persistence.CenmamGroupMeaSubtype;
import com.cydenex.ocen.mam.measures.servlets.ICenMamManagementGroupMeasureRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.InvalidRequest;
import isf.servlets.Session;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Clase proporcionar metodos comunes para los form, caso de uso y filtros de los componentes ICenMamManagementGroupMeasure y/o ICenMamCommon
 */

public class CenMamGroupMeasurementsHelper {
    /** tamaño inicial de los vectores */
    private static final int _INITIAL_SIZE = 10;
    /** String con un espacio */
   private static final String _SPACE_STRING = " ";
    /** String vacio */
   private static final String _STRING = "";

    /** metodo que busca las medidas de acuerdo a los criterios
     *  de grupo, property y subtipos */
    public static List obtainListMeasures(Connection pdc,
            Session session,
            ResourceBundle bundle,
            List lMeasures,
            Hashtable hInforMeasure,
            Hashtable hMeasureId,
            String[] sGroup,
            String[] sValueProperty,
            String[] sValueSubtype) throws com.cydenex.ocen.util.CenBusinessRuleException {
        // Created before the query runs, so the caller gets an empty list rather than null when
        // callQuerySystem returns null.
        List vecResult = new Vector(_INITIAL_SIZE);
        try {
            Log.getInstance().trace("Ejecutando QS  CENMAM_ObtainListMeasuresGroup_Method");
            List vecQS = null;
            List queryNumberOne = null;
            Iterator iterator = null;
            Object[] record = null;
            CenMamGroupMeasures pGroupMeasures = null;
            Object[][] obQueryValue = null;
            // One parameter row holding three arrays. Positions 0, 1 and 2 are group ids, property
            // values and subtype values, in the order the named query method takes its values.
            obQueryValue = new Object[1][3];
            obQueryValue[0][0] = sGroup;
            obQueryValue[0][1] = sValueProperty;
            obQueryValue[0][2] = sValueSubtype;
            String strMethodName = "CENMAM_ObtainListMeasuresGroup_Method";
            // Runs the named query method as the session's user, language, country and profile.
            // The result is a list of result sets, each a list of Object[] rows.
            vecQS = CenMamVerifications.callQuerySystem(obQueryValue, strMethodName, session.getUser().getName(), session.getLanguage().getLanguageCode(), session.getCountry().getCountryCode(), session.getUser().getId(), session.getProfile().getId(), bundle, pdc);
            if (vecQS != null) {
                // Only the first result set is read. Each row's columns follow the layout that
                // getGroupMeasures expects.
                queryNumberOne = (List) vecQS.get(0);
                iterator = queryNumberOne.iterator();
                while (iterator.hasNext()) {
                    record = (Object[]) iterator.next();
                    pGroupMeasures = (CenMamGroupMeasures) getGroupMeasures(record);
                    // Column 4 holds the measure id. It is turned into text and parsed as a Long,
                    // so a null or non-numeric value throws NumberFormatException. That exception
                    // is unchecked and is not among those caught below.
                    lMeasures.add(new Long(record[4]+ _STRING));
                    // Key built from property, subtype and group. For example, property "12",
                    // subtype "3" and group 7 give "p12s3_7". A later row with the same key
                    // replaces the earlier entry, but the list still gets every row.
                    hInforMeasure.put("p" + pGroupMeasures.get_id_property() + "s" + pGroupMeasures.get_id_subtype() + "_" + pGroupMeasures.get_id_group_measure(), pGroupMeasures);
                    // Indexed by the measure id as text. If a measure appears in several rows, the
                    // last row wins in this map.
                    hMeasureId.put(pGroupMeasures.get_id_measure()+ _STRING,pGroupMeasures);
                    vecResult.add(pGroupMeasures);
                }
            }
            return vecResult;
        } catch (InvalidRequest e) {
            throw CenMamTreatExceptions.getBusinessRuleException(e, bundle);
        } catch (GcqsQuerySystemException e) {
            throw CenMamTreatExceptions.getBusinessRuleException(e, bundle);
        } catch (SQLException e) {
            throw CenMamTreatExceptions.getBusinessRuleException(e, bundle);
        }
    }


    /**metodo utilizado para obtener la lista de mediciones de un rango de perido*/
    public static void obtainListMeasurements(ICenMamManagementGroupMeasureRequest.Global rqGlobal,
            ExecuteObject object,
            Hashtable hMeasuresRecal,
            List lMeasures,
            Hashtable hMeasurements,
            long idUsuario) throws com.cydenex.ocen.util.CenBusinessRuleException {
        Date dateFrom = null;
        Date dateEven = null;
        try {
            // The time-zone flag decides whether a date conversion can happen. With any value
            // other than 1, the request dates are passed through unchanged in the else branch.
            if (CenMamShared.getMamActivarMtz() == 1L) {
                // A periodicity code numerically above the hourly code, and different from the
                // no-periodicity code, keeps the dates as sent. Hourly or finer codes, or no
                // periodicity, go to the else branch, which shifts the dates to server time.
                if (new Long(rqGlobal.getDetail().getCodPeriodicityUnits()).longValue() > Long.parseLong(CenMamShared.getPeriodicityHoraria()) && rqGlobal.getDetail().getCodPeriodicityUnits() != CenMamShared.getNoPeriodicity()) {
                    // Copies the request dates into java.sql.Date values with the same millisecond
                    // instant. No time-zone shift is applied.
                    CenMamCommonGroupHelper.obtainListMeasurements(rqGlobal.getDetail().getCodPeriodicityUnits(),
                            new Date(rqGlobal.getDetail().getDateFrom().getTime()),
                            new Date(rqGlobal.getDetail().getDateEven().getTime()),
                            object.getSession(),
                            object.getConnection(),
                            object.getBundle(),
                            hMeasuresRecal,
                            lMeasures,
                            hMeasurements);
                } else {
                    // Converts the user-side start date to server time for user idUsuario. The
                    // java.util.Date that comes back is wrapped into java.sql.Date through
                    // getTime, so the instant is kept exactly.
                    dateFrom = new Date((CenBdiTimeZoneHelper.getInstance().convertToServerDate(new java.util.Date(rqGlobal.getDetail().getDateFrom().getTime()), idUsuario)).getTime());
                    // Same conversion for the end of the range, so both ends of the period are
                    // shifted alike.
                    dateEven = new Date((CenBdiTimeZoneHelper.getInstance().convertToServerDate(new java.util.Date(rqGlobal.getDetail().getDateEven().getTime()), idUsuario)).getTime());
                    // Passes the converted range with the session, connection and bundle. The
                    // caller's hMeasuresRecal, lMeasures and hMeasurements are passed as they are.
                    CenMamCommonGroupHelper.obtainListMeasurements(rqGlobal.getDetail().getCodPeriodicityUnits(),
                            dateFrom,
                            dateEven,
                            object.getSession(),
                            object.getConnection(),
                            object.getBundle(),
                            hMeasuresRecal,
                            lMeasures,
                            hMeasurements);
                }
            } else {
                // With the flag off, the raw request dates are passed.
                CenMamCommonGroupHelper.obtainListMeasurements(rqGlobal.getDetail().getCodPeriodicityUnits(),
                        new Date(rqGlobal.getDetail().getDateFrom().getTime()),
                        new Date(rqGlobal.getDetail().getDateEven().getTime()),
                        object.getSession(),
                        object.getConnection(),
                        object.getBundle(),
                        hMeasuresRecal,
                        lMeasures,
                        hMeasurements);
            }
        } catch (InvalidRequest e) {
            // Only InvalidRequest is caught here. Failures from the delegate or the time-zone
            // helper that are not InvalidRequest leave the method unchanged.
            throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle());
        }
    }
    /* Metodo para cargar valores de las medidas constantes.
     */
    public static void loadMeasurementsCte(Hashtable hMeasurements,
            ICenMamManagementGroupMeasureRequest.Global rqGlobal,
            List vecMeasures,
            ExecuteObject object,
            long idUsuario) throws com.cydenex.ocen.util.CenBusinessRuleException {
        Date dateFrom = null;
        Date dateEven = null;
        try {
            // Unlike the other loaders, this one converts both dates whenever the flag is 1,
            // whatever the periodicity code.
            if (CenMamShared.getMamActivarMtz() == 1L) {
                dateFrom = new Date((CenBdiTimeZoneHelper.getInstance().convertToServerDate(new java.util.Date(rqGlobal.getDetail().getDateFrom().getTime()), idUsuario)).getTime());
                dateEven = new Date((CenBdiTimeZoneHelper.getInstance().convertToServerDate(new java.util.Date(rqGlobal.getDetail().getDateEven().getTime()), idUsuario)).getTime());
                // The constant measurements are loaded over the converted range for the measures
                // in vecMeasures, into hMeasurements.
                CenMamCommonGroupHelper.loadMeasurementsCte(hMeasurements,
                        rqGlobal.getDetail().getCodPeriodicityUnits(),
                        dateFrom,
                        dateEven,
                        vecMeasures,
                        object.getConnection(), object.getBundle());
            } else {
                // With the flag off, the request dates are copied without conversion.
                CenMamCommonGroupHelper.loadMeasurementsCte(hMeasurements,
                        rqGlobal.getDetail().getCodPeriodicityUnits(),
                        new Date(rqGlobal.getDetail().getDateFrom().getTime()),
                        new Date(rqGlobal.getDetail().getDateEven().getTime()),
                        vecMeasures,
                        object.getConnection(), object.getBundle());
            }
        } catch (InvalidRequest e) {
            // InvalidRequest is rethrown as a business-rule exception using the bundle of the
            // execution object.
            throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle());
        }
    }
    /**
     * obtiene los valores constantes de un grupo de mediciones
     */
    public static void loadMeasurementsGroupCte(Hashtable hMeasurements,
            ICenMamManagementGroupMeasureRequest.Global rqGlobal,
            Hashtable hIdMeasures,
            ExecuteObject object,
            long idUsuario) throws com.cydenex.ocen.util.CenBusinessRuleException {
        Date dateFrom = null;
        Date dateEven = null;
        try {
            // Same branch rule as obtainListMeasurements. Coarser-than-hourly periodicities keep
            // their dates, and the rest are converted when the flag is 1.
            if (CenMamShared.getMamActivarMtz() == 1L) {
                if (new Long(rqGlobal.getDetail().getCodPeriodicityUnits()).longValue() > Long.parseLong(CenMamShared.getPeriodicityHoraria()) && rqGlobal.getDetail().getCodPeriodicityUnits() != CenMamShared.getNoPeriodicity()) {
                    // Constant values are loaded for the measures in hIdMeasures, with the dates
                    // unconverted.
                    CenMamCommonGroupHelper.loadMeasurementsGroupCte(hMeasurements,
                            rqGlobal.getDetail().getCodPeriodicityUnits(),
                            new Date(rqGlobal.getDetail().getDateFrom().getTime()),
                            new Date(rqGlobal.getDetail().getDateEven().getTime()),
                            hIdMeasures,
                            object.getConnection(), object.getBundle());
                } else {
                    // Hourly-or-finer or no-periodicity requests get both ends converted to server
                    // time for idUsuario.
                    dateFrom = new Date((CenBdiTimeZoneHelper.getInstance().convertToServerDate(new java.util.Date(rqGlobal.getDetail().getDateFrom().getTime()), idUsuario)).getTime());
                    dateEven = new Date((CenBdiTimeZoneHelper.getInstance().convertToServerDate(new java.util.Date(rqGlobal.getDetail().getDateEven().getTime()), idUsuario)).getTime());
                    CenMamCommonGroupHelper.loadMeasurementsGroupCte(hMeasurements,
                            rqGlobal.getDetail().getCodPeriodicityUnits(),
                            dateFrom,
                            dateEven,
                            hIdMeasures,
                            object.getConnection(), object.getBundle());
                }
            } else {
                // With the flag off, no conversion is applied.
                CenMamCommonGroupHelper.loadMeasurementsGroupCte(hMeasurements,
                        rqGlobal.getDetail().getCodPeriodicityUnits(),
                        new Date(rqGlobal.getDetail().getDateFrom().getTime()),
                        new Date(rqGlobal.getDetail().getDateEven().getTime()),
                        hIdMeasures,
                        object.getConnection(), object.getBundle());
            }
        } catch (InvalidRequest e) {
            throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle());
        }
    }
    /** metodo que busca en la DV los nombre a los codigos de Property */
    public static Hashtable getHashDescriptionProperty(String codCard,
            ExecuteObject object) throws com.cydenex.ocen.util.CenBusinessRuleException {
        // Replaced by the result of the second verification call, so this empty table is only used
        // if that assignment is removed.
        Hashtable htDescripcion = new Hashtable();
        String strViewName = "CENBDT_V_MAM_TYPE_CARD";
        // The base view name and the card code go to verifyLongDescriptionDinamicView. Its return
        // value becomes the view name used for the lookup below.
        strViewName = CenMamVerifications.verifyLongDescriptionDinamicView(strViewName, codCard, object);
        // Reads the code-to-description pairs of the chosen view into a Hashtable.
        htDescripcion = CenMamVerifications.verifyHashDescriptionDinamicView(strViewName, object);
        return htDescripcion;
    }

    /** metodo que busca en la DV los nombre a los codigos de Subtypes */
    public static Hashtable getHashDescriptionSubtype(String codSubtype,
            ExecuteObject object) throws com.cydenex.ocen.util.CenBusinessRuleException {
        String strViewName = "CENBDT_V_MAM_SUBTYPE_GROUP";
        Hashtable htSubtype = new Hashtable();
        // Same two-step lookup as getHashDescriptionProperty, with the subtype view and the
        // subtype code.
        strViewName = CenMamVerifications.verifyLongDescriptionDinamicView(strViewName, codSubtype, object);
        htSubtype = CenMamVerifications.verifyHashDescriptionDinamicView(strViewName, object);
        return htSubtype;
    }

    /** metodo que mete en un obejeto de tipo CenMamGroupMeasures
     *  la informacion de cada campo contenida en un object[] */
    private static CenMamGroupMeasures getGroupMeasures(Object[] record) throws com.cydenex.ocen.util.CenBusinessRuleException {
        // Each column is turned into text by concatenation, so a null column becomes the text
        // "null". Columns 0, 4 and 6 are parsed without a check, so a null there throws
        // NumberFormatException.
        CenMamGroupMeasures pGroupMeasures = new CenMamGroupMeasures();
        pGroupMeasures.set_id_group_measure(new Long(record[0]+ _STRING));
        pGroupMeasures.set_name_group_measure(record[1]+ _STRING);
        pGroupMeasures.set_id_value_property(record[2]+ _STRING);
        pGroupMeasures.set_id_value_type(record[3]+ _STRING);
        pGroupMeasures.set_id_measure(new Long(record[4]+ _STRING));
        pGroupMeasures.set_source_value(record[5]+ _STRING);
        pGroupMeasures.set_flag_modify(new Integer(record[6]+ _STRING).intValue());
        // Optional numeric column. A blank value or the text "null" becomes 0. For example, a null
        // column 7 gives "null" and flag_max 0, while "1" gives 1. Columns 8 to 14 and 17 to 19
        // follow the same rule.
        String sValue = record[7]+ _STRING;
        if (sValue != null && !sValue.trim().equals(_STRING) && !sValue.trim().equals("null")) {
            pGroupMeasures.set_flag_max(new Integer(sValue).intValue());
        } else {
            pGroupMeasures.set_flag_max(0);
        }
        sValue = record[8]+ _STRING;
        if (sValue != null && !sValue.trim().equals(_STRING) && !sValue.trim().equals("null")) {
            pGroupMeasures.set_flag_min(new Integer(sValue).intValue());
        } else {
            pGroupMeasures.set_flag_min(0);
        }
        sValue = record[9]+ _STRING;
        if (sValue != null && !sValue.trim().equals(_STRING) && !sValue.trim().equals("null")) {
            pGroupMeasures.set_flag_num_samples(new Integer(sValue).intValue());
        } else {
            pGroupMeasures.set_flag_num_samples(0);
        }
        sValue = record[10]+ _STRING;
        if (sValue != null && !sValue.trim().equals(_STRING) && !sValue.trim().equals("null")) {
            pGroupMeasures.set_flag_corrected(new Integer(sValue).intValue());
        } else {
            pGroupMeasures.set_flag_corrected(0);
        }
        sValue = record[11]+ _STRING;
        if (sValue != null && !sValue.trim().equals(_STRING) && !sValue.trim().equals("null")) {
            pGroupMeasures.set_active(new Integer(sValue).intValue());
        } else {
            pGroupMeasures.set_active(0);
        }
        sValue = record[12]+ _STRING;
        if (sValue != null && !sValue.trim().equals(_STRING) && !sValue.trim().equals("null")) {
            pGroupMeasures.set_visible(new Integer(sValue).intValue());
        } else {
            pGroupMeasures.set_visible(0);
        }
        sValue = record[13]+ _STRING;
        if (sValue != null && !sValue.trim().equals(_STRING) && !sValue.trim().equals("null")) {
            // Columns 13 and 14 are parsed as long instead of int, with the same rule that blank
            // or null gives 0.
            pGroupMeasures.set_id_form_total_periodicity(new Long(sValue).longValue());
        } else {
            pGroupMeasures.set_id_form_total_periodicity(0L);
        }
        sValue = record[14]+ _STRING;
        if (sValue != null && !sValue.trim().equals(_STRING) && !sValue.trim().equals("null")) {
            pGroupMeasures.set_id_form_total_subtype(new Long(sValue).longValue());
        } else {
            pGroupMeasures.set_id_form_total_subtype(0L);
        }
        // Columns 15 and 16 are stored as text without a check, so a null value is stored as
        // "null" and then appears in the map keys built from them.
        pGroupMeasures.set_id_property(record[15]+ _STRING);
        pGroupMeasures.set_id_subtype(record[16]+ _STRING);
        sValue = record[17]+ _STRING;
        if (sValue != null && !sValue.trim().equals(_STRING) && !sValue.trim().equals("null")) {
            pGroupMeasures.set_active_property(new Integer(sValue).intValue());
        } else {
            pGroupMeasures.set_active_property(0);
        }
        sValue = record[18]+ _STRING;
        if (sValue != null && !sValue.trim().equals(_STRING) && !sValue.trim().equals("null")) {
            pGroupMeasures.set_visible_property(new Integer(sValue).intValue());
        } else {
            pGroupMeasures.set_visible_property(0);
        }
        sValue = record[19]+ _STRING;
        if (sValue != null && !sValue.trim().equals(_STRING) && !sValue.trim().equals("null")) {
            // Column 19 is the last one read, so a row needs at least 20 columns or indexing
            // throws ArrayIndexOutOfBoundsException.
            pGroupMeasures.setNShowPeriods(new Integer(sValue).intValue());
        } else {
            pGroupMeasures.setNShowPeriods(0);
        }
        return pGroupMeasures;
    }

    /** obtiene el orden de las propertys de un grupo determinado */
    public static void getPropertyGroups(Connection pdc,
            Session session,
            ResourceBundle bundle,
            String[] sGroup,
            SortedMap hPropertyOrderCal) throws com.cydenex.ocen.util.CenBusinessRuleException {
        try {
            Log.getInstance().trace("Ejecutando QS CENMAM_MEA_GROUP_PROPERTY_ORDER_METHOD");
            List vecQS = null;
            List queryNumberOne = null;
            Iterator iterator = null;
            Object[] record = null;
            // A single parameter row with only the group id array.
            Object[][] obQueryValue = new Object[1][1];
            obQueryValue[0][0] = sGroup;
            String strMethodName = "CENMAM_MEA_GROUP_PROPERTY_ORDER_METHOD";
            SortedMap hPropertyOrder = null;
            String idGroupAct = _STRING;
            Long order = null;
            String idProperty = _STRING;
            // Each returned row holds the group id, the property id and that property's display
            // order within the group.
            vecQS = CenMamVerifications.callQuerySystem(obQueryValue, strMethodName, session.getUser().getName(), session.getLanguage().getLanguageCode(), session.getCountry().getCountryCode(), session.getUser().getId(), session.getProfile().getId(), bundle, pdc);
            if (vecQS != null) {
                queryNumberOne = (List) vecQS.get(0);
                iterator = queryNumberOne.iterator();
                while (iterator.hasNext()) {
                    record = (Object[]) iterator.next();
                    idGroupAct = record[0]+ _STRING;
                    idProperty = record[1]+ _STRING;
                    // The order is parsed as a Long, so the TreeMap sorts it numerically: 10 comes
                    // after 2, not before.
                    order = new Long(record[2]+ _STRING);
                    // Builds a nested map of group id to a TreeMap of order to property id. For
                    // example, rows (7, "12", 2) and (7, "15", 1) give {"7": {1: "15", 2: "12"}}.
                    // Two properties with the same order in one group leave only the later one.
                    if (hPropertyOrderCal.containsKey(idGroupAct)) {
                        hPropertyOrder = (SortedMap) hPropertyOrderCal.get(idGroupAct);
                        hPropertyOrder.put(order, idProperty);
                        hPropertyOrderCal.put(idGroupAct, hPropertyOrder);
                    } else {
                        // The first row for a group creates its sorted map. Groups already in the
                        // caller's map, including entries from earlier calls, are extended
                        // instead.
                        hPropertyOrder = new TreeMap();
                        hPropertyOrder.put(order, idProperty);
                        hPropertyOrderCal.put(idGroupAct, hPropertyOrder);
                    }
                }
            }
        } catch (InvalidRequest e) {
            throw CenMamTreatExceptions.getBusinessRuleException(e, bundle);
        } catch (GcqsQuerySystemException e) {
            throw CenMamTreatExceptions.getBusinessRuleException(e, bundle);
        } catch (SQLException e) {
            throw CenMamTreatExceptions.getBusinessRuleException(e, bundle);
        }
    }


    /**
     * metodo utilizado para obtener la lista de mediciones de un grupo
     */
    public static void obtainMeasurementsGroup(ICenMamManagementGroupMeasureRequest.Global rqGlobal,
            ExecuteObject object,
            List lMeasures,
            Hashtable hMeasurements,
            Hashtable hMeasuresId,
            long idUsuario) throws com.cydenex.ocen.util.CenBusinessRuleException {
        // Dates are local so each call picks its own range without shared state.
        Date dateFrom = null;
        Date dateEven = null;
        try {
            if (CenMamShared.getMamActivarMtz() == 1L) {
                // Coarser-than-hourly periodicities keep the request dates.
                if (new Long(rqGlobal.getDetail().getCodPeriodicityUnits()).longValue() > Long.parseLong(CenMamShared.getPeriodicityHoraria()) && rqGlobal.getDetail().getCodPeriodicityUnits() != CenMamShared.getNoPeriodicity()) {
                    // The delegate takes the connection before the session, which is the reverse
                    // of the order obtainListMeasurements uses.
                    CenMamCommonGroupHelper.obtainMeasurementsGroup(rqGlobal.getDetail().getCodPeriodicityUnits(),
                            new Date(rqGlobal.getDetail().getDateFrom().getTime()),
                            new Date(rqGlobal.getDetail().getDateEven().getTime()),
                            object.getConnection(),
                            object.getSession(),
                            object.getBundle(),
                            lMeasures,
                            hMeasurements,
                            hMeasuresId);
                } else {
                    // Hourly-or-finer or no-periodicity ranges are shifted to server time for
                    // idUsuario before the group measurements are read.
                    dateFrom = new Date((CenBdiTimeZoneHelper.getInstance().convertToServerDate(new java.util.Date(rqGlobal.getDetail().getDateFrom().getTime()), idUsuario)).getTime());
                    dateEven = new Date((CenBdiTimeZoneHelper.getInstance().convertToServerDate(new java.util.Date(rqGlobal.getDetail().getDateEven().getTime()), idUsuario)).getTime());
                    CenMamCommonGroupHelper.obtainMeasurementsGroup(rqGlobal.getDetail().getCodPeriodicityUnits(),
                            dateFrom,
                            dateEven,
                            object.getConnection(),
                            object.getSession(),
                            object.getBundle(),
                            lMeasures, hMeasurements,
                            hMeasuresId);
                }
            } else {
                // With the flag off, the raw request dates are passed.
                CenMamCommonGroupHelper.obtainMeasurementsGroup(rqGlobal.getDetail().getCodPeriodicityUnits(),
                        new Date(rqGlobal.getDetail().getDateFrom().getTime()),
                        new Date(rqGlobal.getDetail().getDateEven().getTime()),
                        object.getConnection(),
                        object.getSession(),
                        object.getBundle(),
                        lMeasures,
                        hMeasurements,
                        hMeasuresId);
            }
        } catch (InvalidRequest e) {
            throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle());
        }
    }

    /** metodo que carga en un hash las mediciones diferenciando por property y subtipo */
    public static void obtainListMeasuresGroup(Connection pdc,
            Session session,
            ResourceBundle bundle,
            List lMeasures,
            String[] sGroup,
            String[] sSubtype,
            Hashtable hMeasure,
            Hashtable hMeasureId) throws com.cydenex.ocen.util.CenBusinessRuleException {
        // Logged before the try block, so the trace appears even if the query fails.
        Log.getInstance().trace("Ejecutar QS CENMAM_ObtainListMeasuresGroupAll_Method");
        try {
            List vecQS = null;
            List queryNumberOne = null;
            Iterator iterator = null;
            Object[] record = null;
            CenMamGroupMeasures pGroupMeasures = null;
            Object[][] obQueryValue = null;
            // Two parameters are sent, group ids and subtype values. Unlike obtainListMeasures, no
            // property filter is sent.
            obQueryValue = new Object[1][2];
            obQueryValue[0][0] = sGroup;
            obQueryValue[0][1] = sSubtype;
            String strMethodName = "CENMAM_ObtainListMeasuresGroupAll_Method";
            vecQS = CenMamVerifications.callQuerySystem(obQueryValue, strMethodName, session.getUser().getName(), session.getLanguage().getLanguageCode(), session.getCountry().getCountryCode(), session.getUser().getId(), session.getProfile().getId(), bundle, pdc);
            if (vecQS != null) {
                queryNumberOne = (List) vecQS.get(0);
                iterator = queryNumberOne.iterator();
                while (iterator.hasNext()) {
                    record = (Object[]) iterator.next();
                    // Rows have the same column layout as in obtainListMeasures, so the same
                    // mapper is used.
                    pGroupMeasures = (CenMamGroupMeasures) getGroupMeasures(record);
                    lMeasures.add(new Long(record[4]+ _STRING));
                    // Same "p<property>s<subtype>_<group>" key as obtainListMeasures. Nothing is
                    // returned; results only go into the caller's list and maps.
                    hMeasure.put("p" + pGroupMeasures.get_id_property() + "s" + pGroupMeasures.get_id_subtype()+ "_" + pGroupMeasures.get_id_group_measure(), pGroupMeasures);
                    hMeasureId.put(pGroupMeasures.get_id_measure()+ _STRING,pGroupMeasures);
                }
            }
        } catch (InvalidRequest e) {
            throw CenMamTreatExceptions.getBusinessRuleException(e, bundle);
        } catch (GcqsQuerySystemException e) {
            throw CenMamTreatExceptions.getBusinessRuleException(e, bundle);
        } catch (SQLException e) {
            throw CenMamTreatExceptions.getBusinessRuleException(e, bundle);
        }
    }

    /** metodo utlizado para obtener los active y visible property type */
    public static void getPropertyTypeActiveVisible(Hashtable hPropertyTypeActive,
            Hashtable hPropertyTypeVisible,
            String[] sGroup,
            CenMamDataPropertyType oCenMamDataPropertyType,
            Connection pdc) throws com.cydenex.ocen.util.CenBusinessRuleException, java.sql.SQLException {
        CenmamGroupMeaProperty oCenmamGroupMeaProperty = null;
        CenmamGroupMeaSubtype oCenmamGroupMeaSubtype = null;
        List vResult = null;
        List vResultType = null;
        String key = _STRING;
        String keyType = _STRING;
        // Builds an SQL condition on ID_GROUP_MEASURE. For example, {" 7", "9"} gives "
        // ID_GROUP_MEASURE in (7, 9)".
        String strCond = _SPACE_STRING + "ID_GROUP_MEASURE in (";
        for (int i = 0; i < sGroup.length; i++) {
            // Each id is trimmed and parsed as a long before being appended, so only numbers enter
            // the condition text. Non-numeric input throws NumberFormatException.
            long idGroupMeasure = Long.parseLong(sGroup[i].trim());
            if (i == 0) {
                strCond = strCond + idGroupMeasure;
            } else {
                strCond = strCond + ", " + idGroupMeasure;
            }
        }
        // An empty sGroup leaves the list empty and produces "in ()".
        strCond = strCond + ")";
        vResult = CenmamGroupMeaProperty.search(pdc, strCond, _STRING);
        if (vResult != null && !vResult.isEmpty()) {
            for (int i = 0; i < vResult.size(); i++) {
                oCenmamGroupMeaProperty = (CenmamGroupMeaProperty) vResult.get(i);
                // Property-level key "p<property>_<group>". The property code is looked up from
                // the stored value-property id in the data object's value-to-property map.
                key = "p" + oCenMamDataPropertyType.getHChangeValueToProperty().get(oCenmamGroupMeaProperty.getIdValueProperty() + _STRING) + "_" + oCenmamGroupMeaProperty.getIdGroupMeasure();
                // Both maps use the key as its own value, so they act as sets. A key present means
                // visible or active.
                if (oCenmamGroupMeaProperty.getVisible()) {
                    hPropertyTypeVisible.put(key, key);
                }
                if (oCenmamGroupMeaProperty.getActive()) {
                    hPropertyTypeActive.put(key, key);
                }
                // A further search runs for each property row, fetching its subtypes by the id of
                // the property-group link.
                strCond = _SPACE_STRING + "ID_GROUP_MEA_PROP = " + oCenmamGroupMeaProperty.getIdGroupMeaProp();
                vResultType = CenmamGroupMeaSubtype.search(pdc, strCond, _STRING);
                if (vResultType != null && !vResultType.isEmpty()) {
                    for (int j = 0; j < vResultType.size(); j++) {
                        oCenmamGroupMeaSubtype = (CenmamGroupMeaSubtype) vResultType.get(j);
                        // Subtype-level key "p<property>s<subtype>_<group>". It uses the same
                        // mapping for the property and the value-to-type map for the subtype, so
                        // it has the same form as the keys in the measure maps.
                        keyType = "p" + oCenMamDataPropertyType.getHChangeValueToProperty().get(oCenmamGroupMeaProperty.getIdValueProperty() + _STRING) + "s" + oCenMamDataPropertyType.getHChangeValueToType().get(oCenmamGroupMeaSubtype.getIdValueType() + _STRING) + "_" + oCenmamGroupMeaProperty.getIdGroupMeasure();
                        // A subtype counts as visible only when both the subtype and its parent
                        // property are visible. Active follows the same rule.
                        if (oCenmamGroupMeaSubtype.getVisible() && oCenmamGroupMeaProperty.getVisible()) {
                            hPropertyTypeVisible.put(keyType, keyType);
                        }
                        if (oCenmamGroupMeaSubtype.getActive() && oCenmamGroupMeaProperty.getActive()) {
                            hPropertyTypeActive.put(keyType, keyType);
                        }
                    }
                }
            }
        }
    }


    /**
     * obtiene todos los subtype active en un grupo de medida
     */
    public static String[] getSubtypeActive(String[] sProperty,
            String[] sGroup,
            Connection pdc,
            ResourceBundle bundle,
            Session session) throws com.cydenex.ocen.util.CenBusinessRuleException, GcqsQuerySystemException, java.sql.SQLException {
        String[] sSubtype = null;
        try {
            // The Hashtable removes duplicate subtype ids that several rows return.
            Hashtable hSubtype = new Hashtable(_INITIAL_SIZE);
            Object[] record = null;
            List vecQS = null;
            List queryNumberOne = null;
            Iterator iterator = null;
            Enumeration e = null;
            // The parameters are group ids, then property ids.
            Object[][] obQueryValue = new Object[1][2];
            obQueryValue[0][0] = sGroup;
            obQueryValue[0][1] = sProperty;
            String strMethodName = "CENMAM_ObtainListSubtypeGroup_Method";
            String idSubtype = _STRING;
            vecQS = CenMamVerifications.callQuerySystem(obQueryValue, strMethodName, session.getUser().getName(),  session.getLanguage().getLanguageCode(), session.getCountry().getCountryCode(), session.getUser().getId(), session.getProfile().getId(), bundle, pdc);
            if (vecQS != null) {
                queryNumberOne = (List) vecQS.get(0);
                iterator = queryNumberOne.iterator();
                while (iterator.hasNext()) {
                    record = (Object[]) iterator.next();
                    // Column 0 holds the subtype id. A null becomes the text "null".
                    idSubtype = record[0]+ _STRING;
                    hSubtype.put(idSubtype, idSubtype);
                }
            }
            // With no rows, sSubtype stays null, so callers get null rather than an empty array.
            if (hSubtype != null && hSubtype.size() > 0) {
                sSubtype = new String[hSubtype.size()];
                int cont = 0;
                // The array follows the Hashtable's enumeration order, not the order of the query
                // rows.
                e = hSubtype.elements();
                while (e.hasMoreElements()) {
                    sSubtype[cont] = (String) e.nextElement();
                    cont = cont + 1;
                }
            }
            return sSubtype;
        } catch (InvalidRequest e) {
            throw CenMamTreatExceptions.getBusinessRuleException(e, bundle);
        } catch (GcqsQuerySystemException e) {
            throw CenMamTreatExceptions.getBusinessRuleException(e, bundle);
        } catch (SQLException e) {
            throw CenMamTreatExceptions.getBusinessRuleException(e, bundle);
        }
    }

    /** elimina los espacios en blanco de un string dado */
    public static String eraseWhiteSpaces(String strExpr) {
        // Removes every plain space character, one at a time, by rejoining the text around it. For
        // example, "a b  c" becomes "abc". Tabs and other whitespace stay, and a null argument
        // throws NullPointerException.
        String strAux = _SPACE_STRING;
        int index = 0;
        String strReturn = strExpr;
        index = strReturn.indexOf(strAux);
        while (index >= 0) {
            strReturn = strReturn.substring(0, index) + strReturn.substring(index + 1, strReturn.length());
            index = strReturn.indexOf(strAux);
        }
        return strReturn;
    }

    /** copia en sValuesElements, en el orden de hOrderShowElements, los elementos presentes en hElements */
    public static void orderElements(String[] sValuesElements,
            SortedMap hOrderShowElements,
            Hashtable hElements) throws com.cydenex.ocen.util.CenBusinessRuleException {
        // Fills sValuesElements from index 0 in the ascending key order of hOrderShowElements.
        Iterator keyAux = null;
        String idElemento = _STRING;
        int cont = 0;
        if (hOrderShowElements != null) {
            keyAux = hOrderShowElements.keySet().iterator();
            while (keyAux.hasNext()) {
                // Each value of the sorted map is an element id and is cast to String.
                idElemento = (String) hOrderShowElements.get(keyAux.next());
                // Ids missing from hElements are skipped without leaving a gap. For example, order
                // {1:"A", 2:"B", 3:"C"} with hElements holding A and C gives ["A", "C", ...].
                if (hElements != null && hElements.containsKey(idElemento)) {
                    // The caller must size the array for every match or an
                    // ArrayIndexOutOfBoundsException is thrown. Slots after the last match keep
                    // their previous contents.
                    sValuesElements[cont] = idElemento;
                    cont = cont + 1;
                }
            }
        }
    }

    /** metodo que verifica si una formula es de tipo grupo */
    public static boolean isFormulaGroup(long codFor,
            Connection pdc) throws java.sql.SQLException, com.cydenex.ocen.util.CenBusinessRuleException {
        CenbdtFor pformula = null;
        // Loads the formula record for codFor over the given connection.
        pformula = CenbdtFor.read(pdc, codFor);
        // The modification code is compared as text with the configured group-formula type, so the
        // result is true only on an exact string match.
        if ((_STRING + pformula.getCodForMod()).equals(CenMamShared.getTypeFormulaMamGroup())) {
            return true;
        } else {
            return false;
        }
    }

    /** metodo que agrega a un vector los subtipos q no son totalizadores */
    public static String[] obtainTypeNotTotalPeriods(String[] sValueSubtype,
            Hashtable hTypeIsTotalPeriods) throws com.cydenex.ocen.util.CenBusinessRuleException {
        String[] strReturn = null;
        // Collects, in input order, the subtypes that are not keys of hTypeIsTotalPeriods.
        List vResult = new Vector();
        String strValue = _STRING;
        // A null or empty map skips the filter and returns the input array itself.
        if (hTypeIsTotalPeriods != null && hTypeIsTotalPeriods.size() > 0) {
            for (int i = 0; i < sValueSubtype.length; i++) {
                strValue = sValueSubtype[i];
                if (!hTypeIsTotalPeriods.containsKey(strValue)) {
                    vResult.add(strValue);
                }
            }
            // For example, ["1", "2", "3"] with key "2" gives ["1", "3"].
            if (vResult != null && !vResult.isEmpty()) {
                strReturn = new String[vResult.size()];
                for (int i = 0; i < vResult.size(); i++) {
                    strReturn[i] = (String) vResult.get(i);
                }
            } else {
                // If every subtype is a total, the original array is returned unfiltered, not an
                // empty one.
                strReturn = sValueSubtype;
            }
        } else {
            strReturn = sValueSubtype;
        }
        return strReturn;
    }


}
