/*
 * Runs one fixed read-only SQL query on the dbcencom database and gives its open ResultSet to the
 * caller through the IExecutorMethod contract. The caller sets the method name and argument blocks
 * with init or with the execute overloads. Execute then closes the earlier statement and pooled
 * connection, prepares the statement, binds six string arguments and runs it. The ResultSet is
 * stored with its query name in vResultSet, where getResultSet and getResults read it. The
 * connection comes from the shared Pool and goes back to it on close, unless setConnection
 * supplies one; after that, this class never fetches or frees a connection.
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

public class CENCMB_GET_UDSUM_SIMULATIONS_METHOD implements IExecutorMethod {
  private String            strError = null;
  private String            strMethodName = null;
  private Vector            vArguments = null;
  private Vector            vResultSet = null;
  /**
   * Set once setConnection supplies a connection; from then on openConnections and
   * closeConnections leave the connection alone, so whoever supplied it must close it.
   */
  private boolean           bSetConnection = false;
  /**
   * The only statement; under JDBC, closing it also closes the ResultSet it last produced.
   */
  private PreparedStatement ps0 = null;
  private Pool              refPool = null;
  private Connection        conndbcencom = null;

  public CENCMB_GET_UDSUM_SIMULATIONS_METHOD () {
    refPool = Pool.getInstance();
    conndbcencom = null;
  }

  public void init ( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry ) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection ( Connection conn ) {
    // A null argument is ignored and pooled handling stays in force. Any pooled connection already
    // held is released first, while bSetConnection is still false, so it goes back to the pool
    // before being replaced.
    if ( conn != null ) {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords () {
    Vector  vMaxNumberOfRecords = new Vector(1);

    // One entry for the single query; 0 agrees with the setMaxRows(0) in prepare, which JDBC reads
    // as no row limit.
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet ( String strQueryName ) throws NameNotFoundException {
    // Only valid after a successful execute, since vResultSet stays null until then; element 0
    // holds the [query name, ResultSet] pair. Any other name gives error 13.
    if ( strQueryName.equals("CENCMB_GET_UDSUM_SIMULATION_SERVER_QUERY") )
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute () throws GcqsQuerySystemException {
    // Forward-only is the default browse mode, passed on as the JDBC result set type.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute ( int nBrowseMode ) throws GcqsQuerySystemException {
    try {
      // Closing first releases the previous statement and pooled connection, so repeated calls do
      // not leave statements open; results from an earlier call are closed with them.
      closeStatements();
      prepare(nBrowseMode);
      return executeQuerys();
    } catch ( GcqsQuerySystemException ex ) {
      throw ex;
    } catch ( SQLException ex ) {
      // Driver errors are reported as query-system error -1 carrying the driver's text.
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute ( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute ( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException {
    try {
      closeStatements();

      // The new name and arguments are stored only after the old statement is closed; prepare and
      // executeQuerys then read them.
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
    // Cleared even when close failed, so the next call does not try to close it again.
    ps0 = null;

    // A failed statement close and a failed pool release both surface as one SQLException.
    if ( bError || !closeConnections() ) {
      throw new SQLException(strError);
    }
  }

  private void prepare ( int nBrowseMode ) throws SQLException, GcqsQuerySystemException {
    // Exactly one argument block is expected, one per query, else error 6.
    if ( vArguments.size() != 1 ) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if ( !openConnections() ) {
      throw new SQLException(strError);
    }

    // Joins the supply unit to its delivery, request and contract rows. DES_UNIDAD looks up the
    // unit's description. CENTRAL walks CENBDE_V_ELEMENTOS upward from the contract's storage
    // element (Oracle CONNECT BY, prior parent equals current code) and keeps the element whose
    // type is the code found for the first bound key. Placeholders in text order: 1 that key, 2
    // the unit number, 3 and 4 two accepted states, 5 request type, 6 sending periodicity.
    ps0 = conndbcencom.prepareStatement(
             "SELECT " +
             "  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN " +
             ", CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN AS COD_UD_SUMIN " +
             ", CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN AS NOM_UD_SUMIN " +
             ", CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE AS N_COMBUSTIBLE " +
             ", CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE " +
             ", CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE " +
             ", CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES " +
             ", CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB " +
             ", CENCMB_CONT_ENTREGAS.CANT_MAX_DIARIA " +
             ", CENCMB_CONT_ENTREGAS.COD_UNIDAD " +
             ", CENCMB_CONT_ENTREGAS.COD_TERM_EN " +
             ", (" +
                 "SELECT " +
                 "  DESCRIPCION " +
                 "FROM " +
                 "  CENBDT_V_UNIDADES_ABRV " +
                 "WHERE " +
                 "  CODIGO = CENCMB_CONT_ENTREGAS.COD_UNIDAD " +
               ")  AS DES_UNIDAD " +
             ", CENCMB_CONT_ENTREGAS.CDG_MAX " +
             ", CENCMB_CONT_ENTREGAS.CDG_MIN " +
             ", CENCMB_CONT_SOLICITUDES.NUM_PER_INCLUIDOS " +
             ", CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_INC " +
             ", CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_DETALL " +
             ", (" +
                 "SELECT " +
                 "  DISTINCT ID_SECUENCIAL_ELEMENTOS " +
                 "FROM " +
                 "  CENBDE_V_ELEMENTOS " +
                 "WHERE " +
                 "  COD_TIPO_ELEMENTO = " +
                 "  (" +
                     "SELECT " +
                     "  CENBDT_V_REF_COD_PARAM.CODIGO " +
                     "FROM " +
                     "  CENBDT_V_REF_COD_PARAM " +
                     "  " +
                     "WHERE " +
                       "CENBDT_V_REF_COD_PARAM.COD_CLAVE = ? " +
                   ")  " +
                 "START WITH " +
                 "  ID_SECUENCIAL_ELEMENTOS IN " +
                 "  (" +
                     "CENCMB_CONT_COMB_ALMAC.COD_ALMACEN" +
                   ")  " +
                 "CONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL" +
               ")  AS CENTRAL " +
             ", CENCMB_CONT_SOLICITUDES.NUM_PER_ANTICIPO " +
             ", CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_ANTICIPO " +
             "FROM " +
             "  CENCMB_UNIDAD_SUMIN, " +
             "  CENCMB_CONT_ENTREGAS, " +
             "  CENCMB_CONT_SOLICITUDES, " +
             "  CENCMB_CONTRATOS," +
             " CENCMB_CONTRATOS_COMB," +
             " CENCMB_CONT_COMB_ALMAC " +
             "WHERE " +
             "  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ? " +
             "  AND ( CENCMB_UNIDAD_SUMIN.COD_ESTADO = ? " +
                 "OR CENCMB_UNIDAD_SUMIN.COD_ESTADO = ? " +
               ") " +
             "  AND CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB " +
             "  AND CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB " +
             "  AND CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD = ? " +
             "  AND CENCMB_CONT_SOLICITUDES.COD_PERIODICIDAD_ENVIO = ? " +
             "  AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS " +
             "  AND CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB " +
             "  AND CENCMB_CONT_COMB_ALMAC.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS",
	nBrowseMode,
 ResultSet.CONCUR_READ_ONLY);
    // Zero means no limit on the rows returned.
    ps0.setMaxRows(0);
  }

  private boolean openConnections () {
    boolean bOk = true;

    strError = new String();

    // A supplied connection is used as it is; a pooled one is fetched only when none is held, so a
    // second call reuses it.
    if ( !bSetConnection ) {
      try {
        if ( conndbcencom == null ) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_UDSUM_SIMULATIONS_METHOD");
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
        if ( conndbcencom != null ) refPool.freeConnection("dbcencom", "CENCMB_GET_UDSUM_SIMULATIONS_METHOD", conndbcencom);
      } catch ( Exception excp ) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Reset even if the release failed, so the next openConnections fetches a fresh connection.
      conndbcencom = null;
    }

    return bOk;
  }

  private boolean executeQuerys () throws GcqsQuerySystemException {
    Vector  vQueryArgument = null;
    Vector  vResultSetAux = null;
    Vector  vResultSetQuery = null;

    try {
      vResultSetAux = new Vector(1);

      // The single block must hold six String entries, bound in order to placeholders 1 to 6. The
      // unit number arrives as text and is parsed as a double, then truncated, so "42" and "42.9"
      // both bind 42.
      vQueryArgument = (Vector)vArguments.get(0);
      // A wrong entry count gives error 1.
      if ( vQueryArgument.size() != 6 ) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      (ps0).setString( 1, (String)vQueryArgument.get(0) );
      (ps0).setLong( 2, (new Double((String)vQueryArgument.get(1))).longValue() );
      (ps0).setString( 3, (String)vQueryArgument.get(2) );
      (ps0).setString( 4, (String)vQueryArgument.get(3) );
      (ps0).setString( 5, (String)vQueryArgument.get(4) );
      (ps0).setString( 6, (String)vQueryArgument.get(5) );


      // The result has one shape: an outer Vector holding one [query name, ResultSet] pair, with
      // the name that getResultSet accepts.
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_UDSUM_SIMULATION_SERVER_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // vResultSet is replaced only after executeQuery has succeeded.
      vResultSet = vResultSetAux;
    } catch ( SQLException sqlex ) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch ( GcqsQuerySystemException ex ) {
      throw ex;
    } catch ( Exception ex ) {
      // Any other failure, such as a non-String entry or a non-numeric unit number, becomes error
      // -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }

    return true;
  }
}
