package com.cydenex.ocen.combustibles.domain.reports;

import com.cydenex.ocen.bdi.persistence.CenbdeEmpresa;
import com.cydenex.ocen.bdi.persistence.CenbdtCombustibleIdioma;
import com.cydenex.ocen.combustibles.persistence.reports.CenCombReportRiskBean;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.Properties_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.JRXlsExporterParameter;
import net.sf.jasperreports.engine.util.JRLoader;

/**
 * Builds the risk management report as an XLS file. It runs the report query, maps each row to a
 * CenCombReportRiskBean and fills a compiled Jasper template with the beans.
 */
public class CenCmbReportRiskHelper {

    // Constantes
    private final static String FILE_PROPERTIES = "ocen.combustible.general.CenCmbReportPDF";
    private final static String REPORT_PATH = "reportsPath";
    /**
     * Method and query names must match the definitions in the query system. The method is
     * executed, then its result set is fetched by the query name.
     */
    private final static String STR_METHOD_NAME = "CENCMB_RISK_MANAGEMENT_REPORT_METHOD";
    private final static String STR_QRY_NAME = "CENCMB_RISK_MANAGEMENT_REPORT_QUERY";
    private final static String PARAM_REPORT_NAME_FILE_CODE = "riskManagementReport";
    private final static String PARAM_REPORT_LANGUAGE = "Idioma";

    /**
     * Keys of global constants read through CenCmbShared.getGlobalCteString; their values are
     * bound as ARGs 4 to 7.
     */
    private final static String CMB_REPORT_RISK_CODE_PEN = "CMB_report_risk_code_pen";
    private final static String CMB_REPORT_RISK_CODE_CONT = "CMB_report_risk_code_cont";
    private final static String CMB_REPORT_RISK_CODE_ENT = "CMB_report_risk_code_Ent";
    private final static String CMB_PORT_COUNTRY_PROPERTY = "CMB_port_country_property";
    /**
     * Used both as ARG 13 of the query and as the divisor for the quota quantity.
     */
    private final static String CMB_REPORT_RISK_FACTOR_PCI = "CMB_report_risk_Factor_PCI";
    private final static String CMB_REPORT_RISK_COMPRA = "COMPRA";
    /**
     * Matches the 25 query arguments built in setRiskReportQueryParameters.
     */
    private final static int INIT_SIZE = 25;

    /** ErrorNumberConversion */
    public static final String FORMAT_NUMBER_ERROR = "ErrorNumberConversion";

    /**
     * Used both as the message bundle key and as the error code of the converted exception.
     */
    private final static String ERROR_SQL = "ErrorWhileExecutingSQL";

