package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;

import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * Implementación del patrón de diseño Template para los servicios de workflow.
 */
public abstract class CenBdiWfDomain extends CenBdiStandardService implements CenBdiWfIService {
 private static final String DB_FILE = "dbgt";
 private static final String BUNDLE_SUFFIX = "Bundle";

 protected void executeBusiness (ExecuteObject object) throws CenBusinessRuleException {
  executeBusinessImpl (object);
 }
 
 /**
  * Método que contiene el proceso realizado por la clase
  * @exception com.cydenex.ocen.util.CenBusinessRuleException Excepción de negocio.
  */
 private void executeBusinessImpl (ExecuteObject object) throws CenBusinessRuleException {
   
  //Propiedades del objeto del dominio
  CenBdiWfWorkflowClass workitem = new CenBdiWfWorkflowClass ();
  
  //Manejador de errores
  ResourceBundle errorBundle = object.getBundle ();
  
  try {
   	  //Seteamos las propiedades de la clase del negocio.
      workitem.setRequest (object.getRequest ());
      workitem.setConnection (object.getConnection());
      workitem.setResourceBundleT (object.getBundle ());
      
   //Obtiene los datos del request
   workitem = getData (object,workitem);
   
   //Validation rules
   workitem = validateData (workitem);
   
   //Ejecuta el proceso de negocio
   workitem = execute (workitem);
   
   //Validaciones sobre el resultado
   validateResult (workitem);
   
   //Obtiene los datos del resultado.
   object.setBusinessObject (getReturnData (workitem));
   
   workitem.getConnection().commit();
   
    
   } 
   catch (CenBusinessRuleException excep) {
    throw excep;
   }
  
   catch (BusinessRuleException b) {  

   	//	 Si el mensaje viene con código '-1' es excepción controlada.
   	if (b.getErrorCode () == -1) {
	   	throw Exception_helper.convertToCenBusinessRuleException (
	   	b,-100, 
	   	"ServerInternalError", b.getMessage ());
	} else {
	   	throw Exception_helper.convertToCenBusinessRuleException (
	   	b,-100, 
	   	"ServerInternalError", errorBundle.getString ("ServerInternalError"));		
	}
   
   } 
  
   catch (RuntimeException re) {  
   	throw Exception_helper.convertToCenBusinessRuleException (re,-100, 
   	"ServerInternalError", errorBundle.getString ("ServerInternalError"));
   
    } 
   
   catch (Exception e) {  
   	throw Exception_helper.convertToCenBusinessRuleException (e,-100, 
   	"ServerInternalError", errorBundle.getString ("ServerInternalError"));
   
   } finally {
  		
	   	try {
	   		workitem.getConnection ().close ();
	   	}
	   	catch (SQLException sqle) {
	   		throw Exception_helper.convertToCenBusinessRuleException (
		  		sqle, -100, 
		  		"ServerInternalError", 
		   	errorBundle.getString ("ServerInternalError"));
	   	}
	   
  	}
   
 }

 /**
  * Obtiene los datos de entrada.
  */
 private CenBdiWfWorkflowClass getData (ExecuteObject object,CenBdiWfWorkflowClass workitem)
  throws InvalidRequest,Exception {

  	workitem = getDomainData (object,workitem);
  	return workitem;
  
 }
 

}
