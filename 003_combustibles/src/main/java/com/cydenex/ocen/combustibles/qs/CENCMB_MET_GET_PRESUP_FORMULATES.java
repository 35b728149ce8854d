package com.cydenex.ocen.combustibles.qs;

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
 * Runs the CENCMB_QRY_GET_PRESUP_FORMULATES query and exposes its single ResultSet. The query runs
 * on a "dbcencom" pool connection, or on a connection given through setConnection. Supply
 * arguments through init or the argument-taking execute, read the results with getResultSet, then
 * call closeStatements.
 */
public class CENCMB_MET_GET_PRESUP_FORMULATES implements IExecutorMethod
{
	private String strError = null; // internal error given to excepction
									// handler
	private String strMethodName = null;// method name
	private Vector vArguments = null; // vector of all querys arguments blocks
	private Vector vResultSet = null; // result set (all blocks of all querys)
	private boolean bSetConnection = false; // if connection is given by set connection
	private PreparedStatement ps = null; // statement

	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

    /**
	 * init method. Operations in this method are valid for all execute methods
	 * 
	 * @param strMethod
	 *            String method name
	 * @param vArgumentValues
	 *            Vector values of arguments
	 * @param lUserId
	 *            long user id
	 * @param strUserName
	 *            String user name
	 * @param lProfileId
	 *            long user's profile layer id
	 * @param strLanguage
	 *            String user's current language
	 * @param strCountry
	 *            String user's current country
	 * @return void
	 */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
		// method name
		strMethodName = strMethod;

