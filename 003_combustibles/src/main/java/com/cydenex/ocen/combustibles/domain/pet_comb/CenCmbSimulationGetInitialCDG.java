/*
 * Answers a request for the starting CDG of a simulation by finding a stored simulation that ended
 * the day before the requested start date and re-running it. execute reads the start date, supply
 * unit, grouping and formula code from the request, then takes a pooled connection with
 * auto-commit off. A grouping of 0 sends the work to getSimulateCdg, and any other grouping to
 * getSimulateCdgGrouping. execute first copies the language, country, user, profile and error
 * bundle into instance fields, because the helpers pass these to CenCmbSimulationNominations. The
 * helpers must therefore only run after execute has set them.
 */
package com.cydenex.ocen.combustibles.domain.pet_comb;

import com.cydenex.ocen.combustibles.persistence.consume.CencmbSimulacion;
import com.cydenex.ocen.combustibles.servlets.pet_comb.CalculateSimulationNominationRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.pet_comb.CalculateSimulationNominationResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.pet_comb.ICalculateSimulationNominationRequest;
import com.cydenex.ocen.combustibles.servlets.pet_comb.ICalculateSimulationNominationResult;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbSimulationGetInitialCDG implements Service {
	
	public Result execute(Request request)
	throws BusinessRuleException {

		Result rs = null;
		
		Pool dbPool = null;
        Connection conn = null;
        
        // The cast happens before the try block, so a request of another class escapes as a
        // ClassCastException instead of being turned into a business rule exception.
        ICalculateSimulationNominationRequest rq = (CalculateSimulationNominationRequestDOMImpl) request;
        
        /** Atributos de entrada al Servicio */
        Date date = null;
        java.sql.Date date_simulation = null;
        
        long lSupplyUnit = -1;
        long lSupplyUnitGrouping = -1;
        
        Log log = Log.getInstance();
        
        log.trace("INIT CenCmbSimulationGetInitialCDG.execute");
        
        try {
            // These values are kept in fields rather than locals because both helpers read them
            // when they build CenCmbSimulationNominations.
            language = rq.getLanguage();
            country = rq.getCountry();
            user = rq.getUser();
            profile = rq.getProfile();
            
            // The locale comes from the request's language and country codes; the catch blocks
            // below use this bundle to translate errors into business rule exceptions.
            errorBundle = ResourceBundle.getBundle(
                    "com.cydenex.ocen.util.bundle.CenComResourceBundle",
                    new Locale(
                    		rq.getLanguage().getLanguageCode(),
                    		rq.getCountry().getCountryCode()));
            
            dbPool = Pool.getInstance();
            
            // Se obtiene una conexion con la BBDD.            
            conn = dbPool.getConnection(
                    	"dbcencom",((Object)this).getClass().getName());
            
            // Tratamiento de la transacci√≥n
            conn.setAutoCommit(false);
            
            //Obtenemos la fecha Inicio simulacion de la peticion
            date = rq.getFecIniSim();
            
            // The request date is converted through its millisecond value; a missing start date
            // throws here and leaves through the generic Exception branch with its message.
            date_simulation = CenCmbDate.getDate(new java.sql.Date (date.getTime()));
            
            lSupplyUnit = rq.getNUnidadSumin();
            
            lSupplyUnitGrouping = rq.getNAgrupacionSumin();
            
            // A grouping of 0 means the lookup is by single supply unit; otherwise only the
            // grouping is used and the unit value is ignored.
            if (lSupplyUnitGrouping == 0) {
            	rs = getSimulateCdg(conn, date_simulation, lSupplyUnit, rq.getCodFormula());
            } else {
            	rs = getSimulateCdgGrouping(conn, date_simulation, 
            			lSupplyUnitGrouping, rq.getCodFormula());
            }
            
            
            
        } catch (SQLException e) {
            throw CenCmbExceptions.getBusinessRuleException(e, errorBundle);
        } catch (InvalidRequest e){
        	throw CenCmbExceptions.getBusinessRuleException(e, errorBundle);
        } catch (Exception e){
        	// Any other failure, runtime ones included, is wrapped with just its message so the
        	// caller still receives a BusinessRuleException.
        	CenBusinessRuleException excep = new CenBusinessRuleException();
        	excep.setErrorDescription(e.getMessage());
		    throw CenCmbExceptions.getBusinessRuleException(excep,errorBundle);
        } finally{
        	// The connection goes back to the pool on every path; nothing here commits or rolls
        	// back, so the pool receives it with auto-commit still off.
        	if (conn != null) {
        		dbPool.freeConnection(
        					"dbcencom",((Object)this).getClass().getName(),conn);
        		conn = null;
        	}
        }
        
		log.trace("END CenCmbSimulationGetInitialCDG.execute");

        return rs;
    }
	
	
	/** Devuelve el valor de CDG de un dia anterior */
	private Result getSimulateCdg(Connection conn, 
									java.sql.Date fecIniSim,
									long _lSupplyUnit,
									Integer iCodFormula) 
		throws SQLException, Exception {
		
		String sSearch = null;
		java.sql.Date fecha = null;
		double dCdgInicial = 0;
		
        ICalculateSimulationNominationResult rs = null;
        ICalculateSimulationNominationResult.SimulationResult simResult = null;
        
        /** Log */
		Log log = null;
		
		log = Log.getInstance();
        log.trace("INIT CenCmbSimulationGetInitialCDG.getSimulateCdg");		
		
        rs = new CalculateSimulationNominationResultDOMImpl();
        
        // Generar fecha menos un dia
        fecha = CenCmbDate.calculaFecha(fecIniSim,"DIA", -1);
                
        // The filter is plain SQL text: the unit number and the day-before date, as YYYY-MM-DD,
        // are joined into the condition. A start on the 10th matches simulations whose FEC_FIN_SIM
        // is the 9th.
        sSearch = "N_UNIDAD_SUMIN=" + _lSupplyUnit + 
					" AND FEC_FIN_SIM = TO_DATE('" + CenCmbDate.getDateString(fecha) + 
					"','YYYY-MM-DD')";
        
        Vector vSimul = CencmbSimulacion.search(conn, sSearch, null);
        
        
        // Only the first match is used, and the search is given no ordering argument; with no
        // match the initial CDG stays 0.
        if ( vSimul.size() > 0) {
        	CencmbSimulacion cmbSimulacion = (CencmbSimulacion) vSimul.get(0);
        	CenCmbSimulationNominations simulation = 
        		new CenCmbSimulationNominations(language, country, user, 
        										profile, errorBundle);	
        	// The simulation is recomputed on the shared connection before any value can be read;
        	// getValue depends on the state that simulate leaves in the nominations object.
        	simulation.simulate(conn, iCodFormula , cmbSimulacion, null);
        	// The value is read for the recomputed simulation's own end date at index 24, not for
        	// the day computed above, although the filter makes the two equal.
        	dCdgInicial = simulation.getValue(simulation.cencmbSimulacion.getFecFinSim(),24);
        }
        
    	// Lectura de los datos y preparacion de la respuesta
    	simResult = new ICalculateSimulationNominationResult.SimulationResult();
    	
    	// The CDG is wrapped in a single SimulationResult, so the caller always gets a result
    	// object, holding 0 when nothing matched.
    	simResult.setCdgInicial(new Double(dCdgInicial));
    	
    	rs.setSimulationResult(simResult);
    	
    	log.trace("END CenCmbSimulationGetInitialCDG.getSimulateCdg");
		
		return rs;
	}
	
	
	/** Devuelve el valor de CDG de un dia anterior para una agrupacion de unidades de suministro */
	private Result getSimulateCdgGrouping(Connection conn, 
											java.sql.Date fecIniSim, 
											long _lSupplyUnitGrouping,
											Integer iCodFormula
											) 
		throws SQLException, Exception {
		String sSearch = null;
		java.sql.Date fecha = null;
		double dCdgInicial = 0;
		
        ICalculateSimulationNominationResult rs = null;
        ICalculateSimulationNominationResult.SimulationResult simResult = null;
        
        /** Log */
		Log log = null;
		
		log = Log.getInstance();
        log.trace("INIT CenCmbSimulationGetInitialCDG.getSimulateCdgGrouping");	
        
        rs = new CalculateSimulationNominationResultDOMImpl();
        
        fecha = CenCmbDate.calculaFecha(fecIniSim,"DIA", -1);
                
        // The only difference from getSimulateCdg is this filter, which matches on
        // N_UNIDAD_SUMIN_AGRUP instead of N_UNIDAD_SUMIN, using the same day-before date.
        sSearch = "N_UNIDAD_SUMIN_AGRUP=" + _lSupplyUnitGrouping + 
					" AND FEC_FIN_SIM = TO_DATE('" + CenCmbDate.getDateString(fecha) + 
					"','YYYY-MM-DD')";
        
    	Vector vSimul = CencmbSimulacion.search(conn, sSearch, null);
        
        // The steps here follow getSimulateCdg: the first match is re-simulated and read at index
        // 24, and the value stays 0 when nothing is found.
        if (vSimul.size() > 0) {
        	CencmbSimulacion cmbSimulacion = (CencmbSimulacion) vSimul.get(0);
        	CenCmbSimulationNominations simulation = 
        		new CenCmbSimulationNominations(language, country, user, 
        										profile, errorBundle);
        	simulation.simulate(conn, iCodFormula , cmbSimulacion, null);
    		dCdgInicial = simulation.getValue(simulation.cencmbSimulacion.getFecFinSim(),24);
        }
        
    	// Lectura de los datos y preparacion de la respuesta
    	simResult = new ICalculateSimulationNominationResult.SimulationResult();
    	
    	simResult.setCdgInicial(new Double(dCdgInicial));
    	
    	rs.setSimulationResult(simResult);
    	
    	log.trace("END CenCmbSimulationGetInitialCDG.getSimulateCdgGrouping");
		// An empty search still returns a result object, so the service never answers with null on
		// success.
		return rs;
	}
	
	/** Language. */
    private Language language = null;
	/** Country. */
    private Country country = null;
    /** Resource bundle for error messages. */
    private ResourceBundle errorBundle = null;
    /** User. */
    private User user = null;
    /** Profile. */
    private Profile profile = null;

}
