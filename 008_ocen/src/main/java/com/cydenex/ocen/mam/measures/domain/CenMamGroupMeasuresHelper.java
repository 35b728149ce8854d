package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFShared;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamSharedCV;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.measures.persistence.CenmamFeatureProperty;
import com.cydenex.ocen.mam.measures.persistence.CenmamGroupMeaProperty;
import com.cydenex.ocen.mam.measures.persistence.CenmamGroupMeaSubtype;
import com.cydenex.ocen.mam.measures.persistence.CenmamGroupMeasure;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurementsConst;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurementsFormula;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresFormula;
import com.cydenex.ocen.mam.measures.persistence.CenmamTypeGroupMeasure;
import com.cydenex.ocen.mam.measures.persistence.CenmamValuesProperty;
import com.cydenex.ocen.mam.measures.persistence.CenmamValuesType;
import com.cydenex.ocen.mam.measures.servlets.ICenMamGroupMeasureDataRequestRequest;
import com.cydenex.ocen.mam.validationcodes.domain.CenMamValidationCodesHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

/**
 * This class has functionality common with MAM Group Measures.
 * 
 */
public class CenMamGroupMeasuresHelper {

	/**
	 * Recorded as the update program on the measurements created here.
	 */
	private static final String _UPDATE_PROGRAM = "com.cydenex.ocen.mam.measures.domain.CenMamGroupMeasuresHelper";

	private static final String _UPDATE ="Update";
	private static final String _TABLE_NAME_MEASURES = "CENMAMMEASURES";
	
	protected static final int _INITIAL_SIZE = 10;
    protected static final String _STRING  = "";
	
