/*
 * Counts regulation records in CENCMB_CDG that fall within a date range and match a supply unit
 * and a grouping, using two queries. The first query counts rows with a non-zero REGUL_CDG. The
 * second counts rows where REGUL_NOMINACION or REGUL_ENTREGAS_CONSUMOS is non-zero. Each query
 * takes its own argument block of four strings. prepare compiles both statements, and
 * executeQuerys binds and runs them in order, storing the results at index 0 and 1 under their
 * query names. The connection is borrowed from the "dbcencom" pool unless setConnection injected
 * one.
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

public class CENCMB_MET_GAS_GET_REGUL_IN_CENCMB_CDG implements IExecutorMethod
{
  private String strError         =null;
  private String strMethodName    =null;
  private Vector vArguments       =null;
  private Vector vResultSet       =null;
  /**
   * Becomes true after an injected connection. Pool borrow and release are then skipped, and the
   * caller keeps ownership of that connection.
   */
  private boolean bSetConnection  =false;
  
  /**
   * ps0 and ps1 pair with argument blocks 0 and 1 and with result entries 0 and 1.
   */
  private PreparedStatement ps0     =null;
  private PreparedStatement ps1     =null;
  
  private Pool refPool=Pool.getInstance();

  
  private java.sql.Connection conndbcencom   =null;
  
  

 
  public CENCMB_MET_GAS_GET_REGUL_IN_CENCMB_CDG(){}



  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * Releases any pooled connection before the flag is set. Reversing these steps would leave the
   * pooled connection checked out.
   */
  public void setConnection(java.sql.Connection conn)
  {
    if (conn != null)
    {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;

    }
  }

  /**
   * Holds one zero per query, matching the two statements and their setMaxRows(0).
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords=new Vector(2);
    vMaxNumberOfRecords.add(0, new Integer (0));
    vMaxNumberOfRecords.add(1, new Integer (0));
    return vMaxNumberOfRecords;
  }
  
  /**
   * Each query name maps to a fixed result position. Calling this before a successful execute
   * fails, because vResultSet is still null.
   */
  public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException 
  {
    if (strQueryName.equals("CENCMB_QRY_GAS_GET_REGUL_CDG"))
    {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    
    if (strQueryName.equals("CENCMB_QRY_GAS_GET_REGUL_ENT_CON_NOM"))
    {
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    }
    
    throw new NameNotFoundException(13L, strQueryName);
  }
  
  public boolean execute() throws isf.util.GcqsQuerySystemException   
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);	
  }
  
  /**
   * Specific GcqsQuerySystemException codes pass through unchanged, and SQL failures become code
   * -1.
   */
  public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException   
  {
    try
    {
      prepare(nBrowseMode);  
      
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
    	throw ex;
    }    
    catch (java.sql.SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }  
  
  
  public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException 
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);	
  }

  
  /**
   * Old statements and the pooled connection are closed first. A failure there stops the new run
   * and is reported as code -1.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException 
  {
    try
    {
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
    catch (java.sql.SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }


  public Vector getResults()
  {
    return vResultSet;
  }


  /**
   * Each statement is closed in its own try block, so a failure on ps0 still lets ps1 close.
   * Messages from both are appended to strError.
   */
  public void closeStatements() throws java.sql.SQLException  
  {
    strError = new String();
    boolean bError=false;
    
    try
    {
      if (ps0 != null)
      {			
        ps0.close();
      }
    }
    catch (java.sql.SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() +
                  ", Error code=" + sqlex.getErrorCode() +
                  ", State=" + sqlex.getSQLState() +
                  "\r\n";
      bError=true;		
    }
    ps0=null;
    
    try
    {
      if (ps1 != null)
      {			
        ps1.close();
      }
    }
    catch (java.sql.SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() +
                  ", Error code=" + sqlex.getErrorCode() +
                  ", State=" + sqlex.getSQLState() +
                  "\r\n";
      bError=true;		
    }
    ps1=null;

    
    if (bError || !closeConnections())
      throw new java.sql.SQLException(strError);    
  }


  /**
   * Requires exactly two argument blocks (otherwise code 6). Both statements use the requested
   * browse mode and read-only concurrency. Parameters are bound later, in executeQuerys.
   */
  private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException
  {
    if (vArguments.size() != 2) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    
    if (!openConnections()) throw new java.sql.SQLException(strError); 
    
    
    // Passing the value 0 switches off the unit or grouping filter. BETWEEN includes both end
    // dates, which are parsed as YYYY-MM-DD strings.
    ps0 = conndbcencom.prepareStatement(  "SELECT COUNT(*) NUM_REGUL_CDG "+
                                                "FROM CENCMB_CDG "+
                                                "WHERE (N_UNIDAD_SUMIN = ? OR 0 = ? ) AND "+
                                                "(N_UNIDAD_SUMIN_AGRUP = ? OR 0 = ? ) AND "+
                                                "FECHA_CDG BETWEEN TO_DATE(?"+
                                                ",'YYYY-MM-DD') AND TO_DATE(?"+
                                                ",'YYYY-MM-DD') AND "+
                                                "(REGUL_CDG IS NOT NULL AND REGUL_CDG <> 0)", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    
    ps0.setMaxRows(0);
    
    
    ps1 = conndbcencom.prepareStatement(  "SELECT COUNT(*) NUM_REGUL "+   
                                                "FROM CENCMB_CDG "+
                                                "WHERE (N_UNIDAD_SUMIN = ? OR 0 = ? ) AND "+
                                                "(N_UNIDAD_SUMIN_AGRUP = ? OR 0 = ? ) AND "+
                                                "FECHA_CDG BETWEEN TO_DATE(?"+
                                                ",'YYYY-MM-DD') AND TO_DATE(?"+
                                                ",'YYYY-MM-DD') AND "+
                                                "((REGUL_NOMINACION IS NOT NULL AND REGUL_NOMINACION <> 0) OR "+
                                                "(REGUL_ENTREGAS_CONSUMOS IS NOT NULL AND REGUL_ENTREGAS_CONSUMOS <> 0))", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    
    ps1.setMaxRows(0);
  }

  
  /**
   * A pooled connection is borrowed only when none is held. A failure returns false and leaves its
   * message in strError.
   */
  private boolean openConnections() 
  { 
    boolean bOk = true;

    strError = new String();
    
    if (!bSetConnection)
    {
      try
      {
        if (conndbcencom == null) 
        {
          conndbcencom  = refPool.getConnection("dbcencom", "CENCMB_MET_GAS_GET_REGUL_IN_CENCMB_CDG" );
        }
   
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    
    return bOk;
  }
  
  
  /**
   * Returns the pooled connection and nulls the field. An injected connection is left open.
   */
  private boolean closeConnections() 
  {
    boolean bOk = true;
    
    strError = new String();
    
    if (!bSetConnection)
    {      
      try
      {
        if (conndbcencom != null)
        {
          refPool.freeConnection("dbcencom", "CENCMB_MET_GAS_GET_REGUL_IN_CENCMB_CDG", conndbcencom );
        }
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
   
      conndbcencom=null;    
    }

    return bOk;
  }

  /**
   * Each block's size is checked just before its own query. If the second block is malformed, the
   * first query has already run, but vResultSet is not replaced.
   */
  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException   
  {
    try
    {      
      Vector vResultSetAux = new Vector(2);

      
      Vector vQueryArgument=(Vector)vArguments.get(0);
      
      if (vQueryArgument.size() != 4) throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); 
      
      // Ids are parsed as Double and then truncated to long. For example, "12.9" binds 12 and "0"
      // binds 0, which disables the filter. A non-numeric string raises NumberFormatException,
      // which becomes code -2.
      ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
      ps0.setLong(2, (new Double((String)vQueryArgument.get(0))).longValue());
      ps0.setLong(3, (new Double((String)vQueryArgument.get(1))).longValue());
      ps0.setLong(4, (new Double((String)vQueryArgument.get(1))).longValue());
      ps0.setString(5, (String)vQueryArgument.get(2));
      ps0.setString(6, (String)vQueryArgument.get(3));
      
      
      
      
      Vector vResultSetQuery=new Vector(2);
      vResultSetQuery.add(0, "CENCMB_QRY_GAS_GET_REGUL_CDG");
      vResultSetQuery.add(1, ps0.executeQuery());
      
      vResultSetAux.add(0, vResultSetQuery);
      
      
      
      // The second block is read separately, so the two counts can use different units, groupings
      // or dates.
      Vector vQueryArgument1=(Vector)vArguments.get(1);
      
      if (vQueryArgument1.size() != 4) throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); 
      
      ps1.setLong(1, (new Double((String)vQueryArgument1.get(0))).longValue());
      ps1.setLong(2, (new Double((String)vQueryArgument1.get(0))).longValue());
      ps1.setLong(3, (new Double((String)vQueryArgument1.get(1))).longValue());
      ps1.setLong(4, (new Double((String)vQueryArgument1.get(1))).longValue());
      ps1.setString(5, (String)vQueryArgument1.get(2));
      ps1.setString(6, (String)vQueryArgument1.get(3));
      
      
      
      
      Vector vResultSetQuery1=new Vector(2);
      vResultSetQuery1.add(0, "CENCMB_QRY_GAS_GET_REGUL_ENT_CON_NOM");
      vResultSetQuery1.add(1, ps1.executeQuery());
      
      vResultSetAux.add(1, vResultSetQuery1);
      
      
      
      // Results are published only after both queries succeed.
      vResultSet=vResultSetAux;
      
      return true;
    }
    catch (java.sql.SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L, sqlex.toString()); 
    }    
catch (GcqsQuerySystemException ex)
    {
    	throw ex;
    } 
    catch (Exception ex)
    {
    	throw new GcqsQuerySystemException(-2L, ex.toString()); 
    }
  }


}
