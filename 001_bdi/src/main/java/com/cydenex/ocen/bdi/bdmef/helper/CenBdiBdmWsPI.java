/*
 * Sends measure writes and read requests to the PI web service and turns its XML replies into
 * results. For writes, callEscrituras(ArrayList, ...) goes through callEscriturasWithErrors, which
 * loads the interface and its servlet record over the header's connection. It takes the server,
 * function and optional recovery period from them and passes them to the lower callEscrituras,
 * which builds the XML, calls CenBdiWsAccesoPi and parses the reply in extractResults. Reads take
 * the same shape: callLecturas(List, header) resolves the interface from the first request, and
 * the lower callLecturas builds and sends the request. extractReadResults then hands the reply to
 * a SAX handler that adds to the caller's list. The entry methods log failures through
 * CenBdiLogMonitor rather than throwing them.
 */
package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureInfoInterChangeData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureInterfReturnData;
import com.cydenex.ocen.bdi.bdmef.servlets.CenBdiWsPIEscriturasOutRequestDOMImpl;
import com.cydenex.ocen.bdi.bdmef.servlets.CenBdiWsPIEscriturasResultDOMImpl;
import com.cydenex.ocen.bdi.bdmef.servlets.CenBdiWsPILecturasResultDOMImpl;
import com.cydenex.ocen.bdi.bdmef.servlets.ICenBdiWsPIEscriturasOutRequest;
import com.cydenex.ocen.bdi.bdmef.servlets.ICenBdiWsPIEscriturasResult;
import com.cydenex.ocen.bdi.bdmef.servlets.ICenBdiWsPILecturasResult;
import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comunAddon.helper.CenBdiWsAccesoPi;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfase;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseServlet;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.CenXMLHelper;
import com.cydenex.ocen.util.Exception_helper;

import isf.servlets.IncompleteRequestException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.util.log.Log;
import isf.xml.XMLHelper;

import java.io.IOException;
import java.io.StringReader;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/********************************************************************
 * Intefase Helper with WebService PI (BDM)
 *
 */
public final class CenBdiBdmWsPI {

    /**
     * Prefix for logging failures while parsing the read reply in extractReadResults.
     */
    private static final String piErrMessageStandard = "Interfase Ocen-WsPI Remote error: ";

    /**
     * Prefix for write-side failures, logged by callEscriturasWithErrors and the lower
     * callEscrituras.
     */
    private static final String piErrMessageXmlIn = "Error creating xmlIn WsPI writings: ";

    /**
     * Prefix for read-side failures logged by callLecturas(List, CenRqHeaderData).
     */
    private static final String piErrMessageReadXmlIn = "Error creating xmlIn WsPI readings: ";

    /********************************************************************
     * Inner class, result data.
     */
    public static class ResCenBdiBdmWsPI {

        /**
         * Count of values the service reported as inserted; stays 0 when the list was empty, the
         * call failed or the reply could not be read.
         */
        private long numInsert = 0;

        /**
         * Last error text recorded; empty means none was stored, which also holds when the
         * interface parameters were invalid, since that path only logs.
         */
        private String error = "";

        public long getNumInsert() {
            return numInsert;
        }

        public void setNumInsert(long pNum) {
            this.numInsert = pNum;
        }

        public String getError() {
            return error;
        }

        public void setError(String pError) {
            this.error = pError;
        }

    }

    /************************************************************************************************
     * Method to call writing measures in WsPI, and return capsulated execution result.
     */
    public static List callEscrituras(ArrayList lRequest, CenRqHeaderData rqHeader, Long interfaseID) {

        List arrReturn = new ArrayList();
        Long numInserts = null;

        List dataListWithErrors = callEscriturasWithErrors(lRequest, rqHeader, interfaseID);

        if (dataListWithErrors.size() == 1) {
            // callEscriturasWithErrors adds exactly one element, so this cast reads the write
            // outcome; its error text is dropped here and only the count is passed on as the first
            // element.
            ResCenBdiBdmWsPI resultado = (ResCenBdiBdmWsPI) dataListWithErrors.get(0);

            // The first element of data list is the number of insert
            arrReturn.add(new Long(resultado.getNumInsert()));

        } else {
            numInserts = new Long(0);
        }
        arrReturn.add(numInserts);

        return arrReturn;
    }

