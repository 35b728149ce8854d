/*
 * Records that a mobile device has downloaded a set of rounds and work orders, all within one
 * database transaction. executeBusinessImpl turns off auto-commit and resolves a fallback user id
 * from the device name once. It then updates each listed round, adding a state record and a
 * download record, and does the same for each listed work order. Download records take their user
 * from a login-name match when there is one, and their tablet from the device-data row matched by
 * code and MAC. The commit comes after the result object is stored, so getResult depends on that
 * object having been set.
 */
package com.cydenex.ocen.man.mobile.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtMobileDeviceData;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDescargas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaDescargas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosConfirmRequest;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosConfirmResult;
import com.cydenex.ocen.man.mobile.servlets.SincronizacionDatosConfirmResultDOMImpl;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Hooks into the standard service cycle: executeBusiness does the work and stores the result on
 * the ExecuteObject, and getResult reads that result back.
 */
public class CenManEmSincronizacionDatosConfirm extends CenManStandardService {

    /**
     * Delegates to the private implementation; the two methods throw the same checked exception.
     */
    protected void executeBusiness (ExecuteObject object) throws CenBusinessRuleException {
    	executeBusinessImpl (object);
    }
    private void executeBusinessImpl (ExecuteObject object) throws CenBusinessRuleException {
    	// Refreshes the shared static logger with the same getInstance call used by its field
    	// initializer.
    	log = Log.getInstance ();
    	
    	String strUserRacf = null;
        ISincronizacionDatosConfirmResult result = null;
        ISincronizacionDatosConfirmResult.Global rGlobal = null;
        
        try {
	        // Auto-commit is turned off so that every round and work-order update and insert below
	        // forms one unit. If any exception leaves the try block, the commit at the end is
	        // never reached.
	        object.getConnection().setAutoCommit (false);
	        
	        ISincronizacionDatosConfirmRequest request = (ISincronizacionDatosConfirmRequest)(ISincronizacionDatosConfirmRequest)object.getRequest();
	       
	        result = new SincronizacionDatosConfirmResultDOMImpl ();
			
            rGlobal = new ISincronizacionDatosConfirmResult.Global();

            strUserRacf = request.getUserRacf();
            long lIdUsuario;
            
            // The fallback user is -1 when the request has no PDA name, and getIdUsuario also
            // returns -1 when it finds no match. The download records use this id whenever the
            // login-name lookup yields no user.
            if (request.existsNombrePDA()){
            	lIdUsuario = getIdUsuario(request.getNombrePDA(), object);
            } else {
            	lIdUsuario = -1;
            }
            
            // The count is read once before the loop, but each id is fetched from the request
            // again on every pass.
            int iNumRondas = request.getListaRondas().getIdRondaCount();   	            

            for (int i=0;i<iNumRondas;++i) {
            
                long lIdRonda = request.getListaRondas().getIdRonda(i);
                                      
                // Each round's row and state record are written before its download record. Any
                // exception aborts the remaining rounds and all work orders.
                updateRondas(lIdRonda, strUserRacf, request.getMacTablet(), object);
                
                insertarRondaDescargas(lIdRonda, lIdUsuario, strUserRacf, request.getCodTablet(), request.getMacTablet(), object);
            }
            
            
            int iNumOts = request.getListaOts().getIdOtCount();
            
            for (int i=0;i<iNumOts;++i) {
            	long lIdOt = request.getListaOts().getIdOt(i);
            	
            	updateOts(lIdOt, strUserRacf, object);
            	            	
            	insertarOtDescargas(lIdOt, lIdUsuario, strUserRacf, request.getCodTablet(), request.getMacTablet(), object);
            }  
            
            // Both flags are set to 1 only after both loops finish. A request with zero rounds and
            // zero work orders still gets 1/1 and commits.
            rGlobal.setResultadoOts(new Long (1));
            rGlobal.setResultadoRondas(new Long (1));
            
            result.setGlobal(rGlobal);
			
			object.setBusinessObject (result);
			object.getConnection().commit();
        }catch (InvalidRequest exc) {
        	log.info ("Error InvalidRequest:" + exc.getMessage());
			CenManSincronizacionRondasHelper.treatException(exc,_INVALID_XML_FORMAT);
		}  catch (InvalidResult exc) {
			log.info ("Error InvalidResult:" + exc.getMessage());
			CenManSincronizacionRondasHelper.treatException(exc,_INVALID_XML_FORMAT);
		} catch (GcgcCorruptedRegisterException exc) {
			log.info ("Error GcgcCorruptedRegisterException:" + exc.getMessage());
			CenManSincronizacionRondasHelper.treatException(exc,_CORRUPED_REGISTER);
        } catch (SQLException exc) {
        	log.info ("Error SQLException:" + exc.getMessage());
        	CenManSincronizacionRondasHelper.treatException(exc,_DATABASE_ERROR);
        }
    }

