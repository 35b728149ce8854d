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

/** 
 * This class implements the query method CENMAN_EM_GET_KPI_TOP_EQUIPOS_MTO_CORR.
 */
public class CENMAN_EM_GET_KPI_TOP_EQUIPOS_MTO_CORR_METHOD implements IExecutorMethod {

	/** Stores a string error message */
	private String strError;
	
	/** Stores a string with the name of the method being executed */
	private String strMethodName;
	/** Stores the values of arguments sent to the method */
	private Vector vArguments;
	/** Stores the method result */          
	private Vector vResultSet;
	/** Stores a flag indicating if connection has been set from the application */
	private boolean bSetConnection;
	/** Stores the language of the possible strings to be translated in query*/
	private String strLanguageUser;
	
	/** PreparedStatement for queries */
	private PreparedStatement ps;
	/** Stores a reference to the unique instance of the resource manager */
	private Pool refPool;
      
	/** Database connection */ 
      private Connection conndbcenman; 
      
	/**
	 * CENMAN_EM_GET_KPI_TOP_EQUIPOS_MTO_CORR_METHOD()
	 * Constructor of the class
	 */
	public CENMAN_EM_GET_KPI_TOP_EQUIPOS_MTO_CORR_METHOD(){
		strError             = null;
     	   strMethodName        = null;
		vArguments           = null;
		vResultSet           = null;
		bSetConnection       = false;
     	   strLanguageUser      = null;
     	   ps                   = null;
     	   refPool              = Pool.getInstance();
     	   conndbcenman         = null;
     }


	/** 
	 * Sets the method parameters, can be invoked to prepare future executions.
	 * <BR>The language used to translate the strings of the query is the
	 * user language in upper case.
	 * 
	 * @param strMethod String with a queries block and name
	 * @param vArgumentValues Vector with arguments values
	 * @param lUserId long with the identificator of the user
	 * @param strUserName String with name of the current user
	 * @param lProfileId long with the identificator of the profile selected by the user
	 * @param strLanguage String with the language of the user
	 * @param strCountry String with the country of user
	 * 
	 * @see isf.domain.gcqs.IExecutorMethod#init(java.lang.String, java.util.Vector, long, java.lang.String, long, java.lang.String, java.lang.String)
	 */
	public void init(String strMethod, Vector  vArgumentValues, 
	                 long lUserId, String strUserName,  
	                 long lProfileId, String strLanguage, String strCountry){
	        strMethodName   = strMethod;
          // strLanguage must not be null, or toUpperCase throws a NullPointerException.
          strLanguageUser = strLanguage.toUpperCase();
		vArguments      = vArgumentValues;
	}
 
	/** 
	 * Sets a connection to the specified driver.  
	 * When this method is invoked, no connection from the resource 
	 * manager will be required: the application will invoke this method
	 * providing the connection.
	 *  
	 * @param conn Connection to a database
	 * 
	 * @see isf.domain.gcqs.IExecutorMethod#setConnection(java.sql.Connection)
	 */
	public void setConnection(Connection conn){
 		// A null connection is ignored and the current one is kept.
 		if (conn!= null){
	 		// A connection taken from the pool is returned before being replaced. Once set, the
	 		// flag stays true, so this object never again takes or frees pool connections.
	 		closeConnections();
 			conndbcenman = conn;
 			bSetConnection = true;
	 	 }
	}
	
