/*
 * Computes a total of totals for each property used by a set of measure groups, storing each as a
 * string under "TOTFp" plus the property id in the shared measurements table. getPropertyAllGroups
 * first merges the groups' property orders into one sequence. calculateTotal then walks that
 * sequence in order, passing each computation the table that already holds the totals of earlier
 * properties. When a date key is given, entries keyed by the group set and date act as a cache
 * that is read before each computation and written after it.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class CenMamGroupNodePropertyHelper {
	protected static final int _INITIAL_SIZE = 10;

	public static void calculateTotal(String sGroup[], SortedMap 				hPropertyOrderCal,
			                   		  Hashtable            					hFormula,
			                   		  Hashtable            					hCalulateMeasurements,
			                   		  Hashtable            					hPropertyActVis,
			                   		  String 								keyDate,                   		  
            						  Connection                                conn)
			    						                          throws SQLException,
																         CenBusinessRuleException {
	Log.getInstance().trace("calculateTotal ... ");
	SortedMap                                          hPropertyOrder   = null;
	Hashtable                                          hStrFormula      = new Hashtable             ();
	String                                             id_property      = "";
	String                                             ls_value         = "";
	String                                             key              = "";
	String                                             keyAux           = "";
	boolean                                            calValue         = true;
	
	// With a null or empty group array nothing is computed and the table is left unchanged.
	if ((sGroup!=null) && (sGroup.length > 0)){
		hPropertyOrder = new TreeMap          ();
		// The TreeMap created on the previous line is replaced by the merged order, which maps
		// ascending Long order numbers to property ids.
		hPropertyOrder = getPropertyAllGroups (hPropertyOrderCal, sGroup);	
		Iterator keyPro = null;
		keyPro = hPropertyOrder.keySet().iterator();
		while(keyPro.hasNext()) {
			id_property = (String)hPropertyOrder.get(keyPro.next());
			calValue = true;
			if(keyDate!=null){
				// The cache key lists the group ids in array order: groups {"3","5"}, property "7"
				// and date key "D" give "[3,5]_TOTFp7_D", from which white space is then erased.
				// The same groups in another order give a different key.
				key = "TOTFp"+id_property;
				keyAux = "["+sGroup[0];
				for (int i=1; i<sGroup.length;i++) {
					keyAux += ","+sGroup[i];
				}
				keyAux +="]_"+key+"_"+keyDate;
				keyAux = CenMamGroupMeasurementsHelper.eraseWhiteSpaces(keyAux);
				if(hCalulateMeasurements!=null){ 
					// A cache hit copies the stored value to the plain "TOTFp" key, so readers
					// that ignore dates still find it, and skips the computation.
					if(hCalulateMeasurements.containsKey(keyAux)){
						calValue = false;	
						ls_value = (String)hCalulateMeasurements.get(keyAux);
						hCalulateMeasurements.put(key,ls_value);
					}
				}
			}			
			if(calValue){
				ls_value = CenMamEFFormulaGroupTotalHelper.calculateTotalTotales(sGroup,id_property,
	             			  		  						 					  	 hCalulateMeasurements, 
	             			  					             					 hStrFormula,
	             			  					             					 hFormula, 
	             			  					             					 hPropertyActVis,conn);
				key = "TOTFp"+id_property;
				hCalulateMeasurements.put(key,ls_value);	
				// The result is stored under the cache key only when a date key was given, so the
				// call with null in the service never fills the cache.
				if(keyDate!=null){
					hCalulateMeasurements.put(keyAux,ls_value);	
				}
			}
		}
	}
	hStrFormula      = null;
	hPropertyOrder   = null;
  }
  
  /**
   * The first group's map is copied as is. Each later group appends, in its own key order, only
   * properties not yet seen, numbered on from the highest order so far. For example, A {1:p1,
   * 3:p2} and B {1:p3, 2:p1} give {1:p1, 3:p2, 4:p3}.
   */
  private static SortedMap getPropertyAllGroups (SortedMap hPropertyGroup, 
                  								 String    sGroup []) throws CenBusinessRuleException{
	SortedMap	          hPropertyOrder = new TreeMap       ();
	SortedMap	          shAux          = new TreeMap       ();
	int									     lOrder         = 0;
	String                          		 sIdProperty    = "";
	Hashtable 							     hProperty      = new Hashtable      ();
	int                             		 ll_ultimo_orden = 0;
	
	//Vector con los ordenes de todos los grupos
	for (int g = 0; g < sGroup.length; g++){
		shAux = (SortedMap)hPropertyGroup.get(sGroup[g]);
		if (g == 0){
			hPropertyOrder = new TreeMap (shAux);
			String    id_property = "";
			Iterator  key         = null;
			key = hPropertyOrder.keySet().iterator();
			while(key.hasNext()) {
				id_property = (String)hPropertyOrder.get(key.next());
				hProperty.put(id_property,id_property);
			}
			if ((hPropertyOrder!=null)&&(hPropertyOrder.size() > 0)){
				// If the first group has no properties, the counter stays at 0 and appended
				// properties start at order 1.
				ll_ultimo_orden = ((Long)hPropertyOrder.lastKey()).intValue();
			}
		}else{
			Iterator key = null;
			key = shAux.keySet().iterator();
			while(key.hasNext()) {
				sIdProperty =(String)shAux.get(key.next());
				if (hProperty.containsKey(sIdProperty) == false){
					ll_ultimo_orden ++;
					hPropertyOrder.put(new Long(ll_ultimo_orden),sIdProperty);
					hProperty.put(sIdProperty,sIdProperty);
				}
			}
		}
		shAux = null;
	}
	hProperty = null;
	return hPropertyOrder;
  }
}
