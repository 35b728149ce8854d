package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.combustibles.util.Od_Text_Analisis;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcrs.ConfigurationManager;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Sirve para la creacion del grafico del planteamiento de una OT
 *
 */
public class CenManEmCreateGraphSimulation extends HttpServlet {
    /** Message Error when executing method */
    private static final String _ERRORWHILEEXECUTINGMETHOD = "ErrorWhileExecutingMethod";
    /** Constant with DB */
    private static final String _CTE_DB = "dbcenman";
    /** Constant with Languaje */
    private static final String _CTE_LANGUAGE_CODE = "languageCode";
    /** Constant with Country */
    private static final String _CTE_COUNTRY_CODE = "countryCode";
    /** Constant with loginName */
    private static final String _CTE_LOGIN_NAME = "loginName";
    /** Constant with Class Name of the bundle */
    private static final String _SZBUNDLECLASSNAME = "com.cydenex.ocen.util.bundle.CenManResourceBundle";
    /** Constant with reference to the properties file name */
    private static final String _SZFILEPROPERTIES = "ocen.mantenimiento.CenManGraph.properties";

    /**
     * Constants to return process result
     */
    private static final String _REPORT_ERROR = "GetBlobWithError.htm";
    /**
     * These are the keys of the map handed to the error page template in returnMessage.
     */
    private static final String _PARAM_REPORT_MESSAGE = "DES_ERROR";
    private static final String _PARAM_REPORT_EXTENDED_MESSAGE = "EXTENDED_ERROR";
    private static final String _PARAM_REPORT_NAME_FILE = "NAME_FILE";

    /**
     * Function to atend the doget request
     *
     * @param req Request.
     * @param res Result of the request
     *
     * @exception IOException
     */
    public void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException {
        // GET is handled exactly like POST, so the parameters may come in the query string.
        doPost(req, res);
    }

    /**
     * Function to do a String representation
     *
     * @return string representation of the object
     *
     */
    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Function to process the request in a post way.
     *
     * @param req Request
     * @param res Result of the processing the request
     *
     */
    public void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException {
        String str_nameFile = "";

        Properties propiedades = null;
        ResourceBundle errorBundle = null;
        String profileDb = null;
        boolean boo_got_error = false;
        String str_message = " ";
        String str_extendedMessage = " ";

        try {
            // The headers and image/jpeg type are set before any output. On failure returnMessage
            // switches to text/html, which only takes effect while the response is not yet
            // committed.
            res.setHeader("expires", "0");
            res.setContentType("image/jpeg");

            res.setHeader("pragma", "no-cache");
            res.setHeader("Pragma", "public");
            res.setHeader("max-age", "0");
            res.setHeader("Cache-Control", "must-revalidate");

            // recupera la info del .properties
            propiedades = PropertiesLoader.getInstance().getProperties(_SZFILEPROPERTIES);
            profileDb = propiedades.getProperty(_CTE_DB);
            // The message language and the chart locale both come from the properties file, not
            // from the request.
            errorBundle = ResourceBundle.getBundle(_SZBUNDLECLASSNAME,
                    new Locale(propiedades.getProperty(_CTE_LANGUAGE_CODE), propiedades.getProperty(_CTE_COUNTRY_CODE)));

            Locale locGraphic = new Locale(propiedades.getProperty(_CTE_LANGUAGE_CODE), propiedades.getProperty(_CTE_COUNTRY_CODE));

            // lama al metodo que realiza la creacion del grafico
            getGraphic(res, req, errorBundle, locGraphic, propiedades.getProperty(_CTE_LANGUAGE_CODE),
                    propiedades.getProperty(_CTE_COUNTRY_CODE), propiedades.getProperty(_CTE_LOGIN_NAME));
        } catch (Exception ex) {
            ex.printStackTrace();
            // On any failure the error page is written to this same response in place of the
            // image.
            boo_got_error = true;
            str_message = errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD);
            str_extendedMessage = Exception_helper.getStackTrace(ex);
        }

