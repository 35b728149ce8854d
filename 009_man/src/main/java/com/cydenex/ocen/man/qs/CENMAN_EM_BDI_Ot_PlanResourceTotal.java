/*
 * Runs a fixed batch of fifteen read-only SQL queries on the dbcenman connection and hands back
 * their result sets by position or by query name. A caller supplies fifteen inner Vectors of
 * String values, one block per query in index order, through init or the three-argument execute.
 * execute then closes any earlier statements and prepares all fifteen on a connection taken from
 * the pool or given through setConnection. It binds each block and runs the queries in order 0 to
 * 14. Results are kept as pairs of query name and ResultSet, read through getResults or
 * getResultSet, and stay usable only until the next execute or closeStatements, which closes the
 * statements that own them.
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

/**
 * Statements, results and the connection live in instance fields with no synchronization, so calls
 * on one instance must not overlap.
 */
public class CENMAN_EM_BDI_Ot_PlanResourceTotal implements IExecutorMethod {

	/**
	 * Error text collected by openConnections, closeConnections and closeStatements; each of those
	 * resets it to empty before appending, so it holds only the messages of the latest such call.
	 */
	private String strError=null;
	private String strMethodName=null;

	/**
	 * Outer Vector of fifteen argument blocks, one per query index; each block is a Vector of
	 * String values whose size executeQuerys checks: 0 for index 13, 2 for indexes 6 to 9 and 11,
	 * and 1 for the rest.
	 */
	private Vector vArguments=null;
	/**
	 * Result of the last fully successful executeQuerys: fifteen two-element Vectors holding the
	 * query name at position 0 and its ResultSet at position 1; null until the first such run.
	 */
	private Vector vResultSet=null;

	/**
	 * True once setConnection has installed a caller-supplied connection; from then on
	 * openConnections and closeConnections leave conndbcenman alone, so the caller owns opening
	 * and closing it.
	 */
	private boolean  bSetConnection=false;
	/**
	 * Upper-cased language code from init, substituted into the SQL of queries 13 and 14, the only
	 * ones containing the LAN_i18N token.
	 */
	private String strLanguageUser=null;
	
	/**
	 * One prepared statement per query index 0 to 14: psN is built in prepare, bound and run at
	 * index N in executeQuerys, and closed in closeStatements. Closing it also closes the
	 * ResultSet stored at index N.
	 */
	private PreparedStatement ps0=null;
	private PreparedStatement ps1=null;
	private PreparedStatement ps2=null;
	private PreparedStatement ps3=null;
	private PreparedStatement ps4=null;
	private PreparedStatement ps5=null;
	private PreparedStatement ps6=null;
	private PreparedStatement ps7=null;
	private PreparedStatement ps8=null;
	private PreparedStatement ps9=null;
	private PreparedStatement ps10=null;
	private PreparedStatement ps11=null;
	private PreparedStatement ps12=null;
	private PreparedStatement ps13=null;
	private PreparedStatement ps14=null;


	/**
	 * Pool from which openConnections borrows conndbcenman and to which closeConnections returns
	 * it, both under the name dbcenman and this class's name.
	 */
	private  Pool refPool=Pool.getInstance();
	/**
	 * Connection every statement is prepared on; it is either borrowed from refPool or set by
	 * setConnection, and it is null while no pooled connection is held.
	 */
	private  Connection conndbcenman = null;
	
	/**
	 * Stores the method name, the argument blocks and the upper-cased language (for example, es
	 * becomes ES). strLanguage must not be null because toUpperCase is called on it. The user,
	 * profile and country parameters are not kept, and nothing is prepared or opened here.
	 */
	public void init (java.lang.String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName=strMethod;
		strLanguageUser=strLanguage.toUpperCase();
		vArguments=vArgumentValues;
	}

