/*
 * Loads the fault tree for a given ID_AVERIA from the dbcenman pool through four queries. They
 * return its CENMAN_SINTOMA rows, the CENMAN_EFECTO rows under those symptoms, the CENMAN_CAUSA
 * rows under those effects, and a flattened symptom-effect-cause row outer-joined to
 * CENMAN_AC_CORRECTORA. Each execute path first closes earlier statements; prepare then builds the
 * four statements with the user's language substituted, and executeQuerys binds one id per
 * argument block and runs them in order. The resulting [query name, ResultSet] pairs sit at
 * positions 0 to 3 of vResultSet, which getResultSet reads by name. A connection given to
 * setConnection replaces the pool and is not returned to it.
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

public class CENMAN_ARBOL_AVERIAS implements IExecutorMethod {

  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;
  private String strLanguageUser = null;

  /**
   * One statement per query; the order sintomas, efectos, causas, ac correctora is also the order
   * of argument blocks, result positions and getResultSet indices.
   */
  private PreparedStatement psSintomas = null;
  private PreparedStatement psEfectos = null;
  private PreparedStatement psCausas = null;
  private PreparedStatement psAcCorrectora = null;

  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

/**
 * IExecutor Method - Initialization
 *
 * @param strMethod String
 * @param vArgumentValues Vector
 */
  public void init(String strMethod,
                   Vector vArgumentValues,
                   long lUserId,
                   String strUserName,
                   long lProfileId,
                   String strLanguage,
                   String strCountry) {
   
      strMethodName = strMethod;
      // Upper-cased once here; prepare substitutes it for every LAN_i18N marker in the four SQL
      // texts.
      strLanguageUser = strLanguage.toUpperCase();
      vArguments = vArgumentValues;  
  }

/**
 * IExecutor method - Delegate connection
 *
 * @param conn Connection
 */
  public void setConnection(Connection conn) {
    if (conn != null) {
     // Frees any connection this object took from the pool before adopting the caller's one, so
     // the pooled one is not held as well.
     closeConnections();
     conndbcenman = conn;
     bSetConnection = true;
    }
  }

/**
 * IExecutor Method - Gives maximum number of records by Query
 *
 * @return MaxNumberOfRecordsByQuery Vector
 */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = null;
      // Four zero entries, one per query, in result order.
      vMaxNumberOfRecords = new Vector(4);
      vMaxNumberOfRecords.add(0, new Integer(0));
      vMaxNumberOfRecords.add(1, new Integer(0));
      vMaxNumberOfRecords.add(2, new Integer(0));
      vMaxNumberOfRecords.add(3, new Integer(0));
    return vMaxNumberOfRecords;
  }

/**
 * IExecutor method
 *
 * @param strQueryName String
 * @return ResultSet
 */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Each name maps to a fixed position that executeQuerys fills, so reordering the queries there
    // means changing these indices too.
    if (strQueryName.equals("CENMAN_LISTA_SINTOMAS")) {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }else if (strQueryName.equals("CENMAN_LISTA_EFECTOS")) {
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    }else if (strQueryName.equals("CENMAN_LISTA_CAUSAS")) {
      return (ResultSet)((Vector)vResultSet.get(2)).get(1);
    }else if (strQueryName.equals("CENMAN_LISTA_AC_CORRECTORA")) {
      return (ResultSet)((Vector)vResultSet.get(3)).get(1);
    }else {
    throw new NameNotFoundException(13L, strQueryName);
    }
  }

