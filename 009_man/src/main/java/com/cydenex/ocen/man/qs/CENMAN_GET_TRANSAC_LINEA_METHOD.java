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

/**
 * Runs one fixed query on the "dbcenman" pool and exposes its result set under the name
 * CENMAN_GET_TRANSAC_LINEA_QUERY. The statement, and the pooled connection unless the caller
 * supplied one, stay open after execute so the result set can be read; closeStatements releases
 * them.
 */
public class CENMAN_GET_TRANSAC_LINEA_METHOD implements IExecutorMethod
{
  //Class atributes.
  private String                        strError           = null;
  private String                        strMethodName      = null;
  private Vector                        vArguments         = null;
  private Vector                        vResultSet         = null;
  private boolean                       bSetConnection     = false;
  private String                        strLanguageUser    = null;
  private PreparedStatement             ps0               = null;
  private Pool                          refPool            = Pool.getInstance();
  private Connection                    conndbcenman      = null;

  
  /**
  * Initializes this method object. 
  * @param   strMethod           Method name to be initialized.
  * @param   vArgumentValues     Vector with the arguments of the queries of the method (Vectors).
  * @param   lUserId             Connection user id.
  * @param   strUserName         Connection user name.
  * @param   lProfileId          Connection profile id.
  * @param   strLanguage         Language of user.
  * @param   strCountry          Country of user.
  * @return                      --
  */ 
  public void init(String         strMethod,
                   Vector         vArgumentValues,
                   long           lUserId,
                   String         strUserName,
                   long           lProfileId,
                   String         strLanguage,
                   String         strCountry)
  {
    strMethodName     = strMethod;
    // Upper-cased once here, so a null language throws NullPointerException.
    strLanguageUser   = strLanguage.toUpperCase();
    vArguments        = vArgumentValues;
  }

  /**
  * Pass a connection to this method object. 
  * @param   conn            JDBC connection.
  * @return                  --
  */ 
  public void setConnection(Connection conn)
  {
    if(conn != null)
    {
      // Any connection already taken from the pool is returned before the caller's one replaces
      // it. From then on bSetConnection stays true, so this object neither fetches nor frees pool
      // connections again. A null argument is ignored.
      closeConnections();
      conndbcenman    = conn;
      bSetConnection = true;
    }
  }
  
  /**
  * Returns a vector with the calculated maximum number of records 
  * of a method. 
  * @return                  Vector with Integer objects. There is one 
  *                          Integer element per query of the method. 
  */ 
  public Vector getMaxNumberOfRecords()
  {
    // One entry because the method has exactly one query.
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }
  
  /**
  * Return the result set of one query of the method object. 
  * @param   strQueryName    Query Name. 
  * @return                  Result set. 
  * @throws                  NameNotFoundException if invalid
  *                          query name is passed.
  */ 
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Valid only after a successful execute, since vResultSet is null before that. Element 0 is
    // the single query block, and index 1 inside it holds the ResultSet.
    if (strQueryName.equals("CENMAN_GET_TRANSAC_LINEA_QUERY")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else throw new NameNotFoundException(13, strQueryName);
  }

