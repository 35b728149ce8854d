/*
 * Runs two read-only SQL queries against the dbcenbdi database, both joining configuration entries
 * with their module rows for one configuration, and hands back the open ResultSets by query name.
 * An execute call first prepares both statements, checking that there are two argument blocks and
 * taking a pool connection unless setConnection supplied one. It then binds each block's string
 * arguments as longs, runs the queries and stores name/ResultSet pairs in the shared vResultSet.
 * getResultSet and getResults read that vector, so they only return results after a successful
 * execute. closeStatements closes both statements and releases a pooled connection; the
 * four-argument execute calls it first, so each rerun starts from fresh statements.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_SYP_GET_CONFIG_ENTRIES_METHOD implements isf.domain.gcqs.IExecutorMethod {

  /**
   * Collects error messages from opening and closing; openConnections, closeConnections and
   * closeStatements each reset it to empty before use.
   */
  private String                    strError = null;
  private String                    strMethodName = null;
  /**
   * Vector of two argument blocks, one per query in query order; each block is a Vector of numeric
   * strings.
   */
  private Vector                    vArguments = null;
  /**
   * Index 0 holds the entries query pair and index 1 the panel query pair; each pair is a
   * two-element Vector of the query name and its ResultSet.
   */
  private Vector                    vResultSet = null; // Vector of vector (2), strQueryName,RS

  /**
   * When true, openConnections and closeConnections skip the pool entirely, so the caller who
   * supplied the connection keeps ownership of it.
   */
  private boolean                   bSetConnection = false;  // guarda el estado de la conexion (asignada externamente)
  private PreparedStatement         ps0 = null; // dbcenbdi.CENBDI_SYP_GET_CONFIG_ENTRIES_QUERY
  private PreparedStatement         ps1 = null; // dbcenbdi.CENBDI_SYP_GET_CONFIG_ENTRIES_GET_PANEL_QUERY

  // Pool de conexiones
  private Pool                      refPool = Pool.getInstance();

  // Conexión a: dbcenbdi
  private Connection                conndbcenbdi=null;

  /********************************************************************/
  /*                  M E T O D O S    P U B L I C O S                */
  /********************************************************************/

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  // Permite asignar una conexion
  public void setConnection(Connection conn)
  {
    // A null argument is ignored, so the instance keeps using the pool.
    if (conn != null)
    {
      // Releases any connection already taken from the pool before replacing it, while
      // bSetConnection is still false so the release really happens.
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection=true;
    }
  }

  // Devuelve el número máximo de registros a procesar por cada query
  public Vector getMaxNumberOfRecords()
  {
    // One entry per query, in query order; 0 matches the setMaxRows(0) calls in prepare, which
    // under JDBC means no row limit.
    Vector vMaxNumberOfRecords =  new Vector(2);
    vMaxNumberOfRecords.add(0,new Integer(0));
    vMaxNumberOfRecords.add(1,new Integer(0));
    return vMaxNumberOfRecords;
  }

  // Devuelve el ResultSet del query solicitado
  public ResultSet getResultSet(String strQueryName) throws  isf.domain.gcqs.NameNotFoundException
  {
    // Before any execute, vResultSet is null and both known names end in a NullPointerException;
    // any other name throws NameNotFoundException with code 13.
    if (strQueryName.equals("CENBDI_SYP_GET_CONFIG_ENTRIES_QUERY"))
    {
      return ((ResultSet)((Vector)vResultSet.get(0)).get(1));
    }
    else if (strQueryName.equals("CENBDI_SYP_GET_CONFIG_ENTRIES_GET_PANEL_QUERY"))
    {
      return ((ResultSet)((Vector)vResultSet.get(1)).get(1));
    }
    else throw new isf.domain.gcqs.NameNotFoundException(13L,strQueryName);
  }

  // Ejecuta el método
  public boolean execute() throws isf.util.GcqsQuerySystemException
  {
    // Forward-only is the default browse mode; the int overloads let a caller request a scrollable
    // ResultSet type instead.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  // Ejecuta el método
  public boolean execute( int nBrowseMode ) throws isf.util.GcqsQuerySystemException
  {
    try
    {
      // Uses the arguments stored by init; unlike the four-argument overload, it does not close
      // earlier statements first.
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(isf.util.GcqsQuerySystemException ex) { throw ex; }
    catch(SQLException ex) { throw new isf.util.GcqsQuerySystemException(-1L,ex.toString()); }
  }

  // Ejecuta el método
  public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
  {
    return execute (strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }

  // Ejecuta el método
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
  {
    try
    {
      // Closes the previous statements and releases a pooled connection before the new arguments
      // replace the old ones; an error here aborts the call as code -1.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(isf.util.GcqsQuerySystemException ex) { throw ex; }
    catch(SQLException ex) { throw new isf.util.GcqsQuerySystemException(-1L,ex.toString()); }
  }

  // Obtiene el objeto Vector de resultados
  public Vector getResults()
  {
    return vResultSet;
  }

  // Permite cerrar los objetos Statements y ResultSet abiertos
  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;

    // The field is cleared again after the catch so that a statement whose close failed is still
    // dropped and not closed a second time.
    try { if (ps0 != null) ps0.close(); ps0 = null; }
    catch (SQLException sqlex) { strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError = true; }
    ps0 = null;
    try { if (ps1 != null) ps1.close(); ps1 = null; }
    catch (SQLException sqlex) { strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError = true; }
    ps1 = null;

    // Short-circuit evaluation means closeConnections runs only when both statements closed
    // cleanly; since it resets strError, calling it after a failure would wipe the collected
    // messages.
    if (bError || !closeConnections()) throw new SQLException(strError);
  }

  /********************************************************************/
  /*                   M E T O D O S    P R I V A D O S               */
  /********************************************************************/

  // Prepara el método y prealoja los recursos
  private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException
  {
    // Two blocks are required, one per query; the check comes before openConnections so a
    // malformed call takes no connection.
    if (vArguments.size() != 2) throw new isf.util.GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

    // Conecta con la base de datos
    if (!openConnections()) throw new SQLException(strError);

    // **************************************************************************************************************************************************************************

    // Define CENBDI_SYP_GET_CONFIG_ENTRIES_QUERY
    ps0 = conndbcenbdi.prepareStatement("SELECT   "+
                                       "\tENT.ID_ENTRADA,   "+
                                       "\tENT.ID_ENTRADA_PARENT,   "+
                                       "\tENT.OPTIMIST_LOCK,   "+
                                       "\tENT.ID_ITEM,   "+
                                       "\tENT.SECTION_ENTRADA,   "+
                                       "\tENT.ID_ENTRADA_ORDER,   "+
                                       "\tMOD.ID_ITEM_ORDER,   "+
                                       "\tENT.TYPE_ENTRADA,   "+
                                       "\tENT.COD_ENTRADA,   "+
                                       "\tENT.DES_ENTRADA,   "+
                                       "\tENT.IMAGE,   "+
                                       "\tENT.OBJET,   "+
                                       "\tENT.MT_ES_UNIC,   "+
                                       "\tENT.MT_ES_INTERN_EXTERN,   "+
                                       "\tENT.MT_TYPE_INT_EXT,   "+
                                       "\tENT.PT_TIP,   "+
                                       "\tENT.PT_SHOW_TEXT,   "+
                                       "\tENT.PT_ACTIVE,   "+
                                       "\tENT.U_METHOD,   "+
                                       "\tENT.U_HOST,   "+
                                       "\tENT.U_PORT,   "+
                                       "\tENT.U_SERVLET   "+
                                       "FROM   "+
                                       "\t CENBDT_SYP_CONFIG_ENT ENT,   "+
                                       "\t CENBDT_SYP_CONFIG_MOD MOD   "+
                                       "WHERE   "+
                                       "\t MOD.ID_CONFIG = ?   "+
                                       "\t AND MOD.ID_ITEM = ?   "+
                                       "\t AND ENT.ID_ITEM = MOD.ID_ITEM   "+
                                       "\t AND ENT.SECTION_ENTRADA <> '2'   "+
                                       "\t AND ENT.SECTION_ENTRADA <> '5'   "+
                                       "ORDER BY ENT.SECTION_ENTRADA ASC, MOD.ID_ITEM_ORDER ASC, ENT.ID_ENTRADA_ORDER ASC"
                                       ,nBrowseMode,ResultSet.CONCUR_READ_ONLY );

    // Prealoja CENBDI_SYP_GET_CONFIG_ENTRIES_QUERY
    ps0.setMaxRows(0);

    // **************************************************************************************************************************************************************************

    // Define CENBDI_SYP_GET_CONFIG_ENTRIES_GET_PANEL_QUERY
    ps1 = conndbcenbdi.prepareStatement("SELECT   "+
                                       "\tENT.ID_ENTRADA,   "+
                                       "\tENT.ID_ENTRADA_PARENT,   "+
                                       "\tENT.OPTIMIST_LOCK,   "+
                                       "\tENT.ID_ITEM,   "+
                                       "\tENT.SECTION_ENTRADA,   "+
                                       "\tENT.ID_ENTRADA_ORDER,   "+
                                       "\tMOD.ID_ITEM_ORDER,   "+
                                       "\tENT.TYPE_ENTRADA,   "+
                                       "\tENT.COD_ENTRADA,   "+
                                       "\tENT.DES_ENTRADA,   "+
                                       "\tENT.IMAGE,   "+
                                       "\tENT.OBJET,   "+
                                       "\tENT.MT_ES_UNIC,   "+
                                       "\tENT.MT_ES_INTERN_EXTERN,   "+
                                       "\tENT.MT_TYPE_INT_EXT,   "+
                                       "\tENT.PT_TIP,   "+
                                       "\tENT.PT_SHOW_TEXT,   "+
                                       "\tENT.PT_ACTIVE,   "+
                                       "\tENT.U_METHOD,   "+
                                       "\tENT.U_HOST,   "+
                                       "\tENT.U_PORT,   "+
                                       "\tENT.U_SERVLET   "+
                                       "FROM   "+
                                       "\t CENBDT_SYP_CONFIG_ENT ENT,   "+
                                       "\t CENBDT_SYP_CONFIG_MOD MOD   "+
                                       "WHERE   "+
                                       "\t MOD.ID_CONFIG = ?   "+
                                       "\t AND (MOD.ID_ITEM = ? OR ? = 0)   "+
                                       "\t AND ENT.ID_ITEM = MOD.ID_ITEM   "+
                                       "\t AND ENT.SECTION_ENTRADA <> '1'   "+
                                       "\t AND ENT.SECTION_ENTRADA <> '3'   "+
                                       "\t AND ENT.SECTION_ENTRADA <> '4'   "+
                                       "ORDER BY ENT.SECTION_ENTRADA ASC, MOD.ID_ITEM_ORDER ASC, ENT.COD_ENTRADA ASC, ENT.ID_ENTRADA_ORDER ASC"
                                       ,nBrowseMode,ResultSet.CONCUR_READ_ONLY );

    // Prealoja CENBDI_SYP_GET_CONFIG_ENTRIES_GET_PANEL_QUERY
    ps1.setMaxRows(0);
  }

  /**
   * Takes a pool connection only when none is held and none was injected; on failure it records
   * the message and returns false, and prepare turns that into an SQLException.
   */
  private boolean openConnections()
  {
    boolean bOk = true;

    // Inicializa el mensaje de error
    strError = new String();

    // Conecta con la base de datos: dbcenbdi
    if (!bSetConnection)
    {
      try
      {
        // The null check lets a repeated prepare reuse the connection already held instead of
        // taking a second one from the pool.
        if (conndbcenbdi == null) conndbcenbdi=refPool.getConnection("dbcenbdi","CENBDI_SYP_GET_CONFIG_ENTRIES_METHOD");
      }
      catch (Exception excp) { strError += "Msg="+excp.getMessage()+"\r\n"; bOk = false; }
    }
    return bOk;
  }

  /**
   * Returns false and records the message if the pool rejects the release; with an injected
   * connection it does nothing and returns true.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;

    // Inicializa el mensaje de error
    strError = new String();

    // Cierra la conexion contra la base de datos: dbcenbdi
    if (!bSetConnection)
    {
      try
      {
        if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi","CENBDI_SYP_GET_CONFIG_ENTRIES_METHOD",conndbcenbdi);
      }
      catch (Exception excp) { strError += "Msg="+excp.getMessage()+"\r\n"; bOk = false; }
      // Cleared even when freeConnection throws, so the next openConnections asks the pool for a
      // new connection.
      conndbcenbdi = null;
    }
    return bOk;
  }

  // Ejecuta los querys
  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
  {
    // Never changes from true; every failure in this method leaves as a GcqsQuerySystemException
    // instead.
    boolean bOk = true;

    // Objetos necesarios para recoger los resultados
    Vector vQueryArgument = null;

    // Vector interno para el ResultSet de todos los querys
    Vector vResultSetAux = new Vector(2);

    try
    {
      // **************************************************************************************************************************************************************************

      // Ejecuta CENBDI_SYP_GET_CONFIG_ENTRIES_QUERY
      vQueryArgument = (Vector)vArguments.get(0);
      // The entries query has exactly two placeholders, the configuration id and the item id.
      if (vQueryArgument.size() != 2)
      { // Error, número inválido de argumentos
        throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");
      }
      else
      { // Procesa los agurmentos
        // Each argument is parsed as a Double and truncated to long, so "3.9" binds as 3; a
        // non-numeric string raises NumberFormatException, reported below as code -2.
        ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
        ps0.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());
      }
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENBDI_SYP_GET_CONFIG_ENTRIES_QUERY");
      // The ResultSet stays open and is owned by ps0, so it becomes unusable once closeStatements
      // closes that statement.
      vResultSetQuery.add(1,ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);

      // **************************************************************************************************************************************************************************

      // Ejecuta CENBDI_SYP_GET_CONFIG_ENTRIES_GET_PANEL_QUERY
      vQueryArgument = (Vector)vArguments.get(1);
      // The panel block also holds two values even though the statement has three placeholders,
      // because the item id is bound twice.
      if (vQueryArgument.size() != 2)
      { // Error, número inválido de argumentos
        throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");
      }
      else
      { // Procesa los agurmentos
        ps1.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
        // The item id fills both the equality test and the "? = 0" test, so 0 selects every item
        // of the configuration: for the block {"7","0"} the panel query returns config 7's entries
        // in sections other than 1, 3 and 4 for all of its items.
        ps1.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());
        ps1.setLong(3,(new Double((String)vQueryArgument.get(1))).longValue());
      }
      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0,"CENBDI_SYP_GET_CONFIG_ENTRIES_GET_PANEL_QUERY");
      vResultSetQuery1.add(1,ps1.executeQuery());
      vResultSetAux.add(1,vResultSetQuery1);

      // Assigned only after both queries succeed, so a failure in either one leaves the previous
      // results in place.
      vResultSet = vResultSetAux;

    }  // end try block
    catch (SQLException sqlex) { throw new isf.util.GcqsQuerySystemException(-1L,sqlex.toString()); }
    catch (isf.util.GcqsQuerySystemException ex) { throw ex; }
    catch (Exception ex) { throw new isf.util.GcqsQuerySystemException(-2L,ex.toString()); }
    return bOk;

  }

}
