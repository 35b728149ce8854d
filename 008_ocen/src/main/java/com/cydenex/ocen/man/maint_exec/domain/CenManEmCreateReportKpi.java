/*
 * Builds a landscape A4 PDF report of maintenance KPIs and streams it to a servlet response.
 * createPdf takes a pooled connection and loads a logo and report code. It fills the shared
 * htParams table with lookup lists (service executors, nodes, motives, priorities, work types),
 * then hands that same table to a query helper whose indicator entries (IND_1 to IND_4) and FIN
 * key the rendering code reads. Page 1 is a table of four KPIs per service executor plus a total.
 * When the month is complete it stores each total as a config row keyed
 * DATOS_MES_<kind>_<year>_<month>. The optional pages 2 to 7 query earlier stored rows of such
 * keys to draw trend charts.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.ImgWMF;
import com.lowagie.text.Jpeg;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.codec.BmpImage;
import com.lowagie.text.pdf.codec.GifImage;
import com.lowagie.text.pdf.codec.PngImage;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmConfigReportStat;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTipoTbjo;
import com.cydenex.ocen.util.CampoBinarioOracle;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.ServletOutputStream;

/**
 * Declares no instance fields; every helper except createPdf and toString is static, and all
 * per-request data travels through the htParams table and the connection passed in.
 */
public class CenManEmCreateReportKpi {

    /**
     * Resource-bundle key for the message of every business exception raised on a PDF or logo
     * failure; it is also used as the exception's key.
     */
    private static final String _ERROR_PDF = "ErrorCreatingPdf";

    /**
     * Single argument formatted into the bundle message when a failure is reported.
     */
    private static final int _INPUT = 0;

    /**
     * Business error code carried by every CenBusinessRuleException this class builds.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;

    /**
     * TIPO_ELEM values that select each lookup's configuration rows in CenmanEmConfigReportStat;
     * the priority value is also used as an htParams key.
     */
    private static final String _TIPO_TRABAJO = "TIPO_TRABAJO";

    private static final String _TIPO_PRIORIDAD = "PRIORIDAD";

    private static final String _TIPO_SERV_EJEC = "SERV_EJEC";

    private static final String _TIPO_NODO = "NODO";

    private static final String _TIPO_MOTIVO = "MOTIVO";

