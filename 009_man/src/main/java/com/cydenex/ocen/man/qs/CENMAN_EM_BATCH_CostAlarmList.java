/*
 * Runs one read-only SQL query. For each CENMAN_INV_ALARM_COSTE_MTO row whose maintenance record
 * has FLG_ALARMA_COSTE_MTO set to 1, it returns the item ID, CTE_MTO_AMA, CTE_MTO_ROJ and the
 * total cost of the item's work reports dated on or after its reference date. Callers set the
 * argument blocks through init or the three-argument execute, and may hand in their own connection
 * with setConnection. execute then opens a pooled connection if needed, prepares the statement in
 * prepare and runs it in executeQuerys. The open ResultSet is kept in vResultSet and read back
 * through getResults or getResultSet. closeStatements closes the statement and returns a pooled
 * connection to the pool.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_BATCH_CostAlarmList implements IExecutorMethod {
   /**
    * Holds error text collected by the open, close and statement-close steps. Each of those steps
    * resets it first, and it becomes the message of the SQLException thrown when they fail.
    */
   private String  strError            = null ;
   private String  strMethodName       = null ;
   /**
    * Holds one argument block per query. This class accepts exactly one block, and that block must
    * be empty.
    */
   private Vector  vArguments          = null ;
   /**
    * Set by executeQuerys to a one-element Vector whose entry is itself a Vector: the query name
    * at index 0 and its open ResultSet at index 1. It stays null until a run succeeds.
    */
   private Vector  vResultSet          = null ;
   
   /**
    * Becomes true once a caller hands in a connection through setConnection. From then on,
    * openConnections and closeConnections leave conndbcenman alone and never touch the pool.
    */
   private boolean bSetConnection       = false;
   /**
    * The single prepared statement, built in prepare and closed and nulled in closeStatements.
    */
   private PreparedStatement ps0              = null;

   private Pool refPool                 = Pool.getInstance();
   /**
    * Holds either the pooled connection for the name "dbcenman" or the caller's connection,
    * depending on bSetConnection.
    */
   private Connection  conndbcenman   = null;
   
   
   /**
    * Only the method name and argument blocks are kept; the user, profile and locale values are
    * not used by this query.
    */
   public void init( String strMethod , Vector vArgumentValues , long lUserId , String strUserName , long lProfileId , String strLanguage , String strCountry ) {
    strMethodName = strMethod ;
    vArguments = vArgumentValues ;
   }

   public void setConnection( Connection conn ) {
    // A null connection is ignored, so the current connection and mode stay unchanged.
    if ( conn != null ) {
      // Any pooled connection still held is returned before being replaced. Once bSetConnection is
      // true this call does nothing, so a later hand-in simply overwrites the earlier caller
      // connection.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true ;
    }
   }

   /**
    * Returns one entry per query, here the single value 0. This class does not read it; row limits
    * come only from setMaxRows in prepare.
    */
   public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector (1);
    //{{CODE--- GENERATED
        vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
        //}}CODE--- GENERATED   
    return  vMaxNumberOfRecords ;
   }

   /**
    * Only "CENMAN_BATCH_COST_ALARM_LIST" is recognised; any other name raises
    * NameNotFoundException with code 13. A successful execute must come first, because the lookup
    * reads vResultSet.
    */
   public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
   {
    //{{CODE--- GENERATED (QUERYS)
        if ( strQueryName.equals( "CENMAN_BATCH_COST_ALARM_LIST") ) {
          // Index 0 of vResultSet is the only query entry, and index 1 of that entry is the
          // ResultSet stored by executeQuerys.
          return( ( ResultSet )( ( Vector )vResultSet.get( 0 ) ).get( 1 ) );
        }
        else
        //}}CODE--- GENERATED   
        throw new NameNotFoundException( 13 , strQueryName );
   }
   
   public boolean execute() throws GcqsQuerySystemException
   {
     // Forward-only is the default browse mode passed on to prepareStatement.
     return execute( ResultSet.TYPE_FORWARD_ONLY );
   }

   /**
    * Runs with the arguments already set by init or an earlier execute. Unlike the three-argument
    * form, it does not close a previous statement first.
    */
   public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
   {
     try {
       prepare( nBrowseMode );
       return executeQuerys();
     }
     catch( GcqsQuerySystemException ex ) {
        throw ex;
     }
     catch( SQLException ex ) {
       // SQL failures from prepare, including a failed connection open, are reported as code -1
       // with the exception text.
       throw new GcqsQuerySystemException( -1 , ex.toString() );
     }

   }
   public boolean execute( String strMethod , Vector vArgumentsParam ) throws GcqsQuerySystemException {
    return execute( strMethod , vArgumentsParam , ResultSet.TYPE_FORWARD_ONLY );
   }

   /**
    * Closing the old statement first also closes the ResultSet from the previous run, as JDBC
    * closes a statement's current result set with it.
    */
   public boolean execute( String strMethod , Vector vArgumentsParam , int nBrowseMode ) throws GcqsQuerySystemException {
     try {
       // If this close fails it throws SQLException, reported below as code -1, and the new method
       // name and arguments are not stored.
       closeStatements();
       strMethodName = strMethod ;
       vArguments = vArgumentsParam ;
       prepare( nBrowseMode );
       return  executeQuerys();
     }
      catch( GcqsQuerySystemException ex ) {
        throw ex;
     }
     catch( SQLException ex ) {
       throw new GcqsQuerySystemException( -1 , ex.toString() );
     }

   }

   /**
    * Returns the Vector built by the last successful run, or null if no run has succeeded yet.
    */
   public Vector getResults() {
     return vResultSet;
   }

   /**
    * Throws SQLException with the collected messages if closing the statement or freeing a pooled
    * connection fails. After this, any ResultSet handed out earlier can no longer be read.
    */
   public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;

    try{
    //{{CODE--- GENERATED (Close Statements)
        if ( ps0 != null ) { ps0.close(); }
        //}}CODE--- GENERATED   
    }
    catch( SQLException sqlex ) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    // Cleared even when the close failed, so a second call does not try to close the same
    // statement again.
    ps0 = null ;

    // The && short-circuits, so closeConnections runs only when the statement closed without
    // error. On a statement error, strError therefore keeps the statement's message instead of
    // being reset by closeConnections.
    if ( !bError && closeConnections() ) {
    }
    else
      throw new SQLException( strError );
   }

   /**
    * Checks the argument blocks, makes sure a connection is open, then compiles the query with the
    * requested browse mode and read-only concurrency. COSTE adds seven NVL(SUM(...),0) terms, one
    * per report table, each over the item's CENMAN_EM_OT_PARTE_TRABAJO reports whose FEC_PARTE is
    * on or after FEC_REFERENCIA. NVL stops a table with no rows from making the whole sum NULL.
    * For example, admin IMP_TOTAL 100 plus one CENMAN_EM_PARTE_RRHH_PROPIO row of 2 hours at
    * IMP_HORA 30, and nothing else, gives COSTE 160.
    */
   private void prepare( int nBrowseMode ) throws SQLException , GcqsQuerySystemException {

    // One query needs exactly one block; passing two blocks, for example, raises code 6 before any
    // connection is opened.
    if ( vArguments.size() != 1 ) {
      throw new GcqsQuerySystemException( 6 , "Arguments blocks and number queries do not match" );
    }

    // The connection must be open before prepareStatement is called on it; on failure, strError
    // holds the pool's message.
    if ( !openConnections() )
      throw new SQLException( strError );

     //{{CODE--- GENERATED (Prepare Statements)
    // Maintenance cost accumulated since the reference date, for every item with the cost alarm enabled
    ps0 = conndbcenman.prepareStatement( "SELECT CENMAN_INV_ALARM_COSTE_MTO.ID_SECUENCIAL_INVENTARIO , "+
      "  CENMAN_INV_ALARM_COSTE_MTO.CTE_MTO_AMA , "+
      "  CENMAN_INV_ALARM_COSTE_MTO.CTE_MTO_ROJ , "+
      "  ( SELECT "+
      "        ( SELECT "+
      "                    NVL ( SUM ( CENMAN_EM_PARTE_ADMIN.IMP_TOTAL ) , 0 ) "+
      "          FROM "+
      "                    CENMAN_EM_PARTE_ADMIN "+
      "          WHERE "+
      "                    CENMAN_EM_PARTE_ADMIN.ID_PARTE IN ( "+
      "                                                         SELECT "+
      "                                                                     CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
      "                                                       FROM "+
      "                                                                 CENMAN_EM_OT_PARTE_TRABAJO "+
      "                                                       WHERE "+
      "                                                             CENMAN_INV_ALARM_COSTE_MTO.FEC_REFERENCIA <= CENMAN_EM_OT_PARTE_TRABAJO.FEC_PARTE AND "+
      "                                                              CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO= CENMAN_INV_ALARM_COSTE_MTO.ID_SECUENCIAL_INVENTARIO "+
      "                                                       ) "+
      "       ) "+
      "       + "+
      "       ( SELECT "+
      "               NVL ( SUM ( CENMAN_EM_PARTE_TANTO_ALZADO.IMP_TOTAL ) , 0 ) "+
      "          FROM "+
      "               CENMAN_EM_PARTE_TANTO_ALZADO "+
      "          WHERE "+
      "               CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE IN ( "+
      "                       SELECT "+
      "                            CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
      "                      FROM "+
      "                           CENMAN_EM_OT_PARTE_TRABAJO "+
      "                      WHERE "+
      "                           CENMAN_INV_ALARM_COSTE_MTO.FEC_REFERENCIA <= CENMAN_EM_OT_PARTE_TRABAJO.FEC_PARTE AND "+
      "                            CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO= CENMAN_INV_ALARM_COSTE_MTO.ID_SECUENCIAL_INVENTARIO "+
      "                                                        ) "+
      "           ) "+
      "      + "+
      "            ( SELECT "+
      "                    NVL ( SUM ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS * CENMAN_EM_PARTE_RRHH_PROPIO.IMP_HORA ) , 0 ) "+
      "       FROM "+
      "                   CENMAN_EM_PARTE_RRHH_PROPIO "+
      "       WHERE "+
      "                   CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE IN ( "+
      "                                                        SELECT "+
      "                                                            CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
      "                                                      FROM "+
      "                                                           CENMAN_EM_OT_PARTE_TRABAJO "+
      "                                                      WHERE "+
      "                                                           CENMAN_INV_ALARM_COSTE_MTO.FEC_REFERENCIA <= CENMAN_EM_OT_PARTE_TRABAJO.FEC_PARTE AND "+
      "                                                            CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO= CENMAN_INV_ALARM_COSTE_MTO.ID_SECUENCIAL_INVENTARIO "+
      "                                                           ) "+
      "           ) "+
      "      + "+
      "           ( SELECT "+
      "               NVL ( SUM ( CENMAN_EM_PARTE_TOTAL_UUOO.IMP_TOTAL ) , 0 ) "+
      "          FROM "+
      "               CENMAN_EM_PARTE_TOTAL_UUOO "+
      "          WHERE "+
      "               CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE IN ( "+
      "                       SELECT "+
      "                            CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
      "                      FROM "+
      "                           CENMAN_EM_OT_PARTE_TRABAJO "+
      "                      WHERE "+
      "                       CENMAN_INV_ALARM_COSTE_MTO.FEC_REFERENCIA <= CENMAN_EM_OT_PARTE_TRABAJO.FEC_PARTE AND "+
      "                            CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO= CENMAN_INV_ALARM_COSTE_MTO.ID_SECUENCIAL_INVENTARIO "+
      "                                                        ) "+
      "           ) "+
      "      + "+
      "       ( SELECT "+
      "           NVL ( SUM ( CENMAN_EM_PARTE_OTROS.CAN_REAL * CENMAN_EM_PARTE_OTROS.IMP_UNITARIO ) , 0 ) "+
      "      FROM "+
      "           CENMAN_EM_PARTE_OTROS "+
      "      WHERE "+
      "           CENMAN_EM_PARTE_OTROS.ID_PARTE IN ( "+
      "                   SELECT "+
      "                        CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
      "                  FROM "+
      "                       CENMAN_EM_OT_PARTE_TRABAJO "+
      "                  WHERE "+
      "                       CENMAN_INV_ALARM_COSTE_MTO.FEC_REFERENCIA <= CENMAN_EM_OT_PARTE_TRABAJO.FEC_PARTE AND "+
      "                        CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO= CENMAN_INV_ALARM_COSTE_MTO.ID_SECUENCIAL_INVENTARIO "+
      "                                                ) "+
      "       ) "+
      "      + ( SELECT "+
      "           NVL ( SUM ( CENMAN_EM_PARTE_REPUESTOS.CAN_REAL * CENMAN_EM_PARTE_REPUESTOS.IMP_UNITARIO ) , 0 ) "+
      "      FROM "+
      "           CENMAN_EM_PARTE_REPUESTOS "+
      "      WHERE "+
      "           CENMAN_EM_PARTE_REPUESTOS.ID_PARTE IN ( "+
      "                   SELECT "+
      "                        CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
      "                  FROM "+
      "                       CENMAN_EM_OT_PARTE_TRABAJO "+
      "                  WHERE "+
      "                       CENMAN_INV_ALARM_COSTE_MTO.FEC_REFERENCIA <= CENMAN_EM_OT_PARTE_TRABAJO.FEC_PARTE AND "+
      "                        CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO= CENMAN_INV_ALARM_COSTE_MTO.ID_SECUENCIAL_INVENTARIO "+
      "                                                    ) "+
      "       ) "+
      "                                               + "+
      "       ( SELECT "+
      "           NVL ( SUM ( CENMAN_EM_PARTE_MATERIAL.CAN_REAL * CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO ) , 0 ) "+
      "      FROM "+
      "           CENMAN_EM_PARTE_MATERIAL "+
      "      WHERE "+
      "           CENMAN_EM_PARTE_MATERIAL.ID_PARTE IN ( "+
      "                   SELECT "+
      "                        CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
      "                  FROM "+
      "                       CENMAN_EM_OT_PARTE_TRABAJO "+
      "                  WHERE "+
      "                       CENMAN_INV_ALARM_COSTE_MTO.FEC_REFERENCIA <= CENMAN_EM_OT_PARTE_TRABAJO.FEC_PARTE AND "+
      "                                    CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO= CENMAN_INV_ALARM_COSTE_MTO.ID_SECUENCIAL_INVENTARIO "+
      "                                                ) "+
      "       ) "+
      "                   FROM DUAL "+
      "   ) AS COSTE "+
      "  FROM CENMAN_INV_ALARM_COSTE_MTO , CENMAN_INV_MANTENIMIENTO "+
      "  WHERE CENMAN_INV_ALARM_COSTE_MTO.ID_SECUENCIAL_INVENTARIO=CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO "+
      "  AND CENMAN_INV_MANTENIMIENTO.FLG_ALARMA_COSTE_MTO=1", nBrowseMode , ResultSet.CONCUR_READ_ONLY );
      // In JDBC a limit of 0 means no row limit, so every qualifying item is returned.
      ps0.setMaxRows( 0 );
      //}}CODE--- GENERATED
   }

   /**
    * Asks the pool for a connection only when no caller connection was supplied and none is
    * already held, so later runs reuse it until closeConnections frees it. On failure it returns
    * false with the message in strError rather than throwing.
    */
   private boolean openConnections() {
     boolean bOk = true ;
     strError = new String();
     //{{CODE--- GENERATED (Open DB Connections)
        if ( !bSetConnection ) {
          try
          {
            if ( conndbcenman == null ) {
              conndbcenman = refPool.getConnection( "dbcenman" , "CENMAN_EM_BATCH_CostAlarmList" );
            }
          }
          catch ( Exception excp )
          {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false ;
          }
        }
        //}}CODE--- GENERATED
     return  bOk ;
   }

   /**
    * Returns a pooled connection to the pool and clears the reference; a caller's connection is
    * left open. Returns false with the message in strError if freeing fails.
    */
   private boolean closeConnections() {
     boolean bOk = true ;
     strError    = new String();

     if ( !bSetConnection ) {
      //{{CODE--- GENERATED (Close DB Connections)
        try
        {
          if ( conndbcenman != null ) {
            refPool.freeConnection( "dbcenman" , "CENMAN_EM_BATCH_CostAlarmList" , conndbcenman );
          }
        }
        catch ( Exception excp )
        {
          strError += "Msg=" + excp.getMessage() + "\r\n";
          bOk = false ;
        }

        // Nulled even after a failed free, so the next openConnections requests a fresh pooled
        // connection.
        conndbcenman = null ;
        //}}CODE--- GENERATED   
     }
     return  bOk ;
   }

   private boolean executeQuerys()
    throws GcqsQuerySystemException
   {
    try
    {
      Vector  vResultSetAux      = new Vector(1);
      // The query has no bind parameters, so the single block must be empty; any other size raises
      // code 1.
      Vector  vQueryArgument     = (Vector)vArguments.get( 0 );
      //{{CODE--- GENERATED (Execute Querys)
      if ( vQueryArgument.size() != 0 ) { throw new GcqsQuerySystemException( 1 , "Invalid number of arguments" ); }

      Vector  vResultSetQuery =new Vector(2);
      vResultSetQuery.add( 0 , "CENMAN_BATCH_COST_ALARM_LIST" );
      vResultSetQuery.add( 1 , ps0.executeQuery() );
      // vResultSet is replaced only after executeQuery returns, so a failed run leaves it as it
      // was.
      vResultSetAux.add( 0 , vResultSetQuery );
      //}}CODE--- GENERATED
      vResultSet = vResultSetAux ;
      return true ;
    }
    catch ( SQLException sqlex )
    {
        throw new GcqsQuerySystemException( -1 , sqlex.toString() );
    }
	catch ( GcqsQuerySystemException ex ) {
		// The method's own errors, such as code 1 above, pass through unchanged.
		throw ex ;
	}
    catch ( Exception ex )
    {
        // Any other failure, such as a ClassCastException from an argument block that is not a
        // Vector, becomes code -2.
        throw new GcqsQuerySystemException( -2 , ex.toString() );
    }
   }


}
