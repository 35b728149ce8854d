/*
 * Runs one fixed Oracle query over the CENCMB_PREVPAGO_CONC rows of a single CENCMB_PREVIS_PAGO,
 * adding for each concept its figures for one requested month and invoice sums up to that month,
 * and hands the open ResultSet back through the IExecutorMethod methods. A caller stores arguments
 * with init or the three-argument execute, may supply its own Connection through setConnection,
 * then calls execute. execute runs prepare, which checks the argument blocks, gets a connection
 * and builds the statement, and then executeQuerys, which binds 55 placeholders from 10 strings
 * and runs the query. The result is kept in vResultSet as one [name, ResultSet] pair and read with
 * getResults or getResultSet. The statement, and a pooled connection, stay open until
 * closeStatements, so the ResultSet can be read until then.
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

/**
 * Instance fields carry the statement, connection and last result from one call to the next, so
 * each instance is used in the order init or setConnection, execute, read the result,
 * closeStatements.
 */
public class CENCMB_GET_PAY_PREV_DETAIL_CONCEPTS_ACT_MONTH implements IExecutorMethod
{
	/**
	 * Error text shared by closeStatements, openConnections and closeConnections; each one resets
	 * it to empty before appending, and prepare and closeStatements throw it as an SQLException
	 * message.
	 */
	private String strError = null;
	/**
	 * Set by init and by the three-argument execute; each such call replaces it.
	 */
	private String strMethodName = null;
	/**
	 * Argument blocks: prepare requires exactly one element, and executeQuerys reads that element
	 * as a Vector of 10 Strings.
	 */
	private Vector vArguments = null;
	/**
	 * Last successful result: a one-element Vector holding a Vector [query name, ResultSet]. It is
	 * null until the first successful execute, and a failed execute leaves the previous value in
	 * place.
	 */
	private Vector vResultSet = null;
	/**
	 * Becomes true once setConnection receives a non-null connection; from then on openConnections
	 * and closeConnections leave conndbcencom alone, so the caller owns its release. Nothing in
	 * this class sets it back to false.
	 */
	private boolean bSetConnection = false;

	/**
	 * The single statement built by prepare; under JDBC, closing it in closeStatements also closes
	 * the ResultSet handed out by getResultSet.
	 */
	private PreparedStatement preparedStatement = null;
	/**
	 * Pool taken from Pool.getInstance() when the instance is created; it is used only while no
	 * caller connection has been set.
	 */
	private Pool refPool = Pool.getInstance();
	/**
	 * Connection used for the query, either borrowed from refPool under the dbcencom entry or
	 * supplied by setConnection; null while nothing is borrowed.
	 */
	private Connection conndbcencom = null;

	public CENCMB_GET_PAY_PREV_DETAIL_CONCEPTS_ACT_MONTH()
	{
	}

	/**
	 * Only stores the method name and the argument blocks for a later no-argument execute; no
	 * connection is opened and no SQL runs here.
	 */
	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection( Connection conn )
	{
		// A null argument is ignored, so the instance keeps using the pool.
		if ( conn != null )
		{
			// On the first call bSetConnection is still false, so a connection borrowed earlier
			// from refPool is returned before being replaced; on later calls closeConnections does
			// nothing and the earlier caller connection is just overwritten. Its return value is
			// ignored.
			closeConnections();
			conndbcencom = conn;
			// From here on this class neither frees nor closes conndbcencom.
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		// Reports a single limit of 0, the same value prepare passes to setMaxRows, which JDBC
		// treats as no row limit.
		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0) );

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet( String strQueryName  ) throws NameNotFoundException
	{
		// Only this one query name is known, and the comparison is case-sensitive.
		if( strQueryName.equals("CENCMB_GET_PAY_PREV_DETAIL_CONCEPTS_ACT_MONTH_QRY") )
		{
			// Needs a successful execute first: before that vResultSet is null and this lookup
			// throws NullPointerException. Index 0 is the pair built in executeQuerys and index 1
			// of the pair is the ResultSet.
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		}

		// Any other name raises NameNotFoundException with code 13.
		throw new NameNotFoundException( 13L, strQueryName );
	}


