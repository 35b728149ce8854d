package com.cydenex.ocen.emi.qs;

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
  * <code>CENEMI_CRITERIA_INFO_MANAGE_MTD</code> class.<br>
  * Method <code>CENEMI_CRITERIA_INFO_MANAGE_MTD</code>.
  *
  */

public class CENEMI_CRITERIA_INFO_MANAGE_MTD implements IExecutorMethod {
	/**
      * Errors produced when generating the Query System.
	  */
	private String strError = null;
    /**
      * The name of the method, specified by the user.
	  */
	private String strMethodName = null;
    /**
      * Vector containing the arguments for the Querys. It will be a vector of vectors, containing a vector with the arguments for each Query (in the order they appear in that Query).
	  */
	private Vector vArguments = null;
    /**
      * Vector containing the Querys result sets.
	  */
	private Vector vResultSet = null;
	/**
	  * Indicates if the ConnectionList has been assigned.
	  */
	private boolean bSetConnection = false;
    /**
      * <code>PreparedStatement</code> for the Querys that will be executed when calling this method.
	  */
	private PreparedStatement statement = null;
	/**
      * It contains a reference to the current pool.
	  *  Communication with the Pool is done through this class.
	  */
	private Pool refPool = Pool.getInstance();
	/**
      * Java connection associated to the ConnectionList.
	  */
	private Connection conndbcenemi = null;
	/**
      * <code>init</code> method implementation for the <code>IExecutorMethod</code> interface.<br>
      * Initializes the method name and the arguments.
      * @param strMethod The method name.
      * @param vArgumentValues Vector containing the arguments for the method.
					Contains a vector for each block of arguments (one by Query).
      * @param lUserId The current user id.
	  * @param strUserName The current user name.
	  * @param lProfileId The current user profile identifier.
	  * @param strLanguage The Language to use by the current user.
	  * @param strCountry The Country to use by the current user.
	  */
	public void init(java.lang.String strMethod, java.util.Vector vArgumentValues, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry) {
		strMethodName = strMethod;
        vArguments = vArgumentValues;
	}
	/**
      * <code>setConnection</code> method of the <code>IExecutorMethod</code> interface.<br>
	  * Sets the ConnectionList in the method.
	  * @param conn The <code>Connection</code>.
      */
	public void setConnection(Connection conn)
	{
		// A null connection is ignored and the current one stays in use. Otherwise
		// closeConnections runs while bSetConnection is still false, so a connection taken from
		// the pool is returned before it is replaced.
		if (conn != null) {
			// Frees the Connections previously assigned.
			closeConnections();
			conndbcenemi = conn;
			// From here on openConnections and closeConnections skip the pool, so the caller owns
			// this connection and must close it. The flag is never reset in this class.
			bSetConnection = true;
		}
	}

