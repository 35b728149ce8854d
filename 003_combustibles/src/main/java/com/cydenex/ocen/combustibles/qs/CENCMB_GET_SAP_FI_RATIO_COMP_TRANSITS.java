/*
 * Builds and runs four related Oracle queries over one database connection and hands back their
 * result sets by query name. A caller supplies four argument blocks through init or the
 * three-argument execute. prepare checks each block, fills the placeholders of a fixed SQL
 * template and prepares one statement per block. executeQuerys then runs the four statements in a
 * fixed order and stores name and result-set pairs, which getResults and getResultSet read. Each
 * query prorates document amounts by the month's delivered quantity over the total delivered
 * quantity. The connection comes from the shared pool under the name dbcencom unless setConnection
 * supplied one, and closeStatements closes the statements and returns a pooled connection.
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
 * A caller-supplied connection must be set before execute so that the statements are prepared on
 * it, and results stay readable only until closeStatements runs.
 */
public class CENCMB_GET_SAP_FI_RATIO_COMP_TRANSITS implements IExecutorMethod
{
	/**
	 * Error text gathered by closeStatements, openConnections and closeConnections; each resets it
	 * before appending, and it becomes the message of the SQLException they lead to.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Four argument blocks, one per query, in the order bill, prebill, anuprebill, reg bill; each
	 * block is a Vector of Strings and String arrays in the positions prepare reads.
	 */
	private Vector vArguments = null;
	/**
	 * Set by executeQuerys to a four-element Vector of two-element Vectors holding the query name
	 * and its ResultSet; it stays null until the first successful run.
	 */
	private Vector vResultSet = null;
	/**
	 * True once setConnection has supplied a connection; it is only ever set to true, so from then
	 * on openConnections and closeConnections leave the connection alone and the pool is no longer
	 * used by this object.
	 */
	private boolean bSetConnection = false;
	/**
	 * The four prepared statements, filled by prepare and closed and nulled by closeStatements.
	 */
	private PreparedStatement psBill = null;
	private PreparedStatement psPrebill = null;
	private PreparedStatement psAnuPrebill = null;
	private PreparedStatement psRegBill = null;
	private Pool refPool = Pool.getInstance();
	/**
	 * Connection shared by all four statements, taken from the pool or given through
	 * setConnection.
	 */
	private Connection conndbcencom = null;
	/**
	 * Only records the method name and argument blocks; nothing is checked or prepared until
	 * execute runs.
	 */
	public void init(	String strMethod,
						Vector vArgumentValues,
						long lUserId,
						String strUserName,
						long lProfileId,
						String strLanguage,
						String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	/**
	 * A null connection is ignored. Any pooled connection held so far is returned to the pool
	 * first, because closeConnections frees it only while bSetConnection is still false; a
	 * connection supplied earlier is replaced, not closed.
	 */
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
	/**
	 * Returns one Integer per query, in the same order as the result sets, each set to 0.
	 */
	public java.util.Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(4);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		return vMaxNumberOfRecords;
	}
	/**
	 * Matches the name against the four fixed query names and returns the ResultSet at position 1
	 * of the matching pair, so execute must have completed first. The index used for each name
	 * must follow the order executeQuerys builds. Any other name raises NameNotFoundException with
	 * code 13.
	 */
	public java.sql.ResultSet	getResultSet(String strQueryName)
		throws NameNotFoundException
	{
		if (strQueryName.equals("CENCMB_GET_SAP_FI_RATIO_BILL_COMP_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			if (strQueryName.equals("CENCMB_GET_SAP_FI_RATIO_PREBILL_COMP_QUERY"))
				return (ResultSet)((Vector)vResultSet.get(1)).get(1);
			else
				if (strQueryName.equals("CENCMB_GET_SAP_FI_RATIO_ANUPREBILL_COMP_QUERY"))
					return (ResultSet)((Vector)vResultSet.get(2)).get(1);
				else
					if (strQueryName.equals("CENCMB_GET_SAP_FI_RATIO_REG_BILL_COMP_QUERY"))
						return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		throw new NameNotFoundException(13, strQueryName);
	}
	/**
	 * Runs with the arguments given to init, using browse mode 1003; unlike the three-argument
	 * form it does not call closeStatements before preparing.
	 */
	public boolean execute()
		throws GcqsQuerySystemException
	{
		return execute(1003);
	}
	/**
	 * Prepares all four statements, then runs them. A GcqsQuerySystemException from argument
	 * checks passes through unchanged, while an SQLException from opening the connection or
	 * preparing is wrapped with code -1 and its text.
	 */
	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	/**
	 * Same as the next overload with browse mode 1003.
	 */
	public boolean execute(String	strMethod,
						   Vector	vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, 1003);
	}
	public boolean execute(String	strMethod,
						   Vector	vArgumentsParam,
						   int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			// Closing first releases the previous statements, and with them their result sets, and
			// returns a pooled connection, which prepare then takes again; if any close fails, the
			// SQLException is wrapped with code -1 and nothing new is prepared.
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
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	/**
	 * Returns the field itself; its pairs are ordered bill, prebill, anuprebill, reg bill.
	 */
	public java.util.Vector	getResults()
	{
		return vResultSet;
	}
	/**
	 * Closes each statement in its own try so that one failure does not stop the others, and nulls
	 * every reference whether or not its close succeeded. Under JDBC, closing a statement also
	 * closes its ResultSet, so results must be read before this runs.
	 */
	public void closeStatements()
		throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			if (psBill != null)
				psBill.close();
		}
		catch (SQLException sqlex)
		{
			// Adds one line per failure with the message, vendor error code and SQL state.
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psBill = null;
		try
		{
			if (psPrebill != null)
				psPrebill.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psPrebill = null;
		try
		{
			if (psAnuPrebill != null)
				psAnuPrebill.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psAnuPrebill = null;
		try
		{
			if (psRegBill != null)
				psRegBill.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psRegBill = null;
		// Because of ||, closeConnections runs only when every statement closed. After a statement
		// failure the connection is kept and the thrown message lists the statement errors;
		// otherwise the thrown message is the one closeConnections wrote, since it resets
		// strError.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}
	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{
		// Tells the ClassCastException handler whether the cast in progress is to String[] (code
		// 11) or to String (code 12), so it is set before every argument cast.
		boolean bArrayExpected = false;
		// One argument block per query
		if (vArguments.size() != 4)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		// Takes a pool connection if needed; a failure becomes an SQLException carrying the pool's
		// message.
		if (!openConnections())
			throw new SQLException(strError);
		// Bill block, nine entries, bound in SQL order: placeholder 0 is COD_TIPO_DOCUMENTO (entry
		// 0) and 1 is TIPO_MOVIMIENTO (entry 1). Placeholders 2 and 11 take the delivery state
		// list (entry 8), 3 the CANT_TOTAL state (entry 2) and 4 the central list (entry 3).
		// Placeholders 5, 9 and 10 take the month date (entry 7), 6 and 7 the two frame types
		// (entries 4 and 5), and 8 the invoice state (entry 6).
		Vector vQueryArg = (Vector)vArguments.get(0);
		if (vQueryArg.size() != 9)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		try
		{
			// CANT_MARCO sums payable delivery quantity of the ME_EC frame in the given states: up
			// to the month when the invoice's accounting month is the month, or only recalculated
			// in the month for an earlier invoice. CANT_TOTAL sums ME_EO deliveries recalculated
			// up to the month. Each amount is its absolute value times CANT_MARCO over CANT_TOTAL,
			// or 0 when CANT_TOTAL is 0, so 1000 × 30 / 120 gives 250. Rows whose CANT_MARCO is
			// not above 0 are dropped.
			PatternTemplateSQL ptSQL = new PatternTemplateSQL("SELECT   DECODE (FACTURA.CANT_TOTAL, 0, 0, (FACTURA.IMPORTE_ * FACTURA.CANT_MARCO) / FACTURA.CANT_TOTAL) AS IMPORTE,   DECODE (FACTURA.CANT_TOTAL, 0, 0, (FACTURA.IMPORTE_DOC_ * FACTURA.CANT_MARCO) / FACTURA.CANT_TOTAL) AS IMPORTE_DOC,   DECODE (FACTURA.CANT_TOTAL, 0, 0, (FACTURA.BASE_IVA_ * FACTURA.CANT_MARCO) / FACTURA.CANT_TOTAL) AS BASE_IVA,   DECODE (FACTURA.CANT_TOTAL, 0, 0, (FACTURA.VALOR_IVA_ * FACTURA.CANT_MARCO) / FACTURA.CANT_TOTAL) AS VALOR_IVA,   FACTURA.*   FROM   (SELECT   \tFACT.N_FACTURAS AS N_ENTIDAD,   \t? AS COD_TIPO_DOCUMENTO,   \t1 AS CIERRE_MENSUAL,   \t(SELECT M.DESCRIPCION FROM CENCMB_PARAM_FUNC_COMB PARAM, CENBDT_V_MONEDAS M   \t WHERE PARAM.COD_PARAM_FUNC = 'MON' AND PARAM.COD_EMPRESA = US.COD_EMPRESA AND M.CODIGO (+) = PARAM.COD_VALOR_PARAM) AS DS_MONEDA,\t   \t(SELECT M.DESCRIPCION FROM CENBDT_V_MONEDAS M WHERE M.CODIGO = FACT.N_MONEDA_FACT) as DS_MONEDA_DOC,   \tENV.COD_TIPO_AGRUPACION,   \tUS.N_COMBUSTIBLE,   \tUS.COD_TIPO_COMBUSTIBLE,   \tUS.COD_SUBTIPO_COMBUSTIBLE,   \t? AS TIPO_MOVIMIENTO,   \tC_MARCO.N_CONCEPTOS_MARCO,   \tRATIO.N_RATIOS_CONSUMO,   \tDECODE( C_MARCO.COD_TIPO_CONCEPTO, 'LI',   \t\t\t(SELECT TO_NUMBER(NVL(C_SERV_LIB.COD_NATURALEZA_COSTE,0))   \t\t\t FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB   \t\t\t WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO   \t\t\t AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO),   \t\t\tDECODE(C_MARCO.COD_TIPO_CONCEPTO, 'CS',   \t\t\t\tDECODE( (SELECT SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS SERV   \t\t\t\t\t\t WHERE SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS),'CON',   \t\t\t\t\t\t\t(SELECT TO_NUMBER(NVL(C_SERV_LIB.COD_NATURALEZA_COSTE,0))   \t\t\t\t\t\t\t FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB   \t\t\t\t\t\t\t WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO   \t\t\t\t\t\t\t AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO),   \t\t\t\t\t\t(SELECT DISTINCT TO_NUMBER(NVL(C_SERV_LIB.COD_NATURALEZA_COSTE,''))   \t\t\t \t\t\t FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB, CENCMB_CONTSERV_CONCEPTOS SERV   \t\t\t\t\t\t WHERE C_SERV_LIB.N_CONCEPTO = SERV.N_CONCEPTO   \t\t\t\t\t\t AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO   \t\t\t\t\t\t AND SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS   \t\t\t\t\t\t AND ROWNUM = 1)), 1)) AS NATURALEZA_DAF,   \tENV.N_ENVIO_SISTEMA_ECONOMICO,   \tCOMPRA_US.COD_ALMACEN,   \tENV.COD_CENTRAL,    \tDECODE(ABS(FACT.IMP_FACT_SIST), FACT.IMP_FACT_SIST, NULL, '-') AS SIGNO,   \tABS(FACT.IMP_FACT_SIST) as IMPORTE_,   \tABS(FACT.IMP_FACT) as IMPORTE_DOC_,   \tFACT.COD_TIPO_CAMBIO AS TIPO_CAMBIO,   \tFACT.CODIGO_IVA as COD_IVA,   \tDECODE (FACT.IMP_FACT2 , NULL , 0 , 0 , 0 , ROUND (( ( (FACT.IMP_FACT_SIST/FACT.IMP_FACT2 ) -1 ) *100 ) , 2 ) ) AS PORC_IVA ,   \tABS(FACT.IMP_FACT2) AS BASE_IVA_,   \tABS(FACT.IMP_IVA) AS VALOR_IVA_,   \t(SELECT NVL(SUM(DEL.CANTIDAD_ENT_PAGO),0) FROM CENCMB_ENTREGAS DEL WHERE   \t DEL.COD_ESTADO IN (? ) AND DEL.FEC_REGUL IS NULL   \t AND ( (TRUNC(FACT.MES_CONTAB,'MONTH') = RATIO.FEC_RATIO AND TRUNC(FECHA_RECALCULO, 'MONTH') <= RATIO.FEC_RATIO) OR    (TRUNC(FACT.MES_CONTAB,'MONTH') < RATIO.FEC_RATIO AND TRUNC(FECHA_RECALCULO, 'MONTH') = RATIO.FEC_RATIO) )   \t AND DEL.N_UNIDAD_SUMIN = ME_EC.N_UNIDAD_SUMIN AND DEL.N_MARCOS_ENTREGA = ME_EC.N_MARCOS_ENTREGA) AS CANT_MARCO,   \t(SELECT SUM(DEL.CANTIDAD_ENT_PAGO) FROM CENCMB_ENTREGAS DEL WHERE   \t DEL.COD_ESTADO = ? AND DEL.FEC_REGUL IS NULL AND   \t DEL.N_UNIDAD_SUMIN = ME_EO.N_UNIDAD_SUMIN AND DEL.N_MARCOS_ENTREGA = ME_EO.N_MARCOS_ENTREGA   \t AND TRUNC(DEL.FECHA_RECALCULO,'MM') <= RATIO.FEC_RATIO) AS CANT_TOTAL,   \tCOMPRA_US.N_UNIDAD_SUMIN,   \tCOMPRA_US.N_MARCOS_ENTREGA,   \tFACT.COD_FACTURA AS REFERENCIA,   \tFACT.FEC_FACTURA as FEC_EMISION,   \tFACT.FEC_FACTURA,   \tFACT.COD_CONDICION_PAGO,   \tME_EC.COD_TIPO_MARCO AS TIPO_MARCO,   \t(SELECT CONTRATA.COD_EXTERNO FROM CENBDT_V_SUMINISTRADORES CONTRATA WHERE   \t\tCONTRATA.COD_CONTRATA = C_MARCO.N_SUMIN) AS COD_PROVEEDOR_EXT,   \t(SELECT CONTRATA.EMP_CIF FROM CENBDT_V_SUMINISTRADORES CONTRATA WHERE   \t\tCONTRATA.COD_CONTRATA = C_MARCO.N_SUMIN) AS CIF_PROVEEDOR\t   FROM   (SELECT ENV.N_ENVIO_SISTEMA_ECONOMICO,   \t\t\tENV.MES,   \t\t\tCFG.COD_CENTRAL,   \t\t\tCFG.COD_ALMACEN,   \t\t\tCFG.COD_TIPO_AGRUPACION   \tFROM CENCMB_CONFIG_ENVIO_SIE CFG,   \t\tCENCMB_ENVIOS_SISTEMA_ECONOMIC ENV   \tWHERE   \t\tCFG.FLAG_ENVIO_SIST_ECON = 1   \t\tAND CFG.COD_CENTRAL IN (? )   \t\tAND ENV.N_CONFIG_ENVIO_SIE = CFG.N_CONFIG_ENVIO_SIE   \t\tAND ENV.MES = ? ) ENV,   \tCENCMB_RATIOS_CONSUMO RATIO,   \tCENCMB_VALOR_COMPRA_US COMPRA_US,   \tCENCMB_UNIDAD_SUMIN US,   \tCENCMB_MARCOS_ENTREGA ME_EC,   \tCENCMB_MARCOS_ENTREGA ME_EO,   \tCENCMB_CONCEPTOS_MARCO C_MARCO,   \tCENCMB_FACTURAS FACT   WHERE   \tRATIO.FEC_RATIO = ENV.MES   \tAND RATIO.COD_CENTRAL = TO_CHAR(ENV.COD_CENTRAL)   \tAND COMPRA_US.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   \tAND US.N_UNIDAD_SUMIN = COMPRA_US.N_UNIDAD_SUMIN   \tAND ME_EC.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \tAND ME_EC.COD_ALMACEN_ENTREGAS = ENV.COD_ALMACEN   \tAND ME_EC.N_MARCOS_ENTREGA = COMPRA_US.N_MARCOS_ENTREGA   \tAND ME_EC.COD_TIPO_MARCO = ?   \tAND ME_EO.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \tAND ME_EO.COD_TIPO_MARCO = ?   \tAND C_MARCO.N_MARCOS_ENTREGA = ME_EO.N_MARCOS_ENTREGA   \tAND FACT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \tAND FACT.FEC_REGUL IS NULL   \tAND FACT.N_CONCEPTOS_MARCO = C_MARCO.N_CONCEPTOS_MARCO   \tAND FACT.COD_ESTADO = ?   \tAND ( FACT.MES_CONTAB = ?   \t\t OR   \t\t (FACT.MES_CONTAB < ? AND   \t\t\t\t ((SELECT NVL(SUM(DEL.CANTIDAD_ENT_PAGO),0) FROM CENCMB_ENTREGAS DEL   \t\t\t\t WHERE DEL.COD_ESTADO IN (? ) AND DEL.FEC_REGUL IS NULL   \t\t\t\t AND TRUNC(DEL.FECHA_RECALCULO,'MM') = RATIO.FEC_RATIO   \t\t\t\t AND DEL.N_UNIDAD_SUMIN = ME_EC.N_UNIDAD_SUMIN AND DEL.N_MARCOS_ENTREGA = ME_EC.N_MARCOS_ENTREGA) > 0)))) FACTURA   WHERE FACTURA.CANT_MARCO > 0");
			bArrayExpected = false;
			ptSQL.setArgument(0, (String)vQueryArg.get(0), 0);
			bArrayExpected = false;
			ptSQL.setArgument(1, (String)vQueryArg.get(1), 0);
			bArrayExpected = true;
			// An empty list is refused with code 19 before it reaches the template; entry 8 is
			// checked again before placeholder 11 because it fills two IN lists.
			if(((String[])vQueryArg.get(8)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSQL.setArgumentArray(2, (String[])vQueryArg.get(8), 0);
			bArrayExpected = false;
			ptSQL.setArgument(3, (String)vQueryArg.get(2), 0);
			bArrayExpected = true;
			if(((String[])vQueryArg.get(3)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			// In all four blocks the central list is the only array bound with flag 1; the month
			// dates also use 1, and plain values use 0.
			ptSQL.setArgumentArray(4, (String[])vQueryArg.get(3), 1);
			bArrayExpected = false;
			// toDateExpression turns entry 7 into a TO_DATE expression; the same month is bound
			// three times, at ENV.MES and at both MES_CONTAB comparisons.
			ptSQL.setArgument(5, toDateExpression((String)vQueryArg.get(7)), 1);
			bArrayExpected = false;
			ptSQL.setArgument(6, (String)vQueryArg.get(4), 0);
			bArrayExpected = false;
			ptSQL.setArgument(7, (String)vQueryArg.get(5), 0);
			bArrayExpected = false;
			ptSQL.setArgument(8, (String)vQueryArg.get(6), 0);
			bArrayExpected = false;
			ptSQL.setArgument(9, toDateExpression((String)vQueryArg.get(7)), 1);
			bArrayExpected = false;
			ptSQL.setArgument(10, toDateExpression((String)vQueryArg.get(7)), 1);
			bArrayExpected = true;
			if(((String[])vQueryArg.get(8)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSQL.setArgumentArray(11, (String[])vQueryArg.get(8), 0);
			try
            {
                // The statement is later run with no JDBC parameters set, so the template must
                // already hold every value; a NotEnoughArgumentsException from it is rethrown as
                // SQLException, which execute wraps with code -1.
                psBill = conndbcencom.prepareStatement(ptSQL.getCompleteForm());
                // Under JDBC a max-rows value of 0 means no row limit.
                psBill.setMaxRows(0);
            }
            catch(NotEnoughArgumentsException neaex)
            {
               throw new SQLException(neaex.toString());
            }
        }
        catch (ClassCastException ex)
        {
            // Maps an entry of the wrong type to code 11 when a String[] was expected and to 12
            // when a String was.
            throw new GcqsQuerySystemException(
            	bArrayExpected?11:12,
            	(bArrayExpected?"An array value":"A primitive value") + " was expected");
        }
		// Prebill block, nine entries, bound placeholder by placeholder exactly as in the bill
		// block.
		vQueryArg = (Vector)vArguments.get(1);
		if (vQueryArg.size() != 9)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		bArrayExpected = false;
		try
		{
			// NATURALEZA_DAF takes the cost nature from CENCMB_ELEM_COST_SERV_LIBRES for concept
			// type 'LI'. For 'CS' it uses the same lookup when the service contract's payment
			// condition is 'CON', or else the first row found through the contract's concepts; any
			// other type gives 1. SIGNO is '-' only for a negative amount, since DECODE compares
			// ABS(x) with x, so -500 reads 500 with SIGNO '-'. Prebills need no deviation group
			// and an end month equal to the month, or an earlier one with deliveries recalculated
			// in the month.
			PatternTemplateSQL ptSQL = new PatternTemplateSQL("SELECT   DECODE (PREFACTURA.CANT_TOTAL, 0, 0, (PREFACTURA.IMPORTE_ * PREFACTURA.CANT_MARCO) / PREFACTURA.CANT_TOTAL) AS IMPORTE,   DECODE (PREFACTURA.CANT_TOTAL, 0, 0, (PREFACTURA.IMPORTE_DOC_ * PREFACTURA.CANT_MARCO) / PREFACTURA.CANT_TOTAL) AS IMPORTE_DOC,   PREFACTURA.*   FROM   (SELECT   \tPREF.N_PREFACTURAS AS N_ENTIDAD,   \t? AS COD_TIPO_DOCUMENTO,   \t1 AS CIERRE_MENSUAL,   \t(SELECT M.DESCRIPCION FROM CENCMB_PARAM_FUNC_COMB PARAM, CENBDT_V_MONEDAS M   \t WHERE PARAM.COD_PARAM_FUNC = 'MON' AND PARAM.COD_EMPRESA = US.COD_EMPRESA AND M.CODIGO (+) = PARAM.COD_VALOR_PARAM) AS DS_MONEDA,\t   \t(SELECT M.DESCRIPCION FROM CENBDT_V_MONEDAS M WHERE M.CODIGO = PREF.N_MONEDA_PREF) as DS_MONEDA_DOC,   \tENV.COD_TIPO_AGRUPACION,   \tUS.N_COMBUSTIBLE,   \tUS.COD_TIPO_COMBUSTIBLE,   \tUS.COD_SUBTIPO_COMBUSTIBLE,   \t? AS TIPO_MOVIMIENTO,   \tC_MARCO.N_CONCEPTOS_MARCO,   \tRATIO.N_RATIOS_CONSUMO,   \tDECODE( C_MARCO.COD_TIPO_CONCEPTO, 'LI',   \t\t\t(SELECT TO_NUMBER(NVL(C_SERV_LIB.COD_NATURALEZA_COSTE,0))   \t\t\t FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB   \t\t\t WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO   \t\t\t AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO),   \t\t\tDECODE(C_MARCO.COD_TIPO_CONCEPTO, 'CS',   \t\t\t\tDECODE( (SELECT SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS SERV   \t\t\t\t\t\t WHERE SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS),'CON',   \t\t\t\t\t\t\t(SELECT TO_NUMBER(NVL(C_SERV_LIB.COD_NATURALEZA_COSTE,0))   \t\t\t\t\t\t\t FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB   \t\t\t\t\t\t\t WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO   \t\t\t\t\t\t\t AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO),   \t\t\t\t\t\t(SELECT DISTINCT TO_NUMBER(NVL(C_SERV_LIB.COD_NATURALEZA_COSTE,''))   \t\t\t \t\t\t FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB, CENCMB_CONTSERV_CONCEPTOS SERV   \t\t\t\t\t\t WHERE C_SERV_LIB.N_CONCEPTO = SERV.N_CONCEPTO   \t\t\t\t\t\t AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO   \t\t\t\t\t\t AND SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS   \t\t\t\t\t\t AND ROWNUM = 1)), 1)) AS NATURALEZA_DAF,   \tENV.N_ENVIO_SISTEMA_ECONOMICO,   \tCOMPRA_US.COD_ALMACEN,   \tENV.COD_CENTRAL,    \tDECODE(ABS(PREF.IMP_PREFACT2), PREF.IMP_PREFACT2, NULL, '-') AS SIGNO,   \tABS(PREF.IMP_PREFACT2) as IMPORTE_,   \tABS(PREF.IMP_PREFACT) as IMPORTE_DOC_,   \tPREF.COD_TIPO_CAMBIO AS TIPO_CAMBIO,   \t(SELECT NVL(SUM(DEL.CANTIDAD_ENT_PAGO), 0) FROM CENCMB_ENTREGAS DEL WHERE   \t DEL.COD_ESTADO IN (? ) AND DEL.FEC_REGUL IS NULL   \t AND ( (TRUNC(PREF.FEC_HASTA,'MONTH') = RATIO.FEC_RATIO AND TRUNC(FECHA_RECALCULO, 'MONTH') <= RATIO.FEC_RATIO) OR    (TRUNC(PREF.FEC_HASTA,'MONTH') < RATIO.FEC_RATIO AND TRUNC(FECHA_RECALCULO, 'MONTH') = RATIO.FEC_RATIO) )   \t AND DEL.N_UNIDAD_SUMIN = ME_EC.N_UNIDAD_SUMIN AND DEL.N_MARCOS_ENTREGA = ME_EC.N_MARCOS_ENTREGA) AS CANT_MARCO,   \t(SELECT SUM(DEL.CANTIDAD_ENT_PAGO) FROM CENCMB_ENTREGAS DEL WHERE   \t DEL.COD_ESTADO = ? AND DEL.FEC_REGUL IS NULL AND   \t DEL.N_UNIDAD_SUMIN = ME_EO.N_UNIDAD_SUMIN AND DEL.N_MARCOS_ENTREGA = ME_EO.N_MARCOS_ENTREGA   \t AND TRUNC(DEL.FECHA_RECALCULO,'MM') <= RATIO.FEC_RATIO) AS CANT_TOTAL,   \tCOMPRA_US.N_UNIDAD_SUMIN,   \tCOMPRA_US.N_MARCOS_ENTREGA,   \tPREF.COD_PREFAC AS REFERENCIA,   \tPREF.FEC_ALTA AS FEC_EMISION,   \tME_EC.COD_TIPO_MARCO AS TIPO_MARCO,   \t(SELECT CONTRATA.COD_EXTERNO FROM CENBDT_V_SUMINISTRADORES CONTRATA WHERE   \t\tCONTRATA.COD_CONTRATA = C_MARCO.N_SUMIN) AS COD_PROVEEDOR_EXT,   \t(SELECT CONTRATA.EMP_CIF FROM CENBDT_V_SUMINISTRADORES CONTRATA WHERE   \t\tCONTRATA.COD_CONTRATA = C_MARCO.N_SUMIN) AS CIF_PROVEEDOR\t   FROM   (SELECT ENV.N_ENVIO_SISTEMA_ECONOMICO,   \t\t\tENV.MES,   \t\t\tCFG.COD_CENTRAL,   \t\t\tCFG.COD_ALMACEN,   \t\t\tCFG.COD_TIPO_AGRUPACION   \tFROM CENCMB_CONFIG_ENVIO_SIE CFG,   \t\tCENCMB_ENVIOS_SISTEMA_ECONOMIC ENV   \tWHERE   \t\tCFG.FLAG_ENVIO_SIST_ECON = 1   \t\tAND CFG.COD_CENTRAL IN (? )   \t\tAND ENV.N_CONFIG_ENVIO_SIE = CFG.N_CONFIG_ENVIO_SIE   \t\tAND ENV.MES = ? ) ENV,   \tCENCMB_RATIOS_CONSUMO RATIO,   \tCENCMB_VALOR_COMPRA_US COMPRA_US,   \tCENCMB_UNIDAD_SUMIN US,   \tCENCMB_MARCOS_ENTREGA ME_EC,   \tCENCMB_MARCOS_ENTREGA ME_EO,   \tCENCMB_CONCEPTOS_MARCO C_MARCO,   \tCENCMB_PREFACTURAS PREF   WHERE   \tRATIO.FEC_RATIO = ENV.MES   \tAND RATIO.COD_CENTRAL = TO_CHAR(ENV.COD_CENTRAL)   \tAND COMPRA_US.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   \tAND US.N_UNIDAD_SUMIN = COMPRA_US.N_UNIDAD_SUMIN   \tAND ME_EC.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \tAND ME_EC.COD_ALMACEN_ENTREGAS = ENV.COD_ALMACEN   \tAND ME_EC.N_MARCOS_ENTREGA = COMPRA_US.N_MARCOS_ENTREGA   \tAND ME_EC.COD_TIPO_MARCO = ?   \tAND ME_EO.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \tAND ME_EO.COD_TIPO_MARCO = ?   \tAND C_MARCO.N_MARCOS_ENTREGA = ME_EO.N_MARCOS_ENTREGA   \tAND PREF.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \tAND PREF.FEC_REGUL IS NULL   \tAND PREF.N_CONCEPTOS_MARCO = C_MARCO.N_CONCEPTOS_MARCO   \tAND PREF.COD_ESTADO = ?   \tAND PREF.N_GRUPO_DESVIOS IS NULL   \tAND ( TRUNC(PREF.FEC_HASTA,'MONTH') = TRUNC(? ,'MONTH')   \t\t OR   \t\t (TRUNC(PREF.FEC_HASTA,'MONTH') < TRUNC(? ,'MONTH') AND   \t\t\t\t ((SELECT NVL(SUM(DEL.CANTIDAD_ENT_PAGO),0) FROM CENCMB_ENTREGAS DEL   \t\t\t\t WHERE DEL.COD_ESTADO IN (? ) AND DEL.FEC_REGUL IS NULL   \t\t\t\t AND TRUNC(DEL.FECHA_RECALCULO,'MM') = RATIO.FEC_RATIO   \t\t\t\t AND DEL.N_UNIDAD_SUMIN = ME_EC.N_UNIDAD_SUMIN AND DEL.N_MARCOS_ENTREGA = ME_EC.N_MARCOS_ENTREGA) > 0)))) PREFACTURA   WHERE   PREFACTURA.CANT_MARCO > 0");
			bArrayExpected = false;
			ptSQL.setArgument(0, (String)vQueryArg.get(0), 0);
			bArrayExpected = false;
			ptSQL.setArgument(1, (String)vQueryArg.get(1), 0);
			bArrayExpected = true;
			if(((String[])vQueryArg.get(8)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSQL.setArgumentArray(2, (String[])vQueryArg.get(8), 0);
			bArrayExpected = false;
			ptSQL.setArgument(3, (String)vQueryArg.get(2), 0);
			bArrayExpected = true;
			if(((String[])vQueryArg.get(3)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSQL.setArgumentArray(4, (String[])vQueryArg.get(3), 1);
			bArrayExpected = false;
			ptSQL.setArgument(5, toDateExpression((String)vQueryArg.get(7)), 1);
			bArrayExpected = false;
			ptSQL.setArgument(6, (String)vQueryArg.get(4), 0);
			bArrayExpected = false;
			ptSQL.setArgument(7, (String)vQueryArg.get(5), 0);
			bArrayExpected = false;
			ptSQL.setArgument(8, (String)vQueryArg.get(6), 0);
			bArrayExpected = false;
			ptSQL.setArgument(9, toDateExpression((String)vQueryArg.get(7)), 1);
			bArrayExpected = false;
			ptSQL.setArgument(10, toDateExpression((String)vQueryArg.get(7)), 1);
			bArrayExpected = true;
			if(((String[])vQueryArg.get(8)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSQL.setArgumentArray(11, (String[])vQueryArg.get(8), 0);
			try
            {
                psPrebill = conndbcencom.prepareStatement(ptSQL.getCompleteForm());
                psPrebill.setMaxRows(0);
            }
            catch(NotEnoughArgumentsException neaex)
            {
               throw new SQLException(neaex.toString());
            }
        }
        catch (ClassCastException ex)
        {
            throw new GcqsQuerySystemException(
            	bArrayExpected?11:12,
            	(bArrayExpected?"An array value":"A primitive value") + " was expected");
        }
		// This block needs ten entries in a different order: entry 2 is the delivery state list, 3
		// the CANT_TOTAL state and 4 the central list. Entries 5 and 6 are the frame types, 8 and
		// then 7 the two prebill states, 8 again the deviation group state, and 9 the month date.
		vQueryArg = (Vector)vArguments.get(2);
		if (vQueryArg.size() != 10)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		bArrayExpected = false;
		try
		{
			// Selects prebills in either given state whose end month is before the month and whose
			// deviation group, in the given state, has an accounting month equal to the month;
			// CANT_MARCO here counts only deliveries recalculated before the ratio month.
			PatternTemplateSQL ptSQL = new PatternTemplateSQL("SELECT   DECODE (PREFACTURA.CANT_TOTAL, 0, 0, (PREFACTURA.IMPORTE_ * PREFACTURA.CANT_MARCO) / PREFACTURA.CANT_TOTAL) AS IMPORTE,   DECODE (PREFACTURA.CANT_TOTAL, 0, 0, (PREFACTURA.IMPORTE_DOC_ * PREFACTURA.CANT_MARCO) / PREFACTURA.CANT_TOTAL) AS IMPORTE_DOC,   PREFACTURA.*   FROM   (SELECT   \tPREF.N_PREFACTURAS AS N_ENTIDAD,   \t? AS COD_TIPO_DOCUMENTO,   \t1 AS CIERRE_MENSUAL,   \t(SELECT M.DESCRIPCION FROM CENCMB_PARAM_FUNC_COMB PARAM, CENBDT_V_MONEDAS M   \t WHERE PARAM.COD_PARAM_FUNC = 'MON' AND PARAM.COD_EMPRESA = US.COD_EMPRESA AND M.CODIGO (+) = PARAM.COD_VALOR_PARAM) AS DS_MONEDA,\t   \t(SELECT M.DESCRIPCION FROM CENBDT_V_MONEDAS M WHERE M.CODIGO = PREF.N_MONEDA_PREF) as DS_MONEDA_DOC,   \tENV.COD_TIPO_AGRUPACION,   \tUS.N_COMBUSTIBLE,   \tUS.COD_TIPO_COMBUSTIBLE,   \tUS.COD_SUBTIPO_COMBUSTIBLE,   \t? AS TIPO_MOVIMIENTO,   \tC_MARCO.N_CONCEPTOS_MARCO,   \tRATIO.N_RATIOS_CONSUMO,   \tDECODE( C_MARCO.COD_TIPO_CONCEPTO, 'LI',   \t\t\t(SELECT TO_NUMBER(NVL(C_SERV_LIB.COD_NATURALEZA_COSTE,0))   \t\t\t FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB   \t\t\t WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO   \t\t\t AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO),   \t\t\tDECODE(C_MARCO.COD_TIPO_CONCEPTO, 'CS',   \t\t\t\tDECODE( (SELECT SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS SERV   \t\t\t\t\t\t WHERE SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS),'CON',   \t\t\t\t\t\t\t(SELECT TO_NUMBER(NVL(C_SERV_LIB.COD_NATURALEZA_COSTE,0))   \t\t\t\t\t\t\t FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB   \t\t\t\t\t\t\t WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO   \t\t\t\t\t\t\t AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO),   \t\t\t\t\t\t(SELECT DISTINCT TO_NUMBER(NVL(C_SERV_LIB.COD_NATURALEZA_COSTE,''))   \t\t\t \t\t\t FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB, CENCMB_CONTSERV_CONCEPTOS SERV   \t\t\t\t\t\t WHERE C_SERV_LIB.N_CONCEPTO = SERV.N_CONCEPTO   \t\t\t\t\t\t AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO   \t\t\t\t\t\t AND SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS   \t\t\t\t\t\t AND ROWNUM = 1)), 1)) AS NATURALEZA_DAF,   \tENV.N_ENVIO_SISTEMA_ECONOMICO,   \tCOMPRA_US.COD_ALMACEN,   \tENV.COD_CENTRAL,    \tDECODE(ABS(PREF.IMP_PREFACT2), PREF.IMP_PREFACT2, NULL, '-') AS SIGNO,   \tABS(PREF.IMP_PREFACT2) as IMPORTE_,   \tABS(PREF.IMP_PREFACT) as IMPORTE_DOC_,   \tPREF.COD_TIPO_CAMBIO AS TIPO_CAMBIO,   \t(SELECT NVL(SUM(DEL.CANTIDAD_ENT_PAGO),0) FROM CENCMB_ENTREGAS DEL WHERE DEL.COD_ESTADO IN (? )   \t AND DEL.FEC_REGUL IS NULL AND (TRUNC(FECHA_RECALCULO, 'MONTH') < RATIO.FEC_RATIO)   \t AND DEL.N_UNIDAD_SUMIN = ME_EC.N_UNIDAD_SUMIN AND DEL.N_MARCOS_ENTREGA = ME_EC.N_MARCOS_ENTREGA) AS CANT_MARCO,   \t(SELECT SUM(DEL.CANTIDAD_ENT_PAGO) FROM CENCMB_ENTREGAS DEL WHERE   \t DEL.COD_ESTADO = ? AND DEL.FEC_REGUL IS NULL AND   \t DEL.N_UNIDAD_SUMIN = ME_EO.N_UNIDAD_SUMIN AND DEL.N_MARCOS_ENTREGA = ME_EO.N_MARCOS_ENTREGA   \t AND TRUNC(DEL.FECHA_RECALCULO,'MM') <= RATIO.FEC_RATIO) AS CANT_TOTAL,   \tCOMPRA_US.N_UNIDAD_SUMIN,   \tCOMPRA_US.N_MARCOS_ENTREGA,   \tPREF.COD_PREFAC AS REFERENCIA,   \tPREF.FEC_ALTA AS FEC_EMISION,   \tME_EC.COD_TIPO_MARCO AS TIPO_MARCO,   \t(SELECT CONTRATA.COD_EXTERNO FROM CENBDT_V_SUMINISTRADORES CONTRATA WHERE   \t\tCONTRATA.COD_CONTRATA = C_MARCO.N_SUMIN) AS COD_PROVEEDOR_EXT,   \t(SELECT CONTRATA.EMP_CIF FROM CENBDT_V_SUMINISTRADORES CONTRATA WHERE   \t\tCONTRATA.COD_CONTRATA = C_MARCO.N_SUMIN) AS CIF_PROVEEDOR\t   FROM   (SELECT ENV.N_ENVIO_SISTEMA_ECONOMICO,   \t\t\tENV.MES,   \t\t\tCFG.COD_CENTRAL,   \t\t\tCFG.COD_ALMACEN,   \t\t\tCFG.COD_TIPO_AGRUPACION   \tFROM CENCMB_CONFIG_ENVIO_SIE CFG,   \t\tCENCMB_ENVIOS_SISTEMA_ECONOMIC ENV   \tWHERE   \t\tCFG.FLAG_ENVIO_SIST_ECON = 1   \t\tAND CFG.COD_CENTRAL IN (? )   \t\tAND ENV.N_CONFIG_ENVIO_SIE = CFG.N_CONFIG_ENVIO_SIE   \t\tAND ENV.MES = ? ) ENV,   \tCENCMB_RATIOS_CONSUMO RATIO,   \tCENCMB_VALOR_COMPRA_US COMPRA_US,   \tCENCMB_UNIDAD_SUMIN US,   \tCENCMB_MARCOS_ENTREGA ME_EC,   \tCENCMB_MARCOS_ENTREGA ME_EO,   \tCENCMB_CONCEPTOS_MARCO C_MARCO,   \tCENCMB_PREFACTURAS PREF,   \tCENCMB_GRUPO_DESVIOS DESV   WHERE   \tRATIO.FEC_RATIO = ENV.MES   \tAND RATIO.COD_CENTRAL = TO_CHAR(ENV.COD_CENTRAL)   \tAND COMPRA_US.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   \tAND US.N_UNIDAD_SUMIN = COMPRA_US.N_UNIDAD_SUMIN   \tAND ME_EC.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \tAND ME_EC.COD_ALMACEN_ENTREGAS = ENV.COD_ALMACEN   \tAND ME_EC.N_MARCOS_ENTREGA = COMPRA_US.N_MARCOS_ENTREGA   \tAND ME_EC.COD_TIPO_MARCO = ?   \tAND ME_EO.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \tAND ME_EO.COD_TIPO_MARCO = ?   \tAND C_MARCO.N_MARCOS_ENTREGA = ME_EO.N_MARCOS_ENTREGA   \tAND PREF.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \tAND PREF.FEC_REGUL IS NULL   \tAND PREF.N_CONCEPTOS_MARCO = C_MARCO.N_CONCEPTOS_MARCO   \tAND ( (PREF.COD_ESTADO = ? ) OR (PREF.COD_ESTADO = ? ))   \tAND TRUNC(PREF.FEC_HASTA,'MONTH') < TRUNC(? ,'MONTH')   \tAND PREF.N_GRUPO_DESVIOS = DESV.N_GRUPO_DESVIOS   \tAND DESV.COD_ESTADO = ?   \tAND TRUNC(DESV.MES_CONTAB,'MONTH') = TRUNC(? ,'MONTH')) PREFACTURA   WHERE   PREFACTURA.CANT_MARCO > 0");
			bArrayExpected = false;
			ptSQL.setArgument(0, (String)vQueryArg.get(0), 0);
			bArrayExpected = false;
			ptSQL.setArgument(1, (String)vQueryArg.get(1), 0);
			bArrayExpected = true;
			if(((String[])vQueryArg.get(2)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSQL.setArgumentArray(2, (String[])vQueryArg.get(2), 0);
			bArrayExpected = false;
			ptSQL.setArgument(3, (String)vQueryArg.get(3), 0);
			bArrayExpected = true;
			if(((String[])vQueryArg.get(4)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSQL.setArgumentArray(4, (String[])vQueryArg.get(4), 1);
			bArrayExpected = false;
			ptSQL.setArgument(5, toDateExpression((String)vQueryArg.get(9)), 1);
			bArrayExpected = false;
			ptSQL.setArgument(6, (String)vQueryArg.get(5), 0);
			bArrayExpected = false;
			ptSQL.setArgument(7, (String)vQueryArg.get(6), 0);
			bArrayExpected = false;
			// Entry 8 is bound ahead of entry 7 and is reused at placeholder 11 for the deviation
			// group state.
			ptSQL.setArgument(8, (String)vQueryArg.get(8), 0);
			bArrayExpected = false;
			ptSQL.setArgument(9, (String)vQueryArg.get(7), 0);
			bArrayExpected = false;
			ptSQL.setArgument(10, toDateExpression((String)vQueryArg.get(9)), 1);
			bArrayExpected = false;
			ptSQL.setArgument(11, (String)vQueryArg.get(8), 0);
			bArrayExpected = false;
			ptSQL.setArgument(12, toDateExpression((String)vQueryArg.get(9)), 1);
			try
            {
                psAnuPrebill = conndbcencom.prepareStatement(ptSQL.getCompleteForm());
                psAnuPrebill.setMaxRows(0);
            }
            catch(NotEnoughArgumentsException neaex)
            {
               throw new SQLException(neaex.toString());
            }
        }
        catch (ClassCastException ex)
        {
            throw new GcqsQuerySystemException(
            	bArrayExpected?11:12,
            	(bArrayExpected?"An array value":"A primitive value") + " was expected");
        }
		// Reg bill block, nine entries: entries 0 to 6 sit as in the block above, entry 7 is the
		// invoice state and entry 8 the month date.
		vQueryArg = (Vector)vArguments.get(3);
		if (vQueryArg.size() != 9)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		bArrayExpected = false;
		try
		{
			// FACT is the invoice with the given state and accounting month, and the amounts come
			// from FACT_REG, the invoice sharing its N_FACT_VERSION with a COD_VERSION one lower.
			// PORC_IVA is (IMP_FACT_SIST / IMP_FACT2 − 1) × 100 rounded to two places, or 0 when
			// IMP_FACT2 is null or 0, so 121 over 100 gives 21. CANT_MARCO counts deliveries
			// recalculated before the ratio month.
			PatternTemplateSQL ptSQL = new PatternTemplateSQL("SELECT   DECODE (FACTURA.CANT_TOTAL, 0, 0, (FACTURA.IMPORTE_ * FACTURA.CANT_MARCO) / FACTURA.CANT_TOTAL) AS IMPORTE,   DECODE (FACTURA.CANT_TOTAL, 0, 0, (FACTURA.IMPORTE_DOC_ * FACTURA.CANT_MARCO) / FACTURA.CANT_TOTAL) AS IMPORTE_DOC,   DECODE (FACTURA.CANT_TOTAL, 0, 0, (FACTURA.BASE_IVA_ * FACTURA.CANT_MARCO) / FACTURA.CANT_TOTAL) AS BASE_IVA,   DECODE (FACTURA.CANT_TOTAL, 0, 0, (FACTURA.VALOR_IVA_ * FACTURA.CANT_MARCO) / FACTURA.CANT_TOTAL) AS VALOR_IVA,   FACTURA.*   FROM   (SELECT   \tFACT_REG.N_FACTURAS AS N_ENTIDAD,   \t? AS COD_TIPO_DOCUMENTO,   \t1 AS CIERRE_MENSUAL,   \t(SELECT M.DESCRIPCION FROM CENCMB_PARAM_FUNC_COMB PARAM, CENBDT_V_MONEDAS M   \t WHERE PARAM.COD_PARAM_FUNC = 'MON' AND PARAM.COD_EMPRESA = US.COD_EMPRESA AND M.CODIGO (+) = PARAM.COD_VALOR_PARAM) AS DS_MONEDA,\t   \t(SELECT M.DESCRIPCION FROM CENBDT_V_MONEDAS M WHERE M.CODIGO = FACT_REG.N_MONEDA_FACT) as DS_MONEDA_DOC,   \tENV.COD_TIPO_AGRUPACION,   \tUS.N_COMBUSTIBLE,   \tUS.COD_TIPO_COMBUSTIBLE,   \tUS.COD_SUBTIPO_COMBUSTIBLE,   \t? AS TIPO_MOVIMIENTO,   \tC_MARCO.N_CONCEPTOS_MARCO,   \tRATIO.N_RATIOS_CONSUMO,   \tDECODE( C_MARCO.COD_TIPO_CONCEPTO, 'LI',   \t\t\t(SELECT TO_NUMBER(NVL(C_SERV_LIB.COD_NATURALEZA_COSTE,0))   \t\t\t FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB   \t\t\t WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO   \t\t\t AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO),   \t\t\tDECODE(C_MARCO.COD_TIPO_CONCEPTO, 'CS',   \t\t\t\tDECODE( (SELECT SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS SERV   \t\t\t\t\t\t WHERE SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS),'CON',   \t\t\t\t\t\t\t(SELECT TO_NUMBER(NVL(C_SERV_LIB.COD_NATURALEZA_COSTE,0))   \t\t\t\t\t\t\t FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB   \t\t\t\t\t\t\t WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO   \t\t\t\t\t\t\t AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO),   \t\t\t\t\t\t(SELECT DISTINCT TO_NUMBER(NVL(C_SERV_LIB.COD_NATURALEZA_COSTE,''))   \t\t\t \t\t\t FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB, CENCMB_CONTSERV_CONCEPTOS SERV   \t\t\t\t\t\t WHERE C_SERV_LIB.N_CONCEPTO = SERV.N_CONCEPTO   \t\t\t\t\t\t AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO   \t\t\t\t\t\t AND SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS   \t\t\t\t\t\t AND ROWNUM = 1)), 1)) AS NATURALEZA_DAF,   \tENV.N_ENVIO_SISTEMA_ECONOMICO,   \tCOMPRA_US.COD_ALMACEN,   \tENV.COD_CENTRAL,    \tDECODE(ABS(FACT_REG.IMP_FACT_SIST), FACT_REG.IMP_FACT_SIST, NULL, '-') AS SIGNO,   \tABS(FACT_REG.IMP_FACT_SIST) as IMPORTE_,   \tABS(FACT_REG.IMP_FACT) as IMPORTE_DOC_,   \tFACT_REG.COD_TIPO_CAMBIO AS TIPO_CAMBIO,   \tFACT_REG.CODIGO_IVA as COD_IVA,   \tDECODE (FACT_REG.IMP_FACT2 , NULL , 0 , 0 , 0 , ROUND (( ( (FACT_REG.IMP_FACT_SIST/FACT_REG.IMP_FACT2 ) -1 ) *100 ) , 2 ) ) AS PORC_IVA ,   \tABS(FACT_REG.IMP_FACT2) AS BASE_IVA_,   \tABS(FACT_REG.IMP_IVA) AS VALOR_IVA_,   \t(SELECT NVL(SUM(DEL.CANTIDAD_ENT_PAGO), 0) FROM CENCMB_ENTREGAS DEL WHERE   \t DEL.COD_ESTADO IN (? ) AND DEL.FEC_REGUL IS NULL AND (TRUNC(FECHA_RECALCULO, 'MONTH') < RATIO.FEC_RATIO)   \t AND DEL.N_UNIDAD_SUMIN = ME_EC.N_UNIDAD_SUMIN AND DEL.N_MARCOS_ENTREGA = ME_EC.N_MARCOS_ENTREGA) AS CANT_MARCO,   \t(SELECT SUM(DEL.CANTIDAD_ENT_PAGO) FROM CENCMB_ENTREGAS DEL WHERE   \t DEL.COD_ESTADO = ? AND DEL.FEC_REGUL IS NULL AND   \t DEL.N_UNIDAD_SUMIN = ME_EO.N_UNIDAD_SUMIN AND DEL.N_MARCOS_ENTREGA = ME_EO.N_MARCOS_ENTREGA   \t AND TRUNC(DEL.FECHA_RECALCULO,'MM') <= RATIO.FEC_RATIO) AS CANT_TOTAL,   \tCOMPRA_US.N_UNIDAD_SUMIN,   \tCOMPRA_US.N_MARCOS_ENTREGA,   \tFACT_REG.COD_FACTURA AS REFERENCIA,   \tFACT_REG.FEC_FACTURA as FEC_EMISION,   \tFACT_REG.FEC_FACTURA,   \tFACT_REG.COD_CONDICION_PAGO,   \tME_EC.COD_TIPO_MARCO AS TIPO_MARCO,   \t(SELECT CONTRATA.COD_EXTERNO FROM CENBDT_V_SUMINISTRADORES CONTRATA WHERE   \t\tCONTRATA.COD_CONTRATA = C_MARCO.N_SUMIN) AS COD_PROVEEDOR_EXT,   \t(SELECT CONTRATA.EMP_CIF FROM CENBDT_V_SUMINISTRADORES CONTRATA WHERE   \t\tCONTRATA.COD_CONTRATA = C_MARCO.N_SUMIN) AS CIF_PROVEEDOR\t   FROM   (SELECT ENV.N_ENVIO_SISTEMA_ECONOMICO,   \t\t\tENV.MES,   \t\t\tCFG.COD_CENTRAL,   \t\t\tCFG.COD_ALMACEN,   \t\t\tCFG.COD_TIPO_AGRUPACION   \tFROM CENCMB_CONFIG_ENVIO_SIE CFG,   \t\tCENCMB_ENVIOS_SISTEMA_ECONOMIC ENV   \tWHERE   \t\tCFG.FLAG_ENVIO_SIST_ECON = 1   \t\tAND CFG.COD_CENTRAL IN (? )   \t\tAND ENV.N_CONFIG_ENVIO_SIE = CFG.N_CONFIG_ENVIO_SIE   \t\tAND ENV.MES = ? ) ENV,   \tCENCMB_RATIOS_CONSUMO RATIO,   \tCENCMB_VALOR_COMPRA_US COMPRA_US,   \tCENCMB_UNIDAD_SUMIN US,   \tCENCMB_MARCOS_ENTREGA ME_EC,   \tCENCMB_MARCOS_ENTREGA ME_EO,   \tCENCMB_CONCEPTOS_MARCO C_MARCO,   \tCENCMB_FACTURAS FACT,   \tCENCMB_FACTURAS FACT_REG   WHERE   \tRATIO.FEC_RATIO = ENV.MES   \tAND RATIO.COD_CENTRAL = TO_CHAR(ENV.COD_CENTRAL)   \tAND COMPRA_US.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   \tAND US.N_UNIDAD_SUMIN = COMPRA_US.N_UNIDAD_SUMIN   \tAND ME_EC.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \tAND ME_EC.COD_ALMACEN_ENTREGAS = ENV.COD_ALMACEN   \tAND ME_EC.N_MARCOS_ENTREGA = COMPRA_US.N_MARCOS_ENTREGA   \tAND ME_EC.COD_TIPO_MARCO = ?   \tAND ME_EO.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \tAND ME_EO.COD_TIPO_MARCO = ?   \tAND C_MARCO.N_MARCOS_ENTREGA = ME_EO.N_MARCOS_ENTREGA   \tAND FACT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \tAND FACT.FEC_REGUL IS NULL   \tAND FACT.N_CONCEPTOS_MARCO = C_MARCO.N_CONCEPTOS_MARCO   \tAND FACT.COD_ESTADO = ?   \tAND FACT.MES_CONTAB = ?   \tAND FACT_REG.N_FACT_VERSION = FACT.N_FACT_VERSION   \tAND FACT_REG.COD_VERSION = FACT.COD_VERSION - 1) FACTURA   WHERE   FACTURA.CANT_MARCO > 0");
			bArrayExpected = false;
			ptSQL.setArgument(0, (String)vQueryArg.get(0), 0);
			bArrayExpected = false;
			ptSQL.setArgument(1, (String)vQueryArg.get(1), 0);
			bArrayExpected = true;
			if(((String[])vQueryArg.get(2)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSQL.setArgumentArray(2, (String[])vQueryArg.get(2), 0);
			bArrayExpected = false;
			ptSQL.setArgument(3, (String)vQueryArg.get(3), 0);
			bArrayExpected = true;
			if(((String[])vQueryArg.get(4)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSQL.setArgumentArray(4, (String[])vQueryArg.get(4), 1);
			bArrayExpected = false;
			ptSQL.setArgument(5, toDateExpression((String)vQueryArg.get(8)), 1);
			bArrayExpected = false;
			ptSQL.setArgument(6, (String)vQueryArg.get(5), 0);
			bArrayExpected = false;
			ptSQL.setArgument(7, (String)vQueryArg.get(6), 0);
			bArrayExpected = false;
			ptSQL.setArgument(8, (String)vQueryArg.get(7), 0);
			bArrayExpected = false;
			ptSQL.setArgument(9, toDateExpression((String)vQueryArg.get(8)), 1);
			try
            {
                psRegBill = conndbcencom.prepareStatement(ptSQL.getCompleteForm());
                psRegBill.setMaxRows(0);
            }
            catch(NotEnoughArgumentsException neaex)
            {
               throw new SQLException(neaex.toString());
            }
        }
        catch (ClassCastException ex)
        {
            throw new GcqsQuerySystemException(
            	bArrayExpected?11:12,
            	(bArrayExpected?"An array value":"A primitive value") + " was expected");
        }
	}
	/**
	 * Doubles each single quote so the value stays inside the quoted literal, then wraps it in
	 * TO_DATE with format YYYY-MM-DD, so a'b becomes TO_DATE('a''b', 'YYYY-MM-DD'). String.valueOf
	 * turns null into the text null, which is embedded the same way.
	 */
	private static String toDateExpression(String strDate)
	{
		String strValue = String.valueOf(strDate);
		StringBuffer sbDate = new StringBuffer(strValue.length());
		for (int i = 0; i < strValue.length(); i++)
		{
			char c = strValue.charAt(i);
			if (c == '\'')
				sbDate.append('\'');
			sbDate.append(c);
		}
		return "TO_DATE('" + sbDate.toString() + "', 'YYYY-MM-DD')";
	}
	/**
	 * Does nothing when the caller supplied the connection; otherwise it asks the pool only if no
	 * connection is held, so repeated prepare calls reuse it. A pool failure is recorded in
	 * strError and reported as false.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_SAP_FI_RATIO_COMP_TRANSITS");
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	/**
	 * Leaves a caller-supplied connection open. Otherwise it returns the pooled one and drops the
	 * reference even if freeing failed, so the next openConnections asks the pool again.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_GET_SAP_FI_RATIO_COMP_TRANSITS", conndbcencom);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}
	/**
	 * Runs the statements in the fixed order bill, prebill, anuprebill, reg bill and pairs each
	 * ResultSet with its query name; getResultSet depends on this order.
	 */
	private boolean executeQuerys()
		throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(4);
			Vector vResultSetBill = new Vector(2);
			vResultSetBill.add(0, "CENCMB_GET_SAP_FI_RATIO_BILL_COMP_QUERY");
			vResultSetBill.add(1, psBill.executeQuery());
			vResultSetAux.add(0, vResultSetBill);
			Vector vResultSetPrebill = new Vector(2);
			vResultSetPrebill.add(0, "CENCMB_GET_SAP_FI_RATIO_PREBILL_COMP_QUERY");
			vResultSetPrebill.add(1, psPrebill.executeQuery());
			vResultSetAux.add(1, vResultSetPrebill);
			Vector vResultSetAnuPrebill = new Vector(2);
			vResultSetAnuPrebill.add(0, "CENCMB_GET_SAP_FI_RATIO_ANUPREBILL_COMP_QUERY");
			vResultSetAnuPrebill.add(1, psAnuPrebill.executeQuery());
			vResultSetAux.add(2, vResultSetAnuPrebill);
			Vector vResultSetRegBill = new Vector(2);
			vResultSetRegBill.add(0, "CENCMB_GET_SAP_FI_RATIO_REG_BILL_COMP_QUERY");
			vResultSetRegBill.add(1, psRegBill.executeQuery());
			vResultSetAux.add(3, vResultSetRegBill);
			// vResultSet is replaced only after all four queries succeed, so a failure leaves the
			// previous value in place.
			vResultSet = vResultSetAux;
		}
		catch (SQLException sqlex)
		{
			// SQL errors get code -1; anything else, such as a NullPointerException from a
			// statement that was never prepared, gets -2.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
		return true;
	}
}
