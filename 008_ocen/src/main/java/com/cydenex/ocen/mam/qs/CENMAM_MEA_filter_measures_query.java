/*
 * Runs one filtered SELECT over CENMAM_MEASURES and returns its ResultSet under the name
 * CENMAM_MEA_FILTER_MEASURES_QUERY. Arguments come from init or from the execute overload that
 * takes them. prepare writes the argument values into the SQL text through PatternTemplateSQL and
 * prepares a statement from the finished text. executeQuerys then runs that statement and stores
 * the result for getResultSet and getResults. The connection is either taken lazily from the pool
 * under "dbcenmam" and given back by closeStatements, or supplied through setConnection, after
 * which this class neither fetches nor releases it.
 */
package com.cydenex.ocen.mam.qs;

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

public class CENMAM_MEA_filter_measures_query implements IExecutorMethod {
	/** Error content */
	private String strError = null;
	
	/** Logic method name */
	private String strMethodName = null;
	
	/** User argument values */
	private Vector vArguments = null;
	
	/** Array of query ResultSet */
	private Vector vResultSet = null;
	
	/** Force execute static connections */
	private boolean bSetConnection = false;
	
	/** Current language selected by user */
	private String strLanguageUser = null;
	
	/**PreparedStatement*/
	private PreparedStatement ps = null;
	
	/**An ref pool*/
	private Pool refPool = Pool.getInstance();
	
	/**Connections*/
	private Connection conndbcenmam = null;
	
	/**
	 * Constructor
	 */
	public CENMAM_MEA_filter_measures_query() {
	}
	
	/**
	 * Initialization
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
		strMethodName = strMethod;
		// Upper-cased because prepare writes this value into the SQL as a quoted language literal;
		// a null language throws NullPointerException here, so init needs a non-null one.
		strLanguageUser = strLanguage.toUpperCase();
		// The Vector reference is kept as given; prepare expects it to hold exactly one block,
		// itself a Vector of 17 values.
		vArguments = vArgumentValues;
	}
	
	/**
	 * Force execution with a specific connection
	 */
	public void setConnection(Connection conn){
		// A null connection is ignored. Otherwise any pooled connection is released first, while
		// bSetConnection is still false so the pool gets it back; after that the flag stays true
		// and the open/close helpers leave the supplied connection to its owner.
		if(conn != null){
			closeConnections();
			conndbcenmam = conn;
			bSetConnection = true;
		}
	}
	
	/**
	 * Get names and max number of the records values of each Query
	 * A value of zero means not limited
	 */
	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(1);
		// One entry for the single query here; the 0 matches setMaxRows(0) in prepare, where zero
		// means no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Method to get Query ResultSet for pagination
	 */
	public ResultSet getResultSet(String strQueryName)throws NameNotFoundException {
		// vResultSet holds one entry, a Vector of [query name, ResultSet], so index 1 is the
		// ResultSet; it is null until an execute succeeds. Any other name throws code 13.
		if(strQueryName.equals("CENMAM_MEA_FILTER_MEASURES_QUERY")) return ( (ResultSet)((Vector)vResultSet.get( 0 )).get( 1 ) );
		throw new NameNotFoundException( 13L, strQueryName );
	}
	
