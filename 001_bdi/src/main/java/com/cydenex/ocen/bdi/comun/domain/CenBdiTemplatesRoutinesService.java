/*
 * Lists maintenance templates and routines by handing the request's field/value pairs to an
 * external interface and turning each returned row into a result entry. executeBusiness first has
 * prepareInputParameters copy the request fields into two parallel lists. It then packs them under
 * the names arrayLabels and arrayValores, calls CenBdiInterfaceLaunchHelper.launchInterface, and
 * stores the filled result DOM in the ExecuteObject. getResult only hands back that stored object,
 * so executeBusiness must run before it. Each failure that is caught leaves as a
 * CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiTemplatesRoutinesRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiTemplatesRoutinesResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiTemplatesRoutinesResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenOpeResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Servicio interfase MAN listado de plantillas y rutinas.
 *
 */
public class CenBdiTemplatesRoutinesService extends CenBdiStandardService {

    /**
     * Argument formatted into the InvalidXMLFormat bundle text when the request cannot be read; it
     * is only used in the String_helper.format calls.
     */
    private static final int INPUT = 0;
    /**
     * Error code given to every CenBusinessRuleException this service throws, whatever the cause.
     */
    private static final int ERROR_BUSSINES_CODE = -100;

    /**
     * Constructor
     */
    public CenBdiTemplatesRoutinesService() {
        super();
    }

    /**
     * Ejecuta la logica del negocio.
     *
     * @param executeObject objeto de ejecucion
     */
    @SuppressWarnings("unchecked")
    protected void executeBusiness(ExecuteObject executeObject) throws CenBusinessRuleException {
        CenRqHeaderData rqHeaderData = null;
        // intLabelsArray and intValoresArray are filled in step by prepareInputParameters, so
        // index i of the labels names the value at index i of the values.
        List intLabelsArray = new ArrayList();
        List intValoresArray = new ArrayList();
        List intResult = null;
        boolean boResult = true;
        ICenBdiTemplatesRoutinesResult.Datos dataReturn = null;

        // ========================================================================
        // lo que no se usa
        // ========================================================================
        Log log = Log.getInstance();
        ResourceBundle errBundle = null;

        // The bundle is kept here because the SQLException handler needs it to build a message
        // with an argument.
        errBundle = executeObject.getBundle();

        Log.getInstance().trace("Interfase MAN listado Plantillas y Rutinas");

        ICenBdiTemplatesRoutinesResult result = null;
        try {

            // =================================================================================
            // obtener los valores y los nombres de los campos del request
            // =================================================================================
            CenBdiTemplatesRoutinesRequestDOMImpl rq = (CenBdiTemplatesRoutinesRequestDOMImpl) executeObject.getRequest();
            // An InvalidRequest raised while copying the fields is converted inside
            // prepareInputParameters, not by the handler below.
            prepareInputParameters(rq, executeObject, intValoresArray, intLabelsArray, executeObject.getRequest().getUser()
                    .getId(), executeObject.getConnection());

            // =================================================================================
            // hagamos la busqueda
            // =================================================================================
            rqHeaderData = new CenRqHeaderData(executeObject.getRequest(), executeObject.getConnection());

            // The interface gets two parameters by position, 0 the whole labels list and 1 the
            // whole values list, named in the same order; request fields A=1 and B=2 give values
            // [[A,B],[1,2]] and names [arrayLabels, arrayValores].
            ArrayList tempIntValoresArray = new ArrayList();
            ArrayList tempIntLabelsArray = new ArrayList();

            tempIntValoresArray.add(intLabelsArray);
            tempIntValoresArray.add(intValoresArray);
            tempIntLabelsArray.add("arrayLabels");
            tempIntLabelsArray.add("arrayValores");

            intResult = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData,
                            rq.getInterfase(),
                            tempIntValoresArray,
                            tempIntLabelsArray);
            // The result is created before the reply is checked, so a null or empty reply, or a
            // first element that is not an ArrayList, yields a result with no Datos rather than an
            // error.
            result = new CenBdiTemplatesRoutinesResultDOMImpl();

            if (intResult != null && !intResult.isEmpty()) {
                Object obj = (Object) intResult.get(0);

                if (obj != null && obj instanceof ArrayList) {
                    for (int i=0;i<((ArrayList) obj).size();i++) {
                        // Each row must be a Vector of at least 16 positions, position 0 a Long
                        // and positions 1 to 15 Strings; any other shape throws ClassCastException
                        // or ArrayIndexOutOfBoundsException, which none of the catches below
                        // handle.
                        Vector vResultado = (Vector) ((ArrayList) obj).get(i);

                        dataReturn = new ICenBdiTemplatesRoutinesResult.Datos();
                        dataReturn.setIdAccionMto((Long)vResultado.get(0));
                        dataReturn.setCodAccionMto((String) vResultado.get(1));
                        dataReturn.setDescripcion((String) vResultado.get(2));
                        dataReturn.setOptimistLock((String) vResultado.get(3));
                        dataReturn.setFecEntVigor((String) vResultado.get(4));
                        dataReturn.setFecVencimiento((String) vResultado.get(5));
                        dataReturn.setHrsDuracion((String) vResultado.get(6));
                        dataReturn.setFecGenOt((String) vResultado.get(7));
                        dataReturn.setDiasAdelanto((String) vResultado.get(8));
                        dataReturn.setFecLimiteGen((String) vResultado.get(9));
                        dataReturn.setFecProximaGen((String) vResultado.get(10));
                        dataReturn.setHorProximaGen((String) vResultado.get(11));
                        dataReturn.setCalendarDayType((String) vResultado.get(12));
                        dataReturn.setCodServEjec((String) vResultado.get(13));
                        dataReturn.setCodPrioridad((String) vResultado.get(14));
                        dataReturn.setIdSecuencialElementos((String) vResultado.get(15));

                        result.addDatos(dataReturn);
                    }
                }
            }

            executeObject.setBusinessObject(result);

        } catch (BusinessRuleException ex) {
            // A downstream business error keeps its description, used as both key and message, but
            // its code is replaced by -100.
            throw new CenBusinessRuleException(
                                        ERROR_BUSSINES_CODE, ex.getErrorDescription(), ex.getErrorDescription());
        } catch (InvalidRequest e) {
            String key   = "InvalidXMLFormat";
            // A malformed request gets the InvalidXMLFormat text with INPUT formatted into it,
            // while the InvalidResult branch uses the same key unformatted.
            String value = String_helper.format(executeObject.getBundleValue(key), new Integer(INPUT));

            throw new CenBusinessRuleException(ERROR_BUSSINES_CODE, key, value);
        } catch (InvalidResult e) {
            String key   = "InvalidXMLFormat";
            String value = executeObject.getBundleValue(key);

            throw new CenBusinessRuleException(ERROR_BUSSINES_CODE, key, value);
        } catch (SQLException e) {
            Object[] errores = new Object[] {  e.toString() };
            // The database error text is the argument of the ErrorWhileOperatingDatabase message,
            // which is why the bundle is read as a CenOpeResourceBundle.
            throw new CenBusinessRuleException(ERROR_BUSSINES_CODE,
                    "ErrorWhileOperatingDatabase",
                    ((CenOpeResourceBundle) (Object) errBundle).getString("ErrorWhileOperatingDatabase",
                                                                  errores));

        }

