/*
 * Sends a radiological permit request for a work order (OT) to the external AGER SOAP service and
 * records the outcome. executeBusiness opens a transaction around executeBusinessImpl, which casts
 * the request and wraps the result of enviarOtAger in a new result document. enviarOtAger reads
 * the OT, its permit link, the permit, the signing user and the attached document, calls AGER
 * through PTRWSSoapStub, updates the permit state on success and runs the configured workflow
 * actions. All reads and writes go through the single connection held by the ExecuteObject.
 * getResult then hands back the business object that executeBusinessImpl stored.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.persistence.CenbdtWfAction;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAccionesEntidad;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPermRadio;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPermRadiologicos;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmEnvioPetAgerResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmEnvioPetAgerRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmEnvioPetAgerResult;
import com.cydenex.ocen.man.maint_exec.servlets.PTRWSSoapStub;
import com.cydenex.ocen.man.maint_exec.servlets.PeticionConsolaEntity;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.codec.binary.Base64;

/**
 * Service that bridges a work order's radiological permit to AGER; checked failures reach the
 * caller as CenBusinessRuleException with code -100.
 */
public class CenManEnvioPetAgerService extends CenManStandardService {
	/**
	 * Bundle key used for database and query failures.
	 */
	private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
	
	/**
	 * Bundle key used for malformed request or result XML and for business rule failures.
	 */
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	
	/**
	 * Bundle key whose text is formatted into the message for a corrupted register.
	 */
	private static final String _ERR_CORRUPT_REG = "CorruptedRegister";
	
	/**
	 * Log prefix written when the remote AGER call fails.
	 */
	private static final String _ERROR_AGER = "Error llamada a AGER: ";
	
	
	/**
	 * Bundle key that supplies both texts of the exception thrown when the AGER call raises
	 * RemoteException.
	 */
	private static final String _ERR_WEBSERVICE = "ErrorWebserviceCall";
	
	/**
	 * Permit type code that is sent to AGER as tipo_ptr 1.
	 */
	private static final String _PTR = "PTR";

	/**
	 * Permit type code that is sent to AGER as tipo_ptr 2.
	 */
	private static final String _VBPR = "VBPR";
	
	private static final String _COD_ENTIDAD_OPE = "PTR";
	
	private static final String _ACCION_PTR = "1";

	
	/**
	 * Returns a string representation of the service
	 */
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Execute the business logic for permisos radiologicos.
	 *
	 * @param object Object to execute.
	 *
	 * @exception com.cydenex.ocen.util.CenBusinessRuleException
	 * 				If the business logic is not executed
	 */
	protected void executeBusiness(ExecuteObject object) throws com.cydenex.ocen.util.CenBusinessRuleException {
		// Autocommit is turned off so that the permit update and any workflow actions run by
		// enviarOtAger commit together in one step.
		try {
			object.getConnection().setAutoCommit(false);
			executeBusinessImpl(object);
			object.getConnection().commit();
		} catch (InvalidResult e) {
			// Request and result format errors are all reported with the same XML error key and
			// code -100.
			throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(
				e,
				-100,
				_ERROR_XML,
				_ERROR_XML);
		} catch (MissingMandatoryFieldException e) {
			throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(
				e,
				-100,
				_ERROR_XML,
				_ERROR_XML);
		} catch (InvalidValueFormatException e) {
			throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(
				e,
				-100,
				_ERROR_XML,
				_ERROR_XML);
		} catch (SQLException e) {
			// Database failures use the method error key rather than the XML one.
			throw (com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(
				e,
				-100,
				_ERROR_METHOD,
				_ERROR_METHOD));
		} catch (InvalidRequest e) {
			throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(
				e,
				-100,
				_ERROR_XML,
				_ERROR_XML);
		} catch (GcgcCorruptedRegisterException e) {
			// The bundle text is formatted with the value 0 as its argument before it is wrapped.
			String strMessage =
					String_helper.format(object.getBundleValue(_ERR_CORRUPT_REG), Integer.valueOf(0));

    		throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(
                    e,
                    -100,
                    _ERR_CORRUPT_REG,
                    strMessage);
        }
		catch (BusinessRuleException e) {
			throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(
				e,
				-100,
				_ERROR_XML,
				_ERROR_XML);
		} catch (GcqsQuerySystemException e) {
			throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(
				e,
				-100,
				_ERROR_METHOD,
				_ERROR_METHOD);
		}finally {
			try
            {
                // The finally block runs on every path. After a successful commit no work is
                // pending, so this rollback has nothing to undo. When any exception escapes, it
                // discards the uncommitted permit update and workflow writes. A rollback failure
                // is only logged, so it never hides the original exception.
                object.getConnection().rollback();
            }
            catch(SQLException ex)
            {
                Log.getInstance().error("Error rollback:" + ex.getMessage());
            }			
		}
	}

