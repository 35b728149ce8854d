/*
 * Sends work-order spare-part requests to an external interface as fixed-width text frames and
 * applies the reply to the work order and its part rows. executeBusinessImpl turns autocommit off,
 * builds the reservation frame in prepareInputParameters, sends it through callSap, parses the
 * reply and updates rows in processReturnData, then commits. executeBusiness wraps that flow,
 * converts checked failures into CenBusinessRuleException and rolls back in its finally block. The
 * static cancelReservation and sendCertification reuse callSap and the same padding helpers for
 * cancellation and certification frames. Each reply is read as a header, an eight-character status
 * code (eight zeros is the only success value) and fields at fixed offsets.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRepuesto;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmSavePetMaterialSapResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmSavePetMaterialSapRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmSavePetMaterialSapResult;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Caso de uso para peticion de materiales a SAP.
 */
public class CenManEmSavePetMaterialSapService extends CenManStandardService {

    /**
     * Labels for the parallel inputParams/inputLabels lists handed to callSap; each prepare method
     * adds the send queue, the receive queue, the adapter header under "TIPO" and the full frame
     * under TRAMA, in that order.
     */
    private static final String COLA_ENVIO_JMS = "COLA_ENVIO_JMS";
    private static final String COLA_RECEPCION_JMS = "COLA_RECEPCION_JMS";
    private static final String TRAMA_ENVIADA = "TRAMA ENVIADA";
    private static final String TRAMA = "TRAMA";
    /**
     * Status code at the start of a stripped reply; only this value lets parsing read the result,
     * OT and reservation fields, and any other code is treated as KO with the rest of the reply as
     * error text.
     */
    private static final String CERO_CABECERA = "00000000";
    /**
     * Prefix for the where clauses passed to CenmanEmOtPrRepuestos.search; callers append the OT
     * id, sometimes followed by " AND ID_RPTO = n".
     */
    private static final String ID_OT = "ID_OT = ";
    private static final String _CORR_REGISTER = "CorruptedRegister";
    private static final String _INV_XML_FORM = "InvalidXMLFormat";
    private static final int _INPUT = 0;
    /**
     * Code attached to every CenBusinessRuleException this class builds.
     */
    private static final int _ERR_BUSS_CODE = -100;
    private static final String _ERROR_SQL = "ErrorWhileOperatingDatabase";

