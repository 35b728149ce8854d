/*
 * Builds the detail view of measure groups by filling two caller-supplied maps, both keyed by
 * group id as a string. getMeasurements loads the filtered measures, then their measurements and
 * constant measurements, and walks the measures list group by group. For each measurement it
 * records the date in a sorted per-group date set and stores a CenMamGroup under its date and
 * property/subtype key. getGroup merges one measure and one measurement into that CenMamGroup.
 * getRecalMeasurements, with checkDateCorrected and checkDateTs, decides the recalculation flag
 * from calculation flags or recalculation time windows. The three static source codes are set at
 * the start of getMeasurements and read by getGroup and getRecalMeasurements, so those two depend
 * on a prior getMeasurements call.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.measures.servlets.ICenMamManagementGroupMeasureRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.util.log.Log;

import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Description: Helper para obtener las mediciones  de un
 * </br>Grupo para presentar en en detalle con toda su información
 *       
 */
public class CenMamGroupListDetailHelper {

	//------------------------------------------------------------------------------------------
	//                                DECLARACIÓN DE CONSTANTES
	//------------------------------------------------------------------------------------------   
	
	/** Tamaño i. de una tabla. */
	protected static final int _INITIAL_SIZE = 10;
	/**
	 * Source-type codes shared by all calls; compared against each measure's source value to pick
	 * the measurement id and decide recalculation.
	 */
	private static String type_source_bdm=null;
	private static String type_source_form =null;
	private static String type_source_cte =null;
	 