	public boolean execute() throws GcqsQuerySystemException
	{
		// Uses the arguments stored by init and a forward-only cursor.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		// nBrowseMode goes to prepareStatement as the ResultSet type, e.g.
		// ResultSet.TYPE_SCROLL_INSENSITIVE for a scrollable result; concurrency is always
		// read-only. This overload does not call closeStatements first, and prepare simply
		// overwrites preparedStatement.
		try
		{
			// Prepara la ejecución de los querys
			prepare( nBrowseMode );

			// Ejecuta los querys
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex )
		{
			// Errors from prepare and executeQuerys keep their own codes (1, 6, -1 or -2).
			throw ex;
		}
		catch( SQLException ex )
		{
			// SQLExceptions, such as the one prepare raises when openConnections fails, become
			// code -1 carrying the exception text.
			throw new GcqsQuerySystemException( -1L, ex.toString() );
		}
	}

	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
	{
		// Same as the three-argument overload with a forward-only cursor.
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{
		// closeStatements runs first, releasing the previous statement and, when it came from the
		// pool, the previous connection; prepare then borrows a new one. If that release throws,
		// the catch below reports code -1 and the new method name and arguments are not stored.
		try
		{
			// Cierra los PreparedStatement anteriores para volver a definir los siguientes
			closeStatements();

			// Inicializa el nombre del método y lo argumentos a utilizar
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// Prepara la ejecución de los querys
			prepare( nBrowseMode );

			// Ejecuta los querys
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex)
		{
			// Argument-count and query errors pass through with their original codes.
			throw ex;
		}
		catch( SQLException ex )
		{
			// Covers failures from closeStatements as well as from prepare.
			throw new GcqsQuerySystemException( -1L, ex.toString() );
		}
	}

	public Vector getResults()
	{
		// Returns the stored Vector itself, not a copy, or null before any successful execute.
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		// Reset so the message reflects only this call.
		strError = new String();
		boolean bError = false;

		try
		{
			// The null check lets closeStatements be called again after a previous call, because
			// preparedStatement is null by then.
			if ( preparedStatement != null ) preparedStatement.close();
		}
		catch ( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			// Records the driver message, vendor error code and SQL state, each failure ending
			// with CRLF.
			bError = true;
		}

		// Cleared even when close failed, so the next prepare starts with a new statement.
		preparedStatement = null;

		// With ||, closeConnections runs only when the statement closed without error; it also
		// resets strError, so in that case the thrown message carries the pool error text.
		if (bError == true || closeConnections() == false) throw new SQLException(strError);
	}

	/**
	 * Prepara los PreparedStatement necesarios para ejecutar los querys y efectua el "Pool" de
	 * las conexiones que necesita cada uno.
	 * @param nBrowseMode Especifica el modo de arrastre utilizado, posibilitando el arrastre bidireccional y por valores.
	 * @throws SQLException Si se produce algún error de tipo SQL.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// One argument block per query; this class has one query, so any other count fails with
		// code 6 before a connection is requested.
		if( vArguments.size() != 1  )
		{
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
	
		// Crea la conexión e inicializa el "PreparedStatement" correspondiente
		if ( openConnections() == false ) throw new SQLException(strError);

		// Builds one UNION ALL of four branches over CENCMB_PREVPAGO_CONC joined to
		// CENCMB_CONCEPTOS_MARCO and CENCMB_MARCOS_ENTREGA: concepts with neither N_CONT_SERVICIOS
		// nor N_CONTRATOS, concepts tied to CENCMB_CONT_SERVICIOS, and concepts tied to
		// CENCMB_CONTRATOS whose COD_TIPO_CONTRATO is not 'MAR' or is 'MAR'. Each branch
		// outer-joins its own CONC_MONTH subquery, so a concept without a row for the month still
		// appears with null month columns. The union, ordered by NUM_NIVEL then NUM_NODO, becomes
		// DATOS, and the outer SELECT adds DES_CONCEPTO. There are 55 placeholders: eleven for
		// DES_CONCEPTO, then eleven per branch.
		preparedStatement = conndbcencom.prepareStatement( "SELECT   DATOS.*,   DECODE (DATOS.COD_TIPO_CONCEPTO, ? ,   "
			+ "\t\t(SELECT CLI.DESCRIPCION FROM CENBDT_V_CLI CLI WHERE DATOS.NOMBRE = CLI.CODIGO AND NVL(CLI.COD_IDIOMA, ? )=? ),   "
			+ "\t? , DECODE ((SELECT CONT_SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS CONT_SERV WHERE DATOS.COD_TIPO_CONCEPTO = ?   "
			+ "\t\t\t\t\t AND DATOS.N_CONT_SERVICIOS = CONT_SERV.N_CONT_SERVICIOS),   "
			+ "\t\t\t? , (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE WHERE CSE.CODIGO = DATOS.NOMBRE   "
			+ "\t\t\t\t\t\tAND NVL(CSE.COD_IDIOMA, ? )=? ),   "
			+ "\t\t\t? ,(SELECT TCS.DESCRIPCION FROM CENBDT_V_TCS TCS WHERE TCS.CODIGO = DATOS.NOMBRE   "
			+ "\t\t\t\t\t\tAND NVL(TCS.COD_IDIOMA, ? )=? )),   "
			+ "\tDATOS.NOMBRE) AS DES_CONCEPTO   FROM   ( SELECT    CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,    CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA ,    CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,    CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ,    (SELECT EMP_DES_CONTRATA FROM CENBDT_V_SUMINISTRADORES WHERE COD_CONTRATA = CENCMB_CONCEPTOS_MARCO.N_SUMIN) AS SUMINISTRADOR ,    TO_CHAR ( NULL ) AS CODIGO ,    'NO' AS CONCEPTOS_ASOCIADOS ,    CENCMB_MARCOS_ENTREGA.COD_MARCO ,    CENCMB_MARCOS_ENTREGA.NOM_MARCO ,    CENCMB_MARCOS_ENTREGA.NUM_NIVEL NUM_NIVEL ,    CENCMB_MARCOS_ENTREGA.NUM_NODO NUM_NODO ,    CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,    CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC ,    CENCMB_PREVPAGO_CONC.OPTIMIST_LOCK OPTIMIST_LOCK_CONC ,    CENCMB_PREVPAGO_CONC.COSTE_EST_INI ,    CENCMB_PREVPAGO_CONC.PORC_IVA_ESTIM ,    CENCMB_PREVPAGO_CONC.IMPORTE_IVA_ESTIMADO ,    CENCMB_PREVPAGO_CONC.COSTE_REAL ,    CENCMB_PREVPAGO_CONC.IMPORTE_IVA_REAL ,    CONC_MONTH.N_PREVPAGO_CONC_MONTH,    CONC_MONTH.OPTIMIST_LOCK_CONC_MONTH,    CONC_MONTH.COSTE_EST_INI as COSTE_EST_INI_MONTH,    CONC_MONTH.PORC_IVA_ESTIM as PORC_IVA_ESTIM_MONTH,    CONC_MONTH.IMPORTE_IVA_ESTIMADO as IMPORTE_IVA_ESTIMADO_MONTH,    CONC_MONTH.COSTE_REAL as COSTE_REAL_MONTH ,    CONC_MONTH.IMPORTE_IVA_REAL as IMPORTE_IVA_REAL_MONTH,    CONC_MONTH.COSTE_REAL_CALC as COSTE_REAL_MONTH_CALC ,    CONC_MONTH.IMPORTE_IVA_REAL_CALC as IMPORTE_IVA_REAL_MONTH_CALC,    CENCMB_PREVPAGO_SERV.N_PREVPAGO_SERV ,    CENCMB_PREVPAGO_SERV.NUM_UNIDADES ,    CENCMB_PREVPAGO_SERV.PRECIO_UNIT ,    CENCMB_PREVPAGO_SERV.N_MONEDA ,    CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS ,    CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS_MARCO ,    CENCMB_PREVPAGO_SERV.OPTIMIST_LOCK OPTIMIST_LOCK_SERV ,    CENCMB_PREVPAGO_SERV.N_CONTSERV_CONCEPTOS ,    CENCMB_PREVPAGO_SERV.N_CONTSERV_PRECIOS_DET ,    TO_NUMBER ( NULL ) COD_UNIDAD ,    TO_CHAR ( NULL ) COD_TERM_EN ,    TO_NUMBER ( NULL ) COD_FORMULA ,    TO_DATE ( NULL ) FEC_DESDE ,    TO_DATE ( NULL ) FEC_HASTA ,    TO_CHAR ( NULL ) COD_CATEGORIA ,    TO_CHAR ( NULL ) COD_TIPO_PERIODO ,    TO_CHAR ( NULL ) AS CONDICIONADO_SEGUN ,    TO_CHAR ( NULL ) AS REFERIDO_A,    TO_NUMBER ( NULL ) AS N_ENTREGAS,    TO_NUMBER ( NULL ) AS N_CONT_SERVICIOS   FROM    CENCMB_PREVIS_PAGO ,    CENCMB_PREVPAGO_CONC ,    CENCMB_PREVPAGO_SERV ,    CENCMB_MARCOS_ENTREGA ,    CENCMB_CONCEPTOS_MARCO,    (select   "
			+ "\tCONC_MONTH.N_PREVPAGO_CONC_MONTH,   "
			+ "\tCONC_MONTH.OPTIMIST_LOCK as OPTIMIST_LOCK_CONC_MONTH,   "
			+ "\tCONC_MONTH.N_PREVPAGO_CONC,   "
			+ "\tCONC_MONTH.COSTE_EST_INI,   "
			+ "\tCONC_MONTH.PORC_IVA_ESTIM,   "
			+ "\tCONC_MONTH.IMPORTE_IVA_ESTIMADO,   "
			+ "\tCONC_MONTH.COSTE_REAL,   "
			+ "\tCONC_MONTH.IMPORTE_IVA_REAL,   "
			+ "\t(SELECT SUM(FACT.IMP_FACT2) FROM CENCMB_FACTURAS FACT   "
			+ "\t WHERE FACT.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO AND FACT.COD_ESTADO in (? , ? , ? )   "
			+ "\t AND TRUNC(FACT.FEC_FACTURA,'MM') <= TO_DATE (? , 'DD-MM-YYYY' )) AS COSTE_REAL_CALC,   "
			+ "\t(SELECT SUM(FACT.IMP_IVA) FROM CENCMB_FACTURAS FACT   "
			+ "\t WHERE FACT.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO AND FACT.COD_ESTADO in (? , ? , ? )   "
			+ "\t AND TRUNC(FACT.FEC_FACTURA,'MM') <= TO_DATE (? , 'DD-MM-YYYY' )) AS IMPORTE_IVA_REAL_CALC    "
			+ "from CENCMB_PREVIS_PAGO, CENCMB_PREVPAGO_CONC, CENCMB_PREVPAGO_CONC_MONTH CONC_MONTH    "
			+ "where CENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND   "
			+ "\t\tCENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO AND   "
			+ "\t\tCONC_MONTH.N_PREVPAGO_CONC = CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC   "
			+ "\t\tAND CONC_MONTH.MES = TO_DATE (? , 'DD-MM-YYYY' )) CONC_MONTH   "
			+ "WHERE    CENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND    CENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO AND    CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO=CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND    CENCMB_PREVPAGO_SERV.N_PREVPAGO_CONC ( + ) =CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC AND    CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN AND    CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND    CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS IS NULL AND    CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NULL    AND CONC_MONTH.N_PREVPAGO_CONC ( + ) = CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC   UNION ALL   SELECT    CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,    CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA ,    CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,    CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ,    (SELECT EMP_DES_CONTRATA FROM CENBDT_V_SUMINISTRADORES WHERE COD_CONTRATA = CENCMB_CONCEPTOS_MARCO.N_SUMIN) AS SUMINISTRADOR ,    DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO ,    DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS ,    CENCMB_MARCOS_ENTREGA.COD_MARCO ,    CENCMB_MARCOS_ENTREGA.NOM_MARCO ,    CENCMB_MARCOS_ENTREGA.NUM_NIVEL NUM_NIVEL ,    CENCMB_MARCOS_ENTREGA.NUM_NODO NUM_NODO ,    CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,    CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC ,    CENCMB_PREVPAGO_CONC.OPTIMIST_LOCK OPTIMIST_LOCK_CONC ,    CENCMB_PREVPAGO_CONC.COSTE_EST_INI ,    CENCMB_PREVPAGO_CONC.PORC_IVA_ESTIM ,    CENCMB_PREVPAGO_CONC.IMPORTE_IVA_ESTIMADO ,    CENCMB_PREVPAGO_CONC.COSTE_REAL ,    CENCMB_PREVPAGO_CONC.IMPORTE_IVA_REAL ,    CONC_MONTH.N_PREVPAGO_CONC_MONTH,    CONC_MONTH.OPTIMIST_LOCK_CONC_MONTH,    CONC_MONTH.COSTE_EST_INI as COSTE_EST_INI_MONTH,    CONC_MONTH.PORC_IVA_ESTIM as PORC_IVA_ESTIM_MONTH,    CONC_MONTH.IMPORTE_IVA_ESTIMADO as IMPORTE_IVA_ESTIMADO_MONTH,    CONC_MONTH.COSTE_REAL as COSTE_REAL_MONTH ,    CONC_MONTH.IMPORTE_IVA_REAL as IMPORTE_IVA_REAL_MONTH,    CONC_MONTH.COSTE_REAL_CALC as COSTE_REAL_MONTH_CALC ,    CONC_MONTH.IMPORTE_IVA_REAL_CALC as IMPORTE_IVA_REAL_MONTH_CALC,    CENCMB_PREVPAGO_SERV.N_PREVPAGO_SERV ,    CENCMB_PREVPAGO_SERV.NUM_UNIDADES ,    CENCMB_PREVPAGO_SERV.PRECIO_UNIT ,    CENCMB_PREVPAGO_SERV.N_MONEDA ,    CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS ,    CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS_MARCO ,    CENCMB_PREVPAGO_SERV.OPTIMIST_LOCK OPTIMIST_LOCK_SERV ,    CENCMB_PREVPAGO_SERV.N_CONTSERV_CONCEPTOS ,    CENCMB_PREVPAGO_SERV.N_CONTSERV_PRECIOS_DET ,    CENCMB_CONTSERV_PRECIOS.COD_UNIDAD ,    CENCMB_CONTSERV_PRECIOS.COD_TERM_EN ,    CENCMB_CONTSERV_PRECIOS_DET.COD_FORMULA AS COD_FORMULA ,    CENCMB_CONTSERV_PRECIOS_DET.FEC_DESDE ,    CENCMB_CONTSERV_PRECIOS_DET.FEC_HASTA ,    CENCMB_CONTSERV_PRECIOS_DET.COD_CATEGORIA ,    CENCMB_CONTSERV_PRECIOS_DET.COD_TIPO_PERIODO ,    CENCMB_CONTSERV_PRECIOS.CONDICIONADO_SEGUN AS CONDICIONADO_SEGUN ,    CENCMB_CONTSERV_PRECIOS.COD_MAGNITUD AS REFERIDO_A,    TO_NUMBER ( NULL ) AS N_ENTREGAS,    CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS   FROM    CENCMB_PREVIS_PAGO ,    CENCMB_PREVPAGO_CONC ,    CENCMB_PREVPAGO_SERV ,    CENCMB_MARCOS_ENTREGA ,    CENCMB_CONCEPTOS_MARCO ,    CENCMB_CONT_SERVICIOS ,    CENCMB_CONTSERV_PRECIOS ,    CENCMB_CONTSERV_PRECIOS_DET,    (select   "
			+ "\tCONC_MONTH.N_PREVPAGO_CONC_MONTH,   "
			+ "\tCONC_MONTH.OPTIMIST_LOCK as OPTIMIST_LOCK_CONC_MONTH,   "
			+ "\tCONC_MONTH.N_PREVPAGO_CONC,   "
			+ "\tCONC_MONTH.COSTE_EST_INI,   "
			+ "\tCONC_MONTH.PORC_IVA_ESTIM,   "
			+ "\tCONC_MONTH.IMPORTE_IVA_ESTIMADO,   "
			+ "\tCONC_MONTH.COSTE_REAL,   "
			+ "\tCONC_MONTH.IMPORTE_IVA_REAL,   "
			+ "\t(SELECT SUM(FACT.IMP_FACT2) FROM CENCMB_FACTURAS FACT   "
			+ "\t WHERE FACT.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO AND FACT.COD_ESTADO in (? , ? , ? )   "
			+ "\t AND TRUNC(FACT.FEC_FACTURA,'MM') <= TO_DATE (? , 'DD-MM-YYYY' )) AS COSTE_REAL_CALC,   "
			+ "\t(SELECT SUM(FACT.IMP_IVA) FROM CENCMB_FACTURAS FACT   "
			+ "\t WHERE FACT.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO AND FACT.COD_ESTADO in (? , ? , ? )   "
			+ "\t AND TRUNC(FACT.FEC_FACTURA,'MM') <= TO_DATE (? , 'DD-MM-YYYY' )) AS IMPORTE_IVA_REAL_CALC    "
			+ "from CENCMB_PREVIS_PAGO, CENCMB_PREVPAGO_CONC, CENCMB_PREVPAGO_CONC_MONTH CONC_MONTH    "
			+ "where CENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND   "
			+ "\t\tCENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO AND   "
			+ "\t\tCONC_MONTH.N_PREVPAGO_CONC = CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC   "
			+ "\t\tAND CONC_MONTH.MES = TO_DATE (? , 'DD-MM-YYYY' )) CONC_MONTH   "
			+ "WHERE    CENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND    CENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO AND    CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO=CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND    CENCMB_PREVPAGO_SERV.N_PREVPAGO_CONC ( + ) =CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC AND    CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN AND    CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND    CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS AND    CENCMB_CONTSERV_PRECIOS.N_CONT_SERVICIOS ( + ) = CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS AND    CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS ( + ) = CENCMB_CONTSERV_PRECIOS.N_CONTSERV_PRECIOS AND    CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS_DET = CENCMB_PREVPAGO_SERV.N_CONTSERV_PRECIOS_DET    AND CONC_MONTH.N_PREVPAGO_CONC ( + ) = CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC   UNION ALL   SELECT    CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,    CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA ,    CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,    CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ,    (SELECT EMP_DES_CONTRATA FROM CENBDT_V_SUMINISTRADORES WHERE COD_CONTRATA = CENCMB_CONCEPTOS_MARCO.N_SUMIN) AS SUMINISTRADOR ,    DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) AS CODIGO ,    DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) AS CONCEPTOS_ASOCIADOS ,    CENCMB_MARCOS_ENTREGA.COD_MARCO ,    CENCMB_MARCOS_ENTREGA.NOM_MARCO ,    CENCMB_MARCOS_ENTREGA.NUM_NIVEL NUM_NIVEL ,    CENCMB_MARCOS_ENTREGA.NUM_NODO NUM_NODO ,    CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,    CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC ,    CENCMB_PREVPAGO_CONC.OPTIMIST_LOCK OPTIMIST_LOCK_CONC ,    CENCMB_PREVPAGO_CONC.COSTE_EST_INI ,    CENCMB_PREVPAGO_CONC.PORC_IVA_ESTIM ,    CENCMB_PREVPAGO_CONC.IMPORTE_IVA_ESTIMADO ,    CENCMB_PREVPAGO_CONC.COSTE_REAL ,    CENCMB_PREVPAGO_CONC.IMPORTE_IVA_REAL ,    CONC_MONTH.N_PREVPAGO_CONC_MONTH,    CONC_MONTH.OPTIMIST_LOCK_CONC_MONTH,    CONC_MONTH.COSTE_EST_INI as COSTE_EST_INI_MONTH,    CONC_MONTH.PORC_IVA_ESTIM as PORC_IVA_ESTIM_MONTH,    CONC_MONTH.IMPORTE_IVA_ESTIMADO as IMPORTE_IVA_ESTIMADO_MONTH,    CONC_MONTH.COSTE_REAL as COSTE_REAL_MONTH ,    CONC_MONTH.IMPORTE_IVA_REAL as IMPORTE_IVA_REAL_MONTH,    CONC_MONTH.COSTE_REAL_CALC as COSTE_REAL_MONTH_CALC ,    CONC_MONTH.IMPORTE_IVA_REAL_CALC as IMPORTE_IVA_REAL_MONTH_CALC,    CENCMB_PREVPAGO_SERV.N_PREVPAGO_SERV ,    CENCMB_PREVPAGO_SERV.NUM_UNIDADES ,    CENCMB_PREVPAGO_SERV.PRECIO_UNIT ,    CENCMB_PREVPAGO_SERV.N_MONEDA ,    CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS ,    CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS_MARCO ,    CENCMB_PREVPAGO_SERV.OPTIMIST_LOCK OPTIMIST_LOCK_SERV ,    CENCMB_PREVPAGO_SERV.N_CONTSERV_CONCEPTOS ,    CENCMB_PREVPAGO_SERV.N_CONTSERV_PRECIOS_DET ,    CENCMB_CONTRATOS_COMB.COD_UNIDAD ,    CENCMB_CONTRATOS_COMB.COD_TERM_EN ,    CENCMB_CONT_COMB_PRECIOS.COD_FORMULA AS COD_FORMULA ,    CENCMB_CONT_COMB_PRECIOS.FEC_DESDE AS FEC_DESDE ,    CENCMB_CONT_COMB_PRECIOS.FEC_HASTA AS FEC_HASTA ,    NULL AS COD_CATEGORIA ,    NULL AS COD_TIPO_PERIODO ,    TO_CHAR ( NULL ) AS CONDICIONADO_SEGUN ,    TO_CHAR ( NULL ) AS REFERIDO_A,    CENCMB_ENTREGAS.N_ENTREGAS,    TO_NUMBER ( NULL ) AS N_CONT_SERVICIOS   FROM    CENCMB_MARCOS_ENTREGA ,    CENCMB_CONCEPTOS_MARCO ,    CENCMB_CONTRATOS ,    CENCMB_CONTRATOS_COMB ,    CENCMB_PREVIS_PAGO ,    CENCMB_PREVPAGO_CONC ,    CENCMB_PREVPAGO_SERV ,    CENCMB_CONT_COMB_PRECIOS ,    CENCMB_ENTREGAS ,    (select   "
			+ "\tCONC_MONTH.N_PREVPAGO_CONC_MONTH,   "
			+ "\tCONC_MONTH.OPTIMIST_LOCK as OPTIMIST_LOCK_CONC_MONTH,   "
			+ "\tCONC_MONTH.N_PREVPAGO_CONC,   "
			+ "\tCONC_MONTH.COSTE_EST_INI,   "
			+ "\tCONC_MONTH.PORC_IVA_ESTIM,   "
			+ "\tCONC_MONTH.IMPORTE_IVA_ESTIMADO,   "
			+ "\tCONC_MONTH.COSTE_REAL,   "
			+ "\tCONC_MONTH.IMPORTE_IVA_REAL,   "
			+ "\t(SELECT SUM(FACT.IMP_FACT2) FROM CENCMB_FACTURAS FACT   "
			+ "\t WHERE FACT.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO AND FACT.COD_ESTADO in (? , ? , ? )   "
			+ "\t AND TRUNC(FACT.FEC_FACTURA,'MM') <= TO_DATE (? , 'DD-MM-YYYY' )) AS COSTE_REAL_CALC,   "
			+ "\t(SELECT SUM(FACT.IMP_IVA) FROM CENCMB_FACTURAS FACT   "
			+ "\t WHERE FACT.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO AND FACT.COD_ESTADO in (? , ? , ? )   "
			+ "\t AND TRUNC(FACT.FEC_FACTURA,'MM') <= TO_DATE (? , 'DD-MM-YYYY' )) AS IMPORTE_IVA_REAL_CALC    "
			+ "from CENCMB_PREVIS_PAGO, CENCMB_PREVPAGO_CONC, CENCMB_PREVPAGO_CONC_MONTH CONC_MONTH    "
			+ "where CENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND   "
			+ "\t\tCENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO AND   "
			+ "\t\tCONC_MONTH.N_PREVPAGO_CONC = CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC   "
			+ "\t\tAND CONC_MONTH.MES = TO_DATE (? , 'DD-MM-YYYY' )) CONC_MONTH   "
			+ "WHERE    CENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND    CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO=CENCMB_PREVIS_PAGO.N_PREVIS_PAGO AND    CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO=CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND    CENCMB_PREVPAGO_SERV.N_PREVPAGO_CONC ( + ) =CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC AND    CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN AND    CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND    CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONCEPTOS_MARCO.N_CONTRATOS AND    CENCMB_CONTRATOS.COD_TIPO_CONTRATO <> 'MAR' AND    CENCMB_CONTRATOS_COMB.N_CONTRATOS ( + ) = CENCMB_CONTRATOS.N_CONTRATOS AND    CENCMB_CONT_COMB_PRECIOS.N_CONT_COMB_PRECIOS ( + ) = CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS    AND CONC_MONTH.N_PREVPAGO_CONC ( + ) = CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC AND    CENCMB_ENTREGAS.N_MARCOS_ENTREGA ( + ) =CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND    CENCMB_ENTREGAS.COD_ESTADO ( + ) <> 'PEN'    AND CENCMB_ENTREGAS.FEC_REGUL ( + ) IS NULL   UNION ALL   SELECT    CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,    CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA ,    CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,    CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ,    (SELECT EMP_DES_CONTRATA FROM CENBDT_V_SUMINISTRADORES WHERE COD_CONTRATA = CENCMB_CONCEPTOS_MARCO.N_SUMIN) AS SUMINISTRADOR ,    DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) AS CODIGO ,    DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) AS CONCEPTOS_ASOCIADOS ,    CENCMB_MARCOS_ENTREGA.COD_MARCO ,    CENCMB_MARCOS_ENTREGA.NOM_MARCO ,    CENCMB_MARCOS_ENTREGA.NUM_NIVEL NUM_NIVEL ,    CENCMB_MARCOS_ENTREGA.NUM_NODO NUM_NODO ,    CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,    CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC ,    CENCMB_PREVPAGO_CONC.OPTIMIST_LOCK OPTIMIST_LOCK_CONC ,    CENCMB_PREVPAGO_CONC.COSTE_EST_INI ,    CENCMB_PREVPAGO_CONC.PORC_IVA_ESTIM ,    CENCMB_PREVPAGO_CONC.IMPORTE_IVA_ESTIMADO ,    CENCMB_PREVPAGO_CONC.COSTE_REAL ,    CENCMB_PREVPAGO_CONC.IMPORTE_IVA_REAL ,    CONC_MONTH.N_PREVPAGO_CONC_MONTH,    CONC_MONTH.OPTIMIST_LOCK_CONC_MONTH,    CONC_MONTH.COSTE_EST_INI as COSTE_EST_INI_MONTH,    CONC_MONTH.PORC_IVA_ESTIM as PORC_IVA_ESTIM_MONTH,    CONC_MONTH.IMPORTE_IVA_ESTIMADO as IMPORTE_IVA_ESTIMADO_MONTH,    CONC_MONTH.COSTE_REAL as COSTE_REAL_MONTH ,    CONC_MONTH.IMPORTE_IVA_REAL as IMPORTE_IVA_REAL_MONTH,    CONC_MONTH.COSTE_REAL_CALC as COSTE_REAL_MONTH_CALC ,    CONC_MONTH.IMPORTE_IVA_REAL_CALC as IMPORTE_IVA_REAL_MONTH_CALC,    CENCMB_PREVPAGO_SERV.N_PREVPAGO_SERV ,    CENCMB_PREVPAGO_SERV.NUM_UNIDADES ,    CENCMB_PREVPAGO_SERV.PRECIO_UNIT ,    CENCMB_PREVPAGO_SERV.N_MONEDA ,    CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS ,    CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS_MARCO ,    CENCMB_PREVPAGO_SERV.OPTIMIST_LOCK OPTIMIST_LOCK_SERV ,    CENCMB_PREVPAGO_SERV.N_CONTSERV_CONCEPTOS ,    CENCMB_PREVPAGO_SERV.N_CONTSERV_PRECIOS_DET ,    CENCMB_CONTMARCO_COMB.COD_UNIDAD ,    CENCMB_CONTMARCO_COMB.COD_TERM_EN ,    CENCMB_CONT_COMB_PRECIOS_MARCO.COD_FORMULA AS COD_FORMULA ,    CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_DESDE AS FEC_DESDE ,    CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_HASTA AS FEC_HASTA ,    NULL AS COD_CATEGORIA ,    NULL AS COD_TIPO_PERIODO ,    TO_CHAR ( NULL ) AS CONDICIONADO_SEGUN ,    TO_CHAR ( NULL ) AS REFERIDO_A ,    CENCMB_ENTREGAS.N_ENTREGAS,    TO_NUMBER ( NULL ) AS N_CONT_SERVICIOS   FROM    CENCMB_MARCOS_ENTREGA ,    CENCMB_CONCEPTOS_MARCO ,    CENCMB_CONTRATOS ,    CENCMB_CONTRATOS_COMB ,    CENCMB_CONTMARCO_COMB ,    CENCMB_PREVIS_PAGO ,    CENCMB_PREVPAGO_CONC ,    CENCMB_PREVPAGO_SERV ,    CENCMB_CONT_COMB_PRECIOS_MARCO ,    CENCMB_ENTREGAS ,    (select   "
			+ "\tCONC_MONTH.N_PREVPAGO_CONC_MONTH,   "
			+ "\tCONC_MONTH.OPTIMIST_LOCK as OPTIMIST_LOCK_CONC_MONTH,   "
			+ "\tCONC_MONTH.N_PREVPAGO_CONC,   "
			+ "\tCONC_MONTH.COSTE_EST_INI,   "
			+ "\tCONC_MONTH.PORC_IVA_ESTIM,   "
			+ "\tCONC_MONTH.IMPORTE_IVA_ESTIMADO,   "
			+ "\tCONC_MONTH.COSTE_REAL,   "
			+ "\tCONC_MONTH.IMPORTE_IVA_REAL,   "
			+ "\t(SELECT SUM(FACT.IMP_FACT2) FROM CENCMB_FACTURAS FACT   "
			+ "\t WHERE FACT.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO AND FACT.COD_ESTADO in (? , ? , ? )   "
			+ "\t AND TRUNC(FACT.FEC_FACTURA,'MM') <= TO_DATE (? , 'DD-MM-YYYY' )) AS COSTE_REAL_CALC,   "
			+ "\t(SELECT SUM(FACT.IMP_IVA) FROM CENCMB_FACTURAS FACT   "
			+ "\t WHERE FACT.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO AND FACT.COD_ESTADO in (? , ? , ? )   "
			+ "\t AND TRUNC(FACT.FEC_FACTURA,'MM') <= TO_DATE (? , 'DD-MM-YYYY' )) AS IMPORTE_IVA_REAL_CALC    "
			+ "from CENCMB_PREVIS_PAGO, CENCMB_PREVPAGO_CONC, CENCMB_PREVPAGO_CONC_MONTH CONC_MONTH    "
			+ "where CENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND   "
			+ "\t\tCENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO AND   "
			+ "\t\tCONC_MONTH.N_PREVPAGO_CONC = CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC   "
			+ "\t\tAND CONC_MONTH.MES = TO_DATE (? , 'DD-MM-YYYY' )) CONC_MONTH   "
			+ "WHERE    CENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND    CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO=CENCMB_PREVIS_PAGO.N_PREVIS_PAGO AND    CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO=CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND    CENCMB_PREVPAGO_SERV.N_PREVPAGO_CONC ( + ) =CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC AND    CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN AND    CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND    CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONCEPTOS_MARCO.N_CONTRATOS AND    CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'MAR' AND    CENCMB_CONTRATOS_COMB.N_CONTRATOS ( + ) = CENCMB_CONTRATOS.N_CONTRATOS AND    CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND    CENCMB_CONT_COMB_PRECIOS_MARCO.N_CONT_COMB_PRECIOS ( + ) = CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS_MARCO    AND CONC_MONTH.N_PREVPAGO_CONC ( + ) = CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC AND    CENCMB_ENTREGAS.N_MARCOS_ENTREGA ( + ) =CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND    CENCMB_ENTREGAS.COD_ESTADO ( + ) <> 'PEN' AND    CENCMB_ENTREGAS.FEC_REGUL ( + ) IS NULL   ORDER BY NUM_NIVEL , NUM_NODO ) DATOS",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY
		);
			
		// Zero means no limit on the number of rows returned, under JDBC.
		preparedStatement.setMaxRows( 0 );
	}

	private boolean openConnections()
	{
		// Starts as success, so a caller connection or an already held one reports true without
		// touching the pool.
		boolean bOk = true;
		strError = new String();

		// With a caller connection nothing is borrowed, whatever conndbcencom holds.
		if ( bSetConnection == false )
		{
			try
			{
				// Borrows only when nothing is held, so repeated prepare calls reuse one
				// connection. The second argument labels the borrower, and closeConnections passes
				// the same label when freeing.
				if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_PAY_PREV_DETAIL_CONCEPTS_ACT_MONTH");
			}
			catch ( Exception excp )
			{
				// Every exception from the pool, runtime ones included, is turned into a false
				// result and a message in strError; prepare then throws it as an SQLException.
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections()
	{
		// Reports through its return value and strError instead of throwing, like openConnections.
		boolean bOk = true;
		strError = new String();

		// With a caller-supplied connection it does nothing and returns true.
		if ( bSetConnection == false )
		{
			try
			{
				if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_GET_PAY_PREV_DETAIL_CONCEPTS_ACT_MONTH", conndbcencom);
			}
			catch ( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared even if freeing failed, so the next openConnections borrows a new connection
			// instead of keeping this reference.
			conndbcencom = null;
		}

		return bOk;
	}


	/**
	 * Ejecuta los querys preparados por el método "prepare()" y revisa
	 * los argumentos con respecto a los requeridos por cada uno.
	 * @return bolean con el resultado de la ejecución.
	 * @throws GcqsQuerySystemException De forma genérica
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		// Results go into a local Vector first so vResultSet changes only after the query has run.
		try
		{
			// Vector que contiene los resultados
			Vector vResultSetAux = new Vector( 1 );

			// Datos necesarios para ejecutar el query
			Vector vQueryArgument;

			// Realiza los querys a través del PreparedStatement correspondiente
			vQueryArgument = (Vector) vArguments.get(0);
			// Exactly 10 strings are required. Going by the bindings below: 0 to 3 are codes
			// tested by DES_CONCEPTO, 4 is the COD_IDIOMA value, 5 to 7 are three invoice
			// COD_ESTADO values, 8 is a 'DD-MM-YYYY' date and 9 is the numeric N_PREVIS_PAGO.
			if ( vQueryArgument.size() != 10 ) throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );

			// Placeholder 1: a row whose COD_TIPO_CONCEPTO equals argument 0 takes its description
			// from CENBDT_V_CLI, matching CLI.CODIGO to DATOS.NOMBRE.
			preparedStatement.setString( 1 , (String) vQueryArgument.get(0) );
			// Argument 4 fills both sides of NVL(COD_IDIOMA, ?) = ?, so a view row with a null
			// COD_IDIOMA matches any requested value, while a non-null one must equal it. The same
			// pair appears for each of the three description views.
			preparedStatement.setString( 2 , (String) vQueryArgument.get(4) );
			preparedStatement.setString( 3 , (String) vQueryArgument.get(4) );
			// Argument 1 is bound twice: once as the second DECODE case and once in the
			// CENCMB_CONT_SERVICIOS lookup, which therefore returns no row for any other concept
			// type.
			preparedStatement.setString( 4 , (String) vQueryArgument.get(1) );
			preparedStatement.setString( 5 , (String) vQueryArgument.get(1) );
			// For that type, a COD_COND_PAGOS equal to argument 2 takes the description from
			// CENBDT_V_CSE.
			preparedStatement.setString( 6 , (String) vQueryArgument.get(2) );
			preparedStatement.setString( 7 , (String) vQueryArgument.get(4) );
			preparedStatement.setString( 8 , (String) vQueryArgument.get(4) );
			// A COD_COND_PAGOS equal to argument 3 takes it from CENBDT_V_TCS; any other value
			// leaves DES_CONCEPTO null because the inner DECODE has no default. Types other than
			// arguments 0 and 1 fall back to DATOS.NOMBRE.
			preparedStatement.setString( 9 , (String) vQueryArgument.get(3) );
			preparedStatement.setString( 10 , (String) vQueryArgument.get(4) );
			preparedStatement.setString( 11 , (String) vQueryArgument.get(4) );
			// Placeholders 12 to 22 belong to the first branch; the same eleven-value pattern
			// repeats from 23, 34 and 45 for the other branches, so all four blocks must change
			// together.
			preparedStatement.setString( 12 , (String) vQueryArgument.get(5) );
			preparedStatement.setString( 13 , (String) vQueryArgument.get(6) );
			preparedStatement.setString( 14 , (String) vQueryArgument.get(7) );
			// Argument 8 is the cutoff for COSTE_REAL_CALC, the sum of IMP_FACT2 over the
			// concept's CENCMB_FACTURAS rows whose state is one of arguments 5 to 7 and whose
			// date, truncated to the first of its month, is on or before it. So an invoice on the
			// last day of the cutoff's month still counts, whatever day the cutoff falls on. With
			// no matching invoice the SUM is null, not 0.
			preparedStatement.setString( 15 , (String) vQueryArgument.get(8) );
			preparedStatement.setString( 16 , (String) vQueryArgument.get(5) );
			preparedStatement.setString( 17 , (String) vQueryArgument.get(6) );
			preparedStatement.setString( 18 , (String) vQueryArgument.get(7) );
			// Same filter for IMPORTE_IVA_REAL_CALC, which sums IMP_IVA.
			preparedStatement.setString( 19 , (String) vQueryArgument.get(8) );
			// Argument 9 is parsed as a Double and truncated to long: "57" and "57.0" both bind 57
			// and "57.9" binds 57. A non-numeric string throws NumberFormatException, reported as
			// code -2.
			preparedStatement.setLong( 20 , new Double((String)vQueryArgument.get(9)).longValue() );
			// Argument 8 also picks the CONC_MONTH row whose MES equals that date, and TO_DATE
			// yields midnight, so a row matches only when MES holds exactly that day.
			preparedStatement.setString( 21 , (String) vQueryArgument.get(8) );
			// The outer N_PREVIS_PAGO filter of the first branch uses the same argument 9.
			preparedStatement.setLong( 22 , new Double((String)vQueryArgument.get(9)).longValue() );
			// Second branch, concepts tied to CENCMB_CONT_SERVICIOS, with the same eleven-value
			// order.
			preparedStatement.setString( 23 , (String) vQueryArgument.get(5) );
			preparedStatement.setString( 24 , (String) vQueryArgument.get(6) );
			preparedStatement.setString( 25 , (String) vQueryArgument.get(7) );
			preparedStatement.setString( 26 , (String) vQueryArgument.get(8) );
			preparedStatement.setString( 27 , (String) vQueryArgument.get(5) );
			preparedStatement.setString( 28 , (String) vQueryArgument.get(6) );
			preparedStatement.setString( 29 , (String) vQueryArgument.get(7) );
			preparedStatement.setString( 30 , (String) vQueryArgument.get(8) );
			preparedStatement.setLong( 31 , new Double((String)vQueryArgument.get(9)).longValue() );
			preparedStatement.setString( 32 , (String) vQueryArgument.get(8) );
			preparedStatement.setLong( 33 , new Double((String)vQueryArgument.get(9)).longValue() );
			// Third branch, contracts whose COD_TIPO_CONTRATO is not 'MAR'; its deliveries exclude
			// state 'PEN' and rows with FEC_REGUL set.
			preparedStatement.setString( 34 , (String) vQueryArgument.get(5) );
			preparedStatement.setString( 35 , (String) vQueryArgument.get(6) );
			preparedStatement.setString( 36 , (String) vQueryArgument.get(7) );
			preparedStatement.setString( 37 , (String) vQueryArgument.get(8) );
			preparedStatement.setString( 38 , (String) vQueryArgument.get(5) );
			preparedStatement.setString( 39 , (String) vQueryArgument.get(6) );
			preparedStatement.setString( 40 , (String) vQueryArgument.get(7) );
			preparedStatement.setString( 41 , (String) vQueryArgument.get(8) );
			preparedStatement.setLong( 42 , new Double((String)vQueryArgument.get(9)).longValue() );
			preparedStatement.setString( 43 , (String) vQueryArgument.get(8) );
			preparedStatement.setLong( 44 , new Double((String)vQueryArgument.get(9)).longValue() );
			// Fourth branch, 'MAR' contracts, whose prices come from
			// CENCMB_CONT_COMB_PRECIOS_MARCO.
			preparedStatement.setString( 45 , (String) vQueryArgument.get(5) );
			preparedStatement.setString( 46 , (String) vQueryArgument.get(6) );
			preparedStatement.setString( 47 , (String) vQueryArgument.get(7) );
			preparedStatement.setString( 48 , (String) vQueryArgument.get(8) );
			preparedStatement.setString( 49 , (String) vQueryArgument.get(5) );
			preparedStatement.setString( 50 , (String) vQueryArgument.get(6) );
			preparedStatement.setString( 51 , (String) vQueryArgument.get(7) );
			preparedStatement.setString( 52 , (String) vQueryArgument.get(8) );
			preparedStatement.setLong( 53 , new Double((String)vQueryArgument.get(9)).longValue() );
			preparedStatement.setString( 54 , (String) vQueryArgument.get(8) );
			// Last of the 55 placeholders; adding or removing a ? in the SQL shifts every index
			// after it.
			preparedStatement.setLong( 55 , new Double((String)vQueryArgument.get(9)).longValue() );
			Vector vResultSetQuery = new Vector( 2 );
			// This name must equal the string getResultSet compares against, or the ResultSet
			// cannot be fetched by name.
			vResultSetQuery.add( 0, "CENCMB_GET_PAY_PREV_DETAIL_CONCEPTS_ACT_MONTH_QRY" );
			// Runs only after all 55 bindings succeeded; an SQLException here becomes code -1, and
			// the statement stays open for the caller to read the ResultSet.
			vResultSetQuery.add( 1, preparedStatement.executeQuery() );
			vResultSetAux.add( 0,vResultSetQuery );


			// Si no ha fallado hasta el momento asigna el resultado al Vector definitivo
			vResultSet = vResultSetAux;
			// Returns true on every path that gets here; every failure leaves as a
			// GcqsQuerySystemException.
			return true;
		}
		catch( SQLException sqlex ){ throw new GcqsQuerySystemException( -1L, sqlex.toString() ); }
		catch( GcqsQuerySystemException gcqsex ){ throw gcqsex; }
		catch( Exception ex ){ throw new GcqsQuerySystemException( -2L, ex.toString() ); }
	}

}
