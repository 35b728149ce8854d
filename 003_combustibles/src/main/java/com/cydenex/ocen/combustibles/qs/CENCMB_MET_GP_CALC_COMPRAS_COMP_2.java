/*
 * Runs two read-only queries on the "dbcencom" connection for one set of fuel contract identifiers
 * and exposes their result sets by query name. Arguments come in through init or the
 * argument-taking execute overloads as a Vector of two blocks, each holding one String[]. prepare
 * fills every IN (?) placeholder of each PatternTemplateSQL with that block's array and prepares
 * both statements. executeQuerys then runs them and stores [name, ResultSet] pairs in vResultSet,
 * which getResultSet and getResults read, so those calls need a successful execute first. The
 * connection is borrowed from the Pool on demand unless one is injected through setConnection, and
 * closeStatements releases the statements and any pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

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
 * Methods for CENCMB module.<br>
 * <b> CENCMB_MET_GP_CALC_COMPRAS_COMP_2 </b>
 *
 */
public class CENCMB_MET_GP_CALC_COMPRAS_COMP_2 implements IExecutorMethod{

	//Error control
	private String strError = null;

	// Method
	private String strMethodName = null;
	/**
	 * Outer vector with one block per query: index 0 feeds the contract query and index 1 the unit
	 * query, and each block must be a Vector holding exactly one String[].
	 */
	private Vector vArguments = null;
	/**
	 * Assigned only by executeQuerys and null until then: index 0 holds [contract query name,
	 * ResultSet] and index 1 holds [unit query name, ResultSet].
	 */
	private Vector vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections leave conndbcencom alone, so the caller owns
	 * that connection; nothing in this class sets it back to false.
	 */
	private boolean bSetConnection = false;

	// Queries
	private PreparedStatement contractStatement = null;
	private PreparedStatement unitStatement = null;

	// Connection
	private Pool refPool = null;
	/**
	 * Single connection shared by both prepared statements, whether it was borrowed from the pool
	 * or injected.
	 */
	private Connection conndbcencom = null;

	// Data sources and class name
	private final static String CLASS_NAME = "CENCMB_MET_GP_CALC_COMPRAS_COMP_2";


	/**
	 * Constructor of the CENCMB_MET_GP_CALC_COMPRAS_COMP_2 class.
	 */
	public CENCMB_MET_GP_CALC_COMPRAS_COMP_2(){
		// Only the pool reference is taken here; no connection is borrowed until openConnections
		// runs inside prepare.
		refPool = Pool.getInstance();
	}

