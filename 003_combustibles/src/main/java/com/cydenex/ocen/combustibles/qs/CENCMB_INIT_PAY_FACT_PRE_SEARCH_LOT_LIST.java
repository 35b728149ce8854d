/*
 * Runs two read-only queries on a "dbcencom" connection and hands back their result sets by query
 * name. A caller passes a Vector of two argument blocks through init or the String-taking execute.
 * prepare checks the first block and fills a SQL template from it, then prepares the second
 * statement. executeQuerys binds the second block and runs both statements, storing name/ResultSet
 * pairs in vResultSet for getResultSet and getResults. The connection comes from the pool unless
 * setConnection injected one, and closeStatements releases statements and a pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

import java.sql.ResultSet;
import java.util.Vector;

public class CENCMB_INIT_PAY_FACT_PRE_SEARCH_LOT_LIST implements isf.domain.gcqs.IExecutorMethod
{
	/**
	 * Error text from opening or closing; openConnections, closeConnections and closeStatements
	 * each reset it when they start.
	 */
	private String                        strError = null;
	private String                        strMethodName  =  null;
	private Vector                        vArguments  =  null;
	private Vector                        vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections skip the pool, so an injected connection is
	 * neither fetched nor freed by this class.
	 */
	private boolean                       bSetConnection =  false;
	private java.sql.PreparedStatement       ps0 = null;
	private java.sql.PreparedStatement       ps1 = null;
	private isf.db.Pool                   refPool  =  isf.db.Pool.getInstance();
	private java.sql.Connection              conndbcencom =  null;

	/**
	 * Only the method name and argument blocks are kept; the user, profile and locale values are
	 * ignored. The no-argument execute depends on this call having set vArguments, since prepare
	 * reads it.
	 */
	public void init ( String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * When the first connection is injected, bSetConnection is still false, so closeConnections
	 * returns any pooled connection before the injected one replaces it.
	 */
	public void setConnection ( java.sql.Connection conn )
	{
	        /* Modificacion para que ignore nulos */
	        if ( conn != null ) {
		  closeConnections();
		  conndbcencom = conn;
		  bSetConnection = true;
	        }
	}

	/**
	 * Two zero entries; prepare likewise passes 0 to setMaxRows on both statements, which JDBC
	 * treats as no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector ( 2 );
		vMaxNumberOfRecords.add ( 0, new java.lang.Integer ( 0 ) );
		vMaxNumberOfRecords.add ( 1, new java.lang.Integer ( 0 ) );
		return vMaxNumberOfRecords;
	}

	/**
	 * Maps each known name to its pair in vResultSet: index 0 for the prefacture query, index 1
	 * for the lot query, taking element 1 of the pair. Any other name throws
	 * NameNotFoundException.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName)
		throws isf.domain.gcqs.NameNotFoundException
	{
		if ( strQueryName.equals("CENCMB_GET_PAY_FACT_PRE_SEARCH_LIST_QUERY") )
			return ( java.sql.ResultSet ) ( ( Vector ) vResultSet.get(0) ).get(1);
		else if ( strQueryName.equals("CENCMB_GET_PAY_FACT_PRE_SEARCH_LOT_LIST_QUERY") )
			return ( java.sql.ResultSet ) ( ( Vector ) vResultSet.get(1) ).get(1);
		else throw new isf.domain.gcqs.NameNotFoundException( 13, strQueryName );
	}

	public boolean execute () throws isf.util.GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * nBrowseMode becomes the result set type of both prepared statements; a SQLException from
	 * prepare is rethrown as GcqsQuerySystemException with code -1.
	 */
	public boolean execute (int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch ( isf.util.GcqsQuerySystemException ex ) { throw ex; }
		catch (java.sql.SQLException ex) { throw new isf.util.GcqsQuerySystemException ( -1, ex.toString() ); }
	}

	public boolean execute ( String strMethod, Vector vArgumentsParam ) throws isf.util.GcqsQuerySystemException
	{
		return execute ( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute ( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// Releases the previous statements and any pooled connection before the new arguments
			// replace the old ones; prepare then opens a connection again.
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch ( isf.util.GcqsQuerySystemException ex ) { throw ex; }
		catch (java.sql.SQLException ex) { throw new isf.util.GcqsQuerySystemException ( -1, ex.toString() ); }
	}

        public Vector getResults()
        {
                return vResultSet;
        }

	/**
	 * Each statement is closed in its own try, so a failure on ps0 still lets ps1 be closed, and
	 * both fields are nulled either way.
	 */
	public void closeStatements () throws java.sql.SQLException
	{
		boolean bError = false;
		strError = new String();

                try
		{
			if ( ps0 != null ) ps0.close();
		}
		catch (java.sql.SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n" ;
			bError = true;
		}
		ps0 = null;
                try
		{
			if ( ps1 != null ) ps1.close();
		}
		catch (java.sql.SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n" ;
			bError = true;
		}
		ps1 = null;
		// With the short-circuit, closeConnections is called only when both statements closed
		// without error; any failure ends in a SQLException built from strError.
		if ( bError || ! closeConnections() ) throw new java.sql.SQLException( strError );
	}

	/**
	 * Expects exactly two argument blocks, one per query, and a first block of five entries: a
	 * scalar, two string arrays, and two date strings.
	 */
	private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException
	{
		boolean bArrayExpected = false;

		if ( vArguments.size() != 2 )
			throw new isf.util.GcqsQuerySystemException ( 6, "Arguments blocks and number queries do not match" );

		if ( ! openConnections() ) throw new java.sql.SQLException( strError );
		Vector vQueryArgument;
		vQueryArgument = (Vector)vArguments.get(0);
		if ( vQueryArgument.size() != 5 )
			throw new isf.util.GcqsQuerySystemException ( 1, "Invalid number of arguments" );
		try
		{
			// FEC_HASTA is matched against the whole month span: from the first day of the month
			// of the fourth argument to the last day of the month of the fifth, so two dates in
			// the same month select that entire month.
			isf.domain.gcqs.PatternTemplateSQL ptSQL0 = new isf.domain.gcqs.PatternTemplateSQL("SELECT   CENCMB_PREFACTURAS.N_PREFACTURAS ,   CENCMB_PREFACTURAS.N_PREFAC_VERSION ,   CENCMB_PREFACTURAS.N_GRUPO_DESVIOS ,   CENCMB_PREFACTURAS.COD_PREFAC ,   CENCMB_PREFACTURAS.COD_VERSION ,   CENCMB_PREFACTURAS.COD_ESTADO ,   CENCMB_PREFACTURAS.COD_TIPO_PREF ,   /*DECODE ( CENCMB_PREFACTURAS.COD_TIPO_PREF , 'SER' , ( SELECT MIN ( CENCMB_PREVPAGO_SERV.FEC_DESDE ) FROM CENCMB_PREVPAGO_SERV WHERE CENCMB_PREVPAGO_SERV.N_PREFACTURAS=CENCMB_PREFACTURAS.N_PREFACTURAS ) , CENCMB_PREFACTURAS.FEC_DESDE ) AS FEC_DESDE ,   DECODE ( CENCMB_PREFACTURAS.COD_TIPO_PREF , 'SER' , ( SELECT MAX ( CENCMB_PREVPAGO_SERV.FEC_HASTA ) FROM CENCMB_PREVPAGO_SERV WHERE CENCMB_PREVPAGO_SERV.N_PREFACTURAS=CENCMB_PREFACTURAS.N_PREFACTURAS ) , CENCMB_PREFACTURAS.FEC_HASTA ) AS FEC_HASTA , */   CENCMB_PREFACTURAS.FEC_DESDE,   CENCMB_PREFACTURAS.FEC_HASTA,   CENCMB_PREFACTURAS.FEC_HASTA AS FEC_ALTA ,   CENCMB_PREFACTURAS.IMP_PREFACT ,   CENCMB_PREFACTURAS.N_MONEDA_PREF ,   CENCMB_PREFACTURAS.IMP_PREFACT2 ,   CENCMB_PREFACTURAS.IMP_PREFACT_SIST ,   CENCMB_PREFACTURAS.CANTIDAD ,   CENCMB_PREFACTURAS.OPTIMIST_LOCK ,   CENCMB_PREFACTURAS.FEC_REGUL ,   CENCMB_PREFACTURAS.COD_UNIDAD ,   CENCMB_PREFACTURAS.COD_TERM_EN,   CENCMB_PREFACTURAS.IMPORTE_PRIMA,   DECODE((SELECT DESV.N_PREFAC_VERSION FROM CENCMB_GRUPO_DESVIOS DESV   \t WHERE DESV.N_PREFAC_VERSION = CENCMB_PREFACTURAS.N_PREFAC_VERSION AND ROWNUM = 1),   \t\tNULL, 0, 1) AS PREFACT_DESVIO,   CENCMB_PREFACTURAS.N_ENTREGAS,   CENCMB_PREFACTURAS.COD_REGUL ,   (SELECT MES_CONTAB FROM CENCMB_GRUPO_DESVIOS WHERE CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS = CENCMB_PREFACTURAS.N_GRUPO_DESVIOS) MES_CONTAB_DESVIO ,   (SELECT MES_CONTAB FROM CENCMB_GRUPO_DESVIOS WHERE CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS = CENCMB_PREFACTURAS.N_GRUPO_DESVIOS_RDA) MES_CONTAB_DESVIO_RDA ,   CENCMB_PREFACTURAS.CALIDAD_ESTIMADA,   CENCMB_PREFACTURAS.NO_CONTABILIZAR   FROM   CENCMB_PREFACTURAS   WHERE   CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO=?   AND   CENCMB_PREFACTURAS.COD_TIPO_PREF IN ( ? )   AND   CENCMB_PREFACTURAS.COD_ESTADO IN ( ? )   AND   CENCMB_PREFACTURAS.FEC_HASTA BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'MONTH' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )");
			// bArrayExpected records which kind of value is being read, so a ClassCastException
			// below reports code 11 when an array was expected and 12 when a plain String was.
			bArrayExpected = false;
			ptSQL0.setArgument(0, (String)vQueryArgument.get(0), 1);
			bArrayExpected = true;
			// An empty type-code or state-code array is rejected with code 19 before it is bound
			// into its IN list.
			if ( (((String [])vQueryArgument.get(1))).length == 0 ) throw new isf.util.GcqsQuerySystemException ( 19, "Empty arrays not allowed" );
			ptSQL0.setArgumentArray(1, (String [])vQueryArgument.get(1), 0 );
			bArrayExpected = true;
			if ( (((String [])vQueryArgument.get(2))).length == 0 ) throw new isf.util.GcqsQuerySystemException ( 19, "Empty arrays not allowed" );
			ptSQL0.setArgumentArray(2, (String [])vQueryArgument.get(2), 0 );
			bArrayExpected = false;
			ptSQL0.setArgument(3, (String)vQueryArgument.get(3), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(4, (String)vQueryArgument.get(4), 0);
			try
			{
				// ps0 uses nBrowseMode, like ps1.
				ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm(), nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
				ps0.setMaxRows(0);
			}
			catch (isf.util.NotEnoughArgumentsException neaex) { throw new java.sql.SQLException ( neaex.toString() ); }
		}
		catch (java.lang.ClassCastException ex)
		{
			throw new isf.util.GcqsQuerySystemException ( bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value" : "A primitive value") + " was expected" );
		}

		// The placeholders stay unbound here and are set in executeQuerys: supply unit, the two
		// ends of the recalculation date range, and a flag that, when 'S', lifts the requirement
		// that the lot has a quality result. Quantities are summed per month, unit and term.
		ps1 = conndbcencom.prepareStatement("SELECT   TABLA.FEC_PERIODO ,   NULL AS COD_PETICION ,   'COM' AS COD_TIPO_PREF ,   NULL AS FEC_INICIO ,   NULL AS CANTIDAD_TOTAL ,   SUM ( TABLA.CANTIDAD_PENDIENTE ) AS CANTIDAD_PENDIENTE ,   TABLA.COD_UNIDAD_ENT ,   TABLA.COD_TERM_EN_ENT   FROM    (    SELECT    DISTINCT TO_DATE ( TO_CHAR ( CENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS , 'MM/YYYY' ) , 'MM/YYYY' ) AS FEC_PERIODO ,    ( CENCMB_ENTREGAS_LOTES.CANTIDAD ) AS CANTIDAD_PENDIENTE ,    CENCMB_ENTREGAS_LOTES.COD_UNIDAD_ENT ,    CENCMB_ENTREGAS_LOTES.COD_TERM_EN AS COD_TERM_EN_ENT    FROM    CENCMB_ENTREGAS ,    CENCMB_ENTREGAS_LOTES ,    CENCMB_MARCOS_ENTREGA    WHERE    CENCMB_ENTREGAS.N_UNIDAD_SUMIN=?    AND    CENCMB_ENTREGAS.FEC_REGUL IS NULL    AND    CENCMB_ENTREGAS.COD_VERSION=1    AND    CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )    AND    CENCMB_ENTREGAS.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' )    AND    CENCMB_ENTREGAS.N_PREFACTURAS IS NULL    AND    CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE=CENCMB_ENTREGAS.N_ENTREGAS_LOTE    AND    CENCMB_ENTREGAS_LOTES.FEC_REGUL IS NULL    AND    CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN    AND    (    CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2    AND    CENCMB_MARCOS_ENTREGA.NUM_NODO=1    )    AND    (    CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT IS NULL OR ? = 'S'    OR    (    CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT IS NOT NULL    AND    EXISTS (    SELECT    CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS_LOTE    FROM    CENCMB_CALIDAD_RESULTADOS    WHERE    CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS_LOTE=CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE    AND    ROWNUM<2    )    )    )    ) TABLA   GROUP BY   TABLA.FEC_PERIODO ,   TABLA.COD_UNIDAD_ENT ,   TABLA.COD_TERM_EN_ENT", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);
	}
	/**
	 * A connection is taken from the pool only when none was injected and none is held; a failure
	 * is stored in strError and returns false, which prepare turns into a SQLException.
	 */
	private boolean openConnections ()
	{
		boolean bOk = true;
		strError = new String();

            if ( ! bSetConnection )
		try
		{
			if ( conndbcencom == null ) conndbcencom = refPool.getConnection ( "dbcencom", "CENCMB_INIT_PAY_FACT_PRE_SEARCH_LOT_LIST" );
		}
		catch ( Exception excp )
		{
			strError += "Msg=" + excp.getMessage ( ) + "\r\n";
			bOk = false;
		}
		return bOk;
	}
	/**
	 * Only a pooled connection is freed, and the field is then nulled so the next openConnections
	 * fetches a new one; an injected connection is kept.
	 */
	private boolean closeConnections ()
	{
		boolean bOk = true;
		strError = new String();

                if ( ! bSetConnection )
                {
		try
		{
			if ( conndbcencom != null ) refPool.freeConnection ( "dbcencom", "CENCMB_INIT_PAY_FACT_PRE_SEARCH_LOT_LIST", conndbcencom );
		}
		catch ( Exception excp )
		{
			strError += "Msg=" + excp.getMessage ( ) + "\r\n";
			bOk = false;
		}
		conndbcencom = null;
                }
		return bOk;
	}

	/**
	 * ps0 runs before the second block is checked, so a bad second block fails after the first
	 * query has executed. SQLException maps to code -1 and other unexpected exceptions to -2.
	 */
	private boolean executeQuerys () throws isf.util.GcqsQuerySystemException
	{
		try
		{
			Vector  vResultSetAux = new Vector ( 2 );
			Vector vResultSetQuery = new Vector ( 2 );
			vResultSetQuery.add ( 0, "CENCMB_GET_PAY_FACT_PRE_SEARCH_LIST_QUERY" );
			vResultSetQuery.add ( 1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			/*************************** 1 ****************************/

			Vector vQueryArgument;
			vQueryArgument = (Vector)vArguments.get(1);
			if ( vQueryArgument.size() != 4 )
			throw new isf.util.GcqsQuerySystemException ( 1, "Invalid number of arguments" );

			// The id goes through Double and is truncated, so "12" and "12.9" both bind 12; a
			// non-numeric string throws NumberFormatException, reported as code -2.
			ps1.setLong(1, new Double ( ( String ) vQueryArgument.get(0) ).longValue());
			ps1.setString(2, ( String ) vQueryArgument.get(1));
			ps1.setString(3, ( String ) vQueryArgument.get(2));
			// The fourth value is the flag compared with 'S' in the lot query.
			ps1.setString(4, ( String ) vQueryArgument.get(3));

			Vector vResultSetQuery1 = new Vector ( 2 );
			vResultSetQuery1.add ( 0, "CENCMB_GET_PAY_FACT_PRE_SEARCH_LOT_LIST_QUERY" );
			vResultSetQuery1.add ( 1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);

			// vResultSet is replaced only after both queries succeed, so a failure leaves the
			// previous results in place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (java.sql.SQLException sqlex) { throw new isf.util.GcqsQuerySystemException ( -1, sqlex.toString()); }
		catch (isf.util.GcqsQuerySystemException ex) { throw ex; }
		catch (Exception ex) { throw new isf.util.GcqsQuerySystemException ( -2, ex.toString()); }
	}
}
