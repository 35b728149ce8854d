/*
 * Runs four read-only Oracle-style queries on the dbcencom connection and returns each ResultSet
 * paired with its query name, in a fixed order: pre-invoices, payment vouchers, grouped
 * consumption valuations, and a balance of stock value plus valued losses. A caller supplies a
 * Vector of four argument blocks through init or the three-argument execute. prepare checks the
 * block count, takes a connection from the shared Pool unless setConnection supplied one, prepares
 * all four statements and fully binds the balance query, whose IN lists are sized at run time.
 * executeQuerys then binds the first three statements and runs all four. Statements, connection,
 * arguments and results are held in fields, so each run overwrites the previous run's state.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Querys encapsuladas en este método:
 * 	CENCMB_GET_PREFACT_NOSEND_SISTEM_ECONOMIC_QUERY (Order=0)
 * 	CENCMB_GET_COMPPAG_NOSEND_SISTEM_ECONOMIC_QUERY (Order=1)
 * 	CENCMB_GET_VAEXISN_NOSEND_SISTEM_ECONOMIC_QUERY (Order=2)
 * 	CENCMB_GET_BALANCE_NOSEND_SISTEM_ECONOMIC_QUERY (Order=3, Dynamic)
 */
public class CENCMB_GET_CLOSE_INFO_SISTEM_ECONOMIC_METHOD implements IExecutorMethod
{



	/** Valor donde se almacena el valor del método que se ha indicado ha de ejecutarse. */
	private String strMethodName    = null;
	/** Valor donde se almacena el valor de los argumentos que se ha indicado tendrá el método. */
	private Vector vArguments     = null;
	/** Valor donde se almacenan los resultsets generados al ejecutarse el método. */
	private Vector vResultSet     = null;
	/** Valor donde se almacena si el usuario ha indicado que la conexion sea externa. */
	private boolean bSetConnection        = false;

	/** Valor donde se almacena cada uno de los statementes generados para cada query. */
	private PreparedStatement psPrefact = null;
	/** Valor donde se almacena cada uno de los statementes generados para cada query. */
	private PreparedStatement psCompPago = null;
	/** Valor donde se almacena cada uno de los statementes generados para cada query. */
	private PreparedStatement psVaExisn = null;
	/** Valor donde se almacena cada uno de los statementes generados para cada query. */
	private PreparedStatement psBalance = null;

	/** Valor donde se almacena una referencia al Pool. */
	private Pool refPool = Pool.getInstance();
	/** Conexion con la base de datos dbcencom */
	private Connection conndbcencom = null;




	/**
	 * Constructor de la Clase.
	 */
	public CENCMB_GET_CLOSE_INFO_SISTEM_ECONOMIC_METHOD(){}




	/**
	 * Inicializa el método que va ha ejecutarse y sus argumentos.
	 * @param strMethod Nombre del método que va a ejecutarse.
	 * @param vArgumentValues Valores de los argumentos a utilizar en la ejecución del método.
	 * @param lUserId Identificador del usuario en contexto.
	 * @param strUserName Nombre del usuario en contexto.
	 * @param lProfileId Identirfiacdor del perfil del usuario en contexto.
	 * @param strLanguage Idioma del usuario en contexto.
	 * @param strCountry Pais del usuario en contexto.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String  strLanguage, String  strCountry)
	{
		// Only the method name and the argument blocks are recorded here. Nothing is validated or
		// prepared until execute runs, so a malformed argument vector is only reported by prepare
		// or executeQuerys.
		strMethodName = strMethod;
		// The vector is kept by reference, not copied. The caller must not change it between init
		// and execute, because prepare and executeQuerys read it at that later point.
		vArguments = vArgumentValues;
	}




	/**
	 * Asigna una conexion externa a la propia del método.
	 * @param conn Conexion externa que se va ha asignar.
	 */
	public void setConnection(Connection conn)
	{
		// A null argument is ignored, and whatever connection the method already had stays in use.
		if (conn != null)
		{
			// Any connection taken earlier from the pool is handed back before it is replaced, so
			// it is not lost. When bSetConnection is already true, closeConnections skips the pool
			// entirely and nothing is released.
			closeConnections();
			conndbcencom = conn;
			// From now on openConnections and closeConnections leave the pool alone. The caller
			// owns this connection and must close it. The shown code never sets the flag back to
			// false.
			bSetConnection = true;
		}
	}




	/**
	 * Retorna el número maximo de registros que va a devolver cada una de las querys.
	 * @return Vector Vector con el número maximo de registros que va a devolver cada una de las querys.
	 */
	public Vector getMaxNumberOfRecords()
	{
		// One entry per query, in the same slot order as getResults. The value 0 matches the
		// setMaxRows(0) calls in prepare, which in JDBC means no row limit.
		Vector vMaxNumberOfRecords = new Vector(4);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		return vMaxNumberOfRecords;
	}




