package com.cydenex.ocen.emi.manage.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.emi.common.domain.CenEmiBatchSessionObject;
import com.cydenex.ocen.emi.common.domain.CenEmiResultHelper;
import com.cydenex.ocen.emi.common.domain.CenEmiShared;
import com.cydenex.ocen.emi.common.domain.CenEmiTreatExceptions;
import com.cydenex.ocen.emi.manage.persistence.CenemiDealRecalc;
import com.cydenex.ocen.emi.manage.persistence.CenemiHistTradingDeal;
import com.cydenex.ocen.emi.manage.persistence.CenemiTradingDailyDeal;
import com.cydenex.ocen.emi.manage.persistence.CenemiTradingDeal;
import com.cydenex.ocen.emi.manage.persistence.CenemiTradingProperties;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicInvoke;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Componente encargado de realizar la interfaz con el sistema externo.
 * Almacena los datos recibidos del sistema externo y recalcula las
 * columnas que sean necearias
 * y añade el Deal a la tabla de CENEMI_DEAL_RECALC para que posteriormente
 * se periodifique
 * @see CenEmiResultHelper
 * @see CenRqHeaderData
 * @see DynamicInvoke
 * @see CenEmiInterfTradInvokeRecalc
 */
public class CenEmiInterfaceTradingHelper {

    /** Constante con el caracter delimitador */
    private static final char NUMBER_SIGN = '#';
    /** Constante con el caracter delimitador */
    private static final char TILDE = '~';
    /** Constante con el caracter delimitador */
    private static final char VERTICAL_LINE = '|';
    /** Constante con la cadena vacia */
    private static final String EMPTY_STRING = "";
    /** Constante que almacena el package del fichero de configuracion ".properties" */
    private static final String EMI_INTERFACE_TRADING = "ocen.emi.CenEmiInterfaceTrading";

    /** Constante con el nombre de la clase */
    private static final String CLASS_NAME = "com.cydenex.ocen.emi.manage.domain.CenEmiInterfaceTradingHelper";
    /** Constante con el nombre de la clase */
    private static final String CLASS_TRADING_DEAL = "com.cydenex.ocen.emi.manage.persistence.CenemiTradingDeal";
    /** Constante con el nombre de la clase */
    private static final String CLASS_TRADING_DAILY_DEAL = "com.cydenex.ocen.emi.manage.persistence.CenemiTradingDailyDeal";
    /** Constante del prefijo asociado con todos los metodos "set" */
    private static final String SET = "set";
    /** Constante del prefijo asociado con todos los metodos "get" */
    private static final String GET = "get";
    /** Constante con e nombre del metodo update */
    private static final String UPDATE = "update";
    /** Constante con el nombre del metodo insert */
    private static final String INSERT = "insert";
    /** Constante con el nombre del metodo newId */
    private static final String NEWID = "newId";
    /** Constante con el nombre del update_program */
    private static final String UPDATEPROGRAM = "com.cydenex.ocen.emi.manage.domain.CenEmiInterfaceTradingHelper";
    /** Constante con el nombre del primer campo de los datos de la fecha del CenemiTradingDailyDeal */
    private static final String FIRST_FIELD_DAILY_DEAL = "DATE_VALUE_TS";
    /** Constante con el nombre del id DEAL */
    private static final String ID_DEAL = "|1~";
    /** Constante con el nombre del ultimo campo de los datos del Deal */
    private static final String LAST_FIELD_DAILY = "AMOUNT";
    /** Constante con el nombre del metodo setIdTradingDeal del CenemiTradingDailyDeal */
    private static final String IDTRADINGDEAL = "setIdTradingDeal";
    /** Constante con el campo identifikador del HashMap */
    public static final String IDENTIFIER = "identifier";
    /** Constante con el campo identifikador del HashMap */
    public static final String VALUE = "value";

    /** Lista que almacena los nombre de los campos con formula */
    private static List columnsApplyFormula = new ArrayList();
    /** Mapa que almacena el Id del deal y sus nombres de los campos que han sido recalculados */
    private static Map listDealsColumnsRecalculated = new HashMap();
    /** Lista que almacena los deal que se han de periodificar totalmente */
    private static List listDealsPeriodifAll = new ArrayList();
    /** Lista que almacena los deal que se han de periodificar parcialmente */
    private static List listDealsPeriodifDate = new ArrayList();
    /** Lista que almacena los deal ya almacenados en la tabla de CENEMI_TRADING_DEAL */
    private static List listDealsReceived = new ArrayList();

    /** Constante con el nombre del set_optimist_lock */
    private static String setOptimistLock = "setOptimistLock";

