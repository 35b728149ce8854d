/*
 * Lists characteristic values for elements of a given type found by walking an inventory hierarchy
 * down from one starting element, restricted to one resto type and drawn from both characteristic
 * value tables. The caller stores arguments with init or passes them to the four-argument execute.
 * prepare only obtains a connection and prepares the statement with the caller's browse mode and
 * read-only concurrency, while executeQuerys validates and binds the three arguments, runs the
 * query and stores the ResultSet under its query name. Statement, connection and results are
 * instance state, so the ResultSet must be read before closeStatements closes the statement and
 * frees a pooled connection.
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

/**
* QS CENBDI_MET_GET_CT_VALUE_UNDER_NODE that obtains CT from an inventory tree
*/
public class CENBDI_MET_GET_CT_VALUE_UNDER_NODE implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;

	/**
	 * True after setConnection supplies a connection. From then on openConnections and
	 * closeConnections leave the pool alone and the caller owns that connection.
	 */
	private boolean bSetConnection = false;


	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection	conndbcenbdi = null;

  public CENBDI_MET_GET_CT_VALUE_UNDER_NODE() {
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
	  // Null is ignored. Otherwise any pooled connection held is returned to the pool before being
	  // replaced by the supplied one.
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
		// One Integer 0 for the single query; prepare also sets setMaxRows(0), which JDBC reads as
		// unlimited rows.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}


	/**
	* This method returns the estructure ResultSet.
	*/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Returns index 1 of the single [query name, ResultSet] entry. vResultSet is null until
		// execute succeeds.
		if (strQueryName.equals("CENBDI_QRY_GET_CT_VALUE_UNDER_NODE")) {
				return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else throw new NameNotFoundException(13, strQueryName);
	}

	/**
	 * TYPE_FORWARD_ONLY is the default browse mode. It reaches prepareStatement as the ResultSet
	 * type.
	 */
	public boolean execute() throws GcqsQuerySystemException {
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
		// The previous statement and any pooled connection are released before the new arguments
		// replace the stored ones.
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

	// The connection is freed only if the statement closed without error. Any failure is rethrown
	// as an SQLException holding the text in strError.
	if (!bError && closeConnections()) return;
	else throw new SQLException(strError);
}

private void prepare(int nBrowseMode)
	throws SQLException, GcqsQuerySystemException
{

	// Only the number of blocks is checked here. The contents of the block are checked later, in
	// executeQuerys.
	if((vArguments.size()) != 1) {
		throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
	}


	if (!openConnections())
		throw new SQLException(strError);

// START WITH picks the starting element, and CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE
// descends to its children and their descendants. In Oracle the COD_TIPO_ELEMENTO filter applies
// after the walk, so elements of other types are still traversed. GROUP BY returns each value once
// per branch, and UNION ALL can repeat a value found in both tables.
ps0 = conndbcenbdi.prepareStatement("SELECT VALOR_CARACTERISTICA  " +
                              							"  FROM (SELECT ID_SECUENCIAL_INVENTARIO " +
                              							"  \t\t FROM CENBDE_V_ELEMENTOS " +
                              							"  \t\t WHERE COD_TIPO_ELEMENTO = ? " +
                              							"  \t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ? " +
                              							"  \t\tCONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEM, " +
                              							"   \t CENBDE_VALOR_CARAC_TIPO TIPO " +
                              							"   WHERE ELEM.ID_SECUENCIAL_INVENTARIO = TIPO.ID_SECUENCIAL_INVENTARIO " +
                              							"   AND TIPO.ID_TIPO_RESTO = ? " +
                              							"   GROUP BY VALOR_CARACTERISTICA" +
                              							"   UNION ALL" +
                              							"   SELECT VALOR_CARACTERISTICA  " +
                              							"  FROM (SELECT ID_SECUENCIAL_INVENTARIO " +
                              							"  \t\t FROM CENBDE_V_ELEMENTOS " +
                              							"  \t\t WHERE COD_TIPO_ELEMENTO = ? " +
                              							"  \t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ? " +
                              							"  \t\tCONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEM, " +
                              							"   \t CENBDE_VALOR_CARAC_LARGA TIPO " +
                              							"   WHERE ELEM.ID_SECUENCIAL_INVENTARIO = TIPO.ID_SECUENCIAL_INVENTARIO " +
                              							"   AND TIPO.ID_TIPO_RESTO = ? " +
                              							"   GROUP BY VALOR_CARACTERISTICA", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
}

private boolean openConnections()
{
    boolean bOk = true;
    strError = new String();

    // A connection is fetched only when none was supplied by the caller and none is held. A
    // failure is recorded in strError and returned as false, which prepare raises as an
    // SQLException.
    if (!bSetConnection) {

    try {
        if (conndbcenbdi == null)
            conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_MET_GET_CT_VALUE_UNDER_NODE");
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
                refPool.freeConnection("dbcenbdi","CENBDI_MET_GET_CT_VALUE_UNDER_NODE", conndbcenbdi);
    }
    catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
    }
    // Cleared even after a failed release, so the next openConnections requests a new connection.
    conndbcenbdi = null;
    }

    return bOk;
}


private boolean executeQuerys()
	throws GcqsQuerySystemException
{
	try {

	Vector vResultSetAux = new Vector(1);

	Vector vQueryArgument;

	vQueryArgument = (Vector)vArguments.get(0);
	// The block must hold three Strings in order: element type code, starting element identifier
	// and resto type. This check runs only after prepare has already built the statement.
	if (vQueryArgument.size() != 3) {
		throw new GcqsQuerySystemException(1, "Invalid number of arguments");
	}

	ps0.setString(1, (String)vQueryArgument.get(0));
	// Numeric arguments are parsed as Double and then truncated by longValue, so "42" and "42.9"
	// both bind 42. A non-numeric string throws NumberFormatException, and a non-String value a
	// ClassCastException; the generic catch reports both as code -2.
	ps0.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());
	ps0.setLong(3, (new Double((String)vQueryArgument.get(2))).longValue());
	// The second UNION ALL branch repeats the same three values at positions 4 to 6, in the same
	// order.
	ps0.setString(4, (String)vQueryArgument.get(0));
	ps0.setLong(5, (new Double((String)vQueryArgument.get(1))).longValue());
	ps0.setLong(6, (new Double((String)vQueryArgument.get(2))).longValue());




	Vector vResultSetQuery = new Vector(2);
	vResultSetQuery.add(0,"CENBDI_QRY_GET_CT_VALUE_UNDER_NODE");
	vResultSetQuery.add(1,ps0.executeQuery());
	vResultSetAux.add(0,vResultSetQuery);


	vResultSet = vResultSetAux;
	return true;
	}
	catch (SQLException sqlex) {
		throw new GcqsQuerySystemException(-1,sqlex.toString());
	}
	catch (GcqsQuerySystemException ex) {
		throw ex;
	}
	catch (Exception ex)	{
		throw new GcqsQuerySystemException(-2,ex.toString());
	}
}

}
