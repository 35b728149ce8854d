/*
 * Runs one parameterised read on CENCMB_CONSUMOS that returns the 'SIM' consumption rows, version
 * 1 with a quality test, for one storage element, consumption timestamp, group and subelement. The
 * caller supplies one block of four string arguments through init or execute. prepare checks the
 * block count, borrows a pooled connection unless one was injected, and builds the statement.
 * executeQuerys binds the arguments and stores the open ResultSet under its query name for
 * getResultSet and getResults. closeStatements closes the statement and gives a pooled connection
 * back.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class CENCMB_GET_CONSUMO_SIMPLE_BY_DATE_ELEMALMAC implements IExecutorMethod
{
    private String strError = null;
    private String strMethodName = null;
    /**
     * Outer vector of argument blocks; prepare requires exactly one block, and executeQuerys
     * requires that block to hold four strings.
     */
    private Vector vArguments = null;
    /**
     * Set by executeQuerys to a one-element vector whose entry is itself a vector of query name
     * and open ResultSet; null until the first successful run.
     */
    private Vector vResultSet = null;

    /**
     * True once a caller-supplied connection is in use; from then on openConnections and
     * closeConnections leave the connection alone, so this class neither borrows nor frees it.
     */
    private boolean bSetConnection = false;

    // normal query
    private PreparedStatement ps0 = null;

    private Pool refPool = Pool.getInstance ();
     
    private Connection conndbcencom = null;

    public CENCMB_GET_CONSUMO_SIMPLE_BY_DATE_ELEMALMAC ()
    {
    }


    public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }


    /**
     * closeConnections runs while the flag is still false, so a connection borrowed from the pool
     * goes back before it is replaced; a null argument changes nothing.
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
     * Only the exact name stored by executeQuerys matches, and the ResultSet sits at index 1 of
     * the first inner vector. Closing the statement closes this ResultSet, so read it before
     * closeStatements or the next execute.
     */
    public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
    {
        if (strQueryName.equals ("CENCMB_GET_CONSUMO_SIMPLE_BY_DATE_ELEMALMAC"))
            return (ResultSet)(((Vector)vResultSet.get (0)).get (1));
        else
            throw new NameNotFoundException (13L, strQueryName);
    }


    public boolean execute () throws GcqsQuerySystemException
    {
        return execute (ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * Keeps the current connection and arguments and closes only the previous statement before
     * preparing a fresh one, so repeated calls re-run the query with the values set by init.
     */
    public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            if (ps0 != null)
                ps0.close ();
            ps0 = null;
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
     * Unlike the one-argument form, closeStatements runs first, so a pooled connection is returned
     * and prepare borrows another one before the new arguments are used.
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

    /**
     * Closes the statement, clears the field so a later execute prepares anew, and then releases a
     * pooled connection.
     */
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

        // Because || short-circuits, closeConnections runs only when the statement closed without
        // error; either failure ends in an SQLException.
        if (bError || !closeConnections ())
            throw new SQLException (strError);
    }


    private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Only one argument block is accepted because a single query is prepared; this is checked
        // before any connection is opened.
        if (vArguments.size () != 1)
            throw new GcqsQuerySystemException (6L, "Arguments blocks and number queries do not match");

        if (!openConnections ())
            throw new SQLException (strError);
       
        // ************ prepares sql statements ***********
        // Permitimos seleccionar todos los subelementos mediante un cero puesto que se salvan registros con cero
       ps0 = conndbcencom.prepareStatement("SELECT CENCMB_CONSUMOS.N_CONSUMOS , CENCMB_CONSUMOS.COD_CONSUMO , " +  
    "   CENCMB_CONSUMOS.COD_VERSION , CENCMB_CONSUMOS.COD_TIPO_CONSUMO , " +  
    "   CENCMB_CONSUMOS.COD_GRUPO , CENCMB_CONSUMOS.CANTIDAD , CENCMB_CONSUMOS.FEC_RECALCULO , " +  
    "   CENCMB_CONSUMOS.COD_UNIDAD , CENCMB_CONSUMOS.N_USUARIO , " +  
    "   CENCMB_CONSUMOS.COD_EMPRESA , CENCMB_CONSUMOS.FEC_HOR_ACT , " +  
    "   CENCMB_CONSUMOS.OPTIMIST_LOCK , CENCMB_CONSUMOS.COD_TIPO_CALIDAD , " +  
    "   CENCMB_CONSUMOS.FEC_REGUL , CENCMB_CONSUMOS.FEC_HOR_CONSUMO , " +  
    "   CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE , CENCMB_CONSUMOS.N_USUARIO_REGUL , " +  
    "   CENCMB_CONSUMOS.N_TEST_CALIDAD , CENCMB_CONSUMOS.FEC_ALTA, " +  
    "   CENCMB_CONSUMOS.SUBELEMENTO " +  
    "   FROM CENCMB_CONSUMOS " +  
    "   WHERE " +  
    "   CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'SIM' AND " +  
    "   CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE = ? AND " +  
    "   CENCMB_CONSUMOS.FEC_HOR_CONSUMO = ? AND " +  
    "   CENCMB_CONSUMOS.N_TEST_CALIDAD IS NOT NULL AND " +  
    "   CENCMB_CONSUMOS.COD_GRUPO = ? AND " +  
    "   (CENCMB_CONSUMOS.SUBELEMENTO = ? OR 0 = ? ) AND " +  
    "   CENCMB_CONSUMOS.COD_VERSION = 1", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    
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
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_CONSUMO_SIMPLE_BY_DATE_ELEMALMAC");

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
                    refPool.freeConnection ("dbcencom", "CENCMB_GET_CONSUMO_SIMPLE_BY_DATE_ELEMALMAC", conndbcencom);
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage () + "\r\n";
                bOk = false;
            }

            // Cleared even when freeing failed, so the next openConnections borrows a new
            // connection instead of reusing that one.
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
            // The four strings bind, in order, the storage element code, the consumption
            // date-time, the group code and the subelement code.
            if (vQueryArgument.size () != 4)
            {
               
                throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
            }
            // Numeric codes are parsed as Double and truncated by longValue, so "12" and "12.9"
            // both bind 12; a non-numeric or null string throws and ends as code -2.
            ps0.setLong (1, ((new Double((String)vQueryArgument.get (0))).longValue ()));
            java.util.Date dateutil1=(DateConverse.stringLargerToDate ((String)vQueryArgument.get (1)));

            // The Timestamp keeps the parsed milliseconds and the SQL compares FEC_HOR_CONSUMO by
            // equality, so a row matches only at that exact instant.
            Timestamp sqldate1 = new Timestamp (dateutil1.getTime ());

            ps0.setTimestamp (2, sqldate1);
            ps0.setLong (3, ((new Double((String)vQueryArgument.get (2))).longValue ()));
            // The subelement is bound to both placeholders of the OR test: a value of 3 gives
            // SUBELEMENTO = 3 OR 0 = 3, which matches only subelement 3, while 0 makes 0 = 0 true
            // and matches every subelement.
            ps0.setLong (4, ((new Double((String)vQueryArgument.get (3))).longValue ()));
            ps0.setLong (5, ((new Double((String)vQueryArgument.get (3))).longValue ()));
            vResultSetQuery = new Vector (2);
            vResultSetQuery.add (0, "CENCMB_GET_CONSUMO_SIMPLE_BY_DATE_ELEMALMAC");
            vResultSetQuery.add (1, ps0.executeQuery ());
            vResultSetAux.add (0, vResultSetQuery);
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
