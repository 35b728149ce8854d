/*
 * Returns the distinct pairs of central name (labelled columna) and column number for one module
 * code, sorted by column number. It builds the same module, concept and central join as the other
 * usage queries. The module code comes in as the only value of the only argument block. Each
 * execute checks the block, gets a connection from the dbcenbdi pool unless setConnection provided
 * one, prepares and runs the statement, and keeps the open ResultSet in vResultSet for
 * getResultSet. closeStatements must run afterwards to close the statement and hand a pooled
 * connection back.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_EST_USO_COLUMNAS
		implements
			IExecutorMethod
{
	private String strError = null;

	private String strMethodName = null;

	private Vector vArguments = null;

	private Vector vResultSet = null;

	/**
	 * Set by setConnection. While it is true, connections are neither fetched from nor returned to
	 * the pool by this object.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement ps = null;

	private Pool refPool = Pool.getInstance();

	private Connection conndbcenbdi = null;

	public void init(
			String strMethodP,
			Vector vArguments,
			long _lUserId,
			String _strUserName,
			long _lProfileId,
			String _strLanguage,
			String _strCountry
	)
	{
		strMethodName = strMethodP;
		this.vArguments = vArguments;
	}

	public void setConnection(Connection conn)
	{
		if( conn != null )
		{
			// Frees a connection previously taken from the pool before adopting the caller's one;
			// a null argument is ignored.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);

		// Zero for the single query, the same value prepare passes to setMaxRows, meaning no row
		// limit in JDBC.
		vMaxNumberOfRecords.add(0,new Integer(0));

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException
	{
		ResultSet rsResult = null;

		if( strQueryName.equals("CENBDI_EST_USO_COLUMNAS"))
		{
			rsResult = (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else
		{
			throw new NameNotFoundException(13,strQueryName);
		}

		return rsResult;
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
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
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
			// Releases the previous statement and any pooled connection so the new arguments are
			// run on a newly prepared statement.
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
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
			if( ps != null )
				ps.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", "
					+ "Error code=" + sqlex.getErrorCode() + ", "
					+ "State=" + sqlex.getSQLState()+ "\r\n";

			bError = true;
		}

		ps = null;

		if( bError )
		{
			throw new SQLException(strError);
		}

		if( !closeConnections() )
		{
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Only one argument block is allowed because only one query is run; any other count fails
		// with code 6.
		if( vArguments.size() != 1)
		{
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		}

		if( !openConnections() )
		{
			throw new SQLException(strError);
		}

		// GROUP BY with no aggregate acts as a DISTINCT over name and column number. For example,
		// two concepts that both list the same name at column 3 give a single row.
		ps = conndbcenbdi.prepareStatement("select cen.nombre_central as columna, cen.num_columna " +
				"  from cenbdt_est_uso_modulo mod, " +
				"  \t cenbdt_est_uso_concepto con, " +
				"  \t cenbdt_est_uso_central cen " +
				"  where mod.cod_modulo = ? " +
				"  \t and mod.id_estadistica = con.id_estadistica " +
				"  \t and con.id_concepto = cen.id_concepto " +
				"  group by cen.nombre_central,cen.num_columna " +
				"  order by cen.num_columna",
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);

		ps.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		if( !bSetConnection )
		{
			try
			{
				// Reuses a connection already held, so the pool is only asked after
				// closeConnections has cleared the field.
				if( conndbcenbdi == null )
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_EST_USO_COLUMNAS");
			}
			catch(Exception excp)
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

		if( !bSetConnection )
		{
			try
			{
				if( conndbcenbdi != null )
					refPool.freeConnection("dbcenbdi","CENBDI_EST_USO_COLUMNAS",conndbcenbdi);
			}
			catch(Exception excp)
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

			Vector vQueryArgument = (Vector)vArguments.get(0);

			// Exactly one value, the module code, is expected; another count fails with code 1.
			if( vQueryArgument.size() != 1)
			{
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			}

			ps.setString(1,(String)vQueryArgument.get(0));

			Vector vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0,"CENBDI_EST_USO_COLUMNAS");

			// The open ResultSet depends on ps, so it must be read before closeStatements runs.
			vResultSetQuery.add(1,ps.executeQuery());

			vResultSetAux.add(0,vResultSetQuery);

			vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			// Remaining failures, for example a non-String module code, become code -2.
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
