/*
 * Loads the data the Result Analyzer client needs: builds query parameters from the request's
 * detail and runs a named query through CenLabVerifications.callQuerySystem. It then assembles a
 * result from the three row lists that come back: analysis rows, parameter rows and property rows.
 * Parameters and properties are attached to each analysis whose id matches their first column.
 * executeBusiness stores the assembled result on the ExecuteObject, and getResult only reads it
 * back, so executeBusiness must run first.
 */
package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.domain.CenLabStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.lab.analysis.servlets.CenLabResultAnalysisResultDOMImpl;
import com.cydenex.ocen.lab.analysis.servlets.ICenLabResultAnalysisRequest;
import com.cydenex.ocen.lab.analysis.servlets.ICenLabResultAnalysisResult;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.lab.common.domain.CenLabVerifications;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.InvalidRequest;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Servicio para manejar los pedidos realizados 
 * desde el cliente Result Analyzer. 
 * En este caso se est?n recuperando todos los resultados 
 * para ser procesados.
 * 
 */
public class CenLabResultAnalyzerSelectService extends CenLabStandardService 
{
	// Declaración de variables globales.
	private static final String STRING = "";
	/**
	 * Start and end dates are sent to the query as day-precision text in this pattern, so any time
	 * of day on the request dates is dropped.
	 */
	private static final String DATE_FORMAT = "yyyy-MM-dd";
	/**
	 * Este método ejecuta el servicio. <br>
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException 
	{
        // Everything happens in executeBusinessImpl; nothing is returned here because the result
        // travels on the ExecuteObject.
        executeBusinessImpl(object);
	}
	/**
	 * Este método devuelve el resultado del servicio. <br>
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException 
	{
	   	ICenLabResultAnalysisResult result; 
        // Returns whatever executeBusinessImpl stored, which is null when the query returned no
        // lists.
        result = (ICenLabResultAnalysisResult)object.getBusinessObject();
        return result;
	}
    /**
    * Realiza la selección a devolver 
    * @param object ExecuteObject 
    * @throws {@link CenBusinessRuleException} 
    */
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException 
	{
		Log.getInstance().trace("Inicio CenLabResultAnalyzerSelectService");
        try
        {
            ICenLabResultAnalysisRequest request = (ICenLabResultAnalysisRequest)(((ICenLabResultAnalysisRequest)object.getRequest()));
            // obtener cadenas traducidas 
            ResourceBundle errorBundle = object.getBundle(); 
            ICenLabResultAnalysisResult result = (ICenLabResultAnalysisResult)object.getBusinessObject();            
            // obtener los datos para el Result Analyzer
            result = obtainDatas(request, object.getConnection(), errorBundle);		
            // Stored so that getResult can hand the same object back to the caller.
            object.setBusinessObject(result);                
         }
        finally
        { Log.getInstance().trace("End CenLabResultAnalyzerSelectService"); }
	}				
	/**
	 * Selecciona y recupera todo lo necesario para el Result Analyzer<br>
	 */
	private ICenLabResultAnalysisResult obtainDatas(ICenLabResultAnalysisRequest rq, Connection conn, ResourceBundle errorBundle) throws CenBusinessRuleException 
	{
		Log.getInstance().trace("Begin obtainDatas");
		List vecQS =  null;
		try
		{
			Iterator iterator = null;
		    Object[] record = null;
		    // Se crea un objeto para guardar el resultado del la
			// selección
		    ICenLabResultAnalysisResult objCenLabResult = null;
		    // The returned list is read by position: index 0 holds analysis rows, index 1
		    // parameter rows and index 2 property rows, each row being an Object array.
		    vecQS = loadDataQueryValue(rq, errorBundle, conn);
		    // Si se recupero algo...
		    if(!vecQS.isEmpty())
		    {
				// Se crea un objeto global para guardar el total de
				// registros y el tiempo de recalculación
				// del Análisis
				ICenLabResultAnalysisResult.Global objGlobal =  new ICenLabResultAnalysisResult.Global();

				// Se crea un objeto resultado. En este se guardaran todos los Análisis
				// de un Componente con sus properties y sus parámetros.
				ICenLabResultAnalysisResult.ListResult objListResult = 
					new ICenLabResultAnalysisResult.ListResult();
			
				// Primero se recupera los datos globales
				//******************************************
				// Iteración de los análisis devueltos de la búsqueda
				List globalRows = (List)vecQS.get(0);
				// This iterator starts at the first row, just like globalIterator, so the first
				// row feeds both the global totals and the first DataResult.
				iterator = globalRows.iterator();	
	            Iterator globalIterator = globalRows.iterator();                
	            if (globalIterator.hasNext()) 
	            {
	                Object[] globalRecord = (Object[])(Object[])globalIterator.next();                    
	                objCenLabResult = new CenLabResultAnalysisResultDOMImpl();	                    
	                // Se recuperan los datos...
	                objGlobal.setNumProp(new Long(globalRecord[0]+STRING).intValue());
	                // Columns 0 and 1 of the first row are turned into text and parsed as Long, so
	                // a numeric value of 12 becomes "12" and then 12. A null column becomes "null"
	                // and fails to parse, which ends in the catch below.
	                objGlobal.setRecalcAnalizer(new Long(globalRecord[1]+STRING).intValue());
	                objCenLabResult.setGlobal(objGlobal);
	            } 
            
		    	// ahora se recuperan uno a uno los datos
		    	//******************************************
		    	while (iterator.hasNext() ) 
		    	{                 
		    		// Column 2 holds the analysis id that links this row to its parameter and
		    		// property rows. Columns 3 to 11 fill the remaining fields.
		    		record = (Object[]) (Object[])iterator.next();
		            // Se crea un objeto para cada Análisis
		            ICenLabResultAnalysisResult.ListResult.DataResult objDataResult = 
		            	new ICenLabResultAnalysisResult.ListResult.DataResult();
					objDataResult.setIdAnalysis(new Long(record[2] + STRING));					
					objDataResult.setCodAnalysisEnd(record[3] + STRING);
					objDataResult.setCodTypeSample(record[4] + STRING);					
					// The date column is cast rather than parsed, so the query must return a
					// java.util.Date there.
					objDataResult.setDateSample((Date)record[5]);					
					objDataResult.setCodStateAnalyzer(record[6] + STRING);
					objDataResult.setCodStateAnalysis(record[7] + STRING);										
			        objDataResult.setInsertAutomatic(new Long(record[8] + STRING).intValue());
			        objDataResult.setOptimistLock(new Long(record[9] + STRING));
					objDataResult.setOptimistLockAnalyzer(new Long(record[10] + STRING));
					objDataResult.setCodAnalysisAnalyzer(record[11] + STRING);
					
					// The whole property list is scanned again for every analysis row, so the work
					// grows with analyses times properties.
					List propertyRows = (List)vecQS.get(2);
					Iterator propertyIterator = propertyRows.iterator();					
					// Counts the matching properties of this analysis only, so they are named
					// "Prop.1", "Prop.2" and so on in the order the rows arrive.
					int cont=0;
					while (propertyIterator.hasNext() ) 
					{
						ICenLabResultAnalysisResult.ListResult.DataResult.Pro objProperty = 
							new ICenLabResultAnalysisResult.ListResult.DataResult.Pro();
						
						Object[] propertyRecord = (Object[])(Object[])propertyIterator.next();
						// Ids are compared by their text, so numeric values of different classes
						// still match when they print the same, for example both as "7".
						if (record[2].toString().equals(propertyRecord[0].toString()))								
						{
							cont++;
   							objProperty.setEditP(new Long(propertyRecord[6] + STRING).intValue());
   							objProperty.setValueP(propertyRecord[3] + STRING);
   							objProperty.setTypePro(new Long(propertyRecord[5] + STRING).intValue());
   							objProperty.setIdP(new Long(propertyRecord[1] + STRING));
   							objProperty.setOptimistLock(new Long(propertyRecord[7] + STRING));
   							objProperty.setName("Prop."+cont);
	   						objDataResult.addPro(objProperty);
						}												
					}		    									
					// Parameter rows are matched in the same way on their column 0, with the
					// analysis id in record[2].
					List paramRows = (List)vecQS.get(1);
					Iterator paramIterator = paramRows.iterator();					
					while (paramIterator.hasNext() ) 
					{
						ICenLabResultAnalysisResult.ListResult.DataResult.Param objParam = 
							new ICenLabResultAnalysisResult.ListResult.DataResult.Param();
						
						//Se recupera cada parámetro
						Object[] paramRecord = (Object[])(Object[])paramIterator.next();
						if (record[2].toString().equals(paramRecord[0].toString()))								
						{
   							objParam.setIdParam(new Long(paramRecord[1] + STRING));
   							objParam.setValue(new Double(paramRecord[2] + STRING));
   							objParam.setOptimistLock(new Long(paramRecord[3] + STRING));
   							objParam.setName(paramRecord[4].toString());
	   						objDataResult.addParam(objParam);
						}												
					}
					objListResult.addDataResult(objDataResult);					
		    	}
		    	// When the analysis list is empty, no object was created above, but a result is
		    	// still built so that it carries the empty list.
		    	if (objCenLabResult == null)
		    	{
		    		objCenLabResult = new CenLabResultAnalysisResultDOMImpl();
		    	}
		    	objCenLabResult.setListResult(objListResult);
		    }
		    // Null is returned only when the query system gave back an empty list.
		    return objCenLabResult;
		}
		catch (Exception e)
		{   Log.getInstance().error("ERROR obtainDatas: "+e.getMessage());
			// Every failure, including cast, parse and index errors from the reads above, is
			// logged and rethrown as a business rule exception built with the translated bundle.
			throw CenLabTreatExceptions.getBusinessRuleException(e, errorBundle);
		}
		finally
		{	Log.getInstance().trace("End obtainDatas"); }		
	}
	/**
	 * M?todo que crea el objeto a enviar al SQLSerializer, carga sus valores y retorna la lista de resultados
	 * @param rq
	 * @param errorBundle
	 * @param conn
	 * @return lista con los resultados de cada consulta
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 */
	private List loadDataQueryValue(ICenLabResultAnalysisRequest rq, ResourceBundle errorBundle, Connection conn) throws InvalidRequest, CenBusinessRuleException
	{
		Object[][] obQueryValue = (Object[][])null;
		// One row of eight values is built for each of the three queries behind the named method,
		// and all three rows get the same values.
		obQueryValue = new Object[3][8];		
		// Name under which the query system looks up the queries to run.
		String strMethodName = "CENLAB_OBTAIN_RESULT_ANALYZER_METHOD";
				
		obQueryValue[0][0] = rq.getGlobal().getDetail().getIdSecuencialElements();                    
		obQueryValue[0][1] = rq.getGlobal().getDetail().getIdVirtualTree();
		// toString is called on the analysis code, so a null code throws here. Since this method
		// is called inside the try of obtainDatas, that error ends in its catch.
		obQueryValue[0][2] = rq.getGlobal().getDetail().getCodAnalysisEnd().toString();
		obQueryValue[0][3] = rq.getGlobal().getDetail().getIdAnalyzer();
		// A new formatter is created for each call, so no formatter state is shared between calls.
		obQueryValue[0][4] = new SimpleDateFormat(DATE_FORMAT).format(rq.getGlobal().getDetail().getDateBegin());
		obQueryValue[0][5] = new SimpleDateFormat(DATE_FORMAT).format(rq.getGlobal().getDetail().getDateEnd());
		obQueryValue[0][6] = rq.getGlobal().getDetail().getCodStateAnalyzer();
		obQueryValue[0][7] = rq.getGlobal().getDetail().getIdTypeSample();				
      
		obQueryValue[1][0] = rq.getGlobal().getDetail().getIdSecuencialElements();                    
		obQueryValue[1][1] = rq.getGlobal().getDetail().getIdVirtualTree();
		obQueryValue[1][2] = rq.getGlobal().getDetail().getCodAnalysisEnd().toString();
		obQueryValue[1][3] = rq.getGlobal().getDetail().getIdAnalyzer();
		obQueryValue[1][4] = new SimpleDateFormat(DATE_FORMAT).format(rq.getGlobal().getDetail().getDateBegin());
		obQueryValue[1][5] = new SimpleDateFormat(DATE_FORMAT).format(rq.getGlobal().getDetail().getDateEnd());
		obQueryValue[1][6] = rq.getGlobal().getDetail().getCodStateAnalyzer();				
		obQueryValue[1][7] = rq.getGlobal().getDetail().getIdTypeSample();
				
		obQueryValue[2][0] = rq.getGlobal().getDetail().getIdSecuencialElements();                    
		obQueryValue[2][1] = rq.getGlobal().getDetail().getIdVirtualTree();
		obQueryValue[2][2] = rq.getGlobal().getDetail().getCodAnalysisEnd().toString();
		obQueryValue[2][3] = rq.getGlobal().getDetail().getIdAnalyzer();
		obQueryValue[2][4] = new SimpleDateFormat(DATE_FORMAT).format(rq.getGlobal().getDetail().getDateBegin());
		obQueryValue[2][5] = new SimpleDateFormat(DATE_FORMAT).format(rq.getGlobal().getDetail().getDateEnd());
		obQueryValue[2][6] = rq.getGlobal().getDetail().getCodStateAnalyzer();				
		obQueryValue[2][7] = rq.getGlobal().getDetail().getIdTypeSample();							
				 	
		// The user name and id, language, country and profile are passed along with the
		// parameters, the translated bundle and the connection.
		List vecQS = CenLabVerifications.callQuerySystem(
								obQueryValue, strMethodName,
								rq.getUser().getName(),
								rq.getLanguage().getLanguageCode(),
								rq.getCountry().getCountryCode(),
								rq.getUser().getId(),
								rq.getProfile().getId(), 
								errorBundle, conn);

		return vecQS;						
	}		
}
