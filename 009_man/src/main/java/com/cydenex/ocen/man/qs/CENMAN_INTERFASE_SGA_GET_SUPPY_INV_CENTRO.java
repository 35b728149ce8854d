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
 * Runs the single query CENMAN_INV_QUARTERS_SPARE_PART_LIST_CENTRO_QUERY. Unless setConnection
 * supplied one, the connection is taken from the pool in prepare and returned in closeStatements.
 */
public class CENMAN_INTERFASE_SGA_GET_SUPPY_INV_CENTRO implements IExecutorMethod
{
  private String		 	strError					= null;        // Localization of errors
  private String		 	strMethodName			    = null;        // Pattern method
  private Vector 			vArguments				    = null;        // Argument values for the Statements of the method
  private Vector 			vResultSet				    = null;        // Results of the query for the selects executed by the method
  private boolean			bSetConnection			= false;
  private String            strLanguageUser             = null;
  // -------------------------------------------------------------
  // Connection and query
  // -------------------------------------------------------------
  private PreparedStatement ps0                             = null;

  // Connection to an AUTONOMOUS POOL
  private Pool 				refPool 					= Pool.getInstance();
  // Connections to DataBases
  private Connection 		conndbcenman			= null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
                   long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    // strLanguage must not be null.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored. closeConnections runs before bSetConnection is set, so a pooled
   * connection already held goes back to the pool. After that, open and close never touch the
   * caller's connection, which the caller must close.
   */
  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Valid only after a successful execute, since vResultSet is null before that. Any other name is
   * rejected with code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if (strQueryName.equals("CENMAN_INV_QUARTERS_SPARE_PART_LIST_CENTRO_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute()
     throws GcqsQuerySystemException
  {
    return execute(1003);
  }

  public boolean execute(int nBrowseMode)
     throws GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
       throw ex;
    }
    catch (SQLException ex)
    {
       throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam)
     throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, 1003);
  }

  /**
   * Closing first also returns a pooled connection, and prepare takes a new one. If closing fails,
   * the new method and arguments are not applied.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
     throws GcqsQuerySystemException
  {
    try
    {
      // Cerrar todos los statements abiertos en el anterior pattern de ejecucion
      closeStatements();
      // Ejecutar el nuevo pattern
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      // Obtener los statements para el nuevo pattern
      prepare(nBrowseMode);

      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  /**
   * Closing the statement also closes the ResultSet handed out by getResults, so results must be
   * read before calling this.
   */
  public void closeStatements()
     throws SQLException
  {
    boolean 		bError = false;

    strError = new String();
    try
    {
      // -----------------------------
      // Connection and query
      // -----------------------------
      if (ps0 != null)
      {
        ps0.close();
      }
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
                + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // -----------------------------
    // Connection and query
    // -----------------------------
    ps0 = null;

    // Short-circuit: if the statement failed to close, closeConnections is not called and the
    // pooled connection stays held. closeConnections resets strError, so a failure there replaces
    // the message with its own.
    if ( !bError && closeConnections() )
      return;
    else
      throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode)
     throws SQLException, GcqsQuerySystemException
  {
    Vector                      vQueryArgument = null;

    // One argument block per query, and this method runs one query.
    if (vArguments.size() != 1) // El numero de conjuntos de argumentos debe ser igual
       throw new GcqsQuerySystemException(6L,
                                         "Arguments blocks and number queries do not match");
    // Conexion
    if (!openConnections())
       throw new SQLException(strError);

    // The UNION lists two kinds of piece for one inventory. The first branch holds pieces linked
    // to a spare part whose node's hierarchy contains that inventory. The second holds pieces with
    // no spare part, marked by ID_NODO -1. Stock and price columns are constant 0, and UNION also
    // drops duplicate rows.
    String                      sQueryToken0 = "SELECT DISTINCT   CENMAN_INV_DESPIECES.ID_DESPIECE ,   CENMAN_INV_DESPIECES.OPTIMIST_LOCK ,   TO_CHAR ( CENMAN_REPUESTO.ID_RPTO ) AS ID_RPTO ,   CENMAN_REPUESTO.COD_RPTO ,   DECODE ( CENMAN_REPUESTO.ID_RPTO , NULL , CENMAN_INV_DESPIECES.DES_DESPIECE , CENMAN_REPUESTO.DES_RPTO ) AS DESCRIPCION ,   CENMAN_REPUESTO.DES_RPTO_ALT,   CENMAN_RPTO_NODO.INSTALADO_PLANTA ,   NVL ( CENMAN_INV_DESPIECES.CANTIDAD , 0 ) AS CANTIDAD,   0 as STOCK ,   0 as STOCK_SEG ,   0 AS IMP_UNITARIO,   0 AS STOCK_TOTAL ,   CENMAN_RPTO_NODO.ID_NODO,   flg_manual,   CENMAN_RPTO_NODO.COD_FABRICANTE,   (SELECT DESCRIPCION FROM CENBDT_V_FABRICANTE WHERE CODIGO = CENMAN_RPTO_NODO.COD_FABRICANTE) AS DES_FABRICANTE,    CENMAN_RPTO_NODO.REF_FABRICANTE,    CENMAN_RPTO_NODO.PLANO_REP,    CENMAN_RPTO_NODO.PLANO_AF,    CENMAN_RPTO_NODO.OBSERVACIONES,    '' as cod_centro,    (SELECT DESCRIPCION FROM cenman_unidades_medida WHERE CODIGO = CENMAN_REPUESTO.U_MEDIDA) AS UNIDAD   FROM CENMAN_INV_DESPIECES , CENMAN_REPUESTO , CENMAN_RPTO_NODO   WHERE   CENMAN_INV_DESPIECES.ID_SECUENCIAL_INVENTARIO = ? AND   CENMAN_REPUESTO.ID_RPTO = CENMAN_INV_DESPIECES.ID_RPTO AND   CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO AND   CENMAN_INV_DESPIECES.ID_SECUENCIAL_INVENTARIO IN ( SELECT DISTINCT ID_SECUENCIAL_INVENTARIO    FROM CENBDE_V_ELEMENTOS    START WITH ID_SECUENCIAL_ELEMENTOS = CENMAN_RPTO_NODO.ID_NODO   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE )   UNION   SELECT DISTINCT   CENMAN_INV_DESPIECES.ID_DESPIECE ,   CENMAN_INV_DESPIECES.OPTIMIST_LOCK ,   NULL AS ID_RPTO ,   NULL AS COD_RPTO ,   CENMAN_INV_DESPIECES.DES_DESPIECE AS DESCRIPCION ,   CENMAN_INV_DESPIECES.des_despiece AS DES_RPTO_ALT,   0 AS INSTALADO_PLANTA ,   CENMAN_INV_DESPIECES.CANTIDAD AS CANTIDAD ,   0 AS STOCK , 0 AS STOCK_SEG , 0 AS IMP_UNITARIO , 0 AS STOCK_TOTAL , -1 AS ID_NODO,   flg_manual,    cenman_inv_despieces.cod_FABRICANTE,    (SELECT DESCRIPCION FROM CENBDT_V_FABRICANTE WHERE CODIGO = cenman_inv_despieces.COD_FABRICANTE)AS DES_FABRICANTE,    cenman_inv_despieces.REF_FABRICANTE,    cenman_inv_despieces.PLANO_RPTO,    cenman_inv_despieces.POSICION,    cenman_inv_despieces.OBSERVACIONES,    '' as cod_centro,    (SELECT DESCRIPCION FROM cenman_unidades_medida WHERE CODIGO = (select U_MEDIDA from CENMAN_REPUESTO where ID_RPTO = CENMAN_INV_DESPIECES.ID_RPTO)) AS UNIDAD   FROM CENMAN_INV_DESPIECES   WHERE CENMAN_INV_DESPIECES.ID_SECUENCIAL_INVENTARIO = ? AND    CENMAN_INV_DESPIECES.ID_RPTO IS NULL";
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

    // vQueryArgument contenera un vector con los argumentos de una query concreta,
    // en el mismo orden en que sus tokens aparezcan escritos en la pattern
    vQueryArgument = (Vector)vArguments.get(0);
    // Both placeholders take the inventory id, one for each UNION branch, normally the same value.
    if (vQueryArgument.size() != 2) // El numero de argumentos debe ser igual
       throw new GcqsQuerySystemException(1L,
                                         "Invalid number of arguments");
    // Obtener cada argumento en su posicion con un metodo (get) de la clase
    // que corresponda al tipo de dato que se espera para cada argumento
    // En caso de querer realizar operaciones con los argumentos, debera hacerse
    // en cada componente del vector, mediante una conversion de tipo previa a
    // alguna clase wrapper (Long, Double, ...) si es un dato primitivo
    boolean bArrayExpected = false;
    try
    {
       // Preparar el query como Statement con argumentos enlazados
       ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
       // Asignacion exterior de opciones especificas para el Statement
       ps0.setMaxRows(0);    // 0 para sin limite de rows

       // Asignar cada argumento
       bArrayExpected = false;ps0.setString(1, (String)vQueryArgument.get(0));
       // Both elements must be String; any other type raises ClassCastException, reported as code
       // 12.
       bArrayExpected = false;ps0.setString(2, (String)vQueryArgument.get(1));
    }
    catch (ClassCastException ex)
    {
       throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L,
                                         (bArrayExpected ? "An array value" : "A primitive value") +
                                          " was expected");
    }

  }

  /**
   * Replaces every non-overlapping occurrence from left to right, and inserted text is not
   * rescanned. Example: ("A_X_B_X", "X", "ES") gives "A_ES_B_ES".
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // An empty pattern matches at every index, so the loop would never advance.
    if ( aOldPattern.equals("") )
      return aInput;
    StringBuffer result= new StringBuffer();
    //startIdx and idxOld delimit various chunks of aInput; these
    //chunks always end where aOldPattern begins
    int startIdx= 0;
    int idxOld= 0;
    while ((idxOld= aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      result.append( aInput.substring(startIdx, idxOld) );
      result.append( aNewPattern );
      startIdx= idxOld + aOldPattern.length();
    }
    result.append( aInput.substring(startIdx) );
    return result.toString();
  }

  private boolean openConnections()
  {
    boolean 		bOk = true;

    strError = new String();
    // With an external connection nothing is fetched. Failures are only recorded in strError, and
    // prepare turns false into an SQLException.
    if (!bSetConnection)
    {
      try
      {
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman","CENMAN_INTERFASE_SGA_GET_SUPPY_INV_CENTRO");
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  private boolean closeConnections()
  {
    boolean 		bOk = true;

    strError = new String();
    if (!bSetConnection)
    {
      try
      {
        if (conndbcenman != null)
          refPool.freeConnection("dbcenman","CENMAN_INTERFASE_SGA_GET_SUPPY_INV_CENTRO", conndbcenman);
      }
      catch(Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even if freeConnection failed, so the next open fetches a fresh connection instead
      // of freeing this one again.
      conndbcenman = null;
    }

    return bOk;
  }

  private boolean executeQuerys()
     throws GcqsQuerySystemException
  {
    Vector            		vResultSetQuery = null;
    Vector            		vResultSetAux = null;

    try
    {
      // En este Vector vResultSetAux el elemento i-esimo es en si mismo un Vector de
      // dos componentes: el nombre de la query (String) y el propio ResultSet con
      // los resultados (el cursor estara a beforeFirst)
      vResultSetAux = new Vector(1);

      // QUERY CENMAN_INV_QUARTERS_SPARE_PART_LIST_CENTRO_QUERY
      vResultSetQuery = new Vector(2);
      // vResultSetQuery.get(0) identifica cada query mediante su nombre que sera el mismo
      // que el elemento en la correspondiente pattern
      vResultSetQuery.add(0,"CENMAN_INV_QUARTERS_SPARE_PART_LIST_CENTRO_QUERY");
      // vResultSetQuery.get(1) contiene el resul set
      vResultSetQuery.add(1,ps0.executeQuery());
      // Se a¤ade al vector principal de resultados directamente en la posicion
      // correspondiente al numero que se le asigno a la query en la declaracion
      vResultSetAux.add(0,vResultSetQuery);

      // Assigned only after the query succeeds, so a failure keeps the previous results.
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex)
    {
       throw new GcqsQuerySystemException(-1L,sqlex.toString());
    }
    catch (Exception ex)
    {
       throw new GcqsQuerySystemException(-2L,ex.toString());
    }
  }

}
