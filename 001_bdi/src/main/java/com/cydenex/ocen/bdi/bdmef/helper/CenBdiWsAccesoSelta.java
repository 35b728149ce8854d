/*
 * Reads measurement data from a SCADA web service through ScadaServiceImplStub and turns it into
 * lists of CenBdiMeasureInterfReturnData. getLastValue and getEventValues query current tag values
 * and event rows directly. getRealValues, getFilteredRealValuesByDate and getCalculatedValues
 * first collect historical points per measure code with getSeltaHdrData, which requests each range
 * in chunks, and then return them through returnValues or reduce them per interval in
 * calculateValues. Each service request is tried up to three times, with a longer timeout and
 * random sleeps before each retry. Settings sit in static fields filled once by loadConfiguration,
 * which getUrl triggers, so getUrl must run before anything that relies on them.
 */
package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureInfoInterChangeData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureInterfReturnData;
import com.cydenex.ocen.bdi.bdmef.servlets.ScadaServiceImplStub;
import com.cydenex.ocen.bdi.comun.domain.CenBdiPeriodicitiesManagement;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenRqHeaderHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtPeriodo;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.util.log.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TimeZone;

import org.apache.axis2.AxisFault;
import org.apache.commons.httpclient.HttpClient;

/**
 * Every member is static and the class is used without instances; all shared state lives in the
 * static configuration fields declared further down.
 */
public class CenBdiWsAccesoSelta
{

	private static final long serialVersionUID = 1L;
	
	
	/**
	 * Keys of configuration constants read through CenBdiShared.getCteValueWithOutException; for
	 * each of them only the exact text "1" switches the option on, and loadConfiguration reads
	 * them once into the static flags.
	 */
	private static final String BdmActivateTrazeWsSelta   =    "BDM_activate_traze_Selta";
	private static final String BdmActivateTrazeDetailedWsSeltaDe =    "BDM_activate_traze_detailed_Selta";
	private static final String BdmCalDatesDstUtils   =    "BDM_calDatesDstUtils";
	private static final String BdmAdjustDayLightReponse   =    "BDM_adjustDaylightInReponse";


	/**
	 * Asks the service for the current value of each requested tag, one getTagValue request per
	 * list item, and returns one CenBdiMeasureInterfReturnData per numeric value whose flag passes
	 * isValidValue. Items are handled independently: a failed item adds nothing, and the loop
	 * continues with the next item. The trace text gathered along the way is logged once at the
	 * end.
	 */
	public static List getLastValue(List lRequest, CenRqHeaderData rqHeader, String servidor, String funcion, String periodo) throws CenBusinessRuleException
		{
		 	String strUrl = null;
		 	long timeSleepingSecondCall = 1000;
		    // Reused for every item and holding one tag, so each request carries a single tag name
		    // and the inner loop over the reply reads only index 0.
		    String [] tags = new String[1];
		    CenBdiMeasureInfoInterChangeData objMeasureData = null;
		    CenBdiMeasureInterfReturnData  MeasurementDataReturn  = null;
		    ScadaServiceImplStub.GetTagValueResponse response = null;
		    StringBuilder outVals = new StringBuilder();
		    
		    List outList = new ArrayList();
		    
		    // getUrl also loads the static configuration on first use. This has to happen before
		    // the stub is built, because getDocumentoServiceStub needs rBundle on failure, and the
		    // timeouts and trace flags used below come from that configuration.
		    strUrl =getUrl(rqHeader);
		    // One stub serves the whole list; the finally block below cleans up its transport
		    // after each item, but the stub itself is reused for the next request.
		    ScadaServiceImplStub serv1 = getDocumentoServiceStub(strUrl);
		    
		    if (isActiveSeltaTrace)
		    { Log.getInstance().trace("INIT getLastValue, S55N, WsSELTA URL:" + strUrl); };
		    
	        for ( int indice =0; indice< lRequest .size() ; indice++)
	        {
	        	response = null;
	        	timeSleepingSecondCall = 1000;
	        	objMeasureData =  (CenBdiMeasureInfoInterChangeData) lRequest .get(indice);
	        	 // the Info tag is coded as : <TagName>#<Indiceweb>  
	        	String [] tagsParams = getParamsTag(objMeasureData.getTagCode());
	         
	        	// For a tag code such as "T1#5" the request uses "T1"; a code without '#' is sent
	        	// whole, and so is "T1#", because split drops the trailing empty part and leaves
	        	// one element.
	        	if (tagsParams.length > 1)
	               {  tags[0]= tagsParams[0];   }
	             else
	               { tags[0]=objMeasureData.getTagCode(); };
	              
	         
	            //Array of strings with the tag names list
	        	 ScadaServiceImplStub.ArrayOfstring arrTags = new ScadaServiceImplStub.ArrayOfstring();
	            arrTags.setString(tags);
	             //Create the request
	        	ScadaServiceImplStub.GetTagValue reqTags = new ScadaServiceImplStub.GetTagValue();
	            reqTags.setListTag(arrTags);
	            try
	            { 
		            // With no URL no call is made, response stays null and the item adds nothing
		            // to the result, only this trace line.
		            if (strUrl == null)
		            { Log.getInstance().trace("WsSELTA :Detected error in call, url server is null"); }
		            else
		              { 
		              // The first attempt uses timeOutFirstCall (30000 ms unless configured). The
		              // retries below raise the stub to timeOutSecondCall, and this line sets the
		              // short timeout again for each new item.
		              serv1._getServiceClient().getOptions().setTimeOutInMilliSeconds(timeOutFirstCall);
		              response = serv1.getTagValue(reqTags);
		              };
	            }
	            catch (java.rmi.RemoteException e)
	            {  // for the RemoteException the server call could have succeed but with slow response.
	            	// so we avoid the inmediate second call.
	            	Log.getInstance().trace("WsSELTA Reading xmlOut:Detected error in call, realize call with greater timeout: " + Exception_helper.getStackTrace(e));
	            	// The sleep before the second call is 1000 ms plus a random share of
	            	// timeBaseSleepSecondCall: with the default 5000, between 1000 and 6000 ms.
	            	// timeSleepingSecondCall is reset to 1000 ms for each item, so failures of one
	            	// item do not lengthen the waits of later items.
	            	timeSleepingSecondCall +=  Math.round(( timeBaseSleepSecondCall * Math.random()));  
	            	Log.getInstance().trace("WsSELTA sleep before second call: "+ timeSleepingSecondCall);
	            	try
	            	{Thread.sleep(timeSleepingSecondCall); }
	            	catch (InterruptedException e1)
	            	{  Log.getInstance().trace(" Error in sleep" +  timeSleepingSecondCall );	        			
	            	}
	        		// Records the stub's current timeout and HTTP connection limits at detail
	        		// level before the second attempt.
	        		Log.getInstance().detail(logParameters(serv1));
	            	// The longer timeout stays on the stub for the third attempt as well, until
	            	// the next item resets it.
	            	serv1._getServiceClient().getOptions().setTimeOutInMilliSeconds(timeOutSecondCall); 
	            	try
	        		{
	            		response = serv1.getTagValue(reqTags);
	        		}
	        		catch (java.rmi.RemoteException ex)
	        		{ Log.getInstance().trace("WsSELTA Reading xmlOut:Detected error in call, realize second call with greater timeout: " + Exception_helper.getStackTrace(e));;
	        		 // Adds a further random share of twice timeBaseSleepSecondCall to the
	        		 // previous wait. With the default 5000, the sleep before the third call
	        		 // therefore lasts between 1000 and 16000 ms.
	        		 timeSleepingSecondCall +=  Math.round( (2L * timeBaseSleepSecondCall * Math.random()));  
	        		 Log.getInstance().trace("WsSELTA sleep before third call: "+ timeSleepingSecondCall);
	     	            try
	    	            {Thread.sleep(timeSleepingSecondCall); }
	    	            catch (InterruptedException e1)
			            {  Log.getInstance().trace("Error in sleep "+ timeSleepingSecondCall);	        			
			            }
	     	           Log.getInstance().detail(logParameters(serv1));
	     	            try
		        		{
	     	            	 response = serv1.getTagValue(reqTags);
		        		}
	     	            catch (java.rmi.RemoteException ex2)
	        			{ response = null;
	        				Log.getInstance().warning("Third call to selta scada with errors:"+ Exception_helper.getStackTrace(ex2));
		        			Log.getInstance().warning("Measure code error adq:"+ objMeasureData.getMeasureCode());
	        			}
	        		}
	        	}
	        	finally
	        	{
	        		// Runs after every item, whether the calls succeeded or failed, so
	        		// cleanupTransport is done on the stub before the next request is sent.
	        		try
					{
		        		if (serv1 != null)
		        			{ serv1._getServiceClient().cleanupTransport(); }
					}
					catch (java.rmi.RemoteException ex)
					{
						Log.getInstance().trace(Exception_helper.getStackTrace(ex)); 
					}
	        	}
	        		
	            //If there is an valid result
	            if (response != null)
	            {
	                //get the result
	            	ScadaServiceImplStub.ArrayOfDataBaseValPunti arrayResTag = response.getGetTagValueResult();	
	                // A null result array adds nothing for the item. A null or too short value
	                // array, or a null entry, adds only a trace line ending in "): []".
	                if (arrayResTag != null)
	                { 
	                	ScadaServiceImplStub.DataBaseValPunti[] valRes = arrayResTag.getDataBaseValPunti();
		                //foreach tag
		                for (int indexTags = 0; indexTags <tags.length ; indexTags++)
		                {
		                   //if the indice currently isn't greather than the number of values
		                   if ((valRes != null) && (indexTags < valRes.length) && (valRes[indexTags]!=null))
		                   {
		                	   // A fresh return object is created per value because outList keeps
		                	   // references to the objects it receives.
		                	   MeasurementDataReturn = new CenBdiMeasureInterfReturnData();
		                	   MeasurementDataReturn.setCalendarOffset(0);
		                	   MeasurementDataReturn.setMeasureCode(objMeasureData.getMeasureCode());
		                	   // The measure date is the local clock at the moment the reply is
		                	   // processed, not a time taken from the service reply.
		                	   MeasurementDataReturn.setMeasureDate(new Timestamp(new java.util.Date().getTime()));
		                	   // String measures (type 4) and enumerated measures (type 2) are
		                	   // only logged as warnings, so they never appear in the result of
		                	   // this method.
		                	   if (objMeasureData.getCodTipoValor() == STRINGTYPE)
		                   		{
		                     		Log.getInstance().warning("Measure String with function S55N:"+  objMeasureData.getMeasureCode());
		                   		}
		                   		else
		                   		{
		                   			if (objMeasureData.getCodTipoValor() == ENUMTYPE)
		                   			{
		                          		Log.getInstance().warning("Measure Digital/Enumerated with function S55N:"+  objMeasureData.getMeasureCode());
		                   			}
		                   			else
		                   			{  
		                   		    	   // The value is set before the flag check; a value whose
		                   		    	   // flag fails isValidValue is dropped and only appears
		                   		    	   // in the trace as NOT_VALID with its flag.
		                   		    	   MeasurementDataReturn.setMeasureValue(valRes[indexTags].getVf());
		    	                   		// A flag of "FA" or "FS" drops the value, while a null
		    	                   		// flag keeps it (see isValidValue).
		    	                   		if (isValidValue(valRes[indexTags].getFl()))
		    	                   		{
		    		                		outList.add(MeasurementDataReturn);
		    		                		 if (isActiveSeltaTrace)
		    		                      {   					           			     
		    			                     	outVals.append(_LINE_SEPARATOR);

		    			                    	outVals.append(objMeasureData.getMeasureCode ());
		    			                    	outVals.append('(');
		    			                    	outVals.append(tags[indexTags]);
		    	    		                	outVals.append("): [");
		    	    		                	outVals.append(valRes[indexTags].getVs().trim());
		    	    		                	outVals.append(']');
		    	    		               }	    		                		
		    	                   		}
		                   			   else
		                   			   {
		                   				   if (isActiveSeltaTrace)
			    		                   {   					           			     
				    		                     	outVals.append(_LINE_SEPARATOR);
				    				               	outVals.append(objMeasureData.getMeasureCode ());
				    				            	outVals.append('(');
				    				           		outVals.append(tags[indexTags]);
				    			                	outVals.append("): [NOT_VALID(");
				    			                	outVals.append(valRes[indexTags].getVs().trim());
				    			                	outVals.append('/');
				    			                	outVals.append(valRes[indexTags].getFl());
				    			                	outVals.append(")]");
				    		                }
		                				   
		                			   }
		    		                	 	
	    		              
		                   			}
		                   		}		     
		                  }
		                  else
		                  { 
		            	      if (isActiveSeltaTrace)
		  	                 {   					           			     
				                  	outVals.append(_LINE_SEPARATOR);
				                 	outVals.append(objMeasureData.getMeasureCode ());
				                 	outVals.append('(');
				            		outVals.append(tags[indexTags]);
					                outVals.append("): []");
				             }
		                  }
		                }
	                }
	            };
	         			
	    	}
	        // The trace holds one line per tag in the form CODE(tag): [value], and it is written
	        // once after all items rather than per request.
	        if (isActiveSeltaTrace)
	           {  
	            	Log.getInstance().trace("END getLastValue, S55N. Measurements:"+ outVals.toString());
	           }		        
	       return outList;
		};
		
	
	
	
	
