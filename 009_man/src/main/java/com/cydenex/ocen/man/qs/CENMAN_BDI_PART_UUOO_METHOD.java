/*
 * Runs one parameterised query that lists the distinct work-unit codes, descriptions and absolute
 * unit amounts reached from a given CENMAN_EM_ORDEN_TRABAJO.ID_OT through its CENMAN_PEDIDO row,
 * and hands the open ResultSet back through IExecutorMethod. Callers store the method name and
 * arguments with init and may supply their own connection with setConnection before calling an
 * execute overload. execute closes any earlier statement, then prepare borrows a pooled connection
 * and builds the statement, and executeQuerys binds the single argument and stores the result. The
 * ResultSet is then read through getResultSet or getResults, and closeStatements releases the
 * statement and any pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_BDI_PART_UUOO_METHOD implements IExecutorMethod
{
	private String errorMessage = null;
	private String methodName = null;
	/**
	 * One block per query, each block a Vector of String parameter values; with a single query
	 * this must look like [["1234"]].
	 */
	private Vector arguments = null;
	/**
	 * Outer Vector with one entry, itself a [query name, ResultSet] pair; null until a query has
	 * run.
	 */
	private Vector resultSet = null;
	/**
	 * True once a caller has supplied its own connection; from then on openConnections and
	 * closeConnections leave the pool alone, so the caller owns that connection.
	 */
	private boolean connectionSet = false;
	private String userLanguage = null;
	private PreparedStatement statement = null;
	private Pool pool = Pool.getInstance();
	private Connection dbConnection = null;

public void init(String method, Vector argumentValues, long userId, String userName, long profileId, String language, String country)
{
	methodName = method;

	userLanguage = language.toUpperCase();

	arguments = argumentValues;
}

public void setConnection(Connection conn)
{
	// A null connection is ignored and pooled mode stays in effect; otherwise any pooled
	// connection is returned first, because once connectionSet is true closeConnections would
	// never release it.
	if (conn != null)
	{
		closeConnections();

		dbConnection = conn;

		connectionSet = true;
	}
}

public Vector getMaxNumberOfRecords()
{
	// Single entry 0, in step with the setMaxRows(0) call in prepare.
	Vector maxNumberOfRecords = new Vector(1);

	maxNumberOfRecords.add(0, new Integer(0));

	return maxNumberOfRecords;
}

public ResultSet getResultSet(String queryName) throws NameNotFoundException
{
	// Only this exact, case-sensitive name is accepted, and execute must have run first, since
	// resultSet is null until then.
	if ( queryName.equals("CENMAN_BDI_PART_UUOO_QUERY") )
		return (ResultSet) ((Vector) resultSet.get(0)).get(1);
	else
		throw new NameNotFoundException(13, queryName);
}

public boolean execute() throws GcqsQuerySystemException
{
	return execute(ResultSet.TYPE_FORWARD_ONLY);
}

public boolean execute(int browseMode) throws GcqsQuerySystemException
{
	boolean result = false;

	try
	{
		// Closing first releases the previous statement and pooled connection, so prepare starts
		// from a freshly borrowed one.
		closeStatements();

		prepare(browseMode);

		result = executeQuerys();
	}
	catch (GcqsQuerySystemException ex)
	{
		throw ex;
	}
	catch (SQLException ex)
	{
		// Failures while closing or preparing are reported as code -1 with the driver's message.
		throw new GcqsQuerySystemException(-1, ex.toString());
	}

	return result;
}

public boolean execute(String method, Vector arguments) throws GcqsQuerySystemException
{
	return execute(method, arguments, ResultSet.TYPE_FORWARD_ONLY);
}

public boolean execute(String method, Vector arguments, int browseMode) throws GcqsQuerySystemException
{
	boolean result = false;

	try
	{
		closeStatements();

		methodName = method;

		this.arguments = arguments;

		prepare(browseMode);

		result = executeQuerys();
	}
	catch (GcqsQuerySystemException ex)
	{
		throw ex;
	}
	catch (SQLException ex)
	{
		throw new GcqsQuerySystemException(-1, ex.toString());
	}

	return result;
}

public Vector getResults()
{
	return resultSet;
}

public void closeStatements() throws SQLException
{
	errorMessage = new String();
	boolean hasError = false;

	try
	{
		if (statement != null) statement.close();
	}
	catch (SQLException sqlex)
	{
		errorMessage += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		hasError = true;
	}
	statement = null;

	// Throws when either the statement close or the connection release failed; closing a statement
	// also closes the ResultSet it produced, so callers must finish reading before calling this.
	if (hasError || !closeConnections()) throw new SQLException(errorMessage);
}

