/*
 * Builds and runs a filtered listing of CENCMB_SHIPMENT rows for a set of N_CONTRATOS ids, joined
 * with the contract, fuel-contract and CENCMB_UNIDAD_SUMIN rows and extended with description
 * columns from lookup views. init or the three-argument execute supplies ten filter arguments.
 * prepare substitutes the user's language code into the SQL text, completes the text from those
 * arguments with PatternTemplateSQL and prepares it. executeQuerys then runs the statement and
 * stores the ResultSet for getResultSet and getResults. A pooled dbcencom connection is used
 * unless setConnection supplied one, and closeStatements frees the pooled connection.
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

public class CENCMB_LIST_SHIPMENT_METHOD implements IExecutorMethod {

	private String			strError			= null;
	private String			strMethodName		= null;
	private Vector			vArguments			= null;
	private Vector			vResultSet			= null;
	private boolean			bSetConnection		= false;
	/**
	 * Upper-cased language from init. prepare substitutes it for each LAN_i18N token found in the
	 * query text.
	 */
	private String			strLanguageUser		= null;

	// Queries/stored procs declaration

	private PreparedStatement	ps0			= null;

	// Pool & connections declaration

	private Pool				refPool		= Pool.getInstance();
	private Connection		conndbcencom	= null;
	
	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry ) {
	
		strMethodName = strMethod;
		// Upper-casing here means the substituted code is always upper case, for example "es"
		// becomes "ES".
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;

	} // init

	public void setConnection( Connection conn ) {

		// A null argument is ignored. Any pooled connection is freed before the supplied one takes
		// its place, and from then on the caller owns the connection.
		if ( conn != null ) {
			closeConnections( );
			conndbcencom	= conn;
			bSetConnection	= true;
		}

	} // setConnection

	
	//Implementation of IExecutorMethod

	public Vector getMaxNumberOfRecords( ) {
	
		Vector vMaxNumberOfRecords = new Vector(1);

		// Holds one element for the one query, and its value is always 0.
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );

		return vMaxNumberOfRecords;

	} // getMaxNumberOfRecords

	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException {
	
		// Valid only after a successful execute. The ResultSet is index 1 of the single [name,
		// ResultSet] pair, and any other name raises code 13.
		if ( strQueryName.equals( "CENCMB_LIST_SHIPMENT_QUERY" ) )
			return (ResultSet) ( (Vector) vResultSet.get( 0 ) ).get( 1 );
		else
			throw new NameNotFoundException( 13L, strQueryName );

	} // getResultSet

	public boolean execute( ) throws GcqsQuerySystemException {
	
		return execute( ResultSet.TYPE_FORWARD_ONLY );

	} // execute

	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException {

		try {
			// Runs on the arguments stored by init, without calling closeStatements first.
			prepare( nBrowseMode ); 
			return executeQuerys( );
		} // try
		catch ( GcqsQuerySystemException ex ) {
			throw ex;
		} // catch
		catch ( SQLException ex ) {
			throw new GcqsQuerySystemException( -1L, ex.toString() );
		} // catch

	} // execute

	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException {
	
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );

	} // execute

	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException {

		try {
			// Closes the previous statement and frees a pooled connection before the new arguments
			// are stored.
			closeStatements( );
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare( nBrowseMode );
			return executeQuerys( );
		} // try
		catch ( GcqsQuerySystemException ex ) {
			throw ex;
		} // catch
		catch ( SQLException ex ) {
			throw new GcqsQuerySystemException( -1L, ex.toString() );
		} // catch

	} // execute

	public Vector getResults( ) {

		return vResultSet;

	} // getResults
	
	public void closeStatements( ) throws SQLException {

		strError = new String( );
		boolean bError = false;

		try {
			if ( ps0 != null )
				ps0.close( );
		} // try
		catch ( SQLException sqlex ) {
			strError += "Msg=" + sqlex.getMessage( ) + ", Error code=" + sqlex.getErrorCode( ) + ", State=" + sqlex.getSQLState( ) + "\r\n";
			bError		= true;
		} // catch

		ps0 = null;

		// closeConnections runs only if the statement closed without error, because || stops at a
		// true bError. Either failure throws one SQLException with the collected text.
		if ( bError || !closeConnections( ) ) 
			throw new SQLException( strError );

	} // closeStatements

	//Auxiliar methods

	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException {
	
		// Exactly one argument block is required, matching the single query.
		if ( vArguments.size( ) != 1 )
			throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );

		if ( !openConnections( ) )
			throw new SQLException( strError );

		// Method: <CENCMB_LIST_SHIPMENT_METHOD>
		// Prepare each query of the method
		
		String sQueryToken0 = "SELECT DISTINCT " + 
				   "   SHIPMENT.*, " + 
				   "   (SELECT COD_CONTRATO || ' ' || DES_CONTRATO " + 
				   "   FROM CENCMB_CONTRATOS " + 
				   "   WHERE CENCMB_CONTRATOS.N_CONTRATOS = SHIPMENT.N_CONTRATOS) AS CONTRATO , " + 
				   "   (SELECT DES FROM CENBDT_V_CMB_STATE_SHIPMENT WHERE COD = SHIPMENT.COD_STATE) AS STATE, " + 
				   "   (SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CODIGO = SHIPMENT.UNIT_ESTIMATED_QUANTITY) AS COD_ESTIMATED_QUANTItY, " + 
				   "   (SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CODIGO = SHIPMENT.UNIT_THEORETICAL_QUANTITY) AS COD_THEORETICAL_QUANTITY, " + 
				   "   CONTRATOS.N_SUMIN, " + 
				   "   (SELECT EMP_DES_CONTRATA FROM CENBDT_V_SUMINISTRADORES WHERE COD_CONTRATA = CONTRATOS.N_SUMIN) DESC_SUMINISTRADOR, " + 
				   "   (SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = SHIPMENT.COD_ALMAC) DESC_ALMACEN, " + 
				   "   CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE, " + 
				   "   CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE, " + 
				   "   CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE, " + 
				   "   (SELECT DESCRIPCION FROM CENBDT_V_TIPO_COMBUSTIBLE WHERE N_TIPO_COMBUSTIBLE = CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE) DESC_TIPO_COMB, " + 
				   "   (SELECT DESCRIPCION FROM CENBDT_V_SUBTIPO_COMBUSTIBLE WHERE N_SUBTIPO_COMBUSTIBLE = CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE) DESC_SUBTIPO_COMB, " + 
				   "   (SELECT DESCRIPCION FROM CENBDT_V_COMBUSTIBLES WHERE N_COMBUSTIBLE = CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE) DESC_COMB " + 
				   "  FROM " + 
				   "   CENCMB_SHIPMENT SHIPMENT, " + 
				   "   CENCMB_CONTRATOS_COMB CONTRATOS_COMB, " + 
				   "   CENCMB_CONTRATOS CONTRATOS, " + 
				   "   CENCMB_UNIDAD_SUMIN " + 
				   "  WHERE " + 
				   "   CONTRATOS.N_CONTRATOS = CONTRATOS_COMB.N_CONTRATOS " + 
				   "   AND CONTRATOS_COMB.N_CONTRATOS = SHIPMENT.N_CONTRATOS " + 
				   "   AND CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB " + 
				   "   AND SHIPMENT.N_CONTRATOS IN (? ) " + 
				   "   AND (SHIPMENT.COD_REFERENCE = ? OR ? IS NULL) " + 
				   "   AND (SHIPMENT.COD_STATE = ? OR ? IS NULL) " + 
				   "   AND (SHIPMENT.VESSEL_NAME = ? OR ? IS NULL) " + 
				   "   AND ( ( ? IS NULL AND ? IS NULL ) OR " + 
				   "   SHIPMENT.END_DATE IS NULL OR " + 
				   "   (SHIPMENT.END_DATE >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND SHIPMENT.END_DATE < TO_DATE ( ? , 'YYYY-MM-DD' ) )) " + 
				   "   AND ( ( ? IS NULL AND ? IS NULL ) OR " + 
				   "   SHIPMENT.ARRIVAL_DATE BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) ) " + 
				   "   AND ( ( ? IS NULL AND ? IS NULL ) OR " + 
				   "   SHIPMENT.RELEASE_DATE BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) )";
		
		// Replaces every LAN_i18N token in the text with the upper-cased language. Text that holds
		// no such token is returned unchanged.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		
		Vector vQueryArgument = (Vector) vArguments.get(0);
		// Ten values in this order: the contract id array, reference, state, vessel name, end-date
		// from and to, arrival-date from and to, and release-date from and to. The query reads the
		// dates as YYYY-MM-DD text.
		if ( vQueryArgument.size( ) != 10 )
			throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );

		// Bind each query argument
		boolean bArrayExpected = false;
		try {
			// The template's placeholders are numbered 0 to 18 in text order. Each scalar filter
			// is bound twice, into "= ?" and "? IS NULL", so a null value turns that filter off.
			// Each date pair fills four placeholders. When both bounds are null the range is
			// skipped. Otherwise the end date keeps rows with a null END_DATE or with from <=
			// END_DATE < to, while arrival and release use BETWEEN, which includes both bounds.
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL( sQueryToken0 );
			// Array arguments: get the non-null object. If it is not a valid array, a ClassCastException is 
			// thrown and dealt with below
			bArrayExpected = true;
			// An empty contract id array is rejected with code 19 before anything is bound.
			if ( ( (String[]) (String[]) vQueryArgument.get(0) ).length == 0 )
				throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
			// The array fills placeholder 0, the list inside IN (...), so several contract ids can
			// match.
			ptSQL0.setArgumentArray( 0, (String[]) (String[]) vQueryArgument.get(0), 1 );	
			// From here on, a ClassCastException means a scalar argument was not a String.
			bArrayExpected = false;
			ptSQL0.setArgument( 1, (String) vQueryArgument.get(1), 0);			
			bArrayExpected = false;
			ptSQL0.setArgument( 2, (String) vQueryArgument.get(1), 0);			
			bArrayExpected = false;
			ptSQL0.setArgument( 3, (String) vQueryArgument.get(2), 0);			
			bArrayExpected = false;
			ptSQL0.setArgument( 4, (String) vQueryArgument.get(2), 0);			
			bArrayExpected = false;
			ptSQL0.setArgument( 5, (String) vQueryArgument.get(3), 0);			
			bArrayExpected = false;
			ptSQL0.setArgument( 6, (String) vQueryArgument.get(3), 0);			
			bArrayExpected = false;
			ptSQL0.setArgument( 7, (String) vQueryArgument.get(4), 0);			
			bArrayExpected = false;
			// Placeholders 7 and 8 take the end-date bounds for the both-null test, and 9 and 10
			// take them again for the range comparison. The arrival pair (11 to 14) and the
			// release pair (15 to 18) follow the same layout.
			ptSQL0.setArgument( 8, (String) vQueryArgument.get(5), 0);			
			bArrayExpected = false;
			ptSQL0.setArgument( 9, (String) vQueryArgument.get(4), 0);			
			bArrayExpected = false;
			ptSQL0.setArgument( 10, (String) vQueryArgument.get(5), 0);			
			bArrayExpected = false;
			ptSQL0.setArgument( 11, (String) vQueryArgument.get(6), 0);			
			bArrayExpected = false;
			ptSQL0.setArgument( 12, (String) vQueryArgument.get(7), 0);			
			bArrayExpected = false;
			ptSQL0.setArgument( 13, (String) vQueryArgument.get(6), 0);			
			bArrayExpected = false;
			ptSQL0.setArgument( 14, (String) vQueryArgument.get(7), 0);			
			bArrayExpected = false;
			ptSQL0.setArgument( 15, (String) vQueryArgument.get(8), 0);			
			bArrayExpected = false;
			ptSQL0.setArgument( 16, (String) vQueryArgument.get(9), 0);			
			bArrayExpected = false;
			ptSQL0.setArgument( 17, (String) vQueryArgument.get(8), 0);			
			bArrayExpected = false;
			ptSQL0.setArgument( 18, (String) vQueryArgument.get(9), 0);			
			try {
				// The SQL text comes complete from the template, so executeQuerys binds nothing. A
				// NotEnoughArgumentsException from the template is turned into an SQLException.
				ps0 = conndbcencom.prepareStatement( ptSQL0.getCompleteForm() );
				ps0.setMaxRows( 0 );
			} catch( NotEnoughArgumentsException neaex ) {
				throw new SQLException( neaex.toString( ) );
			} // catch
		} // try
		catch ( ClassCastException ex ) {
			// Reports code 11 when the contract id argument was not a String array and 12 when a
			// scalar argument was not a String. The flag records which cast was being tried.
			throw new GcqsQuerySystemException( bArrayExpected ? 11L : 12L, ( bArrayExpected ? "An array value" : "A primitive value" ) + " was expected" );
		}
	} // prepare
	
	/**
	 * Scans left to right and replaces each non-overlapping occurrence of aOldPattern with
	 * aNewPattern. For example, ("A LAN_i18N B", "LAN_i18N", "ES") gives "A ES B", and text
	 * without the pattern comes back as it was.
	 */
	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern){
		// An empty pattern would match at startIdx on every pass without moving forward, so the
		// input is returned as it is.
		if ( aOldPattern.equals("") ) {
			return aInput;
		}
		final StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append( aInput.substring( startIdx, idxOld ) );
			result.append( aNewPattern );
			// Moving past the whole match means a replacement that itself contains the pattern is
			// never scanned again.
			startIdx = idxOld + aOldPattern.length();
		}
		// Appends the text after the last match, or the whole input when nothing matched.
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}

	private boolean openConnections( ) {

		boolean	bOk	= true;

		strError = new String( );

		if ( !bSetConnection ) {
			try {
				// A pooled connection is fetched only when none is held, so repeated prepares
				// reuse it. An injected connection is never replaced here.
				if ( conndbcencom == null )
				conndbcencom = refPool.getConnection( "dbcencom", "CENCMB_LIST_SHIPMENT_METHOD" );
			} // try
			catch ( Exception excp ) {
				// A pool failure is reported through false and strError, which prepare raises as
				// an SQLException.
				strError += "Msg=" + excp.getMessage( ) + "\r\n";
				bOk	= false;
			} // catch
		} // if

		return bOk;

	} // openConnections

	private boolean closeConnections( ) {

		boolean	bOk	= true;
		strError = new String( );

		if ( !bSetConnection ) {

			try {
				if ( conndbcencom != null )
					refPool.freeConnection( "dbcencom", "CENCMB_LIST_SHIPMENT_METHOD", conndbcencom );
			} // try
			catch ( Exception excp ) {
				strError += "Msg=" + excp.getMessage( ) + "\r\n";
				bOk	= false;
			} // catch

			// Cleared even when freeing failed, so the next openConnections fetches a new
			// connection.
			conndbcencom = null;
		} // if

		return bOk;

	} // closeConnections

	private boolean executeQuerys( ) throws GcqsQuerySystemException {

		try {

			Vector vResultSetAux	= new Vector( 1 );
			Vector vResultSetQuery	= null;
			
			// Execute query
			vResultSetQuery	= new Vector( 2 );
			// The result is stored as one [query name, ResultSet] pair, and getResultSet looks it
			// up by this name.
			vResultSetQuery.add( 0, "CENCMB_LIST_SHIPMENT_QUERY" );
			vResultSetQuery.add( 1, ps0.executeQuery( ) );
			vResultSetAux.add( 0, vResultSetQuery );

			// Replaced only after the query has run, so a failure keeps the previous results.
			vResultSet = vResultSetAux;

			return true;

		} // try
		catch ( SQLException sqlex ) {
			// Database errors become code -1, and any other runtime failure becomes code -2.
			throw new GcqsQuerySystemException( -1L, sqlex.toString() );
		} // catch
    	catch ( Exception ex ) {
    		throw new GcqsQuerySystemException( -2L, ex.toString() );
    	} // catch

	} // executeQuerys

} // CENCMB_LIST_SHIPMENT_METHOD
