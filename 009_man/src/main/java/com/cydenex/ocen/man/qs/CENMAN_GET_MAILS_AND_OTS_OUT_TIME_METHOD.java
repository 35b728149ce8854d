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

/**
* This class is responsible for executing a sequence of queries. 
* Database: dbcenman<br>
*/

public class CENMAN_GET_MAILS_AND_OTS_OUT_TIME_METHOD implements IExecutorMethod{	

   /** Variable that indicates possible error text */	
   private String strError = null;
   
   /** Variable that stores the name of the invoked method */
   private String strMethodName =  null;
   
   /** Variable that stores the arguments of the methods invoked */
   private Vector vArguments = null;
   
   /** Variable that stores the results of executions */
   private Vector vResultSet = null;
   
   /** Variable which indicates if the connection has been set, or if it will be absolved */
   private boolean bSetConnection = false;
   
   /** Variable that stores the user's language */
   private String strLanguageUser = null;
   
   /** Prepared statement for invoke the ots query */
   private PreparedStatement psOts = null;
   
   /** Prepared statement for invoke the mails query */
   private PreparedStatement psMails = null;   
   
   /** Variable to store the reference to the pool of connections */
   private Pool refPool =Pool.getInstance();
   
   /** Variable to store the connection to the DB associated with database dbcenman were the query will run */
   private Connection conndbcenman = null;

   /**
    * Initializes the method with its name, its arguments and the user's language.
    * @param strMethod Method name to invoke
    * @param vArgumentValues Vector with all arguments for all queries on the method
    * @param lUserId UserId of user
    * @param strUserName Username 
    * @param lProfileId ProfileId of user
    * @param strLanguage Language of user
    * @param strCountry Country of user
    */
    public void init(String strMethod, Vector vArgumentValues,  
                  long lUserId, String strUserName, long lProfileId, 
                  String strLanguage, String strCountry)
   {
      
      //getting method name
      strMethodName = strMethod;
       
      //language of user 
      strLanguageUser = strLanguage.toUpperCase();

      //getting vArgumentValues
      vArguments = vArgumentValues;      
   }
  
   /**
    * Sets the connection to the database.
    * This connection will not be absolved.
    * @param conn Connection.
    */
    public void setConnection(Connection conn){
       // A null connection is ignored. The pool connection is freed before bSetConnection is
       // raised, because once the flag is true closeConnections no longer frees anything.
       if(conn!=null){

          //frees current connections
          closeConnections();

          //it indicates that the connection has ben passed by parameter
          bSetConnection = true;
          
          //it sets the connection received in the connection used to execute the method.     
             conndbcenman = conn;
       }
   }
  
    /**
     * Obtains the maximum number of records (Rows or registers) to be obtained in each of the queries
     * @return Vector Vector containing the maximum number of records
     */
    public Vector getMaxNumberOfRecords(){
       
       Vector vMaxNumberOfRecords = new Vector(2);  

       // 0 means no row limit for either query, matching setMaxRows(0).
       vMaxNumberOfRecords.add(0, new Integer(0)); 
       vMaxNumberOfRecords.add(1, new Integer(0)); 

       return vMaxNumberOfRecords;
   }   
    
