/*
 * Reads and updates maintenance work orders over pooled connections to the "dbcenman" database.
 * The instance path runs executeBusiness, which collects the request's ids, runs one named query,
 * stores the built result in the ExecuteObject for getResult to hand back, and maps failures to
 * CenBusinessRuleException. The static readers split id lists into batches of 1000 and run named
 * GcqsQuerySystem calls with the user, profile and locale that loadConfiguration stores in shared
 * static fields. The static writers change state, responsible, mobile user or PT links on one
 * connection and commit once after all items. Every method rolls back and frees its pooled
 * connection in finally.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comunef.helper.CenBdiDataWorkOrder;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPermTrabData;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmOpOtsResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOpOtsRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOpOtsResult;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Classname: CenManOpOtsService
 *
 * Description: Domain class related with the business rules.
 *
 */
public class CenManOpOtsService extends CenManStandardService {

    // -------------------------------------------------
    // Members
    // -------------------------------------------------

    /**
     * Nodes into ExecuteObject
     */
    private static final String _NODE_QUERY_SYSTEM = "ocen.mantenimiento.query_system_call";
    /**
     * Property keys under the query-system node; loadConfiguration reads all five and stores them
     * in the shared static fields used to build every GcqsQuerySystem in this class.
     */
    private static final String _NODE_USER_NAME = "user_name";
    private static final String _NODE_LANGUAGE = "language_code";
    private static final String _NODE_COUNTRY = "country_code";
    /**
     * The user id and profile id values are parsed with Long.parseLong, so a missing or
     * non-numeric entry makes loadConfiguration throw NumberFormatException before any query runs.
     */
    private static final String _NODE_USER_ID = "user_id";
    private static final String _NODE_PROFILE_ID = "profile_id";
    /**
     * Sole argument substituted by String_helper.format into the InvalidXMLFormat, ErrorNotExistOT
     * and ErrorSavingInDB messages.
     */
    private static final int _INPUT = 0;
    // Error
    private static final int _ERROR_BUSSINES_CODE = -100;
    /**
     * Bundle's key used in the error message
     */
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    /**
     * Bundle's key used in the error message
     */
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    /**
     * Table name used in the error message
     */
    private static final String _TABLE_NAME = "CenmanEmOrdenTrabajo";
    /**
     * Action name used in the error message
     */
    private static final String _READ = "Read";

    // -------------------------------------------------
    // Methods
    // -------------------------------------------------

    /**
     * Return a readable representation of this object.
     *
     * @return a readable representation of this object.
     */
    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Execute the business logic of the service.
     */
    protected void executeBusiness(ExecuteObject exec) throws CenBusinessRuleException {

        // All work happens in executeBusinessImpl; getResult in this class later reads back the
        // object it stores.
        executeBusinessImpl(exec);
    } // End of executeBusiness method

