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
 * Runs the CENCMB_QRY_GET_PRESUP_CONCEPTS query and exposes its single ResultSet. The query runs
 * on a "dbcencom" pool connection, or on a connection given through setConnection. Supply
 * arguments through init or the argument-taking execute, read the results with getResultSet, then
 * call closeStatements.
 */
public class CENCMB_MET_GET_PRESUP_CONCEPTS implements IExecutorMethod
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
		// A null connection is ignored. Any pooled connection is released first. After that
		// bSetConnection stays true, so this object never frees or replaces the caller's
		// connection.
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
		// A single 0 matches setMaxRows(0) in prepare, which in JDBC means no row limit.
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
		if (strQueryName.equals("CENCMB_QRY_GET_PRESUP_CONCEPTS"))
		{
			// Valid only after a successful execute, because vResultSet is null before that. The
			// ResultSet belongs to ps, so closeStatements closes it too.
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
			// SQL failures surface as code -1, while query-system errors keep their own codes.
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

		// Closing first also closes the previous ResultSet and returns a pooled connection;
		// prepare then takes a connection afresh.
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
		// Cleared even if close failed, so a later call does not try to close it again.
		ps = null;
		if (!bError)
		{
			// The connection is released only when the statement closed without error; otherwise
			// the statement's message alone is thrown.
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
			// There is one query, so exactly one argument block is accepted. vArguments must
			// already be set before this check runs.
			throw new GcqsQuerySystemException((long) 6, "Arguments blocks and number queries do not match");
		}

		// Open connections
		if (openConnections() == false)
		{
			// Carries the pool's message from openConnections; execute rewraps it as code -1.
			throw new SQLException(strError);
		}

		// prepare querys - SQL
		ps = conndbcencom
				.prepareStatement(
						"SELECT FORMULA.DES_IDI_SQL N_CONCEPTO,   \t FORMULA.DES_IDI_STR," +
						"   \t FORMULA.COD_SUB_ELEM,   \t VALORES_HIST.N_MERC_VALORES_HIST," +
						"   \t VALORES_HIST.FEC_CONCEPTO,   \t VALORES_HIST.VALOR," +
						"   \t UNIDADES.DESCRIPCION,     UNIDADES.CODIGO   " +
						"FROM\t   \t CENCMB_MERC_VALORES_HIST VALORES_HIST," +
						"   \t CENBDT_FOR_ELEM FOR_ELEM,   \t CENBDT_FOR_SUB_ELEM FOR_SUB_ELEM," +
						"   \t CENBDT_V_UNIDADES UNIDADES,   \t CENCMB_CONCEPTOS CONCEPTOS," +
						"   (SELECT    \t\t\tPRIMER_SUB_ELEM.ID_SUB_ELEM_FOR," +
						"    \t\t\tCENBDT_FOR_DET.COD_SUB_ELEM," +
						"   \t\t\tCENBDT_FOR_DET.DES_IDI_SQL," +
						"   \t\t\tCENBDT_FOR_DET.DES_IDI_STR," +
						"    \t\t\tCENBDT_FOR_DET.ORDEN   FROM    \t\t\tCENBDT_FOR_DET,    " +
						"\t\t\t(SELECT DET.ID_SUB_ELEM_FOR, DET.NIVEL, DET.ORDEN    \t\t\t" +
						"FROM CENBDT_FOR_DET DET, CENBDT_FOR_SUB_ELEM SUB_ELEM, CENBDT_FOR_ELEM ELEM    " +
						"\t\t\tWHERE    \t\t\tDET.COD_FOR=? AND    \t\t\t" +
						"SUB_ELEM.COD_SUB_ELEM = DET.COD_SUB_ELEM AND    \t\t\tSUB_ELEM.ORDEN=1 AND    " +
						"\t\t\tELEM.COD_ELEM = SUB_ELEM.COD_ELEM AND    \t\t\t" +
						"ELEM.COD_TIPO_ELEM IN (? , ? )) PRIMER_SUB_ELEM,    " +
						"\t\t\t(SELECT ID_SUB_ELEM_FOR, DET.NIVEL, DET.ORDEN    \t\t\t" +
						"FROM CENBDT_FOR_DET DET, CENBDT_FOR_SUB_ELEM SUB_ELEM, CENBDT_FOR_ELEM ELEM    " +
						"\t\t\tWHERE    \t\t\tDET.COD_FOR=? AND    \t\t\tSUB_ELEM.COD_SUB_ELEM = DET.COD_SUB_ELEM AND    " +
						"\t\t\tSUB_ELEM.ORDEN>1 AND    \t\t\tELEM.COD_ELEM = SUB_ELEM.COD_ELEM AND    " +
						"\t\t\tELEM.COD_TIPO_ELEM IN (? , ? )) ULTIMO_SUB_ELEM   \t\t\t" +
						"WHERE   \t\t\tPRIMER_SUB_ELEM.ID_SUB_ELEM_FOR=ULTIMO_SUB_ELEM.ID_SUB_ELEM_FOR   \t\t\t" +
						"AND   \t\t\tCENBDT_FOR_DET.COD_FOR=?   \t\t\tAND   \t\t\tCENBDT_FOR_DET.ORDEN BETWEEN PRIMER_SUB_ELEM.ORDEN AND ULTIMO_SUB_ELEM.ORDEN   " +
						"\t\t\tORDER BY   \t\t\tPRIMER_SUB_ELEM.ID_SUB_ELEM_FOR,   \t\t\t" +
						"CENBDT_FOR_DET.ORDEN) FORMULA   WHERE   \t FORMULA.COD_SUB_ELEM = FOR_SUB_ELEM.COD_SUB_ELEM AND   " +
						"\t FOR_SUB_ELEM.COD_ELEM = FOR_ELEM.COD_ELEM AND   " +
						"\t FOR_ELEM.COD_TIPO_ELEM IN (? , ? ) AND   " +
						"\t FORMULA.DES_IDI_SQL = VALORES_HIST.N_CONCEPTO AND   " +
						"\t VALORES_HIST.N_CONCEPTO = CONCEPTOS.N_CONCEPTO AND   " +
						"\t CONCEPTOS.COD_UNIDAD = UNIDADES.CODIGO   ORDER BY    N_CONCEPTO,   " +
						"\t VALORES_HIST.FEC_CONCEPTO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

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
					// A pooled connection already held is reused rather than taking another.
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GET_PRESUP_CONCEPTS");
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
					// freeing failed, and strError is reset on each call.
					refPool.freeConnection("dbcencom", "CENCMB_MET_GET_PRESUP_CONCEPTS", conndbcencom);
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
			// The block must hold exactly five values. Any other count fails with code 1 before
			// anything is bound.
			if (vQueryArgument.size() != 5)
			{
				throw new GcqsQuerySystemException((long) 1, "Invalid number of arguments");
			}

			// The nine placeholders are filled in SQL order. First COD_FOR and the two element
			// types for PRIMER_SUB_ELEM, then COD_FOR and the same two types for ULTIMO_SUB_ELEM,
			// then COD_FOR for CENBDT_FOR_DET, then the two types of the outer FOR_ELEM filter.
			// For example, the block {"4","5","30","6","7"} binds 30,4,5,30,4,5,30,6,7. Each value
			// is parsed as a double and truncated, so "30.9" binds 30. Non-numeric text, a null
			// entry or a non-String value ends up as code -2.
			ps.setLong(1, (new Double((String) vQueryArgument.get(2))).longValue());
			ps.setLong(2, (new Double((String) vQueryArgument.get(0))).longValue());
			ps.setLong(3, (new Double((String) vQueryArgument.get(1))).longValue());
			ps.setLong(4, (new Double((String) vQueryArgument.get(2))).longValue());
			ps.setLong(5, (new Double((String) vQueryArgument.get(0))).longValue());
			ps.setLong(6, (new Double((String) vQueryArgument.get(1))).longValue());
			ps.setLong(7, (new Double((String) vQueryArgument.get(2))).longValue());
			ps.setLong(8, (new Double((String) vQueryArgument.get(3))).longValue());
			ps.setLong(9, (new Double((String) vQueryArgument.get(4))).longValue());

			// Update result set
			vResultSetQuery = new Vector(2);
			// Each block is [query name, ResultSet]. getResultSet relies on index 1 of block 0
			// holding the ResultSet.
			vResultSetQuery.add(0, "CENCMB_QRY_GET_PRESUP_CONCEPTS");
			vResultSetQuery.add(1, ps.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			// vResultSet is replaced only after the query has run, so a failed execution leaves
			// the previous result vector in place.
			vResultSet = vResultSetAux;

			return true;
		} catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException((long) -1, sqlex.toString());
		} catch (GcqsQuerySystemException gcqsQuerySystemException)
		{
			// Rethrown unchanged so code 1 survives. The handler below wraps anything else as code
			// -2.
			throw gcqsQuerySystemException;
		} catch (Exception sex)
		{
			throw new GcqsQuerySystemException((long) -2, sex.toString());
		}
	}

}
