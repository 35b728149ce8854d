package com.cydenex.ocen.bdi.bdm.qs;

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
 * Runs one fixed query against the "dbcenbdi" pool and stores its ResultSet under the name
 * "CENBDM_CONSULTA_INTERFASE_CAMPOS". The arguments must be one block that holds one non-empty
 * String array.
 */
public class CENBDM_CONSULTA_INTERFASE_CAMPOS implements IExecutorMethod
{
    private String 		strError;

    // For diagnosis
    private String 		strMethodName;
    private Vector 		vArguments;

    private Vector 		vResultSet;
 
    /**
     * True once the caller supplies a connection through setConnection. From then on
     * openConnections and closeConnections never take from or return to the pool, so that
     * connection stays the caller's to close.
     */
    private boolean		bSetConnection;

    private PreparedStatement 	ps;
 
    private Pool  	 	refPool;
    private Connection 		conndbcenbdi;
  

    /** 
     * Creates a new instance of the CENBDM_CONSULTA_INTERFASE_CAMPOS class 
     */
    public CENBDM_CONSULTA_INTERFASE_CAMPOS()
    {
    	strError 		= null;
        strMethodName 		= null;
        vArguments 		= null;
        vResultSet 		= null;
    	bSetConnection 		= false;
        ps 			= null;
        refPool 		= Pool.getInstance();
        conndbcenbdi 		= null;
    }




    /**
     * Initialize the INSTANCE ARGUMENTS
     */
    public void init(String Method, Vector Arguments, long    UserId, String  UserName, long    ProfileId, String  Language, String  Country)
    {
        strMethodName = Method;
        vArguments 		= Arguments;
    }

