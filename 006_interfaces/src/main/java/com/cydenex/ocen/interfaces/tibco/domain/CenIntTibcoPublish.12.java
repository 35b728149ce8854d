package com.cydenex.ocen.interfaces.tibco.domain;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPubHelper;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupDatosCentralData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupDatosFechaHoraVariacionData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupDatosPlanFechaData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupDinamicoData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupElemData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapMeeteringCentralData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapMeeteringData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapMeeteringFechaHoraData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapPVMCCentralData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapPVMCData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapPVMCFechaHoraData;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibRupDinamicoRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSirapMeeteringRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSirapPVMCRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibRupDinamicoRequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSirapMeeteringRequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSirapPVMCRequest;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.ResourceBundle;

/**
 * Handles three kinds of published messages: RupDinamico, SirapMeetering and SirapPVMC. Each
 * handler follows the same order: validate mandatory fields, copy the request tree into helper
 * data objects, pass them to CenTibPubHelper, then commit the connection. Checked failures are
 * converted into BusinessRuleException with code -100.
 */
public class CenIntTibcoPublish implements Service {


    /**
     * Copies a four-level tree of centrals, plan dates, variation timestamps and production
     * elements into CenTibRup data objects. Each list keeps the order given by the request
     * indices.
     */
    private ResultDOMImpl subscribeRupDinamico(Connection              		connection,
                                               ResourceBundle             	resourceBundle,
                                               Request              		request)
        throws BusinessRuleException, InvalidResult, InvalidRequest {

        ResultDOMImpl 							result                      = null;
        ICenTibRupDinamicoRequest.RupDinamico 	rqRupDinamico               = null;
        ICenTibRupDinamicoRequest.RupDinamico.ListaCentrales rqListaCentrales = null;
        ICenTibRupDinamicoRequest.RupDinamico.ListaCentrales.ListaPlanFecha rqListaPlanFecha = null;
        ICenTibRupDinamicoRequest.RupDinamico.ListaCentrales.ListaPlanFecha.DatosFechaHoraVariacion rqDatosFechaHoraVariacion   = null;
        ICenTibRupDinamicoRequest.RupDinamico.ListaCentrales.ListaPlanFecha.DatosFechaHoraVariacion.DatosElemProduccion rqDatosElemProduccion    = null;
        CenTibRupDinamicoData                   stRupDinamicoData           = null;
        CenTibRupDatosCentralData               stRupDatosCentralData       = null;
        CenTibRupDatosPlanFechaData             stRupDatosPlanFechaData     = null;
        CenTibRupDatosFechaHoraVariacionData    stDatosFechaHoraVariacionData = null;
        CenTibRupElemData                       stElemData                  = null;
        ArrayList                               alCentralData               = null;
        ArrayList                               alPlanFechaData             = null;
        ArrayList                               alFechaHoraVariacion        = null;
        ArrayList                               alElemData					= null;
        int                                     intNumCentralData			= 0;
        int                                     intNumPlanFechaData			= 0;
        int                                     intNumFechaHoraVariacion	= 0;
        int                                     intNumElemData				= 0;
        Log                                     objLog           			= null;
        Integer									iResult						= null;
        ArrayList 								lstResult					= null;

        // The request must be this concrete DOM type. Any other Request fails with
        // ClassCastException before logging starts.
        CenTibRupDinamicoRequestDOMImpl rq = (CenTibRupDinamicoRequestDOMImpl) request;
        rqRupDinamico = rq.getRupDinamico();
        result        = new ResultDOMImpl();
        result.setUser(request.getUser());

        objLog = Log.getInstance();
        objLog.trace("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: Comienzo del método subscribeRupDinamico");

        // Validation runs before any extraction, so the copy below only starts on a request that
        // passed validateMandatoryFields. A missing field is reported as
        // MissingMandatoryFieldInRequestXML.
        try {
        	/* Comprobación de los campos obligatorios */
        	rq.validateMandatoryFields();

        	/* Extracción de datos de la petición */
        	stRupDinamicoData = new CenTibRupDinamicoData();

        	// There is no existence check here, so setListaCentrales is always called. A count of
        	// zero yields an empty list rather than leaving the field unset.
        	intNumCentralData = rqRupDinamico.getListaCentralesCount();
        	// Zero gives an empty list and the loop body never runs. A negative count would make
        	// this constructor throw IllegalArgumentException.
        	alCentralData = new ArrayList(intNumCentralData);
        	for(int i=0; i<intNumCentralData; i++) {
        		stRupDatosCentralData = new CenTibRupDatosCentralData();
        		rqListaCentrales = rqRupDinamico.getListaCentrales(i);
        		stRupDatosCentralData.setCodigoCentral(rqListaCentrales.getCodigoCentral());
        		stRupDatosCentralData.setIdUnidadProduccion(rqListaCentrales.getIdUnidadProduccion());

        		intNumPlanFechaData = rqListaCentrales.getListaPlanFechaCount();
        		// Each central gets a fresh list built inside this loop. With two centrals of
        		// three plan dates each, two separate lists of three entries are built. Allocating
        		// once outside the loop would make both centrals share one list of six.
        		alPlanFechaData = new ArrayList(intNumPlanFechaData);
        		for(int j=0; j< intNumPlanFechaData; j++) {
        			stRupDatosPlanFechaData = new CenTibRupDatosPlanFechaData();
        			rqListaPlanFecha = rqListaCentrales.getListaPlanFecha(j);
        			// Copying through getTime() stores a new plain java.util.Date with the same
        			// millisecond instant, detached from the request object. A null date throws
        			// NullPointerException here, which escapes every catch below.
        			stRupDatosPlanFechaData.setFecha(new Date(rqListaPlanFecha.getFecha().getTime()));

        			intNumFechaHoraVariacion = rqListaPlanFecha.getDatosFechaHoraVariacionCount();
        			alFechaHoraVariacion = new ArrayList(intNumFechaHoraVariacion);
        			for(int k=0; k<intNumFechaHoraVariacion; k++) {
        				stDatosFechaHoraVariacionData = new CenTibRupDatosFechaHoraVariacionData();
        				rqDatosFechaHoraVariacion = rqListaPlanFecha.getDatosFechaHoraVariacion(k);
        				stDatosFechaHoraVariacionData.setFechaHoraVariacion(new Date(rqDatosFechaHoraVariacion.getFechaHoraVariacion().getTime()));
        				stDatosFechaHoraVariacionData.setIdMotivacion(rqDatosFechaHoraVariacion.getIdMotivacion());
        				stDatosFechaHoraVariacionData.setDesMotivacion(rqDatosFechaHoraVariacion.getDesMotivacion());
        				stDatosFechaHoraVariacionData.setDisponibilidadUp(rqDatosFechaHoraVariacion.getDisponibilidadUp());

        				intNumElemData = rqDatosFechaHoraVariacion.getDatosElemProduccionCount();
        				alElemData = new ArrayList(intNumElemData);
        				for(int l=0; l<intNumElemData; l++) {
        					stElemData = new CenTibRupElemData();
        					rqDatosElemProduccion = rqDatosFechaHoraVariacion.getDatosElemProduccion(l);
        					stElemData.setCodAseto(rqDatosElemProduccion.getCodAseto());
        					stElemData.setDisponibilidadAseto(rqDatosElemProduccion.getDisponibilidadAseto());
        					stElemData.setPotMax(rqDatosElemProduccion.getPotMax());
        					stElemData.setPotMin(rqDatosElemProduccion.getPotMin());
        					stElemData.setPotBruta(rqDatosElemProduccion.getPotBruta());
        					stElemData.setSemibanda(rqDatosElemProduccion.getSemibanda());
        					stElemData.setGradienteDown(rqDatosElemProduccion.getGradienteDown());
        					stElemData.setGradienteUp(rqDatosElemProduccion.getGradienteUp());
        					stElemData.setTcaDown(rqDatosElemProduccion.getTcaDown());
        					stElemData.setTcaUp(rqDatosElemProduccion.getTcaUp());
        					stElemData.setTiempoArresto(rqDatosElemProduccion.getTiempoArresto());
        					stElemData.setTiempoAviamiento(rqDatosElemProduccion.getTiempoAviamiento());
        					stElemData.setFecHorAct(rqDatosElemProduccion.getFecHorAct());

        					alElemData.add(stElemData);
        				}
        				// The element list is new for each variation entry. Reusing the alElemData
        				// variable on the next pass therefore leaves this one untouched.
        				stDatosFechaHoraVariacionData.setDatosElemProduccion(alElemData);
        				alFechaHoraVariacion.add(stDatosFechaHoraVariacionData);
        			}

        			stRupDatosPlanFechaData.setDatosFechaHoraVariacion(alFechaHoraVariacion);
        			alPlanFechaData.add(stRupDatosPlanFechaData);
        		}

        		stRupDatosCentralData.setListaPlanFecha(alPlanFechaData);
        		alCentralData.add(stRupDatosCentralData);
        	}
        	stRupDinamicoData.setListaCentrales(alCentralData);

            // The whole tree is written through its toString at trace level before the helper
            // call, so the log shows what was received even if the helper then fails.
            objLog.trace("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: Datos Recibidos: " + stRupDinamicoData);

        	objLog.trace("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: Datos de entrada introducidos en Work class");

            lstResult = CenTibPubHelper.receivedRupDinamico(stRupDinamicoData);

            // The first element of the helper's list must be an Integer. An empty list or another
            // type there raises an unchecked exception that none of the catch blocks handle. The
            // value is only logged and never changes what the method returns.
            iResult = (Integer) lstResult.get(0);
            objLog.trace("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: El resultado es " + iResult.toString());
            // The commit runs only after the helper has returned and its result has been logged,
            // so any exception earlier in the try skips it. A SQLException thrown by the commit
            // itself is caught below and reported as a database error.
            connection.commit();

        }
        catch (InvalidValueFormatException invalidValueFormatException) {
            objLog.error("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: Error [" + invalidValueFormatException.toString() + "]");
            // All three failures map to the same code -100. Only the bundle message key and the
            // original exception text tell them apart. The bundle must be a CenBdiResourceBundle,
            // or the cast fails with ClassCastException in place of the business error.
            throw new BusinessRuleException(
                -100L,
                ((CenBdiResourceBundle)resourceBundle).getString("InvalidRequestXMLFormat"),
                invalidValueFormatException.toString());
		}
        catch (MissingMandatoryFieldException missingMandatoryFieldException) {
            objLog.error("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: Error [" + missingMandatoryFieldException.toString() + "]");
            throw new BusinessRuleException(
                -100L,
                ((CenBdiResourceBundle)resourceBundle).getString("MissingMandatoryFieldInRequestXML"),
                missingMandatoryFieldException.toString());
		}
        catch (SQLException sqlException) {
            objLog.error("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: Error [" + sqlException.toString() + "]");
            throw new BusinessRuleException(
                -100L,
                ((CenBdiResourceBundle)resourceBundle).getString("ErrorWhileOperatingDatabase"),
                sqlException.toString());
		}
        // The returned result carries only the requesting user. Nothing from the helper's reply is
        // copied into it.
        return result;
    }



