package com.cydenex.ocen.man.qs;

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

public class CENMAN_EM_BACKLOG_STATUS_BY_MAINT_GROUP implements IExecutorMethod{
	/*Accumulated error messages of the last connection or statement operation*/
	private String strError = null;
	/*Execution method name*/
	private String strMethodName = null;
	/*Holder for the argument values to use in a query*/
	private Vector vArguments = null;
	/*Results of the executed queries*/
	private Vector vResultSet = null;
	/*Flag to indicate if the connections were provided externally by the user*/
	private boolean bSetConnection = false;
	/*Prepared statements*/
	private PreparedStatement ps =null;
    	/*Pool handing out connections*/
	private Pool refPool = Pool.getInstance();
	/*Open connections to database*/
	private Connection conndbcenman = null;

	public CENMAN_EM_BACKLOG_STATUS_BY_MAINT_GROUP()
	{
	}

	/**
	*  Sets the execution method name and the argument values.
	*@param  strMethod  Execution method name
	*@param  vArgumentValues Values used in the query
	*@param  lUserId User identification
	*@param  strUserName Username
	*@param  lProfileId Profile identification of the user
	*@param  strLanguage Language for that user. ie es, en
	*@param  strCountry Country for that user. ie ES, MX, US, UK
	*/
	@Override
	public void init(String strMethod,
					 Vector vArgumentValues,
					 long lUserId,
					 String strUserName,
					 long lProfileId,
					 String strLanguage,
					 String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	*  Sets an external connection
	*/
	@Override
	public void setConnection(Connection conn)
	{
		if( conn != null )
		{
			// Returns any pooled connection before it is replaced. From then on closeConnections
			// neither frees nor clears the external connection.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	*  Obtains its maximum number of records.
	*  @return the maximum number of records or Integer(0) if there ins't one
	*/
	@Override
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);

		// Zero means no limit, matching setMaxRows(0) in prepare.
		vMaxNumberOfRecords.add(0, new Integer(0));


		return(vMaxNumberOfRecords);
	}

	/**
	*  Obtains the result set for a particular query defined in this execution
	*/
	@Override
	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException
	{
	if (strQueryName.equals("CENMAN_EM_BACKLOG_STATUS_BY_MAINT_GROUP"))
	{
	// Valid only after a successful execute. Before that vResultSet is null.
	return((ResultSet)((Vector)vResultSet.get(0)).get(1));
	}

	throw new NameNotFoundException(
	13L, strQueryName);
	}

	/**
	*  Executes the query with the default forward-only browse mode
	*/

	@Override
	public boolean execute()
			throws GcqsQuerySystemException
	{
		return(execute(ResultSet.TYPE_FORWARD_ONLY));
	}


	/**
	*  Prepares and executes the query with the given browse mode
	*/

	@Override
	public boolean execute(int nBrowseMode)
			throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);