	/**
	 * Reads event rows for enumerated measures over each item's date range, one getLbgEvents
	 * request per item, using the same three-attempt retry as getLastValue. It returns one
	 * CenBdiMeasureInterfReturnData per row that has a parsable date and a non-blank value; that
	 * value is kept as text in both the flag description and the enum description. Items of any
	 * other value type are only logged.
	 */
	public static List getEventValues(List lRequest, CenRqHeaderData rqHeader, String servidor, String funcion, String periodo) throws CenBusinessRuleException
	{
		String strUrl = null;
		long timeSleepingSecondCall = 1000;
		String tag = null;
		CenBdiMeasureInfoInterChangeData objMeasureData = null;
		CenBdiMeasureInterfReturnData MeasurementDataReturn = null;
		ScadaServiceImplStub.GetLbgEventsResponse response = null;
		StringBuilder outVals =  new StringBuilder();
		ScadaServiceImplStub.LbgDataEvent[] eventData = null;
		String[] colEventData = null;
		// Parses the second event column as day/month/year followed by a 24-hour time. The
		// formatter gets no time zone, so it uses the JVM default rather than the configured
		// timeZone used for the request bounds.
		SimpleDateFormat dateEvents = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

		List outList = new ArrayList();

		strUrl =getUrl(rqHeader);
	    ScadaServiceImplStub serv1 = getDocumentoServiceStub(strUrl);
	    
	    if (isActiveSeltaTrace)
	    { Log.getInstance().trace("INIT getEventValues, S43N, WsSELTA URL:" + strUrl); };

	    // Two calendars in the configured time zone are reused for every item and reset with
	    // setTime before each request. timeZone is set by loadConfiguration, which getUrl ran just
	    // above.
	    Calendar dIni = Calendar.getInstance(timeZone, Locale.getDefault());
 	    Calendar dEnd = Calendar.getInstance(timeZone, Locale.getDefault());
		
        for ( int indice =0; indice< lRequest .size() ; indice++)
        {
        	response = null;
        	timeSleepingSecondCall = 1000;
        	objMeasureData =  (CenBdiMeasureInfoInterChangeData) lRequest .get(indice);
            // Only enumerated measures are requested; items of any other type are logged and
            // skipped without a service call.
            if (objMeasureData.getCodTipoValor() != ENUMTYPE)
            {
           		Log.getInstance().warning("Measure with type distinct than Enumerated with function S43N:"+  objMeasureData.getMeasureCode());
           	}
           	else
            {  
            	// the Info tag is coded as : <TagName>#<Indiceweb>  
            	String [] tagsParams = getParamsTag(objMeasureData.getTagCode());
            	if (tagsParams.length > 1)
                  {  tag = tagsParams[0];   }
                else
                  { tag=objMeasureData.getTagCode(); };   
                	
            	ScadaServiceImplStub.GetLbgEvents reqEvents = new ScadaServiceImplStub.GetLbgEvents();
   			    // The request names the event table, the three columns returned per row and the
   			    // row limit. The condition filters on the tag and sorts by DATA_PERIF; for
   			    // example, tag T1 gives WHERE SIGLA= 'T1' ORDER BY DATA_PERIF.
   			    reqEvents.setNameDB(DBNAME_EVENTS);
			    reqEvents.setSzCol(SZCOL_EVENTS );
			   	reqEvents.setMaxEvents(maxEvents); 
			   	// quotes in the tag are doubled so the condition stays a single literal
			   	reqEvents.setSzCond(SZCOD_PREF_EVENTS + tag.replace("'", "''") + SZCOD_SUF_EVENTS);
			   	
			   	// Adding 1000 ms skips the start instant, so when one range ends where the next
			   	// one starts, an event at that instant is not returned by both.
			   	Timestamp dateIniSection = new Timestamp(objMeasureData.getIniDate().getTime()+1000);  // date exclude date ini
			   	Timestamp dateEndSection = new Timestamp(objMeasureData.getEndDate().getTime()); 		// date included date end
				dIni.setTime(dateIniSection);
				dEnd.setTime(dateEndSection);
			   	reqEvents.setTIniziale(dIni);
			    reqEvents.setTFinale(dEnd);
		   	
			    try
		            {
			    	if (strUrl == null)
			        { Log.getInstance().trace("WsSELTA :Detected error in call, url server is null"); }
			        else
			          { 
			          serv1._getServiceClient().getOptions().setTimeOutInMilliSeconds(timeOutFirstCall);
			          response = serv1.getLbgEvents(reqEvents);
			          };
	            }
	            catch (java.rmi.RemoteException e)
	            {  // for the RemoteException the server call could have succeed but with slow response.
	            	// so we avoid the inmediate second call.
	            	Log.getInstance().trace("WsSELTA Reading xmlOut:Detected error in call, realize call with greater timeout: " + Exception_helper.getStackTrace(e));
	            	timeSleepingSecondCall +=  Math.round(( timeBaseSleepSecondCall * Math.random()));  
	            	Log.getInstance().trace("WsSELTA sleep before second call: "+ timeSleepingSecondCall);
	            	try
	            	{Thread.sleep(timeSleepingSecondCall); }
	            	catch (InterruptedException e1)
	            	{  Log.getInstance().trace(" Error in sleep" +  timeSleepingSecondCall );	        			
	            	}
	        		Log.getInstance().detail(logParameters(serv1));
	            	serv1._getServiceClient().getOptions().setTimeOutInMilliSeconds(timeOutSecondCall); 
	            	try
	        		{
	            		response = serv1.getLbgEvents(reqEvents);
	        		}
	        		catch (java.rmi.RemoteException ex)
	        		{ Log.getInstance().trace("WsSELTA Reading xmlOut:Detected error in call, realize second call with greater timeout: " + Exception_helper.getStackTrace(e));;
	        		 timeSleepingSecondCall +=  Math.round( (2L * timeBaseSleepSecondCall * Math.random()));  
	        		 Log.getInstance().trace("WsSELTA sleep before third call: "+ timeSleepingSecondCall);
	     	            try
	    	            {Thread.sleep(timeSleepingSecondCall); }
	    	            catch (InterruptedException e1)
		            			{  Log.getInstance().trace("Error in sleep"+ timeSleepingSecondCall);	        			
		            			}
	     	           Log.getInstance().detail(logParameters(serv1));
	     	            try
				        	{
	     	            	 response = serv1.getLbgEvents(reqEvents);
				        	}
	     	            catch (java.rmi.RemoteException ex2)
	        				{ response = null;
	        					Log.getInstance().warning("Third call to selta scada with errors:"+ Exception_helper.getStackTrace(ex2));
			        			Log.getInstance().warning("Measure code error adq:"+ objMeasureData.getMeasureCode());
	        				}
	        		}
	            }
	            finally
	        	{
	        		try
					{
		        		if (serv1 != null)
		        			{ serv1._getServiceClient().cleanupTransport(); }
					}
					catch (java.rmi.RemoteException ex)
					{
						Log.getInstance().trace(Exception_helper.getStackTrace(ex)); 
					}
	        	}
              if (response != null)
	          {
	              //get the result
	        	  ScadaServiceImplStub.LbgDataEventsStatus resEvent = response.getGetLbgEventsResult();
           	     
            	 if (resEvent != null)
	            	{
              	     int status = resEvent.getStatus();
              	     // A non-zero status is only logged; any rows returned with it are still
              	     // processed.
              	     if (status != 0)
              	     {
              	    	Log.getInstance().warning("Status not zero in function S43N, status:"+status+ " Measure Code :"+  objMeasureData.getMeasureCode()); 
              	     }
            		   ScadaServiceImplStub.ArrayOfLbgDataEvent eventRows = resEvent.getRows();
            		   if (eventRows != null)
            		   {
            			   eventData = eventRows.getLbgDataEvent();
            			   if ((eventData != null) && (eventData.length != 0))
            			   {
            			   // A row count at or above maxEvents (50 by default) is logged, because
            			   // no further request is made for the rest of the range; the rows
            			   // received are still used.
            			   if (eventData.length >= maxEvents)
            			   {
                		    	Log.getInstance().warning("Maximum events number in adq., S43N:"+eventData.length+ " Measure Code :"+  objMeasureData.getMeasureCode()); 
                		   }
            			   // Rows are walked from last to first, so with the ascending DATA_PERIF
            			   // order asked for in the condition, the events come out newest first.
            			   for(int indexEvents = eventData.length-1 ; indexEvents >= 0; indexEvents--)
            						{
            						  boolean isValidValue = true;
            						  if (eventData[indexEvents] != null)
            					        {
            							ScadaServiceImplStub.ArrayOfstring arrayCol = eventData[indexEvents].getCol();
                   					    if (arrayCol != null)
                   					    {
                   						 colEventData =  arrayCol.getString();
                						   
                   						 if (colEventData != null)
                				          {
                   							  // A row must have exactly the three requested
                   							  // columns, SIGLA, DATA_PERIF and VALORE; rows of any
                   							  // other size are logged and skipped.
                   							  if(colEventData.length != 3)
                   							  {
                   								Log.getInstance().warning("Error Col Array size in function S43N, size:"+colEventData.length+ " colEventData:" + colEventData + " Measure Code:"+  objMeasureData.getMeasureCode());      
                   							  }
                   							  else
                   							  { 
                   								MeasurementDataReturn = new CenBdiMeasureInterfReturnData();
                   								MeasurementDataReturn.setCalendarOffset(0);
                                    	  		MeasurementDataReturn.setMeasureCode(objMeasureData.getMeasureCode());
                   								// A date that fails to parse leaves the measure date
                   								// unset and marks the row invalid, so the row is
                   								// traced but not returned.
                   								try
                   								{
                   									Date dateEventValue = dateEvents.parse(colEventData[1]);
                   									MeasurementDataReturn.setMeasureDate(new Timestamp( dateEventValue.getTime()));
                   								}
                   								catch(ParseException e)
                   								{
                   									Log.getInstance().error("Date parsing error in function S43N, data:"+colEventData+ " Measure Code:"+  objMeasureData.getMeasureCode());
 									                isValidValue = false;
                   								}
                   								// The value is kept as trimmed text; a blank value
                   								// marks the row invalid, just like a bad date.
                   								String enumValue = colEventData[2].trim();
                   								if (enumValue.length() >= 1)
                   								{
                   									MeasurementDataReturn.setDescFlagValidMed(enumValue);
                   									MeasurementDataReturn.setEnumValueDesc(enumValue);
                   								}
                   								else
                   								{
                   									isValidValue = false;
                   									Log.getInstance().error("Value void in function S43N, data:"+colEventData+ " Measure Code:"+  objMeasureData.getMeasureCode());
                   								}
                   								// Both checks must pass; otherwise the row only
                   								// appears in the trace with the suffix |NOT_VALID.
                   								if (isValidValue)
                   								{
                   									outList.add(MeasurementDataReturn);
                   								
                   									if (isActiveSeltaTrace)
                   									{  
                   										outVals.append(objMeasureData.getMeasureCode()).append('|').append(colEventData[0]).
                   													append('|').append(colEventData[1]).
                   													append('=').append(colEventData[2]).append(';');
                   									}
                   								}
                   								else
                   								{
                   									if (isActiveSeltaTrace)
                   									{  
                   										outVals.append(objMeasureData.getMeasureCode()).append('|').append(colEventData[0]).append('|').
                   										append(colEventData[1]).append('=').append(colEventData[2]).
                   										append("|NOT_VALID").append(';');
                   									}
                   								}    
                   							  }
                   						 }
                   					}
            					}
            						}  
            			   }
            			}
	            		}
	            	}
	            
	        }     
      }
      if (isActiveSeltaTrace)
         {   					           			     
      	  Log.getInstance().trace("END getEventValues, S43N. Measurements Data:\n"+outVals.toString());
         } 
     return outList;
	}
	

