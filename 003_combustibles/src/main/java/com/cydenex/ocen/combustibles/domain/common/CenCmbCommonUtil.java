/*
 * Derives one date for a central from the groups held in its company's BDI elements.
 */
package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.combustibles.util.CenCmbDate;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Date;
import java.util.List;

public class CenCmbCommonUtil {

	/**
	 * Returns null unless every group of the central has a FechaBajaAdminis: the first group
	 * without one ends the loop with null. Otherwise it starts from the first group's date and
	 * replaces it whenever CenCmbDate.compareDate(group date, current) returns 1. No groups or no
	 * BDI elements also give null.
	 */
	public static Date getDateBajaAdminis(long codCentral, long idCompany)
			throws BusinessRuleException
    {
		Log log = Log.getInstance();
		log.trace("Inicio getDateBajaAdminis => Central=" + codCentral + " Company=" + idCompany);

		Date dateBaja = null;
		
    	CenCmbBdiElements bdiElements = CenCmbBdiElements.getInstance(idCompany);
        if(bdiElements != null)
        {
	        List listGroups = bdiElements.getGroupsByCentral(codCentral);
	        CenCmbGroups cmbGroup = null;
			for(int i = 0; i < listGroups.size(); i++)
			{
				cmbGroup = (CenCmbGroups)listGroups.get(i);
				
				if(cmbGroup.getFechaBajaAdminis() == null)
				{
					dateBaja = null;
					break;	//Salimos del FOR que recorre los grupos
				}
					
				if(dateBaja == null)
					dateBaja = cmbGroup.getFechaBajaAdminis();
				else if(CenCmbDate.compareDate(cmbGroup.getFechaBajaAdminis(), dateBaja) == 1)
					dateBaja = cmbGroup.getFechaBajaAdminis();
			}
        }
        else
        	log.trace("bdiElements is NULL");
		
		log.trace("Fin getDateBajaAdminis");
		return dateBaja;
    }
}
