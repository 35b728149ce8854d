/*
 * Serves a web-service request for interface characteristics and returns the answer as an XML
 * string. getCharacteristics reads the country and language codes from a properties node and loads
 * the error bundle for that locale. It then takes a pooled connection whose profile comes from the
 * same properties file, parses the request, and dispatches on its method: COM goes to the
 * technical helper, PROP goes to the specific helper, and any other method produces an error
 * document. Most failures are answered with an error XML rather than thrown. Only malformed
 * request or result XML ends in a CenBusinessRuleException. In every case the finally block
 * commits and releases the connection, and on success the result is a one-element list holding the
 * XML string.
 */
package com.cydenex.ocen.bdi.comunef.domain;

import com.cydenex.ocen.bdi.comunef.helper.CenBdiInterfacesCharacteristicsHelper;
import com.cydenex.ocen.bdi.comunef.servlets.CenBdiCaracTecnicasRequestDOMImpl;
import com.cydenex.ocen.bdi.comunef.servlets.CenBdiResulCaracTecnicasResultDOMImpl;
import com.cydenex.ocen.bdi.comunef.servlets.ICenBdiCaracTecnicasRequest;
import com.cydenex.ocen.bdi.comunef.servlets.ICenBdiResulCaracTecnicasResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenXMLHelper;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.util.PropertiesLoader;
import isf.util.log.Log;
import isf.xml.XMLHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import org.w3c.dom.Document;

/**
 * BDI PGA web service support
 * 
 * Implements method 'getCharacteristics' that returns interface
 * characteristics as an XML message.
 *
 */
public class CenBdiInterfaceCharacteristics {

	/**
	 * Properties resource read for the locale codes and, separately, by obtenerConexion and
	 * liberarConexion for the database profile.
	 */
	private static final String _FILE_PROPERTIES = "ocen.bdi.interfaces.CenBdiInterfacePGA";		//$NON-NLS-1$

	/**
	 * Key in that properties file naming the pool profile used to get and free connections.
	 */
	private static final String CTE_DB				= "dbProfile";										 //$NON-NLS-1$

	/**
	 * Separator placed between the timestamp and the exception text in logged database errors.
	 */
	private static final String _ERROR = "]: Error [";													 //$NON-NLS-1$

	private static final String _KEY_DATABASE_ERROR		= "ErrorWhileOperatingDatabase";					//$NON-NLS-1$

	private static final String _LANGUAGE_CODE  	= "languageCode";									 //$NON-NLS-1$
	private static final String _COUNTRY_CODE	 	= "countryCode";									 //$NON-NLS-1$
	/**
	 * Method values of the request; they are compared after trimming and are case-sensitive, so "
	 * COM " matches but "com" does not.
	 */
	private static final String _TECHNICAL_CHARACT	= "COM";											 //$NON-NLS-1$
	private static final String _SPECIFIC_CHARACT	= "PROP";											 //$NON-NLS-1$
		
	/**
	 * The remaining constants are keys into the error bundle; several also serve as the error code
	 * written into the result XML.
	 */
	private static final String _METHOD_NOT_SUPPORTED 	= "BDIPGA_MethodNotSupported";				 	//$NON-NLS-1$
	private static final String _MISSING_MANDATORY_FIELD = "BDIPGA_MissingMandatoryField";	 			//$NON-NLS-1$

	private static final String _INVALID_REQUEST = "InvalidRequestXMLFormat";							//$NON-NLS-1$
	private static final String _INVALID_RESULT_ = "InvalidResultXMLFormat";							//$NON-NLS-1$
	private static final String _UNEXPECTED_ERROR = "BDIPGA_UnexpectedError";							//$NON-NLS-1$
	
