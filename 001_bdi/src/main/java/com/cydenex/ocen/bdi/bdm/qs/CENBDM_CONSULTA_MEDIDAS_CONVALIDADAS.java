package com.cydenex.ocen.bdi.bdm.qs;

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
 * Runs one fixed query with no parameters through the "dbcenbdi" pool and stores its ResultSet
 * under "CENBDM_CONSULTA_MEDIDAS_CONVALIDADAS". The arguments must be one empty block.
 */
public class CENBDM_CONSULTA_MEDIDAS_CONVALIDADAS implements IExecutorMethod
{
    private String strError;

	// For diagnosis
	private String 	strMethodName;
	private Vector 	vArguments;

	private Vector vResultSet;
 

    /**
     * Once true, openConnections and closeConnections leave the caller-supplied connection alone
     * and never touch the pool.
     */
    private boolean		bSetConnection;


    private PreparedStatement 	ps;
 
    private Pool  	 	refPool;
    private Connection 		conndbcenbdi;
  

    /** 
     * Creates a new instance of the CENBDM_CONSULTA_MEDIDAS_CONVALIDADAS class 
     */
    public CENBDM_CONSULTA_MEDIDAS_CONVALIDADAS()
    {
    	strError 	= null;
		strMethodName 	= null;
		vArguments = null;
		vResultSet = null;
    	bSetConnection 	= false;
        ps 		= null;
        refPool = Pool.getInstance();
        conndbcenbdi = null;
    }




    /**
     * Initialize the INSTANCE ARGUMENTS
     */
    public void init(String Method, Vector Arguments, long    UserId, String  UserName, long    ProfileId, String  Language, String  Country)
    {
        strMethodName = Method;
		vArguments = Arguments;

    }

