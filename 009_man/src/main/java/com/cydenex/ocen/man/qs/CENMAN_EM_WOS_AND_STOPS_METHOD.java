/*
 * Runs two read-only queries over work orders and their stops on one database connection and hands
 * their cursors to the caller by query name. Callers pass argument blocks through init or execute;
 * prepare checks the block count, gets a connection and builds both statements, then executeQuerys
 * binds the first block and collects both result sets into vResultSet. The connection is either
 * borrowed from the shared pool in openConnections and returned in closeConnections, or supplied
 * through setConnection, in which case the pool is left alone. Statements and results live in
 * fields, so each execution replaces the previous ones.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class CENMAN_EM_WOS_AND_STOPS_METHOD implements IExecutorMethod {


	// _____ VARIABLES DEFINITION ________________________________________________________
	private String strError 			= null;
	private String strMethodName		= null;
	/**
	 * Two blocks: index 0 holds two date strings for the first query, index 1 holds three String
	 * arrays for the second.
	 */
	private Vector vArguments 			= null;
	/**
	 * Pairs of [query name, ResultSet]: index 0 is the stops-updated-in-range query and index 1 is
	 * the element-and-window query. It stays null until executeQuerys succeeds.
	 */
	private Vector vResultSet 			= null;

	/**
	 * True once the caller has supplied a connection; from then on openConnections and
	 * closeConnections skip the pool, so the caller must close it.
	 */
	private	boolean bSetConnection = false;

	/**
	 * Upper-cased language code that replaceLanguage puts into the query text.
	 */
	private String	strLanguageUser = null;

	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private Pool refPool = Pool.getInstance();
	/**
	 * Either borrowed from the pool under the name dbcenman or supplied by setConnection.
	 */
	private Connection conndbcenman = null;

  // _____ CONSTRUCTOR _________________________________________________________________
	public CENMAN_EM_WOS_AND_STOPS_METHOD() {
	}

  // _____ METHOD: INIT ________________________________________________________________
	public void init ( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry ) {

		strMethodName 	= strMethod;
		// strLanguage must not be null, because it is upper-cased here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments		= vArgumentValues;

	} // end init


  // _____ METHOD: SETCONNECTION ________________________________________________________
	public void setConnection ( Connection conn ) {

  	if (conn != null) {
			// Any pooled connection held so far is returned first, while bSetConnection is still
			// false; once the flag is set the pool is never touched again. A null conn is ignored
			// and the pool stays in use.
			this.closeConnections();
			this.conndbcenman = conn; 
			this.bSetConnection = true;
		}

	}


  // _____ METHOD: GETMAXNUMBEROFRECORDS ________________________________________________
	public Vector getMaxNumberOfRecords ( ) {

		// One entry per query, both zero.
		Vector vMaxNumberOfRecords = new Vector( 2 );
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));

		return vMaxNumberOfRecords;
	}


	// _____ METHOD: GETRESULTSET ________________________________________________________
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		// Valid only after a successful execute, since vResultSet is null before that. An unknown
		// name gives NameNotFoundException with code 13.
		if (strQueryName.equals("CENMAN_EM_WOS_AND_STOPS_QUERY"))        return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if (strQueryName.equals("CENMAN_EM_WOS_AND_STOPS_LIST_NODES_DATES_QUERY"))        return (ResultSet)((Vector)vResultSet.get(1)).get(1);

		throw new NameNotFoundException(13L, strQueryName);

	}



	// _____ METHOD: EXECUTE ______________________________________________________________
	public boolean execute ( ) throws GcqsQuerySystemException {
		// Uses the arguments stored by init, with forward-only cursors.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	} // end execute

	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException {

		try {
  		// En primer lugar, preparo las querys
			this.prepare(nBrowseMode);

			// Y finalmente ejecuto las querys
			return this.executeQuerys();

  	}
  	catch (GcqsQuerySystemException Ex) {
  		// Errores capturados y tratados por mi, dejo que lo maneje otro
  		throw Ex;
  	}
  	catch (SQLException sqlex) {
  		// Driver errors from prepare are wrapped with code -1, while GcqsQuerySystemException
  		// passes through unchanged.
  		throw new GcqsQuerySystemException(-1L,sqlex.toString());
  	} // end try-catch
  } // end execute

  // _____ METHOD: EXECUTE ______________________________________________________________
	public boolean execute ( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);

	} // end execute

  // _____ METHOD: EXECUTE ______________________________________________________________
	public boolean execute ( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException {

		// Closing first frees the previous run's statements and returns a pooled connection, which
		// prepare then borrows again. A failure while closing surfaces as code -1 and no query
		// runs.
		try {
	  		// Cierro todos los resultSet y las conexiones abiertos para esta clase
	  		this.closeStatements();

			// Asigno el nombre del metodo y los argumentos para esta nueva ejecucion
			strMethodName 		= strMethod;
			vArguments			= vArgumentsParam;

	  		// Preparo las querys con el modo de consulta correspondiente.
			this.prepare(nBrowseMode);

			// Y finalmente ejecuto las querys
			return this.executeQuerys();

  	}
  	catch (GcqsQuerySystemException Ex) {
  		// Errores capturados y tratados por mi, dejo que lo maneje otro
  		throw Ex;
  	}
  	catch (SQLException sqlex) {
  		throw new GcqsQuerySystemException(-1L,sqlex.toString());
  	} // end try-catch
  } // end execute

	// _____ METHOD: GETRESULTS ___________________________________________________________
	public Vector getResults() {
		// Returns the field itself, so the caller sees the same vector of [name, ResultSet] pairs.
		return vResultSet;
	}

  // _____ METHOD: CLOSESTATEMENTS ______________________________________________________
	public void closeStatements ( ) throws SQLException {

		// Primero cierro todos los statements
		this.strError = new String();
		// Each statement is closed on its own and set to null even if close fails, so one failure
		// does not stop the other. Any failure, or a failed return of the connection, ends in an
		// SQLException.
		boolean bError = false;

		try { if (ps0 != null) ps0.close(); }
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n" ;
			bError = true;
		}
		ps0 = null;
		try { if (ps1 != null) ps1.close(); }
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n" ;
			bError = true;
		}
		ps1 = null;


		// Y finalmente cierro todas las conexiones a las BDs
		if ( bError || ! this.closeConnections() ) {
			throw new SQLException(strError);
		} else {
			return;
		}
	}

  // _____ METHOD: PREPARE ______________________________________________________________
	private void prepare (int nBrowseMode ) throws SQLException, GcqsQuerySystemException {

 		// Exactly two blocks are required, one per query. The size of each block is checked later:
 		// block 1 below and block 0 in executeQuerys.
 		if (vArguments.size() != 2)
		throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// Primero open connections
		if (!this.openConnections()) throw new SQLException(strError);

		// Luego, preparar las querys (statements)
		String sQueryToken0 = "SELECT   DISTINCT   " +
								  "CENMAN_EM_ORDEN_TRABAJO.ID_OT AS ID_OT," +
								  "   CENMAN_EM_ORDEN_TRABAJO.NUM_OT AS NUM_OT," +
								  "   CENMAN_EM_OT_LISTA_PARADAS.ID_SECUENCIAL_ELEMENTOS AS ID_INSTALACION," +
								  "   (select nom_funcional from cenbde_v_elementos where id_secuencial_elementos = cenman_em_ot_lista_paradas.id_secuencial_elementos) as DES_INSTALACION," +
								  "   CENMAN_EM_OT_PARADAS.FEC_PARADA_INICIO_TS AS FECHA_INICIO_PARADA_TS," +
								  "   CENMAN_EM_OT_PARADAS.FEC_PARADA_FIN_TS AS FECHA_FIN_PARADA_TS," +
								  "   CENMAN_EM_OT_PARADAS.ID_PARADA AS ID_PARADA," +
								  "   DECODE(CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION , null," + 
								  "    (select oe.informe from cenman_em_ot_elementos oe where oe.id_ot = CENMAN_EM_ORDEN_TRABAJO.ID_OT)," +
								  "    (select oe2.informe from cenman_em_ot_elementos oe2 where oe2.id_ot = CENMAN_EM_ORDEN_TRABAJO.ID_OT and oe2.num_orden=1) " +
								  ") as INFORME_FINAL," +
								  "    CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES," +
								  "    cenman_em_orden_trabajo.id_tipo_tbjo as TIPO_TRABAJO," +
								  "    cenman_em_orden_trabajo.COD_MOTIVO as MOTIVO_OT," +
								  "   (select COD_TIPO_TBJO FROM CENMAN_EM_TIPO_TBJO WHERE ID_TIPO_TBJO = cenman_em_orden_trabajo .id_tipo_tbjo) as cod_tipo_trabajo" +
								  "   FROM" +
								  "   CENMAN_EM_ORDEN_TRABAJO," +
								  "   CENMAN_EM_OT_LISTA_PARADAS," +
								  "   CENMAN_EM_OT_PARADAS" +
								  "   WHERE" +
								  "   CENMAN_EM_OT_LISTA_PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT" +
								  "   AND CENMAN_EM_OT_LISTA_PARADAS.ID_PARADA = CENMAN_EM_OT_PARADAS.ID_PARADA" +
								  "   AND CENMAN_EM_OT_PARADAS.UPDATE_DATE >= ?" +
								  "   AND CENMAN_EM_OT_PARADAS.UPDATE_DATE <= ?" +
								  "   ORDER BY ID_INSTALACION";
		// Replaces every LAN_i18N in the text with the user's language code; text without the
		// pattern comes back unchanged.
		sQueryToken0  = replaceLanguage( sQueryToken0 , "LAN_i18N" , strLanguageUser );
		// Only the first query uses nBrowseMode. Its two ? marks set inclusive bounds on the
		// stop's UPDATE_DATE and are bound in executeQuerys.
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// In JDBC a limit of zero means no row limit.
		ps0.setMaxRows(0);
		// Each of the three ? marks takes a list of strings that an Oracle collection turns into
		// rows. ROWNUM numbers each list and the joins on FILA pair them by position into
		// (element, start, end) windows, with dates in DD/MM/YYYY HH24:MI:SS form. A stop matches
		// when it overlaps its element's window: a stop from day 15 to day 35 against a window
		// from day 1 to day 31 matches, because 15 <= 31 and 35 >= 1.
		String sQueryToken1 = "SELECT CENMAN_EM_ORDEN_TRABAJO.ID_OT AS ID_OT, " +
 									"   CENMAN_EM_ORDEN_TRABAJO.NUM_OT AS NUM_OT, " +
 									"   CENMAN_EM_OT_LISTA_PARADAS.ID_SECUENCIAL_ELEMENTOS AS ID_INSTALACION, " +
 									"   (SELECT NOM_FUNCIONAL " +
 									"   FROM CENBDE_V_ELEMENTOS " +
 									"   WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_LISTA_PARADAS.ID_SECUENCIAL_ELEMENTOS " +
 									"   ) AS DES_INSTALACION, " +
 									"   CENMAN_EM_OT_PARADAS.FEC_PARADA_INICIO_TS AS FECHA_INICIO_PARADA_TS, " +
 									"   CENMAN_EM_OT_PARADAS.FEC_PARADA_FIN_TS AS FECHA_FIN_PARADA_TS, " +
 									"   CENMAN_EM_OT_PARADAS.ID_PARADA AS ID_PARADA, " +
 									"   DECODE(CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION , NULL, " +
 									"   (SELECT OE.INFORME " +
 									"   FROM CENMAN_EM_OT_ELEMENTOS OE " +
 									"   WHERE OE.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
 									"   ), " +
 									"   (SELECT OE2.INFORME " +
 									"   FROM CENMAN_EM_OT_ELEMENTOS OE2 " +
 									"   WHERE OE2.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
 									"   AND OE2.NUM_ORDEN=1 " +
 									"   ) ) AS INFORME_FINAL, " +
 									"   CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES, " +
 									"   CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO AS TIPO_TRABAJO, " +
 									"   CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO AS MOTIVO_OT, " +
 									"   (SELECT COD_TIPO_TBJO " +
 									"   FROM CENMAN_EM_TIPO_TBJO " +
 									"   WHERE ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO .ID_TIPO_TBJO " +
 									"   ) AS COD_TIPO_TRABAJO " +
 									"   FROM " +
 									"   (SELECT ELEM, FECHA_INI, FECHA_FIN FROM " +
 									"   (SELECT ROWNUM AS FILA, ELEM FROM ( " +
 									"   (SELECT COLUMN_VALUE ELEM " +
 									"   FROM TABLE(SYS.DBMS_DEBUG_VC2COLL(? )) " +
 									"   ))) TABLA1, " +
 									"   (SELECT ROWNUM AS FILA, FECHA_INI FROM ( " +
 									"   (SELECT TO_DATE(COLUMN_VALUE, 'DD/MM/YYYY HH24:MI:SS' ) FECHA_INI " +
 									"   FROM TABLE(SYS.DBMS_DEBUG_VC2COLL(? )) " +
 									"   ))) TABLA2, " +
 									"   (SELECT ROWNUM AS FILA, FECHA_FIN FROM ( " +
 									"   (SELECT TO_DATE(COLUMN_VALUE, 'DD/MM/YYYY HH24:MI:SS' ) FECHA_FIN " +
 									"   FROM TABLE(SYS.DBMS_DEBUG_VC2COLL(? )) " +
 									"   ))) TABLA3 " +
 									"   WHERE TABLA1.FILA = TABLA2.FILA " +
 									"   AND TABLA3.FILA = TABLA2.FILA) TABLA_AUX, " +
 									"   CENMAN_EM_OT_PARADAS, " +
 									"   CENMAN_EM_OT_LISTA_PARADAS, " +
 									"   CENMAN_EM_ORDEN_TRABAJO " +
 									"  WHERE CENMAN_EM_OT_LISTA_PARADAS.ID_PARADA = CENMAN_EM_OT_PARADAS.ID_PARADA " +
 									"  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_LISTA_PARADAS.ID_OT " +
 									"  AND CENMAN_EM_OT_LISTA_PARADAS.ID_SECUENCIAL_ELEMENTOS = TABLA_AUX.ELEM " +
 									"  AND CENMAN_EM_OT_PARADAS.FEC_PARADA_INICIO_TS <= TABLA_AUX.FECHA_FIN " +
 									"  AND CENMAN_EM_OT_PARADAS.FEC_PARADA_FIN_TS >= TABLA_AUX.FECHA_INI";
		sQueryToken1  = replaceLanguage( sQueryToken1 , "LAN_i18N" , strLanguageUser );
		Vector vQueryArgument = null;
		// Block 1 must hold three String arrays in the order element ids, window starts, window
		// ends. Rows are paired by position, so a value with no partner at the same position in
		// the other lists yields no window.
		vQueryArgument = (Vector)vArguments.get(1);

		if (vQueryArgument.size()!=3)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

		// Each step sets the flag before its cast, so a block item that is not a String[] is
		// reported with code 11.
		boolean bArrayExpected = false;
		try {
				PatternTemplateSQL ptSQL1 = new PatternTemplateSQL(sQueryToken1);

				// Step 0: Insert the array
				bArrayExpected = true;
				// An empty array is rejected with code 19 before it reaches the template.
				if (((String[])vQueryArgument.get(0)).length==0)
					throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
				ptSQL1.setArgumentArray(0, (String[])vQueryArgument.get(0), 0);
				// End step 0

				// Step 1: Insert the array
				bArrayExpected = true;
				if (((String[])vQueryArgument.get(1)).length==0)
					throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
				ptSQL1.setArgumentArray(1, (String[])vQueryArgument.get(1), 0);
				// End step 1

				// Step 2: Insert the array
				bArrayExpected = true;
				if (((String[])vQueryArgument.get(2)).length==0)
					throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
				ptSQL1.setArgumentArray(2, (String[])vQueryArgument.get(2), 0);
				// End step 2

				// Get the query
				try {
					// The template's complete text becomes ps1, built with the driver's default
					// cursor type rather than nBrowseMode. A NotEnoughArgumentsException is
					// rethrown as SQLException, which execute then wraps with code -1.
					ps1 = conndbcenman.prepareStatement(ptSQL1.getCompleteForm());
				} catch (NotEnoughArgumentsException neaex) {
					throw new SQLException(neaex.toString());
				}
				ps1.setMaxRows(0);
			} // end try
			catch (ClassCastException ex) {
				throw new GcqsQuerySystemException(
				bArrayExpected?11L:12L,
				(bArrayExpected?"An array value":"A primitive value") + " was expected");
			}

	}

	/**
	 * Replaces non-overlapping occurrences from left to right. For example, input "A_X_B_X" with
	 * old "_X" and new "-ES" finds index 1, then index 5, and gives "A-ES_B-ES".
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
		// An empty pattern would match at the same index forever without advancing, so the input
		// is returned as is.
		if ( aOldPattern.equals("") ) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0, idxOld = 0;
		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ){
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );
			startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}

  // _____ METHOD: OPENCONNECTIONS ______________________________________________________
	private boolean openConnections ( ) {

		boolean bOk = true;
		strError = new String();

		// Borrows only when no external connection is set and none is already held, so repeated
		// prepare calls reuse the same one. A failure is recorded in strError and returns false,
		// which prepare raises as SQLException.
		if (!bSetConnection) {
			// dbCENMAN
			try 	{ if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_WOS_AND_STOPS_METHOD"); }
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n" ;
				bOk = false;
			}
		}

		return bOk;
	}

  // _____ METHOD: CLOSECONNECTIONS _____________________________________________________
	private boolean closeConnections ( ) {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			// The field is cleared even when returning the connection fails, so the next
			// openConnections borrows a fresh one; the failure is reported through the false
			// result.
			try 	{ if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_WOS_AND_STOPS_METHOD", conndbcenman); }
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n" ;
				bOk = false;
			}
			conndbcenman = null;
		}

		return bOk;
	}

  // _____ METHOD: EXECUTEQUERYS ________________________________________________________
	private boolean executeQuerys ( ) throws GcqsQuerySystemException {

		try {		// Main -> Recuperamos todos los ResultSet previstos

			// Built aside and assigned to vResultSet only after both queries have run, so a failed
			// run leaves the previous vector in place.
			Vector vResultSetAux = new Vector(2);
			Vector vResultSetQuery = null;
			Vector vQueryArgument  = null;

      		// Argumento/s para este query: Step 0 para el query 0
			vQueryArgument = (Vector)vArguments.get(0);
			// Block 0 must hold exactly two date strings, the lower and upper UPDATE_DATE bounds,
			// which DateConverse.stringLargerToDate parses.
			if (vQueryArgument.size()!=2)
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			ps0.setTimestamp(1,
							new Timestamp(( isf.util.DateConverse.stringLargerToDate((String) vQueryArgument.get(0)) ).getTime() )
				);
			ps0.setTimestamp(2,
							new Timestamp(( isf.util.DateConverse.stringLargerToDate((String) vQueryArgument.get(1)) ).getTime() )
				);
			// Recuperar los primeros records para el query 0

			vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENMAN_EM_WOS_AND_STOPS_QUERY");
				// The ResultSet stays open on ps0 and is closed when closeStatements closes the
				// statement.
				vResultSetQuery.add(1, ps0.executeQuery() );vResultSetAux.add(0, vResultSetQuery);

			vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENMAN_EM_WOS_AND_STOPS_LIST_NODES_DATES_QUERY");
				vResultSetQuery.add(1, ps1.executeQuery() );vResultSetAux.add(1, vResultSetQuery);
			// End Main -> Recuperamos todos los ResultSet previstos

			// Y ahora copiamos todos los resultados en el vector de "resultSets".
			vResultSet = vResultSetAux;
			return true;

		}	// end try global
		catch (SQLException sqlex) {
			// Driver errors become code -1; any other failure, such as a cast error on the
			// arguments, becomes code -2.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		} // end try-catch
	}

} // end class
