/*
 * Runs one parameterised read that returns REGUL_EXIST from the CENCMB_EXISTENCIAS rows registered
 * on a given day for the single storage element named by one CENCMB_CONSUMOS row. The caller
 * supplies one block of two strings through init or execute. prepare checks the block count,
 * borrows a pooled connection unless one was injected, and builds the statement. executeQuerys
 * binds the arguments and stores the open ResultSet under a query name for getResultSet.
 * closeStatements closes the statement and gives a pooled connection back.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_CONS_EXIS_OPEN_MONTH_SIMPLE implements IExecutorMethod
{
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    /**
     * One-element vector holding a vector of query name and open ResultSet; null until the first
     * successful run.
     */
    private Vector vResultSet = null;

    /**
     * Once true, the pool is skipped on open and on close, so an injected connection stays owned
     * by the caller.
     */
    private boolean bSetConnection = false;

    // normal query
    private PreparedStatement ps0 = null;

    private Pool refPool = Pool.getInstance ();
     
    private Connection conndbcencom = null;

    public CENCMB_GET_CONS_EXIS_OPEN_MONTH_SIMPLE ()
    {
    }


    public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }


    /**
     * Releases any borrowed connection while the flag is still false; afterwards closeConnections
     * would skip it.
     */
    public void setConnection (Connection conn)
    {
        if (conn != null)
        {
            closeConnections ();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }


    public Vector getMaxNumberOfRecords ()
    {
        Vector vMaxNumberOfRecords = new Vector (1);
        vMaxNumberOfRecords.add (0, new Integer (0));
        return vMaxNumberOfRecords;
    }


    /**
     * Only the _QUERY-suffixed name matches, and anything else raises NameNotFoundException with
     * code 13. The ResultSet is closed once the statement is closed.
     */
    public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
    {
        if (strQueryName.equals ("CENCMB_GET_CONS_EXIS_OPEN_MONTH_SIMPLE_QUERY"))
            return (ResultSet)(((Vector)vResultSet.get (0)).get (1));
        else
            throw new NameNotFoundException (13L, strQueryName);
    }


    public boolean execute () throws GcqsQuerySystemException
    {
        return execute (ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * Reuses the connection already held and prepares a new statement from the arguments given to
     * init.
     */
    public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            prepare (nBrowseMode);
            return executeQuerys ();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException (-1, ex.toString ());
        }
    }


    public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * closeStatements runs first, so a pooled connection is freed and then borrowed again by
     * prepare.
     */
    public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            closeStatements ();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare (nBrowseMode);
            return executeQuerys ();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException (-1, ex.toString ());
        }
    }


    public Vector getResults ()
    {
        return vResultSet;
    }

    public void closeStatements () throws SQLException
    {    
        strError = new String ();

        boolean bError = false;
                

        try
        {
            if (ps0 != null)
                ps0.close ();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
            bError = true;
        }

        ps0 = null;

        // The || short-circuits: the connection is released only after a clean statement close,
        // and either failure throws SQLException.
        if (bError || !closeConnections ())
            throw new SQLException (strError);
    }


    private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        if (vArguments.size () != 1)
            throw new GcqsQuerySystemException (6L, "Arguments blocks and number queries do not match");

        if (!openConnections ())
            throw new SQLException (strError);
       // ************ prepares sql statements ***********
       ps0 = conndbcencom.prepareStatement ("SELECT CENCMB_EXISTENCIAS.REGUL_EXIST " + 
    "   FROM CENCMB_EXISTENCIAS , CENCMB_CONSUMOS " + 
    "   WHERE CENCMB_CONSUMOS.N_CONSUMOS = ? AND " + 
    "    CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE = CENCMB_EXISTENCIAS.COD_ELEM_ALMAC AND " + 
    "    CENCMB_EXISTENCIAS.FEC_REGISTRO = TO_DATE ( ? , 'YYYY-MM-DD' )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
       
       ps0.setMaxRows (0);
    }


    private boolean openConnections ()
    {
        boolean bOk = true;
        strError = new String ();

        if (!bSetConnection)
        {
            try
            {
                if (conndbcencom == null)
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_CONS_EXIS_OPEN_MONTH_SIMPLE");

            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage () + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }


    private boolean closeConnections ()
    {
        boolean bOk = true;
        strError = new String ();
        
        if (!bSetConnection)
        {
            try
            {
                if (conndbcencom != null)
                    refPool.freeConnection ("dbcencom", "CENCMB_GET_CONS_EXIS_OPEN_MONTH_SIMPLE", conndbcencom);
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage () + "\r\n";
                bOk = false;
            }

            // Cleared even on a failed release, so the next openConnections borrows a new
            // connection.
            conndbcencom = null;
        }

        return bOk;
    }

    private boolean executeQuerys () throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetQuery;
            Vector vResultSetAux = new Vector (1);
            Vector vQueryArgument = (Vector)(vArguments.get (0));
            // The two strings are the consumption number and the registration day in the
            // YYYY-MM-DD form that TO_DATE expects.
            if (vQueryArgument.size () != 2)
            {
               
                throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
            }
            // Parsed as Double and truncated by longValue; a non-numeric or null string ends as
            // code -2.
            ps0.setLong (1, ((new Double((String)vQueryArgument.get (0))).longValue ()));
            // The day text is passed through as-is, so a malformed day fails in the database and
            // is rethrown as code -1.
            ps0.setString (2, (String)vQueryArgument.get (1));
            vResultSetQuery = new Vector (2);
            vResultSetQuery.add (0, "CENCMB_GET_CONS_EXIS_OPEN_MONTH_SIMPLE_QUERY");
            vResultSetQuery.add (1, ps0.executeQuery ());
            vResultSetAux.add (0, vResultSetQuery);
            // Set only after executeQuery succeeds, so a failing run leaves the earlier result
            // vector in the field.
            vResultSet = vResultSetAux;

            return true;
        }
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException (- 1, sqlex.toString ());
        }


        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }

        catch (Exception ex)
        {
            throw new GcqsQuerySystemException (- 2, ex.toString ());
        }

    }

}
