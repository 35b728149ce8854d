/*
 * Records IPP notices on daily and decadal plans by setting each matching plan's IPP state to the
 * interface OK or KO value, and on the KO path it also calls the plan or decadal block helpers.
 * getNoticeIppPiano is the entry point and processNoticeIppPiano prepares the two connections it
 * needs: a pooled one with auto-commit off and the one held by an ExecuteObject.
 * processDatosGenerales then handles each general-data entry by looking up the element by
 * functional code, finding the plan or decadal proca for the plan date and updating its state.
 * Exceptions are logged and turned into a result code, and both connections are committed at the
 * end and released in finally.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.domain.ExecuteObjectHelper;
import com.cydenex.ocen.operacion.domain.CenOpeProcaBlockDecadaleHelper;
import com.cydenex.ocen.operacion.domain.CenOpeProcaBlockPlanHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiQueryHelper;
import com.cydenex.ocen.operacion.domain.CenOpeShared;
import com.cydenex.ocen.operacion.persistence.CenopeProcaPlanes;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.bundle.CenOpeResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenOpeIntTibcoIppPiano {

    /**
     * Key read from the general operation properties node to choose the pool profile used by
     * createConnection and freeConnection.
     */
    private static final String _PROFILE =  "dbProfileName";
    private static final String _NODE_PROPERTY = "ocen.operacion.general";
    private static final String _NODE_PROPERTY_INTERFACE = "ocen.interfaces.tibco.operacion";
    private static final String _LANGUAGE_CODE = "language_code";
    private static final String _COUNTRY_CODE = "country_code";
    private static final String _USER = "IPP";
    private static final String _CANT_INSERT_NULL_VALUE = "CantInsertNullValue";
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    private static final String _CLASS_NAME = "com.cydenex.ocen.interfaces.tibco.helper.CenOpeIntTibcoIppPiano";
    private static final String _TABLE_NAME = "CENOPE_PROCA_PLANES";
    private static final String _OK = "OK";
    private static final String _KO = "KO";
    /**
     * The Java pattern here and the SQL mask below must describe the same layout, because
     * getIdPlan formats the date with one and parses it back with TO_DATE using the other.
     */
    public static final String _FORMAT_DATE = "yyyy-MM-dd HH:mm:ss";
    private static final String _FORMAT_DATE_SQL = "YYYY-MM-DD HH24:MI:SS";
    /**
     * These three sizes shape the query-system call in getIdProcaDecadale: one query with two
     * arguments, and rows read with a single column.
     */
    private static final int _NUMBER_ARGUMENTS = 2;
    private static final int _NUMBER_QUERIES = 1;
    private static final int _NUMBER_COLUMNS_QS = 1;
    /**
     * Name of the query-system method that returns the decadal proca id for a plan date and
     * element id.
     */
    private static final String _STR_METHOD_GET_ID_PROCA_DECADALE = "CENOPE_MET_PROCA_GET_ID_PROCA_DECADALE";

    /**
     * Delegates to ObjectAnalyzer; every field of the class is a static constant.
     */
    public String toString() {
        return(ObjectAnalyzer.toString(this,false,true));
    }

    /**
     * Procesa la notificación y devuelve una lista con el resultado
     * de la operación de actualización
     */
    public static ArrayList getNoticeIppPiano(CenTibIppPianoGiornalieroNEData tibIppPianoGiornalieroNEData) {

        // The caller gets a one-element list whose only entry is the result code: 0 after
        // processing, 1 after most failures, or null in the cases where processNoticeIppPiano
        // leaves it unset.
        List aLNeData = new ArrayList(1);
        Integer iResult = null;

        iResult = processNoticeIppPiano(tibIppPianoGiornalieroNEData);
        aLNeData.add(iResult);

        return (ArrayList)aLNeData;
    }

    /**
     * Owns both connections for one notice: it opens them, runs the processing, commits both and
     * frees them in finally, whether or not an exception was thrown.
     */
    private static Integer processNoticeIppPiano(CenTibIppPianoGiornalieroNEData tibIppPianoGiornalieroNEData) {
        String strMessage = null;
        Connection conn = null;
        ExecuteObject object = null;
        //declaración del resultado de la operación
        Integer iResult = null;

        try {
            conn = createConnection();
            // With no general data only a message is logged, so no entry is processed.
            if (tibIppPianoGiornalieroNEData.getDatosGeneralesIsNull()) {

                strMessage = getMessage(_CANT_INSERT_NULL_VALUE);
                Log.getInstance().error(" ERROR INTERFASE 11 IPP. " + strMessage);

            } else {

                // The request header is built from the pooled connection, and the ExecuteObject
                // made from it carries the second connection that the KO daily path writes
                // through.
                object = ExecuteObjectHelper.getExecuteObjectOpe(CenOpeIntTibcoPianoHelper.getRequestHeader(conn));

                iResult = processDatosGenerales(tibIppPianoGiornalieroNEData.getDatosGenerales(), conn, object);
            }
            // The pooled connection is committed first and the ExecuteObject's connection second,
            // since processDatosGenerales may have written through either of them.
            conn.commit();
            (object.getConnection()).commit();

        } catch (SQLException ex) {

            ex.printStackTrace();
            Log.getInstance().error(" ERROR INTERFASE 11 IPP. " + ex);
            strMessage = getMessage(_CANT_MAKE_ACTION_IN_TABLE);
            // SQL and general failures report 1 to the caller, and work on the connections is not
            // committed because the commit calls are skipped.
            iResult = new Integer(1);

        } catch (GcgcCorruptedRegisterException ex) {

            ex.printStackTrace();
            Log.getInstance().error(" ERROR INTERFASE 11 SAP-PM. " + ex);
            // Unlike the other catches, this one does not set the result, so the caller receives
            // null for a corrupted-register failure.
            strMessage = getMessage(_CANT_MAKE_ACTION_IN_TABLE);

        } catch (Exception ex) {

            ex.printStackTrace();
            Log.getInstance().error(" ERROR INTERFASE 11 IPP. " + ex);
            strMessage = getMessage(_CANT_MAKE_ACTION_IN_TABLE);
            iResult = new Integer(1);

        } finally {

            // Each resource is released only if it was obtained, because a failure in
            // createConnection or in building the ExecuteObject leaves the variable null.
            if (conn != null)
                freeConnection(conn);

            if (object != null)
                ExecuteObjectHelper.freeConnection(object);
        }

        // The error message built in the catches is only logged and does not change the returned
        // code.
        return iResult;
    }

    // ============================================================================================================
    // ==== Procesamiento de todas las centrales que contiene la petición
    // ============================================================================================================
    private static Integer processDatosGenerales(List listDatosGenerales, Connection conn, ExecuteObject object)
        throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException, InvalidRequest, Exception {
        Integer iResult = null;
        int intNumDatosGenerales = 0;
        long loIdSeqElements = 0;
        long loIdPlan = 0;
        String strDesMsg = null;
        CenTibIppPianoGiornalieroNEGenData tibIppPianoGiornalieroNEGenData = null;
        CenopeProcaPlanes pCenopeProcaPlanes = null;

        // Every entry is processed in list order. An empty list still reaches the commit and
        // returns 0.
        intNumDatosGenerales = listDatosGenerales.size();
        for(int i=0; i<intNumDatosGenerales; i++) {

            tibIppPianoGiornalieroNEGenData = (CenTibIppPianoGiornalieroNEGenData)listDatosGenerales.get(i);
            strDesMsg = tibIppPianoGiornalieroNEGenData.getDesExito();
            // Only the exact text KO takes the failure path, and any other value, including OK, is
            // treated as success. A null description throws here, and the caller reports that as
            // 1.
            if (strDesMsg.equals(_KO)) {

                // On the KO path the element lookup uses the ExecuteObject's connection. The
                // success path below uses the pooled one.
                Log.getInstance().trace("INTERFASE 11 IPP. Desbloquear Piano Giornalero");
                //recuperar seq_elements
                loIdSeqElements = getIdSeqElements(tibIppPianoGiornalieroNEGenData.getCodCentral(), object.getConnection());
                // The communication type decides between a daily plan, which matches the daily
                // type from CenOpeIntTibcoPianoHelper, and a decadal proca, which covers every
                // other value.
                if (tibIppPianoGiornalieroNEGenData.getTipoComunicacion().equals(CenOpeIntTibcoPianoHelper.getTypeComGior())) {

                    // blockPlan is called with the flag false, and the trace above names this step
                    // as unblocking the daily plan.
                    CenOpeProcaBlockPlanHelper.blockPlan(loIdSeqElements, tibIppPianoGiornalieroNEGenData.getFechaPlan(), false, object.getConnection(), 1, null, object);

                    // If no element or plan matched, the id is 0 and read may find no row, in
                    // which case the null check skips the state update.
                    loIdPlan = getIdPlan(loIdSeqElements, tibIppPianoGiornalieroNEGenData.getFechaPlan(), object.getConnection());
                    pCenopeProcaPlanes = CenopeProcaPlanes.read(object.getConnection(), loIdPlan);
                    if (pCenopeProcaPlanes != null) {

                        pCenopeProcaPlanes.setIppState(CenOpeShared.getOpeProcaInterfazKo());
                        pCenopeProcaPlanes.update(object.getConnection());
                    }

                } else {

                    // The decadal lookup runs through the query system on the pooled connection
                    // and returns -1 when nothing is found or the query failed.
                    loIdPlan = getIdProcaDecadale(loIdSeqElements, tibIppPianoGiornalieroNEGenData.getFechaPlan(), conn, CenOpeIntTibcoPianoHelper.getRequestHeader(conn));
                    // When the id is -1 nothing is blocked or updated, and only an error is
                    // logged.
                    if (loIdPlan != -1) {
                        //bloquear el piano decadale
                        CenOpeProcaBlockDecadaleHelper.blockDecadale(loIdSeqElements, loIdPlan, tibIppPianoGiornalieroNEGenData.getFechaPlan(),
                                                                     null, null, false, conn, 1, object);
                        // Sets the KO state on every proca plan that belongs to this decadal plan,
                        // not only on one row.
                        setStateProca(loIdPlan, CenOpeShared.getOpeProcaInterfazKo(), conn);

                    } else
                        Log.getInstance().error("INTERFASE 12 IPP.No se ha encotrado el Piano Decadale: ID_SEQ_ELEMENTS "+ loIdSeqElements + "-" + "FEC_PLAN " + tibIppPianoGiornalieroNEGenData.getFechaPlan());
                }


            } else {

                Log.getInstance().trace("INTERFASE 11-12 IPP.Notificacion de IPP. Estado: " + strDesMsg);
                //recuperar seq_elements
                loIdSeqElements = getIdSeqElements(tibIppPianoGiornalieroNEGenData.getCodCentral(), conn);
                // On success the same type check is made, but the state becomes the interface OK
                // value and no block helper is called.
                if (tibIppPianoGiornalieroNEGenData.getTipoComunicacion().equals(CenOpeIntTibcoPianoHelper.getTypeComGior())) {

                    // Both the lookup and the update use the pooled connection, which
                    // processNoticeIppPiano commits along with the ExecuteObject's connection.
                    loIdPlan = getIdPlan(loIdSeqElements, tibIppPianoGiornalieroNEGenData.getFechaPlan(), conn);
                    pCenopeProcaPlanes = CenopeProcaPlanes.read(conn, loIdPlan);
                    if (pCenopeProcaPlanes != null) {

                        pCenopeProcaPlanes.setIppState(CenOpeShared.getOpeProcaInterfazOk());
                        pCenopeProcaPlanes.update(conn);
                    }

                } else {

                    loIdPlan = getIdProcaDecadale(loIdSeqElements, tibIppPianoGiornalieroNEGenData.getFechaPlan(), conn, CenOpeIntTibcoPianoHelper.getRequestHeader(conn));
                    if(loIdPlan != -1) {

                        setStateProca(loIdPlan, CenOpeShared.getOpeProcaInterfazOk(), conn);
                    }
                }
            }
        }
        // The pooled connection is committed here once every entry has been handled. The commit in
        // processNoticeIppPiano then covers the ExecuteObject's connection as well.
        conn.commit();
        iResult = new Integer(0);
        return iResult;
    }

    // ============================================================================================================
    // ==== Recuperar id secuencial de elementos
    // ============================================================================================================
    private static long getIdSeqElements(String strCod, Connection conn) throws SQLException {

        // Returns 0 when no element has the code, and callers pass that 0 on to the plan lookups
        // unchanged.
        CenbdeElementos cenbdeEle = null;
        List listElementos = null;
        long loIdSeqElem = 0;
        String strWhere = null;

        // las comillas simples se duplican para no romper el literal SQL
        strWhere = "COD_FUNCIONAL = '" + String.valueOf(strCod).replace("'", "''") + "'";
        // String.valueOf turns a null code into the text null, so a null code searches for that
        // literal instead of throwing.
        listElementos = CenbdeElementos.search(conn, strWhere, null);
        // When several elements share the functional code, the first one returned by search is
        // used.
        if (listElementos != null && listElementos.size() > 0) {

            cenbdeEle = (CenbdeElementos)listElementos.get(0);
            loIdSeqElem = cenbdeEle.getIdSecuencialElementos();

        } else
           Log.getInstance().error("INTERFASE 11 IPP.No existe el elemento con Cod_Funcional: " + strCod);

        return loIdSeqElem;
    }


    /**
     * Finds the daily plan for an element and plan date. For an element id of 42 the filter reads
     * ID_SECUENCIAL_ELEMENTOS = 42 AND FEC_PLAN = TO_DATE('<formatted date>','YYYY-MM-DD
     * HH24:MI:SS').
     */
    public static long getIdPlan(long loIdSeqElements, Date datePlan, Connection conn) throws SQLException {

        long loIdPlan = 0;
        CenopeProcaPlanes pCenopeProcaPlanes = null;
        SimpleDateFormat dateFormat = null;
        String strWhere = null;
        List listPianos = null;
        int intNumPianos = 0;

        // A new formatter is made on each call, since SimpleDateFormat instances are not
        // thread-safe and these methods are static.
        dateFormat = new SimpleDateFormat(_FORMAT_DATE);
        strWhere = "ID_SECUENCIAL_ELEMENTOS = " + loIdSeqElements +
                   " AND FEC_PLAN = TO_DATE ('" + dateFormat.format(datePlan) + "','" + _FORMAT_DATE_SQL + "')";
        Log.getInstance().trace("strWhere: " + strWhere);
        listPianos = CenopeProcaPlanes.search(conn, strWhere, null);
        intNumPianos = listPianos.size();
        // With several matches the first plan is taken, and with none 0 is returned and the count
        // is logged as an error.
        if (intNumPianos > 0) {

            Log.getInstance().trace("intNumPianos: " + intNumPianos);
            pCenopeProcaPlanes = (CenopeProcaPlanes)listPianos.get(0);
            loIdPlan = pCenopeProcaPlanes.getIdPlan();

        } else
            Log.getInstance().error("intNumPianos: " + intNumPianos);

        return loIdPlan;
    }

    /**
     * Método que devuelve el id_proca del piano decadale seleccionado
     * en base a su id_secuencial_elementos y su fec_plan
     */
    private static long getIdProcaDecadale(long lIdSecElementos, Date fecPlan, Connection conn, CenRqHeaderData rqHeader) throws CenBusinessRuleException {

        // idProca starts at -1 so that a failed query or an empty result can be told apart from a
        // real id.
        long   idProca = -1, INT_COLUMN = _NUMBER_COLUMNS_QS;
        Object[][] objArg = (Object[][]) null, objSummary = (Object[][]) null;
        Object[] objRow = null;
        List listData = null, listSummary = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat(_FORMAT_DATE);

        // The argument order is fixed by the query-system method: the formatted plan date comes
        // first, then the element id as a string.
        objArg = new Object[_NUMBER_QUERIES][_NUMBER_ARGUMENTS];
        objArg[0][0] = dateFormat.format(fecPlan);
        objArg[0][1] = "" + lIdSecElementos;

        try {

            // SQL, invalid-request and query-system exceptions are only logged, so listData stays
            // null and the method returns -1 instead of throwing.
            listData = CenBdiQueryHelper.callQuerySystem(objArg, _STR_METHOD_GET_ID_PROCA_DECADALE,
                                                         rqHeader.getUser().getName(), rqHeader.getLanguage().getLanguageCode(), rqHeader.getCountry().getCountryCode(),
                                                         rqHeader.getUser().getId(), rqHeader.getProfile().getId(),conn);

        } catch (SQLException e) {

            e.printStackTrace();
            Log.getInstance().error("INTERFASE 11-12 IPP." + e);

        } catch (InvalidRequest e) {

            e.printStackTrace();
            Log.getInstance().error("INTERFASE 11-12 IPP." + e);

        } catch (GcqsQuerySystemException e) {

            e.printStackTrace();
            Log.getInstance().error("INTERFASE 11-12 IPP." + e);
        }

        if (listData != null && ! listData.isEmpty()) {

            // The first element of the result holds the rows of the single query, and each row is
            // an Object array.
            listSummary = (List)((Vector)listData).elementAt(0);

            if(listSummary != null && !listSummary.isEmpty()) {
                int      INT_ROWS = listSummary.size();

                objSummary = new Object[INT_ROWS][(int) INT_COLUMN];

                // Rows are copied into objSummary from last to first, but each keeps its own
                // index, so the order is unchanged.
                for (int i=INT_ROWS-1; i>=0; i--) {

                    objRow = new Object [(int) INT_COLUMN];
                    objRow = (Object[]) ( (Object[]) ((Vector) listSummary).elementAt(i) );
                    objSummary[i] = objRow;
                }

                // The id is the first column of the first row, parsed through its string form. A
                // value that is not numeric throws NumberFormatException, which this method does
                // not catch.
                idProca = (new Long(objSummary[0][0].toString())).longValue();
            }

        } //END if (listData != null ...

        return idProca;
    }

    /**
     * Método que pone al proca existente un nuevo estado
     * en el campo ipp_state
     */
    public static void setStateProca(long loIdPlanDecadale, String strState, Connection conn) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

        List listProcas = null;
        int intNumProcas = 0;
        CenopeProcaPlanes pCenopeProcaPlanes = null;

        // A null list from the helper leaves the count at 0, so nothing is updated.
        listProcas = CenOpeIntTibcoPianoHelper.getProcaPlanes(loIdPlanDecadale, conn);
        if (listProcas != null)
            intNumProcas = listProcas.size();

        // Each proca plan is updated separately on the given connection, and the commit is left to
        // the caller.
        for (int i=0; i<intNumProcas; i++) {

            pCenopeProcaPlanes = (CenopeProcaPlanes)listProcas.get(i);
            pCenopeProcaPlanes.setIppState(strState);
            pCenopeProcaPlanes.update(conn);
        }
    }

    /**
     * Obtiene el mensaje de CenOpeResourceBundle en base al
     * lenguaje y pais configurados en las propiedades de la interfaz
     */
    private static String getMessage(String strKey) {
        ResourceBundle errorBundle = null;
        String strMessage = null;
        String strLanguage = null;
        String strCountry = null;

        // Language and country come from the interface properties node, not from any request, so
        // every message uses the locale configured there.
        strLanguage = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _LANGUAGE_CODE);
        strCountry = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _COUNTRY_CODE);

        // The cast below requires that this bundle name resolves to CenOpeResourceBundle for the
        // chosen locale.
        errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenOpeResourceBundle", new Locale(strLanguage, strCountry));
        // The cannot-act-in-table message takes the table name as its argument, while every other
        // key is looked up without arguments.
        if(strKey.equals(_CANT_MAKE_ACTION_IN_TABLE)){
            Object[] errors = {_TABLE_NAME};
            strMessage = ((CenOpeResourceBundle)errorBundle).getString(_CANT_MAKE_ACTION_IN_TABLE, errors);
        }
        else
            strMessage = ((CenOpeResourceBundle)errorBundle).getString(strKey);

        return strMessage;
    }

    /**
     * Auto-commit is switched off, so nothing written on this connection persists until an
     * explicit commit, as processNoticeIppPiano and processDatosGenerales perform.
     */
    private static Connection createConnection() throws SQLException {

        Connection conn = null;
        String profileDB = Properties_helper.getPropertyFromNode(_NODE_PROPERTY, _PROFILE);

        // The pool is asked by profile and class name, and freeConnection returns the connection
        // with the same two values.
        conn = Pool.getInstance().getConnection(profileDB, _CLASS_NAME);
        conn.setAutoCommit(false);

        return conn;
    }

    /**
     * The profile is read again from the properties, so a connection is returned under whatever
     * profile the properties name at that moment.
     */
    private static void freeConnection(Connection conn) {
        String profileDB = Properties_helper.getPropertyFromNode(_NODE_PROPERTY, _PROFILE);
        Pool.getInstance().freeConnection(profileDB, _CLASS_NAME, conn);
    }
}
