/*
 * Runs one read-only SQL query that finds an element by functional code and company sequential id.
 * It then returns the child type codes, with translated names, that are related to that element's
 * type. The caller stores the argument blocks and upper-cased language through init, may supply
 * its own connection with setConnection, and then calls execute. execute calls prepare to get the
 * connection and build the statement, then executeQuerys to bind both parameters and run the
 * query. The result is read through getResultSet or getResults and released with closeStatements;
 * all these methods share the statement, connection and result fields.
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

public class CENBDI_BDI_TIPO_HIJOS_POR_COD_FUNCIONAL_Y_EMPRESA
    implements IExecutorMethod
{

    /**
     * Constructors
     */
    public CENBDI_BDI_TIPO_HIJOS_POR_COD_FUNCIONAL_Y_EMPRESA()
    {
        strError=null;

        strMethodName=null;
        vArguments=null;
        vResultSet=null;

        bSetConnection = false;
        strLanguageUser = null;

        ps0 = null;

        // The pool is looked up once here; a connection is requested only when openConnections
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
        // Stored upper-cased, so "es" becomes "ES"; a null language throws a NullPointerException.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }



    /**
     * setConnection
     */
    public void setConnection(Connection conn)
    {
        // A null argument changes nothing and the pool stays in use.
        if (conn != null) {
            // The existing pool connection, if any, is freed before the flag is set. From then on,
            // open and close skip the pool, and nothing here clears the flag.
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
        // A single 0, matching the setMaxRows(0) in prepare, which JDBC reads as no row limit.
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }



    /**
     * getResultSet
     */
    public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException
    {
        // Usable only after a successful execute: the ResultSet is index 1 of the single pair
        // stored by executeQuerys. Other names give error 13.
        if(strQueryName.equals("CENBDI_BDI_TIPO_HIJOS_POR_COD_FUNCIONAL_Y_EMPRESA"))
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
        // A forward-only cursor is the default.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode)
        throws GcqsQuerySystemException
    {
        try {
            // Any connection already held is reused. A leftover statement is closed inside prepare
            // before the new one is built.
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex) {
            // Query-system errors pass through; SQL errors are wrapped as code -1.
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
            // Releases the old statement and any pool connection first; if that fails, the new
            // method name and arguments are never stored.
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
            // Keeps the driver's message, vendor code and SQLState for the exception below.
            strError = strError + "Msg=" + sqlex.getMessage() +
                       ", Error code=" + sqlex.getErrorCode() +
                       ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared regardless of close success. The next || means a close failure skips
        // closeConnections and preserves this message; otherwise closeConnections resets strError
        // and records only its own failure.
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
            // No connection was obtained; strError explains why.
            throw new SQLException(strError);
        }


        // Create PreparedStatement ps0
        String sQueryToken0 = "SELECT CENBDT_RELACIONES.COD_TIPO_HIJO AS CODIGO,  " +
                              " CENBDT_TRASLATE_TEXT (CENBDT_RELACIONES.NOM_TIPO_HIJO,'LAN_i18N') AS DESCRIPCION  " +
                              " FROM CENBDT_RELACIONES, CENBDE_ELEMENTOS  " +
                              " WHERE CENBDE_ELEMENTOS.COD_FUNCIONAL = ?  " +
                              " AND CENBDE_ELEMENTOS.ID_SECUENCIAL_EMPRESA = ?  " +
                              " AND CENBDT_RELACIONES.COD_TIPO_PADRE = CENBDE_ELEMENTOS.COD_TIPO_ELEMENTO";
        // LAN_i18N inside the quoted literal becomes the upper-cased language, for example 'ES'.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        // A statement left by an earlier execute(int) is closed before being replaced.
        if (ps0 != null) {
            ps0.close();
            ps0 = null;
        }
        // The caller's cursor type with read-only concurrency. The two ? markers are the
        // functional code and the company id, bound in that order in executeQuerys.
        ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode,
                                            ResultSet.CONCUR_READ_ONLY );
        ps0.setMaxRows(0);

    }

    /**
     * Replaces each non-overlapping match, scanning forward and never rescanning replacements. For
     * example, ("LAN_i18NLAN_i18N", "LAN_i18N", "FR") yields "FRFR".
     */
    public static String replaceLanguage( String aInput, String aOldPattern,
                                              String aNewPattern)
    {
        // An empty pattern would match at startIdx forever, so the input is returned unchanged
        // instead.
        if (aOldPattern.equals("")) return aInput;

        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring( startIdx, idxOld));
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }
        // Copies the remainder after the final match, or all of the input when none was found.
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
                // Reuses a connection left open by a previous execute.
                if (conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_TIPO_HIJOS_POR_COD_FUNCIONAL_Y_EMPRESA");
            } catch (Exception excp) {
                // Reports failure through the return value and strError, which prepare raises as
                // an SQLException.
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
                    refPool.freeConnection("dbcenbdi", "CENBDI_BDI_TIPO_HIJOS_POR_COD_FUNCIONAL_Y_EMPRESA", conndbcenbdi);
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even on a failed free, so the next open requests a new pool connection.
            conndbcenbdi = null;
        }

        return bOk;
    }


    private boolean executeQuerys()
        throws GcqsQuerySystemException
    {
        try {
            // vResultSet is replaced only after a successful run, so a failure keeps the old
            // results.
            Vector vResultSetAux = new Vector(1);

            //Update the prepared statement ps0
            Vector vQueryArgument = (Vector)vArguments.get(0);
            // The block must contain exactly two values, the functional code first and the company
            // id second; any other count gives error 1.
            if (vQueryArgument.size() != 2)
                throw new GcqsQuerySystemException(1L,
                                                   "Invalid number of arguments");

            ps0.setString(1, (String) vQueryArgument.get(0));
            // The company id arrives as text, is parsed as a Double and truncated toward zero, so
            // "42" and "42.9" both bind 42. Text that is not a number throws a
            // NumberFormatException, reported as code -2.
            ps0.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());

            //Execute the query and add it to the result set
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENBDI_BDI_TIPO_HIJOS_POR_COD_FUNCIONAL_Y_EMPRESA");
            // getResultSet expects this [name, ResultSet] layout.
            vResultSetQuery.add(1,ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);

            vResultSet = vResultSetAux;

            return true;
        } catch(SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L,
                                               sqlex.toString());
        } catch(GcqsQuerySystemException ex) {
            // Placed ahead of the generic catch so error 1 keeps its code.
            throw ex;
        } catch(Exception ex) {
            // Parse failures and failed casts end up here as code -2.
            throw new GcqsQuerySystemException(-2L,
                                               ex.toString());
        }
    }

    /**
     * Message from the last failed open or close; reset at the start of each of them.
     */
    private String strError;

    private String strMethodName;
    /**
     * Argument blocks, one per statement; exactly one is allowed here.
     */
    private Vector vArguments;
    /**
     * A single [query name, ResultSet] pair after execute; null before.
     */
    private Vector vResultSet;

    /**
     * True after setConnection; the pool is then neither asked for nor given back a connection.
     */
    private boolean bSetConnection;
    private String strLanguageUser;

    /**
     * The one statement, created in prepare and closed in prepare or closeStatements.
     */
    private PreparedStatement ps0;

    private Pool refPool;
    /**
     * Holds either the pool's connection or the caller's, per bSetConnection.
     */
    private Connection conndbcenbdi;
}