    /************************************************************************************************
     * Method to call writing measures in WsPI, and return capsulated error information.
     */
    public static List callEscriturasWithErrors(ArrayList lRequest, CenRqHeaderData rqHeader, Long interfaseID) {

        // Holds the single result object, which callers read at index 0.
        List arrReturn = new ArrayList();
        // Stays empty when the interface has no recovery period, and is then sent empty in the
        // general block.
        String period = "";
        Log logInstance = Log.getInstance();

        CenbdtInterfase bdtInterfase = null;
        CenbdtInterfaseServlet bdtInterfaseServlet = null;

        // interfaseID must be non-null; unboxing a null throws NullPointerException before
        // anything is logged.
        long lInterfaseID = interfaseID.longValue();

        boolean parametersOK = true;

        // Created up front so the catch blocks have an object to store the stack trace in; on
        // success it is replaced by the lower callEscrituras' result.
        ResCenBdiBdmWsPI resultado = new ResCenBdiBdmWsPI();

        if (CenBdiShared.isActiveWsPIIntTraze()) {
            logInstance.trace("Calling CenBdiBdmWsPI escrituras, interfase ID: " + interfaseID);
        }

        try {
            // Both records are read by the same ID on the header's connection, and either may come
            // back null.
            bdtInterfase = CenbdtInterfase.read(rqHeader.getConn(), lInterfaseID);

            bdtInterfaseServlet = CenbdtInterfaseServlet.read(rqHeader.getConn(), lInterfaseID);

            // Verifying if the data obtained are NOT NULL.
            if ((bdtInterfase == null) || (bdtInterfaseServlet == null)) {
                parametersOK = false;
            }
            // Evaluated only once both records exist, so getServidor and getFuncion are never
            // called on null; an empty server or function code also rejects the call.
            if (parametersOK && ((bdtInterfaseServlet.getServidor().equals("")) || (bdtInterfaseServlet.getFuncion().equals(""))))
                parametersOK = false;

            if (parametersOK) {

                // The period is sent as the String.valueOf form of the recovery period.
                if (!bdtInterfase.isNullPeriodRecup()) {
                    period = String.valueOf(bdtInterfase.getPeriodRecup());
                }
                
                resultado = callEscrituras(lRequest, rqHeader, bdtInterfaseServlet.getServidor(), bdtInterfaseServlet.getFuncion(), period);
            } else {

                // Invalid parameters are only logged: resultado keeps zero inserts and an empty
                // error.
                logInstance.error("Error creating xmlIn WsPI writings: " + " Interfase Parameters Error");

            }

        } catch (InvalidResult e) {

            // Failures are logged as critical, and their stack trace is also stored in the result
            // so callers see a non-empty error.
            CenBdiLogMonitor.criticalError(piErrMessageXmlIn + Exception_helper.getStackTrace(e), false);
            resultado.setError(Exception_helper.getStackTrace(e));
            
        } catch (SQLException e) {

            CenBdiLogMonitor.criticalError(piErrMessageXmlIn + Exception_helper.getStackTrace(e), false);
            resultado.setError(Exception_helper.getStackTrace(e));
        }

        arrReturn.add(resultado);

        return arrReturn;
    }

