package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormData;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormulExprHelper;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormulaHelper;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFShared;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

/**
 * This class evaluates and calculates the measure validated for a given 
 * measure and a given date
 */

public class CenMamFormulaValidationHelper { 

	public String toString () {
		return ObjectAnalyzer.toString (this, false, true);
	}

    /**
     * Evaluates and calculates the measure validated
     * @param loIdMeasure long with the measure identifier
     * @param adtDate Date when measure happens
     * @param ldMeasureValue Double that contains the Value of the given parameter
     * @return ldReturnValue Double that contains the Value of the validated parameter
     * @exception CenBusinessRuleException Exception if a business rule fails.
     */
    public static Double evaluateValFormula (long loIdMeasure, Date adtDate, Double ldMeasureValue, Connection conn, 
    										 ResourceBundle bundle)
        throws CenBusinessRuleException  {

        Double ldReturnValue = null;
        CenmamMeasures pMeasure = null;
        CenBdiBdmEFFormData pData = null;
        
		// Returns null when the measure is not found or ldMeasureValue is null. Returns the input
		// unchanged when the measure has no validation formula, and the formula result otherwise.
		// An SQLException is turned into a CenBusinessRuleException through bundle.
		try {
			// Lista de dependencias para ese parámetro
			List lDep = new ArrayList ();
			// Cargo la formula para evaluarla
			String strFor = "";
	        
	        // adtDate must not be null, because getTime is called on it here.
	        Log.getInstance ().trace ("--Calculate formula to measure: " + loIdMeasure + 
	        						  " en la fecha: " + new Timestamp (adtDate.getTime ()));
						
			// Read Measure
			pMeasure = CenmamMeasures.read (conn, loIdMeasure);	

			// bucle para leerlas y guardarlas en una lista
			int i;
			Long idMeasureDep = null;
			if (pMeasure != null) {
				if (ldMeasureValue != null) {
					// Read Data for Measure
					pData = new CenBdiBdmEFFormData ();
					Hashtable hashData = new Hashtable ();
					// Tiene formula?
					if (!pMeasure.isNullIdValidation ()) {
						// Leo formula
						pData.setValMeasurement (ldMeasureValue);								
						// The input goes into the same field the result is read from after
						// evaluation.
						pData.setIdMeasure (loIdMeasure);
						strFor = CenBdiBdmEFFormulaHelper.readFormExpresion (pMeasure.getIdValidation (), conn);
						// Busco los parametros de la formula
						lDep = CenBdiBdmEFFormulExprHelper.loadParameterFromExpression (strFor, CenBdiBdmEFShared.getEvaluatorParameter (), false);
						pData.setMeaDepList (lDep);	
						pData.setMeasureData (new Hashtable ());	
				        for (i = 0; i < lDep.size (); i++) {
			        		// Dependencies must be Long. Each is read into hashData for adtDate,
			        		// which then becomes the measure data the formula is evaluated with.
			        		idMeasureDep = (Long) lDep.get (i);
							CenMamFormulaHelper.readValueFromParam (idMeasureDep, hashData, adtDate,false, conn);
				        }    
				        pData.setMeasureData (hashData);   				
   						// Calculate Formula
						CenBdiBdmEFFormulaHelper.evaluateFormula (pMeasure.getIdValidation (), pData, false, false, adtDate, conn);
						// Valor de salida
						ldReturnValue = pData.getValMeasurement ();
					// Return the same value readed  		
					} else {
						ldReturnValue = ldMeasureValue;	
					}			
				}
			}	
            return ldReturnValue;
		} catch (SQLException e) {
			throw CenMamTreatExceptions.getBusinessRuleException (e, bundle);
		}	
    } // evaluateValFormula

} // end of CenMamFormulaValidationHelper
