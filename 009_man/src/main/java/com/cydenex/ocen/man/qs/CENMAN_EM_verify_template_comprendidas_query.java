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
 * Runs one COUNT query over CENMAN_EM_PLANT_COMPRENDIDAS and publishes its ResultSet under the
 * name CENMAN_EM_VERIFY_TEMPLATE_COMPRENDIDAS_QUERY. It expects exactly one argument block, and
 * that block must hold two non-empty String arrays.
 */
public class CENMAN_EM_verify_template_comprendidas_query implements IExecutorMethod {
    private String strError		= null;
    private String strMethodName 	= null;
    private Vector vArguments		= null;
    private Vector vResultSet		= null;
    private boolean bSetConnection	= false;
    private String strLanguageUser	= null;
    private PreparedStatement ps	= null;
    private Pool refPool           = Pool.getInstance();
    private Connection conndbcenman = null;
    
    //METHOD 		: init
    // GOAL   		: Prepare the class running using the init values
    // INPUT PARAMETERS : strMethod,vArgumentValues,lUserId,strUserName,lProfileId,strLanguage,strCountry
    //strMethod		: Is the method name
    //vArgumentValues	: A set of vectors. Each vector is a query arguments block
    //lUserId			: User Id enter by the Web
    //strUserName		: User Name enter by the Web
    //lProfileId		: Profile Id enter by the Web
    //strLanguage		: Language enter by the Web
    //strCountry		: Country enter by the Web
    // OUTPUT PARAMETERS: The parameters of the class are init
    
