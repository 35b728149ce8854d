/*
 * Runs one parameterised read over CENMAN_EM_ACCION_MANTENIMIENTO and returns its rows as a
 * ResultSet named CENMAN_PRUEBA. init, or the execute overload taking a method name, stores the
 * argument blocks. execute then calls prepare, which checks for exactly one block, obtains a
 * connection and creates the statement. It then calls executeQuerys, which binds five values, runs
 * the query and stores one [name, ResultSet] pair for getResultSet and getResults. A connection
 * passed to setConnection stays with its owner; otherwise one is borrowed from the dbcenman pool
 * and returned by closeStatements.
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

public class CENMAN_prueba implements IExecutorMethod
{
    private String		strError = null;
    private String 		strMethodName = null;
    private Vector 		vArguments = null;
    private Vector 		vResultSet = null;
    /**
     * Becomes true once setConnection gets a non-null connection. From then on openConnections and
     * closeConnections skip the pool entirely, and no code here sets it back to false.
     */
    private boolean		bSetConnection = false;
    private PreparedStatement ps = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * Frees any pooled connection held so far before replacing it, so that connection goes back to
     * the pool; a null argument changes nothing.
     */
    public void setConnection(Connection conn)
    {
        if(conn != null)
        {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new java.lang.Integer(0));


        return vMaxNumberOfRecords;
    }

    /**
     * CENMAN_PRUEBA is the only name answered, matched case-sensitively, and it returns the
     * ResultSet stored by the last successful execute. vResultSet is null until then, so execute
     * must run first; any other name throws NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if ( strQueryName.equals("CENMAN_PRUEBA" ))
        {
            return (ResultSet) (( Vector) vResultSet.get(0)).get(1);
        }

        throw new NameNotFoundException( 13, strQueryName);
        
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1, ex.toString());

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
            // Closing first hands back the old statement and pooled connection and leaves
            // conndbcenman null, so prepare borrows a fresh connection for the new arguments.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1, ex.toString());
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
            try
            {
                if(ps != null)
                    ps.close();
            }
            catch( SQLException sqlex)
            {
                    strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                    bError = true;
            }
            ps= null;
           // Because || stops at a true bError, the connection is released only when the statement
           // closed without error; either failure raises a single SQLException carrying strError.
           if(bError || !closeConnections())
           {
                    throw new SQLException(strError);
           }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
            // Exactly one argument block must be passed, one for the single query; any other count
            // fails with code 6 before a connection is opened.
            if(vArguments.size() != 1)
                    throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");


            if(!openConnections())
            {
                throw new SQLException(strError);
            }

              // A row qualifies when FEC_PROXIMA_GEN is at most SYSDATE and ID_CONDIC_GEN is 1 or
              // 3. It must also pass two switchable tests: the range from argument one to two,
              // skipped when argument three is 0, and the upper limit in argument four, skipped
              // when argument five is 1. Dates are text in YYYY-MM-DD form, so switches 0 and 1
              // leave only the SYSDATE and condition tests.
              ps = conndbcenman.prepareStatement("SELECT CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO " +
            "  FROM CENMAN_EM_ACCION_MANTENIMIENTO " +
            "  WHERE " +
            "   ( CENMAN_EM_ACCION_MANTENIMIENTO.FEC_PROXIMA_GEN BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) OR 0 = ? ) AND " +
            "   ( CENMAN_EM_ACCION_MANTENIMIENTO.FEC_PROXIMA_GEN <= ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) OR 1=? ) AND " +
            "   ( CENMAN_EM_ACCION_MANTENIMIENTO.FEC_PROXIMA_GEN <= ( SYSDATE ) )   AND " +
            "( CENMAN_EM_ACCION_MANTENIMIENTO.ID_CONDIC_GEN IN ( 1 , 3 ) )"
            ,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
            ps.setMaxRows(0);

    }

    private boolean openConnections()
    {
        boolean bOk = true;
        strError =new String();
        if(!bSetConnection)
        {
            try
            {
                // Borrows only when no connection is held, so repeated opens reuse it; any
                // exception becomes false with its message in strError.
                if(conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_prueba");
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
        strError =new String();
        if(!bSetConnection)
        {
            try
            {
                if(conndbcenman != null)
                    refPool.freeConnection("dbcenman", "CENMAN_prueba", conndbcenman);
            }
            catch(Exception excp)
            {
                    strError += "Msg=" + excp.getMessage() + "\r\n";
                    bOk = false;
            }
            conndbcenman = null;
        }
        return bOk;
    }

        private boolean executeQuerys() throws GcqsQuerySystemException
        {
            try
            {
                    Vector vResultSetAux = new Vector(1);
                    Vector vQueryArgument = (Vector) vArguments.get(0);
                    Vector vResultSetQuery;
                    // The block must hold five strings in placeholder order: range start, range
                    // end, range switch, upper limit, limit switch.
                    if(vQueryArgument.size() != 5)
                            throw new GcqsQuerySystemException(1, "Invalid number of arguments");

                    ps.setString(1, (String) vQueryArgument.get(0));
                    ps.setString(2, (String) vQueryArgument.get(1));
                    // Switches go through Double, so "1" and "1.0" both bind 1 and "0.9" truncates
                    // to 0. Text that is not a number throws NumberFormatException, reported as
                    // code -2.
                    ps.setLong(3, new java.lang.Double((String) vQueryArgument.get(2)).longValue());
                    ps.setString(4, (String) vQueryArgument.get(3));
                    ps.setLong(5, new java.lang.Double((String) vQueryArgument.get(4)).longValue()); 

                    vResultSetQuery = new Vector(2);
                    vResultSetQuery.add(0, "CENMAN_PRUEBA");
                    vResultSetQuery.add(1, ps.executeQuery());

                    vResultSetAux.add(0, vResultSetQuery);
                    vResultSet = vResultSetAux;
                    return true;
            }
            catch(SQLException sqlex)
            {
                throw new GcqsQuerySystemException(-1, sqlex.toString());
            }
            catch(GcqsQuerySystemException ex)
            {
                throw ex;
            }
            catch(Exception ex)
            {
                throw new GcqsQuerySystemException(-2, ex.toString());
            }

        }
   
}
