/*
 * Fetches measurement readings for a list of measure codes over a date range and turns them into
 * CenBdiIgInfoBdm objects. readMeasureValues builds a request header from the connection and
 * session of an ExecuteObject and delegates to getMeasureValue. getMeasureValue first uses
 * prepareCallToBDM to build one request per code, then sends the requests to
 * CenBdiMeasureReadingsHelper in batches of up to 25. Each returned reading is mapped as a string
 * or a numeric value according to its measure type, and helper errors are converted into
 * CenBusinessRuleException.
 */
package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiRefCodParamHelper;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class CenBdiIgBdmInterface
  {
  /**
   * Key passed to getRefCodeParam; the parameter it returns, parsed as a long, is the measure type
   * that marks string-valued measures.
   */
  private static final long REF_COD_PARAM_STRINGS         = 11553;

  @Override
	public String toString ()
  {
    return ObjectAnalyzer.toString(this, false, true);
  }

  public static List readMeasureValues(List measureCodes,Date initialDate,Date finalDate, ExecuteObject object)
    throws CenBusinessRuleException
    {
    List measurements = null;
    CenRqHeaderData rqHeader = null;

		//	 Get rqHeader to pass it to server
		rqHeader = new CenRqHeaderData (
    object.getConnection(),
    object.getSession().getUser(),
		object.getSession().getProfile(),
		object.getSession().getLanguage(),
		object.getSession().getCountry());
    measurements = getMeasureValue(measureCodes, initialDate, finalDate, rqHeader);

    return measurements;
    }

  public static List getMeasureValue(List measureCodes, Date initialDate, Date finalDate, CenRqHeaderData rqHeader)
    throws CenBusinessRuleException
    {

    // Llamadas al portal BDM en grupos de medidas
		int nSize = 0;
    int nSizeTotal = 0;

    CenBdiMeasureReadingsValuesData readings = null;

    CenBdiIgInfoBdm infoBdm = null;

    List measureRequestList = new ArrayList();
    List measureValues = null;
		List measureRequestListTotal = null;	
    List measurements = null;

		// Preparar llamada BDM
		measureRequestListTotal = prepareCallToBDM (measureCodes, initialDate, finalDate);

      try
      {
			// Llamadas a BDM
			nSizeTotal = measureRequestListTotal.size ();
			Log.getInstance().trace("[VMS] Medidas a enviar: " + nSizeTotal);

			// Batch size: with 60 codes the helper is called three times, with 25, 25 and 10
			// requests, because a batch is sent when it reaches 25 or at the last index.
			int measureSubSet = 25;
			int added = 0;

			// With no codes the list is never created, so the method returns null rather than an
			// empty list.
			if (nSizeTotal > 0)	{
				measurements = new ArrayList ();
			}

			for (int j = 0; j < nSizeTotal; j++) {
				// Ir acumulando las medidas segun limite
				measureRequestList.add (measureRequestListTotal.get (j));
				added++;
				if ((added == measureSubSet) || (j + 1 == nSizeTotal)) {
					// enviar llamada

	      		// Request data to builder module
	      measureValues = CenBdiMeasureReadingsHelper.getMeasurementReadings(rqHeader,(ArrayList)measureRequestList);

	      nSize = measureValues.size ();
	      for(int i = 0; i < nSize; i++) {
	      	readings = (CenBdiMeasureReadingsValuesData)measureValues.get(i);
	        infoBdm = new CenBdiIgInfoBdm();

	    			// Medidas de tipo cadena: se toma la descripcion del valor enumerado
	    			if (readings.getMeasureType() == Long.parseLong (CenBdiRefCodParamHelper.getRefCodeParam (rqHeader, REF_COD_PARAM_STRINGS))) {
	    				infoBdm.setStrValue (readings.getDescValueEnum());
	    				infoBdm.setStringMeaType (true);
	    			} else {
	    				if(!readings.getValueIsNull())
	    					infoBdm.setValue(new Double(readings.getValue ()));
	    				else
	    					infoBdm.setValue(null);
	    			}

	      	infoBdm.setMeasurementDate(new Date(readings.getMeasureDate().getTime()));
	      	infoBdm.setCodMeasure(readings.getMeasureCode());
	      	// flagPi is copied only when present, while flagOk is set to 1 for every reading.
	      	if(!readings.getFlagPiIsNull())
	      		infoBdm.setFlagPi(readings.getFlagPi());
	      	infoBdm.setFlagOk(new Long(1L));
	      	infoBdm.setOptimistLock(readings.getOptimistLock());
	      	infoBdm.setCalenDespl (readings.getCalendarDespl ());
	      	measurements.add(infoBdm);
					}
					// Resetting the counter and clearing the shared list starts the next batch
					// empty; without this, earlier requests would be sent again.
					added = 0;
					measureRequestList.clear();
				}
 			}

	    }
      catch (BusinessRuleException ex)
      {
        ex.printStackTrace();
        throw new CenBusinessRuleException(-100,ex.getErrorDescription(),ex.getErrorDescription());
      }
      catch (SQLException ex)
      {
        // envia a treatexceptions
        throw CenBdiIgTreatExceptions.getBusinessRuleException(ex, rqHeader.getErrBundle ());
      }
      return measurements;
    }

	/**
	 * Every request gets the same date range, with nanos zeroed on both timestamps. Each code is
	 * converted through its toString into a Long, so a code whose text is not numeric raises
	 * NumberFormatException.
	 */
	private static List prepareCallToBDM (List measureCodes, Date initialDate, Date finalDate) {
		Timestamp tsDate = null;
		String codMeasure = null;
		CenBdiMeasureReadingsRequestData measureRequest = null;
		List measureRequestList = new ArrayList (measureCodes.size());

		for (int j=0; j<measureCodes.size(); j++) {
  		codMeasure = measureCodes.get (j).toString ();
			measureRequest = new CenBdiMeasureReadingsRequestData ();

			// Initial Measurement Date
			tsDate = new Timestamp (initialDate.getTime ());
			tsDate.setNanos (0);
			measureRequest.setIniDate (tsDate);

			// Final Measurement Date
			tsDate = new Timestamp (finalDate.getTime ());
			tsDate.setNanos (0);
			measureRequest.setEndDate (tsDate);

			// measure code
			measureRequest.setMeasureCode (new Long (codMeasure));
			measureRequestList.add (measureRequest);
		}

		return measureRequestList;
	}

  }