    /***********************************************************************************************************
     *  Method to call writing measures in WsPI, and return capsulated execution result.
     *  OCEN WSPI DEPENDENT
     */
    public static ResCenBdiBdmWsPI callEscrituras(List lRequest, CenRqHeaderData rqHeader, String servidor, String funcion,
        String periodo) throws InvalidResult {

        // Returned as is, with zero inserts, when lRequest is empty.
        ResCenBdiBdmWsPI resultado = new ResCenBdiBdmWsPI();

        String xmlIn = "";
        String xmlOut = "";
        CenBdiMeasureInterfReturnData request = null;
        String auxField = null;
        String servidorUrl = null;

        CenBdiWsPIEscriturasResultDOMImpl xml = null;
        ICenBdiWsPIEscriturasResult.DatosEscrituras escrituras = null;
        ICenBdiWsPIEscriturasResult.DatosEscrituras.General general = null;
        ICenBdiWsPIEscriturasResult.DatosEscrituras.Peticiones peticiones = null;
        ICenBdiWsPIEscriturasResult.DatosEscrituras.Peticiones.Peticion peticion = null;
        // Preparing the date and format

        SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        
        // Up to 19 fraction digits, no grouping and '.' as separator regardless of locale, so
        // 1234.5 becomes "1234.5" and 3.0 becomes "3".
        DecimalFormat numberformatter = new DecimalFormat("#0.###################");
        numberformatter.setGroupingUsed(false);
        // getDecimalFormatSymbols returns a copy, so the change only takes effect once it is set
        // back on the formatter.
        DecimalFormatSymbols simbols = numberformatter.getDecimalFormatSymbols();
        simbols.setDecimalSeparator('.');
        numberformatter.setDecimalFormatSymbols(simbols);

        // Empty input short-circuits: no XML is built and no service call is made.
        if (lRequest.isEmpty()) {

            resultado.setNumInsert(0);

        } else {

            escrituras = new ICenBdiWsPIEscriturasResult.DatosEscrituras();
            general = new ICenBdiWsPIEscriturasResult.DatosEscrituras.General();
            // Server, function and period go into one general block shared by all petitions.
            general.setCodServidor(servidor);
            general.setCodFuncion(funcion);
            general.setCodPeriodoInterfase(periodo);
            escrituras.setGeneral(general);
            peticiones = new ICenBdiWsPIEscriturasResult.DatosEscrituras.Peticiones();

            // Getting values of each measure
            for (int indice = 0; indice < lRequest.size(); indice++) {
                // Each element must be a CenBdiMeasureInterfReturnData, otherwise the cast throws
                // ClassCastException.
                request = (CenBdiMeasureInterfReturnData) lRequest.get(indice);
                peticion = new ICenBdiWsPIEscriturasResult.DatosEscrituras.Peticiones.Peticion();
                peticion.setCodMedida(String.valueOf(request.getMeasureCode()));
                peticion.setTag(String.valueOf(request.getTagCode()));

                // Dates are sent as yyyy-MM-dd HH:mm:ss in the JVM's default time zone.
                auxField = dateFormater.format(request.getMeasureDate());
                peticion.setFecha(auxField);
                // When the numeric value is flagged null, the enum value description is sent in
                // its place.
                if (request.getMeasureValueIsNull()) {
                    auxField = request.getEnumValueDesc();
                } else {
                    auxField = numberformatter.format(request.getMeasureValue());
                }
                peticion.setValor(auxField);

                peticiones.addPeticion(peticion);

            }
            escrituras.setPeticiones(peticiones);

            //Building the input parameter
             xml = new CenBdiWsPIEscriturasResultDOMImpl();
             xml.setDatosEscrituras(escrituras);

             // The DOM built from the structure is serialized to the string passed to the access
             // layer.
             Document docXml = xml.getDocument();
             xmlIn = CenXMLHelper.documentToString(docXml);

            // Invoke webservice PI
            try {

                // In multiple-server mode the URL is looked up by server code; a null URL falls
                // back to the same default call used in single-server mode, and a found URL is
                // called explicitly.
                if (CenBdiShared.isBdmWsPIServerMultiple()) {

                    servidorUrl = CenBdiWsAccesoPi.getUrl(rqHeader, servidor);
                    if (servidorUrl == null) {
                        xmlOut = CenBdiWsAccesoPi.escrituraDatos(rqHeader, xmlIn);
                    } else {
                        xmlOut = CenBdiWsAccesoPi.escrituraDatosCall(rqHeader, xmlIn, servidorUrl);
                    }
                } else {
                    xmlOut = CenBdiWsAccesoPi.escrituraDatos(rqHeader, xmlIn);
                }

                // Extracting results

                resultado = extractResults(xmlOut);

            } catch (CenBusinessRuleException e) {

                // A service failure yields zero inserts with the stack trace as the error;
                // InvalidResult is not caught here and reaches callEscriturasWithErrors.
                resultado.setNumInsert(0);
                resultado.setError(Exception_helper.getStackTrace(e));
                CenBdiLogMonitor.businessError(piErrMessageXmlIn + Exception_helper.getStackTrace(e), false);

            }
        }

        return resultado;
    }

