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

/**
 * Runs one COUNT query against the "dbcenbdi" pool to check whether an element id is present in a
 * tree id. Results are one [query name, ResultSet] pair.
 */
public class CENBDI_ARBOL_VIRTUAL_IS_ELEM_EN_ARBOL implements IExecutorMethod
{
	private String strError = null;		   		// error messages
	private String strMethodName = null;		// method name
	private Vector vArguments = null;			// arguments object
	private Vector vResultSet = null;			// resultset object
	private boolean bSetConnection = false;		// flag which indicates db conn is set

	/*
	 * ALLOCATE THE NECESSARY OBJECTS HERE.
	 */
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
	

	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;	// nombre del metodo
		vArguments = vArgumentValues; // array de argumentos (array[parametro]=valor)
	}

	/**
	 * A null connection is ignored. A held pool connection is released first, while bSetConnection
	 * is still false. After that, the caller owns the connection and the pool is never used.
	 */
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}


	/**
	 * One entry per query. The 0 matches setMaxRows(0), meaning no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/*
	 * GET RESULT SET BY QUERY NAME;
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Valid only after a successful execute, since vResultSet is null before that.
		if (strQueryName.equals("CENBDI_ARBOL_VIRTUAL_IS_ELEM_EN_ARBOL"))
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
			prepare(nBrowseMode);		// open connections, prepare queries
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex){
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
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
			// Releases the previous statement and pool connection before preparing again.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	public Vector getResults()
	{
		return vResultSet;
	}


	public void closeStatements() throws SQLException
	{
		/*
		 * CLOSE ALL STATEMENTS AND CONNS HERE.
		 */
		strError = new String();
		boolean bError = false;
		try
		{
			if (ps != null) ps.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps = null;

		// Short-circuit: if closing the statement failed, the connection is kept and the
		// statement's error is what gets thrown.
		if (bError == false && closeConnections()) return;
		throw new SQLException(strError);
	}


	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block for the single query.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if (!openConnections()) throw new SQLException(strError);
		
		/*
		 * ALLOCATE THE STATEMENTS HERE.
		 */
		String sQuery =  "SELECT COUNT ( * ) AS N_ELEMENTO " +
			"  FROM\tCENBDT_ARBOL_VIRTUAL_ELEM " +
			"  WHERE\tID_ARBOL = ? AND    ID_ELEMENTO = ?";
		// COUNT(*) without GROUP BY always yields exactly one row, with N_ELEMENTO 0 when nothing
		// matches. Callers can therefore read the first row without an emptiness check.
		ps = conndbcenbdi.prepareStatement (sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
		
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (bSetConnection == false)
		{
			try
			{
				if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_ARBOL_VIRTUAL_IS_ELEM_EN_ARBOL");
			}
			catch (Exception excp)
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

		if (bSetConnection == false)
		{
			try
			{
				if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_ARBOL_VIRTUAL_IS_ELEM_EN_ARBOL", conndbcenbdi);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing fails, so the next open takes a fresh pool connection.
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

			// Two numeric strings, ID_ARBOL then ID_ELEMENTO, each parsed as a double and
			// truncated, so "5.0" binds 5. A null or non-numeric value surfaces as code -2.
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			/*
			 * ASSIGN VALUES TO THE PREPARED STATEMENTS AND EXECUTE
			 */
			ps.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue ());
			ps.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue ());
			Vector vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0, "CENBDI_ARBOL_VIRTUAL_IS_ELEM_EN_ARBOL");
			// vResultSet is replaced only after executeQuery returns, so a failure keeps the
			// earlier result.
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// fin query

			vResultSet = vResultSetAux;
			// si todo ha ido bien
			return true;
		}
		catch (SQLException sqlex) {
			/*
			*    DON'T CLOSE STATEMENTS HERE.  IF AN ERROR HAS OCCURRED, THE SYSTEM
			* WILL CALL ANOTHER METHOD TO DO THAT. THE SAME HAPPENS WITH THE QUERY
			* RESULTS.
			* NEVER PUT IN THE OBJECT VECTOR AN INCOMPLETE RESULTSET.
			* ("INCOMPLETE" MEANS THAT A QUERY HAS BEEN EXECUTED AND AN ERROR HAS HAPPEN
				  FETCHING ITS RESULTS).
			*/
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			// Caught before the generic handler so that argument-count errors keep code 1.
			throw ex;
		}
		catch(Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}
