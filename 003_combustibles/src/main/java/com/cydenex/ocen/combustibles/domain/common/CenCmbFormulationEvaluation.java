/*
 * Evaluates a stored SQL expression as a one-row SELECT and returns its value plus two optional
 * sub-results. The long-code overload reads the expression text over a dbcenbdi pool connection.
 * The string overload expands that text through CenBdiFormulateHelper and wraps it in SELECT ...
 * FROM DUAL, or over a Fecha_Actual derived table when fecha_medicion is given. It then
 * upper-cases the query and splices in each argument through replaceArgument. Text between the
 * (INI_REF)/(FIN_REF) and (INI_PRIMA)/(FIN_PRIMA) markers is first run on its own; the markers are
 * then stripped and the full query runs on the caller's connection.
 */
package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.bdi.comun.helper.CenBdiFormulateHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtFor;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.RegOutBD;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.util.StringHelper;
import isf.util.log.Log;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbFormulationEvaluation {

    /**
     * Obtiene la formula en BDI
     * 
     * @param lonCodFormula
     *        codigo de la formula
     * @return formula como cadena de texto
     * @throws Exception
     *         excepcion general
     */
    private String getFormulaFromBDI(long lonCodFormula) throws Exception {
        // The BDI connection comes from the pool under the name dbcenbdi and is handed back in the
        // finally block on both success and failure.
        Connection connBDI = null;
        Pool dbPool = null;
        CenbdtFor cbfFor = null;
        String strFormula;
        Log log = Log.getInstance();

        try {
            dbPool = Pool.getInstance();
            connBDI = dbPool.getConnection("dbcenbdi", this.getClass()
                    .getName());
            cbfFor = CenbdtFor.read(connBDI, lonCodFormula);
            // A missing formula row yields null, which the string overload of evalue turns into
            // the formulaErr not-found exception.
            if (cbfFor != null) {
                strFormula = cbfFor.getDesIdiSql();
            } else {
                strFormula = null;
            }
        } catch (Exception e) {
            log.error(e.toString());
            throw e;
        } finally {
            dbPool
                    .freeConnection("dbcenbdi", this.getClass().getName(),
                            connBDI);
            connBDI = null;
        }

        return strFormula;
    }

    /**
     * Looks up the expression text by formula code and delegates, so the result layout is that of
     * the string overload.
     */
    public Vector evalue(long lonCodFormula, Hashtable hshArguments,
            Connection conn, ResourceBundle resourceBundle)
            throws BusinessRuleException, Exception {
        String strQuery = getFormulaFromBDI(lonCodFormula);
        return evalue(strQuery, hshArguments, conn, resourceBundle);
    }

    /**
     * Returns a three-element Vector. The first element is the main value: a Double, the raw
     * String when the value does not parse as a number, or 0.0 when there is no row or the column
     * is null. Then come the reference and prima Doubles, each null when its markers are absent or
     * yield nothing.
     */
    public Vector evalue(String strQuery, Hashtable hshArguments,
            Connection conn, ResourceBundle resourceBundle)
            throws BusinessRuleException, Exception {
        Vector vecResult = new Vector(2);
        String strSort = "";
        ArrayList lstResult = null;
        Double douNValorRef;
        Double douNValorPrima;
        Double douNValor;
        Log log = Log.getInstance();
        CenRqHeaderData rqHeader = null;
        boolean booFormulaBDM = false;
        String strDataReturn = "";
        boolean booNumberFormat = true;

        if (strQuery == null) {
            throw new Exception(CenCmbError.getString(resourceBundle,
                    "errNotFound", "formulaErr"));
        }

        if (strQuery != null) {
            rqHeader = new CenRqHeaderData();
            rqHeader.setConn(conn);
            rqHeader.setErrBundle(resourceBundle);
            strQuery = CenBdiFormulateHelper.expandFormula(rqHeader, strQuery);
        }

        // si no encuentra el argumento se envia un 0
        if (!hshArguments.containsKey("buscar_anterior")) {
            // The default is written into the caller's Hashtable, so it remains there after the
            // call and is substituted like any other argument.
            hshArguments.put("buscar_anterior", "0");
        }

        if (hshArguments.containsKey("fecha_medicion")) {
            String strFechaHora = ((String) hshArguments.get("fecha_medicion"))
                    .toUpperCase();
            // The measurement date is upper-cased and its quotes doubled so it stays one literal,
            // letting the expression refer to the Fecha_Actual column of a one-row derived table.
            strQuery = "SELECT " + strQuery + " FROM " + "(SELECT TO_DATE('"
                    + strFechaHora.replace("'", "''")
                    + "','YYYY-MM-DD HH24:MI:SS') AS Fecha_Actual FROM DUAL)";
            // The TO_DATE format mask brings colons into the query, so this flag exempts it from
            // the leftover-colon check further down.
            booFormulaBDM = true;
        } else {
            strQuery = "SELECT " + strQuery + " FROM DUAL";
        }

        log.trace(strQuery);
        // Upper-casing happens before substitution so the placeholders, built from upper-cased
        // keys, match; argument values are upper-cased too.
        strQuery = strQuery.toUpperCase();

        Enumeration enmArguments = hshArguments.keys();
        while (enmArguments.hasMoreElements()) {
            String strArgumentCode = (String) enmArguments.nextElement();
            // Each key becomes a placeholder wrapped in colons, so key valor replaces every
            // :VALOR: in the query.
            strQuery = replaceArgument(strQuery, ":"
                    + strArgumentCode.toUpperCase() + ":",
                    ((String) hshArguments.get(strArgumentCode)).toUpperCase());
        }

        log.trace(strQuery);

        // Valida si aun quedan dos puntos a lo largo de la formula
        if ((strQuery.indexOf(":") != -1) && (!booFormulaBDM)) {
            throw new BusinessRuleException((String) resourceBundle
                    .getString("formulaErrMoreParams"), 1);
        }

        // Both markers must be present. In A+(INI_REF)2*X(FIN_REF) the enclosed 2*X runs alone as
        // SELECT 2*X FROM DUAL, and adding the marker length skips the nine characters of the
        // opening marker.
        long lonInitialPosition = strQuery.indexOf("(ini_ref)".toUpperCase());
        long lonEndPosition = strQuery.indexOf("(fin_ref)".toUpperCase());

        if ((lonInitialPosition != -1) && (lonEndPosition != -1)) {
            String strQueryRef = "SELECT "
                    + strQuery.substring(
                            (int) lonInitialPosition
                                    + (("(ini_ref)").length()),
                            (int) lonEndPosition) + " FROM DUAL";
            lstResult = DynamicQueryObject
                    .executeTempSentence(conn, strQueryRef);
            if (lstResult.size() > 0) {
                String strValue = ((RegOutBD) lstResult.get(0)).getString();
                if (strValue != null) {
                    douNValorRef = new Double(strValue);
                } else {
                    douNValorRef = null;
                }
            } else {
                douNValorRef = null;
            }

            // The markers are then removed so the enclosed expression stays part of the main
            // query, here A+2*X.
            strQuery = StringHelper.replaceStringIgnoreCase(strQuery,
                    "(ini_ref)", "");
            strQuery = StringHelper.replaceStringIgnoreCase(strQuery,
                    "(fin_ref)", "");
        } else {
            douNValorRef = null;
        }

        // The same procedure applies to the prima markers, whose opening marker is eleven
        // characters long.
        lonInitialPosition = strQuery.indexOf("(ini_prima)".toUpperCase());
        lonEndPosition = strQuery.indexOf("(fin_prima)".toUpperCase());

        if ((lonInitialPosition != -1) && (lonEndPosition != -1)) {
            String strQueryRef = "SELECT "
                    + strQuery.substring(
                            (int) lonInitialPosition
                                    + (("(ini_prima)").length()),
                            (int) lonEndPosition) + " FROM DUAL";
            lstResult = DynamicQueryObject
                    .executeTempSentence(conn, strQueryRef);
            if (lstResult.size() > 0) {
                String strValue = ((RegOutBD) lstResult.get(0)).getString();
                if (strValue != null) {
                    douNValorPrima = new Double(strValue);
                } else {
                    douNValorPrima = null;
                }
            } else {
                douNValorPrima = null;
            }

            strQuery = StringHelper.replaceStringIgnoreCase(strQuery,
                    "(ini_prima)", "");
            strQuery = StringHelper.replaceStringIgnoreCase(strQuery,
                    "(fin_prima)", "");
        } else {
            douNValorPrima = null;
        }

        // A no-data exception from the main query is treated like an empty result or a SQL null,
        // and all three end as 0.0 below.
        try {
            lstResult = DynamicQueryObject
                    .executeTempSentence(conn, strQuery);
            if (lstResult.size() > 0) {
                String strValue = ((RegOutBD) lstResult.get(0)).getString();
                if (strValue != null) {
                    // Non-numeric text is kept as a String and returned in place of the number.
                    try {
                        douNValor = new Double(strValue);
                    } catch (NumberFormatException n) {
                        douNValor = null;
                        strDataReturn = strValue;
                        booNumberFormat = false;
                    }
                } else {
                    douNValor = null;
                }
            } else {
                douNValor = null;
            }
        } catch (CenDynamicQueryNoDataFoundException ndf) {
            douNValor = null;
        }

        if (douNValor == null) {
            douNValor = new Double(0);
        }

        // si el valor no es numerico se devuelve como cadena
        if (booNumberFormat) {
            vecResult.addElement(douNValor);
        } else {
            vecResult.addElement(strDataReturn);
        }

        // Callers read the results by position, so the main value, reference and prima must stay
        // in this order.
        vecResult.addElement(douNValorRef);
        vecResult.addElement(douNValorPrima);

        return vecResult;
    }

    /**
     * Sustituye un argumento en la formula. Dentro de un literal se duplican
     * las comillas; fuera de un literal solo se admite un numero, un literal
     * completo ('REAL') o un valor vacio.
     */
    private static String replaceArgument(String strQuery,
            String strPlaceholder, String strValue) throws Exception {
        StringBuffer sbQuery = new StringBuffer();
        // Literal state carries over between placeholders because only the text since the previous
        // match is scanned for quotes.
        boolean booInLiteral = false;
        int intFrom = 0;
        int intPos;
        while ((intPos = strQuery.indexOf(strPlaceholder, intFrom)) != -1) {
            // Each single quote flips the state, so a doubled quote flips it twice and leaves it
            // unchanged.
            for (int i = intFrom; i < intPos; i++) {
                if (strQuery.charAt(i) == '\'') {
                    booInLiteral = !booInLiteral;
                }
            }
            sbQuery.append(strQuery.substring(intFrom, intPos));
            // Inside a literal the value's quotes are doubled, so O'B is spliced as O''B.
            if (booInLiteral) {
                sbQuery.append(strValue.replace("'", "''"));
            } else if (strValue.matches("\\d+(\\.\\d+)?(E[-+]?\\d+)?|'([^']|'')*'|")) {
                sbQuery.append(strValue);
            } else if (strValue.matches("-\\d+(\\.\\d+)?(E[-+]?\\d+)?")) {
                sbQuery.append("(").append(strValue).append(")");
            } else {
                // Any other value, such as a bare word, stops the whole evaluation with an
                // exception naming the placeholder.
                throw new Exception("Valor de argumento no valido: "
                        + strPlaceholder);
            }
            // Scanning resumes after the placeholder, so a value that itself contains the
            // placeholder text is not replaced again.
            intFrom = intPos + strPlaceholder.length();
        }
        sbQuery.append(strQuery.substring(intFrom));
        return sbQuery.toString();
    }
}
