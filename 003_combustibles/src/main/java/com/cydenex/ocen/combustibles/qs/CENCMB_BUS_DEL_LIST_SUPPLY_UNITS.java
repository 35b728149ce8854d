package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs one fixed query on the dbcencom database and keeps its open ResultSet under the name
 * CENCMB_GET_DEL_LIST_SU_QUERY until the next execute or closeStatements.
 */
public class CENCMB_BUS_DEL_LIST_SUPPLY_UNITS implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	/**
	 * Constructor. Solo sirve para instanciar, inicializar debe llamarse al m&eacute;todo init
	 */
	public CENCMB_BUS_DEL_LIST_SUPPLY_UNITS() {
	}

	/**
	 * M&eacute;todo de inicializaci&oacute;n 
	 * @param  - Nombre del m&eacute;todo
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// A null strLanguage throws a NullPointerException here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * Asigna directamente la conexi&oacute;n a utilizar.
	 * @param  - Connection
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored. Once one is set, bSetConnection stops this class from
		// opening or freeing connections, so the caller owns it.
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Obtiene el vector de m&aacute;ximas filas
	 * @return  - Vector
	 */
	public Vector getMaxNumberOfRecords() {
		// There is one entry per query, and 0 means no row limit.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Obtiene el resultset a partir de un nombre de query
	 * @return  - ResultSet
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
		// Only one query name is known. The ResultSet sits at index 1 of the first entry, and any
		// other name gives code 13.
		if (strQueryName.equals("CENCMB_GET_DEL_LIST_SU_QUERY"))
			return (java.sql.ResultSet) ((Vector)vResultSet.get(0)).get(1);
		else
			throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
	}

	/**
	 * Ejecuta la query con los argumentos ya proporcionados previamente en el init.
	 * @return  - boolean
	 */
	public boolean execute() throws isf.util.GcqsQuerySystemException {
		// 1003 is the value of ResultSet.TYPE_FORWARD_ONLY.
		return execute(1003);
	}

	/**
	 * Ejecuta la query con los argumentos ya proporcionados previamente en el init.
	 * @return  - boolean
	 */
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			//Cierre de la query previa y desreferenciado
			closeStatements();
			//Construccion del objecto Statement de la query
			prepare(nBrowseMode);
			//Ejecucion de la query
			return executeQuerys();
		}
		catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Ejecuta la query con los argumentos proporcionados. Si hubiera ya ejecutada una se cierra y se ejecuta la nueva.
	 * @param  - Nombre del m&eacute;todo
	 * @param  - Argumentos para la ejecuci&oacute;n
	 * @return  - boolean
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, 1003);
	}

	/**
	 * Ejecuta la query con los argumentos proporcionados. Si hubiera ya ejecutada una se cierra y se ejecuta la nueva.
	 * @param  - Nombre del m&eacute;todo
	 * @param  - Argumentos para la ejecuci&oacute;n
	 * @return  - boolean
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		// The previous statement is closed first, and a pooled connection is given back, before
		// prepare opens a connection again.
		try {
			//Cierre de la query previa y desreferenciado
			closeStatements();
			//Referenciacion de los atributos
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			//Construccion del objecto Statement de la query
			prepare(nBrowseMode);
			//Ejecucion de la query
			return executeQuerys();
		}
		catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Obtiene los resultados de su ejecucion
	 * @return  - Vector con los resultados
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Cierra el PreparedStatement de la query y libera la conexi&oacute;n si no fue asignada externamente.
	 */
	public void closeStatements() throws SQLException {
		// ps is set to null even when close fails. Any error makes the method throw an
		// SQLException built from strError.
		strError = new String();
		boolean bError = false;
		//Deja a null todos los objetos
		try {
			if (ps != null)
				ps.close();
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps = null;
		//Cierre de conexiones a null
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	/**
	 * Prepara el PreparedStatement de la query con los argumentos ya proporcionados previamente en el init.
	 */
	private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
		//Definicion de la query
		String strQueryString = null;
		//Validaci√≥n del numero de argumentos en funci√≥n del n√∫mero de queries
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		//Apertura de las conexiones
		if (!openConnections())
			throw new SQLException(strError);
		//Construccion del objeto Statement de cada query
		strQueryString = "SELECT   " +
				"	CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,   " +
				"	CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,   " +
				"	CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   " +
				"	CENCMB_UNIDAD_SUMIN.COD_ESTADO ,   " +
				"	CENCMB_UNIDAD_SUMIN.FEC_ALTA ,   " +
				"	CENCMB_UNIDAD_SUMIN.OPTIMIST_LOCK ,   " +
				"	CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   " +
				"	CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   " +
				"	CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   " +
				"	CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE ,   " +
				"	CENCMB_UNIDAD_SUMIN.MERMAS ,   " +
				"	CENCMB_UNIDAD_SUMIN.HUMEDAD_MERMAS ,   " +
				"	CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB ,   " +
				"	CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES ,   " +
				"	CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA,   " +
				"	DECODE(   " +
				"		(SELECT CONT.COD_TIPO_CONTRATO FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONTRATOS_COMB CCOMB, CENCMB_CONTRATOS CONT   " +
				"		 WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   " +
				"			 AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB   " +
				"			 AND CONT.N_CONTRATOS = CCOMB.N_CONTRATOS   " +
				"		 AND CM.COD_TIPO_CONCEPTO = 'CC'),   " +
				"		NULL,   " +
				"		(SELECT CONT.COD_TIPO_CONTRATO FROM CENCMB_CONTRATOS_COMB CCOMB, CENCMB_CONTRATOS CONT   " +
				"			WHERE CCOMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB AND CCOMB.N_CONTRATOS = CONT.N_CONTRATOS),   " +
				"		(SELECT CONT.COD_TIPO_CONTRATO FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONTRATOS_COMB CCOMB, CENCMB_CONTRATOS CONT   " +
				"		 WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   " +
				"			 AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB   " +
				"			 AND CONT.N_CONTRATOS = CCOMB.N_CONTRATOS   " +
				"		 AND CM.COD_TIPO_CONCEPTO = 'CC')   " +
				"	) AS COD_TIPO_CONTRATO,   " +
				"	CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ,   " +
				"	CENCMB_MARCOS_ENTREGA.COD_ALMACEN_EXPED ,   " +
				"	DECODE(   " +
				"		(SELECT CONT.N_SUMIN FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONTRATOS_COMB CCOMB, CENCMB_CONTRATOS CONT   " +
				"		 WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   " +
				"			 AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB   " +
				"			 AND CONT.N_CONTRATOS = CCOMB.N_CONTRATOS   " +
				"		 AND CM.COD_TIPO_CONCEPTO = 'CC'),   " +
				"		NULL,   " +
				"		(SELECT CONT.N_SUMIN FROM CENCMB_CONTRATOS_COMB CCOMB, CENCMB_CONTRATOS CONT   " +
				"			WHERE CCOMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB AND CCOMB.N_CONTRATOS = CONT.N_CONTRATOS),   " +
				"		(SELECT CONT.N_SUMIN FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONTRATOS_COMB CCOMB, CENCMB_CONTRATOS CONT   " +
				"		 WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   " +
				"			 AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB   " +
				"			 AND CONT.N_CONTRATOS = CCOMB.N_CONTRATOS   " +
				"		 AND CM.COD_TIPO_CONCEPTO = 'CC')   " +
				"	) AS N_SUMIN,   " +
				"	CENCMB_MARCOS_ENTREGA.UND_SUMIN_DEFECT,   " +
				"	CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD,   " +
				"	CENCMB_MARCOS_ENTREGA.COD_MODO_EXPED ,   " +
				"	CENCMB_MARCOS_ENTREGA.CRIT_CONTAB,   " +
				"	CENCMB_UNIDAD_SUMIN.TIPO_SALIDA,   " +
				"	CENCMB_MARCOS_ENTREGA.ORIGEN_SALIDA,   " +
				"	(SELECT count(CC.TIPO_FACTURACION)   " +
				"	FROM CENCMB_CONTSERV_CONCEPTOS CC, CENCMB_CONCEPTOS_MARCO CM, CENCMB_MARCOS_ENTREGA ME   " +
				"	WHERE CC.N_CONT_SERVICIOS = CM.N_CONT_SERVICIOS AND CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND   " +
				"	ME.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND CC.TIPO_FACTURACION = ? ) as ELEM_NOM,   " +
				"	(SELECT count(CC.TIPO_FACTURACION)   " +
				"	FROM CENCMB_CONTSERV_CONCEPTOS CC, CENCMB_CONCEPTOS_MARCO CM, CENCMB_MARCOS_ENTREGA ME   " +
				"	WHERE CC.N_CONT_SERVICIOS = CM.N_CONT_SERVICIOS AND CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND   " +
				"	ME.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND CC.TIPO_FACTURACION = ? ) as ELEM_NOM_CON " +
				"  FROM   " +
				"	CENCMB_UNIDAD_SUMIN ,   " +
				"	CENCMB_MARCOS_ENTREGA ,   " +
				"	CENCMB_CONT_SOLICITUDES  " +
				" WHERE   " +
				"	CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   " +
				"	CENCMB_UNIDAD_SUMIN.COD_ESTADO NOT IN ( 'BOR' , 'ABI' , 'CAN' ) AND   " +
				"	CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN <> 'SE' AND   " +
				"	CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES ( + ) = CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES AND   " +
				"	EXISTS   " +
				"	(SELECT NULL   " +
				"	 FROM CENCMB_MARCOS_ENTREGA MARCO   " +
				"	 WHERE MARCO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   " +
				"	 (MARCO.COD_ALMACEN_ENTREGAS IN (? ) OR   " +
				"	 MARCO.COD_ALMACEN_EXPED IN (? ) OR   " +
				"	 MARCO.COD_TIPO_MARCO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_sale')))";
		// When the token LAN_i18N does not appear, the query text stays the same.
		strQueryString = replaceLanguage(strQueryString, "LAN_i18N", strLanguageUser);
		Vector vQueryArgument = (Vector) vArguments.get(0);
		// The block holds exactly three entries: two Strings compared with TIPO_FACTURACION for
		// ELEM_NOM and ELEM_NOM_CON, then one String[] of warehouse codes.
		if (vQueryArgument.size() != 3)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		// Records which kind of value is being cast, so a ClassCastException is reported as code
		// 11 (array expected) or 12 (single value expected).
		boolean bArrayExpected = false;
		try {
			PatternTemplateSQL ptSQL = new PatternTemplateSQL(strQueryString);
			bArrayExpected = false;
			ptSQL.setArgument(0, (String) vQueryArgument.get(0), 0);
			bArrayExpected = false;
			ptSQL.setArgument(1, (String) vQueryArgument.get(1), 0);
			bArrayExpected = true;
				// An empty array would leave an empty IN list, so it is rejected with code 19
				// before binding.
				if (((String[]) vQueryArgument.get(2)).length == 0)
								throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                            ptSQL.setArgumentArray(2, (String[]) vQueryArgument.get(2), 1);
			bArrayExpected = true;
				if (((String[]) vQueryArgument.get(2)).length == 0)
								throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                            // Entry 2 is bound a second time on purpose, so the same codes filter
                            // both COD_ALMACEN_ENTREGAS and COD_ALMACEN_EXPED.
                            ptSQL.setArgumentArray(3, (String[]) vQueryArgument.get(2), 1);
			try {
					ps = conndbcencom.prepareStatement(ptSQL.getCompleteForm(), nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
					// In JDBC, zero means no row limit, which matches the 0 returned by
					// getMaxNumberOfRecords.
					ps.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex) {
				// Rewrapped as SQLException so execute reports it with code -1.
				throw new SQLException(neaex.toString());
			}
		}
		catch (ClassCastException ex) {
			throw new GcqsQuerySystemException(bArrayExpected ? 11L :
				12L, (bArrayExpected ? "An array value" : "A primitive value") +
				" was expected");
		}
	}

	/**
	 * Replaces every match from left to right without overlap, e.g. ("A_LAN_i18N_B", "LAN_i18N",
	 * "ES") gives "A_ES_B".
	 */
	public static String replaceLanguage(String aInput, String aOldPattern,
			String aNewPattern){
		// An empty pattern would match at every index and never move startIdx forward, so the
		// input is returned unchanged.
		if ( aOldPattern.equals("") ) {
			return aInput;
		}

		final StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );

			// Scanning continues after the match, so text that was just inserted is never searched
			// again.
			startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}

	/**
	 * Abre las conexiones a las bases de datos implicadas en la ejecucion. Rellena el string error en caso de fallo.
	 * @return  - true si se ha realizado con exito, false en caso contrario
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		// An externally set connection is used as it is and is never taken from the pool.
		if (!bSetConnection) {
			//Apertura y referenciacion de las conexion a las bases de datos
			//DATABASE dbcencom
			try {
				// A connection that is already open is reused, not requested again.
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_DEL_LIST_SUPPLY_UNITS");
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Cierra las conexiones a las bases de datos implicadas en la ejecucion. Deja a null las conexiones correspondientes. Rellena el string error en caso de fallo.
	 * @return  - true si se ha realizado con exito, false en caso contrario
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		// An externally set connection is left open and referenced. Only a pooled one is freed and
		// set to null, even when freeConnection fails.
		if (!bSetConnection) {
			//Cierre de la conexion a la base de datos dbcencom
			try {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_BUS_DEL_LIST_SUPPLY_UNITS", conndbcencom);
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			//Cierre de los objetos de las conexiones a null
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * Ejecuta la query con los argumentos ya proporcionados previamente en el init o en el execute.
	 * @return  - boolean
	 */
	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
		try {
			//Ejecucion de la query actual
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_DEL_LIST_SU_QUERY");
			// The ResultSet is left open for getResultSet; closing ps in closeStatements also
			// closes it.
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// vResultSet is replaced only after the query succeeds, so a failure keeps the
			// previous results.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (Exception ex) {
			// Errors that are not SQLExceptions are reported with code -2, and SQL errors with
			// code -1.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
