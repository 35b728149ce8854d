/*
 * Runs one read-only query that lists the incidences of a single element, optionally narrowed by
 * incidence type and a date range, and returns the open ResultSet under a fixed query name. The
 * caller passes one block of seven string arguments through init or the parameterised execute.
 * prepare gets a connection, puts the user language into the SQL text and prepares the statement;
 * executeQuerys then binds the arguments and runs it. The connection comes from the shared pool
 * unless setConnection supplied one, in which case opening and closing leave it alone.
 */
package com.cydenex.ocen.man.qs;

import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_RP_BUS_DET_ER_FILTER_INCIDENCES implements isf.domain.gcqs.IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once setConnection has supplied a caller-owned connection; from then on openConnections
	 * and closeConnections never take from or return to the pool.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	private PreparedStatement ps0 = null;

	private isf.db.Pool refPool = isf.db.Pool.getInstance ();
	private Connection conndbcenman = null;

	//Constructor
	public CENMAN_RP_BUS_DET_ER_FILTER_INCIDENCES ()
	{
	}

	//Init function
	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// The uppercased code replaces LAN_i18N in the SQL text in prepare; a null language throws
		// NullPointerException here.
		strLanguageUser = strLanguage.toUpperCase ();
		vArguments = vArgumentValues;
	}

	//SetConnection function
	public void setConnection (Connection conn)
	{
		if (conn != null)
		{
			// bSetConnection is still false here, so any pooled connection held before the switch
			// goes back to the pool.
			closeConnections ();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords ()
	{
		Vector vMaxNumberOfRecords = new Vector (1);
		// A single zero, matching setMaxRows(0) in prepare, where JDBC treats zero as no row
		// limit.
		vMaxNumberOfRecords.add (0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	//Getter function
	public ResultSet getResultSet (String strQueryName) throws isf.domain.gcqs.NameNotFoundException
	{
		if (strQueryName.equals ("CENMAN_RP_DET_ER_FILTER_INCIDENCES_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new isf.domain.gcqs.NameNotFoundException (13, strQueryName);
	}

	public boolean execute () throws GcqsQuerySystemException
	{
		return execute (ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// No closeStatements call comes first here, so the arguments stored by init are used
			// with the current connection.
			prepare (nBrowseMode);
			return executeQuerys ();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException (-1, ex.toString());
		}
	}

	public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{

		try
		{
			// Closes the previous statement and returns a pooled connection first, so prepare
			// opens a fresh one; a failure here surfaces as code -1.
			closeStatements ();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare (nBrowseMode);
			return executeQuerys ();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException (-1, ex.toString());
		}
	}

	public Vector getResults ()
	{
		return vResultSet;
	}

	public void closeStatements () throws SQLException
	{
		strError = new String ("");
		boolean bError = false;

		try
		{
			if (ps0 != null)
				ps0.close ();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		}
		ps0 = null;

		// closeConnections resets strError, so it runs only when the statement closed cleanly;
		// otherwise the close error text is kept.
		if (!bError)
			if (closeConnections ())
				return;
		throw new SQLException (strError);
	}

	private void prepare (int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{
		// Exactly one argument block is expected because the class runs a single query.
		if (vArguments.size () != 1)
			throw new GcqsQuerySystemException (6,"Arguments blocks and number queries do not match");
		if (!openConnections ())
			throw new SQLException (strError);
		// Each optional filter reads 'test OR 0=?': a flag of 0 makes 0=0 true and drops the test,
		// e.g. flag 0 at parameter 3 lists every type, while any other flag enforces
		// TIPO_INCIDENCIA=?. The (+) Oracle outer join keeps incidences with no matching user,
		// leaving RESPONSABLE null.
		String sQueryToken0 = "SELECT   CENMAN_RP_INCIDENCIAS.ID_INCIDENCIA ,   CENMAN_RP_INCIDENCIAS.OPTIMIST_LOCK ,   CENMAN_RP_INCIDENCIAS.NUM_INCIDENCIA ,   CENMAN_RP_INCIDENCIAS.DES_INCIDENCIA ,   (CENBDT_TRASLATE_VIEWID('M1L', 'DES', CENMAN_RP_INCIDENCIAS.TIPO_INCIDENCIA, 'LAN_i18N')) AS DESCRIPCION ,   CENMAN_RP_INCIDENCIAS.FEC_INCIDENCIA ,   CENBDT_V_USUARIOS.DESCRIPCION AS RESPONSABLE ,   CENMAN_RP_INCIDENCIAS.FLG_INFORME_REV ,   CENMAN_RP_INCIDENCIAS.TIPO_INCIDENCIA   FROM   CENMAN_RP_INCIDENCIAS ,   CENBDT_V_USUARIOS   WHERE    ( CENMAN_RP_INCIDENCIAS.ID_ELEMENTO=? ) AND    ( CENMAN_RP_INCIDENCIAS.TIPO_INCIDENCIA=? OR 0=? ) AND    ( CENMAN_RP_INCIDENCIAS.COD_RESPONSABLE=CENBDT_V_USUARIOS.CODIGO ( + ) ) AND    ( CENMAN_RP_INCIDENCIAS.FEC_INCIDENCIA>=? OR 0=? ) AND    ( CENMAN_RP_INCIDENCIAS.FEC_INCIDENCIA<=? OR 0=? )   ORDER BY CENMAN_RP_INCIDENCIAS.NUM_INCIDENCIA";
		// The language code lands inside the quoted literal, e.g. 'LAN_i18N' becomes 'ES' for
		// language es.
		sQueryToken0=replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
		ps0 = conndbcenman.prepareStatement (sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows (0);
	}

	public static String replaceLanguage( String aInput,String aOldPattern,String aNewPattern)
	{
		// An empty pattern would match at every index without advancing, so the input is returned
		// unchanged.
		if ( aOldPattern.equals( "" ) )
			return aInput;
		StringBuffer result = new StringBuffer( );
		int startIdx = 0;
		int idxOld = 0;
		// Copies text up to each non-overlapping match, appends the replacement and resumes after
		// it; e.g. ("a LAN_i18N b", "LAN_i18N", "EN") gives "a EN b".
		while ( (idxOld = aInput.indexOf( aOldPattern, startIdx ) )>= 0 )
		{
			result.append( aInput.substring( startIdx, idxOld ) );
			result.append( aNewPattern );
			startIdx = idxOld + aOldPattern.length( );
	    }
		result.append( aInput.substring( startIdx ) );
	    return result.toString( );
	}

	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String ("");
		if (!bSetConnection)
		{
			try
			{
				// A connection already held is reused; one is taken from the pool only when none
				// is held, and a pool error is recorded in strError and reported as false.
				if (conndbcenman == null)
					conndbcenman	= refPool.getConnection ("dbcenman","CENMAN_RP_BUS_DET_ER_FILTER_INCIDENCES");
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage () + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String ("");
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman != null)
					refPool.freeConnection ("dbcenman","CENMAN_RP_BUS_DET_ER_FILTER_INCIDENCES",conndbcenman);
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage () + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing fails, so a later openConnections fetches a new
			// connection.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys () throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector (1);
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;
			vQueryArgument = (Vector) vArguments.get(0);
			// The order is element id, type, type flag, start date, start flag, end date, end
			// flag, matching the seven placeholders.
			if (vQueryArgument.size () != 7)
				throw new GcqsQuerySystemException (1,"Invalid number of arguments");
			// Numeric arguments are parsed as Double and truncated to long, so "12.0" binds 12 and
			// "3.9" binds 3.
			ps0.setLong (1, new Double((String)vQueryArgument.get(0)).longValue ());
			ps0.setString (2, (String)vQueryArgument.get(1));
			ps0.setLong (3, new Double((String)vQueryArgument.get(2)).longValue ());
			ps0.setDate (4, new java.sql.Date( DateConverse.stringToDate ((String)vQueryArgument.get(3)).getTime () ));
			ps0.setLong (5, new Double((String)vQueryArgument.get(4)).longValue ());
			ps0.setDate (6, new java.sql.Date( DateConverse.stringToDate ((String)vQueryArgument.get(5)).getTime () ));
			ps0.setLong (7, new Double((String)vQueryArgument.get(6)).longValue ());
			vResultSetQuery = new Vector (2);
			vResultSetQuery.add (0, "CENMAN_RP_DET_ER_FILTER_INCIDENCES_QUERY");
			vResultSetQuery.add (1, ps0.executeQuery ());
			vResultSetAux.add (0, vResultSetQuery);
			// Assigned only after the query runs, so a failed run leaves the previous results in
			// place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException (-1,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			// Cast and parse failures, such as a non-numeric string, come back as code -2, while
			// SQL errors use -1.
			throw new GcqsQuerySystemException (-2, ex.toString());
		}
	}
}