    /**
     * Copies central codes with their timestamped net energy and status readings. An absent
     * central list is accepted; see the check below.
     */
    private ResultDOMImpl subscribeSirapMeetering(Connection              connection,
                                                  ResourceBundle          resourceBundle,
                                                  Request                 request)
        throws BusinessRuleException, InvalidResult, InvalidRequest {

        ResultDOMImpl 							result                      = null;
        ICenTibSirapMeeteringRequest.SirapMeetering 	rqSirapMeetering  			= null;
        ICenTibSirapMeeteringRequest.SirapMeetering.ListaCentrales rqListaCentrales = null;
        ICenTibSirapMeeteringRequest.SirapMeetering.ListaCentrales.ListaFechaHora rqListaFechaHora = null;
        CenTibSirapMeeteringData                stSirapMeeteringData           = null;
        CenTibSirapMeeteringCentralData         stSirapMeeteringCentralData	   = null;
        CenTibSirapMeeteringFechaHoraData       stSirapMeeteringFechaHoraData  = null;
        ArrayList                               alCentralData               = null;
        ArrayList                               alFechaHoraData             = null;
        int                                     intNumCentralData			= 0;
        int                                     intNumFechaHoraData			= 0;
        Log                                     objLog           			= null;
        Integer									iResult						= null;
        ArrayList 								lstResult					= null;

        CenTibSirapMeeteringRequestDOMImpl rq = (CenTibSirapMeeteringRequestDOMImpl) request;
        rqSirapMeetering = rq.getSirapMeetering();
        result        = new ResultDOMImpl();
        result.setUser(request.getUser());

        objLog = Log.getInstance();
        objLog.trace("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: Comienzo del método subscribeSirapMeetering");

        try {
        	/* Comprobación de los campos obligatorios */
        	rq.validateMandatoryFields();

        	/* Extracción de datos de la petición */
        	stSirapMeeteringData = new CenTibSirapMeeteringData();

        	// This handler accepts a request with no ListaCentrales. In that case
        	// setListaCentrales is never called, and the helper receives the data object with no
        	// list set. A present but empty list still produces an empty ArrayList.
        	if(rqSirapMeetering.existsListaCentrales()) {
            	intNumCentralData = rqSirapMeetering.getListaCentralesCount();
            	alCentralData = new ArrayList(intNumCentralData);
            	for(int i=0; i<intNumCentralData; i++) {
            		stSirapMeeteringCentralData = new CenTibSirapMeeteringCentralData();
            		rqListaCentrales = rqSirapMeetering.getListaCentrales(i);
            		stSirapMeeteringCentralData.setCodigoCentral(rqListaCentrales.getCodigoCentral());

            		intNumFechaHoraData = rqListaCentrales.getListaFechaHoraCount();
                	alFechaHoraData = new ArrayList(intNumFechaHoraData);
                	for(int j=0; j<intNumFechaHoraData; j++) {
                		stSirapMeeteringFechaHoraData = new CenTibSirapMeeteringFechaHoraData();
                		rqListaFechaHora = rqListaCentrales.getListaFechaHora(j);
                		// A null FechaHora throws NullPointerException, which none of the catch
                		// blocks handle.
                		stSirapMeeteringFechaHoraData.setFechaHora(new Date(rqListaFechaHora.getFechaHora().getTime()));
                		stSirapMeeteringFechaHoraData.setEnergiaNeta(rqListaFechaHora.getEnergiaNeta());
                		stSirapMeeteringFechaHoraData.setStatus(rqListaFechaHora.getStatus());

                		alFechaHoraData.add(stSirapMeeteringFechaHoraData);
                	}
                	// The FechaHora list is rebuilt for each central, so each central owns only
                	// its own readings.
                	stSirapMeeteringCentralData.setListaFechaHora(alFechaHoraData);
                	alCentralData.add(stSirapMeeteringCentralData);
            	}
        		stSirapMeeteringData.setListaCentrales(alCentralData);
        	}

            objLog.trace("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: Datos Recibidos: " + stSirapMeeteringData);

        	objLog.trace("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: Datos de entrada introducidos en Work class");

            lstResult = CenTibPubHelper.receivedSirapMeetering(stSirapMeeteringData);

            iResult = (Integer) lstResult.get(0);
            objLog.trace("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: El resultado es " + iResult.toString());
            // Same commit rule as in subscribeRupDinamico: reached only when the helper call and
            // the result logging succeed.
            connection.commit();

        }
        catch (InvalidValueFormatException invalidValueFormatException) {
            objLog.error("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: Error [" + invalidValueFormatException.toString() + "]");
            throw new BusinessRuleException(
                -100L,
                ((CenBdiResourceBundle)resourceBundle).getString("InvalidRequestXMLFormat"),
                invalidValueFormatException.toString());
		}
        catch (MissingMandatoryFieldException missingMandatoryFieldException) {
            objLog.error("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: Error [" + missingMandatoryFieldException.toString() + "]");
            throw new BusinessRuleException(
                -100L,
                ((CenBdiResourceBundle)resourceBundle).getString("MissingMandatoryFieldInRequestXML"),
                missingMandatoryFieldException.toString());
		}
        catch (SQLException sqlException) {
            objLog.error("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: Error [" + sqlException.toString() + "]");
            throw new BusinessRuleException(
                -100L,
                ((CenBdiResourceBundle)resourceBundle).getString("ErrorWhileOperatingDatabase"),
                sqlException.toString());
		}
        return result;
    }



