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

//
//ExecutorMethod wrapper class for the operation <CENMAN_EM_GET_IMP_MAT_OCL>.
//

public class CENMAN_EM_GET_IMP_MAT_OCL implements IExecutorMethod
{
	// Exception: last error in operation
	private String strError = null;
	// Name of the method
	private String strMethodName = null;

	// Arguments
	private Vector vArguments = null;

	// Result of the query
	private Vector vResultSet = null;

	// Use mehtod setConnection() to set connections for the execution
	private boolean bSetConnection = false;
	// User language
	private String strLanguageUser = null;

	// Prepared Statement
	private PreparedStatement ps = null;

	// Connection pool
	private Pool refPool = Pool.getInstance();
	// Connections for the queries execution
	// CENMAN
	private Connection conndbcenman = null;

	/**
	 * Lifecycle: init or the named execute overloads supply the arguments, execute prepares and
	 * runs the query, getResults or getResultSet read the result, and closeStatements releases the
	 * statement and any pooled connection.
	 */
	public CENMAN_EM_GET_IMP_MAT_OCL()
	{}

	////////////////////////////////////////////////////////////////////////
	// Service methods /////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////

	// Initialization method
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
		long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// The language is upper-cased so it can be substituted for LAN_i18N in the query; a null
		// language fails here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	// Method to set the connections
	public void setConnection(java.sql.Connection conn)
	{
		if (conn != null)
		{
			// Any connection already taken from the pool is returned first. Once bSetConnection is
			// set, open and close leave conndbcenman alone, so the caller owns it. A null argument
			// is ignored.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	// Return the max number of records for the result set queries
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	// Get Result Set by name
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Validate the name of the result set
		if (strQueryName.equals("CENMAN_EM_GET_IMPUTACION_MAT_OCL"))
		{
			// The accepted name differs from the class name and must match the name stored by
			// executeQuerys. Valid only after a successful execute.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else
		{
			throw new NameNotFoundException(13L,
				strQueryName);
		}
	}

	// Execute the named method
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	// Execute the method in try/catch statement
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		// This overload keeps the current arguments and connection; prepare closes an earlier
		// statement, and the overload that takes a method name also returns the connection.
		try
		{
			// Prepare the statements with the connections
			prepare(nBrowseMode);

			// Execute the querys
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			// Rethrow unchanged
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,
				ex.toString());
		}
	}

	// Execute method
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	// Execute method
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			// Close the prepared statements
			closeStatements();

