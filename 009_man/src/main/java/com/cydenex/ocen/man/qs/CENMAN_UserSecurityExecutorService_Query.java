package com.cydenex.ocen.man.qs;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs a block of two read-only queries keyed by user code and exposes their open ResultSets by
 * query name. Statements, and any connection taken from the pool, stay open until closeStatements
 * is called.
 */
public class CENMAN_UserSecurityExecutorService_Query implements isf.domain.gcqs.IExecutorMethod
{
  //--------------------------------------------------------------------------
  // ATTRIBUTES INITIALIZED IN THE init FUNCTION
  //--------------------------------------------------------------------------
  private String strError        = null;
  private String strMethodName   = null;
  private Vector vArguments      = null;
  private Vector vResultSet      = null;
  private boolean bSetConnection = false;
  private PreparedStatement ps0  = null;
  private PreparedStatement ps1  = null;

  private isf.db.Pool refPool    = isf.db.Pool.getInstance();

  //--------------------------------------------------------------------------
  // BBDD CONNECTIONS
  //--------------------------------------------------------------------------
  private java.sql.Connection conndbcenman = null;


  //--------------------------------------------------------------------------
  // INIT AND SET CONNECTIONS FUNCTIONS
  //--------------------------------------------------------------------------

  // strMethod = Execution mode
  // vArgumentValues = query arguments
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  // ONLY if set, GCQS will use this connection
  public void setConnection(java.sql.Connection conn)
  {
    if(conn != null)
    {
      // Any connection already taken from the pool is returned before switching. From here on
      // bSetConnection stays true, so this class never takes or frees a connection and the caller
      // owns it.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }



  //--------------------------------------------------------------------------
  // ABOUT THE GENERATED RESULTSET
  //--------------------------------------------------------------------------

  public java.util.Vector getMaxNumberOfRecords()
  {
    // There is one entry per query, in the same order as the queries are run; 0 means no row
    // limit, as with setMaxRows(0).
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0, new Integer(0)); //No hay se recuperan todos
    vMaxNumberOfRecords.add(1, new Integer(0)); //No hay se recuperan todos
    return vMaxNumberOfRecords;
  }

  public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
  {
    // Indexes 0 and 1 must follow the order in which executeQuerys stores the blocks. Before a
    // successful execute, vResultSet is null and this throws NullPointerException.
    if(strQueryName.equals("CENMAN_EM_USER_PROFILE_ACTIONS_LIST_QUERY")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else if(strQueryName.equals("CENMAN_EM_USER_PROFILE_MODIFY_CLOSED_OT_QUERY")) return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    else throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
  }


  //--------------------------------------------------------------------------
  // EXECUTE BLOCK FUNCTIONS
  //--------------------------------------------------------------------------
  // AUTOMATICAMENTE ejecuta el bloque y recupera todos los resultados obtenidos
  // no retornando el control hasta finalizar la ejecucion.
  public boolean execute() throws isf.util.GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Unlike the overload that takes arguments, this does not close statements from an earlier run
   * first.
   */
  public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
  {
    try  // Startup section
    {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(isf.util.GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  // Se usa despues de un getResults o un EXECUTE UNA PROXIMA LLAMADA.
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
  {
    try  // Startup section
    {
      // Closing a statement also closes the ResultSet it produced, so results from the previous
      // run can no longer be read after this.
      closeStatements();
      strMethodName = strMethod;
      vArguments    = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(isf.util.GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  // Siempre se debe llamar a esta funcion despues de la ejecucion del metodo
  // para liberar los recursos utilizados GARANTIZANDO siempre se libera la
  // conexion propia con la BBDD Oracle.
  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;
    try
    {
      if(ps0 != null) ps0.close();
    }
    catch(SQLException sqlex)
    {
      // Each close is tried on its own, so a failure closing ps0 still lets ps1 be closed.
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps0 = null;

    try
    {
      if(ps1 != null) ps1.close();
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps1 = null;

    if(bError || !closeConnections()) throw new SQLException(strError);
  }



  //--------------------------------------------------------------------------
  // PREPARATION FUNCTIONS
  //--------------------------------------------------------------------------

  private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException
  {
    // CHEQUEAR SIEMPRE QUE EL NUMERO DE BLOQUES DE ARGUMENTOS COINCIDA CON EL NUMERO DE QUERYS.
    if(vArguments.size() != 2) throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    // The connection must exist before the statements below are prepared on it. In the first
    // query, ROWNUM = 1 keeps the description subquery to one row, so several matching rows in
    // CENBDT_V_EM_SERVICIOS still give a single value instead of an error.
    if(!openConnections()) throw new SQLException(strError);

    // PrepareStatement de todos los querys dentro del bloque.
    ps0 = conndbcenman.prepareStatement("SELECT DISTINCT"+
    "   CENMAN_SEGURIDAD_SERVICIOS.ID_SEG_SERVICIO ,"+
    "   CENMAN_SEGURIDAD_SERVICIOS.OPTIMIST_LOCK ,"+
    "   CENMAN_SEGURIDAD_SERVICIOS.COD_ACCION ,"+
    "   CENMAN_SEGURIDAD_SERVICIOS.COD_ENTIDAD ,"+
    "   CENMAN_SEGURIDAD_SERVICIOS.COD_SERVICIO ,"+
    "   (CENBDT_TRASLATE_VIEWID('M20', 'DES', CENMAN_SEGURIDAD_SERVICIOS.COD_ENTIDAD, 'LAN_i18N')) AS DES_ENTIDAD ,"+
    "   (CENBDT_TRASLATE_VIEWID('M22', 'DES', CENMAN_SEGURIDAD_SERVICIOS.COD_ACCION, 'LAN_i18N')) AS DES_ACCION ,"+
    "   (SELECT CENBDT_TRASLATE_TEXT(CENBDT_V_EM_SERVICIOS.DESCRIPCION, 'LAN_i18N') AS DESCRIPCION FROM"+
    "   CENBDT_V_EM_SERVICIOS WHERE CODIGO = CENMAN_SEGURIDAD_SERVICIOS.COD_SERVICIO AND ROWNUM = 1) AS DES_SERVICIO"+
    "   FROM CENMAN_SEGURIDAD_SERVICIOS"+
    "   WHERE"+
    "   CENMAN_SEGURIDAD_SERVICIOS.COD_USUARIO = ?"+
    "   ORDER BY DES_ENTIDAD",
    nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // In JDBC, 0 means no limit on the number of rows.
    ps0.setMaxRows(0);

    ps1 = conndbcenman.prepareStatement("SELECT FLG_MOD_CERRADA , OPTIMIST_LOCK FROM CENMAN_CFG_TIPO_NODO_GESTION WHERE COD_USUARIO =?",
    nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps1.setMaxRows(0);
  }

  // Si se ha fijado las conexiones antes de llamar a prepare ni se coge ni se devuelve.
  // En caso de no ser asi se recoge la conexion con nombre de POOL dbcenman.
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection)
    {
      // A pooled connection is taken only once and reused while conndbcenman is not null.
      try { if(conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman","CENMAN_UserSecurityExecutorService_Query"); }
      catch(Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
    }
    return bOk;
  }

  // Si se ha fijado las conexiones antes de llamar a execute ni se coge ni se devuelve.
  // En caso de no ser asi se devuelve al Pool dbcenman la conexion utilizada.
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection)
    {
      try { if(conndbcenman != null) refPool.freeConnection("dbcenman","CENMAN_UserSecurityExecutorService_Query",conndbcenman); }
      catch(Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
      // Set to null so the next openConnections takes a new connection from the pool.
      conndbcenman = null;
    }
    return bOk;
  }



  //--------------------------------------------------------------------------
  // EXECUTE QUERYS
  //--------------------------------------------------------------------------

  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(2);  // Bloque de queries.
      Vector vQueryArgument;
      Vector vResultSetQuery;

      // CENMAN_EM_USER_PROFILE_ACTIONS_LIST_QUERY
      //----------------------------------------------
      // Se recuperan los argumentos de la posicion 0 del bloque de arguments.
      vQueryArgument  = (Vector) vArguments.get(0);
      // Code 1 means a wrong argument count inside one block; code 6, from prepare, means a wrong
      // number of blocks. Each block here must hold exactly one String, the user code.
      if(vQueryArgument.size() != 1) throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
      // Se setean los ARGUMENTOS.
      ps0.setString(1, (String)vQueryArgument.get(0));
      // Se crea un vector donde el elemento 0 es la relacion indice - nombre del query y el elemento 1 es el ResultSet.
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_USER_PROFILE_ACTIONS_LIST_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());
      // Se mete el ResultSet en el vector a retornar.
      vResultSetAux.add(0, vResultSetQuery);

      // CENMAN_EM_USER_PROFILE_MODIFY_CLOSED_OT_QUERY
      //----------------------------------------------
      // Se recuperan los argumentos de la posicion 1 del bloque de arguments.
      vQueryArgument  = (Vector) vArguments.get(1);
      if(vQueryArgument.size() != 1) throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
      // Se setean los ARGUMENTOS.
      ps1.setString(1, (String)vQueryArgument.get(0));
      // Se crea un vector donde el elemento 0 es la relacion indice - nombre del query y el elemento 1 es el ResultSet.
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_USER_PROFILE_MODIFY_CLOSED_OT_QUERY");
      vResultSetQuery.add(1, ps1.executeQuery());
      // Se mete el ResultSet en el vector a retornar.
      vResultSetAux.add(1, vResultSetQuery);

      // Results are stored only after both queries have run, so a failure leaves the previous
      // vResultSet as it was.
      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex)
    {
      throw new isf.util.GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch(isf.util.GcqsQuerySystemException ex)
    {
      // This is rethrown before the generic catch so that argument-count errors keep code 1
      // instead of becoming -2.
      throw ex;
    }
    catch(Exception ex)
    {
      // Bad casts or index errors in malformed argument vectors end up here as code -2; SQL errors
      // are reported as -1.
      throw new isf.util.GcqsQuerySystemException(-2, ex.toString());
    }
  }

}
