/*
 * Runs one large Oracle query over CENCMB_UNIDAD_SUMIN rows and returns the ResultSet through the
 * IExecutorMethod interface. Each row carries the unit's descriptions, N_SUMIN, a computed
 * VALOR_UNIT and a COD_UNIDAD. A caller passes the method name, language and one argument block to
 * init, then calls execute. execute closes the previous statement, borrows a "dbcencom" pool
 * connection unless setConnection supplied one, binds the arguments and runs the query. The result
 * is read through getResults or getResultSet, and closeStatements later closes the statement and
 * gives a pooled connection back.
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
 * Keeps ps0, conndbcencom and vResultSet between calls, so each execute replaces the statement and
 * results of the run before it.
 */
public class CENCMB_GET_CC_SUPPLY_UNITS_METHOD implements IExecutorMethod
{
	/**
	 * Error text built by openConnections and closeConnections, each of which resets it first;
	 * prepare and closeStatements use it as the SQLException message.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Argument blocks, one per query; prepare accepts only a single block, itself a Vector of 12
	 * entries.
	 */
	private Vector vArguments = null;
	/**
	 * Null until an execute succeeds, then a one-element Vector holding a Vector of [query name,
	 * ResultSet].
	 */
	private Vector vResultSet = null;	
	/**
	 * Becomes true once a caller supplies a connection; after that the open and close helpers
	 * leave conndbcencom alone, and nothing sets it back to false.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	/**
	 * The only statement; under JDBC, closing it also closes the ResultSet it produced.
	 */
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	/**
	 * Either a connection borrowed from the pool under "dbcencom" or the one passed to
	 * setConnection.
	 */
	private Connection conndbcencom = null;

