/*
 * Collects and stores dependency links between measures by reading formula expressions.
 * updateDepMeasuresByType and updateDepMeasuresCmb scan formula terms and add the ids of the
 * measures they refer to into lists the caller supplies. updateDepMeasuresCmb goes through
 * loadMeasuresDep, obtainPropertyMeasure and obtainCmbParameter to do this.
 * obtainMeasuresByPropAndType turns property cards into measure ids in parallel lists, and
 * updateDependencesCard then replaces the stored reference rows for a measure by deleting them and
 * inserting new ones. Failures are raised as CenBusinessRuleException with code -100 and bundle
 * messages, and getError and getErrorFromGr build the text that describes the failure.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormulExprHelper;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFShared;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.measures.persistence.CenmamFeatureProperty;
import com.cydenex.ocen.mam.measures.persistence.CenmamGroupMeaProperty;
import com.cydenex.ocen.mam.measures.persistence.CenmamGroupMeaSubtype;
import com.cydenex.ocen.mam.measures.persistence.CenmamGroupMeasure;
import com.cydenex.ocen.mam.measures.persistence.CenmamGroupPropRefMea;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.measures.persistence.CenmamTypeGroupMeasure;
import com.cydenex.ocen.mam.measures.persistence.CenmamValuesProperty;
import com.cydenex.ocen.mam.measures.persistence.CenmamValuesType;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenMamCommonMeasuresDependencesHelper
{

	/**
	 * Bundle key used both as the exception key and as the message prefix when a formula's
	 * property or subtype cannot be resolved to a measure.
	 */
	private static final String _ERROR_NO_FORMULA_CORRECT			= "ErrorFormulaNoCorrect";
	/**
	 * Business error code carried by every CenBusinessRuleException this class creates itself.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	/**
	 * Written as the update program on each reference row that updateDependencesCard inserts.
	 */
	private static final String _UPDATE_PROGRAM			= "com.cydenex.ocen.mam.measures.domain.CenMamCommonMeasuresHelper";
	/**
	 * Table key passed to CenMamTreatExceptions along with _UPDATE when an SQLException is
	 * converted in updateDependencesCard.
	 */
	private static final String _TABLE_GROUP_PROP_REF_MEA		= "TABLENAMECENMAMGROUPPROPREFMEA";
	private static final String _UPDATE = "Update";
	
	private static final int _INITIAL_SIZE	= 10;
	private static final String _FORM_VALID_SAME = "ErrorSameMeasureForm";
	/**
	 * Closing character of a formula term; each term is taken from its start token up to the first
	 * ")" after it.
	 */
	private static final String _CLOSE_BRACE			= ")";
	
	private static final String _FORM_VALIDATION = "ErrorFormValidation";
	/**
	 * Empty string used as the starting message and as the third argument of several search calls.
	 */
	private static final String _STRING						= "";

	private static final String _BAD_FORMULA = "ErrorBadGroupFormula";
	
	
	public CenMamCommonMeasuresDependencesHelper() {
		super();
	}
	
	
	/**
	 * For each card in vIdCard, finds the value property and the property code. Card 0 stands for
	 * the current property: it uses idValProp, or pProp's value property when idValProp is null,
	 * and gets the code from HChangeValueToProperty. Any other card is looked up in
	 * HChangePropertyToValue and is its own code. Unknown cards get null for both. The group
	 * property row and then the subtype row for pSubtype's value type give a measure id, which is
	 * appended to vIdMeasures. A missing row at either step throws.
	 */
	public static void obtainMeasuresByPropAndType(CenmamGroupMeaSubtype pSubtype, boolean formGroup, CenMamDataPropertyType oCenMamDataPropertyType, List vIdCard, String idValProp, CenmamGroupMeaProperty pProp, long loIdGroupMeasure, List vIdMeasures, List vIdPropertyCard, List vIdMeasuresCard, Connection conn, ResourceBundle bundle) throws CenBusinessRuleException, SQLException {
		String idCard = null;
		String idValueProp = null;
		String codPropertyCard = null;
		String strCond = null;
		List vProp = null;
		CenmamGroupMeaProperty pPropAux = null;
		String strSub = null;
		List vSubtypesAux = null;
		for(int i=0; i < vIdCard.size(); i++) {
			// The card becomes its decimal text so it can key the hashtables and be compared with
			// "0".
			idCard = ((Long) vIdCard.get(i)).longValue()+"";
			if(idCard.equals("0")){
				if (idValProp != null){
					idValueProp = idValProp;
					codPropertyCard = (String) oCenMamDataPropertyType.getHChangeValueToProperty().get(idValueProp);
				} else {
					idValueProp = pProp.getIdValueProperty()+"";
					codPropertyCard = (String) oCenMamDataPropertyType.getHChangeValueToProperty().get(idValueProp);
				}
				
			} else if (oCenMamDataPropertyType.getHChangePropertyToValue() != null && oCenMamDataPropertyType.getHChangePropertyToValue().containsKey(idCard)){
				idValueProp = (String) oCenMamDataPropertyType.getHChangePropertyToValue().get(idCard);
				codPropertyCard = idCard;
			} else {
				idValueProp = null;
				codPropertyCard = null;
			}
			// BUSCAMOS LA PROPIEDAD BASE DE LA MEDIDA
			strCond = "id_group_measure = " + loIdGroupMeasure + " and id_value_property = " + (idValueProp == null ? null : Long.valueOf(idValueProp.trim()));
			vProp = CenmamGroupMeaProperty.search(conn, strCond, null);
			
			// Only the first matching property row and the first matching subtype row are used.
			if(!vProp.isEmpty()) {
				pPropAux = (CenmamGroupMeaProperty) vProp.get(0);
				strSub = " id_group_mea_prop = " + pPropAux.getIdGroupMeaProp() + " and " + 
						"id_value_type = " + pSubtype.getIdValueType();
				vSubtypesAux = CenmamGroupMeaSubtype.search(conn, strSub, null);
				if(!vSubtypesAux.isEmpty()) {
					vIdMeasures.add(new Long(((CenmamGroupMeaSubtype)vSubtypesAux.get(0)).getIdMeasure()));
					// With formGroup, the code and measure lists grow together, one pair per add,
					// so index i in both describes the same link. updateDependencesCard reads a
					// code list by the same index as its measure list.
					if(formGroup) {
						vIdPropertyCard.add(codPropertyCard);
						vIdMeasuresCard.add(new Long(((CenmamGroupMeaSubtype)vSubtypesAux.get(0)).getIdMeasure()));
						
						// Card 0 adds a second pair with the code "0" on top of the resolved code.
						// Example: vIdCard [0] adds two pairs, while [5] adds one.
						if(idCard.equals("0")){
							vIdPropertyCard.add((idCard));
							vIdMeasuresCard.add(new Long(((CenmamGroupMeaSubtype)vSubtypesAux.get(0)).getIdMeasure()));
							
						}
					}
				}
				else {
					Log.getInstance().trace("El subtipo no existe para la propiedad de la que depende");
					String key = _ERROR_NO_FORMULA_CORRECT;
					// The description is built from pProp and pSubtype, not from the card that
					// failed, so every card gives the same text.
					String message = bundle.getString(key) + getError(pProp.getIdGroupMeasure()+"", pProp.getIdValueProperty()+"", pSubtype.getIdValueType()+"", conn, bundle, oCenMamDataPropertyType);
					throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, key, message);
				}
			} else {
				String key = _ERROR_NO_FORMULA_CORRECT;
				String message = bundle.getString(key) + getError(pProp.getIdGroupMeasure()+"", pProp.getIdValueProperty()+"", pSubtype.getIdValueType()+"", conn, bundle, oCenMamDataPropertyType);
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, key, message);
			}
		}
	}
	
	
	/**
	 * Devuelve la descripcion del error
	 * @param sGroup
	 * @param sProperty
	 * @param sSubtype
	 * @return message
	 * @throws CenBusinessRuleException 
	 * @throws SQLException 
	 */
	public static String getError(String sGroup, String sProperty, String sSubtype, ExecuteObject object, CenMamDataPropertyType oCenMamDataPropertyType) throws SQLException, CenBusinessRuleException{
		// Delegates to the Connection/ResourceBundle overload, taking both from the ExecuteObject.
		return getError(sGroup, sProperty, sSubtype, object.getConnection(), object.getBundle(), oCenMamDataPropertyType);	
		
	}
	
	/**
	 * Devuelve la descripcion del error
	 * @param sGroup
	 * @param idValueProp
	 * @param idValueType
	 * @return message
	 * @throws SQLException 
	 * @throws CenBusinessRuleException 
	 */
	public static String getError(String sGroup, String idValueProp, String idValueType, Connection conn, ResourceBundle bundle, CenMamDataPropertyType oCenMamDataPropertyType) throws SQLException, CenBusinessRuleException{
		// Maps the ids to codes through HChangeValueToProperty and HChangeValueToType, then maps
		// the codes to descriptions. sGroup, conn and bundle do not affect the result. Example:
		// type description "T" and property description "P" give ": T - (P)". A missing entry
		// shows up as "null" in the text.
		String message = _STRING;

		String codProperty = (String) oCenMamDataPropertyType.getHChangeValueToProperty().get(idValueProp);
		String codType = (String) oCenMamDataPropertyType.getHChangeValueToType().get(idValueType);
		
		Log.getInstance().trace("Error en la formula de la propiedad :  "+ oCenMamDataPropertyType.getHtDesProperty().get(codProperty) 
		+ " del subtipo(CodSubtype) "+ oCenMamDataPropertyType.getHtDesType().get(codType) );
		message = ": " + oCenMamDataPropertyType.getHtDesType().get(codType) + " - ("
				+ oCenMamDataPropertyType.getHtDesProperty().get(codProperty) + ")";
				
		return message;
	}

	/**
	 * Metodo que añade a vIdMeasuresDep las medidas del grupo de las que depende 
	 * la medida actual segun las referencias de grupo de la expresion.
	 * @param strExpr
	 * @param vIdMeasuresDep
	 * @param loIdMeasure
	 * @param pSubtype
	 * @param conn
	 * @param bundle
	 * @throws SQLException 
	 * @throws CenBusinessRuleException 
	 */
	public static void updateDepMeasuresByType(String strExpr, List vIdMeasuresDep, 
		long loIdMeasure, CenmamGroupMeaSubtype pSubtype, Connection conn, 
		ResourceBundle bundle) throws SQLException, CenBusinessRuleException {
		// Handles each group-total term in strExpr: reads its property card and type with the
		// evaluator property and fuel prefixes, resolves them to a measure of the same group, and
		// adds that measure id once to vIdMeasuresDep. A value of 0 means the current property or
		// type of pSubtype. A term that resolves to loIdMeasure itself throws _FORM_VALID_SAME. A
		// null pSubtype adds nothing.
		int nPos = 0, nPosEnd = 0;
		String strAux = null;
		List vecCard = null, vecType = null;
		List vCardList = new Vector(_INITIAL_SIZE), vTypeList = new Vector(_INITIAL_SIZE);
		List vPropGroupList = null,vTypeGroupList = null;
		CenmamGroupMeaProperty pProp = null;
		// -1 means no value has been read yet. These values are not reset between terms, so a term
		// without a card or type keeps the value from the previous term.
		long loIdCard = -1, loIdType = -1;
		CenmamGroupMeasure pGroupMea = null;
		long loIdMeaAux = 0;
		if(pSubtype != null) {
			//obtenemos el id medida y el id property del group de la formula
			nPos = strExpr.indexOf(CenBdiBdmEFShared.getFormulaTotalPeriodMea(), nPosEnd);
			
			while(nPos >= 0){
				nPosEnd = strExpr.indexOf(_CLOSE_BRACE, nPos + 1);
				// The term runs from its start token through the closing ")" inclusive.
				strAux = strExpr.substring(nPos, nPosEnd+1);
				vecCard = CenBdiBdmEFFormulExprHelper.loadParameterFromExpression(strAux,CenBdiBdmEFShared.getEvaluatorProperty(), true);
				vecType = CenBdiBdmEFFormulExprHelper.loadParameterFromExpression(strAux,CenBdiBdmEFShared.getEvaluatorFuel(), true);
				
				
				if(!vecCard.isEmpty()){
					loIdCard = ((Long)vecCard.get(0)).longValue();
				}
				if(!vecType.isEmpty()){
					loIdType = ((Long)vecType.get(0)).longValue();
				}
					
				// A lookup is only tried once both a card and a type are known.
				if(loIdCard != -1 && loIdType != -1){
					pProp = CenmamGroupMeaProperty.read(conn, pSubtype.getIdGroupMeaProp());
					pGroupMea = CenmamGroupMeasure.read(conn, pProp.getIdGroupMeasure());
					
					// Card 0 becomes pSubtype's own value property. Other cards are matched by
					// cod_property within the group's type group.
					if (loIdCard == 0){
						loIdCard = pProp.getIdValueProperty();
						vCardList.add(CenmamValuesProperty.read(conn, loIdCard));
					} else {
						vCardList = CenmamValuesProperty.search(conn, "id_type_group_mea = "
							+ pGroupMea.getIdTypeGroupMea()+" and cod_property = " + "'"+loIdCard+"' ", null);
					}
					if (loIdType == 0){
						loIdType = pSubtype.getIdValueType();
						vTypeList.add(CenmamValuesType.read(conn, loIdType));
					} else {
						vTypeList = CenmamValuesType.search(conn, "id_type_group_mea = "
							+ pGroupMea.getIdTypeGroupMea()+" and cod_type = " + "'"+loIdType+"' ", null);
					}
						
				
					// Only the first value property and the first value type found are used to
					// find the group property and then the subtype.
					if(!vCardList.isEmpty() && !vTypeList.isEmpty()){

						vPropGroupList = CenmamGroupMeaProperty.search(conn, "id_group_measure = " 
							+ pGroupMea.getIdGroupMeasure()+" and id_value_property = " 
							+ ((CenmamValuesProperty)vCardList.get(0)).getIdValueProperty(), null);

						if(!vPropGroupList.isEmpty()){
							vTypeGroupList = CenmamGroupMeaSubtype.search(conn, 
									"id_group_mea_prop = " + ((CenmamGroupMeaProperty)vPropGroupList.get(0)).getIdGroupMeaProp()
									+ " and id_value_type = "	+ ((CenmamValuesType)vTypeList.get(0)).getIdValueType(), null);
							if(!vTypeGroupList.isEmpty()) {
								loIdMeaAux = ((CenmamGroupMeaSubtype)vTypeGroupList.get(0)).getIdMeasure();
								if(loIdMeaAux == loIdMeasure) {
									String message = bundle.getString(CenMamCommonMeasuresDependencesHelper._FORM_VALID_SAME);
									throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, message, message);
								}
								// Each dependency is kept only once; Long equality compares the
								// numeric values.
								if(!vIdMeasuresDep.contains(new Long(loIdMeaAux))) {
									vIdMeasuresDep.add(new Long(loIdMeaAux));
								}
							}
						}
					}
				}
				// Emptied so that a card-0 or type-0 add in the next term starts from an empty
				// list.
				vCardList.clear();
				vTypeList.clear();
	
				// The next search starts at this term's closing brace, so terms are handled left
				// to right.
				nPos = strExpr.indexOf(CenBdiBdmEFShared.getFormulaTotalPeriodMea(), nPosEnd);
				
				// loIdMeaAux holds the last resolved measure and is never reset. It is still 0
				// only while no term so far has resolved, and then the error text comes from
				// getErrorFromGr.
				if(loIdMeaAux == 0){
					String strError = null;
					strError = getErrorFromGr(loIdMeasure, pGroupMea, strExpr, loIdCard, loIdType, conn, bundle);	
					String key = _BAD_FORMULA;
					String message = bundle.getString(key) + strError;
					throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, key, message);
				}
			}
		}
	}

	/**
	 * Builds "GR(PROPIEDAD x, TIPO y) para la medida: desc". x is the description of a positive
	 * card, or the card number when there is no description; it is "PROPIEDAD ACTUAL" for 0 and
	 * the bare number when negative. The type y is handled the same way. Example: card 3 described
	 * as "A" and type 0 give "GR(PROPIEDAD A, TIPO ACTUAL) para la medida: M". A null group or
	 * measure, or any SQL or business exception, returns strError instead.
	 */
	private static String getErrorFromGr(long loIdMeasure, CenmamGroupMeasure pGroupMeasure, String strError,
			long loIdCard, long loIdType, Connection conn, ResourceBundle bundle) {
		CenmamTypeGroupMeasure pTypeGroup = null;
		String strMessage = null;
		CenmamMeasures pMeasure = null;
		
		Hashtable htDesProperty = null;
		Hashtable htDesSubtype = null;
		String strPropActual = "PROPIEDAD ACTUAL";
		String strTipoActual = "TIPO ACTUAL";
		String strComa = ", ";
		
		try{
			pMeasure = CenmamMeasures.read(conn, loIdMeasure);
			if(pGroupMeasure != null && pMeasure != null){
				pTypeGroup = CenmamTypeGroupMeasure.read(conn, pGroupMeasure.getIdTypeGroupMea());
				
				strMessage = "GR(";
				if (loIdCard > 0){
					strMessage = strMessage.concat("PROPIEDAD ");
					// The description table comes from the type group's source property and is
					// keyed by the id as decimal text.
					htDesProperty = CenMamGroupMeasuresHelper.getHashDescriptionElem(
							Long.toString(pTypeGroup.getIdTypeSourceProperty()), 
							pTypeGroup.getIdSourceProperty(), conn, bundle) ;
					
					if(htDesProperty.containsKey(Long.toString(loIdCard))){
						strMessage = strMessage.concat(htDesProperty.get(Long.toString(loIdCard)).toString());
					} else {
						strMessage = strMessage.concat(Long.toString(loIdCard));
					}
					
				} else if (loIdCard == 0){
					strMessage = strMessage.concat(strPropActual);
				} else {
					strMessage = strMessage.concat(Long.toString(loIdCard));
				}
				strMessage = strMessage.concat(strComa);
				
				if (loIdType > 0){
					strMessage = strMessage.concat("TIPO ");
					htDesSubtype = CenMamGroupMeasuresHelper.getHashDescriptionElem(
							Long.toString(pTypeGroup.getIdTypeSourceType()), 
							pTypeGroup.getIdSourceType(), conn, bundle) ;
					
					if(htDesSubtype.containsKey(Long.toString(loIdType))){
						strMessage = strMessage.concat(htDesSubtype.get(Long.toString(loIdType)).toString());
					} else {
						strMessage = strMessage.concat(Long.toString(loIdType));
					}
					
				} else if (loIdType == 0){
					strMessage = strMessage.concat(strTipoActual);
				} else {
					strMessage = strMessage.concat(Long.toString(loIdType));
				}
				strMessage = strMessage.concat(_CLOSE_BRACE);
				
				strMessage = strMessage.concat(" para la medida: " + pMeasure.getDescription());
			} else{
				strMessage = strError;
			}
		} catch(SQLException e){
			strMessage = strError;
		} catch(CenBusinessRuleException e){
			strMessage = strError;
		}
		return strMessage;
	}
	
	/**
	 * Resolves the group when loIdGroupMeasure is -1, deletes the measure's existing reference
	 * rows in that group, then inserts one row for each entry of vIdMeasuresDep with the code at
	 * the same index in vIdPropertyCard. A self-reference is only noted inside the loop and is
	 * thrown after all the inserts.
	 */
	public static void updateDependencesCard(long loIdMeasure, List vIdMeasuresDep, 
		List vIdPropertyCard, Connection conn, long loIdGroupMeasure, String strUserId, 
		ResourceBundle oBundle) throws CenBusinessRuleException,
		GcgcCorruptedRegisterException, SQLException {
		// borramos los posibles restos que puedan existir de dependencias
		// de esa medida con otras	
		int iNumDep = 0;
		long llIdMeasureDep = 0;
		boolean booSameMea = false;
		CenmamGroupPropRefMea oCenMamGroupPropRefMea = null;
		
		String strClassName = _UPDATE_PROGRAM;
		// A single timestamp is used for both the create date and the update date of every
		// inserted row.
		Date dateToday = new Date((new java.util.Date()).getTime());
		long llGroupMeasure = 0;
		
		try {
			llGroupMeasure = loIdGroupMeasure;
			if(llGroupMeasure == -1){
				// loadIdGroupMeasure can itself return -1, and that value is then used for the
				// delete and the inserts.
				llGroupMeasure = loadIdGroupMeasure(loIdMeasure, conn);
			}
			// Deleting first keeps the stored rows equal to the new list and not added on top of
			// the old one.
			CenMamCommonMeasuresDependencesHelper.deleteDependencesCard(loIdMeasure, llGroupMeasure, conn);
			
			iNumDep = vIdMeasuresDep.size();
			for (int i=0; i<iNumDep; i++){
				llIdMeasureDep = ((Long) vIdMeasuresDep.get(i)).longValue();
				if (llIdMeasureDep == loIdMeasure) booSameMea = true;
				oCenMamGroupPropRefMea = new CenmamGroupPropRefMea();
				// The row gets its new id before its fields are set and it is inserted.
				oCenMamGroupPropRefMea.newId(conn);
				oCenMamGroupPropRefMea.setIdMeasure(loIdMeasure);
				oCenMamGroupPropRefMea.setIdMeasureD(llIdMeasureDep);
				oCenMamGroupPropRefMea.setCodProperty((String) vIdPropertyCard.get(i));
				oCenMamGroupPropRefMea.setIdGroupMeasure(llGroupMeasure);
				oCenMamGroupPropRefMea.setUpdateDateExtended(dateToday);
				oCenMamGroupPropRefMea.setUpdateUser(strUserId);
				oCenMamGroupPropRefMea.setUpdateProgram(strClassName);
				oCenMamGroupPropRefMea.setCreateDateExtended(dateToday);
				oCenMamGroupPropRefMea.insert(conn);
			}
			if (booSameMea) {
				String message = oBundle.getString(_FORM_VALID_SAME);			
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, message, message);
			}
		} catch (SQLException e) {
			// Only SQL and corrupted-register failures are converted here; the self-reference
			// exception above passes through unchanged.
			throw CenMamTreatExceptions.getBusinessRuleException(e, oBundle,_UPDATE, _TABLE_GROUP_PROP_REF_MEA);
		} catch (GcgcCorruptedRegisterException evEx) {
			throw CenMamTreatExceptions.getBusinessRuleException(evEx, oBundle);
		}
	}
	
	public static void deleteDependencesCard(long loIdMeasure
			,long loIdGroupMeasure, Connection conn) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
	
		// Deletes every reference row for this measure in this group, one at a time. When there
		// are none, nothing happens.
		List vReferencias = new Vector(_INITIAL_SIZE);
		CenmamGroupPropRefMea pRef = null;
		Iterator iRef = null;
		String strCondition = "ID_GROUP_MEASURE = " + loIdGroupMeasure;
		
		strCondition += " AND ID_MEASURE = " + loIdMeasure;
		vReferencias = CenmamGroupPropRefMea.search(conn, strCondition, _STRING);
		iRef = vReferencias.iterator();
		while ( iRef.hasNext()) {
			pRef = (CenmamGroupPropRefMea)iRef.next();
			pRef.delete(conn);
		}
		
	}
	
	/**
	 * Añade a vIdMeasures los ids de las medidas asociadas al parametro cmb
	 * de la propiedad introducida como parametro
	 * @param llIdObject
	 * @param loIdMeasures
	 * @param idSecuencialElementos
	 * @param vIdMeasures
	 * @param pSubtype
	 * @param conn
	 * @param bundle
	 * @throws CenBusinessRuleException
	 * @throws SQLException 
	 */
	public static void loadMeasuresDep(Long llIdObject, long loIdMeasures, String idSecuencialElementos,
			List vIdMeasures, CenmamGroupMeaSubtype pSubtype, Connection conn, ResourceBundle bundle, CenMamDataPropertyType oCenMamDataPropertyType) 
										throws CenBusinessRuleException, SQLException{
		// loIdObject es o el id de una propiedad o un argumento del elemento de sistema
		
		String sIdParameter = "";
		// Joins the evaluator property prefix and the id. When the result equals the
		// current-property token, the id is replaced by the value property of the subtype or
		// measure. The cmb parameter of that value property then selects every measure with the
		// same parameter and idSecuencialElementos, and those ids are appended, skipping id 0.
		String sIdPropertyValue = llIdObject+"";
		
		String sIdProperty = CenBdiBdmEFShared.getEvaluatorProperty()+llIdObject+"";
		
		// ** medida actual
		if(sIdProperty.equals(CenBdiBdmEFShared.getEvaluatorPropertyAct())){
			sIdPropertyValue = obtainPropertyMeasure(pSubtype, loIdMeasures, conn, bundle, oCenMamDataPropertyType);
		}
		
		// When there is no cmb parameter (null or empty), nothing is added.
		sIdParameter = obtainCmbParameter(sIdPropertyValue, conn);
						
		if(sIdParameter!= null&& !sIdParameter.equals("")){
			CenmamMeasures cenMamMeasuresAux = null;
			
			String strCond = " ID_PARAMETER = "+sIdParameter+" AND "+
				"ID_SECUENCIAL_ELEMENTOS = "+"'"+(idSecuencialElementos == null ? null : idSecuencialElementos.replace("'", "''"))+"'";				
			Vector vMeaAux = new Vector();
			vMeaAux = CenmamMeasures.search(conn, strCond, "");
			
			if(vMeaAux!= null && !vMeaAux.isEmpty()){
				for(int i=0; i < vMeaAux.size(); i++){
					cenMamMeasuresAux = (CenmamMeasures)vMeaAux.elementAt(i);	
					
					if(!vIdMeasures.contains(cenMamMeasuresAux.getIdMeasure()+"") && cenMamMeasuresAux.getIdMeasure() != 0){
						vIdMeasures.add(new Long(cenMamMeasuresAux.getIdMeasure()));
					}
				}
			}			
		}
	}
		
	/**
	 * Carga en vIdMeasures las medidas de las que depende la expresion a traves de las 
	 * propiedades de tipo cmb y devuelve la expresion en minusculas, sin espacios y sin 
	 * esos terminos.
	 * @param strExpression
	 * @param vIdMeasures
	 * @param loIdMeasures
	 * @param idSecuencialElementos
	 * @param pSubtype
	 * @param conn
	 * @param bundle
	 * @param oCenMamDataPropertyType
	 * @throws CenBusinessRuleException
	 * @throws SQLException 
	 */
	public static String updateDepMeasuresCmb(String strExpression,List vIdMeasures, long loIdMeasures, 
			String idSecuencialElementos, CenmamGroupMeaSubtype pSubtype, Connection conn,
			ResourceBundle bundle, CenMamDataPropertyType oCenMamDataPropertyType) throws CenBusinessRuleException, SQLException{
		
		// Returns strExpression in lower case without spaces and with every fuel term cut out. For
		// each cut term, the digits after its property prefix become an id passed to
		// loadMeasuresDep.
		int index = 0;
		int indexF = 0;
		boolean lbNumeric = true;
		boolean lbFirst = true;
		String strCharacter = null;
		String strParameter = "";
		String strExpressionF = "";
		Long llIdObject = null;		
		String strExprReturn="";
		strExprReturn=strExpression.toLowerCase();
				
		String x =" ";
		String strExpressionAux = "";

		int longitud = strExprReturn.length()-1;

		// Only the space character is removed; tabs and other whitespace stay.
		for (int i = 0; i <= longitud ; i++){
		   if (x.charAt(0) != strExprReturn.charAt(i)){
			   strExpressionAux = strExpressionAux + strExprReturn.charAt(i);
		   }
		}
		strExprReturn = strExpressionAux;



		// Recorremos los terminos de combustible de la expresion, quitandolos de la misma
		indexF = strExprReturn.indexOf( CenBdiBdmEFShared.getEvaluatorFuelMam(),indexF);
		// A term is processed wherever its token is found, position 0 included.
		while (indexF >=0){
			int indicePar = 0;
			indicePar = strExprReturn.indexOf(_CLOSE_BRACE,indexF);
			// If no ")" follows the token, scanning stops and the rest of the expression is
			// returned as it is.
			if (indicePar > 0){
				strExpressionF = strExprReturn.substring(indexF, indicePar+1);
				if (strExprReturn.length()>indicePar+1){
					// The term is cut out of strExprReturn, so the search from the same indexF
					// later finds the next fuel term.
					strExprReturn  =  strExprReturn.substring(0,indexF) +  strExprReturn.substring(indicePar+1);
				} else {
					strExprReturn  =  strExprReturn.substring(0, indexF);
				}

			} else {
				break;
			}
			int numCar = strExpressionF.length();
			// The search for the property prefix runs inside the extracted term only, never in the
			// returned expression.
			index = strExpressionF.indexOf(CenBdiBdmEFShared.getEvaluatorProperty()
				, index);
			while(index < numCar && index > 0){
				if(index >=0){
					lbNumeric = true;
					lbFirst = true;
					// obtenemos el ID
					index = index + CenBdiBdmEFShared.getEvaluatorProperty().length() - 1;
					while(lbNumeric && (index+1 < numCar)){
						index++;
						// Digits are taken one character at a time and checked with
						// Integer.parseInt. Example: "12)" after the prefix collects "1" and "2",
						// then ")" fails to parse and triggers loadMeasuresDep with 12.
						strCharacter=strExpressionF.substring(index,index+1);
						try{
							Integer.parseInt(strCharacter);
							lbFirst = false;
							strParameter = strParameter.concat(strCharacter);
							
							if(index+1 == numCar){
								llIdObject = new Long(strParameter);
								loadMeasuresDep(llIdObject, loIdMeasures, idSecuencialElementos, vIdMeasures,
								pSubtype, conn, bundle, oCenMamDataPropertyType);
							}
						}
						catch(NumberFormatException evEx){
							// Si no es la primera iteracion cargamos las dependencias
							if(!lbFirst){
								llIdObject = new Long(strParameter);
								loadMeasuresDep(llIdObject, loIdMeasures, idSecuencialElementos, vIdMeasures,
								pSubtype, conn, bundle, oCenMamDataPropertyType);
								strParameter = "";
							}
							lbNumeric = false;
							// Setting index to -1 ends both loops, so only the first property
							// reference in each term is loaded. indexOf treats the -1 start of the
							// next search as 0.
							index = -1;
						}
					}
				}
			}
			indexF = strExprReturn.indexOf( CenBdiBdmEFShared.getEvaluatorFuelMam(),indexF);
			}
		return strExprReturn;

		
	}
	
	/**
	 * Devuelve el id interno asociado a la propiedad segun su valor
	 * @param strIdValuePro
	 * @param conn
	 * @return
	 * @throws CenBusinessRuleException
	 * @throws SQLException 
	 */
	private static String obtainCmbParameter(String strIdValuePro, Connection conn) throws CenBusinessRuleException, SQLException {
		// Returns the value parameter of the first feature-property row of the cmb feature type
		// for that value property, or null if there is none.
		String strCodParam=null;
		String strCond = _STRING;
		List vResult = null;
		CenmamFeatureProperty oCenMamFeatureProperty = null;
		
		// buscamos el parametro asociado a la propiedad del subtipo
		strCond = "ID_TYPE_FEATURE = '"+
			CenMamShared.getFeatureCaracCmb() +
			"' AND " +	"ID_VALUE_PROPERTY = '"+
			strIdValuePro+"'";
		vResult = CenmamFeatureProperty.search(conn,strCond, _STRING);
				
		// si hay un resultado se guarda
		if (vResult != null && !vResult.isEmpty()){
			oCenMamFeatureProperty = (CenmamFeatureProperty)vResult.get(0);	
			if (oCenMamFeatureProperty != null){
				strCodParam = oCenMamFeatureProperty.getValueParam();
			}
		}
		
	return strCodParam;
	}
	
	/**
	 * Devuelve el id interno de la propiedad utilizada por la medida actual
	 * @param pSubtype
	 * @param loIdMeasures
	 * @param conn
	 * @param bundle
	 * @return sProperty
	 * @throws SQLException 
	 * @throws CenBusinessRuleException 
	 */
	private static String obtainPropertyMeasure(CenmamGroupMeaSubtype pSubtype,	long loIdMeasures, Connection conn,
			ResourceBundle bundle, CenMamDataPropertyType oCenMamDataPropertyType) throws CenBusinessRuleException, SQLException {
		
		// Uses pSubtype, or when it is null the first subtype of the measure whose source type is
		// not the group source type. It returns that subtype's group property value property id as
		// text and throws when either row is missing.
		List vSubtypes = new Vector(_INITIAL_SIZE);
		CenmamGroupMeaSubtype pSubtypeAux = null;
		CenmamGroupMeaProperty pProp = null;
		String sProperty = null;
		
		if(pSubtype == null) {
			// Se busca un registro en la tabla de medidas del subtipo con el 
			// id de medida en cuestion y cuyo origen no sea tipo G
			vSubtypes = CenmamGroupMeaSubtype.search(conn, "id_measure = "
							+ loIdMeasures + " and cod_type_source <> '"
							+ CenMamShared.getTypeGroupSourceMea() + "'", null);
			if(!vSubtypes.isEmpty())
				pSubtypeAux = (CenmamGroupMeaSubtype) vSubtypes.get(0);
		} else
			pSubtypeAux = pSubtype;
		
		if(pSubtypeAux != null) {
			pProp = CenmamGroupMeaProperty.read(conn, pSubtypeAux.getIdGroupMeaProp());
			if(pProp != null){
				sProperty = pProp.getIdValueProperty()+"";
				return sProperty;
					
			} else {
				Log.getInstance().trace("La propiedad no existe para el subtipo indicado");
				String key = _ERROR_NO_FORMULA_CORRECT;
				String message = bundle.getString(key);
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, key, message);
			}
		} else {
			Log.getInstance().trace("No se ha encontrado el subtipo asocidado a la medida...");
			String key = _ERROR_NO_FORMULA_CORRECT;
			String message = bundle.getString(key) + "Medida: " + loIdMeasures;
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, key, message);
		}
	}
	
	/**
	 * Obtiene el id del grupo correspondinte al id de medida como condicion
	 * @param loIdMeasure
	 * @param conn
	 * @return
	 * @throws CenBusinessRuleException
	 * @throws SQLException 
	 */
	private static long loadIdGroupMeasure(long loIdMeasure, Connection conn) throws CenBusinessRuleException, SQLException {
		// Uses the same subtype lookup as obtainPropertyMeasure but returns the group measure id.
		// It returns -1 and does not throw when nothing is found.
		CenmamGroupMeaSubtype oCenmamGroupMeaSubtype = null;
		CenmamGroupMeaProperty oCenmamGroupMeaProperty = null;
		List vResult = null;
		long lbReturn = -1;
		
		vResult = CenmamGroupMeaSubtype.search(conn, "ID_MEASURE = "+ loIdMeasure +
							" AND COD_TYPE_SOURCE <> '" +
							CenMamShared.getTypeGroupSourceMea() + "'", _STRING);

		if (vResult != null && !vResult.isEmpty()){
			oCenmamGroupMeaSubtype = (CenmamGroupMeaSubtype)vResult.get(0);
			if (oCenmamGroupMeaSubtype != null){
				oCenmamGroupMeaProperty = CenmamGroupMeaProperty.read(conn,oCenmamGroupMeaSubtype.getIdGroupMeaProp());
				if (oCenmamGroupMeaProperty != null){
					lbReturn = oCenmamGroupMeaProperty.getIdGroupMeasure();
				}
			}
		}
		
		return lbReturn;
	}
	
	
	/**
	 * Validar que las dependencias de la formula especificada para las medidas se encuentra entre las dependencias
	 * obtenidad con la formula binaria que detalla las estructura interna de las operaciones realizadas.
	 *
	 */
	public static void validateFormulaDep(String strFormula, String strFormulaInst, ResourceBundle bundle) throws CenBusinessRuleException {
	
		// Every parameter found in strFormulaInst must also appear in strFormula. Example: formula
		// [3, 7] with inst [7, 9] fails at 9, which is checked first because the loop runs from
		// the end. An empty inst always passes.
		List vecDepFor = null, vecDepForInst = null;
		int actual = 0;
		boolean booOk = true;
		
		vecDepFor = CenBdiBdmEFFormulExprHelper.loadParameterFromExpression(strFormula);
		
		vecDepForInst = CenBdiBdmEFFormulExprHelper.loadParameterFromExpression(strFormulaInst);
		
		actual = vecDepForInst.size()-1;
			
		// The loop stops at the first missing parameter.
		while(booOk && actual>=0){
			if(!vecDepFor.contains((Long)vecDepForInst.get(actual))){
				booOk =false;
			}
			actual--;
		}
		
		if(!booOk){
			String message = bundle.getString(_FORM_VALIDATION);			
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, message, message);
		}
		return;
	}


}
