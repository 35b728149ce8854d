package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureInfoInterChangeData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureInterfReturnData;
import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfListaDatos;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfase;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseOplink;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseServlet;
import com.cydenex.ocen.lab.common.domain.CenLabBatchSessionObject;
import com.cydenex.ocen.lab.common.domain.CenLabClearObject;
import com.cydenex.ocen.lab.common.domain.CenLabDateHelper;
import com.cydenex.ocen.lab.common.domain.CenLabShared;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.lab.mnto.persistence.CenlabAnalyzer;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.ResourceBundle;

public class CenLabAdquisitionResultHelper {
    // Nombre del programa para cargarlo en el campos 'UPDATE_PROGRAM'
    private static final String UPDATE_PROGRAM =
        "com.cydenex.ocen.lab.analysis.domain.CenLabAdquisitionResultHelper";
    // Para compararse con los valores en claro de los datos
    protected static final String STRING = "";
    // Tamaño inicial de la cadena de búsqueda
    protected static final int INITIAL_SIZE = 10;
    /* Constantes que se usaran para leer los datos referidos a la llamada de PI para recuperar los resultados: */
    private static final String LABEL_FLAG =
        "FLAG_ACCURACY"; //Para obtener la bandera de exactitud.
    private static final String LABEL_RESULT =
        "DESC_ENUM"; //Para obtener la descripcion del resultado si hubiera.
    private static final String LABEL_DATE = "FECHA"; //Para obtener la fecha.
    /**
     * Interface class ids, compared with getIdClaseInterfase().
     */
    public static final int CLASE_INTERF_SERVLET = 1;
    public static final int CLASE_INTERF_VISTAS = 2;
    public static final int CLASE_INTERF_OPENLINK = 3;
    public static final int CLASE_INTERF_FICHERO = 4;
    public static final int CLASE_INTERF_HTTP = 5;
    public static final int CLASE_INTERF_FICHERO_SALIDA = 6;
    public static final int CLASE_INTERF_WEBSERVICE = 7;
    private static final String CEN_ERR_INCOHERENT_DATA = "IncoherentDataAt";
    private static final long STRINGTYPE = 4;
    private static final String _CEN_ERR_SIZE_COD_TAG =
        "ErrorSizeTagNameInterfase";

    /* Obtiene de PI los resultados de los analizadores activos y genera
     * los bloques de comunicación */
    public static void loadResultPI(
        CenLabBatchSessionObject batchSession) throws CenBusinessRuleException {
        // Conjunto de analizadores 
        List vAnalyzerAct = null;
        // Analizador
        CenlabAnalyzer objAnalyzer = null;
        // Condición
        StringBuffer sWhere = new StringBuffer(INITIAL_SIZE);
        // Información de la fecha inicio de periodo
        Calendar sBegin = Calendar.getInstance();
        // Información de la fecha fin de periodo
        Calendar sEnd = Calendar.getInstance();
        // Regeneracion
        List lResultAnalyzer = null;
        // Nombre de los datos que vienen en cada posición
        ArrayList lstNameArgumentsReturn = new ArrayList();

        try {
            // Construyo la condición para obtener los analizadores 
            // con activo = 1
            sWhere.append(
                " ACTIVE = 1 AND ID_INTERFASE IS NOT NULL AND TAGNAME IS NOT NULL AND LAST_DATE_ADQ_ANALYSIS_TS IS NOT NULL");
            vAnalyzerAct =
                CenlabAnalyzer.search(batchSession.getConnection(),
                    sWhere.toString(), "ID_ANALYZER");
            // Si hay algún analizador configurado con el id de interfase e tagname y activo
            if ((vAnalyzerAct != null) && (!vAnalyzerAct.isEmpty())) {
                // Para cada uno de los resultados
                for (int i = 0; i < vAnalyzerAct.size(); i++) {
                    // resetea de nombre de argumentos de vuelta
                    lstNameArgumentsReturn = new ArrayList();
                    // Se lee y se obtiene en la posición i-ésima del array vAnalyzerAct
                    objAnalyzer = (CenlabAnalyzer)vAnalyzerAct.get(i);
                    // sBegin is reused and reset for each analyzer. sEnd is never moved, so every
                    // analyzer in this run is queried up to the moment this method started. callPI
                    // appends return names to lstNameArgumentsReturn, which is why that list is
                    // renewed for each analyzer.
                    sBegin.setTime(objAnalyzer.getLastDateAdqAnalysisTs());
                    // Obtengo la interfase
                    CenbdtInterfase objInterfase = null;
                    objInterfase =
                            CenbdtInterfase.read(batchSession.getConnection(),
                                objAnalyzer.getIdInterfase());
                    // A missing interface only skips this analyzer, and the loop goes on with the
                    // next one.
                    if (objInterfase == null) {
                        // vuelvo sin ejecutar nada
                        Log.getInstance()
                           .trace("La interfase configurada en el analizador no existe en la base  de datos...");
                    } else {
                        //Controlo el tamaño maximo permitido para la clave.
                        int iSizeTagCode = objAnalyzer.getTagname().length();
                        try {
                            // A tag name longer than the configured maximum skips only this
                            // analyzer. checkTagNameSize has already logged the error, so any
                            // exception from it is dropped here.
                            checkTagNameSize(batchSession.getResourceBundle(),
                                iSizeTagCode, objInterfase.getIdInterfase());
                        } catch (Exception e1) {
                            continue;
                        }
                        //Effectuar la llamada y obtener resultados
                        lResultAnalyzer =
                                callPI(objInterfase, objAnalyzer.getTagname(),
                                    sBegin, sEnd, batchSession,
                                    lstNameArgumentsReturn);
                        // Si no se recibe nada no se generan los bloques ni se actualiza
                        if ((lResultAnalyzer != null) &&
                                (!lResultAnalyzer.isEmpty())) {
                            Log.getInstance()
                               .trace("Generando los registros en la tabla CENLAB_COMUNICATIONS_CENTRAL.");
                            // Generación y actualización de los bloques 
                            createBlockResultAnalyzer(objAnalyzer,
                                objInterfase.getFormatoFecha(), lResultAnalyzer,
                                lstNameArgumentsReturn, batchSession,
                                objInterfase.getIdClaseInterfase());
                            // Lists are cleared only when blocks were generated. Otherwise
                            // lstNameArgumentsReturn is replaced at the next iteration.
                            CenLabClearObject.clear(lResultAnalyzer);
                            CenLabClearObject.clear(lstNameArgumentsReturn);
                        } else {
                            Log.getInstance()
                               .trace("No se han encontrado Resultados para el analizador : " +
                                objAnalyzer.getDescription() + " en PI.");
                        }
                    }
                }
            } else {
                Log.getInstance()
                   .trace("No existen analizadores activos en el Sistema con la información" +
                    "de interfase completada... ");
            }
            CenLabClearObject.clear(vAnalyzerAct);
        } catch (SQLException err) {
            // Database errors stop the whole run, not just the current analyzer.
            throw CenLabTreatExceptions.getBusinessRuleException(err,
                batchSession.getResourceBundle());
        }
    }