	/**
	 * Returns false only for the flags "FA" and "FS", compared after trimming and upper-casing, so
	 * " fa " is rejected too. A null flag and every other flag count as valid. getLastValue,
	 * returnValues, the calculators and traceHdrValues all use it to decide which points to keep.
	 */
	public static boolean isValidValue (String valCode)
	{
		boolean returnChkCode = true ;
		String codeChk = "";
		
		if (valCode !=null)
			{  
			 codeChk = valCode.trim().toUpperCase (); 
			 if ("FA".equals (codeChk)  ) 
			  	{returnChkCode = false ;} 
			 else
			 {  
				 if ("FS".equals (codeChk) )
				  	{returnChkCode = false ;} 
			}
		}
		return returnChkCode;
	} 

	
	/**
	 * Returns every valid historical point of the requested numeric measures over their date
	 * ranges, as collected by getSeltaHdrData, without matching them against date slots.
	 */
	public static List getRealValues(List lRequest, CenRqHeaderData rqHeader, String servidor, String funcion, String periodo) throws CenBusinessRuleException
		{
	     HashMap   datos = null;
	     ArrayList outList = new ArrayList();
	     
	     datos = getSeltaHdrData (lRequest, rqHeader,servidor, funcion, periodo);
	     returnValues (datos, outList, false, funcion);
	
	     if (isActiveSeltaTrace)
         {   					           			     
       	    Log.getInstance().trace("\nWsSELTA Reading Real Values for tag list, S41N. Measurements Num.:" + outList.size());
         } 
		
	     return outList;		
		};
		

		/**
		 * Works like getRealValues but keeps only points whose timestamp equals exactly the start
		 * of one of the slots that calcDatePeriods builds with the start instant included.
		 */
		public static List getFilteredRealValuesByDate(List lRequest, CenRqHeaderData rqHeader, String servidor, String funcion, String periodo) throws CenBusinessRuleException
			{
		     HashMap   	datos = null;
		     ArrayList  outList = new ArrayList();
		     
		     datos = getSeltaHdrData (lRequest, rqHeader,servidor, funcion, periodo);
		     returnValues (datos, outList, true, funcion);
		     	 
		     if (isActiveSeltaTrace)
	         {   					           			     
	       	    Log.getInstance().trace("\nWsSELTA Reading Values for Selected Dates, S40N. Measurements Num.:" + outList.size());
	         } 
			
		     return outList;		
			};

		/**
		 * Reduces the collected historical points to one value per interval, using the operation
		 * that getParam picks from funcion; see calculateValues for how the intervals are formed.
		 */
		public static List getCalculatedValues(List lRequest, CenRqHeaderData rqHeader, String servidor, String funcion, String periodo) throws CenBusinessRuleException
			{
		     HashMap   datos = null;
		     ArrayList outList = new ArrayList();
		     
		     datos = getSeltaHdrData (lRequest, rqHeader,servidor, funcion, periodo);
		     calculateValues (datos, outList, funcion);
		     if (isActiveSeltaTrace)
	         {   					           			     
	       	    Log.getInstance().trace("\nWsSELTA Calculated Values for tag list, function "+funcion+ ". Measurements Num.:" + outList.size());
	         } 
			
		     return outList;		
			};
		
	/**
	 * Reads historical values for each request item from getTagHdrVal and collects them in a map
	 * keyed by the measure code as text, with one CenBdiSeltaHdrData per code. Each item's range
	 * is requested in chunks of at most maxPeriodsHdr periods. Every chunk's reply, or its final
	 * error, goes through storeResult or storeError, which also record the chunk bounds and point
	 * counts that addTraceMeasure prints. Items that share a measure code add to the same entry.
	 */
	public static HashMap getSeltaHdrData(List lRequest, CenRqHeaderData rqHeader,
		String servidor, String funcion, String periodo)
		throws CenBusinessRuleException
	{
	    String strUrl = null;
	 	long timeSleepingSecondCall = 1000;
	 	CenBdiMeasureInfoInterChangeData objMeasureData = null;
	 	StringBuilder traceAdq = new StringBuilder();
	 	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    
	    ScadaServiceImplStub.GetTagHdrValResponse response = null;

	    HashMap outDatos = new HashMap();
	    strUrl =getUrl(rqHeader);
	    ScadaServiceImplStub serv1 = getDocumentoServiceStub(strUrl);
	    
	    String [] tags = new String[1];
	    Calendar dIni = Calendar.getInstance(timeZone, Locale.getDefault());
		Calendar dEnd = Calendar.getInstance(timeZone, Locale.getDefault());
	    for ( int indice =0; indice< lRequest .size() ; indice++)
	    {
	    	timeSleepingSecondCall = 1000;
	    	objMeasureData =  (CenBdiMeasureInfoInterChangeData) lRequest .get(indice);

           // the Info tag is coded as : <TagName>#<Indiceweb>#<Indicewebsel>#<Periodsel>  
          String [] tagsParams = getParamsTag(objMeasureData.getTagCode());
          // The tag code must hold at least four '#'-separated parts: the tag name, HDR, SHDR and
          // the period in seconds, for example "T1#3#0#60". With fewer parts the item is logged
          // and left out of the map. A non-numeric part makes Integer.valueOf throw
          // NumberFormatException out of this method.
          if (tagsParams.length < 4)
          { Log.getInstance().warning("getSeltaHdrData error, tag error:"+objMeasureData.getTagCode() +", measure data :"+objMeasureData.toString());}
          else
          {
        
		        int periodSelta = Integer.valueOf(tagsParams[3]).intValue();                
                Timestamp dateIniSection = new Timestamp( objMeasureData.getIniDate().getTime() );  // date included initial date
                // A chunk spans periodSelta seconds times maxPeriodsHdr, and the (long) cast keeps
                // the product out of int arithmetic. With period 60 and the default 720, a chunk
                // spans 43,200,000 ms, which is 12 hours.
                Timestamp dateEndSection = new Timestamp( dateIniSection.getTime() + (periodSelta * (long) 1000) * maxPeriodsHdr); // date not included in last value
                // do-while, so a range whose start equals its end still gets one request. For a
                // 24-hour range with 12-hour chunks the requests are 00:00 to 12:00, then 12:00:01
                // to an end clamped to 24:00; the next start of 24:00:01 then ends the loop.
                do
                {
             	   if (dateEndSection.getTime() > objMeasureData.getEndDate().getTime())
                    { dateEndSection = new Timestamp(objMeasureData.getEndDate().getTime()); }
                   // The shared one-element array is refilled for every chunk, so each request
                   // names only the first part of the tag code.
                   tags[0] = tagsParams[0];
                   ScadaServiceImplStub.ArrayOfstring arrTags = new ScadaServiceImplStub.ArrayOfstring();
                   arrTags.setString(tags);
                   ScadaServiceImplStub.GetTagHdrVal reqParam = new ScadaServiceImplStub.GetTagHdrVal();
                   reqParam.setListTag(arrTags);
                   reqParam.setHDR(Integer.valueOf(tagsParams[1]).intValue());
                   reqParam.setSHDR(Integer.valueOf(tagsParams[2]).intValue());
                   reqParam.setPeriodo(periodSelta);

                   dIni.setTime(dateIniSection);
                   reqParam.setTIniziale(dIni);
                   dEnd.setTime(dateEndSection);
                   reqParam.setTFinale(dEnd);
                   try
                   {
                	   if (strUrl == null)
	 			        { Log.getInstance().trace("WsSELTA :Detected error in call, url server is null"); }
	 			        else
	 			          { 
	 			          serv1._getServiceClient().getOptions().setTimeOutInMilliSeconds(timeOutFirstCall);
	 			          response = serv1.getTagHdrVal(reqParam);
	 			          // storeResult catches its own exceptions, so only a RemoteException from
	 			          // getTagHdrVal leads to the retries below, and a chunk is stored once at
	 			          // most.
	 			          storeResult (outDatos, objMeasureData, response, dateIniSection, dateEndSection);
	 			          };
                   }
	               catch (java.rmi.RemoteException e)
		            {  // for the RemoteException the server call could have succeed but with slow response.
		            	// so we avoid the inmediate second call.
		            	Log.getInstance().trace("WsSELTA HDR Reading xmlOut:Detected error in call, realize call with greater timeout: " + Exception_helper.getStackTrace(e));
		            	timeSleepingSecondCall +=  Math.round(( timeBaseSleepSecondCall * Math.random()));  
		            	Log.getInstance().trace("WsSELTA sleep before second call: "+ timeSleepingSecondCall);
		            	try
		            	{Thread.sleep(timeSleepingSecondCall); }
		            	catch (InterruptedException e1)
		            	{  Log.getInstance().trace("Error in sleep"+ timeSleepingSecondCall);		        			
		            	}
		            	Log.getInstance().detail(logParameters(serv1));
		            	serv1._getServiceClient().getOptions().setTimeOutInMilliSeconds(timeOutSecondCall); 
		            	try
		        		{
		            		response = serv1.getTagHdrVal(reqParam);
		    	            storeResult (outDatos, objMeasureData, response, dateIniSection, dateEndSection);
		        		}
		        		catch (java.rmi.RemoteException ex)
		        		{ Log.getInstance().trace("WsSELTA HDR Reading xmlOut:Detected error in call, realize second call with greater timeout: " + Exception_helper.getStackTrace(e));;
		        		 timeSleepingSecondCall +=  Math.round( (2L * timeBaseSleepSecondCall * Math.random()));  
		        		 Log.getInstance().trace("WsSELTA sleep before third call: "+ timeSleepingSecondCall);
		     	            try
		    	            {Thread.sleep(timeSleepingSecondCall); }
		    	            catch (InterruptedException e1)
				            			{  Log.getInstance().trace("Error in sleep"+ timeSleepingSecondCall);	        			
				            			}
		     	           Log.getInstance().detail(logParameters(serv1));
		     	            try
			        		{
		     	            	 response = serv1.getTagHdrVal(reqParam);
		     	       	         storeResult (outDatos, objMeasureData, response, dateIniSection, dateEndSection);
			        		}
		     	            catch (java.rmi.RemoteException ex2)
		        			{   Log.getInstance().trace("WsSELTA HDR error 3, measure data :"+objMeasureData.toString());
		        				// After the third failure the chunk is stored as an error with the
		        				// count -1, and the whole entry is marked as failed. Later chunks
		        				// of that measure then add no points, and returnValues and
		        				// calculateValues return nothing for it.
		        				storeError (outDatos, objMeasureData, "Error:"+ Exception_helper.getStackTrace(ex2), dateIniSection, dateEndSection);
		        			}
		        		}
                 }
                 finally
            	{
            		try
  					{
  		        		if (serv1 != null)
  		        			{ serv1._getServiceClient().cleanupTransport(); }
  					}
  					catch (java.rmi.RemoteException ex)
  					{
  						Log.getInstance().trace(Exception_helper.getStackTrace(ex)); 
  					}
            	}
                 
	            // The next chunk starts 1000 ms after the previous end, so the end instant is not
	            // requested twice.
	            dateIniSection = new Timestamp(dateEndSection.getTime() + 1000);
                dateEndSection =  new Timestamp(dateIniSection.getTime() + (periodSelta * (long) 1000) * maxPeriodsHdr);
                } while (dateIniSection.getTime()  < objMeasureData.getEndDate().getTime());
                // The trace line for the item is built even when tracing is off; it is only logged
                // when isActiveSeltaTrace is set.
                addTraceMeasure(traceAdq, outDatos, objMeasureData, sdf);
            }     
        }
	    if (isActiveSeltaTrace)
        {   					           			     
       	    Log.getInstance().trace("WsSELTA getSeltaHdrData("+ funcion +"):"+traceAdq.toString());
        }  
           
       return outDatos;
	}
	
