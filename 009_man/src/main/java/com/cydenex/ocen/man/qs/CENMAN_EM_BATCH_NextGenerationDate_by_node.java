/*
 * Runs two read-only queries against the "dbcenman" connection and hands their open result sets
 * back by name. Each execute call follows the same order: closeStatements releases the previous
 * statements and any pooled connection, then prepare checks the argument blocks, opens a
 * connection and prepares both statements, and finally executeQuerys binds the arguments and runs
 * them. The connection is either borrowed from the shared Pool or supplied by the caller through
 * setConnection. The results are kept in vResultSet until the next execute, and getResultSet and
 * getResults read them from there.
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

public class CENMAN_EM_BATCH_NextGenerationDate_by_node implements IExecutorMethod
{
  //Variables used by the class
  private String strError = null;
  private String strMethodName = null;
  /**
   * Two argument blocks, one per query in execution order; each block must hold exactly three
   * Strings, which are bound to the placeholders of its statement.
   */
  private Vector vArguments = null;
  /**
   * Filled by executeQuerys as a Vector of two [query name, ResultSet] pairs, with the counter
   * query at index 0 and the measure query at index 1; it stays null until an execute call
   * succeeds.
   */
  private Vector vResultSet = null;
  /**
   * True once an external connection has been handed in; from then on openConnections and
   * closeConnections leave the pool alone, and the caller owns the connection.
   */
  private boolean bSetConnection = false;

  //sqls and connections variables
  private PreparedStatement psCounter = null;
  private PreparedStatement psMeasure = null;

  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public void init(String strMethod, Vector vArgumentValues, long userId, String usrName,
                   long profileId, String lang, String country) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * Any pooled connection is returned before the caller's connection is adopted; a null argument
   * is ignored, so the class keeps using the pool.
   */
  public void setConnection(java.sql.Connection conn ) 
  {
    if(conn != null) {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  /**
   * Two zero entries, matching the two queries that getResultSet exposes.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0,new Integer(0));
    vMaxNumberOfRecords.add(1,new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Only usable after a successful execute, because it reads the pairs built by executeQuerys; any
   * other name raises NameNotFoundException.
   */
  public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

    if(strQueryName.equals("CENMAN_BATCH_COUNTER_NEXT_GENERATION_DATE_BY_NODE") ) {
      return( (ResultSet) ((Vector) vResultSet.get(0)).get(1) );
    }
    else if(strQueryName.equals("CENMAN_BATCH_MEDITION_NEXT_GENERATION_DATE_BY_NODE") ) {
      return( (ResultSet) ((Vector) vResultSet.get(1)).get(1) );
    }
    else
      throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Order matters here. closeStatements releases the previous statements, which under JDBC also
   * closes their result sets, and returns the pooled connection. prepare then reopens a connection
   * and prepares new statements with the requested result set type before executeQuerys binds and
   * runs them.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
    try {
      closeStatements();
      prepare(nBrowseMode);
      return( executeQuerys() );
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      // SQL failures from closing or preparing are wrapped with code -1, the same code that
      // executeQuerys uses for its own SQL failures.
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
  }

  /**
   * The arguments are swapped only after the old statements are closed; after that the call
   * follows the same prepare and executeQuerys path as the overload without arguments.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try {
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return( executeQuerys() );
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
    return vResultSet;
  }

  /**
   * Each statement is closed in its own try, so a failure on the first does not skip the second.
   * Both fields are nulled either way, and any close failure or failed connection release ends in
   * a SQLException.
   */
  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;

    try {
      if(psCounter != null)
        psCounter.close();
    }
    catch(SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                 sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psCounter = null;

    try {
      if(psMeasure != null)
        psMeasure.close();
    }
    catch(SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                 sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psMeasure = null;

    if(bError || !closeConnections())
      throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // This check runs before a connection is opened, so a wrong block count fails with code 6
    // without touching the pool.
    if( vArguments.size() != 2)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    if(!openConnections())
      throw new SQLException(strError);


     // Both statements share the same inline view. It walks the element tree from each element
     // linked to the zone in the first placeholder, following COD_FUNCIONAL down to child rows
     // while NUM_NIVEL exceeds the second placeholder. The third placeholder is upper-cased in SQL
     // before it is compared with COD_ESTADO.
     psCounter = conndbcenman.prepareStatement(
  "SELECT CENMAN_EM_AC_MTO_GEN_CONTADOR.ID_ACCION_MTO , CENBDM_V_MEDIDAS.VALOR , VAL_PROX_GEN " +
  "  FROM CENMAN_EM_AC_MTO_GEN_CONTADOR , CENMAN_EM_ACCION_MANTENIMIENTO , CENMAN_EM_CONDICION_GEN , CENBDM_V_MEDIDAS,  " +
  " (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM  " +
  " CENBDT_ZONA_HORARIA_NODO WHERE ID_ZONA_HORARIA = ? ) " +
  "   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE AND NUM_NIVEL > ? ) ELEMENTOS " +
  "  WHERE CENMAN_EM_AC_MTO_GEN_CONTADOR.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO " +
  "  AND CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO= UPPER ( ? ) " +
  "  AND CENMAN_EM_ACCION_MANTENIMIENTO.ID_OT_CURSO IS NULL " +
  "  AND CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO = 1 " +
  "  AND CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN = CENMAN_EM_ACCION_MANTENIMIENTO.ID_CONDIC_GEN " +
  "  AND CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR = CENBDM_V_MEDIDAS.COD_MEDIDA " +
  "  AND CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS", 
       nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    // In JDBC, zero means no row limit.
    psCounter.setMaxRows(0);


    // Same shape as psCounter, but it joins the measure table and keeps only actions whose
    // ID_OT_CURSO is set, where psCounter keeps those where it is null; it returns VAL_MEDIDA and
    // OPERADOR alongside the current VALOR.
    psMeasure = conndbcenman.prepareStatement(
  "SELECT CENMAN_EM_AC_MTO_GEN_MEDIDA.ID_ACCION_MTO , " +
  "  CENBDM_V_MEDIDAS.VALOR , CENMAN_EM_AC_MTO_GEN_MEDIDA.VAL_MEDIDA , CENMAN_EM_AC_MTO_GEN_MEDIDA.OPERADOR " +
  "  FROM CENMAN_EM_AC_MTO_GEN_MEDIDA , CENMAN_EM_ACCION_MANTENIMIENTO , CENMAN_EM_CONDICION_GEN , CENBDM_V_MEDIDAS , " +
  "  (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM  " +
  " CENBDT_ZONA_HORARIA_NODO WHERE ID_ZONA_HORARIA = ? ) " +
  "   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE AND NUM_NIVEL > ? ) ELEMENTOS " +
  "  WHERE CENMAN_EM_AC_MTO_GEN_MEDIDA.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO " +
  "  AND CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO=UPPER ( ? ) " +
  "  AND CENMAN_EM_ACCION_MANTENIMIENTO.ID_OT_CURSO IS NOT NULL " +
  "  AND CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO = 1 " +
  "  AND CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN = CENMAN_EM_ACCION_MANTENIMIENTO.ID_CONDIC_GEN " +
  "  AND CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA = CENBDM_V_MEDIDAS.COD_MEDIDA " +
  "  AND CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS",
       nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    psMeasure.setMaxRows(0);

  }

  private boolean openConnections () 
  {
    boolean bOk = true;
    strError = new String();

    // With an external connection nothing is opened. Otherwise a pooled connection is fetched only
    // if none is held, and a pool failure is recorded in strError and reported as false.
    if(!bSetConnection) {
      try {

        if(conndbcenman == null)
          conndbcenman = refPool.getConnection ("dbcenman", "CENMAN_EM_BATCH_NextGenerationDate_by_node");

      }
      catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return (bOk);
  }

  private boolean closeConnections() 
  {
    boolean bOk = true;
    strError = new String();

    // An external connection is never freed or cleared here; a pooled one is returned and the
    // field is reset even if freeing it fails.
    if(!bSetConnection) {
      try {
        if (conndbcenman != null)
          refPool.freeConnection ("dbcenman",  "CENMAN_EM_BATCH_NextGenerationDate_by_node", conndbcenman);

      }
      catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenman = null;
    }

    return (bOk);
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(2);
      // Example: with vArguments = [[zone, level, state], [zone, level, state]], block 0 fills
      // psCounter's three placeholders in order and block 1 fills psMeasure's.
      Vector vQueryArgument = (Vector) vArguments.get(0);

      if( vQueryArgument.size() != 3)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      psCounter.setString(1, (String) vQueryArgument.get(0));
      psCounter.setString(2, (String) vQueryArgument.get(1));
      psCounter.setString(3, (String) vQueryArgument.get(2));

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENMAN_BATCH_COUNTER_NEXT_GENERATION_DATE_BY_NODE");
      // The query runs here, and its ResultSet is stored open so it can be read later through
      // getResultSet or getResults.
      vResultSetQuery.add(1,psCounter.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);

      vQueryArgument = (Vector) vArguments.get(1);

      if( vQueryArgument.size() != 3)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      psMeasure.setString(1, (String) vQueryArgument.get(0));
      psMeasure.setString(2, (String) vQueryArgument.get(1));
      psMeasure.setString(3, (String) vQueryArgument.get(2));

      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENMAN_BATCH_MEDITION_NEXT_GENERATION_DATE_BY_NODE");
      vResultSetQuery.add(1,psMeasure.executeQuery());
      vResultSetAux.add(1,vResultSetQuery);

      // The field is replaced only after both queries have run.
      vResultSet = vResultSetAux;
      return(true);
    }

    catch (java.sql.SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }

    catch (GcqsQuerySystemException ex) {
      throw ex;
    }

    catch (Exception ex) {
      // Any other exception, such as a ClassCastException when an argument is not a String, is
      // wrapped with code -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }

  }
}
