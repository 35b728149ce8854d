/*
 * Runs three fixed read-only SQL searches against the dbcencom database in one call and hands back
 * their open result sets. The caller supplies a Vector of three argument blocks, through init or
 * through execute. prepare checks the block count, obtains a connection and prepares one statement
 * per query; executeQuerys then binds each block to its statement, runs the statements in order
 * and stores name/result-set pairs in vResultSet. The connection is either taken from the shared
 * pool and returned to it by this object, or supplied through setConnection, in which case this
 * object never opens or frees it. closeStatements ends a run by closing the statements and
 * releasing a pooled connection.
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
 * All state lives in instance fields, and each run overwrites them, so the results of one execute
 * are replaced by the next.
 */
public class CENCMB_INIT_PAY_FACT_PRE_CC_DEL_SEARCH implements IExecutorMethod
{
	/**
	 * Collects error text from the close and open steps. openConnections and closeConnections
	 * reset it to empty before they record anything, and the collected text becomes the message of
	 * the SQLException that is thrown.
	 */
	private String  strError            = null;
	private String  strMethodName       = null;
	/**
	 * Must hold exactly three Vectors of Strings, one per query, of sizes 6, 13 and 4 in that
	 * order.
	 */
	private Vector  vArguments          = null;
	/**
	 * Null until the first successful run. After that it holds three two-element Vectors, in the
	 * order ps0, ps1, ps2; each has the query name at index 0 and its open ResultSet at index 1.
	 */
	private Vector  vResultSet          = null;
	/**
	 * Once true it stays true for the life of the object, and from then on openConnections and
	 * closeConnections leave conndbcencom untouched.
	 */
	private boolean bSetConnection      = false;
	private String  strLanguageUser     = null;
  	/**
  	 * One statement per query, prepared by prepare and set to null by closeStatements. Under JDBC,
  	 * closing a statement also closes the result set stored for it in vResultSet.
  	 */
  	private PreparedStatement ps0          = null;
  	private PreparedStatement ps1          = null;
  	private PreparedStatement ps2          = null;	
  	private isf.db.Pool refPool         = isf.db.Pool.getInstance();
	/**
	 * Either the pooled connection obtained in openConnections or the one passed to setConnection;
	 * all three statements are prepared on it.
	 */
	private Connection conndbcencom      = null;

	/**
	 * Opens nothing. It only stores the method name, the argument blocks and the language, and the
	 * user, profile and country values go unused. strLanguage must not be null, because it is
	 * upper-cased here.
	 */
	public void init(String   strMethod
	                ,Vector   vArgumentValues
	                ,long     lUserId
	                ,String   strUserName
	                ,long     lProfileId
	                ,String   strLanguage
	                ,String   strCountry)
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		// A null connection is ignored. Otherwise closeConnections runs while bSetConnection is
		// still false, so any connection this object took from the pool is returned before the
		// supplied one replaces it.
		if(conn != null)
		{
			//We close the connection assigned by default
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		// One entry per query, in query order, each 0.
		Vector vMaxNumberOfRecords = new Vector(3);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Looks up a result set by query name in the slots filled by executeQuerys. It needs a prior
	 * successful execute, because vResultSet is null before that. An unknown name raises
	 * NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENCMB_GET_PAY_FACT_PRE_CC_DEL_SEARCH_QUERY"))
			return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENCMB_GET_PAY_PREBILL_FUEL_TOP_SEARCH_QUERY"))
			return (ResultSet)((Vector)this.vResultSet.get(1)).get(1);
		else if (strQueryName.equals("CENCMB_GET_PAY_FACT_PRE_CC_DESB_SEARCH_QUERY"))
			return (ResultSet)((Vector)this.vResultSet.get(2)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);

	}