    /**
     * Stamps the round's download and update dates with the current day. It sets the reason to the
     * shared "waiting for PDA download" value and overwrites the download user and device only
     * when they are non-null, so a null keeps the stored value. It may then add a state record.
     */
    private void updateRondas(long lIdRonda, String strUserRacf, String strMacTablet, ExecuteObject object) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException, InvalidRequest {
    	Date dFecAct = new Date(System.currentTimeMillis());
    	CenmanEmRondas pRonda = CenmanEmRondas.read(object.getConnection(), lIdRonda);    	
    	
    	String strDateFormatted = "";
    	// The formatted current time has one-second precision. Two confirmations of the same round
    	// within one second produce the same string, so the search below finds the earlier record
    	// and no second one is inserted.
    	SimpleDateFormat formatter = new SimpleDateFormat(_DATE_FORMAT_DATE);
		strDateFormatted = formatter.format(new Timestamp(new java.util.Date().getTime()));

		pRonda.setFecDescargaRondaExtended(dFecAct);
    	
    	if (strUserRacf != null) {
    		pRonda.setCodUsuarioDescarga(strUserRacf);
    	}
    	pRonda.setCodMotivo(CenManShared.getMotivoEsperaDescPDA());
    	pRonda.setUpdateDateExtended(dFecAct);
    	    	
    	if (strMacTablet != null) {
    		pRonda.setIdDispDescarga(strMacTablet);
    	}
    	
    	pRonda.update(object.getConnection());
    	
    	log.info("Actualizando ronda = " + pRonda.getNumRonda() + " Fecha carga: " + pRonda.getFecCargaRonda() + " Motivo:" +  pRonda.getCodMotivo());
    	
    	// Only one state record per round and second
    	String strCond = "ID_RONDA = " + pRonda.getIdRonda() + " AND FEC_ESTADO_TS = to_date ('" +strDateFormatted +"','DD/MM/YYYY HH24:MI:SS')";
    	// The condition is built by plain concatenation. The round id is numeric, and the date
    	// string comes from the fixed pattern, not from the request.
    	List lstOtEstados= CenmanEmRondaEstados.search(object.getConnection(),strCond,null);
    	if (lstOtEstados.isEmpty()){
	    	// The helper builds the state record from the updated round, the request and the
	    	// connection. Insertion happens only when the search came back empty.
	    	CenmanEmRondaEstados pCenmanEmRndEst = CenManSincronizacionRondasHelper3.cargaDatosEstadosOt(pRonda,object.getRequest (),object.getConnection());
	    	pCenmanEmRndEst.insert(object.getConnection());
    	}
    }
    
