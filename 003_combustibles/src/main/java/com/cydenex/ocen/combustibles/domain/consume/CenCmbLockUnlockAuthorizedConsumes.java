/*
 * Locks or unlocks authorized consumes for one month and a list of power plants. execute builds an
 * error-message bundle for the user's language and country, delegates to lockUnlockConsumes, and
 * sets the request's method on the result. lockUnlockConsumes validates the request, then opens
 * one transaction on a pooled "dbcencom" connection. In that transaction it deactivates the active
 * CencmbConsumosBloqueos rows for those plants in that month and inserts one new active row per
 * plant carrying the requested action. On failure the transaction is rolled back and the exception
 * rethrown, and the connection goes back to the pool in every case.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosBloqueos;
import com.cydenex.ocen.combustibles.servlets.consume.ILockUnlockConsumesRequest;
import com.cydenex.ocen.combustibles.servlets.consume.LockUnlockConsumesRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.LockUnlockConsumesResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The service for a lockUnlockAuthorizedConsumes
 **/
 
public class CenCmbLockUnlockAuthorizedConsumes implements Service {

	/**
	 * Method in charge of locking or unlocking the authorized consumes
	 */
    public Result execute(Request request) throws Exception {
        // This placeholder result is replaced by the value lockUnlockConsumes returns.
        Result rs = new ResultDOMImpl();
        Log log = Log.getInstance();
        log.trace("INIT lockUnlockAuthorizedConsumes");

        // The method is read before delegating so that it can be copied onto the returned result.
        Method method = request.getMethod();

        // Se obtiene el mensaje de Error en el idioma y pais del usuario
        ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));

        // The bundle passed down here supplies the localized messages for validation errors.
        rs = lockUnlockConsumes(request,errorBundle, log);

        rs.setMethod(method);
    
        log.trace("END lockUnlockAuthorizedConsumes");
        return rs;
    }
	
	/**
	 * Body Method in charge of locking or unlocking the authorized consumes.
	 * This Method deactivates the active records of the CencmbConsumosBloqueos table
	 * for the month of the given date and the given power plants, and inserts
	 * a new active record with the requested action for each power plant.
	 */
	private ResultDOMImpl lockUnlockConsumes(Request request,ResourceBundle errorBundle, Log log) throws Exception {
		log.trace("BEGIN lockUnlockConsumes");

        Pool dbPool = null;
		Connection conn = null;
		// The cast needs the concrete lock/unlock request type, and any other Request type fails
		// here with a ClassCastException.
		LockUnlockConsumesRequestDOMImpl rq =	(LockUnlockConsumesRequestDOMImpl)request;

        // Se valida la entrada (campos obligatorios y formato de los criterios de búsqueda
        LockUnlockConsumesResultDOMImpl rs = new LockUnlockConsumesResultDOMImpl();

        try {
            // Validation runs before any connection is taken, so a rejected request never touches
            // the database.
            rq.validateMandatoryFields();
        } catch (MissingMandatoryFieldException e) {
            log.error("CAPTURADO: "+e.toString()+errorBundle.getString("ErrorMissingMandatoryField"));
            // Both validation failures become a BusinessRuleException with code 1 and a localized
            // message, and the original exception is only logged.
            throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorMissingMandatoryField"), 1L);
        } catch (InvalidValueFormatException e) {
            log.error("CAPTURADO: "+e.toString()+errorBundle.getString("ErrorInvalidValueFormat"));
            throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorInvalidValueFormat"), 1L);
        }
       
		try {
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", getClass().getName());
			// With auto-commit off, the deactivations and the inserts become visible together at
			// the commit, or none of them do after a rollback.
			conn.setAutoCommit(false);

			// Accion(Bloq/Desbloq)
			String strAccion = "";
			strAccion = rq.getAccion();
							
			// Se recuperan los parámetros de configuración
			String strLockConsumes = CenCmbParamFuncComb.getParamStringByUser(conn, rq.getUser().getId(), "CMB_LOCK_AUTHORIZED_CONSUMES", errorBundle);
			// Both action values are per-user configuration parameters, read through the same
			// connection.
			String strUnlockConsumes = CenCmbParamFuncComb.getParamStringByUser(conn, rq.getUser().getId(), "CMB_UNLOCK_AUTHORIZED_CONSUMES",errorBundle);			

			// These comparisons only choose the trace message, and the action is stored as given
			// even if it matches neither parameter.
			if (strAccion.equals(strLockConsumes)) {
				log.trace("BEGIN lockConsumes");				
			}
			else if (strAccion.equals(strUnlockConsumes)) {
				log.trace("BEGIN unlockConsumes");		
			}
							
			// Fecha
			java.util.Date dtFecha = null;
			java.sql.Date datFirstDayOfMonthFecha = null, datLastDayOfMonthFecha = null;
			String strFechaDesde = "";
			String strFechaHasta = ""; 
			// The same request date sets the month range of the search and is stored unchanged as
			// MES_ACCION on each new row.
			dtFecha = rq.getFecha();
							
			// Obtenemos el primer día del Mes
			datFirstDayOfMonthFecha = CenCmbDate.firstDay(new java.sql.Date (dtFecha.getTime()));
				
			// Obtenemos el último día del mes					
			datLastDayOfMonthFecha = CenCmbDate.lastDay(new java.sql.Date(dtFecha.getTime()));				

			// These strings are parsed with 'YYYY-MM-DD' in the query below, so getDateString must
			// produce that layout.
			strFechaDesde = CenCmbDate.getDateString(datFirstDayOfMonthFecha);				
			strFechaHasta = CenCmbDate.getDateString(datLastDayOfMonthFecha);								

			// Bloque de repetición (Centrales)
			int lonCentrales = 0;
			
			ILockUnlockConsumesRequest.Centrales reqCentrales = rq.getCentrales();
			lonCentrales = reqCentrales.getCentralCount();
			long[] centrales = new long[lonCentrales];
			String strCentralesComma = "";
								
			// One pass fills both the numeric array used for the inserts and the comma-joined list
			// used in the query.
			for(int i = 0; i < lonCentrales; i++) {
				ILockUnlockConsumesRequest.Centrales.Central central = reqCentrales.getCentral(i);
				centrales[i] = central.getCodigo().longValue();
				// With plant codes 10, 20 and 30, the list becomes "10,20,30".
				if (i == 0) {
					strCentralesComma = central.getCodigo().toString();									
				}
				else {
					strCentralesComma = strCentralesComma + "," + central.getCodigo().toString();	
				}
			}	

			// Buscamos los registros activos que entren en fecha
			StringBuffer sbWhere = new StringBuffer(300);
			// The condition selects the rows whose MES_ACCION falls in the month, whose
			// COD_CENTRAL is one of the requested plants, and whose ACTIVA_ACCION is 1.
			sbWhere.append(" MES_ACCION BETWEEN TO_DATE('");
			sbWhere.append(strFechaDesde);
			sbWhere.append("','YYYY-MM-DD') AND TO_DATE ('");
			sbWhere.append(strFechaHasta);
			sbWhere.append("','YYYY-MM-DD') AND COD_CENTRAL IN (");
			sbWhere.append(strCentralesComma);
			sbWhere.append(") AND ACTIVA_ACCION = 1"); 

			List vList = CencmbConsumosBloqueos.search(conn, sbWhere.toString(), ""); 						

			// Si existen los inactivamos
			if (!vList.isEmpty()) {
					
				// Each previously active row is switched off and stamped with the current user and
				// time, so that only the row inserted below stays active for that plant and month.
				for(int i = 0; i < vList.size(); i++) {
					CencmbConsumosBloqueos conBloqueo = (CencmbConsumosBloqueos) vList.get(i);
					conBloqueo.setActivaAccion(false);
					conBloqueo.setNUsuario(rq.getUser().getId());
					conBloqueo.setFecHorActExtended(new java.sql.Date (new java.util.Date().getTime()));
					conBloqueo.update(conn);
				}					
			}
								
			// Creamos uno nuevo por central
			for(int i = 0; i < centrales.length; i++) {
				CencmbConsumosBloqueos conNuevo= new CencmbConsumosBloqueos();
				// newId gives the record its identifier through the same connection before its
				// fields are filled in.
				conNuevo.newId(conn);
				conNuevo.setAccion(strAccion);
				conNuevo.setMesAccion(new java.sql.Date (dtFecha.getTime()));
				conNuevo.setCodCentral(centrales[i]);
				conNuevo.setActivaAccion(true);
				conNuevo.setNUsuario(rq.getUser().getId());
				conNuevo.setFecHorActExtended(new java.sql.Date (new java.util.Date().getTime()));
				// New rows start with an optimistic-lock value of 1.
				conNuevo.setOptimistLock(1L);
				conNuevo.insert(conn);
			}

			// The result echoes the action and the original request date, not the computed month
			// bounds.
			rs.setAccion(strAccion);
			rs.setFecha(dtFecha);
						
			conn.commit();			
			log.trace("Commit");
			log.trace("END lockUnlockConsumes");
		}
		catch (Exception e) {
			e.printStackTrace();
            try {
                // The rollback undoes any deactivations or inserts made so far, and a failing
                // rollback is only traced so that the original exception still propagates.
                conn.rollback();
                log.trace("Rollback");
            } catch (Exception e2) {
                log.trace("Error Rollback");
            }
			throw e;
        } finally {
            // The connection is returned only if it was obtained, because conn stays null when the
            // pool lookup fails.
            if (conn != null) {
                dbPool.freeConnection("dbcencom", getClass().getName(), conn);
            }
			conn = null;
        }

		return rs;
	}
}
