/*
 * Runs one fixed SQL query that lists the stop-list elements of a single work order, behind the
 * IExecutorMethod interface. A caller supplies arguments through init or execute, runs the query,
 * then reads the open ResultSet back by query name. execute calls prepare, which checks the
 * argument blocks, gets a connection and builds the statement. It then calls executeQuerys, which
 * binds the id and stores a [name, ResultSet] pair in vResultSet. The connection comes from the
 * shared Pool as "dbcenman" unless setConnection hands one in, and closeStatements closes the
 * statement and returns a pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_LOAD_STOPS_WO_METHOD implements IExecutorMethod
{
  private String strError = null, strMethodName = null;
  /**
   * vArguments holds one block per query, each block a Vector of String values; vResultSet stays
   * null until a run succeeds and then holds one [query name, ResultSet] pair.
   */
  private Vector  vArguments = null, vResultSet=null;
  /**
   * Once true it stays true, so openConnections and closeConnections leave the caller's connection
   * alone from then on; the caller owns and closes it.
   */
  private boolean bSetConnection = false;
  private PreparedStatement preparedStatement = null;
  private Pool    refPool = Pool.getInstance();
  private Connection   conndbcenman = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    // A null connection is ignored; otherwise any pooled connection is first returned to the pool
    // so it is not lost when the field is overwritten.
    if (conn != null)
    {
        this.closeConnections();
        conndbcenman = conn;
        bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    // The single entry is 0, the same value prepare passes to setMaxRows.
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if (strQueryName.equals("CENMAN_EM_LOAD_STOPS_WO_QUERY"))
    {
      // Only valid after a successful execute; before that vResultSet is null and this throws
      // NullPointerException.
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    else throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return this.execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      this.prepare(nBrowseMode);
      return this.executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closing the previous statement also closes its ResultSet under JDBC rules, so results from
      // an earlier run stop being readable; a pooled connection is returned here and prepare
      // fetches a new one.
      this.closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      this.prepare(nBrowseMode);
      return this.executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  public void closeStatements() throws SQLException
  {
    boolean bError = false;

    strError = new String();

    try{ if(preparedStatement != null) preparedStatement.close(); }
    catch(SQLException sqlex){
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true; }
    preparedStatement = null;

    if((!bError) && this.closeConnections()) return;
    else throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    // A pool failure surfaces as an SQLException carrying the collected message, which execute
    // wraps with code -1.
    if (!this.openConnections()) throw new SQLException(strError);
    // The (+) on ID_PARADA makes the stop join outer, so elements without a stop still appear with
    // null stop columns and FLG_PARADA 0 from DECODE, or 1 when a stop exists; rows sort by stop
    // id, then COD_FUNCIONAL.
    preparedStatement =
        conndbcenman.prepareStatement
          ( "SELECT "+
            "  OT_EL.ID_SECUENCIAL_ELEMENTOS AS ID_ELEMENTO, "+
            "  OT_EL.OPTIMIST_LOCK AS OPTIMIST_LOCK_ELEMENTO, "+
            "  OT_EL.ID_SECUENCIAL_ELEMENTOS, "+
            "  ( SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL "+
            "   FROM CENMAN_INV_ELEMENTOS , CENBDE_V_ELEMENTOS "+
            "   WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_PLANTA AND "+
            "   CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OT_EL.ID_SECUENCIAL_ELEMENTOS ) AS PLANTA , "+
            "  E.COD_FUNCIONAL, "+
            "  E.NOM_FUNCIONAL, "+
            "  E.ID_SECUENCIAL_INVENTARIO, "+
            "  (SELECT COD_INVENTARIO FROM CENBDE_V_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = E.ID_SECUENCIAL_INVENTARIO) as cod_inventario, "+
            "  (SELECT NOM_INVENTARIO FROM CENBDE_V_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = E.ID_SECUENCIAL_INVENTARIO) as nom_inventario, "+
            "  OT_PAR.ID_PARADA, "+
            "  (DECODE(OT_PAR.ID_PARADA, NULL, 0, 1)) AS FLG_PARADA, "+
            "  OT_PAR.OPTIMIST_LOCK AS OPTIMIST_LOCK_PARADA, "+
            "  OT_PAR.FEC_PARADA_INICIO_TS, "+
            "  OT_PAR.FEC_PARADA_FIN_TS, "+
            "  OT_PAR.HRS_PARADA, "+
            "  OT_EL.ID_INDISPONIBILIDAD "+
            "  FROM "+
            "  CENMAN_EM_ORDEN_TRABAJO OT, "+
            "  CENMAN_EM_OT_LISTA_PARADAS OT_EL, "+
            "  CENMAN_EM_OT_PARADAS OT_PAR, "+
            "  CENBDE_V_ELEMENTOS E "+
            "  WHERE "+
            "  \tOT.ID_OT = ? "+
            "  \tAND OT.ID_OT = OT_EL.ID_OT "+
            "  \tAND OT_EL.ID_PARADA = OT_PAR.ID_PARADA(+) "+
            "  \tAND E.ID_SECUENCIAL_ELEMENTOS = OT_EL.ID_SECUENCIAL_ELEMENTOS "+
            "  ORDER BY OT_EL.ID_PARADA, E.COD_FUNCIONAL"
          ,nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    // Under JDBC, 0 means no limit on the number of rows returned.
    preparedStatement.setMaxRows(0);
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection)
    {
        try
        {
            // A connection already held is reused, so repeated prepare calls without closing do
            // not take a second one from the pool.
            if(conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_LOAD_STOPS_WO_METHOD");
        }
        catch (Exception excp)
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

    if (!bSetConnection)
    {
        try
        {
            if(conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_LOAD_STOPS_WO_METHOD", conndbcenman);
        }
        catch (Exception excp)
        {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
        }
    conndbcenman = null;
  }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument;
      Vector vResultSetQuery;

      vQueryArgument = (Vector)vArguments.get(0);
      if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
        // The id arrives as a String, is parsed as a Double and then truncated, so "1234" or
        // "1234.0" bind 1234 and "12.9" binds 12; non-numeric text throws NumberFormatException,
        // reported as code -2.
        preparedStatement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue() );
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_LOAD_STOPS_WO_QUERY");
      vResultSetQuery.add(1, preparedStatement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);


      // Assigned only after executeQuery succeeds, so a failed run leaves the previous vResultSet
      // in place.
      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(Exception ex)
    {
      // Code -2 covers anything else, such as a ClassCastException when a block is not a Vector of
      // Strings.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
