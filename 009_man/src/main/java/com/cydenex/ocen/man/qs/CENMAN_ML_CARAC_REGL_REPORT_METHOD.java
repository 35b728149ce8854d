/*
 * Runs one report query for a regulation code and exposes its open ResultSet under the name
 * CENMAN_ML_CARAC_REGL_REPORT_QUERY. The query lists, for every equipment registered under a
 * regulation type of any regulation with that code, each characteristic value with the equipment's
 * functional code, subtype and a category translated into the user's language. Callers pass the
 * language through init; prepare builds the statement on a pooled or caller-supplied connection,
 * and executeQuerys binds the code and stores the result. getResultSet and getResults are only
 * usable after that. Unlike the execute overloads that take a method name, execute(int) neither
 * closes statements nor releases the connection first, so it reuses whatever connection is held.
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

public class CENMAN_ML_CARAC_REGL_REPORT_METHOD implements IExecutorMethod {

	private String               strError               = null ;
	private String               strMethodName          = null ;
	private Vector               vArguments             = null ;
	private Vector               vResultSet             = null ;
	private boolean              bSetConnection         = false ;
	private String               strLanguageUser        = null ;
	private PreparedStatement    psReport                = null ;
	private Pool                 refPool                = Pool.getInstance() ;
	private Connection           conndbcenman                = null   ;

	public void init (String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

		strMethodName  = strMethod ;
		// The uppercased language replaces LAN_i18N in the category subquery; a null language
		// throws a NullPointerException here.
		strLanguageUser = strLanguage.toUpperCase() ;
		vArguments  = vArgumentValues ;

	}

	public void setConnection(java.sql.Connection conn) {

		if (conn != null){
				// A pooled connection still held is handed back first, because once bSetConnection
				// is true it would never be released.
				closeConnections();
				conndbcenman   = conn;
				bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords () {

		// A single zero, matching the single query.
		Vector vMaxNumberOfRecords = new Vector(1);

			vMaxNumberOfRecords.add(0, new Integer(0) ) ;

		return vMaxNumberOfRecords ;

	}

	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException {

		// Index 0 is the only entry executeQuerys stores; calling this before a successful execute
		// throws a NullPointerException since vResultSet is still null.
		if (strQueryName.equals("CENMAN_ML_CARAC_REGL_REPORT_QUERY"))
			return ((ResultSet)((Vector)vResultSet.get(0)).get(1)) ;

		throw new NameNotFoundException(13L, strQueryName) ;

	}

	public boolean execute() throws GcqsQuerySystemException {

		return execute (ResultSet.TYPE_FORWARD_ONLY) ;

	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException  {

		try {
			// No closeStatements here: prepare closes the previous statement itself, and the
			// connection already held is kept rather than returned to the pool.
			prepare(nBrowseMode) ;
			return executeQuerys() ;
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex ;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString()) ;
		}

	}

	public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws GcqsQuerySystemException  {

		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY) ;

	}

	public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

		try {
			// This also returns a pooled connection, so prepare borrows a fresh one for this run,
			// and it closes the earlier result set along with its statement.
			closeStatements() ;   // Close to reuse
			strMethodName  = strMethod ;
			vArguments     = vArgumentsParam ;
			prepare(nBrowseMode) ;
			return executeQuerys() ;
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex ;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString()) ;
		}

	}

	public Vector getResults() {

		return vResultSet ;

	}

	public void closeStatements() throws SQLException {

		// The statement field is cleared even when close fails, and the pool release still runs
		// before any SQLException is thrown.
		strError = new String() ;
		boolean bError = false ;

			try {
				if (psReport != null)
					psReport.close() ;
			}
			catch (SQLException sqlex)
			{
				strError = strError + "Msg="        + sqlex.getMessage() +
				                      ", Error code=" + sqlex.getErrorCode() +
						      ", State="      + sqlex.getSQLState() + "\r\n" ;
				bError = true ;
			}
			psReport = null ;

		if (bError || ! closeConnections())
			throw new SQLException (strError) ;

	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// Exactly one argument block is expected, for the single report query.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match") ;

		if (! openConnections())
			throw new SQLException (strError) ;

		// VALOR takes the numeric value as text when present, else the date as DD-MM-YYYY, else
		// the description of the linked listed value. The (+) outer join keeps rows that have no
		// listed value. DES_CARACT prefers DES_CARACT_NO_TAB and falls back to the description in
		// CENMAN_ML_CARACTERISTICA. The CATEGORIA and COD_FUNCIONAL scalar subqueries must return
		// at most one row per equipment, or the query fails.
		String sQueryToken0 = 	"SELECT " +
						"  (SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_INVENTARIO = EQUIPOS.ID_SECUENCIAL_INVENTARIO) AS COD_FUNCIONAL, " +

 						"  NVL(CENMAN_ML_FICHA_CARACT.DES_CARACT_NO_TAB,( SELECT CENMAN_ML_CARACTERISTICA.DES_CARACT FROM CENMAN_ML_CARACTERISTICA WHERE CENMAN_ML_CARACTERISTICA.ID_ML_CARACT = CENMAN_ML_FICHA_CARACT.ID_ML_CARACT ))AS DES_CARACT , " +

						"  decode ( to_char ( CENMAN_ML_VAL_EQUIP.valor_numerico ) , null , " +
						"  ( decode ( CENMAN_ML_VAL_EQUIP.VALOR_FECHA , null , TO_CHAR ( CENMAN_ML_CARACT_VAL.DES_VALOR ) , " +
						"  TO_CHAR ( CENMAN_ML_VAL_EQUIP.VALOR_FECHA , 'DD-MM-YYYY' )) ) , " +
						"  to_char ( CENMAN_ML_VAL_EQUIP.valor_numerico ) ) AS VALOR, " +
						"  EQUIPOS.DES_SUBTIPO_EQUIPO, " +
						"  (SELECT DISTINCT CENBDT_TRASLATE_VIEWID('M84', 'DES', CENMAN_ML_VAL_EQUIP_ACT.CATEGORIA, 'LAN_i18N') FROM CENMAN_ML_VAL_EQUIP_ACT " +
						"  WHERE ID_ML_REG_EQUIPOS = EQUIPOS.ID_ML_REG_EQUIPOS ) AS CATEGORIA " +

						"  FROM " +
						"  (SELECT ID_SECUENCIAL_INVENTARIO, ID_ML_REG_EQUIPOS, DES_SUBTIPO_EQUIPO, ID_REGL_TIPO_EQUIPO FROM CENMAN_ML_REGLAMENTO_EQUIPOS WHERE ID_REGL_TIPO_EQUIPO IN(  " +
   						"  SELECT ID_REGL_TIPO_EQUIPO FROM CENMAN_ML_REGL_TIPO_EQUIPO WHERE ID_REGLAMENTO IN(SELECT ID_REGLAMENTO FROM CENMAN_ML_REGLAMENTO  " +
  						"  WHERE COD_REGLAMENTO = ? ))) EQUIPOS, " +
    	 
						"  CENMAN_ML_VAL_EQUIP , " +
						"  CENMAN_ML_FICHA_CARACT, " +
						"  CENMAN_ML_CARACT_VAL " +
						"  WHERE " +
						"  ( EQUIPOS.ID_ML_REG_EQUIPOS = CENMAN_ML_VAL_EQUIP.ID_ML_REG_EQUIPOS ) " +
						"  AND ( CENMAN_ML_VAL_EQUIP.ID_ML_FICHA_CARACT = CENMAN_ML_FICHA_CARACT.ID_ML_FICHA_CARACT ) " +
						"  AND ( EQUIPOS.ID_REGL_TIPO_EQUIPO = CENMAN_ML_FICHA_CARACT.ID_REGL_TIPO_EQUIPO ) " +
						"  AND CENMAN_ML_CARACT_VAL.ID_ML_CARACT_VAL(+) = CENMAN_ML_VAL_EQUIP.ID_ML_CARACT_VAL " +
						"  ORDER BY COD_FUNCIONAL,DES_SUBTIPO_EQUIPO, DES_CARACT" ;

		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser) ;

		// Needed because execute(int) reaches here without closeStatements, so a statement from an
		// earlier run may still be open.
		if (psReport != null)
			psReport.close() ;
		psReport = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY) ;

		// Zero lifts any row limit.
		psReport.setMaxRows(0) ;

	}

	public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern) {
		// Returned unchanged because an empty pattern would be found at startIdx forever and the
		// loop would never end; any other pattern is replaced literally at each occurrence, left
		// to right.
		if ( aOldPattern.equals("") ) {
			return aInput;
		}

		StringBuffer result = new StringBuffer() ;
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append( aInput.substring(startIdx, idxOld));
			result.append( aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring(startIdx));
		return result.toString();
	}

	private boolean openConnections() {

		boolean  bOk = true ;

		strError = new String() ;

		if (! bSetConnection) {

			try {
				// Borrowed from the pool only when not supplied by setConnection and not already
				// held, which lets execute(int) keep the previous connection.
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection ("dbcenman", "CENMAN_ML_CARAC_REGL_REPORT_METHOD" ) ;
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n" ;
				bOk = false ;
			}

		}

		return bOk ;

	}

	private boolean closeConnections() {

		boolean  bOk = true;

		strError = new String() ;

		// A caller-supplied connection is neither returned nor cleared; only a pooled one is freed
		// and set to null, even if freeing it fails.
		if (! bSetConnection) {

			try	
			{
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_ML_CARAC_REGL_REPORT_METHOD", conndbcenman) ;
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n" ;
				bOk = false ;
			}

			conndbcenman = null ;

		}

		return bOk ;

	}

	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {

			Vector vResultSetAux = new Vector(1) ;

			Vector vQueryArgument = null ;
			Vector vResultSetQuery = null ;
						vQueryArgument = (Vector)vArguments.get(0) ;
						// The single value is bound as a string to COD_REGLAMENTO without parsing.
						// A block of any other size is rejected with code 1, and a non-String
						// value ends as code -2.
						if (vQueryArgument.size() != 1)
							throw new GcqsQuerySystemException(1L, "Invalid number of arguments") ;

						// set bind arguments
								psReport.setString(1, (String)vQueryArgument.get(0)) ;

						vResultSetQuery = new Vector(2) ;

						// The entry pairs the query name with its ResultSet, which getResultSet
						// reads at index 1.
						vResultSetQuery.add(0, "CENMAN_ML_CARAC_REGL_REPORT_QUERY") ;

						vResultSetQuery.add(1, psReport.executeQuery()) ;

					vResultSetAux.add(0,vResultSetQuery) ;

			// Assigned only after the query runs, so a failed execute keeps the previous vector,
			// whose result set prepare or closeStatements has already closed.
			vResultSet = vResultSetAux ;

			return true ;

		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString()) ;
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex ;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString()) ;
		}

	}

}
