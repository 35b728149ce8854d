/*
 * Gathers four sets of rows for one month's close, each from its own SQL query: pre-invoices,
 * payment vouchers, purchase-value rows split by warehouse, and consumption values. Callers pass a
 * Vector of four argument blocks, and execute runs the queries in that order. Each run closes the
 * previous statements, gets a connection from the pool unless the caller supplied one, prepares
 * all four statements with the requested result-set type, binds and runs them, and stores the four
 * open ResultSets. The results stay readable until the next execute or closeStatements call,
 * because closing the statements also closes their ResultSets.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Implements the query-system executor contract: init or execute supplies the argument blocks,
 * execute runs the queries, and getResultSet or getResults reads the rows. The prepared
 * statements, the connection and the stored results are instance state, so one instance should not
 * be shared across concurrent executions.
 */
public class CENCMB_GET_SAP_FI_CLOSE_INFO_SISTEM_ECONOMIC_METHOD implements IExecutorMethod
{
	/**
	 * Collects driver and pool error messages, separated by CRLF, and becomes the message of the
	 * SQLException thrown by closeStatements or prepare. openConnections and closeConnections
	 * reset it to empty each time they run.
	 */
	private String                strError           = null;
	private String                strMethodName      = null;
	/**
	 * Holds exactly four Vectors, in query order: pre-invoice, payment voucher, transfer and
	 * consumption value. Each inner Vector holds String values that executeQuerys converts to the
	 * types its parameters need.
	 */
	private Vector                vArguments         = null;
	/**
	 * After a successful run, holds four two-element Vectors of the form [query name, ResultSet],
	 * in the same order as the argument blocks. It stays null until the first run in which all
	 * four queries succeed.
	 */
	private Vector                vResultSet         = null;

	/**
	 * Becomes true once a caller passes a connection through setConnection. From then on,
	 * openConnections and closeConnections leave the pool alone, and the caller owns that
	 * connection.
	 */
	private boolean                 bSetConnection   = false;
	private PreparedStatement psPrefact   = null;
	private PreparedStatement psCompPago   = null;
	private PreparedStatement psTransfer   = null;
	private PreparedStatement psVaExist   = null;

	private Pool                  refPool            = Pool.getInstance();
	/**
	 * Either a connection taken from the pool under the name "dbcencom", or one injected by the
	 * caller. Every statement in prepare is created on it.
	 */
	private Connection            conndbcencom         = null;

	/**
	 * Keeps only the method name and the argument blocks. The user, profile and locale values are
	 * not stored anywhere in this class.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
                     long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null argument is ignored. A non-null one first causes any connection this instance took
	 * from the pool to be returned, and only then is the new one adopted. Statements that are
	 * already prepared are not closed here.
	 */
	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			closeConnections();
			this.conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns one entry per query, in query order, and every entry is 0. That matches the
	 * setMaxRows(0) calls in prepare, which JDBC reads as no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(4);

                                		vMaxNumberOfRecords.add(0, new Integer(0));
                                		vMaxNumberOfRecords.add(1, new Integer(0));
                                		vMaxNumberOfRecords.add(2, new Integer(0));
                                		vMaxNumberOfRecords.add(3, new Integer(0));
                                
