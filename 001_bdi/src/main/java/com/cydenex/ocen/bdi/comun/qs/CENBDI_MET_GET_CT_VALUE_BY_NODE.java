/*
 * Counts, per characteristic value, the inventory items linked to a caller-supplied list of
 * element identifiers for one resto type. The counts are read from both CENBDE_VALOR_CARAC_TIPO
 * and CENBDE_VALOR_CARAC_LARGA and returned as an open ResultSet through the query-system executor
 * interface. Arguments come from init or from the four-argument execute. Execute calls prepare to
 * validate the argument block, obtain a connection and bind all parameters, then executeQuerys to
 * run the statement and store the ResultSet under its query name. Statement, connection and
 * results are instance state, so the ResultSet must be consumed before closeStatements closes the
 * statement and releases a pooled connection.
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

public class CENBDI_MET_GET_CT_VALUE_BY_NODE implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;

	/**
	 * Set once a connection is supplied through setConnection. After that, pool fetch and release
	 * are skipped and closing that connection is left to the caller.
	 */
	private boolean bSetConnection = false;


	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection	conndbcenbdi = null;

  public CENBDI_MET_GET_CT_VALUE_BY_NODE() {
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
	  // A null connection is ignored. A pooled connection already held is handed back before the
	  // supplied one replaces it.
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
		// Holds a single 0 for the one query; prepare also calls setMaxRows(0), meaning no JDBC
		// row limit.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}


	/**
	* This method returns the estructure ResultSet.
	*/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Reads index 1 of the only [query name, ResultSet] entry. It needs a successful execute
		// first, since vResultSet starts as null.
		if (strQueryName.equals("CENBDI_QRY_GET_CT_VALUE_BY_NODE")) {
				return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

/**
* This method executes a query.
*/
	public boolean execute(int nBrowseMode)	throws GcqsQuerySystemException {
	try {
		// Uses the arguments stored earlier by init. nBrowseMode reaches prepare but is not used
		// in the prepareStatement call there.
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
		// The old statement and any pooled connection are released before the new method name and
		// arguments are stored.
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

	// Releasing the connection is attempted only when closing the statement raised no error. Any
	// failure is thrown as an SQLException carrying the text gathered in strError.
	if (!bError && closeConnections()) return;
	else throw new SQLException(strError);
}

private void prepare(int nBrowseMode)
	throws SQLException, GcqsQuerySystemException
{

	// Exactly one argument block is accepted, matching the single query run here.
	if((vArguments.size()) != 1) {
		throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
	}


	if (!openConnections())
		throw new SQLException(strError);

	Vector vQueryArgument;
	String[] astrElementos;
	String strTipoResto;




  boolean bArrayExpectedpattern = false;

	vQueryArgument = (Vector)vArguments.get(0);
	// The block holds two values in order: a String[] of element identifiers and a String resto
	// type, for example {new String[]{"10","11"}, "3"}.
	if (vQueryArgument.size() != 2) {
		throw new GcqsQuerySystemException(1, "Invalid number of arguments");
	}
	try {
	  // While the flag is true a failed cast reports code 11 (array expected). It is cleared
	  // before the String cast, so a wrong second value reports code 12 (primitive expected).
	  bArrayExpectedpattern = true;
	  astrElementos = (String[])vQueryArgument.get(0);
	  if (astrElementos.length == 0) {
		throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
	  }
	  bArrayExpectedpattern = false;
	  strTipoResto = (String)vQueryArgument.get(1);

	}
	catch (ClassCastException ex) {
	  throw new GcqsQuerySystemException(
			(bArrayExpectedpattern)? 11: 12,
			((bArrayExpectedpattern)? "An array value": "A primitive value") +
			" was expected"
	  );
	}

	// The same placeholder list goes into both UNION ALL branches, so the statement has 2n+2
	// parameters. Each branch groups by value, and UNION ALL keeps duplicates, so a value present
	// in both tables appears in two rows.
	String strInList = buildInList(astrElementos.length);
	ps0 = conndbcenbdi.prepareStatement("SELECT VALOR_CARACTERISTICA, "	+
							"   COUNT(ELEM.ID_SECUENCIAL_INVENTARIO) AS NUM "	+
							"   FROM (SELECT ID_SECUENCIAL_INVENTARIO "+
							"  \t\t FROM CENBDE_V_ELEMENTOS "+
							"  \t\t WHERE ID_SECUENCIAL_ELEMENTOS IN (" + strInList + ") ) ELEM, "	+
							"   \t CENBDE_VALOR_CARAC_TIPO TIPO "	+
							"   WHERE ELEM.ID_SECUENCIAL_INVENTARIO = TIPO.ID_SECUENCIAL_INVENTARIO "	+
							"   AND TIPO.ID_TIPO_RESTO = ? "	+
							"   GROUP BY VALOR_CARACTERISTICA"+
							"   UNION ALL"+
							"   SELECT VALOR_CARACTERISTICA, "	+
							"   COUNT(ELEM.ID_SECUENCIAL_INVENTARIO) AS NUM "	+
							"   FROM (SELECT ID_SECUENCIAL_INVENTARIO "+
							"  \t\t FROM CENBDE_V_ELEMENTOS "+
							"  \t\t WHERE ID_SECUENCIAL_ELEMENTOS IN (" + strInList + ") ) ELEM, "	+
							"   \t CENBDE_VALOR_CARAC_LARGA TIPO "	+
							"   WHERE ELEM.ID_SECUENCIAL_INVENTARIO = TIPO.ID_SECUENCIAL_INVENTARIO "	+
							"   AND TIPO.ID_TIPO_RESTO = ? "	+
							"   GROUP BY VALOR_CARACTERISTICA");
	ps0.setMaxRows(0);

	// Binding follows placeholder order through the whole text. For two identifiers, positions 1
	// and 2 get the identifiers, 3 the resto type, 4 and 5 the identifiers again and 6 the resto
	// type.
	int nIndex = 1;
	for (int i = 0; i < astrElementos.length; i++) {
		ps0.setString(nIndex++, astrElementos[i]);
	}
	ps0.setString(nIndex++, strTipoResto);
	for (int i = 0; i < astrElementos.length; i++) {
		ps0.setString(nIndex++, astrElementos[i]);
	}
	ps0.setString(nIndex++, strTipoResto);
}

/**
 * Returns nSize placeholders joined by ", ", for example 3 gives "?, ?, ?". prepare rejects empty
 * arrays, so 0 does not reach the SQL.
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

    // Skips the pool when a connection was supplied by the caller or is already held. A pool
    // failure is stored in strError and returned as false.
    if (!bSetConnection) {

    try {
        if (conndbcenbdi == null)
            conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_MET_GET_CT_VALUE_BY_NODE");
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
                refPool.freeConnection("dbcenbdi","CENBDI_MET_GET_CT_VALUE_BY_NODE", conndbcenbdi);
    }
    catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
    }
    // The reference is dropped even after a failed release, so a later openConnections asks the
    // pool again.
    conndbcenbdi = null;
    }

    return bOk;
}


private boolean executeQuerys()
	throws GcqsQuerySystemException
{
	try {

	// The result is stored as one entry [query name, ResultSet], and vResultSet changes only after
	// executeQuery succeeds. SQLException maps to code -1 and other exceptions to -2.
	Vector vResultSetAux = new Vector(1);

	Vector vResultSetQuery = new Vector(2);
	vResultSetQuery.add(0,"CENBDI_QRY_GET_CT_VALUE_BY_NODE");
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
