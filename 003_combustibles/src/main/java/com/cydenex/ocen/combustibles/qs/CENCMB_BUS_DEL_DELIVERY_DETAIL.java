/*
 * Loads, in one call, the detail of one fuel delivery identified by a delivery number and a
 * version, by running fourteen read-only SQL queries and handing back their open result sets. The
 * class implements the query-system executor contract: init or execute(method, args) stores one
 * argument block per query, prepare opens or reuses a connection and prepares every statement, and
 * executeQuerys binds each block and runs the statements in a fixed order. The results are kept as
 * fourteen [query name, ResultSet] pairs that getResultSet looks up by name. The statements and,
 * unless the caller supplied it, the pooled connection are held in fields until the next execute
 * or closeStatements releases them, so callers must finish reading the result sets first.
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

/**
 * Instances hold open statements and a connection between calls, so one instance serves one caller
 * at a time and must be closed through closeStatements.
 */
public class CENCMB_BUS_DEL_DELIVERY_DETAIL implements IExecutorMethod { 

	/**
	 * Error text built up by closeStatements, openConnections and closeConnections, then used as
	 * the SQLException message; each of those methods resets it before it starts.
	 */
	private String strError = null; 
	private String strMethodName = null; 
	/**
	 * Fourteen argument blocks, one Vector of String values per query, in the same order as the
	 * statements; prepare rejects any other block count.
	 */
	private Vector vArguments = null; 
	/**
	 * Set only after all fourteen queries succeed, so a failed run never replaces the results of
	 * an earlier good run; it stays null until the first success.
	 */
	private Vector vResultSet = null; 
	/**
	 * True once a caller has supplied a connection through setConnection; from then on
	 * openConnections and closeConnections never take a connection from the pool or give one back
	 * to it, and nothing here resets the flag.
	 */
	private boolean bSetConnection = false;
	/**
	 * Upper-cased language from init, passed to replaceLanguage as the replacement text when each
	 * query is built.
	 */
	private String strLanguageUser = null;
	/**
	 * One prepared statement per query, created in prepare and closed and set to null in
	 * closeStatements; closing a statement also closes the ResultSet it returned, so results from
	 * a previous run become unusable.
	 */
	private PreparedStatement psFramesMod = null;
	private PreparedStatement psDeliveryQuality = null;
	private PreparedStatement psDelivery = null;
	private PreparedStatement psFuelPetitionsMod = null;
	private PreparedStatement psFuelPetitionsQuantityMod = null;
	private PreparedStatement psMean = null;
	private PreparedStatement psTransportContractsMod = null;
	private PreparedStatement psDeliveryQualityRange = null;
	private PreparedStatement psVincDeliveryQuality = null;
	private PreparedStatement psCountStates = null;
	private PreparedStatement psFactorExistVincDel = null;
	private PreparedStatement psQuantityHistory = null;
	private PreparedStatement psElemCost = null;
	private PreparedStatement psAuthSample = null;
	/**
	 * Shared connection pool; connections are borrowed and returned under the pool name "dbcencom"
	 * and this class's name as the owner tag.
	 */
	private Pool refPool = Pool.getInstance();
	/**
	 * Either a connection borrowed from refPool or one supplied by the caller, depending on
	 * bSetConnection.
	 */
	private Connection conndbcencom = null;

	/**
	 * Stores the method name and argument blocks for a later execute(); the user, profile and
	 * country parameters are not kept. A null strLanguage fails here, because toUpperCase is
	 * called on it.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, 
			String strUserName, long lProfileId, String strLanguage, String strCountry) { 
		strMethodName = strMethod;  
		// Upper-cased once so every query build sees the same form, e.g. "es" becomes "ES".
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues; 
	} 

	/**
	 * A null connection is ignored, so the instance keeps using the pool in that case.
	 */
	public void setConnection(Connection conn) { 
		if (conn != null) { 
			// Runs while bSetConnection is still false, so a connection borrowed earlier from the
			// pool goes back to it before the caller's connection replaces it; a failure there is
			// reported only through the returned flag, which is ignored.
			closeConnections();
			conndbcencom = conn; 
			bSetConnection = true; 
       	} 
	} 

