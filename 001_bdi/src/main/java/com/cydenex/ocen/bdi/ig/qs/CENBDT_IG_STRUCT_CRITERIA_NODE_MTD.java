package com.cydenex.ocen.bdi.ig.qs;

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
 * Method for database query object CENBDT_IG_STRUCT_CRITERIA_NODE.
 * Type methods class query.
 */

public class CENBDT_IG_STRUCT_CRITERIA_NODE_MTD implements IExecutorMethod 
{
  private String 	  		 strError;
  private String 	  		 strMethodName;
  private Vector		 	 vArguments;
  private Vector		 	 vResultSet;
  private boolean			 bSetConnection;
  private PreparedStatement  ps0;
  private Pool 			 refPool;
  private Connection    	 conndbcenbdi;
  /**
   * Method for database query object CENBDT_IG_STRUCT_CRITERIA_NODE_MTD. Builder.
   */
  public CENBDT_IG_STRUCT_CRITERIA_NODE_MTD()                      
  {
      strError = null;
      strMethodName = null;
      vArguments = null;
      vResultSet = null;
      bSetConnection = false;
      ps0 = null;
      refPool = Pool.getInstance();
      conndbcenbdi = null;
  }
  //*****************************************************************************************
  /*
   * Initializes parameters instance IMethodClass. It is usually called after the call to 
   * "newInstance" object Class of this class.                                         
   * @param strMethod contains the method requested executed instance IMethodClass.
   * @param vArgumentValues contains parameters related to the queries contained method that
   *        will be executed.
   * @param lUserId contains the user identifier. 
   * @param strUserName contains literal with the user name. 
   * @param lProfileId contains the profile user identifier of executing the method. 
   * @param strLanguage contains the language of users ORA format buildings.
   * @param strCountry contains the country with users ORA format buildings.
   */
  public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, 
	                long lProfileId, String strLanguage, String strCountry)
  {
    // Only the method name and arguments are kept; the user, profile and locale values are not
    // used.
    strMethodName = strMethod;
	vArguments = vArgumentValues;
  }	  
  //*****************************************************************************************
  /*
   * Establish a connection to the DB where a method or queries belonging to this class of 
   * methods are executed. This method should be called after instantiated.
   */
  public void setConnection(Connection conn) 
  {
    // A null connection is ignored and leaves the current state unchanged.
    if  (conn != null)
    { 
      // This runs while bSetConnection is still false, so any pooled connection held so far goes
      // back to the pool before the caller's connection replaces it. From then on the pool is
      // never used, and the caller owns the connection.
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }      
  }
  //****************************************************************************************
  /*
   * Obtiene el m?ximo de registros recuperados por las query de un m?todo
   * Debe ser llamado antes del m?todo para informar del m?ximo de registros a recuperar al
   * array de resultados.
   * return Vector Maxima cantidad de registros que se recupera por cada query
   */
  public Vector getMaxNumberOfRecords ()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    // There is one entry per query, and 0 means the number of rows is not limited.
    vMaxNumberOfRecords.add (0,new Integer(0));
    return vMaxNumberOfRecords;
  }  
  //****************************************************************************************
  /*
   * Retorna un array resultSet solicitado.
   * return ResultSet array solicitado.
   * exception NameNotFoundException si el nombre de la query no existe.
   */  
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // vResultSet is null until a successful execute, and the query name must not be null.
    if (strQueryName.equals ("CENBDT_IG_STRUCT_CRITERIA_NODE_QRY")) 
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13, strQueryName);
  }
  //*****************************************************************************************  
  /*
   * Executes queries lo la clase de metodos incluida en esta instancia del IMethodClass.
   * El tipo de ResultSet generado por todas las queries depende del parametro lResultSetType
   * establecido para esta instancia
   * del objeto IMethodClass utilizado, por defecto es TYPE_FORWARD_ONLY.
   * Todos los ResultSets creados están en modo CONCUR_READ_ONLY.
   * @return boolean ?xito de la ejecución.                          
   * @throws isf.util.GcqsQuerySystemException.        
   */
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  //*****************************************************************************************
  /*
   * Executes queries lo la clase de metodos incluida en esta instancia del IMethodClass.
   * El tipo de ResultSet generado por todas las queries depende del parametro lResultSetType
   * establecido para esta instancia.
   * del objeto IMethodClass utilizado, por defecto es TYPE_FORWARD_ONLY.
   * Todos los ResultSets creados están en modo CONCUR_READ_ONLY.
   * @param lResultSetType Tipo de result set generado.
   * @return boolean ?xito de la ejecución.                          
   * @throws isf.util.GcqsQuerySystemException.        
   */
  public boolean execute (int lResultSetType) throws GcqsQuerySystemException
  {
    try
	{
      // Errors keep their own code, while SQL errors are reported as code -1.
      closeStatements();
      prepare(lResultSetType); 
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) 
    {    
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }  
  }
  //****************************************************************************************
  /*
   * Executes the method strMethod especificado in the class instance actual IMethodClass.
   * @param strMethod contains the name of the method to execute by the IMethodClass instance.
   * @param vArgumentsParam contains parameters related to the method queries strMethod 
   *	already be executed. The order the parameters is established by the elements contained 
   *	in the queries within the method strMethod and will depend on the value of strMethod.
   * @return boolean success of executing the method strMethod contained in the instance actual
   *	IMethodClass.
   * @throws isf.util.GcqsQuerySystemException. 
   */
  public boolean execute(String strMethod, Vector vArgumentsParam)
	throws GcqsQuerySystemException
  {
    return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
  //*****************************************************************************************  
  /*
   * Executes the method strMethod specified in the class instance actual IMethodClass.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int lResultSetType)
	throws GcqsQuerySystemException
  {
    try
    {
      // This releases the previous statement and pooled connection, so prepare obtains a new one.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(lResultSetType); 
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) 
    {    
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }  
  }
  //*****************************************************************************************   
  /*
   * Gets array result query the method type queries contained in this class.
   * @return Vector array of results obtained to perform previously executed queries 
   *	method. The array of results is to store the ResultSet objects corresponding to the 
   *	results, if any, of all queries contained in the method that ordered the generated arrays.
   */                                                                                     
  public Vector getResults()
  {
    return vResultSet;
  } 
  //*****************************************************************************************  
  /*
   * Kill the instance objects of querys qhich could be open at the time of invocation of 
   * this function. It is advisable to invoke this function to its implementation object as 
   * possible one. Usually invoked just before the destroy object IMethodClass.
   * @throws java.sql.SQLException.
   */
  public void closeStatements() throws SQLException
  {	
    strError = new String ();
    boolean bError = false;
	try
	{
	  if (ps0 != null)
		ps0.close();
	}
	catch (SQLException sqlex)
	{
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
	}
	// The statement is dropped even if closing it failed.
	ps0 = null;
    if (bError || !closeConnections())
      throw new SQLException (strError);
  }
  //############################################################################################
  //metodos privados
  //############################################################################################
  private void prepare(int lResultSetType)
	throws SQLException, GcqsQuerySystemException
  {
	// vArguments must hold exactly one argument block, because this method runs a single query.
	if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match"); 
	if (!openConnections())
      throw new SQLException(strError);
    // Parameters 1, 2 and 4 all take the panel name. Parameter 3 is the element the virtual tree
    // walk starts from, and parameter 5 is the ID_SEQ_ELEMENT the roots must match. In Oracle the
    // outer WHERE is applied after CONNECT BY, so nodes without ID_SEQ_ELEMENT are still walked
    // through but are not returned. LEVEL - 1 gives roots a NIVEL of 0.
    ps0 = conndbcenbdi.prepareStatement("SELECT DESCRIPTION, ID_MANAGE_CRITERIA, ID_PARENT_MANAGE_CRITERIA,    "+ 
   "ID_SEQ_ELEMENT, LEVEL - 1 AS NIVEL, ID_CRITERIA_TYPE, ID_MANAGE_CRITERIA AS ID_MANAGE_CRITERIA2    "+ 
   "FROM CENBDT_MANAGEMENT_CRITERIA    "+ 
   "WHERE ID_SEQ_ELEMENT IS NOT NULL   "+ 
   "START WITH ID_MANAGE_CRITERIA IN (    "+ 
   "SELECT CENBDT_MANAGEMENT_CRITERIA.ID_MANAGE_CRITERIA    "+ 
   "FROM CENBDT_MANAGEMENT_CRITERIA    "+ 
   "WHERE ID_CRITERIA_TYPE IN (    "+ 
   "SELECT CENBDT_INFO_MANAGEMENT.ID_CRITERIA_TYPE_ROW    "+ 
   "FROM CENBDT_INFO_MANAGEMENT,    "+ 
   "CENBDT_PANEL_CONF_INFO,    "+ 
   "CENBDT_PANEL_CONFIGURATION    "+ 
   "WHERE CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE =    "+ 
   "CENBDT_PANEL_CONF_INFO.ID_TYPE_INFO_MANAGE    "+ 
   "AND CENBDT_PANEL_CONF_INFO.ID_PANEL_CONFIGURATION =    "+ 
   "CENBDT_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION    "+ 
   "AND CENBDT_PANEL_CONFIGURATION.NAME_PANEL = ?    "+ 
   "UNION    "+ 
   "SELECT CENBDT_INFO_MANAGEMENT.ID_CRITERIA_TYPE_ROW    "+ 
   "FROM CENBDT_INFO_MANAGEMENT    "+ 
   "WHERE CENBDT_INFO_MANAGEMENT.COD_MODULE =    "+ 
   "(SELECT COD_MODULE    "+ 
   "FROM CENBDT_PANEL_CONFIGURATION    "+ 
   "WHERE CENBDT_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION NOT IN (    "+ 
   "SELECT ID_PANEL_CONFIGURATION    "+ 
   "FROM CENBDT_PANEL_CONF_INFO)    "+ 
   "AND CENBDT_PANEL_CONFIGURATION.NAME_PANEL =    "+ 
   "? ))    "+ 
   "AND ( ID_SEQ_ELEMENT IN (    "+ 
   "SELECT ID_ELEMENTO    "+ 
   "FROM CENBDT_V_ARBOL_VIRTUAL_ELEM    "+ 
   "START WITH ID_ELEMENTO = ?    "+ 
   "AND ID_ARBOL =    "+ 
   "(SELECT ID_VIRTUAL_TREE    "+ 
   "FROM CENBDT_PANEL_CONFIGURATION    "+ 
   "WHERE NAME_PANEL = ? )    "+ 
   "CONNECT BY PRIOR ID_ELEM_ARBOL =    "+ 
   "ID_ELEM_ARBOL_PADRE)    "+ 
   "AND ID_SEQ_ELEMENT = ?    "+ 
   ")    "+ 
   "START WITH ID_PARENT_MANAGE_CRITERIA IS NULL    "+ 
   "CONNECT BY PRIOR ID_MANAGE_CRITERIA = ID_PARENT_MANAGE_CRITERIA)   "+ 
   "CONNECT BY PRIOR ID_MANAGE_CRITERIA = ID_PARENT_MANAGE_CRITERIA",lResultSetType, ResultSet.CONCUR_READ_ONLY);
    // A value of 0 means no row limit in JDBC. This matches the 0 reported by
    // getMaxNumberOfRecords.
    ps0.setMaxRows(0);
  }
  //*****************************************************************************************
  private boolean openConnections() 
  {
    boolean bOk = true;
    strError = new String ();
	// When a connection was supplied through setConnection, nothing is fetched and the call always
	// succeeds.
	if (!bSetConnection)
    {
	  try 
	  {
	    // A pooled connection already held is reused rather than requested again.
	    if (conndbcenbdi == null)
		  conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_IG_STRUCT_CRITERIA_NODE_MTD");
	  } 
	  catch(Exception excp) 
	  {
        // prepare throws this text as an SQLException.
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
	  }
    }
	return bOk;
  }
  //*****************************************************************************************
  private boolean closeConnections() 
  {
    boolean bOk = true;
    strError = new String ();
	// A connection supplied by the caller is never freed or cleared here.
	if (!bSetConnection)
    {
	  try 
	  {
	    if (conndbcenbdi != null)
		 refPool.freeConnection("dbcenbdi", "CENBDT_IG_STRUCT_CRITERIA_NODE_MTD", conndbcenbdi);
	  } 
	  catch(Exception excp) 
	  {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
	  }
      conndbcenbdi = null;
	}
	return bOk;
  }
  //*****************************************************************************************
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try 
    {
	  Vector vResultSetAux = new Vector(1);
	  Vector vResultSetQuery;
	  Vector vQueryArgument;
	  vQueryArgument = (Vector)vArguments.get(0);
	  // The block must hold three String values: index 0 is the start element id, index 1 is the
	  // panel name, and index 2 is the sequence element id.
	  if (vQueryArgument.size() != 3)
		throw new GcqsQuerySystemException(1, "Invalid number of arguments");
	  ps0.setString (1, (String)vQueryArgument.get(1));
	  ps0.setString (2, (String)vQueryArgument.get(1));
	  // The id is parsed as a Double and then truncated, so "12.0" and "12.9" both bind 12. A
	  // non-numeric, null or non-String value fails here and is reported with code -2.
	  ps0.setLong (3, new Double((String)vQueryArgument.get(0)).longValue());
	  ps0.setString (4, (String)vQueryArgument.get(1));
	  ps0.setLong (5, new Double((String)vQueryArgument.get(2)).longValue());
	  // Each result entry is the pair [query name, ResultSet], which getResultSet reads back
	  // through index 1.
	  vResultSetQuery = new Vector(2);
	  vResultSetQuery.add(0,"CENBDT_IG_STRUCT_CRITERIA_NODE_QRY");
	  vResultSetQuery.add(1,ps0.executeQuery());
 	  vResultSetAux.add(0,vResultSetQuery);
	  // vResultSet is replaced only after the query succeeds, so a failed run leaves the previous
	  // results in place.
	  vResultSet = vResultSetAux;
	  return true;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }  
    catch (GcqsQuerySystemException ex) 
    {    
      throw ex;
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }  
  }
}
