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
 * Genera un resumen de entregas en centrales y en puertos.
 */
public class CENCMB_COMPRAS_ODIM_METHOD implements IExecutorMethod  {

	// Propiedades gen√©ricas
	private String strError				= null;					 // Cadena de display de error
	private String strMethodName 		= null;					 // Nombre de la query
	private Vector vArguments			= null;					 // Datos de entrada para la ejecucion de las querys
	private Vector vResultSet			= null;					 // Resultset de la query
	/**
	 * Once true, openConnections and closeConnections leave conndbcencom alone. A connection
	 * passed to setConnection is never returned to the pool here, and the caller keeps ownership
	 * of it.
	 */
	private boolean bSetConnection		= false;				 // true: se especifico externamente la conexion a utilizar
	private String strLanguageUser      = null;                  // id de lenguage selecionado
	
	// Statements de las querys
	private PreparedStatement centralStatement = null;
	private PreparedStatement portStatement = null;
		
	// Referencia al pool de datos
	private Pool refPool = Pool.getInstance();
	
	// Conexiones
	private Connection conndbcencom = null;

	/**
	 * Inicializacion del metodo
	 * 
	 * @param strMethod Nombre del metodo
	 * @param vArgumentValues Vector de argumentos del metodo
	 * @param lUserId Identificador del usuario que invoca
	 * @param strUserName Login del usuario que invoca
	 * @param lProfileId Identificador del perfil del usuario que invoca
	 * @param strLanguage Idioma del perfil del usuario que invoca
	 * @param strCountry Pais del perfil del usuario que invoca
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		// Asigno el id de metodo
		strMethodName = strMethod;
		// strLanguage must not be null, or this throws NullPointerException.
		strLanguageUser = strLanguage.toUpperCase();
		// Asigno los argumentos
		vArguments = vArgumentValues;
	}

	/**
	 * Permite establecer la conexion con la que se han de ejecutar las queries
	 * 
	 * @param conn Connection sobre la que ejecutar las queries
	 */
	public void setConnection(Connection conn) {
		// compruebo que la conexion es valida
		if (conn != null) {
			// cierro cualquier conexion abierta internamente
			closeConnections();
			// asigno la conexion
			conndbcencom = conn;
			// marco la conexion como establecida externamente
			bSetConnection = true;
		}
	}
	