		return vMaxNumberOfRecords;
	}

	/**
	 * Maps a query name to its slot in vResultSet: 0 pre-invoice, 1 payment voucher, 2 transfer, 3
	 * consumption value. It is only usable after a successful execute, since vResultSet is null
	 * before that. Any other name raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if(strQueryName.equals("CENCMB_GET_SAP_FI_PREFACT_TO_SEND_QUERY"))
			return(ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if(strQueryName.equals("CENCMB_GET_SAP_FI_COMPPAGO_TO_SEND_QUERY"))
			return(ResultSet)((Vector)vResultSet.get(1)).get(1);
		else if(strQueryName.equals("CENCMB_GET_SAP_FI_TRANSFERENCIAS_TO_SEND_QUERY"))
			return(ResultSet)((Vector)vResultSet.get(2)).get(1);
		else if(strQueryName.equals("CENCMB_GET_SAP_FI_VAEXISN_TO_SEND_SAP_QUERY"))
			return(ResultSet)((Vector)vResultSet.get(3)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	}

	/**
	 * execute method
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		// 1003 is the value of ResultSet.TYPE_FORWARD_ONLY, so by default the returned cursors can
		// only move forward.
		return this.execute(1003);
	}

	/**
	 * nBrowseMode is handed to prepareStatement as the result-set type, for example
	 * TYPE_SCROLL_INSENSITIVE when the caller needs to scroll. Any SQLException from closing,
	 * preparing or connecting comes back as GcqsQuerySystemException with code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{

		try
		{
			/**
			 * Creates the statements and assignates its connection
			 * If there is a connection established then is saved in conndbcencom
			 * Else, try to get a connection from pool instance
			 */
			this.closeStatements();
			// Statements are prepared again on every run, so a new browse mode or a new connection
			// always takes effect.
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		}catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * Replaces the stored method name and argument blocks, then runs with forward-only cursors.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws
		GcqsQuerySystemException
	{
		return this.execute(strMethod, vArgumentsParam, 1003);
	}

	/**
	 * Closing comes first, while the old statements are still known, so a failed run never leaves
	 * the previous statements open alongside new ones.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws
		GcqsQuerySystemException
	{
		try
		{
			/**
			 * Close existings statements and connection
			 * Before to prepare with another arguments
			 */
			this.closeStatements();
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		}catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults()
	{
		return this.vResultSet;
	}

	/**
	 * Closes each statement in its own try block, so a failure on one does not stop the others
	 * from closing, and it nulls every reference either way. Closing a statement also closes its
	 * ResultSet, so rows from the previous run become unreadable.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			if(psPrefact != null)  psPrefact.close();
		}catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psPrefact = null;
		try
		{
			if(psCompPago != null)  psCompPago.close();
		}catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psCompPago = null;
		try
		{
			if(psTransfer != null)  psTransfer.close();
		}catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psTransfer = null;
		try
		{
			if(psVaExist != null)  psVaExist.close();
		}catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psVaExist = null;
		try
		{
			// Because of short-circuit evaluation, closeConnections runs only when all four
			// statements closed cleanly. Otherwise the accumulated statement errors are thrown and
			// the connection is kept. When closeConnections fails, strError holds only its own
			// message, because it resets the field.
			if(!bError && this.closeConnections())
				return ;
			else
				throw new SQLException(strError);
		}catch(SQLException ex)
		{
			throw ex;
		}
	}

	/**
	 * Requires exactly four argument blocks and rejects any other count with code 6. It then opens
	 * the connection, and a failure there surfaces as an SQLException carrying the pool's message.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		//Check that the number of parameters matches with the number of queries
		if(vArguments.size() != 4)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		//Prepare the connection
		if(!this.openConnections())
			throw new SQLException(strError);
		// Pre-invoice query, six parameters: document type, grouping number (0 disables the
		// grouping filter), grouping type, central, month of the send, and pre-invoice state. The
		// ENV inline view picks the sends of enabled configurations for that central and month.
		// Only pre-invoices whose FEC_HASTA falls in the same year-month and whose
		// FLAG_ENVIO_SIST_ECON is null are returned. SIGNO is '-' only for a negative amount, and
		// IMPORTE is always absolute: -150.25 gives SIGNO '-' and IMPORTE 150.25. NATURALEZA_DAF
		// comes from the cost-element table for 'LI' concepts, and for 'CS' concepts it depends on
		// the contract's payment condition. Any other concept type gives 1.
		psPrefact = conndbcencom.prepareStatement(
			"SELECT   \r\n" +
			"\t(SELECT M.DESCRIPCION FROM CENCMB_PARAM_FUNC_COMB PARAM, CENBDT_V_MONEDAS M   \r\n" +
			"\tWHERE PARAM.COD_PARAM_FUNC = 'MON' AND PARAM.COD_EMPRESA = US.COD_EMPRESA AND M.CODIGO (+) = PARAM.COD_VALOR_PARAM) AS DS_MONEDA,\t   \r\n" +
			"\t(SELECT M.DESCRIPCION FROM CENBDT_V_MONEDAS M WHERE M.CODIGO = PREFACT.N_MONEDA_PREF) AS DS_MONEDA_DOC,   \r\n" +
			"\tENV.COD_TIPO_AGRUPACION,   \r\n" +
			"\t? AS COD_TIPO_DOCUMENTO,   \r\n" + 
			"\tPREFACT.N_CONCEPTOS_MARCO,    \r\n" +
			"\tDECODE(ABS(PREFACT.IMP_PREFACT2), PREFACT.IMP_PREFACT2, NULL, '-') AS SIGNO,   \r\n" +
			"\tABS(PREFACT.IMP_PREFACT2) AS IMPORTE,   \r\n" +
			"\tABS(PREFACT.IMP_PREFACT) AS IMPORTE_DOC,   \r\n" +
			"\tPREFACT.COD_TIPO_CAMBIO AS TIPO_CAMBIO,   \r\n" +
			"\tPREFACT.CANTIDAD,   \r\n" + 
			"\tPREFACT.N_PREFACTURAS AS N_ENTIDAD,   \r\n" +
			"\tUS.N_COMBUSTIBLE,   \r\n" +
			"\tUS.COD_SUBTIPO_COMBUSTIBLE,   \r\n" +
			"\tUS.COD_TIPO_COMBUSTIBLE,   \r\n" +
			"\tDECODE(\tC_MARCO.COD_TIPO_CONCEPTO, 'LI',   \r\n" +
			"\t\t\t(SELECT TO_NUMBER(NVL(C_SERV_LIB.COD_NATURALEZA_COSTE,0))   \r\n" +
			"\t\t\t FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB   \r\n" +
			"\t\t \t WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO   \r\n" +
			"\t\t\t   AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO),   \r\n" +
			"\t\t\t\t\t\t\t\tDECODE(C_MARCO.COD_TIPO_CONCEPTO, 'CS',   \r\n" +
			"\t\t\t\t\t\t\t\t\tDECODE(\t(SELECT SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS SERV   \r\n" +
			"\t\t\t \t\t\t WHERE SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS),'CON',   \r\n" +
			"\t\t\t\t\t\t\t\t\t\t\t\t(SELECT TO_NUMBER(NVL(C_SERV_LIB.COD_NATURALEZA_COSTE,0))   \r\n" +
			"\t\t \t\t\t\t\t\t \t FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB   \r\n" +
			"\t\t \t \t\t\t\t\t WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO   \r\n" +
			"\t\t\t\t\t\t\t\t\t\t   AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO),   \r\n" +
			"\t\t\t\t\t\t\t\t\t\t\t\t(SELECT DISTINCT TO_NUMBER(NVL(C_SERV_LIB.COD_NATURALEZA_COSTE,0))   \r\n" +
			"\t \t\t \t\t\t\t\t\tFROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB, CENCMB_CONTSERV_CONCEPTOS SERV   \r\n" +
			"\t \t \t\t\t\t\t\t\t\tWHERE C_SERV_LIB.N_CONCEPTO = SERV.N_CONCEPTO   \r\n" +
			"\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tAND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO   \r\n" +
			"\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tAND SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS   \r\n" +
			"\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tAND ROWNUM = 1)), 1)) AS NATURALEZA_DAF,   \r\n" +
			"\tENV.N_ENVIO_SISTEMA_ECONOMICO,   \r\n" +
			"\tENV.COD_ALMACEN,   \r\n" + 
			"\tENV.COD_CENTRAL,   \r\n" +
			"\tPREFACT.N_UNIDAD_SUMIN,   \r\n" +
			"\tPREFACT.COD_PREFAC as REFERENCIA,   \r\n" + 
			"\tPREFACT.FEC_ALTA AS FEC_EMISION,   \r\n" + 
			"\t1 AS CIERRE_MENSUAL,   \r\n" +
			"\t(   \r\n" + 
			"\tSELECT CONTRATA.COD_EXTERNO   \r\n" +
			"\t\tFROM   \r\n" + 		
			"\t\t\t CENCMB_CONCEPTOS_MARCO CMARCO,   \r\n" +
			"\t\t\t CENBDT_V_SUMINISTRADORES CONTRATA   \r\n" +
			"\t\tWHERE   \r\n" + 		
			"\t\t\t CMARCO.N_CONCEPTOS_MARCO = PREFACT.N_CONCEPTOS_MARCO   \r\n" +
			"\t\t\t AND CONTRATA.COD_CONTRATA = CMARCO.N_SUMIN   \r\n" +
			"\t ) AS COD_PROVEEDOR_EXT,   \r\n" +
			"\t(   \r\n" + 
			"\tSELECT CONTRATA.EMP_CIF   \r\n" +
			"\t\tFROM   \r\n" + 		
			"\t\t\t CENCMB_CONCEPTOS_MARCO CMARCO,   \r\n" +
			"\t\t\t CENBDT_V_SUMINISTRADORES CONTRATA   \r\n" +
			"\t\tWHERE   \r\n" + 		
			"\t\t\t CMARCO.N_CONCEPTOS_MARCO = PREFACT.N_CONCEPTOS_MARCO   \r\n" +
			"\t\t\t AND CONTRATA.COD_CONTRATA = CMARCO.N_SUMIN   \r\n" +
			"\t ) AS CIF_PROVEEDOR\t   " +
			"FROM   \r\n" +
			" (SELECT ENV.N_ENVIO_SISTEMA_ECONOMICO,   \r\n" +
			"\t\t\tENV.MES,   \r\n" + 
			"\t\t\tCFG.COD_CENTRAL,   \r\n" +
			"\t\t\tCFG.COD_ALMACEN,   \r\n" +
			"\t\t\tCFG.COD_TIPO_AGRUPACION   \r\n" +
			"\t FROM CENCMB_CONFIG_ENVIO_SIE CFG,   \r\n" + 
			"\t \t CENCMB_ENVIOS_SISTEMA_ECONOMIC ENV   \r\n" +
			"\t WHERE   \r\n" + 
			"\t \t (? = 0 OR CFG.COD_TIPO_AGRUPACION = ? )   \r\n" +
			"\t\t AND CFG.FLAG_ENVIO_SIST_ECON = 1   \r\n" +
			"\t\t AND CFG.COD_CENTRAL = ?   \r\n" +
			"\t\t AND ENV.N_CONFIG_ENVIO_SIE = CFG.N_CONFIG_ENVIO_SIE   \r\n" +
			"\t\t AND ENV.MES = ? ) ENV,   \r\n" +
			"CENCMB_MARCOS_ENTREGA MARCO,   \r\n" +
			"CENCMB_UNIDAD_SUMIN US,   \r\n" +
			"CENCMB_CONCEPTOS_MARCO C_MARCO,   \r\n" +
			"CENCMB_PREFACTURAS PREFACT   \r\n" +
			"WHERE   \r\n" + 
			"\t NVL(MARCO.COD_ALMACEN_ENTREGAS,0) = NVL(ENV.COD_ALMACEN,0)   \r\n" +
			"\t AND C_MARCO.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   \r\n" + 
			"\t AND PREFACT.N_CONCEPTOS_MARCO = C_MARCO.N_CONCEPTOS_MARCO   \r\n" +
			"\t AND PREFACT.COD_ESTADO = ?   \r\n" +
			"\t AND PREFACT.FLAG_ENVIO_SIST_ECON IS NULL   \r\n" +
			"\t AND TO_CHAR(PREFACT.FEC_HASTA, 'YYYYMM') = TO_CHAR(ENV.MES,'YYYYMM')   \r\n" +
			"\t AND US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN"

			, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means the driver applies no row limit to this statement.
		psPrefact.setMaxRows(0);

		// Payment-voucher query. It has the same shape and first six parameters as the pre-invoice
		// query, plus a seventh that excludes supply units of the given COD_TIPO_UD_SUMIN.
		// NATURALEZA_DAF is fixed at 1 here instead of being looked up.
		psCompPago = conndbcencom.prepareStatement(
	
			"SELECT   \r\n" +
			"\t(SELECT M.DESCRIPCION FROM CENCMB_PARAM_FUNC_COMB PARAM, CENBDT_V_MONEDAS M   \r\n" +
			"\tWHERE PARAM.COD_PARAM_FUNC = 'MON' AND PARAM.COD_EMPRESA = US.COD_EMPRESA AND M.CODIGO (+) = PARAM.COD_VALOR_PARAM) AS DS_MONEDA,\t   \r\n" +
			"\t(select M.DESCRIPCION from CENBDT_V_MONEDAS M where M.CODIGO = COMPP.N_MONEDA_COMPR) as DS_MONEDA_DOC,   \r\n" +
			"\tENV.COD_TIPO_AGRUPACION,   \r\n" + 
			"\t? AS COD_TIPO_DOCUMENTO,   \r\n" + 
			"\tCOMPP.N_CONCEPTOS_MARCO,   \r\n" +
			"\tCOMPP.N_COMPR_PAGO AS N_ENTIDAD,   \r\n" +
			"\tTO_NUMBER(1) AS NATURALEZA_DAF,   \r\n" +
			"\tENV.N_ENVIO_SISTEMA_ECONOMICO,   \r\n" +
			"\tENV.COD_ALMACEN,   \r\n" + 
			"\tENV.COD_CENTRAL,   \r\n" +
			"\tCOMPP.N_UNIDAD_SUMIN,   \r\n" +
			"\tUS.N_COMBUSTIBLE,   \r\n" +
			"\tUS.COD_SUBTIPO_COMBUSTIBLE,   \r\n" +
			"\tUS.COD_TIPO_COMBUSTIBLE,   \r\n" +
			"\tCOMPP.COD_COMP_PAGO as REFERENCIA,   \r\n" + 
			"\tCOMPP.FEC_ALTA AS FEC_EMISION,    \r\n" + 
			"\tDECODE(ABS(COMPP.IMP_COMPR2), COMPP.IMP_COMPR2, NULL, '-') AS SIGNO,   \r\n" +
			"\tABS(COMPP.IMP_COMPR2) AS IMPORTE,   \r\n" +
			"\tABS(COMPP.IMP_COMPR) AS IMPORTE_DOC,   \r\n" +
			"\tCOMPP.COD_TIPO_CAMBIO as TIPO_CAMBIO,   \r\n" +
			"\tCOMPP.CANTIDAD,   \r\n" + 
			"\t1 AS CIERRE_MENSUAL,   \r\n" +
			"\t(   \r\n" + 
			"\tSELECT CONTRATA.COD_EXTERNO   \r\n" +
			"\t\tFROM   \r\n" + 		
			"\t\t\t CENCMB_CONCEPTOS_MARCO CMARCO,   \r\n" +
			"\t\t\t CENBDT_V_SUMINISTRADORES CONTRATA   \r\n" +
			"\t\tWHERE   \r\n" + 		
			"\t\t\t CMARCO.N_CONCEPTOS_MARCO = COMPP.N_CONCEPTOS_MARCO   \r\n" +
			"\t\t\t AND CONTRATA.COD_CONTRATA = CMARCO.N_SUMIN   \r\n" +
			"\t ) AS COD_PROVEEDOR_EXT,   \r\n" +
			"\t(   \r\n" + 
			"\tSELECT CONTRATA.EMP_CIF   \r\n" +
			"\t\tFROM   \r\n" + 		
			"\t\t\t CENCMB_CONCEPTOS_MARCO CMARCO,   \r\n" +
			"\t\t\t CENBDT_V_SUMINISTRADORES CONTRATA   \r\n" +
			"\t\tWHERE   \r\n" + 		
			"\t\t\t CMARCO.N_CONCEPTOS_MARCO = COMPP.N_CONCEPTOS_MARCO   \r\n" +
			"\t\t\t AND CONTRATA.COD_CONTRATA = CMARCO.N_SUMIN   \r\n" +
			"\t ) as CIF_PROVEEDOR\t   " +
			"FROM   \r\n" +
			" (SELECT ENV.N_ENVIO_SISTEMA_ECONOMICO,   \r\n" +
			"\t\t\tENV.MES,   \r\n" + 
			"\t\t\tCFG.COD_CENTRAL,   \r\n" +
			"\t\t\tCFG.COD_ALMACEN,   \r\n" +
			"\t\t\tCFG.COD_TIPO_AGRUPACION   \r\n" +
			"\t FROM CENCMB_CONFIG_ENVIO_SIE CFG,   \r\n" + 
			"\t \t CENCMB_ENVIOS_SISTEMA_ECONOMIC ENV   \r\n" +
			"\t WHERE   \r\n" + 
			"\t \t (? = 0 OR CFG.COD_TIPO_AGRUPACION = ? )   \r\n" +
			"\t\t AND CFG.FLAG_ENVIO_SIST_ECON = 1   \r\n" +
			"\t\t AND CFG.COD_CENTRAL = ?   \r\n" +
			"\t\t AND ENV.N_CONFIG_ENVIO_SIE = CFG.N_CONFIG_ENVIO_SIE   \r\n" +
			"\t\t AND ENV.MES = ? ) ENV,   \r\n" +
			"CENCMB_MARCOS_ENTREGA MARCO,   \r\n" +
			"CENCMB_UNIDAD_SUMIN US,   \r\n" +
			"CENCMB_CONCEPTOS_MARCO C_MARCO,   \r\n" +
			"CENCMB_COMPR_PAGO COMPP   \r\n" +
			"WHERE   \r\n" + 
			"\t NVL(MARCO.COD_ALMACEN_ENTREGAS,0) = NVL(ENV.COD_ALMACEN,0)   \r\n" +
			"\t AND C_MARCO.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   \r\n" + 
			"\t AND COMPP.N_CONCEPTOS_MARCO = C_MARCO.N_CONCEPTOS_MARCO   \r\n" +
			"\t AND COMPP.COD_ESTADO = ?   \r\n" +
			"\t AND COMPP.FLAG_ENVIO_SIST_ECON IS NULL   \r\n" +
			"\t AND TO_CHAR(COMPP.FEC_HASTA, 'YYYYMM') = TO_CHAR(ENV.MES,'YYYYMM')   \r\n" +
			"\t AND US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN   \r\n" +
			"\t AND US.COD_TIPO_UD_SUMIN <> ?"

			, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psCompPago.setMaxRows(0);

		// Purchase-value query, a UNION ALL of two branches. The first ties each row to the send
		// whose warehouse matches MARCO.COD_ALMACEN_EXPED, and SIGNO is '-' unless CRIT_CONTAB
		// equals the bound criterion. The second attributes the same rows to the enabled
		// configuration whose warehouse equals MARCO.COD_ALMACEN_ENTREGAS under the same grouping
		// type, and fetches that configuration's send for the month through a scalar subquery. In
		// both branches IMPORTE is ROUND(NVL(purchases,0) * NVL(unit value,0), 2), so 120.5 *
		// 0.333 = 40.1265 gives 40.13. The fifteen placeholders repeat the same seven arguments.
		psTransfer = conndbcencom.prepareStatement(
	
			"SELECT   \r\n" +			
			"\t1 AS CIERRE_MENSUAL,   \r\n" +
			"\t(SELECT M.DESCRIPCION FROM CENCMB_PARAM_FUNC_COMB PARAM, CENBDT_V_MONEDAS M   \r\n" +
			"\tWHERE PARAM.COD_PARAM_FUNC = 'MON' AND PARAM.COD_EMPRESA = US.COD_EMPRESA AND M.CODIGO (+) = PARAM.COD_VALOR_PARAM) AS DS_MONEDA,   \r\n" +
			"\tENV.COD_TIPO_AGRUPACION,   \r\n" + 
			"\t? AS COD_TIPO_DOCUMENTO,   \r\n" + 
			"\tUS.N_COMBUSTIBLE,   \r\n" +
			"\tUS.COD_SUBTIPO_COMBUSTIBLE,   \r\n" +
			"\tUS.COD_TIPO_COMBUSTIBLE,   \r\n" +
			"\tCOMPRA_US.N_VALOR_COMPRA_US AS N_ENTIDAD,   \r\n" + 			
			"\tRATIO.N_RATIOS_CONSUMO,   \r\n" +
			"\tENV.N_ENVIO_SISTEMA_ECONOMICO,   \r\n" +
			"\tMARCO.COD_ALMACEN_EXPED as COD_ALMACEN,   \r\n" +
			"\tENV.COD_CENTRAL,   \r\n" +
			"\tROUND( NVL(COMPRA_US.COMPRAS_PERIODO,0) * NVL(COMPRA_EXIST.VALOR_UNIT_EXPEDICIONES,0), 2) AS IMPORTE,   \r\n" +
			"\tCOMPRA_US.N_UNIDAD_SUMIN,   \r\n" +
			"\tDECODE(MARCO.CRIT_CONTAB, ? , '','-') AS SIGNO " +
			"FROM   \r\n" +
			" (SELECT ENV.N_ENVIO_SISTEMA_ECONOMICO,   \r\n" +
			"\t\t\tENV.MES,   \r\n" + 
			"\t\t\tCFG.COD_CENTRAL,   \r\n" +
			"\t\t\tCFG.COD_ALMACEN,   \r\n" +
			"\t\t\tCFG.COD_TIPO_AGRUPACION   \r\n" +
			"\t FROM CENCMB_CONFIG_ENVIO_SIE CFG,   \r\n" + 
			"\t \t CENCMB_ENVIOS_SISTEMA_ECONOMIC ENV   \r\n" +
			"\t WHERE   \r\n" + 
			"\t \t (? = 0 OR CFG.COD_TIPO_AGRUPACION = ? )   \r\n" +
			"\t\t AND CFG.FLAG_ENVIO_SIST_ECON = 1   \r\n" +
			"\t\t AND CFG.COD_CENTRAL = ?   \r\n" +
			"\t\t AND ENV.N_CONFIG_ENVIO_SIE = CFG.N_CONFIG_ENVIO_SIE   \r\n" +
			"\t\t AND ENV.MES = ? ) ENV,   \r\n" +
			"CENCMB_VALOR_COMPRA_US COMPRA_US,   \r\n" +
			"CENCMB_UNIDAD_SUMIN US,   \r\n" +
			"CENCMB_VALOR_CONS_EXIST COMPRA_EXIST,   \r\n" +
			"CENCMB_MARCOS_ENTREGA MARCO,   \r\n" +
			"CENCMB_RATIOS_CONSUMO RATIO   \r\n" +
			"WHERE   \r\n" + 
			"\t RATIO.FEC_RATIO = ENV.MES   \r\n" +
			"\t AND RATIO.COD_CENTRAL = TO_CHAR(ENV.COD_CENTRAL)   \r\n" + 
			"\t AND COMPRA_US.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   \r\n" +
			"\t AND US.N_UNIDAD_SUMIN = COMPRA_US.N_UNIDAD_SUMIN   \r\n" +
			"\t AND COMPRA_EXIST.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   \r\n" +
			"\t AND COMPRA_EXIST.COD_TIPO_COMBUSTIBLE = US.COD_TIPO_COMBUSTIBLE   \r\n" +
			"\t AND COMPRA_EXIST.COD_SUBTIPO_COMBUSTIBLE = US.COD_SUBTIPO_COMBUSTIBLE   \r\n" +
			"\t AND COMPRA_EXIST.N_COMBUSTIBLE = US.N_COMBUSTIBLE   \r\n" +
			"\t AND US.COD_TIPO_UD_SUMIN = ?   \r\n" +
			"\t AND MARCO.N_MARCOS_ENTREGA = COMPRA_US.N_MARCOS_ENTREGA   \r\n" +
			"\t AND NVL(MARCO.COD_ALMACEN_EXPED,0) = NVL(ENV.COD_ALMACEN,0)   \r\n" +
			" UNION ALL \r\n " +
			" SELECT   \r\n" +			
			"\t1 AS CIERRE_MENSUAL,   \r\n" +
			"\t(SELECT M.DESCRIPCION FROM CENCMB_PARAM_FUNC_COMB PARAM, CENBDT_V_MONEDAS M   \r\n" +
			"\tWHERE PARAM.COD_PARAM_FUNC = 'MON' AND PARAM.COD_EMPRESA = US.COD_EMPRESA AND M.CODIGO (+) = PARAM.COD_VALOR_PARAM) AS DS_MONEDA,   \r\n" +
			"\tENV.COD_TIPO_AGRUPACION,   \r\n" + 
			"\t? AS COD_TIPO_DOCUMENTO,   \r\n" + 
			"\tUS.N_COMBUSTIBLE,   \r\n" +
			"\tUS.COD_SUBTIPO_COMBUSTIBLE,   \r\n" +
			"\tUS.COD_TIPO_COMBUSTIBLE,   \r\n" +
			"\tCOMPRA_US.N_VALOR_COMPRA_US AS N_ENTIDAD,    \r\n" +
			"\tRATIO.N_RATIOS_CONSUMO,   \r\n" +
			"\t(SELECT ENV2.N_ENVIO_SISTEMA_ECONOMICO FROM CENCMB_ENVIOS_SISTEMA_ECONOMIC ENV2   \r\n" +
			"\tWHERE ENV2.N_CONFIG_ENVIO_SIE = CFG2.N_CONFIG_ENVIO_SIE AND ENV2.MES = ? ) AS N_ENVIO_SISTEMA_ECONOMICO,   \r\n" +
			"\tCOMPRA_US.COD_ALMACEN,   \r\n" +
			"\tCFG2.COD_CENTRAL AS COD_CENTRAL,   \r\n" +
			"\tROUND( NVL(COMPRA_US.COMPRAS_PERIODO,0) * NVL(COMPRA_EXIST.VALOR_UNIT_EXPEDICIONES,0), 2) AS IMPORTE,   \r\n" +
			"\tCOMPRA_US.N_UNIDAD_SUMIN,   \r\n" +
			"\tDECODE(MARCO.CRIT_CONTAB, ? , '','') AS SIGNO " +
			"FROM   \r\n" +
			" (SELECT ENV.N_ENVIO_SISTEMA_ECONOMICO,   \r\n" +
			"\t\t\tENV.MES,   \r\n" + 
			"\t\t\tCFG.COD_CENTRAL,   \r\n" +
			"\t\t\tCFG.COD_ALMACEN,   \r\n" +
			"\t\t\tCFG.COD_TIPO_AGRUPACION   \r\n" +
			"\t FROM CENCMB_CONFIG_ENVIO_SIE CFG,   \r\n" + 
			"\t \t CENCMB_ENVIOS_SISTEMA_ECONOMIC ENV   \r\n" +
			"\t WHERE   \r\n" + 
			"\t \t (? = 0 OR CFG.COD_TIPO_AGRUPACION = ? )   \r\n" +
			"\t\t AND CFG.FLAG_ENVIO_SIST_ECON = 1   \r\n" +
			"\t\t AND CFG.COD_CENTRAL = ?   \r\n" +
			"\t\t AND ENV.N_CONFIG_ENVIO_SIE = CFG.N_CONFIG_ENVIO_SIE   \r\n" +
			"\t\t AND ENV.MES = ? ) ENV,   \r\n" +
			"CENCMB_VALOR_COMPRA_US COMPRA_US,   \r\n" +
			"CENCMB_UNIDAD_SUMIN US,   \r\n" +
			"CENCMB_VALOR_CONS_EXIST COMPRA_EXIST,   \r\n" +
			"CENCMB_MARCOS_ENTREGA MARCO,   \r\n" +
			"CENCMB_RATIOS_CONSUMO RATIO,   \r\n" +
			"CENCMB_CONFIG_ENVIO_SIE CFG2   \r\n" +
			"WHERE   \r\n" + 
			"\t RATIO.FEC_RATIO = ENV.MES   \r\n" +
			"\t AND RATIO.COD_CENTRAL = TO_CHAR(ENV.COD_CENTRAL)   \r\n" + 
			"\t AND COMPRA_US.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   \r\n" +
			"\t AND US.N_UNIDAD_SUMIN = COMPRA_US.N_UNIDAD_SUMIN   \r\n" +
			"\t AND COMPRA_EXIST.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   \r\n" +
			"\t AND COMPRA_EXIST.COD_TIPO_COMBUSTIBLE = US.COD_TIPO_COMBUSTIBLE   \r\n" +
			"\t AND COMPRA_EXIST.COD_SUBTIPO_COMBUSTIBLE = US.COD_SUBTIPO_COMBUSTIBLE   \r\n" +
			"\t AND COMPRA_EXIST.N_COMBUSTIBLE = US.N_COMBUSTIBLE   \r\n" +
			"\t AND US.COD_TIPO_UD_SUMIN = ?   \r\n" +
			"\t AND MARCO.N_MARCOS_ENTREGA = COMPRA_US.N_MARCOS_ENTREGA   \r\n" +
			"\t AND NVL(MARCO.COD_ALMACEN_EXPED,0) = NVL(ENV.COD_ALMACEN,0)   \r\n" +
			"\t AND CFG2.COD_ALMACEN = MARCO.COD_ALMACEN_ENTREGAS   \r\n" +
			"\t AND CFG2.COD_TIPO_AGRUPACION = ENV.COD_TIPO_AGRUPACION   \r\n" +
			"\t AND CFG2.FLAG_ENVIO_SIST_ECON = 1"

			, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// No row limit, as for the other statements.
		psTransfer.setMaxRows(0);

		// Consumption-value query, six placeholders bound from five arguments. The inner view
		// sums, per group, VAL_CONSUMOS when CANT_CONSUMO is 0 and ROUND(unit value * quantity, 2)
		// otherwise: 10 * 2.3456 gives 23.46. Only ratios of type 'FIR' whose month and year equal
		// the bound date are used. COD_CENTRO is the bound default when the send has no warehouse,
		// and otherwise a characteristic lookup keyed by the bound parameter code. NVL(...,0) on
		// both sides lets a null central or null warehouse match a null one. This query has no
		// grouping-type filter.
		psVaExist = conndbcencom.prepareStatement(
			"SELECT   \r\n" +
			"\t ENV.COD_TIPO_AGRUPACION,   \r\n" +
			"\t (SELECT M.DESCRIPCION FROM CENCMB_PARAM_FUNC_COMB PARAM, CENBDT_V_MONEDAS M   \r\n" +
			"\t WHERE PARAM.COD_PARAM_FUNC = 'MON' AND PARAM.COD_EMPRESA = EXIST.COD_EMPRESA AND M.CODIGO (+) = PARAM.COD_VALOR_PARAM) AS DS_MONEDA,\t   \r\n" +  
			"\t TO_CHAR(? ) AS COD_TIPO_DOCUMENTO,   \r\n" + 
			"\t 1 AS CIERRE_MENSUAL,   \r\n" + 
			"\t EXIST.IMPORTE,    \r\n" +
			"EXIST.COD_TIPO_COMBUSTIBLE,   \r\n" +
			"EXIST.COD_SUBTIPO_COMBUSTIBLE,\t   \r\n" +  
			"EXIST.N_COMBUSTIBLE,   \r\n" +
			"\t DECODE(ENV.COD_ALMACEN, NULL, ? , \r\n" + 
			"\t (SELECT CARACT.VALOR_CARACTERISTICA   \r\n" +
			"\t FROM CENBDE_V_ELEMENTOS V_ELEM, CENBDE_V_VALOR_CARAC_TIPO CARACT, CENBDT_V_REF_COD_PARAM PARAM   \r\n" +
			" \t WHERE V_ELEM.ID_SECUENCIAL_ELEMENTOS = EXIST.COD_ALMACEN\r\n" + 
			"\t\t\t AND PARAM.COD_CLAVE = ?   \r\n" +
			"\t\t\t AND CARACT.ID_SECUENCIAL_INVENTARIO = V_ELEM.ID_SECUENCIAL_INVENTARIO   \r\n" +
			"\t\t\t AND CARACT.ID_TIPO_RESTO = TO_NUMBER(PARAM.CODIGO))   \r\n" +
			"\t ) AS COD_CENTRO,   \r\n" +
			"\t ENV.N_ENVIO_SISTEMA_ECONOMICO,   \r\n" +
			"\t EXIST.COD_ALMACEN,   \r\n" +   
			"\t EXIST.COD_CENTRAL,   \r\n" + 
			"\t EXIST.N_ENTIDAD   \r\n" +
		"FROM   \r\n" +
			"(SELECT ENV.N_ENVIO_SISTEMA_ECONOMICO,   \r\n" +
			"\t\t\tENV.MES,   \r\n" + 
			"\t\t\tCFG.COD_CENTRAL,   \r\n" +
			"\t\t\tCFG.COD_ALMACEN,   \r\n" +
			"\t\t\tCFG.COD_TIPO_AGRUPACION   \r\n" +
			"\t FROM CENCMB_CONFIG_ENVIO_SIE CFG,   \r\n" + 
			"\t \t CENCMB_ENVIOS_SISTEMA_ECONOMIC ENV   \r\n" +
			"\t WHERE   \r\n" + 
			"\t\t CFG.FLAG_ENVIO_SIST_ECON = 1   \r\n" +
			"\t\t AND CFG.COD_CENTRAL = ?   \r\n" +
			"\t\t AND ENV.N_CONFIG_ENVIO_SIE = CFG.N_CONFIG_ENVIO_SIE   \r\n" +
			"\t\t AND ENV.MES = ? ) ENV,   \r\n" +
			"\t(SELECT SUM(DECODE(EXIST.CANT_CONSUMO, 0, VAL_CONSUMOS,   \r\n" +
			" \t ROUND(EXIST.VALOR_UNIT_CONSUMO * EXIST.CANT_CONSUMO,2))) AS IMPORTE,   \r\n" +
			"\t\t\tEXIST.COD_TIPO_COMBUSTIBLE,   \r\n" +
			"\t\t\tEXIST.COD_SUBTIPO_COMBUSTIBLE,\t   \r\n" +  
			"EXIST.N_COMBUSTIBLE,   \r\n" +
			" \t \t\tEXIST.COD_ALMACEN,   \r\n" + 
			"\t\t\tEXIST.N_RATIOS_CONSUMO,   \r\n" +
			"\t\t\tEXIST.N_VALOR_CONS_EXIST as N_ENTIDAD,   \r\n" +
			"\t\t\tRATIO.COD_CENTRAL,   \r\n" +
			"\t\t\tRATIO.COD_EMPRESA   \r\n" +
			"\t FROM CENCMB_RATIOS_CONSUMO RATIO,   \r\n" + 
			" \t \t CENCMB_VALOR_CONS_EXIST EXIST   \r\n" +
			"\t WHERE   \r\n" + 
			"\t\t RATIO.COD_TIPO_RATIO = 'FIR'   \r\n" +
			"\t\t AND TO_CHAR(RATIO.FEC_RATIO,'MM/YYYY') = TO_CHAR(? ,'MM/YYYY')   \r\n" + 
			"\t\t AND EXIST.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   \r\n" +
			"GROUP BY EXIST.COD_TIPO_COMBUSTIBLE, EXIST.COD_SUBTIPO_COMBUSTIBLE, EXIST.N_COMBUSTIBLE, EXIST.COD_ALMACEN, EXIST.N_RATIOS_CONSUMO, EXIST.N_VALOR_CONS_EXIST, RATIO.COD_CENTRAL, RATIO.COD_EMPRESA   \r\n" + 
			") EXIST   \r\n" +
		"WHERE   \r\n" + 
			"\t NVL(EXIST.COD_CENTRAL,0) = NVL(ENV.COD_CENTRAL,0)   \r\n" +
			"\t AND NVL(EXIST.COD_ALMACEN,0) = NVL(ENV.COD_ALMACEN,0)"

			, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psVaExist.setMaxRows(0);

	}

	/**
	 * Returns false when the pool throws, and leaves the message in strError for prepare to raise.
	 * An injected connection, or one already held, is reused without going to the pool.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				if(this.conndbcencom == null)
				{   conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_SAP_FI_CLOSE_INFO_SISTEM_ECONOMIC_METHOD"); }
			}catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		 }
		 return bOk;
	}

	/**
	 * Returns a pool connection under the same name and owner label used to obtain it, then clears
	 * the reference even when freeConnection throws, so the next open asks the pool again. An
	 * injected connection is never released or cleared here.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
						try
			{
				if(this.conndbcencom != null)
				{
					 this.refPool.freeConnection("dbcencom", "CENCMB_GET_SAP_FI_CLOSE_INFO_SISTEM_ECONOMIC_METHOD", this.conndbcencom);
				}
			}catch(Exception excp)
						{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
						}
			// Clearing the reference after a failed release stops the same connection from being
			// handed back to the pool twice.
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * Binds each argument block, runs its query, and adds the result in the fixed order that
	 * getResultSet relies on. Numeric arguments are parsed as Double and then truncated to long,
	 * so "3", "3.0" and "3.9" all bind 3. A malformed number or date is wrapped with code -2, and
	 * SQL errors with code -1.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(4);
			// Block 0 order: document type, grouping number, grouping type, central number, send
			// month, pre-invoice state. A size other than 6 fails with code 1 before anything is
			// bound.
			Vector vPrefactArguments = (Vector)vArguments.get(0);
			//Checks the number of arguments
			if(vPrefactArguments.size() != 6)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			psPrefact.setString(1, (String)vPrefactArguments.get(0));
			psPrefact.setLong(2, (new Double((String)vPrefactArguments.get(1)).longValue()));
			psPrefact.setString(3, (String)vPrefactArguments.get(2));
			psPrefact.setLong(4, (new Double((String)vPrefactArguments.get(3)).longValue()));
			// DateConverse turns the text into a java.util.Date, which is then converted to
			// java.sql.Date for the month parameter.
			psPrefact.setDate(5, new Date(DateConverse.stringToDate((String)vPrefactArguments.get(4)).getTime()));
			psPrefact.setString(6, (String)vPrefactArguments.get(5));
			Vector vPrefactResultSet = new Vector(2);
			vPrefactResultSet.add(0, "CENCMB_GET_SAP_FI_PREFACT_TO_SEND_QUERY");
			vPrefactResultSet.add(1, psPrefact.executeQuery());
			vResultSetAux.add(0, vPrefactResultSet);
			// Block 1 follows block 0's order, plus a seventh value: the supply-unit type to
			// exclude.
			Vector vCompPagoArguments = (Vector)vArguments.get(1);
			//Checks the number of arguments
			if(vCompPagoArguments.size() != 7)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			psCompPago.setString(1, (String)vCompPagoArguments.get(0));
			psCompPago.setLong(2, (new Double((String)vCompPagoArguments.get(1)).longValue()));
			psCompPago.setString(3, (String)vCompPagoArguments.get(2));
			psCompPago.setLong(4, (new Double((String)vCompPagoArguments.get(3)).longValue()));
			psCompPago.setDate(5, new Date(DateConverse.stringToDate((String)vCompPagoArguments.get(4)).getTime()));
			psCompPago.setString(6, (String)vCompPagoArguments.get(5));
			psCompPago.setString(7, (String)vCompPagoArguments.get(6));
			Vector vCompPagoResultSet = new Vector(2);
			vCompPagoResultSet.add(0, "CENCMB_GET_SAP_FI_COMPPAGO_TO_SEND_QUERY");

			vCompPagoResultSet.add(1, psCompPago.executeQuery());
			vResultSetAux.add(1, vCompPagoResultSet);
			// Block 2 order: document type, accounting criterion, grouping number, grouping type,
			// central number, month, supply-unit type.
			Vector vTransferArguments = (Vector)vArguments.get(2);
			//Checks the number of arguments
			if(vTransferArguments.size() != 7)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			psTransfer.setString(1, (String)vTransferArguments.get(0));
			psTransfer.setString(2, (String)vTransferArguments.get(1));
			psTransfer.setLong(3, (new Double((String)vTransferArguments.get(2)).longValue()));
			psTransfer.setString(4, (String)vTransferArguments.get(3));
			psTransfer.setLong(5, (new Double((String)vTransferArguments.get(4)).longValue()));
			psTransfer.setDate(6, new Date(DateConverse.stringToDate((String)vTransferArguments.get(5)).getTime()));
			psTransfer.setString(7, (String)vTransferArguments.get(6));
			// Parameters 8 to 15 belong to the second UNION ALL branch, so block 2 is bound again.
			// The month goes to both the ENV2 subquery and the ENV view.
			psTransfer.setString(8, (String)vTransferArguments.get(0));
			psTransfer.setDate(9, new Date(DateConverse.stringToDate((String)vTransferArguments.get(5)).getTime()));
			psTransfer.setString(10, (String)vTransferArguments.get(1));
			psTransfer.setLong(11, (new Double((String)vTransferArguments.get(2)).longValue()));
			psTransfer.setString(12, (String)vTransferArguments.get(3));
			psTransfer.setLong(13, (new Double((String)vTransferArguments.get(4)).longValue()));
			psTransfer.setDate(14, new Date(DateConverse.stringToDate((String)vTransferArguments.get(5)).getTime()));
			psTransfer.setString(15, (String)vTransferArguments.get(6));
			Vector vTransferResultSet = new Vector(2);
			vTransferResultSet.add(0, "CENCMB_GET_SAP_FI_TRANSFERENCIAS_TO_SEND_QUERY");

			vTransferResultSet.add(1, psTransfer.executeQuery());
			vResultSetAux.add(2, vTransferResultSet);
			// Block 3 order: document type, default centre code, parameter key, central number,
			// month.
			Vector vVaExistArguments = (Vector)vArguments.get(3);
			//Checks the number of arguments
			if(vVaExistArguments.size() != 5)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			psVaExist.setString(1, (String)vVaExistArguments.get(0));
			psVaExist.setString(2, (String)vVaExistArguments.get(1));
			psVaExist.setString(3, (String)vVaExistArguments.get(2));
			psVaExist.setLong(4, (new Double((String)vVaExistArguments.get(3)).longValue()));
			psVaExist.setDate(5, new Date(DateConverse.stringToDate((String)vVaExistArguments.get(4)).getTime()));
			// The month is bound twice, once to match ENV.MES and once for the 'FIR' ratio's month
			// and year comparison.
			psVaExist.setDate(6, new Date(DateConverse.stringToDate((String)vVaExistArguments.get(4)).getTime()));
			Vector vVaExistResultSet = new Vector(2);
			vVaExistResultSet.add(0, "CENCMB_GET_SAP_FI_VAEXISN_TO_SEND_SAP_QUERY");

			vVaExistResultSet.add(1, psVaExist.executeQuery());
			vResultSetAux.add(3, vVaExistResultSet);
			// The field is replaced only after all four queries have succeeded, so a failure
			// midway leaves it holding the previous run's list, whose cursors closeStatements has
			// already closed.
			vResultSet = vResultSetAux;
			return true;
		}catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