	/**Metodo.getMeasurements.
	 * Obtener las medidas  para  un grupo id_group
	 * @throws CenBusinessRuleException
	 */
	public static  void getMeasurements(
		ICenMamManagementGroupMeasureRequest.Global rqGlobal,
		ExecuteObject    object,
		SortedMap hGroupDate,
		Hashtable hMeasuresmentsDate,
		Hashtable  hInforMeasure,
		String[] sGroup,
		String[] sValueProperty, 
		String[] sValueSubtype,
		long idUsuario
		) throws CenBusinessRuleException
		{
		
		// Reloaded on every call, so getGroup and getRecalMeasurements always compare against the
		// current shared source codes.
		type_source_bdm=CenMamShared.getSourceBdm();
		type_source_form=CenMamShared.getSourceFormula();
		type_source_cte=CenMamShared.getSourceConstant();
		
			//Aux
		Hashtable      hMeasurements  = new Hashtable( _INITIAL_SIZE );
		// Recalculation windows keyed by measure id as a string (e.g. "15"), passed to
		// obtainListMeasurements and later read by getRecalMeasurements; hMeasurements is read
		// below as measure id string to a List of CenMamGroupMeasurements.
		Hashtable hMeasuresRecal=new Hashtable(_INITIAL_SIZE);
		
		Hashtable hlistMeasurements =new Hashtable(_INITIAL_SIZE);
		
		
		// Per-group containers: hDate works as a sorted set of distinct dates, and
		// hDateMeasuresments maps a date to a property/subtype table; both are replaced with new
		// instances when a group ends, so each stored group keeps its own maps.
		SortedMap hDate= new TreeMap();
		Hashtable hDateMeasuresments= new Hashtable( _INITIAL_SIZE );

		List vec_Measures = new  Vector( _INITIAL_SIZE );
		

			//Aux para el filtro por tipo de medida...
		Hashtable hMeasuresId=new Hashtable();
		// lMeasures and hMeasuresId are passed to obtainListMeasures; lMeasures is then passed on
		// to obtainListMeasurements.
		List lMeasures =new Vector( _INITIAL_SIZE );

			//obteniendo la lista de medidas...	
		Log.getInstance().trace ("Obtiendo la lista de medidas....");
		// Returns the measures as CenMamGroupMeasures, filtered by group, property value and
		// subtype; a null or empty result leaves the caller's maps untouched.
		vec_Measures=CenMamGroupMeasurementsHelper.obtainListMeasures(
				object.getConnection(),
				object.getSession(),
				object.getBundle(),
				lMeasures,
				hInforMeasure,
				hMeasuresId,
			//filtro
				sGroup,
				sValueProperty, 
				sValueSubtype
				);
			//si existe la medición...
		 if (vec_Measures!=null  && vec_Measures.size()>0){
			
				//obteniendo el listado de mediciones....
			 Log.getInstance().trace ("Obtiendo la lista de mediciones ....");
			 CenMamGroupMeasurementsHelper.obtainListMeasurements(rqGlobal, object, hMeasuresRecal,lMeasures,hMeasurements,idUsuario);
			 
				//obteniendo las mediciones en funcion a una constante
			 CenMamGroupMeasurementsHelper.loadMeasurementsCte(hMeasurements,rqGlobal, vec_Measures,object,idUsuario);
			 
			 // With no measurements loaded, nothing is added to hGroupDate or hMeasuresmentsDate.
			 if (hMeasurements != null && hMeasurements.size()>0 ) 
			 {
				 long id_group_anterior=0;
				 CenMamGroup pGroup=null;
				 CenMamGroupMeasures pGroupMeasures = null;
				 for (int i = 0; i < vec_Measures.size(); i++) {
					 pGroupMeasures = new  CenMamGroupMeasures();
					 pGroupMeasures = (CenMamGroupMeasures)vec_Measures.get(i);
					 
					 // The first measure seeds the current group id, so the change test below does
					 // not fire on the first iteration.
					 if (id_group_anterior == 0) 
						 id_group_anterior = pGroupMeasures.get_id_group_measure();
					 
					 // The two comparisons together mean the group id changed. Measures of one
					 // group must be contiguous in the list, because a group that reappears later
					 // is stored again under the same key and its earlier maps are replaced.
					 if ((pGroupMeasures.get_id_group_measure() > id_group_anterior )
							 ||(pGroupMeasures.get_id_group_measure() < id_group_anterior )) {
						 
						 // new Long(id)+"" and id+"" give the same key; for group 7 both are "7".
						 hGroupDate.put( new Long(id_group_anterior)+"",hDate);
						 hMeasuresmentsDate.put( id_group_anterior+"", hDateMeasuresments);
						 
						 id_group_anterior = pGroupMeasures.get_id_group_measure();
						 hDate= new TreeMap();
						 hDateMeasuresments= new Hashtable();
						 hlistMeasurements =new Hashtable(_INITIAL_SIZE);
					}

					 List listMeasurementes= new  Vector( _INITIAL_SIZE );
				 
				 	//cada medida tiene varios valores en diferentes fechas...	 
						listMeasurementes= (List)hMeasurements.get(pGroupMeasures.get_id_measure()+"");
					 CenMamGroupMeasurements  pGroupMeasurements =null;
					
					// A measure with no entry in hMeasurements contributes no dates or cells to
					// its group.
					if (listMeasurementes !=null){
					for (int j = 0; j < listMeasurementes.size(); j++) {
					
						pGroupMeasurements= (CenMamGroupMeasurements)listMeasurementes.get(j);
					 
							//fechas...
						pGroup = getGroup(pGroupMeasures,pGroupMeasurements,hMeasuresRecal);
						// The timestamp is both key and value, so repeated dates collapse and the
						// TreeMap keeps them in chronological order.
						hDate.put(pGroupMeasurements.get_measurement_date_ts(),pGroupMeasurements.get_measurement_date_ts());
						
							//objetos para mantener la relacion grupo|fecha|medida
						if(hDateMeasuresments.containsKey(pGroupMeasurements.get_measurement_date_ts()))
							hlistMeasurements=(Hashtable)hDateMeasuresments.get(pGroupMeasurements.get_measurement_date_ts());
						else
							hlistMeasurements =new Hashtable(_INITIAL_SIZE);  
						
					// The cell key joins property and subtype, e.g. property 3, subtype 4 gives
					// "p3s4". A second measure with the same pair on the same date replaces the
					// first.
					hlistMeasurements.put("p"+pGroup.get_id_property()+"s"+pGroup.get_id_subtype(),pGroup);
					// The put is needed when a new table was just created; for an existing table
					// it re-stores the same object.
					hDateMeasuresments.put(pGroupMeasurements.get_measurement_date_ts(),hlistMeasurements);
					}
				    }
				 }
				 
				 	//Matiendo la info por grupo
				 hGroupDate.put( new Long(id_group_anterior)+"",hDate);
				 // The last group is stored here, because the switch branch only stores a group
				 // when the next one begins.
				 hMeasuresmentsDate.put( new Long(id_group_anterior)+"", hDateMeasuresments);
				 
			 }
		   }
		
		hDate=null;
		hMeasurements           =null;
		hMeasuresRecal      =null;
		vec_Measures             =null;
		}

	/**Metodo.getGroup.
	 * 
	 * @throws CenBusinessRuleException
	 */