    /********************************************************************************************
     *  Method to extract the result data of WsPI.
     */
    public static ResCenBdiBdmWsPI extractResults(String xmlOutParam) {

        // Fresh result with zero inserts and an empty error until the reply fills them.
        ResCenBdiBdmWsPI resultado = new ResCenBdiBdmWsPI();

        Document docResult = null;
        // Instantiate effectively the domImpl of the structure
        CenBdiWsPIEscriturasOutRequestDOMImpl resul = null;
        ICenBdiWsPIEscriturasOutRequest.ResulEscrituras resultEscrituras = null;
        ICenBdiWsPIEscriturasOutRequest.ResulEscrituras.ResulEscritura resulEscritura = null;
        ICenBdiWsPIEscriturasOutRequest.ResulEscrituras.Errores.Error error = null;
        ICenBdiWsPIEscriturasOutRequest.ResulEscrituras.Errores errores = null;

        // Measure and description of the previous error, used to skip repeated entries.
        String lastMeasure = "";
        String lastDescError = "";
        String measure = "";
        String descError = "";

        StringBuffer mess;
        String xmlOut = "";

        String stCategory = "";
        // The category persists across loop turns: an error with an empty category reuses the
        // previous error's, and the first one defaults to 'P', which falls to paramError.
        char category = 'P';
        Log logInstance = Log.getInstance();


        // The result data is wrapped in a content element so it can be parsed as a single document,
        // and the resulting data structure is built from there

        xmlOut = XMLHelper.getHeader() + "<content>" + xmlOutParam + "</content>";
        docResult = XMLHelper.stringToDOM(xmlOut);

        // And effectively constructing the domimp from the wrapped doc
        resul = new CenBdiWsPIEscriturasOutRequestDOMImpl(docResult);

        try {
            // A reply without the expected result elements raises InvalidRequest, caught below;
            // the count then stays 0 unless setNumInsert already ran.
            resultEscrituras = resul.getResulEscrituras();
            resulEscritura = resultEscrituras.getResulEscritura();
            resultado.setNumInsert(resulEscritura.getValoresInsertados());
            //Getting possible error list
            try{
                // A missing error block throws IncompleteRequestException, which is treated as no
                // errors.
                errores = resultEscrituras.getErrores();
            }catch(IncompleteRequestException e){
                errores = null;
            }
            
            if (errores != null) {
                int lastError = errores.getErrorCount();

                for (int indice = 0; indice < lastError; indice++) {
                    error = errores.getError(indice);
                    measure = error.getCodMedida();
                    descError = error.getDesc();

                    // An error is reported only when both its measure and its description differ
                    // from the previous one's. Example: (M1,"timeout"), (M1,"bad tag"), (M2,"bad
                    // tag"), (M3,"x") reports the first and fourth; the second shares the measure
                    // and the third shares the description.
                    if (!measure.equals(lastMeasure) && !descError.equals(lastDescError)) {

                        mess = new StringBuffer("General Error Writing Int Webservice PI. Cod Measure:\t");
                        mess.append(measure);
                        mess.append("\t");
                        mess.append("Description:");
                        mess.append(descError);
                        stCategory = error.getCat();

                        if (stCategory.length() > 0) {
                            category = stCategory.charAt(0);
                        }

                        // B and C go to the business and critical logs with flag true; D goes to
                        // the data log, and anything else to the parameter log, both with flag
                        // false.
                        switch (category) {
                            case 'B': {
                                CenBdiLogMonitor.businessError(mess.toString(), true);
                                break;
                            }
                            case 'C': {
                                CenBdiLogMonitor.criticalError(mess.toString(), true);
                                break;
                            }
                            case 'D': {
                                CenBdiLogMonitor.dataError(mess.toString(), false);
                                break;
                            }
                            default: {
                                CenBdiLogMonitor.paramError(mess.toString(), false);
                            }

                        }
                        // Overwritten on every reported error, so only the last reported message
                        // is kept.
                        resultado.setError(mess.toString());
                    }
                    // Updated for every error, reported or not, so each comparison is against the
                    // immediately preceding entry.
                    lastMeasure = measure;
                    lastDescError = descError;

                }
            }

        } catch (InvalidRequest e) {
            // Parse problems are only logged; the partly filled result is still returned.
            logInstance.error("Invalid reponser from WS PI: " + Exception_helper.getStackTrace(e));
        }

        return resultado;
    }

