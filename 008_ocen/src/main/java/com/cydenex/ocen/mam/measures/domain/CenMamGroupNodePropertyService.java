/*
 * Answers a request for the values of chosen properties across chosen measure groups and returns
 * them in two layouts: groups holding their properties, and properties holding their groups, each
 * with a total per property. executeBusinessImpl reads the group type and fills static arrays of
 * groups, properties and subtypes from the request. Helper classes then load measurements into one
 * table keyed by strings such as "TOTp<property>_<group>" and "TOTFp<property>". The two load
 * methods read that table and the same static arrays to build the result, and getResult returns
 * what executeBusiness stored on the ExecuteObject.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.measures.persistence.CenmamTypeGroupMeasure;
import com.cydenex.ocen.mam.measures.servlets.CenMamGroupNodePropResultDOMImpl;
import com.cydenex.ocen.mam.measures.servlets.ICenMamGroupNodePropResult;
import com.cydenex.ocen.mam.measures.servlets.ICenMamManagementGroupMeasureRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.SortedMap;
import java.util.TreeMap;

public class CenMamGroupNodePropertyService extends CenMamStandardService {
	
	protected static final int _INITIAL_SIZE = 10;
	   
  /**
   * A stored value equal to this literal text is treated like a missing value and leaves the
   * result field unset.
   */
  private static final String _NULL_STRING = "null";
	/**
	 * These static arrays are written by executeBusinessImpl and read by both load methods, so
	 * they are shared by every instance and every request.
	 */
	private static String[] sGroup = null;
	private static String[] sProperty = null;
	private static String[] sSubtype = null;
	private static String[] sValueSubtype = null;
	/**
	 * Holds the property-type data of the current request, including subtype-to-value mappings,
	 * total formulas and property descriptions. It is static like the arrays above.
	 */
	private static CenMamDataPropertyType oCenMamDataPropertyType = null;

  protected void executeBusiness (ExecuteObject object) throws CenBusinessRuleException {
		// The class-wide lock keeps one request at a time from filling the static arrays and
		// property-type data while another request reads them.
		synchronized (CenMamGroupNodePropertyService.class) {
			executeBusinessImpl(object);
		}
	}

  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
    // Valid only after executeBusiness has run on the same object, since that is where the
    // business object is set.
    ICenMamGroupNodePropResult result = (ICenMamGroupNodePropResult)object.getBusinessObject();
    return result;
  }	
	
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
	ICenMamManagementGroupMeasureRequest REQUEST =(ICenMamManagementGroupMeasureRequest)((ICenMamManagementGroupMeasureRequest)object.getRequest()); 
	try {
		Log.getInstance().trace("Inicio CenMamGroupNodePropertyService");
		ICenMamGroupNodePropResult                            result               = new CenMamGroupNodePropResultDOMImpl	     (); 
				
		result.setUser(REQUEST.getUser());
		
		ICenMamManagementGroupMeasureRequest.Global           rqGlobal             = REQUEST.getGlobal                       ();
		
		ICenMamGroupNodePropResult.Global                     rsGlobal             = new ICenMamGroupNodePropResult.Global                ();
		ICenMamGroupNodePropResult.Global.ResultNotTrasposing rsNotTrasposing      = new ICenMamGroupNodePropResult.Global.ResultNotTrasposing                ();
		ICenMamGroupNodePropResult.Global.ResultTrasposing    rsTrasposing         = new ICenMamGroupNodePropResult.Global.ResultTrasposing                ();
		
		ICenMamManagementGroupMeasureRequest.Global.ListSubtype      rqListSubtype        = null;
		ICenMamManagementGroupMeasureRequest.Global.ListProperty     rqListProperty       = null;
		ICenMamManagementGroupMeasureRequest.Global.ListGroupMeasures rqListGroup         = null;
		
		// The group-type id from the request detail selects which property-type data is loaded and
		// used throughout the request.
		Long idTypeGroupValue = rqGlobal.getDetail().getIdTypeGroupMea();
		
		CenmamTypeGroupMeasure oCenmamTypeGroupMeasure = 
             CenmamTypeGroupMeasure.read(object.getConnection(),idTypeGroupValue);
		oCenMamDataPropertyType = CenMamGroupMeasuresHelper.loadDataPropertyType(oCenmamTypeGroupMeasure, 
                                                                            object.getConnection(), 
                                                                            object.getBundle()) ;
		
		Hashtable                     hCalulateMeasurements = new Hashtable (_INITIAL_SIZE); 
		Hashtable                     hNameGroup            = new Hashtable (_INITIAL_SIZE);
		
		// Group ids are turned into strings, such as 12 into "12", because every table key below
		// is built by string concatenation.
		sGroup = new String [rqGlobal.getListGroupMeasuresCount()];
		for (int i = 0; i < rqGlobal.getListGroupMeasuresCount(); i++) {  
			rqListGroup      = rqGlobal.getListGroupMeasures      (i);
			sGroup[i]        = rqListGroup.getIdGroupMeasure()+"";
		}
		
		sProperty = new String [rqGlobal.getListPropertyCount()];
		for (int i = 0; i < rqGlobal.getListPropertyCount(); i++) {
			rqListProperty   = rqGlobal.getListProperty           (i);
			sProperty[i]     = rqListProperty.getIdProperty       ();
		}

		sSubtype = new String [rqGlobal.getListSubtypeCount()];
    sValueSubtype = new String [rqGlobal.getListSubtypeCount()];
		for (int i = 0; i < rqGlobal.getListSubtypeCount(); i++) {
			rqListSubtype    = rqGlobal.getListSubtype            (i);
			sSubtype[i]      = rqListSubtype.getIdSubtype         ();
      // A subtype with no entry in the change-type table gets a null value at the same index, so
      // sSubtype and sValueSubtype stay aligned by position.
      sValueSubtype[i] = (String) oCenMamDataPropertyType.
                              getHChangeTypeToValue().get(sSubtype[i]);
		}
		SortedMap hPropertyOrderCal = new TreeMap  ();
		// Fills hPropertyOrderCal with one property order per group id, which calculateTotal later
		// merges.
		CenMamGroupMeasurementsHelper.getPropertyGroups(object.getConnection(),
                                                    object.getSession (), 
                                                    object.getBundle  (), 
                                                    sGroup                                    , 
                                                    hPropertyOrderCal							) ;

		Hashtable hPropertyTypeActive = new Hashtable  (_INITIAL_SIZE);
		Hashtable                 hPropertyTypeVisible  = new Hashtable (_INITIAL_SIZE); 
		// Fills the active and visible property tables for the groups. Visible keys take the form
		// "p<property>_<group>", which the load methods check before they show a value.
		CenMamGroupMeasurementsHelper.getPropertyTypeActiveVisible      (
                                       hPropertyTypeActive,
                                       hPropertyTypeVisible,
                                       sGroup,
                                       oCenMamDataPropertyType,
                                       object.getConnection()
                                       ); 
		Log.getInstance().trace("Obteniendo Mediciones y el total de subtipos....");                                                    
		// Fills hCalulateMeasurements with per-group values and hNameGroup with group names. It
		// must run before calculateTotal, whose formulas read those values.
		CenMamGroupPropertySubtypeHelper.getMeasurements                (
                                       rqGlobal,sGroup , sValueSubtype , sSubtype    , 
                                       sProperty, oCenMamDataPropertyType.getHFormTotal(),oCenMamDataPropertyType.getHTypeIsTotal(),
                                       hPropertyTypeActive,                              
                                       object  ,
                                       hCalulateMeasurements,
                                       hNameGroup            ,
                                       hPropertyOrderCal     , 
                                       REQUEST.getUser().getId())                ;
        
     Log.getInstance().trace("Generando el total de totales....");                                                    
     // The null date key turns off the result cache in calculateTotal, so totals are recomputed on
     // every request.
     CenMamGroupNodePropertyHelper.calculateTotal					(sGroup,
                                                    hPropertyOrderCal,
                                       					    oCenMamDataPropertyType.getHFormTotal(),
                                       					    hCalulateMeasurements, 
                                       					    hPropertyTypeActive,
                                       					    null,
                                       					    object.getConnection()
                                       					    ); 
  	
		//Estructura no trasponiendo
		rsNotTrasposing =  loadNodeProperty (hCalulateMeasurements, hNameGroup,
		                                     hPropertyTypeVisible, object);									  
		//Estructura trasponiendo
		rsTrasposing =  loadNodePropertyTrasposing (hCalulateMeasurements, hNameGroup, 
		                                            hPropertyTypeVisible, object);
		//Estructura de respuesta
		rsGlobal.setResultNotTrasposing(rsNotTrasposing);
		rsGlobal.setResultTrasposing   (rsTrasposing   );
		result.setGlobal               (rsGlobal       );
		
		// The result is stored on the ExecuteObject, which is where getResult reads it.
		object.setBusinessObject(result);
		hCalulateMeasurements = null;
		hNameGroup            = null;
		rqListGroup           = null;
		rqListSubtype         = null;
		rqListProperty        = null;
    // The static arrays are cleared only when the whole request succeeds.
    sGroup = null;
    sProperty = null;
    sSubtype = null;
	}
	catch (InvalidRequest e) {
		// Each checked request, result and SQL exception is converted into a business rule
		// exception built with the request's resource bundle.
		throw CenMamTreatExceptions.getBusinessRuleException(e,object.getBundle());
	}
	catch (InvalidResult e) {
		throw CenMamTreatExceptions.getBusinessRuleException(e,object.getBundle());
	}
	catch (SQLException e) {
		throw CenMamTreatExceptions.getBusinessRuleException(e,object.getBundle());
	}
  }
  
  /**
   * Builds the group-first layout with one entry per requested group, in request order. Each entry
   * holds one property element per requested property, followed by a totals row with one element
   * per property.
   */
  private static ICenMamGroupNodePropResult.Global.ResultNotTrasposing       loadNodeProperty (Hashtable    hCalulateMeasurements      , 
													                                   Hashtable    hNameGroup,
												                                     Hashtable    hPropertyTypeVisible,
												                                     ExecuteObject object) throws CenBusinessRuleException
  {
	ICenMamGroupNodePropResult.Global.ResultNotTrasposing rsNotTrasposing       = null;
	try
	{
	 ICenMamGroupNodePropResult.Global.ResultNotTrasposing.ListGroupMeasure rsListGroupMeasure = null;
	 ICenMamGroupNodePropResult.Global.ResultNotTrasposing.ListGroupMeasure.Group rsGroup       = null;
	 ICenMamGroupNodePropResult.Global.ResultNotTrasposing.ListGroupMeasure.Group.Property rsProperty=  null;
	 ICenMamGroupNodePropResult.Global.ResultNotTrasposing.ListGroupMeasure.TotalValue rsTotal = null;
	 ICenMamGroupNodePropResult.Global.ResultNotTrasposing.ListGroupMeasure.TotalValue.Property rsTotalProp = null;
	 
	 			
	// total y nodos de grupos
	String                              id_group_measure		= null;
	String                              key                		= null;
	String                              keyVisible             = "";
  String                              value                  = null;
	double                              ll_value               = 0;

	 rsListGroupMeasure = new ICenMamGroupNodePropResult.Global.ResultNotTrasposing.ListGroupMeasure();
	
	// obtenemos los valores de group measures y property
		for (int g = 0; g < sGroup.length; g++) {
	      rsGroup  = new ICenMamGroupNodePropResult.Global.ResultNotTrasposing.ListGroupMeasure.Group();
	      id_group_measure = sGroup [g];

			for (int p = 0; p < sProperty.length; p++){
			 rsProperty = new ICenMamGroupNodePropResult.Global.ResultNotTrasposing.ListGroupMeasure.Group.Property();
      		// Take property "7" and group "12": the value key is "TOTp7_12" and the visibility key
      		// is "p7_12". A value is used only when both keys are present.
      		key = "TOTp"+sProperty[p]+"_"+id_group_measure ;
          keyVisible = "p"+sProperty[p]+"_"+id_group_measure;
          if (hCalulateMeasurements.containsKey(key) && 
      			  hPropertyTypeVisible.containsKey(keyVisible)){
      			
      			value = (String)hCalulateMeasurements.get(key);	
      		}else{
      			value = null;
      		}
      		rsProperty.setIdProperty (sProperty [p]);
      		// A missing, empty or "null" value leaves the property element in place without a
      		// value, so every group still lists every requested property.
      		if ((value != null)&&(value.equals("") == false)
          && value.equals(_NULL_STRING) == false ){
			  // A non-numeric string throws NumberFormatException here, which is unchecked and is
			  // not turned into a business rule exception by the catch below.
			  ll_value = (new Double(value)).doubleValue(); 
			  rsProperty.setValue      (ll_value);
		    }
			
  	  		rsGroup.addProperty (rsProperty);
			   
			}
			// The display name comes from the names table filled by getMeasurements and is null
			// for a group with no entry.
			rsGroup.setName          ((String)hNameGroup.get(id_group_measure));
			rsListGroupMeasure.addGroup (rsGroup);
		} 
	
	rsTotal = new ICenMamGroupNodePropResult.Global.ResultNotTrasposing.ListGroupMeasure.TotalValue();
	for (int p = 0; p < sProperty.length; p++) { 
	     	 rsTotalProp = new ICenMamGroupNodePropResult.Global.ResultNotTrasposing.ListGroupMeasure.TotalValue.Property();  
			// Totals are read under "TOTFp" plus the property id, as written by calculateTotal.
			// Unlike the group values, they are not filtered by visibility.
			key = "TOTFp"+sProperty [p];
      		if (hCalulateMeasurements.containsKey(key)) {
      			
      			value = (String)hCalulateMeasurements.get(key);	
      		}else{
      			value = null;
      		}
      		rsTotalProp.setIdProperty (sProperty [p]);
			if ((value != null)&&(value.equals("") == false)
          && value.equals(_NULL_STRING) == false ){
			  ll_value = (new Double(value)).doubleValue(); 
			  rsTotalProp.setTotal     (ll_value);
			}			
      		rsTotal.addProperty (rsTotalProp);		
	}
		rsListGroupMeasure.setTotalValue     (rsTotal);
		rsNotTrasposing                      = new ICenMamGroupNodePropResult.Global.ResultNotTrasposing();
		rsNotTrasposing.setListGroupMeasure  (rsListGroupMeasure);
	} 
	catch (InvalidResult e) { 
		throw CenMamTreatExceptions.getBusinessRuleException(e,object.getBundle()); 
	} 
	return rsNotTrasposing;
  }
  
   /**
    * Builds the transposed layout with one entry per requested property. Each entry holds one
    * element per group, using the same visibility rule as loadNodeProperty, and also carries that
    * property's total.
    */
   private static ICenMamGroupNodePropResult.Global.ResultTrasposing       loadNodePropertyTrasposing (Hashtable      hCalulateMeasurements      , 
													                                     Hashtable      hNameGroup,
												                                       Hashtable      hPropertyTypeVisible,
												                                       ExecuteObject  object              ) throws CenBusinessRuleException{
	ICenMamGroupNodePropResult.Global.ResultTrasposing                                           rsTrasposing                           = null;
	try
	{
	ICenMamGroupNodePropResult.Global.ResultTrasposing.ListGroupMeasure rsListGroupMeasure = null;
	
	ICenMamGroupNodePropResult.Global.ResultTrasposing.ListGroupMeasure.Property rsProperty = null;
	ICenMamGroupNodePropResult.Global.ResultTrasposing.ListGroupMeasure.Property.Group rsGroup = null;
	
		// total y nodos de grupos
	String                              id_property	    		= null;
	String                              key                		= null;
	String                              keyVisible             = "";
	String                              value                  = null;
	double                              ll_value               = 0;
	

  rsListGroupMeasure = new ICenMamGroupNodePropResult.Global.ResultTrasposing.ListGroupMeasure();

	for (int p = 0; p < sProperty.length; p++) {
		rsProperty = new ICenMamGroupNodePropResult.Global.ResultTrasposing.ListGroupMeasure.Property();
    
    id_property =sProperty [p];

		for (int s = 0; s < sGroup.length; s++) {
		  rsGroup = new ICenMamGroupNodePropResult.Global.ResultTrasposing.ListGroupMeasure.Property.Group();
    	// Uses the same key pair as the group-first layout, so both layouts show the same values
    	// and differ only in nesting.
    	key = "TOTp"+sProperty[p]+"_"+sGroup [s];
      keyVisible = "p"+sProperty[p]+"_"+sGroup [s];
      if (hCalulateMeasurements.containsKey(key) && 
			  hPropertyTypeVisible.containsKey(keyVisible)){
			value = (String)hCalulateMeasurements.get(key);	
			}else{
			value = null;
			}
			rsGroup.setIdGroupMeasure	(sGroup [s]);
			if ((value != null)&&(value.equals("") == false)	
            && value.equals(_NULL_STRING) == false ){
		  ll_value = (new Double(value)).doubleValue(); 
		  rsGroup.setValue   (ll_value);
		  }
      		rsProperty.addGroup	(rsGroup);
      }
			key = "TOTFp"+sProperty [p];
			if (hCalulateMeasurements.containsKey(key))
			{
				value = (String)hCalulateMeasurements.get(key);	
			}else{
				value = null;
			}
			// Called before the total is read and again below, each time on the same property
			// element.
			rsProperty.setName (sProperty [p]);
			if ((value != null)&&(value.equals("") == false) 
            && value.equals(_NULL_STRING) == false ){
		  ll_value = (new Double(value)).doubleValue(); 
		  rsProperty.setTotal    (ll_value);
			}
			// Looks up the property description in the loaded property-type data. The table's get
			// returns null for a property without a description entry.
			rsProperty.setName((String) oCenMamDataPropertyType.getHtDesProperty().get(sProperty [p]));
	 
		rsListGroupMeasure.addProperty	(rsProperty);
	}
	rsTrasposing = new ICenMamGroupNodePropResult.Global.ResultTrasposing();
  rsTrasposing.setListGroupMeasure(rsListGroupMeasure);
  } 
  catch (InvalidResult e) 
  { 
    throw CenMamTreatExceptions.getBusinessRuleException(e,object.getBundle()); 
  } 
  return rsTrasposing;
  }
}
