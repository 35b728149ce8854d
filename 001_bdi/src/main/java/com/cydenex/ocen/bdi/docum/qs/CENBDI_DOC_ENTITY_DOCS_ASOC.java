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
 * Data access class for the documents associated to an entity
 */
public class CENBDI_DOC_ENTITY_DOCS_ASOC implements IExecutorMethod {

    // Class local fields
    private String strError = null;
    /**
     * strMethodName is stored by init and by execute(String, Vector, int), but the shown code
     * never reads it.
     */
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
    public CENBDI_DOC_ENTITY_DOCS_ASOC() {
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
        // strLanguage must not be null. toUpperCase uses the default locale.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * Sets connection object of class.
     * Connections will not be obtained from Pool but from the input connection object.
     */
    public void setConnection(Connection conn) {
        // A null connection is ignored and the pool stays in use. Any pooled connection is
        // returned first, while bSetConnection is still false. Once the flag is set,
        // openConnections and closeConnections do nothing and the caller must close conn. The flag
        // is never reset.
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
        // Only the exact, case-sensitive query name is accepted; any other name throws code 13.
        // Before a successful execute, vResultSet is null and this throws NullPointerException.
        if (strQueryName.equals("CENBDI_DOC_ENTITY_DOCS_ASOC"))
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
        // Unlike the overload with arguments, this does not close a statement left from an earlier
        // run. It uses the arguments given to init.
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
        // Closing the statements also returns a pooled connection, so prepare takes a fresh one. A
        // connection set by the caller is kept. A close failure ends the call with code -1 before
        // any query runs.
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
        // If ps0 fails to close, the short-circuit skips closeConnections and the message holds
        // the statement error. Otherwise closeConnections resets strError, so only a connection
        // error can appear.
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
        "SELECT DOC.ID_DOCUM ID_DOCUM ," +
        "    DOC.COD_DOCUM COD_DOCUM ," +
        "    DOCENT.OPTIMIST_LOCK OPTIMIST_LOCK ," +
        "    DOC.VERSION_DOCUM VERSION_DOCUM ," +
        "    DOC.TITULO_DOCUM TITULO_DOCUM ," +
        "    DOC.FECHA_ELABORACION FECHA_ELABORACION ," +
        "    TD.DESCRIPCION DESC_TIPO_DOCUM ," +
        "    ED.DESCRIPCION DESC_ESTADO_DOCUM ," +
        "    DOC.DOC_FLAG DOC_FLAG ," +
        "    DOC.NODO NODO ," +
        "    (SELECT NOM_FUNCIONAL" +
        "    FROM CENBDE_ELEMENTOS" +
        "    WHERE ID_SECUENCIAL_ELEMENTOS = DOC.NODO" +
        "    ) AS DES_NODO," +
        "    DOC.COD_ESTADO_DOCUM COD_ESTADO_DOCUM ," +
        "    DOC.TIPO_ALMACENAMIENTO TIPO_ALMACENAMIENTO ," +
        "    DOC.PATH_DOCUM PATH_DOCUM ," +
        "    DOC.COD_EXTERNO COD_EXTERNO," +
        "    DOC.FLAG_CONSOLIDADO," +
        "    DOC.OBSERVACIONES," +
        "    DOC.NOMBRE_FICHERO," +
        "    DOCENT.PROTEGIDO" +
        "   FROM CENBDT_DOCUMENTOS DOC ," +
        "    (SELECT CODIGO," +
        "    DESCRIPCION" +
        "    FROM CENBDT_V_TIPO_DOCUM" +
        "    WHERE NVL(COD_IDIOMA, ? ) = ?" +
        "    ) TD ," +
        "    (SELECT CODIGO," +
        "    DESCRIPCION" +
        "    FROM CENBDT_V_ESTADO_DOCUM" +
        "    WHERE NVL(COD_IDIOMA, ? ) = ?" +
        "    ) ED ," +
        "    CENBDT_DOC_ENTIDADES_DOCUM DOCENT ," +
        "    CENBDT_DOC_TIPO_ENTIDAD TIPENT" +
        "   WHERE DOC.COD_TIPO_DOCUM = TD.CODIGO" +
        "   AND DOC.COD_ESTADO_DOCUM = ED.CODIGO" +
        "   AND DOC.ID_DOCUM = DOCENT.ID_DOCUM" +
        "   AND DOCENT.ID_ENTIDAD = ?" +
        "   AND TIPENT.ID_TIPO_ENTIDAD = DOCENT.ID_TIPO_ENTIDAD" +
        "   AND TIPENT.COD_TIPO_ENTIDAD = ?"
        );

        // Substitute some patterns
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        // prepare first requires exactly one argument block (code 6), then a connection, then
        // builds the statement. nBrowseMode becomes the result set type, for example
        // ResultSet.TYPE_SCROLL_INSENSITIVE; concurrency is always read-only.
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
        // An empty pattern would match at every index without advancing startIdx and loop forever,
        // so the input is returned unchanged.
        if (aOldPattern.equals(""))
            return aInput;
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Matches are replaced left to right without overlap, and inserted text is not rescanned.
        // For example, "LAN_i18N" to "ES" in "a LAN_i18N b LAN_i18N" gives "a ES b ES".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }
        // Appends the text after the last match, or the whole input when nothing matched.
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
                // An existing connection is reused; the pool is asked only when none is held. Any
                // failure returns false with the message in strError, which prepare turns into an
                // SQLException.
                if (conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_DOC_ENTITY_DOCS_ASOC");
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
                    refPool.freeConnection("dbcenbdi", "CENBDI_DOC_ENTITY_DOCS_ASOC", conndbcenbdi);
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // The reference is dropped even if freeing failed, so the next openConnections asks
            // the pool again.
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
        // Runs the query once and stores its open ResultSet. SQLException becomes code -1 and
        // argument-count errors keep code 1. Anything else, such as a non-String argument or a bad
        // entity id, becomes code -2. vResultSet changes only on success.
        try {
            //Vector containing returned result sets
            Vector vResultSetAux = new Vector(1);

            //Loop on query blocks
            int nBlock = 0;

            //Execute blocked query
            do {
                //Vector to store returned result set
                Vector vResultSetQuery = null;

                // The block must hold exactly three Strings: index 0 the language, index 1 the
                // entity id as numeric text, index 2 the entity type code. The do-while runs once,
                // since the post-increment compares 0 < 0.
                Vector vQueryArgument = (Vector) vArguments.get(nBlock);

                //************** QUERY CENBDI_DOC_ENTITY_DOCS_ASOC

                //Check number of arguments
                if (vQueryArgument.size() != 3)
                    throw new GcqsQuerySystemException(1, "Invalid number of arguments");

                //Assign arguments
                ps0.setString(1, (String) vQueryArgument.get(0));
                // The language fills placeholders 1 to 4 of the two NVL(COD_IDIOMA, ?) = ?
                // filters. A row with null COD_IDIOMA therefore matches any language. For example,
                // with "ES", NVL(null,'ES') = 'ES' holds, while a row for 'EN' is excluded.
                ps0.setString(2, (String) vQueryArgument.get(0));
                ps0.setString(3, (String) vQueryArgument.get(0));
                ps0.setString(4, (String) vQueryArgument.get(0));
                // The text is parsed as a double and truncated toward zero: "42.9" gives 42 and
                // "1e3" gives 1000. Beyond 2^53, precision is lost, so "9007199254740993" gives
                // 9007199254740992. Null or non-numeric text throws and is reported as code -2.
                ps0.setLong(5, new Double((String) vQueryArgument.get(1)).longValue());
                ps0.setString(6, (String) vQueryArgument.get(2));
                //Store result set
                vResultSetQuery = new Vector(2);
                vResultSetQuery.add(0, "CENBDI_DOC_ENTITY_DOCS_ASOC");
                vResultSetQuery.add(1, ps0.executeQuery());
                // Slot 0 holds the name getResultSet matches, and slot 1 holds the open ResultSet.
                // Closing ps0 in closeStatements also closes this ResultSet, so read it first.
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
