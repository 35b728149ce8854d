/*
 * Appends an incoming comment text to the ComentariosPt field of every element of a work order,
 * keeping each field within 4000 characters. The method opens its own pooled connection with
 * auto-commit off and loads a locale-specific bundle for the truncation marker. All element
 * updates go into one transaction that is committed at the end, and success is reported as a list
 * holding "0". On a database error the work is rolled back and treatSQLException builds a
 * localized saving-error message. The connection is returned to the pool in every case.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenManEmOtUpdateWorkPermitsComments {

    private static final String _SAVING_ERROR = "ErrorSavingInDB";
    private static final int _ERROR_BUSSINES_CODE = -100;
    private static final int _INPUT = 0;
    private static final String _DB_PROFILE = "dbcenman";
    /**
     * Argument inserted into the saving-error message to name what failed.
     */
    private static final String _PT = "ErrorCommentPT";
    /**
     * Fixed audit values written to every updated element, since this path has no request user.
     */
    private static final String _UPDATE_USER = "InterfasePTOPE";
    private static final String _UPDATE_PROGRAM = "CenManEmOtUpdateWorkPermitsComments";

    public String toString() {

        return ObjectAnalyzer.toString(this, false, true);
    }

    public static ArrayList interfaseAddComments(Long lIdOt, String strComentario)
            throws CenBusinessRuleException {

        ArrayList arrLstRetorno = new ArrayList();
        CenmanEmOtElementos pOtElementos = null;
        // The pool owner name is this class's fully qualified name; the same name is passed when
        // freeing the connection.
        Connection conn = Pool.getInstance().getConnection(_DB_PROFILE,
                new CenManEmOtUpdateWorkPermitsComments().getClass().getName());
        ResourceBundle bundle = null;
        String strNewComentario = null;
        int iLongCampo = 4000;
        int iNumCarac = 0;
        String strTextComenPt = null;

        try {
            // Auto-commit is off so that all element updates land together at the single commit
            // below.
            conn.setAutoCommit((false));
            bundle = ResourceBundle.getBundle(
                    "com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(
                            CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
                            CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

            // Marker text appended wherever a comment is cut short.
            strTextComenPt = bundle.getString("TextoComentariosPt");

            // A null id writes nothing and returns an empty list instead of "0".
            if (lIdOt != null) {
                List vOtElementos = CenmanEmOtElementos.search(conn, "id_ot = " + lIdOt.longValue(), null);
                for (int i = 0; i < vOtElementos.size(); i++) {

                    pOtElementos = (CenmanEmOtElementos) vOtElementos.get(i);
                    // Comments that exceed the column size are truncated and marked with the bundle text
                    if (pOtElementos.isNullComentariosPt()) {
                        // Example for an empty field: a 5000-character comment and a 10-character
                        // marker give iNumCarac 4000 - 12 = 3988, so 3988 + 10 + 2 separator
                        // characters make exactly 4000.
                        if (strComentario.length() > iLongCampo) {
                            iNumCarac = iLongCampo - (strTextComenPt.length() + 2);
                            strNewComentario = strComentario.substring(0, iNumCarac).concat(
                                    strTextComenPt);
                        } else {
                            strNewComentario = strComentario;
                        }
                        pOtElementos.setComentariosPt(strNewComentario + "\n\r");
                    } else {
                        // The extra 2 accounts for the "\n\r" appended after each comment.
                        if (strComentario.length() + pOtElementos.getComentariosPt().length() + 2 > iLongCampo) {

                            // Example: 3000 existing characters, a 1500-character comment and a
                            // 10-character marker give 4502 > 4000, so iNumCarac = 4000 - 3012 =
                            // 988 and the new text is 3000 + 988 + 10 + 2 = 4000.
                            iNumCarac = iLongCampo
                                    - (strTextComenPt.length()
                                            + pOtElementos.getComentariosPt().length() + 2);
                            // When the existing text alone leaves no room, the field is left
                            // unchanged, but the row is still updated with the new audit values.
                            if (iNumCarac >= 0) {
                                strNewComentario = pOtElementos.getComentariosPt().concat(
                                        strComentario.substring(0, iNumCarac)).concat(strTextComenPt);

                                pOtElementos.setComentariosPt(strNewComentario + "\n\r");
                            }

                        } else {
                            // The new comment follows the old text directly; earlier calls end
                            // each entry with "\n\r", which separates them.
                            strNewComentario = pOtElementos.getComentariosPt().concat(strComentario);

                            pOtElementos.setComentariosPt(strNewComentario + "\n\r");
                        }
                    }

                    pOtElementos.setUpdateDateExtended(new java.sql.Date(new java.util.Date()
                            .getTime()));
                    pOtElementos.setUpdateProgram(_UPDATE_PROGRAM);
                    pOtElementos.setUpdateUser(_UPDATE_USER);
                    pOtElementos.update(conn);
                }
                // A single commit covers all elements, so a failure part way through leaves none
                // of them changed.
                conn.commit();

                arrLstRetorno.add(new String("0"));
            }

        } catch (SQLException ex) {
            // The rollback comes first, so updates already sent for earlier elements are undone
            // before the error is handled.
            rollbackQuietly(conn);
            treatSQLException(ex);
        } catch (GcgcCorruptedRegisterException gcex) {
            rollbackQuietly(conn);
            treatSQLException(gcex);
        } finally {
            // The connection goes back to the pool on every path, and is also closed here if it is
            // still open.
            Pool.getInstance().freeConnection(_DB_PROFILE,
                    new CenManEmOtUpdateWorkPermitsComments().getClass().getName(), conn);
            try {
                if (conn != null) {
                    if (!conn.isClosed()) {
                        conn.close();
                    }
                }

            } catch (SQLException ex) {
                treatSQLException(ex);
            }

        }

        return arrLstRetorno;
    }

    /**
     * A failure during rollback is swallowed so that handling of the original exception can go on.
     */
    private static void rollbackQuietly(Connection conn) {
        try {
            if (conn != null) {
                conn.rollback();
            }
        } catch (SQLException ignored) {
            // The original error is reported by the caller.
        }
    }

    private static void treatSQLException(Exception e) throws CenBusinessRuleException {
        ResourceBundle bundle = null;
        bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
                new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
                        CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
        String strKEY = _SAVING_ERROR;

        // The message gets the format argument _INPUT and the _PT key as its argument list.
        String[] objARGS = { _PT };
        String strMESSAGE = String_helper.format(bundle.getString(strKEY), new Integer(_INPUT),
                objARGS);

        Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEY,
                strMESSAGE);

    }

}