    /**
     * Efectua la llamada de Pi que gestiona una interfase, con controles de tiempo<br>
     * 1.-Se prepara la llamada.<br>
     * 1.1.-crea un objeto con info de la cabecera de la petición<br>
     * 1.2.-genera la lista de nombres ed argumentos<br>
     * 1.3.-extrae los valores actuales a partir de la fecha ultima de extracion del analizador<br>
     * 2.-llama a la interfase<br>
     * 3.-verifica el flag de calidad.<br>
     * 3.1.-En caso de ser correcto se procede a llamar de nuevo a PI con el filtro de tiempo que cubre un bloque de analisis<br>
     *       para que pi devuelva las muestras conteniendo el tag del analizador.<br>
     * 3.2.-En caso de ser incorrecto no se continua.<br>
     * 4.-regenera la lista de informacion de vuelta.<br> 
     * 
     * @param objInterfase
     * @param stag
     * @param sBegin
     * @param sEnd
     * @param batchSession
     * @return List
     * @throws CenBusinessRuleException
     */
    private static List callPI(CenbdtInterfase objInterfase, String stag,
        Calendar sBegin, Calendar sEnd, CenLabBatchSessionObject batchSession,
        ArrayList lstNameArgumentsReturn) throws CenBusinessRuleException {
        // Returns null when any step finds nothing. Otherwise it returns the rows of the second PI
        // call, which may end with a short or empty row.
        List lResultAnalyzer = null; //contendra el resultado
        List lRegenerate = null; //la información regenerada
        CenRqHeaderData rqHeader = new CenRqHeaderData();
        ArrayList lstArguments = null; //los argumentos en valor
        ArrayList lstNameArguments = new ArrayList(); //nombre/tipo argumentos
        ArrayList lResulValues = null; //Resultados recibidos en un array
        List lDateResulPI = new ArrayList(); //fecha del resultado		
        Timestamp tBegin = null; //Timestamp con Cal Begin
        Timestamp tEnd = null; //Timestamp con Cal End
        String dateFirstResult = ""; //fecha primer resultado
        Calendar cAux = null; //auxiliar
        boolean existResultOK = false; //marca si hay resul. correcto

        //Se prepara la llamada.
        try {
            tBegin = new Timestamp(sBegin.getTime().getTime());
            tEnd = new Timestamp(sEnd.getTime().getTime());
            //1.1.-crea un objeto con info de la cabecera de la petición
            CenLabResultHelper.createObjectRequest(rqHeader, batchSession);
            //1.2.-genera la lista de nombres ed argumentos
            generateListNameArgument(objInterfase.getIdInterfase(),
                batchSession.getConnection(), batchSession.getResourceBundle(),
                true, lstNameArguments);
            // The return names go into the caller's list. createBlockResultAnalyzer later uses
            // that list to locate FECHA and DESC_ENUM in each row.
            generateListNameArgument(objInterfase.getIdInterfase(),
                batchSession.getConnection(), batchSession.getResourceBundle(),
                false, lstNameArgumentsReturn);
            // 1.3.- Generacion de argumentos
            if ((lstNameArguments != null) && (!lstNameArguments.isEmpty()) &&
                    (lstNameArgumentsReturn != null) &&
                    (!lstNameArgumentsReturn.isEmpty())) {
                //Obtenemos todos los valores de todos los argumentos. 
                lstArguments =
                        generateListValuesArgument(stag, tBegin, tEnd, "2",
                            lstNameArguments, rqHeader, objInterfase.getIdInterfase());
                //Si no se han podido generar los argumentos no se lanza la interfase
                if ((lstArguments != null) && (!lstArguments.isEmpty())) {
                    Log.getInstance()
                       .trace("Se accede a pi con los siguientes valores: " +
                        lstArguments.toString());
                    //-------------- Llamar a PI ---------------
                    lResultAnalyzer =
                            CenBdiInterfaceLaunchHelper.launchInterface(rqHeader,
                                objInterfase.getIdInterfase(), lstArguments,
                                lstNameArguments);
                    //-------------- Fin llamada PI ------------
                    if ((lResultAnalyzer != null) &&
                            (!lResultAnalyzer.isEmpty())) {
                        //Se analiza que al menos haya uno con el flag de exactitud correcto.
                        if (objInterfase.getIdClaseInterfase() == CLASE_INTERF_SERVLET) {
                            // Servlet interfaces return typed objects, so the first accurate date
                            // comes back as a Timestamp. Other classes return strings that must be
                            // parsed with the interface date format.
                            existResultOK =
                                    existResultOKWS(lResultAnalyzer, lDateResulPI,
                                        lstNameArgumentsReturn, tBegin,
                                        objInterfase.getFormatoFecha(),
                                        lstArguments);
                            if (existResultOK) {
                                // The first accurate result becomes the new start of the window. A
                                // null date cancels the second call.
                                tBegin = (Timestamp)lDateResulPI.get(0);
                                if (tBegin == null) {
                                    existResultOK = false;
                                }
                            }
                        } else {
                            existResultOK =
                                    existResultOK(lResultAnalyzer, lDateResulPI,
                                        lstNameArgumentsReturn, tBegin,
                                        objInterfase.getFormatoFecha(),
                                        lstArguments);
                            if (existResultOK) {
                                // Only the first entry matters, because existResultOK stops at the
                                // first accepted row and adds a single date.
                                dateFirstResult =
                                        (String)lDateResulPI.get(0); //el primer resultado con flag correcto
                                //Obtener fecha inicio y fin
                                if ((dateFirstResult != null) &&
                                    (dateFirstResult.length() > 0)) {
                                    tBegin = CenLabDateHelper.convertStringToDate(dateFirstResult,
                                            datePattern(objInterfase.getFormatoFecha()));
                                } else {
                                    existResultOK = false;
                                }
                            }
                        }
                        // Second phase: the window is narrowed to one block that starts at the
                        // first accurate result. With a first good date of 10:00:00 and
                        // getTimeSameBlock() of 300 seconds, PI is asked again for 10:00:00 to
                        // 10:05:00 with NUM_PERIODS "0".
                        if (existResultOK) {
                            cAux = Calendar.getInstance();
                            cAux.setTime(new Date(tBegin.getTime()));
                            cAux.add(Calendar.SECOND,
                                (new Long(CenLabShared.getTimeSameBlock())).intValue());
                            tEnd = new Timestamp(cAux.getTime().getTime());
                            //Obtenemos los siguientes resultados con esta información
                            lstArguments =
                                    generateListValuesArgument(stag, tBegin,
                                        tEnd, "0", lstNameArguments, rqHeader,
                                        objInterfase.getIdInterfase());
                            //Si no se han podido generar los argumentos no se lanza la interfase
                            if ((lstArguments != null) &&
                                    (!lstArguments.isEmpty())) {
                                Log.getInstance()
                                   .trace("Se accede a pi con los siguientes valores: " +
                                    lstArguments.toString());
                                //-------------- Llamar a PI ---------------
                                lResultAnalyzer =
                                        CenBdiInterfaceLaunchHelper.launchInterface(rqHeader,
                                            objInterfase.getIdInterfase(),
                                            lstArguments, lstNameArguments);
                                //-------------- Fin llamada PI ------------
                                if ((lResultAnalyzer != null) &&
                                        (!lResultAnalyzer.isEmpty())) {
                                    //Que estan dentro del rango
                                    lResulValues =
                                            (ArrayList)lResultAnalyzer.get(0);
                                    // Only the first element of the PI answer holds the values. It
                                    // is cut into rows by the number of return names.
                                    lRegenerate =
                                            regenerateListResult(lResulValues,
                                                lstNameArgumentsReturn);
                                    if ((lRegenerate == null) ||
                                        (lRegenerate.isEmpty())) {
                                        // NO se ha obtenido informacion de pi
                                        Log.getInstance()
                                           .trace("NO se han recuperado de pi resultados.");
                                    } else {
                                        Log.getInstance()
                                           .trace("Se han recuperado de pi " +
                                            lRegenerate.size() +
                                            " resultados.");
                                    }
                                } else {
                                    // NO se ha obtenido informacion de pi
                                    Log.getInstance()
                                       .trace("No se ha obtenido información de Pi con los siguientes valores: " +
                                        lstArguments.toString());
                                }
                            } else {
                                Log.getInstance()
                                   .trace("No se ha creado correctamente el conjunto de " +
                                    " datos para obtener los resutlados de pi: " +
                                    lstArguments);
                            }
                        } else {
                            Log.getInstance()
                               .trace("No se ha encontrado información con un flag de calidad correcto");
                        }
                    } else {
                        // NO se ha obtenido informacion de pi
                        Log.getInstance()
                           .trace("No se ha obtenido información de Pi con los siguientes valores: " +
                            lstArguments.toString());
                    }
                } else {
                    // no se ha creado bien el conjunto de datos que necesita la interfase
                    Log.getInstance()
                       .trace("La interfase tiene mal definidos los nombres de los" +
                        " campos de ida: " + objInterfase.getIdInterfase());
                }
            } else {
                // la interfase no tiene el nombre de las etiquetas para los campos de ida o vuelta
                Log.getInstance()
                   .trace("La interfase " + objInterfase.getIdInterfase() +
                    " no tiene definidas " + "las etiquetas para los campos de IDA/VUELTA.");
            }
        } catch (SQLException err) {
            // Errors from the database or the launch are rethrown as CenBusinessRuleException, and
            // the cleanup below is then not reached.
            throw CenLabTreatExceptions.getBusinessRuleException(err,
                batchSession.getResourceBundle());
        } catch (BusinessRuleException err) {
            throw CenLabTreatExceptions.getBusinessRuleException(err,
                batchSession.getResourceBundle());
        }
        // Limpieza
        CenLabClearObject.clear(lResulValues);
        CenLabClearObject.clear(lstArguments);
        CenLabClearObject.clear(lstNameArguments);
        CenLabClearObject.clear(lResultAnalyzer);
        CenLabClearObject.clear(lDateResulPI);
        //Se devuelve el conjunto de resultados encontrados.
        return lRegenerate;
    }

