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
 * Runs one fixed query on the CENBDM_V_MEDIDAS view through the "dbcenbdi" pool and stores its
 * ResultSet under "CENBDM_CONSULTA_MEDIDAS". The arguments must be one block that holds one
 * non-empty String array of COD_MEDIDA values.
 */
public class CENBDM_CONSULTA_MEDIDAS implements IExecutorMethod
{
    private String 		strError;

    // For diagnosis
    private String 		strMethodName;
    private Vector 		vArguments;

    private Vector 		vResultSet;
 
    /**
     * Set by setConnection. While true, the pool is never used and the supplied connection is
     * neither freed nor cleared by closeConnections.
     */
    private boolean		bSetConnection;

    private PreparedStatement 	ps;
 
    private Pool  	 	refPool;
    private Connection 		conndbcenbdi;
  

    /** 
     * Creates a new instance of the CENBDM_CONSULTA_MEDIDAS class 
     */
    public CENBDM_CONSULTA_MEDIDAS()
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
    		// Frees any connection previously taken from the pool before replacing it. A null
    		// argument leaves the current state as it is.
    		closeConnections();

            	this.conndbcenbdi = conndbcenbdi;
        	bSetConnection = true;
    	}

    }

    
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);

    	// The returned vector always has exactly one element, 0.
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
      	// The name must match exactly, otherwise code 13 is raised. vResultSet is null until a
      	// successful execute, so this must follow one.
      	if( QueryName.equals("CENBDM_CONSULTA_MEDIDAS") ){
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
	    // Kept separate from the SQLException branch so its own error code survives.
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

        // Set to null regardless of the outcome of close, so a statement is never closed twice.
        ps = null;

        // When the statement fails to close, the short-circuit skips closeConnections and the
        // pooled connection is not released. Otherwise strError is reset by closeConnections and
        // describes only the release.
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

	// QUERY #0: CENBDM_CONSULTA_MEDIDAS

	/** Getting the query arguments **/
	Vector vQueryArgument = (Vector)(vArguments.get(0));
	// Exactly one element is expected. This check runs after openConnections, so the connection is
	// already held if it fails.
	if( vQueryArgument.size() != 1 )
	    throw new GcqsQuerySystemException(1,"Invalid number of arguments");

	boolean expectingArrayPrm = false;
        try
	{	    
		// The query has no ORDER BY, so row order is left to the database.
		PatternTemplateSQL queryText =
		    new PatternTemplateSQL("SELECT COD_MEDIDA ,    DES_MEDIDA ,    COD_UBICACION ,   \t DES_UBICACION ,   \t COD_PARAM ,   \t DES_PARAM ,   \t COD_TIPO_VALOR ,   \t DES_TIPO_VALOR ,   \t COD_ORIGEN ,   \t DES_ORIGEN ,   \t COD_PERIODO ,   \t DES_PERIODO ,   \t COD_EQMED_ACT ,   \t DES_EQMED_ACT ,   \t COD_UNIDAD ,   \t ARV_UNIDAD ,   \t DES_UNIDAD ,   \t F_MODIFICABLE ,   \t F_PROTEGIDA ,   \t TIENE_MEDICIONES ,   \t COD_TIPO_MEDIDA ,   \t DES_TIPO_MEDIDA ,   \t GESTION_CALENDARIO ,   \t FECHA_VALOR ,   \t VALOR ,   \t COD_TIPO_ENUM ,   \t MINIMO_MED ,   \t MAXIMO_MED ,   \t F_GUARDA_VALOR ,   \t F_GUARDA_MAXMIN ,   \t V_MIN_CONTADOR ,   \t V_MAX_CONTADOR ,   \t F_INDEX_ANT ,   \t F_INDEX_POST ,   \t COD_PART_AGR" +
					   "    FROM CENBDM_V_MEDIDAS    WHERE COD_MEDIDA IN ( ? )");
	
	    	// Filling the condition
		expectingArrayPrm = true;

		// Check for empty array
		if(((String[])vQueryArgument.get(0)).length == 0)
		    throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
												       
		queryText.setArgumentArray(0,
					   (String[])vQueryArgument.get(0),
					   0);
						    
	
		try{
		    ps = conndbcenbdi.prepareStatement(queryText.getCompleteForm(), BrowseMode, ResultSet.CONCUR_READ_ONLY);
		    // In JDBC a maximum of 0 rows means no limit.
		    ps.setMaxRows(0);
		}catch(NotEnoughArgumentsException e){
		    // Template errors surface as SQLException so that execute maps them to code -1.
		    throw new SQLException(e.toString());
		}


	}catch(ClassCastException e){
	    // Once expectingArrayPrm is true, a first element that is not a String[] is reported as
	    // code 11 "An array value was expected".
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
               // Only fetches when no pooled connection is held yet. Repeated calls reuse the one
               // already taken.
               if( conndbcenbdi == null )
                  conndbcenbdi =   refPool.getConnection("dbcenbdi","CENBDM_CONSULTA_MEDIDAS");
            }
          catch(Exception e){
            // Any exception from the pool is turned into false with its message. The caller raises
            // it as an SQLException.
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
                  refPool.freeConnection("dbcenbdi","CENBDM_CONSULTA_MEDIDAS",conndbcenbdi);
            }
          catch(Exception e){
            strError = strError + "Msg=" + e.getMessage() + "\r\n";
            bOk = false;
          }
  
   
          // Always cleared for pooled connections, even after a failed release, so no retry
          // happens.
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

	    // QUERY #0: CENBDM_CONSULTA_MEDIDAS
	    Vector vResultSetQuery = new Vector(2);
	    vResultSetQuery.add(0,"CENBDM_CONSULTA_MEDIDAS");
	    // The ResultSet belongs to ps. Closing ps in closeStatements closes it under JDBC.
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
	    // Covers anything other than SQLException and reports it as code -2.
	    throw new GcqsQuerySystemException(-2,e.toString());
	}
    }   

}

//////////////////////////////////////////////////////////////////////
//////////////////////////////////////////////////////////////////////
//								    //
//    END OF THE CENBDM_CONSULTA_MEDIDAS OPERATION CODE.   //
//								    //
//////////////////////////////////////////////////////////////////////
//////////////////////////////////////////////////////////////////////