	private static CenMamGroup getGroup(
				CenMamGroupMeasures pGroupMeasures,
				CenMamGroupMeasurements  pGroupMeasurements,
				Hashtable hMeasuresRecal
	) throws CenBusinessRuleException{
		// Copies the measure's configuration and one measurement's data into a new CenMamGroup;
		// the source codes must already have been set by getMeasurements.
		CenMamGroup pGroup=new CenMamGroup();
		
		pGroup.set_id_group_measure(pGroupMeasures.get_id_group_measure());
		pGroup.set_name_group_measure(pGroupMeasures.get_name_group_measure());
		pGroup.set_id_measure(pGroupMeasures.get_id_measure());
		pGroup.set_id_property(pGroupMeasures.get_id_property());
		pGroup.set_id_subtype(pGroupMeasures.get_id_subtype());
		pGroup.set_source_value(pGroupMeasures.get_source_value());
		pGroup.set_flag_modify(pGroupMeasures.get_flag_modify());
		pGroup.set_active(pGroupMeasures.get_active());
		pGroup.set_visible(pGroupMeasures.get_visible());
		pGroup.set_id_measure(pGroupMeasures.get_id_measure());
		// The recalc flag is 1 or 0, as computed by getRecalMeasurements from this measurement's
		// flags and the measure's recalculation windows.
		pGroup.set_recalc(getRecalMeasurements(	
				pGroupMeasures,
				pGroupMeasurements,
				hMeasuresRecal));
		
		pGroup.set_validate_code(pGroupMeasurements.get_validate_code());
		
		pGroup.set_active_property(pGroupMeasures.get_active_property());
		pGroup.set_visible_property(pGroupMeasures.get_visible_property());
		pGroup.set_id_value_property(pGroupMeasures.get_id_value_property());
		pGroup.set_id_value_type(pGroupMeasures.get_id_value_type());
		// The measurement id is taken from the field that matches the measure's source; if the
		// source matches none of the three codes, no id is set.
		if(pGroupMeasures.get_source_value().equals(type_source_bdm))
				pGroup.set_id_measurements(pGroupMeasurements.get_id_measurements());
		else if (pGroupMeasures.get_source_value().equals(type_source_form))
				pGroup.set_id_measurements(pGroupMeasurements.get_id_measurements_form());
			else if(pGroupMeasures.get_source_value().equals(type_source_cte))
					pGroup.set_id_measurements(pGroupMeasurements.get_id_measurements_const());
		// Value precedence is corrected, then max, then min, then sample count, then plain value.
		// With flag_max and flag_min both 1 and flag_corrected 0, the max value is used and only
		// value_max is marked.
		if (pGroupMeasures.get_flag_corrected()==1 )
		{
			pGroup.set_value(pGroupMeasurements.get_corrected_value());
			pGroup.set_value_corrected(1);
		}
		else
		if(pGroupMeasures.get_flag_max() == 1)
		{
			pGroup.set_value(pGroupMeasurements.get_max_value());
			pGroup.set_value_max(1);
		}
		else
		if(pGroupMeasures.get_flag_min() == 1)
		{
			pGroup.set_value(pGroupMeasurements.get_min_value());
			pGroup.set_value_min(1);
		}
		else
		if(pGroupMeasures.get_flag_num_samples() == 1)
		{
				pGroup.set_value(pGroupMeasurements.get_samples());
				pGroup.set_value_samples(1);
		}
		else 		
		{
				pGroup.set_value(pGroupMeasurements.get_value());
				pGroup.set_value_other(1);
		}
		pGroup.set_measurement_date_ts(pGroupMeasurements.get_measurement_date_ts());
		pGroup.set_optimist_lock(pGroupMeasurements.get_optimist_lock());
		pGroup.set_consolidated(pGroupMeasurements.get_consolidated());
		return pGroup;
	}
	
	/**Metodo.getRecalMeasurements.
	 * valida si la medida fue recalculada
	 * @throws CenBusinessRuleException
	 */