	/**
	 * Permite obtener el n√∫mero m√°ximo de registros a devolver.
	 * 
	 * @return Vector con la informaci√≥n sobre el n√∫mero m√°ximo de registros a devolver
	 */
	public Vector getMaxNumberOfRecords() {
		// creo el Vector
		Vector vMaxNumberOfRecords = new Vector(2);
		// relleno el Vector con los datos obtenidos del m√©todo
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		// devuelvo el valor
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Devuelve el resultSet de la query indicada
	 * 
	 * @param strQueryName Nombre de la query
	 * @return resultSet de la query
	 * @throws NameNotFoundException si no existe ninguna query con el nombre dado
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Valid only after a successful execute, since vResultSet is null before that. Index 0
		// holds the central block and index 1 the port block, each a Vector with the name at 0 and
		// the ResultSet at 1, as built in executeQuerys.
		if (strQueryName.equals("CENCMB_COMPRAS_CENTRAL_US_QUERY")) 
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENCMB_COMPRAS_PUERTO_US_QUERY")) 
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);	
	}
	
	/**
	 * Ejecuta las quer√≠as definidas en el m√©todo
	 * 
	 * @exception GcqsQuerySystemException
	 * @return Si la ejecuci√≥n ha sido satisfactoria
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Ejecuta las quer√≠as definidas en el m√©todo
	 * 
	 * @param nBrowseMode Modo de los cursores resultantes
	 * @exception GcqsQuerySystemException
	 * @return Si la ejecuci√≥n ha sido satisfactoria
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {	
			// preparo el metodo
			prepare(nBrowseMode);
			// ejecuto las querys
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			// Database errors reach the caller as code -1 with the driver's text.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	/**
	 * Ejecuta las quer√≠as definidas en el m√©todo
	 * 
	 * @param strMethod Nombre del m√©todo
	 * @param vArgumentsParam Vector de argumentos
	 * @exception GcqsQuerySystemException
	 * @return Si la ejecuci√≥n ha sido satisfactoria
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Ejecuta las quer√≠as definidas en el m√©todo
	 * 
	 * @param strMethod Nombre del m√©todo
	 * @param vArgumentsParam Vector de argumentos
	 * @param nBrowseMode Modo de los cursores resultantes
	 * @exception GcqsQuerySystemException
	 * @return Si la ejecuci√≥n ha sido satisfactoria
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		// closeStatements also returns a pooled connection and closes any ResultSets from a
		// previous run, since a JDBC ResultSet closes with its statement. prepare then takes a new
		// connection.
		try {	
			// cierro las statements
			closeStatements();
			// Asigno el id de metodo
			strMethodName = strMethod;
			// Asigno los argumentos
			vArguments = vArgumentsParam;
			// preparo el metodo
			prepare(nBrowseMode);
			// ejecuto las querys
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Devuelve los resultados de la ejecuci√≥n de las diversas quer√≠as
	 * 
	 * @return Vector con los resultados
	 */
	public Vector getResults() {
		// The Vector holds open ResultSets, which stay readable only until closeStatements runs.
		return vResultSet;
	}

	/**
	 * Cierra los statements de las queries
	 * 
	 * @exception SQLException en caso de que se produzca alg√∫n error en el cierre
	 */
	public void closeStatements() throws SQLException {
		// strError collects the message of every failed close, so both statements are attempted
		// even if the first one fails.
		strError = new String();
		boolean bError = false;
		// Cierro los statements de las queries
		try {
			if (centralStatement != null)
				centralStatement.close();
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared whether or not close succeeded, so a later call skips this statement.
		centralStatement = null;
		try {
			if (portStatement != null)
				portStatement.close();
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		portStatement = null;
		// Cierro las conexiones
		if (bError || !closeConnections()) {
			// Error al cerrar los cursores
			throw new SQLException(strError);
		}
	}

	/**
	 * Prepara el m√©todo para la ejecuci√≥n de una serie de statements
	 * 
	 * @param nBrowseMode Modo de los cursores resultantes
	 * 
	 * @exception GcqsQuerySystemException Error propio de GCQS
	 * @exception SQLException Error en el acceso a la base de datos
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Compruebo que el n√∫mero de argumentos coincida con el n√∫mero de queries definidas en el m√©todo
		if (vArguments.size() != 2)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		// creo las conexiones con la base de datos
		if (!openConnections())
			throw new SQLException(strError);
		// creo la query de centrales
		String centralQuery = 
            "SELECT " +
            "   FECHA, CENTRAL, COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE, N_COMBUSTIBLE, N_SUMIN, N_UNIDAD_SUMIN, " +
            "   COD_MEDIO_ENT, COD_UNIDAD_ENT, " +
            "   COUNT(*) AS NUM_ENTREGAS, " +
            "   SUM(CANTIDAD) AS CANTIDAD, " +
            "   SUM(HUMEDAD * CANTIDAD) / SUM(DECODE(HUMEDAD, NULL, 0, CANTIDAD)) AS HUMEDAD_SB, " +
            "   SUM(CENIZAS * CANTIDAD) / SUM(DECODE(CENIZAS, NULL, 0, CANTIDAD)) AS CENIZAS_SS, " +
            "   SUM(VOLATILES * CANTIDAD) / SUM(DECODE(VOLATILES, NULL, 0, CANTIDAD)) AS VOLATILES_SS, " +
            "   SUM(AZUFRE * CANTIDAD) / SUM(DECODE(AZUFRE, NULL, 0, CANTIDAD)) AS AZUFRE_SB, " +
            "   SUM(PCI * CANTIDAD) / SUM(DECODE(PCI, NULL, 0, CANTIDAD)) AS PCI, " +
            "   SUM(PCS * CANTIDAD) / SUM(DECODE(PCS, NULL, 0, CANTIDAD)) AS PCS, " +
            "   SUM(IMPORTE) AS IMPORTE " +
            "  FROM " +
            "  ( " +
            "   SELECT " +
            "   ENT.N_ENTREGAS, " +
            "   ENT.COD_VERSION, " +
            "   ENT.FECHA_RECALCULO AS FECHA, " +
            "   BDE_CENTRAL.ID_SECUENCIAL_ELEMENTOS AS CENTRAL, " +
            "   ENT.COD_TIPO_COMBUSTIBLE, " +
            "   ENT.COD_SUBTIPO_COMBUSTIBLE, " +
            "   ENT.N_COMBUSTIBLE, " +
            "   DECODE(ME.COD_TIPO_MARCO, 'EC', ENT.N_SUMIN, " +
            "   (select n_sumin from cencmb_contratos con, cencmb_contratos_comb comb, cencmb_unidad_sumin us " +
            "   where con.n_contratos = comb.n_contratos " +
            "   and comb.n_contratos_comb = us.n_contratos_comb " +
            "   and us.n_unidad_sumin in (select n_unidad_sumin from cencmb_marcos_entrega where n_marcos_entrega = me.n_marco_ant))) AS N_SUMIN, " +
            "   ENT.CANTIDAD_ENT_PAGO AS CANTIDAD, " +
            "   ENT.N_UNIDAD_SUMIN, " +
            "   ENT.COD_MEDIO_ENT, " +
            "   ENT.COD_UNIDAD_ENT, " +
            "   (SELECT RESULTADO FROM CENCMB_CALIDAD_RESULTADOS CAL " +
            "   WHERE ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION " +
            "   AND CAL.COD_PARAMETRO IN (SELECT COD_PARAMETRO_PCI_SB FROM CENCMB_DATOS_NIVEL_AGR WHERE COD_PARAMETRO_PCI_SB IS NOT NULL)) AS PCI, " +
            "   (SELECT RESULTADO FROM CENCMB_CALIDAD_RESULTADOS CAL " +
            "   WHERE ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION " +
            "   AND CAL.COD_PARAMETRO IN (SELECT COD_PARAMETRO_PCS_SB FROM CENCMB_DATOS_NIVEL_AGR WHERE COD_PARAMETRO_PCS_SB IS NOT NULL)) AS PCS, " +
            "   (SELECT RESULTADO FROM CENCMB_CALIDAD_RESULTADOS CAL " +
            "   WHERE ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION " +
            "   AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_CENIZAS_SS' AND COD_EMPRESA = ? )) AS CENIZAS, " +
            "   (SELECT RESULTADO FROM CENCMB_CALIDAD_RESULTADOS CAL " +
            "   WHERE ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION " +
            "   AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_AZUFRE_SB' AND COD_EMPRESA = ? )) AS AZUFRE, " +
            "   (SELECT RESULTADO FROM CENCMB_CALIDAD_RESULTADOS CAL " +
            "   WHERE ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION " +
            "   AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_HUMEDAD_SB' AND COD_EMPRESA = ? )) AS HUMEDAD, " +
            "   (SELECT RESULTADO FROM CENCMB_CALIDAD_RESULTADOS CAL " +
            "   WHERE ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION " +
            "   AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_VOLATILES_SS' AND COD_EMPRESA = ? )) AS VOLATILES, " +
            "   DECODE(ENT.PRECIO_ENT_PAGO, NULL, " +
            "   ((SELECT PRECIO_MEDIO FROM CENCMB_TRANSITOS_DETALLE TR " +
            "   WHERE TR.N_UNIDAD_SUMIN = ENT.N_UNIDAD_SUMIN AND TR.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA AND TO_CHAR(TR.FECHA, 'MM/YYYY') = TO_CHAR(ENT.FECHA_RECALCULO, 'MM/YYYY')) * ENT.CANTIDAD_ENT_PAGO), " +
            "   ENT.PRECIO_ENT_PAGO * ENT.CANTIDAD_ENT_PAGO) AS IMPORTE " +
            "   FROM " +
            "   CENCMB_ENTREGAS ENT, " +
            "   CENCMB_MARCOS_ENTREGA ME, " +
            "   CENBDE_ELEMENTOS BDE_ALMACEN, " +
            "   CENBDE_ELEMENTOS BDE_CENTRAL " +
            "   WHERE " +
            "   ENT.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA " +
            "   AND ME.COD_TIPO_MARCO in (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE in ('CMB_su_frame_type_central','CMB_su_frame_type_between_storages')) " +
            "   AND ENT.FEC_REGUL IS NULL " +
            "   AND ENT.COD_SUBTIPO_COMBUSTIBLE IN (? ) " +
            "   AND FECHA_RECALCULO >= TO_DATE(? , 'YYYY-MM-DD') AND FECHA_RECALCULO < (TO_DATE(? , 'YYYY-MM-DD') + 1) " +
            "   AND ENT.COD_ALMACEN = BDE_ALMACEN.ID_SECUENCIAL_ELEMENTOS " +
            "   AND BDE_ALMACEN.COD_FUNCIONAL_PADRE = BDE_CENTRAL.COD_FUNCIONAL " +
            "   AND ENT.COD_ESTADO IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE IN ('CMB_del_state_delivery_lev','CMB_del_state_delivery_con','CMB_del_state_delivery_nor')) " +
            "   AND ENT.COD_REFERENCIA <> 'MERMA' " +
            "  ) " +
            "  GROUP BY " +
            "   FECHA, CENTRAL, COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE, N_COMBUSTIBLE, N_SUMIN, N_UNIDAD_SUMIN, COD_MEDIO_ENT, COD_UNIDAD_ENT " +
            "  ORDER BY FECHA, CENTRAL, N_UNIDAD_SUMIN";
		// revisamos el lenguaje
		centralQuery = replaceLanguage(centralQuery, "LAN_i18N", strLanguageUser);
		// Each quality column of the query above is a quantity-weighted mean over the deliveries
		// that have a result. A null result drops out of SUM(X * CANTIDAD), and DECODE adds 0 to
		// the divisor for it. Example: 100 at 10, 300 at 20 and 50 with no result give (1000 +
		// 6000) / 400 = 17.5. Each scalar subquery must return at most one row per delivery, or
		// Oracle rejects the query.
		Vector centralArguments = (Vector) vArguments.get(0);
		// compruebo que su n√∫mero de bloques de argumentos coincida con el n√∫mero de argumentos
		if (centralArguments.size() != 4)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		// Tells the catch below which cast was running. It is true while reading the String[], so
		// a ClassCastException there reports code 11. It is false for the String items, which
		// report code 12.
		boolean arrayExpected = false;
		try {
			arrayExpected = false; 
			String centralCompany = (String) centralArguments.get(0);
			arrayExpected = true;
			// An empty array is rejected next because buildPlaceholders(0) returns an empty
			// string, and "IN ()" would not parse.
			String[] centralSubtypes = (String[]) centralArguments.get(1);
			// chequeo que el array no sea vacio
			if (centralSubtypes.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			arrayExpected = false;
			// Both dates are bound as text for TO_DATE(?, 'YYYY-MM-DD'), so they must use that
			// format. The upper limit is midnight of the day after the end date, so the whole end
			// day is included.
			String centralDateFrom = (String) centralArguments.get(2);
			arrayExpected = false;
			String centralDateTo = (String) centralArguments.get(3);
			// preparo el statement de la query
			centralStatement = conndbcencom.prepareStatement(
					replaceLanguage(centralQuery, "IN (? )", "IN (" + buildPlaceholders(centralSubtypes.length) + ")"));
			// Before preparing, the single "IN (? )" in the text was widened to one marker per
			// subtype. It is the only match, because the other IN lists start with a subquery or a
			// literal.
			int centralIndex = 1;
			// Markers are bound in text order. The four company markers inside the quality
			// subqueries come first, then the subtypes, then the two dates. With 3 subtypes,
			// positions 1-4 take the company, 5-7 the subtypes, 8 the date from and 9 the date to.
			for (int i = 0; i < 4; i++)
				centralStatement.setString(centralIndex++, centralCompany);
			for (int i = 0; i < centralSubtypes.length; i++)
				centralStatement.setString(centralIndex++, centralSubtypes[i]);
			centralStatement.setString(centralIndex++, centralDateFrom);
			centralStatement.setString(centralIndex++, centralDateTo);
			// asigno el maximo de filas a devolver por la query
			centralStatement.setMaxRows(0);
		}
		catch (ClassCastException ex) {
			throw new GcqsQuerySystemException((arrayExpected ? 11L : 12L),
											   (arrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
		// creo la query de puertos
		String portQuery = 
			"SELECT " +
			"  FECHA, PUERTO, COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE, N_COMBUSTIBLE, N_SUMIN, N_UNIDAD_SUMIN, " +
			"   COD_MEDIO_ENT, COD_UNIDAD_ENT, " +
			"   COUNT(*) AS NUM_ENTREGAS, " +
			"   SUM(CANTIDAD) AS CANTIDAD, " +
			"   SUM(HUMEDAD * CANTIDAD) / SUM(DECODE(HUMEDAD, NULL, 0, CANTIDAD)) AS HUMEDAD_SB, " +
			"   SUM(CENIZAS * CANTIDAD) / SUM(DECODE(CENIZAS, NULL, 0, CANTIDAD)) AS CENIZAS_SS, " +
			"   SUM(VOLATILES * CANTIDAD) / SUM(DECODE(VOLATILES, NULL, 0, CANTIDAD)) AS VOLATILES_SS, " +
			"   SUM(AZUFRE * CANTIDAD) / SUM(DECODE(AZUFRE, NULL, 0, CANTIDAD)) AS AZUFRE_SB, " +
			"   SUM(PCI * CANTIDAD) / SUM(DECODE(PCI, NULL, 0, CANTIDAD)) AS PCI, " +
			"   SUM(PCS * CANTIDAD) / SUM(DECODE(PCS, NULL, 0, CANTIDAD)) AS PCS, " +
            "   SUM(IMPORTE) AS IMPORTE " +
			"  FROM " +
			"  ( " +
			"   SELECT " +
			"   ENT.N_ENTREGAS, " +
			"   ENT.COD_VERSION, " +
			"   ENT.FECHA_RECALCULO AS FECHA, " +
			"   ENT.COD_ALMACEN AS PUERTO, " +
			"   ENT.COD_TIPO_COMBUSTIBLE, " +
			"   ENT.COD_SUBTIPO_COMBUSTIBLE, " +
			"   ENT.N_COMBUSTIBLE, " +
			"   ENT.N_SUMIN AS N_SUMIN, " +
			"   ENT.CANTIDAD_ENT_PAGO AS CANTIDAD, " +
			"   ENT.N_UNIDAD_SUMIN, " +
			"   ENT.COD_MEDIO_ENT, " +
			"   ENT.COD_UNIDAD_ENT, " +
			"   (SELECT RESULTADO FROM CENCMB_CALIDAD_RESULTADOS CAL " +
			"   WHERE ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION " +
			"   AND CAL.COD_PARAMETRO IN (SELECT COD_PARAMETRO_PCI_SB FROM CENCMB_DATOS_NIVEL_AGR WHERE COD_PARAMETRO_PCI_SB IS NOT NULL)) AS PCI, " +
			"   (SELECT RESULTADO FROM CENCMB_CALIDAD_RESULTADOS CAL " +
			"   WHERE ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION " +
			"   AND CAL.COD_PARAMETRO IN (SELECT COD_PARAMETRO_PCS_SB FROM CENCMB_DATOS_NIVEL_AGR WHERE COD_PARAMETRO_PCS_SB IS NOT NULL)) AS PCS, " +
			"   (SELECT RESULTADO FROM CENCMB_CALIDAD_RESULTADOS CAL " +
			"   WHERE ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION " +
			"   AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_CENIZAS_SS' AND COD_EMPRESA = ? )) AS CENIZAS, " +
			"   (SELECT RESULTADO FROM CENCMB_CALIDAD_RESULTADOS CAL " +
			"   WHERE ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION " +
			"   AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_AZUFRE_SB' AND COD_EMPRESA = ? )) AS AZUFRE, " +
			"   (SELECT RESULTADO FROM CENCMB_CALIDAD_RESULTADOS CAL " +
			"   WHERE ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION " +
			"   AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_HUMEDAD_SB' AND COD_EMPRESA = ? )) AS HUMEDAD, " +
			"   (SELECT RESULTADO FROM CENCMB_CALIDAD_RESULTADOS CAL " +
			"   WHERE ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION " +
			"   AND CAL.COD_PARAMETRO IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'PARAM_CALIDAD_VOLATILES_SS' AND COD_EMPRESA = ? )) AS VOLATILES, " +
			"   DECODE(ENT.PRECIO_ENT_PAGO, NULL, " +
			"   ((SELECT PRECIO_PUERTO FROM CENCMB_TRANSITOS TR " +
			"   WHERE TR.N_UNIDAD_SUMIN = ENT.N_UNIDAD_SUMIN AND TO_CHAR(TR.FECHA, 'MM/YYYY') = TO_CHAR(ENT.FECHA_RECALCULO, 'MM/YYYY')) * ENT.CANTIDAD_ENT_PAGO), " +
			"   ENT.PRECIO_ENT_PAGO * ENT.CANTIDAD_ENT_PAGO) AS IMPORTE " +
			"   FROM " +
			"   CENCMB_ENTREGAS ENT, " +
			"   CENCMB_MARCOS_ENTREGA ME " +
			"   WHERE " +
			"   ENT.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA " +
			"   AND ME.COD_TIPO_MARCO IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE IN ('CMB_su_frame_type_intermediate')) " +
			"   AND ENT.FEC_REGUL IS NULL " +
			"   AND ENT.COD_SUBTIPO_COMBUSTIBLE IN (? ) " +
			"   AND ENT.FECHA_RECALCULO >= TO_DATE(? , 'YYYY-MM-DD') AND ENT.FECHA_RECALCULO < (TO_DATE(? , 'YYYY-MM-DD') + 1) " +
			"   AND ENT.COD_REFERENCIA <> 'MERMA' " +
			"  ) " +
			"  GROUP BY " +
			"   FECHA, PUERTO, COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE, N_COMBUSTIBLE, N_SUMIN, N_UNIDAD_SUMIN," +
            "COD_MEDIO_ENT, COD_UNIDAD_ENT " +
			"  ORDER BY " +
			"   FECHA, PUERTO, COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE, N_COMBUSTIBLE, N_UNIDAD_SUMIN";
		// revisamos el lenguaje
		portQuery = replaceLanguage(portQuery, "LAN_i18N", strLanguageUser);
		// The port block uses the same four-item layout and binding order as the central block.
		// Here the price fallback reads CENCMB_TRANSITOS by supply unit and month only, without
		// filtering on the delivery frame.
		Vector portArguments = (Vector) vArguments.get(1);
		// compruebo que su n√∫mero de bloques de argumentos coincida con el n√∫mero de argumentos
		if (portArguments.size() != 4)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		boolean portArrayExpected = false;
		try {
			portArrayExpected = false; 
			String portCompany = (String) portArguments.get(0);
			portArrayExpected = true;
			String[] portSubtypes = (String[]) portArguments.get(1);
			// chequeo que el array no sea vacio
			if (portSubtypes.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			portArrayExpected = false;
			String portDateFrom = (String) portArguments.get(2);
			portArrayExpected = false;
			String portDateTo = (String) portArguments.get(3);
			// preparo el statement de la query
			portStatement = conndbcencom.prepareStatement(
					replaceLanguage(portQuery, "IN (? )", "IN (" + buildPlaceholders(portSubtypes.length) + ")"));
			int portIndex = 1;
			for (int i = 0; i < 4; i++)
				portStatement.setString(portIndex++, portCompany);
			for (int i = 0; i < portSubtypes.length; i++)
				portStatement.setString(portIndex++, portSubtypes[i]);
			portStatement.setString(portIndex++, portDateFrom);
			portStatement.setString(portIndex++, portDateTo);
			// asigno el maximo de filas a devolver por la query
			portStatement.setMaxRows(0);
		}
		catch (ClassCastException ex) {
			throw new GcqsQuerySystemException((portArrayExpected ? 11L : 12L),
											   (portArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}

	}

	/**
	 * Reemplaza todas las apariciones de un patron por otro
	 * @param aInput Cadena de entrada
	 * @param aOldPattern Patron a sustituir
	 * @param aNewPattern Patron por el que se sustituye
	 * @return Cadena con los patrones sustituidos
	 */
	public static String  replaceLanguage( String aInput, String aOldPattern, String aNewPattern) {
	  // An empty pattern must return early. indexOf with an empty pattern matches at startIdx
	  // itself, so startIdx would never advance and the loop would not end.
	  if ( aOldPattern.equals("") ) {
	    return aInput;
	  }
	  StringBuffer result = new StringBuffer();
	  //startIdx and idxOld delimit various chunks of aInput; these
	  //chunks always end where aOldPattern begins
	  int startIdx = 0;
	  int idxOld = 0;
	  // Matches are replaced left to right without overlap, and the inserted text is never
	  // rescanned. Example: pattern "aa" with replacement "b" turns "aaa" into "ba".
	  while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
	    //grab a part of aInput which does not include aOldPattern
	    result.append( aInput.substring(startIdx, idxOld) );
	    // add aNewPattern to take place of aOldPattern
	    result.append( aNewPattern );
	    //reset the startIdx to just after the current match, to see
	    //if there are any further matches
	    startIdx = idxOld + aOldPattern.length();
	  }
	  //the final chunk will go to the end of aInput
	  result.append( aInput.substring(startIdx) );
	  return result.toString();
	}

	/**
	 * Genera una lista de marcadores de parametro separados por comas
	 * @param nCount Numero de marcadores
	 * @return Cadena con los marcadores
	 */
	private static String buildPlaceholders(int nCount) {
		// Example: 3 gives "?, ?, ?" and 0 gives an empty string.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < nCount; i++) {
			if (i > 0)
				sb.append(", ");
			sb.append("?");
		}
		return sb.toString();
	}
	
	/**
	 * Abre las conexiones de base de datos necesarias
	 * 
	 * @return Si la operaci√≥n ha sido satisfactoria
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		// A pooled connection is taken only when none was supplied externally and none is held
		// already, so repeated prepare calls reuse it.
		if (!bSetConnection) {
			try {
				// si estan establecidas, no las toco
				if (conndbcencom == null)
					// obtengo las conexiones con la base de datos
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_COMPRAS_ODIM_METHOD");
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Cierra las conexiones de base de datos abiertas
	 * 
	 * @return Si la operaci√≥n ha sido satisfactoria
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			// libero las conexiones con la base de datos
			try {
				// libero las conexiones con la base de datos
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_COMPRAS_ODIM_METHOD", conndbcencom);
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// anulo los handles de conexion
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * Ejecuta todas las querys del metodo
	 * Y devuelve el array de registros
	 * 
	 * @return Si la operacion ha sido satisfactoria
	 * @exception GcqsQuerySystemException - Error propio de GCQS
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		// The central query runs first. If either query fails, vResultSet keeps its previous
		// value. The positions 0 and 1 and the names stored here must match what getResultSet
		// looks up. Failures that are not SQL errors, such as statements never prepared, surface
		// as code -2.
		try {
			// Creo un vector para guardar el resultado de las sentencias
			Vector resultSets = new Vector(2);
			// creo un vector interno para la query
			Vector centralResult = new Vector(2);
			// guardo el nombre de la query
			centralResult.add(0, "CENCMB_COMPRAS_CENTRAL_US_QUERY");
			// ejecuto la query
			centralResult.add(1, centralStatement.executeQuery());
			resultSets.add(0, centralResult);
			// creo un vector interno para la query
			Vector portResult = new Vector(2);
			// guardo el nombre de la query
			portResult.add(0, "CENCMB_COMPRAS_PUERTO_US_QUERY");
			// ejecuto la query
			portResult.add(1, portStatement.executeQuery());
			resultSets.add(1, portResult);
			// inserto el resultado de todas las sentencias
			vResultSet = resultSets;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
		return true;
	}
}
