/*
 * Runs one parameterized search over magnitudes joined with their per-language texts and returns
 * the open ResultSet through the executor interface. A caller stores the method name, argument
 * blocks and language with init or an execute overload. Each execute closes the earlier statement,
 * then prepare checks the block count, gets a connection and prepares the SQL, and executeQuerys
 * binds the eight arguments and stores the result. The connection comes from the shared pool under
 * "dbcenbdi" unless one is injected with setConnection; after that, open and close leave the pool
 * alone.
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

/**
*	Clase ....:	CENBDT_MAGNITUD_QUERY
*	Tipo .....:	QUERY
**/
public class CENBDT_MAGNITUD_QUERY implements IExecutorMethod
{
/**
*	Variables membros:
**/
	private String strError = null;					// Error
	private String strMethodName = null;				// Nombre del método ejecutado
	private Vector vArguments = null;					// Valores de los argumentos
	/**
	 * Holds one entry, itself a two-element Vector of query name then open ResultSet; it stays
	 * null until executeQuerys succeeds.
	 */
	private Vector vResultSet = null;					// ResultSet de la ejecución
	/**
	 * Once true, openConnections and closeConnections skip the pool, so an injected connection is
	 * neither fetched nor released here; nothing in this class sets it back to false.
	 */
	private boolean bSetConnection = false;				// ConnectionSeteada
	private String strLanguageUser = null;			// Lenguaje del usuario
	private PreparedStatement ps = null;

	private isf.db.Pool refPool = isf.db.Pool.getInstance(); 										// Pool
	private Connection conndbcenbdi = null;

	/**
	 * Only stores state, and no database work happens until an execute call. strLanguage must be
	 * non-null because it is upper-cased, e.g. "es" becomes "ES".
	 */
	public void						init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;

		strLanguageUser = strLanguage.toUpperCase();

