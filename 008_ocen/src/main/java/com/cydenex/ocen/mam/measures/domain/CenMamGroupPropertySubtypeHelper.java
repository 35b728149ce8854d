package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.measures.servlets.ICenMamManagementGroupMeasureRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Computes measurement values and totals into hCalulateMeasurements. Result keys have the form "p"
 * + property + "s" + subtype + "_" + group; for example property 3, subtype 7 and group 12 give
 * "p3s7_12". Per-group totals use "TOTp3_12", and totals across groups use group "0".
 */
public class CenMamGroupPropertySubtypeHelper {

	/** 
	 * _INITIAL_SIZE field defined as a size for the initial capacity. 
	 */
	protected static final int _INITIAL_SIZE = 10;
	
	/** 
	 * _NULL_STRING field defined as the string stored for a null value. 
	 */
 	private static final String _NULL_STRING = "null";
	
    /** 
     * Method getMeasurements
     * Retrieve group, property, subtype, grouping measures
     * @param rqGlobal ICenMamManagementGroupMeasureRequest.Global request data
     * @param sGroup String[] List grouping measures
     * @param sValueSubtype String[] 
     * @param sSubtype String[] 
     * @param sProperty String[] 
     * @param hFormTotal Hashtable Formula list Totals  
     * @param hTypeIsTotalPeriods Hashtable List to Find which types are Totals by Period
	 * @param hPropertyTypeActive Hashtable List of Active: Property - Type
     * @param object ExecuteObject connection, session and bundle
	 * @param hCalulateMeasurements Hashtable List of initial measures
	 * @param hNameGroup Hashtable List names measurement groups
	 * @param hPropertyOrderCal SortedMap List properties for each measurement group
	 * @param idUsuario long user identifier
     */
    public static void getMeasurements(
            ICenMamManagementGroupMeasureRequest.Global rqGlobal,
			String[] sGroup,
			String[] sValueSubtype,
 		    //Datos que quiero validar
		    String[] sSubtype, 
		    String[] sProperty,
		    Hashtable hFormTotal,
			Hashtable hTypeIsTotalPeriods,
			Hashtable hPropertyTypeActive,
			ExecuteObject object,
			Hashtable hCalulateMeasurements,
			Hashtable hNameGroup,
			SortedMap hPropertyOrderCal,
			long idUsuario ) 
				throws CenBusinessRuleException, InvalidRequest {

		Hashtable hMeasurements = new Hashtable(_INITIAL_SIZE);
		Hashtable hMeasures = new Hashtable(_INITIAL_SIZE);
		Hashtable hMeasuresId = new Hashtable(_INITIAL_SIZE);
		List lMeasures = new Vector(_INITIAL_SIZE);
         try {
			// Fills lMeasures, hMeasures and hMeasuresId, which the later steps read. Nothing is
			// calculated when no measure is found.
			CenMamGroupMeasurementsHelper.obtainListMeasuresGroup( 
			        object.getConnection(), object.getSession(), object.getBundle(), lMeasures, 
			        sGroup, sValueSubtype, hMeasures, hMeasuresId );
			
			//verificamos si encontro mediciones validad
			if( hMeasures != null && hMeasures.size() > 0 ) {
				CenMamGroupMeasurementsHelper.obtainMeasurementsGroup(
						rqGlobal, object, lMeasures, hMeasurements, hMeasuresId, idUsuario);

				CenMamGroupMeasurementsHelper.loadMeasurementsGroupCte(
						hMeasurements, rqGlobal, hMeasuresId, object, idUsuario);

				if ( hMeasurements != null && hMeasurements.size() > 0 ) {

					Log.getInstance().trace( "Calculando el total de periodicidad..." );
					// The order matters: period values must be stored first, because the subtype
					// totals and then the property totals read them back from
					// hCalulateMeasurements. keyDate is null in all three calls, so no cached
					// value is reused.
					calculateValueMeasurements( hMeasures, hMeasurements,
						hCalulateMeasurements, hNameGroup, sGroup,
						hPropertyOrderCal, null, sSubtype,
						hPropertyTypeActive, object.getBundle(), 
						object.getConnection() );

					Log.getInstance().trace( "Calculando el total de subtipos..." );
					calculateTotalMeasurements( sGroup, hPropertyOrderCal, sSubtype,
						hCalulateMeasurements, hMeasures, null,
						hPropertyTypeActive, hTypeIsTotalPeriods, 
						object.getConnection() );
				    // Totals across groups are only computed when more than one group is chosen.
				    if (sGroup.length > 1){
				        Log.getInstance().trace( "Calculando el total de propiedad..." );
						calculateTotalPropertyMeasurements(
								sGroup, sProperty, sSubtype, hMeasures, hFormTotal,
								hPropertyTypeActive, hCalulateMeasurements, 
								rqGlobal.getDetail().getViewTotal(), null, object.getConnection() );
				    }
				}
			}				 
		 } catch( SQLException e ) {
			// SQL failures reach the caller only as a business rule exception built from the
			// bundle.
			throw CenMamTreatExceptions.getBusinessRuleException( e , object.getBundle() );
		 }
		hMeasurements =null;
		hMeasures = null;
		hMeasuresId = null;
		lMeasures = null;

	}