	/** 
	 * Gets the maximum number of tuples permitted for the query
	 * to be executed within the method.  The result is a vector
	 * holding a single value, 0.
	 * 
	 * @return Vector with the configuration information of the maximum
	 * number of tuples.
	 * @see isf.domain.gcqs.IExecutorMethod#getMaxNumberOfRecords()
	 */
	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords;
		vMaxNumberOfRecords = new Vector(1);
		// The single value 0 matches setMaxRows(0) used when preparing the statement.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/** 
	 * Gets the result set of a query.
	 * 
	 * @param strQueryName String with the query name
	 * 
	 * @return <CODE>ResultSet</CODE> the specified query result set
	 * @throws NameNotFoundException If the query name is not to be found
	 * in the method
	 * @see isf.domain.gcqs.IExecutorMethod#getResultSet(java.lang.String)
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException  {
		//Check if is CENMAN_EM_GET_KPI_TOP_EQUIPOS_MTO_CORR_QUERY is part of the Method
		if (strQueryName.equals("CENMAN_EM_GET_KPI_TOP_EQUIPOS_MTO_CORR_QUERY")) return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else throw new NameNotFoundException(13,strQueryName);
	}

	
	/** 
	 * Executes the method block and query in browser mode. <BR>
	 * It throws an exception when there are not arguments or there are number of null arguments 
	 * for a query in queries block.
	 * 
	 * @return boolean indicating operation completion (true) or non-completion
	 * @throws GcqsQuerySystemException If one can not prepare the statement to
	 * be executed or if the execution of the query fails
	 * @see isf.domain.gcqs.IExecutorMethod#execute()
	 */
	public boolean execute() throws GcqsQuerySystemException {
 	   // Forward-only is the default browse mode.
 	   return execute(ResultSet.TYPE_FORWARD_ONLY);
	}      
	
	/** 
	 * Executes the method block and query in specified mode browser.
	 * 
	 * @param nBrowseMode Integer with the type of browse for the method (TYPE_FORWARD_ONLY,
	 * TYPE_SCROLL_INSENSITIVE or TYPE_SCROLL_SENSITIVE)
	 * @return boolean indicating operation completion or non-completion (true for completion)
	 * @throws GcqsQuerySystemException If one can not prepare the statement to
	 * be executed or if the execution of the query fails
	 * @see isf.domain.gcqs.IExecutorMethod#execute(int)
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
          closeStatements();
          prepare(nBrowseMode);
          return executeQuerys();
        }
        catch (GcqsQuerySystemException ex){
          throw ex;
        }
        catch (SQLException ex){
          throw new GcqsQuerySystemException(-1, ex.toString());
        }
	}
	
	/** 
 	 * Executes a block and query that passes as parameter in browser mode. <BR> 
 	 * It generates an exception when there are any arguments or there are some null arguments.
 	 *  
	 * @param strMethod String with name of the queries block and query
	 * @param vArgumentsParam Vector with arguments values for a method
	 * @return boolean indicating completion (true) or non-completion (false) of the operation when
	 * the method is executed
	 * @throws GcqsQuerySystemException If one can not prepare the statement to
	 * be executed or if the execution of the query fails
	 * @see isf.domain.gcqs.IExecutorMethod#execute(java.lang.String, java.util.Vector)
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/** 
	 * Executes a block and query that passes as parameter in the specified mode.
	 * <BR>If there is any error during the execution of this method, none
	 * of the queries block is executed and the method throws an exception.
 	 *  
	 * @param strMethod  String with name of the queries block and query name
	 * @param vArgumentsParam Vector with arguments values of a method
	 * @param nBrowseMode Integer with the type of browse of the method (TYPE_FORWARD_ONLY,
	 * TYPE_SCROLL_INSENSITIVE or TYPE_SCROLL_SENSITIVE)
	 * @return boolean indicating a completion (true) or non-completion (false) of 
	 * operation
	 * @throws GcqsQuerySystemException If one can not prepare the statement to be executed
	 * or if the execution of the query fails
	 * 
	 * @see isf.domain.gcqs.IExecutorMethod#execute(java.lang.String, java.util.Vector, int)
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
           try{
     		// Closing the previous statement also closes its result set and returns any pool
     		// connection. Results from an earlier run are therefore unusable after this call.
     		closeStatements();
            strMethodName  = strMethod;
		   vArguments     = vArgumentsParam;
            prepare(nBrowseMode);
             return executeQuerys();
           }
           catch (GcqsQuerySystemException ex){
             throw ex;
           }
           catch (SQLException ex){
             throw new GcqsQuerySystemException(-1, ex.toString());
           }
	}
	
	/** 
	 * Gets the method query block result. 
	 * 
	 * @return <CODE>Vector</CODE> the result set of the queries block.  If no queries
	* block has been successfully executed yet, a null value is returned.
	 * 
	 * @see isf.domain.gcqs.IExecutorMethod#getResults()
	 */
	public Vector getResults(){
		return vResultSet;
	}
	
