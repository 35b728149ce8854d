package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**<P> <b>Objetivo:</b>  Traductora QS <p>
*/

@SuppressWarnings({"unchecked","deprecation"})
public class CENBDI_BDI_ADM_TABLAS_DE_MODULO  implements IExecutorMethod
{


    //**********************************************************************
    //*****************     METHODS IMPLEMENTATION      ********************
    //**********************************************************************
	private String strError = null;
	private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet   = null;	//Result Set. Vector containing 'k' elements. One element for each query.
										//Each element contain a vector with 2 elements. 
    									//The first one is a String with the name of the query
    									//The second element is the ResultSet of the query
	private boolean bSetConnection = false; 
	// Upper-cased language code that prepare splices into the query text. It is null until init
	// runs.
	private String strLanguageUser = null;
    
	private PreparedStatement ps0 = null;
	
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
	
	
	/**
	 * Constructor of CENBDI_BDI_ADM_TABLAS_DE_MODULO
	 */
    public CENBDI_BDI_ADM_TABLAS_DE_MODULO ()
	{
	}


    //**************************************************************************
    //* Description: Init the class.
	//* 			 Stores the method name, the user language and the list of arguments blocks
    //***************************************************************************
    /**
     * Inits the class
     * @param	strMethod    			Method to execute
     * @param	vArgumentValues			Method Arguments
     * @param	lUserId					Id. user connected
     * @param	strUserName				Name user connected
     * @param	lProfileId				Profile id
     */
    public void init(String strMethod,Vector vArgumentValues, long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry){
		
    	strMethodName = strMethod;
    	// strLanguage must not be null. For example, "es" becomes "ES", giving
    	// CENBDT_TRASLATE_TEXT (DESCRIPCION,'ES') in the query.
    	strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;	
	}


    //**************************************************************************
    //* Sets an external connection, freeing the pooled one if any
    //* @param conn user connection    	   
    //**************************************************************************    	   
	public void setConnection(Connection conn)
	{
		// A null connection is ignored. Otherwise the pooled connection is returned first, and the
		// pool is never used again for this object. The caller owns closing conn.
		if (conn!=null){
			this.closeConnections();
			this.conndbcenbdi = conn;
			this.bSetConnection = true;
		}
	}

    //**************************************************************************
    /**
     * Returns the max number of records of each query. 
**/
    //**************************************************************************
    public Vector getMaxNumberOfRecords()
    {
		// One entry for the single query. 0 matches setMaxRows(0), meaning no row limit.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));

		return vMaxNumberOfRecords;
    }

    //**************************************************************************
    //* getResultSet
    //* Search for a ResultSet and returns it
    //* If the ResultSet doesn't exists throws an exception
    //*
    //*****************************************************************************
    /**
     * If the query exists on the method definition returns the ResultSet
     * @param strQueryName      Query Name
     * @return 					ResultSet
     * @throws 					NameNotFoundException
    **/
    public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException
	{
		// Valid only after a successful execute, because vResultSet is null before then. The match
		// is case-sensitive against the name stored in executeQuerys.
		if(strQueryName.equals("CENBDI_BDI_ADM_TABLAS_DE_MODULO"))
		{
			return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
		}
		else
		{
			throw new NameNotFoundException(13L,strQueryName);
		}
	}


