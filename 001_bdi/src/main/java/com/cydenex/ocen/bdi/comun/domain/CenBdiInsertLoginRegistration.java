package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiInsertLoginRegistrationRequestDOMImpl;
import com.cydenex.ocen.bdi.persistence.CenbdtLoginRegistration;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;

public class CenBdiInsertLoginRegistration extends CenBdiStandardService
{

	/* 
	 * Constructor de la clase CenBdiInsertLoginRegistration
	 */
	public CenBdiInsertLoginRegistration()
	{
	}
	

  /**
	 * Retorna una representación en texto del objeto
	 *
	 * @return		String				Representación en texto del objeto
	 */
	@Override
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Esta operación ejecuta el caso de uso.
	 * 
	 * @exception   CenBusinessRuleException   Se ha producido un error al ejecutar la regla de negocio.
	 * 																		 Recibe un objeto con los datos de negocio y un objeto con la petición:
	 *																			- Crea un objeto entity con los datos de entrada.
	 *																			- Invoca la creación del objeto en la tabla.
	 *																			- Establece en el objeto de ejecución el resultado.																		 
	 */
	 public void executeBusiness( ExecuteObject object)
	     throws CenBusinessRuleException
	 {
	 	executeBusinessImpl(object);
	 }

	/**
	 * Esta operación realiza la ejecución del caso de uso.
	 *
	 * @param       object									Estructura del caso de uso
	 * @exception   CenBusinessRuleException			Se ha producido un error al ejecutar la regla de negocio.
	 */
	 private void executeBusinessImpl( ExecuteObject object)
	     throws CenBusinessRuleException
	 {
    
			CenBdiInsertLoginRegistrationRequestDOMImpl request = (CenBdiInsertLoginRegistrationRequestDOMImpl)((CenBdiInsertLoginRegistrationRequestDOMImpl)object.getRequest());
      CenbdtLoginRegistration cenbdtLoginRegistration = null;
			// A new registration row always starts with optimistic lock value 0.
			long lOptmistLock = 0;
			Log logInstance = Log.getInstance();
      try
		  {
			  // Mandatory fields are checked before the entity is built or an id is drawn, so a
			  // rejected request leaves the database untouched.
			  request.validateMandatoryFields(); 
        // Se crea el objeto entity con los datos de entrada.
        cenbdtLoginRegistration = new CenbdtLoginRegistration();
				// The id comes from the execution connection and must be set before insert.
				cenbdtLoginRegistration.newId(object.getConnection());
				cenbdtLoginRegistration.setIdUserReg(request.getUserId().toString());
				cenbdtLoginRegistration.setNameUserReg(request.getUserName());
				cenbdtLoginRegistration.setRegistrationDateExtended(dtToday);
				// The update user column holds the acting user's numeric id as text. The
				// registered user's id and name come from the request body.
				cenbdtLoginRegistration.setCodUsuarioAct(String.valueOf(request.getUser().getId()));
				cenbdtLoginRegistration.setOptimistLock(lOptmistLock);
				cenbdtLoginRegistration.setFecHorActExtended(dtToday);
				cenbdtLoginRegistration.setDescLarga(request.getDescLarga());
				cenbdtLoginRegistration.setDescCorta(request.getDescCorta());
				cenbdtLoginRegistration.setVersionProduct(request.getVersionProduct());
        // Creación del objeto en la tabla.
       	cenbdtLoginRegistration.insert(object.getConnection());
				// Committed right after the single insert. The business object is set only after
				// the commit returns, so a failed insert or commit never leaves a result behind.
				object.getConnection().commit();
				// Establecemos el objeto de negocio con el modelo devuelto. 
				Result result = new ResultDOMImpl();
        object.setBusinessObject(result);
      }
      catch (BusinessRuleException ex)
      {
      
	     logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+ex.toString()+"]"); 

       	// The business rule description is passed as both the key and the message, under the
       	// shared code -100.
       	throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, ex.getErrorDescription(), 
					 ex.getErrorDescription());

      }
			catch (InvalidRequest e)
			{
				final String sKey = "InvalidXMLFormat";
				// The bundle text is formatted with input position 0 as its only argument.
				String sMessage = String_helper.format( object.getBundleValue(sKey),  new Integer(_INPUT) ); 
				throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, sKey,sMessage);
			}
			catch (MissingMandatoryFieldException e)
			{
		   	logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+e.toString()+"]"); 

				final String sKey = "MissingMandatoryFieldInRequestXML";
				String sMessage = object.getBundleValue(sKey);
				throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, sKey,sMessage); 
			}
			catch (InvalidValueFormatException e)
			{
				final String sKey = "InvalidRequestXMLFormat";
				String sMessage = object.getBundleValue(sKey);
				throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, sKey,sMessage); 
			}
			catch( SQLException exSQL )
			{
	      logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+exSQL.toString()+"]"); 

				final String sKey = "ErrorWhileOperatingDatabase";
				String sMessage = object.getBundleValue(sKey);
				
	      throw Exception_helper.convertToCenBusinessRuleException(exSQL, _ERROR_BUSSINES_CODE, sKey,sMessage); 
	    }
			catch (InvalidResult e)
			{
  		   	logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error ["+e.toString()+"]"); 
				final String sKey = "InvalidResult"; 
				String sMessage = object.getBundleValue(sKey);
				Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, sKey,sMessage);
			}
	}


    /**
     * Esta operación obtiene el resultado del caso de uso.
     *
     * @param       object					Estructura del caso de uso
     * @return      Result                                              Resultado del caso de uso.
     * @exception   CenBusinessRuleException		Se ha producido un error al obtener el resultado.
     */
	  @Override
	  public Result getResult(ExecuteObject object) throws CenBusinessRuleException
	  {	
      // Returns whatever executeBusiness stored. No result is built here.
      Result result = (Result) object.getBusinessObject();
      
		return result;
	  }
	
  	/**
  	 * Set once when the service object is built, so every insert made through this instance stores
  	 * that day as both registration and update date, not the day of each request.
  	 */
  	private final Date dtToday = new Date(new java.util.Date().getTime());
  	private static final int _ERROR_BUSSINES_CODE = -100;
		private static final int _INPUT = 0;

	 
}
