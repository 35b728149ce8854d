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
 * Executor method with the single query CENMAN_EM_VALIDATE_FLG_STOP_EQUIP_WO_QUERY, fed by exactly
 * one argument block holding one value. NUMERO_ELEMENTOS counts rows of CENMAN_EM_OT_ELEMENTOS for
 * the bound ID_OT whose ID_PARADA matches a CENMAN_EM_OT_PARADAS row with both
 * FEC_PARADA_INICIO_TS and FEC_PARADA_FIN_TS null. The join is an inner join, so elements with no
 * matching CENMAN_EM_OT_PARADAS row are not counted. COUNT over a column skips null ID_ELEMENTO
 * values. With no GROUP BY, the query always returns exactly one row, holding 0 when nothing
 * matches.
 */
public class CENMAN_EM_ValidateFlgStopEquipWo implements IExecutorMethod {

  private String strError = null;
  private String strMethodName = null;   
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false; 
  private PreparedStatement ps = null;   
  private Pool refPool = Pool.getInstance(); // reference to the connections pool
  private Connection conndbcenman = null;                               


  /* ************************************************************************
  * Inicializa los valores del executor method.
  *
  * Entrada: strMethod         - nombre del metodo
  *          vArgumentValues   - Vector de bloques de argumentos
  *          lUserId           - identificador del usuario en el sistema
  *                              (no utilizado en el caso de query system)
  *          strUserName       - nombre del usuario en el sistema
  *          lProfileId        - identificador del perfil del usuario en el 
  *                              sistema
  *          strLanguage       - identificador del idioma
  *          strCountry        - identificador del pais
  *
  * El resto de parametros no son utilizados   
  *
  ***************************************************************************/
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
                   long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }                   


  /* ************************************************************************
  * Establece connection a utilizar
  ***************************************************************************/
  public void setConnection(Connection conn)
  {
    if (conn!=null)
    {
      // Releases a connection this instance borrowed from the pool before adopting the caller's.
      // After that, open and close leave the caller's connection alone. A null argument is
      // ignored.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }


  /* ************************************************************************
  * Devuelve el maximo de registros a transmitir por cada una de las
  * sentencias SQL que se van a ejecutar.
  *
  * Retorna: Valores del maximo de registros que se van a transmitir por cada una de las 
  *          sentencias SQL que se van a ejecutar.                           
  ***************************************************************************/
  public Vector getMaxNumberOfRecords()
  {
    // One entry per query, in query order.
    Vector vMaxNumberOfRecords = new Vector(1);

    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }


  /* ************************************************************************
  * Devuelve el resultset de la query asociado al nombre de query especificado
  * Entrada: strQueryName - nombre de la query (tag id)
  *
  * Retorna: resultset de la query especificada
  *
  * Excepcion: NameNotFoundException - el nombre de la query no existe
  ***************************************************************************/
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Valid only after a successful execute. Entry 0 holds the pair [query name, ResultSet].
    if (strQueryName.equals("CENMAN_EM_VALIDATE_FLG_STOP_EQUIP_WO_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13L, strQueryName);
  }


  /* ************************************************************************
  * Ejecuta el metodo
  *
  * Retorna: true si la ejecucion ha terminado correctamente
  *
  * Excepcion: GcqsQuerySystemException - se ha producido algun error
  ***************************************************************************/
  public boolean execute() throws GcqsQuerySystemException 
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }


  /* ************************************************************************
  * Ejecuta el metodo con el tipo de resultset especificado
  *
  * Entrada: nBrowseMode - especifica el tipo del resultset
  *                        (p.ej. ResultSet.TYPE_FORWARD_ONLY)
  *
  * Retorna: true si la ejecucion ha terminado correctamente
  *
  * Excepcion: GcqsQuerySystemException - se ha producido algun error
  ***************************************************************************/
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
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
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }


  /* ************************************************************************
  * Ejecuta el metodo especificado
  *
  * Entrada: strMethod           - nombre del metodo a ejecutar
  *          vArgumentsParam     - vector de los argumentos de ejecucion
  *
  * Retorna: true si la ejecucion ha terminado correctamente
  *
  * Excepcion: GcqsQuerySystemException - se ha producido algun error
  ***************************************************************************/
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException 
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }


  /* ************************************************************************
  * Ejecuta el metodo especificado con el tipo de resultset especificado
  *
  * Entrada: strMethod           - nombre del metodo a ejecutar
  *          vArgumentsParam     - vector de los argumentos de ejecucion
  *          nBrowseMode         - especifica el tipo del resultset
  *                                (p.ej. ResultSet.TYPE_FORWARD_ONLY)
  *
  * Retorna: true si la ejecucion ha terminado correctamente
  *
  * Excepcion: GcqsQuerySystemException - se ha producido algun error
  ***************************************************************************/
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException 
  {
    try
    {
      // Closes the previous statement and releases any pooled connection before prepare borrows
      // again. A close failure surfaces as error -1.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);

      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }


  /* ************************************************************************
  * Devuelve los resultados de la ejecucion
  *
  * Retorna: vector de los resultados 
  ***************************************************************************/
  public Vector getResults()
  {
    return vResultSet;
  }


  /* ************************************************************************
  * Cierra las referencias utilizadas (statements/connections)
  *
  * Excepcion: SQLException - se ha producido algun error al cerrar 
  *                           conexiones/statements
  ***************************************************************************/
  public void closeStatements() throws SQLException 
  {
    strError = new String();
    boolean bError = false;

    try 
    {
      if (ps != null) 
      {
        ps.close();
      }                
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage()
        + ", Error code=" + sqlex.getErrorCode() 
        + ", State=" + sqlex.getSQLState() + "\r\n"; 
      bError = true;
    }
                     
    // Dropped even when close failed, so a repeat call does not close it twice.
    ps = null;

    // The connection is released only after the statement prepared on it was closed.
    if ((bError) || (!closeConnections()))
      throw new SQLException(strError);
  }


  /* ************************************************************************
  * Prepara la query (connection y statement) con el tipo de resultset
  * especificado
  *
  * Entrada: nBrowseMode - tipo de resultset
  *
  * Excepcion: SQLException - se ha producido algun error en el preparado
  *            GcqsQuerySystemException - la cantidad de bloques de argumentos
  *                                       es incorrecta
  ***************************************************************************/                       
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException 
  {       
    // verificamos que la cantidad de argumentos sea correcta
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L,
                                         "Arguments blocks and number queries do not match");

    // abrimos las conexiones
    if (!openConnections())
      throw new SQLException(strError);

    // preparamos las statements
    ps = conndbcenman.prepareStatement("SELECT   COUNT(OT_EL.ID_ELEMENTO) AS NUMERO_ELEMENTOS   FROM   CENMAN_EM_OT_ELEMENTOS OT_EL,   CENMAN_EM_OT_PARADAS OT_PAR   WHERE   OT_EL.ID_OT = ?   AND OT_EL.ID_PARADA = OT_PAR.ID_PARADA   AND OT_PAR.FEC_PARADA_INICIO_TS IS NULL   AND OT_PAR.FEC_PARADA_FIN_TS IS NULL", nBrowseMode, ResultSet.CONCUR_READ_ONLY);            
    // Under JDBC a limit of 0 means no row limit.
    ps.setMaxRows(0);                                       
  }
        
                 
  /* ************************************************************************
  * Abre las conexiones a las bases de datos
  *
  * Retorna: true si no se ha producido algun error, false en caso contrario 
  ***************************************************************************/                                       
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection)
    {
      try
      {
        // Reuses a connection already held. It borrows from the "dbcenman" pool only when none is
        // held and the caller set none. Failures are reported through strError and a false return,
        // not thrown.
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_ValidateFlgStopEquipWo");
      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }                       

    return bOk;
  }   
  
                            
  /* ************************************************************************
  * Cierra las conexiones a las bases de datos
  *
  * Retorna: true si no se ha producido algun error, false en caso contrario 
  ***************************************************************************/                                       
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection)
    {
      try
      {
        if (conndbcenman != null)
          refPool.freeConnection("dbcenman", "CENMAN_EM_ValidateFlgStopEquipWo", conndbcenman);
      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      // Cleared even when freeing failed, so the next open borrows a fresh connection.
      conndbcenman = null;      
    }
    
    return bOk;
  } 
  

  /* ************************************************************************
  * Asigna los argumentos a la consulta preparada y la ejecuta.
  * 
  * Retorna: true si no se ha producido ningun error
  *
  * Excepcion: GcqsQuerySystemException - se ha producido algun error al
  *                                       ejecutar la query
  ***************************************************************************/                               
  private boolean executeQuerys() throws GcqsQuerySystemException 
  {
    Vector vQueryArgument = null;
    
    Vector vResultSetAux = null;
    Vector vResultSetQuery = null;


    try {  
        vResultSetAux = new Vector(1);

        // extraemos el parametro para el resultset
        vQueryArgument = (Vector) vArguments.get(0);

        // verificamos el numero de parametros
        if (vQueryArgument.size() != 1)
        {
          // A block with zero or several values is rejected with code 1 before anything is bound.
          // The single value must be a String; it is parsed as a double and truncated, so "7.0"
          // and "7.9" both bind 7. A null, non-numeric or non-String value ends as error -2.
          throw new GcqsQuerySystemException(1L,
                                           "Invalid number of arguments");          
        }

        // ejecutamos la query
        ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());        
        
        vResultSetQuery = new Vector(2);

        vResultSetQuery.add(0, "CENMAN_EM_VALIDATE_FLG_STOP_EQUIP_WO_QUERY");
        vResultSetQuery.add(1, ps.executeQuery());
        vResultSetAux.add(0, vResultSetQuery);
      

      // Published only after the query ran, so a failed run leaves the previous results in place.
      vResultSet = vResultSetAux; // resultados 

      return true;
    }
    catch (SQLException sqlex) 
    {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) 
    {
      throw ex;
    }
    catch (Exception ex) 
    {
      // SQL errors map to -1 and any other exception, such as a bad cast or number format, to -2.
      // Codes raised in this method pass through unchanged.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }

  }


}
