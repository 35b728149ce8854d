/*
 * Prepares and runs two parameterized Oracle SQL queries on one database connection and exposes
 * their open result sets by query name. A caller calls init with the method name and a vector of
 * two argument blocks. It may hand in its own connection through setConnection, then calls
 * execute, which checks and binds each block into its SQL template with PatternTemplateSQL,
 * prepares both statements and runs them in a fixed order. The result sets stay open in vResultSet
 * until closeStatements closes both statements and, for a pool-borrowed connection, returns it to
 * the pool.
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
 * Keeps the statements, connection and results from execute until closeStatements, so one instance
 * carries one query run at a time and closeStatements is what releases it.
 */
public class CENCMB_INIT_DEL_LIST_SEARCH2 implements IExecutorMethod{
		
	/**
	 * Collects the messages of the latest open, close or statement-close attempt; each of those
	 * resets it first, and its text becomes the message of the SQLException thrown on failure.
	 */
	private String						strError				= null;
	private String						strMethodName			= null;
	/**
	 * Expected to hold exactly two Vectors: element 0 with the 25 values for the first query and
	 * element 1 with the 24 values for the second; prepare rejects any other block count.
	 */
	private Vector						vArguments				= null;
	/**
	 * Null until a run succeeds; afterwards a two-element Vector of [query name, ResultSet] pairs,
	 * with the quality query at index 0 and the second query at index 1.
	 */
	private Vector						vResultSet				= null;
	/**
	 * Raised once a caller supplies a connection and never cleared afterwards; while true,
	 * openConnections and closeConnections skip the pool, so the caller keeps ownership of that
	 * connection.
	 */
	private boolean						bSetConnection			= false;
	/**
	 * Upper-cased language code that replaceLanguage substitutes for the LAN_i18N marker in both
	 * query texts before binding.
	 */
	private String 						strLanguageUser			= null;
	
	private PreparedStatement	ps0						= null;
	private PreparedStatement	ps1						= null;
	
	/**
	 * Pool singleton from which a "dbcencom" connection is borrowed whenever no external
	 * connection was set.
	 */
	private Pool								refPool					= Pool.getInstance();
	private Connection					conndbcencom			= null;
		
	/**
	 * Only stores state and opens nothing; strLangUser must be non-null because it is upper-cased
	 * here. The stored arguments are the ones the next execute() binds.
	 */
	public void init(String sMethodName, Vector vArgumentValues, long nUserId, String strUserDesc, long nProfileId, String strLangUser, String strCountry) {
		strMethodName = sMethodName;
		this.strLanguageUser = strLangUser.toUpperCase();
		vArguments = vArgumentValues;
	}
	
