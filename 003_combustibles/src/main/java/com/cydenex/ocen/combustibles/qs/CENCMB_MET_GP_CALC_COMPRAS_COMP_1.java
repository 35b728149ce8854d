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
 * CENCMB_MET_GP_CALC_COMPRAS_COMP_1
 *   <BR> <B> Methods:
 *   <BR> - "CENCMB_QRY_GP_CALC_COMPRAS_COMP_1": Lists the contracts applicable
 *   <BR>in the period and for each one information of which component fuel applies
 *   <BR>in each contract.
 *   <BR> Arguments: budget configuration id, store element type,
 *   <BR>period start date (DDMMYYYY), period end date (DDMMYYYY).
 *   <BR>
 */
public class CENCMB_MET_GP_CALC_COMPRAS_COMP_1 implements IExecutorMethod {

	/*=================================================================
	VARIABLE DECLARATION
	=================================================================*/
			
	private String strError = null;

	private String strMethodName = null;

	private Vector vArguments = null;

	private Vector vResultSet = null;

	private boolean bSetConnection = false;

	//Query´s definition
private PreparedStatement ps0 = null;

	/*=================================================================
	ACCESS to DATABASE INITIALISATION
	=================================================================*/
        
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;
        
    /*=================================================================
	CONSTRUCTORS
	=================================================================*/
	public CENCMB_MET_GP_CALC_COMPRAS_COMP_1() {
	}
        
	/*=================================================================
	init()
	=================================================================*/
	@Override
	public void init(String strMethod, Vector vArgumentValues,
			long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
            
		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	}