	/**
	 * Method to execute Query, without pagination
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * Method to execute Query, with pagination
	 */	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {		
		try{
			// Uses the arguments stored by init; openConnections keeps a connection already held,
			// because it only asks the pool when the field is null.
			prepare(nBrowseMode);
			return(executeQuerys());
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			// SQL failures, including pool or template failures raised inside prepare, surface as
			// code -1.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	/**
	 * Method to execute Query, without pagination
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {		
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);	
	}
	
	/**
	 * Method to execute Query, with pagination and arguments
	 */	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try{
			// Closes the previous statement, which also closes its ResultSet, and returns a pooled
			// connection before the new arguments are taken; on a first call both are null and
			// nothing happens. A close failure ends the call with code -1 before the new arguments
			// are stored.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return(executeQuerys());
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	/**
	 * Method to get all query resultset.
	 */
	public Vector getResults(){
		// The same Vector that getResultSet reads: null before the first successful execute, and
		// its ResultSet is closed along with the statement by closeStatements.
		return vResultSet;
	}
	
	/**
	 * Close methods (this apply only when the connection is private)
	 */
	public void closeStatements() throws SQLException{
		
		strError = new String();
		boolean bError = false;
		
		// Close Statement	
		try{ if(ps != null) ps.close(); }catch(SQLException sqlex){
			strError = strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError = true;
		}
				
		// Cleared even when close failed, so a later call does not try to close the same statement
		// again.
		ps = null;
		
		// Because of ||, closeConnections runs only when the statement closed without error; after
		// a statement failure the connection is still held and the message is the statement's,
		// otherwise the message is whatever closeConnections, which resets strError, collected.
		if(bError || !closeConnections()){
			throw new SQLException(strError);
		}
	}

	/**
	 * Replace parameters in prepared statement
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
		        
        // Check arguments
		Vector vQueryArgument = null;
		
        // Exactly one argument block is required, matching the one query; code 6 otherwise.
        if(vArguments.size() != 1){
        	throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
                               
        // Open connections
        if(!openConnections()){
        	// The pool's error text collected by openConnections becomes the SQLException message,
        	// which execute reports as code -1.
        	throw new SQLException(strError);
        }

// SQL Statement
String sQuery = ""+
"SELECT CENMAM_MEASURES.ID_MEASURE ,   \t "+
"CENMAM_MEASURES.DESCRIPTION ,   \t "+
"CENMAM_MEASURES.LIMIT_UP ,   \t "+
"CENMAM_MEASURES.LIMIT_DOWN ,   \t "+
"CENMAM_MEASURES.PERIODICITY AS PERIOD_NUM ,   \t "+
"CENMAM_MEASURES.SOURCE_VALUE AS TIPO_MEDIDA,\t   \t "+
"CENMAM_MEASURES.OPTIMIST_LOCK,   \t "+
"( SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL   \t "+
"FROM CENBDE_V_ELEMENTOS , CENBDT_V_ARBOL_VIRTUAL_ELEM   \t "+
"WHERE CENBDT_V_ARBOL_VIRTUAL_ELEM.ID_ELEM_ARBOL = ? AND   \t "+
"\t CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENBDT_V_ARBOL_VIRTUAL_ELEM.ID_ELEMENTO ) AS NODO ,   \t "+
"CENBDT_TRASLATE_VIEWID('B08', 'DES', CENMAM_MEASURES.SOURCE_VALUE, 'LAN_i18N') AS TIPO,   \t "+
"( SELECT CENBDT_V_UNIDADES_ABRV.DESCRIPCION   \t "+ 
"FROM CENBDT_V_UNIDADES_ABRV   \t "+ 
"WHERE CENMAM_MEASURES.ID_UNIT = CENBDT_V_UNIDADES_ABRV.CODIGO ) AS UNIDADES ,   \t "+ 
"CENBDT_TRASLATE_VIEWID('B02', 'DES_LARGA', CENMAM_MEASURES.ID_PARAMETER, 'LAN_i18N') AS PARAMETRO,   \t "+ 
"CENBDT_TRASLATE_VIEWID('B01', 'DES', CENMAM_MEASURES.ID_METHOD, 'LAN_i18N') AS METODO,   \t "+ 
"CENBDT_TRASLATE_VIEWID('B06', 'DES', CENMAM_MEASURES.PERIODICITY_UNITS, 'LAN_i18N') AS PERIODICIDAD,   \t "+
"CENMAM_MEASURES.ACTIVE AS ACTIVO,   \t "+
"CENMAM_MEASURES.VISIBLE AS VISIBLE   "+
"FROM CENMAM_MEASURES\t   "+
"WHERE   \t ( CENMAM_MEASURES.ID_SECUENCIAL_ELEMENTOS = ? ) AND   \t "+
"( CENMAM_MEASURES.ID_METHOD = ? OR 0= ? ) AND   \t "+
"( CENMAM_MEASURES.PERIODICITY_UNITS = ? OR 0= ? ) AND   \t "+
"( CENMAM_MEASURES.SOURCE_VALUE = ? OR 0= ? ) AND   \t "+
"( CENMAM_MEASURES.DESCRIPTION LIKE ? OR 0= ? ) AND   \t "+
"( CENMAM_MEASURES.ID_UNIT = ? OR 0= ? ) AND   \t "+
"( CENMAM_MEASURES.ACTIVE = ? OR 0= ? ) AND    \t "+
"( CENMAM_MEASURES.ID_PARAMETER= ? OR 0= ? ) AND    \t "+
"( CENMAM_MEASURES.ID_MEASURE NOT IN (SELECT ID_MEASURE FROM CENMAM_GROUP_MEA_SUBTYPE WHERE ID_MEASURE IS NOT NULL   \t "+
"AND COD_TYPE_SOURCE IN (? ))) AND    \t "+
"( CENMAM_MEASURES.VISIBLE = ? )";
                
	        
       // Replace constant values with user setting values
       sQuery = replaceLanguage(sQuery,"LAN_i18N",replaceLanguage(strLanguageUser,"'","''"));
        
       // Each value is cast below: a String for single placeholders, and a String[] at index 15
       // for the IN list.
       vQueryArgument = (Vector)vArguments.get(0);
       // The block must hold 17 values for 18 placeholders: placeholders 0 and 1 both take value
       // 0, and each later placeholder k takes value k-1, so placeholder 17, the VISIBLE test,
       // takes value 16.
       if(vQueryArgument.size() != 17){
       		throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
       }
       
	    // bArrayExpected records which kind of cast is under way, so a ClassCastException is
	    // reported as code 11 (array expected) or 12 (single value expected); it is true only
	    // around the String[] cast of value 15.
	    boolean bArrayExpected = false;
      try{
       	PatternTemplateSQL ptSQL = new PatternTemplateSQL(sQuery);
       	bArrayExpected = false;
       	// Placeholders 0 and 1 are the element id in the NODO subquery and the
       	// ID_SECUENCIAL_ELEMENTOS filter, both fed from value 0.
       	ptSQL.setArgument(0, (String)vQueryArgument.get(0), 0);
       	bArrayExpected = false;
       	ptSQL.setArgument(1, (String)vQueryArgument.get(0), 0);
       	bArrayExpected = false;
       	// From here the optional filters come in pairs such as ID_METHOD = ? OR 0= ?: the first
       	// placeholder carries the column value and the second a switch. When the switch is filled
       	// with 0 the condition holds for every row. The third argument alternates 0 and 1 along
       	// each pair.
       	ptSQL.setArgument(2, (String)vQueryArgument.get(1), 0);
       	bArrayExpected = false;
       	ptSQL.setArgument(3, (String)vQueryArgument.get(2), 1);
       	bArrayExpected = false;
       	ptSQL.setArgument(4, (String)vQueryArgument.get(3), 0);
       	bArrayExpected = false;
       	ptSQL.setArgument(5, (String)vQueryArgument.get(4), 1);
       	bArrayExpected = false;
       	ptSQL.setArgument(6, (String)vQueryArgument.get(5), 0);
       	bArrayExpected = false;
       	ptSQL.setArgument(7, (String)vQueryArgument.get(6), 1);
       	bArrayExpected = false;
       	// Value 7 is compared with LIKE, so any % or _ wildcards in it take effect.
       	ptSQL.setArgument(8, (String)vQueryArgument.get(7), 0);
       	bArrayExpected = false;
       	ptSQL.setArgument(9, (String)vQueryArgument.get(8), 1);
       	bArrayExpected = false;
       	ptSQL.setArgument(10, (String)vQueryArgument.get(9), 0);
       	bArrayExpected = false;
       	ptSQL.setArgument(11, (String)vQueryArgument.get(10), 1);
       	bArrayExpected = false;
       	ptSQL.setArgument(12, (String)vQueryArgument.get(11), 0);
       	bArrayExpected = false;
       	ptSQL.setArgument(13, (String)vQueryArgument.get(12), 1);
       	bArrayExpected = false;
       	ptSQL.setArgument(14, (String)vQueryArgument.get(13), 0);
       	bArrayExpected = false;
       	ptSQL.setArgument(15, (String)vQueryArgument.get(14), 1);
	       	bArrayExpected = true;
	       	// An empty String[] for the COD_TYPE_SOURCE IN list is rejected with code 19 before it
	       	// reaches the template.
	       	if(((String[])(String[])vQueryArgument.get(15)).length == 0){
	       		throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
	       	}
	       	ptSQL.setArgumentArray(16, (String[])(String[])vQueryArgument.get(15), 0);
       	bArrayExpected = false;
       	ptSQL.setArgument(17, (String)vQueryArgument.get(16), 1);
       	try{
				   // The statement is prepared from the completed text and no JDBC parameters are
				   // bound later; a template with unfilled placeholders raises
				   // NotEnoughArgumentsException, which is rethrown as SQLException.
				   ps = conndbcenmam.prepareStatement(ptSQL.getCompleteForm());
				    		ps.setMaxRows(0);   		
			}catch(NotEnoughArgumentsException neaex){
				   throw new SQLException(neaex.toString());
			}
		}catch(ClassCastException ex){
	   	throw new GcqsQuerySystemException(bArrayExpected?11L:12L, (bArrayExpected?"An array value":"A primitive value")+" was expected");
		 }      
	}
	
		
	/**
	 * Replace string
	 */
	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern ) { 
		if ( aOldPattern.equals( "" ) ) { return aInput; } // an empty pattern would have no effect
		
		StringBuffer result = new StringBuffer();
		//startIdx and idxOld delimit various chunks of aInput; these 
		//chunks always end where aOldPattern begins 
		int startIdx = 0;
		int idxOld = 0;
		// Searching resumes just past each match, so inserted text is never scanned again;
		// replacing ' with '' turns O'K into O''K in one pass instead of looping.
		while ( (idxOld = aInput.indexOf( aOldPattern, startIdx )) >= 0 ) {
			//grab a part of aInput which does not include aOldPattern
			result.append( aInput.substring( startIdx, idxOld ) );
			//add aNewPattern to take place of aOldPattern
			result.append( aNewPattern );
			
			//reset the startIdx to just after the current match, to see 
			//if there are any further matches
			startIdx = idxOld + aOldPattern.length(); 
		}
		//the final chunk will go to the end of aInput
		result.append( aInput.substring( startIdx ) );
		return result.toString();
	}
		
	/**
   * Open all connections to different databases to do the query
   */
	private boolean openConnections(){

		boolean bOk 	 = true;
		strError 			 = new String();
		
		// Connections

		// 'dbcenmam' connection
		if(!bSetConnection){
			try{
				// The pool is asked only when no connection is held, so repeated execute calls
				// reuse one connection until closeConnections returns it.
				if(conndbcenmam == null){
					conndbcenmam = refPool.getConnection("dbcenmam", "CENMAM_MEA_filter_measures_query");
				}
			}catch(Exception excp){
				// Failure is reported by the false return plus the strError text, not by an
				// exception.
				strError = strError+"Msg="+excp.getMessage()+"\r\n"; bOk = false;		
			}			
		}
					
		return bOk;
	}
	
	/**
   * Close all connections
   */
	private boolean closeConnections(){
		
		boolean bOk        = true;
		strError           = new String();

		// Connection dbcenmam
		if(!bSetConnection){
			try{
				if(conndbcenmam != null) refPool.freeConnection("dbcenmam", "CENMAM_MEA_filter_measures_query",conndbcenmam);
			}catch(Exception excp){
				strError = strError+"Msg="+excp.getMessage()+"\r\n"; bOk = false;
			}
			// Cleared even when freeConnection threw, so the next openConnections asks the pool
			// for a new connection.
			conndbcenmam = null;			
		}
		
		return bOk;
	}
	
	/**
	 * Execute full query.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException{
		 try{
         Vector vResultSetAux = new Vector(1);
         Vector vResultSetQuery = new Vector(2);

         vResultSetQuery.add(0, "CENMAM_MEA_FILTER_MEASURES_QUERY");
         // vResultSet is replaced only after executeQuery succeeds, so a failed run leaves the
         // previous Vector in place.
         vResultSetQuery.add(1, ps.executeQuery());
         vResultSetAux.add(0,vResultSetQuery);

         // Assign to resultset
         vResultSet = vResultSetAux;
			return true;
		}catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}catch(Exception ex){
			// Any other failure, such as a null ps, is reported as code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
		
}
