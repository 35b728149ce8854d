package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.combustibles.persistence.consume.CencmbCalidadAutParam;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbCalidadAutorizada;
import com.cydenex.ocen.combustibles.servlets.consume.CenCmbAuthorizeQualityRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.ICenCmbAuthorizeQualityRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Servicio para dar de alta los parametros de calidad autorizados
 * 
 *
 */
public class CenCmbAuthorizeQuality implements Service {
	
	/* (non-Javadoc)
	 * @see isf.servlets.Service#execute(isf.servlets.Request)
	 */
	public Result execute(Request request) throws Exception {
		
		// Runs in one transaction. Any exception rolls back and is rethrown unchanged, and the
		// connection is returned to the pool in finally.
		Result rs = new ResultDOMImpl();
        Pool dbPool = null;
        Connection conn = null;
        Log log = Log.getInstance();
                 
        log.trace("INIT authorizedQuality");
    
        // Recupero el errorBundle.
        ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
            new Locale(request.getLanguage().getLanguageCode(), 
            		request.getCountry().getCountryCode()));
        
	    try 
	    {		          
	        dbPool = Pool.getInstance();
	        conn = dbPool.getConnection("dbcencom", this.getClass().getName());
	        conn.setAutoCommit(false);
	        
	        rs = authorizedQuality(dbPool, conn, request, errorBundle, log);
	        
	        conn.commit();
	        log.trace("commit");
	        
	    } catch (Exception e) {
	    	e.printStackTrace();
	    	log.error(e.getMessage());
	    	// A failing rollback is swallowed so that the caller still receives the original
	    	// exception.
	    	try {
	    		log.trace("Rollback");
	    		conn.rollback();
	    	} catch (Exception e1) {
	    		e1.printStackTrace();
				// no puedo hacer nada
			}	        
	        throw e;                      
	    } finally 
	    {
	        dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
	        conn = null;
	    }
	    log.trace("END authorizedQuality");
	    