    /**
     * Same flow as subscribeSirapMeetering, with a single PVMC power value per timestamp.
     */
    private ResultDOMImpl subscribeSirapPVMC(Connection              connection,
                                              ResourceBundle          resourceBundle,
                                              Request                 request)
        throws BusinessRuleException, InvalidResult, InvalidRequest {

        ResultDOMImpl 							result                      = null;
        ICenTibSirapPVMCRequest.SirapPVMC 	    rqSirapPVMC                 = null;
        ICenTibSirapPVMCRequest.SirapPVMC.ListaCentrales rqListaCentrales   = null;
        ICenTibSirapPVMCRequest.SirapPVMC.ListaCentrales.ListaFechaHora rqListaFechaHora = null;
        CenTibSirapPVMCData             		stSirapPVMCData                = null;
        CenTibSirapPVMCCentralData              stSirapPVMCCentralData      = null;
        CenTibSirapPVMCFechaHoraData          	stSirapPVMCFechaHoraData       = null;
        ArrayList                               alCentralData               = null;
        ArrayList                               alFechaHoraData             = null;
        int                                     intNumCentralData			= 0;
        int                                     intNumFechaHoraData			= 0;
        Log                                     objLog           			= null;
        Integer									iResult						= null;
        ArrayList 								lstResult					= null;

        CenTibSirapPVMCRequestDOMImpl rq = (CenTibSirapPVMCRequestDOMImpl) request;
        rqSirapPVMC = rq.getSirapPVMC();
        result        = new ResultDOMImpl();
        result.setUser(request.getUser());

        objLog = Log.getInstance();
        objLog.trace("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: Comienzo del m\u00e9todo CenIntSirapPVMC");

        try {
        	/* Comprobación de los campos obligatorios */
        	rq.validateMandatoryFields();

        	/* Extracción de datos de la petición */
        	stSirapPVMCData = new CenTibSirapPVMCData();

        	// As in subscribeSirapMeetering, an absent ListaCentrales leaves the list unset on the
        	// data object.
        	if(rqSirapPVMC.existsListaCentrales()) {
            	intNumCentralData = rqSirapPVMC.getListaCentralesCount();
            	alCentralData = new ArrayList(intNumCentralData);
            	for(int i=0; i<intNumCentralData; i++) {
            		stSirapPVMCCentralData = new CenTibSirapPVMCCentralData();
            		rqListaCentrales = rqSirapPVMC.getListaCentrales(i);
            		stSirapPVMCCentralData.setCodigoCentral(rqListaCentrales.getCodigoCentral());

            		intNumFechaHoraData = rqListaCentrales.getListaFechaHoraCount();
                	alFechaHoraData = new ArrayList(intNumFechaHoraData);
                	for(int j=0; j<intNumFechaHoraData; j++) {
                		stSirapPVMCFechaHoraData = new CenTibSirapPVMCFechaHoraData();
                		rqListaFechaHora = rqListaCentrales.getListaFechaHora(j);
                		// A null FechaHora throws NullPointerException here, outside every catch
                		// below.
                		stSirapPVMCFechaHoraData.setFechaHora(new Date(rqListaFechaHora.getFechaHora().getTime()));
                		stSirapPVMCFechaHoraData.setPotenciaPVMC(rqListaFechaHora.getPotenciaPVMC());

                		alFechaHoraData.add(stSirapPVMCFechaHoraData);
                	}

                	stSirapPVMCCentralData.setListaFechaHora(alFechaHoraData);
                	alCentralData.add(stSirapPVMCCentralData);
            	}
        		stSirapPVMCData.setListaCentrales(alCentralData);
        	}

            objLog.trace("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: Datos Recibidos: " + stSirapPVMCData);

        	objLog.trace("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: Datos de entrada introducidos en Work class");

            lstResult = CenTibPubHelper.receivedSirapPVMC(stSirapPVMCData);

            iResult = (Integer) lstResult.get(0);
            objLog.trace("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: El resultado es " + iResult.toString());
            // Reached only when the helper call and the result logging succeed. A SQLException
            // from the commit is reported as a database error.
            connection.commit();

        }
        catch (InvalidValueFormatException invalidValueFormatException) {
            objLog.error("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: Error [" + invalidValueFormatException.toString() + "]");
            throw new BusinessRuleException(
                -100L,
                ((CenBdiResourceBundle)resourceBundle).getString("InvalidRequestXMLFormat"),
                invalidValueFormatException.toString());
		}
        catch (MissingMandatoryFieldException missingMandatoryFieldException) {
            objLog.error("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: Error [" + missingMandatoryFieldException.toString() + "]");
            throw new BusinessRuleException(
                -100L,
                ((CenBdiResourceBundle)resourceBundle).getString("MissingMandatoryFieldInRequestXML"),
                missingMandatoryFieldException.toString());
		}
        catch (SQLException sqlException) {
            objLog.error("[" + new Timestamp(System.currentTimeMillis()).toString()  + "]: Error [" + sqlException.toString() + "]");
            throw new BusinessRuleException(
                -100L,
                ((CenBdiResourceBundle)resourceBundle).getString("ErrorWhileOperatingDatabase"),
                sqlException.toString());
		}
        return result;
    }

}