    public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) {
        strMethodName = strMethod;
        // strLanguage must not be null, because toUpperCase would throw.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments    = vArgumentValues;
    }
    
    
    
    
    //METHOD 		: setConnection
    // GOAL   		: Set connections for the different querys
    // INPUT PARAMETERS : conn
    //conn			: Connection assigment
    // OUTPUT PARAMETERS: none
    
    public void setConnection(Connection conn) {
        // A null connection is ignored and the current one is kept. Otherwise any pooled
        // connection is returned first. From then on the passed connection belongs to the caller,
        // and closeConnections never frees it.
        if (conn!=null) {
            closeConnections();
            conndbcenman=conn;
            bSetConnection = true;
        }
    }
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        // There is one entry per query. It is 0 here, the same value given to setMaxRows, which in
        // JDBC means no row limit.
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }
    //METHOD 		: getResultSet
    // GOAL   		: Get a query resultset
    // INPUT PARAMETERS : strQueryName
    //strQueryName	: Is the query name
    // OUTPUT PARAMETERS: none
    
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {			
        // The name must match exactly, case included, and any other name gives code 13. Before a
        // successful execute, vResultSet is null and this throws a NullPointerException.
        if (strQueryName.equals("CENMAN_EM_VERIFY_TEMPLATE_COMPRENDIDAS_QUERY"))
            return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L,strQueryName);
    }
    
    
    //METHOD 		: execute
    // GOAL   		: Run the queries
    // INPUT PARAMETERS : None
    // OUTPUT PARAMETERS: true. However in case of error exception is throws
    // The execute method uses the default cursor type
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    
    //METHOD 		: execute
    // GOAL   		: Run the queries
    // INPUT PARAMETERS : nBrowseMode (ResultSet cursor type)
    // OUTPUT PARAMETERS: true. However in case of error exception is throws
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        // Query-system exceptions pass through with their own code. Only an SQLException is
        // wrapped, with code -1.
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1L,ex.toString());
        }
        
    }
    
    //METHOD 		: execute
    // GOAL   		: Run the queries
    // INPUT PARAMETERS :
    // strMethod	  -> The Method name
    // vArgumentsParam -> The arguments value
    // OUTPUT PARAMETERS: true. However in case of error exception is throws
    // The execute method uses the default cursor type
    public boolean execute(String strMethod,Vector vArgumentsParam) throws
    GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }
    
    //METHOD 		: execute
    // GOAL   		: Run the queries
    // INPUT PARAMETERS :
    // strMethod	  -> The Method name
    // vArgumentsParam -> The arguments value
    // nBrowseMode     -> ResultSet cursor type
    // OUTPUT PARAMETERS: true. However in case of error exception is throws
    public boolean execute(String strMethod,
                           Vector vArgumentsParam,int nBrowseMode) throws
    GcqsQuerySystemException {
        
        try {
            // The order matters here. The old statement is closed and any pooled connection is
            // returned before the new arguments are stored, and if that cleanup throws, no new
            // query is prepared.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1L,ex.toString());
        }
    }
    /**
     * The result is a one-element Vector whose element is [query name, ResultSet]. It is null
     * before the first successful execute.
     */
    public Vector getResults() {
        return vResultSet;
    }
    
    
    //METHOD 		: closeStatements
    // GOAL   		: Close all the PreparedStatements created in the daoj and free statements connections retrieved
    // INPUT PARAMETERS : None
    // OUTPUT PARAMETERS: None. Throw en exception in case of error
    
    public void closeStatements() throws SQLException
    {
        //Init
        strError 			= new String();//Cleanup string error which hold the error message
        boolean bError			= false;//Error flag
        
        //Close the preparestatement
        try {
            // Under JDBC, closing a statement also closes its open ResultSet. A ResultSet taken
            // from getResultSet is therefore unusable after closeStatements or the next execute
            // with arguments.
            if(ps != null ) ps.close();//Yes
        } catch (SQLException sqlex) {
            strError += "Msg="        + sqlex.getMessage()   + ", " + //set the error message
            "Error code=" + sqlex.getErrorCode() + ", " +
            "State="      + sqlex.getSQLState()  + "\r\n";
            bError = true;//set error flag
        }
        // Cleared even when close failed, so a later call does not try to close the same statement
        // again.
        ps = null;//Cleanup preparestatement
        //free autonomous connection retrieved
        if(bError || !closeConnections()) throw new SQLException(strError);//oops an error ocurred
        
        
    }//closeStatements
    
    
    
    //METHOD 		: prepare
    // GOAL   		: Create the preparestatements
    // INPUT PARAMETERS :
    //nBrowseMode: ResultSet cursor type
    // OUTPUT PARAMETERS: none, otherwise a exception is throw
    
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        
        String sQuery;//store the query statement
        String[] saArrayValue;//Array of Strings argument
        Vector vQueryArgument;//Argument block
        
        //check argument blocks number and queries number is the same
        if(vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L,
            "Arguments blocks and number queries do not match");
        
        if(!openConnections()) throw new SQLException(strError);//open autonomous connections
        
        //inizialize the PreparedStatement prepared statements
        //A preparedStatement is prepare in order to be used more than one time. The statement is prepare but not execute
        
        //The sql query
        sQuery =
        "SELECT COUNT ( * ) AS CONTADOR " +
        "   FROM CENMAN_EM_PLANT_COMPRENDIDAS " +
        "   WHERE " +
        "   ( ID_PLANTILLA IN ( ? ) ) OR " +
        "   ( ID_PLANT_COMP IN ( ? ) )";
        //Check if the idioma query table replace is necessary
        sQuery = CENMAN_EM_verify_template_comprendidas_query.replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
        
        
        vQueryArgument    = (Vector) vArguments.get(0);//Retrieve the argument block
        if( vQueryArgument.size() != 2) //Is the number of arguments different?
            throw new GcqsQuerySystemException(1L,
            "Invalid number of arguments");
        boolean bArrayExpected = false;
        // A wrong element type shows up here as a ClassCastException. Both slots expect arrays, so
        // the flag is already true at each cast and the error reported is code 11.
        try {//Catch a class cast exception because divide strings argument and string arrays has the same type
            
            
            PatternTemplateSQL ptSQL = new PatternTemplateSQL(sQuery);
            
            // 1
            bArrayExpected = true;
            
            // An empty array is refused with code 19 before it reaches the template, so each IN
            // list always gets at least one value.
            saArrayValue = ((String[])(String[])vQueryArgument.get(0));//Retrieve argument array
            if(saArrayValue.length == 0) {
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            }
            // Block element 0 fills template argument 0 and element 1 fills argument 1, so
            // swapping them in the block swaps which column each list filters.
            ptSQL.setArgumentArray(0,(String[])(((String[])vQueryArgument.get(0))),1);
            
            // 2
            bArrayExpected = true;
            
            saArrayValue = ((String[])(String[])vQueryArgument.get(1));//Retrieve argument array
            if(saArrayValue.length == 0) {
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            }
            ptSQL.setArgumentArray(1,(String[])(((String[])vQueryArgument.get(1))),1);
            
            //new PreparedStatement with arrays
            try {
                // A NotEnoughArgumentsException from the template is turned into an SQLException,
                // so execute reports it with code -1.
                if(ps != null) ps.close();
                ps = conndbcenman.prepareStatement(ptSQL.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
                ps.setMaxRows(0);
            } catch(NotEnoughArgumentsException neaex) {
                throw new SQLException(neaex.toString());
            }
            
            
        } catch (ClassCastException ex) {
            throw new GcqsQuerySystemException(bArrayExpected ?
            11L :
            12L,
            (bArrayExpected ? "An array value" : "A primitive value" ) +
            " was expected");
        }
        
    }
    
    //Static
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
      // An empty pattern returns the input unchanged. Without this check, indexOf would match at
      // every index and the loop would never end.
      if (aOldPattern.equals("")) {
        return aInput;
      }
      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;
      
      // Every non-overlapping match is replaced from left to right, and the inserted text is not
      // rescanned. For example, ("A LAN_i18N B LAN_i18N", "LAN_i18N", "ES") gives "A ES B ES".
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
        result.append(aInput.substring(startIdx, idxOld));
        result.append(aNewPattern);
        // With an 8-character pattern found at index 2, the next search starts at index 10.
        startIdx = idxOld + aOldPattern.length();
      }
      
      result.append(aInput.substring(startIdx));
      return result.toString();
    }
    
    
    
    //METHOD 		: openConnections()
    // GOAL   		: Internal method to get a connection from defaul pool manager or to use the set as parameter
    // INPUT PARAMETERS : None
    // OUTPUT PARAMETERS: bOk -> Flag to indicates if the method ended correctly
    
    private boolean openConnections()
    {
        boolean bOk = true;//suppose all things are ok
        strError = new String();//Cleanup the error string
        
        
        // A connection given through setConnection is used as it is and is never taken from the
        // pool.
        if(bSetConnection) return true;//There are connection assigned although autonomous connections are not
        
        //1- Open the connection
        try {
            // A pooled connection that is already held is reused rather than fetched again.
            if(conndbcenman == null )
                conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_verify_template_comprendidas_query");
        } catch (Exception excp) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
            
        }
        
        
        return bOk;
    }//openConnections()
    
    //METHOD 		: closeConnections()
    // GOAL   		: Internal method to close a connection from defaul pool manager
    // INPUT PARAMETERS : None
    // OUTPUT PARAMETERS: bOk -> Flag to indicates if the method ended correctly
    
    private boolean closeConnections()
    {
        boolean bOk = true;//suppose all things are ok
        strError = new String();//Cleanup the error string
        
        
        if(bSetConnection) return true;//There are connection pass from other Class
        
        //1- Close the connection
        try {
            if(conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_verify_template_comprendidas_query", conndbcenman);
        } catch (Exception excp) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
        }
        // Cleared even when freeing failed, so the next openConnections fetches a new connection.
        conndbcenman=null;
        
        return bOk;
        
    }//closeConnections()
    
    
    //METHOD 		: executeQuerys
    // GOAL   		: Execute the querys
    // INPUT PARAMETERS : None
    // OUTPUT PARAMETERS : bOk -> Flag to indicates if the method ended correctly
    
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            
            Vector vResultSetAux = new Vector(1);
            
            //declare and init a vector to hold the query resultset
            //It's necesary to add the query name and its associated ResultSet
            Vector vResultSetQuery2 = new Vector(2);//Create a helper vector to hold resultset
            vResultSetQuery2.add(0,"CENMAN_EM_VERIFY_TEMPLATE_COMPRENDIDAS_QUERY");//Store the name of the query wich generates the resultset
            
            // The ResultSet stays open and tied to ps. It is closed only through closeStatements.
            vResultSetQuery2.add(1,ps.executeQuery());//Run the query
            vResultSetAux.add(0,vResultSetQuery2);//Set a query resultset in the global vector
            //Set the global vector with the ResultSet for futures references in the class
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L,sqlex.toString());
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L,ex.toString());
        }
    }//executeQuerys
    
}//class