	    return rs;
	}
	
	
	
	/**
	 * Inserts or updates the authorized quality of a plant for a date, together with its parameters.
	 */
	public ResultDOMImpl authorizedQuality(Pool dbPool, Connection conn, Request request, ResourceBundle errorBundle, Log log) throws Exception {
		
		Date datActualTime = new Date(new java.util.Date().getTime());
		
		String strWhere = "";
		long codCentral = 0;
		java.util.Date fechaCalidad = null;
		String observaciones = "";		
		CencmbCalidadAutorizada cmbCalidadAutorizada = null;
		
		ResultDOMImpl rs = new ResultDOMImpl();
        CenCmbAuthorizeQualityRequestDOMImpl rq = (CenCmbAuthorizeQualityRequestDOMImpl) request;

        // Validation failures become a BusinessRuleException with code 1 and the localized message
        // for the missing or malformed field.
        try {                            
                
            rq.validateMandatoryFields();
            
        } catch (MissingMandatoryFieldException e) 
        {
            log.error("CAPTURADO: " + e.toString() + errorBundle.getString("ErrorMissingMandatoryField"));
            throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"), 1);
        } catch (InvalidValueFormatException e) 
        {
            log.error("CAPTURADO: " + e.toString() + errorBundle.getString("ErrorInvalidValueFormat"));
            throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInvalidValueFormat"), 1);
        }

     // Set objeto de requerimiento
		CenRqHeaderData objHeaderData = new CenRqHeaderData();
		objHeaderData.setConn(conn);
		objHeaderData.setCountry(request.getCountry());
		objHeaderData.setErrBundle(errorBundle);
		objHeaderData.setLanguage(request.getLanguage());
		objHeaderData.setLog(log);
		objHeaderData.setProfile(request.getProfile());
		objHeaderData.setUser(request.getUser());
		objHeaderData.setSessionId(request.getSessionId());
    	
    	codCentral = rq.getCodCentral();
		fechaCalidad = rq.getFecha();
		observaciones = rq.getObservaciones();
		
		ICenCmbAuthorizeQualityRequest.ParametersList listParameter = 
			(ICenCmbAuthorizeQualityRequest.ParametersList) rq.getParametersList();
		
		// Se busca si existe algún registro autorizado
		strWhere = "FECHA = TO_DATE('" + CenCmbDate.getDateString(fechaCalidad) + "','YYYY-MM-DD')" +
				" AND COD_CENTRAL = " + codCentral;    		
					
		List<CencmbCalidadAutorizada> lCalidadAutorizada = new ArrayList<CencmbCalidadAutorizada>();
		lCalidadAutorizada = CencmbCalidadAutorizada.search(conn, strWhere, null);
		
		// No record for this plant and date means insert. Otherwise only the first record found is
		// updated, and any others are ignored.
		if (lCalidadAutorizada.isEmpty()) {	// Si está vacía inserta	
			
			cmbCalidadAutorizada = new CencmbCalidadAutorizada();
			// The id must exist before insert and before addQualityParameters, because each
			// parameter row stores getNCalidadAutorizada.
			cmbCalidadAutorizada.newId(conn);			
			cmbCalidadAutorizada.setCodCentral(codCentral);				
			cmbCalidadAutorizada.setFecha(new Date(fechaCalidad.getTime()));			
			
			String strObservaciones = "";
	    	
			// Se concatena la fecha actual y el nombre del usuario con lo introducido en pantalla
	    	String strObservFijo =  CenCmbDate.getDateString(datActualTime, "dd-MM-yyyy") + " " + rq.getUser().getName() + ": ";
	    	// Si el atributo observaciones de la interfaz es nulo las observaciones no se modifica.
			if (observaciones != null) {	
				// Si el atributo observaciones del objeto de datos es nulo la variable strObservaciones es "".
				if(!cmbCalidadAutorizada.isNullObservaciones()) {
					strObservaciones = cmbCalidadAutorizada.getObservaciones() + "\n";
				}	
				
				strObservaciones = strObservaciones + strObservFijo + rq.getObservaciones();
				
				// Si la observacion supera 1000 caracteres no se permite.            
	            if (strObservaciones.length() <= 1000) {
	            	cmbCalidadAutorizada.setObservaciones(strObservaciones);
	            } 
			}
			        
            cmbCalidadAutorizada.setFecHorAct(datActualTime);
            cmbCalidadAutorizada.setNUsuario(request.getUser().getId());
            cmbCalidadAutorizada.insert(conn);		
            
            // Parameters are inserted after the header row so they can reference its id within the
            // same transaction.
            addQualityParameters(conn, request.getUser().getId(), cmbCalidadAutorizada, listParameter);
            
		} else { // Si no está vacía se modifica el registro con los campos cambiados y sus parámetros. 
 			     // Se asume que solo habrá un registro en la	tabla cencmb_calidad_autorizada
			
			cmbCalidadAutorizada = (CencmbCalidadAutorizada) lCalidadAutorizada.get(0);
			
			// Sets the same plant and date the search matched, so the record still answers the
			// same query.
			cmbCalidadAutorizada.setCodCentral(codCentral);				
			cmbCalidadAutorizada.setFecha(new Date(fechaCalidad.getTime()));			
            
			String strObservaciones = "";
	    	
			// Se concatena la fecha actual y el nombre del usuario con lo introducido en pantalla
	    	String strObservFijo =  CenCmbDate.getDateString(datActualTime, "dd-MM-yyyy") + " " + rq.getUser().getName() + ": ";
	    	// Si el atributo observaciones de la interfaz es nulo las observaciones no se modifica.
			if (observaciones != null) {	
				// Si el atributo observaciones del objeto de datos es nulo la variable strObservaciones es "".
				if(!cmbCalidadAutorizada.isNullObservaciones()) {
					strObservaciones = cmbCalidadAutorizada.getObservaciones() + "\n";
				}	
				
				strObservaciones = strObservaciones + strObservFijo + rq.getObservaciones();
				
				// Si la observacion supera 1000 caracteres no se permite.            
	            if (strObservaciones.length() <= 1000) {
	            	cmbCalidadAutorizada.setObservaciones(strObservaciones);
	            } else {
	            	throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInvalidValueFormat"), 1);
	            }
			}
            
            cmbCalidadAutorizada.setFecHorAct(datActualTime);
            cmbCalidadAutorizada.setNUsuario(request.getUser().getId());
            cmbCalidadAutorizada.update(conn);            
			
			// Updates only the parameters already stored, unless none are stored, in which case
			// all are added.
			modifyQualityParameters(conn, request.getUser().getId(), cmbCalidadAutorizada, listParameter);
		}
		
		return rs;
	}


	/**
	 * Add of the parameters list
	 * 
	 * @param conn instance of the connection to the data base
	 * @param nUsuario 
	 * @param cmbCalidadAutorizada
	 * @param listParameter
	 * @throws InvalidRequest
	 * @throws SQLException
	 */
	private static void addQualityParameters(Connection conn, long nUsuario, CencmbCalidadAutorizada cmbCalidadAutorizada,
			ICenCmbAuthorizeQualityRequest.ParametersList listParameter) 
			throws InvalidRequest, SQLException {
		
		Log log = Log.getInstance();
    	
    	log.trace("Inicio addQualityParameters");
    	
    	long numParameters = listParameter.getParameterCount();
        // Parameters contiene todos los parametros autorizados a añadir
    	ICenCmbAuthorizeQualityRequest.ParametersList.Parameter parameter = null;
        
    	Date datActualTime = new Date(new java.util.Date().getTime());
        
        for(int i=0; i<numParameters; i++) {
        	
        	parameter = listParameter.getParameter(i);

        	CencmbCalidadAutParam cmbCalidadAutParam = new CencmbCalidadAutParam();
        	cmbCalidadAutParam.newId(conn);
        	cmbCalidadAutParam.setCodParametro(parameter.getCodParametro());
        	cmbCalidadAutParam.setResultado(parameter.getResultado());
        	cmbCalidadAutParam.setNCalidadAutorizada(cmbCalidadAutorizada.getNCalidadAutorizada());
        	cmbCalidadAutParam.setFecHorAct(datActualTime);
        	cmbCalidadAutParam.setNUsuario(nUsuario);
        	cmbCalidadAutParam.insert(conn);
        }
        
        log.trace("Fin addQualityParameters");       
	}


	/**
	 * Modification of the parameters list
	 * 
	 * @param conn instance of the connection to the data base
	 * @param nUsuario 
	 * @param cmbCalidadAutorizada
	 * @param listParameter
	 * @throws InvalidRequest
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException 
	 */
	private static void modifyQualityParameters(Connection conn, long nUsuario, CencmbCalidadAutorizada cmbCalidadAutorizada, 
			ICenCmbAuthorizeQualityRequest.ParametersList listParameter) 
			throws InvalidRequest, SQLException, GcgcCorruptedRegisterException {
		
		Log log = Log.getInstance();
    	
    	log.trace("Inicio modifyQualityParameters");
    	    	
		String strWhere = "";
		
		long numParameters = listParameter.getParameterCount();
        // Parameters contiene todos los parametros autorizados a añadir
        ICenCmbAuthorizeQualityRequest.ParametersList.Parameter parameter = null;
        
        Date datActualTime = new Date(new java.util.Date().getTime());
		
		// Busco los parámetros registrados
		strWhere = "N_CALIDAD_AUTORIZADA = " + cmbCalidadAutorizada.getNCalidadAutorizada();
		
		List<CencmbCalidadAutParam> lCalidadAutParam = CencmbCalidadAutParam.search(conn, strWhere, null);

		// With no stored parameters, every input parameter is inserted instead.
		if (lCalidadAutParam.isEmpty()) { // Si no hay parámetros se añaden todos	
			
			addQualityParameters(conn, nUsuario, cmbCalidadAutorizada, listParameter);
			
		} else {	// Si hay parámetros se modifican los que vienen en la lista de entrada  
			
			// Only stored rows whose code appears in the input are updated. Input codes without a
			// stored row are not added, and stored rows missing from the input are left unchanged.
			Iterator<CencmbCalidadAutParam> it = lCalidadAutParam.iterator();
   	     	while (it.hasNext()){
   	     		
   	     		// Se busca el parametro en la lista de entrada
   	     		boolean bEncontrado = false;
   	     		CencmbCalidadAutParam cmbCalidadAutParam = it.next();
   	     		
   	     		// Matching stops at the first hit, so when an input code repeats, its first
   	     		// occurrence wins.
   	     		for(int i=0; i<numParameters && !bEncontrado; i++) {
   	            	
   	            	parameter = listParameter.getParameter(i);
   	            	
   	            	// Unboxing a null input code throws NullPointerException.
   	            	if (cmbCalidadAutParam.getCodParametro() == parameter.getCodParametro().longValue()) {

   	            		bEncontrado = true;
   	                	
   	            		cmbCalidadAutParam.setResultado(parameter.getResultado());   	                	
   	                	cmbCalidadAutParam.setFecHorAct(datActualTime);
   	                	cmbCalidadAutParam.setNUsuario(nUsuario);
   	                	cmbCalidadAutParam.update(conn);
   	                }
   	            }
   	        }
		}
		
		log.trace("Fin modifyQualityParameters");
	}
}
