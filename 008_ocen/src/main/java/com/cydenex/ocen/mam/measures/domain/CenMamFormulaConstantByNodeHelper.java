package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormData;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormDataMeasurements;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormulaHelper;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFShared;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.fuels.domain.CenMamFuelsCalculationsHelper;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.reports.domain.CenMamPaiCalculationsHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/*
 * Clase que carga
 * las constantes de los datos leidos por nodo
 */

public class CenMamFormulaConstantByNodeHelper {    
	
	// Defines
	private static final int _INITIAL_SIZE = 10;
	private static final String _OPEN_BRACE = "(";
	private static final String _CLOSE_BRACE = ")";
	/**
	 * Used when a PAI lookup returns null. The text "null" is stored under the key, so the lookup
	 * also counts as done.
	 */
	private static final String _NULL_STRING = "null";

	/**
	 * Delegates to ObjectAnalyzer. The class has only static constants, so the output carries no
	 * instance state.
	 */
	public String toString () {
		return ObjectAnalyzer.toString (this, false, true);
	}
	
    /**
     * Este metodo busca los nodos con funciones de existencia de combustible dentro de la formula.
     * Si el valor no esta ya en la tabla HashTable hashData, se realiza el calculo y se guarda en ella.
     * @param strFormula. 
     * @param adtDate. 
     * @param hashData.
     */
	public static void searchExistFuel (String strFormula, Date adtDate, Hashtable hashData, CenMamBatchSessionObject object)
		throws SQLException, CenBusinessRuleException {
		
		String sNode = "";
		boolean bExistFuel = false;
		String sKey = "";
		Hashtable hNodesVir = null;

		// For each node named in an exist-fuel function of the formula, a Boolean is cached in
		// hashData under "<exist-fuel constant> <date as full string> <node>". hashData is shared
		// with the caller and with the other lookups. The constant prefix keeps these entries
		// apart from PAI and fuel-date entries for the same date and node. A key that is already
		// present is never recomputed, so a node repeated across formulas is evaluated once per
		// date. hNodesVir must not be null, because only its size is checked.
		hNodesVir = CenBdiBdmEFFormulaHelper.loadNodeVirtualFromExpression (strFormula, CenBdiBdmEFShared.getExistFuelConstant ());
		if (hNodesVir.size () > 0) {
			Enumeration eNodesVir = hNodesVir.elements ();
			while (eNodesVir.hasMoreElements ()) {
				sNode = (String) eNodesVir.nextElement ();
				sKey = CenBdiBdmEFShared.getExistFuelConstant () + " " + SQLLanguageHelper.simpleDateToFullString (adtDate) + " " + sNode;
				if (!hashData.containsKey (sKey)) {
					bExistFuel = CenMamFuelsCalculationsHelper.existFuel (sNode, adtDate, object);
					hashData.put (sKey, new Boolean (bExistFuel));	
				}
			}
		}		
		hNodesVir = null;
	}
	
    /**
     * Este metodo busca los nodos con funciones de existencia de PAI dentro de la formula.
     * Si el valor no esta ya en la tabla HashTable hashData, se realiza el calculo y se guarda en ella.
     * @param strFormula. 
     * @param adtDate. 
     * @param hashData.
     */
	public static void searchExistPai (String strFormula, Date adtDate, Hashtable hashData, CenMamBatchSessionObject object, long desp)
		throws SQLException, CenBusinessRuleException {
		
		String sNode = "";
		boolean bExistPai = false;
		String sKey = "";
		Hashtable hNodesVir = null;

		// This caches the same way as searchExistFuel, under the exist-PAI constant. desp is not
		// part of the key. Once a node and date are cached, a later call with a different desp
		// reuses the first result.
		hNodesVir = CenBdiBdmEFFormulaHelper.loadNodeVirtualFromExpression (strFormula, CenBdiBdmEFShared.getExistPaiConstant ());
		if (hNodesVir.size () > 0) {
			Enumeration eNodesVir = hNodesVir.elements ();
			while (eNodesVir.hasMoreElements ()) {
				sNode = (String) eNodesVir.nextElement ();
				sKey = CenBdiBdmEFShared.getExistPaiConstant () + " " + SQLLanguageHelper.simpleDateToFullString (adtDate) + " " + sNode;
				if (!hashData.containsKey (sKey)) {
					bExistPai = CenMamPaiCalculationsHelper.existPai (sNode, adtDate, object, desp);
					hashData.put (sKey, new Boolean (bExistPai));	
				}
			}
		}		
		hNodesVir = null;
	}
	
