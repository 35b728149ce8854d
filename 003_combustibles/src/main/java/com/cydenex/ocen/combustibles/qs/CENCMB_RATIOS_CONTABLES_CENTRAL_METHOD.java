/*
 * Runs one SELECT * on CENCMB_RATIOS_CONSUMO in the dbcencom database, filtered by COD_CENTRAL and
 * COD_TIPO_RATIO. prepare checks for one argument block, opens the connection and prepares the
 * statement. executeQuerys then binds the block's two strings and runs the statement, keeping the
 * open ResultSet for getResultSet and getResults. The connection comes from the shared Pool unless
 * setConnection supplied one, and closeStatements closes the statement and frees a pooled
 * connection.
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

public class CENCMB_RATIOS_CONTABLES_CENTRAL_METHOD implements IExecutorMethod
{
  // Class Data Members.
    private String strError = null;

    // Attributes
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Set by setConnection. While it is true, the pool is never asked for a connection or given
     * one back.
     */
    private boolean bSetConnection = false;

    // Statements for queries of method: "CENCMB_RATIOS_CONTABLES_CENTRAL"
    private PreparedStatement psRatios = null;
    
    // Database singleton
    private Pool refPool = Pool.getInstance();

    // Connection for Database: dbcencom.
    private Connection conndbcencom = null;
    

    public CENCMB_RATIOS_CONTABLES_CENTRAL_METHOD()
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
     * Null is ignored. Otherwise any pooled connection held is freed before the caller's
     * connection is adopted, and this class will not free that one.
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

    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));

        return(vMaxNumberOfRecords);
    }

    /**
     * Only the one query name is known, and other names raise code 13. Calling before execute
     * fails on the null vResultSet.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if(strQueryName.equals("CENCMB_RATIOS_CONTABLES_CENTRAL"))
           return((ResultSet)((Vector)vResultSet.get(0)).get(1));
        else
           throw new NameNotFoundException(13, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        return(execute(ResultSet.TYPE_FORWARD_ONLY));
    }

    /**
     * Runs with the arguments stored by init or an earlier execute. SQLExceptions from prepare
     * become code -1.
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
     * The previous statement and pooled connection are closed before the new arguments are stored
     * and prepare opens a connection again.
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
     * Because of the &&, the connection is released only when the statement closed cleanly. The
     * message then holds the close failure, or, if only the release failed, the pool message,
     * because closeConnections resets strError.
     */
    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;

        if( psRatios != null){ try{ psRatios.close(); } catch(SQLException sqlex){ strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }}
        psRatios = null;

        if(bError == false && closeConnections() == true)
            return;
        else
            throw new SQLException(strError);
    }

    /**
     * Only the block count is checked here. The block's contents are checked in executeQuerys,
     * after the connection and statement are already open.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
       if(vArguments.size() != 1)
          throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

       if(openConnections() == false)
          throw new SQLException(strError);

          psRatios = conndbcencom.prepareStatement("SELECT * FROM CENCMB_RATIOS_CONSUMO   WHERE COD_CENTRAL = ?   AND COD_TIPO_RATIO = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
          // Zero means no row limit in JDBC.
          psRatios.setMaxRows(0);


    }

    /**
     * Asks the pool only when no connection was supplied and none is held. A failure is reported
     * by returning false, with the message in strError.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        if(bSetConnection == false)
        {
            try
            {
               if(conndbcencom == null)conndbcencom = refPool.getConnection("dbcencom", "CENCMB_RATIOS_CONTABLES_CENTRAL_METHOD");
            }catch(Exception excp){
               strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return(bOk);
    }

    /**
     * Clears the field even if freeing fails, so the next open gets a fresh pooled connection.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        if(bSetConnection == false)
        {
            try
            {
               if(conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_RATIOS_CONTABLES_CENTRAL_METHOD", conndbcencom);
            }catch(Exception excp){
               strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcencom = null;
        }
        return(bOk);
    }

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery = null;
            // Execute query: "CENCMB_RATIOS_CONTABLES_CENTRAL"
            Vector vQueryArgument = (Vector)vArguments.get(0);
            if(vQueryArgument.size() != 2)
               throw new GcqsQuerySystemException(1, "Invalid number of arguments");
               // The first argument is parsed as a Double and truncated to long, so "12" and
               // "12.9" both bind 12. A non-numeric string throws NumberFormatException, which is
               // reported as code -2.
               psRatios.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
               psRatios.setString(2, (String)vQueryArgument.get(1));
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_RATIOS_CONTABLES_CENTRAL");
            vResultSetQuery.add(1, psRatios.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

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