	/**
	 * Only the method name and argument blocks are kept; the user, profile, language and country
	 * values are not used, and nothing runs until execute.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null argument is ignored and the current connection stays in place.
	 */
	public void setConnection(Connection conn){
		if (conn!=null){
			// Runs while bSetConnection may still be false, so a connection previously borrowed
			// from the pool is returned before the injected one replaces it.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * One entry per query, both zero, in the same order as the queries in vResultSet.
	 */
	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Maps a query name to its slot in vResultSet, 0 for the contract query and 1 for the unit
	 * query, and rejects any other name with code 13; it needs a prior successful execute.
	 */
	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException{
		if ( strQueryName.equals("CENCMB_QRY_GP_CALC_COMPRAS_COMP_2") ){
			return (ResultSet)(((Vector)(vResultSet.get(0))).get(1));
		}else if ( strQueryName.equals("CENCMB_QRY_GP_CALC_COMPRAS_COMP_2_US") ){
			return (ResultSet)(((Vector)(vResultSet.get(1))).get(1));
		}else{
			throw new NameNotFoundException(13,strQueryName);
		}
	}


	/**
	 * Forward-only is the default result set type passed down to prepareStatement.
	 */
	public boolean execute() throws isf.util.GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException{
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}catch (GcqsQuerySystemException ex){
			throw (ex);
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Replaces the method name and arguments before preparing, so each call runs against its own
	 * argument blocks.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException{
		try{
			// Releases statements from an earlier run and, for a pooled connection, returns it;
			// openConnections in prepare then borrows a fresh one. If closing fails, the
			// SQLException is wrapped with code -1 and the new arguments are not applied.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}catch (GcqsQuerySystemException ex){
			throw (ex);
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	/**
	 * Returns the internal vector itself, not a copy, and it is null before the first successful
	 * execute.
	 */
	public Vector getResults() {
		return vResultSet;
	}


	/**
	 * Each statement is closed in its own try so a failure on the first still lets the second
	 * close, and both fields are nulled either way.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try{
			if (contractStatement!=null)
				contractStatement.close();
		}catch (SQLException ex) {
			strError += "Msg="+ex.getMessage()+", Error code="+ex.getErrorCode()+", State="+ex.getSQLState()+"\r\n";
			bError = true;
		}
		contractStatement = null;
		try{
			if (unitStatement!=null)
				unitStatement.close();
		}catch (SQLException ex) {
			strError += "Msg="+ex.getMessage()+", Error code="+ex.getErrorCode()+", State="+ex.getSQLState()+"\r\n";
			bError = true;
		}
		unitStatement = null;
		// Because of short-circuit evaluation, closeConnections runs only when both statements
		// closed cleanly; after a statement failure the connection is kept and the exception
		// carries the accumulated statement messages.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	/**
	 * Validates both argument blocks, opens the connection, and builds and prepares one statement
	 * per query; it must finish before executeQuerys runs.
	 */
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException{
		int nProducibleIndex;
		Vector queryArgument;
		PatternTemplateSQL contractTemplate,unitTemplate;
		// Tells which kind of value a failed cast was expecting
		boolean bArrayExpected;


		// Exactly two blocks are required, one per query, otherwise code 6.
		if(vArguments.size()!=2)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		// When a pooled connection cannot be obtained, the pool's message collected in strError
		// becomes the SQLException text.
		if (!openConnections())
			throw new SQLException(strError);

		// Arguments for the contract query
		queryArgument = (Vector)vArguments.get(0);
		// The block must hold exactly one value, the identifier array, otherwise code 1.
		if(queryArgument.size()!=1)
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		// Selects between codes 11 and 12 in the ClassCastException handler; the casts inside the
		// try happen after it becomes true, so a non-array argument yields code 11.
		bArrayExpected = false;
		try{
			// The template has five IN (?) placeholders: one in each UNION ALL branch for the
			// punctual, supply and frame contract types, whose codes are read from
			// CENBDT_GLOBAL_CTE, and two in the quality subquery joined with an outer join (+).
			contractTemplate = new PatternTemplateSQL(
			"SELECT CONTRATO.N_CONTRATOS_COMB,   CONTRATO.COD_TIPO_CONTRATO,   CONTRATO.FEC_INI,   CONTRATO.FEC_FIN,   CONTRATO.CANTIDAD,   CANTIDAD.VAL_MIN,   CANTIDAD.VAL_MAX   FROM   (SELECT CONTRATOS_COMB.N_CONTRATOS_COMB,   \t CONTRATOS.COD_TIPO_CONTRATO,   \t CONTRATOS.FEC_VIGENCIA_DESDE FEC_INI,   \t CONTRATOS.FEC_VIGENCIA_HASTA FEC_FIN,   \t CONT_ENTREGAS.CANTIDAD CANTIDAD   FROM CENCMB_CONTRATOS CONTRATOS,   \t CENCMB_CONTRATOS_COMB CONTRATOS_COMB,   \t CENCMB_CONT_ENTREGAS CONT_ENTREGAS   WHERE CONTRATOS.N_CONTRATOS = CONTRATOS_COMB.N_CONTRATOS AND   \t CONTRATOS.COD_TIPO_CONTRATO = (SELECT VALOR   \t\t\t\t\t\tFROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_fuel_contracts_type_punctual'   \t\t\t\t\t\t) AND   \t CONTRATOS_COMB.N_CONTRATOS_COMB IN (? ) AND   \t NOT EXISTS ( SELECT UNID_SUMIN.N_CONTRATOS_COMB   \t\t\tFROM CENCMB_UNIDAD_SUMIN UNID_SUMIN   \t\t\tWHERE UNID_SUMIN.N_CONTRATOS_COMB = CONTRATOS_COMB.N_CONTRATOS_COMB AND   \t\t\t\t UNID_SUMIN.FEC_INI_PREVISTA_VINCULANTE IS NOT NULL AND   \t\t\t\t UNID_SUMIN.CANTIDAD_PREVISTA_VINCULANTE IS NOT NULL   \t ) AND   \t CONT_ENTREGAS.N_CONTRATOS_COMB = CONTRATOS_COMB.N_CONTRATOS_COMB   UNION ALL\t   SELECT CONTRATOS_COMB.N_CONTRATOS_COMB,   \t CONTRATOS.COD_TIPO_CONTRATO,   \t CONT_ENT_DETALLE.FEC_DESDE FEC_INI,   \t CONT_ENT_DETALLE.FEC_HASTA FEC_FIN,   \t CONT_ENT_DETALLE.CANT_MAXIMA CANTIDAD   FROM CENCMB_CONTRATOS CONTRATOS,   \t CENCMB_CONTRATOS_COMB CONTRATOS_COMB,   \t CENCMB_CONT_ENTREGAS CONT_ENTREGAS,   \t CENCMB_CONT_ENT_DETALLE CONT_ENT_DETALLE   WHERE CONTRATOS.N_CONTRATOS = CONTRATOS_COMB.N_CONTRATOS AND   \t CONTRATOS.COD_TIPO_CONTRATO = (SELECT VALOR   \t\t\t\t\t\tFROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_fuel_contracts_type_supply'   \t\t\t\t\t\t) AND   \t CONTRATOS_COMB.N_CONTRATOS_COMB IN (? ) AND   \t NOT EXISTS ( SELECT UNID_SUMIN.N_CONTRATOS_COMB   \t\t\tFROM CENCMB_UNIDAD_SUMIN UNID_SUMIN   \t\t\tWHERE UNID_SUMIN.N_CONTRATOS_COMB = CONTRATOS_COMB.N_CONTRATOS_COMB AND   \t\t\t\t UNID_SUMIN.FEC_INI_PREVISTA_VINCULANTE IS NOT NULL AND   \t\t\t\t UNID_SUMIN.CANTIDAD_PREVISTA_VINCULANTE IS NOT NULL   \t ) AND   \t CONT_ENTREGAS.N_CONTRATOS_COMB = CONTRATOS_COMB.N_CONTRATOS_COMB AND   \t CONT_ENT_DETALLE.N_CONT_ENTREGAS = CONT_ENTREGAS.N_CONT_ENTREGAS   UNION ALL\t   SELECT UNID_SUMIN.N_CONTRATOS_COMB,   \t CONTRATOS.COD_TIPO_CONTRATO,   \t PETIC_COMB_PER.FEC_INI_INTERVAL FEC_INI,   \t PETIC_COMB_PER.FEC_INI_INTERVAL FEC_FIN,   \t PETIC_COMB_PER.CANTIDAD CANTIDAD   FROM CENCMB_CONTRATOS CONTRATOS,   \t CENCMB_CONTRATOS_COMB CONTRATOS_COMB,   \t CENCMB_UNIDAD_SUMIN UNID_SUMIN,   \t CENCMB_PETICIONES_COMB PETICIONES_COMB,   \t CENCMB_PETIC_COMB_PER PETIC_COMB_PER   WHERE CONTRATOS.N_CONTRATOS = CONTRATOS_COMB.N_CONTRATOS AND   \t CONTRATOS.COD_TIPO_CONTRATO = (SELECT VALOR   \t\t\t\t\tFROM CENBDT_GLOBAL_CTE   \t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_fuel_contracts_type_frame'   \t\t\t\t\t) AND   \t CONTRATOS_COMB.N_CONTRATOS_COMB IN (? ) AND   \t CONTRATOS_COMB.N_CONTRATOS_COMB = UNID_SUMIN.N_CONTRATOS_COMB AND   \t UNID_SUMIN.N_UNIDAD_SUMIN = PETICIONES_COMB.N_UNIDAD_SUMIN AND   \t (PETICIONES_COMB.TIPO_SOLICITUD = (SELECT VALOR   \t\t\t\t\t\t\tFROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_cont_request_code') OR   \t PETICIONES_COMB.TIPO_SOLICITUD = (SELECT VALOR   \t\t\t\t\t\t\tFROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_cont_nomination_code')) AND   \t PETIC_COMB_PER.N_PETICIONES_COMB = PETICIONES_COMB.N_PETICIONES_COMB   ) CONTRATO, (SELECT CONTRATOS_COMB.N_CONTRATOS_COMB, A.COD_PARAM_ENERG_PPTO, CALIDAD.VAL_MIN, CALIDAD.VAL_MAX   \t\t\tFROM CENCMB_DATOS_NIVEL_AGR A   \t\t\t, CENCMB_UNIDAD_SUMIN UNI   \t\t\t, CENCMB_CONTRATOS CONTRATOS   \t\t\t, CENCMB_CONTRATOS_COMB CONTRATOS_COMB   \t\t\t, (SELECT VAL_MIN, VAL_MAX, COD_PARAMETRO FROM CENCMB_CONT_CALIDAD WHERE N_CONTRATOS_COMB IN (? ) ) CALIDAD   \t\t\tWHERE   \t\t\tUNI.N_CONTRATOS_COMB = CONTRATOS_COMB.N_CONTRATOS_COMB   \t\t\tAND CONTRATOS.N_CONTRATOS = CONTRATOS_COMB.N_CONTRATOS   \t\t\tAND UNI.COD_SUBTIPO_COMBUSTIBLE = DECODE (A.COD_SUBTIPO_COMBUSTIBLE, NULL, UNI.COD_SUBTIPO_COMBUSTIBLE, A.COD_SUBTIPO_COMBUSTIBLE)   \t\t\tAND A.COD_TIPO_COMBUSTIBLE = UNI.COD_TIPO_COMBUSTIBLE   \t\t\tAND CONTRATOS_COMB.N_CONTRATOS_COMB IN (? )\t\t\t   \t\t\tAND A.COD_PARAM_ENERG_PPTO = CALIDAD.COD_PARAMETRO (+)   \t\t\t) CANTIDAD   WHERE   CONTRATO.N_CONTRATOS_COMB = CANTIDAD.N_CONTRATOS_COMB (+)");
			// Counts placeholders in order, so the five setArgumentArray calls below bind the same
			// String[] to indexes 0 through 4.
			nProducibleIndex=0;
			// Arrays
			bArrayExpected = true;
			// An empty identifier array is rejected with code 19 before anything is bound.
			if(((String[])queryArgument.get(0)).length==0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			contractTemplate.setArgumentArray(nProducibleIndex++, ((String[])queryArgument.get(0)), 1);
			if(((String[])queryArgument.get(0)).length==0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			contractTemplate.setArgumentArray(nProducibleIndex++, ((String[])queryArgument.get(0)), 1);
			if(((String[])queryArgument.get(0)).length==0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			contractTemplate.setArgumentArray(nProducibleIndex++, ((String[])queryArgument.get(0)), 1);
			if(((String[])queryArgument.get(0)).length==0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			contractTemplate.setArgumentArray(nProducibleIndex++, ((String[])queryArgument.get(0)), 1);
			if(((String[])queryArgument.get(0)).length==0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			contractTemplate.setArgumentArray(nProducibleIndex++, ((String[])queryArgument.get(0)), 1);
			try{
				// getCompleteForm yields the final SQL text; a NotEnoughArgumentsException from it
				// is rethrown as an SQLException, and the statement uses nBrowseMode as its result
				// set type with read-only concurrency.
				contractStatement = conndbcencom.prepareStatement(contractTemplate.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
					// Under JDBC a limit of zero means no row limit.
					contractStatement.setMaxRows(0);
			} catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}

		}catch (ClassCastException ex){
			throw new GcqsQuerySystemException( bArrayExpected?11:12,bArrayExpected?"An array value was expected":"A primitive value was expected" );
		}
		// Arguments for the unit query
		queryArgument = (Vector)vArguments.get(1);
		if(queryArgument.size()!=1)
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		bArrayExpected = false;
		try{
			// Three placeholders: one in the contract subquery, which keeps punctual or supply
			// contracts whose supply unit has both binding planned start date and quantity set,
			// and two in the quality subquery. The first two branches of the contract query
			// exclude exactly those contracts.
			unitTemplate = new PatternTemplateSQL(
			"SELECT CONTRATO.N_CONTRATOS_COMB,   CONTRATO.N_UNIDAD_SUMIN,   CONTRATO.COD_TIPO_CONTRATO,   CONTRATO.FEC_INI,   CONTRATO.CANTIDAD,   CONTRATO.COD_ALMACEN_ENTREGAS,   CALIDAD.VAL_MIN,   CALIDAD.VAL_MAX   FROM   (SELECT UNID_SUMIN.N_CONTRATOS_COMB,   \t UNID_SUMIN.N_UNIDAD_SUMIN,   \t CONTRATOS.COD_TIPO_CONTRATO,   \t UNID_SUMIN.FEC_INI_PREVISTA_VINCULANTE FEC_INI,   \t UNID_SUMIN.CANTIDAD_PREVISTA_VINCULANTE CANTIDAD,   \t MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS   FROM CENCMB_CONTRATOS CONTRATOS,   \t CENCMB_CONTRATOS_COMB CONTRATOS_COMB,   \t CENCMB_UNIDAD_SUMIN UNID_SUMIN,   \t CENCMB_MARCOS_ENTREGA MARCOS_ENTREGA   WHERE CONTRATOS.N_CONTRATOS = CONTRATOS_COMB.N_CONTRATOS AND   \t (CONTRATOS.COD_TIPO_CONTRATO = (SELECT VALOR   \t \t\t\t\t\t\t\t \t FROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\t\t\t WHERE GLOBAL_CTE = 'CMB_fuel_contracts_type_punctual'   \t\t\t\t\t\t\t\t\t ) OR   \t CONTRATOS.COD_TIPO_CONTRATO = (SELECT VALOR   \t \t\t\t\t\t\t\t \t FROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\t\t\t WHERE GLOBAL_CTE = 'CMB_fuel_contracts_type_supply'   \t\t\t\t\t\t\t\t\t )   \t\t) AND   \t CONTRATOS_COMB.N_CONTRATOS_COMB IN (? ) AND   \t CONTRATOS_COMB.N_CONTRATOS_COMB = UNID_SUMIN.N_CONTRATOS_COMB AND   \t UNID_SUMIN.FEC_INI_PREVISTA_VINCULANTE IS NOT NULL AND   \t UNID_SUMIN.CANTIDAD_PREVISTA_VINCULANTE IS NOT NULL AND   \t MARCOS_ENTREGA.N_UNIDAD_SUMIN = UNID_SUMIN.N_UNIDAD_SUMIN   ) CONTRATO, (SELECT CONTRATOS_COMB.N_CONTRATOS_COMB, A.COD_PARAM_ENERG_PPTO, CONT_CALIDAD.VAL_MIN, CONT_CALIDAD.VAL_MAX   \t\tFROM CENCMB_DATOS_NIVEL_AGR A   \t\t, CENCMB_UNIDAD_SUMIN UNI   \t\t, CENCMB_CONTRATOS CONTRATOS   \t\t, CENCMB_CONTRATOS_COMB CONTRATOS_COMB   \t\t, (SELECT VAL_MIN, VAL_MAX, COD_PARAMETRO FROM CENCMB_CONT_CALIDAD WHERE N_CONTRATOS_COMB IN (? ) ) CONT_CALIDAD   \t\tWHERE   \t\tUNI.N_CONTRATOS_COMB = CONTRATOS_COMB.N_CONTRATOS_COMB   \t\tAND CONTRATOS.N_CONTRATOS = CONTRATOS_COMB.N_CONTRATOS   \t\tAND UNI.COD_SUBTIPO_COMBUSTIBLE = DECODE (A.COD_SUBTIPO_COMBUSTIBLE, NULL, UNI.COD_SUBTIPO_COMBUSTIBLE, A.COD_SUBTIPO_COMBUSTIBLE)   \t\tAND A.COD_TIPO_COMBUSTIBLE = UNI.COD_TIPO_COMBUSTIBLE   \t\tAND CONTRATOS_COMB.N_CONTRATOS_COMB IN (? )\t\t\t\t   \t\tAND A.COD_PARAM_ENERG_PPTO = CONT_CALIDAD.COD_PARAMETRO (+)   \t) CALIDAD   WHERE   CONTRATO.N_CONTRATOS_COMB = CALIDAD.N_CONTRATOS_COMB (+)");
			// Indexes 0 to 2 each receive the same identifier array.
			nProducibleIndex=0;
			// Arrays
			bArrayExpected = true;
			if(((String[])queryArgument.get(0)).length==0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			unitTemplate.setArgumentArray(nProducibleIndex++, ((String[])queryArgument.get(0)), 1);
			if(((String[])queryArgument.get(0)).length==0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			unitTemplate.setArgumentArray(nProducibleIndex++, ((String[])queryArgument.get(0)), 1);
			if(((String[])queryArgument.get(0)).length==0)
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			unitTemplate.setArgumentArray(nProducibleIndex++, ((String[])queryArgument.get(0)), 1);
			try{
				unitStatement = conndbcencom.prepareStatement(unitTemplate.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				unitStatement.setMaxRows(0);
			} catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
		}catch (ClassCastException ex){
			throw new GcqsQuerySystemException( bArrayExpected?11:12,bArrayExpected?"An array value was expected":"A primitive value was expected" );
		}
	}

	/**
	 * Borrows a connection only when none was injected and none is already held; strError is reset
	 * so it reports only this call's failure.
	 */
	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection){
			try {
				if (conndbcencom == null) // Connection dbcencom
					conndbcencom = refPool.getConnection("dbcencom",CLASS_NAME);
			}catch (Exception excp) {
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * For a pooled connection the reference is nulled even if freeing it failed, so a later
	 * openConnections borrows a new one; with an injected connection nothing is done and true is
	 * returned.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection){
			try{
				if (conndbcencom!=null) // Connection dbcencom
					refPool.freeConnection("dbcencom",CLASS_NAME, conndbcencom);
			}catch (Exception excp) {
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * Both result sets are collected in a local vector and published to vResultSet only after both
	 * queries succeed, so a failure leaves any earlier results in place.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException{
		try{
			Vector vResultSetAux = new Vector(2);

			// Contract query
			Vector vResultSetQuery = new Vector(2);
			// These names must match the ones getResultSet compares against.
			vResultSetQuery.add(0,"CENCMB_QRY_GP_CALC_COMPRAS_COMP_2");
			// The ResultSet stays open for callers; under JDBC, closing its statement in
			// closeStatements also closes it.
			vResultSetQuery.add(1,contractStatement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Unit query
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0,"CENCMB_QRY_GP_CALC_COMPRAS_COMP_2_US");
			vResultSetQuery1.add(1,unitStatement.executeQuery());
			vResultSetAux.add(1,vResultSetQuery1);

			vResultSet = vResultSetAux;
		}catch (SQLException sqlex){
			// SQL failures map to code -1 and any other exception to code -2, both carrying the
			// exception text.
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}catch (Exception ex){
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
		return true;
	}
}
