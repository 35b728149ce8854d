package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.combustibles.servlets.sap.MensualReportSAPRequestDOMImpl;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Clase encargada de generar el informe mensual de sociedades
 * que puede ser presentado en SAP
 */
public class CenCmbMensualReportSAP extends CenCmbStandardService{
	
	private static ResourceBundle errorBundle = null;
	private static Pool dbPool = null;
	private static final Log logger = Log.getInstance(); 
	
	/**
	 * Returns the Result stored by executeBusiness.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
	    return (Result) object.getBusinessObject();
	}

	/**
	 * Lanza el proceso de generación del informe y captura 
	 * los posibles errores y envía el mensaje de error convertido
	 * en CenBusinessRuleException
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException  {
			
		Result rs = null;
		logger.trace("Inicio método 'execute'");
		
		try{
			rs = executeBusinessImpl(object);
			object.setBusinessObject(rs);
		} catch (DeviceException e) {
			throw new CenBusinessRuleException(100, "1", e.getMessage());
		} catch (Exception e) {
			throw new CenBusinessRuleException(100, "1", e.getMessage());
		}
		
		logger.trace("Fin método 'execute'");
		
	}
	
	/**
	 * Captura el mensaje de petición y el idioma y país de la 
	 * petición y crea la conexión con la base de datos.
	 * Llama al método específico de generación del informe pasándole
	 * la conexión y la información de la petición.
	 */
	private Result executeBusinessImpl(ExecuteObject object) throws Exception  {
	    
	    Connection conn = null;
	    MensualReportSAPRequestDOMImpl request = null;
	    
		logger.trace("Inicio método 'executeBusinessImpl'");

		dbPool = Pool.getInstance();
		
		//Capturamos la conexión
		conn = dbPool.getConnection("dbcencom", this.getClass().getName());
		// Auto-commit is off so report generation commits as one unit, or not at all.
		conn.setAutoCommit(false);
		
		// Capturamos la petición
		request = (MensualReportSAPRequestDOMImpl) object.getRequest();
		
		// Capturamos el idioma y el país de la petición
		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", 
												new Locale(request.getLanguage().getLanguageCode(), 
														   request.getCountry().getCountryCode()));
		
		try {
			// Generamos el informe
			mensualReportSAP(conn, request);
			conn.commit();
			
		} catch (Exception ex) {
			logger.error(ex.getMessage());
			throw ex;			
		} finally {
			// Rollback always runs before release. After a commit nothing is undone; after a
			// failure partial work is discarded. A SQLException here replaces the exception being
			// thrown.
			try{
					if (conn != null){
						conn.rollback();
						dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
						conn = null;
				    }
			}catch(SQLException sqle){
					logger.error(sqle.getMessage());
					throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());
			}
		}		
		logger.trace("Fin método 'executeBusinessImpl'");
		return new ResultDOMImpl();
	}

	/**
	 * Genera el informe mensual de presentación de sociedades
	 * en SAP a partir de una petición.
	 */
	private void mensualReportSAP (Connection conn, MensualReportSAPRequestDOMImpl rq) throws Exception{
		
		String sSociety = null;
		Date dtFecha = null;
		CenCmbReportSapUtil	report = new CenCmbReportSapUtil();
		CenRqHeaderData objHeader = new CenRqHeaderData();
		
		// Validamos la petición
		// Vamos a validar que existen los campos obligatorios
		try {
			rq.validateMandatoryFields();
		} catch (MissingMandatoryFieldException e) {
			logger.error("Error capturado: " + e.toString());
			logger.error("Error lanzado: " + errorBundle.getString("MissingMandatoryFieldInRequestXML"));
			throw new BusinessRuleException(errorBundle.getString("MissingMandatoryFieldInRequestXML"), 1);
		} catch (InvalidValueFormatException e) {
			logger.error("Error capturado: " + e.toString());
			logger.error("Error lanzado: " + errorBundle.getString("InvalidRequestXMLFormat"));
			throw new BusinessRuleException(errorBundle.getString("InvalidRequestXMLFormat"), 1);
		}
		
		// Vamos a obtener los datos de la petición
		sSociety = rq.getSociedad();
		
		if (rq.getMes() != null){
			// dtFecha stays null when the request has no month.
			dtFecha = new Date(rq.getMes().getTime());
		}
		
		// Cargamos los datos de la cabecera de la petición		
		objHeader.setConn(conn);
		objHeader.setCountry(rq.getCountry());
		objHeader.setErrBundle(errorBundle);
		objHeader.setLanguage(rq.getLanguage());
		objHeader.setLog(logger);
		objHeader.setUser(rq.getUser());
		objHeader.setAuthorityId(rq.getSessionAuthorityId());
		objHeader.setProfile(rq.getProfile());
		objHeader.setSessionId(rq.getSessionId());
		
		// Either value is enough. The missing one is passed as null.
		if ((sSociety != null)||(rq.getMes() != null)){
			
			report.generateReportMesualSAP(sSociety, dtFecha, objHeader);
			
		}
	}
}
