/*
 * Sends an e-mail listing imported files and their dates, for requests whose method name is
 * "CenBdiEmailImportMeasuresBatch". executeBusinessImpl validates the request, flattens each path
 * into a file-name/date pair, loads a bundle for the request's language and country, and passes
 * them to sendMail. sendMail builds the mail text from that bundle and reports whether sending
 * worked. The outcome is stored in a result object set as the business object, which getResult
 * later returns. Request parsing and validation failures are logged and rethrown as
 * CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.servlets.CenBdiEmailImportMeasureBatchRequestDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdiEmailImportMeasureBatchResultDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiEmailImportMeasureBatchResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdiEmailImportMeasureBatch extends CenBdiStandardService
{     
	private static final String _STR_SUBJECT_MAIL = "SubjectMailImportMeasureBatch";
	private static final String _STR_FIRST_TEXT_MAIL = "FirstTextMailImportMeasureBatch";
	private static final String _STR_LAST_TEXT_MAIL = "LastTextMailImportMeasureBatch";
	private static final String _STR_MIDDLE_TEXT_MAIL = "MiddleTextMailImportMeasureBatch";
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";	
	
	private static final int _INPUT = 0;
	/**
	 * Single business error code used for every exception converted in this class.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	
	/**
	 * sendMail casts the bundle to CenBdiResourceBundle, so the lookup under this base name must
	 * return that type or the casts fail.
	 */
	private static final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle" ;	


	protected void executeBusiness( ExecuteObject object ) throws CenBusinessRuleException
	{
		executeBusinessImpl( object ) ;
	}

	/**
	 * Metodo que evalua el Request para obtener los ficheros importados
	 * y sus fechas. En caso de estar todo OK se llama al metodo que envia
	 * el correo con la relacion de ficheros.
	 * 
	 * @param object
	 * @throws CenBusinessRuleException
	 */
	private void executeBusinessImpl( ExecuteObject object ) throws CenBusinessRuleException
	{		
		Method method = null ;
		String methodName = null ;
		Request request = null ;
		ResourceBundle errorBundle = null ;
		Language language = null ;
		Country country = null ;		
		// Formats as day/month/year with 24-hour time and seconds, so the mail shows each file's
		// date down to the second.
		SimpleDateFormat dF=new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");		
				
		try
		{
			request = object.getRequest() ;
			method = request.getMethod() ;
			methodName = method.getMethodName() ;
			
			// Comprobamos si el request es el esperado.
			if ( methodName.equals( "CenBdiEmailImportMeasuresBatch" ))
			{
				// The cast assumes the framework built the request as this DOM implementation once
				// the method name matched; any other request name skips this block and sets no
				// business object.
				CenBdiEmailImportMeasureBatchRequestDOMImpl cRequest = (CenBdiEmailImportMeasureBatchRequestDOMImpl) object.getRequest() ;
				cRequest.validateMandatoryFields();
				
				ICenBdiEmailImportMeasureBatchResult iResult = new CenBdiEmailImportMeasureBatchResultDOMImpl();
				iResult.setUser(request.getUser());
				
				String eMail = cRequest.getEmail();
				// Flat list with the file name at each even index and its formatted date at the
				// following odd index; two paths give four entries, and sendMail reads it two at a
				// time.
				Vector vPath=new Vector();
				
				for (int i=0; i<cRequest.getPathCount(); i++)
				{
					vPath.add(cRequest.getPath(i).getFich());
					// Formateamos la fecha de cada fichero
					String cadenaFecha = dF.format (cRequest.getPath(i).getFecha());
					vPath.add(cadenaFecha);
				}
				
				language = object.getRequest().getLanguage();
				country = object.getRequest().getCountry();
				
				
				// Locale is built from the request's language and country codes, so the subject
				// and text lines come out in the caller's language.
				errorBundle = ResourceBundle.getBundle( CenBdiEmailImportMeasureBatch._szBundleClassName,
						new Locale( language.getLanguageCode(), country.getCountryCode() ) ) ;
				
				// Stores true when the mail was handed off without a BusinessRuleException, false
				// otherwise.
				iResult.setResultenvio(sendMail(eMail, vPath, errorBundle));	
				object.setBusinessObject( iResult );
							
			}
		}
		catch ( InvalidRequest ex1 )
		{			
			Log.getInstance().error( Exception_helper.getStackTrace( ex1 ) ) ;
			String key = _ERROR_XML;
			// Mandatory-field and value-format failures below are reported the same way, with
			// _INPUT as the format argument; the InvalidResult branch uses the bundle text
			// unformatted.
			String message = String_helper.format( object.getBundleValue( key ), new Integer( _INPUT ) );
			throw Exception_helper.convertToCenBusinessRuleException( ex1, _ERROR_BUSSINES_CODE, key, message );
		}
		catch ( InvalidResult ex1 )
		{			
			Log.getInstance().error( Exception_helper.getStackTrace( ex1 ) ) ;
			String key = _ERROR_XML;
			String message = object.getBundleValue( key );
			throw Exception_helper.convertToCenBusinessRuleException( ex1, _ERROR_BUSSINES_CODE, key, message ) ;
		}
		catch ( MissingMandatoryFieldException ex1 )
		{			
			Log.getInstance().error( Exception_helper.getStackTrace( ex1 ) ) ;
			String key = _ERROR_XML;
			String message = String_helper.format( object.getBundleValue( key ), new Integer( _INPUT ) );
			throw Exception_helper.convertToCenBusinessRuleException( ex1, _ERROR_BUSSINES_CODE, key, message ) ;
		}
		catch ( InvalidValueFormatException ex1 )
		{			
			Log.getInstance().error( Exception_helper.getStackTrace( ex1 ) ) ;
			String key = _ERROR_XML;
			String message = String_helper.format( object.getBundleValue( key ), new Integer( _INPUT ) );
			throw Exception_helper.convertToCenBusinessRuleException( ex1, _ERROR_BUSSINES_CODE, key, message ) ;
		}	
	}

	/**
	 * Método que monta el texto y el subjet del mail y
	 * envia un correo-e al destinatario.
	 * 
	 * @param sEmail
	 * @param vFich
	 * @param errorBundle
	 */
	private static boolean sendMail(String sEmail, Vector vFich, ResourceBundle errorBundle)
	{
		CenMailHelper objMail = null ;
		
		
		String subject = ((CenBdiResourceBundle)errorBundle).getString(_STR_SUBJECT_MAIL);			
		
		String linesDocument = "";
		
		
		objMail = new CenMailHelper(errorBundle);
		
		linesDocument = ((CenBdiResourceBundle)errorBundle).getString(_STR_FIRST_TEXT_MAIL);			
		// Body opens with the first text and a blank line before the file list.
		StringBuffer messageDocument = new StringBuffer(linesDocument + '\n'+ '\n');
		
		// Each pass consumes two entries through the extra increment below, so the list is
		// expected to hold an even number of entries.
		for (int i=0; i<vFich.size(); i++)
		{				
			// Each line reads tab, bullet, file name, the localized middle text, then the date and
			// a newline.
			linesDocument="\t·" + " " + (String)vFich.get(i);					
			messageDocument.append(linesDocument);
			messageDocument.append(" " + ((CenBdiResourceBundle)errorBundle).getString(_STR_MIDDLE_TEXT_MAIL) + " ");			
			i++;			
			linesDocument=(String)vFich.get(i) + '\n';			
			messageDocument.append(linesDocument);
		}
			
		SimpleDateFormat dF=new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		// The sending time is the only argument substituted into the closing text.
		String cadenaFecha = dF.format (new Date(System.currentTimeMillis()));
		
		String [] strDate = {cadenaFecha};
		linesDocument = '\n' + ((CenBdiResourceBundle)errorBundle).getString(_STR_LAST_TEXT_MAIL,strDate) + '\n';
				
		messageDocument.append(linesDocument);
		
		objMail.setText(messageDocument.toString());
		
		try
		{			
			objMail.sendMail(sEmail, subject, messageDocument.toString());
		}
		catch(BusinessRuleException e)
		{
			// Sending failures are printed and turned into a false result rather than thrown, so
			// the request still completes with a result.
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	protected Result getResult( ExecuteObject object ) throws CenBusinessRuleException
	{
		// Returns the result object stored by executeBusinessImpl.
		return (Result)object.getBusinessObject() ;
		
	}	
}
