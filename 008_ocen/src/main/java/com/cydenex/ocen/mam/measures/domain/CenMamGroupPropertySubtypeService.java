/*
 * Builds the result of a group-measure query in two layouts: one lists, for each group, the
 * properties with a value per subtype plus a property total; the transposed one lists, for each
 * group, the subtypes with a value per property plus a row of property totals. executeBusinessImpl
 * turns the request's group, property and subtype lists into string arrays held in static fields.
 * It then has helper classes fill hashtables with visibility keys, group names and computed
 * values, and passes those tables to the two static loaders. Both loaders read the static property
 * and subtype arrays and the static property-type data. They also write the total column's name
 * and extra visibility keys into the shared tables, so the plain layout must be built before the
 * transposed one. All of this runs under a lock on the class, and the finished result is stored on
 * the execute object for getResult to return.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.measures.persistence.CenmamTypeGroupMeasure;
import com.cydenex.ocen.mam.measures.servlets.CenMamGroupPropSubtResultDOMImpl;
import com.cydenex.ocen.mam.measures.servlets.ICenMamGroupPropSubtResult;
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

public class CenMamGroupPropertySubtypeService extends CenMamStandardService 
{
  /**
   * Initial capacity for each Hashtable built per request; the tables grow past it as needed.
   */
  protected static final int _INITIAL_SIZE = 10;
  /**
   * These arrays are static, so every instance shares them; they are written and cleared only
   * inside the class-level lock taken in executeBusiness.
   */
  private static String[] sGroup= null;
  private static String[] sProperty= null;
  private static String[] sSubtype= null;
  /**
   * Filled per request with the mapped value of each requested property, index for index with
   * sProperty.
   */
  public  String[] sValueProperty= null;
  public  String[] sValueSubtype= null;
  private static final String  _NULL_STRING         =   "null";  
  /**
   * Bundle key whose translated text becomes the name of the total group "0".
   */
  private static String        _TOTAL               =   "Total";
  /**
   * Static so the static loaders can read property and subtype names from it; it is replaced on
   * every request while the class lock is held.
   */
  public static CenMamDataPropertyType oCenMamDataPropertyType = null; 

  protected void executeBusiness( ExecuteObject object )
    throws com.cydenex.ocen.util.CenBusinessRuleException
  {
	// Locking on the class object, not the instance, serialises every request, because the static
	// arrays and the static property-type data would otherwise be overwritten by a concurrent
	// request.
	synchronized (CenMamGroupPropertySubtypeService.class) {
	  executeBusinessImpl(object);
	}
  }
  
  protected Result getResult( ExecuteObject object )
    throws com.cydenex.ocen.util.CenBusinessRuleException
  {
    // Returns the object stored at the end of executeBusinessImpl, so it is only meaningful after
    // executeBusiness has completed without an exception.
    ICenMamGroupPropSubtResult result = (ICenMamGroupPropSubtResult)object.getBusinessObject();        
    return result;
  }
  
  private void executeBusinessImpl(ExecuteObject object) throws
		CenBusinessRuleException {
	  
    ICenMamManagementGroupMeasureRequest REQUEST = (ICenMamManagementGroupMeasureRequest)(ICenMamManagementGroupMeasureRequest)object.getRequest();
    
	try {
	  
      Log.getInstance().trace("Inicio CenMamGroupPropertySubtypeService");
      
      ICenMamGroupPropSubtResult result = new CenMamGroupPropSubtResultDOMImpl();      
      result.setUser(REQUEST.getUser());

      ICenMamManagementGroupMeasureRequest.Global rqGlobal = REQUEST.getGlobal();
      ICenMamGroupPropSubtResult.Global            rsGlobal = new ICenMamGroupPropSubtResult.Global();
      ICenMamGroupPropSubtResult.Global.ResultNotTrasposing rsNotTrasposing = new ICenMamGroupPropSubtResult.Global.ResultNotTrasposing(); 
      ICenMamGroupPropSubtResult.Global.ResultTrasposing rsTrasposing = new ICenMamGroupPropSubtResult.Global.ResultTrasposing();
      ICenMamManagementGroupMeasureRequest.Global.ListSubtype rqListSubtype = null;
      ICenMamManagementGroupMeasureRequest.Global.ListProperty rqListProperty = null;
      ICenMamManagementGroupMeasureRequest.Global.ListGroupMeasures rqListGroup = null;
      
      Long idTypeGroupValue = rqGlobal.getDetail().getIdTypeGroupMea();
      // The type group named in the request's detail drives which property-type data is loaded
      // next.
      CenmamTypeGroupMeasure oCenmamTypeGroupMeasure = CenmamTypeGroupMeasure.read(object.getConnection(), idTypeGroupValue);
      
      //Inicializar Estructura con datos de totales  
      oCenMamDataPropertyType = CenMamGroupMeasuresHelper.loadDataPropertyType(oCenmamTypeGroupMeasure, 
				object.getConnection(), object.getBundle());
         		      
      //Definir arrays que contiene todas las listas a valorar en la query
      Hashtable hCalulateMeasurements = new Hashtable(_INITIAL_SIZE);  
      Hashtable hNameGroup = new Hashtable(_INITIAL_SIZE);
      // Group ids are converted to strings because they are concatenated into hashtable keys such
      // as "pAsB_12".
      sGroup = new String[rqGlobal.getListGroupMeasuresCount()];
      for (int i = 0; i < rqGlobal.getListGroupMeasuresCount(); i++) {
    	  rqListGroup = rqGlobal.getListGroupMeasures(i);
          sGroup[i] = rqListGroup.getIdGroupMeasure() + "";
      }
      sProperty = new String[rqGlobal.getListPropertyCount()];
      sValueProperty = new String[rqGlobal.getListPropertyCount()];
      for (int i = 0; i < rqGlobal.getListPropertyCount(); i++) {
    	  rqListProperty = rqGlobal.getListProperty(i);
          sProperty[i] = rqListProperty.getIdProperty();
          // Maps each requested property id to its value through the loaded data; an id missing
          // from that map leaves a null entry at the same index.
          sValueProperty[i] = (String)oCenMamDataPropertyType.getHChangePropertyToValue().get(sProperty[i]);
      }
      sSubtype = new String[rqGlobal.getListSubtypeCount()];
      sValueSubtype = new String[rqGlobal.getListSubtypeCount()];
      for (int i = 0; i < rqGlobal.getListSubtypeCount(); i++) {
    	  rqListSubtype = rqGlobal.getListSubtype(i);
          sSubtype[i] = rqListSubtype.getIdSubtype();
          // Same mapping for subtypes; sValueSubtype keeps the request's order, so index i always
          // matches sSubtype[i].
          sValueSubtype[i] = (String)oCenMamDataPropertyType.getHChangeTypeToValue().get(sSubtype[i]);
      }

      //Obtenemos las propiedades de las agrupaciones 
      Log.getInstance().trace("Obteniendo Propiedades del conjunto de agrupaciones....");
      // A TreeMap keeps its entries sorted by key, and getPropertyGroups is handed this empty map
      // to fill.
      SortedMap hPropertyOrderCal = new TreeMap();
      CenMamGroupMeasurementsHelper.getPropertyGroups(object.getConnection(),
				object.getSession(), object.getBundle(), sGroup, hPropertyOrderCal);
      Hashtable hPropertyTypeActive = new Hashtable(_INITIAL_SIZE);
      Hashtable hPropertyTypeVisible = new Hashtable(_INITIAL_SIZE);
      
      //Obtenemos la propiedades activas del conjunto de agrupaciones
      //Necesario para el calculo de los totales.
      CenMamGroupMeasurementsHelper.getPropertyTypeActiveVisible(hPropertyTypeActive, hPropertyTypeVisible, sGroup, oCenMamDataPropertyType, object.getConnection());
      
      // The loaders below read from hCalulateMeasurements String values under keys
      // "p<property>s<subtype>_<group>" and "TOTp<property>_<group>", and read row names from
      // hNameGroup by group id.
      CenMamGroupPropertySubtypeHelper.getMeasurements(rqGlobal, sGroup, sValueSubtype, sSubtype,
				sProperty, oCenMamDataPropertyType
				.getHFormTotal(), oCenMamDataPropertyType
				.getHTypeIsTotal(), hPropertyTypeActive, object,
				hCalulateMeasurements, hNameGroup, hPropertyOrderCal,
				REQUEST.getUser().getId());

      //Sin trasponer (tipo - propiedad)
      Log.getInstance().trace("Creando estructura loadPropertySubtype....");
      // Must run before the transposed loader: it adds the "p<property>s<subtype>_0" visibility
      // keys for the total group to hPropertyTypeVisible, and the transposed loader only reads
      // those keys.
      rsNotTrasposing = loadPropertySubtype(sGroup, rqGlobal.getDetail().getOnlyGroupTotal(), hCalulateMeasurements, hNameGroup, hPropertyTypeVisible, object);
      
      //Trasponer (propiedad - tipo)
      Log.getInstance().trace("Creando estructura loadPropertySubtypeTrasposing....");
      // Receives the same hNameGroup and hPropertyTypeVisible that the previous call modified.
      rsTrasposing = loadPropertySubtypeTrasposing(sGroup, rqGlobal.getDetail().getOnlyGroupTotal(), hCalulateMeasurements, hNameGroup, hPropertyTypeVisible, object);
            
      rsGlobal.setResultNotTrasposing(rsNotTrasposing);
      rsGlobal.setResultTrasposing(rsTrasposing);
      
      result.setGlobal(rsGlobal); 
      
      // getResult later returns this object.
      object.setBusinessObject(result);
             
      hCalulateMeasurements = null;
      hNameGroup = null;
      rqListGroup = null;
      rqListSubtype = null;
      rqListProperty = null;
      // The static arrays are cleared only after both loaders have finished, because the loaders
      // read sProperty and sSubtype directly rather than through parameters.
      sGroup = null;
      sProperty = null;
      sSubtype = null;
      hPropertyOrderCal = null;
      hPropertyTypeVisible = null;
      hPropertyTypeActive = null;
      
      Log.getInstance().trace("Fin CenMamGroupPropertySubtypeService");      
             
    } catch (InvalidRequest e) {
      // Each checked failure is converted into a CenBusinessRuleException using the request's
      // bundle, so callers only see that exception type.
      throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle());
    } catch (InvalidResult e) {
      throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle());
	} catch (SQLException e) {
      throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle());
		}
	
  }//End executeBusinessImpl
  
  /**
   * Rellenar la estructura obtenida sin trasponer por propiedad y tipo.
   * 
   * @param    onlyGroupTotal indica si tiene que mostrar el total.
   * @param    hCalulateMeasurements contiene los datos obtenidos.
   * @param    hNameGroup contiene los nombres de los grupos obtenidos
   * @param    ExecuteObject object datos generales de la ejecución.
   * @return   ResultNotTrasposing resultado sin trasponer
   * @throws   CenBusinessRuleException
   */ 
