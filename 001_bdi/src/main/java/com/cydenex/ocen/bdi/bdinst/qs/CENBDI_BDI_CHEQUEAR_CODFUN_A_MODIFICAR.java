/*
 * Checks a renaming of functional codes against CENBDE_ELEMENTOS. It walks the code tree downward
 * from a starting code and rewrites each code in it by text replacement. It returns every existing
 * element whose code equals one of the rewritten codes. The caller gives one block of two strings
 * through init or the three-argument execute, runs execute, and reads the single result set. It
 * then calls closeStatements, which closes the statement and, unless setConnection supplied the
 * connection, returns the pooled one.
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

public class CENBDI_BDI_CHEQUEAR_CODFUN_A_MODIFICAR implements IExecutorMethod
{

	/**
	 * Holds the text of the last open or close failure. Each open and close starts it empty, and
	 * it becomes the message of the SQLException they lead to.
	 */
	private String								strError				=	null; 
	private String								strMethodName			=	null;
	private Vector								vArguments				=	null;
	private Vector								vResultSet				=	null;
	/**
	 * Becomes true once setConnection supplies a connection. From then on the pool is never
	 * touched and the caller owns that connection.
	 */
	private boolean								bSetConnection			=	false;
	private PreparedStatement					ps0						=	null;
	private Pool								refPool					=	Pool.getInstance();
	private Connection							conndbcenbdi			=	null;


	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName				=	strMethod;
		vArguments					=	vArgumentValues;
	}


	/**
	 * A null connection is ignored. Otherwise any pooled connection still held is handed back
	 * first, so it is not lost when the field is overwritten.
	 */
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			closeConnections();
			conndbcenbdi			=	conn;
			bSetConnection			=	true;
		}
	}


	/**
	 * Holds one entry per query. The 0 agrees with setMaxRows(0) in prepare, which JDBC reads as
	 * no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector						vMaxNumberOfRecords	=	new Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}


	/**
	 * vResultSet is filled only by a successful execute, so call this afterwards. The result set
	 * stays readable only until closeStatements closes its statement.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENBDI_BDI_CHEQUEAR_CODFUN_A_MODIFICAR"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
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
			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	/**
	 * This path closes the previous statement and releases a pooled connection before preparing
	 * again, so one instance can run several times; the other execute forms do not.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();

			strMethodName		=	strMethod;
			vArguments			=	vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	public Vector getResults()
	{
		return vResultSet;
	}


	/**
	 * Because of the short-circuit, closeConnections runs only when the statement closed without
	 * error. When closing fails, strError still holds that close message.
	 */
	public void closeStatements() throws SQLException
	{
		strError					=	new String();

		boolean						bError					=	false;

		try
		{
			if (ps0 != null)
				ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError				=	strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError					=	true;
		}
		ps0							=	null;

		if (!bError && closeConnections())
			return;
		else
			throw new SQLException(strError);
	}


	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is accepted, for the single query; any other count gives code
		// 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);


		String						strStatementText		=	null;


		// Markers: the REPLACE search text and replacement, then the LIKE prefix and the START
		// WITH root. CONNECT BY walks down from the root through COD_FUNCIONAL_PADRE.
		strStatementText			=	"SELECT E.COD_FUNCIONAL " +
										"  FROM cenbde_elementos e, " +
										"   (SELECT COD_FUNCIONAL, REPLACE (COD_FUNCIONAL, ? , ? ) AS CAMBIADO FROM cenbde_elementos " +
										"   WHERE COD_FUNCIONAL LIKE ? || '%' " +
										"   START WITH COD_FUNCIONAL = ? " +
										"   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) tabla " +
										"  WHERE " +
										"  e.cod_funcional = tabla.cambiado";

		ps0							=	conndbcenbdi.prepareStatement(strStatementText, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}


	/**
	 * Takes a connection from the "dbcenbdi" pool only when none was supplied and none is held. A
	 * failure is returned as false with strError filled, not thrown.
	 */
	private boolean openConnections()
	{
		boolean						bOk						=	true;

		strError					=	new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_CHEQUEAR_CODFUN_A_MODIFICAR");
			}
			catch (Exception excp)
			{
				strError			=	strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk					=	false;
			}
		}

		return bOk;
	}


	private boolean closeConnections()
	{
		boolean						bOk						=	true;

		strError					=	new String();

		// A supplied connection is left untouched. A pooled one is freed and the field cleared, so
		// the next open fetches a new one.
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDI_BDI_CHEQUEAR_CODFUN_A_MODIFICAR", conndbcenbdi);
			}
			catch (Exception excp)
			{
				strError			=	strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk					=	false;
			}
			conndbcenbdi = null;
		}

		return bOk;
	}


	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			String				strQueryName;
			Vector				vResultSetQuery;
			Vector				vResultSetAux;
			int					nQueryArg				=	0;
			Vector				vQueryArgument;

			vResultSetAux			=	new Vector(1);

			vQueryArgument			=	(Vector)vArguments.get(nQueryArg);
			// Any count other than two gives code 1. A value that is not a String fails its cast
			// and comes out as code -2 through the last catch.
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// The second value fills markers 1, 3 and 4 and the first value fills marker 2. For
			// ("B1", "A1"), the subtree A1, A1.2 becomes B1, B1.2, and elements already coded B1
			// or B1.2 are returned.
			ps0.setString(1, (String)vQueryArgument.get(1));
			ps0.setString(2, (String)vQueryArgument.get(0));
			ps0.setString(3, (String)vQueryArgument.get(1));
			ps0.setString(4, (String)vQueryArgument.get(1));


			vResultSetQuery			=	new Vector(2);

			strQueryName			=	"CENBDI_BDI_CHEQUEAR_CODFUN_A_MODIFICAR";
			vResultSetQuery.add(0, strQueryName);
			// The name and ResultSet pair sits in a one-element vector, the layout that
			// getResultSet reads back by index.
			vResultSetQuery.add(1, ps0.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			vResultSet				=	vResultSetAux;

			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}
