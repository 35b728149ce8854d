/*
 * Finds, for one starting element, the elements on its path up the functional hierarchy whose type
 * matches a type code looked up by key, and returns them as a ResultSet named
 * CENMAN_CENTRAL_CONNECTED_QUERY. execute goes through prepare, which requires exactly one
 * argument block, obtains a connection and creates the statement. It then calls executeQuerys,
 * which binds the block's two values, runs the query and stores one [name, ResultSet] pair for
 * getResultSet and getResults. A connection given to setConnection is left to its owner; otherwise
 * one is borrowed from the dbcenman pool and handed back by closeStatements.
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

public class Cenman_Central_Connected implements IExecutorMethod
{
    private String		strError = null;
    private String 		strMethodName = null;
    private Vector 		vArguments = null;
    private Vector 		vResultSet = null;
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
     * Returns any pooled connection to the pool before adopting the given one; null leaves
     * everything as it was.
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
     * Only the exact name CENMAN_CENTRAL_CONNECTED_QUERY is answered, from the last successful
     * execute; before any execute vResultSet is null, and other names throw code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if ( strQueryName.equals("CENMAN_CENTRAL_CONNECTED_QUERY" ))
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
            // Releasing first leaves conndbcenman null, so prepare borrows a fresh pooled
            // connection for the new arguments.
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
           // Since || stops at a true bError, the connection is released only after a clean
           // statement close; either failure throws one SQLException with strError.
           if(bError || !closeConnections())
           {
                    throw new SQLException(strError);
           }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
            // Exactly one block is expected, for the single query; any other count fails with code
            // 6 before a connection is taken.
            if(vArguments.size() != 1)
                    throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");


            if(!openConnections())
            {
                throw new SQLException(strError);
            }

              // Elements of the parameter-coded type found while walking up the functional hierarchy from the given element
              ps = conndbcenman.prepareStatement("SELECT ID_SECUENCIAL_ELEMENTOS , NOM_FUNCIONAL , COD_TIPO_ELEMENTO " +
              "  FROM CENBDE_V_ELEMENTOS " +
              "  WHERE COD_TIPO_ELEMENTO = ( SELECT CENBDT_V_REF_COD_PARAM.CODIGO " +
              "  \t \t\t\t FROM CENBDT_V_REF_COD_PARAM " +
              "  \t\t\t\t WHERE CENBDT_V_REF_COD_PARAM.COD_CLAVE = ? ) AND " +
              "  ID_SECUENCIAL_ELEMENTOS IN " +
              "  \t\t\t\t\t\t ( SELECT ID_SECUENCIAL_ELEMENTOS " +
              "  \t\t\t\t\t\tFROM CENBDE_V_ELEMENTOS " +
              "  \t\t\t\t\t\tSTART WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? " +
              "  \t\t\t\t\t\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL )"
              ,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
              // 0 means no row limit in JDBC, so every matching element is returned.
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
                // Borrows only when none is held, so repeated opens reuse it; failures return
                // false with the message kept in strError.
                if(conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman", "Cenman_Central_Connected");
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
                    refPool.freeConnection("dbcenman", "Cenman_Central_Connected", conndbcenman);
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
                    // The block must hold two strings: the COD_CLAVE key first, then the starting
                    // element id.
                    if(vQueryArgument.size() != 2)
                            throw new GcqsQuerySystemException(1, "Invalid number of arguments");

                    // The key selects the type code through a subquery that must yield at most one
                    // row. No match compares against NULL and returns no rows, while several
                    // matches make the database raise an error, reported as code -1.
                    ps.setString(1, (String) vQueryArgument.get(0));
                    // The id goes through Double, so "42" and "42.9" both start the walk at
                    // element 42. The START WITH row is part of the walk, so the starting element
                    // itself is returned when its own type matches.
                    ps.setLong(2, new java.lang.Double((String) vQueryArgument.get(1)).longValue());

                    vResultSetQuery = new Vector(2);
                    vResultSetQuery.add(0, "CENMAN_CENTRAL_CONNECTED_QUERY");
                    vResultSetQuery.add(1, ps.executeQuery());

                    vResultSetAux.add(0, vResultSetQuery);
                    // Set only after the query ran, so a failed run leaves earlier results in
                    // place.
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
                // A non-numeric id gives NumberFormatException and a non-String element gives
                // ClassCastException, both reported as code -2.
                throw new GcqsQuerySystemException(-2, ex.toString());
            }

        }
   
}
