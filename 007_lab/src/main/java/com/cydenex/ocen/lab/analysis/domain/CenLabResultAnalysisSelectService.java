/*
 * Loads lab analysis results for a filtered request and returns them as a result object built from
 * three linked query row sets. The service entry point passes the request, connection and error
 * bundle to obtainResultAnalysis. That method runs a named query method with three parameter sets,
 * then joins properties and parameters to each analysis row by analysis id. For each ordinary
 * analysis parameter, getLimitParam finds lower and upper limits; when several limit ranges exist,
 * it uses getPropertySample to feed the sample's properties into a stored formula. Failures are
 * logged and rethrown as business rule exceptions built with the request's error bundle.
 */
package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormulaStringHelper;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFShared;
import com.cydenex.ocen.domain.CenLabStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.lab.analysis.persistence.CenlabSampleProperties;
import com.cydenex.ocen.lab.analysis.persistence.CenlabSamples;
import com.cydenex.ocen.lab.analysis.servlets.CenLabResultAnalysisIIResultDOMImpl;
import com.cydenex.ocen.lab.analysis.servlets.ICenLabResultAnalysisIIRequest;
import com.cydenex.ocen.lab.analysis.servlets.ICenLabResultAnalysisIIResult;
import com.cydenex.ocen.lab.common.domain.CenLabClearObject;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.lab.common.domain.CenLabVerifications;
import com.cydenex.ocen.lab.mnto.persistence.CenlabProperties;
import com.cydenex.ocen.lab.mnto.persistence.CenlabRangeAnalysisParam;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * getResult reads back the business object that executeBusiness stores, so it returns a meaningful
 * value only after executeBusiness has run on the same ExecuteObject.
 */
public class CenLabResultAnalysisSelectService extends CenLabStandardService {
	private static final String STRING = "";
	/**
	 * Pattern for the date range bounds sent to the queries; a new SimpleDateFormat is created at
	 * each use, so no formatter instance is shared.
	 */
	private static final String DATE_FORMAT = "yyyy-MM-dd";

