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
 * Runs the single query of this method, which reads TABLA_ELEMENTO for one COD_TIPO_ELEMENTO, and
 * exposes its ResultSet under the name "CENBDI_BDI_TABLA_TIPO_ELEMENTOS". Under JDBC, closing a
 * statement also closes its ResultSet, so callers must read the result before the next
 * closeStatements.
 */
public class CENBDI_BDI_TABLA_TIPO_ELEMENTOS implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;

  /**
   * True once a caller has supplied the connection. From then on openConnections and
   * closeConnections leave conndbcenbdi alone instead of using the pool.
   */
  private boolean bSetConnection = false;

  private PreparedStatement ps = null;

  private Pool refPool = Pool.getInstance();

  private Connection conndbcenbdi = null;

  /************************************************************************************
  * This method allows to initialize the reused field.
  */
  public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, 
             String strLanguage, String strCountry ){
     // Only the method name and argument blocks are kept. The user, profile and locale values are
     // not used by this query.
     this.strMethodName = strMethod;
     this.vArguments = vArgumentValues;
  }

  /************************************************************************************
  * This method allows to assign a connection object.
  */
  public void setConnection( Connection conn ){
     if( conn != null ){
       // Returns any pooled connection before replacing it. When a caller connection was already
       // set this does nothing, so that earlier connection is not closed. The result of
       // closeConnections is ignored, so a failed release goes unreported. A null conn is ignored
       // and the current connection is kept.
       this.closeConnections();
       this.conndbcenbdi = conn;
       this.bSetConnection = true;
     }
  }

  public Vector getMaxNumberOfRecords(){
    Vector vMaxNumberOfRecords = new Vector(1);
    // One entry per query, in query order.
    vMaxNumberOfRecords.add( 0, new Integer(0) );  /* CENBDI_BDI_TABLA_TIPO_ELEMENTOS */
    return vMaxNumberOfRecords;
  }

  /************************************************************************************
  * This method allows to get a ResultSet.
  */
  public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException{
     // Valid only after a successful execute; before that vResultSet is null. Any other name
     // raises NameNotFoundException with code 13.
     if( strQueryName.equals("CENBDI_BDI_TABLA_TIPO_ELEMENTOS") ) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
     else throw new NameNotFoundException( 13L, strQueryName );
  }

  /************************************************************************************
  * This method allows to get a ResultSet, the main component is call.
  */
  public boolean execute() throws GcqsQuerySystemException{
     return( this.execute( ResultSet.TYPE_FORWARD_ONLY ) );
  }

  /************************************************************************************
  * This method allows to get a ResultSet, the main component is call.
  */
  public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException{
    try{
        // Unlike the overloads that take new arguments, this does not close the previous statement
        // first. It runs with the arguments given to init.
        this.prepare( nBrowseMode );
        return executeQuerys();
    }
    catch( GcqsQuerySystemException ex ){
       throw ex;
    }
    catch( SQLException ex ){
        throw new GcqsQuerySystemException( -1L, ex.toString() );
    }
  }

  /************************************************************************************
  * This method allows to execute querys with a new argument values.
  */
  public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException{
     return( this.execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY ) );
  }

  /************************************************************************************
  * This method allows to execute query, but with new argument values.
  */
  public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException{

    // Closing first releases the old statement, its ResultSet and any pooled connection, so
    // prepare takes a fresh pooled connection. A failure while closing is reported as code -1 and
    // no query runs.
    try{
         /* Close all the statements. */
         this.closeStatements();

         /* New values of the fields to reuse. */
         this.strMethodName = strMethod;
         this.vArguments = vArgumentsParam;

         /* Prepare queries, get the objects necessaries to execute the method. */
         this.prepare( nBrowseMode );
         /* Execute new query with new values. */
         return( executeQuerys() );
    }
    catch( GcqsQuerySystemException ex ){
         throw ex;
    }
    catch( SQLException ex ){
         throw new GcqsQuerySystemException( -1L, ex.toString() );
    }
  }

  /************************************************************************************
  * This method allows to get the Result sets.
  */
  public Vector getResults( ){
     return vResultSet;
  }

  /*****************************************************************************************
  This method closes all of the initialized statements when the method is reused.
  *****************************************************************************************/
  public void closeStatements( ) throws SQLException{

      // strError is rebuilt on each call and becomes the message of the thrown SQLException.
      this.strError = new String();
      boolean bError = false;

      /*****************************************************************************************
      Close all of the objects named "ps". They are Prepared Statements objects.
      *****************************************************************************************/
      try{
         if( ps != null ) ps.close();
      }
      catch( SQLException sqlex ){
         this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + 
                         ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      // Cleared even when close failed, so a later call does not close the same statement again.
      ps = null;

      // The || short-circuits. When the statement close failed, closeConnections is not called,
      // the connection stays held and the message is the statement error. Otherwise a failed pool
      // release raises the exception with the pool message.
      if( bError ||  !this.closeConnections() ) throw new SQLException( this.strError );
  }

  /*****************************************************************************************
  This method gets the initializes the querys.
  *****************************************************************************************/
  private  void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException{

      /*****************************************************************************************
      At first we verify if I receive the same number of blocks of argument respect to queries.
      *****************************************************************************************/
      if( vArguments.size() != 1 ) throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );

      /* Connection to Get the different connections. */
      if( !this.openConnections() ) throw new SQLException( this.strError );

      /*****************************************************************************************
      Initialice the query CENBDI_BDI_TABLA_TIPO_ELEMENTOS with this sentence.
      *****************************************************************************************/
      ps = this.conndbcenbdi.prepareStatement( "SELECT TABLA_ELEMENTO FROM CENBDE_TIPO_ELEMENTO WHERE COD_TIPO_ELEMENTO=?", nBrowseMode, ResultSet.CONCUR_READ_ONLY );
      // Zero means no row limit under JDBC. Exactly one argument block is required (code 6
      // otherwise). The statement uses nBrowseMode as the ResultSet type and is read-only, and its
      // single placeholder takes the element type code as a String.
      ps.setMaxRows(0);
  }

  /*****************************************************************************************
  This method gets the connections used in the method.
  *****************************************************************************************/
  private boolean openConnections( ){

     boolean bOk = true;
     this.strError = new String();

     /*****************************************************************************************
     If the connection was set by the user it doesn't get the database connection from the pool.
     *****************************************************************************************/
     if( !bSetConnection ){
         try{
            // An existing connection is reused, so repeated prepare calls take no extra pooled
            // connection. The pool name and owner tag must match those in closeConnections.
            if( this.conndbcenbdi == null ) this.conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_TABLA_TIPO_ELEMENTOS" );
         }
         catch( Exception excp ){
            this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
     }
     return( bOk );
  }

  /*****************************************************************************************
  This method frees the connections to the pool.
  *****************************************************************************************/
  private boolean closeConnections( ){

     boolean bOk = true;
     this.strError = new String();

     /*****************************************************************************************
     If the connection was set by the user it isn't necessary to close it, because it will be
     closed in the main component.
     *****************************************************************************************/
     if( !bSetConnection ){
         try{
            // Pool name and owner tag match those used in openConnections.
            if( this.conndbcenbdi != null ) refPool.freeConnection("dbcenbdi", "CENBDI_BDI_TABLA_TIPO_ELEMENTOS", this.conndbcenbdi );
         }
         catch( Exception excp ){
           this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         // Nulled even after a failed release, so the next openConnections asks the pool for a new
         // one. A caller-set connection is neither freed nor cleared.
         this.conndbcenbdi = null;
     }
     return( bOk );
  }

  /*****************************************************************************************
  This method executes the querys.
  *****************************************************************************************/
  private boolean executeQuerys( ) throws GcqsQuerySystemException{

      // The only argument block must hold exactly one value (code 1 otherwise). A value that is
      // not a String fails the cast and becomes code -2, and SQL errors become code -1. vResultSet
      // is replaced only after the query ran, so a failure leaves the previous results in place.
      try{
         /*****************************************************************************************
         Object that will content the reset set get with each query. Initialice in 1 in the consturctor
         because we know how many querys will execute this method.
         *****************************************************************************************/
         Vector vResultSetAux = new Vector(1);

         /*****************************************************************************************
         Get the argument used in the folling query.
         *****************************************************************************************/
         Vector vQueryArgument = (Vector)vArguments.get(0);

         /*****************************************************************************************
         Check the number of argumetns receive respect to arguments used in this query.
         *****************************************************************************************/
         if( vQueryArgument.size() != 1 ) throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );

         /*****************************************************************************************
         Set argument -1- for the query CENBDI_BDI_TABLA_TIPO_ELEMENTOS
         *****************************************************************************************/
         ps.setString(1,(String) vQueryArgument.get(0));

         /*****************************************************************************************
         Object that content the Result Set name and the Result set query.
         *****************************************************************************************/
         Vector vResultSetQuery = new Vector(2);
         /*****************************************************************************************
         Finish the definition of the vector that content the pair (name, Resutlset).
         First the name of the query.
         *****************************************************************************************/
         vResultSetQuery.add(0,"CENBDI_BDI_TABLA_TIPO_ELEMENTOS");
         /*****************************************************************************************
         Execute the query CENBDI_BDI_TABLA_TIPO_ELEMENTOS.
         *****************************************************************************************/
         vResultSetQuery.add(1,ps.executeQuery());

         /*****************************************************************************************
         Add the result set created with query to the result set general repository, the structure
         to contain the result set  is a vector of pair (queryname, ResultSet).
         *****************************************************************************************/
         vResultSetAux.add(0,vResultSetQuery);
         /*****************************************************************************************
         The object that contains the final set of Resultset with the name are:
         vResultSet, it is a vector of Vector.
             vResultSet ---> vQueryName, ResultSet
         *****************************************************************************************/
         this.vResultSet = vResultSetAux;

         // Results are laid out as [[query name, ResultSet]], and getResultSet relies on indexes 0
         // and 1 of this layout.
         return true;
      }
      catch( SQLException sqlex ){
         throw new GcqsQuerySystemException( -1L, sqlex.toString() );
      }
      catch( GcqsQuerySystemException ex ){
         throw ex;
      }
      catch( Exception ex ){
         throw new GcqsQuerySystemException( -2L, ex.toString() );
      }
  }
}
