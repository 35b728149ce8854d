/*
 * Lists every measure type available in the user's language, each with a flag telling whether the
 * given profile has it assigned, as a query executor driven through init, execute and
 * getResultSet. The language from init is uppercased and written into the SQL in place of the
 * LAN_i18N marker before ps0 is prepared, and the one profile id argument is bound to both
 * placeholders. Connections come either from setConnection, which the caller keeps owning, or from
 * the dbcenbdi Pool, which closeStatements returns them to. The open ResultSet is kept under the
 * query name in vResultSet for getResultSet and getResults.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_SYP_GET_MEASURE_TYPES implements IExecutorMethod
{
	// Variables
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Must hold one argument block: a Vector whose only element is the profile id as a String.
	 */
	private Vector vArguments = null;
	/**
	 * One-element Vector holding a [query name, open ResultSet] pair after a successful run.
	 */
	private Vector vResultSet = null;
	/**
	 * Once true, the pool is no longer touched and the caller owns the connection.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	// PrepareStatement
	private PreparedStatement ps0 = null;

	// Database connection pool and connections to databases
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
			strMethodName = strMethod;
			strLanguageUser = strLanguage.toUpperCase(); 
			vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if ( conn != null )
		{	
			// Must run before bSetConnection becomes true, otherwise a pooled connection held from
			// an earlier run would never go back to the pool.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
		
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		
		// The 0 mirrors setMaxRows(0) in prepare, meaning no row limit under JDBC.
		vMaxNumberOfRecords.add( 0, new Integer(0) ); // GET_MEASURE_TYPES
		
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Reads index 1 of the stored pair, so it needs a prior successful execute.
		if (strQueryName.equals("CENBDI_SYP_GET_MEASURE_TYPES"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		
		throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		// Uses the arguments from init as they are and a forward-only cursor.
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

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
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}

	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try 
		{
			// Releases the old statement and any pooled connection before switching to the new
			// method name and arguments.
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
		catch(SQLException ex)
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
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError=true;
		}

		ps0 = null;

		// An error closing either the statement or the pooled connection surfaces as one
		// SQLException.
		if ( bError || !closeConnections() )
			throw new SQLException(strError);
		
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// A count other than one block fails with code 6 before any connection is taken.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		if ( !openConnections() )
			throw new SQLException(strError);

		// Starts from each measure type in CENBDT_V_TIPO_MEDIDA with the user's language or none,
		// outer-joined to the types assigned to the profile; NVL fills the profile id on unmatched
		// rows and DECODE sets PT_ACTIVE 1 for unassigned, 2 for assigned. Profile 5 with type A
		// assigned and types A, B in the view gives (5, A, ..., 2) and (5, B, ..., 1); an unknown
		// profile gives every type with PT_ACTIVE 1.
		String sQueryToken0 = "SELECT " + 
		"   NVL(A.ID_PERFIL, ? ) AS ID_PERFIL, " +
		"   T.CODIGO AS COD_TIPO_MEDIDA, " +
		"   T.DESCRIPCION AS DES_TIPO_MEDIDA, " +
		"   DECODE(A.ID_PERFIL, NULL, 1, 2) AS PT_ACTIVE " +
		"  FROM " +
		"   (SELECT " +
		"   P.ID_PERFIL, " +
		"   PT.COD_TIPO_MEDIDA " +
		"   FROM " +
		"   CENBDT_SYP_PERFIL P, " +
		"   CENBDT_SYP_PERFIL_TIPO_MED PT " +
		"   WHERE " +
		"   P.ID_PERFIL = ? AND " +
		"   P.ID_PERFIL = PT.ID_PERFIL (+)) A, " +
		"   CENBDT_V_TIPO_MEDIDA T " +
		"  WHERE " +
		"   A.COD_TIPO_MEDIDA(+) = T.CODIGO AND " +
		"   (T.COD_IDIOMA IS NULL OR T.COD_IDIOMA = 'LAN_i18N')";

		// The language is placed inside a SQL string literal, so quotes are escaped
		String strLanguageLiteral = (strLanguageUser == null) ? null : strLanguageUser.replace("'", "''");
		// The marker sits inside quotes in the SQL, so the escaped language becomes a string
		// literal rather than a bound parameter.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageLiteral);
		// Read-only statement whose cursor type comes from the caller's browse mode.
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}
	
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
	  // Guards against an endless loop, since an empty pattern matches at every index without
	  // moving startIdx forward.
	  if ( aOldPattern.equals( "" ) ) {
	    return aInput;
	  }
	  StringBuffer result = new StringBuffer();
	  int startIdx = 0;
	  int idxOld = 0;
	  while ( (idxOld = aInput.indexOf( aOldPattern, startIdx ) ) >= 0 ) {
	    result.append( aInput.substring( startIdx, idxOld ) );
	    result.append( aNewPattern );
	    // Skipping past the old pattern means replaced text is not searched again; "= 'LAN_i18N'"
	    // with "EN" becomes "= 'EN'".
	    startIdx = idxOld + aOldPattern.length();
	  }	
	  result.append( aInput.substring( startIdx ) );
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
				// A held connection is reused across calls; only a null one triggers a new borrow.
				if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_SYP_GET_MEASURE_TYPES");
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
				if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_SYP_GET_MEASURE_TYPES", conndbcenbdi);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Dropped so the following open borrows a new connection.
			conndbcenbdi = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException 
	{
		try 
		{
			Vector vResultSetAux	= new Vector(1);  
			Vector vQueryArgument;
			// The id string goes through Double and is truncated, so "7.0" binds 7; unparsable,
			// null or non-String values fall to the generic handler as code -2.
			vQueryArgument = (Vector) vArguments.get(0);

			// Check number of arguments
			if (vQueryArgument.size() != 1) 
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// Set query parameters
			ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
			// Both placeholders take the same profile id: the first is the NVL fallback in the
			// select list, the second filters the inner profile query.
			ps0.setLong(2, new Double((String) vQueryArgument.get(0)).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDI_SYP_GET_MEASURE_TYPES");
			// The ResultSet remains open until closeStatements closes ps0.
			vResultSetQuery.add(1,ps0.executeQuery());

			vResultSetAux.add(0, vResultSetQuery); // CENBDI_SYP_GET_MEASURE_TYPES
			
			// Stored only on success, so earlier results survive a failing call.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException( -1, sqlex.toString() );
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException( -2, ex.toString() );
		}
	
	}
}
