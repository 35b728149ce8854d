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
 * Runs one fixed query without parameters and exposes its rows under the name
 * CENBDT_COMUN_BATCH_GRAPH_MEASURES_CONFIG_QUERY. The connection comes from the pool unless
 * setConnection has supplied one.
 */
public class CENBDT_COMUN_BATCH_GRAPH_MEASURES_CONFIG_METHOD implements IExecutorMethod {
	
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
	
	
	/**
	 * Constructor.
	 */
	public CENBDT_COMUN_BATCH_GRAPH_MEASURES_CONFIG_METHOD() {
	}


	/**
	 * Method init.
	 * @param strMethod a String with the method name
	 * @param vArgumentValues a Vector with the argument values
	 * @param lUserId long with the user identification
	 * @param strUserName a String with the user name
	 * @param lProfileId long with profile identification identification
	 * @param strLanguage a String with language
	 * @param strCountry a String with country
	 */
	public void init(final String strMethod, final Vector vArgumentValues, final long lUserId, final String strUserName,
					 final long lProfileId, final String strLanguage, final String strCountry) {

			this.strMethodName = strMethod;
			this.vArguments = vArgumentValues;
	}
	
	
	/**
	 * Method setConnection.
	 * @param conn Connection with the connection to the database
	 */
	public void setConnection(Connection conn){

		// A null connection is ignored. closeConnections runs before the flag is set, so a pooled
		// connection held from earlier goes back to the pool instead of being dropped. After this,
		// openConnections and closeConnections never touch the pool.
		if ( conn != null ) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	
	/**
	 * Method getMaxNumberOfRecords.
	 * @return Vector with the maximun number of records (nullables)
	 */
	public Vector getMaxNumberOfRecords() {

			Vector vMaxNumberOfRecords = new Vector(1);
			vMaxNumberOfRecords.add(0, new Integer(0));
			return vMaxNumberOfRecords;
	}
	
	
	/**
	 * Method getResultSet. Returns the result set for the query name specified
	 * @param strQueryName a String with the query name
	 */
	public ResultSet getResultSet(final String strQueryName) throws NameNotFoundException {
		
		if (strQueryName.equals("CENBDT_COMUN_BATCH_GRAPH_MEASURES_CONFIG_QUERY")) {
			// The result layout is element 0 -> {query name, ResultSet}. Before a successful
			// execute vResultSet is null, so this throws NullPointerException.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13, strQueryName);
		}
	}


	/**
	 * Override method execute().
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Override method execute( int ) initial state.
	 */
	public boolean execute(final int nBrowseMode) throws GcqsQuerySystemException {
		// Unlike the overload taking a method name, this does not call closeStatements first, so a
		// pooled connection already held is reused.
		try {
			
			// Try to execute the method 
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}


	/**
	 * Override method execute( String, Vector).
	 */
	public boolean execute(final String strMethod, final Vector vArgumentsParam)
		throws GcqsQuerySystemException {
		
			return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Override method execute( String, Vector, int) .
	 */
	public boolean execute(final String strMethod, final Vector vArgumentsParam, final int nBrowseMode)
		throws GcqsQuerySystemException {
		
			try {
				
				// Try to execute the method 
				closeStatements();
				strMethodName = strMethod;
				vArguments = vArgumentsParam;
				prepare(nBrowseMode);
				return executeQuerys();
			} catch (GcqsQuerySystemException ex) {
					throw ex;
			} catch (SQLException ex) {
					throw new GcqsQuerySystemException(-1, ex.toString());
			}
	}


	/**
	 * Override method getResults().
	 */
	public Vector getResults() {
		return vResultSet;
	}


	/**
	 * Method closeStatements.
	 */
	public void closeStatements() throws SQLException {

		strError = new String();
		
		boolean bError = false;
			
		try {
			if (ps0 != null)
				ps0.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()+
						", State=" + sqlex.getSQLState() + "\r\n";
 			bError = true;
		}
	   
		ps0 = null;
		
		// The || short-circuits. If closing the statement failed, the connection is not released
		// and the exception carries the statement error. Otherwise closeConnections resets
		// strError, so any message is its own.
		if ( ( bError ) || ( !closeConnections() ) ) {
			throw new SQLException(strError);
		}
	
	}


	/**
	 * Method prepare. Prepares the querys for execution
	 * @param int nBrowseMode constant for ResultSet.TYPE_SCROLL_INSENSITIVE or
	 * 		  ResultSet.TYPE_FORWARD_ONLY
	 * @exception SQLException  If SQL Error
	 * @exception GcqsQuerySystemException  If Internal error
	 */
	private void prepare(final int nBrowseMode) throws SQLException, GcqsQuerySystemException {
			
			String sQueryToken0 = null;
			
			// Check the number of argument blocks
			if ( vArguments.size() != 1 ) {
				// Exactly one argument block is required because there is one query.
				throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
			}
			
			// Connection with the database
			if ( ! openConnections() ) {
				throw new SQLException(strError);
			}
			
			// Prepare the query
			sQueryToken0 =
				"select distinct "+
				"columna_id, "+
				"nombre_tabla, "+
				"columna_funcion, "+
				"perfil_db, "+
				"columna_nodo, "+
				"columna_fecha_ini,  "+
				"columna_fecha_fin, "+
				"control_nulo "+
				"from cenbdt_batch_graf_medida";
			ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
			// In JDBC, zero means no row limit.
			ps0.setMaxRows(0);
	}


	/**
	 * Method openConnections.
	 * @return boolean true only if the object has obtained the connections
	 */
	private boolean openConnections() {
			
			boolean bOk = true;
			strError = new String();
			
			if ( !bSetConnection ) {
				try {
					if (conndbcenbdi == null) {
						// The connection is fetched lazily and kept across executions until
						// closeConnections returns it.
						conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_COMUN_BATCH_GRAPH_MEASURES_CONFIG_METHOD");
					}
				} catch(Exception excp) {
						strError += "Msg=" + excp.getMessage() + "\r\n";
						bOk = false;
				}
			}
			
			return bOk;
	}


	/**
	 * Method closeConnections.
	 * @return boolean true only if the object has released the connections
	 */
	private boolean closeConnections() {
			
			boolean bOk = true;
			strError = new String();
			
			if ( !bSetConnection ) {
				try {
					if (conndbcenbdi != null) {
						refPool.freeConnection("dbcenbdi", "CENBDT_COMUN_BATCH_GRAPH_MEASURES_CONFIG_METHOD", conndbcenbdi);
					}
				} catch(Exception excp) {
						strError += "Msg=" + excp.getMessage() + "\r\n";
						bOk = false;
				}
				// The reference is cleared even when freeing failed, so the next openConnections
				// asks the pool for a new one.
				conndbcenbdi = null;
			}
			
			return bOk;
	}


	/**
	 * Method executeQuerys.
	 * @return boolean true only if the object has executed the query
	 * @exception GcqsQuerySystemException  If Internal error
	 */	
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			
			// Query execution
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			
			// Argument vector parsing, the query takes no arguments
			vQueryArgument = (Vector)vArguments.get(0);
			// The query has no placeholders, so the block must be empty; any value fails with code
			// 1.
			if (vQueryArgument.size() != 0) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			} 	
			 
			// Add the results of the query
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDT_COMUN_BATCH_GRAPH_MEASURES_CONFIG_QUERY");
			// The ResultSet stays open for the caller. Closing ps0 in closeStatements also closes
			// it, so its rows must be read before that.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			 
			// This is assigned only after the query succeeds, so a failed run leaves the previous
			// results in place.
			vResultSet = vResultSetAux;
			
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			// Anything else, such as a block that is not a Vector, is reported with code -2.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}

} // END OF CLASS CENBDT_COMUN_BATCH_GRAPH_MEASURES_CONFIG_METHOD
