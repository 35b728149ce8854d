/*
 * Runs one read-only query that returns the inventory IDs of maintenance items with
 * FLG_ALARMA_ELE_DEPEN set to 1 and a matching CENBDE_V_ELEMENTOS row, ordered by NUM_NIVEL from
 * highest to lowest. Callers set the argument blocks through init or the three-argument execute,
 * and may supply their own connection through setConnection. They then call execute, which opens a
 * pooled connection when needed, prepares the statement and stores the open ResultSet in
 * vResultSet. Results are read through getResults or getResultSet, and closeStatements closes the
 * statement and returns a pooled connection.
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

public class CENMAN_EM_BATCH_DependEquipmentAlarmList implements IExecutorMethod {
   private String  strError            = null ;
   private String  strMethodName       = null ;
   private Vector  vArguments          = null ;
   /**
    * Holds one entry, itself a Vector of the query name and its open ResultSet; null until a run
    * succeeds.
    */
   private Vector  vResultSet          = null ;
   
   /**
    * True after setConnection receives a non-null connection; from then on, open and close never
    * use the pool.
    */
   private boolean bSetConnection       = false;
   private PreparedStatement ps0              = null;

   private Pool refPool                 = Pool.getInstance();
   private Connection  conndbcenman   = null;
   
   
   public void init( String strMethod , Vector vArgumentValues , long lUserId , String strUserName , long lProfileId , String strLanguage , String strCountry ) {
    strMethodName = strMethod ;
    vArguments = vArgumentValues ;
   }

   public void setConnection( Connection conn ) {
    if ( conn != null ) {
      // Any pooled connection still held is freed before the caller's connection replaces it.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true ;
    }
   }

   public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector (1);
    //{{CODE--- GENERATED
        vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
        //}}CODE--- GENERATED   
    return  vMaxNumberOfRecords ;
   }
   
   /**
    * Only "CENMAN_BATCH_DEPEND_EQUIPMENT_ALARM_LIST" is recognised; other names give code 13. The
    * lookup reads vResultSet, so a successful execute must come first.
    */
   public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
           {
        //{{CODE--- GENERATED (QUERYS)
        if ( strQueryName.equals( "CENMAN_BATCH_DEPEND_EQUIPMENT_ALARM_LIST") ) {
          return( ( ResultSet )( ( Vector )vResultSet.get( 0 ) ).get( 1 ) );
        }
        else
        //}}CODE--- GENERATED   
        throw new NameNotFoundException( 13 , strQueryName );
   }
   
   public boolean execute() throws GcqsQuerySystemException
   {
     return execute( ResultSet.TYPE_FORWARD_ONLY );
   }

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
       throw new GcqsQuerySystemException( -1 , ex.toString() );
     }

   }
   public boolean execute( String strMethod , Vector vArgumentsParam ) throws GcqsQuerySystemException {
    return execute( strMethod , vArgumentsParam , ResultSet.TYPE_FORWARD_ONLY );
   }

   /**
    * Closing the previous statement also closes its ResultSet, as JDBC closes a statement's
    * current result set with it. A pooled connection is freed before the new arguments are stored
    * and the query runs again.
    */
   public boolean execute( String strMethod , Vector vArgumentsParam , int nBrowseMode ) throws GcqsQuerySystemException {
     try {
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
   
   public Vector getResults() {
     return vResultSet;
   }
   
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

    ps0 = null ;

    // Short-circuit: on a statement-close error, closeConnections is skipped, so strError keeps
    // the statement's message.
    if ( !bError && closeConnections() ) {
    }
    else
      throw new SQLException( strError );
   }

   private void prepare( int nBrowseMode ) throws SQLException , GcqsQuerySystemException {

    // One query needs exactly one argument block; any other count gives code 6.
    if ( vArguments.size() != 1 ) {
      throw new GcqsQuerySystemException( 6 , "Arguments blocks and number queries do not match" );
    }

    if ( !openConnections() )
      throw new SQLException( strError );

    //{{CODE--- GENERATED (Prepare Statements)
    String START = 
    	"SELECT CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO "+
      "  FROM CENMAN_INV_MANTENIMIENTO,CENBDE_V_ELEMENTOS "+
      "  WHERE FLG_ALARMA_ELE_DEPEN=1 "+
      "  AND CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO "+
      "  ORDER BY NUM_NIVEL DESC";
    // Compiled with the requested browse mode and read-only concurrency, and setMaxRows(0) sets no
    // row limit. Rows with larger NUM_NIVEL values come back first.
    ps0 = conndbcenman.prepareStatement(START, nBrowseMode , ResultSet.CONCUR_READ_ONLY );
      ps0.setMaxRows( 0 );
      //}}CODE--- GENERATED
   }

   private boolean openConnections() {
     boolean bOk = true ;
     strError = new String();
     //{{CODE--- GENERATED (Open DB Connections)
        if ( !bSetConnection ) {
          try
          {
            // A pooled connection already held is reused rather than requested again.
            if ( conndbcenman == null ) {
              conndbcenman = refPool.getConnection( "dbcenman" , "CENMAN_EM_BATCH_DependEquipmentAlarmList" );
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

   private boolean closeConnections() {
     boolean bOk = true ;
     strError    = new String();

     if ( !bSetConnection ) {
    	 //{{CODE--- GENERATED (Close DB Connections)
        try
        {
          if ( conndbcenman != null ) {
            refPool.freeConnection( "dbcenman" , "CENMAN_EM_BATCH_DependEquipmentAlarmList" , conndbcenman );
          }
        }
        catch ( Exception excp )
        {
          strError += "Msg=" + excp.getMessage() + "\r\n";
          bOk = false ;
        }

        // Cleared even when freeing failed, so the next open requests a fresh pooled connection.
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
      // The query has no bind parameters, so the block must be empty; a non-empty block gives code
      // 1.
      Vector  vQueryArgument     = (Vector)vArguments.get( 0 );
      //{{CODE--- GENERATED (Execute Querys)
      if ( vQueryArgument.size() != 0 ) { throw new GcqsQuerySystemException( 1 , "Invalid number of arguments" ); }

      Vector  vResultSetQuery =new Vector(2);
      vResultSetQuery.add( 0 , "CENMAN_BATCH_DEPEND_EQUIPMENT_ALARM_LIST" );
      vResultSetQuery.add( 1 , ps0.executeQuery() );
      // vResultSet changes only after executeQuery has succeeded, so a failed run leaves it as it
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
		throw ex ;
	}
    catch ( Exception ex )
    {
        // Other failures, such as an argument block that is not a Vector, become code -2.
        throw new GcqsQuerySystemException( -2 , ex.toString() );
    }
   }


}
