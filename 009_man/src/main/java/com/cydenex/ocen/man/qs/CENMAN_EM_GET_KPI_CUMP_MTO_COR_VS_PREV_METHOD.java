/*
 * Builds and runs six Oracle count queries over work orders in CENMAN_EM_ORDEN_TRABAJO, each for
 * the element subtree rooted at a given functional code, and hands their result sets to the caller
 * through the IExecutorMethod interface. A caller sets up state with init, and optionally
 * setConnection, then calls execute. execute runs prepare, which checks six argument blocks and
 * builds one PreparedStatement per block, then executeQuerys, which runs them into a vector of
 * name/ResultSet pairs. getResults and getResultSet read those pairs. closeStatements closes the
 * statements and returns a pooled connection. The statements, the connection and the result vector
 * are instance fields shared across these calls.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Each query is a UNION ALL of two COUNT selects, so each result set has two rows. The first row
 * counts orders tied directly to a subtree element with no grouping id. The second counts distinct
 * grouped orders linked to subtree elements through CENMAN_EM_OT_ELEMENTOS. Queries 0, 2 and 4
 * filter on FEC_CIERRE_OT, queries 1, 3 and 5 on the state timestamp in CENMAN_EM_OT_ESTADOS, and
 * queries 2 to 5 also filter by a list of ID_TIPO_TBJO values.
 */
public class CENMAN_EM_GET_KPI_CUMP_MTO_COR_VS_PREV_METHOD implements IExecutorMethod  {

	/**
	 * Error text from the latest open, close or statement-close attempt. It is reset to empty at
	 * the start of openConnections, closeConnections and closeStatements, and becomes the message
	 * of the SQLException they lead to.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Outer vector of six argument blocks, one Vector per query in query order. It is set by init
	 * or by the three-argument execute and checked by prepare.
	 */
	private Vector  vArguments = null;
	/**
	 * Six [name, ResultSet] pairs from the last successful executeQuerys; null until then.
	 */
	private Vector vResultSet = null;
	/**
	 * True once a caller-supplied connection is in use. openConnections and closeConnections then
	 * leave the pool alone, so that connection is never fetched or freed here.
	 */
	private boolean bSetConnection = false;
	/**
	 * Upper-cased language code, handed to replaceLanguage for each query text.
	 */
	private String strLanguageUser = null;
	/**
	 * One statement per query block, with the index matching the block; closeStatements closes and
	 * nulls all six.
	 */
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;
	private PreparedStatement ps3 = null;
	private PreparedStatement ps4 = null;
	private PreparedStatement ps5 = null;
	/**
	 * Pool instance taken when the object is built; it is used only while no connection has been
	 * supplied.
	 */
	private Pool refPool = Pool.getInstance();
	/**
	 * Connection on which all six statements are prepared, either from setConnection or fetched
	 * from the pool under the name dbcenman.
	 */
	private Connection conndbcenman = null;