	private static int getRecalMeasurements(
				CenMamGroupMeasures pGroupMeasures, 
				CenMamGroupMeasurements  pGroupMeasurements, 
				Hashtable hMeasuresRecal
	) throws CenBusinessRuleException{
		 
		
		// Returns 1 if this measurement must be shown as recalculated, otherwise 0.
		CenMamGroupMeasuresRecal pMamGroupMeasuresRecal=null;
		int valueReturn=0;
		List vecTs=null;
		
		// Only database and formula sources can be flagged; constant and any other source return
		// 0.
		if (pGroupMeasures.get_source_value().equals(type_source_bdm) ||
				pGroupMeasures.get_source_value().equals(type_source_form))
		{
					
					// With correction on and a pending corrected calculation, the result is 1.
					// Otherwise, including the case of correction on without a corrected
					// calculation, the plain calculation flag decides.
					if (    (pGroupMeasures.get_flag_corrected()==1) &&
							(pGroupMeasurements.get_value_corrected_calculate()==1)
					  )
					{
						valueReturn= 1;
					}
					else
						if(pGroupMeasurements.get_value_calculate()==1)
						{
							valueReturn=1;
						}
						// With no calculation flag set, the result is decided by the measure's
						// recalculation windows.
						if(valueReturn==0)
					{
						long idMeasure=pGroupMeasures.get_id_measure();
						
						pMamGroupMeasuresRecal=(CenMamGroupMeasuresRecal)hMeasuresRecal.get(idMeasure+"");
						if(pMamGroupMeasuresRecal!=null)
						{
							vecTs=pMamGroupMeasuresRecal.getVecTs();
							// Window i is read from parallel lists indexed alike (start and end,
							// plain and corrected). Once a window returns 1, the guards skip the
							// remaining windows, so the result stays 1.
							for (int i = 0; i < vecTs.size(); i++) {
								
								Timestamp measurementsTs=pGroupMeasurements.get_measurement_date_ts();
								
								// Corrected measures are tested against the corrected windows, and
								// all others against the plain windows.
								if ( pGroupMeasures.get_flag_corrected()==1 ){
									
									if ( valueReturn==0)
										valueReturn=checkDateCorrected(pMamGroupMeasuresRecal,measurementsTs,i);
								}
								else {
									if ( valueReturn==0)
										valueReturn=checkDateTs(pMamGroupMeasuresRecal,measurementsTs,i);
								}
								
								
							}
						}
					}
		}
		else if (pGroupMeasures.get_source_value().equals(type_source_cte))
		{
				valueReturn=0;
		}
			

		return valueReturn; 
	}
	
	
	/**
	 * Returns 1 when the timestamp falls strictly after the start of corrected window i and at or
	 * before its end; with no end, strictly after the start is enough; with no start, the result
	 * is 0. Example: for a window from 10:00 to 12:00, a measurement at 10:00 gives 0 and one at
	 * 12:00 gives 1.
	 */
	private static int checkDateCorrected(
			CenMamGroupMeasuresRecal pMamGroupMeasuresRecal, 
			Timestamp measurementsTs,
			int nContador){
		int valueReturn=0;
		
		Timestamp lastDateMeasureCorrTs   =(Timestamp)pMamGroupMeasuresRecal.getVecCorrTs().get(nContador);
		Timestamp lastDateMeasureCorrEndTs=(Timestamp)pMamGroupMeasuresRecal.getVecCorrEndTs().get(nContador);
		
		if(lastDateMeasureCorrTs!=null)
		{
				if(lastDateMeasureCorrEndTs!=null)
				{	
					if (    (measurementsTs.after(lastDateMeasureCorrTs)) && 
							(measurementsTs.before(lastDateMeasureCorrEndTs) || measurementsTs.equals(lastDateMeasureCorrEndTs))
					)	{
						valueReturn=1;
					}else{
							valueReturn=0;
					}
				}
				else{
						if (measurementsTs.after(lastDateMeasureCorrTs)){
								valueReturn=1;
						}else{
								valueReturn=0;
						}
				}
		}
		else
		{
			valueReturn=0;
		}
		return valueReturn ;
	}
	
	/**
	 * Same window test as checkDateCorrected, but on the plain start and end lists at index
	 * nContador: the start is exclusive, the end is inclusive, a null end leaves the window open,
	 * and a null start gives 0.
	 */
	private static int checkDateTs(
			CenMamGroupMeasuresRecal pMamGroupMeasuresRecal, 
			Timestamp measurementsTs,
			int nContador){
		int valueReturn=0;
		
		Timestamp lastDateMeasureTs   =(Timestamp)pMamGroupMeasuresRecal.getVecTs().get(nContador);
		Timestamp lastDateMeasureEndTs=(Timestamp)pMamGroupMeasuresRecal.getVecEndTs().get(nContador);
		
		if(lastDateMeasureTs!=null)
		{
				if(lastDateMeasureEndTs!=null)
				{	
					if (    (measurementsTs.after(lastDateMeasureTs)) && 
							(measurementsTs.before(lastDateMeasureEndTs) || measurementsTs.equals(lastDateMeasureEndTs))
					)	{
						valueReturn=1;
					}else{
							valueReturn=0;
					}
				}
				else{
						if (measurementsTs.after(lastDateMeasureTs)){
								valueReturn=1;
						}else{
								valueReturn=0;
						}
				}
		}
		else
		{
			valueReturn=0;
		}
		return valueReturn ;
	}

}
