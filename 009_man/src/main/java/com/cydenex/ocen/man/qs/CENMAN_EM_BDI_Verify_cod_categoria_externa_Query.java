/*
 * Asks a database function whether a category code is known in the user's language and returns a
 * one-row count as an open ResultSet. init stores the method name, the argument block and an
 * escaped upper-case language. execute calls prepare, which takes a connection, puts the language
 * into the SQL through replaceLanguage and prepares the statement. It then calls executeQuerys,
 * which binds the code and runs the query. The statement, the connection and the stored result are
 * fields shared by these calls. A connection set from outside is never returned to the pool by
 * closeStatements.
 */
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

public class CENMAN_EM_BDI_Verify_cod_categoria_externa_Query implements IExecutorMethod
{
	private String       strError          = null;
	private String       strMethodName     = null;
	private Vector       vArguments        = null;
	private Vector       vResultSet        = null;
	private boolean      bSetConnection    = false;	
	/**
	 * Language from init, upper-cased with quotes doubled so it can be placed inside a SQL
	 * literal.
	 */
	private String       strLanguageUser   = null;
	private PreparedStatement           ps=null;
	private Pool         refPool           = Pool.getInstance();
	private Connection   conndbcenman = null;
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{ 
		// init requires a non-null language; for example "es" is stored as ES.
		strMethodName    = strMethod;
		// quotes doubled because the language is written into a SQL literal
		strLanguageUser  = strLanguage.toUpperCase().replace("'", "''");    
		vArguments       = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Returns any pooled connection first, so it is not left checked out when the outside
			// one takes over.
			closeConnections();
			conndbcenman=conn;

			bSetConnection = true;
		}
	}

	/**
	 * One limit for the one query; 0 matches setMaxRows(0), meaning no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{      
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * Needs a prior successful execute, since vResultSet is filled there; other names raise code
	 * 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENMAN_EM_BDI_VERIFY_COD_CATEGORIA_EXT_QUERY"))
		{
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		}
		
		throw new NameNotFoundException(13L,strQueryName);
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
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}		
	}
    
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException 
	{
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	    
	/**
	 * Closing first also closes the earlier ResultSet and frees a pooled connection before the new
	 * arguments run.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException 
	{    
		try
		{
			closeStatements();
			strMethodName    = strMethod;   
			vArguments       = vArgumentsParam;    
			prepare(nBrowseMode);
			
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex; 
		}
		catch(SQLException ex)
		{ 
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}		
	}
        
	public Vector getResults()
	{
		return vResultSet;
	}
	
	/**
	 * The connection is freed only when the statement closed without error; every failure is
	 * raised as one SQLException holding the collected message.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean    bError = false;
		
		//CLOSE STATEMENTS
		try
		{
			if (ps!=null)
				ps.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; 
			bError   = true;
		}
		ps=null;
		
		if (!bError)
		{
			//CLOSE CONNECTIONS
			if (!closeConnections())
				throw new SQLException(strError);
		}
		else
			throw new SQLException(strError);
	}    
        
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// This executor runs one query, so exactly one argument block is required; otherwise code
		// 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		//OPEN CONNECTIONS
		if( !openConnections())
			throw new SQLException(strError);
		// From the one DUAL row, COUNT yields 1 when the function returns non-null for the code
		// and 0 when it returns null; CONTADOR carries that answer.
		String query = "SELECT COUNT(CENBDT_TRASLATE_VIEWID('T07', 'COD', UPPER( ? ) , 'LAN_i18N')) AS CONTADOR FROM DUAL";
		// The language becomes part of the SQL text, not a bind parameter, which is why init
		// escapes it.
		query = replaceLanguage(query, "LAN_i18N", strLanguageUser);

		ps = conndbcenman.prepareStatement(query, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	}
	    
	/**
	 * Substitutes each non-overlapping match from left to right, e.g. ("x LAN_i18N y", "LAN_i18N",
	 * "ES") gives "x ES y". An empty pattern returns the input unchanged, since indexOf would
	 * otherwise keep matching at the same position.
	 */
	public static String replaceLanguage(String aInput,
                            String aOldPattern,
                            String aNewPattern){
    if (aOldPattern.equals("")) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append( aInput.substring(startIdx, idxOld) );
      result.append( aNewPattern );
      // Moving past the whole match keeps a replacement that contains the pattern from being
      // replaced again.
      startIdx = idxOld + aOldPattern.length();
    }
    result.append( aInput.substring(startIdx) );
    return result.toString();
  }
	private boolean openConnections() 
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			//DEFAULT DATABASE CONNECTION
			try
			{ 
				// Only fetches from the pool when no outside connection was set and none is held
				// yet.
				if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_Verify_cod_categoria_externa_Query");             
			} 
			catch(Exception excp)
			{ 
				strError = strError + "Msg=" + excp.getMessage() + "\r\n"; 
				bOk = false; 
			}
		}
        
		return bOk;
	}	
    
	private boolean closeConnections() 
	{
		boolean bOk = true;
		strError = new String();
        
		if (!bSetConnection)
		{
			//DEFAULT DATABASE CONNECTION
			try
			{ 
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_Verify_cod_categoria_externa_Query", conndbcenman);
			} 
			catch(Exception excp)
			{ 
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false; 
			}
			// Reset even when freeing failed, so a later open asks the pool again.
			conndbcenman = null;

		}
        
		return bOk;
	}
        
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
    	try
		{
			Vector    vResultSetAux = new Vector(1);
			Vector    vQueryArgument;
        
		vQueryArgument = (Vector)vArguments.get(0);
		
		// Only the code is expected; it is bound as text and upper-cased inside the SQL.
		if (vQueryArgument.size() != 1)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		
                                 ps.setString(1, (String)vQueryArgument.get(0));

		
		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENMAN_EM_BDI_VERIFY_COD_CATEGORIA_EXT_QUERY");
		vResultSetQuery.add(1, ps.executeQuery());
		
		vResultSetAux.add(0, vResultSetQuery);
		


			//NON OPTIONAL RESULT SETS
			vResultSet = vResultSetAux;
       
			return true;
		}
		catch(SQLException sqlex)
		{ 
			// SQL errors map to code -1, and any other exception, such as a bad cast, maps to -2.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{ 
			throw ex; 
		}
		catch (Exception ex)
		{ 
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
 
}
