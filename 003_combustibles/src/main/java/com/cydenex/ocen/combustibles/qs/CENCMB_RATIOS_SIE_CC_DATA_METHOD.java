/*
 * Runs two fixed queries without parameters on the dbcencom database: CODIGO and DESCRIPCION from
 * CENBDT_V_PEN, then the same columns from CENBDT_V_TAL ordered by ORDEN. The argument list must
 * hold two empty blocks, one per query, in that order. prepare opens the connection and prepares
 * both statements, and executeQuerys runs them in turn and stores each ResultSet with its query
 * name. getResultSet maps a name to its fixed position. closeStatements closes both statements and
 * frees a pooled connection, and a connection given to setConnection is never freed here.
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

public class CENCMB_RATIOS_SIE_CC_DATA_METHOD implements IExecutorMethod
{
  // Class Data Members.
    private String strError = null;

    // Attributes
    private String strMethodName = null;
    /**
     * Two argument blocks, both empty, for example [[], []].
     */
    private Vector vArguments = null;
    /**
     * Two [query name, ResultSet] pairs, with PEN at index 0 and TAL at index 1. Null until an
     * execute succeeds.
     */
    private Vector vResultSet = null;
    private boolean bSetConnection = false;

    // Statements for queries of method: "CENCMB_TABLE_PEN_QUERY"
    private PreparedStatement psPen = null;

    // Statements for queries of method: "CENCMB_TABLE_TAL_QUERY"
    private PreparedStatement psTal = null;
    
    // Database singleton
    private Pool refPool = Pool.getInstance();

    // Connection for Database: dbcencom.
    private Connection conndbcencom = null;
    

    public CENCMB_RATIOS_SIE_CC_DATA_METHOD()
    {
    }

    public void init(String strMethodNameParam,
                     Vector vArgumentsParam,
                     long lUserId,
                     String strUserName,
                     long lProfileId,
                     String strLanguage,
                     String strCountry)
    {
        strMethodName = strMethodNameParam;
        vArguments = vArgumentsParam;
    }

    /**
     * Null is ignored. Otherwise a pooled connection still held is freed before the caller's
     * connection replaces it for good.
     */
    public void setConnection(Connection conn)
    {
        if(conn != null)
        {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * One entry per query in result order, both 0, the value each statement gets from setMaxRows.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));

        return(vMaxNumberOfRecords);
    }

    /**
     * The name-to-index mapping must follow the order in which executeQuerys adds the pairs.
     * Unknown names raise code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if(strQueryName.equals("CENCMB_TABLE_PEN_QUERY"))
           return((ResultSet)((Vector)vResultSet.get(0)).get(1));
        else if(strQueryName.equals("CENCMB_TABLE_TAL_QUERY"))
           return((ResultSet)((Vector)vResultSet.get(1)).get(1));
        else
           throw new NameNotFoundException(13, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        return(execute(ResultSet.TYPE_FORWARD_ONLY));
    }

    /**
     * Runs with the stored arguments. SQLExceptions from prepare become code -1, while validation
     * errors pass through.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            prepare(nBrowseMode);
            return(executeQuerys());
        }catch(GcqsQuerySystemException ex){
            throw ex;
        }catch(SQLException ex){
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethodNameParam, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return(execute(strMethodNameParam, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
    }

    /**
     * Closes the previous statements and pooled connection before storing the new arguments and
     * preparing again.
     */
    public boolean execute(String strMethodNameParam, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            closeStatements();
            strMethodName = strMethodNameParam;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return(executeQuerys());
        }catch(GcqsQuerySystemException ex){
            throw ex;
        }catch(SQLException ex){
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public Vector getResults()
    {
        return(vResultSet);
    }

    /**
     * Both statements are closed even if the first one fails, and each failure adds a line to
     * strError. The connection is released only when both closed cleanly, and a release failure on
     * its own replaces strError with the pool message.
     */
    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;

        if( psPen != null){ try{ psPen.close(); } catch(SQLException sqlex){ strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }}
        psPen = null;

        if( psTal != null){ try{ psTal.close(); } catch(SQLException sqlex){ strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }}
        psTal = null;

        if(bError == false && closeConnections() == true)
            return;
        else
            throw new SQLException(strError);
    }

    /**
     * Only the block count is checked here. Each block's emptiness is checked in executeQuerys,
     * after both statements are prepared.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
       if(vArguments.size() != 2)
          throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

       if(openConnections() == false)
          throw new SQLException(strError);

          psPen = conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_PEN", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
          psPen.setMaxRows(0);


          // Shares the connection with psPen, so both result sets are open on one connection at
          // the same time.
          psTal = conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TAL ORDER BY ORDEN", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
          psTal.setMaxRows(0);


    }

    /**
     * Asks the pool only when no connection was supplied and none is held. A failure returns
     * false, with the message in strError.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        if(bSetConnection == false)
        {
            try
            {
               if(conndbcencom == null)conndbcencom = refPool.getConnection("dbcencom", "CENCMB_RATIOS_SIE_CC_DATA_METHOD");
            }catch(Exception excp){
               strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return(bOk);
    }

    /**
     * Clears the field even if freeing fails, so the next open asks the pool afresh.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        if(bSetConnection == false)
        {
            try
            {
               if(conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_RATIOS_SIE_CC_DATA_METHOD", conndbcencom);
            }catch(Exception excp){
               strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcencom = null;
        }
        return(bOk);
    }

    /**
     * vResultSet is assigned only after both queries ran, so a failure in the second query leaves
     * the previous value. SQL errors become -1 and others become -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(2);
            Vector vResultSetQuery = null;
            // Execute query: "CENCMB_TABLE_PEN_QUERY"
            Vector vQueryArgument = (Vector)vArguments.get(0);
            // Any argument, for example a block ["x"], is rejected with code 1, since neither
            // query has a placeholder.
            if(vQueryArgument.size() != 0)
               throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_TABLE_PEN_QUERY");
            vResultSetQuery.add(1, psPen.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Execute query: "CENCMB_TABLE_TAL_QUERY"
            Vector vQueryArgument1 = (Vector)vArguments.get(1);
            if(vQueryArgument1.size() != 0)
               throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_TABLE_TAL_QUERY");
            vResultSetQuery.add(1, psTal.executeQuery());
            vResultSetAux.add(1, vResultSetQuery);

            vResultSet = vResultSetAux;
            return(true);
        }catch(SQLException sqlex){
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }catch(GcqsQuerySystemException ex){
            throw ex;
        }catch(Exception ex){
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