  /**
   * Gets the result of a query returned after invoking the execute method.
   * @param strQueryName Query name
   * @return ResultSet Result of execution the query.
   * @exception NameNotFoundException Is throws by this class, when queryname not exists on Method   .
   */  
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
       // Results are positional: pair 0 holds the work orders, pair 1 the mails, and element 1 of
       // each pair is the ResultSet. vResultSet stays null until an execution succeeds.
       if(strQueryName.equals("CENMAN_EM_GET_OTS_NO_CLOSE_OUT_OF_TIME")){
	       return (ResultSet)((Vector)vResultSet.get(0)).get(1);
       } else if(strQueryName.equals("CENMAN_INV_GET_MAILS_QUERY")){
	       return (ResultSet)((Vector)vResultSet.get(1)).get(1);
       } else
          throw new NameNotFoundException(
                       13L,
                       strQueryName);
       
   }
  
   /**
    * Run all sentences.
    * @return boolean True if all is OK, and false otherwise.
    * @exception GcqsQuerySystemException On error of execution of the querys.
    */  
    public boolean execute() throws GcqsQuerySystemException{   
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
   
    /**
     * nBrowseMode is a ResultSet TYPE_ constant passed to prepareStatement. Results are always
     * read-only.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
       try{
	    closeStatements();
	    prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex){
            throw ex;
        }
        catch(SQLException ex){
            // SQL errors are wrapped with code -1. GcqsQuerySystemException passes through
            // unchanged.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }
  
   /**
    * Execute all querys, for a new methods. Allows the reuse of the object.
    * @param strMethod Method to execute.
    * @param vArgumentsParam Arguments to execute all querys. 
    * @return boolean True if all is OK, and false otherwise.
    * @exception GcqsQuerySystemException On error of execution of querys.
    */ 
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{   
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }
   
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{   
        try{
		// Closing also frees a pool connection, so prepare opens a fresh one before statements are
		// rebuilt.
		closeStatements();

		strMethodName = strMethod;
		vArguments = vArgumentsParam;
		prepare(nBrowseMode);
		return executeQuerys();
        }
        catch(GcqsQuerySystemException ex){
            throw ex;
        }
        catch(SQLException ex){
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }   
  
   /**
    * Returns the result vector. 
    * This method can be invoked after the invocation of the method execute().
    * setConnection method can influence on this result. 
    * @return Vector Vector of ResultSets.
    */ 
    public Vector getResults() {     
	   return vResultSet;
    }
  
   /**    
    * Closes the prepared statements and frees the connection
    * @exception java.sql.SQLException
    */
    public void closeStatements() throws SQLException{
        //Error variable
        boolean bError = false;

        // Reset the error variable
        strError = new String();

	// Each statement is closed independently so one failure does not stop the other. The fields
	// are cleared either way.
	if(psOts!=null){ 
	    try{
		   psOts.close();
	    }
	    catch (SQLException sqlex) { 
		   strError = strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
		   bError = true; 
	    }
	}
	psOts = null;
	if(psMails!=null){ 
	    try{
		   psMails.close();
	    }
	    catch (SQLException sqlex) { 
		   strError = strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
		   bError = true; 
	   }
	}
	psMails = null;

        // The || short-circuits. After a statement close error the connection is not freed and
        // only the statement messages are thrown. Otherwise closeConnections resets strError and
        // its own message is thrown.
        if(bError || !closeConnections())
            throw new SQLException(strError);	          	
   }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{

        //
        // if there is an error throw GcqsQuerySystemException
        //
 	if(vArguments.size() != 2){
	    // Exactly two argument blocks are required, one per query, in query order.
	    throw new GcqsQuerySystemException(6L,
	                          "Arguments blocks and number queries do not match");
	}

        //opens the connections
        if(!openConnections())
            throw new SQLException(strError);

        //preparation of the query
	String sQueryOts = "SELECT ID_OT,FLG_SEND_MAIL,    TRUNC (SYSDATE - FEC_PREV_FINAL_TS) AS DIF_DIAS,    DIAS_RETR_ROJ, DIAS_RETR_AMA   FROM CENMAN_EM_ORDEN_TRABAJO EOT, CENMAN_INV_MANTENIMIENTO INVM   WHERE COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR')   AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC')    AND (SYSDATE > FEC_PREV_FINAL_TS + DIAS_RETR_AMA OR SYSDATE > FEC_PREV_FINAL_TS + DIAS_RETR_ROJ)    AND EOT.ID_SECUENCIAL_INVENTARIO = INVM.ID_SECUENCIAL_INVENTARIO    AND INVM.FLG_ALARMA_OT = 1    AND EOT.ID_AGRUPACION IS NULL   UNION ALL   SELECT ID_OT,FLG_SEND_MAIL,    TRUNC (SYSDATE - FEC_PREV_FINAL_TS) AS DIF_DIAS, DIAS_RETR_ROJ,   DIAS_RETR_AMA   FROM CENMAN_EM_ORDEN_TRABAJO EOT, CENMAN_INV_MANTENIMIENTO INVM, CENMAN_INV_AGRUPACION INVA   WHERE COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR')   AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC')    AND (SYSDATE > FEC_PREV_FINAL_TS + DIAS_RETR_AMA OR SYSDATE > FEC_PREV_FINAL_TS + DIAS_RETR_ROJ)    AND EOT.ID_AGRUPACION = INVA.ID_AGRUPACION    AND INVM.FLG_ALARMA_OT = 1    AND EOT.ID_AGRUPACION IS not NULL    AND INVA.ID_SECUENCIAL_INVENTARIO = INVM.ID_SECUENCIAL_INVENTARIO";
	sQueryOts = replaceLanguage(sQueryOts, "LAN_i18N", strLanguageUser);
	// Selects open work orders, excluding the states stored in CENBDT_GLOBAL_CTE under
	// MAN_OT_ESTADO_CERR and MAN_OT_ESTADO_CANC. A row qualifies once either delay has passed and
	// FLG_ALARMA_OT = 1. Ungrouped orders join inventory directly, grouped ones through
	// CENMAN_INV_AGRUPACION. UNION ALL keeps duplicates. DIF_DIAS truncates, e.g. 3.6 days late
	// gives 3.
	psOts = conndbcenman.prepareStatement(sQueryOts, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

	//max number of rows
	psOts.setMaxRows(0);
	//preparation of the query
	String sQueryMails = "SELECT DIRECCION_CORREO,    (SELECT NUM_NIVEL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_INVENTARIO = IC.ID_SECUENCIAL_INVENTARIO) AS NUM_NIVEL   FROM CENBDT_CORREO_ELECTRONICO CE, CENMAN_INV_CORREOS IC    WHERE CE.ID_CORREO_ELECTRONICO = IC.ID_CORREO_ELECTRONICO    AND IC.ID_SECUENCIAL_INVENTARIO IN (SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_V_ELEMENTOS   START WITH ID_SECUENCIAL_ELEMENTOS = (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = ? )   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL)   UNION   SELECT DIRECCION_CORREO,    (SELECT NUM_NIVEL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_INVENTARIO = IC.ID_SECUENCIAL_INVENTARIO) AS NUM_NIVEL   FROM CENBDT_CORREO_ELECTRONICO CE, CENMAN_INV_CORREOS IC    WHERE CE.ID_CORREO_ELECTRONICO = IC.ID_CORREO_ELECTRONICO    AND IC.ID_SECUENCIAL_INVENTARIO IN (SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_V_ELEMENTOS   START WITH ID_SECUENCIAL_ELEMENTOS = (SELECT CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_INV_AGRUPACION    WHERE ID_OT = ? AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION)   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL)   ORDER BY NUM_NIVEL ASC";
	sQueryMails = replaceLanguage(sQueryMails, "LAN_i18N", strLanguageUser);
	// Walks CENBDE_V_ELEMENTOS from the order's element (directly, or through its grouping) along
	// COD_FUNCIONAL_PADRE, collecting the mail addresses attached on the way. UNION drops repeated
	// address/level pairs, and rows come out by NUM_NIVEL ascending.
	psMails = conndbcenman.prepareStatement(sQueryMails, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

	//max number of rows
	psMails.setMaxRows(0);
    }
  
   /**
    * Replace all occurrences of the old pattern by the new pattern in the input string
    * @param aInput Input string
    * @param aOldPattern Old Pattern to be replaced
    * @param aNewPattern New pattern to be replaced
    * @return String Return the input string with patters replaced
    */
    public static String replaceLanguage(final String aInput, final String aOldPattern, final String aNewPattern)
    {
	// An empty pattern must return early: indexOf("") matches at startIdx every time and the index
	// would never advance, so the loop would not end.
	if( aOldPattern.equals( "" ) ) 
	{ 
	    return aInput; 
	}

	final StringBuffer result = new StringBuffer();

	//startIdx and idxOld delimit various chunks of aInput; these
	//chunks always end where aOldPattern begins
	int startIdx = 0;
	int idxOld = 0;
	// Matches are replaced left to right without overlap. The scan resumes in aInput after each
	// match, so inserted text is never rescanned.
	while ( ( idxOld = aInput.indexOf( aOldPattern, startIdx ) ) >= 0 )
	{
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
    * Opens a connection to the pool`s connections, if the connection has not been set.        
    * @return boolean True if all ok, False otherwise.
    */
   private boolean openConnections() {   

      // False only when the pool throws. strError then holds its message.
      boolean bOk = true;

      //reset the error variable
      strError = new String(); 

      // A connection given through setConnection is owned by the caller and is never fetched or
      // freed here. The flag is never cleared.
      if(!bSetConnection){
         try {
            // An existing connection is reused across executions rather than fetched again.
            if(conndbcenman == null)
               conndbcenman = refPool.getConnection("dbcenman","CENMAN_GET_MAILS_AND_OTS_OUT_TIME_METHOD");
         }
         catch(Exception excp){
            strError = strError+"Msg="+excp.getMessage()+"\r\n";
            bOk = false;
         }   
      }

      return bOk;         
   }

   /**
    * Frees the connection to the pool`s connections.
    * @return boolean True if all ok, False otherwise.
    */    
   private boolean closeConnections() {

      boolean bOk = true;

      //reset the error variable
      strError = new String(); 

      if(!bSetConnection){
         try {      
            if(conndbcenman != null)
               refPool.freeConnection("dbcenman","CENMAN_GET_MAILS_AND_OTS_OUT_TIME_METHOD",conndbcenman);

         }
         catch(Exception excp){
            strError = strError+"Msg="+excp.getMessage()+"\r\n";
            bOk = false;
         }

         // The reference is dropped even when freeing fails, so the next open fetches a new
         // connection.
         conndbcenman = null;
      }
      return bOk;
   }  

   /**
    * Execute all querys.
    * @return boolean True if all is OK, and false otherwise.
    * @exception GcqsQuerySystemException On error of execution of querys.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException{   

      try{
	    Vector vResultSetAux = new Vector(2);

	    // Argument
            Vector vQueryArgument = (Vector)vArguments.get(0);
            // The work-order query has no placeholders, so its argument block must be empty.
            if(vQueryArgument.size()!=0)
			throw new GcqsQuerySystemException(1L,
                                                      "Invalid number of arguments");  	    
            // Creation of vResultSetQuery Vector
            Vector vResultSetQuery = new Vector(2);  
                   
	    vResultSetQuery.add(0,"CENMAN_EM_GET_OTS_NO_CLOSE_OUT_OF_TIME");
	    // Each ResultSet stays readable only while its statement is open, so closeStatements ends
	    // access to the results.
	    vResultSetQuery.add(1,psOts.executeQuery());
	    
            vResultSetAux.add(0, vResultSetQuery);	    

	    // Argument
            Vector vQueryArgument1 = (Vector)vArguments.get(1);
            // The mail query needs exactly one value, the work-order id.
            if(vQueryArgument1.size()!=1)
			throw new GcqsQuerySystemException(1L,
                                                      "Invalid number of arguments");  	    
	    
	    // The same work-order id fills both placeholders, one in each branch of the UNION. It is
	    // parsed through Double, so "12" and "12.0" both give 12 and "12.7" is truncated to 12. A
	    // non-numeric or non-String argument surfaces as error code -2.
	    psMails.setLong(1, new Double((String)vQueryArgument1.get(0)).longValue());
	    psMails.setLong(2, new Double((String)vQueryArgument1.get(0)).longValue());
    // Creation of vResultSetQuery Vector
            Vector vResultSetQuery1 = new Vector(2);  
                   
	    vResultSetQuery1.add(0,"CENMAN_INV_GET_MAILS_QUERY");
	    vResultSetQuery1.add(1,psMails.executeQuery());
	    
            vResultSetAux.add(1, vResultSetQuery1);	    

            // Results are published only after both queries succeed, so a failed run leaves the
            // previous vector in place.
            vResultSet = vResultSetAux;
      }
      catch(SQLException sqlex) {
          throw new GcqsQuerySystemException(-1L, sqlex.toString());
      }
      catch(GcqsQuerySystemException ex){
          throw ex;
      }
      catch(Exception ex){
          // Any other failure, such as a bad cast or number format, becomes code -2.
          throw new GcqsQuerySystemException(-2L, ex.toString());
      }      

      return true;
   }    
}