	/**
	 * Stores the method name, the argument blocks and the upper-cased language; the user, profile
	 * and country values are not stored here. strLanguage must be non-null, since toUpperCase is
	 * called on it.
	 */
	public void init(	String strMethod,
						Vector vArgumentValues,
						long lUserId,
						String strUserName,
						long lProfileId,
						String strLanguage,
						String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored and the current one kept. Otherwise, on the first call,
	 * closeConnections runs while bSetConnection is still false, so a connection taken from the
	 * pool earlier goes back to it before the caller's connection replaces it. The boolean result
	 * of closeConnections is not checked.
	 */
	public void setConnection(Connection conn)	{
		if ( conn != null ) {
			closeConnections( );
			conndbcenman = conn;
			// From here on, open and close skip the pool for this instance.
			bSetConnection = true;
		}
	}

	/**
	 * One zero per query, in the same order as the six statements; each statement is also given
	 * setMaxRows(0), which in JDBC means no row limit.
	 */
	public Vector getMaxNumberOfRecords( ) {
		Vector vMaxNumberOfRecords = new Vector(6);
		vMaxNumberOfRecords.add(0, new Integer(0) );
		vMaxNumberOfRecords.add(1, new Integer(0) );
		vMaxNumberOfRecords.add(2, new Integer(0) );
		vMaxNumberOfRecords.add(3, new Integer(0) );
		vMaxNumberOfRecords.add(4, new Integer(0) );
		vMaxNumberOfRecords.add(5, new Integer(0) );
		return vMaxNumberOfRecords;
	}

	/**
	 * Requires a prior successful execute, since vResultSet is null before that. The name is
	 * compared against the labels in the if-chain, and the ResultSet at position 1 of the pair at
	 * that index is returned. The first matching branch wins, and any other name raises
	 * NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException {
		if ( strQueryName.equals( "CENMAN_EM_GET_KPI_NUM_OT_CERR_TOT_QUERY" ) ) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else if ( strQueryName.equals( "CENMAN_EM_GET_KPI_NUM_OT_CANCEL_TOT_QUERY" ) ) {
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}
		else if ( strQueryName.equals( "CENMAN_EM_GET_KPI_NUM_OT_CERR_PREV_NOAM_QUERY" ) ) {
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		}
		else if ( strQueryName.equals( "CENMAN_EM_GET_KPI_NUM_OT_CANC_PREV_NOAM_QUERY" ) ) {
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		}
		else if ( strQueryName.equals( "CENMAN_EM_GET_KPI_NUM_OT_CERR_PREV_NOAM_QUERY" ) ) {
			return (ResultSet)((Vector)vResultSet.get(4)).get(1);
		}
		else if ( strQueryName.equals( "CENMAN_EM_GET_KPI_NUM_OT_CANC_PREV_NOAM_QUERY" ) ) {
			return (ResultSet)((Vector)vResultSet.get(5)).get(1);
		}

		else
			throw new NameNotFoundException(13,strQueryName);
	}

	/**
	 * Runs with forward-only result sets, using the arguments given to init.
	 */
	public boolean execute( ) throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Reuses vArguments from init and does not close statements from an earlier run first. An
	 * SQLException from preparing or connecting is wrapped with code -1.
	 */
	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			// Rethrown unchanged so the codes 1, 6, 11, 12 and 19 raised in prepare, and -1 and -2
			// from executeQuerys, reach the caller.
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * Forward-only variant of the call below.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closes the previous statements and releases a pooled connection first, so a reused instance
	 * drops statements from an earlier run. It then swaps in the new method name and argument
	 * blocks and prepares and runs again. If closeStatements throws, its SQLException is wrapped
	 * with code -1 and the new arguments are not stored.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Returns the field itself, not a copy; null before the first successful execute.
	 */
	public Vector getResults( ) {
		return vResultSet;
	}

	/**
	 * Closes all six statements, carrying on past failures so each one is attempted and every
	 * field ends up null. Under JDBC, closing a statement also closes its ResultSet, so results
	 * from getResults can no longer be read afterwards. The connection is released only when every
	 * close succeeded; otherwise the collected messages are thrown and the connection stays held.
	 */
	public void closeStatements( ) throws SQLException {
		// Start from empty so the message lists only this call's failures, one line per failed
		// close.
		strError = new String();
		boolean bError = false;
		try {
			if ( ps0 != null )  ps0.close();
		}
		catch (java.sql.SQLException sqlex) {
			// The failure is recorded and the remaining statements are still closed; everything is
			// reported once all six have been tried.
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Null the field even on failure so a later call does not try to close the same statement
		// again.
		ps0 = null;
		try {
			if ( ps1 != null )  ps1.close();
		}
		catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;
		try {
			if ( ps2 != null )  ps2.close();
		}
		catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps2 = null;
		try {
			if ( ps3 != null )  ps3.close();
		}
		catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps3 = null;
		try {
			if ( ps4 != null )  ps4.close();
		}
		catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps4 = null;
		try {
			if ( ps5 != null )  ps5.close();
		}
		catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps5 = null;
		// On success this returns quietly. If releasing the pooled connection fails, strError
		// holds that message instead, because closeConnections resets it, and it is thrown below.
		if ( !bError ) {
			if ( closeConnections() )
				return;
		}
		// Reached when a statement close failed or the release failed; the exception carries the
		// text gathered in strError.
		throw new java.sql.SQLException(strError);
	}

	/**
	 * Checks the six argument blocks and builds one PreparedStatement per block. The statement
	 * text comes from getCompleteForm and no JDBC parameters are set before executeQuery, so every
	 * ? must be filled through setArgument or setArgumentArray at the matching index. Failures
	 * raise GcqsQuerySystemException with code 6 (block count), 1 (block size), 19 (empty array),
	 * 11 or 12 (wrong value type), or SQLException when no connection can be opened or a
	 * placeholder is left unset.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void prepare(int nBrowseMode)	throws SQLException, GcqsQuerySystemException	{

		// Exactly six blocks are needed, one per statement; a block count of 5 or 7 fails here
		// with code 6 before any connection is taken.
		if( vArguments.size() != 6 ) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		// The connection is opened only after the count check; if the pool call fails, its message
		// in strError becomes the SQLException.
		if ( !openConnections( ) )
			throw new SQLException( strError );

		/***** QUERY QPREPARED STATEMENT 0 *****/
		String sQueryToken0 = "SELECT COUNT(NUM_OT) AS NUM_OT_CERRADAS_ELEM   FROM CENMAN_EM_ORDEN_TRABAJO,   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE    START WITH COD_FUNCIONAL = ? ) ELEMENTOS   WHERE CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NOT NULL   AND FEC_CIERRE_OT BETWEEN ? AND ?   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?   AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? )   AND FEC_CIERRE_OT <> ?   UNION ALL   SELECT COUNT(DISTINCT NUM_OT) AS NUM_OT_AGRUP   FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM,    (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE    START WITH COD_FUNCIONAL = ? ) ELEMENTOS   WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS   and FEC_CIERRE_OT BETWEEN ? AND ?   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT   AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? )   AND FEC_CIERRE_OT <> ?";
		// The query texts shown contain no LAN_i18N token, so this call returns them unchanged.
		sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
		Vector vQueryArgument = (Vector)vArguments.get(0);
		// Each block's size is checked against the values it must supply before any casting.
		if( vQueryArgument.size() != 5 ) {
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		}
		// Tracks whether the value being cast should be a String[] (true) or a String (false), so
		// a ClassCastException in this block is reported as code 11 or 12 to match.
		boolean bArrayExpected = false;
		try {
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);
			bArrayExpected = false;
			ptSQL0.setArgument(0, (String)vQueryArgument.get(0), 0 );
			bArrayExpected = false;
			// Dates go in through toDateExpression; these date arguments pass 1 as the last
			// setArgument value, while plain strings pass 0.
			ptSQL0.setArgument(1, toDateExpression((String)vQueryArgument.get(1)), 1 );
			bArrayExpected = false;
			ptSQL0.setArgument(2, toDateExpression((String)vQueryArgument.get(2)), 1 );
			bArrayExpected = false;
			ptSQL0.setArgument(3, (String)vQueryArgument.get(3), 0 );
			bArrayExpected = true;
			// The length check itself casts to String[], so a plain String here fails with the
			// flag true and code 11; an empty array is refused with code 19.
			if( ((String[])vQueryArgument.get(4)).length == 0 ) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			ptSQL0.setArgumentArray(4, (String[])vQueryArgument.get(4), 0);
			bArrayExpected = false;
			// Placeholder 5 is the <> test on FEC_CIERRE_OT and takes the to date again, so orders
			// whose close value equals the to date exactly are left out of the count.
			ptSQL0.setArgument(5, toDateExpression((String)vQueryArgument.get(2)), 1 );
			bArrayExpected = false;
			// The second half of the UNION ALL starts here and repeats values 0 to 4 plus the to
			// date, so both counts share one subtree, period, state and service list.
			ptSQL0.setArgument(6, (String)vQueryArgument.get(0), 0 );
			bArrayExpected = false;
			ptSQL0.setArgument(7, toDateExpression((String)vQueryArgument.get(1)), 1 );
			bArrayExpected = false;
			ptSQL0.setArgument(8, toDateExpression((String)vQueryArgument.get(2)), 1 );
			bArrayExpected = false;
			ptSQL0.setArgument(9, (String)vQueryArgument.get(3), 0 );
			bArrayExpected = true;
			if( ((String[])vQueryArgument.get(4)).length == 0 ) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			ptSQL0.setArgumentArray(10, (String[])vQueryArgument.get(4), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(11, toDateExpression((String)vQueryArgument.get(2)), 1 );
			try {
				// A NotEnoughArgumentsException from getCompleteForm becomes an SQLException,
				// which execute then wraps with code -1.
				ps0 = conndbcenman.prepareStatement(ptSQL0.getCompleteForm());
				ps0.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex){
				throw new SQLException(neaex.toString());
			}
		}
		catch(java.lang.ClassCastException ex) {
			// Code 11 if a String[] was expected, 12 if a String was; the flag still holds the
			// kind of value being cast when the exception was raised.
			throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected" );
		}
		/***** QUERY QPREPARED STATEMENT 0 *****/

		/***** QUERY QPREPARED STATEMENT 1 *****/
		String sQueryToken1 = "SELECT COUNT(NUM_OT) AS NUM_OT_ELEM   FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ESTADOS,   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE    START WITH COD_FUNCIONAL = ? ) ELEMENTOS   WHERE CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL   and CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ESTADOS.ID_OT   AND CENMAN_EM_OT_ESTADOS.COD_ESTADO = ?   AND CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS BETWEEN ? AND ?   AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? )   AND CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS <> ?   UNION ALL   SELECT COUNT(DISTINCT NUM_OT) AS NUM_OT_AGRUP   FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ESTADOS, CENMAN_EM_OT_ELEMENTOS OTELEM,   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE    START WITH COD_FUNCIONAL = ? ) ELEMENTOS   WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS    AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL    AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL    AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ESTADOS.ID_OT    AND CENMAN_EM_OT_ESTADOS.COD_ESTADO = ?    AND CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS BETWEEN ? AND ?    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT    AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? )   AND CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS <> ?";
		sQueryToken1 = replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);
		Vector vQueryArgument1 = (Vector)vArguments.get(1);
		if( vQueryArgument1.size() != 5 ) {
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		}
		boolean bArrayExpected1 = false;
		try {
			PatternTemplateSQL ptSQL1 = new PatternTemplateSQL(sQueryToken1);
			bArrayExpected1 = false;
			ptSQL1.setArgument(0, (String)vQueryArgument1.get(0), 0 );
			bArrayExpected1 = false;
			ptSQL1.setArgument(1, (String)vQueryArgument1.get(1), 0 );
			bArrayExpected1 = false;
			// The same state value again, this time for CENMAN_EM_OT_ESTADOS.COD_ESTADO, so an
			// order counts only when its current state matches a state-history row of that same
			// state.
			ptSQL1.setArgument(2, (String)vQueryArgument1.get(1), 0 );
			bArrayExpected1 = false;
			ptSQL1.setArgument(3, toDateExpression((String)vQueryArgument1.get(2)), 1 );
			bArrayExpected1 = false;
			ptSQL1.setArgument(4, toDateExpression((String)vQueryArgument1.get(3)), 1 );
			bArrayExpected1 = true;
			if( ((String[])vQueryArgument1.get(4)).length == 0 ) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			ptSQL1.setArgumentArray(5, (String[])vQueryArgument1.get(4), 0);
			bArrayExpected1 = false;
			// The <> test on FEC_ESTADO_TS uses the to date, as in block 0.
			ptSQL1.setArgument(6, toDateExpression((String)vQueryArgument1.get(3)), 1 );
			bArrayExpected1 = false;
			ptSQL1.setArgument(7, (String)vQueryArgument1.get(0), 0 );
			bArrayExpected1 = false;
			ptSQL1.setArgument(8, (String)vQueryArgument1.get(1), 0 );
			bArrayExpected1 = false;
			ptSQL1.setArgument(9, (String)vQueryArgument1.get(1), 0 );
			bArrayExpected1 = false;
			ptSQL1.setArgument(10, toDateExpression((String)vQueryArgument1.get(2)), 1 );
			bArrayExpected1 = false;
			ptSQL1.setArgument(11, toDateExpression((String)vQueryArgument1.get(3)), 1 );
			bArrayExpected1 = true;
			if( ((String[])vQueryArgument1.get(4)).length == 0 ) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			ptSQL1.setArgumentArray(12, (String[])vQueryArgument1.get(4), 0);
			bArrayExpected1 = false;
			ptSQL1.setArgument(13, toDateExpression((String)vQueryArgument1.get(3)), 1 );
			try {
				ps1 = conndbcenman.prepareStatement(ptSQL1.getCompleteForm());
				ps1.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex){
				throw new SQLException(neaex.toString());
			}
		}
		catch(java.lang.ClassCastException ex) {
			throw new GcqsQuerySystemException(bArrayExpected1 ? 11L : 12L, (bArrayExpected1 ? "An array value" : "A primitive value") + " was expected" );
		}
		/***** QUERY QPREPARED STATEMENT 1 *****/

		/***** QUERY QPREPARED STATEMENT 2 *****/
		String sQueryToken2 = "SELECT COUNT(NUM_OT) AS NUM_OT_CERRADAS_ELEM   FROM CENMAN_EM_ORDEN_TRABAJO,   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE    START WITH COD_FUNCIONAL = ? ) ELEMENTOS   WHERE ID_TIPO_TBJO IN (? )   AND FEC_CIERRE_OT BETWEEN ? AND ?   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? )   AND FEC_CIERRE_OT <> ?   UNION ALL   SELECT COUNT(DISTINCT NUM_OT) AS NUM_OT_AGRUP   FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM,    (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE    START WITH COD_FUNCIONAL = ? ) ELEMENTOS   WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS   AND ID_TIPO_TBJO IN (? )   AND FEC_CIERRE_OT BETWEEN ? AND ?   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT   AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? )   AND FEC_CIERRE_OT <> ?";
		sQueryToken2 = replaceLanguage(sQueryToken2,"LAN_i18N",strLanguageUser);
		Vector vQueryArgument2 = (Vector)vArguments.get(2);
		if( vQueryArgument2.size() != 6 ) {
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		}
		boolean bArrayExpected2 = false;
		try {
			PatternTemplateSQL ptSQL2 = new PatternTemplateSQL(sQueryToken2);
			bArrayExpected2 = false;
			ptSQL2.setArgument(0, (String)vQueryArgument2.get(0), 0 );
			// The work-type list is checked like the service list: a non-array gives code 11 and
			// an empty array code 19.
			bArrayExpected2 = true;
			if( ((String[])vQueryArgument2.get(1)).length == 0 ) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			ptSQL2.setArgumentArray(1, (String[])vQueryArgument2.get(1), 1);
			bArrayExpected2 = false;
			ptSQL2.setArgument(2, toDateExpression((String)vQueryArgument2.get(2)), 1 );
			bArrayExpected2 = false;
			ptSQL2.setArgument(3, toDateExpression((String)vQueryArgument2.get(3)), 1 );
			bArrayExpected2 = false;
			ptSQL2.setArgument(4, (String)vQueryArgument2.get(4), 0 );
			bArrayExpected2 = true;
			if( ((String[])vQueryArgument2.get(5)).length == 0 ) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			ptSQL2.setArgumentArray(5, (String[])vQueryArgument2.get(5), 0);
			bArrayExpected2 = false;
			ptSQL2.setArgument(6, toDateExpression((String)vQueryArgument2.get(3)), 1 );
			bArrayExpected2 = false;
			ptSQL2.setArgument(7, (String)vQueryArgument2.get(0), 0 );
			bArrayExpected2 = true;
			if( ((String[])vQueryArgument2.get(1)).length == 0 ) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			ptSQL2.setArgumentArray(8, (String[])vQueryArgument2.get(1), 1);
			bArrayExpected2 = false;
			ptSQL2.setArgument(9, toDateExpression((String)vQueryArgument2.get(2)), 1 );
			bArrayExpected2 = false;
			ptSQL2.setArgument(10, toDateExpression((String)vQueryArgument2.get(3)), 1 );
			bArrayExpected2 = false;
			ptSQL2.setArgument(11, (String)vQueryArgument2.get(4), 0 );
			bArrayExpected2 = true;
			if( ((String[])vQueryArgument2.get(5)).length == 0 ) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			ptSQL2.setArgumentArray(12, (String[])vQueryArgument2.get(5), 0);
			bArrayExpected2 = false;
			ptSQL2.setArgument(13, toDateExpression((String)vQueryArgument2.get(3)), 1 );
			try {
				ps2 = conndbcenman.prepareStatement(ptSQL2.getCompleteForm());
				ps2.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex){
				throw new SQLException(neaex.toString());
			}
		}
		catch(java.lang.ClassCastException ex) {
			throw new GcqsQuerySystemException(bArrayExpected2 ? 11L : 12L, (bArrayExpected2 ? "An array value" : "A primitive value") + " was expected" );
		}
		/***** QUERY QPREPARED STATEMENT 2 *****/

		/***** QUERY QPREPARED STATEMENT 3 *****/
		String sQueryToken3 = "SELECT COUNT(NUM_OT) AS NUM_OT_ELEM   FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ESTADOS,   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE    START WITH COD_FUNCIONAL = ? ) ELEMENTOS   WHERE ID_TIPO_TBJO IN (? )   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ESTADOS.ID_OT   AND CENMAN_EM_OT_ESTADOS.COD_ESTADO = ?   AND CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS BETWEEN ? AND ?   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? )   AND CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS <> ?   UNION ALL   SELECT COUNT(DISTINCT NUM_OT) AS NUM_OT_AGRUP   FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ESTADOS, CENMAN_EM_OT_ELEMENTOS OTELEM,   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE    START WITH COD_FUNCIONAL = ? ) ELEMENTOS   WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS    AND ID_TIPO_TBJO IN (? )    AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL    AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL    AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ESTADOS.ID_OT    AND CENMAN_EM_OT_ESTADOS.COD_ESTADO = ?    AND CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS BETWEEN ? AND ?    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT    AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? )   AND CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS <> ?";
		sQueryToken3 = replaceLanguage(sQueryToken3,"LAN_i18N",strLanguageUser);
		Vector vQueryArgument3 = (Vector)vArguments.get(3);
		if( vQueryArgument3.size() != 6 ) {
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		}
		boolean bArrayExpected3 = false;
		try {
			PatternTemplateSQL ptSQL3 = new PatternTemplateSQL(sQueryToken3);
			bArrayExpected3 = false;
			ptSQL3.setArgument(0, (String)vQueryArgument3.get(0), 0 );
			bArrayExpected3 = true;
			if( ((String[])vQueryArgument3.get(1)).length == 0 ) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			ptSQL3.setArgumentArray(1, (String[])vQueryArgument3.get(1), 1);
			bArrayExpected3 = false;
			ptSQL3.setArgument(2, (String)vQueryArgument3.get(2), 0 );
			bArrayExpected3 = false;
			ptSQL3.setArgument(3, (String)vQueryArgument3.get(2), 0 );
			bArrayExpected3 = false;
			ptSQL3.setArgument(4, toDateExpression((String)vQueryArgument3.get(3)), 1 );
			bArrayExpected3 = false;
			ptSQL3.setArgument(5, toDateExpression((String)vQueryArgument3.get(4)), 1 );
			bArrayExpected3 = true;
			if( ((String[])vQueryArgument3.get(5)).length == 0 ) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			ptSQL3.setArgumentArray(6, (String[])vQueryArgument3.get(5), 0);
			bArrayExpected3 = false;
			ptSQL3.setArgument(7, toDateExpression((String)vQueryArgument3.get(4)), 1 );
			bArrayExpected3 = false;
			ptSQL3.setArgument(8, (String)vQueryArgument3.get(0), 0 );
			bArrayExpected3 = true;
			if( ((String[])vQueryArgument3.get(1)).length == 0 ) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			ptSQL3.setArgumentArray(9, (String[])vQueryArgument3.get(1), 1);
			bArrayExpected3 = false;
			ptSQL3.setArgument(10, (String)vQueryArgument3.get(2), 0 );
			bArrayExpected3 = false;
			ptSQL3.setArgument(11, (String)vQueryArgument3.get(2), 0 );
			bArrayExpected3 = false;
			ptSQL3.setArgument(12, toDateExpression((String)vQueryArgument3.get(3)), 1 );
			bArrayExpected3 = false;
			ptSQL3.setArgument(13, toDateExpression((String)vQueryArgument3.get(4)), 1 );
			bArrayExpected3 = true;
			if( ((String[])vQueryArgument3.get(5)).length == 0 ) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			ptSQL3.setArgumentArray(14, (String[])vQueryArgument3.get(5), 0);
			bArrayExpected3 = false;
			ptSQL3.setArgument(15, toDateExpression((String)vQueryArgument3.get(4)), 1 );
			try {
				ps3 = conndbcenman.prepareStatement(ptSQL3.getCompleteForm());
				ps3.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex){
				throw new SQLException(neaex.toString());
			}
		}
		catch(java.lang.ClassCastException ex) {
			throw new GcqsQuerySystemException(bArrayExpected3 ? 11L : 12L, (bArrayExpected3 ? "An array value" : "A primitive value") + " was expected" );
		}
		/***** QUERY QPREPARED STATEMENT 3 *****/

		/***** QUERY QPREPARED STATEMENT 4 *****/
		String sQueryToken4 = "SELECT COUNT(NUM_OT) AS NUM_OT_CERRADAS_ELEM   FROM CENMAN_EM_ORDEN_TRABAJO,   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE    START WITH COD_FUNCIONAL = ? ) ELEMENTOS   WHERE ID_TIPO_TBJO IN (? )   AND FEC_CIERRE_OT BETWEEN ? AND ?   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? )   AND FEC_CIERRE_OT <> ?   UNION ALL   SELECT COUNT(DISTINCT NUM_OT) AS NUM_OT_AGRUP   FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM,    (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE    START WITH COD_FUNCIONAL = ? ) ELEMENTOS   WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS   AND ID_TIPO_TBJO IN (? )   AND FEC_CIERRE_OT BETWEEN ? AND ?   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT   AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? )   AND FEC_CIERRE_OT <> ?";
		sQueryToken4 = replaceLanguage(sQueryToken4,"LAN_i18N",strLanguageUser);
		Vector vQueryArgument4 = (Vector)vArguments.get(4);
		if( vQueryArgument4.size() != 6 ) {
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		}
		boolean bArrayExpected4 = false;
		try {
			PatternTemplateSQL ptSQL4 = new PatternTemplateSQL(sQueryToken4);
			bArrayExpected4 = false;
			ptSQL4.setArgument(0, (String)vQueryArgument4.get(0), 0 );
			bArrayExpected4 = true;
			if( ((String[])vQueryArgument4.get(1)).length == 0 ) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			ptSQL4.setArgumentArray(1, (String[])vQueryArgument4.get(1), 1);
			bArrayExpected4 = false;
			ptSQL4.setArgument(2, toDateExpression((String)vQueryArgument4.get(2)), 1 );
			bArrayExpected4 = false;
			ptSQL4.setArgument(3, toDateExpression((String)vQueryArgument4.get(3)), 1 );
			bArrayExpected4 = false;
			ptSQL4.setArgument(4, (String)vQueryArgument4.get(4), 0 );
			bArrayExpected4 = true;
			if( ((String[])vQueryArgument4.get(5)).length == 0 ) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			ptSQL4.setArgumentArray(5, (String[])vQueryArgument4.get(5), 0);
			bArrayExpected4 = false;
			ptSQL4.setArgument(6, toDateExpression((String)vQueryArgument4.get(3)), 1 );
			bArrayExpected4 = false;
			ptSQL4.setArgument(7, (String)vQueryArgument4.get(0), 0 );
			bArrayExpected4 = true;
			if( ((String[])vQueryArgument4.get(1)).length == 0 ) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			ptSQL4.setArgumentArray(8, (String[])vQueryArgument4.get(1), 1);
			bArrayExpected4 = false;
			ptSQL4.setArgument(9, toDateExpression((String)vQueryArgument4.get(2)), 1 );
			bArrayExpected4 = false;
			ptSQL4.setArgument(10, toDateExpression((String)vQueryArgument4.get(3)), 1 );
			bArrayExpected4 = false;
			ptSQL4.setArgument(11, (String)vQueryArgument4.get(4), 0 );
			bArrayExpected4 = true;
			if( ((String[])vQueryArgument4.get(5)).length == 0 ) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			ptSQL4.setArgumentArray(12, (String[])vQueryArgument4.get(5), 0);
			bArrayExpected4 = false;
			ptSQL4.setArgument(13, toDateExpression((String)vQueryArgument4.get(3)), 1 );
			try {
				ps4 = conndbcenman.prepareStatement(ptSQL4.getCompleteForm());
				ps4.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex){
				throw new SQLException(neaex.toString());
			}
		}
		catch(java.lang.ClassCastException ex) {
			throw new GcqsQuerySystemException(bArrayExpected4 ? 11L : 12L, (bArrayExpected4 ? "An array value" : "A primitive value") + " was expected" );
		}
		/***** QUERY QPREPARED STATEMENT 4 *****/

		/***** QUERY QPREPARED STATEMENT 5 *****/
		String sQueryToken5 = "SELECT COUNT(NUM_OT) AS NUM_OT_ELEM   FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ESTADOS,   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE    START WITH COD_FUNCIONAL = ? ) ELEMENTOS   WHERE ID_TIPO_TBJO IN (? )   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ESTADOS.ID_OT   AND CENMAN_EM_OT_ESTADOS.COD_ESTADO = ?   AND CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS BETWEEN ? AND ?   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? )   AND CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS <> ?   UNION ALL   SELECT COUNT(DISTINCT NUM_OT) AS NUM_OT_AGRUP   FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ESTADOS, CENMAN_EM_OT_ELEMENTOS OTELEM,   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE    START WITH COD_FUNCIONAL = ? ) ELEMENTOS   WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS    AND ID_TIPO_TBJO IN (? )    AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL    AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL    AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ESTADOS.ID_OT    AND CENMAN_EM_OT_ESTADOS.COD_ESTADO = ?    AND CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS BETWEEN ? AND ?    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT    AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? )   AND CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS <> ?";
		sQueryToken5 = replaceLanguage(sQueryToken5,"LAN_i18N",strLanguageUser);
		Vector vQueryArgument5 = (Vector)vArguments.get(5);
		if( vQueryArgument5.size() != 6 ) {
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		}
		boolean bArrayExpected5 = false;
		try {
			PatternTemplateSQL ptSQL5 = new PatternTemplateSQL(sQueryToken5);
			bArrayExpected5 = false;
			ptSQL5.setArgument(0, (String)vQueryArgument5.get(0), 0 );
			bArrayExpected5 = true;
			if( ((String[])vQueryArgument5.get(1)).length == 0 ) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			ptSQL5.setArgumentArray(1, (String[])vQueryArgument5.get(1), 1);
			bArrayExpected5 = false;
			ptSQL5.setArgument(2, (String)vQueryArgument5.get(2), 0 );
			bArrayExpected5 = false;
			ptSQL5.setArgument(3, (String)vQueryArgument5.get(2), 0 );
			bArrayExpected5 = false;
			ptSQL5.setArgument(4, toDateExpression((String)vQueryArgument5.get(3)), 1 );
			bArrayExpected5 = false;
			ptSQL5.setArgument(5, toDateExpression((String)vQueryArgument5.get(4)), 1 );
			bArrayExpected5 = true;
			if( ((String[])vQueryArgument5.get(5)).length == 0 ) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			ptSQL5.setArgumentArray(6, (String[])vQueryArgument5.get(5), 0);
			bArrayExpected5 = false;
			ptSQL5.setArgument(7, toDateExpression((String)vQueryArgument5.get(4)), 1 );
			bArrayExpected5 = false;
			ptSQL5.setArgument(8, (String)vQueryArgument5.get(0), 0 );
			bArrayExpected5 = true;
			if( ((String[])vQueryArgument5.get(1)).length == 0 ) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			ptSQL5.setArgumentArray(9, (String[])vQueryArgument5.get(1), 1);
			bArrayExpected5 = false;
			ptSQL5.setArgument(10, (String)vQueryArgument5.get(2), 0 );
			bArrayExpected5 = false;
			ptSQL5.setArgument(11, (String)vQueryArgument5.get(2), 0 );
			bArrayExpected5 = false;
			ptSQL5.setArgument(12, toDateExpression((String)vQueryArgument5.get(3)), 1 );
			bArrayExpected5 = false;
			ptSQL5.setArgument(13, toDateExpression((String)vQueryArgument5.get(4)), 1 );
			bArrayExpected5 = true;
			if( ((String[])vQueryArgument5.get(5)).length == 0 ) {
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			}
			ptSQL5.setArgumentArray(14, (String[])vQueryArgument5.get(5), 0);
			bArrayExpected5 = false;
			ptSQL5.setArgument(15, toDateExpression((String)vQueryArgument5.get(4)), 1 );
			try {
				ps5 = conndbcenman.prepareStatement(ptSQL5.getCompleteForm());
				ps5.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex){
				throw new SQLException(neaex.toString());
			}
		}
		catch(java.lang.ClassCastException ex) {
			throw new GcqsQuerySystemException(bArrayExpected5 ? 11L : 12L, (bArrayExpected5 ? "An array value" : "A primitive value") + " was expected" );
		}
		/***** QUERY QPREPARED STATEMENT 5 *****/

	}

