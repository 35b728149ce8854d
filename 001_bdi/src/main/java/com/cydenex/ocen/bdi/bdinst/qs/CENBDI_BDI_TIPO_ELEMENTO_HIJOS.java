/*
 * Runs one read-only SQL query that returns the child type codes, with their names translated into
 * the user's language, for a parent type code supplied as the only argument. The call order is
 * init (argument blocks and upper-cased language), an optional setConnection, then execute.
 * execute runs prepare to get a connection and build the statement, and executeQuerys to bind the
 * parent code and run the query. The open ResultSet is read through getResultSet or getResults and
 * released with closeStatements, which also returns a pool connection; these steps share the
 * statement, connection and result fields.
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

public class CENBDI_BDI_TIPO_ELEMENTO_HIJOS
    implements IExecutorMethod
{

    /**
     * Constructors
     */
    public CENBDI_BDI_TIPO_ELEMENTO_HIJOS()
    {
        strError=null;

        strMethodName=null;
        vArguments=null;
        vResultSet=null;

        bSetConnection = false;
        strLanguageUser = null;

        ps0 = null;

        // Only the pool reference is taken here; a connection is requested later by
        // openConnections.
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
        // A language such as "es" is stored as "ES"; a null language throws a NullPointerException
        // here.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }



    /**
     * setConnection
     */
    public void setConnection(Connection conn)
    {
        // Passing null leaves the instance using the pool.
        if (conn != null) {
            // A pool connection already held is freed while bSetConnection is still false. After
            // that, the supplied connection is never returned to the pool by this class, because
            // nothing resets the flag.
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
        // The single 0 matches setMaxRows(0) in prepare, meaning no row limit under JDBC.
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }



    /**
     * getResultSet
     */
    public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException
    {
        // Valid only after a successful execute, since it reads index 1 of the one [name,
        // ResultSet] pair stored by executeQuerys. An unknown name gives error 13.
        if(strQueryName.equals("CENBDI_BDI_TIPO_ELEMENTO_HIJOS"))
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
        // Uses a forward-only cursor by default.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode)
        throws GcqsQuerySystemException
    {
        try {
            // This path keeps any connection already held. A statement left from a previous run is
            // closed inside prepare.
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex) {
            // Query-system errors are rethrown as they are, while SQL errors become code -1.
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
            // Drops the old statement and returns any pool connection before the new method name
            // and arguments replace the stored ones.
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
            // Collects message, vendor code and SQLState for the SQLException raised below.
            strError = strError + "Msg=" + sqlex.getMessage() +
                       ", Error code=" + sqlex.getErrorCode() +
                       ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // ps0 is cleared even after a failed close. In the following ||, a close failure skips
        // closeConnections, so strError still describes the statement; otherwise closeConnections
        // resets strError and fills it only if freeing fails.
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
            // openConnections failed; strError carries its message.
            throw new SQLException(strError);
        }


        // Create PreparedStatement ps0
        String sQueryToken0 = "SELECT COD_TIPO_HIJO AS CODIGO, " +
                              "CENBDT_TRASLATE_TEXT (NOM_TIPO_HIJO, 'LAN_i18N') AS DESCRIPCION " +
                              "FROM CENBDT_RELACIONES " +
                              "WHERE COD_TIPO_PADRE = ?";
        // The upper-cased language is substituted for LAN_i18N inside the quoted literal, so for
        // ES the call reads CENBDT_TRASLATE_TEXT (NOM_TIPO_HIJO, 'ES').
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        // A statement kept from an earlier execute(int) call is closed before a new one replaces
        // it.
        if (ps0 != null) {
            ps0.close();
            ps0 = null;
        }
        // The cursor type is the caller's and the result is read-only; the single ? is bound in
        // executeQuerys.
        ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode,
                                            ResultSet.CONCUR_READ_ONLY );
        ps0.setMaxRows(0);

    }

    /**
     * Scans left to right and swaps each non-overlapping match for aNewPattern; inserted text is
     * not searched again. For example, ("x LAN_i18N", "LAN_i18N", "EN") returns "x EN".
     */
    public static String replaceLanguage( String aInput, String aOldPattern,
                                              String aNewPattern)
    {
        // With an empty pattern, indexOf would keep returning startIdx and the loop would never
        // finish, so the input is returned unchanged.
        if (aOldPattern.equals("")) return aInput;

        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring( startIdx, idxOld));
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }
        // Adds whatever follows the last match, or the entire input if there was none.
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
                // An open connection from a prior execute is reused rather than taking another one
                // from the pool.
                if (conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_TIPO_ELEMENTO_HIJOS");
            } catch (Exception excp) {
                // Errors are returned as false plus a message in strError, which prepare turns
                // into an SQLException.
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
                    refPool.freeConnection("dbcenbdi", "CENBDI_BDI_TIPO_ELEMENTO_HIJOS", conndbcenbdi);
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeing failed, so the next open asks the pool again.
            conndbcenbdi = null;
        }

        return bOk;
    }


    private boolean executeQuerys()
        throws GcqsQuerySystemException
    {
        try {
            // vResultSet is replaced only after the query succeeds; on failure the previous
            // results remain.
            Vector vResultSetAux = new Vector(1);

            //Update the prepared statement ps0
            Vector vQueryArgument = (Vector)vArguments.get(0);
            // The single block must hold exactly one value, the parent type code; any other count
            // gives error 1.
            if (vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L,
                                                   "Invalid number of arguments");

            // Binds the parent type code to the ? in the WHERE clause. A value that is not a
            // String fails the cast and is reported as code -2.
            ps0.setString(1, (String) vQueryArgument.get(0));

            //Execute the query and add it to the result set
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENBDI_BDI_TIPO_ELEMENTO_HIJOS");
            // The pair layout [name, ResultSet] is what getResultSet reads.
            vResultSetQuery.add(1,ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);

            vResultSet = vResultSetAux;

            return true;
        } catch(SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L,
                                               sqlex.toString());
        } catch(GcqsQuerySystemException ex) {
            // Listed before the generic catch so error 1 is not rewrapped as -2.
            throw ex;
        } catch(Exception ex) {
            // Other runtime failures, such as a failed cast, are reported as code -2.
            throw new GcqsQuerySystemException(-2L,
                                               ex.toString());
        }
    }

    /**
     * Last connection or close error text; reset at the start of each open or close.
     */
    private String strError;

    private String strMethodName;
    /**
     * Argument blocks, one per statement; exactly one block is accepted here.
     */
    private Vector vArguments;
    /**
     * One [query name, ResultSet] pair after execute succeeds; null until then.
     */
    private Vector vResultSet;

    /**
     * Set once a caller supplies the connection; the pool is then bypassed for both getting and
     * freeing.
     */
    private boolean bSetConnection;
    private String strLanguageUser;

    /**
     * The only statement, built in prepare and closed in prepare or closeStatements.
     */
    private PreparedStatement ps0;

    private Pool refPool;
    /**
     * Pool-owned or caller-owned, as bSetConnection indicates.
     */
    private Connection conndbcenbdi;
}
