/*
 * Checks an uploaded tab-separated market-information file against a chosen format and periodicity
 * before it is loaded, and reports how many stored values fall in the file's date range.
 * executeBusiness first confirms that the format, periodicity and file text are present. It then
 * runs checkPeriodicity on the first row's date cell, and checkFormatDate, which turns the first
 * and last rows' date cells into a date range through getDate. Next it compares getNumColumns with
 * the concepts configured for the format, and when all pass it counts stored and consolidated
 * values in that range. Error texts come from getDescError, and the connection is only queried and
 * is rolled back at the end.
 */
package com.cydenex.ocen.combustibles.domain.imarket;

import com.cydenex.ocen.bdi.persistence.CenbdtErrorCli;
import com.cydenex.ocen.combustibles.persistence.imarket.CencmbConcMercValores;
import com.cydenex.ocen.combustibles.persistence.imarket.CencmbConcepFormato;
import com.cydenex.ocen.combustibles.servlets.imarket.ILoadFileInfMercadosExtendedRequest;
import com.cydenex.ocen.combustibles.servlets.imarket.LoadFileInfMercadosResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class CenCmbLoadFileInfMercadosCheck extends CenCmbStandardService {

    /**
     * Returns whatever executeBusiness stored in the execute object, so it yields the check result
     * only after executeBusiness has run.
     */
    protected Result getResult(ExecuteObject executeObject)
            throws CenBusinessRuleException {

        return (Result) executeObject.getBusinessObject();
    }

    /**
     * Builds a LoadFileInfMercadosResultDOMImpl and stores it as the business object. Validation
     * problems are reported inside the result with error 1 and a localized message rather than
     * thrown. Only database, request, result or unexpected failures become
     * CenBusinessRuleException.
     */
    protected void executeBusiness(ExecuteObject executeObject)
            throws CenBusinessRuleException {

        Request request = null;
        Pool dbPool = null;
        Connection conn = null;
        Log log = Log.getInstance();

        log.trace("START method CenCmbLoadFileInfMercadosCheck");

        request = executeObject.getRequest();
        try {

            Language language = request.getLanguage();

            dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencom",
                                        this.getClass().getName());
            // Every step below is a query, and the finally block rolls the connection back, so
            // nothing is ever committed here.
            conn.setAutoCommit(false);

            ILoadFileInfMercadosExtendedRequest rq = (ILoadFileInfMercadosExtendedRequest)
                                                     request;
            rq.validateMandatoryFields();

            LoadFileInfMercadosResultDOMImpl rs = new LoadFileInfMercadosResultDOMImpl();

            // A format id of 0 and an empty periodicity or file string count as "not given". A
            // supplied id of 0, or empty strings, skip the checks below without setting an error
            // in this method.
            long nFormato = 0;
            if (rq.getIdFormato() == null) {
                // Each missing field sets error 1 and overwrites the message. When several are
                // missing, the message is the one for the last field checked: file, then
                // periodicity, then format.
                rs.setError(new Long(1));
                rs.setMensaje(getDescError(conn,
                                           "CMB_NoSaveWithIncorrectData",
                                           language.getLanguageCode()));
                log.trace("No se ha seleccionado FORMATO");
            } else {
                nFormato = rq.getIdFormato().longValue();
            }

            String codPeriodicity = "";
            if (rq.getPeridocidad() == null) {
                rs.setError(new Long(1));
                rs.setMensaje(getDescError(conn,
                                           "CMB_NoSaveWithIncorrectData",
                                           language.getLanguageCode()));
                log.trace("No se ha seleccionado PERIODICIDAD");
            } else {
                codPeriodicity = rq.getPeridocidad();
            }

            String dataFichero = "";
            if (rq.getFichero() == null) {
                rs.setError(new Long(1));
                rs.setMensaje(getDescError(conn,
                                           "CMB_incorrected_selected_file_error",
                                           language.getLanguageCode()));
                log.trace("No se ha seleccionado FICHERO");
            } else {
                dataFichero = rq.getFichero();
            }

            // The checks run in a fixed order and each runs only if the previous one passed:
            // periodicity length, date conversion, column count, then the counts.
            if ( (nFormato != 0) && (!codPeriodicity.equals("")) &&
                (!dataFichero.equals(""))) {
                String errorPeriod = checkPeriodicity(conn, codPeriodicity,
                        language.getLanguageCode(), dataFichero);

                if (!"".equals(errorPeriod)) {
                    rs.setError(new Long(1));
                    rs.setMensaje(errorPeriod);
                    log.trace("Formato de Fechas incorrecto [checkPeriodicity]");
                } else {

                    List< String > listReturn = checkFormatDate(conn,
                            codPeriodicity, language.getLanguageCode(),
                            dataFichero, request);
                    // checkFormatDate returns error text, start date, end date and row count at
                    // positions 0 to 3. An empty error text means both dates converted.
                    String errorFormat = listReturn.get(0);
                    if (!"".equals(errorFormat)) {
                        rs.setError(new Long(1));
                        rs.setMensaje(errorFormat);
                        log.trace("Formato de Fechas incorrecto [checkFormatDate]");
                    } else {

                        String strDateIni = listReturn.get(1);
                        String strDateEnd = listReturn.get(2);
                        String numRows = listReturn.get(3);

                        // The first cell of each row holds the date, so the file needs one column
                        // per configured concept plus one. For example, 5 concepts require 6
                        // tab-separated cells in the first row.
                        long numConcepts = CencmbConcepFormato.search(conn,
                                "N_FORMATO = " + nFormato, "").size();
                        long numColumns = getNumColumns(dataFichero);
                        if (numConcepts != (numColumns - 1)) {
                            rs.setError(new Long(1));
                            rs.setMensaje(getDescError(conn,
                                    "CMB_incorrected_selected_file_error",
                                    language.getLanguageCode()));
                            log.trace(
                                    "Formato de Fechas incorrecto [numConcepts != (numColumns - 1)]");
                        } else {

                            long numConceptsWithValues = getNumConceptsWithValues(conn,
                                    nFormato, strDateIni, strDateEnd);
                            long numConceptsConsolidated = getNumConceptsConsolidates(conn,
                                    nFormato, strDateIni, strDateEnd);

                            // Success is reported as error 0 with an empty message, together with
                            // the four counts.
                            rs.setError(new Long(0));
                            rs.setMensaje("");
                            rs.setNumConcepts(numConcepts);
                            rs.setNumConceptsWithValues(numConceptsWithValues);
                            rs.setNumConceptsConsolidated(
                                    numConceptsConsolidated);
                            // numRows is the decimal string built by checkFormatDate, so this
                            // parse does not fail.
                            rs.setNumRowsFile(new Long(numRows));
                        }
                    }
                }
            }
            executeObject.setBusinessObject(rs);
            log.trace("End CenCmbLoadFileInfMercadosCheck");
        } catch (SQLException ex) {
            log.trace(ex.getMessage());
            throw new CenBusinessRuleException(1, ex.getMessage(),
                                               ex.getMessage());

        } catch (InvalidRequest ex) {
            log.trace(ex.getMessage());
            throw new CenBusinessRuleException(1, ex.getMessage(),
                                               ex.getMessage());
        } catch (InvalidResult ex) {
            log.trace(ex.getMessage());
            throw new CenBusinessRuleException(1, ex.getMessage(),
                                               ex.getMessage());
        } catch (Exception ex) {
            ex.printStackTrace();
            log.trace(ex.getMessage());
            throw new CenBusinessRuleException(100, "1", ex.getMessage());
        } finally {
            // Rollback runs on success too, since this check must leave the data unchanged. A
            // rollback failure throws from the finally block and replaces any exception already in
            // flight.
            try {
                if (conn != null) {
                    conn.rollback();
                    dbPool.freeConnection("dbcencom",
                                          this.getClass().getName(), conn);
                    conn = null;
                }
            } catch (SQLException sqle) {
                log.trace(sqle.getMessage());
                throw new CenBusinessRuleException(1, sqle.getMessage(),
                                                   sqle.getMessage());
            }
        }

        log.trace("END method CenCmbLoadFileInfMercadosCheck");
    }

    /**
     * Counts stored market values whose concept belongs to the format and whose date lies in the
     * range. SQL BETWEEN includes both end dates. The dates are read with the mask YYYY-MM-DD.
     */
    private long getNumConceptsWithValues(Connection conn, long nFormato,
                                          String strDateIni, String strDateEnd) throws
            SQLException {
        Log log = Log.getInstance();
        log.trace("Init getNumConceptsWithValues");
        StringBuffer strWhere = new StringBuffer(200);
        // Both dates pass through quoteLiteral because they are spliced into the SQL text.
        // nFormato is a long and is appended as a number.
        strWhere.append("FEC_CONCEPTO BETWEEN TO_DATE ('").append(quoteLiteral(strDateIni)).
                append("','YYYY-MM-DD' ) AND TO_DATE ('").append(quoteLiteral(strDateEnd)).
                append("','YYYY-MM-DD' ) ").append(
                        " AND N_CONCEPTO IN (SELECT N_CONCEPTO FROM CENCMB_CONCEP_FORMATO WHERE N_FORMATO =").append(
                        nFormato).append(")");
        log.trace("strWhere=[" + strWhere.toString() + "] ");
        return CencmbConcMercValores.countByCriteria(conn, strWhere.toString());
    }

    /**
     * Same count as getNumConceptsWithValues, restricted to rows whose COD_CARACTER_INFO is 'CON'.
     */
    private long getNumConceptsConsolidates(Connection conn, long nFormato,
                                            String strDateIni,
                                            String strDateEnd) throws
            SQLException {
        Log log = Log.getInstance();
        StringBuffer strWhere = new StringBuffer(200);
        log.trace("Init getNumConceptsConsolidates");
        strWhere.append("FEC_CONCEPTO BETWEEN TO_DATE ('").append(quoteLiteral(strDateIni)).
                append("','YYYY-MM-DD' ) AND TO_DATE ('").append(quoteLiteral(strDateEnd)).
                append("','YYYY-MM-DD' ) ").append(
                        " AND N_CONCEPTO IN (SELECT N_CONCEPTO FROM CENCMB_CONCEP_FORMATO WHERE N_FORMATO =").append(
                        nFormato).append(
                        ") AND COD_CARACTER_INFO = ").append('\'').append(
                        "CON").append('\'').
                append(" ");
        log.trace("strWhere=[" + strWhere.toString() + "] ");
        return CencmbConcMercValores.countByCriteria(conn, strWhere.toString());
    }

    /**
     * Derives the file's date range from the date cell of the first and last non-empty lines, each
     * converted by getDate. It also returns the error text for a failed conversion and the row
     * count.
     */
    private List< String > checkFormatDate(Connection conn, String codPeriodicity,
            String language, String dataFichero, Request request) throws
            SQLException {

        Log log = Log.getInstance();
        log.trace("Init checkFormatDate");

        String descError = "";
        List< String > listReturn = new ArrayList< String>(3);
        StringTokenizer strTFile = new StringTokenizer(dataFichero,
                System.getProperty("line.separator"));

        // StringTokenizer skips empty tokens, so blank lines are not counted. For example, 13
        // non-empty lines give numRows 12. With a two-character separator such as CR LF, each
        // character acts as a delimiter, so lines still split.
        long numRows = strTFile.countTokens() - 1;
        String strRow = strTFile.nextToken();
        StringTokenizer strTRow = new StringTokenizer(strRow, "\t");

        String strDateInit = strTRow.nextToken();
        // Drains the tokenizer so strRow ends holding the last non-empty line. For a one-line file
        // it stays the first line.
        while (strTFile.hasMoreTokens()) {
            strRow = strTFile.nextToken();
        }

        strTRow = new StringTokenizer(strRow, "\t");
        String strDateEnd = strTRow.nextToken();

        strDateInit = getDate(conn, strDateInit, codPeriodicity, request);
        strDateEnd = getDate(conn, strDateEnd, codPeriodicity, request);

        // getDate signals a failed conversion with the date 01-01-1900, so either end converting
        // to it is reported as a periodicity error.
        if ("01-01-1900".equals(strDateInit) || "01-01-1900".equals(strDateEnd)) {
            descError = getDescError(conn,
                                     "CMB_format_date_different_periodicity_error",
                                     language);
        }
        listReturn.add(descError);
        listReturn.add(strDateInit);
        listReturn.add(strDateEnd);
        listReturn.add(String.valueOf(numRows));


        log.trace("End checkFormatDate NumRows = " + numRows);
        return listReturn;
    }

    /**
     * Normalizes a date cell according to the periodicity and returns the converted date, or
     * 01-01-1900 when it cannot be converted. The only failure that escapes is the substring for a
     * short cell without a separator.
     */
    private String getDate(Connection conn, String strDate,
                           String codPeriodicity, Request request) {
        Log log = Log.getInstance();
        log.trace("Init getDate");
        boolean boSeparator = true;
        String strSeparator = "";
        if (strDate.indexOf('-') >= 0) {
            boSeparator = true;
            strSeparator = "-";
        } else if (strDate.indexOf('/') >= 0) {
            boSeparator = true;
            strSeparator = "/";
        } else {
            boSeparator = false;
            strSeparator = "";
        }
        // For SEM, TRI, SMT and MEN the cell lacks a day, so it is rewritten with hyphens and
        // given day 01. Other codes pass the cell through unchanged before conversion.
        String strReturnDate = strDate;
        if (codPeriodicity.equals("SEM") ||
            codPeriodicity.equals("TRI") ||
            codPeriodicity.equals("SMT") ||
            codPeriodicity.equals("MEN")) {
              if ( strSeparator.equals("/") )  {
                 strReturnDate = strReturnDate.replace('/', '-');
              } else if ( !boSeparator) {
                 // Without a separator, the cell must have at least five characters. For example,
                 // abcde becomes abc-de and then 01-abc-de; a shorter cell throws
                 // StringIndexOutOfBoundsException outside the try below.
                 strReturnDate = strReturnDate.substring(0, 3) + "-" + strReturnDate.substring(3,5);
             }        
            strReturnDate = "01-" + strReturnDate;
        }
        
        // ANU accepts exactly four digits. For example, 2020 becomes 2020-01-01, which matches the
        // YYYY-MM-DD mask used by the count queries; anything else gets the failure date.
        if (codPeriodicity.equals("ANU")) {
            if (strReturnDate.matches("\\d{4}")) {
                strReturnDate = strReturnDate + "-" + "01" + "-" + "01";
            } else {
                strReturnDate = "01-01-1900";
            }
        } else {
             try {
                  // All other periodicities are converted by CenCmbDate.construyeFecha, using the
                  // request's language, user, profile and country. Any exception it throws maps to
                  // the failure date.
                  strReturnDate = CenCmbDate.construyeFecha(strReturnDate, request.getLanguage().getLanguageCode(), request.getUser().getId(), request.getUser().getName(), request.getProfile().getId(), request.getCountry().getCountryCode(), conn);
              } catch (Exception e) {
                strReturnDate = "01-01-1900";
            
            }
        }

        log.trace("End getDate");
        return strReturnDate;
    }

    /**
     * Checks only the length of the first row's date cell against the periodicity. It returns the
     * localized error text, or an empty string when the length fits.
     */
    private String checkPeriodicity(Connection conn, String codPeriodicity,
                                    String language, String dataFichero) throws
            SQLException {
        Log log = Log.getInstance();
        log.trace("Init checkPeriodicity");

        String descError = "";
        String codeError = "CMB_format_date_different_periodicity_error";

        StringTokenizer strTFile = new StringTokenizer(dataFichero,
                System.getProperty("line.separator"));
        String strRow = strTFile.nextToken();
        StringTokenizer strTRow = new StringTokenizer(strRow, "\t");
        String strDateInit = strTRow.nextToken();

        if (strDateInit.equals("")) {
            descError = getDescError(conn, codeError, language);
        } else {
            // Accepted lengths: DIA and SEM take 7 or 9 characters, MEN, TRI and SMT take 5 or 6,
            // and ANU takes 4. Any other periodicity code passes with no length check.
            if (((codPeriodicity.equals("DIA")) || (codPeriodicity.equals("SEM"))) &&
                ((strDateInit.length() != 9) && (strDateInit.length() != 7))) {
                descError = getDescError(conn, codeError, language);
            }
            if (((codPeriodicity.equals("MEN")) || (codPeriodicity.equals("TRI")) || (codPeriodicity.equals("SMT"))) &&
                ((strDateInit.length() != 5) && (strDateInit.length() != 6))) {
                descError = getDescError(conn, codeError, language);
            }
            if ( (codPeriodicity.equals("ANU")) &&
                strDateInit.length() != 4) {
                descError = getDescError(conn, codeError, language);
            }
        }

        log.trace("End checkPeriodicity");
        return descError;
    }

    /**
     * Looks up the localized text for an error code. It returns the first matching row's
     * description, or an empty string when no row matches.
     */
    private String getDescError(Connection conn, String codError,
                                String codIdioma) throws SQLException {
        String descError = "";
        StringBuffer strWhere = new StringBuffer(100);
        // The language code is upper-cased to match COD_IDIOMA; for example, es becomes ES.
        strWhere.append("COD_ERROR = '").append(codError).append(
                "' AND COD_IDIOMA = '").append(codIdioma.toUpperCase()).append(
                "' ");

        List listError = CenbdtErrorCli.search(conn, strWhere.toString(), "");
        if (!listError.isEmpty()) {
            CenbdtErrorCli bdtErrorCli = (CenbdtErrorCli) listError.get(0);
            descError = bdtErrorCli.getDesError();
        }
        return descError;
    }

    /**
     * Doubles each single quote so the value can sit inside a SQL string literal; for example, O'X
     * becomes O''X. Null stays null.
     */
    private static String quoteLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Counts the tab-separated cells of the first non-empty line. Consecutive tabs collapse, so an
     * empty cell is not counted. For example, d, tab, a, tab, b gives 3.
     */
    private long getNumColumns(String dataFichero) throws SQLException {
        Log log = Log.getInstance();
        log.trace("Init getNumColumns");
        long numColumns = 0;
        StringTokenizer strTFile = new StringTokenizer(dataFichero,
                System.getProperty("line.separator"));
        String strRow = strTFile.nextToken();

        StringTokenizer strTRow = new StringTokenizer(strRow, "\t");
        while (strTRow.hasMoreTokens()) {
            ++numColumns;
            strTRow.nextToken();
        }
        log.trace("End getNumColumns = " + numColumns);
        return numColumns;
    }

}