	/**
     * Este metodo busca los nodos con funciones de existencia de PAI consolidado dentro de la formula.
     * Si el valor no esta ya en la tabla HashTable hashData, se realiza el calculo y se guarda en ella.
     * @param strFormula. 
     * @param adtDate. 
     * @param hashData.
     */
	public static void searchExistConsPai (String strFormula, Date adtDate, Hashtable hashData, CenMamBatchSessionObject object, long desp)
		throws SQLException, CenBusinessRuleException { 
		
		String sNode = "";
		boolean bExistPai = false;
		String sKey = "";
		Hashtable hNodesVir = null;

		// The consolidated-PAI constant is the key prefix, so these entries stay separate from the
		// plain exist-PAI ones for the same node and date. desp is not in this key either. The
		// result is autoboxed to the same Boolean type the other exist lookups store.
		hNodesVir = CenBdiBdmEFFormulaHelper.loadNodeVirtualFromExpression (strFormula, CenBdiBdmEFShared.getExistConsolidatedPai ());
		if (hNodesVir.size () > 0) {
			Enumeration eNodesVir = hNodesVir.elements ();
			while (eNodesVir.hasMoreElements ()) {
				sNode = (String) eNodesVir.nextElement ();
				sKey = CenBdiBdmEFShared.getExistConsolidatedPai () + " " + SQLLanguageHelper.simpleDateToFullString (adtDate) + " " + sNode;
				if (!hashData.containsKey (sKey)) {
					bExistPai = CenMamPaiCalculationsHelper.existConsPai (sNode, adtDate, object, desp);
					hashData.put (sKey, bExistPai);	
				}
			}
		}		
		hNodesVir = null;
	}
	