    /**
     * Date format of an interface: one without a format reads dates as yyyy-MM-dd HH:mm:ss.
     */
    private static String datePattern(String patron) {
        return ((patron == null) || (patron.equals(""))) ? "yyyy-MM-dd HH:mm:ss" : patron;
    }

    /**
     * Comprueba en la lista de posiciones correspondientes a un resultado concreto,
     * que al menos haya uno con el flag de exactitud en un valor correcto.<br>
     * También obtiene la fecha del primer resultado con el flag correcto.
     * 
     * @param lResultAnalyzer
     * @param lDateResulPI
     * @param lstNameArgumentsReturn
     * @param tDateBegin
     * @param patron (para convertir en fecha)
     * @param lstArguments lista de argumentos que se usaron para la llamada a la interfase (info.)
     * @return boolean
     */
    private static boolean existResultOK(List lResultAnalyzer,
        List lDateResulPI, List lstNameArgumentsReturn, Timestamp tDateBegin,
        String patron, ArrayList lstArguments) {
        List lRegenerate = null; //regeneracion, puedo tener varias posiciones
        List lResulValues = null; //resultado sin procesar
        ArrayList lResulAux = null; //resultado auxiliar
        boolean blnFirstOK = false; //marca si hay algún dato con flag correcto.
        String dateAcq = null; //fecha del resultado
        Timestamp dateRecived = null; //fecha recibida del resuultado
        int nSizeData = 0; //tamaño de la información de vuelta
        int posFlag = -1; //posición del dato flag
        int posDate = -1; //posición del dato fecha
        int cont = 0; //contador
        String flag = "0"; //dato con el flag

        // Both the accuracy flag and the date must be among the return names. If either is
        // missing, no row can qualify and false is returned.
        posFlag = obtainPosData(LABEL_FLAG, lstNameArgumentsReturn);
        posDate = obtainPosData(LABEL_DATE, lstNameArgumentsReturn);
        if ((posFlag >= 0) && (posDate >= 0)) {
            nSizeData = lstNameArgumentsReturn.size();
            // Only the first element of the PI answer is examined.
            lResulValues = (ArrayList)lResultAnalyzer.get(0);
            lRegenerate = regenerateListResult(lResulValues, lstNameArgumentsReturn);
            //Se comprueba que esté el flag de exactitud correcto.
            while ((cont < lRegenerate.size()) && (!blnFirstOK)) {
                lResulAux = (ArrayList)lRegenerate.get(cont);
                // Rows whose size differs from the number of return names are skipped, such as a
                // short last row.
                if ((lResulAux != null) && (lResulAux.size() == nSizeData)) {
                    flag = (String)lResulAux.get(posFlag);
                    // Any flag other than "0" counts as accurate.
                    if (!flag.equals("0")) {
                        //Obtenemos la fecha y la comprbamos con la inicial de la petición.
                        dateAcq = (String)lResulAux.get(posDate);
                        Log.getInstance().trace("Fecha de recepción: " + dateAcq);
                        dateRecived =
                                CenLabDateHelper.convertStringToDate(dateAcq,
                                    datePattern(patron));
                        Log.getInstance()
                           .trace("Fecha de recepción como timestamp: " +
                            dateRecived);
                        // A result is accepted only if it is not older than the requested start.
                        // Older ones are logged and the search goes on, so at most one date is
                        // added to lDateResulPI.
                        if (dateRecived.after(tDateBegin) ||
                                dateRecived.equals(tDateBegin)) {
                            blnFirstOK = true;
                            lDateResulPI.add(dateAcq);
                        } else {
                            //si la fecha es anterior a la solicitada
                            Log.getInstance()
                               .error("Se accede a pi con los siguientes valores: " +
                                lstArguments.toString());
                            Log.getInstance()
                               .error("Se estan recibiendo análisis antiguos del tag " +
                                lResulValues + " valores: " + lResulAux);
                            Log.getInstance()
                               .trace("Se estan recibiendo análisis antiguos del tag " +
                                lResulValues + " valores: " + lResulAux);
                        }
                    }
                }
                cont++;
            }
            CenLabClearObject.clear(lRegenerate);
            CenLabClearObject.clear(lResulAux);
            CenLabClearObject.clear(lResulValues);
        } else {
            Log.getInstance()
               .trace("No se ha localizado la etiqueta del flag de calidad [" +
                posFlag + "] o de la fecha [" + posDate + "] ");
        }
        return blnFirstOK;
    }