    /**
     * Sets the required database connections for the operation run
     * @param conndbcenbdi a database connection to DBCENBDI 
     */
    public void setConnection(Connection conndbcenbdi)
    {
    	if (conndbcenbdi!=null) {
    		// Releases a connection taken from the pool before the supplied one replaces it. A
    		// null argument is ignored.
    		closeConnections();

            	this.conndbcenbdi = conndbcenbdi;
        	bSetConnection = true;
    	}

    }

    
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);

    	// Always one element with the value 0.
    	vMaxNumberOfRecords.add(0,new Integer(0));

        return vMaxNumberOfRecords;
    }


    /**
     * 
     *
     * @param QueryName name of the query you want to get the <code>ResultSet</code> from.
     * @exception NameNotFoundException specified name was not found in the object's context.
     */ 
    public ResultSet getResultSet(String QueryName) 
        	throws NameNotFoundException
    {
      	// Accepts only this exact name and raises code 13 for any other. vResultSet stays null
      	// until an execute succeeds.
      	if( QueryName.equals("CENBDM_CONSULTA_MEDIDAS_CONVALIDADAS") ){
		    // Extracting the ResultSet of the query
		    return(ResultSet)((Vector)(vResultSet.get(0))).get(1);
	}
        throw new NameNotFoundException(13,QueryName);
    }

    /**
     * Executes the operation with the current instance arguments using a forward-only browse mode.
     */
    public boolean execute() 
    		throws GcqsQuerySystemException
    {
    	return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Executes the operation with the current instance arguments using the requested browse mode.
     *
     * @param BrowseMode the JDBC result set type used to prepare the statement.
     * @exception GcqsQuerySystemException on errors notified by the JDBC driver.
     */
    public boolean execute(int BrowseMode) 
    		throws GcqsQuerySystemException
    {
    	try{
	    prepare(BrowseMode);

		return executeQuerys();
	}
		catch(GcqsQuerySystemException e){
			// Rethrown as is so its code is not overwritten by -1.
			throw e;
		}
		catch(SQLException e){
			throw new GcqsQuerySystemException(-1,e.toString());
		}
    }

    /** 
     * Executes the operation with a new method name and a new set of arguments 
     * using a forward-only browse mode.
     *
     * @exception GcqsQuerySystemException on errors notified by the JDBC driver.
     */
    public boolean execute(String Method, Vector Arguments) throws GcqsQuerySystemException
    {
        return execute(Method,Arguments,ResultSet.TYPE_FORWARD_ONLY);
    }


    /** 
     * Executes the operation with a new method name and a new set of arguments 
     * using the requested browse mode.
     *
     * @param BrowseMode the JDBC result set type used to prepare the statement.
     * @exception GcqsQuerySystemException on errors notified by the JDBC driver.
     */
    public boolean execute(String Method, Vector Arguments, int BrowseMode) throws GcqsQuerySystemException
    {
	try{
	    // Frees the previous statement and pooled connection first. prepare then obtains a new
	    // connection from the pool.
	    closeStatements();
	    strMethodName = Method;
	    vArguments = Arguments;
	    prepare(BrowseMode);
	    return executeQuerys();
	} 
	catch(GcqsQuerySystemException e){ 
	    throw e; 
	}
        catch(SQLException e)
        {   throw new GcqsQuerySystemException(-1,e.toString());
        }
    }


    /** 
     * Retrieves the output querys results 
     *
     * @return a <code>Vector</code> with all querys results   
     * 
     * <code>
     * <pre>
     *   +-- vResultsQuerysSet  
     *       | 
     *        -- vQuery{0,1} 
     *       	 | 
     *       	  -- vQuery.get(0) 	= QueryName 		String 
     *       	  -- vQuery.get(1) 	= resultSet 		ResultSet 
     * </pre> 
     * </code>
     */ 
    public Vector getResults() 
    { 
    	return vResultSet; 
    }

    /** 
     * Closes all the opened statements and associated resources
     *
     * @exception SQLException error caused by the JDBC driver
     */
    public void closeStatements() 
	throws SQLException
    {   	
            strError=new String();
    	boolean Error=false;

         try{
            if( ps != null )
                ps.close();
         }
         catch(SQLException e){
             strError = strError + "Msg=" + e.getMessage() + ", Error code=" + e.getErrorCode() + ", State=" + e.getSQLState() + "\r\n";
             Error = true;
         }

        // Set to null even if close failed, so the same statement is never closed again.
        ps = null;

        // The short-circuit skips the connection release when the statement failed to close.
        // strError holds the message of the step that failed.
        if(Error || !closeConnections())
            throw new SQLException(strError);

        return;
    }

    //======================================================================
    private void prepare(int BrowseMode) 
    			throws SQLException, GcqsQuerySystemException
    {
    	// Verifying the number of arguments blocks (queries) 
    	if( vArguments.size() != 1 )
		  throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

        // Opening the required connections
    	if( !openConnections() )
        	  throw new SQLException(strError);

        // BrowseMode is passed as the JDBC result set type, and the result set is read-only. The
        // value 'BLOCK' is a fixed literal, so no parameters are bound.
        ps = conndbcenbdi.prepareStatement("SELECT DES_ATTR_VAL FROM CENBDM_MEDICIONES_ATTR_DET WHERE VALOR = 'BLOCK'",BrowseMode,ResultSet.CONCUR_READ_ONLY);
	// Zero means no row limit in JDBC.
	ps.setMaxRows(0);

    }


    //======================================================================
    private boolean openConnections()
    {
    	boolean bOk = true;

        strError=new String();

        if (!bSetConnection){
    	   try{
               // Reuses a pooled connection already held and only takes a new one when none is
               // present.
               if( conndbcenbdi == null )
                  conndbcenbdi =   refPool.getConnection("dbcenbdi","CENBDM_CONSULTA_MEDIDAS_CONVALIDADAS");
             }

    	   catch(Exception e){
               // A pool failure is returned as false, and prepare raises the message as an
               // SQLException.
               strError = strError + "Msg=" + e.getMessage() + "\r\n";
               bOk = false;
           }
         }
         return bOk;
    }
    

    
    
    //======================================================================
    private boolean closeConnections()
    {
    	boolean bOk=true;

        strError=new String();
    	if (!bSetConnection){

    	   try{
               if( conndbcenbdi != null )
                  refPool.freeConnection("dbcenbdi","CENBDM_CONSULTA_MEDIDAS_CONVALIDADAS",conndbcenbdi);
            }

          catch(Exception e){
              strError = strError + "Msg=" + e.getMessage() + "\r\n";
              bOk = false;
          }

            // Cleared even when freeConnection failed, so the release is not attempted again.
            conndbcenbdi = null;

	 }
          return bOk;
    }
    

    /** 
     * Executes all the querys belonging to the operation and catches the output querys results
     * 
     * @exception GcqsQuerySystemException on errors notified by the JDBC driver
     */ 
    private boolean executeQuerys()
         throws GcqsQuerySystemException
    {
	    try{
		// Creating and filling the output querys results vector
		Vector vResultSetAux = new Vector(1);

		// The empty-block check runs here, after prepare has already opened the connection and
		// built the statement.
		Vector vQueryArgument = (Vector)(vArguments.get(0));
		if( vQueryArgument.size() != 0 )
		    throw new GcqsQuerySystemException(1,"Invalid number of arguments");


		// QUERY #0: CENBDM_CONSULTA_MEDIDAS_CONVALIDADAS
		Vector vResultSetQuery = new Vector(2);
	  	vResultSetQuery.add(0,"CENBDM_CONSULTA_MEDIDAS_CONVALIDADAS");
	  	// Closing ps in closeStatements closes this ResultSet under JDBC.
	  	vResultSetQuery.add(1,ps.executeQuery()); 
		vResultSetAux.add(0,vResultSetQuery);

		// Setting the new value
		vResultSet = vResultSetAux;
		return true;
	    }
	    
            catch(SQLException e){
	    throw new GcqsQuerySystemException(-1,e.toString());
            }
	    catch(GcqsQuerySystemException e){
		throw e;
	    }
	    catch(Exception e){
		throw new GcqsQuerySystemException(-2,e.toString());
	    }
    }   

}

//////////////////////////////////////////////////////////////////////
//////////////////////////////////////////////////////////////////////
//								    //
//    END OF THE CENBDM_CONSULTA_MEDIDAS_CONVALIDADAS OPERATION CODE.   //
//								    //
//////////////////////////////////////////////////////////////////////
//////////////////////////////////////////////////////////////////////
