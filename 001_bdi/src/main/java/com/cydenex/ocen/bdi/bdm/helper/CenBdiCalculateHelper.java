package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormData;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormulaHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtFor;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;

import java.sql.Date;
import java.sql.SQLException;

/**
 * Clase que permite realizar el calculo de formulas
 * 
 *
 */
public class CenBdiCalculateHelper {

	//--Constantes
	private static final String CEN_ERR_VALIDATION_FOR = "ErrorInCalculatingValidation";
	
//-- Calcular Validaci&oacute;n
	/**
	 * Evalua una formula finalizada y retorna un Long con el resultado
	 * (null si la formula no existe o no esta finalizada)
	 *
	 * @param header Cabecera de los datos
	 * @param valForm con el id formula
	 * @param pData datos de la formula, donde se deja el resultado
	 * @param adtDate fecha de evaluacion
	 * @exception isf.servlets.BusinessRuleException
	 */
	public static Long calculateForm(CenRqHeaderData header, long valForm, CenBdiBdmEFFormData pData, Date adtDate) throws BusinessRuleException {
		
		Long                   resulForm = null;
		CenbdtFor              pCenbdtFor = null;
		boolean                booCorr = false;
		boolean                booValCode = true;

		try {
			// Both methods behave the same way. They return null when the formula id does not
			// exist or is not marked finalized with "S".
			pCenbdtFor = CenbdtFor.read(header.getConn(), valForm);
			//evaluar la formula solo si esta finalizada
			if ((pCenbdtFor!=null)&&(pCenbdtFor.getFinalizada().equals("S"))){
				// The flags are fixed: booCorr is false and booValCode is true. The evaluation
				// leaves its result in pData, so pData is modified and its id code is read back
				// afterwards.
				CenBdiBdmEFFormulaHelper.evaluateFormula(valForm, pData, booCorr, booValCode, adtDate, header.getConn());
				resulForm  = pData.getIdCode();
			}

		} catch (SQLException e) {
			// The message comes from the header's error bundle, so the header must carry a
			// CenBdiResourceBundle when a SQLException occurs.
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_VALIDATION_FOR, ((CenBdiResourceBundle)header.getErrBundle()).getString(CEN_ERR_VALIDATION_FOR));
		}

		return resulForm;
	}
//-- Calcular Validaci&oacute;n
	/**
	 * Evalua una formula finalizada y retorna un Long con el resultado
	 * (null si la formula no existe o no esta finalizada)
	 *
	 * @param header Cabecera de los datos
	 * @param valFlag con el id formula
	 * @param aData datos de la formula, donde se deja el resultado
	 * @param adtDate fecha de evaluacion
	 * @exception isf.servlets.BusinessRuleException
	 */
	public static Long calculateFlag(CenRqHeaderData header, long valFlag, CenBdiBdmEFFormData aData, Date adtDate) throws BusinessRuleException {
		
		Long                   resulFlag = null;
		CenbdtFor              pCenbdtFor = null;
		boolean                booCorr = false;
		boolean                booValCode = true;

		try {
			pCenbdtFor = CenbdtFor.read(header.getConn(), valFlag);
			//evaluar la formula solo si esta finalizada
			if ((pCenbdtFor!=null)&&(pCenbdtFor.getFinalizada().equals("S"))){			
				// Same rules as calculateForm: this runs only for an existing formula finalized
				// with "S", and aData is modified with the result.
				CenBdiBdmEFFormulaHelper.evaluateFormula(valFlag, aData, booCorr, booValCode, adtDate, header.getConn());
				resulFlag = aData.getIdCode();
			}
		} catch (SQLException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_VALIDATION_FOR, ((CenBdiResourceBundle)header.getErrBundle()).getString(CEN_ERR_VALIDATION_FOR));
		}

		return resulFlag;
	}
}
