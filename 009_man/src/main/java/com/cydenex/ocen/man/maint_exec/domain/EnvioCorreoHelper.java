/*
 * Sends a status-change notice for one work order (OT) by e-mail to the OT's requester and to
 * every address on its distribution list. enviarCorreoCambioEstado first collects the addresses,
 * then has obtenerTextoMensaje build the body once from the OT record, its element, description,
 * execution service, responsible person and first element report. Every read goes through the
 * ExecuteObject's connection and persistence classes, and codes are turned into descriptions
 * through the CenbdtTabla code table. The body labels and the subject come from the request's
 * CenManResourceBundle under the static key constants, and the only other shared state is the
 * static logger.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtCorreoElectronico;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtCorreos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.bundle.CenManResourceBundle;

import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * Clase encargada de enviar el correo electronico a los usuarios involucrados en una OT cuando hay un cambio de estado en la misma.
 */
public class EnvioCorreoHelper {

    /**
     * Shared static logger that records each recipient and the message body before sending.
     */
    private static Log log = Log.getInstance();

    /**
     * Función que se encarga de enviar el mensaje al solicitante y la lista de distribución que tengamos en la OT.
     */
    public static void enviarCorreoCambioEstado(long lIdOt, String strCodEstado, ExecuteObject object) throws SQLException, BusinessRuleException{
        // One mail helper built from the request bundle sends every message; each message gets the
        // subject resolved from the TextAsunto key.
        CenMailHelper mailHelper = new CenMailHelper(object.getBundle());
        String strDest = null;
        String strTexto = null;
        
        // The distribution list is read before the body is built, so a lookup SQLException here
        // stops the method before any mail is sent.
        String[] arrstrEmailCC = obtenerDestinatariosCC(lIdOt, object.getConnection());
        // Correo al solicitante
        strDest = obtenerCorreoSolicitante(lIdOt, object.getConnection());
        // The body is built once and reused unchanged for the requester and for every list
        // recipient.
        strTexto = obtenerTextoMensaje(lIdOt, strCodEstado, object);

        log.info("Destinatario de correo:" + strDest);
        log.info("Cuerpo mensaje:" + strTexto);

        // The requester gets mail only when obtenerCorreoSolicitante found an address; otherwise
        // it returns null and this send is skipped.
        if (strDest != null) {
            mailHelper.sendMail(strDest, ((CenManResourceBundle)object.getBundle()).getString(strBdlTextAsunto), strTexto);
        }

        // Correos de la lista de distribución
        for (int i = 0; i < arrstrEmailCC.length; i++) {
            strDest = arrstrEmailCC[i];
            log.info("Destinatario de correo:" + strDest);

            // Needed because the array from obtenerDestinatariosCC can end in null slots for rows
            // without an address.
            if (strDest != null) {
                mailHelper.sendMail(strDest, ((CenManResourceBundle)object.getBundle()).getString(strBdlTextAsunto), strTexto);
            }
        }
    }
    
    /**
     * Devuelve un array con los correos electrónicos a los que hay que enviar las notificaciones. 
     */
    private static String[] obtenerDestinatariosCC(long lIdOt, Connection conn) throws SQLException {
        String[] strDestinatarios = null;
        CenmanEmOtCorreos pOtCorreos = null;
        CenbdtCorreoElectronico pCorreo = null;

        // The filter is built by concatenating the numeric id, for example "ID_OT = 42", so no
        // quoting is needed.
        List vCorreos = CenmanEmOtCorreos.search(conn, "ID_OT = " + lIdOt, null);
        int iCont = 0;

        // The array is sized for every row, but iCont only advances for rows with an address:
        // three rows where the second has none give [a, c, null].
        strDestinatarios = new String[vCorreos.size()];

        for (int i = 0; i < vCorreos.size(); i++) {
            pOtCorreos = (CenmanEmOtCorreos)vCorreos.get(i);

            // Rows without an e-mail id, or whose e-mail record has no address, leave no entry.
            if (!pOtCorreos.isNullIdCorreoElectronico()) {
                pCorreo = CenbdtCorreoElectronico.read(conn, pOtCorreos.getIdCorreoElectronico());

                if (!pCorreo.isNullDireccionCorreo()) {
                    strDestinatarios[iCont++] = pCorreo.getDireccionCorreo();
                }
            }
        }

        return strDestinatarios;
    }