	/**
     * Este metodo busca los nodos con funciones de PAI dentro de la formula.
     * Si el valor no esta ya en la tabla HashTable hashData, se realiza el calculo y se guarda en ella.
     * @param strFormula. 
     * @param sPeriodicityUnits.
     * @param adtDate. 
     * @param hashData.
     */
	public static void obtainValuePai (String strFormula, String sPeriodicityUnits, Date adtDate, Hashtable hashData, 
										CenMamBatchSessionObject object, long desp)
		throws SQLException, CenBusinessRuleException {
		// PAI Function Hour
		if (strFormula.indexOf (CenBdiBdmEFShared.getEvaluatorPaiFunctHour ().toLowerCase ()) >= 0) {	
			// Each check is a plain substring test against the lowercased function name, so the
			// formula text is expected in lowercase here. The checks are independent, and one
			// formula can trigger several reads. readValuePai receives the original-case name,
			// which becomes the key prefix.
			readValuePai (strFormula, sPeriodicityUnits, adtDate, hashData, CenBdiBdmEFShared.getEvaluatorPaiFunctHour (), 
						CenBdiBdmEFShared.getPAIFunctNumHour (), object, desp);
		}
		// PAI Function Energy
		if (strFormula.indexOf (CenBdiBdmEFShared.getEvaluatorPaiFunctEnergy ().toLowerCase ()) >= 0) {	
			readValuePai (strFormula, sPeriodicityUnits, adtDate, hashData, CenBdiBdmEFShared.getEvaluatorPaiFunctEnergy (), 
						CenBdiBdmEFShared.getPAIFunctEnergy (), object, desp);
		}
		// PAI Function Power
		if (strFormula.indexOf (CenBdiBdmEFShared.getEvaluatorPaiFunctPower ().toLowerCase ()) >= 0) {	
			readValuePai (strFormula, sPeriodicityUnits, adtDate, hashData, CenBdiBdmEFShared.getEvaluatorPaiFunctPower (), 
						CenBdiBdmEFShared.getPAIFunctPower (), object, desp);
		}
		// PAI NOX Conc
		if (strFormula.indexOf (CenBdiBdmEFShared.getEvaluatorPaiNoxConc ().toLowerCase ()) >= 0) {	
			readValuePai (strFormula, sPeriodicityUnits, adtDate, hashData, CenBdiBdmEFShared.getEvaluatorPaiNoxConc (), 
						CenBdiBdmEFShared.getPAINOXConc (), object, desp);
		}
		// PAI NOX EnerEsp
		if (strFormula.indexOf (CenBdiBdmEFShared.getEvaluatorPaiNoxEnerEsp ().toLowerCase ()) >= 0) {	
			readValuePai (strFormula, sPeriodicityUnits, adtDate, hashData, CenBdiBdmEFShared.getEvaluatorPaiNoxEnerEsp (), 
						CenBdiBdmEFShared.getPAINOXEnerEsp (), object, desp);
		}
		// PAI NOX EnerTotal
		if (strFormula.indexOf (CenBdiBdmEFShared.getEvaluatorPaiNoxEnerTotal ().toLowerCase ()) >= 0) {	
			readValuePai (strFormula, sPeriodicityUnits, adtDate, hashData, CenBdiBdmEFShared.getEvaluatorPaiNoxEnerTotal (), 
						CenBdiBdmEFShared.getPAINOXEnerTotal (), object, desp);
		}
		// PAI NOX PI
		if (strFormula.indexOf (CenBdiBdmEFShared.getEvaluatorPaiNoxPi ().toLowerCase ()) >= 0) {	
			readValuePai (strFormula, sPeriodicityUnits, adtDate, hashData, CenBdiBdmEFShared.getEvaluatorPaiNoxPi (), 
						CenBdiBdmEFShared.getPAINOXPI (), object, desp);
		}
		// PAI PST Conc
		if (strFormula.indexOf (CenBdiBdmEFShared.getEvaluatorPaiPstConc ().toLowerCase ()) >= 0) {	
			readValuePai (strFormula, sPeriodicityUnits, adtDate, hashData, CenBdiBdmEFShared.getEvaluatorPaiPstConc (), 
						CenBdiBdmEFShared.getPAIPSTConc (), object, desp);
		}
		// PAI PST EnerEsp
		if (strFormula.indexOf (CenBdiBdmEFShared.getEvaluatorPaiPstEnerEsp ().toLowerCase ()) >= 0) {	
			readValuePai (strFormula, sPeriodicityUnits, adtDate, hashData, CenBdiBdmEFShared.getEvaluatorPaiPstEnerEsp (), 
						CenBdiBdmEFShared.getPAIPSTEnerEsp (), object, desp);
		}
		// PAI PST EnerTotal
		if (strFormula.indexOf (CenBdiBdmEFShared.getEvaluatorPaiPstEnerTotal ().toLowerCase ()) >= 0) {	
			readValuePai (strFormula, sPeriodicityUnits, adtDate, hashData, CenBdiBdmEFShared.getEvaluatorPaiPstEnerTotal (), 
						CenBdiBdmEFShared.getPAIPSTEnerTotal (), object, desp);
		}
		// PAI PST PI
		if (strFormula.indexOf (CenBdiBdmEFShared.getEvaluatorPaiPstPi ().toLowerCase ()) >= 0) {	
			readValuePai (strFormula, sPeriodicityUnits, adtDate, hashData, CenBdiBdmEFShared.getEvaluatorPaiPstPi (), 
						CenBdiBdmEFShared.getPAIPSTPI (), object, desp);
		}
		// PAI SO2 Conc
		if (strFormula.indexOf (CenBdiBdmEFShared.getEvaluatorPaiSO2Conc ().toLowerCase ()) >= 0) {	
			readValuePai (strFormula, sPeriodicityUnits, adtDate, hashData, CenBdiBdmEFShared.getEvaluatorPaiSO2Conc (), 
						CenBdiBdmEFShared.getPAISO2Conc (), object, desp);
		}
		// PAI SO2 EnerEsp
		if (strFormula.indexOf (CenBdiBdmEFShared.getEvaluatorPaiSO2EnerEsp ().toLowerCase ()) >= 0) {	
			readValuePai (strFormula, sPeriodicityUnits, adtDate, hashData, CenBdiBdmEFShared.getEvaluatorPaiSO2EnerEsp (), 
						CenBdiBdmEFShared.getPAISO2EnerEsp (), object, desp);
		}
		// PAI SO2 EnerTotal
		if (strFormula.indexOf (CenBdiBdmEFShared.getEvaluatorPaiSO2EnerTotal ().toLowerCase ()) >= 0) {	
			readValuePai (strFormula, sPeriodicityUnits, adtDate, hashData, CenBdiBdmEFShared.getEvaluatorPaiSO2EnerTotal (), 
						CenBdiBdmEFShared.getPAISO2EnerTotal (), object, desp);
		}
		// PAI SO2 PI
		if (strFormula.indexOf (CenBdiBdmEFShared.getEvaluatorPaiSO2Pi ().toLowerCase ()) >= 0) {	
			readValuePai (strFormula, sPeriodicityUnits, adtDate, hashData, CenBdiBdmEFShared.getEvaluatorPaiSO2Pi (), 
						CenBdiBdmEFShared.getPAISO2PI (), object, desp);
		}
	}
		
