/*
 * Loads the unavailability records linked to an improvement action by calling an external
 * interface and mapping its reply into a result document. executeBusinessImpl builds two parallel
 * lists, one of labels and one of values, holding the action id and the original request.
 * callInterface launches the interface through CenBdiInterfaceLaunchHelper using the operation
 * code from CenManShared. The first element of the reply is then copied row by row into the
 * result's Global/Lista, and the result is stored on the ExecuteObject. getResult later reads that
 * stored object back, so executeBusiness has to run first. Interface and XML-format exceptions are
 * passed to Exception_helper with a localized message.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.servlets.CenManAcMejoraCargarIndispResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManAcMejoraCargarIndispRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManAcMejoraCargarIndispResult;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManAcMejoraCargarDatosIndispService extends CenManStandardService {

    /**
     * Method to get a string representation of the object (used for debugging)
     * 
     * @return java.lang.String
     */
    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Static, so it is shared by every instance of this service; it stays null until the first
     * executeBusinessImpl call assigns it.
     */
    private static Log log = null;

    /**
     * Passed as an Integer argument to String_helper.format when either error message is built.
     */
    private static final int _INPUT = 0;

    /**
     * Serves as both the bundle key for the message text and the error key handed to the
     * converter.
     */
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

    /**
     * Error code passed with every exception conversion in this class.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;

    /**
     * Implements the abstract method: executeBusiness
     * 
     * @param executeObject
     * @exception com.cydenex.ocen.util.CenBusinessRuleException
     */
    protected void executeBusiness(ExecuteObject executeObject) throws CenBusinessRuleException {
        executeBusinessImpl(executeObject);

    }

    private void executeBusinessImpl(ExecuteObject executeObject) throws CenBusinessRuleException {

        // The Global is created up front so the result carries one even when the interface returns
        // nothing; the Lista is attached only once at least one row has been added.
        ICenManAcMejoraCargarIndispResult.Global rGlobal = new ICenManAcMejoraCargarIndispResult.Global();
        ICenManAcMejoraCargarIndispResult.Global.Lista rLista = new ICenManAcMejoraCargarIndispResult.Global.Lista();
        ICenManAcMejoraCargarIndispResult.Global.Lista.Indisponibilidad indisp = null;
        ICenManAcMejoraCargarIndispRequest request = (ICenManAcMejoraCargarIndispRequest) executeObject.getRequest();
        // Kept in step: label i names value i, so both lists must be appended together.
        ArrayList inputParams = new ArrayList();
        ArrayList inputLabels = new ArrayList();
        ArrayList outputData = null;
        List vResultado = null;

        try {

            // LOGGING
            log = Log.getInstance();

            // Get a ICenManAcMejoraCargarIndispResult instance
            ICenManAcMejoraCargarIndispResult cenManAcMejoraCargarIndispResult = new CenManAcMejoraCargarIndispResultDOMImpl();

            // Fill the input parameters
            prepareInputParameters(inputParams, inputLabels, request.getGlobal().getIdAccionMejora(),
                    // Se envía también la petición original
                    executeObject.getRequest());

            // Call V.10 interface formatting the request document according
            // the format defined in the interface
            outputData = callInterface(inputParams, inputLabels, executeObject);

            // si hay datos de vuelta...
            if (outputData != null) {
                // If the reply is null or empty, if its first element is null, or if that element
                // is not an ArrayList, no rows are added and an empty Global is returned. Only
                // element 0 of the reply is read.
                if (!outputData.isEmpty()) {
                    log.info("Hay datos vuelta.");
                    Object obj = outputData.get(0);
                    if (obj != null) {
                        if (obj instanceof ArrayList) {
                            // Datos de las indisponibilidades
                            log.info("Datos vuelta: " + ((ArrayList) obj).size());
                            for (int i = 0; i < ((ArrayList) obj).size(); i++) {
                                indisp = new ICenManAcMejoraCargarIndispResult.Global.Lista.Indisponibilidad();
                                // Each row is a Vector read by position: 0 is the Long id, 1 the
                                // String code, 2 the cause, 3 the Double lost energy, 4 the
                                // associated works and 5 the Long optimistic-lock value.
                                vResultado = (Vector) ((ArrayList) obj).get(i);
                                log.info("Añadiendo ID_INDISP: " + ((Long) vResultado.get(0)));
                                indisp.setIdIndisponibilidad((Long) vResultado.get(0));
                                indisp.setCodIndisponibilidad((String) vResultado.get(1));
                                // A null cause becomes an empty string. For example, the row {7,
                                // "A1", null, 2.5, null, 3} yields cause "" and leaves the works
                                // field unset.
                                if (vResultado.get(2) != null) {
                                    indisp.setCausa((String) vResultado.get(2));
                                }
                                else {
                                    indisp.setCausa("");
                                }
                                indisp.setEnergiaPerdida((Double) vResultado.get(3));
                                if (vResultado.get(4) != null) {
                                    indisp.setTrabajosAsociados((String) vResultado.get(4));
                                }
                                indisp.setOptimistLock((Long) vResultado.get(5));
                                rLista.addIndisponibilidad(indisp);
                                // Re-sets the same Lista on every pass; the effect is that Lista
                                // is attached only when the loop runs at least once.
                                rGlobal.setLista(rLista);
                            }
                        }
                    }
                }
            }
            // Set even when no rows were read, so validateMandatoryFields below checks an empty
            // Global in that case.
            cenManAcMejoraCargarIndispResult.setGlobal(rGlobal);

            // Validate the number of instances in mandatory fields
            cenManAcMejoraCargarIndispResult.validateMandatoryFields();

            // Set the result in the ExecuteObject
            executeObject.setBusinessObject(cenManAcMejoraCargarIndispResult);
        }
        catch (InvalidRequest ex) {
            // All four request and result format exceptions go to the same localized
            // "InvalidXMLFormat" handling.
            treatXmlFormatException(ex);
        }
        catch (InvalidResult ex) {
            treatXmlFormatException(ex);
        }
        catch (InvalidValueFormatException ex) {
            treatXmlFormatException(ex);
        }
        catch (MissingMandatoryFieldException ex) {
            treatXmlFormatException(ex);
        }

    }

    /**
     * Appends each label right before its value, giving labels [id_accion_mejora, request] aligned
     * with values [id, rq]. A null id is added as is.
     */
    private void prepareInputParameters(ArrayList inputParams, ArrayList inputLabels, Long lonIdAccionMejora,
            Request rq) {
        // Convert the required values to ArrayList objects in order to pass them
        // as V.10 interface parameters

        // id_accion_mejora
        inputLabels.add("id_accion_mejora");
        inputParams.add(lonIdAccionMejora);

        // petición original
        inputLabels.add("request");
        inputParams.add(rq);
    }

    /**
     * Calls to the interface
     */
    private static ArrayList callInterface(ArrayList inputArguments, ArrayList inputLabels, ExecuteObject executeObject)
            throws CenBusinessRuleException {
        // The header is built from the request and the database connection of the ExecuteObject
        // before the interface is launched.
        CenRqHeaderData rqHeaderData = null;
        ArrayList outputData = null;
        try {

            // Get the request header information
            rqHeaderData = new CenRqHeaderData(executeObject.getRequest(), executeObject.getConnection());
            // Call the interface
            Log.getInstance().info("Llamando a interfaz: " + CenManShared.getManCodIntOpeDatosIndisp());
            outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData,
                    CenManShared.getManCodIntOpeDatosIndisp(), inputArguments, inputLabels);
        }
        catch (CenActionNotAllowedException anae) {
            // Not-allowed, business-rule and invalid-request failures from the launch all share
            // the "ErrorCallingV10" handling.
            treatException(anae);
        }
        catch (BusinessRuleException bre) {
            treatException(bre);
        }
        catch (InvalidRequest ire) {
            treatException(ire);
        }
        // Stays null if launchInterface did not return normally.
        return outputData;
    }

    /******************************* INICIO TRATAMIENTO DE LAS EXCEPCIONES ****************************/

    /**
     * Se produce un error en el formato del xml a enviar a la interfaz ó del xml de respuesta de la misma
     * 
     * @param anEx Exception
     * @exception CenBusinessRuleException
     */
    private static void treatXmlFormatException(Exception anEx) throws CenBusinessRuleException {
        ResourceBundle bundle = null;

        // The bundle locale comes from the language and country codes of
        // CenManEmInterfacesDataHelper, and the bundle is loaded again on each call.
        bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(
                CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
                CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

        String strKEYERR = _INVALID_XML_FORMAT;
        // The bundle text is formatted with the Integer 0 taken from _INPUT.
        String strMESSAGE = String_helper.format(bundle.getString(strKEYERR), new Integer(_INPUT));

        // Convert the exception to CenBusinessRuleException
        Exception_helper.convertToCenBusinessRuleException(anEx, _ERROR_BUSSINES_CODE, strKEYERR, strMESSAGE);
    }

    /**
     * Treat the exceptions when an error is returned when calling the interface
     * 
     * @param anEx java.lang.Exception
     * @exception com.cydenex.ocen.util.CenBusinessRuleException
     */
    private static void treatException(Exception anEx) throws CenBusinessRuleException {
        ResourceBundle bundle = null;

        bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(
                CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
                CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

        String strKEY = "ErrorCallingV10";
        Object[] objARGS = {};
        // Formats with _INPUT and an empty argument array, so the message gets no extra
        // substitution values.
        String strMESSAGE = String_helper.format(bundle.getString(strKEY), new Integer(_INPUT), objARGS);

        // Convert the exception to CenBusinessRuleException
        Exception_helper.convertToCenBusinessRuleException(anEx, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
    }

    /******************************* FIN DEL TRATAMIENTO DE LAS EXCEPCIONES ****************************/

    /**
     * Implements the abstract method: getResult
     * 
     * @param executeObject
     * @return isf.servlets.Result
     * @exception com.cydenex.ocen.util.CenBusinessRuleException
     */
    protected Result getResult(ExecuteObject executeObject) throws CenBusinessRuleException {
        // Returns the object stored by executeBusinessImpl, cast to the result interface.
        ICenManAcMejoraCargarIndispResult cenManMasaCriticaCargarCarpetaResult = (ICenManAcMejoraCargarIndispResult) executeObject
                .getBusinessObject();
        return cenManMasaCriticaCargarCarpetaResult;
    }

}
