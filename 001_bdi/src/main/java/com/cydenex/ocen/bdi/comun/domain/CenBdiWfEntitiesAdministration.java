package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiWfEntitiesAdministrationRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiWfEntitiesAdministrationResultDOMImpl;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

public class CenBdiWfEntitiesAdministration extends CenBdiStandardService {
	
	private Connection con = null;
	private static final int INPUT = 0;
	private static final int ERROR_BUSSINES_CODE = -100;

	public CenBdiWfEntitiesAdministration()
	{
		super();
	}
	
	
protected void executeBusiness (ExecuteObject object) throws CenBusinessRuleException 
{
  executeBusinessImpl (object);
}

/**
 * Método que contiene el proceso realizado por la clase
 * @exception com.cydenex.ocen.util.CenBusinessRuleException Excepción de negocio.
 */
private void executeBusinessImpl (ExecuteObject object)
	throws CenBusinessRuleException
{
	//Log - Se obtiene la instancia del singleton
	Log logInstance = Log.getInstance ();
	CenBdiWfEntitiesAdministrationResultDOMImpl result = null;
	//Propiedades del request
	CenBdiWfEntitiesAdministrationRequestDOMImpl request = (CenBdiWfEntitiesAdministrationRequestDOMImpl)object.getRequest ();
	 try 
	 { 
		String sentencia = request.getSentencia();
		//Creamos el result.
		result = new CenBdiWfEntitiesAdministrationResultDOMImpl();
		
		//Seteamos el 0 si se produce un error.
		result.setReturn(0L);
		   
		    Statement st = null;
		    con = object.getConnection();
		    st = con.createStatement();
		    
		    st.executeQuery(sentencia);
		    object.commit();
		    result.setReturn(1L);
		    object.setBusinessObject (result);
	 } 
	 catch (SQLException dbEx) 
 	 {
  		// Se imprime por el log a nivel de error...
  		logInstance.error ("[" + new Timestamp (System.currentTimeMillis ()).toString () + "]: Error [" + dbEx.toString () + "]");

  		// Se obtiene el manejador de errores asociado al idioma ...
  		String key = "ErrorWhileOperatingDatabase";
  		String message = object.getBundleValue (key);

  		// Se convierte el error en un error de negocio...
  		Exception_helper.convertToCenBusinessRuleException (dbEx,
  															ERROR_BUSSINES_CODE,
  															key,
  															message);  			
  		object.setBusinessObject (result);
 	 }
 catch (InvalidResult invalidRes) 
 {
	  String key = "InvalidXMLFormat";
	  String message = object.getBundleValue (key);

		 // Se convierte el error en un error de negocio...
	  Exception_helper.convertToCenBusinessRuleException (invalidRes,
															ERROR_BUSSINES_CODE,
															key,
															message);  			
	  object.setBusinessObject (result);
 }
 catch (InvalidRequest invalidReq) 
 {
			  // Se obtiene el manejador de errores asociado al idioma ...
	  String key = "InvalidXMLFormat";
	  String message = String_helper.format (object.getBundleValue (key), INPUT);

	  // Se convierte el error en un error de negocio...
	  Exception_helper.convertToCenBusinessRuleException (invalidReq,
															ERROR_BUSSINES_CODE,
															key,
															message);  		
	  object.setBusinessObject (result);
 	  			
 	}	
}

}
