/*
 * Lists rows of CENMAN_CAUSA for one ID_EFECTO value, returning ID_CAUSA, COD_CAUSA and a
 * DES_CAUSA text ordered by that text. DES_CAUSA comes from the database function
 * CENBDT_TRASLATE_VIEWID in the user's upper-cased language. init stores the language and argument
 * blocks, and setConnection may inject a connection. An execute overload then runs prepare, which
 * checks the block count, gets a connection and prepares ps0 with the language in placeholder 1.
 * executeQuerys follows, binding the ID to placeholder 2, executing and keeping the ResultSet for
 * getResultSet and getResults until closeStatements closes the statement and returns a pooled
 * connection.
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

/**
 * Query executor returning the translated causes of a failure effect.
 */
public class CENMAN_failures_cause_query 	implements  IExecutorMethod  {

	//---------------------------------------------------------------------------------------	
	//						Private class members
	//---------------------------------------------------------------------------------------	
	 private String strError = null;
	 private String strMethodName = null;
	 /**
	  * Holds the argument blocks, each a Vector of Strings; exactly one block with one value, the
	  * ID_EFECTO, is accepted.
	  */
	 private Vector vArguments = null;
	 private Vector vResultSet = null;
	 /**
	  * Once true, the held connection belongs to the caller: it is neither borrowed from nor
	  * returned to the pool.
	  */
	 private boolean bSetConnection = false;
	 /**
	  * Fills placeholder 1 so DES_CAUSA is translated into this language.
	  */
	 private String strLanguageUser = null;
	 
	 //--------------  PreparedStatements ------------------
	private PreparedStatement ps0 = null;
	//------------------------------------------------------
	 
	//--------------  Connections ------------------
	private Pool refPool = Pool.getInstance();
	/**
	 * Injected connection or one taken from the pool as dbcenman; null when none is held.
	 */
	private Connection conndbcenman = null;
	//------------------------------------------------------
	 