     //**************************************************************************
    //* execute
    //* Executes the method using TYPE_FORWARD_ONLY and CONCUR_READ_ONLY parameters
    //*
    //*****************************************************************************
    /**
     * Sets the Servers ResultSet to TYPE_FORWARD_ONLY and 
     * CONCUR_READ_ONLY parameters
     * @return         True = success
    **/
    public boolean execute()
    throws GcqsQuerySystemException
    {
    	return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    //**************************************************************************
    //* execute
    //* Allocates the resources to execute the method, 
    //* executes the method, allocates the ResultSet object and fills it with data
    //* nBrowseMode :Type of DataServer ResultSet
    //*				Valid values:TYPE_FORWARD_ONLY, 
    //*							 TYPE_SCROLL_INSENSITIVE, 
    //*							 TYPE_SCROLL_SENSITIVE
    //*****************************************************************************
    /**
     * Sets the DataServer ResultSet 
     * @param nBrowseMode       ResultSet mode(FORWARD, SENSITIVE, INSENSITIVE)
     * @return         True = success
    **/
    public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException
    {
		// Like the three-argument form, this first closes resources from an earlier run. prepare
		// then takes a connection and reassigns ps0.
		try
		{
	    	//Free previous execution resources
			this.closeStatements();

	    	//Allocates the resources
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
    }


	//*******************************************************************************************
	/**
     * Sets the Servers ResultSet to TYPE_FORWARD_ONLY and 
     * CONCUR_READ_ONLY parameters
     * @param strMethod		Query name
     * @param vArgumentsParam    Vector with the arguments of the method
     * @return         		True = success
	**/
	//*******************************************************************************************
    public boolean execute(String strMethod,Vector vArgumentsParam)
    throws GcqsQuerySystemException
    {
    	return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }


    //**************************************************************************
    //* execute
    //* Executes the method, allocates the ResultSet object and fills it with data on database
    //* nBrowseMode :Type of DataServer ResultSet
    //*				Valid values:TYPE_FORWARD_ONLY, 
    //*							 TYPE_SCROLL_INSENSITIVE, 
    //*							 TYPE_SCROLL_SENSITIVE
    //*****************************************************************************
    /**
     * Executes the query
     * @param strMethod			Query Name
     * @param vArgumentsParam   Vector with the arguments of the query
     * @param nBrowseMode       ResultSet mode(FORWARD, SENSITIVE, INSENSITIVE)
     * @return          		True = success
     * @throw					GcqsQuerySystemException
    **/
    public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)
    throws GcqsQuerySystemException
    {
		// Closing first also closes the previous ResultSet and returns a pooled connection, which
		// prepare takes anew. A close failure stops the run before the new arguments are stored.
		try
		{
	    	//Free previous execution resources
			this.closeStatements();
	    	
			strMethodName = strMethod;
	
	        vArguments = vArgumentsParam;	
	
	    	//Allocates the resources
			this.prepare(nBrowseMode);
			
	    	//Executes the method
			return this.executeQuerys(); 
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
    }

    //**************************************************************************
    //* if the method execution is successful, you can get all
    //* resulst sets with this method
    //*
    //*****************************************************************************
    /**
     * Returns the Vector of execution 
     * @param None
     * @return          vResultSet of the execution (class.getResults[posQuery][0] is the Query name, 
     * 								class.getResults[posQuery][1] is the Query ResultSet)
    **/
    public Vector getResults()
    {
    	// Returns the live vector, which is null before the first successful run. Its ResultSet
    	// closes with ps0.
    	return vResultSet;
    }
    

	//*******************************************************************************************
	/**
	 * Closes database statements 
	 * @param None
	 * @return 	No
	**/
	//*******************************************************************************************
	public void closeStatements() throws SQLException
	{
		this.strError = new String();
		boolean bError = false;
			
		// Cierre de ps0 
		try{
			if(ps0!=null) ps0.close();
		}
		catch (SQLException sqlex){
			this.strError += 	"Msg=" + sqlex.getMessage()+ ", "+
								"Error code=" + sqlex.getErrorCode()+ ", "+
								"State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even if close failed, so a later call never retries the same statement.
		this.ps0 = null;

        // If the close failed, the short-circuit skips closeConnections and a pooled connection
        // stays held.
        if(bError || !this.closeConnections())
	    	throw new SQLException(this.strError);

	}

	//*******************************************************************************************
	/*Internal methods*/
    //**************************************************************************
	/*    private void prepare(int nBrowseMode)
	*
    * Prepares the query, call the private method openConnections and  creates the PreparedStatement
	*/
    //*****************************************************************************
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{

		String sQuery = null;

	    //Check the number of argument blocks
		if(vArguments.size() != 1)
		{
			// One query, so exactly one argument block. Any other count, including an empty
			// vector, raises code 6 before a connection is taken.
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		}
	
		// Pool errors arrive only as text in strError. execute maps the rethrown exception to code
		// -1.
		if(!this.openConnections())
       	throw new SQLException(strError);

		// Returns the tables whose owning module equals the single bound argument, ordered by
		// IDTAB. The quoted LAN_i18N marker is text, not a bind parameter.
		sQuery = "SELECT IDTAB,NOMBRE_TABLA, CENBDT_TRASLATE_TEXT (DESCRIPCION,'LAN_i18N')AS DESCRIPCION ,OPTIMIST_LOCK, NOMBRE_OBJETO FROM CENBDT_TABLA_DESCRIPTOR WHERE MODULO_PROPIETARIO = ? ORDER BY IDTAB";

		sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);


		//Creates the PreparedStatement for the query
		ps0 = conndbcenbdi.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		//Sets the maximum number of rows to retrieve
		ps0.setMaxRows(0);
	}
    
	  // Replaces every non-overlapping occurrence left to right, and inserted text is not
	  // rescanned. Example: ("a X b X", "X", "ES") gives "a ES b ES".
	  public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern){
	      // An empty pattern must return early: indexOf("") matches at startIdx itself, so the
	      // loop would never advance.
	      if ( aOldPattern.equals("") ){
	          return aInput;
	      }
	      StringBuffer result = new StringBuffer();
	      int startIdx = 0;
	      int idxOld = 0;
	      while	( (idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0 ) {
	        //Gets the piece of the string which does not contain the pattern
	        result.append( aInput.substring(startIdx,idxOld) );
	        
	        //Replaces the pattern with the new one
	        result.append(aNewPattern);
	        
	        //Evaluates from the new position
	        startIdx = idxOld + aOldPattern.length();
	      }
	      //Returns the remaining string.
	      result.append( aInput.substring( startIdx ) );
	      
	      return result.toString();
	    }

    //**************************************************************************
	/*    private boolean openConnections()
	*
    * Opens the database connection
	* Gets a connection to the "dbcenbdi" database
	*/
    //*****************************************************************************
	private boolean openConnections()
	{
		boolean bOk = true;
    	
	    strError = new String();

		if (!this.bSetConnection)
		{
	        try
	        {
				// A held pooled connection is reused, so repeated prepare calls take at most one
				// connection.
				if (this.conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_BDI_ADM_TABLAS_DE_MODULO");
	    	}
			catch (Exception excp)
			{
				// Failures are returned as text plus false rather than thrown, so callers must
				// check the result.
				strError += "Msg=" + excp.getMessage()+ "\r\n";
				bOk = false;
			}
		}
		
		return(bOk);
	}

    //**************************************************************************
	/*    private boolean closeConnections()
	*
	* Frees the database connection
	*/
    //*****************************************************************************
	private boolean closeConnections()
	{
		
		boolean bOk = true;
		
	    strError = new String();
    
		// An external connection is left open and kept; its owner closes it.
		if (!this.bSetConnection)
		{
	        try
	        {
				if (this.conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi","CENBDI_BDI_ADM_TABLAS_DE_MODULO",conndbcenbdi);
	    	}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage()+ "\r\n";
				bOk = false;
			}
			// Cleared even when freeConnection failed, so the next open requests a new connection.
			conndbcenbdi = null;
		}
		
		return(bOk);
	}
    
    //**************************************************************************
	/*    private boolean executeQuerys()
	*
    * Executes the queries defined in the method and fills the vResultSet
	*/
    //*****************************************************************************
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try{
			//Declaring variables to execute queries
			Vector vQueryArgument   = null;			//Contains the Vector of arguments of each query
			Vector vResultSetQuery 	= null;			//ResultSet of the query
			Vector vResultSetAux = new Vector(1);	//ResultSet of all method
			
			/********************************************************************/
			//Ejecutando el query CENBDI_BDI_ADM_TABLAS_DE_MODULO
			
			//Getting the arguments of the query
			vQueryArgument = (Vector)vArguments.get(0);
			// The query takes exactly one argument, the owning module. Any other count raises code
			// 1.
			if(vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
		
	
		    ps0.setString (1, (String)vQueryArgument.get(0));

			//Builds a Vector with the name of the query and the ResultSet of the execution
			vResultSetQuery    = new Vector(2);
	    	vResultSetQuery.add(0,"CENBDI_BDI_ADM_TABLAS_DE_MODULO");
	    	vResultSetQuery.add(1,ps0.executeQuery ());

			//Adds the result to the Vector of ResultSets
			vResultSetAux.add(0,vResultSetQuery);
			
			/********************************************************************/

			//Sets the ResultSet Vector to the generated query result set
			this.vResultSet = vResultSetAux;
			// Reached only after the query succeeds, so a failed run leaves the earlier vResultSet
			// in place.
			return true;
		}
		catch (SQLException sqlex)
		{
			// Error codes: -1 for SQL errors, 1 passed through for a wrong argument count, and -2
			// for anything else, such as a null block or a failed String cast.
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
		
	}


}
