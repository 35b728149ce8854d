/*
 * Removes the work-permit rows ("descargos") chosen in a request from one work order (OT) and
 * tells an external interface which ones were removed. executeBusinessImpl deletes each matching
 * CenmanEmOtPermTrabData row, and any linked document row, then commits. If anything was deleted
 * it launches the interface with the OT id and the deleted ids and turns the returned status into
 * the result's error code. Last, it clears the OT's FLG_DESCARGO flag when no row with
 * FLG_PAQUETE_PRINC = 0 is left. getResult reads the object that executeBusiness stored, so it
 * depends on that call running first.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPermTrabData;
import com.cydenex.ocen.man.maint_exec.servlets.CenManDesaDescargosRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenManDesaDescargosResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManDesaDescargosRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManDesaDescargosResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Service run by the CenManStandardService framework: executeBusiness does the work and getResult
 * hands back what it stored on the ExecuteObject.
 */
public class CenManDesaDescargos extends CenManStandardService 
{
   
   /**
    * Index 0, used to read the first element of the interface output and of its first list, and
    * also passed as the format argument of the invalid-request message.
    */
   private static final int _INPUT = 0;	

   /**
    * Code attached to every exception converted by the handlers in executeBusinessImpl.
    */
   private final static int _ERROR_BUSSINES_CODE = -100;

   /**
    * Nodo que contiene el user_id de la llamada SYSTEM
    */
   private final static String _NODE_QUERY_SYSTEM = "ocen.mantenimiento.query_system_call";
   /**
    * valor para user_id
    */
   private final static String _NODE_USER_ID = "user_id";
   
   public CenManDesaDescargos()
   {
   
   }
   
   /**
    * Delegates to ObjectAnalyzer, which builds the string from this instance's fields.
    */
   public String toString()
   {
      return ObjectAnalyzer.toString(this, false, true);
   }
   
   protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
   {
      executeBusinessImpl(object);
   }
   
   /**
    * Returns null unless executeBusiness has already set the business object, and fails with a
    * ClassCastException if that object is not a CenManDesaDescargosResultDOMImpl.
    */
   protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
   {
      return (CenManDesaDescargosResultDOMImpl) object.getBusinessObject();
   }       
   
   /**
    * Runs three separate commits: the deletions, the result step, and the OT flag update. The
    * finally block's rollback can only undo work done after the last commit that ran.
    */
   private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException
   {
      
	  CenManDesaDescargosRequestDOMImpl request = (CenManDesaDescargosRequestDOMImpl)object.getRequest();
      ICenManDesaDescargosResult result = null;
      Log logInstance = Log.getInstance();
      long contEliminados = 0;
      String codError = "0";
      ArrayList listDescargosDesa = new ArrayList();
      List inputData = null;
      List inputLabels = null;
      // Parsed before the try, so a non-numeric property value escapes as NumberFormatException
      // rather than through the handlers below. The value becomes the OT's update user.
      Long lUserId = Long.parseLong(Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_USER_ID));           
      //Fecha actualización
      java.sql.Date dFecAct = new java.sql.Date(System.currentTimeMillis());
      