	protected void executeBusiness(ExecuteObject object)
			throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	/**
	 * The cast object is null when the query call returned no row sets, because
	 * obtainResultAnalysis returns null in that case.
	 */
	protected Result getResult(ExecuteObject object)
			throws CenBusinessRuleException {
		ICenLabResultAnalysisIIResult result = (ICenLabResultAnalysisIIResult) object.getBusinessObject();
		return result;
	}

	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
		Log.getInstance().trace("Inicio CenLabResultAnalysisSelectService");
		try {
			ICenLabResultAnalysisIIRequest request  = (ICenLabResultAnalysisIIRequest) object.getRequest();
			ICenLabResultAnalysisIIRequest rq = (ICenLabResultAnalysisIIRequest)request;
			ResourceBundle errorBundle = object.getBundle();
			ICenLabResultAnalysisIIResult result = (ICenLabResultAnalysisIIResult) object.getBusinessObject();
			// Replaces whatever business object was present with the freshly built result, which
			// may be null.
			result = obtainResultAnalysis(rq, object.getConnection(), errorBundle);
			object.setBusinessObject(result);
		} finally {
			Log.getInstance().trace("End CenLabResultAnalysisSelectService");
		}
	}

	/**
	 * Builds the result by walking row set 0 (one row per analysis) and, for each row, scanning
	 * row sets 1 and 2 for rows whose column 0 equals the analysis id. It also tracks the largest
	 * property count seen.
	 */
	private ICenLabResultAnalysisIIResult obtainResultAnalysis(
			ICenLabResultAnalysisIIRequest rq, Connection conn, ResourceBundle errorBundle)
			throws CenBusinessRuleException {
		String strMethodName=STRING;
		Object obQueryValue[]=null;
		Object obMethodValue[]=null;
		int maxNumProp = 0;
		Iterator iterator=null;
    ICenLabResultAnalysisIIResult objCenLabResult = null;
    
    Log.getInstance().trace("Begin obtainResultAnalysis");
    
    try{ 
    	// The three parameter arrays below are passed in this order, and the returned row sets are
    	// read back by position 0, 1 and 2.
    	strMethodName="CENLAB_OBTAIN_RESULT_ANALYSIS_METHOD";
      
      obMethodValue=new Object[3];
  
    	// Consultas a realizar
    	{
	      // The first two arrays carry the same eight filters. Dates become zero-padded text, so
	      // the fifth of March is sent with month 03 and day 05. getCodAnalysisEnd() must not be
	      // null, or toString throws and the catch wraps it.
	      obQueryValue=new Object[8];
	      obQueryValue[0]=rq.getGlobal().getDetail().getIdSecuencialElements();
	      obQueryValue[1]=rq.getGlobal().getDetail().getCodAnalysisEnd().toString();
	      obQueryValue[2]=rq.getGlobal().getDetail().getIdAnalyzer();
	      obQueryValue[3]=new SimpleDateFormat(DATE_FORMAT).format(rq.getGlobal().getDetail().getDateBegin());
	      obQueryValue[4]=new SimpleDateFormat(DATE_FORMAT).format(rq.getGlobal().getDetail().getDateEnd());
	      obQueryValue[5]=rq.getGlobal().getDetail().getCodStateAnalysis();
	      obQueryValue[6]=rq.getGlobal().getDetail().getIdTypeSample();	      
	      obQueryValue[7]=rq.getGlobal().getDetail().getCodClassAnalyzer();
	      obMethodValue[0]=obQueryValue;
	  		        
	      obQueryValue=new Object[8];
	      obQueryValue[0]=rq.getGlobal().getDetail().getIdSecuencialElements();
	      obQueryValue[1]=rq.getGlobal().getDetail().getCodAnalysisEnd().toString();
	      obQueryValue[2]=rq.getGlobal().getDetail().getIdAnalyzer();
	      obQueryValue[3]=new SimpleDateFormat(DATE_FORMAT).format(rq.getGlobal().getDetail().getDateBegin());
	      obQueryValue[4]=new SimpleDateFormat(DATE_FORMAT).format(rq.getGlobal().getDetail().getDateEnd());
	      obQueryValue[5]=rq.getGlobal().getDetail().getCodStateAnalysis();
	      obQueryValue[6]=rq.getGlobal().getDetail().getIdTypeSample();	      
	      obQueryValue[7]=rq.getGlobal().getDetail().getCodClassAnalyzer();
	      obMethodValue[1]=obQueryValue;   
	      
	      // The third array inserts the result-analyzer flag at index 7, which shifts the analyzer
	      // class to index 8.
	      obQueryValue=new Object[9];
	      obQueryValue[0]=rq.getGlobal().getDetail().getIdSecuencialElements();
	      obQueryValue[1]=rq.getGlobal().getDetail().getCodAnalysisEnd().toString();
	      obQueryValue[2]=rq.getGlobal().getDetail().getIdAnalyzer();
	      obQueryValue[3]=new SimpleDateFormat(DATE_FORMAT).format(rq.getGlobal().getDetail().getDateBegin());
	      obQueryValue[4]=new SimpleDateFormat(DATE_FORMAT).format(rq.getGlobal().getDetail().getDateEnd());
	      obQueryValue[5]=rq.getGlobal().getDetail().getCodStateAnalysis();
	      obQueryValue[6]=rq.getGlobal().getDetail().getIdTypeSample();
	      // A flag of 49 is sent as -1; any other value is turned into text and parsed as a Long,
	      // so a flag of 3 is sent as 3.
	      if(rq.getGlobal().getDetail().getFlgResultAnalyzer()==49)
	      {
	      	obQueryValue[7]=new Long("-1");
	      }
	      else{
	      	obQueryValue[7]=new Long(String.valueOf(rq.getGlobal().getDetail().getFlgResultAnalyzer()));
	      }	      
	      obQueryValue[8]=rq.getGlobal().getDetail().getCodClassAnalyzer();
	      obMethodValue[2]=obQueryValue;
    	}
   
      List vecQS=CenLabVerifications.callQuerySystem(obMethodValue, strMethodName, rq.getUser().getName(),
      		rq.getLanguage().getLanguageCode(), rq.getCountry().getCountryCode(), 
      		rq.getUser().getId(), rq.getProfile().getId(), errorBundle, conn);

      // An empty answer yields null rather than an empty result, so callers of getResult must
      // allow for null.
      if (vecQS.isEmpty())
      return objCenLabResult;

      // Columns 0 to 15 of each row are read by position, so reordering the query's columns breaks
      // this mapping.
      List rs = (List)vecQS.get(0);
      iterator=rs.iterator();
      ICenLabResultAnalysisIIResult.ListResult objListResult = new ICenLabResultAnalysisIIResult.ListResult();
      ICenLabResultAnalysisIIResult.ListResult.DataResult objDataResult = null;
      Object rsObj_0[]=null;
      Object rsObj_1[]=null;
      
      int cont = 0;
      
      while(iterator.hasNext()){
        rsObj_0=null;
         
        rsObj_0=(Object[])iterator.next();
        objDataResult = new ICenLabResultAnalysisIIResult.ListResult.DataResult();
        
        // Numeric columns are converted to text and reparsed as Long; a non-numeric value throws
        // NumberFormatException, which the outer catch wraps. Nullable numeric columns fall back
        // to 0, but text columns concatenated with "" turn null into the text null.
        objDataResult.setIdAnalysis(new Long(rsObj_0[0]+""));
        objDataResult.setObservaciones(rsObj_0[12]+"");
        if(rsObj_0[13] == null){
        	 objDataResult.setValidaCmb(0); 
        }else{
        	 objDataResult.setValidaCmb(new Long(rsObj_0[13]+"").intValue()); 
        }
        
        if(rsObj_0[14] == null)
        {
        	 objDataResult.setGrouping(new Long(0)); 
        }
        else
        {
        	objDataResult.setGrouping(new Long(String.valueOf(rsObj_0[14])));
        }
        
        if( rsObj_0[15] == null)
        {
        	objDataResult.setIdAnalysisGroup(new Long(0));
        }
        else
        {
        	objDataResult.setIdAnalysisGroup(new Long(String.valueOf(rsObj_0[15])));
        }        
        objDataResult.setCodAnalysisEnd(rsObj_0[1]+"");
        objDataResult.setCodTypeSample(rsObj_0[2]+"");
        objDataResult.setDateSample((Date)rsObj_0[3]);
        objDataResult.setCodStateAnalysis(rsObj_0[4]+"");
        
        if(rsObj_0[5] == null){
       	 objDataResult.setRecalc(0);
       }else{
       	 objDataResult.setRecalc(new Long(rsObj_0[5]+"").intValue());  
       }
        objDataResult.setOptimistLock(new Long(rsObj_0[6]+""));
        
        if(rsObj_0[7] == null){
        	objDataResult.setCodTypeAccion(new Long(0));
        }else{
        	objDataResult.setCodTypeAccion(new Long(rsObj_0[7]+""));
        }
        if(rsObj_0[8] == null){
        	objDataResult.setNode(new Long(0));
        }
        else{
        	objDataResult.setNode(new Long(rsObj_0[8]+""));	
        }
        
        if(rsObj_0[9] == null)
        {
        	objDataResult.setIdAnalyzer(new Long(0));
        }
        else
        {
        	objDataResult.setIdAnalyzer(new Long(rsObj_0[9]+""));	
        }        
        
        objDataResult.setDescriptionNode(rsObj_0[10]+"");
        objDataResult.setDescriptionAnalyzer(rsObj_0[11]+"");
        
        // Row set 1 is rescanned in full for every analysis row, so A analyses and P property rows
        // cost A times P comparisons.
        rs=null;
        rs = (List)vecQS.get(1);
        Iterator iterator2 = rs.iterator();
        cont = 0;
        
        while(iterator2.hasNext())
        {
        	rsObj_1=null;
        	
        	ICenLabResultAnalysisIIResult.ListResult.DataResult.Pro objProperty = new ICenLabResultAnalysisIIResult.ListResult.DataResult.Pro();
        	
        	rsObj_1=(Object[])iterator2.next();
        	
        	if(rsObj_0[0].toString().equals(rsObj_1[0].toString()))
        	{
        		// cont counts matches for this analysis only, so the names run Prop.1, Prop.2 and
        		// so on in the row set's order.
        		cont = cont+1;
        		objProperty.setIdP( new Long(rsObj_1[1]+""));
        		objProperty.setValueP(rsObj_1[2]+"");
        		
        		if(rsObj_1[3]== null){
        			objProperty.setTypePro(0);
        		}else{
        			objProperty.setTypePro(new Long(rsObj_1[3]+"").intValue());
        		}        		
        		if(rsObj_1[4]==null){
        			objProperty.setEditP(0);
        		}else{
        			objProperty.setEditP(new Long(rsObj_1[4]+"").intValue());
        		}        		
        		if(rsObj_1[5] == null){
        			objProperty.setVisible(0);
        		}else{
        			objProperty.setVisible(new Long(rsObj_1[5]+"").intValue());
        		}        		
        		objProperty.setName("Prop."+cont);
        		objDataResult.addPro(objProperty);
        		
            	// The maximum is kept across all analyses: if one analysis has 3 properties and
            	// another has 5, NumProp becomes 5.
            	if(cont > maxNumProp)
            	{
            		maxNumProp = cont;
            	}
        	}
        }
        
        rs = null;
        // Row set 2 is scanned the same way; column 1 equal to "1" marks an analyzer parameter,
        // and any other value marks an analysis parameter.
        rs = (List)vecQS.get(2);
        Iterator iterator3 = rs.iterator();//Resultado de los parametros del analisis
        while(iterator3.hasNext())
        {
            Object rsObj_2[]=null;
            rsObj_2=(Object[])iterator3.next();            
            
            if(rsObj_0[0].toString().equals(rsObj_2[0].toString())){
            	
            	if(rsObj_2[1].toString().equals("1")){
            		
	            	ICenLabResultAnalysisIIResult.ListResult.DataResult.ParamAnalyzer objParamAnalyzer= 
	            		new ICenLabResultAnalysisIIResult.ListResult.DataResult.ParamAnalyzer();
	            	objParamAnalyzer.setIdParam(new Long(rsObj_2[2]+""));
	            	if(rsObj_2[3]==null){
	            		// Analyzer parameters default a null value to 0 and read only columns 2,
	            		// 3, 4, 9 and 10.
	            		objParamAnalyzer.setValue(new Double(0));	
	            	}else{
	            		objParamAnalyzer.setValue(new Double(rsObj_2[3]+""));
	            	}    	            	
	                objParamAnalyzer.setName(rsObj_2[4].toString());
	                if(rsObj_2[9]==null){
	                	objParamAnalyzer.setOrden(new Long(0));	
	                }else{
	                	objParamAnalyzer.setOrden(new Long(rsObj_2[9]+""));	
	                }  
	                if(rsObj_2[10]==null){
	                	objParamAnalyzer.setDecimalNumber(new Long(0));	
	                }else{
	                	objParamAnalyzer.setDecimalNumber(new Long(rsObj_2[10]+""));	
	                }   	                
	            	objDataResult.addParamAnalyzer(objParamAnalyzer); // Datos ParamAnalyzer	            	
            	}else{
            	    ICenLabResultAnalysisIIResult.ListResult.DataResult.ParamAnalysis objParamAnalysis=
            	    	new ICenLabResultAnalysisIIResult.ListResult.DataResult.ParamAnalysis();
            	  objParamAnalysis.setIdParam(new Long(rsObj_2[2]+""));
            	  if(rsObj_2[3]==null){
            		  // A null analysis value is stored as -323232 rather than 0, unlike analyzer
            		  // parameters, so readers of ParamAnalysis values see that number when the
            		  // value is missing.
            		  objParamAnalysis.setValue(new Double(-323232));
            	  }
            	  else{
            		  objParamAnalysis.setValue(new Double(rsObj_2[3]+""));
            	  }    	            	  
                  objParamAnalysis.setName(rsObj_2[4].toString());
                  if(rsObj_2[5]==null){
                	  objParamAnalysis.setA1(0);
                  }else{
                	  objParamAnalysis.setA1(new Long(rsObj_2[5]+"").intValue());
                  }          
                  if(rsObj_2[6]==null){
                	  objParamAnalysis.setA2(0);
                  }else{
                	  objParamAnalysis.setA2(new Long(rsObj_2[6]+"").intValue());
                  }          
                  if(rsObj_2[7]==null){
                	  objParamAnalysis.setA3(0);
                  }
                  else{
                	  objParamAnalysis.setA3(new Long(rsObj_2[7]+"").intValue());
                  }             
                  if(rsObj_2[8]==null){
                	  objParamAnalysis.setA4(0);
                  }
                  else{
                	  objParamAnalysis.setA4(new Long(rsObj_2[8]+"").intValue());
                  }                   
                  
                  if(rsObj_2[9]==null)
                  {
                	  objParamAnalysis.setOrden(new Long(0));
                  }
                  else{
                	  objParamAnalysis.setOrden(new Long(rsObj_2[9]+""));
                  }
                  
                  if(rsObj_2[10]==null)
                  {
                	  objParamAnalysis.setDecimalNumber(new Long(0));
                  }
                  else{
                	  objParamAnalysis.setDecimalNumber(new Long(rsObj_2[10]+""));
                  }                  
                  
                  // Uses column 2 as the parameter id, column 11 as the sample id and column 12 as
                  // the sample type id. It may issue several queries per parameter.
                  getLimitParam(conn, errorBundle, objParamAnalysis, rsObj_2);
                  
                  if(rsObj_2[13]==null){
                	  objParamAnalysis.setOutRange(new Long(0));
                  }
                  else{
                	  objParamAnalysis.setOutRange(new Long(String.valueOf(rsObj_2[13])));  
                  }                  
                  objDataResult.addParamAnalysis(objParamAnalysis); // Datos ParamAnalysis
            	}
            }
        }
        // Each analysis is added in row set 0's order, after all its properties and parameters are
        // attached.
        objListResult.addDataResult(objDataResult);
      }
      
      // The result is created only after the loop, so an empty row set 0 still gives a result with
      // an empty list and NumProp 0.
      ICenLabResultAnalysisIIResult.Global objGlobal = new ICenLabResultAnalysisIIResult.Global();
      objCenLabResult = new CenLabResultAnalysisIIResultDOMImpl();
      objGlobal.setNumProp(maxNumProp);
      objCenLabResult.setGlobal(objGlobal);
      
      objCenLabResult.setListResult(objListResult);
    }
    catch(Exception e){
    	Log.getInstance().error(
			  "ERROR obtainResultAnalysis: "+e.getMessage());
    	// Any failure, including parsing errors and SQL errors from the limit lookup, is logged
    	// and rethrown as a business rule exception built from the error bundle.
    	throw CenLabTreatExceptions.getBusinessRuleException(
			  e,errorBundle);
    }finally{
      Log.getInstance().trace("End obtainResultAnalysis");
    }
    return objCenLabResult;
	}

	/**
	 * Sets the lower and upper limits of one analysis parameter from its range rows. With no rows
	 * both limits are 0. With one row, its limits are used, with nulls read as 0. With several
	 * rows, the first row whose formula evaluates to 1 for the sample is chosen; if none does,
	 * both limits are 0.
	 */
	public static void getLimitParam(Connection conn, ResourceBundle errorBundle, 
			ICenLabResultAnalysisIIResult.ListResult.DataResult.ParamAnalysis objParamAnalysis, 
			Object[] rsObj_2) 
	throws SQLException, InvalidResult, CenBusinessRuleException 
	{
		CenlabRangeAnalysisParam objRange = null;
		CenlabSamples objSample = null;
		String sWhere = STRING;
		String strExpr = null;
		List vResult = null;
		Double ldReturn = null;
		Map hProSample = new Hashtable();
		int conta = 0;
		List vSample = null;
		boolean lbValidaFor = false;
		
		Log.getInstance().trace("Begin getLimitParam");
		// Selects range rows whose sample-type parameter links parameter id column 2 to sample
		// type id column 12.
		sWhere = 
				"cenlab_range_analysis_param.id_type_sample_param in " +
				"(select tsp.id_type_sample_param from cenlab_type_sample ts, " +
				"cenlab_type_sample_param tsp where ts.id_type_sample = tsp.id_type_sample " +
				"and tsp.id_parameter = "+rsObj_2[2]+" and ts.ID_TYPE_SAMPLE = "+rsObj_2[12]+" )";
		
		vResult = CenlabRangeAnalysisParam.search(conn, sWhere, STRING);
		
		if(vResult!=null && !vResult.isEmpty()){
			if(vResult.size()>1){
				conta = 0;
				lbValidaFor = false;
				// The loop stops at the first matching range, so with ranges ordered R1, R2, R3
				// where R2 and R3 both match, R2's limits win.
				while(conta < vResult.size() && !lbValidaFor){
					objRange = (CenlabRangeAnalysisParam)vResult.get(conta);
					
					if(objRange!=null){
						// Ranges without a formula are skipped in this branch and can never be
						// chosen when several ranges exist.
						if(!objRange.isNullCodFor()){
							strExpr = CenBdiBdmEFFormulaStringHelper.readFormExpresion(objRange.getCodFor(), conn);

							// The sample and its properties are read again for each range that has
							// a formula, not once per call.
							vSample = CenlabSamples.search(conn, "ID_SAMPLE = "+rsObj_2[11]+"", STRING);
							if(vSample!=null && !vSample.isEmpty()){
								objSample = (CenlabSamples)vSample.get(0);
								
								hProSample = getPropertySample(objSample, conn, errorBundle);
								
								// longValue truncates, so a formula result of 1.0 or 1.7 selects
								// the range, while 0.9 does not.
								ldReturn = (Double)CenBdiBdmEFFormulaStringHelper.evaluateExpression(strExpr, hProSample);
								
								if(ldReturn.longValue()==1){
									// Unlike the single-range branch, the chosen range's limits
									// are not checked for null here.
									objParamAnalysis.setLowerLimit(new Double(objRange.getLowerLimit()));
									objParamAnalysis.setUpperLimit(new Double(objRange.getUpperLimit()));
									lbValidaFor = true;
								}
							}							
						}
					}
					conta++;
				}//while
			}else{
		    	// With exactly one range, no formula is evaluated, even if the range has one.
		    	objRange = (CenlabRangeAnalysisParam)vResult.get(0);
		    	
		    	if(objRange.isNullLowerLimit()){
		           	objParamAnalysis.setLowerLimit(new Double(0)); 	
		        }else{
		           	objParamAnalysis.setLowerLimit(new Double(objRange.getLowerLimit()));	            		
		        }
		    	
		    	if(objRange.isNullUpperLimit()){
		            objParamAnalysis.setUpperLimit(new Double(0));      	
		        }else{
		        	objParamAnalysis.setUpperLimit(new Double(objRange.getUpperLimit())); 
		        }
			}
			
			// This check runs after a match too, but lbValidaFor is then true, so the chosen
			// limits are kept.
			if(!lbValidaFor && vResult.size()>1){
				objParamAnalysis.setLowerLimit(new Double(0));
				objParamAnalysis.setUpperLimit(new Double(0));
			}
		}else{
			Log.getInstance().trace("No se han definido tramos para el ID_TYPE_SAMPLE_PARAM = " + rsObj_2[12]);
			objParamAnalysis.setUpperLimit(new Double(0));
			objParamAnalysis.setLowerLimit(new Double(0));
		}
	}

	/**
	 * Maps each property of the sample to a formula variable named by the evaluator parameter
	 * prefix plus the property id. The value is the property's value id, or else the sample's
	 * reference or sequential value, depending on the property definition.
	 */
	public static Map getPropertySample(CenlabSamples objSample,
			Connection conn, ResourceBundle errorBundle) throws CenBusinessRuleException {
		
		List vProSample=null;
		Map hAux=null;
		String key=STRING;
		CenlabSampleProperties objPro=null;
		CenlabProperties objProperty=null;
		
		Log.getInstance().trace("Begin getPropertySample");
		try {
			vProSample = CenlabSampleProperties.search(conn, "ID_SAMPLE = "+objSample.getIdSample(), STRING);
			
			// When the sample has no properties, hAux stays null and null is returned, not an
			// empty map.
			if(vProSample!=null && !(vProSample).isEmpty())
			{			
				hAux = new HashMap(vProSample.size());
			
				for(int i=0;i<vProSample.size();i++)
				{
					objPro =(CenlabSampleProperties)vProSample.get(i);
					
					key = CenBdiBdmEFShared.getEvaluatorParameter()+objPro.getIdProperty();
					
					// Without a value id, the property definition decides which sample field
					// supplies the value; if neither flag applies, or the sample field is null,
					// the key is left out.
					if(objPro.isNullIdValueProperty())
					{
						objProperty = CenlabProperties.read(conn, objPro.getIdProperty());
						if(objProperty.getReference() && !objSample.isNullReference())
						{
							hAux.put(key, (objSample.getReference()));
						}
						
						// This is checked after the reference branch, so a property flagged both
						// ways ends up holding the sequential value.
						if(objProperty.getSecuencial() && !objSample.isNullSecuencial())
						{
							hAux.put(key, (objSample.getSecuencial()));
						}
					}else{
						hAux.put(key, new Long(objPro.getIdValueProperty()));
					}
				}
			}
			
		} catch (SQLException e) {
			Log.getInstance().error(
					  "ERROR getPropertySample: "+e.getMessage());
					    	throw CenLabTreatExceptions.getBusinessRuleException(
					  e,errorBundle);			
		} catch (Exception e) {
			Log.getInstance().error(
					  "ERROR getPropertySample: "+e.getMessage());
					   	throw CenLabTreatExceptions.getBusinessRuleException(
					  e,errorBundle);			
		}
		// Reached only on success, since both catch blocks rethrow.
		CenLabClearObject.clear(vProSample);
		return hAux;
	}
}
