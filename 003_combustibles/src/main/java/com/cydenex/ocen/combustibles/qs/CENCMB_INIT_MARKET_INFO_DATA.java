/*
 * Runs four fixed, parameterless read-only SELECT queries on one database connection and hands
 * back their open result sets through a generic query-executor interface. The connection comes
 * either from the pool under the name "dbcencom" or from setConnection. Each execute call does
 * three things in order: closeStatements releases the previous statements and any pool connection,
 * prepare opens a connection and prepares all four statements, and executeQuerys runs them in a
 * fixed order. The results are kept in vResultSet as four [name, ResultSet] pairs, which
 * getResultSet looks up by query name. Closing the statements also closes their result sets, so
 * the results stay readable only until the next execute or closeStatements.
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

/**
 *	Class:			CENCMB_INIT_MARKET_INFO_DATA
 *  Product:		OCEN
 */
public class CENCMB_INIT_MARKET_INFO_DATA implements IExecutorMethod
{
    /**
     * Collects error text from the open and close steps. Both closeStatements and the connection
     * helpers reset it, so it only holds messages from the most recent step.
     */
    private String strError=null;
    private String strMethodName=null;
    private Vector vArguments=null;
    private Vector vResultSet=null;
    /**
     * Becomes true once a caller supplies a connection. From then on openConnections and
     * closeConnections never take a connection from the pool or return one, so the caller owns
     * that connection's lifetime.
     */
    private boolean bSetConnection=false;
    private PreparedStatement aimStatement=null;
    private PreparedStatement pimStatement=null;
    private PreparedStatement tcmStatement=null;
    private PreparedStatement ticStatement=null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom=null;

    /**
    * Constructor
    */
    public CENCMB_INIT_MARKET_INFO_DATA(){}
    
    /**
     * Stores only the method name and the argument blocks; the user, profile and locale values are
     * ignored.
     */
    public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
    {
        strMethodName=strMethod;
        vArguments=vArgumentValues;
    }

    /**
     * A null connection is ignored. Any connection taken from the pool is handed back before the
     * supplied one replaces it, but statements prepared earlier are not closed here.
     */
    public void setConnection(Connection conn)
    {
        if(conn!=null)
        {
            closeConnections();
            this.conndbcencom=conn;
            bSetConnection=true;
        }
    }
    
//Method that defines the maximum number of records to extract by default in each query.
    public Vector getMaxNumberOfRecords()
    {
        // Holds one entry per query, in the same order as vResultSet. The 0 values match the
        // setMaxRows(0) calls in prepare, which apply no row limit.
        Vector vMaxNumberOfRecords=new Vector(4);
        vMaxNumberOfRecords.add(0,new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));
        vMaxNumberOfRecords.add(2,new Integer(0));
        vMaxNumberOfRecords.add(3,new Integer(0));
        return vMaxNumberOfRecords;
    }

          
/**
 * Return the result set of the given query
 * @return resulSet
 * @param strQueryName: query name
 */