    /** 
     * Method calculateValueMeasurements
     * Determines if there is a measure in a measurement group and calculates total by periods according to the agrupation used
     * @param hMeasures Hashtable List of measures used for a specific NOC
     * @param hMeasurements Hashtable List of new measurements 
     * @param conn Connection Objet de connection
     * @param hCalulateMeasurements Hashtable List of initial measures
     * @param hNameGroup Hashtable List of measure group names used for a specific NOC
     * @param sGroup String[] List of measure agrupations used for the agrupation ope
     * @param hPropertyOrderCal SortedMap List of properties according to measure agrupations choosen
     * @param keyDate String date to establish the initial calculation point
     * @param hPropertyTypeActive Hashtable List of active (property-measure agrupation)
     * @param sSubtype String[] List of measure period totals
     * @param oBundle ResourceBundle bundle used for error messages
     */
    public static void calculateValueMeasurements( 
                Hashtable hMeasures, Hashtable hMeasurements, Hashtable hCalulateMeasurements, 
                Hashtable hNameGroup, String[] sGroup, SortedMap hPropertyOrderCal, String keyDate,
                String[] sSubtype, Hashtable hPropertyTypeActive,
                ResourceBundle oBundle, Connection conn )
            throws CenBusinessRuleException {
        CenMamGroupMeasures pGroupMeasures = null;
        SortedMap hPropertyOrder = null;
        String id_group_measure = "";
        String id_property = "";
        Iterator keyPro = null;
        String key = "", keyAux = "";
        boolean calValue = true;
        String ld_value = "";
        // Shared by every calculateTotalPeriodicity call in this invocation, across all groups,
        // subtypes and properties.
        Hashtable hFormulas = new Hashtable();

        try {
          // sGroup, sSubtype and hPropertyOrderCal must be non-null. hCalulateMeasurements must
          // also be non-null, because results are written to it without a check.
          for( int g = 0; g < sGroup.length; g++ ) {
            id_group_measure = sGroup[g];
            hPropertyOrder = new TreeMap();
            hPropertyOrder = ( SortedMap )hPropertyOrderCal.get( id_group_measure );

            if( hPropertyOrder != null ) {
              for( int s = 0; s < sSubtype.length; s++ ) {
                keyPro = hPropertyOrder.keySet().iterator();
                while( keyPro.hasNext() ) {
                  calValue = true;
                  id_property = ( String )hPropertyOrder.get( keyPro.next() );
                  key = "p" + id_property + "s" + sSubtype[s] + "_" + sGroup[g];
                  // A null hPropertyTypeActive makes every combination inactive, so every key gets
                  // _NULL_STRING.
                  if( hPropertyTypeActive != null &&
                      hPropertyTypeActive.containsKey( key )) {
                    if( keyDate != null ) {
                      // With a date, the cache key is the result key plus "_" + keyDate with white
                      // space removed, for example "p3s7_12_2" for date "2". A cached value is
                      // copied under the plain key so later steps find it there.
                      keyAux = key + "_" + keyDate;
                      keyAux = CenMamGroupMeasurementsHelper.eraseWhiteSpaces( keyAux );
                      if( hCalulateMeasurements != null &&
                          hCalulateMeasurements.containsKey( keyAux )) {
                        calValue = false;
                        ld_value = ( String )hCalulateMeasurements.get( keyAux );
                        hCalulateMeasurements.put( key,  ld_value );
                      }
                    }
                    if( calValue ) {
                      ld_value = "";
                      pGroupMeasures = ( CenMamGroupMeasures )hMeasures.get( key );
                      if( pGroupMeasures != null ) {
                        ld_value = CenMamEFFormulaGroupTotalPeriodicityHelper.calculateTotalPeriodicity(
                                hMeasures, hMeasurements, sGroup[g],
                                sSubtype[s] ,id_property,
                                hCalulateMeasurements, conn, hFormulas );

                        // This is the same string as key. The value is also stored under keyAux,
                        // so a later call with the same date can reuse it.
                        hCalulateMeasurements.put( "p" + id_property + "s" + sSubtype[s] + "_" + sGroup[g], ld_value + "" );
                        hNameGroup.put( sGroup[g], pGroupMeasures.get_name_group_measure() );
                        if( keyDate != null ) {
                          hCalulateMeasurements.put( keyAux,  ld_value + "" );
                        }
                      } else {
                        if( keyDate != null ) {
                          hCalulateMeasurements.put( keyAux,  "" );
                        }
                        // Active but without a measure gives an empty string. Inactive gives the
                        // text "null", and callers can tell the two apart.
                        hCalulateMeasurements.put( key,  "" );
                      }
                    }
                  } else {
                    // keyAux is not written here, so an inactive combination is never cached by
                    // date.
                    hCalulateMeasurements.put( "p" + id_property + "s" + sSubtype[s] + "_" + sGroup[g], _NULL_STRING );
                  }
                }
              }
            } else {
              Log.getInstance().trace( "No se han encontrado propiedades... para la agrupación: " +
                  id_group_measure );
            }
          }
        } catch( SQLException e ) {
            throw CenMamTreatExceptions.getBusinessRuleException(e , oBundle);
        }

        hPropertyOrder = null;
        hFormulas = null;
    }