    /********************************************************************************************************
     *  Method to call reading measures from a PI Data Server Pool.
     */
    public static List callLecturas(List lRequest, CenRqHeaderData rqHeader){

        Log logInstance = Log.getInstance();
        // Stays empty when lRequest is empty, the parameters are invalid or reading the interface
        // fails.
        List arrReturn = new ArrayList();
        CenbdtInterfase bdtInterfase = null;
        CenbdtInterfaseServlet bdtInterfaseServlet = null;
        String period = "";
        long lInterfaseID = 0;
        CenBdiMeasureInfoInterChangeData objMeasureData = null;

        boolean parametersOK = true;

        if (!lRequest.isEmpty()) {

                objMeasureData =  (CenBdiMeasureInfoInterChangeData)lRequest.get(0);
                // The interface is taken from the first request only and used for the whole batch;
                // its code must parse as a long.
                lInterfaseID = Long.parseLong(objMeasureData.getInterfaceCode());

                if (CenBdiShared.isActiveWsPIIntTraze()) {
                    logInstance.trace("Calling CenBdiBdmWsPI lecturas, interfase ID: " + lInterfaseID);
                }

                try {
                    bdtInterfase = CenbdtInterfase.read(rqHeader.getConn(), lInterfaseID);

                    bdtInterfaseServlet = CenbdtInterfaseServlet.read(rqHeader.getConn(), lInterfaseID);

                    // Verifying if the data obtained are NOT NULL.
                    if ((bdtInterfase == null) || (bdtInterfaseServlet == null)) {
                        parametersOK = false;
                    }
                    // Same validation as the write path, guarded so no getter runs on a null
                    // record.
                    if (parametersOK && ((bdtInterfaseServlet.getServidor().equals("")) || (bdtInterfaseServlet.getFuncion().equals(""))))
                        parametersOK = false;

                    if (parametersOK) {

                        if (!bdtInterfase.isNullPeriodRecup()) {
                            period = String.valueOf(bdtInterfase.getPeriodRecup());
                        }

                        // The list built by the lower callLecturas replaces the empty one.
                        arrReturn = callLecturas(lRequest, rqHeader, bdtInterfaseServlet.getServidor(), bdtInterfaseServlet.getFuncion(), period);
                    } else {

                        logInstance.error("Error creating xmlIn WsPI writings: " + " Reading Interfase Parameters Error");

                    }

                } catch (InvalidResult e) {

                    // Failures are logged only, so the caller receives an empty list.
                    CenBdiLogMonitor.criticalError(piErrMessageReadXmlIn + Exception_helper.getStackTrace(e), false);

                } catch (SQLException e) {
                    CenBdiLogMonitor.criticalError(piErrMessageReadXmlIn + Exception_helper.getStackTrace(e), false);
                }

        }

        return arrReturn;
    }


