/*
 * Builds the plain-text body of a warning message. It starts from the warning's own description
 * text, reads a list of labelled fields for the warning through a named query-system call, and
 * fills each field with a value from the alarm record or its supervision record, both found by the
 * warning's alarm ID. querySystemRead runs a query on the caller's connection and returns the
 * first result set; searchSupervision and searchAlarm each return a single matching record or
 * null. Subclasses call createDescription and reuse querySystemRead and _STRING_TAM for their own
 * queries.
 */
package com.cydenex.ocen.mam.warnings.domain;

import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsSupervision;
import com.cydenex.ocen.mam.warnings.persistence.CenmamWarningAlarms;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.Session;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Vector;

/**
 * <strong>TITLE:</strong> CenMamWarCreateDescriptionWarnings  <p>
 * <strong>DESCRIPTION:</strong>
 *              class to creating the description of the warning <p>
 *
 */
public class CenMamWarCreateDescriptionWarnings 
{
    /**
     * Genera la descripcion de la incidencia
     * @param warningAlarm Warning del que se obtiene la descripcion
     * @param conn Conexion bd
     * @param session Sesion del usuario
     * @throws SQLException
     * @throws GcqsQuerySystemException
     * @return Descripcion de la incidencia
     */
    protected String createDescription( CenmamWarningAlarms warningAlarm,
                     Connection conn , Session session )               
                      throws SQLException,GcqsQuerySystemException
    {
        int VECTOR_SIZE                          = 0;
        String  strDescription                   =   null;
        String  strDescriptions[]                =   null;
        StringBuffer strBufMensaje               =   null;
        ResultSet rset                           =   null;
        List<Object> vectorDescriptionsDatas     =   null;
        List<Object> arg                         =   null;
        CenmamAlarmsSupervision mySuperV         = null;
        CenmamAlarms myAlarm                   = null;
        
        // The buffer starts with room for _STRING_TAM characters and grows as needed. Every line
        // after the description text is separated by a newline followed by a space.
        strBufMensaje        =   new StringBuffer(_STRING_TAM);
        strBufMensaje.append( warningAlarm.getDescriptionText());
        strBufMensaje.append("\n ");
        arg        =   new Vector<Object>(_TAM_VECTOR);
        // The query takes one argument, the warning ID as text; concatenating with an empty string
        // turns the number into a String.
        arg.add("" + warningAlarm.getIdWarningAlarm());
                
        try
        {
            // A null result set means the query returned no result entries; the message then holds
            // only the description text and its trailing newline.
            rset = querySystemRead(_CONSULTA,arg,conn,session);
            
            if(rset!=null)
            {   
                vectorDescriptionsDatas  =   new Vector<Object>(_TAM_VECTOR);
                // Each row gives a label (DESCRIPCION_LARGA), a field key (DESCRIPCION) and an
                // optional unit (UNIDAD). All rows are read into memory before the record lookups
                // below, which run their own queries on the same connection.
                while(rset.next())
                {
                    strDescriptions = new String[3];
                    strDescriptions[0] = rset.getString("DESCRIPCION_LARGA");
                    strDescriptions[1] = rset.getString("DESCRIPCION");
                    strDescriptions[2] = rset.getString("UNIDAD");
                    vectorDescriptionsDatas.add(strDescriptions);
                }
                
                // Either lookup yields null unless exactly one record matches the alarm ID; the
                // field branches below then append an empty value instead of failing.
                mySuperV = searchSupervision( conn ,warningAlarm );
                myAlarm  = searchAlarm( conn ,warningAlarm );
                
                VECTOR_SIZE = vectorDescriptionsDatas.size();
                // Rows keep query order. Keys are matched ignoring case, and at most one branch
                // applies per row; a key that matches none still appends the label and ': ' but no
                // newline, so the next label continues on the same line.
                for (int i=0;i<VECTOR_SIZE;i++)
                {
                    strDescriptions =(String[])vectorDescriptionsDatas.get(i) ;
                    strBufMensaje.append( strDescriptions[0] );
                    strBufMensaje.append(": ");
                  
                    if("DESCRIPTION".equalsIgnoreCase(strDescriptions[1]))
                    {
                        strBufMensaje.append(myAlarm != null ? myAlarm.getDescription() : "");
                        strBufMensaje.append("\n ");
                    }
                    if("VALUE".equalsIgnoreCase(strDescriptions[1]))
                    {
                        // The cast to Object makes append(Object) take either the supervision
                        // value or the empty string. Example: label 'Value', a value printing as
                        // 12 and unit 'kg' give 'Value: 12 kg' then a newline; with a null unit
                        // the line reads 'Value: 12---?'.
                        strBufMensaje.append(mySuperV != null ? (Object) mySuperV.getValue() : "");
                        if(strDescriptions[2] != null)
                        { 
                            strBufMensaje.append(" " + strDescriptions[2]);
                        }
                        else
                        {
                            strBufMensaje.append("---?");
                        }
                        strBufMensaje.append("\n ");                    
                    }
                    if("PERCENT_MAX".equalsIgnoreCase(strDescriptions[1]))
                    {
                        // The percentage fields (PERCENT_MAX, ADVANCE, N_VALID_DATA) append the
                        // raw value followed by ' %' and a newline, with no unit from the row.
                        strBufMensaje.append(mySuperV != null ? (Object) mySuperV.getPercentMax() : "");
                        strBufMensaje.append(" %\n ");
                    }
                    if("ADVANCE".equalsIgnoreCase(strDescriptions[1]))
                    {
                        strBufMensaje.append(mySuperV != null ? (Object) mySuperV.getAdvance() : "");
                        strBufMensaje.append(" %\n ");                        
                    }
                    if("BEGIN_DATE".equalsIgnoreCase(strDescriptions[1]))
                    {
                        // Dates print as two-digit day, two-digit month and four-digit year, then
                        // 24-hour hours and minutes, in the JVM default time zone; the formatter
                        // is local to this branch, so no SimpleDateFormat instance is shared
                        // between calls.
                        SimpleDateFormat formatFecha = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                        String strFecha = mySuperV != null ? formatFecha.format(mySuperV.getBeginDateTs()) : "";
                        strBufMensaje.append(strFecha);
                        strBufMensaje.append("\n ");                                                    
                    }
                    if("DATE_ALARM".equalsIgnoreCase(strDescriptions[1]))
                    {
                        SimpleDateFormat formatFecha = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                        String strFecha = mySuperV != null ? formatFecha.format(mySuperV.getDateAlarmTs()) : "";
                        strBufMensaje.append(strFecha);
                        strBufMensaje.append("\n ");                                                    
                    }
                    if("N_VALID_DATA".equalsIgnoreCase(strDescriptions[1]))
                    {
                        strBufMensaje.append(mySuperV != null ? (Object) mySuperV.getNValidData() : "");
                        strBufMensaje.append(" %\n ");                                                    
                    }
                }
            }
        } 
        finally 
        {
            // Closing in finally releases the result set even when a row read or a record lookup
            // throws; the exception still reaches the caller.
            if(rset!=null)
                rset.close();
        }

        strDescription = strBufMensaje.toString();

        return strDescription;
    }

    
    /**
     * Metodo para ejecutar un QS de lectura
     * @param vecArg
     * @param strConsulta
     * @throws GcqsQuerySystemException
     * @throws SQLException
     * @return ResultSet
     */
    protected ResultSet querySystemRead(String strConsulta, List vecArg,
        Connection conn, Session session)        throws SQLException,GcqsQuerySystemException
    {
        ResultSet rset  = null;
        GcqsQuerySystem querySystem = null;
        List<Object> vecArgList  = new Vector<Object>(_TAM_VECTOR);

        // The argument list is added as a single element, so the query system receives a list
        // holding one argument set.
        vecArgList.add(vecArg);

        // The user ID and name, profile, language and country all come from the session, so the
        // session and each of these objects must be set before the call.
        querySystem = new GcqsQuerySystem(strConsulta,
                (Vector)vecArgList, 
                session.getUser().getId(),
                session.getUser().getName(),
                session.getProfile().getId(),
                session.getLanguage().getLanguageCode(),
                session.getCountry().getCountryCode());

        // The connection is set before execute, so the query runs on the caller's connection; the
        // caller is responsible for closing the returned result set.
        querySystem.setConnection(conn);
        querySystem.execute();

        if (querySystem.getResults()!=null) {
            List vecResult = querySystem.getResults();
 
            if (vecResult.size()>0) {
                // Only the first result entry is used: it is a Vector whose element at index 1 is
                // the result set. Null is returned when the results are null or empty.
                rset = (ResultSet)((Vector)vecResult.get(0)).get(1);
            }
        }

        return rset;        
    }

