/*
 * Reads the logos attached to an element and to the elements above it in a parent chain, using one
 * fixed read-only query on dbcenbdi. The argument vector is stored by init or the argument-taking
 * execute. execute then prepares the statement, binds the element id and runs it, keeping the open
 * ResultSet under the class name for getResultSet and getResults. A connection given through
 * setConnection is used and never released to the pool. Otherwise prepare borrows one and
 * closeStatements gives it back.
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

public class CENBDI_COMUN_CONSULTA_LOGO_USU implements IExecutorMethod {
	private String						error = null;
	private String						methodName = null;
	private Vector 						arguments = null;
	private Vector 						resultSets = null;
	/**
	 * Set by the first non-null setConnection and never cleared, so pool handling stays off for
	 * the rest of this object's life.
	 */
	private boolean						connectionSet = false;
	private PreparedStatement statement = null;
	private	Pool 							pool = Pool.getInstance();
	private	Connection 				connection = null;
	

	public void init(String method, Vector argumentValues, long userId, String userName, long profileId, String language, String country) {
		methodName = method;
		arguments = argumentValues;
  }

	/**
	 * If no external connection was set yet, a pooled one held from an earlier run is freed before
	 * being replaced.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
      closeConnections();
    	connection = conn;
			connectionSet = true;
		}

  }

	/**
	 * One entry holding 0, matching the single query.
	 */
	public Vector getMaxNumberOfRecords() {
    Vector maxNumberOfRecords = new Vector(1);
		maxNumberOfRecords.add(0, new Integer(0));
		return maxNumberOfRecords;
  }

	/**
	 * Valid only after a successful execute, because resultSets is null before then. The entry is
	 * a two-element vector of name and ResultSet.
	 */
	public ResultSet getResultSet(String queryName) throws NameNotFoundException {
		if (queryName.equals("CENBDI_COMUN_CONSULTA_LOGO_USU")) {
			return (ResultSet)(((Vector)(resultSets.get(0))).get(1));
		} else {
			throw new NameNotFoundException(((long)(13)), queryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(1003);
  }

	/**
	 * prepare simply overwrites any statement from an earlier run, since closeStatements is not
	 * called here.
	 */
	public boolean execute(int browseMode) throws GcqsQuerySystemException {
		try {
			prepare(browseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
    	throw new GcqsQuerySystemException(((long)(-1)) , ex.toString());
		}
  }

	public boolean execute(String method, Vector argumentsParam) throws GcqsQuerySystemException {
  	return execute(method, argumentsParam, 1003);
  }

	/**
	 * Closing first releases the old statement and a pooled connection, so each run starts from a
	 * freshly borrowed one.
	 */
	public boolean execute(String method, Vector argumentsParam, int browseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
      methodName = method;
    	arguments = argumentsParam;
			prepare(browseMode);
    	return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
		} catch (SQLException ex) {
      throw new GcqsQuerySystemException(((long)(-1)), ex.toString());
		}
  }

	public Vector getResults() {
		return resultSets;
  }

	public void closeStatements() throws SQLException {
		boolean errorOccurred = false;
		error = new String();
	  try {
	  	if (statement != null) {
	    	statement.close();
			}
		} catch (SQLException sqlex) {
	  	error+="Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	    errorOccurred = true;
		}
	  statement = null;
	  // With short-circuit evaluation, the connection is freed only when the statement closed
	  // without error.
	  if (errorOccurred || !closeConnections())
	  	throw new SQLException(error);
	}

	private void prepare(int browseMode) throws SQLException, GcqsQuerySystemException {
  	// Exactly one argument block is required; any other count throws code 6.
  	if (arguments.size() != 1) {
    	throw new GcqsQuerySystemException(((long)(6)), "Arguments blocks and number queries do not match");
		} else {
    	if (!openConnections()) {
      	throw new SQLException(error);
			}
      // The inner CONNECT BY query starts at the element whose id is bound and climbs upward. Each
      // next row is the one whose COD_FUNCIONAL equals the previous row's COD_FUNCIONAL_PADRE. The
      // join keeps only elements with a CENBDT_LOGOS row, highest NUM_NIVEL first.
      statement = connection.prepareStatement("SELECT " +
																						"  CENBDT_LOGOS.ID_SECUENCIAL_ELEMENTOS , " +
 																						"  CENBDT_LOGOS.NOMBRE , " +
 																						"  CENBDT_LOGOS.LOGO , " +
 																						"  ELEMENTOS.NUM_NIVEL, " +
 																						"  CENBDT_LOGOS.LOGO_ADICIONAL " +
 																						"  FROM " +
 																						"  CENBDT_LOGOS , " +
 																						"   ( SELECT ID_SECUENCIAL_ELEMENTOS , NUM_NIVEL " +
 																						"  		FROM " +
 																						"  		CENBDE_V_ELEMENTOS " +
 																						"  		START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? " +
 																						"  		CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL ) ELEMENTOS " +
 																						"  WHERE " +
 																						"   ( CENBDT_LOGOS.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) " +
 																						"  ORDER BY NUM_NIVEL DESC", browseMode, ResultSet.CONCUR_READ_ONLY);
			statement.setMaxRows(0);
		}
  }

	/**
	 * Borrows only when no connection is held and none was supplied. A failure is reported through
	 * error and a false result, which prepare turns into an SQLException.
	 */
	private boolean openConnections() {
		boolean ok = true;
		error = new String();
		if (!connectionSet) {
    	try {
      	if (connection == null) {
        	connection = pool.getConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_LOGO_USU");
      	}
			}
			catch (Exception e) {
	  		error+="Msg=" + e.getMessage() + "\r\n";
	    	ok = false;
		  }
		}
		return ok;
  }

	private boolean closeConnections() {
		boolean ok = true;
		error = new String();
		if (!connectionSet) {
    	try {
      	if (connection != null) {
        	pool.freeConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_LOGO_USU", connection);
      	}
    	} catch (Exception e) {
      	error+="Msg=" + e.getMessage() + "\r\n";
      	ok = false;
    	}
    // Cleared even when freeing fails, so later opens never reuse a connection the pool may still
    // consider handed out.
    connection = null;
		}
    return ok;
  }


	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector newResultSets = new Vector(1);
    	Vector queryArgument = (Vector)(arguments.get(0));
			// The block holds one value, the element id as a string. For example, "1207" binds
			// 1207, and "1207.6" also binds 1207 because longValue truncates.
			if (queryArgument.size() != 1) {
      	throw new GcqsQuerySystemException(((long)(1)), "Invalid number of arguments");
			}
			statement.setLong(1, (new Double(((String)(queryArgument.get(0))))).longValue());

			Vector resultSetEntry = new Vector(2);
			resultSetEntry.add(0, "CENBDI_COMUN_CONSULTA_LOGO_USU");
			resultSetEntry.add(1, statement.executeQuery());
			newResultSets.add(0, resultSetEntry);

  		// Assigned only after executeQuery returns, so a failure keeps the previous vector.
  		resultSets = newResultSets;
    	return true;

		} catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(((long)(-1)) , sqlex.toString());
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(Exception ex) {
			throw new GcqsQuerySystemException(((long)(-2)), ex.toString());
		}
	}
}