	/**
	 * Replaces every occurrence of aOldPattern in aInput, left to right without overlap. An empty
	 * pattern returns the input at once; without that guard indexOf would keep matching at
	 * startIdx and the loop would never end. Example: ("a_LAN_i18N_b", "LAN_i18N", "ES") gives
	 * "a_ES_b".
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
		if ( aOldPattern.equals("") ) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );
			// Resume after the match, so a replacement that contains the pattern is not scanned
			// again.
			startIdx = idxOld + aOldPattern.length();
		}
		// The tail after the last match, or the whole input when nothing matched.
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}

	/**
	 * Builds an Oracle TO_DATE text with the value embedded as a literal, doubling single quotes
	 * so a quote in the value does not end the literal: O'B becomes TO_DATE('O''B', 'YYYY-MM-DD').
	 * A null input becomes the text null through String.valueOf. Values not in year-month-day form
	 * fail when the database evaluates the query.
	 */
	private static String toDateExpression(String strDate) {
		return "TO_DATE('" + String.valueOf(strDate).replace("'", "''") + "', 'YYYY-MM-DD')";
	}

	/**
	 * Returns false, with the pool message in strError, when fetching fails. A supplied
	 * connection, or one already held, is reused without contacting the pool.
	 */
	private boolean openConnections( ) {
		boolean bOk = true;
		strError = new String();
		if ( !bSetConnection ) {
			try {
				// Only the first run fetches; later runs reuse the held connection until
				// closeConnections frees it.
				if( conndbcenman == null )
					conndbcenman = refPool.getConnection( "dbcenman","CENMAN_EM_GET_KPI_CUMP_MTO_COR_VS_PREV_METHOD" );
			} catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	/**
	 * Returns a pooled connection under the same pool name and label used to fetch it. The field
	 * is cleared even when freeing fails, so the connection is not freed twice. A caller-supplied
	 * connection is left untouched; it remains the caller's to close.
	 */
	private boolean closeConnections( ) {
		boolean bOk = true;
		strError = new String();
		if ( !bSetConnection ) {
			try {
				if( conndbcenman != null)
					refPool.freeConnection( "dbcenman","CENMAN_EM_GET_KPI_CUMP_MTO_COR_VS_PREV_METHOD", conndbcenman );
			} catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return bOk;
	}
	/**
	 * Runs the six prepared statements in order and stores each ResultSet with a label at the same
	 * index as its statement, the positions getResultSet reads. The vector is assigned to
	 * vResultSet only after all six succeed, so a failure leaves the previous results in place. An
	 * SQLException is wrapped with code -1 and any other exception with code -2.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private boolean executeQuerys( ) throws GcqsQuerySystemException {
		try {
			//query executions
			Vector vResultSetAux = new Vector(6);

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_GET_KPI_NUM_OT_CERR_TOT_QUERY");
			// Each ResultSet stays tied to its statement; reading it needs the statement and the
			// connection to remain open.
			vResultSetQuery.add(1,ps0.executeQuery() );
			vResultSetAux.add(0,vResultSetQuery);

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_GET_KPI_NUM_OT_CANCEL_TOT_QUERY");
			vResultSetQuery.add(1,ps1.executeQuery() );
			vResultSetAux.add(1,vResultSetQuery);

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_GET_KPI_NUM_OT_CERR_PREV_NOAM_QUERY");
			vResultSetQuery.add(1,ps2.executeQuery() );
			vResultSetAux.add(2,vResultSetQuery);

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_GET_KPI_NUM_OT_CANC_PREV_NOAM_QUERY");
			vResultSetQuery.add(1,ps3.executeQuery() );
			vResultSetAux.add(3,vResultSetQuery);

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_GET_KPI_NUM_OT_CERR_PREV_NOAM_QUERY");
			vResultSetQuery.add(1,ps4.executeQuery() );
			vResultSetAux.add(4,vResultSetQuery);

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_GET_KPI_NUM_OT_CANC_PREV_NOAM_QUERY");
			vResultSetQuery.add(1,ps5.executeQuery() );
			vResultSetAux.add(5,vResultSetQuery);

			// The complete set is swapped in in one step.
			vResultSet    = vResultSetAux;
			return true;
		}
		catch(java.sql.SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
