/*
 * Runs one SELECT on the dbcencom database that returns N_UNIDAD_SUMIN, COD_PARAMETRO, RESULTADO,
 * FACTOR_HUMEDAD and COD_UNIDAD for the N_UNIDAD_SUMIN values the caller supplies, limited to
 * CENCMB_MARCOS_ENTREGA rows with NUM_NODO 1 and NUM_NIVEL 2. Arguments come through init or the
 * argument-taking execute. Every execute first closes what the last run left open, then prepare
 * builds the statement and executeQuerys runs it and keeps the open ResultSet for getResultSet and
 * getResults. The connection comes from the shared Pool unless setConnection supplied one. A final
 * closeStatements closes the statement and returns a pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_QUALITY_FIRST_DELIVERY_BY_SUPPLY_UNIT_METHOD implements IExecutorMethod
{
  // Class Data Members.
    private String strError = null;

    // Attributes
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Once true, openConnections and closeConnections skip the pool, so the caller keeps ownership
     * of the connection; nothing sets it back to false.
     */
    private boolean bSetConnection = false;

    // Statements for queries of method: "CENCMB_QUALITY_FIRST_DELIVERY_BY_SUPPLY_UNIT"
    private PreparedStatement psDelivery = null;
    
    // Database singleton
    private Pool refPool = Pool.getInstance();

    // Connection for Database: dbcencom.
    private Connection conndbcencom = null;
    

    public CENCMB_QUALITY_FIRST_DELIVERY_BY_SUPPLY_UNIT_METHOD()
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
     * A null argument is ignored. Otherwise a pooled connection that is still held is freed first,
     * because the field is about to be overwritten.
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
     * Any other name raises NameNotFoundException with code 13. Before a successful execute,
     * vResultSet is null and the lookup fails.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if(strQueryName.equals("CENCMB_QUALITY_FIRST_DELIVERY_BY_SUPPLY_UNIT"))
           return((ResultSet)((Vector)vResultSet.get(0)).get(1));
        else
           throw new NameNotFoundException(13, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        return(execute(ResultSet.TYPE_FORWARD_ONLY));
    }

    /**
     * closeStatements runs first, so a repeated execute frees the previous statement and pooled
     * connection before prepare opens them again. SQLExceptions from closing or preparing become
     * code -1, while validation errors pass through unchanged.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            closeStatements();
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

    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;

        if( psDelivery != null){ try{ psDelivery.close(); } catch(SQLException sqlex){ strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }}
        psDelivery = null;

        // The connection is released even if the statement failed to close; the message holds the
        // close messages and then the pool error.
        String strStatementError = strError;
        if(closeConnections() == true && bError == false)
            return;
        else
            throw new SQLException(strStatementError + strError);
    }

    /**
     * Checks run in this order: one argument block, an open connection, one argument in the block,
     * a non-empty String[]. Example: [[{"A","B"}]] passes, [[{}]] fails with code 19 and [["A"]]
     * fails with code 11. A failure after the connection opened leaves it held until
     * closeStatements.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
       if(vArguments.size() != 1)
          throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

       if(openConnections() == false)
          throw new SQLException(strError);


       Vector vQueryArgument = (Vector)vArguments.get(0);
       if(vQueryArgument.size() != 1)
          throw new GcqsQuerySystemException(1, "Invalid number of arguments");

       boolean bArrayExpected = false;
       try
       {
          PatternTemplateSQL ptSQL = new PatternTemplateSQL("SELECT   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN,   CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO ,   CENCMB_CALIDAD_RESULTADOS.RESULTADO ,   CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ,   CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD   FROM CENCMB_ENTREGAS, CENCMB_CALIDAD_RESULTADOS, CENCMB_MARCOS_ENTREGA   WHERE CENCMB_ENTREGAS.N_ENTREGAS = CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS   AND CENCMB_ENTREGAS.COD_VERSION = CENCMB_CALIDAD_RESULTADOS.COD_VERSION   AND CENCMB_ENTREGAS.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   AND CENCMB_ENTREGAS.N_UNIDAD_SUMIN IN (? )   AND CENCMB_MARCOS_ENTREGA.NUM_NODO = 1   AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2");

          // Set before the String[] casts, so a ClassCastException from them reports code 11
          // rather than 12.
          bArrayExpected = true;
          if(((String[])vQueryArgument.get(0)).length == 0)
             throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
          ptSQL.setArgumentArray(0, (String[])vQueryArgument.get(0), 1);
          // The completed SQL from the template is prepared, and no parameters are bound later.
          // nBrowseMode is the ResultSet type, setMaxRows(0) means no row limit in JDBC, and a
          // NotEnoughArgumentsException is rethrown as an SQLException.
          try{ psDelivery = conndbcencom.prepareStatement(ptSQL.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY); psDelivery.setMaxRows(0); }catch(NotEnoughArgumentsException neaex)
           { throw new SQLException(neaex.toString()); }

       }catch(ClassCastException ex){
          throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
       }
    }

    /**
     * Asks the pool only when no connection was supplied and none is held, so repeated calls reuse
     * one connection. A failure is noted in strError and reported by returning false.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        if(bSetConnection == false)
        {
            try
            {
               if(conndbcencom == null)conndbcencom = refPool.getConnection("dbcencom", "CENCMB_QUALITY_FIRST_DELIVERY_BY_SUPPLY_UNIT_METHOD");
            }catch(Exception excp){
               strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return(bOk);
    }

    /**
     * The field is cleared even if freeing fails, so the next openConnections asks the pool again.
     * A supplied connection is neither freed nor cleared.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        if(bSetConnection == false)
        {
            try
            {
               if(conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_QUALITY_FIRST_DELIVERY_BY_SUPPLY_UNIT_METHOD", conndbcencom);
            }catch(Exception excp){
               strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcencom = null;
        }
        return(bOk);
    }

    /**
     * vResultSet is assigned only after the query ran, so it is never left half-built. Each entry
     * is a [query name, ResultSet] pair. SQL errors become code -1 and others become -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery = null;
           // Execute query: "CENCMB_QUALITY_FIRST_DELIVERY_BY_SUPPLY_UNIT"
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_QUALITY_FIRST_DELIVERY_BY_SUPPLY_UNIT");
           vResultSetQuery.add(1, psDelivery.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            vResultSet = vResultSetAux;
            return(true);
        }catch(SQLException sqlex){
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }catch(Exception ex){
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