	/**
	 * Retorna un determinado resulset del método.
	 * @param strQueryName Nombre de la query que contiene el resultset que se quiere obtener.
	 * @return ResultSet Resultset asociado a la query indicada.
	 */
	public ResultSet getResultSet(String strQueryName)
	throws NameNotFoundException
	{
		// The lookup needs an exact, case-sensitive name. It reads vResultSet, which stays null
		// until executeQuerys has finished, so this is only meaningful after a successful execute.
		// A null name fails on the equals call.
		if (strQueryName.equals("CENCMB_GET_PREFACT_NOSEND_SISTEM_ECONOMIC_QUERY"))
		{
			// Each slot holds a two-element Vector: element 0 is the query name and element 1 is
			// the ResultSet. Slot 0 is always the pre-invoice query.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_COMPPAG_NOSEND_SISTEM_ECONOMIC_QUERY"))
		{
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_VAEXISN_NOSEND_SISTEM_ECONOMIC_QUERY"))
		{
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_BALANCE_NOSEND_SISTEM_ECONOMIC_QUERY"))
		{
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		}
		// Any name that is not one of the four, including one that differs only in case, is
		// reported with code 13.
		throw new NameNotFoundException(13, strQueryName);
	}




	/**
	 * Permite donde se indica que ejecute todas las querys encapsuladas dentro del método sin posibilidad de desplasamiento.
	 * @return boolean Variable que indica si se ha realizado correctamente o no.
	 */
	public boolean execute()
	throws GcqsQuerySystemException
	{
		// Forward-only result sets are the default, so callers that never scroll need not pass a
		// browse mode.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}




	/**
	 * Permite donde se indica que ejecute todas las querys encapsuladas dentro del método con posibilidad de desplasamiento.
	 * @param nBrowseMode Variable que indica si la el ResultSet a retorna será de solo avance o podrá desplazarse.
	 * @return boolean Variable que indica si se ha realizado correctamente o no.
	 */
	public boolean execute(int nBrowseMode)
	throws GcqsQuerySystemException
	{
		try
		{
			// prepare must come first. It checks the block count, opens the connection, creates
			// the statements and binds the balance query. executeQuerys relies on all four
			// statement fields being non-null.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			// Rethrown as is so the specific code set in prepare or executeQuerys (1, 6, 11, 12,
			// 19, -1, -2) reaches the caller unchanged.
			throw ex;
		}
		catch(SQLException ex)
		{
			// SQL errors raised directly by prepare, such as a failed connection open, a
			// prepareStatement error or an unparseable balance date, are folded into code -1 with
			// the exception text.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}




	/**
	 * Ejecuta un determinado queryblocks.
	 * @param strMethod Nombre del método que va a ejecutarse.
	 * @param vArgumentsParam Valores de los argumentos a utilizar en la ejecución del método.
	 * @return boolean Variable que indica si se ha realizado correctamente o no.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam)
	throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}




	/**
	 * Ejecuta un determinado queryblocks.
	 * @param strMethod Nombre del método que va a ejecutarse.
	 * @param vArgumentsParam Valores de los argumentos a utilizar en la ejecución del método.
	 * @param nBrowseMode Variable que indica si la el ResultSet a retorna será de solo avance o podrá desplazarse.
	 * @return boolean Variable que indica si se ha realizado correctamente o no.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
	throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous run's statements, which also closes their ResultSets. When the
			// connection came from the pool, this also returns it. prepare then opens a fresh one.
			// A failure here aborts the run as code -1 before any new argument is stored.
			closeStatements();
			strMethodName = strMethod;
			// Both fields are replaced before prepare reads vArguments, so the new blocks govern
			// validation, the balance binding and the later executeQuerys call.
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}




	/**
	 * Retorna el resultado de la ejecución del valor en tipo de objeto.
	 * El Vector devuelto almacena un Vector con los valores de cada una de las querys, y a su vez cada una tiene dos argunmentos el nombre de la query y el resultset resultante.
	 * @return Vector El Vector devuelto almacena un Vector con los valores de cada una de las querys, y a su vez cada una tiene dos argunmentos el nombre de la query y el resultset resultante.
	 */
	public Vector getResults()
	{
		return vResultSet;
	}




	/**
	 * Cierra todos los objetos statements.
	 */
	public void closeStatements()
	throws SQLException
	{
		// Starts a fresh message so errors from an earlier open or close do not leak into this
		// one.
		strError = new String();
		boolean bError = false;

		try
		{
			// Each statement is closed inside its own try, so a failure on one still lets the
			// remaining three be closed.
			if (psPrefact != null)
				psPrefact.close();
		}
		catch(SQLException sqlex)
		{
			// Every failure appends one line with message, vendor error code and SQLState. Two
			// failing closes produce two lines, in statement order.
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// The field is cleared even when close threw, so prepare always builds a new statement and
		// a later call does not try to close this one again.
		psPrefact = null;

		try
		{
			if (psCompPago != null)
				psCompPago.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psCompPago = null;

		try
		{
			if (psVaExisn != null)
				psVaExisn.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psVaExisn = null;

		try
		{
			if (psBalance != null)
				psBalance.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psBalance = null;

		// closeConnections is only evaluated when bError is false. It clears strError before
		// recording its own failure, so the thrown message is either the statement-close lines or
		// the connection-release line, never both.
		if (bError || (!closeConnections()))
		{
			throw new SQLException(strError);
		}
	}




	/**
	 * Prepara todas los objetos relacionados con cada una de las querys.
	 * @param nBrowseMode Variable que indica si la el ResultSet a retorna será de solo avance o podrá desplazarse.
	 */
	private void prepare(int nBrowseMode)
	throws SQLException, GcqsQuerySystemException
	{
		/**	Comprobamos que los arrays de argumentos contengan el mismo numero de querys */
		if (vArguments.size() != 4)
		{
			// All four blocks are required even though each query has its own block. vArguments
			// must already have been set by init or the three-argument execute before this check
			// runs.
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		// With an external connection this always succeeds. Otherwise a pool failure leaves its
		// text in strError, which becomes the SQLException message and reaches the caller as code
		// -1.
		if (!openConnections())
		{
			// Raised before any statement is prepared, so all four statement fields still hold
			// whatever closeStatements or earlier code left in them.
			throw new SQLException(strError);
		}
		/** QUERY (Order=0) CENCMB_GET_PREFACT_NOSEND_SISTEM_ECONOMIC_QUERY */
		psPrefact =
conndbcencom.prepareStatement(""
+"SELECT   "
+"	ENV.COD_TIPO_AGRUPACION,   "
+"	? AS COD_TIPO_DOCUMENTO,   "
+"	PREFACT.N_CONCEPTOS_MARCO,   "
+"	PREFACT.N_PREFACTURAS AS N_ENTIDAD,   "
+"	(SELECT M.DESCRIPCION FROM CENCMB_UNIDAD_SUMIN US, CENCMB_PARAM_FUNC_COMB PARAM, CENBDT_V_MONEDAS M   "
+"	WHERE US.N_UNIDAD_SUMIN = PREFACT.N_UNIDAD_SUMIN AND   "
+"	PARAM.COD_PARAM_FUNC = 'MON' AND PARAM.COD_EMPRESA = US.COD_EMPRESA AND M.CODIGO (+) = PARAM.COD_VALOR_PARAM) AS DS_MONEDA,   "
+"	(SELECT M.DESCRIPCION FROM CENBDT_V_MONEDAS M WHERE M.CODIGO (+) = PREFACT.N_MONEDA_PREF) AS DS_MONEDA_DOC,   "
+"	(SELECT US.NOM_UD_SUMIN FROM CENCMB_UNIDAD_SUMIN US WHERE US.N_UNIDAD_SUMIN = PREFACT.N_UNIDAD_SUMIN) AS DES_US,   "
+"	1 AS CIERRE_MENSUAL,   "
+"	(   "
+"	SELECT CONTRATA.COD_EXTERNO   "
+"		FROM   "
+"		 	 CENCMB_CONCEPTOS_MARCO CMARCO,   "
+"			 CENBDT_V_SUMINISTRADORES CONTRATA   "
+"		WHERE   "
+"			 CMARCO.N_CONCEPTOS_MARCO = PREFACT.N_CONCEPTOS_MARCO   "
+"			 AND CONTRATA.COD_CONTRATA = CMARCO.N_SUMIN   "
+"	) AS COD_PROVEEDOR_EXT,   "
+"	(   "
+"	SELECT CONTRATA.EMP_CIF   "
+"		FROM   "
+"		 	 CENCMB_CONCEPTOS_MARCO CMARCO,   "
+"			 CENBDT_V_SUMINISTRADORES CONTRATA   "
+"		WHERE   "
+"			 CMARCO.N_CONCEPTOS_MARCO = PREFACT.N_CONCEPTOS_MARCO   "
+"			 AND CONTRATA.COD_CONTRATA = CMARCO.N_SUMIN   "
+"	) AS CIF_PROVEEDOR,   "
+"	PREFACT.COD_PREFAC AS REFERENCIA,   "
+"	DECODE(ABS(PREFACT.IMP_PREFACT2), PREFACT.IMP_PREFACT2, NULL, '-') AS SIGNO,   "
+"	ABS(PREFACT.IMP_PREFACT2) AS IMPORTE,   "
+"	ABS(PREFACT.IMP_PREFACT) as IMPORTE_DOC,   "
+"	PREFACT.COD_TIPO_CAMBIO AS TIPO_CAMBIO,   "
+"	PREFACT.CANTIDAD,   "
+"	PREFACT.COD_UNIDAD,   "
+"	DECODE(ENV.COD_ALMACEN, NULL, ? ,   "
+"	(SELECT CARACT.VALOR_CARACTERISTICA   "
+"	FROM CENBDE_V_ELEMENTOS V_ELEM, CENBDE_V_VALOR_CARAC_TIPO CARACT, CENBDT_V_REF_COD_PARAM PARAM   "
+"	WHERE V_ELEM.ID_SECUENCIAL_ELEMENTOS = ENV.COD_ALMACEN   "
+"			 AND PARAM.COD_CLAVE = ?   "
+"			 AND CARACT.ID_SECUENCIAL_INVENTARIO = V_ELEM.ID_SECUENCIAL_INVENTARIO   "
+"			 AND CARACT.ID_TIPO_RESTO = TO_NUMBER(PARAM.CODIGO))   "
+"	) AS COD_CENTRO,   "
+"	DECODE( C_MARCO.COD_TIPO_CONCEPTO, 'LI',(SELECT NVL(C_SERV_LIB.COD_CONCEPTO_SAP,'')   "
+"			 								FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB   "
+" 			 								WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO   "
+"											AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO),   "
+"			DECODE(C_MARCO.COD_TIPO_CONCEPTO, 'CS',   "
+"				DECODE( (SELECT SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS SERV   "
+"				 WHERE SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS),'CON',   "
+" 							 (SELECT NVL(C_SERV_LIB.COD_CONCEPTO_SAP,'')   "
+"		 	 				 FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB   "
+" 			 				 WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO   "
+"							 AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO),   "
+"						(SELECT DISTINCT NVL(C_SERV_LIB.COD_CONCEPTO_SAP,'')   "
+" 			 					FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB, CENCMB_CONTSERV_CONCEPTOS SERV   "
+" 			 					WHERE C_SERV_LIB.N_CONCEPTO = SERV.N_CONCEPTO   "
+"							 AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO   "
+"							 AND SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS)   "
+"				),   "
+"DECODE(   "
+"	 (SELECT CONTRATA.FLAG_INTERGRUPO   "
+"		FROM CENCMB_UNIDAD_SUMIN US,   "
+"				 CENCMB_CONTRATOS_COMB CCOMB,   "
+"				 CENCMB_CONTRATOS CC,   "
+"				 CENBDT_V_SUMINISTRADORES CONTRATA   "
+"			WHERE   "
+"				 US.N_UNIDAD_SUMIN = PREFACT.N_UNIDAD_SUMIN   "
+"				 AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB   "
+"				 AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS   "
+"				 AND CONTRATA.COD_CONTRATA = CC.N_SUMIN   "
+"				 AND ROWNUM = 1),   "
+"			NULL,   "
+"			(SELECT INF.COD_CONCEPTO_SAP   "
+"			 FROM CENCMB_UNIDAD_SUMIN US,   "
+" 			 	 CENCMB_INF_COMBUSTIBLES INF ,   "
+"				 (   "
+"				 SELECT   "
+"			 		 ID_SECUENCIAL_ELEMENTOS   "
+"					FROM   "
+"					(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   "
+" 					FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   "
+"					START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   "
+"					CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   "
+"					) ELEMENTOS   "
+"			 WHERE   "
+"			 	 INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   "
+"				 US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN   "
+"				 AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE   "
+"				 AND INF.FLAG_INTERGRUPO IS NULL   "
+"				 AND ROWNUM = 1   "
+"			),   "
+"			(SELECT INF.COD_CONCEPTO_SAP   "
+"			 FROM CENCMB_UNIDAD_SUMIN US,   "
+" 			 	 CENCMB_INF_COMBUSTIBLES INF ,   "
+"				 (   "
+"				 SELECT   "
+"			 		 ID_SECUENCIAL_ELEMENTOS   "
+"					FROM   "
+"					(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   "
+" 					FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   "
+"					START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   "
+"					CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   "
+"					) ELEMENTOS   "
+"			 WHERE   "
+"			 INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   "
+"			 US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN   "
+"			 	 AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE   "
+"				 AND INF.FLAG_INTERGRUPO =   "
+" 		 (SELECT CONTRATA.FLAG_INTERGRUPO   "
+"					FROM CENCMB_UNIDAD_SUMIN US,   "
+"						 CENCMB_CONTRATOS_COMB CCOMB,   "
+"						 CENCMB_CONTRATOS CC,   "
+"						 CENBDT_V_SUMINISTRADORES CONTRATA   "
+"					WHERE   "
+"						 US.N_UNIDAD_SUMIN = PREFACT.N_UNIDAD_SUMIN   "
+"						 AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB   "
+"						 AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS   "
+"						 AND CONTRATA.COD_CONTRATA = CC.N_SUMIN   "
+"						 AND ROWNUM = 1)   "
+"				 AND ROWNUM = 1			   "
+"			)   "
+"		)						   "
+"			)   "
+"	) AS COD_CONCEPTO,   "
+"	DECODE( C_MARCO.COD_TIPO_CONCEPTO, 'LI',(SELECT NVL(C_SERV_LIB.COD_MATERIAL_SAP,'')   "
+"			 								FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB   "
+" 			 								WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO   "
+"											AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO),   "
+"			DECODE(C_MARCO.COD_TIPO_CONCEPTO, 'CS',   "
+"				DECODE( (SELECT SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS SERV   "
+"				 WHERE SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS),'CON',   "
+" 							 (SELECT NVL(C_SERV_LIB.COD_MATERIAL_SAP,'')   "
+"		 	 				 FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB   "
+" 			 				 WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO   "
+"							 AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO),   "
+"						(SELECT DISTINCT NVL(C_SERV_LIB.COD_MATERIAL_SAP,'')   "
+" 			 					FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB, CENCMB_CONTSERV_CONCEPTOS SERV   "
+" 			 					WHERE C_SERV_LIB.N_CONCEPTO = SERV.N_CONCEPTO   "
+"							 AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO   "
+"							 AND SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS)   "
+"				),   "
+"DECODE(   "
+"	 (SELECT CONTRATA.FLAG_INTERGRUPO   "
+"		FROM CENCMB_UNIDAD_SUMIN US,   "
+"				 CENCMB_CONTRATOS_COMB CCOMB,   "
+"				 CENCMB_CONTRATOS CC,   "
+"				 CENBDT_V_SUMINISTRADORES CONTRATA   "
+"			WHERE   "
+"				 US.N_UNIDAD_SUMIN = PREFACT.N_UNIDAD_SUMIN   "
+"				 AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB   "
+"				 AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS   "
+"				 AND CONTRATA.COD_CONTRATA = CC.N_SUMIN   "
+"				 AND ROWNUM = 1),   "
+"			NULL,   "
+"			(SELECT INF.COD_MATERIAL_SAP   "
+"			 FROM CENCMB_UNIDAD_SUMIN US,   "
+" 			 	 CENCMB_INF_COMBUSTIBLES INF ,   "
+"				 (   "
+"				 SELECT   "
+"			 		 ID_SECUENCIAL_ELEMENTOS   "
+"					FROM   "
+"					(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   "
+" 					FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   "
+"					START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   "
+"					CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   "
+"					) ELEMENTOS   "
+"			 WHERE   "
+"			 	 INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   "
+"				 US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN   "
+"				 AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE   "
+"				 AND INF.FLAG_INTERGRUPO IS NULL   "
+"				 AND ROWNUM = 1   "
+"			),   "
+"			(SELECT INF.COD_MATERIAL_SAP   "
+"			 FROM CENCMB_UNIDAD_SUMIN US,   "
+" 			 	 CENCMB_INF_COMBUSTIBLES INF ,   "
+"				 (   "
+"				 SELECT   "
+"			 		 ID_SECUENCIAL_ELEMENTOS   "
+"					FROM   "
+"					(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   "
+" 					FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   "
+"					START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   "
+"					CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   "
+"					) ELEMENTOS   "
+"			 WHERE   "
+"			 INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   "
+"			 US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN   "
+"			 	 AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE   "
+"				 AND INF.FLAG_INTERGRUPO =   "
+" 		 (SELECT CONTRATA.FLAG_INTERGRUPO   "
+"					FROM CENCMB_UNIDAD_SUMIN US,   "
+"						 CENCMB_CONTRATOS_COMB CCOMB,   "
+"						 CENCMB_CONTRATOS CC,   "
+"						 CENBDT_V_SUMINISTRADORES CONTRATA   "
+"					WHERE   "
+"						 US.N_UNIDAD_SUMIN = PREFACT.N_UNIDAD_SUMIN   "
+"						 AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB   "
+"						 AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS   "
+"						 AND CONTRATA.COD_CONTRATA = CC.N_SUMIN   "
+"						 AND ROWNUM = 1)   "
+"				 AND ROWNUM = 1			   "
+"			)   "
+"		)						   "
+"			)   "
+"	) AS COD_MATERIAL,   "
+"DECODE( C_MARCO.COD_TIPO_CONCEPTO, 'CC',NULL,    "
+"DECODE(   "
+"	 (SELECT CONTRATA.FLAG_INTERGRUPO   "
+"		FROM CENCMB_UNIDAD_SUMIN US,   "
+"				 CENCMB_CONTRATOS_COMB CCOMB,   "
+"				 CENCMB_CONTRATOS CC,   "
+"				 CENBDT_V_SUMINISTRADORES CONTRATA   "
+"			WHERE   "
+"				 US.N_UNIDAD_SUMIN = PREFACT.N_UNIDAD_SUMIN   "
+"				 AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB   "
+"				 AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS   "
+"				 AND CONTRATA.COD_CONTRATA = CC.N_SUMIN   "
+"				 AND ROWNUM = 1),   "
+"			NULL,   "
+"			(SELECT INF.COD_MATERIAL_SAP   "
+"			 FROM CENCMB_UNIDAD_SUMIN US,   "
+" 			 	 CENCMB_INF_COMBUSTIBLES INF ,   "
+"				 (   "
+"				 SELECT   "
+"			 		 ID_SECUENCIAL_ELEMENTOS   "
+"					FROM   "
+"					(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   "
+" 					FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   "
+"					START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   "
+"					CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   "
+"					) ELEMENTOS   "
+"			 WHERE   "
+"			 INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   "
+"			 	 US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN   "
+"			 	 AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE   "
+"				 AND INF.FLAG_INTERGRUPO IS NULL   "
+"				 AND ROWNUM = 1   "
+"			),   "
+"			(SELECT INF.COD_MATERIAL_SAP   "
+"			 FROM CENCMB_UNIDAD_SUMIN US,   "
+" 			 	 CENCMB_INF_COMBUSTIBLES INF ,   "
+"				 (   "
+"				 SELECT   "
+"			 		 ID_SECUENCIAL_ELEMENTOS   "
+"					FROM   "
+"					(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   "
+" 					FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   "
+"					START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   "
+"					CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   "
+"					) ELEMENTOS   "
+"			 WHERE   "
+"			 INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   "
+"			 US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN   "
+"			 	 AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE   "
+"				 AND INF.FLAG_INTERGRUPO =   "
+" 		 (SELECT CONTRATA.FLAG_INTERGRUPO   "
+"					FROM CENCMB_UNIDAD_SUMIN US,   "
+"						 CENCMB_CONTRATOS_COMB CCOMB,   "
+"						 CENCMB_CONTRATOS CC,   "
+"						 CENBDT_V_SUMINISTRADORES CONTRATA   "
+"					WHERE   "
+"						 US.N_UNIDAD_SUMIN = PREFACT.N_UNIDAD_SUMIN   "
+"						 AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB   "
+"						 AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS   "
+"						 AND CONTRATA.COD_CONTRATA = CC.N_SUMIN   "
+"						 AND ROWNUM = 1)   "
+"				 AND ROWNUM = 1			   "
+"			)   "
+"		)				   "
+"	) AS TEXTO,   "
+"	ENV.N_ENVIO_SISTEMA_ECONOMICO,   "
+"	ENV.COD_ALMACEN,   "
+"	ENV.COD_CENTRAL,   "
+"	PREFACT.N_UNIDAD_SUMIN   "
+"FROM    "
+"(SELECT ENV.N_ENVIO_SISTEMA_ECONOMICO,   "
+"			ENV.MES,   "
+"			CFG.COD_CENTRAL,   "
+"			CFG.COD_ALMACEN,   "
+"			CFG.COD_TIPO_AGRUPACION   "
+"	FROM CENCMB_CONFIG_ENVIO_SIE CFG,   "
+"	 	 CENCMB_ENVIOS_SISTEMA_ECONOMIC ENV   "
+"	WHERE   "
+"	 	 (? = 0 OR CFG.COD_TIPO_AGRUPACION = ? )   "
+"		 AND CFG.FLAG_ENVIO_SIST_ECON = 1   "
+"		 AND CFG.COD_CENTRAL = ?   "
+"		 AND ENV.N_CONFIG_ENVIO_SIE = CFG.N_CONFIG_ENVIO_SIE   "
+"		 AND ENV.MES = ? ) ENV,   "
+"	CENCMB_MARCOS_ENTREGA MARCO,   "
+"	CENCMB_CONCEPTOS_MARCO C_MARCO,   "
+"	CENCMB_PREFACTURAS PREFACT   "
+"WHERE   "
+"	 NVL(MARCO.COD_ALMACEN_ENTREGAS,0) = NVL(ENV.COD_ALMACEN,0)   "
+"	 AND C_MARCO.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   "
+"	 AND PREFACT.N_CONCEPTOS_MARCO = C_MARCO.N_CONCEPTOS_MARCO   "
+"	 AND PREFACT.COD_ESTADO = ?   "
+"	 AND PREFACT.FLAG_ENVIO_SIST_ECON IS NULL   "
+"	 AND TO_CHAR(PREFACT.FEC_HASTA, 'YYYYMM') = TO_CHAR(ENV.MES,'YYYYMM')", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// No row limit. This pre-invoice statement has 14 placeholders: document type, default
		// centre, parameter key, six company codes for the concept, material and TEXTO lookups,
		// the zero-or-grouping switch and grouping type, plant, month, and state. Rows are
		// pre-invoices in that state with FLAG_ENVIO_SIST_ECON null whose FEC_HASTA falls in the
		// same year-month as the sending month. Values are bound later, in executeQuerys.
		psPrefact.setMaxRows(0);
		/** QUERY (Order=1) CENCMB_GET_COMPPAG_NOSEND_SISTEM_ECONOMIC_QUERY */
		psCompPago =
conndbcencom.prepareStatement(""
+"SELECT   "
+"	ENV.COD_TIPO_AGRUPACION,   "
+"	? AS COD_TIPO_DOCUMENTO,   "
+"	COMPPAG.N_CONCEPTOS_MARCO,   "
+"	COMPPAG.N_COMPR_PAGO AS N_ENTIDAD,   "
+"	(SELECT M.DESCRIPCION FROM CENCMB_UNIDAD_SUMIN US, CENCMB_PARAM_FUNC_COMB PARAM, CENBDT_V_MONEDAS M   "
+"	WHERE US.N_UNIDAD_SUMIN = COMPPAG.N_UNIDAD_SUMIN AND   "
+"	PARAM.COD_PARAM_FUNC = 'MON' AND PARAM.COD_EMPRESA = US.COD_EMPRESA AND M.CODIGO = PARAM.COD_VALOR_PARAM) AS DS_MONEDA,   "
+"	(select M.DESCRIPCION from CENBDT_V_MONEDAS M where M.CODIGO = COMPPAG.N_MONEDA_COMPR) as DS_MONEDA_DOC,   "
+"	(SELECT US.NOM_UD_SUMIN FROM CENCMB_UNIDAD_SUMIN US WHERE US.N_UNIDAD_SUMIN = COMPPAG.N_UNIDAD_SUMIN) AS DES_US,   "
+"	1 AS CIERRE_MENSUAL,   "
+"	(   "
+"	SELECT CONTRATA.COD_EXTERNO   "
+"		FROM   "
+"		 	 CENCMB_CONCEPTOS_MARCO CMARCO,   "
+"			 CENBDT_V_SUMINISTRADORES CONTRATA   "
+"		WHERE   "
+"			 CMARCO.N_CONCEPTOS_MARCO = COMPPAG.N_CONCEPTOS_MARCO   "
+"			 AND CONTRATA.COD_CONTRATA = CMARCO.N_SUMIN   "
+"	) AS COD_PROVEEDOR_EXT,   "
+"	(   "
+"	SELECT CONTRATA.EMP_CIF   "
+"		FROM   "
+"		 	 CENCMB_CONCEPTOS_MARCO CMARCO,   "
+"			 CENBDT_V_SUMINISTRADORES CONTRATA   "
+"		WHERE   "
+"			 CMARCO.N_CONCEPTOS_MARCO = COMPPAG.N_CONCEPTOS_MARCO   "
+"			 AND CONTRATA.COD_CONTRATA = CMARCO.N_SUMIN   "
+"	) as CIF_PROVEEDOR,   "
+"	COMPPAG.COD_COMP_PAGO AS REFERENCIA,   "
+"	DECODE(COMPPAG.IMP_COMPR2, ABS(COMPPAG.IMP_COMPR2), NULL, '-') AS SIGNO,   "
+"	ABS(COMPPAG.IMP_COMPR2) AS IMPORTE,   "
+"	ABS(COMPPAG.IMP_COMPR) as IMPORTE_DOC,   "
+"	COMPPAG.COD_TIPO_CAMBIO as TIPO_CAMBIO,   "
+"	COMPPAG.CANTIDAD,   "
+"	COMPPAG.COD_UNIDAD,   "
+"	DECODE(ENV.COD_ALMACEN, NULL, ? ,   "
+"	(SELECT CARACT.VALOR_CARACTERISTICA   "
+"	FROM CENBDE_V_ELEMENTOS V_ELEM, CENBDE_V_VALOR_CARAC_TIPO CARACT, CENBDT_V_REF_COD_PARAM PARAM   "
+"	WHERE V_ELEM.ID_SECUENCIAL_ELEMENTOS = ENV.COD_ALMACEN   "
+"			 AND PARAM.COD_CLAVE = ?   "
+"			 AND CARACT.ID_SECUENCIAL_INVENTARIO = V_ELEM.ID_SECUENCIAL_INVENTARIO   "
+"			 AND CARACT.ID_TIPO_RESTO = TO_NUMBER(PARAM.CODIGO))   "
+"	) AS COD_CENTRO,   "
+"	DECODE( C_MARCO.COD_TIPO_CONCEPTO, 'LI',(SELECT NVL(C_SERV_LIB.COD_CONCEPTO_SAP,'')   "
+"			 								FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB   "
+" 			 								WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO   "
+"											AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO),   "
+"			DECODE(C_MARCO.COD_TIPO_CONCEPTO, 'CS',   "
+"				DECODE( (SELECT SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS SERV   "
+"				 WHERE SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS),'CON',   "
+" 							 (SELECT NVL(C_SERV_LIB.COD_CONCEPTO_SAP,'')   "
+"		 	 				 FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB   "
+" 			 				 WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO   "
+"							 AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO),   "
+"						(SELECT DISTINCT NVL(C_SERV_LIB.COD_CONCEPTO_SAP,'')   "
+" 			 					FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB, CENCMB_CONTSERV_CONCEPTOS SERV   "
+" 			 					WHERE C_SERV_LIB.N_CONCEPTO = SERV.N_CONCEPTO   "
+"							 AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO   "
+"							 AND SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS)   "
+"				),   "
+"DECODE(   "
+"	 (SELECT CONTRATA.FLAG_INTERGRUPO   "
+"		FROM CENCMB_UNIDAD_SUMIN US,   "
+"				 CENCMB_CONTRATOS_COMB CCOMB,   "
+"				 CENCMB_CONTRATOS CC,   "
+"				 CENBDT_V_SUMINISTRADORES CONTRATA   "
+"			WHERE   "
+"				 US.N_UNIDAD_SUMIN = COMPPAG.N_UNIDAD_SUMIN   "
+"				 AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB   "
+"				 AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS   "
+"				 AND CONTRATA.COD_CONTRATA = CC.N_SUMIN   "
+"				 AND ROWNUM = 1),   "
+"			NULL,   "
+"			(SELECT INF.COD_CONCEPTO_SAP   "
+"			 FROM CENCMB_UNIDAD_SUMIN US,   "
+" 			 	 CENCMB_INF_COMBUSTIBLES INF ,   "
+"				 (   "
+"				 SELECT   "
+"			 		 ID_SECUENCIAL_ELEMENTOS   "
+"					FROM   "
+"					(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   "
+" 					FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   "
+"					START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   "
+"					CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   "
+"					) ELEMENTOS   "
+"			 WHERE   "
+"			 	 INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   "
+"				 US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN   "
+"				 AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE   "
+"				 AND INF.FLAG_INTERGRUPO IS NULL   "
+"				 AND ROWNUM = 1   "
+"			),   "
+"			(SELECT INF.COD_CONCEPTO_SAP   "
+"			 FROM CENCMB_UNIDAD_SUMIN US,   "
+" 			 	 CENCMB_INF_COMBUSTIBLES INF ,   "
+"				 (   "
+"				 SELECT   "
+"			 		 ID_SECUENCIAL_ELEMENTOS   "
+"					FROM   "
+"					(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   "
+" 					FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   "
+"					START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   "
+"					CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   "
+"					) ELEMENTOS   "
+"			 WHERE   "
+"			 INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   "
+"			 US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN   "
+"			 	 AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE   "
+"				 AND INF.FLAG_INTERGRUPO =   "
+" 		 (SELECT CONTRATA.FLAG_INTERGRUPO   "
+"					FROM CENCMB_UNIDAD_SUMIN US,   "
+"						 CENCMB_CONTRATOS_COMB CCOMB,   "
+"						 CENCMB_CONTRATOS CC,   "
+"						 CENBDT_V_SUMINISTRADORES CONTRATA   "
+"					WHERE   "
+"						 US.N_UNIDAD_SUMIN = COMPPAG.N_UNIDAD_SUMIN   "
+"						 AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB   "
+"						 AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS   "
+"						 AND CONTRATA.COD_CONTRATA = CC.N_SUMIN   "
+"						 AND ROWNUM = 1)   "
+"				 AND ROWNUM = 1			   "
+"			)   "
+"		)						   "
+"			)   "
+"	) AS COD_CONCEPTO,   "
+"	DECODE( C_MARCO.COD_TIPO_CONCEPTO, 'LI',(SELECT NVL(C_SERV_LIB.COD_MATERIAL_SAP,'')   "
+"			 								FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB   "
+" 			 								WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO   "
+"											 AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO),   "
+"			DECODE(C_MARCO.COD_TIPO_CONCEPTO, 'CS',   "
+"				DECODE( (SELECT SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS SERV   "
+"				 WHERE SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS),'CON',   "
+" 							 (SELECT NVL(C_SERV_LIB.COD_MATERIAL_SAP,'')   "
+"		 	 				 FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB   "
+" 			 				 WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO   "
+"							 	 AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO),   "
+"						(SELECT DISTINCT NVL(C_SERV_LIB.COD_MATERIAL_SAP,'')   "
+" 			 					FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB, CENCMB_CONTSERV_CONCEPTOS SERV   "
+" 			 					WHERE C_SERV_LIB.N_CONCEPTO = SERV.N_CONCEPTO   "
+"							 AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO   "
+"							 AND SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS)   "
+"				),   "
+"DECODE(   "
+"	 (SELECT CONTRATA.FLAG_INTERGRUPO   "
+"		FROM CENCMB_UNIDAD_SUMIN US,   "
+"				 CENCMB_CONTRATOS_COMB CCOMB,   "
+"				 CENCMB_CONTRATOS CC,   "
+"				 CENBDT_V_SUMINISTRADORES CONTRATA   "
+"			WHERE   "
+"				 US.N_UNIDAD_SUMIN = COMPPAG.N_UNIDAD_SUMIN   "
+"				 AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB   "
+"				 AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS   "
+"				 AND CONTRATA.COD_CONTRATA = CC.N_SUMIN   "
+"				 AND ROWNUM = 1),   "
+"			NULL,   "
+"			(SELECT INF.COD_MATERIAL_SAP   "
+"			 FROM CENCMB_UNIDAD_SUMIN US,   "
+" 			 	 CENCMB_INF_COMBUSTIBLES INF ,   "
+"				 (   "
+"				 SELECT   "
+"			 		 ID_SECUENCIAL_ELEMENTOS   "
+"					FROM   "
+"					(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   "
+" 					FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   "
+"					START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   "
+"					CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   "
+"					) ELEMENTOS   "
+"			 WHERE   "
+"			 	 INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   "
+"				 US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN   "
+"				 AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE   "
+"				 AND INF.FLAG_INTERGRUPO IS NULL   "
+"				 AND ROWNUM = 1   "
+"			),   "
+"			(SELECT INF.COD_MATERIAL_SAP   "
+"			 FROM CENCMB_UNIDAD_SUMIN US,   "
+" 			 	 CENCMB_INF_COMBUSTIBLES INF ,   "
+"				 (   "
+"				 SELECT   "
+"			 		 ID_SECUENCIAL_ELEMENTOS   "
+"					FROM   "
+"					(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   "
+" 					FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   "
+"					START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   "
+"					CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   "
+"					) ELEMENTOS   "
+"			 WHERE   "
+"			 INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   "
+"			 US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN   "
+"			 	 AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE   "
+"				 AND INF.FLAG_INTERGRUPO =   "
+" 		 (SELECT CONTRATA.FLAG_INTERGRUPO   "
+"					FROM CENCMB_UNIDAD_SUMIN US,   "
+"						 CENCMB_CONTRATOS_COMB CCOMB,   "
+"						 CENCMB_CONTRATOS CC,   "
+"						 CENBDT_V_SUMINISTRADORES CONTRATA   "
+"					WHERE   "
+"						 US.N_UNIDAD_SUMIN = COMPPAG.N_UNIDAD_SUMIN   "
+"						 AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB   "
+"						 AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS   "
+"						 AND CONTRATA.COD_CONTRATA = CC.N_SUMIN   "
+"						 AND ROWNUM = 1)   "
+"				 AND ROWNUM = 1			   "
+"			)   "
+"		)						   "
+"			)   "
+"	) AS COD_MATERIAL,   "
+"	ENV.N_ENVIO_SISTEMA_ECONOMICO,   "
+"	ENV.COD_ALMACEN,   "
+"	ENV.COD_CENTRAL,   "
+"	COMPPAG.N_UNIDAD_SUMIN   "
+"FROM    "
+"(SELECT ENV.N_ENVIO_SISTEMA_ECONOMICO,   "
+"			ENV.MES,   "
+"			CFG.COD_CENTRAL,   "
+"			CFG.COD_ALMACEN,   "
+"			CFG.COD_TIPO_AGRUPACION   "
+"	FROM CENCMB_CONFIG_ENVIO_SIE CFG,   "
+"	 	 CENCMB_ENVIOS_SISTEMA_ECONOMIC ENV   "
+"	WHERE   "
+"	 	 (? = 0 OR CFG.COD_TIPO_AGRUPACION = ? )	   "
+"		 AND CFG.FLAG_ENVIO_SIST_ECON = 1   "
+"		 AND CFG.COD_CENTRAL = ?   "
+"		 AND ENV.N_CONFIG_ENVIO_SIE = CFG.N_CONFIG_ENVIO_SIE   "
+"		 AND ENV.MES = ? ) ENV,   "
+"	CENCMB_MARCOS_ENTREGA MARCO,   "
+"	CENCMB_CONCEPTOS_MARCO C_MARCO,   "
+"	CENCMB_COMPR_PAGO COMPPAG   "
+"WHERE   "
+"	 NVL(MARCO.COD_ALMACEN_ENTREGAS,0) = NVL(ENV.COD_ALMACEN,0)   "
+"	 AND C_MARCO.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   "
+"	 AND COMPPAG.N_CONCEPTOS_MARCO = C_MARCO.N_CONCEPTOS_MARCO   "
+"	 AND COMPPAG.COD_ESTADO = ?   "
+"	 AND COMPPAG.FLAG_ENVIO_SIST_ECON IS NULL   "
+"	 AND TO_CHAR(COMPPAG.FEC_HASTA, 'YYYYMM') = TO_CHAR(ENV.MES,'YYYYMM')", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// No row limit. The payment-voucher statement mirrors the pre-invoice one but has no TEXTO
		// column, so it carries only four company placeholders and 12 in total. The ENV filter "?
		// = 0 OR COD_TIPO_AGRUPACION = ?" drops the grouping condition when the first value is 0.
		psCompPago.setMaxRows(0);
		/** QUERY (Order=2) CENCMB_GET_VAEXISN_NOSEND_SISTEM_ECONOMIC_QUERY */
		psVaExisn =
conndbcencom.prepareStatement(""
+"SELECT   "
+"	ENV.COD_TIPO_AGRUPACION,   "
+"	(SELECT M.DESCRIPCION FROM CENCMB_PARAM_FUNC_COMB PARAM, CENBDT_V_MONEDAS M   "
+"	WHERE PARAM.COD_PARAM_FUNC = 'MON' AND PARAM.COD_EMPRESA = EXIST.COD_EMPRESA AND M.CODIGO (+) = PARAM.COD_VALOR_PARAM) AS DS_MONEDA,	   "
+"	TO_CHAR(? ) AS COD_TIPO_DOCUMENTO,   "
+"	1 AS CIERRE_MENSUAL,   "
+"	ABS(EXIST.IMPORTE) AS IMPORTE,   "
+"	DECODE(EXIST.IMPORTE, ABS(EXIST.IMPORTE), NULL, '-') AS SIGNO,    "
+"	EXIST.COD_TIPO_COMBUSTIBLE,   "
+"	EXIST.COD_SUBTIPO_COMBUSTIBLE,	   "
+"	EXIST.N_COMBUSTIBLE,   "
+"	DECODE(ENV.COD_ALMACEN, NULL, ? ,   "
+"	(SELECT CARACT.VALOR_CARACTERISTICA   "
+"	FROM CENBDE_V_ELEMENTOS V_ELEM, CENBDE_V_VALOR_CARAC_TIPO CARACT, CENBDT_V_REF_COD_PARAM PARAM   "
+"	WHERE V_ELEM.ID_SECUENCIAL_ELEMENTOS = EXIST.COD_ALMACEN   "
+"			 AND PARAM.COD_CLAVE = ?   "
+"			 AND CARACT.ID_SECUENCIAL_INVENTARIO = V_ELEM.ID_SECUENCIAL_INVENTARIO   "
+"			 AND CARACT.ID_TIPO_RESTO = TO_NUMBER(PARAM.CODIGO))   "
+"	) AS COD_CENTRO,   "
+"	ENV.N_ENVIO_SISTEMA_ECONOMICO,   "
+"	EXIST.COD_ALMACEN,   "
+"	EXIST.COD_CENTRAL,   "
+"	EXIST.COD_MATERIAL,   "
+"	EXIST.COD_CONCEPTO   "
+"FROM   "
+"	(SELECT ENV.N_ENVIO_SISTEMA_ECONOMICO,   "
+"			ENV.MES,   "
+"			CFG.COD_CENTRAL,   "
+"			CFG.COD_ALMACEN,   "
+"			CFG.COD_TIPO_AGRUPACION   "
+"	FROM CENCMB_CONFIG_ENVIO_SIE CFG,   "
+"	 	 CENCMB_ENVIOS_SISTEMA_ECONOMIC ENV   "
+"	WHERE   "
+"		 CFG.FLAG_ENVIO_SIST_ECON = 1   "
+"		 AND CFG.COD_CENTRAL = ?   "
+"		 AND ENV.N_CONFIG_ENVIO_SIE = CFG.N_CONFIG_ENVIO_SIE   "
+"		 AND ENV.MES = ? ) ENV,   "
+"	(SELECT SUM(DECODE(NVL(EXIST.CANT_CONSUMO,0),0,EXIST.VAL_CONSUMOS, ROUND(EXIST.VALOR_UNIT_CONSUMO * EXIST.CANT_CONSUMO,2))) AS IMPORTE,   "
+"			EXIST.COD_TIPO_COMBUSTIBLE,   "
+"			EXIST.COD_SUBTIPO_COMBUSTIBLE,	   "
+"	 EXIST.N_COMBUSTIBLE,   "
+"	 "
+"			EXIST.COD_ALMACEN,   "
+"			EXIST.N_RATIOS_CONSUMO,   "
+"			RATIO.COD_CENTRAL,   "
+"			RATIO.COD_EMPRESA,   "
+"			MAX((SELECT INF.COD_MATERIAL_SAP   "
+"			 FROM CENCMB_INF_COMBUSTIBLES INF , CENCMB_UNIDAD_SUMIN US,   "
+"			 (   "
+"				 SELECT   "
+"			 		 ID_SECUENCIAL_ELEMENTOS   "
+"					FROM   "
+"					(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   "
+" 					FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   "
+"					START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   "
+"					CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   "
+"					) ELEMENTOS   "
+"			 WHERE   "
+"			 	US.COD_EMPRESA = ? AND   "
+"				US.COD_TIPO_COMBUSTIBLE = EXIST.COD_TIPO_COMBUSTIBLE AND                               "
+"				US.COD_SUBTIPO_COMBUSTIBLE = NVL(EXIST.COD_SUBTIPO_COMBUSTIBLE, US.COD_SUBTIPO_COMBUSTIBLE) AND   "
+"				US.N_COMBUSTIBLE = NVL(EXIST.N_COMBUSTIBLE, US.N_COMBUSTIBLE) AND   "
+"			 	 INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   "
+"			 	 INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE AND ROWNUM = 1)) AS COD_MATERIAL,    "
+"			MAX((SELECT INF.COD_CONCEPTO_SAP   "
+"			 FROM CENCMB_INF_COMBUSTIBLES INF , CENCMB_UNIDAD_SUMIN US,   "
+"			 (   "
+"				 SELECT   "
+"			 		 ID_SECUENCIAL_ELEMENTOS   "
+"					FROM   "
+"					(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   "
+" 					FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   "
+"					START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   "
+"					CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   "
+"					) ELEMENTOS   "
+"			 WHERE   "
+"			 	US.COD_EMPRESA = ? AND   "
+"				US.COD_TIPO_COMBUSTIBLE = EXIST.COD_TIPO_COMBUSTIBLE AND                               "
+"				US.COD_SUBTIPO_COMBUSTIBLE = NVL(EXIST.COD_SUBTIPO_COMBUSTIBLE, US.COD_SUBTIPO_COMBUSTIBLE) AND   "
+"				US.N_COMBUSTIBLE = NVL(EXIST.N_COMBUSTIBLE, US.N_COMBUSTIBLE) AND   "
+"			 	 INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   "
+"			 	 INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE AND ROWNUM = 1)) AS COD_CONCEPTO   "
+"	FROM CENCMB_RATIOS_CONSUMO RATIO,   "
+"	 	 CENCMB_VALOR_CONS_EXIST EXIST   "
+"	WHERE   "
+"		 RATIO.COD_TIPO_RATIO = 'FIR'   "
+"		 AND TO_CHAR(RATIO.FEC_RATIO,'MM/YYYY') = TO_CHAR(? ,'MM/YYYY')   "
+"		 AND EXIST.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   "
+"	GROUP BY EXIST.COD_TIPO_COMBUSTIBLE, EXIST.COD_SUBTIPO_COMBUSTIBLE, EXIST.N_COMBUSTIBLE, EXIST.COD_ALMACEN, EXIST.N_RATIOS_CONSUMO, RATIO.COD_CENTRAL, RATIO.COD_EMPRESA   "
+"	) EXIST   "
+"WHERE   "
+"	NVL(EXIST.COD_CENTRAL,0) = NVL(ENV.COD_CENTRAL,0)   "
+"	AND NVL(EXIST.COD_ALMACEN,0) = NVL(ENV.COD_ALMACEN,0)", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// No row limit. This statement has 10 placeholders. Its inner EXIST subquery groups 'FIR'
		// ratio rows whose FEC_RATIO month matches the bound date. Each group's IMPORTE adds
		// VAL_CONSUMOS when CANT_CONSUMO is null or 0, and otherwise ROUND(VALOR_UNIT_CONSUMO *
		// CANT_CONSUMO, 2). For example, 10 × 1.234 contributes 12.34. Groups join the
		// configuration through NVL on central and almacén.
		psVaExisn.setMaxRows(0);
		// The balance query is bound here rather than in executeQuerys, because its IN lists must
		// be expanded to match the array lengths before the statement can be prepared at all.
		Vector vQueryArgument;
		/** CENCMB_GET_BALANCE_NOSEND_SISTEM_ECONOMIC_QUERY */
		vQueryArgument = (Vector)vArguments.get(3);
		// The balance block has 13 entries. Four of them (indexes 4, 6, 7 and 8) are String
		// arrays, and the rest are Strings.
		if (vQueryArgument.size() != 13)
		{
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}
		/** Indica si el argumento que se está asignando ha de ser un array */
		boolean bArrayExpected = false;
		// Only ClassCastException is caught here. SQLException from toSqlDate, prepareStatement or
		// the setters propagates to execute, which maps it to code -1.
		try
		{
			/**	Construimos la plantilla de la query */
			String strSQL3 = (""
+"SELECT   "
+"	? AS COD_TIPO_DOCUMENTO,   "
+"	1 AS CIERRE_MENSUAL,   "
+"	ESQUEMA.ORDEN AS ORDEN_ESQ,   "
+"	ESQUEMA.DESCRIPCION_LARGA AS DES_ESQ,   "
+"	ESQUEMA.DESCRIPCION AS DES_TIPO_DOCUMENTO,   "
+"	(SELECT M.DESCRIPCION FROM CENBDT_V_MONEDAS M, CENCMB_PARAM_FUNC_COMB P WHERE P.COD_PARAM_FUNC = 'MON' AND P.COD_EMPRESA = CONS_EXIS.COD_EMPRESA AND M.CODIGO (+) = P.COD_VALOR_PARAM) AS DS_MONEDA, 	"
+"	CONS_EXIS.COD_TIPO_COMBUSTIBLE,   "
+"	CONS_EXIS.COD_SUBTIPO_COMBUSTIBLE,   "
+"	CONS_EXIS.N_COMBUSTIBLE,   "
+"	ENV.N_ENVIO_SISTEMA_ECONOMICO,   "
+"	TO_CHAR(? ) AS VALENTTR, /*Para mantener el orden anterior de los parametros y no cambiar la llamada*/   "
+"	ROUND(NVL(CONS_EXIS.IMPORTE,0) +   "
+"	 NVL((	"
+"	SELECT   "
+" 			SUM(DECODE(NVL(MERMAS.CANT_TRANS,0),0, 0,   "
+"			 DECODE((SELECT PREVPAGO.VALENTTR FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN) , ? ,   "
+"			 	(SELECT PREVPAGO.VALOR_ESTIM_PREV FROM CENCMB_PREVIS_PAGO PREVPAGO   "
+"				 WHERE PREVPAGO.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN)   "
+"			 ,   "
+"				(SELECT REPARTO.VALOR_ESTIM   "
+"				 FROM   "
+" 					 CENCMB_PREVIS_PAGO PREVPAGO,   "
+"					 CENCMB_PREVPAGO_REPARTO REPARTO   "
+"				 WHERE   "
+" 					 PREVPAGO.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   "
+"					 AND REPARTO.N_PREVIS_PAGO = PREVPAGO.N_PREVIS_PAGO   "
+"					 AND (REPARTO.COD_ALMACEN = MARCO.COD_ALMACEN_ENTREGAS OR   "
+"					 (REPARTO.COD_ALMACEN IS NULL AND MARCO.COD_ALMACEN_ENTREGAS IS NULL))   "
+"					 AND (PREVPAGO.COD_TIPO_REVISION = ? OR   "
+"					 (PREVPAGO.COD_TIPO_REVISION = ? AND TO_CHAR(REPARTO.MES,'MMYYYY') = TO_CHAR(? ,'MMYYYY')))   "
+"			 )   "
+"			)) * MERMAS.CANT_TRANS)   "
+"	FROM 	"
+"		( 	 "
+" 		SELECT COMPRA_US.N_MARCOS_ENTREGA,   "
+"				 COMPRA_US.N_UNIDAD_SUMIN,   "
+"				 MAX(COMPRA_US.N_RATIOS_CONSUMO) AS N_RATIOS_CONSUMO   "
+"			FROM   "
+"				 CENCMB_RATIOS_CONSUMO RATIO,   "
+"				 CENCMB_VALOR_COMPRA_US COMPRA_US   "
+"			WHERE   "
+"				 RATIO.FEC_RATIO = ?   "
+"				 AND COMPRA_US.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   "
+"			GROUP BY COMPRA_US.N_MARCOS_ENTREGA, COMPRA_US.N_UNIDAD_SUMIN 	   "
+"			) COMPRA_US,   "
+" 		CENCMB_UNIDAD_SUMIN US,   "
+"			CENCMB_MARCOS_ENTREGA MARCO,   "
+"			CENCMB_MERM_TRAN_RECH_VIRT MERMAS   "
+"	WHERE   "
+" 	US.N_UNIDAD_SUMIN = COMPRA_US.N_UNIDAD_SUMIN   "
+" 	AND US.COD_TIPO_COMBUSTIBLE = CONS_EXIS.COD_TIPO_COMBUSTIBLE   "
+" 	AND (US.COD_SUBTIPO_COMBUSTIBLE = CONS_EXIS.COD_SUBTIPO_COMBUSTIBLE OR (US.COD_SUBTIPO_COMBUSTIBLE IS NULL AND CONS_EXIS.COD_SUBTIPO_COMBUSTIBLE IS NULL) )   "
+" 	AND (US.N_COMBUSTIBLE = CONS_EXIS.N_COMBUSTIBLE OR (US.N_COMBUSTIBLE IS NULL AND CONS_EXIS.N_COMBUSTIBLE IS NULL))   "
+" 	AND MARCO.N_MARCOS_ENTREGA = COMPRA_US.N_MARCOS_ENTREGA   "
+" 	AND MARCO.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   "
+"	AND MARCO.COD_TIPO_MARCO IN (? )   "
+"	AND MERMAS.N_MARCOS_ENTREGA (+) = MARCO.N_MARCOS_ENTREGA   "
+"	AND (MERMAS.FEC_REGISTRO = LAST_DAY(? ) OR MERMAS.FEC_REGISTRO IS NULL)   "
+" ),0) ,2) AS IMPORTE,   "
+" 	(SELECT INF.COD_MATERIAL_SAP FROM CENCMB_INF_COMBUSTIBLES INF , CENCMB_UNIDAD_SUMIN US,   "
+"		(   "
+"				 SELECT   "
+"			 		 ID_SECUENCIAL_ELEMENTOS   "
+"					FROM   "
+"					(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   "
+" 					FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   "
+"					START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   "
+"					CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   "
+"					) ELEMENTOS   "
+"		WHERE   "
+"		US.COD_EMPRESA = ? AND   "
+"		US.COD_TIPO_COMBUSTIBLE = CONS_EXIS.COD_TIPO_COMBUSTIBLE AND                               "
+"		US.COD_SUBTIPO_COMBUSTIBLE = NVL(CONS_EXIS.COD_SUBTIPO_COMBUSTIBLE, US.COD_SUBTIPO_COMBUSTIBLE) AND   "
+"		US.N_COMBUSTIBLE = NVL(CONS_EXIS.N_COMBUSTIBLE, US.N_COMBUSTIBLE) AND   "
+"		INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   "
+"		INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE AND ROWNUM = 1) 	AS COD_MATERIAL   "
+"FROM    "
+" (SELECT   "
+"		RATIO.COD_EMPRESA,   "
+"		EXIST.N_COMBUSTIBLE,   "
+"		EXIST.COD_TIPO_COMBUSTIBLE,   "
+"		EXIST.COD_SUBTIPO_COMBUSTIBLE,   "
+"		ROUND(SUM(EXIST.VALOR_UNIT_EXISTENCIAS * EXIST.CANT_EXISTENCIAS),2) AS IMPORTE    "
+"FROM CENCMB_RATIOS_CONSUMO RATIO,   "
+"		CENCMB_VALOR_CONS_EXIST EXIST   "
+"WHERE    "
+" 	RATIO.FEC_RATIO = ?   "
+" 	AND EXIST.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   "
+" 	AND EXIST.COD_TIPO_COMBUSTIBLE IN (? )   "
+" 	AND (NVL(EXIST.COD_SUBTIPO_COMBUSTIBLE,0) IN (? ))   "
+" 	AND (NVL(EXIST.N_COMBUSTIBLE,0) IN (? ))    "
+"GROUP BY RATIO.COD_EMPRESA,EXIST.N_COMBUSTIBLE,    "
+"EXIST.COD_TIPO_COMBUSTIBLE,EXIST.COD_SUBTIPO_COMBUSTIBLE) CONS_EXIS,   "
+"(SELECT ENV.N_ENVIO_SISTEMA_ECONOMICO FROM CENCMB_CONFIG_ENVIO_SIE CFG, CENCMB_ENVIOS_SISTEMA_ECONOMIC ENV    "
+"WHERE CFG.COD_TIPO_AGRUPACION = ?    "
+"AND ENV.N_CONFIG_ENVIO_SIE = CFG.N_CONFIG_ENVIO_SIE    "
+"AND ENV.MES = ?    "
+"AND COD_CENTRAL IS NULL    "
+"AND COD_ALMACEN IS NULL) ENV,    "
+"CENBDT_V_ESQUEMAS_CONTABLES ESQUEMA   "
+"WHERE   "
+"	ESQUEMA.CODIGO (+) = ? AND    "
+"NVL(ESQUEMA.COD_IDIOMA, ? ) = ?");

			// bArrayExpected records which kind of cast is under way, so the catch block can say
			// whether an array or a plain value had the wrong type.
			bArrayExpected = false;
			// Index 11 is used twice: as the COD_TIPO_DOCUMENTO column and as the ESQUEMA.CODIGO
			// outer-join key.
			String strTipoDocumento = (String)vQueryArgument.get(11);
			String strValEnttr = (String)vQueryArgument.get(0);
			// This value is compared with CENCMB_PREVIS_PAGO.VALENTTR. On a match, losses are
			// valued with VALOR_ESTIM_PREV instead of the REPARTO estimate.
			String strValEnttrPrev = (String)vQueryArgument.get(1);
			// Both revision types feed one OR condition. Rows of the first type match any REPARTO
			// month, while rows of the second type must match the bound month.
			String strTipoRevision1 = (String)vQueryArgument.get(2);
			String strTipoRevision2 = (String)vQueryArgument.get(3);
			String strEmpresa = (String)vQueryArgument.get(5);
			String strTipoAgrupacion = (String)vQueryArgument.get(9);
			// This single string becomes every date parameter of the balance query, so it must be
			// in the yyyy-mm-dd form that toSqlDate accepts.
			String strFecha = (String)vQueryArgument.get(10);
			String strIdioma = (String)vQueryArgument.get(12);
			bArrayExpected = true;
			// A plain String stored here fails the cast while bArrayExpected is true, so the catch
			// reports code 11.
			String[] astrTiposMarco = (String[])vQueryArgument.get(4);
			// Empty arrays are refused with code 19. expandInList would otherwise leave "IN ( )"
			// with no marker, which is not valid SQL.
			if (astrTiposMarco.length == 0) {
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			}
			bArrayExpected = true;
			// Fuel types are matched directly against EXIST.COD_TIPO_COMBUSTIBLE. There is no NVL
			// here, so rows with a null type never match.
			String[] astrTiposComb = (String[])vQueryArgument.get(6);
			if (astrTiposComb.length == 0) {
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			}
			bArrayExpected = true;
			// Subtypes are compared through NVL(...,0). An entry of "0" therefore also selects
			// rows whose subtype is null.
			String[] astrSubtiposComb = (String[])vQueryArgument.get(7);
			if (astrSubtiposComb.length == 0) {
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			}
			bArrayExpected = true;
			// Fuel numbers use the same NVL(...,0) rule, so "0" also selects rows with a null
			// N_COMBUSTIBLE.
			String[] astrCombustibles = (String[])vQueryArgument.get(8);
			if (astrCombustibles.length == 0) {
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			}
			// From here on any ClassCastException would be reported as a plain value problem. No
			// further casts follow, though.
			bArrayExpected = false;

			// Each fragment must match the SQL text exactly, including the space before the
			// closing parenthesis. An unmatched fragment leaves one marker while the bind loops
			// below still set one value per array element.
			strSQL3 = expandInList(strSQL3, "MARCO.COD_TIPO_MARCO IN (? )", astrTiposMarco.length);
			strSQL3 = expandInList(strSQL3, "EXIST.COD_TIPO_COMBUSTIBLE IN (? )", astrTiposComb.length);
			strSQL3 = expandInList(strSQL3, "NVL(EXIST.COD_SUBTIPO_COMBUSTIBLE,0) IN (? )", astrSubtiposComb.length);
			strSQL3 = expandInList(strSQL3, "NVL(EXIST.N_COMBUSTIBLE,0) IN (? )", astrCombustibles.length);

			// The date is parsed once and reused for all six date placeholders. A bad string
			// throws SQLException before the statement is even prepared.
			Date dtFecha = toSqlDate(strFecha);

			// Unlike the other three statements, this one is prepared without nBrowseMode or an
			// explicit concurrency, so it gets the driver's default result set type.
			psBalance = conndbcencom.prepareStatement(strSQL3);
			// Values must be set in the exact order the placeholders appear in strSQL3. With 2
			// marco types and one value in each other list, there are 16 fixed plus 5 list
			// placeholders, so the last setString uses index 21.
			int nIndex = 1;
			psBalance.setString(nIndex++, strTipoDocumento);
			// This fills the TO_CHAR(?) AS VALENTTR column. That column only echoes the value back
			// and keeps the earlier parameter order.
			psBalance.setString(nIndex++, strValEnttr);
			psBalance.setString(nIndex++, strValEnttrPrev);
			psBalance.setString(nIndex++, strTipoRevision1);
			psBalance.setString(nIndex++, strTipoRevision2);
			// The first date feeds the REPARTO month comparison. The second feeds RATIO.FEC_RATIO
			// in the COMPRA_US subquery, which needs an exact date match.
			psBalance.setDate(nIndex++, dtFecha);
			psBalance.setDate(nIndex++, dtFecha);
			// One marker per marco type, matching the expanded MARCO.COD_TIPO_MARCO list.
			for (int i = 0; i < astrTiposMarco.length; i++)
				psBalance.setString(nIndex++, astrTiposMarco[i]);
			// This feeds LAST_DAY(?). Losses count only when registered on the last day of that
			// month, or when no loss row exists at all (outer join).
			psBalance.setDate(nIndex++, dtFecha);
			// Both company placeholders belong to the COD_MATERIAL lookup. One selects the
			// starting element of the CONNECT BY walk up the CENBDE_ELEMENTOS hierarchy, and the
			// other filters the supply units.
			psBalance.setString(nIndex++, strEmpresa);
			psBalance.setString(nIndex++, strEmpresa);
			// The exact FEC_RATIO for the stock subquery. Its IMPORTE is
			// ROUND(SUM(VALOR_UNIT_EXISTENCIAS * CANT_EXISTENCIAS), 2) per company and fuel.
			psBalance.setDate(nIndex++, dtFecha);
			// The three lists follow the order of their IN clauses in the stock subquery: type,
			// subtype, fuel number.
			for (int i = 0; i < astrTiposComb.length; i++)
				psBalance.setString(nIndex++, astrTiposComb[i]);
			for (int i = 0; i < astrSubtiposComb.length; i++)
				psBalance.setString(nIndex++, astrSubtiposComb[i]);
			for (int i = 0; i < astrCombustibles.length; i++)
				psBalance.setString(nIndex++, astrCombustibles[i]);
			// The ENV subquery only takes configurations of this grouping whose central and
			// almacén are both null, for the given month.
			psBalance.setString(nIndex++, strTipoAgrupacion);
			psBalance.setDate(nIndex++, dtFecha);
			// The document type again, this time as the outer-join key into
			// CENBDT_V_ESQUEMAS_CONTABLES.
			psBalance.setString(nIndex++, strTipoDocumento);
			// The language is bound twice for NVL(ESQUEMA.COD_IDIOMA, ?) = ?. Rows with no
			// matching scheme, where the outer join yields null, still satisfy the condition.
			psBalance.setString(nIndex++, strIdioma);
			psBalance.setString(nIndex++, strIdioma);

			// No row limit. All balance parameters are now set, so executeQuerys only has to run
			// this statement.
			psBalance.setMaxRows(0);
		}
		catch(ClassCastException ex)
		{
			// Code 11 means an array was expected but something else was found. Code 12 means a
			// String was expected.
			throw new GcqsQuerySystemException(bArrayExpected?11L:12L, (bArrayExpected?"An array value":"A primitive value") + " was expected");
		}

	}




	/**
	 * Sustituye el marcador de una lista IN por tantos marcadores como valores tenga.
	 */
	private static String expandInList(String strSQL, String strFragment, int nValues)
	{
		// Builds a comma-separated marker list. For nValues 3 it yields "?, ?, ?", and for 1 it
		// yields "?".
		StringBuffer sbList = new StringBuffer();
		for (int i = 0; i < nValues; i++)
		{
			if (i > 0)
				sbList.append(", ");
			sbList.append('?');
		}
		// The marker inside the fragment is replaced, then every literal occurrence of the
		// fragment in the SQL is swapped. For example, "MARCO.COD_TIPO_MARCO IN (? )" with 2
		// values becomes "MARCO.COD_TIPO_MARCO IN (?, ? )".
		return strSQL.replace(strFragment, strFragment.replace("?", sbList.toString()));
	}




	/**
	 * Convierte una fecha con formato YYYY-MM-DD en una fecha SQL.
	 */
	private static Date toSqlDate(String strFecha)
	throws SQLException
	{
		// A missing date is reported as SQLException so prepare's callers see it as code -1 like
		// other SQL errors.
		if (strFecha == null)
		{
			throw new SQLException("Invalid date: null");
		}
		try
		{
			// Date.valueOf accepts only yyyy-[m]m-[d]d. Surrounding blanks are removed first, so
			// padded input still parses.
			return Date.valueOf(strFecha.trim());
		}
		catch (IllegalArgumentException ex)
		{
			// Bad formats raise IllegalArgumentException, which is rewrapped so prepare can
			// declare a single SQL failure type.
			throw new SQLException(ex.toString());
		}
	}




	/**
	 * Abre la conexiones necesarias, si no lo ha asignado el usuario.
	 * @return boolean Variable que indica si la apertura de la conexion se ha realziado correctamente.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		// Clears any earlier message so the SQLException thrown by prepare carries only this
		// attempt's error.
		strError = new String();
		// Externally supplied connections are used as they are. No check is made that they are
		// still open.
		if (!bSetConnection)
		{
			try
			{
				// An existing pooled connection is reused. A new one is requested by pool name and
				// by this class's name as requester.
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_CLOSE_INFO_SISTEM_ECONOMIC_METHOD");
			}
			catch(Exception excp)
			{
				// Any exception from the pool, not only SQL ones, is turned into a false return
				// plus a message. prepare then raises it.
				strError += "Msg=" + excp.getMessage() ;
				strError += "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}




	/**
	 * Cierr las conexiones abiertas, si no fueron asignadas externamente.
	 * @return boolean Variable que indica si el cierre de la conexion se ha realziado correctamente.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		// Resets the message. closeStatements depends on this when the connection release is the
		// only failure.
		strError = new String();
		// Connections supplied through setConnection are never released here, so their lifetime
		// stays with the caller.
		if (!bSetConnection)
		{
			try
			{
				// The connection is returned under the same pool name and requester it was
				// obtained with.
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_GET_CLOSE_INFO_SISTEM_ECONOMIC_METHOD", conndbcencom);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage();
				strError += "\r\n";
				bOk = false;
			}
			// Cleared even when freeConnection failed, so the next openConnections asks the pool
			// for a new connection.
			conndbcencom = null;
		}
	return bOk;
	}




	/**
	 * Subrutina encargada de realizar la ejecución de todas las querys.
	 * @return boolean Variable que indica si se ha realizado correctamente o no.
	 */
	private boolean executeQuerys()
	throws GcqsQuerySystemException
	{
		try
		{
			// Results are collected in a local vector first. vResultSet only changes when all four
			// queries have run, so a failure keeps the previous results in place.
			Vector vResultSetAux = new Vector(4);
			Vector vQueryArgument;
			/** CENCMB_GET_PREFACT_NOSEND_SISTEM_ECONOMIC_QUERY */
			vQueryArgument = (Vector)vArguments.get(0);
			// The pre-invoice block needs exactly 9 entries. Indexes 3, 4 and 6 must be numeric
			// strings, and index 7 is a date string.
			if (vQueryArgument.size() != 9)
			{
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

				// Indexes 0 to 2 fill the document type, the default centre used when
				// ENV.COD_ALMACEN is null, and the parameter key for the centre lookup.
				psPrefact.setString(1, (String)vQueryArgument.get(0));
				psPrefact.setString(2, (String)vQueryArgument.get(1));
				psPrefact.setString(3, (String)vQueryArgument.get(2));
				// Numbers are parsed through Double and truncated, so "12.9" binds as 12.
				// Non-numeric text throws NumberFormatException, which becomes code -2.
				psPrefact.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
				// Index 3 fills all six COD_EMPRESA placeholders: two each in COD_CONCEPTO,
				// COD_MATERIAL and TEXTO.
				psPrefact.setLong(5, new Double((String)vQueryArgument.get(3)).longValue());
				psPrefact.setLong(6, new Double((String)vQueryArgument.get(3)).longValue());
				psPrefact.setLong(7, new Double((String)vQueryArgument.get(3)).longValue());
				psPrefact.setLong(8, new Double((String)vQueryArgument.get(3)).longValue());
				psPrefact.setLong(9, new Double((String)vQueryArgument.get(3)).longValue());
				// Index 4 is compared with 0. Passing "0" disables the grouping-type filter, and
				// any other value makes index 5 mandatory.
				psPrefact.setLong(10, new Double((String)vQueryArgument.get(4)).longValue());
				psPrefact.setString(11, (String)vQueryArgument.get(5));
				// Index 6 is the central matched against CFG.COD_CENTRAL.
				psPrefact.setLong(12, new Double((String)vQueryArgument.get(6)).longValue());
				// The date string goes through DateConverse.stringToDate and is rebuilt as
				// java.sql.Date from its milliseconds for the ENV.MES comparison.
				psPrefact.setDate(13, new Date((DateConverse.stringToDate((String)vQueryArgument.get(7))).getTime()));
				psPrefact.setString(14, (String)vQueryArgument.get(8));

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_PREFACT_NOSEND_SISTEM_ECONOMIC_QUERY");
			// The ResultSet stays tied to psPrefact. It remains readable only until
			// closeStatements or the next three-argument execute closes that statement.
			vResultSetQuery.add(1, psPrefact.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			/** CENCMB_GET_COMPPAG_NOSEND_SISTEM_ECONOMIC_QUERY */
			vQueryArgument = (Vector)vArguments.get(1);
			// As in the prefacturas query, MARCO.COD_ALMACEN_ENTREGAS and ENV.COD_ALMACEN are
			// joined through NVL, so a configuration whose COD_ALMACEN is null matches marcos
			// with no almacén.
			if (vQueryArgument.size() != 9)
			{
				// Same 9-entry layout as the pre-invoice block. The binding below differs only in
				// having four company placeholders instead of six.
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

				psCompPago.setString(1, (String)vQueryArgument.get(0));
				psCompPago.setString(2, (String)vQueryArgument.get(1));
				psCompPago.setString(3, (String)vQueryArgument.get(2));
				// Only four company placeholders remain, because this query has no TEXTO column.
				psCompPago.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
				psCompPago.setLong(5, new Double((String)vQueryArgument.get(3)).longValue());
				psCompPago.setLong(6, new Double((String)vQueryArgument.get(3)).longValue());
				psCompPago.setLong(7, new Double((String)vQueryArgument.get(3)).longValue());
				// The same zero switch as the pre-invoice query. The binding indexes shift down by
				// two because of the missing TEXTO placeholders.
				psCompPago.setLong(8, new Double((String)vQueryArgument.get(4)).longValue());
				psCompPago.setString(9, (String)vQueryArgument.get(5));
				psCompPago.setLong(10, new Double((String)vQueryArgument.get(6)).longValue());
				// The month is converted exactly as in the pre-invoice query, through DateConverse
				// and the milliseconds value.
				psCompPago.setDate(11, new Date((DateConverse.stringToDate((String)vQueryArgument.get(7))).getTime()));
				psCompPago.setString(12, (String)vQueryArgument.get(8));

			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENCMB_GET_COMPPAG_NOSEND_SISTEM_ECONOMIC_QUERY");
			vResultSetQuery1.add(1, psCompPago.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);
			/** CENCMB_GET_VAEXISN_NOSEND_SISTEM_ECONOMIC_QUERY */
			vQueryArgument = (Vector)vArguments.get(2);
			// This block needs 6 entries: three strings, the central at index 3, the company at
			// index 4 and the date at index 5.
			if (vQueryArgument.size() != 6)
			{
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

				// Indexes 0 to 2 fill the document type, the default centre and the parameter key.
				// The first is wrapped in TO_CHAR in the SQL.
				psVaExisn.setString(1, (String)vQueryArgument.get(0));
				psVaExisn.setString(2, (String)vQueryArgument.get(1));
				psVaExisn.setString(3, (String)vQueryArgument.get(2));
				psVaExisn.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
				// The date is bound before the company values because the ENV subquery's ENV.MES
				// placeholder precedes the EXIST subquery in the SQL text.
				psVaExisn.setDate(5, new Date((DateConverse.stringToDate((String)vQueryArgument.get(5))).getTime()));
				// The company fills four placeholders: two for the COD_MATERIAL lookup and two for
				// the COD_CONCEPTO lookup.
				psVaExisn.setLong(6, new Double((String)vQueryArgument.get(4)).longValue());
				psVaExisn.setLong(7, new Double((String)vQueryArgument.get(4)).longValue());
				psVaExisn.setLong(8, new Double((String)vQueryArgument.get(4)).longValue());
				psVaExisn.setLong(9, new Double((String)vQueryArgument.get(4)).longValue());
				// The same date is reused for the month comparison TO_CHAR(FEC_RATIO,'MM/YYYY').
				// Only its month and year matter there.
				psVaExisn.setDate(10, new Date((DateConverse.stringToDate((String)vQueryArgument.get(5))).getTime()));

			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0, "CENCMB_GET_VAEXISN_NOSEND_SISTEM_ECONOMIC_QUERY");
			vResultSetQuery2.add(1, psVaExisn.executeQuery());
			vResultSetAux.add(2, vResultSetQuery2);
			/** CENCMB_GET_BALANCE_NOSEND_SISTEM_ECONOMIC_QUERY */
			Vector vResultSetQuery3 = new Vector(2);
			vResultSetQuery3.add(0, "CENCMB_GET_BALANCE_NOSEND_SISTEM_ECONOMIC_QUERY");
			// The balance statement was fully bound in prepare, so it is simply executed. Its
			// ResultSet lands in slot 3.
			vResultSetQuery3.add(1, psBalance.executeQuery());
			vResultSetAux.add(3, vResultSetQuery3);
			// Publishing the new results only here keeps getResults and getResultSet pointing at a
			// complete set of four slots.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			// A database error during binding or execution is reported as code -1 with the
			// driver's text.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(Exception ex)
		{
			// Any other failure, such as a bad number, a wrong element type in an argument block
			// or a date DateConverse rejects, is reported as code -2 with the exception's text.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}








    /**
     * Variable que almacena el texto del error ocurrido en caso de existir.
     */
    private String strError = null;



}
