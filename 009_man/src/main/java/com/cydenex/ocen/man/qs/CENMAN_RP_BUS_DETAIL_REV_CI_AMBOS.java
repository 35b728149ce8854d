/*
 * Runs three grouped cost queries for one revision and budget type and returns their result sets
 * under fixed query names. Each query is limited to the service codes that
 * CENMAN_F_GET_MAINT_GROUP returns. Arguments come from init or from the three-argument execute.
 * Each execute closes the previous statements, prepares all three statements on a pooled or
 * caller-supplied connection, binds one argument block per query and stores name/ResultSet pairs
 * in vResultSet. getResultSet and getResults read that stored vector, so they only give results
 * after a successful execute.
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


public class CENMAN_RP_BUS_DETAIL_REV_CI_AMBOS implements IExecutorMethod {
	
	public CENMAN_RP_BUS_DETAIL_REV_CI_AMBOS() {
		super();
	}
	/**
	 * Error text built by closeStatements, openConnections and closeConnections; each of them
	 * resets it to empty when it starts.
	 */
	private String strError = null; 
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set to true once a caller supplies a connection, and never set back to false. After that,
	 * openConnections and closeConnections leave the pool alone.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	//
	// Declaracion de preparedstatements
	//
	private PreparedStatement psReales = null;
	private PreparedStatement psPrevGen = null;
	private PreparedStatement psPrevEsp = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	/**
	 * The upper-cased language is bound as parameter 1 of every query. vArgumentValues must hold
	 * three argument blocks, which prepare and executeQuerys check.
	 */
	public void init ( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry ) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection ( Connection conn ) {
		// A null connection is ignored. Otherwise closeConnections first returns any pooled
		// connection still held, before the supplied one replaces it.
		if ( conn != null ) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns a new vector of three Integer zeros on each call, the same count as the queries run
	 * here.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(3);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * @return ResultSet
	 * @param strQueryName java.lang.String
	 */
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException {
		// The index matches the position executeQuerys used for each name. Before the first
		// successful execute vResultSet is null, so this throws NullPointerException. An unknown
		// name throws NameNotFoundException with code 13.
		if(strQueryName.equals("CENMAN_RP_DET_REV_CI_AMBOS_REALES_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		if(strQueryName.equals("CENMAN_RP_DET_REV_CI_AMBOS_PREV_GEN_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		if(strQueryName.equals("CENMAN_RP_DET_REV_CI_AMBOS_PREV_ESP_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
		else throw new NameNotFoundException ( 13, strQueryName );
	}

	/**
	 * @return boolean
	 */
	public boolean execute() throws GcqsQuerySystemException {
		// The default browse mode is forward-only. It is passed to prepareStatement as the result
		// set type.
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}
		
	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException {
		
			try {
				// Closing the old statements also closes any result sets they produced earlier. It
				// also returns a pooled connection, which prepare then takes again. Any
				// SQLException, from closing or preparing, is rethrown as GcqsQuerySystemException
				// with code -1.
				this.closeStatements ();
				this.prepare( nBrowseMode );
				return this.executeQuerys();
			}
			catch (GcqsQuerySystemException ex) {
				throw ex;
			}
			catch (SQLException ex) {
				throw new GcqsQuerySystemException ( -1, ex.toString() );
			}
		}

	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException {
		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
		
	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException {
			try {
				this.closeStatements ();
				// The new method name and arguments are stored before prepare, so its three-block
				// check runs on the new arguments.
				strMethodName = strMethod;
				vArguments = vArgumentsParam;
				this.prepare( nBrowseMode );
			
				return this.executeQuerys();
			}
			catch (GcqsQuerySystemException ex) {
				throw ex;
			}
			catch (SQLException ex) {
				throw new GcqsQuerySystemException ( -1, ex.toString() );
			}
		}

	public Vector getResults() {
		// Returns the stored vector itself, not a copy. Each element is a two-item vector holding
		// the query name and its ResultSet.
		return vResultSet;
	}
	public void closeStatements() throws SQLException {
		strError = new String();	
		boolean bError = false;
		
		// Close Statement psReales
		try {
			// Each statement is closed in its own try, so one failure does not stop the others
			// from closing. Each field is cleared whether or not its close succeeded.
			if ( psReales != null ) {
				psReales.close();
			}
		} catch ( SQLException sqlex ) {
			strError += "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psReales = null;		
		// Close Statement psPrevGen
		try {
			if ( psPrevGen != null ) {
				psPrevGen.close();
			}
		} catch ( SQLException sqlex ) {
			strError += "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psPrevGen = null;		
		// Close Statement psPrevEsp
		try {
			if ( psPrevEsp != null ) {
				psPrevEsp.close();
			}
		} catch ( SQLException sqlex ) {
			strError += "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psPrevEsp = null;
		// Because of short-circuit evaluation, closeConnections runs only when all three closes
		// succeeded, so the thrown message keeps the statement errors. If the connection release
		// fails instead, strError holds only that message, since closeConnections resets it first.
		if ( !bError && this.closeConnections() )
			return;
		else
			throw new SQLException(strError);
	}
	private void prepare ( int nBrowseMode ) throws SQLException, GcqsQuerySystemException {
		//
		// Check if number of queries is correct: 
		//      arguments sets vs executable queries
		//
		if ( vArguments.size() != 3 ) {
			throw new GcqsQuerySystemException ( 6, "Arguments blocks and number queries do not match" );
		}
		if ( !this.openConnections() ) {
			throw new SQLException(strError);
		}
		
		//
		// Inicializa el objeto PreparedStatement
		//
		String sQueryReales =
			"SELECT DISTINCT" +
			"   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ," +
			"   NVL ( SUM ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_GENERALE ) , 0 ) AS GENERAL ," +
			"   NVL ( SUM ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_ESPECIFI ) , 0 ) AS ESPECIFICO ," +
			"   NVL ( SUM ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_EXTERNO ) , 0 ) AS EXTERNO " +
			"  FROM" +
			"   CENMAN_EM_ORDEN_TRABAJO ," +
			"    ( SELECT CODIGO , CENBDT_TRASLATE_TEXT (DESCRIPCION,?) as DESCRIPCION FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ? ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ) SERVICIOS " +
			"  WHERE " +
			"   ( CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP=? ) AND " +
			"   ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION=? ) AND " +
			"   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = SERVICIOS.CODIGO " +
			"  GROUP BY" +
			"   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC";

		// This query sums three cost columns per executed service code. Its parameters are, in
		// order: language, the argument of CENMAN_F_GET_MAINT_GROUP, TIPO_PRESUP and ID_REVISION.
		// executeQuerys binds them in the same order.
		psReales = conndbcenman.prepareStatement(
				sQueryReales,
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY	);
		// In JDBC, zero means no limit on the number of rows.
		psReales.setMaxRows(0);

		// This query sums planned quantity times unit price over the spare-part lines joined on
		// ID_OT. It counts only orders whose FLG_NUEVO is null or 0.
		String sQueryPrevGen =
			"SELECT DISTINCT" +
			"   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ," +
			"   NVL ( SUM ( CENMAN_EM_OT_PR_REPUESTOS.CAN_PREVISTA*CENMAN_EM_OT_PR_REPUESTOS.IMP_UNITARIO ) , 0 ) AS GENERAL " +
			"  FROM" +
			"   CENMAN_EM_ORDEN_TRABAJO ," +
			"   CENMAN_EM_OT_PR_REPUESTOS ," +
			"    ( SELECT CODIGO , CENBDT_TRASLATE_TEXT (DESCRIPCION,?) as DESCRIPCION FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ? ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ) SERVICIOS " +
			"  WHERE " +
			"   ( CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP=? ) AND " +
			"   ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION=? ) AND " +
			"   ( NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = 0 ) AND " +
			"   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENMAN_EM_OT_PR_REPUESTOS.ID_OT ) AND " +
			"   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = SERVICIOS.CODIGO " +
			"  GROUP BY" +
			"   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC";

		psPrevGen = conndbcenman.prepareStatement(
				sQueryPrevGen,
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY	);
		psPrevGen.setMaxRows(0);

		// DECODE takes IMP_TOTAL for 'PROPIO' lines and quantity times unit price for all others.
		// Example: a PROPIO line with IMP_TOTAL 50 plus another line of 2 × 7.5 gives ESPECIFICO
		// 65.
		String sQueryPrevEsp =
			"SELECT DISTINCT" +
			"   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ," +
			"   NVL ( SUM ( " +
			"   DECODE ( CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO , 'PROPIO' , CENMAN_EM_OT_PR_MATERIAL.IMP_TOTAL , CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA*CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO ) )" +
			" , 0 ) AS ESPECIFICO " +
			"  FROM" +
			"   CENMAN_EM_ORDEN_TRABAJO ," +
			"   CENMAN_EM_OT_PR_MATERIAL ," +
			"    ( SELECT CODIGO , CENBDT_TRASLATE_TEXT (DESCRIPCION,?) as DESCRIPCION FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ? ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ) SERVICIOS " +
			"  WHERE " +
			"   ( CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP=? ) AND " +
			"   ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION=? ) AND " +
			"   ( NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = 0 ) AND " +
			"   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENMAN_EM_OT_PR_MATERIAL.ID_OT ) AND " +
			"   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = SERVICIOS.CODIGO " +
			"  GROUP BY" +
			"   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC";

		psPrevEsp = conndbcenman.prepareStatement(
				sQueryPrevEsp,
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY	);
		psPrevEsp.setMaxRows(0);

	}
	public static String replaceLanguage (
		String aInput,
		String aOldPattern,
		String aNewPattern ) {
		
		// Without this check, indexOf would match an empty pattern at the same index on every pass
		// and the loop would never end.
		if ( aOldPattern.equals("") ) {
			return aInput;
		}
		
		final StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Replaces matches from left to right, without overlaps. Example: ("a#b#", "#", "EN")
		// finds index 1, appends "a" and "EN" and moves startIdx to 2. It then finds index 3,
		// appends "b" and "EN" and moves to 4. The loop ends and the result is "aENbEN".
		while ( (idxOld=aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );
			startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		
		// Takes a connection from the pool only when no caller connection was set and none is held
		// yet. A failure is recorded in strError and returns false, and prepare then throws an
		// SQLException with that text.
		if ( !bSetConnection ) {
			try {
				if ( conndbcenman == null ) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_BUS_DETAIL_REV_CI_AMBOS");
			} catch ( Exception excp ) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		
		// Only a pooled connection is returned and the field cleared. A caller-supplied connection
		// is left open and kept.
		if ( !bSetConnection ) {
			try {
				if ( conndbcenman != null )
					refPool.freeConnection("dbcenman", "CENMAN_RP_BUS_DETAIL_REV_CI_AMBOS", conndbcenman);
			} catch ( Exception excp ) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcenman = null;
		}

		return bOk;
	}
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(3);
	// Executes query 1

			Vector vQueryArgumentReales = (Vector) vArguments.get(0);
			// Each block must hold three strings. Items 0 and 2 are parsed as a Double and
			// truncated to long, so "12.0" binds 12 and "3.9" binds 3. Item 1 is bound as
			// TIPO_PRESUP.
			if ( vQueryArgumentReales.size() != 3 ) {
				throw new GcqsQuerySystemException ( 1, "Invalid number of arguments" );
			}
			psReales.setString(1, strLanguageUser);
			psReales.setLong(2, new Double((String) vQueryArgumentReales.get(0)).longValue());
			psReales.setString(3, (String) vQueryArgumentReales.get(1) );
			psReales.setLong(4, new Double((String) vQueryArgumentReales.get(2)).longValue());

			Vector vResultSetQueryReales = new Vector(2);
			vResultSetQueryReales.add(0, "CENMAN_RP_DET_REV_CI_AMBOS_REALES_QUERY");
			vResultSetQueryReales.add(1, psReales.executeQuery());
			vResultSetAux.add(0, vResultSetQueryReales);

	// Executes query 2

			Vector vQueryArgumentPrevGen = (Vector) vArguments.get(1);
			if ( vQueryArgumentPrevGen.size() != 3 ) {
				throw new GcqsQuerySystemException ( 1, "Invalid number of arguments" );
			}
			psPrevGen.setString(1, strLanguageUser);
			psPrevGen.setLong(2, new Double((String) vQueryArgumentPrevGen.get(0)).longValue());
			psPrevGen.setString(3, (String) vQueryArgumentPrevGen.get(1) );
			psPrevGen.setLong(4, new Double((String) vQueryArgumentPrevGen.get(2)).longValue());

			Vector vResultSetQueryPrevGen = new Vector(2);
			vResultSetQueryPrevGen.add(0, "CENMAN_RP_DET_REV_CI_AMBOS_PREV_GEN_QUERY");
			vResultSetQueryPrevGen.add(1, psPrevGen.executeQuery());
			vResultSetAux.add(1, vResultSetQueryPrevGen);

	// Executes query 3

			Vector vQueryArgumentPrevEsp = (Vector) vArguments.get(2);
			if ( vQueryArgumentPrevEsp.size() != 3 ) {
				throw new GcqsQuerySystemException ( 1, "Invalid number of arguments" );
			}
			psPrevEsp.setString(1, strLanguageUser);
			psPrevEsp.setLong(2, new Double((String) vQueryArgumentPrevEsp.get(0)).longValue());
			psPrevEsp.setString(3, (String) vQueryArgumentPrevEsp.get(1) );
			psPrevEsp.setLong(4, new Double((String) vQueryArgumentPrevEsp.get(2)).longValue());

			Vector vResultSetQueryPrevEsp = new Vector(2);
			vResultSetQueryPrevEsp.add(0, "CENMAN_RP_DET_REV_CI_AMBOS_PREV_ESP_QUERY");
			vResultSetQueryPrevEsp.add(1, psPrevEsp.executeQuery());
			vResultSetAux.add(2, vResultSetQueryPrevEsp);

			// vResultSet is replaced only after all three queries have run. If any step fails it
			// keeps the previous vector, whose result sets closeStatements has already closed.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException ( -1, sqlex.toString() );
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(Exception ex) {
			// Any other failure is rethrown with code -2, for example a NumberFormatException from
			// a non-numeric argument or a ClassCastException from a non-String item.
			throw new GcqsQuerySystemException ( -2, ex.toString() );
		}
	}
}
