/*
 * Reads the change history rows of CENCMB_HISTORICOS for one document and hands the open ResultSet
 * back to the query system. A row matches when any of eleven identifier columns equals its bound
 * value and the document type code also matches. A caller either calls init and then execute, or
 * passes arguments straight to the three-argument execute. Both paths run prepare, which checks
 * the argument blocks and opens a connection, and then executeQuerys, which binds the values and
 * runs the statement. Results stay in vResultSet until read through getResultSet or getResults.
 * The connection comes from the "dbcencom" pool unless setConnection supplied one, which is then
 * never released here.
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

public class CENCMB_INIT_DEL_DELIVERY_HISTORIC implements IExecutorMethod
{
  private String strError             = null;
  private String strMethodName        = null;
  private Vector vArguments           = null;
  private Vector vResultSet           = null;
  /**
   * True once setConnection has supplied a connection; from then on openConnections and
   * closeConnections leave the pool alone, so the caller keeps ownership of that connection.
   */
  private boolean bSetConnection      = false;

  /**
   * The one statement shared by prepare, executeQuerys and closeStatements; the ResultSet stored
   * in vResultSet is only usable while this stays open.
   */
  private PreparedStatement ps = null;

  private Pool refPool     = Pool.getInstance();
  private Connection conndbcencom  = null;

  public void init(String strMethod,Vector vArgumentValues,long lUserId,
                   String strUserName,long lProfileId,String strLanguage,
                   String strCountry)
  {
    this.strMethodName = strMethod;
    this.vArguments    = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if (conn!=null) {
      // Runs while bSetConnection is still false, so any connection already taken from the pool is
      // handed back before the supplied one replaces it.
      closeConnections();
      this.conndbcencom = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  { Vector vMaxNumberOfRecords = new Vector(1);
    
    // Zero here matches setMaxRows(0) in prepare, which in JDBC means no row limit.
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException
  {
    // Only this name is known; the ResultSet is the second element of the first result block built
    // by executeQuerys, so execute must have succeeded before this is called.
    if ( strQueryName.equals("CENCMB_GET_SERV_HISTORICS_QUERY")==true )
      return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
    throw new NameNotFoundException(13L,strQueryName);
  }

  public boolean execute()
    throws GcqsQuerySystemException
  {
    // Defaults to a forward-only cursor.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    { prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      // SQL errors surface with code -1, so callers only ever handle GcqsQuerySystemException.
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }

  public boolean execute(String strMethod,Vector vArgumentsParam)
    throws GcqsQuerySystemException
  {
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod,
                         Vector vArgumentsParam,int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    { closeStatements();
      this.strMethodName  = strMethod;
      this.vArguments     = vArgumentsParam;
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

  public Vector getResults()
  {
    return this.vResultSet;
  }

  public void closeStatements()
    throws SQLException
  {
    strError = new String();
    boolean bError=false;
    try
    { if (this.ps!=null)
        this.ps.close();
    }
    catch (SQLException sqlex)
    { strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
                  ", State="+sqlex.getSQLState()+"\r\n";
      bError=true;
    }
    // Cleared even when close failed, so a later call does not reuse the old statement.
    this.ps=null;

    // The connection is released only if the statement closed without error; if either step fails,
    // the collected message is thrown. Because closeConnections resets strError, a pool failure
    // leaves only the pool message.
    if (!bError)
      if (closeConnections()==true)
        return;
    throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
 {
    // DECODE turns a version of 0 into NULL in the output. The eleven OR-ed identifiers and the
    // document type fill twelve placeholders, and rows come back ordered by history number,
    // version and change dates.
    String[] strPreparedSql  = {"SELECT   CENCMB_HISTORICOS.N_HISTORICO ,   CENCMB_HISTORICOS.COD_ESTADO ,   DECODE ( CENCMB_HISTORICOS.COD_VERSION , 0 , NULL , CENCMB_HISTORICOS.COD_VERSION ) AS COD_VERSION ,   CENCMB_HISTORICOS.FEC_CAMBIO ,   CENCMB_HISTORICOS.N_USUARIO_PROCESO AS N_USUARIO ,   CENCMB_HISTORICOS.OBSERVACIONES ,   CENCMB_HISTORICOS.MOTIVO_CAMBIO   FROM   CENCMB_HISTORICOS   WHERE    (    ( CENCMB_HISTORICOS.N_CONTRATOS=? )   OR    ( CENCMB_HISTORICOS.N_CONT_SERVICIOS=? )   OR    ( CENCMB_HISTORICOS.N_PETICIONES_COMB=? )   OR    ( CENCMB_HISTORICOS.N_UNIDAD_SUMIN=? )   OR    ( CENCMB_HISTORICOS.N_ENTREGAS=? )   OR    ( CENCMB_HISTORICOS.N_COMPR_PAGO=? )   OR    ( CENCMB_HISTORICOS.N_FACTURAS=? )   OR    ( CENCMB_HISTORICOS.N_FACT_MULTICONC_VERSION=? )   OR    ( CENCMB_HISTORICOS.N_PREFACTURAS=? )   OR    ( CENCMB_HISTORICOS.N_ENTREGAS_LOTE=? )   OR    ( CENCMB_HISTORICOS.N_GRUPO_DESVIOS=? )    )   AND    ( CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO=? )   ORDER BY   CENCMB_HISTORICOS.N_HISTORICO ,   CENCMB_HISTORICOS.COD_VERSION ,   CENCMB_HISTORICOS.FEC_CAMBIO ,   CENCMB_HISTORICOS.FEC_HOR_ACT"};

    // Exactly one argument block is required because this executor runs one query.
    if (this.vArguments.size()!=1)
      throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
    // The failure text gathered in strError becomes the SQLException message.
    if (openConnections()!=true)
      throw new SQLException(strError);
    // The caller's browse mode sets the cursor type, while concurrency is always read-only.
    this.ps = this.conndbcencom.prepareStatement(strPreparedSql[0],
                                             nBrowseMode,
                                             ResultSet.CONCUR_READ_ONLY);
      ps.setMaxRows(0);
  }

  private boolean openConnections()
  { boolean bOk = true;

    strError = new String();
    // Nothing is fetched when a connection was supplied or one is already held from an earlier
    // call.
    if (this.bSetConnection!=true) {

      try
      { if (conndbcencom==null)
          conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_DEL_DELIVERY_HISTORIC");
      }
      catch (Exception  excp)
      { strError += "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections()
  { boolean bOk = true;

    strError = new String();
    // A supplied connection is neither released nor cleared; a pooled one is set to null even if
    // freeing it threw.
    if (this.bSetConnection!=true) {

      try
      { if (conndbcencom!=null)
          refPool.freeConnection("dbcencom","CENCMB_INIT_DEL_DELIVERY_HISTORIC",conndbcencom);
      }
      catch (Exception  excp)
      { strError += "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
      conndbcencom=null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux     = new Vector(1);
      Vector vResultSetQuery   = null;
      Vector vQueryArgument   = null;
      String strPreparedSql[] = {"CENCMB_GET_SERV_HISTORICS_QUERY"};

      vQueryArgument = (Vector)this.vArguments.get(0);
      // Eleven values fill twelve placeholders because one value is bound twice, as noted below.
      if (vQueryArgument.size()!= 11)
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

      // Each identifier arrives as a string that is parsed as a double and truncated, so "42.9"
      // binds 42 and "1e3" binds 1000. Text that is not a number throws NumberFormatException,
      // which is reported as code -2.
      ps.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
      ps.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());
      ps.setLong(3,(new Double((String)vQueryArgument.get(2))).longValue());
      ps.setLong(4,(new Double((String)vQueryArgument.get(3))).longValue());
      ps.setLong(5,(new Double((String)vQueryArgument.get(4))).longValue());
      ps.setLong(6,(new Double((String)vQueryArgument.get(5))).longValue());
      // The same argument is matched against both invoice columns
      ps.setLong(7,(new Double((String)vQueryArgument.get(6))).longValue());
      ps.setLong(8,(new Double((String)vQueryArgument.get(6))).longValue());
      // From here the indexes are offset by two: argument 7 fills placeholder 9, and so on up to
      // argument 9 filling placeholder 11.
      ps.setLong(9,(new Double((String)vQueryArgument.get(7))).longValue());
      ps.setLong(10,(new Double((String)vQueryArgument.get(8))).longValue());
      ps.setLong(11,(new Double((String)vQueryArgument.get(9))).longValue());
      // The last argument, the document type code, is bound as text without conversion.
      ps.setString(12,(String)vQueryArgument.get(10));
      // The result block pairs the query name with its ResultSet, which is the shape getResultSet
      // reads back.
      vResultSetQuery    = new Vector(2);
      vResultSetQuery.add(0,strPreparedSql[0]);
      vResultSetQuery.add(1,ps.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
      this.vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      // Any other failure, such as a failed cast or a number format error, becomes code -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
