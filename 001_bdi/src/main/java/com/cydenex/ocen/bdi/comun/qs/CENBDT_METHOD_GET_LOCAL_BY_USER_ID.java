/*
 * Looks up the LOCALE stored for one user id and returns the open ResultSet through the executor
 * interface. init or an execute overload stores the method name and argument blocks. prepare then
 * checks there is one block, gets a connection and prepares the SQL, and executeQuerys binds the
 * id and stores the result under the name that getResultSet expects. The connection is borrowed
 * from and returned to the shared pool under "dbcenbdi", unless setConnection injects one, which
 * then bypasses the pool.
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
*	Clase ....:	CENBDT_METHOD_GET_LOCAL_BY_USER_ID
*	Tipo .....:	QUERY
**/
public class CENBDT_METHOD_GET_LOCAL_BY_USER_ID implements IExecutorMethod
{
/**
*	Variables membros:
**/
	private String strError = null;					// Error
	private String strMethodName = null;				// Nombre del método ejecutado
	private Vector vArguments = null;					// Valores de los argumentos
	/**
	 * Set by executeQuerys to a one-entry Vector whose entry is the pair of query name and
	 * ResultSet; it stays null before the first successful run.
	 */
	private Vector vResultSet = null;					// ResultSet de la ejecución
	/**
	 * When true, the pool is skipped both when opening and when releasing; no shown code sets it
	 * back to false.
	 */
	private boolean bSetConnection = false;				// ConnectionSeteada
	private String strLanguageUser = null;			// Lenguaje del usuario
	private PreparedStatement ps = null;

	private isf.db.Pool refPool = isf.db.Pool.getInstance(); 										// Pool
	private Connection conndbcenbdi = null;

	public void						init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;

		// Fails on a null strLanguage, since it is upper-cased here.
		strLanguageUser = strLanguage.toUpperCase();

		vArguments = vArgumentValues;
	}

	public void						setConnection( Connection conn )
	{
		if (conn != null)
		{
			// Runs while bSetConnection is still false, so a connection borrowed from the pool is
			// returned before the injected one takes its place.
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

	public ResultSet					getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Reads from vResultSet, so a successful execute must come first. Unknown names get
		// NameNotFoundException code 13.
		if (strQueryName.equals("CENBDT_GET_LOCAL_BY_USER_ID"))		return ((ResultSet)((Vector)vResultSet.get(0)).get(1));

		throw new NameNotFoundException(13, strQueryName);
	}

	public boolean					execute() throws GcqsQuerySystemException
	{
		return (execute(ResultSet.TYPE_FORWARD_ONLY));
    }

	/**
	 * Goes straight to prepare with the stored arguments. Unlike the overload that takes
	 * arguments, it does not call closeStatements first.
	 */
	public boolean					execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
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

	public boolean					execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
    }

	public boolean					execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing first returns a pooled connection and closes the earlier ResultSet along
			// with its statement.
			closeStatements();			// Cierra los posibles PreparedStatements abiertos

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

		// The && skips closeConnections when the statement close failed; in both failure cases an
		// SQLException carries strError.
		if ((!bError) && (closeConnections()) )
			return;

		throw new SQLException(strError);
	}

	private void					prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
        // Checked before any connection is taken, so a wrong block count never borrows from the
        // pool.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match" );

		if (!openConnections())					// Abrimos las Conexiones
			throw new SQLException(strError);

		// The single ? is bound to the user id in executeQuerys.
		String sQuery = ""
		+ "SELECT LOCALE FROM CENBDT_CONFIG_USU WHERE USER_ID = ?";


		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
		// The result type comes from nBrowseMode, which is TYPE_FORWARD_ONLY unless a caller
		// passes another, and the statement is read-only.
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
        StringBuffer result = new StringBuffer();
        // <startIdx> tracks our search's location in <aInput>
        // it gets moved forward, just past the <aOldPattern>s we find
        int startIdx = 0;
        int idxOld = 0;
        // Searching restarts just past each match, so inserted text is never scanned again. For
        // example ("LAN_i18N-LAN_i18N", "LAN_i18N", "EN") gives "EN-EN".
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
				// Borrows only if no connection is held yet, so repeated prepares reuse the same
				// pooled connection.
				if (conndbcenbdi == null)		conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_METHOD_GET_LOCAL_BY_USER_ID");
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
				if (conndbcenbdi != null)		refPool.freeConnection("dbcenbdi", "CENBDT_METHOD_GET_LOCAL_BY_USER_ID", conndbcenbdi);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared even when freeConnection throws, so the next open borrows a new connection.
			conndbcenbdi = null;
		}

		return (bOk);
	}

	private boolean					executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);

			 /******************** CENBDT_GET_LOCAL_BY_USER_ID ********************/

			Vector vQueryArgument = (Vector)vArguments.get(0);

			// This query takes exactly one argument, the user id.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// The id arrives as a string and goes through Double, so "42" and "42.0" both bind 42.
			// Non-numeric text fails with code -2.
			ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

			Vector vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0, "CENBDT_GET_LOCAL_BY_USER_ID");
  			vResultSetQuery.add(1, ps.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
		}
		catch (SQLException sqlex)
		{
			// SQL errors become code -1, and other unexpected exceptions such as a
			// ClassCastException become -2.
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
