package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDI_BUSQUEDA_CLI_TODOS_INV_CON_SUBTIPOS implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;
  private PreparedStatement inventoryStatement = null;
  private PreparedStatement elementStatement = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenbdi = null;


  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }
  
  
  /**
   * Any pool connection this object already holds is returned first, while bSetConnection is still
   * false. From then on the connection belongs to the caller, and openConnections and
   * closeConnections leave it alone. A null argument changes nothing.
   */
  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }
  
  
  /**
   * One limit per query, in the same order as the result vector. Both values must match the
   * setMaxRows(5000) calls in prepare.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0, new Integer(5000));
    vMaxNumberOfRecords.add(1, new Integer(5000));
    return vMaxNumberOfRecords;
  }
  
  
  /**
   * Only valid after a successful execute. Indexes 0 and 1 follow the order in which executeQuerys
   * builds the vector, and an unknown name raises code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if (strQueryName.equals("CENBDI_BDI_BUSQUEDA_CLI_INV_LEV_CON_SUBTIPOS"))
      return ((ResultSet)((Vector)vResultSet.get(0)).get(1));
    else if (strQueryName.equals("CENBDI_BDI_BUSQUEDA_TODO_DESDE_NODO_CON_SUBTIPOS"))
      return ((ResultSet)((Vector)vResultSet.get(1)).get(1));
    else
      throw new NameNotFoundException(13L, strQueryName);
  }
  

  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  
  
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
  	try
  	{
  	  // prepara las querys
  	  prepare(nBrowseMode);
  		
  		// ejecuta las querys
  		return executeQuerys();
  	}
  	catch (GcqsQuerySystemException ex)
  	{
  		// Rethrown unchanged so that its specific code (1, 6, 11, 12 or 19) reaches the caller
  		// instead of -1.
  		throw ex;
  	}
  	catch (SQLException ex)
  	{
  		throw new GcqsQuerySystemException(-1L, ex.toString());
  	}
  }
  
  
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  
  /**
   * Closing the earlier statements also closes their ResultSets, so results from a previous call
   * cannot be read once this one starts. It also hands back a pool connection, which prepare then
   * takes again.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
  	try
  	{
  		// borra querys del metodo anterior
  		closeStatements();
  		
  	  // asigna valor al nombre del metodo
  	  strMethodName = strMethod;
  	  
  	  // inicializa vector de argumentos
  	  vArguments = vArgumentsParam;
  	  
  	  // prepara las querys
  	  prepare(nBrowseMode);
  		
  		// ejecuta las querys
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
  
  
  public Vector getResults()
  {
    return vResultSet;
  }

 
  /**
   * Both statements are set to null even when their close fails. An SQLException is thrown at the
   * end if any close or the pool release failed.
   */
  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;
    
    try
    {
      if (inventoryStatement != null)
        inventoryStatement.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    
    inventoryStatement = null;
    
    try
    {
      if (elementStatement != null)
        elementStatement.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    
    elementStatement = null;
    
    if (bError || !closeConnections())
      throw new SQLException(strError);
  }
  
  
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Obtiene el numero de argumentos
    int nNumArg = vArguments.size();
    
    // Verifica que se recibieron los argumentos correspondientes con las querys
    if (nNumArg != 2)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    
    // Abre las conexiones de las querys
    if (!openConnections())
      throw new SQLException(strError);
    
    // Obtiene el vector de argumentos
    Vector inventoryArguments = (Vector)vArguments.get(0);
    
    // Verifica que se encuentre el numero de argumentos esperados
    if (inventoryArguments.size() == 19)
    {
      // Crea el patron para el statement con el query
      boolean bArrayExpected = false;
      
      try
      {
        // The 19 entries of block 0 line up with the 19 placeholders: two IN lists, the code
        // pattern, then eight "like ? OR ? IS NULL" pairs (2 + 1 + 8 × 2 = 19). Each pair takes
        // two consecutive entries, and a null in the second entry of a pair switches that filter
        // off. The first IN list must hold the three inventory state codes joined end to end,
        // because the WHERE compares their concatenation. The (+) outer join keeps inventory rows
        // that have no element.
        PatternTemplateSQL inventoryTemplate = new PatternTemplateSQL("SELECT A.ID_SECUENCIAL_ELEMENTOS ,   \t "+
                                                                      "B.ID_SECUENCIAL_INVENTARIO ,    \t "+
                                                                      "A.COD_FUNCIONAL ,    \t "+
                                                                      "B.COD_INVENTARIO ,    \t "+
                                                                      "A.NOM_FUNCIONAL ,    \t "+
                                                                      "B.NOM_INVENTARIO ,    \t "+
                                                                      "A.COD_FUNCIONAL_PADRE ,   \t"+
                                                                      "A.ITEM_F ,    \t "+
                                                                      "B.ITEM ,    \t "+
                                                                      "B.COD_TIPO_ELEMENTO ,    \t "+
                                                                      "A.COD_ESTADO_ACTIVO AS STATE_ACTIVE_FUNTIONAL ,   \t "+
                                                                      "A.COD_ESTADO_BORRADO AS STATE_DELETE_FUNTIONAL ,   \t "+
                                                                      "A.COD_ESTADO_DISPONIBLE AS STATE_AVAILABLE_FUNTIONAL ,   \t "+
                                                                      "B.COD_ESTADO_ACTIVO AS STATE_ACTIVE_INVENTORY ,   \t "+
                                                                      "B.COD_ESTADO_BORRADO AS STATE_DELETE_INVENTORY ,   \t "+
                                                                      "B.COD_ESTADO_LEVANTADO AS STATE_RAISED_INVENTORY ,   \t "+
                                                                      "A.NUM_NIVEL ,   \t "+
                                                                      "R.COD_ESTADO AS STATE_ELEMENT ,   \t "+
                                                                      "A.OPTIMIST_LOCK AS OPTIMIST_LOCK_ELEMENT ,   \t "+
                                                                      "B.OPTIMIST_LOCK AS OPTIMIST_LOCK_INVENT   "+
                                                                      "FROM CENBDE_INVENTARIO B , CENBDE_ELEMENTOS A , CENBDT_RELACIONES_ESTADOS R    "+
                                                                      "WHERE B.COD_ESTADO_ACTIVO||B.COD_ESTADO_BORRADO||B.COD_ESTADO_LEVANTADO IN ( ? )    "+
                                                                      "AND B.ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ( + )    "+
                                                                      "AND R.VALOR_ACTIVO = B.COD_ESTADO_ACTIVO    "+
                                                                      "AND R.VALOR_BORRADO = B.COD_ESTADO_BORRADO    "+
                                                                      "AND R.VALOR_LEVANTADO_DISPONIBLE = B.COD_ESTADO_LEVANTADO    "+
                                                                      "AND R.DISCRIMIN = 'I'    "+
                                                                      "AND B.COD_TIPO_ELEMENTO IN ( ? )    "+
                                                                      "AND B.COD_INVENTARIO\t like NVL ( RTRIM ( ? ) , B.COD_INVENTARIO )    "+
                                                                      "AND ( B.NOM_INVENTARIO like \t? \tOR ? IS NULL )    "+
                                                                      "AND ( B.ITEM like \t \t \t? \t \t \tOR ? \t\tIS NULL )    "+
                                                                      "AND ( B.COD_CLASE_ELEMENTO like \t? \tOR ? \tIS NULL )    "+
                                                                      "AND ( B.FABRICANTE like \t \t? \t \tOR ? \tIS NULL )    "+
                                                                      "AND ( B.COD_UBICACION_ESPECIAL like \t? \tOR ? \tIS NULL )    "+
                                                                      "AND ( B.MARCA like \t \t \t? \t\t \tOR ? \t\tIS NULL )    "+
                                                                      "AND ( B.MODELO like \t \t? \t \tOR ? \t\tIS NULL )    "+
                                                                      "AND ( B.NUM_SERIE like \t \t? \t \t \tOR ? \t \tIS NULL )");
        // Crea el argumento 0 ( String[] ) a partir del elemento 0 ( String[] ) del vector inventoryArguments recibido en los argumentos
        bArrayExpected = true;
        // An IN list needs at least one value, so empty arrays are rejected with code 19 before
        // they reach the template.
        if (((String[])inventoryArguments.get(0)).length == 0)
          throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        else
          inventoryTemplate.setArgumentArray(0, ((String[])inventoryArguments.get(0)), 0);
        // Crea el argumento 1 ( String[] ) a partir del elemento 1 ( String[] ) del vector inventoryArguments recibido en los argumentos
        bArrayExpected = true;
        if (((String[])inventoryArguments.get(1)).length == 0)
          throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        else
          inventoryTemplate.setArgumentArray(1, ((String[])inventoryArguments.get(1)), 0);
        // Crea el argumento 2 ( String ) a partir del elemento 2 ( String ) del vector inventoryArguments recibido en los argumentos
        bArrayExpected = false;
        inventoryTemplate.setArgument(2, ((String)inventoryArguments.get(2)), 0);
        // Crea el argumento 3 ( String ) a partir del elemento 3 ( String ) del vector inventoryArguments recibido en los argumentos
        bArrayExpected = false;
        inventoryTemplate.setArgument(3, ((String)inventoryArguments.get(3)), 0);
        // Crea el argumento 4 ( String ) a partir del elemento 4 ( String ) del vector inventoryArguments recibido en los argumentos
        bArrayExpected = false;
        inventoryTemplate.setArgument(4, ((String)inventoryArguments.get(4)), 0);
        // Crea el argumento 5 ( String ) a partir del elemento 5 ( String ) del vector inventoryArguments recibido en los argumentos
        bArrayExpected = false;
        inventoryTemplate.setArgument(5, ((String)inventoryArguments.get(5)), 0);
        // Crea el argumento 6 ( String ) a partir del elemento 6 ( String ) del vector inventoryArguments recibido en los argumentos
        bArrayExpected = false;
        inventoryTemplate.setArgument(6, ((String)inventoryArguments.get(6)), 0);
        // Crea el argumento 7 ( String ) a partir del elemento 7 ( String ) del vector inventoryArguments recibido en los argumentos
        bArrayExpected = false;
        inventoryTemplate.setArgument(7, ((String)inventoryArguments.get(7)), 0);
        // Crea el argumento 8 ( String ) a partir del elemento 8 ( String ) del vector inventoryArguments recibido en los argumentos
        bArrayExpected = false;
        inventoryTemplate.setArgument(8, ((String)inventoryArguments.get(8)), 0);
        // Crea el argumento 9 ( String ) a partir del elemento 9 ( String ) del vector inventoryArguments recibido en los argumentos
        bArrayExpected = false;
        inventoryTemplate.setArgument(9, ((String)inventoryArguments.get(9)), 0);
        // Crea el argumento 10 ( String ) a partir del elemento 10 ( String ) del vector inventoryArguments recibido en los argumentos
        bArrayExpected = false;
        inventoryTemplate.setArgument(10, ((String)inventoryArguments.get(10)), 0);
        // Crea el argumento 11 ( String ) a partir del elemento 11 ( String ) del vector inventoryArguments recibido en los argumentos
        bArrayExpected = false;
        inventoryTemplate.setArgument(11, ((String)inventoryArguments.get(11)), 0);
        // Crea el argumento 12 ( String ) a partir del elemento 12 ( String ) del vector inventoryArguments recibido en los argumentos
        bArrayExpected = false;
        inventoryTemplate.setArgument(12, ((String)inventoryArguments.get(12)), 0);
        // Crea el argumento 13 ( String ) a partir del elemento 13 ( String ) del vector inventoryArguments recibido en los argumentos
        bArrayExpected = false;
        inventoryTemplate.setArgument(13, ((String)inventoryArguments.get(13)), 0);
        // Crea el argumento 14 ( String ) a partir del elemento 14 ( String ) del vector inventoryArguments recibido en los argumentos
        bArrayExpected = false;
        inventoryTemplate.setArgument(14, ((String)inventoryArguments.get(14)), 0);
        // Crea el argumento 15 ( String ) a partir del elemento 15 ( String ) del vector inventoryArguments recibido en los argumentos
        bArrayExpected = false;
        inventoryTemplate.setArgument(15, ((String)inventoryArguments.get(15)), 0);
        // Crea el argumento 16 ( String ) a partir del elemento 16 ( String ) del vector inventoryArguments recibido en los argumentos
        bArrayExpected = false;
        inventoryTemplate.setArgument(16, ((String)inventoryArguments.get(16)), 0);
        // Crea el argumento 17 ( String ) a partir del elemento 17 ( String ) del vector inventoryArguments recibido en los argumentos
        bArrayExpected = false;
        inventoryTemplate.setArgument(17, ((String)inventoryArguments.get(17)), 0);
        // Crea el argumento 18 ( String ) a partir del elemento 18 ( String ) del vector inventoryArguments recibido en los argumentos
        bArrayExpected = false;
        inventoryTemplate.setArgument(18, ((String)inventoryArguments.get(18)), 0);

        // Crea el statement
        try
        {
          inventoryStatement = conndbcenbdi.prepareStatement(inventoryTemplate.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
          // Limita el numero de registros recibidos por la query
          inventoryStatement.setMaxRows(5000);
        }
        catch (NotEnoughArgumentsException neaex)
        {
          // Wrapped as SQLException so that execute reports it like any database error, with code
          // -1.
          throw new SQLException(neaex.toString());
        }
      }
      catch (ClassCastException ex)
      {
        // bArrayExpected is set before each cast, so a ClassCastException reports 11 when an array
        // was expected and 12 when a plain String was. Any new argument needs the flag set before
        // its cast.
        throw new GcqsQuerySystemException((bArrayExpected ? 11L : 
                                                             12L), (bArrayExpected ? "An array value" : "A primitive value")+" was expected");
      }
    }
    else
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

    // Obtiene el vector de argumentos
    Vector elementArguments = (Vector)vArguments.get(1);
    
    // Verifica que se encuentre el numero de argumentos esperados
    if (elementArguments.size() == 5)
    {
      // Crea el patron para el statement con el query
      boolean bArrayExpectedElement = false;
      
      try
      {
        // Block 1 has five entries: the company id, an IN list of element types, the start value,
        // the DECODE selector, and an IN list of joined state codes. With selector 0 the tree walk
        // starts at rows whose COD_FUNCIONAL_PADRE equals the start value. With 3 it starts at the
        // row whose ID_SECUENCIAL_ELEMENTOS equals it. Any other selector makes DECODE yield NULL,
        // so no row starts and the query returns nothing. CONNECT BY then walks down through the
        // children by COD_FUNCIONAL.
        PatternTemplateSQL elementTemplate = new PatternTemplateSQL("SELECT A.ID_SECUENCIAL_INVENTARIO , A.COD_FUNCIONAL , A.COD_FUNCIONAL_PADRE , A.ID_SECUENCIAL_EMPRESA , A.ID_SECUENCIAL_ELEMENTOS , A.NOM_FUNCIONAL , A.ITEM_F , A.NUM_NIVEL , A.OPTIMIST_LOCK AS OPTIMIST_LOCK_ELEMENT , A.COD_ESTADO_ACTIVO AS STATE_ACTIVE_FUNTIONAL , A.COD_ESTADO_BORRADO AS STATE_DELETE_FUNTIONAL , A.COD_ESTADO_DISPONIBLE AS STATE_AVAILABLE_FUNTIONAL , A.COD_TIPO_ELEMENTO , B.COD_INVENTARIO , B.NOM_INVENTARIO , B.COD_CLASE_ELEMENTO , B.ITEM , B.OPTIMIST_LOCK AS OPTIMIST_LOCK_INVENT , B.COD_ESTADO_ACTIVO AS STATE_ACTIVE_INVENTORY , B.COD_ESTADO_BORRADO AS STATE_DELETE_INVENTORY , B.COD_ESTADO_LEVANTADO AS STATE_RAISED_INVENTORY , R.COD_ESTADO AS STATE_ELEMENT    "+
                                                                     "FROM    ( SELECT * FROM CENBDE_ELEMENTOS   "+
                                                                     "WHERE ID_SECUENCIAL_EMPRESA =? AND COD_TIPO_ELEMENTO IN ( ? )    START WITH ? = DECODE ( ? , 0 , COD_FUNCIONAL_PADRE , 3 , ID_SECUENCIAL_ELEMENTOS )    CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE    ORDER BY COD_FUNCIONAL    )    A , CENBDE_INVENTARIO B , CENBDT_RELACIONES_ESTADOS R   "+
                                                                     "WHERE A.ID_SECUENCIAL_INVENTARIO=B.ID_SECUENCIAL_INVENTARIO ( + )    "+
                                                                     "\tAND A.COD_ESTADO_ACTIVO||A.COD_ESTADO_BORRADO||A.COD_ESTADO_DISPONIBLE IN ( ? )   "+ 
                                                                     "AND R.VALOR_ACTIVO = A.COD_ESTADO_ACTIVO AND R.VALOR_BORRADO = A.COD_ESTADO_BORRADO AND R.VALOR_LEVANTADO_DISPONIBLE = A.COD_ESTADO_DISPONIBLE AND R.DISCRIMIN = 'H'");
        
        // Crea el argumento 0 ( String ) a partir del elemento 0 ( String ) del vector elementArguments recibido en los argumentos
        bArrayExpectedElement = false;
        elementTemplate.setArgument(0, ((String)elementArguments.get(0)), 0);
        // Crea el argumento 1 ( String[] ) a partir del elemento 1 ( String[] ) del vector elementArguments recibido en los argumentos
        bArrayExpectedElement = true;
        // Same rule as block 0: an empty IN list is rejected with code 19.
        if (((String[])elementArguments.get(1)).length == 0)
          throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        else
          elementTemplate.setArgumentArray(1, ((String[])elementArguments.get(1)), 0);
        // Crea el argumento 2 ( String ) a partir del elemento 2 ( String ) del vector elementArguments recibido en los argumentos
        bArrayExpectedElement = false;
        elementTemplate.setArgument(2, ((String)elementArguments.get(2)), 0);
        // Crea el argumento 3 ( String ) a partir del elemento 3 ( String ) del vector elementArguments recibido en los argumentos
        bArrayExpectedElement = false;
        elementTemplate.setArgument(3, ((String)elementArguments.get(3)), 0);
        // Crea el argumento 4 ( String[] ) a partir del elemento 4 ( String[] ) del vector elementArguments recibido en los argumentos
        bArrayExpectedElement = true;
        if (((String[])elementArguments.get(4)).length == 0)
          throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        else
          elementTemplate.setArgumentArray(4, ((String[])elementArguments.get(4)), 0);

        // Crea el statement
        try
        {
          elementStatement = conndbcenbdi.prepareStatement(elementTemplate.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
          // Limita el numero de registros recibidos por la query
          elementStatement.setMaxRows(5000);
        }
        catch (NotEnoughArgumentsException neaex)
        {
          throw new SQLException(neaex.toString());
        }
      }
      catch (ClassCastException ex)
      {
        throw new GcqsQuerySystemException((bArrayExpectedElement ? 11L : 
                                                                    12L), (bArrayExpectedElement ? "An array value" : "A primitive value")+" was expected");
      }
    }
    else
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
  }
  
  
  /**
   * A pool connection is taken only when the caller set none and none is already held, so repeated
   * prepares reuse it. A failure is returned as false, with the message in strError.
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    
    strError = new String();
    
    
    if (!bSetConnection)
    {
      try
      {
        // Crea conexion para la query en caso de no establecerla el gestor
        if (conndbcenbdi == null)
          conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_BDI_BUSQUEDA_CLI_TODOS_INV_CON_SUBTIPOS");
      }
      catch (Exception excp)
      {
        strError += "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
    }
    
    
    return bOk;
  }
  
  
  /**
   * Only a pool connection is released; one given through setConnection stays with the caller. The
   * field is cleared even when the release fails, so the next openConnections asks the pool for a
   * new connection.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    
    strError = new String();
    
    
    if (!bSetConnection)
    {
      try
      {
        // Libera conexion de la query en caso de no ser establecida por el gestor
        if (conndbcenbdi != null)
          refPool.freeConnection("dbcenbdi","CENBDI_BDI_BUSQUEDA_CLI_TODOS_INV_CON_SUBTIPOS",conndbcenbdi);
      }
      catch (Exception excp)
      {
        strError += "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
      
      conndbcenbdi = null;
    }
    
    
    return bOk;
  }
  
  
  /**
   * vResultSet is replaced only after both queries have run, so a failure leaves the previous
   * results in place. Each entry is a two-item vector holding the query name and its ResultSet,
   * and getResultSet reads item 1 by position.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      // Crea el vector para almacenar los resultset
      Vector vResultSetAux = new Vector(2);
        
      // Crea el vector para la query 0
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDI_BDI_BUSQUEDA_CLI_INV_LEV_CON_SUBTIPOS");
      vResultSetQuery.add(1, inventoryStatement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      
      // Crea el vector para la query 1
      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0, "CENBDI_BDI_BUSQUEDA_TODO_DESDE_NODO_CON_SUBTIPOS");
      vResultSetQuery1.add(1, elementStatement.executeQuery());
      vResultSetAux.add(1, vResultSetQuery1);
        
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (Exception ex)
    {
      // Any other exception becomes code -2, which keeps it apart from database errors at -1.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
