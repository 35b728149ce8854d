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

/**
 * Query System CENBDI_BDI_IDS_POR_ID
 */
public class CENBDI_BDI_IDS_POR_ID implements IExecutorMethod
{
	
    /* Private variables */
	private String strError           = null;
    private String strMethodName      = null;
    private Vector vArguments         = null;
    private Vector vResultSet         = null;
    /**
     * True once a caller has supplied a connection through setConnection. From then on this class
     * never borrows or frees a pooled connection, so closing that connection is the caller's job.
     */
    private boolean bSetConnection    = false;
    private PreparedStatement preparedStatement = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;
    // Constructors 
    
    /**
     * Allocates a new Query System executor 
     */
    public CENBDI_BDI_IDS_POR_ID (){}

    // Public methods implementation
    
    /**
     * Initializes the new Query System.
     * 
     * @param strMethod Method to execute
     * @param vArgumentValues Arguments values
     */
    public void init( String strMethod,
                      Vector vArgumentValues,
                      long lUserId,
                      String strUserName,
                      long lProfileId,
                      String strLanguage,
                      String strCountry )
    {
      this.strMethodName = strMethod;
      this.vArguments    = vArgumentValues;
    }
    
   
    /**
     * Sets a JDBC connection to use in the executions
     * 
     * @param conn JDBC connection 
     */
    public void setConnection( Connection conn ){
      // A null connection is ignored and the current one is kept. Any pooled connection held so
      // far goes back to the pool before the caller's connection replaces it.
      if ( conn != null ) {
        closeConnections();
        this.conndbcenbdi             = conn;
        this.bSetConnection       = true;
      }
    }
    
    /**
     * Returns a Vector with the max. number of records that could
	 * be returned by this query system.
	 *
     * @return Vector that each element is an Integer
	 */
    public java.util.Vector getMaxNumberOfRecords( ){
      Vector vMaxNumberOfRecords = new Vector(1);
	    vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
      return( vMaxNumberOfRecords );
    }
    
    /**
     * Get the queried java.sql.ResultSet. The method throws this exception because we need that
     * consistency validation. If we didn't have this exception, we could not process correctly
     * the methods and show all the situations to our upper layers.
     * 
     * @param strQueryName Query name
     *
     * @return java.sql.ResultSet associated with the specified query name
     *
     * @throws NameNotFoundException If the query name doesn't correspond to any queried java.sql.ResultSet
     */
    public java.sql.ResultSet getResultSet( String strQueryName ) throws NameNotFoundException{
	    // not expect that the length of the vector vResultSet is greater than one
      // Checks the consistency
      if (strQueryName.equals("CENBDI_BDI_IDS_POR_ID"))
        return ((java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1));
      else
        throw new NameNotFoundException(13L,strQueryName);
    }
    
