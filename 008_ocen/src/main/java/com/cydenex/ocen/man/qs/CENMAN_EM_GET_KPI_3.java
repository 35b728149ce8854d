/*
 * Counts work orders per month over rolling twelve-month windows for an element and every element
 * below it, using two Oracle queries, and returns both result sets through the IExecutorMethod
 * interface. Callers call init, may call setConnection, then call execute; execute runs prepare
 * and then executeQuerys. Results are read by query name through getResultSet or getResults, and
 * closeStatements releases everything at the end. Each query subtracts the orders whose elements
 * carry a dated BAJA_ADMINISTRATIVA characteristic, and only the first query also filters by
 * priority. The connection comes from a shared pool unless a caller supplies one, and the
 * bSetConnection flag decides which side closes it.
 */
package com.cydenex.ocen.man.qs;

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

//		 CLASS NAME:		CENMAN_EM_GET_KPI_3		
//		 TABLES INVOLVED:		CENMAN_EM_ORDEN_TRABAJO, CENBDE_ELEMENTOS, CENBDE_VALOR_CARAC_TIPO, CENBDE_TIPO_RESTO, CENBDT_SYS_NUM, CENMAN_EM_OT_ELEMENTOS
//		 FIELDS MODIFIED:		-
//		 SEARCHED FIELDS:		ID_SECUENCIAL_ELEMENTOS, ID_TIPO_TBJO, FEC_GENERACION_TS, ID_AGRUPACION, COD_ESTADO, COD_PRIORIDAD, COD_SERV_EJEC, ID_OT
//		 SORTED FIELDS:		-
//		 ORDER BY FIELDS:			MONTH_CAL
//		 ACCESS:		READ



public class CENMAN_EM_GET_KPI_3 implements IExecutorMethod
{
	/**
	 * Error text built by openConnections, closeConnections and closeStatements. Each of these
	 * resets it to empty before appending, so it holds only the latest call's messages. prepare
	 * and closeStatements use it as the message of the SQLException they throw.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * One argument Vector per query, in query order: block 0 feeds ps0 and block 1 feeds ps1.
	 * prepare rejects any other number of blocks.
	 */
	private Vector vArguments = null;
	/**
	 * Null until executeQuerys succeeds. After that it has two entries, each a two-element Vector
	 * of query name and open ResultSet, at the positions getResultSet reads.
	 */
	private Vector vResultSet = null;

	/**
	 * Set to true once a caller supplies a connection. From then on openConnections and
	 * closeConnections skip the pool, so the caller owns that connection's lifetime.
	 */
	private boolean bSetConnection = false;
	/**
	 * Uppercased copy of the caller's language, substituted for the LAN_i18N token in both SQL
	 * texts.
	 */
	private String strLanguageUser = null;
	/**
	 * Statements for the first and second query. The ResultSets stored in vResultSet belong to
	 * them, so closing these statements ends those results.
	 */
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;

	/**
	 * Shared pool. Connections are fetched and freed under the pool name "dbcenman", tagged with
	 * this class's name.
	 */
	private Pool refPool = Pool.getInstance();
	
	/**
	 * The connection both statements are prepared on, either fetched from the pool or supplied by
	 * a caller.
	 */
	private Connection conndbcenman = null;

