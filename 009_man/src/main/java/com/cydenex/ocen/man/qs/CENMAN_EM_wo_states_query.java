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
 * Returns COD and DES from the rows of CENBDT_TABLA with IDTAB 'M0R', keeping rows whose
 * COD_IDIOMA is null or equals the user's language. The result is published as
 * CENMAN_EM_WO_STATES_QUERY, and the single argument block must be empty.
 */
public class CENMAN_EM_wo_states_query implements IExecutorMethod {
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
        // strLanguage must not be null, or the conversion below throws a NullPointerException.
        strMethodName = strMethod;
        //Quotes are doubled because the language is placed inside an SQL literal
        strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
        vArguments    = vArgumentValues;
    }
    
    
    
    
    //METHOD 		: setConnection
    // GOAL   		: Set connections for the different querys
    // INPUT PARAMETERS : conn
    //conn			: Connection assigment
    //1- Query uses idioma table
    // OUTPUT PARAMETERS: none
    
    public void setConnection(Connection conn) {
        // A null connection leaves things as they are. Otherwise the pooled connection is returned
        // before the caller's connection takes over, and that one is never freed here.
        if (conn!=null) {
            closeConnections();
            conndbcenman=conn;
            bSetConnection = true;
        }
    }
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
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
        // The name is compared exactly, case included. An unknown name gives code 13, and calling
        // before any execute throws a NullPointerException.
        if (strQueryName.equals("CENMAN_EM_WO_STATES_QUERY"))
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
            // The old statement and its ResultSet are closed and the pooled connection released
            // before the new arguments replace the old ones.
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
            if(ps != null ) ps.close();//Yes
        } catch (SQLException sqlex) {
            strError += "Msg="        + sqlex.getMessage()   + ", " + //set the error message
            "Error code=" + sqlex.getErrorCode() + ", " +
            "State="      + sqlex.getSQLState()  + "\r\n";
            bError = true;//set error flag
        }
        // Reset even when close failed, so a second call skips the close.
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
        
        //check argument blocks number and queries number is the same
        if(vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L,
            "Arguments blocks and number queries do not match");
        
        if(!openConnections()) throw new SQLException(strError);//open autonomous connections
        
        //inizialize the PreparedStatement prepared statements
        //A preparedStatement is prepare in order to be used more than one time. The statement is prepare but not execute
        
        //The sql query
        sQuery =
        "SELECT COD as CODIGO, DES as DESCRIPCION FROM CENBDT_TABLA WHERE IDTAB = 'M0R' AND (COD_IDIOMA IS NULL OR COD_IDIOMA = 'LAN_i18N')";
        //Check if the idioma query table replace is necessary
        sQuery = CENMAN_EM_wo_states_query.replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
        // nBrowseMode becomes the JDBC result set type and must be a ResultSet.TYPE_ constant. The
        // cursor is always read-only.
        ps= conndbcenman.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        // With 0, JDBC applies no row limit, which matches the 0 reported by
        // getMaxNumberOfRecords.
        ps.setMaxRows(0);
        
    }
    
    //Static
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
      // An empty pattern returns the input unchanged, because indexOf of an empty string would
      // match at every position and never stop.
      if (aOldPattern.equals("")) {
        return aInput;
      }
      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;
      
      // Replacement runs from left to right over non-overlapping matches and never rescans the
      // inserted text. For example, "X LAN_i18N" with "EN" gives "X EN".
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
        result.append(aInput.substring(startIdx, idxOld));
        result.append(aNewPattern);
        // A match at index 5 with the 8-character pattern moves the search to index 13.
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
        
        
        if(bSetConnection) return true;//There are connection assigned although autonomous connections are not
        
        //1- Open the connection
        try {
            if(conndbcenman == null )
                conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_wo_states_query");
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
            if(conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_wo_states_query", conndbcenman);
        } catch (Exception excp) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
        }
        // Reset even after a failed free, so openConnections fetches a fresh connection.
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
            Vector vQueryArgument;//Argument block
            
            //declare and init a vector to hold the query resultset
            //It's necesary to add the query name and its associated ResultSet
            vQueryArgument    = (Vector) vArguments.get(0);//Retrieve the argument execute
            // The query has no placeholders, so the block must be present but empty. Any element
            // gives code 1.
            if( vQueryArgument.size() != 0) //Is the number of arguments different?
                throw new GcqsQuerySystemException(1L,
                "Invalid number of arguments");
            Vector vResultSetQuery2 = new Vector(2);//Create a helper vector to hold resultset
            vResultSetQuery2.add(0,"CENMAN_EM_WO_STATES_QUERY");//Store the name of the query wich generates the resultset
            
            vResultSetQuery2.add(1,ps.executeQuery());//Run the query
            vResultSetAux.add(0,vResultSetQuery2);//Set a query resultset in the global vector
            //Set the global vector with the ResultSet for futures references in the class
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L,sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L,ex.toString());
        }
    }//executeQuerys
    
}//class
