package com.cydenex.ocen.man.qs;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs a single read-only query on CENMAN_REPUESTO and exposes its open ResultSet by query name.
 * The statement, and any connection taken from the pool, stay open until closeStatements is
 * called.
 */
public class CENMAN_VALIDATE_SPARE_PART_METHOD implements isf.domain.gcqs.IExecutorMethod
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
      // Any pooled connection is returned before switching. After this the caller owns the
      // connection, and this class neither takes nor frees one.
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
    // There is one entry because the block holds one query; 0 means no row limit.
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0)); //No hay se recuperan todos
    return vMaxNumberOfRecords;
  }

  public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
  {
    // Throws NullPointerException if called before a successful execute.
    if(strQueryName.equals("CENMAN_VALIDATE_SPARE_PART_QUERY")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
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
      // Closing the old statement also closes its ResultSet, so earlier results can no longer be
      // read.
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
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps0 = null;

    if(bError || !closeConnections()) throw new SQLException(strError);
  }



  //--------------------------------------------------------------------------
  // PREPARATION FUNCTIONS
  //--------------------------------------------------------------------------

  private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException
  {
    // CHEQUEAR SIEMPRE QUE EL NUMERO DE BLOQUES DE ARGUMENTOS COINCIDA CON EL NUMERO DE QUERYS.
    if(vArguments.size() != 1) throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    // Both parameter pairs in the WHERE clause act as switches, and the same flag value drives
    // both.
    if(!openConnections()) throw new SQLException(strError);

    // PrepareStatement de todos los querys dentro del bloque.
    ps0 = conndbcenman.prepareStatement("SELECT ID_RPTO,COD_RPTO, DES_RPTO, ALMACENABLE, COD_BARRAS, (SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = U_MEDIDA) DES_MEDIDA,"+
    "   (SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = COD_UN_COMPRA) AS DES_MEDIDA_COMPRA "+
    "   FROM CENMAN_REPUESTO "+
    "  WHERE (1 = ? OR COD_RPTO = ? ) "+
    "  AND (0 = ? OR COD_BARRAS = ? )",
    nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);
  }

  // Si se ha fijado las conexiones antes de llamar a prepare ni se coge ni se devuelve.
  // En caso de no ser asi se recoge la conexion con nombre de POOL dbcenman.
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection)
    {
      // A pooled connection is taken only once and reused until closeConnections sets it back to
      // null.
      try { if(conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman","CENMAN_VALIDATE_SPARE_PART_METHOD"); }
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
      try { if(conndbcenman != null) refPool.freeConnection("dbcenman","CENMAN_VALIDATE_SPARE_PART_METHOD",conndbcenman); }
      catch(Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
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
      Vector vResultSetAux = new Vector(1);  // Bloque de queries.
      Vector vQueryArgument;
      Vector vResultSetQuery;

      // CENMAN_VALIDATE_SPARE_PART_QUERY
      //------------------------------------
      // Se recuperan los argumentos de la posicion 0 del bloque de arguments.
      vQueryArgument  = (Vector) vArguments.get(0);
      // The block must hold three Strings: the flag, the spare part code and the bar code. The
      // flag is parsed through Double, so "1.0" gives 1 and "1.9" is cut to 1. Text that is not a
      // number throws NumberFormatException, which is reported as -2.
      if(vQueryArgument.size() != 3) throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
      // Se setean los ARGUMENTOS.
      ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
      ps0.setString(2, (String)vQueryArgument.get(1));
      // With flag 1, 1 = ? is true and 0 = ? is false, so rows match on COD_BARRAS alone. With
      // flag 0, rows match on COD_RPTO alone. Any other value requires both to match.
      ps0.setLong(3, new Double((String)vQueryArgument.get(0)).longValue());
      ps0.setString(4, (String)vQueryArgument.get(2));
      // Se crea un vector donde el elemento 0 es la relacion indice - nombre del query y el elemento 1 es el ResultSet.
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_VALIDATE_SPARE_PART_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());
      // Se mete el ResultSet en el vector a retornar.
      vResultSetAux.add(0, vResultSetQuery);

      // The result is stored only after the query has run, so a failure keeps the previous
      // vResultSet.
      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex)
    {
      throw new isf.util.GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch(isf.util.GcqsQuerySystemException ex)
    {
      // This is rethrown before the generic catch so that the argument-count error keeps code 1
      // instead of becoming -2.
      throw ex;
    }
    catch(Exception ex)
    {
      throw new isf.util.GcqsQuerySystemException(-2, ex.toString());
    }
  }

}