    /**
     * Obtiene el fichero xls con el informe generado.
     * 
     * @param rqHeader
     *            Datos generales del encabezado de la petici\u00F3n
     * @param dtBegin
     *            Fecha desde.
     * @param dtEnd
     *            Fecha hasta.
     * @param lTSCFuel
     *            Lista con informaci\u00F3n del combustible.
     * @param codPCI
     *            C\u00F3digo de la unidad del PCI.
     * @param codCompany
     *            C\u00F3digo de la empresa.
     * 
     * @return byte array que contiene el fichero xls.
     * @throws CenBusinessRuleException
     *             Si se produce alguna excepci\u00F3n.
     */
    public byte[] getExcel(CenRqHeaderData rqHeader, String dtBegin, String dtEnd, List lTSCFuel, String codPCI,
            Long codCompany) throws CenBusinessRuleException {

        // One sheet name, matching the single sheet produced when IS_ONE_PAGE_PER_SHEET is off.
        String[] sSheetNames = new String[1];
        ByteArrayOutputStream bOutputStream = new ByteArrayOutputStream();
        Map hmData = new HashMap();
        String reportPath;// Path donde se encuentra el fichero del informe
                          // (jasper)
        Log log = Log.getInstance();

        log.trace("INIT getExcel ");

        try {

            // Nombre del fichero.
            String ficheroJasper = "CenCmbRiskManagementReport.jasper";
            // Obtenemos un nombre para la hoja.
            sSheetNames[0] = rqHeader.getErrBundle().getString(PARAM_REPORT_NAME_FILE_CODE);

            String reportsPath = Properties_helper.getPropertyFromNode(FILE_PROPERTIES, REPORT_PATH);
            log.trace("reportPath: " + reportsPath);

            // Class.getResource resolves the path relative to this class's package unless it
            // starts with "/".
            URL urlPathReports = this.getClass().getResource(reportsPath);

            // The configured path must end with a separator, because the file name is appended by
            // plain concatenation.
            InputStream jrio = JRLoader.getURLInputStream(urlPathReports.toString() + ficheroJasper);

            // Datos para el informe.
            Collection listDatos = getDataRisk(rqHeader, dtBegin, dtEnd, lTSCFuel, codPCI, codCompany);
            JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(listDatos);

            // Transformamos la dirección URL a protocolo y path.
            String urlPath = urlPathReports.getProtocol() + ":" + urlPathReports.getPath();
            reportPath = urlPath;
            log.trace("Modificado reportPath a: " + reportPath);

            // subreport dir
            hmData.put("SUBREPORT_DIR", reportPath);
            // mandamos el datasource
            hmData.put("DATA_SOURCE", listDatos);
            // Parámetros para la cabecera.
            hmData.put("P_FECHA_DESDE", dtBegin); // El que nos viene en la cadena
            hmData.put("P_FECHA_HASTA", dtEnd); // El que nos viene en la cadena.
            // codCompany is unboxed here and converted with toString() for ARG 25, so it must not
            // be null.
            hmData.put("ParEmpresa", getCompanyName(rqHeader, codCompany));
            // lTSCFuel needs at least three elements. Index 2 must be a String holding a whole
            // number, because it is parsed as a long for the description and also bound as ARG 19.
            hmData.put("ParProducto", getFuelDescription(rqHeader, (String) lTSCFuel.get(2)));
            hmData.put("ParOperacion", rqHeader.getErrBundle().getString(CMB_REPORT_RISK_COMPRA));
            hmData.put(PARAM_REPORT_LANGUAGE, rqHeader.getLanguage().getLanguageCode());

            log.trace("Generando el informe para: " + listDatos.size() + " registros.");
            log.trace("Con Fecha inicio: " + dtBegin + " y Fecha fin: " + dtEnd + ".");
            log.trace("En el lenguaje: " + rqHeader.getLanguage().getLanguageCode());
            // Informe.
            JasperPrint print = JasperFillManager.fillReport(jrio, hmData, dataSource);
            log.trace("Generada la estructura del informe.");

            // Exportador XLS
            JRXlsExporter exporterXLS = new JRXlsExporter();
            exporterXLS.setParameter(JRXlsExporterParameter.JASPER_PRINT, print);
            exporterXLS.setParameter(JRXlsExporterParameter.OUTPUT_STREAM, bOutputStream);
            // With every page on one sheet, the single name in sSheetNames is enough.
            exporterXLS.setParameter(JRXlsExporterParameter.IS_ONE_PAGE_PER_SHEET, Boolean.FALSE);
            exporterXLS.setParameter(JRXlsExporterParameter.SHEET_NAMES, sSheetNames);
            // Numeric and date values become typed cells rather than text.
            exporterXLS.setParameter(JRXlsExporterParameter.IS_DETECT_CELL_TYPE, Boolean.TRUE);
            exporterXLS.setParameter(JRXlsExporterParameter.IS_WHITE_PAGE_BACKGROUND, Boolean.FALSE);
            exporterXLS.setParameter(JRXlsExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS, Boolean.TRUE);
            exporterXLS.setParameter(JRXlsExporterParameter.IS_IGNORE_GRAPHICS, Boolean.TRUE);
            log.trace("Fijados los par\u00E1metros de exportaci\u00F3n.");

            // Lanzamos la exportación.
            exporterXLS.exportReport();

            log.trace("Informe exportado sin errores.");

        } catch (InvalidRequest e) {
            log.error(e.getMessage());
            e.printStackTrace();
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, "InvalidRequest", e.getMessage());
        } catch (JRException e) {
            log.error(e.getMessage());
            e.printStackTrace();
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, "JRException", e.getMessage());
        } catch (ParseException e) {
            log.error(e.getMessage());
            e.printStackTrace();
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ParseException", e.getMessage());

        }

        log.trace("END getExcel ");
        // Only reached after a successful export. Every caught failure is rethrown as
        // CenBusinessRuleException, so partial output is never returned. A
        // CenBusinessRuleException from getDataRisk passes through unwrapped.
        return bOutputStream.toByteArray();

    }

    /**
     * Obtiene la colecci\u00F3n de datos necesaria para crear el informe.
     * 
     * @param rqHeader
     *            Datos establecidos en la cabecera de la petici\u00F3n.
     * @param dtBegin
     *            Fecha inicial.
     * @param dtEnd
     *            Fecha final.
     * @param lTSCFuel
     *            Lista con datos del combustible (c\u00F3digo)
     * @param codPCI
     *            Unidad de medida del PCI.
     * @param codCompany
     *            Empresa
     * @return Colecci\u00F3n de datos.
     * @throws CenBusinessRuleException
     *             Si se produce error.
     * @throws InvalidRequest
     * @throws ParseException
     */
    public static Collection getDataRisk(CenRqHeaderData rqHeader, String dtBegin, String dtEnd, List lTSCFuel,
            String codPCI, Long codCompany) throws CenBusinessRuleException, InvalidRequest, ParseException {

        // Instancia del sistema de query
        GcqsQuerySystem querySystem = null;
        // Resultados de cada query
        ResultSet rset = null;
        // Objeto con mensajes de error
        String message = null;
        // Referencia al la colección de mensajes para las excepciones.
        ResourceBundle errBundle = rqHeader.getErrBundle();
        // Lista para enviar argumentos a la query
        List vArgumentsList = new Vector();

        // Lista de datos que se le devolverá.
        Collection lDatos = null;

        // Log
        Log log = Log.getInstance();

        // The 25 arguments end up as one nested list inside vArgumentsList. It is a Vector, so the
        // cast below holds.
        try {
            // Formar la lista de argumentos para la query
            setRiskReportQueryParameters(rqHeader, vArgumentsList, dtBegin, dtEnd, lTSCFuel, codPCI, codCompany);

            // Prepara el sistema de query para ejecutar la query CENCMB_RISK_MANAGEMENT_REPORT_QUERY
            querySystem = new GcqsQuerySystem(STR_METHOD_NAME, (Vector) vArgumentsList, rqHeader.getUser().getId(),
                    rqHeader.getUser().getName(), rqHeader.getProfile().getId(), rqHeader.getLanguage().getLanguageCode(),
                    rqHeader.getCountry().getCountryCode());
            // The connection belongs to the request. The finally block closes the statements and
            // the result set but never the connection.
            querySystem.setConnection(rqHeader.getConn());

            // Ejecuta la query.
            querySystem.execute();

            log.trace("Query ejecutada --" + STR_QRY_NAME + "--");

            // Obtiene un objeto ResultSet con el resultado de la query
            rset = querySystem.getResultSet(STR_QRY_NAME);

            // Procesamos el resulset.
            lDatos = processResultSet(rqHeader, rset);

        } catch (GcqsQuerySystemException e) {
            e.printStackTrace();
            message = errBundle.getString(ERROR_SQL);
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, ERROR_SQL, message);
        } catch (NumberFormatException e) {
            // Si alg\u00FAn n\u00FAmero no tiene el formato correcto
            message = errBundle.getString(FORMAT_NUMBER_ERROR);
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, FORMAT_NUMBER_ERROR, message);
        } catch (BusinessRuleException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, e.getErrorDescription(),
                    e.getMessage());
        } finally {
            try {
                if (querySystem != null) {
                    querySystem.closeStatements();
                }

                // Under JDBC, closing an already closed ResultSet is a no-op, so it does not
                // matter whether closeStatements already closed it.
                if (rset != null) {
                    rset.close();
                }

            } catch (SQLException e) {
                e.printStackTrace();

                message = errBundle.getString(ERROR_SQL);
                // Throwing here replaces any exception already leaving the try block.
                throw Exception_helper.convertToCenBusinessRuleException(e, -100, ERROR_SQL, message);

            }
        }

        // Non-null on a normal return, since every path that leaves it unset throws.
        return lDatos;
    }

    /**
     * Procesa el resultset para crear una colecci\u00F3n de registros para crear el informe.
     * 
     * @param rqHeader
     *            Datos genereles del encabezado de la petici\u00F3n.
     * @param rset
     *            ResultSet.
     * @return Colecci\u00F3n de datos.
     * @throws CenBusinessRuleException
     *             Compatible con el arquitectura de controlado de excepciones.
     */
    public static Collection processResultSet(CenRqHeaderData rqHeader, ResultSet rset) throws CenBusinessRuleException {
        // Referencia al la colección de mensajes para las excepciones.
        ResourceBundle errBundle = rqHeader.getErrBundle();

        String message = null; // Mensaje para las excepciones.

        String strAux = null;
        String strAux2 = null;

        // Colección de registros a devolver.
        Collection lDatos = new ArrayList();

        Double dbQuantity = null; // Cantidad máxima del cupo.
        Double dbPCI = null;// PCI del cupo.
        Double dbFactorPCI = null; // Factor PCI.

        // Número de registros obtenidos.
        long lnumRows = 0;

        // Log.
        Log log = Log.getInstance();

        try {

            // Obtenemos el factor de conversión entre unidades de PCI.
            dbFactorPCI = new Double(CenCmbShared.getGlobalCteString(rqHeader.getConn(), CMB_REPORT_RISK_FACTOR_PCI, errBundle));

            while (rset.next()) {

                // Componemos el bean con los datos resultado de la query y lo metemos en la colección.
                CenCombReportRiskBean riskBean = new CenCombReportRiskBean();

                // getLong yields 0 for SQL NULL, so a missing N_CONTRATOS_FORMULA becomes 0, not
                // null.
                riskBean.setIdRegistro(new Long(rset.getLong("N_CONTRATOS_FORMULA")));
                riskBean.setCodContrato(rset.getString("COD_CONTRATO"));
                riskBean.setCarga(rset.getString("OPCIONAL"));
                // The operation is always the purchase label, from the same bundle key as
                // CMB_REPORT_RISK_COMPRA used for the header.
                riskBean.setOperacion(errBundle.getString("COMPRA"));
                riskBean.setProducto(rset.getString("COMBUSTIBLE"));
                riskBean.setUnidadSuministro(rset.getString("COD_UD_SUMIN"));

                strAux = rset.getString("STATUS");

                // STATUS is used as a key into the message bundle, so every status the query can
                // return needs an entry. ResourceBundle.getString throws MissingResourceException
                // for an unknown key and NullPointerException for a null one. Neither is caught
                // here.
                riskBean.setEstado(errBundle.getString(strAux));

                riskBean.setOrigen(rset.getString("PAIS"));

                riskBean.setContrato(rset.getString("TRIPARTITO"));
                riskBean.setEmpresa(rset.getString("EMPRESA"));
                riskBean.setFornec(rset.getString("COD_SUMINISTRADOR"));
                riskBean.setDesignacion(rset.getString("DESIGNACION_SUMIN"));
                riskBean.setBuque(rset.getString("NAVIO"));
                riskBean.setRegistro(rset.getDate("FEC_ALTA"));
                riskBean.setActualizacion(rset.getDate("MAX_MOD_DATE"));
                riskBean.setTipo(rset.getString("INCOTERM"));
                riskBean.setUnidad(rset.getString("UNIDAD"));
                riskBean.setFijo(rset.getString("PRECIO_FIJO"));
                riskBean.setIndice(rset.getString("INDICE"));
                riskBean.setFormula(rset.getString("FORMULA"));
                riskBean.setInicio(rset.getDate("FEC_DESDE"));
                riskBean.setFin(rset.getDate("FEC_HASTA"));
                strAux = rset.getString("FACTOR_MULT");
                // getDouble returns 0 for SQL NULL. The column is first read as a string so a NULL
                // factor stays null instead of becoming 0. FACTOR_SUM and OPCION_VOLUMEN follow
                // the same rule.
                if (strAux != null) {
                    riskBean.setFactorMul(new Double(rset.getDouble("FACTOR_MULT")));
                }
                strAux = rset.getString("FACTOR_SUM");
                if (strAux != null) {
                    riskBean.setFactorSum(new Double(rset.getDouble("FACTOR_SUM")));
                }
                riskBean.setPrecioFormula(rset.getString("MONEDA_FACTOR"));
                riskBean.setMoneda(rset.getString("MONEDA_INDICE"));
                // Si es precio fijo se pone la moneda del contrato.
                if ("S".equals(rset.getString("PRECIO_FIJO"))) {
                    riskBean.setMoneda(rset.getString("MONEDA_CONTRATO"));
                }
                riskBean.setContratacion(rset.getDate("FEC_FIRMA"));
                riskBean.setInicioEntrega(rset.getDate("FEC_INI_CUPO"));
                riskBean.setFinEntrega(rset.getDate("FEC_FIN_CUPO"));
                riskBean.setFechaBL(rset.getDate("FECHA_BL"));
                riskBean.setFechaDescarga(rset.getDate("FECHA_DESCARGA"));

                // Obtenemos la cantidad no merma. Primero buscamos un valor en el campo cantidad de entregada.
                strAux = rset.getString("CANTIDAD_ENTREGADA");
                // Si no lo encontramos buscamos unos valores a partir del cupo.
                if (strAux == null) {
                    strAux = rset.getString("CANT_MAXIMA_CUPO");
                    strAux2 = rset.getString("PCI_CUPO");
                    // Si el factor es cero o menor se deja la cantidad sin valor para no inventarnos el resultado.
                    if ((strAux != null) && (strAux2 != null) && (dbFactorPCI.doubleValue() > 0)) {
                        dbQuantity = new Double(rset.getDouble("CANT_MAXIMA_CUPO"));
                        dbPCI = new Double(rset.getDouble("PCI_CUPO"));
                        if (dbPCI.doubleValue() > 0) {
                            // Worked example: a quota of 1000 with a PCI of 10 and a factor of 4
                            // gives 1000 * 10 / 4 = 2500. A missing quota or PCI, or a factor or
                            // PCI of zero or less, leaves the quantity null, so nothing is divided
                            // by zero.
                            riskBean.setCantidad(new Double(
                                    (dbQuantity.doubleValue() * dbPCI.doubleValue()) / dbFactorPCI.doubleValue()));
                        }
                    }
                } else {
                    // Si no es nulo tomamos directamente el valor.
                    riskBean.setCantidad(new Double(rset.getDouble("CANTIDAD_ENTREGADA")));
                }

                strAux = rset.getString("OPCION_VOLUMEN");
                strAux2 = rset.getString("TIPO_VOLUMEN");

                if ((strAux != null) && (strAux2 != null)) {
                    // Only a volume option of type "POR" is copied; any other type leaves the
                    // volume null.
                    if (strAux2.equals("POR")) {
                        riskBean.setVolumen(new Double(rset.getDouble("OPCION_VOLUMEN")));
                    }
                }

                // Counts rows only for the trace below; it always equals lDatos.size().
                ++lnumRows;

                // Añadimos el bean.
                lDatos.add(riskBean);
            }

        } catch (SQLException e) {
            e.printStackTrace();
            message = errBundle.getString(ERROR_SQL);
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, ERROR_SQL, message);
        } catch (NumberFormatException e) {
            // Si algún número no tiene el formato correcto
            message = errBundle.getString(FORMAT_NUMBER_ERROR);
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, FORMAT_NUMBER_ERROR, message);
        } catch (BusinessRuleException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, e.getErrorDescription(),
                    e.getMessage());
        }

        log.trace("Obtenidos: " + lnumRows + " registros.");

        // devolvemos la colección de datos.
        return lDatos;

    }

    /** 
     * Genera los parámetros literales para generar la consulta.
     * 
     * @param rqHeader
     *            Datos de la petici\u00F3n
     * @param vParams
     *            Vector para guardar los par\u00E1metros.
     * @param sDateBegin
     *            Fecha inicio.
     * @param sDateEnd
     *            Fecha fin.
     * @param lTSCFuel
     *            Lista con datos del combustible.
     * @param codPCI
     *            C\u00F3digo del PCI.
     * @param codCompany
     *            C\u00F3digo de la empresa.
     * 
     * @throws CenBusinessRuleException
     *             Cuando se produce una excepci\u00F3n.
     */
    private static void setRiskReportQueryParameters(CenRqHeaderData rqHeader, List vParams, String sDateBegin,
            String sDateEnd, List lTSCFuel, String codPCI, Long codCompany) throws CenBusinessRuleException {
        // Lista para obtener los argumentos de la query.
        List vArgQuery = new Vector(INIT_SIZE);

        // Estados válidos para el subuqery del tipo de transporte.
        String[] strValidStateDel = { "CON", "LEV", "NOR", "TRA" };

        // Conexión y recurso de excepciones
        Connection conn = rqHeader.getConn();
        ResourceBundle errBundle = rqHeader.getErrBundle();

        // Each add() binds the next positional argument of the query, so this sequence is the
        // contract with the query definition. The end date goes before the begin date, and ARG 23
        // puts a whole String[] in one slot. Adding or moving an entry means changing the query as
        // well. INIT_SIZE only sets the initial capacity.
        try {
            // Rellenamos lista de parámetros.
            // ARG 1: Cod. Tipo contrato firme.
            vArgQuery.add("FIR");
            // ARG 2: Cod. Nivel de contrato de detalle.
            vArgQuery.add("DI");
            // ARG 3: Cod. Tipo contrato suministro.
            vArgQuery.add("SUM");

            // ARG 4: Cargamos estado del contrato de detalle PENDIENTE.
            vArgQuery.add(CenCmbShared.getGlobalCteString(conn, CMB_REPORT_RISK_CODE_PEN, errBundle));
            // ARG 5: Cargamos estado del contrato de detalle CONTRATADO.
            vArgQuery.add(CenCmbShared.getGlobalCteString(conn, CMB_REPORT_RISK_CODE_CONT, errBundle));
            // ARG 6: Cargamos estado del contrato de detalle ENTREGADO.
            vArgQuery.add(CenCmbShared.getGlobalCteString(conn, CMB_REPORT_RISK_CODE_ENT, errBundle));
            // ARG 7: Cargamos metodo variable global que sirve para indicar que código corresponde a un puerto.
            vArgQuery.add(CenCmbShared.getGlobalCteString(conn, CMB_PORT_COUNTRY_PROPERTY, errBundle));
            // ARG 8: Cod. Modalidad de entrega BORDE
            vArgQuery.add("BOR");
            // ARG 9: Cod. idioma actual.
            vArgQuery.add(rqHeader.getLanguage().getLanguageCode());
            // ARG 10: Cod. de verdadero.
            vArgQuery.add("S");
            // ARG 11: Cod. de falso.
            vArgQuery.add("N");

            // ARG 12: Cod. método
            vArgQuery.add("GEN");
            // ARG 13: Cargamos metodo variable global que sirve para el factor PCI.
            vArgQuery.add(CenCmbShared.getGlobalCteString(conn, CMB_REPORT_RISK_FACTOR_PCI, errBundle));
            // ARG 14: Cod. tipo cantidad.
            vArgQuery.add("EO");

            // ARG 15: Cod. rango de precios
            vArgQuery.add(Integer.toString(1));
            // ARG 16: Cod. rango de precios
            vArgQuery.add(Integer.toString(2));

            // ARG 17: Dato del combustible.
            vArgQuery.add(lTSCFuel.get(0));
            // ARG 18: Dato del combustible.
            vArgQuery.add(lTSCFuel.get(1));
            // ARG 19: Dato del combustible.
            vArgQuery.add(lTSCFuel.get(2));

            // ARG 20: Fecha fin.
            vArgQuery.add(sDateEnd);
            // ARG 21: Fecha inicio.
            vArgQuery.add(sDateBegin);

            // ARG 22: Cod. merma.
            vArgQuery.add("MERMA");

            // ARG 23: Estados válidos para el subquery de tipo transporte.
            vArgQuery.add(strValidStateDel);
            // ARG 24: Unidad de medida del PCI.
            vArgQuery.add(codPCI);
            // ARG 25: Código de la empresa.
            vArgQuery.add(codCompany.toString());

        } catch (BusinessRuleException e) {
            // Failures reading the global constants are rethrown with code "BusinessError". On
            // failure nothing is added to vParams.
            e.printStackTrace();
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, "BusinessError", e.getMessage());
        }

        // Añadimos los argumentos de query a los argumentos del método
        vParams.add(vArgQuery);
    }

    /**
     * Obtiene la descripci\u00F3n de la empresa.
     * 
     * @param codEmpresa
     *            C\u00F3digo de la empresa
     * @return Descripci\u00F3n de la empresa
     * @throws CenBusinessRuleException
     *             Error de base de datos
     */
    private String getCompanyName(CenRqHeaderData rqHeader, long codEmpresa) throws CenBusinessRuleException {
        List vEmpresa = null;
        CenbdeEmpresa cenbdeEmpresa = null;
        // The name stays empty when no company matches; only the first match is used.
        String lsResult = "";

        // The company code is compared as a quoted string in the filter.
        try {
            // Búsqueda
            vEmpresa = CenbdeEmpresa.search(rqHeader.getConn(), "cod_empresa='" + codEmpresa + "'", null);

            // Si hay resultados
            if (vEmpresa.isEmpty() == false) {
                // Obtiene información de la primera empresa
                cenbdeEmpresa = (CenbdeEmpresa) vEmpresa.get(0);
                // Obtiene la descripción de la empresa
                lsResult = cenbdeEmpresa.getNomEmpresa();
            }

        } catch (SQLException e) {
            e.printStackTrace();
            String message = rqHeader.getErrBundle().getString(ERROR_SQL);
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, ERROR_SQL, message);
        }

        return lsResult;

    }

    /**
     * Obtiene la descripci\u00F3n del combustible en el idioma del usuario.
     * 
     * @param idFuel
     *            Identificador de combustible a buscar
     * @return Descripci\u00F3n del combustible
     * @throws CenBusinessRuleException
     *             Si se produce algún error.
     */
    private String getFuelDescription(CenRqHeaderData rqHeader, String idFuel) throws CenBusinessRuleException {
        List vFuelDesc = null;
        CenbdtCombustibleIdioma cenbdtCombIdioma = null;
        // The description stays empty when no row matches.
        String lsResult = "";

        try {
            // Creates the SQL query
            String sLang = rqHeader.getLanguage().getLanguageCode();
            // Trimmed and parsed to a long. A non-numeric id lands in the FORMAT_NUMBER_ERROR
            // branch, and only digits reach the SQL text built next.
            long lIdFuel = Long.parseLong(idFuel.trim());
            // NVL lets rows with no language match as well as rows in the user's language. The
            // first row returned is used, so when both exist the choice rests on the order of the
            // search result.
            String sQuery = "N_COMBUSTIBLE=" + lIdFuel + " AND NVL(COD_IDIOMA, '" + sLang + "')= '" + sLang + "'";

            vFuelDesc = CenbdtCombustibleIdioma.search(rqHeader.getConn(), sQuery, null);

            // Si hay resultados
            if (vFuelDesc.isEmpty() == false) {
                // Obtiene información del primer combustible
                cenbdtCombIdioma = (CenbdtCombustibleIdioma) vFuelDesc.get(0);
                // Obtiene la descripción del combustible
                lsResult = cenbdtCombIdioma.getDescripcion();
            }

        } catch (SQLException e) {
            e.printStackTrace();
            String message = rqHeader.getErrBundle().getString(ERROR_SQL);
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, ERROR_SQL, message);
        } catch (NumberFormatException e) {
            // Si el identificador del combustible no tiene el formato correcto
            String message = rqHeader.getErrBundle().getString(FORMAT_NUMBER_ERROR);
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, FORMAT_NUMBER_ERROR, message);
        }

        return lsResult;
    }

}
