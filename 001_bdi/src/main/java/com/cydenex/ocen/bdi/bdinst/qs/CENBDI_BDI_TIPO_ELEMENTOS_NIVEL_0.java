/*
 * Runs one fixed, read-only SQL query. The query lists the distinct element type codes, with their
 * names translated into the user's language, for top-level elements: those at level 0 whose parent
 * functional code is '-1'. A caller first calls init to store the argument blocks and the
 * upper-cased language, and may then hand in its own connection through setConnection. Next it
 * calls execute, which goes through prepare (connection and statement setup) and then
 * executeQuerys (argument check and run). The open ResultSet is read through getResultSet or
 * getResults and released with closeStatements; the statement, the connection and the result
 * vector are instance state shared by all these steps.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDI_TIPO_ELEMENTOS_NIVEL_0
    implements IExecutorMethod
{

    /**
     * Constructors
     */
    public CENBDI_BDI_TIPO_ELEMENTOS_NIVEL_0()
    {
        strError=null;

        strMethodName=null;
        vArguments=null;
        vResultSet=null;

        bSetConnection = false;
        strLanguageUser = null;

        ps0 = null;

        // The pool reference is taken once here, but no connection is taken until openConnections
        // runs.
        refPool   = Pool.getInstance();
        conndbcenbdi = null;
    }



    /**
     * Interface IExecutorMethod
     */
    public void init(String strMethod, Vector vArgumentValues,
                    long lUserId, String strUserName, long lProfileId,
                    String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        // Upper-casing means a language passed as "es" is substituted into the query as "ES"; a
        // null language fails here with a NullPointerException.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }



    /**
     * setConnection
     */
    public void setConnection(Connection conn)
    {
        // A null connection is ignored, so the pool-based behaviour stays in place.
        if (conn != null) {
            // Any pool connection already held is returned first, while bSetConnection is still
            // false. Once the flag is set, openConnections and closeConnections leave the supplied
            // connection alone, and no code in this class clears the flag again.
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }


    /**
     * getMaxNumberOfRecords
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        // There is one entry per query; 0 matches the setMaxRows(0) in prepare, which JDBC treats
        // as no row limit.
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }



    /**
     * getResultSet
     */
    public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException
    {
        // This works only after a successful execute: the ResultSet sits at index 1 of the single
        // [name, ResultSet] pair built in executeQuerys. Any other name gives error 13.
        if(strQueryName.equals("CENBDI_BDI_TIPO_ELEMENTOS_NIVEL_0"))
            return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
        throw new NameNotFoundException(13L,
                                        strQueryName);
    }


    /**
     * Public Methods
     */

    public boolean execute()
        throws GcqsQuerySystemException
    {
        // Defaults to a forward-only cursor.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode)
        throws GcqsQuerySystemException
    {
        try {
            // Unlike the overload that takes a method name, this path does not close the previous
            // statement first; prepare reuses the connection already held, if there is one.
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex) {
            // Query-system errors pass through unchanged, while JDBC errors are wrapped with code
            // -1.
            throw ex;
        } catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1L,
                                               ex.toString());
        }
    }


    public boolean execute(String strMethod, Vector vArgumentsParam)
        throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }


    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
        throws GcqsQuerySystemException
    {
        try {
            // Closing first drops ps0 and returns any pool connection, so prepare starts from a
            // fresh connection. A failure here surfaces as code -1 before the new method name and
            // arguments are stored.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }  catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1L,
                                               ex.toString());
        }
    }


    public Vector getResults()
    {
        return vResultSet;
    }


    public void closeStatements()
        throws SQLException
    {
        //Initialize the string that contains the exception description
        strError = new String();
        boolean bError = false;

        //Close the object PreparedStatement 'ps0'
        try {
            if (ps0 != null) {
                ps0.close();
            }
        } catch(SQLException sqlex) {
            // The driver's message, error code and SQLState are kept so they can be reported in
            // the SQLException thrown below.
            strError = strError + "Msg=" + sqlex.getMessage() +
                       ", Error code=" + sqlex.getErrorCode() +
                       ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // ps0 is dropped even when close failed. The following || short-circuits: after a close
        // failure, closeConnections is not called and strError keeps the statement message;
        // otherwise closeConnections resets strError and fills it only on its own failure.
        ps0 = null;

        //Return the connection to the object pool
        if (bError || !closeConnections())
            throw new SQLException(strError);
    }


    /**
     * Private Methods
     */

    private void prepare(int nBrowseMode)
        throws SQLException,GcqsQuerySystemException
    {
        //Check the number of blocks of arguments against
        //the number of prepared statements
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L,
                                               "Arguments blocks and number queries do not match");

        //Get a connection from the pool
        if (!openConnections()) {
            // Reached when the pool lookup failed; strError holds the message collected by
            // openConnections.
            throw new SQLException(strError);
        }


        // Create PreparedStatement ps0
        String sQueryToken0 = "SELECT DISTINCT T.COD_TIPO_ELEMENTO AS CODIGO, " +
                              "CENBDT_TRASLATE_TEXT ( T.NOM_TIPO_ELEMENTO, 'LAN_i18N') AS DESCRIPCION    " +
                              "FROM CENBDE_TIPO_ELEMENTO T, CENBDE_ELEMENTOS  E " +
                              " WHERE E.NUM_NIVEL = 0 " +
                              " AND E.COD_FUNCIONAL_PADRE = '-1' " +
                              " AND E.COD_TIPO_ELEMENTO = T.COD_TIPO_ELEMENTO";
        // The language is escaped first by doubling each single quote, so O'X becomes O''X and
        // stays inside the quoted SQL literal. The escaped value then replaces LAN_i18N, so
        // 'LAN_i18N' becomes 'ES' for language ES.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", replaceLanguage(strLanguageUser, "'", "''"));
        // The cursor type comes from the caller and the result is always read-only. The query has
        // no ? markers, so executeQuerys binds no parameters.
        ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode,
                                            ResultSet.CONCUR_READ_ONLY );
        ps0.setMaxRows(0);

    }

    /**
     * Replaces every non-overlapping occurrence of aOldPattern from left to right, without
     * rescanning inserted text. For example, ("a LAN_i18N b LAN_i18N", "LAN_i18N", "ES") gives "a
     * ES b ES".
     */
    public static String replaceLanguage( String aInput, String aOldPattern,
                                              String aNewPattern)
    {
        // An empty pattern would match at startIdx on every pass without startIdx advancing, so
        // the loop would never end; the input is returned as it is instead.
        if (aOldPattern.equals("")) return aInput;

        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring( startIdx, idxOld));
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }
        // Appends the text after the last match, or the whole input when nothing matched.
        result.append(aInput.substring(startIdx));
        return result.toString();
    }


    /**
     * Opens the database connections
     */
    private boolean openConnections()
    {
        boolean bOk = true;

        //Initialize the string that contains the exception description
        strError = new String();

		// Does not get a connection from the pool if the connection has been set
		// using the setConnection method
        if (!bSetConnection) {
            try {
                // A connection left open by an earlier execute is reused instead of taking another
                // from the pool.
                if (conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_TIPO_ELEMENTOS_NIVEL_0");
            } catch (Exception excp) {
                // Failures are reported through the return value and strError rather than thrown,
                // so prepare can raise them as an SQLException.
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }


    /**
     * Closes the database connections
     */
    private boolean closeConnections()
    {
        boolean bOk = true;

        //Initialize the string that contains the exception description
        strError = new String();

        //Does not return the connection to the pool if the connection
        //has been set using the setConnection method
        if (!bSetConnection) {
            try {
                if (conndbcenbdi != null)
                    refPool.freeConnection("dbcenbdi", "CENBDI_BDI_TIPO_ELEMENTOS_NIVEL_0", conndbcenbdi);
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // The reference is cleared even when freeing fails, so the next openConnections asks
            // the pool for a new connection.
            conndbcenbdi = null;
        }

        return bOk;
    }


    private boolean executeQuerys()
        throws GcqsQuerySystemException
    {
        try {
            // Results are built in a local vector and assigned to vResultSet only after the query
            // runs, so a failure leaves the previous results in place.
            Vector vResultSetAux = new Vector(1);

            //Update the prepared statement ps0
            Vector vQueryArgument = (Vector)vArguments.get(0);
            // This query takes no parameters, so its single argument block must be empty; anything
            // else gives error 1.
            if (vQueryArgument.size() != 0)
                throw new GcqsQuerySystemException(1L,
                                                   "Invalid number of arguments");

            //Execute the query and add it to the result set
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENBDI_BDI_TIPO_ELEMENTOS_NIVEL_0");
            // The entry pairs the query name with its open ResultSet, and getResultSet relies on
            // this layout.
            vResultSetQuery.add(1,ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);

            vResultSet = vResultSetAux;

            return true;
        } catch(SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L,
                                               sqlex.toString());
        } catch(GcqsQuerySystemException ex) {
            // This catch must come before the generic one, so argument errors keep their own code
            // instead of being rewrapped as -2.
            throw ex;
        } catch(Exception ex) {
            // Any other failure, such as a ClassCastException from a block that is not a Vector,
            // becomes code -2.
            throw new GcqsQuerySystemException(-2L,
                                               ex.toString());
        }
    }

    /**
     * Holds the text of the last connection or close failure; it is reset at the start of
     * openConnections, closeConnections and closeStatements.
     */
    private String strError;

    private String strMethodName;
    /**
     * A vector of argument blocks, one per prepared statement; with one statement here, exactly
     * one block is required.
     */
    private Vector vArguments;
    /**
     * Holds one [query name, ResultSet] pair after a successful execute, and is null before that.
     */
    private Vector vResultSet;

    /**
     * True once an outside connection is supplied; the pool is then neither asked for a connection
     * nor given one back.
     */
    private boolean bSetConnection;
    private String strLanguageUser;

    /**
     * The single statement, created in prepare and closed in closeStatements.
     */
    private PreparedStatement ps0;

    private Pool refPool;
    /**
     * Either a pool connection or the caller's own connection, depending on bSetConnection.
     */
    private Connection conndbcenbdi;
}