		// assign arguments values to method global variable
		vArguments = vArgumentValues;
	}

    /**
	 * Sets the connection which method is going to use, so that it doesn't has to use a new
	 * connection. This connection is going to be used for all the SQL statements of the method.
	 * Connection will never be closed give is connection.
	 * 
	 * @param conn
	 *            Connection to use
	 * @return void
	 */
    public void setConnection(Connection conn)
    {
		// Null is ignored. A pooled connection is released before switching, and bSetConnection
		// then stays true, so the caller's connection is never freed here.
		if (conn != null)
		{
			// close previous connection
			closeConnections();

			conndbcencom = conn;
			bSetConnection = true;
		}
	}

    /**
	 * Returns max number of tuples of queryresults
	 * 
	 * @param none
	 * @return vector containing max numbers of tuples of query results
	 */
    public Vector getMaxNumberOfRecords()
    {
		Vector vMaxNumberOfRecords = new Vector(1);
		// A single 0, matching setMaxRows(0), which means no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

    /**
	 * getResultSet returns the ResultSet corresponding to the given query name
	 * 
	 * @param strQueryName
	 *            String the query name
	 * @return ResultSet the resultset of the querie(s) indicated by strQueryName
	 * @throws NameNotFoundException
	 */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
		// If query name match with query index, then return its resultset
		// NOTE: this a userfull function in case of multiple querys
		if (strQueryName.equals("CENCMB_QRY_GET_PRESUP_FORMULATES"))
		{
			// Valid only after a successful execute, because vResultSet is null before that.
			// Closing the statement also closes this ResultSet.
			return (ResultSet) ((Vector) (vResultSet.get(0))).get(1);
		}

		// Otherwise throwing exception
		throw new NameNotFoundException((long) 13, strQueryName);
	}

    /**
	 * Execute the method using the argument block given in init() method. Connection used is created
	 * but can also be passed in by calling setConnection. Statements are prepared with a
	 * forward-only result set type.
	 * 
	 * @return boolean true if everything is ok or false
	 * @throws GcqsQuerySystemException
	 */
    public boolean execute() throws GcqsQuerySystemException
    {
		return (execute(ResultSet.TYPE_FORWARD_ONLY));
	}


    /**
	 * Execute the method using the argument block given in init() method. Connection used is created
	 * but can also be passed in by calling setConnection. Statements are prepared with the given
	 * result set type.
	 * 
	 * @param nBrowseMode
	 *            result set type, e.g. ResultSet.TYPE_FORWARD_ONLY
	 * @return boolean true if everything is ok or false
	 * @throws GcqsQuerySystemException
	 */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
		boolean bExecuteResult;

		try
		{
			prepare(nBrowseMode);
			bExecuteResult = executeQuerys();
		} catch (GcqsQuerySystemException gcqsQuerySystemException)
		{
			throw gcqsQuerySystemException;
		} catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException((long) -1, sqlex.toString());
		}
		return bExecuteResult;
	}

    /**
	 * Execute the method using a new set of arguments. Connection used is created but can also be
	 * passed in by calling setConnection. Statements are prepared with a forward-only result set
	 * type.
	 * Caller is responsible on calling closeStatements method.
	 * 
	 * @param strMethod
	 *            method name ( METHOD_NAME )
	 * @param vArgumentsParam
	 *            vector of vector containing arguments passed as parameter
	 * @return boolean true if everything is ok or false
	 * @throws GcqsQuerySystemException
	 */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
		return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}

    /**
	 * Execute the method using a new set of arguments. Connection used is created but can also be
	 * passed in by calling setConnection. Statements are prepared with the given result set type.
	 * Caller is responsible on calling closeStatements method.
	 * 
	 * @param strMethod
	 *            method name ( METHOD_NAME )
	 * @param vArgumentsParam
	 *            vector of vector containing arguments passed as parameter
	 * @param nBrowseMode
	 *            result set type, e.g. ResultSet.TYPE_FORWARD_ONLY
	 * @return boolean true if everything is ok or false
	 * @throws GcqsQuerySystemException
	 */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
		boolean bExecuteResult;

		// Closing first also closes the previous ResultSet and returns a pooled connection before
		// prepare takes one again.
		try
		{
			// free statements from previous execution
			closeStatements();

			// NOTE: assign new arrguments to current arguments
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// prepare statements
			prepare(nBrowseMode);

			// execute method using new arguments
			bExecuteResult = executeQuerys();
		} catch (GcqsQuerySystemException gcqsQuerySystemException)
		{
			throw gcqsQuerySystemException;
		} catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException((long) -1, sqlex.toString());
		}
		return bExecuteResult;
	}

    /**
	 * Returns vector to vector (block) to vector (querys) of object (record) results.
	 *
	 * @param none
	 * @return vector containing vector (all block) of vector (each query resultset) of objects (all fields of
	 *            all records)
	 */
    public Vector getResults()
    {
		return vResultSet;
	}

    /**
	 * Close all statements, opened resultset and the connection (if not set by the caller).
	 * 
	 * @param none
	 * @throws SQLException
	 *             if a statement or the connection could not be released
	 */
    public void closeStatements() throws SQLException
    {
		strError = new String();
		boolean bError = false;

		// In any case assing null to every prepared_statement, so that it can't be used again
		// Prepared statements
		try
		{
			if (ps != null)
			{
				ps.close();
			}

		} catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Nulled even when close failed, so it is never closed twice.
		ps = null;
		if (!bError)
		{
			// The connection is released only if the statement closed cleanly; otherwise only the
			// statement's message is thrown.
			if (!closeConnections())
				bError = true;
		}

		if (bError)
			throw new SQLException(strError);
	}

    /**
	 * Prepare method performs all necessary operations before the execution state of the method:
	 * including preparing all querys
	 * 
	 * @param nBrowseMode
	 *            result set type, e.g. ResultSet.TYPE_FORWARD_ONLY
	 * @throws SQLException
	 * @return void
	 */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
		// Check blocks of arguments
		if (vArguments.size() != 1)
		{
			// One query means exactly one argument block. Any other count is code 6.
			throw new GcqsQuerySystemException((long) 6, "Arguments blocks and number queries do not match");
		}

		// Open connections
		if (openConnections() == false)
		{
			throw new SQLException(strError);
		}

		// prepare querys - SQL
		ps = conndbcencom.prepareStatement("SELECT COSTES.ID_FORMULA,"
						+ "   \t COSTES.ID_TIPO_ELEM_COSTE,   \t COSTES.COD_TIPO_PRECIO,   \t CENBDT_FOR.DES_IDI_STR " +
						"  FROM   \t CENBDT_FOR,   \t (SELECT CFG_PRESUP.COD_CFG_PRESUP," +
						"   \t  CFG_PRESUP.DES_CFG_PRESUP,   \t  CFG_COSTES.ID_FORMULA," +
						"   \t  CFG_COSTES.COD_TIPO_PRECIO,   " +
						"\t\t\t CFG_COSTES.ID_TIPO_ELEM_COSTE    FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP,   " +
						"\t CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,   \t \t\tCENCMB_PPT_CFG_COMB CFG_COMB,   " +
						"\t \t\tCENCMB_PPT_CFG_COSTES CFG_COSTES   \t WHERE CFG_PRESUP.ID_CFG_PRESUP = ? AND   " +
						"\t \t\tCFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND   \t \t\t" +
						"CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_COMB.ID_CFG_UNID_PRESUP AND   " +
						"\t \t\tCFG_COMB.ID_CFG_COMB = CFG_COSTES.ID_CFG_COMB) COSTES   WHERE   " +
						"\t CENBDT_FOR.COD_FOR = COSTES.ID_FORMULA", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps.setMaxRows(0);
	}

	/**
	 * openConnections connect to all needed databases
	 * 
	 * @param none
	 * @return boolean
	 */
    private boolean openConnections()
    {
		boolean bOk = true;

		strError = new String();

		if (bSetConnection == false)
		{
			try
			{
				// NOTE: take connections if not open given by caller

				// conndbcencom
				if (conndbcencom == null)
				{
					// A pooled connection already held is reused.
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GET_PRESUP_FORMULATES");
				}
			} catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * closeConnections disconnects from all databases
	 * 
	 * @param none
	 * @return boolean
	 */
    private boolean closeConnections()
    {
		boolean bOk = true;

		strError = new String();

		if (bSetConnection == false)
		{
			try
			{
				// NOTE: release connections if not open given by caller

				// conndbcencom
				if (conndbcencom != null)
				{
					// Skipped for caller-supplied connections. The reference is cleared even if
					// freeing failed.
					refPool.freeConnection("dbcencom", "CENCMB_MET_GET_PRESUP_FORMULATES", conndbcencom);
				}
			} catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// assign null to this connection, so that it can't be used again
			conndbcencom = null;
		}

		return bOk;
	}

    /**
	 * executeQuerys performs all and only querys execution
	 * 
	 * @param none
	 * @return boolean
	 */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
		try
		{
			Vector vResultSetAux;
			Vector vResultSetQuery;

			vResultSetAux = new Vector(1);

			// query 1
			Vector vQueryArgument = (Vector) vArguments.get(0);
			// The block must hold exactly one value, otherwise this fails with code 1.
			if (vQueryArgument.size() != 1)
			{
				throw new GcqsQuerySystemException((long) 1, "Invalid number of arguments");
			}
			// The only value is bound to CFG_PRESUP.ID_CFG_PRESUP. It is parsed as a double and
			// truncated, so "25", "25.0" and "25.7" all bind 25. Non-numeric text, a null entry or
			// a non-String value ends up as code -2.
			ps.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());

			// Update result set
			vResultSetQuery = new Vector(2);
			// Each block is [query name, ResultSet], and getResultSet reads index 1 of block 0.
			vResultSetQuery.add(0, "CENCMB_QRY_GET_PRESUP_FORMULATES");
			vResultSetQuery.add(1, ps.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			// Assigned only after the query has run, so a failure keeps the previous results.
			vResultSet = vResultSetAux;

			return true;
		} catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException((long) -1, sqlex.toString());
		} catch (GcqsQuerySystemException gcqsQuerySystemException)
		{
			// Rethrown as is so code 1 is not rewrapped as -2.
			throw gcqsQuerySystemException;
		} catch (Exception sex)
		{
			throw new GcqsQuerySystemException((long) -2, sex.toString());
		}
	}

}