	/**
	 * Template Method to implement logic to execute.
	 *
	 * @param object Execute object to fill with business object
	 *
	 * @exception isf.servlets.InvalidResult
	 * 				If the transfer object is not valid
	 * @exception isf.servlets.MissingMandatoryFieldException
	 * 				If I cannot find a mandatory field
	 * @exception isf.servlets.InvalidValueFormatException
	 * 				If a value format is invalid
	 * @exception java.sql.SQLException
	 * 				If an error occurs inserting the results
	 * @exception isf.servlets.InvalidRequest
	 *				If the request is invalid
	 */
	private void executeBusinessImpl(ExecuteObject object)
		throws InvalidResult,
			MissingMandatoryFieldException,
			InvalidValueFormatException,
			SQLException,
			InvalidRequest,
			GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException {

		// The request must implement ICenManEmEnvioPetAgerRequest, otherwise the cast throws
		// ClassCastException.
		ICenManEmEnvioPetAgerRequest rq = (ICenManEmEnvioPetAgerRequest) 
			(ICenManEmEnvioPetAgerRequest) object.getRequest();
		// The Global built by enviarOtAger is attached to a fresh DOM result, which is stored as
		// the business object for getResult.
		ICenManEmEnvioPetAgerResult result = new CenManEmEnvioPetAgerResultDOMImpl();
		ICenManEmEnvioPetAgerResult.Global res = enviarOtAger(rq, object);
		result.setGlobal(res);
		object.setBusinessObject(result);
	}

