package com.cydenex.ocen.man.maint_legal.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlFichaCaract;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlValEquip;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;

import java.sql.Date;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

/**
 * Used by Maintenance Packages Module to insert default
 * values in the RegulationsMaintenance and MaintenancePackages.
 *
 */
public class CenManMlCaractValuesHelper 
{
   // Bundle label constant
   private final static String _SAVING_ERROR = "ErrorSavingInDB";    //$NON-NLS-1$
   /**
    * Passed as the parameter of the ErrorSavingInDB message for failures in this helper.
    */
   private final static String _ASSOCIATION = "Association";    					//$NON-NLS-1$
   
   //*********************
   // Constants
   //*********************
   private static final int _INPUT = 0;
   private static final int _ERROR_BUSSINES_CODE = -100;
   private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";  
   
  /**
   * @return human string about this object content
   */
  public String toString()
  {
    return ObjectAnalyzer.toString(this, false, true);
  }

  
   /** 
    * This method is called to assign default characteristics and values 
    * to the ml_regulation and ml_maintenance packages.
    * Used when you create a new ml_regulation or ml_maintenance package.
    * @param lonIdMlRegEquipos	Long with the Id for this Reg/Maint.
    * @param lonIdReglTipoEquipo	Long with id for Equipment Type for which
    * 		  	      			this ml_reg_equip. applies.
    * @param	pExecuteObject	We need the connection
    **/
	public static void updateCaractFiles(long lonIdMlRegEquipos, 
								  		 long lonIdReglTipoEquipo, 
								  		 ExecuteObject pExecuteObject)
										 throws CenBusinessRuleException
	{
		//1-Retrieve the list of default characteristics for the Equipment Type
		List listOfDefaultCaractFiles = null;

		try
		{
			// The filter is built from a long, so only digits and an optional sign reach the
			// query.
			listOfDefaultCaractFiles =  CenmanMlFichaCaract.search(pExecuteObject.getConnection(), "id_regl_tipo_equipo = " + lonIdReglTipoEquipo, null);

			//2-Insert the default characteristics at mladmin:MlValEquip if there are any
			if (listOfDefaultCaractFiles != null)
			{
				// An empty list inserts nothing.
				insertDefaultCaractFiles(listOfDefaultCaractFiles, lonIdMlRegEquipos, pExecuteObject);
			}
		} catch (SQLException sqlExp)
		{
			String  strKey    = _SAVING_ERROR;
		 	Object[]strParams = {_ASSOCIATION};
		 	String  strMessage = String_helper.format(pExecuteObject.getBundleValue(_SAVING_ERROR), new Integer(_INPUT), strParams);
		 	throw Exception_helper.convertToCenBusinessRuleException(sqlExp, _ERROR_BUSSINES_CODE, _SAVING_ERROR, strMessage);
		}
	}


	/**
	 * Inserts one CenmanMlValEquip per default characteristic, all tied to the given
	 * lonIdMlRegEquipos. There is no rollback here; the caller's transaction keeps or discards the
	 * rows.
	 */
	private static void insertDefaultCaractFiles(List listOfDefaultCaractFiles, 
												 long lonIdMlRegEquipos, 
												 ExecuteObject pExecuteObject)
												 throws CenBusinessRuleException
	{
		//Creates a CenmanMlValEquip for each default characteristic
		String strUserId = null;
		String strClassName = null;
		CenmanMlValEquip pCenmanMlValEquip = null;
		CenmanMlFichaCaract pCenmanMlFichaCaract = null;
		Iterator iterator = null;
		
		try 
		{
			strUserId = String.valueOf(pExecuteObject.getRequest().getUser().getId());
			// The audit program is recorded as CenManMlEquipRegulationAssocService's class name,
			// not this helper's; an instance is built just to obtain that name.
			strClassName = (new CenManMlEquipRegulationAssocService()).getClass().getName();
			iterator = listOfDefaultCaractFiles.iterator();
			//*******Say cycle From each Characteristic in Ficha_caract:
			while (iterator.hasNext())
			{
				pCenmanMlFichaCaract = (CenmanMlFichaCaract) iterator.next();
				pCenmanMlValEquip = new CenmanMlValEquip();
				//*******Fill the CenmanMlValEquip pCenmanMlValEquip
				pCenmanMlValEquip.setCreateDate(new Date(new java.util.Date().getTime()));
				pCenmanMlValEquip.setUpdateDate(new Date(new java.util.Date().getTime()));
				pCenmanMlValEquip.setUpdateUser(strUserId);
				pCenmanMlValEquip.setUpdateProgram(strClassName);
				// Each row gets its own id before its fields are filled and it is inserted.
				pCenmanMlValEquip.newId(pExecuteObject.getConnection());
				pCenmanMlValEquip.setIdMlRegEquipos(lonIdMlRegEquipos); //Given From outside world
				// A default with no value copies through as an explicit null, so the association
				// exists without a chosen value.
				if (pCenmanMlFichaCaract.isNullIdMlCaractVal()) pCenmanMlValEquip.setNullIdMlCaractVal();
					else pCenmanMlValEquip.setIdMlCaractVal(pCenmanMlFichaCaract.getIdMlCaractVal());
				pCenmanMlValEquip.setIdMlFichaCaract(pCenmanMlFichaCaract.getIdMlFichaCaract());
				
				// If an insert fails partway, the rows inserted before it remain on the connection
				// and are not undone here.
				pCenmanMlValEquip.insert(pExecuteObject.getConnection());
			}
		} catch (SQLException sqlExp)
		{
			String  strKey    = _SAVING_ERROR;
		 	Object[]strParams = {_ASSOCIATION};
		 	String  strMessage = String_helper.format(pExecuteObject.getBundleValue(_SAVING_ERROR), new Integer(_INPUT), strParams);
		 	throw Exception_helper.convertToCenBusinessRuleException(sqlExp, _ERROR_BUSSINES_CODE, _SAVING_ERROR, strMessage);
		} catch (InvalidRequest iRext)
		{
         	String  strKey    = _INVALID_XML_FORMAT;
         	String  strMessage = String_helper.format(pExecuteObject.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
         	throw Exception_helper.convertToCenBusinessRuleException(iRext, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
		}
	} // end insertDefaultCaractFiles
}// end CenManMlCaractValuesHelper
