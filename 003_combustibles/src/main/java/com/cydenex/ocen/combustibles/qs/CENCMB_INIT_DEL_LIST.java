/*
 * Runs five read-only queries on one JDBC connection and returns their open result sets, each
 * looked up by query name. The caller supplies a method name and a Vector of five argument blocks,
 * one per query, either through init followed by execute() or through execute(method, args).
 * prepare checks the block count, obtains a connection and builds all five statements;
 * executeQuerys then binds each block, runs the queries in a fixed order and stores [name,
 * ResultSet] pairs that getResultSet and getResults read. A connection given through setConnection
 * is used as is; otherwise one is borrowed from the pool under "dbcencom" and returned by
 * closeStatements, which the caller should call once it has finished reading the results.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_INIT_DEL_LIST implements  IExecutorMethod
{
	/**
	 * Holds the messages gathered while closing statements or getting and releasing the
	 * connection. openConnections, closeConnections and closeStatements each reset it before they
	 * use it.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Becomes true once setConnection receives a non-null connection. From then on openConnections
	 * and closeConnections leave the pool alone, so that connection is never borrowed or freed
	 * here.
	 */
	private boolean bSetConnection = false;
		/**
		 * One statement per query. closeStatements closes each of them and sets it to null, and
		 * prepare builds new ones.
		 */
		private PreparedStatement psSubtipo = null;
		private PreparedStatement psTipo = null;
		private PreparedStatement psAvailableFuel = null;
		private PreparedStatement psDelListFp = null;
		private PreparedStatement psDelMagnitude = null;
	private Pool refPool = null;
	/**
	 * Either the connection set by the caller or one borrowed from the pool. It is null whenever
	 * no pooled connection is held.
	 */
	private Connection conndbcencom = null;

  public CENCMB_INIT_DEL_LIST ()
  {
	  // Only keeps the pool singleton. Nothing is borrowed until prepare calls openConnections.
	  refPool = Pool.getInstance ();
  }

  /**
   * Only stores the method name and the argument blocks for a later execute(). The user, profile,
   * language and country parameters are ignored.
   */
  public void init(String		strMethod,
                      Vector		vArgumentValues,
                      long		lUserId,
                      String		strUserName,
                      long		lProfileId,
                      String      strLanguage,
                      String		strCountry)
 {
	 strMethodName = strMethod;
	 vArguments = vArgumentValues;
 }

  public void setConnection (Connection conn) {
	  // A null argument is ignored. closeConnections runs before bSetConnection is set, so a
	  // connection already borrowed from the pool is returned first and is not lost.
	  if ( conn != null ) {
			closeConnections ();
			conndbcencom = conn;
			bSetConnection = true;
	  }
  }

  /**
   * One zero per query, five entries in all, in the same order as the result pairs. This matches
   * the setMaxRows(0) calls in prepare.
   */
  public Vector getMaxNumberOfRecords() {
	  Vector vMaxNumberOfRecords = new Vector(5);
	  vMaxNumberOfRecords.add( 0, new Integer(0));
			vMaxNumberOfRecords.add( 1, new Integer(0));
			vMaxNumberOfRecords.add( 2, new Integer(0));
			vMaxNumberOfRecords.add( 3, new Integer(0));
			vMaxNumberOfRecords.add( 4, new Integer(0));
	  return vMaxNumberOfRecords;
  }

  /**
   * Maps a query name to its position in vResultSet and returns element 1 of that pair. A
   * successful execute must come first. Any other name raises NameNotFoundException with code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
	if (strQueryName.equals ( "CENCMB_TABLE_SCB_QUERY" ))
		return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	if (strQueryName.equals ( "CENCMB_TABLE_TCB_QUERY" ))
		return (ResultSet)((Vector)vResultSet.get(1)).get(1);
	if (strQueryName.equals ( "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY" ))
		return (ResultSet)((Vector)vResultSet.get(2)).get(1);
	if (strQueryName.equals ( "CENCMB_GET_DEL_LIST_FP_QUERY" ))
		return (ResultSet)((Vector)vResultSet.get(3)).get(1);
	if (strQueryName.equals ( "CENCMB_GET_DEL_MAGNITUDE_QUERY" ))
		return (ResultSet)((Vector)vResultSet.get(4)).get(1);
	throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException  {
			// Uses forward-only result sets by default.
			return execute( ResultSet.TYPE_FORWARD_ONLY );
  }

  /**
   * Runs with the blocks stored by init. A SQLException from preparing is wrapped with code -1,
   * while query-system errors pass through unchanged.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException  {
	try {
			prepare( nBrowseMode );
			return executeQuerys ();
	} catch (GcqsQuerySystemException ex) {
	  throw ex;
	} catch (SQLException ex) {
	  throw new GcqsQuerySystemException(-1L, ex.toString());
	}
  }

  public boolean execute(String   strMethod,
                         Vector   vArgumentsParam) throws GcqsQuerySystemException  {
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
  }

  public boolean execute(String   strMethod,
                         Vector   vArgumentsParam,
						 int	  nBrowseMode) throws GcqsQuerySystemException  {
	try {
			// Closing first releases the old statements and any pooled connection, so prepare
			// builds new statements on a freshly borrowed connection. If any close fails, the
			// error comes out as a GcqsQuerySystemException with code -1.
			closeStatements ();
		strMethodName = strMethod;
		vArguments = vArgumentsParam;
			prepare( nBrowseMode );
			return executeQuerys ();
	} catch (GcqsQuerySystemException ex) {
	  throw ex;
	} catch (SQLException ex) {
	  throw new GcqsQuerySystemException(-1L, ex.toString());
	}
  }

  public Vector getResults() {
		// Returns five [name, ResultSet] pairs in query order, or null if no run has succeeded
		// yet.
		return vResultSet;
  }

  public void closeStatements() throws SQLException {
	boolean bError = false;
	strError = new String ();

		// Each statement is closed in its own try, so one failed close does not stop the others.
		// Every field is set to null whatever the outcome.
		try {
			if ( psSubtipo != null ) psSubtipo.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() +
                ", Error code=" + sqlex.getErrorCode() +
                ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psSubtipo = null;
		try {
			if ( psTipo != null ) psTipo.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() +
                ", Error code=" + sqlex.getErrorCode() +
                ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psTipo = null;
		try {
			if ( psAvailableFuel != null ) psAvailableFuel.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() +
                ", Error code=" + sqlex.getErrorCode() +
                ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psAvailableFuel = null;
		try {
			if ( psDelListFp != null ) psDelListFp.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() +
                ", Error code=" + sqlex.getErrorCode() +
                ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psDelListFp = null;
		try {
			if ( psDelMagnitude != null ) psDelMagnitude.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() +
                ", Error code=" + sqlex.getErrorCode() +
                ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psDelMagnitude = null;
	// The connection is released only when every close succeeded. closeConnections resets
	// strError, so calling it after a failure would erase the collected messages; instead they are
	// thrown and the pooled connection stays held.
	if (!bError && !closeConnections ()) bError = true;
	if (bError) throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException	{
		// Exactly five argument blocks are required, one per query, in the order the queries run.
		// Any other count fails with code 6 before a connection is touched.
		if ( vArguments.size () != 5 ) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		// A failure to get a pooled connection surfaces as a SQLException that carries the pool's
		// message.
		if ( !openConnections () ) throw new SQLException(strError);

			// Both placeholders receive the same language code, so a row whose COD_IDIOMA is null
			// also matches. For example, with "ES" a null row gives NVL(null,'ES')='ES' and is
			// kept, while a row with 'EN' is dropped.
			psSubtipo = conndbcencom.prepareStatement (
																"SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   " +
																"CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   " +
																"CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   " +
																"CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA " +
																"FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   " +
																"WHERE   " +
																"NVL(COD_IDIOMA, ? ) = ?",
																nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// In JDBC, zero means no limit on the number of rows.
		psSubtipo.setMaxRows (0);
			psTipo = conndbcencom.prepareStatement (
																"SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   " +
																"WHERE   " +
																"NVL(COD_IDIOMA, ? ) = ?",
																nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psTipo.setMaxRows (0);
			// There are four placeholders, the NVL pair for each of the two views. executeQuerys
			// binds all four to the same single argument.
			psAvailableFuel = conndbcencom.prepareStatement (
																"SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   " +
																"CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   " +
																"CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   " +
																"CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   " +
																"FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   " +
																"WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   " +
																"NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   " +
																"NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?",
																nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psAvailableFuel.setMaxRows (0);
			// This statement has no placeholders, and its filters on contract type and states are
			// fixed. Its argument block must therefore be empty.
			psDelListFp = conndbcencom.prepareStatement (
																"SELECT   " +
																"CENCMB_PETICIONES_COMB.N_PETICIONES_COMB ,   " +
																"CENCMB_PETICIONES_COMB.N_CONTRATO ,   " +
																"CENCMB_PETICIONES_COMB.COD_PETICION ,   " +
																"CENCMB_PETICIONES_COMB.COD_ESTADO ,   " +
																"CENCMB_PETICIONES_COMB.FEC_ALTA ,   " +
																"CENCMB_PETICIONES_COMB.FEC_INICIO ,   " +
																"CENCMB_PETICIONES_COMB.FEC_FIN ,   " +
																"CENCMB_PETICIONES_COMB.FEC_LIMITE_ENVIO ,   " +
																"CENCMB_PETICIONES_COMB.FEC_CAMBIO_ESTADO ,   " +
																"CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN ,   " +
																"CENCMB_PETICIONES_COMB.OPTIMIST_LOCK ,   " +
																"CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL ,   " +
																"CENCMB_PETICIONES_COMB.COD_UNIDAD ,   " +
																"CENCMB_PETICIONES_COMB.COD_PER_RENOV ,   " +
																"CENCMB_PETICIONES_COMB.FEC_DESDE_RENOV ,   " +
																"CENCMB_PETICIONES_COMB.FEC_HASTA_RENOV ,   " +
																"CENCMB_PETICIONES_COMB.NUM_PER_ANT_GEN ,   " +
																"CENCMB_PETICIONES_COMB.COD_TIPO_PER_ANT_GEN ,   " +
																"CENCMB_PETICIONES_COMB.RENOVACION ,   " +
																"CENCMB_PETICIONES_COMB.NUM_PER_RENOV ,   " +
																"CENCMB_PETICIONES_COMB.COD_PETICION_ORIGEN   " +
																"FROM CENCMB_PETICIONES_COMB , CENCMB_UNIDAD_SUMIN , CENCMB_MARCOS_ENTREGA , CENCMB_CONCEPTOS_MARCO , CENCMB_CONTRATOS " +
																"WHERE CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
																"AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
																"AND   " +
																"CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA " +
																"AND   " +
																"CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
																"AND   " +
																"CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONCEPTOS_MARCO.N_CONTRATOS " +
																"AND   " +
																"CENCMB_UNIDAD_SUMIN.COD_ESTADO NOT IN ( 'BOR' , 'ABI' , 'CAN' ) " +
																"AND CENCMB_CONTRATOS.COD_TIPO_CONTRATO='MAR'   " +
																"AND CENCMB_PETICIONES_COMB.COD_ESTADO IN ( 'ACE' , 'REC' )",
																nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psDelListFp.setMaxRows (0);
			// The only placeholder is the company code. START WITH picks that company's elements,
			// and CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL climbs from each element to
			// its parent and further up. The join therefore returns the aggregation data for the
			// company's elements and all of their ancestors.
			psDelMagnitude = conndbcencom.prepareStatement (
																"SELECT   " +
																"CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR ,   " +
																"CENCMB_DATOS_NIVEL_AGR.OPTIMIST_LOCK ,   " +
																"CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC ,   " +
																"CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT ,   " +
																"CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON ,   " +
																"CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT ,   " +
																"CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON ,   " +
																"CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE ,   " +
																"CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE ,   " +
																"CENCMB_DATOS_NIVEL_AGR.PORC_IVA ,   " +
																"CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT ,   " +
																"CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON ,   " +
																"CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG ,   " +
																"CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG ,   " +
																"CENCMB_DATOS_NIVEL_AGR.COD_HUMEDAD_MERMAS ,   " +
																"CENCMB_DATOS_NIVEL_AGR.COD_PARAM_ENERG_PP ,   " +
																"CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENERG_PP ,   " +
																"CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_PP ,   " +
																"CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_TERM_EN_PP,   " +
																"CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR   " +
																"FROM   " +
																"CENCMB_DATOS_NIVEL_AGR,   " +
																"(   " +
																"SELECT    " +
																"ID_SECUENCIAL_ELEMENTOS   " +
																"FROM    " +
																"(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS    " +
																"FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU    " +
																"START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )    " +
																"CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   " +
																") ELEMENTOS   " +
																"WHERE   " +
																"CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS",
																nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psDelMagnitude.setMaxRows (0);
  }

  private boolean openConnections () {
	boolean bOk = true;
	strError = new String ();
	// A connection supplied by the caller is never replaced. A pooled one is borrowed only if none
	// is held yet, so repeated calls reuse it.
	if ( !bSetConnection ) {
				try {
					// Any exception from the pool is turned into a false result with its message
					// in strError, rather than being thrown.
					if ( conndbcencom == null ) conndbcencom = refPool.getConnection ("dbcencom", "CENCMB_INIT_DEL_LIST");
				} catch ( Exception excp ) {
					strError += "Msg=" + excp.getMessage() + "\r\n";
					bOk = false;
				}
			}
	return bOk;
  }

  private boolean closeConnections () {
	boolean bOk = true;
	strError = new String ();
	// A connection supplied by the caller is neither freed nor cleared here. Only a pooled
	// connection goes back to the pool.
	if ( !bSetConnection ) {
				try {
					if ( conndbcencom != null ) refPool.freeConnection ("dbcencom", "CENCMB_INIT_DEL_LIST", conndbcencom);
				} catch ( Exception excp ) {
					strError += "Msg=" + excp.getMessage() + "\r\n";
					bOk = false;
				}
				// The field is cleared even when freeing failed, so the next openConnections
				// borrows a new connection.
				conndbcencom = null;
			}
	return bOk;
  }

  private boolean executeQuerys () throws GcqsQuerySystemException	{
	    try {
				// Results are collected in a local Vector and published only after all five
				// queries succeed. A failure part way through leaves vResultSet as it was.
				Vector vResultSetAux = new Vector(5);
						Vector vQueryArgumentScb = (Vector) vArguments.get(0);
						// The expected block sizes are 1, 1, 1, 0 and 1, in query order. A wrong
						// size fails with code 1, but queries that already ran keep their result
						// sets open on their statements until closeStatements runs.
						if ( vQueryArgumentScb.size () != 1 ) throw new  GcqsQuerySystemException(1L, "Invalid number of arguments");
						// The same language value fills both sides of the NVL comparison.
						psSubtipo.setString(1, (String) vQueryArgumentScb.get( 0 ));
						psSubtipo.setString(2, (String) vQueryArgumentScb.get( 0 ));
						Vector vResultSetScb = new Vector(2);
						vResultSetScb.add(0, "CENCMB_TABLE_SCB_QUERY");
						vResultSetScb.add(1, psSubtipo.executeQuery());
						vResultSetAux.add(0, vResultSetScb);
						Vector vQueryArgumentTcb = (Vector) vArguments.get(1);
						if ( vQueryArgumentTcb.size () != 1 ) throw new  GcqsQuerySystemException(1L, "Invalid number of arguments");
						psTipo.setString(1, (String) vQueryArgumentTcb.get( 0 ));
						psTipo.setString(2, (String) vQueryArgumentTcb.get( 0 ));
						Vector vResultSetTcb = new Vector(2);
						vResultSetTcb.add(0, "CENCMB_TABLE_TCB_QUERY");
						vResultSetTcb.add(1, psTipo.executeQuery());
						vResultSetAux.add(1, vResultSetTcb);
						Vector vQueryArgumentFuel = (Vector) vArguments.get(2);
						if ( vQueryArgumentFuel.size () != 1 ) throw new  GcqsQuerySystemException(1L, "Invalid number of arguments");
						// A single value covers the NVL pairs of both views.
						psAvailableFuel.setString(1, (String) vQueryArgumentFuel.get( 0 ));
						psAvailableFuel.setString(2, (String) vQueryArgumentFuel.get( 0 ));
						psAvailableFuel.setString(3, (String) vQueryArgumentFuel.get( 0 ));
						psAvailableFuel.setString(4, (String) vQueryArgumentFuel.get( 0 ));
						Vector vResultSetFuel = new Vector(2);
						vResultSetFuel.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
						vResultSetFuel.add(1, psAvailableFuel.executeQuery());
						vResultSetAux.add(2, vResultSetFuel);
						Vector vQueryArgumentDelFp = (Vector) vArguments.get(3);
						// The block must be present but empty, because the query takes no
						// parameters.
						if ( vQueryArgumentDelFp.size () != 0 ) throw new  GcqsQuerySystemException(1L, "Invalid number of arguments");
						Vector vResultSetDelFp = new Vector(2);
						vResultSetDelFp.add(0, "CENCMB_GET_DEL_LIST_FP_QUERY");
						vResultSetDelFp.add(1, psDelListFp.executeQuery());
						vResultSetAux.add(3, vResultSetDelFp);
						Vector vQueryArgumentMagnitude = (Vector) vArguments.get(4);
						if ( vQueryArgumentMagnitude.size () != 1 ) throw new  GcqsQuerySystemException(1L, "Invalid number of arguments");
						// The company code that starts the hierarchical walk.
						psDelMagnitude.setString(1, (String) vQueryArgumentMagnitude.get( 0 ));
						Vector vResultSetMagnitude = new Vector(2);
						vResultSetMagnitude.add(0, "CENCMB_GET_DEL_MAGNITUDE_QUERY");
						vResultSetMagnitude.add(1, psDelMagnitude.executeQuery());
						vResultSetAux.add(4, vResultSetMagnitude);
						// Assigned only here, so getResultSet never sees a partly filled list.
						vResultSet = vResultSetAux;
		return true;
	} catch (SQLException sqlex) {
	  // Database errors become code -1.
	  throw new GcqsQuerySystemException(-1L, sqlex.toString());
	} catch (GcqsQuerySystemException ex) {
	   throw ex;
	} catch (Exception ex) {
	  // Any other failure becomes code -2, such as an argument that is not a Vector or not a
	  // String causing a cast error.
	  throw new GcqsQuerySystemException(-2L, ex.toString());
	}
  }

}
