/*
 * Runs one fixed Oracle query over CENCMB_SIMULACION and returns each simulation's dates, unit and
 * fuel descriptions and balance figures, plus a SIM_CALCULADA flag that compares the stored
 * initial value with the current balance. A caller stores one argument block through init or the
 * two-argument execute. The execute methods then call prepare, which checks the block count, gets
 * a connection and builds the statement, and executeQuerys, which binds the block and stores the
 * ResultSet under the query name. getResultSet looks that ResultSet up by name. The statement and
 * any pooled connection stay in fields between calls, so the ResultSet can be read only until
 * closeStatements releases them.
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
 * Class CENCMB_ValidateExistingSimulation_Query
 */

public class CENCMB_ValidateExistingSimulation_Query implements IExecutorMethod {

  /**
   * Error text from the last open or close step; each of those steps resets it, and it becomes the
   * message of the SQLException thrown on failure.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Argument blocks, one per query; this class has one query, so only index 0 is read.
   */
  private Vector vArguments = null;
  /**
   * One-entry Vector whose element is a two-element Vector of the query name and its ResultSet;
   * null until the first successful execute.
   */
  private Vector vResultSet = null;
  /**
   * True once a caller supplies its own connection; from then on the pool is not touched and the
   * connection is neither fetched nor freed here.
   */
  private boolean bSetConnection = false;
  /**
   * The single prepared statement; closing it also closes the ResultSet stored in vResultSet, as
   * JDBC ties a ResultSet to its statement.
   */
  private PreparedStatement ps0 = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;

