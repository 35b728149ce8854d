/*
 * Runs one fixed Oracle query that returns the distinct market plant codes (COD_PLANTA_MERCADO) of
 * units linked to an element hierarchy that starts from an element id given by the caller. The
 * caller stores a method name and argument blocks with init, or passes them to execute. execute
 * gets a connection, prepares the statement, binds the single argument and stores the ResultSet
 * under the query name, where getResultSet and getResults read it. The connection comes from the
 * "dbcenbdi" pool unless setConnection supplied one. Statement and connection stay open after
 * execute so the result can still be read, and closeStatements closes them.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_MET_UP_LIST_MARKETS implements IExecutorMethod
{
  /**
   * Collects pool and close failure messages; each helper resets it first, and its text becomes
   * the message of the SQLException that follows.
   */
  private String       strError          = null;
  private String       strMethodName     = null;
  private Vector       vArguments        = null;
  private Vector       vResultSet        = null;
  /**
   * Set once setConnection adopts a caller connection; openConnections and closeConnections then
   * leave it alone, so the caller owns it.
   */
  private boolean      bSetConnection    = false;
  /**
   * Left open after execute because closing a JDBC statement also closes the ResultSet that was
   * handed out.
   */
  private PreparedStatement  ps              = null;
  private Pool         refPool           = Pool.getInstance();
  //Conexion a la base de datos ==> dbcenbdi
  private Connection   conndbcenbdi      = null; 

	public void init(String strMethod, 
			             Vector vArgumentValues, 
			             long lUserId, 
			             String strUserName, 
			             long lProfileId, 
			             String strLanguage,
			             String strCountry) 
  { 
		strMethodName = strMethod;
		vArguments    = vArgumentValues;    
	} 
	
  /**
   * A null connection is ignored; otherwise any pooled connection is released before the given one
   * replaces it.
   */
  public void setConnection(Connection conn) 
	{
  	if (conn != null)
  	{
   		closeConnections();
  		conndbcenbdi   = conn;
  		bSetConnection = true;
  	} 
	} 
	 
	public Vector getMaxNumberOfRecords()
  {
  	Vector vMaxNumberOfRecords = new Vector(1);  	
 	  vMaxNumberOfRecords.add(0, new Integer(0)); 
 	  return vMaxNumberOfRecords;
  }
                       
	/**
	 * Valid only after a successful execute, when vResultSet holds [[name, ResultSet]]; any other
	 * name raises code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
  	if (strQueryName.equals("CENBDI_QRY_UP_LIST_MARKETS"))
 	return (ResultSet)((Vector)vResultSet.get(0)).get(1);
  	throw new NameNotFoundException(13, strQueryName);
  }
  
  public boolean execute() throws GcqsQuerySystemException
  {
  	return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  	                  
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
	{
		try 
		{
  		prepare(nBrowseMode); 
      return executeQuerys();	  		
		} 
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}		
	} 
 
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
  	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
  
	/**
	 * Closing first releases the old statement and any pooled connection, so prepare starts fresh
	 * with the new arguments.
	 */
	public boolean execute(String strMethod, 
			                   Vector vArgumentsParam, 
			                   int nBrowseMode) throws GcqsQuerySystemException 
  {
  	try
  	{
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
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
  }
        	  
	public Vector getResults() 
	{
  	return vResultSet;     	  	
	}
	
	public void closeStatements() throws SQLException
	{		
  	strError = new String();	  	
  	SQLException sqlex;
  	boolean      bError = false;
  	try
  	{
  	  if (ps != null)
  		  ps.close();
  	} 
  	catch(SQLException sqlTmp)
  	{
  		sqlex  = sqlTmp;
  		strError += "Msg=" + sqlex.getMessage() +
                  ", Error code=" + sqlex.getErrorCode() +
                  ", State=" + sqlex.getSQLState() + "\r\n";
  	  bError     = true;	
	  }
  	ps = null; 
    // closeConnections resets strError and frees only a pooled connection; a connection from
    // setConnection stays open.
    if (bError || !closeConnections()) 
  		throw new SQLException(strError);
	}

  /**
   * The SQL walks CENBDE_ELEMENTOS with CONNECT BY from the element whose id is the only bind
   * variable, keeps elements below the configured level and of the configured group type, then
   * joins their characteristics to offer units and to units whose ID_UP_SEC as text equals the
   * offer code.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException 
  {
  	// One block per query, for example a Vector holding one Vector with one element id string.
  	if (vArguments.size() != 1)
 	    throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");  		
 	  if (!openConnections()) 
  		throw new SQLException(strError);
 	  // ** Select elementos que coincidan con el criterio de busqueda**/
 	  ps = conndbcenbdi.prepareStatement("SELECT DISTINCT UP.COD_PLANTA_MERCADO AS INSTALACION " +
                                       "  FROM CENBDT_IT_UP UP, CENBDE_VALOR_CARAC_TIPO CARACTERISTICA, CENBDT_V_UNIDADES_DE_OFERTA OFERTA , " +
                                       "  	 ( SELECT ID_SECUENCIAL_INVENTARIO " +
                                       "  	 FROM CENBDE_ELEMENTOS " +
                                       "  	 where NUM_NIVEL< ( SELECT TO_NUMBER ( VALOR ) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_MAX_NIVEL_ELEM_GRUPO' ) " +                      
                                       "  	 AND COD_TIPO_ELEMENTO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_group_net') " +                                        
                                       "  	 START WITH ID_SECUENCIAL_ELEMENTOS = ? CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEMENTOS " + 
                                       "  WHERE CARACTERISTICA.ID_TIPO_RESTO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_tipo_resto_UP') " +                                                          
                                       "  AND CARACTERISTICA.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO " + 
                                       "  AND CARACTERISTICA.VALOR_CARACTERISTICA = OFERTA.COD_UOFERTA " + 
                                       "  AND OFERTA.COD_UOFERTA = TO_CHAR(UP.ID_UP_SEC)",
                                       nBrowseMode,ResultSet.CONCUR_READ_ONLY);  
 	  // In JDBC a limit of 0 means no limit, so every matching code is returned.
 	  ps.setMaxRows(0);
  }


    
  /**
   * A pool error is caught, recorded in strError and reported as false, which prepare turns into
   * an SQLException.
   */
  private boolean openConnections()
  {
  	boolean bOk = true;
  	strError    = new String();
  	if (!bSetConnection)
  	{
  		try
  		{
  			if (conndbcenbdi == null)  			
  			  conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_MET_UP_LIST_MARKETS");  		  			
  		}
  		catch(Exception excp)
  		{
  			strError += "Msg=" + excp.getMessage() + "\r\n";
  			bOk       = false;
  		}  		
  	}
  	return bOk;
  }
  
  /**
   * The field is cleared even when freeing fails, so the next openConnections asks the pool again.
   */
  private boolean closeConnections()
  {
  	boolean bOk = true;
  	strError    = new String();
   	if (!bSetConnection)
  	{
  	  try
  	  {
  	  	if (conndbcenbdi != null)
  	  	  refPool.freeConnection("dbcenbdi", "CENBDI_MET_UP_LIST_MARKETS", conndbcenbdi);
  	  }
  	  catch(Exception excp)
  	  { 	    
  	  	strError += "Msg=" + excp.getMessage() + "\r\n";
  		  bOk       = false;
  	  }
      conndbcenbdi = null;
 	  } 	   	  
  	return bOk;
  }
    
  /**
   * Builds [[query name, ResultSet]]. An SQLException becomes code -1, a wrong argument count
   * keeps code 1, and anything else, such as a non-String argument failing the cast, becomes -2.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException 
  {
  	try
  	{
  	  final Vector vResultSetAux = new Vector(1);
  	  Vector       vResultSetQuery;
   	  Vector       vQueryArgument;
   
       /**  Query 1 **/
      vQueryArgument = (Vector)vArguments.get(0);
      if (vQueryArgument.size() != 1)
 	      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
       
      ps.setString(1, (String)vQueryArgument.get(0));
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDI_QRY_UP_LIST_MARKETS");
 	    vResultSetQuery.add(1, ps.executeQuery());
 	   
      vResultSetAux.add(0, vResultSetQuery);
       
      vResultSet = vResultSetAux;
  		return true;
  	}
  	catch (SQLException sqlex)
  	{
  		throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}	  	  	
  	catch(Exception ex)
  	{
  		throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
