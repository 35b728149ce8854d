/*
 * Runs three related read-only queries over lab task analyses: the tasks, their parameters and
 * their properties. Each query uses the same filters over a tree of elements. Either init or the
 * argument-taking execute stores three argument blocks. Each execute then closes the previous
 * statements, prepare opens a connection and prepares the statements, and executeQuerys binds one
 * ten-value block to each statement and keeps the open result sets in vResultSet. Callers read
 * them by query name through getResultSet, and later call closeStatements, which hands a pooled
 * connection back to the pool.
 */
package com.cydenex.ocen.lab.qs;

import isf.db.Pool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENLAB_TASKS_ANALYSIS_DATAS_METHOD implements isf.domain.gcqs.IExecutorMethod
{
// Attributes
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	/**
	 * Three two-element vectors in query order: tasks, parameters, properties. Each holds the
	 * query name at index 0 and its open ResultSet at index 1. It stays null until a run completes
	 * all three queries.
	 */
	private Vector vResultSet = null;
	/**
	 * True once a caller has supplied its own connection. From then on, openConnections and
	 * closeConnections leave the pool alone and the caller keeps ownership of that connection.
	 */
	private boolean bSetConnection = false;

	/**
	 * Task, parameter and property statements in that order; prepare recreates them on every
	 * execute and closeStatements closes them.
	 */
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenlab = null;

	/**
	 * Only the method name and the vector of three argument blocks are kept; execute() later reads
	 * the blocks.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
 		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if(conn !=null)
		{
			// Any pooled connection is released before the supplied one replaces it. If a
			// connection was already supplied, closeConnections does nothing and the old reference
			// is simply dropped. A null argument is ignored and the current connection stays.
			closeConnections();
			conndbcenlab = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Builds a fresh three-element vector of Integer zeros, at positions 0 to 2, on each call.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(3);

		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * Maps a query name to its slot in vResultSet, for example CENLAB_TASKS_PARAMETERS_QUERY to
	 * slot 1, whose element 1 is the ResultSet. Before any complete run vResultSet is null, so the
	 * call fails with a NullPointerException instead of the NameNotFoundException used for unknown
	 * names.
	 */
	public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
	{
		if(strQueryName.equals("CENLAB_TASKS_ANALYSIS_QUERY"))
		{
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else if(strQueryName.equals("CENLAB_TASKS_PARAMETERS_QUERY"))
		{
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}
		else if(strQueryName.equals("CENLAB_TASKS_PROPERTIES_QUERY"))
		{
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		}
		else
			throw new isf.domain.gcqs.NameNotFoundException(13L,strQueryName);
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// Closing first also releases a pooled connection, so prepare fetches a fresh one from
			// the pool on every run.
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			// SQL failures from closing or preparing are wrapped with code -1; argument-count
			// errors keep their own code.
			throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod,Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// Old statements are closed before the new method name and arguments are stored, so a
			// failed close leaves the previous arguments in place.
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch(isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements()throws SQLException
	{
		// Each statement is closed in its own try block, so one failure does not stop the others
		// from closing; the messages pile up in strError.
		boolean bError = false;// to close then all
		strError = new String();

		try
		{
			if(ps0!=null) ps0.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError=true;
		}
		// The reference is cleared even when close failed, so a later call does not close the same
		// statement again.
		ps0 = null;

		try
		{
			if(ps1!=null) ps1.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError=true;
		}
		ps1 = null;

		try
		{
			if( ps2!=null) ps2.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError=true;
		}
		ps2 = null;

		// close databases connection
		if(!bError)
			if(closeConnections()) return;

		throw new SQLException(strError);
	}

// Private methods
	private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException
	{
		// Exactly one argument block per query is required, and the blocks are matched to the
		// queries by position 0, 1 and 2.
		if(vArguments.size()!=3)
			throw new isf.util.GcqsQuerySystemException(6L,
														"Arguments blocks and number queries do not match");

		if(!openConnections()) throw new SQLException(strError);

		// Task rows for every element under a start element in a given tree. The inner CONNECT BY
		// subquery walks down from the start element through each child whose parent is the
		// previous row's element. Observations, sample and common data are outer-joined with (+),
		// so tasks missing them still appear. The browse mode sets the result-set type, and 1007
		// is passed as the concurrency argument.
		ps0 = conndbcenlab.prepareStatement("SELECT TASKS.ID_TASK_ANALYSIS,    " +
											"CENLAB_SAMPLE_TASK.ID_SAMPLE,   \t TASKS.COD_SOURCE_TASK,   \t " +
											"CTASKS.DESCRIPCION DESCRIPTION_COD_SOURCE_TASK,   \t TASKS.DATE_REQUEST,   \t TASKS.DATE_SAMPLE,   \t " +
											"TASKSOBS.OBSERVATIONS_CMB,   \t TASKS.ID_TYPE_SAMPLE,   \t TTASKS.DESCRIPTION DESCRIPTION_TYPE_SAMPLE,   \t TASKS.COD_STATE,   \t STASKS.DESCRIPCION DESCRIPTION_COD_STATE_TASK,    \t " +
											"TASKS.COD_TYPE_ACCION,    TASKS.COD_MINA,    TASKS.VALIDA_CMB,    TTASKS.COD_TYPE_SOURCE_CMB AS TIPO_MUESTRA,   \t TASKS.COD_UNIT,   \t TASKS.TASK_USER_ID,    " +
											"CENLAB_TASK_COMMON.RECEPTION,   \t TASKS.OPTIMIST_LOCK,   \t TASKS.ID_SECUENCIAL_ELEMENTS,   \t CENBDE_V_ELEMENTOS.NOM_FUNCIONAL AS NODE   " +
											"FROM    CENLAB_SAMPLE_TASK,   CENLAB_TASK_COMMON,    CENLAB_TASKS_ANALYSIS TASKS," +
											"   \t CENLAB_TASK_OBSERVATIONS TASKSOBS,   \t CENBDT_V_LAB_SOURCE_TASK CTASKS,   \t CENLAB_TYPE_SAMPLE TTASKS,    \t CENBDT_V_LAB_TASK_STATES STASKS,   \t " +
											"(SELECT ID_ELEMENTO    \t FROM CENBDT_V_ARBOL_VIRTUAL_ELEM   \t START WITH ID_ELEMENTO = ?" +
											"   \t \t AND ID_ARBOL = ?" +
											"   \t CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE ) ARBOL,   \t CENBDE_V_ELEMENTOS   " +
											"WHERE TASKS.ID_SECUENCIAL_ELEMENTS = ARBOL.ID_ELEMENTO   \t AND ((TASKS.COD_STATE = ? ) OR (-1 = ? ))    \t " +
											"AND ((TASKS.DATE_REQUEST BETWEEN TO_DATE(? ,'YYYY-MM-DD') AND TO_DATE(? ,'YYYY-MM-DD')) OR (0 = ? ))   \t AND ((TASKS.DATE_SAMPLE BETWEEN TO_DATE(? ,'YYYY-MM-DD') AND TO_DATE(? ,'YYYY-MM-DD'))OR (0 =? ))   \t AND ((TASKS.ID_TYPE_SAMPLE = ? ) OR (? = -1))   \t AND CTASKS.CODIGO = TASKS.COD_SOURCE_TASK   \t " +
											"AND TTASKS.ID_TYPE_SAMPLE= TASKS.ID_TYPE_SAMPLE   \t AND TTASKS.ID_SECUENCIAL_ELEMENTS = TASKS.ID_SECUENCIAL_ELEMENTS    \t " +
											"AND STASKS.CODIGO = TASKS.COD_STATE   \t AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ARBOL.ID_ELEMENTO   \t AND TASKSOBS.ID_TASK_ANALYSIS (+) = TASKS.ID_TASK_ANALYSIS    " +
											"AND TASKS.ID_TASK_ANALYSIS = CENLAB_SAMPLE_TASK.ID_TASK_ANALYSIS (+)   AND TASKS.ID_TASK_ANALYSIS = CENLAB_TASK_COMMON.ID_TASK_ANALYSIS (+)", nBrowseMode,1007);
		// A maximum of 0 rows means no row limit.
		ps0.setMaxRows(0);

		// Parameter rows for the same filtered tasks, limited to parameters whose SHOW_PANEL_TASK
		// is 1.
		ps1 = conndbcenlab.prepareStatement("SELECT TPARAM.ID_TASK_PARAMETER,   \t TPARAM.ID_TASK_ANALYSIS,   \t TPARAM.ID_PARAMETER,   \t PARAM.DESCRIPTION DESCRIPTION_PARAMETER,   \t " +
											"TPARAM.COD_STATE_PARAM,   \t SPARAM.DESCRIPCION DESCRIPTION_COD_STATE_PARAM,    \t TPARAM.OPTIMIST_LOCK,   \t TASKS.DATE_SAMPLE,   \t TASKS.DATE_REQUEST,     TPARAM.VALUE_PARAM   " +
											"FROM CENLAB_TASKS_ANALYSIS TASKS,   \t CENLAB_TASK_PARAMETERS TPARAM,   \t CENLAB_PARAMETER PARAM,   \t CENBDT_V_LAB_PARAM_STATES SPARAM,   \t " +
											"(SELECT ID_ELEMENTO    \t FROM CENBDT_V_ARBOL_VIRTUAL_ELEM   \t START WITH ID_ELEMENTO = ?" +
											"   \t \t AND ID_ARBOL = ?" +
											"   \t CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE ) ARBOL   WHERE TASKS.ID_SECUENCIAL_ELEMENTS = ARBOL.ID_ELEMENTO   \t " +
											"AND ((TASKS.COD_STATE = ? ) OR (-1 = ? ))    \t AND ((TASKS.DATE_REQUEST BETWEEN TO_DATE(? ,'YYYY-MM-DD') AND TO_DATE(? ,'YYYY-MM-DD')) OR (0 = ? ))   \t AND ((TASKS.DATE_SAMPLE BETWEEN TO_DATE(? ,'YYYY-MM-DD') AND TO_DATE(? ,'YYYY-MM-DD')) OR (0 = ? ))   \t " +
											"AND ((TASKS.ID_TYPE_SAMPLE = ? ) OR (? = -1))   \t AND TPARAM.ID_TASK_ANALYSIS = TASKS.ID_TASK_ANALYSIS   \t AND PARAM.ID_PARAMETER = TPARAM.ID_PARAMETER   \t " +
											"AND SPARAM.CODIGO = TPARAM.COD_STATE_PARAM   \t AND PARAM.SHOW_PANEL_TASK = 1", nBrowseMode,1007);

		ps1.setMaxRows(0);

		// Property rows for the same filtered tasks. Value descriptions are outer-joined, so
		// DECODE falls back to the raw TPROP.VALUE when a property has no described value.
		ps2 = conndbcenlab.prepareStatement("SELECT TPROP.ID_TASK_PROP,   \t TPROP.ID_TASK_ANALYSIS,   \t TPROP.ID_VALUE_PROPERTY,   \t DECODE(VPROP.DESCRIPTION, NULL, TPROP.VALUE,VPROP.DESCRIPTION) DESCRIPTION_VALUE,   \t " +
											"TPROP.ID_PROPERTY,   \t PROP.DESCRIPTION DESCRIPTION_PROPERTY,   \t TPROP.OPTIMIST_LOCK,   \t PROP.VISIBLE   " +
											"FROM CENLAB_TASKS_ANALYSIS TASKS,   " +
											"\t CENLAB_TASK_PROPERTIES TPROP,   " +
											"\t CENLAB_VALUES_PROPERTIES VPROP,    " +
											"\t CENLAB_PROPERTIES PROP,   " +
											"\t (SELECT ID_ELEMENTO    \t FROM CENBDT_V_ARBOL_VIRTUAL_ELEM   " +
											"\t START WITH ID_ELEMENTO = ?   " +
											"\t \t AND ID_ARBOL = ?   " +
											"\t CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE ) ARBOL   " +
											"WHERE TASKS.ID_SECUENCIAL_ELEMENTS = ARBOL.ID_ELEMENTO   \t " +
											"AND ((TASKS.COD_STATE = ? ) OR (-1 = ? ))   \t AND ((TASKS.DATE_REQUEST " +
											"BETWEEN TO_DATE(? ,'YYYY-MM-DD') AND TO_DATE(? ,'YYYY-MM-DD')) OR (0 = ? ))   \t " +
											"AND ((TASKS.DATE_SAMPLE BETWEEN TO_DATE(? ,'YYYY-MM-DD') AND TO_DATE(? ,'YYYY-MM-DD')) OR (0 = ? ))   \t " +
											"AND ((TASKS.ID_TYPE_SAMPLE = ? ) OR (? = -1))   \t AND TPROP.ID_TASK_ANALYSIS = TASKS.ID_TASK_ANALYSIS   \t AND TPROP.ID_VALUE_PROPERTY = VPROP.ID_VALUE_PROPERTY (+)   \t AND PROP.ID_PROPERTY = TPROP.ID_PROPERTY", nBrowseMode,1007);
		ps2.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		// With a supplied connection nothing is fetched. An existing pooled connection is reused
		// instead of taking a second one.
		if(!bSetConnection)
		{
			try
			{
			if(conndbcenlab == null)
					conndbcenlab = refPool.getConnection("dbcenlab","CENLAB_TASKS_ANALYSIS_DATAS_METHOD");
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

		// A supplied connection is never freed or cleared here; the caller owns it.
		if(!bSetConnection)
		{
			try
			{
			if(conndbcenlab != null)
					refPool.freeConnection("dbcenlab","CENLAB_TASKS_ANALYSIS_DATAS_METHOD",conndbcenlab);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, so the next openConnections asks the pool for a
			// new connection.
			conndbcenlab = null;
		}
		return bOk;
	}

	/**
	 * The three blocks share one layout. Each block must hold exactly ten strings, and all three
	 * are bound in the same way.
	 */
	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
	{
		try
    	{

			Vector vResultSetAux = new Vector(3);

			Vector vQueryArgument;
			Vector vResultSetQuery;

// CENLAB_TASKS_ANALYSIS_QUERY
			vQueryArgument = (Vector)vArguments.get(0);

			if(vQueryArgument.size()!=10)
				throw new isf.util.GcqsQuerySystemException(1L,
															"Invalid number of arguments");

			// The numeric strings are parsed through Double and truncated, so "3.9" binds as 3. A
			// non-numeric or null string raises an exception that is wrapped with code -2.
			ps0.setLong  ( 1,new Double((String)vQueryArgument.get(0)).longValue());
			ps0.setLong  ( 2,new Double((String)vQueryArgument.get(1)).longValue());
			// Element 2 fills both the state test and the "-1 = ?" switch. For example, "-1" makes
			// the second test true, so tasks of every state match. Any other value makes it false,
			// so only that state matches.
			ps0.setLong  ( 3,new Double((String)vQueryArgument.get(2)).longValue());
			ps0.setLong  ( 4,new Double((String)vQueryArgument.get(2)).longValue());
			// Elements 3 and 4 are the request-date bounds as 'YYYY-MM-DD' text. Element 5 feeds
			// "0 = ?", so a value of 0 turns the request-date filter off and any other number
			// turns it on.
			ps0.setString( 5,(String)vQueryArgument.get(3));
			ps0.setString( 6,(String)vQueryArgument.get(4));
			ps0.setLong  ( 7,new Double((String)vQueryArgument.get(5)).longValue());
			// Elements 6 to 8 repeat the same date-filter scheme for the sample date.
			ps0.setString( 8,(String)vQueryArgument.get(6));
			ps0.setString( 9,(String)vQueryArgument.get(7));
			ps0.setLong  (10,new Double((String)vQueryArgument.get(8)).longValue());
			// Element 9 fills both the sample-type test and its "? = -1" switch, so -1 accepts
			// every type.
			ps0.setLong  (11,new Double((String)vQueryArgument.get(9)).longValue());
			ps0.setLong  (12,new Double((String)vQueryArgument.get(9)).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENLAB_TASKS_ANALYSIS_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());

			vResultSetAux.add(0,vResultSetQuery);

// CENLAB_TASKS_PARAMETERS_QUERY
			vQueryArgument = (Vector)vArguments.get(1);

			if(vQueryArgument.size()!=10)
				throw new isf.util.GcqsQuerySystemException(1L,
															"Invalid number of arguments");

			ps1.setLong  ( 1,new Double((String)vQueryArgument.get(0)).longValue());
			ps1.setLong  ( 2,new Double((String)vQueryArgument.get(1)).longValue());
			ps1.setLong  ( 3,new Double((String)vQueryArgument.get(2)).longValue());
			ps1.setLong  ( 4,new Double((String)vQueryArgument.get(2)).longValue());
			ps1.setString( 5,(String)vQueryArgument.get(3));
			ps1.setString( 6,(String)vQueryArgument.get(4));
			ps1.setLong  ( 7,new Double((String)vQueryArgument.get(5)).longValue());
			ps1.setString( 8,(String)vQueryArgument.get(6));
			ps1.setString( 9,(String)vQueryArgument.get(7));
			ps1.setLong  (10,new Double((String)vQueryArgument.get(8)).longValue());
			ps1.setLong  (11,new Double((String)vQueryArgument.get(9)).longValue());
			ps1.setLong  (12,new Double((String)vQueryArgument.get(9)).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENLAB_TASKS_PARAMETERS_QUERY");
			vResultSetQuery.add(1, ps1.executeQuery());

			vResultSetAux.add(1,vResultSetQuery);

// CENLAB_TASKS_PROPERTIES_QUERY
			vQueryArgument = (Vector)vArguments.get(2);

			if(vQueryArgument.size()!=10)
				throw new isf.util.GcqsQuerySystemException(1L,
															"Invalid number of arguments");

			ps2.setLong  ( 1,new Double((String)vQueryArgument.get(0)).longValue());
			ps2.setLong  ( 2,new Double((String)vQueryArgument.get(1)).longValue());
			ps2.setLong  ( 3,new Double((String)vQueryArgument.get(2)).longValue());
			ps2.setLong  ( 4,new Double((String)vQueryArgument.get(2)).longValue());
			ps2.setString( 5,(String)vQueryArgument.get(3));
			ps2.setString( 6,(String)vQueryArgument.get(4));
			ps2.setLong  ( 7,new Double((String)vQueryArgument.get(5)).longValue());
			ps2.setString( 8,(String)vQueryArgument.get(6));
			ps2.setString( 9,(String)vQueryArgument.get(7));
			ps2.setLong  (10,new Double((String)vQueryArgument.get(8)).longValue());
			ps2.setLong  (11,new Double((String)vQueryArgument.get(9)).longValue());
			ps2.setLong  (12,new Double((String)vQueryArgument.get(9)).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENLAB_TASKS_PROPERTIES_QUERY");
			vResultSetQuery.add(1, ps2.executeQuery());

			vResultSetAux.add(2,vResultSetQuery);
			// The field is replaced only after all three queries have run. A failure part way
			// leaves the earlier vector in place.
			vResultSet = vResultSetAux;
      		return true;
    	}

		catch (SQLException sqlex) { throw new isf.util.GcqsQuerySystemException(-1L,sqlex.toString()); }
		catch(isf.util.GcqsQuerySystemException ex) { throw ex; }
		catch(Exception ex) { throw new isf.util.GcqsQuerySystemException(-2L,ex.toString()); }
	}
}