    /**
     * Este metodo almacena los datos de la operatoria de fixing en la tabla de
     * CENEMI_TRADING_DAILY_DEAL, ademas de recalcular los datos que sean necesarios
     * con el metodo de recalculacion para el resto de las tablas de la periodificacion
     * @see DynamicInvoke y CenEmiInterfTradInvokeRecalc
     * @see getDataTrading(String strData, List listTradingDeal, List listTradingDailyDeal, ResourceBundle rb)
     * @param listTradingDailyDeal Lista que contiene los datos de los fixings
     * @param idTradingDeal El ID del objeto donde se han de almacenar los datos
     * @param rqHeader Objeto con los datos de header, se recuperan varias tablas
     * @throws CenBusinessRuleException Excepcion con un mensaje clave para mostrar al usuario
     * @return lbReturn
     */
    private static boolean copyDataTableTradingDailyDeal (List listTradingDailyDeal,
                                                          Object idTradingDeal,
                                                          CenRqHeaderData rqHeader) throws CenBusinessRuleException {
        // Returns true once at least one fixing record has been updated or inserted. An empty list
        // returns false, and the caller then skips the commit for this deal.
        Class classCall[] = null;
        Object classObject = null;
        Class classParameter[] = new Class[1];
        Object[] paramObject = null;

        HashMap dataColumnDailyDeal = null;
        Object objReturn = null;
        String where = null;
        String valueColumn = null;
        String identifierColumn = null;
        String methodName = null;
        List vCenemiTradingDailyDeal = null;
        boolean update = false;
        String strAux = null;

        boolean lbReturn = false;
        CenemiTradingDeal pDeal = null;
        try {
            // The class is resolved once so newInstance can build a fresh fixing object whenever
            // no row exists for the day.
            classCall = new Class[] {Class.forName(CLASS_TRADING_DAILY_DEAL)};
            for (int contTradingDeal = 0; contTradingDeal < listTradingDailyDeal.size(); contTradingDeal ++) {
                dataColumnDailyDeal = (HashMap) listTradingDailyDeal.get(contTradingDeal);
                valueColumn = dataColumnDailyDeal.get(VALUE).toString();
                identifierColumn = dataColumnDailyDeal.get(IDENTIFIER).toString();

                // Each fixing record starts with DATE_VALUE_TS, which selects the existing row for
                // this trading deal and day or a new object. The list must therefore begin with
                // that field, or classObject is still null when the setters run.
                if (identifierColumn.equals(FIRST_FIELD_DAILY_DEAL)) {
                    where = "ID_TRADING_DEAL = " + idTradingDeal.toString()
                    + " AND TRUNC(DATE_VALUE_TS) = TO_DATE('"+ valueColumn.replace("'", "''") +"', 'YYYYMMDD')";
                    vCenemiTradingDailyDeal = CenemiTradingDailyDeal.search(rqHeader.getConn(),
                                                                            where,
                                                                            null);
                    if (vCenemiTradingDailyDeal.isEmpty()) {
                        classObject = classCall[0].newInstance();
                        update = false;
                    } else {
                        classObject = vCenemiTradingDailyDeal.get(0);
                        update = true;
                    }
                }
                methodName = EMPTY_STRING;
                if (valueColumn.equals(EMPTY_STRING)) {
                    methodName = CenEmiInterfTradInvokeRecalc.convertDataTrading(dataColumnDailyDeal.get(IDENTIFIER).toString(),
                                                                                 "setNull",
                                                                                 rqHeader);
                } else {
                    methodName = CenEmiInterfTradInvokeRecalc.convertDataTrading(dataColumnDailyDeal.get(IDENTIFIER).toString(),
                                                                                 SET,
                                                                                 rqHeader);
                }
                // Only columns in the recalc set are compared against the stored value.
                if (CenEmiInterfTradInvokeRecalc.isColumnRecalcTrading(identifierColumn)) {
                    objReturn = DynamicInvoke.make(CLASS_TRADING_DAILY_DEAL,
                                                   CenEmiInterfTradInvokeRecalc.convertDataTrading(identifierColumn, GET, rqHeader),
                                                   null,
                                                   null,
                                                   classObject);
                    // Same reformatting as for the deal: "12345678" is compared as "1234-56-78".
                    if (objReturn instanceof Date && !valueColumn.equals(EMPTY_STRING)
                        && valueColumn != null) {
                        strAux = valueColumn.substring(0,4) + "-" + valueColumn.substring(4,6) + "-" + valueColumn.substring(6,8);
                    } else {
                        strAux = valueColumn.toString();
                    }
                    // A changed recalc column on a fixing queues the whole deal for total
                    // periodification. The deal id is read from CenemiTradingDeal because only the
                    // trading deal id is known here.
                    if (objReturn == null || !objReturn.toString().equals(strAux)) {
                        pDeal = CenemiTradingDeal.read(rqHeader.getConn(), new Long(idTradingDeal.toString()));
                        // The id is kept as text, the form that savePeriodification later parses
                        // with new Long(String).
                        if (!listDealsPeriodifAll.contains("" + pDeal.getIdDeal())) {
                            listDealsPeriodifAll.add("" + pDeal.getIdDeal());
                            Log.getInstance().trace("Se a\u00f1ade el deal para periodificar totalmente " + pDeal.getIdDeal()
                                                    + " por modificaci\u00f3n de : " + valueColumn.toString() + " --> " + String.valueOf(objReturn));
                        }
                    }
                }
                // The setter runs after the change check, so the getter above still sees the
                // stored value.
                CenEmiInterfTradInvokeRecalc.tryInvoke(CLASS_TRADING_DAILY_DEAL,
                                                       classObject,
                                                       methodName,
                                                       valueColumn,
                                                       rqHeader.getErrBundle());

                // AMOUNT closes a record and triggers its save. Fields after the last AMOUNT are
                // set but never stored, and a list without AMOUNT returns false.
                if (identifierColumn.equals(LAST_FIELD_DAILY)) {
                    paramObject = new Object[1];
                    if (update) {
                        CenEmiInterfTradInvokeRecalc.fieldsSetEver(CLASS_TRADING_DAILY_DEAL,
                                                                   classObject,
                                                                   rqHeader.getUser().getName(),
                                                                   rqHeader.getErrBundle());

                        paramObject[0] = rqHeader.getConn();
                        classParameter[0] =
                            CenEmiInterfTradInvokeRecalc.returnClassParameter(UPDATE,
                                                                              CLASS_TRADING_DAILY_DEAL,
                                                                              rqHeader.getErrBundle());

                        DynamicInvoke.make(CLASS_TRADING_DAILY_DEAL,
                                           UPDATE,
                                           classParameter,
                                           paramObject,
                                           classObject);
                        lbReturn = true;
                    } else {
                        CenEmiInterfTradInvokeRecalc.fieldsSetEver(CLASS_TRADING_DAILY_DEAL,
                                                                   classObject,
                                                                   rqHeader.getUser().getName(),
                                                                   rqHeader.getErrBundle());

                        // Same insert order as for the deal: lock 1, then newId, then insert with
                        // the connection left in paramObject.
                        paramObject[0] = new Long(1L);
                        classParameter[0] =
                            CenEmiInterfTradInvokeRecalc.returnClassParameter(setOptimistLock,
                                                                              CLASS_TRADING_DAILY_DEAL,
                                                                              rqHeader.getErrBundle());
                        DynamicInvoke.make(CLASS_TRADING_DAILY_DEAL,
                                           setOptimistLock,
                                           classParameter,
                                           paramObject,
                                           classObject);

                        paramObject[0] = new Long(idTradingDeal.toString());
                        classParameter[0] =
                            CenEmiInterfTradInvokeRecalc.returnClassParameter(IDTRADINGDEAL,
                                                                              CLASS_TRADING_DAILY_DEAL,
                                                                              rqHeader.getErrBundle());
                        DynamicInvoke.make(CLASS_TRADING_DAILY_DEAL,
                                           IDTRADINGDEAL,
                                           classParameter,
                                           paramObject,
                                           classObject);

                        paramObject[0] = rqHeader.getConn();
                        classParameter[0] = Class.forName("java.sql.Connection");
                        DynamicInvoke.make(CLASS_TRADING_DAILY_DEAL,
                                           NEWID,
                                           classParameter,
                                           paramObject,
                                           classObject);

                        classParameter[0] =
                            CenEmiInterfTradInvokeRecalc.returnClassParameter(INSERT,
                                                                              CLASS_TRADING_DAILY_DEAL,
                                                                              rqHeader.getErrBundle());

                        DynamicInvoke.make(CLASS_TRADING_DAILY_DEAL,
                                           INSERT,
                                           classParameter,
                                           paramObject,
                                           classObject);
                        lbReturn = true;
                    }
                }
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        } catch (SQLException e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        } catch (Exception e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        }
        return lbReturn;
    }

    /**
     * Este metodo almacena los datos de la operatoria de fixing en la tabla de
     * CENEMI_TRADING_DEAL, ademas de recalcular los datos que sean necesarios
     * con el metodo de recalculacion y añade a la lista de la periodificacion total
     * @see DynamicInvoke y CenEmiInterfTradInvokeRecalc
     * @see getDataTrading(String strData, List listTradingDeal, List listTradingDailyDeal, ResourceBundle rb)
     * @param listTradingDeal lista que contiene los datos del deal de fixing
     * @param rqHeader Objeto con los datos de header, se recuperan varias tablas
     * @throws CenBusinessRuleException Excepcion con un mensaje clave para mostrar al usuario
     * @return idTradingDeal
     */
    private static Object copyDataTableTradingDeal (List listTradingDeal,
                                                    CenRqHeaderData rqHeader) throws CenBusinessRuleException {
        Class classCall[] = null;
        Object classObject = null;
        Class classParameter[] = new Class[1];
        Object[] paramObject = null;
        String methodName = null;

        HashMap dataColumnDeal = null;
        Object objReturn = null;
        String where = null;
        String valueColumn = null;
        String identifierColumn = null;
        Object idTradingDeal = EMPTY_STRING;
        List vCenemiTradingDeal = null;
        boolean update = false;
        String strAuxValue = null;
        HashMap dataFirstColumnDeal = null;
        try {
            classCall = new Class[] {Class.forName(CLASS_TRADING_DEAL)};
            dataFirstColumnDeal = (HashMap)listTradingDeal.get(0);
            for (int contTradingDeal = 0; contTradingDeal < listTradingDeal.size(); contTradingDeal ++) {
                dataColumnDeal = (HashMap)listTradingDeal.get(contTradingDeal);
                valueColumn = dataColumnDeal.get(VALUE).toString();
                identifierColumn = dataColumnDeal.get(IDENTIFIER).toString();

                // The first field is the lookup key: its identifier becomes the column and its
                // value must parse as a long, so value "42" gives "<column> = 42". A value that
                // isn't a whole number fails here before any query runs. The raw text is also
                // recorded in listDealsReceived for deleteOldDeals.
                if (contTradingDeal == 0) {
                    where = dataFirstColumnDeal.get(IDENTIFIER).toString() + " = "
                        + Long.parseLong(dataFirstColumnDeal.get(VALUE).toString());
                    listDealsReceived.add(dataFirstColumnDeal.get(VALUE).toString());
                    vCenemiTradingDeal = CenemiTradingDeal.search(rqHeader.getConn(),
                                                                  where,
                                                                  null);
                    if (vCenemiTradingDeal.isEmpty()) {
                        classObject = classCall[0].newInstance();
                        update = false;
                    } else {
                        classObject = vCenemiTradingDeal.get(0);
                        update = true;
                    }
                }

                // For an existing deal, changed formula columns are recorded for recalMeasures,
                // and a changed recalc column queues a total periodification. Any column outside
                // the recalc set queues a partial periodification whether or not its value
                // changed.
                if (update) {
                    if (CenEmiInterfTradInvokeRecalc.isColumnsApplyFormula(identifierColumn,
                                                                           columnsApplyFormula,
                                                                           rqHeader.getErrBundle())) {
                        objReturn = DynamicInvoke.make(CLASS_TRADING_DEAL,
                                                       CenEmiInterfTradInvokeRecalc.convertDataTrading(identifierColumn, GET, rqHeader),
                                                       null,
                                                       null,
                                                       classObject);
                        // Stored dates print as yyyy-MM-dd while incoming values are yyyyMMdd, so
                        // the incoming text is reformatted before comparing; "12345678" becomes
                        // "1234-56-78". A non-empty value shorter than 8 characters makes
                        // substring throw.
                        if (objReturn instanceof Date && !valueColumn.equals(EMPTY_STRING)
                            && valueColumn != null) {
                            strAuxValue = valueColumn.substring(0,4) + "-" + valueColumn.substring(4,6) + "-" + valueColumn.substring(6,8);
                        } else {
                            strAuxValue = valueColumn;
                        }
                        // A null stored value always counts as a change, even when the incoming
                        // value is empty.
                        if (objReturn == null || !objReturn.toString().equals(strAuxValue)) {
                            CenEmiInterfTradInvokeRecalc.addDealRecalculatedToList(dataFirstColumnDeal.get(VALUE).toString(),
                                                                                   identifierColumn,
                                                                                   listDealsColumnsRecalculated,
                                                                                   rqHeader.getErrBundle());
                        }
                    }
                    if (CenEmiInterfTradInvokeRecalc.isColumnRecalcTrading(identifierColumn)) {
                        objReturn = DynamicInvoke.make(CLASS_TRADING_DEAL,
                                                       CenEmiInterfTradInvokeRecalc.convertDataTrading(identifierColumn, GET, rqHeader),
                                                       null,
                                                       null,
                                                       classObject);
                        if (objReturn instanceof Date && !valueColumn.equals(EMPTY_STRING)
                            && valueColumn != null) {
                            strAuxValue = valueColumn.substring(0,4) + "-" + valueColumn.substring(4,6) + "-" + valueColumn.substring(6,8);
                        } else {
                            strAuxValue = valueColumn;
                        }
                        if (objReturn == null || !objReturn.toString().equals(strAuxValue)) {
                            if (!listDealsPeriodifAll.contains(dataFirstColumnDeal.get(VALUE).toString())) {
                                listDealsPeriodifAll.add(dataFirstColumnDeal.get(VALUE).toString());
                                Log.getInstance().trace("Se a\u00f1ade el deal para periodificar totalmente "
                                                        + dataFirstColumnDeal.get(VALUE).toString()
                                                        + " por modificaci\u00f3n de fechas  o cantidad ");
                            }
                        }
                    } else {
                        if (!listDealsPeriodifDate.contains(dataFirstColumnDeal.get(VALUE).toString())) {
                            listDealsPeriodifDate.add(dataFirstColumnDeal.get(VALUE).toString());
                            Log.getInstance().trace("Se a\u00f1ade el deal para periodificar parcialmente "
                                                    + dataFirstColumnDeal.get(VALUE).toString()
                                                    + " por modificaci\u00f3n de fechas ");
                        }
                    }
                } else {
                    // A new deal records every formula column it receives and is always queued for
                    // total periodification.
                    if (CenEmiInterfTradInvokeRecalc.isColumnsApplyFormula(identifierColumn,
                                                                           columnsApplyFormula,
                                                                           rqHeader.getErrBundle())) {
                        CenEmiInterfTradInvokeRecalc.addDealRecalculatedToList(dataFirstColumnDeal.get(VALUE).toString(),
                                                                               identifierColumn,
                                                                               listDealsColumnsRecalculated,
                                                                               rqHeader.getErrBundle());
                    }
                    if (!listDealsPeriodifAll.contains(dataFirstColumnDeal.get(VALUE).toString())) {
                        listDealsPeriodifAll.add(dataFirstColumnDeal.get(VALUE).toString());
                        Log.getInstance().trace("Se a\u00f1ade el deal para periodificar totalmente "
                                                + dataFirstColumnDeal.get(VALUE).toString()
                                                + " ya que es nuevo");
                    }
                }

                // An empty value selects the setNull variant instead of passing an empty string to
                // the setter.
                if (valueColumn.equals(EMPTY_STRING)) {
                    methodName = CenEmiInterfTradInvokeRecalc.convertDataTrading(identifierColumn, "setNull", rqHeader);
                } else {
                    methodName = CenEmiInterfTradInvokeRecalc.convertDataTrading(identifierColumn, SET, rqHeader);
                }
                // The setter runs after the change checks, so the getters above still return the
                // stored value rather than the incoming one.
                CenEmiInterfTradInvokeRecalc.tryInvoke(CLASS_TRADING_DEAL,
                                                       classObject,
                                                       methodName,
                                                       valueColumn,
                                                       rqHeader.getErrBundle());

                CenEmiInterfTradInvokeRecalc.updateCommBook(identifierColumn,
                                                            valueColumn,
                                                            rqHeader,
                                                            classObject);
            }
            paramObject = new Object[1];
            if (update) {
                CenEmiInterfTradInvokeRecalc.fieldsSetEver(CLASS_TRADING_DEAL,
                                                          classObject,
                                                          rqHeader.getUser().getName(),
                                                          rqHeader.getErrBundle());

                paramObject[0] = rqHeader.getConn();
                classParameter[0] =
                    CenEmiInterfTradInvokeRecalc.returnClassParameter(UPDATE,
                                                                      CLASS_TRADING_DEAL,
                                                                      rqHeader.getErrBundle());

                DynamicInvoke.make(CLASS_TRADING_DEAL,
                                   UPDATE,
                                   classParameter,
                                   paramObject,
                                   classObject);
            } else {
                CenEmiInterfTradInvokeRecalc.fieldsSetEver(CLASS_TRADING_DEAL,
                                                          classObject,
                                                          rqHeader.getUser().getName(),
                                                          rqHeader.getErrBundle());

                // Insert order: the optimistic lock starts at 1, newId assigns the key, and insert
                // runs last. paramObject still holds the connection from the newId step and is
                // reused as the insert argument.
                paramObject[0] = new Long(1L);
                classParameter[0] =
                    CenEmiInterfTradInvokeRecalc.returnClassParameter(setOptimistLock,
                                                                      CLASS_TRADING_DEAL,
                                                                      rqHeader.getErrBundle());
                DynamicInvoke.make(CLASS_TRADING_DEAL,
                                   setOptimistLock,
                                   classParameter,
                                   paramObject,
                                   classObject);

                paramObject[0] = rqHeader.getConn();
                classParameter[0] = Class.forName("java.sql.Connection");
                DynamicInvoke.make(CLASS_TRADING_DEAL,
                                   NEWID,
                                   classParameter,
                                   paramObject,
                                   classObject);

                classParameter[0] =
                    CenEmiInterfTradInvokeRecalc.returnClassParameter(INSERT,
                                                                      CLASS_TRADING_DEAL,
                                                                      rqHeader.getErrBundle());

                DynamicInvoke.make(CLASS_TRADING_DEAL,
                                   INSERT,
                                   classParameter,
                                   paramObject,
                                   classObject);
            }
            // The id is read back after the save so the fixings can be linked to it; on insert it
            // is the one assigned by newId.
            idTradingDeal = DynamicInvoke.make(CLASS_TRADING_DEAL,
                                               CenEmiInterfTradInvokeRecalc.convertDataTrading("ID_TRADING_DEAL", GET, rqHeader),
                                               null,
                                               null,
                                               classObject);
        } catch (InstantiationException e) {
            e.printStackTrace();
            idTradingDeal = EMPTY_STRING;
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            idTradingDeal = EMPTY_STRING;
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            idTradingDeal = EMPTY_STRING;
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            idTradingDeal = EMPTY_STRING;
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            idTradingDeal = EMPTY_STRING;
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        } catch (SQLException e) {
            e.printStackTrace();
            idTradingDeal = EMPTY_STRING;
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        } catch (Exception e) {
            e.printStackTrace();
            idTradingDeal = EMPTY_STRING;
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        }
        return idTradingDeal;
    }

    /**
     * Este metodo recibe una cadena que contiene todos los datos de la operatoria y separa
     * cada una de esas operatorias y les almacena en una lista
     * @see CenEmiInterfaceTradingHelper
     * @param strData String que contiene todos los datos a obtener
     * @param strAllDeal Lista donde se han de almacenar todos los deal parseados
     * @param rb Resource que nos permite obtener el fichero de errores.properties
     * @throws CenBusinessRuleException Excepcion con un mensaje clave para mostrar al usuario
     * @return lbReturn
     */
    private static boolean getDataDeal(String strData,
                                       List strAllDeal,
                                       ResourceBundle rb) throws CenBusinessRuleException {
        char chrData[] = null;
        int contChrData = 0;
        boolean lbReturn = false;
        boolean firstVerticalLine = false;
        String strDeal = EMPTY_STRING;
        int indexDeal = 0;

        try {
            chrData = new char[strData.length()];
            chrData = strData.toCharArray();

            for (contChrData = 0; contChrData < strData.length(); contChrData ++) {
                // Every '|' after the first closes the current deal and starts the next one with
                // '|'. Example: "|A|B|" yields "|A|" and "|B|", and "|A||B|" also yields a deal
                // "||". Text after the last '|' is never added, and an empty input yields no deals
                // but still returns true.
                if (chrData[contChrData] == VERTICAL_LINE) {
                    if (firstVerticalLine) {
                        strDeal = strDeal.concat(new Character(chrData[contChrData]).toString());
                        strAllDeal.add(indexDeal, strDeal);
                        strDeal = new Character(VERTICAL_LINE).toString();
                        indexDeal ++;
                    } else {
                        firstVerticalLine = true;
                        strDeal = strDeal.concat(new Character(chrData[contChrData]).toString());
                    }
                } else {
                    strDeal = strDeal.concat(new Character(chrData[contChrData]).toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rb);
        }
        lbReturn = true;
        return lbReturn;
    }

    /**
     * Este metodo recibe una cadena que contiene todos los datos de una operatoria y almacena sus datos
     * en listas separadas para el deal y su fixings
     * @param strData String que contiene todos los datos a obtener
     * @param listTradingDeal Lista donde se han de almacenar los datos del deal de fixing
     * @param listTradingDailyDeal Lista donde se han de almacenar los datos de sus fixings
     * @param rb Resource que nos permite obtener el fichero de errores.properties
     * @throws CenBusinessRuleException Excepcion con un mensaje clave para mostrar al usuario
     * @return lbReturn
     */
    private static boolean getDataTrading(String strData,
                                          List listTradingDeal,
                                          List listTradingDailyDeal,
                                          ResourceBundle rb) throws CenBusinessRuleException {
        char chrData[] = null;
        int contChrData = 0;
        boolean verticalLine = false;
        boolean firstNumberSign = false;
        boolean firstTilde = false;
        boolean dataTradingDeal = true;
        boolean dataTradingDailyDeal = false;
        boolean copyData = false;
        boolean lbReturn = false;

        String strIdentifier = EMPTY_STRING;
        String strValue = EMPTY_STRING;
        HashMap dataColumnDeal = null;
        HashMap dataColumnDailyDeal = null;

        try {
            chrData = new char[strData.length()];
            chrData = strData.toCharArray();

            // Returns true or throws; it never returns false.
            for (contChrData = 0; contChrData < strData.length(); contChrData ++) {
                switch(chrData[contChrData]) {
                case NUMBER_SIGN:
                    // Odd-numbered '#' marks send the pending pair to the deal list and
                    // even-numbered ones to the fixing list. From the first '#' on, pairs flushed
                    // by an ordinary character go only to the fixing list. Example:
                    // "|1~5~2~ab~#3~x~#|" gives deal pairs 1/5 and 2/ab and fixing pair 3/x.
                    firstNumberSign = !firstNumberSign;
                    if (firstNumberSign) {
                        dataColumnDeal = new HashMap();
                        dataColumnDeal.put(IDENTIFIER, strIdentifier);
                        dataColumnDeal.put(VALUE, strValue);
                        listTradingDeal.add(dataColumnDeal);
                    } else {
                        dataColumnDailyDeal = new HashMap();
                        dataColumnDailyDeal.put(IDENTIFIER, strIdentifier);
                        dataColumnDailyDeal.put(VALUE, strValue);
                        listTradingDailyDeal.add(dataColumnDailyDeal);
                    }
                    dataTradingDailyDeal = true;
                    copyData = false;
                    dataTradingDeal = false;
                    strIdentifier = EMPTY_STRING;
                    strValue = EMPTY_STRING;
                    break;
                case VERTICAL_LINE:
                    verticalLine = !verticalLine;
                    break;
                case TILDE:
                    // The first '~' opens a value and the second closes it. Closing sets copyData,
                    // so the pending identifier/value pair is stored when the next ordinary
                    // character or a '#' arrives. Example: in "|1~5~2~ab~" the pair 1/5 is stored
                    // when the '2' is read.
                    copyData  = firstTilde;
                    firstTilde = !firstTilde;
                    break;
                default:
                    // Ordinary characters outside a pair of '|' are ignored, but '#' and '~' still
                    // change state wherever they appear.
                    if (verticalLine) {
                        if (copyData) {
                            if (dataTradingDeal) {
                                dataColumnDeal = new HashMap();
                                dataColumnDeal.put(IDENTIFIER, strIdentifier);
                                dataColumnDeal.put(VALUE, strValue);
                                listTradingDeal.add(dataColumnDeal);
                            }
                            if (dataTradingDailyDeal) {
                                dataColumnDailyDeal = new HashMap();
                                dataColumnDailyDeal.put(IDENTIFIER, strIdentifier);
                                dataColumnDailyDeal.put(VALUE, strValue);
                                listTradingDailyDeal.add(dataColumnDailyDeal);
                            }
                            strIdentifier = EMPTY_STRING;
                            strValue = EMPTY_STRING;
                            copyData = false;
                        }
                        // Characters between the two '~' go into the value, and any other
                        // character inside the bars goes into the identifier.
                        if (firstTilde) {
                            strValue = strValue.concat(new Character(chrData[contChrData]).toString());
                        } else {
                            strIdentifier = strIdentifier.concat(new Character(chrData[contChrData]).toString());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rb);
        }
        lbReturn = true;
        return lbReturn;
    }

    /**
     * Este metodo recibe una lista de los fixings de los datos de la operatoria y recupera
     * los nombres de dichos campos para almacenarlos en la bdd
     * @param listTradingDailyDeal Es el objeto que contiene el identificador y el valo que se almacena
     * @param conn El objeto con la conexion para operar en la base de datos
     * @param rb Resource que nos permite obtener el fichero de errores.properties
     * @throws CenBusinessRuleException Excepcion con un mensaje clave para mostrar al usuario
     */
    private static void recoverDailyDeal(List listTradingDailyDeal,
                                         Connection conn,
                                         ResourceBundle rb) throws CenBusinessRuleException {
        HashMap dataColumnDailyDeal = null;
        String where = null;
        List vTradingProperties = null;
        CenemiTradingProperties cenemiTradingProperties = null;
        try {
            for (int contTradingDailyDeal = 0; contTradingDailyDeal < listTradingDailyDeal.size(); contTradingDailyDeal ++) {
                // Same mapping as recoverDeal without header entries: identifiers must be numeric
                // and are replaced by the column name only when exactly one property matches.
                dataColumnDailyDeal = (HashMap)listTradingDailyDeal.get(contTradingDailyDeal);
                where = "ID_TRADING_PROPERTIES = " + Long.parseLong((String)dataColumnDailyDeal.get(IDENTIFIER));
                vTradingProperties = CenemiTradingProperties.search(conn,
                                                                    where,
                                                                    null);
                if (vTradingProperties.size() == 1) {
                    cenemiTradingProperties = (CenemiTradingProperties)vTradingProperties.get(0);
                    dataColumnDailyDeal.put(IDENTIFIER,
                                            cenemiTradingProperties.getColumnName().toString());
                    listTradingDailyDeal.set(contTradingDailyDeal,
                                             dataColumnDailyDeal);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rb);
        } catch (Exception e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rb);
        }
    }

    /**
     * Este metodo se encarga de recuperar los datos basicos del header para realizar los filtros
     * correspondientes, con los parametros de tabla
     * @param listTradingDeal Lista de los datos de la operatoria
     * @param listTradingDailyDeal Lista de los fixings de los datos del la operatoria
     * @param rqHeader Objeto con los datos de header, se recuperan varias tablas
     * @throws CenBusinessRuleException Excepcion con un mensaje clave para mostrar al usuario
     * @return lbReturn
     */
    private static boolean recoverDataTrading (List listTradingDeal,
                                               List listTradingDailyDeal,
                                               CenRqHeaderData rqHeader) throws CenBusinessRuleException {
        boolean lbReturn = false;

        try {
            // Deal fields and fixing fields are mapped separately, and a failure in either throws,
            // so this method never returns false.
            recoverDeal (listTradingDeal,
                         rqHeader.getUser().getName(),
                         rqHeader.getConn(),
                         rqHeader.getErrBundle());
            recoverDailyDeal(listTradingDailyDeal,
                             rqHeader.getConn(),
                             rqHeader.getErrBundle());
            lbReturn = true;
        } catch (CenBusinessRuleException e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        } catch (Exception e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        }
        return lbReturn;
    }

    /**
     * Este metodo se encarga de recuperar las lista incial del deal y sus cabeceras
     * @param listTradingDeal Lista con los datos del deal de fixing
     * @param userName El nombre del usuario que ejecuta la interfaz
     * @param conn Objeto que contiene la conexion
     * @param rb Resource que nos permite obtener el fichero de errores.properties
     * @throws CenBusinessRuleException Excepcion con un mensaje clave para mostrar al usuario
     */
    private static void recoverDeal(List listTradingDeal,
                                    String userName,
                                    Connection conn,
                                    ResourceBundle rb) throws CenBusinessRuleException {
        HashMap dataColumnDeal = null;
        String where = null;
        List vTradingProperties = null;
        List vCenbdtTabla = null;
        CenemiTradingProperties cenemiTradingProperties = null;
        HashMap dataColumnDealAnt = null;
        String idTabView = null;
        String idViewCode = null;
        String idViewCodeDescription = null;
        CenbdtTabla cenbdtTabla = null;
        try {
            for (int contTradingDeal = 0; contTradingDeal < listTradingDeal.size(); contTradingDeal ++) {
                // Identifiers must be numeric. A non-numeric one throws NumberFormatException,
                // which is reported as a business rule exception.
                dataColumnDeal = (HashMap)listTradingDeal.get(contTradingDeal);
                where = "ID_TRADING_PROPERTIES = " + Long.parseLong((String)dataColumnDeal.get(IDENTIFIER));
                vTradingProperties = CenemiTradingProperties.search(conn, where, null);
                // An identifier with no single matching property keeps its numeric text as
                // identifier.
                if (vTradingProperties.size() == 1) {
                    cenemiTradingProperties = (CenemiTradingProperties)vTradingProperties.get(0);
                    if (cenemiTradingProperties.getColumnName().equals(EMPTY_STRING)) {
                        // LA CABECERA
                        //CENBDT_TABLA
                        idTabView = cenemiTradingProperties.getCodValueString();
                        // A property with an empty column name is a header entry: the previous
                        // entry's value is the code and this entry's value is the description.
                        // Such an entry must not come first, because get(-1) then throws and the
                        // whole call fails with a business rule exception.
                        dataColumnDealAnt = (HashMap)listTradingDeal.get(contTradingDeal -1);
                        idViewCode = (String)dataColumnDealAnt.get(VALUE);
                        idViewCodeDescription = (String)dataColumnDeal.get(VALUE);

                        where = "IDTAB = '" + idTabView + "' AND COD = '" + idViewCode.replace("'", "''") + "'";
                        cenbdtTabla = new CenbdtTabla();
                        vCenbdtTabla = CenbdtTabla.search(conn,
                                                          where,
                                                          null);
                        // The code/description pair is inserted when missing, and the description
                        // is rewritten only when it differs, so repeated headers leave an
                        // unchanged row alone.
                        if (vCenbdtTabla.isEmpty()) {
                            cenbdtTabla.newId(conn);
                            cenbdtTabla.setIdtab(idTabView);
                            cenbdtTabla.setCod(idViewCode);
                            cenbdtTabla.setDes(idViewCodeDescription);
                            cenbdtTabla.setFecHorActExtended(new Date(new java.util.Date().getTime()));
                            cenbdtTabla.setCodUsuarioAct(userName);
                            cenbdtTabla.insert(conn);
                        } else {
                            cenbdtTabla = (CenbdtTabla)vCenbdtTabla.get(0);
                            if (!idViewCodeDescription.equals(cenbdtTabla.getDes())) {
                                cenbdtTabla.setDes(idViewCodeDescription);
                                cenbdtTabla.setFecHorActExtended(new Date(new java.util.Date().getTime()));
                                cenbdtTabla.setCodUsuarioAct(userName);
                                cenbdtTabla.update(conn);
                            }
                        }
                        // The header entry is removed from the deal list and the index is stepped
                        // back, so the element shifted into this slot is not skipped. The code
                        // entry before it stays in the list and is still saved as a deal column.
                        listTradingDeal.remove(contTradingDeal);
                        contTradingDeal--;
                    } else {
                        // LOS DATOS A MOSTRAR
                        dataColumnDeal.put(IDENTIFIER, cenemiTradingProperties.getColumnName().toString());
                        listTradingDeal.set(contTradingDeal, dataColumnDeal);
                    }
                }
            }
        } catch (GcgcCorruptedRegisterException e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rb);
        } catch (SQLException e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rb);
        } catch (Exception e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rb);
        }
    }

    /**
     * Este metodo realiza unos filtros previos a la operacion principal del metodo obteniendo
     * los datos del header antes de recibir los datos del deal y los fixings
     * @param strData String que contiene todos los datos a obtener
     * @return Objeto con la informacion de los datos ejecutados
     * @throws CenBusinessRuleException Excepcion con un mensaje clave para mostrar al usuario
     */
    public static synchronized ArrayList saveTradingValues(String strData) throws
                                                              CenBusinessRuleException,
                                                              SQLException {
        List strAllDeal = null;
        String output = EMPTY_STRING;
        List outputArrayList = new ArrayList();
        List listTradingDeal = null;
        List listTradingDailyDeal = null;

        CenRqHeaderData rqHeader = new CenRqHeaderData();

        rqHeader = CenEmiResultHelper.initializeRq(CLASS_NAME,
                                                   EMI_INTERFACE_TRADING);

        Log.getInstance().trace("START CenEmiInterfaceTradingHelper.saveTradingValues");
        try {
            Log.getInstance().trace(strData);
            strAllDeal = new ArrayList();
            boolean lbAllOk = false;

            // The formula columns are reloaded on every call. The lists filled below are static,
            // so calls to this method run one at a time.
            columnsApplyFormula = CenEmiInterfTradInvokeRecalc.returnColumnsApplyFormula(rqHeader);

            // Splitting into deals and storing their history both happen before any deal is
            // processed. Both throw rather than return false.
            if (getDataDeal(strData, strAllDeal, rqHeader.getErrBundle())) {
                if (copyStrDealReceived(strAllDeal, rqHeader)) {
                    for (int contDeal = 0;contDeal < strAllDeal.size(); contDeal ++) {
                        listTradingDeal = new ArrayList();
                        listTradingDailyDeal = new ArrayList();
                        if (getDataTrading(strAllDeal.get(contDeal).toString(), listTradingDeal, listTradingDailyDeal,rqHeader.getErrBundle())
                            && recoverDataTrading(listTradingDeal, listTradingDailyDeal,rqHeader)) {
                            Object idTradingDeal = copyDataTableTradingDeal(listTradingDeal, rqHeader);
                            // An empty id stops processing of the remaining deals; whatever the
                            // lists already hold is still used below.
                            if (idTradingDeal.toString().equals(EMPTY_STRING)) {
                                break;
                            }
                            // The commit is on the shared connection, so it also covers the
                            // trading deal saved just above and any uncommitted work left by
                            // earlier deals.
                            if (copyDataTableTradingDailyDeal( listTradingDailyDeal, idTradingDeal, rqHeader)) {
                                rqHeader.getConn().commit();
                                // lbAllOk becomes true if any deal gets this far and is not reset
                                // when a later deal saves no fixings.
                                lbAllOk = true;
                            }
                        }
                    }
                }
            }
            // Periodification requests are stored only after at least one deal has been committed.
            if (lbAllOk) {
                lbAllOk = savePeriodification(rqHeader);
            }
            // A false from savePeriodification skips both deleteOldDeals and recalMeasures.
            if (lbAllOk&& CenEmiInterfTradInvokeRecalc.deleteOldDeals(listDealsReceived, rqHeader)) {
                CenEmiInterfTradInvokeRecalc.recalMeasures((HashMap)listDealsColumnsRecalculated, rqHeader, true);
            }
            // output is never changed, so the returned list always holds one empty string.
            outputArrayList.add(output);
        } catch (CenBusinessRuleException e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        } catch (SQLException e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        } catch (Exception e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        } finally {
            // The static collections are cleared on every exit, so the next call starts empty.
            columnsApplyFormula.clear();
            listDealsColumnsRecalculated.clear();
            listDealsReceived.clear();
            listDealsPeriodifAll.clear();
            listDealsPeriodifDate.clear();
            // The rollback runs on every exit and discards whatever was not committed, before the
            // connection goes back to the "dbcenemi" pool.
            rqHeader.getConn().rollback();
            Pool.getInstance().freeConnection("dbcenemi",
                                              CLASS_NAME,
                                              rqHeader.getConn());
            Log.getInstance().trace("END CenEmiInterfaceTradingHelper.saveTradingValues");
        }
        return (ArrayList)outputArrayList;
    }

    /**
     * Este metodo almacena para futuras consultas el deal recibido en la tabla CENEMI_HIST_TRADING_DEAL
     * @param strAllDeal Lista donde se almacenan todos los deal recibidos
     * @param rqHeader Objeto con los datos de header, se recuperan varias tablas
     * @throws CenBusinessRuleException Excepcion con un mensaje clave para mostrar al usuario
     * @return lbReturn
     */
    private static boolean copyStrDealReceived (List strAllDeal,
                                                CenRqHeaderData rqHeader) throws CenBusinessRuleException {
        boolean lbReturn = false;
        try {
            CenemiHistTradingDeal cenemiHistTradingDeal = null;
            String dataStrDeal = null;
            int posini = 0;
            int posfin = 0;
            long idDeal = 0L;
            String where = null;
            List vCenemiCopyDealReceived = null;

            // One timestamp is taken before the loop, so every history row written in this call
            // carries the same create and update time.
            Date dateSystem = new Date(new java.util.Date().getTime());
            for (int countDeal = 0; countDeal < strAllDeal.size(); countDeal ++) {
                cenemiHistTradingDeal = new CenemiHistTradingDeal();
                dataStrDeal = strAllDeal.get(countDeal).toString();
                // Each deal must contain "|1~"; the deal id is the text between it and the next
                // '~'. Example: "|1~345~2~x~|" gives posini 3, posfin 6 and idDeal 345. If the
                // marker is missing, indexOf gives -1 and posini becomes 2, so the id is read from
                // the wrong position or the parse throws.
                posini = dataStrDeal.indexOf(ID_DEAL) + ID_DEAL.length();
                posfin  = dataStrDeal.indexOf(TILDE, posini);
                idDeal = Long.parseLong(dataStrDeal.substring(posini, posfin));
                where = "ID_DEAL = " + idDeal;
                vCenemiCopyDealReceived = CenemiHistTradingDeal.search(rqHeader.getConn(), where, null);
                if (vCenemiCopyDealReceived.isEmpty()) {
                    cenemiHistTradingDeal.newId(rqHeader.getConn());
                    cenemiHistTradingDeal.setCreateDateExtended(dateSystem);
                    cenemiHistTradingDeal.setUpdateDateExtended(dateSystem);
                    cenemiHistTradingDeal.setUpdateProgram(UPDATEPROGRAM);
                    cenemiHistTradingDeal.setUpdateUser(rqHeader.getUser().getName());
                    cenemiHistTradingDeal.setIdDeal(idDeal);
                    cenemiHistTradingDeal.setStrDeal(dataStrDeal);
                    cenemiHistTradingDeal.insert(rqHeader.getConn());
                } else {
                    // An existing history row for the id gets the latest deal text and update data
                    // but keeps its create date.
                    cenemiHistTradingDeal = (CenemiHistTradingDeal)vCenemiCopyDealReceived.get(0);
                    cenemiHistTradingDeal.setUpdateDateExtended(dateSystem);
                    cenemiHistTradingDeal.setUpdateProgram(UPDATEPROGRAM);
                    cenemiHistTradingDeal.setUpdateUser(rqHeader.getUser().getName());
                    cenemiHistTradingDeal.setIdDeal(idDeal);
                    cenemiHistTradingDeal.setStrDeal(dataStrDeal);
                    cenemiHistTradingDeal.update(rqHeader.getConn());
                }
            }
            // This commit happens before any trading data is parsed, so the history rows survive
            // the rollback in the finally block of saveTradingValues even if a later deal fails.
            rqHeader.getConn().commit();
            lbReturn = true;
        } catch (SQLException e) {
            e.printStackTrace();
            throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
        } catch (Exception e) {
           e.printStackTrace();
           throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
       }
        return lbReturn;
    }

    /**
     * Este metodo realiza la periodificacion de los deal pendientes almacenados en
     * CENEMI_DEAL_RECALC, primero los de periodificacion total y despues los parciales,
     * y actualiza su estado
     * @param batchSessionObject Es el objeto que contiene la informacion del usuario
     * @throws SQLException Excepcion del sql
     * @throws CenBusinessRuleException Excepcion personalizada
     * @throws GcgcCorruptedRegisterException Excepcion de corrupcion
     */
    public static void doPeriodification(CenEmiBatchSessionObject batchSessionObject)
            throws SQLException, CenBusinessRuleException,
                   GcgcCorruptedRegisterException {
        // Processes pending total requests first and partial ones after, each in id_deal_recalc
        // order. It commits after every row, so an exception from the helper leaves earlier
        // statuses saved and the current and later rows pending.
        boolean done = true;
        CenEmiPeriodificationHelper per = null;
        Date initDate = null;
        Date endDate = null;
        long loIdDeal = 0;
        long loIdTradingDeal = 0;
        CenRqHeaderData rqHeader = null;
        List vPeriodifyAll = null;
        List vPeriodifyPartial = null;
        CenemiDealRecalc pDealRecalc = null;
        String strStatus = null;

        rqHeader = new CenRqHeaderData();
        CenEmiResultHelper.createObjectRequest(rqHeader, batchSessionObject);
        per = new CenEmiPeriodificationHelper();

        Calendar calIni = Calendar.getInstance();
        Calendar calFin = Calendar.getInstance();

        // now is today's midnight. It is the lower bound for partial ranges and the cut-off for
        // old deals.
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);

        vPeriodifyAll = CenemiDealRecalc.search(rqHeader.getConn(),
                                                "TOTAL = 1 AND STATUS = '"
                                                + CenEmiShared.getStatusPendiente()
                                                + "'",
                                                "id_deal_recalc asc");
        for (int i = 0; i < vPeriodifyAll.size(); i++) {
            pDealRecalc = (CenemiDealRecalc) vPeriodifyAll.get(i);
            loIdDeal = pDealRecalc.getIdDeal();
            loIdTradingDeal = per.getIdTradingDeal(loIdDeal, rqHeader.getConn());
            Log.getInstance().trace("SE PERIODIFICA TOTAL EL ID_RECALC = " +
                                    pDealRecalc.getIdDealRecalc() +
                                    " CON ID_TRADING_DEAL = " + loIdTradingDeal);
            initDate = per.getApplDateFrom(loIdTradingDeal, rqHeader);
            endDate = per.getApplDateTo(loIdTradingDeal, rqHeader);
            // For total requests isBothOk is false, so the dates are replaced only when exactly
            // one of them is null. Two null dates are passed on unchanged.
            if (isNullDate(loIdTradingDeal, initDate, endDate, calIni, calFin, now,false)) {
                initDate = new Date(calIni.getTimeInMillis());
                endDate = new Date(calFin.getTimeInMillis());
            }
            done = per.doPeriodification(loIdTradingDeal, initDate, endDate, true,
                                         rqHeader);
            if (done) {
                strStatus = CenEmiShared.getStatusProcesado();
            } else {
                strStatus = CenEmiShared.getStatusErroneo();
            }
            // Only pending rows are selected, so a row marked processed or erroneous is not picked
            // up again.
            pDealRecalc.setStatus(strStatus);
            pDealRecalc.update(rqHeader.getConn());
            rqHeader.getConn().commit();
        }
        vPeriodifyPartial = CenemiDealRecalc.search(rqHeader.getConn(),
            "TOTAL = 0 AND STATUS = '" + CenEmiShared.getStatusPendiente() + "'",
            "id_deal_recalc asc");
        for (int i = 0; i < vPeriodifyPartial.size(); i++) {
            pDealRecalc = (CenemiDealRecalc)vPeriodifyPartial.get(i);
            loIdDeal = pDealRecalc.getIdDeal();
            loIdTradingDeal = per.getIdTradingDeal(loIdDeal, rqHeader.getConn());
            Log.getInstance().trace("SE PERIODIFICA PARCIAL EL ID_RECALC = " +
                                    pDealRecalc.getIdDealRecalc() +
                                    " CON ID_TRADING_DEAL = " + loIdTradingDeal);
            initDate = per.getApplDateFrom(loIdTradingDeal, rqHeader);
            endDate = per.getApplDateTo(loIdTradingDeal, rqHeader);
            // With isBothOk true and both dates present, the start is moved up to today. Example:
            // a start 10 days ago and an end in 5 days give a range from today's midnight to the
            // end date.
            if (isNullDate(loIdTradingDeal, initDate, endDate, calIni, calFin, now, true)) {
                initDate = new Date(calIni.getTimeInMillis());
                endDate = new Date(calFin.getTimeInMillis());
            }
            // Only deals whose end date is strictly after today's midnight are periodified
            // partially. Older ones, and ones with no end date, are marked processed without any
            // work.
            if (endDate != null && endDate.compareTo(new Timestamp(now.getTimeInMillis())) > 0) {
                Log.getInstance().trace("El idTradingDeal " + loIdTradingDeal +
                                        " se periodifica parcialmente ");
                done = per.doPeriodification(loIdTradingDeal, initDate, endDate, false,
                                             rqHeader);
                if (done) {
                    strStatus = CenEmiShared.getStatusProcesado();
                } else {
                    strStatus = CenEmiShared.getStatusErroneo();
                }
            } else {
                Log.getInstance().trace("El idTraindDeal "+ loIdTradingDeal + " no se periodifica por ser antiguo ");
                strStatus = CenEmiShared.getStatusProcesado();
            }
            pDealRecalc.setStatus(strStatus);
            pDealRecalc.update(rqHeader.getConn());
            rqHeader.getConn().commit();
        }
    }

    /**
     * Añade la fecha correspondiente dependiendo si es null
     * @param loIdTradingDeal ID del deal
     * @param initDate Dato de inicio a comprobar
     * @param endDate Fecha fin a comprobar 
     * @param calIni Fecha de inicio 
     * @param calFin Fecha fin 
     * @param now Fecha actual 
     * @param isBothOk afrima si los datos son ambos correctos
     * @return isNullOne
     */
    private static boolean isNullDate(long loIdTradingDeal, Date initDate,
                                      Date endDate, Calendar calIni,
                                      Calendar calFin, Calendar now,
                                      boolean isBothOk){
        // Fills calIni and calFin and returns true when the caller must use them instead of the
        // given dates. The calendars are shared across calls and are read only after a true
        // return.
        boolean isNullOne = false;
        Date ldtNow = new Date(now.getTimeInMillis());
        if ((initDate == null && endDate != null) || (initDate != null &&
             endDate == null)) {
            // With one date null, both calendars get the other date, so the range starts and ends
            // at the same instant.
            if (initDate == null) {
                Log.getInstance().trace("La fecha de inicio del IdTradingDeal: " +
                                        loIdTradingDeal +
                                        " es nula, se iguala a la fecha de fin " +
                                        endDate.toString() + " -1 d\u00eda.");
                calIni.setTimeInMillis(endDate.getTime());
                calFin.setTimeInMillis(endDate.getTime());
            } else {
                Log.getInstance().trace("La fecha de fin del IdTradingDeal: " +
                                        loIdTradingDeal +
                                        " es nula, se iguala a la fecha de inicio " +
                                        initDate.toString() + " +1 d\u00eda.");
                calIni.setTimeInMillis(initDate.getTime());
                calFin.setTimeInMillis(initDate.getTime());
            }
            isNullOne = true;
        } else {
            if (isBothOk && initDate!= null &&  endDate != null) {
                // The start is the later of initDate and today's midnight; when they are equal
                // both choices give the same instant.
                if (ldtNow.before(initDate)) {
                    calIni.setTimeInMillis(initDate.getTime());
                }  else {
                     calIni.setTimeInMillis(ldtNow.getTime());
                }
                calFin.setTimeInMillis(endDate.getTime());
                isNullOne = true;
             }
        }
        return isNullOne;
    }

    /**
     * Almacena en CENEMI_DEAL_RECALC los deal a periodificar, totalmente o parcialmente,
     * para que el proceso de periodificacion los tenga en cuenta
     * @param header Objeto con los datos de header, se recuperan varias tablas
     * @return done
     */
    private static boolean savePeriodification(CenRqHeaderData header) {
        String strDeal = null;
        Long loIdDeal = null;
        boolean done = true;

        CenemiDealRecalc pDealRecalc = null;

        try {
            for (int i = 0; i < listDealsPeriodifAll.size(); i++) {
                strDeal = (String)listDealsPeriodifAll.get(i);
                // A deal queued for total periodification is dropped from the partial list. Both
                // lists are kept free of duplicates when filled, so each deal gets at most one
                // CENEMI_DEAL_RECALC row per call.
                if (listDealsPeriodifDate.contains(strDeal)) {
                    listDealsPeriodifDate.remove(strDeal);
                }
            }

            for (int i = 0; i < listDealsPeriodifAll.size(); i++) {
                // Ids are kept as text and must parse as a long here; a NumberFormatException
                // lands in the catch below.
                loIdDeal = new Long((String)listDealsPeriodifAll.get(i));
                pDealRecalc = new CenemiDealRecalc();
                pDealRecalc.newId(header.getConn());
                setCommonDataDealRecalc(loIdDeal, pDealRecalc, header);
                pDealRecalc.setTotal(true);
                pDealRecalc.insert(header.getConn());
            }
            for (int i = 0; i < listDealsPeriodifDate.size(); i++) {
                loIdDeal = new Long((String)listDealsPeriodifDate.get(i));
                pDealRecalc = new CenemiDealRecalc();
                pDealRecalc.newId(header.getConn());
                setCommonDataDealRecalc(loIdDeal, pDealRecalc, header);
                pDealRecalc.setTotal(false);
                pDealRecalc.insert(header.getConn());
            }
            // All recalculation rows are committed together.
            header.getConn().commit();
        } catch (Exception e) {
            // A failure is only logged. The false return stops deleteOldDeals and recalMeasures,
            // and the uncommitted rows are discarded by the rollback in the caller's finally
            // block.
            done = false;
            Log.getInstance().trace("Error periodificando:" +
                                    e.getMessage());
        }

        return done;
    }

    /**
     * Almacena los datos comuenes obtenidos del header en todos los registros 
     * @param loIdDeal ID de deal
     * @param pDealRecalc Datos del sobre el deal recalc 
     * @param header Objeto con los datos de header, se recuperan varias tablas
     * @throws CenBusinessRuleException El mensaje de error personalizado para mostrar al usuario
     */
    private static void setCommonDataDealRecalc(Long loIdDeal,
                                         CenemiDealRecalc pDealRecalc, CenRqHeaderData header) throws CenBusinessRuleException {
        // New requests start pending with optimistic lock 1, and the create and update dates share
        // one instant.
        Date dateSystem = new Date(new java.util.Date().getTime());
        pDealRecalc.setIdDeal(loIdDeal);
        pDealRecalc.setStatus(CenEmiShared.getStatusPendiente());
        pDealRecalc.setCreateDateExtended(dateSystem);
        pDealRecalc.setUpdateDateExtended(dateSystem);
        pDealRecalc.setUpdateUser(header.getUser().getName());
        pDealRecalc.setUpdateProgram(UPDATEPROGRAM);
        pDealRecalc.setOptimistLock(1L);
    }

    /**
     * Metodo para recuperar un objeto en modo principal
     * @param args Parametros iniciales
     * @throws Exception El mensaje de error personalizado para mostrar al usuario
     */
    public static void main(String[] args) throws Exception {
        String strData = null;
        saveTradingValues(strData);
    }

}