	/**
	 * A null connection is ignored. Otherwise closeConnections runs while bSetConnection is still
	 * false, so a connection borrowed from the pool is returned before the caller's one replaces
	 * it; after that the flag stops any later pool use.
	 */
	public void setConnection(Connection conn) {
		if(conn != null){
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Gives each of the fifteen query indexes, in the same order as getResultSet, the value 0.
	 * That is the same value prepare passes to setMaxRows, which JDBC treats as no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords=new Vector(15);
		
		vMaxNumberOfRecords.add(0, new Integer("0"));
		vMaxNumberOfRecords.add(1, new Integer("0"));
		vMaxNumberOfRecords.add(2, new Integer("0"));
		vMaxNumberOfRecords.add(3, new Integer("0"));
		vMaxNumberOfRecords.add(4, new Integer("0"));
		vMaxNumberOfRecords.add(5, new Integer("0"));
		vMaxNumberOfRecords.add(6, new Integer("0"));
		vMaxNumberOfRecords.add(7, new Integer("0"));
		vMaxNumberOfRecords.add(8, new Integer("0"));
		vMaxNumberOfRecords.add(9, new Integer("0"));
		vMaxNumberOfRecords.add(10, new Integer("0"));
		vMaxNumberOfRecords.add(11, new Integer("0"));
		vMaxNumberOfRecords.add(12, new Integer("0"));
		vMaxNumberOfRecords.add(13, new Integer("0"));
		vMaxNumberOfRecords.add(14, new Integer("0"));
		
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Maps a query name to its fixed index and returns position 1 of that entry; names and indexes
	 * must stay in step with those written in executeQuerys. It reads vResultSet directly, so a
	 * successful execute has to come first. A name not listed here, including one in different
	 * letter case since equals is used, raises NameNotFoundException.
	 */
	public java.sql.ResultSet getResultSet (String strQueryName) throws NameNotFoundException {
		if(strQueryName.equals("CENMAN_EM_OT_OWNCOSTQUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if(strQueryName.equals("CENMAN_EM_OT_EXTERNALADMINCOSTDATAQUERY"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		if(strQueryName.equals("CENMAN_EM_OT_EXTADMINCOSTTOTALQUERY"))
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		if(strQueryName.equals("CENMAN_EM_OT_EXTERNALADMINCOSTQUERY"))
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		if(strQueryName.equals("CENMAN_EM_OT_EXTCASHSETTLEMENTCOSTQUERY"))
			return (ResultSet)((Vector)vResultSet.get(4)).get(1);
		if(strQueryName.equals("CENMAN_EM_OT_SPAREPARTSMATERIALCOSTQUERY"))
			return (ResultSet)((Vector)vResultSet.get(5)).get(1);
		if(strQueryName.equals("CENMAN_EM_OT_OWNMATERIALCOSTQUERY"))
			return (ResultSet)((Vector)vResultSet.get(6)).get(1);
		if(strQueryName.equals("CENMAN_EM_OT_EXTMATERIALCOSTQUERY"))
			return (ResultSet)((Vector)vResultSet.get(7)).get(1);
		if(strQueryName.equals("CENMAN_EM_OT_OTHEROWNCOSTQUERY"))
			return (ResultSet)((Vector)vResultSet.get(8)).get(1);
		if(strQueryName.equals("CENMAN_EM_OT_OTHEREXTERNALCOSTQUERY"))
			return (ResultSet)((Vector)vResultSet.get(9)).get(1);
		if(strQueryName.equals("CENMAN_EM_OT_WORKUNITDATAQUERY"))
			return (ResultSet)((Vector)vResultSet.get(10)).get(1);
		if(strQueryName.equals("CENMAN_EM_OT_WORKUNITQUERY"))
			return (ResultSet)((Vector)vResultSet.get(11)).get(1);
		if(strQueryName.equals("CENMAN_EM_OT_WORKUNITTOTALQUERY"))
			return (ResultSet)((Vector)vResultSet.get(12)).get(1);
		if(strQueryName.equals("CENMAN_BDI_PART_CATEG_INT_TIPO_HORA_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(13)).get(1);
		if(strQueryName.equals("CENMAN_BDI_OT_CATEG_EXT_TIPO_HORA_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(14)).get(1);
			
		throw new NameNotFoundException(13L, strQueryName);
	}
	/**
	 * Runs the batch with forward-only result sets as the default browse mode.
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * nBrowseMode is passed to prepareStatement as the ResultSet type, so a caller wanting
	 * scrollable results passes, for example, ResultSet.TYPE_SCROLL_INSENSITIVE. A
	 * GcqsQuerySystemException passes through unchanged, while an SQLException is wrapped with
	 * code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Must run before prepare, because prepare overwrites ps0 to ps14 and any statement
			// still open from a previous run would otherwise never be closed; it also releases a
			// pooled connection so prepare borrows one again.
			closeStatements();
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
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Same as execute(int), but first replaces the method name and argument blocks, so one
	 * instance can be rerun with new arguments without calling init again; the language set by
	 * init is kept.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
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
	 * Returns the field itself from the last successful run, not a copy; its result sets close
	 * when closeStatements runs.
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Closes every statement even when one fails: each close sits in its own try, its error text
	 * is appended to strError, and the field is set to null either way before moving on.
	 */
	public void closeStatements() throws SQLException {
		strError=new String();
		boolean bError=false;
	
		//////////////////ps0
		try {
            if (ps0!= null) ps0.close();
		}catch(SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		ps0=null;

		//////////////////ps1
		try {
            if (ps1!= null) ps1.close();
		}catch(SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		ps1=null;

		//////////////////ps2
		try {
            if (ps2!= null) ps2.close();
		}catch(SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		ps2=null;

		//////////////////ps3
		try {
            if (ps3!= null) ps3.close();
		}catch(SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		ps3=null;

		//////////////////ps4
		try {
            if (ps4!= null) ps4.close();
		}catch(SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		ps4=null;

		//////////////////ps5
		try {
            if (ps5!= null) ps5.close();
		}catch(SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		ps5=null;

		//////////////////ps6
		try {
            if (ps6!= null) ps6.close();
		}catch(SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		ps6=null;

		//////////////////ps7
		try {
            if (ps7!= null) ps7.close();
		}catch(SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		ps7=null;

		//////////////////ps8
		try {
            if (ps8!= null) ps8.close();
		}catch(SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		ps8=null;

		//////////////////ps9
		try {
            if (ps9!= null) ps9.close();
		}catch(SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		ps9=null;

		//////////////////ps10
		try {
            if (ps10!= null) ps10.close();
		}catch(SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		ps10=null;

		//////////////////ps11
		try {
            if (ps11!= null) ps11.close();
		}catch(SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		ps11=null;

		//////////////////ps12
		try {
            if (ps12!= null) ps12.close();
		}catch(SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		ps12=null;

		//////////////////ps13
		try {
            if (ps13!= null) ps13.close();
		}catch(SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		ps13=null;

		//////////////////ps14
		try {
            if (ps14!= null) ps14.close();
		}catch(SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		ps14=null;

		// The || short-circuits. When any statement close failed, closeConnections is not called
		// and the thrown message holds those close errors. Otherwise the connection is released,
		// and a failure there throws with the pool's message, because closeConnections resets
		// strError before adding its own.
		if(bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}
	
	/**
	 * Builds all fifteen statements on one connection. The block count is checked before a
	 * connection is borrowed, so a wrong count such as 14 fails with code 6 without touching the
	 * pool. Only the number of blocks is checked here; each block's size is checked later in
	 * executeQuerys.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		
		if(vArguments.size()!=15) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
		// With a caller-supplied connection this step always passes; otherwise a pool failure
		// surfaces as an SQLException carrying the pool's message, which execute wraps with code
		// -1.
		if(!openConnections()) {
			throw new SQLException(strError);
		}
		
		// Query 0 reads CENMAN_EM_OT_PR_RRHH_PROPIO rows for a single ID_OT parameter, joined to
		// CENMAN_EM_ORDEN_TRABAJO on ID_OT.
		String sQueryToken0="SELECT CENMAN_EM_OT_PR_RRHH_PROPIO.ID_RECURSO,    " +
				"CENMAN_EM_OT_PR_RRHH_PROPIO.COD_CATEGORIA,   " +
				"\t CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_PERSONAS,   " +
				"\t CENMAN_EM_OT_PR_RRHH_PROPIO.TIPO_HORA,   " +
				"\t CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS,   " +
				"\t CENMAN_EM_OT_PR_RRHH_PROPIO.IMP_HORA,   " +
				"\t CENMAN_EM_OT_PR_RRHH_PROPIO.OPTIMIST_LOCK,   " +
				"\t CENMAN_EM_OT_PR_RRHH_PROPIO.ACCOUNT_CODE   FROM CENMAN_EM_OT_PR_RRHH_PROPIO,   " +
				"\t CENMAN_EM_ORDEN_TRABAJO   WHERE (CENMAN_EM_ORDEN_TRABAJO.ID_OT =CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT) " +
				"AND   \t (CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? )";
			// Queries 0 to 12 contain no LAN_i18N token, so for them this call returns the text
			// unchanged.
			sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
			// The scroll type comes from the caller and concurrency is read-only, so rows cannot
			// be updated through these result sets.
			ps0=conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero removes the JDBC row limit, so every matching row is returned; the same holds for
		// the other fourteen statements.
		ps0.setMaxRows(0);

		// Query 1 reads CENMAN_EM_OT_PR_RRHH_ADMIN rows for one ID_OT; OPTIMIST_LOCK is aliased to
		// OPTIMIST_LOCK_RRHH_ADMIN, and readers of this result must use that alias.
		String sQueryToken1="SELECT CENMAN_EM_OT_PR_RRHH_ADMIN.COD_CATEGORIA ,   " +
				"\t CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_PERSONAS ,   " +
				"\t CENMAN_EM_OT_PR_RRHH_ADMIN.TIPO_HORA ,   " +
				"\t CENMAN_EM_OT_PR_RRHH_ADMIN.IMP_HORA ,   " +
				"\t CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS ,   " +
				"\t CENMAN_EM_OT_PR_RRHH_ADMIN.ID_RECURSO ,   " +
				"\t CENMAN_EM_OT_PR_RRHH_ADMIN.OPTIMIST_LOCK AS OPTIMIST_LOCK_RRHH_ADMIN ,   " +
				"CENMAN_EM_OT_PR_RRHH_ADMIN.ACCOUNT_CODE   FROM CENMAN_EM_OT_PR_RRHH_ADMIN ,   " +
				"\t CENMAN_EM_ORDEN_TRABAJO   WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT ) AND   " +
				"\t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? )";
			sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
			ps1=conndbcenman.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);

		// Query 2 returns IMP_TOTAL, ACCOUNT_CODE, and OPTIMIST_LOCK aliased as OPTIMIST_IMP_TOTAL
		// from CENMAN_EM_OT_PR_ADMIN for one ID_OT. The mixed-case table name in the select list
		// resolves to the same table because unquoted SQL identifiers are case-insensitive.
		String sQueryToken2="SELECT CENMAN_EM_OT_PR_ADMIN.IMP_TOTAL ,   " +
				"\t CENMAN_EM_OT_PR_ADMIN.OPTIMIST_LOCK AS OPTIMIST_IMP_TOTAL,   " +
				"CENMAN_Em_OT_PR_ADMIN.ACCOUNT_CODE   FROM CENMAN_EM_OT_PR_ADMIN ,   " +
				"\t CENMAN_EM_ORDEN_TRABAJO   WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT =CENMAN_EM_OT_PR_ADMIN.ID_OT ) AND   " +
				"\t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT= ? )";
			sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
			ps2=conndbcenman.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0);

		// The (+) marker on the CENMAN_CONTR_CUADRO_PRECIOS side makes this an outer join. A
		// CENMAN_EM_ORDEN_TRABAJO row with no matching ID_CUADRO still yields one row, with
		// ID_CUADRO, COD_CATEGORIA and TIPO_HORA null, so ID_PEDIDO comes back even without price
		// rows.
		String sQueryToken3="SELECT CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ,  " +
				" CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO ,  " +
				" CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA ,  " +
				" CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA   " +
				"FROM CENMAN_CONTR_CUADRO_PRECIOS , CENMAN_EM_ORDEN_TRABAJO   " +
				"WHERE    " +
				"( CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_CUADRO ) AND    " +
				"( CENMAN_EM_ORDEN_TRABAJO.ID_OT =? )";
			sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);
			ps3=conndbcenman.prepareStatement(sQueryToken3, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps3.setMaxRows(0);

		// Query 4 reads CENMAN_EM_OT_PR_TANTO_ALZADO rows for one ID_OT, returning ID_OT itself as
		// a column; an empty result means no such row exists for that value.
		String sQueryToken4="SELECT CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT ,    " +
				"CENMAN_EM_OT_PR_TANTO_ALZADO.NUM_HORAS ,   " +
				"\t CENMAN_EM_OT_PR_TANTO_ALZADO.NUM_HOMBRES ,   " +
				"\t CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL ,   " +
				"\t CENMAN_EM_OT_PR_TANTO_ALZADO.NUM_UUOO ,   " +
				"\t CENMAN_EM_OT_PR_TANTO_ALZADO.OPTIMIST_LOCK,   " +
				"CENMAN_EM_OT_PR_TANTO_ALZADO.ACCOUNT_CODE   FROM CENMAN_EM_OT_PR_TANTO_ALZADO ,   " +
				"\t CENMAN_EM_ORDEN_TRABAJO   WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT =CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT ) AND   " +
				"\t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=? )";
			sQueryToken4 = replaceLanguage(sQueryToken4, "LAN_i18N", strLanguageUser);
			ps4=conndbcenman.prepareStatement(sQueryToken4, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps4.setMaxRows(0);

		// Query 5 joins three tables for one ID_OT, sorted by COD_RPTO then COD_ALMACEN.
		// CANT_SALIDA sums CAN_REAL over CENMAN_EM_PARTE_REPUESTOS rows linked through
		// CENMAN_EM_OT_PARTE_TRABAJO to the same ID_OT and ID_RPTO, with nvl turning no rows into
		// 0. cant_disponible takes STOCK from CENMAN_RPTO_ALMACEN for the same ID_RPTO and
		// COD_ALMACEN and is null when none exists. DES_UNIDAD_MEDIDA is looked up from U_MEDIDA.
		String sQueryToken5="SELECT CENMAN_REPUESTO.ID_RPTO ,    " +
				"CENMAN_REPUESTO.COD_RPTO ,   " +
				"\t CENMAN_REPUESTO.DES_RPTO ,    " +
				"CENMAN_REPUESTO.DES_RPTO_ALT,   " +
				"\t CENMAN_EM_OT_PR_REPUESTOS.IMP_UNITARIO ,   " +
				"\t CENMAN_EM_OT_PR_REPUESTOS.CAN_PREVISTA ,   " +
				"\t CENMAN_EM_OT_PR_REPUESTOS.ID_REPUESTO ,   " +
				"\t CENMAN_EM_OT_PR_REPUESTOS.OPTIMIST_LOCK ,    " +
				"CENMAN_EM_OT_PR_REPUESTOS.COD_ALMACEN,    " +
				"CENMAN_REPUESTO.U_MEDIDA,   " +
				"( SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = U_MEDIDA) AS DES_UNIDAD_MEDIDA,   " +
				"CENMAN_EM_OT_PR_REPUESTOS.ACCOUNT_CODE,   " +
				"CENMAN_EM_OT_PR_REPUESTOS.CAN_PEDIR,   " +
				"CENMAN_EM_OT_PR_REPUESTOS.FECHA_NECESIDAD,   " +
				"CENMAN_EM_OT_PR_REPUESTOS.NUM_RESERVA,   " +
				"CENMAN_EM_OT_PR_REPUESTOS.COD_ESTADO,   " +
				"CENMAN_EM_OT_PR_REPUESTOS.OBSERVACIONES,   " +
				"nvl((SELECT SUM(CAN_REAL) FROM cenman_em_parte_repuestos, cenman_em_ot_parte_trabajo   WHERE cenman_em_parte_repuestos.id_parte = cenman_em_ot_parte_trabajo.id_parte    and cenman_em_ot_parte_trabajo.id_ot = CENMAN_EM_ORDEN_TRABAJO.id_ot    and cenman_em_parte_repuestos.id_rpto = CENMAN_EM_OT_PR_REPUESTOS.id_rpto),0) as CANT_SALIDA,   " +
				"CENMAN_EM_OT_PR_REPUESTOS.FECHA_PETICION,   " +
				"CENMAN_EM_OT_PR_REPUESTOS.COD_CENTRO,   " +
				"(SELECT STOCK FROM CENMAN_RPTO_ALMACEN WHERE ID_RPTO = CENMAN_EM_OT_PR_REPUESTOS.id_rpto AND COD_ALMACEN = CENMAN_EM_OT_PR_REPUESTOS.COD_ALMACEN) AS cant_disponible   " +
				"FROM CENMAN_REPUESTO , CENMAN_EM_OT_PR_REPUESTOS , CENMAN_EM_ORDEN_TRABAJO   " +
				"WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENMAN_EM_OT_PR_REPUESTOS.ID_OT ) AND   " +
				"\t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=? ) AND   " +
				"\t ( CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO=CENMAN_REPUESTO.ID_RPTO )   " +
				"ORDER BY COD_RPTO , COD_ALMACEN";
			sQueryToken5 = replaceLanguage(sQueryToken5, "LAN_i18N", strLanguageUser);
			ps5=conndbcenman.prepareStatement(sQueryToken5, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps5.setMaxRows(0);

		// Query 6 takes ID_OT and COD_AMBITO and compares COD_AMBITO exactly as stored, unlike
		// queries 7 to 9, which upper-case the column first.
		String sQueryToken6="SELECT CENMAN_EM_OT_PR_MATERIAL.IMP_TOTAL ,        " +
				"CENMAN_EM_OT_PR_MATERIAL.DES_MATERIAL ,        " +
				"CENMAN_EM_OT_PR_MATERIAL.ID_MATERIAL ,        " +
				"CENMAN_EM_OT_PR_MATERIAL.OPTIMIST_LOCK    " +
				"FROM CENMAN_EM_OT_PR_MATERIAL    " +
				"WHERE ( CENMAN_EM_OT_PR_MATERIAL.ID_OT = ? ) AND    " +
				"( CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = ? )";
			sQueryToken6 = replaceLanguage(sQueryToken6, "LAN_i18N", strLanguageUser);
			ps6=conndbcenman.prepareStatement(sQueryToken6, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps6.setMaxRows(0);

		// Query 7 compares UPPER(COD_AMBITO) with the bound value, so only an upper-case argument
		// can match; for example, a stored value ab matches AB but not ab.
		String sQueryToken7="SELECT CENMAN_EM_OT_PR_MATERIAL.ID_MATERIAL ,    " +
				"CENMAN_EM_OT_PR_MATERIAL.DES_MATERIAL ,   " +
				"\t CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO ,   " +
				"\t CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA ,   " +
				"\t CENMAN_EM_OT_PR_MATERIAL.OPTIMIST_LOCK,   " +
				"CENMAN_EM_OT_PR_MATERIAL.ACCOUNT_CODE, NUM_SERIE_NUEVO, NUM_SERIE_VIEJO   " +
				"FROM CENMAN_EM_OT_PR_MATERIAL ,   " +
				"\t CENMAN_EM_ORDEN_TRABAJO   " +
				"WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_MATERIAL.ID_OT ) AND   " +
				"\t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? ) AND   " +
				"\t ( UPPER ( CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO ) = ? )";
			sQueryToken7 = replaceLanguage(sQueryToken7, "LAN_i18N", strLanguageUser);
			ps7=conndbcenman.prepareStatement(sQueryToken7, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps7.setMaxRows(0);

		// Query 8 is query 9 restricted to rows whose COD_CONCEPTO is null. Both take ID_OT and an
		// upper-case COD_AMBITO, so every row of query 8 also appears in query 9 for the same
		// arguments.
		String sQueryToken8="SELECT CENMAN_EM_OT_PR_OTROS.ID_RECURSO ,    " +
				"CENMAN_EM_OT_PR_OTROS.TIPO_OTROS ,    " +
				"CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA ,    " +
				"CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO ,    " +
				"CENMAN_EM_OT_PR_OTROS.OBSERVACIONES ,    " +
				"CENMAN_EM_OT_PR_OTROS.OPTIMIST_LOCK,    " +
				"CENMAN_EM_OT_PR_OTROS.ACCOUNT_CODE   " +
				"FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_PR_OTROS   " +
				"WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENMAN_EM_OT_PR_OTROS.ID_OT ) AND    " +
				"( CENMAN_EM_ORDEN_TRABAJO.ID_OT=? ) AND    " +
				"( UPPER ( CENMAN_EM_OT_PR_OTROS.COD_AMBITO ) =? ) AND    " +
				"CENMAN_EM_OT_PR_OTROS.COD_CONCEPTO IS NULL";
			sQueryToken8 = replaceLanguage(sQueryToken8, "LAN_i18N", strLanguageUser);
			ps8=conndbcenman.prepareStatement(sQueryToken8, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps8.setMaxRows(0);

		String sQueryToken9="SELECT CENMAN_EM_OT_PR_OTROS.ID_RECURSO ,    " +
				"CENMAN_EM_OT_PR_OTROS.TIPO_OTROS ,    " +
				"CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA ,    " +
				"CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO ,    " +
				"CENMAN_EM_OT_PR_OTROS.OBSERVACIONES ,    " +
				"CENMAN_EM_OT_PR_OTROS.OPTIMIST_LOCK,    " +
				"CENMAN_EM_OT_PR_OTROS.ACCOUNT_CODE   " +
				"FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_PR_OTROS   " +
				"WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_OTROS.ID_OT ) AND    " +
				"( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? ) AND    " +
				"( UPPER ( CENMAN_EM_OT_PR_OTROS.COD_AMBITO ) = ? )";
			sQueryToken9 = replaceLanguage(sQueryToken9, "LAN_i18N", strLanguageUser);
			ps9=conndbcenman.prepareStatement(sQueryToken9, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps9.setMaxRows(0);

		// Query 10 joins the CENMAN_EM_OT_PR_UNIDADES_OBRA rows of one ID_OT to
		// CENMAN_UNIDADES_OBRA for the description and outer-joins CENMAN_EM_OT_PR_TOTAL_UUOO. The
		// total columns come back null when no total row exists, and with one total row its values
		// repeat on every unit row; the two OPTIMIST_LOCK columns get distinct aliases.
		String sQueryToken10="SELECT CENMAN_EM_OT_PR_UNIDADES_OBRA.ID_UNIDAD_OBRA ,    CENMAN_EM_OT_PR_UNIDADES_OBRA.IMP_UNIDAD ,   " +
				"\t CENMAN_EM_OT_PR_UNIDADES_OBRA.COD_UNIDAD_OBRA ,   " +
				"\t CENMAN_EM_OT_PR_UNIDADES_OBRA.NUM_UUOO ,   " +
				"\t CENMAN_EM_OT_PR_UNIDADES_OBRA.OPTIMIST_LOCK AS OPTIMIST_LOCK_UNIDADES_OBRA ,   " +
				"\t CENMAN_EM_OT_PR_TOTAL_UUOO.NUM_PERSONAS ,   " +
				"\t CENMAN_EM_OT_PR_TOTAL_UUOO.NUM_HORAS ,   " +
				"\t CENMAN_EM_OT_PR_TOTAL_UUOO.IMP_TOTAL ,   " +
				"\t CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT ,   " +
				"\t CENMAN_EM_OT_PR_TOTAL_UUOO.OPTIMIST_LOCK AS OPTIMIST_LOCK_TOTAL_UUOO ,   " +
				"\t cenman_unidades_obra.DES_uuoo AS DES_UNIDAD_OBRA,    " +
				"CENMAN_em_OT_PR_UNIDADES_OBRA.ACCOUNT_CODE \t   " +
				"FROM CENMAN_EM_OT_PR_UNIDADES_OBRA , CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_PR_TOTAL_UUOO ,   " +
				"\t CENman_UNIDADES_OBRA   " +
				"WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_UNIDADES_OBRA.ID_OT ) AND   " +
				"\t ( CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND   " +
				"\t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? ) AND   " +
				"\t ( CENMAN_EM_OT_PR_UNIDADES_OBRA.COD_UNIDAD_OBRA = CENMAN_UNIDADES_OBRA.COD_UUOO)    " +
				"/*AND (CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO IS NULL OR CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO in (    " +
				"SELECT ID_PEDIDO FROM CENMAN_PEDIDO WHERE ID_NODO_GESTION IN (   " +
				"select id_secuencial_elementos from cenbde_v_elementos   " +
				"connect by prior cod_funcional_padre = cod_funcional   " +
				"start with cenbde_v_elementos.id_secuencial_elementos = CENMAN_UNIDADES_OBRA.id_secuencial_elementos))) */";
			sQueryToken10 = replaceLanguage(sQueryToken10, "LAN_i18N", strLanguageUser);
			ps10=conndbcenman.prepareStatement(sQueryToken10, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps10.setMaxRows(0);

		// Query 11 is a UNION of two branches with two parameters. The first finds
		// CENMAN_CONTR_CUADRO_UUOO rows through the ID_PEDIDO of the CENMAN_EM_ORDEN_TRABAJO row
		// with the given ID_OT; the second takes ID_PEDIDO directly. UNION drops rows present in
		// both, so passing that same ID_PEDIDO returns each row once.
		String sQueryToken11="SELECT   DISTINCT   CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ,   " +
				"CENMAN_CONTR_CUADRO_UUOO.ID_CONTR_CUADRO ,   " +
				"CENMAN_CONTR_CUADRO_UUOO.COD_UNIDAD_OBRA ,   " +
				"CENMAN_CONTR_CUADRO_UUOO.IMP_UNIDAD ,   " +
				"cenman_UNIDADES_OBRA.DES_uuoo AS DES_UNIDAD_OBRA   " +
				"FROM CENMAN_CONTR_CUADRO_UUOO , CENMAN_EM_ORDEN_TRABAJO , CENMAN_PEDIDO , cenman_UNIDADES_OBRA   " +
				"WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? ) AND    " +
				"( CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ) AND    " +
				"( CENMAN_CONTR_CUADRO_UUOO.ID_PEDIDO= CENMAN_PEDIDO.ID_PEDIDO ) AND    " +
				"( CENMAN_CONTR_CUADRO_UUOO.COD_UNIDAD_OBRA = CENman_UNIDADES_OBRA.COD_uuoo )   " +
				"UNION   " +
				"SELECT DISTINCT   " +
				"CENMAN_CONTR_CUADRO_UUOO.ID_PEDIDO ,   " +
				"CENMAN_CONTR_CUADRO_UUOO.ID_CONTR_CUADRO ,   " +
				"CENMAN_CONTR_CUADRO_UUOO.COD_UNIDAD_OBRA ,   " +
				"CENMAN_CONTR_CUADRO_UUOO.IMP_UNIDAD ,   " +
				"CENman_UNIDADES_OBRA.des_uuoo AS DES_UNIDAD_OBRA   " +
				"FROM CENMAN_CONTR_CUADRO_UUOO , CENman_UNIDADES_OBRA   " +
				"WHERE    " +
				"( CENMAN_CONTR_CUADRO_UUOO.ID_PEDIDO = ? ) AND    " +
				"( CENMAN_CONTR_CUADRO_UUOO.COD_UNIDAD_OBRA = CENman_UNIDADES_OBRA.COD_uuoo )";
			sQueryToken11 = replaceLanguage(sQueryToken11, "LAN_i18N", strLanguageUser);
			ps11=conndbcenman.prepareStatement(sQueryToken11, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps11.setMaxRows(0);

		// Query 12 reads CENMAN_EM_OT_PR_TOTAL_UUOO directly by ID_OT, without the join to
		// CENMAN_EM_ORDEN_TRABAJO used by the other queries.
		String sQueryToken12="SELECT   NUM_PERSONAS ,   " +
				"NUM_HORAS ,   " +
				"IMP_TOTAL ,   " +
				"OPTIMIST_LOCK   " +
				"FROM CENMAN_EM_OT_PR_TOTAL_UUOO    " +
				"WHERE ID_OT = ?";
			sQueryToken12 = replaceLanguage(sQueryToken12, "LAN_i18N", strLanguageUser);
			ps12=conndbcenman.prepareStatement(sQueryToken12, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps12.setMaxRows(0);

		// Query 13 takes no parameter and lists every CENMAN_TARIFA_CATEGORIA row, sorted by
		// COD_CATEGORIA then TIPO_HORA. Description columns come from CENBDT_TRASLATE_VIEWID,
		// whose last argument LAN_i18N is replaced below. ABS makes IMP_HORA non-negative, so
		// -12.5 becomes 12.5.
		String sQueryToken13="SELECT    " +
				"CENMAN_TARIFA_CATEGORIA.COD_CATEGORIA ,    " +
				"CENBDT_TRASLATE_VIEWID('T06', 'DES',  CENMAN_TARIFA_CATEGORIA.COD_CATEGORIA, 'LAN_i18N') AS DES_CATEGORIA,    " +
				"CENMAN_TARIFA_CATEGORIA.TIPO_HORA ,    " +
				"CENBDT_TRASLATE_VIEWID('T08', 'DES',  CENMAN_TARIFA_CATEGORIA.TIPO_HORA, 'LAN_i18N') AS DES_TIPO_HORA,   " +
				"CENBDT_TRASLATE_VIEWID('T08', 'ORDEN',  CENMAN_TARIFA_CATEGORIA.TIPO_HORA, 'LAN_i18N') AS ORDEN_TIPO_HORA,    " +
				"ABS ( CENMAN_TARIFA_CATEGORIA.IMP_HORA ) AS IMP_HORA   " +
				"FROM CENMAN_TARIFA_CATEGORIA   " +
				"ORDER BY CENMAN_TARIFA_CATEGORIA.COD_CATEGORIA , CENMAN_TARIFA_CATEGORIA.TIPO_HORA";
			// Here the replacement has effect: each 'LAN_i18N' literal becomes the language code,
			// for example 'ES', so the translated columns follow the user's language.
			sQueryToken13 = replaceLanguage(sQueryToken13, "LAN_i18N", strLanguageUser);
			ps13=conndbcenman.prepareStatement(sQueryToken13, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps13.setMaxRows(0);

		// Query 14 returns the same columns as query 13, but from the CENMAN_CONTR_CUADRO_PRECIOS
		// rows whose ID_CUADRO matches, through CENMAN_CUADRO_PRECIOS, the ID_CUADRO of the given
		// ID_OT. These are inner joins, so an ID_OT whose ID_CUADRO is null yields no rows.
		String sQueryToken14="SELECT    " +
				"CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA ,    " +
				"CENBDT_TRASLATE_VIEWID('T07', 'DES', CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA, 'LAN_i18N') AS DES_CATEGORIA,    " +
				"CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA ,    " +
				"CENBDT_TRASLATE_VIEWID('T08', 'DES', CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA, 'LAN_i18N') AS DES_TIPO_HORA,    " +
				"CENBDT_TRASLATE_VIEWID('T08', 'ORDEN', CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA, 'LAN_i18N') AS ORDEN_TIPO_HORA,    " +
				"ABS ( CENMAN_CONTR_CUADRO_PRECIOS.IMP_HORA ) AS IMP_HORA   " +
				"FROM CENMAN_EM_ORDEN_TRABAJO ,    " +
				"CENMAN_CUADRO_PRECIOS ,    " +
				"CENMAN_CONTR_CUADRO_PRECIOS   " +
				"WHERE    " +
				"( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? ) AND    " +
				"( CENMAN_EM_ORDEN_TRABAJO.ID_CUADRO = CENMAN_CUADRO_PRECIOS.ID_CUADRO ) AND    " +
				"( CENMAN_CUADRO_PRECIOS.ID_CUADRO = CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO )   " +
				"ORDER BY CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA , CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA";
			sQueryToken14 = replaceLanguage(sQueryToken14, "LAN_i18N", strLanguageUser);
			ps14=conndbcenman.prepareStatement(sQueryToken14, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps14.setMaxRows(0);

	}
	
	/**
	 * Replaces every occurrence of aOldPattern as plain text, scanning left to right without
	 * overlap. Tracing x LAN_i18N y with ES: the match at index 2 copies "x ", appends ES and
	 * resumes after the 8-character pattern, then the tail " y" is copied, giving x ES y. An empty
	 * pattern returns the input unchanged; without that check indexOf would match at startIdx
	 * forever.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		if (aOldPattern.equals("")) return aInput;
		int idxOld = 0;
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
		   result.append(aInput.substring(startIdx, idxOld));
		   result.append(aNewPattern);
		   startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}
	
	/**
	 * Borrows from refPool only when no caller connection is set and none is already held. Any
	 * exception from the pool becomes a false return with its message in strError rather than
	 * being thrown.
	 */
	private boolean openConnections() {
		boolean bOk=true;
		strError=new String();
		if(!bSetConnection){
			try {
				if(conndbcenman==null) {
					conndbcenman= refPool.getConnection("dbcenman", "CENMAN_EM_BDI_Ot_PlanResourceTotal");
				}
			}catch(Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
		return bOk;
	}
	
	/**
	 * Returns a pooled connection and clears conndbcenman so the next openConnections borrows
	 * again; with a caller-supplied connection it does nothing and returns true. conndbcenman is
	 * nulled even when freeConnection throws, and that failure shows only through the false return
	 * and strError.
	 */
	private boolean closeConnections() {
		boolean bOk=true;
		strError=new String();
		if(!bSetConnection) {
			try {
				if(conndbcenman!=null) refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_Ot_PlanResourceTotal", conndbcenman);
			}catch(Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			conndbcenman=null;
		}
		return bOk;
	}
	
	/**
	 * Binds and runs the statements strictly in index order 0 to 14, checking each block's size
	 * before binding. Errors all leave as GcqsQuerySystemException: SQL errors with code -1, a
	 * wrong block size with code 1, and anything else, such as a non-numeric or non-String value,
	 * with code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux=new Vector(15);
			
			Vector vQueryArgument=(Vector)vArguments.get(0);
			if(vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Numeric arguments arrive as strings and pass through Double before truncating to
			// long, so 42 and 42.0 both bind 42, and 42.9 binds 42. Values beyond the long range
			// clamp to Long.MAX_VALUE or Long.MIN_VALUE, and text such as abc throws
			// NumberFormatException, reported with code -2.
			ps0.setLong(1, (new Double((String)vQueryArgument.get(0)).longValue()));
			Vector vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_OT_OWNCOSTQUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
				Vector vQueryArgument1=(Vector)vArguments.get(1);
				if(vQueryArgument1.size()!=1)
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
				// Block 1 is bound as a string, not converted through Double like the other ID_OT
				// blocks.
				ps1.setString(1, (String)vQueryArgument1.get(0));
				Vector vResultSetQuery1=new Vector(2);
				vResultSetQuery1.add(0, "CENMAN_EM_OT_EXTERNALADMINCOSTDATAQUERY");
				vResultSetQuery1.add(1, ps1.executeQuery());
				vResultSetAux.add(1, vResultSetQuery1);
				Vector vQueryArgument2=(Vector)vArguments.get(2);
				if(vQueryArgument2.size()!=1)
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
				ps2.setLong(1, (new Double((String)vQueryArgument2.get(0)).longValue()));
				Vector vResultSetQuery2=new Vector(2);
				vResultSetQuery2.add(0, "CENMAN_EM_OT_EXTADMINCOSTTOTALQUERY");
				vResultSetQuery2.add(1, ps2.executeQuery());
				vResultSetAux.add(2, vResultSetQuery2);
				Vector vQueryArgument3=(Vector)vArguments.get(3);
				if(vQueryArgument3.size()!=1)
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
				ps3.setLong(1, (new Double((String)vQueryArgument3.get(0)).longValue()));
				Vector vResultSetQuery3=new Vector(2);
				vResultSetQuery3.add(0, "CENMAN_EM_OT_EXTERNALADMINCOSTQUERY");
				vResultSetQuery3.add(1, ps3.executeQuery());
				vResultSetAux.add(3, vResultSetQuery3);
				Vector vQueryArgument4=(Vector)vArguments.get(4);
				if(vQueryArgument4.size()!=1)
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
				ps4.setLong(1, (new Double((String)vQueryArgument4.get(0)).longValue()));
				Vector vResultSetQuery4=new Vector(2);
				vResultSetQuery4.add(0, "CENMAN_EM_OT_EXTCASHSETTLEMENTCOSTQUERY");
				vResultSetQuery4.add(1, ps4.executeQuery());
				vResultSetAux.add(4, vResultSetQuery4);
				Vector vQueryArgument5=(Vector)vArguments.get(5);
				if(vQueryArgument5.size()!=1)
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
				ps5.setLong(1, (new Double((String)vQueryArgument5.get(0)).longValue()));
				Vector vResultSetQuery5=new Vector(2);
				vResultSetQuery5.add(0, "CENMAN_EM_OT_SPAREPARTSMATERIALCOSTQUERY");
				vResultSetQuery5.add(1, ps5.executeQuery());
				vResultSetAux.add(5, vResultSetQuery5);
				Vector vQueryArgument6=(Vector)vArguments.get(6);
				if(vQueryArgument6.size()!=2)
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
				// Blocks 6 to 9 hold ID_OT first and COD_AMBITO second, matching the parameter
				// order in those queries.
				ps6.setLong(1, (new Double((String)vQueryArgument6.get(0)).longValue()));
				ps6.setString(2, (String)vQueryArgument6.get(1));
				Vector vResultSetQuery6=new Vector(2);
				vResultSetQuery6.add(0, "CENMAN_EM_OT_OWNMATERIALCOSTQUERY");
				vResultSetQuery6.add(1, ps6.executeQuery());
				vResultSetAux.add(6, vResultSetQuery6);
				Vector vQueryArgument7=(Vector)vArguments.get(7);
				if(vQueryArgument7.size()!=2)
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
				ps7.setLong(1, (new Double((String)vQueryArgument7.get(0)).longValue()));
				ps7.setString(2, (String)vQueryArgument7.get(1));
				Vector vResultSetQuery7=new Vector(2);
				vResultSetQuery7.add(0, "CENMAN_EM_OT_EXTMATERIALCOSTQUERY");
				vResultSetQuery7.add(1, ps7.executeQuery());
				vResultSetAux.add(7, vResultSetQuery7);
				Vector vQueryArgument8=(Vector)vArguments.get(8);
				if(vQueryArgument8.size()!=2)
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
				ps8.setLong(1, (new Double((String)vQueryArgument8.get(0)).longValue()));
				ps8.setString(2, (String)vQueryArgument8.get(1));
				Vector vResultSetQuery8=new Vector(2);
				vResultSetQuery8.add(0, "CENMAN_EM_OT_OTHEROWNCOSTQUERY");
				vResultSetQuery8.add(1, ps8.executeQuery());
				vResultSetAux.add(8, vResultSetQuery8);
				Vector vQueryArgument9=(Vector)vArguments.get(9);
				if(vQueryArgument9.size()!=2)
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
				ps9.setLong(1, (new Double((String)vQueryArgument9.get(0)).longValue()));
				ps9.setString(2, (String)vQueryArgument9.get(1));
				Vector vResultSetQuery9=new Vector(2);
				vResultSetQuery9.add(0, "CENMAN_EM_OT_OTHEREXTERNALCOSTQUERY");
				vResultSetQuery9.add(1, ps9.executeQuery());
				vResultSetAux.add(9, vResultSetQuery9);
				Vector vQueryArgument10=(Vector)vArguments.get(10);
				if(vQueryArgument10.size()!=1)
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
				ps10.setLong(1, (new Double((String)vQueryArgument10.get(0)).longValue()));
				Vector vResultSetQuery10=new Vector(2);
				vResultSetQuery10.add(0, "CENMAN_EM_OT_WORKUNITDATAQUERY");
				vResultSetQuery10.add(1, ps10.executeQuery());
				vResultSetAux.add(10, vResultSetQuery10);
				Vector vQueryArgument11=(Vector)vArguments.get(11);
				if(vQueryArgument11.size()!=2)
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
				// Both values of block 11 are numeric: the first binds the ID_OT of the first
				// UNION branch, the second the ID_PEDIDO of the second branch.
				ps11.setLong(1, (new Double((String)vQueryArgument11.get(0)).longValue()));
				ps11.setLong(2, (new Double((String)vQueryArgument11.get(1)).longValue()));
				Vector vResultSetQuery11=new Vector(2);
				vResultSetQuery11.add(0, "CENMAN_EM_OT_WORKUNITQUERY");
				vResultSetQuery11.add(1, ps11.executeQuery());
				vResultSetAux.add(11, vResultSetQuery11);
				Vector vQueryArgument12=(Vector)vArguments.get(12);
				if(vQueryArgument12.size()!=1)
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
				ps12.setLong(1, (new Double((String)vQueryArgument12.get(0)).longValue()));
				Vector vResultSetQuery12=new Vector(2);
				vResultSetQuery12.add(0, "CENMAN_EM_OT_WORKUNITTOTALQUERY");
				vResultSetQuery12.add(1, ps12.executeQuery());
				vResultSetAux.add(12, vResultSetQuery12);
				Vector vQueryArgument13=(Vector)vArguments.get(13);
				// Query 13 has no placeholder, so its block must be an empty Vector; any value in
				// it is rejected rather than ignored.
				if(vQueryArgument13.size()!=0)
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
				Vector vResultSetQuery13=new Vector(2);
				vResultSetQuery13.add(0, "CENMAN_BDI_PART_CATEG_INT_TIPO_HORA_QUERY");
				vResultSetQuery13.add(1, ps13.executeQuery());
				vResultSetAux.add(13, vResultSetQuery13);
				Vector vQueryArgument14=(Vector)vArguments.get(14);
				if(vQueryArgument14.size()!=1)
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
				ps14.setLong(1, (new Double((String)vQueryArgument14.get(0)).longValue()));
				Vector vResultSetQuery14=new Vector(2);
				vResultSetQuery14.add(0, "CENMAN_BDI_OT_CATEG_EXT_TIPO_HORA_QUERY");
				vResultSetQuery14.add(1, ps14.executeQuery());
				vResultSetAux.add(14, vResultSetQuery14);
			// Assigned only after every query ran, so a failure at any index leaves vResultSet
			// pointing at the previous run's vector and never at a half-filled one.
			vResultSet=vResultSetAux;

		}catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }catch(GcqsQuerySystemException ex){
			throw ex;
        }catch(Exception ex){
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
		return true;
	}
}
