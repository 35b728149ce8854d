package com.cydenex.ocen.man.qs;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Counts how often a spare part is linked to stores of an element and everything below it in the
 * CENBDE_ELEMENTOS hierarchy. The statement and any pooled connection stay open until
 * closeStatements is called.
 */
public class CENMAN_VALIDATE_SPARE_PART_NODE_METHOD implements isf.domain.gcqs.IExecutorMethod
{
  //--------------------------------------------------------------------------
  // ATTRIBUTES INITIALIZED IN THE init FUNCTION
  //--------------------------------------------------------------------------
  private String strError        = null;
  private String strMethodName   = null;
  private Vector vArguments      = null;
  private Vector vResultSet      = null;
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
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
    // A null language throws NullPointerException here. The upper-cased value is what
    // replaceLanguage puts into the query text.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  // ONLY if set, GCQS will use this connection
  public void setConnection(java.sql.Connection conn)
  {
    if(conn != null)
    {
      // Any pooled connection is returned before switching. After this the caller owns the
      // connection for good, and this class neither takes nor frees one.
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
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0)); //No hay se recuperan todos
    return vMaxNumberOfRecords;
  }

  public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
  {
    // Throws NullPointerException if called before a successful execute, because vResultSet is
    // still null.
    if(strQueryName.equals("CENMAN_VALIDATE_SPARE_PART_NODE_QUERY")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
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

    // The connection must exist before the statement is prepared on it.
    if(!openConnections()) throw new SQLException(strError);

    // PrepareStatement de todos los querys dentro del bloque.
    String sQueryToken0 = "SELECT COUNT(*) AS NUM_REGS "+
    "  FROM CENMAN_REPUESTO, CENMAN_RPTO_ALMACEN, CENMAN_ALMACEN_NODO, "+
    "   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS "+
    "   START WITH ID_SECUENCIAL_ELEMENTOS = ? "+
    "   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEMENTOS "+
    "  WHERE CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_ALMACEN.ID_RPTO "+
    "   AND ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_ALMACEN_NODO.ID_NODO "+
    "   AND CENMAN_REPUESTO.COD_RPTO = ? "+
    "   AND CENMAN_ALMACEN_NODO.COD_ALMACEN = CENMAN_RPTO_ALMACEN.COD_ALMACEN";
      
    // Every LAN_i18N marker in the text is replaced by the user's upper-cased language before
    // preparing.
    sQueryToken0 = replaceLanguage ( sQueryToken0, "LAN_i18N", strLanguageUser);
    // CONNECT BY walks from the starting element down through COD_FUNCIONAL_PADRE, so stores on
    // every descendant are counted too. COUNT(*) without GROUP BY always returns exactly one row,
    // with 0 when nothing matches.
    ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);
  }
  
  /**
   * Replaces the pattern as literal text, not as a regular expression, scanning left to right
   * without overlap. For example, replacing "aa" with "b" in "aaa" gives "ba". A null input or
   * pattern throws NullPointerException.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
      // check if we need to do anything at all
      if (aOldPattern.equals("")) {
          // This early return is required: an empty pattern matches at every index, and since its
          // length is 0, startIdx would never move and the loop would never end.
          return aInput;
      }
      // replace all instances of aOldPattern with aNewPattern
      StringBuffer result = new StringBuffer();
      // startIdx and idxOld delimit various chunks of aInput; these
      // chunks always end where aOldPattern begins
      int startIdx = 0;
      int idxOld = 0;
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
          // grab a part of aInput which does not include aOldPattern
          result.append( aInput.substring(startIdx, idxOld) );
          // add aNewPattern to take place of aOldPattern
          result.append( aNewPattern );

          // reset the startIdx to just after the current match, to see
          // if there are any further matches
          startIdx = idxOld + aOldPattern.length();
      }
      // the final chunk will go to the end of aInput
      result.append( aInput.substring(startIdx) );
      return result.toString();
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
      try { if(conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman","CENMAN_VALIDATE_SPARE_PART_NODE_METHOD"); }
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
      try { if(conndbcenman != null) refPool.freeConnection("dbcenman","CENMAN_VALIDATE_SPARE_PART_NODE_METHOD",conndbcenman); }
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

      // CENMAN_VALIDATE_SPARE_PART_NODE_QUERY
      //------------------------------------
      // Se recuperan los argumentos de la posicion 0 del bloque de arguments.
      vQueryArgument  = (Vector) vArguments.get(0);
      // The block must hold two Strings, the spare part code and then the starting element id;
      // they bind to the parameters in reverse order. The id is parsed through Double, so "42.0"
      // gives 42 and text that is not a number is reported as -2.
      if(vQueryArgument.size() != 2) throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
      // Se setean los ARGUMENTOS.
      ps0.setLong(1, new Double((String)vQueryArgument.get(1)).longValue());
      ps0.setString(2, (String)vQueryArgument.get(0));
      // Se crea un vector donde el elemento 0 es la relacion indice - nombre del query y el elemento 1 es el ResultSet.
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_VALIDATE_SPARE_PART_NODE_QUERY");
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
