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
 * Counts the rows of CENMAN_EM_OT_PR_TANTO_ALZADO for one ID_OT and publishes the ResultSet as
 * CENMAN_EM_WO_CHECK_PREVISTOS_TANTO_ALZADO, a name that differs from the class name. The single
 * argument block must hold exactly one numeric String.
 */
public class CENMAN_EM_wo_previstos_tanto_alzado implements IExecutorMethod {
    private String strError		= null;
    private String strMethodName 	= null;
    private Vector vArguments		= null;
    private Vector vResultSet		= null;
    private boolean bSetConnection	= false;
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
        // Language and user data play no part in this query.
        vArguments    = vArgumentValues;
    }
    
    
    
    
    //METHOD 		: setConnection
    // GOAL   		: Set connections for the different querys
    // INPUT PARAMETERS : conn
    //conn			: Connection assigment
    
    
    // OUTPUT PARAMETERS: none
    
    public void setConnection(Connection conn) {
        // A null connection is ignored. Otherwise any pooled connection is returned first, and the
        // passed one then belongs to the caller and is never freed here.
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
        // Callers must ask for CENMAN_EM_WO_CHECK_PREVISTOS_TANTO_ALZADO. Asking with the class
        // name gives code 13, and calling before a successful execute throws a
        // NullPointerException.
        if (strQueryName.equals("CENMAN_EM_WO_CHECK_PREVISTOS_TANTO_ALZADO"))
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
        // Exceptions from the query system keep their code, while an SQLException becomes code -1.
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
            // The previous statement is closed and the pooled connection released before the new
            // arguments are stored. A failure here stops the run with code -1.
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
            // Under JDBC, this also closes the ResultSet handed out by the previous execute.
            if(ps != null ) ps.close();//Yes
        } catch (SQLException sqlex) {
            strError += "Msg="        + sqlex.getMessage()   + ", " + //set the error message
            "Error code=" + sqlex.getErrorCode() + ", " +
            "State="      + sqlex.getSQLState()  + "\r\n";
            bError = true;//set error flag
        }
        // Cleared even if close failed, so the statement is never closed twice.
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
        
        //check argument blocks number and queries number is the same
        if(vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L,
            "Arguments blocks and number queries do not match");
        
        if(!openConnections()) throw new SQLException(strError);//open autonomous connections
        
        //inizialize the PreparedStatement prepared statements
        //A preparedStatement is prepare in order to be used more than one time. The statement is prepare but not execute
        
        //The sql query
        
        
        
        ps= conndbcenman.prepareStatement
            ("SELECT   \tCOUNT ( * ) AS HAY_PREVISTOS"+
            "   FROM   \tCENMAN_EM_OT_PR_TANTO_ALZADO"+
            "   WHERE   \t"+
            "CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = ?"+
            ""
            ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        ps.setMaxRows(0);
        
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
                conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_wo_previstos_tanto_alzado");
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
        
        
        // A caller-supplied connection is neither freed nor cleared.
        if(bSetConnection) return true;//There are connection pass from other Class
        
        //1- Close the connection
        try {
            if(conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_wo_previstos_tanto_alzado", conndbcenman);
        } catch (Exception excp) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
        }
        // Cleared even if freeing failed, so the next openConnections takes a new pooled
        // connection.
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
            // The argument count is checked here, after prepare has already taken the connection
            // and prepared the statement. Both stay held until closeStatements.
            if( vQueryArgument.size() != 1) //Is the number of arguments different?
                throw new GcqsQuerySystemException(1L,
                "Invalid number of arguments");
            // The String is parsed as a double and then truncated, so "42.9" binds 42 and "1e3"
            // binds 1000. Values beyond 2^53 lose precision, and values beyond Long.MAX_VALUE
            // become Long.MAX_VALUE. Non-numeric text or a non-String element raises an exception
            // that is mapped to code -2.
            ps.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
            Vector vResultSetQuery3 = new Vector(2);//Create a helper vector to hold resultset
            vResultSetQuery3.add(0,"CENMAN_EM_WO_CHECK_PREVISTOS_TANTO_ALZADO");//Store the name of the query wich generates the resultset
            
            // The ResultSet stays open and bound to ps until closeStatements closes both.
            vResultSetQuery3.add(1,ps.executeQuery());//Run the query
            vResultSetAux.add(0,vResultSetQuery3);//Set a query resultset in the global vector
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
