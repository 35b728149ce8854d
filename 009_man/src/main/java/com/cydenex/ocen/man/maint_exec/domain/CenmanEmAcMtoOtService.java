/*
 * Takes a batch of maintenance action ids from the request and passes them to
 * CenManEmAcOtHelper.cargaIdAcciones. With each id goes its optimistic-lock value and, when
 * calendar shifts are active, a shift configuration id and start hour. The ids also form an SQL IN
 * condition for the helper, and all of this runs on one pooled connection with auto-commit off.
 * The ids the helper returns become IdAcMto entries of the result, and the ids it puts into the
 * not-generated vector become NoGeneradas entries. A main method runs the service against an XML
 * file for local testing.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmAcMtoOtRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmAcMtoOtResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAcMtoOtRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAcMtoOtResult;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;

public class CenmanEmAcMtoOtService extends CenManTraceService{

// ISF-INI-SHARED-CODE-CONSTANTS
          private static final String DB_PROFILE = "dbcenman";

// ISF-END-SHARED-CODE-CONSTANTS


 @Override
 public Result executeMaintenanceBusiness(Request request) throws

        // ISF-INI-SHARED-CODE-EXCEPTIONS
              BusinessRuleException, SQLException,
              InvalidRequest, InvalidResult,
              isf.persistence.GcgcCorruptedRegisterException,
              MissingMandatoryFieldException, InvalidValueFormatException,
              GcqsQuerySystemException,
              com.cydenex.ocen.util.genbundle.DeviceException

        // ISF-END-SHARED-CODE-EXCEPTIONS

 {
      Connection conn = null;

   // ISF-INI-SHARED-CODE-DECLARATIONS_USER1
   ICenmanEmAcMtoOtRequest insertRequest = null;
   ICenmanEmAcMtoOtResult result = new CenmanEmAcMtoOtResultDOMImpl();
   ICenmanEmAcMtoOtResult.Total rTotal = null;
   ICenmanEmAcMtoOtResult.Total.IdAcMto rIdAcMto = null;
   ICenmanEmAcMtoOtResult.Total.NoGeneradas rNoGeneradas = null;
   
   insertRequest = (ICenmanEmAcMtoOtRequest)request;

   // VALIDO DATOS DE ENTRADA
   insertRequest.validateMandatoryFields();
   
   ResourceBundle resourceBundle = null;
   // Messages come from CenManResourceBundle for the request's language and country; the bundle is
   // only passed down to the helper here.
   resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));
   
   // DECLARACION DE VIABLES
   Calendar calAddDaysFecha = null;
   
   Vector vec_numMuestraJ = new Vector();
   Vector vec_estadoActual = new Vector();
   Vector vec_totalObtenido = new Vector();
   Vector vec_idAcciones = new Vector();
   // Starts empty and is handed to the helper, then read back after the call, so any ids the
   // helper appends are reported as NoGeneradas.
   Vector vec_AmNoGeneradas = new Vector();

   Date dateFecTemp = null;
   
   Boolean activeCalendarShifts = false;
   
   ICenmanEmAcMtoOtRequest.AcMto acMto = null;
   ICenmanEmAcMtoOtRequest.AcMto.IdAcMto idAcMto = null;

   // ISF-END-SHARED-CODE-DECLARATIONS_USER1


    // ******  ******  ******  ******  *****
   conn =  isf.db.Pool.getInstance().getConnection (DB_PROFILE, getClass().getName() );
      try{
          // Auto-commit is off so the helper's statements share this transaction; this method
          // never commits, and the finally block rolls back whatever is still uncommitted before
          // the connection returns to the pool.
          conn.setAutoCommit(false);
          
          // This flag fixes the row width of the lock array and decides whether the hours array
          // exists at all.
          activeCalendarShifts	 = CenManShared.getManActivateCalendarShift();
          
          acMto = insertRequest.getAcMto();
          int nElementSize = acMto.getIdAcMtoCount();
          String Str_valores = null;
          long[][] vec_idAccionesOptlock = null;
          Object[][] vec_idAccionesHoras = null;
          
          if(activeCalendarShifts){
	          // With shifts, lock rows are [action id, optimistic lock, shift configuration id]
	          // and hours rows are [action id, start hour].
	          vec_idAccionesOptlock = new long[nElementSize][3];
	          vec_idAccionesHoras = new Object[nElementSize][2];
          }else{
	          // Without shifts, lock rows are [action id, optimistic lock] and the hours array
	          // stays null, which is what the helper then receives.
	          vec_idAccionesOptlock = new long[nElementSize][2];
          }
          for(int nCount=0;nCount < nElementSize;nCount++){
          	idAcMto = acMto.getIdAcMto(nCount);
          	Long loIdAccionMto = idAcMto.getIdAccionMto();
          	// Both values must be non-null, since longValue is called on each below.
          	Long loOptimistLock = idAcMto.getOptimistLock();
          	System.out.println("   RECIBIDO: "+loIdAccionMto);
          	
	          // The first id starts the list with no leading comma; each later id is appended
	          // after a comma.
	          if(nCount == 0){
	          	Str_valores = "" + loIdAccionMto;
	          }else{
	          	Str_valores = Str_valores + "," + loIdAccionMto;
	          }
	          vec_idAccionesOptlock[nCount][0] = loIdAccionMto.longValue();
	          vec_idAccionesOptlock[nCount][1] = loOptimistLock.longValue();
	          
	          if(activeCalendarShifts){
	          	// An entry without a shift configuration leaves its third lock slot at 0 and its
	          	// hours row null.
	          	if(idAcMto.getIdRelaConfigTurnos() != null){
		          	vec_idAccionesOptlock[nCount][2] = idAcMto.getIdRelaConfigTurnos();
	  	          	vec_idAccionesHoras[nCount][0] = loIdAccionMto.longValue();
	  	          	vec_idAccionesHoras[nCount][1] = idAcMto.getHoraInicio();
			    }
	          }
          }
          
          // Ids 5, 7 and 9 give Str_valores "5,7,9" and the condition ID_ACCION_MTO IN (5,7,9);
          // with no ids Str_valores stays null and the text becomes ID_ACCION_MTO IN (null).
          String Str_condicion = "ID_ACCION_MTO IN ("+ Str_valores + ")";
          System.out.println("   CONDICION: "+Str_condicion);
   
          CenManEmAcOtHelper cenManEmAcOtHelper = new CenManEmAcOtHelper();
          // The current time is passed to the helper as the execution date.
          Date dateEjecucion = new Date();
          
          vec_idAcciones = cenManEmAcOtHelper.cargaIdAcciones(Str_condicion, dateEjecucion , conn, request,resourceBundle, CenManShared.getManProcessOnline(),vec_idAccionesOptlock, vec_AmNoGeneradas ,vec_idAccionesHoras);

          // d*****************tratar respuesta
      rTotal = new ICenmanEmAcMtoOtResult.Total();
      rIdAcMto = new ICenmanEmAcMtoOtResult.Total.IdAcMto();
      rNoGeneradas = new ICenmanEmAcMtoOtResult.Total.NoGeneradas();

         // Each element the helper returns must be a Long, or the cast below throws
         // ClassCastException.
         if (( vec_idAcciones!= null)&&( vec_idAcciones.size()>0)){
      			for (int int_i=0;int_i <vec_idAcciones.size();int_i++){
      				rIdAcMto = new ICenmanEmAcMtoOtResult.Total.IdAcMto();
      				rIdAcMto.setIdAccionMto((Long)vec_idAcciones.elementAt(int_i));
      				rTotal.addIdAcMto(rIdAcMto);
      			}               		
         }

         if(( vec_AmNoGeneradas!= null)&&( vec_AmNoGeneradas.size()>0)){
      			for (int int_i=0;int_i <vec_AmNoGeneradas.size();int_i++){
      				rNoGeneradas = new ICenmanEmAcMtoOtResult.Total.NoGeneradas();
      				rNoGeneradas.setIdAcMtoNg((Long)vec_AmNoGeneradas.elementAt(int_i));
      				rTotal.addNoGeneradas(rNoGeneradas);
      			}               		
         }          

                 
         result.setTotal(rTotal);
   
         // Returning here still runs the finally block, which rolls back and frees the connection.
         return result;
   
   
	   
   }catch (SQLException sqle){
      // Only SQLException is logged here; it is rolled back and rethrown, while other exception
      // types skip this block but still reach the finally cleanup.
      Log.getInstance().error(sqle.toString());
     conn.rollback();
  throw sqle;
   }finally{
  conn.rollback();
  Pool.getInstance().freeConnection( DB_PROFILE, getClass().getName(), conn );
}
} // end business method


//----------CABECERA SUPUESTAMENTE GENERICA------
   public static void main(String[] args)
   	throws Exception
   {
   	// A fixed local path to a sample request file; main is a test driver and is not used by the
   	// service call itself.
   	String Str_ficheroIN = "c:/ocen/ocen_mnto/fuentes/com/cydenex/ocen/man/maint_exec/domain/xml_multi_ots.xml";
   	
   	StringBuffer SB_fichero = new StringBuffer();
   	String linea = "";
   	
   	try {
	      FileInputStream fichero = new FileInputStream(Str_ficheroIN);
	      BufferedReader in = new BufferedReader(new InputStreamReader(fichero));
	
	      // Reads until readLine returns null; lines are joined with no separators, so the XML
	      // must not depend on its line breaks.
	      while (linea != null) {
	      	linea = in.readLine();
	      	if(linea != null){
	      		SB_fichero.append(linea);
	      	}
	      }
	
	      String Str_xml = SB_fichero.toString();
	      System.out.println(Str_xml);
	
	      Document document = DOMHelper.stringToDOM(Str_xml);
	
	      CenmanEmAcMtoOtRequestDOMImpl request_ = new CenmanEmAcMtoOtRequestDOMImpl(document);
	      CenmanEmAcMtoOtService dominio_ = new CenmanEmAcMtoOtService();
	      Result result_ = null;
	      
	      // Goes through the inherited execute entry point rather than calling
	      // executeMaintenanceBusiness directly.
	      result_ = dominio_.execute(request_);
	   
	      System.out.println("" + result_);
   		}
   		catch (FileNotFoundException e) {
   			// Missing-file and read errors are only printed; any other exception leaves main
   			// through its throws clause.
   			System.out.println("El fichero especificado no existe");
   		}
   		catch (IOException e) {
   			System.out.println("Error leyendo el fichero");
   		}
   
   }
   
//-------------FIN CABECERA GENERICA------------
}