	/**
	 * Caches one PAI value per node and date under "<strConstPai> <date> <node>". strConstPai is
	 * the formula token, and strConstPaiReport is the name handed to the calculation. Neither
	 * sPeriodicityUnits nor desp is in the key, so the first call for a node and date fixes the
	 * value for later calls.
	 */
	public static void readValuePai (String strFormula, String sPeriodicityUnits, Date adtDate, Hashtable hashData, 
									 String strConstPai, String strConstPaiReport, CenMamBatchSessionObject object, long desp)
		throws SQLException, CenBusinessRuleException {
		  
		String sNode = "";
		String sKey = "";
		Hashtable hNodesVir = null;
		Double ldValue = null;

		hNodesVir = CenBdiBdmEFFormulaHelper.loadNodeVirtualFromExpression (strFormula, strConstPai);
		if (hNodesVir.size () > 0) {
			Enumeration eNodesVir = hNodesVir.elements ();
			while (eNodesVir.hasMoreElements ()) {
				sNode = (String) eNodesVir.nextElement ();
				sKey = strConstPai + " " + SQLLanguageHelper.simpleDateToFullString (adtDate) + " " + sNode;
				if (!hashData.containsKey (sKey)) {
					ldValue = CenMamPaiCalculationsHelper.readValuePai (strConstPaiReport, sPeriodicityUnits, sNode, adtDate, object, desp);
					// Values are cached as strings, not numbers. A null result is stored as the
					// _NULL_STRING text, so the missing value is not read again.
					if (ldValue != null) {
						hashData.put (sKey, ldValue.toString ());
					} else {
						hashData.put (sKey, CenMamFormulaConstantByNodeHelper._NULL_STRING);
					}
				}
			}
		}		
		hNodesVir = null;
	}	
	
