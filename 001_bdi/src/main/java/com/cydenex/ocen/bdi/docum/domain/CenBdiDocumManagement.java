package com.cydenex.ocen.bdi.docum.domain;

import com.cydenex.ocen.bdi.docum.helper.CenBdiDocum;
import com.cydenex.ocen.bdi.docum.servlets.CenBdiDocumManagementRequestDOMImpl;
import com.cydenex.ocen.bdi.docum.servlets.CenBdiDocumManagementResultDOMImpl;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiDocumManagementRequest;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiDocumManagementResult;
import com.cydenex.ocen.bdi.persistence.CenbdtDocum;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import com.cydenex.ocen.util.bundle.CenResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Coder;
import isf.servlets.CompressCoderImpl;
import isf.servlets.Country;
import isf.servlets.InternationalizationManager;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.BASE64Helper;
import isf.util.log.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Implementación de la funcionalidad del método CenBdiDocumManagement
 */
public class CenBdiDocumManagement 
	implements Service  
{
	/** Nombre de la clase de Mensajes XML */
	private final String 			_szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	private static final String ACCION_ALTA = "A";
	private static final String ACCION_BAJA = "B";
	private static final String ACCION_MODIFICACION = "M";

	private static final String MESSAGE_DOCUMENT = "MailMessageDocument";
	private static final String SUBJECT = "MailSubject";
	private static final String MESSAGE_CHANGE_LOCATION = "MailDocumTag";
	private static final String MESSAGE_DELETE_DOCUM = "MailMessageDeleteDocum";

	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
	private static final String CEN_ERR_UNKNOWN_METHOD		= "UnknownMethod";
	private static final String CEN_ERR_INVALID_REQUEST_XML_FORMAT			= "InvalidRequestXMLFormat";
	private static final String CEN_ERR_MISSING_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";

	/**
	 * Implementación del método.
	 * @param request Petición de entrada
	 * @exception BusinessRuleException Excepción que se produce en la llamada al work flow
	 * @exception InvalidResult Excepción que se produce en la llamada al work flow
	 * @exception InvalidRequest Excepción que se produce en la llamada al work flow
	 * @return result
	 */
	public Result execute(Request request)
		throws BusinessRuleException, InvalidResult, InvalidRequest
	{			
		Result rs = null;
		ResourceBundle errorBundle = null;
		Language language = null;
		Country country = null;
		Method method = null;
		String methodName = null;
		String db = null;
		Pool dbPool = null;
        Connection conn = null;
		Log logInstance = null;
		try {
			//Recuperar instancia logs.
			logInstance = Log.getInstance();
		   
			// Obtener language, country
			language = request.getLanguage ();
			country = request.getCountry();

			// Obtener method
			method = request.getMethod();
			methodName = method.getMethodName(); 

			// Acceso a fichero de propiedades
			errorBundle = ResourceBundle.getBundle(_szBundleClassName,
							new Locale(language.getLanguageCode(), country.getCountryCode()));
			// Obtener nombre fuente datos
			db = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);

			dbPool = Pool.getInstance();
			conn = dbPool.getConnection(db, this.getClass().getName());
			try
			{
				// Auto-commit is switched off so that the commit and rollback in documManagement
				// cover all writes of the request as one unit.
				conn.setAutoCommit(false);
			}
			catch (SQLException e)
			{
				// Se genera mensaje de error con origen el SQLException
				logInstance.error("["+ new Timestamp(System.currentTimeMillis()) .toString()+
									"]: Error [" + e.toString()+"]");
				throw new BusinessRuleException (-100, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB), e.toString());
			}
	    
		    logInstance.detail("["+ new Timestamp(System.currentTimeMillis()) .toString()+
									"]: INICIO FUNCION - Método llamado :["+ methodName+ "]");	

			// Si método CenBdiDocumManagement
			if (methodName.compareTo("CenBdiDocumManagement")==0)
			{
				rs = documManagement(conn, errorBundle, request);
			}		
		    else{
				 throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_UNKNOWN_METHOD),-100);
			}
		} 
		catch (BusinessRuleException bre){
			// Se genera mensaje de error con origen el BusinessRuleException
			logInstance.error("["+ new Timestamp(System.currentTimeMillis()) .toString()+
									"]: Error [" +bre.toString()+"]");
			throw bre;
		}
		finally {
			// The connection goes back to the pool on success and on failure.
			if (conn != null)
			{
				dbPool.freeConnection(db, this.getClass().getName(), conn);
				conn = null;
			}
		}
	    
        // Set Method
		rs.setMethod (method);

		//Set User
	    rs.setUser (request.getUser());
	    
		logInstance.detail("["+ new Timestamp(System.currentTimeMillis()) .toString()+
									"]: FIN FUNCION"); 
		
	    return rs;
	}
	
	/**
	 * Implementación funcionalidad: - documManagement
	 * @param conn --> Conexión a la BD
	 * @param errorBundle --> usado para acceder al servicio de internacionalización
	 * @param request --> objeto de tipo CenBdiDocumManagementRequest que contendrá la información de entrada
	 * @exception BusinessRuleException Excepción controlada si ocurre alguna incidencia en el workflow del servicio
	 * @return Result
	 */
	private ResultDOMImpl documManagement(Connection conn, 
									  ResourceBundle errorBundle, 
									  Request request)
		throws BusinessRuleException
	{
	 	Log logInstance = Log.getInstance();
	 	
		Long idDocum = null;
		String codDocum = null;
		String desDocum = null;
		String codExternalDocum = null;
		String tipDoc = null;
		Integer version = null;
		java.sql.Date dateVersion = null;
		Integer generation = null;
		String resDocum = null;
		String path = null;
		String location = null;
		String manufacturer = null;
		String observ = null;
		Integer lastVersion = null;
		Long opLock = null;
		String action = null;
		String mailSupport = null;
		String nameFile = null;
		CenBdiDocum instDoc = null;
		Collection listKeys = null;
		CenMailHelper objMail = null;

		//Request
		ICenBdiDocumManagementRequest rq = null;
		// The request must be a CenBdiDocumManagementRequestDOMImpl, or the cast throws
		// ClassCastException.
		rq = (CenBdiDocumManagementRequestDOMImpl) request;
		ICenBdiDocumManagementRequest.Docum rqDoc = null;
		ICenBdiDocumManagementRequest.Docum.SearchCriterion rqSC = null;
		ICenBdiDocumManagementRequest.Docum.SearchCriterion.Row rqRow = null;
		ICenBdiDocumManagementRequest.Docum.Entity rqE = null;
		CenRqHeaderData stHeader = null;

		//Result
		ICenBdiDocumManagementResult result = null;

		try
		{
			result = new CenBdiDocumManagementResultDOMImpl();
			
			stHeader = new CenRqHeaderData(request, conn);
		}
		catch (InvalidRequest ir)
		{
			logInstance.error("["+ new Timestamp(System.currentTimeMillis()) .toString()+"]: Error [" +ir.toString()+"]");
			throw new BusinessRuleException(((CenResourceBundle) (Object) errorBundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT), -100);
		}
		catch (InvalidResult irs)
		{
			logInstance.error("["+ new Timestamp(System.currentTimeMillis()) .toString()+"]: Error [" +irs.toString()+"]");
			throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT), -100);
		}
		
		try
		{
			// Mandatory fields are checked before any field is read or the document is built.
			rq.validateMandatoryFields();
		}
		catch(InvalidValueFormatException e)
		{
			logInstance.error("["+ new Timestamp(System.currentTimeMillis()) .toString()+"]: Error [" +e.toString()+"]");
			throw new BusinessRuleException(-100, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT), e.toString());
		}
		catch(MissingMandatoryFieldException e)
		{
			logInstance.error("["+ new Timestamp(System.currentTimeMillis()) .toString()+"]: Error [" +e.toString()+"]");
			throw new BusinessRuleException(-100, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_MISSING_MANDATORY_FIELD), e.toString());
		}

		try
		{
			// Obtener campos request
			rqDoc = rq.getDocum();
			idDocum = rqDoc.getIdDocum();
			codDocum = rqDoc.getCodDocum();
			desDocum = rqDoc.getDesDocum();
			codExternalDocum = rqDoc.getCodExternalDocum();
			tipDoc = rqDoc.getTypeDoc();
			version = rqDoc.getVersion();
			if (rqDoc.getDateVersion() != null)
			{
				// The request date is converted to java.sql.Date for persistence. A missing date
				// stays null.
				dateVersion = new java.sql.Date(rqDoc.getDateVersion().getTime());
			}
			generation = rqDoc.getGeneration();
			resDocum = rqDoc.getResponsibleDocum();
			path = rqDoc.getPath();
			location = rqDoc.getPhysicalLocation();
			manufacturer = rqDoc.getManufacturerDocum();
			observ = rqDoc.getObservations();
			lastVersion = rqDoc.getLastVersion();
			opLock = rqDoc.getOptimistLock();
			action = rqDoc.getAction();
			mailSupport = rqDoc.getMailSupport();
			nameFile = rqDoc.getNameFile();
			
			instDoc = new CenBdiDocum(idDocum, errorBundle, stHeader);
			
			// Each action value is tested on its own. Any value other than A, B or M changes
			// nothing and still reaches the commit.
			if (action.equals(ACCION_BAJA))
			{
				// Baja documento
				instDoc.setOpLock(opLock);
				instDoc.deleteLogicalDocum();

				// Mensaje al administrador correspondiente
				Object[] paramPath = {instDoc.getPath()};
				// The delete mail uses the path held by the document, not the path sent in the
				// request.
				String messageDeleteDocum = ((CenBdiResourceBundle) errorBundle).getString(MESSAGE_DELETE_DOCUM, paramPath);
				String subject = ((CenBdiResourceBundle) errorBundle).getString(SUBJECT);

				objMail = new CenMailHelper(errorBundle);
				objMail.sendMail(mailSupport, subject, messageDeleteDocum);
			}
			// A and M fill the document the same way. Only the later call, newDocum or
			// updateDocum, differs.
			if (action.equals(ACCION_ALTA) || action.equals(ACCION_MODIFICACION))
			{
				// En alta y modificacion se realizan las mismas acciones
				// si previamente a modificar comprobamos el opLock

				instDoc.setCodDocum(codDocum);
				instDoc.setDesDocum(desDocum);
				instDoc.setCodExternalDocum(codExternalDocum);
				instDoc.setTypeDoc(tipDoc);
				instDoc.setVersion(version);
				instDoc.setVersionDate(dateVersion);
				if (generation != null){
					// A value of 1 means true, any other number means false, and null leaves the
					// flag unset.
					if (generation.intValue() == 1){
						instDoc.setOwnGeneration(new Boolean(true));
					}
					else{
						instDoc.setOwnGeneration(new Boolean(false));
					}
				}
				instDoc.setRespon(resDocum);
				instDoc.setPath(path);
				instDoc.setPhyLocation(location);
				instDoc.setManufact(manufacturer);
				instDoc.setObser(observ);
				if (lastVersion != null){
					// A value of 1 means true, any other number means false, and null leaves the
					// flag unset.
					if (lastVersion.intValue() == 1){
						instDoc.setLastVersion(new Boolean(true));
					}
					else{
						instDoc.setLastVersion(new Boolean(false));
					}
				}
				// The lock value from the request is passed on for creation as well as
				// modification.
				instDoc.setOpLock(opLock);
				
				rqSC = rqDoc.getSearchCriterion();
				int numRow = rqSC.getRowCount();
				listKeys = new ArrayList();
				// Search keys are collected in request order. Zero rows gives an empty list, not
				// null.
				for(int i = 0 ; i < numRow ; i++)
				{
					rqRow = rqSC.getRow(i);
					listKeys.add(rqRow.getSearchKey());
				}
				
				instDoc.setListKeys(listKeys);
			}
			if (action.equals(ACCION_ALTA))
			{
				// Añadir documento
				instDoc.newDocum();
				
				// Asociar entidades
				rqE = rqDoc.getEntity();
				updateEntities(rqE, instDoc, errorBundle);

				// Mandar mail al administrador correspondiente
				if (path != null && rqDoc.getContentFile() != null)
				{
					sendMailWithDocum(mailSupport, path, nameFile, rqDoc.getContentFile(), errorBundle);
				}
			}
			if (action.equals(ACCION_MODIFICACION))
			{
				// Modificar documento
				instDoc.updateDocum();
				// Asociar entidades
				rqE = rqDoc.getEntity();				
				updateEntities(rqE, instDoc, errorBundle);
				
				// Mandar mail al administrador de la nueva ubicación del documento
				// ( cambio de ubicación )
				if (instDoc.getLocationHasChange())
				{
					if(rqDoc.getContentFile() != null)
					{

						sendMailWithDocum(mailSupport, path, nameFile, rqDoc.getContentFile(), errorBundle);
					}
					else
					{
						if (path != null)
						{
							Object[] paramPath = {instDoc.getOldPath(), path};
							String messageChangeLocation = ((CenBdiResourceBundle) errorBundle).getString(MESSAGE_CHANGE_LOCATION, paramPath);
							String subject = ((CenBdiResourceBundle) errorBundle).getString(SUBJECT);

							objMail = new CenMailHelper(errorBundle);
							objMail.sendMail(mailSupport, subject, messageChangeLocation);
						}
					}
				}
			}

			//Se guardan los cambios en el objeto persistente
			conn.commit();

			result.setIdDocum(instDoc.getIdDocum());
			// The document is read again after the commit, so the result carries the lock value
			// the database now holds. The client sends that value back on its next modification or
			// delete.
			CenbdtDocum docum = CenbdtDocum.read(conn, instDoc.getIdDocum());
			result.setOptimistLock(new Long(docum.getOptimistLock()));
		}
		catch (InvalidRequest ir)
		{
			logInstance.error("["+ new Timestamp(System.currentTimeMillis()) .toString()+
										"]: Error [" + ir.toString() + "]");
			try
			{
				//Rollback de la transacción
				conn.rollback();
			}
			catch (SQLException sqlex)
			{
				// If the rollback itself fails, that exception's text is reported instead of the
				// original error.
				Object[] errores = new Object[] { sqlex.toString() };
				throw new BusinessRuleException( ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT, errores), -100);
			}

			throw new BusinessRuleException(((CenResourceBundle) (Object) errorBundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT), -100);
		}
		catch (InvalidResult irs)
		{
			logInstance.error("["+ new Timestamp(System.currentTimeMillis()) .toString()+
										"]: Error [" + irs.toString() + "]");
			try
			{
				//Rollback de la transacción
				conn.rollback();
			}
			catch (SQLException sqlex)
			{
				Object[] errores = new Object[] { sqlex.toString() };
				throw new BusinessRuleException( ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT, errores), -100);
			}

			throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT), -100);
		}
		catch (SQLException sqle)
		{
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
								  "]: Error ["+ sqle.toString()+"]");
			try
			{
				//Rollback de la transacción
				conn.rollback();
			}
			catch (SQLException sqlex)
			{
				// If the rollback itself fails, that exception's text is reported instead of the
				// original error.
				Object[] errores = new Object[] { sqlex.toString() };
				throw new BusinessRuleException( ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB, errores), -100);
			}
			Object[] errores1 = new Object[] { sqle.toString() };
			throw new BusinessRuleException( ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB, errores1), -100);
		}
		catch (BusinessRuleException bre)
		{
			logInstance.error("["+ new Timestamp(System.currentTimeMillis()) .toString()+
										"]: Error [" + bre.toString() + "]");
			// Any business error from the steps above is rethrown with its text as the message and
			// code -100.
			throw new BusinessRuleException(bre.toString(), -100);
		}
		
		//Se devuelve el resultado
		return (ResultDOMImpl)result;
	}

	/**
	 * Implementación funcionalidad: - updateEntities 
	 * Asocia al documento las entidades indicadas en la petición
	 * @param rqE --> Rows de entidades asociadas al documento
	 * @param instDoc --> Instancia del documento al que se le asocian las entidades
	 * @param errorBundle --> usado para acceder al servicio de internacionalización 
	 *
	 * @return void
	 */
	private void updateEntities(ICenBdiDocumManagementRequest.Docum.Entity rqE, CenBdiDocum instDoc, 
			ResourceBundle errorBundle)
		throws BusinessRuleException
	{
	 	Log logInstance = Log.getInstance();

		ICenBdiDocumManagementRequest.Docum.Entity.Row rqRowE = null;

		try
		{
			// Each entity row is applied in request order with its own action, so later rows see
			// the effect of earlier ones.
			int numRowE = rqE.getRowCount();
			for(int i = 0 ; i < numRowE ; i++)
			{
				rqRowE = rqE.getRow(i);
				//idEntidad, tipo documento, accion
				instDoc.associateDocumEntity(rqRowE.getIdEntity(),rqRowE.getTypeEntity(), rqRowE.getActionEntity());
			}
		}
		catch (InvalidRequest ir)
		{
			logInstance.error("["+ new Timestamp(System.currentTimeMillis()) .toString()+
										"]: Error [" + ir.toString() + "]");
			throw new BusinessRuleException(((CenResourceBundle) (Object) errorBundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT), -100);
		}
	}

	/**
	 * Enviar mail con el documento adjunto 
	 * @param mailSupport --> dirección mail
	 * @param path --> conteniendo ruta donde se encuentra el documento
	 * @param nameFile --> Nombre del mismo
	 * @param contentFile --> Contenido del documento en BASE64; según el tipo de fichero, además comprimido.
	 * @param errorBundle --> Objeto usado para acceder al servicio de internacionalización
	 *
	 * @return void
	 */
	private void sendMailWithDocum(String mailSupport, String path, String nameFile,
										 String contentFile, ResourceBundle errorBundle)
		throws BusinessRuleException
	{
	 	Log logInstance = Log.getInstance();

		CenMailHelper objMail = null;
		String [] bufTo = null;
		InputStream is = null;
		String sdes = null;
		String encoding = null;
		// The extension is the text after the first dot, so "report.v2.pdf" gives "v2.pdf" and a
		// name with no dot gives the whole name. nameFile must not be null.
		String fileType = nameFile.substring(nameFile.indexOf(".")+1);

		// Mensaje al administrador correspondiente
		// Se envía el mensaje con el documento adjunto
		Object[] paramPath = {path};
		String messageDocument = ((CenBdiResourceBundle) errorBundle).getString(MESSAGE_DOCUMENT, paramPath);
		String subject = ((CenBdiResourceBundle) errorBundle).getString(SUBJECT);
		
		bufTo = new String[1];
		bufTo[0] = mailSupport;

		objMail = new CenMailHelper(errorBundle);
		objMail.setBufTo(bufTo);
		objMail.setSubject(subject);
		objMail.setText(messageDocument);

		//Buffer de nombres y bytes de ficheros
		Map hNomBytesDocum = null;

		try
		{
			is = new ByteArrayInputStream(BASE64Helper.decode(contentFile.getBytes()));
		}
		catch(IOException ioe)
		{
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
								  "]: Error ["+ ioe.toString()+
								  "]");
			throw new BusinessRuleException(ioe.toString(), -100);
		}

		//Salvo jpeg, zip, jar, mpeg y mp3, el documento se descomprime.
		if (!fileType.equals("jpeg") && !fileType.equals("zip") && !fileType.equals("jar") && !fileType.equals("mpeg") && !fileType.equals("mp3"))
		{
			CompressCoderImpl cci = new CompressCoderImpl();
			try
			{
				// On a ByteArrayInputStream, available() is the whole decoded length, because
				// nothing has been read yet.
				sdes = cci.decode(is,is.available());
				// The decompressed text is turned back into bytes in the internationalization
				// encoding, and those bytes become the attachment.
				encoding = InternationalizationManager.getInstance().getCharacterEncoding();
        		is = new ByteArrayInputStream(sdes.getBytes(encoding));
        	}
 			catch(Coder.UnableToDecodeException ude)
			{
 				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
								  "]: Error ["+ ude.toString()+
								  "]");
 				throw new BusinessRuleException(ude.toString(), -100);
 			}
			catch(UnsupportedEncodingException uee)
			{
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
								  "]: Error ["+ uee.toString()+
								  "]");
 				throw new BusinessRuleException(uee.toString(), -100);
			}
			catch(IOException ioe)
			{
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
								  "]: Error ["+ ioe.toString()+
								  "]");
 				throw new BusinessRuleException(ioe.toString(), -100);
			}
		}

		hNomBytesDocum = new HashMap();
		// The attachment map holds one entry, keyed by the file name the request gave.
		hNomBytesDocum.put(nameFile, is);
		objMail.setHNomBytesFich(hNomBytesDocum);
		
		// Enviar documento
		objMail.sendMailAttachment();			
	}
}