    @Override
    public String toString() {
        // Delegates to ObjectAnalyzer with the flags false and true; the class has no fields of
        // its own to show.
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Entry point: gathers configuration into htParams, runs the indicator queries, writes the
     * whole PDF to out, and maps DocumentException and IOException to a CenBusinessRuleException
     * built from the ErrorCreatingPdf bundle text.
     */
    public void createPdf(ServletOutputStream out, Hashtable htParams, ResourceBundle errorBundle, String strLanguage,
                          String strCountry, String strLoginName, boolean booTodosServEjec)
        throws CenBusinessRuleException, InvalidRequest, GcqsQuerySystemException, SQLException, GcgcCorruptedRegisterException {
        // The connection is taken before the try block, so the finally clause that frees it back
        // to the dbcenman pool runs only once it has been obtained.
        Connection conn = Pool.getInstance().getConnection("dbcenman", getClass().getName());
        try {
        // May be null when no document with this code exists, its bytes are empty or its extension
        // is not one getLogo handles; the null is still passed to the page header.
        Image imagen = getLogo("LOGO_INF_GENERICOS", conn, errorBundle);
        // Stays empty unless a COD_INFORME4 configuration row exists; only the first row found is
        // used.
        String strCodInforme = "";

        List vReportConfig = CenmanEmConfigReportStat.search(conn, "TIPO_ELEM='COD_INFORME4'", "");

        if (!vReportConfig.isEmpty()) {
            CenmanEmConfigReportStat pConfig = (CenmanEmConfigReportStat)vReportConfig.get(0);

            strCodInforme = pConfig.getCodElem();
        }

        // These lookups run before the helper is built so that their lists are already in the
        // table the helper receives.
        getServEjecutoresPorNodo(conn, htParams, strLanguage, strCountry, strLoginName, errorBundle);
        getNodes(conn, htParams);
        getMotivos(conn, htParams, strLanguage, strCountry, strLoginName, errorBundle);
        getPriority(conn, htParams);
        getWorkTypes(conn, htParams);

        // The helper receives the same htParams instance; page 1 and the charts later read IND_1
        // to IND_4 from it.
        CenManEmCreateReportKpiHelper queriesLauncher = new CenManEmCreateReportKpiHelper(htParams);
        queriesLauncher.launchQueries(errorBundle, strLanguage, strCountry, strLoginName);
        // Wait until the query launcher marks the parameters as finished
        while (!(htParams.containsKey("FIN"))) {
        }

        // Page header built from the report code, the NOMBRE_INFORME parameter, the logo and the
        // other parameters; the literal "7" and false are passed as they stand.
        CenManEmCreateReportHeader finPag = new CenManEmCreateReportHeader(strCodInforme, (String)htParams.get("NOMBRE_INFORME"), imagen, htParams, "7", false);
        // Margins are in points: 20 left and right, 151 top and 30 bottom, on an A4 page rotated
        // to landscape.
        Document document = new Document(PageSize.A4.rotate(), 20, 20, 151, 30);
            PdfWriter pdfWriter = PdfWriter.getInstance(document, out);

            document.open();

            pdfWriter.setLinearPageMode();

            // Page numbering is set to 1 on both the document and the writer before any content is
            // added.
            document.setPageCount(1);

            pdfWriter.setPageCount(1);

            // Registered before createReport adds content, so every page the report produces
            // raises the header's page events.
            pdfWriter.setPageEvent(finPag);
            // All pages are added here; closing the document afterwards completes the PDF output
            // written to out.
            createReport(conn, htParams, document, strLoginName, pdfWriter);
            document.close();
            out.close();
            out.flush();
        } catch (DocumentException ex) {
            ex.printStackTrace();
            // The message is the bundle text for ErrorCreatingPdf with _INPUT formatted into it.
            String MESSAGE = String_helper.format(errorBundle.getString(_ERROR_PDF), new Integer(_INPUT));
            CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_PDF, MESSAGE);
            throw e;
        } catch (IOException ex) {
            ex.printStackTrace();
            String MESSAGE = String_helper.format(errorBundle.getString(_ERROR_PDF), new Integer(_INPUT));
            CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_PDF, MESSAGE);
            throw e;
        } finally {
            Pool.getInstance().freeConnection("dbcenman", getClass().getName(), conn);
        }
    }

    /**
     * Light cyan, RGB 128/255/255, used as the background of header cells and of the KPI label
     * cells on page 1.
     */
    private static final Color _CABECERA = new Color(128, 255, 255);

    /**
     * htParams keys holding the report year and month as strings; the month may arrive without a
     * leading zero.
     */
    private static final String _YEAR = "YEAR";

    private static final String _MONTH = "MONTH";

    /**
     * Stored as the update program on every row saveCalculatedData writes.
     */
    private static final String _CEN_MAN_EM_CREATE_REPORT_KPI = "CenManEmCreateReportKpi";

    /**
     * Text placed in a page 1 cell whose indicator value is null.
     */
    private static final String _CERO_POR_CIENTO_N = "0%\n";

    /**
     * Key of the total entry inside each IND_n hashtable and the label of the total header column.
     */
    private static final String _TOTAL = "TOTAL";

    /**
     * Label passed to each chart generator alongside the title and series label.
     */
    private static final String _DATE = "Date";

    /**
     * Fragments used to build WHERE clauses such as TIPO_ELEM='NODO' against the configuration
     * table.
     */
    private static final String _TIPO_ELEM = "TIPO_ELEM";

    private static final String _TIPO_ELEM_EQ = "TIPO_ELEM=";

    private static final String _COMILLA = "'";

    /**
     * Sort clause used by the lookups that need codes in ascending order.
     */
    private static final String _COD_ELEM_ASC = "COD_ELEM ASC";

    /**
     * htParams key of the functional code passed as the single parameter of the maintenance-group
     * query.
     */
    private static final String _COD_FUNCIONAL = "COD_FUNCIONAL";

    /**
     * Page 1 is always written; the six chart pages follow only when SHOW_TOTAL is "1".
     */
    private static void createReport(Connection conn, Hashtable htParams, Document document, String strLoginName,
                                     PdfWriter pdfWriter) throws DocumentException, SQLException, CenBusinessRuleException,
                                                                 GcgcCorruptedRegisterException {
        createPage1(document, htParams, conn, strLoginName);
        // Commits the monthly rows saveCalculatedData may have written while building page 1
        // before the chart pages run their own queries on the same connection.
        conn.commit();

        String strShowTotal = (String)htParams.get("SHOW_TOTAL");

        // With any other SHOW_TOTAL value the PDF holds only the KPI table.
        if (strShowTotal.equals("1")) {
            createPage2(document, htParams, conn);
            createPage3(document, htParams, conn);
            createPage4(document, htParams, conn);
            createPage5(document, htParams, conn);
            createPage6(document, htParams, conn);
            createPage7(document, htParams, conn);
        }
    }

    /**
     * Shortcut for a cell that spans one row.
     */
    private static void addCellToTable(Table table, String strTexto, int iColSpan, boolean booHeader, Color color,
                                       int iAlineacion) throws BadElementException {
        addCellToTable(table, strTexto, iColSpan, 1, booHeader, color, iAlineacion);
    }

    /**
     * Builds one boxed, vertically centred cell and appends it to the table; spans of 1 or less
     * keep the cell's default.
     */
    private static void addCellToTable(Table table, String strTexto, int iColSpan, int iRowSpan, boolean booHeader,
                                       Color color, int iAlineacion) throws BadElementException {
        Cell celda = new Cell();
        Phrase frase = null;
        Paragraph p = new Paragraph();

        if (iColSpan > 1) {
            celda.setColspan(iColSpan);
        }

        if (iRowSpan > 1) {
            celda.setRowspan(iRowSpan);
        }

        celda.setBorder(Rectangle.BOX);

        // Only CENTER, LEFT and RIGHT are applied to the cell itself; any other value leaves the
        // cell's alignment as it was but is still set on the paragraph below.
        if (iAlineacion == Element.ALIGN_CENTER) {
            celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        } else if (iAlineacion == Element.ALIGN_LEFT) {
            celda.setHorizontalAlignment(Element.ALIGN_LEFT);
        } else if (iAlineacion == Element.ALIGN_RIGHT) {
            celda.setHorizontalAlignment(Element.ALIGN_RIGHT);
        }

        celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
        celda.setBackgroundColor(color);

        // booHeader only chooses the font, bold Times 9 against normal Times 8; the background
        // always comes from color.
        if (booHeader) {
            frase = new Phrase(strTexto, FontFactory.getFont("Times", 9, Font.BOLD));
        } else {
            frase = new Phrase(strTexto, FontFactory.getFont("Times", 8, Font.NORMAL));
        }

        p.add(frase);
        p.setAlignment(iAlineacion);
        // Leading is fixed at 9 whichever font size was chosen.
        celda.setLeading(9);
        celda.addElement(p);

        table.addCell(celda);
    }

    /**
     * Writes the KPI table: a two-row header, then four KPI rows. The first three rows show a pair
     * of values per service executor and a total pair taken from IND_1 to IND_3. The fourth shows
     * one value, IND_4, across all value columns. When COMPLETE_MONTH is "1" each row's total is
     * also saved for the trend charts.
     */
    private static void createPage1(Document document, Hashtable htParams, Connection conn, String strLoginName)
        throws DocumentException, SQLException, GcgcCorruptedRegisterException {

        String strCodigo = null;

        String strValor = "";

        String strPerc = "";

        Hashtable htDatos = null;

        List vServEjec = null;

        List vDatos = null;

        BigDecimal bdVal1 = null;
        BigDecimal bdVal2 = null;
        String strYearCode = (String)htParams.get(_YEAR);
        String strMonthCode = (String)htParams.get(_MONTH);

        // Pads a one-digit month, so "5" becomes "05"; the saved keys then sort by month as
        // strings.
        if (strMonthCode.length() < 2) {
            strMonthCode = "0" + strMonthCode;
        }

        // At least 5 executor slots are always laid out; with 3 configured executors n is 5,
        // giving 14 columns: 2 labels, 3 real pairs, 2 blank pairs and the total pair. With more
        // than 5, n is the real count and the blank-filling loops below add nothing.
        int lNumServEjec = Math.max(((List)htParams.get("V_SERV_EJEC")).size(), 5);
        // Logs the computed column count, 4 + 2n.
        Log.getInstance().info("N\u00ba columnas=" + (4 + (lNumServEjec * 2)));

        // Table width is 4 + 2n columns, n being the number of V_SERV_EJEC entries but at least 5.
        // Relative widths are 9 and 14 for the two label columns and 77 / columns for each other
        // column, divided as integers first: with n = 5 there are 14 columns, each getting 5.
        Table tabla = new Table(4 + (lNumServEjec * 2));
        float[] f = new float[4 + (lNumServEjec * 2)];

        for (int m = 0; m < f.length; m++) {
            if (m == 0) {
                f[m] = 09f;
            } else if (m == 1) {
                f[m] = 14f;
            } else {
                f[m] = (77 / f.length);
            }
        }
        tabla.setWidths(f);
        // The table takes 98 percent of the available page width.
        tabla.setWidth(98f);
        tabla.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);
        tabla.setBorder(Rectangle.BOX);
        tabla.setPadding(3f);
        createHeaderForPage1(tabla, htParams);

        // Only the exact value "1" enables saving the month's totals.
        String strComplete = (String)htParams.get("COMPLETE_MONTH");

        // One pass per KPI row; the switch writes that row's two label cells and the code after it
        // writes the values.
        for (int i = 0; i < 4; i++) {
            switch (i) {
            case 0:
                addCellToTable(tabla, "PM Schedule compliance", 1, false, _CABECERA, Element.ALIGN_LEFT);
                addCellToTable(tabla, "Measure the compliance to the PM program", 1, false, _CABECERA,
                               Element.ALIGN_LEFT);

                break;

            case 1:
                addCellToTable(tabla, "Maintenance strategy effectiveness compliance", 1, false, _CABECERA,
                               Element.ALIGN_LEFT);
                addCellToTable(tabla, "The ratio of the preventive work to the corrective work", 1, false, _CABECERA,
                               Element.ALIGN_LEFT);

                break;

            case 2:
                addCellToTable(tabla, "Emergency maintenance rate", 1, false, _CABECERA, Element.ALIGN_LEFT);
                addCellToTable(tabla, "The percentage of Emergency WOs to the total number of WOs", 1, false,
                               _CABECERA, Element.ALIGN_LEFT);

                break;

            case 3:
                addCellToTable(tabla, "Backlog (CM)", 1, false, _CABECERA, Element.ALIGN_LEFT);
                addCellToTable(tabla, "Number of days needed with the average available personnel to complete the backlog CM work",
                               1, false, _CABECERA, Element.ALIGN_LEFT);

                break;

            default:
                break;
            }

            // IND_4 is a single BigDecimal rather than a per-executor table, so one cell spans (n
            // + 1) * 2 columns; with n = 5 that is 12, which with the two labels fills all 14.
            if (i == 3) {
                strValor = formatIndicator((BigDecimal)htParams.get("IND_4"));
                addCellToTable(tabla, strValor + "\n", ((lNumServEjec + 1) * 2), false, Color.white,
                               Element.ALIGN_CENTER);

                // Saved under DATOS_MES_ND_<year>_<month>, the key that page 6 reads as history in
                // later months.
                if (strComplete.equals("1")) {
                    saveCalculatedData(conn, "DATOS_MES_ND_", strYearCode, strMonthCode, strLoginName,
                                       _CEN_MAN_EM_CREATE_REPORT_KPI, formatIndicator((BigDecimal)htParams.get("IND_4")));
                }
            } else {
                // Rows 0 and 2 are percentages and get a % suffix; row 1 is a ratio and gets none.
                if ((i == 0) || (i == 2)) {
                    strPerc = "%";
                } else {
                    strPerc = "";
                }

                vServEjec = (Vector)htParams.get("V_SERV_EJEC");

                for (int j = 0; j < vServEjec.size(); j++) {
                    strCodigo = (String)vServEjec.get(j);
                    // IND_1 to IND_3 map each executor code to a Vector whose first and second
                    // entries fill the #WOs and #MHRs columns under that executor's header.
                    htDatos = (Hashtable)htParams.get("IND_" + (i + 1));
                    vDatos = (Vector)htDatos.get(strCodigo);
                    bdVal1 = (BigDecimal)vDatos.get(0);
                    bdVal2 = (BigDecimal)vDatos.get(1);

                    // A null value prints the fixed zero text instead of calling formatIndicator.
                    if (bdVal1 != null) {
                        addCellToTable(tabla, formatIndicator(bdVal1) + strPerc + "\n", 1, false, Color.white,
                                       Element.ALIGN_CENTER);
                    } else {
                        addCellToTable(tabla, _CERO_POR_CIENTO_N, 1, false, Color.white, Element.ALIGN_CENTER);
                    }

                    if (bdVal2 != null) {
                        addCellToTable(tabla, formatIndicator(bdVal2) + strPerc + "\n", 1, false, Color.white,
                                       Element.ALIGN_CENTER);
                    } else {
                        addCellToTable(tabla, _CERO_POR_CIENTO_N, 1, false, Color.white, Element.ALIGN_CENTER);
                    }
                }

                // Blank two-column cells fill the remaining slots up to 5 so the row matches the
                // header width.
                for (int j = vServEjec.size(); j < 5; j++) {
                    addCellToTable(tabla, "", 2, false, Color.white, Element.ALIGN_CENTER);
                }

                // The TOTAL entry of the current KPI's table fills the last two columns.
                vDatos = (Vector)htDatos.get(_TOTAL);
                bdVal1 = (BigDecimal)vDatos.get(0);
                bdVal2 = (BigDecimal)vDatos.get(1);

                if (bdVal1 != null) {
                    addCellToTable(tabla, formatIndicator(bdVal1) + strPerc + "\n", 1, false, Color.white,
                                   Element.ALIGN_CENTER);
                } else {
                    addCellToTable(tabla, _CERO_POR_CIENTO_N, 1, false, Color.white, Element.ALIGN_CENTER);
                }

                if (bdVal2 != null) {
                    addCellToTable(tabla, formatIndicator(bdVal2) + strPerc + "\n", 1, false, Color.white,
                                   Element.ALIGN_CENTER);
                } else {
                    addCellToTable(tabla, _CERO_POR_CIENTO_N, 1, false, Color.white, Element.ALIGN_CENTER);
                }

                // Only the first total value, the #WOs figure, is saved; a null becomes 0, stored
                // as "0.00".
                if (strComplete.equals("1")) {
                    if (bdVal1 == null) {
                        bdVal1 = new BigDecimal(0);
                    }
                    if (i == 0) {
                        saveCalculatedData(conn, "DATOS_MES_PMS_", strYearCode, strMonthCode, strLoginName,
                                           _CEN_MAN_EM_CREATE_REPORT_KPI, formatIndicator(bdVal1));
                    } else if (i == 1) {
                        saveCalculatedData(conn, "DATOS_MES_MSE_", strYearCode, strMonthCode, strLoginName,
                                           _CEN_MAN_EM_CREATE_REPORT_KPI, formatIndicator(bdVal1));
                    } else if (i == 2) {
                        saveCalculatedData(conn, "DATOS_MES_EM_", strYearCode, strMonthCode, strLoginName,
                                           _CEN_MAN_EM_CREATE_REPORT_KPI, formatIndicator(bdVal1));
                    }
                }
            }
        }

        // The table is followed by a page break, so the first chart starts on a new page.
        document.add(tabla);
        document.newPage();
    }

    /**
     * Writes the two header rows; its column count must match the 4 + 2n table in createPage1. KPI
     * and DESCRIPTION span both rows. Each executor code and TOTAL span two columns, and the
     * second row puts #WOs and #MHRs under each. Blanks pad to 5 slots as in the body.
     */
    private static void createHeaderForPage1(Table tabla, Hashtable htParams) throws DocumentException {

        addCellToTable(tabla, "KPI", 1, 2, false, _CABECERA, Element.ALIGN_CENTER);
        addCellToTable(tabla, "DESCRIPTION", 1, 2, false, _CABECERA, Element.ALIGN_CENTER);

        String strCodigo = null;

        List vServEjec = (Vector)htParams.get("V_SERV_EJEC");

        for (int i = 0; i < vServEjec.size(); i++) {
            strCodigo = (String)vServEjec.get(i);
            // Executor codes use the plain font; only the TOTAL headings are bold.
            addCellToTable(tabla, strCodigo, 2, false, _CABECERA, Element.ALIGN_CENTER);
        }

        for (int i = vServEjec.size(); i < 5; i++) {
            addCellToTable(tabla, "", 2, false, _CABECERA, Element.ALIGN_CENTER);
        }

        addCellToTable(tabla, _TOTAL, 2, true, _CABECERA, Element.ALIGN_CENTER);

        for (int i = 0; i < vServEjec.size(); i++) {
            addCellToTable(tabla, "#WOs", 1, false, _CABECERA, Element.ALIGN_CENTER);
            addCellToTable(tabla, "#MHRs", 1, false, _CABECERA, Element.ALIGN_CENTER);
        }

        for (int i = vServEjec.size(); i < 5; i++) {
            addCellToTable(tabla, "", 1, false, _CABECERA, Element.ALIGN_CENTER);
            addCellToTable(tabla, "", 1, false, _CABECERA, Element.ALIGN_CENTER);
        }

        addCellToTable(tabla, "#WOs", 1, true, _CABECERA, Element.ALIGN_CENTER);
        addCellToTable(tabla, "#MHRs", 1, true, _CABECERA, Element.ALIGN_CENTER);
    }

    /**
     * Draws the PM Schedule Compliance line chart as one centred image in a one-cell table.
     * History comes from stored DATOS_MES_PMS rows, and the current point is IND_1's total.
     */
    private static void createPage2(Document document, Hashtable htParams, Connection conn)
        throws DocumentException, CenBusinessRuleException, SQLException {
        Table tabla = new Table(1);

        tabla.setWidths(new float[]{100f});
        tabla.setWidth(98f);

        tabla.setPadding(1f);

        Cell celda = new Cell();

        celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);

        String title = "PM Schedule Compliance";
        // Series label handed to both the graph data builder and the chart renderer.
        String V = "%Work Orders";

        String strYearCode = (String)htParams.get(_YEAR);
        String strMonthCode = (String)htParams.get(_MONTH);

        // For month "5" the upper bound becomes "DATOS_MES_PMS_<year>_05", matching the padded key
        // createPage1 saves.
        if (strMonthCode.length() < 2) {
            strMonthCode = "0" + strMonthCode;
        }

        // Selects earlier PMS month rows: TIPO_ELEM must contain DATOS_MES_PMS and sort strictly
        // before the report month's key, so the report month itself is left out and passed
        // separately as bdTotalInd, TOTAL's first value. The latest 19 rows are kept.
        String strWhere = _TIPO_ELEM + " LIKE '%" + "DATOS_MES_PMS" + "%'" + " AND " + _TIPO_ELEM +
                          " < 'DATOS_MES_PMS_" + escapeLiteral(strYearCode) + "_" + escapeLiteral(strMonthCode) + "'";

        List vDatosMostrar = CenmanEmConfigReportStat.search(conn, strWhere, _TIPO_ELEM);
        // The search is ordered by TIPO_ELEM, so keeping the last 19 rows keeps the most recent
        // months.
        vDatosMostrar = lastRows(vDatosMostrar, 19);


        Hashtable htDatos = (Hashtable)htParams.get("IND_1");
        List vTotal = (List)htDatos.get(_TOTAL);
        // First entry of IND_1's TOTAL vector, the same figure createPage1 prints and saves for
        // this row.
        BigDecimal bdTotalInd = (BigDecimal)vTotal.get(0);
        List vCenManGraph =
                CenManGraph.GenerateGraphReportKpiTipo1(V, vDatosMostrar, bdTotalInd, strMonthCode, strYearCode);

        // The numeric arguments 18 and 100 are passed as they stand; createPage3 and createPage4
        // pass 0 in the last place.
        Image im =
                CenManEmCreateReportGraph.generarGraficoLineasBitmap(title, V, _DATE, vCenManGraph, false, true, 18,
                                                                     100);

        // Halves the rendered bitmap so it fits the landscape page.
        im.scalePercent(50);
        celda.addElement(im);
        tabla.addCell(celda);

        document.add(tabla);
        document.newPage();
    }

    /**
     * Same layout as createPage2 for Maintenance Strategy Effectiveness: stored DATOS_MES_MSE rows
     * before the report month, the last 19 kept, plus IND_2's total as the current value.
     */
    private static void createPage3(Document document, Hashtable htParams, Connection conn)
        throws DocumentException, CenBusinessRuleException, SQLException {
        Table tabla = new Table(1);

        tabla.setWidths(new float[]{100f});
        tabla.setWidth(98f);

        tabla.setPadding(1f);

        Cell celda = new Cell();

        celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);

        String title = "Maintenance Strategy Effectiveness";
        String V = "PM/CM Ratio (Work Orders)";

        String strYearCode = (String)htParams.get(_YEAR);
        String strMonthCode = (String)htParams.get(_MONTH);

        if (strMonthCode.length() < 2) {
            strMonthCode = "0" + strMonthCode;
        }

        // The strict less-than leaves out the report month's own row, which is supplied separately
        // as bdTotalInd.
        String strWhere = _TIPO_ELEM + " LIKE '%" + "DATOS_MES_MSE" + "%'" + " AND " + _TIPO_ELEM +
                          " < 'DATOS_MES_MSE_" + escapeLiteral(strYearCode) + "_" + escapeLiteral(strMonthCode) + "'";

        List vDatosMostrar = CenmanEmConfigReportStat.search(conn, strWhere, _TIPO_ELEM);
        vDatosMostrar = lastRows(vDatosMostrar, 19);

        Hashtable htDatos = (Hashtable)htParams.get("IND_2");
        List vTotal = (List)htDatos.get(_TOTAL);
        BigDecimal bdTotalInd = (BigDecimal)vTotal.get(0);
        List vCenManGraph =
                CenManGraph.GenerateGraphReportKpiTipo1(V, vDatosMostrar, bdTotalInd, strMonthCode, strYearCode);
        Image im =
                CenManEmCreateReportGraph.generarGraficoLineasBitmap(title, V, _DATE, vCenManGraph, false, true, 18, 0);

        im.scalePercent(50);
        celda.addElement(im);
        tabla.addCell(celda);

        document.add(tabla);
        document.newPage();
    }

    /**
     * Same layout for the Emergency maintenance Rate using DATOS_MES_EM rows and IND_3's total,
     * but built with GenerateGraphReportKpiTipo2 rather than Tipo1.
     */
    private static void createPage4(Document document, Hashtable htParams, Connection conn)
        throws DocumentException, CenBusinessRuleException, SQLException {
        Table tabla = new Table(1);

        tabla.setWidths(new float[]{100f});
        tabla.setWidth(98f);

        tabla.setPadding(1f);

        Cell celda = new Cell();

        celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);

        String title = "Emergency maintenance Rate";
        String V = "P1/All%";

        String strYearCode = (String)htParams.get(_YEAR);
        String strMonthCode = (String)htParams.get(_MONTH);

        if (strMonthCode.length() < 2) {
            strMonthCode = "0" + strMonthCode;
        }

        String strWhere = _TIPO_ELEM + " LIKE '%" + "DATOS_MES_EM" + "%'" + " AND " + _TIPO_ELEM +
                          " < 'DATOS_MES_EM_" + escapeLiteral(strYearCode) + "_" + escapeLiteral(strMonthCode) + "'";

        List vDatosMostrar = CenmanEmConfigReportStat.search(conn, strWhere, _TIPO_ELEM);
        vDatosMostrar = lastRows(vDatosMostrar, 19);

        // IND_3 is the table page 1 shows as a percentage on its third KPI row.
        Hashtable htDatos = (Hashtable)htParams.get("IND_3");
        List vTotal = (List)htDatos.get(_TOTAL);
        BigDecimal bdTotalInd = (BigDecimal)vTotal.get(0);
        List vCenManGraph =
                CenManGraph.GenerateGraphReportKpiTipo2(V, vDatosMostrar, bdTotalInd, strMonthCode, strYearCode);
        Image im =
                CenManEmCreateReportGraph.generarGraficoLineasBitmap(title, V, _DATE, vCenManGraph, false, true, 18, 0);

        im.scalePercent(50);
        celda.addElement(im);
        tabla.addCell(celda);

        document.add(tabla);
        document.newPage();
    }

    /**
     * Bar chart of the CM backlog from stored DATOS_MES_CMB rows; unlike the other history pages
     * it keeps every matching row rather than the last 19.
     */
    private static void createPage5(Document document, Hashtable htParams, Connection conn)
        throws DocumentException, CenBusinessRuleException, SQLException {
        Table tabla = new Table(1);

        tabla.setWidths(new float[]{100f});
        tabla.setWidth(98f);

        tabla.setPadding(1f);

        Cell celda = new Cell();

        celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);

        String title = "CM Backlog Evolution";
        String V = "Number of work orders";

        String strYearCode = (String)htParams.get(_YEAR);
        String strMonthCode = (String)htParams.get(_MONTH);
        // The month is raised by one before padding, so the bound includes the report month: month
        // "5" gives "_06" and keeps the "_05" row; month "12" gives "_13", which still sorts after
        // "_12".
        strMonthCode = Integer.toString(Integer.parseInt(strMonthCode) + 1);

        if (strMonthCode.length() < 2) {
            strMonthCode = "0" + strMonthCode;
        }

        // The LIKE has no lower bound, so rows of all earlier years also match.
        String strWhere =
            _TIPO_ELEM + " LIKE '%DATOS_MES_CMB%' AND " + _TIPO_ELEM + " < 'DATOS_MES_CMB_" + escapeLiteral(strYearCode) +
            "_" + escapeLiteral(strMonthCode) + "'";

        List vDatosMostrar = CenmanEmConfigReportStat.search(conn, strWhere, _TIPO_ELEM);

        // Passes -1 and empty month and year codes where the other pages pass the current total
        // and codes.
        List vCenManGraph =
                CenManGraph.GenerateGraphReportKpiTipo1(V, vDatosMostrar, new BigDecimal(-1), "", "");
        Image im =
                CenManEmCreateReportGraph.generarGraficoBarrasBitmap(title, V, _DATE, vCenManGraph, false, false, 18);

        im.scalePercent(50);
        celda.addElement(im);
        tabla.addCell(celda);

        document.add(tabla);
        document.newPage();
    }

    /**
     * Bar chart of the days needed to clear the CM backlog, from stored DATOS_MES_ND rows before
     * the report month (the last 19 kept) plus the current IND_4 value.
     */
    private static void createPage6(Document document, Hashtable htParams, Connection conn)
        throws DocumentException, CenBusinessRuleException, SQLException {
        Table tabla = new Table(1);

        tabla.setWidths(new float[]{100f});
        tabla.setWidth(98f);

        tabla.setPadding(1f);

        Cell celda = new Cell();

        celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);

        String title = "Number of days required to complete CM Backlog";
        String V = "Number of days";

        String strYearCode = (String)htParams.get(_YEAR);
        String strMonthCode = (String)htParams.get(_MONTH);

        if (strMonthCode.length() < 2) {
            strMonthCode = "0" + strMonthCode;
        }

        String strWhere = _TIPO_ELEM + " LIKE '%" + "DATOS_MES_ND" + "%'" + " AND " + _TIPO_ELEM +
                          " < 'DATOS_MES_ND_" + escapeLiteral(strYearCode) + "_" + escapeLiteral(strMonthCode) + "'";

        List vDatosMostrar = CenmanEmConfigReportStat.search(conn, strWhere, _TIPO_ELEM);
        vDatosMostrar = lastRows(vDatosMostrar, 19);

        // IND_4 is read directly as a BigDecimal, matching how createPage1 prints it.
        List vCenManGraph =
                CenManGraph.GenerateGraphReportKpiTipo2(V, vDatosMostrar, (BigDecimal)htParams.get("IND_4"), strMonthCode, strYearCode);
        Image im =
                CenManEmCreateReportGraph.generarGraficoBarrasBitmap(title, V, _DATE, vCenManGraph, false, true, 18);

        im.scalePercent(50);
        celda.addElement(im);
        tabla.addCell(celda);

        document.add(tabla);
        document.newPage();
    }

    /**
     * Line chart of monthly man-hours with one series per configured node plus a total series.
     * Like createPage5 it bounds each node's rows by the next month, so the report month is
     * included.
     */
    private static void createPage7(Document document, Hashtable htParams, Connection conn)
        throws DocumentException, CenBusinessRuleException, SQLException {
        Table tabla = new Table(1);

        tabla.setWidths(new float[]{100f});
        tabla.setWidth(98f);

        tabla.setPadding(1f);

        Cell celda = new Cell();

        celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);

        String title = "Monthly Manhours by Area";
        String V = "Man Hours";

        String strYearCode = (String)htParams.get(_YEAR);
        String strMonthCode = (String)htParams.get(_MONTH);
        strMonthCode = Integer.toString(Integer.parseInt(strMonthCode) + 1);

        if (strMonthCode.length() < 2) {
            strMonthCode = "0" + strMonthCode;
        }

        String strCodigoNodo = "";
        List vNodes = (Vector)htParams.get("V_NODOS");
        Hashtable htNodes = (Hashtable)htParams.get("NODOS");
        List labels = new Vector();

        List vDatosMostrar = new Vector();

        // Runs one query per node in V_NODOS order; vDatosMostrar ends up with one result list per
        // node.
        for (int i = 0; i < vNodes.size(); i++) {
            strCodigoNodo = (String)vNodes.get(i);

            // Keys take the form DATOS_MES_MM_<node>_<year>_<month>, with each part quoted through
            // escapeLiteral.
            String strWhere =
                _TIPO_ELEM + " LIKE '%DATOS_MES_MM_" + escapeLiteral(strCodigoNodo) + "%' AND " + _TIPO_ELEM +
                " < 'DATOS_MES_MM_" + escapeLiteral(strCodigoNodo) + "_" + escapeLiteral(strYearCode) + "_" +
                escapeLiteral(strMonthCode) + "'";

            vDatosMostrar.add(CenmanEmConfigReportStat.search(conn, strWhere, _TIPO_ELEM));

            // A node with no name in NODOS still adds a data list but no label, so labels can hold
            // fewer entries than vDatosMostrar.
            if (htNodes.containsKey(strCodigoNodo)) {
                labels.add(htNodes.get(strCodigoNodo));
            }
        }

        List vCenManGraph = CenManGraph.GenerateGraphReportKpiMultiple(labels, vDatosMostrar);

        // The total series from calcularTotal is appended after all node series.
        vCenManGraph.add(CenManGraph.calcularTotal(vCenManGraph));

        Image im =
                CenManEmCreateReportGraph.generarGraficoLineasBitmap(title, V, _DATE, vCenManGraph, true, false, 18, 0);

        im.scalePercent(50);
        celda.addElement(im);
        tabla.addCell(celda);

        document.add(tabla);
        document.newPage();
    }

    /**
     * Loads a stored document's bytes and turns them into an iText image chosen by file extension.
     * It returns null when no document matches, the bytes are empty or the extension is not one of
     * .jpg, .bmp, .gif, .png or .wmf.
     */
    private static com.lowagie.text.Image getLogo(String strCodDocum, Connection conn, ResourceBundle errorBundle)
        throws SQLException, CenBusinessRuleException {

        byte[] bRes = null;
        com.lowagie.text.Image imagen = null;

        try {
            Vector vDocum =
                CenbdtDocumentos.search(conn, "COD_DOCUM='" + strCodDocum + _COMILLA, null);

            if (!vDocum.isEmpty()) {
                CenbdtDocumentos docum = (CenbdtDocumentos)vDocum.get(0);
                String strPath = docum.getNombreFichero();
                // The extension defaults to .jpg when the file name is null, empty, or has no dot
                // after its first character.
                String strExt = ".jpg";

                // The extension runs from the first dot, so "logo.v2.png" yields ".v2.png" and no
                // image; the comparisons below are case-sensitive, so ".PNG" also yields none.
                if ((strPath != null) && !strPath.equals("") && (strPath.indexOf('.') > 0)) {
                    strExt = strPath.substring(strPath.indexOf('.'), strPath.length());
                }

                CampoBinarioOracle pCB = new CampoBinarioOracle();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // The binary column is written in full into an in-memory stream; the whole image
                // is held in memory before decoding.
                pCB.obtenerCampoBinario(out, conn, "CENBDT_DOCUMENTOS", "DOC_BYTES",
                                        "COD_DOCUM ='" + strCodDocum + "'", strPath);
                bRes = out.toByteArray();

                if ((bRes.length > 0) &&
                        (strExt.equals(".jpg") || strExt.equals(".bmp") || strExt.equals(".gif") ||
                             strExt.equals(".png") || strExt.equals(".wmf"))) {
                    if (strExt.equals(".jpg")) {
                        imagen = new Jpeg(bRes);
                        imagen.setOriginalType(Image.ORIGINAL_JPEG);
                    } else if (strExt.equals(".bmp")) {
                        imagen = BmpImage.getImage(bRes);
                        imagen.setOriginalType(Image.ORIGINAL_BMP);
                    } else if (strExt.equals(".gif")) {
                        GifImage gif = new GifImage(bRes);
                        // iText numbers GIF frames from 1, so this takes the first frame of an
                        // animated GIF.
                        imagen = gif.getImage(1);
                        imagen.setOriginalType(Image.ORIGINAL_GIF);
                    } else if (strExt.equals(".png")) {
                        imagen = PngImage.getImage(bRes);
                        imagen.setOriginalType(Image.ORIGINAL_PNG);
                    } else if (strExt.equals(".wmf")) {
                        imagen = ImgWMF.getInstance(bRes);
                        imagen.setOriginalType(Image.ORIGINAL_WMF);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();

            String MESSAGE = String_helper.format(errorBundle.getString(_ERROR_PDF), new Integer(_INPUT));
            CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_PDF, MESSAGE);
            throw e;
        } finally {
            return imagen;
        }
    }

    /**
     * Publishes the configured service executor codes as V_SERV_EJEC, ordered by COD_ELEM. It then
     * keeps only the maintenance groups, returned by CENMAN_BDI_GET_MAINT_GROUP for the functional
     * code, whose codes are configured. These go into numbered keys from 1, in the query's order,
     * with their count in V_SERV_EJEC_COUNT.
     */
    public static void getServEjecutoresPorNodo(Connection conn, Hashtable htParams, String strLanguage,
                                                String strCountry, String strLoginName, ResourceBundle errorBundle)
        throws CenBusinessRuleException, InvalidRequest, GcqsQuerySystemException, SQLException {
        List vReportServEjec = CenmanEmConfigReportStat.search(conn, _TIPO_ELEM_EQ + _COMILLA + _TIPO_SERV_EJEC + _COMILLA,
                                                               "COD_ELEM");
        List vServEjec = new Vector();
        CenmanEmConfigReportStat pConfig = null;
        Hashtable htServConfig = new Hashtable();

        for (int i = 0; i < vReportServEjec.size(); i++) {
            pConfig = (CenmanEmConfigReportStat)vReportServEjec.get(i);

            // The table maps each code to itself and serves only as a fast membership test below.
            htServConfig.put(pConfig.getCodElem(), pConfig.getCodElem());
            vServEjec.add(pConfig.getCodElem());
        }

        htParams.put("V_SERV_EJEC", vServEjec);

        // The query takes one parameter value: the COD_FUNCIONAL entry of htParams.
        Object[][] objQueryValue = new Object[1][1];

        objQueryValue[0][0] = (String)htParams.get(_COD_FUNCIONAL);

        List vecQs =
            CenManVerifications.callQuerySystem(objQueryValue, "CENMAN_BDI_GET_MAINT_GROUP", strLoginName,
                                                strLanguage, strCountry, 1L, 1L, errorBundle, conn);

        Object[] obj_row = null;
        List lConsulta = null;
        String strCodigo = null;
        String strDesc = null;
        long lContador = 0;

        // A null or empty result leaves the count at 0 and adds no numbered keys.
        if ((vecQs != null) && !vecQs.isEmpty()) {
            lConsulta = (Vector)vecQs.get(0);

            Log.getInstance().info("Consulta: CENMAN_BDI_GET_MAINT_GROUP - Resultado:" + lConsulta.size());

            for (int i = 0; i < lConsulta.size(); i++) {
                obj_row = (Object[])lConsulta.get(i);
                strCodigo = (String)obj_row[0];
                strDesc = (String)obj_row[1];

                Log.getInstance().info("Buscando código:" + strCodigo);

                // With configured codes A and B and query rows B, C, A, this stores COD1=B and
                // COD2=A with their descriptions, and the count is 2.
                if (htServConfig.containsKey(strCodigo)) {
                    lContador++;
                    Log.getInstance().info("Añadiendo código:" + strCodigo + " pos:" + lContador);
                    htParams.put("V_SERV_EJEC_COD" + lContador, strCodigo);
                    htParams.put("V_SERV_EJEC_DES" + lContador, strDesc);
                }
            }
        }

        htParams.put("V_SERV_EJEC_COUNT", new Long(lContador));
    }

    /**
     * Publishes V_NODOS, every NODO code in ascending order, and NODOS, which maps a code to the
     * NomFuncional of the first element whose COD_FUNCIONAL equals it; codes with no such element
     * have no name entry.
     */
    private static void getNodes(Connection conn, Hashtable htParams) throws SQLException {
        CenmanEmConfigReportStat pConfig = null;
        CenbdeElementos pElem = null;
        Hashtable htNodos = new Hashtable();
        List vNodos = new Vector();

        List vElems = null;

        List vListConfig =
                CenmanEmConfigReportStat.search(conn, _TIPO_ELEM_EQ + _COMILLA + _TIPO_NODO + _COMILLA, _COD_ELEM_ASC);

        if (vListConfig != null) {
            for (int i = 0; i < vListConfig.size(); i++) {
                pConfig = (CenmanEmConfigReportStat)vListConfig.get(i);
                vNodos.add(pConfig.getCodElem());

                vElems =
                    CenbdeElementos.search(conn, "COD_FUNCIONAL=" + _COMILLA + pConfig.getCodElem() +
                                           _COMILLA, "");

                if ((vElems != null) && !vElems.isEmpty()) {
                    pElem = (CenbdeElementos)vElems.get(0);

                    htNodos.put(pConfig.getCodElem(), pElem.getNomFuncional());
                }
            }
        }

        htParams.put("NODOS", htNodos);
        htParams.put("V_NODOS", vNodos);
    }


    /**
     * Publishes V_MOTIVO, the MOTIVO codes in ascending order, and MOTIVO, which maps each code to
     * a description from CENMAN_EM_GET_MOTIVO_OT.
     */
    private static void getMotivos(Connection conn, Hashtable htParams, String strLanguage, String strCountry,
                                   String strLoginName, ResourceBundle errorBundle)
        throws CenBusinessRuleException, InvalidRequest, GcqsQuerySystemException, SQLException {
        CenmanEmConfigReportStat pConfig = null;
        Hashtable htMotivos = new Hashtable();
        List vMotivos = new Vector();

        List vElems = null;

        List vListConfig =
                CenmanEmConfigReportStat.search(conn, _TIPO_ELEM_EQ + _COMILLA + _TIPO_MOTIVO + _COMILLA, _COD_ELEM_ASC);

        if (vListConfig != null) {
            Object[][] obQueryValue = new Object[1][1];

            String[] obQuery = new String[vListConfig.size()];
            for (int i = 0; i < vListConfig.size(); i++) {
                pConfig = (CenmanEmConfigReportStat)vListConfig.get(i);
                vMotivos.add(pConfig.getCodElem());

                obQuery[i] = (String)vMotivos.get(i);
            }

            // All codes go to the query as one array held in its single parameter slot.
            obQueryValue[0][0] = obQuery;
            vElems =
                CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EM_GET_MOTIVO_OT", strLoginName, strLanguage,
                                                    strCountry, 1L, 1L, errorBundle, conn);

            if ((vElems != null) && (vElems.size() > 0)) {
                List request = (Vector)vElems.get(0);

                // Result rows are paired with codes by position, so row i's first column becomes
                // the description of the i-th code; the query's rows must come in the same order
                // as the codes, and no more of them than there are codes.
                for (int i = 0; i < request.size(); i++) {
                    Object[] temp = (Object[])request.get(i);

                    htMotivos.put((String)vMotivos.get(i), (String)temp[0]);
                }
            }
        }

        htParams.put("MOTIVO", htMotivos);
        htParams.put("V_MOTIVO", vMotivos);
    }

    /**
     * Publishes V_PRIORIDAD, the PRIORIDAD codes in ascending order, and PRIORIDAD, a table
     * mapping each code to itself for lookups.
     */
    private static void getPriority(Connection conn, Hashtable htParams) throws SQLException {
        CenmanEmConfigReportStat pConfig = null;
        Hashtable htPrioridad = new Hashtable();
        List vPrioridad = new Vector();

        List vListConfig =
                CenmanEmConfigReportStat.search(conn, _TIPO_ELEM_EQ + _COMILLA + _TIPO_PRIORIDAD + _COMILLA,
                                                _COD_ELEM_ASC);

        if (vListConfig != null) {
            Log.getInstance().info("ELEMENTS = " + vListConfig.size());

            for (int i = 0; i < vListConfig.size(); i++) {
                pConfig = (CenmanEmConfigReportStat)vListConfig.get(i);

                htPrioridad.put(pConfig.getCodElem(), pConfig.getCodElem());
                vPrioridad.add(pConfig.getCodElem());
            }
        }

        htParams.put("PRIORIDAD", htPrioridad);
        htParams.put("V_PRIORIDAD", vPrioridad);
    }

    /**
     * For each TIPO_TRABAJO configuration row, in ID_CONFIG order, reads the work type whose id is
     * the row's COD_ELEM. It publishes code-to-description pairs as TIPO_TRABAJO, plus parallel
     * lists of codes and ids.
     */
    private static void getWorkTypes(Connection conn, Hashtable htParams) throws SQLException {
        CenmanEmTipoTbjo pTipoTbjo = null;
        CenmanEmConfigReportStat pConfig = null;

        Hashtable htTipoTbjo = new Hashtable();

        List vTipoTbjo = new Vector();
        List vIdTipoTbjo = new Vector();

        List vListConfig =
                CenmanEmConfigReportStat.search(conn, _TIPO_ELEM_EQ + _COMILLA + _TIPO_TRABAJO + _COMILLA,
                                                "ID_CONFIG ASC");

        if (vListConfig != null) {
            Log.getInstance().info("ELEMENTS = " + vListConfig.size());

            for (int i = 0; i < vListConfig.size(); i++) {
                pConfig = (CenmanEmConfigReportStat)vListConfig.get(i);

                // COD_ELEM must hold a number here; new Long throws NumberFormatException on any
                // other text.
                pTipoTbjo = CenmanEmTipoTbjo.read(conn, new Long(pConfig.getCodElem()));
                Log.getInstance().info("Codigo:" + pTipoTbjo.getCodTipoTbjo() + " Desc:" + pTipoTbjo.getDesTipoTbjo());
                htTipoTbjo.put(pTipoTbjo.getCodTipoTbjo(), pTipoTbjo.getDesTipoTbjo());
                vTipoTbjo.add(pTipoTbjo.getCodTipoTbjo());
                vIdTipoTbjo.add(new Long(pTipoTbjo.getIdTipoTbjo()));
            }
        }

        htParams.put("TIPO_TRABAJO", htTipoTbjo);
        htParams.put("V_TIPO_TRABAJO", vTipoTbjo);
        htParams.put("V_ID_TIPO_TRABAJO", vIdTipoTbjo);
    }

    /**
     * Doubles each single quote so the value can sit inside a quoted SQL literal, turning O'Neil
     * into O''Neil; null passes through as null.
     */
    private static String escapeLiteral(String strValor) {
        return (strValor == null) ? null : strValor.replaceAll("'", "''");
    }

    /**
     * Returns at most the last iMax rows of an already ordered list.
     */
    private static List lastRows(List vRows, int iMax) {
        // With 25 rows and a limit of 19 this keeps indices 6 to 24; with 19 or fewer it keeps
        // all. The result is a new Vector, so changing it leaves the search result untouched.
        return new Vector(vRows.subList(Math.max(0, vRows.size() - iMax), vRows.size()));
    }

    /**
     * Formats with exactly two decimals and the default locale's grouping, so 1234.5 becomes
     * "1,234.50" in an English locale. bdValue must be non-null, and the value goes through a
     * double first.
     */
    public static String formatIndicator(BigDecimal bdValue) {
        String strFormat = "";
        DecimalFormat df = new DecimalFormat();

        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);

        strFormat = df.format(bdValue.doubleValue());

        return strFormat;
    }

    /**
     * Inserts or updates the configuration row whose TIPO_ELEM is strClave + year + "_" + padded
     * month, storing the formatted value as text in COD_ELEM. It does not commit; createReport
     * commits after page 1.
     */
    public static void saveCalculatedData(Connection conn, String strClave, String strYear, String strMonth,
                                          String strUserName, String strClassName,
                                          String strValor) throws SQLException, GcgcCorruptedRegisterException {
        String strMonthAux = strMonth;

        // Pads a lone digit only, so "7" becomes "07" while "07" and "11" stay as given; a
        // non-numeric month throws NumberFormatException.
        if ((Integer.parseInt(strMonth) < 10) && (strMonth.length() == 1)) {
            strMonthAux = "0" + strMonth;
        }

        CenmanEmConfigReportStat pConfig = null;
        // For example "DATOS_MES_PMS_", year Y and month "7" give "DATOS_MES_PMS_Y_07", the key
        // later read back by the chart pages.
        String strClaveGuardar = strClave + strYear + "_" + strMonthAux;

        List vConfig = CenmanEmConfigReportStat.search(conn, _TIPO_ELEM_EQ + _COMILLA + escapeLiteral(strClaveGuardar) + _COMILLA, null);

        // When rows already exist only the first is updated, with a new value, update date, user
        // and program; its creation date is kept.
        if (!vConfig.isEmpty()) {
            pConfig = (CenmanEmConfigReportStat)vConfig.get(0);

            pConfig.setUpdateDateExtended(new Date(System.currentTimeMillis()));
            pConfig.setUpdateProgram(strClassName);
            pConfig.setUpdateUser(strUserName);
            pConfig.setCodElem(strValor);
            pConfig.update(conn);
        } else {
            // A new row gets a fresh id and the same timestamp for its creation and update dates.
            pConfig = new CenmanEmConfigReportStat();
            pConfig.newId(conn);
            pConfig.setCreateDateExtended(new Date(System.currentTimeMillis()));
            pConfig.setUpdateDateExtended(new Date(System.currentTimeMillis()));
            pConfig.setUpdateProgram(strClassName);
            pConfig.setUpdateUser(strUserName);
            pConfig.setTipoElem(strClaveGuardar);
            pConfig.setCodElem(strValor);
            pConfig.insert(conn);
        }
    }

}