	public boolean execute() throws GcqsQuerySystemException
	{
		// Uses a forward-only cursor and the arguments stored by init.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Prepares and runs all three queries, passing nBrowseMode as the ResultSet type. Query errors
	 * keep their own codes; an SQLException from prepare, such as a failed connection, becomes
	 * code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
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
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Unlike execute(int), this first closes the statements of any earlier run and returns a
	 * pooled connection, so prepare fetches a fresh one. The new method name and arguments then
	 * replace those from init. A failure while closing surfaces as code -1 before anything is
	 * prepared.
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			strMethodName = strMethod;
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
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Closes each statement in its own try block, so a failure on one does not stop the others
	 * from being closed and set to null.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			if(ps0!= null)
				ps0.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		try
		{
			if(ps1!= null)
				ps1.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;
		try
		{
			if(ps2!= null)
				ps2.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps2 = null;
		// Throws an SQLException carrying strError when a statement close failed or, after clean
		// closes, when the connection release failed.
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}

	/**
	 * Checks the number of argument blocks and makes sure a connection is open. It then prepares
	 * the three statements with the given result set type and read-only concurrency; no parameters
	 * are bound here.
	 */
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{

		// Three blocks are required because there are three statements; any other count fails with
		// code 6 before a connection is taken.
		if(vArguments.size() != 3)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		
		// openConnections reports failure by returning false, with the pool's message in strError,
		// and that failure becomes an SQLException here.
		if(!openConnections())
			throw new SQLException(strError);
			
			
		/*Query CENCMB_GET_PAY_FACT_PRE_CC_DEL_SEARCH_QUERY*/
			String sQueryToken0 = "SELECT   " + 
				"	CENCMB_ENTREGAS.FECHA_RECALCULO AS FEC_ENTREGA,   " + 
				"	CONCAT ( CONCAT ( CENCMB_ENTREGAS.COD_REFERENCIA , '/' ) , CENCMB_ENTREGAS.COD_VERSION ) AS REFERENCIA,   " + 
				"	CENCMB_ENTREGAS.COD_ESTADO,   " + 
				"	CENCMB_PETICIONES_COMB.COD_PETICION,   " + 
				"	CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO,   " + 
				"	CENCMB_ENTREGAS.COD_UNIDAD_ENT ,   " + 
				"	CENCMB_ENTREGAS.PRECIO_ENT_PAGO,   " + 
				"	CENCMB_ENTREGAS.COD_TERM_EN_ENT,   " + 
				"	CENCMB_ENTREGAS.N_ENTREGAS,   " + 
				"	CENCMB_ENTREGAS.COD_VERSION,   " + 
				"	CENCMB_ENTREGAS.OPTIMIST_LOCK,   " + 
				"	CENCMB_ENTREGAS.N_PETICIONES_COMB,   " + 
				"	CENCMB_ENTREGAS.PRIMA,    CENCMB_ENTREGAS.CANTIDAD_FACTURABLE   " + 
				"FROM   " + 
				"	CENCMB_ENTREGAS ,   " + 
				"	CENCMB_MARCOS_ENTREGA ,   " + 
				"	CENCMB_PETICIONES_COMB ,   " + 
				"	CENCMB_UNIDAD_SUMIN CUS,   " + 
				"	CENCMB_CONTRATOS_COMB ,   " + 
				"	CENCMB_CONTRATOS   " + 
				"WHERE   " + 
				"	CENCMB_ENTREGAS.N_UNIDAD_SUMIN = ?   " + 
				"	AND CENCMB_ENTREGAS.FEC_REGUL IS NULL   " + 
				"	AND CENCMB_ENTREGAS.COD_VERSION = 1   " + 
				"	AND CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )   " + 
				"	AND CENCMB_ENTREGAS.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' , 'TRA' )   " + 
				"	AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA   " + 
				"	AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = ?   " + 
				"	AND CENCMB_ENTREGAS.N_PREFACTURAS IS NULL AND   " + 
				"	 (CUS.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN AND   " + 
				"	 CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CUS.N_CONTRATOS_COMB AND   " + 
				"	 CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS AND   " + 
				"		(   " + 
				"			 (   " + 
				"			 CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'MAR' AND   " + 
				"			 (   " + 
				"				 (CENCMB_ENTREGAS.N_PETICIONES_COMB LIKE ? AND   " + 
				"				 (CENCMB_ENTREGAS.N_PETICIONES_COMB IN   " + 
				"				 (DECODE(   " + 
				"				 (SELECT NVL(NOMINACION_OBLIGATORIA,0) FROM CENCMB_CONT_SOLICITUDES   " + 
				"				 WHERE CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES = CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO)   " + 
				"				 , 1,   " + 
				"				 (SELECT N_PETICIONES_COMB FROM CENCMB_PETICIONES_COMB   " + 
				"				 WHERE CENCMB_PETICIONES_COMB.COD_ESTADO = 'CER'   " + 
				"				 AND CENCMB_ENTREGAS.N_PETICIONES_COMB = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB)   " + 
				"				 , 0,   " + 
				"				 (SELECT N_PETICIONES_COMB FROM CENCMB_PETICIONES_COMB   " + 
				"				 WHERE CENCMB_ENTREGAS.N_PETICIONES_COMB = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB)   " + 
				"				 )   " + 
				"				 )   " + 
				"				 )   " + 
				"				 )   " + 
				"				OR (CENCMB_ENTREGAS.N_PETICIONES_COMB IS NULL AND   " + 
				"				 (CENCMB_CONTRATOS.TIPO_GESTION = 'A' AND 0 =   " + 
				"				 (SELECT NOMINACION_OBLIGATORIA FROM CENCMB_CONT_SOLICITUDES, CENCMB_UNIDAD_SUMIN   " + 
				"				 WHERE CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CUS.N_UNIDAD_SUMIN AND   " + 
				"				 CENCMB_CONT_SOLICITUDES.N_UNIDAD_SUMIN_AGRUP = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP AND   " + 
				"				 CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD = 'NOM')   " + 
				"				 ) OR   " + 
				"				 (CENCMB_CONTRATOS.TIPO_GESTION = 'U' AND 0 =   " + 
				"				 (SELECT NOMINACION_OBLIGATORIA FROM CENCMB_CONT_SOLICITUDES, CENCMB_UNIDAD_SUMIN   " + 
				"				 WHERE CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CUS.N_UNIDAD_SUMIN AND   " + 
				"				 CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB AND   " + 
				"				 CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD = 'NOM')   " + 
				"				 )   " + 
				"				 )   " + 
				"				 OR (CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'VE')   " + 
				"			 )   " + 
				"			 )   " + 
				"		 OR (CENCMB_CONTRATOS.COD_TIPO_CONTRATO <> 'MAR'   " + 
				"		 AND CENCMB_ENTREGAS.N_PETICIONES_COMB IS NULL)   " + 
				"		 )   " + 
				"	 )   " + 
				"	AND CENCMB_PETICIONES_COMB.N_PETICIONES_COMB ( + ) = CENCMB_ENTREGAS.N_PETICIONES_COMB   " + 
				"	AND (CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT IS NULL OR ? = 'S' OR   " + 
				"	 (CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT IS NOT NULL   " + 
				"	 AND CENCMB_ENTREGAS.N_ENTREGAS IN (SELECT CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS FROM CENCMB_CALIDAD_RESULTADOS)))";
				
		
				
			// The text above selects rows of CENCMB_ENTREGAS for one N_UNIDAD_SUMIN and one
			// N_MARCOS_ENTREGA where COD_VERSION is 1 and FEC_REGUL and N_PREFACTURAS are null.
			// FECHA_RECALCULO must lie inside the inclusive YYYY-MM-DD range, and COD_ESTADO must
			// be one of four listed values. None of the three query texts contains the LAN_i18N
			// token, so this call and the two later ones return the text unchanged.
			sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		// For 'MAR' contracts, a delivery with a request must match the LIKE pattern. If
		// NVL(NOMINACION_OBLIGATORIA,0) is 1, the request must also be in state 'CER'; if it is 0,
		// any existing request qualifies; any other value makes DECODE return NULL, which matches
		// nothing. A delivery without a request passes through the TIPO_GESTION 'A' or 'U' lookups
		// or through COD_TIPO_MARCO 'VE'. Other contracts only pass deliveries without a request.
		// The (+) outer join keeps such deliveries with COD_PETICION null, and a sixth parameter
		// equal to 'S' skips the N_COD_TEST_ENT check.
		ps0 = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Under JDBC, zero means no row limit.
		ps0.setMaxRows(0);
			
		/*Query CENCMB_GET_PAY_PREBILL_FUEL_TOP_SEARCH_QUERY*/
			String sQueryToken1 = "SELECT    CENCMB_TOP_DERECHOS.N_TOP_DERECHOS,    CENCMB_TOP_DERECHOS.COD_TIPO,    CENCMB_TOP_DERECHOS.PERIODO_ORIGEN,    CENCMB_TOP_DERECHOS.CANTIDAD_ORIGEN - NVL((SELECT SUM(P.CANTIDAD_PERIODO) FROM CENCMB_TOP_DERECHOS_PERIOD P WHERE P.N_TOP_DERECHOS=CENCMB_TOP_DERECHOS.N_TOP_DERECHOS),0) AS CANTIDAD_ORIGEN,    CENCMB_TOP_DERECHOS.VALOR_ORIGEN,    CENCMB_TOP_DERECHOS.COD_ESTADO,    CENCMB_TOP_DERECHOS.COD_UNIDAD,    CENCMB_TOP_DERECHOS.COD_MONEDA,    CENCMB_TOP_DERECHOS.OPTIMIST_LOCK,    CENCMB_CLAUSULA_TOP_US.VAL_MAX,    CENCMB_CLAUSULA_TOP_US.VAL_MIN,    CENCMB_CLAUSULA_TOP_US.COD_TIPO_PENALIZ,    CENCMB_CLAUSULA_TOP_US.VALOR,    CENCMB_CLAUSULA_TOP_US.COD_FORMULA AS COD_FORMULA_PEN,    CENCMB_CLAUSULA_TOP_US.COD_FORMULA_CANTIDAD,    CENCMB_CLAUSULA_TOP_US.TIPO_RECUPERACION,    CENCMB_CLAUSULA_TOP_US.VALOR_RECUPERACION,    CENCMB_CLAUSULA_TOP_US.COD_FORMULA_RECUPERACION AS COD_FORMULA_RECUPERACION   FROM    CENCMB_CLAUSULA_TOP_US,    CENCMB_TOP_DERECHOS   WHERE   CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN = ? AND   COD_TIPO_LIMITE = ? AND   CENCMB_TOP_DERECHOS.N_UNIDAD_SUMIN = CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN AND   (CENCMB_TOP_DERECHOS.COD_ESTADO = ? OR CENCMB_TOP_DERECHOS.COD_ESTADO = ? ) AND   TO_DATE(? ,'YYYY-MM-DD') BETWEEN    ADD_MONTHS(CENCMB_TOP_DERECHOS.PERIODO_ORIGEN,    	DECODE(CENCMB_CLAUSULA_TOP_US.COD_PERIODO, ? , 12, ? , 24, ? , 36, ? , 48, ? , 60, ? , 84)) AND   (ADD_MONTHS(CENCMB_TOP_DERECHOS.PERIODO_ORIGEN,    DECODE(CENCMB_CLAUSULA_TOP_US.COD_PERIODO, ? , 12, ? , 24, ? , 36, ? , 48, ? , 60, ? , 84) +    DECODE(    DECODE(? , ? , CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_MAKE_UP, CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_CARRY_FORWARD),   	 ? , 12, ? , 24, ? , 36, ? , 60, ? , 84, ? , 48))) - 1   AND   CENCMB_TOP_DERECHOS.COD_TIPO = ? AND   CENCMB_TOP_DERECHOS.N_CLAUSULA_TOP_US = CENCMB_CLAUSULA_TOP_US.N_CLAUSULA_TOP_US   UNION ALL   SELECT    CENCMB_TOP_DERECHOS.N_TOP_DERECHOS,    CENCMB_TOP_DERECHOS.COD_TIPO,    CENCMB_TOP_DERECHOS.PERIODO_ORIGEN,    CENCMB_TOP_DERECHOS.CANTIDAD_ORIGEN - NVL((SELECT SUM(P.CANTIDAD_PERIODO) FROM CENCMB_TOP_DERECHOS_PERIOD P WHERE P.N_TOP_DERECHOS=CENCMB_TOP_DERECHOS.N_TOP_DERECHOS),0) AS CANTIDAD_ORIGEN,    CENCMB_TOP_DERECHOS.VALOR_ORIGEN,    CENCMB_TOP_DERECHOS.COD_ESTADO,    CENCMB_TOP_DERECHOS.COD_UNIDAD,    CENCMB_TOP_DERECHOS.COD_MONEDA,    CENCMB_TOP_DERECHOS.OPTIMIST_LOCK,    CENCMB_CONTCANT_LIMITES.VAL_MAX,    CENCMB_CONTCANT_LIMITES.VAL_MIN,    CENCMB_CONTCANT_LIMITES.COD_TIPO_PENALIZ,    CENCMB_CONTCANT_LIMITES.VALOR,    CENCMB_CONTCANT_LIMITES.COD_FORMULA AS COD_FORMULA_PEN,    CENCMB_CONTCANT_LIMITES.COD_FORMULA_CANTIDAD,    CENCMB_CONTCANT_LIMITES.TIPO_RECUPERACION,    CENCMB_CONTCANT_LIMITES.VALOR_RECUPERACION,    CENCMB_CONTCANT_LIMITES.COD_FORMULA_RECUPERACION AS COD_FORMULA_RECUPERACION   FROM    CENCMB_UNIDAD_SUMIN,    CENCMB_CONTCANT_LIMITES,    CENCMB_TOP_DERECHOS   WHERE   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ? AND   CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB AND   CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE = ? AND   ULTIMA_VERSION = 1 AND   CENCMB_TOP_DERECHOS.N_CONTCANT_LIMITES = CENCMB_CONTCANT_LIMITES.N_CONTCANT_LIMITES AND   (CENCMB_TOP_DERECHOS.COD_ESTADO = ? OR CENCMB_TOP_DERECHOS.COD_ESTADO = ? ) AND   TO_DATE(? ,'YYYY-MM-DD') BETWEEN    ADD_MONTHS(CENCMB_TOP_DERECHOS.PERIODO_ORIGEN,    	DECODE(CENCMB_CONTCANT_LIMITES.COD_PERIODO, ? , 12, ? , 24, ? , 36, ? , 48, ? , 60, ? , 84)) AND   (ADD_MONTHS(CENCMB_TOP_DERECHOS.PERIODO_ORIGEN,    DECODE(CENCMB_CONTCANT_LIMITES.COD_PERIODO, ? , 12, ? , 24, ? , 36, ? , 48, ? , 60, ? , 84) +    DECODE(    DECODE(? , ? , CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_MAKE_UP, CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_CARRY_FORWARD),   	 ? , 12, ? , 24, ? , 36, ? , 60, ? , 84, ? , 48))) - 1   AND   CENCMB_TOP_DERECHOS.COD_TIPO = ? AND   CENCMB_TOP_DERECHOS.N_CONTCANT_LIMITES = CENCMB_CONTCANT_LIMITES.N_CONTCANT_LIMITES";
				
				
			// Two halves are joined by UNION ALL, each with 26 placeholders. The first reads
			// CENCMB_CLAUSULA_TOP_US by supply unit; the second reads CENCMB_CONTCANT_LIMITES
			// through the unit's contract, keeping only ULTIMA_VERSION 1. CANTIDAD_ORIGEN is
			// reduced by the sum of CENCMB_TOP_DERECHOS_PERIOD quantities, and NVL leaves it
			// unchanged when there are none.
			sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
		// A row qualifies when the given date lies between PERIODO_ORIGEN plus the COD_PERIODO
		// months and that point plus the validity months, less one day. Example: a period code
		// bound to 12 and a validity code bound to 24 give a window from origin plus 12 months to
		// origin plus 36 months minus one day. A code matching none of the listed values gives
		// NULL and excludes the row.
		ps1 = conndbcencom.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);
			
		/*Query CENCMB_GET_PAY_FACT_PRE_CC_DESB_SEARCH_QUERY*/
			String sQueryToken2 = "SELECT   CENCMB_ENTREGAS.FECHA_RECALCULO AS FEC_ENTREGA ,   CONCAT ( CONCAT ( CENCMB_ENTREGAS.COD_REFERENCIA , '/' ) , CENCMB_ENTREGAS.COD_VERSION ) AS REFERENCIA ,   CENCMB_ENTREGAS.COD_ESTADO ,   CENCMB_PETICIONES_COMB.COD_PETICION ,   CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ,   CENCMB_ENTREGAS.COD_UNIDAD_ENT ,   CENCMB_ENTREGAS.PRECIO_ENT_PAGO ,   CENCMB_ENTREGAS.COD_TERM_EN_ENT ,   CENCMB_ENTREGAS.N_ENTREGAS ,   CENCMB_ENTREGAS.COD_VERSION ,   CENCMB_ENTREGAS.OPTIMIST_LOCK ,   CENCMB_ENTREGAS.N_PETICIONES_COMB,   CENCMB_ENTREGAS.PRIMA,   CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL AS CANT_NOMINADA,   CENCMB_CONT_DESBALANCES.N_CONT_DESBALANCES,   CENCMB_CONT_DESBALANCES.COD_DESBALANCE,   CENCMB_CONT_DESBALANCES.COD_PERIODICIDAD,   CENCMB_CDG.DESB_RELATIVO,   CENCMB_CDG.DESB_ACUMULADO,   CENCMB_ENTREGAS.PRECIO_PEN_DESB,   (    NVL((SELECT SUM(CENCMB_CONSUMOS.CANTIDAD) FROM CENCMB_CONSUMOS WHERE    CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE=CENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_ENT AND    TRUNC(CENCMB_CONSUMOS.FEC_HOR_CONSUMO)=TRUNC(CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS)),0)    +    NVL((SELECT SUM(CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD) FROM CENCMB_CONSUMOS, CENCMB_CONSUMOS_COMB_MEZCLA WHERE    CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IS NULL AND    TRUNC(CENCMB_CONSUMOS.FEC_HOR_CONSUMO)=TRUNC(CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS) AND    CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS=CENCMB_CONSUMOS.N_CONSUMOS AND    CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC=CENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_ENT),0)   ) AS CANT_CONSUMIDA   FROM   CENCMB_ENTREGAS ,   CENCMB_MARCOS_ENTREGA ,   CENCMB_PETICIONES_COMB ,   CENCMB_UNIDAD_SUMIN ,   CENCMB_CONTRATOS_COMB ,   CENCMB_CONTRATOS,   CENCMB_CDG,   CENCMB_CONT_DESBALANCES   WHERE   CENCMB_ENTREGAS.N_UNIDAD_SUMIN=?   AND   CENCMB_ENTREGAS.FEC_REGUL IS NULL   AND   CENCMB_ENTREGAS.COD_VERSION=1   AND   CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )   AND   CENCMB_ENTREGAS.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' , 'TRA' )   AND    (   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA   AND   CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2   AND   CENCMB_MARCOS_ENTREGA.NUM_NODO=1    )   AND   CENCMB_ENTREGAS.N_CONT_DESBALANCES IS NULL   AND   CENCMB_ENTREGAS.N_PREFACTURAS_DESB IS NULL   AND   DECODE(? , 1, CENCMB_ENTREGAS.N_PREFACTURAS, NULL) IS NULL   AND    (   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN   AND   CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB=CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB   AND   CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONTRATOS_COMB.N_CONTRATOS    )   AND   CENCMB_PETICIONES_COMB.N_PETICIONES_COMB=CENCMB_ENTREGAS.N_PETICIONES_COMB   AND   (    CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT IS NULL   OR    (    CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT IS NOT NULL    AND    CENCMB_ENTREGAS.N_ENTREGAS IN ( SELECT CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS FROM CENCMB_CALIDAD_RESULTADOS )    )   )   AND   CENCMB_CDG.N_UNIDAD_SUMIN = CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN   AND   CENCMB_CDG.FECHA_CDG = CENCMB_PETICIONES_COMB.FEC_INICIO   AND   CENCMB_CONT_DESBALANCES.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB   AND   NVL(CENCMB_CDG.DESB_SUMINISTRADOR,0) = 0";
				
				
			// Selects version-1 deliveries as the first query does, but only at NUM_NIVEL 2 and
			// NUM_NODO 1, with N_CONT_DESBALANCES and N_PREFACTURAS_DESB null. Rows are joined to
			// CENCMB_CDG on the request's FEC_INICIO, with NVL(DESB_SUMINISTRADOR,0) equal to 0,
			// and the inner join on the request drops deliveries without one.
			sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
		// CANT_CONSUMIDA adds two sums, each NVL'd to 0: CENCMB_CONSUMOS quantities for the
		// frame's COD_ELEM_ALMAC_ENT on the day of FEC_HOR_ENTREGA_TS, and
		// CENCMB_CONSUMOS_COMB_MEZCLA quantities for that element under same-day consumption rows
		// that have no COD_ELEM_ALMAC_SIMPLE.
		ps2 = conndbcencom.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0);
	}
	/**
	 * Replaces every non-overlapping match of aOldPattern, scanning left to right. Example: "A
	 * LAN_i18N B LAN_i18N" with "ES" gives "A ES B ES". Each search resumes after the replaced
	 * match, so a replacement that contains the pattern is not scanned again.
	 */
	public static String replaceLanguage(String aInput,
	                       String aOldPattern,
	                       String aNewPattern) {

	    // An empty pattern would match at startIdx on every pass without advancing and would loop
	    // forever, so the input is returned as it is.
	    if (aOldPattern.equals("")) { return aInput; }

	    StringBuffer result = new StringBuffer();
	    int startIdx = 0;
	    int idxOld = 0;
	    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
	      result.append(aInput.substring(startIdx, idxOld));
	      result.append(aNewPattern);
	      startIdx = idxOld + aOldPattern.length();
	    }
	    // Appends the tail after the last match, or the whole input when nothing matched.
	    result.append(aInput.substring(startIdx));
	    return result.toString();
	}
	
	/**
	 * Takes a connection from the pool only when none was supplied and none is held yet, so
	 * repeated prepares reuse the held connection until closeConnections frees it. Returns false,
	 * with the message in strError, when the pool call throws.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		//If we receive a connection, we not open connections
		if(!bSetConnection)
		{
			/*dbcencom DataBase*/
			try
			{
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_PAY_FACT_PRE_CC_DEL_SEARCH");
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
	 * Returns a pooled connection and drops the reference even when freeing throws, so the next
	 * openConnections fetches a new one. A supplied connection is left open and kept.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		//If we receive a connection, we not close connections
		if(!bSetConnection)
		{
			/*dbcencom DataBase*/
			try
			{
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_INIT_PAY_FACT_PRE_CC_DEL_SEARCH", conndbcencom);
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
	 * Binds and runs the three queries in order. The results are collected in a local Vector and
	 * published to vResultSet only after all three succeed, so a failure keeps the previous run's
	 * results. Each block's size is checked just before binding it; a wrong size fails with code
	 * 1, possibly after earlier queries have already run.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(3);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if(vQueryArgument.size() != 6)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Numeric arguments arrive as text and pass through Double, so "42" and "42.9" both
			// bind 42. Placeholders take N_UNIDAD_SUMIN, the two date bounds, N_MARCOS_ENTREGA,
			// the LIKE pattern, then the value compared with 'S'.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			ps0.setString(2, (String)vQueryArgument.get(1));
			ps0.setString(3, (String)vQueryArgument.get(2));
			ps0.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
			ps0.setString(5, (String)vQueryArgument.get(4));
			ps0.setString(6, (String)vQueryArgument.get(5));

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_PAY_FACT_PRE_CC_DEL_SEARCH_QUERY");
				vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			Vector vQueryArgument1 = (Vector)vArguments.get(1);
			if(vQueryArgument1.size() != 13)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Indexes 6, 7, 8, 11, 9 and 10 carry the COD_PERIODO codes for 12, 24, 36, 48, 60 and
			// 84 months. Indexes 1 to 4 carry the limit type, the two accepted COD_ESTADO values
			// and the date.
			ps1.setLong(1, new Double((String)vQueryArgument1.get(0)).longValue());
			ps1.setString(2, (String)vQueryArgument1.get(1));
			ps1.setString(3, (String)vQueryArgument1.get(2));
			ps1.setString(4, (String)vQueryArgument1.get(3));
			ps1.setString(5, (String)vQueryArgument1.get(4));
			// Index 5 is skipped here because only placeholder 19 uses it.
			ps1.setString(6, (String)vQueryArgument1.get(6));
			ps1.setString(7, (String)vQueryArgument1.get(7));
			ps1.setString(8, (String)vQueryArgument1.get(8));
			ps1.setString(9, (String)vQueryArgument1.get(11));
			ps1.setString(10, (String)vQueryArgument1.get(9));
			ps1.setString(11, (String)vQueryArgument1.get(10));
			ps1.setString(12, (String)vQueryArgument1.get(6));
			ps1.setString(13, (String)vQueryArgument1.get(7));
			ps1.setString(14, (String)vQueryArgument1.get(8));
			ps1.setString(15, (String)vQueryArgument1.get(11));
			ps1.setString(16, (String)vQueryArgument1.get(9));
			ps1.setString(17, (String)vQueryArgument1.get(10));
			// Placeholders 18 and 19 make DECODE(index 12, index 5, ...) pick COD_VIGENCIA_MAKE_UP
			// when the two are equal and CARRY_FORWARD otherwise. Index 12 is also the final
			// COD_TIPO value at placeholder 26.
			ps1.setString(18, (String)vQueryArgument1.get(12));
			ps1.setString(19, (String)vQueryArgument1.get(5));
			// The validity DECODE lists 12, 24, 36, 60, 84, 48, hence indexes 6, 7, 8, 9, 10, 11
			// here against 6, 7, 8, 11, 9, 10 above.
			ps1.setString(20, (String)vQueryArgument1.get(6));
			ps1.setString(21, (String)vQueryArgument1.get(7));
			ps1.setString(22, (String)vQueryArgument1.get(8));
			ps1.setString(23, (String)vQueryArgument1.get(9));
			ps1.setString(24, (String)vQueryArgument1.get(10));
			ps1.setString(25, (String)vQueryArgument1.get(11));
			ps1.setString(26, (String)vQueryArgument1.get(12));
			// Placeholders 27 to 52 repeat 1 to 26 exactly for the CENCMB_CONTCANT_LIMITES half.
			ps1.setLong(27, new Double((String)vQueryArgument1.get(0)).longValue());
			ps1.setString(28, (String)vQueryArgument1.get(1));
			ps1.setString(29, (String)vQueryArgument1.get(2));
			ps1.setString(30, (String)vQueryArgument1.get(3));
			ps1.setString(31, (String)vQueryArgument1.get(4));
			ps1.setString(32, (String)vQueryArgument1.get(6));
			ps1.setString(33, (String)vQueryArgument1.get(7));
			ps1.setString(34, (String)vQueryArgument1.get(8));
			ps1.setString(35, (String)vQueryArgument1.get(11));
			ps1.setString(36, (String)vQueryArgument1.get(9));
			ps1.setString(37, (String)vQueryArgument1.get(10));
			ps1.setString(38, (String)vQueryArgument1.get(6));
			ps1.setString(39, (String)vQueryArgument1.get(7));
			ps1.setString(40, (String)vQueryArgument1.get(8));
			ps1.setString(41, (String)vQueryArgument1.get(11));
			ps1.setString(42, (String)vQueryArgument1.get(9));
			ps1.setString(43, (String)vQueryArgument1.get(10));
			ps1.setString(44, (String)vQueryArgument1.get(12));
			ps1.setString(45, (String)vQueryArgument1.get(5));
			ps1.setString(46, (String)vQueryArgument1.get(6));
			ps1.setString(47, (String)vQueryArgument1.get(7));
			ps1.setString(48, (String)vQueryArgument1.get(8));
			ps1.setString(49, (String)vQueryArgument1.get(9));
			ps1.setString(50, (String)vQueryArgument1.get(10));
			ps1.setString(51, (String)vQueryArgument1.get(11));
			ps1.setString(52, (String)vQueryArgument1.get(12));

			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENCMB_GET_PAY_PREBILL_FUEL_TOP_SEARCH_QUERY");
				vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);

			Vector vQueryArgument2 = (Vector)vArguments.get(2);
			if(vQueryArgument2.size() != 4)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			ps2.setLong(1, new Double((String)vQueryArgument2.get(0)).longValue());
			ps2.setString(2, (String)vQueryArgument2.get(1));
			ps2.setString(3, (String)vQueryArgument2.get(2));
			// This value goes through Long, so it must be an integer string; "1.0" throws
			// NumberFormatException and ends as code -2. A value of 1 limits the query to rows
			// without N_PREFACTURAS, and any other value makes that test NULL IS NULL, which keeps
			// every row.
			ps2.setLong(4, new Long((String)vQueryArgument2.get(3)).intValue());

			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0, "CENCMB_GET_PAY_FACT_PRE_CC_DESB_SEARCH_QUERY");
				vResultSetQuery2.add(1, ps2.executeQuery());
			vResultSetAux.add(2, vResultSetQuery2);

			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			// SQL failures while binding or running become code -1.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			// Anything else, such as a ClassCastException from a non-String argument or a
			// NumberFormatException, becomes code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
