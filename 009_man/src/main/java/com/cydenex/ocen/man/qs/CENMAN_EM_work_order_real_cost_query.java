/*
 * Runs nine read-only cost queries for a single work order id and exposes each result under a
 * fixed query name. A caller calls init with a language and a Vector of nine argument blocks, may
 * hand over its own connection through setConnection, then calls execute. execute prepares all
 * nine statements in prepare and binds and runs them in executeQuerys. The results are stored in
 * vResultSet as nine [name, ResultSet] pairs, read back through getResultSet or getResults.
 * closeStatements releases the statements and, when the connection was borrowed from the pool,
 * returns it.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_work_order_real_cost_query implements IExecutorMethod
{
	//LOCAL VARIABLES
	private String strError= null;
	/**
	 * Stored by init and by the three-argument execute overloads, but none of the SQL building
	 * shown here reads it.
	 */
	private String strMethodName= null;
	/**
	 * Must hold exactly nine Vectors in query order, and each of them must hold exactly one String
	 * that parses as a number; prepare and executeQuerys check both counts.
	 */
	private Vector vArguments= null;
	/**
	 * Stays null until the first execute in which all nine queries succeed, so calling
	 * getResultSet before that fails with a NullPointerException rather than a
	 * NameNotFoundException.
	 */
	private Vector vResultSet= null;
	/**
	 * Once true, openConnections and closeConnections never touch conndbcenman, so a connection
	 * passed through setConnection stays owned by the caller and is never returned to the pool
	 * here.
	 */
	private boolean bSetConnection= false;
	/**
	 * Upper-cased in init and substituted for every LAN_i18N marker in each SQL text before that
	 * text is prepared.
	 */
	private String strLanguageUser= null;
	
	//QUERY PREPARED STATEMENTS
	private PreparedStatement psExtMaterial= null;
	/**
	 * Each statement field pairs with one result slot, from psExtMaterial at 0 to psWorkUnits at
	 * 8, and with the matching query name in getResultSet.
	 */
	private PreparedStatement psExtOther= null;
	private PreparedStatement psExtPersonnel= null;
	private PreparedStatement psOwnMaterial= null;
	private PreparedStatement psOwnOther= null;
	private PreparedStatement psOwnPersonnel= null;
	private PreparedStatement psSpareParts= null;
	private PreparedStatement psFixedPrice= null;
	private PreparedStatement psWorkUnits= null;
	
	//DATA BASE STUFF
	private Pool refPool= Pool.getInstance();
	/**
	 * Either borrowed from the pool under the key "dbcenman" by openConnections, or supplied by
	 * setConnection; bSetConnection records which of the two.
	 */
	private Connection conndbcenman= null;
	
	//METHODS
	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		// strLanguage must be non-null, because toUpperCase is called on it. vArgumentValues is
		// kept by reference, so later changes to that Vector affect the next execute.
		this.strMethodName= strMethod;
		this.strLanguageUser= strLanguage.toUpperCase();
		this.vArguments= vArgumentValues;
	}
	
	public void setConnection( Connection conn )
	{		
		// A null connection is ignored. On the first non-null call bSetConnection is still false,
		// so closeConnections returns any pooled connection before it is replaced; after that,
		// later calls just overwrite the field. The boolean result of closeConnections is not
		// checked.
		if( conn != null )
		{
			//CLOSE PREVIOUS CONNECTIONS
			closeConnections();
			//INIT
			this.conndbcenman= conn;
			bSetConnection= true;
		}	
	}
	
	public Vector getMaxNumberOfRecords()
	{
		// Nine zeros, one per query, in the same slot order as the result vector; this matches
		// setMaxRows(0) in prepare, which in JDBC means no row limit.
		Vector vMaxNumberOfRecords= new Vector( 9 );
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) ); //Extern material
		vMaxNumberOfRecords.add( 1, new Integer( 0 ) ); //Extern other
		vMaxNumberOfRecords.add( 2, new Integer( 0 ) ); //Extern personnel
		vMaxNumberOfRecords.add( 3, new Integer( 0 ) ); //Own material
		vMaxNumberOfRecords.add( 4, new Integer( 0 ) ); //Own other
		vMaxNumberOfRecords.add( 5, new Integer( 0 ) ); //Own personnel
		vMaxNumberOfRecords.add( 6, new Integer( 0 ) ); //Spare parts
		vMaxNumberOfRecords.add( 7, new Integer( 0 ) ); //Fixed price
		vMaxNumberOfRecords.add( 8, new Integer( 0 ) ); //Work units
		
		return vMaxNumberOfRecords;
	}
	
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		// Name matching is exact and case-sensitive. For example,
		// "CENMAN_EM_WO_REAL_COST_REPUESTOS" selects slot 6 and returns element 1 of that pair,
		// the spare parts ResultSet, while any unlisted name raises NameNotFoundException with
		// code 13.
		if( strQueryName.equals( "CENMAN_EM_WO_REAL_COST_EXT_MATERIAL" ) == true )
			return ( ResultSet )( ( ( Vector )( vResultSet.get( 0 ) ) ).get( 1 ) );
		else if( strQueryName.equals( "CENMAN_EM_WO_REAL_COST_EXT_OTHER" ) == true )
			return ( ResultSet )( ( ( Vector )( vResultSet.get( 1 ) ) ).get( 1 ) );
		else if( strQueryName.equals( "CENMAN_EM_WO_REAL_COST_EXT_PERSONNEL" ) == true )
			return ( ResultSet )( ( ( Vector )( vResultSet.get( 2 ) ) ).get( 1 ) );
		else if( strQueryName.equals( "CENMAN_EM_WO_REAL_COST_OWN_MATERIAL" ) == true )
			return ( ResultSet )( ( ( Vector )( vResultSet.get( 3 ) ) ).get( 1 ) );
		else if( strQueryName.equals( "CENMAN_EM_WO_REAL_COST_OWN_OTHER" ) == true )
			return ( ResultSet )( ( ( Vector )( vResultSet.get( 4 ) ) ).get( 1 ) );
		else if( strQueryName.equals( "CENMAN_EM_WO_REAL_COST_OWN_PERSONNEL" ) == true )
			return ( ResultSet )( ( ( Vector )( vResultSet.get( 5 ) ) ).get( 1 ) );
		else if( strQueryName.equals( "CENMAN_EM_WO_REAL_COST_REPUESTOS" ) == true )
			return ( ResultSet )( ( ( Vector )( vResultSet.get( 6 ) ) ).get( 1 ) );
		else if( strQueryName.equals( "CENMAN_EM_WO_REAL_COST_TANTO_ALZADO" ) == true )
			return ( ResultSet )( ( ( Vector )( vResultSet.get( 7 ) ) ).get( 1 ) );
		else if( strQueryName.equals( "CENMAN_EM_WO_REAL_COST_WORK_UNITS" ) == true )
			return ( ResultSet )( ( ( Vector )( vResultSet.get( 8 ) ) ).get( 1 ) );
		else
			throw new NameNotFoundException( 13L, strQueryName );
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		// Forward-only is the default scroll type passed through to every prepareStatement call.
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
	{
		// Reuses the method name and arguments from init. Unlike the overloads that take a method
		// name, it does not call closeStatements before prepare assigns new statements to the
		// fields.
		try
		{
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex )
		{
			throw( ex );
		}
		catch( SQLException ex )
		{
			// Any SQLException from prepare, including a failure to open the connection, reaches
			// the caller as a GcqsQuerySystemException with code -1 and the exception's text.
			throw new GcqsQuerySystemException( -1L, ex.toString() );	
		}	
	}
	
	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY  );
	}

	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statements first and, for a pooled connection, frees it. prepare
			// then borrows a fresh one. If this close step throws, the SQLException is wrapped
			// with code -1 and nothing new is prepared.
			closeStatements();
			//INIT
			this.strMethodName= strMethod;
			this.vArguments= vArgumentsParam;
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex )
		{
			throw( ex );
		}
		catch( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1L, ex.toString() );	
		}
	}
	
	public Vector getResults()
	{
		// Returns the internal Vector itself, in which each element is a two-element Vector
		// holding the query name and then its ResultSet.
		return vResultSet;
	}
		
	//CLOSE STATEMENTS
	public void closeStatements() throws SQLException
	{	
		// Reset so the thrown message only carries failures from this call.
		strError= new String();
		boolean bError= false;
		
		try
		{
			// Each close sits in its own try block, so one failing statement does not stop the
			// others from being closed, and every field is set to null either way. Under JDBC,
			// closing a statement also closes the ResultSet that was published for it.
			if( psExtMaterial != null )
				psExtMaterial.close();
		}
		catch( SQLException sqlex )
		{
			// Failures are appended one per line in the form "Msg=..., Error code=..., State=...".
			strError+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError= true;;
		}
		psExtMaterial= null;
		
		try
		{
			if( psExtOther != null )
				psExtOther.close();
		}
		catch( SQLException sqlex )
		{
			strError+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError= true;;
		}
		psExtOther= null;
		
		try
		{
			if( psExtPersonnel != null )
				psExtPersonnel.close();
		}
		catch( SQLException sqlex )
		{
			strError+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError= true;;
		}
		psExtPersonnel= null;
		
		try
		{
			if( psOwnMaterial != null )
				psOwnMaterial.close();
		}
		catch( SQLException sqlex )
		{
			strError+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError= true;;
		}
		psOwnMaterial= null;
		
		try
		{
			if( psOwnOther != null )
				psOwnOther.close();
		}
		catch( SQLException sqlex )
		{
			strError+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError= true;;
		}
		psOwnOther= null;
		
		try
		{
			if( psOwnPersonnel != null )
				psOwnPersonnel.close();
		}
		catch( SQLException sqlex )
		{
			strError+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError= true;;
		}
		psOwnPersonnel= null;
		
		try
		{
			if( psSpareParts != null )
				psSpareParts.close();
		}
		catch( SQLException sqlex )
		{
			strError+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError= true;;
		}
		psSpareParts= null;
		
		try
		{
			if( psFixedPrice != null )
				psFixedPrice.close();
		}
		catch( SQLException sqlex )
		{
			strError+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError= true;;
		}
		psFixedPrice= null;
		
		try
		{
			if( psWorkUnits != null )
				psWorkUnits.close();
		}
		catch( SQLException sqlex )
		{
			strError+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError= true;;
		}
		psWorkUnits= null;
		
		//CHECK
		if( bError == true )
			throw ( new SQLException( strError ) );
			
		// closeConnections resets strError, so this message contains only the pool's error text.
		if( closeConnections() == false )
			throw( new SQLException( strError ) );
	}
	
	//PRIVATE METHODS
	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{
		// Checked before openConnections, so a wrong block count fails with code 6 without
		// borrowing a connection.
		if( vArguments.size() != 9 )
			throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );
		//CONECTIONS
		if( openConnections() == false )
			throw( new SQLException( strError ) );			
		
		String sqlExtMaterial= "select sum(Material_Externo) AS MATERIAL_EXTERNO from ("
		+"   Select  " 
		+" \t Nvl(Cenman_Em_Orden_Trabajo.Coste_Material_Externo,0) As Material_Externo"
		+"   FROM" 
		+"   \t CENMAN_EM_ORDEN_TRABAJO"
		+"   Where" 
		+"   \t ( Cenman_Em_Orden_Trabajo.Id_Ot = ? )"
		+"   Union All "
		+"   Select sum(nvl(ESTIMATED_UNIT_PRICE * RECEIVED,0)) As Material_Externo"
		+"    From Cenman_Em_Ot_Master_Srf, Cenman_Em_Ot_Detail_Srf, Cenman_Em_Orden_Trabajo"
		+"    Where Cenman_Em_Orden_Trabajo.Id_Ot = ?"
		+"    And Cenman_Em_Ot_Master_Srf.Work_Order = Cenman_Em_Orden_Trabajo.Num_Ot"
		+"    And Cenman_Em_Ot_Master_Srf.Srf_Number = Cenman_Em_Ot_Detail_Srf.Sn"
		+"    AND Cenman_Em_Ot_Master_Srf.STATE IN ('PLAN','COMP'))";
		sqlExtMaterial= replaceLanguage( sqlExtMaterial, "LAN_i18N", strLanguageUser );
		// Uses the caller's scroll type with read-only concurrency; all nine statements are
		// prepared the same way.
		psExtMaterial= conndbcenman.prepareStatement( sqlExtMaterial, nBrowseMode, ResultSet.CONCUR_READ_ONLY  );
		psExtMaterial.setMaxRows( 0 );
		
		// This query and the ones after it each read columns from the single work order row
		// matching the id. An id with no such row gives an empty ResultSet rather than an error.
		String sqlExtOther= "SELECT" 
		+"   \tCENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_EXTERNO AS OTROS_EXTERNO" 
		+"   FROM" 
		+"   \tCENMAN_EM_ORDEN_TRABAJO"
		+"   WHERE" 
		+"   \t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? )";
		sqlExtOther= replaceLanguage( sqlExtOther, "LAN_i18N", strLanguageUser );
		psExtOther= conndbcenman.prepareStatement( sqlExtOther, nBrowseMode, ResultSet.CONCUR_READ_ONLY  );
		psExtOther.setMaxRows( 0 );
		
		// Several queries alias their hours column as NUM_HORAS, so callers have to tell them
		// apart by query name, not by column name.
		String sqlExtPersonnel= "SELECT" 
		+"   \t CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_ADMINI AS PERSONAL_EXTERNO ," 
		+"   \t CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_EXTERNO AS NUM_HORAS"
		+"   FROM" 
		+"   \tCENMAN_EM_ORDEN_TRABAJO"
		+"   WHERE" 
		+"    \t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? )";
		sqlExtPersonnel= replaceLanguage( sqlExtPersonnel, "LAN_i18N", strLanguageUser );
		psExtPersonnel= conndbcenman.prepareStatement( sqlExtPersonnel, nBrowseMode, ResultSet.CONCUR_READ_ONLY  );
		psExtPersonnel.setMaxRows( 0 );
		
		String sqlOwnMaterial= "SELECT" 
		+"   \t CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_ESPECIFI AS MATERIAL_PROPIO" 
		+"   FROM" 
		+"   \t CENMAN_EM_ORDEN_TRABAJO"
		+"   WHERE" 
		+"    \t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? )";
		sqlOwnMaterial= replaceLanguage( sqlOwnMaterial, "LAN_i18N", strLanguageUser );
		psOwnMaterial= conndbcenman.prepareStatement( sqlOwnMaterial, nBrowseMode, ResultSet.CONCUR_READ_ONLY  );
		psOwnMaterial.setMaxRows( 0 );
		
		String sqlOwnOther= "SELECT" 
		+"   \tCENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_PROPIO AS OTROS_PROPIO" 
		+"   FROM" 
		+"   \tCENMAN_EM_ORDEN_TRABAJO \t" 
		+"   WHERE" 
		+"   \t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? )";
		sqlOwnOther= replaceLanguage( sqlOwnOther, "LAN_i18N", strLanguageUser );
		psOwnOther= conndbcenman.prepareStatement( sqlOwnOther, nBrowseMode, ResultSet.CONCUR_READ_ONLY  );
		psOwnOther.setMaxRows( 0 );
		
		String sqlOwnPersonnel= "SELECT" 
		+"   \tCENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_PROPIO AS PERSONAL_PROPIO ," 
		+"   \tCENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_PROPIO AS NUM_HORAS" 
		+"   FROM" 
		+"   \t CENMAN_EM_ORDEN_TRABAJO"
		+"   WHERE " 
		+"   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? )";
		sqlOwnPersonnel= replaceLanguage( sqlOwnPersonnel, "LAN_i18N", strLanguageUser );
		psOwnPersonnel= conndbcenman.prepareStatement( sqlOwnPersonnel, nBrowseMode, ResultSet.CONCUR_READ_ONLY  );
		psOwnPersonnel.setMaxRows( 0 );
		
		String sqlSpareParts= "SELECT" 
		+"   \t CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_GENERALE AS REPUESTOS" 
		+"   FROM" 
		+"   \t CENMAN_EM_ORDEN_TRABAJO"
		+"   WHERE " 
		+"   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? )";
		sqlSpareParts= replaceLanguage( sqlSpareParts, "LAN_i18N", strLanguageUser );
		psSpareParts= conndbcenman.prepareStatement( sqlSpareParts, nBrowseMode, ResultSet.CONCUR_READ_ONLY  );
		psSpareParts.setMaxRows( 0 );
		
		String sqlFixedPrice= "SELECT" 
		+"   \t CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_TTO_AL AS TANTO_ALZADO ," 
		+"   \t CENMAN_EM_ORDEN_TRABAJO.HORAS_TANTO_ALZADO AS NUM_HORAS" 
		+"   FROM" 
		+"   \t CENMAN_EM_ORDEN_TRABAJO"
		+"   WHERE " 
		+"   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? )";
		sqlFixedPrice= replaceLanguage( sqlFixedPrice, "LAN_i18N", strLanguageUser );
		psFixedPrice= conndbcenman.prepareStatement( sqlFixedPrice, nBrowseMode, ResultSet.CONCUR_READ_ONLY  );
		psFixedPrice.setMaxRows( 0 );
		
		// The only query returning three columns: cost, number of units, and hours.
		String sqlWorkUnits= "SELECT" 
		+"   \t CENMAN_EM_ORDEN_TRABAJO.COSTE_UNIDADES_OBRA AS UNIDADES_OBRA ," 
		+"   \t CENMAN_EM_ORDEN_TRABAJO.NUMERO_UNIDADES_OBRA AS NUM_UUOO ,"
		+"   \t CENMAN_EM_ORDEN_TRABAJO.HORAS_UNIDADES_OBRA AS NUM_HORAS" 
		+"   FROM" 
		+"   CENMAN_EM_ORDEN_TRABAJO"
		+"   WHERE " 
		+"   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? )";
		sqlWorkUnits= replaceLanguage( sqlWorkUnits, "LAN_i18N", strLanguageUser );
		psWorkUnits= conndbcenman.prepareStatement( sqlWorkUnits, nBrowseMode, ResultSet.CONCUR_READ_ONLY  );
		psWorkUnits.setMaxRows( 0 );
	}
	
	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern )
	{
		// Without this check an empty pattern would match at startIdx on every pass without
		// advancing it, and the loop would never end.
		if ( aOldPattern.equals("") )
			return aInput;
				
		StringBuffer result= new StringBuffer();
		//startIdx and idxOld delimit various chunks of aInput; these 
		//chunks always end where aOldPattern begins
		int startIdx= 0;
		int idxOld= 0;
		// Performs a literal, non-regex replacement of every non-overlapping match, scanning left
		// to right. For example, ("A_LAN_i18N_B", "LAN_i18N", "ES") gives "A_ES_B". Inserted text
		// is never rescanned, because matching resumes in aInput just past the old match.
		while ( ( idxOld= aInput.indexOf( aOldPattern, startIdx ) ) >= 0 )
		{
			//grab a part of aInput which does not include aOldPattern
			result.append( aInput.substring( startIdx, idxOld ) );
			//add aNewPattern to take place of aOldPattern
			result.append( aNewPattern );
				
			//reset the startIdx to just after the current match, to see 
			//if there are any further matches
			startIdx= idxOld + aOldPattern.length();
		}
		//the final chunk will go to the end of aInput
		result.append( aInput.substring( startIdx ) );
		return result.toString();
	}

	private boolean openConnections()
	{
		// Returns false instead of throwing; prepare turns that into a SQLException carrying
		// strError.
		boolean bOk= true;
		strError= new String();
		
		if( bSetConnection == false )
		{
			//OPEN DB CONECTIONS
			try
			{
				// Borrows from the pool only when no caller-supplied connection exists and none is
				// held yet, so repeated prepares reuse one pooled connection.
				if( conndbcenman == null )
					conndbcenman= refPool.getConnection( "dbcenman", "CENMAN_EM_work_order_real_cost_query" );
			}
			catch( Exception excp )
			{
				strError+= "Msg=" + excp.getMessage() + "\r\n";
				bOk= false;
			}
		}
		return bOk;
	}
		
	private boolean closeConnections()
	{
		// With a caller-supplied connection this does nothing and reports success.
		boolean bOk= true;
		strError= new String();
		
		if( bSetConnection == false )
		{
			//CLOSE DB CONECTIONS
			try
			{
				// The field is set to null even if freeing fails, so the next openConnections
				// borrows a fresh connection.
				if( conndbcenman != null )
					refPool.freeConnection( "dbcenman", "CENMAN_EM_work_order_real_cost_query", conndbcenman );
			}
			catch( Exception excp )
			{
				strError+= "Msg=" + excp.getMessage() + "\r\n";
				bOk= false;
			}
			conndbcenman= null;
		}
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			//RESULT
			Vector vResultSetAux= new Vector( 9 );
			
			//CENMAN_EM_WO_REAL_COST_EXT_MATERIAL
			Vector vExtMaterialArg= ( Vector )( vArguments.get( 0 ) );
			// Every block must hold exactly one value, otherwise execution stops with code 1.
			// Blocks are filled into vResultSetAux with add(index, ...), so they must stay in
			// ascending index order from 0 to 8.
			if( vExtMaterialArg.size() != 1 )
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
			// The string is parsed as a Double and truncated to a long, so "42.9" binds 42 and
			// "1e3" binds 1000. The same value fills both placeholders of the external material
			// query.
			psExtMaterial.setLong( 1, new Double( ( String )( vExtMaterialArg.get( 0 ) ) ).longValue() );
			psExtMaterial.setLong( 2, new Double( ( String )( vExtMaterialArg.get( 0 ) ) ).longValue() );
			Vector vExtMaterialResult= new Vector( 2 );
			vExtMaterialResult.add( 0, "CENMAN_EM_WO_REAL_COST_EXT_MATERIAL" );
			// Each ResultSet stays open and belongs to its statement; it remains readable only
			// until closeStatements runs.
			vExtMaterialResult.add( 1, psExtMaterial.executeQuery() );
			vResultSetAux.add( 0, vExtMaterialResult );
			
			//CENMAN_EM_WO_REAL_COST_EXT_OTHER
			Vector vExtOtherArg= ( Vector )( vArguments.get( 1 ) );
			if( vExtOtherArg.size() != 1 )
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
			psExtOther.setLong( 1, new Double( ( String )( vExtOtherArg.get( 0 ) ) ).longValue() );
			Vector vExtOtherResult= new Vector( 2 );
			vExtOtherResult.add( 0, "CENMAN_EM_WO_REAL_COST_EXT_OTHER" );
			vExtOtherResult.add( 1, psExtOther.executeQuery() );
			vResultSetAux.add( 1, vExtOtherResult );
			
			//CENMAN_EM_WO_REAL_COST_EXT_PERSONNEL
			Vector vExtPersonnelArg= ( Vector )( vArguments.get( 2 ) );
			if( vExtPersonnelArg.size() != 1 )
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
			psExtPersonnel.setLong( 1, new Double( ( String )( vExtPersonnelArg.get( 0 ) ) ).longValue() );
			Vector vExtPersonnelResult= new Vector( 2 );
			vExtPersonnelResult.add( 0, "CENMAN_EM_WO_REAL_COST_EXT_PERSONNEL" );
			vExtPersonnelResult.add( 1, psExtPersonnel.executeQuery() );
			vResultSetAux.add( 2, vExtPersonnelResult );
			
			//CENMAN_EM_WO_REAL_COST_OWN_MATERIAL
			Vector vOwnMaterialArg= ( Vector )( vArguments.get( 3 ) );
			if( vOwnMaterialArg.size() != 1 )
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
			psOwnMaterial.setLong( 1, new Double( ( String )( vOwnMaterialArg.get( 0 ) ) ).longValue() );
			Vector vOwnMaterialResult= new Vector( 2 );
			vOwnMaterialResult.add( 0, "CENMAN_EM_WO_REAL_COST_OWN_MATERIAL" );
			vOwnMaterialResult.add( 1, psOwnMaterial.executeQuery() );
			vResultSetAux.add( 3, vOwnMaterialResult );
			
			//CENMAN_EM_WO_REAL_COST_OWN_OTHER
			Vector vOwnOtherArg= ( Vector )( vArguments.get( 4 ) );
			if( vOwnOtherArg.size() != 1 )
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
			psOwnOther.setLong( 1, new Double( ( String )( vOwnOtherArg.get( 0 ) ) ).longValue() );
			Vector vOwnOtherResult= new Vector( 2 );
			vOwnOtherResult.add( 0, "CENMAN_EM_WO_REAL_COST_OWN_OTHER" );
			vOwnOtherResult.add( 1, psOwnOther.executeQuery() );
			vResultSetAux.add( 4, vOwnOtherResult );
			
			//CENMAN_EM_WO_REAL_COST_OWN_PERSONNEL
			Vector vOwnPersonnelArg= ( Vector )( vArguments.get( 5 ) );
			if( vOwnPersonnelArg.size() != 1 )
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
			psOwnPersonnel.setLong( 1, new Double( ( String )( vOwnPersonnelArg.get( 0 ) ) ).longValue() );
			Vector vOwnPersonnelResult= new Vector( 2 );
			vOwnPersonnelResult.add( 0, "CENMAN_EM_WO_REAL_COST_OWN_PERSONNEL" );
			vOwnPersonnelResult.add( 1, psOwnPersonnel.executeQuery() );
			vResultSetAux.add( 5, vOwnPersonnelResult );
			
			//CENMAN_EM_WO_REAL_COST_REPUESTOS
			Vector vSparePartsArg= ( Vector )( vArguments.get( 6 ) );
			if( vSparePartsArg.size() != 1 )
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
			psSpareParts.setLong( 1, new Double( ( String )( vSparePartsArg.get( 0 ) ) ).longValue() );
			Vector vSparePartsResult= new Vector( 2 );
			vSparePartsResult.add( 0, "CENMAN_EM_WO_REAL_COST_REPUESTOS" );
			vSparePartsResult.add( 1, psSpareParts.executeQuery() );
			vResultSetAux.add( 6, vSparePartsResult );
			
			//CENMAN_EM_WO_REAL_COST_TANTO_ALZADO
			Vector vFixedPriceArg= ( Vector )( vArguments.get( 7 ) );
			if( vFixedPriceArg.size() != 1 )
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
			psFixedPrice.setLong( 1, new Double( ( String )( vFixedPriceArg.get( 0 ) ) ).longValue() );
			Vector vFixedPriceResult= new Vector( 2 );
			vFixedPriceResult.add( 0, "CENMAN_EM_WO_REAL_COST_TANTO_ALZADO" );
			vFixedPriceResult.add( 1, psFixedPrice.executeQuery() );
			vResultSetAux.add( 7, vFixedPriceResult );
			
			//CENMAN_EM_WO_REAL_COST_WORK_UNITS
			Vector vWorkUnitsArg= ( Vector )( vArguments.get( 8 ) );
			if( vWorkUnitsArg.size() != 1 )
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
			psWorkUnits.setLong( 1, new Double( ( String )( vWorkUnitsArg.get( 0 ) ) ).longValue() );
			Vector vWorkUnitsResult= new Vector( 2 );
			vWorkUnitsResult.add( 0, "CENMAN_EM_WO_REAL_COST_WORK_UNITS" );
			vWorkUnitsResult.add( 1, psWorkUnits.executeQuery() );
			vResultSetAux.add( 8, vWorkUnitsResult );
			
			//INIT RESULTS
			vResultSet= vResultSetAux;
						
			// The assignment just above is the only place vResultSet changes. If any query or
			// argument fails earlier, the previous results stay published, while result sets
			// already opened in this call are not.
			return true;
		}
		catch( SQLException sqlex )
		{
			// Error codes returned to the caller: -1 for database errors, 1 for a wrong argument
			// count, 6 for a wrong block count raised in prepare, and -2 for everything else.
			throw new GcqsQuerySystemException( -1L, sqlex.toString() );	
		}
		catch( GcqsQuerySystemException ex )
		{
			throw( ex );
		}
		catch( Exception ex )
		{
			// Covers a non-numeric argument string (NumberFormatException) and a block element
			// that is not a String (ClassCastException).
			throw new GcqsQuerySystemException( -2L, ex.toString() );	
		}
	}
}