	/** 
	 * Closes the method queries block statements.
	 * 
	 * @throws SQLException If one or more error in the method queries statements 
	 * closing or in any of the database connection closed
	 * @see isf.domain.gcqs.IExecutorMethod#closeStatements()
	 */
	public void closeStatements() throws SQLException{
		boolean bError = false;
		
		strError = new String();
		try {
 			// Closing the statement also closes the ResultSet kept in vResultSet.
 			if (ps!= null) ps.close();
		} catch(SQLException sqlex) { 
			strError = strError+"Msg="   +sqlex.getMessage()   + ", " + 
			"Error code=" + sqlex.getErrorCode() + ", " +
			"State="      + sqlex.getSQLState() + "\r\n";
			bError = true;
 	 		
 		}
 		// Cleared even when close fails, so a later call does not close the same statement again.
 		ps = null;
 
 		//Close connections
		if (bError || !closeConnections()) {
		   // Thrown after the connection has been released, so a failed close still frees the pool
		   // connection.
		   throw new SQLException(strError);
		}
	}

   /**
    * Builds the method queries block, preparing the statements to be executed.
    * 
    * @param nBrowseMode Integer with type of the method (TYPE_FORWARD_ONLY,
    * TYPE_SCROLL_INSENSITIVE or TYPE_SCROLL_SENSITIVE)
    * @throws SQLException If preparing the statement throws a SQLException exception
    * @throws GcqsQuerySystemException If the number of arguments does not match the query name or if 
    * the arguments value does not match the type specified within the query or if one can not open the 
    * connection needed to execute the query statements
    */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
		Vector vQueryArgument;
        	String sQuery;
        	PatternTemplateSQL ptSQL;
        	boolean bArrayExpected = false;    // Indicates the value expected

        // The block holds exactly one query. This is checked before a connection is taken.
        if (vArguments.size() != 1) {
 		    throw new GcqsQuerySystemException(6,
   									       "Arguments blocks and number queries do not match");
   	   }

 	   //Open the connections needed by this method queries
 	   if (!openConnections()) {
 		   throw new SQLException(strError);
 	   }
 
 	   // Counts work orders and requests per element under the functional code in argument 0, most
 	   // first. The first branch counts ungrouped orders whose element is that code or lies below
 	   // it, by walking up the parents of each order's element. The second counts grouped orders
 	   // against the grouping's element, through the elements they list below the root. The third
 	   // counts requests in the state from argument 4. UNION ALL keeps every branch's rows, and
 	   // the outer query sums them per element.
 	   sQuery = "SELECT "+
				"   (SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS " +
				"   WHERE ID_SECUENCIAL_ELEMENTOS = LISTA_OTS.ID_SECUENCIAL_ELEMENTOS) AS COD_FUNCIONAL,"+
				"   (SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS " +
				"   WHERE ID_SECUENCIAL_ELEMENTOS = LISTA_OTS.ID_SECUENCIAL_ELEMENTOS) AS NOM_FUNCIONAL,"+
				"   sum(NUM_OT) AS CONTADOR " +
				"   FROM (" +
				"   SELECT CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS, COUNT(distinct CENMAN_EM_ORDEN_TRABAJO.NUM_OT) AS NUM_OT "+
				"   FROM CENMAN_EM_ORDEN_TRABAJO, CENBDE_INVENTARIO "+
				"   WHERE exists ( "+				 
				"   	SELECT 1 FROM CENBDE_ELEMENTOS VELEM "+ 
				"	WHERE COD_FUNCIONAL = ? "+
				"	START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS "+
				"	CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL) " +
				"   AND FEC_GENERACION_TS BETWEEN ? AND ? "+
				"   AND CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = ? "+
    			"   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL "+
				"   AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) "+
				"   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO = CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO "+
				"   AND CENBDE_INVENTARIO.COD_CLASE_ELEMENTO IN (? ) "+
				"  AND FEC_GENERACION_TS <> ? "+
				"   GROUP BY CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS "+
				"  UNION ALL "+
				"  SELECT CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS, COUNT(distinct CENMAN_EM_ORDEN_TRABAJO.NUM_OT) AS NUM_OT "+
				"  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, CENMAN_INV_AGRUPACION, CENBDE_INVENTARIO, "+
				"   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " +
				"   START WITH COD_FUNCIONAL = ? ) ELEMENTOS " +
				"  WHERE FEC_GENERACION_TS BETWEEN ? AND ? "+
				"  AND CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = ? "+
    			"  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL "+
        		"  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL "+
    			"  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION "+
    			"  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT  "+
    			"  AND OTELEM.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "+
    			"  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) "+
    			"  AND OTELEM.ID_SECUENCIAL_INVENTARIO = CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO "+
    			"  AND CENBDE_INVENTARIO.COD_CLASE_ELEMENTO IN (? ) "+
				"  AND FEC_GENERACION_TS <> ? "+
				"  GROUP BY CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS " + 
				"  UNION ALL "+
				" SELECT CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS, COUNT(num_solicitud) AS NUM_OT "+
				" FROM CENMAN_EM_SOLICITUD_TRABAJO, CENBDE_INVENTARIO "+
				" WHERE exists ( "+
				"	SELECT 1 FROM CENBDE_ELEMENTOS VELEM " +
				"	WHERE COD_FUNCIONAL = ? " +
				"	START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS " +
				"	CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL)" +
				" AND ID_TIPO_TBJO = ? " +
				" AND FEC_SOLICITUD BETWEEN ? AND ? " +
				" AND CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO = ? " +
				" AND CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC IN (? ) " +
				" AND CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_INVENTARIO = CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO " +
				" AND CENBDE_INVENTARIO.COD_CLASE_ELEMENTO IN (? ) " +
				" AND FEC_SOLICITUD <> ? " +
				" GROUP BY CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS " + 
				"  ) LISTA_OTS   " +	
				"  GROUP BY ID_SECUENCIAL_ELEMENTOS " +
			    	"  ORDER BY CONTADOR DESC";
			    	
