/*
 * Looks up rows of cenbdt_global_cte for a caller-supplied array of codes and returns the open
 * ResultSet through the query-system executor interface. Arguments are stored by init or passed to
 * the four-argument execute. Execute then calls prepare, which checks the argument shape, obtains
 * a connection and binds one placeholder per code, and then executeQuerys, which runs the
 * statement and stores the result under the query name. The statement, connection and result
 * Vector are instance state shared by these calls, so the ResultSet must be read before
 * closeStatements closes the statement and releases a pooled connection.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_MET_COMUN_OBT_CTE implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;

	/**
	 * True once setConnection has supplied a connection. From then on openConnections and
	 * closeConnections neither fetch nor release pool connections, so that connection's lifetime
	 * stays with the caller.
	 */
	private boolean bSetConnection = false;


	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection	conndbcenbdi = null;

  public CENBDI_MET_COMUN_OBT_CTE() {
  }

  /**
  * This method is intended to do initializations which need
  * user's data (id, name, profile, language and country).
  */
  public void init(String strMethod, Vector vArgumentValues,
                   long lUserId, String strUserName, long lProfileId,
                   String strLanguage, String strCountry) {

		strMethodName = strMethod;
		vArguments = vArgumentValues;

  }

  /**
  * In some circumstances this class must execute a query
  * using a given connection (for transaction purposes, for example).
  * The method setConnection allows the query-system to set this
  * connection before to call to the execute() method.
  * @param conn This is the connection in use for a transaction.
  */
  public void setConnection(Connection conn) {
	  // A null argument is ignored and the current connection is kept. Any pooled connection
	  // already held is released first, so it is not lost when the field is overwritten.
	  if (conn != null) {
		  closeConnections();
		  conndbcenbdi = conn;
		  bSetConnection = true;
	  }
  }


	/**
	* Rerturns the maximum number of records per query
	*/
	public Vector getMaxNumberOfRecords() {
		// Holds 0 for the single query this executor runs; prepare likewise calls setMaxRows(0),
		// which JDBC treats as no row limit.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}


	/**
	* This method returns the estructure ResultSet.
	*/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// vResultSet holds one entry, itself a Vector of [query name, ResultSet], so index 1 of
		// that entry is the ResultSet. This needs a prior successful execute; before that
		// vResultSet is still null.
		if (strQueryName.equals("CENBDI_QRY_COMUN_OBT_CTE")) {
				return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		// The arguments must already have been stored by init. The browse mode is passed on, but
		// prepare here does not give it to prepareStatement.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

/**
* This method executes a query.
*/
	public boolean execute(int nBrowseMode)	throws GcqsQuerySystemException {
	try {
		prepare(nBrowseMode);
		return executeQuerys();
	}
	catch (GcqsQuerySystemException ex) {
		throw ex;
	}
	catch (SQLException ex) {
		throw new GcqsQuerySystemException(-1,ex.toString());
	}
}

public boolean execute (String strMethod, Vector vArgumentsParam)
	throws GcqsQuerySystemException {
		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
}

public boolean execute (
	String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException {

	try {
		// Closing first releases the previous statement and, unless the connection was supplied by
		// the caller, the previous connection, before the new arguments replace the old ones.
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
		throw new GcqsQuerySystemException(-1,ex.toString());
	}
}


public Vector getResults()
{
	return vResultSet;
}


public void closeStatements() throws SQLException {
	strError = new String();

	boolean bError = false;

	try {
			if (ps0 != null)
				ps0.close();
	}
	catch(SQLException sqlex) {
		strError +=
			"Msg=" + sqlex.getMessage() + ", " +
			"Error code=" + sqlex.getErrorCode() + ", " +
			"State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}

	ps0 = null;

	// The connection is released only if the statement closed without error. If closing the
	// statement or releasing the connection fails, the collected message is thrown as an
	// SQLException.
	if (!bError && closeConnections()) return;
	else throw new SQLException(strError);
}

private void prepare(int nBrowseMode)
	throws SQLException, GcqsQuerySystemException
{

	// The outer Vector holds one argument block per query, and this executor runs exactly one
	// query.
	if((vArguments.size()) != 1) {
		throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
	}


	if (!openConnections())
		throw new SQLException(strError);

	Vector vQueryArgument;
	String[] astrCtes;




  boolean bArrayExpectedpattern = false;

	vQueryArgument = (Vector)vArguments.get(0);
	// The single block must hold exactly one value, the String[] of codes, for example a Vector
	// containing new String[]{"A","B"}.
	if (vQueryArgument.size() != 1) {
		throw new GcqsQuerySystemException(1, "Invalid number of arguments");
	}
	try {
	  // The flag decides which error is reported if the cast fails: code 11, "An array value was
	  // expected".
	  bArrayExpectedpattern = true;
	  astrCtes = (String[])vQueryArgument.get(0);
	  // An empty array is refused with code 19. This also keeps buildInList from producing an
	  // empty IN () list.
	  if (astrCtes.length == 0) {
		throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
	  }

	}
	catch (ClassCastException ex) {
	  throw new GcqsQuerySystemException(
			(bArrayExpectedpattern)? 11: 12,
			((bArrayExpectedpattern)? "An array value": "A primitive value") +
			" was expected"
	  );
	}

	// For three codes the list is "?, ?, ?", and the loop binds positions 1 to 3 in array order,
	// because JDBC parameter indexes start at 1.
	ps0 = conndbcenbdi.prepareStatement("select global_cte, valor from cenbdt_global_cte where global_cte IN (" + buildInList(astrCtes.length) + ")");
	ps0.setMaxRows(0);
	for (int i = 0; i < astrCtes.length; i++) {
		ps0.setString(i + 1, astrCtes[i]);
	}
}

/**
 * Builds nSize comma-separated placeholders: 1 gives "?", 2 gives "?, ?", and 0 gives an empty
 * string.
 */
private static String buildInList(int nSize)
{
	StringBuffer sbInList = new StringBuffer();
	for (int i = 0; i < nSize; i++) {
		if (i > 0) sbInList.append(", ");
		sbInList.append('?');
	}
	return sbInList.toString();
}

private boolean openConnections()
{
    boolean bOk = true;
    strError = new String();

    // A connection is fetched from the pool only when none was supplied by the caller and none is
    // already held. A pool failure is recorded in strError and reported as false, which prepare
    // turns into an SQLException.
    if (!bSetConnection) {

    try {
        if (conndbcenbdi == null)
            conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_MET_COMUN_OBT_CTE");
    }
    catch (Exception excp) {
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

    if (!bSetConnection) {

    try {
        if (conndbcenbdi != null)
                refPool.freeConnection("dbcenbdi","CENBDI_MET_COMUN_OBT_CTE", conndbcenbdi);
    }
    catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
    }
    // The field is cleared even when freeing failed, so the next openConnections fetches a fresh
    // connection.
    conndbcenbdi = null;
    }

    return bOk;
}


private boolean executeQuerys()
	throws GcqsQuerySystemException
{
	try {

	// Builds the nested layout that getResultSet reads: one entry holding [query name, ResultSet].
	// vResultSet is replaced only after executeQuery succeeds. SQL failures map to code -1 and any
	// other exception to -2.
	Vector vResultSetAux = new Vector(1);

	Vector vResultSetQuery = new Vector(2);
	vResultSetQuery.add(0,"CENBDI_QRY_COMUN_OBT_CTE");
	vResultSetQuery.add(1,ps0.executeQuery());
	vResultSetAux.add(0,vResultSetQuery);


	vResultSet = vResultSetAux;
	return true;
	}
	catch (SQLException sqlex) {
		throw new GcqsQuerySystemException(-1,sqlex.toString());
	}
	catch (Exception ex)	{
		throw new GcqsQuerySystemException(-2,ex.toString());
	}
}

}