	/**
	 * Stores the name and arguments for the next execute(); the language is upper-cased here, so a
	 * null language throws NullPointerException, and the user, profile and country values are not
	 * kept.
	 */
	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{	strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	
	/**
	 * A null connection is ignored; otherwise any pooled connection still held is returned first,
	 * and the given one is used for all later runs without ever being closed or freed here.
	 */
	public void setConnection( Connection conn )
	{	if( conn != null )
		{	closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
	
	/**
	 * Reports a single entry, 0, for the one query, the same value prepare passes to setMaxRows.
	 */
	public Vector getMaxNumberOfRecords()
	{	Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
		return( vMaxNumberOfRecords );
	}
	
	/**
	 * Only CENCMB_GET_CC_SUPPLY_UNITS_QUERY is known, and any other name raises code 13; it reads
	 * what executeQuerys stored, so an execute must have succeeded first.
	 */
	public java.sql.ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{	if( strQueryName.equals("CENCMB_GET_CC_SUPPLY_UNITS_QUERY") )
		{	return( ( ResultSet ) ( ( Vector ) vResultSet.get( 0 ) ).get( 1 ) );
		}
		throw new NameNotFoundException(13, strQueryName );
	}
	
	/**
	 * Uses the arguments from init and a forward-only result set.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{	return( execute( java.sql.ResultSet.TYPE_FORWARD_ONLY ) );
	}
	
	/**
	 * closeStatements runs first, so the old statement is closed and a pooled connection returned
	 * before prepare borrows one again; SQL errors become code -1, while GcqsQuerySystemException
	 * passes through unchanged.
	 */
	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
	{	try
		{	closeStatements();
			prepare( nBrowseMode );
			return this.executeQuerys();
		}
		catch( GcqsQuerySystemException ex )
		{	throw ex;
		}
		catch( SQLException ex )
		{	throw new GcqsQuerySystemException( -1, ex.toString() );
		}
	}

	/**
	 * Same as execute() but with a new method name and argument blocks.
	 */
	public boolean execute( String strMethod, java.util.Vector vArgumentsParam ) throws GcqsQuerySystemException
	{	return( execute( strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY ) );
	}
	
	/**
	 * The new name and arguments are stored after the old statement is closed, so a later
	 * execute() without arguments reuses them.
	 */
	public boolean execute( String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{	try
		{	closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare( nBrowseMode );
			return( this.executeQuerys() );
		}
		catch( GcqsQuerySystemException ex )
		{	throw ex;
		}
		catch( SQLException ex )
		{	throw new GcqsQuerySystemException( -1, ex.toString() );
		}
	}

	/**
	 * Returns the internal vector itself; its layout is described at vResultSet.
	 */
	public java.util.Vector getResults()
	{	return this.vResultSet;
	}
	
	/**
	 * Nulls ps0 whether or not closing succeeded, then returns a pooled connection to the pool
	 * while leaving a supplied one open; apart from the next execute or setConnection, nothing in
	 * this class gives a pooled connection back.
	 */
	public void closeStatements() throws SQLException
	{	strError = new String();
		boolean bError = false;
		try
		{	if( ps0 != null )
			{	ps0.close();
			}
		}
		catch( SQLException sqlex )
		{	strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		// Throws when closing the statement failed or returning the connection failed.
		if( bError || !closeConnections() )
		{	throw new SQLException( strError );
		}
	}
	
	/**
	 * Checks the arguments, gets a connection, builds the SQL text, binds its 50 placeholders from
	 * the 12 argument values and prepares ps0 on the connection.
	 */
	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{	
		// With one query per method, any count of argument blocks other than one is rejected with
		// code 6.
		if( vArguments.size() != 1 )
			throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );
		// Keeps a held or supplied connection, otherwise borrows one; the failure text from
		// openConnections becomes the exception message.
		if( !openConnections() )
			throw new SQLException( strError );
		
		// Rows come from the outer view US: units joined to CENCMB_MARCOS_ENTREGA that match the
		// fuel type, subtype and number filters, have FEC_CURSO on or before the last day of the
		// reference month, pass the state test, and deliver to a listed warehouse. A unit with
		// several matching ME rows appears once per row. FECHA_APUNTE is the latest 'FIR' entry
		// date for the operation type from the start of the year up to the reference date.
		String sQueryToken0 = "SELECT "
			+"	US.N_UNIDAD_SUMIN, "
			+"	US.COD_UD_SUMIN, "
			+"	US.NOM_UD_SUMIN, "
			+"	US.DES_TIPO_US, "
			+"	US.DES_ESTADO, "
			+"	US.N_SUMIN, "
			+"	US.COD_TIPO_COMBUSTIBLE, "
			+"	US.COD_SUBTIPO_COMBUSTIBLE, "
			+"	US.N_COMBUSTIBLE, "
			+"	NVL(DECODE(US.COD_SUBTIPO_COMBUSTIBLE, "
			+"				(SELECT VALOR "
			+"				FROM CENBDT_GLOBAL_CTE "
			+"				WHERE GLOBAL_CTE = 'CMB_SUBTYPE_COAL_IMPORT'), "
			+"			(SELECT DECODE(US.COD_ESTADO, ? , PPR.VALOR_REAL, PPR.VALOR_ESTIM) "
			+"			FROM CENCMB_PREVIS_PAGO PP, CENCMB_PREVPAGO_REPARTO PPR "
			+"			WHERE 	PP.CONTABILIZADA = 1 AND "
			+"					PP.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND "
			+"					PP.N_PREVIS_PAGO = PPR.N_PREVIS_PAGO AND "
			+"					PPR.MES IS NULL AND "
			+"					PPR.COD_ALMACEN IN (?) AND ROWNUM = 1), "
			+"			(NVL(DECODE(US.FECHA_APUNTE, NULL, "
			+"				(SELECT DECODE(MAXFECHA.FEC_RATIO, NULL, "
			+"					(SELECT DECODE(SUM(COMPRA.COMPRAS_PERIODO), 0, 0, (SUM(COMPRA.COSTE_ESTIMADO_PER)/SUM(COMPRA.COMPRAS_PERIODO))) AS VALOR_UNIT "
			+"					FROM CENCMB_RATIOS_CONSUMO RATIOS, CENCMB_VALOR_COMPRA_US COMPRA "
			+"					WHERE RATIOS.COD_CENTRAL = ? "
			+"					AND COMPRA.N_UNIDAD_SUMIN IN (SELECT CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " 
			+"																 FROM CENCMB_UNIDAD_SUMIN, CENCMB_CONTRATOS_COMB CCOMB, CENCMB_CONTRATOS CONTRATO "
			+"																 WHERE ((CCOMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN <> 'AL') "
			+"																			OR "
			+"																			(CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = 'AL' AND CCOMB.N_CONTRATOS_COMB = (SELECT N_CONTRATOS_COMB "
			+"																																																								 FROM CENCMB_CONCEPTOS_MARCO CM "
			+"																																																								 WHERE CM.N_MARCOS_ENTREGA = COMPRA.N_MARCOS_ENTREGA "
			+"																																																								 AND CM.COD_TIPO_CONCEPTO = 'CC'))) "
			+"																								 AND CONTRATO.N_CONTRATOS = CCOMB.N_CONTRATOS "
			+"																								 AND CONTRATO.N_SUMIN = US.N_SUMIN "
			+"																								 AND US.COD_TIPO_COMBUSTIBLE = CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE "
			+"																								 AND US.COD_SUBTIPO_COMBUSTIBLE = CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE "
			+"																								 AND US.N_COMBUSTIBLE = CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE) "			
			+"					AND RATIOS.FEC_RATIO = (DECODE(RATIOS.FEC_RATIO, NULL, "
			+"														TRUNC(ADD_MONTHS(TO_DATE(?, 'YYYY-MM-DD'), -1), 'MM'), "
			+"														(SELECT MAX(RATIOS.FEC_RATIO) "
			+"														AS FECHA_MAX FROM CENCMB_RATIOS_CONSUMO RATIOS, CENCMB_VALOR_COMPRA_US COMPRA "
			+"														WHERE RATIOS.COD_CENTRAL = ? "
			+"														AND COMPRA.N_UNIDAD_SUMIN IN (SELECT CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " 
			+"																 					FROM CENCMB_UNIDAD_SUMIN, CENCMB_CONTRATOS_COMB CCOMB, CENCMB_CONTRATOS CONTRATO "
			+"																 					WHERE ((CCOMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN <> 'AL') "
			+"																								OR "
			+"																								(CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = 'AL' AND CCOMB.N_CONTRATOS_COMB = (SELECT N_CONTRATOS_COMB "
			+"																																																								 FROM CENCMB_CONCEPTOS_MARCO CM "
			+"																																																								 WHERE CM.N_MARCOS_ENTREGA = COMPRA.N_MARCOS_ENTREGA "
			+"																																																								 AND CM.COD_TIPO_CONCEPTO = 'CC'))) "
			+"																								 AND CONTRATO.N_CONTRATOS = CCOMB.N_CONTRATOS "
			+"																								 AND CONTRATO.N_SUMIN = US.N_SUMIN "
			+"																								 AND US.COD_TIPO_COMBUSTIBLE = CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE "
			+"																								 AND US.COD_SUBTIPO_COMBUSTIBLE = CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE "
			+"																								 AND US.N_COMBUSTIBLE = CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE) "			
			+"														 AND COMPRA.N_RATIOS_CONSUMO = RATIOS.N_RATIOS_CONSUMO "
			+"														 AND RATIOS.COD_TIPO_RATIO = 'FIR' "
			+"														 AND COMPRA.COMPRAS_PERIODO > 0 "
			+"														 AND COMPRA.COSTE_ESTIMADO_PER > 0))) "
			+"					AND COMPRA.N_RATIOS_CONSUMO = RATIOS.N_RATIOS_CONSUMO "
			+"					AND RATIOS.COD_TIPO_RATIO = 'FIR')  "
			+"					, "
			+"					DECODE((SELECT DECODE(SUM(COMPRA.COMPRAS_PERIODO), 0, 0, SUM(COMPRA.COSTE_ESTIMADO_PER)/SUM(COMPRA.COMPRAS_PERIODO)) AS VALOR FROM "
			+"					CENCMB_RATIOS_CONSUMO RATIOS, CENCMB_VALOR_COMPRA_US COMPRA, CENCMB_MARCOS_ENTREGA MARCOS "
			+"					WHERE RATIOS.COD_CENTRAL = ? AND COMPRA.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN "
			+"					AND MARCOS.N_MARCOS_ENTREGA = COMPRA.N_MARCOS_ENTREGA AND MARCOS.COD_TIPO_MARCO = 'EC' "
			+"					AND RATIOS.FEC_RATIO = MAXFECHA.FEC_RATIO AND COMPRA.N_RATIOS_CONSUMO = RATIOS.N_RATIOS_CONSUMO "
			+"					AND RATIOS.COD_TIPO_RATIO = 'FIR')"
			+"					, "
			+"					0,  "
			+"					DECODE((SELECT DECODE(COMPRA.COMPRAS_PERIODO, 0, 0, COMPRA.COSTE_ESTIMADO_PER/COMPRA.COMPRAS_PERIODO) AS VALOR FROM "
			+"					CENCMB_RATIOS_CONSUMO RATIOS, CENCMB_VALOR_COMPRA_US COMPRA, CENCMB_MARCOS_ENTREGA MARCOS "
			+"					WHERE RATIOS.COD_CENTRAL = ? AND COMPRA.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN "
			+"					AND MARCOS.N_MARCOS_ENTREGA = COMPRA.N_MARCOS_ENTREGA AND MARCOS.COD_TIPO_MARCO = 'IN' "
			+"					AND RATIOS.FEC_RATIO = MAXFECHA.FEC_RATIO AND COMPRA.N_RATIOS_CONSUMO = RATIOS.N_RATIOS_CONSUMO "
			+"					AND RATIOS.COD_TIPO_RATIO = 'FIR')"
			+"					, 0,  "
			+"					(SELECT DECODE(COMPRA.COMPRAS_PERIODO, 0, 0, COMPRA.COSTE_ESTIMADO_PER/COMPRA.COMPRAS_PERIODO)  "
			+"					AS VALOR FROM CENCMB_RATIOS_CONSUMO RATIOS, CENCMB_VALOR_COMPRA_US COMPRA, CENCMB_MARCOS_ENTREGA MARCOS "
			+"					WHERE RATIOS.COD_CENTRAL = ? AND COMPRA.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN "
			+"					AND MARCOS.N_MARCOS_ENTREGA = COMPRA.N_MARCOS_ENTREGA AND MARCOS.COD_TIPO_MARCO = 'EO' "
			+"					AND RATIOS.FEC_RATIO = MAXFECHA.FEC_RATIO AND COMPRA.N_RATIOS_CONSUMO = RATIOS.N_RATIOS_CONSUMO "
			+"					AND RATIOS.COD_TIPO_RATIO = 'FIR'), "
			+"					(SELECT DECODE(COMPRA.COMPRAS_PERIODO, 0, 0, COMPRA.COSTE_ESTIMADO_PER/COMPRA.COMPRAS_PERIODO)  "
			+"					AS VALOR FROM CENCMB_RATIOS_CONSUMO RATIOS, CENCMB_VALOR_COMPRA_US COMPRA, CENCMB_MARCOS_ENTREGA MARCOS "
			+"					WHERE RATIOS.COD_CENTRAL = ? AND COMPRA.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN "
			+"					AND MARCOS.N_MARCOS_ENTREGA = COMPRA.N_MARCOS_ENTREGA AND MARCOS.COD_TIPO_MARCO = 'IN' "
			+"					AND RATIOS.FEC_RATIO = MAXFECHA.FEC_RATIO AND COMPRA.N_RATIOS_CONSUMO = RATIOS.N_RATIOS_CONSUMO "
			+"					AND RATIOS.COD_TIPO_RATIO = 'FIR')  "
			+"					  ), "
			+"					  (SELECT DECODE(SUM(COMPRA.COMPRAS_PERIODO), 0, 0, SUM(COMPRA.COSTE_ESTIMADO_PER)/SUM(COMPRA.COMPRAS_PERIODO)) AS VALOR FROM  "
			+"					  CENCMB_RATIOS_CONSUMO RATIOS, CENCMB_VALOR_COMPRA_US COMPRA, CENCMB_MARCOS_ENTREGA MARCOS "
			+"					  WHERE RATIOS.COD_CENTRAL = ? AND COMPRA.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN "
			+"					  AND MARCOS.N_MARCOS_ENTREGA = COMPRA.N_MARCOS_ENTREGA AND MARCOS.COD_TIPO_MARCO = 'EC' "
			+"					  AND RATIOS.FEC_RATIO = MAXFECHA.FEC_RATIO AND COMPRA.N_RATIOS_CONSUMO = RATIOS.N_RATIOS_CONSUMO "
			+"					  AND RATIOS.COD_TIPO_RATIO = 'FIR')  "
			+"					 ) "
			+"					)"
			+"					AS VALOR_UNIT "
			+"					FROM "
			+"					(SELECT MAX(RATIOS.FEC_RATIO) AS FEC_RATIO, USI.N_UNIDAD_SUMIN FROM (SELECT "
			+"					US.N_UNIDAD_SUMIN, US.COD_UD_SUMIN, US.NOM_UD_SUMIN, "
			+"					(SELECT V.DESCRIPCION FROM CENBDT_V_TUS V WHERE V.CODIGO = US.COD_TIPO_UD_SUMIN "
			+"					AND NVL(V.COD_IDIOMA , ? ) = ? ) AS DES_TIPO_US, "
			+"					(SELECT V.DESCRIPCION FROM CENBDT_V_EUS V WHERE V.CODIGO = US.COD_ESTADO "
			+"					AND NVL(V.COD_IDIOMA , ? ) = ? ) AS DES_ESTADO, "
			+"					(SELECT CONTRATO.N_SUMIN "
			+"					FROM CENCMB_CONTRATOS_COMB CCOMB, CENCMB_CONTRATOS CONTRATO "
			+"					WHERE  "
			+"					((CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB AND US.COD_TIPO_UD_SUMIN <> 'AL') "
			+"					 OR "
			+"					 (US.COD_TIPO_UD_SUMIN = 'AL' AND CCOMB.N_CONTRATOS_COMB = (SELECT N_CONTRATOS_COMB "
			+"					 FROM CENCMB_CONCEPTOS_MARCO CM "
			+"					 WHERE CM.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA "
			+"					 AND CM.COD_TIPO_CONCEPTO = 'CC')) "
			+"					 ) AND CONTRATO.N_CONTRATOS = CCOMB.N_CONTRATOS) AS N_SUMIN, "
			+"					US.COD_TIPO_COMBUSTIBLE, US.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE "
			+"					FROM "
			+"					CENCMB_UNIDAD_SUMIN US, "
			+"					CENCMB_MARCOS_ENTREGA ME "
			+"					WHERE  "
			+"					(US.COD_TIPO_COMBUSTIBLE = ? OR ? = 0) "
			+"					AND (US.COD_SUBTIPO_COMBUSTIBLE = ? OR ? = 0) "
			+"					AND (US.N_COMBUSTIBLE = ? OR ? = 0) "
			+"					AND US.FEC_CURSO <= LAST_DAY(TO_DATE(?, 'YYYY-MM-DD')) "
			+"					AND (US.COD_ESTADO IN (?, ?) OR ( "
			+"					 (US.COD_ESTADO = ? AND US.FEC_CIERRE_CONTABLE >= TO_DATE(? , 'YYYY-MM-DD')) "
			+"					 )) "
			+"					AND ME.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN "
			+"					AND ME.COD_ALMACEN_ENTREGAS IN (?) "
			+"					) USI, CENCMB_RATIOS_CONSUMO RATIOS, CENCMB_VALOR_COMPRA_US COMPRAI "
			+"					WHERE RATIOS.COD_CENTRAL = ? "
			+"					AND COMPRAI.N_UNIDAD_SUMIN = USI.N_UNIDAD_SUMIN "
			+"					AND COMPRAI.N_RATIOS_CONSUMO = RATIOS.N_RATIOS_CONSUMO "
			+"					AND RATIOS.COD_TIPO_RATIO = 'FIR' "
			+"					AND COMPRAI.COMPRAS_PERIODO > 0 "
			+"					AND COMPRAI.COSTE_ESTIMADO_PER > 0 "
			+"					GROUP BY USI.N_UNIDAD_SUMIN) MAXFECHA WHERE US.N_UNIDAD_SUMIN = MAXFECHA.N_UNIDAD_SUMIN) "
			+"					,  "
			+"					(SELECT DECODE (NVL(SUM(APUNTE.CANTIDAD_FISICA),0), 0, 0, "
			+"					SUM(APUNTE.IMPORTE) / SUM(APUNTE.CANTIDAD_FISICA)) AS VALOR_UNIT "
			+"					FROM CENCMB_RATIOS_SIE_CC_APUNTES APUNTE, CENCMB_RATIOS_CONSUMO RATIOS "
			+"					WHERE APUNTE.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN "
			+"					AND ((APUNTE.COD_TIPO_OPERACION = ? )) "
			+"					AND APUNTE.FECHA_RATIO = US.FECHA_APUNTE "
			+"					AND APUNTE.N_RATIOS_CONSUMO = RATIOS.N_RATIOS_CONSUMO "
			+"					AND RATIOS.COD_TIPO_RATIO = 'FIR')), 0))),0) AS VALOR_UNIT "
			+"					, "
			+"					(SELECT COD_UNIDAD_CON FROM CENCMB_DATOS_NIVEL_AGR NA WHERE "
			+"					NA.COD_TIPO_COMBUSTIBLE = US.COD_TIPO_COMBUSTIBLE "
			+"					AND NVL(NA.COD_SUBTIPO_COMBUSTIBLE, US.COD_SUBTIPO_COMBUSTIBLE) = "
			+"					US.COD_SUBTIPO_COMBUSTIBLE "
			+"					AND ((NOT (? = -1) AND (COD_CENTRAL_AGR = ? OR COD_CENTRAL_AGR IS NULL)) "
			+"					OR (? =-1)) "
			+"					) AS COD_UNIDAD "
			+"						FROM  "
			+"							 (SELECT  "
			+"							 US.N_UNIDAD_SUMIN,  "
			+"							 US.COD_UD_SUMIN,  "
			+"							 US.NOM_UD_SUMIN,  "
			+"               US.COD_ESTADO, "
			+"							 (SELECT V.DESCRIPCION FROM CENBDT_V_TUS V WHERE V.CODIGO = US.COD_TIPO_UD_SUMIN  "
			+"							 AND NVL(V.COD_IDIOMA , ? ) = ? ) AS DES_TIPO_US,  "
			+"							 (SELECT V.DESCRIPCION FROM CENBDT_V_EUS V WHERE V.CODIGO = US.COD_ESTADO  "
			+"							 AND NVL(V.COD_IDIOMA , ? ) = ? ) AS DES_ESTADO,  "
			+"							 (SELECT CONTRATO.N_SUMIN  "
			+"							 FROM CENCMB_CONTRATOS_COMB CCOMB, CENCMB_CONTRATOS CONTRATO  "
			+"							 WHERE   "
			+"							 ((CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB AND US.COD_TIPO_UD_SUMIN <> 'AL')   "
			+"							 OR   "
			+"							 (US.COD_TIPO_UD_SUMIN = 'AL' AND CCOMB.N_CONTRATOS_COMB = (SELECT N_CONTRATOS_COMB  "
			+"							 FROM CENCMB_CONCEPTOS_MARCO CM  "
			+"							 WHERE CM.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA  "
			+"							 AND CM.COD_TIPO_CONCEPTO = 'CC'))  "
			+"							 ) AND CONTRATO.N_CONTRATOS = CCOMB.N_CONTRATOS ) AS N_SUMIN,  "
			+"							 US.COD_TIPO_COMBUSTIBLE,  "
			+"							 US.COD_SUBTIPO_COMBUSTIBLE,  "
			+"							 US.N_COMBUSTIBLE,  "
			+"							 (SELECT MAX(APUNTE.FECHA_RATIO) FROM CENCMB_RATIOS_SIE_CC_APUNTES APUNTE, CENCMB_RATIOS_CONSUMO RATIOS  "
			+"							 WHERE APUNTE.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN  "
			+"							 AND ((APUNTE.COD_TIPO_OPERACION = ? ))  "
			+"							 AND APUNTE.FECHA_RATIO BETWEEN TRUNC(TO_DATE(? , 'YYYY-MM-DD'), 'YEAR')  "
			+"							 AND TO_DATE(? , 'YYYY-MM-DD')  "
			+"							 AND APUNTE.N_RATIOS_CONSUMO = RATIOS.N_RATIOS_CONSUMO  "
			+"							 AND RATIOS.COD_TIPO_RATIO = 'FIR'  "
			+"							 AND APUNTE.CANTIDAD_FISICA > 0  "
			+"							 AND APUNTE.IMPORTE <> 0) FECHA_APUNTE  "
			+"							 FROM  "
			+"							 CENCMB_UNIDAD_SUMIN US,  "
			+"							 CENCMB_MARCOS_ENTREGA ME  "
			+"							 WHERE  "
			+"							 (US.COD_TIPO_COMBUSTIBLE = ? OR ? = 0)  "
			+"							 AND (US.COD_SUBTIPO_COMBUSTIBLE = ? OR ? = 0)  "
			+"							 AND (US.N_COMBUSTIBLE = ? OR ? = 0)  "
			+"							 AND US.FEC_CURSO <= LAST_DAY(TO_DATE(? , 'YYYY-MM-DD'))  "
			+"							 AND (US.COD_ESTADO IN (?, ?) OR (  "
			+"							 (US.COD_ESTADO = ? AND US.FEC_CIERRE_CONTABLE >= TO_DATE(? , 'YYYY-MM-DD'))  "
			+"							 ))  "
			+"							 AND ME.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN  "
			+"							 AND ME.COD_ALMACEN_ENTREGAS IN (?)  "
			+"							 ) US" 
			;
		
		// Every LAN_i18N in the text becomes the upper-cased language from init before any
		// placeholder is bound.
		sQueryToken0 = replaceLanguage( sQueryToken0, "LAN_i18N", this.strLanguageUser );
		// Only the first block is used, and its entries are bound by position, not by name.
		Vector vQueryArgument = ( Vector ) vArguments.get( 0 );
		// Entries 0 and 11 must be String arrays and 1 to 10 Strings; several Strings fill more
		// than one placeholder.
		if( vQueryArgument.size() != 12 )
			throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
		// Tracks whether the value being cast is an array, to report the right error on ClassCastException
		boolean bArrayExpected = false;
		try
		{	
		  // Placeholders are numbered 0 to 49 in the order the ? marks appear in the text, so
		  // moving any part of the SQL means renumbering every binding below.
		  PatternTemplateSQL ptSQL0 = new PatternTemplateSQL( sQueryToken0 );
			bArrayExpected = false;
			// Placeholder 0 is in VALOR_UNIT's first branch. When the unit's subtype equals the
			// CENBDT_GLOBAL_CTE value 'CMB_SUBTYPE_COAL_IMPORT', the value is the first booked
			// (CONTABILIZADA = 1) forecast share with no MES. It takes VALOR_REAL when the unit's
			// state equals argument 9 and VALOR_ESTIM otherwise.
			ptSQL0.setArgument( 0, ( String ) vQueryArgument.get( 9 ), 0 );
			bArrayExpected = true;
			if( ( ( String[] ) vQueryArgument.get( 0 ) ).length == 0 )
				throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
			// Argument 0 limits that forecast share to the listed COD_ALMACEN values; an empty
			// list is refused before binding.
			ptSQL0.setArgumentArray( 1, ( String[] ) vQueryArgument.get( 0 ), 0 );
			// Each slot clears the flag again, so a failed String cast after an array slot reports
			// code 12 rather than 11.
			bArrayExpected = false;
			// Placeholders 2 to 9 all take argument 1 as RATIOS.COD_CENTRAL for the ratio-based
			// value used when FECHA_APUNTE is null and the subtype branch does not apply.
			ptSQL0.setArgument( 2, ( String ) vQueryArgument.get( 1 ), 1 );
			bArrayExpected = false;
			// Argument 10 is the reference date as 'YYYY-MM-DD' text; here it gives the first day
			// of the month before it.
			ptSQL0.setArgument( 3, ( String ) vQueryArgument.get( 10 ), 0 );
			bArrayExpected = false;
			ptSQL0.setArgument( 4, ( String ) vQueryArgument.get( 1 ), 1 );
			bArrayExpected = false;
			// Placeholders 5 to 9 feed the purchase lookups at MAXFECHA's date. The weighted 'EC'
			// average SUM(cost)/SUM(purchases) is used unless it is exactly 0. In that case the
			// 'IN' value is used, and if that is also 0, the 'EO' value. A null result ends as 0
			// through the outer NVL.
			ptSQL0.setArgument( 5, ( String ) vQueryArgument.get( 1 ), 1 );
			bArrayExpected = false;
			// The 'IN' and 'EO' lookups are not aggregated, so Oracle raises an error if a unit
			// has more than one such row at that date.
			ptSQL0.setArgument( 6, ( String ) vQueryArgument.get( 1 ), 1 );
			bArrayExpected = false;
			ptSQL0.setArgument( 7, ( String ) vQueryArgument.get( 1 ), 1 );
			bArrayExpected = false;
			ptSQL0.setArgument( 8, ( String ) vQueryArgument.get( 1 ), 1 );
			bArrayExpected = false;
			ptSQL0.setArgument( 9, ( String ) vQueryArgument.get( 1 ), 1 );
			bArrayExpected = false;
			// Placeholders 10 to 13 take argument 2 twice per description lookup;
			// NVL(V.COD_IDIOMA, ?) = ? matches rows in that language and rows with no language.
			ptSQL0.setArgument( 10, ( String ) vQueryArgument.get( 2 ), 0 );
			bArrayExpected = false;
			ptSQL0.setArgument( 11, ( String ) vQueryArgument.get( 2 ), 0 );
			bArrayExpected = false;
			ptSQL0.setArgument( 12, ( String ) vQueryArgument.get( 2 ), 0 );
			bArrayExpected = false;
			ptSQL0.setArgument( 13, ( String ) vQueryArgument.get( 2 ), 0 );
			bArrayExpected = false;
			// Arguments 4, 5 and 6 are each bound twice, as the column value and as the wildcard
			// test, so passing 0 turns that filter off.
			ptSQL0.setArgument( 14, ( String ) vQueryArgument.get( 4 ), 1 );
			bArrayExpected = false;
			ptSQL0.setArgument( 15, ( String ) vQueryArgument.get( 4 ), 1 );
			bArrayExpected = false;
			ptSQL0.setArgument( 16, ( String ) vQueryArgument.get( 5 ), 1 );
			bArrayExpected = false;
			ptSQL0.setArgument( 17, ( String ) vQueryArgument.get( 5 ), 1 );
			bArrayExpected = false;
			ptSQL0.setArgument( 18, ( String ) vQueryArgument.get( 6 ), 1 );
			bArrayExpected = false;
			ptSQL0.setArgument( 19, ( String ) vQueryArgument.get( 6 ), 1 );
			bArrayExpected = false;
			// FEC_CURSO must be on or before the last day of the reference date's month.
			ptSQL0.setArgument( 20, ( String ) vQueryArgument.get( 10 ), 0 );
			bArrayExpected = false;
			// Arguments 7 and 8 are states accepted outright; a unit in argument 9's state is kept
			// only if FEC_CIERRE_CONTABLE is on or after the reference date.
			ptSQL0.setArgument( 21, ( String ) vQueryArgument.get( 7 ), 0 );
			bArrayExpected = false;
			ptSQL0.setArgument( 22, ( String ) vQueryArgument.get( 8 ), 0 );
			bArrayExpected = false;
			ptSQL0.setArgument( 23, ( String ) vQueryArgument.get( 9 ), 0 );
			bArrayExpected = false;
			ptSQL0.setArgument( 24, ( String ) vQueryArgument.get( 10 ), 0 );
			bArrayExpected = true;
			if( ( ( String[] ) vQueryArgument.get( 11 ) ).length == 0 )
				throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
			// Argument 11 limits ME.COD_ALMACEN_ENTREGAS; the same list is checked and bound again
			// for the outer view at placeholder 49.
			ptSQL0.setArgumentArray( 25, ( String[] ) vQueryArgument.get( 11 ), 0 );
			bArrayExpected = false;
			// Argument 1 picks the central whose 'FIR' ratios with positive purchases and cost
			// give each unit's latest FEC_RATIO in MAXFECHA.
			ptSQL0.setArgument( 26, ( String ) vQueryArgument.get( 1 ), 1 );
			bArrayExpected = false;
			// Argument 3 selects the COD_TIPO_OPERACION entries behind the FECHA_APUNTE branch.
			// There VALOR_UNIT is SUM(IMPORTE)/SUM(CANTIDAD_FISICA), so amounts 100 and 50 over
			// quantities 10 and 5 give 150/15 = 10, and a zero quantity sum gives 0.
			ptSQL0.setArgument( 27, ( String ) vQueryArgument.get( 3 ), 0 );
			bArrayExpected = false;
			// Placeholders 28 to 30 drive COD_UNIDAD. When argument 1 is -1, any
			// CENCMB_DATOS_NIVEL_AGR row for the fuel type and subtype matches; otherwise only
			// rows for that COD_CENTRAL_AGR or with none. A null NA subtype matches every subtype.
			ptSQL0.setArgument( 28, ( String ) vQueryArgument.get( 1 ), 1 );
			bArrayExpected = false;
			ptSQL0.setArgument( 29, ( String ) vQueryArgument.get( 1 ), 1 );
			bArrayExpected = false;
			ptSQL0.setArgument( 30, ( String ) vQueryArgument.get( 1 ), 1 );
			bArrayExpected = false;
			// From here the bindings repeat the inner view's language and filter values for the
			// outer view US, which also computes FECHA_APUNTE.
			ptSQL0.setArgument( 31, ( String ) vQueryArgument.get( 2 ), 0 );
			bArrayExpected = false;
			ptSQL0.setArgument( 32, ( String ) vQueryArgument.get( 2 ), 0 );
			bArrayExpected = false;
			ptSQL0.setArgument( 33, ( String ) vQueryArgument.get( 2 ), 0 );
			bArrayExpected = false;
			ptSQL0.setArgument( 34, ( String ) vQueryArgument.get( 2 ), 0 );
			bArrayExpected = false;
			// Argument 3 again, now choosing which entries can set FECHA_APUNTE.
			ptSQL0.setArgument( 35, ( String ) vQueryArgument.get( 3 ), 0 );
			bArrayExpected = false;
			// The FECHA_APUNTE window runs from the first day of the reference date's year to the
			// date itself.
			ptSQL0.setArgument( 36, ( String ) vQueryArgument.get( 10 ), 0 );
			bArrayExpected = false;
			ptSQL0.setArgument( 37, ( String ) vQueryArgument.get( 10 ), 0 );
			bArrayExpected = false;
			ptSQL0.setArgument( 38, ( String ) vQueryArgument.get( 4 ), 1 );
			bArrayExpected = false;
			ptSQL0.setArgument( 39, ( String ) vQueryArgument.get( 4 ), 1 );
			bArrayExpected = false;
			ptSQL0.setArgument( 40, ( String ) vQueryArgument.get( 5 ), 1 );
			bArrayExpected = false;
			ptSQL0.setArgument( 41, ( String ) vQueryArgument.get( 5 ), 1 );
			bArrayExpected = false;
			ptSQL0.setArgument( 42, ( String ) vQueryArgument.get( 6 ), 1 );
			bArrayExpected = false;
			ptSQL0.setArgument( 43, ( String ) vQueryArgument.get( 6 ), 1 );
			bArrayExpected = false;
			ptSQL0.setArgument( 44, ( String ) vQueryArgument.get( 10 ), 0 );
			bArrayExpected = false;
			ptSQL0.setArgument( 45, ( String ) vQueryArgument.get( 7 ), 0 );
			bArrayExpected = false;
			ptSQL0.setArgument( 46, ( String ) vQueryArgument.get( 8 ), 0 );
			bArrayExpected = false;
			ptSQL0.setArgument( 47, ( String ) vQueryArgument.get( 9 ), 0 );
			bArrayExpected = false;
			ptSQL0.setArgument( 48, ( String ) vQueryArgument.get( 10 ), 0 );
			bArrayExpected = true;
			if( ( ( String[] ) vQueryArgument.get( 11 ) ).length == 0 )
				throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
			ptSQL0.setArgumentArray( 49, ( String[] ) vQueryArgument.get( 11 ), 0 );
			try
			{	this.ps0 = this.conndbcencom.prepareStatement( ptSQL0.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY );
				// Under JDBC a max-rows value of 0 means no row limit.
				this.ps0.setMaxRows( 0 );
			}
			catch( NotEnoughArgumentsException neaex )
			{	throw new SQLException( neaex.toString() );
			}
		}
		catch( ClassCastException ex )
		{	throw new GcqsQuerySystemException( ( ( bArrayExpected ) ? 11 : 12 ), ( ( bArrayExpected ) ? "An array value" : "A primitive value" ) + " was expected" );
		}
	}
	
	// Replaces every occurrence of aOldPattern in aInput with aNewPattern
	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern )
	{	if ( aOldPattern.equals("") )
		{	return aInput;
		}
		// The empty-pattern return above is needed because indexOf of an empty string matches at
		// startIdx every time, so startIdx would never advance.
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Matches are taken left to right without overlap: replacing "aa" with "b" in "aaa" gives
		// "ba".
		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
		{	result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );
			startIdx = idxOld + aOldPattern.length();
		}
		// Appends the text after the last match, or the whole input when nothing matched.
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}
		
	/**
	 * Borrows from the pool only when no connection was supplied and none is held, so repeated
	 * calls keep one connection; on failure it returns false and records the message.
	 */
	private boolean openConnections()
	{	boolean bOk = true;
		strError = new String();
		if( bSetConnection == false )
		{	try
			{	if( conndbcencom == null )
					this.conndbcencom = this.refPool.getConnection( "dbcencom", "CENCMB_GET_CC_SUPPLY_UNITS_METHOD" );
			}
			catch( Exception excp )
			{	bOk = false;
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
			}
		}
		return( bOk );
	}
	
	/**
	 * Gives a pooled connection back and does nothing to a supplied one; the reference is cleared
	 * even when freeing fails, so the next openConnections borrows again.
	 */
	private boolean closeConnections()
	{	boolean bOk = true;
		strError = new String();
		if( bSetConnection == false )
		{	try
			{	if( this.conndbcencom != null )
					this.refPool.freeConnection( "dbcencom", "CENCMB_GET_CC_SUPPLY_UNITS_METHOD", conndbcencom );
			}
			catch( Exception excp )
			{	bOk = false;
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
			}
			this.conndbcencom = null;
		}
		return( bOk );
	}
	
	/**
	 * Runs ps0 and pairs the ResultSet with its query name. vResultSet is replaced only on
	 * success, so a failed run leaves the previous vector, whose ResultSet the preceding
	 * closeStatements has already closed. SQL errors become code -1 and any other exception code
	 * -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{	try
		{	Vector vResultSetAux = new Vector( 1 );
			Vector vResultSetQuery = null;
			vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0, "CENCMB_GET_CC_SUPPLY_UNITS_QUERY" );
			vResultSetQuery.add( 1, ps0.executeQuery() );
			vResultSetAux.add( 0, vResultSetQuery );
			this.vResultSet = vResultSetAux;
			return true;
		}
		catch( SQLException sqlex )
		{	throw new GcqsQuerySystemException( -1, sqlex.toString() );
		}
		catch( Exception ex )
		{	throw new GcqsQuerySystemException( -2, ex.toString() );
		}
	}
}
