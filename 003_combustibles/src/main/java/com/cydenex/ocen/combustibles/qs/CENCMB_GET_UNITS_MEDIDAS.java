/*
 * Looks up measurement units in CENBDM_V_MEDIDAS for a caller-given array of measure codes and
 * returns the open ResultSet through the IExecutorMethod contract. The argument block holds one
 * String array, which PatternTemplateSQL fills into the query text before the statement is
 * prepared on a dbcencom connection. Connection handling, error codes and result shape follow the
 * pattern of the other executor method. The connection is pooled unless setConnection supplies
 * one, and vResultSet holds one [query name, ResultSet] pair.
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

public class CENCMB_GET_UNITS_MEDIDAS implements IExecutorMethod {
  private String            strError = null;
  private String            strMethodName = null;
  private Vector            vArguments = null;
  private Vector            vResultSet = null;
  /**
   * True once setConnection supplies a connection; after that the pool is neither asked for one
   * nor given one back.
   */
  private boolean           bSetConnection = false;
  private PreparedStatement ps0 = null;
  private Pool              refPool = null;
  private Connection        conndbcencom = null;

  public CENCMB_GET_UNITS_MEDIDAS () {
    refPool = Pool.getInstance();
    conndbcencom = null;
  }

  public void init ( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry ) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection ( Connection conn ) {
    // Any pooled connection is freed before the flag is set, so it returns to the pool.
    if ( conn != null ) {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords () {
    Vector  vMaxNumberOfRecords = new Vector(1);

    // One entry for the one query; 0 agrees with setMaxRows(0), which means no row limit.
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet ( String strQueryName ) throws NameNotFoundException {
    // Valid only after execute has filled vResultSet; any other name gives error 13.
    if ( strQueryName.equals("CENCMB_GET_UNITS_MEDIDAS_QUERY") )
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute () throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute ( int nBrowseMode ) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    } catch ( GcqsQuerySystemException ex ) {
      throw ex;
    } catch ( SQLException ex ) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute ( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute ( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException {
    try {
      // Releases the previous statement and pooled connection before the new arguments are stored.
      closeStatements();

      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      prepare(nBrowseMode);

      return executeQuerys();
    } catch ( GcqsQuerySystemException ex ) {
      throw ex;
    } catch ( SQLException ex ) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults () {
    return vResultSet;
  }

  public void closeStatements () throws SQLException {
    boolean bError = false;

    strError = new String();

    try {
      if ( ps0 != null ) ps0.close();
    } catch ( SQLException sqlex ) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps0 = null;

    // A failed statement close and a failed pool release both surface as one SQLException.
    if ( bError || !closeConnections() ) {
      throw new SQLException(strError);
    }
  }

  private void prepare ( int nBrowseMode ) throws SQLException, GcqsQuerySystemException {
    boolean             bArrayExpected = false;
    Vector              vQueryArgument = null;
    PatternTemplateSQL  ptSQL0 = null;

    // One argument block for the one query, else error 6.
    if ( vArguments.size() != 1 ) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if ( !openConnections() ) {
      throw new SQLException(strError);
    }

    vQueryArgument = (Vector)vArguments.get(0);
    // The block must hold exactly one entry, the code array, else error 1.
    if ( vQueryArgument.size() != 1 ) {
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    }

    try {
      // No parameter is ever bound on ps0, so the text that getCompleteForm returns is run as it
      // is.
      ptSQL0 = new PatternTemplateSQL(
        "SELECT " +
        "  COD_MEDIDA " +
        ", COD_UNIDAD " +
        ", ARV_UNIDAD " +
        ", DES_UNIDAD " +
        "FROM CENBDM_V_MEDIDAS " +
        "WHERE COD_MEDIDA IN ( ? )"
      );

      // Set just before the array cast, so a ClassCastException from it is reported as error 11,
      // "An array value was expected".
      bArrayExpected = true;
      // An empty code array is refused with error 19 before the template is filled.
      if ( ((String [])vQueryArgument.get(0)).length == 0 ) {
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      }
      // The codes fill template argument index 0 with type CHAR.
      ptSQL0.setArgumentArray(0, (String [])vQueryArgument.get(0), java.sql.Types.CHAR);

      try {
        // getCompleteForm can throw NotEnoughArgumentsException; it is rethrown as an
        // SQLException, which execute reports as error -1.
        ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
         ps0.setMaxRows(0);
      } catch ( NotEnoughArgumentsException neaex ) {
        throw new SQLException(neaex.toString());
      }
    } catch ( ClassCastException ex ) {
      throw new GcqsQuerySystemException((bArrayExpected ? 11L : 12L), (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
    }
  }

  private boolean openConnections () {
    boolean bOk = true;

    strError = new String();

    if ( !bSetConnection ) {
      try {
        // Fetched only when none is held, so repeated opens reuse one connection.
        if ( conndbcencom == null ) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_UNITS_MEDIDAS");
      } catch ( Exception excp ) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  private boolean closeConnections () {
    boolean bOk = true;

    strError = new String();

    if ( !bSetConnection ) {
      try {
        if ( conndbcencom != null ) refPool.freeConnection("dbcencom", "CENCMB_GET_UNITS_MEDIDAS", conndbcencom);
      } catch ( Exception excp ) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even if the release failed, so the next open takes a fresh connection.
      conndbcencom = null;
    }

    return bOk;
  }

  private boolean executeQuerys () throws GcqsQuerySystemException {
    Vector  vResultSetAux = null;
    Vector  vResultSetQuery = null;

    try {
      vResultSetAux = new Vector(1);

      // Same shape that getResultSet reads: one [name, ResultSet] pair inside a one-element
      // Vector.
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_UNITS_MEDIDAS_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // Replaced only once executeQuery has succeeded.
      vResultSet = vResultSetAux;
    } catch ( SQLException sqlex ) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch ( Exception ex ) {
      // Driver errors become -1; any other failure becomes -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }

    return true;
  }
}