			return(executeQuerys());
		}
		catch (GcqsQuerySystemException qsex)
		{
			throw qsex;
		}
		catch (SQLException dbex)
		{
			throw new GcqsQuerySystemException(
					-1L,
					dbex.toString());
		}
	}

	@Override
	public boolean execute(String strMethod,
						   Vector vArgumentsParam)
			throws GcqsQuerySystemException
	{
		return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}

	@Override
	public boolean execute(String strMethod,
						   Vector vArgumentsParam,
						   int nBrowseMode)
			throws GcqsQuerySystemException
	{
		try
		{
			// Releases the previous statement and pooled connection before a new one is prepared.
			closeStatements();

			strMethodName = strMethod;

			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return(executeQuerys());
		}
		catch (GcqsQuerySystemException qsex)
		{
			throw qsex;
		}
		catch (SQLException dbex)
		{
			throw new GcqsQuerySystemException(
					-1L,
					dbex.toString());
		}
	}

	/**
	*  Obtains all the result sets returned by executing every query
	*/

	@Override
	public Vector getResults()
	{
		return(vResultSet);
	}

	/**
	*  Closes the prepared statement and frees the pooled connection.
	*@exception  SQLException Thown if a SQL error occurs
	*/
	@Override
	public void closeStatements()
			throws SQLException
	{
		strError = new String();
		boolean bError = false;

		/* Closing prepared statements*/
		try
		{
			if (ps != null)
			{ ps.close(); }
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// Cleared even when close failed, so the next call does not retry a closed statement. An
		// SQLException is thrown if either the statement or the connection could not be released.
		ps = null;

		/* Throwing and error if any happened */
		if (bError==true || closeConnections()==false)
		{ throw new SQLException(strError); }
	}

	/**
	*Builds the query from the arguments and prepares the statement
	*@exception  SQLException Thown if a SQL error occurs
	*@exception  GcqsQuerySystemException Thrown if an argument related error occurs
	*/

	private void prepare(int nBrowseMode)
			throws SQLException, GcqsQuerySystemException
	{
		// This execution method runs one query, so exactly one argument block is accepted.
		if(vArguments.size() != 1)
		{ throw new GcqsQuerySystemException(
				6L,
				"Arguments blocks and number queries do not match"); }

		// The connection is obtained before the arguments are checked, so an argument error still
		// leaves it held until closeStatements is called.
		if (!openConnections())
		{
			/*If there is a connection problem an SQL error should be thrown*/
			throw new SQLException(strError);
		}

		Vector vQueryArgument = (Vector)vArguments.get(0);

		// The single argument block must hold exactly seven entries: six non-empty String[] and
		// one String date.
		if (vQueryArgument.size() != 7)
		{ throw new GcqsQuerySystemException(
				1L,
				"Invalid number of arguments"); }

		// Records whether the cast in progress is to String[] or String, so a ClassCastException
		// maps to error 11 or 12 respectively.
		boolean bArrayExpected = false;

		try
		{

			// Counts distinct work orders per COD_MOTIVO whose latest state at or before the given
			// date is in the given states. The first branch takes orders attached directly to an
			// element in the subtrees under the given functional codes. The second takes orders
			// with no element whose grouping contains such an element. The outer query sums both
			// branches per code.
			String strTemplate = (
            "SELECT COD_MOTIVO, SUM(NUM) " +
            "FROM ( " +
            "  SELECT CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO, " +
            "  \t count(DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM " +
            "  FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_ESTADOS, " +
			"  \t (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " +
			"  \t START WITH COD_FUNCIONAL IN (? ) ) ELEMENTOS " +
            "  WHERE CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
            "  \t AND COD_SERV_EJEC IN (? ) " +
            "  \t AND COD_PRIORIDAD IN (? ) " +
            "  \t AND ID_TIPO_TBJO IN (? ) " +
            "  \t AND CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO IN (? ) " +
            "  \t AND CENMAN_EM_OT_ESTADOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
            "  \t AND CENMAN_EM_OT_ESTADOS.COD_ESTADO IN (? ) AND FEC_ESTADO_TS = " +
            "  \t \t (SELECT MAX (FEC_ESTADO_TS) FROM CENMAN_EM_OT_ESTADOS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
            "  \t \t \t AND FEC_ESTADO_TS <= TO_DATE(?, 'YYYY-MM-DD') ) " +
            "  GROUP BY CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO " +
            "  UNION ALL " +
            "  SELECT CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO, " +
            "  \t count(DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM " +
            "  FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_ESTADOS, CENMAN_INV_AGRUPACION, CENMAN_INV_AGRUP_INVENTARIO, " +
			"  \t (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " +
			"  \t START WITH COD_FUNCIONAL IN (? ) ) ELEMENTOS " +
            "  WHERE \t COD_SERV_EJEC IN (? ) " +
            "  \t AND COD_PRIORIDAD IN (? ) " +
            "  \t AND ID_TIPO_TBJO IN (? ) " +
            "  \t AND CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO IN (? ) " +
            "  \t AND CENMAN_EM_OT_ESTADOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
            "  \t AND CENMAN_EM_OT_ESTADOS.COD_ESTADO IN (? ) AND FEC_ESTADO_TS = " +
			"  \t \t (SELECT MAX (FEC_ESTADO_TS) FROM CENMAN_EM_OT_ESTADOS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
			"  \t \t \t AND FEC_ESTADO_TS <= TO_DATE(?, 'YYYY-MM-DD') ) " +
            "  \t AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL " +
            "  \t AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL " +
            "  \t AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION " +
            "  \t AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION " +
            "  \t AND CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
            "  GROUP BY CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO ) " +
            "  GROUP BY COD_MOTIVO");

			// Fourteen slots, one per marker: 0 to 6 for the first UNION ALL branch and 7 to 13
			// for the second, which repeat arguments 0 to 6 in the same order.
			Object[] aoArguments = new Object[14];


			bArrayExpected = true;
			// An empty array would leave "IN ( )" in the SQL, so each list must hold at least one
			// value.
			if(( (String[])vQueryArgument.get(0) ).length == 0)
			{ throw new GcqsQuerySystemException(
					19L,
					"Empty arrays not allowed"); }

			aoArguments[0] = (String[])vQueryArgument.get(0);

			bArrayExpected = true;
			if(( (String[])vQueryArgument.get(1) ).length == 0)
			{ throw new GcqsQuerySystemException(
					19L,
					"Empty arrays not allowed"); }

			aoArguments[1] = (String[])vQueryArgument.get(1);

			bArrayExpected = true;
			if(( (String[])vQueryArgument.get(2) ).length == 0)
			{ throw new GcqsQuerySystemException(
					19L,
					"Empty arrays not allowed"); }

			aoArguments[2] = (String[])vQueryArgument.get(2);

			bArrayExpected = true;
			if(( (String[])vQueryArgument.get(3) ).length == 0)
			{ throw new GcqsQuerySystemException(
					19L,
					"Empty arrays not allowed"); }

			aoArguments[3] = (String[])vQueryArgument.get(3);

			bArrayExpected = true;
			if(( (String[])vQueryArgument.get(4) ).length == 0)
			{ throw new GcqsQuerySystemException(
					19L,
					"Empty arrays not allowed"); }

			aoArguments[4] = (String[])vQueryArgument.get(4);

			bArrayExpected = true;
			if(( (String[])vQueryArgument.get(5) ).length == 0)
			{ throw new GcqsQuerySystemException(
					19L,
					"Empty arrays not allowed"); }

			aoArguments[5] = (String[])vQueryArgument.get(5);

			bArrayExpected = false;

			// The seventh argument is a single String in 'YYYY-MM-DD' form, consumed by TO_DATE in
			// both branches.
			aoArguments[6] = (String)vQueryArgument.get(6);

			bArrayExpected = true;
			if(( (String[])vQueryArgument.get(0) ).length == 0)
			{ throw new GcqsQuerySystemException(
					19L,
					"Empty arrays not allowed"); }

			aoArguments[7] = (String[])vQueryArgument.get(0);

			bArrayExpected = true;
			if(( (String[])vQueryArgument.get(1) ).length == 0)
			{ throw new GcqsQuerySystemException(
					19L,
					"Empty arrays not allowed"); }

			aoArguments[8] = (String[])vQueryArgument.get(1);

			bArrayExpected = true;
			if(( (String[])vQueryArgument.get(2) ).length == 0)
			{ throw new GcqsQuerySystemException(
					19L,
					"Empty arrays not allowed"); }

			aoArguments[9] = (String[])vQueryArgument.get(2);

			bArrayExpected = true;
			if(( (String[])vQueryArgument.get(3) ).length == 0)
			{ throw new GcqsQuerySystemException(
					19L,
					"Empty arrays not allowed"); }

			aoArguments[10] = (String[])vQueryArgument.get(3);

			bArrayExpected = true;
			if(( (String[])vQueryArgument.get(4) ).length == 0)
			{ throw new GcqsQuerySystemException(
					19L,
					"Empty arrays not allowed"); }

			aoArguments[11] = (String[])vQueryArgument.get(4);

			bArrayExpected = true;
			if(( (String[])vQueryArgument.get(5) ).length == 0)
			{ throw new GcqsQuerySystemException(
					19L,
					"Empty arrays not allowed"); }

			aoArguments[12] = (String[])vQueryArgument.get(5);

			bArrayExpected = false;

			aoArguments[13] = (String)vQueryArgument.get(6);

			/* Expanding every marker into one placeholder per value */
			StringBuilder sbSQL = new StringBuilder();
			int nArgument = 0;
			// Each '?' in the template is one marker, filled in the same order as aoArguments. An
			// array of n values becomes n comma-separated placeholders, so with three values "IN
			// (? )" becomes "IN (?, ?, ? )". Any other '?' added to the template would consume an
			// argument slot.
			for (int i = 0; i < strTemplate.length(); i++)
			{
				char c = strTemplate.charAt(i);
				if (c == '?')
				{
					Object oArgument = aoArguments[nArgument++];
					int nValues = (oArgument instanceof String[]) ? ((String[])oArgument).length : 1;
					for (int j = 0; j < nValues; j++)
					{ sbSQL.append(j == 0 ? "?" : ", ?"); }
				}
				else
				{ sbSQL.append(c); }
			}

			/* Building the prepared statement using the completed queries*/
			ps = conndbcenman.prepareStatement(sbSQL.toString());

			/*Setting the maximun size of the result sets*/
			ps.setMaxRows(0);

			/* Binding the argument values */
			int nIndex = 1;
			// Bind indices follow the same expansion. With arrays of 3, 1, 1, 1, 1, 2 values plus
			// the date, one branch uses 10 placeholders and the whole statement uses 20.
			for (int i = 0; i < aoArguments.length; i++)
			{
				if (aoArguments[i] instanceof String[])
				{
					String[] astrValues = (String[])aoArguments[i];
					for (int j = 0; j < astrValues.length; j++)
					{ ps.setString(nIndex++, astrValues[j]); }
				}
				else
				{ ps.setString(nIndex++, (String)aoArguments[i]); }
			}
		}
		catch(ClassCastException ccex)
		{
			// Error 11 when an array was expected, 12 when a single value was expected.
			throw new GcqsQuerySystemException(
					(bArrayExpected==true ? 11L :
					 12L),

					(bArrayExpected==true ? "An array value" : "A primitive value") + " was expected");
		}

	}

	/**
	*Obtains a connection to the database
	*/

	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		// A pooled connection is fetched only when none is held, so repeated prepares reuse the
		// same one.
		if(bSetConnection==false)
		{
			try
			{
				if (conndbcenman == null)
				{ conndbcenman =
			refPool.getConnection("dbcenman",
			"CENMAN_EM_BACKLOG_STATUS_BY_MAINT_GROUP"); }
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}


		return bOk;
	}

	/**
	*Returns the connection to the pool unless it was provided externally
	*/

	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		// External connections belong to the caller and are left open.
		if(bSetConnection==false)
		{
			try
			{
				if (conndbcenman != null)
				{ refPool.freeConnection("dbcenman", "CENMAN_EM_BACKLOG_STATUS_BY_MAINT_GROUP", conndbcenman); }
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared even if freeing failed, so the next openConnections fetches a new one.
			conndbcenman = null;
		}



		return bOk;

	}

	/**
	* Executes all queries defined by the ExecutorMethod
	* Throws an exception if the operation fails.
	*/

	private boolean executeQuerys()
            throws GcqsQuerySystemException 
            {
		try
		{
			Vector vResultSetAux = new Vector(1);

			// Each entry pairs the query name with its ResultSet. getResultSet reads entry 0,
			// position 1.
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_BACKLOG_STATUS_BY_MAINT_GROUP");
			// The ResultSet stays open and belongs to ps, so it is closed by closeStatements.
			vResultSetQuery.add(1, ps.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;

			return(true);
		}
		catch (SQLException sqlex)
		{ throw new GcqsQuerySystemException(
					-1L,
					sqlex.toString()); }
		catch (Exception ex)
		{ throw new GcqsQuerySystemException(-2L,
				ex.toString()); }
	}

}
