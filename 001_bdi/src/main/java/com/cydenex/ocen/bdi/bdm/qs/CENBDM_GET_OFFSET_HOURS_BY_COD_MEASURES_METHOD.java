/*
 * Counts how many of a given set of measure codes fall under each OFFSET in
 * CENBDM_MEASURES_OFFSET, grouping the rows by offset. The caller passes one argument block
 * holding a single String array. prepare expands the IN list from that array through
 * PatternTemplateSQL and prepares the completed text, so the argument is checked there rather than
 * in executeQuerys. executeQuerys then only runs the statement and stores the ResultSet under
 * CENBDM_GET_OFFSET_HOURS_BY_COD_MEASURES_QRY. closeStatements closes the statement and returns
 * any pooled connection.
 */
package com.cydenex.ocen.bdi.bdm.qs;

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

public class CENBDM_GET_OFFSET_HOURS_BY_COD_MEASURES_METHOD implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	/**
	 * Upper-cased in init, so strLanguage must not be null. It is the replacement value passed to
	 * replaceLanguage.
	 */
	private String strLanguageUser = null;


	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
	
		strLanguageUser = strLanguage.toUpperCase();	
		vArguments = vArgumentValues;
	}
	
	public void setConnection( Connection conn )
	{
		if ( conn != null)
		{
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true; 			
		}		
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer((int)0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		if ( strQueryName.equals("CENBDM_GET_OFFSET_HOURS_BY_COD_MEASURES_QRY") )
		{
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else
			throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute()  throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Calls prepare without closing a previous statement; the overload that takes a method name
	 * closes first.
	 */
	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			prepare( nBrowseMode);
			return executeQuerys();
		}//try
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}	
	}

	public boolean execute( String strMethod, Vector vArgumentsParam )  throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			
			
			strMethodName = strMethod;			
			vArguments = vArgumentsParam;
			prepare( nBrowseMode);
			return executeQuerys();
			
		}//try
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}	
	}
	
	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
            if (ps0 != null) ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;			
		if(!bError && closeConnections())
			return;
		throw new SQLException(strError);
	}

	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{
		// Chooses the error code if a cast fails: 12 before the argument is cast, and 11 once it
		// is expected to be an array.
		boolean bArrayExpected = false;
		if ( vArguments.size() != 1 )
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		if ( !openConnections() )	
			throw new SQLException(strError);

		// "SELECT   	COUNT(*) NUM_MEDIDAS, OFFSET   FROM   	CENBDM_MEASURES_OFFSET   WHERE   	COD_MEDIDA IN(? )   GROUP BY OFFSET"
			String sQueryToken0 		 =  "SELECT   \tCOUNT(*) NUM_MEDIDAS, OFFSET   FROM   \tCENBDM_MEASURES_OFFSET   WHERE   \tCOD_MEDIDA IN(? )   GROUP BY OFFSET";
			sQueryToken0 = replaceLanguage( sQueryToken0, "LAN_i18N", strLanguageUser);		 
		

		Vector vQueryArgument = (Vector) vArguments.get(0);
		// The block must hold exactly one element, the array of measure codes; otherwise code 1 is
		// thrown.
		if ( vQueryArgument.size() != 1 )
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");

		try
		{
			PatternTemplateSQL ptSQL0  = new PatternTemplateSQL(sQueryToken0);
			bArrayExpected = true;
			// An empty array is rejected with code 19 before the template is filled, since an SQL
			// IN list needs at least one value.
			if (((String[])  (String[]) vQueryArgument.get(0)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			// Hands the array to the template at argument index 0. getCompleteForm below returns
			// the text that is then prepared.
			ptSQL0.setArgumentArray(0, (String[]) (String[]) vQueryArgument.get(0),  1);
			try
			{
				// Prepared without nBrowseMode, so the JDBC defaults apply: forward-only and
				// read-only.
				ps0 = conndbcenbdi.prepareStatement(ptSQL0.getCompleteForm());
				ps0.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex)
			{
				// A template that is still missing arguments becomes an SQLException, which
				// execute reports as code -1.
				throw new SQLException(neaex.toString());
			}
		}
		catch( ClassCastException ex )
		{
			throw new GcqsQuerySystemException( (bArrayExpected)? 11:12, (bArrayExpected)? "An array value was expected":"A primitive value was expected");			
		}	
	}
	
	/**
	 * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right:
	 * replaceLanguage("A_X_B_X", "X", "ES") gives "A_ES_B_ES". An empty pattern returns the input
	 * at once, because indexOf("") would match at startIdx forever without advancing. aInput and
	 * aOldPattern must not be null.
	 */
	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern)
	{
		if (aOldPattern.equals(""))
			return aInput;

		StringBuffer result = new StringBuffer();
		int idxOld = 0;
		int startIdx = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			// Scanning resumes after the match and reads only aInput, so inserted text is never
			// re-examined, even if aNewPattern contains aOldPattern.
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}
	

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if ( conndbcenbdi == null)
				{
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_GET_OFFSET_HOURS_BY_COD_MEASURES_METHOD");
				}		
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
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
			try
			{
				if ( conndbcenbdi != null)	refPool.freeConnection("dbcenbdi", "CENBDM_GET_OFFSET_HOURS_BY_COD_MEASURES_METHOD", conndbcenbdi);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{ 
		try
		{
		
	Vector vResultSetAux = new Vector(1);

	Vector vResultSetQuery = new Vector(2);
	vResultSetQuery.add(0,"CENBDM_GET_OFFSET_HOURS_BY_COD_MEASURES_QRY");
	// No parameters are bound here. The argument values reach the statement only through the text
	// built in prepare.
	vResultSetQuery.add(1,ps0.executeQuery());
	vResultSetAux.add(0,vResultSetQuery);
	vResultSet = vResultSetAux;
    return true;
}
catch ( SQLException sqlex)
{
	// Driver failures map to code -1, and any other exception maps to -2.
	throw new GcqsQuerySystemException(-1, sqlex.toString() );
}
catch ( Exception ex)
{
	throw new GcqsQuerySystemException(-2, ex.toString() );
}
	}//executeQuerys..
	}//class