    /**
     * Suffixes that build the working-set keys for a property's total periodicity formula and
     * total subtype formula.
     */
    private static final String _TP ="_TP";
    private static final String _TS ="_TS";
	/**
	 * 
	 * Delete a Measure when is removed from a Subtype. If the Measure is in use in a subtype
	 * the Measure is not deleted.
     *
     * @param loIdMeasure The identifier of measure.
     * @param loIdGroupMeaSubtype The identifier of group measure subtype.
     * @param loOptimistLock Optimistic Lock.
     * @param object The object execute.
	 *
	 * @return boolean: true if the measure was deleted
     * @exception com.cydenex.ocen.util.CenBusinessRuleException
	 * 
	 */
	public static boolean deleteExistingMeasure(long loIdMeasure,long loIdGroupMeaSubtype, Long loOptimistLock,
			ExecuteObject object) 
	throws CenBusinessRuleException {
			// Intializes objects.
			List vecSubtypes = null;
			boolean booReturn = false;
			CenMamMeasureDeleteService pService = null;
			try {
				Log.getInstance().trace("Comprueba si se puede borrar la medida");
				// Read Subtypes for the same measure:
				vecSubtypes = CenmamGroupMeaSubtype.search(object.getConnection(),
				                                 "id_measure = " + loIdMeasure +
										          " and id_group_mea_subtype <> " + loIdGroupMeaSubtype, null);
				// The measure is deleted only when no other subtype references it. The subtype
				// being removed is excluded from the search, so the method returns false while the
				// measure is still shared.
				if ( vecSubtypes.isEmpty() ) {
					pService = new CenMamMeasureDeleteService();
					// Delete the Measure:
					Log.getInstance().trace("Se procede a eliminar la medida: " + loIdMeasure);
					// Deletion is passed to the measure delete service together with the caller's
					// optimistic lock.
					pService.deleteMeasure(new Long(loIdMeasure), loOptimistLock, object);
					booReturn = true;
				}
			} catch (InvalidRequest e) {
				throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle() );
			}
			  catch (SQLException e) {
				throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle() );
			}
			return booReturn;
	}

	/**
	 * 
	 * Insert a new Group Measure and a new element for Subtype Group:
	 * Dada una medida de Agrupación recibida, se genera una medida para aplicar en ella la formula
	 * correspondiente en el caso de que sea de tipo formula o en el caso de que sea por regla más una constante
	 * entonces se genera una medición (la 1).
	 * 
	 * Given a Group Measure received, a measure is generated to apply the formula in the case of type formula or
	 * if it is a rule plus a constant then measurement is generated (first).
	 *
	 * @param pGroupMea
	 * @param pSubtype
	 * @param object
	 *
	 * @return The id of measure that will be inserted
	 * @exception com.cydenex.ocen.util.CenBusinessRuleException
	 * 
	 */
	public static long insertNewGroupMeasure(CenmamGroupMeasure pGroupMea,  
			                                 CenmamGroupMeaSubtype pSubtype, 
			                                 CenMamDataPropertyType oCenMamDataPropertyType, 
							                 String idValueProp,
			                                 boolean activeProperty,
											 ExecuteObject object, 
					                         boolean groupDep)
	                    throws CenBusinessRuleException, GcgcCorruptedRegisterException {
		// Intializes objects.
		CenmamMeasures pMeasure = null;
		CenmamMeasurementsConst pConst = null;
		// Converted to java.sql.Date, which is used here for both the create and update audit
		// dates of the constant measurement.
		Date datToday = new Date((new java.util.Date()).getTime());
		try {
			Log.getInstance().trace("Entrada a insertar una nueva medida de agrupación");
			Log.getInstance().trace("Realiza la llamada a saveCommonData que inserta la medida");
			pMeasure = CenMamCommonMeasuresHelper.saveCommonData (pGroupMea, 
					                      pSubtype, oCenMamDataPropertyType, idValueProp, activeProperty, object);
			if (pMeasure.getSourceValue().equals(CenMamShared.getSourceFormula())) {
				Log.getInstance().trace("La medida es de tipo formula: graba la formula");
				// Save the formula:
				CenMamCommonMeasuresHelper.saveCalculateData(pMeasure.getIdMeasure(),
						                            pSubtype,
						                            pSubtype.getIdFormula(),
											        object);
				
				// Save the dependences manage manually:
				Log.getInstance().trace("La medida es de tipo formula salva las dependencias");				
				// The subtype is given the new measure id and persisted before the dependencies
				// are saved. The dependency step then sees a subtype that already points at this
				// measure.
				pSubtype.setIdMeasure(pMeasure.getIdMeasure());
				// Update Id Measure:
				if ((pSubtype.isNullOptimistLock()) || (pSubtype.getOptimistLock()==0)) {
				 	pSubtype.insert(object.getConnection());
				} else {
					pSubtype.update(object.getConnection());
				}

				CenMamCommonMeasuresHelper.saveCalculateDependences(pGroupMea, pSubtype, pMeasure,
						                                 groupDep, oCenMamDataPropertyType, idValueProp, object);
				// Runs only after the formula, subtype link and dependencies are all stored for
				// the new measure.
				CenMamCommonMeasuresHelper.updateMeasureAndDepWithFc(pMeasure.getIdMeasure(), object, null);
			} else {
				Log.getInstance().trace("Si es de tipo constante - Crea la primera medición");
				// A constant-type subtype without a default value gets no first measurement. The
				// measure is created with no measurements at all.
				if (!pSubtype.isNullDefaultValue()) {
					pConst = new CenmamMeasurementsConst();
					pConst.newId(object.getConnection());
					pConst.setIdMeasure(pMeasure.getIdMeasure());
					// Se le mete el codigo del valcode Ok.
					pConst.setIdCode( CenMamValidationCodesHelper.
							getOneCvByIdProperty(new Long(CenMamSharedCV.getPropCvDefaultOk()),
									object.getConnection()));
					pConst.setConsolidated( false );
					// The first measurement is dated at the group's last measurement date rather
					// than today. Today's date is used only for the audit create and update
					// fields.
					pConst.setMeasurementDateTs(pGroupMea.getLastDateMeasureTs());
					pConst.setValue(pSubtype.getDefaultValue());
					pConst.setCreateDateExtended(datToday);
					pConst.setUpdateDateExtended(datToday);
					pConst.setUpdateProgram(_UPDATE_PROGRAM);
					pConst.setUpdateUser("" + object.getRequest().getUser().getId() );
					pConst.insert(object.getConnection());
				}
			}
		} catch (InvalidRequest e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle() );
		}
		  catch (SQLException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle() );
		} 
		catch (InvalidResult e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle() );
		}		
		return pMeasure.getIdMeasure();
	}

	/**
	 * 
	 * Actualiza una agrupación de medidas por modificación de una de sus medidas.
     *
	 * @param pSubtype The subtype.
	 * @param pSubtypeOld The old subtype.
	 * @param cenGroupMeasure Group Measure.
	 * @param oCenMamDataPropertyType Cen Mam Data Property Type.
	 * @param groupDep Group Dependency.
	 * @param idValueProp Id Value Property.
	 * @param object The object execute.
	 *
	 * @return long: the id of the measure, or 0 if there is none
	 * @exception com.cydenex.ocen.util.CenBusinessRuleException
	 * 
	 */
	public static long updateGroupMeasureFor(CenmamGroupMeaSubtype pSubtype, CenmamGroupMeaSubtype pSubtypeOld,
			                            CenmamGroupMeasure cenGroupMeasure, CenMamDataPropertyType oCenMamDataPropertyType,
						                boolean groupDep, 
						                String idValueProp,
						                ExecuteObject object) throws CenBusinessRuleException {
		// Intializes objects.
		CenmamMeasures pMeasure = null;
		long loReturn = 0;
		try {
			// A subtype with no measure id greater than zero is skipped, and 0 is returned. The
			// formula data is saved against the old subtype's formula id, not the new one.
			if (pSubtype.getIdMeasure() > 0L) {
				pMeasure = CenmamMeasures.read(object.getConnection(), pSubtype.getIdMeasure());
				// Save the Measures for the formule.
				CenMamCommonMeasuresHelper.saveCalculateData(pSubtype.getIdMeasure(), 
				                                             pSubtype, 
						                                     pSubtypeOld.getIdFormula(),                     
						                                     object);
				// Update dependences of measure:
				CenMamCommonMeasuresHelper.saveCalculateDependences(cenGroupMeasure, pSubtype, pMeasure,
		                                 groupDep, oCenMamDataPropertyType, idValueProp, object);

				// As on insert, this runs after the formula data and dependencies have been
				// rewritten.
				CenMamCommonMeasuresHelper.updateMeasureAndDepWithFc(pMeasure.getIdMeasure(), object, null);
			}
		} catch (SQLException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle() );
		}
		  catch (InvalidResult e1) {
			
			throw CenMamTreatExceptions.getBusinessRuleException(e1, object.getBundle() );
		}
		// Stays 0 when no measure was read.
		if (pMeasure != null) loReturn = pMeasure.getIdMeasure();
		return loReturn;
	}
	
	/**
	 * 
	 * activeDesactiveGroupMeasure
     *
	 * @param pSubtype The subtype.
	 * @param activeProperty true if activeProperty.
	 * @param object The object execute.
	 *
	 * @exception com.cydenex.ocen.util.CenBusinessRuleException
	 * 
	 */
	public static void activeDesactiveGroupMeasure(CenmamGroupMeaSubtype pSubtype, 
							                       boolean activeProperty, 
							                       ExecuteObject object) throws CenBusinessRuleException {
		// Intializes objects.
		long lbActive = 0;
		Long lAlarm = null; // No valor a pasar
		try {
			// The measure is active only when both the property and the subtype are active.
			// Anything else sends 0.
			if (activeProperty) {
				if (pSubtype.getActive())
					lbActive = 1;
				else
					lbActive = 0;
			} else {
				lbActive = 0;				
			}
			CenMamCommonMeasuresHelper.activeDesactiveElement( new Long(pSubtype.getIdMeasure()),
					                                           lAlarm, 
					                                           null, 
					                                           lbActive, object);
		} catch (InvalidRequest e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle());
		}
	}

	/**
	 * 
	 * method that validates that you can update or modify records
     *
	 * @param cenmamGroupMeaSubtype The cenmam Group measure subtype.
	 * @param object The object execute.
	 *
	 * @return boolean: true if the records can be updated
	 * @throws CenBusinessRuleException
	 * 
	 */
	public static boolean validateUpdate(CenmamGroupMeaSubtype cenmamGroupMeaSubtype, 
						                ExecuteObject object) throws CenBusinessRuleException {
		//VARIABLES
		boolean lbReturn = true;
		String strCondicion = _STRING;

		List lstEncontrados = null;
		CenmamMeasuresFormula cenmamMeasuresFormula = null;

		try {
			long idMeasure = cenmamGroupMeaSubtype.getIdMeasure();
			String typeSource = cenmamGroupMeaSubtype.getCodTypeSource();

			// Updates are refused once measurements exist. For formula sources, only the first
			// formula row of the measure is checked. Sources that are neither formula nor constant
			// are always allowed.
			if(typeSource.equals(CenMamShared.getTypeGroupSourceFor())){
				strCondicion = "ID_MEASURE = "+idMeasure;		
				lstEncontrados = CenmamMeasuresFormula.search(object.getConnection(),
						strCondicion,
						_STRING);
				if(!lstEncontrados.isEmpty()){
					cenmamMeasuresFormula = (CenmamMeasuresFormula) lstEncontrados.get(0);
					long idMFormula = cenmamMeasuresFormula.getIdMFormula();
					strCondicion = "ID_M_FORMULA= "+idMFormula;
					lstEncontrados = CenmamMeasurementsFormula.search(object.getConnection(),
							strCondicion,
							_STRING);
					if(!lstEncontrados.isEmpty()){
						lbReturn = false;
					}
				}
			}
			else{
				if (typeSource.equals(CenMamShared.getTypeGroupSourceConst())) {

					strCondicion = "ID_MEASURE = "+idMeasure;
					lstEncontrados = CenmamMeasurementsConst.search(object.getConnection(), 
														  strCondicion, 
														  _STRING);
					if(!lstEncontrados.isEmpty()){
						lbReturn = false;	
					}
				}
			}
		}
		catch (SQLException e) {
			// SQL errors are reported as an update failure on the measures table.
			throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle(), _UPDATE, _TABLE_NAME_MEASURES);
		}
		return lbReturn;
	}

	/**
	 * update the id measure later insertion
     *
	 * @param pMeasure The CenMam Measures.
	 * @param loIdGroup The long Id Grup.
	 * @param loOptimistLock The optimist lock.
	 * @param object The Object Execute.
	 *
	 * @exception java.sql.SQLException
	 * @exception com.cydenex.ocen.util.CenBusinessRuleException
	 * @exception isf.persistence.GcgcCorruptedRegisterException
	 * 
	 */
	public static void updateGroupMeasures(CenmamMeasures pMeasure, Long loIdGroup, Long loOptimistLock,
			ExecuteObject object) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
		// Intializes objects.
		CenmamGroupMeaSubtype pSubtype = null;
  
		try {
			// Update Group Subtype only if Optimist lock is present:
			if ((loIdGroup != null) && (loOptimistLock != null)) {
				pSubtype = CenmamGroupMeaSubtype.read(object.getConnection(), loIdGroup);
				if (pSubtype != null) {
					//Optimistic lock:
					pSubtype.setOptimistLock( loOptimistLock );					
					pSubtype.setIdMeasure(pMeasure.getIdMeasure());
					// Update the link to measure:
					pSubtype.update(object.getConnection());
				}
			}
		} catch (GcgcCorruptedRegisterException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle());
		}
		catch (SQLException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle());
		}
	   
	}	

	/**
	 * Get Hash with description.
     *
	 * @param typeSource The type source.
	 * @param source The source.
	 * @param conn The connection.
	 * @param bundle The bundle.
	 * @return Hashtable: the Hash with descriptions.
	 * @exception java.sql.SQLException
	 * @exception com.cydenex.ocen.util.CenBusinessRuleException
	 * 
	 */
	public static Hashtable getHashDescriptionElem(String typeSource, 
			                                       String source, 
			                                       Connection conn,
	                                               ResourceBundle bundle) 
	throws CenBusinessRuleException, SQLException 
	{
        Hashtable htDes = new Hashtable();
        // Returns an empty table when the source type is neither enumerate nor view.
        if (typeSource.equals(CenMamShared.getTypeSourceEnum())) {
        	// Verify the enumerate:
        	htDes = CenMamVerifications.verifyHashDescriptionEnum(source, conn, bundle);
        }
        if (typeSource.equals(CenMamShared.getTypeSourceView())) {
        	// Verify the view:
         	htDes = CenMamVerifications.verifyHashDescriptionView(source, conn, bundle);
        }
        return htDes;
	}

	/**
	 * 
	 * validateDependencesProperty
     *
	 * @param isNewGroup New Group.
	 * @param cenGroupMeasure CenMam Group Measure.
	 * @param oCenMamDataPropertyType CenMam Data Property Type.
	 * @param rqGlobal ICenMamGroupMeasureDataRequestRequest Global.
	 * @param object The object execute.
	 * @return List VResult.
	 * @exception com.cydenex.ocen.util.CenBusinessRuleException
	 * 
	 */
	public static List validateDependencesProperty(boolean isNewGroup,
                                                         CenmamGroupMeasure cenGroupMeasure,
			                                             CenMamDataPropertyType oCenMamDataPropertyType,
			                                             ICenMamGroupMeasureDataRequestRequest.Global rqGlobal, 
			                                             ExecuteObject object) throws CenBusinessRuleException {

		Log.getInstance().trace("Se comienza a validar las dependencias entre formulas");
		CenmamGroupMeaProperty cenMamgroupMeasureProperty = null;
		// A TreeMap keyed by Long gives numeric ascending order of orderProp. Two properties with
		// the same order value overwrite each other, and only the last one is validated.
		SortedMap hOrderProperty = new TreeMap();
		Hashtable hProperty = new Hashtable();
		String strCond = "";
		List meaPropierties = null;
		boolean lbDependOK = true;
		// Entries are inserted at index 0 and 1, so the status code always comes first.
		List vResult = new Vector(2);
        Hashtable hPropertyPrevius = new Hashtable();
        Hashtable hFormulas = new Hashtable();
        String codProperty = "";
		try {
			// change the order priority of calculation:
			ICenMamGroupMeasureDataRequestRequest.Global.ListProperties.DataProperty properties = null;
			int numProperties = rqGlobal.getListProperties().getDataPropertyCount();
			for (int i = 0; i < numProperties; i++) {
				properties = rqGlobal.getListProperties().getDataProperty(i);
				// The map is keyed by the value property id as a string, and it returns the
				// property code.
				codProperty = (String) oCenMamDataPropertyType.getHChangeValueToProperty().get(properties.getIdValueProperty());
				hOrderProperty.put( new Long(properties.getOrderProp()),
					                codProperty );
				hProperty.put(codProperty,codProperty);
				// Request values count only when non-null and non-empty, while stored values at
				// 464 count only when greater than zero. Both end up as strings under code + "_TP"
				// or code + "_TS".
				if (properties.getFormTotalPeriodicity() != null &&
		     	    !(properties.getFormTotalPeriodicity().equals("")))
					hProperty.put(codProperty + CenMamGroupMeasuresHelper._TP,
							properties.getFormTotalPeriodicity() + "");
				if (properties.getFormTotalSubtype() != null &&
					!(properties.getFormTotalSubtype().equals("")))
					hProperty.put(codProperty + CenMamGroupMeasuresHelper._TS,
						properties.getFormTotalSubtype()+ "");
			}
			// For an existing group, stored properties are merged in only when the request did not
			// send that property code. Request values therefore take precedence over database
			// values.
			if (!isNewGroup) {
				// Get the old properties that has a group measure:
			    strCond = "ID_GROUP_MEASURE="+ cenGroupMeasure.getIdGroupMeasure();
				//Read all properties that has this measure group:
		        meaPropierties = CenmamGroupMeaProperty.search(object.getConnection(), 
		        		                                       (String)strCond, null );
		        // Append the properties that don't modifies:
		        for (int i=0; i < meaPropierties.size(); i++) {
		        	cenMamgroupMeasureProperty  = (CenmamGroupMeaProperty)meaPropierties.get(i);
			        // The numeric id is turned into a string so it matches the string keys of that
			        // map.
			        codProperty = (String) oCenMamDataPropertyType.getHChangeValueToProperty().get(cenMamgroupMeasureProperty.getIdValueProperty() + "");
		        	if (!(hProperty.containsKey(codProperty))) {
		        		hOrderProperty.put( new Long(cenMamgroupMeasureProperty.getOrderProp()),
        		                                    codProperty );
		        		hProperty.put(codProperty,codProperty);
		   				if (cenMamgroupMeasureProperty.getFormTotalPeriodicity() > 0)
		   					hProperty.put(codProperty + CenMamGroupMeasuresHelper._TP,
		   						cenMamgroupMeasureProperty.getFormTotalPeriodicity() + "");
		   				if (cenMamgroupMeasureProperty.getFormTotalSubtype() > 0)
		   					hProperty.put(codProperty + CenMamGroupMeasuresHelper._TS,
		   						cenMamgroupMeasureProperty.getFormTotalSubtype()+ "");
		        	}		        	
		        }
			}			
			// Once has order of prioritis, now it goes to calculate Test of dependences:
            Iterator  key  = null;
			key = hOrderProperty.keySet().iterator();
			String idProperty = "";
			// Properties are checked in ascending order, and the loop stops at the first failure.
			// Each formula may only reference properties already accepted earlier in that order,
			// so a property whose formula points at a later one fails. The periodicity formula is
			// checked before the subtype formula for the same property.
			while (key.hasNext() && lbDependOK) {
				idProperty = (String) hOrderProperty.get(key.next());
				Log.getInstance().trace("Validando propiedad (Total Periodicidad)--> " + idProperty );
				lbDependOK = CenMamGroupMeasuresHelper.validateFormula(hProperty,
								   idProperty, hFormulas, hPropertyPrevius, object, true);
				if (lbDependOK) 
					hPropertyPrevius.put(idProperty + CenMamGroupMeasuresHelper._TP, 
					                     idProperty + CenMamGroupMeasuresHelper._TP);
				else {
					// The result list is ["1", code] when a periodicity formula fails, ["2", code]
					// when a subtype formula fails, and ["0"] when everything passes.
					vResult.add(0,"1"); // La medida validada es la de Total Periodicidad:
					vResult.add(1, idProperty); // its code is saved					
				}
				if (lbDependOK) {
					Log.getInstance().trace("Validando propiedad (Total Subtipo) --> " + idProperty );
	   				lbDependOK = CenMamGroupMeasuresHelper.validateFormula(hProperty,
						   idProperty,hFormulas,hPropertyPrevius, object, false);

					if (lbDependOK) {
						// The same rule applies to the subtype result, which is recorded only
						// after the subtype check passes.
						hPropertyPrevius.put(idProperty + CenMamGroupMeasuresHelper._TS, idProperty + CenMamGroupMeasuresHelper._TS);
					}
					else   {		 
						vResult.add(0,"2"); // La medida validada es la de Subtipo:
						vResult.add(1,idProperty);
					}
				}
			}
			if (lbDependOK) {
				vResult.add(0,"0"); // No hay errores
			}
		} catch (InvalidRequest e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle());
		}
		  catch (SQLException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle());
		}
		hOrderProperty = null;
		hProperty = null;
		hPropertyPrevius    = null;
		return vResult;
	}

	/**
	 * Validate Formula.
     *
	 * @param hProperty The Hashtable Property.
	 * @param idProperty The Id Property.
	 * @param hFormulas The Hashtable Formula.
	 * @param hPropertyPrevius The Hashtable previus Property.
	 * @param object The object execute.
	 * @param isFormuPeriodicity Periodicity formula
	 * @return boolean: true if ok
	 * @exception com.cydenex.ocen.util.CenBusinessRuleException
	 * 
	 */
	private static boolean validateFormula(Hashtable hProperty, String idProperty, Hashtable hFormulas,
			Hashtable hPropertyPrevius, ExecuteObject object, boolean isFormuPeriodicity) 
	throws CenBusinessRuleException {
		boolean lbDependOK = true;
		String idFormula = "";
		List vStrProperty = null;
		String sAux1 = "";
		String sAuxProperty = "";
		String key = "";
		int p;
        // Total Periodicity or Total Subtype key:
		if (isFormuPeriodicity) 
          key = idProperty + CenMamGroupMeasuresHelper ._TP;
		else
		  key = idProperty + CenMamGroupMeasuresHelper ._TS;
		// A property not in the working set, or with no formula under the requested key, passes.
		// For example, property "A" with total periodicity formula 5 is stored as "A_TP" -> "5",
		// so the key checked here is "A_TP".
		if (hProperty.containsKey(idProperty)) {
           idFormula = (String) hProperty.get(key);
           if ((idFormula != null) && !(idFormula.equals(""))) {
        	   // hFormulas is shared across the whole validation run, so each formula expression
        	   // is read from the database and split only once.
        	   if (!(hFormulas.containsKey(idFormula))) {
        	       //Read property formula of the database:
        		   vStrProperty = getPropertyExpression( idFormula, object, hFormulas );
        	   } else {
        		   vStrProperty = (Vector)hFormulas.get(idFormula);
        	   }
           }           
           if ((vStrProperty != null) && (!(vStrProperty.isEmpty()))) {
        	   for (p=0; p<vStrProperty.size() && lbDependOK; p++) {
            	        	   
        		   sAuxProperty = (String)vStrProperty.get(p);
    			   sAux1 = CenBdiBdmEFShared.getEvaluatorProperty() + 
								   sAuxProperty;
    			   String keyCont = "";
    			   if (isFormuPeriodicity)  
    				   keyCont = sAuxProperty + CenMamGroupMeasuresHelper._TP;
    			   else
       				   keyCont = sAuxProperty + CenMamGroupMeasuresHelper._TS;
    			   // A reference equal to the evaluator's own "act" property is exempt from the
    			   // ordering rule. Every other reference must already be in hPropertyPrevius
    			   // under the same suffix, so a periodicity formula is satisfied only by earlier
    			   // periodicity results, and likewise for subtype.
    			   if (!(sAux1.equals(CenBdiBdmEFShared.getEvaluatorPropertyAct()))) {
					   if (!(hPropertyPrevius.containsKey(keyCont)))
					    	// No ha sido calculado:
					    	lbDependOK = false;
    			   }
        	   }
           }
		}
		vStrProperty = null;
		return lbDependOK; 
	}
	/**
	 * Get a Vector with the property expression, the property is separated from each other arrangement.
     *
	 * @param idFormula The id formula.
	 * @param object The object execute.
	 * @param hFormula The Hashtable Formula .
	 *
	 * @return List
	 * @exception com.cydenex.ocen.util.CenBusinessRuleException
	 * 
	 */
	private static List getPropertyExpression(String idFormula, ExecuteObject object, Hashtable hFormula) 
	throws CenBusinessRuleException {
		String strExpr = "";
		List vAux = null;
		try {
			// The expression is split on the evaluator property marker into the list of referenced
			// property codes.
			strExpr = CenMamEFFormulaGroupHelper.readFormExpresion(new Long(idFormula), object.getConnection());
            vAux = CenMamEFFormulaGroupHelper.loadTextFromExpression( strExpr, CenBdiBdmEFShared.getEvaluatorProperty() );
		} catch (SQLException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle());
		}
		// The result is cached under the formula id even when it is null or empty, so later
		// lookups for the same id skip the database read.
		hFormula.put( idFormula, vAux );
		return vAux;
	}

	
	/**
	 * Read the Total periodicities measures:
     *
	 * @param idGroupMea  The id group mea.
	 * @param conn The Connection.
	 * @param oBundle The Resource Bundle.
	 * @return Hashtable
	 * 
	 * @exception com.cydenex.ocen.util.CenBusinessRuleException 
	 * 
	 */
	public static Hashtable readFormTotalPer(long idGroupMea, Connection conn, ResourceBundle oBundle) 
	throws CenBusinessRuleException 
	{
		Hashtable hResult = new Hashtable(CenMamGroupMeasuresHelper._INITIAL_SIZE);
		List vResult = null;
	    CenmamGroupMeaProperty oCenmamGroupMeaProperty = null;
		String strCond = "";
		try {
			strCond = "id_group_measure = "+idGroupMea;
			vResult = CenmamGroupMeaProperty.search( conn, strCond, CenMamGroupMeasuresHelper._STRING );
			for (int i=0; i<vResult.size(); i++) {
				oCenmamGroupMeaProperty = (CenmamGroupMeaProperty)vResult.get(i);
				// Keys are the value property id as a string. Every stored row is included, even
				// when its total periodicity is 0.
				hResult.put( oCenmamGroupMeaProperty.getIdValueProperty() + CenMamGroupMeasuresHelper._STRING, 
						new Long( oCenmamGroupMeaProperty.getFormTotalPeriodicity()) );
			}
		} catch (SQLException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, oBundle);
		}
		return hResult;
	}	
	
	/**
	 * getValueProperty
     *
	 * @param idTypeGroup  The id type group.
	 * @param hChangePropertyToValue The hash property Value.
	 * @param hChangeValueToProperty The hash value Property.
	 * @param hOrderShowProperty The Order Show Property.
	 * @param hFormTotal The Hash Form Total.
	 * @param hFeatureProperty The hash feature property.
	 * @param conn The connection.
	 * 
	 * @exception com.cydenex.ocen.util.CenBusinessRuleException 
	 * @exception java.sql.SQLException
	 * 
	 */
	public static void getValuesProperty( long idTypeGroup, Hashtable hChangePropertyToValue, 
										  Hashtable hChangeValueToProperty, SortedMap hOrderShowProperty, 
										  Hashtable hFormTotal, 
										  Hashtable hFeatureProperty,
										  Connection conn) 
	throws CenBusinessRuleException, SQLException
	{
		List vResult = new Vector(10);
		CenmamValuesProperty oCenmamValuesProperty = null;
		CenmamFeatureProperty oCenmamFeatureProperty = null;
		String strFeature = null;
		vResult = CenmamValuesProperty.search( conn, 
											   "ID_TYPE_GROUP_MEA = " + idTypeGroup, 
												CenMamGroupMeasuresHelper._STRING);
		if ((vResult !=null) && (! vResult.isEmpty())) {
			for (int i=0; i< vResult.size(); i++) {
				oCenmamValuesProperty = (CenmamValuesProperty)vResult.get(i);		
				hChangePropertyToValue.put( oCenmamValuesProperty.getCodProperty(), 
											oCenmamValuesProperty.getIdValueProperty() + "" );
				hChangeValueToProperty.put( oCenmamValuesProperty.getIdValueProperty() + "", 
											oCenmamValuesProperty.getCodProperty() );
				// The show-order keys are strings, so the sorted map orders them as text. For
				// example, "10" sorts before "2".
				hOrderShowProperty.put( oCenmamValuesProperty.getOrderShow() + "", 
						                oCenmamValuesProperty.getCodProperty() + "");
				hFormTotal.put( oCenmamValuesProperty.getCodProperty() + "",
						oCenmamValuesProperty.getIdFormTotal() + "" );
				// Builds a comma-separated id list for the IN clause. For ids 3, 7 and 9 it
				// becomes "3,7,9".
				if (i==0) 
					strFeature = oCenmamValuesProperty.getIdValueProperty() + "";
				else
					strFeature = strFeature + "," + oCenmamValuesProperty.getIdValueProperty();
			}
			// The feature lookup runs only when at least one value property exists for the type
			// group, so the IN list is never empty.
			if (strFeature != null) {
				vResult = CenmamFeatureProperty.search( conn, 
						"ID_VALUE_PROPERTY in ("+ strFeature + ")", 
						CenMamGroupMeasuresHelper._STRING);
				if ((vResult !=null) && (! vResult.isEmpty())) {
					for (int i=0; i< vResult.size(); i++) {
						oCenmamFeatureProperty = (CenmamFeatureProperty)vResult.get(i);
						// The key joins value property id and feature type id with "_". For value
						// property 3 and feature type 2, the key is "3_2".
						hFeatureProperty.put(oCenmamFeatureProperty.getIdValueProperty() + "_" +
							                 oCenmamFeatureProperty.getIdTypeFeature(),
							                 oCenmamFeatureProperty.getValueParam());
					}
				}
			}
		}
	 }
	
	/**
	 * getValuesType
     *
	 * @param idTypeGroup  The id type group.
	 * @param hChangeTypeToValue The hash type Value.
	 * @param hChangeValueToType The hash value Type.
	 * @param hOrderTypeShow The Order type Show.
	 * @param hTypeIsTotalPeriods The type is total Periods.
	 * @param conn The connection.
	 * 
	 * @exception com.cydenex.ocen.util.CenBusinessRuleException 
	 * @exception java.sql.SQLException
	 * 
	 */
	public static void getValuesType( long idTypeGroup, Hashtable hChangeTypeToValue, 
										  Hashtable hChangeValueToType, SortedMap hOrderTypeShow, 
			                              Hashtable hTypeIsTotalPeriods,
										  Connection conn) 
	throws CenBusinessRuleException, SQLException
	{
		List vResult = new Vector(10);
		CenmamValuesType oCenmamValuesType = null;
		
		vResult = CenmamValuesType.search( conn, 
											"ID_TYPE_GROUP_MEA = " + idTypeGroup, 
											CenMamGroupMeasuresHelper._STRING);
		if ((vResult !=null) && (! vResult.isEmpty())) {
			for (int i=0; i< vResult.size(); i++) {
				oCenmamValuesType = (CenmamValuesType)vResult.get(i);
				hChangeTypeToValue.put( oCenmamValuesType.getCodType(), 
						                oCenmamValuesType.getIdValueType() + "" );
				hChangeValueToType.put( oCenmamValuesType.getIdValueType() + "", 
						                oCenmamValuesType.getCodType() );
			    // The type show-order keys are also strings, so they sort as text, as with
			    // properties.
			    hOrderTypeShow.put( oCenmamValuesType.getOrderShow() + "", 
                        			oCenmamValuesType.getCodType() + "");
				// Only types flagged as total are added here, with the code as both key and value,
				// so the table acts as a set of total type codes.
				if (oCenmamValuesType.getIsTotal() )
                   hTypeIsTotalPeriods.put( oCenmamValuesType.getCodType() + "", 
                                            oCenmamValuesType.getCodType() + "" );
			}
		}
	}
	/**
	 * load DataPropertyType
     *
	 * @param cenTypeGroupMeasure My Type Group Measure.
	 * @param conn The connection.
	 * @param oBundle The ResourceBundle.
	 * 
	 * @exception com.cydenex.ocen.util.CenBusinessRuleException 
	 * @exception java.sql.SQLException
	 * 
	 */
	public static CenMamDataPropertyType loadDataPropertyType(CenmamTypeGroupMeasure cenTypeGroupMeasure, 
												   Connection conn, ResourceBundle oBundle) 
	throws CenBusinessRuleException, SQLException {
		
		CenMamDataPropertyType oCenMamDataPropertyType = new CenMamDataPropertyType();
		Hashtable htDesProperty = new Hashtable(10);
		Hashtable htDesSubtype  = new Hashtable(10);
		Hashtable hChangePropertyToValue = new Hashtable(10);
		Hashtable hChangeValueToProperty = new Hashtable(10);
		Hashtable hChangeTypeToValue = new Hashtable();
		Hashtable hChangeValueTotype = new Hashtable();
		SortedMap hOrderShowProperty = new TreeMap();
		SortedMap hOrderShowType     = new TreeMap();
		Hashtable hFormTotal = new Hashtable();
		Hashtable hTypeIsTotalPeriods = new Hashtable();
		Hashtable hFeatureProperty = new Hashtable();
		
		// The property and subtype description tables come from separate sources of the type
		// group. Each is empty if its source type is neither enumerate nor view.
		htDesProperty = CenMamGroupMeasuresHelper.getHashDescriptionElem(
				             cenTypeGroupMeasure.getIdTypeSourceProperty() + "",
		                     cenTypeGroupMeasure.getIdSourceProperty(), conn, oBundle);
		htDesSubtype = CenMamGroupMeasuresHelper.getHashDescriptionElem(
				            cenTypeGroupMeasure.getIdTypeSourceType() + "",
				            cenTypeGroupMeasure.getIdSourceType(), conn, oBundle);
		CenMamGroupMeasuresHelper.getValuesProperty(
				cenTypeGroupMeasure.getIdTypeGroupMea(),
				hChangePropertyToValue, hChangeValueToProperty,hOrderShowProperty,hFormTotal,
				hFeatureProperty, conn );
		CenMamGroupMeasuresHelper.getValuesType( cenTypeGroupMeasure.getIdTypeGroupMea(),
			    hChangeTypeToValue, hChangeValueTotype, hOrderShowType,hTypeIsTotalPeriods, conn);		
		
		oCenMamDataPropertyType.setHtDesProperty(htDesProperty);
		oCenMamDataPropertyType.setHtDesType(htDesSubtype);
		
		oCenMamDataPropertyType.setHChangePropertyToValue( hChangePropertyToValue );
		oCenMamDataPropertyType.setHChangeValueToProperty( hChangeValueToProperty );
		oCenMamDataPropertyType.setHChangeTypeToValue( hChangeTypeToValue );
		oCenMamDataPropertyType.setHChangeValueToType( hChangeValueTotype );
		
		oCenMamDataPropertyType.setHOrderShowProperty( hOrderShowProperty );
		oCenMamDataPropertyType.setHOrderShowType( hOrderShowType );
		
		oCenMamDataPropertyType.setHFormTotal(hFormTotal);
		oCenMamDataPropertyType.setHTypeIsTotal(hTypeIsTotalPeriods);
		oCenMamDataPropertyType.setHFeatureProperty( hFeatureProperty );
		return oCenMamDataPropertyType; 
	}
	
	/**
	 * load DataPropertyTypeGroup
     *
	 * @param idGroupMeasure The Id Group Measure.
	 * @param conn The connection.
	 * @param oBundle The ResourceBundle.
	 * 
	 * @exception com.cydenex.ocen.util.CenBusinessRuleException 
	 * @exception java.sql.SQLException
	 * 
	 */
	public static CenMamDataPropertyType loadDataPropertyTypeGroup(long idGroupMeasure, 
								                Connection conn, ResourceBundle oBundle) 
	throws CenBusinessRuleException, SQLException {
		
		CenMamDataPropertyType oCenMamDataPropertyType = null;
		CenmamGroupMeasure oCenmamGroupMeasure = null;
		CenmamTypeGroupMeasure oCenmamTypeGroupMeasure = null;
		
		oCenmamGroupMeasure = CenmamGroupMeasure.read( conn, idGroupMeasure );
		
		// A missing group or group type is only logged. The method then returns null, and callers
		// must handle that.
		if (oCenmamGroupMeasure == null) { 
			Log.getInstance().trace("La agrupación indicada no existe..." + idGroupMeasure );
		} else {
			oCenmamTypeGroupMeasure = CenmamTypeGroupMeasure.read( conn, oCenmamGroupMeasure.getIdTypeGroupMea() );
			
			if (oCenmamTypeGroupMeasure == null) {
				Log.getInstance().trace("El tipo de Agrupación no existe...");
				
			} else {
				oCenMamDataPropertyType = loadDataPropertyType( oCenmamTypeGroupMeasure, conn, oBundle );		
			}			
		}
		return oCenMamDataPropertyType;
	}
}