	/**
	 * @param xml
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public static ArrayList getCharacteristics(String xml) throws CenBusinessRuleException {

	    ArrayList aRes = null;
	    String sRes = ""; //$NON-NLS-1$
	    Connection conn					 = null;
		CenBdiResourceBundle errorBundle = null;
	    Country           country 		 	  = null;
		Language          language 		 	  = null;
		String            strCountry  	 	  = null;
		String            strLanguage 	 	  = null;
		
		try {
			
	        aRes = new ArrayList();

			//
			// XML building block represents in POJO
			//
			ICenBdiResulCaracTecnicasResult rs = new CenBdiResulCaracTecnicasResultDOMImpl();
			ICenBdiResulCaracTecnicasResult.Errores errores = new ICenBdiResulCaracTecnicasResult.Errores();	
			ICenBdiResulCaracTecnicasResult.Errores.Error error = new ICenBdiResulCaracTecnicasResult.Errores.Error();

			//
			// Obtain data and set up default resources bundle
			//
			strCountry  	 = Properties_helper.getPropertyFromNode(_FILE_PROPERTIES, _COUNTRY_CODE);
			country     = new Country();
			country.setCountryCode(strCountry);

			strLanguage 	 = Properties_helper.getPropertyFromNode(_FILE_PROPERTIES, _LANGUAGE_CODE);
			language    = new Language();
			language.setLanguageCode(strLanguage);
			
			// The bundle is loaded before any other step that can fail because every catch block
			// below reads its messages.
			errorBundle = (CenBdiResourceBundle) ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle",  //$NON-NLS-1$
					                                      			      new Locale(language.getLanguageCode(),country.getCountryCode()));
	    	
	    	// 
			// Get database connection
			//
	    	conn = obtenerConexion("conn", errorBundle);							//$NON-NLS-1$

	    	// 
			// Is necessary to convert input string to XML DOM structure
			//
	    	Document doc = XMLHelper.stringToDOM(xml);
	    	CenBdiCaracTecnicasRequestDOMImpl rq = new CenBdiCaracTecnicasRequestDOMImpl(doc);

	    	// 
			// Creates POJO object from data...
			//
			ICenBdiCaracTecnicasRequest objData = rq;

			// ...and starts validations treatment
			//
			if(	(objData.getMetodo() 	 != null) &&
				(objData.getRequestKey() != null)	) {
								
				if(objData.getMetodo().trim().equals(_TECHNICAL_CHARACT)) {
					sRes = CenBdiInterfacesCharacteristicsHelper.getTechnicalCharact(conn, errorBundle, objData);
				}
				else if (objData.getMetodo().trim().equals(_SPECIFIC_CHARACT)) {
					sRes = CenBdiInterfacesCharacteristicsHelper.getSpecificCharact(conn, errorBundle, objData);
				}
				else {

					//
					// Build error
					//
					error.setCodError(_METHOD_NOT_SUPPORTED);
					// The untrimmed method name is passed as the message argument, so the
					// description shows exactly what the caller sent.
					Object arg [] = new Object[1];
					arg[0] = new String(objData.getMetodo());
					error.setDesError(errorBundle.getString(_METHOD_NOT_SUPPORTED, arg));
					errores.addError(error);
					rs.setErrores(errores);
					rs.setRequestKey(objData.getRequestKey());

					//
					// Convert object to well formed XML message
					//
					CenBdiResulCaracTecnicasResultDOMImpl result = (CenBdiResulCaracTecnicasResultDOMImpl) rs;
					sRes = CenXMLHelper.documentToString(result.getDocument());
								
				}	
					
			} 
			else {
							
				//
				// Build error
				//
				error.setCodError(_MISSING_MANDATORY_FIELD);
				error.setDesError(errorBundle.getString(_MISSING_MANDATORY_FIELD));
				errores.addError(error);
				rs.setErrores(errores);
				// The request key is echoed into the error response only when the request carried
				// one, because the missing-field path is also reached when the key is absent.
				if(objData.getRequestKey() != null) {
					rs.setRequestKey(objData.getRequestKey());
				}

				//
				// Convert object to well formed XML message
				//
				CenBdiResulCaracTecnicasResultDOMImpl result = (CenBdiResulCaracTecnicasResultDOMImpl) rs;
				sRes = CenXMLHelper.documentToString(result.getDocument());
							
			}
				
		} catch (InvalidRequest e) {
			// Parse or format failures of the request or result XML are rethrown as a business
			// exception with code -100 instead of an error document.
			throw new CenBusinessRuleException(-100, _INVALID_REQUEST, errorBundle.getString(_INVALID_REQUEST), Exception_helper.getStackTrace(e));
		} catch (InvalidResult e) {
			throw new CenBusinessRuleException(-100, _INVALID_RESULT_, errorBundle.getString(_INVALID_RESULT_), Exception_helper.getStackTrace(e));
		} catch (BusinessRuleException e) {
			// A business failure, including one from obtenerConexion, is answered with an
			// unexpected-error document; the request is parsed again only to recover its key for
			// the response.
			try {

				//
				// XML building block represents in POJO
				//
				CenBdiCaracTecnicasRequestDOMImpl rq = new CenBdiCaracTecnicasRequestDOMImpl(XMLHelper.stringToDOM(xml));
				ICenBdiCaracTecnicasRequest objData = (ICenBdiCaracTecnicasRequest) rq;
				ICenBdiResulCaracTecnicasResult rs = new CenBdiResulCaracTecnicasResultDOMImpl();
				ICenBdiResulCaracTecnicasResult.Errores errores = new ICenBdiResulCaracTecnicasResult.Errores();	
				ICenBdiResulCaracTecnicasResult.Errores.Error error = new ICenBdiResulCaracTecnicasResult.Errores.Error();
				
				//
				// Build error
				//
				error.setCodError(_UNEXPECTED_ERROR);
				error.setDesError(errorBundle.getString(_UNEXPECTED_ERROR));

				if(e.getMessage() != null) {
					// The exception message becomes the extended description, and an empty string
					// is used when the message is null.
					error.setDesErrorExtendido(e.getMessage());
				}
				else {
					error.setDesErrorExtendido(new String(""));	
				}

				errores.addError(error);
				rs.setErrores(errores);

				if(objData.getRequestKey() != null) {
					rs.setRequestKey(objData.getRequestKey());
				}
				
				//
				// Convert object to well formed XML message
				//
				CenBdiResulCaracTecnicasResultDOMImpl result = (CenBdiResulCaracTecnicasResultDOMImpl) rs;
				sRes = CenXMLHelper.documentToString(result.getDocument());

			} catch (InvalidRequest e1) {
				throw new CenBusinessRuleException(-100, _INVALID_REQUEST, errorBundle.getString(_INVALID_REQUEST), Exception_helper.getStackTrace(e1));
			} catch (InvalidResult e1) {
				throw new CenBusinessRuleException(-100, _INVALID_RESULT_, errorBundle.getString(_INVALID_RESULT_), Exception_helper.getStackTrace(e1));
			}
		} catch (Exception e) {
			// Any other exception gets the same unexpected-error document as the business-failure
			// handler above.
			try {

				//
				// XML building block represents in POJO
				//
				CenBdiCaracTecnicasRequestDOMImpl rq = new CenBdiCaracTecnicasRequestDOMImpl(XMLHelper.stringToDOM(xml));
				ICenBdiCaracTecnicasRequest objData = (ICenBdiCaracTecnicasRequest) rq;
				ICenBdiResulCaracTecnicasResult rs = new CenBdiResulCaracTecnicasResultDOMImpl();
				ICenBdiResulCaracTecnicasResult.Errores errores = new ICenBdiResulCaracTecnicasResult.Errores();	
				ICenBdiResulCaracTecnicasResult.Errores.Error error = new ICenBdiResulCaracTecnicasResult.Errores.Error();
				
				//
				// Build error
				//
				error.setCodError(_UNEXPECTED_ERROR);
				error.setDesError(errorBundle.getString(_UNEXPECTED_ERROR));

				if(e.getMessage() != null) {
					error.setDesErrorExtendido(e.getMessage());
				}
				else {
					error.setDesErrorExtendido(new String(""));
				}

				errores.addError(error);
				rs.setErrores(errores);

				if(objData.getRequestKey() != null) {
					rs.setRequestKey(objData.getRequestKey());
				}
				
				//
				// Convert object to well formed XML message
				//
				CenBdiResulCaracTecnicasResultDOMImpl result = (CenBdiResulCaracTecnicasResultDOMImpl) rs;
				sRes = CenXMLHelper.documentToString(result.getDocument());

			} catch (InvalidRequest e1) {
				throw new CenBusinessRuleException(-100, _INVALID_REQUEST, errorBundle.getString(_INVALID_REQUEST), Exception_helper.getStackTrace(e1));
			} catch (InvalidResult e1) {
				throw new CenBusinessRuleException(-100, _INVALID_RESULT_, errorBundle.getString(_INVALID_RESULT_), Exception_helper.getStackTrace(e1));
			} catch (Exception e1) {
				// If the request cannot be parsed again here, the error document is built without
				// a request key, and the extended text comes from this second exception e1, not
				// from the original one.
				try {

					//
					// XML building block represents in POJO
					//
					ICenBdiResulCaracTecnicasResult rs = new CenBdiResulCaracTecnicasResultDOMImpl();
					ICenBdiResulCaracTecnicasResult.Errores errores = new ICenBdiResulCaracTecnicasResult.Errores();	
					ICenBdiResulCaracTecnicasResult.Errores.Error error = new ICenBdiResulCaracTecnicasResult.Errores.Error();
					
					//
					// Build error
					//
					error.setCodError(_UNEXPECTED_ERROR);
					error.setDesError(errorBundle.getString(_UNEXPECTED_ERROR));

					if(e1.getMessage() != null) {
						error.setDesErrorExtendido(e1.getMessage());
					}
					else {
						error.setDesErrorExtendido(new String(""));	
					}

					errores.addError(error);
					rs.setErrores(errores);

					
					//
					// Convert object to well formed XML message
					//
					CenBdiResulCaracTecnicasResultDOMImpl result = (CenBdiResulCaracTecnicasResultDOMImpl) rs;
					sRes = CenXMLHelper.documentToString(result.getDocument());
				}
				catch (InvalidResult e2) {
					throw new CenBusinessRuleException(-100, _INVALID_RESULT_, errorBundle.getString(_INVALID_RESULT_), Exception_helper.getStackTrace(e2));
				}
			}
		} finally {
			// The commit runs on every path, error paths included, so whatever the helpers did is
			// committed; a commit failure is only logged.
			try {
				if (conn != null) {
					conn.commit();
				}
			} catch (SQLException ex) {
				Log.getInstance().error("[" + (new Timestamp(System.currentTimeMillis())).toString() + _ERROR + ex.toString() + "]");	   //$NON-NLS-1$ //$NON-NLS-2$
			}
			// liberarConexion always returns null, so this assignment clears the local reference
			// once the connection is back in the pool.
			conn = liberarConexion("conn", conn);									//$NON-NLS-1$
		}
		// This is reached only when no exception left the method, so on that path the list holds
		// exactly one XML string.
		aRes.add(sRes);
		return aRes;
	}
	
	/**
	 * Obtiene la conexion a la base de datos
	 *  
	 * @param assignedTo
	 * @param errorBundle 
	 * @return
	 * @throws BusinessRuleException 
	 */
	private static Connection obtenerConexion(String assignedTo, ResourceBundle errorBundle) throws BusinessRuleException {
		Log      		logInstance   = Log.getInstance();
		Pool     		refPool       = null;
		Connection      refConnection = null;
		// The profile is read from the properties on each call; liberarConexion reads the same
		// key, so both calls use the same pool profile as long as the properties do not change.
		Properties      propiedades   = (Properties) PropertiesLoader.getInstance().getProperties(_FILE_PROPERTIES);
		String          profileDb     = (String) propiedades.getProperty(CTE_DB);
		
		try {
			refPool = Pool.getInstance();
			// assignedTo is the owner label registered with the pool and must match the label
			// later passed to liberarConexion.
			refConnection = refPool.getConnection(profileDb, assignedTo);
			refConnection.setAutoCommit(false);
		} catch (SQLException sqle) {
			// A connection failure is logged with a timestamp and rethrown as a
			// BusinessRuleException carrying the localized database-error message; in
			// getCharacteristics that lands in the business-failure handler.
			logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + _ERROR + sqle.toString() + "]"); //$NON-NLS-1$ //$NON-NLS-2$
			throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString(_KEY_DATABASE_ERROR), sqle.toString());
		}
		
		return refConnection;
	}

	/**
	 * Libera la conexion a la base de datos
	 * 
	 * @param assignedTo
	 * @param connection
	 * @return
	 */
	private static Connection liberarConexion(String assignedTo, Connection connection) {
		Properties      propiedades   = (Properties) PropertiesLoader.getInstance().getProperties(_FILE_PROPERTIES);
		String          profileDb     = (String) propiedades.getProperty(CTE_DB);
		Pool            refPool       = null;
		
		refPool = Pool.getInstance();
		// The connection is handed back under the same profile and owner label used when it was
		// obtained.
		refPool.freeConnection(profileDb, assignedTo, connection);
		connection = null;
		return connection;
	}
}
