/*
 * Looks up characteristic names and their values for the inventory element with a given functional
 * code, limited to a caller-supplied list of characteristic names, and returns the open ResultSet.
 * The SQL unions the same join over two value tables, so each input is bound twice. Callers run
 * init, may call setConnection, then call an execute overload, then read the rows through
 * getResultSet or getResults. Each execute builds the statement in prepare and runs it in
 * executeQuerys. The connection comes from the shared pool unless the caller supplied one, and
 * closeStatements returns only a pooled connection.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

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

public class CENBDI_BDI_LIST_CHAR_VALUES_BY_FUNC_CODE implements IExecutorMethod
{
	// Method Attribute(s)
	
	private String strError = null;
	
	private String strMethodName = null;
	
	private Vector vArguments = null;
	
	private Vector vResultSet = null;
	
	/**
	 * True once setConnection has supplied a connection; from then on openConnections and
	 * closeConnections leave the pool alone, and the caller owns that connection.
	 */
	private boolean bSetConnection = false;
	
	private String strLanguageUser = null;
	
	// SQL Attribute(s)
	
	/**
	 * SQL para el metodo {@link CENBDI_BDI_LIST_CHAR_VALUES_BY_FUNC_CODE}.
	 */
	private PreparedStatement ps0 = null;
	
	// Connection Attribute(s)
	
	private Pool refPool = Pool.getInstance();
	
	/**
	 * Either borrowed from the pool under the name dbcenbdi or supplied by setConnection; it is
	 * null while no pooled connection is held.
	 */
	private Connection conndbcenbdi = null;
	
	
	//	Methods
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// strLanguage must be non-null or this throws NullPointerException; prepare substitutes
		// the upper-cased value for the LAN_i18N token.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Hands back any connection this object borrowed from the pool before taking the
			// caller's, so the pooled one is not left checked out; a null argument is ignored and
			// pool mode stays on.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}	
	}
	
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// One entry per query, holding 0, the same value prepare passes to setMaxRows, which JDBC
		// reads as no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0) );
		return ( vMaxNumberOfRecords);
	}
	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only this exact name is served. The ResultSet sits at index 1 of the single inner vector
		// built by executeQuerys, and vResultSet starts null, so a successful execute must come
		// first.
		if( strQueryName.equals("CENBDI_BDI_LIST_CHAR_VALUES_BY_FUNC_CODE") )
			return (ResultSet) ((Vector) vResultSet.get(0) ).get(1);
		throw new NameNotFoundException(13L, strQueryName);
	}
	
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Runs with the arguments given to init and does not close a previous statement first.
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			// SQL failures from prepare, including a connection the pool could not supply, surface
			// as error code -1.
			throw new GcqsQuerySystemException(-1L, ex.toString() );
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing first drops the old statement and hands back a pooled connection, so prepare
			// borrows a fresh one; if that close fails, the SQLException ends the call as code -1
			// before the new arguments are stored.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString() );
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
			if(ps0 != null)
				ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// ps0 is nulled even when close fails, so it is never reused. After a statement close
		// failure, the && skips closeConnections and the statement's message is thrown; otherwise
		// a failed pool release throws with the pool's message.
		ps0 = null;
		if (!bError && closeConnections())
			return;
		throw new SQLException(strError);
	}
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		Vector vQueryArgument;
		boolean bArrayExpected;
		String sQueryToken0 = null;
		// vArguments holds one argument block per query; this class has one query, so any other
		// count is rejected with code 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);
		sQueryToken0 = "SELECT " +
				"T.NOM_CARACTERISTICA, " +
				"V.VALOR_CARACTERISTICA " +
			"FROM " +
				"   CENBDE_ELEMENTOS E, " +
				"   CENBDE_TIPO_RESTO T, " +
				"   CENBDE_VALOR_CARAC_TIPO V " +
			"  WHERE " +
				"   E.ID_SECUENCIAL_INVENTARIO = V.ID_SECUENCIAL_INVENTARIO AND " +
				"   V.ID_TIPO_RESTO = T.ID_TIPO_RESTO AND " +
				"   E.COD_FUNCIONAL = ? AND " +
				"   T.NOM_CARACTERISTICA IN (? ) " +
			"  UNION ALL " +
			"  SELECT " +
				"T.NOM_CARACTERISTICA, " +
				"V.VALOR_CARACTERISTICA " +
			"FROM " +
				"   CENBDE_ELEMENTOS E, " +
				"   CENBDE_TIPO_RESTO T, " +
				"   CENBDE_VALOR_CARAC_LARGA V " +
			"  WHERE " +
				"   E.ID_SECUENCIAL_INVENTARIO = V.ID_SECUENCIAL_INVENTARIO AND " +
				"   V.ID_TIPO_RESTO = T.ID_TIPO_RESTO AND " +
				"   E.COD_FUNCIONAL = ? AND " +
				"   T.NOM_CARACTERISTICA IN (? )";
		sQueryToken0 = CENBDI_BDI_LIST_CHAR_VALUES_BY_FUNC_CODE.replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		// The block holds the functional code as a String at index 0 and the characteristic names
		// as a String[] at index 1; for example ("X", {"A","B"}) fills both halves of the union
		// with the same code and the same two names.
		vQueryArgument = (Vector) vArguments.get(0);
		if( vQueryArgument.size() != 2 )
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		// Tracks whether the argument being cast is expected to be an array, to report a failed cast
		bArrayExpected = false;
		try
		{
			PatternTemplateSQL ptSQL0;
			ptSQL0 = new PatternTemplateSQL(sQueryToken0);
			bArrayExpected = false;
			// Template slots 0 to 3 follow the four ? markers in order (code, names, code, names),
			// one pair for each half of the UNION ALL.
			ptSQL0.setArgument(0, (String)vQueryArgument.get(0), 0);
			bArrayExpected = true;
			// A zero-length name list is refused with code 19 instead of producing an empty IN
			// list; a non-array value here raises ClassCastException while bArrayExpected is true.
			if( ((String[]) vQueryArgument.get(1)).length == 0 )
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(1, (String[])vQueryArgument.get(1), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(2, (String)vQueryArgument.get(0), 0);
			bArrayExpected = true;
			if( ((String[]) vQueryArgument.get(1)).length == 0 )
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(3, (String[])vQueryArgument.get(1), 0);
			try
			{
				// The statement is prepared from the template's completed text; if a slot was left
				// unset, NotEnoughArgumentsException becomes an SQLException, which execute
				// reports as code -1.
				ps0 = conndbcenbdi.prepareStatement(ptSQL0.getCompleteForm());
				ps0.setMaxRows( 0 );
			}
			catch (NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}		
		}
		catch( ClassCastException ex )
		{
			// Uses the flag set before each cast to report a wrong argument type: code 11 when a
			// String[] was expected, 12 when a String was expected.
			throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected" );
		}
    }
	
	// Replaces every occurrence of aOldPattern in aInput with aNewPattern
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
		// An empty pattern returns the input as is; otherwise indexOf would keep matching at
		// startIdx and the loop would never end.
		if ( aOldPattern.equals("") )
			return aInput;
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Copies the text between matches and appends the replacement for each match; e.g. "a
		// LAN_i18N b" with "ES" gives "a ES b", and input with no match is copied whole by the
		// final append.
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );
			startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}
	
	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();
		// With a supplied connection nothing is borrowed and the result is true; a pooled
		// connection already held is reused rather than borrowed again.
		if (!bSetConnection)
			try
			{
				if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_LIST_CHAR_VALUES_BY_FUNC_CODE");
			}
			catch (Exception excp)
			{
				// Pool failures are not thrown here; the message goes into strError and prepare
				// throws it as an SQLException.
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		return bOk;
	}
	
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
			
		// Only a pooled connection is released and forgotten; a supplied one stays open and
		// assigned.
		if (!bSetConnection)
		{
			try
			{
				if(conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDI_BDI_LIST_CHAR_VALUES_BY_FUNC_CODE" , conndbcenbdi);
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
			Vector vResultSetQuery;
			
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_BDI_LIST_CHAR_VALUES_BY_FUNC_CODE");
			// The query runs here. The result is nested as [[name, ResultSet]] so getResultSet and
			// getResults can find it by name, and vResultSet is replaced only after executeQuery
			// succeeds.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			
			vResultSet = vResultSetAux;
			
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(Exception ex)
		{
			// Any non-SQL exception is reported as code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
	
}
