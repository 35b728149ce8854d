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
 * Runs one fixed query that lists the holiday days of the calendar attached to one element, keyed
 * by ID_SECUENCIAL_ELEMENTOS. Each instance holds at most one prepared statement and one
 * connection at a time.
 */
public class CENBDI_COMUN_GET_HOLIDAY_CALENDAR_BY_NODE
	implements IExecutorMethod {
	
/**
 * Constructor
 */    
	public CENBDI_COMUN_GET_HOLIDAY_CALENDAR_BY_NODE() { }
    
/**
 * Class variables
 */
	private String strError                   = null;
	private String strMethodName              = null;
	private Vector vArguments                 = null;
	private Vector vResultSet                 = null;
	/**
	 * Becomes true once a caller supplies a connection. From then on this executor never takes or
	 * returns pool connections, so the caller owns that connection and must close it.
	 */
	private boolean bSetConnection            = false;
	
	
	private PreparedStatement ps0             = null;
    private Pool refPool                      = Pool.getInstance() ;
	
	private Connection conndbcenbdi = null;
	
	
/**
 * It is called before to execute the closure.
 * @param strMethod String 
 * @param vArgumentValues Vector of Strings
 */    
	public void init(String strMethod, Vector vArgumentValues,
					 long                      lUserId, 
					 String                    strUserName, 
					 long                      lProfileId, 
					 String                    strLanguage, 
					 String                    strCountry) {
		strMethodName = strMethod;
		vArguments    = vArgumentValues;		
	}

/**
 * Set default connection to executor
 * @param conn conn 
 */    
	public void setConnection(Connection conn) {
		// A null connection is ignored and the current one is kept. Otherwise any pooled
		// connection is returned first, so it is not lost when replaced.
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}


	/**
	 * Get maximum number of records for each query permited.
	 * @return java.util.Vector
	 */
	public Vector getMaxNumberOfRecords() {
	   	Vector vMaxNumberOfRecords  = new Vector(1);
	   	// One entry per query, in query order; 0 matches the row limit of 0 set in prepare.
	   	vMaxNumberOfRecords.add(0, new Integer(0)); // CENBDI_COMUN_GET_HOLIDAY_CALENDAR_BY_NODE
	   	return vMaxNumberOfRecords;
	}

/**
 * It returns a result set Object corresponding with the string argument passed for the application.
 * @param strQueryName String
 * @return ResultSet
 * @throws NameNotFoundException
 */    
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Valid only after a successful execute, because vResultSet is null before that. The
		// result set handed out stays open until closeStatements runs.
		if (strQueryName.equals("CENBDI_COMUN_GET_HOLIDAY_CALENDAR_BY_NODE")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else throw new NameNotFoundException(13L, strQueryName);
	}


/**
 * It executes the closure and return a result vector.
 * If you want to execute again the closure you must call first closeStatements.
 * @return boolean
 * @throws GcqsQuerySystemException
 */    
	public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

/**
 * It executes the closure and return a result vector.
 * If you want to execute again the closure you must call first closeStatements.
 * @param nBrowseMode Integer browse mode of ResultSet object supplied
 * @return boolean
 * @throws GcqsQuerySystemException
 */    
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException excp) {
			throw excp;
		}
		catch (SQLException excp) {
			// Any SQL failure is reported with code -1 and the driver's text.
			throw new GcqsQuerySystemException(-1L,excp.toString());
		}
	}

/**
 * It executes the closure and return a result vector. It replaces the method and arguments values.
 * If you want to execute again the closure you must call first closeStatements.
 * @param strMethod String 
 * @param vArgumentsParam Vector of Strings
 * @return boolean
 * @throws GcqsQuerySystemException
 */    
	public boolean execute(String strMethod, Vector vArgumentsParam)
	throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

/**
 * It executes the closure and return a result vector. It replaces the method and arguments values.
 * If you want to execute again the closure you must call first closeStatements.
 * @param strMethod String 
 * @param vArgumentsParam Vector of Strings
 * @param nBrowseMode Integer browse mode of ResultSet object supplied
 * @return boolean
 * @throws GcqsQuerySystemException
 */    
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments    = vArgumentsParam;				
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException excp) {
			throw excp;
		}
		catch (SQLException excp) {
			throw new GcqsQuerySystemException(-1L,excp.toString());
		}
	}

