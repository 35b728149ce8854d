/*
 * Reads the CENCMB_IVA rows for one company code, ordered by ORDEN, and returns the cursor under
 * the name CENCMB_IVA_EMPRESA. Callers store arguments through init or the two-argument execute.
 * prepare then checks that there is one argument block, opens a connection and builds the
 * statement, and executeQuerys binds the company code and runs it. A connection given through
 * setConnection is used as it is and never freed here; otherwise one is taken from the pool and
 * returned by closeStatements.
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

public class CENCMB_IVA_EMPRESA implements IExecutorMethod
{
  private  String strError      = null;
  private  String strMethodName = null;
  
  private  Vector vArguments  = null;
  private  Vector vResultSet = null;
  
  /**
   * True once a caller supplies a connection; the open and close helpers then skip the pool,
   * leaving the connection's lifetime to the caller.
   */
  private boolean bSetConnection = false;

  private  PreparedStatement  ps0 = null;
  
  private Pool refPool = Pool.getInstance();
  
  private  Connection conndbcencom = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments  = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
  	// Runs before the flag is set, so a pooled connection is still returned before the supplied
  	// one replaces it.
  	closeConnections();
  	  conndbcencom = conn;
        bSetConnection = true;
    }
  }
  
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if (strQueryName.equals("CENCMB_IVA_EMPRESA"))
    {
      // The single stored entry is a pair of name and ResultSet, so index 1 is the cursor; it
      // exists only after a successful execute.
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    else
    {
      throw new NameNotFoundException (13L,strQueryName);
    }
  }    
  
  public  boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public  boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Reuses the arguments from init without closing the previous statement.
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }//endexecute

  public  boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }

  public  boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closing first frees the pooled connection and statement from any earlier run; prepare then
      // opens a fresh connection for the new arguments.
      closeStatements();
      strMethodName = strMethod;
      vArguments  = vArgumentsParam;
      prepare(nBrowseMode);

      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }

  public  Vector getResults()
  {
    return vResultSet;
  }
  
  public   void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;
    try
    {
      if (null != ps0)
      ps0.close();
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    ps0 = null;
    
    // closeConnections runs only when the statement closed cleanly, and it resets strError, so the
    // exception carries whatever text that call left.
    if (bError || !closeConnections())
    {
      throw new SQLException(strError);
    }
  }
  
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // One argument block is required for the one query; otherwise the call fails with code 6.
    if (vArguments.size() != 1)
    {
      throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
    }

    if (!openConnections())
    {
      throw new SQLException(strError);
    }

      // DESCRIPCION is built from the code, a hyphen and the description, for example code 21 with
      // description "General" gives "21-General", while the plain description comes back as
      // DESCRIPCION_CORTA. The single placeholder takes the company code.
      ps0 = conndbcencom.prepareStatement("SELECT CODIGO_IVA , DESCRIPCION AS DESCRIPCION_CORTA , PORCENTAJE , ( CODIGO_IVA||'-'||DESCRIPCION ) AS DESCRIPCION , COD_IVA_POR_DEFECTO   FROM CENCMB_IVA   WHERE COD_EMPRESA=?   ORDER BY ORDEN",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
      ps0.setMaxRows(0);
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection)
    {
    	try
        {
          if (conndbcencom==null)
          {
        	  // The pool is asked only when no connection is held, so later calls reuse it until
        	  // closeConnections clears it.
        	  conndbcencom = refPool.getConnection("dbcencom","CENCMB_IVA_EMPRESA");
          }
        }
        catch (Exception excp)
        {
          strError = strError + "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
        }
    }
    return bOk;
  }

  private   boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection)
    {
    	try
        {
          if (conndbcencom!=null)
          {
            refPool.freeConnection("dbcencom","CENCMB_IVA_EMPRESA",conndbcencom);
          }
        }
        catch (Exception excp)
        {
          strError = strError + "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
        }

        // Cleared even if freeing failed, so the next open always fetches from the pool.
        conndbcencom = null;
    }
    return bOk;
  }

  private   boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);

      Vector vQueryArgument = (Vector)vArguments.get(0);
      // The block must hold exactly the company code; any other size fails with code 1.
      if (vQueryArgument.size() != 1)
      {
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      }
        // The code arrives as a string and is parsed through Double, so "12" and "12.0" both bind
        // 12 and "12.9" binds 12 by truncation. A non-numeric or null value fails here and is
        // wrapped with code -2 below.
        ps0.setLong(1 , new Double((String)vQueryArgument.get(0)).longValue());

      //Query Token 0
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_IVA_EMPRESA");
      vResultSetQuery.add(1,ps0.executeQuery());


      vResultSetAux.add(0,vResultSetQuery);

      // Replaced only after the query succeeds, so a failed run keeps the earlier results.
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      // Parse errors and wrong element types in the argument block end up here with code -2.
      throw new GcqsQuerySystemException(-2L,ex.toString());
    }
  }
}