        if (boo_got_error) {
            // str_nameFile is always "" at this point.
            returnMessage(res, str_message, str_extendedMessage, str_nameFile);
        }
    }

    /**
     * Realiza la creacion del grafico en el ServletOutputStream
     * dado
     *
     * @param res Result of the processing the request
     * @param req request to process
     * @param errorBundle Objeto de tipo ResourceBundle necesario para crear el objeto
     * @param locGraphic Locale con el que se genera el grafico
     * @param strLanguage idioma del usuario
     * @param strCountry pais del usuario
     * @throws CenBusinessRuleException
     */
    private static void getGraphic(HttpServletResponse res, HttpServletRequest req, ResourceBundle errorBundle, Locale locGraphic, String strLanguage, String strCountry,
            String strLoginName) throws CenBusinessRuleException {
        try {
            long ID_SIMULATION;
            long UNIT;
            String strFecIni;
            String strFecFin;
            long MANPOWER;
            int WIDTH;

            Hashtable hashTextos = new Hashtable(20);

            // ID_SIMULATION, UNIT, MANPOWER and WIDTH are required. A missing or non-numeric value
            // throws NumberFormatException, which ends up as CenBusinessRuleException with code
            // -100.
            ID_SIMULATION = Long.parseLong(req.getParameter("ID_SIMULATION"));
            UNIT = Long.parseLong(req.getParameter("UNIT"));
            strFecIni = req.getParameter("FINI");
            strFecFin = req.getParameter("FFIN");
            MANPOWER = Long.parseLong(req.getParameter("MANPOWER"));
            WIDTH = Integer.parseInt(req.getParameter("WIDTH"));
            String TITLE = req.getParameter("TITLE");

            // Hashtable rejects null values, so a missing TEXT_* parameter throws
            // NullPointerException. These four texts are therefore effectively required.
            hashTextos.put("WORKLOAD", req.getParameter("TEXT_WORKLOAD"));
            hashTextos.put("MANPOWER", req.getParameter("TEXT_MANPOWER"));
            hashTextos.put("TIME", req.getParameter("TEXT_TIME"));
            hashTextos.put("WORKLOAD_LEG", req.getParameter("TEXT_WORKLOAD_LEG"));

            // FREQ1 to FREQ5 are optional. Absent ones are stored as "" because Hashtable cannot
            // hold null.
            if (req.getParameter("FREQ1") != null)
                hashTextos.put("INTERVAL1", req.getParameter("FREQ1"));
            else
                hashTextos.put("INTERVAL1", "");

            if (req.getParameter("FREQ2") != null)
                hashTextos.put("INTERVAL2", req.getParameter("FREQ2"));
            else
                hashTextos.put("INTERVAL2", "");

            if (req.getParameter("FREQ3") != null)
                hashTextos.put("INTERVAL3", req.getParameter("FREQ3"));
            else
                hashTextos.put("INTERVAL3", "");

            if (req.getParameter("FREQ4") != null)
                hashTextos.put("INTERVAL4", req.getParameter("FREQ4"));
            else
                hashTextos.put("INTERVAL4", "");

            if (req.getParameter("FREQ5") != null)
                hashTextos.put("INTERVAL5", req.getParameter("FREQ5"));
            else
                hashTextos.put("INTERVAL5", "");

            // Dates are read by fixed position as dd?mm?yyyy with any separator: characters 0-1
            // are the day, 3-4 the month, 6-9 the year. A shorter string throws
            // StringIndexOutOfBoundsException.
            String strDay = strFecIni.substring(0, 2);
            String strMonth = strFecIni.substring(3, 5);
            String strYear = strFecIni.substring(6, 10);
            // The calendar starts at the current instant, so both dates carry the current time of
            // day.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DATE, Integer.parseInt(strDay));
            // Calendar months are zero-based, so "03" becomes MONTH 2.
            calendar.set(Calendar.MONTH, Integer.parseInt(strMonth) - 1);
            calendar.set(Calendar.YEAR, Integer.parseInt(strYear));
            Date dFIni = calendar.getTime();
            strDay = strFecFin.substring(0, 2);
            strMonth = strFecFin.substring(3, 5);
            strYear = strFecFin.substring(6, 10);
            // The same calendar is reused. Day, month and year are all set again, and dFIni is
            // already a separate Date, so it is unaffected.
            calendar.set(Calendar.DATE, Integer.parseInt(strDay));
            calendar.set(Calendar.MONTH, Integer.parseInt(strMonth) - 1);
            calendar.set(Calendar.YEAR, Integer.parseInt(strYear));
            Date dFFin = calendar.getTime();

            ServletOutputStream out = res.getOutputStream();
            CenManEmRenderGraphSimulation refGraph = new CenManEmRenderGraphSimulation();

            // The default locale is JVM-wide. It is swapped so the renderer formats with the
            // configured locale, is visible to other requests during the call, and is put back
            // once createGraph ends, even if it throws. Swaps made here are serialized.
            synchronized (CenManEmCreateGraphSimulation.class) {
                Locale locDefault = Locale.getDefault();
                Locale.setDefault(locGraphic);
                try {
                    refGraph.createGraph(out, ID_SIMULATION, UNIT, dFIni, dFFin, MANPOWER, WIDTH, errorBundle, strLanguage, strCountry,
                            strLoginName, hashTextos);
                } finally {
                    Locale.setDefault(locDefault);
                }
            }

            out.flush();
            out.close();
        } catch (CenBusinessRuleException bex) {
            // Business exceptions pass through unchanged. Any other exception is wrapped with code
            // -100 and its stack trace as the extended message.
            throw bex;
        } catch (Exception nex) {
            nex.printStackTrace();
            throw new CenBusinessRuleException(-100, _ERRORWHILEEXECUTINGMETHOD, errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD),
                Exception_helper.getStackTrace(nex));
        }
    }

    /**
     * Funcion para retornar el mensaje.
     *
     * @param res Result of the processing the request
     * @param str_message Message to return
     * @param str_extendedMessage Extended Message to return
     * @param str_nameFile Nombre del archivo
     *
     * @throws IOException si se produce un error al leer o escribir el archivo
     */
    private static void returnMessage(HttpServletResponse res, String str_message, String str_extendedMessage, String str_nameFile) throws IOException {
        PrintWriter out = null;
        String str_reportOut;
        Hashtable datos = new Hashtable(10);
        Od_Text_Analisis my_Od_Text_Analisis = new Od_Text_Analisis();
        // The error page is resolved relative to the configured reports URL.
        String str_path = ConfigurationManager.getInstance().getReportsURL().toString().trim();
        String str_extendedMessageOneLine;

        datos.put(_PARAM_REPORT_NAME_FILE, str_nameFile);
        // Se imprime el mensaje de error en el logger
        Log.getInstance().trace(str_message + "||" + str_extendedMessage);

        str_reportOut = _REPORT_ERROR;

        datos.put(_PARAM_REPORT_MESSAGE, str_message);

        // Se sustituyen los retornos de carro por espacios
        str_extendedMessageOneLine = String_helper.replace(str_extendedMessage, System.getProperty("line.separator"), " ");
        datos.put(_PARAM_REPORT_EXTENDED_MESSAGE, str_extendedMessageOneLine);

        res.setContentType("text/html");
        try {
            // With autoflush on, each println is pushed to the response at once.
            out = new PrintWriter(res.getOutputStream(), true);

            my_Od_Text_Analisis.setPathHtml(str_path);

            my_Od_Text_Analisis.interpretaFicheroRelativoUrl(str_reportOut, out, datos);
        } catch (MalformedURLException mex) {
            Log.getInstance().error(Exception_helper.getStackTrace(mex));
            return;
        } finally {
            // Closing the writer also closes the response output stream.
            out.close();
        }

    }
}
