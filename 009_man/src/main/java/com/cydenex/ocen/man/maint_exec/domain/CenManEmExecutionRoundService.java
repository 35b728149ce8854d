package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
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
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenManEmExecutionRoundService extends CenManStandardService {

    // -----------------------------------------------------------
    // Variables Globales

    /**
	 * Base de datos
	 */
	private static final String DB_PROFILE = "dbcenman";
	private static final int _ERROR_BUSSINES_CODE = -100;
    
    private static final String _ERROR_PT_NO_APROBADO = "ErrorPtccNotAuthorized";

    /**
     * @see com.cydenex.ocen.domain.CenManStandardService#executeBusiness(com.cydenex.ocen.domain.ExecuteObject)
     * 
     * Capturamos las excepciones y las convertimos en lanzables por las interfaces
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
    {

        try {
        	
        	this.executeBusinessImpl(object) ;
        }
        catch (GcgcCorruptedRegisterException e) {
        	//ErrModCamEstRonda=CAMBIO DE ESTADO INVALIDO. No se puede modificar el estado de la Ronda
            String strMessage = String_helper.format(object.getBundleValue("ErrModCamEstRonda"), 0);
            // A corrupted-register error during a status change is reported as an invalid round
            // status change, not as the generic execution error.
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, "ErrModCamEstRonda", strMessage);
        }
        catch (CenBusinessRuleException cexc) {
            // Rethrown unchanged so the key and message built where it was raised reach the caller
            // instead of the generic message below.
            throw cexc;
        }
        catch (BusinessRuleException ex) {
            // The error description is used as both the key and the message of the converted
            // exception.
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, ex.getErrorDescription(), ex.getErrorDescription() );
        }
        catch (Exception exc) {
        	Log.getInstance().error(exc.toString());
		    String strKEY = "ErrorWhileExecutingMethod";
            String strMessage = String_helper.format(object.getBundleValue(strKEY), 0);
            throw Exception_helper.convertToCenBusinessRuleException(exc, _ERROR_BUSSINES_CODE, strKEY, strMessage);
        }
    }
    
    /**
     * Pasa a ejecucion las rondas recibidas en la peticion.
     * @throws BusinessRuleException 
     * @throws SQLException 
     * @throws GcgcCorruptedRegisterException 
     * @throws InvalidResult 
     * @throws InvalidRequest 
     * @throws GcqsQuerySystemException 
     * @throws InvalidValueFormatException 
     * @throws MissingMandatoryFieldException 
     */
    public Result executeBusinessImpl(ExecuteObject object) throws BusinessRuleException, SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException, GcqsQuerySystemException 
    {
        // Variables por defecto --------------------------
        Connection conn = null;
        ICenManEmExOtUpdateRequest updateRequest = null;
        ICenManEmExOtUpdateResult result = new CenManEmExOtUpdateResultDOMImpl();
        ICenManEmExOtUpdateResult.Total rTotal = null;
        ICenManEmExOtUpdateResult.Total.OtData rOtData = null;
        ICenManEmExOtUpdateResult.Total.NoGeneradas rNoGeneradas = null;
        updateRequest = (ICenManEmExOtUpdateRequest)object.getRequest();
        //-------------------------------------------------
        updateRequest.validateMandatoryFields();

	    // Traduccion
        //-------------------------------------------------
        ResourceBundle resourceBundle = null;
        resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(object.getRequest().getLanguage()
				.getLanguageCode(), object.getRequest().getCountry().getCountryCode()));
        // ---------------------------------------------------------------
        // Variables Locales
        CenmanEmRondas pCenmanEmRound = null;
        CenmanEmRondas pCenmanEmRoundOrig = null;
        Long loIdRound = null;
        Long loOptimistLock = null;
        boolean boGenerada = false;
        boolean boNoGenerada = false;
        boolean boFecReal = true;
        // Objeto Global de los datos de la OT
        ICenManEmExOtUpdateRequest.OtGlobal otGlobal = null;
        // Objeto para guardar la info de las OT a procesar
        ICenManEmExOtUpdateRequest.OtGlobal.OtData otData = null;
		//***********************************************************************
		//   BD
		//***********************************************************************
        conn = Pool.getInstance().getConnection(DB_PROFILE, getClass().getName());
		try {
			// All rounds in the request are changed in one transaction, committed only once the
			// loop has finished.
			conn.setAutoCommit(false);	

			// Tomamos la lista de registros a modificar
	        otGlobal    = updateRequest.getOtGlobal();
	        // Extraemos los elementos seg?n su campo
	        int nElementSize = otGlobal.getOtDataCount();
	        // ponemos los valores de salida por defecto
	        rTotal = new ICenManEmExOtUpdateResult.Total();
	        rOtData     = new ICenManEmExOtUpdateResult.Total.OtData(); 
	        rNoGeneradas =  new ICenManEmExOtUpdateResult.Total.NoGeneradas();

	        // Bucle para todos los datos de Entrada
	        for (int nCount=0; nCount<nElementSize; nCount++)
	        {
	        	// Flags are reset for every round so one round's outcome does not carry into the
	        	// next.
	        	boGenerada = true;
	        	boNoGenerada = false;
	    		boFecReal = true;
	    	    // Parseo de los datos de entrada --------------------------------------------
	        	// Extraemos el elemento concreto
	        	otData = otGlobal.getOtData(nCount);
	            // Guardamos el elemento concreto
		        loIdRound = otData.getIdOt();
		        loOptimistLock = otData.getOptimistLock();
		        
		        // a) Leemos la cabecera de la OT para localizar el estado y el tipo de trabajo
		        pCenmanEmRoundOrig =CenmanEmRondas.read(conn, loIdRound);
		        if(null == pCenmanEmRoundOrig)
		        { 
		        	// de momento hay que capturarlo, pero habria que evitarlo
		        	rNoGeneradas = new ICenManEmExOtUpdateResult.Total.NoGeneradas();
		        	rNoGeneradas.setIdOt(loIdRound.longValue());
		        	rTotal.addNoGeneradas(rNoGeneradas);
		        	result.setTotal(rTotal);
		        	continue;
		        }
		        	
		        // b) Chequeamos el estado de la OT

	        	if (!pCenmanEmRoundOrig.getCodEstado().equals(CenManShared.getManOtEstadoSolic()) &&
	        	    !pCenmanEmRoundOrig.getCodEstado().equals(CenManShared.getManOtEstadoPlanif()) &&
	        		(!pCenmanEmRoundOrig.getCodEstado().equals(CenManShared.getManOtEstadoEspera()) ||
	  	        	 !pCenmanEmRoundOrig.getCodMotivo().equals(CenManShared.getMotivoEsperaPDA())))
	        	{
	        		//Estado Actual invalido
	        		boGenerada   = false;
	        		boNoGenerada = true;
	        		//
	        		//ErrMotCamEstRonda=CAMBIO DE ESTADO INVALIDO. La ronda {1} no se puede cambiar de estado
		            String strMessage = String_helper.format(object.getBundleValue("ErrMotCamEstRonda"), 0);
		            // Because this throw is outside the inner try, a round in a disallowed state
		            // stops the whole batch, so no commit is reached. The allowed states are
		            // Solic, Planif, or Espera with the PDA wait reason.
		            throw new CenBusinessRuleException(-100,"ErrMotCamEstRonda", strMessage); // Inv?lido
	        	}
	        	
	        	// Si lo anterior fue ok, continuamos con las acciones normales
	        	boGenerada = true;
	        	boNoGenerada = false;
	            
		        // Realizar la acci?n -------------------------------------------------------
		        if(boGenerada)
		        {
		
			        // Actualizaciones comunes en el otData
	        		try
	                {
	        			// ------------------------------------------------------------------
	        			// Hay que guardar las modificaciones en el pseudoregistro de la OT
		                pCenmanEmRound = pCenmanEmRoundOrig.copy(); // Tomamos el orignal para el optlock
		                // The copy carries the audit fields and new state, while the original
		                // stays untouched for changeStatusOT to compare against.
		                pCenmanEmRound.setUpdateDate(new Date((new java.util.Date()).getTime()));
		                pCenmanEmRound.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
		                pCenmanEmRound.setUpdateProgram(getClass().getName());
				        // Si todo es valido, ponemos el nuevo estado ----------------------------------
		    		    pCenmanEmRound.setCodEstado(CenManShared.getManOtEstadoEjec());
		    		    
				        // Ponemos la Fecha real de inicio si esta vacia (para no sobrescribirla si no est? vac?a)
			        	// O Si es ESPERA y va a EJECUCION.
		    		    if(pCenmanEmRoundOrig.getCodEstado().equals(CenManShared.getManOtEstadoEspera()))
		    		    {		    		    	
		    		    	// Si es ESPERA y va a EJECUCION: Hay que borrar el codigo de Motivo salvo sea TBJO RONDAS
		    		    	if(pCenmanEmRoundOrig.getIdTipoTbjo() != CenManShared.getTipoTbjoRonda())
		    		    		pCenmanEmRound.setNullCodMotivo();
		    				
		    		    	// Coming from Espera, an existing real start timestamp is kept. From
		    		    	// Solic or Planif, boFecReal stays true and the start is always set to
		    		    	// now.
		    		    	if(pCenmanEmRoundOrig.isNullFecRealInicioTs())
		    		    	{
		    		    		boFecReal = true;
		    		    	}else{
		    		    		// Si es ESPERA y va a EJECUCION, pero hab?a un valor en la fecha de incio, NO se modificar?
		    		    		boFecReal = false;
		    		    	}
		    		    }

		                if(boFecReal)
		                	pCenmanEmRound.setFecRealInicioTs(new Timestamp((new java.util.Date()).getTime()));
		    
				        // Optimistlock: == null => ponemos el original ---------------------------
				        if (null == loOptimistLock) {
		                	// Esto no deberia ocurrir, pero no esta mal que se puedan hacer as? las cosas
				        	pCenmanEmRound.setNullOptimistLock();
				        }
		                else{
		                	// The lock value comes from the request, not from the row just read. A
		                	// stale client value is therefore passed on to changeStatusOT.
		                	pCenmanEmRound.setOptimistLock(loOptimistLock);
		                }
				        
						pCenmanEmRound.setFlgTipoImpresion(true);
				        
				        // Borramos el motivo para que no aparezcan errores, y se pondra uno nuevo despues a traves de esa tabla
				        pCenmanEmRound.setNullCodMotivo();

				        // ------------------------------------------------------------------
	 					//  Modificamos la OT
						CenManEmRondaHelper.changeStatusOT(pCenmanEmRoundOrig, pCenmanEmRound, conn, updateRequest, resourceBundle);
					    // ------------------------------------------------------------------
	        	        rOtData = new ICenManEmExOtUpdateResult.Total.OtData();
	        	        // The id reported as generated is taken from the updated copy, not from
	        	        // the request.
	        	        rOtData.setIdOt(pCenmanEmRound.getIdRonda());
						rTotal.addOtData(rOtData);
	                	
	                }catch(BusinessRuleException e)
	                {
	    				// Si solo hay una OT, el error funcional se relanza para que lo gestione la aplicacion.
	    				// Si hay muchas líneas de entrada (actualización de varios WO) se capturara la excepcion y se continuara con el resto.
	    				if (nElementSize==1){
	    					// With a single round the functional error goes back to the caller.
	    					// With several rounds this one is listed as not generated and the loop
	    					// continues.
	    					throw e;
	    				}
	    				else{
		        			boGenerada = false;
		        			boNoGenerada = true;
	    				}

	                }
		        }

                // envio de registros a la cola de integraci?n
		        if (CenManVerifications.checkParametrizationInstalation(object.getConnection(), object.getBundle(), CenManShared.getManIntegracionOPMTRondas()) &&
                	boGenerada)
				{
		        	// Only generated rounds are queued, with the new state, through the object's
		        	// connection rather than the loop's transaction.
		        	CenManEmRondaHelper.insertLookBook(object, pCenmanEmRound, pCenmanEmRound.getCodEstado());
				}
		        // Tratamiento de RESULTADOS DE ERROR -------------------------------------------    				
		        // a) No generadas ------------------------------------------
				if(boNoGenerada)
		        {
					//Aqui no hay ninguna rutina, solo la gestion in pool dentro
	    	        rNoGeneradas = new ICenManEmExOtUpdateResult.Total.NoGeneradas();
	    	        // The id comes from the request, so a round that failed to update is still
	    	        // reported under the id that was asked for.
	    	        rNoGeneradas.setIdOt(loIdRound.longValue());
					rTotal.addNoGeneradas(rNoGeneradas);
		        }
		        
		        // The same Total object is set on every iteration and accumulates all rounds.
		        result.setTotal(rTotal);
		        // Fin iteraciones ----------------------------------------------------------
	        }
        
			// Committed only after every round has been processed, so changes are visible to later
			// reads.
			conn.commit();// Importante para poder verlas despues
	        object.setBusinessObject(result);
	    	return result;
        }catch (SQLException sqle) 
        {
        	Log.getInstance().error(sqle.toString());
            // captura de datos y rollback
        	conn.rollback();
            // lanza la excepcion
        	throw sqle;
        }finally
        {
        	// After a successful commit this rollback has nothing left to undo. On any other exit
        	// it discards this request's changes before the connection returns to the pool.
        	conn.rollback();
			Pool.getInstance().freeConnection(DB_PROFILE, getClass().getName(), conn);
        }
        
    }

    /**
     * Valor de retorno del m?todo 
     * @see com.cydenex.ocen.domain.CenManStandardService#getResult(com.cydenex.ocen.domain.ExecuteObject)
     */
    protected Result getResult(ExecuteObject object)
    {
        // The business object is set only after the commit in executeBusinessImpl.
        return (ICenManEmExOtUpdateResult)object.getBusinessObject();
    }
    
    /**
     * Consulta por interfaz si los permisos de trabajo de la OT estan aprobados.
     */
	private boolean checkWoPtcc(Long lIdOt, Request request, Connection conn) throws CenBusinessRuleException{
		
		// If no data comes back, or the first cell is not a Boolean, the permits count as not
		// approved.
		boolean booResult= false;
	    ArrayList inputParams = new ArrayList();
	    ArrayList inputLabels = new ArrayList();
	    ArrayList outputData = null;
		
		// Argumentos y etiquetas del servicio (EBC)
		inputParams.add(lIdOt);
		inputLabels.add("ID_OT");

		outputData = callInterface( inputParams, inputLabels, request, conn );
		
	    if( (outputData != null) && !outputData.isEmpty())
	    {
	    	Log.getInstance().info("Hay datos vuelta.");
	    	// Only the first column of the first returned row is read.
	    	ArrayList obj = (ArrayList)outputData.get(0);
	    	
	    	if( (obj != null) && obj.get(0) instanceof Boolean )
			{
	    		booResult = ((Boolean)obj.get(0)).booleanValue();
	    		Log.getInstance().info("Valor:" + booResult);
			}
	    }
		return booResult;
	}
	
	// Nombre   : callInterface
	// Contexto : logica
	// Metodo para llamar a cualquier interfaz
	// @param inputArguments
	// @param inputLabels
	// @param request
	// @param conn
	// @return
	// @throws CenBusinessRuleException
	private static ArrayList callInterface(ArrayList inputArguments,
							 			   ArrayList inputLabels, Request request, Connection conn)
									throws CenBusinessRuleException
	{
		CenRqHeaderData rqHeaderData = null;
		ArrayList outputData = null;

		//Cabecera de la REQUEST

		try 
        {
            rqHeaderData = new CenRqHeaderData(request,conn);
            Log.getInstance().info("Llamando a interfaz: "+CenManShared.getManCodIntPtAprobadosOpe());
            outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData, CenManShared.getManCodIntPtAprobadosOpe(), inputArguments,inputLabels);
		} catch (CenActionNotAllowedException e) {
			// treatException always throws, so an interface failure never returns null from here.
			// Other exception types propagate unchanged.
			treatException(e);
		} catch (BusinessRuleException e) {
			treatException(e);
		} catch (InvalidRequest e) {
			treatException(e);
		}

        return outputData;
	}
	private static void treatException(Exception exc) throws CenBusinessRuleException 
	{
	    ResourceBundle bundle = null;

		//Traduccion
		//Se crea el bundle con el idioma del FE.
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", 	new Locale (
	    		CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
	    			CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
	    			
	    String strKEY = "ErrorCallingV10";
        // The message takes no arguments.
        Object [] objARGS = new Object[]{};
        String strMESSAGE = String_helper.format(bundle.getString(strKEY), 0 ,objARGS);
        // lanza la excepcion convertida
        throw Exception_helper.convertToCenBusinessRuleException
        (exc,_ERROR_BUSSINES_CODE,strKEY,strMESSAGE);
	}

    
}
