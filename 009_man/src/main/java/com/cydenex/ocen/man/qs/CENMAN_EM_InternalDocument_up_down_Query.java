/*
 * Runs one read-only search over internal documents in CENMAN_EM_DOCUMENTO_INT and hands the open
 * ResultSet to a query framework through IExecutorMethod. The documents are filtered by a set of
 * optional criteria and limited to those attached to a given element, its ancestors or its
 * descendants. Callers use init, optionally setConnection, then one of the execute overloads.
 * Execute checks the argument block, takes a pooled connection unless an external one was
 * supplied, builds and prepares the SQL, binds 32 string arguments and stores the result under the
 * query name. getResultSet or getResults then return that result, and closeStatements closes the
 * statement and returns a pooled connection while leaving an external one open.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_InternalDocument_up_down_Query implements IExecutorMethod
{
    private String strError;
    private String strMethodName;
    /**
     * List of argument blocks; prepare accepts exactly one, itself a Vector of 32 String values
     * given in placeholder order.
     */
    private Vector vArguments;
    /**
     * Holds one Vector of [query name, open ResultSet] once a run succeeds and stays null until
     * then, so getResultSet before a successful execute cannot return a result.
     */
    private Vector vResultSet;
    /**
     * Set to true by setConnection and never reset here; while true, openConnections and
     * closeConnections leave conndbcenman untouched, so the caller keeps ownership of that
     * connection.
     */
    private boolean bSetConnection;
    private String strLanguageUser;
    /**
     * Statement built by prepare; the ResultSet kept in vResultSet comes from it, so closing it in
     * closeStatements also closes that result set under JDBC rules.
     */
    private PreparedStatement preparedStatement;

    // Pool used to acquire the connections used to execute this queries
    private Pool refPool;

    // Database connection pointers
    private Connection conndbcenman;

    public CENMAN_EM_InternalDocument_up_down_Query()
    {
        strError = null;
        strMethodName = null;
        vArguments = null;
        vResultSet = null;

        preparedStatement = null;

        bSetConnection = false;
        strLanguageUser = null;

        // Obtain the pool default instance to get connections
        refPool = Pool.getInstance();

        conndbcenman = null;
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
        String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        // strLanguage must be non-null, since toUpperCase is called on it directly; for example es
        // becomes ES before it is spliced into the SQL.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    public void setConnection(java.sql.Connection conn)
    {
        if (conn != null)
        {
            // Close current connections
            closeConnections();

            // Set the new connection
            conndbcenman = conn;

            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        // A single entry of 0, consistent with the setMaxRows(0) applied in prepare.
        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // Only this one query name is known, and the result set is read from slot 1 of the first
        // entry built by executeQuerys; any other name raises NameNotFoundException with code 13.
        if (strQueryName.equals("CENMAN_FILTER_INTERNAL_DOCUMENT_UP_DOWN"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Prepare the arguments for the queries
            prepare(nBrowseMode);

            return (executeQuerys());
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            // Database failures from prepare, such as not obtaining a connection, are rewrapped
            // with code -1, while argument-check errors pass through unchanged.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // "Close" current queries
            closeStatements();

            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            // Prepare the arguments for the queries
            prepare(nBrowseMode);

            return (executeQuerys());
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults()
    {
        return vResultSet;
    }

    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;

        // Close all the database resources

        try
        {
            if (preparedStatement != null)
                preparedStatement.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        // Cleared even when close failed, so a later call never closes the same statement twice.
        preparedStatement = null;

        // Free the connections but the external ones
        if (bError || (!closeConnections()))
            throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Verify whether the number of block arguments is equal to the number of queries
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L,
                "Arguments blocks and number queries do not match");

        // Open all DB connections (only if they are not external already)
        if (!openConnections())
            throw new SQLException(strError);

        // Create the statement for query CENMAN_FILTER_INTERNAL_DOCUMENT_UP_DOWN
        String sQuery = "SELECT DISTINCT"
            + "    CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ,"
            + "    CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO ,"
            + "    CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO AS COD_TIPO_DOCUMENTO ,"
            + "    CENBDT_TRASLATE_VIEWID('M01', 'DES', CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO ,"
            + " 'LAN_i18N') AS TIPO_DOCUMENTO ,"
            + "    CENMAN_EM_DOCUMENTO_INT.NUM_VERSION ,"
            + "    CENMAN_EM_DOCUMENTO_INT.DES_DOCUMENTO ,"
            + "    CENBDT_TRASLATE_VIEWID('M00', 'DES', CENMAN_EM_DOCUMENTO_INT.COD_ESTADO ,"
            + " 'LAN_i18N') AS COD_ESTADO ,"
            + "    CENBDT_TRASLATE_VIEWID('M02', 'DES', CENMAN_EM_DOCUMENTO_INT.COD_GRUPO_TEC ,"
            + " 'LAN_i18N') AS COD_GRUPO_TEC ,"
            + "    CENMAN_EM_DOCUMENTO_INT.FEC_APROBACION ,"
            + "    CENMAN_EM_DOCUMENTO_INT.COD_APROB_POR ,"
            + "    CENMAN_EM_DOCUMENTO_INT.FEC_EDICION ,"
            + "    CENMAN_EM_DOCUMENTO_INT.COD_EDITADO_POR ,"
            + "    CENMAN_EM_DOCUMENTO_INT.ID_SECUENCIAL_ELEMENTOS ,"
            + "    CENBDE_V_ELEMENTOS.COD_FUNCIONAL ,"
            + "    CENMAN_EM_DOCUMENTO_INT.OPTIMIST_LOCK "
            + "  FROM"
            + "    CENMAN_EM_DOCUMENTO_INT ,"
            + "    CENMAN_EM_DOC_TAREAS ,"
            + "    CENBDE_V_ELEMENTOS,"
            + "    CENBDT_V_GRUPO_TECNICO "
            + "  WHERE"
            + "    ( CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO = CENMAN_EM_DOC_TAREAS.ID_DOCUMENTO ( + ) ) AND"
            + "    ( CENMAN_EM_DOCUMENTO_INT.COD_GRUPO_TEC = CENBDT_V_GRUPO_TECNICO.CODIGO ( + ) ) AND"
            + "    ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? OR 0 = ? ) AND"
            + "    ( CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO LIKE ? OR 0 = ? ) AND"
            + "    ( CENMAN_EM_DOCUMENTO_INT.NUM_VERSION = ? OR 0 = ? ) AND"
            + "    ( CENMAN_EM_DOCUMENTO_INT.COD_GRUPO_TEC = ? OR 0 = ? ) AND"
            + "    ( CENMAN_EM_DOCUMENTO_INT.COD_APROB_POR = ? OR 0 = ? ) AND"
            + "    ( CENMAN_EM_DOCUMENTO_INT.ID_SECUENCIAL_ELEMENTOS IN ("
            + "    ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS"
            + "    WHERE ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? OR 0 = ? )"
            + "    START WITH ID_SECUENCIAL_ELEMENTOS = ?"
            + "    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"
            + "    )"
            + "    UNION"
            + "    ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS"
            + "    WHERE ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? OR 0 = ? )"
            + "    START WITH ID_SECUENCIAL_ELEMENTOS = ?"
            + "    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE "
            + "    )  "
            + "    )"
            + "    ) AND"
            + "    ( CENMAN_EM_DOCUMENTO_INT.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND"
            + "      ( CENMAN_EM_DOCUMENTO_INT.COD_ESTADO = ? OR"
            + "    CENMAN_EM_DOCUMENTO_INT.COD_ESTADO = ? OR"
            + "    CENMAN_EM_DOCUMENTO_INT.COD_ESTADO = ? OR 0 = ? ) AND"
            + "    ( ( CENMAN_EM_DOC_TAREAS.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO AND CENMAN_EM_DOC_TAREAS.ID_TAREA = ? ) OR 0 = ? ) AND"
            + "    ( CENMAN_EM_DOCUMENTO_INT.FEC_APROBACION BETWEEN ? AND ? OR 0 = ? ) AND"
            + "    ( CENMAN_EM_DOCUMENTO_INT.FEC_EDICION BETWEEN ? AND ? OR 0 = ? ) AND"
            + "    ( CENMAN_EM_DOCUMENTO_INT.DES_DOCUMENTO LIKE ? OR 0 = ? ) AND"
            + "    ( ( CENMAN_EM_DOC_TAREAS.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO AND CENMAN_EM_DOC_TAREAS.ID_AVERIA = ? ) OR 0 = ? ) "
            + "  ORDER BY CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO , CENMAN_EM_DOCUMENTO_INT.NUM_VERSION";

        // Substitute user language code on query
        sQuery = replaceLanguage(sQuery, "LAN_i18N", quoteLiteralContent(strLanguageUser));

        // Open prepared statement for CENMAN_FILTER_INTERNAL_DOCUMENT_UP_DOWN
        preparedStatement = conndbcenman.prepareStatement(sQuery,
            nBrowseMode, ResultSet.CONCUR_READ_ONLY);


        // No limit on the number of rows
        preparedStatement.setMaxRows(0);
    }

    /**
     * Doubles each single quote, so O'K becomes O''K; a null value yields an empty string.
     */
    private static String quoteLiteralContent(String strValue)
    {
        if (strValue == null)
            return "";
        return replaceLanguage(strValue, "'", "''");
    }

    /**
     * Replaces every non-overlapping occurrence, resuming the search just after each match so
     * inserted text is never rescanned; replacing ' with '' in a'b gives a''b. An empty pattern
     * returns the input unchanged, because indexOf would match it at every position without
     * startIdx advancing, and the loop would never end.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
     // check for the empty string
     if (aOldPattern.equals("")) {
       return aInput;
     }

     final StringBuffer result = new StringBuffer();
     int startIdx = 0;
     int idxOld = 0;
     while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
     {
       result.append( aInput.substring(startIdx, idxOld) );
       result.append( aNewPattern );
       startIdx = idxOld + aOldPattern.length();
     }
     // Appends the text after the last match, or the whole input when nothing matched.
     result.append( aInput.substring(startIdx) );
     return result.toString();
    }

    private boolean openConnections()
    {
        boolean bOk = true;
        // Reset on each call, so the text describes only this attempt's failure.
        strError = new String();

        // Open the connections for the given data base only
        // if they were not specifically set by the user
        if (!bSetConnection)
        {
            //Open connection with the 'dbcenman' database
            try
            {
                // A connection still held from an earlier prepare is reused instead of being
                // fetched again.
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_InternalDocument_up_down_Query");
            }
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();

        // Close the connections for the given data base only
        // if they were not specifically set to this method
        if (!bSetConnection)
        {
            //Close connection with the 'dbcenman' database
            try
            {
                if (conndbcenman != null)
                    refPool.freeConnection("dbcenman", "CENMAN_EM_InternalDocument_up_down_Query", conndbcenman);
            }
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeing failed, so the same pooled connection is never freed twice.
            conndbcenman = null;
        }

        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);

            // Obtain current argument set
            Vector vQueryArgument = (Vector)vArguments.get(0);

            // Check if the number of arguments is correct
            if (vQueryArgument.size() != 32) //this arguments are for the first Query 
                throw new GcqsQuerySystemException(
                    1L, "Invalid number of arguments");

            // 1.- Fulfill the arguments for the prepared statement of CENMAN_FILTER_INTERNAL_DOCUMENT_UP_DOWN
            preparedStatement.setString(1,
                (String)vQueryArgument.get(0));
            preparedStatement.setLong(2,
                (new Double((String)vQueryArgument.get(1))).longValue());
            preparedStatement.setString(3,
                (String)vQueryArgument.get(2));
            preparedStatement.setLong(4,
                (new Double((String)vQueryArgument.get(3))).longValue());
            preparedStatement.setString(5,
                (String)vQueryArgument.get(4));
            preparedStatement.setLong(6,
                (new Double((String)vQueryArgument.get(5))).longValue());
            preparedStatement.setString(7,
                (String)vQueryArgument.get(6));
            preparedStatement.setLong(8,
                (new Double((String)vQueryArgument.get(7))).longValue());
            preparedStatement.setLong(9,
                (new Double((String)vQueryArgument.get(8))).longValue());
            preparedStatement.setLong(10,
                (new Double((String)vQueryArgument.get(9))).longValue());
            preparedStatement.setString(11,
                (String)vQueryArgument.get(10));
            preparedStatement.setLong(12,
                (new Double((String)vQueryArgument.get(11))).longValue());
            // Parameter 13 is the start id of the upward walk; parameter 16 below starts the
            // downward walk.
            preparedStatement.setLong(13,
                (new Double((String)vQueryArgument.get(12))).longValue());
            preparedStatement.setString(14,
                (String)vQueryArgument.get(13));
            preparedStatement.setLong(15,
                (new Double((String)vQueryArgument.get(14))).longValue());
            preparedStatement.setLong(16,
                (new Double((String)vQueryArgument.get(15))).longValue());
            // Parameters 17 to 19 are alternative state codes: with flag 20 nonzero, a document
            // matches when its state equals any one of them.
            preparedStatement.setString(17,
                (String)vQueryArgument.get(16));
            preparedStatement.setString(18,
                (String)vQueryArgument.get(17));
            preparedStatement.setString(19,
                (String)vQueryArgument.get(18));
            preparedStatement.setLong(20,
                (new Double((String)vQueryArgument.get(19))).longValue());
            preparedStatement.setLong(21,
                (new Double((String)vQueryArgument.get(20))).longValue());
                
            preparedStatement.setLong(22,
            (new Double((String)vQueryArgument.get(21))).longValue());
            // Parameters 23 and 24 bound the approval date inclusively through BETWEEN, with flag
            // 25 switching the range; DateConverse parses the incoming strings.
            preparedStatement.setDate(23,
                new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(22)).getTime()));
            preparedStatement.setDate(24,
                new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(23)).getTime()));
            preparedStatement.setLong(25,
                (new Double((String)vQueryArgument.get(24))).longValue());
                
            // Same scheme for the edition date, with flag 28.
            preparedStatement.setDate(26,
                new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(25)).getTime()));
            preparedStatement.setDate(27,
                new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(26)).getTime()));
            preparedStatement.setLong(28,
                (new Double((String)vQueryArgument.get(27))).longValue());
            preparedStatement.setString(29,
                (String)vQueryArgument.get(28));
            preparedStatement.setLong(30,
                (new Double((String)vQueryArgument.get(29))).longValue());
            preparedStatement.setLong(31,
                (new Double((String)vQueryArgument.get(30))).longValue());
            preparedStatement.setLong(32,
                (new Double((String)vQueryArgument.get(31))).longValue());

            // Include the result set into vector
            Vector vResultSetQuery = new Vector(2);
            // Layout read by getResultSet: slot 0 holds the query name and slot 1 the open
            // ResultSet.
            vResultSetQuery.add(0, "CENMAN_FILTER_INTERNAL_DOCUMENT_UP_DOWN");
            vResultSetQuery.add(1, preparedStatement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Assigned only after executeQuery succeeded, so a failed run leaves the previous
            // result vector in place.
            vResultSet = vResultSetAux;

            return true;
        }
        catch(java.sql.SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            // Anything other than SQL or argument-count errors, such as a bad number or a wrong
            // element type, becomes code -2.
            throw new GcqsQuerySystemException(-2L,
                    ex.toString());
        }
    }
}