	/**
	 * Stores the inputs without touching the database. The user id, user name, profile id and
	 * country are accepted but not kept. strLanguage must not be null, because toUpperCase is
	 * called on it.
	 */
	public void init( String  strMethod, Vector vArgumentValues, 
		long lUserId, String strUserName, long lProfileId, 
		String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. Otherwise closeConnections first returns any pooled connection
	 * this object holds; it does so only while bSetConnection is still false. Then the caller's
	 * connection is adopted and the flag is set.
	 */
	public void setConnection( Connection conn )
	{
		if( conn != null )
		{
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Builds a fresh two-element Vector of Integer zeros on each call, so a caller may change it
	 * without affecting later calls.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector( 2 );
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
		vMaxNumberOfRecords.add( 1, new Integer( 0 ) );
		return vMaxNumberOfRecords;
	}

	/**
	 * Valid only after a successful execute; before that vResultSet is null and this throws
	 * NullPointerException. Names must match exactly, and any other name throws
	 * NameNotFoundException with code 13. The slot indexes here must follow the order in which
	 * executeQuerys stores the pairs.
	 */
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		if( strQueryName.equals( "CENMAN_EM_GET_KPI_NUM_OT_CORR_PRIOR_ALTA_QUERY_3_1" ) )
			return( ( ResultSet)( ( ( Vector)vResultSet.get( 0 ) ).get( 1 ) ) );
		else
		if( strQueryName.equals( "CENMAN_EM_GET_KPI_NUM_OT_COR_GEN_QUERY_3_2" ) )
			return( ( ResultSet)( ( ( Vector)vResultSet.get( 1 ) ).get( 1 ) ) );
		else
			throw new NameNotFoundException( 13L, strQueryName );
	}

	/**
	 * Checks the argument blocks and opens the connection. For each query it then fills a
	 * PatternTemplateSQL with values by placeholder index and prepares the finished text, leaving
	 * ps0 and ps1 ready for executeQuerys. If the second query fails, ps0 is already prepared and
	 * stays so until closeStatements.
	 */
	private void prepare( int nBrowseMode ) throws java.sql.SQLException, GcqsQuerySystemException
	{
		int nQueries = 2;

		// Exactly two blocks are required. Three blocks fail here with code 6, before any
		// connection is taken.
		if( vArguments.size() != nQueries )
			throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );

		// The connection must be open before prepareStatement. On failure strError holds the
		// pool's message.
		if( !openConnections() )
			throw new SQLException( strError );

		// JERARQUIAS is the starting element plus all elements below it: each row's COD_FUNCIONAL
		// is matched to children's COD_FUNCIONAL_PADRE. For each plant and month, every branch
		// takes the order count minus the count of those orders whose element has a qualifying
		// BAJA_ADMINISTRATIVA value. The (+) outer join with NVL makes a missing subtraction count
		// as 0. The first UNION ALL branch takes orders with null ID_AGRUPACION, linked directly
		// by element. The second takes orders with ID_AGRUPACION set and no element, linked
		// through CENMAN_EM_OT_ELEMENTOS and counted with DISTINCT so one NUM_OT joined to several
		// elements counts once. The outer SUM merges plants per month.
		String sQueryToken0 = "WITH JERARQUIAS AS( "+  
				"  SELECT ID_SECUENCIAL_ELEMENTOS, COD_TIPO_ELEMENTO, ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS "+  
				"  CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE "+  
				"  START WITH ID_SECUENCIAL_ELEMENTOS = ? "+   
				"  ) "+
				"  SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, SUM(CUENTA) AS CUENTA "+  
				"  FROM "+ 
				"  (SELECT TODAS_LAS_OTS.ID_PLANTA, TODAS_LAS_OTS.MONTH_CAL, TODAS_LAS_OTS.FECHA_CAL_INI, TODAS_LAS_OTS.FECHA_CAL_FIN, "+  
				"  (TODAS_LAS_OTS.CUENTA - NVL(OTS_BAJA_ADMINISTRATIVA.CUENTA,0)) AS CUENTA "+  
				"  FROM "+ 
				"  (SELECT CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(NUM_OT) AS CUENTA "+  
				"  FROM CENMAN_EM_ORDEN_TRABAJO, JERARQUIAS ELEMENTOS,  "+  
				"  (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL, "+  
				"  ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) AS FECHA_CAL_INI, "+  
				"  LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN "+  
				"  FROM CENBDT_SYS_NUM WHERE NUM <13 "+  
				"  ) FECHAS "+  
				"  WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS "+  
				"  AND ID_TIPO_TBJO = ? "+  
				"  AND FEC_GENERACION_TS >= fecha_cal_ini AND FEC_GENERACION_TS <= fecha_cal_fin "+  
				"  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL "+  
				"  AND (CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO NOT IN (? )) "+   
				"  AND CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD = ? "+
				" "+  
				"  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? ) "+
				"  GROUP BY CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN "+  
				"  ) TODAS_LAS_OTS, "+  
				"  (SELECT CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(NUM_OT) AS CUENTA "+  
				"  FROM CENMAN_EM_ORDEN_TRABAJO,  "+  
				"  (SELECT J.ID_SECUENCIAL_ELEMENTOS, "+  
				"  (SELECT VALOR_CARACTERISTICA AS BAJA_ADMINISTRATIVA FROM CENBDE_VALOR_CARAC_TIPO WHERE ID_SECUENCIAL_INVENTARIO IN "+  
				"  (SELECT E.ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS E WHERE E.COD_TIPO_ELEMENTO = 'GRU' CONNECT BY PRIOR E.COD_FUNCIONAL_PADRE = E.COD_FUNCIONAL START WITH E.ID_SECUENCIAL_ELEMENTOS = J.ID_SECUENCIAL_ELEMENTOS ) "+  
				"  AND ID_TIPO_RESTO = (SELECT ID_TIPO_RESTO FROM CENBDE_TIPO_RESTO WHERE NOM_CARACTERISTICA LIKE '%BAJA%ADMINIS%') "+  
				"  AND TO_DATE(VALOR_CARACTERISTICA,'YYYY-MM-DD') <= TO_DATE('01042020','DDMMYYYY') "+  
				"  ) AS BAJA_ADMINISTRATIVA  "+   
				"  FROM JERARQUIAS J "+  
				"  ) ELEMENTOS, "+  
				"  (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL, "+  
				"  (CASE "+  
				"  WHEN ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) <= TO_DATE('10012900','DDMMYYYY')  "+  
				"  THEN TO_DATE('10012900','DDMMYYYY')  "+  
				"  ELSE ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) "+  
				"  END) AS FECHA_CAL_INI, "+  
				"  LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN "+  
				"  FROM CENBDT_SYS_NUM WHERE NUM < 13 "+  
				"  ) FECHAS "+  
				"  WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS "+  
				"  AND ID_TIPO_TBJO = ? "+  
				"  AND FEC_GENERACION_TS >= fecha_cal_ini AND FEC_GENERACION_TS <= fecha_cal_fin "+  
				"  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL "+  
				"  AND (CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO NOT IN (? )) "+   
				"  AND CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD = ? "+
				" "+  
				"  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )  "+
				"  AND (TO_DATE(ELEMENTOS.BAJA_ADMINISTRATIVA,'YYYY-MM-DD') >= TO_DATE('10012900','DDMMYYYY')) "+   
				"  GROUP BY CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN "+  
				"  ) OTS_BAJA_ADMINISTRATIVA "+  
				"  WHERE TODAS_LAS_OTS.MONTH_CAL = OTS_BAJA_ADMINISTRATIVA.MONTH_CAL (+) "+  
				"  AND TODAS_LAS_OTS.ID_PLANTA = OTS_BAJA_ADMINISTRATIVA.ID_PLANTA (+) "+  
				"  UNION ALL "+  
				"  SELECT TODAS_LAS_OTS.ID_PLANTA, TODAS_LAS_OTS.MONTH_CAL, TODAS_LAS_OTS.FECHA_CAL_INI, TODAS_LAS_OTS.FECHA_CAL_FIN, "+  
				"  (TODAS_LAS_OTS.CUENTA - NVL(OTS_BAJA_ADMINISTRATIVA.CUENTA,0)) AS CUENTA "+  
				"  FROM "+  
				"  (SELECT CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(DISTINCT NUM_OT) AS CUENTA "+  
				"  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, JERARQUIAS ELEMENTOS,  "+  
				"  (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL, "+  
				"  ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) AS FECHA_CAL_INI, "+  
				"  LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN "+  
				"  FROM CENBDT_SYS_NUM WHERE NUM <13 "+  
				"  ) FECHAS "+  
				"  WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS "+  
				"  AND ID_TIPO_TBJO = ? "+  
				"  AND FEC_GENERACION_TS >= fecha_cal_ini AND FEC_GENERACION_TS <= fecha_cal_fin "+  
				"  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL "+  
				"  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL "+  
				"  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT "+  
				"  AND (CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO NOT IN (? )) "+   
				"  AND CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD = ? "+
				" "+  
				"  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? ) "+
				"  GROUP BY CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN "+  
				"  )TODAS_LAS_OTS, "+  
				"  (SELECT CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(DISTINCT NUM_OT) AS CUENTA "+  
				"  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM,  "+  
				"  (SELECT J.ID_SECUENCIAL_ELEMENTOS, "+  
				"  (SELECT VALOR_CARACTERISTICA AS BAJA_ADMINISTRATIVA FROM CENBDE_VALOR_CARAC_TIPO WHERE ID_SECUENCIAL_INVENTARIO IN "+  
				"  (SELECT E.ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS E WHERE E.COD_TIPO_ELEMENTO = 'GRU' CONNECT BY PRIOR E.COD_FUNCIONAL_PADRE = E.COD_FUNCIONAL START WITH E.ID_SECUENCIAL_ELEMENTOS = J.ID_SECUENCIAL_ELEMENTOS ) "+  
				"  AND ID_TIPO_RESTO = (SELECT ID_TIPO_RESTO FROM CENBDE_TIPO_RESTO WHERE NOM_CARACTERISTICA LIKE '%BAJA%ADMINIS%') "+  
				"  AND TO_DATE(VALOR_CARACTERISTICA,'YYYY-MM-DD') <= TO_DATE('01042020','DDMMYYYY') "+  
				"  ) AS BAJA_ADMINISTRATIVA  "+   
				"  FROM JERARQUIAS J "+  
				"  ) ELEMENTOS, "+  
				"  (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL, "+  
				"  (CASE "+  
				"  WHEN ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) <= TO_DATE('10012900','DDMMYYYY')  "+  
				"  THEN TO_DATE('10012900','DDMMYYYY')  "+  
				"  ELSE ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) "+  
				"  END) AS FECHA_CAL_INI, "+  
				"  LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN "+  
				"  FROM CENBDT_SYS_NUM WHERE NUM < 13 "+  
				"  ) FECHAS "+  
				"  WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS "+  
				"  AND ID_TIPO_TBJO = ? "+  
				"  AND FEC_GENERACION_TS >= fecha_cal_ini AND FEC_GENERACION_TS <= fecha_cal_fin "+  
				"  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL "+  
				"  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL "+  
				"  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT "+  
				"  AND (CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO NOT IN (? )) "+   
				"  AND CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD = ? "+
				" "+  
				"  AND (TO_DATE(ELEMENTOS.BAJA_ADMINISTRATIVA,'YYYY-MM-DD') >= TO_DATE('10012900','DDMMYYYY'))  "+   
				"  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? ) "+
				"  GROUP BY CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN "+  
				"  ) OTS_BAJA_ADMINISTRATIVA "+  
				"  WHERE TODAS_LAS_OTS.MONTH_CAL = OTS_BAJA_ADMINISTRATIVA.MONTH_CAL (+) "+  
				"  AND TODAS_LAS_OTS.ID_PLANTA = OTS_BAJA_ADMINISTRATIVA.ID_PLANTA (+) "+  
				"  ORDER BY MONTH_CAL "+  
				"  ) GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN "+  
				"  ORDER BY MONTH_CAL";

		// Replaces every LAN_i18N occurrence with the uppercased language before the template is
		// built, so the prepared SQL carries the substituted text.
		sQueryToken0 = replaceLanguage( sQueryToken0, "LAN_i18N", strLanguageUser );

		Vector vQueryArgument = null;
		// Layout of block 0, as read by the bindings below: 0 is the starting element id; 1 is the
		// reference date as dd/mm/yyyy; 2 is the ID_TIPO_TBJO value; 3 is a String[] of
		// COD_SERV_EJEC codes; 4 is the COD_PRIORIDAD value; 5 is a String[] of COD_ESTADO codes
		// to exclude.
		vQueryArgument = ( Vector)vArguments.get( 0 );
	
		// Exactly six entries. A five-entry block, the layout block 1 uses, is rejected here with
		// code 1.
		if( vQueryArgument.size() != 6 )
			throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );

