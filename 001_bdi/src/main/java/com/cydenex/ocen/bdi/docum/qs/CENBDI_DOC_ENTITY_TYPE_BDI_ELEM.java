package com.cydenex.ocen.bdi.docum.qs;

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
 * Class to obtain all Base de datos Inteligente element’s linked  to document
 */
public class CENBDI_DOC_ENTITY_TYPE_BDI_ELEM implements IExecutorMethod {

    // Class local fields
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;
    private String strLanguageUser = null;

    // Statements
    private PreparedStatement ps0 = null;

    // Static and class general connections
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;

    /**
     * Class constructor.
     *
     */
    public CENBDI_DOC_ENTITY_TYPE_BDI_ELEM() {
    }

    /**
     * Initialize method
     * @param strMethod method name
     * @param vArgumentValues arguments vector
     * @param lUserId user identification
     * @param strUserName user name
     * @param lProfileId user profile id
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
                     String strLanguage, String strCountry) {
        strMethodName = strMethod;
        // strLanguage must not be null. Its upper-cased form is the text that replaces LAN_i18N in
        // the query.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * Sets connection object of class.
     * Connections will not be obtained from Pool but from the input connection object.
     */
    public void setConnection(Connection conn) {
        // A null connection is ignored. Otherwise the pooled connection is returned before
        // bSetConnection is set, and from then on the caller owns closing conn. The flag is never
        // reset.
        if (conn != null) {
            //First close connections opened by the class
            closeConnections();

            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    /**
     * Recovers maximum number of records to be returned for each resultSet.
     * @return vector with max number of records to be returned for each resultSet.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        // One entry per result set, and this class produces a single one.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Returns the result set that matches the name parameter
     * @param strQueryName
     * @return ResultSet
     * @throws NameNotFoundException Name specified not found in the queries set
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Exact, case-sensitive match only, otherwise code 13. Before a successful execute,
        // vResultSet is null and this throws NullPointerException.
        if (strQueryName.equals("CENBDI_DOC_ENTITY_TYPE_BDI_ELEM"))
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13, strQueryName);
    }

    /**
     * Launches execution of class method.
     * It assumes result set will be forward-only.
     * @return true if it's able to execute query; otherwise, throws an exception.
     * @throws GcqsQuerySystemException when some kind of error happens.
     */
    public boolean execute() throws GcqsQuerySystemException {
        // Does not close a statement from an earlier run. It uses the arguments given to init.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Launches execution of class method
     * @param nBrowseMode result set browse mode (scrollable or fordward-only).
     * @return true if it's able to execute query; otherwise, throws an exception.
     * @throws GcqsQuerySystemException when some kind of error happens.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            //Prepare statements
            prepare(nBrowseMode);

            //Execute queries
            return executeQuerys();
        }

        //Rethrow input exception
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /**
     * Launches execution of class method.
     * It assumes result set will be forward-only.
     * @param strMethod queried method name
     * @param vArgumentsParam arguments vector
     * @return true if it's able to execute query; otherwise, throws an exception.
     * @throws GcqsQuerySystemException when some kind of error happens.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Launches execution of class method
     * @param strMethod queried method name
     * @param vArgumentsParam arguments vector
     * @param nBrowseMode result set browse mode (scrollable or fordward-only).
     * @return true if it's able to execute query; otherwise, throws an exception.
     * @throws GcqsQuerySystemException when some kind of error happens.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        // Closing the statements also returns a pooled connection, and prepare takes a new one. A
        // close failure ends with code -1.
        try {
            //Close statements if they were previously opened
            //(we assume we have previously executed query)
            closeStatements();

            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            //Prepare
            prepare(nBrowseMode);

            //Execute queries
            return executeQuerys();
        }

        //Rethrow input exception
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /**
     * Returns a vector with query results
     * @return vector with query results
     */
    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Make CallableStatements and PreparedStatements situation the same as it was
     * before executing query. You should only call this method after query, when
     * ResultSets have been readed and closed.
     * @throws SQLException when an error severe happens
     */
    public void closeStatements() throws SQLException {

        //Close used statements
        strError = new String();
        // If ps0 fails to close, closeConnections is skipped and the message keeps the statement
        // error. Otherwise closeConnections resets strError first.
        boolean bError = false;
        try {
            if (ps0 != null)
                ps0.close();
        }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        //Set all statements references to null, so they can be garbage collected
        ps0 = null;

        //Close used connections
        if (bError || !closeConnections())
            throw new SQLException(strError);
    }

    /**
     * Prepare all statements of query.
     * @param nBrowseMode result set browse mode passed on to prepareStatement calls
     * @throws SQLException when an error severe happens
     * @throws GcqsQuerySystemException Invalid number of arguments
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        //Check arguments
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

        //Open connections
        if (!openConnections())
            throw new SQLException(strError);

        //Prepare statements
        String sQueryToken0 = new String(
        "SELECT ENT.ID_ENTIDAD AS FUNCTIONAL_ID ,   " +
        "\t E.COD_FUNCIONAL AS FUNCTIONAL_CODE ,   " +
        "\t E.NOM_FUNCIONAL AS FUNCTIONAL_NAME ,   " +
        "\t E.COD_TIPO_ELEMENTO AS TYPE_CODE ,   " +
        "\t CENBDT_TRASLATE_TEXT (T.NOM_TIPO_ELEMENTO, 'LAN_i18N') AS TYPE_DESCRIPTION,   " +
        "\t ENT.ID_ENTIDAD AS ID_ENTIDAD   " +
        "FROM CENBDT_DOC_ENTIDADES_DOCUM ENT ,   " +
        "\t CENBDE_ELEMENTOS E ,   " +
        "\t CENBDE_TIPO_ELEMENTO T   " +
        "WHERE ENT.ID_DOCUM = ?   " +
        "\t AND ENT.ID_TIPO_ENTIDAD = ?   " +
        "\t AND ENT.ID_ENTIDAD = E.ID_SECUENCIAL_ELEMENTOS   " +
        "\t AND E.COD_TIPO_ELEMENTO = T.COD_TIPO_ELEMENTO"
        );

        // Substitute some patterns (the language goes inside a SQL literal, so quotes are escaped)
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N",
                strLanguageUser == null ? null : strLanguageUser.replace("'", "''"));
        // The SQL text carries the language, so it is rebuilt on every prepare. With doubled
        // quotes, O'X becomes O''X and stays one literal. Before this, prepare required exactly
        // one argument block (code 6) and a connection. The statement is always read-only.
        ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // In JDBC zero means no row limit.
        ps0.setMaxRows(0);
    }

    /**
     * This method replace a pattern by a text in every occurrence
     * @param aInput only text where you are looking for
     * @param aOldPattern pattern you are looking for
     * @param aNewPattern pattern to be substituted
     * @return return a string with the pattern substituted
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        // An empty pattern would match at every index without advancing startIdx and loop forever.
        if (aOldPattern.equals(""))
            return aInput;
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Non-overlapping, left to right, with no rescan of inserted text: "LAN_i18N" to "ES" in
        // "'LAN_i18N'" gives "'ES'".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));

        return result.toString();
    }
    /**
     * Open all connection needed by the query
     * @return true if all the needed connections could be opened
     */
    private boolean openConnections() {

        boolean bOk = true;;
        strError = new String();
        //If a connection object was set for this class ignore this method
        if (!bSetConnection) {
            try {
                // The pool is asked only when no connection is held. A failure returns false with
                // the message in strError.
                if (conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_DOC_ENTITY_TYPE_BDI_ELEM");
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;

    }

    /**
     * Close all connections obtained by the class
     * @return true if all the obtained connections could be closed
     */
    private boolean closeConnections() {

        boolean bOk = true;;
        strError = new String();
        //If a connection object was set for this class ignore this method
        if (!bSetConnection) {
            try {
                if (conndbcenbdi != null)
                    refPool.freeConnection("dbcenbdi", "CENBDI_DOC_ENTITY_TYPE_BDI_ELEM", conndbcenbdi);
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Dropped even if freeing failed, so the next open asks the pool again.
            conndbcenbdi = null;
        }

        return bOk;

    }

    /**
     * Execute the statements given a set of arguments.
     * Stores returned result sets in a vector.
     * @return true if execution was succesfully completed.
     * @throws GcqsQuerySystemException when any kind of error happens.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        // Runs the query once and stores its open ResultSet. SQLException becomes code -1,
        // argument-count errors keep code 1, and anything else becomes code -2. vResultSet changes
        // only on success.
        try {
            //Vector containing returned result sets
            Vector vResultSetAux = new Vector(1);

            //Loop on query blocks
            int nBlock = 0;

            //Execute blocked query
            do {
                //Vector to store returned result set
                Vector vResultSetQuery = null;

                // The block must hold exactly two numeric Strings: index 0 the document id, index
                // 1 the entity type id. The do-while runs once, since 0 < 0 is false.
                Vector vQueryArgument = (Vector) vArguments.get(nBlock);

                //************** QUERY CENBDI_DOC_ENTITY_TYPE_BDI_ELEM

                //Check number of arguments
                if (vQueryArgument.size() != 2)
                    throw new GcqsQuerySystemException(1, "Invalid number of arguments");

                //Assign arguments
                ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
                // Each id is parsed as a double and truncated toward zero: "7.9" gives 7, and
                // digits beyond 2^53 are lost. Null or non-numeric text throws and becomes code
                // -2.
                ps0.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());
                //Store result set
                vResultSetQuery = new Vector(2);
                vResultSetQuery.add(0, "CENBDI_DOC_ENTITY_TYPE_BDI_ELEM");
                vResultSetQuery.add(1, ps0.executeQuery());
                // Slot 0 holds the name getResultSet matches, and slot 1 holds the ResultSet.
                // Closing ps0 also closes that ResultSet.
                vResultSetAux.add(0, vResultSetQuery);

                //******************************

            }
            while (nBlock++ < 0);

            //Store all query result sets
            vResultSet = vResultSetAux;

            //Return true as everything was succesfully completed
            return true;

        }

        //Rethrow input exception
        catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }

    }

}
