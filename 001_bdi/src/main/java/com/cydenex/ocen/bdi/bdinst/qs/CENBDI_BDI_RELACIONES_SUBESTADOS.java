package com.cydenex.ocen.bdi.bdinst.qs;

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
 * Runs the single query CENBDI_BDI_RELACIONES_SUBESTADOS. After a successful execute, getResults
 * holds a one-element Vector whose entry is the Vector [query name, ResultSet].
 */
public class CENBDI_BDI_RELACIONES_SUBESTADOS implements IExecutorMethod
{
  /*
   * ATTRIBUTES
   */
   private String strError = null ;
   private String strMethodName = null ;
   private Vector vArguments = null ;
   private Vector vResultSet = null ;
   /**
    * Becomes true once setConnection gets a non-null connection and is never reset. From then on
    * the pool is not used and the caller owns the connection.
    */
   private boolean bSetConnection = false ;
   private PreparedStatement ps = null ;
   private Pool refPool = Pool.getInstance() ;
   private Connection conndbcenbdi = null;

  /*
   * PUBLIC METHODS
   */
  
  /*
   * Nota: No se utiliza 'NOM_USUARIO' ni 'COD_PERFIL'.
   */
  
  /**
   * This method receives the main initialization info for this object.
   * @param strMethod Method to be executed (Not used).
   * @param vArgumentValues Arguments block.
   * @param lUserId Actual user identifier.
   * @param strUserName Actual user name.
   * @param lProfileId Actual profile identifier.
   * @param strLanguage Logon language.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod ;
    vArguments = vArgumentValues ;
  }

  /**
   * This method sets the current JDBC Connection.
   * @param conn New Connection object.
   * This method MUST be called BEFORE the <code>execute</code> method, otherwise the execute method will obtain its own connection from the pool.
   */
  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      // Frees any pool connection still held before switching to the caller's. It must run while
      // bSetConnection is still false, or the pool connection would not be returned.
      closeConnections() ;
      conndbcenbdi = conn;
      bSetConnection = true ;
    }
  }
  /**
   * This method gets the array of MAXROWS by query result set.
   * @return Array of MAXROWS by query.
   * @see isf.domain.gcqs.IExecutorMethod#getMaxNumberOfRecords()
   */
  public Vector getMaxNumberOfRecords(  )
  {
    Vector vMaxNumberOfRecords = new Vector( 1 ) ;
    // One entry per query; 0 matches setMaxRows(0), meaning no row limit.
    vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
    return vMaxNumberOfRecords ;
  }

  /**
   * Gets the result set for a given query.
   * @param strQueryName Query name.
   * @return Result set for the query name.
   * @throws NameNotFoundException Exception for not finding the query name.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Valid only after a successful execute: before that vResultSet is null and this throws
    // NullPointerException. The name match is case-sensitive.
    if ( strQueryName.equals( "CENBDI_BDI_RELACIONES_SUBESTADOS" ) )
      return (ResultSet) ( (Vector)vResultSet.get(0) ).get( 1 ) ;

    throw new NameNotFoundException( 13 /*EXCEPT_UNDEFINED_QUERY_NAME*/, strQueryName ) ;
  }

  /**
   * This method opens a new connection and executes the querys inside this method
   * @return Is execution ok? (Not used).
   * @throws GcqsQuerySystemException Exception for GCQS problems.
   */
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute( ResultSet.TYPE_FORWARD_ONLY ) ;
  }

  /**
   * This method opens connections and executes the querys inside this method.
   * @param brsMode - Result set type (Not used).
   * @return Is execution ok? (Not used).
   * @throws GcqsQuerySystemException Exception for GCQS problems.
   */
  public boolean execute(int brsMode) throws GcqsQuerySystemException
  {
    try
    {
      prepare(brsMode) ;
      return executeQuerys() ;
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex ;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString()) ;
    }
  }

  /**
   * This method implements <code>execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY )</code>
   * @param strMethod Method to be executed (Not used).
   * @param vArgumentsParam Arguments block.
   * @return Is execution ok? (Not used).
   * @throws GcqsQuerySystemException Exception for GCQS problems.
   * @see com.cydenex.ocen.bdi.bdinst.qs.CENBDI_BDI_RELACIONES_SUBESTADOS#execute( java.lang.String, java.util.Vector, int )
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
  	return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY ) ;
  }

  /**
   * This method opens a new connection and executes the querys inside this method.
   * @param strMethod Method to be executed (Not used).
   * @param vArgumentsParam Arguments block.
   * @param brsMode Result set type (Not used).
   * @return Is execution ok? (Not used).
   * @throws GcqsQuerySystemException Exception for GCQS problems.
   * @see com.cydenex.ocen.bdi.bdinst.qs.CENBDI_BDI_RELACIONES_SUBESTADOS#execute( java.lang.String, java.util.Vector, int )
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int brsMode) throws GcqsQuerySystemException
  {
    // Under JDBC, closing the previous statement also closes the ResultSet it handed out. If that
    // release fails, execute reports code -1 and the new arguments are not stored.
    try
    {
      /* Release the statements and connection of a previous execution */
      closeStatements() ;

      strMethodName = strMethod ;
      vArguments = vArgumentsParam ;
      prepare(brsMode) ;
      return executeQuerys() ;
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex ;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString()) ;
    }
  }

  /**
   * This method returns the execution result
   * @return Execution result.
   */
  public Vector getResults()
  {
    return vResultSet ;
  }

  /**
   * This method closes all the statements opened inside an execute method.
   * @throws SQLException Exception for SQL problems.
   */
  public void closeStatements() throws SQLException
  {
    boolean bError = false ;
    strError = new String() ;

    try
    {
      if ( ps != null )  ps.close() ;
    }
    catch(SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true ;
    }
    // Cleared even when close failed, so a later call does not retry the same statement.
    ps = null ;

    // Short-circuit: after a failed statement close, closeConnections is not called and the thrown
    // message is the statement's. Otherwise the message is the one closeConnections leaves in
    // strError.
    if ( bError || ! closeConnections() )
      throw new SQLException( strError ) ;
  }

  /*
   * PRIVATE METHODS
   */

  /**
   * This method prepares all the statements used in this query system object
   * @param brsMode Browse mode (Not used)
   * @throws SQLException Exception for SQL problems.
   * @throws GcqsQuerySystemException Exception for GCQS problems.
   */
  private void prepare(int brsMode) throws SQLException, GcqsQuerySystemException
  {
    // Exactly one argument block, one per query.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException( 6 /*KO_INVALID_NUMBER_OF_ARGUMENTS_ERROR_CODE*/, "Arguments blocks and number queries do not match" ) ;

    // The connection is taken before the block is checked, so a rejected block leaves it held
    // until closeStatements.
    if ( ! openConnections() )
      throw new SQLException( strError ) ;

    Vector vQueryArgument = (Vector)vArguments.get(0) ;
    if (vQueryArgument.size() != 1)
      throw new GcqsQuerySystemException( 1 /*KO_NUMBER_PARAMETERS_ERROR_CODE*/, "Invalid number of arguments" ) ;

    boolean bArrayExpected = false ;
    try
    {
      // Each row concatenates the three value columns, so values A, B and C give "ABC".
      // CENBDI_BDI_REUBICACION_ELEMENTOS matches the same three columns against the element state
      // columns.
      PatternTemplateSQL ptSQL =new PatternTemplateSQL( "SELECT VALOR_BORRADO||VALOR_LEVANTADO_DISPONIBLE||VALOR_ACTIVO AS COD_ESTADO "
		+ " FROM CENBDT_RELACIONES_ESTADOS WHERE COD_ESTADO "
		+ " IN ( ? )" ) ;
      // Set before the cast below, so a ClassCastException from that cast is reported as code 11.
      bArrayExpected = true ;
      // The only argument must be a non-empty String[]; its values fill the IN list.
      if ( ( (String[])vQueryArgument.get( 0 ) ).length == 0 )
	throw new GcqsQuerySystemException( 19 /*KO_INVALID_ARRAY_LENGTH_ERROR_CODE*/, "Empty arrays not allowed" ) ;

      /* The IN list placeholder is expanded with the values of the array argument */
      ptSQL.setArgumentArray( 0, (String[])vQueryArgument.get( 0 ), 0 ) ;
      try
      {
        // Prepared with the driver's default result set type; brsMode is not applied.
        ps = conndbcenbdi.prepareStatement( ptSQL.getCompleteForm() ) ;
        
        ps.setMaxRows(0) ;
        
      }
      catch( NotEnoughArgumentsException neaex )
      {
        // Wrapped so execute reports it as code -1.
        throw new SQLException( neaex.toString() ) ;
      }
    }
    catch( ClassCastException ex )
    {
      throw new GcqsQuerySystemException( bArrayExpected ? 11 /*KO_EXPECTED_ARRAY_VALUE_ERROR_CODE*/ : 12 /*KO_EXPECTED_PRIMITIVE_VALUE_ERROR_CODE*/, (bArrayExpected ? "An array value" : "A primitive value" ) + " was expected" ) ;
    }
  }
  
  /**
   * This method loads the main objects used in this method.
   * @return Is everything ok?
   */
  private boolean openConnections()
  {
    boolean bOk = true ;
    strError = new String() ;
    if ( ! bSetConnection )
    {
      try
      {
        if (conndbcenbdi==null) conndbcenbdi = refPool.getConnection( "dbcenbdi", "CENBDI_BDI_RELACIONES_SUBESTADOS" )  ;
      }
			catch( Exception excp )
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n" ;
				bOk = false ;
			}
    }
    return bOk ;
  }
  
  /**
   * This method closes all the objects opened in <code>openConnections</code> method
   * @return Is everything ok?
   */
  private boolean closeConnections()
  {
    boolean bOk = true ;
    strError = new String();
    if ( ! bSetConnection )
    {
      try
      {
        // Pool name and requester must match the getConnection call.
        if (conndbcenbdi!=null) refPool.freeConnection( "dbcenbdi", "CENBDI_BDI_RELACIONES_SUBESTADOS", conndbcenbdi ) ;
      }
      catch( Exception excp )
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n" ;
	    bOk = false ;
      }
      
      // Cleared even when the release threw, so a failed release is not retried.
      conndbcenbdi = null;
    }
    return bOk ;
  }
  /**
   * This method executes the configured querys
   * @return Execution result.
   * @throws GcqsQuerySystemException Exception for GCQS problems.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector( 1 ) ;
      Vector vResultSetQuery ;


      /*
       * Inicio de generacion de codigo para una query del tipo 
       * 'CENBDI_BDI_RELACIONES_SUBESTADOS'
       */
      vResultSetQuery = new Vector( 2 ) ;
      vResultSetQuery.add( 0, "CENBDI_BDI_RELACIONES_SUBESTADOS" ) ;
      // vResultSet is replaced only after the query succeeds; on failure it keeps the previous
      // vector.
      vResultSetQuery.add( 1, ps.executeQuery() ) ;
      vResultSetAux.add( 0, vResultSetQuery ) ;
      /*
       * Fin de generacion de codigo para una query del tipo 
       * 'CENBDI_BDI_RELACIONES_SUBESTADOS'
       */

      vResultSet = vResultSetAux ;


    }
    catch( SQLException sqlex ) 
    {
      throw new GcqsQuerySystemException( -1, sqlex.toString() ) ;
    }
    /*
     * Inicio de seguro por fallo por razones desconocidas...
     */
    catch( Exception ex )
    {
      // SQL errors are code -1; any other exception is code -2.
      throw new GcqsQuerySystemException( -2, ex.toString() ) ;
    }
    /*
     * Fin del seguro por fallo
     */

    
    return true ;
  }

  
}