	/** 
	 * Metodo que calcula los total que conforman los subtipos de agrupaciones
	 * de medicion que participan en el calculo de las mediciones
     * @param sGroup String[] List grouping measures 
     * @param hMeasures Hashtable List of measures
	 * @param hPropertyOrderCal SortedMap List properties for each measurement group
     * @param keyDate String 
     * @param hPropertyTypeActive Hashtable List of Active: Property - Type
     * @param hTypeIsTotalPeriods Hashtable 
	 * @param sSubtype String[] Lista de totales de mediciones por periodo
	 * @param hCalulateMeasurements Lista de mediciones iniciales
	 */
	public static void calculateTotalMeasurements( String[] sGroup, SortedMap hPropertyOrderCal, String[] sSubtype, 
			Hashtable hCalulateMeasurements, Hashtable hMeasures, String keyDate, Hashtable hPropertyTypeActive,
			Hashtable hTypeIsTotalPeriods, Connection conn) throws SQLException, CenBusinessRuleException {
		SortedMap hPropertyOrder = null;

		String key = "", keyAux = "";
		String id_property = "";
		String ld_value = "";
		boolean calValue = true;
		int cont = 0;
		boolean form_encont = false; //se encontro al menos un formulario
		CenMamGroupMeasures pGroupMeasures = null;
		String[] sSubtypeNotPeriods = null;

		for( int g=0; g < sGroup.length; g++ ) {
			hPropertyOrder = new TreeMap();
			hPropertyOrder = ( SortedMap )hPropertyOrderCal.get( sGroup[g] );
			// agrupacion sin propiedades: no hay totales que calcular
			if ( hPropertyOrder == null ) {
				continue;
			}

			Iterator keyPro = null;
			keyPro = hPropertyOrder.keySet().iterator();
			while ( keyPro.hasNext() ) {
				calValue = true;
				form_encont = false;
				cont = 0;
				id_property = ( String )hPropertyOrder.get( keyPro.next() );
				pGroupMeasures = null;
				if ( keyDate != null ){
					// The date cache covers only the total key "TOTp" + property + "_" + group,
					// not the subtype values.
					key = "TOTp" + id_property + "_" + sGroup[g];
					keyAux = key + "_" + keyDate;
					keyAux = CenMamGroupMeasurementsHelper.eraseWhiteSpaces(keyAux);
					if (hCalulateMeasurements != null && hCalulateMeasurements.containsKey(keyAux)) {
						calValue = false;
						ld_value = ( String )hCalulateMeasurements.get( keyAux );
						hCalulateMeasurements.put( key,  ld_value );
					}					
				}
				if ( calValue ) {
						//buscar que exista por lo menos un formulario por propiedad.
						while( !form_encont && cont < sSubtype.length ) {
							key = "p" + id_property + "s" + sSubtype[cont] + "_" + sGroup[g];
							if( hMeasures.containsKey( key ) ) {
								pGroupMeasures = ( CenMamGroupMeasures )hMeasures.get( key );
								form_encont = true;
							}
							cont++;
						}

						// Activity is checked per property and group ("p3_12"), without a subtype,
						// unlike the per-subtype key used for period values.
						if( form_encont && hPropertyTypeActive != null
							&& hPropertyTypeActive.containsKey( 
							"p" + id_property + "_" + sGroup[g] ) ) {

							// Subtypes that are totals by period are left out of the subtype
							// total.
							sSubtypeNotPeriods = 
								CenMamGroupMeasurementsHelper.obtainTypeNotTotalPeriods ( sSubtype, hTypeIsTotalPeriods ); 

	                        //LLAMAR A LA FUNCION QUE CALCULA EL TOTAL, ESTO POR CADA GRUPO DE 
	                        //CADA SUBGRUPO QUE UBIQUE
							ld_value = CenMamEFFormulaGroupTotalSubtypeHelper.calculateTotalSubtype(
								sGroup[g], sSubtypeNotPeriods, id_property, 
								hCalulateMeasurements, hMeasures, pGroupMeasures, conn );

							// key is rebuilt because the search loop above overwrote it with a
							// subtype key.
							key = "TOTp" + id_property + "_" + sGroup[g];
							hCalulateMeasurements.put( key, ld_value + "" );
							if ( keyDate != null ){
								hCalulateMeasurements.put( keyAux,  ld_value + "" );
							}	
						}
						else{
							// A property with no measure in any subtype, or an inactive one, gets
							// an empty total.
							key = "TOTp" + id_property + "_" + sGroup[g];
							
							hCalulateMeasurements.put( key,  "" );
							if ( keyDate != null ){
								hCalulateMeasurements.put( keyAux,  "" );
							}
						}
				}
			}
		}
		hPropertyOrder = null;
	}


