/*
 * Closes or reopens the spare-part reservation of a work order through an SAP interface and
 * reports the outcome. executeBusiness passes the request to handleOtRequest, which reads the work
 * order and its PR-REPUESTOS rows, builds a fixed-width frame, launches the interface and checks
 * the two-character answer code. Type E sends a certification and any other type sends a
 * reopening; only for type R are the reservation rows then set to the definitive state. The ok
 * flag and error text are stored on the ExecuteObject for getResult, and failures are rethrown as
 * business-rule exceptions with code -100.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRepuestos;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmReOpenReservOTResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmReOpenReservOTRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmReOpenReservOTResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManEmReOpenReservOTService extends CenManStandardService {

    private static final String TIPO_R = "R";
    private static final String TIPO_E = "E";
    /**
     * Shared by every call and assigned only in handleOtRequest, so sendCertification and the
     * frame helpers that log through it rely on handleOtRequest having run first.
     */
    private static Log log = null;

    // Constantes
    private static final int _INPUT = 0;
    private static final int _ERR_BUS_CODE = -100;
    private static final String _INV_XML_FORMAT = "InvalidXMLFormat";
    private static final String _CORR_REGS = "CorruptedRegister";
    private static final String SAVING_ERROR = "ErrorSavingInDB";
    private static final String SUPPLY = "Supply";
    private static final int INPUT = 0;
    private static final int _BUFFER_SIZE = 2000;

    // Tamaños de los campos de la trama
    private static final int _LEN_CODE = 2;
    /**
     * Work order is 15 and reservation 12 characters, both in the frame sent by
     * prepareInputParameters and in the layout read by processTrame.
     */
    private static final int _LEN_OTM = 15;
    private static final int _LEN_TIPO = 1;
    private static final int _LEN_NUM_RESERVA = 12;
    private static final int _LEN_TEXTO = 1024;
    /**
     * Length of the adaptor header that starts both the sent and the received frame.
     */
    private static final int _LEN_CAB_RES = 28;
    private static final String _BAD_DATA_SIZE = "ErrorSizeInputData";
    private static final String _NOT_EXIST_PARAM = "ErrorParametroNoEsta";
    private static final String _CORRECT = "OK";


    protected void executeBusiness(ExecuteObject object)
    throws CenBusinessRuleException {
    	executeBusinessImpl(object);
    }

    /**
     * Only the exact answer "OK" sets ok to 1. Anything else, including the empty string returned
     * when the interface gives no data, sets ok to 0 and stores that answer as the error text. The
     * result is stored and object.commit() runs only when no exception escaped, and that commit
     * also covers the row updates made by handleOtRequest.
     */
    private void executeBusinessImpl(ExecuteObject object)
    throws CenBusinessRuleException {
    	ICenManEmReOpenReservOTRequest request = (
    		ICenManEmReOpenReservOTRequest)
    		(ICenManEmReOpenReservOTRequest) object.getRequest();
    	String response = "";
    	String strClassName = getClass().getName();
    	
        try {

        	//Construir object resultado
            ICenManEmReOpenReservOTResult result =
                new CenManEmReOpenReservOTResultDOMImpl();

            response = handleOtRequest(request, object,strClassName);
            if (response.equals(_CORRECT)){
            	result.setOk(1l);
            }else{
            	result.setOk(0l);
                result.setError(response);
            }
           
            object.setBusinessObject(result);
            object.commit();
            
        } catch (InvalidRequest e) {
            // InvalidRequest gets the message formatted at position 0, while InvalidResult below
            // uses the raw bundle text; both use the key InvalidXMLFormat.
            String strMessage = String_helper.format(object.getBundleValue(
            		_INV_XML_FORMAT), INPUT);
            throw Exception_helper.convertToCenBusinessRuleException(e,
                    _ERR_BUS_CODE, _INV_XML_FORMAT, strMessage);
        } catch (InvalidResult e) {
            String strMessage = object.getBundleValue(_INV_XML_FORMAT);
            throw Exception_helper.convertToCenBusinessRuleException(e,
                    _ERR_BUS_CODE, _INV_XML_FORMAT, strMessage);
        } catch (GcgcCorruptedRegisterException e) {
            String strMessage = object.getBundleValue(_CORR_REGS);
            throw Exception_helper.convertToCenBusinessRuleException(e,
                    _ERR_BUS_CODE, _CORR_REGS, strMessage);
        }
    }

    public static String handleOtRequest(ICenManEmReOpenReservOTRequest request,
    		ExecuteObject object, String strClassName)
            throws InvalidRequest, CenBusinessRuleException,
            GcgcCorruptedRegisterException {

       CenmanEmOrdenTrabajo pCenmanEmOt = null;
       CenmanEmOtPrRepuestos pRepuestos = null;
       Long numOt = null;
       String numReserva = null;
       String tipo = null;
       Long idOt = null;
       String response = "";

       try{
           log = Log.getInstance();
           //Obtener datos de operacion
           idOt = request.getIdOt();
           tipo = request.getType();


           // Obtiene la Ordene de Trabajo
           pCenmanEmOt = CenmanEmOrdenTrabajo.read(
        		   object.getConnection(), idOt);
           numOt = pCenmanEmOt.getNumOt();

           // Obtenemos una row del PR-REPUESTOS
           Vector rows = CenmanEmOtPrRepuestos.search(
        		   object.getConnection(), "id_ot = " + idOt, "");
           // The reservation number comes from the first row only, so the search must return at
           // least one row; Vector.get(0) on an empty result throws
           // ArrayIndexOutOfBoundsException.
           pRepuestos = (CenmanEmOtPrRepuestos) rows.get(0);
           numReserva = pRepuestos.getNumReserva();
           // A work order without a number is rejected with ErrorParametroNoEsta before SAP is
           // called, because launchException always throws.
           if (numOt == null){
        	   launchException(_NOT_EXIST_PARAM);
           }
           //LLAMADA al metodo segun el tipo
           if (tipo.equals(TIPO_E)){
               // Type E sends a certification; every other value goes to reopen, which always
               // sends "R".
               response = sendCertification(numOt, numReserva, object);
           }else{
               response = reopen(numOt, numReserva, object);
           }
           
           //Compruebo si la operacion ha sido correta y es reabrir
           if(response.equals(_CORRECT) && tipo.equals(TIPO_R)){
	        	//Cambiamos los estados, los PR pasan a estado definitiva
	        	String strStateR = CenManShared.getManReservaEstadoDefinitiva();
	        	//obtener hora actual
	            Date dFecAct = new Date(new java.util.Date().getTime());
	            // Reached only when the answer is OK and the type is exactly R, so a type such as
	            // X is still sent as a reopening but leaves the rows untouched. The update user is
	            // the requesting user's numeric id as text.
	            String strUser = String.valueOf(request.getUser().getId());
	            
	            // Every row found for the work order, not only the first, moves to the definitive
	            // reservation state with the same date and program name.
	            for (int i = 0; i < rows.size(); i++){
	                pRepuestos = (CenmanEmOtPrRepuestos) rows.elementAt(i);
	                //cambiar el estado
	                pRepuestos.setCodEstado(strStateR);
	                //informar datos auditoria
	                pRepuestos.setUpdateProgram(strClassName);
	                pRepuestos.setUpdateUser(strUser);
	                pRepuestos.setUpdateDateExtended(dFecAct);
	                //actualizar
	                pRepuestos.update(object.getConnection());
	            }
           }

       } catch (SQLException e) {
           // treatSQLException always throws, so the response is returned only when no SQL error
           // occurred.
           treatSQLException(e);
       } 
       return response;
    }

    /**
     * Metodo utilizado para enviar la certificacion a SAP (tipo E)
     * @param numOt
     * @param numReserva
     * @param object
     * @throws CenBusinessRuleException
     */
    public static String sendCertification(Long numOt, String numReserva,
    		ExecuteObject object)
    throws CenBusinessRuleException {
        return completeCallSAP(TIPO_E, numOt, numReserva, object);
    }

    /**
     * Metodo utilizado para realizar la reapertura en SAP (tipo R)
     * @param numOt
     * @param numReserva
     * @param object
     * @throws CenBusinessRuleException
     */
    private static String reopen(Long numOt, String numReserva,
    		ExecuteObject object) throws CenBusinessRuleException {
        return completeCallSAP("R", numOt, numReserva, object);
    }

    /**
     * Prepara la trama, llama a SAP y procesa la respuesta
     * @param tipo
     * @param numOt
     * @param numReserva
     * @param object
     * @throws CenBusinessRuleException
     */
    private static String completeCallSAP(String tipo, Long numOt,
    		String numReserva, ExecuteObject object)
    throws CenBusinessRuleException {
        ArrayList outputData = new ArrayList();
        ArrayList inputParams = new ArrayList();
        ArrayList inputLabels = new ArrayList();

        // The same adaptor header that prefixes the outgoing frame is passed on as the expected
        // header for reading the reply.
        prepareInputParameters(inputParams, inputLabels, numOt, tipo,
                               numReserva);
        outputData = callSap(inputParams, inputLabels, object);
        return processReturnData(outputData, object,
        		CenManShared.getManCabAdaptadorCerMaterial());
    }


    /**
     * Rellena los parametros y etiquetas de entrada de la interfaz
     * @param inputParams
     * @param inputLabels
     * @param numOt
     * @param tipo
     * @param numReserva
     */

    private static void prepareInputParameters(ArrayList inputParams,
    		ArrayList inputLabels, Long numOt, String tipo,
            String numReserva) throws CenBusinessRuleException {
        // The frame body is work order (15), reservation (12) and type (1), padded with spaces to
        // 9828 characters. For example, work order 4711, reservation 000123 and type R give "4711"
        // plus 11 spaces, "000123" plus 6 spaces and "R", then 9800 spaces.
        StringBuffer strTrame = new StringBuffer("");
        // When either value is null nothing is added, both lists stay empty and callSap launches
        // the interface with no arguments.
        if (numOt != null && numReserva != null) {
            String workOrder = Long.toString(numOt.longValue());
            strTrame.append(buildFieldTrame(workOrder, _LEN_OTM));
            strTrame.append(buildFieldTrame(numReserva, _LEN_NUM_RESERVA));
            strTrame.append(buildFieldTrame(tipo, _LEN_TIPO));
            // Se completa la trama con blancos hasta su longitud total
            for (int i = strTrame.length();
                 i < 9828;
                 i++) {
                strTrame.append(" ");
            }
            // Parameters and labels are added in pairs at the same index: send queue, receive
            // queue, the adaptor header as TIPO, and the header followed by the body as TRAMA.
            inputParams.add(CenManShared.getManCeIntCerMaterial());
            inputLabels.add("COLA_ENVIO_JMS");
            
            inputParams.add(CenManShared.getManCrIntCerMaterial());
            inputLabels.add("COLA_RECEPCION_JMS");
            
            inputParams.add(CenManShared.getManCabAdaptadorCerMaterial());
            inputLabels.add("TIPO");
            
            inputParams.add(CenManShared.getManCabAdaptadorCerMaterial() +
            		strTrame.toString());
            log.info("Trama enviada:"+
            		CenManShared.getManCabAdaptadorCerMaterial()+
            		strTrame.toString()+"--");
   
            inputLabels.add("TRAMA");
        }
    }

    /**
     * Lanza la interfaz con SAP
     * @param inputArguments
     * @param inputLabels
     * @param object
     * @throws CenBusinessRuleException
     */
    private static ArrayList callSap(ArrayList inputArguments,
                                     ArrayList inputLabels, ExecuteObject
                                     object) throws CenBusinessRuleException {
        CenRqHeaderData rqHeaderData = null;
        ArrayList outputData = null;
        try {
            rqHeaderData = new CenRqHeaderData(object.getRequest(),
                                               object.getConnection());
            // The interface code comes from getManCodeIntQueryStockSap. processReturnData reads
            // the answer as a list whose first element is a list holding the reply frame.
            log.info("Llamando a interfaz: "+
            		CenManShared.getManCodeIntQueryStockSap());
            //obtenemos los datos de respuesta de la llamada SAP
            outputData = CenBdiInterfaceLaunchHelper
            	.launchInterface(rqHeaderData,
            			CenManShared.getManCodeIntQueryStockSap(),
            			inputArguments, inputLabels);

        } catch (BusinessRuleException e) {
                // Both launch failures are rethrown through treatSQLException as saving errors, so
                // a null outputData here can only come from the launch call itself.
                treatSQLException(e);
        } catch (InvalidRequest e) {
                treatSQLException(e);
        }
        return outputData;

    }

    /**
     * Ajusta el campo a la longitud indicada, truncando o rellenando con blancos
     * @param strInput
     * @param intSize
     */
    private static String buildFieldTrame(String strInput, int intSize) {
        // Pads or truncates on the right to exactly intSize characters: ("ABC", 5) gives "ABC  "
        // and ("123456", 4) gives "1234". A null input is treated as empty and becomes intSize
        // spaces.
        StringBuffer strBuff = new StringBuffer(_BUFFER_SIZE);
        int intFaltan = 0;

        //Si llegase con null
        if (strInput == null){strInput = "";}

        if (strInput.length() > intSize) {
            strBuff = new StringBuffer(strInput.substring(0, intSize));
        } else {
            strBuff.append(strInput);
            intFaltan = intSize - strInput.length();
            for (int liCont = 0; liCont < intFaltan; liCont++) {
                strBuff.append(' ');
            }
        }
        return strBuff.toString();
    }

    /**
     * Convierte la excepcion en un error de guardado
     * @param exp
     * @throws CenBusinessRuleException
     */
    private static void treatSQLException(Exception exp) throws
            CenBusinessRuleException {
        // Wraps the original exception, unlike launchException: the ErrorSavingInDB message is
        // formatted with the argument Supply, in the locale from CenManEmInterfacesDataHelper,
        // with error code -100. It always throws.
        ResourceBundle bundle =
                ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
                                         new Locale(
                                                 CenManEmInterfacesDataHelper
                                                 .getInstance()
                                                 .getLanguageCode(),
                                                 CenManEmInterfacesDataHelper
                                                 .getInstance().
                                                 getCountryCode()));
        String strKEY = SAVING_ERROR;
        Object[] objARGS = {SUPPLY};
        String strMESSAGE = String_helper.format(bundle.getString(strKEY), INPUT,
                objARGS);
        throw Exception_helper.convertToCenBusinessRuleException(exp, _ERR_BUS_CODE,
                strKEY, strMESSAGE);
    }


    /**
     * Obtiene el resultado
     * @param object
     * @return resultado guardado en el objeto de negocio
     */

    protected Result getResult(ExecuteObject object)
    throws CenBusinessRuleException {
        //Recuperar Result
        CenManEmReOpenReservOTResultDOMImpl result = 
            (CenManEmReOpenReservOTResultDOMImpl)
        	object.getBusinessObject();
        // Returns whatever executeBusinessImpl stored, so it relies on that method having
        // completed first.
        return result;
    }

    /**
     * Procesa la trama de respuesta de SAP
     * @param outputData
     * @param object
     * @param strParamCab
     * @throws CenBusinessRuleException
     */
    private static String processReturnData(ArrayList outputData,
    		ExecuteObject object, String strParamCab)
    throws CenBusinessRuleException {
    	// With no output data this returns the empty string, which executeBusinessImpl reports as
    	// not OK.
    	int iLonTrame = 0;
    	int iIndex = 0;
    	boolean booRespuesta = false;
        String response = "";
        String strCabecera = "";
        
        if (outputData != null && !outputData.isEmpty()) {
            ArrayList alTemp = (ArrayList) outputData.get(0);
            String strTrame = (String) alTemp.get(0);
            log.info("Trama entrada:"+ strTrame +"--");
            // The expected header is the first 28 characters of strParamCab, or of the adaptor
            // header when strParamCab is null, and it is used only in the log line below.
            if (strParamCab != null){
            	strCabecera = strParamCab.substring(0,_LEN_CAB_RES);
            }
            
            if (strParamCab == null){
            	strCabecera = CenManShared.getManCabAdaptadorCerMaterial()
            		.substring(0,_LEN_CAB_RES);}
            log.info("Cab esperada :"+ strCabecera +"--");
            
            // After the 28-character adaptor header is dropped, characters 0-7 are a header and
            // 8-9 the answer code; a stripped reply beginning "ABCDEFGHOK" yields OK. A stripped
            // reply shorter than 10 characters makes substring throw
            // StringIndexOutOfBoundsException.
            strTrame = strTrame.substring(_LEN_CAB_RES,strTrame.length());
            log.info("Trama entrada procesada:"+ strTrame +"--");
    		booRespuesta = true;
	    	strCabecera = strTrame.substring(iIndex,iIndex+8);
	    	iIndex = iIndex+8;
	    	response = strTrame.substring(iIndex,iIndex+2);
	    	iLonTrame = 1053;
	    	Log.getInstance().info("Cabecera:"+strCabecera);
            Log.getInstance().info("Respuesta:"+response);

	        // Any code other than OK throws ErrorCloseReopenOt, with the stripped reply from
	        // position 29 onward as the error detail.
	        if (!response.equals(_CORRECT)){
	        	String strDesError = strTrame.substring(29,strTrame.length());
	        	String skey = "ErrorCloseReopenOt";
	        	throw new CenBusinessRuleException (_ERR_BUS_CODE,skey,
	        			object.getBundleValue(skey),strDesError);
	        }        
            log.info(">Trama entrada:"+strTrame+"--");
        }
        return response;
    }
    
    /**
     * Descomposicion de la trama recibida a la interfaz
     * @param strTrameIn
     */
    private static void processTrame(String strTrameIn)
    throws CenBusinessRuleException{

        // Splits a frame into code (positions 0-1, trimmed), work order (2-16), reservation
        // (17-28) and text (29-1052), logging each. The input needs at least 2+15+12+1024 = 1053
        // characters, or substring throws.
        String code = null;
        String otm = null;
        String numReserva = null;
        String texto = null;
        int iPos = 0;

        code = strTrameIn.substring(iPos, iPos + _LEN_CODE).trim();
        iPos += _LEN_CODE;
        log.info("Código = " + code);

        otm = strTrameIn.substring(iPos, iPos + _LEN_OTM);
        iPos += _LEN_OTM;
        log.info("Otm = " + otm);

        numReserva = strTrameIn.substring(iPos, iPos + _LEN_NUM_RESERVA);
        iPos += _LEN_NUM_RESERVA;
        log.info("Número de reserva = " + numReserva);

        texto = strTrameIn.substring(iPos, iPos + _LEN_TEXTO);
        iPos += _LEN_TEXTO;
        log.info("Texto = " + texto);
    }
    
    private static void launchException(String strKey)
    throws CenBusinessRuleException {
        // Always throws a CenBusinessRuleException with code -100, the key, and the key's message
        // formatted at position 0 in the locale from CenManEmInterfacesDataHelper; no cause is
        // attached.
        CenBusinessRuleException exception;

        ResourceBundle bundle = ResourceBundle.getBundle(
                "com.cydenex.ocen.util.bundle.CenManResourceBundle",
                new Locale(CenManEmInterfacesDataHelper.getInstance()
                .getLanguageCode(),
                        CenManEmInterfacesDataHelper.getInstance()
                            .getCountryCode()));

        String strMESSAGE = String_helper.format(bundle.getString(strKey), _INPUT);
        exception = new CenBusinessRuleException(_ERR_BUS_CODE, strKey,
                                                 strMESSAGE);

        throw exception;

    }

}
