/*
 * Runs a fixed set of eleven read-only SQL queries that break down the costs recorded against one
 * work order, each keyed by a numeric identifier bound as its first parameter, and hands the
 * results back as named ResultSets. init stores the argument blocks and the uppercased language;
 * each execute variant closes the previous statements, then prepare checks that there are eleven
 * blocks, obtains the connection and prepares every statement, and executeQuerys binds each block
 * and runs the queries in index order 0 to 10. The results are stored as [name, ResultSet] pairs
 * that getResultSet and getResults read, so they stay usable only until the next closeStatements
 * or execute. The connection comes from the pool unless setConnection injected one; in that case
 * this class never opens or frees it.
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
 * Every query, statement, argument block and result shares the same index from 0 to 10:
 * getMaxNumberOfRecords, prepare, executeQuerys and getResultSet all rely on that order, so a
 * query added or moved must change all four together.
 */
public class CENMAN_EM_DetailedCostGlobals_Query implements IExecutorMethod {

	// Auxiliary variables
	private String strError=null;
	private String strMethodName=null;
	/**
	 * Holds eleven argument blocks, each a Vector of Strings. Element 0 is the numeric key; blocks
	 * 5 to 8 add a scope code, and block 10 adds a scope code and a concept code.
	 */
	private Vector vArguments=null;
	/**
	 * Holds eleven two-element Vectors [query name, ResultSet]. It stays null until an execute
	 * succeeds, so getResultSet and getResults only have data after one.
	 */
	private Vector vResultSet=null;
	/**
	 * Once true, it is never cleared. From then on openConnections and closeConnections return at
	 * once, and the injected connection is left for its owner to release.
	 */
	private boolean bSetConnection=false;
	/**
	 * Text put in place of every LAN_i18N token in the SQL, inside quotes. It is set only by init,
	 * so init must run before any execute.
	 */
	private String strLanguageUser=null;
	// Stamentes
	private PreparedStatement psMainData=null;
	private PreparedStatement psOwnResources=null;
	private PreparedStatement psAdminResources=null;
	private PreparedStatement psCashSettle=null;
	private PreparedStatement psOwnMaterial=null;
	private PreparedStatement psDirectBuy=null;
	private PreparedStatement psExternalMaterial=null;
	private PreparedStatement psInternalOther=null;
	private PreparedStatement psExternalOther=null;
	private PreparedStatement psUuoo=null;
	private PreparedStatement psInternalOtherConcep=null;

	//Connections
	private Pool refPool=Pool.getInstance();
	/**
	 * The single connection that all eleven statements are prepared on. It comes either from the
	 * pool under the name "dbcenman" or from setConnection.
	 */
	private Connection conndbcenman=null;

