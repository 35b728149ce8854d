/*
 * Runs two parameterised queries on the "dbcencom" connection and hands their open result sets
 * back through the IExecutorMethod contract: one over CENCMB_PREFACTURAS and one over
 * CENCMB_COMPR_PAGO, both filtered by the same five kinds of argument. Arguments arrive through
 * init or the two-argument execute overloads, and execute runs prepare, which checks the argument
 * blocks, obtains the connection and prepares both statements. It then runs executeQuerys, which
 * binds each block and stores the results for getResultSet and getResults. closeStatements
 * releases the statements and returns a pooled connection. A connection given through
 * setConnection belongs to the caller, and the pool is then never touched.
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

public class CENCMB_GET_SAP_FI_TRANSIT_INFO_TO_SEND_SAP_METHOD implements IExecutorMethod
{
	/**
	 * Collects error text from opening and closing steps; it becomes the message of the
	 * SQLException thrown by prepare or closeStatements.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Expected to hold two Vectors, one per query and in query order, each with five String
	 * values.
	 */
	private Vector vArguments = null;
	/**
	 * Holds two [queryName, ResultSet] pairs, index 0 for the prefactura query and index 1 for the
	 * CENCMB_COMPR_PAGO query; it stays null until executeQuerys first succeeds.
	 */
	private Vector vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections skip the pool, so the caller's connection is
	 * neither fetched nor freed nor nulled here.
	 */
	private boolean bSetConnection = false;
	
	// Statements preparados
	private PreparedStatement psPrefact = null;
	private PreparedStatement psCompPago = null;
	
	// Conexión al pool de conexiones
	private Pool refPool = Pool.getInstance();
	
	// Connection para cada data base
	private Connection conndbcencom = null;

	/**
	 * Only the method name and argument blocks are kept; user, profile and locale values are
	 * ignored, and no connection is opened until execute runs.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	/**
	 * A null connection is ignored. Otherwise any connection taken from the pool is freed first,
	 * because after the flag is set closeConnections no longer releases it.
	 */
	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
	
	/**
	 * Returns a two-element Vector of Integer zeros whatever the arguments or results.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(2);
	
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
	
		return vMaxNumberOfRecords;
	}

	/**
	 * The name picks the pair index (0 for the prefactura query, 1 for the other), and element 1
	 * of that pair is the ResultSet. Any other name raises NameNotFoundException with code 13. A
	 * successful execute must come first so that vResultSet is filled.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENCMB_GET_SAP_FI_TRANS_PREFACT_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
	
		if (strQueryName.equals("CENCMB_GET_SAP_FI_TRANS_COMPPAGO_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
	
		throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException
	{
		// Forward-only scrolling is the default browse mode.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Runs with the arguments already stored by init. An SQLException from prepare is rethrown as
	 * GcqsQuerySystemException with code -1.
	 */
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
		
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException((long) -1, ex.toString());
		}
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws isf.util.GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statements first. When the connection came from the pool, this
			// also frees it, so prepare fetches a new one. Any failure here surfaces as code -1.
			closeStatements();
			
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);
			
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException((long) -1, ex.toString());
		}
	}
	
	public Vector getResults()
	{
		return vResultSet;
	}
	
	/**
	 * Each statement is closed in its own try block so a failure on the first still lets the
	 * second close. Both references are nulled even when close fails. Any failure, including one
	 * from closeConnections, ends in an SQLException that carries strError.
	 */
	public void closeStatements() throws SQLException
	{
		boolean bError = false;
		strError = new String();
		
		try
		{
			if (psPrefact != null)
				psPrefact.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		
		psPrefact = null;
		
		try
		{
			if (psCompPago != null)
				psCompPago.close();		
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		
		psCompPago = null;

		if(bError || ! closeConnections())
			throw new SQLException(strError);
	}
	
	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{
		// Exactly two argument blocks are required, one per prepared query; any other count fails
		// with code 6 before a connection is touched.
		if (vArguments.size() != 2)
			throw new GcqsQuerySystemException(
							6, "Arguments blocks and number queries do not match");
							
		// A false result means the pool fetch failed, and the pool's message is in strError.
		if (! openConnections())
			throw new SQLException(strError);
		
		// Preparar QUERY 1: <QUERY_ID CENCMB_GET_SAP_FI_TRANS_PREFACT_QUERY>
		psPrefact = conndbcencom.prepareStatement(
			"SELECT"
			+"   \t (SELECT M.DESCRIPCION FROM CENCMB_PARAM_FUNC_COMB PARAM, CENBDT_V_MONEDAS M"
			+"   \t WHERE PARAM.COD_PARAM_FUNC = 'MON' AND PARAM.COD_EMPRESA = US.COD_EMPRESA AND M.CODIGO (+) = PARAM.COD_VALOR_PARAM) AS DS_MONEDA,"
			+"\t   \t (select M.DESCRIPCION from CENBDT_V_MONEDAS M where M.CODIGO = PREFACT.N_MONEDA_PREF) as DS_MONEDA_DOC,"
			+"   \t ENV.COD_TIPO_AGRUPACION,"
			+"   \t ? AS COD_TIPO_DOCUMENTO,"
			+"   \t PREFACT.N_CONCEPTOS_MARCO, "
			+"   \t DECODE(ABS(PREFACT.IMP_PREFACT2), PREFACT.IMP_PREFACT2, NULL, '-') AS SIGNO,"
			+"   \t ABS(PREFACT.IMP_PREFACT2) AS IMPORTE,"
			+"   \t ABS(PREFACT.IMP_PREFACT) as IMPORTE_DOC,"
			+"   \t PREFACT.COD_TIPO_CAMBIO AS TIPO_CAMBIO,"
			+"   \t PREFACT.CANTIDAD,"
			+"   \t PREFACT.N_PREFACTURAS AS N_ENTIDAD,"
			+"   \t US.N_COMBUSTIBLE,"
			+"   \t US.COD_SUBTIPO_COMBUSTIBLE,"
			+"   \t US.COD_TIPO_COMBUSTIBLE,"
			+"   \t DECODE( C_MARCO.COD_TIPO_CONCEPTO, 'LI',"
			+"   \t \t\t (SELECT TO_NUMBER(NVL(C_SERV_LIB.COD_NATURALEZA_COSTE,0))"
			+"   \t \t\t FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB"
			+"   \t \t \t WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO"
			+"   \t\t\t AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO),"
			+"   \t\t\tDECODE(C_MARCO.COD_TIPO_CONCEPTO, 'CS',"
			+"   \t\t\t\tDECODE( (SELECT SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS SERV"
			+"   \t\t\t\t \t\t WHERE SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS),'CON',"
			+"   \t\t\t\t\t\t\t (SELECT TO_NUMBER(NVL(C_SERV_LIB.COD_NATURALEZA_COSTE,0))"
			+"   \t\t \t\t \t\t\t FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB"
			+"   \t\t \t \t\t\t\t WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO"
			+"   \t\t\t\t\t\t\t AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO),"
			+"   \t\t\t\t\t\t(SELECT DISTINCT TO_NUMBER(NVL(C_SERV_LIB.COD_NATURALEZA_COSTE,0))"
			+"   \t \t\t \t\t\tFROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB, CENCMB_CONTSERV_CONCEPTOS SERV"
			+"   \t \t \t\t\t\tWHERE C_SERV_LIB.N_CONCEPTO = SERV.N_CONCEPTO"
			+"   \t\t\t\t\t\tAND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO"
			+"   \t\t\t\t\t\tAND SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS"
			+"   \t\t\t\t\t\tAND ROWNUM = 1)), 1)) AS NATURALEZA_DAF,"
			+"   \t ENV.N_ENVIO_SISTEMA_ECONOMICO,"
			+"   \t ENV.COD_ALMACEN,"
			+"   \t ENV.COD_CENTRAL,"
			+"   \t PREFACT.N_UNIDAD_SUMIN,"
			+"   \t PREFACT.COD_PREFAC as REFERENCIA,"
			+"   \t PREFACT.FEC_ALTA AS FEC_EMISION,"
			+"   \t 1 AS CIERRE_MENSUAL,"
			+"   \t ("
			+"   \t SELECT CONTRATA.COD_EXTERNO"
			+"   \t\tFROM"
			+"   \t\t \t CENCMB_CONCEPTOS_MARCO CMARCO,"
			+"   \t\t\t CENBDT_V_SUMINISTRADORES CONTRATA"
			+"   \t\tWHERE"
			+"   \t\t\t CMARCO.N_CONCEPTOS_MARCO = PREFACT.N_CONCEPTOS_MARCO"
			+"   \t\t\t AND CONTRATA.COD_CONTRATA = CMARCO.N_SUMIN"
			+"   \t ) AS COD_PROVEEDOR_EXT,"
			+"   \t ("
			+"   \t SELECT CONTRATA.EMP_CIF"
			+"   \t\tFROM"
			+"   \t\t \t CENCMB_CONCEPTOS_MARCO CMARCO,"
			+"   \t\t\t CENBDT_V_SUMINISTRADORES CONTRATA"
			+"   \t\tWHERE"
			+"   \t\t\t CMARCO.N_CONCEPTOS_MARCO = PREFACT.N_CONCEPTOS_MARCO"
			+"   \t\t\t AND CONTRATA.COD_CONTRATA = CMARCO.N_SUMIN"
			+"   \t ) AS CIF_PROVEEDOR"
			+"   FROM " 
			+"   (SELECT ENV.N_ENVIO_SISTEMA_ECONOMICO,"
			+"   \t\t\tENV.MES,"
			+"   \t\t\tCFG.COD_CENTRAL,"
			+"   \t\t\tCFG.COD_ALMACEN,"
			+"   \t\t\tCFG.COD_TIPO_AGRUPACION"
			+"   \t FROM CENCMB_CONFIG_ENVIO_SIE CFG,"
			+"   \t \t CENCMB_ENVIOS_SISTEMA_ECONOMIC ENV"
			+"   \t WHERE"
			+"   \t \t CFG.COD_TIPO_AGRUPACION IN ('IN', 'EO')\t"
			+"   \t\t AND CFG.FLAG_ENVIO_SIST_ECON = 1"
			+"   \t\t AND CFG.COD_CENTRAL IS NULL"
			+"   \t\t AND ENV.N_CONFIG_ENVIO_SIE = CFG.N_CONFIG_ENVIO_SIE"
			+"   \t\t AND ENV.MES = ? ) ENV,"
			+"   \tCENCMB_MARCOS_ENTREGA MARCO,"
			+"   \tCENCMB_UNIDAD_SUMIN US,"
			+"   \tCENCMB_CONCEPTOS_MARCO C_MARCO,"
			+"   \tCENCMB_PREFACTURAS PREFACT"
			+"   WHERE"
			+"   \t NVL(MARCO.COD_ALMACEN_ENTREGAS,0) = NVL(ENV.COD_ALMACEN,0)"
			+"   \t AND C_MARCO.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA"
			+"   \t AND PREFACT.N_CONCEPTOS_MARCO = C_MARCO.N_CONCEPTOS_MARCO"
			+"   \t AND PREFACT.COD_ESTADO = ?"
			+"   \t AND PREFACT.FLAG_ENVIO_SIST_ECON IS NULL"
			+"   \t AND TO_CHAR(PREFACT.FEC_HASTA, 'YYYYMM') = TO_CHAR(ENV.MES,'YYYYMM')"
			+"   \t AND US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN"
			+"   \t AND US.COD_TIPO_UD_SUMIN <> ?"
			+"   \t AND US.COD_EMPRESA = ?"
			, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			
		// In the query above, SIGNO is '-' only for a negative IMP_PREFACT2, because ABS differs
		// from the value. For example, -150 gives SIGNO '-' and IMPORTE 150, and 150 gives a null
		// SIGNO. NATURALEZA_DAF reads COD_NATURALEZA_COSTE for concept type 'LI' and also for 'CS'
		// when the contract's payment condition is 'CON'. For other 'CS' rows it takes the first
		// match over the contract's concepts, and for any other type it is 1. Rows must have a
		// null send flag and a FEC_HASTA in the same year and month as the bound MES. NVL lets a
		// null delivery warehouse match a null configured warehouse. A max-rows value of 0 means
		// no row limit in JDBC.
		psPrefact.setMaxRows(0);

		// Preparar QUERY 2: <QUERY_ID CENCMB_GET_SAP_FI_TRANS_COMPPAGO_QUERY>
		psCompPago = conndbcencom.prepareStatement(
			"SELECT"
			+"   \t (SELECT M.DESCRIPCION FROM CENCMB_PARAM_FUNC_COMB PARAM, CENBDT_V_MONEDAS M"
			+"   \t WHERE PARAM.COD_PARAM_FUNC = 'MON' AND PARAM.COD_EMPRESA = US.COD_EMPRESA AND M.CODIGO (+) = PARAM.COD_VALOR_PARAM) AS DS_MONEDA,"
			+"\t   \t (select M.DESCRIPCION from CENBDT_V_MONEDAS M where M.CODIGO = COMPP.N_MONEDA_COMPR) as DS_MONEDA_DOC,"
			+"   \t ENV.COD_TIPO_AGRUPACION,"
			+"   \t ? AS COD_TIPO_DOCUMENTO,"
			+"   \t COMPP.N_CONCEPTOS_MARCO,"
			+"   \t COMPP.N_COMPR_PAGO AS N_ENTIDAD,"
			+"   \t TO_NUMBER(1) AS NATURALEZA_DAF,"
			+"   \t ENV.N_ENVIO_SISTEMA_ECONOMICO,"
			+"   \t ENV.COD_ALMACEN,"
			+"   \t ENV.COD_CENTRAL,"
			+"   \t COMPP.N_UNIDAD_SUMIN,"
			+"   \t US.N_COMBUSTIBLE,"
			+"   \t US.COD_SUBTIPO_COMBUSTIBLE,"
			+"   \t US.COD_TIPO_COMBUSTIBLE,"
			+"   \t COMPP.COD_COMP_PAGO as REFERENCIA,"
			+"   \t COMPP.FEC_ALTA AS FEC_EMISION, "
			+"   \t DECODE(ABS(COMPP.IMP_COMPR2), COMPP.IMP_COMPR2, NULL, '-') AS SIGNO,"
			+"   \t ABS(COMPP.IMP_COMPR2) AS IMPORTE,"
			+"   \t ABS(COMPP.IMP_COMPR) as IMPORTE_DOC,"
			+"   \t COMPP.COD_TIPO_CAMBIO as TIPO_CAMBIO,"
			+"   \t COMPP.CANTIDAD,"
			+"   \t 1 AS CIERRE_MENSUAL,"
			+"   \t ("
			+"   \t SELECT CONTRATA.COD_EXTERNO"
			+"   \t\tFROM"
			+"   \t\t \t CENCMB_CONCEPTOS_MARCO CMARCO,"
			+"   \t\t\t CENBDT_V_SUMINISTRADORES CONTRATA"
			+"   \t\tWHERE"
			+"   \t\t\t CMARCO.N_CONCEPTOS_MARCO = COMPP.N_CONCEPTOS_MARCO"
			+"   \t\t\t AND CONTRATA.COD_CONTRATA = CMARCO.N_SUMIN"
			+"   \t ) AS COD_PROVEEDOR_EXT,"
			+"   \t ("
			+"   \t SELECT CONTRATA.EMP_CIF"
			+"   \t\tFROM"
			+"   \t\t \t CENCMB_CONCEPTOS_MARCO CMARCO,"
			+"   \t\t\t CENBDT_V_SUMINISTRADORES CONTRATA"
			+"   \t\tWHERE"
			+"   \t\t\t CMARCO.N_CONCEPTOS_MARCO = COMPP.N_CONCEPTOS_MARCO"
			+"   \t\t\t AND CONTRATA.COD_CONTRATA = CMARCO.N_SUMIN"
			+"   \t ) as CIF_PROVEEDOR"
			+"   FROM " 
			+"   (SELECT ENV.N_ENVIO_SISTEMA_ECONOMICO,"
			+"   \t\t\tENV.MES,"
			+"   \t\t\tCFG.COD_CENTRAL,"
			+"   \t\t\tCFG.COD_ALMACEN,"
			+"   \t\t\tCFG.COD_TIPO_AGRUPACION"
			+"   \t FROM CENCMB_CONFIG_ENVIO_SIE CFG,"
			+"   \t \t CENCMB_ENVIOS_SISTEMA_ECONOMIC ENV"
			+"   \t WHERE"
			+"   \t \t CFG.COD_TIPO_AGRUPACION IN ('IN', 'EO')\t"
			+"   \t\t AND CFG.FLAG_ENVIO_SIST_ECON = 1"
			+"   \t\t AND CFG.COD_CENTRAL IS NULL"
			+"   \t\t AND ENV.N_CONFIG_ENVIO_SIE = CFG.N_CONFIG_ENVIO_SIE"
			+"   \t\t AND ENV.MES = ? ) ENV,"
			+"   \tCENCMB_MARCOS_ENTREGA MARCO,"
			+"   \tCENCMB_UNIDAD_SUMIN US,"
			+"   \tCENCMB_CONCEPTOS_MARCO C_MARCO,"
			+"   \tCENCMB_COMPR_PAGO COMPP"
			+"   WHERE"
			+"   \t NVL(MARCO.COD_ALMACEN_ENTREGAS,0) = NVL(ENV.COD_ALMACEN,0)"
			+"   \t AND C_MARCO.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA"
			+"   \t AND COMPP.N_CONCEPTOS_MARCO = C_MARCO.N_CONCEPTOS_MARCO"
			+"   \t AND COMPP.COD_ESTADO = ?"
			+"   \t AND COMPP.FLAG_ENVIO_SIST_ECON IS NULL"
			+"   \t AND TO_CHAR(COMPP.FEC_HASTA, 'YYYYMM') = TO_CHAR(ENV.MES,'YYYYMM')"
			+"   \t AND US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN"
			+"   \t AND US.COD_TIPO_UD_SUMIN <> ?"
			+"   \t AND US.COD_EMPRESA = ?"
			, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			
			// The CENCMB_COMPR_PAGO query follows the same joins and filters but fixes
			// NATURALEZA_DAF at 1. Its five placeholders come in the same order (document type,
			// month, state, excluded unit type, company), so executeQuerys binds both queries
			// identically.
			psCompPago.setMaxRows(0);
	}

	/**
	 * The pool is asked only when no caller connection was set and none is held yet, so repeated
	 * executes reuse one pooled connection. Failures are caught, recorded in strError and reported
	 * as false instead of thrown.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		if(! bSetConnection)
		{		
			// Recogida de conexiones a la pool.
			try
			{
				if(conndbcencom == null)
					conndbcencom = refPool.getConnection(
								"dbcencom",
								"CENCMB_GET_SAP_FI_TRANSIT_INFO_TO_SEND_SAP_METHOD");
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		
		return bOk;		
	}
	
	/**
	 * Only pool-owned connections are freed. The reference is nulled even when freeing fails, so
	 * the next openConnections fetches a fresh one.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		// Liberación de las conexiones al pool
		if(! bSetConnection)
		{		
			try
			{
				if(conndbcencom != null)
					refPool.freeConnection(
							"dbcencom",
							"CENCMB_GET_SAP_FI_TRANSIT_INFO_TO_SEND_SAP_METHOD",
							conndbcencom);
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
				
			conndbcencom = null;		
		}

		return bOk;
	}
	
	/**
	 * Results are gathered in a local Vector and published to vResultSet only after both queries
	 * run, so a failure keeps the previous results. SQLException maps to code -1, a wrong block
	 * size to code 1, and other failures such as a cast error, a bad date or number to code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(2);
			
			// QUERY 1
			Vector vQueryArgument = (Vector) vArguments.get(0);
			
			if (vQueryArgument.size() != 5)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
			psPrefact.setString(1, ((String) vQueryArgument.get(0)));
			// The month argument is parsed by DateConverse.stringToDate and bound as a
			// java.sql.Date to the ENV.MES comparison.
			psPrefact.setDate(2, new java.sql.Date(isf.util.DateConverse.stringToDate(((String) vQueryArgument.get(1))).getTime()));
			psPrefact.setString(3, ((String) vQueryArgument.get(2)));
			psPrefact.setString(4, ((String) vQueryArgument.get(3)));
			// The company code is parsed as a Double and truncated, so "12.0" and "12.9" both bind
			// as 12.
			psPrefact.setLong(5, (new Double(((String) vQueryArgument.get(4)))).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_SAP_FI_TRANS_PREFACT_QUERY");
			vResultSetQuery.add(1, psPrefact.executeQuery());
			// Each pair keeps the query name beside its ResultSet; getResultSet reaches the set by
			// position, not by this name.
			vResultSetAux.add(0, vResultSetQuery);
			
			// QUERY 2
			Vector vQueryArgumentCompPago = (Vector) vArguments.get(1);
			if (vQueryArgumentCompPago.size() != 5)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
			psCompPago.setString(1, ((String) vQueryArgumentCompPago.get(0)));
			psCompPago.setDate(2, new java.sql.Date(isf.util.DateConverse.stringToDate(((String) vQueryArgumentCompPago.get(1))).getTime()));
			psCompPago.setString(3, ((String) vQueryArgumentCompPago.get(2)));
			psCompPago.setString(4, ((String) vQueryArgumentCompPago.get(3)));
			// The company code is bound with the same Double-to-long truncation as the first
			// query.
			psCompPago.setLong(5, (new Double(((String) vQueryArgumentCompPago.get(4)))).longValue());
			
			Vector vResultSetQueryCompPago = new Vector(2);
			vResultSetQueryCompPago.add(0, "CENCMB_GET_SAP_FI_TRANS_COMPPAGO_QUERY");
			vResultSetQueryCompPago.add(1, psCompPago.executeQuery());	
			vResultSetAux.add(1, vResultSetQueryCompPago);

			// Assigned only here, after both result sets exist, so callers never see a half-filled
			// result vector.
			vResultSet = vResultSetAux;
		}
		
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(
							-1, sqlex.toString());
		}	
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(
							-2, ex.toString());		
		}
		
		// The method always returns true when it returns, and failures reach the caller only as
		// exceptions.
		return true;
	}
	
}
