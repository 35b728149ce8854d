/*
 * Runs five read-only lookups against the dbcencom database in one call and hands back their
 * result sets by query name: contract service concepts, seaports, fuel types, fuel subtypes, and
 * fuels joined to their subtypes. The caller supplies five argument blocks, either through init or
 * through the execute overload that takes arguments. prepare checks the block count, obtains a
 * connection and builds the statements, and executeQuerys then binds each block and stores the
 * open result sets. The connection comes either from the shared pool or from setConnection, and
 * the bSetConnection flag decides whether this class ever returns it to the pool.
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

public class CENCMB_INIT_SERV_CONTRACT_GENERAL_DATA_NEW implements IExecutorMethod
{
  /**
   * Holds error text for the last open, close or release attempt; each of those methods resets it
   * on entry, so it only describes the most recent one.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  /**
   * Holds one two-element Vector per query, with the query name at index 0 and the open ResultSet
   * at index 1, in the fixed order that getResultSet reads. It stays null until an execute
   * succeeds.
   */
  private Vector vResultSet = null;
  /**
   * Becomes true once a caller hands in its own connection; from then on openConnections and
   * closeConnections leave the pool alone, so the caller keeps ownership of that connection.
   */
  private boolean bSetConnection = false;
  private PreparedStatement psContractCse = null;
  private PreparedStatement psSeaports = null;
  private PreparedStatement psTipoCombustible = null;
  private PreparedStatement psSubtipo = null;
  private PreparedStatement psFuelList = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    this.strMethodName = strMethod;
    this.vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored. Otherwise any connection already borrowed from the pool is
   * released first, because once the flag is set closeConnections would no longer give it back.
   */
  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      closeConnections();
      this.conndbcencom = conn;
      this.bSetConnection = true;
    }
  }

  /**
   * Returns one limit per query, in the same order as the result vector; all five are zero,
   * matching the setMaxRows(0) calls in prepare.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(5);

    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));
    vMaxNumberOfRecords.add(3, new Integer(0));
    vMaxNumberOfRecords.add(4, new Integer(0));

    return vMaxNumberOfRecords;
  }

  /**
   * Maps a query name to its fixed slot in vResultSet, so the names here must match the ones
   * executeQuerys stores. Calling this before a successful execute fails on the null vector, and
   * an unknown name raises NameNotFoundException with code 13.
   */
  public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException
  {
    if (strQueryName.equals("CENCMB_GET_CONTRACT_CSE_QUERY"))
    {
      return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
    }if (strQueryName.equals("CENCMB_GET_SEAPORTS"))
    {
      return (ResultSet)((Vector)this.vResultSet.get(1)).get(1);
    }if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
    {
      return (ResultSet)((Vector)this.vResultSet.get(2)).get(1);
    }if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
    {
      return (ResultSet)((Vector)this.vResultSet.get(3)).get(1);
    }if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
    {
      return (ResultSet)((Vector)this.vResultSet.get(4)).get(1);
    }
    throw new NameNotFoundException(13, strQueryName);
  }

  public boolean execute()
    throws GcqsQuerySystemException
  {
    // 1003 is ResultSet.TYPE_FORWARD_ONLY, the browse mode used when the caller gives none.
    return execute(1003);
  }

  /**
   * Runs with the method name and arguments kept from init and, unlike the overload that takes
   * arguments, does not close earlier statements first. An SQLException from prepare is rewrapped
   * with code -1.
   */
  public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException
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
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, 1003);
  }

  /**
   * Replaces the arguments and reruns every query. closeStatements runs first, and since closing a
   * JDBC statement also closes its result set, any ResultSet obtained from an earlier run becomes
   * unusable.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      closeStatements();
      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;

      prepare(nBrowseMode);

      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public Vector getResults()
  {
    return this.vResultSet;
  }

  /**
   * Closes the five statements one by one, each in its own try, so a failure on one does not stop
   * the rest. Every field is nulled whether or not its close succeeded.
   */
  public void closeStatements() throws SQLException
  {
    this.strError = new String();

    boolean bError = false;

    try
    {
      if (this.psContractCse != null)
      {
        this.psContractCse.close();
      }
    }
    catch (SQLException sqlex)
    {
      this.strError += new StringBuilder().append("Msg=").append(sqlex.getMessage()).append(", Error code=").append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n").toString();

      bError = true;
    }

    this.psContractCse = null;
    try
    {
      if (this.psSeaports != null)
      {
        this.psSeaports.close();
      }
    }
    catch (SQLException sqlex)
    {
      this.strError += new StringBuilder().append("Msg=").append(sqlex.getMessage()).append(", Error code=").append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n").toString();

      bError = true;
    }

    this.psSeaports = null;
    try
    {
      if (this.psTipoCombustible != null)
      {
        this.psTipoCombustible.close();
      }
    }
    catch (SQLException sqlex)
    {
      this.strError += new StringBuilder().append("Msg=").append(sqlex.getMessage()).append(", Error code=").append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n").toString();

      bError = true;
    }

    this.psTipoCombustible = null;
    try
    {
      if (this.psSubtipo != null)
      {
        this.psSubtipo.close();
      }
    }
    catch (SQLException sqlex)
    {
      this.strError += new StringBuilder().append("Msg=").append(sqlex.getMessage()).append(", Error code=").append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n").toString();

      bError = true;
    }

    this.psSubtipo = null;
    try
    {
      if (this.psFuelList != null)
      {
        this.psFuelList.close();
      }
    }
    catch (SQLException sqlex)
    {
      this.strError += new StringBuilder().append("Msg=").append(sqlex.getMessage()).append(", Error code=").append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n").toString();

      bError = true;
    }

    this.psFuelList = null;

    // A failed statement close or a failed pool release ends in SQLException; with an injected
    // connection, closeConnections does nothing and reports success.
    if ((bError) || (!closeConnections()))
      throw new SQLException(this.strError);
  }

  /**
   * Requires exactly five argument blocks, one per query, and checks this before touching the
   * pool, so a mismatch (error code 6) never borrows a connection. Each statement uses the
   * caller's browse mode and 1007, ResultSet.CONCUR_READ_ONLY.
   */
  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
  {
    if (this.vArguments.size() != 5)
    {
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }

    if (!openConnections())
    {
      throw new SQLException(this.strError);
    }

    // Both placeholders receive the same language code, and NVL lets rows without a language code
    // match any request. With "ES" bound, a row whose COD_IDIOMA is null yields NVL("ES") = "ES"
    // and is kept, while a row with "EN" is dropped.
    this.psContractCse = this.conndbcencom.prepareStatement("SELECT CENBDT_V_CSE.CODIGO, CENBDT_V_CSE.DESCRIPCION, CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_SERVICIO, CENBDT_V_CSE.DES_COD_TRANS " + "  FROM CENBDT_V_CSE, CENCMB_SERVICIOS_CONCEPTOS " + "  WHERE CENBDT_V_CSE.CODIGO=CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO AND " + "  NVL(CENBDT_V_CSE.COD_IDIOMA, ? ) = ?", nBrowseMode, 1007);

    // In JDBC a max row count of zero means no limit.
    this.psContractCse.setMaxRows(0);

    // The seaports query has no placeholders, which is why its argument block must be empty.
    this.psSeaports = this.conndbcencom.prepareStatement("select n_puertos,tipo, puerto, pais, cod_almacen from cencmb_puertos", nBrowseMode, 1007);

    this.psSeaports.setMaxRows(0);

    this.psTipoCombustible = this.conndbcencom.prepareStatement("SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, 1007);

    this.psTipoCombustible.setMaxRows(0);

    this.psSubtipo = this.conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, 1007);

    this.psSubtipo.setMaxRows(0);

    // Joins fuels to their subtypes and filters both views by language, so the one language value
    // is bound four times.
    this.psFuelList = this.conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?", nBrowseMode, 1007);

    this.psFuelList.setMaxRows(0);
  }

  /**
   * Borrows from the pool under the "dbcencom" name only when no connection was injected and none
   * is already held, so repeated runs reuse the same connection. Any exception becomes a false
   * result, with its message appended to strError.
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    this.strError = new String();

    if (!this.bSetConnection)
    {
      try
      {
        if (this.conndbcencom == null) {
          this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_INIT_SERV_CONTRACT_GENERAL_DATA_NEW");
        }
      }
      catch (Exception excp)
      {
        this.strError += new StringBuilder().append("Msg=").append(excp.getMessage()).append("\r\n").toString();

        bOk = false;
      }
    }

    return bOk;
  }

  /**
   * Returns a pooled connection and clears the field even if the release throws, so the next
   * openConnections borrows afresh. An injected connection is left untouched and open.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    this.strError = new String();

    if (!this.bSetConnection)
    {
      try
      {
        if (this.conndbcencom != null) {
          this.refPool.freeConnection("dbcencom", "CENCMB_INIT_SERV_CONTRACT_GENERAL_DATA_NEW", this.conndbcencom);
        }
      }
      catch (Exception excp)
      {
        this.strError += new StringBuilder().append("Msg=").append(excp.getMessage()).append("\r\n").toString();

        bOk = false;
      }

      this.conndbcencom = null;
    }

    return bOk;
  }

  /**
   * Validates and binds one block per query, runs the queries in order, and assigns vResultSet
   * only after all five succeed, so a failure midway leaves the previous results in place.
   * SQLException maps to code -1, argument-count errors keep code 1, and anything else, such as an
   * element that is not a String, maps to -2.
   */
  private boolean executeQuerys()
    throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(5);

      // Block 0 must hold exactly one string, the language code bound to both NVL placeholders.
      Vector vQueryArgument = (Vector)this.vArguments.get(0);

      if (vQueryArgument.size() != 1)
      {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }

      this.psContractCse.setString(1, (String)vQueryArgument.get(0));
      this.psContractCse.setString(2, (String)vQueryArgument.get(0));

      Vector vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0, "CENCMB_GET_CONTRACT_CSE_QUERY");
      vResultSetQuery.add(1, this.psContractCse.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);

      // Block 1 must be present even though it has to be empty.
      Vector vQueryArgument1 = (Vector)this.vArguments.get(1);

      if (vQueryArgument1.size() != 0)
      {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }

      Vector vResultSetQuery1 = new Vector(2);

      vResultSetQuery1.add(0, "CENCMB_GET_SEAPORTS");
      vResultSetQuery1.add(1, this.psSeaports.executeQuery());

      vResultSetAux.add(1, vResultSetQuery1);

      // Blocks 2 and 3 each carry a single language code, for the type query and the subtype
      // query.
      Vector vQueryArgument2 = (Vector)this.vArguments.get(2);

      if (vQueryArgument2.size() != 1)
      {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }

      this.psTipoCombustible.setString(1, (String)vQueryArgument2.get(0));
      this.psTipoCombustible.setString(2, (String)vQueryArgument2.get(0));

      Vector vResultSetQuery2 = new Vector(2);

      vResultSetQuery2.add(0, "CENCMB_TABLE_TCB_QUERY");
      vResultSetQuery2.add(1, this.psTipoCombustible.executeQuery());

      vResultSetAux.add(2, vResultSetQuery2);

      Vector vQueryArgument3 = (Vector)this.vArguments.get(3);

      if (vQueryArgument3.size() != 1)
      {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }

      this.psSubtipo.setString(1, (String)vQueryArgument3.get(0));
      this.psSubtipo.setString(2, (String)vQueryArgument3.get(0));

      Vector vResultSetQuery3 = new Vector(2);

      vResultSetQuery3.add(0, "CENCMB_TABLE_SCB_QUERY");
      vResultSetQuery3.add(1, this.psSubtipo.executeQuery());

      vResultSetAux.add(3, vResultSetQuery3);

      // Block 4 holds one language code, reused for all four placeholders.
      Vector vQueryArgument4 = (Vector)this.vArguments.get(4);

      if (vQueryArgument4.size() != 1)
      {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }

      this.psFuelList.setString(1, (String)vQueryArgument4.get(0));
      this.psFuelList.setString(2, (String)vQueryArgument4.get(0));
      this.psFuelList.setString(3, (String)vQueryArgument4.get(0));
      this.psFuelList.setString(4, (String)vQueryArgument4.get(0));

      Vector vResultSetQuery4 = new Vector(2);

      vResultSetQuery4.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
      vResultSetQuery4.add(1, this.psFuelList.executeQuery());

      vResultSetAux.add(4, vResultSetQuery4);

      this.vResultSet = vResultSetAux;

      return true;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