	// ---------------------------------------------------------------------------------------
	// Constructor
	// ---------------------------------------------------------------------------------------	
	public CENMAN_failures_cause_query() {
	}
	
	
	public void init(String strMethod , Vector vArgumentValues , long lUserId ,  String strUserName , long lProfileId , String strLanguage  , String strCountry ) 
	{		
		strMethodName = strMethod;
		// Upper-cased so "en" becomes "EN"; a null language throws here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Frees any pooled connection first, while bSetConnection is still false; a null
			// argument leaves everything unchanged.
			closeConnections();
			conndbcenman = conn ;
			bSetConnection = true;
		}
	}
	
	
	public Vector getMaxNumberOfRecords()
	{
		// A single 0 for the one query, the same value setMaxRows receives, which JDBC treats as
		// no limit.
		Vector	vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	
	public  ResultSet  getResultSet(String strQueryName) throws NameNotFoundException 
	{
		// Only this exact, case-sensitive name is known; others raise code 13. Depends on a
		// previous successful execute having stored vResultSet.
		if (strQueryName.equals("CENMAN_FAILURES_CAUSE_QUERY"))
		{
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else
		{
			throw new NameNotFoundException(13L,strQueryName);
		}
	}
	
	public  boolean  execute() throws GcqsQuerySystemException  
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	
	
	public  boolean  execute(int nBrowseMode) throws GcqsQuerySystemException  
	{
		try
		{
			// ps0 only exists after prepare, so the order matters; SQLExceptions become code -1
			// and query-system exceptions are rethrown as is.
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
	
	
	
	public  boolean  execute(String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException 
	{		
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}	

	public  boolean  execute(String strMethod, Vector vArgumentsParam , int nBrowseMode ) throws GcqsQuerySystemException 
	{		
		try
		{
			// Frees the old statement and any pooled connection so the new run starts with a
			// freshly borrowed one.
			closeStatements();
			strMethodName  = strMethod ;
			vArguments  = vArgumentsParam;
			// Runs after the new arguments are stored, so its block-count check sees them.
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

	
	public  Vector  getResults() 	
	{
		return vResultSet;
	}
	
	
	public  void  closeStatements() throws SQLException	
	{
		strError = new String ();
		boolean bError = false;
		
		try {
			if (ps0 != null)
			{
				ps0.close();
			}
		}
		catch (SQLException sqlex)
		{	
			strError = strError+ "Msg=" + sqlex.getMessage()	+ 
							 ", Error code=" + sqlex.getErrorCode() + 
							 ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// Set to null even after a failed close, so no second close is attempted.
		ps0 = null;
		
		// The short-circuit skips closeConnections when the statement failed to close; any failure
		// is reported as a single SQLException with strError.
		if (bError || (!closeConnections()))
		{
			throw new SQLException(strError);
		}
		
	}
	
	
	private void prepare(int nBrowseMode ) throws SQLException , GcqsQuerySystemException
	{

		//  Verify arguments size with methods 	
		if (vArguments.size() != 1)
		{
			// A single block is required for the single query; other counts give code 6.
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		}
		
		if (!openConnections())
		{
			throw new SQLException(strError);
		}
		
		// preparing query CENMAN_FAILURES_CAUSE_QUERY
		String sQueryToken0="SELECT " +
			"  \t CENMAN_CAUSA.ID_CAUSA ,"+
			"    CENMAN_CAUSA.COD_CAUSA ,"+
			"    (CENBDT_TRASLATE_VIEWID('M1T', 'DES', CENMAN_CAUSA.COD_CAUSA, ?)) AS DES_CAUSA "+
			"  FROM" +
			"   \t CENMAN_CAUSA"+
			"   WHERE" +
			"   \t CENMAN_CAUSA.ID_EFECTO = ?"+
			"   ORDER BY DES_CAUSA";
		// The ID_EFECTO placeholder is left for executeQuerys; the cursor is read-only, with
		// scrolling taken from nBrowseMode.
		ps0  = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps0.setString(1, strLanguageUser);
		ps0.setMaxRows(0);
		
		
	}

	/**
	 * This method replaces a String
	 * @param aInput Content
	 * @param aOldPattern String to be replaced
	 * @param aNewPattern new String
	 * @return the new String replacement
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
	    // Guards against an empty pattern, which indexOf would find at every index, looping
	    // forever. Matches are replaced left to right without overlap: ("x.y", ".", "_") gives
	    // "x_y", and ("aaa", "aa", "b") gives "ba".
	    if (aOldPattern.equals("")) {
	      return aInput;
	    }
	    StringBuffer result = new StringBuffer();
	    int startIdx = 0;        
	    int idxOld = 0;
	    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
	      result.append(aInput.substring(startIdx, idxOld));
	      result.append(aNewPattern);
	      startIdx = idxOld + aOldPattern.length();
	    }
	    result.append(aInput.substring(startIdx));
	    return result.toString();
	}


	private  boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		if (!bSetConnection)
		{
			try 
			{
				
				// A connection already held is kept, so back-to-back execute(int) calls share it.
				if (conndbcenman == null)
				{
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_failures_cause_query");
					
				}
				
			}
			catch (Exception excp)
			{
				// Exceptions from the pool are turned into false and a message; prepare then
				// throws that message as an SQLException.
				strError = strError +
				   				  "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		
		return bOk;
	}
	
	private  boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		// Nothing is freed for an injected connection, which stays in place for the caller.
		if (!bSetConnection)
		{
			
			try 
			{
				if (conndbcenman != null)
				{
					refPool.freeConnection("dbcenman","CENMAN_failures_cause_query",conndbcenman);
					
				}
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even after a failed free, forcing a new borrow on the next open.
			conndbcenman = null;
		}
		
		return bOk;
		
	}
	
	
	//	------------------------------------------------------------------------------------------
	//									executeQuerys
	//	------------------------------------------------------------------------------------------
	private  boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector (1);
			Vector vResultSetQuery ;
			Vector vQueryArgument ;
			int i;
			//	QUERY CENMAN_FAILURES_CAUSE_QUERY
			vQueryArgument = (Vector)vArguments.get(0);

			// Exactly one value, the ID_EFECTO, must be present; otherwise code 1.
			if (vQueryArgument.size() != 1 ) 
			{
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			}
			// The value is cast to String and parsed through Double, then truncated: "7" and "7.5"
			// both bind 7 at placeholder 2 (2+i, i=0). Unparsable or non-String input falls to the
			// generic catch as code -2.
			i=0;
			// setting query CENMAN_FAILURES_CAUSE_QUERY argument ID_EFECTO
			ps0.setLong(2+i,(new Double((String)vQueryArgument.get(i))).longValue());
			// executing query CENMAN_FAILURES_CAUSE_QUERY 
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_FAILURES_CAUSE_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Stored only after executeQuery succeeds, as [[name, ResultSet]] for getResultSet;
			// closing ps0 in closeStatements also closes that ResultSet.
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
