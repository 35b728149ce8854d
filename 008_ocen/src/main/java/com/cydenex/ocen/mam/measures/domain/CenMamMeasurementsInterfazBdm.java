package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormDataMeasurements;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurements;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresBdm;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Es la interfaz Bdm de Medidas.<br>
 * 
 */
 
public class CenMamMeasurementsInterfazBdm  {

	private static int _INITIAL_SIZE                        = 25;
	private static final String _MEASURE_READ               = "ocen.medioambiente.general";
	private static final String _PROFILE                    = "dbProfileName"; 
	private static final String _CLASS_NAME                 = "com.cydenex.ocen.mam.measures.domain.CenMamMeasurementsInterfazBdm";

    /**
     * Devuelve la representación del objeto como una cadena de texto.
     * @return String que contiene una representación textual del objeto.
     */
    public String toString()
    {        
        return ObjectAnalyzer.toString(this, false, true);        
    }     
    
    /**
     * Obtiene la información relativa al documento de su medida.
     * @param strCodMedida El código BDM de la medida a mostrar su información.
     * @param adtDate Fecha de trabajo y consulta.
     * @return ArrayList con información relativa al documento de una medida bdm, en un formulario para la
     * interfaz con BDM
     */    
	public static ArrayList readGradientForMeasure (String strCodMedida, Date adtDate) {
        List vecMeasures                    = null;
        List vecMeasurements                = new Vector(_INITIAL_SIZE);
        CenmamMeasuresBdm pMeaBdm           = null;
        CenmamMeasures pMeasure             = null;
        CenmamMeasurements pMeasurement     = null;
        Date ldtDateIni                     = null;
        CenBdiBdmEFFormDataMeasurements pDataReturn = new CenBdiBdmEFFormDataMeasurements();
        Connection conn        = null;
        ArrayList  arrReturn   = new ArrayList(1);

        try {
            conn =createConnection();
            // The code is turned into a quoted literal by toSqlLiteral. Only the first matching
            // row is used.
            vecMeasures = CenmamMeasuresBdm.search(conn,"cod_measure = " + toSqlLiteral(strCodMedida), null);
            if (vecMeasures.isEmpty()) {
                arrReturn.add(pDataReturn);
                return arrReturn;
            }
            pMeaBdm     = (CenmamMeasuresBdm) vecMeasures.get(0);
            pMeasure    = CenmamMeasures.read(conn, pMeaBdm.getIdMeasure());
                
            ldtDateIni  = CenMamMethodsAcqHelper.obtainDateByPeriods(pMeasure.getPeriodicityUnits(),
                                                           pMeasure.getPeriodicity(),
                                                           adtDate,
                                                           null,
                                                           false);
                                                           
                
            // The measurement must sit exactly at the period start computed above, because the
            // match is equality on measurement_date_ts to the second. The to_date mask has to
            // agree with the text that simpleDateToFullString produces.
            vecMeasurements = CenmamMeasurements.search(conn, "id_measure_bdm = " + pMeaBdm.getIdMeasureBdm() 
                                                        + " and measurement_date_ts = to_date('"
                                                        + SQLLanguageHelper.simpleDateToFullString(ldtDateIni)
                                                        + "', 'yyyy-mm-dd hh24:mi:ss') ", null);
            if (vecMeasurements.size() > 0) {
                pMeasurement = (CenmamMeasurements) vecMeasurements.get(0);
                pDataReturn.setIdMeasure(pMeasure.getIdMeasure());
                // Value and corrected value are filled only when the row holds them, so a missing
                // reading is not reported as a number.
                if (!pMeasurement.isNullValue())
                    pDataReturn.setValue(new Double(pMeasurement.getValue()));
                if (!pMeasurement.isNullCorrectedValue())
                    pDataReturn.setCorrValue(new Double(pMeasurement.getCorrectedValue()));
                    
                // The java.sql.Date keeps the full millisecond value of the timestamp, including
                // the time of day.
                pDataReturn.setDateMeasurement(new Date(pMeasurement.getMeasurementDateTs().getTime()));
                // One sample is reported only when a row was found.
                pDataReturn.setNumSamples(1);
            } 
        } catch(SQLException ex) {
			ex.printStackTrace();
		} catch(CenBusinessRuleException e){
			e.printStackTrace();
        } finally {
			// This runs on every path, so the connection goes back to the pool under the same
			// profile and class name it was taken with.
			freeConnection(conn);
        } 
        
        // One element is added even when no measurement matched or a checked exception was caught.
        // In those cases the form carries only the fields that were set before that point.
        arrReturn.add(pDataReturn);
        
        return arrReturn;
	} 

    
    /**
     * Invoca a la lógica de la medida. Devuelve el resultado de dicha operación
     * @param strCodMedida El código BDM de la medida a mostrar su información.
     * @param adtDate Fecha de trabajo y consulta.
     * @param doValMeasurement Valor de la medida de la que se recogerá.
     * @param strExpr código de medida que será recogido.
     * @return ArrayList con información, el resultado de la operación.
     */   
	public static ArrayList readPersistenceForMeasure (String strCodMedida, Date adtDate, Double doValMeasurement, String strExpr) {
        List vecMeasures                    = null;
        CenmamMeasuresBdm pMeaBdm           = null;
        CenmamMeasures pMeasure             = null;
        Connection conn                     = null;
        Long           loValue              = null;
        ArrayList      arrReturn            = new ArrayList(1);

        try {
            conn =createConnection();
            vecMeasures = CenmamMeasuresBdm.search(conn,"cod_measure = " + toSqlLiteral(strCodMedida), null);
            if (vecMeasures.isEmpty()) {
                arrReturn.add(loValue);
                return arrReturn;
            }
            pMeaBdm     = (CenmamMeasuresBdm) vecMeasures.get(0);
            pMeasure    = CenmamMeasures.read(conn, pMeaBdm.getIdMeasure());
                
            loValue = CenMamMethodsAcqHelper.readPersistenceValues(pMeasure, strExpr, adtDate, doValMeasurement, conn);

        } catch(SQLException ex) {
			ex.printStackTrace();
		} catch(CenBusinessRuleException ex){
			ex.printStackTrace();
        } finally {
			freeConnection(conn);
        } 
        
        // If a checked exception was caught, the list holds a single null.
        arrReturn.add(loValue);
        
        return arrReturn;
	} 
    
	/**
	 * Devuelve el valor como literal SQL entre comillas simples.
	 */
	private static String toSqlLiteral(String value)
	{
		if (value == null) {
			return "NULL";
		}
		// Single quotes are doubled so the value stays one literal, for example a'b becomes
		// 'a''b'. A null value becomes an unquoted NULL, and in SQL "cod_measure = NULL" selects
		// no rows.
		return "'" + value.replace("'", "''") + "'";
	}

	/** 
	 * Crea una conexión con la base de datos.
	 * Si la operación tiene alguna excepción del tipo SQLException se regresa
	 */
	private static Connection createConnection() throws SQLException
	{
		Connection conn = null;
		String profileDB = Properties_helper.getPropertyFromNode(_MEASURE_READ, _PROFILE);
		conn = (Connection) Pool.getInstance().getConnection(profileDB,_CLASS_NAME);
		conn.setAutoCommit(false);
		return conn;
	}
	/**
	 * Libera una conexión con la base de datos
	 */
	private static void freeConnection(Connection conn)
	{
		// The profile is read again here, so it must resolve to the one used in createConnection.
		String profileDB = Properties_helper.getPropertyFromNode(_MEASURE_READ, _PROFILE);
		Pool.getInstance().freeConnection(profileDB,_CLASS_NAME,conn);
	}
}