	/** 
	 * Set additional method information used 
	 * @param strMethod Method name.
	 * @param vArgumentValues Method argument.
	 * @param lUserId User identification.
	 * @param strUserName User name.
	 * @param lProfileId Profile identification.
	 * @param strLanguage Language.
	 * @param strCountry Country.
	**/
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry){
		strMethodName=strMethod;
		// Uppercases the language, so "es" becomes "ES" in the SQL. A null language throws
		// NullPointerException here.
		strLanguageUser=strLanguage.toUpperCase();
		vArguments=vArgumentValues;
	}


	/** 
	 * Set connection used in main transaction. It can be called to running in transaction contect
	 * next to execute query.
	 * @param conn Connection to use in executor method.
	**/
	public void setConnection(Connection conn) {
		// A null connection is ignored, and the current connection and mode are kept.
		if (conn != null) {
			// Runs while bSetConnection is still false, so a pool connection taken earlier goes
			// back to the pool before being replaced. On a later call the early return leaves the
			// old injected connection alone. Statements prepared on the old connection are not
			// closed here.
			closeConnections();
			conndbcenman=conn;
			bSetConnection=true;
		}
	}

	/**
	 * Returns one limit per query in the same index order. Each is zero, which matches the
	 * setMaxRows(0) calls in prepare that JDBC treats as no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords=new Vector(11);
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
		vMaxNumberOfRecords.add(10,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/** 
	 * Get ResultSet object.
	 * @param strQueryName Query name cotains ResultSet.
	 * @return T ResultSet.
	**/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Matches the exact, case-sensitive query name to its index and returns element 1 of that
		// pair. Any other name throws NameNotFoundException with code 13. A null name or a call
		// before a successful execute fails with NullPointerException.
		if (strQueryName.equals("CENMAN_EM_DETAILED_COST_MAIN_DATA_QUERY")) return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENMAN_EM_DETAILED_COST_OWN_RESOURCES_QUERY")) return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		else if (strQueryName.equals("CENMAN_EM_DETAILED_COST_ADMIN_RESOURCES_QUERY")) return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
		else if (strQueryName.equals("CENMAN_EM_DETAILED_COST_CASH_SETTLE_QUERY")) return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
		else if (strQueryName.equals("CENMAN_EM_DETAILED_COST_OWN_MATERIAL_QUERY")) return (ResultSet) ((Vector) vResultSet.get(4)).get(1);
		else if (strQueryName.equals("CENMAN_EM_DETAILED_COST_DIRECT_BUY_QUERY")) return (ResultSet) ((Vector) vResultSet.get(5)).get(1);
		else if (strQueryName.equals("CENMAN_EM_DETAILED_COST_EXTERNAL_MATERIAL_QUERY")) return (ResultSet) ((Vector) vResultSet.get(6)).get(1);
		else if (strQueryName.equals("CENMAN_EM_DETAILED_COST_INTERNAL_OTHER_QUERY")) return (ResultSet) ((Vector) vResultSet.get(7)).get(1);
		else if (strQueryName.equals("CENMAN_EM_DETAILED_COST_EXTERNAL_OTHER_QUERY")) return (ResultSet) ((Vector) vResultSet.get(8)).get(1);
		else if (strQueryName.equals("CENMAN_EM_DETAILED_COST_UUOO_QUERY")) return (ResultSet) ((Vector) vResultSet.get(9)).get(1);
		else if (strQueryName.equals("CENMAN_EM_DETAILED_COST_INTERNAL_OTHER_CONCEP_QUERY")) return (ResultSet) ((Vector) vResultSet.get(10)).get(1);
		else throw new NameNotFoundException(13,strQueryName); 
	}


	/** 
	 * Execute all querys defined in the current executor method.
	 * @throws GcqsQuerySystemException The execution fails.
	**/
	public boolean execute() throws GcqsQuerySystemException {
		// Uses forward-only result sets, so callers can read each result only once, from first row
		// to last.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/** 
	 * Execute all querys defined in the current executor method.
	 * @param nBrowseMode Search mode (working).
	 * @throws GcqsQuerySystemException The execution fails.
	**/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		// Reuses the argument blocks and language from init; only the three-argument form replaces
		// the blocks.
		try {
			// Free before statement if necessary
			closeStatements();
			// Create and execute statement
			prepare(nBrowseMode);
			// Like the three-argument form, this closes earlier statements first.
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			// Passed through with its own code, such as 6 for a wrong block count or 1 for a wrong
			// argument count. Only SQLException is wrapped, with code -1.
			throw ex;
		}
		catch (SQLException ex) {
			// Covers failures in closeStatements, in opening the connection and in preparing a
			// statement, all of which surface as SQLException.
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}


	/** 
	 * Execute querys defined in the executor method passed as argument.
	 * @param strMethod Method name.
	 * @param vArgumentsParam Arguments blocks.
	 * @throws GcqsQuerySystemException The execution fails.
	**/
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
		// Defaults to forward-only browsing, the same as the no-argument execute.
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}


	/** 
	 * Execute querys defined in the executor method passed as argument.
	 * @param strMethod Method name.
	 * @param vArgumentsParam Arguments blocks.
	 * @param nBrowseMode Search mode (working).
	 * @throws GcqsQuerySystemException The execution fails.
	**/
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Free before statement if necessary
			closeStatements();
			// The new method name and blocks are set only after the old statements are closed, and
			// prepare then checks the block count.
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			// Create and execute statements
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}
 	
	/** 
	 * Get results information
	 * @return Vector Resultados obtenidos.
	**/ 
	public Vector getResults() {
		// Returns the internal Vector itself, not a copy. If a later execute fails, this still
		// holds the earlier pairs, whose ResultSets were closed along with their statements by
		// that execute's closeStatements, because JDBC closes a statement's ResultSet with the
		// statement.
		return vResultSet;
	}

	/**  
	 * Free all statements results of execute methods.  
	 * @throws SQLException The operation failed.  
	**/ 
	public void closeStatements() throws SQLException {
		// Each statement is closed in its own try block, so one failure does not stop the others
		// from being closed. Each failure adds "Msg=…, Error code=…, State=…" followed by a line
		// break.
		strError=new String();
		boolean bError=false;
		try {
			if (psMainData!=null) psMainData.close();
		}
		catch (SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		// Set to null whether or not close succeeded, so prepare always starts from empty fields
		// and the statement is never closed twice.
		psMainData=null;
		try {
			if (psOwnResources!=null) psOwnResources.close();
		}
		catch (SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		psOwnResources=null;
		try {
			if (psAdminResources!=null) psAdminResources.close();
		}
		catch (SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		psAdminResources=null;
		try {
			if (psCashSettle!=null) psCashSettle.close();
		}
		catch (SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		psCashSettle=null;
		try {
			if (psOwnMaterial!=null) psOwnMaterial.close();
		}
		catch (SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		psOwnMaterial=null;
		try {
			if (psDirectBuy!=null) psDirectBuy.close();
		}
		catch (SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		psDirectBuy=null;
		try {
			if (psExternalMaterial!=null) psExternalMaterial.close();
		}
		catch (SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		psExternalMaterial=null;
		try {
			if (psInternalOther!=null) psInternalOther.close();
		}
		catch (SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		psInternalOther=null;
		try {
			if (psExternalOther!=null) psExternalOther.close();
		}
		catch (SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		psExternalOther=null;
		try {
			if (psUuoo!=null) psUuoo.close();
		}
		catch (SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		psUuoo=null;
		try {
			if (psInternalOtherConcep!=null) psInternalOtherConcep.close();
		}
		catch (SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		psInternalOtherConcep=null;
		// When bError is set, short-circuit evaluation skips closeConnections, and the thrown
		// message lists the statement errors. Otherwise closeConnections runs and returns a pooled
		// connection, and its own reset of strError means only its failure text is thrown.
		if (bError || !closeConnections()) throw new SQLException(strError);
	}


	/** 
	 * Prepare all statements defined in the current and queries and parses the arguments blocks
	 * @param nBrowseMode Browse mode.
	 * @throws SQLException The preparation fails.
	**/
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Check querys and arguments number
		if (vArguments.size()!=11) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

	// Se crean las conexiones para las disntas Querys
		if (!openConnections()) throw new SQLException(strError);
	// Se crea CENMAN_EM_DETAILED_COST_MAIN_DATA_QUERY
		String sQueryMainData="SELECT DISTINCT "+
		"  CENMAN_EM_ORDEN_TRABAJO.NUM_OT , "+
		"  CENMAN_EM_ORDEN_TRABAJO.ID_OT , "+
		"  CENBDT_V_CONTRATA_EMPRESA.CODIGO AS COD_CONTRATISTA , "+
		"  CENBDT_V_CONTRATA_EMPRESA.DESCRIPCION AS DES_CONTRATISTA , "+
		"  CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO , "+
		"  CENMAN_PEDIDO.COD_PEDIDO , "+
		"  CENMAN_PEDIDO.DES_PEDIDO , "+
		"  CENMAN_EM_ORDEN_TRABAJO.ID_REVISION , "+
		"  CENMAN_RP_REVISION.DES_REVISION , "+
		"  CENMAN_RP_REVISION.COD_REVISION , "+
		"  CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV , "+
		"  CENMAN_RP_ELEMENTOS.COD_ELEMENTO AS COD_PADRE , "+
		"   CENMAN_RP_ELEMENTOS.DES_ELEMENTO AS DES_PADRE "+
		"  FROM "+
		"  CENBDT_V_CONTRATA_EMPRESA , "+
		"  CENMAN_PEDIDO , "+
		"  CENMAN_RP_REVISION , "+
		"  CENMAN_EM_ORDEN_TRABAJO , "+
		"  CENMAN_RP_ELEMENTOS "+
		"  WHERE "+
		"  CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? "+
		"  AND CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = CENBDT_V_CONTRATA_EMPRESA.CODIGO ( + ) "+
		"  AND CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO ( + ) "+
		"  AND CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION ( + ) "+
		"  AND CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO ( + )";
		// Replaces every LAN_i18N token with the user language. This query has no token, so its
		// text is unchanged; every query goes through the same step. The main query uses Oracle
		// (+) outer joins, so the order row is still returned when the contractor, order, revision
		// or parent element is missing, with those columns null.
		sQueryMainData=replaceLanguage(sQueryMainData,"LAN_i18N",strLanguageUser);
		// All statements use the caller's browse mode with read-only concurrency on one shared
		// connection, and each ResultSet stays open while the later queries run.
		psMainData=conndbcenman.prepareStatement(sQueryMainData,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// Zero means JDBC places no limit on the number of rows.
		psMainData.setMaxRows(0);
	// Se crea CENMAN_EM_DETAILED_COST_OWN_RESOURCES_QUERY
		String sQueryOwnResources="SELECT SUM(NUM_HORAS) AS NUM_HORAS, "+ 
		"   SUM(NUM_PERSONAS) AS NUM_PERSONAS, "+ 
		"   COD_CATEGORIA, "+ 
		"   TIPO_HORA, "+ 
		"   IMP_HORA, "+ 
		"   SUM(IMP_TOTAL) AS IMP_TOTAL "+ 
		"  FROM "+ 
		"  (SELECT "+ 
		"  SUM(NVL ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS , 0 )) AS NUM_HORAS , "+ 
		"  NVL ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_PERSONAS , 0 ) AS NUM_PERSONAS , "+ 
		"  CENBDT_TRASLATE_VIEWID('T06', 'DES', CENMAN_EM_PARTE_RRHH_PROPIO.COD_CATEGORIA, 'LAN_i18N') AS COD_CATEGORIA, "+
		"  CENBDT_TRASLATE_VIEWID('T08', 'DES', CENMAN_EM_PARTE_RRHH_PROPIO.TIPO_HORA, 'LAN_i18N') AS TIPO_HORA, "+
		"  NVL ( CENMAN_EM_PARTE_RRHH_PROPIO.IMP_HORA , 0 ) AS IMP_HORA , "+ 
		"  SUM(NVL ( CENMAN_EM_PARTE_RRHH_PROPIO.IMP_HORA , 0 ) * NVL ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS , 0 )) AS IMP_TOTAL "+ 
		"  FROM CENMAN_EM_OT_PARTE_TRABAJO , CENMAN_EM_PARTE_RRHH_PROPIO , CENBDT_V_CATEG_INT , CENBDT_V_TIPO_HORA "+ 
		"  WHERE "+ 
		"  CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? AND "+ 
		"  CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+ 
		"  AND CENBDT_V_CATEG_INT.CODIGO =CENMAN_EM_PARTE_RRHH_PROPIO.COD_CATEGORIA "+
		"  AND CENMAN_EM_PARTE_RRHH_PROPIO.TIPO_HORA = CENBDT_V_TIPO_HORA.CODIGO "+ 
		"  GROUP BY COD_CATEGORIA, TIPO_HORA, IMP_HORA, CENMAN_EM_PARTE_RRHH_PROPIO.NUM_PERSONAS) "+ 
		"  GROUP BY COD_CATEGORIA, TIPO_HORA, IMP_HORA";
		// Both GROUP BY levels are needed. The inner query sums hours and hours times rate per
		// category, hour type, rate and person count; the outer query merges the person counts.
		// For example, rows of 5h with 3 people and 4h with 2 people at rate 10 become 9h, 5
		// people and 90. Two rows that both have 3 people fall into one inner group, so 3 is
		// counted once. Category and hour type are translated, and the inner joins drop rows with
		// no matching category or hour type.
		sQueryOwnResources=replaceLanguage(sQueryOwnResources,"LAN_i18N",strLanguageUser);
		psOwnResources=conndbcenman.prepareStatement(sQueryOwnResources,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psOwnResources.setMaxRows(0);
	// Se crea CENMAN_EM_DETAILED_COST_ADMIN_RESOURCES_QUERY
		String sQueryAdminResources="select "+ 
		"  \tCENBDT_TRASLATE_VIEWID('T07', 'DES', adm.COD_CATEGORIA, 'LAN_i18N') AS CATEGORIA_EXT, "+ 
		"  \tCENBDT_TRASLATE_VIEWID('T08', 'DES', adm.TIPO_HORA, 'LAN_i18N') AS TIPO_HORA , "+ 
		"  \t IMP_HORA,  "+ 
		"  \t SUM(NVL(adm.NUM_HORAS,0)) AS NUM_HORAS, "+ 
		"  \t SUM(NVL(adm.NUM_PERSONAS,0)) AS NUM_PERSONAS , "+ 
		"  \t SUM(NVL(adm.NUM_HORAS,0))*IMP_HORA AS IMP_TOTAL "+ 
		"  from CENMAN_EM_ORDEN_TRABAJO ot, "+ 
		"  \t CENMAN_EM_OT_PARTE_TRABAJO pt, "+ 
		"  \t CENMAN_EM_PARTE_RRHH_ADMIN adm "+ 
		"  where ot.ID_OT = pt.ID_OT and "+ 
		"  \t adm.ID_PARTE = pt.ID_PARTE and "+ 
		"  \t ot.ID_OT = ? "+ 
		"  group by "+ 
		"  \tCENBDT_TRASLATE_VIEWID('T07', 'DES', adm.COD_CATEGORIA, 'LAN_i18N'), "+ 
		"  \tCENBDT_TRASLATE_VIEWID('T08', 'DES', adm.TIPO_HORA, 'LAN_i18N') , "+ 
		"  \tadm.IMP_HORA";
		// The total is computed after summing, as summed hours times the rate. For example, 2h and
		// 3h at rate 20 give 100. The rate has no NVL, so a null IMP_HORA gives a null total for
		// that group.
		sQueryAdminResources=replaceLanguage(sQueryAdminResources,"LAN_i18N",strLanguageUser);
		psAdminResources=conndbcenman.prepareStatement(sQueryAdminResources,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psAdminResources.setMaxRows(0);
	// Se crea CENMAN_EM_DETAILED_COST_CASH_SETTLE_QUERY
		String sQueryCashSettle="SELECT DISTINCT "+ 
		"  NVL ( SUM ( CENMAN_EM_PARTE_TANTO_ALZADO.NUM_HORAS ) , 0 ) AS NUM_HORAS , "+ 
		"  NVL ( SUM ( CENMAN_EM_PARTE_TANTO_ALZADO.NUM_HOMBRES ) , 0 ) AS NUM_HOMBRES , "+ 
		"  NVL ( SUM ( CENMAN_EM_PARTE_TANTO_ALZADO.IMP_TOTAL ) , 0 ) AS IMP_TOTAL "+ 
		"  FROM CENMAN_EM_OT_PARTE_TRABAJO , CENMAN_EM_PARTE_TANTO_ALZADO "+ 
		"  WHERE "+ 
		"  CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? AND "+ 
		"  CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE";
		// With no GROUP BY, this aggregate always returns exactly one row. NVL sits outside each
		// SUM, so an order with no matching rows yields zeros instead of nulls.
		sQueryCashSettle=replaceLanguage(sQueryCashSettle,"LAN_i18N",strLanguageUser);
		psCashSettle=conndbcenman.prepareStatement(sQueryCashSettle,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psCashSettle.setMaxRows(0);
	// Se crea CENMAN_EM_DETAILED_COST_OWN_MATERIAL_QUERY
		String sQueryOwnMaterial="SELECT "+ 
		"  CENMAN_REPUESTO.COD_RPTO , "+ 
		"  CENMAN_REPUESTO.DES_RPTO , "+ 
		"  CENMAN_REPUESTO.DES_RPTO_ALT, "+
		"  SUM ( NVL ( CENMAN_EM_PARTE_REPUESTOS.CAN_REAL , 0 ) ) AS UNIDADES , "+ 
		"  NVL ( CENMAN_EM_PARTE_REPUESTOS.IMP_UNITARIO , 0 ) AS IMP_UNITARIO ,  "+ 
		"  ( SUM ( NVL ( CENMAN_EM_PARTE_REPUESTOS.CAN_REAL , 0 ) ) ) * NVL ( CENMAN_EM_PARTE_REPUESTOS.IMP_UNITARIO , 0 ) AS IMP_TOTAL "+ 
		"  FROM "+ 
		"  CENMAN_EM_OT_PARTE_TRABAJO , CENMAN_EM_PARTE_REPUESTOS , CENMAN_REPUESTO "+ 
		"  WHERE "+ 
		"  CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? AND "+ 
		"  CENMAN_EM_PARTE_REPUESTOS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+ 
		"  AND CENMAN_REPUESTO.ID_RPTO = CENMAN_EM_PARTE_REPUESTOS.ID_RPTO "+ 
		"  GROUP BY CENMAN_REPUESTO.COD_RPTO , CENMAN_REPUESTO.DES_RPTO , CENMAN_EM_PARTE_REPUESTOS.IMP_UNITARIO, CENMAN_REPUESTO.DES_RPTO_ALT";
		// Units are summed for each part and unit price, and the total is summed units times
		// price. For example, 4 units at 2.5 give 10. The join to the part table drops lines whose
		// part does not exist.
		sQueryOwnMaterial=replaceLanguage(sQueryOwnMaterial,"LAN_i18N",strLanguageUser);
		psOwnMaterial=conndbcenman.prepareStatement(sQueryOwnMaterial,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psOwnMaterial.setMaxRows(0);
	// Se crea CENMAN_EM_DETAILED_COST_DIRECT_BUY_QUERY
		String sQueryDirectBuy="SELECT DISTINCT "+ 
		"  SUM ( CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO ) AS IMP_UNITARIO "+ 
		"  FROM "+ 
		"  CENMAN_EM_OT_PARTE_TRABAJO , CENMAN_EM_PARTE_MATERIAL "+ 
		"  WHERE "+ 
		"  CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? AND "+ 
		"  CENMAN_EM_PARTE_MATERIAL.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+ 
		"  AND CENMAN_EM_PARTE_MATERIAL.COD_AMBITO = ?";
		// Returns one row that sums unit prices only, without quantities, for the scope code bound
		// as parameter 2. With no matching rows the sum is null, because no NVL is applied.
		sQueryDirectBuy=replaceLanguage(sQueryDirectBuy,"LAN_i18N",strLanguageUser);
		psDirectBuy=conndbcenman.prepareStatement(sQueryDirectBuy,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psDirectBuy.setMaxRows(0);
	// Se crea CENMAN_EM_DETAILED_COST_EXTERNAL_MATERIAL_QUERY
		String sQueryExternalMaterial="SELECT "+ 
		"  NVL ( CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO , 0 ) AS IMP_UNITARIO , "+ 
		"  CENMAN_EM_PARTE_MATERIAL.DES_MATERIAL , "+ 
		"  SUM(NVL ( CENMAN_EM_PARTE_MATERIAL.CAN_REAL , 0 )) AS UNIDADES , "+ 
		"  SUM(NVL ( CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO , 0 ) * NVL ( CENMAN_EM_PARTE_MATERIAL.CAN_REAL , 0 )) AS IMP_TOTAL "+ 
		"  FROM "+ 
		"  CENMAN_EM_OT_PARTE_TRABAJO , CENMAN_EM_PARTE_MATERIAL "+ 
		"  WHERE "+ 
		"  CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? AND "+ 
		"  CENMAN_EM_PARTE_MATERIAL.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+ 
		"  AND CENMAN_EM_PARTE_MATERIAL.COD_AMBITO = ? "+ 
		"  GROUP BY DES_MATERIAL, IMP_UNITARIO";
		// Grouped by material description and unit price. The scope code in parameter 2 chooses
		// which material lines count.
		sQueryExternalMaterial=replaceLanguage(sQueryExternalMaterial,"LAN_i18N",strLanguageUser);
		psExternalMaterial=conndbcenman.prepareStatement(sQueryExternalMaterial,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psExternalMaterial.setMaxRows(0);
	// Se crea CENMAN_EM_DETAILED_COST_INTERNAL_OTHER_QUERY
		String sQueryInternalOther="SELECT DISTINCT "+ 
		"  CENBDT_TRASLATE_VIEWID('M0X', 'DES', CENMAN_EM_PARTE_OTROS.TIPO_OTROS , 'LAN_i18N') AS DESCRIPCION, "+ 
		"  NVL ( CENMAN_EM_PARTE_OTROS.IMP_UNITARIO , 0 ) AS IMP_UNITARIO , "+ 
		"  SUM(NVL ( CENMAN_EM_PARTE_OTROS.CAN_REAL , 0 )) AS CAN_REAL , "+ 
		"  SUM(NVL ( CENMAN_EM_PARTE_OTROS.IMP_UNITARIO , 0 ) * NVL ( CENMAN_EM_PARTE_OTROS.CAN_REAL , 0 )) AS IMP_TOTAL "+ 
		"  FROM "+ 
		"  CENMAN_EM_PARTE_OTROS , CENMAN_EM_OT_PARTE_TRABAJO "+ 
		"  WHERE "+ 
		"  CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? AND "+ 
		"  CENMAN_EM_PARTE_OTROS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+ 
		"  AND CENMAN_EM_PARTE_OTROS.COD_AMBITO = ? "+ 
		"  AND CENMAN_EM_PARTE_OTROS.COD_CONCEPTO IS NULL "+ 
		"  GROUP BY CENBDT_TRASLATE_VIEWID('M0X', 'DES', CENMAN_EM_PARTE_OTROS.TIPO_OTROS , 'LAN_i18N'), IMP_UNITARIO";
		// Only rows with no concept code are included, and the type is translated with the user
		// language. The SQL matches the next query exactly, so the two differ only by the scope
		// code that blocks 7 and 8 supply.
		sQueryInternalOther=replaceLanguage(sQueryInternalOther,"LAN_i18N",strLanguageUser);
		psInternalOther=conndbcenman.prepareStatement(sQueryInternalOther,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psInternalOther.setMaxRows(0);
	// Se crea CENMAN_EM_DETAILED_COST_EXTERNAL_OTHER_QUERY
		String sQueryExternalOther="SELECT DISTINCT "+ 
		"  CENBDT_TRASLATE_VIEWID('M0X', 'DES', CENMAN_EM_PARTE_OTROS.TIPO_OTROS , 'LAN_i18N') AS DESCRIPCION, "+ 
		"  NVL ( CENMAN_EM_PARTE_OTROS.IMP_UNITARIO , 0 ) AS IMP_UNITARIO , "+ 
		"  SUM(NVL ( CENMAN_EM_PARTE_OTROS.CAN_REAL , 0 )) AS CAN_REAL , "+ 
		"  SUM(NVL ( CENMAN_EM_PARTE_OTROS.IMP_UNITARIO , 0 ) * NVL ( CENMAN_EM_PARTE_OTROS.CAN_REAL , 0 )) AS IMP_TOTAL "+ 
		"  FROM "+ 
		"  CENMAN_EM_PARTE_OTROS , CENMAN_EM_OT_PARTE_TRABAJO "+ 
		"  WHERE "+ 
		"  CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? AND "+ 
		"  CENMAN_EM_PARTE_OTROS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+ 
		"  AND CENMAN_EM_PARTE_OTROS.COD_AMBITO = ? "+ 
		"  AND CENMAN_EM_PARTE_OTROS.COD_CONCEPTO IS NULL "+ 
		"  GROUP BY CENBDT_TRASLATE_VIEWID('M0X', 'DES', CENMAN_EM_PARTE_OTROS.TIPO_OTROS , 'LAN_i18N'), IMP_UNITARIO";
		// Same text as the previous query. Argument block 8 supplies its own scope code.
		sQueryExternalOther=replaceLanguage(sQueryExternalOther,"LAN_i18N",strLanguageUser);
		psExternalOther=conndbcenman.prepareStatement(sQueryExternalOther,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psExternalOther.setMaxRows(0);
	// Se crea CENMAN_EM_DETAILED_COST_UUOO_QUERY
		String sQueryUuoo="SELECT "+ 
		"  cenman_UNIDADES_OBRA.des_uuoo AS COD_UNIDAD_OBRA , "+ 
		"  NVL ( CENMAN_EM_PARTE_UNIDADES_OBRA.NUM_HORAS , 0 ) AS NUM_HORAS , "+ 
		"  SUM(NVL ( CENMAN_EM_PARTE_UNIDADES_OBRA.NUM_UUOO , 0 )) AS NUM_UUOO , "+ 
		"  NVL ( CENMAN_EM_PARTE_UNIDADES_OBRA.NUM_PERSONAS , 0 ) AS NUM_PERSONAS , "+ 
		"  NVL ( CENMAN_EM_PARTE_UNIDADES_OBRA.IMP_UNITARIO , 0 ) AS IMP_UNITARIO , "+ 
		"  SUM(NVL ( CENMAN_EM_PARTE_UNIDADES_OBRA.NUM_UUOO , 0 ) * NVL ( CENMAN_EM_PARTE_UNIDADES_OBRA.IMP_UNITARIO , 0 )) AS IMP_TOTAL "+ 
		"  FROM "+ 
		"  CENMAN_EM_PARTE_UNIDADES_OBRA , CENMAN_EM_OT_PARTE_TRABAJO , CENman_UNIDADES_OBRA "+ 
		"  WHERE "+ 
		"  CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? AND "+ 
		"  CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE AND "+ 
		"  cenman_UNIDADES_OBRA.COD_uuoo = CENMAN_EM_PARTE_UNIDADES_OBRA.COD_UNIDAD_OBRA "+ 
		"  GROUP BY CENman_UNIDADES_OBRA.DES_uuoo, "+ 
		"  \t \t CENMAN_EM_PARTE_UNIDADES_OBRA.NUM_HORAS, "+ 
		"  \t\t CENMAN_EM_PARTE_UNIDADES_OBRA.IMP_UNITARIO, "+ 
		"  \t\t CENMAN_EM_PARTE_UNIDADES_OBRA.NUM_PERSONAS";
		// Groups by description, hours, unit price and person count, and sums units. The total is
		// units times price, so 3 units at 12 give 36. Rows whose hours, price or person count
		// differ stay separate.
		sQueryUuoo=replaceLanguage(sQueryUuoo,"LAN_i18N",strLanguageUser);
		psUuoo=conndbcenman.prepareStatement(sQueryUuoo,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psUuoo.setMaxRows(0);
	// Se crea CENMAN_EM_DETAILED_COST_INTERNAL_OTHER_CONCEP_QUERY
		String sQueryInternalOtherConcep="SELECT DISTINCT "+ 
		"  CENMAN_EM_PARTE_OTROS.TIPO_OTROS, "+ 
		"  CENMAN_EM_PARTE_OTROS.OBSERVACIONES, "+ 
		"  NVL ( CENMAN_EM_PARTE_OTROS.IMP_UNITARIO , 0 ) AS IMP_UNITARIO , "+ 
		"  SUM(NVL ( CENMAN_EM_PARTE_OTROS.CAN_REAL , 0 )) AS CAN_REAL , "+ 
		"  SUM(NVL ( CENMAN_EM_PARTE_OTROS.IMP_UNITARIO , 0 ) * NVL ( CENMAN_EM_PARTE_OTROS.CAN_REAL , 0 )) AS IMP_TOTAL "+ 
		"  FROM "+ 
		"  CENMAN_EM_PARTE_OTROS , CENMAN_EM_OT_PARTE_TRABAJO "+ 
		"  WHERE "+ 
		"  CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? AND "+ 
		"  CENMAN_EM_PARTE_OTROS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+ 
		"  AND CENMAN_EM_PARTE_OTROS.COD_AMBITO = ? "+ 
		"  AND CENMAN_EM_PARTE_OTROS.COD_CONCEPTO = ? "+ 
		"  GROUP BY TIPO_OTROS, IMP_UNITARIO, OBSERVACIONES";
		// Takes three parameters: the key, the scope and a concept code that must match exactly.
		// Unlike the internal-other query, the type is returned raw, not translated, together with
		// the observations.
		sQueryInternalOtherConcep=replaceLanguage(sQueryInternalOtherConcep,"LAN_i18N",strLanguageUser);
		psInternalOtherConcep=conndbcenman.prepareStatement(sQueryInternalOtherConcep,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psInternalOtherConcep.setMaxRows(0);
	}


	/**
	 * Replace all instances of a String in a String.
	 *
	 * @param  aInput  The String to replace in.
	 * @param  aOldPattern  The String to search for.
	 * @param  aNewPattern  The String to replace it with.
	 */
	public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern){
		// This guard is required: indexOf("") matches at every position, startIdx would never
		// advance, and the loop below would never end.
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Replaces every match from left to right. For example, "x 'LAN_i18N' y 'LAN_i18N'" with
		// "ES" becomes "x 'ES' y 'ES'". A null input throws NullPointerException.
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );
			// The search resumes after the match, so text inserted by aNewPattern is never scanned
			// again, even if it contains the pattern.
			startIdx = idxOld + aOldPattern.length(); 
		}
		// Appends the text after the last match, or the whole input when nothing matched.
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}


	/**
	 *Open connections  
	 */ 
	private boolean openConnections() {
		boolean bOk=true; 

	// Se crea la conexion para CENMAN_EM_DETAILED_COST_MAIN_DATA_QUERY
		strError=new String();
		// An injected connection is used as it is, and strError stays empty.
		if (bSetConnection) return bOk;

		try {
			// A pool connection is fetched only when none is held; closeConnections clears the
			// field, so each execute normally gets a fresh one.
			if (conndbcenman==null) conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_DetailedCostGlobals_Query");
		}
		catch (Exception excp) {
			// Any failure is turned into false plus its message, and prepare then throws an
			// SQLException carrying that text.
			strError+="Msg="+excp.getMessage()+"\r\n";	
			bOk=false;		
		}
		
		return bOk;
	}


	/**
	 *Close connections 
	 */ 
	private boolean closeConnections() {
		boolean bOk=true;

		// Clearing the error text here loses nothing, because closeStatements only calls this when
		// no statement failed to close. setConnection ignores the result.
		strError=new String();					
	// Se cierra la conexion para CENMAN_EM_DETAILED_COST_MAIN_DATA_QUERY
		if (bSetConnection) return bOk;

		try {
			// Returns the connection under the same pool name and caller name that openConnections
			// used to take it.
			if (conndbcenman!=null) refPool.freeConnection("dbcenman","CENMAN_EM_DetailedCostGlobals_Query",conndbcenman);
		}
		catch (Exception excp) {
			strError+="Msg="+excp.getMessage()+"\r\n";	
			bOk=false;		
		}
		// Cleared even if freeing failed, so the next openConnections asks the pool for a new
		// connection.
		conndbcenman=null;
		
		return bOk;
	}


	/** 
	 * Execute all querys defined in the current executor method.
	 * @return T The execution has been completed succesfully.
	 * @throws GcqsQuerySystemException The execution fails.
	**/
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// Results are collected in a local Vector and published only after all eleven queries
			// succeed.
			Vector vResultSetAux=new Vector(11);
			Vector vResultSetQuery=null;	
	// Run Query CENMAN_EM_DETAILED_COST_MAIN_DATA_QUERY
			// Set arguments values
			Vector vQueryArgument=(Vector) vArguments.get(0);
			// Each block's size must match its query's number of placeholders: one for blocks 0 to
			// 4 and 9, two for blocks 5 to 8, and three for block 10. Otherwise code 1 is thrown.
			if (vQueryArgument.size()!=1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			// The key arrives as a String, is parsed as a Double and truncated, so "1234.0" binds
			// 1234 and "12.9" binds 12. Text that is not a number throws NumberFormatException,
			// which is reported with code -2.
			psMainData.setLong(1,new Double((String) vQueryArgument.get(0)).longValue());
			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_DETAILED_COST_MAIN_DATA_QUERY");	
			// The ResultSet is kept open in the pair; it stays valid only until closeStatements
			// closes its statement.
			vResultSetQuery.add(1,psMainData.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
	// Run Query CENMAN_EM_DETAILED_COST_OWN_RESOURCES_QUERY
			// Set arguments values
			Vector vQueryArgument1=(Vector) vArguments.get(1);
			if (vQueryArgument1.size()!=1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			psOwnResources.setLong(1,new Double((String) vQueryArgument1.get(0)).longValue());
			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_DETAILED_COST_OWN_RESOURCES_QUERY");	
			vResultSetQuery.add(1,psOwnResources.executeQuery());
			vResultSetAux.add(1,vResultSetQuery);
	// Run Query CENMAN_EM_DETAILED_COST_ADMIN_RESOURCES_QUERY
			// Set arguments values
			Vector vQueryArgument2=(Vector) vArguments.get(2);
			if (vQueryArgument2.size()!=1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			psAdminResources.setLong(1,new Double((String) vQueryArgument2.get(0)).longValue());
			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_DETAILED_COST_ADMIN_RESOURCES_QUERY");	
			vResultSetQuery.add(1,psAdminResources.executeQuery());
			vResultSetAux.add(2,vResultSetQuery);
	// Run Query CENMAN_EM_DETAILED_COST_CASH_SETTLE_QUERY
			// Set arguments values
			Vector vQueryArgument3=(Vector) vArguments.get(3);
			if (vQueryArgument3.size()!=1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			psCashSettle.setLong(1,new Double((String) vQueryArgument3.get(0)).longValue());
			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_DETAILED_COST_CASH_SETTLE_QUERY");	
			vResultSetQuery.add(1,psCashSettle.executeQuery());
			vResultSetAux.add(3,vResultSetQuery);
	// Run Query CENMAN_EM_DETAILED_COST_OWN_MATERIAL_QUERY
			// Set arguments values
			Vector vQueryArgument4=(Vector) vArguments.get(4);
			if (vQueryArgument4.size()!=1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			psOwnMaterial.setLong(1,new Double((String) vQueryArgument4.get(0)).longValue());
			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_DETAILED_COST_OWN_MATERIAL_QUERY");	
			vResultSetQuery.add(1,psOwnMaterial.executeQuery());
			vResultSetAux.add(4,vResultSetQuery);
	// Run Query CENMAN_EM_DETAILED_COST_DIRECT_BUY_QUERY
			// Set arguments values
			Vector vQueryArgument5=(Vector) vArguments.get(5);
			if (vQueryArgument5.size()!=2) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			psDirectBuy.setLong(1,new Double((String) vQueryArgument5.get(0)).longValue());
			// The second element of the block is bound as text, the scope code that decides which
			// material lines count.
			psDirectBuy.setString(2,(String) vQueryArgument5.get(1));
			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_DETAILED_COST_DIRECT_BUY_QUERY");	
			vResultSetQuery.add(1,psDirectBuy.executeQuery());
			vResultSetAux.add(5,vResultSetQuery);
	// Run Query CENMAN_EM_DETAILED_COST_EXTERNAL_MATERIAL_QUERY
			// Set arguments values
			Vector vQueryArgument6=(Vector) vArguments.get(6);
			if (vQueryArgument6.size()!=2) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			psExternalMaterial.setLong(1,new Double((String) vQueryArgument6.get(0)).longValue());
			psExternalMaterial.setString(2,(String) vQueryArgument6.get(1));
			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_DETAILED_COST_EXTERNAL_MATERIAL_QUERY");	
			vResultSetQuery.add(1,psExternalMaterial.executeQuery());
			vResultSetAux.add(6,vResultSetQuery);
	// Run Query CENMAN_EM_DETAILED_COST_INTERNAL_OTHER_QUERY
			// Set arguments values
			Vector vQueryArgument7=(Vector) vArguments.get(7);
			if (vQueryArgument7.size()!=2) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			psInternalOther.setLong(1,new Double((String) vQueryArgument7.get(0)).longValue());
			psInternalOther.setString(2,(String) vQueryArgument7.get(1));
			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_DETAILED_COST_INTERNAL_OTHER_QUERY");	
			vResultSetQuery.add(1,psInternalOther.executeQuery());
			vResultSetAux.add(7,vResultSetQuery);
	// Run Query CENMAN_EM_DETAILED_COST_EXTERNAL_OTHER_QUERY
			// Set arguments values
			Vector vQueryArgument8=(Vector) vArguments.get(8);
			if (vQueryArgument8.size()!=2) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			psExternalOther.setLong(1,new Double((String) vQueryArgument8.get(0)).longValue());
			psExternalOther.setString(2,(String) vQueryArgument8.get(1));
			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_DETAILED_COST_EXTERNAL_OTHER_QUERY");	
			vResultSetQuery.add(1,psExternalOther.executeQuery());
			vResultSetAux.add(8,vResultSetQuery);
	// Run Query CENMAN_EM_DETAILED_COST_UUOO_QUERY
			// Set arguments values
			Vector vQueryArgument9=(Vector) vArguments.get(9);
			if (vQueryArgument9.size()!=1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			psUuoo.setLong(1,new Double((String) vQueryArgument9.get(0)).longValue());
			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_DETAILED_COST_UUOO_QUERY");	
			vResultSetQuery.add(1,psUuoo.executeQuery());
			vResultSetAux.add(9,vResultSetQuery);
	// Run Query CENMAN_EM_DETAILED_COST_INTERNAL_OTHER_CONCEP_QUERY
			// Set arguments values
			Vector vQueryArgument10=(Vector) vArguments.get(10);
			if (vQueryArgument10.size()!=3) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			psInternalOtherConcep.setLong(1,new Double((String) vQueryArgument10.get(0)).longValue());
			psInternalOtherConcep.setString(2,(String) vQueryArgument10.get(1));
			// The third element is the concept code, which must equal COD_CONCEPTO exactly.
			psInternalOtherConcep.setString(3,(String) vQueryArgument10.get(2));
			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_DETAILED_COST_INTERNAL_OTHER_CONCEP_QUERY");	
			vResultSetQuery.add(1,psInternalOtherConcep.executeQuery());
			vResultSetAux.add(10,vResultSetQuery);
			
			// Replaces the previous results only on full success; a failure part way through
			// leaves the earlier Vector in place.
			vResultSet=vResultSetAux;
			return true;
		}
		catch (SQLException sqlex) {
			// Database errors during binding or execution become code -1.
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			// Other failures, such as a bad number or a non-String argument, become code -2.
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
