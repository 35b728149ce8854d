/*
 * Builds and sends an HTML notice listing changes to reservoir curve correlation data between an
 * upstream node and a downstream derivation. envioCorreo gets the recipients with
 * obtenerDestinatarios, builds the body with obtenerTextoMensajes and rellenaTabla, and sends it
 * with sendMail. The recipients come from the group CenBdiShared.getGrupoCorreoCurvadiInvaso() via
 * the GCQS query "CENBDT_CONSULTA_USU_CORREO_GRU". The four caught checked exceptions are printed
 * and swallowed, so a failed notice does not reach the caller. Unchecked ones, such as
 * NumberFormatException from a non-numeric element id, still propagate.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtCorrelacion;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenMailHelper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdiSendMailConfigCarac
{
    /**
     * lAccion selects which section gets the table: 1 for modified, 2 for added, 3 for deleted.
     * lDatos must hold at least one CenbdtCorrelacion.
     */
    public static void envioCorreo(ExecuteObject object, List lDatos, int lAccion)
    {
        try
        {
            String[] arrstrEmailCC = obtenerDestinatarios(object);
            String strAsunto = "Modifica dati Curve di Invaso Nodo Monte Derivazione Valle";
            String strTexto = obtenerTextoMensajes(object.getConnection(), object.getBundle(), lDatos, lAccion);
            sendMail(strAsunto, arrstrEmailCC, strTexto, object.getBundle());
        }
        catch (BusinessRuleException e)
        {
            e.printStackTrace();
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        catch (InvalidRequest e)
        {
            e.printStackTrace();
        }
        catch (GcqsQuerySystemException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Puts all recipients on one message's To list and sends it as HTML. The trace lines bracket
     * the send, so a missing "OK" trace marks a failed send.
     */
    private static void sendMail(String strAsunto, String[] arrstrEmailCC, String strTexto, ResourceBundle errorBundle) throws BusinessRuleException
    {
        CenMailHelper mailHelper = new CenMailHelper(errorBundle);
        Log.getInstance().trace("Enviando correo");
        mailHelper.setBufTo(arrstrEmailCC);
        mailHelper.setSubject(strAsunto);
        mailHelper.setText(strTexto);
        mailHelper.sendMailHTML();
        Log.getInstance().trace("Envio correo OK ");
    }

    /**
     * The first entry's DatoEntrada3 and DatoEntrada4 are parsed as Long ids of the upstream node
     * and the derivation. An empty list throws IndexOutOfBoundsException, and a non-numeric id
     * throws NumberFormatException.
     */
    private static String obtenerTextoMensajes(Connection conn, ResourceBundle errorBundle, List lDatos, long lAccion) throws CenBusinessRuleException, NumberFormatException, SQLException
    {
        String strTexto = "";
        String strNodoMonte = "";
        String strDerivazione = "";
        CenbdtCorrelacion datosCorrelacion = (CenbdtCorrelacion) lDatos.get(0);
        strNodoMonte = datosCorrelacion.getDatoEntrada3();
        strDerivazione = datosCorrelacion.getDatoEntrada4();
        CenbdeElementos elemNodoMonte = CenbdeElementos.read(conn, new Long(strNodoMonte));
        CenbdeElementos elemDerivazione = CenbdeElementos.read(conn, new Long(strDerivazione));
        strTexto = "<p>Codice Nodo Monte e Denominazione Nodo Monte: " + elemNodoMonte.getCodFuncional() + " - " + elemNodoMonte.getNomFuncional() + "<p>Codice Derivazione Valle e Denominazione Derivazione Valle: " + elemDerivazione.getCodFuncional() + " - " + elemDerivazione.getNomFuncional() + "<p>Dati modificati:</p>";

        // accion 1: datos modificados
        if (lAccion == 1L)
            {
            // All three headings are always written, but only the one matching lAccion gets a
            // table. For example, with lAccion 2, "Dati modificati" and "Dati cancellati" stay
            // empty. Any other value leaves all three empty.
            strTexto = strTexto.concat(rellenaTabla(lDatos));
        }

        strTexto = strTexto.concat("<p>Dati aggiunti:</p>");
        // accion 2: datos nuevos
        if (lAccion == 2L)
            {
            strTexto = strTexto.concat(rellenaTabla(lDatos));
        }

        strTexto = strTexto.concat("<p>Dati cancellati:</p>");
        // accion 3: datos eliminados
        if (lAccion == 3L)
            {
            strTexto = strTexto.concat(rellenaTabla(lDatos));
        }

        strTexto = strTexto.concat("</tbody></table>");

        return strTexto;
    }

    /**
     * Renders one table row per entry, with six cells: production, pumping, volume, then
     * DatoEntrada1, DatoEntrada5 and DatoEntrada6.
     */
    private static String rellenaTabla(List lDatos) throws CenBusinessRuleException
    {
        String strDatos = "";
        double doProduzione = 0, doPompaggio = 0, doVolume = 0;
        // Correlation table ids that decide which of the three value columns an entry fills.
        long lProduzzione = CenBdiShared.getIdCorrelacionCurvaEmbalse();
        long lPompagio = CenBdiShared.getIdCorrelacionPompaggioEmbalse();
        long lVolumen = CenBdiShared.getIdCorrelacionVolumenEmbalse();
        
        CenbdtCorrelacion datosCorrelacion = null;

        // The header is added only for a non-empty list, but the closing tags below are always
        // appended.
        if (lDatos.size() > 0)
            {
            strDatos = rellenaCabecera();
        }

        for (int i = 0; i < lDatos.size(); i++)
            {
            datosCorrelacion = (CenbdtCorrelacion) lDatos.get(i);
            // An entry sets only the column matching its table id; the other two keep values from
            // earlier entries, starting at 0. Example: a volume entry of 10 and then a pumping
            // entry of 5 give rows "0, 0, 10" and "0, 5, 10". An entry matching no id repeats the
            // previous values.
            if (datosCorrelacion.getIdTablaCorrelacion() == lVolumen)
                {
                    doVolume = datosCorrelacion.getValor();
                }
            else
                if (datosCorrelacion.getIdTablaCorrelacion() == lPompagio)
                    {
                        doPompaggio = datosCorrelacion.getValor();
                    }
                    else
                        if (datosCorrelacion.getIdTablaCorrelacion() == lProduzzione)
                            {
                                doProduzione = datosCorrelacion.getValor();
                            }
            // si hay una o mas filas
            strDatos = strDatos.concat("<tr><td>" + doProduzione + "</td>" + "<td>" + doPompaggio + "</td>" + "<td>" + doVolume + "</td>" + "<td>" + datosCorrelacion.getDatoEntrada1() + "</td>" + "<td>" + datosCorrelacion.getDatoEntrada5() + "</td>" + "<td>" + datosCorrelacion.getDatoEntrada6() + "</td>"
                    + "</tr>");
        }

        strDatos = strDatos.concat("</tbody></table> <p>&nbsp;</p>");

        return strDatos;
    }

    private static String rellenaCabecera()
    {
        String strCabecera = "";

        // Six headings, one for each cell rellenaTabla writes per row.
        strCabecera = "  <table border='1' cellpadding='0' cellspacing='0' style='width: 700px;'> <tbody>"
                + "<tr><td>Ken Produzione</td><td>Ken Pompaggio</td><td>Volume Invaso</td><td>Quota (MSLM)</td><td>D. Iniz Val.</td><td>D. Fine Val.</td></tr>";
        return strCabecera;
    }

    /**
     * Returns the mail addresses of the configured group's users. The array is empty when the
     * query returns no results.
     */
    public static String[] obtenerDestinatarios(ExecuteObject object) throws SQLException, CenBusinessRuleException, InvalidRequest, GcqsQuerySystemException
    {

        String[] strDestinatarios;
        List lstEmail = new ArrayList();
        GcqsQuerySystem querySystem = null;
        String sMethodName = "CENBDT_CONSULTA_USU_CORREO_GRU";
        Vector vecResult = new Vector();
        Vector vecArgs = new Vector();
        Vector vecArgsList = new Vector();

        // The group id comes from CenBdiShared, not from the request. The request supplies only
        // the user, profile and locale fields for the query.
        vecArgs.addElement(String.valueOf(CenBdiShared.getGrupoCorreoCurvadiInvaso())); // [1]

        vecArgsList.addElement(vecArgs);

        // (2.3). Guardar todos los parametros en el objeto de acceso a la BD gcqs_query.
        querySystem = new GcqsQuerySystem(sMethodName, vecArgsList, object.getRequest().getUser().getId(), object.getRequest().getUser().getName(), object.getRequest().getProfile().getId(), object.getRequest().getLanguage().getLanguageCode(), object.getRequest().getCountry().getCountryCode());

        // (2.5). Ejecutar gcqs
        querySystem.setConnection(object.getConnection());
        querySystem.execute();
        vecResult = querySystem.getResults();
        if (!vecResult.isEmpty()) // si el resultado de la query esta vacia, result no se rellena.
        {
            // (2.7) Analizar el resultado y guardarlo en el resultSet
            Vector firstRow = (Vector) vecResult.get(0);
            // Only the ResultSet stored at index 1 of the first result row is read.
            ResultSet rset = (ResultSet) firstRow.elementAt(1); // resultSet!!!!
            while (rset.next() == true)
            {
                // Each row adds its address as is. JDBC returns null for an SQL NULL, so the list
                // may contain null entries.
                lstEmail.add(rset.getString("DIRECCION_CORREO"));
            }

            rset.close();
        }

        // Sizing the array to the list lets toArray fill and return this same String[] rather than
        // an Object[].
        strDestinatarios = new String[lstEmail.size()];
        strDestinatarios = (String[]) lstEmail.toArray(strDestinatarios);
        return strDestinatarios;
    }
}
