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
 * Runs one query against the "dbcenbdi" pool, reading ID_ELEMENTO and F_EMPRESA for one tree
 * element id. Results are kept as a vector holding a single [query name, ResultSet] pair.
 */
public class CENBDI_ARBOL_VIRTUAL_IDFUNC_INICIAL implements IExecutorMethod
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
	 * A null connection is ignored. Any pool connection still held is released first, while
	 * bSetConnection is still false. After that, open and close never touch the pool, so the
	 * caller owns the connection.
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
	 * One entry per query. The 0 matches setMaxRows(0), which in JDBC means no row limit.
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
		// Valid only after a successful execute, since vResultSet stays null until then.
		if (strQueryName.equals("CENBDI_ARBOL_VIRTUAL_IDFUNC_INICIAL"))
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
			// Releases the previous statement and any pool connection before preparing a new one.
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

		// Short-circuit: if closing the statement failed, the connection is not released and the
		// thrown message is the statement's error.
		if (bError == false && closeConnections()) return;
		throw new SQLException(strError);
	}


	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block, because this class runs exactly one query.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if (!openConnections()) throw new SQLException(strError);
		
		/*
		 * ALLOCATE THE STATEMENTS HERE.
		 */
		String sQuery =  "SELECT ID_ELEMENTO , F_EMPRESA " +
			"  FROM CENBDT_ARBOL_VIRTUAL_ELEM " +
			"  WHERE ID_ELEM_ARBOL = TO_CHAR ( ? )";
		// The id is bound as a long, and TO_CHAR turns it into text before it is compared with
		// ID_ELEM_ARBOL.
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
				if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_ARBOL_VIRTUAL_IDFUNC_INICIAL");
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
				if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_ARBOL_VIRTUAL_IDFUNC_INICIAL", conndbcenbdi);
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

			// The block must hold one numeric string. It is parsed as a double and truncated to
			// long, so "12.9" binds 12 and "1e3" binds 1000. A non-String or unparsable value ends
			// up as code -2.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			/*
			 * ASSIGN VALUES TO THE PREPARED STATEMENTS AND EXECUTE
			 */
			ps.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue ());
			Vector vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0, "CENBDI_ARBOL_VIRTUAL_IDFUNC_INICIAL");
			// vResultSet is replaced only after executeQuery returns, so a failed run leaves the
			// earlier results in place.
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
			// Caught before the generic handler so that argument errors keep code 1 instead of
			// becoming -2.
			throw ex;
		}
		catch(Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}