	/**
	 * A connection handed in here belongs to the caller. closeConnections runs first, while
	 * bSetConnection is still false, so a connection taken from the pool is returned before it is
	 * replaced. After that, the pool is never used for conndbcencom. A null argument is ignored.
	 */
	@Override
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}        
        
	/*=================================================================
	that function returns a vector with the maximum number of records
	returned by the method
	=================================================================*/  
	@Override
	public java.util.Vector getMaxNumberOfRecords() {
		// There is one entry per query. The 0 matches setMaxRows(0) in prepare, which means no row
		// limit.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}
        
	/*=================================================================
	This method gets a result set depending the query name
	=================================================================*/
	@Override
	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {

		// vResultSet is null until executeQuerys succeeds, so a call before that throws
		// NullPointerException. Each entry is a two-element Vector holding the query name and then
		// the ResultSet.
		if (strQueryName.equals("CENCMB_QRY_GP_CALC_COMPRAS_COMP_1")){
			return (ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1);
		}else{
			throw new NameNotFoundException(13, strQueryName);
		}
	}       
        
	/*=================================================================
	execute(). Prepare all querys and execute all it. if an error occurs
	an exception is thrown.
	=================================================================*/
	@Override
	public boolean execute() throws GcqsQuerySystemException {
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
        
	/*=================================================================
	execute(). Prepare all querys and execute all it. if an error occurs
	an exception is thrown.
	=================================================================*/
	@Override
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/*=================================================================
	execute(). Prepare all querys and execute all it. if an error occurs
	an exception is thrown.
	=================================================================*/
	@Override
	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam,
				java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	/*=================================================================
	execute(). Prepare all querys and execute all it. if an error occurs
	an exception is thrown.
	=================================================================*/
	@Override
	public boolean execute(String strMethod, Vector vArgumentsParam,
			int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// This releases the previous statement and returns a pooled connection, so prepare
			// below takes a fresh one from the pool.
			closeStatements();
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/*=================================================================
	getResults(). This method returns the result sets of the method.
	=================================================================*/
	@Override
	public Vector getResults() {
		return vResultSet;
	}

	/*=================================================================
	closeStatements(). This method cancels all the prepared querys and
	frees their resources.
	=================================================================*/
	@Override
	public void closeStatements() throws SQLException {
		boolean bError = false;
		this.strError = new String();

		try {
			if (ps0 != null) {
				ps0.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}

		ps0 = null;

		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}	

	/*=================================================================
	prepare(). This method prepares the querys of the method.
	=================================================================*/
	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {

		// There must be one argument block per query. This class has a single query, so any other
		// count fails with code 6 before a connection is taken.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6,
					"Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			throw new SQLException(strError);
		}

		//Query definition

ps0 = conndbcencom.prepareStatement("SELECT CONTRATO.N_CONTRATOS, "
+"  CONTRATO.N_CONTRATOS_COMB, "
+"  CONTRATO.N_SUMIN, "
+"  CONTRATO.COD_TIPO_CONTRATO, "
+"  CONTRATO.FEC_VIGENCIA_DESDE, "
+"  CONTRATO.FEC_VIGENCIA_HASTA, "
+"  CONTRATO.COD_ESTADO, "
+"  CONTRATO.COD_TIPO_COMBUSTIBLE, "
+"  CONTRATO.ID_SUBTIPO, "
+"  CONTRATO.ID_COMBUSTIBLE, "
+"  CONTRATO.COD_CENTRAL, "
+"  CONTRATO.ID_CFG_UNID_PRESUP, "
+"  CONTRATO.COD_ALMACEN, "
+"  CONTRATO.ID_UNIDAD_COMBUS, "
+"  CALIDAD.COD_UNIDAD UNIDAD_PCI "
+"  FROM "
+"  (SELECT CONTRATOS.N_CONTRATOS, "
+"  	CONTRATOS_COMB.N_CONTRATOS_COMB, "
+"  	CONTRATOS.N_SUMIN, "
+"  	CONTRATOS.COD_TIPO_CONTRATO, "
+"  	CONTRATOS.FEC_VIGENCIA_DESDE, "
+"  	CONTRATOS.FEC_VIGENCIA_HASTA, "
+"  	CONTRATOS.COD_ESTADO, "
+"  	ALMACENES_PRESUP.COD_TIPO_COMBUSTIBLE, "
+"  	ALMACENES_PRESUP.ID_SUBTIPO, "
+"  	ALMACENES_PRESUP.ID_COMBUSTIBLE, "
+"  	ALMACENES_PRESUP.COD_CENTRAL, "
+"  	ALMACENES_PRESUP.ID_CFG_UNID_PRESUP, "
+"  	CNT_COMB_ALM.COD_ALMACEN, "
+"  	ALMACENES_PRESUP.ID_UNIDAD_COMBUS "
+"  FROM "
+"  	CENCMB_CONT_COMB_ALMAC CNT_COMB_ALM, "
+"  	CENCMB_CONTRATOS CONTRATOS, "
+"  	CENCMB_CONTRATOS_COMB CONTRATOS_COMB, "
+"  	(SELECT DISTINCT CFG_PRESUP.ID_CFG_PRESUP, "
+"CFG_UNID_PRES.ID_CFG_UNID_PRESUP, "
+"  		CFG_UNID_PRES_ELEM.COD_CENTRAL, "
+"  		CFG_PPT_COMBUSTIBLES.ID_TIPO COD_TIPO_COMBUSTIBLE, "
+"  		CFG_PPT_COMBUSTIBLES.ID_SUBTIPO, "
+"  		CFG_PPT_COMBUSTIBLES.ID_COMBUSTIBLE, "
+"  		CFG_PPT_COMBUSTIBLES.ID_UNIDAD_COMBUS, "
+"  		ALMACEN.ID_SECUENCIAL_ELEMENTOS AS ID_ALMACEN "
+"  	FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP, "
+"  		CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES, "
+"  		CENCMB_PPT_CFG_COMB CFG_PPT_COMBUSTIBLES, "
+"  		CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM, "
+"  		CENBDE_V_ELEMENTOS ALMACEN, "
+"  		CENBDE_V_ELEMENTOS CENTRAL "
+"  	WHERE "
+"  		CFG_PRESUP.ID_CFG_PRESUP = ? AND "
+"  		CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND "
+"  		CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND "
+"  		CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_PPT_COMBUSTIBLES.ID_CFG_UNID_PRESUP AND "
+"  		CENTRAL.ID_SECUENCIAL_ELEMENTOS = CFG_UNID_PRES_ELEM.COD_CENTRAL AND "
+"  		ALMACEN.COD_TIPO_ELEMENTO = ? AND "
+"  		ALMACEN.COD_FUNCIONAL_PADRE=CENTRAL.COD_FUNCIONAL "
+"  	) ALMACENES_PRESUP "
+"  WHERE CNT_COMB_ALM.COD_ALMACEN = ALMACENES_PRESUP.ID_ALMACEN AND "
+"  	CNT_COMB_ALM.N_CONTRATOS = CONTRATOS.N_CONTRATOS AND "
+"  	CONTRATOS.COD_ESTADO IN ( "
+"  		SELECT VALOR "
+"  		FROM CENBDT_GLOBAL_CTE "
+"  		WHERE GLOBAL_CTE = 'CMB_fuel_contracts_state_signed' OR "
+"  			GLOBAL_CTE = 'CMB_fuel_contracts_state_valid' OR "
+"  			GLOBAL_CTE = 'CMB_fuel_contracts_state_in_progress' "
+"  	) AND "
+"  	CONTRATOS.COD_TIPO_COMBUSTIBLE = ALMACENES_PRESUP.COD_TIPO_COMBUSTIBLE AND "
+"  	CONTRATOS.N_CONTRATOS = CONTRATOS_COMB.N_CONTRATOS AND "
+"  	(ALMACENES_PRESUP.ID_COMBUSTIBLE IS NULL OR "
+"  		ALMACENES_PRESUP.ID_COMBUSTIBLE = CONTRATOS_COMB.N_COMBUSTIBLE) AND "
+"  	(ALMACENES_PRESUP.ID_SUBTIPO IS NULL OR "
+"  		CONTRATOS_COMB.N_COMBUSTIBLE IN "
+"  			(SELECT V_COMBUS.N_COMBUSTIBLE "
+"  			FROM CENBDT_V_COMBUSTIBLES V_COMBUS "
+"  			WHERE V_COMBUS.N_SUBTIPO_COMBUSTIBLE = ALMACENES_PRESUP.ID_SUBTIPO) "
+"  				) "
+"  					 "
+"  	AND /*Fecha de los contratos en el intervalo pasado por par\u00e1metro*/ "
+"  	( "
+"  		(TO_DATE(? , 'DDMMYYYY') >= CONTRATOS.FEC_VIGENCIA_DESDE AND TO_DATE(? , 'DDMMYYYY') <= CONTRATOS.FEC_VIGENCIA_HASTA) "
+"  		OR (TO_DATE(? , 'DDMMYYYY') >= CONTRATOS.FEC_VIGENCIA_DESDE AND TO_DATE(? , 'DDMMYYYY') <= CONTRATOS.FEC_VIGENCIA_HASTA) "
+"  		OR ((TO_DATE(? , 'DDMMYYYY') < CONTRATOS.FEC_VIGENCIA_DESDE) AND (TO_DATE(? , 'DDMMYYYY') > CONTRATOS.FEC_VIGENCIA_HASTA)) "
+"  	) "
+"  ) CONTRATO, CENCMB_CONT_CALIDAD CALIDAD, CENCMB_DATOS_NIVEL_AGR AGR "
+"  WHERE "
+"  CONTRATO.N_CONTRATOS_COMB = CALIDAD.N_CONTRATOS_COMB (+) "
+"  AND CONTRATO.ID_SUBTIPO = DECODE (AGR.COD_SUBTIPO_COMBUSTIBLE, NULL, CONTRATO.ID_SUBTIPO, AGR.COD_SUBTIPO_COMBUSTIBLE) "
+"  AND CONTRATO.COD_TIPO_COMBUSTIBLE = AGR.COD_TIPO_COMBUSTIBLE "
+"  AND (CALIDAD.COD_PARAMETRO IS NULL OR CALIDAD.COD_PARAMETRO = AGR.COD_PARAM_ENERG_PPTO)"
,nBrowseMode,ResultSet.CONCUR_READ_ONLY);


	// In JDBC, zero means no row limit.
	ps0.setMaxRows(0);
}

	/*=================================================================
	openConnections(). This method opens the connections to DB
	=================================================================*/
	private boolean openConnections() {

		boolean bOk = true;
		this.strError = new String();

		//dbcencom
		if (!bSetConnection) {
			try {
		 		if (conndbcencom == null) {
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GP_CALC_COMPRAS_COMP_1");
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/*=================================================================
	closeConnections(). This method closes the connections to DB
	=================================================================*/
	private boolean closeConnections() {

		boolean bOk = true;
		this.strError = new String();

		//dbcencom

		if (!bSetConnection) {
			try {
				if(conndbcencom != null){
				refPool.freeConnection("dbcencom", "CENCMB_MET_GP_CALC_COMPRAS_COMP_1", conndbcencom);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// This is cleared even if freeConnection throws, so the next openConnections asks the
			// pool again.
			conndbcencom = null;
		}


		return bOk;
	}

	/*=================================================================
	executeQuerys(). This method executes all the querys and gets the
	result sets.
	=================================================================*/
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;


			//Query executing and its resultset saving
			vQueryArgument = (Vector) vArguments.get(0);
			// Four values are expected: the budget configuration id, the element type, and the
			// period start and end as DDMMYYYY strings. A date TO_DATE cannot parse raises an
			// SQLException and surfaces as code -1. A non-String value surfaces as code -2.
			if (vQueryArgument.size() != 4) {
				throw new GcqsQuerySystemException(1,
						"Invalid number of arguments");
			}	

			// This binds CENCMB_PPT_CFG_PRESUP.ID_CFG_PRESUP. The value is parsed through Double,
			// so "7.0" binds 7 and any fraction is truncated.
			ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
			// This binds COD_TIPO_ELEMENTO of the store rows. Those rows must sit under the plant
			// of the budget unit through COD_FUNCIONAL_PADRE.
			ps0.setString(2,(String)vQueryArgument.get(1));
			// Parameters 3 to 8 feed the validity test in placeholder order. A contract matches if
			// the start lies within FEC_VIGENCIA_DESDE..FEC_VIGENCIA_HASTA inclusive, if the end
			// lies within that range inclusive, or if the start is strictly before DESDE and the
			// end strictly after HASTA. The start and end are each bound three times, so these
			// indexes must follow any change to the order of those conditions.
			ps0.setString(3,(String)vQueryArgument.get(2));
			ps0.setString(4,(String)vQueryArgument.get(2));
			ps0.setString(5,(String)vQueryArgument.get(3));
			ps0.setString(6,(String)vQueryArgument.get(3));
			ps0.setString(7,(String)vQueryArgument.get(2));
			ps0.setString(8,(String)vQueryArgument.get(3));

		
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_QRY_GP_CALC_COMPRAS_COMP_1");
			// Only contracts whose COD_ESTADO is among the CENBDT_GLOBAL_CTE values under the
			// signed, valid and in-progress keys are returned. A NULL ID_COMBUSTIBLE or ID_SUBTIPO
			// in the budget fuel configuration removes the filter at that level. The outer join
			// keeps contracts without a CENCMB_CONT_CALIDAD row, with UNIDAD_PCI left null.
			// CENCMB_DATOS_NIVEL_AGR is joined only on fuel type, and on subtype when its subtype
			// is set, so a contract appears once per matching row.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);



			// This is assigned only after the query has run, so a failed execution leaves the
			// previous results in place.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
        
}