    /**
     * Comprueba en la lista de posiciones correspondientes a un resultado concreto,
     * que al menos haya uno con el flag de exactitud en un valor correcto.<br>
     * También obtiene la fecha del primer resultado con el flag correcto.
     * 
     * @param lResultAnalyzer
     * @param lDateResulPI
     * @param lstNameArgumentsReturn
     * @param tDateBegin
     * @param patron (para convertir en fecha)
     * @param lstArguments lista de argumentos que se usaron para la llamada a la interfase (info.)
     * @return boolean
     */
    private static boolean existResultOKWS(List lResultAnalyzer,
        List lDateResulPI, List lstNameArgumentsReturn, Timestamp tDateBegin,
        String patron, ArrayList lstArguments) {
        List lRegenerate = null; //regeneracion, puedo tener varias posiciones
        List lResulValues = null; //resultado sin procesar
        ArrayList lResulAux = null; //resultado auxiliar
        boolean blnFirstOK = false; //marca si hay algún dato con flag correcto.
        String dateAcq = null; //fecha del resultado

        Timestamp dateRecived = null; //fecha recibida del resuultado
        int nSizeData = 0; //tamaño de la información de vuelta
        int cont = 0; //contador
        String flag = "0"; //dato con el flag
        CenBdiMeasureInterfReturnData bdiReturnData = null; //objeto de vuelta

        // Servlet rows are not located by name. The first element of each row is a return object
        // that carries both flag and date. Rows are only checked for being non-empty, not for
        // their full size.
        nSizeData = lstNameArgumentsReturn.size();
        lResulValues = (ArrayList)lResultAnalyzer.get(0);
        lRegenerate = regenerateListResult(lResulValues, lstNameArgumentsReturn);

        //Se comprueba que esté el flag de exactitud correcto.
        while ((cont < lRegenerate.size()) && (!blnFirstOK)) {
            lResulAux = (ArrayList)lRegenerate.get(cont);
            if (lResulAux.size() > 0) {
                bdiReturnData =
                        (CenBdiMeasureInterfReturnData)lResulAux.get(0);
                flag = bdiReturnData.getAccuracyFlag();
                //Obtenemos la fecha y la comprbamos con la inicial de la petición.
                if (!flag.equals("0")) {
                    dateRecived = bdiReturnData.getMeasureDate();
                    Log.getInstance()
                       .trace("Fecha de recepción como timestamp: " + dateRecived);

                    // Same rule as existResultOK: the first accurate result not older than the
                    // requested start wins. Here its Timestamp, not a string, is added to
                    // lDateResulPI.
                    if (dateRecived.after(tDateBegin) ||
                            dateRecived.equals(tDateBegin)) {
                        blnFirstOK = true;
                        lDateResulPI.add(dateRecived);
                    } else {
                        //si la fecha es anterior a la solicitada
                        Log.getInstance()
                           .error("Se accede a pi con los siguientes valores: " +
                            lstArguments.toString());
                        Log.getInstance()
                           .error("Se estan recibiendo análisis antiguos del tag " +
                            lResulValues + " valores: " + lResulAux);
                        Log.getInstance()
                           .trace("Se estan recibiendo análisis antiguos del tag " +
                            lResulValues + " valores: " + lResulAux);
                    }
                }
            }
            cont++;
        }
        CenLabClearObject.clear(lRegenerate);
        CenLabClearObject.clear(lResulAux);
        CenLabClearObject.clear(lResulValues);

        return blnFirstOK;
    }