  /**
  * Executes the method that was setup in a previous init() method call. 
  * @return                  True if there is no error.
  * @throws                  GcqsQuerySystemException 
  */ 
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
  * Executes the method that was setup in a previous init() method call. 
  * @param   nBrowseMode     Result set mode.
  * @return                  True if there is no error.
  * @throws                  GcqsQuerySystemException 
  */ 
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Unlike the three-argument execute, this does not close a statement left from an earlier
      // run.
      prepare(nBrowseMode);
      
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }
  
  /**
  * Executes the method indicated by the arguments of the call.  
  * @param   strMethod            Method name to be executed.
  * @param   vArgumentsParam      Vector with the arguments of the queries of the method (Vectors).
  * @return                       True if there is no error.
  * @throws                       GcqsQuerySystemException 
  */ 
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
  * Executes the method indicated by the arguments of the call.  
  * @param   strMethod            Method name to be executed.
  * @param   vArgumentsParam      Vector with the arguments of the queries of the method (Vectors).
  * @param   nBrowseMode          Result set mode.
  * @return                       True if there is no error.
  * @throws                       GcqsQuerySystemException 
  */ 
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Releases the previous statement and pool connection, so prepare below takes a fresh
      // connection.
      closeStatements();

      strMethodName = strMethod;
      vArguments    = vArgumentsParam;

      prepare(nBrowseMode);
    
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  /**
  * Returns the results of the methods execution.  
  * @return   Vector of Vectors. The first element in the vector has the method result set. 
  *           The method result set is a vector too. The first element in the vector has the query name. 
  *           The second vector element has the query result set.
  */
   public Vector getResults()
   {
    return vResultSet;    
   }

  /**
  * Close all the current JDBC connections and statments of this method  
  * object. If output connections are passed to this by the user these
  * are not closed.
  * @return   --
  */
  public void closeStatements() throws SQLException
  {
    strError  = new String();
    boolean bError = false;

    try{if (ps0 != null)           ps0.close();}
    
    // Record the error and go on.
    catch(SQLException sqlex)
    {
      strError
      += "Msg="        + sqlex.getMessage()        + ", "
      +  "Error code=" + sqlex.getErrorCode()      + ", "
      +  "State="      + sqlex.getSQLState()       + "\r\n";
      
      bError = true;
    }

    // Cleared even when close failed, so no later call reuses the old statement.
    ps0 = null;
    
    // If error exists, throws the exception.
    if (bError || !closeConnections())
    {
      throw new SQLException(strError);
    }
  }

 /**
  * Prepares all queries of the method 
  * @param     nBrowseMode       Result sets mode.
  * @return                      --
  * @throws                      SQLException 
  * @throws                      GcqsQuerySystemException 
  */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Exactly one argument block is required, one per query. A null vArguments throws
    // NullPointerException.
    if(vArguments.size() != 1)
    {
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }

    if(!openConnections())
    {
      throw new SQLException(strError);
    }

    // CANTIDAD_DISPONIBLE is each line's CANTIDAD_DISP minus the summed CANTIDAD of related
    // movements with the same COD_RPTO. The outer join (+) together with NVL gives 0 when there
    // are none. Example: CANTIDAD_DISP 10 with related lines of 3 and 1 gives 6; with no related
    // lines it gives 10. The 69 placeholders are bound by position in executeQuerys, so any edit
    // here means renumbering them there.
    String sQueryToken0  =
                "SELECT ID_MOVIMIENTO, COD_PROVEEDOR"
                +" ,    CANTIDADES.CANTIDAD_DISPONIBLE, COD_RPTO, COD_ALM_ORIGEN, COD_ALM_DESTINO"
                +"   FROM CENMAN_RPTO_MOVIMIENTOS,"
                +"   (SELECT (ORIGINAL.CANTIDAD_DISP - NVL(RELACIONADAS.CANTIDAD, 0)) AS CANTIDAD_DISPONIBLE,"
                +" ORIGINAL.COD_RPTO"
                +" FROM"
                +"    (SELECT CANTIDAD_DISP, ID_RPTO_MOVIMIENTOS, COD_RPTO, NUM_LINEA FROM CENMAN_LINEAS_TRANSACCION"
                +" WHERE ID_RPTO_MOVIMIENTOS IN("
                +"    SELECT ID_MOVIMIENTO FROM CENMAN_RPTO_MOVIMIENTOS WHERE"
                +"    CODIGO in (? , ? , ? , ? , ? , ? ) AND ("
                +"    COD_RESERVA = ? OR COD_PEDIDO = ? OR COD_RECEPCION = ? OR COD_REQUERIMIENTO = ?"
                +"    OR COD_SALIDA = ? OR COD_DEVOLUCION = ? )"
                +"    AND ESTADO <> ? ) order by num_linea desc) ORIGINAL,"
                +"    ("
                +" (SELECT nvl(SUM(CANTIDAD), 0) AS CANTIDAD, COD_RPTO FROM CENMAN_LINEAS_TRANSACCION WHERE ID_RPTO_MOVIMIENTOS IN("
                +"    SELECT ID_MOVIMIENTO FROM CENMAN_RPTO_MOVIMIENTOS WHERE CODIGO NOT IN(? , ? , ? , ? , ? , ? ) AND"
                +"    (COD_RESERVA in (? , ? , ? , ? , ? , ? )"
                +"    OR COD_PEDIDO in (? , ? , ? , ? , ? , ? )"
                +"    OR COD_RECEPCION in (? , ? , ? , ? , ? , ? )"
                +"    OR COD_REQUERIMIENTO in (? , ? , ? , ? , ? , ? )"
                +"    OR COD_SALIDA in (? , ? , ? , ? , ? , ? )"
                +"    OR COD_DEVOLUCION in (? , ? , ? , ? , ? , ? ) )"
                +"    AND ESTADO <> ? )GROUP BY COD_RPTO))RELACIONADAS"
                +" WHERE ORIGINAL.COD_RPTO = RELACIONADAS.COD_RPTO (+) ORDER BY NUM_LINEA DESC) CANTIDADES"
                +"    WHERE"
                +"   CODIGO in (? , ? , ? , ? , ? , ? ) AND ("
                +"   COD_RESERVA = ? OR COD_PEDIDO = ? OR COD_RECEPCION = ? OR COD_REQUERIMIENTO = ?"
                +"   OR COD_SALIDA = ? OR COD_DEVOLUCION = ? )"
                +"   AND ESTADO <> ?";
    
     // Setup the SQL with the user language
      sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
      // nBrowseMode must be one of the ResultSet TYPE_ constants; the statement is always
      // read-only.
      ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      // Zero means the driver applies no row limit.
      ps0.setMaxRows(0);
  }

  /**
  * Return a String with old pattern replaced by new pattern 
  * @param   aInput          Text to process.
  * @param   aOldPattern     Pattern to be replaced.
  * @param   aNewPattern     Replacement text.
  * @return                  Text with every occurrence of the old pattern replaced.
  */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // Without this guard an empty pattern would match at startIdx every time and the loop would
    // never end.
    if (aOldPattern.equals("")) return aInput; // a zero-length string can't be replaced
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Replaces every non-overlapping occurrence, scanning left to right. Example: "A_LAN_i18N_B"
    // with "LAN_i18N" replaced by "ES" gives "A_ES_B". A null input throws NullPointerException.
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append( aInput.substring(startIdx, idxOld) );
      result.append( aNewPattern );
      startIdx = idxOld + aOldPattern.length();
    }
    result.append( aInput.substring(startIdx) );
    return result.toString();
  }
  
  /**
  * Open all JDBC connections for the queries of the method that were not
  * set by the user.  
  * @return   True if there is no error.
  */
  private boolean openConnections()
  {
    boolean bOk   = true;
    strError      = new String();
  
    if(!bSetConnection)
    {
      try
      { 
        // Takes a pool connection only when the caller supplied none and none is held yet. A
        // failure is reported through strError and the false return, which prepare turns into an
        // SQLException.
        if(conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_GET_TRANSAC_LINEA_METHOD");

      }
      
      // Record the error and report it through the return value.
      catch(Exception excp)
      {
        strError
        += "Msg="        + excp.getMessage()            + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  /**
  * Frees all the JDBC connections of open(). 
  * Connections passed by the user are not closed.
  * @return   True if there is no error.
  */
  private boolean closeConnections()
  {
    boolean bOk   = true;
    strError      = new String();
  
    if(!bSetConnection)
    {
      try
      {
        // Released under the same pool name and owner tag that openConnections used to obtain it.
        if(conndbcenman != null) refPool.freeConnection( "dbcenman", "CENMAN_GET_TRANSAC_LINEA_METHOD" , conndbcenman );
      }
      
      // Record the error and report it through the return value.
      catch(Exception excp)
      {
        strError
        += "Msg="        + excp.getMessage()          + "\r\n";
        bOk = false;
      }
    
      // Nulled even when freeing fails, so the next openConnections fetches a new connection.
      conndbcenman = null;
    }

    return bOk;
  }
  
  /**
   * Binds the single argument block to the 69 placeholders and runs the query. The block must hold
   * exactly 7 Strings. Elements 0-5 fill every group of six placeholders, which are the CODIGO
   * lists and the six code columns. Element 6 fills the three ESTADO placeholders, 13, 56 and 69.
   * A non-String element fails its cast and surfaces as error -2.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux  = new Vector(1);

      Vector vQueryArgument = (Vector)vArguments.get(0);

      if(vQueryArgument.size() != 7) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      
      // Placeholders 1-6 are the first CODIGO IN list.
      ps0.setString(1, (String)vQueryArgument.get(0));
      ps0.setString(2, (String)vQueryArgument.get(1));
      ps0.setString(3, (String)vQueryArgument.get(2));
      ps0.setString(4, (String)vQueryArgument.get(3));
      ps0.setString(5, (String)vQueryArgument.get(4));
      ps0.setString(6, (String)vQueryArgument.get(5));
      // Placeholders 7-12 are the six code columns compared with =, reusing elements 0-5 in the
      // same order.
      ps0.setString(7, (String)vQueryArgument.get(0));
      ps0.setString(8, (String)vQueryArgument.get(1));
      ps0.setString(9, (String)vQueryArgument.get(2));
      ps0.setString(10, (String)vQueryArgument.get(3));
      ps0.setString(11, (String)vQueryArgument.get(4));
      ps0.setString(12, (String)vQueryArgument.get(5));
      ps0.setString(13, (String)vQueryArgument.get(6));
      // Placeholders 14-19 are the CODIGO NOT IN list of the related-quantity subquery.
      ps0.setString(14, (String)vQueryArgument.get(0));
      ps0.setString(15, (String)vQueryArgument.get(1));
      ps0.setString(16, (String)vQueryArgument.get(2));
      ps0.setString(17, (String)vQueryArgument.get(3));
      ps0.setString(18, (String)vQueryArgument.get(4));
      ps0.setString(19, (String)vQueryArgument.get(5));
      // Placeholders 20-55 are six IN lists, one per code column, each taking elements 0-5.
      ps0.setString(20, (String)vQueryArgument.get(0));
      ps0.setString(21, (String)vQueryArgument.get(1));
      ps0.setString(22, (String)vQueryArgument.get(2));
      ps0.setString(23, (String)vQueryArgument.get(3));
      ps0.setString(24, (String)vQueryArgument.get(4));
      ps0.setString(25, (String)vQueryArgument.get(5));
      ps0.setString(26, (String)vQueryArgument.get(0));
      ps0.setString(27, (String)vQueryArgument.get(1));
      ps0.setString(28, (String)vQueryArgument.get(2));
      ps0.setString(29, (String)vQueryArgument.get(3));
      ps0.setString(30, (String)vQueryArgument.get(4));
      ps0.setString(31, (String)vQueryArgument.get(5));
      ps0.setString(32, (String)vQueryArgument.get(0));
      ps0.setString(33, (String)vQueryArgument.get(1));
      ps0.setString(34, (String)vQueryArgument.get(2));
      ps0.setString(35, (String)vQueryArgument.get(3));
      ps0.setString(36, (String)vQueryArgument.get(4));
      ps0.setString(37, (String)vQueryArgument.get(5));
      ps0.setString(38, (String)vQueryArgument.get(0));
      ps0.setString(39, (String)vQueryArgument.get(1));
      ps0.setString(40, (String)vQueryArgument.get(2));
      ps0.setString(41, (String)vQueryArgument.get(3));
      ps0.setString(42, (String)vQueryArgument.get(4));
      ps0.setString(43, (String)vQueryArgument.get(5));
      ps0.setString(44, (String)vQueryArgument.get(0));
      ps0.setString(45, (String)vQueryArgument.get(1));
      ps0.setString(46, (String)vQueryArgument.get(2));
      ps0.setString(47, (String)vQueryArgument.get(3));
      ps0.setString(48, (String)vQueryArgument.get(4));
      ps0.setString(49, (String)vQueryArgument.get(5));
      ps0.setString(50, (String)vQueryArgument.get(0));
      ps0.setString(51, (String)vQueryArgument.get(1));
      ps0.setString(52, (String)vQueryArgument.get(2));
      ps0.setString(53, (String)vQueryArgument.get(3));
      ps0.setString(54, (String)vQueryArgument.get(4));
      ps0.setString(55, (String)vQueryArgument.get(5));
      ps0.setString(56, (String)vQueryArgument.get(6));
      // Placeholders 57-68 are the outer CODIGO list and code columns; 69 is the outer ESTADO.
      ps0.setString(57, (String)vQueryArgument.get(0));
      ps0.setString(58, (String)vQueryArgument.get(1));
      ps0.setString(59, (String)vQueryArgument.get(2));
      ps0.setString(60, (String)vQueryArgument.get(3));
      ps0.setString(61, (String)vQueryArgument.get(4));
      ps0.setString(62, (String)vQueryArgument.get(5));
      ps0.setString(63, (String)vQueryArgument.get(0));
      ps0.setString(64, (String)vQueryArgument.get(1));
      ps0.setString(65, (String)vQueryArgument.get(2));
      ps0.setString(66, (String)vQueryArgument.get(3));
      ps0.setString(67, (String)vQueryArgument.get(4));
      ps0.setString(68, (String)vQueryArgument.get(5));
      ps0.setString(69, (String)vQueryArgument.get(6));

      Vector vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0, "CENMAN_GET_TRANSAC_LINEA_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);
      
      // Replaced only after executeQuery succeeds; a failed run leaves the previous value in
      // place.
      vResultSet = vResultSetAux;
      
      return true;
    }
    catch(SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch(GcqsQuerySystemException ex)
    {
      // Rethrown as it is, so the size check keeps code 1 instead of falling into the -2 branch
      // below.
      throw ex;
    }
    catch(Exception ex)
    {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
      
  }
}
