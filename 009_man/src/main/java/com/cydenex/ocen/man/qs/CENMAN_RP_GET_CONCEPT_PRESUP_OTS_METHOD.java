/*
 * Runs three read-only SQL queries on the dbcenman connection and returns their result sets, each
 * paired with a query name: elements that have work orders, filtered by revision, service and
 * budget type; a CONNECT BY hierarchy of elements; and per-element budget totals. init or the
 * three-argument execute stores the method name and the argument vector, which must hold three
 * blocks of String values. execute closes earlier statements, prepare opens the connection and
 * builds all three statements, then executeQuerys binds the elements and hierarchy blocks and runs
 * every query. The budget block is bound inside prepare instead. getResultSet and getResults read
 * what the last successful run stored.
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

public class CENMAN_RP_GET_CONCEPT_PRESUP_OTS_METHOD implements IExecutorMethod {
	// Private declarations
	private String strError 		= null;
	private String strMethodName	= null;
	/**
	 * Three argument blocks, each a Vector of Strings: index 0 feeds the elements query (5
	 * values), 1 the hierarchy (6) and 2 the budget (5).
	 */
	private Vector vArguments		= null;
	/**
	 * Holds three two-element vectors of query name and ResultSet, in the same order as the
	 * argument blocks.
	 */
	private Vector vResultSet		= null;
	/**
	 * Becomes true once setConnection receives a connection; from then on openConnections and
	 * closeConnections leave conndbcenman alone, so it is never returned to the pool here.
	 */
	private boolean bSetConnection	= false;
	/**
	 * Upper-cased language that replaceLanguage writes over the LAN_i18N token; only init sets it,
	 * so the three-argument execute keeps the earlier value.
	 */
	private String strLanguageUser	= null;

	// AutoQuery statements
	private PreparedStatement psElements         = null;
	private PreparedStatement psHierarchy        = null;
	private PreparedStatement psBudget           = null;

	// Pool & Connections
	private Pool refPool	   		= Pool.getInstance();
	//	dbcenman
	private Connection conndbcenman	= null;

	/*
	 * Stores the method name, the user language and the argument blocks.
	 */
	public void init ( String strMethod , Vector vArgumentValues , long lUserId , String strUserName , long lProfileId , String strLanguage , String strCountry ) {
		strMethodName       = strMethod;
    
		strLanguageUser      = strLanguage.toUpperCase();

		vArguments     = vArgumentValues;

	}  /* end of init */


	/*
	 * The framework allows the QS developer to set a connection by itself,
	 * this method provides the capability to do this.
	 */
	public void setConnection ( Connection conn ) {
		if ( conn != null ) {

			// The flag is still false at this point, so a connection taken from the pool is freed
			// before the caller's connection replaces it.
			closeConnections();

			// dbcenman
			conndbcenman = conn;      
			bSetConnection=true;
		}
	}  // end of setConnection


	/*
	 * This method returns the maximum number of records per query.
	 */
	public Vector getMaxNumberOfRecords ( ) {
		// One entry per query, in vResultSet order; each is 0, matching setMaxRows(0) in prepare,
		// which in JDBC means no row limit.
		Vector vMaxNumberOfRecords = new Vector(3);
		//        Elements
		vMaxNumberOfRecords.add ( 0 , new Integer ( 0 ) );
		//        Hierarchy
		vMaxNumberOfRecords.add ( 1 , new Integer ( 0 ) );
		//        Budget
		vMaxNumberOfRecords.add ( 2 , new Integer ( 0 ) );
                
		return vMaxNumberOfRecords;
	}  // end of getMaxNumberOfRecords


	/*
	 * Returns the resultset (named by strQueryName)
	 */
	public ResultSet getResultSet( String strQueryName )
	throws NameNotFoundException {
		// Each name picks the ResultSet half of its pair; before the first successful execute
		// vResultSet is null and this throws NullPointerException, while an unknown name throws
		// NameNotFoundException with code 13.
		if ( strQueryName.equals ( "CENMAN_RP_GET_CONCEPT_PRESUP_OTS_QUERY" ) ) // Elements
			return  (ResultSet)((Vector)(vResultSet.get(0))).get(1);
		else if ( strQueryName.equals ( "CENMAN_RP_GET_ELEM_SORT_QUERY_REPORT" ) ) // Hierarchy
			return  (ResultSet)((Vector)(vResultSet.get(1))).get(1);
		else if ( strQueryName.equals ( "CENMAN_RP_GET_COST_BUDGET_CONCEPT_QUERY" ) ) // Budget
			return  (ResultSet)((Vector)(vResultSet.get(2))).get(1);
		else
			throw new NameNotFoundException(13L,strQueryName);
	}  // end of getResultSet


	/*
	 * Builds all NavigationQS statements and executes all query objects.
	 */
	public boolean execute()
	throws GcqsQuerySystemException {
		// Default is TYPE_FORWARD_ONLY
		return execute ( 1003 );

	}  /* end of execute */


	/*
	 * This method creates the query objects.
	 */
	public boolean execute( int nBrowseMode )
	throws GcqsQuerySystemException {


		// Closing first also frees a pooled connection, so prepare fetches a new one; a
		// SQLException from either step comes out as GcqsQuerySystemException with code -1.
		try {

			// Close current querys
			closeStatements();

			// Prepare Statements
			prepare ( nBrowseMode );

			return executeQuerys();

		}
		catch ( GcqsQuerySystemException ex ) {
			throw ex;
		}
		catch ( SQLException ex ) {
			throw new GcqsQuerySystemException (-1L,ex.toString());
		}

	}  /* end of execute */


	/*
	 * In this method all NavigationQS statements are built and all query objects executed, along with the given arguments.
	 */
	public boolean execute ( String strMethod, Vector vArgumentsParam )
	throws GcqsQuerySystemException {
		return execute( strMethod, vArgumentsParam, 1003 );    	
	}  /* end of execute */

    
	/*
	 * In this method all NavigationQS statements are built and all query objects executed, along with the given arguments.
	 */
	public boolean execute ( String strMethod, Vector vArgumentsParam, int nBrowseMode )
	throws GcqsQuerySystemException {


		try {

			// Close current querys
			closeStatements();

			// These values replace the ones given to init before prepare, so the block count and
			// block sizes are checked against the new arguments.
			strMethodName	= strMethod;
			vArguments     	= vArgumentsParam;

			// Create Statements
			prepare ( nBrowseMode );

			return executeQuerys();

		}
		catch ( GcqsQuerySystemException ex ) {
			throw ex;
		}
		catch ( SQLException ex ) {
			throw new GcqsQuerySystemException (-1L,ex.toString());
		}

	}  /* end of execute */



	/*
	 * Returns the entire result set of the current execution.
	 */
	public Vector getResults() {
		return vResultSet;
	}  /* end of getResults */


	/*
	 * The NavigationQS statements are closed in this method.
	 */
	public void closeStatements()
	throws SQLException {
		// Each statement is closed in its own try so one failure does not stop the others, and its
		// field is nulled whether or not close succeeded.
		strError = new String();

		boolean bError = false;
		//      Query Elements
		try{
			if (psElements!=null)
				psElements.close ( );
		}
		catch ( SQLException sqlex ) {
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState() + "\r\n";			
			bError = true;
		}
                
		psElements = null;
		//      Query Hierarchy
		try{
			if (psHierarchy!=null)
				psHierarchy.close ( );
		}
		catch ( SQLException sqlex ) {
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState() + "\r\n";

			bError = true;
		}

		psHierarchy = null;
		//      Query Budget
		try{
			if (psBudget!=null)
				psBudget.close ( );
		}
		catch ( SQLException sqlex ) {
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState() + "\r\n";

			bError = true;
		}

		psBudget = null;

		// If any close failed, the || short-circuits and closeConnections is not called, so the
		// connection stays held; otherwise it is released, and a failed release also throws.
		if (bError || !closeConnections())
			throw new SQLException(strError);


	}  /* end of closeStatements */


	/*
	 * Here the NavigationQS statements are built and appropriate memory reserved for them.
	 */
	private void prepare( int nBrowseMode )
	throws SQLException,GcqsQuerySystemException {
		/*  Elements --------------------------------------------------- */
		if (vArguments.size() != 3)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		// The block count is checked before this, so a wrong count never takes a connection; a
		// failed open throws SQLException carrying the message gathered in strError.
		if ( !openConnections() )
			throw new SQLException (strError);

		// Placeholders: 1 revision id, 2 service switch, 3 service code, 4 budget-type switch, 5
		// budget type; a switch of 0 makes its OR true and turns that filter off. The join keeps
		// only elements with at least one work order in the same revision, and DISTINCT folds an
		// element with several orders into one row. Example: from ["100","0","X","1","P"] the
		// query reads revision 100, any service, and only orders whose TIPO_PRESUP is P.
		String sqlElements = 
			"SELECT DISTINCT" +
			"    CENMAN_RP_ELEMENTOS.ID_ELEMENTO ," +
			"    CENMAN_RP_ELEMENTOS.CREATE_DATE ," +
			"    CENMAN_RP_ELEMENTOS.UPDATE_DATE ," +
			"    CENMAN_RP_ELEMENTOS.UPDATE_USER ," +
			"    CENMAN_RP_ELEMENTOS.UPDATE_PROGRAM ," +
			"    CENMAN_RP_ELEMENTOS.OPTIMIST_LOCK ," +
			"    CENMAN_RP_ELEMENTOS.ID_REVISION ," +
			"    CENMAN_RP_ELEMENTOS.COD_ELEMENTO ," +
			"    CENMAN_RP_ELEMENTOS.DES_ELEMENTO ," +
			"    CENMAN_RP_ELEMENTOS.DES_ELEMENTO_X ," +
			"    CENMAN_RP_ELEMENTOS.ID_NIVEL ," +
			"    CENMAN_RP_ELEMENTOS.ID_PADRE_REV ," +
			"    CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO ," +
			"    CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL ," +
			"    CENMAN_RP_ELEMENTOS.COD_ESTADO ," +
			"    CENMAN_RP_ELEMENTOS.ID_RESPONSABLE ," +
			"    CENMAN_RP_ELEMENTOS.COD_SERV_EJEC ," +
			"    CENMAN_RP_ELEMENTOS.FLG_CRITICO ," +
			"    CENMAN_RP_ELEMENTOS.FLG_SIN_COSTE ," +
			"    CENMAN_RP_ELEMENTOS.FLG_NUEVO ," +
			"    CENMAN_RP_ELEMENTOS.FEC_ALTA ," +
			"    CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO ," +
			"    CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL ," +
			"    CENMAN_RP_ELEMENTOS.AVANCE ," +
			"    CENMAN_RP_ELEMENTOS.PESO ," +
			"    CENMAN_RP_ELEMENTOS.OBSERVACIONES ," +
			"    1 AS HAVE_OT" +
			"    FROM" +
			"   CENMAN_RP_ELEMENTOS , CENMAN_EM_ORDEN_TRABAJO" +
			"   WHERE" +
			"    CENMAN_RP_ELEMENTOS.ID_REVISION = ?" +
			"    AND" +
			"    ( ? = 0 OR ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? ) )" +
			"    AND" +
			"    CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION" +
			"    AND" +
			"    CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO" +
			"    AND" +
			"    ( ? = 0 OR CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP = ? )";


		// This SQL holds no LAN_i18N, so the call returns it unchanged.
		sqlElements = replaceLanguage ( sqlElements, "LAN_i18N", strLanguageUser );
		psElements =conndbcenman.prepareStatement ( sqlElements,nBrowseMode,ResultSet.CONCUR_READ_ONLY );
		psElements.setMaxRows(0);
 		/*  Hierarchy --------------------------------------------------- */
		String sqlHierarchy = 
			"SELECT ELE.ID_ELEMENTO , " +
			"  ELE.ID_REVISION , " +
			"  ELE.COD_ELEMENTO , " +
			"  ELE.DES_ELEMENTO , " +
			"  ELE.DES_ELEMENTO_X , " +
			"  ELE.ID_NIVEL , " +
			"  ELE.ID_PADRE_REV , " +
			"  ELE.FEC_PREV_INICIO , " +
			"  ELE.FEC_PREV_FINAL , " +
			"  ELE.COD_ESTADO , " +
			"  ELE.ID_RESPONSABLE , " +
			"  ELE.COD_SERV_EJEC , " +
			"  ELE.FLG_CRITICO , " +
			"  ELE.FLG_SIN_COSTE , " +
			"  ELE.FLG_NUEVO , " +
			"  ELE.FEC_ALTA , " +
			"  ELE.FEC_REAL_INICIO , " +
			"  ELE.FEC_REAL_FINAL , " +
			"  ELE.AVANCE , " +
			"  ELE.PESO , " +
			"  ELE.OBSERVACIONES , " +
			"   ( SELECT NUM_NIVEL FROM CENMAN_RP_REVISION_NIVEL NIV WHERE NIV.ID_NIVEL = ELE.ID_NIVEL ) AS NUM_NIVEL , " +
			"   ( SELECT DES_NIVEL FROM CENMAN_RP_REVISION_NIVEL NIV WHERE NIV.ID_NIVEL = ELE.ID_NIVEL ) AS DES_NIVEL , " +
			"   CENBDT_TRASLATE_VIEWID('M1E', 'DES', ELE.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO, " +
			"   ( SELECT CENBDT_TRASLATE_TEXT (descripcion,'LAN_i18N') as descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elemento from cenman_rp_revision r where r.id_revision=ELE.id_revision ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = ELE.COD_SERV_EJEC ) AS DES_SERV_EJEC , " +
			"   '[' || ELE.COD_ELEMENTO || '] ' || NVL ( ELE.DES_ELEMENTO , '' ) AS DES_COD_ELEMENTO " +
			"  FROM CENMAN_RP_ELEMENTOS ELE " +
			"  WHERE ((ELE.COD_SERV_EJEC = ? OR ELE.COD_SERV_EJEC IS NULL) OR ? = 0) " +
			"  START WITH ( ( ? <> 0 AND ELE.ID_ELEMENTO = ? ) " +
			"   OR ( ? = 0 AND ELE.ID_PADRE_REV IS NULL ) ) AND ELE.ID_REVISION = ? " +
			"  CONNECT BY PRIOR ELE.ID_ELEMENTO = ELE.ID_PADRE_REV";

		// Every LAN_i18N literal in the hierarchy SQL becomes the user language used by the
		// translation calls. Placeholders: 1 service code, 2 service switch, 3 and 5 start switch,
		// 4 start element id, 6 revision. A non-zero start switch roots the tree at the given
		// element, and zero roots it at each element with no parent; CONNECT BY then follows
		// children through ID_PADRE_REV. WHERE is applied to visited rows, so an element of
		// another service is dropped while its children can still appear.
		sqlHierarchy = replaceLanguage ( sqlHierarchy, "LAN_i18N", strLanguageUser );
		psHierarchy =conndbcenman.prepareStatement ( sqlHierarchy,nBrowseMode,ResultSet.CONCUR_READ_ONLY );
		psHierarchy.setMaxRows(0);
 		/*  Budget --------------------------------------------------- */
		String sqlBudget = 
			"SELECT   CENMAN_RP_PRESUPUESTO.ID_ELEMENTO , " +
			"   SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_UNIDAD_OBRA , 0 ) ) AS IMP_UNIDAD_OBRA , " +
			"   SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_MAT_PROPIO , 0 ) ) AS IMP_MAT_PROPIO , " +
			"   SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_MAT_EXTERNO , 0 ) ) AS IMP_MAT_EXTERNO , " +
			"   SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_PER_PROPIO , 0 ) ) AS IMP_PER_PROPIO , " +
			"   SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_PER_EXTERNO , 0 ) ) AS IMP_PER_EXTERNO , " +
			"   SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_OTR_PROPIO , 0 ) ) AS IMP_OTR_PROPIO , " +
			"   SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_OTR_EXTERNO , 0 ) ) AS IMP_OTR_EXTERNO , \t" +
			"    'PRESUPUESTO' AS CLASE" +
			"   FROM" +
			"    CENMAN_RP_PRESUPUESTO , CENMAN_RP_ELEMENTOS" +
			"   WHERE" +
			"   CENMAN_RP_ELEMENTOS.ID_REVISION = ?" +
			"   AND" +
			"   CENMAN_RP_ELEMENTOS.ID_ELEMENTO = CENMAN_RP_PRESUPUESTO.ID_ELEMENTO" +
			"   AND" +
			"    ( CENMAN_RP_PRESUPUESTO.COD_SERV_EJEC = ? OR 0 = ? )" +
			"   AND" +
			"    ( CENMAN_RP_PRESUPUESTO.TIPO_PRESUP = ? OR 0 = ? )" +
			"   GROUP BY" +
			"   CENMAN_RP_PRESUPUESTO.ID_ELEMENTO";

		// The budget SQL holds no LAN_i18N either, so this leaves it unchanged.
		sqlBudget = replaceLanguage ( sqlBudget, "LAN_i18N", strLanguageUser );

		// Unlike the other two blocks, the budget block is checked and bound here, after the
		// elements and hierarchy statements are already prepared.
		Vector vQueryArgument  = (Vector)vArguments.get(2);

		if (vQueryArgument.size() != 5)
			throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

		boolean bArrayExpected = false;
		try {
 			// Array Expected
			bArrayExpected = false;
			// Prepared with the default result set type, so nBrowseMode does not apply here.
			// Placeholders: 1 revision, 2 service code, 3 service switch, 4 budget type, 5 type
			// switch; NVL counts null amounts as 0 before SUM, and GROUP BY gives one row per
			// element.
			psBudget = conndbcenman.prepareStatement ( sqlBudget );
			psBudget.setMaxRows(0);
 			/*  position 0  */
 			psBudget.setLong ( 1 , new Double ( (String) vQueryArgument.get(0) ).longValue() );
 			/*  position 1  */
 			psBudget.setString ( 2 , (String) vQueryArgument.get(1) );
 			/*  position 2  */
 			psBudget.setLong ( 3 , new Double ( (String) vQueryArgument.get(2) ).longValue() );
 			/*  position 3  */
 			psBudget.setString ( 4 , (String) vQueryArgument.get(3) );
 			/*  position 4  */
 			psBudget.setLong ( 5 , new Double ( (String) vQueryArgument.get(4) ).longValue() );
		}
		catch ( NumberFormatException nfex ) {
			// A non-numeric string such as "abc" ends here, and execute then wraps the
			// SQLException with code -1.
			throw new SQLException (nfex.toString());
		}
		catch ( ClassCastException ex ) {
			// bArrayExpected is never set true, so a non-String argument always yields code 12
			// with "A primitive value was expected".
			throw new GcqsQuerySystemException (bArrayExpected ? 11L : 12L,(bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
		/*  End of statement preparation --------------------------------------------------- */
	}  /* end of prepare */


	/*
	 * Replaces every occurrence of strRemove in strInput with strNew.
	 */
	public static String replaceLanguage ( String strInput , String strRemove , String strNew ) {
		// Without this guard, indexOf of an empty string would match at nStartIdx every time and
		// the loop would never advance.
		if ( strRemove.equals ( "") ) return strInput;
        
		StringBuffer strOutput = new StringBuffer();

		int nStartIdx = 0 , nIdxOld = 0;
		// Example with strRemove "LAN_i18N" (8 chars) and strNew "ES": input "'LAN_i18N'" matches
		// at 1, so "'" and "ES" are appended and nStartIdx becomes 9; the next search fails and
		// the trailing "'" is added, giving "'ES'". Matches never overlap because the search
		// resumes after each one.
		while ( (nIdxOld = strInput.indexOf ( strRemove , nStartIdx ) ) >= 0 ) {
			strOutput.append ( strInput.substring (nStartIdx, nIdxOld ) );
			strOutput.append ( strNew );          
			nStartIdx = nIdxOld + strRemove.length();
		}

		strOutput.append ( strInput.substring ( nStartIdx ) );

		return strOutput.toString();
	}  /* end of replaceLanguage */


	/*
	 * Opens connections.
	 */
	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();
		// A caller-supplied connection is used as is; otherwise a pool connection is fetched only
		// when none is held, so repeated calls keep a single connection.
		if (!bSetConnection)
		{
			try{
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_RP_GET_CONCEPT_PRESUP_OTS_METHOD");
			}catch (Exception excp) {
				// Any failure becomes a false result with its message in strError instead of an
				// exception.
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}

		}
		return (bOk);
	} /* end of openConnections */



	/*
	 * Closes connections.
	 */
	private boolean closeConnections(){
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try{
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman","CENMAN_RP_GET_CONCEPT_PRESUP_OTS_METHOD",conndbcenman);
			}catch (Exception excp) {
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Nulled even when freeConnection failed, so the next openConnections fetches a fresh
			// connection.
			conndbcenman	= null;
		}
		return (bOk);
	} /* end of closeConnections */


	/*
	 * The query objects are filled along with the given arguments.
	 */
	private boolean executeQuerys()
	throws GcqsQuerySystemException {

		try {

			// Results gather in a local vector and replace vResultSet only after all three queries
			// have run, so a failure leaves the earlier vector in place.
			Vector vResultSetAux    = new Vector(3);
			//	Query Elements Arguments and Execution
			Vector elementsArgs 	= (Vector)vArguments.get(0);
			if (elementsArgs.size() != 5)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// Numbers arrive as strings, are parsed through Double and truncated by longValue, so
			// "100" and "100.9" both bind 100. The size check above throws
			// GcqsQuerySystemException, but the catch for Exception below also takes it and
			// rethrows it with code -2.
			psElements.setLong ( 1 , new Double ( (String)(elementsArgs.get(0)) ).longValue() );
			psElements.setLong ( 2 , new Double ( (String)(elementsArgs.get(1)) ).longValue() );
			psElements.setString ( 3 , (String)(elementsArgs.get(2)) );
			psElements.setLong ( 4 , new Double ( (String)(elementsArgs.get(3)) ).longValue() );
			psElements.setString ( 5 , (String)(elementsArgs.get(4)) );
			Vector elementsResult   = new Vector(2);
			elementsResult.add ( 0 , "CENMAN_RP_GET_CONCEPT_PRESUP_OTS_QUERY" );
			elementsResult.add ( 1 , psElements.executeQuery() );
			vResultSetAux.add( 0 , elementsResult );
			//	Query Hierarchy Arguments and Execution
			Vector hierarchyArgs 	= (Vector)vArguments.get(1);
			if (hierarchyArgs.size() != 6)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// Position 1 binds the service code as a string, while position 2 is the numeric
			// switch that turns that filter off when it is 0.
			psHierarchy.setString ( 1 , (String)(hierarchyArgs.get(0)) );
			psHierarchy.setLong ( 2 , new Double ( (String)(hierarchyArgs.get(1)) ).longValue() );
			psHierarchy.setLong ( 3 , new Double ( (String)(hierarchyArgs.get(2)) ).longValue() );
			psHierarchy.setLong ( 4 , new Double ( (String)(hierarchyArgs.get(3)) ).longValue() );
			psHierarchy.setLong ( 5 , new Double ( (String)(hierarchyArgs.get(4)) ).longValue() );
			psHierarchy.setLong ( 6 , new Double ( (String)(hierarchyArgs.get(5)) ).longValue() );
			Vector hierarchyResult   = new Vector(2);
			hierarchyResult.add ( 0 , "CENMAN_RP_GET_ELEM_SORT_QUERY_REPORT" );
			hierarchyResult.add ( 1 , psHierarchy.executeQuery() );
			vResultSetAux.add( 1 , hierarchyResult );
			//	Query Budget Execution (arguments already bound in prepare)
			Vector budgetResult = new Vector(2);
			budgetResult.add( 0, "CENMAN_RP_GET_COST_BUDGET_CONCEPT_QUERY" );
			// Runs with the values bound in prepare during this same execute, since psBudget was
			// recreated there.
			budgetResult.add( 1, psBudget.executeQuery() );
			vResultSetAux.add( 2, budgetResult );
			vResultSet = vResultSetAux;
			return true;
		}
		catch ( SQLException sqlex ) {
			// SQL failures map to code -1; every other exception, including NumberFormatException,
			// ClassCastException and the size checks above, maps to -2.
			throw new GcqsQuerySystemException (-1L,sqlex.toString());
		}
		catch ( Exception ex ) {
			throw new GcqsQuerySystemException (-2L,ex.toString());
		}

	}  /* end of executeQuerys */


}  /* end of CENMAN_RP_GET_CONCEPT_PRESUP_OTS_METHOD */