	/**
	 * Adds one chunk reply to the map entry of the measure. It takes the field array of the first
	 * point in the reply, shifts its times with adjustDaylight, records the chunk bounds and the
	 * number of fields, and appends the fields unless the entry is already marked as failed. Any
	 * exception while reading the reply, for example a null response, becomes a storeError call
	 * for this chunk.
	 */
	public static void storeResult(HashMap outDatos, CenBdiMeasureInfoInterChangeData objMeasureData,
		ScadaServiceImplStub.GetTagHdrValResponse response, Timestamp dateIniSection, Timestamp dateEndSection)
	{
		List datos = new ArrayList();
        ScadaServiceImplStub.DataBaseHdrCamp[] datoCampo = null;
		
        try
        {
        	ScadaServiceImplStub.ArrayOfDataBaseHdrValPunti dataPunti = response.getGetTagHdrValResult();
            ScadaServiceImplStub.DataBaseHdrValPunti[] datosPuntos = dataPunti.getDataBaseHdrValPunti();
			ScadaServiceImplStub.DataBaseHdrValPunti datoPunto = null;

			// Only the first point of the reply is read, matching the single tag sent per request;
			// a reply without fields gives a count of 0 for the chunk.
			if (datosPuntos != null && datosPuntos.length > 0) {
				datoPunto = datosPuntos[0];
				if (datoPunto != null) {
					ScadaServiceImplStub.ArrayOfDataBaseHdrCamp arrCamp = datoPunto
							.getCa();
					if (arrCamp != null) {
						datoCampo = arrCamp.getDataBaseHdrCamp();
					}
				}
			}
        	
        	String key = String.valueOf(objMeasureData.getMeasureCode());
        	if (outDatos.containsKey(key)) {
                  CenBdiSeltaHdrData hdrdata = (CenBdiSeltaHdrData) outDatos.get(key);
                  if (datoCampo != null) {
                     // Arrays.asList wraps the reply array without copying it, so adjustDaylight
                     // changes the reply's own field objects in place.
                     datos = Arrays.asList(datoCampo);
                     adjustDaylight(datos);
                  }
                  // Bounds and count are appended together, so the entry's two lists stay the same
                  // length, as addTraceMeasure expects.
                  hdrdata.addDateIntervals(dateIniSection, dateEndSection); 
                  hdrdata.addnumMeaIntervals(datos.size()); 
                  if (hdrdata.isAdqOk())
                  {
                	 ArrayList listaArrayResTag = hdrdata.getArrayResTag(); 
                	 listaArrayResTag.addAll (datos);
                   }
            } else {
                  //no hay datos regitrados
                  CenBdiSeltaHdrData hdrdata = new CenBdiSeltaHdrData();
                  hdrdata.setObjMeasureData(objMeasureData);
                  if (datoCampo != null) {
                      datos = Arrays.asList(datoCampo);
                      adjustDaylight(datos);
                  }
                  hdrdata.addDateIntervals(dateIniSection, dateEndSection); 
                  hdrdata.addnumMeaIntervals(datos.size()); 
                  // A new ArrayList is needed because the Arrays.asList view has a fixed size, and
                  // later chunks append to this list with addAll.
                  ArrayList listaArrayResTag = new ArrayList();
                  listaArrayResTag.addAll (datos);
                 
                  hdrdata.setArrayResTag(listaArrayResTag);
                  outDatos.put(key, hdrdata);
        	  }			
        }
        catch(Exception ex)
        {
        	storeError (outDatos, objMeasureData, "Error:"+ Exception_helper.getStackTrace(ex), dateIniSection, dateEndSection);
    	} 
	}
	
	/**
	 * When BDM_adjustDaylightInReponse is "1", moves every field time that falls in daylight
	 * saving time one hour back; for example, 13:00 during summer time becomes 12:00. The check
	 * uses the JVM default time zone, not the configured timeZone, and the changed calendar is set
	 * back on the field.
	 */
	public static void adjustDaylight( List listaDatos)
		{
			Date dateMeasureSelta = null;
			if (adjustDaylightCte)
			{
				for (int indexArrCamp = 0 ; indexArrCamp < listaDatos.size(); indexArrCamp++)
				{
		            ScadaServiceImplStub.DataBaseHdrCamp datoCampo = (ScadaServiceImplStub.DataBaseHdrCamp) listaDatos.get(indexArrCamp);
		              Calendar cal = datoCampo.getTe();
		              dateMeasureSelta  = cal.getTime();
		              // Each field is checked on its own, so in a chunk that spans a DST change
		              // only the points inside daylight time are shifted.
		              if (TimeZone.getDefault().inDaylightTime(dateMeasureSelta))
		              {
		            	  //Adjust Daylight Time
            			  cal.setTimeInMillis(cal.getTimeInMillis() - 3600000);
            			  datoCampo.setTe(cal);
		              }
		            
		    	}
		    }
		}
	
	/**
	 * Marks a measure's entry as failed for one chunk. It creates the entry if it is missing,
	 * records the chunk bounds with the count -1, clears the success flag and stores the message,
	 * replacing any earlier one. Points already stored stay in the entry but are no longer
	 * returned by returnValues or calculateValues.
	 */
	public static void storeError(HashMap outDatos, CenBdiMeasureInfoInterChangeData objMeasureData,
			String errorMessage, Timestamp dateIniSection, Timestamp dateEndSection)
	{
		CenBdiSeltaHdrData hdrdata =null;
		String key = String.valueOf(objMeasureData.getMeasureCode());
		if (outDatos.containsKey(key)) {
              hdrdata= (CenBdiSeltaHdrData) outDatos.get(key);
        } else {
              //no hay datos regitrados
              hdrdata = new CenBdiSeltaHdrData();
              hdrdata.setObjMeasureData(objMeasureData);
	    }
		hdrdata.addDateIntervals(dateIniSection, dateEndSection); 
		// -1 tells a failed chunk apart from a successful one that returned no fields (count 0) in
		// the trace.
		hdrdata.addnumMeaIntervals (-1); 
		hdrdata.setAdqOk(false);
		hdrdata.setMessageError(errorMessage);
		outDatos.put(String.valueOf(objMeasureData.getMeasureCode()), hdrdata);
	}
	
	/**
	 * Turns each successful map entry into return data. String and enumerated measures are skipped
	 * with a warning, and each field with a valid flag becomes one measure dated with its field
	 * time. With filterDates set, only points whose time matches a slot start from calcDatePeriods
	 * are kept. Entries come out in HashMap iteration order, not in request order.
	 */
	public static void returnValues(HashMap datos, ArrayList outList, boolean filterDates,
		String funcion) throws CenBusinessRuleException
	{
		CenBdiMeasureInfoInterChangeData objMeasureData;
		CenBdiMeasureInterfReturnData  MeasurementDataReturn  = null;
        LinkedHashMap filteredDates = null;
	    ArrayList measurements = null;
	    // Calendar in the configured time zone, used only to read the hour and month of each point
	    // for the repeated-hour check.
	    Calendar calen =  Calendar.getInstance(timeZone, Locale.getDefault());
	    HashMap datesForMeasure = null;
 
	    Iterator it = datos.entrySet().iterator();
	    while (it.hasNext()) {
	    	  measurements = new ArrayList();
              Map.Entry entry = (Map.Entry)it.next();
              String measureCode = (String) entry.getKey();
              CenBdiSeltaHdrData data = (CenBdiSeltaHdrData) entry.getValue();
              // Times already seen in the repeated DST hour for this measure; the map is renewed
              // for every entry, so duplicates are only detected within one measure.
              datesForMeasure = new HashMap ();
             if (data.isAdqOk() )
             {
            	 objMeasureData = data.getObjMeasureData();
                 if (objMeasureData.getCodTipoValor() == STRINGTYPE)
                  {
                		Log.getInstance().warning("Measure String with funcion "+funcion+":"+  objMeasureData.getMeasureCode());
                		// continue also skips the per-entry trace and addAll, which would add
                		// nothing for this entry anyway.
                		continue;
                  }
                  else
                  {
                  	  if (objMeasureData.getCodTipoValor() == ENUMTYPE)
            		      {
                  		     Log.getInstance().warning("Measure Digital/Enumerated with funcion "+funcion+":"+ objMeasureData.getMeasureCode());
                  		     continue;
            			  }
            			  else
            			  {
            				 // The slots depend only on the request item, so they are computed
            				 // once per entry, with the start instant included.
            				 if (filterDates)
            				 { filteredDates = calcDatePeriods (objMeasureData, true); }
            					 ArrayList listaDatos = data.getArrayResTag();
            				     for (int indexArrCamp = 0 ; indexArrCamp < listaDatos.size(); indexArrCamp++)
            				     {
            					         ScadaServiceImplStub.DataBaseHdrCamp datoCampo = (ScadaServiceImplStub.DataBaseHdrCamp) listaDatos.get(indexArrCamp);
            				        	 Date dateMeasureSelta = null;
            				        	 if (isValidValue(datoCampo.getFl()))
            				             {
            				            	    MeasurementDataReturn = new CenBdiMeasureInterfReturnData();
            				            	    MeasurementDataReturn.setCalendarOffset(0);
            				            	    MeasurementDataReturn.setMeasureCode(objMeasureData.getMeasureCode());
            				            	    // When exactly one point comes back for a request
            				            	    // whose start equals its end, it is dated with the
            				            	    // requested instant instead of the field time.
            				            	    if ( (listaDatos.size() == 1) && (objMeasureData.getIniDate().getTime() == objMeasureData.getEndDate().getTime()))
            				            	    {
            				            		   MeasurementDataReturn.setMeasureDate(new Timestamp(objMeasureData.getIniDate().getTime())); 
            				            	    }
            				            	    else
            				            	    {
            				            	    	Calendar cal = datoCampo.getTe();
	       				              			dateMeasureSelta  = cal.getTime();
	       				              			MeasurementDataReturn.setMeasureDate(new Timestamp(dateMeasureSelta.getTime()));
            				            	    }   
            	        	     		    MeasurementDataReturn.setMeasureValue(datoCampo.getVf());
            	        	     		    
            	        	     		   Timestamp dateMeasure = MeasurementDataReturn.getMeasureDate(); 
            	        	     		  calen.setTimeInMillis(dateMeasure.getTime());
            	        	     		  	 // the repeated hour of the DST change: the second occurrence gets calendar offset 1
              				 		    	 if (calen.get(Calendar.HOUR_OF_DAY) == repeatedHourDst &&
        			      						   calen.get(Calendar.MONTH) == monthDst) 
              				 		    	 {
              				 		    		// The first point at a given time in the repeated
              				 		    		// hour of month_dst keeps offset 0, and any later
              				 		    		// point at the same time gets 1. month_dst is
              				 		    		// compared with Calendar.MONTH, which counts January
              				 		    		// as 0, and the default -1 for either setting never
              				 		    		// matches.
              				 		    		if (datesForMeasure.containsKey(String.valueOf(dateMeasure.getTime())))
              				 		    		{	 
              				 		    			MeasurementDataReturn.setCalendarOffset (1);
              				 		    		}
              				 		    		else
              				 		    		{
              				 		    			datesForMeasure.put(String.valueOf(dateMeasure.getTime()),dateMeasure);
              				 		    		}
              				 		    	 }
              				 		    	 
              				 		    	 // filter date only to function S40N, if MeasurementDataReturn.Date is into Dates Interval add to returnList 
            	        	     		    if (filterDates)
            	        	     		    {
            	        	     		       dateMeasure = MeasurementDataReturn.getMeasureDate(); 
            	        	     		       long timeMillisChk =  dateMeasure.getTime(); 	 
            	        	     		       // The slot keys are Long values and the long here is
            	        	     		       // boxed to Long, so only an exact millisecond match
            	        	     		       // with a slot start passes. With slots every 15
            	        	     		       // minutes from 00:00, a point at 00:15 is kept and
            	        	     		       // one at 00:16 is dropped.
            	        	     		       if (filteredDates.containsKey(timeMillisChk))
            			   	        		     { 
            	       				           	     measurements.add(MeasurementDataReturn);
            	       				           	
            	        	     		       } 		        	     		    
            	        	     		    }
            	        	     		    else
            	        	     		    {
            	        	     		    	measurements.add(MeasurementDataReturn);
            	        	     		    	
            	        	     		    }    
            				          }
					             }
           			}
           		}
             }
             if (isActiveSeltaTrace)
	         {   					           			     
	       	    Log.getInstance().trace("\nWsSELTA returnValues Measure Code:"+ measureCode+". Num Measurements returned:" + measurements.size());
	         } 
         // Entries that failed or were skipped add an empty list here.
         outList.addAll (measurements);
	   }  
	}
	
