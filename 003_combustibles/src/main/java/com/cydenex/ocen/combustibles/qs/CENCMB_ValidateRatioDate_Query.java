/*
 * Runs one fixed Oracle query that, for a given N_UNIDAD_SUMIN, ratio date and ratio type, finds
 * the group consumption ratio rows that match the unit's resolved CENTRAL and its storage groups.
 * It returns N_RATIOS_CONSUMO_GRUPO with that CENTRAL. One argument block comes in through init or
 * the two-argument execute; prepare checks it, gets a connection and builds the statement, and
 * executeQuerys binds four values and stores the ResultSet under its query name for getResultSet.
 * The statement and any pooled connection stay in fields until closeStatements releases them,
 * which also ends the ResultSet.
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

/**
 * Class CENCMB_ValidateRatioDate_Query
 */

public class CENCMB_ValidateRatioDate_Query implements IExecutorMethod {

  /**
   * Error text from the last open or close step; each step resets it, and it becomes the message
   * of the SQLException thrown on failure.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  /**
   * One-entry Vector holding a two-element Vector of the query name and the ResultSet; null before
   * the first successful execute.
   */
  private Vector vResultSet = null;
  /**
   * Set once a caller supplies a connection; after that the pool is neither asked nor given
   * anything back.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps0 = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;

  public CENCMB_ValidateRatioDate_Query() {
    super();
  }

  /**
  * Init method
  *
  * @param String strMethod 
  * @param Vector vArgumentValues 
  * @param long lUserId 
  * @param String strUserName 
  * @param long lProfileId 
  * @param String strLanguage 
  * @param String strCountry 
  * @return void
  */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    // User, profile and locale parameters are ignored; only the name and arguments are kept.
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
  * SetConnection method
  *
  * @param Connection conn 
  * @return void
  */
  public void setConnection(Connection conn) {
    if (conn != null) {
      // The pooled connection, if any, is returned while the flag is still false; a null argument
      // leaves everything unchanged.
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
  * GetMaxNumberOfRecords method
  *
  * @return Vector
  */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);

    // Holds a single 0 entry whatever the state.
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
  * GetResultSet method
  *
  * @param String strQueryName 
  * @return ResultSet
  */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Any other name throws code 13; a successful execute must come first.
    if (strQueryName.equals("CENCMB_VALIDATE_RATIO_DATE_QUERY")) {
      return (ResultSet) (((Vector) vResultSet.get(0)).get(1));
    } else {
      throw new NameNotFoundException(13L, strQueryName);
    }
  }

  /**
  * Execute method
  *
  * @return boolean
  */
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
  * Execute method
  *
  * @param int nBrowseMode 
  * @return boolean
  */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      // A failed connection lookup or statement preparation arrives here and becomes code -1.
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  /**
  * Execute method
  *
  * @param String strMethod 
  * @param Vector vArgumentsParam 
  * @return boolean
  */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
  * Execute method
  *
  * @param String strMethod 
  * @param Vector vArgumentsParam 
  * @param int nBrowseMode 
  * @return boolean
  */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Frees the old statement, its ResultSet and a pooled connection before the new arguments
      // are used.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  /**
  * GetResults method
  *
  * @return Vector
  */
  public Vector getResults() {
    return vResultSet;
  }

  /**
  * CloseStatements method
  *
  * @return void
  */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;

    try {
      if (ps0 != null) {
        ps0.close();
      }
    } catch (SQLException sqlex) {
      strError = (strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
      bError = true;
    }
    // Cleared even when close failed, so prepare starts from a new statement.
    ps0 = null;
    if ((bError) || (!closeConnections())) {
      throw new SQLException(strError);
    }
  }