			// Copy the arguments in global variables
			strMethodName = strMethod;
			// closeStatements has just returned any pooled connection, so prepare takes a new one.
			// A caller-set connection is kept.
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);

			// Execute the querys and extract the result sets in the instance
			// variable vector
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			// Rethrow unchanged
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,
				ex.toString());
		}
	}

	// Get the results after the execution of the query
	public Vector getResults()
	{
		return vResultSet;
	}

	// CloseStatements
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		// Close the PS
		try
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a later call does not close the same statement again.
		ps = null;

		// Close the connection
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	////////////////////////////////////////////////////////////////////////////
	// Private methods /////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Validate the number of blocks for arguments and queries
		if (vArguments.size() != 1)
		{
			// Code 6: exactly one argument block is required, one per query.
			throw new GcqsQuerySystemException(6L,
				"Arguments blocks and number queries do not match");
		}

		// Open the connection
		if (!openConnections())
		{
			throw new SQLException(strError);
		}

		//
		// Prepare the statements
		//
		// *** Extract queries and replace language &
		// *** prepare sql statement queries
		String sQuery =
			"SELECT   " + "COD_CONTRATA,   " +
			"(SELECT EMP_DES_CONTRATA FROM CENBDT_CONTRATA_EMPRESA,CENBDT_CONTRATA_CODIGOS " +
			"WHERE CENBDT_CONTRATA_CODIGOS.COD_CONTRATA = CENBDT_CONTRATA_EMPRESA.COD_CONTRATA " +
			"AND COD_EXTERNO = CENMAN_EM_OT_PET_MATERIAL_LOG.COD_CONTRATA)AS CONTRATA,   " +
			"COD_DELEGACION,   " +
			"(SELECT DEL_DES_CONTRATA FROM CENBDT_CONTRATA_DELEGACION WHERE CENBDT_CONTRATA_DELEGACION.DEL_OBSERVACIONES = CENMAN_EM_OT_PET_MATERIAL_LOG.COD_DELEGACION) AS DELEGACION,   " +
			"COD_OPER_ECON,   " +
			"(SELECT DESCRIPCION FROM CENBDT_V_OPERACION_ECO_SGA WHERE CODIGO = COD_OPER_ECON) AS OPE_ECONOMICA,   " +
			"COD_UNIDAD_PRES,   " +
			"(CENBDT_TRASLATE_VIEWID('M36', 'DES', COD_UNIDAD_PRES, 'LAN_i18N')) AS UNIDAD,   " +
			"COD_EXP_NEC,   " +
			"(SELECT DESCRIPCION FROM CENBDT_V_CENTROS_SGA WHERE CODIGO = COD_EXP_NEC) AS EXPRE_NECESIDAD,   " +
			"CAN_PEDIDA ,   " + "CAN_IMPUTADA,   " + "NUM_OT,   " + "DES_TRABAJO,   " +
			"COD_RPTO_ALT,   " + "DES_RPTO_ALT,   " +
			"CENMAN_EM_OT_PET_MATERIAL_LOG.ID_RPTO,   " +
			"CENMAN_EM_OT_PET_MATERIAL_LOG.FEC_REQ ,   " +
			"CENMAN_EM_OT_PET_MATERIAL_LOG.ID_OT   " + "FROM   " +
			"CENMAN_EM_OT_PET_MATERIAL_LOG,   " + "CENMAN_EM_ORDEN_TRABAJO,   " +
			"CENMAN_REPUESTO   " + "WHERE   " +
			"\tCENMAN_EM_OT_PET_MATERIAL_LOG.ID_RPTO = CENMAN_REPUESTO.ID_RPTO   " +
			"AND CENMAN_EM_OT_PET_MATERIAL_LOG.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   " +
			"AND CENMAN_EM_OT_PET_MATERIAL_LOG.ID_OT IN ( ? )";
		// Puts the user language into the quoted argument of CENBDT_TRASLATE_VIEWID. This runs
		// before the IN list is expanded.
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

		// Validate the number of arguments for the query
		Vector vQueryArgument = (Vector)vArguments.get(0);
		// The block must hold exactly one value, the array of ID_OT values. It is checked here
		// because executeQuerys binds nothing.
		if (vQueryArgument.size() != 1)
		{
			throw new GcqsQuerySystemException(
				1L,
				"Invalid number of arguments");
		}

		// Prepare a sql template query
		boolean bArrayExpected = false;

		try
		{
			// Set before the cast so that a failing cast reports code 11, meaning an array was
			// expected.
			bArrayExpected = true;
			String[] asIdOt = (String[])vQueryArgument.get(0);
			// Check the empty arrays
			if (asIdOt.length == 0)
			{
				// Code 19: an empty array would leave the IN list with no values.
				throw new GcqsQuerySystemException(19L,
					"Empty arrays not allowed");
			}
			// Complete the template with one bind parameter per array value
			StringBuffer sbPlaceholders = new StringBuffer();
			// One placeholder per id. Example: three ids give "?, ?, ?", so the clause becomes IN
			// ( ?, ?, ? ).
			for (int i = 0; i < asIdOt.length; i++)
			{
				if (i > 0)
				{
					sbPlaceholders.append(", ");
				}
				sbPlaceholders.append("?");
			}
			// The text "IN ( ? )" occurs once in the query, so only the ID_OT clause is expanded.
			sQuery = replaceLanguage(sQuery, "IN ( ? )", "IN ( " + sbPlaceholders.toString() + " )");

			// Create the method with a prepared statement
			if (ps != null)
			{
				PreparedStatement psOld = ps;
				ps = null;
				psOld.close();
			}
			ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			ps.setMaxRows(0);
			for (int i = 0; i < asIdOt.length; i++)
			{
				// JDBC parameters start at 1, and ids are bound in array order.
				ps.setString(i + 1, asIdOt[i]);
			}
		}
		catch (ClassCastException ex)
		{
			// Only a ClassCastException is mapped here; the empty-array error propagates with its
			// own code.
			throw new GcqsQuerySystemException(
				(bArrayExpected ? 11L
								: 12L),
				(bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
	}

	// Utility Method to replace every occurrence of aOldPattern in aInput
	// with aNewPattern
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		if (aOldPattern.equals(""))
		{
			return aInput; // if aOldPattern is empty, return aInput
			// without doing anything
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + (aOldPattern.length());
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		// Initialize the error
		strError = new String();

		// Create the remote connection for remote queries
		//
		// Connection to dbcenman DB
		if (!bSetConnection)
		{
			try
			{
				// A pooled connection is fetched only when the caller has set none and none is
				// held yet.
				if (conndbcenman == null)
				{
					conndbcenman = refPool.getConnection("dbcenman",
						"CENMAN_EM_GET_IMP_MAT_OCL");
				}
			}
			catch (Exception excp)
			{
				// The failure is returned as false with the message in strError; prepare turns it
				// into an SQLException.
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}  
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		// Initialize the error
		strError = new String();

		// Close the connection for remote queries
		//
		// Close connection to dbcenman DB
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman != null)
				{
					refPool.freeConnection("dbcenman",
						"CENMAN_EM_GET_IMP_MAT_OCL", conndbcenman);
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next open fetches a new connection.
			conndbcenman = null;
		}  
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			//
			// Execute the querys and store the result sets and the result
			// values
			//
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;

			// Execute the query and store the result set
			vResultSetQuery = new Vector(2);
			// This name must match the one getResultSet accepts.
			vResultSetQuery.add(0, "CENMAN_EM_GET_IMPUTACION_MAT_OCL");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// vResultSet is replaced only after the query has run, so a failure leaves earlier
			// results in place.
			vResultSet = vResultSetAux;

			// End Succesfully
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,
				sqlex.toString());
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,
				ex.toString());
		}
	}
}