    /**
     * Devuelve la posición del dato en la lista de nombres de campos de vuelta
     * 
     * @param label
     * @param lstNameArgumentsReturn
     * @return posición del dato o -1 si no se encuentra
     */
    private static int obtainPosData(String label, List lstNameArgumentsReturn) {
        int iReturn = -1;
        int cont = 0;
        boolean blnEncon = false;
        String sData = "";
        if ((lstNameArgumentsReturn != null) &&
                (!lstNameArgumentsReturn.isEmpty())) {
            // Returns the first matching position. It returns -1 when the list is null, empty or
            // lacks the label.
            while ((cont < lstNameArgumentsReturn.size()) && (!blnEncon)) {
                sData = (String)lstNameArgumentsReturn.get(cont);
                if (label.equals(sData)) {
                    blnEncon = true;
                    iReturn = cont;
                }
                cont++;
            }
        }
        return iReturn;
    }

    /**
     * Regenera la lista recibida de un objeto de vuelta de la interfase
     * agrupando los valores en sublistas del tamaño de la lista de campos devueltos.
     * 
     * @param lResulValues
     * @param lstNameArgumentsReturn
     * @return List
     */
    private static List regenerateListResult(List lResulValues,
        List lstNameArgumentsReturn) {
        List lList = new ArrayList();
        int nSizeData = lstNameArgumentsReturn.size();
        List lAux = new ArrayList(nSizeData);
        int cont = 0;
        // Values arrive as one flat list and are cut into rows, each as long as the list of return
        // names. With 3 names and 7 values the result is [[v0,v1,v2],[v3,v4,v5],[v6]]. The short
        // last row is later skipped by the size checks in the callers.
        for (int i = 0; i < lResulValues.size(); i++) {
            if (cont == nSizeData) {
                lList.add(lAux);
                cont = 0;
                lAux = new ArrayList(nSizeData);
            }
            lAux.add(lResulValues.get(i));
            cont++;
        }
        // The last row is always added, so the result is never empty. An empty input still gives
        // one empty row.
        lList.add(lAux);
        return lList;
    }

