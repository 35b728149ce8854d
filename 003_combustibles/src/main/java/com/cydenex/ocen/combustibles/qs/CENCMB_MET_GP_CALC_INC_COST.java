/*
 * Runs two Oracle SELECT statements on the dbcencom connection for a set of contract numbers and
 * returns their result sets by name. The NOTRAN query lists pre-invoice and payment-commitment
 * amounts for one calendar year, with deviation amounts added where present. The TRAN query prices
 * CANT_TRANS quantities with estimated values from payment forecasts. The caller passes two
 * argument blocks through init or execute, may hand in its own Connection through setConnection,
 * calls execute, and then reads results through getResultSet or getResults. execute checks the
 * blocks, fills both SQL templates and their positional binds in prepare, and runs both statements
 * in executeQuerys. Statements, connection and results are instance state; closeStatements closes
 * the statements and returns a pooled connection, but leaves a caller-supplied one open.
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

public class CENCMB_MET_GP_CALC_INC_COST implements IExecutorMethod
{
	/**
	 * Error text shared by closeStatements, openConnections and closeConnections; each of them
	 * resets it, so it only ever holds the messages from the most recent of these calls.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Two argument blocks: index 0 feeds the NOTRAN query and index 1 feeds the TRAN query.
	 * prepare checks the size of each block.
	 */
	private Vector vArguments = null;
	/**
	 * Null until executeQuerys succeeds; after that it holds two [queryName, ResultSet] pairs in
	 * the same order as the argument blocks.
	 */
	private Vector vResultSet = null;
	/**
	 * True once the caller has supplied a connection; from then on openConnections and
	 * closeConnections never take a connection from the pool or return one to it.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement psNoTran = null;
	private PreparedStatement psTran = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;


	/**
	 * Inicializa los atributos del método
	 */
	public void init( String strMethod, Vector vArgumentValues, long lUserId,
		String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		// Only stores the values; nothing is checked or opened until execute runs prepare.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}


	public void setConnection( Connection conn )
	{
		if ( conn != null )
		{
			// Releases any connection taken from the pool before switching to the caller's one, so
			// it is not held twice. A null argument changes nothing and the pool stays in use.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}


	/**
	 * Retorna el número máximo de registros que genera cada una de las consultas
	 */
	public Vector getMaxNumberOfRecords()
	{
		// One entry per query, position 0 for NOTRAN and position 1 for TRAN; both are zero.
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
		vMaxNumberOfRecords.add( 1, new Integer( 0 ) );
		return vMaxNumberOfRecords;
	}


	/**
	 * Devuelve el resultset correspondiente a la consulta indicada
	 */
	public ResultSet getResultSet( String strQueryName )
			throws NameNotFoundException
	{
		// Requires a successful execute first, because the lookup reads vResultSet. Element 1 of
		// each pair is the ResultSet; element 0 is the name being matched here.
		if ( strQueryName.equals( "CENCMB_QRY_GP_CALC_INC_COST_NOTRAN" ) )
		{
			return (ResultSet) ((Vector) vResultSet.get( 0 )).get( 1 );
		}
		else if ( strQueryName.equals( "CENCMB_QRY_GP_CALC_INC_COST_TRAN" ) )
		{
			return (ResultSet) ((Vector) vResultSet.get( 1 )).get( 1 );
		}
		else
		{
			throw new NameNotFoundException( 13, strQueryName );
		}
	}


	public boolean execute()
		throws GcqsQuerySystemException
	{
		// Convenience form that keeps the current method name and arguments and passes the fixed
		// browse mode 1003.
		return execute( 1003 );
	}


	/**
	 * Envia la sentencia SQL a la base de datos
	 */
	public boolean execute( int nBrowseMode )
		throws GcqsQuerySystemException
	{
		try
		{
			// prepare must come first: it opens the connection and creates both PreparedStatements
			// that executeQuerys runs.
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch ( GcqsQuerySystemException ex )
		{
			// Rethrown unchanged so that argument errors keep their own codes (1, 6, 11, 12, 19)
			// and do not turn into -1.
			throw ex;
		}
		catch ( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1, ex.toString() );
		}
	}


	public boolean execute( String strMethod, Vector vArgumentsParam )
		throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, 1003 );
	}


	/**
	 * Ejecuta el método con los argumentos indicados
	 */
	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode )
		throws GcqsQuerySystemException
	{
		try
		{
			// Closes the statements from any earlier run, together with their result sets, and
			// returns a pooled connection. prepare then opens a fresh one. A failure while closing
			// surfaces as code -1.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch ( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1, ex.toString() );
		}
	}


	/**
	 * Devuelve los resultsets de las consultas
	 */
	public Vector getResults()
	{
		// Returns the field itself, so closeStatements also invalidates the ResultSets inside this
		// vector.
		return( vResultSet );
	}


	/**
	 * Cierra las sentencias SQL preparadas y libera las conexiones
	 */
	public void closeStatements() throws SQLException
	{
		// Errors from both close attempts are collected so that both statements are tried even if
		// the first one fails.
		strError = new String();
		boolean bError = false;
		try
		{
			if ( psNoTran != null )
			{
				psNoTran.close();
			}
		}
		catch ( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
				+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Set to null whether or not close succeeded, so the next prepare never reuses a statement
		// that may be broken.
		psNoTran = null;
		try
		{
			if ( psTran != null )
			{
				psTran.close();
			}
		}
		catch ( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
				+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psTran = null;
		// Because || short-circuits, closeConnections only runs when both statements closed
		// cleanly. The thrown message is then either the statement errors or the pool error, since
		// closeConnections resets strError.
		if ( bError || !closeConnections() )
		{
			throw new SQLException( strError );
		}
	}


	private void prepare( int nBrowseMode )
		throws SQLException, GcqsQuerySystemException
	{
		// One block per query; any other count is rejected with code 6 before a connection is
		// opened.
		if ( vArguments.size() != 2 )
		{
			throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );
		}
		// openConnections leaves its reason in strError, which becomes the SQLException message
		// that execute wraps as code -1.
		if ( !openConnections() )
		{
			throw new SQLException( strError );
		}

		// NOTRAN block: [0] COD_FACTUR_REAL for the first branch, [1] String[] of contract
		// numbers, [2] COD_FACTUR_REAL for the two inner branches, [3] COD_ESTADO, [4] date string
		// in YYYY-MM-DD form.
		Vector vNoTranArguments = (Vector) vArguments.get( 0 );
		if ( vNoTranArguments.size() != 5 )
		{
			throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
		}
		// Bind values in the order of their ? markers in the final SQL; the loop below sets them
		// as positions 1..n, so every addBindValues or add call must follow the order of the
		// placeholders in the text.
		Vector vNoTranBinds = new Vector();
		// Set before each cast so that a ClassCastException can be reported as code 11 (array
		// expected) or code 12 (plain value expected).
		boolean bArrayExpectedNoTran = false;
		try
		{
			// Three branches, each filling four placeholders in the same order: contract list,
			// COD_FACTUR_REAL, COD_ESTADO, date. The last two branches compute IMPORTE as amount
			// plus IMP_DESVIO when a deviation exists; for example, IMP_COMPR2 100 with IMP_DESVIO
			// 15 gives 115. The year filter keeps rows whose FEC_DESDE falls in the same calendar
			// year as the date argument.
			PatternTemplateSQL ptSqlNoTran = new PatternTemplateSQL( "SELECT CONTR_COMB.N_CONTRATOS_COMB, " +
				"  /* Primero, contratos de combustible con COD_FACTUR_REAL PF, es decir, prefactura. */ " +
				"  \t CONTR_COMB.N_CONTRATOS, " +
				"  \t CON_MARCO.NOM_CONCEPTO, " +
				"  \t MARCOS_ENT.COD_ALMACEN_ENTREGAS COD_ALMACEN, " +
				"  \t PREFACT.FEC_DESDE FECHA, " +
				"  \t PREFACT.IMP_PREFACT2 IMPORTE, " +
				"  \t CON_MARCO.COD_TIPO_CONCEPTO " +
				"  FROM " +
				"  \tCENCMB_CONTRATOS_COMB CONTR_COMB, " +
				"  \tCENCMB_UNIDAD_SUMIN UNID_SUMIN, " +
				"  \tCENCMB_MARCOS_ENTREGA MARCOS_ENT, " +
				"  \tCENCMB_CONCEPTOS_MARCO CON_MARCO, " +
				"  \tCENCMB_PREFACTURAS PREFACT " +
				"  WHERE CONTR_COMB.N_CONTRATOS_COMB IN (? ) AND " +
				"  \t CONTR_COMB.COD_FACTUR_REAL = ? AND " +
				"  \t CONTR_COMB.N_CONTRATOS_COMB = UNID_SUMIN.N_CONTRATOS_COMB AND " +
				"  \t UNID_SUMIN.N_UNIDAD_SUMIN = MARCOS_ENT.N_UNIDAD_SUMIN AND " +
				"  \t MARCOS_ENT.N_MARCOS_ENTREGA = CON_MARCO.N_MARCOS_ENTREGA AND " +
				"  \t PREFACT.N_CONCEPTOS_MARCO = CON_MARCO.N_CONCEPTOS_MARCO AND " +
				"  \t PREFACT.N_UNIDAD_SUMIN = UNID_SUMIN.N_UNIDAD_SUMIN AND " +
				"  \t PREFACT.COD_ESTADO = ? AND " +
				"  \t TRUNC(PREFACT.FEC_DESDE, 'YEAR') = TRUNC(? , 'YEAR') " +
				"  UNION ALL /* Se unen a los datos de los que sean de tipo compromiso de pago. Se suman compromisos de pago, prefacturas y desvíos. */ " +
				"  SELECT COMPR_PAGO.N_CONTRATOS_COMB, " +
				"  \t COMPR_PAGO.N_CONTRATOS, " +
				"  \t COMPR_PAGO.NOM_CONCEPTO, " +
				"  \t COMPR_PAGO.COD_ALMACEN_ENTREGAS, " +
				"  \t COMPR_PAGO.FEC_DESDE FECHA, " +
				"  \t COMPR_PAGO.IMPORTE, " +
				"  \t COMPR_PAGO.COD_TIPO_CONCEPTO " +
				"  FROM /* Estos son los compromisos de pago y sus desvíos. */ " +
				"  \t(SELECT CONTR_COMB.N_CONTRATOS_COMB, " +
				"  \t\t CONTR_COMB.N_CONTRATOS, " +
				"  \t\t CON_MARCO.NOM_CONCEPTO, " +
				"  \t\t MARCOS_ENT.COD_ALMACEN_ENTREGAS, " +
				"  \t\t COMPR_PAGO.FEC_DESDE FEC_DESDE, " +
				"  \t\t DECODE(DESVIOS.IMP_DESVIO,NULL,COMPR_PAGO.IMP_COMPR2,COMPR_PAGO.IMP_COMPR2+DESVIOS.IMP_DESVIO) IMPORTE, " +
				"  \t\t CON_MARCO.COD_TIPO_CONCEPTO " +
				"  \tFROM " +
				"  \t\tCENCMB_CONTRATOS_COMB CONTR_COMB, " +
				"  \t\tCENCMB_UNIDAD_SUMIN UNID_SUMIN, " +
				"  \t\tCENCMB_MARCOS_ENTREGA MARCOS_ENT, " +
				"  \t\tCENCMB_CONCEPTOS_MARCO CON_MARCO, " +
				"  \t\tCENCMB_COMPR_PAGO COMPR_PAGO, " +
				"  \t\tCENCMB_GRUPO_DESVIOS DESVIOS " +
				"  \tWHERE CONTR_COMB.N_CONTRATOS_COMB IN (? ) AND " +
				"  \t\t CONTR_COMB.COD_FACTUR_REAL = ? AND " +
				"  \t\t CONTR_COMB.N_CONTRATOS_COMB = UNID_SUMIN.N_CONTRATOS_COMB AND " +
				"  \t\t UNID_SUMIN.N_UNIDAD_SUMIN = MARCOS_ENT.N_UNIDAD_SUMIN AND " +
				"  \t\t MARCOS_ENT.N_MARCOS_ENTREGA = CON_MARCO.N_MARCOS_ENTREGA AND " +
				"  \t\t COMPR_PAGO.N_CONCEPTOS_MARCO = CON_MARCO.N_CONCEPTOS_MARCO AND " +
				"  \t\t COMPR_PAGO.N_UNIDAD_SUMIN = UNID_SUMIN.N_UNIDAD_SUMIN AND " +
				"  \t\t COMPR_PAGO.COD_ESTADO = ? AND " +
				"  \t\t (COMPR_PAGO.N_GRUPO_DESVIOS = DESVIOS.N_GRUPO_DESVIOS (+)) AND " +
				"  \t\t TRUNC(COMPR_PAGO.FEC_DESDE, 'YEAR') = TRUNC(? , 'YEAR') " +
				"  \tUNION ALL /* Y estas las prefacturas y sus desvíos */ " +
				"  \tSELECT CONTR_COMB.N_CONTRATOS_COMB, " +
				"  \t\t CONTR_COMB.N_CONTRATOS, " +
				"  \t\t CON_MARCO.NOM_CONCEPTO, " +
				"  \t\t MARCOS_ENT.COD_ALMACEN_ENTREGAS, " +
				"  \t\t PREFACT.FEC_DESDE FEC_DESDE, " +
				"  \t\t DECODE(PREFACT.N_GRUPO_DESVIOS,NULL,PREFACT.IMP_PREFACT2,PREFACT.IMP_PREFACT2+DESVIOS.IMP_DESVIO) IMPORTE, " +
				"  \t\t CON_MARCO.COD_TIPO_CONCEPTO " +
				"  \tFROM " +
				"  \t\tCENCMB_CONTRATOS_COMB CONTR_COMB, " +
				"  \t\tCENCMB_UNIDAD_SUMIN UNID_SUMIN, " +
				"  \t\tCENCMB_MARCOS_ENTREGA MARCOS_ENT, " +
				"  \t\tCENCMB_CONCEPTOS_MARCO CON_MARCO, " +
				"  \t\tCENCMB_PREFACTURAS PREFACT, " +
				"  \t\tCENCMB_GRUPO_DESVIOS DESVIOS " +
				"  \tWHERE CONTR_COMB.N_CONTRATOS_COMB IN (? ) AND " +
				"  \t\t CONTR_COMB.COD_FACTUR_REAL = ? AND " +
				"  \t\t CONTR_COMB.N_CONTRATOS_COMB = UNID_SUMIN.N_CONTRATOS_COMB AND " +
				"  \t\t UNID_SUMIN.N_UNIDAD_SUMIN = MARCOS_ENT.N_UNIDAD_SUMIN AND " +
				"  \t\t MARCOS_ENT.N_MARCOS_ENTREGA = CON_MARCO.N_MARCOS_ENTREGA AND " +
				"  \t\t PREFACT.N_CONCEPTOS_MARCO = CON_MARCO.N_CONCEPTOS_MARCO AND " +
				"  \t\t PREFACT.N_UNIDAD_SUMIN = UNID_SUMIN.N_UNIDAD_SUMIN AND " +
				"  \t\t PREFACT.COD_ESTADO = ? AND " +
				"  \t\t (PREFACT.N_GRUPO_DESVIOS = DESVIOS.N_GRUPO_DESVIOS (+)) AND " +
				"  \t\t TRUNC(PREFACT.FEC_DESDE, 'YEAR') = TRUNC(? , 'YEAR') " +
				"  \t ) COMPR_PAGO" );
			bArrayExpectedNoTran = true;
			// An empty array would give an empty IN list, so it is rejected with code 19 before
			// any SQL is built.
			if ( ((String[]) vNoTranArguments.get( 1 )).length == 0 )
			{
				throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
			}
			// Flag 1 is used together with marker text whose values go into vNoTranBinds. For
			// contracts {"10","20"} this inserts "?, ?" and adds both values as binds.
			ptSqlNoTran.setArgument( 0, addBindValues( vNoTranBinds, (String[]) vNoTranArguments.get( 1 ) ), 
				1 );
			bArrayExpectedNoTran = false;
			// The first branch takes COD_FACTUR_REAL from element 0, while placeholders 5 and 9
			// take it from element 2.
			ptSqlNoTran.setArgument( 1, (String) vNoTranArguments.get( 0 ), 
			0 );
			bArrayExpectedNoTran = false;
			ptSqlNoTran.setArgument( 2, (String) vNoTranArguments.get( 3 ), 
			0 );
			bArrayExpectedNoTran = false;
			// Wraps a bind marker in TO_DATE so the date string is converted in SQL; the string
			// itself is added to the binds on the next line.
			ptSqlNoTran.setArgument( 3, "TO_DATE(?, 'YYYY-MM-DD')", 1 );
			// After this line the first branch has used 2 binds for a two-contract list plus 1 for
			// the date. The three branches together give 9 binds for that case.
			vNoTranBinds.add( (String) vNoTranArguments.get( 4 ) );
			bArrayExpectedNoTran = true;
			if ( ((String[]) vNoTranArguments.get( 1 )).length == 0 )
			{
				throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
			}
			ptSqlNoTran.setArgument( 4, addBindValues( vNoTranBinds, (String[]) vNoTranArguments.get( 1 ) ), 
				1 );
			bArrayExpectedNoTran = false;
			ptSqlNoTran.setArgument( 5, (String) vNoTranArguments.get( 2 ), 
			0 );
			bArrayExpectedNoTran = false;
			ptSqlNoTran.setArgument( 6, (String) vNoTranArguments.get( 3 ), 
			0 );
			bArrayExpectedNoTran = false;
			ptSqlNoTran.setArgument( 7, "TO_DATE(?, 'YYYY-MM-DD')", 1 );
			vNoTranBinds.add( (String) vNoTranArguments.get( 4 ) );
			bArrayExpectedNoTran = true;
			if ( ((String[]) vNoTranArguments.get( 1 )).length == 0 )
			{
				throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
			}
			ptSqlNoTran.setArgument( 8, addBindValues( vNoTranBinds, (String[]) vNoTranArguments.get( 1 ) ), 
				1 );
			bArrayExpectedNoTran = false;
			ptSqlNoTran.setArgument( 9, (String) vNoTranArguments.get( 2 ), 
			0 );
			bArrayExpectedNoTran = false;
			ptSqlNoTran.setArgument( 10, (String) vNoTranArguments.get( 3 ), 
			0 );
			bArrayExpectedNoTran = false;
			ptSqlNoTran.setArgument( 11, "TO_DATE(?, 'YYYY-MM-DD')", 1 );
			vNoTranBinds.add( (String) vNoTranArguments.get( 4 ) );
			try
			{
				// getCompleteForm produces the finished SQL text. Binds are set only after this,
				// because the number of markers depends on the array lengths.
				psNoTran = conndbcencom.prepareStatement( ptSqlNoTran.getCompleteForm() );
				// Zero means the JDBC driver applies no row limit.
				psNoTran.setMaxRows( 0 );
				for ( int i = 0; i < vNoTranBinds.size(); i++ )
				{
					psNoTran.setString( i + 1, (String) vNoTranBinds.get( i ) );
				}
			}
			catch ( NotEnoughArgumentsException neaex )
			{
				// Converted into an SQLException so that execute reports it with code -1, like
				// other SQL failures.
				throw new SQLException( neaex.toString() );
			}
		}
		catch ( ClassCastException ex )
		{
			throw new GcqsQuerySystemException( 
				bArrayExpectedNoTran ? 11 : 12,
				(bArrayExpectedNoTran ? "An array value" : "A primitive value")
					+ " was expected" );
		}
		// TRAN block: [0] to [4] plain values for placeholders 0 to 4, [5] String[] for
		// COD_TIPO_MARCO, [6] and [7] plain values for the second branch, [8] String[] of contract
		// numbers, [9] year string bound twice.
		Vector vTranArguments = (Vector) vArguments.get( 1 );
		if ( vTranArguments.size() != 10 )
		{
			throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
		}
		Vector vTranBinds = new Vector();
		boolean bArrayExpectedTran = false;
		try
		{
			// The first branch sums, per contract, ratio date, warehouse and concept, CANT_TRANS
			// times an estimate. When the forecast VALENTTR equals placeholder 1, the estimate is
			// VALOR_ESTIM_PREV; otherwise it is the REPARTO value for the warehouse, chosen by
			// revision type (placeholder 2, or placeholder 3 with a matching month). A CANT_TRANS
			// of 4 with VALOR_ESTIM_PREV 2.5 adds 10. The second branch uses the last MERMAS
			// record of each month and gives 0 when the product is null.
			PatternTemplateSQL ptSqlTran = new PatternTemplateSQL( "SELECT CONTR_COMB.N_CONTRATOS_COMB N_CONTRATOS_COMB, " +
				"/* Si la PP tiene valor FRAME se ejecuta esta consulta. */ " +
				"  /* Para cuando hay tránsitos. Atendiendo al valor de CMB_ratio_value_transit_deliveries_criteria. */ " +
				"  \tRATIO.FEC_RATIO FECHA, " +
				"  \tMARCO.COD_ALMACEN_ENTREGAS COD_ALMACEN, " +
				"  \tCON_MARCO.NOM_CONCEPTO NOM_CONCEPTO, " +
				"  \tTO_CHAR(? ) AS VALENTTR, /*Para mantener el orden anterior de los parametros y no cambiar PB*/ " +
				"  \tSUM(DECODE(NVL(MERMAS.CANT_TRANS,0),0, 0, " +
				"  \t DECODE( " +
				"  \t (SELECT PREVPAGO.VALENTTR FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN) , ? , " +
				"  \t \t(SELECT PREVPAGO.VALOR_ESTIM_PREV FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN) " +
				"  \t\t,(SELECT REPARTO.VALOR_ESTIM " +
				"  \t\t FROM " +
				"  \t\t \t CENCMB_PREVIS_PAGO PREVPAGO, " +
				"  \t\t\t CENCMB_PREVPAGO_REPARTO REPARTO " +
				"  \t\t WHERE " +
				"  \t\t \t PREVPAGO.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN " +
				"  \t\t\t AND REPARTO.N_PREVIS_PAGO = PREVPAGO.N_PREVIS_PAGO " +
				"  \t\t\t AND (REPARTO.COD_ALMACEN = MARCO.COD_ALMACEN_ENTREGAS OR " +
				"  \t\t\t (REPARTO.COD_ALMACEN IS NULL AND MARCO.COD_ALMACEN_ENTREGAS IS NULL)) " +
				"  \t\t\t AND (PREVPAGO.COD_TIPO_REVISION = ? OR " +
				"  \t\t\t (PREVPAGO.COD_TIPO_REVISION = ? AND TO_CHAR(REPARTO.MES,'MMYYYY') = TO_CHAR(RATIO.FEC_RATIO ,'MMYYYY'))) " +
				"  \t ) " +
				"  \t)) * MERMAS.CANT_TRANS) AS IMPORTE, " +
				"  \tCON_MARCO.COD_TIPO_CONCEPTO " +
				"  FROM \t( " +
				"  \t\tSELECT COMPRA_US.N_MARCOS_ENTREGA, " +
				"  \t\t COMPRA_US.N_UNIDAD_SUMIN, " +
				"  \t\t MAX(COMPRA_US.N_RATIOS_CONSUMO) AS N_RATIOS_CONSUMO " +
				"  \tFROM " +
				"  \t\t CENCMB_RATIOS_CONSUMO RATIO, " +
				"  \t\t CENCMB_VALOR_COMPRA_US COMPRA_US " +
				"  \tWHERE " +
				"  \t\t COMPRA_US.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO " +
				"  \tGROUP BY COMPRA_US.N_MARCOS_ENTREGA, COMPRA_US.N_UNIDAD_SUMIN " +
				"  \t) COMPRA_US, " +
				"  \tCENCMB_UNIDAD_SUMIN US, " +
				"  \tCENCMB_MARCOS_ENTREGA MARCO, " +
				"  \tCENCMB_MERM_TRAN_RECH_VIRT MERMAS, " +
				"  \tCENCMB_RATIOS_CONSUMO RATIO, " +
				"  \tCENCMB_CONTRATOS_COMB CONTR_COMB, " +
				"  \tCENCMB_CONCEPTOS_MARCO CON_MARCO " +
				"  WHERE " +
				"  \t (SELECT PREVPAGO.VALENTTR FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE " +
				"  \t\tPREVPAGO.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN) = ? AND " +
				"  \t CONTR_COMB.N_CONTRATOS_COMB IN (? ) AND " +
				"  \t CONTR_COMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB AND " +
				"   \t US.N_UNIDAD_SUMIN = COMPRA_US.N_UNIDAD_SUMIN " +
				"   \t AND MARCO.N_MARCOS_ENTREGA = COMPRA_US.N_MARCOS_ENTREGA " +
				"   \t AND MARCO.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN " +
				"  \t AND MARCO.COD_TIPO_MARCO IN (? ) " +
				"  \t AND RATIO.N_RATIOS_CONSUMO = COMPRA_US.N_RATIOS_CONSUMO " +
				"  \t AND MERMAS.N_MARCOS_ENTREGA (+) = MARCO.N_MARCOS_ENTREGA " +
				"  \t AND (MERMAS.FEC_REGISTRO = LAST_DAY(RATIO.FEC_RATIO) OR MERMAS.FEC_REGISTRO IS NULL) " +
				"  \t AND MARCO.N_MARCOS_ENTREGA = CON_MARCO.N_MARCOS_ENTREGA " +
				"  \t AND MARCO.COD_ALMACEN_ENTREGAS IS NOT NULL AND " +
				"  \t TO_NUMBER(TO_CHAR(RATIO.FEC_RATIO,'YYYY')) = ? " +
				"  GROUP BY CONTR_COMB.N_CONTRATOS_COMB, RATIO.FEC_RATIO,MARCO.COD_ALMACEN_ENTREGAS, CON_MARCO.NOM_CONCEPTO, CON_MARCO.COD_TIPO_CONCEPTO " +
				"  UNION ALL /* Si la PP tiene valor TOTAL se ejecuta la siguiente consulta. */ " +
				"  SELECT CONTR_COMB.N_CONTRATOS_COMB N_CONTRATOS_COMB, " +
				"  \tTRUNC(MERMAS_TRAN.FEC_REGISTRO,'MONTH') FECHA,\t " +
				"  \tMARCOS_ENT.COD_ALMACEN_ENTREGAS COD_ALMACEN, " +
				"  \tCON_MARCO.NOM_CONCEPTO NOM_CONCEPTO, " +
				"  \tTO_CHAR(? ) AS VALENTTR, /*Para mantener el orden anterior de los parametros y no cambiar PB*/ " +
				"  \tNVL((PREVIS_PAGO.VALOR_ESTIM_PREV * MERMAS_TRAN.CANT_TRANS),0) IMPORTE, " +
				"  \tCON_MARCO.COD_TIPO_CONCEPTO " +
				"  FROM " +
				"  \tCENCMB_CONTRATOS_COMB CONTR_COMB, " +
				"  \tCENCMB_UNIDAD_SUMIN UNID_SUMIN, " +
				"  \tCENCMB_MARCOS_ENTREGA MARCOS_ENT, " +
				"  \tCENCMB_CONCEPTOS_MARCO CON_MARCO, " +
				"  \t(SELECT * " +
				"  \t\tFROM CENCMB_MERM_TRAN_RECH_VIRT MERMAS " +
				"  \t\tWHERE MERMAS.FEC_REGISTRO = " +
				"  \t\t\t (SELECT MAX(MERMAS2.FEC_REGISTRO) " +
				"  \t\t\t \t FROM CENCMB_MERM_TRAN_RECH_VIRT MERMAS2 " +
				"  \t\t\t WHERE \t\tMERMAS2.N_UNIDAD_SUMIN = MERMAS.N_UNIDAD_SUMIN AND " +
				"  \t\t\t\t \t\tMERMAS2.N_MARCOS_ENTREGA = MERMAS.N_MARCOS_ENTREGA AND " +
				"  \t\t\t\t \t\tTRUNC(MERMAS2.FEC_REGISTRO,'MONTH') = TRUNC(MERMAS.FEC_REGISTRO,'MONTH') " +
				"  \t\t\t ) " +
				"  \t) MERMAS_TRAN, " +
				"  \tCENCMB_PREVIS_PAGO PREVIS_PAGO " +
				"  WHERE " +
				"  \tNOT (? IS NULL) AND /*Para mantener el orden anterior de los parametros y no cambiar PB*/ " +
				"  \tPREVIS_PAGO.VALENTTR = ? AND " +
				"  \tCONTR_COMB.N_CONTRATOS_COMB IN (? ) AND " +
				"  \tCONTR_COMB.N_CONTRATOS_COMB = UNID_SUMIN.N_CONTRATOS_COMB AND " +
				"  \tUNID_SUMIN.N_UNIDAD_SUMIN = MARCOS_ENT.N_UNIDAD_SUMIN AND " +
				"  \tMARCOS_ENT.N_MARCOS_ENTREGA = CON_MARCO.N_MARCOS_ENTREGA AND " +
				"  \tMARCOS_ENT.N_MARCOS_ENTREGA = MERMAS_TRAN.N_MARCOS_ENTREGA AND " +
				"  \tUNID_SUMIN.N_UNIDAD_SUMIN = MERMAS_TRAN.N_UNIDAD_SUMIN AND " +
				"  \tPREVIS_PAGO.N_UNIDAD_SUMIN = UNID_SUMIN.N_UNIDAD_SUMIN AND " +
				"  \tMARCOS_ENT.COD_ALMACEN_ENTREGAS IS NOT NULL AND " +
				"  \tTO_NUMBER(TO_CHAR(MERMAS_TRAN.FEC_REGISTRO,'YYYY')) = ?" );
			bArrayExpectedTran = false;
			// Placeholders 0 to 4 follow elements 0 to 4 in order: the selected VALENTTR constant,
			// the DECODE comparison value, the two revision types and the VALENTTR filter of the
			// first branch.
			ptSqlTran.setArgument( 0, (String) vTranArguments.get( 0 ), 
			0 );
			bArrayExpectedTran = false;
			ptSqlTran.setArgument( 1, (String) vTranArguments.get( 1 ), 
			0 );
			bArrayExpectedTran = false;
			ptSqlTran.setArgument( 2, (String) vTranArguments.get( 2 ), 
			0 );
			bArrayExpectedTran = false;
			ptSqlTran.setArgument( 3, (String) vTranArguments.get( 3 ), 
			0 );
			bArrayExpectedTran = false;
			ptSqlTran.setArgument( 4, (String) vTranArguments.get( 4 ), 
			0 );
			bArrayExpectedTran = true;
			if ( ((String[]) vTranArguments.get( 8 )).length == 0 )
			{
				throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
			}
			// Placeholder 5 is the contract IN list; its markers are the first entries in
			// vTranBinds because placeholders 0 to 4 add no binds.
			ptSqlTran.setArgument( 5, addBindValues( vTranBinds, (String[]) vTranArguments.get( 8 ) ), 
				1 );
			bArrayExpectedTran = true;
			if ( ((String[]) vTranArguments.get( 5 )).length == 0 )
			{
				throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
			}
			// The COD_TIPO_MARCO list goes through setArgumentArray with flag 0 and adds no binds,
			// so it does not shift bind positions.
			ptSqlTran.setArgumentArray( 6, (String[]) vTranArguments.get( 5 ), 
				0 );
			bArrayExpectedTran = false;
			// Year filter of the first branch. Element 9 is bound as a string and compared with
			// TO_NUMBER of the year, for example a four-digit year string.
			ptSqlTran.setArgument( 7, "?", 
			1 );
			vTranBinds.add( (String) vTranArguments.get( 9 ) );
			bArrayExpectedTran = false;
			// Element 6 fills both the selected VALENTTR constant and the NOT (? IS NULL) guard,
			// so the second branch yields rows only when that value is not SQL NULL.
			ptSqlTran.setArgument( 8, (String) vTranArguments.get( 6 ), 
			0 );
			bArrayExpectedTran = false;
			ptSqlTran.setArgument( 9, (String) vTranArguments.get( 6 ), 
			0 );
			bArrayExpectedTran = false;
			// Element 7 is the VALENTTR filter of the second branch, separate from element 4,
			// which filters the first branch.
			ptSqlTran.setArgument( 10, (String) vTranArguments.get( 7 ), 
			0 );
			bArrayExpectedTran = true;
			if ( ((String[]) vTranArguments.get( 8 )).length == 0 )
			{
				throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
			}
			// The same contract array is bound a second time, after the first year bind. For two
			// contracts, vTranBinds ends with 2 + 1 + 2 + 1 = 6 entries.
			ptSqlTran.setArgument( 11, addBindValues( vTranBinds, (String[]) vTranArguments.get( 8 ) ), 
				1 );
			bArrayExpectedTran = false;
			ptSqlTran.setArgument( 12, "?", 
			1 );
			vTranBinds.add( (String) vTranArguments.get( 9 ) );
			try
			{
				psTran = conndbcencom.prepareStatement( ptSqlTran.getCompleteForm() );
				psTran.setMaxRows( 0 );
				for ( int i = 0; i < vTranBinds.size(); i++ )
				{
					psTran.setString( i + 1, (String) vTranBinds.get( i ) );
				}
			}
			catch ( NotEnoughArgumentsException neaex )
			{
				throw new SQLException( neaex.toString() );
			}
		}
		catch ( ClassCastException ex )
		{
			// Same mapping as in the NOTRAN block, but driven by the TRAN flag.
			throw new GcqsQuerySystemException( 
				bArrayExpectedTran ? 11 : 12,
				(bArrayExpectedTran ? "An array value" : "A primitive value")
					+ " was expected" );
		}
	}


	/**
	 * Genera la lista de marcadores para los valores y los añade a los parámetros
	 */
	private static String addBindValues( Vector vBinds, String[] astrValues )
	{
		// Returns one marker per value, separated by ", ", and appends the values in the same
		// order. For ["A","B","C"] it returns "?, ?, ?" and adds three binds. An empty array
		// returns "", which callers reject beforehand.
		StringBuffer sbMarkers = new StringBuffer();
		for ( int i = 0; i < astrValues.length; i++ )
		{
			if ( i > 0 )
			{
				sbMarkers.append( ", " );
			}
			sbMarkers.append( "?" );
			vBinds.add( astrValues[i] );
		}
		return sbMarkers.toString();
	}


	/**
	 * Abre las conexiones a la base de datos
	 */
	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();
		// A caller-supplied connection is used as it is and never checked here.
		if ( !bSetConnection )
		{
			try
			{
				// An existing pooled connection is reused across execute calls until
				// closeConnections releases it.
				if ( conndbcencom == null )
				{
					conndbcencom = refPool.getConnection( "dbcencom", "CENCMB_MET_GP_CALC_INC_COST" );
				}
			}
			catch ( Exception excp )
			{
				// Any failure, including a RuntimeException from the pool, is turned into a false
				// result with its message kept in strError.
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}


	/**
	 * Libera las conexiones a la base de datos
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();
		if ( !bSetConnection )
		{
			try
			{
				if ( conndbcencom != null )
				{
					refPool.freeConnection( "dbcencom", "CENCMB_MET_GP_CALC_INC_COST", conndbcencom );
				}
			}
			catch ( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next openConnections asks the pool for a new
			// connection.
			conndbcencom = null;
		}
		return bOk;
	}


	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// Built in a local vector so that vResultSet only changes after both queries have run.
			Vector vResultSetAux = new Vector( 2 );
			Vector vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0, "CENCMB_QRY_GP_CALC_INC_COST_NOTRAN" );
			// NOTRAN runs first; if it fails, TRAN is not executed.
			vResultSetQuery.add( 1, psNoTran.executeQuery() );
			vResultSetAux.add( 0, vResultSetQuery );
			vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0, "CENCMB_QRY_GP_CALC_INC_COST_TRAN" );
			vResultSetQuery.add( 1, psTran.executeQuery() );
			vResultSetAux.add( 1, vResultSetQuery );
			vResultSet = vResultSetAux;
			return true;
		}
		catch ( SQLException sqlex )
		{
			// Database errors keep code -1, which matches the other execute paths.
			throw new GcqsQuerySystemException( -1, sqlex.toString() );
		}
		catch ( Exception ex )
		{
			// Any other exception raised while running the queries is reported with code -2.
			throw new GcqsQuerySystemException( -2, ex.toString() );
		}
	}
}