    /**
     * Runs executeBusinessImpl and maps each listed checked failure to a CenBusinessRuleException
     * with a bundle message; a CenBusinessRuleException from the business code is not caught here
     * and passes through unchanged.
     */
    protected void executeBusiness(ExecuteObject acExecuteObj) throws CenBusinessRuleException {
        try {
            executeBusinessImpl(acExecuteObj);
        }
        catch (InvalidRequest ex) {
            // The _INPUT value 0 is passed as the format argument of the InvalidXMLFormat bundle
            // message.
            String message = String_helper.format(acExecuteObj.getBundleValue(_INV_XML_FORM), Integer.valueOf(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERR_BUSS_CODE, _INV_XML_FORM, message);
        }
        catch (InvalidResult ex) {
            String message = acExecuteObj.getBundleValue(_INV_XML_FORM);
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERR_BUSS_CODE, _INV_XML_FORM, message);
        }
        catch (GcgcCorruptedRegisterException ex) {
            String message = acExecuteObj.getBundleValue(_CORR_REGISTER);
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERR_BUSS_CODE, _CORR_REGISTER, message);
        } catch (MissingMandatoryFieldException exc) {
           // treatXmlFormatException always throws, so this branch never completes normally.
           treatXmlFormatException(exc, acExecuteObj);
        } catch (InvalidValueFormatException exc) {
            log.error(exc.toString());
            String message = String_helper.format(acExecuteObj.getBundleValue(_INV_XML_FORM), Integer.valueOf(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(exc, _ERR_BUSS_CODE, _INV_XML_FORM, message);
        } catch (SQLException exc) {
            log.error(exc.getMessage());
            // Only the SQL message is logged; the bundle text is used as both message and detail
            // of the new exception.
            throw new CenBusinessRuleException(_ERR_BUSS_CODE, acExecuteObj.getBundleValue(_ERROR_SQL), acExecuteObj.getBundleValue(_ERROR_SQL));
        } finally {
    		// This block runs on every path, including after the commit in executeBusinessImpl,
    		// where no uncommitted work remains to undo; if the rollback itself fails, its
    		// exception replaces whatever was being thrown.
    		try {
    			acExecuteObj.getConnection().rollback();
    		} catch (SQLException e) {
    		    log.error(e.getMessage());
                throw new CenBusinessRuleException(_ERR_BUSS_CODE, acExecuteObj.getBundleValue(_ERROR_SQL), acExecuteObj.getBundleValue(_ERROR_SQL));
    		}
        }
    }

    /**
     * Realiza la lógica del caso de uso
     * @param acExecuteObj datos de entrada .
     * @return  Result datos de salida.
     */
    public Result executeBusinessImpl(ExecuteObject acExecuteObj) throws CenBusinessRuleException,SQLException,InvalidRequest,InvalidResult,GcgcCorruptedRegisterException,MissingMandatoryFieldException,InvalidValueFormatException {
        // inputParams and inputLabels are parallel lists: the label at each index names the value
        // at the same index.
        ArrayList inputParams = new ArrayList();
        ArrayList inputLabels = new ArrayList();
        ArrayList outputData = null;
        ICenManEmSavePetMaterialSapResult result = new CenManEmSavePetMaterialSapResultDOMImpl();
        ICenManEmSavePetMaterialSapResult.Respuesta resResp = null;

        // Autocommit is off so that the OT and part updates made in processReturnData are
        // committed together below, or discarded by the rollback in executeBusiness.
        acExecuteObj.getConnection().setAutoCommit(false);

        prepareInputParameters(acExecuteObj, inputParams, inputLabels);
        outputData = callSap(inputParams, inputLabels, acExecuteObj);
        // A null header makes processReturnData expect the material-reservation adapter header; it
        // returns null when the interface gave no output, and that null becomes the response
        // content.
        resResp = processReturnData(outputData, acExecuteObj, null);

        acExecuteObj.getConnection().commit();
        
        result.setRespuesta(resResp);
        acExecuteObj.setBusinessObject(result);
        return result;
    }
    
    /**
     * Llamada externa a la interfaz para anula la reserva de una OT
     * @param lIdOt identificador de la OT
     * @param strOtSap OT en SAP
     * @param acExecuteObj objeto de entrada
     * @throws CenBusinessRuleException
     * @throws InvalidRequest
     * @throws SQLException
     * @throws InvalidResult
     * @throws GcgcCorruptedRegisterException
     */
    public static void cancelReservation (long lIdOt, String strOtSap, ExecuteObject acExecuteObj)
    throws CenBusinessRuleException,InvalidRequest,SQLException,InvalidResult,GcgcCorruptedRegisterException {
        ArrayList inputParams = new ArrayList();
		ArrayList inputLabels = new ArrayList();
		ArrayList outputData = null;

		// Reads the OT to put its number in the frame and sends a cancellation ("A") frame; on an
		// OK reply every part row of the OT is set to "C" and committed. The boolean result of the
		// last step is ignored here.
		prepareInputParametersCloseWo(lIdOt, strOtSap, acExecuteObj, inputParams, inputLabels);
		outputData = callSap(inputParams, inputLabels, acExecuteObj);
		processReturnDataCloseReservation(lIdOt, outputData, acExecuteObj, null);
    }

    /**
     * Prepara los parametros de entrada para la interfaz
     * @param acExecuteObj objeto de entrada.
     * @param inputParams    Vector Parametros de entrada para la interfaz.
     * @param inputLabels  Vector Nombres de los parametros de entrada.
     */
    private static void prepareInputParameters(ExecuteObject acExecuteObj, ArrayList inputParams, ArrayList inputLabels)
    throws CenBusinessRuleException,SQLException,InvalidRequest {
        // The OT named in the request header must exist; otherwise nothing is added to the lists,
        // and callSap still runs with empty lists.
        ICenManEmSavePetMaterialSapRequest req = (ICenManEmSavePetMaterialSapRequest) acExecuteObj.getRequest();
        ICenManEmSavePetMaterialSapRequest.Repuestos.ListaRep reqRep = null;
        CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(
                acExecuteObj.getConnection(),
                req.getCabecera().getIdOt());
        CenmanRepuesto pRpto = null;
        List vRpto = null;
        // Dates are written as day, month and four-digit year with no separators, always 8
        // characters.
        SimpleDateFormat dFormat = new SimpleDateFormat("ddMMyyyy", Locale.getDefault());
		NumberFormat numForm = new DecimalFormat("########.00");
		String strCantidad = null;
		int iContRep = 0;
		StringBuffer strTrame = new StringBuffer("");
		
        // Frame layout: OT number (15), SAP reservation (12), the operation code as given, then
        // 100 slots of 98 characters each. A slot holds date 8, centre 4, store 4, part code 8,
        // quantity 10, unit 3, ten blanks, remarks 50 and "#". With a one-character operation this
        // gives 15+12+1+9800 = 9828 characters, the length the cancel and certification frames are
        // padded to.
        if (pOt != null) {
            // Montamos la trama: OT, reserva, tipo operacion y lista de repuestos
            // Numero de OT
			strTrame.append(buildFieldTrame(String.valueOf(pOt.getNumOt()), 15));

			// Numero OT (En SAP es la reserva)
			
			if (req.getCabecera().existsCodOtSap()) {
				// A present SAP reservation is fitted to 12 characters; otherwise 12 blanks keep
				// the later offsets fixed.
				strTrame.append(buildFieldTrame(req.getCabecera().getCodOtSap(), 12));
			} else {
				strTrame.append(buildFieldTrame(" ", 12));
			}

			// Tipo operacion
			strTrame.append(req.getCabecera().getOperacion());
			
			// Numero de repuestos
	
			iContRep=req.getRepuestos().getListaRepCount();
			
			// Each requested part fills one 98-character slot; the catalogue row is looked up by
			// code only to get its unit of measure.
			for(int i=0;i<req.getRepuestos().getListaRepCount();i++)
			{
			    // Por cada repuesto
			    // Nombre rpto, fecha necesidad, centro, umedida, cantidad pedida, cantidad pedir, observaciones.
			    reqRep = req.getRepuestos().getListaRep(i);
	           // The code is quote-escaped before it goes inside the SQL literal; when several
	           // rows match, the first one is used.
	           vRpto = CenmanRepuesto.search(
	            	    acExecuteObj.getConnection(),
	            	    "COD_RPTO = '"+escapeSql(reqRep.getCodRpto())+"'",
	            	    null);
	            // Obtenemos el objeto repuesto
	                if(!vRpto.isEmpty()){
	                pRpto = (CenmanRepuesto)vRpto.get(0);
	                 } else {
	                pRpto = null;
	                 }
	            log.info("Fecha requerida:"+reqRep.getFechaReq());
	            log.info("Centro:"+reqRep.getCentro());
	            log.info("Almacén:"+reqRep.getCodAlmacen());
	            log.info("Material:"+reqRep.getCodRpto());
	            log.info("Cantidad:"+reqRep.getCantPedida());
	            log.info("Unidad:"+(pRpto == null ? "" : pRpto.getUMedida()));
	            log.info("Observaciones:"+reqRep.getObservaciones());
      
	              
			    // Fecha necesidad
			    strTrame.append(dFormat.format(reqRep.getFechaReq()));
			    // Centro
				strTrame.append(buildFieldTrame(reqRep.getCentro(), 4));
				// Almacen
				if (reqRep.existsCodAlmacen()  && reqRep.getCodAlmacen() != null) {
					// The store is written only when present and non-null; otherwise four blanks
					// keep the slot width.
					strTrame.append(buildFieldTrame(reqRep.getCodAlmacen(), 4));
				} else {
					strTrame.append(buildFieldTrame(" ", 4));
				}

				// Cod. artículo
				strTrame.append(buildFieldTrame(reqRep.getCodRpto(), 8));

				// Cantidad solicitada
				strCantidad = buildNumberFieldTrame(numForm.format(reqRep.getCantPedida()).replace(",", "").replace(".", ""), 10);
				if (strCantidad.length() < 10) {
					strCantidad = buildFieldTrame(strCantidad, 10);
				}
				strTrame.append(strCantidad);

				// Unidad de medida
				if (pRpto == null || pRpto.isNullUMedida()) {
					// A part missing from the catalogue, or one without a unit, gets three blanks.
					strTrame.append(buildFieldTrame("", 3));
				} else {
					strTrame.append(buildFieldTrame(pRpto.getUMedida(), 3));
				}
				
				strTrame.append(buildFieldTrame("", 10));
				// Observaciones
				if (reqRep.existsObservaciones()) {
					strTrame.append(buildFieldTrame(reqRep.getObservaciones(), 50));
				}else{
					strTrame.append(buildFieldTrame("", 50));
				}
				
				// Separador
				strTrame.append(buildFieldTrame("#", 1));
			}
			//relleno hasta el tamaño máximo de repuestos
			for(int i=iContRep;i<100;i++) {
				// Each unused slot up to 100 is written as 97 blanks plus "#", so the frame keeps
				// its fixed size; for example, 3 parts leave 97 padding slots. With 100 or more
				// parts no padding is added.
				strTrame.append(buildFieldTrame("", 97));
				strTrame.append(buildFieldTrame("#", 1));
   			}						
	
			// The frame value sent under TRAMA is prefixed with the same adapter header that is
			// also sent under TIPO.
			inputParams.add(CenManShared.getManCeIntResMaterial());inputLabels.add(COLA_ENVIO_JMS);
			inputParams.add(CenManShared.getManCrIntResMaterial());inputLabels.add(COLA_RECEPCION_JMS);
			inputParams.add(CenManShared.getManCabAdaptadorResMaterial());inputLabels.add("TIPO");
			inputParams.add(CenManShared.getManCabAdaptadorResMaterial() + strTrame.toString());
			log.info(TRAMA_ENVIADA+CenManShared.getManCabAdaptadorResMaterial() + strTrame.toString());
			log.info("Longitud Trama enviada:"+strTrame.toString().length());
			// Although it is added after the logging, this label still pairs with the frame added
			// above.
			inputLabels.add(TRAMA);
        }
    }
    
    /**
     * Builds the cancellation frame: the read OT's number (15), the SAP reservation or blanks (12)
     * and operation "A", then blanks. When the OT id does not exist, both lists stay empty.
     */
    private static void prepareInputParametersCloseWo (long lIdOt, String strOtSap, ExecuteObject acExecuteObj, ArrayList inputParams, ArrayList inputLabels)
    throws CenBusinessRuleException,SQLException,InvalidRequest  {
        CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(
                acExecuteObj.getConnection(),
                lIdOt);
        StringBuffer strTrame = new StringBuffer("");
		
        if (pOt != null) {
            strTrame.append(buildFieldTrame(String.valueOf(pOt.getNumOt()), 15));
            
            if (strOtSap == null) {
    			strTrame.append(buildFieldTrame("", 12));
            } else {
            	strTrame.append(buildFieldTrame(strOtSap, 12));
            }

			strTrame.append(_STR_OP_TYPE_CANC);
			// Pads from the current length of 28 up to 9828, the size of a full reservation frame.
			for (int i = strTrame.length(); i < 9828; i++) {
				strTrame.append(' ');
			}
			
			inputParams.add(CenManShared.getManCeIntResMaterial());inputLabels.add(COLA_ENVIO_JMS);
			inputParams.add(CenManShared.getManCrIntResMaterial());inputLabels.add(COLA_RECEPCION_JMS);
			inputParams.add(CenManShared.getManCabAdaptadorResMaterial());inputLabels.add("TIPO");
			inputParams.add(CenManShared.getManCabAdaptadorResMaterial() + strTrame.toString());
			log.info(TRAMA_ENVIADA+CenManShared.getManCabAdaptadorResMaterial() + strTrame.toString() + "--");
			inputLabels.add(TRAMA);
        }
    }

    /**
     * Procesa la trama de respuesta de la interfaz
     * @param outputData     salida de la interfaz
     * @param acExecuteObj   objeto de entrada
     * @param strParamCab    cabecera esperada, o null para la de reserva de material
     * @return datos de la reserva
     */
    private static ICenManEmSavePetMaterialSapResult.Respuesta processReturnData(ArrayList outputData,ExecuteObject acExecuteObj, String strParamCab)
    throws CenBusinessRuleException,SQLException,InvalidRequest,InvalidResult,GcgcCorruptedRegisterException {
    	String strTrame = null;
        String strCabecera;
        String strOTM;
        String strResultado = null;
        String strTextoError;
        String strReserva = null;
        String strReservaAnt = null;
        // Default state "P"; the first pass replaces it with the stored state of any part that
        // already has a reservation number.
        String strTipoReservaDef = "P";
        String strTipoReserva = null;
        int iIndice = 0;
        ICenManEmSavePetMaterialSapResult.Respuesta resResp = null;
        ArrayList alTemp;
        ICenManEmSavePetMaterialSapRequest req = (ICenManEmSavePetMaterialSapRequest) acExecuteObj.getRequest();
        List vPrRpto = null;
        ICenManEmSavePetMaterialSapRequest.Repuestos.ListaRep reqRep = null;
        CenmanRepuesto pRpto = null;
        CenmanEmOtPrRepuestos pPrRpto = null;
        CenmanEmOrdenTrabajo pOt = null;
        List vRpto=null;
        // One timestamp is shared by every row updated in this call.
        Date dUpdateDate = new Date(System.currentTimeMillis());
        boolean booTieneReserva = false;
    	
        // With no interface output, nothing is read or updated and null is returned.
        if (outputData != null && !outputData.isEmpty()) {
            resResp = new ICenManEmSavePetMaterialSapResult.Respuesta();
            // The reply string is the first element of the first row list returned by callSap.
            alTemp = (ArrayList) outputData.get(0);

            strTrame = (String) alTemp.get(0);
            //Quitamos la cabecera
            log.info("Trama entrada:"+strTrame+"--");
            // Only the first 18 characters (_LEN_CAB) of the expected header are compared. On a
            // match the first 28 characters (_LEN_CAB_RES) of the reply are removed; otherwise the
            // reply is parsed as received.
            if (strParamCab != null){
                strCabecera = strParamCab.substring(0, _LEN_CAB);
            }else{
                strCabecera = CenManShared.getManCabAdaptadorResMaterial().substring(0, _LEN_CAB);
            }
            log.info("Cab esperada :"+strCabecera+"--");
            
            // A null reply is reported as an interface error before any substring is taken.
            if(strTrame == null) {
               throw new CenBusinessRuleException(_ERR_BUSS_CODE, acExecuteObj.getBundleValue(_ERROR_INTERFAZ), acExecuteObj.getBundleValue(_ERROR_INTERFAZ));            	
            }
            
            
            if (strTrame.startsWith(strCabecera)){
    	    	strTrame = strTrame.substring(_LEN_CAB_RES, strTrame.length());
    	    	log.info("Trama entrada procesada:"+strTrame+"--");
            }

            // 1.- Comprobar que el resultado es OK  
            // Obtener el resultado y el mensaje error
        	strCabecera = strTrame.substring(iIndice,iIndice+8);	
        	iIndice+=8;

        	// Any status other than eight zeros means KO: everything from position 8 becomes the
        	// error text, and the OT, reservation and type fields stay empty.
        	if (!strCabecera.equals(CERO_CABECERA)){
    			strResultado = "KO";
    			strOTM = "";
    			strTipoReserva = "";
    			strReserva = "";
    			iIndice = 8;

    			strTextoError = strTrame.substring(iIndice,strTrame.length()).trim();
        	}else {
        		// Fields sit at fixed offsets with one separator after each: result 8-9, OT 11-19,
        		// reservation 21-30, type 32, text from 34. A reply shorter than these offsets
        		// makes substring throw StringIndexOutOfBoundsException.
        		strResultado = strTrame.substring(iIndice,iIndice+2);
        		iIndice +=3;
        		strOTM = strTrame.substring(iIndice,iIndice+9);
        		iIndice +=10;
        		strReserva = strTrame.substring(iIndice,iIndice+10);
        		iIndice += 11;
        		strTipoReserva  = strTrame.substring(iIndice,iIndice+1);
        		iIndice +=2;
        		strTextoError = strTrame.substring(iIndice, strTrame.length()).trim();
        	}

            log.info("Error:"+strTextoError);
       
    		//obtenemos informacion de la reserva si hay repuestos sin reserva
	    	for(int i=0;i<req.getRepuestos().getListaRepCount();i++)
			{
			    // Por cada repuesto
			    // Nombre rpto, fecha necesidad, centro, umedida, cantidad pedida, cantidad pedir, observaciones.
			    reqRep = req.getRepuestos().getListaRep(i);				
			    //Cargamos los objetos que muestran la informacion de los repuestos
			    vPrRpto = CenmanEmOtPrRepuestos.search(
	                	acExecuteObj.getConnection(),
	                	ID_OT + req.getCabecera().getIdOt() + " AND ID_RPTO = "+ reqRep.getIdRpto(),
	                	null);
			    
			    // This pass runs before the OK check. For each requested part whose row has a
			    // reservation number, it remembers that number and state, so the last such part
			    // wins. Once booTieneReserva is set, it stays true for the whole second pass.
			    if(!vPrRpto.isEmpty()){
			    	pPrRpto = (CenmanEmOtPrRepuestos)vPrRpto.get(0);
			    	if(!pPrRpto.isNullNumReserva()){
			    		strReservaAnt = pPrRpto.getNumReserva();
			    		strTipoReservaDef = pPrRpto.getCodEstado();
			    		booTieneReserva = true;
			    	}
			    }
	    	}
			    
    		// A KO reply is raised with the ErrorWhileOperatingDatabase bundle message and the
    		// interface text as detail, before any row is written.
    		if (!"OK".equals(strResultado)){
    			throw new CenBusinessRuleException(_ERR_BUSS_CODE, acExecuteObj.getBundleValue(_ERROR_SQL), strTextoError);
    		}

	        log.info("OT = " + strOTM);
    		// 3.- OK. Grabamos el resto de la informacion. Dependiendo del resto devolvera el tipo de reserva.
			for(int i=0;i<req.getRepuestos().getListaRepCount();i++)
			{
			    // Por cada repuesto
			    // Nombre rpto, fecha necesidad, centro, umedida, cantidad pedida, cantidad pedir, observaciones.
			    reqRep = req.getRepuestos().getListaRep(i);
			    
			    //Si el repuesto esta en stock, el primer caracter de la trama viene a "0"
			    if (strTrame.charAt(0) == '0') {
					// In this branch the type becomes "P" and strReserva becomes null, so no
					// reservation number from the reply is written and the response returns null
					// for it.
					strTipoReserva = "P";
					strReserva = null;
				}

			    //Actualizamos la Cuenta Coste (Center Vendor) de la OT
	            vRpto = CenmanRepuesto.search(
	                    acExecuteObj.getConnection(),
	                    "COD_RPTO = '"+escapeSql(reqRep.getCodRpto())+"'",
                     null);

	            // Only parts found in the catalogue cause updates: the OT is re-read, given the
	            // request's SAP code as its account plus audit data, and updated once for each
	            // such part.
	            if(!vRpto.isEmpty()){
		            pOt = CenmanEmOrdenTrabajo.read(acExecuteObj.getConnection(), req.getCabecera().getIdOt());
		            pOt.setCuentaCble(req.getCabecera().getCodOtSap());
		            //Actualizamos quien ha realizado la operacion y su fecha
		            pOt.setUpdateDateExtended(dUpdateDate);
					pOt.setUpdateProgram(_CLASS_NAME);
					pOt.setUpdateUser(String.valueOf(acExecuteObj.getRequest().getUser().getId()));
		            pOt.update(acExecuteObj.getConnection());	            	
	            
		            //Obtenemos el objeto repuesto
	                pRpto = (CenmanRepuesto)vRpto.get(0);
		            
				    //Cargamos los objetos
		            vPrRpto = CenmanEmOtPrRepuestos.search(
		                	acExecuteObj.getConnection(),
		                	ID_OT + req.getCabecera().getIdOt() + " AND ID_RPTO = "+ pRpto.getIdRpto(),
		                	null);
				    
				    // The OT-part row is matched by the catalogue part's id, while the first pass
				    // used the id from the request; parts with no row are skipped.
				    if(!vPrRpto.isEmpty()){
				    	pPrRpto = (CenmanEmOtPrRepuestos)vPrRpto.get(0);			    	

				    	//Actualizamos la Fecha de necesidad (Header.del repuesto)
				    	pPrRpto.setFechaNecesidad(new Date(reqRep.getFechaReq().getTime()));
				    	//Actualizamos CAN_PEDIR
				    	pPrRpto.setCanPedir(reqRep.getCantPedida());
				    	//Actualizamos Observaciones
				    	pPrRpto.setObservaciones(reqRep.getObservaciones());
				    	//Actualizamos Cod_Estado(estado del repuesto)
				    	if(pPrRpto.isNullCodEstado()){
						 	// State precedence: a null state takes the reply's type, and
						 	// booTieneReserva then overrides any value with the remembered state.
						 	pPrRpto.setCodEstado(strTipoReserva);
				    	}
				    	if(!pPrRpto.isNullCodEstado()){
				    		if(pPrRpto.getCodEstado().equals(strTipoReserva))
	                         pPrRpto.setCodEstado(strTipoReserva);
				    	}
				    	if (booTieneReserva) {
							pPrRpto.setCodEstado(strTipoReservaDef);
						}
				    	
				    	//Actualizamos Num_Reserva (numero de pieza en SAP)
				    	if (strReserva != null) {//Puede venir vacio cuando cojemos repuesto del stock
							// Reservation number precedence: the reply's number is written if
							// present, then a previously stored number overwrites it.
							pPrRpto.setNumReserva(strReserva);
						}
				    	// Si ya habia una reserva la sobreescribimos
				    	if (strReservaAnt != null) {
							pPrRpto.setNumReserva(strReservaAnt);
						}
		                
					    //Actualizamos Centro
		                if(reqRep.existsCentro()&& reqRep.getCentro()!=null){
		                	// Centre and store are copied only when present and non-null, so
		                	// existing values are kept otherwise.
		                	pPrRpto.setCodCentro(reqRep.getCentro());
		                }
		                //Actualizamos almacen
		                if(reqRep.existsCodAlmacen()&& reqRep.getCodAlmacen()!=null){
		                	pPrRpto.setCodAlmacen(reqRep.getCodAlmacen());
		                }
		                
				    	//Actualizamos la fechaPeticion necesidad
					    pPrRpto.setFechaPeticionExtended(dUpdateDate);	
				    	//Actualizamos el AccountCode para indicar la OT
		                pPrRpto.setAccountCode(req.getCabecera().getCodOtSap());
				    	//Si la cantidad es nula la ponemos a 0
		                pPrRpto.setCantSalida(pPrRpto.isNullCantSalida()?0.0:pPrRpto.getCantSalida());	
	                    //Actualizamos la Fecha de ultima modificacion
		                pPrRpto.setUpdateDateExtended(dUpdateDate);
		                pPrRpto.setUpdateProgram(_CLASS_NAME);
		                pPrRpto.setUpdateUser(String.valueOf(acExecuteObj.getRequest().getUser().getId()));

				    	// Rows are updated on the shared connection; the commit is left to
				    	// executeBusinessImpl.
				    	pPrRpto.update(acExecuteObj.getConnection());
				    }
	            }
			}
			// Datos salida
	        resResp.setIdOt(req.getCabecera().getIdOt());
	        // The response carries the values parsed from the reply, as changed by the stock
	        // branch above, not the per-row values written.
	        resResp.setNumReserva(strReserva);
	        resResp.setTipoReserva(strTipoReserva);
        }
		return resResp;
    }

    /**
     * Procesa la trama de respuesta de la anulacion de reserva y cierra los repuestos de la OT
     * @param lIdOt          identificador de la OT
     * @param outputData     salida de la interfaz
     * @param acExecuteObj   objeto de entrada
     * @param strParamCab    cabecera esperada, o null para la de reserva de material
     * @return true si la anulacion ha sido correcta
     */
    private static boolean processReturnDataCloseReservation (long lIdOt, ArrayList outputData,ExecuteObject acExecuteObj, String strParamCab)
    throws CenBusinessRuleException,SQLException,InvalidRequest,InvalidResult,GcgcCorruptedRegisterException {
        String strTrame = null;
        String strCabecera;
        String strResultado = null;
        String strTextoError;
        int iIndice = 0;
        ArrayList alTemp;
        CenmanEmOtPrRepuestos pPrRpto = null;
        List vOtPrRpto = null;
        Date dUpdateDate = new Date(System.currentTimeMillis());
    	boolean booRetorno = false;
    	
        if (outputData != null && !outputData.isEmpty()) {
            alTemp = (ArrayList) outputData.get(0);

            strTrame = (String) alTemp.get(0);
            //Quitamos la cabecera
            log.info("Trama entrada:"+strTrame+"--");
            if (strParamCab == null) {
                strCabecera = CenManShared.getManCabAdaptadorResMaterial().substring(0, _LEN_CAB);
            }else{
                strCabecera = strParamCab.substring(0, _LEN_CAB);
            }
            log.info("Cab esperada :"+strCabecera+"--");
            
            if (strTrame.startsWith(strCabecera)){
    	    	strTrame = strTrame.substring(_LEN_CAB_RES, strTrame.length());
    	    	log.info("Trama entrada procesada:"+strTrame+"--");
            }

            // 1.- Comprobar que el resultado es OK  
            // Obtener el resultado y el mensaje error
        	strCabecera = strTrame.substring(iIndice,iIndice+8);	
        	iIndice+=8;

        	if (!strCabecera.equals(CERO_CABECERA)) {
    			strResultado = "KO";
    			iIndice = 8;
    			strTextoError = strTrame.substring(iIndice,strTrame.length()).trim();
        	} else {
        		// The result is read, then the OT, reservation and type fields are skipped:
        		// 3+10+11+2 moves the index from 8 to 34, where the text starts, as in
        		// processReturnData.
        		strResultado = strTrame.substring(iIndice,iIndice+2);
        		iIndice +=3;
        		iIndice +=10;
        		iIndice += 11;
        		iIndice +=2;
        		strTextoError = strTrame.substring(iIndice, strTrame.length()).trim();
        	}

            log.info("Error:"+strTextoError);

 
    		// A KO reply throws before any row changes state.
    		if (!"OK".equals(strResultado)){
    			throw new CenBusinessRuleException(_ERR_BUSS_CODE, acExecuteObj.getBundleValue(_ERROR_SQL), strTextoError);
    		}

		    booRetorno = true;
	        // Every part row of the OT is set to "C" with audit data, whatever its current state.
	        vOtPrRpto = CenmanEmOtPrRepuestos.search(
                   	acExecuteObj.getConnection(),
                   	ID_OT + lIdOt,
                   	null);
			acExecuteObj.getConnection().setAutoCommit(false);
	        //Recorremos y cambiamos el estado
			for(int i=0;i<vOtPrRpto.size();i++){
		    	pPrRpto = (CenmanEmOtPrRepuestos) vOtPrRpto.get(i);		    	
	            pPrRpto.setCodEstado("C");
	            pPrRpto.setUpdateDateExtended(dUpdateDate);
	            pPrRpto.setUpdateProgram(_CLASS_NAME);
	            pPrRpto.setUpdateUser(String.valueOf(acExecuteObj.getRequest().getUser().getId()));
	            pPrRpto.update(acExecuteObj.getConnection());
			}
        }
        // This commit runs whether or not a reply was processed, and it commits all pending work
        // on the shared connection, not only the rows changed here.
        acExecuteObj.getConnection().commit();
       
		// True only when the reply was OK and the rows were updated.
		return booRetorno;
    }


    /**
     * Invoca a la interfaz LMS/MFW JMS
     * @param inputArguments    Vector Parametros de entada de la interfaz.
     * @param inputLabels       Vector Nombres de los parametros de entrada.
     * @param acExecuteObj      ExecuteObject
     * @return outputData       ArrayList salida de la interfaz.
     */
    private static ArrayList callSap(ArrayList inputArguments, ArrayList inputLabels, ExecuteObject acExecuteObj)
    throws CenBusinessRuleException,SQLException {
        CenRqHeaderData rqHeaderData = null;
        ArrayList outputData = null;

        try {
            // Reservation, cancellation and certification all launch the interface whose code is
            // getManCodeIntQueryStockSap; only the queues, header and frame in the parameters
            // differ between them.
            rqHeaderData = new CenRqHeaderData(acExecuteObj.getRequest(), acExecuteObj.getConnection());
            log.info("Llamando a interfaz: "+CenManShared.getManCodeIntQueryStockSap());
            outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData, CenManShared.getManCodeIntQueryStockSap(), inputArguments, inputLabels);
        } catch (CenActionNotAllowedException e) {
        	log.error(e.getMessage());
            throw new CenBusinessRuleException(_ERR_BUSS_CODE, acExecuteObj.getBundleValue(_ERROR_INTERFAZ), acExecuteObj.getBundleValue(_ERROR_INTERFAZ));
        } catch (BusinessRuleException e) {
        	log.error(e.getMessage());
            throw new CenBusinessRuleException(_ERR_BUSS_CODE, acExecuteObj.getBundleValue(_ERROR_INTERFAZ), acExecuteObj.getBundleValue(_ERROR_INTERFAZ));
        } catch (InvalidRequest e) {
            log.error(e.getMessage());
            throw new CenBusinessRuleException(_ERR_BUSS_CODE, acExecuteObj.getBundleValue(_INV_XML_FORM), acExecuteObj.getBundleValue(_INV_XML_FORM));
        }
        return outputData;
    }

