/*
 * Saves hourly consume records sent in a request and then recalculates the consumptions that
 * depend on them. executeBusiness opens a pooled connection with auto-commit off, validates the
 * request and calls newModifyConsume. It then stores an empty result for getResult and commits.
 * newModifyConsume inserts a new row for each consume that has no hour number and updates the
 * existing row otherwise, collecting the distinct group codes. For each group it then calls
 * CenCmbConsumeUtil.updateConsumosSinDespl, using the date, storage element and unit of the last
 * consume processed. getObservations builds the appended observation text used by both branches.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosHorarios;
import com.cydenex.ocen.combustibles.servlets.consume.AuthorizeConsumeHourInputRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.IAuthorizeConsumeHourInputRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Servicio para modificar el valor del consumo horario y registrar el consumo autorizado
 * 
 *
 */
public class CenCmbAuthorizeConsumeHour extends CenCmbStandardService {

	/**
	 * Holds the result only after executeBusiness has stored it on the same ExecuteObject.
	 */
	protected Result getResult(ExecuteObject eo) throws CenBusinessRuleException {
		return (Result) eo.getBusinessObject();
	}

	protected void executeBusiness(ExecuteObject eo) throws CenBusinessRuleException {

		Pool dbPool = null;
		Connection conn = null;
		Log log = Log.getInstance();
		Request request = null;

		log.trace("INIT CenCmbAuthorizeConsumeHour");
		request = eo.getRequest();

		try {
			
			dbPool = Pool.getInstance();
			// The pool name and the class name must match the pair passed to freeConnection in the
			// finally block.
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			// With auto-commit off, every insert, update and group recalculation in this call is
			// committed together, or none are.
			conn.setAutoCommit(false);

			// If the request does not implement this interface, the ClassCastException is caught
			// by the generic handler and reported with code 100.
			IAuthorizeConsumeHourInputRequest rq = (IAuthorizeConsumeHourInputRequest) request;
			rq.validateMandatoryFields();			
			Result rs = new ResultDOMImpl();
			newModifyConsume(conn, request, log);
			eo.setBusinessObject(rs);	        
			
			// Reached only when newModifyConsume finished without throwing, so partial work is
			// never committed.
			conn.commit();
			log.trace("method CenCmbAuthorizeConsumeHour COMMIT");
			
		} catch (SQLException e) {
			e.printStackTrace();
			// SQL, invalid-request and invalid-result failures are all reported with code 1 and
			// the exception message.
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		} catch (InvalidRequest e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		} catch (InvalidResult e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			log.trace(e.getMessage());
			// Any other failure, including runtime exceptions, is reported with code 100 and the
			// fixed text "1".
			throw new CenBusinessRuleException(100, "1", e.getMessage());
		} finally {
			// The rollback runs on every path. After a commit nothing is pending; after a failure
			// it discards the partial writes. If the rollback throws, the connection is not freed
			// and the new exception replaces any one already in flight.
			try {
				if (conn != null) {
					conn.rollback();
					dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
					conn = null;
				}
			} catch (SQLException sqle) {
				log.trace(sqle.getMessage());
				throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());
			}
	
		}
		log.trace("END CenCmbAuthorizeConsumeHour");
	}

	
	/**
     * Modification of the hour consumption
     * @param conn instance of the connection to the data base
     * @param request instance of the request object to be processed
     * @param log instance of the Log
     * @throws Exception 
     */
    private void newModifyConsume(Connection conn, Request request, Log log) throws Exception {
    	
    	log.trace("Inicio newModifyConsume");
    	
    	// Taken once, so every row inserted in this call gets the same FecAlta.
    	Date datActualTime = new Date(new java.util.Date().getTime());
        
        AuthorizeConsumeHourInputRequestDOMImpl rq = (AuthorizeConsumeHourInputRequestDOMImpl) request;
        rq.validateMandatoryFields();

        long codCentral = rq.getCodCentral();
        long idCompany = rq.getIdCompany();
       
        // The locale from the request picks the CenComResourceBundle variant that
        // updateConsumosSinDespl uses for its error messages.
        Locale locale = new Locale(request.getLanguage().getLanguageCode(),
                request.getCountry().getCountryCode());
        ResourceBundle errorBundle = ResourceBundle.getBundle(
            "com.cydenex.ocen.util.bundle.CenComResourceBundle", locale);

        
        IAuthorizeConsumeHourInputRequest.ConsumesList listConsumes = 
        	(IAuthorizeConsumeHourInputRequest.ConsumesList) rq.getConsumesList();
        
        IAuthorizeConsumeHourInputRequest.ConsumesList.Consume consume = null;
       
        long numConsumes = listConsumes.getConsumeCount();
        
        // A raw list of group codes. Entries are read back with a Long cast at the recalculation
        // loops.
        List listGroups =  new ArrayList();
       
        // These three keep the values of the last consume processed and apply to every group
        // below.
        Date dateAuthorize = null;
        long nElemAlmac = 0;
        long codUnit = 0;
        
        for(int i=0; i<numConsumes; i++) {
        	
        	consume = listConsumes.getConsume(i);
        	CencmbConsumosHorarios cmbConsumosHor = null;
        	
        	// Si el atributo nConsumoHora es nulo se inserta un nuevo consumo
        	if (consume.getNConsumeHour() == null) {
        
	        	cmbConsumosHor = new CencmbConsumosHorarios();
	            cmbConsumosHor.newId(conn);
	            cmbConsumosHor.setNUsuario(rq.getUser().getId());
	            // Must follow newId, because the consume code is the newly generated id written as
	            // a string.
	            cmbConsumosHor.setCodConsumo(String.valueOf(cmbConsumosHor.getNConsumosHorarios()));
	            cmbConsumosHor.setCodVersion(1);
	            cmbConsumosHor.setFecHorConsumoExtended(new Date(consume.getFecHorConsumo().getTime()));
	            cmbConsumosHor.setCodTipoConsumo("SIM");
	            cmbConsumosHor.setCodCentral(codCentral);
	            cmbConsumosHor.setCodGrupo(consume.getCodGrupo());
	            cmbConsumosHor.setCantidad(consume.getQuantity());
	            cmbConsumosHor.setCodUnidad(consume.getCodUnit());
	            cmbConsumosHor.setCodEmpresa(idCompany);
	            cmbConsumosHor.setFecAlta(datActualTime);
	            cmbConsumosHor.setCodElemAlmacSimple(consume.getCodElemAlmac());
	            cmbConsumosHor.setCodTipoCombustible(consume.getTypeFuel());
	            cmbConsumosHor.setCodSubtipoCombustible(consume.getSubTypeFuel());
	            cmbConsumosHor.setNCombustible(consume.getFuel());
	            cmbConsumosHor.setFecRecalculo(new Date(consume.getFecHorConsumo().getTime()));
	            
	            // The quantity is already set at this point, so the observation text ends with the
	            // new quantity.
	            String strObserv = getObservations(consume, rq.getUser().getName(), cmbConsumosHor );
	            
	            // Si la observacion supera 1000 caracteres no se permite.            
	            if (strObserv.length() <= 1000) {
	            	cmbConsumosHor.setObservaciones(strObserv);
	            }        
	            
	            cmbConsumosHor.insert(conn);
	        // Si el atributo nConsumoHora tiene valor se actualiza el consumo
        	} else {        	
	        		
        		// Only the optimistic lock, the user, the quantity and possibly the observations
        		// change; the other stored columns keep their values.
        		cmbConsumosHor = CencmbConsumosHorarios.read(conn, consume.getNConsumeHour());
        		
        		cmbConsumosHor.setOptimistLock(consume.getOptimistLock());
        		
        		cmbConsumosHor.setNUsuario(rq.getUser().getId());
        		
        		cmbConsumosHor.setCantidad(consume.getQuantity());
        		
        		// The quantity is set first, so the text records the new quantity after the stored
        		// observations.
        		String strObserv = getObservations(consume, rq.getUser().getName(), cmbConsumosHor );
	            
	            // Si la observacion supera 1000 caracteres no se permite.            
	            if (consume.getObservations() != null && strObserv.length() <= 1000) {
	            	cmbConsumosHor.setObservaciones(strObserv);
	            }
        		
        		cmbConsumosHor.update(conn);        		
			}
	
        	// Both branches leave cmbConsumosHor set, so this block runs for every consume.
        	if (cmbConsumosHor != null) {
        		dateAuthorize = new Date(consume.getFecHorConsumo().getTime());
            	nElemAlmac = cmbConsumosHor.getCodElemAlmacSimple();
            	codUnit = cmbConsumosHor.getCodUnidad();
            	
            	// For example, consumes for groups 5, 7, 5 leave listGroups as [5, 7], so each
            	// group is recalculated once.
            	if (!listGroups.contains(cmbConsumosHor.getCodGrupo())) {
            		// Para actualizar los consumos sin desplazamiento es necesario que estén los grupos sin duplicados
        			// con lo que solo guardo los grupos no contenidos en la lista
            		listGroups.add(cmbConsumosHor.getCodGrupo());
            	}
        	}        	            
        }
        
        // Se actualizan los consumos sin desplazamiento para todos los grupos
        long codGroup = 0;
        long userId = rq.getUser().getId();
        // Null only when the request had no consumes, in which case no recalculation runs.
        if (dateAuthorize != null) {
	        // Recalculation starts one day before the last consume's date.
	        Date dateCalculate = CenCmbDate.calculaFecha(dateAuthorize, "DIA", -1);        
	        
	        for (int i=0; i<listGroups.size(); i++) {
	        	
	        	codGroup =  (Long) listGroups.get(i);
	            
	        	CenCmbConsumeUtil.updateConsumosSinDespl(conn, codCentral, codGroup, nElemAlmac, 
	        			dateCalculate, codUnit, userId, idCompany, 0, false, errorBundle, this.getClass().getName());
	        	
	        }
	
	        // Actualización de los consumos horarios del siguiente día si estos se encuentran autorizados.
	        
	        for (int i=0; i<listGroups.size(); i++) {
	        	
	        	codGroup =  (Long) listGroups.get(i);
	            
	        	// Gives the same next-day date for every group.
	        	Date dateD1 = CenCmbDate.calculaFecha(dateAuthorize, "DIA", 1);        
	        	// Codes are passed as strings, and the same date is used as both bounds, so only
	        	// that single next day is checked.
	        	boolean isAutConsD = CenCmbConsumeUtil.isAutConsumeHor(conn, String.valueOf(codGroup), String.valueOf(nElemAlmac), 
	        			dateD1, dateD1);
	        	
	        	if (isAutConsD) {
	        		
	        		// When the next day is authorized, the recalculation is repeated starting from
	        		// the consume date itself.
	        		CenCmbConsumeUtil.updateConsumosSinDespl(conn, codCentral, codGroup, nElemAlmac, 
		        			dateAuthorize, codUnit, userId, idCompany, 0, false, errorBundle, this.getClass().getName());
	        	}	        	
	        }
        }
        
        log.trace("Fin newModifyConsume");
    }
    
    
    /**
     * Builds the observations text: previous observations, current date, user name,
     * new observation and quantity.
     */
    private String getObservations(IAuthorizeConsumeHourInputRequest.ConsumesList.Consume consume, String userName, CencmbConsumosHorarios cmbConsumosHour ) throws InvalidRequest {
    	
    	// Example: stored text "prev", user U, request text "ok", quantity 12 gives "prev\n<today
    	// dd-MM-yyyy> U: ok -> 12".
    	Date datActualTime = new Date(new java.util.Date().getTime());
    	
    	String strActualTime = CenCmbDate.getDateString(datActualTime, "dd-MM-yyyy");

    	String strObservFijo = strActualTime + " " + userName + ": ";
    	String strObservaciones = "";
    	
    	// Si el atributo observaciones de la interfaz es nulo las observaciones no se modifica.
		if (consume.getObservations() != null) {
			
			// Si el atributo observaciones del objeto de datos es nulo la variable strObservaciones es "".
			if(!cmbConsumosHour.isNullObservaciones()) {
				// The newline is added only when earlier text exists, so the first entry has no
				// leading blank line.
				strObservaciones = cmbConsumosHour.getObservaciones() + "\n";
			}
			
			strObservaciones = strObservaciones + strObservFijo + consume.getObservations() + " -> "  + cmbConsumosHour.getCantidad();
		}
		
		return strObservaciones;
    }
}