  /**
  * Prepare method
  *
  * @param int nBrowseMode 
  * @return void
  */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // One query means exactly one argument block; otherwise code 6.
    if (vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }
    if (!openConnections()) {
      throw new SQLException(strError);
    }
    // TABLA pairs each storage group of the unit with a CENTRAL, found by walking up from the
    // storage element through parent codes (CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL)
    // and keeping the ancestor whose element type is the code looked up by COD_CLAVE. As a scalar
    // subquery it must give one value, and Oracle raises an error if several distinct ancestors
    // match. The outer query keeps ratios of that CENTRAL and group on the given date with the
    // given ratio type.
    ps0 = conndbcencom.prepareStatement("SELECT CENCMB_RATIOS_CONSUMO_GRUPO.N_RATIOS_CONSUMO_GRUPO , TABLA.CENTRAL   FROM CENCMB_RATIOS_CONSUMO , CENCMB_RATIOS_CONSUMO_GRUPO ,    ( SELECT COD_ALMACEN ,    ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS WHERE   COD_TIPO_ELEMENTO =    ( SELECT CENBDT_V_REF_COD_PARAM.CODIGO FROM CENBDT_V_REF_COD_PARAM   WHERE CENBDT_V_REF_COD_PARAM.COD_CLAVE = ? )   START WITH ID_SECUENCIAL_ELEMENTOS IN ( CENCMB_CONT_COMB_ALMAC.COD_ALMACEN )   CONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL ) AS CENTRAL ,   CENCMB_ELEM_ALMAC_GRUPOS.COD_GRUPO AS GRUPO   FROM   CENCMB_UNIDAD_SUMIN ,   CENCMB_CONTRATOS ,   CENCMB_CONTRATOS_COMB ,   CENCMB_CONT_COMB_ALMAC ,   CENCMB_ELEM_ALMAC_GRUPOS ,   CENCMB_MARCOS_ENTREGA   WHERE   CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS   AND CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   AND CENCMB_CONT_COMB_ALMAC.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ?   AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   AND CENCMB_ELEM_ALMAC_GRUPOS.COD_ELEM_ALMAC = CENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_ENT    ) TABLA   WHERE   CENCMB_RATIOS_CONSUMO.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' )   AND CENCMB_RATIOS_CONSUMO.COD_CENTRAL = TABLA.CENTRAL   AND CENCMB_RATIOS_CONSUMO_GRUPO.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO   AND CENCMB_RATIOS_CONSUMO_GRUPO.COD_GRUPO = TABLA.GRUPO   and cencmb_ratios_consumo.COD_TIPO_RATIO = ?", nBrowseMode,  ResultSet.CONCUR_READ_ONLY );
    // Zero means JDBC applies no row limit.
    ps0.setMaxRows(0);
  }

  /*
  * Create database connections
  * 
  * @return boolean True or false depending how operation was done
  */
  private boolean openConnections() {
    boolean bOk = true;

    strError = new String();
    if (!bSetConnection) {
      try {
        // Reuses a pooled connection already held instead of asking again.
        if (conndbcencom == null) {
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_ValidateRatioDate_Query");
        }
      } catch (Exception excp) {
        strError = (strError + "Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
    }
    return bOk;
  }

  /*
  * Close database connections
  * 
  * @return boolean True or false depending how operation was done
  */
  private boolean closeConnections() {
    boolean bOk = true;

    strError = new String();
    // A caller-supplied connection is left open and true is returned.
    if (!bSetConnection) {
      try {
        if (conndbcencom != null) {
          refPool.freeConnection("dbcencom", "CENCMB_ValidateRatioDate_Query", conndbcencom);
        }
      } catch (Exception excp) {
        strError = (strError + "Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
      // Dropped even when freeing failed, so the next open fetches a new one.
      conndbcencom = null;
    }
    return bOk;
  }

  /**
  * Execute all the declared querys
  *
  * @return boolean
  */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector) vArguments.get(0);
      // The block must hold four strings: 0 the COD_CLAVE key, 1 N_UNIDAD_SUMIN, 2 FEC_RATIO as
      // 'YYYY-MM-DD', and 3 COD_TIPO_RATIO.
      if (vQueryArgument.size() != 4) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      // Numeric strings pass through Double, so "15.0" binds as 15 and "15.6" as 15; non-numeric
      // text ends as code -2.
      ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
      ps0.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());
      ps0.setString(3, (String) vQueryArgument.get(2));
      ps0.setString(4, (String) vQueryArgument.get(3));
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_VALIDATE_RATIO_DATE_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Set only after the query succeeds, so a failure keeps the earlier result.
      vResultSet = vResultSetAux;
      return true;
    } catch (SQLException sqlex) {
      // SQL errors map to -1 and other unexpected exceptions to -2.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
