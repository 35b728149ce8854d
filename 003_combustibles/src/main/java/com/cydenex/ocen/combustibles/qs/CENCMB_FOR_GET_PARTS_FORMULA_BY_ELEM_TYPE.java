/*
 * Runs one read-only query that returns, for a formula code and four element types, the formula
 * detail rows spanning each matching sub-element, and exposes its ResultSet through the
 * IExecutorMethod contract. The caller supplies, through init or execute(strMethod, args), a
 * Vector holding one argument Vector of five strings. prepare checks that block, obtains a
 * connection and builds ps0, and executeQuerys then runs ps0 and stores the name and ResultSet
 * pair that getResults and getResultSet hand back. The connection comes from the shared Pool under
 * "dbcencom" unless setConnection supplied one, and closeStatements closes ps0 and returns a
 * pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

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

public class CENCMB_FOR_GET_PARTS_FORMULA_BY_ELEM_TYPE implements IExecutorMethod
{
	private String strError;
	private String strMethodName;
	private Vector vArguments;
	/**
	 * Holds one entry, a two-element Vector of the query name and its ResultSet; it stays null
	 * until executeQuerys succeeds.
	 */
	private Vector vResultSet;
	/**
	 * True once setConnection supplied a connection; from then on openConnections and
	 * closeConnections leave conndbcencom alone, so the caller owns it.
	 */
	private boolean bSetConnection;
	private PreparedStatement ps0;
	private Pool refPool;
	private Connection conndbcencom;

	public CENCMB_FOR_GET_PARTS_FORMULA_BY_ELEM_TYPE()
	{
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;
		ps0 = null;
		refPool = Pool.getInstance();
		conndbcencom = null;
	}

	/**
	 * Only the method name and argument vector are kept; the user, profile and locale values are
	 * not used.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null conn is ignored; otherwise any pooled connection still held is released first, so it
	 * is not lost when conndbcencom is overwritten.
	 */
	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Only the exact name stored by executeQuerys matches, and the ResultSet is read from
	 * vResultSet, so execute must have succeeded first.
	 */
	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException
	{
		if(strQueryName.equals("CENCMB_FOR_GET_PARTS_FORMULA_BY_ELEM_TYPE"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute()
		throws GcqsQuerySystemException
	{
		// 1003 is ResultSet.TYPE_FORWARD_ONLY, so the default result can only be read forward.
		return execute(1003);
	}

	/**
	 * Uses the arguments given to init and, unlike the overload taking a method name, does not
	 * call closeStatements first; SQLExceptions are wrapped with code -1 and query-system errors
	 * pass through.
	 */
	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException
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
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, 1003);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			// Releasing the previous statement and pooled connection first lets one instance be
			// reused; closing ps0 also closes the ResultSet it produced, so reading must be
			// finished before re-executing.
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
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Call only after the ResultSet has been read, since closing ps0 closes it; a close failure
	 * still clears ps0 and still releases the connection before the SQLException is thrown.
	 */
	public void closeStatements()
		throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			if(ps0 != null)
				ps0.close();
		}
		catch(SQLException sqlex)
		{
			strError = (new StringBuilder()).append(strError).append("Msg=").append(sqlex.getMessage()).append(", Error code=").append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n").toString();
			bError = true;
		}
		ps0 = null;
		if(bError || !closeConnections())
			throw new SQLException(strError);
		else
			return;
	}

	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is accepted because the class runs a single query.
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if(!openConnections())
			throw new SQLException(strError);
		Vector vQueryArgument = (Vector)vArguments.get(0);
		if(vQueryArgument.size() != 5)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		boolean bArrayExpected = false;
		// PRIMER_SUB_ELEM gives, per ID_SUB_ELEM_FOR, the ORDEN of detail rows whose sub-element
		// has ORDEN 1 and whose element type is one of the four; ULTIMO_SUB_ELEM gives the highest
		// ORDEN per ID_SUB_ELEM_FOR among rows of those types. The outer query returns every
		// detail row of the formula between those two positions, whatever its type, sorted by
		// ID_SUB_ELEM_FOR then ORDEN; a start at ORDEN 3 and an end at ORDEN 7 yields rows 3 to 7.
		try
		{
			// Argument 4 is the formula code, arguments 0-3 are the element types
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL("SELECT    PRIMER_SUB_ELEM.ID_SUB_ELEM_FOR,    CENBDT_FOR_DET.DES_IDI_SQL,    CENBDT_FOR_DET.DES_IDI_STR,    CENBDT_FOR_DET.ORDEN,    PRIMER_SUB_ELEM.COD_TIPO_ELEM   FROM    CENBDT_FOR_DET,    (SELECT DET.ID_SUB_ELEM_FOR, DET.NIVEL, DET.ORDEN, ELEM.COD_TIPO_ELEM    FROM CENBDT_FOR_DET DET, CENBDT_FOR_SUB_ELEM SUB_ELEM, CENBDT_FOR_ELEM ELEM    WHERE    DET.COD_FOR=? AND    SUB_ELEM.COD_SUB_ELEM = DET.COD_SUB_ELEM AND    SUB_ELEM.ORDEN=1 AND    ELEM.COD_ELEM = SUB_ELEM.COD_ELEM AND    (ELEM.COD_TIPO_ELEM=? OR ELEM.COD_TIPO_ELEM=? OR ELEM.COD_TIPO_ELEM=? OR ELEM.COD_TIPO_ELEM=? ) ) PRIMER_SUB_ELEM,    (SELECT ID_SUB_ELEM_FOR, MIN(DET.NIVEL), MAX(DET.ORDEN) AS ORDEN    FROM CENBDT_FOR_DET DET, CENBDT_FOR_SUB_ELEM SUB_ELEM, CENBDT_FOR_ELEM ELEM    WHERE    DET.COD_FOR=? AND    SUB_ELEM.COD_SUB_ELEM = DET.COD_SUB_ELEM AND    ELEM.COD_ELEM = SUB_ELEM.COD_ELEM AND    (ELEM.COD_TIPO_ELEM=? OR ELEM.COD_TIPO_ELEM=? OR ELEM.COD_TIPO_ELEM=? OR ELEM.COD_TIPO_ELEM=? )    GROUP BY ID_SUB_ELEM_FOR) ULTIMO_SUB_ELEM   WHERE   PRIMER_SUB_ELEM.ID_SUB_ELEM_FOR=ULTIMO_SUB_ELEM.ID_SUB_ELEM_FOR   AND   CENBDT_FOR_DET.COD_FOR=?   AND   CENBDT_FOR_DET.ORDEN BETWEEN PRIMER_SUB_ELEM.ORDEN AND ULTIMO_SUB_ELEM.ORDEN   ORDER BY   PRIMER_SUB_ELEM.ID_SUB_ELEM_FOR,   CENBDT_FOR_DET.ORDEN");
			// The eleven setArgument calls follow the order of the ? marks in the text: formula,
			// four types, formula, four types, formula, so argument 4 goes to indexes 0, 5 and 10.
			bArrayExpected = false;
			ptSQL0.setArgument(0, (String)vQueryArgument.get(4), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(1, (String)vQueryArgument.get(0), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(2, (String)vQueryArgument.get(1), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(3, (String)vQueryArgument.get(2), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(4, (String)vQueryArgument.get(3), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(5, (String)vQueryArgument.get(4), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(6, (String)vQueryArgument.get(0), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(7, (String)vQueryArgument.get(1), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(8, (String)vQueryArgument.get(2), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(9, (String)vQueryArgument.get(3), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(10, (String)vQueryArgument.get(4), 1);
			try
			{
				// No parameters are bound on ps0 later, so the text from getCompleteForm is
				// executed as it stands; setMaxRows(0) sets no row limit.
				ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				ps0.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			// bArrayExpected is false before every cast, so a non-String argument is reported as
			// code 12, "A primitive value was expected".
			throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
	}

	/**
	 * With a caller-supplied connection nothing is opened; otherwise a pool connection is taken
	 * only when none is held, so repeated calls reuse it.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
			try
			{
				if(conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_FOR_GET_PARTS_FORMULA_BY_ELEM_TYPE");
			}
			catch(Exception excp)
			{
				strError = (new StringBuilder()).append(strError).append("Msg=").append(excp.getMessage()).append("\r\n").toString();
				bOk = false;
			}
		return bOk;
	}

	/**
	 * A caller-supplied connection is neither freed nor cleared; a pooled one is returned and
	 * conndbcencom is nulled even if freeing failed.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_FOR_GET_PARTS_FORMULA_BY_ELEM_TYPE", conndbcencom);
			}
			catch(Exception excp)
			{
				strError = (new StringBuilder()).append(strError).append("Msg=").append(excp.getMessage()).append("\r\n").toString();
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}

	private boolean executeQuerys()
		throws GcqsQuerySystemException
	{
		try
		{
			// getResultSet relies on this shape: a Vector of one entry, itself a Vector of query
			// name then ResultSet.
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_FOR_GET_PARTS_FORMULA_BY_ELEM_TYPE");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