	/**
	 * Splits the request range into numPeriod slots and returns them in a LinkedHashMap keyed by
	 * each slot's stored start in ms, with a two-element array {start, end} as the value. The step
	 * is (end - start) / (numPeriod - 1), so both range ends become slot starts. With
	 * iniDateIncluded the start is stored as it is; otherwise 1000 ms is added, and a start beyond
	 * the range end stops the loop. When BDM_calDatesDstUtils is "1", the slots come from
	 * calcDatePeriodsDstUtils instead.
	 */
	public static LinkedHashMap calcDatePeriods (CenBdiMeasureInfoInterChangeData objMeasureData, boolean iniDateIncluded)
	{
		LinkedHashMap filteredDates = new LinkedHashMap();
		
		Timestamp tini = objMeasureData.getIniDate();
        Timestamp tend = objMeasureData.getEndDate();
        
        long numPeriods = objMeasureData.getNumPeriod();
        long timeMillisIni = tini.getTime();
        long timeMillisEnd = tend.getTime();
        long timeMillisIntIni = timeMillisIni;
        long timeMillisIntIniStore = 0;
        long timeMillisIntEnd = 0;
        long timeEveryPeriod = 0;
        
        if (numPeriods > 1)
          {timeEveryPeriod = (timeMillisEnd - timeMillisIni) / (numPeriods - 1L) ;}
        if (timeEveryPeriod > 0)
          {
	          if (!calDatesDstUtils)
		          {
	              // For that example with the start included, the slots start at 00:00, 00:15,
	              // 00:30, 00:45 and 01:00, and the last one's end is clamped to 01:00, giving
	              // five slots. Without the start included, the slots run 00:00:01 to 00:15 up to
	              // 00:45:01 to 01:00, and 01:00:01 breaks the loop, giving four slots.
	              while (timeMillisIntIni  <= timeMillisEnd)
	                   {
	            	     timeMillisIntEnd = timeMillisIntIni + timeEveryPeriod;
	            	     long [] dateIntervalMillis = new long [2];
	            	     if (iniDateIncluded)
	    	            {
	                      timeMillisIntIniStore = timeMillisIntIni ;
	    	            }
	                     else
	                     {  
	                   	 timeMillisIntIniStore =  timeMillisIntIni + 1000;
	                   	 if (timeMillisIntIniStore > timeMillisEnd)
	                   	 {  break; }
	                     }
	            	     dateIntervalMillis[0] =    timeMillisIntIniStore;
	            	     
	            	     // A slot end is clamped to the range end, so the last slot never reaches
	            	     // past it.
	            	     if (timeMillisIntEnd>timeMillisEnd)
	                       { dateIntervalMillis[1] =   timeMillisEnd; }
	             	     else
	                       { dateIntervalMillis[1] =   timeMillisIntEnd; }	
	                
	                     filteredDates.put(timeMillisIntIniStore,dateIntervalMillis);
	                     timeMillisIntIni = timeMillisIntEnd ;
	                    }
	                if (iniDateIncluded)
	                  {
	              	    if (timeMillisIntIni == timeMillisEnd)
	              	      {
			                long [] dateIntervalMillis = new long [2];
			           	    dateIntervalMillis[0] = timeMillisIntIni;
			           	    dateIntervalMillis[1] =  timeMillisIntIni;
			           	    filteredDates.put(timeMillisIntIni,dateIntervalMillis); 
	              	      };
	                  }
             }
	          else
	          {
	        	  calcDatePeriodsDstUtils(objMeasureData, iniDateIncluded, filteredDates);
	          }
           }
          else
          {
        	  // Without a usable step, a range with equal ends, or numPeriod 1, gives a single
        	  // zero-length slot at the start. Any other case returns an empty map, so the
        	  // filtered reads return nothing for that measure.
        	  if ((timeMillisIni == timeMillisEnd))
        	      { 
	            	  long [] dateIntervalMillis = new long [2];
	            	  dateIntervalMillis[0] =  timeMillisIni;
	            	  dateIntervalMillis[1] =  timeMillisIni; 
	            	  filteredDates.put(timeMillisIni,dateIntervalMillis);
        	       }
        	  else
        	  {
        		  if ((numPeriods == 1) && (timeMillisIni != timeMillisEnd))
              	   { 
        			  long [] dateIntervalMillis = new long [2];
      	            	  dateIntervalMillis[0] =  timeMillisIni;
      	            	  dateIntervalMillis[1] =  timeMillisIni; 
      	            	  filteredDates.put(timeMillisIni,dateIntervalMillis);
              	   }
        	  }
          }
        
        return filteredDates;
	}
	
	
	/**
	 * Fills the same slot map as calcDatePeriods from a date list that
	 * CenBdiPeriodicitiesManagement.getIntervalPeriodDatesDST returns for the measure's period
	 * row, read through a BDI connection. Consecutive dates give one slot each. With
	 * iniDateIncluded the last date is added as a zero-length slot; otherwise every stored start
	 * is moved 1000 ms forward. Errors are logged and leave the slots added so far, and the
	 * connection is freed in the finally block.
	 */
	public static void calcDatePeriodsDstUtils (CenBdiMeasureInfoInterChangeData objMeasureData, boolean iniDateIncluded, LinkedHashMap filteredDates)
	{
		Timestamp tini = objMeasureData.getIniDate();
        Timestamp tend = objMeasureData.getEndDate();
        Connection conn = null;
        Date datePrevious;
        List listDates = null;
        long timeMillisIni = tini.getTime();
        long timeMillisEnd = tend.getTime();
        long timeMillisIntIni = timeMillisIni;
        long timeMillisIntIniStore = 0;
        long timeMillisIntEnd = 0;
        try
        {
	         conn = CenRqHeaderHelper.getConnBDI(szConnRequester);
	         CenbdtPeriodo pCenbdtPeriodo = null;
	         pCenbdtPeriodo =  CenbdtPeriodo.read(conn , objMeasureData.getMeasurePeriod());
	         // An unknown period leaves the map empty.
	         if (pCenbdtPeriodo != null)
	         {
	          listDates = CenBdiPeriodicitiesManagement.getIntervalPeriodDatesDST (conn, tini, tend,pCenbdtPeriodo ,2);
              // A single date becomes one zero-length slot, whatever iniDateIncluded is.
              if (listDates.size () == 1)
              {
	               Date dateAux =  (Date) listDates.get(0);
	               timeMillisIni = dateAux.getTime();
	               long [] dateIntervalMillis = new long [2];
	           	   dateIntervalMillis[0] =  timeMillisIni;
	           	   dateIntervalMillis[1] =  timeMillisIni;
	           	   filteredDates.put(timeMillisIni,dateIntervalMillis);
	           	  }
              else
              {
            	  // An empty date list adds nothing. With n dates there are n - 1 slots from
            	  // consecutive pairs, plus the last date when the start is included.
            	  if (listDates.size () > 1)
	               {    
                	   datePrevious =   (Date) listDates.get(0);
            	       for( int indDates = 1; indDates < listDates.size (); indDates++)
	                   {
	            		   datePrevious =   (Date) listDates.get(indDates -1);
	    	               Date dateAux =  (Date) listDates.get(indDates);
	    	               timeMillisIntIni = datePrevious.getTime();
	    	               timeMillisIntEnd = dateAux.getTime();
	    	               long [] dateIntervalMillis = new long [2];
	    	               if (iniDateIncluded)
	    	                 {
	    	            	   timeMillisIntIniStore =  timeMillisIntIni;
	    	                 }
	    	               else
	    	               {   timeMillisIntIniStore =  timeMillisIntIni + 1000;
	    	            	    // A shifted start beyond the range end stops the loop, as in
	    	            	    // calcDatePeriods.
	    	            	    if (timeMillisIntIniStore > timeMillisEnd)
	    	            	{  break; }
	    	                }
	    	               dateIntervalMillis[0] =    timeMillisIntIniStore;
	    	               dateIntervalMillis[1] =   timeMillisIntEnd;
	    	               filteredDates.put(timeMillisIntIniStore,dateIntervalMillis);
	                    }
            	       if (iniDateIncluded)
            	       {
            	    	   Date dateAux =  (Date) listDates.get(listDates.size()-1);
	    	               long [] dateIntervalMillis = new long [2];
            	    	   timeMillisIntIni = dateAux.getTime();	    	 
	        	     	   dateIntervalMillis[0] =  timeMillisIntIni;
	        	           dateIntervalMillis[1] =  timeMillisIntIni;
	      	           	   filteredDates.put(timeMillisIntIni,dateIntervalMillis);
	    	           }
	    	           
	               }
              }
	         }
        }
        catch (Exception e)
    	{
		    	Log.getInstance().error(Exception_helper.getStackTrace(e));
         }
        finally
		{
	    	try
			{
	    		 // The connection is released under the same requester name, szConnRequester, that
	    		 // was used to get it.
	    		 if (conn != null)
	    		  {CenRqHeaderHelper.freeConnBDI(conn, szConnRequester );}
			}
			catch(Exception e)
			{ 	Log.getInstance().error(Exception_helper.getStackTrace(e)); }
	    	finally
	    	{ Log.getInstance().dump(); }
		}
      
	}
		
	
	/**
	 * Appends one trace line for a measure: code/tag, the item's toString, any stored error, then
	 * one [start, end, count] group per chunk (count -1 for a failed chunk). With detailed tracing
	 * on and no error, every stored point follows with its date. A measure missing from the map,
	 * for example when no URL was configured, gets only the header.
	 */
	public static void addTraceMeasure (StringBuilder traceAdq, HashMap outDatos, CenBdiMeasureInfoInterChangeData objMeasureData, SimpleDateFormat sdf)
	{
	   CenBdiSeltaHdrData hdrdata = null;
	   Timestamp[] interval = null;
	   Integer numMea = null;
	   String key = String.valueOf(objMeasureData.getMeasureCode());
	  
	   	traceAdq.append (_LINE_SEPARATOR);
    	traceAdq.append (key);
    	traceAdq.append ('/');
    	traceAdq.append(objMeasureData.getTagCode());
       	traceAdq.append(" (");
       	traceAdq.append(objMeasureData.toString ());
    	// The header's opening parenthesis is closed only when the entry exists, together with the
    	// error text if the entry failed.
    	if (outDatos.containsKey(key)) {
              hdrdata= (CenBdiSeltaHdrData) outDatos.get (key);
    	  if (hdrdata.isAdqOk())
    	  {traceAdq.append( ") :"); }
    	 else
    	 {traceAdq.append( ") Errors(");
    	  traceAdq.append( hdrdata.getMessageError());
    	  traceAdq.append( ") :");
    	 }
	    ArrayList dateIntList = hdrdata.getDateIntervals();
	    ArrayList numMeaList = hdrdata.getnumMeaIntervals();
	    
	    // The interval and count lists are read by the same index; storeResult and storeError
	    // always append to both together.
	    for ( int recInterval = 0; recInterval<dateIntList.size(); recInterval++)
	    {
	    	interval = (Timestamp[]) dateIntList.get(recInterval);
	    	numMea = (Integer) numMeaList.get(recInterval);
	    	traceAdq.append  (" [");
	    	traceAdq.append  (sdf.format(interval[0]));  
	    	traceAdq.append  (", "); 
	        traceAdq.append  (sdf.format(interval[1]));
	        
	    	traceAdq.append   (", ");
	    	traceAdq.append   (numMea.toString());
	    	traceAdq.append  (']');
         }
	    // Point values are listed only for entries without errors, in the order they were stored
	    // across chunks.
	    if (isActiveSeltaTraceDetail && hdrdata.isAdqOk()) 
    	{   traceAdq.append (" Data:(");
    		traceAdq.append (traceHdrValues (hdrdata.getArrayResTag(),';',true, sdf));
    		traceAdq.append (")");
    	}
      };
	}
	
