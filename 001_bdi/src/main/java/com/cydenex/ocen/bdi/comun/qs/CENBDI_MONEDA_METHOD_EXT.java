/*
 * Searches currencies and their language descriptions with an optional filter on each column:
 * every condition has the form "0 = flag OR test", so a flag of 0 disables that test and any other
 * value enables it. The call sequence matches the detail query: arguments are stored by init or
 * execute(String, Vector), prepare checks for one block and opens the pooled "dbcenbdi" connection
 * unless a caller connection was set, and executeQuerys binds fifteen values in order before
 * storing the ResultSet under the query name. Outer joins keep currencies that have no
 * conversions, and DISTINCT collapses rows repeated by several conversion records.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_MONEDA_METHOD_EXT
  implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Once a caller connection is set, connection handling no longer touches the pool.
   */
  private boolean bSetConnection = false;

  private PreparedStatement statement = null;
  private Pool		 refPool	 = Pool.getInstance();
  private Connection conndbcenbdi = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    this.strMethodName = strMethod;
    this.vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn) {
    if (conn != null) {
      // Returns any connection this object took from the pool before the caller's connection
      // replaces it.
      closeConnections();
      this.conndbcenbdi = conn;
      this.bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);

    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords; }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // The ResultSet sits at slot 1 of the only stored pair; call this only after a successful
    // execute.
    if (strQueryName.equals("CENBDI_MONEDA_QUERY_EXT")) {
      return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
    }

    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(1003);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, 1003);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closing first releases the previous statement, its ResultSet and any pooled connection
      // before the new search.
      closeStatements();
      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults() {
    return this.vResultSet;
  }

  public void closeStatements() throws SQLException {
    this.strError = new String();

    boolean bError = false;

    try
    {
      if (this.statement != null)
        this.statement.close();
    }
    catch (SQLException sqlex) {
      this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";

      bError = true;
    }

    this.statement = null;
    // Connection release is attempted only when the statement closed without error.
    if ((!bError) && (closeConnections())) {
      return;
    }
    throw new SQLException(this.strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    if (this.vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }
    if (!openConnections()) {
      throw new SQLException(this.strError);
    }
    // LIKE patterns are upper-cased on both sides, so matching ignores case, but no wildcards are
    // added: with flag "1" and pattern "eur%", a DES_CORTA of "Euro" matches, while a pattern of
    // "eur" matches only "EUR" exactly.
    this.statement = this.conndbcenbdi.prepareStatement("SELECT DISTINCT   \tM.COD_MONEDA AS COD_MONEDA,   \tI.DES_CORTA AS DES_CORTA,   \tI.DES_LARGA AS DES_LARGA,   \tI.COD_IDIOMA AS COD_IDIOMA,   \tM.OPTIMIST_LOCK AS OPTIMIST_LOCK   FROM CENBDT_MONEDA M, CENBDT_MONEDA_CONVER C, CENBDT_MONEDA_CONVER_DET D, CENBDT_MONEDA_IDIOMA I   WHERE   \t( 0= ? OR M.COD_MONEDA = ? )   \tAND ( 0= ? OR UPPER(M.DES_CORTA) LIKE UPPER(? ) )   \tAND ( 0= ? OR UPPER(M.DES_LARGA) LIKE UPPER(? ) )   \tAND ( 0= ? OR UPPER(C.DES_CONVER) LIKE UPPER(? ) )   \tAND ( 0= ? OR D.FECHA_INI = ? )   \tAND ( 0= ? OR D.FECHA_FIN = ? )   \tAND ( 0= ? OR M.COD_MONEDA IN(   \t\tSELECT COD_MONEDA_BASE FROM CENBDT_MONEDA_CONVER) )   \tAND ( 0= ? OR I.COD_IDIOMA = ? )   \tAND M.COD_MONEDA = C.COD_MONEDA_BASE(+)   \tAND C.COD_CONVER = D.COD_CONVER(+)   \tAND M.COD_MONEDA = I.COD_MONEDA", 
      nBrowseMode, 1007);

    // Zero lifts the row cap.
    this.statement.setMaxRows(0);
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    this.strError = new String();

    if (!this.bSetConnection) {
      try {
        if (this.conndbcenbdi == null)
          this.conndbcenbdi = this.refPool.getConnection("dbcenbdi", "CENBDI_MONEDA_METHOD_EXT");
      }
      catch (Exception excp) {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    this.strError = new String();

    if (!this.bSetConnection) {
      try {
        if (this.conndbcenbdi != null)
          this.refPool.freeConnection("dbcenbdi", "CENBDI_MONEDA_METHOD_EXT", this.conndbcenbdi);
      }
      catch (Exception excp) {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Set to null whether or not the release succeeded.
      this.conndbcenbdi = null;
    }

    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);

      Vector vQueryArgument = (Vector)this.vArguments.get(0);
      // Fifteen values are expected, one per placeholder in order: argument i binds placeholder
      // i+1.
      if (vQueryArgument.size() != 15) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      // Flags and the currency code are parsed through Double and truncated, so a flag of "0.0"
      // still switches its filter off.
      this.statement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
      this.statement.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
      this.statement.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
      this.statement.setString(4, (String)vQueryArgument.get(3));
      this.statement.setLong(5, new Double((String)vQueryArgument.get(4)).longValue());
      this.statement.setString(6, (String)vQueryArgument.get(5));
      this.statement.setLong(7, new Double((String)vQueryArgument.get(6)).longValue());
      this.statement.setString(8, (String)vQueryArgument.get(7));
      this.statement.setLong(9, new Double((String)vQueryArgument.get(8)).longValue());
      // Both date strings are converted whatever their flag, so each must be accepted by
      // DateConverse.stringToDate even when the date filter is off.
      this.statement.setDate(10, new Date(DateConverse.stringToDate((String)vQueryArgument.get(9)).getTime()));
      this.statement.setLong(11, new Double((String)vQueryArgument.get(10)).longValue());
      this.statement.setDate(12, new Date(DateConverse.stringToDate((String)vQueryArgument.get(11)).getTime()));
      // Placeholder 13 is a flag alone: when non-zero, results are limited to currencies that are
      // the base of some conversion.
      this.statement.setLong(13, new Double((String)vQueryArgument.get(12)).longValue());
      this.statement.setLong(14, new Double((String)vQueryArgument.get(13)).longValue());
      // The language code is bound as a string and compared exactly, with no case folding.
      this.statement.setString(15, (String)vQueryArgument.get(14));

      Vector vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0, "CENBDI_MONEDA_QUERY_EXT");

      vResultSetQuery.add(1, this.statement.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);

      this.vResultSet = vResultSetAux;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      // Errors outside JDBC, such as a NumberFormatException from a flag or a ClassCastException
      // from a non-String argument, are reported as code -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
    return true;
  }
}