				//Translates the language elements of the query above
  				sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

	     	   	//Gets the arguments for this query 
	     	   	vQueryArgument = (Vector) vArguments.get(0);
	     	   	// The query needs exactly seven arguments, indexed 0 to 6.
	     	   	if (vQueryArgument.size() != 7){
	     	   		throw new GcqsQuerySystemException(1,
	     	   									   "Invalid number of arguments");
	     	   	}
	     	   	try{
			   		bArrayExpected = false;
 					ptSQL = new PatternTemplateSQL(sQuery);


					bArrayExpected = false;
	     	   		// Argument slots follow the '?' markers in text order, 22 in all. Slots 0-6,
	     	   		// 7-13 and 14-21 belong to the three branches. The seven arguments are: 0
	     	   		// functional code, 1 work type, 2 start date, 3 end date, 4 request state, 5
	     	   		// service array, 6 element class array.
	     	   		ptSQL.setArgument(0, (String) vQueryArgument.get(0), 0);
					bArrayExpected = false;
	     	   		// Dates are placed inside an SQL string literal, not bound. Doubling the
	     	   		// quotes keeps the value within the literal. Argument 2 must be text in
	     	   		// YYYY-MM-DD form.
	     	   		ptSQL.setArgument(1, "TO_DATE('"+escapeQuotes((String) vQueryArgument.get(2))+"', 'YYYY-MM-DD')", 1);
					bArrayExpected = false;
	     	   		ptSQL.setArgument(2, "TO_DATE('"+escapeQuotes((String) vQueryArgument.get(3))+"', 'YYYY-MM-DD')", 1);
					bArrayExpected = false;
	     	   		ptSQL.setArgument(3, (String) vQueryArgument.get(1), 1);
					// The flag records whether an array or a single value is being cast. A
					// ClassCastException then reports code 11 or 12 correctly. The flag is set
					// before the length check because that check also casts.
					bArrayExpected = true;
					// Each array is checked again before every use, so any empty array fails with
					// code 19 before the statement is prepared.
					if (((String[]) vQueryArgument.get(5)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
					ptSQL.setArgumentArray(4,  (String[]) vQueryArgument.get(5), 0);
					bArrayExpected = true;
					if (((String[]) vQueryArgument.get(6)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
					ptSQL.setArgumentArray(5,  (String[]) vQueryArgument.get(6), 0);
					bArrayExpected = false;
	     	   		// TO_DATE of a bare day gives midnight. BETWEEN plus this exclusion therefore
	     	   		// takes the start day whole and excludes the end day entirely: start <= ts <
	     	   		// end-day 00:00:00.
	     	   		ptSQL.setArgument(6, "TO_DATE('"+escapeQuotes((String) vQueryArgument.get(3))+"', 'YYYY-MM-DD')", 1);
					bArrayExpected = false;
	     	   		ptSQL.setArgument(7, (String) vQueryArgument.get(0), 0);
					bArrayExpected = false;
					
	     	   		ptSQL.setArgument(8, "TO_DATE('"+escapeQuotes((String) vQueryArgument.get(2))+"', 'YYYY-MM-DD')", 1);
	     	   		
					bArrayExpected = false;
	     	   		ptSQL.setArgument(9, "TO_DATE('"+escapeQuotes((String) vQueryArgument.get(3))+"', 'YYYY-MM-DD')", 1);
					bArrayExpected = false;
	     	   		ptSQL.setArgument(10, (String) vQueryArgument.get(1), 1);
					bArrayExpected = true;
					if (((String[]) vQueryArgument.get(5)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
					ptSQL.setArgumentArray(11,  (String[]) vQueryArgument.get(5), 0);
					bArrayExpected = true;
					if (((String[]) vQueryArgument.get(6)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
					ptSQL.setArgumentArray(12,  (String[]) vQueryArgument.get(6), 0);
					bArrayExpected = false;
					ptSQL.setArgument(13, "TO_DATE('"+escapeQuotes((String) vQueryArgument.get(3))+"', 'YYYY-MM-DD')", 1);
					bArrayExpected = false;
					
	     	   		// The third branch binds the work type (15) before the dates (16, 17), unlike
	     	   		// the other two. Moving a marker in the SQL means renumbering these slots.
	     	   		ptSQL.setArgument(14, (String) vQueryArgument.get(0), 0);
					bArrayExpected = false;
	     	   		ptSQL.setArgument(15, (String) vQueryArgument.get(1), 1);
					bArrayExpected = false;
	     	   		ptSQL.setArgument(16, "TO_DATE('"+escapeQuotes((String) vQueryArgument.get(2))+"', 'YYYY-MM-DD')", 1);
					bArrayExpected = false;
					
	     	   		ptSQL.setArgument(17, "TO_DATE('"+escapeQuotes((String) vQueryArgument.get(3))+"', 'YYYY-MM-DD')", 1);
					bArrayExpected = false;
	     	   		// Argument 4 is used only by the request branch.
	     	   		ptSQL.setArgument(18, (String) vQueryArgument.get(4), 0);
					bArrayExpected = true;
					if (((String[]) vQueryArgument.get(5)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
					ptSQL.setArgumentArray(19,  (String[]) vQueryArgument.get(5), 0);
					bArrayExpected = true;
					if (((String[]) vQueryArgument.get(6)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
					ptSQL.setArgumentArray(20,  (String[]) vQueryArgument.get(6), 0);
					bArrayExpected = false;
	     	   		ptSQL.setArgument(21, "TO_DATE('"+escapeQuotes((String) vQueryArgument.get(3))+"', 'YYYY-MM-DD')", 1);
	     	   		
	     	   					
	     	   		//Create the PreparedStatement
		       	try{
					ps = conndbcenman.prepareStatement(ptSQL.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
            		   // A zero limit means no row limit in JDBC, matching the 0 returned by
            		   // getMaxNumberOfRecords.
            		   ps.setMaxRows(0); 
		       	}
	     	   	catch (NotEnoughArgumentsException neaex){
	     	   		// A slot left unset surfaces here and is reported as an SQLException.
	     	   		throw new SQLException(neaex.toString());
	     	   	}
	     		} catch (ClassCastException ex) {
	     	   		//Some error in the arguments
	     	   		throw new GcqsQuerySystemException(bArrayExpected?11:12,
	     	   									   (bArrayExpected?"An array value":"A primitive value")+" was expected");
	     	   	}

	}
	
	/**
	 * Doubles the single quotes of a value placed inside an SQL string literal.
	 *
	 * @param value String with the value, may be null
	 * @return String with the quotes doubled, or null if value is null
	 */
	private static String escapeQuotes(String value) {
		// For example, O'X becomes O''X.
		return value == null ? null : value.replace("'", "''");
	}
 
	/** 
 	 * Replaces all instances of a  sub string in a string with another sub string.
	 * 
 	 * @param aInput String with the original string.
                * @param aOldPattern String with the sub string that should be replaced. 
                * <BR>If it is "", the <CODE>aInput</CODE> string is returned.
                * @param aNewPattern  String with the new sub string which aOldPattern 
                * will be replaced.
	 * 
	 * @return String with the new string.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
     	// An empty pattern would match at every index without advancing, so the loop would never
     	// end.
     	if (aOldPattern.equals("")) return aInput; 
 
     	StringBuffer result = new StringBuffer();
 
     	/* startIdx and idxOld delineates the region of the input string that
      	* appears before aOldPattern.
      	*/
     	int startIdx = 0, idxOld = 0;
     	// Matches are replaced left to right without overlap. For example, "aaa" with "aa"
     	// replaced by "b" gives "ba".
     	while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
       	/* Copy from input string the region that appears before
        	* aOldPattern in input string
        	*/
       	result.append(aInput.substring(startIdx, idxOld));
 
       	/* Copy from output string the new sub string that should appear
        	* in the place of the old sub string in the input string.
        	*/
       	result.append(aNewPattern);
 
       	/* Moves beyond the old sub string in input string for the next
        	* cycle.
        	*/
       	startIdx = idxOld + aOldPattern.length();
    	}
    	
     	/* Appends the remaining part of the input
      	* string that appears after the last aOldPattern
      	*/
     	result.append(aInput.substring(startIdx));
 
     	return result.toString();		
	}
	
	/** 
	 * Open all necessary connections in order to excecute the methods of the query 
	 * CENMAN_EM_GET_KPI_TOP_EQUIPOS_MTO_CORR
	 * 
	 * @return boolean indicating a successfull completion (true) or non-success
	 * completion of the connection to to access to the database
	 */
	private boolean openConnections() {
		boolean bOk = true;
 
		strError = new String();
 
		if (!bSetConnection) { 
			try {
				// A pool connection already held is reused across executions and is only released
				// by closeStatements.
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_GET_KPI_TOP_EQUIPOS_MTO_CORR_METHOD");
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		
		return bOk;
	}
	
	/** 
	 * Closes all connections opened by the methods of CENMAN_EM_GET_KPI_TOP_EQUIPOS_MTO_CORR
	 * 
	 * @return boolean indicating a successfull completion (true) or non-success
	 * completion of the closing of the connection opened to access to the database
	 */
	private boolean closeConnections() {
		boolean bOk = true;
 
		strError = new String();
 
          //Connection is freed only when it was taken from the pool, not set by the application
		if (!bSetConnection) { 
			try {
                		if (conndbcenman != null)
	     	   			refPool.freeConnection("dbcenman", "CENMAN_EM_GET_KPI_TOP_EQUIPOS_MTO_CORR_METHOD", conndbcenman);
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
          		// Cleared even if freeing fails, so the same connection is never freed twice.
          		conndbcenman = null;
		}
		
		return bOk;
	}
				
	/** 
	 * Executes the queries of the block for CENMAN_EM_GET_KPI_TOP_EQUIPOS_MTO_CORR method
	 *
	 * @return boolean indicating a completion (true) or non-completion (false) of the execution of the query
	 * @throws GcqsQuerySystemException If some error occured when the query is accessed to the database.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		Vector vResultSetAux;
		Vector vResultSetQuery;
		try {
			vResultSetAux = new Vector(1);

   			//Prepares the output vector to return the result set and make the execution of the query
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_GET_KPI_TOP_EQUIPOS_MTO_CORR_QUERY");
                	// The result set stays open, tied to ps and the connection, until
                	// closeStatements runs.
                	vResultSetQuery.add(1,ps.executeQuery());
			// vResultSet is replaced only after the query succeeds, so a failed run keeps the
			// previous results. Its shape is [[query name, ResultSet]], which getResultSet reads.
			// SQL errors map to code -1 and any other error to -2.
			vResultSetAux.add(0,vResultSetQuery);

			// the result set is saved
   			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
   			//Some exception has been thrown
        		throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (Exception ex) {
        		//Some exception has been thrown
        		throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