	/**
     * Este metodo busca los parametros con funciones de fecha de combustible dentro de la formula.
     * Si el valor no esta ya en la tabla HashTable hashData, se lee y se guarda en ella.
     * @param strFormula. 
     * @param adtDate. 
     * @param hashData.
     */
	public static void readValueDateComb (String strFormula, CenmamMeasures pMeasure, Date adtDate, Hashtable hashData, 
										CenBdiBdmEFFormData pData, CenMamBatchSessionObject object)
		throws SQLException, CenBusinessRuleException {
		
        String sKey = "";
        String sKeyAux = "";
		Long lIdMeasure = null;
		String strValue = null;
		Date adtDateComb = null;
		List vAux = null;
		CenBdiBdmEFFormDataMeasurements pDataMeasurement = null;
		// Each element of hNodesVir is a list. Element 0 is the measure id as text, and element 1
		// is the node. The measurement is read at the node's last fuel date, not at adtDate, and
		// it is cached under a key built from that fuel date.
		Hashtable hNodesVir = CenBdiBdmEFFormulaHelper.loadMeasureAndNodeVirtualFromExpression (strFormula, CenBdiBdmEFShared.getEvaluatorDateComb ());
		
		if (hNodesVir.size () > 0) {
			Enumeration eNodesVir = hNodesVir.elements ();
			// Load those details about the records
			while (eNodesVir.hasMoreElements ()) {
				vAux = (Vector) eNodesVir.nextElement();	
				adtDateComb = CenMamFuelsCalculationsHelper.getLasDateCMB ((String) vAux.get (1), adtDate, object);
				// Throws NumberFormatException if element 0 is not a decimal number.
				lIdMeasure = new Long ((String) vAux.get (0));
				sKey = CenBdiBdmEFShared.getEvaluatorDateComb () + " " + SQLLanguageHelper.simpleDateToFullString (adtDateComb) + " " + lIdMeasure;
				// This is the key for the requested date. pData maps it to the fuel-date key, so
				// the measurement can be found from adtDate. Requested dates that fall on the same
				// fuel date share one read.
				sKeyAux = CenBdiBdmEFShared.getEvaluatorDateComb () + " " + SQLLanguageHelper.simpleDateToFullString (adtDate) + " " + lIdMeasure;
				if (!hashData.containsKey (sKey)) {
					// Read Measure From Date
					pDataMeasurement = readValueFromParam (adtDateComb, lIdMeasure, hashData, object.getConnection ());
					hashData.put (sKey, pDataMeasurement);	
				}
				// Add info to Data Mesurement
				if (pData.getListDatesMeasurements () == null)
					pData.setListDatesMeasurements (new Hashtable (CenMamFormulaConstantByNodeHelper._INITIAL_SIZE));
				// The link is written on every pass, even when the measurement was already cached,
				// so each pData gets it. The table is created on first use with room for
				// _INITIAL_SIZE entries.
				pData.getListDatesMeasurements ().put (sKeyAux, sKey);				
			}
			hNodesVir = null;
		}
	} 
	
    /**
     * Lee datos de Parametros que forman parte de una fórmula,
     *
     * @param adtDateComb Fecha de la lectura
     * @param loIdMeasure Id del parámetro
     * @param hashData HashTable de medidas
     * @param conn Connection to the database
     *
     * @return datos de la medida leida
     *
	 *  @exception SQLException SQLException if there is a database problem.
     * 
     */
    private static CenBdiBdmEFFormDataMeasurements readValueFromParam (Date adtDateComb, Long loIdMeasure, Hashtable hashData,
    																    Connection conn)
        throws SQLException, CenBusinessRuleException {
            
        CenBdiBdmEFFormDataMeasurements pData = null;			
		CenmamMeasures pMeasure = new CenmamMeasures ();
		// The parameter definition decides the read date and the reader. When periodicity ×
		// NPeriodsDateShow is non-zero, the date is moved by that many periodicity units. For
		// example, periodicity 2 with 3 periods moves it by 6 units, and a zero in either factor
		// leaves it unchanged. The caller's cache key still uses the unmoved date. Constant and
		// fuel sources share the constant reader.
		pMeasure = CenmamMeasures.read (conn, loIdMeasure);
		
		// DateComb by Parameter Periods
		if (pMeasure.getPeriodicity () * pMeasure.getNPeriodsDateShow () != 0)
			adtDateComb = CenMamMethodsAcqHelper.obtainDateByPeriods (pMeasure.getPeriodicityUnits (), pMeasure.getPeriodicity () * pMeasure.getNPeriodsDateShow (), 
					adtDateComb, new Timestamp (adtDateComb.getTime ()), true);	
        
        // Read from BDM
        if (pMeasure.getSourceValue ().equals (CenMamShared.getSourceBdm ())) 
			pData = CenMamReadMeasurementHelper.readBDMValue (loIdMeasure, adtDateComb, hashData, conn);		
		// Read from Formula
		if (pMeasure.getSourceValue ().equals (CenMamShared.getSourceFormula ())) 
			pData = CenMamReadMeasurementHelper.readFormValue (loIdMeasure, adtDateComb, hashData, conn);
		// Read from Constant & Fuel
		if (pMeasure.getSourceValue ().equals (CenMamShared.getSourceConstant ()) || pMeasure.getSourceValue ().equals (CenMamShared.getSourceFuel ())) 
			pData = CenMamReadMeasurementHelper.readConstValue (loIdMeasure, adtDateComb, hashData, conn);	
			
		// Null when the source value matches none of BDM, formula, constant or fuel.
		return pData;
    }
	
} // end of CenMamFormulaConstantByNodeHelper