    /**
     * Duplica las comillas simples para usar el valor dentro de un literal SQL.
     */
    private static String escapeSql(String strValue) {
        // Doubles each single quote, e.g. A'B -> A''B, so the value stays inside the quoted
        // literal; null stays null.
        return strValue == null ? null : strValue.replace("'", "''");
    }

	/**
	 * <pre>
	 * Si el número de caracteres de "str" es menor que "size"
	 * lo rellena por la derecha con blancos
	 * Si el número de caracteres de "str" es mayor que "size"
	 * corta el sobrante.
	 * </pre>
	 * 
	 * @param strInput
	 * @param intSize
	 * @return cadena ajustada al número de caracteres
	 *         <code>intSize</code>
	 */
	private static String buildFieldTrame(String strInput, int intSize) {
		// Always returns exactly intSize characters: ("AB", 4) -> "AB  ", ("ABCDE", 4) -> "ABCD",
		// and null gives four blanks.
		StringBuffer strBuff = new StringBuffer(_STR_BUF_SIZE);
		int intFaltan = 0;

		if (strInput == null) {
			strInput = "";
		}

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
	 * Fits a digit string to exactly intSize characters by left-padding with zeros, e.g. ("1250",
	 * 10) -> "0000001250"; longer input keeps its leftmost intSize characters, so "12345678901"
	 * becomes "1234567890".
	 */
	private static String buildNumberFieldTrame(String strInput, int intSize) {
		StringBuffer strBuff = new StringBuffer(_STR_BUF_SIZE);
		int intFaltan = 0;

		if (strInput == null) {
			strInput = "";
		}

		if (strInput.length() > intSize) {
			strBuff = new StringBuffer(strInput.substring(0, intSize));
		} else {
			intFaltan = intSize - strInput.length();
			for (int liCont = 0; liCont < intFaltan; liCont++) {
				strBuff.append('0');
			}
			strBuff.append(strInput);
		}
		return strBuff.toString();
	}
	
	/**
	 * Sends a certification frame for a reservation and writes nothing to the database. If the
	 * reply's status code is not eight zeros, the reply text is thrown as the message. The first
	 * 28 characters of the reply are always removed without checking the header. When
	 * strNumReserva is null, no parameters are prepared but the interface is still called.
	 */
	public static void sendCertification (long lNumOt, String strNumReserva, ExecuteObject acExecuteObj) 
	throws CenBusinessRuleException,SQLException,InvalidRequest {
		ArrayList inputParams = new ArrayList();
		ArrayList inputLabels = new ArrayList();
		ArrayList outputData = null;
		ArrayList alTemp = null;
		String strCabecera = null;
		String strTrame = null;
		String strTexto = null;
		int iIndex = 0;
		
		prepareInputParamsCert(lNumOt, strNumReserva, inputParams, inputLabels);
		outputData = callSap(inputParams, inputLabels, acExecuteObj);

		// 3.- Procesar los datos de salida.
		if (outputData != null && !outputData.isEmpty()) {
			alTemp = (ArrayList) outputData.get(0);
			strTrame = (String) alTemp.get(0);
			//Quitamos la cabecera
			strTrame = strTrame.substring(_LEN_CAB_RES, strTrame.length());
			strCabecera = strTrame.substring(iIndex,iIndex+8);	
        	// Skipping 8+3+10+11 puts the text at position 32, two characters earlier than in the
        	// reservation replies, and it is not trimmed.
        	iIndex+=8;
    		iIndex +=3;
    		iIndex +=10;
    		iIndex += 11;    		
    		strTexto = strTrame.substring(iIndex, strTrame.length());
    		if (!strCabecera.equals(CERO_CABECERA)) {
    			if (strTexto == null) {
    				throw new CenBusinessRuleException(_ERR_BUSS_CODE, acExecuteObj.getBundleValue(_ERROR_INTERFAZ), acExecuteObj.getBundleValue(_ERROR_INTERFAZ));
    			} else {
    				throw new CenBusinessRuleException(_ERR_BUSS_CODE, strTexto, strTexto);
    			}
    		}
    	}
	}

    /**
     * Builds the certification frame from the given OT number directly, without reading the OT:
     * number (15), reservation (12), operation "E", then blanks up to 9828 characters. The frame
     * is paired with the certification queues and header; a null reservation leaves both lists
     * empty.
     */
    private static void prepareInputParamsCert(long lNumOt, String strNumReserva, ArrayList inputParams, ArrayList inputLabels)
    throws CenBusinessRuleException {
    	StringBuffer strTrame = new StringBuffer("");

    	if (strNumReserva != null) {
			strTrame.append(buildFieldTrame(String.valueOf(lNumOt), 15));
			
			strTrame.append(buildFieldTrame(strNumReserva, 12));
			
			strTrame.append(_STR_OP_TYPE);
			
			for (int i = strTrame.length(); i < 9828; i++) {
				strTrame.append(' ');
			}
			
			inputParams.add(CenManShared.getManCeIntCerMaterial());inputLabels.add(COLA_ENVIO_JMS);
			inputParams.add(CenManShared.getManCrIntCerMaterial());inputLabels.add(COLA_RECEPCION_JMS);
			inputParams.add(CenManShared.getManCabAdaptadorCerMaterial());inputLabels.add("TIPO");
			inputParams.add(CenManShared.getManCabAdaptadorCerMaterial() + strTrame.toString());
			log.info(TRAMA_ENVIADA+CenManShared.getManCabAdaptadorCerMaterial() + strTrame.toString() + "--");
			inputLabels.add(TRAMA);
    	}
    }

    /**
     * Returns the result object that executeBusinessImpl stored on acExecuteObj.
     */
    @Override
    protected Result getResult(ExecuteObject acExecuteObj) {
        ICenManEmSavePetMaterialSapResult result = (ICenManEmSavePetMaterialSapResult)acExecuteObj.getBusinessObject();
        return result;
    }

    //---------------------------------------------------------------------------------------
    //  Auxiliary methods
    //---------------------------------------------------------------------------------------
	private static void treatXmlFormatException(Exception exc,  ExecuteObject acExecuteObj) 
	throws CenBusinessRuleException {

	    // Rolls back through acExecuteObj before converting the exception, and always throws.
	    String message = acExecuteObj.getBundleValue(_INV_XML_FORM);

	    // Rollback the transaction
	    acExecuteObj.rollback();

	    // Replace the rollback application exception with a cen exception
	    throw Exception_helper.convertToCenBusinessRuleException(exc, _ERR_BUSS_CODE, _INV_XML_FORM, message);
	}  

    /**
     * Static so that the static helpers can log.
     */
    private static final Log log = Log.getInstance();
    
	/**
	 * Bundle key used for a null reply and for interface launch errors.
	 */
	private static final String _ERROR_INTERFAZ = "ErrorCallingLmsSga";
    /**
     * Initial capacity of the padding buffers; longer fields still work because StringBuffer
     * grows.
     */
    private static final int _STR_BUF_SIZE = 2000;
	/**
	 * _LEN_CAB is how much of the expected header is compared; _LEN_CAB_RES is how much is removed
	 * from a matching reply, ten characters more.
	 */
	private static final int _LEN_CAB = 18;
	private static final int _LEN_CAB_RES = 28;
    /**
     * Written as the update program on every updated OT and part row.
     */
    private static final String _CLASS_NAME = "CenManEmSavePetMaterialSapService";
	/**
	 * Operation codes written right after the reservation field: "A" for cancellation, "E" for
	 * certification.
	 */
	private static final String _STR_OP_TYPE_CANC = "A";
	private static final String _STR_OP_TYPE = "E";
}
