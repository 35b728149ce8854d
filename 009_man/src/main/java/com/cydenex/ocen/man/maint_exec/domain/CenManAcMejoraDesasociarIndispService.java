package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.servlets.CenManAcMejoraDesasociarIndispResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManAcMejoraDesasociarIndispRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManAcMejoraDesasociarIndispResult;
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
import isf.servlets.Result;
import isf.util.log.Log;

import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Detaches an unavailability from an improvement action through the interface. The first character
 * of the returned status string tells success from error.
 */
public class CenManAcMejoraDesasociarIndispService extends CenManStandardService {

    /**
     * Method to get a string representation of the object (used for debugging)
     * 
     * @return java.lang.String
     */
    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    private static Log log = null;

    private static final int _INPUT = 0;

    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

    /**
     * Used both for converted exceptions and for the error thrown when the interface reports
     * failure.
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

        ICenManAcMejoraDesasociarIndispResult.Global rGlobal = new ICenManAcMejoraDesasociarIndispResult.Global();
        ICenManAcMejoraDesasociarIndispRequest request = (ICenManAcMejoraDesasociarIndispRequest) executeObject
                .getRequest();
        ArrayList inputParams = new ArrayList();
        ArrayList inputLabels = new ArrayList();
        ArrayList outputData = null;
        // Holds the interface's error text once its leading status character is stripped.
        String strMensajeError = "";

        try {

            // LOGGING
            log = Log.getInstance();

            // Get a ICenManAcMejoraDesasociarIndispResult instance
            ICenManAcMejoraDesasociarIndispResult cenManAcMejoraDesasociarIndispResult = new CenManAcMejoraDesasociarIndispResultDOMImpl();

            // Fill the input parameters
            prepareInputParameters(inputParams, inputLabels, request.getGlobal().getIdAccionMejora(), request
                    .getGlobal().getIdIndisponibilidad(), request.getGlobal().getOptimistLock());

            // Call V.10 interface formatting the request document according
            // the format defined in the interface
            outputData = callInterface(inputParams, inputLabels, executeObject);

            // si hay datos de vuelta...
            if (outputData != null) {
                if (!outputData.isEmpty()) {
                    log.info("Hay datos vuelta.");
                    Object obj = outputData.get(0);

                    if (obj != null) {
                        // The first list element is a status string. A leading '0' means success,
                        // and any other first character marks an error whose remaining text is the
                        // message. For example, "1text" becomes "text".
                        if (obj instanceof ArrayList) {

                            // si el mensaje de vuelta no es '0'
                            // lanzamos SOLO EL MENSAJE DE VUELTA
                            ArrayList arrLstReturn = (ArrayList) obj;

                            // si retorno <> 0 --> error
                            // COGEMOS EL MENSAJE y lanzamos excepcion con el mensaje a mostrar,
                            // para que aparezca como mensaje de error
                            if (!((String) arrLstReturn.get(0)).startsWith("0")) {

                                // asignamos mensaje resultado
                                strMensajeError = (String) arrLstReturn.get(0);
                                // Drops the status character so that only the message reaches the
                                // user.
                                strMensajeError = strMensajeError.substring(1, strMensajeError.length());
                                // marcamos el resultado como error
                                rGlobal.setResultado(new Long(1)); // error

                                log.info("Mensaje vuelta:" + (String) arrLstReturn.get(0));

                                // The message is used as both key and text. Because this throw
                                // comes before setGlobal, the caller gets only the exception and
                                // no result with Resultado 1.
                                throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, strMensajeError, strMensajeError);

                            }
                            else {
                                // todo ok
                                rGlobal.setResultado(new Long(0)); // ok
                            }
                        }

                    }
                }
            }

            // If the output is null, empty or not an ArrayList, Resultado is never set, and
            // validateMandatoryFields decides whether that is accepted.
            cenManAcMejoraDesasociarIndispResult.setGlobal(rGlobal);

            // Validate the number of instances in mandatory fields
            cenManAcMejoraDesasociarIndispResult.validateMandatoryFields();

            // Set the result in the ExecuteObject
            executeObject.setBusinessObject(cenManAcMejoraDesasociarIndispResult);
        }
        catch (InvalidRequest ex) {
            // The stack trace is printed before each format error is converted.
            ex.printStackTrace();
            treatXmlFormatException(ex);
        }
        catch (InvalidResult ex) {
            ex.printStackTrace();
            treatXmlFormatException(ex);
        }
        catch (InvalidValueFormatException ex) {
            ex.printStackTrace();
            treatXmlFormatException(ex);
        }
        catch (MissingMandatoryFieldException ex) {
            ex.printStackTrace();
            treatXmlFormatException(ex);
        }
        catch (Exception e) {
            e.printStackTrace();
            // the error message returned by the interface must reach the caller
            if (e instanceof CenBusinessRuleException) {
                throw (CenBusinessRuleException) e;
            }
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, String.valueOf(e), String.valueOf(e));
        }

    }

    /**
     * Labels and params are parallel lists sent in this order: id_indisponibilidad,
     * id_accion_mejora, optimist_lock. This differs from the order of the arguments.
     */
    private void prepareInputParameters(ArrayList inputParams, ArrayList inputLabels, Long lonIdAccionMejora,
            Long lonIdIndisponibilidad, Long lonOptimistLock) {
        // Convert the required values to ArrayList objects in order to pass them
        // as V.10 interface parameters

        // id_indisponibilidad
        inputLabels.add("id_indisponibilidad");
        inputParams.add(lonIdIndisponibilidad);

        // id_accion_mejora
        inputLabels.add("id_accion_mejora");
        inputParams.add(lonIdAccionMejora);

        // optimist_lock
        inputLabels.add("optimist_lock");
        inputParams.add(lonOptimistLock);

    }

    /**
     * Calls to the interface
     */
    private static ArrayList callInterface(ArrayList inputArguments, ArrayList inputLabels, ExecuteObject executeObject)
            throws CenBusinessRuleException {
        // If the caught exception is converted without being thrown, outputData stays null and the
        // result is built without a Resultado.
        CenRqHeaderData rqHeaderData = null;
        ArrayList outputData = null;
        try {

            // Get the request header information
            rqHeaderData = new CenRqHeaderData(executeObject.getRequest(), executeObject.getConnection());
            // Call the interface
            Log.getInstance().info("Llamando a interfaz: " + CenManShared.getMancodIntOpeDesasocIndisp());

            outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData,
                    CenManShared.getMancodIntOpeDesasocIndisp(), inputArguments, inputLabels);
        }
        catch (CenActionNotAllowedException anae) {
            treatException(anae);
        }
        catch (BusinessRuleException bre) {
            treatException(bre);
        }
        catch (InvalidRequest ire) {
            treatException(ire);
        }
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

        // The bundle locale is built from the language and country codes of
        // CenManEmInterfacesDataHelper and is looked up again on every error.
        bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(
                CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
                CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

        String strKEYERR = _INVALID_XML_FORMAT;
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
        // ErrorCallingV10 is formatted with _INPUT and an empty argument array.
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
        // Expects executeBusiness to have stored an ICenManAcMejoraDesasociarIndispResult. After
        // the error throw above, none was stored.
        ICenManAcMejoraDesasociarIndispResult cenManAcMejoraDesasociarIndispResult = (ICenManAcMejoraDesasociarIndispResult) executeObject
                .getBusinessObject();
        return cenManAcMejoraDesasociarIndispResult;
    }

}
