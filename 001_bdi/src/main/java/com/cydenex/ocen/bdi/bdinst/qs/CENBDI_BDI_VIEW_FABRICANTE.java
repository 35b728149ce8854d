/*
 * Fetches DESCRIPCION from CENBDT_V_FABRICANTE for one CODIGO, keeping rows whose COD_IDIOMA
 * equals the first argument or is null. init or the three-argument execute records the arguments.
 * prepare validates the block count, gets a pooled or caller-supplied connection and prepares ps0.
 * executeQuerys binds the values, runs the query and stores the ResultSet under the query name for
 * getResultSet. closeStatements closes ps0 and frees a pooled connection, so results must be read
 * before it runs.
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

public class CENBDI_BDI_VIEW_FABRICANTE implements IExecutorMethod
{
  /**
   * Error text, rebuilt from scratch by each open, close and closeStatements call, and used as the
   * SQLException message when one of them fails.
   */
  private String strError = null ;
  private String strMethodName = null ;
  private Vector vArguments = null ;
  private Vector vResultSet = null ;
  /**
   * Becomes true once the caller supplies a connection. After that the pool is neither asked for
   * nor given back a connection.
   */
  private boolean bSetConnection = false ;

  /* Querys de la clase */
  private PreparedStatement ps0 = null ;

  /* Variables globales */
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenbdi = null ;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod ;
    vArguments = vArgumentValues ;
  }

  public void setConnection (Connection conn)
  {
    // Null is ignored. A previously pooled connection is freed before the caller's connection
    // takes its place.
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
    // vResultSet is null until the first successful execute, so an earlier call throws
    // NullPointerException. Only the exact query name is accepted.
    if (strQueryName.equals("CENBDI_BDI_VIEW_FABRICANTE"))
      return (ResultSet) ((Vector)vResultSet.get(0)).get(1) ;
    else
      throw new NameNotFoundException(13, strQueryName) ;
  }

  public boolean execute() throws GcqsQuerySystemException
  {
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
      // This runs before prepare, so an earlier statement and its ResultSet are closed and a
      // pooled connection goes back to the pool before a new one is taken.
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

    // strError is reset inside closeConnections, so a pool failure reports only its own message.
    if (closeConnections())
      return ;
    else
      throw new SQLException(strError) ;
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Exactly one argument block is required, one per query; otherwise the call fails with code 6.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    if (openConnections() == false)
      throw new SQLException(strError);

    /* Inicializar Statements */

    ps0 = conndbcenbdi.prepareStatement("SELECT DESCRIPCION   FROM CENBDT_V_FABRICANTE   WHERE NVL(COD_IDIOMA, ? ) = ?   AND CODIGO = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY) ;
    // Zero removes any row cap, as JDBC defines for setMaxRows.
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
          conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_VIEW_FABRICANTE");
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
          refPool.freeConnection("dbcenbdi", "CENBDI_BDI_VIEW_FABRICANTE", conndbcenbdi);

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
      String strV0 = null;
      String strV1 = null;
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery = null;
      Vector vQueryArgument = null;

      vQueryArgument = (Vector) vArguments.get(0);
      // The block must hold two Strings: the language value and the CODIGO. Any other size fails
      // with code 1.
      if (vQueryArgument.size() != 2)
	    throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      // For example, the block ["ES", "A7"] binds ? 1 = 'ES', ? 2 = 'ES' and ? 3 = 'A7', which
      // gives NVL(COD_IDIOMA,'ES') = 'ES' AND CODIGO = 'A7'. A row with null COD_IDIOMA then
      // compares 'ES' to itself and matches. A non-String element causes ClassCastException,
      // reported as -2.
      strV0 = (String) vQueryArgument.get(0);
      ps0.setString(1, strV0) ;

      // The second placeholder gets the same first element. That makes the NVL fallback equal the
      // compared value, so null-language rows always pass.
      strV0 = (String) vQueryArgument.get(0);
      ps0.setString(2, strV0) ;

      strV1 = (String) vQueryArgument.get(1);
      ps0.setString(3, strV1) ;


      /* execute()  de CENBDI_BDI_VIEW_FABRICANTE */
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDI_BDI_VIEW_FABRICANTE");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // The result is stored only after a successful run, so the earlier vResultSet survives a
      // failure.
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
