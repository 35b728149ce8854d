/*
 * Runs three fixed SQL queries on one database connection and hands back their open result sets by
 * query name. A caller passes a Vector of three argument blocks through init or the
 * argument-taking execute. prepare checks each block's size and element types, binds the values
 * into query templates and prepares ps0, ps1 and ps2. executeQuerys then runs them in that order
 * and stores name/ResultSet pairs in vResultSet, which getResultSet and getResults read. The
 * connection comes either from the shared pool under "dbcencom" or from setConnection; once one is
 * injected, bSetConnection stops this class from opening or freeing connections itself.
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

public class CENCMB_BUS_EXIS_TRANS_BY_CENTRAL implements IExecutorMethod
{
	/**
	 * Collects messages from failed closes or pool calls; openConnections and closeConnections
	 * reset it to empty each time they run.
	 */
	private String strError				= null;
	private String strMethodName		= null;
	private Vector vArguments			= null;
	private Vector vResultSet			= null;

	/**
	 * Set by setConnection and never cleared here, so an injected connection stays in use for the
	 * life of this object.
	 */
	private boolean bSetConnection		= false;
	private String strLanguageUser		= null;

	/**
	 * One statement per query; the index matches both the argument block it is bound from and its
	 * slot in vResultSet.
	 */
	private PreparedStatement ps0		= null;
	private PreparedStatement ps1		= null;
	private PreparedStatement ps2		= null;

	private Pool refPool				= Pool.getInstance();
	private Connection conndbcencom		= null;

	
	/**
	 * Only records the call; nothing touches the database until execute. strLanguage must not be
	 * null, since it is upper-cased here.
	 */
	public void init (	String strMethod,
						Vector vArgumentValues, 
						long lUserId, 
						String strUserName, 
						long lProfileId,
						String strLanguage, 
						String strCountry )
	{
		this.strMethodName 	= strMethod;
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments		= vArgumentValues;
	}


	/**
	 * A null connection is ignored. Otherwise closeConnections first returns any pooled
	 * connection, which it only does while bSetConnection is still false, and then the given one
	 * is adopted.
	 */
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}


	/**
	 * One zero per query, in the same order as the three statements, matching the setMaxRows(0)
	 * applied to each.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords	= new Vector ( 3 );

		vMaxNumberOfRecords.add ( 0 , new Integer ( 0 ) );
		vMaxNumberOfRecords.add ( 1 , new Integer ( 0 ) );
		vMaxNumberOfRecords.add ( 2 , new Integer ( 0 ) );

		return vMaxNumberOfRecords;
	}


	/**
	 * Valid only after a successful execute, because vResultSet is null until then. Each name maps
	 * to the fixed slot executeQuerys filled; any other name raises code 13.
	 */
	public ResultSet getResultSet ( String strQueryName ) throws NameNotFoundException
	{
		if ( strQueryName.equals ( "CENCMB_GET_EXIS_TRANS_BY_CENTRAL_QUERY" ) )
		{
			return ( ResultSet )( (Vector)vResultSet.get( 0 ) ).get( 1 );
		}
		else if ( strQueryName.equals ( "CENCMB_GET_EXIS_REAL_BY_CENTRAL_QUERY" ) )
		{
			return ( ResultSet )( (Vector)vResultSet.get( 1 ) ).get( 1 );
		}
		else if ( strQueryName.equals ( "CENCMB_GET_EXIS_DATOS_NIVEL_AGR" ) )
		{
			return ( ResultSet )( (Vector)vResultSet.get( 2 ) ).get( 1 );
		}
		else
		{
			throw new NameNotFoundException ( 13L , strQueryName );
		}
	}
	
	
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute ( ResultSet.TYPE_FORWARD_ONLY );
	}


	/**
	 * Checked query errors pass through unchanged and JDBC errors are wrapped with code -1. Unlike
	 * the four-argument form, earlier statements are not closed first.
	 */
	public boolean execute ( int nBrowseMode ) throws GcqsQuerySystemException 
	{
		try
		{
			prepare ( nBrowseMode );
			return executeQuerys();
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex; 
		}
		catch ( SQLException ex )
		{
			throw new GcqsQuerySystemException ( -1L , ex.toString() );
		}
	}

	
	public boolean execute ( String strMethod , Vector vArgumentsParam ) throws GcqsQuerySystemException
	{
		return execute ( strMethod , vArgumentsParam , ResultSet.TYPE_FORWARD_ONLY );
	}


	/**
	 * closeStatements runs first so the previous statements are released. It also frees a pooled
	 * connection, which prepare then reopens through openConnections.
	 */
	public boolean execute ( String strMethod , Vector vArgumentsParam ,int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			strMethodName	= strMethod;
			vArguments		= vArgumentsParam;
			prepare ( nBrowseMode );
			
			return executeQuerys();
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex; 
		}
		catch ( SQLException ex )
		{
			throw new GcqsQuerySystemException ( -1L , ex.toString() );
		}
	}


	public Vector getResults()
	{
		return vResultSet;
	}


	/**
	 * Each statement is closed in its own try, so one failure does not skip the others, and every
	 * field is nulled either way.
	 */
	public void closeStatements()	throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			if ( ps0 != null )
				ps0.close();
		}
		catch ( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
				"\r\n";
			bError = true;
		}
		ps0 = null;
		
		try
		{
			if ( ps1 != null )
				ps1.close();
		}
		catch ( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
				"\r\n";
			bError = true;
		}
		ps1 = null;
		
		
		try
		{
			if ( ps2 != null )
				ps2.close();
		}
		catch ( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
				"\r\n";
			bError = true;
		}
		ps2 = null;
		
		
		// Because of short-circuit evaluation, closeConnections runs only when all three statement
		// closes succeeded, so the thrown message then holds only its errors.
		if ( bError || !closeConnections() ) throw new SQLException ( strError );
	}


	/**
	 * The outer Vector must hold exactly three blocks, one per query, or code 6 is raised before
	 * any connection is opened.
	 */
	private void prepare ( int nBrowseMode ) throws SQLException, GcqsQuerySystemException 
	{
		if ( vArguments.size() != 3 )
			throw new GcqsQuerySystemException ( 6L , "Arguments blocks and number queries do not match" );
		if ( !openConnections() ) throw new SQLException ( strError );

		// Sums transfer quantities for the day. Both IN lists are filled from the same String
		// array and the last placeholder takes a date string in YYYY-MM-DD form.
		String sQueryToken0 = "SELECT   SUM ( CANT_TRANS ) AS CANT_TRANS ,"+
								"   MAX ( COD_UNIDAD ) AS COD_UNIDAD ,"+
								"   MAX ( US_COMPARTIDA ) AS US_COMPARTIDA"+
								"   FROM"+
								"    ( SELECT"+
								"   CENCMB_MERM_TRAN_RECH_VIRT.CANT_TRANS ,"+
								"   CENCMB_MERM_TRAN_RECH_VIRT.COD_UNIDAD ,"+
								"    ( SELECT COUNT ( * ) FROM CENCMB_MARCOS_ENTREGA WHERE"+
								"    N_UNIDAD_SUMIN =CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND"+
								"    COD_TIPO_MARCO ='EC' AND"+
								"    COD_ELEM_ALMAC_ENT NOT IN ( ? ) )"+
								" AS US_COMPARTIDA"+
								"   FROM"+
								"   CENCMB_UNIDAD_SUMIN ,"+
								"   CENCMB_MARCOS_ENTREGA MARCO_EC ,"+
								"   CENCMB_MARCOS_ENTREGA MARCO_IN ,"+
								"   CENCMB_MERM_TRAN_RECH_VIRT"+
								"   WHERE"+
								"   CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ( 'ABI' , 'CUR' )"+
								"   AND"+
								"   MARCO_EC.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN"+
								"   AND"+
								"   MARCO_EC.COD_ELEM_ALMAC_ENT IN ( ? )"+
								"   AND"+
								"   MARCO_IN.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN"+
								"   AND"+
								"   MARCO_IN.COD_TIPO_MARCO = 'IN'"+
								"   AND"+
								"   CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN"+
								"   AND"+
								"   CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA = MARCO_IN.N_MARCOS_ENTREGA"+
								"   AND"+
								"   CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO = TO_DATE ( ? , 'YYYY-MM-DD' )"+
								"   AND"+
								"   CENCMB_MERM_TRAN_RECH_VIRT.CANT_TRANS <> 0 )";
		sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
		
		// Block 0 must be exactly [String[] element codes, String date]. For example, [{"X","Y"},
		// date] binds {"X","Y"} into both IN lists and the date into TO_DATE.
		Vector vQueryArgument = ( Vector )vArguments.get ( 0 );
		if ( vQueryArgument.size() != 2 )
				throw new GcqsQuerySystemException ( 1L , "Invalid number of arguments" );

		// 'ps0':
		
		boolean bArrayExpected = false;
		
		try
		{
			// Create a template, and set its arguments, regardless of whether they are multidimensional arrays or not.
			
			// Make sure, as well, that they have the right type.
			
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);
			// Marks which cast is being attempted, so a ClassCastException reports code 11 when an
			// array was expected and code 12 when a single value was expected.
			bArrayExpected = true;
			
			// An empty array is rejected with code 19 before binding, because an empty IN () list
			// is not valid SQL.
			if ( ( ( String[] )vQueryArgument.get ( 0 ) ).length == 0 )
				throw new GcqsQuerySystemException ( 19L , "Empty arrays not allowed" );
			ptSQL0.setArgumentArray ( 0 , (String[]) vQueryArgument.get(0)  , 1 );
			bArrayExpected = true;
			
			if ( ( ( String[] )vQueryArgument.get ( 0 ) ).length == 0 )
				throw new GcqsQuerySystemException ( 19L , "Empty arrays not allowed" );
			ptSQL0.setArgumentArray ( 1 , (String[]) vQueryArgument.get(0)  , 1 );
			bArrayExpected = false;
			ptSQL0.setArgument ( 2 , (String) vQueryArgument.get(1)  , 0 );
			
			
			try
			{
				// If building the final SQL text throws NotEnoughArgumentsException, it is turned
				// into an SQLException, which execute reports as code -1.
				this.ps0 = conndbcencom.prepareStatement ( ptSQL0.getCompleteForm() );
					// A max-rows value of zero means no row limit in JDBC.
					ps0.setMaxRows( 0 );
			}
			catch( NotEnoughArgumentsException neaex)
			{
					throw new SQLException( neaex.toString() );
			}
		}
		catch ( ClassCastException ex )
		{
			throw new GcqsQuerySystemException
					(
						bArrayExpected ? 11L : 12L ,
						( bArrayExpected ? "An array value" : "A primitive value" ) + " was expected"
					);
		}
		
		// Sums the stock columns for one date over a set of storage elements. The argument order
		// here is the date and then the array, the reverse of block 0.
		String sQueryToken1 = "SELECT SUM ( CENCMB_EXISTENCIAS.CANT_EXIST_FIN_PER ) SUM_EXISTENCIAS ,"+
								"   SUM ( CENCMB_EXISTENCIAS.CANT_ENTREGAS ) SUM_CANT_ENTREGAS ,"+
								"   SUM ( CENCMB_EXISTENCIAS.CANT_EXPED ) SUM_CANT_EXPED ,"+
								"   SUM ( CENCMB_EXISTENCIAS.CANT_CONSUMOS ) SUM_CANT_CONSUMOS ,"+
								"   SUM ( CENCMB_EXISTENCIAS.TRASVASES ) SUM_TRASVASES ,"+
								"   SUM ( CENCMB_EXISTENCIAS.REGUL_ENTREGAS ) SUM_REGUL_ENTREGAS ,"+
								"   SUM ( CENCMB_EXISTENCIAS.REGUL_EXIST ) SUM_REGUL_EXIST ,"+
								"   SUM ( CENCMB_EXISTENCIAS.REGUL_CONSUMOS ) SUM_REGUL_CONSUMOS"+
								"   FROM CENCMB_EXISTENCIAS"+
								"   WHERE CENCMB_EXISTENCIAS.FEC_REGISTRO = TO_DATE ( ? , 'YYYY-MM-DD' )"+
								"   AND CENCMB_EXISTENCIAS.COD_ELEM_ALMAC IN ( ? ) "+
								"   GROUP BY CENCMB_EXISTENCIAS.FEC_REGISTRO";
		sQueryToken1 = replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);
		
		// Block 1 must be exactly [String date, String[] element codes].
		Vector vQueryArgument1 = ( Vector )vArguments.get ( 1 );
		if ( vQueryArgument1.size() != 2 )
				throw new GcqsQuerySystemException ( 1L , "Invalid number of arguments" );

		// 'ps1':
		
		boolean bArrayExpected1 = false;
		
		try
		{
			// Create a template, and set its arguments, regardless of whether they are multidimensional arrays or not.
			
			// Make sure, as well, that they have the right type.
			
			PatternTemplateSQL ptSQL1 = new PatternTemplateSQL(sQueryToken1);
			bArrayExpected1 = false;
			ptSQL1.setArgument ( 0 , (String) vQueryArgument1.get(0)  , 0 );
			bArrayExpected1 = true;
			
			if ( ( ( String[] )vQueryArgument1.get ( 1 ) ).length == 0 )
				throw new GcqsQuerySystemException ( 19L , "Empty arrays not allowed" );
			ptSQL1.setArgumentArray ( 1 , (String[]) vQueryArgument1.get(1)  , 1 );
			
			try
			{
				this.ps1 = conndbcencom.prepareStatement ( ptSQL1.getCompleteForm() );
					ps1.setMaxRows( 0 );
			}
			catch( NotEnoughArgumentsException neaex)
			{
					throw new SQLException( neaex.toString() );
			}
		}
		catch ( ClassCastException ex )
		{
			throw new GcqsQuerySystemException
					(
						bArrayExpected1 ? 11L : 12L ,
						( bArrayExpected1 ? "An array value" : "A primitive value" ) + " was expected"
					);
		}
		
		// The inner query starts from the elements of one company and follows each row's parent
		// code upward with CONNECT BY. Rows are then kept when the fuel type is at level 1 and in
		// the type list, or at level 2 and either the flag equals 1 or the subtype is in the
		// subtype list.
		String sQueryToken2 = "SELECT DISTINCT CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON," +
								"   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON," +
								"   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON," +
								"   CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG," +
								"   CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG," +
								"   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC," +
								"   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE," +
								"   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE," +
								"   CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR" +
								"   FROM CENCMB_DATOS_NIVEL_AGR, CENBDT_V_TIPO_COMBUSTIBLE ," +
								"   (   SELECT " +
								"   ID_SECUENCIAL_ELEMENTOS" +
								"   FROM" +
								"   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS" +
								"   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU" +
								"   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA = ? )" +
								"   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL" +
								"   ) ELEMENTOS" +
								"   WHERE" +
								"   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND" +
								"   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE" +
								"   AND ((CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION= 1 AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? ) ) " +
								"   OR (CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2 " +
								"AND (? = 1 OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) )))";
		sQueryToken2 = replaceLanguage(sQueryToken2,"LAN_i18N",strLanguageUser);
		
		// Block 2 must be exactly [String company code, String[] fuel types, String flag, String[]
		// subtypes]. With the flag "1", every level-2 row passes the subtype test, but the subtype
		// array must still be non-empty.
		Vector vQueryArgument2 = ( Vector )vArguments.get ( 2 );
		if ( vQueryArgument2.size() != 4 )
				throw new GcqsQuerySystemException ( 1L , "Invalid number of arguments" );

		// 'ps2':
		
		boolean bArrayExpected2 = false;
		
		try
		{
			// Create a template, and set its arguments, regardless of whether they are multidimensional arrays or not.
			
			// Make sure, as well, that they have the right type.
			
			PatternTemplateSQL ptSQL2 = new PatternTemplateSQL(sQueryToken2);
			bArrayExpected2 = false;
			ptSQL2.setArgument ( 0 , (String) vQueryArgument2.get(0)  , 1 );
			bArrayExpected2 = true;
			
			if ( ( ( String[] )vQueryArgument2.get ( 1 ) ).length == 0 )
				throw new GcqsQuerySystemException ( 19L , "Empty arrays not allowed" );
			ptSQL2.setArgumentArray ( 1 , (String[]) vQueryArgument2.get(1)  , 1 );
			bArrayExpected2 = false;
			ptSQL2.setArgument ( 2 , (String) vQueryArgument2.get(2)  , 1 );
			bArrayExpected2 = true;
			
			if ( ( ( String[] )vQueryArgument2.get ( 3 ) ).length == 0 )
				throw new GcqsQuerySystemException ( 19L , "Empty arrays not allowed" );
			ptSQL2.setArgumentArray ( 3 , (String[]) vQueryArgument2.get(3)  , 1 );
			
			try
			{
				this.ps2 = conndbcencom.prepareStatement ( ptSQL2.getCompleteForm() );
					ps2.setMaxRows( 0 );
			}
			catch( NotEnoughArgumentsException neaex)
			{
					throw new SQLException( neaex.toString() );
			}
		}
		catch ( ClassCastException ex )
		{
			throw new GcqsQuerySystemException
					(
						bArrayExpected2 ? 11L : 12L ,
						( bArrayExpected2 ? "An array value" : "A primitive value" ) + " was expected"
					);
		}
		
		
	}	
	
	
	/**
	 * Replaces every occurrence of aOldPattern, scanning left to right. For example, "a LAN_i18N b
	 * LAN_i18N" with "ES" gives "a ES b ES". The search resumes after each match in the input, so
	 * inserted text is never rescanned. An empty pattern returns the input at once, since indexOf
	 * would match it at every position and the loop would never end.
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
	 * Takes a pool connection only when none was injected and none is already held. A pool failure
	 * is recorded in strError and returned as false, which prepare turns into an SQLException.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if ( ! bSetConnection )
		{
			try
			{
				if ( conndbcencom == null )
				{
				    conndbcencom = refPool.getConnection("dbcencom" , "CENCMB_BUS_EXIS_TRANS_BY_CENTRAL" );
				}
			}
			catch ( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() +"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}


	/**
	 * Returns the pooled connection under the same pool name and owner it was taken with. The
	 * field is nulled even if that call fails. An injected connection is left open.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if ( ! bSetConnection )
		{
			try	
			{
				if ( conndbcencom	!= null ) refPool.freeConnection("dbcencom" , "CENCMB_BUS_EXIS_TRANS_BY_CENTRAL" , conndbcencom);
			}
			catch ( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() +"\r\n";
				bOk = false;
			}
			conndbcencom	= null;
		}
		return bOk;
	}


	/**
	 * Runs the statements in order 0, 1, 2 and stores each as a [name, ResultSet] pair under the
	 * names getResultSet accepts. vResultSet is replaced only after all three succeed. JDBC errors
	 * map to code -1 and any other exception to code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux			= new Vector (3);
			Vector vResultSetQuery			= null;
			

			vResultSetQuery		= new Vector ( 2 );
			vResultSetQuery.add ( 0 , "CENCMB_GET_EXIS_TRANS_BY_CENTRAL_QUERY" );
			vResultSetQuery.add ( 1 , ps0.executeQuery () );
			vResultSetAux.add ( 0 , vResultSetQuery );
			
			vResultSetQuery		= new Vector ( 2 );
			vResultSetQuery.add ( 0 , "CENCMB_GET_EXIS_REAL_BY_CENTRAL_QUERY" );
			vResultSetQuery.add ( 1 , ps1.executeQuery () );
			vResultSetAux.add ( 1 , vResultSetQuery );
			
			vResultSetQuery		= new Vector ( 2 );
			vResultSetQuery.add ( 0 , "CENCMB_GET_EXIS_DATOS_NIVEL_AGR" );
			vResultSetQuery.add ( 1 , ps2.executeQuery () );
			vResultSetAux.add ( 2 , vResultSetQuery );
			
			vResultSet				= vResultSetAux;

			return true;
		}
		catch ( SQLException sqlex )
		{
			throw new GcqsQuerySystemException ( -1L , sqlex.toString() );
		}
		catch ( Exception ex )
		{
			throw new GcqsQuerySystemException ( -2L , ex.toString() );
		}
	}

}
