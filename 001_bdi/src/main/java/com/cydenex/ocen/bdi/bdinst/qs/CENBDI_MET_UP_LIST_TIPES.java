/*
 * Runs one Oracle query that lists the distinct unit types, translated into the user's language,
 * of units linked to an element hierarchy that starts from an element id given by the caller. init
 * keeps the method name, the argument blocks and the language in upper case. At prepare time the
 * language is written into the SQL text by replaceLanguage instead of being bound as a parameter.
 * The rest of the cycle works through shared fields. Connections are borrowed from the "dbcenbdi"
 * pool or taken from setConnection. execute binds the element id and stores [[query name,
 * ResultSet]]. closeStatements closes the statement and releases a pooled connection.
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

public class CENBDI_MET_UP_LIST_TIPES implements IExecutorMethod
{
  /**
   * Pool and close error text; reset by each helper and used as the message of the SQLException
   * that follows.
   */
  private String       strError          = null;
  private String       strMethodName     = null;
  private Vector       vArguments        = null;
  private Vector       vResultSet        = null;
  /**
   * Once true, connection handling skips the pool, leaving the caller in charge of the connection
   * given to setConnection.
   */
  private boolean      bSetConnection    = false;
  /**
   * Upper-cased copy of the language from init, so strLanguage there must be non-null; for example
   * "es" is stored as "ES".
   */
  private String       strLanguageUser   = null;
  /**
   * Kept open after execute because closing it would also close the ResultSet returned by
   * getResultSet.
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
		strLanguageUser = strLanguage.toUpperCase();
		vArguments    = vArgumentValues;    
	} 
	
  public void setConnection(Connection conn) 
	{
  	// Null is ignored; a pooled connection is freed before the external one takes its place.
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
	 * Returns slot 1 of the single stored entry; works only after execute has filled vResultSet.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
  	if (strQueryName.equals("CENBDI_QRY_UP_LIST_TIPES"))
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
  
	public boolean execute(String strMethod, 
			                   Vector vArgumentsParam, 
			                   int nBrowseMode) throws GcqsQuerySystemException 
  {
  	try
  	{
  		// Releases the previous statement and pooled connection before the new arguments are
  		// prepared.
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
    // Only a pooled connection is freed here; closeConnections also resets strError before it
    // runs.
    if (bError || !closeConnections()) 
  		throw new SQLException(strError);
	}

  /**
   * One argument block is required because one query runs; connection failure is raised with the
   * collected message.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException 
  {
  	if (vArguments.size() != 1)
 	    throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");  		
 	  if (!openConnections()) 
  		throw new SQLException(strError);
 	  // ** Select elementos que coincidan con el criterio de busqueda**/
 	  String sQuery = "SELECT DISTINCT CENBDT_TRASLATE_TEXT (TIPO_UP,'LAN_i18N') AS TIPO_UP " +
                                       "  FROM CENBDT_IT_UP UP, CENBDE_VALOR_CARAC_TIPO CARACTERISTICA, CENBDT_V_UNIDADES_DE_OFERTA OFERTA , " +
                                       "  	 ( SELECT ID_SECUENCIAL_INVENTARIO " +
                                       "  	 FROM CENBDE_ELEMENTOS " +
                                       "  	 where NUM_NIVEL< ( SELECT TO_NUMBER ( VALOR ) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_MAX_NIVEL_ELEM_GRUPO' ) " +                      
                                       "  	 AND COD_TIPO_ELEMENTO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_group_net') " +                                        
                                       "  	 START WITH ID_SECUENCIAL_ELEMENTOS = ? CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEMENTOS " + 
                                       "  WHERE CARACTERISTICA.ID_TIPO_RESTO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_tipo_resto_UP') " +                                                          
                                       "  AND CARACTERISTICA.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO " + 
                                       "  AND CARACTERISTICA.VALOR_CARACTERISTICA = OFERTA.COD_UOFERTA " + 
                                       "  AND OFERTA.COD_UOFERTA = TO_CHAR(UP.ID_UP_SEC)";
                                        
      // The placeholder sits inside quotes in the SQL, so with "ES" the call becomes
      // CENBDT_TRASLATE_TEXT (TIPO_UP,'ES'); DISTINCT then applies to the translated text.
      sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
      ps = conndbcenbdi.prepareStatement(sQuery,
                                       nBrowseMode,ResultSet.CONCUR_READ_ONLY);

 	  // A JDBC limit of 0 means every row is returned.
 	  ps.setMaxRows(0);
  }

  /**
   * Replaces every occurrence, left to right and without overlaps. Example: input "a,'LAN_i18N',b"
   * finds the pattern at index 3, appends "a,'" and "ES", moves startIdx to 11, finds no more, and
   * appends "',b" to give "a,'ES',b".
   */
  public static  String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // indexOf of an empty pattern matches at startIdx every time and startIdx would never move, so
    // the input is returned unchanged.
    if (aOldPattern.equals("")) 
    {
      return aInput;
    }
    final StringBuffer result = new StringBuffer();
   
    int startIdx = 0;
    int idxOld   = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) 
    {
      result.append (aInput.substring(startIdx, idxOld)); 
      result.append(aNewPattern);
      startIdx = idxOld + aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));
    return result.toString(); 
  } 
    
  private boolean openConnections()
  {
  	boolean bOk = true;
  	strError    = new String();
  	if (!bSetConnection)
  	{
  		try
  		{
  			if (conndbcenbdi == null)  			
  			  conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_MET_UP_LIST_TIPES");  		  			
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
   * The field is cleared even if the pool reports an error, so a later open gets a fresh
   * connection.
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
  	  	  refPool.freeConnection("dbcenbdi", "CENBDI_MET_UP_LIST_TIPES", conndbcenbdi);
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
   * SQLException maps to code -1, a wrong count keeps code 1, and other failures such as a bad
   * cast map to -2.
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
      // Exactly one value, the starting element id for the CONNECT BY walk.
      if (vQueryArgument.size() != 1)
 	      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
       
      ps.setString(1, (String)vQueryArgument.get(0));
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDI_QRY_UP_LIST_TIPES");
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
