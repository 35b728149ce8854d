/*
 * Fetches readings for instant measures from the BDI measure readings service and turns them into
 * CenMamInfoBdm objects. Both readMeasureValue overloads build a CenRqHeaderData from the batch
 * session's connection, user, profile, language and country. The single-measure overload wraps its
 * measure and start date in one-element lists, so both overloads reach getMeasureValue. That
 * method asks prepareCallBdm for one request per distinct measure code, calls
 * CenBdiMeasureReadingsHelper.getMeasurementReadings, and keeps only the readings whose value is
 * present.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.measures.persistence.CenmamInstantMeasuresBdm;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.BusinessRuleException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class CenMamInterfaceInstBdm {
    
    private static final int _INITIAL_SIZE = 10;
    
    public CenMamInterfaceInstBdm() {
    }
    
    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }
    /**
     * For one measure, readDateIni becomes the only start date, so the request spans readDateIni
     * to readDateFin for the measure code of pMeasure.
     */
    public static List readMeasureValue(CenmamInstantMeasuresBdm pMeasure,
                                        Date readDateIni, Date readDateFin,
                                        CenMamBatchSessionObject object) throws CenBusinessRuleException {
        List vecMeaVal = null;
        Connection conn = null;
        List vecMeaBdm = new Vector(1);
        List vecDateStart = new Vector(1);

        conn = object.getConnection();
        CenRqHeaderData rqHeader =
            new CenRqHeaderData(conn, object.getSession().getUser(),
                                object.getSession().getProfile(),
                                object.getSession().getLanguage(),
                                object.getSession().getCountry());
        
        vecMeaBdm.add(pMeasure);
        vecDateStart.add(readDateIni);
        vecMeaVal =
                getMeasureValue(vecMeaBdm, vecDateStart, readDateFin, rqHeader);
        return vecMeaVal; 
    }

    /**
     * vecMeasure and vecDateStart are parallel lists: the date at index j is the start for the
     * measure at index j, so vecDateStart must be at least as long as vecMeasure.
     */
    public static List readMeasureValue(List vecMeasure,List vecDateStart,
                                        Date readDateFin,
                                        CenMamBatchSessionObject object) throws CenBusinessRuleException {
        List vecMeaVal = null;        
        Connection conn = null;
        conn = object.getConnection();
        CenRqHeaderData rqHeader =
            new CenRqHeaderData(conn, object.getSession().getUser(),
                                object.getSession().getProfile(),
                                object.getSession().getLanguage(),
                                object.getSession().getCountry());
        
        vecMeaVal =
                getMeasureValue(vecMeasure, vecDateStart, readDateFin, rqHeader);
        return vecMeaVal; 
    }    
    
    /**
     * The result keeps the service's order but drops null readings, so it may be shorter than the
     * request list or empty. A BusinessRuleException from the service becomes a
     * CenBusinessRuleException with code -100 that carries the same description.
     */
    private static List getMeasureValue(List vecMeasures,List vecDateStart,Date readDateFin,
                                        CenRqHeaderData rqHeader) throws CenBusinessRuleException {
        List vec_Values = new Vector(_INITIAL_SIZE);
        int nSize = 0;
        CenBdiMeasureReadingsValuesData measureDataValues = null;
        CenMamInfoBdm pCenmamInfo = null;
        List measureRequestList = null;
        List measureDataValuesList = null;
        measureRequestList = prepareCallBdm(vecMeasures, vecDateStart, readDateFin);
        try {
            // The cast holds because prepareCallBdm builds its list as an ArrayList.
            measureDataValuesList =
                    CenBdiMeasureReadingsHelper.getMeasurementReadings(rqHeader,
                                                                       (ArrayList)measureRequestList);
            
            nSize = measureDataValuesList.size();
            
            for (int i = 0; i < nSize; i++) {
                measureDataValues =
                        (CenBdiMeasureReadingsValuesData)measureDataValuesList.get(i);
                if (!measureDataValues.getValueIsNull())
                // Add the value to the return list
                {
                    pCenmamInfo = new CenMamInfoBdm();
                    pCenmamInfo.setValue(new Double(measureDataValues.getValue()));
                    // The service date is reduced to a java.sql.Date built from its millisecond
                    // value.
                    pCenmamInfo.setMeasurementDate(new Date(measureDataValues.getMeasureDate().getTime()));
                    pCenmamInfo.setCodMeasure(measureDataValues.getMeasureCode());
                    // FlagPi is copied only when the service reports it as present; otherwise it
                    // is not set on the CenMamInfoBdm.
                    if (!measureDataValues.getFlagPiIsNull())
                        pCenmamInfo.setFlagPi(measureDataValues.getFlagPi());
                    vec_Values.add(pCenmamInfo);
                }
            }
            return vec_Values; 
            
        } catch (BusinessRuleException ex) {
            throw new CenBusinessRuleException(-100,
                                        ex.getErrorDescription(),
                                        ex.getErrorDescription());
        }
    
    }

    /**
     * Builds one request per distinct measure code, and when a code repeats, the later entries and
     * their start dates are ignored. For example, codes [11, 12, 11] with starts [d1, d2, d3]
     * produce the requests (11, d1 to end) and (12, d2 to end).
     */
    private static List prepareCallBdm(List vecMeasures,List vecDateStart,Date readDateFin)    
    {
      CenmamInstantMeasuresBdm pMeasure = null;
      Date readDateIni = null;
      Timestamp ltsDate = null;
      CenBdiMeasureReadingsRequestData measureRequest = null;
     
      int nTotalSize = 0;
      int loSize = vecMeasures.size();
      HashMap hMeasures = null;
      Long llCodMeasure = null;    
      List measureRequestList = new ArrayList(loSize);

      nTotalSize = vecMeasures.size();
      hMeasures = new HashMap();
     
      for (int j = 0; j< nTotalSize; j++){
            pMeasure = (CenmamInstantMeasuresBdm)vecMeasures.get(j);
            readDateIni = (Date)vecDateStart.get(j);
            llCodMeasure = new Long(pMeasure.getCodMeasure());        
            // Check if the measure is already given
            if (!hMeasures.containsKey(llCodMeasure)) 
            {  
                 // Initialize data for the measure request
                 measureRequest = new CenBdiMeasureReadingsRequestData();
                 // setNanos(0) clears the whole fractional second, so a bound of 10:15:30.750 is
                 // sent as 10:15:30; the end bound is truncated the same way.
                 ltsDate = new Timestamp(readDateIni.getTime());
                 ltsDate.setNanos(0);
                 measureRequest.setIniDate(ltsDate);
                 ltsDate = new Timestamp(readDateFin.getTime());
                 ltsDate.setNanos(0);
                 measureRequest.setEndDate(ltsDate);
                 measureRequest.setMeasureCode(pMeasure.getCodMeasure());
                 // Adds the request to the request list
                 measureRequestList.add(measureRequest);
                 // Only the key matters here, because the map serves as a set of the codes already
                 // requested.
                 hMeasures.put(llCodMeasure, null);
               }
        }
       hMeasures.clear();
       hMeasures = null;  
        
       return measureRequestList; 
    }
}