    /**
     * Generación de la lista de nombres de argumentos que necesita la 
     * interfase en PI según el tipo de interfase en la que se encuentre.
     * 
     * @param idInterfase
     * @param conn
     * @param oBundle
     * @param blnIda  - true si es ida
     * @param lstNameArguments
     * @throws CenBusinessRuleException
     */
    private static void generateListNameArgument(long idInterfase,
        Connection conn, ResourceBundle oBundle, boolean blnIda,
        ArrayList lstNameArguments) throws CenBusinessRuleException {
        CenbdtInterfListaDatos objDato = null; //Objeto de CENBDT_INTERF_LISTA_DATOS
        List vData = null; //Datos de la tabla.
        long idCampo = 0; //Identificador del campo

        try {
            // Names are appended to the caller's list in ORDEN order, and the list is never
            // cleared here. That order fixes the position of each value sent or received.
            CenbdtInterfase rowInterface =
                CenbdtInterfase.read(conn, idInterfase);
            // obtenemos una referencia a la clase con los datos de la interfaz en PI
            switch ((int)rowInterface.getIdClaseInterfase()) {
            // Only servlet and Openlink interfaces define field lists here. The file, HTTP, output
            // file and web service classes leave idCampo at 0, so the search below runs with
            // ID_DATO = 0.
            case CLASE_INTERF_SERVLET:
                CenbdtInterfaseServlet servletInterface =
                    CenbdtInterfaseServlet.read(conn, idInterfase);
                if (blnIda) {
                    idCampo = servletInterface.getCamposIda();
                } else {
                    idCampo = servletInterface.getCamposVuelta();
                }
                break;
            case CLASE_INTERF_OPENLINK:
                CenbdtInterfaseOplink rowOpenlinkInterface =
                    CenbdtInterfaseOplink.read(conn, idInterfase);
                if (blnIda) {
                    idCampo = rowOpenlinkInterface.getCamposIda();
                } else {
                    idCampo = rowOpenlinkInterface.getCamposVuelta();
                }
                break;
            case CLASE_INTERF_FICHERO:
                break;
            case CLASE_INTERF_HTTP:
                break;
            case CLASE_INTERF_FICHERO_SALIDA:
                break;
            case CLASE_INTERF_WEBSERVICE:
                break;
            // Any other class, CLASE_INTERF_VISTAS included, is reported to the monitor and
            // rejected as incoherent data.
            default:
                // Tipo de interfase incorrecto
                Object[] errores = { new Long(1), "CENBDT_INTERFASE" };
                CenBdiLogMonitor.dataError("El Id de Tipo de Interfase [" +
                    rowInterface.getIdClaseInterfase() +
                    "] no es válido. Interfaz:[" + idInterfase + "]", true);
                throw new CenBusinessRuleException(-100,
                    CEN_ERR_INCOHERENT_DATA,
                    ((CenBdiResourceBundle)oBundle).getString(CEN_ERR_INCOHERENT_DATA,
                        errores));
            }
            // Consulta a la instancia de datos de la tabla CENTBDT_INTERF_LISTA_DATOS
            /* Condicion de la consulta*/
            vData =
                    CenbdtInterfListaDatos.search(conn, "ID_DATO = " + idCampo,
                        "ORDEN");
            // Si trae algún dato
            if ((vData != null) && (!vData.isEmpty())) {
                // Para cada uno de los datos de entrada
                for (int i = 0; i < vData.size(); i++) {
                    // Se lee y se obtiene en la posición i-ésima del array vData
                    objDato = (CenbdtInterfListaDatos)vData.get(i);
                    // Se carga en la lista el nombre del campo.
                    lstNameArguments.add(objDato.getDato());
                }
            }
        } catch (SQLException err) {
            throw CenLabTreatExceptions.getBusinessRuleException(err, oBundle);
        }
    }