	private static ICenManEmEnvioPetAgerResult.Global enviarOtAger(ICenManEmEnvioPetAgerRequest request,
			ExecuteObject object) throws InvalidRequest, SQLException, InvalidResult, GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException  {
		
		ICenManEmEnvioPetAgerResult.Global result = new ICenManEmEnvioPetAgerResult.Global();
		
		// The OT is read by its id. A null OT makes both lookups below yield null, so no call to
		// AGER is made.
		CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), request.getGlobal().getNodeOt().getIdOt());
		CenmanEmOtPermRadio pOtPermRadio = null;
		// The link is first looked up with the OT number divided by 100 in long integer
		// arithmetic, so 123456 becomes 1234. Only if that finds nothing is the full OT number
		// tried next.
		pOtPermRadio = pOt == null ? null : CenmanEmOtPermRadio.read(object.getConnection(), pOt.getNumOt() / 100L,
				request.getGlobal().getNodeOt().getIdPermRadiologicos());
		if (pOt != null && pOtPermRadio == null) {
			pOtPermRadio = CenmanEmOtPermRadio.read(object.getConnection(), pOt.getNumOt(), request.getGlobal().getNodeOt().getIdPermRadiologicos());    			
		}
	    	  				
		CenmanEmPermRadiologicos pPermRad = null;
		// The permit row is read through the id stored on the link, not the id in the request.
		pPermRad = pOtPermRadio == null ? null : CenmanEmPermRadiologicos.read(object.getConnection(),
				pOtPermRadio.getIdPermRadiologicos());

		CenbdtDocumentos pDocum=null;
		PeticionConsolaEntity petConsola= null;
		String strResponse = null;
		GcssUser pUser = null;
		// The request timestamp is sent as day/month/year hour:minute in the default locale.
		SimpleDateFormat sdfFecha = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
	    Base64 base64 = new Base64();
	    ICenManEmEnvioPetAgerResult.Global.NodeOt nodeGlobal = null;
	    CenmanAccionesEntidad pactionent =null;
	    CenbdtWfAction paction =null;
		 
	    try{
        	// When the OT or its permit link is missing, the method returns an empty Global with
        	// no NodeOt and makes no remote call.
        	if (pOt != null && pOtPermRadio != null) {

	            PTRWSSoapStub stub = new PTRWSSoapStub();
	            petConsola = 
	                new PeticionConsolaEntity();
	            petConsola.setAccion(request.getGlobal().getNodeOt().getAccion().intValue());
	            // The permit's signing user is sent when one is recorded, otherwise the requesting
	            // user is sent. In either case the name is set only if the user row exists.
	            if(!pPermRad.isNullIdUsuFirma()){
	            	pUser=GcssUser.read(object.getConnection(), pPermRad.getIdUsuFirma());
	            	if (pUser != null) {
	            		petConsola.setUsuario(pUser.getName());
			        }
	            }else {
	            	pUser=GcssUser.read(object.getConnection(), request.getUser().getId());
	            	if (pUser != null) {
	            		petConsola.setUsuario(pUser.getName());
			        }
	            }
	            Log.getInstance().info("Enviando a AGER, accion = " + request.getGlobal().getNodeOt().getAccion());
	            Log.getInstance().info("OT, id_ot = " + pOt.getIdOt() + " NUM_OT = " + pOt.getNumOt());
	            petConsola.setFecha(sdfFecha.format(new Date(System.currentTimeMillis())));
	            petConsola.setOt(String.valueOf(pOt.getNumOt()));

	            // Any other permit type leaves tipo_ptr unset.
	            if (_PTR.equals(pPermRad.getCodTipoPermiso())) {
	                petConsola.setTipo_ptr(1);
	            } else if (_VBPR.equals(pPermRad.getCodTipoPermiso())) {
	                petConsola.setTipo_ptr(2);
	            }

	            // The attached document, if any, is sent Base64 encoded together with its title.
	            // The logged size is the length of the encoded string, not the raw byte count.
	            if(!pPermRad.isNullIdDocum()){
	            	 pDocum = CenbdtDocumentos.read(object.getConnection(),pPermRad.getIdDocum());
	            	 if(pDocum!=null) {
		        			String strBinBase64 = base64.encodeToString(pDocum.getDocBytes());
		        			Log.getInstance().info("Enviando documento, id_docum = " + pDocum.getIdDocum() + " TamaÃ±o:" + strBinBase64.length());
		                    petConsola.setTitulo_documento(pDocum.getTituloDocum());
		                    petConsola.setDocumento(strBinBase64);
	                    }
	            }

	            // The endpoint URL comes from CenManShared; a transport failure surfaces as
	            // RemoteException, handled below.
	            strResponse = stub.demandaSolicitudConsola(petConsola,CenManShared.getManUrlAgerIberdrola());
	            Log.getInstance().info("Respuesta de AGER:" + strResponse);
	                // A response starting with "00" counts as success, and the whole response
	                // string is returned as the AGER code.
	                if (strResponse.startsWith("00")) {	
	                	result = new 
		                      ICenManEmEnvioPetAgerResult.Global();

	                    nodeGlobal = new 
	                          ICenManEmEnvioPetAgerResult.Global.NodeOt(); 
	                    nodeGlobal.setCodigoAger(strResponse); 
	                    result.setNodeOt(nodeGlobal); 

	                    // Action 1 moves the permit to the requested state; every other action
	                    // value moves it to the pending state.
	                    if (request.getGlobal().getNodeOt().getAccion().longValue() == 1L) {
	        			  		pPermRad.setCodEstado(CenManShared.getManCodEstadoSolicRadio());
	        			} else {
	        			  		pPermRad.setCodEstado(CenManShared.getManCodEstadoPendRadio());
	        			}
	        			
	        					// Audit fields record the time, this class name and the requesting
	        					// user id before the row is written inside the open transaction.
	        					pPermRad.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
	        					pPermRad.setUpdateProgram(CenManEnvioPetAgerService.class.getName());
	        					pPermRad.setUpdateUser(String.valueOf(request.getUser().getId()));
		        				pPermRad.update(object.getConnection());
	        			
	        			// Entity actions for entity PTR, action 1 and the OT's plant are fetched
	        			// sorted by "orden", so workflow actions run in that order.
	        			List<?> lstAcciones = CenmanAccionesEntidad.search(object.getConnection(),
	    	                    "COD_ENTIDAD = 'PTR' AND COD_ACCION = 1"
	    	                    + " AND ID_SECUENCIAL_ELEMENTOS = " + pOt.getIdPlanta(), "orden");
	    	                int numacciones = lstAcciones.size();
	    	                Log.getInstance().info("Acciones encontradas = " + numacciones);
	    	                for (int k = 0; k < numacciones; k++) {
	    	                	pactionent = (CenmanAccionesEntidad) lstAcciones.get(k);
	    	                    // Each entity action is matched to workflow actions by its
	    	                    // COD_DEVELOP code. Only the first match is executed, and entity
	    	                    // actions with no match are skipped.
	    	                    List<?> lstActions = CenbdtWfAction.search(object.getConnection(),
	    	                            "COD_DEVELOP = '" + pactionent.getCodAccionWf() + "'", null);
	    	                    if (!lstActions.isEmpty()) {
	    	                    	paction = (CenbdtWfAction) lstActions.get(0);
	    	                        Log.getInstance().info("Ejecutando acciones: " + paction.getCodDevelop());
	    	                        CenManAccionesWfHelper.ejecutarAccion(
	    	                        		paction, pOt, Long.valueOf(-1L), object, "-1", "");
	    	                    }
	    	                }
	                } else {
	                	// On failure the first two characters are the code and the rest is the
	                	// error text. For example, "05Timeout" gives code "05" and description
	                	// "Timeout", while a bare "05" sets no description.
	                	result = new 
			                      ICenManEmEnvioPetAgerResult.Global();

	                    nodeGlobal = new 
	                    	ICenManEmEnvioPetAgerResult.Global.NodeOt(); 
	                    nodeGlobal.setCodigoAger(strResponse.substring(0, 2)); 
	                    if (strResponse.length() > 2) {
	                    	nodeGlobal.setDescErrorAger(strResponse.substring(2,
	                                strResponse.length()));
	                    }
	                    result.setNodeOt(nodeGlobal); 
	                    
						// The failure path runs the same workflow actions as the success path but
						// leaves the permit state unchanged.
						List<?> lstAcciones =
					                CenmanAccionesEntidad.search(
                                    object.getConnection(),
                                    "COD_ENTIDAD = 'PTR' AND COD_ACCION = 1"
                                        + " AND ID_SECUENCIAL_ELEMENTOS = "
                                        + pOt.getIdPlanta(),
                                    "orden");
					            int iNumAcciones = lstAcciones.size();
					            Log.getInstance().info("Acciones encontradas = " + iNumAcciones);
					            for (int k = 0; k < iNumAcciones; k++) {
					                pactionent = (CenmanAccionesEntidad) lstAcciones.get(k);
					                List<?> lstActions =
					                    CenbdtWfAction.search(
					                        object.getConnection(),
					                        "COD_DEVELOP = '" + pactionent.getCodAccionWf() + "'",
					                        null);
					                if (!lstActions.isEmpty()) {
					                    paction = (CenbdtWfAction) lstActions.get(0);
					                    Log.getInstance().info(
					                        "Ejecutando acciones: " + paction.getCodDevelop());
					                    CenManAccionesWfHelper.ejecutarAccion(
					                            paction, pOt, Long.valueOf(-1L), object, "-1", "");
					                }
					            }
	                }
            }
        } catch(RemoteException rex){
        	// A RemoteException becomes a CenBusinessRuleException with code -100. Because it
        	// escapes executeBusiness, the rollback in its finally block discards any pending
        	// writes.
        	rex.printStackTrace();
        	Log.getInstance().error(_ERROR_AGER + rex.getMessage());
            throw new com.cydenex.ocen.util.CenBusinessRuleException(
                -100,
                object.getBundleValue(_ERR_WEBSERVICE),
                object.getBundleValue(_ERR_WEBSERVICE));
        }
	    
	    
        // Returns either the empty Global or the one built from the AGER response.
        return result;
	}
	
	/**
	 * Gets the result from the execute object.
	 *
	 * @param object Object to execute.
	 *
	 * @return Result of the execution.
	 *
	 * @exception com.cydenex.ocen.util.CenBusinessRuleException
	 * 				If the business logic is not executed
	 */
	protected Result getResult(ExecuteObject object)
		throws CenBusinessRuleException {
		// Returns the result document that executeBusinessImpl stored, so executeBusiness must
		// have completed first.
		return (ICenManEmEnvioPetAgerResult) object.getBusinessObject();
	}
}
