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
 * Query System CENBDI_BDI_INFO_HIJOS_EMPRESA
 */
public class CENBDI_BDI_INFO_HIJOS_EMPRESA implements IExecutorMethod
{
	
    /* Private variables */
	private String strError           = null;
    private String strMethodName      = null;
    private Vector vArguments         = null;
    private Vector vResultSet         = null;
    private boolean bSetConnection    = false;
    private String strLanguageUser    = null;
    private PreparedStatement preparedStatement = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;
    // Constructors 
    
    /**
     * Allocates a new Query System executor 
     */
    public CENBDI_BDI_INFO_HIJOS_EMPRESA (){}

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
      this.strMethodName    = strMethod;
      // Throws NullPointerException on a null language. The upper-cased value is bound as the
      // first query parameter.
      this.strLanguageUser  = strLanguage.toUpperCase();
      this.vArguments       = vArgumentValues;
    }
    
   
    /**
     * Sets a JDBC connection to use in the executions
     * 
     * @param conn JDBC connection 
     */
    public void setConnection( Connection conn ){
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
      if (strQueryName.equals("CENBDI_BDI_INFO_HIJOS_EMPRESA"))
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
        // --- Set arguments into the right position --- //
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

      preparedStatement   = null;

      if (bError || !closeConnections())
        throw new SQLException(strError);
    }

  /**
  	 *
     * @param nBrowseMode Result set type requested by the caller
     * @exception java.sql.SQLException
     */
  	private void prepare( int nBrowseMode ) throws SQLException,
                                                  GcqsQuerySystemException{

			// Exactly one argument block is accepted. A null vector throws NullPointerException,
			// which execute does not catch.
			if (vArguments.size() != 1)
        throw new GcqsQuerySystemException (6L,
             "Arguments blocks and number queries do not match");

      if (!openConnections()) {
        throw new SQLException(strError);
      }

			// ---  Underlying queries --- //
			// ---  The user's language is bound as the first parameter --- //
String queryText = 
        "SELECT E.ID_SECUENCIAL_ELEMENTOS, E.COD_FUNCIONAL, E.NOM_FUNCIONAL, E.COD_TIPO_ELEMENTO, E.COD_ESTADO_BORRADO, E.COD_ESTADO_DISPONIBLE, E.COD_ESTADO_ACTIVO, I.ID_SECUENCIAL_INVENTARIO, I.COD_INVENTARIO, I.NOM_INVENTARIO," + 
        "    CENBDT_TRASLATE_TEXT ( NOM_TIPO_ELEMENTO, ?) AS NOM_TIPO_ELEMENTO" + 
        "    FROM CENBDE_ELEMENTOS E, CENBDE_INVENTARIO I, CENBDE_TIPO_ELEMENTO T" + 
        "    WHERE E.COD_FUNCIONAL_PADRE = ? AND E.ID_SECUENCIAL_EMPRESA = ?" + 
        "    AND T.COD_TIPO_ELEMENTO = E.COD_TIPO_ELEMENTO AND E.ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO(+)";
      // Arguments are bound here, so executeQuerys only runs the prepared statement.
      Vector vQueryArgument      = null;
      // ---  # of queries  --- //
		  int currentQuery           = 0;      
        vQueryArgument             = (Vector) vArguments.get(currentQuery);
        // Checks the consistency of the consumer
        if (vQueryArgument.size() != 2)
           throw new GcqsQuerySystemException (1L,
                                              "Invalid number of arguments");
        // bArrayExpected is false at every cast, so a non-String argument is reported as code 12.
        // The casts run before a new statement is created.
        boolean bArrayExpected = false;
        try{
              bArrayExpected = false;
              String strArg0 = (String) vQueryArgument.get(0);
              bArrayExpected = false;
              String strArg1 = (String) vQueryArgument.get(1);
              // Created read-only with the result set type given by nBrowseMode; any previous
              // statement is closed first. Only direct children of the given parent code are
              // returned. The type table is an inner join, so an element whose COD_TIPO_ELEMENTO
              // has no CENBDE_TIPO_ELEMENTO row is left out. The inventory join is outer, so the
              // inventory columns are null when no inventory row matches.
              if (preparedStatement != null) {
                preparedStatement.close();
              }
              preparedStatement  = conndbcenbdi.prepareStatement(queryText, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
              preparedStatement.setMaxRows(0);
              // The bind order follows the placeholders: the language inside CENBDT_TRASLATE_TEXT,
              // then the parent code (argument 0), then the company (argument 1). All three are
              // bound as strings, including the company.
              preparedStatement.setString(1, strLanguageUser);
              preparedStatement.setString(2, strArg0);
              preparedStatement.setString(3, strArg1);
         	}
          catch (java.lang.ClassCastException ex)
          {
             throw new GcqsQuerySystemException (bArrayExpected?11L:
                                                                12L,
                                                (bArrayExpected?"An array value was expected":
                                                                "A primitive value was expected"));
          }
	}

  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) 
  {
    // An empty pattern would match at every index without advancing, so the input is returned
    // unchanged.
    if (aOldPattern.equals("")) 
    {
	  return aInput;
	}
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Replaces every non-overlapping match from left to right. Example: input "aaa", pattern "aa"
    // and replacement "b" give "ba". A null argument throws NullPointerException.
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) 
    {
	  result.append(aInput.substring(startIdx, idxOld));
	  result.append(aNewPattern);
	    
	  // Resume after the match, so replaced text is never scanned again.
	  startIdx = idxOld + aOldPattern.length();
    }
	
    result.append(aInput.substring(startIdx));
	
    return result.toString();
  }
	
    private boolean openConnections(){
    	boolean bOk = true;

      strError = new String();

      // A pooled connection is borrowed only when none is held and no caller connection was set.
      if( !bSetConnection )       
              {
        try {
          if ( conndbcenbdi == null )
            conndbcenbdi  = refPool.getConnection( "dbcenbdi", "CENBDI_BDI_INFO_HIJOS_EMPRESA" );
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

    	// Only a pooled connection is returned and cleared. A caller-supplied connection stays
    	// open.
    	if( !bSetConnection )       
              {
    		try {
    		  if ( conndbcenbdi != null)
    		    refPool.freeConnection( "dbcenbdi",  "CENBDI_BDI_INFO_HIJOS_EMPRESA" , conndbcenbdi);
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
    	  // ---  # of queries  --- //
	    vResultSetAux = new Vector(1);
	    
			// ---  Add an iterations results vector --- //
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add( 0, "CENBDI_BDI_INFO_HIJOS_EMPRESA" );
        	// The ResultSet stays open for the caller and is closed with the statement by
        	// closeStatements. getResultSet reads item 1 of element 0 of this structure.
        	vResultSetQuery.add( 1, preparedStatement.executeQuery() );
			vResultSetAux.add( 0, vResultSetQuery );
	   
	    
	    // ---  Store the ResultSets in the global variable --- //
	    vResultSet = vResultSetAux;
			return true;
    	}
    	catch (java.sql.SQLException sqlex){
        // SQL errors become code -1, and anything else becomes code -2.
        throw new GcqsQuerySystemException(-1L,sqlex.toString());
    	}
    	catch (Exception ex){
        throw new GcqsQuerySystemException(-2L,ex.toString());
    	}
  }

}
