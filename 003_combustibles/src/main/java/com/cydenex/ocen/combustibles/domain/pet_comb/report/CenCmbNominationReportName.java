package com.cydenex.ocen.combustibles.domain.pet_comb.report;

import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ResourceBundle;

/**
 * Construye el nombre del reporte de nominaci???n o programaci???n.
 */
public class CenCmbNominationReportName {

    /** logueador */
    private Log log = Log.getInstance ();

    /**
     * obtiene el nombre del reporte
     *
     * @param rqHeader datos de la requisici???n
     * @param nPeticionesComb petici???n de combustible
     * @param errorBundle mensajes de error
     * @param reportData datos del reporte
     * @return nombre del reporte
     *
     * @throws SQLException se produce un error de SQL
     * @throws BusinessRuleException se produce un error de negocio
     */
    public String getReportName (
            final  CenRqHeaderData rqHeader,
            final long nPeticionesComb  ,
            final  ResourceBundle errorBundle,
            final  CenCmbNominationReportData reportData)
            throws SQLException, BusinessRuleException {

        String strTipoSolicitud = null;
        String strSubject = null;
        Connection conn = null;
        SimpleDateFormat simpleDateFormat = null;
        CencmbPeticionesComb pCencmbPeticionesComb  = null;


        conn = rqHeader.  getConn ();
        // One pattern, from global constant CMB_nom_report_date_format_values, formats both start
        // and end dates. The JVM default locale applies.
        simpleDateFormat = new SimpleDateFormat (
            CenCmbShared.getGlobalCteString(conn, "CMB_nom_report_date_format_values", errorBundle)
        );

        // Se comprueba el tipo de solicitud del reporte (Nominacion o Programacion)
        strTipoSolicitud = reportData.getTipoSolicitud();
        // NOM and PRO subjects come from global constants; PRO also appends the "from" text.
        if (strTipoSolicitud.equals ("NOM")) {
            // Se trata de un reporte de nominacion
            strSubject = CenCmbShared.getGlobalCteString(conn,"CMB_nom_report_subject", errorBundle);
        }   else if  (strTipoSolicitud.equals ("PRO"))  {
            // Se trata de un reporte de programacion
            strSubject = CenCmbShared.getGlobalCteString(conn, "CMB_prog_report_subject", errorBundle);
            strSubject = strSubject + " " + CenCmbShared.getGlobalCteString(conn, "CMB_prog_report_from", errorBundle);
        }

        // Se agrega el d???a inicial
        strSubject = strSubject + " ";
        // The start date comes from reportData. Each part ends with a space that serves as the
        // separator.
        strSubject = strSubject + simpleDateFormat.format(reportData.getFecInicio()) + " ";

        // Para programaci???n se agrega la fecha final
        if (strTipoSolicitud.equals ("PRO")) {
            strSubject =
                strSubject + CenCmbShared.getGlobalCteString(conn, "CMB_prog_report_to", errorBundle) + " ";
            // For PRO the end date is read from the stored request, which is one more database
            // read. Its state is only traced.
            pCencmbPeticionesComb  = CencmbPeticionesComb.read (conn, nPeticionesComb);
            log.trace ("Estado" + pCencmbPeticionesComb.getCodEstado ());

            strSubject =
                strSubject + simpleDateFormat.format(pCencmbPeticionesComb.getFecFin()) + " ";
        }

        // Dependiendo del modo de opci???n
        if (reportData.getbIsModeAgrup ()) {
            // Se muestra la unidad de inyecci???n agrupada
            String strAux =
                String.valueOf(reportData.getDesUnidadSuminAgrup ()) + " ";

            // Se concatena al tema
            strSubject = strSubject + strAux;
        } else {
            // Se agrega el suministrador y la unidad de inyecci???n
            String strAux =
                String.valueOf(reportData.getDesSuministrador ()) + " ";

            // Se toma solo el campo que sigue a la cadena '-'
            if (strAux.indexOf('-') < strAux.length()) {
                // This keeps the text after the first '-', so "A-B " becomes "B ". With no '-',
                // indexOf gives -1 and substring(0) keeps the whole text.
                strAux = strAux.substring(strAux.indexOf('-') + 1);
            }

            // Se agregan el nombre del suministrador y la unidad de inyecci???n
            strSubject = strSubject + strAux;
            strSubject =
                strSubject + String.valueOf(reportData.getDesUnidadSumin ());

        }

        // Every '/' becomes '-', so the returned name holds no slash even when the date pattern
        // uses one.
        return strSubject.replace ('/', '-');
    }

}
