/*
 * Runs one fixed Oracle report query through the IExecutorMethod protocol and returns its rows.
 * The query joins rows of CENCMB_CONTRATOS and CENCMB_CONT_SERVICIOS with their summed deliveries,
 * price formula elements and lookup descriptions. A caller supplies the method name and a single
 * block of 25 argument values, either through init or through the two-argument execute. execute
 * then closes any earlier statement, prepare takes a connection and binds the 84 placeholders from
 * that block, and executeQuerys runs the statement and stores its ResultSet under the query name
 * for getResults and getResultSet. The connection comes either from the pool under the name
 * dbcencom, which this class fetches and releases around each run, or from setConnection, which
 * the caller keeps owning.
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
 * Each public entry point leads to the same single statement, so an instance holds at most one
 * PreparedStatement and one ResultSet at a time. A new execute closes the previous statement, and
 * JDBC then closes its ResultSet with it.
 */
public class CENCMB_RISK_MANAGEMENT_REPORT_METHOD
implements IExecutorMethod
{
	/**
	 * Error text collected by the open and close helpers. Each helper restarts it as an empty
	 * string, so a caller must copy it before calling the next helper, as closeStatements does.
	 */
	private String                strError            = null;
	private String                strMethodName       = null;
	/**
	 * Outer vector of argument blocks. prepare accepts exactly one block, which is itself a Vector
	 * of 25 entries.
	 */
	private Vector                vArguments          = null;
	/**
	 * Stays null until the first successful executeQuerys. After that it is a one-element Vector
	 * holding a two-element Vector of query name and ResultSet.
	 */
	private Vector                vResultSet          = null;
	/**
	 * Becomes true once setConnection has supplied a connection. From then on openConnections and
	 * closeConnections leave conndbcencom alone, and nothing in this class sets the flag back to
	 * false.
	 */
	private boolean               bSetConnection      = false;
	private PreparedStatement     preparedStatement   = null;
	/**
	 * Pool singleton that lends and takes back the dbcencom connection while no external
	 * connection is set.
	 */
	private Pool                  refPool             = Pool.getInstance();
	/**
	 * Holds either the pooled connection, kept from prepare until the next closeStatements, or the
	 * caller's connection from setConnection.
	 */
	private Connection            conndbcencom        = null;

	/**
	 * Only the method name and the argument blocks are kept. The user, profile and locale
	 * parameters are not stored, so the language value the query compares against must arrive as
	 * argument 8 of the block.
	 */
	public  void init(String strMethod,
		Vector vArgumentValues,
		long lUserId,
		String strUserName,
		long lProfileId,
		String strLanguage,
		String strCountry)
	{
		strMethodName = strMethod;
		vArguments    = vArgumentValues;
	}

	/**
	 * A null connection is ignored. A non-null one first goes through closeConnections, which
	 * returns a pooled connection still held from an earlier run. After that, the new connection
	 * is stored and pool mode is off for good. A second call only replaces the field; it does not
	 * close the connection it replaces.
	 */
	public  void setConnection(Connection conn)
	{
		if (conn != null)
		{
			closeConnections();
            conndbcencom   = conn;
            bSetConnection = true;
		}
	}

	/**
	 * Reports a limit of zero. This matches setMaxRows(0) in prepare, where JDBC treats zero as no
	 * row limit.
	 */
	public  Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Valid only after a successful execute: it reads slot 1 of the first inner vector built by
	 * executeQuerys, and before that vResultSet is still null. The name comparison is exact and
	 * case-sensitive.
	 */
	public  ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENCMB_RISK_MANAGEMENT_REPORT_QUERY"))
		{
			return (ResultSet)        ((Vector)vResultSet.get(0)).get(1);
		}

		// Any other query name raises NameNotFoundException with code 13.
		throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	 * 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY. prepare passes it as the result set
	 * type, so by default the rows can only be read forward.
	 */
	public  boolean execute() throws GcqsQuerySystemException
	{
		return execute(1003);
	}

	/**
	 * Reruns with the name and arguments already stored by init or by an earlier execute.
	 * closeStatements must run first: it closes the previous statement and, in pool mode, hands
	 * the connection back, so that prepare borrows one again.
	 */
	public  boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			prepare(nBrowseMode);
		    return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			// Already in the caller's exception type, so it is passed through unchanged and keeps
			// its code.
			throw ex;
		}
		catch(SQLException ex)
		{
			// Close failures, and SQL errors raised while preparing, reach the caller with code -1
			// and the exception text.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Same as the one-argument form, using the default forward-only mode.
	 */
	public  boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, 1003);
	}

	/**
	 * The stored method name and arguments are replaced only after closeStatements succeeds, so a
	 * close failure leaves the previous call's inputs in place.
	 */
	public  boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
	throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
            strMethodName = strMethod;
			vArguments    = vArgumentsParam;
			prepare(nBrowseMode);
		    return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public  Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Closes the statement and, in pool mode, frees the connection. Both steps run even when the
	 * first one fails, and their messages are joined into one SQLException if either failed. When
	 * nothing is open, as on the first execute, it returns quietly.
	 */
	public  void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try { if (preparedStatement != null) { preparedStatement.close(); } } catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		// Cleared even when close failed, so the next run does not try to close the same statement
		// again.
		preparedStatement = null;

		// closeConnections resets strError, so the statement message is saved first. The thrown
		// text is the statement errors followed by the connection errors.
		String strStatementError = strError;
		boolean bConnOk = closeConnections();
		if (bError || !bConnOk)
        {
			throw new SQLException(strStatementError + strError);
		}

		return;
	}

	/**
	 * Checks the argument shape, borrows the connection, binds every placeholder of the report SQL
	 * from the single argument block and prepares the statement. Failures map to
	 * GcqsQuerySystemException codes: 6 for the wrong block count, 1 for the wrong argument count,
	 * 19 for an empty list, and 11 or 12 for a value of the wrong type.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// There is only one query, so exactly one argument block is accepted. For example, a
		// Vector with two blocks fails here with code 6 before any connection is taken.
		if  (vArguments.size() != 1)
		{
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		// The connection is opened before the 25-argument check. A failure at that check or later
		// therefore leaves a pooled connection held until the next closeStatements.
		if (!openConnections()) throw new SQLException(strError);

		Vector vQueryArgument = (Vector)vArguments.get(0);

		// Index 22 must be a String[], and every other index read below must be a String.
		if  (vQueryArgument.size() != 25)
		{
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}
		boolean bArrayExpected = false;
		try
		{
			// Two branches are joined by UNION ALL. ORDEN 1 reads CENCMB_CONTRATOS with its
			// CENCMB_CONT_ENT_DETALLE periods and price rows; ORDEN 2 reads CENCMB_CONT_SERVICIOS
			// with its CENCMB_CONTSERV_PRECIOS_DET periods. In each branch the CONTRATOS subquery
			// is outer-joined (+) to an ENTREGAS subquery on rows whose FECHA_RECALCULO lies
			// within the period. The result is grouped so quantities are summed and dates take
			// their minimum, and periods without deliveries still appear with a null
			// CANTIDAD_ENTREGADA. Branch 2 pads with NULL where it has no value, because UNION ALL
			// matches columns by position. ORDER BY places branch 1 first, then sorts by contract,
			// period start and formula line.
			PatternTemplateSQL patternTemplateSQL = new PatternTemplateSQL("SELECT" +
			"    1 AS ORDEN," +
			"    FILAS_BASE.N_CONTRATOS," +
			"    (SELECT COD_CONTRATO FROM CENCMB_CONTRATOS WHERE N_CONTRATOS = FILAS_BASE.N_CONTRATOS) AS COD_CONTRATO," +
			"    FILAS_BASE.N_CONT_ENT_DETALLE as N_CONTRATOS_FORMULA," +
			"    DECODE(FILAS_BASE.OPCIONAL, NULL, ? , 0, ? , ? ) AS OPCIONAL," +
			"    (SELECT DESCRIPCION FROM CENBDT_V_COMBUSTIBLES VISTA WHERE VISTA.N_COMBUSTIBLE = FILAS_BASE.N_COMBUSTIBLE AND" +
			"    NVL(VISTA.COD_IDIOMA, ? ) = ? ) AS COMBUSTIBLE," +
			"    FILAS_BASE.N_UNIDAD_SUMIN,\t" +
			"    FILAS_BASE.COD_UD_SUMIN," +
			"    DECODE(FILAS_BASE.ESTADO_CONTRATO, ? , ? ," +
			"    DECODE(FILAS_BASE.CANTIDAD_ENTREGADA, NULL, ? , ? )) AS STATUS," +
			"    (SELECT PAISES.DESCRIPCION FROM CENBDE_ELEMENTOS ELEM, CENBDE_VALOR_CARAC_TIPO CARAC, CENBDT_V_PAISES PAISES WHERE" +
			"    ELEM.ID_SECUENCIAL_ELEMENTOS = FILAS_BASE.COD_PUERTO_CARGA AND CARAC.ID_SECUENCIAL_INVENTARIO = ELEM.ID_SECUENCIAL_INVENTARIO AND" +
			"    CARAC.ID_TIPO_RESTO = ? AND PAISES.CODIGO = CARAC.VALOR_CARACTERISTICA" +
			"    AND NVL(PAISES.COD_IDIOMA, ? ) = ? ) AS PAIS," +
			"    FILAS_BASE.TRIPARTITO," +
			"    CENBDE_EMPRESA.NOM_EMPRESA AS EMPRESA," +
			"    SUMINS.COD_EXTERNO AS COD_SUMINISTRADOR," +
			"    SUMINS.EMP_DES_CONTRATA AS DESIGNACION_SUMIN," +
			"    (SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = FILAS_BASE.COD_NAVIO) AS NAVIO," +
			"    (SELECT FEC_CAMBIO FROM CENCMB_HISTORICOS WHERE N_CONTRATOS = FILAS_BASE.N_CONTRATOS AND COD_ESTADO = ? ) AS FEC_ALTA," +
			"    FILAS_BASE.MAX_MOD_DATE," +
			"    FILAS_BASE.INCOTERM," +
			"    (SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV VISTA2 WHERE VISTA2.CODIGO = FILAS_BASE.COD_UNIDAD) as UNIDAD," +
			"    DECODE (FILAS_BASE.COD_FORMULA, NULL, ? , ? ) AS PRECIO_FIJO," +
			"    DECODE (FILAS_BASE.COD_FORMULA, NULL," +
			"    (SELECT TO_CHAR(ROUND(VALOR,2)) FROM CENCMB_CONT_COMB_PRECIOS WHERE N_CONT_COMB_PRECIOS = FILAS_BASE.N_CONT_COMB_PRECIOS)," +
			"    (SELECT DES_IDI_STR FROM CENBDT_FOR WHERE COD_FOR = FILAS_BASE.COD_FORMULA)) as FORMULA," +
			"    (SELECT NOM_CONCEPTO FROM CENCMB_CONCEPTOS WHERE N_CONCEPTO = FORM_ELEMS.N_CONCEPTO) AS INDICE," +
			"    (SELECT MONEDAS.DESCRIPCION FROM CENCMB_CONCEPTOS CONCEPTOS, CENBDT_V_MONEDAS MONEDAS" +
			"    WHERE CONCEPTOS.N_CONCEPTO = FORM_ELEMS.N_CONCEPTO AND MONEDAS.CODIGO = CONCEPTOS.N_MONEDA_1) AS MONEDA_INDICE," +
			"    FORM_ELEMS.FEC_DESDE," +
			"    FORM_ELEMS.FEC_HASTA," +
			"    FORM_ELEMS.FACTOR_MULT," +
			"    FORM_ELEMS.FACTOR_SUM," +
			"    (select MONEDAS.DESCRIPCION from CENBDT_V_MONEDAS MONEDAS where MONEDAS.CODIGO = FORM_ELEMS.N_MONEDA) as MONEDA_FACTOR," +
			"    (select MONEDAS.DESCRIPCION from CENBDT_V_MONEDAS MONEDAS where MONEDAS.CODIGO = FILAS_BASE.N_MONEDA) as MONEDA_CONTRATO," +
			"    (SELECT FEC_CAMBIO FROM CENCMB_HISTORICOS WHERE N_CONTRATOS = FILAS_BASE.N_CONTRATOS AND COD_ESTADO = ? ) AS FEC_FIRMA," +
			"    FILAS_BASE.FEC_INI_CUPO," +
			"    FILAS_BASE.FEC_FIN_CUPO," +
			"    FILAS_BASE.FECHA_BL," +
			"    FILAS_BASE.FECHA_DESCARGA," +
			"    FILAS_BASE.CANTIDAD_ENTREGADA," +
			"    FILAS_BASE.CANT_MAXIMA AS CANT_MAXIMA_CUPO," +
			"    DECODE(FILAS_BASE.CANTIDAD_ENTREGADA, NULL," +
			"    (SELECT CONTCAL.VAL_MIN FROM CENCMB_CONT_CALIDAD CONTCAL WHERE CONTCAL.N_CONTRATOS_COMB = FILAS_BASE.N_CONTRATOS_COMB" +
			"    AND CONTCAL.COD_PARAMETRO = ? ), NULL) AS PCI_CUPO," +
			"    (SELECT REALES FROM CENCMB_CONT_ENTREGAS where N_CONTRATOS_COMB = FILAS_BASE.N_CONTRATOS_COMB) AS TIPO_VOLUMEN," +
			"    FILAS_BASE.LIM_ENT_REALES AS OPCION_VOLUMEN" +
			"   FROM" +
			"   (" +
			"   SELECT" +
			"   CONTRATOS.N_CONTRATOS," +
			"   CONTRATOS.TRIPARTITO," +
			"   CONTRATOS.COD_ESTADO AS ESTADO_CONTRATO," +
			"   CONTRATOS.N_SUMIN," +
			"   CONTRATOS.N_CONTRATOS_COMB," +
			"   CONTRATOS.N_MONEDA," +
			"   CONTRATOS.INCOTERM," +
			"   CONTRATOS.COD_UNIDAD," +
			"   CONTRATOS.N_CONT_ENT_DETALLE," +
			"   CONTRATOS.FEC_DESDE AS FEC_INI_CUPO," +
			"   CONTRATOS.FEC_HASTA AS FEC_FIN_CUPO," +
			"   CONTRATOS.CANT_MAXIMA," +
			"   CONTRATOS.OPCIONAL," +
			"   CONTRATOS.LIM_ENT_REALES," +
			"   CONTRATOS.N_CONT_COMB_PRECIOS," +
			"   CONTRATOS.COD_FORMULA," +
			"   MAX(CONTRATOS.MAX_MOD_DATE) AS MAX_MOD_DATE," +
			"   ENTREGAS.N_UNIDAD_SUMIN," +
			"   ENTREGAS.COD_UD_SUMIN," +
			"   DECODE(ENTREGAS.N_COMBUSTIBLE, NULL, CONTRATOS.N_COMBUSTIBLE, ENTREGAS.N_COMBUSTIBLE) AS N_COMBUSTIBLE," +
			"   ENTREGAS.COD_NAVIO," +
			"   ENTREGAS.COD_PUERTO_CARGA," +
			"   SUM(ENTREGAS.CANTIDAD_ALBARAN) AS CANTIDAD_ENTREGADA," +
			"   MIN(ENTREGAS.FECHA_BL) AS FECHA_BL," +
			"   MIN(ENTREGAS.FECHA_DESCARGA) AS FECHA_DESCARGA" +
			"   FROM" +
			"   (SELECT CONT.N_CONTRATOS, DECODE(CONT.LIST_EMP_INF, NULL, ? , ? ) AS TRIPARTITO, CONT.COD_ESTADO," +
			"    CONT.N_SUMIN, COMB.N_COMBUSTIBLE, COMB.N_MONEDA, COMB.INCOTERM, CONT_ENT.N_CONTRATOS_COMB, CONT_ENT.COD_UNIDAD," +
			"    CONT_ENT_DET.N_CONT_ENT_DETALLE, CONT_ENT_DET.FEC_DESDE, CONT_ENT_DET.FEC_HASTA, CONT_ENT_DET.CANT_MAXIMA, CONT_ENT_DET.OPCIONAL," +
			"    CONT_ENT_DET.LIM_ENT_REALES," +
			"    CONT_PRECIOS.N_CONT_COMB_PRECIOS, CONT_PRECIOS.COD_FORMULA," +
			"    GREATEST (CONT_ENT_DET.FEC_HOR_ACT, CONT_PRECIOS.FEC_HOR_ACT) AS MAX_MOD_DATE" +
			"    FROM CENCMB_CONTRATOS CONT, CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_ENTREGAS CONT_ENT," +
			"    CENCMB_CONT_ENT_DETALLE CONT_ENT_DET, CENCMB_CONT_COMB_PRECIOS CONT_PRECIOS" +
			"    WHERE CONT.COD_TIPO_CONTRATO = ? AND CONT.COD_EMPRESA = ? AND CONT.VAR_ENTREGAS = 1 AND" +
			"    CONT.COD_TIPO_COMBUSTIBLE = ? AND CONT.N_CONTRATOS = COMB.N_CONTRATOS AND" +
			"    (COMB.N_COMBUSTIBLE = ? OR ? IS NULL) AND COMB.N_CONTRATOS_COMB = CONT_ENT.N_CONTRATOS_COMB AND" +
			"    CONT_ENT.N_CONT_ENTREGAS = CONT_ENT_DET.N_CONT_ENTREGAS AND CONT_ENT.COD_DISTRIB_ENT = ? AND" +
			"    (CONT_ENT_DET.FEC_DESDE < TO_DATE(? , 'yyyy-MM-dd') AND CONT_ENT_DET.FEC_HASTA > TO_DATE(? , 'yyyy-MM-dd')) AND" +
			"    CONT_ENT_DET.N_CONT_ENT_DETALLE = CONT_PRECIOS.N_CONT_ENT_DETALLE) CONTRATOS," +
			"   (SELECT US.N_UNIDAD_SUMIN, US.COD_UD_SUMIN, US.N_CONTRATOS_COMB, US.COD_NAVIO, US.N_COMBUSTIBLE, US.COD_PUERTO_CARGA," +
			"ENT.FECHA_RECALCULO," +
			"    (ENT.CANTIDAD_ALBARAN * NVL((CALIDAD.RESULTADO / ? ),1) ) AS CANTIDAD_ALBARAN," +
			"    ENT.FECHA_ALBARAN AS FECHA_BL, ENT.FECHA_RECALCULO AS FECHA_DESCARGA" +
			"    FROM CENCMB_CONTRATOS CONT_US, CENCMB_CONTRATOS_COMB COMB_US, CENCMB_UNIDAD_SUMIN US, CENCMB_ENTREGAS ENT," +
			"    CENCMB_MARCOS_ENTREGA MAR, CENCMB_CALIDAD_RESULTADOS CALIDAD" +
			"    WHERE CONT_US.COD_TIPO_CONTRATO = ? AND CONT_US.COD_EMPRESA = ? AND CONT_US.VAR_ENTREGAS = 1 AND" +
			"    CONT_US.COD_TIPO_COMBUSTIBLE = ? AND CONT_US.N_CONTRATOS = COMB_US.N_CONTRATOS AND" +
			"    (COMB_US.N_COMBUSTIBLE = ? OR ? IS NULL) AND" +
			"    (CONT_US.FEC_VIGENCIA_DESDE < TO_DATE(? , 'yyyy-MM-dd') AND CONT_US.FEC_VIGENCIA_HASTA > TO_DATE(? , 'yyyy-MM-dd')) AND" +
			"    US.N_CONTRATOS_COMB = COMB_US.N_CONTRATOS_COMB AND ENT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND" +
			"    ENT.FEC_REGUL IS NULL AND ENT.COD_REFERENCIA <> ? AND ENT.COD_ESTADO IN (? ) AND" +
			"    MAR.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND MAR.N_MARCOS_ENTREGA = ENT.N_MARCOS_ENTREGA AND" +
			"    MAR.NUM_NODO = ? AND MAR.NUM_NIVEL = ? AND" +
			"    CALIDAD.N_ENTREGAS = ENT.N_ENTREGAS AND CALIDAD.COD_VERSION = ENT.COD_VERSION AND" +
			"    CALIDAD.COD_PARAMETRO = ? ) ENTREGAS" +
			"   WHERE" +
			"   ENTREGAS.N_CONTRATOS_COMB (+) = CONTRATOS.N_CONTRATOS_COMB AND" +
			"   ENTREGAS.FECHA_RECALCULO (+) BETWEEN CONTRATOS.FEC_DESDE AND CONTRATOS.FEC_HASTA" +
			"   GROUP BY" +
			"   CONTRATOS.N_CONTRATOS, CONTRATOS.TRIPARTITO, CONTRATOS.COD_ESTADO, CONTRATOS.N_CONTRATOS_COMB, CONTRATOS.COD_UNIDAD," +
			"   CONTRATOS.N_SUMIN, CONTRATOS.N_COMBUSTIBLE, CONTRATOS.N_MONEDA, CONTRATOS.INCOTERM, CONTRATOS.N_CONT_ENT_DETALLE," +
			"   CONTRATOS.FEC_DESDE, CONTRATOS.FEC_HASTA, CONTRATOS.CANT_MAXIMA, CONTRATOS.OPCIONAL, CONTRATOS.LIM_ENT_REALES," +
			"   CONTRATOS.N_CONT_COMB_PRECIOS, CONTRATOS.COD_FORMULA," +
			"   ENTREGAS.N_UNIDAD_SUMIN, ENTREGAS.COD_UD_SUMIN, ENTREGAS.N_COMBUSTIBLE, ENTREGAS.COD_NAVIO, ENTREGAS.COD_PUERTO_CARGA" +
			"   ) FILAS_BASE," +
			"   CENCMB_CONT_PRICE_FORM_ELEMS FORM_ELEMS," +
			"   CENBDT_V_SUMINISTRADORES SUMINS," +
			"   CENBDE_EMPRESA" +
			"   WHERE" +
			"   SUMINS.COD_CONTRATA = FILAS_BASE.N_SUMIN AND" +
			"   FORM_ELEMS.N_CONT_COMB_PRECIOS (+) = FILAS_BASE.N_CONT_COMB_PRECIOS AND" +
			"   CENBDE_EMPRESA.COD_EMPRESA = ?" +
			"   union all" +
			"   SELECT" +
			"    2 AS ORDEN," +
			"    FILAS_BASE.N_CONT_SERVICIOS as N_CONTRATOS," +
			"    (SELECT COD_CONTRATO FROM CENCMB_CONT_SERVICIOS WHERE N_CONT_SERVICIOS = FILAS_BASE.N_CONT_SERVICIOS) AS COD_CONTRATO," +
			"    FILAS_BASE.N_CONTSERV_PRECIOS_DET as N_CONTRATOS_FORMULA," +
			"    NULL AS OPCIONAL," +
			"    (SELECT DESCRIPCION FROM CENBDT_V_COMBUSTIBLES VISTA WHERE VISTA.N_COMBUSTIBLE = FILAS_BASE.N_COMBUSTIBLE AND" +
			"    NVL(VISTA.COD_IDIOMA, ? ) = ? ) AS COMBUSTIBLE," +
			"    FILAS_BASE.N_UNIDAD_SUMIN," +
			"    FILAS_BASE.COD_UD_SUMIN," +
			"    DECODE(FILAS_BASE.ESTADO_CONTRATO, ? , ? ," +
			"    DECODE(FILAS_BASE.CANTIDAD_ENTREGADA, NULL, ? , ? )) AS STATUS," +
			"    (SELECT PAISES.DESCRIPCION FROM CENBDE_ELEMENTOS ELEM, CENBDE_VALOR_CARAC_TIPO CARAC, CENBDT_V_PAISES PAISES WHERE" +
			"    ELEM.ID_SECUENCIAL_ELEMENTOS = FILAS_BASE.COD_PUERTO_CARGA AND CARAC.ID_SECUENCIAL_INVENTARIO = ELEM.ID_SECUENCIAL_INVENTARIO AND" +
			"    CARAC.ID_TIPO_RESTO = ? AND PAISES.CODIGO = CARAC.VALOR_CARACTERISTICA" +
			"    AND NVL(PAISES.COD_IDIOMA, ? ) = ? ) AS PAIS," +
			"    NULL AS TRIPARTITO," +
			"    CENBDE_EMPRESA.NOM_EMPRESA AS EMPRESA," +
			"    SUMINS.COD_EXTERNO AS COD_SUMINISTRADOR," +
			"    SUMINS.EMP_DES_CONTRATA AS DESIGNACION_SUMIN," +
			"    (SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = FILAS_BASE.COD_NAVIO) AS NAVIO," +
			"    (SELECT FEC_CAMBIO FROM CENCMB_HISTORICOS WHERE N_CONT_SERVICIOS= FILAS_BASE.N_CONT_SERVICIOS AND COD_ESTADO = ? ) AS FEC_ALTA," +
			"    FILAS_BASE.MAX_MOD_DATE," +
			"    (SELECT DESCRIPCION FROM CENBDT_V_TCS VISTA2 WHERE VISTA2.CODIGO = FILAS_BASE.COD_TIPO_SERVICIO AND" +
			"    NVL(VISTA2.COD_IDIOMA, ? ) = ? ) AS INCOTERM," +
			"    (SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV VISTA2 WHERE VISTA2.CODIGO = FILAS_BASE.COD_UNIDAD) as UNIDAD," +
			"    DECODE (FILAS_BASE.COD_FORMULA, NULL, ? , ? ) AS PRECIO_FIJO," +
			"    DECODE (FILAS_BASE.COD_FORMULA, NULL," +
			"    (SELECT TO_CHAR(ROUND(VALOR,2)) FROM CENCMB_CONTSERV_PRECIOS_DET WHERE N_CONTSERV_PRECIOS_DET = FILAS_BASE.N_CONTSERV_PRECIOS_DET)," +
			"    (SELECT DES_IDI_STR FROM CENBDT_FOR WHERE COD_FOR = FILAS_BASE.COD_FORMULA)) as FORMULA," +
			"    (SELECT NOM_CONCEPTO FROM CENCMB_CONCEPTOS WHERE N_CONCEPTO = FORM_ELEMS.N_CONCEPTO) AS INDICE," +
			"    (SELECT MONEDAS.DESCRIPCION FROM CENCMB_CONCEPTOS CONCEPTOS, CENBDT_V_MONEDAS MONEDAS" +
			"    WHERE CONCEPTOS.N_CONCEPTO = FORM_ELEMS.N_CONCEPTO AND MONEDAS.CODIGO = CONCEPTOS.N_MONEDA_1) AS MONEDA_INDICE," +
			"    FORM_ELEMS.FEC_DESDE," +
			"    FORM_ELEMS.FEC_HASTA," +
			"    FORM_ELEMS.FACTOR_MULT," +
			"    FORM_ELEMS.FACTOR_SUM," +
			"    (select MONEDAS.DESCRIPCION from CENBDT_V_MONEDAS MONEDAS where MONEDAS.CODIGO = FORM_ELEMS.N_MONEDA) as MONEDA_FACTOR," +
			"    (select MONEDAS.DESCRIPCION from CENBDT_V_MONEDAS MONEDAS where MONEDAS.CODIGO = FILAS_BASE.N_MONEDA) as MONEDA_CONTRATO," +
			"    FILAS_BASE.FEC_FIRMA," +
			"    FILAS_BASE.FEC_INI_CUPO," +
			"    FILAS_BASE.FEC_FIN_CUPO," +
			"    FILAS_BASE.FECHA_BL," +
			"    FILAS_BASE.FECHA_DESCARGA," +
			"    FILAS_BASE.CANTIDAD_ENTREGADA," +
			"    NULL AS CANT_MAXIMA_CUPO," +
			"    NULL AS PCI_CUPO," +
			"    NULL AS TIPO_VOLUMEN," +
			"    NULL AS OPCION_VOLUMEN" +
			"   FROM" +
			"   (" +
			"   SELECT" +
			"   CONTRATOS.N_CONT_SERVICIOS," +
			"   CONTRATOS.COD_ESTADO AS ESTADO_CONTRATO," +
			"   CONTRATOS.N_SUMIN," +
			"   CONTRATOS.N_MONEDA," +
			"   CONTRATOS.COD_UNIDAD," +
			"   CONTRATOS.N_CONTSERV_PRECIOS_DET," +
			"   CONTRATOS.FEC_DESDE AS FEC_INI_CUPO," +
			"   CONTRATOS.FEC_HASTA AS FEC_FIN_CUPO," +
			"   CONTRATOS.COD_FORMULA," +
			"   CONTRATOS.FEC_FIRMA," +
			"   CONTRATOS.COD_TIPO_SERVICIO," +
			"   MAX(CONTRATOS.MAX_MOD_DATE) AS MAX_MOD_DATE," +
			"   ENTREGAS.N_UNIDAD_SUMIN," +
			"   ENTREGAS.COD_UD_SUMIN," +
			"   DECODE(ENTREGAS.N_COMBUSTIBLE, NULL, CONTRATOS.N_COMBUSTIBLE, ENTREGAS.N_COMBUSTIBLE) AS N_COMBUSTIBLE," +
			"   ENTREGAS.COD_NAVIO," +
			"   ENTREGAS.COD_PUERTO_CARGA," +
			"   SUM(ENTREGAS.CANTIDAD_ALBARAN) AS CANTIDAD_ENTREGADA," +
			"   MIN(ENTREGAS.FECHA_BL) AS FECHA_BL," +
			"   MIN(ENTREGAS.FECHA_DESCARGA) AS FECHA_DESCARGA" +
			"   FROM" +
			"   (SELECT CONT.N_CONT_SERVICIOS, CONT.COD_ESTADO, CONT.N_SUMIN, CONT.N_COMBUSTIBLE, CONT_PRECIOS.N_MONEDA, CONT_ENT.COD_UNIDAD," +
			"    CONT_PRECIOS_DET.N_CONTSERV_PRECIOS_DET, CONT_PRECIOS_DET.COD_FORMULA, CONT_PRECIOS_DET.FEC_DESDE, CONT_PRECIOS_DET.FEC_HASTA," +
			"    CONT.FEC_FIRMA, CONT.COD_TIPO_SERVICIO, GREATEST (CONT_PRECIOS_DET.FEC_HOR_ACT) AS MAX_MOD_DATE," +
			"    DECODE(CONT.COD_COND_PAGOS, ? , CONT.COD_TIPO_SERVICIO, (SELECT CONCEPTOS.N_CONCEPTO FROM CENCMB_CONTSERV_CONCEPTOS" +
			"    WHERE CONT_PRECIOS.N_CONTSERV_CONCEPTOS = CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS)) AS N_CONCEPTO" +
			"   FROM CENCMB_CONT_SERVICIOS CONT, CENCMB_CONTSERV_PRECIOS CONT_PRECIOS, CENCMB_CONTSERV_ENTREGAS CONT_ENT," +
			"    CENCMB_CONTSERV_PRECIOS_DET CONT_PRECIOS_DET, CENCMB_CONTSERV_CONCEPTOS CONCEPTOS" +
			"   WHERE CONT.COD_EMPRESA = ? AND CONT.COD_TIPO_COMBUSTIBLE = ? AND" +
			"    (CONT.COD_SUBTIPO_COMBUSTIBLE = ? OR ? IS NULL) AND (CONT.N_COMBUSTIBLE =? OR ? IS NULL) AND" +
			"    CONT_PRECIOS.N_CONT_SERVICIOS = CONT.N_CONT_SERVICIOS AND CONT_PRECIOS.COMPLETO_PRECIOS = 1 AND" +
			"    CONT_ENT.N_CONT_SERVICIOS = CONT.N_CONT_SERVICIOS AND CONT_PRECIOS.N_CONTSERV_CONCEPTOS = CONT_ENT.N_CONTSERV_CONCEPTOS AND" +
			"    (CONT_PRECIOS.N_CONT_SERV_ALMAC = CONT_ENT.N_CONT_SERV_ALMAC OR CONT_PRECIOS.N_CONT_SERV_ALMAC IS NULL) AND" +
			"    CONT_PRECIOS_DET.N_CONTSERV_PRECIOS = CONT_PRECIOS.N_CONTSERV_PRECIOS AND" +
			"    (CONT_PRECIOS_DET.FEC_DESDE < TO_DATE(? , 'yyyy-MM-dd') AND CONT_PRECIOS_DET.FEC_HASTA > TO_DATE(? , 'yyyy-MM-dd')) AND" +
			"    (CONT_PRECIOS.N_CONTSERV_CONCEPTOS = CONCEPTOS.N_CONTSERV_CONCEPTOS OR CONT_PRECIOS.N_CONTSERV_CONCEPTOS IS NULL)) CONTRATOS," +
			"   (SELECT US.N_UNIDAD_SUMIN, US.COD_UD_SUMIN, CONT_US.N_CONT_SERVICIOS, US.COD_NAVIO, US.N_COMBUSTIBLE, US.COD_PUERTO_CARGA," +
			"    CONC.NOM_CONCEPTO, ENT.FECHA_RECALCULO," +
			"    (ENT.CANTIDAD_ALBARAN * NVL((CALIDAD.RESULTADO / ? ),1) ) AS CANTIDAD_ALBARAN," +
			"    ENT.FECHA_ALBARAN AS FECHA_BL, ENT.FECHA_RECALCULO AS FECHA_DESCARGA" +
			"   FROM CENCMB_MARCOS_ENTREGA MAR, CENCMB_UNIDAD_SUMIN US, CENCMB_CONT_SERVICIOS CONT_US, CENCMB_CONCEPTOS_MARCO CONC," +
			"    CENCMB_ENTREGAS ENT, CENCMB_CALIDAD_RESULTADOS CALIDAD" +
			"   WHERE US.COD_TIPO_COMBUSTIBLE = ? AND (US.COD_SUBTIPO_COMBUSTIBLE = ? OR ? IS NULL)" +
			"    AND (US.N_COMBUSTIBLE = ? OR ? IS NULL) AND US.N_UNIDAD_SUMIN = MAR.N_UNIDAD_SUMIN AND" +
			"    MAR.NUM_NODO = ? AND MAR.NUM_NIVEL = ? AND MAR.N_MARCOS_ENTREGA = CONC.N_MARCOS_ENTREGA AND" +
			"    CONT_US.COD_EMPRESA = ? AND CONT_US.COD_TIPO_COMBUSTIBLE = ? AND" +
			"    (CONT_US.COD_SUBTIPO_COMBUSTIBLE = ? OR ? IS NULL) AND (CONT_US.N_COMBUSTIBLE =? OR ? IS NULL) AND" +
			"    (CONT_US.FEC_VIGENCIA_DESDE < TO_DATE(? , 'yyyy-MM-dd') AND CONT_US.FEC_VIGENCIA_HASTA > TO_DATE(? , 'yyyy-MM-dd')) AND" +
			"    CONC.N_CONT_SERVICIOS = CONT_US.N_CONT_SERVICIOS AND MAR.N_MARCOS_ENTREGA = ENT.N_MARCOS_ENTREGA AND" +
			"    ENT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND ENT.FEC_REGUL IS NULL AND ENT.COD_REFERENCIA <> ? AND" +
			"    ENT.COD_ESTADO IN (? ) AND CALIDAD.N_ENTREGAS = ENT.N_ENTREGAS AND" +
			"    CALIDAD.COD_VERSION = ENT.COD_VERSION AND CALIDAD.COD_PARAMETRO = ? ) ENTREGAS" +
			"   WHERE" +
			"   ENTREGAS.N_CONT_SERVICIOS (+) = CONTRATOS.N_CONT_SERVICIOS AND" +
			"   ENTREGAS.NOM_CONCEPTO (+) = CONTRATOS.N_CONCEPTO AND" +
			"   ENTREGAS.FECHA_RECALCULO (+) BETWEEN CONTRATOS.FEC_DESDE AND CONTRATOS.FEC_HASTA" +
			"   GROUP BY" +
			"   CONTRATOS.N_CONT_SERVICIOS, CONTRATOS.COD_ESTADO, CONTRATOS.COD_UNIDAD, CONTRATOS.N_SUMIN, CONTRATOS.FEC_FIRMA," +
			"   CONTRATOS.COD_TIPO_SERVICIO, CONTRATOS.N_COMBUSTIBLE, CONTRATOS.N_MONEDA, CONTRATOS.N_CONTSERV_PRECIOS_DET," +
			"   CONTRATOS.FEC_DESDE, CONTRATOS.FEC_HASTA, CONTRATOS.COD_FORMULA, ENTREGAS.N_UNIDAD_SUMIN," +
			"   ENTREGAS.COD_UD_SUMIN, ENTREGAS.N_COMBUSTIBLE, ENTREGAS.COD_NAVIO, ENTREGAS.COD_PUERTO_CARGA" +
			"   ) FILAS_BASE," +
			"   CENCMB_CONT_PRICE_FORM_ELEMS FORM_ELEMS," +
			"   CENBDT_V_SUMINISTRADORES SUMINS," +
			"   CENBDE_EMPRESA" +
			"   WHERE" +
			"   SUMINS.COD_CONTRATA = FILAS_BASE.N_SUMIN AND" +
			"   FORM_ELEMS.N_CONTSERV_PRECIOS_DET (+) = FILAS_BASE.N_CONTSERV_PRECIOS_DET AND" +
			"   CENBDE_EMPRESA.COD_EMPRESA = ?" +
			"   ORDER BY" +
			"   ORDEN, N_CONTRATOS, FEC_INI_CUPO, N_CONTRATOS_FORMULA");

			// Each slot number is the position of a '?' in the template, counted from zero; for
			// example, slots 36 and 81 are the two IN (?) lists. bArrayExpected is set before each
			// call because the cast runs while the call's arguments are evaluated. The catch at
			// the end reads the flag to choose between code 11 and code 12.
			bArrayExpected = false;
			// Slots 0 to 2 feed the OPCIONAL DECODE. A null OPCIONAL and an OPCIONAL of 0 both
			// show argument 10; any other value shows argument 9.
			patternTemplateSQL.setArgument(0, (String)vQueryArgument.get(10),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(1, (String)vQueryArgument.get(10),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(2, (String)vQueryArgument.get(9),
			0
			);
			bArrayExpected = false;
			// Slots 3 and 4 both take argument 8 because the SQL compares NVL(COD_IDIOMA, ?) with
			// ?. A row whose COD_IDIOMA is null is then treated as having argument 8 and also
			// matches. The PAIS and INCOTERM lookups repeat this pattern.
			patternTemplateSQL.setArgument(3, (String)vQueryArgument.get(8),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(4, (String)vQueryArgument.get(8),
			0
			);
			bArrayExpected = false;
			// Slots 5 to 8 feed the STATUS DECODE. A row whose ESTADO_CONTRATO equals argument 7
			// shows argument 3. Otherwise it shows argument 4 when no delivery quantity was
			// summed, and argument 5 when one was.
			patternTemplateSQL.setArgument(5, (String)vQueryArgument.get(7),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(6, (String)vQueryArgument.get(3),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(7, (String)vQueryArgument.get(4),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(8, (String)vQueryArgument.get(5),
			0
			);
			bArrayExpected = false;
			// The last parameter is 1 for argument indexes 6, 12, 14, 15, 23 and 24 and 0 for all
			// others, at every slot where each is bound. A new binding of any of these indexes
			// should keep the same flag.
			patternTemplateSQL.setArgument(9, (String)vQueryArgument.get(6),
			1
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(10, (String)vQueryArgument.get(8),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(11, (String)vQueryArgument.get(8),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(12, (String)vQueryArgument.get(7),
			0
			);
			bArrayExpected = false;
			// Slots 13 and 14 feed PRECIO_FIJO: a null COD_FORMULA shows argument 9, and any
			// formula shows argument 10. The FORMULA column likewise shows either the price
			// rounded to two places or the formula description.
			patternTemplateSQL.setArgument(13, (String)vQueryArgument.get(9),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(14, (String)vQueryArgument.get(10),
			0
			);
			bArrayExpected = false;
			// Slot 15 picks the CENCMB_HISTORICOS COD_ESTADO whose FEC_CAMBIO becomes FEC_FIRMA,
			// while slot 12 uses argument 7 for FEC_ALTA. Branch 2 instead reads FEC_FIRMA
			// straight from the contract.
			patternTemplateSQL.setArgument(15, (String)vQueryArgument.get(0),
			0
			);
			bArrayExpected = false;
			// Argument 23 is the COD_PARAMETRO for the PCI_CUPO lookup here. The same argument
			// selects the CENCMB_CALIDAD_RESULTADOS rows at slots 39 and 82.
			patternTemplateSQL.setArgument(16, (String)vQueryArgument.get(23),
			1
			);
			bArrayExpected = false;
			// Slots 17 and 18 feed TRIPARTITO: a null LIST_EMP_INF shows argument 10, and any
			// other value shows argument 9.
			patternTemplateSQL.setArgument(17, (String)vQueryArgument.get(10),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(18, (String)vQueryArgument.get(9),
			0
			);
			bArrayExpected = false;
			// Argument 2 filters COD_TIPO_CONTRATO. It is bound only in branch 1, at slots 19 and
			// 28.
			patternTemplateSQL.setArgument(19, (String)vQueryArgument.get(2),
			0
			);
			bArrayExpected = false;
			// Argument 24 is bound at all six COD_EMPRESA tests, including both joins to
			// CENBDE_EMPRESA, so every row of the report belongs to that one COD_EMPRESA.
			patternTemplateSQL.setArgument(20, (String)vQueryArgument.get(24),
			1
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(21, (String)vQueryArgument.get(16),
			0
			);
			bArrayExpected = false;
			// Slots 22 and 23 implement (N_COMBUSTIBLE = ? OR ? IS NULL) with the same argument
			// 18. When that argument binds as NULL, the filter is off and every N_COMBUSTIBLE
			// passes.
			patternTemplateSQL.setArgument(22, (String)vQueryArgument.get(18),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(23, (String)vQueryArgument.get(18),
			0
			);
			bArrayExpected = false;
			// Argument 1 filters CONT_ENT.COD_DISTRIB_ENT and exists only in branch 1.
			patternTemplateSQL.setArgument(24, (String)vQueryArgument.get(1),
			0
			);
			bArrayExpected = false;
			// The period must start before argument 19 and end after argument 20, and both
			// comparisons are strict. A period that starts exactly on the argument 19 day is left
			// out. Both strings must fit the yyyy-MM-dd mask, or Oracle raises an error when the
			// statement runs.
			patternTemplateSQL.setArgument(25, (String)vQueryArgument.get(19),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(26, (String)vQueryArgument.get(20),
			0
			);
			bArrayExpected = false;
			// Slot 27 is the divisor in CANTIDAD_ALBARAN * NVL(RESULTADO / ?, 1). A delivery of
			// 1000 with RESULTADO 9500 and argument 12 equal to 10000 adds 950. A missing
			// RESULTADO leaves 1000 unchanged, and a divisor of zero makes Oracle raise a division
			// error at execute time.
			patternTemplateSQL.setArgument(27, (String)vQueryArgument.get(12),
			1
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(28, (String)vQueryArgument.get(2),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(29, (String)vQueryArgument.get(24),
			1
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(30, (String)vQueryArgument.get(16),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(31, (String)vQueryArgument.get(18),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(32, (String)vQueryArgument.get(18),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(33, (String)vQueryArgument.get(19),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(34, (String)vQueryArgument.get(20),
			0
			);
			bArrayExpected = false;
			// Deliveries whose COD_REFERENCIA equals argument 21 are excluded. Rows with a null
			// COD_REFERENCIA are excluded as well, since <> is never true against NULL.
			patternTemplateSQL.setArgument(35, (String)vQueryArgument.get(21),
			0
			);
			// Argument 22 is the list for ENT.COD_ESTADO IN (?). The cast inside the length check
			// already runs with the flag set, so a plain String here reports code 11. An empty
			// array is refused with code 19 before binding.
			bArrayExpected = true;
			if (((String[])vQueryArgument.get(22)).length == 0)
			{
			   throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			}
			patternTemplateSQL.setArgumentArray(36, (String[])vQueryArgument.get(22),
			0
			);
			bArrayExpected = false;
			// Arguments 14 and 15 must equal MAR.NUM_NODO and MAR.NUM_NIVEL in both branches.
			patternTemplateSQL.setArgument(37, (String)vQueryArgument.get(14),
			1
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(38, (String)vQueryArgument.get(15),
			1
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(39, (String)vQueryArgument.get(23),
			1
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(40, (String)vQueryArgument.get(24),
			1
			);
			bArrayExpected = false;
			// From slot 41 onward the bindings follow branch 2. It reuses most of branch 1's
			// arguments but takes neither argument 1 nor argument 2, and it adds argument 11 and
			// the argument 17 pairs for COD_SUBTIPO_COMBUSTIBLE.
			patternTemplateSQL.setArgument(41, (String)vQueryArgument.get(8),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(42, (String)vQueryArgument.get(8),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(43, (String)vQueryArgument.get(7),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(44, (String)vQueryArgument.get(3),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(45, (String)vQueryArgument.get(4),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(46, (String)vQueryArgument.get(5),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(47, (String)vQueryArgument.get(6),
			1
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(48, (String)vQueryArgument.get(8),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(49, (String)vQueryArgument.get(8),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(50, (String)vQueryArgument.get(7),
			0
			);
			bArrayExpected = false;
			// Slots 51 and 52 give the language for the CENBDT_V_TCS description that branch 2
			// returns in the INCOTERM column.
			patternTemplateSQL.setArgument(51, (String)vQueryArgument.get(8),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(52, (String)vQueryArgument.get(8),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(53, (String)vQueryArgument.get(9),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(54, (String)vQueryArgument.get(10),
			0
			);
			bArrayExpected = false;
			// Slot 55 feeds DECODE(CONT.COD_COND_PAGOS, ?, COD_TIPO_SERVICIO, lookup). When
			// COD_COND_PAGOS equals argument 11, N_CONCEPTO is COD_TIPO_SERVICIO; otherwise it
			// comes from CENCMB_CONTSERV_CONCEPTOS. That N_CONCEPTO is then outer-joined to
			// ENTREGAS.NOM_CONCEPTO.
			patternTemplateSQL.setArgument(55, (String)vQueryArgument.get(11),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(56, (String)vQueryArgument.get(24),
			1
			);
			bArrayExpected = false;
			// COD_TIPO_COMBUSTIBLE takes argument 16. COD_SUBTIPO_COMBUSTIBLE and N_COMBUSTIBLE
			// take pairs of argument 17 and argument 18, each with the same OR ? IS NULL switch.
			patternTemplateSQL.setArgument(57, (String)vQueryArgument.get(16),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(58, (String)vQueryArgument.get(17),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(59, (String)vQueryArgument.get(17),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(60, (String)vQueryArgument.get(18),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(61, (String)vQueryArgument.get(18),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(62, (String)vQueryArgument.get(19),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(63, (String)vQueryArgument.get(20),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(64, (String)vQueryArgument.get(12),
			1
			);
			bArrayExpected = false;
			// The branch 2 ENTREGAS subquery applies the argument 16, 17 and 18 filters twice:
			// once to CENCMB_UNIDAD_SUMIN, from slot 65, and once to CENCMB_CONT_SERVICIOS, from
			// slot 73. A change to one set must be mirrored in the other.
			patternTemplateSQL.setArgument(65, (String)vQueryArgument.get(16),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(66, (String)vQueryArgument.get(17),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(67, (String)vQueryArgument.get(17),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(68, (String)vQueryArgument.get(18),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(69, (String)vQueryArgument.get(18),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(70, (String)vQueryArgument.get(14),
			1
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(71, (String)vQueryArgument.get(15),
			1
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(72, (String)vQueryArgument.get(24),
			1
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(73, (String)vQueryArgument.get(16),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(74, (String)vQueryArgument.get(17),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(75, (String)vQueryArgument.get(17),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(76, (String)vQueryArgument.get(18),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(77, (String)vQueryArgument.get(18),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(78, (String)vQueryArgument.get(19),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(79, (String)vQueryArgument.get(20),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(80, (String)vQueryArgument.get(21),
			0
			);
			// The second IN list repeats the empty check, because each binding of argument 22 is
			// guarded on its own.
			bArrayExpected = true;
			if (((String[])vQueryArgument.get(22)).length == 0)
			{
			   throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			}
			patternTemplateSQL.setArgumentArray(81, (String[])vQueryArgument.get(22),
			0
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(82, (String)vQueryArgument.get(23),
			1
			);
			bArrayExpected = false;
			patternTemplateSQL.setArgument(83, (String)vQueryArgument.get(24),
			1
			);
			// A NotEnoughArgumentsException from getCompleteForm is turned into SQLException,
			// which execute reports with code -1.
			try
			{
				// nBrowseMode becomes the JDBC result set type, and the concurrency is fixed to
				// read-only.
				preparedStatement = conndbcencom.prepareStatement(patternTemplateSQL.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				// In JDBC, zero means no row limit, which matches getMaxNumberOfRecords.
				preparedStatement.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}

		}
        catch (ClassCastException ex)
		{
			// bArrayExpected tells whether the failing argument should have been an array or a single value
			throw new GcqsQuerySystemException(bArrayExpected?11L:12L, (bArrayExpected?"An array value":"A primitive value") + " was expected");
		}
	}

	/**
	 * Borrows the dbcencom connection from the pool only in pool mode and only when none is held,
	 * so two prepares without a close in between reuse the same connection. A pool failure is
	 * recorded in strError and returned as false, and prepare then throws it.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

        if (!bSetConnection)
        {
			try
			{
				if  (conndbcencom == null) { conndbcencom = refPool.getConnection("dbcencom", "CENCMB_RISK_MANAGEMENT_REPORT_METHOD"); }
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
	 * In pool mode it returns the connection and clears the field even if freeConnection failed,
	 * so a failed release is not retried. With an external connection it does nothing and reports
	 * success, leaving closing to the caller.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if  (conndbcencom != null) { refPool.freeConnection("dbcencom", "CENCMB_RISK_MANAGEMENT_REPORT_METHOD", conndbcencom); }
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcencom   = null;
		}

		return bOk;
	}

	/**
	 * Runs the prepared statement and publishes its ResultSet in the nested vector shape that
	 * getResults and getResultSet read. SQL errors map to code -1 and any other exception to -2.
	 * When it returns normally, the result is true.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
        try
		{
			Vector vResultSetAux = (new Vector(1));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,   "CENCMB_RISK_MANAGEMENT_REPORT_QUERY");
			// The ResultSet stays tied to preparedStatement until the next closeStatements, so
			// callers must finish reading it before running again.
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// vResultSet is replaced only after executeQuery has returned, so a failing run never
			// leaves a half-built vector.
			vResultSet = vResultSetAux;
			return(true);
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
