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

/************************************************************************************
* This class can be used only by the Gcqs and it is the link to some methods that
* can be performed in dtabase tables. This class offers the current methods:
* - init: must be called before calling to execute method.
* - setConnection: sets a preopen database connection to be used for the data layer.
* - getResultSet: returns the ResultSet for each query included in this QS file.
* - execute: returns true if all the querys were executed successfull else it
*            raises an exception.
* - closeStatements: finalize the statements.
* - getmaxnumberofrecords: retrieve the maximum number of records fethced by the queries
* - getResults: returns the result sets returned by the query obect.
*
************************************************************************************/

public class CENCMB_INIT_COMB_CONTRACT_PRICE_SP implements IExecutorMethod {

	//variables comunes
	private		String		strError				= null;
	private		String		strMethodName			= null;
	/**
	 * One Vector per query, in the order 0 to 7 used throughout this class. prepare requires
	 * exactly eight blocks, and executeQuerys checks each block's size again before binding.
	 */
	private		Vector		vArguments				= null;
	/**
	 * Null until the first successful executeQuerys. After that it holds eight two-element
	 * Vectors, each with the query name at index 0 and its ResultSet at index 1.
	 */
	private		Vector		vResultSet				= null;
	/**
	 * True once a caller supplies a connection through setConnection. From then on the pool is
	 * never asked for or given back a connection, so the caller must close it.
	 */
	private		boolean		bSetConnection			= false;
	/**
	 * Kept upper-cased by init, so a null language passed to init throws NullPointerException
	 * there.
	 */
	private		String		strLanguageUser			= null;

	//variables que contienen los statements
	private		PreparedStatement		psTcb	= null;
	/**
	 * Each statement belongs to one query, in the same order as the argument blocks and result
	 * entries. prepare creates them, and closeStatements closes and nulls them.
	 */
	private		PreparedStatement		psGeneralData	= null;
	private		PreparedStatement		psAvailableFuel	= null;
	private		PreparedStatement		psIncludedFuelUnit	= null;
	private		PreparedStatement		psPriceSp	= null;
	private		PreparedStatement		psCurrency	= null;
	private		PreparedStatement		psStorageList	= null;
	private		PreparedStatement		psContractTypes	= null;

	//variable que contiene un apuntador a la pool
	private 	Pool		refPool					= Pool.getInstance();

	//variables que contienen la conexion a la db.
	private		Connection	conndbcencom	= null;


    /********************************************************************************
    * in this method the attributes of this object will be assigned.
    * <br><b>Observations:</b><br>
    * must be executed immediately after to create this object, or each time before
    * calling to execute.
    * @param strMethod		method name
    * @param vArgumentValues	arguments for each query
    * @param lUserId		user id
    * @param strUserName	name of the user
    * @param lProfileId		profile of the user
    * @param strLanguage 	language of the user
    * @param strCountry		country of the user
    ********************************************************************************/
    public void init(String strMethod, Vector vArgumentValues, long lUserId,
    	String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
    	//método
    	this.strMethodName = strMethod;

    	//idioma
    	this.strLanguageUser = strLanguage.toUpperCase();

    	//argumentos
    	this.vArguments = vArgumentValues;
    }


    /*******************************************************************************
    * metodo que permite setear la conexión que se utilizará para la capa de datos
    * <br><b>Observaciones:</b><br>
    * En este caso, el metodo closeConnections no cerrara la conexión.
    * @param	conn		conexión previamente abierta a la base de datos.
    *******************************************************************************/
    public void setConnection(Connection conn) {
    	// A null connection is ignored and leaves the current state untouched.
    	if (conn != null) {
			// On the first call bSetConnection is still false here, so a connection already taken
			// from the pool is returned before it is replaced. On later calls this does nothing,
			// and the previous caller connection is simply dropped from this object.
			closeConnections();
    		this.conndbcencom = conn;
    		this.bSetConnection = true;
    	}
    }


    /********************************************************************************
    * retrieve in a vector the max number of record for each query, in the same order
    * they are returned by the result set object, so each element from this vector must
    * be an Integer value.
    * @return 	Vector
    ********************************************************************************/
    public Vector getMaxNumberOfRecords() {

    	//vector con el máximo de registros de cada query (0 = sin límite)
    	Vector vMaxNumberOfRecords = new Vector(8);

		// se agregan los máximos de cada query
		vMaxNumberOfRecords.add(0, new Integer(0)); // -- CENCMB_TABLE_TCB_QUERY
		// Each index must match the position of the same query in getResultSet and executeQuerys.
		// 0 means no row limit, matching setMaxRows(0) in prepare.
		vMaxNumberOfRecords.add(1, new Integer(0)); // -- CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY
		vMaxNumberOfRecords.add(2, new Integer(0)); // -- CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY
		vMaxNumberOfRecords.add(3, new Integer(0)); // -- CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_UNIT_QUERY
		vMaxNumberOfRecords.add(4, new Integer(0)); // -- CENCMB_GET_COMB_CONTRACT_PRICE_SP_QUERY
		vMaxNumberOfRecords.add(5, new Integer(0)); // -- CENCMB_GET_CONTRACT_CURRENCY_QUERY
		vMaxNumberOfRecords.add(6, new Integer(0)); // -- CENCMB_GET_COMB_CONTRACT_STORAGE_LIST_QUERY
		vMaxNumberOfRecords.add(7, new Integer(0)); // -- CENCMB_TIPOS_CONTRATOS_QUERY

		//retorna
		return vMaxNumberOfRecords;
    }


