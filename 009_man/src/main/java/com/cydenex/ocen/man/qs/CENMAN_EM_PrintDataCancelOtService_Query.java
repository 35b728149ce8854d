package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs one fixed report query that counts distinct ID_OT values per service, filtered by a
 * FEC_CANCELACION_OT date range and an element hierarchy. The connection comes from the pool
 * unless setConnection supplies one.
 */
public class CENMAN_EM_PrintDataCancelOtService_Query implements IExecutorMethod  {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;	
	private Vector vResultSet = null;
	
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;
 

	/**
	 * The arguments stored here are the ones execute() and execute(int) use. strLanguage must not
	 * be null.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
	
	strMethodName = strMethod;
	// Quotes are doubled because the language is placed inside an SQL string literal
	strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
	vArguments = vArgumentValues;
	
	}

	
	/**
	 * Sets a connection with the method 
	 * <br>Once called, the closeStatements method no longer results in the connection being freed and nulled. 
	 */
	public void setConnection(Connection conn) 
	{
		// A null connection is ignored, so pooled mode stays in place.
		if (conn != null)
		{
			// Any pooled connection already held is returned first. Once bSetConnection is true,
			// closeConnections never frees anything, so the caller owns and closes the given
			// connection.
			closeConnections();
			conndbcenman = conn;
    		bSetConnection = true;
		}		
	} // public void setConnection
	
	/**
	 * Returns the maximum number of records the query can return. 
	 * In case of multiple queries returns the maximum for all queries. <br>
	 * Returns a vector of one position with the type Integer:<br>
	 *  0:   Max Records
	 *  	or 0 if no maximum for the query
	 */	
	public Vector getMaxNumberOfRecords() {
		
		Vector vMaxNumberOfRecords = new Vector(1);

		// 0 means no limit, matching setMaxRows(0) in prepare.
		vMaxNumberOfRecords.add(0, new Integer(0));
	
		return vMaxNumberOfRecords;
	} // public Vector getMaxNumberOfRecords

	
	/**
	 * Returns the ResultSet object associated to the given query name.
	 *  
	 * @param strQueryName name of the query to return the ResultSet object
	 * @return resultSet object with the result of the query
	 * @exception NameNotFoundException 
	 */	
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException {
		
	
		// The name must equal the one stored by executeQuerys; any other name throws code 13.
		// vResultSet stays null until an execute succeeds, so call this only afterwards.
		if (strQueryName.equals("CENMAN_EM_PRINT_DATA_CANCEL_OT_SERVICE_QUERY")) {
			return ((ResultSet) ((Vector) vResultSet.get(0)).get(1));
		} // if strName
		throw new NameNotFoundException(13, strQueryName);

	
	} // public ResultSet getResultSet
 

 	/**
  	 * Executes the data base queries with the cursor type ResultSet.TYPE_FORWARD_ONLY.
     * @return True if each specified query was executed ok.
     * @exception GcqsQuerySystemException
 	 */
 	public boolean execute()  throws GcqsQuerySystemException
 	{
 		return(execute(ResultSet.TYPE_FORWARD_ONLY));
 	} // public boolean execute