		vArguments = vArgumentValues;
	}

	/**
	 * A null conn is ignored. Otherwise any pooled connection still held is released first, while
	 * bSetConnection is still false, so it goes back to the pool before being replaced.
	 */
	public void						setConnection( Connection conn )
	{
		if (conn != null)
		{
			closeConnections();					// Cierra las conexiones que pudiera haber abiertas
			conndbcenbdi = conn;
			bSetConnection = true;
    	}
	}

	public Vector					getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0));
		return (vMaxNumberOfRecords);
	}

	/**
	 * Works only after a successful execute, since it reads the ResultSet out of vResultSet. Any
	 * other name raises NameNotFoundException with code 13.
	 */
	public ResultSet					getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENBDT_MAGNITUD_QUERY"))		return ((ResultSet)((Vector)vResultSet.get(0)).get(1));

		throw new NameNotFoundException(13, strQueryName);
	}

	public boolean					execute() throws GcqsQuerySystemException
	{
		return (execute(ResultSet.TYPE_FORWARD_ONLY));
    }

	/**
	 * Uses the arguments already stored. closeStatements runs first, so the old statement is
	 * closed and a pooled connection is returned before prepare borrows one again. Closing the
	 * statement also closes the ResultSet handed out earlier.
	 */
	public boolean					execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();			// Cierra los posibles PreparedStatements abiertos
			prepare(nBrowseMode);
			return (executeQuerys()); 
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			// SQL failures from closing or preparing are wrapped with code -1, while
			// GcqsQuerySystemException from the checks passes through unchanged.
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean					execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
    }

	public boolean					execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();			// Cierra los posibles PreparedStatements abiertos

			// Overwrites the stored method name and blocks, so a later execute() without arguments
			// reuses them.
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return (executeQuerys()); 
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

	/**
	*	Razón.....:	Devuelve el resultado de la ejecución
	*	...............................................................................
	*/
    public Vector					getResults() { return (vResultSet); }


	/**
	 * If closing the statement fails, the && short-circuits and closeConnections is skipped, so
	 * the connection stays held. Either that failure or a failed release ends in an SQLException.
	 */
	public void						closeStatements() throws SQLException
	{
		strError = new String();

		boolean bError = false;

		try
		{
			if (ps != null)		ps.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage()
					  + ", Error code=" + sqlex.getErrorCode()
					  + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps = null;

		if ((!bError) && (closeConnections()) )
			return;

		throw new SQLException(strError);
	}

	private void					prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
        // Exactly one block is required because the class runs a single query. The size of the
        // block itself is checked later in executeQuerys.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match" );

		if (!openConnections())					// Abrimos las Conexiones
			throw new SQLException(strError);

		// Each filter pairs a flag with a value. A flag bound as 0 makes the OR true and skips the
		// filter, and any other flag applies the value. For example, flags 1,0,0,0 with "%LONG%"
		// keep only rows whose DES_MAGNITUD contains LONG in any case.
		String sQuery = ""
		+ "SELECT   "
		+ "	M.COD_MAGNITUD,   "
		+ "	I.DES_MAGNITUD AS DES_MAGNITUD,   "
		+ "	I.DESCRIPCION AS DESCRIPCION,   "
		+ "	RTRIM(SUBSTR(TO_CHAR(M.COD_UNIDAD_BASE,'FM9999999990'),1,10)) AS COD_UNIDAD_BASE,   "
		+ "	M.OPTIMIST_LOCK,   "
		+ "	I.COD_IDIOMA   "
		+ "FROM CENBDT_MAGNITUD M, CENBDT_MAGNITUD_IDIOMA I   "
		+ "WHERE ( 0= ? OR UPPER(I.DES_MAGNITUD) LIKE UPPER(? ) )   "
		+ "AND ( 0= ? OR UPPER(I.DESCRIPCION) LIKE UPPER(? ) )   "
		+ "AND ( 0= ? OR M.COD_UNIDAD_BASE = ? )   "
		+ "AND ( 0= ? OR UPPER(I.COD_IDIOMA) LIKE UPPER(? ) )   "
		+ "AND M.COD_MAGNITUD = I.COD_MAGNITUD";


		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
		ps = conndbcenbdi.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
   
		ps.setMaxRows(0);

	}

	/**
	*	función replaceLanguage: reemplaza los loclae en las consultas
	*	.......................................................................
	*/
	
    public static String replaceLanguage(String aInput,String aOldPattern, String aNewPattern)
    {
        // check if we have something to replace
        if (aOldPattern.equals("")) {
          return aInput;  // return the original to indicate no replacement
        }
        // Copies the text between matches and appends the new pattern for each one, resuming just
        // past the match. For example ("A LAN_i18N B", "LAN_i18N", "ES") yields "A ES B", and
        // input with no match is copied whole.
        StringBuffer result = new StringBuffer();
        // <startIdx> tracks our search's location in <aInput>
        // it gets moved forward, just past the <aOldPattern>s we find
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
        {
          // grab a part of aInput which does not include the aOldPattern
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

	private boolean					openConnections()
	{
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				// A pooled connection is borrowed only when none is injected and none is held, so
				// repeated calls reuse it; a pool failure goes into strError and returns false.
				if (conndbcenbdi == null)		conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_MAGNITUD_QUERY");
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return (bOk);
	}

	private boolean					closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi != null)		refPool.freeConnection("dbcenbdi", "CENBDT_MAGNITUD_QUERY", conndbcenbdi);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// The field is cleared even when the release throws, so the next openConnections
			// borrows afresh.
			conndbcenbdi = null;
		}

		return (bOk);
	}

	private boolean					executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);

			 /******************** CENBDT_MAGNITUD_QUERY ********************/

			Vector vQueryArgument = (Vector)vArguments.get(0);

			// The block must hold eight strings: flag and value for each of the four filters, in
			// SQL order.
			if (vQueryArgument.size() != 8)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// Numeric arguments arrive as strings and pass through Double, so "1.0" binds 1 and
			// "2.9" truncates to 2. A non-numeric or null string fails with code -2.
			ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			ps.setString(2, (String)vQueryArgument.get(1));
			ps.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
			ps.setString(4, (String)vQueryArgument.get(3));
			ps.setLong(5, new Double((String)vQueryArgument.get(4)).longValue());
			ps.setLong(6, new Double((String)vQueryArgument.get(5)).longValue());
			ps.setLong(7, new Double((String)vQueryArgument.get(6)).longValue());
			ps.setString(8, (String)vQueryArgument.get(7));

			Vector vResultSetQuery = new Vector(2);

			// Index 0 holds the name that getResultSet accepts, and index 1 holds the ResultSet it
			// returns.
			vResultSetQuery.add(0, "CENBDT_MAGNITUD_QUERY");
  			vResultSetQuery.add(1, ps.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
		}
		catch (SQLException sqlex)
		{
			// SQL errors map to -1, the argument-count error keeps code 1, and any other failure,
			// such as a bad number or cast, maps to -2.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
		return (true);
	}
}
