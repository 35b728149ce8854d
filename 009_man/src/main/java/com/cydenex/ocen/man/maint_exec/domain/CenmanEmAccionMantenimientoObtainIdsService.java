/*
 * Sets every maintenance action whose due date is on or before the request's reference date to the
 * inactive state code from CenManShared, using one UPDATE statement committed on a pooled
 * connection. The same statement increments OPTIMIST_LOCK on each matched row. After the commit
 * the service returns a result holding a single id of 1, not the ids or count of the rows changed.
 * A main method drives it from an XML file for local testing.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmObtainIdsAmsRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmObtainIdsAmsResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmObtainIdsAmsRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmObtainIdsAmsResult;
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
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;

public class CenmanEmAccionMantenimientoObtainIdsService extends CenManTraceService{

// ISF-INI-SHARED-CODE-CONSTANTS
          private static final String DB_PROFILE = "dbcenman";

// ISF-END-SHARED-CODE-CONSTANTS

 @Override
 public Result executeMaintenanceBusiness(Request request) throws


        // ISF-INI-SHARED-CODE-GENERATE-EXCEPTIONS
              BusinessRuleException, SQLException,
              InvalidRequest, InvalidResult,
              isf.persistence.GcgcCorruptedRegisterException,
              MissingMandatoryFieldException, InvalidValueFormatException,
              com.cydenex.ocen.util.genbundle.DeviceException, GcqsQuerySystemException

        // ISF-END-SHARED-CODE-GENERATE-EXCEPTIONS
 {
 Connection conn = null;

 // ISF-INI-SHARED-CODE-DECLARATIONS_USER1
	ICenManEmObtainIdsAmsResult.CenManEmObtainIdsAms rCenManEmObtainIdsAms = null;
    ICenManEmObtainIdsAmsRequest fechaRequest = null;
	CenManEmObtainIdsAmsResultDOMImpl result = new CenManEmObtainIdsAmsResultDOMImpl();
	
    // The request must be an ICenManEmObtainIdsAmsRequest; mandatory fields are checked below
    // before any connection is taken, so an invalid request never touches the pool.
    fechaRequest = (ICenManEmObtainIdsAmsRequest) request;
    Vector vec_Temp = new Vector();
    Vector vec_QS = null;
    Vector vecAccMto = null;
    fechaRequest.validateMandatoryFields();

    // DECLARACION DE VIABLES
    Date dateFecVencimiento = null;
    
    ICenManEmObtainIdsAmsRequest.CenManEmObtainIdsAms cenmanEmObtainIdsAms = null;
    
    ResourceBundle resourceBundle = null;
    resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));
 // ISF-END-SHARED-CODE-DECLARATIONS_USER1



// ******  ******  ******  ******  ******

   conn =  isf.db.Pool.getInstance().getConnection (DB_PROFILE, getClass().getName() );
	// Declared outside the try so the catch block can close it.
	Statement myStatement = null;


   try{
                  // With auto-commit off, the update only becomes permanent through the explicit
                  // commit below.
                  conn.setAutoCommit(false);
 
                 
 
                 // Only FecReferencia is used from this group; it becomes a java.sql.Date whose
                 // toString gives the yyyy-mm-dd text that the TO_DATE mask 'YYYY-MM-DD' expects,
                 // so the time of day is dropped.
                 cenmanEmObtainIdsAms = fechaRequest.getCenManEmObtainIdsAms();
                 
				  //Asigno el parametro a la variable
				                 dateFecVencimiento =  new Date(cenmanEmObtainIdsAms.getFecReferencia().getTime());
                				// The <= test includes rows due exactly on the reference date, and
                				// there is no state filter, so every matching row gets the
                				// inactive code and its lock counter raised by 1.
                				String strUpdate = "UPDATE CENMAN_EM_ACCION_MANTENIMIENTO SET OPTIMIST_LOCK = OPTIMIST_LOCK + 1 , COD_ESTADO='" +CenManShared.getEmInactiveStateMaintenanceAction()+"' "
												+ "WHERE FEC_VENCIMIENTO <= TO_DATE ('"+dateFecVencimiento.toString() 
												+ "' , 'YYYY-MM-DD' )";
 				

				                myStatement = conn.createStatement();
				                // executeUpdate returns the number of rows changed, which is
				                // discarded here.
				                myStatement.executeUpdate(strUpdate);
    					
 					
	                 	myStatement.close();
                                 // The commit comes before the result is built, so the rollback in
                                 // the finally block has nothing left to undo on success.
                                 conn.commit();
                                 
                                 rCenManEmObtainIdsAms= new ICenManEmObtainIdsAmsResult.CenManEmObtainIdsAms();
                                 // The id added is the constant 1, whatever rows were updated.
                                 rCenManEmObtainIdsAms.addIdAccionMantenimiento(new  java.lang.Long(1));
		                 
								 result.setCenManEmObtainIdsAms(rCenManEmObtainIdsAms);
								 return result;
   }catch (SQLException sqle){
         // myStatement is still null if the failure came before createStatement succeeded, hence
         // the check before closing.
         if(myStatement!= null){
			myStatement.close();
         }
         Log.getInstance().error(sqle.toString());
		 conn.rollback();
      throw sqle;
   }finally{
      // Runs after both the commit path and the failure path, so the connection always goes back
      // to the pool with no open transaction.
      conn.rollback();
      Pool.getInstance().freeConnection( DB_PROFILE, getClass().getName(), conn );
   }
} // end business method

//----------CABECERA SUPUESTAMENTE GENERICA------
   public static void main(String[] args)
   	throws Exception
   {
   	// Same test driver as the sibling services, pointing at a different sample file.
   	String Str_ficheroIN = "c:/ocen/ocen_mnto/fuentes/com/cydenex/ocen/man/maint_exec/domain/xml_alarmaOTS.xml";
   	
   	StringBuffer SB_fichero = new StringBuffer();
   	String linea = "";
   	
   	try {
	      FileInputStream fichero = new FileInputStream(Str_ficheroIN);
	      BufferedReader in = new BufferedReader(new InputStreamReader(fichero));
	
	      while (linea != null) {
	      	linea = in.readLine();
	      	if(linea != null){
	      		SB_fichero.append(linea);
	      	}
	      }
	
	      String Str_xml = SB_fichero.toString();
	      System.out.println(Str_xml);
	
	      Document document = DOMHelper.stringToDOM(Str_xml);
	
	      // Wraps the parsed DOM in the request type this service casts to, then runs it through
	      // the inherited execute entry point.
	      CenManEmObtainIdsAmsRequestDOMImpl request_ = new CenManEmObtainIdsAmsRequestDOMImpl(document);
	      CenmanEmAccionMantenimientoObtainIdsService dominio_ = new CenmanEmAccionMantenimientoObtainIdsService();
	      Result result_ = null;
	      
	      result_ = dominio_.execute(request_);
	   
	      System.out.println("" + result_);
   		}
   		catch (FileNotFoundException e) {
   			System.out.println("El fichero especificado no existe");
   		}
   		catch (IOException e) {
   			System.out.println("Error leyendo el fichero");
   		}
   
   }
   
//-------------FIN CABECERA GENERICA------------
}