	/**
	 * Builds a one-line summary of the stub's timeout and, when a client is cached under
	 * CACHED_HTTP_CLIENT in the configuration context, its per-host and total connection limits;
	 * otherwise the limits read "default". Failures are logged, and the text built so far is
	 * returned, which may be empty.
	 */
	private static String logParameters (ScadaServiceImplStub serv1)
	{
		String szTimeOut = null;		
		String szHttpClient = null;	
		String szMaxConn = null;
		String szMaxConnTot = null;
		
		StringBuilder sbParameters = new StringBuilder(50);
		
		try
		{			
			szTimeOut = String.valueOf(serv1._getServiceClient().getOptions().getTimeOutInMilliSeconds());
			HttpClient client =
					(HttpClient) serv1._getServiceClient().getServiceContext().
			getConfigurationContext().getProperty("CACHED_HTTP_CLIENT");
			if (client != null)
			{
				szHttpClient = "cached";
				szMaxConn = String.valueOf(client.getHttpConnectionManager().getParams().getDefaultMaxConnectionsPerHost());
				szMaxConnTot = String.valueOf(client.getHttpConnectionManager().getParams().getMaxTotalConnections());
			}
			else
			{
				szHttpClient = "nocached";
				szMaxConn = "default";
				szMaxConnTot = "default";			
			}
			sbParameters.append("Parameters [TimeOut:");
			sbParameters.append(szTimeOut);
			sbParameters.append("] [HttpClient:");
			sbParameters.append(szHttpClient);
			sbParameters.append("] [MaxConn:");
			sbParameters.append(szMaxConn);
			sbParameters.append(" / ");
			sbParameters.append(szMaxConnTot);
			sbParameters.append("] ");
		}
		catch (Exception e)
		{
			Log.getInstance().warning("Error getting parameters:"+Exception_helper.getStackTrace(e));
		}
		
		return sbParameters.toString();
	}
	
	/**
	 * Creates a new stub for the URL and applies configureHttpClient. A construction AxisFault
	 * becomes CenBusinessRuleException 100 with the localized ErrorCallWebserviceSELTA text, which
	 * needs rBundle from loadConfiguration, so getUrl must have run first.
	 */
	private static ScadaServiceImplStub getDocumentoServiceStub(String strUrl) throws CenBusinessRuleException
	{
		try
		{
			ScadaServiceImplStub dServiceStub = new ScadaServiceImplStub(strUrl);
			configureHttpClient(dServiceStub);
			return dServiceStub;
		}
		catch(AxisFault re)
		{
			throw new CenBusinessRuleException(100,"ErrorCallWebserviceSELTA",rBundle.getString("ErrorCallWebserviceSELTA"));
		}
	}
	
	/**
	 * Applies the setting BDI_Selta_ConfigHttpClient. "1" tunes the connection manager of a client
	 * already cached in the configuration context, and "2" has CenBdiWsAccesoSeltaHttpClient
	 * create a client for this service client. Any other value, null included, changes nothing.
	 */
	private static void configureHttpClient(ScadaServiceImplStub dServiceStub) 
	{
		
		String szCteConfigHttpClient = CenBdiShared.getCteValueWithOutException(_CTEHTTPCLIENT);
		if ("1".equals(szCteConfigHttpClient))
		{
			HttpClient client =
				(HttpClient) dServiceStub._getServiceClient().getServiceContext().
				getConfigurationContext().getProperty("CACHED_HTTP_CLIENT");									
			// A freshly created stub may have no cached client yet; then nothing is tuned and only
			// a detail message is logged.
			if (client != null)
			{
				CenBdiWsAccesoSeltaHttpClient.configureHttpConnectionManager(client.getHttpConnectionManager().getParams());			
			}
			else
			{
				Log.getInstance().detail("HttpClient not cached yet");
			}
		}
		else if ("2".equals(szCteConfigHttpClient))
		{
			CenBdiWsAccesoSeltaHttpClient.createHttpClient (dServiceStub._getServiceClient());
		}
	}
	
	
	/**
	 * Default timeouts in milliseconds for the first attempt and for the retries, kept until
	 * loadConfiguration replaces them with initTimeOutFirstCall and initTimeOutSecondCall.
	 */
	private static long timeOutFirstCall = 30000;
	private static long timeOutSecondCall = 90000;
	/**
	 * Both trace flags start as true and are replaced from BDM_activate_traze_Selta and
	 * BDM_activate_traze_detailed_Selta on the first configuration load.
	 */
	private static boolean isActiveSeltaTrace = true;
	private static boolean isActiveSeltaTraceDetail = true;
	/**
	 * Maximum number of periods per getTagHdrVal chunk in getSeltaHdrData.
	 */
	private static long maxPeriodsHdr = 720;
	/**
	 * Row limit sent with each event request; reaching it triggers a warning in getEventValues.
	 */
	private static int maxEvents = 50;
	/**
	 * When true, calcDatePeriods hands slot building to calcDatePeriodsDstUtils, which reads
	 * period dates from the database.
	 */
	private static boolean calDatesDstUtils = false;
	/**
	 * When true, adjustDaylight shifts daylight-time points one hour back.
	 */
	private static boolean adjustDaylightCte = false;
	
	/**
	 * Cleared by loadConfiguration once the properties have been read, so later calls skip the
	 * reload.
	 */
	private static boolean notLoadedConfig = true;	
 
	/**
	 * Properties file and keys read by loadConfiguration.
	 */
	private static final String szProperties = "ocen.bdi.interfaces.CenBdiWsAccesoSelta";
	private static final String nodeTarget = "targetUrl";
	/**
	 * Fallback URL, kept when the targetUrl property cannot be read.
	 */
	private static String urlTarget = "http://scada-host.example:8003/ScadaService/main";
	private static final String szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	public static final String nodeLanguage = "languageCode";
	public static final String nodeCountry = "countryCode";
	public static final String nodeTimeZone = "timeZone";
	public static final String nodeMonthDst = "month_dst";
	public static final String nodeRepeatedHourDst = "repeated_hour_dst";

	
	
	private static final String _CTEHTTPCLIENT = "BDI_Selta_ConfigHttpClient";
	
	/**
	 * Filled by loadConfiguration. timeZone stays null if the timeZone property cannot be read,
	 * and repeatedHourDst and monthDst stay -1, which never matches in the repeated-hour check of
	 * returnValues.
	 */
	private static String codeLanguage = null;
	private static String codeCountry = null;
	private static String timeZoneStr = null;
	private static java.util.TimeZone timeZone = null;
	private static int repeatedHourDst = -1;
	private static int monthDst = -1;
    private static java.util.ResourceBundle rBundle = null;
		
	/**
	 * Fallback timeouts, used by the init methods when the configured value is missing, not a
	 * number, or not positive.
	 */
	private static long timeOutWsFirstCall = 30000;
	private static long timeOutWsSecondCall = 90000;
	/**
	 * Base of the random waits: before the second attempt the wait is 1000 ms plus up to this
	 * value, and before the third it grows by up to twice this value.
	 */
	private static long timeBaseSleepSecondCall = 5000;
	
	/**
	 * Guards loadConfiguration, so concurrent first calls load the configuration only once.
	 */
	private static final Object lockInstance = new Object(); 
		
	/**
	 * Value type codes compared with getCodTipoValor; measures of these types get no numeric
	 * values, and getEventValues accepts only ENUMTYPE.
	 */
	private static final long STRINGTYPE = 4;
	private static final long ENUMTYPE = 2;
	/**
	 * Platform line separator placed between trace entries.
	 */
	private static final String _LINE_SEPARATOR = System.getProperty("line.separator");  
	
	/**
	 * Operation codes chosen by getParam and dispatched by calculate.
	 */
	private static final int PCOUNT = 1;
	private static final int PSUM = 2;
	private static final int PMEAN = 3;
	private static final int PMIN = 4;
	private static final int PMAX = 5;
	private static final int PRANGE = 6;
	
	/**
	 * Scale of the BigDecimal sum and of the mean division in calculateSumMean.
	 */
	private static final int SCALECALC = 6;
	
	/**
	 * Parts of the getLbgEvents request: the table, the three columns returned per row (the code
	 * reads the second as the date and the third as the value), and the text placed around the tag
	 * in the condition.
	 */
	private static final String DBNAME_EVENTS = "LBGPART";
	private static final String SZCOL_EVENTS = "SIGLA,DATA_PERIF,VALORE";
	
	private static final String SZCOD_PREF_EVENTS = "WHERE SIGLA= '";
	private static final String SZCOD_SUF_EVENTS = "' ORDER BY DATA_PERIF";
	
	/**
	 * Requester name passed to both getConnBDI and freeConnBDI in calcDatePeriodsDstUtils.
	 */
	private static final String szConnRequester = "com.cydenex.ocen.bdi.bdmef.helper.CenBdiWsAccesoSelta";
	
