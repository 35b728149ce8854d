/*
 * Runs one fixed six-table join that lists measure group subtypes with their property, type codes,
 * flags and display columns, limited to the group IDs in a first string array and the value type
 * IDs in a second. Arguments arrive through init or the three-argument execute. prepare checks
 * them, obtains a connection and builds the statement, and executeQuerys runs it and keeps the
 * open ResultSet for getResultSet or getResults. The connection is borrowed from the shared pool
 * under "dbcenmam" unless setConnection supplied one, which this class then never releases.
 */
package com.cydenex.ocen.mam.qs;

import isf.domain.gcqs.PatternTemplateSQL;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAM_ObtainListMeasuresGroupAll_Method implements isf.domain.gcqs.IExecutorMethod
{
	/**
	 * Reset by closeStatements, openConnections and closeConnections, and used as the message of
	 * the SQLException thrown when opening or releasing fails.
	 */
	private String strError          = null;
	private String strMethodName     = null;
	private Vector vArguments        = null;
	/**
	 * After a run this holds one element: a two-element Vector of the query name and the open
	 * ResultSet. It is null until the first execute.
	 */
	private Vector vResultSet        = null;
	/**
	 * True once an outside connection is set; from then on openConnections and closeConnections
	 * leave conndbcenmam alone.
	 */
	private boolean bSetConnection   = false;
	private PreparedStatement preparedStatement = null;

	private isf.db.Pool refPool     = isf.db.Pool.getInstance();
	private Connection conndbcenmam = null;

	/**
	 * Only the method name and argument blocks are kept; the user, profile and locale values are
	 * ignored. This must run before the no-argument execute, because prepare reads vArguments.
	 */
	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName=strMethod;
		vArguments=vArgumentValues; 
	}

	/**
	 * A null connection is ignored. Any pooled connection held so far is freed first, but only
	 * while bSetConnection is still false.
	 */
	public void setConnection(Connection conn)
	{
		if (conn!=null)
		{
			closeConnections();
			conndbcenmam = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Reports one limit of 0, which matches setMaxRows(0) in prepare; under JDBC, 0 means no row
	 * limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet(String strQueryName)
		throws isf.domain.gcqs.NameNotFoundException
	{
		// Valid only after a successful execute. Any other query name gets error code 13.
		if (strQueryName.equals("CENMAM_OBTAIN_LIST_MEASURES_GROUP_ALL_QUERY"))
			return (java.sql.ResultSet) ((Vector)vResultSet.get(0)).get(1);
		else
			throw new isf.domain.gcqs.NameNotFoundException(13,strQueryName);
	} 
	public boolean execute()
		throws isf.util.GcqsQuerySystemException
	{
		// 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY, so by default the result can only
		// be read forward.
		return execute(1003); 
	}

	public boolean execute(int nBrowseMode)
		throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// This keeps the current connection. prepare closes the old statement itself, and
			// under JDBC that also closes the ResultSet from the previous run.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(-1,ex.toString());
		}
	}

	private boolean executeQuerys()
		throws isf.util.GcqsQuerySystemException
	{
		try
		{ 
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);
			// Execute
			vResultSetQuery.add(0,"CENMAM_OBTAIN_LIST_MEASURES_GROUP_ALL_QUERY"); 
			// The ResultSet stays open until closeStatements or the next prepare closes its
			// statement.
			vResultSetQuery.add(1,preparedStatement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new isf.util.GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch (Exception ex)
		{
			// Any exception other than an SQLException becomes code -2.
			throw new isf.util.GcqsQuerySystemException(-2,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws isf.util.GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,1003); 
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// Releases the old statement and any pooled connection first, so prepare borrows a
			// fresh one. If this fails, execute throws code -1 before the new arguments are
			// stored.
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements()
		throws SQLException
	{
		strError = new String();
		boolean bError = false;
		// Close constructed statements
		try
		{
			if (preparedStatement!=null) preparedStatement.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a later call does not close it again.
		preparedStatement = null;
		// Because || short-circuits, closeConnections runs only when the statement closed without
		// error.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode)
		throws SQLException,
			isf.util.GcqsQuerySystemException
	{
		// Exactly one argument block is allowed, matching the single query; otherwise code 6.
		if (vArguments.size() !=  1)
			throw new isf.util.GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);
		Vector vQueryArgument = (Vector)vArguments.get(0); 

		// The block must hold two values, the group ID array and the value type ID array;
		// otherwise code 1.
		if (vQueryArgument.size() != 2)
			throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");
		boolean bArrayExpected = false;
		try
		{
			PatternTemplateSQL patternTemplate=
				new PatternTemplateSQL("select   \t CENMAM_GROUP_MEASURE.ID_GROUP_MEASURE,   \t CENMAM_GROUP_MEASURE.DESCRIPTION,   \t CENMAM_GROUP_MEA_PROPERTY.ID_VALUE_PROPERTY,   \t CENMAM_GROUP_MEA_SUBTYPE.ID_VALUE_TYPE,   \t CENMAM_GROUP_MEA_SUBTYPE.ID_MEASURE,   \t CENMAM_MEASURES.SOURCE_VALUE,   \t CENMAM_GROUP_MEA_SUBTYPE.FLG_MODIFY, CENMAM_GROUP_MEA_SUBTYPE.FLG_MAX,   \t CENMAM_GROUP_MEA_SUBTYPE.FLG_MIN, CENMAM_GROUP_MEA_SUBTYPE.FLG_NUM_SAMPLES,   \t CENMAM_GROUP_MEA_SUBTYPE.FLG_CORRECTED,   \t CENMAM_GROUP_MEA_SUBTYPE.ACTIVE,   \t CENMAM_GROUP_MEA_SUBTYPE.VISIBLE,   \t CENMAM_GROUP_MEA_PROPERTY.FORM_TOTAL_PERIODICITY,   \t CENMAM_GROUP_MEA_PROPERTY.FORM_TOTAL_SUBTYPE,   \t CENMAM_VALUES_PROPERTY.COD_PROPERTY,   \t CENMAM_VALUES_TYPE.COD_TYPE,    CENMAM_GROUP_MEA_PROPERTY.ACTIVE AS ACTIVE_PROPERTY,   \t CENMAM_GROUP_MEA_PROPERTY.VISIBLE AS VISIBLE_PROPERTY,   CENMAM_MEASURES.N_PERIODS_DATE_SHOW   from   \t CENMAM_GROUP_MEASURE,   \t CENMAM_GROUP_MEA_PROPERTY,   \t CENMAM_GROUP_MEA_SUBTYPE,   \t CENMAM_MEASURES,   \t CENMAM_VALUES_PROPERTY,   \t CENMAM_VALUES_TYPE   where    CENMAM_GROUP_MEASURE.ID_GROUP_MEASURE in (? ) AND    CENMAM_GROUP_MEASURE.ID_GROUP_MEASURE = CENMAM_GROUP_MEA_PROPERTY.ID_GROUP_MEASURE AND    CENMAM_GROUP_MEA_PROPERTY.ID_GROUP_MEA_PROP = CENMAM_GROUP_MEA_SUBTYPE.ID_GROUP_MEA_PROP AND    CENMAM_GROUP_MEA_SUBTYPE.ID_VALUE_TYPE in (? ) AND    CENMAM_GROUP_MEA_SUBTYPE.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE AND    CENMAM_GROUP_MEA_PROPERTY.ID_VALUE_PROPERTY = CENMAM_VALUES_PROPERTY.ID_VALUE_PROPERTY AND    CENMAM_GROUP_MEA_SUBTYPE.ID_VALUE_TYPE = CENMAM_VALUES_TYPE.ID_VALUE_TYPE   order by    CENMAM_GROUP_MEASURE.ID_GROUP_MEASURE,    CENMAM_GROUP_MEA_PROPERTY.ID_VALUE_PROPERTY,    CENMAM_GROUP_MEA_SUBTYPE.ID_VALUE_TYPE");
			// Set before each cast, so a ClassCastException from either argument reports code 11.
			bArrayExpected=true;
			// An empty array such as new String[0] is rejected with code 19 before it reaches the
			// template.
			if (((String[])vQueryArgument.get(0)).length==0)
				throw new isf.util.GcqsQuerySystemException(19,"Empty arrays not allowed");
			patternTemplate.setArgumentArray(0,(String[])vQueryArgument.get(0),1); 
			bArrayExpected=true;
			if (((String[])vQueryArgument.get(1)).length==0)
				throw new isf.util.GcqsQuerySystemException(19,"Empty arrays not allowed");
			patternTemplate.setArgumentArray(1,(String[])vQueryArgument.get(1),0); 
 
	        try
			{
				if (preparedStatement!=null) preparedStatement.close();
				// nBrowseMode becomes the JDBC result set type, and the SQL text is what
				// getCompleteForm builds from the template and the two arrays.
				preparedStatement = conndbcenmam.prepareStatement(patternTemplate.getCompleteForm(), nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
				preparedStatement.setMaxRows(0);
			}
			catch (isf.util.NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch (ClassCastException ex)
		{
			throw new isf.util.GcqsQuerySystemException(bArrayExpected?11:12,(bArrayExpected?"An array value":"A primitive value")+" was expected");
		}
	}
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				// Borrows from the pool only when no connection is held, so repeated execute()
				// calls reuse one connection until closeStatements.
				if (conndbcenmam == null)
					conndbcenmam = refPool.getConnection("dbcenmam", "CENMAM_ObtainListMeasuresGroupAll_Method"); 
			}
			catch (Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenmam != null)
					refPool.freeConnection("dbcenmam", "CENMAM_ObtainListMeasuresGroupAll_Method", conndbcenmam);
			}
			catch (Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Nulled even when freeing failed, so the next openConnections borrows a new
			// connection.
			conndbcenmam = null;
		}
		return bOk;
	}
}