    /**
     * Sets the required database connections for the operation run
     * @param conndbcenbdi a database connection to DBCENBDI 
     */
    public void setConnection(Connection conndbcenbdi)
    {
    	if (conndbcenbdi!=null) {
    		// Returns any connection taken earlier from the pool before it is replaced. A null
    		// argument changes nothing.
    		closeConnections();

            	this.conndbcenbdi = conndbcenbdi;
        	bSetConnection = true;
    	}

    }

    
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);

    	// Always a single element holding 0.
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
      	// Only the exact, case-sensitive query name is accepted, and anything else raises code 13.
      	// Call this after a successful execute, because vResultSet is null until then.
      	if( QueryName.equals("CENBDM_CONSULTA_INTERFASE_CAMPOS") ){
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
     * @param BrowseMode the requested browse mode.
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
	    // Rethrown unchanged so the argument codes raised in prepare are not replaced by -1.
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
     * @param BrowseMode the requested browse mode.
     * @exception GcqsQuerySystemException on errors notified by the JDBC driver.
     */
    public boolean execute(String Method, Vector Arguments, int BrowseMode) throws GcqsQuerySystemException
    {
        try
        {   closeStatements();
            strMethodName 	= Method;
            vArguments 		= Arguments;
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

        // Cleared even when close failed, so a later call does not close the same statement again.
        ps = null;

        // Because of the short-circuit, the pooled connection is released only when the statement
        // closed without error. strError then holds the message of whichever step failed.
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

	// QUERY #0: CENBDM_CONSULTA_INTERFASE_CAMPOS

	/** Getting the query arguments **/
	Vector vQueryArgument = (Vector)(vArguments.get(0));
	// The block must hold exactly one element, the String array for the IN list. The connection is
	// already held when this check fails.
	if( vQueryArgument.size() != 1 )
	    throw new GcqsQuerySystemException(1,"Invalid number of arguments");

	boolean expectingArrayPrm = false;
        try
	{
		// Rows come back grouped by ID_DATO and, within each ID_DATO, in ORDEN order.
		PatternTemplateSQL queryText =
		    new PatternTemplateSQL("SELECT CENBDT_INTERF_LISTA_DATOS.ID_DATO AS ID_DATO," +
					   "                     CENBDT_INTERF_LISTA_DATOS.ORDEN AS ORDEN," +
					   "                     CENBDT_INTERF_LISTA_DATOS.DATO AS DATO," +
					   "                     CENBDT_INTERF_LISTA_DATOS.DATOS_ASOCIADOS AS DATOS_ASOCIADOS" +
					   "               FROM CENBDT_INTERF_LISTA_DATOS        WHERE  CENBDT_INTERF_LISTA_DATOS.ID_DATO IN ( ? )" +
					   "            ORDER BY CENBDT_INTERF_LISTA_DATOS.ID_DATO ASC, CENBDT_INTERF_LISTA_DATOS.ORDEN ASC");
	
	    	// Filling the condition
		expectingArrayPrm = true;

		// Check for empty array
		if(((String[])vQueryArgument.get(0)).length == 0)
		    throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
												       
		queryText.setArgumentArray(0,
					   (String[])vQueryArgument.get(0),
					   1);
						    
	
		try{
		    ps = conndbcenbdi.prepareStatement(queryText.getCompleteForm(), BrowseMode, ResultSet.CONCUR_READ_ONLY);
		    // Zero means no row limit in JDBC.
		    ps.setMaxRows(0);
		}catch(NotEnoughArgumentsException e){
		    // Converted so that execute reports template errors as code -1, the same as driver
		    // errors.
		    throw new SQLException(e.toString());
		}


	}catch(ClassCastException e){
	    // Reports code 11 for any cast failure after the flag is set, such as a first element that
	    // is not a String[].
	    throw new GcqsQuerySystemException(expectingArrayPrm?11:12,
					       (expectingArrayPrm?"An array value":"A primitive value") + " was expected");
	}

    }


    //======================================================================
    private boolean openConnections()
    {
    	boolean bOk=true;  

        strError = new String();	

  	if (!bSetConnection) { 
  
      	   try{
               // A pooled connection still held from an earlier call is reused instead of taking
               // another.
               if( conndbcenbdi == null )
                  conndbcenbdi =   refPool.getConnection("dbcenbdi","CENBDM_CONSULTA_INTERFASE_CAMPOS");
            }
          catch(Exception e){
            // Any pool failure becomes false plus a message, which prepare turns into an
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
  
        strError = new String();	

    	if (!bSetConnection) {    
      	   try{
               if( conndbcenbdi != null )
                  refPool.freeConnection("dbcenbdi","CENBDM_CONSULTA_INTERFASE_CAMPOS",conndbcenbdi);
            }
          catch(Exception e){
            strError = strError + "Msg=" + e.getMessage() + "\r\n";
            bOk = false;
          }
  
   
          // Cleared even if freeConnection failed, so the release is not retried.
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

	    // QUERY #0: CENBDM_CONSULTA_INTERFASE_CAMPOS
	    Vector vResultSetQuery = new Vector(2);
	    vResultSetQuery.add(0,"CENBDM_CONSULTA_INTERFASE_CAMPOS");
	    // In JDBC, closing ps in closeStatements also closes this ResultSet, so it must be read
	    // before the next execute with new arguments.
	    vResultSetQuery.add(1,ps.executeQuery()); 
	    vResultSetAux.add(0,vResultSetQuery);

	    // Setting the new value
	    vResultSet = vResultSetAux;
	    return true;
	}
        catch(SQLException e){
	    throw new GcqsQuerySystemException(-1,e.toString());
        }
	catch(Exception e){
	    // Failures that are not SQLExceptions are reported with code -2.
	    throw new GcqsQuerySystemException(-2,e.toString());
	}
    }   

}

//////////////////////////////////////////////////////////////////////
//////////////////////////////////////////////////////////////////////
//								    //
//    END OF THE CENBDM_CONSULTA_INTERFASE_CAMPOS OPERATION CODE.   //
//								    //
//////////////////////////////////////////////////////////////////////
//////////////////////////////////////////////////////////////////////