 	/**
 	 * Executes the data base queries with the cursor type given.
	 * 
	 * @param  nBrowseMode cursor type of the ResultSet
     * @return True if each specified query was executed ok.
     * @exception GcqsQuerySystemException
 	 */
 	public boolean execute(int nBrowseMode)  throws GcqsQuerySystemException
 	{
		try 
		{
			prepare(nBrowseMode);
			return (executeQuerys());
		} //try
		catch ( GcqsQuerySystemException ex) 
		{
			// Rethrown unchanged so its own code survives; only SQLException is wrapped, with code
			// -1.
			throw ex;
		} //catch GcqsQuerySystemException	
		catch (SQLException ex) 
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		} //catch SQLException
	 } // public boolean execute

	
	/**
 	 * Executes the data base queries with the cursor type ResultSet.TYPE_FORWARD_ONLY.
	 * 
	 * @param  strMethod Method name where the logicsys must take the queries
	 * @param  vArgumentsParam Vector with the parameters values for the queries. <br>
	 *                     First level contains a vector for each query with the arguments.<br>
	 *              	   The second level contains the arguments values for the query
	 *                     indicated on the block (vector) of the first level.
	 *              	   The arguments must be sorted in the order as they are in the stored procedure	           
     * @return True if each specified query was executed ok.
     * @exception GcqsQuerySystemException
 	 */
	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException 
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	} // public boolean execute
 	
	
	/**
	 * Executes the data base queries with the cursor type given.
	 * 
	 * @param  strMethod Method name where the logicsys must take the queries
	 * @param  vArgumentsParam Vector with the parameters values for the queries. <br>
	 *                     First level contains a vector for each query with the arguments.<br>
	 *              	   The second level contains the arguments values for the query
	 *                     indicated on the block (vector) of the first level.
	 *              	   The arguments must be sorted in the order as they are in the stored procedure	           
     * @return True if each specified query was executed ok.
     * @exception GcqsQuerySystemException
	 */
	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{
		try 
		{
			// Releases the previous statement and, for a pooled connection, hands the connection
			// back, so prepare takes a new one.
			closeStatements();
			strMethodName=strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return (executeQuerys());
		} //try
		catch ( GcqsQuerySystemException ex ) {
			throw ex;
		} //catch GcqsQuerySystemException	
		catch (SQLException ex) 
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		} //catch SQLException
	} // public boolean execute
	
 	

	/**
	 * Returns a vector containing the results of the executed querys. It is valid when the execute method
	 * was already called. 
	 * 
	 * returns vector of the following form:<br>
	 *   &nbsp; The first level contains a vector for each query with the results<br>
	 *   &nbsp; The second level contains a vector of two positions for each query:<br>
	 *   &nbsp;	&nbsp;	position 0: query name<br>
	 *   &nbsp;	&nbsp;	position 1: &nbsp; object ResultSet with the result of the query<br>
 	 */
	public Vector getResults()
	{
		return vResultSet;
	} // public Vector getResults
	
	
	/**
	 * Closes the open PreparedStatement and the Connection if the connection was not set from outside  of the class.
	 * 
     * @exception SQLException
	 */
	public void closeStatements() throws SQLException 
	{
		strError = new String();
		boolean bError=false;

                
		try
		{                        
			if (ps != null) 
			{
		        ps.close();
			}			
		} //try
		catch ( SQLException sqlex ) 
		{
			strError = strError + "Msg="+ sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n";
			bError = true;
		} //catch SQLException
	

		// ps is dropped even if close failed, so a second call does not close it again.
		ps = null;
                
                
		// Any failure is reported as one SQLException carrying strError.
		if (( bError == true ) || (!closeConnections())==true)
		{
			throw new SQLException(strError);	
		}  // if

	} // public void closeStatements


	/**
	 * Prepare statements for queries.
	 * @param nBrowseMode. In case of need to read forward and backward will use SCROLL_INSESITIVE. If not, will use FORWARD_ONLY.
	 * @exception SQLException
	 * @exception GcqsQuerySystemException
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// There is only one query, so exactly one argument block is accepted; anything else is
		// code 6.
		if (vArguments.size() != 1 ) 
		 {
		 
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
	 	 }
		 	 
	 	
		if (openConnections() == false) {
			throw new SQLException(strError);	
		}
		
		String sQueryToken0;
	
		// Placeholder order: 1 maintenance group, 2 root of the element hierarchy, 3 state, 4
		// latest date, 5 earliest date, then five value/switch pairs (service, project,
		// contractor, order, revision). A switch of 0 makes "0=?" true and turns that filter off.
		// DISTINCT keeps one row per ID_OT even when several of its elements lie in the hierarchy,
		// so COUNT never counts it twice. The outer join keeps rows with no match in SERVICIOS,
		// and a null CLASE_SERV is shown as 'A'. TRUNC drops the time of day, so both bound dates
		// are included whole.
		sQueryToken0 ="SELECT NVL ( CLASE_SERV , 'A' ) AS CLASE_SERV , CODIGO , "+
  	    				"  CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS DESCRIPCION , "+
  	    				"  COUNT ( ID_OT ) AS NUM_CANCELADAS "+
  	    				"  FROM "+
  	    				"   ( SELECT DISTINCT CLASE_SERV , CODIGO , DESCRIPCION , "+
  	    				"   CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
  	    				"   FROM CENMAN_EM_ORDEN_TRABAJO , "+
  	    				"   CENMAN_EM_OT_ELEMENTOS , "+
  	    				"   ( SELECT * FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ? ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ) SERVICIOS , "+
  	    				"   ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS START WITH ID_SECUENCIAL_ELEMENTOS = ? CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ELEMENTOS "+
  	    				"   WHERE ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = SERVICIOS.CODIGO ( + ) ) "+
  	    				"   AND ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? ) "+
  	    				"   AND ( TRUNC ( CENMAN_EM_ORDEN_TRABAJO.FEC_CANCELACION_OT ) <= ? ) "+
  	    				"   AND ( TRUNC ( CENMAN_EM_ORDEN_TRABAJO.FEC_CANCELACION_OT ) >= ? ) "+
  	    				"   AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? ) "+
  	    				"   AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0= ? ) "+
  	    				"   AND ( CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) "+
  	    				"   AND ( CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN ( ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) ) "+
  	    				"   AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? OR 0 = ? ) "+
  	    				"   AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? OR 0= ? ) "+
  	    				"   AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION =? OR 0 = ? ) ) AUX "+
  	    				"   GROUP BY CLASE_SERV , CODIGO , DESCRIPCION "+
  	    				"   ORDER BY CLASE_SERV DESC , DESCRIPCION ASC";
	                         
  	    				// Every LAN_i18N becomes the upper-cased language, which lands inside the
  	    				// quotes as the second argument of CENBDT_TRASLATE_TEXT.
  	    				sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
                         
  	    				// nBrowseMode is passed as the JDBC result set type, so it must be one of
  	    				// the ResultSet.TYPE_* constants. Rows are read-only.
  	    				ps = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        
        			

		ps.setMaxRows(0);
					
	} // private void prepare
	
	//-------------------------------------------------------------------------
    //-------------------------------------------------------------------------
	// Replaces the occurrences of aOldPattern with aNewPattern in input aInput
    static public String replaceLanguage(String aInput,
                                   String aOldPattern,
                                   String aNewPattern)
    {
        // An empty pattern would match at startIdx forever without advancing, so the input is
        // returned unchanged.
        if ( aOldPattern.equals("") )
        {
            return aInput;
        }

        final StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Matches are replaced left to right without overlap, and inserted text is not searched
        // again. For example, ("a LAN_i18N b LAN_i18N", "LAN_i18N", "ES") gives "a ES b ES".
        while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
        {
 
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));
        return result.toString();
    } // public static String replaceLanguage




	/**
 	 * Opens the conndbcenman db connection
 	 * @return true: connection opened, false: couldn't open connection
    */
   private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();

        // With an external connection nothing is opened. A pooled connection already held is
        // reused.
        if (bSetConnection == false)
        {

			try
			{
		
				if (conndbcenman == null ) 
				{
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_PrintDataCancelOtService_Query");
				}		  
		   
			} //try
			catch (Exception excp) 
			{
				strError = strError + "Msg="+ excp.getMessage() + "\r\n";
				
				// Failure is only recorded in strError; prepare turns the false result into an
				// SQLException.
				bOk = false;
			} //catch Exception
			
			} // if (bSetConnection == false)
        
		return bOk;
		
    } // private boolean openConnections()


   
	/**
	 * Closes conndbcenman db connection
     * @return true connection closed, false: couldn't close the connection
    */
    private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		// An external connection is never freed or nulled here, because its owner closes it.
		if (bSetConnection == false)
		{
			try 
			{
				if (conndbcenman != null ) 
				{
					refPool.freeConnection("dbcenman", "CENMAN_EM_PrintDataCancelOtService_Query", conndbcenman);
				}
				
			} //try
			catch (Exception excp) 
			{
				strError = strError + "Msg="+ excp.getMessage() + "\r\n";
				bOk = false;
			} //catch Exception
		
			// Nulled even when freeing failed, so it is not handed back twice and openConnections
			// takes a new one.
			conndbcenman = null;
	   } // if (bSetConnection == false)
		
		return bOk;
	} // private boolean closeConnections()
   



    /**
	 * Replaces the values of the arguments for the queries, execute them 
	 * and puts the result in vector vResultSet.
	 * 
	 * @return true If there were no errors during the execution
	 */
 	private boolean executeQuerys() throws GcqsQuerySystemException
 	{
        try 
		{
 			Vector vResultSetAux = new Vector(1);


		// Get arguments
			Vector vQueryArgument = (Vector) vArguments.get(0) ;
	  		// The query has 15 placeholders fed from exactly 14 values; any other count is code 1.
	  		if ( vQueryArgument.size()== 14 )
	  		{
		  	
		  	// Put arguments in the prepared statement in the vector order 	
				ps.setLong( 1, new Double( (String) vQueryArgument.get(0) ).longValue());			
				// Value 0 is bound twice: to the maintenance group function and as the START WITH
				// root. Numbers are parsed through Double and truncated, so "12.9" binds 12. A
				// non-numeric, null or non-String value ends as code -2.
				ps.setLong( 2, new Double( (String) vQueryArgument.get(0) ).longValue());			
				ps.setString( 3, (String) vQueryArgument.get(1) );			
				// Value 2 is the upper bound (<=) and value 3 the lower bound (>=) on the
				// truncated cancellation date.
				ps.setDate( 4, new Date (DateConverse.stringToDate((String) vQueryArgument.get(2)).getTime())); 				
				ps.setDate( 5, new Date (DateConverse.stringToDate((String) vQueryArgument.get(3)).getTime()));
				// Values 4 and 5 are the service code and its switch; 0 in the switch drops the
				// service filter. The same pattern holds for 6/7 project, 8/9 contractor, 10/11
				// order and 12/13 revision.
				ps.setString( 6, (String) vQueryArgument.get(4) );			
				ps.setLong( 7, new Double( (String) vQueryArgument.get(5) ).longValue());
				ps.setLong( 8, new Double( (String) vQueryArgument.get(6) ).longValue());
				ps.setLong( 9, new Double( (String) vQueryArgument.get(7) ).longValue());
				ps.setLong( 10, new Double( (String) vQueryArgument.get(8) ).longValue());	
				ps.setLong( 11, new Double( (String) vQueryArgument.get(9) ).longValue());		
				ps.setLong( 12, new Double( (String) vQueryArgument.get(10) ).longValue());			
				ps.setLong( 13, new Double( (String) vQueryArgument.get(11) ).longValue());		
				ps.setLong( 14, new Double( (String) vQueryArgument.get(12) ).longValue());	
				ps.setLong( 15, new Double( (String) vQueryArgument.get(13) ).longValue());		

				Vector vResultSetQuery = new Vector(2);

				vResultSetQuery.add(0, "CENMAN_EM_PRINT_DATA_CANCEL_OT_SERVICE_QUERY");
				// The ResultSet stays open and tied to ps until closeStatements.
				vResultSetQuery.add(1, ps.executeQuery() );
		
				vResultSetAux.add(0, vResultSetQuery);
				
				// Results are replaced only after the query ran, so a failing call leaves the
				// earlier ones in place.
				vResultSet = vResultSetAux;

				return true;
			} //if vQueryArgument.size()
			else 
			{
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");   
			} //else 
        }//try
	    catch (SQLException sqlex) 
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} //catch (SQLException ex)
		catch (GcqsQuerySystemException ex) 
		{
			// Caught before Exception so the argument count error keeps code 1 instead of becoming
			// -2.
			throw ex;
		} //catch (GcqsQuerySystemException ex)
		catch (Exception ex) 
		{
			throw new GcqsQuerySystemException(-2, ex.toString());
		} //catch
 		  
	} // private boolean executeQuerys


	
	
} // public class CENMAN_EM_PrintDataCancelOtService_Query
