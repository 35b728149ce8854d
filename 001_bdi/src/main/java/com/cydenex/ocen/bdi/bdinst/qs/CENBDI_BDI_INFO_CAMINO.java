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
 * Query System CENBDI_BDI_INFO_CAMINO
 */
public class CENBDI_BDI_INFO_CAMINO implements IExecutorMethod
{
	
    /* Private variables */
	private String strError           = null;
    private String strMethodName      = null;
    private Vector vArguments         = null;
    private Vector vResultSet         = null;
    /**
     * True once a caller has supplied a connection through setConnection. After that this class
     * neither borrows nor frees a pooled connection.
     */
    private boolean bSetConnection    = false;
    private PreparedStatement preparedStatement = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;
    // Constructors 
    
    /**
     * Allocates a new Query System executor 
     */
    public CENBDI_BDI_INFO_CAMINO (){}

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
      // A null connection is ignored. Otherwise any pooled connection held so far is handed back
      // before the caller's connection is stored.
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
      if (strQueryName.equals("CENBDI_BDI_INFO_CAMINO"))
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
        // Argument errors (codes 1 and 6) reach the caller unchanged. SQL failures are wrapped as
        // code -1.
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

      // Cleared even when close failed, so the statement is never closed twice.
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

			// Exactly one argument block is accepted. A null vector throws NullPointerException,
			// which is not caught by execute.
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
        "SELECT    A.ID_SECUENCIAL_ELEMENTOS ," + 
        "    A.ID_SECUENCIAL_INVENTARIO ," + 
        "     A.COD_FUNCIONAL ," + 
        "    A.COD_FUNCIONAL_PADRE ," + 
        "    B.COD_INVENTARIO ," + 
        "    A.NOM_FUNCIONAL ," + 
        "    B.NOM_INVENTARIO ," + 
        "    A.COD_TIPO_ELEMENTO ," + 
        "     A.ID_SECUENCIAL_EMPRESA ," + 
        "    B.COD_CLASE_ELEMENTO ," + 
        "    B.ITEM ," + 
        "     A.COD_ESTADO_ACTIVO ," + 
        "    A.COD_ESTADO_DISPONIBLE ," + 
        "    A.COD_ESTADO_BORRADO ," + 
        "     B.COD_ESTADO_ACTIVO ," + 
        "    B.COD_ESTADO_LEVANTADO ," + 
        "    B.COD_ESTADO_BORRADO" + 
        "    FROM" + 
        "    ( SELECT LEVEL AS NIVEL , ID_SECUENCIAL_ELEMENTOS ," + 
        "    ID_SECUENCIAL_INVENTARIO ," + 
        "    COD_FUNCIONAL ," + 
        "    COD_FUNCIONAL_PADRE ," + 
        "    NOM_FUNCIONAL ," + 
        "    COD_TIPO_ELEMENTO ," + 
        "     ID_SECUENCIAL_EMPRESA ," + 
        "    COD_ESTADO_ACTIVO ," + 
        "    COD_ESTADO_DISPONIBLE ," + 
        "    COD_ESTADO_BORRADO" + 
        "    FROM CENBDE_ELEMENTOS" + 
        "    WHERE ID_SECUENCIAL_EMPRESA = ?" + 
        "    START WITH COD_FUNCIONAL = ?" + 
        "    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL AND PRIOR COD_FUNCIONAL<> ?" + 
        "    ) A ," + 
        "    CENBDE_INVENTARIO B" + 
        "    WHERE A.ID_SECUENCIAL_INVENTARIO = B.ID_SECUENCIAL_INVENTARIO ( + )" + 
        "    ORDER BY A.NIVEL DESC", 
        nBrowseMode,
                                  java.sql.ResultSet.CONCUR_READ_ONLY);
      preparedStatement.setMaxRows(0);
	}

    private boolean openConnections(){
    	boolean bOk = true;

      strError = new String();

      // A pooled connection is borrowed only if none is held and none was supplied by a caller.
      if( !bSetConnection )       
              {
        try {
          if ( conndbcenbdi == null )
            conndbcenbdi  = refPool.getConnection( "dbcenbdi", "CENBDI_BDI_INFO_CAMINO" );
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

    	// Only a pooled connection is freed and cleared. A caller-supplied connection is left
    	// open.
    	if( !bSetConnection )       
              {
    		try {
    		  if ( conndbcenbdi != null)
    		    refPool.freeConnection( "dbcenbdi",  "CENBDI_BDI_INFO_CAMINO" , conndbcenbdi);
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
      // Block 0 must hold exactly three values: company, start code and stop code.
      vQueryArgument = (Vector) vArguments.get(currentQuery);
      // Checks the consistency of the consumer
      if (vQueryArgument.size() != 3)
        throw new GcqsQuerySystemException (1L, 
                                            "Invalid number of arguments");
      // The bind order follows the placeholders: company, start code, stop code. The company value
      // is parsed as a double and truncated, so "7.0" binds 7, and a null or non-numeric value
      // ends as code -2. The company filter is the WHERE of the CONNECT BY query, which Oracle
      // applies after it builds the path. Elements of other companies are therefore walked through
      // but left out of the result.
      preparedStatement.setLong( 1, (new Double((String)vQueryArgument.get(0))).longValue() ); // ID_SECUENCIAL_EMPRESA
      // The walk starts at this code and climbs through COD_FUNCIONAL_PADRE toward the root. Each
      // row carrying this code starts its own path.
      preparedStatement.setString( 2, (String) vQueryArgument.get(1) ); // COD_FUNCIONAL where the path starts
      // The condition PRIOR COD_FUNCIONAL <> stop halts the climb at the stop element: that
      // element is returned, but its parent is not. Example: for the path C -> B -> A with start C
      // and stop B, the query returns B and then C. If the stop code is never met, the walk runs
      // up to the root.
      preparedStatement.setString( 3, (String) vQueryArgument.get(2) ); // COD_FUNCIONAL where the path stops
      // ---  Add an iterations results vector --- //
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add( 0, "CENBDI_BDI_INFO_CAMINO" );
      // Rows are ordered by level descending, so the topmost ancestor comes first and the start
      // element last. The inventory join is outer, so an element without inventory still appears,
      // with null B columns. The ResultSet stays open until closeStatements closes the statement.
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
