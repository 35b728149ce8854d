/*
 * Looks up one element type by its code and returns the code plus a description translated into
 * the user's language, as one JDBC result set left open for the caller. The framework calls init
 * with the argument blocks and language, may call setConnection, then calls an execute variant.
 * execute runs prepare, which checks the argument shape, opens a connection and prepares the
 * statement, and then executeQuerys, which binds the code and stores the result set. The caller
 * reads it through getResultSet or getResults until closeStatements closes the statement and hands
 * any pooled connection back.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

public class CENBDI_BDI_NOM_TIPO_ELEM implements IExecutorMethod
{
	
	
	/**
	 * Error text from the latest open, free or close attempt; each of those resets it first, so it
	 * holds only the most recent failure.
	 */
	private java.lang.String		strError					= null;
	private java.lang.String		strMethodName				= null;
	private java.util.Vector		vArguments					= null;
	private java.util.Vector		vResultSet					= null;
	/**
	 * Set once a caller supplies a connection; after that, openConnections and closeConnections
	 * never take conndbcenbdi from the pool or return it.
	 */
	private boolean					bSetConnection				= false;
	private java.lang.String		strLanguageUser				= null;
	/**
	 * Closing this statement also closes the result set handed out by getResultSet, so callers
	 * must finish reading before closeStatements.
	 */
	private java.sql.PreparedStatement		 ps0 = null;  
	private Pool					refPool 					= Pool.getInstance();
	private java.sql.Connection		conndbcenbdi					= null;
	
		
	public void init(java.lang.String strMethod, java.util.Vector vArgumentValues, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry)
	{
		strMethodName = strMethod;
		// Upper-cased once here, for example "es" becomes "ES", which prepare later writes into
		// the SQL text.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	
	public void setConnection(java.sql.Connection conn)
	{
		if (conn != null)
		{
			// Any pooled connection is returned while bSetConnection is still false; otherwise it
			// would be lost when the field is overwritten.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}
	
	/**
	 * Reports a single entry, 0, one for each query this class runs.
	 */
	public java.util.Vector getMaxNumberOfRecords()
	{
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENBDI_BDI_NOM_TIPO_ELEM"))
		{
			// vResultSet holds one pair built by executeQuerys: index 0 is the query name and
			// index 1 is the ResultSet.
			return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13, strQueryName);
	}
	
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Reuses the arguments stored by init and does not close an earlier statement first. SQL
	 * failures become GcqsQuerySystemException code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (java.sql.SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		} 
	}
	
	public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statement and returns a pooled connection before the arguments
			// are replaced; prepare then takes a fresh connection.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (java.sql.SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	
	public java.util.Vector getResults()
	{
		return vResultSet;
	}
	
	public void closeStatements() throws java.sql.SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			if (ps0 != null)ps0.close();
		}
		catch (java.sql.SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage()+", Error code=" +sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		// Cleared even when close failed, so the next prepare never reuses a broken statement.
		ps0 = null;
		if (bError || !closeConnections())
		{
			throw new java.sql.SQLException(strError);
		}
		return;
	}
	
	private void prepare(int nBrowseMode)
	throws java.sql.SQLException, GcqsQuerySystemException
	{
		// The outer vector needs exactly one argument block, because this class runs one query.
		if (vArguments.size() != 1) 
		{
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		if (!openConnections())
		{
			throw new java.sql.SQLException(strError);
		}
		// The language cannot be a bind parameter here, because it sits inside a quoted literal.
		// The LAN_i18N token is therefore replaced in the text before preparing, e.g. 'LAN_i18N'
		// becomes 'ES'.
		java.lang.String sQueryToken0 = "SELECT COD_TIPO_ELEMENTO AS CODIGO, CENBDT_TRASLATE_TEXT ( NOM_TIPO_ELEMENTO, 'LAN_i18N') AS DESCRIPCION " +
		 "FROM CENBDE_TIPO_ELEMENTO " +
		 "WHERE COD_TIPO_ELEMENTO =?";
		// the language goes inside a quoted SQL literal, so its quotes are doubled
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser == null ? null : strLanguageUser.replace("'", "''"));
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		// A JDBC max-rows value of 0 means no row limit.
		ps0.setMaxRows(0);
	}
	
	
	/*
	| Se usa para sistituir los valores que aparecen en el language
	| strings por el correspondiente idiomna para el usuario.
	*/
	public static String replaceLanguage(String aInput, String aOldPattern,
			String aNewPattern) {
		
		// Without this guard, indexOf("") would match at startIdx on every pass without advancing
		// it, and the loop would never end.
		if (aOldPattern.equals("")) {
			return aInput;
		}

		StringBuffer result = new StringBuffer();

		// startIdx and idxOld delimit various chunks of aInput; these chunks
		// always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// Matches are replaced left to right and never overlap. For example, "x 'LAN_i18N' y" with
		// "ES" gives "x 'ES' y", and "aaa" with pattern "aa" gets one replacement. A null
		// replacement is appended as the text "null".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			// grab a part of aInput which does not include aOldPattern
			result.append(aInput.substring(startIdx, idxOld));
			// add aNewPattern to take place of aOldPattern
			result.append(aNewPattern);

			// reset the startIdx to just after the current match, to see
			// if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
		// the final chunk will go to the end of aInput
		result.append(aInput.substring(startIdx));
		return result.toString();
	}
	
	
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new java.lang.String();
		if (!bSetConnection)
		{
			try
			{
				// A connection already held is kept, so repeated prepare calls do not take extra
				// ones from the pool.
				if (conndbcenbdi == null)
				{
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_NOM_TIPO_ELEM");
				}
			}
			catch (java.lang.Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new java.lang.String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi != null)
				{
					refPool.freeConnection("dbcenbdi", "CENBDI_BDI_NOM_TIPO_ELEM", conndbcenbdi);
				}
			}
			catch (java.lang.Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, so the next openConnections asks the pool for a
			// new connection.
			conndbcenbdi = null;
		}
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		java.util.Vector vResultSetQuery = new java.util.Vector(2);
		java.util.Vector vResultSetAux = new java.util.Vector(1);
		try
		{
			java.util.Vector vQueryArgument = (java.util.Vector) vArguments.get(0);
			// The single block must carry exactly one value, the type code.
			if(vQueryArgument.size() != 1)
			{
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// A non-String value throws ClassCastException, which is reported below as code -2.
			ps0.setString(1,(java.lang.String)vQueryArgument.get(0));
			// GET RESULTSET
			vResultSetQuery = new java.util.Vector(2);
			vResultSetQuery.add(0,"CENBDI_BDI_NOM_TIPO_ELEM");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// vResultSet is replaced only after the query succeeds, so a failed run leaves the
			// previous results in place.
			vResultSet = vResultSetAux;
			
			return true;
		}
		
		catch (java.sql.SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (java.lang.Exception ex)
		{
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