	/**
	 * A null connection is ignored. closeConnections runs before bSetConnection is raised so that
	 * a connection previously borrowed from the pool is still handed back; reversing the two steps
	 * would skip that return. Its boolean result is discarded.
	 */
	public void setConnection(Connection conn) {
		if(conn != null){
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
	
	/**
	 * Returns two zero entries regardless of the arguments or results.
	 */
	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Relies on the fixed slot order set in executeQuerys and on a prior successful execute;
	 * element 1 of each pair is the ResultSet. Any other name raises NameNotFoundException with
	 * code 13.
	 */
	public ResultSet getResultSet(String sQueryName) throws NameNotFoundException{
		if(sQueryName.equals("CENCMB_GET_DEL_LIST_QUALITY_SEARCH2_QUERY")){
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}else if(sQueryName.equals("CENCMB_GET_DEL_LIST_SEARCH2_QUERY")){
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}else{
			throw new NameNotFoundException(13, sQueryName);
		}
	}
	
	/**
	 * Runs with the stored arguments, passing the browse value 1003 on to execute(int).
	 */
	public boolean execute() throws GcqsQuerySystemException{
		return execute(1003);
	}
	
	/**
	 * Uses the arguments from init or from the last call. A GcqsQuerySystemException passes
	 * through unchanged, while an SQLException from preparing becomes a GcqsQuerySystemException
	 * with code -1 and the exception's text.
	 */
	public boolean execute(int browse) throws GcqsQuerySystemException{
		try{
			prepare(browse);
			return executeQuerys();
		}catch(GcqsQuerySystemException qsex){
			throw qsex;
		}catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
	}
	
	public boolean execute(String sMethodName, Vector vArgumentValues) throws GcqsQuerySystemException{
		return execute(sMethodName, vArgumentValues, 1003);
	}
	
	/**
	 * Closes the previous statements, and any pool-borrowed connection, before storing the new
	 * method name and arguments. A close failure therefore aborts the call with code -1 before the
	 * old arguments are replaced. prepare then opens the connection again.
	 */
	public boolean execute(String sMethodName, Vector vArgumentValues, int browse) throws GcqsQuerySystemException{
		try{
			closeStatements();
			
			strMethodName = sMethodName;
			vArguments = vArgumentValues;
			
			prepare(browse);
			
			return executeQuerys();
		}catch(GcqsQuerySystemException qsex){
			throw qsex;
		}catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
	}
	
	/**
	 * Returns the stored vector itself, which is null before the first successful run.
	 */
	public Vector getResults(){
		return vResultSet;
	}
	
	/**
	 * Each statement is closed in its own try, so a failure on ps0 still lets ps1 be closed, and
	 * both references are cleared even when close throws. Failures are appended as message, error
	 * code and SQL state lines and are reported together as one SQLException.
	 */
	public void closeStatements() throws SQLException{
		strError = new String();
		boolean bError = false;
		
		try{
			if(ps0 != null){
				ps0.close();
			}
		}catch(SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		
		try{
			if(ps1 != null){
				ps1.close();
			}
		}catch(SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;
		
		if(bError || !closeConnections()){
			throw new SQLException(strError);
		}
	}
	
	/**
	 * Exactly two argument blocks are required, with code 6 otherwise. A pool connection is then
	 * borrowed if needed, and a failure there is raised as an SQLException carrying strError.
	 * After that, both statements are built, bound and prepared in order.
	 */
	private void prepare(int browse) throws SQLException, GcqsQuerySystemException{
		if(vArguments.size() != 2){
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		}
		
		if(!openConnections()){
			throw new SQLException(strError);
		}
		
		// Prepare query CENCMB_GET_DEL_LIST_QUALITY_SEARCH2_QUERY
		String sQueryToken0 = "SELECT   CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_RESULTADOS"
			+ " ,   CENCMB_CALIDAD_RESULTADOS.OPTIMIST_LOCK"
			+ " ,   CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO"
			+ " ,   CENCMB_CALIDAD_RESULTADOS.RESULTADO"
			+ " ,   CENCMB_CALIDAD_RESULTADOS.COD_INCUMPLIMIENTO_CALIDAD"
			+ " ,   CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD"
			+ " ,   CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS"
			+ " ,   CENCMB_CALIDAD_RESULTADOS.COD_VERSION"
			+ " ,   CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD"
			+ " ,   CENCMB_CALIDAD_RESULTADOS.CALIDAD_ESTIMADA"
			+ " ,   CENCMB_CONTRATOS.N_CONTRATOS"
			+ " ,   CENCMB_MARCOS_ENTREGA.COD_MEDIO_ENT AS MEDIO_ENTREGA"
			+ " FROM   CENCMB_CALIDAD_RESULTADOS"
			+ " ,   CENCMB_DATOS_NIVEL_AGR"
			+ " ,   CENCMB_TEST_CALIDAD_NIVEL_AGR"
			+ " ,   CENCMB_PARAM_TEST_CALIDAD"
			+ " ,   CENCMB_ENTREGAS"
			+ " ,   CENCMB_UNIDAD_SUMIN"
			+ " ,   ("
			+ " SELECT    ID_SECUENCIAL_ELEMENTOS"
			+ " FROM    (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "
			+ "   FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU"
			+ " START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )"
			+ " CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"
			+ " ) ELEMENTOS"
			+ " ,   CENCMB_CONTRATOS"
			+ " ,   CENCMB_CONTRATOS_COMB"
			+ " ,   CENCMB_MARCOS_ENTREGA"
			+ " WHERE"
			+ " CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS"
			+ " AND "
			+ " ("
			+ " ( CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' )"
			+ " AND ? = 1 "
			+ " )"
			+ " OR "
			+ " ( CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' )"
			+ " AND ? = 2 "
			+ " ) "
			+ " ) "

			+ " AND"
			+ " CENCMB_ENTREGAS.N_UNIDAD_SUMIN LIKE ?"
			+ " AND ( ? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_SUMIN) = ? )"
			+ " AND"
			+ " CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS=CENCMB_ENTREGAS.N_ENTREGAS"
			+ " AND"
			+ " CENCMB_CALIDAD_RESULTADOS.COD_VERSION=CENCMB_ENTREGAS.COD_VERSION"
			+ " AND "
			+ " ( CENCMB_ENTREGAS.COD_ALMACEN = ? OR CENCMB_ENTREGAS.COD_ALMACEN IS NULL )"
			+ " AND "
			+ " ( CENCMB_ENTREGAS.FEC_REGUL IS NULL OR "
			+ " CENCMB_ENTREGAS.FEC_REGUL <= TO_DATE ( ? , 'YYYY-MM-DD' ) )"
			+ " AND ( ? = 1 OR CENCMB_ENTREGAS.N_PETICIONES_COMB = ? )"
			+ " AND"
			+ " CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = ?"
			+ " AND "
			+ " ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL "
			+ " OR ? = '1' "
			+ " OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? )"
			+ " )"
			+ " AND"
			+ " CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR=CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR"
			+ " AND"
			+ " CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST='PRI'"
			+ " AND"
			+ " CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD=CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD"
			+ " AND"
			+ " CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO=CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO"
			+ " AND"
			+ " CENCMB_ENTREGAS.COD_ESTADO IN ( ? )"
			+ " AND"
			+ " CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ?"
			+ " AND"
			+ " CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE=CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE"
			+ " AND"
			+ " ( ? = '1' OR "
			+ " CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE IN (? )"
			+ "   )"
			+ " AND"
			+ " CENCMB_ENTREGAS.N_COMBUSTIBLE LIKE ?"
			+ " AND"
			+ " CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN"
			+ " AND"
			+ " (? < 0 "
			+ " OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? "
			+ " )"		
			+ " AND ((-1 = ? ) OR CENCMB_CONTRATOS.N_CONTRATOS = ? )"
			+ " AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB"
			+ " AND CENCMB_CONTRATOS.N_CONTRATOS ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS" 	
			+ " AND CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD (+)= CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT"
			+ " AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA"
			+ " AND (CENCMB_MARCOS_ENTREGA.COD_MEDIO_ENT = ? OR ? IS NULL)";

		// The first query joins CENCMB_CALIDAD_RESULTADOS rows to their CENCMB_ENTREGAS version.
		// It keeps only CENCMB_DATOS_NIVEL_AGR elements reached by the CONNECT BY walk that starts
		// at the company's elements (slot 0) and follows COD_FUNCIONAL_PADRE upward. Slots 3 and 6
		// pick the date column: 1 tests FEC_HOR_ENTREGA_TS against slots 1 and 2, and 2 tests
		// FECHA_RECALCULO against slots 4 and 5. In each range the end date is extended with ' 23
		// 59 59', so its whole day is included.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		// Block 0 must have exactly 25 entries; its 28 markers are filled from them because
		// entries 22, 23 and 24 are each bound twice.
		Vector vQueryArgument = (Vector)vArguments.get(0);
		if(vQueryArgument.size() != 25){
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		}
		
		// Records whether the slot being bound wants a String[], so a ClassCastException can be
		// reported as code 11 (array expected) or code 12 (single value expected). For example, a
		// String in entry 16 fails the String[] cast while the flag is true and yields code 11.
		boolean bArrayExpected = false;
		try{
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);
			
			bArrayExpected = false;
			// The slot numbers line up with the ? markers in text order. The third argument (0 or
			// 1) differs per slot and must stay paired with its marker whenever the SQL text
			// changes.
			ptSQL0.setArgument(0, (String)vQueryArgument.get(0), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(1, (String)vQueryArgument.get(1), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(2, (String)vQueryArgument.get(2), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(3, (String)vQueryArgument.get(3), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(4, (String)vQueryArgument.get(4), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(5, (String)vQueryArgument.get(5), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(6, (String)vQueryArgument.get(6), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(7, (String)vQueryArgument.get(7), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(8, (String)vQueryArgument.get(8), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(9, (String)vQueryArgument.get(9), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(10, (String)vQueryArgument.get(10), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(11, (String)vQueryArgument.get(11), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(12, (String)vQueryArgument.get(12), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(13, (String)vQueryArgument.get(13), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(14, (String)vQueryArgument.get(14), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(15, (String)vQueryArgument.get(15), 0);
			bArrayExpected = true;
			// Slots 16, 17 and 20 are IN lists that take String[] values; an empty array is
			// refused with code 19 before anything is bound.
			if(((String[])vQueryArgument.get(16)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(16, (String[])vQueryArgument.get(16), 0);
			bArrayExpected = true;
			if(((String[])vQueryArgument.get(17)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(17, (String[])vQueryArgument.get(17), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(18, (String)vQueryArgument.get(18), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(19, (String)vQueryArgument.get(19), 0);	
			bArrayExpected = true;
			if(((String[])vQueryArgument.get(20)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(20, (String[])vQueryArgument.get(20), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(21, (String)vQueryArgument.get(21), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(22, (String)vQueryArgument.get(22), 1);
			bArrayExpected = false;
			// Entry 22 fills both markers of "? < 0 OR COD_PUERTO_CARGA = ?", so a negative value
			// turns the port filter off and any other value is compared with the column.
			ptSQL0.setArgument(23, (String)vQueryArgument.get(22), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(24, (String)vQueryArgument.get(23), 1);
			bArrayExpected = false;
			// Entry 23 fills both markers of "(-1 = ?) OR N_CONTRATOS = ?", so a value of -1
			// disables the contract filter.
			ptSQL0.setArgument(25, (String)vQueryArgument.get(23), 1);
			bArrayExpected = false;
			ptSQL0.setArgument(26, (String)vQueryArgument.get(24), 0);
			bArrayExpected = false;
			// Entry 24 fills both markers of "COD_MEDIO_ENT = ? OR ? IS NULL": a value that
			// renders as NULL matches every row, and any other value must equal the column.
			ptSQL0.setArgument(27, (String)vQueryArgument.get(24), 0);
			try{
				// getCompleteForm yields the final SQL text. Its NotEnoughArgumentsException is
				// turned into an SQLException, which execute reports as code -1. setMaxRows(0)
				// means no row limit in JDBC.
				ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
				ps0.setMaxRows(0);
			}catch(NotEnoughArgumentsException neaex){
				throw new SQLException(neaex.toString());
			}
		}catch(ClassCastException ccex){
			throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
		// Prepare query CENCMB_GET_DEL_LIST_SEARCH2_QUERY
		String sQueryToken1 = "SELECT DISTINCT CENCMB_ENTREGAS.N_ENTREGAS, CENCMB_ENTREGAS.N_SUMIN,"
			+ "    CENCMB_ENTREGAS.N_UNIDAD_SUMIN,"
			+ "    CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN"
			+ "    || ' '"
			+ "    || CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN AS COD_UD_SUMIN,"
			+ "    CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN,"
			+ "    CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN,"
			+ "    CENCMB_UNIDAD_SUMIN.COD_ESTADO AS COD_ESTADO_UD_SUMIN,"
			+ "    CENCMB_ENTREGAS.N_MARCOS_ENTREGA,"
			+ "    CENCMB_MARCOS_ENTREGA.COD_MARCO,"
			+ "    CENCMB_MARCOS_ENTREGA.NOM_MARCO,"
			+ "    CENCMB_MARCOS_ENTREGA.NUM_NIVEL,"
			+ "    CENCMB_MARCOS_ENTREGA.NUM_NODO,"
			+ "    CENCMB_MARCOS_ENTREGA.N_COD_TEST_EXP,"
			+ "    CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT,"
			+ "    CENCMB_ENTREGAS.N_PETICIONES_COMB,"
			+ "    CENCMB_PETICIONES_COMB.COD_PETICION,"
			+ "    CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE,"
			+ "    CENCMB_ENTREGAS.N_COMBUSTIBLE,"
			+ "    CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA,"
			+ "    CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS HORA_ENTREGA,"
			+ "    CENCMB_ENTREGAS.COD_REFERENCIA, CENCMB_ENTREGAS.COD_VERSION,"
			+ "    CENCMB_ENTREGAS.COD_ESTADO,"
			+ "    CENCMB_MEDIO_ENTREGA.N_MEDIO_ENTREGA,"
			+ "   CENCMB_MEDIO_ENTREGA.COD_ALBARAN,"
			+ "    (NVL((SELECT CENCMB_CONT_SERV_BUQUES.NOMBRE FROM CENCMB_CONT_SERV_BUQUES"
			+ "    WHERE TO_CHAR(CENCMB_CONT_SERV_BUQUES.N_CONT_SERV_BUQUES) = CENCMB_MEDIO_ENTREGA.COD_ID_MEDIO_ENT), CENCMB_MEDIO_ENTREGA.COD_ID_MEDIO_ENT)) AS COD_ID_MEDIO_ENT,"
			+ "    CENCMB_ENTREGAS.N_ENTREGAS_LOTE,"
			+ "    CENCMB_ENTREGAS_LOTES.COD_LOTE,"
			+ "    CENCMB_ENTREGAS_LOTES.COD_ESTADO AS COD_ESTADO_LOTE,"
			+ "    DECODE("
			+ "    (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? ), 'S',"
			+ "    DECODE(? , 1, CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO,DECODE (CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', "
			+ "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO "
			+ "   ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END) "
			+ "   )), CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO) AS CANTIDAD_ENTREGA,"
			+ "    CENCMB_ENTREGAS.COD_UNIDAD_ENT,"
			+ "    CENCMB_ENTREGAS.COD_TERM_EN_ENT,"
			+ "    CENCMB_ENTREGAS.OPTIMIST_LOCK, CENCMB_ENTREGAS.CONTABILIZADA,"
			+ "    CENCMB_ENTREGAS.N_COMPR_PAGO, CENCMB_ENTREGAS.N_PREFACTURAS,"
			+ "    CENCMB_ENTREGAS.FEC_REGUL,"
			+ "    (SELECT FEC_REGUL FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS"
			+ "    AND ENT.COD_VERSION = (CENCMB_ENTREGAS.COD_VERSION - 1)) AS FEC_REGUL_V_1,"
			+ "    CENCMB_ENTREGAS.FECHA_RECALCULO,"
			+ "    CENCMB_ENTREGAS.COD_ALMACEN,"
			+ "    CENCMB_ENTREGAS.CANTIDAD_ENTREGA AS CANTIDAD_MEDIDA,"
			+ "    CENCMB_ENTREGAS.CANTIDAD_ALBARAN, CENCMB_ENTREGAS.AUTOMATICO,"
			+ "    CENCMB_ENTREGAS.COD_ELEM_ALMAC,"
			+ "    CENCMB_ENTREGAS.ENTREGA_REPARTIDA,"
			+ "    CENCMB_ENTREGAS.N_CONSUMOS,"
			+ "    (SELECT COUNT"
			+ "    (DISTINCT CENCMB_HISTORICOS.COD_ESTADO"
			+ "    )"
			+ "    FROM CENCMB_HISTORICOS"
			+ "    WHERE CENCMB_HISTORICOS.N_ENTREGAS ="
			+ "    CENCMB_ENTREGAS.N_ENTREGAS"
			+ "    AND CENCMB_HISTORICOS.COD_VERSION ="
			+ "    CENCMB_ENTREGAS.COD_VERSION)"
			+ "    AS NUM_ESTADOS,"
			+ "    CENCMB_CONTRATOS_COMB.N_CONTRATOS,"
			+ "    CENCMB_MARCOS_ENTREGA.COD_MEDIO_ENT AS MEDIO_ENTREGA,"
			+ "    (SELECT COUNT (*)"
			+ "    FROM DUAL"
			+ "    WHERE "
			+ "    CENCMB_ENTREGAS.COD_VERSION = 1"
			+ "    AND CENCMB_ENTREGAS.FEC_REGUL IS NULL"
			+ "    AND "
			+ "    CENCMB_ENTREGAS.N_ENTREGAS_LOTE IS NULL"
			+ "    AND "
			+ "    CENCMB_ENTREGAS.N_PREFACTURAS IS NULL"
			+ "    AND "
			+ "    CENCMB_ENTREGAS.N_COMPR_PAGO IS NULL"
			+ "    AND   (NVL(CENCMB_ENTREGAS.AUTOMATICO,0) = 0)"
			+ "    AND "
			+ "    CENCMB_ENTREGAS.COD_ESTADO IN ('VIR', 'REC', 'NOR','CON','LEV','TRA')"
			+ "    AND "
			+ "    (CENCMB_ENTREGAS.COD_ESTADO <> 'TRA' OR "
			+ "    (NOT EXISTS ("
			+ "   	 SELECT N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO "
			+ "			 WHERE CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN "
			+ "   	 )) "
			+ "    )"
			+ "    AND "
			+ "    NVL(CENCMB_ENTREGAS.CONTABILIZADA,0) = 0"
			+ "    AND CENCMB_ENTREGAS.N_RATIOS_CONSUMOS IS NULL"
			+ "    AND "
			+ "    CENCMB_ENTREGAS.N_COMPR_PAGO IS NULL"
			+ "    AND CENCMB_ENTREGAS.N_PREFACTURAS IS NULL"
			+ "    AND "
			+ "    ( CENCMB_ENTREGAS.N_PETICIONES_COMB IS NULL"
			+ "    OR EXISTS ("
			+ "    SELECT NULL"
			+ "    FROM CENCMB_PETICIONES_COMB PETICION"
			+ "    WHERE CENCMB_ENTREGAS.N_PETICIONES_COMB ="
			+ "    PETICION.N_PETICIONES_COMB"
			+ "    AND PETICION.COD_ESTADO <> 'CER')"
			+ "    )"
			+ "    AND CENCMB_UNIDAD_SUMIN.COD_ESTADO = 'CUR'"
			+ "    ) AS BORRABLE,"
			+ "   CENCMB_MEDIO_ENTREGA.COD_ID_TREN,"
			+ "   (SELECT COD_LABORATORIO FROM CENCMB_CALIDAD_MUESTRAS CM WHERE CM.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND CM.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION "
			+ "   AND CM.SELECCIONADA = 1 AND ROWNUM = 1) COD_LABORATORIO "
			+ "    FROM CENCMB_ENTREGAS,"
			+ "    CENCMB_UNIDAD_SUMIN,"
			+ "    CENCMB_MARCOS_ENTREGA,"
			+ "    CENCMB_PETICIONES_COMB,"
			+ "    CENCMB_MEDIO_ENTREGA,"
			+ "    CENCMB_ENTREGAS_LOTES,"
			+ "    CENCMB_CONTRATOS_COMB"
			+ "    WHERE CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ?"
			+ "    AND ( ( CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS"
			+ "    BETWEEN TO_DATE (? , 'YYYY-MM-DD')"
			+ "    AND TO_DATE (CONCAT (? ,"
			+ "    ' 23 59 59'"
			+ "    ),"
			+ "    'YYYY-MM-DD HH24 MI SS'"
			+ "    )"
			+ "    AND ? = 1"
			+ "    )"
			+ "    OR ( CENCMB_ENTREGAS.FECHA_RECALCULO"
			+ "    BETWEEN TO_DATE (? , 'YYYY-MM-DD')"
			+ "    AND TO_DATE (CONCAT (? ,"
			+ "    ' 23 59 59'"
			+ "    ),"
			+ "    'YYYY-MM-DD HH24 MI SS'"
			+ "    )"
			+ "    AND ? = 2"
			+ "    )"
			+ "    )"
			+ "    AND CENCMB_ENTREGAS.N_UNIDAD_SUMIN LIKE ?"
			+ "    AND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_SUMIN) = ? )"
			+ "    AND ( ((CENCMB_ENTREGAS.COD_ALMACEN = ?"
			+ "    OR CENCMB_ENTREGAS.COD_ALMACEN IS NULL) AND ? IS NULL)"
			+ "    OR (CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS = ? AND ? IS NOT NULL))"
			+ "    AND ( CENCMB_ENTREGAS.FEC_REGUL IS NULL"
			+ "    OR CENCMB_ENTREGAS.FEC_REGUL <="
			+ "    TO_DATE (? , 'YYYY-MM-DD')"
			+ "    OR ('S' = (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? ) "
			+ "    AND ? = 2)"
			+ "    )"			
			+ "    AND ( ? = 1"
			+ "    OR CENCMB_ENTREGAS.N_PETICIONES_COMB = ?"
			+ "    )"
			+ "    AND CENCMB_ENTREGAS.COD_ESTADO IN (? )"
			+ "    AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ?"
			+ "    AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE = ?"
			+ "    AND (? = '1' OR CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE IN (? ) )"
			+ "    AND CENCMB_ENTREGAS.N_COMBUSTIBLE LIKE ?"
			+ "    AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ="
			+ "    CENCMB_ENTREGAS.N_UNIDAD_SUMIN"
			+ "    AND ( ? < 0"
			+ "    OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ?"
			+ "    )"
			+ "    AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA"
			+ "    AND CENCMB_PETICIONES_COMB.N_PETICIONES_COMB(+) = CENCMB_ENTREGAS.N_PETICIONES_COMB"
			+ "    AND CENCMB_MEDIO_ENTREGA.N_ENTREGAS(+) = CENCMB_ENTREGAS.N_ENTREGAS"
			+ "    AND CENCMB_MEDIO_ENTREGA.COD_VERSION(+) = CENCMB_ENTREGAS.COD_VERSION"
			+ "    AND CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE(+) = CENCMB_ENTREGAS.N_ENTREGAS_LOTE"
			+ "    AND CENCMB_ENTREGAS_LOTES.COD_VERSION(+) = CENCMB_ENTREGAS.COD_VERSION_LOTE"			
			+ "    AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB(+) = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB"			
			+ "    AND ((-1 = ? ) OR CENCMB_CONTRATOS_COMB.N_CONTRATOS = ? )"
			+ "    AND (CENCMB_MARCOS_ENTREGA.COD_MEDIO_ENT = ? OR ? IS NULL)";

		// CANTIDAD_ENTREGA depends on the company's CONSULTA_ENTREGAS_FACTURACION parameter. When
		// it is 'S' and slot 1 is not 1, VIR and REC rows give 0, and ENT movements give
		// CANTIDAD_ENT_PAGO at version 1 and the difference from the previous version after that;
		// other movements give NULL. Otherwise CANTIDAD_ENT_PAGO is returned as is. For example,
		// version 3 paying 120 after version 2 paying 100 yields 20. BORRABLE is 1 when the row is
		// version 1 and meets every other listed condition, and 0 otherwise.
		sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);

		// Block 1 must have exactly 24 entries. They fill 33 markers with several entries reused,
		// so the entry order differs from the marker order.
		Vector vQueryArgument1 = (Vector)vArguments.get(1);
		if(vQueryArgument1.size() != 24){
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		}
		
		boolean bArrayExpected1 = false;
		try{
			// In the WHERE clause, entry 9 chooses the warehouse test. When it is NULL, the
			// delivery's COD_ALMACEN must equal entry 8 or be NULL; otherwise the frame's
			// COD_ALMACEN_ENTREGAS must equal entry 8. The FEC_REGUL limit is also bypassed when
			// the company parameter is 'S' and entry 12 equals 2.
			PatternTemplateSQL ptSQL1 = new PatternTemplateSQL(sQueryToken1);
			
			bArrayExpected1 = false;
			// Entry 11 fills all three company markers (slots 0, 2 and 17). Entry 2 fills both the
			// DECODE switch of CANTIDAD_ENTREGA and the "= 1" selector of the delivery-time range.
			ptSQL1.setArgument(0, (String)vQueryArgument1.get(11), 1);
			bArrayExpected1 = false;
			ptSQL1.setArgument(1, (String)vQueryArgument1.get(2), 1);
			bArrayExpected1 = false;
			ptSQL1.setArgument(2, (String)vQueryArgument1.get(11), 1);
			bArrayExpected1 = false;
			ptSQL1.setArgument(3, (String)vQueryArgument1.get(0), 0);
			bArrayExpected1 = false;
			ptSQL1.setArgument(4, (String)vQueryArgument1.get(1), 0);
			bArrayExpected1 = false;
			ptSQL1.setArgument(5, (String)vQueryArgument1.get(2), 1);
			bArrayExpected1 = false;
			ptSQL1.setArgument(6, (String)vQueryArgument1.get(3), 0);
			bArrayExpected1 = false;
			ptSQL1.setArgument(7, (String)vQueryArgument1.get(4), 0);	
			bArrayExpected1 = false;
			// Entry 12 fills the "= 2" selector of the recalculation range here and, in slot 18,
			// the FEC_REGUL bypass.
			ptSQL1.setArgument(8, (String)vQueryArgument1.get(12), 1);
			bArrayExpected1 = false;
			ptSQL1.setArgument(9, (String)vQueryArgument1.get(5), 0);
			bArrayExpected1 = false;
			ptSQL1.setArgument(10, (String)vQueryArgument1.get(6), 1);
			bArrayExpected1 = false;
			ptSQL1.setArgument(11, (String)vQueryArgument1.get(7), 0);
			bArrayExpected1 = false;
			ptSQL1.setArgument(12, (String)vQueryArgument1.get(8), 0);
			bArrayExpected1 = false;
			// Entries 8 and 9 are bound twice (slots 12 to 15), so both branches of the warehouse
			// test see the same code and the same switch.
			ptSQL1.setArgument(13, (String)vQueryArgument1.get(9), 0);		
			bArrayExpected1 = false;
			ptSQL1.setArgument(14, (String)vQueryArgument1.get(8), 0);
			bArrayExpected1 = false;
			ptSQL1.setArgument(15, (String)vQueryArgument1.get(9), 0);		
			bArrayExpected1 = false;
			ptSQL1.setArgument(16, (String)vQueryArgument1.get(10), 0);
			bArrayExpected1 = false;
			ptSQL1.setArgument(17, (String)vQueryArgument1.get(11), 1);	
			bArrayExpected1 = false;
			ptSQL1.setArgument(18, (String)vQueryArgument1.get(12), 1);	
			bArrayExpected1 = false;
			ptSQL1.setArgument(19, (String)vQueryArgument1.get(13), 1);	
			bArrayExpected1 = false;
			ptSQL1.setArgument(20, (String)vQueryArgument1.get(14), 0);
			bArrayExpected1 = true;
			if(((String[])vQueryArgument1.get(15)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			// Entry 15 is the status IN list and entry 19 the subtype IN list; empty arrays are
			// refused with code 19.
			ptSQL1.setArgumentArray(21, (String[])vQueryArgument1.get(15), 0);
			bArrayExpected1 = false;
			ptSQL1.setArgument(22, (String)vQueryArgument1.get(16), 0);
			bArrayExpected1 = false;
			ptSQL1.setArgument(23, (String)vQueryArgument1.get(17), 1);
			bArrayExpected1 = false;
			ptSQL1.setArgument(24, (String)vQueryArgument1.get(18), 0);
			bArrayExpected1 = true;
			if(((String[])vQueryArgument1.get(19)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSQL1.setArgumentArray(25, (String[])vQueryArgument1.get(19), 0);
			bArrayExpected1 = false;
			ptSQL1.setArgument(26, (String)vQueryArgument1.get(20), 0);
			bArrayExpected1 = false;
			// Entries 21, 22 and 23 each fill a pair of markers with the same switch pattern as
			// the first query: a negative port value, a contract value of -1 and a NULL means
			// value each disable their filter.
			ptSQL1.setArgument(27, (String)vQueryArgument1.get(21), 1);
			bArrayExpected1 = false;
			ptSQL1.setArgument(28, (String)vQueryArgument1.get(21), 1);
			bArrayExpected1 = false;
			ptSQL1.setArgument(29, (String)vQueryArgument1.get(22), 1);
			bArrayExpected1 = false;
			ptSQL1.setArgument(30, (String)vQueryArgument1.get(22), 1);
			bArrayExpected1 = false;
			ptSQL1.setArgument(31, (String)vQueryArgument1.get(23), 0);
			bArrayExpected1 = false;
			ptSQL1.setArgument(32, (String)vQueryArgument1.get(23), 0);
			try{
				// Handled as for the first query; ps0 is already prepared at this point, so a
				// failure here leaves it open until closeStatements.
				ps1 = conndbcencom.prepareStatement(ptSQL1.getCompleteForm());
				ps1.setMaxRows(0);
			}catch(NotEnoughArgumentsException neaex){
				throw new SQLException(neaex.toString());
			}
		}catch(ClassCastException ccex){
			throw new GcqsQuerySystemException(bArrayExpected1 ? 11 : 12, (bArrayExpected1 ? "An array value" : "A primitive value") + " was expected");
		}
	}
	
	// static method definition
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
		// An empty pattern returns the input unchanged. Without this check, indexOf would keep
		// matching at startIdx and the loop would never end.
		if (aOldPattern.equals("")) 
			return aInput;
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Replaces every non-overlapping occurrence from left to right. Example: input
		// "A_LAN_i18N_B" with pattern "LAN_i18N" and replacement "ES" finds index 2, appends "A_"
		// and "ES", and moves startIdx to 10. It then finds no further match and appends "_B",
		// giving "A_ES_B".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}
	
	/**
	 * With an external connection nothing is done and true is returned. Otherwise an existing
	 * connection is reused, and only a null one is borrowed from the pool under "dbcencom", tagged
	 * with this class's name. Any exception gives false, with its message in strError.
	 */
	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();
		
		if(!bSetConnection){
			// Open connection dbcencom
			try{
				if(conndbcencom == null){
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_DEL_LIST_SEARCH2");
				}
			}catch(Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	/**
	 * Mirrors openConnections: an external connection is left to its owner. A pooled one is handed
	 * back, and the field is cleared even when freeConnection throws, so the next open borrows a
	 * new one.
	 */
	private boolean closeConnections(){
		boolean bOk = true;
		strError = new String();
		
		if(!bSetConnection){
			// Close connection dbcencom
			try{
				if(conndbcencom != null){
					refPool.freeConnection("dbcencom", "CENCMB_INIT_DEL_LIST_SEARCH2", conndbcencom);
				}
			}catch(Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}	
	
	/**
	 * Runs ps0 and then ps1, and publishes vResultSet only after both succeed, so a failure in the
	 * second leaves the earlier vResultSet in place. Result sets are not closed here; closing
	 * their statements in closeStatements closes them, as JDBC specifies. An SQLException becomes
	 * code -1 and any other exception code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException{
		try{
			Vector vResultSetAux = new Vector(2);
						
			
		// Query CENCMB_GET_DEL_LIST_QUALITY_SEARCH2_QUERY
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_DEL_LIST_QUALITY_SEARCH2_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
				
				
			// Query CENCMB_GET_DEL_LIST_SEARCH2_QUERY
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENCMB_GET_DEL_LIST_SEARCH2_QUERY");
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);
			
			
			vResultSet = vResultSetAux;
			
			return true;
		}catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}catch(Exception sqlex){
			throw new GcqsQuerySystemException(-2, sqlex.toString());
		}
	}	
}