  /**
   * Reads the properties under lockInstance on the first call only. Each property is read in its
   * own try, so a missing one keeps its previous value and logs a trace. A non-numeric month_dst
   * or repeated_hour_dst throws NumberFormatException out of the method before the flag is
   * cleared, so the next call loads again.
   */
  public static void loadConfiguration (CenRqHeaderData rqHeader)
  {   synchronized (lockInstance) 
      {  
        if  (notLoadedConfig)
	     {
		 // get data from properties files
		    try
		    { urlTarget = CenFilePropertiesHelper.getProperty(szProperties, nodeTarget); 
		    }
		    catch (com.cydenex.ocen.util.CenBusinessRuleException e)
		    {  	       
		    	Log.getInstance().trace("ERROR getting "+szProperties + "." + nodeTarget + ": " + e.getMessage());
	        }
		    
		    try
		    { codeLanguage = CenFilePropertiesHelper.getProperty(szProperties, nodeLanguage); 
		    }
		    catch (com.cydenex.ocen.util.CenBusinessRuleException e)
		    {  	       
		    	Log.getInstance().trace("ERROR getting "+szProperties + "." + nodeLanguage + ": " + e.getMessage());
	        }
		    
		    try
		    { codeCountry = CenFilePropertiesHelper.getProperty(szProperties, nodeCountry); 
		    }
		    catch (com.cydenex.ocen.util.CenBusinessRuleException e)
		    {  	       
		    	Log.getInstance().trace("ERROR getting "+szProperties + "." + nodeCountry + ": " + e.getMessage());
	        }
		    	   
		     // The bundle locale is built from the language and country read above, with missing
		     // values passed through String_helper.nullToEmpty.
		     rBundle =   ResourceBundle.getBundle(szBundleClassName, new Locale(String_helper.nullToEmpty(codeLanguage), String_helper.nullToEmpty(codeCountry)));
		     
		     try
			    { timeZoneStr = CenFilePropertiesHelper.getProperty(szProperties, nodeTimeZone); 
			      // An id that TimeZone.getTimeZone does not recognise gives GMT.
			      timeZone = java.util.TimeZone.getTimeZone(timeZoneStr);
			    }
			    catch (com.cydenex.ocen.util.CenBusinessRuleException e)
			    {  	       
			    	Log.getInstance().trace("ERROR getting "+szProperties + "." + nodeTimeZone + ": " + e.getMessage());
		        }
			    
			    try
			    { 
			    	String monthStr = CenFilePropertiesHelper.getProperty(szProperties, nodeMonthDst);
			    	// The month is later compared with Calendar.MONTH, so it is expected in the
			    	// zero-based form where January is 0.
			    	monthDst = Integer.parseInt(monthStr);
			    }
			    catch (com.cydenex.ocen.util.CenBusinessRuleException e)
			    {  	       
			    	Log.getInstance().trace("ERROR getting "+szProperties + "." + nodeMonthDst + ": " + e.getMessage());
		        }
			    
			    try
			    { 
			    	String repeatedHourDstStr = CenFilePropertiesHelper.getProperty(szProperties, nodeRepeatedHourDst);
			    	repeatedHourDst = Integer.parseInt(repeatedHourDstStr);
			    }
			    catch (com.cydenex.ocen.util.CenBusinessRuleException e)
			    {  	       
			    	Log.getInstance().trace("ERROR getting "+szProperties + "." + nodeRepeatedHourDst + ": " + e.getMessage());
		        }
			    
			   
			  // The flag is cleared before the configuration constants are read; those readers
			  // catch their own errors and fall back to defaults.
			  notLoadedConfig = false;
			  timeOutFirstCall = initTimeOutFirstCall();
			  timeOutSecondCall = initTimeOutSecondCall();
			  isActiveSeltaTrace = isActiveWsSeltaIntTraze();
			  isActiveSeltaTraceDetail = isActiveWsSeltaIntTrazeDetailed(); 
			  calDatesDstUtils = useCalDatesDstUtils();  
			  maxPeriodsHdr = initMaxPeriodsHdr();
			  maxEvents = initMaxEvents();
			  adjustDaylightCte = useAdjustDaylight();
			         
	     }
      }
    } 
	
  /**
   * Ensures the configuration is loaded and returns the configured target URL.
   */
  public static String getUrl(CenRqHeaderData rqHeader, String codServer)
  {
   loadConfiguration(rqHeader);
   return urlTarget; 
  }
  
  /**
   * Ensures the configuration is loaded and returns the configured target URL; the stub creation
   * and the time-zone calendars of the callers rely on this call coming first.
   */
  public static String getUrl(CenRqHeaderData rqHeader)
  {
   loadConfiguration(rqHeader);
   return urlTarget; 
  }
  
  /**
   * Reads BDI_Selta_timeOutFirstCall as milliseconds. A missing value (parseLong of null throws),
   * text that is not a number, or a value of 0 or less falls back to timeOutWsFirstCall; for
   * example, "0" gives 30000.
   */
  private static long initTimeOutFirstCall()
  {
  	String lsCteTimeOut = null;
		long timeOut = 0;
		try
		{
			lsCteTimeOut = CenBdiShared.getCteValueWithOutException("BDI_Selta_timeOutFirstCall");
			timeOut = Long.parseLong(lsCteTimeOut);
		}
		catch (Exception e)
		{
			Log.getInstance().warning(Exception_helper.getStackTrace(e));
		}
		
		if (timeOut <= 0)
		{
			timeOut = timeOutWsFirstCall;
		}
		
		return timeOut;  
  }
  
  /**
   * Same rules as initTimeOutFirstCall for BDI_Selta_timeOutSecondCall, falling back to 90000
   * through timeOutWsSecondCall.
   */
  private static long initTimeOutSecondCall()
  {
  	String lsCteTimeOut = null;
		long timeOut = 0;
		try
		{
			lsCteTimeOut = CenBdiShared.getCteValueWithOutException("BDI_Selta_timeOutSecondCall");
			timeOut = Long.parseLong(lsCteTimeOut);
		}
		catch (Exception e)
		{
			Log.getInstance().warning(Exception_helper.getStackTrace(e));
		}
		
		if (timeOut <= 0)
		{
			timeOut = timeOutWsSecondCall;
		}
		
		return timeOut;  
  }
  
  /**
   * Reads BDI_Selta_maxPeriodsHdr; missing, unparsable or non-positive values give 720.
   */
  private static long initMaxPeriodsHdr()
  {
  	String lsCteMaxPeriodsHdr = null;
  	// This local shadows the static field; loadConfiguration assigns the returned value to the
  	// field.
  	long maxPeriodsHdr = 0;
	  try
	  {
			lsCteMaxPeriodsHdr = CenBdiShared.getCteValueWithOutException("BDI_Selta_maxPeriodsHdr");
			maxPeriodsHdr = Long.parseLong(lsCteMaxPeriodsHdr);
	  }
	  catch (Exception e)
		{
			Log.getInstance().warning(Exception_helper.getStackTrace(e));
		}
			
 	  if (maxPeriodsHdr<= 0)
	  {
 	  	maxPeriodsHdr = 720;
	  }
			
		return maxPeriodsHdr;  
  }
  
  /**
   * Reads BDI_Selta_maxEvents; missing, unparsable or non-positive values give 50.
   */
  private static int initMaxEvents()
  {
  	String lsCteMaxEvents = null;
  	int maxEvents = 0;
	  try
	  {
			lsCteMaxEvents = CenBdiShared.getCteValueWithOutException("BDI_Selta_maxEvents");
			maxEvents = Integer.parseInt(lsCteMaxEvents);
	  }
	  catch (Exception e)
		{
			Log.getInstance().warning(Exception_helper.getStackTrace(e));
		}
			
 	  if (maxEvents<= 0)
	  {
 	  	maxEvents = 50;
	  }
			
		return maxEvents;  
  }
  
  /**
	 * Se obtiene una cadena con un número que puede ser 0 o 1, que permite o no escribir trazas para depuración
	 * de los mensajes circulantes en la interfaz WS Selta.
	 * @return true si el valor es 1
	 */
	public static boolean isActiveWsSeltaIntTraze ()
	{
		String strValue = CenBdiShared.getCteValueWithOutException(BdmActivateTrazeWsSelta);
		boolean booReturn = false;
		if (strValue == null)
		{
			strValue = "0";
		}
		
		// Only the exact text "1" turns the option on; values such as " 1" or "true" leave it off.
		if (strValue.equals("1"))
		{
			booReturn = true;
		}
		return booReturn;
	}
	
  /**
	 * Indica si los periodos de fechas se calculan con las utilidades de cambio horario (valor 1).
	 * @return boolean con el indicador
	 */
	public static boolean useCalDatesDstUtils ()
	{
		// When this returns true, calcDatePeriods delegates to calcDatePeriodsDstUtils.
		String strValue = CenBdiShared.getCteValueWithOutException(BdmCalDatesDstUtils);
		boolean booReturn = false;
		if (strValue == null)
		{
			strValue = "0";
		}
		if (strValue.equals("1"))
		{
			booReturn = true;
		}
		return booReturn;
	}
	
	
	/**
	 * Reads BDM_adjustDaylightInReponse; only "1" makes adjustDaylight shift daylight-time points
	 * back by one hour.
	 */
	public static boolean useAdjustDaylight ()
	{
		String strValue = CenBdiShared.getCteValueWithOutException(BdmAdjustDayLightReponse);
		boolean booReturn = false;
		if (strValue == null)
		{
			strValue = "0";
		}
		
		if (strValue.equals("1"))
		{
			booReturn = true;
		}
		return booReturn;
	}
  
	
/**
	 * Indica si se escriben trazas detalladas para depuración (valor 1).
	 * @return true si el valor es 1
	 */
	public static boolean isActiveWsSeltaIntTrazeDetailed ()
	{
		
		// Controls whether addTraceMeasure lists point values and whether calculateValues logs its
		// per-interval detail.
		String strValue = CenBdiShared.getCteValueWithOutException(BdmActivateTrazeDetailedWsSeltaDe);
		boolean booReturn = false;
		if (strValue == null)
		{
			strValue = "0";
		}
		
		if (strValue.equals("1"))
		{
			booReturn = true;
		}
		return booReturn;
	}
	
	/**
	 * Splits a tag code on '#'. String.split drops trailing empty parts, so "T1#3##" gives two
	 * parts, and a null tag code throws NullPointerException.
	 */
	private static String[] getParamsTag (String tag)
	{
		return  tag.split("#");
	}
	
	
	
