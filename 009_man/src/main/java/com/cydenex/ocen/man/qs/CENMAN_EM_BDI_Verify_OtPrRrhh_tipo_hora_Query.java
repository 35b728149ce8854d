/*
 * Checks one code against the dbcenman database by counting the result of a translation function
 * for it, and exposes that count as a single ResultSet under a fixed query name. execute calls
 * prepare, which compiles the statement on a pooled or caller-supplied connection, and then
 * executeQuerys, which binds the argument and runs it. closeStatements closes the statement and
 * returns a pooled connection. A connection given through setConnection stays with the caller and
 * is never freed here.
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

public class CENMAN_EM_BDI_Verify_OtPrRrhh_tipo_hora_Query implements IExecutorMethod
{
	private String strError			= null;
	private String strMethodName	= null;
	/**
	 * Must hold exactly one inner Vector containing a single String, the code to check.
	 */
	private Vector vArguments = null;

	/**
	 * One name/ResultSet pair, null until executeQuerys first completes.
	 */
	private Vector vResultSet	= null;
	private boolean bSetConnection = false;

	private String strLanguageUser = null;

	private PreparedStatement ps0	= null;

	private Pool refPool	= Pool.getInstance();
	private Connection conndbcenman		= null;


 	public CENMAN_EM_BDI_Verify_OtPrRrhh_tipo_hora_Query() {}


	public void init(String strMethod, Vector vArgumentValues, 
			long lUserId, String strUserName, long lProfileId, 
			String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			// Releases a pooled connection before switching to the supplied one; a null argument
			// is ignored.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() 
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Valid only after a successful execute; any other name raises NameNotFoundException with
		// code 13.
		if(strQueryName.equals("CENMAN_EM_BDI_VERIFY_ACMTRRHH_TIPO_HORA_QUERY")) {
				return(ResultSet)(((Vector)vResultSet.get(0)).get(1));
		}
		else
			throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException 
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
	{	
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		} 
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException 
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException 
	{
		try {
			// Closing first drops the previous statement and pooled connection, so the new
			// arguments get freshly prepared ones.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		} 
		catch (SQLException ex) {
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

		try {
			if(ps0 != null)
				ps0.close();
		} 
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() 
					+ ", Error code=" + sqlex.getErrorCode() 
					+ ", State=" + sqlex.getSQLState() + "\r\n"; 

			bError = true;
		}
		ps0 = null;

		// closeConnections is evaluated only if the statement closed without error; either failure
		// throws an SQLException with strError.
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		String sQueryToken = null;

		// Verify the arguments size
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		if(!openConnections())
			throw new SQLException(strError);

		// The LAN_i18N token inside the quoted literal is replaced with the upper-cased user
		// language, e.g. "ES"; COUNT gives 1 for a non-null function result and 0 for null.
		sQueryToken = "SELECT COUNT(CENBDT_TRASLATE_VIEWID('T08', 'COD', UPPER ( ? ), 'LAN_i18N')) AS CONTADOR FROM DUAL";

		sQueryToken = replaceLanguage(sQueryToken,"LAN_i18N",strLanguageUser);     
		ps0 = conndbcenman.prepareStatement(sQueryToken, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		// An empty pattern would match at every position, and the loop would never advance.
		if ( aOldPattern.equals("") )
			{
				return aInput;
			}
		StringBuffer result = new StringBuffer();
		//startIdx and idxOld delimit various chunks of aInput; these
		//chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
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

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection)
		{
			try
			{
				// Reuses a connection already held instead of borrowing another.
				if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_Verify_OtPrRrhh_tipo_hora_Query");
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
		
		if(!bSetConnection)
		{
			try {
				if(conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_Verify_OtPrRrhh_tipo_hora_Query", conndbcenman);
			} 
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing fails, so the next run borrows again.
			conndbcenman = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// Assigned to vResultSet only after the query has run, so a failure keeps the earlier
			// results.
			Vector vResultSetAux = new Vector(1);

			// CENMAN_EM_BDI_VERIFY_ACMTRRHH_TIPO_HORA_QUERY
			Vector vQueryArgument = (Vector)vArguments.get(0);

			// Verify the number of arguments
			if(vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// The string is bound unchanged; the SQL upper-cases it.
			ps0.setString(1, (String)vQueryArgument.get(0));

			Vector vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0,"CENMAN_EM_BDI_VERIFY_ACMTRRHH_TIPO_HORA_QUERY");
			vResultSetQuery.add(1,ps0.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);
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
			// Covers a non-String argument or a missing block, reported with code -2.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
