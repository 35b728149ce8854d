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
 * Runs one fixed query that lists the holiday days of a calendar, keyed by
 * ID_SECUENCIAL_INVENTARIO rather than by element. Each instance holds at most one prepared
 * statement and one connection at a time.
 */
public class CENBDI_COMUN_GET_HOLIDAY_CALENDAR_BY_PHYSICAL_CODE
	implements IExecutorMethod {
	
/**
 * Constructor
 */    
	public CENBDI_COMUN_GET_HOLIDAY_CALENDAR_BY_PHYSICAL_CODE() { }
    
/**
 * Class variables
 */
	private String strError                   = null;
	private String strMethodName              = null;
	private Vector vArguments                 = null;
	private Vector vResultSet                 = null;
	/**
	 * Becomes true once a caller supplies a connection. After that the pool is never used again by
	 * this instance, and closing that connection is the caller's job.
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
		// Null is ignored. Any pooled connection is freed before the supplied one replaces it, so
		// it is not left checked out.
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
	   	// A single entry for the single query; 0 agrees with the setMaxRows(0) call in prepare.
	   	vMaxNumberOfRecords.add(0, new Integer(0)); // CENBDI_COMUN_GET_HOLIDAY_CALENDAR_BY_PHYSICAL_CODE
	   	return vMaxNumberOfRecords;
	}

/**
 * It returns a result set Object corresponding with the string argument passed for the application.
 * @param strQueryName String
 * @return ResultSet
 * @throws NameNotFoundException
 */    
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Only meaningful after execute has succeeded, since vResultSet is null until then. The
		// caller reads an open result set that closeStatements will later close.
		if (strQueryName.equals("CENBDI_COMUN_GET_HOLIDAY_CALENDAR_BY_PHYSICAL_CODE")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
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
			// SQL failures become code -1 with the driver's text.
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

		// Nulled even if close threw, so a stale statement is never reused.
		ps0 = null;

		// The connection is still released when the statement close failed, and a failure in
		// either step is thrown as one SQLException.
		if (bError || !closeConnections()) throw new SQLException(strError);
	}


/**
 * It prepares the statements to the execution.
 * @param nBrowseMode Integer browse mode of ResultSet object supplied
 * @throws SQLException
 * @throws GcqsQuerySystemException
 */    
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// One argument block per query is required. The count is checked first, so a bad call
		// never takes a connection from the pool.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L,
				"Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// Filters to FESTIVO = '1' and sorts by DIA ascending.
		String sQueryToken0 = "SELECT ID_CALENDARIO , FESTIVO , DIA , OPTIMIST_LOCK " +
					"  FROM CENBDT_CALENDARIO_LABORAL " +
					"  WHERE ID_SECUENCIAL_INVENTARIO = ? " +
					"  AND FESTIVO = '1' " +
					"  ORDER BY DIA ASC";

		ps0 = conndbcenbdi.prepareStatement(sQueryToken0,
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		// 0 lifts the JDBC row limit.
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
				// Only requests a connection when none is held, so repeated prepares do not take
				// extra pool connections.
				if (conndbcenbdi == null) 	conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_COMUN_GET_HOLIDAY_CALENDAR_BY_PHYSICAL_CODE");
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
				if(conndbcenbdi != null) refPool.freeConnection("dbcenbdi","CENBDI_COMUN_GET_HOLIDAY_CALENDAR_BY_PHYSICAL_CODE",conndbcenbdi);
			}
			catch(Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Set to null whether or not the free succeeded, which keeps a connection from being
			// returned twice.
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
			// Exactly one value is expected, the inventory identifier; any other count gives code
			// 1.
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L,
					"Invalid number of arguments");
			}
			// Parsed as a double and truncated toward zero: "7" and "7.5" both bind 7. Null,
			// non-string or unparsable input is reported as code -2.
			ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());

			vQueryToken = new Vector(2);
			vQueryToken.add(0,"CENBDI_COMUN_GET_HOLIDAY_CALENDAR_BY_PHYSICAL_CODE");
			vQueryToken.add(1, ps0.executeQuery());
			vResultSetAux.add(0,vQueryToken);
			// Replaced only on success, so after a failure getResults still returns the earlier
			// vector.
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