  public CENCMB_ValidateExistingSimulation_Query() {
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
    // Only the method name and arguments are kept; the user, profile and locale parameters are
    // ignored.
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
      // Runs while bSetConnection is still false, so a pooled connection already held goes back to
      // the pool before it is replaced; a null argument changes nothing.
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

    // Holds a single entry of 0 whatever the arguments or results.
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
    // Only this exact name is known; any other name throws code 13. The lookup reads what
    // executeQuerys stored, so a successful execute must come first.
    if (strQueryName.equals("CENCMB_VALIDATE_EXISTING_SIMULATION_QUERY")) {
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
      // Uses the arguments stored by init and reuses any connection already held.
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      // SQL failures from prepare, including a failed pool lookup, become code -1.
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
      // Releases the previous statement, its ResultSet and a pooled connection before the new
      // block is bound; a failure while closing is reported as code -1 before the query runs.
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
    // Cleared even when close failed, so the next prepare always builds a new statement.
    ps0 = null;
    // The connection is released even if the statement close failed; either failure throws.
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
    // Exactly one block is required because there is one query; any other count gives code 6.
    if (vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }
    if (!openConnections()) {
      throw new SQLException(strError);
    }
    // Each filter is paired with an "OR 0=?" switch: binding 0 makes the filter true for every
    // row, so a unit switch of "0" returns simulations of all units. The outer select recomputes
    // SIM_CALCULADA: with CDG_INICIAL 100, CDG_INICIAL_SIMU 105 and REGUL_CDG 5, 100-105+5 is 0
    // and the flag is 1, while any other total gives 0. CENCMB_CDG is outer-joined on the day
    // before FEC_INI_SIM, so a missing balance row leaves CDG_INICIAL null instead of dropping the
    // simulation.
    ps0 = conndbcencom.prepareStatement("SELECT   N_SIMULACION ,   FEC_HORA_ACT ,   OPTIMIST_LOCK ,   FEC_INI_SIM ,   FEC_FIN_SIM ,   CDG_OBJETIVO ,   COD_UNIDAD ,   DES_UNIDAD ,   COD_TERM_EN ,   CDG_PORCENTAJE ,   CDG_MIN_OBJETIVO ,   CDG_MIN_PORCENTAJE ,   ESTRATEGIA_NOM ,   COR_MAX_CDG_VALOR ,   COR_MAX_CDG_ACTIVO ,   BANERA_VALOR ,   BANERA_ACTIVO ,   ARG_ACTIVO ,   DESACT_BANERA_VALOR ,   DESACT_BANERA_ACTIVO ,   N_UNIDAD_SUMIN,   NOMIN_MAX ,   NOMIN_PORCENT_CMD ,   NOMIN_PORCENT_MEDIA ,   CONSUMO_MAX ,   CONS_PORCENT_CMD ,   CONS_PORCENT_MEDIA ,   CDG_MIN_VALOR ,   CDG_MIN_CALC ,   CDG_PORCENT_CMD ,   AVISOS ,   SUBTIPO_COMBUS ,   COMBUSTIBLE ,   DES_UNIDAD_SUMIN ,   DES_CORTA_US,   CDG_INICIAL ,   CDG_INICIAL_SIMU,   (CDG_INICIAL + REGUL_CDG) AS CDG_REAL,   DECODE ( (CDG_INICIAL- CDG_INICIAL_SIMU + REGUL_CDG) , 0 , 1 , 0 ) AS SIM_CALCULADA ,   CDG_INI_PORCENT_CMD ,   CMD ,   COD_TIPO_COMBUSTIBLE ,   COD_SUBTIPO_COMBUSTIBLE ,   N_COMBUSTIBLE,   OBSERVACIONES,   CDG_MAX_VALOR   FROM   (   SELECT   N_SIMULACION ,   FEC_HORA_ACT ,   CENCMB_SIMULACION.OPTIMIST_LOCK ,   FEC_INI_SIM ,   FEC_FIN_SIM ,   CDG_OBJETIVO ,   CENCMB_SIMULACION.COD_UNIDAD ,    ( SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CODIGO = CENCMB_SIMULACION.COD_UNIDAD ) AS DES_UNIDAD ,   COD_TERM_EN ,   CDG_PORCENTAJE ,   CDG_MIN_OBJETIVO ,   CDG_MIN_PORCENTAJE ,   ESTRATEGIA_NOM ,   COR_MAX_CDG_VALOR ,   COR_MAX_CDG_ACTIVO ,   BANERA_VALOR ,   BANERA_ACTIVO ,   ARG_ACTIVO ,   DESACT_BANERA_VALOR ,   DESACT_BANERA_ACTIVO ,   NVL(CENCMB_SIMULACION.N_UNIDAD_SUMIN,-1) N_UNIDAD_SUMIN,   NOMIN_MAX ,   NOMIN_PORCENT_CMD ,   NOMIN_PORCENT_MEDIA ,   CONSUMO_MAX ,   CONS_PORCENT_CMD ,   CONS_PORCENT_MEDIA ,   CDG_MIN_VALOR ,   CDG_MIN_CALC,   CDG_PORCENT_CMD ,   AVISOS ,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS SUBTIPO_COMBUS ,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS COMBUSTIBLE ,   CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN || ' ' || NOM_UD_SUMIN AS DES_UNIDAD_SUMIN ,   NOM_UD_SUMIN AS DES_CORTA_US,   CENCMB_CDG.CDG_ACUMULADO AS CDG_INICIAL ,   CENCMB_SIMULACION.CDG_INICIAL CDG_INICIAL_SIMU,   DECODE ( CENCMB_CDG.CDG_ACUMULADO-CDG_INICIAL , 0 , 1 , 0 ) AS SIM_CALCULADA ,   DECODE(NVL(CMD,0), 0, NULL, CENCMB_CDG.CDG_ACUMULADO * 100 / CMD) AS CDG_INI_PORCENT_CMD ,   CMD ,   CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE,   CENCMB_SIMULACION.OBSERVACIONES,   CDG_MAX_VALOR ,   NVL((SELECT NVL(CENCMB_CDG.REGUL_CDG,0) FROM CENCMB_CDG WHERE CENCMB_CDG.FECHA_CDG = TO_DATE ( ? , 'YYYY-MM-DD' )   \t\t\t\t\t \t\t \t\t\t\t \t\t AND CENCMB_CDG.N_UNIDAD_SUMIN = CENCMB_SIMULACION.N_UNIDAD_SUMIN   \t\t\t ),0) AS REGUL_CDG   FROM   CENCMB_SIMULACION ,   CENCMB_UNIDAD_SUMIN ,   CENBDT_V_SUBTIPO_COMBUSTIBLE ,   CENBDT_V_COMBUSTIBLES ,   CENCMB_CDG   WHERE    ( CENCMB_SIMULACION.N_UNIDAD_SUMIN = ? OR 0=? )   AND ( ( CENCMB_SIMULACION.FEC_INI_SIM BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) ) OR 0=? )   AND ( ( CENCMB_SIMULACION.FEC_FIN_SIM BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) ) OR 0=? )   AND ( CENCMB_SIMULACION.N_SIMULACION = ? OR 0=? )   AND ( CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_SIMULACION.N_UNIDAD_SUMIN )   AND ( CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE )   AND ( CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE )   AND CENCMB_CDG.N_UNIDAD_SUMIN ( + ) = CENCMB_SIMULACION.N_UNIDAD_SUMIN   AND CENCMB_CDG.FECHA_CDG ( + ) = ( CENCMB_SIMULACION.FEC_INI_SIM - 1 )   AND NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA , ? )=?   AND NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA , ? )=?   ORDER BY FEC_INI_SIM , FEC_FIN_SIM )", nBrowseMode,  ResultSet.CONCUR_READ_ONLY );
    // In JDBC a maximum of 0 means no row limit.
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
    // A caller-supplied connection is used as it is; otherwise the pool is asked only when no
    // connection is held, so repeated executes reuse one.
    if (!bSetConnection) {
      try {
        if (conndbcencom == null) {
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_ValidateExistingSimulation_Query");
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
    // With a caller-supplied connection nothing is released and true is returned.
    if (!bSetConnection) {
      try {
        if (conndbcencom != null) {
          refPool.freeConnection("dbcencom", "CENCMB_ValidateExistingSimulation_Query", conndbcencom);
        }
      } catch (Exception excp) {
        strError = (strError + "Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
      // Dropped even if freeing failed, so the next open asks the pool again.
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
      // The block must hold 11 strings, in this order: 0 N_UNIDAD_SUMIN, 1 its switch, 2 and 3 the
      // FEC_INI_SIM range, 4 its switch, 5 and 6 the FEC_FIN_SIM range, 7 its switch, 8
      // N_SIMULACION, 9 its switch, and 10 the value compared with COD_IDIOMA.
      if (vQueryArgument.size() != 11) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      // Index 2 is bound twice, as the regularisation date and as the lower bound of the
      // FEC_INI_SIM range; dates are 'YYYY-MM-DD' text.
      ps0.setString(1, (String) vQueryArgument.get(2));
      // Numbers arrive as strings and pass through Double, so "7.0" binds as 7 and "7.9" is
      // truncated to 7; non-numeric text throws NumberFormatException, which is reported as code
      // -2.
      ps0.setLong(2, (new Double((String) vQueryArgument.get(0))).longValue());
      ps0.setLong(3, (new Double((String) vQueryArgument.get(1))).longValue());
      ps0.setString(4, (String) vQueryArgument.get(2));
      ps0.setString(5, (String) vQueryArgument.get(3));
      ps0.setLong(6, (new Double((String) vQueryArgument.get(4))).longValue());
      ps0.setString(7, (String) vQueryArgument.get(5));
      ps0.setString(8, (String) vQueryArgument.get(6));
      ps0.setLong(9, (new Double((String) vQueryArgument.get(7))).longValue());
      ps0.setLong(10, (new Double((String) vQueryArgument.get(8))).longValue());
      ps0.setLong(11, (new Double((String) vQueryArgument.get(9))).longValue());
      // The same value fills both sides of each NVL(COD_IDIOMA, ?) = ? test, so rows with a null
      // COD_IDIOMA pass along with rows equal to it.
      ps0.setString(12, (String) vQueryArgument.get(10));
      ps0.setString(13, (String) vQueryArgument.get(10));
      ps0.setString(14, (String) vQueryArgument.get(10));
      ps0.setString(15, (String) vQueryArgument.get(10));
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_VALIDATE_EXISTING_SIMULATION_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Replaced only after the query succeeds, so a failed run leaves the previous result in
      // place.
      vResultSet = vResultSetAux;
      return true;
    } catch (SQLException sqlex) {
      // SQL errors become -1, the argument-count error keeps its own code, and anything else
      // becomes -2.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
