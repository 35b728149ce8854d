/*
 * Runs two fixed read-only SQL queries and returns their open result sets to the caller by query
 * name. init, or the two-argument execute, stores a Vector of two argument blocks. prepare checks
 * those blocks, reorders their values into the placeholder order of each SQL text and calls
 * prepareBound, which expands array values into lists of placeholders and binds every value as a
 * string. executeQuerys then runs both statements and stores name/ResultSet pairs in vResultSet,
 * which getResultSet and getResults expose. The connection either comes from the shared Pool under
 * the name "dbcencom" or is supplied through setConnection, and closeStatements closes both
 * statements and returns a pooled connection.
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

public class CENCMB_INIT_DEL_LIST_SEARCH implements IExecutorMethod
{
	/**
	 * Collects error text from the open and close helpers. openConnections and closeConnections
	 * reset it on entry, and closeStatements passes it as the message of the SQLException it
	 * throws.
	 */
	private String					strError 					= null;
	private String					strMethodName 				= null;
	/**
	 * Two-element Vector of argument blocks. Element 0 must hold the 21 values for the quality
	 * query and element 1 the 22 values for the search query, each a String or a String[] as
	 * prepare expects.
	 */
	private Vector					vArguments 					= null;
	/**
	 * Null until the first successful execute. Afterwards it holds two Vectors of [query name,
	 * ResultSet], with the quality query at index 0 and the search query at index 1.
	 */
	private Vector					vResultSet 					= null;
	/**
	 * True once setConnection has accepted a connection. From then on openConnections and
	 * closeConnections leave conndbcencom alone, so a caller-supplied connection is never fetched
	 * from or returned to the pool by this class.
	 */
	private boolean 				bSetConnection 				= false; 
	/**
	 * Upper-cased language code from init, which replaceLanguage writes over each occurrence of
	 * the token "LAN_i18N" in the SQL texts.
	 */
	private String					strLanguageUser				= null;

	// preparedStatements
	private PreparedStatement		psQualitySearch 			= null; 
	/**
	 * psQualitySearch and psSearch are created in prepare, executed in executeQuerys, and closed
	 * and set to null in closeStatements.
	 */
	private PreparedStatement		psSearch 					= null; 

	private Pool refPool = Pool.getInstance();
	/**
	 * Connection used for both statements. It is taken from the pool when it is null and no caller
	 * connection is set, and it is set back to null after being freed.
	 */
	private Connection conndbcencom = null;
	
	/**
	 * Only the method name, the upper-cased language and the argument blocks are kept; the user,
	 * profile and country values are not stored. strLanguage must be non-null because toUpperCase
	 * is called on it. Nothing is opened or prepared until execute.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;		
	}
	
	/**
	 * A null argument is ignored. closeConnections runs before bSetConnection becomes true, so a
	 * connection previously taken from the pool is returned to it before the caller's connection
	 * replaces it; swapping those two steps would make closeConnections skip the release. A second
	 * call does not close the earlier caller connection, because closeConnections then does
	 * nothing.
	 */
	public void setConnection(Connection conn)
	{ 
		if ( conn != null )
		{ 
			this.closeConnections();
			this.conndbcencom = conn;
			bSetConnection = true;
		} 
	} 

	/**
	 * Returns a new two-element Vector whose entries are both Integer 0, whatever the arguments or
	 * state.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Requires a successful execute first, since vResultSet is null until then. The name picks the
	 * pair index, 0 for the quality query and 1 for the search query, and element 1 of that pair
	 * is the ResultSet. Any other name raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) 
		throws NameNotFoundException
	{
		if (strQueryName.equals("CENCMB_GET_DEL_LIST_QUALITY_SEARCH_QUERY"))
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENCMB_GET_DEL_LIST_SEARCH_QUERY"))
			return (ResultSet) ((Vector)vResultSet.get(1)).get(1);
		else throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	 * Uses a forward-only result-set type.
	 */
	public boolean execute() 
		throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the method name and arguments stored by init; unlike the three-argument overload, it
	 * does not call closeStatements before preparing. An SQLException from prepare becomes a
	 * GcqsQuerySystemException with code -1 carrying the exception text, while a
	 * GcqsQuerySystemException passes through unchanged.
	 */
	public boolean execute(int nBrowseMode) 
		throws GcqsQuerySystemException
	{
		try
		{
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) 
		throws GcqsQuerySystemException
	{
		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * closeStatements runs first and also returns a pooled connection, so openConnections in
	 * prepare then takes a fresh one; a caller-supplied connection is reused instead. If closing
	 * fails, its SQLException becomes code -1 and the new arguments are not stored.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
		throws GcqsQuerySystemException
	{
		try
		{
			this.closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			this.prepare(nBrowseMode);

			return this.executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
	}

	/**
	 * Returns the Vector held by the instance rather than a copy. Its ResultSets close when
	 * closeStatements closes the statements that produced them.
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Each statement is closed in its own try, so a failure on the first still lets the second
	 * close, and both references are set to null whatever happens. The messages of failed closes
	 * are appended to strError.
	 */
	public void closeStatements()
		throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			if (psQualitySearch != null)
				psQualitySearch.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}


		psQualitySearch = null;
		try
		{
			if (psSearch != null)
				psSearch.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}


		psSearch = null;

		// When no close failed, closeConnections runs, resets strError and returns a pooled
		// connection, so a thrown message then holds only its errors. When a close did fail, the
		// || stops short, closeConnections is not reached and the exception carries the statement
		// messages.
		if (bError || !this.closeConnections())
			throw new SQLException(strError);
	}

	/**
	 * Checks run in this order: the block count first (code 6), then the connection is opened,
	 * then each block's size (code 1) is checked before its values are cast.
	 */
	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{

		if (vArguments.size() != 2)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
			
		// A failed pool fetch leaves its message in strError, which becomes the SQLException text
		// that execute wraps as code -1.
		if(!openConnections())
			throw new SQLException(strError);

		// PREPARED STATEMENT
		
		// Query name: CENCMB_GET_DEL_LIST_QUALITY_SEARCH_QUERY 
		String sQualityQuery = 
			"SELECT   CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_RESULTADOS ,   CENCMB_CALIDAD_RESULTADOS.OPTIMIST_LOCK ,   CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO ,   CENCMB_CALIDAD_RESULTADOS.RESULTADO ,   CENCMB_CALIDAD_RESULTADOS.COD_INCUMPLIMIENTO_CALIDAD ,   CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD ,   CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS ,   CENCMB_CALIDAD_RESULTADOS.COD_VERSION ,   CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD,   CENCMB_CALIDAD_RESULTADOS.CALIDAD_ESTIMADA   FROM   CENCMB_CALIDAD_RESULTADOS ,   CENCMB_DATOS_NIVEL_AGR ,   CENCMB_TEST_CALIDAD_NIVEL_AGR ,   CENCMB_PARAM_TEST_CALIDAD ,   CENCMB_ENTREGAS,   CENCMB_UNIDAD_SUMIN ,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM    (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU    START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND    (    ( CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND TO_DATE(CONCAT(? ,' 23 59 59'), 'YYYY-MM-DD HH24 MI SS') AND ? = 1 )   OR    ( CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND TO_DATE(CONCAT(? , ' 23 59 59'), 'YYYY-MM-DD HH24 MI SS') AND ? = 2 )    )   AND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ))   AND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_SUMIN) IN (? ))   AND CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS   AND CENCMB_CALIDAD_RESULTADOS.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION   AND (CENCMB_ENTREGAS.COD_ALMACEN IN (? ) OR (? = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL))   AND (CENCMB_ENTREGAS.FEC_REGUL IS NULL OR CENCMB_ENTREGAS.FEC_REGUL <= TO_DATE ( ? , 'YYYY-MM-DD' ) )   AND (? = 1 OR CENCMB_ENTREGAS.N_PETICIONES_COMB = ? )   AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? )   AND (CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL OR ? = '1'    OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? )    )   AND CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR   AND CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST = 'PRI'   AND CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD = CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD   AND CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO = CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO   AND CENCMB_ENTREGAS.COD_ESTADO IN ( ? )   AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ?   AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE = CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE   AND (? = '1' OR CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE IN (? ))   AND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ))   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN   AND (? < 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? )";

		sQualityQuery = replaceLanguage(sQualityQuery, "LAN_i18N", strLanguageUser);
										
		Vector vQualityArguments = (Vector)vArguments.get(0);
		// The quality block must have exactly 21 entries, indexes 0 to 20. Twenty-seven binds are
		// built from them because several entries fill more than one placeholder.
		if (vQualityArguments.size() != 21)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		// bArrayExpected records whether the next value read is cast to String[]. It is set after
		// each add, so if the following cast fails the catch block reports code 11 for a missing
		// array or code 12 for a missing plain String.
		boolean bArrayExpected = false;
		try
		{
			// Binds follow the order of the '?' marks in sQualityQuery, not argument order.
			// Entries 1, 2 and 3 are used twice: first for the FEC_HOR_ENTREGA_TS range, matched
			// when entry 3 equals 1, then for the FECHA_RECALCULO range, matched when it equals 2,
			// so entry 3 = "2" makes only the second branch true. The end date gets ' 23 59 59'
			// appended so the whole last day is included.
			Vector vQualityBinds = new Vector(27);

			// Block arguments
			/* 0 */ vQualityBinds.add((String)vQualityArguments.get(0)); bArrayExpected = false;
			/* 1 */ vQualityBinds.add((String)vQualityArguments.get(1)); bArrayExpected = false;
			/* 2 */ vQualityBinds.add((String)vQualityArguments.get(2)); bArrayExpected = false;
			/* 3 */ vQualityBinds.add((String)vQualityArguments.get(3)); bArrayExpected = false;
			/* 4 */ vQualityBinds.add((String)vQualityArguments.get(1)); bArrayExpected = false;
			/* 5 */ vQualityBinds.add((String)vQualityArguments.get(2)); bArrayExpected = false;
			/* 6 */ vQualityBinds.add((String)vQualityArguments.get(3)); bArrayExpected = false;
			/* 7 */ vQualityBinds.add((String)vQualityArguments.get(4)); bArrayExpected = true;
			// An empty array would expand to no placeholders in prepareBound and leave an empty IN
			// list in the SQL, so it is rejected with code 19. The check performs the same cast as
			// the next line while bArrayExpected is already true, so a non-array value here also
			// reports code 11.
			if  (((String[])(String[])vQualityArguments.get(5)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			/* 8 */ vQualityBinds.add((String[])(String[])vQualityArguments.get(5)); bArrayExpected = false;
			/* 9 */ vQualityBinds.add((String)vQualityArguments.get(6)); bArrayExpected = true;
			// Entries 4 and 6 act as switches. A value of 1 makes the IN filters on entries 5 and
			// 7 true for every row, yet those arrays still need at least one element to be bound.
			if  (((String[])(String[])vQualityArguments.get(7)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			/* 10 */ vQualityBinds.add((String[])(String[])vQualityArguments.get(7)); bArrayExpected = true;
			// Entry 8 is the COD_ALMACEN list, and entry 9 equal to 1 also admits rows where that
			// column is null. Entries 10 to 12, which follow, are the cut-off date for FEC_REGUL,
			// a switch, and one N_PETICIONES_COMB value compared with =.
			if  (((String[])(String[])vQualityArguments.get(8)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			/* 11 */ vQualityBinds.add((String[])(String[])vQualityArguments.get(8)); bArrayExpected = false;
			/* 12 */ vQualityBinds.add((String)vQualityArguments.get(9)); bArrayExpected = false;
			/* 13 */ vQualityBinds.add((String)vQualityArguments.get(10)); bArrayExpected = false;
			/* 14 */ vQualityBinds.add((String)vQualityArguments.get(11)); bArrayExpected = false;
			/* 15 */ vQualityBinds.add((String)vQualityArguments.get(12)); bArrayExpected = true;
			// Entry 13 is the IN list for COD_TIPO_COMBUSTIBLE. No switch precedes it, so this
			// filter always applies.
			if  (((String[])(String[])vQualityArguments.get(13)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			/* 16 */ vQualityBinds.add((String[])(String[])vQualityArguments.get(13)); bArrayExpected = false;
			/* 17 */ vQualityBinds.add((String)vQualityArguments.get(16)); bArrayExpected = true;
			// Entries 16 and 17 are bound twice, at binds 17/18 and 21/22, because the subtype
			// test appears once on the CENCMB_DATOS_NIVEL_AGR column and once on the
			// CENCMB_ENTREGAS column. Entry 16 is compared with the string '1', not the number.
			if  (((String[])(String[])vQualityArguments.get(17)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			/* 18 */ vQualityBinds.add((String[])(String[])vQualityArguments.get(17)); bArrayExpected = true;
			// Entry 14 feeds COD_ESTADO IN and entry 15 the single COD_TIPO_MOVIMIENTO value. They
			// are taken out of argument order to follow the SQL text.
			if  (((String[])(String[])vQualityArguments.get(14)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			/* 19 */ vQualityBinds.add((String[])(String[])vQualityArguments.get(14)); bArrayExpected = false;
			/* 20 */ vQualityBinds.add((String)vQualityArguments.get(15)); bArrayExpected = false;
			/* 21 */ vQualityBinds.add((String)vQualityArguments.get(16)); bArrayExpected = true;
			// Entry 17 is checked again because it is bound a second time here.
			if  (((String[])(String[])vQualityArguments.get(17)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			/* 22 */ vQualityBinds.add((String[])(String[])vQualityArguments.get(17)); bArrayExpected = false;
			/* 23 */ vQualityBinds.add((String)vQualityArguments.get(18)); bArrayExpected = true;
			// Entry 18 switches the N_COMBUSTIBLE IN filter on entry 19. Entry 20 then fills both
			// port placeholders: a negative value such as "-1" satisfies ? < 0 and removes the
			// port filter, otherwise COD_PUERTO_CARGA must equal it.
			if  (((String[])(String[])vQualityArguments.get(19)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			/* 24 */ vQualityBinds.add((String[])(String[])vQualityArguments.get(19)); bArrayExpected = false;
			/* 25 */ vQualityBinds.add((String)vQualityArguments.get(20)); bArrayExpected = false;
			/* 26 */ vQualityBinds.add((String)vQualityArguments.get(20)); bArrayExpected = false;

			// prepareBound matches the 27 binds against the '?' marks and expands each array.
			// setMaxRows(0) sets no JDBC row limit.
			psQualitySearch = this.prepareBound(sQualityQuery, vQualityBinds, nBrowseMode);
			psQualitySearch.setMaxRows(0);
		}
		catch (ClassCastException ex)
		{
			// A GcqsQuerySystemException thrown inside the try is not a ClassCastException, so
			// code 19 and the SQLException from prepareBound pass through unchanged.
			throw new GcqsQuerySystemException(bArrayExpected?11L:12L, (bArrayExpected?"An array value":"A primitive value")+" was expected");
		}

		// Query name: CENCMB_GET_DEL_LIST_SEARCH_QUERY 
		String sSearchQuery = 
			"SELECT DISTINCT   \t CENCMB_ENTREGAS.N_ENTREGAS,   \t CENCMB_ENTREGAS.N_SUMIN,   \t CENCMB_ENTREGAS.N_UNIDAD_SUMIN,   \t CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN || ' ' || CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN AS COD_UD_SUMIN,   \t CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN,   \t CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN,   \t CENCMB_UNIDAD_SUMIN.COD_ESTADO AS COD_ESTADO_UD_SUMIN,   \t CENCMB_ENTREGAS.N_MARCOS_ENTREGA,   \t CENCMB_MARCOS_ENTREGA.COD_MARCO,   \t CENCMB_MARCOS_ENTREGA.NOM_MARCO,   \t CENCMB_MARCOS_ENTREGA.NUM_NIVEL,   \t CENCMB_MARCOS_ENTREGA.NUM_NODO,   \t CENCMB_MARCOS_ENTREGA.N_COD_TEST_EXP,   \t CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT,   \t CENCMB_ENTREGAS.N_PETICIONES_COMB,   \t CENCMB_PETICIONES_COMB.COD_PETICION,   \t CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE,   \t CENCMB_ENTREGAS.N_COMBUSTIBLE,   \t CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA,   \t CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS HORA_ENTREGA,   \t CENCMB_ENTREGAS.COD_REFERENCIA, CENCMB_ENTREGAS.COD_VERSION,   \t CENCMB_ENTREGAS.COD_ESTADO,   \t CENCMB_MEDIO_ENTREGA.N_MEDIO_ENTREGA,   \t CENCMB_MEDIO_ENTREGA.COD_ALBARAN,   \t (NVL((SELECT CENCMB_CONT_SERV_BUQUES.NOMBRE FROM CENCMB_CONT_SERV_BUQUES   \t\tWHERE TO_CHAR(CENCMB_CONT_SERV_BUQUES.N_CONT_SERV_BUQUES) = CENCMB_MEDIO_ENTREGA.COD_ID_MEDIO_ENT), CENCMB_MEDIO_ENTREGA.COD_ID_MEDIO_ENT)) AS COD_ID_MEDIO_ENT,   \t CENCMB_ENTREGAS.N_ENTREGAS_LOTE,   \t CENCMB_ENTREGAS_LOTES.COD_LOTE,   \t CENCMB_ENTREGAS_LOTES.COD_ESTADO AS COD_ESTADO_LOTE,   \t DECODE((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? ), 'S',   \t DECODE(? , 1, CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO,DECODE (CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT',   \t\tCASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO   \t\tELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END)   \t\t)), CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO) AS CANTIDAD_ENTREGA,   \t CENCMB_ENTREGAS.COD_UNIDAD_ENT,   \t CENCMB_ENTREGAS.COD_TERM_EN_ENT,   \t CENCMB_ENTREGAS.OPTIMIST_LOCK, CENCMB_ENTREGAS.CONTABILIZADA,   \t CENCMB_ENTREGAS.N_COMPR_PAGO, CENCMB_ENTREGAS.N_PREFACTURAS,   \t CENCMB_ENTREGAS.FEC_REGUL,   \t (SELECT FEC_REGUL FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS   \t\tAND ENT.COD_VERSION = (CENCMB_ENTREGAS.COD_VERSION - 1)) AS FEC_REGUL_V_1,   \t CENCMB_ENTREGAS.FECHA_RECALCULO,   \t CENCMB_ENTREGAS.COD_ALMACEN,   \t CENCMB_ENTREGAS.CANTIDAD_ENTREGA AS CANTIDAD_MEDIDA,   \t CENCMB_ENTREGAS.CANTIDAD_ALBARAN, CENCMB_ENTREGAS.AUTOMATICO,   \t CENCMB_ENTREGAS.COD_ELEM_ALMAC,   \t CENCMB_ENTREGAS.ENTREGA_REPARTIDA,   \t CENCMB_ENTREGAS.N_CONSUMOS,   \t (SELECT COUNT (DISTINCT CENCMB_HISTORICOS.COD_ESTADO)   \t\tFROM CENCMB_HISTORICOS   \t\tWHERE CENCMB_HISTORICOS.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS   \t\tAND CENCMB_HISTORICOS.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION) AS NUM_ESTADOS,   \t (SELECT N_CONTRATOS FROM CENCMB_CONTRATOS_COMB WHERE N_CONTRATOS_COMB =   \t\t\t(SELECT N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM   \t\t\t\tWHERE CM.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA   \t\t\t\t\t AND CM.COD_TIPO_CONCEPTO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_concept_fuel'))) AS N_CONTRATOS,   \t (SELECT COUNT (*) FROM DUAL   \t\tWHERE CENCMB_ENTREGAS.COD_VERSION = 1   \t\tAND CENCMB_ENTREGAS.FEC_REGUL IS NULL   \t\tAND CENCMB_ENTREGAS.N_ENTREGAS_LOTE IS NULL   \t\tAND CENCMB_ENTREGAS.N_PREFACTURAS IS NULL   \t\tAND CENCMB_ENTREGAS.N_COMPR_PAGO IS NULL   \t\tAND (NVL(CENCMB_ENTREGAS.AUTOMATICO,0) = 0)   \t\tAND CENCMB_ENTREGAS.COD_ESTADO IN ('VIR', 'REC', 'NOR','CON','LEV','TRA')   \t\tAND (CENCMB_ENTREGAS.COD_ESTADO <> 'TRA' OR   \t\t(NOT EXISTS ( SELECT N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO   \t\t\t\t\t\tWHERE CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN ))   \t\t)AND   \t\tNVL(CENCMB_ENTREGAS.CONTABILIZADA,0) = 0   \t\tAND CENCMB_ENTREGAS.N_RATIOS_CONSUMOS IS NULL   \t\tAND CENCMB_ENTREGAS.N_COMPR_PAGO IS NULL   \t\tAND CENCMB_ENTREGAS.N_PREFACTURAS IS NULL   \t\tAND ( CENCMB_ENTREGAS.N_PETICIONES_COMB IS NULL   \t\tOR EXISTS ( SELECT NULL   \t\t\t\tFROM CENCMB_PETICIONES_COMB PETICION   \t\t\t\tWHERE CENCMB_ENTREGAS.N_PETICIONES_COMB =   \t\t\t\tPETICION.N_PETICIONES_COMB   \t\t\t\tAND PETICION.COD_ESTADO <> 'CER') )   \t\tAND CENCMB_UNIDAD_SUMIN.COD_ESTADO = 'CUR' ) AS BORRABLE,   \tCENCMB_MEDIO_ENTREGA.COD_ID_TREN,   \t(SELECT COD_LABORATORIO FROM CENCMB_CALIDAD_MUESTRAS CM   \t\tWHERE CM.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND CM.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION   \t\tAND CM.SELECCIONADA = 1 AND ROWNUM = 1) COD_LABORATORIO   FROM   \t CENCMB_ENTREGAS,   \t CENCMB_UNIDAD_SUMIN,   \t CENCMB_MARCOS_ENTREGA,   \t CENCMB_PETICIONES_COMB,   \t CENCMB_MEDIO_ENTREGA,   \t CENCMB_ENTREGAS_LOTES   WHERE   \t CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ?   \t AND ( ( CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN TO_DATE (? , 'YYYY-MM-DD')   \t AND TO_DATE (CONCAT (? , ' 23 59 59' ), 'YYYY-MM-DD HH24 MI SS') AND ? = 1)   \t OR ( CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE (? , 'YYYY-MM-DD')   \t AND TO_DATE (CONCAT (? , ' 23 59 59' ), 'YYYY-MM-DD HH24 MI SS') AND ? = 2)   \t )   \t AND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ))   \t AND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_SUMIN) IN (? ))   \t AND (   \t (CENCMB_ENTREGAS.COD_ALMACEN IN (? ) OR (? = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL AND ? IS NULL))   \t OR   \t (CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IN (? ) AND ? IS NOT NULL)   \t )   \t AND (   \t CENCMB_ENTREGAS.FEC_REGUL IS NULL OR CENCMB_ENTREGAS.FEC_REGUL <= TO_DATE (? , 'YYYY-MM-DD')   \t OR   \t ('S' = (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? )   \t AND ? = 2)   \t )   \t AND (? = 1 OR CENCMB_ENTREGAS.N_PETICIONES_COMB = ? )   \t AND CENCMB_ENTREGAS.COD_ESTADO IN (? )   \t AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ?   \t AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE IN (? )   \t AND (? = '1' OR CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE IN (? ) )   \t AND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ))   \t AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN   \t AND ( ? < 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? )   \t AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA   \t AND CENCMB_PETICIONES_COMB.N_PETICIONES_COMB(+) = CENCMB_ENTREGAS.N_PETICIONES_COMB   \t AND CENCMB_MEDIO_ENTREGA.N_ENTREGAS(+) = CENCMB_ENTREGAS.N_ENTREGAS   \t AND CENCMB_MEDIO_ENTREGA.COD_VERSION(+) = CENCMB_ENTREGAS.COD_VERSION   \t AND CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE(+) = CENCMB_ENTREGAS.N_ENTREGAS_LOTE   \t AND CENCMB_ENTREGAS_LOTES.COD_VERSION(+) = CENCMB_ENTREGAS.COD_VERSION_LOTE";

		sSearchQuery = replaceLanguage(sSearchQuery, "LAN_i18N", strLanguageUser);
										
		Vector vSearchArguments = (Vector)vArguments.get(1);
		// The search block must have exactly 22 entries, indexes 0 to 21, which produce 32 binds.
		if (vSearchArguments.size() != 22)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		// Plays the same role for the search block that bArrayExpected plays for the quality
		// block.
		boolean bArrayExpectedSearch = false;
		try
		{
			// Order follows sSearchQuery. Entry 10 appears three times, always as the company
			// code: in the parameter lookup inside the select-list DECODE, in the
			// CENCMB_UNIDAD_SUMIN.COD_EMPRESA test, and in the FEC_REGUL clause. Entry 11 appears
			// four times: as the DECODE selector, where 1 yields CANTIDAD_ENT_PAGO unchanged, and
			// as the date-mode switch, 1 for the FEC_HOR_ENTREGA_TS range and 2 for the
			// FECHA_RECALCULO range, which also opens the alternative in the FEC_REGUL clause.
			// Entries 0 and 1 are the start and end dates, each used twice.
			Vector vSearchBinds = new Vector(32);

			// Block arguments
			/* 0 */ vSearchBinds.add((String)vSearchArguments.get(10)); bArrayExpectedSearch = false;
			/* 1 */ vSearchBinds.add((String)vSearchArguments.get(11)); bArrayExpectedSearch = false;
			/* 2 */ vSearchBinds.add((String)vSearchArguments.get(10)); bArrayExpectedSearch = false;
			/* 3 */ vSearchBinds.add((String)vSearchArguments.get(0)); bArrayExpectedSearch = false;
			/* 4 */ vSearchBinds.add((String)vSearchArguments.get(1)); bArrayExpectedSearch = false;
			/* 5 */ vSearchBinds.add((String)vSearchArguments.get(11)); bArrayExpectedSearch = false;
			/* 6 */ vSearchBinds.add((String)vSearchArguments.get(0)); bArrayExpectedSearch = false;
			/* 7 */ vSearchBinds.add((String)vSearchArguments.get(1)); bArrayExpectedSearch = false;
			/* 8 */ vSearchBinds.add((String)vSearchArguments.get(11)); bArrayExpectedSearch = false;
			/* 9 */ vSearchBinds.add((String)vSearchArguments.get(2)); bArrayExpectedSearch = true;
			// Entries 2 and 4 switch off the IN filters on entries 3 and 5 when they equal 1.
			// Empty arrays are still refused with code 19, as in the quality block.
			if  (((String[])(String[])vSearchArguments.get(3)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			/* 10 */ vSearchBinds.add((String[])(String[])vSearchArguments.get(3)); bArrayExpectedSearch = false;
			/* 11 */ vSearchBinds.add((String)vSearchArguments.get(4)); bArrayExpectedSearch = true;
			if  (((String[])(String[])vSearchArguments.get(5)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			/* 12 */ vSearchBinds.add((String[])(String[])vSearchArguments.get(5)); bArrayExpectedSearch = true;
			// Entry 7 fills two IN lists, CENCMB_ENTREGAS.COD_ALMACEN and
			// CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS, so it is checked and bound twice. Entry
			// 8 picks between them: when it is null the first branch applies, with entry 6 equal
			// to 1 also admitting null COD_ALMACEN; when it is not null, only the second branch
			// can match.
			if  (((String[])(String[])vSearchArguments.get(7)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			/* 13 */ vSearchBinds.add((String[])(String[])vSearchArguments.get(7)); bArrayExpectedSearch = false;
			/* 14 */ vSearchBinds.add((String)vSearchArguments.get(6)); bArrayExpectedSearch = false;
			/* 15 */ vSearchBinds.add((String)vSearchArguments.get(8)); bArrayExpectedSearch = true;
			if  (((String[])(String[])vSearchArguments.get(7)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			/* 16 */ vSearchBinds.add((String[])(String[])vSearchArguments.get(7)); bArrayExpectedSearch = false;
			/* 17 */ vSearchBinds.add((String)vSearchArguments.get(8)); bArrayExpectedSearch = false;
			/* 18 */ vSearchBinds.add((String)vSearchArguments.get(9)); bArrayExpectedSearch = false;
			/* 19 */ vSearchBinds.add((String)vSearchArguments.get(10)); bArrayExpectedSearch = false;
			/* 20 */ vSearchBinds.add((String)vSearchArguments.get(11)); bArrayExpectedSearch = false;
			/* 21 */ vSearchBinds.add((String)vSearchArguments.get(12)); bArrayExpectedSearch = false;
			/* 22 */ vSearchBinds.add((String)vSearchArguments.get(13)); bArrayExpectedSearch = true;
			// Entries 9 to 13 are the FEC_REGUL cut-off date, the company code again, the
			// date-mode switch again, and a switch with a single N_PETICIONES_COMB value. Entry 14
			// is the COD_ESTADO IN list that follows.
			if  (((String[])(String[])vSearchArguments.get(14)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			/* 23 */ vSearchBinds.add((String[])(String[])vSearchArguments.get(14)); bArrayExpectedSearch = false;
			/* 24 */ vSearchBinds.add((String)vSearchArguments.get(15)); bArrayExpectedSearch = true;
			// Entry 16 is the COD_TIPO_COMBUSTIBLE list, which has no switch and always filters.
			// Entry 15 before it is the single COD_TIPO_MOVIMIENTO value.
			if  (((String[])(String[])vSearchArguments.get(16)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			/* 25 */ vSearchBinds.add((String[])(String[])vSearchArguments.get(16)); bArrayExpectedSearch = false;
			/* 26 */ vSearchBinds.add((String)vSearchArguments.get(17)); bArrayExpectedSearch = true;
			// Entry 17 is compared with the string '1' to skip the subtype list in entry 18.
			if  (((String[])(String[])vSearchArguments.get(18)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			/* 27 */ vSearchBinds.add((String[])(String[])vSearchArguments.get(18)); bArrayExpectedSearch = false;
			/* 28 */ vSearchBinds.add((String)vSearchArguments.get(19)); bArrayExpectedSearch = true;
			// Entry 19 switches the N_COMBUSTIBLE list in entry 20. Entry 21 fills both port
			// placeholders, and a negative value disables the port filter as in the quality block.
			if  (((String[])(String[])vSearchArguments.get(20)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			/* 29 */ vSearchBinds.add((String[])(String[])vSearchArguments.get(20)); bArrayExpectedSearch = false;
			/* 30 */ vSearchBinds.add((String)vSearchArguments.get(21)); bArrayExpectedSearch = false;
			/* 31 */ vSearchBinds.add((String)vSearchArguments.get(21)); bArrayExpectedSearch = false;

			// The 32 binds match the 32 '?' marks of sSearchQuery once each array is expanded to
			// its own length.
			psSearch = this.prepareBound(sSearchQuery, vSearchBinds, nBrowseMode);
			psSearch.setMaxRows(0);
		}
		catch (ClassCastException ex)
		{
			throw new GcqsQuerySystemException(bArrayExpectedSearch?11L:12L, (bArrayExpectedSearch?"An array value":"A primitive value")+" was expected");
		}

	}

	/**
	 * Makes two passes over the same bind order. The first rewrites the SQL: every '?' character,
	 * including one inside a quoted literal, takes the next bind, and a String[] of n elements
	 * becomes n comma-separated marks, so {"A","B","C"} turns IN (? ) into IN (?, ?, ? ). The
	 * second pass binds with setString using a running 1-based index, so binds [s0, {a,b}, s2]
	 * give parameters 1=s0, 2=a, 3=b, 4=s2.
	 */
	private PreparedStatement prepareBound(String strQuery, Vector vBinds, int nBrowseMode)
		throws SQLException
	{
		StringBuffer sbQuery = new StringBuffer();
		int nArg = 0;
		int startIdx = 0;
		int idx = 0;
		while ((idx = strQuery.indexOf('?', startIdx)) >= 0)
		{
			sbQuery.append(strQuery.substring(startIdx, idx));
			// More '?' marks than binds raises this SQLException. Binds left over after the last
			// mark are ignored because the second pass stops at nArg.
			if (nArg >= vBinds.size())
				throw new SQLException("Not enough arguments");
			Object oValue = vBinds.get(nArg++);
			if (oValue instanceof String[])
			{
				String[] aValues = (String[])oValue;
				for (int i = 0; i < aValues.length; i++)
					sbQuery.append(i == 0 ? "?" : ", ?");
			}
			else
				sbQuery.append("?");
			startIdx = idx + 1;
		}
		sbQuery.append(strQuery.substring(startIdx));

		// nBrowseMode becomes the result-set type, and concurrency is read-only.
		PreparedStatement ps = this.conndbcencom.prepareStatement(sbQuery.toString(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		try
		{
			int nParam = 1;
			for (int i = 0; i < nArg; i++)
			{
				Object oValue = vBinds.get(i);
				if (oValue instanceof String[])
				{
					String[] aValues = (String[])oValue;
					for (int j = 0; j < aValues.length; j++)
						ps.setString(nParam++, aValues[j]);
				}
				else
					ps.setString(nParam++, (String)oValue);
			}
		}
		catch (SQLException sqlex)
		{
			// The statement is closed before rethrowing because the caller never receives a
			// half-bound statement and so could not close it.
			ps.close();
			throw sqlex;
		}
		return ps;
	}

	/**
	 * Replaces every non-overlapping occurrence from left to right; for example ("a LAN_i18N b",
	 * "LAN_i18N", "ES") gives "a ES b". An empty pattern returns the input as is, because
	 * otherwise indexOf would match at the same index forever and startIdx would never advance.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) 
	{
	  if (aOldPattern.equals("")) 
		  return aInput;
	  StringBuffer result = new StringBuffer();
	  int startIdx = 0;
	  int idxOld = 0;
	  while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) 
	  {
		result.append(aInput.substring(startIdx, idxOld));
		result.append(aNewPattern);
		startIdx = idxOld + aOldPattern.length();
	  }
	  result.append(aInput.substring(startIdx));
	  return result.toString();
	}
	
	/**
	 * Returns true without touching the pool when a caller connection is set or a pooled one is
	 * already held, so repeated executes reuse it. An exception from the pool is not thrown; it is
	 * recorded in strError and the method returns false.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		this.strError = new String();

		if (!this.bSetConnection)
		{
	
			try
			{
				if (this.conndbcencom==null){
					this.conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_DEL_LIST_SEARCH");
			}
			}
			catch (Exception excp)
			{
				this.strError = this.strError+"Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * With a caller connection set, it only resets strError and returns true. Otherwise the pooled
	 * connection is freed under the same name used to fetch it, and conndbcencom is set to null
	 * even when freeing fails, so the next open fetches a new connection.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		this.strError = new String();

		if (!this.bSetConnection)
		{
			try
			{
				if(this.conndbcencom != null )
					refPool.freeConnection("dbcencom","CENCMB_INIT_DEL_LIST_SEARCH",this.conndbcencom);
			}
			catch (Exception excp)
			{
				this.strError = this.strError+"Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			this.conndbcencom = null;	
		}
	
		return bOk;
	}

	/**
	 * Runs the quality statement before the search statement and builds the pairs in a local
	 * Vector. vResultSet is assigned only after both queries succeed, so a failure leaves any
	 * earlier results in place. An SQLException becomes code -1 and any other exception code -2;
	 * on success the method returns true.
	 */
	private boolean executeQuerys()
		throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(2);


			// Query name: CENCMB_GET_DEL_LIST_QUALITY_SEARCH_QUERY 
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_DEL_LIST_QUALITY_SEARCH_QUERY");
			vResultSetQuery.add(1, psQualitySearch.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Query name: CENCMB_GET_DEL_LIST_SEARCH_QUERY 
			Vector vResultSetSearchQuery = new Vector(2);
			vResultSetSearchQuery.add(0, "CENCMB_GET_DEL_LIST_SEARCH_QUERY");
			vResultSetSearchQuery.add(1, psSearch.executeQuery());
			vResultSetAux.add(1, vResultSetSearchQuery);

			this.vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