    /**
     * Devuelve, en su caso, la dirección de correo del solicitante de la orden de trabajo
     */
    private static String obtenerCorreoSolicitante(long lIdOt, Connection conn) throws SQLException {
        String strCorreo = null;
        List vCorreo = null;
        CenmanEmOrdenTrabajo pOt = null;
        CenbdtCorreoElectronico pCorreo = null;

        // The OT's requester code is used as the USER_ID key into the e-mail table.
        pOt = CenmanEmOrdenTrabajo.read(conn, lIdOt);

        if (!pOt.isNullCodSolicitante()) {
            vCorreo = CenbdtCorreoElectronico.search(conn, "USER_ID = "+pOt.getCodSolicitante(), null);

            // When the user has several e-mail rows only the first is used; when there are none
            // the result stays null.
            if (!vCorreo.isEmpty()) {
                pCorreo = (CenbdtCorreoElectronico)vCorreo.get(0);
                strCorreo = pCorreo.getDireccionCorreo();
            }
        }

        return strCorreo;
    }

    /**
     * Función que construye el texto del mensaje a enviar.
     */
    private static String obtenerTextoMensaje(long lIdOt, 
                                              String strCodEstado, 
                                              ExecuteObject object) throws SQLException, 
                                                                  CenBusinessRuleException {
        // The body is a series of label-plus-value lines, each ended by strReturnCar, with extra
        // separators as blank lines between blocks.
        StringBuffer strBuff = new StringBuffer();

        long lIdSecuencialElementos = 0;
        
        String strSupCode = null;
        String strDesServEjec = null;

        CenmanEmOrdenTrabajo pOt = null;
        CenbdeElementos pElem = null;
        CenmanInvAgrupacion pAgrup = null;
        CenmanEmOtElementos pOtElem = null;

        pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), lIdOt);

        // First line: the OT-number label, the OT number and a semicolon.
        strBuff.append(((CenManResourceBundle)object.getBundle()).getString(strBdlTextNumOt));
        strBuff.append(pOt.getNumOt());
        strBuff.append(";");

        // The status line is added only when a status code is passed; its description comes from
        // obtenerDescEstadoOt and is null when no code-table row matches.
        if (strCodEstado != null) {
            strBuff.append(strReturnCar);
            strBuff.append(((CenManResourceBundle)object.getBundle()).getString(strBdlTextEstadoOt));
            strBuff.append(obtenerDescEstadoOt(strCodEstado, object.getConnection()));
        }

        strBuff.append(strReturnCar);
        strBuff.append(strReturnCar);

        //Recuperar elemento de la OT
        if (pOt.isNullIdAgrupacion()) {
            // The element sequence is taken from the OT itself when it has no grouping, otherwise
            // from the grouping record it points to.
            lIdSecuencialElementos = pOt.getIdSecuencialElementos();
        } else {
            pAgrup = CenmanInvAgrupacion.read(object.getConnection(), pOt.getIdAgrupacion());
            lIdSecuencialElementos = pAgrup.getIdSecuencialElementos();
        }

        // A sequence of zero or less means no element, so the functional code and name line is
        // left out.
        if (lIdSecuencialElementos > 0) {
            pElem = CenbdeElementos.read(object.getConnection(), lIdSecuencialElementos);

            if (pElem != null) {
                strBuff.append(((CenManResourceBundle)object.getBundle()).getString(strBdlCodFuncional));
                strBuff.append(pElem.getCodFuncional());
                strBuff.append(";");
                strBuff.append(pElem.getNomFuncional());
                strBuff.append(strReturnCar);
            }
        }

        strBuff.append(strReturnCar);

        // The work description block appears only when the OT has one.
        if (!pOt.isNullDesTrabajo()) {
            strBuff.append(((CenManResourceBundle)object.getBundle()).getString(strBdlDesTrabajo));
            strBuff.append(pOt.getDesTrabajo());
            strBuff.append(strReturnCar);
        }

        strBuff.append(strReturnCar);
        // Descripción del servicio de ejecución de la OT
        if (!pOt.isNullCodServEjec()) {
            strDesServEjec = getDescServEjec(pOt.getCodServEjec(), object.getConnection());
        }

        // Nombre del responsable
        if (!pOt.isNullIdResponsable()) {
            // When there is no responsible id, an empty supervisor name is written.
            strSupCode = getUser(pOt.getIdResponsable(), object.getConnection());
        } else {
            strSupCode = "";
        }

        // The execution service and supervisor lines are always written, each followed by a blank
        // line.
        strBuff.append(((CenManResourceBundle)object.getBundle()).getString(strBdlServEjec));
        strBuff.append(strDesServEjec);
        strBuff.append(";");
        strBuff.append(strReturnCar);
        strBuff.append(strReturnCar);
        strBuff.append(((CenManResourceBundle)object.getBundle()).getString(strBdlSupervisor));
        strBuff.append(strSupCode);
        strBuff.append(strReturnCar);
        strBuff.append(strReturnCar);

        // Informe final (en su caso)
        List vOtElem = CenmanEmOtElementos.search(object.getConnection(), "ID_OT = "+lIdOt, null);

        // Only the first element row of the OT is checked for a final report; if it has none, no
        // report block is added.
        if (!vOtElem.isEmpty()) {
            pOtElem = (CenmanEmOtElementos)vOtElem.get(0);

            if (!pOtElem.isNullInforme()) {
                // Both a heading and a label are resolved from the bundle before the report text.
                strBuff.append(((CenManResourceBundle)object.getBundle()).getString(strBdlInformeFinal));
                strBuff.append(((CenManResourceBundle)object.getBundle()).getString(strBdlTextInformeFinal));
                strBuff.append(pOtElem.getInforme());
                strBuff.append(strReturnCar);
            }
        }

        return strBuff.toString();
    }

    /**
     * Función que devuelve el literal asociado al estado
     */
    private static String obtenerDescEstadoOt(String strCodEstado, Connection conn) throws SQLException {
        CenbdtTabla pTabla = null;
        String strRetorno = null;

        // Looks up the status code in the M0R code table, with the code escaped inside the
        // literal, and takes the description of the first match.
        List vTabla = CenbdtTabla.search(conn, "IDTAB='M0R' AND COD='" + escaparComillas(strCodEstado) + "'", null);

        if (!vTabla.isEmpty()) {
            pTabla = (CenbdtTabla)vTabla.get(0);
            strRetorno = pTabla.getDes();
        }

        return strRetorno;
    }

    /**
     * Devuelve el nombre del usuario dado su identificador
     */
    public static String getUser(long lUserId, Connection con) {
        // The empty string is returned for an id of zero or less, when neither source yields a
        // record, or when a read fails.
        String strUser = "";

        try {
            if (lUserId > 0) {
                // The personnel table is tried first; GcssUser is read only when that lookup
                // returns null.
                CenmanPersonal pPers = CenmanPersonal.read(con, lUserId);

                if (pPers != null) {
                    strUser = pPers.getNombre();
                } else {
                    GcssUser user = GcssUser.read(con, lUserId);

                    if (user != null) {
                        strUser = user.getName();
                    } else {
                        strUser = "";
                    }
                }
            }
        } catch (SQLException sqle) {
            // The SQL error is printed and swallowed rather than thrown, so callers receive
            // whatever name was set so far.
            sqle.printStackTrace();
        }

        return strUser;
    }

    /**
     * Función que devuelve el literal asociado al servicio de ejecución
     */
    private static String getDescServEjec(String strCodElem, Connection conn) throws SQLException {
        String strRetorno = "";
        CenbdtTabla pTabla = null;
        // Same lookup pattern as obtenerDescEstadoOt but against table M04; it also tolerates a
        // null list and returns an empty string, not null, when nothing matches.
        List vTabla = CenbdtTabla.search(conn, "IDTAB = 'M04' AND COD = '"+escaparComillas(strCodElem)+"'", null);

        if ( (vTabla != null) && !vTabla.isEmpty()) {
            pTabla = (CenbdtTabla)vTabla.get(0);
            strRetorno = pTabla.getDes();
        }

        return strRetorno;
    }

    /**
     * Duplica las comillas simples para usar el valor dentro de un literal SQL.
     */
    private static String escaparComillas(String str) {
        // A null code passes through unchanged.
        if (str == null) {
            return null;
        }
        // Each single quote is doubled, so O'K becomes O''K and stays one SQL literal.
        return str.replace("'", "''");
    }

    /**
     *  Constantes del Mailhelper.
     */

    private static String strBdlTextNumOt = "TextNumOt";
    /**
     * Bundle keys resolved through CenManResourceBundle.getString when the subject and body labels
     * are built.
     */
    private static String strBdlTextEstadoOt = "TextEstadoOt";
    private static String strBdlTextInformeFinal = "TextInformeFinal";
    private static String strBdlCodFuncional = "TextCodFuncional";
    private static String strBdlTextAsunto = "TextAsunto";

    private static String strBdlDesTrabajo = "TextDesTrabajo";
    private static String strBdlServEjec = "TextServEjec";
    private static String strBdlSupervisor = "TextSupervisor";

    //********  Constantes auxiliares *****************
    private static String strBdlInformeFinal = "TextInformeFinal";
    private static final String strPuntoComa = ";";
    /**
     * Separator appended after each body line and used alone to make blank lines.
     */
    private static final String strReturnCar = "\n\r";
}
