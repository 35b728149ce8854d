/*
 * Decides whether the installation has each of three interface options switched on, by reading one
 * installation-parameter row per option for company sequence 1. Each public check passes its own
 * parameter code from CenManShared to one private lookup. The option counts as on only when its
 * row's value equals CenManShared.getManEnabled(). When no row or several rows match, the lookup
 * raises a business-rule exception with a localized message, and SQL failures are handed to a
 * converter with a different message key.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Checks of the installation parameters that tell which supply/devolution interfaces
 * (SAP EPSA, KPLC log, IFS) the installation uses.
 */
public class CenManEmISapSupplyDevolution {

    /**
     * Business error code given to every CenBusinessRuleException this class raises or converts.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    /**
     * Zero is the single argument formatted into each localized message template.
     */
    private static final int _INPUT = 0;
    /**
     * The lookup reads only the parameter rows of company sequence 1.
     */
    private static final long _ID_SECUENCIAL_EMPRESA = 1L;
    private static final String _NOT_EXIST_PARAMETER = "ErrorParametroNoEsta";
    private static final String _INTERFAZ_ERROR = "ErrorCallingLmsSga";
    /**
     * Together with _STR_SECUENCIAL_EMPRESA this builds the WHERE text; for a code X the result is
     * cod_parametro='X' and id_secuencial_empresa=1.
     */
    private static final String _PARAMETRO = "cod_parametro='";
    private static final String _STR_SECUENCIAL_EMPRESA = "' and id_secuencial_empresa=";

    /**
     * Method that check the parametrization in order to know if the installation must use the SAP EPSA interface
     */
    public static boolean checkParametrizationInstalationInterfazSapEpsa(Connection conn) throws CenBusinessRuleException {
        return checkParametrizationInstalation(conn, CenManShared.getEnableSapEpsaInterface());
    }

    /**
     * Method that check the parametrization in order to know if the installation must log the KPLC interfaces
     */
    public static boolean checkParametrizationInstalationInterfazLogKplc(Connection conn) throws CenBusinessRuleException {
        return checkParametrizationInstalation(conn, CenManShared.getEnableKplcLogInterf());
    }

    /**
     * Method that check the parametrization in order to know if the installation must use the IFS (KPLC) interfaces
     */
    public static boolean checkParametrizationInstalationInterfazIfs(Connection conn) throws CenBusinessRuleException {
        return checkParametrizationInstalation(conn, CenManShared.getEnableKplcInterfaces());
    }

    /**
     * Returns true only when exactly one row matches and its value equals the shared enabled
     * marker, and false for any other value.
     */
    private static boolean checkParametrizationInstalation(Connection conn, String strCodParametro) throws CenBusinessRuleException {
        boolean booResult = false;
        Vector vecParam = null;
        CenmanParametrizacionInstalc pParametrizacionInstalc = null;
        try {
            // Single quotes in the code are doubled so the code stays inside its SQL string
            // literal; for example A'B becomes cod_parametro='A''B'.
            vecParam = CenmanParametrizacionInstalc.search(conn,
                    _PARAMETRO + strCodParametro.replace("'", "''") + _STR_SECUENCIAL_EMPRESA + _ID_SECUENCIAL_EMPRESA, null);
            // Both zero rows and duplicate rows fall here, and launchException always throws, so
            // this case never returns false.
            if (vecParam.size() != 1) {
                launchException(_NOT_EXIST_PARAMETER);
            } else {
                pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(0);
                if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled()))
                    booResult = true;
            }
        } catch (SQLException e) {
            // SQL failures are passed to treatSQLException with the ErrorCallingLmsSga message,
            // and booResult stays false if that call returns.
            treatSQLException(e);
        }
        return booResult;
    }

    /**
     * The bundle locale is built on every call from the language and country codes held by the
     * CenManEmInterfacesDataHelper singleton.
     */
    private static ResourceBundle obtainBundle() {
        return ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(
            CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
            CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
    }

    /**
     * Always throws, so callers can treat a call to it as the end of their path.
     */
    private static void launchException(String strKey) throws CenBusinessRuleException {
        // The template for strKey is formatted with 0, and strKey is kept as the exception key
        // next to the text.
        String strMESSAGE = String_helper.format(obtainBundle().getString(strKey), new Integer(_INPUT));
        throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, strKey, strMESSAGE);
    }

    private static void treatSQLException(Exception e) throws CenBusinessRuleException {
        String strMESSAGE = String_helper.format(obtainBundle().getString(_INTERFAZ_ERROR), new Integer(_INPUT));
        Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INTERFAZ_ERROR, strMESSAGE);
    }
}