private static ICenMamGroupPropSubtResult.Global.ResultNotTrasposing 
	loadPropertySubtype(String[] sGroup, int onlyGroupTotal, 
		Hashtable hCalulateMeasurements, Hashtable hNameGroup, 
		Hashtable hPropertyTypeVisible, ExecuteObject object)
    throws CenBusinessRuleException {
    
    ICenMamGroupPropSubtResult.Global.ResultNotTrasposing rsNotTrasposing = null;
    
    try{
      
      ICenMamGroupPropSubtResult.Global.ResultNotTrasposing.ListGroupMeasure rsListGroup = null;
      ICenMamGroupPropSubtResult.Global.ResultNotTrasposing.ListGroupMeasure.GroupMeasure rsGroup = null;
      ICenMamGroupPropSubtResult.Global.ResultNotTrasposing.ListGroupMeasure.GroupMeasure.Property   rsProperty = null;
      ICenMamGroupPropSubtResult.Global.ResultNotTrasposing.ListGroupMeasure.GroupMeasure.Property.Subtype rsSubtype = null;  
      String sGroupAux[] = null;
      String id_group_measure = null; 
      String key = null;
      String keyActVis = null;
      String value = null;
      double ll_value;
      
      rsListGroup = new ICenMamGroupPropSubtResult.Global.ResultNotTrasposing.ListGroupMeasure();
      //Añadir columna total. En PI compuesto no que muestra el total, siendo a 0 i array sGroup.length>1
      if (sGroup.length > 1) {
    	//Si onlyGroupTotal=1 sólo muestra el total
    	if (onlyGroupTotal == 1) {
    		// With more than one group and onlyGroupTotal equal to 1, the selected groups are
    		// replaced by the single total id "0". The reassignment changes only this method's
    		// parameter; the static sGroup keeps its contents.
    		sGroup = new String[1];
    		sGroup[0] = "0";
    		// hNameGroup belongs to the caller, so the total's display name stays in it for the
    		// transposed loader.
    		hNameGroup.put("0", object.getBundleValue(_TOTAL));
    	} else {
        	// Prepends the total column. For example, groups ["12","15"] become ["0","12","15"],
        	// so the total row comes first. A single group gets no total row.
        	sGroupAux = new String[sGroup.length + 1];
	        sGroupAux[0] = "0";
	        for ( int g = 0; g < sGroup.length; g++) {
	      	  sGroupAux[g + 1] = sGroup[g];
	        }
	        hNameGroup.put("0", object.getBundleValue(_TOTAL));
	        sGroup = sGroupAux;
    	}
      }
      // One GroupMeasure per entry of the adjusted group array, each holding every requested
      // property in request order.
      for ( int g = 0; g < sGroup.length; g++) {
        
    	  rsGroup = new ICenMamGroupPropSubtResult.Global.ResultNotTrasposing.ListGroupMeasure.GroupMeasure();
    	
          id_group_measure = sGroup[g];
          for (int p = 0; p < sProperty.length; p++) {
        	  
        	rsProperty = new ICenMamGroupPropSubtResult.Global.ResultNotTrasposing.ListGroupMeasure.GroupMeasure.Property();  
            for (int s = 0; s < sSubtype.length; s++) {
            	
            	rsSubtype = new ICenMamGroupPropSubtResult.Global.ResultNotTrasposing.ListGroupMeasure.GroupMeasure.Property.Subtype();
                // For property "A", subtype "B" and group "12" the key is "pAsB_12".
                key = "p" + sProperty[p] + "s" + sSubtype[s] + "_" + id_group_measure; 
                // An absent key yields a null value, so the subtype is still added but has no
                // value set.
                if (hCalulateMeasurements.containsKey(key)) {
                  value = (String)hCalulateMeasurements.get(key);
                } else {
                  value = null;
                }
                
                //Si la agrupacion total, 0, la propiedad tiene que ser visible en una de las agrupaciones
                if ((id_group_measure.equals("0") && 
                      isPropertyVisGroups(sProperty[p], sGroup, hPropertyTypeVisible)) ||
                      onlyGroupTotal==1) {
                  // Marks the cell visible for the total group when the property is visible in at
                  // least one real group, or for any group when onlyGroupTotal is 1. The put goes
                  // into the caller's table and persists after this method returns.
                  hPropertyTypeVisible.put(key, key);
                }
                
                //ID de las columnas de Subtipo
                rsSubtype.setIdSubtype(sSubtype[s]);
                
                // A value is set only for a visible cell whose stored text is not empty and not
                // the literal "null"; otherwise the subtype entry carries just its id.
                if (hPropertyTypeVisible != null && hPropertyTypeVisible.containsKey(key) && 
                	  value != null && !value.equals("") && !value.equals("null")) {
                	  // Any other text must parse as a double; otherwise new Double throws
                	  // NumberFormatException, which the catch below does not handle.
                	  ll_value = (new Double(value)).doubleValue();
                	  //Valor del subtipo
                	  rsSubtype.setValue(ll_value);
                }                    
                // Every subtype is added whether or not it has a value, so each property lists all
                // requested subtypes in request order.
                rsProperty.addSubtype(rsSubtype);
            }
            
            //Nombre de las columnas de Propiedades
            rsProperty.setName((String)oCenMamDataPropertyType.getHtDesProperty().get(sProperty[p]));
            
            // For property "A" in group "12" the total is stored under "TOTpA_12", while its
            // visibility is tracked under "pA_12".
            key = "TOTp" + sProperty[p] + "_" + id_group_measure; 
            //Si la agrupacion total, 0, la propiedad tiene que ser visible en una de las agrupaciones
            if ((id_group_measure.equals("0") && 
                  isPropertyVisGroups(sProperty[p], sGroup, hPropertyTypeVisible)) ||
                  onlyGroupTotal==1) {
                  // The same visibility rule as for single cells, applied at property level for
                  // the total.
                  hPropertyTypeVisible.put("p" + sProperty[p] + "_" + id_group_measure, 
                  "p" + sProperty[p] + "_" + id_group_measure);
            }   
            keyActVis = "p" + sProperty[p] + "_" + id_group_measure;
            if (hPropertyTypeVisible != null && hPropertyTypeVisible.containsKey(keyActVis)) {
              // A missing total key returns null, leaving the property without a total value.
              value = (String)hCalulateMeasurements.get(key);
              if (value != null && !value.equals("") && !value.equals("null")) {
            	//Colocar valor del total
            	ll_value = (new Double(value)).doubleValue();
                rsProperty.setTotalValue(ll_value);
              }
            }
            rsGroup.addProperty(rsProperty);
          }
          
          //Nombre de las filas
          rsGroup.setName((String)hNameGroup.get(id_group_measure));
          // The row name comes from hNameGroup, which at this point also holds the "0" total
          // label.
          rsListGroup.addGroupMeasure(rsGroup);
      }     
        
      rsNotTrasposing = new ICenMamGroupPropSubtResult.Global.ResultNotTrasposing();
      rsNotTrasposing.setListGroupMeasure(rsListGroup);
      
    } catch (InvalidResult e) {
      throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle());
    } 

	return rsNotTrasposing;  
  }
  
  /**
   * Rellenar la estructura obtenida traponiendo por tipo y propiedad.
   * 
   * @param sGroup
   *            id agrupaciones seleccionadas.
   * @param onlyGroupTotal
   *            indica si tiene que mostrar el total.
   * @param hCalulateMeasurements
   *            contiene los datos obtenidos.
   * @param hNameGroup
   *            contiene los nombres de los grupos obtenidos
   * @param object
   *            datos generales de la ejecución.
   * @return ResultTrasposing resultado traspuesto
   * @throws CenBusinessRuleException
   */ 
  private static ICenMamGroupPropSubtResult.Global.ResultTrasposing loadPropertySubtypeTrasposing(String[] sGroup, 
  	  int onlyGroupTotal, Hashtable hCalulateMeasurements, Hashtable hNameGroup, Hashtable hPropertyTypeVisible,
      ExecuteObject object) throws CenBusinessRuleException
  {
      ICenMamGroupPropSubtResult.Global.ResultTrasposing         rsTrasposing = null;
      ICenMamGroupPropSubtResult.Global.ResultTrasposing.ListGroupMeasure rsListGroup = null;
      ICenMamGroupPropSubtResult.Global.ResultTrasposing.ListGroupMeasure.GroupMeasure rsGroup = null;
      ICenMamGroupPropSubtResult.Global.ResultTrasposing.ListGroupMeasure.GroupMeasure.Subtype rsSubtype = null;
      ICenMamGroupPropSubtResult.Global.ResultTrasposing.ListGroupMeasure.GroupMeasure.Subtype.Property rsProperty = null;
      ICenMamGroupPropSubtResult.Global.ResultTrasposing.ListGroupMeasure.GroupMeasure.TotalValue rsTotalValue = null;
      ICenMamGroupPropSubtResult.Global.ResultTrasposing.ListGroupMeasure.GroupMeasure.TotalValue.Property rsTotalProp = null;
      String id_group_measure = null;
      String key = null;
      String keyVis = null;
      String sGroupAux[] = null;
      String value = null;
      double ll_value;
      
      try{
  	  // Añadir columna total. En PI compuesto no que muestra el total, siendo a 0 i array sGroup.length>1 
  	  if (sGroup.length > 1) {
  		// Si onlyGroupTotal=1 sólo muestra el total 
  		if (onlyGroupTotal == 1) {
  			// Same group-array adjustment as in loadPropertySubtype; the method runs it again
  			// because it receives the unadjusted array from the caller.
  			sGroup = new String[1];
  			sGroup[0] = "0";
  			hNameGroup.put("0", object.getBundleValue(_TOTAL));
  		} else {
  			// Again prepends "0"; writing the total label into hNameGroup a second time stores the
  			// same bundle value.
  			sGroupAux = new String[sGroup.length + 1];
  			sGroupAux[0] = "0";
  			for (int g = 0; g < sGroup.length; g++) {
  				sGroupAux[g + 1] = sGroup[g];
  			}
  			hNameGroup.put("0", object.getBundleValue(_TOTAL));
  			sGroup = sGroupAux;
  		}
  	  }    
      rsListGroup = new ICenMamGroupPropSubtResult.Global.ResultTrasposing.ListGroupMeasure();
      // Same row order as the plain layout, but inside each group subtypes form the outer level
      // and properties the inner one.
      for ( int g = 0; g < sGroup.length; g++) {
        
        rsGroup = new ICenMamGroupPropSubtResult.Global.ResultTrasposing.ListGroupMeasure.GroupMeasure();
        
        id_group_measure = sGroup[g];
        for (int s = 0; s < sSubtype.length; s++) {
          
          rsSubtype =  new ICenMamGroupPropSubtResult.Global.ResultTrasposing.ListGroupMeasure.GroupMeasure.Subtype();
          for (int p = 0; p < sProperty.length; p++) {
        	  
            rsProperty = new ICenMamGroupPropSubtResult.Global.ResultTrasposing.ListGroupMeasure.GroupMeasure.Subtype.Property();  
            // Uses the same key format as the plain layout, so both layouts read identical cell
            // values.
            key = "p" + sProperty[p] + "s" + sSubtype[s] + "_" + id_group_measure;
            if (hCalulateMeasurements.containsKey(key)) {
            	      value = (String)hCalulateMeasurements.get(key);
            } else {
            	      value = null;
            }    
            rsProperty.setIdProperty(sProperty[p]);
            // No visibility key is added here for single cells; for group "0" this relies on the
            // keys written by loadPropertySubtype.
            if (hPropertyTypeVisible != null && hPropertyTypeVisible.containsKey(key) && 
                  value != null && !value.equals("") && !value.equals("null")) {
              ll_value = (new Double(value)).doubleValue();
              //Valor de la propiedad
              rsProperty.setValue(ll_value);
            }        
            rsSubtype.addProperty(rsProperty);
            
          } 
          // Subtype display names come from the type-description table of the shared property-type
          // data.
          rsSubtype.setName((String)oCenMamDataPropertyType.getHtDesType().get(sSubtype[s]));
          rsGroup.addSubtype(rsSubtype); 
          
        }
        // Property totals form a separate block per group instead of being attached to each
        // subtype.
        rsTotalValue = new ICenMamGroupPropSubtResult.Global.ResultTrasposing.ListGroupMeasure.GroupMeasure.TotalValue();
        for (int p = 0; p < sProperty.length; p++) {
        		key = "TOTp" + sProperty[p] + "_" + id_group_measure;
        		rsTotalProp = new ICenMamGroupPropSubtResult.Global.ResultTrasposing.ListGroupMeasure.GroupMeasure.TotalValue.Property();
        		
        		rsTotalProp.setIdProperty(sProperty[p]);
        		
                //Si la agrupacion total, 0, la propiedad tiene que ser visible en una de las agrupaciones
                if ((id_group_measure.equals("0") && 
                      isPropertyVisGroups(sProperty[p], sGroup, hPropertyTypeVisible)) ||
                      onlyGroupTotal==1) {
                  // Putting a key that is already present with the same value leaves the table
                  // unchanged, so repeating the earlier loader's put has no effect.
                  hPropertyTypeVisible.put("p" + sProperty[p] + "_" + id_group_measure, 
                  "p" + sProperty[p] + "_" + id_group_measure);
                }        		
        		
                keyVis = "p" + sProperty[p] + "_" + id_group_measure;
                // hPropertyTypeVisible is used here without a null check; the caller always passes
                // a table it created.
                if (hPropertyTypeVisible.containsKey(keyVis)) {
                  value = (String)hCalulateMeasurements.get(key);
                  if (value != null && !value.equals("") && !value.equals("null")) {
                	  ll_value = (new Double(value)).doubleValue();
                	  rsTotalProp.setTotal(ll_value);
                  }
                }
                //Colocar valor del total
                rsTotalValue.addProperty(rsTotalProp);      
                
        }
        // The totals block is attached once per group, after all subtypes.
        rsGroup.setTotalValue(rsTotalValue);
        //Nombre de las filas
        rsGroup.setName((String)hNameGroup.get(id_group_measure));
        rsListGroup.addGroupMeasure(rsGroup);
      }     
        
      rsTrasposing = new ICenMamGroupPropSubtResult.Global.ResultTrasposing();
      rsTrasposing.setListGroupMeasure(rsListGroup);
      
    } catch (InvalidResult e) {
    	throw CenMamTreatExceptions.getBusinessRuleException(e, object
				.getBundle());
    } 

	  return rsTrasposing;  
  }  
  
  /**
   * Obtener si la propiedad id,  pertenece a una de las agrupaciones. Se utiliza para calcular el valor totales
   * 
   * @throws   CenBusinessRuleException
   */ 
private static boolean isPropertyVisGroups(String idProperty,
      String[] sGroup, Hashtable hPropertyTypeVisible)
      throws CenBusinessRuleException {
    // Returns false when the visibility table is null or the group array is empty.
    boolean lb_return = false;
    String key = "";
    if (hPropertyTypeVisible != null && sGroup.length>0) {
      // The loop does not stop at the first match; it scans every group and keeps true once any
      // key is found.
      for (int g = 0; g < sGroup.length; g++) {
        key = "p" + idProperty + "_" + sGroup[g];
        // Skips the entry holding the "0" literal placed in the array for the total column. For
        // property "A" and groups ["0","12"], only "pA_12" is checked.
        if (sGroup[g]!="0" && hPropertyTypeVisible.containsKey(key)) {
          lb_return = true;
        }
      }
    }
    return lb_return;
  }
  


}//End class
