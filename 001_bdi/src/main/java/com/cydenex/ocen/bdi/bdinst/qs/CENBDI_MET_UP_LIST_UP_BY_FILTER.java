/*
 * Runs one Oracle query that lists units with their translated type, zone, market plant, code, two
 * date columns, linked element name, deviation flag, id, count of notifications with a mail group,
 * and period, sorted by translated type. Each of five filters can be switched off from the
 * arguments. init keeps the method name, the argument blocks and the language in upper case.
 * prepare writes the language into the SQL text, and executeQuerys binds ten argument strings to
 * eleven placeholders. Connections come from the "dbcenbdi" pool or from setConnection. Results
 * are kept as [[query name, ResultSet]] until closeStatements closes the statement and releases a
 * pooled connection.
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

public class CENBDI_MET_UP_LIST_UP_BY_FILTER implements IExecutorMethod
{
  /**
   * Error text gathered from pool and close failures, reset by each helper before use.
   */
  private String       strError          = null;
  private String       strMethodName     = null;
  private Vector       vArguments        = null;
  private Vector       vResultSet        = null;
  /**
   * True after setConnection; pool acquire and release are then skipped and the caller owns the
   * connection.
   */
  private boolean      bSetConnection    = false;
  /**
   * Language from init in upper case; strLanguage must be non-null there.
   */
  private String       strLanguageUser   = null;
  /**
   * Not closed after execute, since closing a JDBC statement closes the ResultSet it produced.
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
  	// Null leaves the current setup untouched; otherwise a pooled connection is freed before
  	// switching.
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
	 * Slot 1 of the single stored entry is the ResultSet; call only after execute succeeded.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
  	if (strQueryName.equals("CENBDI_QRY_UP_LIST_UP_BY_FILTER"))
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
  		// Frees the old statement and pooled connection so the new arguments get a fresh prepare.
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
    // closeConnections clears strError and frees only pooled connections.
    if (bError || !closeConnections()) 
  		throw new SQLException(strError);
	}

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException 
  {
  	if (vArguments.size() != 1)
 	    throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");  		
 	  // Connection failure surfaces as an SQLException carrying strError, wrapped by execute as
 	  // code -1.
 	  if (!openConnections()) 
  		throw new SQLException(strError);
 	  // ** Select elementos que coincidan con el criterio de busqueda**/
 	  final String sQuery
    = "SELECT CENBDT_TRASLATE_TEXT (UP.TIPO_UP,'LAN_i18N') AS TIPO_UP, " + 
    "  	 UP.COD_ZONA, " +
    "  	 UP.COD_PLANTA_MERCADO, " +
    "  	 UP.COD_UP, " +
    "  	 UP.FEC_HOR_DIV, " +
    "  	 UP.FEC_HOR_DFV, " +
    "  	 (select e.nom_funcional from cenbde_elementos e where e.id_secuencial_elementos = up.id_sec_elem_filiera) as filiera, " +
    "  	 UP.DESVIOS, " +
    "  	 UP.id_up_sec, " +
    "  	 (select count(*) from CENBDT_IT_UP_NOTIF N where N.ID_UP_SEC = UP.id_up_sec and N.id_correo_grupo is not null) AS CORREOS, " +
    "  	 UP.ID_PERIODO as PERIODO " +
    "  FROM CENBDT_IT_UP UP " +
    "  WHERE " +
    "  ( 0 = ? OR CENBDT_TRASLATE_TEXT(UP.TIPO_UP,'LAN_i18N') = ? ) AND " +
    "  ( 0 = ? OR UP.COD_ZONA = ? ) AND " +
    "  ( 0 = ? OR UP.COD_PLANTA_MERCADO = ? ) AND " +
    "  ( 0 = ? OR UP.COD_UP = ? ) AND " +
    "  ( 1 = ? OR (? = 1 and UP.desvios = 1) or (? = 0 and (UP.desvios = 0 or UP.desvios is null))) " +
    "  ORDER BY TIPO_UP ASC"; 
      
      // Replaces both 'LAN_i18N' literals, so the type filter compares against the translated
      // text, and the type value passed must be in the user's language.
      String sQueryHardcoded = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
      ps = conndbcenbdi.prepareStatement(sQueryHardcoded,
                                       nBrowseMode,ResultSet.CONCUR_READ_ONLY);

 	  // Zero is the JDBC value for no row limit.
 	  ps.setMaxRows(0);
  }

  /**
   * Every non-overlapping occurrence is swapped; for example "('LAN_i18N')" with "EN" becomes
   * "('EN')".
   */
  public static  String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // An empty pattern would match at the same index forever, so the input comes back unchanged.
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
  			  conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_MET_UP_LIST_UP_BY_FILTER");  		  			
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
   * Cleared even on a pool error, so the next open requests a new connection.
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
  	  	  refPool.freeConnection("dbcenbdi", "CENBDI_MET_UP_LIST_UP_BY_FILTER", conndbcenbdi);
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
   * SQL errors become code -1, the count check keeps code 1, and anything else, such as a
   * non-String value, becomes -2.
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
      // Ten strings are required: flag and value pairs for type, zone, market plant and unit code,
      // then the deviation switch and the deviation value.
      if (vQueryArgument.size() != 10)
 	      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
       
      // Each filter is written as "0 = ? OR column = ?", so a flag of "0" makes the pair true and
      // skips it. For example, flags "0","1","0","0" with zone "Z1" filter by zone only.
      ps.setString(1, (String)vQueryArgument.get(0));
      ps.setString(2, (String)vQueryArgument.get(1));
      ps.setString(3, (String)vQueryArgument.get(2));
      ps.setString(4, (String)vQueryArgument.get(3));
      ps.setString(5, (String)vQueryArgument.get(4));
      ps.setString(6, (String)vQueryArgument.get(5));
      ps.setString(7, (String)vQueryArgument.get(6));
      ps.setString(8, (String)vQueryArgument.get(7));
      // Deviation switch: "1" disables the deviation filter; any other value makes the next value
      // decide.
      ps.setString(9, (String)vQueryArgument.get(8));
      ps.setString(10, (String)vQueryArgument.get(9));
      // The deviation value fills two placeholders: "1" keeps DESVIOS = 1 and "0" keeps DESVIOS 0
      // or null. So index 9 is bound twice, and ten arguments cover eleven placeholders.
      ps.setString(11, (String)vQueryArgument.get(9));
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDI_QRY_UP_LIST_UP_BY_FILTER");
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
