/*
 * Computes five single-row sums over work orders (CENMAN_EM_ORDEN_TRABAJO) whose ID_PADRE_REV lies
 * in the CENMAN_RP_ELEMENTOS tree rooted at a given element: NUM_HORAS, IMP_HORA times NUM_HORAS,
 * spares cost, 'PROPIO' material cost and 'PROPIO' other costs. A caller runs init and, if it
 * wants, setConnection, then one of the execute overloads, and then reads the results through
 * getResultSet or getResults. Each execute closes the previous statements and frees the pooled
 * connection. It then takes a connection again, prepares all five statements and binds two numbers
 * per query from five argument blocks. Finally it stores name/ResultSet pairs in vResultSet in a
 * fixed order that getResultSet indexes into.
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

public class CENMAN_RP_BUS_DET_ER_PROP_PREV implements IExecutorMethod {
	/**
	 * Collects close and connection error messages; it is reset by closeStatements,
	 * openConnections and closeConnections, so only the latest step's messages survive.
	 */
	private String	strError;
	private String	strMethodName;
	/**
	 * Five blocks, one per query in the order hours, hours cost, general material, special
	 * material, others; each block holds two numeric strings.
	 */
	private Vector	vArguments;
	/**
	 * After a successful run, five two-element Vectors, each holding {query name, ResultSet}, at
	 * indexes 0 to 4.
	 */
	private Vector	vResultSet;
	/**
	 * True once an external connection is supplied; from then on openConnections and
	 * closeConnections leave conndbcenman untouched.
	 */
	private	boolean	bSetConnection;

	private PreparedStatement hoursHoursStatement;
	private PreparedStatement hoursCostStatement;
	private PreparedStatement generalMatStatement;
	private PreparedStatement specialMatStatement;
	private PreparedStatement othersCostStatement;

	private Pool	refPool;
	private Connection conndbcenman;

	public CENMAN_RP_BUS_DET_ER_PROP_PREV() {
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;

		hoursHoursStatement = null;
		hoursCostStatement = null;
		generalMatStatement = null;
		specialMatStatement = null;
		othersCostStatement = null;

		// The pool is fetched once here; connections are taken from it lazily in openConnections
		// under the "dbcenman" name.
		refPool = Pool.getInstance();
		conndbcenman = null;
	}
	/**
	 * This method initializes internals variables
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		// Only the method name and arguments are kept; the user, profile and locale parameters are
		// not stored.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	/**
	 * This method sets an external connection.
	 * A connection taken from the pool is released first.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			// Runs while bSetConnection is still false, so any connection taken from the pool is
			// returned before the external one replaces it.
			closeConnections();
			conndbcenman=conn;
			bSetConnection=true;
		}
	}
	/**
	 * This method returns a Vector containing maximum number of records to be recovered
	 */
	public Vector getMaxNumberOfRecords() {
		// One zero per query, in the same index order as vResultSet.
		Vector vMaxNumberOfRecords = new Vector(5);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));
		return vMaxNumberOfRecords;
	}
	/**
	 * This method return the ResultSet identifies by query name
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		// Each name maps to a fixed slot of vResultSet, and element 1 of that slot is the
		// ResultSet. The method is only meaningful after a successful execute, and an unknown name
		// raises NameNotFoundException with code 13.
		if (strQueryName.equals("CENMAN_RP_DET_ER_PROP_PREV_HOURS_HOURS_QUERY"))
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		else if (strQueryName.equals("CENMAN_RP_DET_ER_PROP_PREV_HOURS_COST_QUERY"))
			return (ResultSet)(((Vector)vResultSet.get(1)).get(1));
		else if (strQueryName.equals("CENMAN_RP_DET_ER_PROP_PREV_GENERAL_MAT_QUERY"))
			return (ResultSet)(((Vector)vResultSet.get(2)).get(1));
		else if (strQueryName.equals("CENMAN_RP_DET_ER_PROP_PREV_SPECIAL_MAT_QUERY"))
			return (ResultSet)(((Vector)vResultSet.get(3)).get(1));
		else if (strQueryName.equals("CENMAN_RP_DET_ER_PROP_PREV_OTHERS_COST_QUERY"))
			return (ResultSet)(((Vector)vResultSet.get(4)).get(1));
		else throw new NameNotFoundException(13, strQueryName);
	}
	/**
	 * This method executes the queries with forward-only result sets
	 */
	public boolean execute() throws GcqsQuerySystemException {
		// The forward-only type is passed on to prepareStatement in prepare.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * This method prepares and executes the queries with the given result set type
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first releases the pooled connection, so every run starts from a newly
			// fetched one.
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			// Argument-count errors keep their own codes instead of being rewrapped.
			throw ex;
		} catch (SQLException ex) {
			// SQL failures from closing, connecting or preparing are reported with code -1.
			throw new GcqsQuerySystemException(-1,ex.toString());
		} 
	}
	/**
	 * This method executes the queries with new arguments and forward-only result sets
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * This method closes the previous statements and executes the queries with new arguments
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// If closing fails, the exception is thrown before the new method name and arguments
			// are stored, so the old ones remain.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}
	/**
	 * This method return the vResultSet containing all results of this executor
	 */
	public Vector getResults() {
		return vResultSet;
	}
	/**
	 * This method closes all statements and releases the pooled connection
	 */
	public void closeStatements() throws SQLException {
		// Each statement is closed in its own try so that one failure does not stop the others
		// from being closed; all messages are appended to strError.
		strError = new String();
		boolean bError=false;
		try {
			if (hoursHoursStatement != null ) hoursHoursStatement.close();
		} catch (SQLException sqlex) {
			strError +="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
			", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		// The field is nulled even when close failed, so a later call never retries a broken
		// statement.
		hoursHoursStatement = null;
		try {
			if (hoursCostStatement != null ) hoursCostStatement.close();
		} catch (SQLException sqlex) {
			strError +="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
			", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		hoursCostStatement = null;
		try {
			if (generalMatStatement != null ) generalMatStatement.close();
		} catch (SQLException sqlex) {
			strError +="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
			", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		generalMatStatement = null;
		try {
			if (specialMatStatement != null ) specialMatStatement.close();
		} catch (SQLException sqlex) {
			strError +="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
			", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		specialMatStatement = null;
		try {
			if (othersCostStatement != null ) othersCostStatement.close();
		} catch (SQLException sqlex) {
			strError +="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
			", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		othersCostStatement = null;
		// Any close error is raised here, before closeConnections runs.
		if(bError) throw new SQLException(strError);
		// closeConnections resets strError, so this exception carries only the connection release
		// message.
		if(!closeConnections()) throw new SQLException(strError);
	}
/*--------------------------------- Private methods --------------------------------------*/
	// This method checks the argument blocks, opens the connection and prepares the statements
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly five blocks are required, one per prepared statement, otherwise code 6 is
		// thrown.
		if (vArguments.size() != 5)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match") ;
		// With no external connection, this fetches one from the pool when none is held; on
		// failure the pool's message is carried in the SQLException.
		if(!openConnections()) {
			throw new SQLException(strError);
		}
		// Prepare statement, SELECT DISTINCT ...
		hoursHoursStatement = conndbcenman.prepareStatement(
			"SELECT DISTINCT   "+
			"NVL ( SUM ( CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS ) , 0 ) AS HORAS_HORAS_PROP_PREV   "+
			"FROM   "+
			"CENMAN_EM_OT_PR_RRHH_PROPIO ,   "+
			"CENMAN_EM_ORDEN_TRABAJO   "+
			"WHERE    "+
				"( 0=? OR ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO=0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) AND    "+
				"( CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT=CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND    "+
				"( CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN (   "+
						"	SELECT DISTINCT CENMAN_RP_ELEMENTOS.ID_ELEMENTO   "+
						"	FROM CENMAN_RP_ELEMENTOS   "+
						"	START WITH CENMAN_RP_ELEMENTOS.ID_ELEMENTO=?   "+
						"	CONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_ELEMENTO=CENMAN_RP_ELEMENTOS.ID_PADRE_REV   "+
						"	 )    )",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// For the statement above, the first placeholder is a switch: a bound 0 makes 0=? true and
		// drops the FLG_NUEVO test, while any other value keeps only orders with FLG_NUEVO 0 or
		// null. The second placeholder is the root ID_ELEMENTO, and CONNECT BY walks down through
		// ID_PADRE_REV. NVL turns the SUM of no rows into 0, so exactly one row always comes back.
		// setMaxRows(0) means no row limit under JDBC.
		hoursHoursStatement.setMaxRows(0);
		// Prepare statement, SELECT DISTINCT ...
		hoursCostStatement = conndbcenman.prepareStatement(
			"SELECT DISTINCT   "+
			"NVL ( SUM ( CENMAN_EM_OT_PR_RRHH_PROPIO.IMP_HORA*CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS ) , 0 ) AS HORAS_IMPORTE_PROP_PREV   "+
			"FROM   "+
			"CENMAN_EM_OT_PR_RRHH_PROPIO ,   "+
			"CENMAN_EM_ORDEN_TRABAJO   "+
			"WHERE    "+
				"( 0=? OR ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO=0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) AND    "+
				"( CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT=CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND    "+
				"( CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN (   "+
						"	SELECT DISTINCT CENMAN_RP_ELEMENTOS.ID_ELEMENTO   "+
						"	FROM CENMAN_RP_ELEMENTOS   "+
						"	START WITH CENMAN_RP_ELEMENTOS.ID_ELEMENTO=?   "+
						"	CONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_ELEMENTO=CENMAN_RP_ELEMENTOS.ID_PADRE_REV   "+
						"	 )    )",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Same filters as the hours query, but the sum multiplies IMP_HORA by NUM_HORAS for each
		// row before adding.
		hoursCostStatement.setMaxRows(0);
		// Prepare statement, SELECT DISTINCT ...
		generalMatStatement = conndbcenman.prepareStatement(
			"SELECT DISTINCT   "+
			"NVL ( SUM ( CENMAN_EM_OT_PR_REPUESTOS.CAN_PREVISTA*CENMAN_EM_OT_PR_REPUESTOS.IMP_UNITARIO ) , 0 ) AS MATGEN_IMPORTE_PROP_PREV   "+
			"FROM   "+
			"CENMAN_EM_OT_PR_REPUESTOS ,   "+
			"CENMAN_EM_ORDEN_TRABAJO   "+
			"WHERE    "+
				"( 0=? OR ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO=0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) AND    "+
				"( CENMAN_EM_OT_PR_REPUESTOS.ID_OT=CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND    "+
				"( CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN (   "+
						"	SELECT DISTINCT CENMAN_RP_ELEMENTOS.ID_ELEMENTO   "+
						"	FROM CENMAN_RP_ELEMENTOS   "+
						"	START WITH CENMAN_RP_ELEMENTOS.ID_ELEMENTO=?   "+
						"	CONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_ELEMENTO=CENMAN_RP_ELEMENTOS.ID_PADRE_REV   "+
						"	 )    )",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Sums CAN_PREVISTA times IMP_UNITARIO from CENMAN_EM_OT_PR_REPUESTOS, using the same two
		// placeholders in the same order.
		generalMatStatement.setMaxRows(0);
		// Prepare statement, SELECT DISTINCT ...
		specialMatStatement = conndbcenman.prepareStatement(
			"SELECT DISTINCT   "+
			"NVL ( SUM ( CENMAN_EM_OT_PR_MATERIAL.IMP_TOTAL ) , 0 ) AS MATESP_IMPORTE_PROP_PREV   "+
			"FROM   "+
			"CENMAN_EM_OT_PR_MATERIAL ,   "+
			"CENMAN_EM_ORDEN_TRABAJO   "+
			"WHERE    "+
				"( CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO='PROPIO' ) AND    "+
				"( CENMAN_EM_OT_PR_MATERIAL.ID_OT=CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND    "+
				"( 0=? OR ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO=0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) AND    "+
				"( CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN (   "+
						"	SELECT DISTINCT CENMAN_RP_ELEMENTOS.ID_ELEMENTO   "+
						"	FROM CENMAN_RP_ELEMENTOS   "+
						"	START WITH CENMAN_RP_ELEMENTOS.ID_ELEMENTO=?   "+
						"	CONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_ELEMENTO=CENMAN_RP_ELEMENTOS.ID_PADRE_REV   "+
						"	 )    )",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Restricted to COD_AMBITO 'PROPIO'. The switch placeholder still comes before the START
		// WITH one in the text, so the binding order in executeQuerys matches the other queries.
		specialMatStatement.setMaxRows(0);
		// Prepare statement, SELECT DISTINCT ...
		othersCostStatement = conndbcenman.prepareStatement(
			"SELECT DISTINCT   "+
			"NVL ( SUM ( CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA*CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO ) , 0 ) AS OTROS_IMPORTE_PROP_PREV   "+
			"FROM   "+
			"CENMAN_EM_OT_PR_OTROS ,   "+
			"CENMAN_EM_ORDEN_TRABAJO   "+
			"WHERE    "+
				"( CENMAN_EM_OT_PR_OTROS.COD_AMBITO='PROPIO' ) AND    "+
				"( CENMAN_EM_OT_PR_OTROS.ID_OT=CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND    "+
				"( 0=? OR ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO=0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) AND    "+
				"( CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN (   "+
						"	SELECT DISTINCT CENMAN_RP_ELEMENTOS.ID_ELEMENTO   "+
						"	FROM CENMAN_RP_ELEMENTOS   "+
						"	START WITH CENMAN_RP_ELEMENTOS.ID_ELEMENTO=?   "+
						"	CONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_ELEMENTO=CENMAN_RP_ELEMENTOS.ID_PADRE_REV   "+
						"	 )    )",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Sums CAN_PREVISTA times CTE_UNITARIO for 'PROPIO' rows; all five statements share the
		// connection and the requested result set type.
		othersCostStatement.setMaxRows(0);
	}
	/**
	 * This method open the connection to database.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		// An external connection is never fetched or checked here; bOk stays true.
		if(!bSetConnection) {
			try {
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_BUS_DET_ER_PROP_PREV");
			} catch (Exception excp) {
				// Only the message is kept and the exception is swallowed; the caller turns a
				// false result into an SQLException.
				strError +="Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	/**
	 * This method close the connection to database.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		// Only a pooled connection is returned to the pool; an external connection stays open and
		// stays referenced.
		if(!bSetConnection) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_RP_BUS_DET_ER_PROP_PREV", conndbcenman);
			} catch (Exception excp) {
				strError +="Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Cleared even when freeConnection threw, so the next openConnections fetches a fresh
			// connection.
			conndbcenman = null;
		}
		return bOk;
	}
	// This method execute querys defined in this executors.
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// The results are built in a local Vector and assigned to vResultSet only after all
			// five queries succeed; if one fails, the field keeps its previous value. Each
			// argument string is parsed as a Double and truncated by longValue, so "12.9" binds 12
			// and "1e3" binds 1000.
			Vector vResultSetAux = new Vector(5);
			Vector vQueryArgument;
			// Execution of query #1
			vQueryArgument = (Vector)vArguments.get(0);
			// Check blocks and queries with arguments
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments") ;
			// Asign values to query ?
			hoursHoursStatement.setLong( 1, (new Double((String)vQueryArgument.get(0))).longValue() );
			// The second element of the block binds the START WITH element id; the first one,
			// bound above, is the 0=? switch.
			hoursHoursStatement.setLong( 2, (new Double((String)vQueryArgument.get(1))).longValue() );
			// Execute statement
			Vector vResultSetQuery = new Vector(2);
			// The query name stored here is the same key that getResultSet matches, so the two
			// must change together.
			vResultSetQuery.add(0,"CENMAN_RP_DET_ER_PROP_PREV_HOURS_HOURS_QUERY");
			vResultSetQuery.add(1,hoursHoursStatement.executeQuery());
			// The ResultSet stays open only while its statement is open, so the caller must read
			// it before the next execute or closeStatements.
			vResultSetAux.add(0,vResultSetQuery);
			// Execution of query #2
			vQueryArgument = (Vector)vArguments.get(1);
			// Check blocks and queries with arguments
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments") ;
			// Asign values to query ?
			hoursCostStatement.setLong( 1, (new Double((String)vQueryArgument.get(0))).longValue() );
			hoursCostStatement.setLong( 2, (new Double((String)vQueryArgument.get(1))).longValue() );
			// Execute statement
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_RP_DET_ER_PROP_PREV_HOURS_COST_QUERY");
			vResultSetQuery.add(1,hoursCostStatement.executeQuery());
			vResultSetAux.add(1,vResultSetQuery);
			// Execution of query #3
			vQueryArgument = (Vector)vArguments.get(2);
			// Check blocks and queries with arguments
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments") ;
			// Asign values to query ?
			generalMatStatement.setLong( 1, (new Double((String)vQueryArgument.get(0))).longValue() );
			generalMatStatement.setLong( 2, (new Double((String)vQueryArgument.get(1))).longValue() );
			// Execute statement
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_RP_DET_ER_PROP_PREV_GENERAL_MAT_QUERY");
			vResultSetQuery.add(1,generalMatStatement.executeQuery());
			vResultSetAux.add(2,vResultSetQuery);
			// Execution of query #4
			vQueryArgument = (Vector)vArguments.get(3);
			// Check blocks and queries with arguments
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments") ;
			// Asign values to query ?
			specialMatStatement.setLong( 1, (new Double((String)vQueryArgument.get(0))).longValue() );
			specialMatStatement.setLong( 2, (new Double((String)vQueryArgument.get(1))).longValue() );
			// Execute statement
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_RP_DET_ER_PROP_PREV_SPECIAL_MAT_QUERY");
			vResultSetQuery.add(1,specialMatStatement.executeQuery());
			vResultSetAux.add(3,vResultSetQuery);
			// Execution of query #5
			vQueryArgument = (Vector)vArguments.get(4);
			// Check blocks and queries with arguments
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments") ;
			// Asign values to query ?
			othersCostStatement.setLong( 1, (new Double((String)vQueryArgument.get(0))).longValue() );
			othersCostStatement.setLong( 2, (new Double((String)vQueryArgument.get(1))).longValue() );
			// Execute statement
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_RP_DET_ER_PROP_PREV_OTHERS_COST_QUERY");
			vResultSetQuery.add(1,othersCostStatement.executeQuery());
			vResultSetAux.add(4,vResultSetQuery);
			// The field is replaced only at this point, after all five queries have run.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			// The driver's SQL failures during binding or execution become code -1.
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			// Other failures, such as a non-numeric string (NumberFormatException) or a block
			// element that is not a String or a Vector (ClassCastException), become code -2.
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
