/*
 * Runs one fixed read-only query that joins CENBDT_V_EMPRESAS to CENBDE_EMPRESA on company code
 * and returns each DESCRIPCION with its ID_SECUENCIAL_EMPRESA, ordered by that id. init or the
 * three-argument execute stores the method name and the argument Vector. execute then calls
 * prepare, which checks the arguments, obtains a connection and builds ps0, and then
 * executeQuerys, which runs ps0 and stores the result. Callers read the ResultSet through
 * getResultSet or getResults before calling closeStatements, which closes ps0 and returns a pooled
 * connection.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDI_VIEW_EMPRESAS implements IExecutorMethod
{
  /**
   * Holds the error text of the latest openConnections, closeConnections or closeStatements call.
   * Each of these resets it, and the text becomes the message of the SQLException thrown on
   * failure.
   */
  private String strError = null ;
  private String strMethodName = null ;
  private Vector vArguments = null ;
  private Vector vResultSet = null ;
  /**
   * setConnection sets this to true, and nothing resets it. After that, openConnections and
   * closeConnections skip the pool, so the caller owns that connection's lifetime.
   */
  private boolean bSetConnection = false ;

  /* Querys de la clase */
  private PreparedStatement ps0 = null ;

  /* Variables globales */
  private Pool refPool = Pool.getInstance() ;
  private Connection conndbcenbdi = null ;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod ;
    vArguments = vArgumentValues ;
  }

  public void setConnection (Connection conn)
  {
    // A null argument is ignored and any pooled connection stays in use. Otherwise a connection
    // taken from the pool is freed before the switch. If a caller connection was already set,
    // closeConnections does nothing and the old reference is simply replaced.
    if (conn != null)
    {
      closeConnections() ;
      conndbcenbdi = conn ;
      bSetConnection = true ;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = null ;

    vMaxNumberOfRecords = new Vector(1) ;

    vMaxNumberOfRecords.add(0, new Integer(0)) ;

    return vMaxNumberOfRecords ;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // The name match is exact and case-sensitive. Calling this before a successful execute throws
    // NullPointerException, because vResultSet is still null.
    if (strQueryName.equals("CENBDI_BDI_VIEW_EMPRESAS"))
      return (ResultSet) ((Vector)vResultSet.get(0)).get(1) ;
    else
      throw new NameNotFoundException(13, strQueryName) ;
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    // Unlike the three-argument overload, this does not call closeStatements first, so vArguments
    // must already have been set by init.
    return execute(ResultSet.TYPE_FORWARD_ONLY) ;
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode) ;
      return executeQuerys() ;
    }
    catch (GcqsQuerySystemException  ex)
    {
      throw ex ;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString()) ;
    }
   }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY) ;
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closing first releases the previous statement, along with its ResultSet under JDBC rules,
      // and any pooled connection. prepare then obtains a fresh connection.
      closeStatements() ;
      strMethodName = strMethod ;
      vArguments = vArgumentsParam ;
      prepare(nBrowseMode) ;
      return executeQuerys() ;
    }
    catch (GcqsQuerySystemException  ex)
    {
      throw ex ;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString()) ;
    }
  }

  public Vector getResults()
  {
    return vResultSet ;
  }

  public void closeStatements() throws SQLException
  {
    strError = new String() ;
    boolean bError = false ;

    try
    {
      if (ps0 != null)
        ps0.close() ;
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n" ;
      bError = true ;
    }

    ps0 = null ;

    if (bError)
      throw new SQLException(strError) ;

    // This is reached only when ps0 closed cleanly. closeConnections resets strError, so only its
    // own failure text reaches the exception.
    if (closeConnections())
      return ;
    else
      throw new SQLException(strError) ;
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // The outer Vector must hold exactly one argument block, because this class has one query; any
    // other count fails with code 6.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    if (openConnections() == false)
      throw new SQLException(strError);

    /* Inicializar Statements */

    ps0 = conndbcenbdi.prepareStatement("SELECT CENBDT_V_EMPRESAS.DESCRIPCION,  CENBDE_EMPRESA.ID_SECUENCIAL_EMPRESA " +
                                        " FROM CENBDT_V_EMPRESAS, CENBDE_EMPRESA " +
                                        " WHERE            CENBDE_EMPRESA.COD_EMPRESA =  CENBDT_V_EMPRESAS.CODIGO " +
                                        "ORDER BY CENBDE_EMPRESA.ID_SECUENCIAL_EMPRESA", nBrowseMode, ResultSet.CONCUR_READ_ONLY ) ;

    // Under JDBC, a max-rows value of zero means no row limit.
    ps0.setMaxRows(0);
  }

  private boolean openConnections()
  {
    boolean bOk = true ;
    strError = new String() ;

    if (bSetConnection == false)
      try
      {
        if (conndbcenbdi == null)
          conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_VIEW_EMPRESAS");
      }    
      catch(Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true ;
    strError = new String() ;

    if (bSetConnection == false)
    {
      try
      {
        if (conndbcenbdi != null)
          refPool.freeConnection("dbcenbdi", "CENBDI_BDI_VIEW_EMPRESAS", conndbcenbdi);

      }
      catch(Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      
      conndbcenbdi = null ;
    }

    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery = null;
      Vector vQueryArgument = null;

      vQueryArgument = (Vector) vArguments.get(0);
      // The query has no placeholders, so the single block must be empty. A block that is not a
      // Vector raises ClassCastException, which is reported as code -2.
      if (vQueryArgument.size() != 0)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");


      /* execute()  de CENBDI_BDI_VIEW_EMPRESAS */
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDI_BDI_VIEW_EMPRESAS");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // vResultSet is replaced only after executeQuery succeeds, so a failure leaves the previous
      // results in place. Each entry is a pair of query name and ResultSet.
      vResultSet = vResultSetAux;

      return true;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex ;
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }

}
