/*
 * Deletes an operational consumption together with its parameter rows, recalculates the
 * regularization linked to it, commits, and may then launch a stock and MAM recalculation
 * interface. The framework base class calls executeBusiness with an ExecuteObject that carries the
 * request, connection, session and bundle. executeBusinessImpl stores its result on that object,
 * and getResult reads it back afterwards. The linked regularization ID is looked up from the
 * consumption ID before anything is deleted. Each of the listed checked failures is turned into a
 * CenBusinessRuleException with code -100 and a message from the bundle.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosOpe;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosParamOpe;
import com.cydenex.ocen.combustibles.servlets.consume.CenCmbDeleteConsumoOpeRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.CenCmbDeleteConsumoOpeResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.ICenCmbDeleteConsumoOpeResult;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Profile;
import isf.servlets.Result;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

public class CenCmbDeleteConsumoOpe extends CenCmbStandardService {
	/*
	* Internal Results
	*/
	private static final int _ERROR_BUSSINES_CODE	= -100;

	public String toString()
	{
		return (ObjectAnalyzer.toString( this, false, true ));
	}

	/**
	 * Framework hook; all the work is done in executeBusinessImpl.
	 */
	protected void executeBusiness (ExecuteObject object) throws CenBusinessRuleException
	{
		executeBusinessImpl(object) ;				
	}

	private void executeBusinessImpl (ExecuteObject object)  throws CenBusinessRuleException
	{
		CenCmbDeleteConsumoOpeRequestDOMImpl request = (CenCmbDeleteConsumoOpeRequestDOMImpl) object.getRequest();
		Log log = Log.getInstance();
		
		// reg receives each row found by the search. params is one separate object, reused for
		// every row, that gets only that row's key and lock before delete.
		CencmbConsumosParamOpe reg    = new CencmbConsumosParamOpe();
		Vector vParams    = new Vector();
		
		CencmbConsumosParamOpe params = new CencmbConsumosParamOpe();

		CencmbConsumosOpe consumos = new CencmbConsumosOpe();		

		CenCmbDeleteConsumoOpeRequestDOMImpl data = null;
		CenCmbDeleteConsumoOpeResultDOMImpl result = null;
		Date dt_fecIniRecal = null;
        Date dt_fecFinRecal = null;        
        
        Calendar cal = new GregorianCalendar();
					
		try
		{			
			result = new CenCmbDeleteConsumoOpeResultDOMImpl(); 
		
			/* *** COMPROBACIÓN DE CAMPOS OBLIGATORIOS Y FORMATOS DE CAMPOS */
			// Validación genérica
			request.validateMandatoryFields();
			data = request;
			
			//Recuperar ID de la regularización para el recálculo.
			long idRegConsumo = CenCmbRegulConsumoOpeHelper.getIdRegulFromConsumo(object.getConnection(), request.getLanguage().getLanguageCode(),
					request.getCountry().getCountryCode(),data.getIdConsumo());
						
			//Borrado del Consumos Parame Opera
			vParams = CencmbConsumosParamOpe.search(object.getConnection(), "ID_CONSUMO = "+data.getIdConsumo().toString(),"");
			// Parameter rows are removed before the consumption itself, one delete per row
			// matching ID_CONSUMO. When no rows are found, the loop does nothing.
			for (int i = 0; i < vParams.size();i++){

				reg = (CencmbConsumosParamOpe)vParams.elementAt(i);
				
				params.setIdConsumosParam(reg.getIdConsumosParam());
				params.setOptimistLock   (reg.getOptimistLock());
				
				params.delete(object.getConnection());								
			}

			//Borrado del Consumos Opera
			consumos = CencmbConsumosOpe.read(object.getConnection(), data.getIdConsumo());
			// The lock value comes from the request (olConsumo), so delete acts on the version the
			// client holds rather than the one just read.
			consumos.setOptimistLock(data.getOlConsumo());
			
			consumos.delete(object.getConnection());

			// Recalculo de Regularización de Consumo
			if (idRegConsumo > 0){
				// Runs only when a regularization was found (ID above 0). It uses the same
				// connection, before the commit below.
				CenCmbRegulConsumoOpeHelper.recalculaRegularizacion(object.getConnection(), request, idRegConsumo,object.getBundle());
			}

			// Operación realizada con éxito
			result.setDeleted(new Boolean(true));

			// Si se ha obtenido persistencia, las opciones de commit si son necesarias
			object.getConnection().commit();
			// The result is stored for getResult. By this point the deletes are already committed,
			// so a failure in the interface step below reaches the caller as an error while the
			// deletion stays.
			object.setBusinessObject(result);
			
			/** *********************************************** */
			/** INTERFAZ DE RECALCULO DE STOCKS Y MAM ************/
			/** *********************************************** */   
		 
			dt_fecIniRecal  = consumos.getFecha();

			// The recalculation window starts at the deleted consumption's date and ends one day
			// later; for example, a consumption dated the 10th gives the range from the 10th to
			// the 11th.
			cal.setTime(dt_fecIniRecal);
	        cal.add(Calendar.DATE,1);
	        dt_fecFinRecal = cal.getTime();
 	        
	        // The interface header is filled from the session, not the request, and reuses the
	        // service's own connection.
	        CenRqHeaderData bdiHeader = new CenRqHeaderData();   	        	        
	        Connection conn = object.getConnection();
	        User user = object.getSession().getUser();
	        Profile profile = object.getSession().getProfile();
	        Language language = object.getSession().getLanguage();
	        Country  country = object.getSession().getCountry();	
	        
	        bdiHeader.setConn(conn);
	        bdiHeader.setUser(user);
	        bdiHeader.setLanguage(language);
	        bdiHeader.setProfile(profile);
	        bdiHeader.setCountry(country);
	        
	        // The interface code is read from the database, and the launch happens only when the
	        // BDI helper reports that interface as active.
	        String sCodInterfaz = CenCmbRegulConsumoOpeHelper.getCodInterfaz(conn);
	    	
	        if (CenBdiInterfaceLaunchHelper.isInterfaceActive(bdiHeader, sCodInterfaz, object.getBundle())){
	        	
	        	ArrayList args = new ArrayList();
	        	ArrayList labels = new ArrayList();
	        	ArrayList listArgs = new ArrayList();
	        	
	        	// The single argument list holds the element sequence ID, the start date and the
	        	// end date, in that order. It is wrapped in listArgs and paired with the label
	        	// ARRAY_ARGS.
	        	args.add(new Long(consumos.getIdSecuencialElementos()));
	        	args.add( dt_fecIniRecal );
	        	args.add( dt_fecFinRecal );        	
	 	 
	        	labels.add("ARRAY_ARGS");
	        	listArgs.add(args);

	        	CenBdiInterfaceLaunchHelper.launchInterface(bdiHeader, sCodInterfaz, listArgs, labels);	        	
	        }			
			/** *********************************************** */		
					
			
		} 
		catch (MissingMandatoryFieldException ex) 
		{
			// Each catch logs the failure and converts it using a bundle key for its kind: missing
			// field, bad format, bad XML, database or query-system error.
			log.error(ex.toString());
			String KEY = "ErrorMissingMandatoryField" ;
			String MESSAGE = object.getBundleValue("ErrorMissingMandatoryField") ;
			throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE,"ErrorMissingMandatoryField", MESSAGE) ;
		} 
		catch (InvalidValueFormatException ex) 
		{
			log.error(ex.toString());
			String KEY = "ErrorInvalidValueFormat" ;
			String MESSAGE = object.getBundleValue("ErrorInvalidValueFormat") ;
			throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE,"ErrorInvalidValueFormat", MESSAGE) ; 
		} 
		catch (InvalidRequest ex) 
		{
			log.error(ex.toString());
			String KEY = "InvalidXMLFormat" ;
			String MESSAGE = object.getBundleValue("InvalidXMLFormat") ;
			throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE,"InvalidXMLFormat", MESSAGE) ;
		}
		catch (SQLException ex) 
		{
			log.error(ex.toString());
			String KEY = "ErrorWhileOperatingDatabase" ;
			String MESSAGE = object.getBundleValue("ErrorWhileOperatingDatabase") ;
			throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE,"ErrorWhileOperatingDatabase", MESSAGE) ;
		} 
		catch (BusinessRuleException ex) 
		{
			log.error(ex.toString());
			// A business-rule error keeps its own description, used as both key and message,
			// instead of a bundle lookup.
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE , ex.getErrorDescription(), ex.getErrorDescription());
		}
		catch (InvalidResult ex) 
		{
			log.error(ex.toString());
			// InvalidResult is reported with the same database-error key as SQLException.
			String KEY = "ErrorWhileOperatingDatabase" ;
			String MESSAGE = object.getBundleValue("ErrorWhileOperatingDatabase") ;
			throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE,"ErrorWhileOperatingDatabase", MESSAGE) ;
			
		} catch (GcgcCorruptedRegisterException ex) {
			//Se recoge la excepción:GcgcCorruptedRegisterException ex
			String KEY = "CorruptedRegister" ;
			String MESSAGE = object.getBundleValue("CorruptedRegister") ;
			throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE,"CorruptedRegister", MESSAGE) ;
		
		}	catch (GcqsQuerySystemException ex) {
			//Se recoge la excepción:GcqsQuerySystemException ex 
		 ex.printStackTrace();
		 String KEY = "ErrorWhileExecutingMethod" ;
		 String MESSAGE = object.getBundleValue("ErrorWhileExecutingMethod") ;
		 throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE,"ErrorWhileExecutingMethod", MESSAGE) ;
		}		
	}


	/**
	 * Reads back what executeBusinessImpl stored. The cast assumes that object implements
	 * ICenCmbDeleteConsumoOpeResult.
	 */
	protected Result getResult (ExecuteObject object) throws CenBusinessRuleException
	{
		//  Get result contained in the object attribute
		ICenCmbDeleteConsumoOpeResult result = (ICenCmbDeleteConsumoOpeResult)object.getBusinessObject();

		//  Return the result object
		return (result);
	}  
}
