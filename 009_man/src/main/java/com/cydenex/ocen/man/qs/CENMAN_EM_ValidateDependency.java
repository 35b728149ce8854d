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
 * Executor method that checks how two elements of CENBDE_V_ELEMENTOS relate in the COD_FUNCIONAL /
 * COD_FUNCIONAL_PADRE hierarchy. It needs exactly two argument blocks, of two values each. Each
 * query starts at the first bound id, walks the hierarchy, and counts the visited rows whose
 * ID_SECUENCIAL_ELEMENTOS equals the second bound id. The UP query follows PRIOR
 * COD_FUNCIONAL_PADRE = COD_FUNCIONAL, so it climbs from the start row to its ancestors. Its
 * CONTADOR is nonzero when the second id is the start element or one of its ancestors, and 0
 * otherwise.
 */
public class CENMAN_EM_ValidateDependency implements IExecutorMethod {

  private String strError = null;
  private String strMethodName = null;   
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false; 
  private PreparedStatement psUp = null;   
  private PreparedStatement psDown = null;  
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
      // After that, open and close never touch the caller's connection. A null argument is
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
    // One entry per query, in the same order as the argument blocks and the result pairs.
    Vector vMaxNumberOfRecords = new Vector(2);

    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));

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
    // Positions are fixed by executeQuerys: index 0 is the UP pair and index 1 the DOWN pair, each
    // holding [query name, ResultSet]. Valid only after a successful execute.
    if (strQueryName.equals("CENMAN_EM_VALIDATE_DEPENDENCY_UP_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else if (strQueryName.equals("CENMAN_EM_VALIDATE_DEPENDENCY_DOWN_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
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
      // Closes the previous statements and releases any pooled connection before prepare borrows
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
      if (psUp != null) 
      {
        psUp.close();
      }                
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage()
        + ", Error code=" + sqlex.getErrorCode() 
        + ", State=" + sqlex.getSQLState() + "\r\n"; 
      bError = true;
    }
                     
    // Dropped even when close failed, so a repeat call does not close it twice. psDown is still
    // closed afterwards.
    psUp = null;

    try 
    {
      if (psDown != null) 
      {
        psDown.close();
      }                
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage()
        + ", Error code=" + sqlex.getErrorCode() 
        + ", State=" + sqlex.getSQLState() + "\r\n"; 
      bError = true;
    }

    psDown = null;

    // The connection is released last, after both statements that were prepared on it.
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
    if (vArguments.size() != 2)
      throw new GcqsQuerySystemException(6L,
                                         "Arguments blocks and number queries do not match");

    // abrimos las conexiones
    if (!openConnections())
      throw new SQLException(strError);

    // preparamos las statements
    psUp = conndbcenman.prepareStatement("SELECT COUNT ( * ) AS CONTADOR FROM    ( SELECT * FROM CENBDE_V_ELEMENTOS   START WITH ID_SECUENCIAL_ELEMENTOS = ?   CONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL ) AUX   WHERE AUX.ID_SECUENCIAL_ELEMENTOS = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);            
    psUp.setMaxRows(0);                                       
    // The DOWN query reverses the CONNECT BY condition, so it descends from the start row through
    // its children. CONTADOR is nonzero when the second id is the start element or one of its
    // descendants. START WITH includes the start row itself, so passing the same id twice gives a
    // nonzero count in both queries.
    psDown = conndbcenman.prepareStatement("SELECT COUNT ( * ) AS CONTADOR FROM    ( SELECT * FROM CENBDE_V_ELEMENTOS   START WITH ID_SECUENCIAL_ELEMENTOS = ?   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) AUX   WHERE AUX.ID_SECUENCIAL_ELEMENTOS = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);            
    psDown.setMaxRows(0); 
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
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_ValidateDependency");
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
          refPool.freeConnection("dbcenman", "CENMAN_EM_ValidateDependency", conndbcenman);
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
  * Asigna los argumentos a las consultas preparadas y las ejecuta.
  * 
  * Retorna: true si no se ha producido ningun error
  *
  * Excepcion: GcqsQuerySystemException - se ha producido algun error al
  *                                       ejecutar las querys
  ***************************************************************************/                               
  private boolean executeQuerys() throws GcqsQuerySystemException 
  {
    Vector vQueryArgument = null;
    
    Vector vResultSetAux = null;
    Vector vResultSetQuery = null;


    try {  
        vResultSetAux = new Vector(2);

        // extraemos el parametro para el resultset
        vQueryArgument = (Vector) vArguments.get(0);

        // verificamos el numero de parametros
        if (vQueryArgument.size() != 2)
        {
          // Block 0 feeds the UP query. A block with any other number of values is rejected with
          // code 1 before anything is bound.
          throw new GcqsQuerySystemException(1L,
                                           "Invalid number of arguments");          
        }

        // ejecutamos la query
        psUp.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
        // Value 0 binds START WITH and value 1 the id to look for. Each value must be a String; it
        // is parsed as a double and truncated, so "42.7" binds 42. Null, non-numeric or non-String
        // values end as error -2.
        psUp.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());        
        
        vResultSetQuery = new Vector(2);

        vResultSetQuery.add(0, "CENMAN_EM_VALIDATE_DEPENDENCY_UP_QUERY");
        vResultSetQuery.add(1, psUp.executeQuery());
        vResultSetAux.add(0, vResultSetQuery);
      
        // extraemos el parametro para el resultset
        vQueryArgument = (Vector) vArguments.get(1);

        // verificamos el numero de parametros
        if (vQueryArgument.size() != 2)
        {
          // If block 1 fails this check, the UP query has already run. Its ResultSet is not
          // published and stays open with psUp until closeStatements.
          throw new GcqsQuerySystemException(1L,
                                           "Invalid number of arguments");          
        }

        // ejecutamos la query
        psDown.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
        // Block 1 feeds the DOWN query with the same layout: start id first, searched id second.
        psDown.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());        
        
        vResultSetQuery = new Vector(2);

        vResultSetQuery.add(0, "CENMAN_EM_VALIDATE_DEPENDENCY_DOWN_QUERY");
        vResultSetQuery.add(1, psDown.executeQuery());
        vResultSetAux.add(1, vResultSetQuery);

      // Published only after both queries ran, so a failed run leaves the previous results in
      // place.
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
