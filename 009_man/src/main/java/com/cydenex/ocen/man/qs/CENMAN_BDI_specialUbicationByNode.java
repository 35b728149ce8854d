/*
 * Lists the code and name of every special location attached to a given element or to any element
 * below it in the element hierarchy. The element id comes as text in the single argument block. As
 * in the other query classes, execute sends control through prepare, which checks the arguments,
 * gets a pooled or caller-supplied connection and builds the statement, and then executeQuerys,
 * which binds the id and stores the open result set under a query name. getResultSet hands that
 * result set back, and closeStatements frees the statement and any pooled connection.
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

public class CENMAN_BDI_specialUbicationByNode implements IExecutorMethod
{
	private String					strError					= null;
	private String					strMethodName				= null;
	private Vector					vArguments					= null;
	private Vector					vResultSet					= null;
	/**
	 * True after setConnection. From then on the connection belongs to the caller and is never
	 * given back to the pool here.
	 */
	private boolean					bSetConnection				= false;
	private PreparedStatement		ps0							= null;
	private Pool					refPool						= Pool.getInstance();
	private Connection				conndbcenman				= null;

	public CENMAN_BDI_specialUbicationByNode()
	{
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry)
	{
		this.strMethodName = strMethod;

		this.vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		// A null connection is ignored. Otherwise any pooled connection is freed before it is
		// replaced.
		if (conn != null)
		{
			this.closeConnections();
			this.conndbcenman = conn;
			this.bSetConnection = true;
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
		// Needs a prior successful execute, because vResultSet stays null until executeQuerys
		// fills it.
		if (strQueryName.equals("CENMAN_BDI_SPECIAL_UBICATION_BY_NODE"))
			return (ResultSet) ((Vector) this.vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			this.prepare(nBrowseMode);

			return this.executeQuerys();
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

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Releases the earlier statement and connection before taking the new method name and
			// arguments.
			this.closeStatements();
			this.strMethodName = strMethod;

			this.vArguments = vArgumentsParam;

			this.prepare(nBrowseMode);

			return this.executeQuerys();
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
		return this.vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		this.strError = new String();

		boolean bError = false;

		try
		{
			if (this.ps0 != null)
				this.ps0.close();
		}
		catch (SQLException sqlex)
		{
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";

			bError = true;
		}

		this.ps0 = null;

		// Either a statement close error or a failed pool release ends as one SQLException.
		if (bError || !this.closeConnections())
			throw new SQLException(this.strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is required, matching the one query.
		if (this.vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");

		if (!this.openConnections())
			throw new SQLException(this.strError);

		// The CONNECT BY walk starts at the bound element and follows COD_FUNCIONAL down to each
		// child's COD_FUNCIONAL_PADRE. Locations on the start element and on all its descendants
		// match. The tabs inside the literal are only whitespace.
		this.ps0 = this.conndbcenman
				.prepareStatement("SELECT    CENBDT_V_UBICACION_ESPECIAL.COD_UBICACION_ESPECIAL ,    CENBDT_V_UBICACION_ESPECIAL.NOM_UBICACION_ESPECIAL   "
						+ "FROM    CENBDT_V_UBICACION_ESPECIAL   "
						+ "WHERE    ( CENBDT_V_UBICACION_ESPECIAL.ID_SECUENCIAL_ELEMENTOS IN ( SELECT ID_SECUENCIAL_ELEMENTOS   \t \t\t\t\t\t\t\t\t\t\t\t\t\t\t \tFROM CENBDE_V_ELEMENTOS   \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ?   \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tCONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) )",
						nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		this.ps0.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk = true;

		this.strError = new String();

		if (!this.bSetConnection)
			try
			{
				// Gets a pooled connection only when none is held, so a second prepare before
				// closing reuses it.
				if (this.conndbcenman == null)
					this.conndbcenman = this.refPool.getConnection("dbcenman",
							"CENMAN_BDI_specialUbicationByNode");
			}
			catch (Exception excp)
			{
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;

		this.strError = new String();

		// Caller-supplied connections are skipped entirely, neither freed nor cleared.
		if (!this.bSetConnection)
		{
			try
			{
				if (this.conndbcenman != null)
					this.refPool.freeConnection("dbcenman", "CENMAN_BDI_specialUbicationByNode", conndbcenman);
			}
			catch (Exception excp)
			{
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			this.conndbcenman = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = (Vector) this.vArguments.get(0);

			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");

			// Parsed as a double and truncated to a long, so "57" and "57.9" both bind 57. Text
			// that is not a number, or an argument that is not a String, is reported with code -2.
			this.ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());

			Vector vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0, "CENMAN_BDI_SPECIAL_UBICATION_BY_NODE");
			vResultSetQuery.add(1, this.ps0.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			// Only reached after executeQuery succeeds, so a failed run keeps the earlier results.
			this.vResultSet = vResultSetAux;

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