public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
       {
        // Needs a successful execute first. Each vResultSet entry is a Vector whose index 0 is the
        // query name and index 1 is the ResultSet.
        if(strQueryName.equals("CENCMB_TABLE_AIM_QUERY"))
            return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
        else if(strQueryName.equals("CENCMB_TABLE_PIM_QUERY"))
            return (ResultSet)(((Vector)vResultSet.get(1)).get(1));
        else if(strQueryName.equals("CENCMB_TABLE_TCM_QUERY"))
            return (ResultSet)(((Vector)vResultSet.get(2)).get(1));
        else if(strQueryName.equals("CENCMB_TABLE_TIC_QUERY"))
            return (ResultSet)(((Vector)vResultSet.get(3)).get(1));
        // A name that matches none of the four queries fails with code 13.
        throw new NameNotFoundException(13L,strQueryName);
        }
    public boolean execute() throws GcqsQuerySystemException
    {
        // Uses forward-only result sets when no browse mode is given.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // This also returns a pooled connection, so prepare fetches a fresh one on every run.
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys(); 
        }
        catch(GcqsQuerySystemException ex)
        {
            // Rethrown unchanged so that the argument errors (codes 1 and 6) keep their codes
            // instead of being wrapped as -1.
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }
    
    public boolean execute(String strMethod,Vector vArgumentsParam)throws GcqsQuerySystemException
    {
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }
    
    public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)throws GcqsQuerySystemException
    {
        try
        {
            closeStatements();
            // Replaces whatever init stored before the statements are prepared.
            strMethodName=strMethod;
            vArguments=vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }
    
    public Vector getResults()
    {
        return vResultSet;
    }
    
  public void closeStatements()throws SQLException
  {
      // Each statement is closed in its own try block, so one failure does not stop the others
      // from closing. Every field is set to null whatever the outcome.
      strError=new String();
      boolean bError=false;
      
        try
        {
            if(aimStatement!=null)
            aimStatement.close();
        }
        catch(SQLException sqlex)
        {
            strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }
        aimStatement=null;
        try
        {
            if(pimStatement!=null)
            pimStatement.close();
        }
        catch(SQLException sqlex)
        {
            strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }
        pimStatement=null;
        try
        {
            if(tcmStatement!=null)
            tcmStatement.close();
        }
        catch(SQLException sqlex)
        {
            strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }
        tcmStatement=null;
        try
        {
            if(ticStatement!=null)
            ticStatement.close();
        }
        catch(SQLException sqlex)
        {
            strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }
        ticStatement=null;
        // Because of short-circuiting, the connection is not released when a statement failed to
        // close; strError then still holds the statement messages. Otherwise closeConnections
        // resets strError and adds its own message if freeing the connection fails.
        if(bError || !closeConnections())
        {
            throw new SQLException(strError);
        }
  }
  
  private void prepare(int nBrowseMode)throws SQLException,GcqsQuerySystemException
  {
      // One argument block is needed per query, in query order. For example, a Vector holding
      // three blocks fails here with code 6 before any connection is opened.
      if(vArguments.size()!=4)
      {
            throw new GcqsQuerySystemException(6L,
                            "Arguments blocks and number queries do not match");
        }
        // On failure openConnections has already put the pool's message in strError.
        if(!openConnections())
        {
            throw new SQLException(strError);
        }
        // nBrowseMode is passed as the JDBC result set type, such as TYPE_FORWARD_ONLY or a
        // scrollable type, and concurrency is fixed at read-only.
        aimStatement=conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_AIM",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        // A limit of 0 means no row limit in JDBC.
        aimStatement.setMaxRows(0);
        
        // Only this query has an ORDER BY; the row order of the other three is left to the
        // database.
        pimStatement=conndbcencom.prepareStatement("SELECT ORDEN, CODIGO, DESCRIPCION FROM CENBDT_V_PIM ORDER BY ORDEN",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        pimStatement.setMaxRows(0);
        
        tcmStatement=conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TCM",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        tcmStatement.setMaxRows(0);
        
        ticStatement=conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TIC",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        ticStatement.setMaxRows(0);
  }
  private boolean openConnections()
  {
        boolean bOk=true;
        strError=new String();
           
        if(!bSetConnection)
        {
            try
            {
                // An existing pooled connection is reused rather than fetched again.
                if(conndbcencom==null)
                    conndbcencom=refPool.getConnection("dbcencom","CENCMB_INIT_MARKET_INFO_DATA");
            }
            catch(Exception excp)
            {
                strError=strError+"Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }
        }
        return bOk;
    }

    private boolean closeConnections()
  {   
        boolean bOk=true;
        strError=new String();
        if(!bSetConnection)
        {
            try
            {
                if(conndbcencom!=null)
                    refPool.freeConnection("dbcencom","CENCMB_INIT_MARKET_INFO_DATA",conndbcencom);
            }
            catch(Exception excp)
            {
                strError=strError+"Msg="+excp.getMessage()+"\r\n";
                bOk=false; 
            }
            // Cleared even if freeing the connection failed, so the next open asks the pool for a
            // new one.
            conndbcencom=null;
        }       
        return bOk;
    
  }
  private boolean executeQuerys()throws GcqsQuerySystemException
  {
        try
        {
            Vector vResultSetAux=new Vector(4);
            /**
			* Query:			CENCMB_INIT_MARKET_INFO_DATA:CENCMB_TABLE_AIM_QUERY
			* Maximum number of records per query: 	0
			*/
            Vector vQueryArgument=(Vector)this.vArguments.get(0);
            // None of the queries takes parameters, so any non-empty block is rejected with code
            // 1. When a later block fails, the earlier queries have already run.
            if(vQueryArgument.size()!=0)
            {
                throw new GcqsQuerySystemException(1L,
                            "Invalid number of arguments");
            }
            Vector vResultSetQuery=new Vector(2);
            vResultSetQuery.add(0,"CENCMB_TABLE_AIM_QUERY");
            // Only the name and the open ResultSet are stored; no rows are read here.
            vResultSetQuery.add(1,this.aimStatement.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            
            /**
			* Query:			CENCMB_INIT_MARKET_INFO_DATA:CENCMB_TABLE_PIM_QUERY
			* Maximum number of records per query: 	0
			*/
            Vector vQueryArgument1=(Vector)this.vArguments.get(1);
            if(vQueryArgument1.size()!=0)
            {
                throw new GcqsQuerySystemException(1L,
                            "Invalid number of arguments");
            }
            Vector vResultSetQuery1=new Vector(2);
            vResultSetQuery1.add(0,"CENCMB_TABLE_PIM_QUERY");
            vResultSetQuery1.add(1,this.pimStatement.executeQuery());
            vResultSetAux.add(1,vResultSetQuery1);
            
            /**
			* Query:			CENCMB_INIT_MARKET_INFO_DATA:CENCMB_TABLE_TCM_QUERY
			* Maximum number of records per query: 	0
			*/
            Vector vQueryArgument2=(Vector)this.vArguments.get(2);
            if(vQueryArgument2.size()!=0)
            {
                throw new GcqsQuerySystemException(1L,
                            "Invalid number of arguments");
            }
            Vector vResultSetQuery2=new Vector(2);
            vResultSetQuery2.add(0,"CENCMB_TABLE_TCM_QUERY");
            vResultSetQuery2.add(1,this.tcmStatement.executeQuery());
            vResultSetAux.add(2,vResultSetQuery2);
            
            /**
			* Query:			CENCMB_INIT_MARKET_INFO_DATA:CENCMB_TABLE_TIC_QUERY
			* Maximum number of records per query: 	0
			*/
            Vector vQueryArgument3=(Vector)this.vArguments.get(3);
            if(vQueryArgument3.size()!=0)
            {
                throw new GcqsQuerySystemException(1L,
                            "Invalid number of arguments");
            }
            Vector vResultSetQuery3=new Vector(2);
            vResultSetQuery3.add(0,"CENCMB_TABLE_TIC_QUERY");
            vResultSetQuery3.add(1,this.ticStatement.executeQuery());
            vResultSetAux.add(3,vResultSetQuery3);
            
            // Assigned only after all four queries succeed, so a failure leaves the previous
            // vector in place, though its result sets were already closed by closeStatements.
            this.vResultSet=vResultSetAux;
            
            return true;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            // Other runtime failures, for example an argument block that is not a Vector, are
            // reported with code -2.
            throw new GcqsQuerySystemException(-2,ex.toString());
        }
      }    
}
