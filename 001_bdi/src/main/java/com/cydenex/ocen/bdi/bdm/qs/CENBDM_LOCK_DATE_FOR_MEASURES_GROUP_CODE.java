/*
 * Runs one read-only query that returns a single earliest lock date over the measures of a given
 * measure group code. execute with arguments first releases the previous statement and connection
 * through closeStatements. prepare then opens a connection and prepares the SQL, and executeQuerys
 * checks the one argument, binds it and stores the open result set in vResultSet for getResultSet
 * and getResults. openConnections and closeConnections report pool failures through the shared
 * strError field and a boolean instead of throwing, and both do nothing once setConnection has
 * supplied a connection.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDM_LOCK_DATE_FOR_MEASURES_GROUP_CODE implements IExecutorMethod
{
	/**
	 * Shared by the connection helpers and closeStatements. Each of them resets it before use, so
	 * it describes only the latest step that ran.
	 */
	private String					strError = null;
	private String					strMethodName = null;
	private Vector					vArguments = null;
	private Vector					vResultSet = null;
	private boolean					bSetConnection = false;
	private String					strLanguageUser = null;
	private PreparedStatement		preparedStatement = null;

	private Pool					refPool = Pool.getInstance();
	private Connection				conndbcenbdi = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// Stored upper-cased for the replaceLanguage call in prepare, so strLanguage must not be
		// null.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		// A null connection is ignored. Otherwise any pooled connection still held goes back to
		// the pool first.
		if (conn != null)
		{
			closeConnections();
			this.conndbcenbdi = conn;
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
		if (strQueryName.equals("CENBDM_LOCK_DATE_FOR_MEASURES_GROUP_CODE"))
			return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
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
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (java.sql.SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * If closeStatements fails, its SQLException is wrapped with code -1 and the new arguments are
	 * never applied.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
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

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		strError = new String();

		// Errores Sql
		boolean bError = false;

		// Close prepared statements...
		try
		{
			if (preparedStatement != null)
				preparedStatement.close();
		}
		catch (java.sql.SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + 
				", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		preparedStatement = null;

		// The && short-circuits, so closeConnections runs only after the statement closed cleanly.
		// Because closeConnections resets strError, the thrown message comes from whichever step
		// failed.
		if ((!bError) && (closeConnections()))
			return;
		else
			throw new java.sql.SQLException(strError);
	}

	/**
	 * Requires exactly one argument block and throws the collected strError when no connection can
	 * be had. The query outer-joins each measure of the group to attribute rows ending in BLOCK,
	 * so measures without one get a NULL FECHA_BLOCK. MAX takes each measure's latest lock end and
	 * the outer MIN the earliest of those, skipping NULLs. For example, measure A with lock ends
	 * on days 10 and 20 and measure B with day 15 give 20 and 15, so one row with day 15 comes
	 * back.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is required
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		// Open connection...
		if (!openConnections())
			throw new SQLException(strError);

		// Fecha de bloqueo para los grupos de medidas
		String sql = "SELECT " +
						   "   MIN(MEDIDAS.FECHA_BLOCK) AS FECHA_BLOCK " +
						   "  FROM " +
						   "   (SELECT " +
						   "   CENBDM_MEDICION_S.COD_MEDIDA, " +
						   "   MAX(ATTR.FECHA_HASTA) AS FECHA_BLOCK, " +
						   "   MIN(CENBDM_MEDICION_S.FECHA) FECHA_MED " +
						   "   FROM " +
						   "   CENBDM_MEDICION_S, " +
						   "   (SELECT * FROM CENBDM_MEDICIONES_ATTR_MED WHERE VALOR LIKE '%BLOCK') ATTR " +
						   "   WHERE " +
						   "   CENBDM_MEDICION_S.COD_MEDIDA IN (SELECT COD_MEDIDA " +
						   "   FROM CENBDM_GRUPOS_MEDIDAS M, CENBDM_GRUPOS_MEDIDAS_ELEM ME " +
						   "   WHERE M.ID_GRUPO = ME.ID_GRUPO AND M.COD_GRUPO IN (? )) " +
						   "   AND ATTR.COD_MEDIDA(+) = CENBDM_MEDICION_S.COD_MEDIDA " +
						   "   GROUP BY CENBDM_MEDICION_S.COD_MEDIDA) MEDIDAS";
		// Sustituimos el marcador de idioma por el idioma del usuario...
		sql = CENBDM_LOCK_DATE_FOR_MEASURES_GROUP_CODE.replaceLanguage(sql, "LAN_i18N", strLanguageUser);

		// nBrowseMode becomes the result set type, TYPE_FORWARD_ONLY when reached through
		// execute(), with read-only concurrency.
		preparedStatement = conndbcenbdi.prepareStatement(sql, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		preparedStatement.setMaxRows(0);
	}

	/**
	 * Replaces each non-overlapping occurrence left to right, resuming after every match; for
	 * example ("a_X_b_X", "X", "ES") gives "a_ES_b_ES". An empty pattern returns the input
	 * unchanged, which also stops the loop from matching the same position forever.
	 */
	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern)
	{
	    if ( aOldPattern.equals("") )
	      return aInput;
	    StringBuffer result = new StringBuffer();
	    int startIdx = 0;
		int idxOld = 0;
	    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
	    {
	      result.append( aInput.substring(startIdx, idxOld) );
	      result.append( aNewPattern );

	      startIdx = idxOld + aOldPattern.length();
	    }
	    result.append( aInput.substring(startIdx) );
	    return result.toString();
	}

	/**
	 * Takes a pooled connection only when the caller supplied none and none is held yet. A pool
	 * failure returns false and leaves its message in strError.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_LOCK_DATE_FOR_MEASURES_GROUP_CODE");
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Clears the pooled reference even when freeing it fails. A caller-supplied connection is left
	 * untouched.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDM_LOCK_DATE_FOR_MEASURES_GROUP_CODE", conndbcenbdi);
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcenbdi = null;
		}

		return bOk;
	}

	/**
	 * Checks here, after prepare, that the block holds exactly one argument, and raises code 1
	 * otherwise.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);

			// Argumentos del bloque...
			Vector vQueryArgument = (Vector) vArguments.get(0);

			// Error de numero de argumentos...
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// Obtenemos argumentos necesarios para realizar la consulta
			String grupo_medidas = (String) vQueryArgument.get(0);

			// The group code fills the only marker, so the IN list matches that one code. A
			// non-String argument fails the cast above and ends as code -2.
			preparedStatement.setString(1, grupo_medidas);

			{
				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENBDM_LOCK_DATE_FOR_MEASURES_GROUP_CODE");
				vResultSetQuery.add(1, preparedStatement.executeQuery());
				vResultSetAux.add(0, vResultSetQuery);
			}
			
			vResultSet = vResultSetAux;
			
			return true;
		}
		catch (java.sql.SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			// Rethrown as is so that code 1 is not rewrapped as -2 by the generic handler below.
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
