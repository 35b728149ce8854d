package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmExOtUpdateResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmExOtUpdateRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmExOtUpdateResult;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Esta clase Implementa el servicio CenManEmExecutionWorkOrderService.
 */
public class CenManEmExecutionWorkOrderService extends CenManStandardService{

	/**
	 * Nombre del perfil de Base de Datos a utilizar
	 */
	private static final String DB_PROFILE = "dbcenman";

	/**
	 * Código del error
	 */
	private static final int _ERROR_BUS_CODE = -100;

	/**
	 * Clave para obtener el literal de error por Ptcc no autorizado.
	 */
	private static final String _ERR_PT_NO_APR = "ErrorPtccNotAuthorized";

    /**
     * Función auxiliar que invoca método que implementa el servicio en BBDD 
     *
     * @param object Object the service will be executed upon
     * @exception CenBusinessRuleException
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
    {
        // Every exception leaving this method is a CenBusinessRuleException, carrying either its
        // own code or -100.
        try{
            executeBusinessImpl(object);
        } catch(CenBusinessRuleException cexc) {
            // Rethrown unchanged so its own code and key are not replaced by the generic wrapper
            // below.
            throw cexc;
        } catch(BusinessRuleException ex) {
            // The description serves as both key and message because the generic exception carries
            // no bundle key.
            throw new CenBusinessRuleException(_ERROR_BUS_CODE, ex.getErrorDescription(),
                ex.getErrorDescription());
        }catch(Exception exc) {
            // Any other failure, including SQLException from the implementation, is logged before
            // being wrapped with the "ErrorWhileExecutingMethod" message.
            Log.getInstance().error(exc.toString());
            String strKEY = "ErrorWhileExecutingMethod";
            String strMessage = String_helper.format(object.getBundleValue(strKEY), Integer.valueOf(0));
            throw Exception_helper.convertToCenBusinessRuleException(exc, _ERROR_BUS_CODE, strKEY, strMessage);
        }
    }

    /**
     * Implementación del servicio de negocio
     *
     * @param object  ExecuteObject
     * @throws BusinessRuleException
     */
    public Result executeBusinessImpl(ExecuteObject object) throws BusinessRuleException, 
        java.sql.SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException,
        MissingMandatoryFieldException, InvalidValueFormatException, GcqsQuerySystemException {
        // Puts every OT of the request into execution inside one transaction. An OT that cannot be
        // read is listed under NoGeneradas, as is one that breaks a business rule when the request
        // holds more than one OT.
        Connection conn = null;
        ICenManEmExOtUpdateRequest updateRequest = null;
        ICenManEmExOtUpdateResult result = new CenManEmExOtUpdateResultDOMImpl();
        ICenManEmExOtUpdateResult.Total rTotal = null;
        ICenManEmExOtUpdateResult.Total.OtData rOtData = null;
        ICenManEmExOtUpdateResult.Total.NoGeneradas rNoGeneradas = null;
    	

        updateRequest = (ICenManEmExOtUpdateRequest) object.getRequest();
        updateRequest.validateMandatoryFields();
        ResourceBundle resourceBundle = null;
        resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", 
                                                       new Locale(object.getRequest().getLanguage().getLanguageCode(), 
                                                                  object.getRequest().getCountry().getCountryCode()));
        
        
        CenmanEmOrdenTrabajo pCenmanEmOT = null;
        CenmanEmOrdenTrabajo pCenmanEmOTOrig = null;
        Long loIdOt=null;
        Long loOptimistLock=null;
        boolean boGenerada = false;
        boolean boNoGenerada = false;
        boolean boFecReal = true;
        
        ICenManEmExOtUpdateRequest.OtGlobal otGlobal = null;
        ICenManEmExOtUpdateRequest.OtGlobal.OtData otData=null;
        // Both times are taken once, so every OT in the batch gets the same update date and real
        // start time.
        Timestamp dFecActTs=new Timestamp(new java.util.Date().getTime());
        java.sql.Date dFecAct=new java.sql.Date(new java.util.Date().getTime());
        List lstParteTrab = null;
        
