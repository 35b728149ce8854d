package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * This method returns those of the given elements that lie under the given
 * element of a virtual tree, with their functional name.
 * 
 */
public class CENBDI_COMUN_ARBOL_VIRTUAL_FILTER_ELEMENTS_UP_MTD implements
        IExecutorMethod {

    /**
     * String for all error messages that occur during processing Public
     * methods.
     */
    private String strError = null;

    /**
     * Nombre del método, pasado por el método init.
     */
    private String strMethodName = null;

    /**
     * Argumentos utilizados para las sentencias de la query.
     */
    private Vector vArguments = null;

    /**
     * Vector that stores ResultSet-s una vez ejecutadas las querys.
     */
    private Vector vResultSet = null;

    /**
     * TRUE si el objeto que crea la clase proporciona la conexión.
     */
    private boolean bSetConnection = false;

    /**
     * Language in which to get multilanguage descriptions.
     */
    private String strLanguageUser = null;

    /**
     * Cada una de las sentencias PreparedStatement definidas en este método.
     */
    private PreparedStatement ps = null;

    /**
     * Context of conexions.
     */
    private Pool refPool = Pool.getInstance();

    /**
     * Connection to database.
     */
    private Connection conndbcenbdi = null;

    /**
     * Default constructor.
     */
    public CENBDI_COMUN_ARBOL_VIRTUAL_FILTER_ELEMENTS_UP_MTD() {
        super();
    }

    // -----------------------------------------------------------------
    // PUBLIC METHODS
    // -----------------------------------------------------------------
    /**
     * Constructs the execution of
     * <code>CENBDI_COMUN_ARBOL_VIRTUAL_FILTER_ELEMENTS_UP_MTD</code> query.
     *
     * @param strMethod Name of the method
     * CENBDI_COMUN_ARBOL_VIRTUAL_FILTER_ELEMENTS_UP_MTD.
     * @param vArgumentValues Vector with the sentence positions arguments.
     * @param lUserId User identifier.
     * @param strUserName User name.
     * @param lProfileId User profile identifier.
     * @param strLanguage Language.
     * @param strCountry Country.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId,
            String strUserName, long lProfileId, String strLanguage,
            String strCountry) {
        strMethodName = strMethod;
        // strLanguage must not be null, or this throws NullPointerException.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    // -----------------------------------------------------------------
    public void setConnection(Connection conn) {
        if (conn != null) {
            // The pooled connection is released first, while bSetConnection is still false. After
            // that, this object never releases the supplied connection.
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    // -----------------------------------------------------------------
    public Vector getMaxNumberOfRecords() {
        // @return Vector with the maximum number of register per query.
        Vector vMaxNumberOfRecords = new Vector(1 /* QUERIES NUMBER */);
        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }

    // -----------------------------------------------------------------
    /**
     * Gets ResultSet-s results. If the query name is unknown throws
     * <code>NameNotFoundException</code>.
     *
     * @param strQueryName Query name wiches ResultSet-s results is returned.
     * @return ResultSet-s results.
     * @exception NameNotFoundException QuerySystem error: name not found in
     * result set.
     */
    public ResultSet getResultSet(String strQueryName)
            throws NameNotFoundException {
        // The query name lacks the _MTD suffix of the class name.
        if (strQueryName.equals("CENBDI_COMUN_ARBOL_VIRTUAL_FILTER_ELEMENTS_UP")) {
            // Valid only after a successful execute. Before that, vResultSet is null and this
            // throws NullPointerException.
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    // -----------------------------------------------------------------
    /**
     * Executes method.
     *
     * @return true si la ejecución es satisfactoria.
     * @exception GcqsQuerySystemException QuerySystem error: error executing
     * the method.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    // -----------------------------------------------------------------	
    /**
     * Executes method.
     *
     * @param nBrowseMode Browsing mode.
     * @return true si la ejecución es satisfactoria.
     * @exception GcqsQuerySystemException
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // The statement from an earlier run is not closed here. Only the overloads that take
            // arguments close it first.
            prepare(nBrowseMode);

            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    // -----------------------------------------------------------------
    /**
     * Executes the method. Always executes the first static sentence defined in
     * this class.
     *
     * @param strMethod Name of the method
     * CENBDI_COMUN_ARBOL_VIRTUAL_FILTER_ELEMENTS_UP_MTD.
     * @param vArgumentsParam argumentos pasados al método. Por defecto, el
     * modo de navegación es ResultSet.TYPE_FORWARD_ONLY.
     * @return true si la ejecución es satisfactoria.
     * @exception GcqsQuerySystemException error al ejecutar (generalmente,
     * SQLException).
     */
    public boolean execute(String strMethod, Vector vArgumentsParam)
            throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    // -----------------------------------------------------------------
    /**
     * Executes the method. Always executes the first static sentence defined in
     * this class.
     *
     * @param strMethod Name of the method
     * CENBDI_COMUN_ARBOL_VIRTUAL_FILTER_ELEMENTS_UP_MTD.
     * @param vArgumentsParam argumentos pasados al método.
     * @param nBrowseMode Modo de navegación en el resultSet de las querys del
     * método.
     * @return true si la ejecución es satisfactoria.
     * @exception GcqsQuerySystemException error al ejecutar (generalmente,
     * SQLException).
     */
    public boolean execute(String strMethod, Vector vArgumentsParam,
            int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing before reassigning keeps at most one open statement. If closing fails, the
            // new arguments are never applied and the call ends with code -1.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);

            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    // -----------------------------------------------------------------
    /**
     * Gets the received results calling the method.
     *
     * @return Results VECTOR: each entry is a VECTOR with the query name and
     * the ResultSet with the query results; null if not executed yet.
     */
    public Vector getResults() {
        return vResultSet;
    }

    // -----------------------------------------------------------------
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;

        try {
            if (ps != null) {
                ps.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", "
                    + "Error code=" + sqlex.getErrorCode() + ", " + "State="
                    + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        // Cleared even when close fails, so the next prepare starts from a fresh statement.
        ps = null;

        // Throws if either the statement or the pooled connection failed to close.
        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        }
    }

    // -----------------------------------------------------------------
    // PRIVATE METHODS
    // -----------------------------------------------------------------
    private void prepare(int nBrowseMode) throws SQLException,
            GcqsQuerySystemException {
        // Comprueba que los argumentos son correctos
        if (vArguments.size() != 1) {
            // Exactly one argument block is accepted, matching the single query.
            throw new GcqsQuerySystemException(6L,
                    "Arguments blocks and number queries do not match");
        }

        if (!openConnections()) {
            throw new SQLException(strError);
        }

        // Query number 0
        Vector vQueryArgument = (Vector) vArguments.get(0);

        // Three values are required: the tree id, the element id, and a String[] of candidate
        // element ids.
        if (vQueryArgument.size() != 3) {
            throw new GcqsQuerySystemException(1L,
                    "Invalid number of arguments");
        }

        // Tracks which cast is in progress, so a ClassCastException maps to code 11 for the array
        // or 12 for a plain value.
        boolean bArrayExpected = false;

        try {

            bArrayExpected = false;
            String strArbol = (String) vQueryArgument.get(0);

            bArrayExpected = false;
            String strElemento = (String) vQueryArgument.get(1);

            bArrayExpected = true;
            String[] aElementos = (String[]) vQueryArgument.get(2);

            // An empty array would produce "IN ( )", which is not valid SQL.
            if (aElementos.length == 0) {
                throw new GcqsQuerySystemException(19L,
                        "Empty arrays not allowed");
            }

            // One placeholder per candidate. Three candidates give "?, ?, ?".
            StringBuffer sbMarks = new StringBuffer();
            for (int i = 0; i < aElementos.length; i++) {
                if (i > 0) {
                    sbMarks.append(", ");
                }
                sbMarks.append("?");
            }

            // Starting at each candidate, the walk climbs through parents, and CONNECT_BY_ROOT
            // keeps the candidate it started from. The WHERE filter keeps only rows for the given
            // tree and element, so a candidate survives only if that element is reached on its way
            // up. DISTINCT returns each candidate once, and the join adds its functional name.
            String sQuery = "SELECT "
                    + "   TABLA.ELEMENTO AS ELEMENTO, "
                    + "   NOM_FUNCIONAL   "
                    + "FROM "
                    + "   (SELECT DISTINCT(CONNECT_BY_ROOT(ID_ELEMENTO)) ELEMENTO "
                    + "   FROM CENBDT_V_ARBOL_VIRTUAL_ELEM "
                    + "   WHERE ID_ARBOL = ? "
                    + "   AND ID_ELEMENTO = ? "
                    + "   START WITH ID_ELEMENTO IN (" + sbMarks.toString() + " ) "
                    + "   CONNECT BY PRIOR ID_ELEMENTO_PADRE = ID_ELEMENTO "
                    + "   AND PRIOR ID_ARBOL = ID_ARBOL) TABLA, "
                    + "   CENBDE_ELEMENTOS   "
                    + "WHERE "
                    + "   CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = TABLA.ELEMENTO";

            sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

            // Bind order follows the query text: 1 is the tree, 2 the element, then the candidates
            // from 3 on. Two candidates take positions 3 and 4.
            ps = conndbcenbdi.prepareStatement(sQuery);
            ps.setMaxRows(0 /* no limit */);
            ps.setString(1, strArbol);
            ps.setString(2, strElemento);
            for (int i = 0; i < aElementos.length; i++) {
                ps.setString(3 + i, aElementos[i]);
            }

        } catch (ClassCastException ex) {
            // The connection opened above stays held after this error until closeStatements runs.
            throw new GcqsQuerySystemException(
                    ((bArrayExpected) ? 11L : 12L),
                    ((bArrayExpected) ? "An array value" : "A primitive value") + " was expected");
        }
    }

    // -----------------------------------------------------------------	
    public static String replaceLanguage(String aInput, String aOldPattern,
            String aNewPattern) {
        // An empty pattern would match at every index without advancing, so the input is returned
        // unchanged.
        if (aOldPattern.equals("")) {
            return aInput;
        }

        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Replaces every non-overlapping match from left to right. For example, ("X LAN_i18N Y",
        // "LAN_i18N", "ES") gives "X ES Y".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }

        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    // -----------------------------------------------------------------	
    private boolean openConnections() {
        boolean bOk = true;

        strError = new String();

        // A pooled connection already held is reused rather than fetched again. A supplied
        // connection is used as given.
        if (!bSetConnection) {
            try {
                if (conndbcenbdi == null) {
                    conndbcenbdi = refPool.getConnection(
                            "dbcenbdi",
                            "CENBDI_COMUN_ARBOL_VIRTUAL_FILTER_ELEMENTS_UP_MTD");
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    // -----------------------------------------------------------------	
    private boolean closeConnections() {
        boolean bOk = true;

        strError = new String();

        // Only a pooled connection is returned. A supplied one is left open and kept.
        if (!bSetConnection) {
            try {
                if (conndbcenbdi != null) {
                    refPool.freeConnection("dbcenbdi",
                            "CENBDI_COMUN_ARBOL_VIRTUAL_FILTER_ELEMENTS_UP_MTD",
                            conndbcenbdi);
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Dropped even if the release failed, so the next open fetches a new connection.
            conndbcenbdi = null;
        }

        return bOk;
    }

    // -----------------------------------------------------------------	
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            // Arguments were already checked and bound in prepare, so only execution remains here.
            Vector vResultSetAux = new Vector(1 /* QUERIES NUMBER */);
            // Query number 0

            Vector vResultSetQuery = new Vector(2);

            vResultSetQuery.add(0,
                    "CENBDI_COMUN_ARBOL_VIRTUAL_FILTER_ELEMENTS_UP");
            // This ResultSet stays open until closeStatements closes its statement.
            vResultSetQuery.add(1, ps.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }

        return true;
    }

}