  	/**
     * Executes the query system with a forward-only result set.
     */
    public boolean execute( ) throws GcqsQuerySystemException {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

  	/**
     * @param nBrowseMode Enum java.sql.ResultSet.TYPE_FORWARD_ONLY,
	 *  java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE or java.sql.ResultSet.TYPE_SCROLL_SENSITIVE
     * @return Boolean flag. True: was correct the execution of the query system, false: fails the execution
     * @throws GcqsQuerySystemException 
     */
    public boolean execute(int nBrowseMode ) throws GcqsQuerySystemException {
      boolean	bReturn = false;

    	try{
        prepare( nBrowseMode );
    	  // ---  Executed the queries --- //
    	  bReturn = executeQuerys( );
      } catch( GcqsQuerySystemException ex ) {
        // Argument errors (codes 1 and 6) pass through unchanged. Only SQL failures are wrapped,
        // as code -1.
        throw ex;
      } catch( java.sql.SQLException ex ) {
        throw new GcqsQuerySystemException( -1L,
                                            ex.toString() );
      }
      return bReturn;
    }

	/**
     * @param strMethod Method to execute
     * @param vArgumentsParam Arguments for the query associated with the methoed
     * @return Boolean flag. True: was correct the execution of the query system, false: fails the execution
     */
    public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException{
    	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }
    /**
     * @param strMethod Method to execute
     * @param vArgumentsParam Arguments for the query associated with the methoed
     * @param nBrowseMode Enum java.sql.ResultSet.TYPE_FORWARD_ONLY,
	 *  java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE or java.sql.ResultSet.TYPE_SCROLL_SENSITIVE
     * @return Boolean flag. True: was correct the execution of the query system, false: fails the execution
     */
    public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException{
      boolean	bReturn = false;

    	try {
        // --- Free the previous preparedStatement and closeConnections --- //
        closeStatements();
        // ---  Stores the method and the arguments passed as parameters --- //
        strMethodName = strMethod;
        vArguments    = vArgumentsParam;
        // --- Prepare the statement --- //
        prepare( nBrowseMode );
        // ---  Executes the queries --- //
        bReturn = executeQuerys();
      } catch( GcqsQuerySystemException ex ) {
        throw ex;
      } catch( java.sql.SQLException ex ) {
        throw new GcqsQuerySystemException( -1L, ex.toString() );
      }

      return bReturn;
    }
    /**
     * @return Vector of Vectors; each one holds the query name and its ResultSet
     */
    public Vector getResults (){
    	return vResultSet;
    }
      
  	/**
     * @exception java.sql.SQLException
     */
    public void closeStatements() throws SQLException {
    	strError = new String();
      boolean bError = false;

      try {
        if( preparedStatement != null ) {
          preparedStatement.close();
        }
      } catch (SQLException sqlex) {
	      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                    ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
      }

      // Cleared even when close failed, so a later call does not try to close the same statement
      // again.
      preparedStatement   = null;

      if (bError || !closeConnections())
        throw new SQLException(strError);
    }

  /**
  	 *
     * @param nBrowseMode Result set type of the statement
     * @exception java.sql.SQLException
     */
  	private void prepare( int nBrowseMode ) throws SQLException,
                                                  GcqsQuerySystemException{

			// Exactly one argument block is accepted, one per query. A null vector throws
			// NullPointerException, which execute does not catch.
			if (vArguments.size() != 1)
        throw new GcqsQuerySystemException (6L,
             "Arguments blocks and number queries do not match");

      if (!openConnections()) {
        throw new SQLException(strError);
      }

			// ---  Underlying queries --- //
			// ---  seteo el maximo la ejecucion de cada query --- //
			// ---  otras instancias donde se seteo: 0 (MaxRows) instanciacion del preparedStatement --- //
			preparedStatement = conndbcenbdi.prepareStatement(
        "SELECT ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL," + 
        " ID_SECUENCIAL_INVENTARIO " + 
        " FROM CENBDE_ELEMENTOS WHERE " + 
        " ?  =DECODE( ? ,1,  ID_SECUENCIAL_ELEMENTOS,2, ID_SECUENCIAL_INVENTARIO, NULL)",                                  nBrowseMode,
                                  java.sql.ResultSet.CONCUR_READ_ONLY);
      // In JDBC, 0 means no limit on the number of rows.
      preparedStatement.setMaxRows(0);
	}

    private boolean openConnections(){
    	boolean bOk = true;

      strError = new String();

      // A caller-supplied connection is used as it is. A pooled one is borrowed only when none is
      // held, so repeated calls keep using one connection.
      if( !bSetConnection )       
              {
        try {
          if ( conndbcenbdi == null )
            conndbcenbdi  = refPool.getConnection( "dbcenbdi", "CENBDI_BDI_IDS_POR_ID" );
        } catch( Exception excp ) {
          strError += "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
        }
      }

      return bOk;
    }
    private boolean closeConnections(){
    	boolean bOk = true;

    	strError = new String();

    	// Only a pooled connection is freed and cleared. A caller-supplied connection stays open
    	// and assigned.
    	if( !bSetConnection )       
              {
    		try {
    		  if ( conndbcenbdi != null)
    		    refPool.freeConnection( "dbcenbdi",  "CENBDI_BDI_IDS_POR_ID" , conndbcenbdi);
    		} catch( Exception excp ) {
    		  strError += "Msg=" + excp.getMessage() + "\r\n";
    		  bOk = false;
    		}
    	conndbcenbdi = null;    	  
    	}

      return bOk;
    }
    
  	/**
     * @return boolean
     * @throws GcqsQuerySystemException 
     */
    private boolean executeQuerys( ) throws GcqsQuerySystemException {
    	try{
        Vector vResultSetAux = null;
        Vector vResultSetQuery = null;
        Vector vQueryArgument  = null;
        // ---  # of queries  --- //
	    vResultSetAux = new Vector(1);
      int currentQuery = 0;      
      // Only block 0 is read. It must hold exactly two values: the id and the selector.
      vQueryArgument = (Vector) vArguments.get(currentQuery);
      // Checks the consistency of the consumer
      if (vQueryArgument.size() != 2)
        throw new GcqsQuerySystemException (1L, 
                                            "Invalid number of arguments");
      // Each value must be a String. It is parsed as a double and truncated toward zero, so "42.9"
      // binds 42 and "1e3" binds 1000. A null, unparsable or non-String value ends as code -2.
      preparedStatement.setLong( 1, (new Double((String)vQueryArgument.get(0))).longValue() ); // Id to look for
      // The selector picks the column compared in the DECODE: 1 compares ID_SECUENCIAL_ELEMENTOS
      // and 2 compares ID_SECUENCIAL_INVENTARIO. Any other value yields NULL, and no comparison
      // with NULL is true, so the query returns no rows rather than an error.
      preparedStatement.setLong( 2, (new Double((String)vQueryArgument.get(1))).longValue() ); // 1: element id, 2: inventory id
      // ---  Add an iterations results vector --- //
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add( 0, "CENBDI_BDI_IDS_POR_ID" );
      // The ResultSet stays open for the caller. closeStatements closes the statement and, with
      // it, this ResultSet, so read it before the next execute(String, Vector) call.
      vResultSetQuery.add( 1, preparedStatement.executeQuery() );
      vResultSetAux.add( 0, vResultSetQuery );
	    // ---  Store the ResultSets in the global variable --- //
	    vResultSet = vResultSetAux;
			return true;
    	}
    	catch (java.sql.SQLException sqlex){
        throw new GcqsQuerySystemException(-1L,sqlex.toString());
    	}
      catch (GcqsQuerySystemException ex)
      {
        throw ex;
      }
    	catch (Exception ex){
        throw new GcqsQuerySystemException(-2L,ex.toString());
    	}
  }

}