    /********************************************************************************
    * get the ResultSet object for the query name specified.
    * @param	strQueryName		The name of the query found in the QS file
    * @return 	java.sql.ResultSet
    * @exception 	NameNotFoundException		When strQueryName can not be found
    *							in the list of querys of this QS file.
    ********************************************************************************/
    public ResultSet getResultSet(String strQueryName)
    	throws NameNotFoundException {

    	// vResultSet is null until execute has succeeded, so calling this earlier throws
    	// NullPointerException, as does a null query name.
    	if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY")){
    		// resultset referente a CENCMB_TABLE_TCB_QUERY
    		return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    	}

    	if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY")){
    		// resultset referente a CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY
    		return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    	}

    	if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY")){
    		// resultset referente a CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY
    		return (ResultSet)((Vector)vResultSet.get(2)).get(1);
    	}

    	if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_UNIT_QUERY")){
    		// resultset referente a CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_UNIT_QUERY
    		return (ResultSet)((Vector)vResultSet.get(3)).get(1);
    	}

    	if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_PRICE_SP_QUERY")){
    		// resultset referente a CENCMB_GET_COMB_CONTRACT_PRICE_SP_QUERY
    		return (ResultSet)((Vector)vResultSet.get(4)).get(1);
    	}

    	if (strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY")){
    		// resultset referente a CENCMB_GET_CONTRACT_CURRENCY_QUERY
    		return (ResultSet)((Vector)vResultSet.get(5)).get(1);
    	}

    	if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_STORAGE_LIST_QUERY")){
    		// resultset referente a CENCMB_GET_COMB_CONTRACT_STORAGE_LIST_QUERY
    		return (ResultSet)((Vector)vResultSet.get(6)).get(1);
    	}

    	if (strQueryName.equals("CENCMB_TIPOS_CONTRATOS_QUERY")){
    		// resultset referente a CENCMB_TIPOS_CONTRATOS_QUERY
    		return (ResultSet)((Vector)vResultSet.get(7)).get(1);
    	}

		// Reached only for names outside the eight queries of this class, with 13 as the error
		// code.
		throw new NameNotFoundException(13L, strQueryName);
    }


	/**************************************************************************************
	* execute the given querys and return true if all were executed OK
	* @return		true when the querys have been correctly executed else false.
	* @exception	GcqsQuerySystemException	raised when a error has been produced during
	*						the execution time.
	**************************************************************************************/
	public boolean execute()
		throws GcqsQuerySystemException {

		// se ejecuta con acceso forward por defecto
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	/**************************************************************************************
	* execute the given querys and return true if all were executed OK
	* @return		true when the querys have been correctly executed else false.
	* @exception	GcqsQuerySystemException	raised when a error has been produced during
	*						the execution time.
	**************************************************************************************/
	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException {

		// Statements are prepared anew on every call. Unlike the overload that takes a method
		// name, this one does not call closeStatements first.
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			// Every SQLException from preparing or running the queries is reported as code -1 with
			// the driver's text.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	/**************************************************************************************
	* pemite reemplazar el método y los argumentos configurados anteriormente y
	* ejecutar los querys
	* @param	strMethod	method name
	* @param	vArgumentsParam	arguments for each query
	* @exception	GcqsQuerySystemException	raised when a error has been produced during
	*						the execution time.
	**************************************************************************************/
	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException {

		// se ejecuta con acceso forward por defecto
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	/**************************************************************************************
	* pemite reemplazar el método y los argumentos configurados anteriormente y
	* ejecutar los querys. Se puede especificar el tipo de acceso (forward/backward)
	* @param	strMethod	method name
	* @param	vArgumentsParam	arguments for each query
	* @exception	GcqsQuerySystemException	raised when a error has been produced during
	*						the execution time.
	**************************************************************************************/
	public boolean execute(	String	strMethod,
							Vector	vArgumentsParam,
							int		nBrowseMode)
		throws GcqsQuerySystemException{

		// closeStatements also gives back a pool connection, so prepare has to run after it to
		// take a fresh one.
		try {
			//cerrar statements
			closeStatements();

			//seteo de método y argumentos
			strMethodName = strMethod;
			// The new arguments are stored before prepare, so the eight-block check is made
			// against vArgumentsParam.
			vArguments = vArgumentsParam;

			//abrir statements
			prepare(nBrowseMode);

			// If any query fails, vResultSet keeps the value it had before this call.
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	/***************************************************************************
	* retrieve the java.sql.ResultSet of each query in a Vector.
	* @return vResultSet
	***************************************************************************/
	public Vector getResults() {

		// Returns the field itself, not a copy, and returns null before the first successful
		// execute.
		return vResultSet;
	}


	/*******************************************************************************
	* este metodo cierra todos los statements
	*******************************************************************************/
	public void closeStatements()
		throws SQLException {

		// Every failing close adds its message here, so one bad statement does not stop the others
		// from being closed.
		strError = new String();
		boolean bError = false;

		//cierra el statement de tabla tcb
		try {

			// cierra recurso
			if (psTcb != null){
				psTcb.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		} // catch
		// The field is nulled even when close failed, so a later call never tries the same
		// statement again.
		psTcb = null;

		//cierra el statement de general data
		try {

			// cierra recurso
			if (psGeneralData != null){
				psGeneralData.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		} // catch
		psGeneralData = null;

		//cierra el statement de available fuel
		try {

			// cierra recurso
			if (psAvailableFuel != null){
				psAvailableFuel.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		} // catch
		psAvailableFuel = null;

		//cierra el statement de included fuel unit
		try {

			// cierra recurso
			if (psIncludedFuelUnit != null){
				psIncludedFuelUnit.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		} // catch
		psIncludedFuelUnit = null;

		//cierra el statement de price sp
		try {

			// cierra recurso
			if (psPriceSp != null){
				psPriceSp.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		} // catch
		psPriceSp = null;

		//cierra el statement de currency
		try {

			// cierra recurso
			if (psCurrency != null){
				psCurrency.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		} // catch
		psCurrency = null;

		//cierra el statement de storage list
		try {

			// cierra recurso
			if (psStorageList != null){
				psStorageList.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		} // catch
		psStorageList = null;

		//cierra el statement de contract types
		try {

			// cierra recurso
			if (psContractTypes != null){
				psContractTypes.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		} // catch
		psContractTypes = null;

		// Throwing here skips closeConnections, so a pool connection stays held whenever a
		// statement failed to close. If the connection release fails instead, the message thrown
		// holds only that error, because closeConnections resets strError.
		if (bError)
			throw new SQLException(strError);

		//cerrar conexión
		if (closeConnections())
			return; //OK
		else
			throw new SQLException(strError);
	}


	/*******************************************************************************
	* método q crea los statements de todas las querys contenidas en el qs file.
	* @exception SQLException
	*******************************************************************************/
	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException {

		// se valida numero de argumentos
		if ( vArguments.size() != 8 ){
			// Code 6 is raised before openConnections, so a wrong block count never takes a pool
			// connection.
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		//abre conexiones
		if (!openConnections())
			throw new SQLException(strError);

		// cadena de sql referente a la query CENCMB_TABLE_TCB_QUERY
		String sQueryToken0 = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";

		// reemplaza el idioma
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		// prepara el statement con el query
		psTcb = conndbcencom.prepareStatement( sQueryToken0, nBrowseMode, 1007 ); // solo lectura

		//se coloca límite de registros
		psTcb.setMaxRows( 0 );


		// cadena de sql referente a la query CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY
		String sQueryToken1 = "SELECT   CENCMB_CONTRATOS.N_CONTRATOS ,   CENCMB_CONTRATOS.COD_CONTRATO,   CENCMB_CONTRATOS.DES_CONTRATO,   CENCMB_CONTRATOS.FEC_FIRMA ,   CENCMB_CONTRATOS.COD_TIPO_CONTRATO ,   CENCMB_CONTRATOS.COD_PRETIPO_CONTRATO,   CENCMB_CONTRATOS.COD_ESTADO ,   CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE ,   CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA ,   CENCMB_CONTRATOS.RENOVACION ,   CENCMB_CONTRATOS.NUM_RENOV ,   CENCMB_CONTRATOS.FEC_PRIM_VIGEN ,   CENCMB_CONTRATOS.N_SUMIN ,   CENCMB_CONTRATOS.PUNTO_ENTREGA ,   CENCMB_CONTRATOS.COD_TIPO_COMBUSTIBLE ,   CENCMB_CONTRATOS.OPTIMIST_LOCK ,   CENCMB_CONTRATOS.VAR_ENTREGAS ,   CENCMB_CONTRATOS.VAR_PRECIOS ,   DECODE    ((SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET    WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND ENT.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB    AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS), 0, 0,    (SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET, CENCMB_CONT_COMB_PRECIOS PREC    WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND ENT.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS AND    ENT_DET.N_CONT_ENT_DETALLE = PREC.N_CONT_ENT_DETALLE AND (PREC.COD_FORMULA IS NOT NULL OR PREC.VALOR IS NOT NULL)), 1, 0) AS VAR_PRECIOS_BY_DEL,   DECODE    ((SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_COMB_PRECIOS PREC WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND    PREC.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB AND (PREC.N_CONT_ENT_DETALLE IS NULL)), 0, 0, 1) AS EXISTS_PRICES_WITHOUT_DEL,   CENCMB_CONTRATOS.VAR_PAGOS ,   CENCMB_CONTRATOS.VAR_CALIDAD ,   CENCMB_CONTRATOS.VAR_SOLICITUDES ,   CENCMB_CONTRATOS.VAR_CANTIDAD ,   CENCMB_CONTRATOS.FECHA_ADJUDICACION,   CENCMB_CONTRATOS.CANT_MAXIMA,   CENCMB_CONTRATOS.COD_UNIDAD,   CENCMB_CONTRATOS.URL_CC_PDF,   DECODE(NVL(TRIM(CENCMB_CONTRATOS.OBSERVACIONES),''), '', 0, 1) AS VAR_OBSERVACIONES,   ( SELECT COUNT ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS ) FROM CENCMB_CONCEPTOS_MARCO    WHERE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS=CENCMB_CONTRATOS.N_CONTRATOS ) ) AS N_MARCOS_ASOCIADOS,   (SELECT ALM.COD_ALMACEN FROM CENCMB_CONT_COMB_ALMAC ALM   WHERE CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'SUM' AND ALM.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS) AS COD_ALMACEN,   CENCMB_CONTRATOS.TIPO_GESTION,   (SELECT MAX(ALMAC.COD_ALMACEN) FROM CENCMB_CONT_COMB_ALMAC ALMAC WHERE ALMAC.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS) AS COD_ALMAC_UNIT,   CENCMB_CONTRATOS.LIST_EMP_INF   FROM   CENCMB_CONTRATOS   WHERE   CENCMB_CONTRATOS.N_CONTRATOS = ?";

		// reemplaza el idioma
		sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);

		// prepara el statement con el query
		psGeneralData = conndbcencom.prepareStatement( sQueryToken1, nBrowseMode, 1007 ); // solo lectura

		//se coloca límite de registros
		psGeneralData.setMaxRows( 0 );


		// cadena de sql referente a la query CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY
		String sQueryToken2 = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";

		// reemplaza el idioma
		sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);

		// prepara el statement con el query
		psAvailableFuel = conndbcencom.prepareStatement( sQueryToken2, nBrowseMode, 1007 ); // solo lectura

		//se coloca límite de registros
		psAvailableFuel.setMaxRows( 0 );


		// cadena de sql referente a la query CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_UNIT_QUERY
		String sQueryToken3 = "SELECT DISTINCT CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ,   CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE ,   CENCMB_CONTRATOS_COMB.COD_MEDIO_ENT ,   CENCMB_CONTRATOS_COMB.COMPLETO_PRECIOS ,   DECODE    ((SELECT COUNT(*) FROM CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET    WHERE ENT.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS), 0, 0,    (SELECT COUNT(*) FROM CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET, CENCMB_CONT_COMB_PRECIOS PREC    WHERE ENT.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS AND    ENT_DET.N_CONT_ENT_DETALLE = PREC.N_CONT_ENT_DETALLE AND (PREC.COD_FORMULA IS NOT NULL OR PREC.VALOR IS NOT NULL)), 1, 0) AS COMPLETO_PREC_BY_DEL,   CENCMB_CONTRATOS_COMB.COMPLETO_ENTREGAS ,   CENCMB_CONTRATOS_COMB.COMPLETO_CALIDAD ,   CENCMB_CONTRATOS_COMB.COMPLETO_PAGOS ,   CENCMB_CONTRATOS_COMB.COMPLETO_CANTIDAD ,   CENCMB_CONTRATOS_COMB.COD_TIPO_PRECIO ,   CENCMB_CONTRATOS_COMB.COD_COND_TEMPORAL ,   CENCMB_CONTRATOS_COMB.N_MONEDA ,   CENCMB_CONTRATOS_COMB.DEFIN_LOTE ,   CENCMB_CONTRATOS_COMB.COD_PERIODO_CAL ,   CENCMB_CONTRATOS_COMB.NUM_MIN_ENT_PEN_LOTE ,   CENCMB_CONTRATOS_COMB.NUM_MAX_RECH_LOTE ,   CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL ,   CENCMB_CONTRATOS_COMB.COD_MAGNITUD ,   CENCMB_CONTRATOS_COMB.COD_PERIODO_PRE ,   CENCMB_CONTRATOS_COMB.COD_UNIDAD ,   CENCMB_CONTRATOS_COMB.NUM_ENTRADAS ,   CENCMB_CONTRATOS_COMB.INCOTERM ,   CENCMB_CONTRATOS_COMB.FRANQUICIA,   CENCMB_CONTRATOS_COMB.COD_AGRUP_ENT_PAGOS ,   CENCMB_CONTRATOS_COMB.OPTIMIST_LOCK ,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO ,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE ,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE ,   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON ,   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT ,   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON ,   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT ,   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON ,   CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE ,   CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA ,   CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR   FROM CENCMB_CONTRATOS , CENCMB_CONTRATOS_COMB , CENBDT_V_SUBTIPO_COMBUSTIBLE , CENBDT_V_COMBUSTIBLES , CENCMB_DATOS_NIVEL_AGR , CENBDT_V_TIPO_COMBUSTIBLE ,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   AND CENCMB_CONTRATOS.N_CONTRATOS = ?   AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS   AND CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE   AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE   AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE   AND ( ( CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION= 1    AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE )   \t OR ( CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2   \t AND CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE= CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE ) )   AND NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA , ? )=?   AND NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA , ? )=?   AND ((NOT (? = -1) AND (CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR = ? OR CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR IS NULL))    OR (? =-1))";

		// reemplaza el idioma
		sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);

		// prepara el statement con el query
		psIncludedFuelUnit = conndbcencom.prepareStatement( sQueryToken3, nBrowseMode, 1007 ); // solo lectura

		//se coloca límite de registros
		psIncludedFuelUnit.setMaxRows( 0 );


		// cadena de sql referente a la query CENCMB_GET_COMB_CONTRACT_PRICE_SP_QUERY
		String sQueryToken4 = "SELECT   \t\tCENCMB_CONT_COMB_PRECIOS.N_CONT_COMB_PRECIOS,   \t\tCENCMB_CONT_COMB_PRECIOS.N_CONTRATOS_COMB,   \t\tCENCMB_CONT_COMB_PRECIOS.FEC_DESDE,   \t\tCENCMB_CONT_COMB_PRECIOS.FEC_HASTA,   \t\tCENCMB_CONT_COMB_PRECIOS.VALOR,   \t DECODE (CENCMB_CONT_COMB_PRECIOS.COD_FORMULA, NULL,    CENCMB_CONT_COMB_PRECIOS.ID_PLANTILLA,    CENCMB_CONT_COMB_PRECIOS.COD_FORMULA) AS COD_FORMULA,   \t\tCENCMB_CONT_COMB_PRECIOS.OPTIMIST_LOCK,   \t\tCENCMB_CONT_COMB_PRECIOS.PREC_FIJO,   \t\tCENCMB_CONT_COMB_PRECIOS.N_CONT_ENT_DETALLE,    CENCMB_CONT_COMB_PRECIOS.NOMBRE_PRECIO,    CENCMB_CONT_COMB_PRECIOS.CANTIDAD,    CENCMB_CONT_COMB_PRECIOS.IMPORTE   FROM   \t CENCMB_CONTRATOS,   \t CENCMB_CONTRATOS_COMB,   \t CENCMB_CONT_COMB_PRECIOS   WHERE   \t CENCMB_CONTRATOS.N_CONTRATOS = ?   \t AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS   \t AND CENCMB_CONT_COMB_PRECIOS.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB";

		// reemplaza el idioma
		sQueryToken4 = replaceLanguage(sQueryToken4, "LAN_i18N", strLanguageUser);

		// prepara el statement con el query
		psPriceSp = conndbcencom.prepareStatement( sQueryToken4, nBrowseMode, 1007 ); // solo lectura

		//se coloca límite de registros
		psPriceSp.setMaxRows( 0 );


		// cadena de sql referente a la query CENCMB_GET_CONTRACT_CURRENCY_QUERY
		String sQueryToken5 = "SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE FROM CENBDT_V_MONEDAS";

		// reemplaza el idioma
		sQueryToken5 = replaceLanguage(sQueryToken5, "LAN_i18N", strLanguageUser);

		// prepara el statement con el query
		psCurrency = conndbcencom.prepareStatement( sQueryToken5, nBrowseMode, 1007 ); // solo lectura

		//se coloca límite de registros
		psCurrency.setMaxRows( 0 );


		// cadena de sql referente a la query CENCMB_GET_COMB_CONTRACT_STORAGE_LIST_QUERY
		String sQueryToken6 = "SELECT \tCENCMB_CONT_COMB_ALMAC.N_CONT_COMB_ALMAC,  CENCMB_CONT_COMB_ALMAC.COD_ALMACEN,   CENCMB_CONT_COMB_ALMAC.OPTIMIST_LOCK FROM  CENCMB_CONTRATOS, CENCMB_CONT_COMB_ALMAC WHERE CENCMB_CONTRATOS.N_CONTRATOS = ? AND \t  CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONT_COMB_ALMAC.N_CONTRATOS";

		// reemplaza el idioma
		sQueryToken6 = replaceLanguage(sQueryToken6, "LAN_i18N", strLanguageUser);

		// prepara el statement con el query
		psStorageList = conndbcencom.prepareStatement( sQueryToken6, nBrowseMode, 1007 ); // solo lectura

		//se coloca límite de registros
		psStorageList.setMaxRows( 0 );


		// cadena de sql referente a la query CENCMB_TIPOS_CONTRATOS_QUERY
		String sQueryToken7 = "SELECT * FROM CENCMB_TIPOS_CONTRATOS";

		// reemplaza el idioma
		sQueryToken7 = replaceLanguage(sQueryToken7, "LAN_i18N", strLanguageUser);

		// prepara el statement con el query
		psContractTypes = conndbcencom.prepareStatement( sQueryToken7, nBrowseMode, 1007 ); // solo lectura

		//se coloca límite de registros
		psContractTypes.setMaxRows( 0 );

	}


    /**
     * Replace the language key for the user language
     *
     * @param  aInput   String to make replacements in
     * @param  aOldPattern old key or pattern
     * @param  aNewPattern replacement pattern
     * @return          The string where the modifications where made.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
       // Without this guard indexOf("") would match at every position, startIdx would never
       // advance and the loop would not end.
       if (aOldPattern.equals("")) {
         return aInput;
       }
       StringBuffer result = new StringBuffer();
       int startIdx = 0;
       int idxOld = 0;
       // Scanning resumes after each match, so the replacement text is never searched again. For
       // example, "A LAN_i18N B LAN_i18N" with "ES" becomes "A ES B ES".
       while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
          result.append( aInput.substring( startIdx, idxOld ) );
          result.append( aNewPattern );


          startIdx = idxOld + aOldPattern.length();
       }
       // Appends the tail after the last match, or the whole input when nothing matched.
       result.append( aInput.substring(startIdx) );
       return result.toString();
    }


    /*******************************************************************************
    * este método obtiene la conexión por defecto desde la pool
    *******************************************************************************/
    private boolean openConnections() {

    	// Returns false rather than throwing; prepare turns that into an SQLException carrying
    	// strError.
    	boolean bOk = true;
    	strError = new String();
    	// A caller connection, or one already taken from the pool, is used as it is.
    	if (!bSetConnection) {

	    	//seteo de conexiones por defecto
	    	try {
	    		//CENCMB_INIT_COMB_CONTRACT_PRICE_SP - Select connection dbcencom
	    		if (conndbcencom == null)
	    			conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_COMB_CONTRACT_PRICE_SP");
	    	} catch (Exception excp) {
	    		// Any exception from the pool is recorded here, including unchecked ones.
	    		strError += "Msg="+excp.getMessage()+"\r\n";
	    		bOk = false;
	    	}//catch
    	}//bSetConnection
    	return bOk;
    } //openConnections


    /*******************************************************************************
    * metodo que libera la conexión existente
    *******************************************************************************/
    private boolean closeConnections() {

    	// With a caller connection this does nothing and returns true, leaving that connection
    	// open.
    	boolean bOk = true;
    	// Resets strError, so messages gathered earlier by closeStatements are discarded once this
    	// runs.
    	strError = new String();
    	if (!bSetConnection) {

	    	//libera conexiones
	    	try{
	    		//CENCMB_INIT_COMB_CONTRACT_PRICE_SP - Free connection dbcencom
	    		if (conndbcencom != null)
	    		refPool.freeConnection("dbcencom", "CENCMB_INIT_COMB_CONTRACT_PRICE_SP", conndbcencom);
	    	} catch (Exception excp) {
	    		strError += "Msg="+excp.getMessage()+"\r\n";
	    		bOk = false;
	    	}
	    	// Nulled even when freeConnection failed, so the next openConnections asks the pool
	    	// for a new connection.
	    	conndbcencom = null;
    	}//bSetConnection
    	return bOk;

    } //closeConnections


    /**************************************************************************************
    * este metodo setea el valor del argumento y ejecuta el execute de cada query del qs
    *
    * @return 	boolean	when all the querys has been executed without error.
    * @exception 	GcqsQuerySystemException  When other error has been produced.
    **************************************************************************************/
	private boolean executeQuerys()
		throws GcqsQuerySystemException {

    	// Results are built in a local Vector and published to vResultSet only after all eight
    	// queries succeed.
    	try {
    		//inicializa el vector de resulset
    		Vector vResultSetAux = new Vector(8);

			//se crea un vector que contendrá cada resultset y su identificador basado
			//en el nombre de la query
			Vector vResultSetQuery = null;

			//se obtiene los valores de los parametros para el caso de la query : CENCMB_TABLE_TCB_QUERY
			Vector vQueryArgument = ( Vector )vArguments.get( 0 );

			//se valida numero de argumentos
			if ( vQueryArgument.size() != 1 ){
				// Code 1 means the block for one query has the wrong number of values. The TCB
				// block carries only the language, which fills both placeholders.
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			//si las condiciones son correctos se setea los valores a la query
			//cod_idioma 			psTcb[ 0 ]
			psTcb.setString( 1 , ( String )vQueryArgument.get( 0 ) );
			//cod_idioma 			psTcb[ 0 ]
			psTcb.setString( 2 , ( String )vQueryArgument.get( 0 ) );

			//se crea el resultset para esta query
			vResultSetQuery = new Vector(2);
			//se agrega el nombre de la query
			vResultSetQuery.add(0, "CENCMB_TABLE_TCB_QUERY");
			//se agrega el ResultSet
			vResultSetQuery.add(1, psTcb.executeQuery() );

			//se agrega el vector del resultset al vector de resultsets
			vResultSetAux.add(0, vResultSetQuery);

			//se obtiene los valores de los parametros para el caso de la query : CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY
			Vector vQueryArgument1 = ( Vector )vArguments.get( 1 );

			//se valida numero de argumentos
			if ( vQueryArgument1.size() != 1 ){
				// The contract number arrives as a String, is parsed with Double and is then
				// truncated to long: "42.9" binds 42 and "1e3" binds 1000. Above 2^53 precision is
				// lost, and values past the long range become Long.MIN_VALUE or Long.MAX_VALUE.
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			//si las condiciones son correctos se setea los valores a la query
			//n_contratos 			psGeneralData[ 1 ]
			psGeneralData.setLong( 1 , new Double( ( String )vQueryArgument1.get( 0 ) ).longValue() );

			//se crea el resultset para esta query
			Vector vResultSetQuery1 = new Vector(2);
			//se agrega el nombre de la query
			vResultSetQuery1.add(0, "CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY");
			//se agrega el ResultSet
			vResultSetQuery1.add(1, psGeneralData.executeQuery() );

			//se agrega el vector del resultset al vector de resultsets
			vResultSetAux.add(1, vResultSetQuery1);

			//se obtiene los valores de los parametros para el caso de la query : CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY
			Vector vQueryArgument2 = ( Vector )vArguments.get( 2 );

			//se valida numero de argumentos
			if ( vQueryArgument2.size() != 1 ){
				// A single language value fills all four placeholders of the fuel list query.
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			//si las condiciones son correctos se setea los valores a la query
			//idioma 			psAvailableFuel[ 2 ]
			psAvailableFuel.setString( 1 , ( String )vQueryArgument2.get( 0 ) );
			//idioma 			psAvailableFuel[ 3 ]
			psAvailableFuel.setString( 2 , ( String )vQueryArgument2.get( 0 ) );
			//idioma 			psAvailableFuel[ 4 ]
			psAvailableFuel.setString( 3 , ( String )vQueryArgument2.get( 0 ) );
			//idioma 			psAvailableFuel[ 5 ]
			psAvailableFuel.setString( 4 , ( String )vQueryArgument2.get( 0 ) );

			//se crea el resultset para esta query
			Vector vResultSetQuery2 = new Vector(2);
			//se agrega el nombre de la query
			vResultSetQuery2.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
			//se agrega el ResultSet
			vResultSetQuery2.add(1, psAvailableFuel.executeQuery() );

			//se agrega el vector del resultset al vector de resultsets
			vResultSetAux.add(2, vResultSetQuery2);

			//se obtiene los valores de los parametros para el caso de la query : CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_UNIT_QUERY
			Vector vQueryArgument3 = ( Vector )vArguments.get( 3 );

			//se valida numero de argumentos
			if ( vQueryArgument3.size() != 4 ){
				// The four values are, in order: company code, contract number, language (bound to
				// four placeholders) and central code (bound to three). A central code of -1 turns
				// the central filter off; any other value keeps rows for that central plus rows
				// with no central.
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			//si las condiciones son correctos se setea los valores a la query
			//cod_empresa 			psIncludedFuelUnit[ 6 ]
			psIncludedFuelUnit.setLong( 1 , new Double( ( String )vQueryArgument3.get( 0 ) ).longValue() );
			//n_contratos 			psIncludedFuelUnit[ 7 ]
			psIncludedFuelUnit.setLong( 2 , new Double( ( String )vQueryArgument3.get( 1 ) ).longValue() );
			//idioma 			psIncludedFuelUnit[ 8 ]
			psIncludedFuelUnit.setString( 3 , ( String )vQueryArgument3.get( 2 ) );
			//idioma 			psIncludedFuelUnit[ 9 ]
			psIncludedFuelUnit.setString( 4 , ( String )vQueryArgument3.get( 2 ) );
			//idioma 			psIncludedFuelUnit[ 10 ]
			psIncludedFuelUnit.setString( 5 , ( String )vQueryArgument3.get( 2 ) );
			//idioma 			psIncludedFuelUnit[ 11 ]
			psIncludedFuelUnit.setString( 6 , ( String )vQueryArgument3.get( 2 ) );
			//cod_central_agr 			psIncludedFuelUnit[ 12 ]
			psIncludedFuelUnit.setLong( 7 , new Double( ( String )vQueryArgument3.get( 3 ) ).longValue() );
			//cod_central_agr 			psIncludedFuelUnit[ 13 ]
			psIncludedFuelUnit.setLong( 8 , new Double( ( String )vQueryArgument3.get( 3 ) ).longValue() );
			//cod_central_agr 			psIncludedFuelUnit[ 14 ]
			psIncludedFuelUnit.setLong( 9 , new Double( ( String )vQueryArgument3.get( 3 ) ).longValue() );

			//se crea el resultset para esta query
			Vector vResultSetQuery3 = new Vector(2);
			//se agrega el nombre de la query
			vResultSetQuery3.add(0, "CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_UNIT_QUERY");
			//se agrega el ResultSet
			vResultSetQuery3.add(1, psIncludedFuelUnit.executeQuery() );

			//se agrega el vector del resultset al vector de resultsets
			vResultSetAux.add(3, vResultSetQuery3);

			//se obtiene los valores de los parametros para el caso de la query : CENCMB_GET_COMB_CONTRACT_PRICE_SP_QUERY
			Vector vQueryArgument4 = ( Vector )vArguments.get( 4 );

			//se valida numero de argumentos
			if ( vQueryArgument4.size() != 1 ){
				// Only the contract number is bound; it is parsed the same way as in the general
				// data block.
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			//si las condiciones son correctos se setea los valores a la query
			//n_contratos 			psPriceSp[ 15 ]
			psPriceSp.setLong( 1 , new Double( ( String )vQueryArgument4.get( 0 ) ).longValue() );

			//se crea el resultset para esta query
			Vector vResultSetQuery4 = new Vector(2);
			//se agrega el nombre de la query
			vResultSetQuery4.add(0, "CENCMB_GET_COMB_CONTRACT_PRICE_SP_QUERY");
			//se agrega el ResultSet
			vResultSetQuery4.add(1, psPriceSp.executeQuery() );

			//se agrega el vector del resultset al vector de resultsets
			vResultSetAux.add(4, vResultSetQuery4);

			//se obtiene los valores de los parametros para el caso de la query : CENCMB_GET_CONTRACT_CURRENCY_QUERY
			Vector vQueryArgument5 = ( Vector )vArguments.get( 5 );

			//se valida numero de argumentos
			if ( vQueryArgument5.size() != 0 ){
				// The currency query has no placeholders, so its block must be empty.
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			//se crea el resultset para esta query
			Vector vResultSetQuery5 = new Vector(2);
			//se agrega el nombre de la query
			vResultSetQuery5.add(0, "CENCMB_GET_CONTRACT_CURRENCY_QUERY");
			//se agrega el ResultSet
			vResultSetQuery5.add(1, psCurrency.executeQuery() );

			//se agrega el vector del resultset al vector de resultsets
			vResultSetAux.add(5, vResultSetQuery5);

			//se obtiene los valores de los parametros para el caso de la query : CENCMB_GET_COMB_CONTRACT_STORAGE_LIST_QUERY
			Vector vQueryArgument6 = ( Vector )vArguments.get( 6 );

			//se valida numero de argumentos
			if ( vQueryArgument6.size() != 1 ){
				// Only the contract number is bound; it is parsed the same way as in the general
				// data block.
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			//si las condiciones son correctos se setea los valores a la query
			//n_contratos 			psStorageList[ 16 ]
			psStorageList.setLong( 1 , new Double( ( String )vQueryArgument6.get( 0 ) ).longValue() );

			//se crea el resultset para esta query
			Vector vResultSetQuery6 = new Vector(2);
			//se agrega el nombre de la query
			vResultSetQuery6.add(0, "CENCMB_GET_COMB_CONTRACT_STORAGE_LIST_QUERY");
			//se agrega el ResultSet
			vResultSetQuery6.add(1, psStorageList.executeQuery() );

			//se agrega el vector del resultset al vector de resultsets
			vResultSetAux.add(6, vResultSetQuery6);

			//se obtiene los valores de los parametros para el caso de la query : CENCMB_TIPOS_CONTRATOS_QUERY
			Vector vQueryArgument7 = ( Vector )vArguments.get( 7 );

			//se valida numero de argumentos
			if ( vQueryArgument7.size() != 0 ){
				// The contract types query has no placeholders, so its block must be empty.
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			//se crea el resultset para esta query
			Vector vResultSetQuery7 = new Vector(2);
			//se agrega el nombre de la query
			vResultSetQuery7.add(0, "CENCMB_TIPOS_CONTRATOS_QUERY");
			//se agrega el ResultSet
			vResultSetQuery7.add(1, psContractTypes.executeQuery() );

			//se agrega el vector del resultset al vector de resultsets
			vResultSetAux.add(7, vResultSetQuery7);

			//se almacena el resultado de la ejecución de todas las querys para el método
			vResultSet = vResultSetAux;

    	} catch (SQLException sqlex) {
    		// Any SQL error maps to code -1. ResultSets already opened by earlier queries in this
    		// call stay open until closeStatements closes their statements.
    		throw new GcqsQuerySystemException(-1L, sqlex.toString());
    	} catch (GcqsQuerySystemException ex) {
    		// Argument count errors keep their own code 1.
    		throw ex;
    	} catch (Exception ex) {
    		// Any other failure maps to code -2. This covers a non-numeric or null number argument
    		// and a value that is not a String.
    		throw new GcqsQuerySystemException(-2L, ex.toString());
    	}
		// Never returns false; every failure is reported by an exception.
		return true;
	}
} // CENCMB_INIT_COMB_CONTRACT_PRICE_SP
