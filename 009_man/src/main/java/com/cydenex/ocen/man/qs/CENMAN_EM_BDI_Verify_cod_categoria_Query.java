/*
 * Checks whether a category code is known by calling a database function in the user's language
 * and counting whether it yields a value. init keeps the method name, the single argument block
 * and the user language. prepare writes that language into the SQL text through replaceLanguage
 * before preparing the statement. executeQuerys then binds the code, runs the query and stores the
 * open ResultSet for getResultSet and getResults. closeStatements closes the statement and returns
 * a pooled connection, while a connection given through setConnection is kept.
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

public class CENMAN_EM_BDI_Verify_cod_categoria_Query implements IExecutorMethod
{
	private String       strError          = null;
	private String       strMethodName     = null;
	private Vector       vArguments        = null;
	private Vector       vResultSet        = null;
	private boolean      bSetConnection    = false;	
	/**
	 * Upper-cased language from init, with quotes doubled, ready to sit inside a SQL string
	 * literal.
	 */
	private String       strLanguageUser   = null;
	private PreparedStatement           ps=null;
	private Pool         refPool           = Pool.getInstance();
	private Connection   conndbcenman = null;
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{ 
		// init needs a non-null language; for example "es" is stored as ES.
		strMethodName    = strMethod;
		// quotes doubled because the language is written into a SQL literal
		strLanguageUser  = strLanguage.toUpperCase().replace("'", "''");    
		vArguments       = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Any pooled connection held so far is returned before the outside one replaces it.
			closeConnections();
			conndbcenman=conn;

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
	 * Only usable after a successful execute fills vResultSet; any other name raises code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENMAN_EM_BDI_VERIFY_COD_CATEGORIA_QUERY"))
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
	 * Closing first also closes the earlier ResultSet and returns a pooled connection before the
	 * new arguments are used.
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
	 * The pooled connection is released only when the statement closed cleanly; any failure
	 * surfaces as one SQLException with the collected message.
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
		// One argument block for the one query; otherwise code 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		//OPEN CONNECTIONS
		if( !openConnections())
			throw new SQLException(strError);
		// COUNT over the single DUAL row gives 1 when the function returns a non-null value for
		// the code and 0 when it returns null, so CONTADOR says whether the code is known.
		String query = "SELECT COUNT(CENBDT_TRASLATE_VIEWID('T06', 'COD', UPPER( ? ) , 'LAN_i18N')) AS CONTADOR FROM DUAL";
		// The language goes into the text rather than a bind parameter, which is why init escapes
		// it.
		query = replaceLanguage(query, "LAN_i18N", strLanguageUser);

		ps = conndbcenman.prepareStatement(query, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	}
	    
	/**
	 * Replaces every non-overlapping match from left to right, e.g. ("a-X-b-X", "X", "Y") gives
	 * "a-Y-b-Y". An empty pattern returns the input, since indexOf would otherwise match at the
	 * same spot forever.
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
      // Scanning resumes after the match, so a replacement that contains the pattern is not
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
				// A pool connection is fetched only when none came from outside and none is
				// already held.
				if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_Verify_cod_categoria_Query");             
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
					refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_Verify_cod_categoria_Query", conndbcenman);
			} 
			catch(Exception excp)
			{ 
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false; 
			}
			// Cleared even if freeing failed, so the next open asks the pool again.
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
		
		// Exactly one value, the code, is expected; it is bound as text and upper-cased by the
		// SQL.
		if (vQueryArgument.size() != 1)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		
                                 ps.setString(1, (String)vQueryArgument.get(0));

		
		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENMAN_EM_BDI_VERIFY_COD_CATEGORIA_QUERY");
		vResultSetQuery.add(1, ps.executeQuery());
		
		vResultSetAux.add(0, vResultSetQuery);
		


			//NON OPTIONAL RESULT SETS
			vResultSet = vResultSetAux;
       
			return true;
		}
		catch(SQLException sqlex)
		{ 
			// SQL failures become code -1; other errors, such as a non-string argument, become -2.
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
