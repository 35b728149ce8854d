package com.cydenex.ocen.interfaces.tibco.domain;

import com.cydenex.ocen.interfaces.tibco.helper.CenTibPIListMeasurementAutoData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPIMeasurementAutoData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPubHelper;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayAnagraficaMeasureNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayMeasurementData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayNoteData;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibPIMeasurementAutoRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibPwayAnagraficaMeasureNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibPwayMeasurementRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibPwayNoteRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibPIMeasurementAutoRequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibPwayAnagraficaMeasureNERequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibPwayMeasurementRequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibPwayNoteRequest;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * Each private method handles one inbound message type in the same order: validate, copy into a
 * data object, call CenTibPubHelper, then commit the caller's connection. Every failure reaches
 * the caller as a BusinessRuleException with code -100 and a message taken from the resource
 * bundle.
 */
public class CenIntTibcoPublish implements Service {

	/**
	 * Handles a note message. The request must be a CenTibPwayNoteRequestDOMImpl, or the cast
	 * fails before anything is logged or validated. On success the returned result carries only
	 * the request's user.
	 */
	private ResultDOMImpl subscribePwayNote ( Connection con , ResourceBundle errorMessage , Request request )
			throws BusinessRuleException, InvalidResult, InvalidRequest			
	{
		ResultDOMImpl                result = null;
		CenTibPwayNoteRequestDOMImpl               rq = null;
		ICenTibPwayNoteRequest.PwayNote  rqTibPwayNote = null;
		CenTibPwayNoteData dtPwayNoteData = null;
		Integer                      iResult = null;
		ArrayList				  lstResult = null;
		Log         logInstance = null;
		
		// Recupero el elemento raíz
		rq = (CenTibPwayNoteRequestDOMImpl)request;
		// The note element is read before validation, but its getters are used only after
		// validateMandatoryFields has passed.
		rqTibPwayNote = rq.getPwayNote();
		
		// Creo la clase resultado y le paso el user
		result = new ResultDOMImpl();
		result.setUser( request.getUser() );
			
		// Instancio el log para recuperar los errores
		logInstance = Log.getInstance();
		logInstance.trace("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Comienzo del m\u00e9todo subscribePwayNote");	
				
		try
		{
			// Comprobación de los campos mandatory
			try
			{
				// Both validation failures map to code -100 and differ only in the bundle key.
				// errorMessage must be a CenBdiResourceBundle, or the cast throws
				// ClassCastException instead of the intended error.
				rq.validateMandatoryFields();
			}
			catch( InvalidValueFormatException e )
			{
				logInstance.error("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				throw new BusinessRuleException( -100 ,((CenBdiResourceBundle) errorMessage ).getString( "InvalidRequestXMLFormat" ), e.toString() );
			}
			catch( MissingMandatoryFieldException e )
			{
				logInstance.error("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				throw new BusinessRuleException( -100 ,((CenBdiResourceBundle) errorMessage ).getString( "MissingMandatoryFieldInRequestXML" ), e.toString() );
			}
				
			
			// Creo y relleno el data
			dtPwayNoteData = new CenTibPwayNoteData();
			 
			// Copio los campos que vienen informados en la petición
			if( rqTibPwayNote.getIdMsg() != null ) 				dtPwayNoteData.setIdMsg( rqTibPwayNote.getIdMsg());
			// Null checks mean fields absent from the request leave the data object's defaults
			// untouched instead of overwriting them with null.
			if( rqTibPwayNote.getCodInventory() != null )		dtPwayNoteData.setCodInventory( rqTibPwayNote.getCodInventory() );
			if( rqTibPwayNote.getDateNote() != null )			dtPwayNoteData.setDateNote( rqTibPwayNote.getDateNote() );
			if( rqTibPwayNote.getLoginUser() != null ) 			dtPwayNoteData.setLoginUser(rqTibPwayNote.getLoginUser());
			if( rqTibPwayNote.getNameUser() != null ) 			dtPwayNoteData.setNameUser(rqTibPwayNote.getNameUser());
			if( rqTibPwayNote.getCodMeasure() != null ) 		dtPwayNoteData.setCodMeasure(rqTibPwayNote.getCodMeasure());
			if( rqTibPwayNote.getFlgBollettino() != null ) 		dtPwayNoteData.setFlgBollettino(rqTibPwayNote.getFlgBollettino());
			if( rqTibPwayNote.getNote() != null ) 				dtPwayNoteData.setNote(rqTibPwayNote.getNote());
			if( rqTibPwayNote.getSapClient() != null ) 			dtPwayNoteData.setSapClient(rqTibPwayNote.getSapClient());
			if( rqTibPwayNote.getSapSystem() != null ) 			dtPwayNoteData.setSapSystem(rqTibPwayNote.getSapSystem());
		
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Datos de entrada introducidos");
			
			// Llamamos al helper que realiza la operación
			lstResult = CenTibPubHelper.receivedPwayNote ( dtPwayNoteData );
			// Only the first element of the helper's list is read. The list must be non-empty and
			// that element an Integer, otherwise an IndexOutOfBoundsException or
			// ClassCastException escapes, bypassing the BusinessRuleException handling. The value
			// is only logged and never changes what is returned or whether the commit runs.
			iResult = (Integer)lstResult.get( 0 );
			
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: El resultado es "+iResult.toString());			

			// The commit runs only after the helper returns normally, and the helper is not given
			// con. A commit failure becomes a -100 "ErrorWhileOperatingDatabase" error.
			try{	con.commit();		}
			catch( SQLException e )
			{
				logInstance.error("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				throw new BusinessRuleException( -100 , ((CenBdiResourceBundle) errorMessage ).getString( "ErrorWhileOperatingDatabase" ), e.toString() );
			}
			
			// The helper's outcome is not placed in the result, so callers see only success or an
			// exception.
			return result;
		}
	    catch ( BusinessRuleException e )
	    {
	      // This catch only logs and rethrows, so validation and commit errors are logged twice.
	      // Runtime exceptions pass through without this log.
	      logInstance.error( "[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]" );
	      throw e;
	    }
	  }
	  
	  
	  
	  /**
	   * Handles an anagrafica NE notice. Unlike the note handler, fields are copied without null
	   * checks, so an absent field sets null on the data object. Only the timestamp is guarded.
	   */
	  private ResultDOMImpl subscribePwayAnagraficaMeasure ( Connection con , ResourceBundle errorMessage , Request request )
			  throws BusinessRuleException, InvalidResult, InvalidRequest			
	  {
		  ResultDOMImpl                result = null;
		  CenTibPwayAnagraficaMeasureNERequestDOMImpl               				   rq = null;
		  ICenTibPwayAnagraficaMeasureNERequest.PwayAnagraficaMeasureNE        rqPwayAnagraficaMeasureNE = null;
		  CenTibPwayAnagraficaMeasureNEData 										dtPwayAnagraficaMeasureNEData = null;
		  Integer                                                                              	 iResult = null;
		  ArrayList				                                                             	 lstResult = null;
		  Log         																	  logInstance = null;
		  
		  // Recupero el elemento raíz
		  rq = (CenTibPwayAnagraficaMeasureNERequestDOMImpl)request;
		  rqPwayAnagraficaMeasureNE = rq.getPwayAnagraficaMeasureNE();
		  
		  // Creo la clase resultado y le paso el user
		  result = new ResultDOMImpl();
		  result.setUser( request.getUser() );
			  
		  // Instancio el log para recuperar los errores
		  logInstance = Log.getInstance();
		  logInstance.trace("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Comienzo del m\u00e9todo subscribePwayAnagraficaMeasure");	
				  
		  try
		  {
			  // Comprobación de los campos mandatory
			  try
			  {
				  rq.validateMandatoryFields();
			  }
			  catch( InvalidValueFormatException e )
			  {
				logInstance.error("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				throw new BusinessRuleException( -100 ,((CenBdiResourceBundle) errorMessage ).getString( "InvalidRequestXMLFormat" ), e.toString() );
			  }
			  catch( MissingMandatoryFieldException e )
			  {
				logInstance.error("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				throw new BusinessRuleException( -100 ,((CenBdiResourceBundle) errorMessage ).getString( "MissingMandatoryFieldInRequestXML" ), e.toString() );
			  }
					  
			  // Creo y relleno la Work class
			  dtPwayAnagraficaMeasureNEData = new CenTibPwayAnagraficaMeasureNEData();
	      
			  // Copio los campos de la petición
			  dtPwayAnagraficaMeasureNEData.setIdMsg(rqPwayAnagraficaMeasureNE.getIdMsg());
			  // The request's Exito getters feed the data object's Success setters, and
			  // getInventory feeds setInvUbica, so the names differ on each side.
			  dtPwayAnagraficaMeasureNEData.setCodSuccess(rqPwayAnagraficaMeasureNE.getCodExito());
			  dtPwayAnagraficaMeasureNEData.setDesSuccess(rqPwayAnagraficaMeasureNE.getDesExito());
			  dtPwayAnagraficaMeasureNEData.setCodInventory(rqPwayAnagraficaMeasureNE.getCodInventory());
			  dtPwayAnagraficaMeasureNEData.setInvUbica(rqPwayAnagraficaMeasureNE.getInventory());
			  dtPwayAnagraficaMeasureNEData.setIdMsg(rqPwayAnagraficaMeasureNE.getIdMsg());
			  dtPwayAnagraficaMeasureNEData.setSapClient(rqPwayAnagraficaMeasureNE.getSapClient());
			  dtPwayAnagraficaMeasureNEData.setSapSystem(rqPwayAnagraficaMeasureNE.getSapSystem());
			  // The timestamp is the only guarded field here, so when it is absent the data
			  // object's own value is kept.
			  if( rqPwayAnagraficaMeasureNE.getTimestamp() != null )	dtPwayAnagraficaMeasureNEData.setTimestamp(rqPwayAnagraficaMeasureNE.getTimestamp());
			  
			  logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Datos de entrada introducidos en Work class");			
	      
			  // Llamamos al helper que realiza la operación
			  lstResult = CenTibPubHelper.receivedNoticePwayAnagraficaMeasure( dtPwayAnagraficaMeasureNEData );
			  iResult = (Integer)lstResult.get( 0 );
			  
			  logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: El resultado es "+iResult.toString());
              
			  try
			  {
				  con.commit();
			  }
			  catch( SQLException e )
			  {
				logInstance.error("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				throw new BusinessRuleException( -100 , ((CenBdiResourceBundle) errorMessage ).getString( "ErrorWhileOperatingDatabase" ), e.toString() );
			  }
			  return result;
		  	}
		  	catch ( BusinessRuleException e )
		  	{
		  		logInstance.error( "[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]" );
		  		throw e;
		  	}
	  	}
	  
	  
	  /**
	   * Handles a measurement message. Fields are copied only when the matching exists method
	   * reports them present, rather than when the getter is non-null.
	   */
	  private ResultDOMImpl subscribePwayMeasurement ( Connection con , ResourceBundle errorMessage , Request request )
			  throws BusinessRuleException, InvalidResult, InvalidRequest			
	  {
		  ResultDOMImpl                result = null;
		  CenTibPwayMeasurementRequestDOMImpl               rq = null;
		  ICenTibPwayMeasurementRequest.PwayMeasurement  			  rqTibPwayMeasurement = null;
		  CenTibPwayMeasurementData		               				  dtPwayMeasurementData = null;
		  Integer                                         				  iResult = null;
		  ArrayList				                                          lstResult = null;
		  Log         	logInstance = null;
		  
		  // Recupero el elemento raíz
		  rq = (CenTibPwayMeasurementRequestDOMImpl)request;
		  rqTibPwayMeasurement = rq.getPwayMeasurement();
		  
		  // Creo la clase resultado y le paso el user
		  result = new ResultDOMImpl();
		  result.setUser( request.getUser() );
			  
		  // Instancio el log para recuperar los errores
		  logInstance = Log.getInstance();
		  logInstance.trace("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Comienzo del m\u00e9todo subscribePwayMeasurement");
		  	
		  try
		  {
			  // Comprobación de los campos mandatory
			  try
			  {
				  rq.validateMandatoryFields();
			  }
			  catch( InvalidValueFormatException e )
			  {
				  logInstance.error("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				  throw new BusinessRuleException( -100 ,((CenBdiResourceBundle) errorMessage ).getString( "InvalidRequestXMLFormat" ), e.toString() );
			  }
			  catch( MissingMandatoryFieldException e )
			  {
				  logInstance.error("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				  throw new BusinessRuleException( -100 ,((CenBdiResourceBundle) errorMessage ).getString( "MissingMandatoryFieldInRequestXML" ), e.toString() );
			  }
			  
			
			  // Creo y relleno la Work class
			  dtPwayMeasurementData = new CenTibPwayMeasurementData();
			 
			  // Copio los campos que vienen en la petición
			  if( rqTibPwayMeasurement.existsIdMsg() ) 						dtPwayMeasurementData.setIdMsg( rqTibPwayMeasurement.getIdMsg());
			  // Each exists check guards its own field, so any subset of these fields may reach
			  // the helper.
			  if( rqTibPwayMeasurement.existsCodMeasure() )					dtPwayMeasurementData.setCodMeasure( rqTibPwayMeasurement.getCodMeasure() );
			  if( rqTibPwayMeasurement.existsCodMeasurePway() )				dtPwayMeasurementData.setCodMeasurePway( rqTibPwayMeasurement.getCodMeasurePway() );
			  if( rqTibPwayMeasurement.existsTypeMeasure() )				dtPwayMeasurementData.setTypeMeasure( rqTibPwayMeasurement.getTypeMeasure() );
			  if( rqTibPwayMeasurement.existsPeriodicity() ) 				dtPwayMeasurementData.setPeriodicity(rqTibPwayMeasurement.getPeriodicity());
			  if( rqTibPwayMeasurement.existsDateMeasurement() ) 			dtPwayMeasurementData.setDateMeasurement(rqTibPwayMeasurement.getDateMeasurement());
			  if( rqTibPwayMeasurement.existsValueMeasurement() ) 			dtPwayMeasurementData.setValueMeasurement(rqTibPwayMeasurement.getValueMeasurement());
			 
			  logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Datos de entrada introducidos");			
	      
			  // Llamamos al helper que realiza la operación
			  lstResult = CenTibPubHelper.receivedPwayMeasurement ( dtPwayMeasurementData );
			  iResult = (Integer)lstResult.get( 0 );
			  
			  logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: El resultado es "+iResult.toString());
	      
			  try
			  {
				  con.commit();
			  }
			  catch( SQLException e )
			  {
				  logInstance.error("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				  throw new BusinessRuleException( -100 , ((CenBdiResourceBundle) errorMessage ).getString( "ErrorWhileOperatingDatabase" ), e.toString() );
			  }
	      
			  return result;
		  }
	      catch ( BusinessRuleException e )
		  {
		    logInstance.error( "[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]" );
		    throw e;
		  }
	  }
	  
	  

	  /**
	   * Handles an automatic PI measurement message holding a list of measures. The returned
	   * result has no user set on it.
	   */
	  private ResultDOMImpl subscribePIMeasurementAuto ( Connection con , ResourceBundle errorMessage , Request request )
			  throws BusinessRuleException, InvalidResult, InvalidRequest			
	{
		  ResultDOMImpl                result = null;
		  CenTibPIMeasurementAutoRequestDOMImpl               rq = null;
		  ICenTibPIMeasurementAutoRequest.PIMeasurementAuto        rqPIMeasurementAuto = null;
		  ICenTibPIMeasurementAutoRequest.PIMeasurementAuto.ListMeaAuto rqListMeaAuto = null;
		  CenTibPIMeasurementAutoData                    	 	dtPIMeasurementData = null;
		  CenTibPIListMeasurementAutoData                    	 	dtPIMeasurementListData = null;
		  Integer                                                                       iResult = null;
		  ArrayList				                                               lstResult = null;
		  // This is a long compared against an int index, which is valid Java. Counts above
		  // Integer.MAX_VALUE would never be reached by i.
		  long nMeasures=0;
		  Log         logInstance = null;
		
		  // Recupero el elemento raíz
		  rq = (CenTibPIMeasurementAutoRequestDOMImpl)request;
		  rqPIMeasurementAuto = rq.getPIMeasurementAuto();
		  
		  // Creo la clase resultado
		  result = new ResultDOMImpl();
			
		  // Instancio el log para recuperar los errores
		  logInstance = Log.getInstance();
		  logInstance.trace("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Comienzo del m\ufffdtodo subscribePIMeasurementAuto");	
			
		  try
		  {
			// Comprobación de los campos mandatory
			try
			{
				rq.validateMandatoryFields();
			}
			catch( InvalidValueFormatException e )
			{
				logInstance.error("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				throw new BusinessRuleException( -100 ,((CenBdiResourceBundle) errorMessage ).getString( "InvalidRequestXMLFormat" ), e.toString() );
			}
			catch( MissingMandatoryFieldException e )
			{
				logInstance.error("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				throw new BusinessRuleException( -100 ,((CenBdiResourceBundle) errorMessage ).getString( "MissingMandatoryFieldInRequestXML" ), e.toString() );
			}
				
			
			// Creo y relleno la Work class
			dtPIMeasurementData = new CenTibPIMeasurementAutoData();
			// One list collects every measure. When the request holds zero measures, the loop
			// never runs and setListMeasurement is never called, so the data object keeps its own
			// default list.
			ArrayList alListGrup=new ArrayList();
						
			// Copio el mensaje y cada una de las medidas de la lista
			if( rqPIMeasurementAuto.getIdMsg() != null ) 		dtPIMeasurementData.setIdMsg( rqPIMeasurementAuto.getIdMsg());
					        // The count comes from the request, and each index from 0 to count
					        // minus 1 is fetched with getListMeaAuto. With a count of 3, items 0,
					        // 1 and 2 are copied in order.
					        nMeasures = rqPIMeasurementAuto.getListMeaAutoCount();
						for(int i=0;i<nMeasures;i++)
						{
							rqListMeaAuto=rqPIMeasurementAuto.getListMeaAuto(i);
							dtPIMeasurementListData = new CenTibPIListMeasurementAutoData();
							if( rqListMeaAuto.getTagPI() != null )   dtPIMeasurementListData.setTagPI(rqListMeaAuto.getTagPI());
							// The date is the only item field copied unconditionally. The other
							// item fields are set only when non-null.
							dtPIMeasurementListData.setDateMeasurement(rqListMeaAuto.getDateMeasurement());
							if( rqListMeaAuto.getValueMeasurement() != null ) dtPIMeasurementListData.setValueMeasurement(rqListMeaAuto.getValueMeasurement());
							if( rqListMeaAuto.getValueType() != null ) dtPIMeasurementListData.setValueType(rqListMeaAuto.getValueType());
							if( rqListMeaAuto.getFlag() != null ) dtPIMeasurementListData.setFlag(rqListMeaAuto.getFlag());
							alListGrup.add(dtPIMeasurementListData);
							// This is called on every pass, each time with the same alListGrup, so
							// the value held after the loop is the list with every measure
							// appended.
							dtPIMeasurementData.setListMeasurement(alListGrup);
							}
							
						
			logInstance.trace("["+new Timestamp( System.currentTimeMillis() ).toString()+"]: Datos de entrada introducidos en Work class");			
							
			// Llamamos al helper que realiza la operación
			lstResult = CenTibPubHelper.receivedPIMeasurementAuto( dtPIMeasurementData );
			// As in the other handlers, the first list element must be an Integer, and it is only
			// logged.
			iResult = (Integer)lstResult.get( 0 );
			
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: El resultado es "+iResult.toString());
			
			try
			{
				// The commit covers whatever the helper did for all measures at once. A failure
				// here is reported as -100 after the helper has already run.
				con.commit();
			}
			catch( SQLException e )
			{
				logInstance.error("["+ new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				throw new BusinessRuleException( -100 , ((CenBdiResourceBundle) errorMessage ).getString( "ErrorWhileOperatingDatabase" ), e.toString() );
			}
			
			return result;
		}
		catch ( BusinessRuleException e )
		{
			logInstance.error( "[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]" );
			throw e;
		}
	}
	  
}
