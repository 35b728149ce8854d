/*
 * Assembles the filter-trace response for one request. User names are read from the
 * cenbdt_v_usuarios view, and CenBdiIgFilterTraceHelper fills six maps from the request's global
 * block. Each map is then turned into one section of the result: properties, row/column labels,
 * measurements, traces, emissions and property history. The maps reach the helper only inside a
 * list, so the order in which they are added is what ties each map to its content. Only the
 * property section goes back to the database, through CenbdtProperties. The finished result is
 * stored as the business object of the ExecuteObject, which getResult later reads back, and the
 * checked exceptions are turned into CenBusinessRuleException using the request's bundle.
 */
package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtProperties;
import com.cydenex.ocen.bdi.ig.servlets.CenBdiIgFilterTraceDataResultDOMImpl;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgFilterTraceDataRequest;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgFilterTraceDataResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

public class CenBdiIgFilterTraceService extends CenBdiStandardService {

    /**
     * Sentinel compared by equals to tell when no property id has been gathered yet, and when an
     * observation or user code is blank.
     */
    protected static final String STRING = "";
	/**
	 * Separator used to join property ids into the IN list of the properties query.
	 */
	protected static final String COMA = ",";

    /** 
     * toString method
     *
     * @return string
     */
    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Metodo implementado para la ejecucion del servicio.
     * @param object objeto de negocio con la request.
     * @throws CenBusinessRuleException si ocurre algun error.
     * @see ExecuteObject
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
        // The request must be an ICenBdiIgFilterTraceDataRequest; any other type fails with a
        // ClassCastException outside the try block, so none of the catches below converts it.
        ICenBdiIgFilterTraceDataRequest request = (ICenBdiIgFilterTraceDataRequest) (ICenBdiIgFilterTraceDataRequest) object.getRequest();
        try {
        	
            //** Objecto de Salida 
            ICenBdiIgFilterTraceDataResult result = new CenBdiIgFilterTraceDataResultDOMImpl();
           
	        // Variables de tipo  ICenBdiIgFilterTraceDataResult.AllData
			ICenBdiIgFilterTraceDataResult.AllData objAllData = new ICenBdiIgFilterTraceDataResult.AllData();
        	
        	// Variables de tipo  ICenBdiIgFilterTraceDataResult.AllData.ListProp
        	ICenBdiIgFilterTraceDataResult.AllData.ListProp listPro = null;
 
        	// Variables de tipo  ICenBdiIgFilterTraceDataResult.AllData.ListColRow
        	ICenBdiIgFilterTraceDataResult.AllData.ListColRow listColRow = null;
        
        	// Variables de tipo  ICenBdiIgFilterTraceDataResult.AllData.ListDataMeasurements
        	ICenBdiIgFilterTraceDataResult.AllData.ListDataMeasurements listDataMeasurements = null;
        	
        	// Variables de tipo  ICenBdiIgFilterTraceDataResult.AllData.ListDataEmision
        	ICenBdiIgFilterTraceDataResult.AllData.ListDataEmision listDataEmision = null;
        	
        	// Variables de tipo  ICenBdiIgFilterTraceDataResult.AllData.ListDataTraceBDM
        	ICenBdiIgFilterTraceDataResult.AllData.ListDataTraceBDM listDataTraceBDM = null;
        	
        	// Variables de tipo  ICenBdiIgFilterTraceDataResult.AllData.ListPropertyHist
        	ICenBdiIgFilterTraceDataResult.AllData.ListPropertyHist listDataPropertyHist = null;
        	
        	// Mapas cuyos valores obtendremos a traves del helper
        	Map hProperties  = new HashMap();
        	Map hDataMeasurements = new HashMap();
        	Map hDataMeasure = new HashMap();
        	Map hEmision = new HashMap();
        	Map hPTrace = new HashMap();
        	Map hPropHist = new HashMap();
        	Map hColRow = new HashMap();
        	Map hNameUser = null;
        	// Positional list handed to the helper in this order: properties, row/column labels,
        	// measurements, emissions, traces, property history. Reordering these adds without
        	// matching the helper would feed each generator the wrong map.
        	ArrayList maps = new ArrayList(6);
        	maps.add(hProperties);
        	maps.add(hColRow);
        	maps.add(hDataMeasurements);
        	maps.add(hEmision);
        	maps.add(hPTrace);
        	maps.add(hPropHist);
        	
        	// Obtenemos los Nombre de Usuario  de cenbdt_v_usuarios
        	hNameUser = CenBdiIgVerifications.verifyHashFormulaDinamicView("cenbdt_v_usuarios",object,false);
        	
        	// Obtenemos los datos para la salida a traves del helper
        	CenBdiIgFilterTraceHelper.obtainData(request.getGlobal(),object,maps);
        	
        	// Rellenamos la estructura XML con nuestos datos
        	listPro = generateXMLListProp(hProperties,object);
        	// Each section is built from the map the helper filled and attached at once; the
        	// measurements section also takes hNameUser to replace user codes with names.
        	objAllData.setListProp(listPro);
        	listColRow= generateXMLListColRow(hColRow);
        	objAllData.setListColRow(listColRow);
        	listDataMeasurements = generateXMLListMeasurementsBDM(hDataMeasurements,hNameUser);
        	objAllData.setListDataMeasurements(listDataMeasurements);
        	// generateXMLListTrace empties hPTrace itself after reading it.
        	listDataTraceBDM = generateXMLListTrace(hPTrace);
        	objAllData.setListDataTraceBDM(listDataTraceBDM);
        	listDataEmision = generateXMLListEmision(hEmision);
        	objAllData.setListDataEmision(listDataEmision);
        	listDataPropertyHist = generateXMLListPropertyHist(hPropHist);
        	objAllData.setListPropertyHist(listDataPropertyHist);
        	
        	result.setAllData(objAllData);
            // The result is kept on the ExecuteObject rather than returned, so getResult only sees
            // it once this method has completed.
            object.setBusinessObject(result);
            
            // Vaciamos los mapas
         	hDataMeasurements.clear();
         	// Clearing does not affect the result, since every section copied the map entries into
         	// new result objects above.
         	hDataMeasure.clear();
         	hEmision.clear();
         	hPTrace.clear();
        	hColRow.clear();
            
        } catch (InvalidResult e) {
            // All three catches map to the same business exception, localised through the
            // request's bundle.
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e,object.getBundle());
        }  catch (InvalidRequest e) {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e,object.getBundle());
        }  catch (SQLException e) {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e,object.getBundle());
        
        }
    }

    /**
     * Metodo que devuelve el Result.
     * @param object Paramentro _in_/_out_ Contiene el Objecto de negocio.
     * @throws CenBusinessRuleException Excepcion que se lanza en caso que ocurra algun error.
     * @return Tipo de objecto que implemente la interface ICenBdiIgFilterTraceDataResult.
     */
    @Override
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
    	// Reads back what executeBusiness stored; the cast fails if a business object of another
    	// type was set.
    	ICenBdiIgFilterTraceDataResult result = (ICenBdiIgFilterTraceDataResult)object.getBusinessObject();
        return result;
    }
    
	/**
 	 * Funcion para Rellenar los Datos de Propiedades
 	 * @param hProperties Map  Tabla con los datos correspondientes
 	 * @param object Objeto con los datos de la request
 	 * @throws InvalidResult,CenBusinessRuleException,SQLException
 	 */
    private static ICenBdiIgFilterTraceDataResult.AllData.ListProp generateXMLListProp(Map hProperties,ExecuteObject object) throws InvalidResult,CenBusinessRuleException,SQLException{
        	
    	// Builds the property columns by joining the map's keys into one id list and loading the
    	// matching CenbdtProperties rows; only the keys of hProperties are used, never its values.
    	ICenBdiIgFilterTraceDataResult.AllData.ListProp list = new ICenBdiIgFilterTraceDataResult.AllData.ListProp();
    	
    	// Variable tipo ListProp.Col
    	ICenBdiIgFilterTraceDataResult.AllData.ListProp.Col col = null;
    	
    	// Iteradores
    	Iterator iter = hProperties.keySet().iterator();
    	String key = null;
    	String sProperty = STRING;
    	String aux = STRING;
    	
    	CenbdtProperties objCenbdtProperties = null;
    	
    	// Recuperamos la lista de Propiedades
    	while(iter.hasNext()){
    		// Keys must be Strings; each one is spliced verbatim into the SQL condition.
    		key = (String )iter.next();
    		// The first key starts the list and each later key is put in front of it, so keys met
    		// as a, b, c yield "c,b,a". The order does not matter because the query sorts by
    		// CALC_ORDER.
    		if(sProperty.equals(STRING))
    			sProperty = key;
    		else {
    			aux = sProperty;
    			sProperty = key + COMA + aux;
    		}
    	}
    	
    	// Realiza la busqueda en la BBDD
		if(sProperty != null && !sProperty.equals(STRING)) {
			// Rows come back sorted by CALC_ORDER, and that order, not the map order, decides the
			// column order.
			List vResult = CenbdtProperties.search(object.getConnection(),
			"ID_PROPERTY in (" + sProperty + ")","CALC_ORDER");
			// A null search result is treated like no rows.
			if(vResult != null) {
				
				// Recuperamos las propiedades
				for(int i=0;i<vResult.size();i++) {
					objCenbdtProperties = (CenbdtProperties)vResult.get(i);
					col = new ICenBdiIgFilterTraceDataResult.AllData.ListProp.Col();
					// Only the id and description of each property are copied; its other fields
					// are ignored.
					col.setIdProperty(new Long(objCenbdtProperties.getIdProperty()));
					col.setDesProperty(objCenbdtProperties.getDescription());
					list.addCol(col);
				}
			}
		}
    	
    	return list;
    }
    
	/**
 	 * Funcion para Rellenar los Dato de ColRow
 	 * @param hColRow Map  Tabla con los datos correspondientes
 	 * @throws InvalidResult
 	 */
    private static ICenBdiIgFilterTraceDataResult.AllData.ListColRow generateXMLListColRow(Map hColRow) throws InvalidResult{
        	
    	// Makes one ColRow per measure code. Keys are Long codes, and each value is a Map whose
    	// "r" entry is the row description and whose "c" entry is the column description.
    	ICenBdiIgFilterTraceDataResult.AllData.ListColRow list = new ICenBdiIgFilterTraceDataResult.AllData.ListColRow();
    	
    	// Variable tipo ListColRow.ColRow
    	ICenBdiIgFilterTraceDataResult.AllData.ListColRow.ColRow colrow = null;
    	
    	// Iteradores
    	Iterator iter = hColRow.keySet().iterator();
    	Long key = null;
    	Map hDesValue = null;
    	
    	// Recuperamos las filas y columnas
    	while(iter.hasNext()){
    		// Output order follows the HashMap created in executeBusiness, so it is not
    		// predictable.
    		key = (Long)iter.next();
    		hDesValue = (Map)hColRow.get(key);
    		colrow = new ICenBdiIgFilterTraceDataResult.AllData.ListColRow.ColRow();
    		colrow.setCodMeasure(key);
    		// A missing "r" or "c" entry leaves that description null.
    		colrow.setDesRow((String)hDesValue.get("r"));
    		colrow.setDesCol((String)hDesValue.get("c"));
    		list.addColRow(colrow);
    	}
    	
    	return list;
    }
    
	/**
 	 * Funcion para Rellenar los Dato de Measurements BDM
 	 * @param hDataMeasurements Map  Tabla con los datos correspondientes
 	 * @param hNameUser Map  Tabla con Nombre de Usuario
 	 * @throws InvalidResult
 	 */
    private static ICenBdiIgFilterTraceDataResult.AllData.ListDataMeasurements generateXMLListMeasurementsBDM(Map hDataMeasurements,Map hNameUser) throws InvalidResult{
        	
    	// Flattens measure code → SortedMap of readings into one Data per reading, so a code with
    	// three readings yields three Data entries sharing that code.
    	ICenBdiIgFilterTraceDataResult.AllData.ListDataMeasurements list = new ICenBdiIgFilterTraceDataResult.AllData.ListDataMeasurements();
    	
    	// Variable tipo ListDataMeasurements.Data
    	ICenBdiIgFilterTraceDataResult.AllData.ListDataMeasurements.Data data = null;
    	
    	// Iteradores
    	Iterator iter = hDataMeasurements.keySet().iterator();
    	Iterator sIter = null;
    	Long key = null;
    	SortedMap  sMeasurements = null;
    	CenBdiMeasureReadingsValuesData objValue = null;
    	
    	// Recuperamos las medidas
    	while(iter.hasNext()){
    		key = (Long)iter.next();
    		sMeasurements = (SortedMap )hDataMeasurements.get(key);
    		// Within one code, readings follow the SortedMap key order; across codes, the order is
    		// that of the HashMap.
    		sIter = sMeasurements.keySet().iterator();
    		while(sIter.hasNext()){
    			objValue = (CenBdiMeasureReadingsValuesData)sMeasurements.get(sIter.next());
    			data = new ICenBdiIgFilterTraceDataResult.AllData.ListDataMeasurements.Data();
    			data.setCodMeasure(key);
    			data.setDescription(objValue.getDescMeasure());
    			data.setIdFlagPi(objValue.getFlagPi());
    			data.setMeasurementDateTs(objValue.getMeasureDate());
    			// The user code is shown as a name only when it is non-null, non-blank and present
    			// in hNameUser; otherwise a single space is written, so the field is never empty.
    			if(objValue.getCodUserAct() != null && !objValue.getCodUserAct().equals(STRING) && hNameUser.containsKey(objValue.getCodUserAct()))
    				data.setUserUpdate((String)hNameUser.get(objValue.getCodUserAct()));
    			else
    				data.setUserUpdate(" ");
    			// A reading flagged as null gets a null value instead of whatever getValue
    			// returns.
    			if(objValue.getValueIsNull())
    				data.setValue(null);
    			else 
    				data.setValue(new Double(objValue.getValue()));
    			list.addData(data);
    		}
    	}
    	
    	return list;
    }
    
	/**
 	 * Funcion para Rellenar los Dato de Emision
 	 * @param hEmision Map  Tabla con los datos correspondientes
 	 * @throws InvalidResult
 	 */
    private static ICenBdiIgFilterTraceDataResult.AllData.ListDataEmision generateXMLListEmision(Map hEmision) throws InvalidResult{
        	
    	// Walks a four-level map (history id → measure code → Timestamp → managed-row string →
    	// CenBdiIgFilterTraceData) and adds one GlobalEmision per leaf.
    	ICenBdiIgFilterTraceDataResult.AllData.ListDataEmision list = new ICenBdiIgFilterTraceDataResult.AllData.ListDataEmision();
    	
    	// Variable tipo ListDataEmision.GlobalEmision
    	ICenBdiIgFilterTraceDataResult.AllData.ListDataEmision.GlobalEmision data = null;
    	
    	// Iteradores
    	Iterator iter = hEmision.keySet().iterator();
    	Iterator iterMeasure = null;
    	Iterator iterDate = null;
    	Iterator iterManagedRow = null;
    	Long key = null;
    	Long keyHist = null;
    	String keyManagedRow = null;
    	Timestamp keyDate = null;
    	Map hDate = null;
    	Map hManagedRow = null;
    	Map hMeasure = null;
    	CenBdiIgFilterTraceData objCenBdiIgFilterTraceData = null;
    	
    	// Recuperamos los datos
    	while(iter.hasNext()){
    		keyHist = (Long)iter.next();
    		hMeasure = (Map)hEmision.get(keyHist);
    		iterMeasure = hMeasure.keySet().iterator();
    		while(iterMeasure.hasNext()){
    			// The intermediate keys only drive the iteration; every field written comes from
    			// the leaf object, including its own measure code.
    			key = (Long)iterMeasure.next();
    			hDate = (Map)hMeasure.get(key);
    			iterDate = hDate.keySet().iterator();
    			while(iterDate.hasNext()){
    				keyDate = (Timestamp)iterDate.next();
    				hManagedRow = (Map)hDate.get(keyDate);
    				iterManagedRow = hManagedRow.keySet().iterator();
    				while(iterManagedRow.hasNext()){
    					keyManagedRow = (String)iterManagedRow.next();
    					objCenBdiIgFilterTraceData = (CenBdiIgFilterTraceData)hManagedRow.get(keyManagedRow);
    					data = new ICenBdiIgFilterTraceDataResult.AllData.ListDataEmision.GlobalEmision();
    					data.setIdHistData(objCenBdiIgFilterTraceData.getCodHistData());
    					data.setBath(objCenBdiIgFilterTraceData.getBatch());
    					data.setCodMeasure(objCenBdiIgFilterTraceData.getCodMedida());
    					data.setDateGenerationTs(objCenBdiIgFilterTraceData.getDateGenerationTs());
    					data.setDesFlagPi(objCenBdiIgFilterTraceData.getDesFlagPii());
    					data.setDesManagedRow(objCenBdiIgFilterTraceData.getDesInfoManagRow());
    					data.setMeasurementDateTs(objCenBdiIgFilterTraceData.getMeasurementDateTs());
    					data.setModHist(objCenBdiIgFilterTraceData.getModHist());
    					// Null observations become a single space; unlike the trace section, an
    					// empty string is passed through unchanged.
    					if(objCenBdiIgFilterTraceData.getObservations() == null)
    						data.setObservations(" ");
    					else
    						data.setObservations(objCenBdiIgFilterTraceData.getObservations());
    					data.setUserUpdate(objCenBdiIgFilterTraceData.getUser());
    					data.setValue(objCenBdiIgFilterTraceData.getValue());
    					list.addGlobalEmision(data);
    				}
    			}
    		}
    	}
    	
    	return list;
    }
    
	/**
 	 * Funcion para Rellenar los Dato de Trace
 	 * @param hTrace Map  Tabla con los datos correspondientes
 	 * @throws InvalidResult
 	 */
    private static ICenBdiIgFilterTraceDataResult.AllData.ListDataTraceBDM generateXMLListTrace(Map hTrace) throws InvalidResult{
        	
    	// Walks measure code → date key → order key → CenBdiIgFilterTraceData and adds one Trace
    	// per leaf, taking the measure code from the outer key rather than from the leaf.
    	ICenBdiIgFilterTraceDataResult.AllData.ListDataTraceBDM list = new ICenBdiIgFilterTraceDataResult.AllData.ListDataTraceBDM();
    	
    	// Variable tipo ICenBdiIgFilterTraceDataResult.AllData.ListDataTraceBDM.Trace
    	ICenBdiIgFilterTraceDataResult.AllData.ListDataTraceBDM.Trace data = null;
    	
    	// Iteradores
    	Iterator iter = hTrace.keySet().iterator();
    	Iterator iterDate = null;
    	Iterator iterOrder = null;
    	Long key = null;
    	CenBdiIgFilterTraceData objValue = null;
    	Map hDate = null;
    	Map hOrder = null;
    	
    	// Recuperamos las trazas
    	while(iter.hasNext()){
    		key = (Long)iter.next();
    		hDate = (Map)hTrace.get(key);
    		iterDate = hDate.keySet().iterator();
    		while(iterDate.hasNext()){
    			hOrder = (Map)hDate.get(iterDate.next());
    			iterOrder = hOrder.keySet().iterator();
    			while(iterOrder.hasNext()){
    				objValue = (CenBdiIgFilterTraceData)hOrder.get(iterOrder.next());
    				data = new ICenBdiIgFilterTraceDataResult.AllData.ListDataTraceBDM.Trace();
    				data.setCodMeasure(key);
    				data.setDateGenerationTs(objValue.getDateGenerationTs());
    				data.setDesFlagPi(objValue.getDesFlagPii());
    				data.setMeasurementDateTs(objValue.getMeasurementDateTs());
    				// Null or empty observations become a single space.
    				if(objValue.getObservations() != null && !objValue.getObservations().equals(STRING))
    					data.setObservations(objValue.getObservations());
    				else
    					data.setObservations(" ");
    				data.setOrder(objValue.getOrder());
    				data.setUserUpdate(objValue.getUser());
    				// A null value is not set, leaving the Trace's value as it was created.
    				if(objValue.getValue() != null){
    					data.setValue(objValue.getValue());
    				}
    				list.addTrace(data);
    			}
    		}
    	}
    	// Empties the caller's map (hPTrace) once it has been read, so its contents are gone after
    	// this call.
    	hTrace.clear();
    	return list;
    }
    
	/**
 	 * Funcion para Rellenar los Dato de PropertyHist
 	 * @param hPropHist Map  Tabla con los datos correspondientes
 	 * @throws InvalidResult
 	 */
    private static ICenBdiIgFilterTraceDataResult.AllData.ListPropertyHist generateXMLListPropertyHist(Map hPropHist) throws InvalidResult{
        	
    	// Groups property values by history id: each outer key gives one HistData holding one
    	// ListPro, with a DataPro per property.
    	ICenBdiIgFilterTraceDataResult.AllData.ListPropertyHist list = new ICenBdiIgFilterTraceDataResult.AllData.ListPropertyHist();
    	
    	// Variable tipo ICenBdiIgFilterTraceDataResult.AllData.ListPropertyHist.HistData
    	ICenBdiIgFilterTraceDataResult.AllData.ListPropertyHist.HistData data = null;
    	ICenBdiIgFilterTraceDataResult.AllData.ListPropertyHist.HistData.ListPro listData = null;
    	ICenBdiIgFilterTraceDataResult.AllData.ListPropertyHist.HistData.ListPro.DataPro dataPro = null;
    	// Iteradores
    	Iterator iter = hPropHist.keySet().iterator();
    	Iterator iterProp = null;
    	Long key = null;
    	String keyPro = null;
    	Map hProp = null;
    	
    	// Recuperamos los datos
    	while(iter.hasNext()){
    		key = (Long)iter.next();
    		data = new ICenBdiIgFilterTraceDataResult.AllData.ListPropertyHist.HistData();
    		listData = new ICenBdiIgFilterTraceDataResult.AllData.ListPropertyHist.HistData.ListPro();
    		hProp = (Map)hPropHist.get(key);
    		iterProp = hProp.keySet().iterator();
    		while(iterProp.hasNext()){
    			dataPro = new ICenBdiIgFilterTraceDataResult.AllData.ListPropertyHist.HistData.ListPro.DataPro();
    			keyPro = (String)iterProp.next();
    			// Property keys are numeric strings parsed into Long; a non-numeric key throws
    			// NumberFormatException, which is not among the exceptions executeBusiness
    			// converts.
    			dataPro.setIdProperty(new Long(keyPro));
    			dataPro.setValueStr((String)hProp.get(keyPro));
    			// Example: an entry 7 → {"12" → "3.5"} yields a HistData with one DataPro whose
    			// idProperty is 12, valueStr is "3.5" and idHistData is 7.
    			dataPro.setIdHistData(key);
    			listData.addDataPro(dataPro);
    		}
    		data.setListPro(listData);
    		list.addHistData(data);
    	}
    	
    	return list;
    }
}