/**
 * It returns the list with the executed querys. This method has to be called
 * after the result has been returned because the QuerySystem return the object
 * result set opened.
 *
 * Format:
 *   Vector elements:
 *       0: Vector --> with the query 1..
 *       1: Vector --> with the query 2..
 *       . . .
 *       n: Vector --> with the query n..
 *
 *   Query i format:
 *       0: String query name
 *       1: Object result set
 *
 * @return Vector with inside the executed querys
 * @see getResultSet, closeStatements
 */    
	public Vector getResults() {
		return vResultSet;
	}

/**
 * It has to be called after to close the ResultSet returned in the method
 * execute().
 * @throws SQLException
 * @see execute, getResultSet
 */    
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
						if (ps0 != null) ps0.close();
					}
		catch (SQLException excp) {
			strError = strError + "Msg=" + excp.getMessage()
					 + ", Error code=" + excp.getErrorCode()
					 + ", State=" + excp.getSQLState() + "\r\n";
			bError = true;
		}

		// Cleared even when close failed, so the next prepare always builds a new statement.
		ps0 = null;

		// The connection is released even if closing the statement failed, and either failure ends
		// in one SQLException.
		if (bError || !closeConnections()) throw new SQLException(strError);
	}


/**
 * It prepares the statements to the execution.
 * @param nBrowseMode Integer browse mode of ResultSet object supplied
 * @throws SQLException
 * @throws GcqsQuerySystemException
 */    
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is accepted, one per query. A wrong count is rejected with
		// code 6 before any pool connection is taken.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L,
				"Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// Only rows with FESTIVO = '1' are returned, earliest DIA first.
		String sQueryToken0 = "SELECT ID_CALENDARIO , FESTIVO , DIA , OPTIMIST_LOCK " +
					"  FROM CENBDT_CALENDARIO_LABORAL " +
					"  WHERE ID_SECUENCIAL_ELEMENTOS = ? " +
					"  AND FESTIVO = '1' " +
					"  ORDER BY DIA ASC";

		ps0 = conndbcenbdi.prepareStatement(sQueryToken0,
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		// Under JDBC, 0 means no row limit.
		ps0.setMaxRows( 0 );   // CENBDT_CALENDARIO_LABORAL

	}

/**
 * It opens the connections with the databases. If some connection is null
 * it requests the connection to the Pool.
 * @return boolean true if all correct, false if error
 */    
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				// An existing pooled connection is reused rather than requesting a second one.
				if (conndbcenbdi == null) 	conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_COMUN_GET_HOLIDAY_CALENDAR_BY_NODE");
			}
			catch(Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

/**
 * It closes the connections with the databases. It returns the all connections
 * to the Pool.
 * @return boolean true if all correct, false if error
 */    
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if(conndbcenbdi != null) refPool.freeConnection("dbcenbdi","CENBDI_COMUN_GET_HOLIDAY_CALENDAR_BY_NODE",conndbcenbdi);
			}
			catch(Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing fails, so the same connection is never handed back to the
			// pool twice.
			conndbcenbdi = null;
		}
		return bOk;
	}


 /**
  * It executes all queries to the databases.
  * @throws GcqsQuerySystemException
  */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryToken;
			Vector vQueryArgument;

			// Work the arguments
			vQueryArgument = (Vector)vArguments.get(0);
			// The block must hold exactly one value, the element identifier; any other count gives
			// code 1.
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L,
					"Invalid number of arguments");
			}
			// The identifier arrives as a string, is parsed as a double, then truncated toward
			// zero, so "42" and "42.9" both bind 42. A null, non-string or non-numeric value ends
			// up as code -2.
			ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());

			vQueryToken = new Vector(2);
			vQueryToken.add(0,"CENBDI_COMUN_GET_HOLIDAY_CALENDAR_BY_NODE");
			vQueryToken.add(1, ps0.executeQuery());
			vResultSetAux.add(0,vQueryToken);
			// Assigned only after the query has run, so a failed run leaves the previous results
			// in place.
			vResultSet = vResultSetAux;

			return true;
		}
		catch (SQLException excp) {
			throw new GcqsQuerySystemException(-1L,excp.toString());
		}
		catch (GcqsQuerySystemException excp) {
			throw excp;
		}
		catch (Exception excp) {
			throw new GcqsQuerySystemException(-2L,excp.toString());
		}
	}

 }