        // The connection goes back to the pool in the finally block on every exit.
        conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());

        try{
            // Read before autocommit is turned off. When true, the OT's work parts decide whether
            // its real dates are touched below.
            boolean booChangeWoDates = CenManEmWorkOrderPartDeleteService
                                        .checkInstalationParamChageWoDates(conn, resourceBundle);

            // From here on, all updates belong to one transaction that is committed only after the
            // whole loop.
            conn.setAutoCommit(false);

            otGlobal=(ICenManEmExOtUpdateRequest.OtGlobal)updateRequest.getOtGlobal();
            int nElementSize = otGlobal.getOtDataCount();
            rTotal = new ICenManEmExOtUpdateResult.Total();
            rOtData = new ICenManEmExOtUpdateResult.Total.OtData();
            rNoGeneradas = new  ICenManEmExOtUpdateResult.Total.NoGeneradas();
            

            // Flags are reset for each OT. boFecReal defaults to true, so a real start is stamped
            // unless the waiting check below clears it.
            for (int nCount = 0; nCount < nElementSize; nCount++) {
                boGenerada = true;
                boNoGenerada=false;
                boFecReal=true;
                otData=(ICenManEmExOtUpdateRequest.OtGlobal.OtData)
                            otGlobal.getOtData(nCount);
                loIdOt =otData.getIdOt();
                loOptimistLock=otData.getOptimistLock();
            	
                // Si la instalación lo tiene parametrizado, se comprueba la OT Ptcc
                if(CenManEmILmsGenerationPlannedNoteService.checkParametrizationInstalationCEC(object) && !checkWoPtcc(loIdOt, object.getRequest(), conn)){
                	// An unapproved Ptcc OT aborts the whole request, not just this OT, and
                	// nothing is committed.
                	String strKEY = _ERR_PT_NO_APR;
                    String strMESSAGE = String_helper.format(object.getBundleValue(strKEY), 0);

                    throw new CenBusinessRuleException(_ERROR_BUS_CODE, strKEY, strMESSAGE);
                }
                
                // A null read means the OT does not exist; it is then reported under NoGeneradas.
                pCenmanEmOTOrig=CenmanEmOrdenTrabajo.read(conn, loIdOt);
                
                if(null==pCenmanEmOTOrig){
                    boGenerada = false;
                    boNoGenerada=true;
                } 
                // Hay que comprobar que la OT tenga partes de trabajo;
                // si no, no se chequea la fecha real inicial
                StringBuilder strBCond= new StringBuilder();
                strBCond.append("ID_OT = ");
                strBCond.append(loIdOt);
                // The OT's work parts decide below whether the real start is stamped and whether
                // the real end is cleared.
                lstParteTrab= CenmanEmOtParteTrabajo.search(conn, strBCond.toString(), null);
                                    
                if(boGenerada){
                    try{
                        // Changes go to a copy so that changeStatusOT receives both the stored
                        // original and the new state.
                        pCenmanEmOT=pCenmanEmOTOrig.copy();
                        pCenmanEmOT.setUpdateDate(dFecAct);
                        pCenmanEmOT.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
                        pCenmanEmOT.setUpdateProgram(this.getClass().getName());
                        pCenmanEmOT.setCodEstado(CenManShared.getManOtEstadoEjec());
                        
                        // A waiting OT that already has a real start keeps it, because boFecReal
                        // becomes false.
                        if(pCenmanEmOTOrig.getCodEstado().equals(CenManShared.getManOtEstadoEspera())) {
                            // si la ot se encuentra en espera, hay que comprobar
                            //si ya tenia fec real para cambiar el estado.
                            if(pCenmanEmOTOrig.getIdTipoTbjo()!=CenManShared.getTipoTbjoRonda()) {
                                //Si no es ronda, cod motivo a nulo
                                pCenmanEmOT.setNullCodMotivo();
                            }
                            if(pCenmanEmOTOrig.isNullFecRealInicioTs()) {
                                boFecReal=true;
                            } else {
                                boFecReal=false;
                            }
                        }
                        // The real start is set to now only when the waiting check allows it. If
                        // work parts drive the dates, it is also set only while the OT has no
                        // parts.
                        if (boFecReal && 
                            (!booChangeWoDates || 
                             (booChangeWoDates && lstParteTrab.isEmpty()))) {
                            pCenmanEmOT.setFecRealInicioTs(dFecActTs);
                        }

                        // When work parts drive the dates and some exist, the real end is cleared.
                        if (booChangeWoDates && !lstParteTrab.isEmpty()) {
                            pCenmanEmOT.setNullFecRealFinalTs();
                        }
                        // The lock value sent in the request replaces the stored one; a null value
                        // is written as null.
                        if(null==loOptimistLock){
                            pCenmanEmOT.setNullOptimistLock();          
                        }else{
                            pCenmanEmOT.setOptimistLock(loOptimistLock);
                        }

                        pCenmanEmOT.setFlgTipoImpresion(true);
                        CenManEmWorkOrderHelper.changeStatusOT(pCenmanEmOTOrig, pCenmanEmOT, conn, updateRequest, resourceBundle);
                        
                        CenManEmOtCancelUpdateService.enviarCorreo(pCenmanEmOT, CenManShared.getManOtEstadoEjec(), object);

                        rOtData = new ICenManEmExOtUpdateResult.Total.OtData();
                        rOtData.setIdOt(pCenmanEmOT.getIdOt());
                        rTotal.addOtData(rOtData);
                    }catch(BusinessRuleException e){
                        // With a single OT, the error reaches the caller. In a batch, the OT is
                        // only listed under NoGeneradas and the loop continues.
                        if(nElementSize==1) {
                            throw e;
                        }else{
                            boGenerada = false;
                            boNoGenerada=true;
                        }
                    }
                }
                if(boGenerada){
                /*Integración con otros CEMS*/
                if (CenManVerifications
                    .checkParametrizationInstalation(object.getConnection(), 
                                                     object.getBundle(), 
                                                     CenManShared.getManIntegracionOPMTRondas())) {
                    /*Integración con OPMT: Insertar red de apoyo al ejecutar la OT*/
                    CenManEmWorkOrderHelper.insertLookBook(object, pCenmanEmOT, pCenmanEmOT.getCodEstado());
                }
                // The logbook and the external status messages run for each OT put into execution
                // and use object's connection, not conn.
                CenManEmWorkOrderHelper.insertLogBook(pCenmanEmOT, object.getRequest(), object.getConnection()); 
                
                CenManEmIntSeosHelper.sendSeosData(pCenmanEmOT, object.getRequest(), object.getConnection());
                
                CenManEmIntAwareHelper aware = new CenManEmIntAwareHelper();
                aware.sendWorkOrderStatus(pCenmanEmOT);
                
                CenManEmCoWsItowerHelper.sendWorkOrderStatus(pCenmanEmOT);
                }

                if(boNoGenerada){
                    rNoGeneradas = new ICenManEmExOtUpdateResult.Total.NoGeneradas();
                    rNoGeneradas.setIdOt(loIdOt.longValue());
                    rTotal.addNoGeneradas(rNoGeneradas);
                }	
                // Set on each pass; the same Total object accumulates the results of every OT.
                result.setTotal(rTotal);
            }
            // A single commit, so an exception before this point leaves no OT updated.
            conn.commit();
            object.setBusinessObject(result);
            return result;
        }catch(java.sql.SQLException sqle) {
                Log.getInstance().error(sqle.toString());
                // Rolled back before rethrowing; the finally block rolls back again.
                conn.rollback();
                throw sqle;
        }finally {
            // Runs on every exit; after a successful commit there is nothing left for it to undo.
            conn.rollback();
            Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
        }

    }

    /**
     * Función auxiliar para recuperar el resultado de la ejecución del negocio, si no lo hubiere 
     * devolvería  != null y almacenaría más adelante el resultado.
     *
     * @param object ExecutedService whose result wants to be recovered.
     */
    protected Result getResult(ExecuteObject object){
        // Returns the result stored by executeBusinessImpl, or null if that step never stored one.
        return (ICenManEmExOtUpdateResult) object.getBusinessObject();
    } 

    /**
     * Método privado para invocar a una interfaz que comprueba si la WO es una OT Ptcc, y que por lo tanto necesita aprobación.
     * @param lIdOt Id de OT que se debe comprobar
     * @param request Solicitud que invoca al servicio.
     * @return verdadero si aplicar comprobaciones ptcc, falso en caso contrario.
     * @throws CenBusinessRuleException si no se puede realizar la comprobación
     */
    private boolean checkWoPtcc(Long lIdOt,
    					 Request request, Connection conn) throws CenBusinessRuleException {
    		// The result stays false, meaning no Ptcc check applies, when the interface returns no
    		// rows or the first value is not a Boolean.
    		boolean booResult = false;
    		ArrayList inputParams = new ArrayList();
    		ArrayList inputLabels = new ArrayList();
    		ArrayList outputData = null;
            
    		// Parameters and labels are matched by position, so "ID_OT" names the first argument.
    		inputParams.add(lIdOt);
    		inputLabels.add("ID_OT");
 
    		outputData = callInterface(inputParams, inputLabels, request, conn);
    		
			if ((outputData != null) && (!outputData.isEmpty())) {
				Log.getInstance().info("Hay datos vuelta.");

				// Only the first column of the first returned row is read.
				ArrayList obj = (ArrayList)outputData.get(0);

				if(obj!=null && (obj.get(0) instanceof Boolean) ) {
					booResult = ((Boolean)obj.get(0)).booleanValue();
					Log.getInstance().info("Valor:"+booResult);
				}
			}
    	
    	return booResult;
    }
    
    /**
     * Método que invoca a la interfaz
     * 
     * @param inputArguments Argumentos que recibe la interfaz.
     * @param inputLabels Etiquetas que clasifican los argumentos que recibe la interfaz.
     * @param request Solicitud que invoca al servicio.
     * @param conn 
     * @return arraylist El resultado de la interfaz
     * @throws CenBusinessRuleException
     */
    private static ArrayList callInterface(ArrayList inputArguments,
                                           ArrayList inputLabels, Request request,
                                           Connection conn) throws CenBusinessRuleException {
        CenRqHeaderData rqHeaderData = null;
        ArrayList outputData = null;

        try {
            // Each of the three caught failures goes to treatException, which always throws. A
            // null result therefore only comes from the interface itself.
            rqHeaderData = new CenRqHeaderData(request, conn);
        	Log.getInstance().info("Llamando a interfaz: "+CenManShared.getManCodIntPtAprobadosOpe());
			outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData, 
			                                               CenManShared.getManCodIntPtAprobadosOpe(),
			                                               inputArguments, 
			                                               inputLabels);
        } catch (CenActionNotAllowedException e) {
           treatException(e);
        } catch (BusinessRuleException e) {
            treatException(e);
        } catch (InvalidRequest e) {
    		treatException(e);
    	}

    return outputData;
    }

    /**
     * Trata una excepcion convirtiendola a CenBusinessRuleException
     * @param exc Excepcion a tratar
     * @throws CenBusinessRuleException
     */
    private static void treatException(Exception exc)
        throws CenBusinessRuleException {
        ResourceBundle  bundle = null;
        
        // The locale comes from CenManEmInterfacesDataHelper, since this static method receives no
        // request.
        bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
                     new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
                                CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

        String strKEY = "ErrorCallingV10";
        Object[] objARGS = new Object[0];
        String strMESSAGE =
                String_helper.format(bundle.getString(strKEY), 0, objARGS);

        // Always throws, so code after a call to this method is never reached.
        throw Exception_helper.convertToCenBusinessRuleException(exc,
                                                           _ERROR_BUS_CODE,
                                                           strKEY, strMESSAGE);
    }
}