    /**
     * Runs getDataOt and stores its answer as the business object. Each checked failure is
     * converted to a CenBusinessRuleException with code -100, so the caller sees a single
     * exception type, while a CenBusinessRuleException raised inside getDataOt passes through
     * untouched.
     */
    private void executeBusinessImpl(ExecuteObject exec) throws CenBusinessRuleException {

        ICenManEmOpOtsResult result = null;

        try {

            //------------------
            // Create result
            //------------------
            result = new CenManEmOpOtsResultDOMImpl();

            //---------------------------------------------------------
            // Iterate over the request and process the data.
            //---------------------------------------------------------
            result = getDataOt(exec);
            //---------------------------------------------------------
            // End of iteration
            //---------------------------------------------------------           

            // Return result
            exec.setBusinessObject(result);

        } catch (InvalidRequest e) {

            // Request parsing failures use the InvalidXMLFormat text with the input index 0 filled
            // in.
            final String KEY = _INVALID_XML_FORMAT;
            final String MESSAGE = String_helper.format(exec.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));

            throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e,
                    _ERROR_BUSSINES_CODE, KEY, MESSAGE);

        } catch (InvalidResult e) {

            // Result-building failures use the same key, but the bundle text is passed on without
            // formatting.
            final String KEY = _INVALID_XML_FORMAT;
            final String MESSAGE = exec.getBundleValue(_INVALID_XML_FORMAT);

            throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e,
                    _ERROR_BUSSINES_CODE, KEY, MESSAGE);

        } catch (SQLException e) {

            // The message always names the Read action and the CenmanEmOrdenTrabajo table,
            // independent of which statement failed.
            final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            final String MESSAGE = String_helper.format(exec.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _READ, _TABLE_NAME);

            throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e,
                    _ERROR_BUSSINES_CODE, KEY, MESSAGE);

        } catch (GcqsQuerySystemException e) {

            // Query-system failures share the Read / CenmanEmOrdenTrabajo message with SQL errors.
            final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            final String MESSAGE = String_helper.format(exec.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _READ, _TABLE_NAME);

            throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException(e,
                    _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
    }

    /**
     * Builds the list result from the request: every request id is copied into a String array,
     * that array is passed as the single argument of the
     * CENMAN_EM_Operacion_List_Work_Orders_Query call, and each returned row becomes one result
     * Data entry, in row order. Rows are positional Object arrays, so the column order of that
     * query is part of this method's contract.
     */
    private ICenManEmOpOtsResult getDataOt(ExecuteObject exec) throws SQLException, InvalidRequest, GcqsQuerySystemException,
                                                                      InvalidResult, CenBusinessRuleException {
        ICenManEmOpOtsRequest REQUEST = (ICenManEmOpOtsRequest) exec.getRequest();
        Vector vec_QS = null;
        Vector vecElementos = null;

        ICenManEmOpOtsRequest.Global global = new ICenManEmOpOtsRequest.Global();
        ICenManEmOpOtsRequest.Global.Data data = new ICenManEmOpOtsRequest.Global.Data();

        ICenManEmOpOtsResult.Global rGlobal = new ICenManEmOpOtsResult.Global();
        ICenManEmOpOtsResult.Global.Data rData = null;

        global = REQUEST.getGlobal();
        Log.getInstance().trace(global + "");
        // Number of ids in the request; zero gives an empty array, which is still sent to the
        // query.
        int NELEMENTSIZE = global.getDataCount();
        String loLongArray[] = new String[NELEMENTSIZE];

        Log.getInstance().trace(" Hay ID " + NELEMENTSIZE);
        //First we read the IDs
        for (int i = 0; i < NELEMENTSIZE; i++) {
            Log.getInstance().trace(data + "");
            data = global.getData(i);
            // Concatenation with an empty string turns each id into its text form for the query
            // argument.
            loLongArray[i] = data.getId() + "";
        }

        // A 1x1 argument grid: one argument slot holding the whole id array, so all ids go in one
        // call with no batching, unlike the static readers below.
        Object[][] obQueryValue = new Object[1][1];
        Log.getInstance().trace(data.getId() + "");

        // Put values into query
        obQueryValue[0][0] = loLongArray;

        // Execute the method
        vec_QS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EM_Operacion_List_Work_Orders_Query", exec.getRequest(),
                                                     exec.getBundle(), exec.getConnection());
        // Element 0 of the query-system answer holds the row list; each row is an Object[] read by
        // position below.
        vecElementos = (Vector) vec_QS.elementAt(0);
        ICenManEmOpOtsResult result = new CenManEmOpOtsResultDOMImpl();
        int pepe = vecElementos.size();
        Log.getInstance().trace("Devuelve " + pepe);
        // Columns 0 to 6 map to id, number, work description, state code, state description,
        // element code and element description. Numeric columns go through their text form into
        // Long, so a null there becomes the text null and the Long constructor throws
        // NumberFormatException.
        for (int i = 0; i < vecElementos.size(); i++) {
            rData = new ICenManEmOpOtsResult.Global.Data();
            Object[] obj_row = (Object[]) vecElementos.elementAt(i);

            rData.setIdOt(new Long(obj_row[0] + ""));
            rData.setNumOt(new Long(obj_row[1] + ""));
            // Text columns are concatenated with an empty string, so a SQL NULL reaches the result
            // as the text null rather than as a null reference.
            rData.setDesTrabajo(obj_row[2] + "");
            rData.setCodEstado(obj_row[3] + "");
            rData.setDesEstado(obj_row[4] + "");
            rData.setCodElemento(new Long(obj_row[5] + ""));
            rData.setDesElemento(obj_row[6] + "");

            rGlobal.addData(rData);
        }

        // All Data entries go into one Global, which is the only content of the returned result.
        result.setGlobal(rGlobal);

        return result;
    }

    /**
     * Return the result stored in the execute object.
     */
    @Override
    protected Result getResult(ExecuteObject exec) throws CenBusinessRuleException {

        // The cast relies on executeBusinessImpl having stored an ICenManEmOpOtsResult as the
        // business object.
        ICenManEmOpOtsResult result = (ICenManEmOpOtsResult) exec.getBusinessObject();
        return result;
    }

    /**
     * Load the configuration.
     */
    private static void loadConfiguration() {

        // Overwrites the shared static user name, language, country, user id and profile id on
        // every call; each static reader calls this before it builds a GcqsQuerySystem, so every
        // query uses the values from the most recent load.
        _strUserName = Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_USER_NAME);
        _strLanguage = Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_LANGUAGE);
        _strCountry = Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_COUNTRY);
        _loUserId = Long.parseLong(Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_USER_ID));
        _loProfileId = Long.parseLong(Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_PROFILE_ID));
    } // end of loadConfiguration method

    /**
     * Obtain the bundle for the configured language and country.
     */
    private static ResourceBundle obtainBundle() throws DeviceException {

        ResourceBundle resourceBundle = null;
        // Loads CenManResourceBundle for the locale held in the static language and country
        // fields; ResourceBundle.getBundle throws MissingResourceException when no bundle of that
        // base name can be found.
        resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(_strLanguage,
                                                                                                                      _strCountry));

        return resourceBundle;
    } // End of obtainBundle method

    /**
     * Treat the SQL Exception.
     *
     * @param e Exception
     * @throws CenBusinessRuleException
     */
    private static void treatSQLException(Exception e) throws CenBusinessRuleException {

        ResourceBundle bundle = null;

        // The locale here comes from CenManEmInterfacesDataHelper, not from the static fields that
        // loadConfiguration fills, so the language of this error text is set independently of
        // obtainBundle's.
        bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
                                                                                                              CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

        // The message used in the CenBusinessRuleException
        String strKEY = _SAVING_ERROR;
        // The ErrorSavingInDB text is formatted with the index 0. The method always ends by
        // throwing, so a call from a catch or finally block ends the caller with this exception,
        // and in a finally block it replaces any exception that was already propagating.
        String strMESSAGE = String_helper.format(bundle.getString(strKEY), new Integer(_INPUT));

        throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
    }

    /**
     * Return: OT details.
     *
     * @param arrDataInput : IDs OTs
     * @return ArrayList : result (OT data details)
     * @throws SQLException
     * @throws InvalidRequest
     * @throws GcqsQuerySystemException
     * @throws InvalidResult
     * @throws CenBusinessRuleException
     */
    public static ArrayList getDataWorkOrders(ArrayList arrDataInput) throws SQLException, InvalidRequest, GcqsQuerySystemException,
                                                                             InvalidResult, CenBusinessRuleException,
                                                                             CenActionNotAllowedException, DeviceException {
        // Passes no caller connection, so the autocommit change in the two-argument form is
        // skipped.
        return getDataWorkOrders(arrDataInput, null);
    }


    /**
     * Return: OT details.
     *
     * @param arrDataInput : IDs OTs
     * @return ArrayList : resultado (ids OT data Details)
     */
    public static ArrayList getDataWorkOrders(ArrayList arrDataInput, Connection conn) throws SQLException, InvalidRequest,
                                                                                              GcqsQuerySystemException, InvalidResult,
                                                                                              CenBusinessRuleException,
                                                                                              CenActionNotAllowedException,
                                                                                              DeviceException {
        GcqsQuerySystem querySystem = null;
        // The message bundle is fetched with the language and country fields as they stand on
        // entry, before loadConfiguration refreshes them below.
        ResourceBundle resourceBundle = obtainBundle();
        Pool dbPool = null;
        Connection connOCENMT = null;

        // inicializar flag commit
        if (conn != null) {
            // Only the caller's connection has autocommit switched off here; the queries below run
            // on a separate pooled connection.
            conn.setAutoCommit(false);
        }

        try {

            // Load configuration
            loadConfiguration();

            dbPool = Pool.getInstance();
            // The class-name tag passed here must match the one given to freeConnection in the
            // finally block.
            connOCENMT = (Connection) dbPool.getConnection("dbcenman", _NAME_CLASS);

            Vector vec_ArgumentsValues = null;
            int dataInputSize = arrDataInput.size();

            // Prepare Query system
            vec_ArgumentsValues = new Vector();
            // One array of 1000 slots is reused for every batch; each batch overwrites every slot,
            // either with an id or with padding, so no id carries over from the previous batch.
            String str_aux[] = new String[_LO_ELEMENTS_INTO_SQL_LIST];
            int iPeticiones = 0;
            ResultSet rs;

            // Batch count is the ceiling of size / 1000: for 2500 ids, 2500 / 1000 = 2 plus 1 for
            // the remainder of 500, giving 3 batches; for 2000 ids the remainder is 0 and there
            // are 2; for an empty list there are none and an empty list is returned.
            iPeticiones = dataInputSize / _LO_ELEMENTS_INTO_SQL_LIST;
            iPeticiones += ((dataInputSize % _LO_ELEMENTS_INTO_SQL_LIST) == 0 ? 0 : 1);
            ArrayList arrDataWorkOrder = new ArrayList();

            for (int i = 0; i < iPeticiones; i++) {
                for (int j = 0; j < _LO_ELEMENTS_INTO_SQL_LIST; j++) {
                    // Position in the whole input is batch * 1000 + slot. In the third batch of
                    // 2500 ids, slots 0 to 499 take ids 2000 to 2499 and slots 500 to 999 are
                    // filled with "-1", so every batch sends exactly 1000 values.
                    if ((i * _LO_ELEMENTS_INTO_SQL_LIST) + j < arrDataInput.size()) {
                        str_aux[j] = arrDataInput.get((i * _LO_ELEMENTS_INTO_SQL_LIST) + j).toString();
                    } else {
                        str_aux[j] = "-1";
                    }

                }

                // The argument list is a Vector whose first and only argument is the id array; a
                // fresh Vector is built for each batch.
                Vector aux = new Vector();
                aux.addElement(str_aux);

                vec_ArgumentsValues = new Vector();
                vec_ArgumentsValues.addElement(aux);

                // Execute the method
                querySystem =
                        new GcqsQuerySystem(strMethodName, vec_ArgumentsValues, _loUserId, _strUserName, _loProfileId, _strLanguage,
                                            _strCountry);
                // Each batch gets a new GcqsQuerySystem bound to the same pooled connection, so
                // all batches run in one connection session.
                querySystem.setConnection(connOCENMT);
                querySystem.execute();
                // Rows are read by column name; JDBC getLong returns 0 for a SQL NULL in a numeric
                // column.
                rs = querySystem.getResultSet(strQueryName);
                while (rs.next()) {
                    // set the data
                    CenBdiDataWorkOrder datasWO = new CenBdiDataWorkOrder();
                    datasWO.setIdOt(rs.getLong("ID_OT"));
                    datasWO.setNumOt(rs.getLong("NUM_OT"));
                    datasWO.setDesWork(rs.getString("DES_TRABAJO"));
                    datasWO.setCodState(rs.getString("COD_ESTADO"));
                    datasWO.setDesState(rs.getString("DES_ESTADO"));
                    datasWO.setCodElement(rs.getLong("COD_ELEMENTO"));
                    datasWO.setDesElement(rs.getString("DES_ELEMENTO"));

                    arrDataWorkOrder.add(datasWO);
                }

            }

            // Check if there is equality between the records
            final int dataWorkOrderSize = arrDataWorkOrder.size();
            // Every requested id must produce one row in total: 3 ids and 3 rows return the list,
            // while 3 ids and 2 rows raise ErrorNotExistOT with code -100 and discard all rows
            // read.
            if (dataInputSize != dataWorkOrderSize) {
                final String strKey = "ErrorNotExistOT";
                final String MESSAGE = String_helper.format(resourceBundle.getString(strKey), new Integer(_INPUT));

                throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, strKey, MESSAGE);
            }

            return arrDataWorkOrder;

        } catch (GcqsQuerySystemException e) {
            // Rethrown unchanged; the finally block still closes statements and returns the
            // connection.
            throw e;
        } finally {
            if (querySystem != null) {
                querySystem.closeStatements();
            }

            // Roll back and release the connection
            if (connOCENMT != null) {
                // Rolling back before freeing returns the pooled connection with nothing pending
                // from this method, which only reads.
                connOCENMT.rollback();
                Pool.getInstance().freeConnection("dbcenman", _NAME_CLASS, connOCENMT);
            }
        }
    }


    /**
     * Return: OT details.
     *
     * @param arrDataInput
     * @return
     * @throws SQLException
     * @throws InvalidRequest
     * @throws GcqsQuerySystemException
     * @throws InvalidResult
     * @throws CenBusinessRuleException
     * @throws CenActionNotAllowedException
     */
    public static ArrayList getDataWorkOrdersDoc(ArrayList arrDataInput,
                                                 Long lIdPt) throws SQLException, InvalidRequest, GcqsQuerySystemException,
                                                                    InvalidResult, CenBusinessRuleException,
                                                                    CenActionNotAllowedException, DeviceException {
        Log.getInstance().info("Dentro getDataWorkOrdersDoc");
        // Delegates to the three-argument form with a null connection.
        return getDataWorkOrdersDoc(arrDataInput, lIdPt, null);
    }


    /**
     * Return: OT details.
     *
     * @param arrDataInput : IDs OTs
     * @param lIdPt : lIdPt
     * @param conn connection
     * @return ArrayList : result
     * @throws SQLException
     * @throws InvalidRequest
     * @throws GcqsQuerySystemException
     * @throws InvalidResult
     * @throws CenBusinessRuleException
     * @throws CenActionNotAllowedException
     * @throws DeviceException
     */
    public static ArrayList getDataWorkOrdersDoc(ArrayList arrDataInput, Long lIdPt,
                                                 Connection conn) throws SQLException, InvalidRequest, GcqsQuerySystemException,
                                                                         InvalidResult, CenBusinessRuleException,
                                                                         CenActionNotAllowedException, DeviceException {
        GcqsQuerySystem querySystem = null;
        // As in getDataWorkOrders, the bundle locale is the one held before loadConfiguration runs
        // below.
        ResourceBundle resourceBundle = obtainBundle();
        Pool dbPool = null;
        Connection connOCENMT = null;
        // Distinct work order ids seen while reading rows; the final count check uses this list
        // rather than the row list, so several rows for one work order count once.
        ArrayList arrNumWorkOrder = new ArrayList();
        String ls_aux = null;
        String ls_elemOpe = null;
        String ls_nomFuncional = null;

        try {

            Log.getInstance().info("Dentro getDataWorkOrdersDoc1");

            // Load configuration
            loadConfiguration();

            Log.getInstance().info("Dentro getDataWorkOrdersDoc2");

            dbPool = Pool.getInstance();
            connOCENMT = (Connection) dbPool.getConnection("dbcenman", _NAME_CLASS);

            Vector vec_ArgumentsValues = null;

            Log.getInstance().info("Dentro getDataWorkOrdersDoc3");

            int dataInputSize = arrDataInput.size();

            // Prepare Query system
            vec_ArgumentsValues = new Vector();
            String str_aux[] = new String[_LO_ELEMENTS_INTO_SQL_LIST];
            int iPeticiones = 0;

            // Same ceiling division as getDataWorkOrders: 1500 ids give 1 + 1 = 2 batches.
            iPeticiones = dataInputSize / _LO_ELEMENTS_INTO_SQL_LIST;
            iPeticiones += ((dataInputSize % _LO_ELEMENTS_INTO_SQL_LIST) == 0 ? 0 : 1);

            ArrayList arrDataWorkOrder = new ArrayList();

            Log.getInstance().info("Dentro getDataWorkOrdersDoc4");
            Log.getInstance().info("Parámetro pts:" + lIdPt);

            for (int i = 0; i < iPeticiones; i++) {
                for (int j = 0; j < _LO_ELEMENTS_INTO_SQL_LIST; j++) {
                    // Same slot rule: position batch * 1000 + slot, with "-1" padding once the
                    // input runs out.
                    if ((i * _LO_ELEMENTS_INTO_SQL_LIST) + j < arrDataInput.size()) {
                        str_aux[j] = arrDataInput.get((i * _LO_ELEMENTS_INTO_SQL_LIST) + j).toString();
                        Log.getInstance()
                           .info("Parámetros ots:" + arrDataInput.get((i * _LO_ELEMENTS_INTO_SQL_LIST) + j));
                    } else {
                        str_aux[j] = "-1";
                    }
                }

                Vector aux = new Vector();
                aux.addElement(str_aux);

                // Anyadir parametro id PT
                if (CenManShared.getManPtccOtsFirmas()) {
                    aux.addElement(lIdPt.toString());
                }

                vec_ArgumentsValues = new Vector();
                vec_ArgumentsValues.addElement(aux);

                // Execute the method
                if (CenManShared.getManPtccOtsExternas()) {
                    // Query choice has a fixed precedence: the external-orders flag wins over the
                    // signatures flag, and the document method runs only when neither is set. The
                    // result-set name below is chosen by the same test, keeping method and query
                    // paired.
                    querySystem =
                            new GcqsQuerySystem(strMethodNameGE, vec_ArgumentsValues, _loUserId, _strUserName, _loProfileId,
                                                _strLanguage, _strCountry);
                } else if (CenManShared.getManPtccOtsFirmas()) {
                    querySystem =
                            new GcqsQuerySystem(strMethodNameFirmasNew, vec_ArgumentsValues, _loUserId, _strUserName, _loProfileId,
                                                _strLanguage, _strCountry);
                } else {
                    querySystem =
                            new GcqsQuerySystem(strMethodNameDoc, vec_ArgumentsValues, _loUserId, _strUserName, _loProfileId,
                                                _strLanguage, _strCountry);
                }

                querySystem.setConnection(connOCENMT);
                querySystem.execute();

                ResultSet rs = null;
                Long lIdOt = null;
                // Reset for each batch; it only decides whether the first row of a batch is added
                // without the contains check.
                int iIndice = 0;

                if (CenManShared.getManPtccOtsExternas()) {
                    rs = querySystem.getResultSet(strQueryNameGE);
                    Log.getInstance().info("Ejecutando consulta:" + strQueryNameGE);
                } else if (CenManShared.getManPtccOtsFirmas()) {
                    rs = querySystem.getResultSet(strQueryNameFirmasNew);
                    Log.getInstance().info("Ejecutando consulta:" + strQueryNameFirmasNew);
                } else {
                    rs = querySystem.getResultSet(strQueryNameDoc);
                    Log.getInstance().info("Ejecutando consulta:" + strQueryNameDoc);
                }

                while (rs.next()) {
                    Log.getInstance().info("Procesando registro");

                    // set the data
                    CenBdiDataWorkOrder datasWO = new CenBdiDataWorkOrder();
                    datasWO.setIdOt(rs.getLong("ID_OT"));

                    lIdOt = new Long(datasWO.getIdOt());

                    // The first row of a batch goes straight in; later rows are added only if
                    // their id is not yet listed.
                    if (iIndice == 0) {
                        arrNumWorkOrder.add(lIdOt);
                    } else {
                        if (!arrNumWorkOrder.contains(lIdOt)) {
                            arrNumWorkOrder.add(lIdOt);
                        }
                    }

                    if (CenManShared.getManPtccOtsExternas()) {
                        // External orders carry NUM_OT as text stored through setNumOtExt; the
                        // other modes read it as a long.
                        datasWO.setNumOtExt(rs.getString("NUM_OT"));
                    } else {
                        datasWO.setNumOt(rs.getLong("NUM_OT"));
                    }

                    datasWO.setDesWork(rs.getString("DES_TRABAJO"));
                    datasWO.setDesState(rs.getString("DES_ESTADO"));
                    datasWO.setDesElement(rs.getString("DES_ELEMENTO"));

                    Log.getInstance().info("Añadido id_ot / num_ot:" + lIdOt + "/" + datasWO.getNumOt());

                    // In signatures mode the state code, element code and document id are not
                    // read, so those keep CenBdiDataWorkOrder's defaults.
                    if (!CenManShared.getManPtccOtsFirmas()) {
                        datasWO.setCodState(rs.getString("COD_ESTADO"));
                        datasWO.setCodElement(rs.getLong("COD_ELEMENTO"));
                        datasWO.setIdDocument(rs.getLong("ID_DOCUMENTO"));
                    }

                    // Reason, mobile user and remarks are read in every mode except external
                    // orders.
                    if (!CenManShared.getManPtccOtsExternas()) {
                        // Recuperar motivo
                        final String strMotivo = rs.getString("DES_MOTIVO");
                        // A null column and the literal text null in any letter case both become
                        // an empty string, so callers get no null here.
                        if ((strMotivo != null) && (!strMotivo.equalsIgnoreCase("null"))) {
                            datasWO.setMotivo(strMotivo);
                        } else {
                            datasWO.setMotivo("");
                        }

                        // get USUARIO_INGEN_MOBILE and save it into the work order data.
                        final String strUsuarioIngenMobile = rs.getString("USUARIO_INGEN_MOBILE");
                        final long lIdUsuarioIngenMobile = rs.getLong("ID_USUARIO_INGEN_MOBILE");
                        // Without a mobile user name the id is set to -1 whatever
                        // ID_USUARIO_INGEN_MOBILE held, so name and id are cleared together.
                        if ((strUsuarioIngenMobile != null) && (!strUsuarioIngenMobile.equalsIgnoreCase("null"))) {
                            datasWO.setUsuarioIngenMobile(strUsuarioIngenMobile);
                            datasWO.setIdUsuarioIngenMobile(lIdUsuarioIngenMobile);
                        } else {
                            datasWO.setUsuarioIngenMobile("");
                            datasWO.setIdUsuarioIngenMobile(-1);
                        }

                        // Observaciones de obra
                        final String strObservaciones = rs.getString("OBSERVACIONES");
                        if ((strObservaciones != null) && (!strObservaciones.equalsIgnoreCase("null"))) {
                            datasWO.setObservaciones(strObservaciones);
                        } else {
                            datasWO.setObservaciones("");
                        }
                    }

                    if (!CenManShared.getManPtccOtsFirmas()) {
                        // Document code, type, ELEMENTO_OPE and NOM_FUNCIONAL default to empty
                        // strings when null; COD_SERV_EJEC below is copied as read, null included.
                        ls_aux = rs.getString("COD_DOCUMENTO");
                        if (ls_aux == null) {
                            datasWO.setCodDocument("");
                        } else {
                            datasWO.setCodDocument(ls_aux);
                        }

                        ls_aux = rs.getString("TIPO_DOCUMENTO");
                        if (ls_aux == null) {
                            datasWO.setTypeDocument("");
                        } else {
                            datasWO.setTypeDocument(ls_aux);
                        }

                        ls_elemOpe = rs.getString("ELEMENTO_OPE");
                        if (ls_elemOpe == null) {
                            datasWO.setElemOpe("");
                        } else {
                            datasWO.setElemOpe(ls_elemOpe);
                        }

                        ls_nomFuncional = rs.getString("NOM_FUNCIONAL");
                        if (ls_nomFuncional == null) {
                            datasWO.setNomFuncional("");
                        } else {
                            datasWO.setNomFuncional(ls_nomFuncional);
                        }
                        // Código servicio ejecutor
                        datasWO.setCodServEjec(rs.getString("COD_SERV_EJEC"));
                    }

                    // Firmas ------------------------------------------------------------------------------------------
                    if (CenManShared.getManPtccOtsFirmas()) {
                        // Obtencion flags para firmas

                        // Flag firma aceptacion entrega
                        if (rs.getString("FIRMA_ACEPT_ENTR") != null) {
                            // Signature flags arrive as text and are parsed to long; a null flag
                            // becomes 0, while non-numeric text raises NumberFormatException.
                            final long lFirmaAceptEntrega = Long.valueOf(rs.getString("FIRMA_ACEPT_ENTR")).longValue();
                            datasWO.setFirmaAceptacionEntrega(lFirmaAceptEntrega);
                            Log.getInstance().info("Añadiendo firmas 1:" + lFirmaAceptEntrega);
                        } else {
                            datasWO.setFirmaAceptacionEntrega(0);
                        }

                        // Flag firma devolucion
                        if (rs.getString("FIRMA_DEVOLUCION") != null) {
                            final long lFirmaDevolucion = Long.valueOf(rs.getString("FIRMA_DEVOLUCION")).longValue();
                            datasWO.setFirmaDevolucion(lFirmaDevolucion);
                            Log.getInstance().info("Añadiendo firmas 2:" + lFirmaDevolucion);
                        } else {
                            datasWO.setFirmaDevolucion(0);
                        }

                        // Flag firma devolucion aceptada
                        if (rs.getString("FIRMA_DEVOL_ACEPT") != null) {
                            final long lFirmaDevolAcept = Long.valueOf(rs.getString("FIRMA_DEVOL_ACEPT")).longValue();
                            datasWO.setFirmaDevolucionAceptada(lFirmaDevolAcept);
                            Log.getInstance().info("Añadiendo firmas 3:" + lFirmaDevolAcept);
                        } else {
                            datasWO.setFirmaDevolucionAceptada(0);
                        }

                        // Flag solicitud retirada temporal
                        datasWO.setFlagSolRetiradaTemp(Long.valueOf(rs.getString("SOL_RETIRADA_TEMP")).longValue());

                        // Flag solicitud reposicion
                        datasWO.setFlagSolReposicion(Long.valueOf(rs.getString("SOL_REPOSICION")).longValue());

                        // Id documento adjunto
                        if (rs.getString("ID_DOCUM") != null) {
                            // The two request flags just above are parsed with no null test, so
                            // the signatures query must return numbers in SOL_RETIRADA_TEMP and
                            // SOL_REPOSICION; ID_DOCUM and the columns that follow are set only
                            // when present and otherwise keep their defaults.
                            datasWO.setIdDocumAdj(Long.valueOf(rs.getString("ID_DOCUM")).longValue());
                        }

                        // Motivo retirada temporal
                        datasWO.setMotivoRetiradaTemp(rs.getString("MOTIVO_RET_TEMP"));

                        if (rs.getString("FLG_REGLAS_ORO") != null) {
                            // Flag reglas oro
                            datasWO.setFlagReglasOro(Long.valueOf(rs.getString("FLG_REGLAS_ORO")).longValue());
                        }

                        if (rs.getString("FLG_ENTREGA") != null) {
                            // Flag entrega
                            datasWO.setFlagEntrega(Long.valueOf(rs.getString("FLG_ENTREGA")).longValue());
                        }

                        if (rs.getString("FLG_AUTORIZADO") != null) {
                            // Flag autorizado
                            datasWO.setFlagAutorizado(Long.valueOf(rs.getString("FLG_AUTORIZADO")).longValue());
                        }
                        
                        if (rs.getString("COD_FUNCIONAL_ELEM") != null) {
                            datasWO.setCodFuncional(rs.getString("COD_FUNCIONAL_ELEM"));
                        }

                    }
                    // -------------------------------------------------------------------------------------------------

                    arrDataWorkOrder.add(datasWO);
                    // Counts rows within the current batch only.
                    iIndice++;
                }

            }

            // Check if there is equality between the records
            final int dataWorkOrderSize = arrNumWorkOrder.size();
            // Compares distinct work orders with the input size: 3 ids yielding rows for ids 7, 7
            // and 9 give 2 distinct ids, so ErrorNotExistOT is raised; rows for 7, 7, 8 and 9 give
            // 3 and all four rows are returned.
            if (dataInputSize != dataWorkOrderSize) {
                final String strKey = "ErrorNotExistOT";
                final String MESSAGE = String_helper.format(resourceBundle.getString(strKey), new Integer(_INPUT));

                throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, strKey, MESSAGE);
            }

            return arrDataWorkOrder;

        } catch (GcqsQuerySystemException e) {
            // Rethrown unchanged so the finally block can still release resources.
            throw e;
        } finally {
            if (querySystem != null) {
                querySystem.closeStatements();
            }

            // Roll back and release the connection
            if (connOCENMT != null) {
                // The connection goes back to the pool with no open work from this read.
                connOCENMT.rollback();
                Pool.getInstance().freeConnection("dbcenman", _NAME_CLASS, connOCENMT);
            }
        }
    }

    /**
     * Interfase PT´s y OT.
     *
     * @param arrDataInput , lUserId
     * @return ArrayList
     * @throws InvalidRequest
     * @throws GcqsQuerySystemException, SQLException, BusinessRuleException
     */
    public static ArrayList interfasePtccChangeStatusOts(ArrayList arrDataInput,
                                                         Long lUserId) throws SQLException, GcqsQuerySystemException,
                                                                              BusinessRuleException, InvalidRequest {
        // BD
        CenmanEmOrdenTrabajo ordenTrabajo = null;
        // Moves each listed work order into execution and returns one code per input id, in input
        // order. All updates, history rows and logbook entries run on one connection with
        // autocommit off and are committed once after the loop, so a failure on any item leaves
        // every earlier change uncommitted. Ids must be Long objects; each is cast directly.
        int dataInputSize = arrDataInput.size();
        Pool dbPool = null;
        Connection conn = null;
        // Result
        ArrayList arrLstRetorno = new ArrayList();

        // Bolean cambio estado
        boolean boCambioEstado = false;

        dbPool = Pool.getInstance();
        // The connection is taken before the try, so a failure here leaves nothing for finally to
        // release.
        conn = (Connection) dbPool.getConnection("dbcenman", _NAME_CLASS);

        try {

            // With an empty list nothing runs: autocommit is untouched, nothing is committed and
            // an empty list comes back.
            if (dataInputSize > 0) {
                // inicializar flag commit
                conn.setAutoCommit(false);

                // Configured state codes are read once before the loop and compared with equals
                // against each order's current code.
                final String strEstadoEjec = CenManShared.getManOtEstadoEjec();
                final String strEstadoReali = CenManShared.getManOtEstadoReali();

                final String strEstadoSolicitado = CenManShared.getManOtEstadoSolic();
                final String strEstadoPlanificada = CenManShared.getManOtEstadoPlanif();

                // Iterate over each item
                for (int i = 0; i < dataInputSize; i++) {
                    long lIdOt = ((Long) arrDataInput.get(i)).longValue();

                    ordenTrabajo = CenmanEmOrdenTrabajo.read(conn, lIdOt);

                    boCambioEstado = false;
                    // With the planned-state flag on, both requested and planned orders may
                    // change; otherwise only requested ones.
                    if (CenManShared.getManEnableCambioEstadoOtPlanif()) {
                        if (ordenTrabajo.getCodEstado().equals(strEstadoSolicitado) 
                           || ordenTrabajo.getCodEstado().equals(strEstadoPlanificada)) {
                            boCambioEstado = true;
                        }
                    } else {
                        if (ordenTrabajo.getCodEstado().equals(strEstadoSolicitado) ) {
                            boCambioEstado = true;
                        }
                    }

                    // Si la OT no esta en estado ejecucion y admite el cambio, se cambia su estado
                    if (!ordenTrabajo.getCodEstado().equals(strEstadoEjec) && boCambioEstado
                       ) {
                        // Si la Orden de trabajo devuelta por el metodo tiene código de estado “Realizada”
                        // entonces se cambia el valor del campo TipoRetorno a 2, en otro caso, a 1
                        if (ordenTrabajo.getCodEstado().equals(strEstadoReali)) {
                            // The code "2" is returned when the current state equals the
                            // configured realizada code and "1" otherwise; it is chosen before the
                            // state is overwritten below.
                            arrLstRetorno.add("2");
                        } else {
                            arrLstRetorno.add("1");
                        }

                        // Si la OT tiene usuario Ingen Mobile asignado, pasa a En Espera
                        // por motivo En Espera PDA; si no, a En Ejecucion
                        String strEstadoNuevo = strEstadoEjec;
                        // An order with a non-null, non-zero mobile user id goes to the waiting
                        // state with the PDA waiting reason; any other goes to execution.
                        // strEstadoNuevo carries the chosen code into the history row.
                        if (!ordenTrabajo.isNullIdUsuarioIngenMobile()
                            && ordenTrabajo.getIdUsuarioIngenMobile() != 0) {
                            ordenTrabajo.setCodEstado(CenManShared.getManOtEstadoEspera());
                            ordenTrabajo.setCodMotivo(CenManShared.getMotivoEsperaPDA());

                            strEstadoNuevo = CenManShared.getManOtEstadoEspera();

                        } else {
                            ordenTrabajo.setCodEstado(strEstadoEjec);
                        }

                        // The real start time is stamped with the current time each time an order
                        // is moved.
                        ordenTrabajo.setFecRealInicioTs(new java.sql.Timestamp(new java.util.Date().getTime()));
                        ordenTrabajo.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
                        ordenTrabajo.setUpdateProgram(_UPDATE_PROGRAM);
                        ordenTrabajo.setUpdateUser(_UPDATE_USER);
                        // The order row is updated before its history row is inserted, and the
                        // logbook entry is written last from the updated object.
                        ordenTrabajo.update(conn);

                        /*  +++++++++++++++Insert into cenman_em_ot_estados++++++++++++++++++++++++++++++++++++++ */
                        // objeto estado
                        final CenmanEmOtEstados pOtEst = new CenmanEmOtEstados();
                        // obtener nuevo identificador
                        pOtEst.newId(conn);
                        // cod estado
                        pOtEst.setCodEstado(strEstadoNuevo);
                        // id ot
                        pOtEst.setIdOt(lIdOt);
                        // fecha estado
                        pOtEst.setFecEstadoTs(new Timestamp(System.currentTimeMillis()));
                        // cod ejecuta usuario de la sesion
                        pOtEst.setCodResponsable(String.valueOf(lUserId));
                        // traza
                        pOtEst.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
                        pOtEst.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
                        pOtEst.setUpdateProgram(_UPDATE_PROGRAM);
                        pOtEst.setUpdateUser(_UPDATE_USER);
                        // Insert
                        pOtEst.insert(conn);

                        // Inserta Traza en el Libro de OT
                        CenManEmWorkOrderHelper.insertLogBook(ordenTrabajo, lUserId.longValue(), conn);

                    } else {
                        // Orders that are not moved still get "1"; each iteration adds exactly one
                        // code, so the list length equals the input size whenever the method
                        // returns.
                        arrLstRetorno.add("1");
                    }

                }

                // Confirm
                conn.commit();
            }

        } catch (GcgcCorruptedRegisterException gcex) {
            // A corrupted register is reported through treatSQLException, which throws
            // ErrorSavingInDB; finally then rolls back all uncommitted work.
            treatSQLException(gcex);
        } finally {
            try {
                // After a successful commit this rollback has nothing left to undo; it discards
                // changes only when the loop exits early. A rollback failure is itself turned into
                // ErrorSavingInDB.
                conn.rollback();
                Pool.getInstance().freeConnection("dbcenman", _NAME_CLASS, conn);
            } catch (SQLException ex) {
                treatSQLException(ex);
            }
        }

        return arrLstRetorno;
    }

    /**
     * Obtiene el idOT, num de OT y detalles de las ordenes de trabajo.
     *
     * @param arrDataInput
     * @param lIdNode
     * @param strIdentificador
     * @return Array List de numOT y detalles
     * @throws SQLException
     * @throws CenActionNotAllowedException
     * @throws InvalidRequest
     * @throws GcqsQuerySystemException
     * @throws InvalidResult
     * @throws DeviceException
     * @throws CenBusinessRuleException
     */
    public static ArrayList getDataWorkOrdersByIdNumOT(ArrayList arrDataInput, String strIdentificador,
                                                       Long lIdNode) throws SQLException, CenActionNotAllowedException,
                                                                            InvalidRequest, GcqsQuerySystemException, InvalidResult,
                                                                            DeviceException, CenBusinessRuleException {
        // Resolves the input to work order ids, then delegates the detail query to
        // getDataWorkOrdersUnderNode with the node id. When strIdentificador is "NUM_OT" the input
        // holds work order numbers looked up one by one; for any other value the input list itself
        // is passed on as ids.
        CenmanEmOrdenTrabajo ot = null;
        ArrayList arrOtsIds = new ArrayList();
        ArrayList arrResult = new ArrayList();
        List vList = null;
        // bd
        Pool dbPool = null;
        Connection conn = null;

        try {
            dbPool = Pool.getInstance();
            conn = (Connection) dbPool.getConnection("dbcenman", _NAME_CLASS);

            //Obtener los ids de ot en funcion de numot
            if (strIdentificador.equals(NUM_OT)) {
                for (int i = 0; i < arrDataInput.size(); i++) {
                    // Buscar la OT por su numero
                    if (arrDataInput.get(i) == null) {
                        // Null numbers are skipped and add nothing to the id list.
                        continue;
                    }
                    final long lNumOt;
                    try {
                        // Parsing to long first means the search condition built below only ever
                        // holds a decimal number; text such as 12a raises SQLException with the
                        // message Invalid NUM_OT value: 12a.
                        lNumOt = Long.parseLong(String.valueOf(arrDataInput.get(i)).trim());
                    } catch (NumberFormatException nfe) {
                        throw new SQLException("Invalid " + NUM_OT + " value: " + arrDataInput.get(i));
                    }
                    vList = CenmanEmOrdenTrabajo.search(conn, NUM_OT + " = " + lNumOt, "");
                    // Numbers with no matching order are dropped, and only the first match is
                    // used, so the id list can be shorter than the input; no count check follows.
                    if (!vList.isEmpty()) {
                        ot = (CenmanEmOrdenTrabajo) vList.get(0);
                        arrOtsIds.add(new Long(ot.getIdOt()));
                    }
                }
            } else {
                arrOtsIds = arrDataInput;
            }

            // The detail query opens its own pooled connection; the one held here serves only the
            // number lookups and stays open until finally.
            arrResult = getDataWorkOrdersUnderNode(arrOtsIds, lIdNode);
        } finally {
            // Roll back and release the connection
            if (conn != null) {
                // This connection was only read from, so rolling back discards nothing before it
                // goes back to the pool.
                conn.rollback();
                Pool.getInstance().freeConnection("dbcenman", _NAME_CLASS, conn);
            }
        }

        return arrResult;
    }

    /**
     * Obtener datos OT para Interfase PTccServer
     *
     * @param arrDataInput
     * @return ArrayList
     * @throws DeviceException
     * @throws InvalidResult
     * @throws InvalidRequest
     * @throws GcqsQuerySystemException
     * @throws SQLException
     * @throws CenActionNotAllowedException
     * @throws CenBusinessRuleException
     */
    public static ArrayList getDataWorkOrdersUnderNode(ArrayList arrDataInput,
                                                       Long loIdNode) throws SQLException, InvalidRequest, GcqsQuerySystemException,
                                                                             InvalidResult, CenBusinessRuleException,
                                                                             CenActionNotAllowedException, DeviceException {

        // Returns detail rows for the given ids, running the UNDER_NODE method and query in
        // batches of 1000 ids with the node id as second argument. No count check is made, so ids
        // that produce no row are simply absent and the list may be empty.
        GcqsQuerySystem querySystem = null;
        Pool dbPool = null;
        Connection conn = null;
        Vector vecArgumentsValues = null;
        Vector aux = null;
        ArrayList arrDataWorkOrder = null;
        CenBdiDataWorkOrder datasWO;
        int dataInputSize = 0, iPeticiones = 0;
        String[] strAux = null;
        final String strMethod = "CENMAN_EM_OPERACION_LIST_WORK_ORDERS_UNDER_NODE";
        final String strQuery = "CENMAN_EM_OPERACION_LIST_WORK_ORDERS_UNDER_NODE";

        try {
            // Load configuration
            loadConfiguration();

            dbPool = Pool.getInstance();
            conn = (Connection) dbPool.getConnection("dbcenman", _NAME_CLASS);


            dataInputSize = arrDataInput.size();
            // Prepare Query system
            vecArgumentsValues = new Vector();
            strAux = new String[_LO_ELEMENTS_INTO_SQL_LIST];
            // Same ceiling division as the other readers: 1001 ids give 1 + 1 = 2 batches, the
            // second holding one id and 999 "-1" slots.
            iPeticiones = dataInputSize / _LO_ELEMENTS_INTO_SQL_LIST;
            iPeticiones += ((dataInputSize % _LO_ELEMENTS_INTO_SQL_LIST) == 0 ? 0 : 1);
            arrDataWorkOrder = new ArrayList();

            // Recorrer los ids obtenidos para para obtener información adicional de las DOT
            for (int i = 0; i < iPeticiones; i++) {
                for (int j = 0; j < _LO_ELEMENTS_INTO_SQL_LIST; j++) {
                    if (((i * _LO_ELEMENTS_INTO_SQL_LIST) + j) < arrDataInput.size()) {
                        strAux[j] = arrDataInput.get((i * _LO_ELEMENTS_INTO_SQL_LIST) + j).toString();
                    } else {
                        strAux[j] = "-1";
                    }
                }

                aux = new Vector();
                aux.addElement(strAux);
                // String.valueOf turns a null node id into the text null rather than throwing.
                aux.addElement(String.valueOf(loIdNode));

                vecArgumentsValues = new Vector();
                vecArgumentsValues.addElement(aux);

                // Ejecutar el metodo
                querySystem =
                        new GcqsQuerySystem(strMethod, vecArgumentsValues, _loUserId, _strUserName, _loProfileId, _strLanguage,
                                            _strCountry);
                querySystem.setConnection(conn);
                querySystem.execute();

                // The method and query share one name, both held in local constants.
                ResultSet rs = querySystem.getResultSet(strQuery);
                while (rs.next()) {

                    // Llenar objeto Container de info
                    datasWO = new CenBdiDataWorkOrder();
                    datasWO.setIdOt(rs.getLong("ID_OT"));
                    datasWO.setNumOt(rs.getLong("NUM_OT"));
                    datasWO.setDesWork(rs.getString("DES_TRABAJO"));
                    datasWO.setCodState(rs.getString("COD_ESTADO"));
                    datasWO.setDesState(rs.getString("DES_ESTADO"));
                    datasWO.setCodElement(rs.getLong("COD_ELEMENTO"));
                    datasWO.setDesElement(rs.getString("DES_ELEMENTO"));
                    datasWO.setCodFuncional(rs.getString("COD_FUNCIONAL"));
                    // ITEM, DES_GRUPO and DES_SISTEMA fall back to empty strings when null.
                    if (rs.getString("ITEM") != null) {
                        datasWO.setItem(rs.getString("ITEM"));
                    } else {
                        datasWO.setItem("");
                    }

                    // Group and system information.
                    if (new Long(rs.getLong("COD_GRUPO")) != null) {
                        // JDBC getLong returns 0 for a SQL NULL, so a missing group or system code
                        // arrives as 0.
                        datasWO.setCodGrupo(rs.getLong("COD_GRUPO"));
                    }

                    if (rs.getString("DES_GRUPO") != null) {
                        datasWO.setDesGrupo(rs.getString("DES_GRUPO"));
                    } else {
                        datasWO.setDesGrupo("");
                    }

                    if (new Long(rs.getLong("COD_SISTEMA")) != null) {
                        datasWO.setCodSistema(rs.getLong("COD_SISTEMA"));
                    }

                    if (rs.getString("DES_SISTEMA") != null) {
                        datasWO.setDesSistema(rs.getString("DES_SISTEMA"));
                    } else {
                        datasWO.setDesSistema("");
                    }

                    // Ind agroup
                    datasWO.setIndAgrup(rs.getLong("IND_AGRUP"));

                    // add to the vector
                    arrDataWorkOrder.add(datasWO);
                }
            }

            return arrDataWorkOrder;
        } finally {
            if (querySystem != null) {
                querySystem.closeStatements();
            }

            // Roll back and release the connection
            if (conn != null) {
                // Rollback and release run on every exit, including a query failure in a middle
                // batch.
                conn.rollback();
                Pool.getInstance().freeConnection("dbcenman", _NAME_CLASS, conn);
            }
        }

    }

    /**
     * @param arrDataInput
     * @param lIdUserIngeMobile
     * @return
     * @throws SQLException
     * @throws GcqsQuerySystemException
     * @throws BusinessRuleException
     * @throws InvalidRequest
     */
    public static ArrayList changeUserIngenMobile(ArrayList arrDataInput,
                                                  Long lIdUserIngeMobile) throws SQLException, GcqsQuerySystemException,
                                                                                 BusinessRuleException, InvalidRequest {
        // BD
        CenmanEmOrdenTrabajo ordenTrabajo = null;
        // Assigns the given mobile user to each listed work order that is neither in the waiting
        // state nor carries the PDA waiting reason, on one connection with autocommit off. Returns
        // a one-element list: 1 if at least one order was updated, 0 if none was or the list was
        // empty.
        int dataInputSize = arrDataInput.size();
        long lResultado = 0;
        Pool dbPool = null;
        Connection conn = null;
        // Result
        ArrayList result = new ArrayList();

        dbPool = Pool.getInstance();
        // Taken before the try, so a failure here leaves nothing for finally to release.
        conn = (Connection) dbPool.getConnection("dbcenman", _NAME_CLASS);

        try {

            if (dataInputSize > 0) {
                // inicializar flag commit
                conn.setAutoCommit(false);

                // Iterate over each item
                for (int i = 0; i < dataInputSize; i++) {
                    long lIdOt = ((Long) arrDataInput.get(i)).longValue();
                    ordenTrabajo = CenmanEmOrdenTrabajo.read(conn, lIdOt);

                    // Both tests must pass: an order in the waiting state, or one whose reason is
                    // the PDA waiting reason, keeps its current mobile user.
                    if ((!ordenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoEspera())) &&
                        (!ordenTrabajo.getCodMotivo().equals(CenManShared.getMotivoEsperaPDA()))) {
                        ordenTrabajo.setIdUsuarioIngenMobile(lIdUserIngeMobile);
                        ordenTrabajo.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
                        ordenTrabajo.setUpdateProgram(_UPDATE_PROGRAM);
                        ordenTrabajo.setUpdateUser(_UPDATE_USER);

                        ordenTrabajo.update(conn);

                        // Once set to 1 the flag stays; later skipped orders do not reset it.
                        lResultado = 1;
                    }
                }
            }
            // Confirm
            conn.commit();

        } catch (GcgcCorruptedRegisterException gcex) {
            treatSQLException(gcex);
        } finally {
            try {
                // After the commit this rollback has nothing to undo; it only matters when an
                // exception left the loop early.
                conn.rollback();
                Pool.getInstance().freeConnection("dbcenman", _NAME_CLASS, conn);
            } catch (SQLException ex) {
                treatSQLException(ex);
            }
        }

        // The outcome is returned as a one-element list holding a Long.
        result.add(new Long(lResultado));
        return result;
    }

    /**
     * @param arrDataInput
     * @param lIdUser
     * @return
     * @throws SQLException
     * @throws GcqsQuerySystemException
     * @throws BusinessRuleException
     * @throws InvalidRequest
     */
    public static ArrayList changeUserSupervisor(ArrayList arrDataInput,
                                                 Long lIdUser) throws SQLException, GcqsQuerySystemException,
                                                                      BusinessRuleException, InvalidRequest {
        // BD
        CenmanEmOrdenTrabajo ordenTrabajo = null;
        // Makes the personnel record linked to user lIdUser the responsible of each listed work
        // order, on one connection with autocommit off. Returns a two-element list: a Long code
        // and a list of Object[2] pairs holding order number and state description for orders left
        // unchanged. The code is 0 when every order was updated, 2 when no personnel record
        // matches the user, and 3 when some order was left unchanged; a later order's code
        // overwrites an earlier one.
        int dataInputSize = arrDataInput.size();
        long lResultado = 0;
        Pool dbPool = null;
        Connection conn = null;
        // Result
        ArrayList result = new ArrayList();

        dbPool = Pool.getInstance();
        conn = (Connection) dbPool.getConnection("dbcenman", _NAME_CLASS);

        ArrayList arrOTsNoModif = new ArrayList();
        try {

            if (dataInputSize > 0) {
                // inicializar flag commit
                conn.setAutoCommit(false);

                final String strEstadoEspera = CenManShared.getManOtEstadoEspera();
                final String strMotivoEsperaPDA = CenManShared.getMotivoEsperaPDA();
                final String strUpdateProgram = _UPDATE_PROGRAM;
                final String strUpdateUser = _UPDATE_USER;

                // Iterate over each item
                for (int i = 0; i < dataInputSize; i++) {
                    long lIdOt = ((Long) arrDataInput.get(i)).longValue();
                    ordenTrabajo = CenmanEmOrdenTrabajo.read(conn, lIdOt);

                    // Obtener el personal por el COD_PERSONAL del usuario
                    Vector vPers =
                        CenmanPersonal.search(conn, "COD_PERSONAL IN(SELECT LOGIN_NAME FROM GCSS_USER WHERE USER_ID =" + lIdUser + ")",
                                              "");
                    // The lookup matches COD_PERSONAL against the user's login name in GCSS_USER
                    // and depends only on lIdUser, so it gives the same answer for every order;
                    // when nothing matches, the order is left unchanged and is not listed in
                    // arrOTsNoModif.
                    if (vPers.isEmpty()) {
                        lResultado = 2;
                    } else {
                        CenmanPersonal pPersonal = (CenmanPersonal) vPers.get(0);

                        if (pPersonal != null) {

                            // Orders in the waiting state are left unchanged and reported; every
                            // other order receives the personnel id as responsible.
                            if ((!ordenTrabajo.getCodEstado().equals(strEstadoEspera)) &&
                                (!ordenTrabajo.getCodEstado().equals(strEstadoEspera) ||
                                 !ordenTrabajo.getCodMotivo().equals(strMotivoEsperaPDA))) {
                                ordenTrabajo.setIdResponsable(pPersonal.getIdPersonal());
                                ordenTrabajo.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
                                ordenTrabajo.setUpdateProgram(strUpdateProgram);
                                ordenTrabajo.setUpdateUser(strUpdateUser);

                                ordenTrabajo.update(conn);

                            } else {
                                lResultado = 3;
                                // Obtener num OT
                                Object[] obOT = new Object[2];
                                obOT[0] = ordenTrabajo.getNumOt();

                                Vector vTabla =
                                    CenbdtTabla.search(conn, "idtab = 'M0R' and cod = '" + ordenTrabajo.getCodEstado() + "'", "");
                                // The state description comes from the first CenbdtTabla row with
                                // idtab 'M0R' and the order's state code; if no row exists, get(0)
                                // throws.
                                obOT[1] = ((CenbdtTabla) vTabla.get(0)).getDes();

                                arrOTsNoModif.add(obOT);

                            }
                        }
                    }
                }
            }
            // Confirm
            conn.commit();

        } catch (GcgcCorruptedRegisterException gcex) {
            lResultado = 1;
            treatSQLException(gcex);
        } finally {
            try {
                // After the commit this rollback has nothing left to undo; a rollback failure
                // becomes ErrorSavingInDB.
                conn.rollback();
                Pool.getInstance().freeConnection("dbcenman", _NAME_CLASS, conn);
            } catch (SQLException ex) {
                lResultado = 1;
                treatSQLException(ex);
            }
        }

        // Result layout is fixed: index 0 holds the code, index 1 the list of unchanged orders,
        // empty when none.
        result.add(new Long(lResultado));

        result.add(arrOTsNoModif);

        return result;
    }

    /**
     * @param lIdOt
     * @param lIdPt
     * @param strCodPt
     * @param strOperacion
     * @return
     * @throws CenBusinessRuleException
     */
    public static ArrayList updateWPData(Long lIdOt, final Long lIdPt, final String strCodPt,
                                         final String strOperacion) throws CenBusinessRuleException {
        // Adds or removes the link row between a work order and a PT in CenmanEmOtPermTrabData.
        // "A" inserts the row only when none exists for the pair and sets FlgDescargo on the
        // order; "D" deletes the first existing row for the pair. Any other operation, "A" with an
        // existing row or "D" with none changes nothing but still commits. Whenever the method
        // returns, the list holds "0", since each "1" path ends in treatSQLException, which
        // throws.
        Pool dbPool = null;
        Connection connOCENMT = null;
        final java.sql.Date dFecAct = new java.sql.Date(System.currentTimeMillis());

        String strRetorno = "0";
        // Result
        ArrayList result = new ArrayList();
        try {

            // Load configuration
            loadConfiguration();

            dbPool = Pool.getInstance();
            // Taken inside the try, so finally checks for null before rolling back.
            connOCENMT = (Connection) dbPool.getConnection("dbcenman", _NAME_CLASS);

            // Obtener si existe el registro (lIdOt, lIdPt)
            List vLista =
                CenmanEmOtPermTrabData.search(connOCENMT, "ID_OT = " + lIdOt + " AND ID_PERM_TRABAJO = " + lIdPt, null);

            // The existence check makes "A" idempotent: repeating the same call finds the row and
            // does nothing.
            if ((strOperacion.equals("A")) && (vLista.isEmpty())) {
                // ALTA
                CenmanEmOtPermTrabData pOtPtData = new CenmanEmOtPermTrabData();
                pOtPtData.setIdOt(lIdOt.longValue());
                pOtPtData.setIdPermTrabajo(lIdPt.longValue());
                pOtPtData.setCodPermTrabajo(strCodPt);
                pOtPtData.setUpdateDateExtended(dFecAct);
                pOtPtData.setCreateDateExtended(dFecAct);
                pOtPtData.setUpdateProgram(_UPDATE_PROGRAM);
                pOtPtData.setUpdateUser(_UPDATE_USER);
                pOtPtData.insert(connOCENMT);

                // Leemos la ot e indicamos que ahora tiene descargos
                CenmanEmOrdenTrabajo ot = CenmanEmOrdenTrabajo.read(connOCENMT, lIdOt);
                // The order is updated in the same transaction as the link insert, so both are
                // committed together or both rolled back.
                ot.setFlgDescargo(true);

                // Actualizamos la fecha de la OT
                ot.setUpdateDate(new java.sql.Date(System.currentTimeMillis()));

                ot.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
                // The audit program is the class name of CenManEmIntAsocPtOtService, while the
                // link row above gets _UPDATE_PROGRAM.
                ot.setUpdateProgram(CenManEmIntAsocPtOtService.class.getName());
                ot.setUpdateUser(_UPDATE_USER);
                ot.update(connOCENMT);
            } else if ((strOperacion.equals("D")) && (!vLista.isEmpty())) {
                // BAJA
                CenmanEmOtPermTrabData pOtPtData = (CenmanEmOtPermTrabData) vLista.get(0);
                // Deleting the link does not touch FlgDescargo on the order.
                pOtPtData.delete(connOCENMT);
            }

            // Confirm
            connOCENMT.commit();

        } catch (SQLException e) {
            strRetorno = "1";
            treatSQLException(e);
        } catch (GcgcCorruptedRegisterException gcex) {
            treatSQLException(gcex);
        } finally {
            // Roll back and release the connection
            if (connOCENMT != null) {
                try {
                    // Rollback after commit leaves committed work in place; it discards the insert
                    // or delete only when an exception skipped the commit.
                    connOCENMT.rollback();
                } catch (SQLException e) {
                    strRetorno = "1";
                    treatSQLException(e);
                }
                Pool.getInstance().freeConnection("dbcenman", _NAME_CLASS, connOCENMT);
            }
        }

        result.add(strRetorno);
        return result;
    }
    // Query´s
    private static String strMethodName = "CENMAN_EM_Operacion_List_Work_Orders_Query";
    /**
     * Method and query names for getDataWorkOrders: the method name builds the GcqsQuerySystem and
     * the query name picks its result set.
     */
    private static String strQueryName = "CENMAN_EM_OPERACION_LIST_WORK_ORDERS";
    /**
     * External-orders pair used by getDataWorkOrdersDoc when that flag is on.
     */
    private static String strQueryNameGE = "CENMAN_EM_OPERACION_LIST_WORK_ORDERS_EXT";
    private static String strMethodNameGE = "CENMAN_EM_OPERACION_LIST_WORK_ORDERS_EXT_QUERY";
    /**
     * Document pair, the default in getDataWorkOrdersDoc when neither flag is set.
     */
    private static String strMethodNameDoc = "CENMAN_EM_OPERACION_LIST_WORK_ORDERS_QUERY_DOC";
    private static String strQueryNameDoc = "CENMAN_EM_OPERACION_LIST_WORK_ORDERS_DOC";

    private static String strMethodNameFirmas = "CENMAN_EM_OPERACION_LIST_WORK_ORDERS_FIRMAS_method";
    /**
     * Signatures method used by getDataWorkOrdersDoc together with strQueryNameFirmasNew.
     */
    private static String strMethodNameFirmasNew = "CENMAN_EM_OPERACION_LIST_WORK_ORDERS_FIRMAS_NEW_method";

    private static String strQueryNameFirmas = "CENMAN_EM_OPERACION_LIST_WORK_ORDERS_FIRMAS";
    private static String strQueryNameFirmasNew = "CENMAN_EM_OPERACION_LIST_WORK_ORDERS_FIRMAS_NEW";

    // user, profile language, country
    private static String _strUserName = new String();
    /**
     * Shared static settings written by loadConfiguration and read by obtainBundle and by every
     * GcqsQuerySystem built here, so all static methods see the values of the latest load.
     */
    private static String _strLanguage = new String();
    private static String _strCountry = new String();
    private static long _loUserId = 0;
    private static long _loProfileId = 0;
    /**
     * Owner tag for Pool.getConnection and freeConnection; every acquisition in this class is
     * freed with the same tag.
     */
    private static final String _NAME_CLASS = "CenManEmOpOtsService";
    /**
     * Ids per query batch; each batch sends exactly this many values, padding with "-1".
     */
    private static int _LO_ELEMENTS_INTO_SQL_LIST = 1000;

    // TRAZA
    // update_program y update_user
    private static final String _UPDATE_PROGRAM = "com.cydenex.ocen.man.maint_exec.domain.CenManOpOtsService";
    /**
     * Audit user stored with _UPDATE_PROGRAM on rows this class updates or inserts.
     */
    private static final String _UPDATE_USER = "InterfasePTsOPE";
    /**
     * Bundle key for every error raised through treatSQLException.
     */
    private static final String _SAVING_ERROR = "ErrorSavingInDB";

    /**
     * Serves both as the selector value in getDataWorkOrdersByIdNumOT and as the column name in
     * its search condition.
     */
    private static final String NUM_OT = "NUM_OT";

    /**
     * Same text as the literals compared in updateWPData, "D" for removal and "A" for addition.
     */
    private static final String BAJA = "D"; // Constante Id Operacion Baja de la Interfase de Desconexiones de PTs
    private static final String ALTA = "A"; // Constante Id Operacion Alta de la Interfase de Desconexiones de PTs

}
