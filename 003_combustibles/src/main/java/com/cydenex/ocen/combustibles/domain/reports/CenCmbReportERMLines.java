package com.cydenex.ocen.combustibles.domain.reports;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.persistence.CenbdtCorreoElectronico;
import com.cydenex.ocen.combustibles.domain.batch.CenCmbSendReportLinesERMBatch;
import com.cydenex.ocen.combustibles.domain.common.CenCmbInterfazBdm;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfBdmDet;
import com.cydenex.ocen.combustibles.persistence.common.CencmbSuminMail;
import com.cydenex.ocen.combustibles.servlets.reports.IReportERMlinesRequest;
import com.cydenex.ocen.combustibles.servlets.reports.ReportERMlinesRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.reports.ReportERMlinesResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.PathNotFoundException;
import isf.util.log.Log;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class  CenCmbReportERMLines extends CenCmbStandardService {
	
	private String strLanguage = "";
    private String strCountry = "";
    private int intNumMeasurements = 14;
    private static final String _DELIMITED = ";"; // delimitador del CSV
    private long lNumColumnsERM;

    // constructor
    public CenCmbReportERMLines() {
    }

    /* Metodo que devuelve el resultado
     */
    protected Result getResult(ExecuteObject execObj) throws CenBusinessRuleException {
        return (Result) execObj.getBusinessObject();
    }

    /**
     * Metodo que ejecuta la logica del servicio
     *
     * @param execObj objeto que contiene el request
     * @throws CenBusinessRuleException
     */
    protected void executeBusiness(ExecuteObject execObj) throws CenBusinessRuleException {

        Request oRequest = null;
        Pool oPool = null;
        Connection conn = null;
        Log milog = Log.getInstance();

        milog.trace("START method CenCmbReportERMLines");

        oRequest = (Request) execObj.getRequest();

        try {
            oPool = Pool.getInstance();
            conn = oPool.getConnection("dbcencom", this.getClass().getName());
            conn.setAutoCommit(false);

            ReportERMlinesResultDOMImpl xReportERMlinesResult = new ReportERMlinesResultDOMImpl();

            //Recupera el ResourceBundle de acuerdo al idioma del request
            ResourceBundle errorBundle = null;
            errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
                    new Locale(oRequest.getLanguage().getLanguageCode(), oRequest.getCountry().getCountryCode()));

            xReportERMlinesResult = reportERMLines(oRequest, errorBundle);
            execObj.setBusinessObject(xReportERMlinesResult);

        } catch (SQLException sqle) {
            sqle.printStackTrace();
            throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());
        } catch (InvalidRequest ir) {
            ir.printStackTrace();
            throw new CenBusinessRuleException(1, ir.getMessage(), ir.getMessage());

        } catch (InvalidResult ir) {
            ir.printStackTrace();
            throw new CenBusinessRuleException(1, ir.getMessage(), ir.getMessage());

        } catch (Exception e) {
            e.printStackTrace();
            throw new CenBusinessRuleException(100, "1", e.getMessage());

        } finally {
            try {
                if (conn != null) conn.rollback();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            oPool.freeConnection("dbcencom", this.getClass().getName(), conn);
            conn = null;
        }
        milog.trace("END method CenCmbReportERMLines");
    }

    /**
     * Metodo para generar el informe de lineas ERM
     *
     * @param request es el objeto que llega desde la pagina
     * @param errorBundle mensajes de error
     * @throws java.lang.Exception
     */
    private ReportERMlinesResultDOMImpl reportERMLines(Request request, ResourceBundle errorBundle) throws Exception {
        Log milog = Log.getInstance();
        request.getUser().getId();
        String strHtmlReport = "", strTittle = "", strTables = "", strHeaders = "", strLastMeasurement = "", strAllMeasurement = "";
        StringBuffer sbWhere = new StringBuffer();
        long lNumColumns = 0;
        Pool oPool = null;
        Connection conn = null;
        ReportERMlinesResultDOMImpl rs = new ReportERMlinesResultDOMImpl();
        ReportERMlinesRequestDOMImpl rq = (ReportERMlinesRequestDOMImpl) request;
        //validamos los campos obligatorios
        rq.validateMandatoryFields();

        
        // Construir csv de respuesta
        StringBuffer strbDatas = new StringBuffer();
        
        try {
            milog.trace("BEGIN reportERMLines");
            oPool = Pool.getInstance();
            conn = oPool.getConnection("dbcencom", this.getClass().getName());
            conn.setAutoCommit(false);
            lNumColumnsERM = Long.parseLong(CenCmbShared.getGlobalCteString(conn, "CMB_NUM_COLUMNS_REPORT_ERM", errorBundle));

            Locale locale = new Locale(this.strLanguage, this.strCountry);
            DecimalFormat dcfFormatter;
            SimpleDateFormat simpleDateFormat = null;
            simpleDateFormat = new SimpleDateFormat(CenCmbShared.getGlobalCteString(conn, "CMB_nom_report_date_format_values", errorBundle), locale);
            //Recuperamos las fechas de inicio y fin
            String strFechaDesde = simpleDateFormat.format(rq.getFechaDesde());
            String strFechaHasta = simpleDateFormat.format(rq.getFechaHasta());
            simpleDateFormat = new SimpleDateFormat(CenCmbShared.getGlobalCteString(conn, "CMB_report_ERM_lines_date_format", errorBundle));
            //Definimos los caracteres separadores de los miles y los decimales
            DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols();
            char[] chDecimalSeparador = rq.getSeparadorDecimal().toCharArray();
            char[] chMillarSeparador = rq.getSeparadorMiles().toCharArray();
            formatSymbols.setDecimalSeparator(chDecimalSeparador[0]);
            formatSymbols.setGroupingSeparator(chMillarSeparador[0]);

            dcfFormatter = new DecimalFormat("###,###,###,###,##0.000", formatSymbols);

            //Comprobamos si se envia el informe por correo
            if (rq.getEnviarMail().longValue() == 1) {
                String sendReportExcel =  CenCmbParamFuncComb.getParamStringByUser(conn, rq.getUser().getId(), "REPORT_ERM_EXCEL", errorBundle);
                if("S".equals(sendReportExcel)) {
                	generateAndSendReportExcel(request, conn, rq.getCentral(), rq.getDesCentral(),  new java.sql.Date(rq.getFechaDesde().getTime()), new java.sql.Date(rq.getFechaHasta().getTime()));
                } else {
                	// Enviar informe via email
                	sendMailWithReport(conn, rq, strFechaDesde, strFechaHasta, errorBundle, request.getUser().getId());
                }
            } else {
            	//Recuperamos los datos solicitados a partir de las medidas de las cabeceras en el rango de fechas seleccionado
                Hashtable datosHash = getDatasHash(conn, request, rq, new java.sql.Date(rq.getFechaDesde().getTime()), new java.sql.Date(rq.getFechaHasta().getTime()), rq.getCabecerasList());
                //Generar informe
                IReportERMlinesRequest.LinesList linesList = rq.getLinesList();
                int intLineasCount = linesList.getLineCount();
                if (intLineasCount > 0) {
                    sbWhere.append("N_INF_BDM IN (SELECT N_INF_BDM FROM CENCMB_INF_BDM WHERE COD_CENTRAL = ").append(rq.getCentral());
                    sbWhere.append(" AND LINEA_ERM = '").append(String.valueOf(linesList.getLine(0).getCodigo()).replace("'", "''")).append("')");
                    lNumColumns = CencmbInfBdmDet.countByCriteria(conn, sbWhere.toString());
                }
                IReportERMlinesRequest.LinesList.Line line;
                // Recuperamos el mensaje de retraso en el envio de los datos
                String strReportERMDown = CenCmbParamFuncComb.getParamStringByUser(conn, rq.getUser().getId(), "MESSAGE_REPORT_ERM_TIME", errorBundle);
                for (int i = 0; i < intLineasCount; i++) {
                    line = linesList.getLine(i);
                    strTittle = getTittle(strFechaDesde, strFechaHasta, line.getDescripcion(), errorBundle, lNumColumns);
                    //*** Datos en formato texto ***
                    strbDatas.append(line.getDescripcion());    strbDatas.append(_DELIMITED);
                    strbDatas.append(strFechaDesde);            strbDatas.append(_DELIMITED);
                    strbDatas.append(strFechaHasta);            strbDatas.append(_DELIMITED);
                    strbDatas.append('\n');
                   // ***********

                    // Recuperamos la cabecera
                    strHeaders = getHeaders(rq, line.getCodigo(), errorBundle, lNumColumns);
                    //*** Datos en formato texto ***
                    getHeadersString(rq, line.getCodigo(), strbDatas);
                    //*** **************
                    strLastMeasurement = getLastMeasurement(datosHash, rq, new java.sql.Date(rq.getFechaDesde().getTime()), line.getCodigo(), dcfFormatter, errorBundle, strbDatas, lNumColumns);
                    strbDatas.append('\n');
                    
                    strAllMeasurement = getMeasurements(datosHash, rq, new java.sql.Date(rq.getFechaDesde().getTime()), new java.sql.Date(rq.getFechaHasta().getTime()), line.getCodigo(), simpleDateFormat, dcfFormatter,strbDatas, lNumColumns);
                    strbDatas.append('\n');
                    if (i < intLineasCount - 1) strTables+="<P class=break>";
                    strTables+=strTittle+"<BR>"+strHeaders+"<BR>"+strLastMeasurement+"<BR>"+strAllMeasurement+"<BR><FONT size=1>"+strReportERMDown+"</FONT>"+"<BR><BR><BR><BR><BR>";
                    if (i < intLineasCount - 1) strTables+="</P>";
                }
            }
        } catch (Exception e) {
            milog.error(e.toString());
            throw e;
        } finally {
            oPool.freeConnection("dbcencom", this.getClass().getName(), conn);
            conn = null;
        }
        if (rq.getEnviarMail().longValue() == 1) {
            strHtmlReport = "";
        } else {
            strHtmlReport = "<HTML>";
            strHtmlReport += "<HEAD>";
            strHtmlReport += getStyle();
            strHtmlReport += "</HEAD>";
            strHtmlReport += "<BODY bgcolor=#F0F0F8>";
            strHtmlReport += strTables;
            strHtmlReport += "</BODY>";
            strHtmlReport += "</HTML>";
        }
        rs.setHtmlReport(strHtmlReport);
              
        //**** Informe en formato texto
        rs.setTextReport(strbDatas.toString());

        milog.trace("END reportERMLines");

        return rs;
    }


    /**
     * Genera el Excel y lo envia
     * 
     * @param request
     * @param conn
     * @param lCentral
     * @param strDesCentral
     * @param datDesde
     * @param datHasta
     * @throws PathNotFoundException
     * @throws IOException
     * @throws SQLException
     * @throws BusinessRuleException
     * @throws InvalidRequest
     */
    private void generateAndSendReportExcel(Request request, Connection conn, long lCentral, String strDesCentral, java.sql.Date datDesde, java.sql.Date datHasta) 
    		throws PathNotFoundException, IOException, SQLException, BusinessRuleException, InvalidRequest {
        
    	CenRqHeaderData rqHeader = new CenRqHeaderData();
        rqHeader.setCountry(request.getCountry());
        rqHeader.setLanguage(request.getLanguage());
        rqHeader.setProfile(request.getProfile());
        rqHeader.setUser(request.getUser());
        rqHeader.setConn(conn);
        ResourceBundle errorBundle = null;
        errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", 
        		new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
        rqHeader.setErrBundle(errorBundle);

    	long idPlantilla =  CenCmbParamFuncComb.getParamLongByUser(conn, request.getUser().getId(), "ID_PLANTILLA_LINEAS_ERM", errorBundle);
    	CenCmbSendReportLinesERMBatch.generateAndSendMail(rqHeader, lCentral, strDesCentral, idPlantilla, datDesde, datHasta);
	}

    /**
     * Metodo para recuperar la cabecera del listado
     *
     * @param strFechaDesde representa la fecha de inicio
     * @param strFechaHasta representa la fecha fin
     * @param line identificador de la linea ERM
     * @param errorBundle mensajes de error
     * @param lNumColumns Numero de columnas
     * @return String que indica la cabecera del listado
     * @throws java.lang.Exception
     */
    private String getTittle(String strFechaDesde, String strFechaHasta, String line, ResourceBundle errorBundle, long lNumColumns) throws Exception {

        String strTittle;
        if (lNumColumns <= lNumColumnsERM) {
            strTittle = "<TABLE width=1070 height=35 align=center border=1 class=scabeceraTabla cellspacing=0 cellpadding=0>"; // ancho total: 1070
         
        } else {
            strTittle = "<TABLE width=1600 height=35 align=center border=1 class=scabeceraTabla cellspacing=0 cellpadding=0>"; // ancho total: 1600

        }
        strTittle = strTittle + "<TR>" +
                "<TD width=376>" + errorBundle.getString("reportERMheader") + "</TD>" +
                "<TD width=376>" + errorBundle.getString("reportERMperiod") + ":  " + strFechaDesde + "&nbsp;&nbsp;&nbsp;&nbsp;" + strFechaHasta + "</TD>" +
                "<TD width=200>" + errorBundle.getString("reportERMline") + ": " + line + "</TD>" +
                "</TR>" +
                "</TABLE>";
        return strTittle;
    }

    /**
     * Metodo que recupera las cabeceras de la tabla
     *
     * @param rq objeto Request
     * @param codLine identificador de la linea ERM
     * @param errorBundle mensajes de error
     * @param lNumColumns Numero de columnas
     * @return String cabeceras de la tabla
     * @throws java.lang.Exception
     */
    private String getHeaders(ReportERMlinesRequestDOMImpl rq, String codLine, ResourceBundle errorBundle, long lNumColumns) throws Exception {
        String strHeaders = "", strHeader1 = "", strHeader2 = "", strUnits = "", strHeader3 = "";
        IReportERMlinesRequest.CabecerasList cabecerasList = rq.getCabecerasList();
        IReportERMlinesRequest.CabecerasList.Cabecera cabecera;
        int intCabecerasCount = cabecerasList.getCabeceraCount();
        if (lNumColumns <= lNumColumnsERM) {
            strHeaders += "<TABLE width=1070 align=center border=1 class=sceldaTablaCenter cellspacing=0 cellpadding=0>";
        } else {
            strHeaders += "<TABLE width=1600 align=center border=1 class=sceldaTablaCenter cellspacing=0 cellpadding=0>";
        }
        int intCount = 0;
        String strWidth = "";
        for (int i = 0; i < intCabecerasCount; i++) {
            cabecera = cabecerasList.getCabecera(i);
            if (cabecera.getCodLinea().equals(codLine)) {
                intCount++;
                if (intCount == 1 || intCount == 4 || intCount == 5 || intCount == 6 || intCount == 9 || intCount == 10) strWidth = "<TD width=90>";
                else strWidth = "<TD width=55>";
                strHeader1 += strWidth + getCeldaString(cabecera.getDesCabecera1()) + "</TD>";
                strHeader2 += strWidth + getCeldaString(cabecera.getDesCabecera2()) + "</TD>";
                strUnits += strWidth + getCeldaString(cabecera.getArvUnidad()) + "</TD>";
                strHeader3 += strWidth + getCeldaString(cabecera.getDesCabecera3()) + "</TD>";
            }
        }
        for (int i = intCount + 1; i <= intNumMeasurements; i++) {
            if (i == 1 || i == 4 || i == 5 || i == 6 || i == 9 || i == 10) strWidth = "<TD width=90>";
            else strWidth = "<TD width=55>";
            strHeader1 += strWidth + getCeldaString(null) + "</TD>";
            strHeader2 += strWidth + getCeldaString(null) + "</TD>";
            strUnits += strWidth + getCeldaString(null) + "</TD>";
            strHeader3 += strWidth + getCeldaString(null) + "</TD>";
        }
        strHeaders += "<TR>" +
                    "<TD rowspan=4 width=54>" + errorBundle.getString("reportERMday") + "</TD>" + strHeader1 + "</TR>" +
                    "<TR>" + strHeader2 + "</TR>" +
                    "<TR>" + strUnits + "</TR>" +
                    "<TR>" + strHeader3 + "</TR>";
        strHeaders += "</TABLE>";

        return strHeaders;
    }

    /**
     * Metodo que devuelve directamente el valor si el parametro no es nulo y
     * devuelve un espacio en blanco si el parametro es nulo
     * @param value aes la entrada de parametro a validar
     * @return String la cadena de caracteres leidos
     * @throws java.lang.Exception
     */
    private String getCeldaString(String value) throws Exception {
        if (value == null ) return "&nbsp;";
        else return value;
    }

    /**
     * Metodo que recupera las medidas en el rango de fechas dado
     *
     * @param conn objeto Connection
     * @param request objeto genérico Request
     * @param rq objeto de tipo request original
     * @param fechaDesde identifica la fecha de inicio
     * @param fechaHasta identifica la fecha fin
     * @param cabecerasList
     * @return HashTable con la informacion de las medidas
     * @throws java.lang.Exception
     */
    private Hashtable getDatasHash(Connection conn, Request request, ReportERMlinesRequestDOMImpl rq,
                                           java.sql.Date fechaDesde, java.sql.Date fechaHasta,
                                           IReportERMlinesRequest.CabecerasList cabecerasList) throws Exception {
        Hashtable datosHash = new Hashtable();
        IReportERMlinesRequest.CabecerasList.Cabecera cabecera;
        CenRqHeaderData rqHeader = new CenRqHeaderData();
        rqHeader.setCountry(request.getCountry());
        rqHeader.setLanguage(request.getLanguage());
        rqHeader.setProfile(request.getProfile());
        rqHeader.setUser(request.getUser());
        rqHeader.setConn(conn);
        ResourceBundle errorBundleBdi = null;
        errorBundleBdi = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle",
                new Locale(rqHeader.getLanguage().getLanguageCode(), rqHeader.getCountry().getCountryCode()));
        java.sql.Date datFechaDesde = CenCmbDate.calculaFecha(fechaDesde, "DIA", -1);
        java.sql.Date datFechaHasta = CenCmbDate.calculaFecha(fechaHasta, "DIA", 1);
        int intCount = cabecerasList.getCabeceraCount();
        CenCmbInterfazBdm cmbInterfazBdm = new CenCmbInterfazBdm();

        for (int i = 0; i < intCount; i++) {
            cabecera = cabecerasList.getCabecera(i);
            ArrayList arrayList = cmbInterfazBdm.getMeasureValueList(cabecera.getCodMedida(), new Timestamp(CenCmbDate.getDate(datFechaDesde).getTime()), new Timestamp(CenCmbDate.getDate(datFechaHasta).getTime()), rqHeader, conn, errorBundleBdi);
            datosHash.put(cabecera.getCodMedida(), arrayList);
        }
        return datosHash;
    }

    /**
     * Metodo que devuelve el estilo predeterminado de generar el informe
     *
     * @return String del estilo del informe
     * @throws java.lang.Exception
     */
    private String getStyle() throws Exception {
        String strStyle = "<STYLE type=text/css>.scabeceraTabla{font-size=8pt; font-family=Arial;" +
                " font-weight: bold; text-align: center;}.sceldaTablaCenter{font-size=7pt; font-family=Arial; text-align: center;}.sceldaTablaLeft{font-size=7pt; font-family=Arial; text-align: left;}.sceldaTablaRight{font-size=7pt; font-family=Arial; text-align: right;}P.break {page-break-after: always}</STYLE>";
        return strStyle;
    }

    /**
     * Metodo que devuelve la medida leida de una determinada fecha
     *
     * @param datosHash HastTable con la informacion de las medidas
     * @param rq objeto ReportERMlinesRequestDOMImpl que la inerfaz request
     * @param fechaDesde identifica la fecha de inicio
     * @param codLine identifica la linea ERM
     * @param dcfFormatter DecimalFormat con el formato del parseo de los decimales
     * @param bundle mensajes de recursos
     * @param strbDatas es el StringBuffer donde se tiene que añadir el dato en diferentes formatos
     * @param lNumColumns Numero de columnas
     * @return String con los datos leidos
     * @throws java.lang.Exception
     */
    private String getLastMeasurement(Hashtable datosHash, ReportERMlinesRequestDOMImpl rq, java.sql.Date fechaDesde,
                                      String codLine, DecimalFormat dcfFormatter, ResourceBundle bundle, StringBuffer strbDatas, long lNumColumns) throws Exception {
        String strLastMeasurement = "", strMeasurement, strWidth = "";
        java.sql.Date datFechaDesde = CenCmbDate.calculaFecha(fechaDesde, "DIA", -1);
        if (lNumColumns <= lNumColumnsERM) {
            strLastMeasurement += "<TABLE width=1070 align=center border=1 class=sceldaTablaCenter cellspacing=0 cellpadding=0><TR>" +
                                   "<TD width=54>" + bundle.getString("reportERMreadingPre") + "</TD>";
        } else {
            strLastMeasurement += "<TABLE width=1600 align=center border=1 class=sceldaTablaCenter cellspacing=0 cellpadding=0><TR>" +
                                   "<TD width=54>" + bundle.getString("reportERMreadingPre") + "</TD>";
        }
        IReportERMlinesRequest.CabecerasList cabecerasList = rq.getCabecerasList();
        IReportERMlinesRequest.CabecerasList.Cabecera cabecera;
        int intCabecerasCount = cabecerasList.getCabeceraCount();
        int intCount = 0;
        double douMeasurement;
        for (int i = 0; i < intCabecerasCount; i++) {
            cabecera = cabecerasList.getCabecera(i);
            if (cabecera.getCodLinea().equals(codLine)) {
                douMeasurement = getMeasurement(datosHash, cabecera.getCodMedida(), datFechaDesde);
                // A partir de la undecima columna, los valores mayores de 999999 se muestran como 0
                if (intCount > 9 && douMeasurement > 999999) douMeasurement = 0;
                if (douMeasurement == -1) {
                    strMeasurement = "&nbsp;";
                    strbDatas.append(_DELIMITED);
                } else {
                    strMeasurement = dcfFormatter.format(douMeasurement).toString();
                    strbDatas.append(dcfFormatter.format(douMeasurement).toString());
                    strbDatas.append(_DELIMITED);
                }
                intCount++;
                if (intCount == 1 || intCount == 4 || intCount == 5 || intCount == 6 || intCount == 9 || intCount == 10) strWidth = "<TD width=90>";
                else strWidth = "<TD width=55>";
                strLastMeasurement += strWidth + strMeasurement + "</TD>";

            }
        }
        for (int i = intCount + 1; i <= intNumMeasurements; i++) {
            if (i == 1 || i == 4 || i == 5 || i == 6 || i == 9 || i == 10) strWidth = "<TD width=90>";
            else strWidth = "<TD width=55>";
            strLastMeasurement += strWidth + getCeldaString(null) + "</TD>";
            strbDatas.append(_DELIMITED);
        }
        strLastMeasurement += "</TR></TABLE>";
        return strLastMeasurement;
    }

    /**
     * Metodo que devuelve todas las medidas de un determinado rango de fechas
     *
     * @param datosHash HastTable con la informacion de las medidas
     * @param rq objeto ReportERMlinesRequestDOMImpl que la inerfaz request
     * @param fechaDesde identifica la fecha de inicio
     * @param fechaHasta identifica la fecha fin
     * @param codLine identifica la linea ERM
     * @param simpleDateFormat SimpleDateFormat para darle formato a la fecha
     * @param dcfFormatter DecimalFormat con el formato del parseo de los decimales
     * @param strbDatas es el StringBuffer donde se tiene que añadir el dato en diferentes formatos
     * @param lNumColumns Numero de columnas
     * @return String con todo el listado de las medidas
     * @throws java.lang.Exception
     */
    private String getMeasurements(Hashtable datosHash, ReportERMlinesRequestDOMImpl rq, java.sql.Date fechaDesde,
                                       java.sql.Date fechaHasta, String codLine, SimpleDateFormat simpleDateFormat,
                                       DecimalFormat dcfFormatter, StringBuffer strbDatas, long lNumColumns) throws Exception {
        String strLastMeasurement = "", strMeasurement, strFechaMedida = "", strWidth = "";
        java.sql.Date datFechaHasta = CenCmbDate.getDate(CenCmbDate.calculaFecha(fechaHasta, "DIA", 1));
        java.sql.Date datFechaDesde = CenCmbDate.getDate(fechaDesde);
        if (lNumColumns <= lNumColumnsERM) {
            strLastMeasurement += "<TABLE width=1070 align=center border=1 class=sceldaTablaCenter cellspacing=0 cellpadding=0>";
        } else {
            strLastMeasurement += "<TABLE width=1600 align=center border=1 class=sceldaTablaCenter cellspacing=0 cellpadding=0>";
        }
        IReportERMlinesRequest.CabecerasList cabecerasList = rq.getCabecerasList();
        IReportERMlinesRequest.CabecerasList.Cabecera cabecera;
        int intCabecerasCount = cabecerasList.getCabeceraCount();
        int intCount = 0;
        double douMeasurement;
        while (CenCmbDate.compareDate(datFechaDesde, datFechaHasta) < 0) {
            strLastMeasurement += "<TR>";
            strFechaMedida = simpleDateFormat.format(datFechaDesde);
            strLastMeasurement += "<TD height=15 width=54>" + strFechaMedida + "</TD>";
            intCount = 0;
            for (int i = 0; i < intCabecerasCount; i++) {
                cabecera = cabecerasList.getCabecera(i);
                if (cabecera.getCodLinea().equals(codLine)) {
                    douMeasurement = getMeasurement(datosHash, cabecera.getCodMedida(), datFechaDesde);
                    // A partir de la undecima columna, los valores mayores de 999999 se muestran como 0
                    if (intCount > 9 && douMeasurement > 999999) douMeasurement = 0;
                    if (douMeasurement == -1) {
                        strMeasurement = "&nbsp;";
                        strbDatas.append(_DELIMITED);
                    } else {
                        strMeasurement = dcfFormatter.format(douMeasurement).toString();
                        strbDatas.append(dcfFormatter.format(douMeasurement).toString());
                        strbDatas.append(_DELIMITED);
                    }
                    intCount++;
                    if (intCount == 1 || intCount == 4 || intCount == 5 || intCount == 6 || intCount == 9 || intCount == 10) strWidth = "<TD width=90>";
                    else strWidth = "<TD width=55>";
                    strLastMeasurement += strWidth + strMeasurement + "</TD>";
                }
            }
            for (int i = intCount + 1; i <= intNumMeasurements; i++) {
                if (i == 1 || i == 4 || i == 5 || i == 6 || i == 9 || i == 10) strWidth = "<TD width=90>";
                else strWidth = "<TD width=55>";
                strLastMeasurement += strWidth + getCeldaString(null) + "</TD>";
                strbDatas.append(_DELIMITED);
            }

            strLastMeasurement += "</TR>";
            datFechaDesde = CenCmbDate.calculaFecha(datFechaDesde, "DIA", 1);
            strbDatas.append('\n');
        }
        
        strLastMeasurement += "</TABLE>";
        return strLastMeasurement;
    }

    /**
     * Metodo que devuelve la medida leida de una determinada fecha
     *
     * @param datosHash HastTable con la informacion de las medidas
     * @param codMedida código identificador de la medida
     * @param fechaDesde fecha a buscar una determinada medida
     * @return double con la medida leida
     * @throws java.lang.Exception
     */
    private double getMeasurement(Hashtable datosHash, Long codMedida, java.sql.Date fechaDesde) throws Exception {
        double douMeasurement = -1;
        ArrayList arrayList = (ArrayList) datosHash.get(codMedida);
        int intSize = arrayList.size();
        java.sql.Date datFechaMeasurement;
        java.sql.Date datFechaDesde = CenCmbDate.getDate(fechaDesde);
        CenBdiMeasureReadingsValuesData measureDataValues;
        for (int i = 0; i < intSize; i++) {
            measureDataValues = (CenBdiMeasureReadingsValuesData) arrayList.get(i);
            datFechaMeasurement = CenCmbDate.getDate(measureDataValues.getMeasureDate());
            if (CenCmbDate.compareDate(datFechaDesde, datFechaMeasurement) == 0) {
                douMeasurement = measureDataValues.getValue();
                break;
            }
        }
        return douMeasurement;
    }

    /**
     * Metodo para enviar el informe por correo
     *
     * @param conn objeto Connection
     * @param rq objeto ReportERMlinesRequestDOMImpl que la inerfaz request
     * @param fechaDesde identifica la fecha de inicio
     * @param fechaHasta identifica la fecha fin
     * @param errorBundle mensajes de error
     * @param user identificador del usuario
     * @return String con el asunto del correo
     * @throws Exception
     */
    private String sendMailWithReport(Connection conn, ReportERMlinesRequestDOMImpl rq, String fechaDesde, String fechaHasta,
                                                ResourceBundle errorBundle, long user) throws Exception {
        String[] strDestination = null;
        String[] strCopyDestination = new String[1];
        Vector vec = new Vector();
        Vector vecParam = new Vector();
        String strSubject = "";
        String strSender = "";
        String strAttached = "";
        String strStmpServer = "";

        Object objSend = new String(rq.getCadenaHtml());

        strStmpServer = Properties_helper.getPropertyFromNode("ocen.mail", "mailserver");
        vecParam.addElement(strStmpServer);
        strDestination = getAddressMail(conn, rq.getCentral());
        vecParam.addElement(strDestination);
        String strLoginName = "";
        Vector vGcssUser = GcssUser.search(conn, "USER_ID = " + user, "");
        if (vGcssUser.size() > 0) {
            GcssUser gcssUser = (GcssUser) vGcssUser.elementAt(0);
            strLoginName = gcssUser.getLoginName();

            Vector vUser = CenbdtCorreoElectronico.search(conn, "COD_USUARIO = '" + strLoginName + "'", "");
            if (vUser.size() > 0) {
                CenbdtCorreoElectronico bdtCorreoElectronico = (CenbdtCorreoElectronico) vUser.elementAt(0);
                strSender = bdtCorreoElectronico.getDireccionCorreo();
                strCopyDestination[0] = strSender;
            } else {
                strSender = CenCmbShared.getGlobalCteString(conn, "CMB_nom_report_dir_from", errorBundle);
            }
        } else {
            strSender = CenCmbShared.getGlobalCteString(conn, "CMB_nom_report_dir_from", errorBundle);
        }
        
        vecParam.addElement(strSender);

        strSubject = errorBundle.getString("reportERMreadings") + " " + fechaDesde + " " + fechaHasta +
                     " " + errorBundle.getString("posesion") + " " + rq.getDesCentral();
        vecParam.addElement(strSubject);
        
        vecParam.addElement("");
        vecParam.addElement(strSubject.replace('/','-')+".html");

        vecParam.addElement(strCopyDestination);
        if (strDestination != null && strDestination.length > 0)
            sendMail(vecParam, objSend, errorBundle);

        return strSubject;
    }

    /**
     * Metodo para obtener las direcciones de correo
     *
     * @param conn objeto Connection
     * @param central identificador de la central
     * @return String[] con los email
     * @throws Exception
     */
    private String[] getAddressMail(Connection conn, Long central) throws Exception {
        String[] strAddress;
        String strFilter = "COD_CENTRAL = " + central.toString() +
                         " AND " +
                         "INFORME_LINEAS_ERM = 1";
        Vector vAddress = CencmbSuminMail.search(conn, strFilter, "");
        int intSize = vAddress.size();
        strAddress = new String[intSize];
        CencmbSuminMail cmbSuminMail = null;
        for (int i = 0; i < intSize; i++) {
            cmbSuminMail = (CencmbSuminMail) vAddress.elementAt(i);
            strAddress[i] = cmbSuminMail.getDirEmail();
        }
        return strAddress;
    }

    /**
     * Metodo que envia el correo
     *
     * @param vecParam informacion del email a enviar
     * @param objSend objeto a enviar
     * @param errorBundle mensajes de error
     * @throws BusinessRuleException
     * @throws InvalidRequest
     */
    private void sendMail(Vector vecParam, Object objSend, ResourceBundle errorBundle) throws BusinessRuleException, InvalidRequest {
        try {
            String strHost = (String) vecParam.elementAt(0);
            String[] strDestination = (String[]) vecParam.elementAt(1);
            String strSource = (String) vecParam.elementAt(2);
            String strSubject = (String) vecParam.elementAt(3);
            String strText = (String) vecParam.elementAt(4);
            String strName = (String) vecParam.elementAt(5);
            String[] strCopyDestination = (String[]) vecParam.elementAt(6);
            Properties properties = System.getProperties();
            properties.put("mail.smtp.host", strHost);
            Session session = Session.getInstance(properties, null);
            MimeMessage mimemessage = new MimeMessage(session);
            mimemessage.setFrom(new InternetAddress(strSource));
            for (int i = 0; i < strDestination.length; i++) {
            	if (strDestination[i] != null) {
                    mimemessage.addRecipient(Message.RecipientType.TO, new InternetAddress(strDestination[i]));
            	}
            }
            if (strCopyDestination != null) {
                for (int i = 0; i < strCopyDestination.length; i++) {
                	if (strCopyDestination[i] != null) {
                        mimemessage.addRecipient(Message.RecipientType.CC, new InternetAddress(strCopyDestination[i]));
                	}
                }
            }
            if (strSubject != null) {
                mimemessage.setSubject(strSubject);
            } else {
                mimemessage.setSubject("");
            }
            MimeBodyPart mimebodypart = new MimeBodyPart();
            if (strText != null) {
            	mimebodypart.setText(strText);
            } else {
            	mimebodypart.setText("");
            }
            MimeMultipart mimemultipart = new MimeMultipart();
            mimemultipart.addBodyPart(mimebodypart);
            if (objSend != null) {
                mimebodypart = new MimeBodyPart();
                DataHandler datahandler = new DataHandler(objSend, "text/plain");
                mimebodypart.setDataHandler(datahandler);
                mimebodypart.setFileName(strName);

                mimemultipart.addBodyPart(mimebodypart);
            }
            mimemessage.setSentDate(new java.util.Date());
            mimemessage.setContent(mimemultipart);
            Transport.send(mimemessage);
        } catch (AddressException addressexception) {
            throw new BusinessRuleException(CenCmbError.getString(errorBundle, "errSmtpServer"), 1);
        } catch (MessagingException messagingexception) {
            throw new BusinessRuleException(CenCmbError.getString(errorBundle, "errMailSendingError"), 1);
        }
    }
    
    private void getHeadersString(ReportERMlinesRequestDOMImpl rq, String codLine, StringBuffer strbDatas) throws Exception {
        IReportERMlinesRequest.CabecerasList cabecerasList = rq.getCabecerasList();
        IReportERMlinesRequest.CabecerasList.Cabecera cabecera;

        int intCabecerasCount = cabecerasList.getCabeceraCount();
  
        // Recorremos la lista una vez por cada fila de cabecera (4 filas),
        // añadiendo los datos de las cabeceras de la linea indicada.
        for (int j = 0;j < 4; j++){
            int intCount = 0;
            for (int i = 0; i < intCabecerasCount; i++) {
                if (i < intCabecerasCount) {                
                    cabecera = cabecerasList.getCabecera(i);
                    if (cabecera.getCodLinea().equals(codLine)) {
                        intCount++;
                        if (j == 0) {
                            if (cabecera.getDesCabecera1() != null) {
                                strbDatas.append(cabecera.getDesCabecera1());
                            }
                            strbDatas.append(_DELIMITED);
                        }
                        if (j == 1){
                            if (cabecera.getDesCabecera2() != null) {
                                strbDatas.append(cabecera.getDesCabecera2());
                            }
                            strbDatas.append(_DELIMITED);                            
                        }
                        if (j == 2) {
                            if (cabecera.getArvUnidad() != null) {
                                strbDatas.append(cabecera.getArvUnidad());
                            }
                            strbDatas.append(_DELIMITED);                            
                        }
                        if (j == 3) {
                            if (cabecera.getDesCabecera3() != null) {
                                strbDatas.append(cabecera.getDesCabecera3());
                            }
                            strbDatas.append(_DELIMITED);                        
                        }
                    }
                } else {
                    strbDatas.append(_DELIMITED);                      
                }            
            } 
            for (int i = intCount + 1; i <= intNumMeasurements; i++) {
                strbDatas.append(_DELIMITED);
            }                          
            strbDatas.append('\n');
        }          
    }    
}