    /**
     * Busca la supervision asociada a la warning
     * @param conn
     * @param warningAlarm
     * @throws SQLException
     * @return dato de Supervision
     */
    protected static CenmamAlarmsSupervision
        searchSupervision( Connection conn ,CenmamWarningAlarms warningAlarm )
            throws SQLException
    {
        CenmamAlarmsSupervision mySuperV         = null;
        List supervisions         = null;

        // The filter is the text ID_ALARM = '<id>', with the alarm ID quoted as a string.
        supervisions = CenmamAlarmsSupervision.search(conn,
        new StringBuffer(_STRING_TAM).append("ID_ALARM = '")
        .append(warningAlarm.getIdAlarm()).append("'").toString()  ,null);
        
        // Zero matches and several matches both give null, so callers cannot tell these cases
        // apart.
        if( (supervisions!=null) && (supervisions.size()==1) )
        {
            mySuperV = (CenmamAlarmsSupervision) supervisions.get(0);
        }
        
        return mySuperV;
    }

    
    /**
     * Busca la alarma asociada a la warning
     * @param conn
     * @param warningAlarm
     * @throws SQLException
     * @return dato de Alarma
     */
    protected static CenmamAlarms
        searchAlarm( Connection conn , CenmamWarningAlarms warningAlarm )
            throws SQLException
    {
        CenmamAlarms myAlarm                 = null;
        List alarms              = null;

        alarms = CenmamAlarms.search(conn,
        new StringBuffer(_STRING_TAM).append("ID_ALARM = '")
        .append(warningAlarm.getIdAlarm()).append("'").toString()  ,null);

        // As in searchSupervision, a record is returned only when exactly one alarm matches the ID
        // filter.
        if( (alarms!=null) && (alarms.size()==1) )
        {
            myAlarm = (CenmamAlarms) alarms.get(0);
        }
        return myAlarm;
    }

    /**
     * Proporciona una cadena informativa con las variables de la clase que generan
     * el objeto.
     * 
     * @return una cadena de caracteres que identifica al objeto y sus variables
     */
    @Override
    public String toString()
    {
        // Delegates to ObjectAnalyzer, passing the object with the flags false and true.
        return ObjectAnalyzer.toString(this, false, true);
    }

    //constantes
    protected static final int _STRING_TAM        = 2000;
    
    // tamaño vector
    private final int _TAM_VECTOR            = 10;

    // query del sistema
    private final String _CONSULTA          = "CENMAM_MET_WAR_GET_DATAWARNING_DESCRIPTION";

}