		// Set before each cast to record whether a String[] or a String is being read, so the
		// catch below can report code 11 (array expected) or 12 (scalar expected). Example: if
		// entry 5 holds a plain String, the String[] cast fails after the flag is set to true,
		// giving code 11.
		boolean bArrayExpected = false;
		try
		{
			// Placeholders are numbered by their position in the SQL text, 0 through 30 here. The
			// four subqueries repeat the same filters, so one block entry is bound at several
			// indexes; the date in entry 1, for example, fills 1-3, 8-11, 16-18 and 23-26.
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL( sQueryToken0 );
			bArrayExpected = false;
			// Only the element id and the work type are passed with 1 as the third argument; every
			// other scalar uses 0. Keep that pairing when adding placeholders of either kind.
			ptSQL0.setArgument( 0, ( String)  vQueryArgument.get( 0 ), 1 );
			bArrayExpected = false;
			// Each FECHAS row, one per CENBDT_SYS_NUM value below 13, gives MONTH_CAL = date - 1
			// month + NUM months and FECHA_CAL_INI = date - 12 months + NUM months. It also gives
			// FECHA_CAL_FIN = last day of MONTH_CAL + 0.99998842593 day, which is 86399 seconds,
			// i.e. 23:59:59. For 15/03/2021 and NUM 0: MONTH_CAL is 15/02/2021 and the window runs
			// from 15/03/2020 to 28/02/2021 23:59:59.
			ptSQL0.setArgument( 1, ( String)  vQueryArgument.get( 1 ), 0 );
			bArrayExpected = false;
			ptSQL0.setArgument( 2, ( String)  vQueryArgument.get( 1 ), 0 );
			bArrayExpected = false;
			ptSQL0.setArgument( 3, ( String)  vQueryArgument.get( 1 ), 0 );
			bArrayExpected = false;
			ptSQL0.setArgument( 4, ( String)  vQueryArgument.get( 2 ), 1 );
			bArrayExpected = true;
			// The same length check comes before every array binding, so the first empty array
			// stops preparation with code 19 before anything is prepared.
			if( ( ( String[])vQueryArgument.get( 5 ) ).length == 0 )
				throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
			// Placeholder 5 is the COD_ESTADO NOT IN list, taken from entry 5, while placeholder 7
			// is the COD_SERV_EJEC IN list, taken from entry 3. The entry order in the block does
			// not follow the placeholder order.
			ptSQL0.setArgumentArray( 5, ( String[]) vQueryArgument.get( 5 ), 0 );
			bArrayExpected = false;
			// Only the first query filters on priority, which is why block 0 has one more entry
			// than block 1.
			ptSQL0.setArgument( 6, ( String)  vQueryArgument.get( 4 ), 0 );
			bArrayExpected = true;
			if( ( ( String[])vQueryArgument.get( 3 ) ).length == 0 )
				throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
			ptSQL0.setArgumentArray( 7, ( String[]) vQueryArgument.get( 3 ), 0 );
			bArrayExpected = false;
			// Indexes 8-15 fill the subtraction subquery of the direct branch. There,
			// FECHA_CAL_INI is raised to the fixed date literal in the CASE whenever the computed
			// start is on or before it. An element qualifies only if its BAJA_ADMINISTRATIVA value
			// parses as YYYY-MM-DD and lies between the two fixed literals; the value is looked up
			// on its 'GRU' ancestors, climbing through COD_FUNCIONAL_PADRE. That scalar lookup
			// must yield at most one row per element, or Oracle raises an error at execution.
			ptSQL0.setArgument( 8, ( String)  vQueryArgument.get( 1 ), 0 );
			bArrayExpected = false;
			ptSQL0.setArgument( 9, ( String)  vQueryArgument.get( 1 ), 0 );
			bArrayExpected = false;
			ptSQL0.setArgument( 10, ( String)  vQueryArgument.get( 1 ), 0 );
			bArrayExpected = false;
			ptSQL0.setArgument( 11, ( String)  vQueryArgument.get( 1 ), 0 );
			bArrayExpected = false;
			ptSQL0.setArgument( 12, ( String)  vQueryArgument.get( 2 ), 1 );
			bArrayExpected = true;
			if( ( ( String[])vQueryArgument.get( 5 ) ).length == 0 )
				throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
			ptSQL0.setArgumentArray( 13, ( String[]) vQueryArgument.get( 5 ), 0 );
			bArrayExpected = false;
			ptSQL0.setArgument( 14, ( String)  vQueryArgument.get( 4 ), 0 );
			bArrayExpected = true;
			if( ( ( String[])vQueryArgument.get( 3 ) ).length == 0 )
				throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
			ptSQL0.setArgumentArray( 15, ( String[]) vQueryArgument.get( 3 ), 0 );
			bArrayExpected = false;
			// Indexes 16-22 fill the order count of the grouped branch, using the same entry
			// pattern as 1-7.
			ptSQL0.setArgument( 16, ( String)  vQueryArgument.get( 1 ), 0 );
			bArrayExpected = false;
			ptSQL0.setArgument( 17, ( String)  vQueryArgument.get( 1 ), 0 );
			bArrayExpected = false;
			ptSQL0.setArgument( 18, ( String)  vQueryArgument.get( 1 ), 0 );
			bArrayExpected = false;
			ptSQL0.setArgument( 19, ( String)  vQueryArgument.get( 2 ), 1 );
			bArrayExpected = true;
			if( ( ( String[])vQueryArgument.get( 5 ) ).length == 0 )
				throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
			ptSQL0.setArgumentArray( 20, ( String[]) vQueryArgument.get( 5 ), 0 );
			bArrayExpected = false;
			ptSQL0.setArgument( 21, ( String)  vQueryArgument.get( 4 ), 0 );
			bArrayExpected = true;
			if( ( ( String[])vQueryArgument.get( 3 ) ).length == 0 )
				throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
			ptSQL0.setArgumentArray( 22, ( String[]) vQueryArgument.get( 3 ), 0 );
			bArrayExpected = false;
			// Indexes 23-30 fill the grouped branch's subtraction subquery. Here the COD_SERV_EJEC
			// list comes after the BAJA_ADMINISTRATIVA date condition in the SQL, but it is still
			// the last placeholder, so index 30 takes entry 3.
			ptSQL0.setArgument( 23, ( String)  vQueryArgument.get( 1 ), 0 );
			bArrayExpected = false;
			ptSQL0.setArgument( 24, ( String)  vQueryArgument.get( 1 ), 0 );
			bArrayExpected = false;
			ptSQL0.setArgument( 25, ( String)  vQueryArgument.get( 1 ), 0 );
			bArrayExpected = false;
			ptSQL0.setArgument( 26, ( String)  vQueryArgument.get( 1 ), 0 );
			bArrayExpected = false;
			ptSQL0.setArgument( 27, ( String)  vQueryArgument.get( 2 ), 1 );
			bArrayExpected = true;
			if( ( ( String[])vQueryArgument.get( 5 ) ).length == 0 )
				throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
			ptSQL0.setArgumentArray( 28, ( String[]) vQueryArgument.get( 5 ), 0 );
			bArrayExpected = false;
			ptSQL0.setArgument( 29, ( String)  vQueryArgument.get( 4 ), 0 );
			bArrayExpected = true;
			if( ( ( String[])vQueryArgument.get( 3 ) ).length == 0 )
				throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
			ptSQL0.setArgumentArray( 30, ( String[]) vQueryArgument.get( 3 ), 0 );
			try
			{
				// No JDBC parameters are set on ps0 afterwards, so the values bound above reach
				// the database only through this generated text. A NotEnoughArgumentsException is
				// rewrapped as an SQLException, which execute reports as code -1.
				ps0 = conndbcenman.prepareStatement( ptSQL0.getCompleteForm() );
				// Zero means no row limit under JDBC.
				ps0.setMaxRows( 0 );
			}
			catch( NotEnoughArgumentsException neaex )
			{
				throw new java.sql.SQLException( neaex.toString() );
			}
		}
		catch( java.lang.ClassCastException ex )
		{
			// Only the casts above throw ClassCastException, so the flag names which kind of value
			// was wrong.
			throw new GcqsQuerySystemException( ( bArrayExpected ? 11L : 12L ), ( bArrayExpected ? "An array value":"A primitive value" ) + " was expected" );
		}