	/**
	 * Returns the row limit for each query in query order, matching the setMaxRows values in
	 * prepare: 0 means no limit, and the single 1 at index 10 matches the factor query, which
	 * keeps only its first row.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(14);
 		vMaxNumberOfRecords.add(0,new Integer(0));
   		vMaxNumberOfRecords.add(1,new Integer(0));
		vMaxNumberOfRecords.add(2,new Integer(0));
		vMaxNumberOfRecords.add(3,new Integer(0));
		vMaxNumberOfRecords.add(4,new Integer(0));
		vMaxNumberOfRecords.add(5,new Integer(0));
		vMaxNumberOfRecords.add(6,new Integer(0));
		vMaxNumberOfRecords.add(7,new Integer(0));
		vMaxNumberOfRecords.add(8,new Integer(0));
		vMaxNumberOfRecords.add(9,new Integer(0));
		// Index 10 is the linked-delivery conversion factor query, capped at one row by
		// setMaxRows(1) in prepare.
		vMaxNumberOfRecords.add(10,new Integer(1));
		vMaxNumberOfRecords.add(11,new Integer(0));
		vMaxNumberOfRecords.add(12,new Integer(0));
		vMaxNumberOfRecords.add(13,new Integer(0));
		return vMaxNumberOfRecords;
	}
 
	/**
	 * Maps a query name to its fixed slot in vResultSet and returns the ResultSet stored at
	 * position 1 of that pair. It works only after a successful execute, since vResultSet is null
	 * before that. Asking for the same name twice returns the same ResultSet object, which is not
	 * rewound.
	 */
	public ResultSet getResultSet(String strQueryName) throws  NameNotFoundException {
		if(strQueryName.equals("CENCMB_GET_DEL_DELIVERY_FRAMES_MOD_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if(strQueryName.equals("CENCMB_GET_DEL_DELIVERY_QUALITY_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		if(strQueryName.equals("CENCMB_GET_DEL_DELIVERY_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		if(strQueryName.equals("CENCMB_GET_DEL_FUEL_PETITIONS_MOD_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		if(strQueryName.equals("CENCMB_GET_DEL_FUEL_PETITIONS_QUANTITY_MOD_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(4)).get(1);
		if(strQueryName.equals("CENCMB_GET_DEL_MEAN_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(5)).get(1);
		if(strQueryName.equals("CENCMB_GET_DEL_TRANSPORT_CONTRACTS_MOD_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(6)).get(1);
		if(strQueryName.equals("CENCMB_GET_DEL_DELIVERY_QUALITY_RANGE_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(7)).get(1);
		if(strQueryName.equals("CENCMB_GET_DEL_VINC_DELIVERY_QUALITY_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(8)).get(1);
		if(strQueryName.equals("CENCMB_GET_DEL_COUNT_STATES_DELIVERY_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(9)).get(1);
		if(strQueryName.equals("CENCMB_GET_DEL_FACTOR_EXIST_VINC_DEL_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(10)).get(1);
		if(strQueryName.equals("CENCMB_GET_DEL_QUANTITY_HISTORY"))
			return (ResultSet)((Vector)vResultSet.get(11)).get(1);
		if(strQueryName.equals("CENCMB_GET_DEL_ELEM_COST_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(12)).get(1);
		if(strQueryName.equals("CENCMB_GET_DEL_AUTH_SAMPLE_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(13)).get(1);
		// Any name not listed above gets NameNotFoundException with code 13 and the unknown name.
		throw new NameNotFoundException( 13L, strQueryName); 
	} 
	 
	/**
	 * Uses forward-only result sets, so rows can only be read once, from first to last.
	 */
	public boolean execute() throws  GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY); 
	}	 
	 
	/**
	 * Runs the stored argument blocks against freshly prepared statements, using nBrowseMode as
	 * the JDBC result set type (for example ResultSet.TYPE_SCROLL_INSENSITIVE to allow moving
	 * backwards).
	 */
	public boolean execute(int nBrowseMode) throws  GcqsQuerySystemException {
		try {
			// Must come first: it closes the previous run's statements and result sets and returns
			// a pooled connection, so prepare can borrow a fresh one.
			closeStatements(); 
			prepare(nBrowseMode); 
			// Returns true on success; every failure surfaces as an exception rather than as
			// false.
			return executeQuerys(); 
		} 
		catch (GcqsQuerySystemException ex) {
			throw ex;  
		} 
		catch (SQLException ex) {
			throw new  GcqsQuerySystemException(-1L, ex.toString());
		} 
	}	 
	 
	/**
	 * Same as the three-argument form with forward-only result sets.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws  GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY); 
	}	 
	 
	/**
	 * Replaces the method name and argument blocks given to init, then runs them as execute(int)
	 * does.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws  GcqsQuerySystemException {
		try {
			// Closing happens before the new arguments are stored, so a close failure leaves the
			// old method name and arguments in place.
			closeStatements(); 
			strMethodName = strMethod;  
			vArguments = vArgumentsParam; 
			prepare(nBrowseMode); 
			return executeQuerys(); 
		} 
		catch (GcqsQuerySystemException ex) {
			throw ex;  
		} 
		catch (SQLException ex) {
			throw new  GcqsQuerySystemException(-1L, ex.toString());
		} 
	}	 
 
	/**
	 * Returns the fourteen [name, ResultSet] pairs from the last successful run, or null before
	 * the first one; the Vector is the live field, not a copy.
	 */
	public Vector getResults() {
		return vResultSet; 
	} 

	/**
	 * Closes all fourteen statements, then releases the connection if it came from the pool. Each
	 * close sits in its own try block so one failure does not stop the others, and every field is
	 * set to null either way, so calling this twice is harmless. Any failure is reported at the
	 * end as one SQLException.
	 */
	public void closeStatements() throws SQLException {
		strError = new String(); 
		boolean bError = false; 
		try { 
			// Closing a statement also closes the ResultSet it produced, so callers must finish
			// reading results before this runs.
			if (psFramesMod != null) psFramesMod.close();  
		} 
		catch(SQLException sqlex) { 
			// Each failure adds a line with the driver message, vendor error code and SQL state,
			// so several failures show up in one message.
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; 
			bError = true; 
		} 
		// Set to null even when close failed, so the next prepare never reuses a statement in an
		// unknown state.
		psFramesMod = null; 
		try { 
			if (psDeliveryQuality != null) psDeliveryQuality.close();  
		} 
		catch(SQLException sqlex) { 
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; 
			bError = true; 
		} 
		psDeliveryQuality = null; 
		try { 
			if (psDelivery != null) psDelivery.close();  
		} 
		catch(SQLException sqlex) { 
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; 
			bError = true; 
		} 
		psDelivery = null; 
		try { 
			if (psFuelPetitionsMod != null) psFuelPetitionsMod.close();  
		} 
		catch(SQLException sqlex) { 
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; 
			bError = true; 
		} 
		psFuelPetitionsMod = null; 
		try { 
			if (psFuelPetitionsQuantityMod != null) psFuelPetitionsQuantityMod.close();  
		} 
		catch(SQLException sqlex) { 
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; 
			bError = true; 
		} 
		psFuelPetitionsQuantityMod = null; 
		try { 
			if (psMean != null) psMean.close();  
		} 
		catch(SQLException sqlex) { 
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; 
			bError = true; 
		} 
		psMean = null; 
		try { 
			if (psTransportContractsMod != null) psTransportContractsMod.close();  
		} 
		catch(SQLException sqlex) { 
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; 
			bError = true; 
		} 
		psTransportContractsMod = null; 
		try { 
			if (psDeliveryQualityRange != null) psDeliveryQualityRange.close();  
		} 
		catch(SQLException sqlex) { 
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; 
			bError = true; 
		} 
		psDeliveryQualityRange = null; 
		try { 
			if (psVincDeliveryQuality != null) psVincDeliveryQuality.close();  
		} 
		catch(SQLException sqlex) { 
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; 
			bError = true; 
		} 
		psVincDeliveryQuality = null; 
		try { 
			if (psCountStates != null) psCountStates.close();  
		} 
		catch(SQLException sqlex) { 
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; 
			bError = true; 
		} 
		psCountStates = null; 
		try { 
			if (psFactorExistVincDel != null) psFactorExistVincDel.close();  
		} 
		catch(SQLException sqlex) { 
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; 
			bError = true; 
		} 
		psFactorExistVincDel = null; 
		try { 
			if (psQuantityHistory != null) psQuantityHistory.close();  
		} 
		catch(SQLException sqlex) { 
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; 
			bError = true; 
		} 
		psQuantityHistory = null; 
		try { 
			if (psElemCost != null) psElemCost.close();  
		} 
		catch(SQLException sqlex) { 
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; 
			bError = true; 
		} 
		psElemCost = null; 
		try { 
			if (psAuthSample != null) psAuthSample.close();  
		} 
		catch(SQLException sqlex) { 
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; 
			bError = true; 
		} 
		psAuthSample = null; 
		// The exception is thrown if any statement close failed or if the pooled connection could
		// not be returned, and its message holds the error text gathered at that point.
		if (bError || closeConnections() == false) 
			throw new SQLException(strError); 

	} 
 
	/**
	 * Builds and prepares all fourteen statements on one connection, in the same order that
	 * executeQuerys runs them and getResultSet indexes them. It first checks the argument blocks
	 * and opens the connection. Each query text goes through replaceLanguage before it is
	 * prepared, and every statement is read-only with the caller's result set type.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		String sQueryToken0; 
		String sQueryToken1; 
		String sQueryToken2; 
		String sQueryToken3; 
		String sQueryToken4; 
		String sQueryToken5; 
		String sQueryToken6; 
		String sQueryToken7; 
		String sQueryToken8; 
		String sQueryToken9; 
		String sQueryToken10;
		String sQueryToken11;
		String sQueryToken12;
		String sQueryToken13;

		// The count is checked before any connection is taken, so a wrong block count costs no
		// pool connection; it is reported with code 6.
		if(vArguments.size() != 14) 
			throw new  GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// openConnections has already filled strError with the pool's message.
		if (openConnections() == false) throw new SQLException(strError); 
		// Frames of the delivery's supply unit, with their delivery medium and, for level-2 frames
		// only, the contract type. The (+) marks are Oracle outer joins, so frames without a
		// medium or contract are still listed. Parameters: delivery number, version.
		sQueryToken0 = "SELECT "+
				" \tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA ,"+
				" \tCENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN ,"+
				" \tCENCMB_MARCOS_ENTREGA.COD_MARCO ,"+
				" \tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ,"+
				" \tCENCMB_MARCOS_ENTREGA_MEDIOS.COD_MEDIO_ENT ,"+
				" \tCENCMB_MARCOS_ENTREGA.OPTIMIST_LOCK ,"+
				" \tCENCMB_MARCOS_ENTREGA.NOM_MARCO ,"+
				" \tCENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,"+
				" \tCENCMB_MARCOS_ENTREGA.NUM_NODO ,"+
				" \tCENCMB_MARCOS_ENTREGA.NUM_HIJOS ,"+
				" \tCENCMB_MARCOS_ENTREGA.COD_LUGAR_MUESTREO ,"+
				" \tCENCMB_MARCOS_ENTREGA.TIPO_ANALISIS ,"+
				" \tCENCMB_MARCOS_ENTREGA.TIPO_MUESTRA ,"+
				" \tCENCMB_MARCOS_ENTREGA.N_MARCO_ANT ,"+
				" \tCENCMB_MARCOS_ENTREGA.N_COD_TEST_EXP ,"+
				" \tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_EXPED ,"+
				" \tCENCMB_MARCOS_ENTREGA.COD_MEDIO_EXPED ,"+
				" \tCENCMB_MARCOS_ENTREGA.COD_MODO_EXPED ,"+
				" \tCENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT ,"+
				" \tCENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_ENT ,"+
				" \tCENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_EXP ,"+
				" \tCENCMB_MARCOS_ENTREGA.NUM_NIVEL ,"+
				" \tDECODE ( CENCMB_MARCOS_ENTREGA.NUM_NIVEL , 2 , CENCMB_CONTRATOS.COD_TIPO_CONTRATO , '' ) "+
				"AS COD_TIPO_CONTRATO,"+
				" \tCENCMB_MARCOS_ENTREGA.ANALISIS_LABORATORIO,"+
				" \tCENCMB_MARCOS_ENTREGA.N_SUMIN "+
				"  FROM "+
				" \tCENCMB_ENTREGAS ,"+
				" \tCENCMB_MARCOS_ENTREGA ,"+
				" \tCENCMB_UNIDAD_SUMIN ,"+
				" \tCENCMB_CONTRATOS ,"+
				" \tCENCMB_CONTRATOS_COMB,"+
				" \tCENCMB_MARCOS_ENTREGA_MEDIOS "+ 				
				"  WHERE "+
				" \tCENCMB_ENTREGAS.N_ENTREGAS = ?"+
				" \tAND CENCMB_ENTREGAS.COD_VERSION = ?"+
				" \tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN"+
				" \tAND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN"+
				" \tAND CENCMB_MARCOS_ENTREGA_MEDIOS.N_MARCOS_ENTREGA ( + ) = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA"+
				" \tAND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB"+
				" \tAND CENCMB_CONTRATOS.N_CONTRATOS ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS";
		// Replaces every "LAN_i18N" in the text with the user's language code.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		// Read-only statement whose scrolling depends on nBrowseMode.
		psFramesMod = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY); 
		// Zero is the JDBC value for no row limit.
		psFramesMod.setMaxRows(0); 
		// Quality results recorded for the delivery, restricted to parameters that belong to the
		// entry quality test of the delivery's frame and sorted by that test's ORDEN column.
		// Parameters: delivery number, version.
		sQueryToken1 = "SELECT "+
				"  CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_RESULTADOS ,"+
				"  CENCMB_CALIDAD_RESULTADOS.OPTIMIST_LOCK ,"+
				"  CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO ,"+
				"  CENCMB_CALIDAD_RESULTADOS.RESULTADO ,"+
				"  CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD ,"+
				"  CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS ,"+
				"  CENCMB_CALIDAD_RESULTADOS.COD_VERSION,"+
				"  CENCMB_CALIDAD_RESULTADOS.CALIDAD_ESTIMADA"+
				"  FROM "+
				"  CENCMB_CALIDAD_RESULTADOS ,"+
				"  CENCMB_ENTREGAS CENCMB_ENTREGAS ,"+
				"  CENCMB_MARCOS_ENTREGA ,"+
				"  CENCMB_PARAM_TEST_CALIDAD "+  
				"  WHERE "+
				"  CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS=?"+
				"  AND "+
				"  CENCMB_CALIDAD_RESULTADOS.COD_VERSION=?"+    
				"  AND "+
				"  CENCMB_ENTREGAS.N_ENTREGAS=CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS"+
				"  AND "+
				"  CENCMB_ENTREGAS.COD_VERSION=CENCMB_CALIDAD_RESULTADOS.COD_VERSION"+ 
				"  AND "+
				"  CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA"+
				"  AND "+
				"  CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD=CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT"+
				"  AND "+
				"  CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO=CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO"+
				"  ORDER BY "+
				"  CENCMB_PARAM_TEST_CALIDAD.ORDEN";
		sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);

		psDeliveryQuality = conndbcencom.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY); 
		psDeliveryQuality.setMaxRows(0); 
		// Main delivery row with its supply unit and frame fields plus computed columns. N_SUMIN
		// comes from the frame when the movement type equals the global constant
		// 'CMB_del_movement_sale', and from the delivery otherwise. N_TEST_CALIDAD picks the
		// frame's entry test for 'VEN' or 'ENT' movements, the exit test for 'EXP', and NULL
		// otherwise; the request code and state are filled only when the frame's 'CC' concept
		// points to a contract of type 'MAR'. Parameters: delivery number, version.
		sQueryToken2 = "SELECT "+
				" \tCENCMB_ENTREGAS.N_ENTREGAS ,"+
				" \tCENCMB_ENTREGAS.COD_VERSION ,"+
				" \tCENCMB_ENTREGAS.COD_ESTADO ,"+
				" \tCENCMB_ENTREGAS.CANTIDAD_ALBARAN ,"+
				" \tCENCMB_ENTREGAS.CANTIDAD_ENTREGA ,"+
				" \tCENCMB_ENTREGAS.CANTIDAD_EXIST ,"+
				" \tCENCMB_ENTREGAS.CANTIDAD_PEN_ENT ,"+
				" \tCENCMB_ENTREGAS.CANTIDAD_PEN_LOTE ,"+
				" \tCENCMB_ENTREGAS.CANTIDAD_PEN_PER ,"+
				" \tCENCMB_ENTREGAS.CANTIDAD_REFER ,"+
				" \tCENCMB_ENTREGAS.CANTIDAD_PUNTO_ENTREGA,"+
				" \tCENCMB_ENTREGAS.COD_ALMACEN ,"+
				" \tCENCMB_ENTREGAS.COD_ELEM_ALMAC ,"+
				" \tCENCMB_ENTREGAS.COD_MEDIO_ENT ,"+
				" \tCENCMB_ENTREGAS.COD_REFERENCIA ,"+
				" \tCENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,"+
				" \tCENCMB_ENTREGAS.COD_TIPO_CALIDAD ,"+
				" \tCENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE ,"+
				" \tCENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO ,"+
				" \tCENCMB_ENTREGAS.COD_TIPO_PREC_LEV ,"+
				" \tCENCMB_ENTREGAS.COD_UNIDAD_ENT ,"+
				" \tCENCMB_ENTREGAS.COD_UNIDAD_EXIST ,"+
				" \tCENCMB_ENTREGAS_LOTES.COD_VERSION AS COD_VERSION_LOTE ,"+
				" \tCENCMB_ENTREGAS.CONTABILIZADA ,"+
				" \tCENCMB_ENTREGAS.FACTOR_CONV_ENT ,"+
				" \tCENCMB_ENTREGAS.FACTOR_CONV_EXIST ,"+
				" \tCENCMB_ENTREGAS.FEC_ALTA ,"+
				" \tCENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA ,"+
				" \tCENCMB_ENTREGAS.FEC_REGUL ,"+
				" \tCENCMB_ENTREGAS.FECHA_AUTORIZACION ,"+
				" \tCENCMB_ENTREGAS.FECHA_ALBARAN ,"+
				" \tCENCMB_ENTREGAS.FECHA_FACTURACION ,"+
				" \tCENCMB_ENTREGAS.FECHA_RECALCULO ,"+
				" \tCENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS HORA_ENTREGA ,"+
				" \tCENCMB_ENTREGAS.N_COMBUSTIBLE ,"+
				" \tCENCMB_ENTREGAS.N_COMPR_PAGO ,"+
				" \tCENCMB_ENTREGAS.N_CONT_SERVICIOS ,"+
				" \tCENCMB_ENTREGAS.N_CONCEPTOS_MARCO,"+
				" \tCENCMB_ENTREGAS.N_ENTREGAS_LOTE ,"+
				" \tCENCMB_ENTREGAS.N_MARCOS_ENTREGA ,"+
				" \tCENCMB_ENTREGAS.N_PETICIONES_COMB ,"+
				" \tCENCMB_ENTREGAS.N_PREFACTURAS ,"+
				" \tDECODE ( CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO , (SELECT VALOR FROM CENBDT_GLOBAL_CTE "+
										"WHERE GLOBAL_CTE = 'CMB_del_movement_sale') , "+
				"   CENCMB_MARCOS_ENTREGA.N_SUMIN, CENCMB_ENTREGAS.N_SUMIN) AS N_SUMIN,"+
				" \tCENCMB_ENTREGAS.N_UNIDAD_SUMIN ,"+
				" \tCENCMB_ENTREGAS.OPTIMIST_LOCK ,"+
				" \tCENCMB_ENTREGAS.PORCENTAJE ,"+
				" \tCENCMB_ENTREGAS.PRECIO_ENT_PAGO ,"+
				" \tCENCMB_ENTREGAS.PRECIO_LEVANT ,"+
				" \tCENCMB_ENTREGAS.PRECIO_PEN_ENT ,"+
				" \tCENCMB_ENTREGAS.PRECIO_PEN_DESB ,"+
				" \tCENCMB_ENTREGAS.PRECIO_PEN_LOTE ,"+
				" \tCENCMB_ENTREGAS.PRECIO_PEN_PER ,"+
				" \tCENCMB_ENTREGAS.PRECIO_REFER ,"+
				" \tCENCMB_ENTREGAS.PUNTO_ENTREGA ,"+
				" \tCENCMB_ENTREGAS.COD_TERM_EN_ENT ,"+
				" \tCENCMB_ENTREGAS.COD_TERM_EN_CON ,"+
				" \tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,"+
				" \tCENCMB_UNIDAD_SUMIN.COD_ESTADO AS COD_ESTADO_SUMIN ,"+
				" \tCENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,"+
				" \tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,"+
				" \t(SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM "+
							 "WHERE CM.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA "+
				" 			AND CM.COD_TIPO_CONCEPTO = 'CC') AS N_CONTRATOS_COMB ,"+
				" \tCENCMB_MARCOS_ENTREGA.COD_MARCO ,"+
				" \tCENCMB_MARCOS_ENTREGA.NOM_MARCO ,"+
				" \tCENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,"+
				" \tCENCMB_MARCOS_ENTREGA.COD_LUGAR_MUESTREO ,"+
				" \tCENCMB_MARCOS_ENTREGA.TIPO_ANALISIS ,"+
				" \tCENCMB_MARCOS_ENTREGA.TIPO_MUESTRA ,"+
				" \tCENCMB_MARCOS_ENTREGA.NUM_NIVEL ,"+
				" \tCENCMB_MARCOS_ENTREGA.NUM_NODO ,"+
				" \tDECODE ( CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO , 'VEN' , CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT, "+
						"DECODE ( CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO , 'ENT' , CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT , "+
						"'EXP' , CENCMB_MARCOS_ENTREGA.N_COD_TEST_EXP , NULL )) AS N_TEST_CALIDAD ,"+
				" \tDECODE ( (SELECT C.COD_TIPO_CONTRATO FROM CENCMB_CONTRATOS C "+
							" WHERE C.N_CONTRATOS = (SELECT N_CONTRATOS FROM CENCMB_CONTRATOS_COMB CC "+
											" WHERE CC.N_CONTRATOS_COMB = (SELECT CM.N_CONTRATOS_COMB FROM "+ 
														"CENCMB_CONCEPTOS_MARCO CM "+
														"WHERE CM.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA "+
														"AND CM.COD_TIPO_CONCEPTO = 'CC'))) , "+
				"  			'MAR' , CENCMB_PETICIONES_COMB.COD_PETICION , NULL ) AS COD_PETICION ,"+
				" \tDECODE ( (SELECT C.COD_TIPO_CONTRATO FROM CENCMB_CONTRATOS C "+
							" WHERE C.N_CONTRATOS = (SELECT N_CONTRATOS FROM CENCMB_CONTRATOS_COMB CC "+
											" WHERE CC.N_CONTRATOS_COMB = (SELECT CM.N_CONTRATOS_COMB FROM "+
														"CENCMB_CONCEPTOS_MARCO CM "+
														"WHERE CM.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA "+
														"AND CM.COD_TIPO_CONCEPTO = 'CC'))) , "+
				" 			'MAR' , CENCMB_PETICIONES_COMB.COD_ESTADO , NULL ) AS COD_ESTADO_PETICION ,"+
				" \tDECODE ( CENCMB_ENTREGAS.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS COD_CONTRATO ,"+
				" \tCENCMB_CONT_ENTREGAS.VALOR_RANGO ,"+
				" \tCENCMB_CONT_ENTREGAS.COD_TIPO_RANGO ,"+
				" \tCENCMB_CONT_ENTREGAS.MODO_CONT_ENT ,"+
				" \tCENCMB_CONT_ENTREGAS.MEDIDA_CANT_DENTRO_RANGO ,"+
				" \tCENCMB_CONT_ENTREGAS.MED_CANT_SUP_RANGO ,"+
				" \tCENCMB_CONT_ENTREGAS.MED_CANT_INF_RANGO ,"+
				" \tCENCMB_PETICIONES_COMB.TIPO_SOLICITUD ,"+
				" \tCENCMB_ENTREGAS.AUTOMATICO ,"+
				" \t(SELECT CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO FROM CENCMB_CONCEPTOS_MARCO"+
				" \tWHERE CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = CENCMB_ENTREGAS.N_CONCEPTOS_MARCO) "+
						"AS NOM_CONCEPTO,"+
				" \t(SELECT N_CONTRATOS FROM CENCMB_CONTRATOS_COMB CC WHERE CC.N_CONTRATOS_COMB = "+
				" \t(SELECT CM.N_CONTRATOS_COMB"+
				" \t\tFROM CENCMB_CONCEPTOS_MARCO CM WHERE CM.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA"+
				" \t\t\t\t\t\t\t\t\t\tAND CM.COD_TIPO_CONCEPTO = 'CC')) AS N_CONTRATOS,"+
				" \tCENCMB_ENTREGAS.CANT_FIRST_STICK,"+
				" \tCENCMB_ENTREGAS.CANT_SECOND_STICK,"+
				" \tCENCMB_ENTREGAS.CANT_FIRST_BRIDGE,"+
				" \tCENCMB_ENTREGAS.CANT_SECOND_BRIDGE,"+
				" \tCENCMB_ENTREGAS.CANT_FIRST_TANK,"+
				" \tCENCMB_ENTREGAS.CANT_SECOND_TANK "+
				"  FROM "+
				" \tCENCMB_ENTREGAS ,"+
				" \tCENCMB_UNIDAD_SUMIN ,"+
				" \tCENCMB_MARCOS_ENTREGA ,"+
				" \tCENCMB_CONT_SERVICIOS ,"+
				" \tCENCMB_PETICIONES_COMB ,"+
				" \tCENCMB_CONT_ENTREGAS ,"+
				" \tCENCMB_ENTREGAS_LOTES "+
				"  WHERE "+
				" \tCENCMB_ENTREGAS.N_ENTREGAS=?"+
				" \tAND CENCMB_ENTREGAS.COD_VERSION=?"+
				" \tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN"+
				" \tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA"+
				" \tAND CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ( + ) =CENCMB_ENTREGAS.N_CONT_SERVICIOS"+
				" \tAND CENCMB_PETICIONES_COMB.N_PETICIONES_COMB ( + ) =CENCMB_ENTREGAS.N_PETICIONES_COMB"+
				" \tAND CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB ( + ) =CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB"+
				" \tAND CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE ( + ) =CENCMB_ENTREGAS.N_ENTREGAS_LOTE"+
				" \tAND CENCMB_ENTREGAS_LOTES.FEC_REGUL IS NULL";
		sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);

		psDelivery = conndbcencom.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY); 
		psDelivery.setMaxRows(0); 
		// Fuel requests that this delivery may be assigned to: those matching its supply unit and
		// supply-unit group, with NULL on either request column acting as a wildcard. The third
		// parameter, a request id, is returned even when its state is not 'ACE' or 'REC', so a
		// request already assigned stays selectable. Sorted by request code.
		sQueryToken3 = "SELECT "+
				"  CENCMB_PETICIONES_COMB.N_PETICIONES_COMB ,"+
				"  CENCMB_PETICIONES_COMB.N_CONTRATO ,"+
				"  CENCMB_PETICIONES_COMB.COD_PETICION ,"+
				"  CENCMB_PETICIONES_COMB.COD_ESTADO ,"+
				"  CENCMB_PETICIONES_COMB.FEC_ALTA ,"+
				"  CENCMB_PETICIONES_COMB.FEC_INICIO ,"+
				"  CENCMB_PETICIONES_COMB.FEC_FIN ,"+
				"  CENCMB_PETICIONES_COMB.FEC_LIMITE_ENVIO ,"+
				"  CENCMB_PETICIONES_COMB.FEC_CAMBIO_ESTADO ,"+
				"  CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN ,"+
				"  CENCMB_PETICIONES_COMB.OPTIMIST_LOCK ,"+
				"  CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL ,"+
				"  CENCMB_PETICIONES_COMB.COD_UNIDAD ,"+
				"  CENCMB_PETICIONES_COMB.COD_PER_RENOV ,"+
				"  CENCMB_PETICIONES_COMB.FEC_DESDE_RENOV ,"+
				"  CENCMB_PETICIONES_COMB.FEC_HASTA_RENOV ,"+
				"  CENCMB_PETICIONES_COMB.NUM_PER_ANT_GEN ,"+
				"  CENCMB_PETICIONES_COMB.COD_TIPO_PER_ANT_GEN ,"+
				"  CENCMB_PETICIONES_COMB.RENOVACION ,"+
				"  CENCMB_PETICIONES_COMB.NUM_PER_RENOV ,"+
				"  CENCMB_PETICIONES_COMB.COD_PETICION_ORIGEN ,"+
				"  CENCMB_ENTREGAS.N_MARCOS_ENTREGA "+
				"  FROM "+
				"  CENCMB_ENTREGAS ,"+
				"  CENCMB_PETICIONES_COMB,"+
				"  CENCMB_UNIDAD_SUMIN "+
				"  WHERE "+
				"  CENCMB_ENTREGAS.N_ENTREGAS = ?" +
				"  AND CENCMB_ENTREGAS.COD_VERSION = ?" +
				"  AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN"+
				"  AND "+
				"  (CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN= CENCMB_ENTREGAS.N_UNIDAD_SUMIN OR "+
				"   CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN IS NULL)"+
				"  AND "+
				"  (CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN_AGRUP = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP OR "+
				"   CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN_AGRUP IS NULL)"+
				"  AND "+ 
				"   (  " +
				"   CENCMB_PETICIONES_COMB.COD_ESTADO IN ( 'ACE' , 'REC' ) "+
				"   OR "+
				"   CENCMB_PETICIONES_COMB.N_PETICIONES_COMB=? )"+
				"  ORDER BY CENCMB_PETICIONES_COMB.COD_PETICION";
		sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);

		psFuelPetitionsMod = conndbcencom.prepareStatement(sQueryToken3, nBrowseMode, ResultSet.CONCUR_READ_ONLY); 
		psFuelPetitionsMod.setMaxRows(0); 
		// For each request of the delivery's supply unit (state 'ACE', 'REC' or the request id
		// given as third parameter), sums CANTIDAD_ENT_PAGO over all deliveries of that unit
		// linked to it, skipping deliveries in state 'PEN' and regularised ones (FEC_REGUL set).
		// For example deliveries of 100 and 50 plus one 'PEN' of 30 give 150. Requests with no
		// counted delivery produce no row.
		sQueryToken4 = "SELECT "+
				"  CENCMB_PETICIONES_COMB.N_PETICIONES_COMB ,"+
				"  SUM ( TODAS.CANTIDAD_ENT_PAGO ) AS ENTREGADAS_TOTAL "+
				"  FROM "+
				"  CENCMB_PETICIONES_COMB ,"+
				"  CENCMB_ENTREGAS ORIGEN ,"+
				"  CENCMB_ENTREGAS TODAS "+
				"  WHERE "+
				"  ORIGEN.N_ENTREGAS = ?" +
				"  AND " +
				"  ORIGEN.COD_VERSION = ?" +
				"  AND "+ 
				"  TODAS.N_UNIDAD_SUMIN=ORIGEN.N_UNIDAD_SUMIN"+
				"  AND "+
				"  CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN=ORIGEN.N_UNIDAD_SUMIN"+
				"  AND "+
				"   (  " +
				"   CENCMB_PETICIONES_COMB.COD_ESTADO IN ( 'ACE' , 'REC' ) "+
				"   OR "+
				"   CENCMB_PETICIONES_COMB.N_PETICIONES_COMB=? " + 
				"   )" +
				"  AND "+
				"  TODAS.N_PETICIONES_COMB=CENCMB_PETICIONES_COMB.N_PETICIONES_COMB"+
				"  AND "+
				"  TODAS.COD_ESTADO<>'PEN'"+
				"  AND "+
				"  TODAS.FEC_REGUL IS NULL"+
				"  GROUP BY "+
				"  CENCMB_PETICIONES_COMB.N_PETICIONES_COMB";
		sQueryToken4 = replaceLanguage(sQueryToken4, "LAN_i18N", strLanguageUser);

		psFuelPetitionsQuantityMod = conndbcencom.prepareStatement(sQueryToken4, nBrowseMode, ResultSet.CONCUR_READ_ONLY); 
		psFuelPetitionsQuantityMod.setMaxRows(0); 
		// Delivery medium records for the delivery and version. Date and hour aliases both read
		// the same timestamp column, so each value shows up twice for the screen to split.
		// DISTINCT removes identical rows.
		sQueryToken5 = "SELECT  DISTINCT "+
				"  CENCMB_MEDIO_ENTREGA.N_MEDIO_ENTREGA,"+
				"  CENCMB_MEDIO_ENTREGA.OPTIMIST_LOCK,"+
				"  CENCMB_MEDIO_ENTREGA.N_ENTREGAS,"+
				"  CENCMB_MEDIO_ENTREGA.COD_VERSION,"+
				"  CENCMB_MEDIO_ENTREGA.FEC_HOR_ENTRADA_TS AS FEC_ENTRADA,"+
				"  CENCMB_MEDIO_ENTREGA.FEC_HOR_ENTRADA_TS AS HORA_ENTRADA,"+
				"  CENCMB_MEDIO_ENTREGA.FEC_HOR_SALIDA_TS AS FEC_SALIDA,"+
				"  CENCMB_MEDIO_ENTREGA.FEC_HOR_SALIDA_TS AS HORA_SALIDA,"+
				"  CENCMB_MEDIO_ENTREGA.COD_ID_MEDIO_ENT,"+
				"  CENCMB_MEDIO_ENTREGA.MEDIDA_FINAL,"+
				"  CENCMB_MEDIO_ENTREGA.CANTIDAD_NETA,"+
				"  CENCMB_MEDIO_ENTREGA.FEC_EXPEDICION,"+
				"  CENCMB_MEDIO_ENTREGA.COD_ALBARAN,"+
				"  CENCMB_MEDIO_ENTREGA.MEDIDA_INICIAL,"+
				"  CENCMB_MEDIO_ENTREGA.TARA_ALM,"+
				"  CENCMB_MEDIO_ENTREGA.COD_UNIDAD_EQ_MED,"+
				"  CENCMB_MEDIO_ENTREGA.COD_TERM_EN,"+
				"  CENCMB_MEDIO_ENTREGA.COD_ID_TREN"+
				"  FROM "+
				"  CENCMB_MEDIO_ENTREGA"+
				"  WHERE "+
				"  CENCMB_MEDIO_ENTREGA.N_ENTREGAS=?" +
				"  AND " +
				"  CENCMB_MEDIO_ENTREGA.COD_VERSION=?";
		sQueryToken5 = replaceLanguage(sQueryToken5, "LAN_i18N", strLanguageUser);

		psMean = conndbcencom.prepareStatement(sQueryToken5, nBrowseMode, ResultSet.CONCUR_READ_ONLY); 
		psMean.setMaxRows(0); 
		// Transport service contracts available for the delivery's supply unit, merged with UNION
		// from two branches. 'CON' payment contracts take the medium from the frame concept. 'GEN'
		// contracts take it from the cenbdt_v_cse and cenbdt_v_men views through their concepts.
		// Both branches keep only the service type stored under 'CMB_sc_type_transport'. Each
		// branch has its own delivery number and version placeholders, four in all.
		sQueryToken6 = "SELECT "+
				"  DISTINCT CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ,"+
				"  CENCMB_CONT_SERVICIOS.COD_CONTRATO || ' - ' || CENCMB_CONT_SERVICIOS.DES_CONT_SERV AS COD_CONTRATO,"+
				"  CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA,"+
				"  CENCMB_CONCEPTOS_MARCO.COD_MEDIO_ENT,"+
				"  CENCMB_CONCEPTOS_MARCO.FLAG_CARGA_AUT_ENTREGAS ,"+
				"  CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO "+
				"  FROM "+
				"  CENCMB_ENTREGAS ,"+
				"  CENCMB_CONT_SERVICIOS ,"+
				"  CENCMB_UNIDAD_SUMIN ,"+
				"  CENCMB_MARCOS_ENTREGA ,"+
				"  CENCMB_CONCEPTOS_MARCO "+
				"  WHERE "+
				"  CENCMB_ENTREGAS.N_ENTREGAS = ?" +
				"  AND " +
				"  CENCMB_ENTREGAS.COD_VERSION = ?" +
				"  AND "+ 
				"  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN"+
				"  AND "+ 
				"  CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN"+
				"  AND "+
				"  CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA"+
				"  AND "+
				"  CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS"+
				"  AND "+
				"  CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO=(SELECT VALOR FROM CENBDT_GLOBAL_CTE "+
						"WHERE GLOBAL_CTE='CMB_sc_type_transport')"+
				"  AND "+ 
				"  CENCMB_CONT_SERVICIOS.COD_COND_PAGOS = 'CON'"+
				"  UNION " +
				"  SELECT  DISTINCT "+
				"  CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ,"+
				"  CENCMB_CONT_SERVICIOS.COD_CONTRATO || ' - ' || CENCMB_CONT_SERVICIOS.DES_CONT_SERV AS COD_CONTRATO,"+
				"  CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA,"+
				"  cenbdt_v_men.codigo as cod_medio_ent,"+
				"  CENCMB_CONCEPTOS_MARCO.FLAG_CARGA_AUT_ENTREGAS ,"+
				"  CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO "+
				"  FROM "+
				"  CENCMB_ENTREGAS ,"+
				"  CENCMB_CONT_SERVICIOS ,"+
				"  CENCMB_UNIDAD_SUMIN ,"+
				"  CENCMB_MARCOS_ENTREGA ,"+
				"  CENCMB_CONCEPTOS_MARCO ,"+
				"  CENCMB_CONTSERV_CONCEPTOS,"+
				"  cenbdt_v_cse,"+
				"  cenbdt_v_men"+
				"  WHERE "+
				"  CENCMB_ENTREGAS.N_ENTREGAS = ?" +
				"  AND " +
				"  CENCMB_ENTREGAS.COD_VERSION = ?" +
				"  AND "+ 
				"  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN"+
				"  AND "+ 
				"  CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN"+
				"  AND "+
				"  CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA"+
				"  AND "+
				"  CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS"+
				"  AND "+
				"  CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO=(SELECT VALOR FROM CENBDT_GLOBAL_CTE "+
						"WHERE GLOBAL_CTE='CMB_sc_type_transport')"+
				"  AND "+ 
				"  CENCMB_CONT_SERVICIOS.COD_COND_PAGOS = 'GEN'"+
				"  AND "+
				"  CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS"+
				"  and "+
				"  CENCMB_CONTSERV_CONCEPTOS.n_concepto = cenbdt_v_cse.codigo"+
				"  and "+
				"  cenbdt_v_cse.DES_COD_TRANS = cenbdt_v_men.codigo";
		sQueryToken6 = replaceLanguage(sQueryToken6, "LAN_i18N", strLanguageUser);

		psTransportContractsMod = conndbcencom.prepareStatement(sQueryToken6, nBrowseMode, ResultSet.CONCUR_READ_ONLY); 
		psTransportContractsMod.setMaxRows(0); 
		// Minimum and maximum allowed values per quality parameter, taken from the fuel contract
		// of the frame concept whose type equals the global constant 'CMB_su_concept_fuel'.
		// Parameters: delivery number, version.
		sQueryToken7 = "SELECT  "+
				"   CENCMB_CONT_CALIDAD.COD_PARAMETRO ,"+ 
				"   CENCMB_CONT_CALIDAD.VAL_MAX ,"+
				"   CENCMB_CONT_CALIDAD.VAL_MIN "+ 
				"  FROM "+ 
				"   CENCMB_CONT_CALIDAD ,"+
				"   CENCMB_UNIDAD_SUMIN ,"+
				"   CENCMB_ENTREGAS "+ 
				"  WHERE "+ 
				"   CENCMB_ENTREGAS.N_ENTREGAS = ? " +
				"   AND  "+
				"   CENCMB_ENTREGAS.COD_VERSION=? " +
				"   AND "+ 
				"   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN "+
				"   AND "+
				"   CENCMB_CONT_CALIDAD.N_CONTRATOS_COMB = (SELECT N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM "+
				"   WHERE CENCMB_ENTREGAS.N_MARCOS_ENTREGA = CM.N_MARCOS_ENTREGA "+
				"   AND CM.COD_TIPO_CONCEPTO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_concept_fuel'))";
		sQueryToken7 = replaceLanguage(sQueryToken7, "LAN_i18N", strLanguageUser);

		psDeliveryQualityRange = conndbcencom.prepareStatement(sQueryToken7, nBrowseMode, ResultSet.CONCUR_READ_ONLY); 
		psDeliveryQualityRange.setMaxRows(0); 
		// Quality results of the other, non-regularised deliveries of the same supply unit whose
		// frame is node 1 at level 2 and not of type 'EC', so the screen can compare against them.
		// Parameters: delivery number, version.
		sQueryToken8 = "SELECT  "+
				"   CALIDAD_VINCULANTE.COD_PARAMETRO ,"+
				"   CALIDAD_VINCULANTE.RESULTADO"+
				"  FROM "+
				"   CENCMB_ENTREGAS ENTREGA_ACTUAL ,"+
				"   CENCMB_ENTREGAS ENTREGA_VINCULANTE ,"+
				"   CENCMB_MARCOS_ENTREGA MARCO_VINCULANTE ,"+
				"   CENCMB_CALIDAD_RESULTADOS CALIDAD_VINCULANTE "+
				"  WHERE "+
				"   ENTREGA_ACTUAL.N_ENTREGAS=? " +
				"   AND " +
				"   ENTREGA_ACTUAL.COD_VERSION=? " + 
				"   AND "+
				"   MARCO_VINCULANTE.N_UNIDAD_SUMIN = ENTREGA_ACTUAL.N_UNIDAD_SUMIN"+
				"   AND "+
				"   MARCO_VINCULANTE.NUM_NODO = 1 "+
				"   AND "+
				"   MARCO_VINCULANTE.NUM_NIVEL = 2 "+
				"   AND "+
				"   MARCO_VINCULANTE.COD_TIPO_MARCO <>'EC' "+
				"   AND "+
				"   ENTREGA_VINCULANTE.N_UNIDAD_SUMIN = ENTREGA_ACTUAL.N_UNIDAD_SUMIN "+
				"   AND "+
				"   ENTREGA_VINCULANTE.N_MARCOS_ENTREGA <> ENTREGA_ACTUAL.N_MARCOS_ENTREGA "+
				"   AND "+
				"   ENTREGA_VINCULANTE.N_MARCOS_ENTREGA = MARCO_VINCULANTE.N_MARCOS_ENTREGA "+
				"   AND "+
				"   ENTREGA_VINCULANTE.FEC_REGUL IS NULL "+
				"   AND "+
				"   CALIDAD_VINCULANTE.N_ENTREGAS = ENTREGA_VINCULANTE.N_ENTREGAS "+
				"   AND "+
				"   CALIDAD_VINCULANTE.COD_VERSION = ENTREGA_VINCULANTE.COD_VERSION ";
		sQueryToken8 = replaceLanguage(sQueryToken8, "LAN_i18N", strLanguageUser);

		psVincDeliveryQuality = conndbcencom.prepareStatement(sQueryToken8, nBrowseMode, ResultSet.CONCUR_READ_ONLY); 
		psVincDeliveryQuality.setMaxRows(0); 
		// Number of distinct states in the delivery's history; as an aggregate without GROUP BY it
		// always returns exactly one row, with 0 when there is no history.
		sQueryToken9 = "SELECT "+
				"  COUNT ( DISTINCT COD_ESTADO ) AS NUM_ESTADOS "+
				"  FROM "+
				"  CENCMB_HISTORICOS "+
				"  WHERE "+
				"  N_ENTREGAS = ?" +
				"  AND " +
				"  COD_VERSION = ?";
		sQueryToken9 = replaceLanguage(sQueryToken9, "LAN_i18N", strLanguageUser);

		psCountStates = conndbcencom.prepareStatement(sQueryToken9, nBrowseMode, ResultSet.CONCUR_READ_ONLY); 
		psCountStates.setMaxRows(0); 
		// Existing-stock conversion factor of a non-regularised delivery of the same supply unit
		// whose frame is node 1 at level 2 and differs from the current delivery's frame.
		// Parameters: delivery number, version.
		sQueryToken10 = "SELECT "+
				"  ENT_VINCUL.FACTOR_CONV_EXIST "+
				"  FROM "+
				"  CENCMB_ENTREGAS ENT_ACTUAL ,"+
				"  CENCMB_ENTREGAS ENT_VINCUL ,"+
				"  CENCMB_MARCOS_ENTREGA "+
				"  WHERE "+
				"  ENT_ACTUAL.N_ENTREGAS = ?" +
				"  AND "+
				"  ENT_ACTUAL.COD_VERSION = ?" + 
				"  AND "+
				"  CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = ENT_ACTUAL.N_UNIDAD_SUMIN"+
				"  AND "+
				"  CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA <> ENT_ACTUAL.N_MARCOS_ENTREGA"+
				"  AND "+
				"  ENT_VINCUL.N_UNIDAD_SUMIN = ENT_ACTUAL.N_UNIDAD_SUMIN"+
				"  AND "+
				"  ENT_VINCUL.N_MARCOS_ENTREGA <> ENT_ACTUAL.N_MARCOS_ENTREGA"+
				"  AND "+
				"  ENT_VINCUL.FEC_REGUL IS NULL"+
				"  AND "+
				"  CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = ENT_VINCUL.N_MARCOS_ENTREGA"+
				"  AND "+
				"  CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2"+
				"  AND "+
				"  CENCMB_MARCOS_ENTREGA.NUM_NODO = 1";
		sQueryToken10 = replaceLanguage(sQueryToken10, "LAN_i18N", strLanguageUser);

		psFactorExistVincDel = conndbcencom.prepareStatement(sQueryToken10, nBrowseMode, ResultSet.CONCUR_READ_ONLY); 
		// Only the first matching row is kept, which is why slot 10 of getMaxNumberOfRecords is 1;
		// with several candidates the row chosen depends on the database's order, since there is
		// no ORDER BY.
		psFactorExistVincDel.setMaxRows(1); 
		// All quantity-history columns for the delivery plus two constant 0 columns, MODIFICADO
		// and BORRADO, which give the caller per-row edit and delete flags starting cleared.
		// Sorted by history id.
		sQueryToken11 = "select "+
				"  CENCMB_ENT_HISTORICO_CANTIDAD .*,"+
				"  0 as MODIFICADO,"+
				"  0 as BORRADO"+
				"  from CENCMB_ENT_HISTORICO_CANTIDAD"+
				"  where "+
				"   N_ENTREGAS = ? AND "+
				"   COD_VERSION = ? " +
				"   order by N_ENT_HISTORICO_CANTIDAD";
		sQueryToken11 = replaceLanguage(sQueryToken11, "LAN_i18N", strLanguageUser);

		psQuantityHistory = conndbcencom.prepareStatement(sQueryToken11, nBrowseMode, ResultSet.CONCUR_READ_ONLY); 
		psQuantityHistory.setMaxRows(0); 
		// Frame concepts tied to 'CON' transport ('TRA') service contracts of the delivery's
		// supply unit, with the concept description taken from CENBDT_V_CSE. The first two
		// placeholders both take the language code: NVL(COD_IDIOMA, ?) = ? matches rows in that
		// language and rows with no language, e.g. "ES" matches 'ES' and NULL. The last two take
		// the delivery number and version.
		sQueryToken12 = "SELECT CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,"+
				"  	 (SELECT DESCRIPCION FROM CENBDT_V_CSE "+
				"  	 WHERE CODIGO = CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AND NVL(COD_IDIOMA, ? ) = ? ) AS NOM_CONCEPTO,"+
				"  	 CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA,"+
				"  	 CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS	"+
				"  	 FROM "+
				"  	CENCMB_ENTREGAS ,"+
				"  	CENCMB_CONT_SERVICIOS ,"+
				"  	CENCMB_UNIDAD_SUMIN ,"+
				"  	CENCMB_MARCOS_ENTREGA ,"+
				"  	CENCMB_CONCEPTOS_MARCO "+
				"  	WHERE "+
				"  	CENCMB_ENTREGAS.N_ENTREGAS = ? "+
				"  	AND "+
				"  	CENCMB_ENTREGAS.COD_VERSION = ? "+
				"  	AND "+
				"  	CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN "+
				"  	AND "+
				"  	CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "+
				"  	AND "+
				"  	CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA "+
				"  	AND "+
				"  	CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS "+
				"  	AND "+
				"  	CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO='TRA' "+
				"  	AND "+
				"  	CENCMB_CONT_SERVICIOS.COD_COND_PAGOS = 'CON'";
		sQueryToken12 = replaceLanguage(sQueryToken12, "LAN_i18N", strLanguageUser);

		psElemCost = conndbcencom.prepareStatement(sQueryToken12, nBrowseMode, ResultSet.CONCUR_READ_ONLY); 
		psElemCost.setMaxRows(0); 
		// Quality sample records registered for the delivery and version.
		sQueryToken13 = "SELECT N_CALIDAD_MUESTRAS, OPTIMIST_LOCK, COD_MUESTRA, COD_ANALISIS, COD_LABORATORIO"+
				"  FROM CENCMB_CALIDAD_MUESTRAS WHERE N_ENTREGAS = ? AND COD_VERSION = ?";
		sQueryToken13 = replaceLanguage(sQueryToken13, "LAN_i18N", strLanguageUser);

		psAuthSample = conndbcencom.prepareStatement(sQueryToken13, nBrowseMode, ResultSet.CONCUR_READ_ONLY); 
		psAuthSample.setMaxRows(0); 
	} 

	/**
	 * Replaces every non-overlapping occurrence of aOldPattern in aInput, scanning left to right,
	 * and returns the new string; e.g. ("a X b X", "X", "ES") gives "a ES b ES". Text without the
	 * pattern comes back unchanged.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
    	// An empty pattern is returned unchanged because indexOf("") matches at startIdx every
    	// time, and startIdx would never move forward, so the loop would not end.
    	if ( aOldPattern.equals("") ) {
      		return aInput;
    	}
    	StringBuffer result = new StringBuffer();
    	int startIdx = 0;
    	int idxOld = 0;
    	// Each pass copies the text before the match, appends the replacement, and moves past the
    	// match.
    	while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) 
    	{
      		result.append( aInput.substring(startIdx, idxOld) );
      		result.append( aNewPattern );
      		// Skipping the whole pattern length stops replaced text from being matched again; e.g.
      		// in "aXXb" with pattern "XX" the next search starts at index 3.
      		startIdx = idxOld + aOldPattern.length();
    	}
    	// Copies whatever follows the last match, or the whole input when there was none.
    	result.append( aInput.substring(startIdx) );
    	return result.toString();
  	}

	/**
	 * Makes sure conndbcencom is usable before statements are prepared. Returns false, with the
	 * pool's message in strError, when borrowing fails.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String(); 
		// A caller-supplied connection is used as is and never replaced from the pool.
		if (!bSetConnection) { 
	  		try { 
		   	// Borrows only when nothing is held yet, so a connection kept from an earlier step is
		   	// reused rather than borrowed twice.
		   	if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_DEL_DELIVERY_DETAIL");
	  		} 
	  		catch(Exception excp) { 
				// Any exception from the pool is turned into text here; prepare then throws it as
				// an SQLException.
				strError = strError + "Msg=" + excp.getMessage() + "\r\n"; 
				bOk = false; 
         	} 
		} 
		return bOk; 
	} 
 
	/**
	 * Returns a pooled connection to refPool and clears the field. Returns false with the message
	 * in strError if the pool throws; a caller-supplied connection is left open and in place.
	 */
	private boolean closeConnections() { 
		boolean bOk = true; 
		strError = new String(); 
		// The caller owns a connection passed to setConnection, so it is neither freed nor cleared
		// here.
		if (!bSetConnection) { 
			try { 
				// Uses the same pool name and owner tag as openConnections so the pool can match
				// the borrowed connection.
				if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_BUS_DEL_DELIVERY_DETAIL", conndbcencom); 
			} 
			catch(Exception excp) { 
				strError = strError + "Msg=" + excp.getMessage() + "\r\n"; 
				bOk = false; 
			} 
			// Cleared even when freeing failed, so the next openConnections borrows a new
			// connection instead of reusing this one.
			conndbcencom = null; 
		} 
		return bOk; 
	} 
 
	/**
	 * Binds each argument block to its statement, runs the statements in order 0 to 13, and pairs
	 * each ResultSet with the query name used by getResultSet. Numeric arguments arrive as Strings
	 * and are parsed as double, then truncated to long, so "12.9" binds 12 and "1e3" binds 1000.
	 * Every earlier ResultSet stays open while the later ones run.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException  {
		Vector vResultSetAux ; 
		Vector vResultSetQuery ; 
		Vector vQueryArgument ; 
		Vector vQueryArgument1 ; 
		Vector vResultSetQuery1 ; 
		Vector vQueryArgument2 ; 
		Vector vResultSetQuery2 ; 
		Vector vQueryArgument3 ; 
		Vector vResultSetQuery3 ; 
		Vector vQueryArgument4 ; 
		Vector vResultSetQuery4 ; 
		Vector vQueryArgument5 ; 
		Vector vResultSetQuery5 ; 
		Vector vQueryArgument6 ; 
		Vector vResultSetQuery6 ; 
		Vector vQueryArgument7 ; 
		Vector vResultSetQuery7 ; 
		Vector vQueryArgument8 ; 
		Vector vResultSetQuery8 ; 
		Vector vQueryArgument9 ; 
		Vector vResultSetQuery9 ; 
		Vector vQueryArgument10 ; 
		Vector vResultSetQuery10 ; 
		Vector vQueryArgument11 ; 
		Vector vResultSetQuery11 ; 
		Vector vQueryArgument12 ; 
		Vector vResultSetQuery12 ; 
		Vector vQueryArgument13; 
		Vector vResultSetQuery13; 
	 

		try { 
			// Built locally and published to vResultSet only at the end, so an exception partway
			// through leaves the previous results in place.
			vResultSetAux = new Vector(14); 
			vQueryArgument = (Vector) vArguments.get(0); 
			// Each block must have exactly the number of values its query expects; otherwise code
			// 1 is thrown before any value is bound.
			if(vQueryArgument.size() != 2) 
				throw new  GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Placeholder 1 is the delivery number and placeholder 2 the version, the same layout
			// used by most blocks below.
			psFramesMod.setLong(1, new Double((String)vQueryArgument.get(0)).longValue() );  
 
			psFramesMod.setLong(2, new Double((String)vQueryArgument.get(1)).longValue() );  
 
			vResultSetQuery = new Vector(2); 
			vResultSetQuery.add(0, "CENCMB_GET_DEL_DELIVERY_FRAMES_MOD_QUERY"); 
			vResultSetQuery.add(1, psFramesMod.executeQuery()); 
			// The slot index must match the index that getResultSet uses for this query name.
			vResultSetAux.add(0,vResultSetQuery); 
			vQueryArgument1 = (Vector) vArguments.get(1); 
			if(vQueryArgument1.size() != 2) 
				throw new  GcqsQuerySystemException(1L, "Invalid number of arguments");
			psDeliveryQuality.setLong(1, new Double((String)vQueryArgument1.get(0)).longValue() );  
 
			psDeliveryQuality.setLong(2, new Double((String)vQueryArgument1.get(1)).longValue() );  
 
			vResultSetQuery1 = new Vector(2); 
			vResultSetQuery1.add(0, "CENCMB_GET_DEL_DELIVERY_QUALITY_QUERY"); 
			vResultSetQuery1.add(1, psDeliveryQuality.executeQuery()); 
			vResultSetAux.add(1,vResultSetQuery1); 
			vQueryArgument2 = (Vector) vArguments.get(2); 
			if(vQueryArgument2.size() != 2) 
				throw new  GcqsQuerySystemException(1L, "Invalid number of arguments");
			psDelivery.setLong(1, new Double((String)vQueryArgument2.get(0)).longValue() );  
 
			psDelivery.setLong(2, new Double((String)vQueryArgument2.get(1)).longValue() );  
 
			vResultSetQuery2 = new Vector(2); 
			vResultSetQuery2.add(0, "CENCMB_GET_DEL_DELIVERY_QUERY"); 
			vResultSetQuery2.add(1, psDelivery.executeQuery()); 
			vResultSetAux.add(2,vResultSetQuery2); 
			vQueryArgument3 = (Vector) vArguments.get(3); 
			// The request query takes a third value, the request id that stays listed whatever its
			// state.
			if(vQueryArgument3.size() != 3) 
				throw new  GcqsQuerySystemException(1L, "Invalid number of arguments");
			psFuelPetitionsMod.setLong(1, new Double((String)vQueryArgument3.get(0)).longValue() );  
 
			psFuelPetitionsMod.setLong(2, new Double((String)vQueryArgument3.get(1)).longValue() );  
 
			psFuelPetitionsMod.setLong(3, new Double((String)vQueryArgument3.get(2)).longValue() );  
 
			vResultSetQuery3 = new Vector(2); 
			vResultSetQuery3.add(0, "CENCMB_GET_DEL_FUEL_PETITIONS_MOD_QUERY"); 
			vResultSetQuery3.add(1, psFuelPetitionsMod.executeQuery()); 
			vResultSetAux.add(3,vResultSetQuery3); 
			vQueryArgument4 = (Vector) vArguments.get(4); 
			if(vQueryArgument4.size() != 3) 
				throw new  GcqsQuerySystemException(1L, "Invalid number of arguments");
			psFuelPetitionsQuantityMod.setLong(1, new Double((String)vQueryArgument4.get(0)).longValue() );  
 
			psFuelPetitionsQuantityMod.setLong(2, new Double((String)vQueryArgument4.get(1)).longValue() );  
 
			psFuelPetitionsQuantityMod.setLong(3, new Double((String)vQueryArgument4.get(2)).longValue() );  
 
			vResultSetQuery4 = new Vector(2); 
			vResultSetQuery4.add(0, "CENCMB_GET_DEL_FUEL_PETITIONS_QUANTITY_MOD_QUERY"); 
			vResultSetQuery4.add(1, psFuelPetitionsQuantityMod.executeQuery()); 
			vResultSetAux.add(4,vResultSetQuery4); 
			vQueryArgument5 = (Vector) vArguments.get(5); 
			if(vQueryArgument5.size() != 2) 
				throw new  GcqsQuerySystemException(1L, "Invalid number of arguments");
			psMean.setLong(1, new Double((String)vQueryArgument5.get(0)).longValue() );  
 
			psMean.setLong(2, new Double((String)vQueryArgument5.get(1)).longValue() );  
 
			vResultSetQuery5 = new Vector(2); 
			vResultSetQuery5.add(0, "CENCMB_GET_DEL_MEAN_QUERY"); 
			vResultSetQuery5.add(1, psMean.executeQuery()); 
			vResultSetAux.add(5,vResultSetQuery5); 
			vQueryArgument6 = (Vector) vArguments.get(6); 
			if(vQueryArgument6.size() != 2) 
				throw new  GcqsQuerySystemException(1L, "Invalid number of arguments");
			// The UNION query repeats the delivery number and version for its second branch, so
			// values 0 and 1 of this two-value block are bound twice, at placeholders 1 to 4.
			psTransportContractsMod.setLong(1, new Double((String)vQueryArgument6.get(0)).longValue() );  
 
			psTransportContractsMod.setLong(2, new Double((String)vQueryArgument6.get(1)).longValue() );  
 
			psTransportContractsMod.setLong(3, new Double((String)vQueryArgument6.get(0)).longValue() );  
 
			psTransportContractsMod.setLong(4, new Double((String)vQueryArgument6.get(1)).longValue() );  
 
			vResultSetQuery6 = new Vector(2); 
			vResultSetQuery6.add(0, "CENCMB_GET_DEL_TRANSPORT_CONTRACTS_MOD_QUERY"); 
			vResultSetQuery6.add(1, psTransportContractsMod.executeQuery()); 
			vResultSetAux.add(6,vResultSetQuery6); 
			vQueryArgument7 = (Vector) vArguments.get(7); 
			if(vQueryArgument7.size() != 2) 
				throw new  GcqsQuerySystemException(1L, "Invalid number of arguments");
			psDeliveryQualityRange.setLong(1, new Double((String)vQueryArgument7.get(0)).longValue() );  
 
			psDeliveryQualityRange.setLong(2, new Double((String)vQueryArgument7.get(1)).longValue() );  
 
			vResultSetQuery7 = new Vector(2); 
			vResultSetQuery7.add(0, "CENCMB_GET_DEL_DELIVERY_QUALITY_RANGE_QUERY"); 
			vResultSetQuery7.add(1, psDeliveryQualityRange.executeQuery()); 
			vResultSetAux.add(7,vResultSetQuery7); 
			vQueryArgument8 = (Vector) vArguments.get(8); 
			if(vQueryArgument8.size() != 2) 
				throw new  GcqsQuerySystemException(1L, "Invalid number of arguments");
			psVincDeliveryQuality.setLong(1, new Double((String)vQueryArgument8.get(0)).longValue() );  
 
			psVincDeliveryQuality.setLong(2, new Double((String)vQueryArgument8.get(1)).longValue() );  
 
			vResultSetQuery8 = new Vector(2); 
			vResultSetQuery8.add(0, "CENCMB_GET_DEL_VINC_DELIVERY_QUALITY_QUERY"); 
			vResultSetQuery8.add(1, psVincDeliveryQuality.executeQuery()); 
			vResultSetAux.add(8,vResultSetQuery8); 
			vQueryArgument9 = (Vector) vArguments.get(9); 
			if(vQueryArgument9.size() != 2) 
				throw new  GcqsQuerySystemException(1L, "Invalid number of arguments");
			psCountStates.setLong(1, new Double((String)vQueryArgument9.get(0)).longValue() );  
 
			psCountStates.setLong(2, new Double((String)vQueryArgument9.get(1)).longValue() );  
 
			vResultSetQuery9 = new Vector(2); 
			vResultSetQuery9.add(0, "CENCMB_GET_DEL_COUNT_STATES_DELIVERY_QUERY"); 
			vResultSetQuery9.add(1, psCountStates.executeQuery()); 
			vResultSetAux.add(9,vResultSetQuery9); 
			vQueryArgument10 = (Vector) vArguments.get(10); 
			if(vQueryArgument10.size() != 2) 
				throw new  GcqsQuerySystemException(1L, "Invalid number of arguments");
			psFactorExistVincDel.setLong(1, new Double((String)vQueryArgument10.get(0)).longValue() );  
 
			psFactorExistVincDel.setLong(2, new Double((String)vQueryArgument10.get(1)).longValue() );  
 
			vResultSetQuery10 = new Vector(2); 
			vResultSetQuery10.add(0, "CENCMB_GET_DEL_FACTOR_EXIST_VINC_DEL_QUERY"); 
			vResultSetQuery10.add(1, psFactorExistVincDel.executeQuery()); 
			vResultSetAux.add(10,vResultSetQuery10); 
			vQueryArgument11 = (Vector) vArguments.get(11); 
			if(vQueryArgument11.size() != 2) 
				throw new  GcqsQuerySystemException(1L, "Invalid number of arguments");
			psQuantityHistory.setLong(1, new Double((String)vQueryArgument11.get(0)).longValue() );  
 
			psQuantityHistory.setLong(2, new Double((String)vQueryArgument11.get(1)).longValue() );  
 
			vResultSetQuery11 = new Vector(2); 
			vResultSetQuery11.add(0, "CENCMB_GET_DEL_QUANTITY_HISTORY"); 
			vResultSetQuery11.add(1, psQuantityHistory.executeQuery()); 
			vResultSetAux.add(11,vResultSetQuery11); 
			vQueryArgument12 = (Vector) vArguments.get(12); 
			// This block holds three values: the language code, then the delivery number and
			// version.
			if(vQueryArgument12.size() != 3) 
				throw new  GcqsQuerySystemException(1L, "Invalid number of arguments");
			// The language code is bound as a string to both NVL placeholders so rows with no
			// language also match.
			psElemCost.setString(1, (String)vQueryArgument12.get(0) );  
 
			psElemCost.setString(2, (String)vQueryArgument12.get(0) );  
 
			// Values 1 and 2 become placeholders 3 and 4, after the two language placeholders.
			psElemCost.setLong(3, new Double((String)vQueryArgument12.get(1)).longValue() );  
 
			psElemCost.setLong(4, new Double((String)vQueryArgument12.get(2)).longValue() );  
 
			vResultSetQuery12 = new Vector(2); 
			vResultSetQuery12.add(0, "CENCMB_GET_DEL_ELEM_COST_QUERY"); 
			vResultSetQuery12.add(1, psElemCost.executeQuery()); 
			vResultSetAux.add(12,vResultSetQuery12); 
			vQueryArgument13 = (Vector) vArguments.get(13); 
			if(vQueryArgument13.size() != 2) 
				throw new  GcqsQuerySystemException(1L, "Invalid number of arguments");
			psAuthSample.setLong(1, new Double((String)vQueryArgument13.get(0)).longValue() );  
 
			psAuthSample.setLong(2, new Double((String)vQueryArgument13.get(1)).longValue() );  
 
			vResultSetQuery13 = new Vector(2); 
			vResultSetQuery13.add(0, "CENCMB_GET_DEL_AUTH_SAMPLE_QUERY"); 
			vResultSetQuery13.add(1, psAuthSample.executeQuery()); 
			vResultSetAux.add(13,vResultSetQuery13); 
			// Publishes all fourteen pairs at once, in slots 0 to 13.
			vResultSet = vResultSetAux; 
			return true; 
		} 
		catch (SQLException sqlex) { 
			throw new  GcqsQuerySystemException(-1L, sqlex.toString());
		} 
		catch (GcqsQuerySystemException ex) { 
			throw ex; 
		} 
		catch (Exception ex) { 
			throw new  GcqsQuerySystemException(-2L, ex.toString());
		} 
	}  
}