	/** 
	 * Metodo que calcula los total que conforman los subtipos de propiedades
     * @param sGroup String[] List grouping measures 
     * @param sProperty String[] 
     * @param sSubtype String[] List of period measure totals
     * @param hMeasures Hashtable List of measures
     * @param hFormTotal Hashtable Formula list Totals  
     * @param hPropertyTypeActive Hashtable List of active (property-measure agrupation)
     * @param hCalulateMeasurements Hashtable List of initial measures
     * @param viewTotal int 1 to also calculate the total of each property
     * @param keyDate String date to establish the initial calculation point
	 */
	public static void calculateTotalPropertyMeasurements( String[] sGroup, String[] sProperty,
		String[] sSubtype, Hashtable hMeasures, Hashtable hFormTotal, Hashtable hPropertyTypeActive,
		Hashtable hCalulateMeasurements, int viewTotal, String keyDate, Connection conn) 
			throws SQLException, CenBusinessRuleException {
		String key = "", keyAux = "", ld_value = "";
		boolean calValue = true;
		// Shared by all properties and subtypes in this call, including the "total" pass.
		Hashtable hStrFormula = new Hashtable(_INITIAL_SIZE);
		if( sProperty != null ) {
			for( int p = 0; p < sProperty.length; p++ ) {
				for( int s = 0; s < sSubtype.length; s++ ) {
					calValue = true;
					//Si el keyDate  es null el calculo debe realizarse, luego
					//el valor debe ser cargado a la posición 0 de subtipos
					if ( keyDate != null ){
						key = "p" + sProperty[p] + "s" + sSubtype[s] + "_0";
						keyAux = "[" + sGroup[0];
						for( int i =1; i < sGroup.length; i++ ) {
							keyAux = keyAux + "," + sGroup[i];
						}
						keyAux = keyAux + "]_" + key + "_" + keyDate;
						keyAux = CenMamGroupMeasurementsHelper.eraseWhiteSpaces(keyAux);
						if (hCalulateMeasurements != null && hCalulateMeasurements.containsKey(keyAux)) {
							calValue = false;
							ld_value = ( String )hCalulateMeasurements.get( keyAux );
							hCalulateMeasurements.put( key,  ld_value );
						}
					}
					if ( calValue ) {
						//verificar si los grupos permiten el calculo 
						ld_value = CenMamEFFormulaGroupTotalPropertyHelper.calculateTotalProperty( sGroup, sProperty[p], sSubtype[s],//Datos que quiero validar
							hCalulateMeasurements, hMeasures, hStrFormula, hFormTotal, hPropertyTypeActive,conn );//Lista de referencia

						// Cross-group results use group "0", so they never collide with per-group
						// keys.
						key = "p" + sProperty[p] + "s" + sSubtype[s] + "_0";
						hCalulateMeasurements.put( key, ld_value + "" );
						if ( keyDate != null ){
							hCalulateMeasurements.put( keyAux,  ld_value + "" );
						}
					}
				}
				
				// The "total" pass runs after all subtypes of the property are stored. It is never
				// read from or written to the date cache.
				if( viewTotal == 1 ) {
					ld_value = CenMamEFFormulaGroupTotalPropertyHelper.calculateTotalProperty( sGroup, sProperty[p],
						"total", hCalulateMeasurements, hMeasures, hStrFormula, hFormTotal, hPropertyTypeActive,conn );
					key = "TOTp" + sProperty[p] + "_0";
					hCalulateMeasurements.put( key, ld_value + "" );
				}
			}
		}
	}		
}
