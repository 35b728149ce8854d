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
	<HEAD>
		<META http-equiv="Content-Type" content="text/html; charset=Cp1252">
		<TITLE>CENCMB_MET_GP_CALC_COST_PRECIOS_COMB</TITLE>
	</HEAD>
	<BODY BGCOLOR="#FFFFFF">
	<CENTER><B>Executor class for the  Query System CENCMB_MET_GP_CALC_COST_PRECIOS_COMB</B></CENTER>
	<BR><HR WIDTH="100%"><BR>
	<UL>
		CENCMB_MET_GP_CALC_COST_PRECIOS_COMB Method.<BR>
		
			</UL>
**/
public class CENCMB_MET_GP_CALC_COST_PRECIOS_COMB implements
		IExecutorMethod {
	private String strError = null;

	private String strMethodName = null;

	private Vector vArguments = null; // Vector

	private Vector vResultSet = null; // Vector

	private boolean bSetConnection = false;

	// Queries
	private PreparedStatement ps0 = null;

	private PreparedStatement ps1 = null;

	// Pool
	private Pool refPool = Pool.getInstance();

	// Connections
	private Connection conndbcencom = null;
	
	  


	/**
		Initializes the method.
			@param strMethod The method name.
			@param vArgumentValues Vector of Vector<Vectors>.
			@param lUserId User identifier.
			@param strUserName User name.
			@param lProfileId User profile identifier.
			@param strLanguage Language.
			@param strCountry Country.
			@see IExecutorMethod
	*/
	public void init(String strMethod, Vector vArgumentValues,
			long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
		
	}

	/**
		Sets the Connection attribute of the CENCMB_MET_GP_CALC_COST_PRECIOS_COMB object.
			@param conn The new Connection value.
	*/
	public void setConnection(Connection conn) {
		// A null argument is ignored. Any pooled connection is freed before the caller's
		// connection is adopted, and from then on bSetConnection keeps the pool out of open and
		// close.
		if (conn != null) {
			closeConnections();
			this.conndbcencom = conn;
			this.bSetConnection = true;
		}
	}

	/**
		Gets the MaxNumberOfRecords attribute of the CENCMB_MET_GP_CALC_COST_PRECIOS_COMB object.
			@return The MaxNumberOfRecords value.
			@see com.cydenex.ocen.combustibles.qs
	*/
	public Vector getMaxNumberOfRecords() {

		Vector vMaxNumberOfRecords = new Vector(2);

		// Both entries are 0, matching setMaxRows(0) on ps0 and ps1, which in JDBC means no row
		// limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
		Gets the ResultSet attribute of the CENCMB_MET_GP_CALC_COST_PRECIOS_COMB object.
			@param strQueryName The query name.
			@return The desired ResultSet.
			@throws NameNotFoundException Mantiene el nombre de la query mal.
	*/
	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {
		if (strQueryName.equals("CENCMB_QRY_GP_CALC_COST_PRECIOS_COMB")) {
			// Indexes 0 and 1 follow the insertion order in executeQuerys. This fails if called
			// before a successful execute, because vResultSet is still null.
			return (ResultSet) ((Vector) this.vResultSet.get(0)).get(1);
		}
		if (strQueryName.equals("CENCMB_QRY_GP_CALC_COSTES_LISTA")) {
			return (ResultSet) ((Vector) this.vResultSet.get(1)).get(1);
		}
		
		// Only the two query names above are accepted.
		throw new NameNotFoundException(13L, strQueryName);
	}

	/**
		Executes the Method. Prepares and Invokes the execute  method.
			@return true if success.
			@exception GcqsQuerySystemException Bad number of arguments, etc.
			@see com.cydenex.ocen.combustibles.qs
	*/
	public boolean execute() throws GcqsQuerySystemException {
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
		Executes the Method. Prepares and Invokes the execute  method.
			@param nBrowseMode there is one valor that can be sended. ResultSet.TYPE_FORWARD_ONLY.
			@return true if success.
			@exception GcqsQuerySystemException Bad number of arguments, etc.
			@see com.cydenex.ocen.combustibles.qs
	*/
	public boolean execute(int nBrowseMode)
			throws GcqsQuerySystemException {
		try {
			this.prepare(nBrowseMode);

			return this.executeQuerys();

		} catch (GcqsQuerySystemException ex) {
			// This is rethrown unchanged so its specific code survives. Only SQL errors are mapped
			// to code -1.
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
		Executes the Method. Prepares and Invokes the execute  method.
			@param strMethod	Method Name.
			@param vArgumentsParam List of arguments.
			@return true if success.
			@exception GcqsQuerySystemException Bad number of arguments.
			@see com.cydenex.ocen.combustibles.qs
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return this
				.execute(strMethod, vArgumentsParam,
						ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
		Executes the Method. Prepares and Invokes the execute  method.
			@param strMethod The method name.
			@param vArgumentsParam List of arguments.
			@param nBrowseMode there is one valor that can be sended. ResultSet.TYPE_FORWARD_ONLY.
			@return true if success.
			@exception GcqsQuerySystemException Bad number of arguments.
			@see com.cydenex.ocen.combustibles.qs
	*/
	public boolean execute(String strMethod,
			Vector vArgumentsParam, int nBrowseMode)
			throws GcqsQuerySystemException {
		try {

			// This also returns a pooled connection, so prepare fetches a fresh one. execute(int)
			// skips this step and overwrites ps0 and ps1 directly.
			this.closeStatements();
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			this.prepare(nBrowseMode);

			return this.executeQuerys();

		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
		Returns the result sets.
			@return Vector with the result sets.
	*/
	public Vector getResults() {
		return this.vResultSet;
	}

	/**
		Close all statements of the method.
			@exception SQLException
	*/
	public void closeStatements() throws SQLException {
		this.strError = new String();
		boolean bError = false;
		SQLException sqlex;

		try {
			if (this.ps0 != null) {
				ps0.close();
			}
		} catch (SQLException ex) {
			sqlex = ex;
			this.strError = this.strError + "Msg=" + sqlex.getMessage()
					+ ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// The fields are cleared even when close failed, so a later run always prepares new
		// statements.
		this.ps0 = null;
		try {
			if (this.ps1 != null) {
				ps1.close();
			}
		} catch (SQLException ex) {
			sqlex = ex;
			this.strError = this.strError + "Msg=" + sqlex.getMessage()
					+ ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.ps1 = null;

		// Statement close errors take precedence. Otherwise the message comes from
		// closeConnections, which resets strError before recording its own errors.
		if (bError || (!this.closeConnections())) {
			throw new SQLException(this.strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException,
	GcqsQuerySystemException {
		boolean bArrayExpected = false;
		// Exactly two argument blocks are required, one per query. Block 0 holds a single String[]
		// and block 1 holds three Strings: language, budget configuration id and scenario.
		if (this.vArguments.size() != 2) {
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");
		}
		// The connection is opened before block 0 is validated, so a validation failure leaves it
		// held until closeStatements.
		if (!this.openConnections()) {
			throw new SQLException(this.strError);
		}

		Vector vQueryArgument = (Vector) this.vArguments.get(0);
		if (vQueryArgument.size() != 1) {
			throw new GcqsQuerySystemException(1L,
					"Invalid number of arguments");
		}
		try {
			// QUERY
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(
					"SELECT CONTRATOS_COMB.N_CONTRATOS_COMB,   "
					+"/* Calculamos los precios de combustibles. La primera consulta obtiene    "
					+"los precios para contratos puntuales y de suministro. La segunda obtiene los precios    "
					+"de contratos del tipo marco. */   "
					+"CONTRATOS_COMB.N_COMBUSTIBLE,   "
					+"\t COMB_PRECIOS.FEC_DESDE,   "
					+"\t COMB_PRECIOS.FEC_HASTA,   "
					+"\t COMB_PRECIOS.VALOR,   "
					+"\t COMB_PRECIOS.COD_FORMULA,   "
					+"\t -1 COD_ALMACEN,    "
					+"CONTRATOS_COMB.N_MONEDA   "
					+"FROM CENCMB_CONT_COMB_PRECIOS COMB_PRECIOS,   "
					+"\t CENCMB_CONTRATOS_COMB CONTRATOS_COMB,   "
					+"\t CENCMB_CONTRATOS CONTRATOS   "
					+"WHERE CONTRATOS_COMB.N_CONTRATOS_COMB IN (? ) AND   "
					+"\t CONTRATOS.N_CONTRATOS = CONTRATOS_COMB.N_CONTRATOS AND   "
					+"\t COMB_PRECIOS.N_CONTRATOS_COMB = CONTRATOS_COMB.N_CONTRATOS_COMB AND   "
					+"\t CONTRATOS.COD_TIPO_CONTRATO IN (SELECT VALOR   "
					+"\t \t\t\t\t\t\t\t \tFROM CENBDT_GLOBAL_CTE   "
					+"\t\t\t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_fuel_contracts_type_supply' OR   "
					+"\t\t\t\t\t\t\t\t\t\t GLOBAL_CTE = 'CMB_fuel_contracts_type_punctual')   "
					+"UNION ALL   "
					+"SELECT CONTRATOS_COMB.N_CONTRATOS_COMB,   "
					+"CONTRATOS_COMB.N_COMBUSTIBLE,   "
					+"\t COMB_PRECIOS_MARCO.FEC_DESDE,   "
					+"\t COMB_PRECIOS_MARCO.FEC_HASTA,   "
					+"\t COMB_PRECIOS_MARCO.VALOR,   "
					+"\t COMB_PRECIOS_MARCO.COD_FORMULA,   "
					+"\t COMB_ALMAC.COD_ALMACEN,    "
					+"CONT_MARCO_COMB.N_MONEDA   "
					+"FROM CENCMB_CONTMARCO_COMB CONT_MARCO_COMB,   "
					+"\t CENCMB_CONT_COMB_PRECIOS_MARCO COMB_PRECIOS_MARCO,   "
					+"\t CENCMB_CONTRATOS_COMB CONTRATOS_COMB,   "
					+"\t CENCMB_CONTRATOS CONTRATOS,   "
					+"\t CENCMB_CONT_COMB_ALMAC COMB_ALMAC   "
					+"WHERE CONTRATOS_COMB.N_CONTRATOS_COMB IN (? ) AND   "
					+"\t CONTRATOS.N_CONTRATOS = CONTRATOS_COMB.N_CONTRATOS AND   "
					+"\t CONT_MARCO_COMB.N_CONTRATOS_COMB = CONTRATOS_COMB.N_CONTRATOS_COMB AND   "
					+"\t CONT_MARCO_COMB.N_CONTMARCO_COMB = COMB_PRECIOS_MARCO.N_CONTMARCO_COMB AND   "
					+"\t CONTRATOS.COD_TIPO_CONTRATO = (SELECT VALOR   "
					+"\t \t\t\t\t\t\t\t \tFROM CENBDT_GLOBAL_CTE   "
					+"\t\t\t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_fuel_contracts_type_frame') AND   "
					+"\t COMB_ALMAC.N_CONT_COMB_ALMAC = CONT_MARCO_COMB.N_CONT_COMB_ALMAC"
				); 
			// This flag is set before any cast, so a first-block element that is not a String[]
			// reports code 11.
			bArrayExpected = true;
			if (((String[]) vQueryArgument.get(0)).length == 0) {
				throw new GcqsQuerySystemException(19L,
						"Empty arrays not allowed");
			}
			// The same String[] fills the IN list of both halves of the UNION ALL, at template
			// positions 0 and 1. The list must be non-empty, and code 19 rejects an empty one.
			ptSQL0.setArgumentArray(0, (String[]) vQueryArgument.get(0), 1);
			bArrayExpected = true;
			if (((String[]) vQueryArgument.get(0)).length == 0) {
				throw new GcqsQuerySystemException(19L,
						"Empty arrays not allowed");
			}
			ptSQL0.setArgumentArray(1, (String[]) vQueryArgument.get(0), 1);
			// QUERY
			try {
				// ps0 uses the driver's default result set type, and only ps1 takes nBrowseMode. A
				// missing template argument surfaces as an SQLException and then as code -1.
				this.ps0 = this.conndbcencom.prepareStatement(ptSQL0
						.getCompleteForm());
				this.ps0.setMaxRows(0);
			} catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
		} catch (ClassCastException ex) {
			throw new GcqsQuerySystemException(
					bArrayExpected ? 11L : 12L,
					(bArrayExpected ? "An array value" : "A primitive value")
							+ " was expected");
		}

		// QUERY
		this.ps1 = this.conndbcencom.prepareStatement(
				"SELECT CFG_COSTES.ESCENARIO, CFG_UNID_PRES.DES_UNID_PRESUP,   "
				+"\t CFG_COMBUS.ID_TIPO,   "
				+"\t CFG_COMBUS.ID_SUBTIPO,   "
				+"\t CFG_COMBUS.ID_COMBUSTIBLE,   "
				+"\t CFG_COMBUS.ID_CFG_UNID_PRESUP,   "
				+"\t CFG_COSTES.ID_TIPO_ELEM_COSTE,   "
				+"\t (SELECT TIPO_ELEM.DESCRIPCION   "
				+"\t \t FROM CENBDT_V_CMB_TIPO_ELEM_COSTE TIPO_ELEM   "
				+"\t\t WHERE TIPO_ELEM.CODIGO = CFG_COSTES.ID_TIPO_ELEM_COSTE AND   "
				+"\t\t\t\t \t NVL(TIPO_ELEM.COD_IDIOMA, ? ) = ?   "
				+"\t ) DES_TIPO_ELEM_COSTE,   "
				+"\t CFG_COSTES.ID_ELEM_COSTE,   "
				+"\t DECODE(ID_TIPO_ELEM_COSTE,   "
				+"\t \t (SELECT VALOR   "
				+"\t \t \t\t FROM CENBDT_GLOBAL_CTE   "
				+"\t\t \t\t \t\tWHERE GLOBAL_CTE = 'CMB_GP_tipo_elemento_combustibles'),   "
				+"\t\t \t(SELECT TIPO_ELEM.DESCRIPCION   "
				+"\t \t \tFROM CENBDT_V_CMB_TIPO_ELEM_COSTE TIPO_ELEM   "
				+"\t\t \tWHERE TIPO_ELEM.CODIGO = CFG_COSTES.ID_TIPO_ELEM_COSTE AND   "
				+"\t\t\t\t \t NVL(TIPO_ELEM.COD_IDIOMA, ? ) = ? ),   "
				+"\t\t (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE   "
				+"\t\t \t\t WHERE CSE.CODIGO = CFG_COSTES.ID_ELEM_COSTE AND   "
				+"\t\t\t\t \t NVL(CSE.COD_IDIOMA, ? ) = ? )   "
				+"\t ) DES_ELEM_COSTE,   "
				+"\t CFG_COSTES.VALOR,   "
				+"\t CFG_COSTES.ID_FORMULA,   "
				+"\t CFG_COSTES.ID_MONEDA,   "
				+"\t CFG_COSTES.ID_UNIDAD,   "
				+"\t CFG_COMBUS.ID_UNIDAD_PCI_COMPRA   "
				+"FROM   "
				+"\tCENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,   "
				+"\tCENCMB_PPT_CFG_COMB CFG_COMBUS,   "
				+"\tCENCMB_PPT_CFG_COSTES CFG_COSTES   "
				+"WHERE   "
				+"\t CFG_UNID_PRES.ID_CFG_PRESUP = ? AND   "
				+"\t CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_COMBUS.ID_CFG_UNID_PRESUP AND   "
				+"\t CFG_COMBUS.ID_CFG_COMB = CFG_COSTES.ID_CFG_COMB AND   "
				+"\t (0 = ? OR CFG_COSTES.ESCENARIO = ? )",
				nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		this.ps1.setMaxRows(0);

	}

	private boolean openConnections() {
		boolean bOk = true;
		this.strError = new String();

		// The caller owns a connection supplied through setConnection, so it is never taken from
		// or returned to the pool.
		if (this.bSetConnection) {
			return true;
		}

		try {
			if (this.conndbcencom == null) {
				this.conndbcencom = refPool
						.getConnection("dbcencom",
								"CENCMB_MET_GP_CALC_COST_PRECIOS_COMB");
			}
		} catch (Exception excp) {
			this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}

		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		this.strError = new String();

		if (this.bSetConnection) {
			return true;
		}

		try {
			if (this.conndbcencom != null) {
				refPool.freeConnection("dbcencom",
						"CENCMB_MET_GP_CALC_COST_PRECIOS_COMB", this.conndbcencom);
			}
		} catch (Exception excp) {
			this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
		// The reference is dropped even if freeConnection failed, so the next open asks the pool
		// again.
		this.conndbcencom = null;

		return bOk;
	}

	/**
		Executes the query.
			@exception GcqsQuerySystemException 
			@return true if success.
	*/
	private boolean executeQuerys()
			throws GcqsQuerySystemException {

		try {

			Vector vResultSetAux = new Vector(2);
			
			// Query 0
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_QRY_GP_CALC_COST_PRECIOS_COMB");
			vResultSetQuery.add(1, this.ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Query 1
			Vector vQueryArgument = (Vector) this.vArguments.get(1);
			// The second block is checked only after query 0 has already executed. If this check
			// fails, that result set stays open and vResultSet keeps its previous value.
			if (vQueryArgument.size() != 3) {
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");
			}


			// The language argument fills all six NVL placeholders
			this.ps1.setString(1, (String) vQueryArgument.get(0));
			this.ps1.setString(2, (String) vQueryArgument.get(0));
			this.ps1.setString(3, (String) vQueryArgument.get(0));
			this.ps1.setString(4, (String) vQueryArgument.get(0));
			this.ps1.setString(5, (String) vQueryArgument.get(0));
			this.ps1.setString(6, (String) vQueryArgument.get(0));
			// The second block's argument 1 is parsed as a Double and truncated to a long, so
			// "12.9" binds 12; it filters CFG_UNID_PRES.ID_CFG_PRESUP. A non-numeric string or a
			// null makes this throw, and the generic handler reports it as code -2.
			this.ps1.setLong(7, new Double((String) vQueryArgument.get(1)).longValue());
			// Argument 2 is bound twice, for "0 = ? OR CFG_COSTES.ESCENARIO = ?", so the value 0
			// returns every scenario and any other value returns only that scenario.
			this.ps1.setLong(8, new Double((String) vQueryArgument.get(2)).longValue());
			this.ps1.setLong(9, new Double((String) vQueryArgument.get(2)).longValue());

			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENCMB_QRY_GP_CALC_COSTES_LISTA");
			vResultSetQuery1.add(1, this.ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);
			
			// vResultSet is replaced only after both queries succeed, so getResultSet never mixes
			// results from two runs.
			this.vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