/**
 * IExecutor method
 *
 * @return boolean
 */
  public boolean execute() throws GcqsQuerySystemException {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

/**
 * IExecutor method
 *
 * @param nBrowseMode int
 * @return boolean
 */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
    try {
            // Closing first releases the four statements and any pooled connection from an earlier
            // run, so prepare starts again from the pool or from the delegated connection.
            this.closeStatements();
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

/**
 * IExecutor Method
 *
 * @param strMethod String
 * @param vArgumentsParam Vector
 * @return boolean
 */
  public boolean execute(String strMethod,
                         Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

/**
 * IExecutor method
 *
 * @param strMethod String
 * @param vArgumentsParam Vector
 * @param nBrowseMode int
 * @return boolean
 */
  public boolean execute(String strMethod,
                         Vector vArgumentsParam,
                         int nBrowseMode) throws GcqsQuerySystemException{
    try {
            // The previous statements close before the new method name and argument blocks replace
            // the stored ones.
            this.closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            this.prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
    }

/**
 * IExecutor method
 * @return Vector
 */
  public Vector getResults() {
    return vResultSet;
  }

/**
 * IExecutor method - Close connections and statements
 */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;

      // Each statement closes inside its own try, so a failure on one still lets the rest close;
      // each reference is cleared either way.
      try {
        if(psSintomas != null) psSintomas.close();
      }catch(SQLException sqlex) {
        strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
      }
    psSintomas = null;

      try {
        if(psEfectos != null) psEfectos.close();
      }catch(SQLException sqlex) {
        strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
      }
    psEfectos = null;

      try {
        if(psCausas != null) psCausas.close();
      }catch(SQLException sqlex) {
        strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
      }
    psCausas = null;

      try {
        if(psAcCorrectora != null) psAcCorrectora.close();
      }catch(SQLException sqlex) {
        strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
      }
    psAcCorrectora = null;

        // Returns only when every close succeeded and the connection step reported success;
        // otherwise the gathered text is thrown.
        if (!bError && closeConnections())
            return;
        else
            throw new SQLException(strError);
  }

/**
 * IExecutor method - Prepare statements and make connections
 */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    // Four argument blocks are required, one per query; each query filters on ID_AVERIA, but each
    // block is read separately.
    if (vArguments.size() != 4) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    // A failed pool request becomes a SQLException carrying the text collected by openConnections.
    if (!openConnections()) throw new SQLException(strError);

        // LAN_i18N sits inside quotes, so after replaceLanguage the translation call gets the
        // user's language as a string literal, for example 'ES' when init received "es".
        String sSqlSintomas =
          "SELECT " +
          "ID_SINTOMA, " +
          "ID_AVERIA, " +
          "COD_SINTOMA, " +
          "CENBDT_TRASLATE_VIEWID('M1R', 'DES', CENMAN_SINTOMA.COD_SINTOMA, 'LAN_i18N') AS DES_SINTOMA " +
          "FROM " +
          "CENMAN_SINTOMA " +
          "WHERE " +
          "ID_AVERIA = ?";
        sSqlSintomas = replaceLanguage(sSqlSintomas, "LAN_i18N", strLanguageUser);
        psSintomas = conndbcenman.prepareStatement(sSqlSintomas,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        psSintomas.setMaxRows(0);

        // Effects are reached by joining on ID_SINTOMA, so only effects of symptoms with the bound
        // ID_AVERIA are returned.
        String sSqlEfectos =
          "SELECT " +
          "cenman_efecto.ID_EFECTO, " +
          "cenman_efecto.ID_SINTOMA, " +
          "cenman_efecto.COD_EFECTO, " +
          "CENBDT_TRASLATE_VIEWID('M1S', 'DES', CENMAN_EFECTO.COD_EFECTO, 'LAN_i18N') AS DES_EFECTO " +
          "FROM " +
          "CENMAN_EFECTO, " +
          "CENMAN_SINTOMA " +
          "WHERE " +
          "CENMAN_SINTOMA.ID_AVERIA = ? " +
          "AND cenman_efecto.id_sintoma = CENMAN_SINTOMA.ID_SINTOMA";
        sSqlEfectos = replaceLanguage(sSqlEfectos, "LAN_i18N", strLanguageUser);
        psEfectos = conndbcenman.prepareStatement(sSqlEfectos,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        psEfectos.setMaxRows(0);

        // Causes are reached through the effect-to-symptom join, and the filter applies to the
        // symptom's ID_AVERIA.
        String sSqlCausas =
          "SELECT " +
          "CENMAN_CAUSA.ID_CAUSA, " +
          "CENMAN_CAUSA.ID_EFECTO, " +
          "CENMAN_CAUSA.COD_CAUSA, " +
          "CENBDT_TRASLATE_VIEWID('M1T', 'DES', CENMAN_CAUSA.COD_CAUSA, 'LAN_i18N') AS DES_CAUSA " +
          "FROM " +
          "CENMAN_CAUSA, " +
          "CENMAN_SINTOMA, " +
          "CENMAN_EFECTO " +
          "WHERE " +
          "CENMAN_SINTOMA.ID_AVERIA = ? " +
          "AND cenman_efecto.id_sintoma = CENMAN_SINTOMA.ID_SINTOMA " +
          "AND CENMAN_CAUSA.ID_EFECTO = CENMAN_EFECTO.ID_EFECTO";
        sSqlCausas = replaceLanguage(sSqlCausas, "LAN_i18N", strLanguageUser);
        psCausas = conndbcenman.prepareStatement(sSqlCausas,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        psCausas.setMaxRows(0);

        // Returns one row per symptom-effect-cause path; the Oracle (+) marks CENMAN_AC_CORRECTORA
        // as the optional side, so a cause without a corrective action still appears, with null
        // action columns.
        String sSqlAcCorrectora =
          "SELECT " +
          "CENMAN_SINTOMA.ID_SINTOMA, " +
          "CENMAN_SINTOMA.ID_AVERIA, " +
          "CENMAN_SINTOMA.COD_SINTOMA, " +
          "CENBDT_TRASLATE_VIEWID('M1R', 'DES', CENMAN_SINTOMA.COD_SINTOMA, 'LAN_i18N') as des_sintonma, " +
          "cenman_efecto.ID_EFECTO, " +
          "cenman_efecto.COD_EFECTO, " +
          "CENBDT_TRASLATE_VIEWID('M1S', 'DES', CENMAN_EFECTO.COD_EFECTO, 'LAN_i18N') as des_efecto, " +
          "CENMAN_CAUSA.ID_CAUSA, " +
          "CENMAN_CAUSA.COD_CAUSA, " +
          "CENBDT_TRASLATE_VIEWID('M1T', 'DES', CENMAN_CAUSA.COD_CAUSA, 'LAN_i18N') AS DES_CAUSA, " +
          "CENMAN_AC_CORRECTORA.ID_AC_CORREC, " +
          "CENMAN_AC_CORRECTORA.COD_AC_CORREC, " +
          "CENBDT_TRASLATE_VIEWID('M1U', 'DES', CENMAN_AC_CORRECTORA.COD_AC_CORREC, 'LAN_i18N') AS DES_AC_CORREC " +
          "FROM " +
          "CENMAN_AC_CORRECTORA, " +
          "CENMAN_CAUSA, " +
          "CENMAN_SINTOMA, " +
          "CENMAN_EFECTO " +
          "WHERE " +
          "CENMAN_SINTOMA.ID_AVERIA = ? " +
          "AND cenman_efecto.id_sintoma = CENMAN_SINTOMA.ID_SINTOMA " +
          "AND CENMAN_CAUSA.ID_EFECTO = CENMAN_EFECTO.ID_EFECTO " +
          "and CENMAN_CAUSA.ID_CAUSA = CENMAN_AC_CORRECTORA.ID_CAUSA (+)";
        sSqlAcCorrectora = replaceLanguage(sSqlAcCorrectora, "LAN_i18N", strLanguageUser);
        psAcCorrectora = conndbcenman.prepareStatement(sSqlAcCorrectora,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        psAcCorrectora.setMaxRows(0);
  }
  /**
   * Substitutes aNewPattern for each non-overlapping match, scanning from the end of the previous
   * one; "x 'LAN_i18N' y" with "EN" gives "x 'EN' y", and an empty pattern returns the input
   * untouched so the loop cannot stall.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
      if (aOldPattern.equals("")) {
        return aInput;
      }
      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;
      while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
        result.append(aInput.substring(startIdx, idxOld));
        result.append(aNewPattern);
        startIdx = idxOld + aOldPattern.length();
      }
      result.append(aInput.substring(startIdx));
      return result.toString();
    }

/**
 * Get database connection
 * @return boolean
 */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();

        if (!bSetConnection) {
        try {
                // Takes a connection from the dbcenman pool only when none was delegated and none
                // is held; a failure is kept in strError and reported as false.
                if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_ARBOL_AVERIAS");
      }catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

/**
 * Close database connection
 * @return boolean
 */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();

        if (!bSetConnection) {
        try {
                if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_ARBOL_AVERIAS", conndbcenman);
      }catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
            // Cleared even when freeing fails, so the next openConnections asks the pool again
            // instead of reusing this reference.
            conndbcenman = null;
        }
        return bOk;
  }

/**
 * Main method. Execute sts and fill ResultSet Vector
 */
  private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            // Positions 0 to 3 are filled in the same order that getResultSet reads them.
            Vector vResultSetAux = new Vector(4);
            Vector vQueryArgumentSintomas = null;
            Vector vResultSetQuerySintomas = null;
            Vector vQueryArgumentEfectos = null;
            Vector vResultSetQueryEfectos = null;
            Vector vQueryArgumentCausas = null;
            Vector vResultSetQueryCausas = null;
            Vector vQueryArgumentAcCorrectora = null;
            Vector vResultSetQueryAcCorrectora = null;

                vQueryArgumentSintomas = (Vector)vArguments.get(0);
                // Each block must hold exactly one string, the ID_AVERIA value for that query.
                if (vQueryArgumentSintomas.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                // Parsed as a double and then truncated, so "7.5" binds 7; a non-numeric string
                // raises NumberFormatException, reported below as code -2.
                psSintomas.setLong(1, new Double((String)vQueryArgumentSintomas.get(0)).longValue());
                vResultSetQuerySintomas = new Vector(2);
                vResultSetQuerySintomas.add(0, "CENMAN_LISTA_SINTOMAS");
                // The ResultSet stays usable only while its statement is open; closeStatements
                // closes the statement and, under JDBC, its ResultSet with it.
                vResultSetQuerySintomas.add(1, psSintomas.executeQuery());
                vResultSetAux.add(0, vResultSetQuerySintomas);

                vQueryArgumentEfectos = (Vector)vArguments.get(1);
                if (vQueryArgumentEfectos.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                psEfectos.setLong(1, new Double((String)vQueryArgumentEfectos.get(0)).longValue());
                vResultSetQueryEfectos = new Vector(2);
                vResultSetQueryEfectos.add(0, "CENMAN_LISTA_EFECTOS");
                vResultSetQueryEfectos.add(1, psEfectos.executeQuery());
                vResultSetAux.add(1, vResultSetQueryEfectos);

                vQueryArgumentCausas = (Vector)vArguments.get(2);
                if (vQueryArgumentCausas.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                psCausas.setLong(1, new Double((String)vQueryArgumentCausas.get(0)).longValue());
                vResultSetQueryCausas = new Vector(2);
                vResultSetQueryCausas.add(0, "CENMAN_LISTA_CAUSAS");
                vResultSetQueryCausas.add(1, psCausas.executeQuery());
                vResultSetAux.add(2, vResultSetQueryCausas);

                vQueryArgumentAcCorrectora = (Vector)vArguments.get(3);
                if (vQueryArgumentAcCorrectora.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                psAcCorrectora.setLong(1, new Double((String)vQueryArgumentAcCorrectora.get(0)).longValue());
                vResultSetQueryAcCorrectora = new Vector(2);
                vResultSetQueryAcCorrectora.add(0, "CENMAN_LISTA_AC_CORRECTORA");
                vResultSetQueryAcCorrectora.add(1, psAcCorrectora.executeQuery());
                vResultSetAux.add(3, vResultSetQueryAcCorrectora);
            // Assigned only after all four queries have run; if one fails midway, the earlier
            // vResultSet stays, and the new ResultSets are reachable only through their statements
            // until closeStatements.
            vResultSet = vResultSetAux;

                return true;
        } catch (SQLException sqlex) {
      // SQL failures map to code -1, argument-count errors keep their own code, and other
      // exceptions, such as a bad cast, map to -2.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
      throw ex;
    }catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
    }
}
