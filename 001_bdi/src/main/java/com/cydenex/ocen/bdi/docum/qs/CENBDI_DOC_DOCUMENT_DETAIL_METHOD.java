/*
 * Fetches one document's row by id over JDBC and exposes the open ResultSet through the
 * IExecutorMethod interface. The caller supplies a single argument block with init or the
 * three-argument execute and may pass its own Connection through setConnection. execute then runs
 * prepare, which closes any earlier statement, takes a connection from the shared Pool unless one
 * is held, and builds the SELECT. executeQuerys then binds the id, runs the query and stores the
 * ResultSet in vResultSet for getResults and getResultSet. closeStatements closes the statement
 * and gives a pool connection back; a connection from setConnection is never released here.
 */
package com.cydenex.ocen.bdi.docum.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_DOC_DOCUMENT_DETAIL_METHOD implements IExecutorMethod 
{
  /**
   * Collects the messages of the last failed open or close, CRLF-separated; it is reset by
   * openConnections, closeConnections and closeStatements and used as the text of the SQLException
   * that follows.
   */
  private String                strError=null;
  private String                strMethodName=null;
  // Vector with the argument blocks; the single block is a Vector with the query arguments
  private Vector                vArguments=null;
  /**
   * After a successful execute, a one-element Vector holding [query name, ResultSet]; it is null
   * before the first one.
   */
  private Vector                vResultSet=null;
  /**
   * When true the connection belongs to the caller: openConnections skips the pool and
   * closeConnections leaves it open.
   */
  private boolean               bSetConnection=false;
  private PreparedStatement     preparedStatement=null;
  private Pool refPool = Pool.getInstance();
  // Connection from the pool, or the one given through setConnection
  private Connection    conndbcenbdi=null;


  /**
    * Inicializa el metodo con su nombre y los valores de los argumentos.
    *
    * @param  strMethod Nombre del metodo a ejecutar.
    * @param  vArgumentValues Vector con los valores a pasar por parametro.
  */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
                   long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName   = strMethod;
    vArguments      = vArgumentValues;
  }
  
  /**
   * closeConnections runs while bSetConnection is still false, so a pool connection already held
   * is returned before being replaced. A null argument changes nothing.
   */
  public void setConnection( Connection conn ) {
	    if ( conn != null ) {
	      closeConnections();

	      conndbcenbdi = conn;

	      bSetConnection = true;
	    }

  }
  /**
   * Always returns a Vector with a single Integer 0, one entry for the one query.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords=new Vector(1);
  	
      vMaxNumberOfRecords.add(0,new Integer(0));
    
    return vMaxNumberOfRecords;
  }
  

  /** Obtiene una referencia a la ResultSet correspondiente
	 * del metodo ejecutado.
	 *
	 * @param strQueryName Nombre de la consulta.
     * @exception NameNotFoundException  Si no existe una query con ese nombre (ID=13)
	*/
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Only works after a successful execute, as vResultSet starts null. The ResultSet sits at
    // index 1 of the sole block; any other query name, differing even in case, gives code 13.
    if (strQueryName.equals("CENBDI_DOC_DOCUMENT_DETAIL_QUERY")) return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
    throw new NameNotFoundException(13,strQueryName);
  }


  /** Ejecuta la consulta con el modo de navegacion por defecto.
    */
  public boolean     execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

   /**
    * Reuses the current arguments; SQLExceptions from prepare, such as a pool failure, are
    * rethrown as code -1.
    */
   public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException {

    try {
      // Prepares the queries
      prepare( nBrowseMode );

      return executeQuerys();

    }
    catch ( GcqsQuerySystemException ex ) {
      throw ex;
    }
    catch ( SQLException ex ) {
      throw new GcqsQuerySystemException( -1
                                          ,ex.toString() );
    }
  }


 public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException {
   return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
}


  /**
   * The earlier statement is closed and any pool connection freed before the method name and
   * arguments are replaced; if that close throws, the old arguments remain.
   */
  public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException {

    try {
      // Closes the actual statements
      closeStatements();

      strMethodName   = strMethod;
      vArguments      = vArgumentsParam;

      // Prepares the queries
      prepare( nBrowseMode );

      return executeQuerys();

    }
    catch ( GcqsQuerySystemException ex ) {
      throw ex;
    }
    catch ( SQLException ex ) {
      throw new GcqsQuerySystemException( -1, ex.toString() );
    }
  }


  public Vector getResults() {
    return vResultSet;
  }


  /**
   * The || short-circuits: a failed statement close skips closeConnections, so the thrown message
   * is the statement's; otherwise it is the pool's, if freeing failed.
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;

    // Closes the statements
    try {
    	if ( preparedStatement != null ) preparedStatement.close();
    }
    catch ( SQLException sqlex ) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError    = true;
    }

    preparedStatement       = null;
    // Closes the connections if this instance obtained them
    if ( bError || !closeConnections() ) throw new SQLException( strError );
  }



  private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException {
    // Calculates the number of queries
    int nNbQuerys = 1;

    // A single argument block is required; zero or several blocks fail with code 6 before any
    // connection is touched.
    if ( vArguments.size() != nNbQuerys ) throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );

    // Closes the statement of an earlier execute, and with it its ResultSet
    if ( preparedStatement != null ) preparedStatement.close();
    // The field is cleared before the connection is opened, so it never refers to a closed
    // statement if openConnections then fails.
    preparedStatement = null;

    // Opens the connections
    if ( !openConnections() ) throw new SQLException( strError );

    // Selects the CENBDT_DOCUMENTOS row whose ID_DOCUM equals the parameter. SERVIDOR and
    // INVOCADOR are scalar subqueries on CENBDT_REF_COD_PARAM by COD_CLAVE, repeated on each row
    // and SQL NULL when no row matches. An unknown id gives an empty ResultSet, not an error.
    preparedStatement = conndbcenbdi.prepareStatement( "SELECT ID_DOCUM "+
   ", COD_DOCUM "+
   ", COD_TIPO_DOCUM "+
   ", TITULO_DOCUM "+
   ", VERSION_DOCUM "+
   "   , OPTIMIST_LOCK "+
   ", NODO "+
   ", COD_ESTADO_DOCUM "+
   ", COD_EXTERNO "+
   ", FABR_DOCUM "+
   ", DOC_FLAG "+
   "   , COD_REALIZ_DOCUM "+
   ", UBICA_DOCUM "+
   ", OBSERVACIONES "+
   ", PATH_DOCUM "+
   ", NOMBRE_FICHERO "+
   ", TIPO_ALMACENAMIENTO "+
   "  ,(SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 10328) AS SERVIDOR "+
   "  ,(SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 10475) AS INVOCADOR "+
   "  FROM CENBDT_DOCUMENTOS "+
   "  WHERE CENBDT_DOCUMENTOS.ID_DOCUM = ?" , nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    // A max-rows value of 0 lifts the row limit under JDBC.
    preparedStatement.setMaxRows( 0 );
  }


  private boolean openConnections() {
    boolean bOk = true;
    strError    = new String();

    // Nothing is opened for a caller-owned connection, and an already held pool connection is kept
    // rather than fetched again.
    if ( !bSetConnection ) {
      try {
    	  if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection( "dbcenbdi" 
                                                  ,"CENBDI_DOC_DOCUMENT_DETAIL_METHOD" );
      }
      catch ( Exception excp ) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk       = false;
      }
    }
    return bOk;
  }


  private boolean closeConnections() {
    boolean bOk = true;

    strError    = new String();

    if ( !bSetConnection ) {
      try {
        if ( conndbcenbdi != null ) refPool.freeConnection( "dbcenbdi"
                                                   ,"CENBDI_DOC_DOCUMENT_DETAIL_METHOD"
                                                   ,conndbcenbdi );
      }
      catch ( Exception excp ) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk       = false;
      }

      // The field is cleared even if the pool rejects the release, so the next open fetches a new
      // connection.
      conndbcenbdi    = null;
    }
    return bOk;
  }


  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux        = new Vector(1);
      Vector vQueryArgument       = null;
      Vector vResultSetQuery      = null;

        // Binds the document id
        vQueryArgument            = (Vector)vArguments.get( 0 );

        // Exactly one value, the document id, is expected; any other count fails with code 1.
        if ( vQueryArgument.size() != 1 ) throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );

        // Parsing through Double accepts decimal and exponent forms and truncates: "7.8" binds 7
        // and "2e2" binds 200. Bad text or a non-String element ends in the generic catch as code
        // -2.
        preparedStatement.setLong( 1, new Double( (String)vQueryArgument.get( 0 ) ).longValue() );
      

      // Pairs the name getResultSet checks with the open ResultSet:
      // [["CENBDI_DOC_DOCUMENT_DETAIL_QUERY", ResultSet]].
      vResultSetQuery           = new Vector(2);
      vResultSetQuery.add( 0
                          ,"CENBDI_DOC_DOCUMENT_DETAIL_QUERY" );
      vResultSetQuery.add( 1
                          ,preparedStatement.executeQuery() );
      vResultSetAux.add( 0
                        ,vResultSetQuery );

      // Set only once executeQuery has returned, so a failure before this point leaves the
      // previous vResultSet in the field.
      vResultSet                = vResultSetAux;
      return true;
    }
    catch ( SQLException sqlex ) {
      throw new GcqsQuerySystemException( -1
                                          ,sqlex.toString() );
    }
    catch ( GcqsQuerySystemException ex ) {
      throw ex;
    }
    catch ( Exception ex ) {
      throw new GcqsQuerySystemException( -2
                                          ,ex.toString() );
    }
  }

}