	/**
	  * Gets the MaxNumberOfRecords Vector, containing the maximum number of records allowed for each Query.
	  * @return Vector The vector result of max number of records.
	  */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// There is one entry per query, and 0 agrees with setMaxRows(0) in prepare, meaning no row
		// limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	  * Gets a <code>ResultSet</code> made up with the reports' SQL sentence.
	  * @param strQueryName The query name.
	  * @return ResultSet The <code>ResultSet</code> result of the query.
      * @exception NameNotFoundException If the query name is not found.
	  */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if ( strQueryName.equals("CENEMI_CRITERIA_INFO_MANAGE_QRY") ) {
            // This is valid only after a successful execute. Before that vResultSet is null and
            // this throws NullPointerException, as does a null query name. Element 0 of the entry
            // holds the query name and element 1 the ResultSet.
            return (ResultSet) ( (Vector) vResultSet.get(0) ).get(1);			
        }
        else { throw new NameNotFoundException(13L, strQueryName); } 
	}

	/**
	  * Executes the Querys using the previous information and initializes the attributes used by the rest of methods, once executed.
      * @return boolean <b>true</b> if the Querys were correctly executed.
	  * @exception GcqsQuerySystemException If any error is produced when generating the Query in the method checking or querying process.
	  */
	public boolean execute() throws GcqsQuerySystemException {
		// Forward-only is the default result set type; execute(int) lets the caller pass a
		// scrollable type instead.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	  * Executes the Querys using the previous information and initializes the attributes used by the rest of methods, once executed.
	  * @param nBrowseMode Method parameter. It determines the result set type of the prepared statement.
      * @return boolean <b>true</b> if the Querys were correctly executed.
	  * @exception GcqsQuerySystemException If any error is produced when generating the Query in the method checking or querying process.
	  */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch ( GcqsQuerySystemException ex ) {
			// Rethrown as is so that codes such as 6 (block count) or 1 (argument count) reach the
			// caller; only SQLException is mapped to -1.
			throw ex;
		}
		catch ( SQLException ex ) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	  * Executes the Querys using the previous information and initializes the attributes used by the rest of methods, once executed. It also request a new ConnectionList.
      * @param strMethod Method name given by the user on the call.
      * @param vArgumentsParam Vector containing the arguments for the Querys. It will be a vector of vectors, each one of them containing the arguments for each Query.
      * @return boolean <b>true</b> if the Querys were correctly executed.
	  * @exception GcqsQuerySystemException If any error is produced when generating the Query in the method checking or querying process.
	  */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY); 
	}

	/**
	  * Executes the Querys using the previous information and initializes the attributes used by the rest of methods, once executed. It also request a new ConnectionList.
      * @param strMethod Method name given by the user on the call.
      * @param vArgumentsParam Vector containing the arguments for the Querys. It will be a vector of vectors, each one of them containing the arguments for each Query.
	  * @param nBrowseMode Method parameter. It determines the result set type of the prepared statement.
      * @return boolean <b>true</b> if the Querys were correctly executed.
	  * @exception GcqsQuerySystemException If any error is produced when generating the Query in the method checking or querying process.
	  */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// This releases the previous statement and, for a pool connection, the connection
			// itself before prepare takes a fresh one. A close failure surfaces as code -1 and
			// nothing is executed.
			closeStatements();
			strMethodName = strMethod;
			// The arguments arrive directly through this method.
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch ( GcqsQuerySystemException ex ) {
			throw ex;
		}
		catch ( SQLException ex ) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	/**
	  * Gets a <code>Vector</code> with the ResultSets got when executing the method's queries (if executed or not, this method does not take care of that).
        * Return vector has one vector by query, containing:<br>
		*     [0] - Query Name used to identify the resultSet<br>
		*     [1] - ResultSet<br>
        *     In this case only one result, as there is only one query.
		* @return Vector Vector result of the resultSet.
	  */
	public Vector getResults() {
		return vResultSet;
	}    

	/**
	  * Closes all statements created previously and frees the pool connection.
	  * @exception SQLException If any error is produced when closing the resources.
	  */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
            if (statement != null) { statement.close(); }
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a later call does not try to close the same statement
		// again.
		statement = null;
		if ( bError || !closeConnections() ) { throw new SQLException(strError); }
	}
	/**
	  * Private auxiliary method.<br>
      * It prepares the statement.
	  * It it also the responsible of making the database connections (through the references to the pool).
      * The number of argument blocks in vArguments is checked against the number of queries.
	  * It is used by both execute(int) method and execute(String, Vector, int) method.
	  * @param nBrowseMode Method parameter. It determines the result set type of the prepared statement.
	  * @exception SQLException If any error is produced when generating the Query in the method checking or querying process.
	  * @exception GcqsQuerySystemException If any error is produced when generating the Query in the method checking or querying process.
	  */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Exactly one argument block is accepted, one per query. The check runs before a
        // connection is taken, so a mismatch leaves the pool untouched. A null vArguments throws
        // NullPointerException here, which no execute overload converts.
        if ( vArguments.size() != 1 ) { throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"); } 
		// Opens the ConnectionList.
        if ( !openConnections() ) { throw new SQLException(strError); }
        // The statement of an earlier execute, and its ResultSet, are closed before being replaced.
        if ( statement != null ) { PreparedStatement previous = statement; statement = null; previous.close(); }
        // Query ROWS = 0 (no rows limit).
        statement = conndbcenemi.prepareStatement("SELECT   " +
"\t CENEMI_MANAGEMENT_CRITERIA.ID_MANAGE_CRITERIA,   " +
"\t CENEMI_MANAGEMENT_CRITERIA.DESCRIPTION,   " +
"\t (SELECT CENEMI_CRITERIA_TYPE.IS_COLUMN FROM CENEMI_CRITERIA_TYPE WHERE CENEMI_CRITERIA_TYPE.ID_CRITERIA_TYPE = CENEMI_MANAGEMENT_CRITERIA.ID_CRITERIA_TYPE) AS IS_COLUMN,   " +
"\t (SELECT CENEMI_CRITERIA_TYPE.IS_ROW FROM CENEMI_CRITERIA_TYPE WHERE CENEMI_CRITERIA_TYPE.ID_CRITERIA_TYPE = CENEMI_MANAGEMENT_CRITERIA.ID_CRITERIA_TYPE) AS IS_ROW\t   " +
"FROM   " +
"\t CENEMI_MANAGEMENT_CRITERIA   " +
"WHERE   " +
"\t ID_CRITERIA_TYPE IN (   " +
"\t\tSELECT ID_CRITERIA_TYPE   " +
"\t\tFROM CENEMI_CRITERIA_TYPE,   " +
"\t\t\t (SELECT   " +
"\t\t\t \t\t CENEMI_INFO_MANAGEMENT.ID_INFO_MANAGEMENT,   " +
"\t\t\t \t\t CENEMI_INFO_MANAGEMENT.ID_CRITERIA_TYPE_ROW,   " +
"\t\t\t \t\t CENEMI_INFO_MANAGEMENT.ID_CRITERIA_TYPE_COL   " +
"\t\t\t\tFROM   " +
"\t\t\t \t\t CENEMI_INFO_MANAGEMENT,   " +
"\t\t\t \t\t CENEMI_SORT_CRITERIA   " +
"\t\t\t\tWHERE   " +
"\t\t\t \t\t CENEMI_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE = ? AND   " +
"\t\t\t \t\t CENEMI_INFO_MANAGEMENT.ID_MANAGE_CRITERIA = CENEMI_SORT_CRITERIA.ID_MANAGE_CRITERIA AND   " +
"\t\t\t\t\t CENEMI_SORT_CRITERIA.ID_SORT_CRITERIA = ? ) INFO   " +
"\t\tWHERE   " +
"\t\t\t CENEMI_CRITERIA_TYPE.IS_ROW = 1 AND CENEMI_CRITERIA_TYPE.ID_CRITERIA_TYPE = INFO.ID_CRITERIA_TYPE_ROW OR   " +
"\t\t\t CENEMI_CRITERIA_TYPE.IS_COLUMN = 1 AND CENEMI_CRITERIA_TYPE.ID_CRITERIA_TYPE = INFO.ID_CRITERIA_TYPE_COL)",
                                                       nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // In the inner WHERE, AND binds tighter than OR. A criteria type therefore qualifies
        // either as a row type equal to ID_CRITERIA_TYPE_ROW or as a column type equal to
        // ID_CRITERIA_TYPE_COL. IS_COLUMN and IS_ROW are looked up again for each returned row.
        // Zero means no row limit.
        statement.setMaxRows(0);      
	}
	/**
	  * Private auxiliary method.<br>
	  * Opens the Connections from the Pool.
      * The object's databases connection references are filled this way, getting them from the pool.
	  *	@return boolean <b>true</b> If the Connection was correctly obtained. <b>false</b> any other case.
	  */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if ( !bSetConnection ) {		
			try {
                // A connection already held is reused, so repeated execute calls share one pool
                // connection until closeStatements frees it.
                if ( conndbcenemi == null ) { conndbcenemi = refPool.getConnection("dbcenemi", "CENEMI_CRITERIA_INFO_MANAGE_MTD"); }
			}
			catch (Exception excp) {
				// The pool error is only recorded here; prepare turns the false result into an
				// SQLException carrying this text, which execute maps to code -1.
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;   
	}
	/**
	  * Private auxiliary method.<br>
	  * Closes the database Connection references and frees them in the pool.
      * It is done when re-initializing, to prevent from pending connections not being closed.
	  *	It is also called when closing the statements.
	  * @return boolean <b>true</b> If the connection was correctly closed. <b>false</b> any other case.
	  */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		// A connection passed to setConnection is never freed or closed here.
		if ( !bSetConnection ) {
			try {
                // The connection obtained from the pool is freed.
                if (conndbcenemi != null) { refPool.freeConnection("dbcenemi", "CENEMI_CRITERIA_INFO_MANAGE_MTD", conndbcenemi);    }
			}	
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
            // Dropped even if freeing failed, so the next openConnections asks the pool for a new
            // one.
            conndbcenemi = null;
		}
		return bOk;   
	}
	/**
	  * Private auxiliary method.<br>
	  * It executes the prepared Query.
	  * Each Query is characterized within the results by its name and the ResultSet.
      * @return boolean <b>true</b> If the Querys were correctly executed.
	  * @exception GcqsQuerySystemException If any error is produced when executing the Query in the method checking or querying process.
	  */
	private boolean executeQuerys() throws GcqsQuerySystemException {		
		try {
            Vector vResultSetAux = new Vector(1);
            // The arguments for each Query are retrieved.
            Vector vQueryArgument = (Vector) vArguments.get(0);
            // The arguments are checked (they need to match the indicated ones).
            if (vQueryArgument.size() != 2 ) { 
				// Exactly two values are required, matching the two placeholders. Any other count
				// gives code 1 before anything is bound.
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); 
            }
            // The arguments are assigned.            
            statement.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());            
            // In order, the two values bind ID_TYPE_INFO_MANAGE and ID_SORT_CRITERIA, so swapping
            // them changes the filter. Each must be a String. It is parsed as a double and
            // truncated toward zero, so "12.9" gives 12 and "-3.7" gives -3. Values beyond the
            // long range clamp, so "1e20" gives Long.MAX_VALUE. A null, non-numeric or non-String
            // value throws and ends up as code -2.
            statement.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());            
            // The resultSet entry is created (Query name and ResultSet).
            Vector vResultSetQuery = new Vector(2);
            // The Query name is added first.
            vResultSetQuery.add(0, "CENEMI_CRITERIA_INFO_MANAGE_QRY");
            // Then the query is executed and its ResultSet added in the second drawer.
            vResultSetQuery.add(1, statement.executeQuery());
            // Finally it is added to the results vector, in the drawer corresponding to that block.
            vResultSetAux.add(0, vResultSetQuery);
			// Assigns the ResultSet to the global vector vResultSet.
			vResultSet = vResultSetAux;
		}
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(Exception ex) {
			// Any other failure, such as an argument block that is not a Vector or a value that
			// cannot be parsed, is reported as code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
        // Reached only when the query ran; on any failure vResultSet keeps its previous value.
        return true;
    }
}
