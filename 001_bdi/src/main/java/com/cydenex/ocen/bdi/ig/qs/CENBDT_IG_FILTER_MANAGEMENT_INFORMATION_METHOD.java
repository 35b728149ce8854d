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

//-------------------------------------------------//
// CENBDT_IG_FILTER_MANAGEMENT_INFORMATION_METHOD  //
//-------------------------------------------------//
public class CENBDT_IG_FILTER_MANAGEMENT_INFORMATION_METHOD implements IExecutorMethod
{
	private String strError				  = null;
	private String strMethodName          = null;
	private Vector vArguments             = null;
	private Vector vResultSet             = null;
	private boolean bSetConnection        = false;
	private String strLanguageUser        = null;
	private PreparedStatement ps0		 = null;
	private PreparedStatement ps1		 = null;



	private Pool refPool = Pool.getInstance();
 	private Connection conndbcenbdi = null;

 	//----------------------------------------------------------------------//
	// CENBDT_IG_FILTER_MANAGEMENT_INFORMATION_METHOD: Constructor itself	//
	//----------------------------------------------------------------------//
 	public CENBDT_IG_FILTER_MANAGEMENT_INFORMATION_METHOD()
	{
	}

 	//-----------------------------------------------------------------------------------//
	// init: Performs the initialization of all the attributes necessary	 for	querys	//
	//  (strMethod: Method's name, vArgumentValues: Vector whic keeps objects query).	//
	//-----------------------------------------------------------------------------------//
 	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry)
	{
 		strMethodName = strMethod;
		// A null language throws NullPointerException here.
		strLanguageUser = strLanguage.toUpperCase();

 		vArguments = vArgumentValues;
	}

 	//------------------------------------------------------------------//
	// setConnection: Allow to define a Connection in IExecutor Class.	//
	// If the method receive a Connection is not necessary get Connection	//
	//------------------------------------------------------------------//
 	public void setConnection(Connection conn)
	{
 		if (conn != null)
		{
 			// This runs while bSetConnection is still false, so any connection taken from the pool
 			// is freed first. Afterwards the caller owns the connection, and openConnections and
 			// closeConnections leave it alone. A null argument is ignored.
 			closeConnections();
 			conndbcenbdi = conn;
 			bSetConnection = true;
 		}
 	}


 	//-----------------------------------------------------------//
	// getMaxNumberOfRecords: It returns the max registers to be	//
	// returned by the querys. Allows limit the results size		//
	//-----------------------------------------------------------//
 	public Vector getMaxNumberOfRecords()
	{
 		Vector vMaxNumberOfRecords = new Vector(2);

 		// One entry per query, 0 for both, matching setMaxRows(0), which in JDBC means no row
 		// limit.
 		vMaxNumberOfRecords.add(0, new Integer(0)); 
 		vMaxNumberOfRecords.add(1, new Integer(0)); 

 		return vMaxNumberOfRecords; 
 	}

 	//-----------------------------------------------------------------//
	// getResultSet: Get the Method Results by the query name			//
	//-----------------------------------------------------------------//
 	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Index 0 holds the filter query and index 1 the properties query, each as a [name,
		// ResultSet] pair. This throws NullPointerException until execute has succeeded once.
		if (strQueryName.equals("CENBDT_IG_FILTER_MANAGEMENT_INFORMATION_QUERY"))
 			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		else if (strQueryName.equals("CENBDT_IG_PROPERTIES_MANAGEMENT_INFORMATION_QUERY"))
 			return (ResultSet)(((Vector)vResultSet.get(1)).get(1));
		else throw new NameNotFoundException(13, strQueryName);
 	}

 	//-----------------------------------------------//
	// execute: It is executed the method itself		//
	//-----------------------------------------------//
 	public boolean execute() throws GcqsQuerySystemException
	{
 		// Forward-only is the default browse mode.
 		return execute(ResultSet.TYPE_FORWARD_ONLY);
 	}

	//---------------------------------------------------------------//
	// execute:        It is executed the method itself					//
	// strMethod:      String of method's name							//
	// vArgumentsParam:  It is a vector with all arguments querys		//
	//---------------------------------------------------------------//
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY); 
	}


 	//------------------------------------------------------------------//
	// execute: Execute recived the attributte [ResultSet.TYPE_&&&&_&&&&] 
	//(TYPE_FORWARD_ONLY,TYPE_SCROLL_INSENSITIVE,TYPE_SCROLL_SENSITIVE)
	//------------------------------------------------------------------//
 	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
 		try
		{
 			closeStatements();
 			prepare( nBrowseMode );
 			// Uses the method name and argument blocks stored by init.
 			return executeQuerys();
 		}
 		catch (GcqsQuerySystemException ex)
		{
 			// Argument-count and argument-block errors keep their own codes. Only SQL failures
 			// from prepare are wrapped as -1.
 			throw ex;
 		}
 		catch (SQLException ex)
		{
 			throw new GcqsQuerySystemException(-1, ex.toString()); 
 		}    
 	}

 	//-----------------------------------------------//
	// execute: It is executed the method itself		//
	//-----------------------------------------------//
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		
 		try
		{
 			// Closing a JDBC statement also closes its ResultSet, so results handed out by the
 			// previous run become unusable from here on. A pooled connection (not one from
 			// setConnection) is freed here and fetched again by prepare.
 			closeStatements();
 			strMethodName = strMethod;
			vArguments 	 = vArgumentsParam;
 			prepare( nBrowseMode );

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

   	//-------------------------------------------------------------//
	// getResults: Return a vector with all results of the querys	//
	//-------------------------------------------------------------//
	public Vector getResults()
	{
		return vResultSet;
	}

   	//-------------------------------------------------------------//
	// closeStatements: Close all Statements generated of querys		//
	//-------------------------------------------------------------//
	public void closeStatements() throws SQLException
	{
		strError = new String();

		//
		// This flag allows control any closure (of Statement or Connection) launch an exception
		// of tipe [SQLException] containing message [strError] with all the exception messages.
		//
		boolean bError = false;

		//
		// Close all Statement
		//

 		//
		// Statement for [CENBDT_IG_FILTER_MANAGEMENT_INFORMATION_QUERY]
		//
		try{if (ps0!=null)ps0.close();}
		catch (SQLException sqlex)
		{
			// Failures are collected instead of thrown so the second statement is still closed.
			// One SQLException then carries every message, one line each.
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even if close failed, so the next prepare creates a fresh statement.
		ps0 = null;
		//
		// Statement for [CENBDT_IG_PROPERTIES_MANAGEMENT_INFORMATION_QUERY]
		//
		try{if (ps1!=null)ps1.close();}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;

		//
		// Close all Connection
		//
		if ( bError || !closeConnections() )
		{
			throw new SQLException(strError);
		}
	}

	//----------------------------------------------------------------//
	// PRIVATE METHODS			   												//
	//----------------------------------------------------------------//

	
   	//----------------------------------------------------------------------//
	// Prepare:	It is prepared all querys to execute						//
	// nBrowseMode:	Browse mode ResultSet.TYPE&&&&&&&						//
	//----------------------------------------------------------------------//
 	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{
		//
		// Checking number of querys and number of set argument arrays
		//
		if ( vArguments.size() != 2 )
		{
			// vArguments needs exactly one argument block per query, in the same order as ps0 and
			// ps1.
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}    

		//
		// Open all Connection
		//
		if ( !openConnections() )
		{
			throw new SQLException(strError);
		}


		//
		// Statement for [CENBDT_IG_FILTER_MANAGEMENT_INFORMATION_QUERY]
		//
		String sQueryToken0 = "SELECT   CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT,   CENBDT_INFO_MANAGEMENT.DESCRIPTION,   (SELECT DESCRIPTION FROM CENBDT_FILTER_PERIOD WHERE CENBDT_FILTER_PERIOD.ID_FILTER_PERIOD = CENBDT_GROUP_INFO_MANAGE.ID_FILTER_PERIOD) AS COD_PERIODICITY,   CENBDT_GROUP_INFO_MANAGE.ID_FILTER_PERIOD   FROM CENBDT_GROUP_INFORMATION, CENBDT_GROUP_INFO_PANEL, CENBDT_GROUP_INFO_MANAGE, CENBDT_INFO_MANAGEMENT, CENBDT_PANEL_CONFIGURATION, CENBDT_TYPE_INFO_MANAGE, CENBDT_SORT_CRITERIA   WHERE   (CENBDT_SORT_CRITERIA.ID_SORT_CRITERIA = ? OR 0 = ? )   AND (CENBDT_SORT_CRITERIA.ID_SORT_TYPE = CENBDT_TYPE_INFO_MANAGE.ID_SORT_TYPE)   AND (CENBDT_INFO_MANAGEMENT.ID_MANAGE_CRITERIA = CENBDT_SORT_CRITERIA.ID_MANAGE_CRITERIA)   AND (CENBDT_GROUP_INFORMATION.ID_GROUP_INFO = CENBDT_GROUP_INFO_PANEL.ID_GROUP_INFO)   AND CENBDT_PANEL_CONFIGURATION.NAME_PANEL = NVL(? ,CENBDT_PANEL_CONFIGURATION.NAME_PANEL)   AND CENBDT_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION = CENBDT_GROUP_INFO_PANEL.ID_PANEL_CONFIGURATION   AND (CENBDT_GROUP_INFORMATION.ID_GROUP_INFO = ? OR 0=? )   AND CENBDT_GROUP_INFORMATION.ACTIVE = 1   AND CENBDT_GROUP_INFO_MANAGE.ID_GROUP_INFO = CENBDT_GROUP_INFORMATION.ID_GROUP_INFO   AND CENBDT_GROUP_INFO_MANAGE.ID_INFO_MANAGEMENT = CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT   AND (CENBDT_TYPE_INFO_MANAGE.ID_TYPE_INFO_MANAGE = ? OR 0=? )   AND CENBDT_TYPE_INFO_MANAGE.ID_TYPE_INFO_MANAGE = CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE";
		// Replacement of [LAN_i18N] by the user language
		String find = "LAN_i18N";
		String toMatch = strLanguageUser;

		// Neither query text as written contains LAN_i18N, so the text passes through unchanged.
		sQueryToken0 = replaceLanguage(sQueryToken0, find, toMatch);

		// nBrowseMode must be one of the ResultSet.TYPE_* constants. The result set is always
		// read-only.
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
		//
		// Statement for [CENBDT_IG_PROPERTIES_MANAGEMENT_INFORMATION_QUERY]
		//
		String sQueryToken1 = "SELECT CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT AS ID_GROUP_INFO,    1   AS TIPO_CAMPO,    CENBDT_INFO_MANAGE_PROP.ID_PROPERTY,    DECODE(IS_VALUE_BOOLEAN, 1, 0, DECODE (IS_VALUE_STRING, 1, 1, DECODE (IS_VALUE_NUMBER, 1, 2, DECODE(IS_VALUE_DATE, 1, 3, 0)))) AS TIPO_VALOR,    CENBDT_PROPERTIES.DESCRIPTION ,    CENBDT_PROPERTIES.EDITABLE_HISTORIC_GEN AS EDITABLE,    CENBDT_PROPERTIES.VISIBLE_HISTORIC_QUERY AS VISIBLE,    CENBDT_INFO_MANAGE_PROP.DEFAULT_VALUE AS DEFAULT_VALUE   FROM CENBDT_GROUP_INFORMATION,    CENBDT_GROUP_INFO_PANEL,    CENBDT_GROUP_INFO_MANAGE,    CENBDT_INFO_MANAGEMENT,    CENBDT_PROPERTIES,    CENBDT_INFO_MANAGE_PROP,    CENBDT_PANEL_CONFIGURATION,    CENBDT_TYPE_INFO_MANAGE,    CENBDT_SORT_CRITERIA   WHERE (CENBDT_SORT_CRITERIA.ID_SORT_CRITERIA = ?   OR 0   = ? )   AND (CENBDT_SORT_CRITERIA.ID_SORT_TYPE = CENBDT_TYPE_INFO_MANAGE.ID_SORT_TYPE)   AND (CENBDT_SORT_CRITERIA.ID_MANAGE_CRITERIA = CENBDT_INFO_MANAGEMENT.ID_MANAGE_CRITERIA)   AND (CENBDT_GROUP_INFORMATION.ID_GROUP_INFO  = CENBDT_GROUP_INFO_PANEL.ID_GROUP_INFO)   AND CENBDT_PANEL_CONFIGURATION.NAME_PANEL = NVL(? ,CENBDT_PANEL_CONFIGURATION.NAME_PANEL)   AND CENBDT_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION = CENBDT_GROUP_INFO_PANEL.ID_PANEL_CONFIGURATION   AND (CENBDT_GROUP_INFORMATION.ID_GROUP_INFO  = ?   OR 0   =? )   AND CENBDT_GROUP_INFORMATION.ACTIVE  = 1   AND CENBDT_GROUP_INFO_MANAGE.ID_GROUP_INFO = CENBDT_GROUP_INFORMATION.ID_GROUP_INFO   AND CENBDT_GROUP_INFO_MANAGE.ID_INFO_MANAGEMENT = CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT   AND (CENBDT_TYPE_INFO_MANAGE.ID_TYPE_INFO_MANAGE = ?   OR 0   =? )   AND CENBDT_GROUP_INFO_MANAGE.ID_INFO_MANAGEMENT = CENBDT_INFO_MANAGE_PROP.ID_INFO_MANAGEMENT   AND CENBDT_PROPERTIES.ID_PROPERTY = CENBDT_INFO_MANAGE_PROP.ID_PROPERTY   AND CENBDT_TYPE_INFO_MANAGE.ID_TYPE_INFO_MANAGE = CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE";
		// Replacement of [LAN_i18N] by the user language
		find = "LAN_i18N";
		toMatch = strLanguageUser;

		sQueryToken1 = replaceLanguage(sQueryToken1, find, toMatch);

		ps1 = conndbcenbdi.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);
 	}

   	//----------------------------------------------------------------------//
   	// replaceLanguage: replaces every occurrence of aOldPattern in aInput	//
   	// by aNewPattern														//
   	//----------------------------------------------------------------------//
	public static String replaceLanguage(String aInput, String aOldPattern,
										 String aNewPattern)
	{
	    // An empty pattern would match at every index without advancing startIdx and loop forever,
	    // so the input is returned unchanged instead.
	    if (aOldPattern.equals(""))
		{
	        return aInput;
	    }
	    StringBuffer result     = new StringBuffer();
	    //startIdx and idxOld delimit various chunks of aInput; these
	    //chunks always end where aOldPattern begins
	    int startIdx = 0;
	    int idxOld   = 0;
	    // Matches are taken left to right without overlap, and the scan resumes after each match,
	    // so inserted text is never rescanned. Replacing "aa" by "b" in "aaa" gives "ba", and
	    // replacing "A" by "AA" still terminates.
	    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
	        //grab a part of aInput which does not include aOldPattern
	        result.append( aInput.substring(startIdx, idxOld) );
	        //add aNewPattern to take place of aOldPattern
	        result.append( aNewPattern );
	        //reset the startIdx to just after the current match, to see
	        //if there are any further matches
	        startIdx = idxOld + aOldPattern.length();
	    }
	    //the final chunk will go to the end of aInput
	    result.append( aInput.substring(startIdx) );
	    return result.toString();
	}

   	//----------------------------------------------------------------------//
	// openConnections: Method that opens the necessary connections			//
	//----------------------------------------------------------------------//
	private boolean openConnections()
	{
		boolean bOk = true;
		// Only messages from this call are kept, and earlier text in strError is discarded.
		strError = new String();

		if ( !bSetConnection )
		{
			// An already held connection is reused. Otherwise one is taken from the pool under the
			// same name pair that closeConnections frees.
			try
			{
				// Connection for [dbcenbdi]
				if( conndbcenbdi==null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_IG_FILTER_MANAGEMENT_INFORMATION_METHOD");
			}
			catch(Exception excp)
			{
	   			strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

   	//----------------------------------------------------------------------//
	// closeConnections: Method that Close all the necessary connections	//
	//----------------------------------------------------------------------//
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if ( !bSetConnection )
		{
			try
			{
				// Connection for [dbcenbdi]
				if( conndbcenbdi!=null) 	refPool.freeConnection("dbcenbdi", "CENBDT_IG_FILTER_MANAGEMENT_INFORMATION_METHOD",      conndbcenbdi);
			}
			catch(Exception excp)
			{
	   			strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next open asks the pool again.
			conndbcenbdi = null;
		}
		return bOk;
	}

   	//----------------------------------------------------------------------//
	// executeQuerys: Method that execute the querys built						//
	//----------------------------------------------------------------------//
	private boolean executeQuerys() throws GcqsQuerySystemException
	{

 		try
		{
			// Results are collected here and published only at the end, so on any failure
			// getResults and getResultSet still return the previous run.
			Vector vResultSetAux = new Vector(2);

 			// Start at vector of querys 0

 			//
			// Filling all query parameters for [CENBDT_IG_FILTER_MANAGEMENT_INFORMATION_QUERY]
	 		//
			Vector vQueryArgument = (Vector)vArguments.get(0);

			// Exactly seven strings, one per placeholder, in placeholder order.
			if (vQueryArgument.size() != 7){
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
				}

			// Each string is parsed as a Double and truncated toward zero, so "3.9" binds 3 and
			// "-2.7" binds -2. A null, non-numeric or non-String entry ends as code -2. Positions
			// 1-2, 4-5 and 6-7 feed the "col = ? OR 0 = ?" pairs, and a 0 in the second of a pair
			// turns that filter off.
			ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
			ps0.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());
			// Bound as text into NVL(?, NAME_PANEL), so a null entry matches every panel name.
			ps0.setString(3, (String) vQueryArgument.get(2));
			ps0.setLong(4, new Double((String) vQueryArgument.get(3)).longValue());
			ps0.setLong(5, new Double((String) vQueryArgument.get(4)).longValue());
			ps0.setLong(6, new Double((String) vQueryArgument.get(5)).longValue());
			ps0.setLong(7, new Double((String) vQueryArgument.get(6)).longValue());

 			Vector vResultSetQuery = new Vector(2);

 			vResultSetQuery.add( 0, "CENBDT_IG_FILTER_MANAGEMENT_INFORMATION_QUERY" ); 
 			vResultSetQuery.add( 1, (ResultSet)ps0.executeQuery() ); 

 			vResultSetAux.add(0, vResultSetQuery); 

 			// Start at vector of querys 1

 			//
			// Filling all query parameters for [CENBDT_IG_PROPERTIES_MANAGEMENT_INFORMATION_QUERY]
	 		//
			Vector vQueryArgument1 = (Vector)vArguments.get(1);

			if (vQueryArgument1.size() != 7){
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
				}

			// Same seven-slot layout and parsing rules as the first query's block.
			ps1.setLong(1, new Double((String) vQueryArgument1.get(0)).longValue());
			ps1.setLong(2, new Double((String) vQueryArgument1.get(1)).longValue());
			ps1.setString(3, (String) vQueryArgument1.get(2));
			ps1.setLong(4, new Double((String) vQueryArgument1.get(3)).longValue());
			ps1.setLong(5, new Double((String) vQueryArgument1.get(4)).longValue());
			ps1.setLong(6, new Double((String) vQueryArgument1.get(5)).longValue());
			ps1.setLong(7, new Double((String) vQueryArgument1.get(6)).longValue());

 			Vector vResultSetQuery1 = new Vector(2);

 			vResultSetQuery1.add( 0, "CENBDT_IG_PROPERTIES_MANAGEMENT_INFORMATION_QUERY" ); 
 			vResultSetQuery1.add( 1, (ResultSet)ps1.executeQuery() ); 

 			vResultSetAux.add(1, vResultSetQuery1); 

			vResultSet = vResultSetAux;
 			return true;

 		}
 		catch (SQLException sqlex)
		{
 			throw new GcqsQuerySystemException(-1, sqlex.toString()); 
 		}    
 		catch (GcqsQuerySystemException ex)
		{
 			// Rethrown unchanged so the argument-count code 1 is not rewrapped as -2. SQL errors
 			// become -1 and any other failure becomes -2.
 			throw ex;
 		}    
 		catch (Exception ex)
		{
 			throw new GcqsQuerySystemException(-2, ex.toString());
 		}    
 	}
}