		// Same SQL as the first query but with every COD_PRIORIDAD filter removed, so it counts
		// orders of any priority. It has 27 placeholders, 0 through 26.
		String sQueryToken1 = "WITH JERARQUIAS AS( "+  
				"  SELECT ID_SECUENCIAL_ELEMENTOS, COD_TIPO_ELEMENTO, ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS "+  
				"  CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE "+  
				"  START WITH ID_SECUENCIAL_ELEMENTOS = ? "+
				"  ) "+
				"  SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, SUM(CUENTA) AS CUENTA "+  
				"  FROM "+ 
				"  (SELECT TODAS_LAS_OTS.ID_PLANTA, TODAS_LAS_OTS.MONTH_CAL, TODAS_LAS_OTS.FECHA_CAL_INI, TODAS_LAS_OTS.FECHA_CAL_FIN, "+  
				"  (TODAS_LAS_OTS.CUENTA - NVL(OTS_BAJA_ADMINISTRATIVA.CUENTA,0)) AS CUENTA "+  
				"  FROM "+ 
				"  (SELECT CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(NUM_OT) AS CUENTA "+  
				"  FROM CENMAN_EM_ORDEN_TRABAJO, JERARQUIAS ELEMENTOS,  "+  
				"  (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL, "+  
				"  ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) AS FECHA_CAL_INI, "+  
				"  LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN "+  
				"  FROM CENBDT_SYS_NUM WHERE NUM <13 "+  
				"  ) FECHAS "+  
				"  WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS "+  
				"  AND ID_TIPO_TBJO = ? "+  
				"  AND FEC_GENERACION_TS >= fecha_cal_ini AND FEC_GENERACION_TS <= fecha_cal_fin "+  
				"  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL "+  
				"  AND (CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO NOT IN (? )) "+   
				" "+  
				"  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? ) "+
				"  GROUP BY CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN "+  
				"  ) TODAS_LAS_OTS, "+  
				"  (SELECT CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(NUM_OT) AS CUENTA "+  
				"  FROM CENMAN_EM_ORDEN_TRABAJO,  "+  
				"  (SELECT J.ID_SECUENCIAL_ELEMENTOS, "+  
				"  (SELECT VALOR_CARACTERISTICA AS BAJA_ADMINISTRATIVA FROM CENBDE_VALOR_CARAC_TIPO WHERE ID_SECUENCIAL_INVENTARIO IN "+  
				"  (SELECT E.ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS E WHERE E.COD_TIPO_ELEMENTO = 'GRU' CONNECT BY PRIOR E.COD_FUNCIONAL_PADRE = E.COD_FUNCIONAL START WITH E.ID_SECUENCIAL_ELEMENTOS = J.ID_SECUENCIAL_ELEMENTOS ) "+  
				"  AND ID_TIPO_RESTO = (SELECT ID_TIPO_RESTO FROM CENBDE_TIPO_RESTO WHERE NOM_CARACTERISTICA LIKE '%BAJA%ADMINIS%') "+  
				"  AND TO_DATE(VALOR_CARACTERISTICA,'YYYY-MM-DD') <= TO_DATE('01042020','DDMMYYYY') "+  
				"  ) AS BAJA_ADMINISTRATIVA  "+   
				"  FROM JERARQUIAS J "+  
				"  ) ELEMENTOS, "+  
				"  (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL, "+  
				"  (CASE "+  
				"  WHEN ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) <= TO_DATE('10012900','DDMMYYYY')  "+  
				"  THEN TO_DATE('10012900','DDMMYYYY')  "+  
				"  ELSE ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) "+  
				"  END) AS FECHA_CAL_INI, "+  
				"  LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN "+  
				"  FROM CENBDT_SYS_NUM WHERE NUM < 13 "+  
				"  ) FECHAS "+  
				"  WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS "+  
				"  AND ID_TIPO_TBJO = ? "+  
				"  AND FEC_GENERACION_TS >= fecha_cal_ini AND FEC_GENERACION_TS <= fecha_cal_fin "+  
				"  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL "+  
				"  AND (CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO NOT IN (? ))  "+   
				"  AND (TO_DATE(ELEMENTOS.BAJA_ADMINISTRATIVA,'YYYY-MM-DD') >= TO_DATE('10012900','DDMMYYYY')) "+   
				" "+  
				"  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? ) "+
				"  GROUP BY CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN "+  
				"  ) OTS_BAJA_ADMINISTRATIVA "+  
				"  WHERE TODAS_LAS_OTS.MONTH_CAL = OTS_BAJA_ADMINISTRATIVA.MONTH_CAL (+) "+  
				"  AND TODAS_LAS_OTS.ID_PLANTA = OTS_BAJA_ADMINISTRATIVA.ID_PLANTA (+) "+  
				"  UNION ALL "+  
				"  SELECT TODAS_LAS_OTS.ID_PLANTA, TODAS_LAS_OTS.MONTH_CAL, TODAS_LAS_OTS.FECHA_CAL_INI, TODAS_LAS_OTS.FECHA_CAL_FIN, "+  
				"  (TODAS_LAS_OTS.CUENTA - NVL(OTS_BAJA_ADMINISTRATIVA.CUENTA,0)) AS CUENTA "+  
				"  FROM "+  
				"  (SELECT CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(DISTINCT NUM_OT) AS CUENTA "+  
				"  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, JERARQUIAS ELEMENTOS,  "+  
				"  (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL, "+  
				"  ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) AS FECHA_CAL_INI, "+  
				"  LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN "+  
				"  FROM CENBDT_SYS_NUM WHERE NUM <13 "+  
				"  ) FECHAS "+  
				"  WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS "+  
				"  AND ID_TIPO_TBJO = ? "+  
				"  AND FEC_GENERACION_TS >= fecha_cal_ini AND FEC_GENERACION_TS <= fecha_cal_fin "+  
				"  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL "+  
				"  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL "+  
				"  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT "+  
				"  AND (CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO NOT IN (? )) "+   
				" "+  
				"  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? ) "+
				"  GROUP BY CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN "+  
				"  )TODAS_LAS_OTS, "+  
				"  (SELECT CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(DISTINCT NUM_OT) AS CUENTA "+  
				"  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM,  "+  
				"  (SELECT J.ID_SECUENCIAL_ELEMENTOS, "+  
				"  (SELECT VALOR_CARACTERISTICA AS BAJA_ADMINISTRATIVA FROM CENBDE_VALOR_CARAC_TIPO WHERE ID_SECUENCIAL_INVENTARIO IN "+  
				"  (SELECT E.ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS E WHERE E.COD_TIPO_ELEMENTO = 'GRU' CONNECT BY PRIOR E.COD_FUNCIONAL_PADRE = E.COD_FUNCIONAL START WITH E.ID_SECUENCIAL_ELEMENTOS = J.ID_SECUENCIAL_ELEMENTOS ) "+  
				"  AND ID_TIPO_RESTO = (SELECT ID_TIPO_RESTO FROM CENBDE_TIPO_RESTO WHERE NOM_CARACTERISTICA LIKE '%BAJA%ADMINIS%') "+  
				"  AND TO_DATE(VALOR_CARACTERISTICA,'YYYY-MM-DD') <= TO_DATE('01042020','DDMMYYYY') "+  
				"  ) AS BAJA_ADMINISTRATIVA  "+   
				"  FROM JERARQUIAS J "+  
				"  ) ELEMENTOS, "+  
				"  (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL, "+  
				"  (CASE "+  
				"  WHEN ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) <= TO_DATE('10012900','DDMMYYYY')  "+  
				"  THEN TO_DATE('10012900','DDMMYYYY')  "+  
				"  ELSE ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) "+  
				"  END) AS FECHA_CAL_INI, "+  
				"  LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN "+  
				"  FROM CENBDT_SYS_NUM WHERE NUM < 13 "+  
				"  ) FECHAS "+  
				"  WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS "+  
				"  AND ID_TIPO_TBJO = ? "+  
				"  AND FEC_GENERACION_TS >= fecha_cal_ini AND FEC_GENERACION_TS <= fecha_cal_fin "+  
				"  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL "+  
				"  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL "+  
				"  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT "+  
				"  AND (CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO NOT IN (? )) "+   
				" "+  
				"  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )  "+
				"  AND (TO_DATE(ELEMENTOS.BAJA_ADMINISTRATIVA,'YYYY-MM-DD') >= TO_DATE('10012900','DDMMYYYY')) "+   
				"  GROUP BY CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN "+  
				"  ) OTS_BAJA_ADMINISTRATIVA "+  
				"  WHERE TODAS_LAS_OTS.MONTH_CAL = OTS_BAJA_ADMINISTRATIVA.MONTH_CAL (+) "+  
				"  AND TODAS_LAS_OTS.ID_PLANTA = OTS_BAJA_ADMINISTRATIVA.ID_PLANTA (+) "+  
				"  ORDER BY MONTH_CAL "+  
				"  ) GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN "+  
				"  ORDER BY MONTH_CAL";

