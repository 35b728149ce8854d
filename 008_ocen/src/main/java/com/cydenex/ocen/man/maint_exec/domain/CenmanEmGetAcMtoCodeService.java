/*
 * Proposes the next maintenance action code (cod_accion_mto) from a code sent in the request.
 * executeBusiness reads the code through getRequestAcCode and decides whether it is wholly numeric
 * or a prefix followed by digits. It then runs one of two queries over
 * cenman_em_accion_mantenimiento that drop codes containing a listed set of uppercase letters and
 * punctuation and order the rest by numeric value. It takes the top row, adds one to its value or
 * appends 0 when nothing matches, and obtainResult wraps the string in the result that getResult
 * returns.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmGetAcMtoCodeResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmGetAcMtoCodeRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmGetAcMtoCodeResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenmanEmGetAcMtoCodeService extends CenManStandardService {

    /**
     * Bundle keys used as both key and message when request or result failures are rewrapped.
     */
    private final static String _ERROR_METHOD = "ErrorWhileExecutingMethod";
    private final static String _ERROR_XML = "InvalidRequestXMLFormat";

    protected void executeBusiness (ExecuteObject object)
        throws CenBusinessRuleException {

        Connection conn = null;
        ResourceBundle resourceBundle = null;
        CenmanEmGetAcMtoCodeResultDOMImpl result = null;
        PreparedStatement prepStatement = null;
        ResultSet resultQS = null;

        conn = object.getConnection ();
        resourceBundle = object.getBundle ();

        String strAcCode = null;
        String strAux = null;
        String strQuery = null;
        boolean bIsNumber = false;
        int iTamano = 0;
        int iTamanoCodigo = 1;

        // vCodes holds the cod column and vCodes_2 the codigo column of at most one row, the top
        // of the descending order.
        Vector vCodes = new Vector ();
        Vector vCodes_2 = new Vector ();

        Vector vCodesFound = new Vector ();
        Vector vCodesPossible = new Vector ();

        int code_long = 0;
        int code_max_long = 0;

        try {

            // A null code arrives here as an empty string.
            strAcCode = this.getRequestAcCode (object.getRequest ());

/* Se asume como código válido aquel cuyo sufijo no contiene caracteres alfabéticos (número correlativo).
   Paso 1: Determinar si el código inicial está totalmente formado por caracteres numéricos.
           En caso negativo, eliminar los caracteres numéricos finales para obtener el prefijo.
   Paso 2: Obtener todos los códigos que se agrupen alrededor del prefijo.
   Paso 3: Validación de códigos numéricos
   Paso 4: Obtención del código mayor
*/

            if ( (strAcCode != null) && !(strAcCode.trim ().equals (""))) {
                // Only non-blank codes reach this parse. A blank or whitespace-only code goes to
                // the else branch and is treated as numeric without being trimmed.
                try {
                    // Codes that fit in an int count as numeric. Anything else is treated as a
                    // prefix followed by trailing digits; a code of digits only is still numeric.
                    int iNumber = Integer.parseInt (strAcCode);
                    bIsNumber = true;
                }
                catch (NumberFormatException nfe) {
                    boolean bExit = false;
                    // Strips trailing digits to leave the prefix, e.g. AM0012 becomes AM; a code
                    // with no trailing digits, such as AM-, is kept whole.
                    while (!bExit && strAcCode.length () > 0) {
                        if (Character.isDigit (strAcCode.charAt (strAcCode.length () -
                            1))) {
                            strAcCode = strAcCode.substring (0, strAcCode.length () - 1);
                        }
                        else {
                            bExit = true;
                        }
                    }

                    // If every character was a digit, as in a digit string too long for int,
                    // nothing is left and the code is treated as numeric with strAcCode now empty.
                    bIsNumber = (strAcCode.length () == 0);

                }
            }
            else {
                bIsNumber = true;
            }

            if (bIsNumber) {
                // Numeric mode scans every action code and drops those containing any listed
                // uppercase letter or punctuation. It orders the rest by numeric value descending,
                // so the first row holds the largest cod; codigo is computed but not read in this
                // mode.
                strQuery =
                    " select cod ,  " +
                    "\t nvl ( codigo , 0 ) as codigo  " +
                    "from (  " +
                    "\tselect\t" +
                    "cenman_em_accion_mantenimiento.cod_accion_mto as cod ,  " +
                    "\t SUBSTR ( cenman_em_accion_mantenimiento.cod_accion_mto , length (?" +
                    ") +1 , 100 ) as codigo  " +
                    "\tfrom\tcenman_em_accion_mantenimiento " +
                    "  )  where " +
                    /* ********** TYPE_CODE CLAIMINGS ***** */
                    "\tinstr ( cod , 'A' ) = 0  and" + "\t\tinstr ( cod , 'B' ) = 0  and" + "\t\tinstr ( cod , 'C' ) = 0  and" + "\t\tinstr ( cod , 'D' ) = 0  and" + "\t\tinstr ( cod , 'E' ) = 0  and" + "\t\tinstr ( cod , 'F' ) = 0  and" + "\t\tinstr ( cod , 'G' ) = 0  and" + "\t\tinstr ( cod , 'H' ) = 0  and" + "\t\tinstr ( cod , 'I' ) = 0  and" + "\t\tinstr ( cod , 'J' ) = 0  and" + "\t\tinstr ( cod , 'K' ) = 0  and" + "\t\tinstr ( cod , 'L' ) = 0  and" + "\t\tinstr ( cod , 'M' ) = 0  and" + "\t\tinstr ( cod , 'N' ) = 0  and" + "\t\tinstr ( cod , 'O' ) = 0  and" + "\t\tinstr ( cod , 'P' ) = 0  and" + "\t\tinstr ( cod , 'Q' ) = 0  and" + "\t\tinstr ( cod , 'R' ) = 0  and" + "\t\tinstr ( cod , 'S' ) = 0  and" + "\t\tinstr ( cod , 'T' ) = 0  and" + "\t\tinstr ( cod , 'U' ) = 0  and" + "\t\tinstr ( cod , 'V' ) = 0  and" + "\t\tinstr ( cod , 'W' ) = 0  and" + "\t\tinstr ( cod , 'X' ) = 0  and" + "\t\tinstr ( cod , 'Y' ) = 0  and" + "\t\tinstr ( cod , 'Z' ) = 0  and" +
                    "\t\tinstr ( cod , '_' ) = 0  and" + "\t\tinstr ( cod , '*' ) = 0  and" + "\t\tinstr ( cod , '.' ) = 0  and" + "\t\tinstr ( cod , ',' ) = 0  and" + "\t\tinstr ( cod , ';' ) = 0  and" + "\t\tinstr ( cod , ':' ) = 0  and" + "\t\tinstr ( cod , '-' ) = 0  " +
                    /* ********** END_TYPE_CODE CLAIMINGS ***** */
                    "order by  to_number(cod) desc";
            }
            else {
                // Prefix mode keeps codes starting with the prefix and cuts the prefix off with
                // SUBSTR from length+1, up to 100 characters. It drops codes whose remainder
                // contains a listed character and orders by the remainder's numeric value
                // descending. A code equal to the prefix has a null remainder, which nvl turns
                // into 0.
                strQuery =
                    " select cod , nvl ( codigo , 0 ) as codigo " +
                    "from ( " +
                    "select\tcenman_em_accion_mantenimiento.cod_accion_mto as cod , " +
                    "SUBSTR ( cenman_em_accion_mantenimiento.cod_accion_mto , " +
                    "length (?" + ") +1 , 100 ) as codigo " +
                    "from\tcenman_em_accion_mantenimiento " +
                    "where cenman_em_accion_mantenimiento.cod_accion_mto " +
                    "like concat (?" + ", '%' ) " +
                    " )" + " where " +
                    /* ********** TYPE_CODE CLAIMINGS ***** */
                    "\tinstr ( codigo , 'A' ) = 0  and" +
                    "\t\tinstr ( codigo , 'B' ) = 0  and" +
                    "\t\tinstr ( codigo , 'C' ) = 0  and" +
                    "\t\tinstr ( codigo , 'D' ) = 0  and" +
                    "\t\tinstr ( codigo , 'E' ) = 0  and" +
                    "\t\tinstr ( codigo , 'F' ) = 0  and" +
                    "\t\tinstr ( codigo , 'G' ) = 0  and" +
                    "\t\tinstr ( codigo , 'H' ) = 0  and" +
                    "\t\tinstr ( codigo , 'I' ) = 0  and" +
                    "\t\tinstr ( codigo , 'J' ) = 0  and" +
                    "\t\tinstr ( codigo , 'K' ) = 0  and" +
                    "\t\tinstr ( codigo , 'L' ) = 0  and" +
                    "\t\tinstr ( codigo , 'M' ) = 0  and" +
                    "\t\tinstr ( codigo , 'N' ) = 0  and" +
                    "\t\tinstr ( codigo , 'O' ) = 0  and" +
                    "\t\tinstr ( codigo , 'P' ) = 0  and" +
                    "\t\tinstr ( codigo , 'Q' ) = 0  and" +
                    "\t\tinstr ( codigo , 'R' ) = 0  and" +
                    "\t\tinstr ( codigo , 'S' ) = 0  and" +
                    "\t\tinstr ( codigo , 'T' ) = 0  and" +
                    "\t\tinstr ( codigo , 'U' ) = 0  and" +
                    "\t\tinstr ( codigo , 'V' ) = 0  and" +
                    "\t\tinstr ( codigo , 'W' ) = 0  and" +
                    "\t\tinstr ( codigo , 'X' ) = 0  and" +
                    "\t\tinstr ( codigo , 'Y' ) = 0  and" +
                    "\t\tinstr ( codigo , 'Z' ) = 0  and" +
                    "\t\tinstr ( codigo , '_' ) = 0  and" +
                    "\t\tinstr ( codigo , '*' ) = 0  and" +
                    "\t\tinstr ( codigo , '.' ) = 0  and" +
                    "\t\tinstr ( codigo , ',' ) = 0  and" +
                    "\t\tinstr ( codigo , ';' ) = 0  and" +
                    "\t\tinstr ( codigo , ':' ) = 0  and" +
                    "\t\tinstr ( codigo , '-' ) = 0  " +
                    /* ********** END_TYPE_CODE CLAIMINGS ***** */
                    "order by to_number(codigo) desc";

            }

            // Both queries take the code as the bound value of length(?); it is a bound parameter,
            // not spliced into the SQL text.
            prepStatement = conn.prepareStatement (strQuery);
            // El prefijo se pasa como parámetro de la consulta
            prepStatement.setString (1, strAcCode);
            // Only the prefix query has the second placeholder, inside its LIKE clause.
            if (!bIsNumber) {
                prepStatement.setString (2, strAcCode);
            }
            resultQS = prepStatement.executeQuery ();

            // Only the first row is read, which the descending order makes the maximum.
            if ( (resultQS != null) && (resultQS.next ())) {
                vCodes.addElement (resultQS.getString (1));
                vCodes_2.addElement (resultQS.getString (2));
            }

            if (bIsNumber) {
                if (vCodes.size () > 0) {
                    // The numeric result is the largest code plus one, e.g. 41 gives 42; leading
                    // zeros are not kept.
                    Long L = new Long ( (String) vCodes.elementAt (0));
                    long lNumber = L.longValue ();
                    result = obtainResult ("" + (lNumber + 1));
                }
                else {
                    // When no numeric code exists, 0 is appended to the request value: blank input
                    // gives 0, and 123 gives 1230.
                    result = obtainResult (strAcCode + "0");
                }
            }
            else {
                if (vCodes.size () > 0) {
                    // The prefix result appends the largest remainder plus one, e.g. prefix AM
                    // with remainders 0012 and 7 gives AM13.
                    Long L = new Long ( (String) vCodes_2.elementAt (0));
                    long lNumber = L.longValue ();
                    lNumber++;
                    strAcCode += lNumber;
                    result = obtainResult (strAcCode);
                }
                else {
                    // When no code matches the prefix, the result is the prefix plus 0, e.g. AM0.
                    result = obtainResult (strAcCode + "0");
                }
            }

            // Stores the result for getResult; this runs only when no SQLException was thrown.
            object.setBusinessObject(result);
        }

        catch (SQLException e) {
            String KEY = "ErrorWhileOperatingDatabase";
            // Database failures are rewrapped with the bundle message formatted with this class
            // name, under code -100.
            String MESSAGE = String_helper.format (object.getBundleValue (
                "ErrorWhileOperatingDatabase"), this.getClass ().getName ());
            throw Exception_helper.convertToCenBusinessRuleException (e, -100,
                "ErrorWhileOperatingDatabase", MESSAGE);
        }

    }

    protected Result getResult (ExecuteObject object)
        throws CenBusinessRuleException{
            // Returns the object stored by executeBusiness, cast to the result interface.
            ICenmanEmGetAcMtoCodeResult result = (ICenmanEmGetAcMtoCodeResult) object.
                getBusinessObject ();
        return result;
        }

    /**
     * Returns the requested code, never null, and maps a malformed request to the invalid-XML key.
     */
    private static String getRequestAcCode (Request request) throws
        CenBusinessRuleException {

        ICenmanEmGetAcMtoCodeRequest rqData = null;
        ICenmanEmGetAcMtoCodeRequest.CodigoAM codigo = null;
        String strAcCode = null;

        try {
            rqData = (ICenmanEmGetAcMtoCodeRequest) request;
            codigo = rqData.getCodigoAM ();
            strAcCode = codigo.getCodigo ();

            if (strAcCode == null) {
                strAcCode = "";
            }

            return strAcCode;
        }
        catch (InvalidRequest e) {
            throw Exception_helper.
                convertToCenBusinessRuleException (e, -100, _ERROR_XML,
                                                   _ERROR_XML);
        }
    }

    /**
     * Wraps the chosen code in a new DOM result; an InvalidResult raised while setting it is
     * rewrapped under the invalid-XML key.
     */
    private static CenmanEmGetAcMtoCodeResultDOMImpl obtainResult (String
        strAcCode) throws CenBusinessRuleException {

        try {
            ICenmanEmGetAcMtoCodeResult.CenmanEmAccionMtoCode rsGetAcMtoCode
                = new ICenmanEmGetAcMtoCodeResult.CenmanEmAccionMtoCode ();
            CenmanEmGetAcMtoCodeResultDOMImpl
                result = new CenmanEmGetAcMtoCodeResultDOMImpl ();

            rsGetAcMtoCode.setCodAccionMto (strAcCode);
            result.setCenmanEmAccionMtoCode (rsGetAcMtoCode);

            return result;
        }
        catch (InvalidResult e) {
            throw Exception_helper.
                convertToCenBusinessRuleException (e, -100, _ERROR_XML,
                                                   _ERROR_XML);
        }
    }

}