        Log.getInstance().trace("END Interfase MAN listado Plantillas y Rutinas");

    }

    /**
     * Establece los datos del Request para el SP.
     *
     * @param rq XmlRQ del servicio llamante
     * @param obj objeto de ejecucion del servicio
     * @param inputParams lista que recibe los valores de los campos del request
     * @param inputLabels lista que recibe los nombres de los campos del request
     * @param lUserId id del usuario
     * @param connection conexion
     */
    @SuppressWarnings("unchecked")
    private static void prepareInputParameters(CenBdiTemplatesRoutinesRequestDOMImpl rq, ExecuteObject obj,
                        List inputParams, List inputLabels, long lUserId, Connection connection)
                        throws CenBusinessRuleException, SQLException {
        try {
            /////////////////////////////////////////////
            // Obtencion de los argumentos del request
            ////////////////////////////////////////////
            for (int i = 0; i < rq.getCamposCount(); i++) {
                inputParams.add(rq.getCampos(i).getValor());
                inputLabels.add(rq.getCampos(i).getCampo());
            }
        } catch (InvalidRequest e) {
            String key   = "InvalidXMLFormat";
            String value = String_helper.format(obj.getBundleValue(key), new Integer(INPUT));

            throw new CenBusinessRuleException(ERROR_BUSSINES_CODE, key, value);
        }
    }

    /**
     * Obtencion del objeto de resultado.
     *
     * @param executeObject objeto de ejecucion
     */
    public Result getResult(ExecuteObject executeObject)
        throws CenBusinessRuleException {
        // Returns the object executeBusiness stored, cast to Result.
        Result result = (Result) executeObject.getBusinessObject();
        return result;
    }

}