    /**
     * Genera la lista de valores de los argumentos de ida según sus nombres.
     * 
     * @param stag
     * @param sBegin
     * @param sEnd
     * @param numValues
     * @param lstNameArguments
     * @param rqHeader
     * @param idInterfase
     * @return lista de valores o null si algún nombre no es válido
     */
    private static ArrayList generateListValuesArgument(String stag,
        Timestamp sBegin, Timestamp sEnd, String numValues,
        ArrayList lstNameArguments, CenRqHeaderData rqHeader, long idInterfase) {
        ArrayList lstArguments = new ArrayList(lstNameArguments.size());
        List lstTempRequests = new ArrayList();
        CenBdiMeasureInfoInterChangeData stTempRequest =
            new CenBdiMeasureInfoInterChangeData();
        String sDato = "";

        // Values are produced in the same order as the names, since the interface matches them by
        // position.
        for (int i = 0; i < lstNameArguments.size(); i++) {
            sDato = (String)lstNameArguments.get(i);
            if (sDato.equals("TAGNAME")) {
                lstArguments.add(stag);
            } else if (sDato.equals("COD_MEDIDA")) {
                lstArguments.add("1");
            } else if (sDato.equals("PERIODICIDAD")) {
                lstArguments.add("1");
            } else if (sDato.equals("FECHA_INICIO")) {
                // Dates are sent in Timestamp.toString() form, yyyy-mm-dd hh:mm:ss.fffffffff.
                lstArguments.add(sBegin.toString());
            } else if (sDato.equals("FECHA_FIN")) {
                lstArguments.add(sEnd.toString());
            } else if (sDato.equals("NUM_PERIODS")) {
                lstArguments.add(numValues);
            } else if (sDato.equals("REQUEST_STRUCT")) {
                // REQUEST_STRUCT is sent as a list that holds one request with the interface id,
                // the tag, the value type and the same window.
                stTempRequest.setInterfaceCode(
                        String.valueOf(idInterfase));
                stTempRequest.setTagCode(stag);
                stTempRequest.setCodTipoValor(STRINGTYPE);
                stTempRequest.setIniDate(sBegin);
                stTempRequest.setEndDate(sEnd);
                lstTempRequests.add(stTempRequest);
                lstArguments.add(lstTempRequests);
            } else if (sDato.equals("HEADER_DATA")) {
                lstArguments.add(rqHeader);
            } else {
                // Componente de lista de argumentos de entrada a la interfaz incorrecto
                Log.getInstance()
                   .trace("La interfase tiene un dato de ida erronero: " +
                    sDato + " no esta dentro " +
                    "de la lista de los permitidos: " +
                    "[TAGNAME, COD_MEDIDA, PERIODICIDAD, FECHA_INICIO, FECHA_ FIN," +
                    "NUM_PERIODS]");
                // One unknown name voids the whole list, and callers then skip the PI call.
                lstArguments = null;
                break;
            }
        }
        return lstArguments;
    }

