/*
 * Recomputes the work-order alarm code of maintenance inventory records in one batch transaction.
 * executeMaintenanceBusiness borrows a pooled connection and runs the named query
 * CENMAN_EM_BATCH_OtCloseDeviationAlarmList, copying each returned row into a four-slot array. For
 * each row it derives a state with checkAlarmState against one reference date, merges it through
 * higherState with the previous row's state when the inventory id repeats, and writes the result
 * back with audit fields. All changes are committed once after the last row; SQL and query-system
 * errors are logged, rolled back and rethrown, and the connection goes back to the pool on every
 * exit. main runs the process and logs any checked exception.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvMantenimiento;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchAlarmsHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Batch process that updates the work order alarm state of the maintenance inventory.
 */
public class CenManBatchWOCloseAlarmUpdate {

   /**
    * Builds the text through ObjectAnalyzer from this instance, with the two flags as given.
    */
   public String toString() {

      return ObjectAnalyzer.toString( this , false , true );
   }

   /** 
    * This method is the main business method.
    * @exception SQLException, GcgcCorruptedRegisterException, GcqsQuerySystemException, CenBusinessRuleException
    */
   public static void executeMaintenanceBusiness() throws SQLException, 
                                                           GcgcCorruptedRegisterException, 
                                                           GcqsQuerySystemException ,  
                                                           CenBusinessRuleException {
      //
      Date dateFecReferencia     = new Date( new java.util.Date().getTime() ); 
      // The session object comes without a connection; one is borrowed from the pool just below
      // under the batch profile and this class's name, and finally frees it with the same pair.
      CenManBatchSessionObject object  = CenManBatchAlarmsHelper.obtainObjectWithoutConn();

      // Declared outside try so finally can close its statements; it stays null if the failure
      // happens before it is built.
      GcqsQuerySystem querySystem = null;
 
      //
      object.setConnection( 
             Pool.getInstance().getConnection( 
                       CenManBatchAlarmsHelper.getProfileDB() , 
                       (new CenManBatchWOCloseAlarmUpdate()).getClass().getName() ) );

      //
      try {
          //.................................................................................
          // Comenzamos Transaccion
          //.................................................................................
          object.getConnection().setAutoCommit( false );
          //
          String strMethodName = "CENMAN_EM_BATCH_OtCloseDeviationAlarmList";
          // The query takes no arguments: an empty argument list is wrapped as the single element
          // of the values vector.
          Vector vecArgumentsForQuery1 = new Vector();
          Vector vecArgumentsValues = new Vector();
          Vector vecResults = new Vector();

          vecArgumentsValues.addElement( vecArgumentsForQuery1 );
          querySystem = new GcqsQuerySystem( strMethodName  , 
                                            vecArgumentsValues,
                                            object.getSession().getUser().getId(),
                                            object.getSession().getUser().getName(), 
                                            object.getSession().getProfile().getId(), 
                                            object.getSession().getLanguage().getLanguageCode(),  
                                            object.getSession().getCountry().getCountryCode() ); 
          //
          querySystem.setConnection( object.getConnection()  );
          // Uses the batch connection set just above, so the read runs in the same transaction as
          // the later updates.
          querySystem.execute();  
          // Each result element is itself a Vector whose element 1 holds the ResultSet; rows are
          // read as id, yellow date, red date and state code, in that column order.
          vecResults = querySystem.getResults();
         //........................................................... ......................
         Object[] objAlarm      = null ; 
         Vector   vecAlarmOt    = new Vector();
         long     resultSize = vecResults.size() ;

         // All result sets are drained into vecAlarmOt first, so the update loop below reads from
         // plain arrays.
         for (int i = 0; i<resultSize; i++){ 
             //
             Vector vecAux = (Vector) vecResults.elementAt(i);
             ResultSet rs          = (ResultSet)vecAux.elementAt(1);
             //
             while( rs.next() ) {
    	        //Rellenamos el array 
    	        objAlarm = new Object[4] ; 
    	        // Boxed as Long because the array holds Objects; the update loop unboxes it again.
    	        objAlarm[0] =  new Long ( rs.getLong(1) );//id  
                objAlarm[1] =  rs.getDate(2)             ;//fec_retr
    	        objAlarm[2] =  rs.getDate(3)             ;//fec_retr_roj
    	        objAlarm[3] =  rs.getString(4)           ;//cod_estado
    	        vecAlarmOt.addElement( objAlarm ) ; 
             }
         }
          //Obtenemos la fecha actual
          java.util.Date dateFechaActual  = dateFecReferencia;
          //Establecemos la alarma para la primera posicion 
          String strCodeAlarmState   = null  ;
          // With previous id 0 and an empty state, the first row is merged only if its own id is
          // 0; higherState treats the empty string as level 0.
          String strCodeAlarmPrevius = ""    ; 
          //
          long loIdSecInventario;
          long loIdSecInventarioPrevius = 0  ;
          CenmanInvMantenimiento pCenmanInvMantenimiento = null ;  
          java.util.Date dateRetrAma;
          java.util.Date dateRetrRoj;
          String strCodEstado;
          //
          long elemSize = vecAlarmOt.size() ; 
          // Each row reads and updates its inventory record, so an id that appears in three
          // consecutive rows is written three times, the last write holding the highest state of
          // the three.
          for ( int iCont = 0 ; iCont < elemSize ; iCont++ ) { 
             //Leemos el array 
             objAlarm = (Object[]) vecAlarmOt.elementAt(iCont) ; 
             //
    	     loIdSecInventario =  ((Long)    ( objAlarm [0] )).longValue() ;//id  
             dateRetrAma       =  (java.util.Date) ( objAlarm [1] ) ; //fec_retr 
             dateRetrRoj       =  (java.util.Date) ( objAlarm [2] );//fec_retr_roj
             strCodEstado      =    (String)       ( objAlarm [3] );//cod_estado
    	     //
             strCodeAlarmState = checkAlarmState(  dateFechaActual
                                                 , dateRetrAma
                                                 , dateRetrRoj
                                                 , strCodEstado  ); 

             //
    	     pCenmanInvMantenimiento  = CenmanInvMantenimiento.read(  object.getConnection() 
                                                                       , loIdSecInventario);
             //
             if( loIdSecInventario == loIdSecInventarioPrevius ) { 
                // Only consecutive rows are merged, so rows for one id combine only where the
                // query returns them next to each other. Example: yellow then red for id 5 gives
                // red on the second write.
                strCodeAlarmState = higherState( strCodeAlarmState , strCodeAlarmPrevius ); 
             }
	
    	     // A null state means no alarm and is stored as a database null through the dedicated
    	     // setter.
    	     if( strCodeAlarmState == null){
                pCenmanInvMantenimiento.setNullCodAlarmaOt( ) ;
             } else {
	            pCenmanInvMantenimiento.setCodAlarmaOt( strCodeAlarmState ) ;
             }
    	     //
    	     pCenmanInvMantenimiento.setUpdateDateExtended( new Date( new java.util.Date().getTime() ) ) ;
    	     // The audit user is the session user id as text; the update program recorded below is
    	     // the helper class name, not this class.
    	     pCenmanInvMantenimiento.setUpdateUser( String.valueOf( object.getSession().getUser().getId() ));
    	     //
    	     pCenmanInvMantenimiento.setUpdateProgram( (new CenManBatchAlarmsHelper()).getClass().getName()  );
    	     //       		    
    	     pCenmanInvMantenimiento.update( object.getConnection() );
    	     //
             loIdSecInventarioPrevius  = loIdSecInventario  ; 
             // Keeps the merged state, so a run of rows for one id carries the highest level seen
             // so far.
             strCodeAlarmPrevius       = strCodeAlarmState  ; 
      	 
          }
         // Single commit for all rows, so a failure on any row rolls back every earlier update as
         // well.
         object.getConnection().commit(); 
      }
      catch ( SQLException sqle){
         // Logged and rethrown after rollback so main reports it; other checked exceptions skip
         // this rollback but still pass through finally.
         Log.getInstance().error( sqle.toString() );
         (object.getConnection()).rollback();
         throw sqle; 
      }
      catch ( GcqsQuerySystemException gcqse ){
         Log.getInstance().error( gcqse.toString() );
         (object.getConnection()).rollback();
         throw gcqse;
      }
      finally {
         //Cerramos el stament
         if (querySystem != null)
             querySystem.closeStatements(); 
         // Runs on every exit; after the commit above there is no pending work for it to discard.
         object.getConnection().rollback();
                 
         //Liberamos la conexion
         Pool.getInstance().freeConnection(
                  CenManBatchAlarmsHelper.getProfileDB(),
                  (new CenManBatchWOCloseAlarmUpdate()).getClass().getName(),
                  object.getConnection() );
      }
   } 
   /** 
    * This method calculates the higher alarm between the actual alarm and a alarm previus
    * @param strState1, strState2
    * @return String
    * @exception CenBusinessRuleException
    */
   private static String higherState(String strState1,
                                        String strState2) 
                                        throws CenBusinessRuleException {
      //
      String strResult    = null; 
      // Levels are 0 for null or any unrecognised code, 1 for yellow and 2 for red.
      int    level1 =  0 ; 
      int    level2 =  0 ; 
      if (strState1 == null ) { 
         level1 = 0; 
      } else {
       if( strState1.equals( CenManShared.getYellowStateAlarm() ) ) { 
          level1 = 1;
       }else{ 
    	  if( strState1.equals( CenManShared.getRedStateAlarm() ) ) { 
    	     level1 = 2;
    	  }
       }
      }
      //
      if (strState2 == null ) { 
          level2 = 0; 
       } else {
        if( strState2.equals( CenManShared.getYellowStateAlarm() ) ) {    
    	   level2 = 1;   
        }else{ 
     	  if( strState2.equals( CenManShared.getRedStateAlarm() ) ) { 
     	     level2 = 2;
     	  }
        }
      }
      // Ties keep level1; equal levels map back to the same code, so the choice does not change
      // the result.
      int level = 0 ; 
      if (level1>= level2){ 
    	  level = level1 ; 
      }else{ 
    	  level = level2 ; 
      }
      //
      if( level == 0 ){ 
         // Level 0 maps back to null, so merging an empty string with null or with an unknown code
         // gives null.
         strResult = null; 
      }  
      //
      if( level == 1 ) { 
        strResult =  CenManShared.getYellowStateAlarm() ;
      } 
      //
      if( level == 2 ) { 
        strResult =  CenManShared.getRedStateAlarm(); 
      }
      //
      return   strResult ; 
  
   }
   /** 
    * This method checks the state of the Alarm: none, yellow or red
    * @param dateFecReference
    *        dateRetrAma
    *        dateRetrRoj
    *        strCodEstado
    * @return String
    * @exception CenBusinessRuleException
    */
   private static String checkAlarmState(java.util.Date dateFecReference,
                                         java.util.Date dateRetrAma,
                                         java.util.Date dateRetrRoj,
                                         String         strCodEstado) 
                                         throws CenBusinessRuleException {
      //
      String   strResult = "";
      // 
      if( strCodEstado.equals( CenManShared.getManOtEstadoCanc() ) ||
          strCodEstado.equals( CenManShared.getManOtEstadoCerr() )  ) {
         // Cancelled or closed work orders get no alarm, whatever their dates.
         strResult = null;// blanco
      }else{ 
         //
         //Chequeo de inicio alarma.
        
         if( dateFecReference.compareTo( dateRetrAma )<0  ){
            // Before the yellow date there is no alarm.
            strResult = null; // blanco
         }
         //
         // amarillo
         if( (dateFecReference.compareTo( dateRetrRoj ) < 0 ) &&
        	 (dateFecReference.compareTo( dateRetrAma ) >= 0 ) ){ 
            // Yellow runs from the yellow date inclusive up to, but not including, the red date.
            // Example: reference day 10, yellow day 5, red day 15 gives yellow.
            strResult = CenManShared.getYellowStateAlarm(); 
         }
         // rojo
         if( dateFecReference.compareTo( dateRetrRoj ) >= 0  ){
            // Checked last, so red wins once the red date is reached, even when it lies before the
            // yellow date; on day 15 in the example above the result is red.
            strResult = CenManShared.getRedStateAlarm(); 
         }   
      } 
      //
      return strResult;
  
   }
   /** 
    * Entry point of the batch process.
    * @param args
    */
   public static void main( String[] args ) {

      try{
         executeMaintenanceBusiness();
         // Only checked exceptions are caught below; each is printed and logged and the process
         // then ends normally.
         Log.getInstance().trace("Terminó Ok");   
      }   
      catch (SQLException se ){
          se.printStackTrace(); 
          Log.getInstance().error( se.getMessage() );
      }
      catch (GcgcCorruptedRegisterException ge ){
          ge.printStackTrace();
          Log.getInstance().error( ge.getMessage() ); 
      }  
      catch (GcqsQuerySystemException gq ){
          gq.printStackTrace(); 
          Log.getInstance().error( gq.getMessage() );
      }  
      catch (CenBusinessRuleException ce ){
          ce.printStackTrace(); 
          Log.getInstance().error( ce.getMessage() );
      }
   } 
}
