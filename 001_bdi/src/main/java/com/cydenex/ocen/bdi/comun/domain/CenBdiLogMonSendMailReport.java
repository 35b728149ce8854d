package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiLogMonitorHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiMonitorizacionSendMailRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiMonitorizacionSendMailResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiMonitorizacionSendMailRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiMonitorizacionSendMailResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * @fileoverview
 * 	Este servicio se encarga de la generacion de los informes del obtenidos de la Bdi.
 */
public class CenBdiLogMonSendMailReport extends CenBdiStandardService {
  /**
   * Returns a string containing all the attributes of this object
   * 
   * @return a string containing all the attributes of this object
   */
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }

  /**
   * Execute the business logic
   * 
   * This method execute the business logic and sets the corresponding business
   * response on the ExecuteObject
   * 
   * @param envelope
   *            The ExecuteObject to be executed
   */
  protected void executeBusiness(ExecuteObject envelope)
      throws CenBusinessRuleException {   

    // Any of these three exceptions is only logged here, so executeBusiness returns normally and
    // no result object is attached to the envelope in that case.
    try {
      // ejecutamos la lógica de negocio
      executeBusinessImpl(envelope);
      // creamos el objeto de resultados
      ICenBdiMonitorizacionSendMailResult result = new CenBdiMonitorizacionSendMailResultDOMImpl();
      // rellenamos los datos
      result.setResult(new Long(0));
      // colgamos los resultados en la envoltura
      envelope.setBusinessObject(result);
    } catch(InvalidRequest ex){
  		// The full stack trace is logged because the exception is not rethrown.
  		Log.getInstance().error(Exception_helper.getStackTrace(ex));
  	} catch (BusinessRuleException ex) {
  		Log.getInstance().error(Exception_helper.getStackTrace(ex));
  	} catch (InvalidResult ex) {
  		Log.getInstance().error(Exception_helper.getStackTrace(ex));
  	}
  }

    /**
	 * Realiza la llamada al servicio.
	 * 
	 * @param envelope
	 * @throws InvalidRequest
	 * @throws BusinessRuleException
	 * @throws InvalidResult
	 */
	private void executeBusinessImpl(ExecuteObject envelope) throws InvalidRequest, BusinessRuleException, InvalidResult {
		
		String strTypeReport = null;
		Hashtable hsDatas = new Hashtable();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		
		// obtenemos el objeto de la peticion
		rq = (CenBdiMonitorizacionSendMailRequestDOMImpl)envelope.getRequest();
		// obtenemos header de la peticion
		header = rq.getHeader();
		// obtenemos el resourcebundle
		rBundle = envelope.getBundle();
		
		// recogemos el tipo de informe
    	strTypeReport = header.getTipoInforme();
    	
    	// obtencion de datos
    	hsDatas = obtainDatasRequest(strTypeReport);
    	
    	// cargo los datos
    	Log.getInstance().trace("Rellenamos el fichero con los datos.");
    	// The report type is passed along with the data because the output file layout depends on
    	// it.
    	out = CenBdiLogMonitorHelper.fillOutputFile(strTypeReport, hsDatas);
    	
    	// envio de mail
    	Log.getInstance().trace("Envio del fichero por mail.");
        // The mail is sent only after the file is filled, so an exception while filling it means
        // no mail is sent.
        CenBdiLogMonitorHelper.sendMail(header.getEmail(), out, rBundle);    	

	} // executeBusinessImpl()

	/**
	 * Obtiene los datos del request.
	 * @param strTipoInforme
	 * @return
	 * @throws InvalidRequest
	 */
	private Hashtable obtainDatasRequest(String strTipoInforme) throws InvalidRequest{
		
		// This empty table is replaced in both branches by the helper's result.
		Hashtable lhDatas = new Hashtable();
		
        //Estructura de datos para los procesos.
    	ICenBdiMonitorizacionSendMailRequest.Procesos procesos = null;
    	ICenBdiMonitorizacionSendMailRequest.Procesos.Proceso proceso = null;
    	//Estructura de datos para los errores.
    	ICenBdiMonitorizacionSendMailRequest.Errores errores = null;
    	ICenBdiMonitorizacionSendMailRequest.Errores.Error error = null;
    	
    	// Recogida de datos
        String[] lTipoProc = null;	// tipo proceso
        String[] lCodProc = null; 	// codigo proceso
        String[] lDescProc = null; 	// descripcion proceso
        String[] lFecIni = null; 		// fecha inicio proceso
        String[] lFecFin = null; 		// fecha fin proceso
        String[] lEstado = null; 		// estado
        String[] llog = null; 			// log proceso
        String[] lDesError = null; 	// descripcion error proceso
        String[] lModulo = null; 		// modulo proceso
        String[] lTipoError = null;	// tipo error
        String[] lFecErr = null; 		// fecha error
        String[] lUbicacion = null;	// ubicacion del error
		
		// obtenemos procesos
		procesos = rq.getProcesos();
    	// obtenemos errores
        errores = rq.getErrores();
        
    	Log.getInstance().trace("Se recogen los datos del xml.");
        // Obtenemos el numero de procesos
        long loNumProc = procesos.getProcesoCount();
        // Obtenemos el numero de errores
        long loNumError = errores.getErrorCount();
        // Definimos los array de datos.
        lTipoProc = new String[(int)loNumProc];
        lCodProc = new String[(int)loNumProc];
        lDescProc = new String[(int)loNumProc];
        lFecIni = new String[(int)loNumProc];
        lFecFin = new String[(int)loNumProc];
        lEstado = new String[(int)loNumProc];
        llog = new String[(int)loNumProc];
        lDesError = new String[(int)loNumProc];
        lModulo = new String[(int)loNumProc];
        
        // Procesos detallados.
        if(strTipoInforme.equalsIgnoreCase("P")){
	        // recorro los procesos
	        for(int i = 0; i < loNumProc; i++){
	        	// Recogo el proceso para las comprobaciones
	        	proceso = procesos.getProceso(i);
	        	// controlamos que no sean nulls
                if(proceso.getDesTipoProceso() != null){
                	// Text fields are copied as they are, or replaced by an empty string when
                	// null, so these cells reach the helper as empty strings rather than null.
                	lTipoProc[i] = proceso.getDesTipoProceso();
                }else{
                	lTipoProc[i] = "";
                }                	
                if(proceso.getNombre() != null){
                	lCodProc[i] = proceso.getNombre();
                }else{
                	lCodProc[i] = "";
                }                	
                if(proceso.getDescripcionProce() != null){
                	lDescProc[i] = proceso.getDescripcionProce();
                }else{
                	lDescProc[i] = "";
                }                	
                if(proceso.getFechaInicio() != null){
                	// A new SimpleDateFormat is built for each value because one instance cannot
                	// safely be shared between threads.
                	lFecIni[i] = new SimpleDateFormat(strFormatDate).format(proceso.getFechaInicio());
                }else{
                	lFecIni[i] = "";
                }                	
                if(proceso.getFechaFin() != null){
                	lFecFin[i] = new SimpleDateFormat(strFormatDate).format(proceso.getFechaFin());
                }else{
                	lFecFin[i] = "";
                }                	
                if(proceso.getEstado() != null){
                	lEstado[i] = proceso.getEstado();
                }else{
                	lEstado[i] = "";
                }                
                if(proceso.getLog() != null){
                	llog[i] = String.valueOf(proceso.getLog());
                }
                if(proceso.getErrores() != null){
                	lDesError[i] = String.valueOf(proceso.getErrores());
                }else{
                	lDesError[i] = "";
                }                	
                if(proceso.getModulo() != null){
                	lModulo[i] = proceso.getModulo();
                }else{
                	lModulo[i] = "";
                } 
                
	        } // for loNumProc
	        // rellenamos la hashtable
	        lhDatas = CenBdiLogMonitorHelper.obtainHsDatas(loNumProc, strTipoInforme, lTipoProc, lCodProc, lDescProc, lFecIni, lFecFin, lEstado, llog, lDesError, lModulo, lTipoError, lFecErr, lUbicacion);
         
        // Errores detallados.
        }else{
        	 // The arrays are allocated again with the error count so their length matches
        	 // loNumError, which is passed to the helper as the row count.
        	 lTipoProc = new String[(int)loNumError];
        	 lCodProc = new String[(int)loNumError];
        	 lDescProc = new String[(int)loNumError];
        	 lFecIni = new String[(int)loNumError];
        	 lFecFin = new String[(int)loNumError];
        	 lEstado = new String[(int)loNumError];
        	 lDesError = new String[(int)loNumError];
        	 lModulo = new String[(int)loNumError];
        	 // informe de procesos con errores
          	 lTipoError = new String[(int)loNumError];
          	 lFecErr = new String[(int)loNumError];
          	 lUbicacion = new String[(int)loNumError];

          	// Errors are read by a zero-based index from 0 to loNumError - 1.
          	for(int j = 0; j < loNumError; j++){
          		// Obtenemos los errores.
          		error = errores.getError(j);

          		// del error
          		if(error.getFechaError() != null){
          			// Error dates follow the same rule as the process dates: formatted with
          			// strFormatDate, or empty when null.
          			lFecErr[j] = new SimpleDateFormat(strFormatDate).format(error.getFechaError());
          		}else{
          			lFecErr[j] = "" ;
          		}
          		if(error.getDesError() != null){
          			lDesError[j] = error.getDesError();
          		}else{
          			lDesError[j] = "" ;
          		}
          		if(error.getTipoError() != null){
          			lTipoError[j] = error.getTipoError();
          		}else{
          			lTipoError[j] = "";
          		}
          		if(error.getUbicacion() != null){
          			lUbicacion[j] = error.getUbicacion();
          		}else{
          			lUbicacion[j] = "";
          		}
          		// de los procesos
          		if(error.getDesTipoProceso() != null){
          			lTipoProc[j] = error.getDesTipoProceso();
          		}else{
          			lTipoProc[j] = "";
          		}
          		if(error.getNombre() != null){
          			lCodProc[j] = error.getNombre();
          		}else{
          			lCodProc[j] = "";
          		}
          		if(error.getDesProceso() != null){
          			lDescProc[j] = error.getDesProceso();
          		}else{
          			lDescProc[j] = "";
          		}
          		if(error.getFechaInicio() != null){
          			lFecIni[j] = new SimpleDateFormat(strFormatDate).format(error.getFechaInicio());
          		}else{
          			lFecIni[j] = "";
          		}
          		if(error.getFechaFin() != null){
          			lFecFin[j] = new SimpleDateFormat(strFormatDate).format(error.getFechaFin());
          		}else{
          			lFecFin[j] = "";
          		}
          		if(error.getEstado() != null){
          			lEstado[j] = error.getEstado();
          		}else{
          			lEstado[j] = "";
          		}
          		if(error.getModulo() != null){
          			lModulo[j] = error.getModulo();
          		}else{
          			lModulo[j] = "";
          		}
	          	
          	} // for loNumError
          	// rellenamos la hashtable
          	lhDatas = CenBdiLogMonitorHelper.obtainHsDatas(loNumError, strTipoInforme, lTipoProc, lCodProc, lDescProc, lFecIni, lFecFin, lEstado, llog, lDesError, lModulo, lTipoError, lFecErr, lUbicacion);
        } // if (strTipoInforme.equalsIgnoreCase("P")
		
		return lhDatas;
	} // obtainDatasRequest

    /**
     * This method gets the result of the execution
     * 
     * This method gets the ICenBdiMonitorizacionSendMailResult. to be returned
     * 
     * @param envelope The ExecuteObject to get the results from
     * 
     * @return ICenBdiMonitorizacionSendMailResult. The Result of the service
     * @throws CenBusinessRuleException 
     */
    protected Result getResult(ExecuteObject envelope) throws CenBusinessRuleException {
        // The only object executeBusiness stores is a CenBdiMonitorizacionSendMailResultDOMImpl
        // with result 0, so this cast holds when that step succeeded.
        ICenBdiMonitorizacionSendMailResult result = (ICenBdiMonitorizacionSendMailResult)envelope.getBusinessObject();
        return result;
    }
    
    /**
     * These fields belong to each instance of the service. executeBusinessImpl
     * assigns rq before it calls obtainDatasRequest, which reads rq; that order must be kept.
     */
    private CenBdiMonitorizacionSendMailRequestDOMImpl rq = null;
    private ICenBdiMonitorizacionSendMailRequest.Header header = null;
        
    private ResourceBundle rBundle = null;     
    /**
     * HH is the 24-hour clock, so two in the afternoon renders as 14, followed by minutes and
     * seconds, e.g. 14:07:09.
     */
    private static final String strFormatDate = "dd/MM/yyyy HH:mm:ss";
}