    /**
     * Genera el último bloque de comunicación del analizador (téncios) con todas las peticiones
     * de resultados. Mueve la fecha de "siguiete" recibir peticiones.
     *  
     * @param objAnalyzer
     * @param sPatronDatePI  patron de datetime con el lo consulto al PI.
     * @param vResultPI Datos de Resultados obtenidos del PI y pasados.
     * @param batchSession: llevar contexto Ejecucion(conexión, parámetros y controles)
     * @throws CenBusinessRuleException
     */
    private static void createBlockResultAnalyzer(CenlabAnalyzer objAnalyzer,
        String sPatronDatePI, List vResultPI, List lstNameArgumentsReturn,
        CenLabBatchSessionObject batchSession, long idClaseInterfase) throws CenBusinessRuleException {
        // Update date for the analyzer, taken once per call.
        Date datToday = new Date((new java.util.Date()).getTime());
        try {
            // Control para el último bloque (el de fecha acq mayor).
            Timestamp dateAdq = null;
            Timestamp dateAdqAux = null;
            Timestamp d = null;
            String sDate = null; // String correspondiente a una fecha.

            int sSizeDataReturn = lstNameArgumentsReturn.size();
            int posDate = obtainPosData(LABEL_DATE, lstNameArgumentsReturn);
            sPatronDatePI = datePattern(sPatronDatePI);
            // The FECHA and DESC_ENUM positions are only used for non-servlet interfaces, because
            // servlet rows carry both in their first element. The block number taken next is
            // shared by every result imported in this call.
            int posStringResult =
                obtainPosData(LABEL_RESULT, lstNameArgumentsReturn);

            // Control para el último análisis(análisis con fecha MAYOR)
            long block =
                CenLabComunicationHelper.getNextBlock(batchSession.getConnection(),
                    batchSession.getResourceBundle());
            String valor = ""; // Dato a actualizar 
            List lResultAnalyzer = null;
            CenBdiMeasureInterfReturnData bdiReturnData = null;
            Calendar c = null; //calendario para el incremento
            // Recorrer los datos 
            for (int i = 0; i < vResultPI.size(); i++) {
                lResultAnalyzer = (List)vResultPI.get(i);
                // Rows whose size differs from the number of return names are logged and not
                // imported.
                if ((lResultAnalyzer != null) &&
                        (lResultAnalyzer.size() == sSizeDataReturn)) {
                    // Servlet rows carry date and value in a return object. The value's decimal
                    // point is turned into a comma before import.
                    if (idClaseInterfase == CLASE_INTERF_SERVLET) {
                    	bdiReturnData = (CenBdiMeasureInterfReturnData)lResultAnalyzer.get(0);
                    	dateAdqAux = bdiReturnData.getMeasureDate();
                        valor = bdiReturnData.getEnumValueDesc();
                        valor = valor.replace('.', ',');
                    } else {
                        // Obtengo la fecha
                        sDate = (String)lResultAnalyzer.get(posDate);
                        // A row with an empty date is still imported. With a null date it cannot
                        // move the analyzer forward.
                        if ((sDate != null) && (!sDate.equals(""))) {
                            d =
                                    CenLabDateHelper.convertStringToDate(sDate,
                                        sPatronDatePI);
                            dateAdqAux = d;
                        } else {
                            Log.getInstance()
                               .trace("Fecha nula del resultado recibido...");
                            dateAdqAux = null;
                        }
                        valor = (String)lResultAnalyzer.get(posStringResult);
                    }
                    // Every row of the expected size is imported with the same block. The latest
                    // date seen is kept for the analyzer update.
                    CenLabComunicationHelper.importResultComunication(objAnalyzer.getIdAnalyzer(),
                        objAnalyzer.getIdSecuencialElements(), valor,
                        dateAdqAux, block, batchSession.getConnection(),
                        batchSession.getSession().getUser().getId() + "",
                        batchSession.getResourceBundle());
                    //Agregar los valores obtenidos
                    if ((dateAdqAux != null) &&
                            ((dateAdq == null) || dateAdq.before(dateAdqAux))) {
                        // Almaceno los valores de la fecha y obtengo las fechas mas recientes.
                        dateAdq = dateAdqAux;
                    }
                } else {
                    Log.getInstance()
                       .trace("El resultado obtenido no tiene " +
                        sSizeDataReturn + " posiciones: " + lResultAnalyzer);
                }
            }

            // The analyzer's next start is moved past this block, to the latest date plus
            // getTimeSameBlock() seconds. With a latest result at 10:03:00 and 300 seconds it
            // becomes 10:08:00. If no row had a date, the analyzer is left unchanged and the next
            // run asks from the same start again.
            if (dateAdq != null) {
                // Actualizo la información de la fecha acq y resultado para el analizador
                // obtengo la fecha del último y la paso al mismo para que no se vuelva a mover
                // porque realmente no hay más muestras que analizar. Será PI quien nos devuelva
                // información más reciente.
                c = Calendar.getInstance();
                c.setTime(new Date(dateAdq.getTime()));
                c.add(Calendar.SECOND,
                    (new Long(CenLabShared.getTimeSameBlock())).intValue());
                dateAdq = new Timestamp(c.getTime().getTime());
                objAnalyzer.setLastDateAdqAnalysisTs(dateAdq);
                objAnalyzer.setUpdateDateExtended(datToday);
                objAnalyzer.setUpdateProgram(UPDATE_PROGRAM);
                objAnalyzer.setUpdateUser("" +
                    batchSession.getSession().getUser().getId());
                objAnalyzer.update(batchSession.getConnection());
                //Actualizar último resultado en el analizador
                Log.getInstance()
                   .trace("Analizador actualizado a " +
                    objAnalyzer.getLastDateAdqAnalysisTs());
                
            }
            // limpio 
            CenLabClearObject.clear(lResultAnalyzer);
            // limpio 
            CenLabClearObject.clear(vResultPI);
        } catch (CenBusinessRuleException err) {
            // All failures are rethrown as CenBusinessRuleException. Because the analyzer update
            // comes after the loop, a failure during import leaves the analyzer date unchanged.
            throw CenLabTreatExceptions.getBusinessRuleException(err,
                batchSession.getResourceBundle());
        } catch (SQLException err) {
            throw CenLabTreatExceptions.getBusinessRuleException(err,
                batchSession.getResourceBundle());
        } catch (GcgcCorruptedRegisterException err) {
            throw CenLabTreatExceptions.getBusinessRuleException(err,
                batchSession.getResourceBundle());
        }

    }

    /**
     * 
     * Comprueba que el tamaño del tag name no sea mayor al tamaño máximo configurado.
     * Si es mayor no se tiene en cuenta y se abandona el analizador.
     * 
     * @param bundle: bundle de mensajes
     * @param iSizeTagCode: tamaño del tag name a validar.
     * @param lInterfaceCode: Código de la interfase
     * @throws CenBusinessRuleException
     */
    private static void checkTagNameSize(ResourceBundle bundle,
        int iSizeTagCode, long lInterfaceCode) throws CenBusinessRuleException {
        long lSizeCodTag = 0;

        // The limit comes from CenBdiShared.getBdmTamanioCodTag(), and a tag of exactly that
        // length is accepted. The error is logged before throwing because loadResultPI drops this
        // exception and moves on.
        lSizeCodTag = CenBdiShared.getBdmTamanioCodTag();
        // Se comprueba si el tamaño del codigo esta en sus rangos umbrales
        if (iSizeTagCode > lSizeCodTag) {
            // Se devuelve error, no puede ser mayor al tamaño máximo del codigo
            Log.getInstance()
               .error(bundle.getString(_CEN_ERR_SIZE_COD_TAG) + lInterfaceCode);
            throw new CenBusinessRuleException(100, _CEN_ERR_SIZE_COD_TAG,
                bundle.getString(_CEN_ERR_SIZE_COD_TAG) + lInterfaceCode);
        }
    }


}