	/**
	 * Computes one value per interval for each successful numeric entry. For a funcion ending in
	 * "N", the intervals come from calcDatePeriods without the start instant, so each runs from
	 * its start plus 1000 ms to its end; otherwise a single interval spans the whole request.
	 * Points whose time falls inside an interval, bounds included, are reduced with calculate, and
	 * a non-NaN result becomes a measure dated at the interval end.
	 */
	public static void calculateValues (HashMap datos, ArrayList outList, String funcion)
		throws CenBusinessRuleException 
	{
		 CenBdiMeasureInfoInterChangeData objMeasureData;
		 CenBdiMeasureInterfReturnData  MeasurementDataReturn  = null;
		 LinkedHashMap filteredDates = null;
		 ArrayList measurements = null;
		 
		 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		 StringBuilder traceAdq = new StringBuilder();
		 
		 boolean filterDates = false;
		 // For example, "S49N" gives a mean per slot, while a funcion without the trailing N
		 // reduces the whole range to one mean.
		 if (funcion.endsWith("N"))
		  {filterDates = true; }
		 
		 int paramCalc = getParam (funcion);
 
		    Iterator it = datos.entrySet().iterator();
		    while (it.hasNext()) {
		    	  measurements = new ArrayList();
	              Map.Entry entry = (Map.Entry)it.next();
	              String measureCode = (String) entry.getKey();
	              CenBdiSeltaHdrData data = (CenBdiSeltaHdrData) entry.getValue();
	              objMeasureData = data.getObjMeasureData();
	              traceAdq.append (_LINE_SEPARATOR);
		          traceAdq.append(measureCode);
	              if (data.isAdqOk() )
	               {
	                 if (objMeasureData.getCodTipoValor() == STRINGTYPE)
	                  {
	                		Log.getInstance().warning("Measure String with funcion "+funcion+":"+  objMeasureData.getMeasureCode());
	                  }
	                  else
	                  {
	                  	  if (objMeasureData.getCodTipoValor() == ENUMTYPE)
	            		      {
	                  		     Log.getInstance().warning("Measure Digital/Enumerated with funcion "+funcion+":"+ objMeasureData.getMeasureCode());
	            			  }
	            			  else
	            			  {
	            				 // Unlike returnValues there is no continue for string or
	            				 // enumerated measures; they fall through and add an empty list.
	            				 if (filterDates)
	            				  { filteredDates = calcDatePeriods (objMeasureData, false); }
	            				 ArrayList listaDatosAllPeriods = data.getArrayResTag();
	            				 ArrayList listPeriods = new  ArrayList();
	            				 
	            				 long [] dateIntervalMillis = null;
	            				 
	            				 // In the unfiltered case both request bounds are inclusive, so a
	            				 // point exactly at the start is counted.
	            				 if (filterDates)
	       				           	 { listPeriods.addAll (filteredDates.values()) ; }
	       				         else
	       				         {
	       				        	 dateIntervalMillis = new long [2];
	            	        		 dateIntervalMillis[0] =  objMeasureData.getIniDate().getTime();
	            	        		 dateIntervalMillis[1] =  objMeasureData.getEndDate().getTime();
	            	        		 listPeriods.add(dateIntervalMillis);
	       				         }
	            	 		    	 
	       				         for (int indexListaPeriods = 0 ; indexListaPeriods < listPeriods.size(); indexListaPeriods++)
	       				         {
	       				        	 dateIntervalMillis = (long []) 	listPeriods.get(indexListaPeriods);  
	       				        	ArrayList listaDatos = new  ArrayList();
	       				        	
	       				        	for (int indexArrCamp = 0 ; indexArrCamp < listaDatosAllPeriods.size(); indexArrCamp++)
	       				        	   {
	       				        		ScadaServiceImplStub.DataBaseHdrCamp datoCampo = (ScadaServiceImplStub.DataBaseHdrCamp) listaDatosAllPeriods.get(indexArrCamp);
	       				        		long dateMillisMedicion = datoCampo.getTe().getTime().getTime();
	       				        		// The whole point list is scanned for every interval.
	       				        		// Because each shifted start lies 1000 ms after the
	       				        		// previous end, a point at a slot end is counted in that
	       				        		// slot and not in the next.
	       				        		if ( (dateMillisMedicion >= dateIntervalMillis[0]) &&
	       				        			 (dateMillisMedicion <= dateIntervalMillis[1]))
	       				        		  {  listaDatos.add (datoCampo); }
	       				        	   } 
	       				        	double valorCalc = calculate (listaDatos, paramCalc);
	       				        	traceAdq.append  (" [");
    	    		              		traceAdq.append  (sdf.format(dateIntervalMillis[0]));  
    	    		              		traceAdq.append  (", "); 
    	    		              		traceAdq.append  (sdf.format(dateIntervalMillis[1] ));
    	    		              		traceAdq.append  (", "); 
    	    		              		traceAdq.append  (valorCalc);
    	    		              		traceAdq.append  (", (");
    	    		              		traceAdq.append  (traceHdrValues (listaDatos,';', false, sdf));
    	    		              		traceAdq.append	 (")]");
    	    		              		
    	    		              		
	       				        	// NaN marks an interval with no valid point for every
	       				        	// operation except count, so no measure is written for it; a
	       				        	// count of 0 is written.
	       				        	if (!Double.isNaN(valorCalc))
	       				        	{
	       				        		MeasurementDataReturn = new CenBdiMeasureInterfReturnData();
	 	            				    MeasurementDataReturn.setCalendarOffset(0);
	 	            				    MeasurementDataReturn.setMeasureCode(objMeasureData.getMeasureCode());
	 	            				    // The result is dated at the interval end, the last
	 	            				    // instant the interval covers.
	 	            				    MeasurementDataReturn.setMeasureDate(new Timestamp(dateIntervalMillis[1])); 
	 	            				    MeasurementDataReturn.setMeasureValue(valorCalc);
	 	            				    measurements.add(MeasurementDataReturn);
	 	            				    
	       				        	}
	       				        } 			      
	            			}
	            		}
	              		            
	             }
		         
		         outList.addAll (measurements);     
	        }
		    // The per-interval trace is logged only with detailed tracing on, at detail level.
		    if (isActiveSeltaTraceDetail)
	          {   					           			     
	              Log.getInstance().detail("WsSELTA Calculation Detail("+funcion+"):"+ traceAdq.toString());
	           }        
			 
						
		}
	
	/**
	 * Maps the first three characters of funcion to an operation: S45 is count, S46 minimum, S47
	 * maximum, S49 mean, S50 sum and S51 range. Any other prefix leaves 0, which matches no case
	 * in calculate, so calculate returns 0.
	 */
	public static int getParam (String funcion)
	{
		int retVal = 0;
		
		if (funcion.startsWith("S45"))
	      { retVal = PCOUNT;}
		else 
			if (funcion.startsWith("S46"))
		      { retVal = PMIN;}
		    else 
			    if (funcion.startsWith("S47"))
			      { retVal = PMAX;}
			    else
				    if (funcion.startsWith("S49"))
				      { retVal = PMEAN;}
				    else
					    if (funcion.startsWith("S50"))
					      { retVal = PSUM;}
					    else
						      if (funcion.startsWith("S51"))
						         { retVal = PRANGE;}
		
		return retVal;
	}


   /**
    * Sends count, sum and mean to calculateSumMean, and minimum, maximum and range to
    * calculateMinMax; NaN from either means there was no valid point.
    */
   public static double calculate(ArrayList hdrDataList, int paramCalc)
		{
			double retVal = 0;
			
	        switch (paramCalc)
	        {
	           case PCOUNT: 
	        	 retVal = calculateSumMean(hdrDataList,paramCalc); 
	        	 break;
	           case PSUM: 
	        	 retVal = calculateSumMean(hdrDataList,paramCalc);     
	             break;
	           case PMEAN: 
	      		 retVal = calculateSumMean(hdrDataList,paramCalc);
	               break;
	           case PMIN: 
	        	retVal = calculateMinMax(hdrDataList,paramCalc); 
	        	break;
	           case PMAX: 
	        	retVal = calculateMinMax(hdrDataList,paramCalc);
	        	break;
	           case PRANGE: 
	        	retVal = calculateMinMax(hdrDataList,paramCalc);
	        	break;
	         }
	     return retVal;
		}

   /**
    * Counts and sums the points whose flag passes isValidValue, keeping the sum as a BigDecimal.
    * For example, valid values 1.0, 2.0 and 2.0 give count 3, sum 5.0 and mean 1.666667 (scale 6,
    * rounded half up).
    */
   public static double calculateSumMean(ArrayList hdrDataList, int paramCalc)
	{
		long countGoodValues = 0;
    	// BigDecimal.valueOf(double) goes through Double.toString, so 0.1 plus 0.2 sums to exactly
    	// 0.3 here, unlike plain double addition.
    	BigDecimal sumGoodValues =  BigDecimal.valueOf(0,SCALECALC);
  	    double returnVal;
 
	   	for (int indexArrCamp = 0 ; indexArrCamp < hdrDataList.size(); indexArrCamp++)
	   	{
	        ScadaServiceImplStub.DataBaseHdrCamp datoCampo = (ScadaServiceImplStub.DataBaseHdrCamp) hdrDataList.get(indexArrCamp);
	        if (isValidValue(datoCampo.getFl()))
		    {
			   countGoodValues = countGoodValues + 1;
			   sumGoodValues = sumGoodValues.add(BigDecimal.valueOf(datoCampo.getVf()));
	   		}
		} 
     
	   // With no valid point the count is still returned as 0, while sum and mean return NaN,
	   // which also keeps the mean from dividing by zero.
	   if ((countGoodValues <= 0) && (paramCalc != PCOUNT))
	     {   returnVal = Double.NaN ; }
	   else
	   { 
   		switch (paramCalc)
        {
           case PCOUNT: 
        	 returnVal = (double) countGoodValues;    
             break;
           case PSUM: 
        	 returnVal = sumGoodValues.doubleValue();  
        	 break;
           case PMEAN: 
      		 // The division needs an explicit scale and rounding, because a quotient such as 5/3
      		 // has no exact decimal form and BigDecimal would throw without them.
      		 BigDecimal meanGoodValues = sumGoodValues.divide(BigDecimal.valueOf(countGoodValues), SCALECALC, RoundingMode.HALF_UP);
      		 returnVal = meanGoodValues.doubleValue();
               break;
           default: 
      		  returnVal = 0;
        	
	     }
	   }
	   return returnVal;
   }
   
   /**
    * Tracks the smallest and largest valid values as BigDecimal. For example, 3.5, -1.2 and 7.0
    * give minimum -1.2, maximum 7.0 and range 8.2; with no valid point the result is NaN.
    */
   public static double calculateMinMax(ArrayList hdrDataList, int paramCalc)
	{
		long countGoodValues = 0;
	    BigDecimal minGoodValues =  null;
	    BigDecimal maxGoodValues =  null;
	    double returnVal;
		   
		   	for (int indexArrCamp = 0 ; indexArrCamp < hdrDataList.size(); indexArrCamp++)
		   	{
		       
		        ScadaServiceImplStub.DataBaseHdrCamp datoCampo = (ScadaServiceImplStub.DataBaseHdrCamp) hdrDataList.get(indexArrCamp);
	 	        if (isValidValue(datoCampo.getFl()))
			    {
				   countGoodValues = countGoodValues + 1;
				   // The first valid value seeds both bounds, so min and max are never read while
				   // still null.
				   if(countGoodValues == 1)
				     {
					  minGoodValues = BigDecimal.valueOf(datoCampo.getVf());
					  maxGoodValues = BigDecimal.valueOf(datoCampo.getVf());
				     }
				   else
				    {
					   minGoodValues = minGoodValues.min(BigDecimal.valueOf(datoCampo.getVf()));
					   maxGoodValues = maxGoodValues.max(BigDecimal.valueOf(datoCampo.getVf()));
				    }
		   		}	
		   	}
     
		   if (countGoodValues > 0)
		    { 
		    	switch (paramCalc)
		        {
		           case PMIN: 
		        	 returnVal = minGoodValues.doubleValue(); 
		        	 break;
		           case PMAX: 
		        	 returnVal = maxGoodValues.doubleValue();    
		             break;
		           case PRANGE: 
		      		 // Subtracting in BigDecimal keeps the range exact in decimal, for example 7.0
		      		 // - (-1.2) = 8.2 without binary rounding.
		      		 BigDecimal rangeValues = maxGoodValues.subtract(minGoodValues);
		      		 returnVal = rangeValues.doubleValue();
		               break;
		           default: 
		      		  returnVal = 0;
		        }
		    }
		   else
		   {  returnVal = Double.NaN ; };
		   
		   return returnVal;
	 }
   
   /**
    * Joins the points with sepValues. A valid point shows its value, preceded by its date and "="
    * when showDates is set, and an invalid one shows NOT_VALID/flag/getVf/getVs. For example, two
    * valid points 1.5 and 2.0 without dates give "1.5;2.0".
    */
   public static String traceHdrValues(ArrayList hdrDataList, char sepValues, boolean showDates,  final SimpleDateFormat sdf)
	  {
	    StringBuilder trazas = new StringBuilder();
	     
	    for ( int indexArrCamp = 0 ; indexArrCamp < hdrDataList.size(); indexArrCamp++)
	    {
	        ScadaServiceImplStub.DataBaseHdrCamp datoCampo = (ScadaServiceImplStub.DataBaseHdrCamp) hdrDataList.get(indexArrCamp);
	        if (isValidValue(datoCampo.getFl()))
	 	    {
	        	if (showDates)
	        	 { trazas.append(sdf.format(datoCampo.getTe().getTime())).append("=").append(datoCampo.getVf()); }
	        	else
	        	 { trazas.append(datoCampo.getVf()); }
	         }
	        else
	        {
	        	if (showDates)
	            {	trazas.append(sdf.format(datoCampo.getTe().getTime())).append("=");}
	        	trazas.append("NOT_VALID").append('/').append(datoCampo.getFl()).append('/').append(datoCampo.getVf()).append('/').append(datoCampo.getVs());
	        }
	        trazas.append(sepValues);  
	    }
	    // Removes the separator added after the last point; an empty list skips this and returns
	    // empty text.
	    if (trazas.length() > 0)
	       { trazas.deleteCharAt(trazas.length() - 1); } 
		    
	     return trazas.toString() ;
	  }		
 	

}
