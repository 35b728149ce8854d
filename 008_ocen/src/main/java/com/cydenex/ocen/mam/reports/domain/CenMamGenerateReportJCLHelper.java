package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Objeto de negocio CenMamGenerateReportJCLHelper.
 * Clase auxiliar con los métodos necesarios para el objeto de negocio
 * CenMamGenerateReportJCL.
 *
 * @see CenMamGenerateReportJCL
 */

public class CenMamGenerateReportJCLHelper {

    /**
     * Constructor de CenMamGenerateReportJCLHelper.
     */
    private CenMamGenerateReportJCLHelper()
    {
    }

    private static final String EMPTY_STRING = "";

    /**
     * Método que obtiene los mails del grupo de distribución configurado en el informe.
     *
     * @param data Datos del CenRqHeaderData
     * @return lista de mails con los miembros del grupo.
     * @throws CenBusinessRuleException excepción de error de lógica de negocio.
     * @throws InvalidRequest excepción inválida.
     * @throws SQLException excepción SQL
     * @throws GcqsQuerySystemException excepción del query system
     */
    public static ArrayList obtainMembersGroupMail(CenMamReportData data) throws CenBusinessRuleException,
    InvalidRequest, SQLException, GcqsQuerySystemException {

        // Runs the query named by strMethodName with the report's Cc group id and returns the
        // first column of each row as the mail list. A null query result gives an empty list,
        // which becomes an empty Cc array. Only the first list in the result is read.
        String strLanguageCode = null;
        String strCountryCode = null;
        long longLoginName = 0;
        long longProfile = 0;
        ArrayList mails = new ArrayList();
        String strMethodName = "CENEMI_GET_MAILS_BY_GROUP_METHOD";

        // Cogemos los datos del header
        strLanguageCode = data.getCenRqHeaderData().getLanguage().getLanguageCode();
        strCountryCode = data.getCenRqHeaderData().getCountry().getCountryCode();
        longLoginName = data.getCenRqHeaderData().getUser().getId();
        longProfile = data.getCenRqHeaderData().getProfile().getId();

        // Preparamos los parametros necesarios para la consulta
        Object[][] obQueryValue = new Object[1][1];
        // id del grupo al cual pertenecen los miembros.
        obQueryValue[0][0] = new Long(data.getCenmamTypeReports().getMailCc()).toString();

        // Consulta que obtiene los miembros del grupo de email.
        List vecQS = CenMamVerifications.callQuerySystem(obQueryValue,
                                                         strMethodName,
                                                         data.getCenRqHeaderData().getUser().getName(),
                                                         strLanguageCode,
                                                         strCountryCode,
                                                         longLoginName,
                                                         longProfile,
                                                         data.getCenRqHeaderData().getErrBundle(),
                                                         data.getCenRqHeaderData().getConn());

        // Si la consulta ha devuelto resultado
        // sacamos todos los mails de ese grupo y los guardamos
        if(vecQS != null) {
            // Obtención del vector de la lista dinámica
            List queryNumber = (List)vecQS.get(0);
            Iterator iterator = queryNumber.iterator();
            // record[0] plus EMPTY_STRING turns a null column into the text "null" rather than
            // skipping it.
            Object[] record = null;

            // Recorremos la lista guardando los miembros pertenecientes al grupo.
            while(iterator.hasNext())
            {
                // Obtención del registro.
                record = (Object[])iterator.next();
                // Se obtiene el miembro del registro.
                mails.add(record[0]+EMPTY_STRING);
            }
        }

        return mails;
    }
}
