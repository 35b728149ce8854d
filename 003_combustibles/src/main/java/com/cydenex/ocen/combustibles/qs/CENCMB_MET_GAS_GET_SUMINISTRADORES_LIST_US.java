/*
 * Looks up distinct supplier rows, with the supplier description and the supply unit code, for a
 * caller-given array of supply unit ids. `prepare` checks the one argument block, gets a
 * connection, expands the array into the SQL through `PatternTemplateSQL` and prepares the
 * statement; `executeQuerys` then only runs it and stores the ResultSet under the query name.
 * `getResultSet` reads that stored result, and `closeStatements` closes the statement and releases
 * a pooled connection. When `setConnection` has supplied a connection, the pool is neither asked
 * for one nor given one back.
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

public class CENCMB_MET_GAS_GET_SUMINISTRADORES_LIST_US implements IExecutorMethod
{
  private String strError = null;

  private String strMethodName = null;

  private Vector vArguments = null;

  private Vector vResultSet = null;

  /**
   * Becomes true once a non-null connection is injected and is never reset, which stops the pool
   * from being used.
   */
  private boolean bSetConnection = false;

  /**
   * Closing it also closes the ResultSet it produced, so read the results before
   * `closeStatements`.
   */
  private PreparedStatement ps0 = null;

  private Pool refPool = Pool.getInstance();

  private Connection conndbcencom = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    this.strMethodName = strMethod;
    this.vArguments = vArgumentValues;
  }

  /**
   * Gives a pooled connection back before adopting the caller's, because the flag is still false
   * when `closeConnections` runs.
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

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);

    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }

  /**
   * Returns the ResultSet stored at index 1 of the first block; before a successful execute
   * `vResultSet` is null and this throws NullPointerException.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if (strQueryName.equals("CENCMB_QRY_GAS_GET_SUMINISTRADORES_LIST_US"))
    {
      return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
    }

    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute()
    throws GcqsQuerySystemException
  {
    // 1003 is `ResultSet.TYPE_FORWARD_ONLY`.
    return execute(1003);
  }

  public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);

      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam)
    throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, 1003);
  }

  /**
   * Closes the previous statement, and releases a pooled connection, before storing the new
   * arguments and preparing again.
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
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults()
  {
    return this.vResultSet;
  }

  public void closeStatements()
    throws SQLException
  {
    this.strError = new String();
    boolean bError = false;
    try
    {
      if (this.ps0 != null) {
        this.ps0.close();
      }
    }
    catch (SQLException sqlex) {
      this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";

      bError = true;
    }

    this.ps0 = null;

    // Throws if either step failed; because `||` short-circuits, the connection is released only
    // after the statement closed without error.
    if ((bError) || (!closeConnections())) {
      throw new SQLException(this.strError);
    }
  }

  /**
   * All argument checks happen here, before any query runs. `nBrowseMode` is not passed on, so the
   * statement gets the JDBC default type.
   */
  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
  {
    if (this.vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if (!openConnections()) {
      throw new SQLException(this.strError);
    }

    Vector vQueryArgument = (Vector)this.vArguments.get(0);

    // The one block must hold exactly one value, a `String[]` of supply unit ids.
    if (vQueryArgument.size() != 1) {
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    }

    // Set to true before the cast, so a `ClassCastException` from a non-array value reports code
    // 11; code 12 is reported only if the template constructor itself throws it.
    boolean bArrayExpected = false;
    try
    {
      PatternTemplateSQL ptSQL0 = new PatternTemplateSQL("select distinct(cencmb_contratos.n_sumin) as N_SUMIN,   \t cenbdt_v_suministradores.EMP_DES_CONTRATA,   \t cencmb_unidad_sumin.N_UNIDAD_SUMIN,   \t cencmb_unidad_sumin.COD_UD_SUMIN   from cencmb_unidad_sumin,   \t cencmb_contratos_comb,   \t cencmb_contratos,   \t cenbdt_v_suministradores   where cencmb_unidad_sumin.N_UNIDAD_SUMIN in (? )    and cencmb_unidad_sumin.n_contratos_comb = cencmb_contratos_comb.n_contratos_comb    and cencmb_contratos_comb.n_contratos = cencmb_contratos.n_contratos    and cenbdt_v_suministradores.COD_CONTRATA = cencmb_contratos.n_sumin");

      bArrayExpected = true;

      // An empty array is rejected with code 19 before it reaches the template.
      if (((String[])(String[])vQueryArgument.get(0)).length == 0) {
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      }

      // Expands the IN (?) placeholder with the supplied array values
      ptSQL0.setArgumentArray(0, (String[])(String[])vQueryArgument.get(0), 1);
      try
      {
        // A `NotEnoughArgumentsException` from `getCompleteForm` is turned into an `SQLException`,
        // which `execute` then wraps with code -1.
        this.ps0 = this.conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
        this.ps0.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    }
    catch (ClassCastException ex) {
      throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
    }
  }

  /**
   * Borrows from the "dbcencom" pool only when no connection was injected and none is held; on
   * failure it returns false with the message.
   */
  private boolean openConnections()
  {
    boolean bOk = true;

    this.strError = new String();

    if (!this.bSetConnection) {
      try {
        if (this.conndbcencom == null) {
          this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_MET_GAS_GET_SUMINISTRADORES_LIST_US");
        }
      }
      catch (Exception excp) {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  /**
   * Acts only on pooled connections and always drops the reference, even if `freeConnection`
   * throws.
   */
  private boolean closeConnections() {
    boolean bOk = true;

    this.strError = new String();

    if (!this.bSetConnection) {
      try {
        if (this.conndbcencom != null) {
          this.refPool.freeConnection("dbcencom", "CENCMB_MET_GAS_GET_SUMINISTRADORES_LIST_US", this.conndbcencom);
        }
      }
      catch (Exception excp) {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      this.conndbcencom = null;
    }

    return bOk;
  }

  /**
   * Binds nothing, because the ids were already placed through the template. Any failure here
   * becomes code -1 for SQL errors and -2 for anything else.
   */
  private boolean executeQuerys()
    throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);

      Vector vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0, "CENCMB_QRY_GAS_GET_SUMINISTRADORES_LIST_US");

      vResultSetQuery.add(1, this.ps0.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);

      // Replaced only after `executeQuery` succeeded, so a failed run keeps the earlier result.
      this.vResultSet = vResultSetAux;

      return true;
    }
    catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