      try
      {
    	  // With autocommit off, the deletions below stay pending until the commit that follows
    	  // the loop.
    	  object.getConnection().setAutoCommit(false);
          
    	  //Necesitaremos modificar la OT si han eliminado todos los descargos de la OT.
          CenmanEmOrdenTrabajo ot = null;
          
          //Result
    	  result = new CenManDesaDescargosResultDOMImpl();
          
          //Request
          Long idOt = request.getIdOt();
          // Only the ids come from the request; the full rows are loaded from the database for
          // each id.
          ICenManDesaDescargosRequest.ListDescargos listDescargos = request.getListDescargos();
          
          CenmanEmOtPermTrabData descargo = null;
          
          //Recorremos todos los descargos seleccionados para desasociarlos
          for (int i=0; i<listDescargos.getDescargoCount(); i++)
          {
        	  // The search text is built by concatenating this id and idOt, so both values go
        	  // straight into the SQL condition.
        	  Long idDescargo = listDescargos.getDescargo(i).getIdDescargo();
        	  
        	  //Buscamos los descargos de la OT, ya que en el request no enviamos toda la información
              Vector descargoData = CenmanEmOtPermTrabData.search(object.getConnection(), "ID_OT = " + idOt + " AND ID_PERM_TRABAJO = " + idDescargo,  null);
 			
              //En la lista de descargos habrá un único registro, porque se busca por idDescargo
			  for (int j=0; j<descargoData.size(); j++)
			  {
				  // Recuperamos el objeto
				  descargo = (CenmanEmOtPermTrabData)descargoData.get(j);
				  
				  //Si el descargo tiene documentación duplicada, se desasocia la relación del doc con la OT.
				  if (!descargo.isNullIdDocumDuplicado()) 
				  {
					  // Recuperamos el registro de la tabla cenman_em_ot_doc_ext para borrarlo
					  CenmanEmOtDocExt docExt = CenmanEmOtDocExt.read(object.getConnection(), descargo.getIdOt(), descargo.getIdDocumDuplicado());
					  // A missing document row is skipped quietly, and the permit row is still
					  // deleted.
					  if (docExt != null)//Si no es null lo borramos							              
			          {
			              logInstance.trace("Eliminamos la relación del documento " + descargo.getIdDocumDuplicado() + " con la OT " + descargo.getIdOt());
						  // The document link is removed before the permit row whose id pointed to
						  // it.
						  docExt.delete(object.getConnection());
			          }
				  }    				  
				   
				  // Only ids that matched a row are collected, so requested ids with no row are
				  // neither counted nor sent to the interface.
				  listDescargosDesa.add(Long.valueOf(descargo.getIdPermTrabajo()));				  
				   
				  // Each deleted row adds one to contEliminados; for example, three requested ids
				  // of which two exist give a count of 2.
				  descargo.delete(object.getConnection());
				  contEliminados ++;
			  }          		  
          }  
          
          // The deletions are committed before the interface call, so they stay in place even if
          // the interface reports an error or throws.
          object.getConnection().commit();
             
          // The interface is called only when at least one row was deleted; otherwise codError
          // stays "0".
          if (!listDescargosDesa.isEmpty())
          {          
	          //Variables para los datos de salida
	          ArrayList outputData = null;
   
			  //Lanzamos la interfaz MANOPE0025
		      logInstance.trace("call Interfase MANOPE0025");
		      
		      //Parametros de entrada
		      //Descargos a desasociar en OPE  
		      inputLabels = new ArrayList();
		      inputData = new ArrayList();			    	  
		      // Labels and values are matched by position, so each add to inputLabels must be
		      // paired with one to inputData in the same order.
		      inputLabels.add("id_ot");    	 
		      inputData.add(idOt);
		      inputLabels.add("list_descargos");
		      inputData.add(listDescargosDesa);
		      
		      // The header is built from the original request and the same connection.
		      CenRqHeaderData rqHeaderData = new CenRqHeaderData(object.getRequest(), object.getConnection());
	          outputData = CenBdiInterfaceLaunchHelper.launchInterface(
	    		  rqHeaderData,
	    		  CenManShared.getCodIntDesaPTsOpe(),
								(ArrayList)inputData,
								(ArrayList)inputLabels);
			  
	          //Recuperamos el resultados de la interfaz
		      ArrayList resultado = (ArrayList) outputData.get(_INPUT);
		      
		      // The first element of the first output list is the interface status, and "0" means
		      // success. Any other value, such as "5", is logged and becomes codError "15", while
		      // the count is still reported.
		      if (!resultado.get(_INPUT).equals("0"))
			  {
				  Log.getInstance().error((String)resultado.get(_INPUT));
				  codError = "1" + (String)resultado.get(_INPUT);
			  }			  
						  
			  logInstance.trace("END call Interfase MANOPE0025");  
          }
          else{
        	  logInstance.trace("No hay descargos para enviar a OPE");
          }
          
          //Preparamos el results
          result.setCodError(codError);
          // The count holds the rows deleted locally, whatever the interface returned.
          result.setContBorrados(contEliminados);
		  
		  // Commits anything still pending on the connection after the interface call.
		  object.getConnection().commit();
          
          //Seteamos el result
          object.setBusinessObject(result);
          
          //Si la OT ya no tiene descargos asociados, se desmarca FLG_DESCARGO.
          Vector descargoData = CenmanEmOtPermTrabData.search(object.getConnection(), "ID_OT = " + idOt + " AND FLG_PAQUETE_PRINC = 0",  null);
          // Only rows with FLG_PAQUETE_PRINC = 0 are counted, so an OT left with only other rows
          // still has its flag cleared.
          if (descargoData.isEmpty()){                            	  
	    	  logInstance.trace("La OT " + idOt + " ya no tiene más descargos asociados");						    	  	
	    	  
	    	  //Buscamos la OT
	    	  ot = CenmanEmOrdenTrabajo.read(object.getConnection(), idOt);
	    	  
	    	  //Rellenamos los datos necesarios para modificar la OT
			  ot.setUpdateDate(dFecAct);
			  // Both update dates get the same date value, taken once when the method started.
			  ot.setUpdateDateExtended(dFecAct);
			  // The program and user stamps are the class name and the property-based user id, not
			  // the caller's identity.
			  ot.setUpdateProgram(CenManDesaDescargos.class.getName());
			  ot.setUpdateUser(String.valueOf(lUserId));
			  
			  logInstance.trace("Se desmarca el check FLG_DESCARGO");
			  // Clearing the flag is the only business change to the OT; the other setters just
			  // stamp the update.
			  ot.setFlgDescargo(false);
			  
			  // The result is already stored by this point, so a failure here still raises a
			  // converted exception even though the deletions are committed.
			  ot.update(object.getConnection());
			  object.getConnection().commit();
          }
       
      }
      catch (InvalidRequest e)
      {
         // The bundle message is formatted with 0 as its argument, and unlike the other handlers
         // this one does not log.
         String key = "InvalidXMLFormat";
         String message = String_helper.format(object.getBundleValue(key), Integer.valueOf(_INPUT));     
         Exception_helper.convertToCenBusinessRuleException 
         		(e, _ERROR_BUSSINES_CODE, key, message);    
      }
      catch (BusinessRuleException e)
      {
		 // Each remaining handler logs a timestamped line and then converts the exception under
		 // its own bundle key.
		 String errorTimeStamp = "[" + new Timestamp(System.currentTimeMillis()).toString() +
			  "]: Error [" + e.toString() + "]";
		 Log.getInstance().error(errorTimeStamp);
         String sKEY = "BusinessRuleException";
         String sMESSAGE = object.getBundleValue(sKEY);
         Exception_helper.convertToCenBusinessRuleException 
         		(e, _ERROR_BUSSINES_CODE, sKEY, sMESSAGE);
      }
      catch (SQLException e)
      {
		 String errorTimeStamp = "[" + new Timestamp(System.currentTimeMillis()).toString() +
			  "]: Error [" + e.toString() + "]";
		 Log.getInstance().error(errorTimeStamp);
		 String key = "ErrorWhileOperatingDatabase";
		 String message = object.getBundleValue(key);
		 Exception_helper.convertToCenBusinessRuleException(e, 
															_ERROR_BUSSINES_CODE, 
															key, 
															message);
      }
      catch (GcgcCorruptedRegisterException e)
      {
		 String errorTimeStamp = "[" + new Timestamp(System.currentTimeMillis()).toString() +
			  "]: Error [" + e.toString() + "]";
		 Log.getInstance().error(errorTimeStamp);
         String sKEY = "CorruptedRegister";
         String sMESSAGE = object.getBundleValue(sKEY);
         Exception_helper.convertToCenBusinessRuleException 
         		(e, _ERROR_BUSSINES_CODE, sKEY, sMESSAGE);
      }
      catch(InvalidResult e)
      {
		 String errorTimeStamp = "[" + new Timestamp(System.currentTimeMillis()).toString() +
			  "]: Error [" + e.toString() + "]";
		 Log.getInstance().error(errorTimeStamp);
         String sKEY = "InvalidResult";
         String sMESSAGE = object.getBundleValue(sKEY);
         Exception_helper.convertToCenBusinessRuleException 
         				(e, _ERROR_BUSSINES_CODE, sKEY, sMESSAGE);
      }
      finally
      {
	   	 // The finally block runs on success too. After the last commit nothing is pending, so the
	   	 // rollback only matters when an exception interrupted work that had not yet been
	   	 // committed.
	   	 if (null != object.getConnection())
		 {
			try
			{
			   object.getConnection().rollback();
			}
			catch (SQLException e)
			{
			   // A failed rollback is logged and converted the same way as the SQL errors in the
			   // main try block.
			   String errorTimeStamp = "[" + new Timestamp(System.currentTimeMillis()).toString() +
				"]: Error [" + e.toString() + "]";
			   Log.getInstance().error(errorTimeStamp);
			   String key = "ErrorWhileOperatingDatabase";
			   String message = object.getBundleValue(key);
			   Exception_helper.convertToCenBusinessRuleException(e, 
																  _ERROR_BUSSINES_CODE,
																  key, 
																  message);
			}
		 }
      }
   }   
   
}