private void prepare(int browseMode) throws SQLException, GcqsQuerySystemException
{
	// Exactly one argument block is required, one per query; two blocks, for example, give code 6
	// before any connection is taken.
	if (arguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

	// A pool failure surfaces here as an SQLException carrying the message collected by
	// openConnections, which execute then wraps as code -1.
	if (!openConnections()) throw new SQLException(errorMessage);

	String query = "SELECT DISTINCT " +
					 "  CENMAN_CONTR_CUADRO_UUOO.COD_UNIDAD_OBRA ," +
					 "   CENMAN_UNIDADES_OBRA.DES_UUOO AS DES_UNIDAD_OBRA ," +
					 "   ABS ( CENMAN_CONTR_CUADRO_UUOO.IMP_UNIDAD ) AS IMP_UNIDAD " +
					 "  FROM " +
					 "  CENMAN_EM_ORDEN_TRABAJO ," +
					 "   CENMAN_PEDIDO ," +
					 "   CENMAN_CONTR_CUADRO_UUOO ," +
					 "   CENMAN_UNIDADES_OBRA " +
					 "  WHERE  " +
					 "  ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? ) AND  " + 
					 "  ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO ) AND  " +
					 "  ( CENMAN_PEDIDO.ID_PEDIDO = CENMAN_CONTR_CUADRO_UUOO.ID_PEDIDO ) AND  " +
					 "  ( CENMAN_CONTR_CUADRO_UUOO.COD_UNIDAD_OBRA = CENMAN_UNIDADES_OBRA.COD_UUOO )  " + 
					 "  " +
					 "/*" +
					 "and CENMAN_PEDIDO.ID_NODO_GESTION IN (  " +
					 "  select id_secuencial_elementos from cenbde_v_elementos  " +
					 "  CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL  " +
					 "  start with cenbde_v_elementos.id_secuencial_elementos = CENMAN_UNIDADES_OBRA.id_secuencial_elementos) " +
					 "*/";
					 
	query = replaceLanguage(query,"LAN_i18N",userLanguage);

	// browseMode becomes the ResultSet type, TYPE_FORWARD_ONLY unless the caller passes another;
	// results are always read-only.
	statement = dbConnection.prepareStatement(query, browseMode, ResultSet.CONCUR_READ_ONLY);

	// Zero means no row cap under JDBC.
	statement.setMaxRows(0);
}

        /**
         * Replaces every non-overlapping occurrence left to right; for example 'LAN_i18N' with
         * "ES" becomes 'ES', and "aaa" with "aa" replaced by "b" becomes "ba".
         */
        public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
            // An empty pattern would match at startIdx on every pass without advancing, so the
            // input is returned unchanged.
            if ( aOldPattern.equals("")) {
              return aInput;
            }

            StringBuffer result = new StringBuffer();
            //startIdx and idxOld delimit various chunks of aInput; these
            //chunks always end where aOldPattern begins
            int startIdx = 0;
            int idxOld = 0;
            while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
              //grab a part of aInput which does not include aOldPattern
              result.append( aInput.substring(startIdx, idxOld) );
              //add aNewPattern to take place of aOldPattern
              result.append( aNewPattern );

              //reset the startIdx to just after the current match, to see
              //if there are any further matches
              startIdx = idxOld + aOldPattern.length();
            }
            //the final chunk will go to the end of aInput
            result.append( aInput.substring(startIdx) );
            return result.toString();
  }


private boolean openConnections()
{
	boolean ok = true;

	errorMessage = new String();

	if (!connectionSet)
	{
		try
		{
			// A connection already held is reused, so repeated runs without closeStatements borrow
			// only once.
			if (dbConnection == null) dbConnection = pool.getConnection("dbcenman", "CENMAN_BDI_PART_UUOO_METHOD");
		}
		catch (Exception excp)
		{
			errorMessage += "Msg=" + excp.getMessage() + "\r\n";
			ok = false;
		}
	}

	return ok;
}

private boolean closeConnections()
{
	boolean ok = true;

	errorMessage = new String();

	if (!connectionSet)
	{
		try
		{
			// Only pooled connections go back to the pool; one given through setConnection is left
			// open for its owner.
			if (dbConnection != null) pool.freeConnection("dbcenman", "CENMAN_BDI_PART_UUOO_METHOD", dbConnection);
		}
		catch (Exception excp)
		{
			errorMessage += "Msg=" + excp.getMessage() + "\r\n";
			ok = false;
		}

		dbConnection = null;
	}

	return ok;
}

private boolean executeQuerys() throws GcqsQuerySystemException
{
	try
	{
		Vector resultSetAux = new Vector(1);
		Vector queryArgument = (Vector) arguments.get(0);

		// The single block must hold exactly one value, the ID_OT; any other count gives code 1.
		if (queryArgument.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");

		// Parsed as a Double and truncated, so "1234" and "1234.9" both bind 1234.
		statement.setLong(1, (new Double((String) queryArgument.get(0))).longValue());

		Vector resultSetQuery = new Vector(2);
		resultSetQuery.add(0, "CENMAN_BDI_PART_UUOO_QUERY");
		// The ResultSet stays tied to statement and is valid only until that statement is closed.
		resultSetQuery.add(1, statement.executeQuery());
		resultSetAux.add(0, resultSetQuery);

		resultSet = resultSetAux;
	}
	catch(SQLException sqlex)
	{
		throw new GcqsQuerySystemException(-1, sqlex.toString());
	}
	catch(GcqsQuerySystemException ex)
	{
		throw ex;
	}
	catch(Exception ex)
	{
		// Other runtime errors, such as NumberFormatException from a non-numeric argument or
		// ClassCastException from a non-String one, become code -2.
		throw new GcqsQuerySystemException(-2, ex.toString());
	}

	return true;
}

}
