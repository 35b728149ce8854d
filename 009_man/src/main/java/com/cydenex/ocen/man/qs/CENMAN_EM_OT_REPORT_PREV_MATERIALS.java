/*
 * Runs five read-only SQL queries about one work order over a connection named "dbcenman" and
 * returns their result sets by query name. The caller gives the method name, the language and a
 * Vector of five argument blocks, through init or the three-argument execute. execute then
 * prepares all five statements, binds each block to its own statement and runs them in a fixed
 * order. It stores [name, ResultSet] pairs at indexes 0 to 4 of vResultSet, which getResultSet and
 * getResults read afterwards. The connection comes from the pool unless setConnection injects one;
 * closeStatements closes the statements and gives a pooled connection back.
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

public class CENMAN_EM_OT_REPORT_PREV_MATERIALS implements IExecutorMethod {

	/**
	 * Collects messages from failed close or pool calls; closeStatements, openConnections and
	 * closeConnections each reset it, and it becomes the message of the SQLException they lead to.
	 */
	private String strError =			null;
	private String strMethodName =		null;
	/**
	 * Expected to hold five Vectors of String arguments; block i feeds query i in executeQuerys.
	 */
	private Vector vArguments =			null;
	/**
	 * Stays at its previous value, initially null, until all five queries have run; each entry is
	 * a two-element Vector holding the query name and then its ResultSet.
	 */
	private Vector vResultSet =			null;
	
	/**
	 * Once true, openConnections and closeConnections leave the pool alone, so an injected
	 * connection is neither replaced nor freed here.
	 */
	private boolean bSetConnection =	false;
	private String strLanguageUser = null;
	
	private PreparedStatement psSparePartsMaterialCost = null;
	private PreparedStatement psOwnMaterialCost = null;
	private PreparedStatement psExtMaterialCost = null;
	private PreparedStatement psOwnMaterialRequested = null;
	private PreparedStatement psReportPrevMatSrf = null;
	
	private Pool refPool =				Pool.getInstance();
	private Connection conndbcenman =	null;
	
	
	// interface methods ----------------------------------------------------------------
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// toUpperCase throws NullPointerException on a null language, so callers must pass one.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	
	/**
	 * A null connection is ignored. closeConnections runs before the flag is set, so a connection
	 * taken from the pool earlier is freed first and not leaked when the injected one replaces it.
	 */
	public void setConnection(Connection conn){
		if (conn!=null){
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}
	
	/**
	 * Holds one entry per query, in the same order as the indexes of vResultSet.
	 */
	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(5);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	 * The name only selects a fixed index in vResultSet. Calling this before a successful execute
	 * fails on the null vector, and an unknown name raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		if(strQueryName.equals("CENMAN_EM_OT_SPAREPARTSMATERIALCOSTQUERY")){
			return (ResultSet)((Vector) vResultSet.get(0)).get(1);
		}
		if(strQueryName.equals("CENMAN_EM_OT_OWNMATERIALCOSTQUERY")){
				return (ResultSet)((Vector) vResultSet.get(1)).get(1);
		}
		if(strQueryName.equals("CENMAN_EM_OT_EXTMATERIALCOSTQUERY")){
				return (ResultSet)((Vector) vResultSet.get(2)).get(1);
		}
		if(strQueryName.equals("CENMAN_EM_OT_GET_OWN_MATERIAL_REQUESTED_QUERY")){
			return (ResultSet)((Vector) vResultSet.get(3)).get(1);
		}
		if(strQueryName.equals("CENMAN_EM_OT_REPORT_PREV_MAT_SRF_QUERY")){
			return (ResultSet)((Vector) vResultSet.get(4)).get(1);
		}
		throw new NameNotFoundException(13L, strQueryName);
	}
	
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * SQLException thrown while preparing is wrapped as GcqsQuerySystemException code -1; query
	 * failures already come back wrapped from executeQuerys.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try{
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try{
			// Releases the previous run's statements, and a pooled connection, before the new
			// arguments are used; a failure here stops the run with code -1.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	public Vector getResults(){
		return vResultSet;
	}
	
	/**
	 * Each close has its own try, so one failing statement does not keep the others open. Every
	 * field is nulled whatever the outcome, and all failures are reported together in a single
	 * SQLException at the end.
	 */
	public void closeStatements() throws SQLException {
		boolean bError = false;
		strError = new String();
		try{ if (psSparePartsMaterialCost != null) psSparePartsMaterialCost.close();
		}catch(SQLException sqlex){ strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		psSparePartsMaterialCost = null;
		try{ if (psOwnMaterialCost != null) psOwnMaterialCost.close();
		}catch(SQLException sqlex){ strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; } 
		psOwnMaterialCost = null;
		try{ if (psExtMaterialCost != null) psExtMaterialCost.close();
		}catch(SQLException sqlex){ strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; } 
		psExtMaterialCost = null;
		try{ if (psOwnMaterialRequested != null) psOwnMaterialRequested.close();
		}catch(SQLException sqlex){ strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; } 
		psOwnMaterialRequested = null;
		try{ if (psReportPrevMatSrf != null) psReportPrevMatSrf.close();
		}catch(SQLException sqlex){ strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; } 
		psReportPrevMatSrf = null;
		// Because of the short-circuit, closeConnections runs only when every statement closed
		// cleanly; it resets strError, so in that case the thrown message holds only its own pool
		// error.
		if (bError || !closeConnections()) throw new SQLException(strError);
	}
	
	
	// private methods ------------------------------------------------------------------
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly five argument blocks are required, one per query, and this is checked before any
		// connection is opened.
		if (vArguments.size() != 5) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(strError);
		// Binds only ID_OT. CANT_SALIDA totals CAN_REAL over all work parts of this order for the
		// row's spare part, with nvl giving 0 when none exist. cant_disponible is the stock in the
		// row's own warehouse.
		String sSparePartsQuery =
		"SELECT CENMAN_REPUESTO.ID_RPTO , " + 
		"   CENMAN_REPUESTO.COD_RPTO , " + 
		"  \t CENMAN_REPUESTO.DES_RPTO , " + 
		"   CENMAN_REPUESTO.DES_RPTO_ALT, " + 
		"  \t CENMAN_EM_OT_PR_REPUESTOS.IMP_UNITARIO , " + 
		"  \t CENMAN_EM_OT_PR_REPUESTOS.CAN_PREVISTA , " + 
		"  \t CENMAN_EM_OT_PR_REPUESTOS.ID_REPUESTO , " + 
		"  \t CENMAN_EM_OT_PR_REPUESTOS.OPTIMIST_LOCK , " + 
		"   CENMAN_EM_OT_PR_REPUESTOS.COD_ALMACEN, " +
		"   CENMAN_REPUESTO.U_MEDIDA, " +
		"  ( SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = U_MEDIDA) AS DES_UNIDAD_MEDIDA, " +
		"  CENMAN_EM_OT_PR_REPUESTOS.ACCOUNT_CODE, " +
		"  CENMAN_EM_OT_PR_REPUESTOS.CAN_PEDIR, " +
		"  CENMAN_EM_OT_PR_REPUESTOS.FECHA_NECESIDAD, " +
		"  CENMAN_EM_OT_PR_REPUESTOS.NUM_RESERVA, " +
		"  CENMAN_EM_OT_PR_REPUESTOS.COD_ESTADO, " +
		"  CENMAN_EM_OT_PR_REPUESTOS.OBSERVACIONES, " +
		"  nvl((SELECT SUM(CAN_REAL) FROM cenman_em_parte_repuestos, cenman_em_ot_parte_trabajo " + 
		"  WHERE cenman_em_parte_repuestos.id_parte = cenman_em_ot_parte_trabajo.id_parte " + 
		"   and cenman_em_ot_parte_trabajo.id_ot = CENMAN_EM_ORDEN_TRABAJO.id_ot " + 
		"   and cenman_em_parte_repuestos.id_rpto = CENMAN_EM_OT_PR_REPUESTOS.id_rpto),0) as CANT_SALIDA, " + 
		"  CENMAN_EM_OT_PR_REPUESTOS.FECHA_PETICION, " + 
		"  CENMAN_EM_OT_PR_REPUESTOS.COD_CENTRO, " + 
		"  (SELECT STOCK FROM CENMAN_RPTO_ALMACEN WHERE ID_RPTO = CENMAN_EM_OT_PR_REPUESTOS.id_rpto AND COD_ALMACEN = CENMAN_EM_OT_PR_REPUESTOS.COD_ALMACEN) AS cant_disponible " +
		"  FROM CENMAN_REPUESTO , CENMAN_EM_OT_PR_REPUESTOS , CENMAN_EM_ORDEN_TRABAJO " + 
		"  WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENMAN_EM_OT_PR_REPUESTOS.ID_OT ) AND " + 
		"  \t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=? ) AND " + 
		"  \t ( CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO=CENMAN_REPUESTO.ID_RPTO ) " + 
		"  ORDER BY COD_RPTO , COD_ALMACEN";
		// Every occurrence of the token "LAN_i18N" is swapped for the upper-cased user language.
		sSparePartsQuery = replaceLanguage(sSparePartsQuery,"LAN_i18N",strLanguageUser);
		// nBrowseMode becomes the JDBC result set type, for example forward-only from the
		// one-argument execute; all five statements are read-only.
		psSparePartsMaterialCost = conndbcenman.prepareStatement(sSparePartsQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// In JDBC a limit of 0 means no row limit.
		psSparePartsMaterialCost.setMaxRows(0);
		// Takes two parameters, the work order id and a COD_AMBITO value compared exactly as
		// stored.
		String sOwnMaterialQuery =
		"SELECT CENMAN_EM_OT_PR_MATERIAL.IMP_TOTAL , " + 
		"       CENMAN_EM_OT_PR_MATERIAL.DES_MATERIAL , " + 
		"       CENMAN_EM_OT_PR_MATERIAL.ID_MATERIAL , " + 
		"       CENMAN_EM_OT_PR_MATERIAL.OPTIMIST_LOCK " + 
		"   FROM CENMAN_EM_OT_PR_MATERIAL " + 
		"   WHERE ( CENMAN_EM_OT_PR_MATERIAL.ID_OT = ? ) AND " + 
		"   ( CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = ? )";
		sOwnMaterialQuery = replaceLanguage(sOwnMaterialQuery,"LAN_i18N",strLanguageUser);
		psOwnMaterialCost = conndbcenman.prepareStatement(sOwnMaterialQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psOwnMaterialCost.setMaxRows(0);
		// Here the column is upper-cased before comparing, so a stored "ext" matches the argument
		// "EXT", while a lower-case argument matches no row.
		String sExtMaterialQuery =
		"SELECT CENMAN_EM_OT_PR_MATERIAL.ID_MATERIAL , " + 
		"   CENMAN_EM_OT_PR_MATERIAL.DES_MATERIAL , " + 
		"  \t CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO , " + 
		"  \t CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA , " + 
		"  \t CENMAN_EM_OT_PR_MATERIAL.OPTIMIST_LOCK, " +
		"  CENMAN_EM_OT_PR_MATERIAL.ACCOUNT_CODE, NUM_SERIE_NUEVO, NUM_SERIE_VIEJO " + 
		"  FROM CENMAN_EM_OT_PR_MATERIAL , " + 
		"  \t CENMAN_EM_ORDEN_TRABAJO " + 
		"  WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_MATERIAL.ID_OT ) AND " + 
		"  \t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? ) AND " + 
		"  \t ( UPPER ( CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO ) = ? )";
		sExtMaterialQuery = replaceLanguage(sExtMaterialQuery,"LAN_i18N",strLanguageUser);
		psExtMaterialCost = conndbcenman.prepareStatement(sExtMaterialQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psExtMaterialCost.setMaxRows(0);
		// Requests with the same spare part, required date and VALE_PLANIFICADO collapse into one
		// row; for example two requests of 3 and 2 give CANTIDAD 5.
		String sOwnMaterialRequestedQuery =
		"SELECT CENMAN_EM_OT_PETICION_MATERIAL.ID_RPTO, " + 
		"  \t CENMAN_EM_OT_PETICION_MATERIAL.VALE_PLANIFICADO, "+
		"  \t SUM(CENMAN_EM_OT_PETICION_MATERIAL.CANTIDAD_PETICION) AS CANTIDAD, " +
		"  \t CENMAN_EM_OT_PETICION_MATERIAL.FECHA_REQUERIDA " + 
		"  FROM CENMAN_EM_OT_PETICION_MATERIAL WHERE ID_OT = ? " +
		"  GROUP BY ID_RPTO, FECHA_REQUERIDA, VALE_PLANIFICADO";
		sOwnMaterialRequestedQuery = replaceLanguage(sOwnMaterialRequestedQuery,"LAN_i18N",strLanguageUser);
		psOwnMaterialRequested = conndbcenman.prepareStatement(sOwnMaterialRequestedQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psOwnMaterialRequested.setMaxRows(0);
		
		// SRF_NUMBER joins work order and counter, so work order 1234 with count 2 gives "1234-2".
		// The outer join keeps SRFs that have no detail lines, and UNIQUE folds the one row per
		// detail line back into one per SRF. TOTAL treats a null QTY as 0 and falls back to 0 when
		// no details exist. SRFs whose state equals the MAN_state_completed global constant are
		// left out.
		String sReportPrevMatSrfQuery =
		"SELECT UNIQUE SRF.WORK_ORDER "+
		"   || '-' "+
		"   ||SRF.SRF_COUNT AS SRF_NUMBER, "+
		"   SRF.PURPOSE, "+
		"   NVL((SELECT SUM(NVL(QTY, 0) * ESTIMATED_UNIT_PRICE) FROM CENMAN_EM_OT_DETAIL_SRF WHERE SN = DSRF.SN "+
		"   ), 0) AS TOTAL, "+
		"   SRF.SRF_NUMBER AS SN, "+
		"   EST.DESCRIPCION, "+
		"   Est.Codigo "+
		"  FROM CENBDT_V_MAN_ESTADOS_SRF EST, Cenman_Em_Orden_Trabajo, "+
		"  CENMAN_EM_OT_DETAIL_SRF DSRF, "+
		"   CENMAN_EM_OT_MASTER_SRF SRF "+
		"  WHERE DSRF.SN(+) = SRF.SRF_NUMBER "+
		"  AND EST.CODIGO = SRF.STATE "+
		"  And Cenman_Em_Orden_Trabajo.Id_Ot = ? " +
		"  and Cenman_Em_Orden_Trabajo.num_ot = SRF.WORK_ORDER "+
		"  And Est.Codigo <> (Select Valor From Cenbdt_Global_Cte Where Global_Cte = 'MAN_state_completed')";
		sReportPrevMatSrfQuery = replaceLanguage(sReportPrevMatSrfQuery,"LAN_i18N",strLanguageUser);
		psReportPrevMatSrf = conndbcenman.prepareStatement(sReportPrevMatSrfQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psReportPrevMatSrf.setMaxRows(0);
	}

	/**
	 * Replaces occurrences from left to right without overlap; for example "aXXb" with "XX"
	 * replaced by "ES" gives "aESb". An empty pattern returns the input at once; without that
	 * check indexOf would keep matching at the same index and the loop would never end.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}
	
	/**
	 * Asks the pool for a connection only when none was injected and none is already held, so
	 * repeated prepares reuse the open one. A pool exception is recorded in strError and reported
	 * by returning false instead of throwing.
	 */
	private boolean openConnections(){
		boolean bOk=true;
		strError=new String();
		if (!bSetConnection){
			try{if (conndbcenman==null) conndbcenman=refPool.getConnection("dbcenman", "CENMAN_EM_OT_REPORT_PREV_MATERIALS");}
			catch(Exception excp){ strError += "Msg=" + excp.getMessage() + "\r\n"; bOk=false; }
		}
		return bOk;
	}

	/**
	 * With an injected connection it does nothing and returns true. Otherwise the reference is
	 * dropped even if freeing fails, so a later openConnections asks the pool for a new
	 * connection.
	 */
	private boolean closeConnections(){
		boolean bOk=true;
		strError=new String();
		if (!bSetConnection){
			try{if (conndbcenman!=null) refPool.freeConnection("dbcenman", "CENMAN_EM_OT_REPORT_PREV_MATERIALS", conndbcenman);}
			catch(Exception excp){ strError += "Msg=" + excp.getMessage() + "\r\n"; bOk=false; }
			conndbcenman=null;
		}
		return bOk;
	}

	/**
	 * Each block's size is checked just before its query is bound and run. An error part way
	 * through leaves earlier result sets open and vResultSet unchanged.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(5);Vector vQueryArgument = null;Vector vResultSetQuery = null;Vector vOwnMaterialArguments = null;Vector vOwnMaterialResultSetQuery = null;Vector vExtMaterialArguments = null;Vector vExtMaterialResultSetQuery = null;Vector vOwnMaterialRequestedArguments = null;Vector vOwnMaterialRequestedResultSetQuery = null;Vector vReportPrevMatSrfArguments = null;Vector vReportPrevMatSrfResultSetQuery = null;
			vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
			}
			// Numeric arguments arrive as Strings, are parsed as Double and then truncated, so
			// "42.9" binds as 42. A non-numeric string throws NumberFormatException, which ends up
			// as code -2.
			psSparePartsMaterialCost.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_OT_SPAREPARTSMATERIALCOSTQUERY");
			vResultSetQuery.add(1, psSparePartsMaterialCost.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vOwnMaterialArguments = (Vector)vArguments.get(1);
			if (vOwnMaterialArguments.size() != 2) {
				throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
			}
			psOwnMaterialCost.setLong(1, (new Double((String)vOwnMaterialArguments.get(0))).longValue());
			psOwnMaterialCost.setString(2, (String)vOwnMaterialArguments.get(1));
			vOwnMaterialResultSetQuery = new Vector(2);
			vOwnMaterialResultSetQuery.add(0, "CENMAN_EM_OT_OWNMATERIALCOSTQUERY");
			vOwnMaterialResultSetQuery.add(1, psOwnMaterialCost.executeQuery());
			vResultSetAux.add(1, vOwnMaterialResultSetQuery);
			vExtMaterialArguments = (Vector)vArguments.get(2);
			if (vExtMaterialArguments.size() != 2) {
				throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
			}
			psExtMaterialCost.setLong(1, (new Double((String)vExtMaterialArguments.get(0))).longValue());
			psExtMaterialCost.setString(2, (String)vExtMaterialArguments.get(1));
			vExtMaterialResultSetQuery = new Vector(2);
			vExtMaterialResultSetQuery.add(0, "CENMAN_EM_OT_EXTMATERIALCOSTQUERY");
			vExtMaterialResultSetQuery.add(1, psExtMaterialCost.executeQuery());
			vResultSetAux.add(2, vExtMaterialResultSetQuery);
			vOwnMaterialRequestedArguments = (Vector)vArguments.get(3);
			if (vOwnMaterialRequestedArguments.size() != 1) {
				throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
			}
			psOwnMaterialRequested.setLong(1, (new Double((String)vOwnMaterialRequestedArguments.get(0))).longValue());
			vOwnMaterialRequestedResultSetQuery = new Vector(2);
			vOwnMaterialRequestedResultSetQuery.add(0, "CENMAN_EM_OT_GET_OWN_MATERIAL_REQUESTED_QUERY");
			vOwnMaterialRequestedResultSetQuery.add(1, psOwnMaterialRequested.executeQuery());
			vResultSetAux.add(3, vOwnMaterialRequestedResultSetQuery);
			
			vReportPrevMatSrfArguments = (Vector)vArguments.get(4);
			if (vReportPrevMatSrfArguments.size() != 1) {
				throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
			}
			psReportPrevMatSrf.setLong(1, (new Double((String)vReportPrevMatSrfArguments.get(0))).longValue());
			vReportPrevMatSrfResultSetQuery = new Vector(2);
			vReportPrevMatSrfResultSetQuery.add(0, "CENMAN_EM_OT_REPORT_PREV_MAT_SRF_QUERY");
			vReportPrevMatSrfResultSetQuery.add(1, psReportPrevMatSrf.executeQuery());
			vResultSetAux.add(4, vReportPrevMatSrfResultSetQuery);
			
			// vResultSet is published only after all five queries succeed, so getResultSet never
			// sees a partly filled run.
			vResultSet = vResultSetAux;
		} catch(SQLException sqlex) {
			// SQL errors map to code -1 and argument-count errors keep code 1. Any other failure,
			// such as a block that is not a Vector, a missing block or a value that does not
			// parse, maps to code -2.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
		return true;
	}

}
