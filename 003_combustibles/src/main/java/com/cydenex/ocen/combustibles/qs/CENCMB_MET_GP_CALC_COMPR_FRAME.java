/*
 * Runs one fixed SQL query and returns its open ResultSet under the name
 * CENCMB_QRY_GP_CALC_COMPR_FRAME. The query finds contracts of the frame contract type that are
 * valid in a date range for a company, linked to storage elements of a validated budget for a
 * year, along with their quantity and quality limits. A caller supplies the method name and
 * arguments through init or the three-argument execute, runs execute, then reads getResults or
 * getResultSet. The connection comes from the pool unless setConnection supplied one.
 * closeStatements closes the statement, which also closes its ResultSet, so results must be read
 * first.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_MET_GP_CALC_COMPR_FRAME implements IExecutorMethod {
	/**
	 * Collects messages from connection or statement failures; each open or close attempt resets
	 * it, and it becomes the text of thrown SQLExceptions.
	 */
	private String strError							= null;
	private String strMethodName					= null;
	private Vector vArguments						= null;
	private Vector vResultSet						= null;
	/**
	 * Set once setConnection has supplied a connection; after that, openConnections never borrows
	 * one and closeConnections never frees or clears it.
	 */
	private boolean bSetConnection					= false;
	private PreparedStatement preparedStatement		= null;
	private Pool refPool							= Pool.getInstance();
	private Connection conndbcencom					= null;
	
	public CENCMB_MET_GP_CALC_COMPR_FRAME() {

	}
	
	/**
	 * Only the method name and argument blocks are kept; user, profile and locale values are
	 * ignored, and nothing reaches the database until execute.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
		                             long lProfileId, String strLanguage, String strCountry) {
		strMethodName	= strMethod;
		vArguments		= vArgumentValues;		
	}

	/**
	 * A null connection is ignored. Otherwise any pooled connection still held is returned first,
	 * and that result is not checked. The supplied connection is then kept and marked as external.
	 */
	public void setConnection(Connection conn) {
		if (conn!=null) {
			closeConnections();
			conndbcencom	= conn;
			bSetConnection = true;
		}
	}

	/**
	 * The single value 0 matches setMaxRows(0) in prepare, which JDBC treats as no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Element 0 of vResultSet is the [name, ResultSet] pair built by executeQuerys, so this works
	 * only after a successful execute; any other name raises code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
		if(strQueryName.equals("CENCMB_QRY_GP_CALC_COMPR_FRAME")) {
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else {
			throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
		}
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);		
	}

	/**
	 * An SQLException from prepare, including a failed connection open, becomes code -1, while
	 * GcqsQuerySystemException passes through unchanged.
	 */
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
		}
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * closeStatements runs first and releases a pooled connection, so prepare borrows a fresh one;
	 * any ResultSet from an earlier run is closed here.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName	= strMethod;
			vArguments		= vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
		}
	}
	
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * If closing the statement fails, the || short-circuits, closeConnections is skipped, and the
	 * statement error is thrown. Otherwise any thrown message comes from closeConnections, which
	 * resets strError.
	 */
	public void closeStatements() throws SQLException {
		boolean bError	= false;
		strError		= new String();

		try {
			if (preparedStatement!=null)  preparedStatement.close();
		} catch (SQLException sqlex) {
			strError	+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +
								sqlex.getSQLState() + "\r\n";
			bError		 = true;
		}

		preparedStatement = null;
		if (bError || !closeConnections()) throw new SQLException(strError);
	}
	
	/**
	 * vArguments must hold exactly one block, one per query, or the call fails with code 6. The
	 * SQL has nine placeholders that executeQuerys binds later: the year twice, six range dates
	 * and the company.
	 */
	private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException {
		if (vArguments.size()!= 1) throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(strError);
		// The SQL uses Oracle syntax, with (+) outer joins and DECODE, and reads status and type
		// codes by name from CENBDT_GLOBAL_CTE. ALMACENES keeps supply units registered up to 31
		// December of the year: '3112' plus 2010, read as DDMMYYYY, gives 31-12-2010. A null fuel
		// or subtype in the configuration matches any contract fuel. Quality rows are outer
		// joined, so a contract without one still appears, with null VAL_MAX and VAL_MIN.
		preparedStatement = conndbcencom.prepareStatement(
			"SELECT " +
			"   CONTRATO.N_CONTRATOS, " +
			"   CONTRATO.N_CONTRATOS_COMB, " +
			"   CONTRATO.N_UNIDAD_SUMIN, " +
			"   CONTRATO.COD_TIPO_CONTRATO, " +
			"   CONTRATO.FEC_VIGENCIA_DESDE, " +
			"   CONTRATO.FEC_VIGENCIA_HASTA, " +
			"   CONTRATO.COD_TIPO_COMBUSTIBLE, " +
			"   CONTRATO.ID_SUBTIPO, " +
			"   CONTRATO.ID_COMBUSTIBLE, " +
			"   CONTRATO.COD_CENTRAL, " +
			"   CONTRATO.ID_CFG_UNID_PRESUP, " +
			"   CONTRATO.ID_ALMACEN_CONFIG, " +
			"   CONTRATO.COD_ALMACEN, " +
			"   CONTRATO.ID_UNIDAD_COMBUS,"+
			"  CONTRATO.COD_TIPO_MARCO, " +
			"   CONTRATO.CANT_CONTR_ANUAL CANT_MAXIMA, " +
			"   CONTRATO.CANTIDAD CANT_MINIMA, " +
			"   AGR.COD_UNIDAD_EN_PPTO ID_UNIDAD_UE, " +
			"   CALIDAD.VAL_MAX, " +
			"   CALIDAD.VAL_MIN " +
			"   FROM " +
			"   (SELECT CONTRATOS.N_CONTRATOS, " +
			"   CONTRATOS_COMB.N_CONTRATOS_COMB, " +
			"   UNID_SUMIN.N_UNIDAD_SUMIN, " +
			"   CONTRATOS.COD_TIPO_CONTRATO, " +
			"   CONTRATOS.FEC_VIGENCIA_DESDE, " +
			"   CONTRATOS.FEC_VIGENCIA_HASTA, " +
			"   ALMACENES.COD_TIPO_COMBUSTIBLE, " +
			"   ALMACENES.ID_SUBTIPO, " +
			"   ALMACENES.ID_COMBUSTIBLE, " +
			"   ALMACENES.COD_CENTRAL, " +
			"   ALMACENES.ID_CFG_UNID_PRESUP, " +
			"   ALMACENES.ID_ALMACEN ID_ALMACEN_CONFIG, " +
			"   COMB_ALMAC.COD_ALMACEN, " +
			"   MARCOS.COD_TIPO_MARCO, " +
			"   ALMACENES.ID_UNIDAD_COMBUS, " +
			"   ENTREGAS.CANT_CONTR_ANUAL, " +
			"   ENTREGAS.CANTIDAD " +
			"  FROM (SELECT DISTINCT CFG_UNID_PRES.ID_CFG_UNID_PRESUP, " +
			"   CFG_UNID_PRES_ELEM.COD_CENTRAL, " +
			"   CFG_PPT_COMBUSTIBLES.ID_TIPO COD_TIPO_COMBUSTIBLE, " +
			"   CFG_PPT_COMBUSTIBLES.ID_SUBTIPO, " +
			"   CFG_PPT_COMBUSTIBLES.ID_COMBUSTIBLE, " +
			"   CFG_PPT_COMBUSTIBLES.ID_UNIDAD_COMBUS, " +
			"   ALMACEN.ID_SECUENCIAL_ELEMENTOS AS ID_ALMACEN, " +
			"  		 UNID_SUMIN.N_UNIDAD_SUMIN " +
			"   FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP, " +
			"   CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES, " +
			"   CENCMB_PPT_CFG_COMB CFG_PPT_COMBUSTIBLES, " +
			"   CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM, " +
			"  		 CENCMB_UNIDAD_SUMIN UNID_SUMIN, " +
			"  		 CENCMB_MARCOS_ENTREGA MARCOS, " +
			"   CENBDE_V_ELEMENTOS ALMACEN, " +
			"   CENBDE_V_ELEMENTOS CENTRAL " +
			"   WHERE CFG_PRESUP.ANYO = ? AND " +
			"   CFG_PRESUP.COD_ESTADO = (SELECT VALOR " +
			"   FROM CENBDT_GLOBAL_CTE " +
			"   WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') AND " +
			"   CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND " +
			"   CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND " +
			"   CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_PPT_COMBUSTIBLES.ID_CFG_UNID_PRESUP AND " +
			"   CENTRAL.ID_SECUENCIAL_ELEMENTOS = CFG_UNID_PRES_ELEM.COD_CENTRAL AND " +
			"   ALMACEN.COD_TIPO_ELEMENTO = (SELECT VALOR " +
			"   FROM CENBDT_GLOBAL_CTE " +
			"   WHERE GLOBAL_CTE = 'CMB_park_st_element_type_bdi') AND " +
			"   ALMACEN.COD_FUNCIONAL_PADRE = CENTRAL.COD_FUNCIONAL AND " +
			" 		 		MARCOS.N_UNIDAD_SUMIN = UNID_SUMIN.N_UNIDAD_SUMIN AND " +
			"  		 		MARCOS.COD_ALMACEN_ENTREGAS = ALMACEN.ID_SECUENCIAL_ELEMENTOS " +
		 	" 		 		 		 AND UNID_SUMIN.COD_ESTADO IN ( " +
		 	" 		 		 		 SELECT VALOR " +
		 	" 		 		 		 FROM CENBDT_GLOBAL_CTE " +
		 	" 		 		 		 WHERE GLOBAL_CTE = 'CMB_req_udsumin_state_abi' " +
		 	" 		 		 		 OR GLOBAL_CTE = 'CMB_req_udsumin_state_cur') " +
		 	" 		 		 		AND UNID_SUMIN.FEC_ALTA <= TO_DATE('3112' || TO_CHAR(? ),'DDMMYYYY') " +
		 	" 		 		 		AND UNID_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR " +
		 	" 		 		 		 FROM CENBDT_GLOBAL_CTE " +
		 	" 		 		 		 WHERE GLOBAL_CTE = 'CMB_su_type_us_buy')) ALMACENES, " +
		 	"  	 CENCMB_CONT_COMB_ALMAC COMB_ALMAC," +
		 	"		    CENCMB_CONTRATOS CONTRATOS, " +
		 	"  	 CENCMB_CONTRATOS_COMB CONTRATOS_COMB, " +
		 	"  	 CENCMB_UNIDAD_SUMIN UNID_SUMIN, " +
		 	"  	 CENCMB_MARCOS_ENTREGA MARCOS, " +
		 	"  	 CENCMB_CONT_ENTREGAS ENTREGAS " +
		 	"  WHERE UNID_SUMIN.N_UNIDAD_SUMIN = ALMACENES.N_UNIDAD_SUMIN AND " +
		 	"   ((MARCOS.COD_TIPO_MARCO = (SELECT VALOR " +
		 	"   FROM CENBDT_GLOBAL_CTE " +
		 	"   WHERE GLOBAL_CTE = 'CMB_su_frame_type_central') AND COMB_ALMAC.COD_ALMACEN = ALMACENES.ID_ALMACEN AND (MARCOS.COD_ALMACEN_ENTREGAS = COMB_ALMAC.COD_ALMACEN)) OR " +
		 	"   (MARCOS.COD_TIPO_MARCO = (SELECT VALOR " +
		 	"   FROM CENBDT_GLOBAL_CTE " +
		 	"   WHERE GLOBAL_CTE = 'CMB_su_frame_type_origin')) OR " +
		 	"			 		 		 		 		 		 		 		 " +
		 	"  		(MARCOS.COD_TIPO_MARCO = (SELECT VALOR " +
		 	"   FROM CENBDT_GLOBAL_CTE " +
		 	"   WHERE GLOBAL_CTE = 'CMB_su_frame_type_intermediate' AND (MARCOS.COD_ALMACEN_ENTREGAS = COMB_ALMAC.COD_ALMACEN)))) AND " +
		 	"   COMB_ALMAC.N_CONTRATOS (+) = CONTRATOS.N_CONTRATOS AND " +
		 	"   MARCOS.N_UNIDAD_SUMIN = UNID_SUMIN.N_UNIDAD_SUMIN AND " +
		 	"   CONTRATOS.N_CONTRATOS = CONTRATOS_COMB.N_CONTRATOS AND " +
		 	"   CONTRATOS.COD_TIPO_CONTRATO = (SELECT VALOR " +
		 	"   		 	 		 	 	 FROM CENBDT_GLOBAL_CTE " +
		 	"   					WHERE GLOBAL_CTE = 'CMB_fuel_contracts_type_frame' " +
		 	"  	) AND " +
		 	"   ((TO_DATE(? , 'YYYY-MM-DD') >= CONTRATOS.FEC_VIGENCIA_DESDE AND TO_DATE(? , 'YYYY-MM-DD') <= CONTRATOS.FEC_VIGENCIA_HASTA) OR " +
		 	"   (TO_DATE(? , 'YYYY-MM-DD') >= CONTRATOS.FEC_VIGENCIA_DESDE AND TO_DATE(? , 'YYYY-MM-DD') <= CONTRATOS.FEC_VIGENCIA_HASTA) OR " +
		 	"   (TO_DATE(? , 'YYYY-MM-DD') < CONTRATOS.FEC_VIGENCIA_DESDE AND TO_DATE(? , 'YYYY-MM-DD') > CONTRATOS.FEC_VIGENCIA_HASTA)) AND " +
		 	"		    	     CONTRATOS.COD_EMPRESA = ? AND  " +
		 	"  CONTRATOS.COD_ESTADO IN (SELECT VALOR " +
		 	"   FROM CENBDT_GLOBAL_CTE " +
		 	"   WHERE GLOBAL_CTE = 'CMB_fuel_contracts_state_valid' OR " +
		 	"   GLOBAL_CTE = 'CMB_fuel_contracts_state_in_progress'" +
		 	"   OR GLOBAL_CTE = 'CMB_fuel_contracts_state_signed') AND " +
		 	"   CONTRATOS_COMB.N_CONTRATOS_COMB = ENTREGAS.N_CONTRATOS_COMB AND " +
		 	"		     	     CONTRATOS_COMB.N_CONTRATOS_COMB = UNID_SUMIN.N_CONTRATOS_COMB AND " +
		 	"   CONTRATOS.COD_TIPO_COMBUSTIBLE = ALMACENES.COD_TIPO_COMBUSTIBLE AND " +
		 	"   (ALMACENES.ID_COMBUSTIBLE IS NULL OR ALMACENES.ID_COMBUSTIBLE = CONTRATOS_COMB.N_COMBUSTIBLE) AND " +
		 	"   (ALMACENES.ID_SUBTIPO IS NULL OR CONTRATOS_COMB.N_COMBUSTIBLE IN (SELECT V_COMBUS.N_COMBUSTIBLE " +
		 	"   FROM CENBDT_V_COMBUSTIBLES V_COMBUS " +
		 	"   WHERE V_COMBUS.N_SUBTIPO_COMBUSTIBLE = ALMACENES.ID_SUBTIPO))) CONTRATO, " +
		 	"   CENCMB_CONT_CALIDAD CALIDAD, " +
		 	"   CENCMB_DATOS_NIVEL_AGR AGR " +
		 	"  WHERE " +
		 	"   CONTRATO.N_CONTRATOS_COMB = CALIDAD.N_CONTRATOS_COMB (+) AND " +
		 	"   CONTRATO.ID_SUBTIPO = DECODE(AGR.COD_SUBTIPO_COMBUSTIBLE, NULL, CONTRATO.ID_SUBTIPO, AGR.COD_SUBTIPO_COMBUSTIBLE) AND " +
		 	"   CONTRATO.COD_TIPO_COMBUSTIBLE = AGR.COD_TIPO_COMBUSTIBLE AND " +
		 	"   (CALIDAD.COD_PARAMETRO IS NULL OR CALIDAD.COD_PARAMETRO = AGR.COD_PARAM_ENERG_PPTO)"
		 	,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		preparedStatement.setMaxRows(0);
	}
	
	/**
	 * A connection is borrowed only when none is external or already held, so repeated calls reuse
	 * it. Pool errors are not thrown here; they go into strError and the method returns false.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcencom==null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GP_CALC_COMPR_FRAME");
			} catch (Exception excp) {
				strError	+= "Msg=" + excp.getMessage() + "\r\n";
				bOk			 = false;
			}
		}
		
		return bOk;
	}
	
	/**
	 * A pooled connection is returned under the same pool and owner names used to borrow it, and
	 * is cleared even when freeing fails. An external connection is left untouched.
	 */
	private boolean closeConnections() {
		boolean bOk	= true;
		strError	= new String();
		
		if (!bSetConnection) {
			try {
				if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_MET_GP_CALC_COMPR_FRAME", conndbcencom);
			} catch (Exception excp) {
				strError	+="Msg=" + excp.getMessage() + "\r\n";
				bOk			= false;
			}
			conndbcencom = null;
		}
		
		return bOk;
	}

	/**
	 * The single block must hold four strings: year, range start and range end as YYYY-MM-DD, and
	 * company code.
	 */
	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
		try {
			Vector vResultSetAux	= new Vector(1);
			Vector vQueryArgument	= (Vector) vArguments.get(0);
			
			if (vQueryArgument.size()!=4) throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
			
			// Year and company are parsed through Double, so "2010" and "2010.0" both bind as
			// 2010. A non-numeric, null or non-String element falls to the generic catch as code
			// -2.
			preparedStatement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());		
			preparedStatement.setLong(2, new Double((String)vQueryArgument.get(0)).longValue());		
			// This binding order builds the date test: the start lies within the validity, the end
			// lies within it, or the start is before it and the end after it. With a range of
			// 2010-01-01 to 2010-12-31, a contract valid from 2009-07-01 to 2010-03-31 passes the
			// first test.
			preparedStatement.setString(3, (String) vQueryArgument.get(1));
			preparedStatement.setString(4, (String) vQueryArgument.get(1));
			preparedStatement.setString(5, (String) vQueryArgument.get(2));
			preparedStatement.setString(6, (String) vQueryArgument.get(2));
			preparedStatement.setString(7, (String) vQueryArgument.get(1));
			preparedStatement.setString(8, (String) vQueryArgument.get(2));
			preparedStatement.setLong(9, new Double((String)vQueryArgument.get(3)).longValue());
			
			Vector vResultSetQuery	= new Vector(2);
			vResultSetQuery.add(0, "CENCMB_QRY_GP_CALC_COMPR_FRAME");
			// The ResultSet stays open and tied to preparedStatement; the name stored beside it is
			// the one getResultSet checks.
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// vResultSet is replaced only after the query succeeds, so a failed run leaves it
			// pointing at the earlier vector.
			vResultSet		= vResultSetAux;
		} catch (SQLException sqlex) {
			throw new isf.util.GcqsQuerySystemException(-1, sqlex.toString());
		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new isf.util.GcqsQuerySystemException(-2, ex.toString());
		}
		return true;
	}
}
