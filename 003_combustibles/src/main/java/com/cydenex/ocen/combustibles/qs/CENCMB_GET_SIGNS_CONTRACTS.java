/*
 * Fetches contract signatures from CENCMB_CONTRATOS_FIRMAS. A row matches when either its contract
 * number or its service-contract number equals the value bound to it, each row gets the signer's
 * name and login from GCSS_USER, and rows are ordered by NUM_FIRMA. init, or the execute overload
 * that takes arguments, sets the inputs. execute prepares and runs the statement, and getResultSet
 * returns the rows under CENCMB_GET_SIGNS_CONTRACTS_QUERY. A connection given to setConnection
 * stays the caller's; otherwise one is taken from the dbcencom pool and returned by
 * closeStatements.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_SIGNS_CONTRACTS
  implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * True after setConnection; the pool is then bypassed for both opening and releasing.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps = null;
  private Pool refPool =Pool.getInstance();
  // Declaracion conexiones;
  private Connection conndbcencom = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName=strMethod;
    vArguments=vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if ( conn!=null )
    {
      // Returns any pooled connection before switching to the caller's, so no pooled connection
      // stays held by this object.
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // The served name carries a _QUERY suffix and must stay equal to the label stored in
    // executeQuerys, or lookups fail with NameNotFoundException.
    if ( strQueryName.equals("CENCMB_GET_SIGNS_CONTRACTS_QUERY") )
      return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
    throw new NameNotFoundException(13,strQueryName);
  }


  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }


  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch ( GcqsQuerySystemException ex )
    {
      throw ex;
    }
    catch ( SQLException ex )
    {
      throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }



  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }



  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Releases the old statement and pooled connection before taking the new arguments, so each
      // call starts from a fresh prepare.
      closeStatements();
      strMethodName = strMethod;
      vArguments=vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch ( GcqsQuerySystemException ex )
    {
      throw ex;
    }
    catch ( SQLException ex )
    {
      throw new GcqsQuerySystemException(-1,ex.toString());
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
      if ( ps != null )
      {
        ps.close();
      }
    }
    catch ( SQLException sqlex )
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Nulled even when close failed, so later calls do not close it twice.
    ps = null;

    if ( bError || !closeConnections() )
    {
      throw new SQLException(strError);
    }
  }
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // One argument block only, since a single statement is prepared.
    if ( vArguments.size()!=1 )
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    if ( !openConnections() )
      throw new SQLException(strError);

    // The two placeholders are joined by OR, so the first is tested against N_CONTRATOS and the
    // second against N_CONT_SERVICIOS; the scalar subqueries yield NULL name and login when
    // N_USUARIO_FIRMA has no GCSS_USER row.
    ps = conndbcencom.prepareStatement("SELECT "
                                               + "  N_CONTRATOS_FIRMAS, "
                                               + "  N_USUARIO_FIRMA, "
                                               + "  (SELECT NAME FROM GCSS_USER WHERE USER_ID = N_USUARIO_FIRMA) NOMBRE_USUARIO, "
                                               + "  (SELECT LOGIN_NAME FROM GCSS_USER WHERE USER_ID = N_USUARIO_FIRMA) CODIGO_USUARIO, "
                                               + "  NUM_FIRMA, "
                                               + "  FECHA_FIRMA, "
                                               + "  OBSERVACIONES "
                                               + "  FROM "
                                               + "  CENCMB_CONTRATOS_FIRMAS "
                                               + "  WHERE "
                                               + "  CENCMB_CONTRATOS_FIRMAS.N_CONTRATOS = ? "
                                               + "  OR CENCMB_CONTRATOS_FIRMAS.N_CONT_SERVICIOS = ? "
                                               + "  ORDER BY NUM_FIRMA",
                                               nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
    ps.setMaxRows(0);
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    if ( !bSetConnection )
    {
      try
      {
        // Reuses a held connection, so repeated execute() calls take at most one from the pool.
        if ( conndbcencom==null )
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_SIGNS_CONTRACTS");
      }
      catch ( Exception excp )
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
    strError = new String();

    if ( !bSetConnection )
    {
      try
      {
        // Only a connection from the pool is returned here, and the field is cleared afterwards
        // even if freeing throws.
        if ( conndbcencom!=null )
          refPool.freeConnection("dbcencom", "CENCMB_GET_SIGNS_CONTRACTS", conndbcencom);
      }
      catch ( Exception excp )
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcencom = null;
    }

    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector)vArguments.get(0);

      // Exactly two values are required: the contract number and the service-contract number.
      if ( vQueryArgument.size()!=2 )
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");

      // Both strings are parsed as doubles and truncated to long, so "15.0" binds 15; a
      // non-numeric string ends as a code -2 exception.
      ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
      ps.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_SIGNS_CONTRACTS_QUERY");
      vResultSetQuery.add(1, ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // Set only after executeQuery succeeds, so an earlier result survives a failed run.
      vResultSet = vResultSetAux;
      return true;
    }
    catch ( SQLException sqlex )
    {
      throw new GcqsQuerySystemException(-1,sqlex.toString());
    }
    catch ( GcqsQuerySystemException ex )
    {
      throw ex;
    }
    catch ( Exception ex )
    {
      throw new GcqsQuerySystemException(-2,ex.toString());
    }
  }
}
