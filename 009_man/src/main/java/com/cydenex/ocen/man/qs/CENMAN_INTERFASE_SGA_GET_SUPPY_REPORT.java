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
 * Runs CENMAN_EM_PRINT_REPORT_RPTOS_QUERY. Arguments are bound when the query executes, not in
 * prepare.
 */
public class CENMAN_INTERFASE_SGA_GET_SUPPY_REPORT implements IExecutorMethod
{
  private String		 	strError					= null;        // Localization of errors
  private String		 	strMethodName			    = null;        // Pattern method
  private Vector 			vArguments				    = null;        // Argument values for the Statements of the method
  private Vector 			vResultSet				    = null;        // Results of the query for the selects executed by the method
  private boolean			bSetConnection			= false;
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
    vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored. Any pooled connection is returned before bSetConnection is set,
   * and from then on the caller owns and closes the connection.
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

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if (strQueryName.equals("CENMAN_EM_PRINT_REPORT_RPTOS_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13L, strQueryName);
  }

  /**
   * 1003 is ResultSet.TYPE_FORWARD_ONLY, and prepare passes the browse mode as the result set
   * type.
   */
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
   * Closing the statement also closes the ResultSet from getResults.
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
    // the message.
    if ( !bError && closeConnections() )
      return;
    else
      throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode)
     throws SQLException, GcqsQuerySystemException
  {
    if (vArguments.size() != 1) // El numero de conjuntos de argumentos debe ser igual
       throw new GcqsQuerySystemException(6L,
                                         "Arguments blocks and number queries do not match");
    // Conexion
    if (!openConnections())
       throw new SQLException(strError);

    // Statement sin Template
    ps0 = conndbcenman.prepareStatement( "SELECT DISTINCT   \t CENMAN_REPUESTO.ID_RPTO ,   \t CENMAN_REPUESTO.COD_RPTO ,   \t CENMAN_REPUESTO.DES_RPTO ,   \t CENMAN_RPTO_NODO.PLANO_AF AS IDENTIFICACION_PLANO ,   \t CENMAN_RPTO_NODO.ID_NODO ,   \t CENMAN_RPTO_NODO.INSTALADO_PLANTA ,   \t CENMAN_RPTO_NODO.REF_FABRICANTE ,    \t CENMAN_RPTO_NODO.OBSERVACIONES ,   \t CENMAN_RPTO_ALMACEN.STOCK ,   \t CENMAN_RPTO_ALMACEN.STOCK_SEG ,   \t CENMAN_RPTO_ALMACEN.PTO_PEDIDO ,   \t MAX ( CENBDE_V_ELEMENTOS.NUM_NIVEL ) AS NUM_NIVEL   FROM   \tCENMAN_REPUESTO ,   \tCENMAN_RPTO_KIT ,   \tCENMAN_RPTO_NODO ,   \tCENMAN_RPTO_ALMACEN ,   \tCENBDE_V_ELEMENTOS   WHERE   \t ( CENMAN_RPTO_NODO.ID_NODO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND   \t ( CENMAN_RPTO_NODO.ID_NODO IN (   \t SELECT ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_V_ELEMENTOS   \t START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS LIKE ?   \t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL ) ) AND   \t ( CENMAN_RPTO_NODO.ID_RPTO =CENMAN_RPTO_KIT.ID_RPTO ) AND   \t ( CENMAN_RPTO_KIT.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND   \t ( CENMAN_RPTO_KIT.ID_GRUPO_RPTO =? ) AND   \t ( CENMAN_RPTO_ALMACEN.ID_RPTO ( + ) = CENMAN_RPTO_KIT.ID_RPTO ) AND   \t ( CENMAN_RPTO_ALMACEN.COD_ALMACEN ( + ) =? )   GROUP BY   \tCENMAN_REPUESTO.ID_RPTO ,   \tCENMAN_REPUESTO.COD_RPTO ,   \tCENMAN_REPUESTO.DES_RPTO ,   \tCENMAN_RPTO_NODO.PLANO_AF ,   \tCENMAN_RPTO_NODO.ID_NODO ,   \tCENMAN_RPTO_NODO.INSTALADO_PLANTA ,   \tCENMAN_RPTO_NODO.REF_FABRICANTE ,   \tCENMAN_RPTO_NODO.OBSERVACIONES ,   \tCENMAN_RPTO_ALMACEN.STOCK ,   \tCENMAN_RPTO_ALMACEN.STOCK_SEG ,   \tCENMAN_RPTO_ALMACEN.PTO_PEDIDO   ORDER BY   \t CENMAN_REPUESTO.COD_RPTO", nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    ps0.setMaxRows(0);    // 0 para sin limite de rows

  }

  private boolean openConnections()
  {
    boolean 		bOk = true;

    strError = new String();
    if (!bSetConnection)
    {
      try
      {
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman","CENMAN_INTERFASE_SGA_GET_SUPPY_REPORT");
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
          refPool.freeConnection("dbcenman","CENMAN_INTERFASE_SGA_GET_SUPPY_REPORT", conndbcenman);
      }
      catch(Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even if freeConnection failed, so the next open fetches a fresh connection.
      conndbcenman = null;
    }

    return bOk;
  }

  private boolean executeQuerys()
     throws GcqsQuerySystemException
  {
    Vector            		vQueryArgument = null;
    Vector            		vResultSetQuery = null;
    Vector            		vResultSetAux = null;

    try
    {
      // En este Vector vResultSetAux el elemento i-esimo es en si mismo un Vector de
      // dos componentes: el nombre de la query (String) y el propio ResultSet con
      // los resultados (el cursor estara a beforeFirst)
      vResultSetAux = new Vector(1);

      // --------------------------------------------------------------------------
      // QUERY CENMAN_EM_PRINT_REPORT_RPTOS_QUERY
      // --------------------------------------------------------------------------
      // Asignar cada argumento
      vQueryArgument = (Vector)vArguments.get(0);
      // Three string arguments: two numeric values, then the warehouse code.
      if (vQueryArgument.size() != 3) // El numero de argumentos debe ser igual
         throw new GcqsQuerySystemException(1L,
                                           "Invalid number of arguments");
      // Parsed as Double, then truncated: "12" gives 12 and "7.9" gives 7. Non-numeric text raises
      // NumberFormatException, reported as code -2.
      ps0.setLong(1, new Double( (((String) vQueryArgument.get(0)))).longValue());
      ps0.setLong(2, new Double( (((String) vQueryArgument.get(1)))).longValue());
      ps0.setString(3, ((String) vQueryArgument.get(2)));
      vResultSetQuery = new Vector(2);
      // vResultSetQuery.get(0) identifica cada query mediante su nombre que sera el mismo
      // que el elemento en la correspondiente pattern
      vResultSetQuery.add(0,"CENMAN_EM_PRINT_REPORT_RPTOS_QUERY");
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
    catch (GcqsQuerySystemException ex)
    {
       throw ex;
    }
    catch (Exception ex)
    {
       throw new GcqsQuerySystemException(-2L,ex.toString());
    }
  }

}
