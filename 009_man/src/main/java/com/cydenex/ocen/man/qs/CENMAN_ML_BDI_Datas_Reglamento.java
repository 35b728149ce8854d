/*
 * Runs two lookups for one regulation id over a single database connection: the distinct action
 * codes recorded for its equipment types, and the distinct equipment-type codes, each with a
 * description translated into the user's language. Callers set the language and argument blocks
 * through init or an execute overload. execute closes any previous statements, prepare opens the
 * connection and builds both statements, and executeQuerys binds the ids and stores each open
 * ResultSet beside its query name. getResultSet and getResults read that stored vector, so they
 * are only meaningful after a successful execute. The connection is either borrowed from the pool
 * and returned on close, or supplied by setConnection and then left to the caller.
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

public class CENMAN_ML_BDI_Datas_Reglamento implements IExecutorMethod {

	private String               strError               = null ;
	private String               strMethodName          = null ;
	private Vector               vArguments             = null ;
	private Vector               vResultSet             = null ;
	/**
	 * True once setConnection has supplied an external connection; from then on openConnections
	 * and closeConnections never touch the pool.
	 */
	private boolean              bSetConnection         = false ;
	private String               strLanguageUser        = null ;
	private PreparedStatement    psTipoActuacion                = null ;
	private PreparedStatement    psTipoEquipo = null ;
	private Pool                 refPool                = Pool.getInstance() ;
	private Connection           conndbcenman                = null   ;

	public void init (String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

		strMethodName  = strMethod ;
		// The uppercased language later replaces the LAN_i18N placeholder in both queries; a null
		// language fails here with a NullPointerException.
		strLanguageUser = strLanguage.toUpperCase() ;
		vArguments  = vArgumentValues ;

	}

	public void setConnection(java.sql.Connection conn) {

		if (conn != null){
				// Any pooled connection still held is returned to the pool before the caller's
				// connection replaces it, because once bSetConnection is set closeConnections
				// would no longer release it.
				closeConnections();
				conndbcenman   = conn;
				bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords () {

		// One zero per query, in the same positions as the result vector.
		Vector vMaxNumberOfRecords = new Vector(2);

			vMaxNumberOfRecords.add(0, new Integer(0) ) ;
			vMaxNumberOfRecords.add(1, new Integer(0) ) ;

		return vMaxNumberOfRecords ;

	}

	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException {

		// Indices 0 and 1 follow the order in which executeQuerys stores the two results; before a
		// successful execute vResultSet is null and this fails with a NullPointerException.
		if (strQueryName.equals("CENMAN_ML_TIPO_ACTUACION_BY_REGLAMENTO_QUERY"))
			return ((ResultSet)((Vector)vResultSet.get(0)).get(1)) ;
		if (strQueryName.equals("CENMAN_ML_TIPO_EQUIPO_BY_REGLAMENTO_QUERY"))
			return ((ResultSet)((Vector)vResultSet.get(1)).get(1)) ;

		throw new NameNotFoundException(13L, strQueryName) ;

	}

	public boolean execute() throws GcqsQuerySystemException {

		return execute (ResultSet.TYPE_FORWARD_ONLY) ;

	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException  {

		try {
			// Besides closing both statements, and with them any result sets from the previous
			// run, this returns a pooled connection, so prepare then borrows a new one.
			closeStatements() ;   // Close to reuse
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
			closeStatements() ;   // Close to reuse
			// The new method name and argument blocks are stored only after the previous
			// statements are closed, so a close failure leaves the old ones in place.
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

		// Both closes are attempted even if the first fails, and each statement field is cleared
		// either way so a later prepare starts from null.
		strError = new String() ;
		boolean bError = false ;

			try {
				if (psTipoActuacion != null)
					psTipoActuacion.close() ;
			}
			catch (SQLException sqlex)
			{
				strError = strError + "Msg="        + sqlex.getMessage() +
				                      ", Error code=" + sqlex.getErrorCode() +
						      ", State="      + sqlex.getSQLState() + "\r\n" ;
				bError = true ;
			}
			psTipoActuacion = null ;

			try {
				if (psTipoEquipo != null)
					psTipoEquipo.close() ;
			}
			catch (SQLException sqlex)
			{
				strError = strError + "Msg="        + sqlex.getMessage() +
						      ", Error code=" + sqlex.getErrorCode() +
						      ", State="	  + sqlex.getSQLState() + "\r\n" ;
				bError = true ;
			}
			psTipoEquipo = null ;

		// A failing statement close or pool release ends in one SQLException, thrown only after
		// all cleanup has run.
		if (bError || ! closeConnections())
			throw new SQLException (strError) ;

	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// Exactly two argument blocks are required, the first for the action query and the second
		// for the equipment-type query.
		if (vArguments.size() != 2)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match") ;

		if (! openConnections())
			throw new SQLException (strError) ;

		String sQueryActuacion = 	"SELECT DISTINCT " +
						"  CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION AS CODIGO , " +
						"  CENBDT_TRASLATE_VIEWID('M1B', 'DES', CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION, 'LAN_i18N') AS DESCRIPCION " +
						"  FROM " +
						"  CENMAN_ML_REGL_TIPO_EQUIPO , " +
						"  CENMAN_ML_FICHA_ACTUACIONES " +
						"  WHERE " +
						"  CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = ? " +
						"  AND CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO = CENMAN_ML_FICHA_ACTUACIONES.ID_REGL_TIPO_EQUIPO" ;
		sQueryActuacion = replaceLanguage(sQueryActuacion, "LAN_i18N", strLanguageUser) ;
		psTipoActuacion = conndbcenman.prepareStatement(sQueryActuacion, nBrowseMode, ResultSet.CONCUR_READ_ONLY) ;

		// Zero means no row limit for the result set.
		psTipoActuacion.setMaxRows(0) ;

		String sQueryTipoEquipo = 	"SELECT DISTINCT " +
						"  CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO AS CODIGO , " +
						"  CENBDT_TRASLATE_VIEWID('M25', 'DES', CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO , 'LAN_i18N') AS DESCRIPCION " +
						"  FROM " +
						"  CENMAN_ML_REGL_TIPO_EQUIPO " +
						"  WHERE " +
						"  CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = ?" ;

		sQueryTipoEquipo = replaceLanguage(sQueryTipoEquipo, "LAN_i18N", strLanguageUser) ;
		psTipoEquipo = conndbcenman.prepareStatement(sQueryTipoEquipo, nBrowseMode, ResultSet.CONCUR_READ_ONLY) ;

		psTipoEquipo.setMaxRows(0) ;

	}

	public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern) {
		// An empty pattern would be found at startIdx on every pass without advancing, so the
		// input is returned unchanged instead. Otherwise matching is literal, not a regular
		// expression: replacing LAN_i18N by ES in "x 'LAN_i18N' y 'LAN_i18N'" gives "x 'ES' y
		// 'ES'".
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

		// A caller-supplied connection is used as is; otherwise a pool connection is borrowed only
		// when none is held yet.
		if (! bSetConnection) {

			try {
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection ("dbcenman", "CENMAN_ML_BDI_Datas_Reglamento" ) ;
			}
			catch (Exception excp)
			{
				// The failure is reported through strError and the false result, which prepare
				// turns into an SQLException.
				strError = strError + "Msg=" + excp.getMessage() + "\r\n" ;
				bOk = false ;
			}

		}

		return bOk ;

	}

	private boolean closeConnections() {

		boolean  bOk = true;

		strError = new String() ;

		// Only pooled connections are released and cleared here; a connection from setConnection
		// stays open and assigned.
		if (! bSetConnection) {

			try	
			{
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_ML_BDI_Datas_Reglamento", conndbcenman) ;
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

			Vector vResultSetAux = new Vector(2) ;

			Vector vQueryArgument = null ;
			Vector vResultSetQuery = null ;
						// Each block must hold exactly one value, a numeric string parsed as a
						// double and truncated to long, so "42.7" binds 42. A non-numeric string
						// or a non-String value surfaces as GcqsQuerySystemException code -2 from
						// the generic catch.
						vQueryArgument = (Vector)vArguments.get(0) ;
						if (vQueryArgument.size() != 1)
							throw new GcqsQuerySystemException(1L, "Invalid number of arguments") ;

						// set bind arguments
								double dParam = new Double((String)vQueryArgument.get(0)).doubleValue() ;
								psTipoActuacion.setLong(1, (long)dParam) ;

						vResultSetQuery = new Vector(2) ;

						// Each result entry pairs the query name with its open ResultSet, the
						// shape getResultSet reads at index 1.
						vResultSetQuery.add(0, "CENMAN_ML_TIPO_ACTUACION_BY_REGLAMENTO_QUERY") ;

						vResultSetQuery.add(1, psTipoActuacion.executeQuery()) ;

					vResultSetAux.add(0,vResultSetQuery) ;
						vQueryArgument = (Vector)vArguments.get(1) ;
						if (vQueryArgument.size() != 1)
							throw new GcqsQuerySystemException(1L, "Invalid number of arguments") ;

						// set bind arguments
								dParam = new Double((String)vQueryArgument.get(0)).doubleValue() ;
								psTipoEquipo.setLong(1, (long)dParam) ;

						vResultSetQuery = new Vector(2) ;

						vResultSetQuery.add(0, "CENMAN_ML_TIPO_EQUIPO_BY_REGLAMENTO_QUERY") ;

						vResultSetQuery.add(1, psTipoEquipo.executeQuery()) ;

					vResultSetAux.add(1,vResultSetQuery) ;

			// The field is replaced only after both queries succeed, so a failure partway leaves
			// the previous vector in place, though its result sets were already closed with their
			// statements.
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