    /**
     * When the GestOtIberd setting is on, only the statement-send flag is set, and the reason,
     * update date and state record are skipped. Otherwise the reason and update date are set and a
     * state record is always inserted, with no per-second check as rounds have. The setting is
     * read twice and decides both branches.
     */
    private void updateOts(long lIdOt, String strUserRacf, ExecuteObject object) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException, InvalidRequest {
    	Date dFecAct = new Date(System.currentTimeMillis());
    	CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), lIdOt);    	

		// The work order's setter carries the round-style name, but it stores this order's
		// download date.
		pOt.setFecDescargaRondaExtended(dFecAct);
    	
    	if (strUserRacf != null) {
    		pOt.setCodUsuarioDescarga(strUserRacf);
    	}
    	if (CenManShared.getManEnableGestOtIberd()){    		
    		pOt.setFlgStatementSend(true);    		
    	} else {
    		pOt.setCodMotivo(CenManShared.getMotivoEsperaDescPDA());
    		pOt.setUpdateDateExtended(dFecAct);
    	}
    	
    	pOt.update(object.getConnection());
    	
    	log.info("Actualizando ot = " + pOt.getNumOt() + " Fecha carga: " + pOt.getFecCargaRonda() + " Motivo:" +  pOt.getCodMotivo());
    	    	
    	if (!CenManShared.getManEnableGestOtIberd()){
       		CenmanEmOtEstados pCenmanEmOtEst = CenManSincronizacionRondasHelper3.cargaDatosEstadosOt(pOt, object.getRequest (), object.getConnection());
    		pCenmanEmOtEst.insert(object.getConnection());
    	}
    }
    
    
    /**
     * Casts the object stored by executeBusinessImpl. The cast matches only after that method has
     * reached setBusinessObject.
     */
    @Override
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
    	return (ISincronizacionDatosConfirmResult)object.getBusinessObject();
    }

        

        
    /**
     * Creates one download row for a round, taking its id from newId before any field is set. The
     * user is the first GcssUser whose login name equals the upper-cased RACF. That lookup runs
     * only when a RACF is given and the installation parameter check passes; otherwise lIdUsuario,
     * possibly -1, is used.
     */
    private void insertarRondaDescargas(long lIdRonda, long lIdUsuario, String strUserRacf, String strCodTablet, String strMacTablet, ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException{
    	CenmanEmRondaDescargas pCenmanEmRondaDescargas;
		log.info("Se va a crear un registro en la tabla CENMAN_EM_RONDA_DESCARGAS:");
		
		
		pCenmanEmRondaDescargas = new CenmanEmRondaDescargas ();
		pCenmanEmRondaDescargas.newId(object.getConnection());
		List lstMobDevData = null;
    	List lstUser = null;
    	GcssUser pUser = null;
    	CenbdtMobileDeviceData pMobDevData = null;
    	
    	if ((strUserRacf != null) && (CenManSincronizacionRondasHelper.checkInstalationParamValidateUserRacf(object.getConnection()))){    		
    		lstUser = GcssUser.search(object.getConnection(),"LOGIN_NAME = '" + escapeSql(strUserRacf.toUpperCase()) + "'", null); 
    		if (!((lstUser == null) || (lstUser.isEmpty()))){
    			pUser = (GcssUser) lstUser.get(0);        		
        	}
    	}
    	
    	// The device lookup runs only when a MAC is present. Both values are quote-escaped and
    	// matched together, and the first row found is the one used.
    	if (strMacTablet != null) {
	    	lstMobDevData = CenbdtMobileDeviceData.search(object.getConnection(),
	    			"CODIGO = '" + escapeSql(strCodTablet) + "' AND MAC_ADRESS = '" + escapeSql(strMacTablet) + "'", null);
    	}

    	if (pUser != null) {
    		pCenmanEmRondaDescargas.setUserId(pUser.getUserId());
    	} else {
    		pCenmanEmRondaDescargas.setUserId(lIdUsuario);
    	}
		log.info("Usuario: " + pCenmanEmRondaDescargas.getUserId());
		

		pCenmanEmRondaDescargas.setIdRonda(lIdRonda);
		log.info("Ronda: " + lIdRonda);
		
		// The tablet is chosen in three cases. If a code was given and a device matched, its id is
		// used; if a code was given and no device matched, the helper gets "ErrorPDANotFound".
		// With no code, the matched device's id is used, or 0 when the MAC was absent or
		// unmatched.
		if (strCodTablet != null) {	
			if (lstMobDevData != null && !lstMobDevData.isEmpty()){
				pMobDevData = (CenbdtMobileDeviceData)lstMobDevData.get(0);
				pCenmanEmRondaDescargas.setIdTablet(pMobDevData.getIdDeviceData());
				log.info("[1]Tablet: " + pCenmanEmRondaDescargas.getIdTablet() + " Usuario PDA: " + strCodTablet + ". MAC: " + strMacTablet);
			}else{
				CenManSincronizacionRondasHelper.treatException(null,"ErrorPDANotFound");
			}
		} else if (lstMobDevData != null && !lstMobDevData.isEmpty()){
			pMobDevData = (CenbdtMobileDeviceData)lstMobDevData.get(0);
			pCenmanEmRondaDescargas.setIdTablet(pMobDevData.getIdDeviceData());		
		} else {
			pCenmanEmRondaDescargas.setIdTablet(0);
		}
		
		// Every new download row starts with the literal state "(vacio)".
		pCenmanEmRondaDescargas.setCodEstado("(vacio)");
		log.info("Estado: " + pCenmanEmRondaDescargas.getCodEstado());

		pCenmanEmRondaDescargas.setCreateDateExtended(new Date(System.currentTimeMillis()));
		pCenmanEmRondaDescargas.setUpdateDateExtended(new Date(System.currentTimeMillis()));
		pCenmanEmRondaDescargas.setUpdateProgram(this.getClass().getName());
		// The audit user is the id of the request's authenticated user, not the RACF sent by the
		// device.
		pCenmanEmRondaDescargas.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
			    		
		pCenmanEmRondaDescargas.insert(object.getConnection());   		
		
		log.info("Registro creado. ID_EM_RONDA_DESCARGAS = " + pCenmanEmRondaDescargas.getIdEmRondaDescargas());
		
		// The device's last-sync dates are refreshed only when a device row was matched, and only
		// after the download row is inserted. The work-order variant does not touch the device
		// row.
		if (pMobDevData != null) {
			pMobDevData.setFecUltSincAlmacenesExtended(new Date(System.currentTimeMillis()));
			pMobDevData.setFecUltSincBdiExtended(new Date(System.currentTimeMillis()));
			pMobDevData.setUpdateDateExtended(new Date(System.currentTimeMillis()));
			pMobDevData.setUpdateProgram(this.getClass().getName());
			pMobDevData.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));	
			pMobDevData.update(object.getConnection());					    
		}						    	
    } 
    
    /**
     * Mirrors insertarRondaDescargas for a work order, with the same user, tablet and state rules.
     * It leaves the device row unchanged and logs the tablet in both no-code outcomes.
     */
    private void insertarOtDescargas(long lIdOt, long lIdUsuario, String strUserRacf, String strCodTablet, String strMacTablet, ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest{
    	CenmanEmOtDescargas pCenmanEmOtDescargas;
		log.info("Se va a crear un registro en la tabla CENMAN_EM_RONDA_DESCARGAS:");
		
		
		pCenmanEmOtDescargas = new CenmanEmOtDescargas ();
		pCenmanEmOtDescargas.newId(object.getConnection());
		List lstMobDevData = null;
    	List lstUser = null;
    	GcssUser pUser = null;
    	CenbdtMobileDeviceData pMobDevData = null;
    	
    	if ((strUserRacf != null) && (CenManSincronizacionRondasHelper.checkInstalationParamValidateUserRacf(object.getConnection()))){    		
    		lstUser = GcssUser.search(object.getConnection(),"LOGIN_NAME = '" + escapeSql(strUserRacf.toUpperCase()) + "'", null);
    		
    		if (!((lstUser == null) || (lstUser.isEmpty()))){
    			pUser = (GcssUser) lstUser.get(0);        		
        	}
    	}
    	
    	if (strMacTablet != null) {
	    	lstMobDevData = CenbdtMobileDeviceData.search(object.getConnection(),
	    			"CODIGO = '" + escapeSql(strCodTablet) + "' AND MAC_ADRESS = '" + escapeSql(strMacTablet) + "'", null);
    	}

    	if (pUser != null) {
    		pCenmanEmOtDescargas.setUserId(pUser.getUserId());
    	} else {
    		pCenmanEmOtDescargas.setUserId(lIdUsuario);
    	}
		
    	log.info("Usuario: " + pCenmanEmOtDescargas.getUserId());
		
		pCenmanEmOtDescargas.setIdOt(lIdOt);
		log.info("Ot: " + lIdOt);
		
		// A given code with no matching device is logged as an error before the helper is called
		// with "ErrorPDANotFound".
		if (strCodTablet != null) {						
			if (lstMobDevData != null && !lstMobDevData.isEmpty()){
				pMobDevData = (CenbdtMobileDeviceData)lstMobDevData.get(0);
				pCenmanEmOtDescargas.setIdTablet(pMobDevData.getIdDeviceData());		
				log.info("[1] Tablet: " + pCenmanEmOtDescargas.getIdTablet() + " (Usuario PDA: " + strCodTablet + ". MAC: " + strMacTablet + ")");
			}else{
				log.error("No encontrada tablet en tabla CENBDT_MOBILE_DEVICE_DATA para el Usuario: " + strCodTablet + "y la mac: " +strMacTablet);
				CenManSincronizacionRondasHelper.treatException(null,"ErrorPDANotFound");
			}		
		} else {
			if (lstMobDevData != null && !lstMobDevData.isEmpty()){
				pMobDevData = (CenbdtMobileDeviceData)lstMobDevData.get(0);
				pCenmanEmOtDescargas.setIdTablet(pMobDevData.getIdDeviceData());			
			} else {
				pCenmanEmOtDescargas.setIdTablet(0);
			}
			log.info("[2] Tablet: " + pCenmanEmOtDescargas.getIdTablet() + " (Usuario PDA: " + strCodTablet + ". MAC: " + strMacTablet + ")");
		}
				
		pCenmanEmOtDescargas.setCodEstado("(vacio)");
		log.info("Estado: " + pCenmanEmOtDescargas.getCodEstado());

		pCenmanEmOtDescargas.setCreateDateExtended(new Date(System.currentTimeMillis()));
		pCenmanEmOtDescargas.setUpdateDateExtended(new Date(System.currentTimeMillis()));
		pCenmanEmOtDescargas.setUpdateProgram(this.getClass().getName());
		pCenmanEmOtDescargas.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));

			    		
		pCenmanEmOtDescargas.insert(object.getConnection());   	
		
		log.info("Registro creado. ID_EM_OT_DESCARGAS = " + pCenmanEmOtDescargas.getIdEmOtDescargas());
    } 
    
        
    /**
     * The result comes from one of two id spaces, chosen by the RON_UsuariosPerfilMobile constant.
     * For "1" it is the GcssUser id whose login name equals the PDA name, without upper-casing,
     * unlike the download methods. For any other value it is the CenmanPersonal id whose code
     * equals it. The first match wins, and -1 means a null name or no match.
     */
    private long getIdUsuario(String strNombrePda, ExecuteObject object) throws CenBusinessRuleException, SQLException{
    	long lIdUsuario = -1;
    	List vPers;
        CenmanPersonal pPers;
        GcssUser pUser;
        
        if (strNombrePda != null){
        	String userConf = CenManShared.getCteValueWithOutException("RON_UsuariosPerfilMobile");
        	if ("1".equals(userConf)){
        		vPers = GcssUser.search (object.getConnection(), "LOGIN_NAME = '"+escapeSql(strNombrePda)+"'", null);
            	log.info ("Buscando usuario:"+strNombrePda+" Res:"+vPers.size());
            	
        		if (!vPers.isEmpty()){
                    pUser = (GcssUser)vPers.get(0);
                    lIdUsuario = pUser.getUserId();
            	}                    		
            } else {
	        	vPers = CenmanPersonal.search (object.getConnection(), "COD_PERSONAL = '"+escapeSql(strNombrePda)+"'", null);
	        	log.info ("Buscando personal:"+strNombrePda+" Res:"+vPers.size());
	        	
	            if (!vPers.isEmpty()) {
	                pPers = (CenmanPersonal)vPers.get(0);
	                lIdUsuario = pPers.getIdPersonal();
	            }
            }
        }
    	
    	return lIdUsuario;
    }

    // Doubles single quotes so a value can be placed inside an SQL string literal
    private static String escapeSql(String value) {
    	// For example, O'Brien becomes O''Brien. A null stays null, and string concatenation then
    	// renders it as null inside the quotes.
    	return value == null ? null : value.replace("'", "''");
    }

    
	/**
	 * Shared by all instances and reassigned at the start of each executeBusinessImpl call.
	 */
	private static Log log = Log.getInstance ();    
	
    /**
     * These codes are passed to the helper by exception type: malformed request or result,
     * corrupted register, and database error.
     */
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    private static final String _CORRUPED_REGISTER = "CorruptedRegister";
    private static final String _DATABASE_ERROR = "AccessBBDD";
    /**
     * Day-month-year with a 24-hour clock to the second. This is the resolution of the duplicate
     * check for round state records.
     */
    private static final String _DATE_FORMAT_DATE="dd-MM-yyyy HH:mm:ss";
}
