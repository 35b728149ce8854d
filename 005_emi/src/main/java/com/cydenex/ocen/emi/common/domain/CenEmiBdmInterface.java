package com.cydenex.ocen.emi.common.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Clase CenEmiBdmInterface.
 * Proporciona la interface de acceso al BDM para calcular medidas.
 *
 */

public class CenEmiBdmInterface {


	/**
	 * Este metodo devuelve el literal del nombre de la clase e incluye el tag si lo hubiese. Sobrecarga el metodo toString() del 
	 * API java.
	 *
	 * @return Devuelve el nombre de la clase.
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}  
	
	
	 

    /**
     * Metodo para la obtencion del valor de una medida.
     * @param codMeasure: array de códigos de medidas
     * @param dateBegin: fecha inicial
     * @param dateEnd: fecha final
     * @param object: ExecuteObject
     * @return Devuelve la lista de medidas encontradas.
     * @throws CenBusinessRuleException Excepcion de caracter funcional.
     */
    public static List readMeasureValues(
            List codMeasure,
            java.sql.Date dateBegin,
            java.sql.Date dateEnd,
            ExecuteObject object)
            throws CenBusinessRuleException 
    {
        Connection conn = null;
        List measurements = null;
        
        conn = object.getConnection();
        CenRqHeaderData rqHeader = null;
        // The connection and the session's user, profile, language and country all come from the
        // same ExecuteObject. A null session throws NullPointerException here.
        rqHeader = new CenRqHeaderData(conn, 
        				object.getSession().getUser(),
        				object.getSession().getProfile(),
        				object.getSession().getLanguage(),
        				object.getSession().getCountry());
                        
        measurements = getMeasureValue( codMeasure,
                                        dateBegin,
                                        dateEnd,
                                        rqHeader);
        return measurements;

    }    

    /**
     * Metodo para la obtencion del valor de una medida.
     * @param codMeasure: array de códigos de medidas
     * @param dateBegin: fecha inicial
     * @param dateEnd: fecha final
     * @param rqHeader: contexto
     * @return Devuelve la lista de medidas encontradas.
     * @throws CenBusinessRuleException Excepcion de caracter funcional.
     */
    public static List getMeasureValue(
            List codMeasure,
            java.sql.Date dateBegin,
            java.sql.Date dateEnd,
            CenRqHeaderData rqHeader)
            throws CenBusinessRuleException
    {

        int nSize = 0;
        int nSizeTotal = 0;
        CenBdiMeasureReadingsValuesData readings = null;
        CenEmiInfoBdm infoBdm = null;
        List measureRequestList = new ArrayList();
        List measureValues = null;
        List measureRequestListTotal = null;
        List measurements = null;

        // This call runs before the try, so a NumberFormatException from a non-numeric code is not
        // turned into CenBusinessRuleException.
        measureRequestListTotal = prepareCallToBDM(codMeasure, dateBegin, dateEnd);

            
        try 
        {

            nSizeTotal = measureRequestListTotal.size();
            Log.getInstance().trace("[VMS] Medidas a enviar: " + nSizeTotal);    //$NON-NLS-1$
            int measureSubSet = 25;
            int added = 0;
            
            // Si nSizeTotal no tiene elementos, no se crea
            if (nSizeTotal > 0) 
            {
                // With no codes the method returns null, not an empty list.
                measurements = new ArrayList();  // nuevo array de resultados  
                
            }
            
            for (int j = 0; j < nSizeTotal; j++)
            {

                // Invoca a CenBdiMeasureReadingsHelper.getMeasurementReadings()
                // con conjuntos de 25 o menos medidas
                measureRequestList.add(measureRequestListTotal.get(j));
                added++;

                // Requests go to the helper in chunks of at most 25, with a partial last chunk.
                // For example, 60 codes give calls of 25, 25 and 10.
                if ((added == measureSubSet) || (((j + 1) == nSizeTotal)))
                {
                   
                    measureValues = CenBdiMeasureReadingsHelper.getMeasurementReadings(
                            rqHeader, 
                            (ArrayList)measureRequestList);

                    nSize = measureValues.size();


                    for (int i = 0; i < nSize; i++)
                    {
                        readings = (CenBdiMeasureReadingsValuesData)measureValues.get(i);
                        
                        infoBdm = new CenEmiInfoBdm();
                        // A null reading gives a null value rather than 0.
                        if (readings.getValueIsNull()){
                            infoBdm.setValue(null);
                        }else{
                            infoBdm.setValue(new Double(readings.getValue()));
                        }
                        // The java.sql.Date keeps the full millisecond value, time of day
                        // included, although its toString shows only the date.
                        infoBdm.setMeasurementDate(new Date(readings.getMeasureDate().getTime())); 
                        infoBdm.setCodMeasure(readings.getMeasureCode());
                        
                        // A null flagPi leaves the flag unset on infoBdm. flagOk is 1 for every
                        // reading.
                        if (readings.getFlagPiIsNull()){
                        }else{
                            infoBdm.setFlagPi(readings.getFlagPi());
                        }
                        
                        infoBdm.setFlagOk(new Long(1));
                        infoBdm.setOptimistLock(readings.getOptimistLock());
                        
                        measurements.add(infoBdm);
                    }

                    // Both resets go together: the counter restarts the chunk-size check, and the
                    // list then holds only the next chunk's requests.
                    added = 0;
                    measureRequestList.clear();
                }
            }
        } catch (BusinessRuleException ex) {
        	ex.printStackTrace();
			// Only BusinessRuleException is wrapped, with code -100 and its description used for
			// both texts. Runtime exceptions pass through unchanged.
			throw new CenBusinessRuleException(-100, ex.getErrorDescription()
			        , ex.getErrorDescription());
		} 

        return measurements;
    }

    /**
     * Metodo que prepara la llamada al BDM.
     * @param codMeasure: códigos de medida
     * @param dateBegin: fecha inicial
     * @param dateEnd: fecha final
     * @return Devuelve lista 'measureRequestList'
     */
    private static List prepareCallToBDM(List codMeasure, java.sql.Date dateBegin, java.sql.Date dateEnd){

        Timestamp tsDate = null;
        String codMeasureAux = null;
        CenBdiMeasureReadingsRequestData measureRequest = null;
        List measureRequestList = null;

        measureRequestList = new ArrayList(codMeasure.size());

        for (int j = 0; j < codMeasure.size(); j++)
        {
            codMeasureAux = codMeasure.get(j).toString();
            measureRequest = new CenBdiMeasureReadingsRequestData();

            // Every code gets the same range, each in its own Timestamp objects, so no two
            // requests share a mutable date. setNanos(0) drops the fraction of a second:
            // 10:00:00.750 becomes 10:00:00.
            tsDate = new Timestamp(dateBegin.getTime());
            
            tsDate.setNanos(0);
            
            measureRequest.setIniDate(tsDate);
            
            tsDate = new Timestamp(dateEnd.getTime());
            tsDate.setNanos(0);
            
            measureRequest.setEndDate(tsDate);
            // Each element is parsed from its toString(), so a non-numeric code throws
            // NumberFormatException.
            measureRequest.setMeasureCode(new Long(codMeasureAux));
            
            measureRequestList.add(measureRequest);
            
        }
        return measureRequestList;

    }


}
