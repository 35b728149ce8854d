/*
 * Runs one read-only query that returns the CENCMB_CONSUMOS_BLOQUEOS rows with ACTIVA_ACCION = 1
 * for one COD_CENTRAL whose MES_ACCION lies between two dates. init or the argument-taking execute
 * stores one argument block. prepare gets a connection and prepares the SQL, then executeQuerys
 * checks and binds the three arguments, runs the query and stores the ResultSet under
 * CENCMB_GET_CONSUMES_LOCK_QRY. Every execute overload calls closeStatements first, which closes
 * the earlier statement and returns any pool connection before a new one is taken.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

//----------------------------------------------------------------
// Implementation class
//----------------------------------------------------------------
public class CENCMB_GET_CONSUMES_LOCK_METHOD implements IExecutorMethod
{

    //Instance data
    private String strError = null;//Error diagnosis
    private String strMethodName = null;//Current method name
    private Vector vArguments = null;//Current method arguments
    private Vector vResultSet = null;//Current method result set
    /**
     * When true, the caller owns the connection, and the pool is neither asked for one nor given
     * one back.
     */
    private boolean bSetConnection = false;//User has called setConnection()?
    private String strLanguageUser=null;  //Upper-cased user language

    //Prepared statements
    private PreparedStatement ps0 = null;

    //Connection pool
    private Pool refPool = Pool.getInstance();

    //Logical connections
    private Connection conndbcencom = null;

    public void init(String strMethod,
            Vector vArgumentValues,
            long lUserId,
            String strUserName,
            long lProfileId,
            String strLanguage,
            String strCountry)
    {

        strMethodName = strMethod;
        // strLanguage must not be null because it is upper-cased here. The stored value is what
        // prepare passes to replaceLanguage.
        strLanguageUser=strLanguage.toUpperCase();
        vArguments = vArgumentValues;

    }

    /**
     * A null connection is ignored. Otherwise any pool connection is freed first, and the given
     * connection is then used and never freed by this class.
     */
    public void setConnection(Connection conn)
    {
        if(conn != null)
        {

            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;

        }//end if

    }

    /**
     * Returns a one-element vector holding 0, matching the one query stored at index 0 by
     * executeQuerys.
     */
    public Vector getMaxNumberOfRecords()
    {

        //Assuming a single query
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));      //CENCMB_GET_CONSUMES_LOCK_QRY
        return vMaxNumberOfRecords;

    }

    /**
     * Entry 0 of vResultSet is the [name, ResultSet] pair from executeQuerys. Other names raise
     * code 13, and a call before a successful execute fails because vResultSet is null.
     */
    public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException
    {

        if(strQueryName.equals("CENCMB_GET_CONSUMES_LOCK_QRY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L,
                    strQueryName);

    }

    /** Executor methods */


    public boolean execute()
    throws GcqsQuerySystemException
    {

        return this.execute(ResultSet.TYPE_FORWARD_ONLY);

    }

    public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException
    {

        try
        {
            // Closing first frees the previous statement and pool connection, so ResultSets from
            // an earlier run are closed before prepare takes a new connection.
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        }//end try
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }//end catch
        catch(SQLException ex)
        {
            // SQL failures from closing or preparing are wrapped with code -1, while argument
            // errors keep their own codes.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }//end catch

    }

    public boolean execute(String strMethod,
            Vector vArgumentsParam)
    throws GcqsQuerySystemException
    {

        return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);

    }

    public boolean execute(String strMethod,
            Vector vArgumentsParam,
            int nBrowseMode)
    throws GcqsQuerySystemException
    {

        try
        {

            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();

        }//end try
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }//end catch
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }//end catch

    }

    public Vector getResults()
    {

        return vResultSet;

    }

    /** Utility methods */

    public void closeStatements()
    throws SQLException
    {

        strError = new String();
        boolean bError = false;

        /** Closing Statement Objects */

        try
        {
            if(ps0 != null)
                ps0 .close();
        }
        catch(SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", " +
                    "Error code=" + sqlex.getErrorCode() + ", " +
                    "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }//end catch
        ps0 = null;

        /** Freeing connections */

        if((bError) || !(closeConnections()))
            throw new SQLException(strError);

    }

    /** Private methods */

    private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
    {

        /** Validate the number of arguments blocks */

        if(vArguments.size() != 1)
            throw new GcqsQuerySystemException(
                    6L,
                    "Arguments blocks and number queries do not match");

        /** Acquiring connections */

        if(!openConnections())
            throw new SQLException(strError);

        /** Preparatory query:  */

        String sQueryToken0=
        "SELECT " +
        "   N_CONSUMOS_BLOQUEOS, " +
        "   N_USUARIO, " +
        "   FEC_HOR_ACT, " +
        "   OPTIMIST_LOCK, " +
        "   COD_CENTRAL, " +
        "   ACCION, " +
        "   MES_ACCION, " +
        "   ACTIVA_ACCION " +
        "  FROM " +
        "   CENCMB_CONSUMOS_BLOQUEOS " +
        "  WHERE " +
        "   MES_ACCION BETWEEN ? AND ? " +
        "   AND COD_CENTRAL = ? " +
        "   AND ACTIVA_ACCION = 1";
        // Replaces each LAN_i18N token in the SQL text with the upper-cased user language before
        // the statement is prepared.
        sQueryToken0=replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
        // No parameters are bound here. executeQuerys binds them after checking the argument
        // count, so the argument block is checked only after the statement has been prepared.
        ps0 = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode,
                ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);

    }

    /**
     * Copies the input left to right and writes aNewPattern in place of each non-overlapping
     * occurrence of aOldPattern. An empty pattern returns the input unchanged, which also stops
     * indexOf from matching at the same position forever. For example, ("A_X_B_X", "X", "ES")
     * gives "A_ES_B_ES".
     */
    public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern){
        if ( aOldPattern.equals("")) { return aInput; }
        StringBuffer result = new StringBuffer();
        int startIdx = 0; int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
           result.append( aInput.substring(startIdx, idxOld) );  result.append( aNewPattern );  
           // Resuming just after the match means inserted text is never scanned again, even if it
           // contains the old pattern.
           startIdx = idxOld + aOldPattern.length();
        } result.append( aInput.substring(startIdx) );
        return result.toString();
     
     }
    private boolean openConnections()
    {

        // Returns false and puts the pool's message in strError when getting a connection fails. A
        // held or caller-supplied connection is kept as it is.
        boolean bOk = true;
        strError = new String();

        /** Logical connection: Data Base connection */

        if(!bSetConnection)
        {
            try
            {
                if(conndbcencom == null)
                    conndbcencom = refPool  .getConnection("dbcencom", "CENCMB_GET_CONSUMES_LOCK_METHOD");
            }//end try
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }//end catch
        }//end if

        return bOk;

    }

    private boolean closeConnections()
    {

        // Frees only pool connections, and clears the reference even if freeing throws, so the
        // next openConnections asks the pool again.
        boolean bOk = true;
        strError = new String();

        if(!bSetConnection)
        {
            try
            {
                if(conndbcencom != null)
                    refPool.freeConnection("dbcencom",
                            "CENCMB_GET_CONSUMES_LOCK_METHOD",
                            conndbcencom);
            }//end try
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }//end catch
            conndbcencom = null;
        }//end if

        return bOk;

    }

    private boolean executeQuerys()
    throws GcqsQuerySystemException
    {

        try
        {

            //Method output parameters
            Vector vResultSetAux = new Vector(1);

            //For each vector
            Vector vResultSetQuery = null;

            //Simulating the standard argument resloving
            Vector vQueryArgument = null;

            //Resolving arguments for query 0
            vQueryArgument = (Vector)vArguments.get(0);
            // The block must hold exactly three strings: the two MES_ACCION bounds and the
            // COD_CENTRAL value. Any other count raises code 1.
            if(vQueryArgument.size() != 3)
                throw new GcqsQuerySystemException(
                        1L,
                        "Invalid number of arguments");

            // Each bound is parsed by DateConverse.stringToDate and bound as a java.sql.Date built
            // from its millisecond value. An element that is not a String raises
            // ClassCastException, which is reported as code -2.
            ps0 .setDate(1, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(0)).getTime()));
            ps0 .setDate(2, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
            // The central code is parsed as a Double and then truncated toward zero, so "12" and
            // "12.9" both bind 12. A non-numeric string raises NumberFormatException, which is
            // reported as code -2.
            ps0 .setLong(3, (new Double((String)vQueryArgument.get(2))).longValue());

            //Executing statements:
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_CONSUMES_LOCK_QRY");
            vResultSetQuery.add(1, ps0 .executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Replaced only after the query succeeds, so a failed run leaves vResultSet unchanged.
            vResultSet = vResultSetAux;
            return true;

        }//end try
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }//end catch
        catch(GcqsQuerySystemException ex)
        {
            // Caught before the generic handler, so the argument-count error keeps code 1 instead
            // of becoming -2.
            throw ex;
        }//end catch
        catch(Exception ex)
        {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }//end catch

    }

}