		sQueryToken1 = replaceLanguage( sQueryToken1, "LAN_i18N", strLanguageUser );

		Vector vQueryArgument1 = null;
		// Layout of block 1: 0 is the element id; 1 is the date as dd/mm/yyyy; 2 is ID_TIPO_TBJO;
		// 3 is a String[] of COD_SERV_EJEC codes; 4 is a String[] of COD_ESTADO exclusions. There
		// is no priority entry.
		vQueryArgument1 = ( Vector)vArguments.get( 1 );
	
		// Exactly five entries, one fewer than block 0 because there is no priority.
		if( vQueryArgument1.size() != 5 )
			throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );

		boolean bArrayExpected1 = false;
		try
		{
			PatternTemplateSQL ptSQL1 = new PatternTemplateSQL( sQueryToken1 );
			bArrayExpected1 = false;
			// After index 0, each subquery takes its dates, then the work type, then entry 4, then
			// entry 3. This gives ranges 1-6, 7-13, 14-19 and 20-26, where the second and fourth
			// subqueries carry four date placeholders.
			ptSQL1.setArgument( 0, ( String)  vQueryArgument1.get( 0 ), 1 );
			bArrayExpected1 = false;
			ptSQL1.setArgument( 1, ( String)  vQueryArgument1.get( 1 ), 0 );
			bArrayExpected1 = false;
			ptSQL1.setArgument( 2, ( String)  vQueryArgument1.get( 1 ), 0 );
			bArrayExpected1 = false;
			ptSQL1.setArgument( 3, ( String)  vQueryArgument1.get( 1 ), 0 );
			bArrayExpected1 = false;
			ptSQL1.setArgument( 4, ( String)  vQueryArgument1.get( 2 ), 1 );
			bArrayExpected1 = true;
			if( ( ( String[])vQueryArgument1.get( 4 ) ).length == 0 )
				throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
			// Entry 4 is an array here but the priority scalar in block 0, so a block built for
			// one query fails the casts of the other.
			ptSQL1.setArgumentArray( 5, ( String[]) vQueryArgument1.get( 4 ), 0 );
			bArrayExpected1 = true;
			if( ( ( String[])vQueryArgument1.get( 3 ) ).length == 0 )
				throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
			ptSQL1.setArgumentArray( 6, ( String[]) vQueryArgument1.get( 3 ), 0 );
			bArrayExpected1 = false;
			ptSQL1.setArgument( 7, ( String)  vQueryArgument1.get( 1 ), 0 );
			bArrayExpected1 = false;
			ptSQL1.setArgument( 8, ( String)  vQueryArgument1.get( 1 ), 0 );
			bArrayExpected1 = false;
			ptSQL1.setArgument( 9, ( String)  vQueryArgument1.get( 1 ), 0 );
			bArrayExpected1 = false;
			ptSQL1.setArgument( 10, ( String)  vQueryArgument1.get( 1 ), 0 );
			bArrayExpected1 = false;
			ptSQL1.setArgument( 11, ( String)  vQueryArgument1.get( 2 ), 1 );
			bArrayExpected1 = true;
			if( ( ( String[])vQueryArgument1.get( 4 ) ).length == 0 )
				throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
			ptSQL1.setArgumentArray( 12, ( String[]) vQueryArgument1.get( 4 ), 0 );
			bArrayExpected1 = true;
			if( ( ( String[])vQueryArgument1.get( 3 ) ).length == 0 )
				throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
			ptSQL1.setArgumentArray( 13, ( String[]) vQueryArgument1.get( 3 ), 0 );
			bArrayExpected1 = false;
			ptSQL1.setArgument( 14, ( String)  vQueryArgument1.get( 1 ), 0 );
			bArrayExpected1 = false;
			ptSQL1.setArgument( 15, ( String)  vQueryArgument1.get( 1 ), 0 );
			bArrayExpected1 = false;
			ptSQL1.setArgument( 16, ( String)  vQueryArgument1.get( 1 ), 0 );
			bArrayExpected1 = false;
			ptSQL1.setArgument( 17, ( String)  vQueryArgument1.get( 2 ), 1 );
			bArrayExpected1 = true;
			if( ( ( String[])vQueryArgument1.get( 4 ) ).length == 0 )
				throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
			ptSQL1.setArgumentArray( 18, ( String[]) vQueryArgument1.get( 4 ), 0 );
			bArrayExpected1 = true;
			if( ( ( String[])vQueryArgument1.get( 3 ) ).length == 0 )
				throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
			ptSQL1.setArgumentArray( 19, ( String[]) vQueryArgument1.get( 3 ), 0 );
			bArrayExpected1 = false;
			ptSQL1.setArgument( 20, ( String)  vQueryArgument1.get( 1 ), 0 );
			bArrayExpected1 = false;
			ptSQL1.setArgument( 21, ( String)  vQueryArgument1.get( 1 ), 0 );
			bArrayExpected1 = false;
			ptSQL1.setArgument( 22, ( String)  vQueryArgument1.get( 1 ), 0 );
			bArrayExpected1 = false;
			ptSQL1.setArgument( 23, ( String)  vQueryArgument1.get( 1 ), 0 );
			bArrayExpected1 = false;
			ptSQL1.setArgument( 24, ( String)  vQueryArgument1.get( 2 ), 1 );
			bArrayExpected1 = true;
			if( ( ( String[])vQueryArgument1.get( 4 ) ).length == 0 )
				throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
			ptSQL1.setArgumentArray( 25, ( String[]) vQueryArgument1.get( 4 ), 0 );
			bArrayExpected1 = true;
			if( ( ( String[])vQueryArgument1.get( 3 ) ).length == 0 )
				throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
			ptSQL1.setArgumentArray( 26, ( String[]) vQueryArgument1.get( 3 ), 0 );
			try
			{
				// As with ps0, the text is complete once generated and no JDBC parameters are set
				// afterwards.
				ps1 = conndbcenman.prepareStatement( ptSQL1.getCompleteForm() );
				ps1.setMaxRows( 0 );
			}
			catch( NotEnoughArgumentsException neaex )
			{
				throw new java.sql.SQLException( neaex.toString() );
			}
		}
		catch( java.lang.ClassCastException ex )
		{
			// Same mapping as for the first query, driven by bArrayExpected1.
			throw new GcqsQuerySystemException( ( bArrayExpected1 ? 11L : 12L ), ( bArrayExpected1 ? "An array value":"A primitive value" ) + " was expected" );
		}
	}

	/**
	 * Runs ps0 then ps1 and pairs each ResultSet with the name getResultSet matches. vResultSet is
	 * replaced only after both succeed, so a failure leaves it as it was. An SQLException becomes
	 * code -1 and any other exception becomes -2. The method returns true or throws, never false.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector( 2 );

			Vector vResultSetQuery = new Vector( 2 );
			// The pair order here must match the slot indexes in getResultSet.
			vResultSetQuery.add( 0, "CENMAN_EM_GET_KPI_NUM_OT_CORR_PRIOR_ALTA_QUERY_3_1" );
			vResultSetQuery.add( 1, ps0.executeQuery() );
			vResultSetAux.add( 0, vResultSetQuery );
			Vector vResultSetQuery1 = new Vector( 2 );
			vResultSetQuery1.add( 0, "CENMAN_EM_GET_KPI_NUM_OT_COR_GEN_QUERY_3_2" );
			vResultSetQuery1.add( 1, ps1.executeQuery() );
			vResultSetAux.add( 1, vResultSetQuery1 );

			vResultSet = vResultSetAux;
			return true;
		}
		catch( java.sql.SQLException sqlex )
		{
			throw new GcqsQuerySystemException( -1L, sqlex.toString() );
		}
		catch( Exception ex )
		{
			throw new GcqsQuerySystemException( -2L, ex.toString() );
		}
	}

	/**
	 * Uses a forward-only browse mode.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	/**
	 * Uses the arguments given to init. GcqsQuerySystemException passes through unchanged, and an
	 * SQLException from prepare becomes code -1.
	 */
	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( java.sql.SQLException ex )
		{
			throw new GcqsQuerySystemException( -1L, ex.toString() );
		}
	}

	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

	/**
	 * closeStatements runs before the new method name and arguments are stored; it also frees a
	 * pooled connection, so prepare then fetches a fresh one. If closing fails, its SQLException
	 * becomes code -1 and the new arguments are never stored.
	 */
	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( java.sql.SQLException ex )
		{
			throw new GcqsQuerySystemException( -1L, ex.toString() );
		}
	}

	/**
	 * Returns the same Vector getResultSet reads, which is null before the first successful run.
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Closes both statements even if the first close fails, collecting each failure's message,
	 * code and state, and then releases the connection.
	 */
	public void closeStatements() throws java.sql.SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			if( ps0 != null )
				ps0.close();
		}
		catch( java.sql.SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a later call does not close it again.
		ps0 = null;

		try
		{
			if( ps1 != null )
				ps1.close();
		}
		catch( java.sql.SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;

		// The && skips closeConnections after a statement error, so the connection stays held and
		// strError keeps the statement messages. Otherwise closeConnections resets strError, and
		// only its own failure message is thrown. With a caller-supplied connection,
		// closeConnections returns true and nothing is released.
		if( !bError && closeConnections() )
			return;
		else
			throw new java.sql.SQLException( strError );
	}

	/**
	 * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right. Example:
	 * ("A_X_B_X", "X", "ES") gives "A_ES_B_ES". Text after the last match is appended unchanged.
	 */
	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern )
	{
		// An empty pattern would match at startIdx on every pass without advancing it, so the loop
		// would never end; returning early avoids that.
		if ( aOldPattern.equals("") )
			return aInput;

		StringBuffer result = new StringBuffer();

		int startIdx = 0, idxOld = 0;
		while ((idxOld = aInput.indexOf( aOldPattern, startIdx )) >= 0) 
		{
			result.append( aInput.substring( startIdx, idxOld ) );
			result.append( aNewPattern );
			startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring( startIdx ) );
		return result.toString();
	}

	/**
	 * Takes a pooled connection only when no caller connection is set and none is already held, so
	 * repeated prepare calls reuse the same one. It returns false with the message in strError
	 * instead of throwing.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if( !bSetConnection )
		{
			try
			{
				if( conndbcenman == null )
					conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_EM_GET_KPI_3" );
			}
			catch( Exception excp )
			{
				strError +="Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Frees the connection to the pool only when this object owns it. With a caller-supplied
	 * connection it does nothing and returns true.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if( !bSetConnection )
		{
			try
			{
				if( conndbcenman != null )
					refPool.freeConnection( "dbcenman", "CENMAN_EM_GET_KPI_3", conndbcenman );
			}
			catch( Exception excp )
			{
				strError +="Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next openConnections fetches a new connection
			// instead of reusing this one.
			conndbcenman = null;
		}
		return bOk;
	}
}