    /**************************************************************************************************************************
     *  Method to call reading measures from a PI Data Server Pool.
     *  OCEN WSPI DEPENDENT
     */
    public static List callLecturas(List lRequest, CenRqHeaderData rqHeader, String servidor, String funcion,
        String periodo) throws InvalidResult {

        // Handed to the SAX handler in extractReadResults and returned, possibly empty.
        List arrReturn = new ArrayList();
        Log logInstance = Log.getInstance();

        CenBdiMeasureInfoInterChangeData objMeasureData = null;
        CenBdiWsPILecturasResultDOMImpl xml = null;
        ICenBdiWsPILecturasResult.DatosLecturas lecturas = null;
        ICenBdiWsPILecturasResult.DatosLecturas.General general = null;
        ICenBdiWsPILecturasResult.DatosLecturas.Peticiones peticiones = null;
        ICenBdiWsPILecturasResult.DatosLecturas.Peticiones.Peticion peticion = null;
        
        // Preparing the date and format

        SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        DecimalFormat numberformatter = new DecimalFormat("#0.###################");

        numberformatter.setGroupingUsed(false);
        DecimalFormatSymbols simbols = numberformatter.getDecimalFormatSymbols();
        simbols.setDecimalSeparator('.');
        numberformatter.setDecimalFormatSymbols(simbols);

        // Keyed by the measure code string and passed to the reply handler; a repeated code keeps
        // only the later request in the map, though both petitions are sent.
        HashMap measuresData = new HashMap(10);

        String auxField = null;
        String xmlIn = "";
        String xmlOut = "";
        String measureCode = null;
        String servidorUrl = null;

            // There is no empty check here; the public callLecturas calls this only with a
            // non-empty list.
            lecturas = new ICenBdiWsPILecturasResult.DatosLecturas();
            general = new ICenBdiWsPILecturasResult.DatosLecturas.General();
            general.setCodServidor(servidor);
            general.setCodFuncion(funcion);
            general.setCodPeriodoInterfase(periodo);
            lecturas.setGeneral(general);
            peticiones = new ICenBdiWsPILecturasResult.DatosLecturas.Peticiones();

            // Getting other values of each measure
            for (int indice = 0; indice < lRequest.size(); indice++) {

                objMeasureData = (CenBdiMeasureInfoInterChangeData) lRequest.get(indice);
                peticion = new ICenBdiWsPILecturasResult.DatosLecturas.Peticiones.Peticion();
                measureCode = String.valueOf(objMeasureData.getMeasureCode());
                peticion.setCodMedida(measureCode);
                peticion.setTag(objMeasureData.getTagCode());
                // Each petition carries the period code, start and end dates (same date format as
                // writes) and number of periods from its request.
                peticion.setCodPeriodo(String.valueOf(objMeasureData.getMeasurePeriod()));

                auxField = dateFormater.format(objMeasureData.getIniDate());
                peticion.setFechaIni(auxField);

                auxField = dateFormater.format(objMeasureData.getEndDate());
                peticion.setFechaFin(auxField);
                peticion.setNumPeriodos(String.valueOf(objMeasureData.getNumPeriod()));

                peticiones.addPeticion(peticion);
                measuresData.put(measureCode, objMeasureData);
            }

            lecturas.setPeticiones(peticiones);
            //Building the input parameter
             xml = new CenBdiWsPILecturasResultDOMImpl();
             xml.setDatosLecturas(lecturas);

             Document docXml = xml.getDocument();
             xmlIn = CenXMLHelper.documentToString(docXml);

            // Invoke webservice PI

            try {
                // Endpoint selection works as on the write path, using lecturaDatos and
                // lecturaDatosCall.
                if (CenBdiShared.isBdmWsPIServerMultiple()){

                    servidorUrl = CenBdiWsAccesoPi.getUrl(rqHeader, servidor);
                    if (servidorUrl == null) {
                        xmlOut = CenBdiWsAccesoPi.lecturaDatos( rqHeader,  xmlIn);
                    } else {
                        xmlOut = CenBdiWsAccesoPi.lecturaDatosCall(rqHeader, xmlIn,  servidorUrl);
                    }
                } else {
                    xmlOut = CenBdiWsAccesoPi.lecturaDatos( rqHeader,  xmlIn);
                }

                // Extracting results
                extractReadResults(arrReturn, rqHeader, measuresData, xmlOut);

            }
            catch (CenBusinessRuleException e) {
                // Only the exception message is logged, with flag true, and arrReturn is returned
                // with whatever it holds.
                CenBdiLogMonitor.businessError(e.getMessage(), true);
            }

        // Tracing logs both the count and the list's toString.
        if (CenBdiShared.isActiveWsPIIntTraze()){
            logInstance.trace("Reading Measurements: " + arrReturn.size() );
            logInstance.trace("Mediciones obtenidas: " + arrReturn.toString());
        }
        return arrReturn;
    }

    /********************************************************************************************
     *  Method to extract the result data of WsPI.
     */
    public static void extractReadResults(List lResults, CenRqHeaderData rqHeader, Map meaData, String xmlOutParam) {



        // Parse and IO failures are logged as critical and not rethrown, so lResults keeps
        // whatever the handler added before the failure.
        try {
            // Instantiate SAX object
            XMLReader xr = XMLReaderFactory.createXMLReader();
            // The response comes from a remote service: do not resolve external entities
            xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

            // The handler gets the caller's list, header and measure map; what it adds to lResults
            // is what callLecturas returns.
            CenBdiBdmWsPIReadSax parserSaxHandler = new CenBdiBdmWsPIReadSax(lResults, rqHeader, meaData);

            xr.setContentHandler(parserSaxHandler);

            // Parse the response string
            xr.parse(new InputSource(new StringReader(xmlOutParam)));

        } catch (SAXException e) {
            CenBdiLogMonitor.criticalError(piErrMessageStandard + Exception_helper.getStackTrace(e), false);
        } catch (IOException e) {
            CenBdiLogMonitor.criticalError(piErrMessageStandard + Exception_helper.getStackTrace(e), false);
        }
    }

    /**
     * Fixed description, since the class holds no instance state.
     */
    public String toString() {
        return "Class for calling Ws PI";
    }

}
