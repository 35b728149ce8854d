/*
 * Runs a QuerySystem query in the background and returns an empty result at once. execute builds a
 * key from the session id, user, query method and arguments, sets its state to 0 in a static table
 * and schedules a work item on the QuerySystem work manager. That work item runs
 * GcqsQuerySystemServletAdapter on the same request. Whether the query succeeds or fails, the work
 * item sets the state to 1 and stores either the result or an error message under the key.
 * getQueryState, called later with the same key, reports progress or hands over the outcome once
 * and then removes its entries. The three static Hashtables are shared by every request thread and
 * every work item.
 */
package com.cydenex.ocen.bdi.funexp.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.domain.gcqs.GcqsQuerySystemServletAdapter;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;
import isf.servlets.User;
import isf.servlets.gcqs.RequestQuerySystem;
import isf.servlets.gcqs.ResultQuerySystemDOMImp;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.util.timer.IWork;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerHelper;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * 
 * This class runs a QuerySystem query in the background and returns an
 * empty result at once; the outcome is later read with getQueryState.
 * 
 * 
 */

public class CenBdiQuerySystemNotAttended implements Service{
    public Result execute (Request request)
      throws isf.servlets.BusinessRuleException, Exception
    {
	  ResultQuerySystemDOMImp result = null;
	  
	  // .................................................................
	  // Get the request data
	  // .................................................................
	  RequestQuerySystem rq = (RequestQuerySystem) request;
	  // Each part is concatenated through its toString, so a later poll finds this entry only when
	  // session, user, method and arguments render identically; a repeated execute with the same
	  // key resets the state to 0.
	  final String strKey = rq.getSessionId()+
							rq.getUser()+
							rq.getQueryMethod()+
							rq.getQuerysArguments().toString() ;
	  final Language language = rq.getLanguage();
	  final Country country = rq.getCountry();
	  final Method method = rq.getMethod();
      final User user = rq.getUser();
      final ResourceBundle errorBundle = ResourceBundle.getBundle(_szBundleClassName, new Locale(language.getLanguageCode(), 
	                   country.getCountryCode()));
      final String sSessionId = rq.getSessionId();
      final String sSessionAuthority = rq.getSessionAuthorityId();
	  //....................................................................
	  // Return a empty result and puts the process in background.
	  //....................................................................
	  hmQueriesState.put(strKey, new Integer(0));
			 // Create empty result
      Vector vResults = new Vector();
      // The empty Vectors make the immediate response carry no results and no records.
      Vector vRecords = new Vector();
      result = new ResultQuerySystemDOMImp(country,language,
						   	        method,user,sSessionId,
                                    sSessionAuthority,vResults,vRecords);	

	  final Log logInstance = Log.getInstance();
      // Get the WorkManager from the factory.
      IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
      // The work manager is looked up under the name returned by
      // CenBdiShared.getWorkManagerQuerySystem().
      IWorkManager workManager = workManagerFactory.getWorkManager( CenBdiShared.getWorkManagerQuerySystem() );
      try  {
		  //....................................................................
		  // Launch thread process for obtain query information
		  //....................................................................
			class QSThread implements IWork {
	           /**
	            * Every catch branch also sets the state to 1 and records a message in hmErrors, so
	            * a failed query is reported to the poller instead of ending silently in the
	            * background.
	            */
	           public void run() {
	                   try {
						   GcqsQuerySystemServletAdapter qsAdapter = new GcqsQuerySystemServletAdapter();
						   ResultQuerySystemDOMImp resultQS = (ResultQuerySystemDOMImp) qsAdapter.execute(rq);
						   // The state is written before the result, and both go under the same
						   // key built by execute.
						   hmQueriesState.put(strKey, new Integer(1));
						   hmQueries.put(strKey,resultQS) ;
						}
					    catch(SQLException e) {
																									       
							final String KEY = "ErrorWhileOperatingDatabase";
							// The stored error is the localized text for this key, not the SQL
							// exception's own message.
							final String MESSAGE = errorBundle.getString(KEY);
							Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, 
							KEY,MESSAGE);
							hmQueriesState.put(strKey, new Integer(1));
							hmErrors.put(strKey,MESSAGE) ;
					    }  		                  
					    catch(InvalidResult ir) {																											    
							final String KEY = "InvalidXMLFormat";
							final String MESSAGE = errorBundle.getString(KEY);
							Exception_helper.convertToCenBusinessRuleException(ir, _ERROR_BUSSINES_CODE, 
							KEY,MESSAGE);
							hmQueriesState.put(strKey, new Integer(1));
							hmErrors.put(strKey,MESSAGE) ;
						}
					    catch(GcqsQuerySystemException e) {
							final String KEY = "ErrorWhileExecutingMethod";
							// The stored text is the bundle entry for ErrorWhileExecutingMethod,
							// formatted with the argument 0.
							final String MESSAGE = String_helper.format(
							         errorBundle.getString(KEY),new Integer(0));
							hmQueriesState.put(strKey, new Integer(1));
							hmErrors.put(strKey,MESSAGE) ;
						
						}
					    catch(BusinessRuleException e) {
							// A business rule failure keeps its own message unchanged.
							final String MESSAGE = e.getMessage();
							hmQueriesState.put(strKey, new Integer(1));
							hmErrors.put(strKey,MESSAGE) ;
                        }					    
	                    catch(Exception e) {
							final String MESSAGE = e.getMessage();
							hmQueriesState.put(strKey, new Integer(1));
							hmErrors.put(strKey,MESSAGE) ;
						}
	            }
	           /**
	            * release does nothing, so the work item holds no resources to free.
	            */
	           public void release() {
	           }
	           public boolean isDaemon() {
	                   return false;
	           }
	      }
	      //....................................................................
	      // Start the working with Thread
	      //....................................................................
	      workManager.schedule( new QSThread() );
	      logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+ "]: " + "Thread QSThread lanzado");

	  }
      catch ( WorkException e ) {
         // If scheduling fails, the WorkException is converted into a business rule exception with
         // code -100 and thrown to the caller.
         logInstance.error("Error ["+e.toString()+"]");
         throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, 
		   "ErrorWhileExecutingMethod",
            ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileExecutingMethod"));
      }

	  // Returned before the background query finishes; callers must poll getQueryState to get the
	  // real outcome.
	  return result; 
    }
	
	// Get the state of the process
	public static ResultQuerySystemDOMImp 
	 getQueryState(String key,Country country,Language language,
							 Method method,User user,String sSessionId,String sSessionAuthority) throws InvalidResult, BusinessRuleException {

		int state =0;
		ResultQuerySystemDOMImp result = null;
		// An unknown key, meaning never started or already collected, yields the same empty result
		// as a query still running.
		if (hmQueriesState.containsKey(key)) {         
			state = ((Integer) hmQueriesState.get(key) ).intValue();
			// State 0 means the work item has not finished yet.
			if (state == 0 ) {
               Vector vResults = new Vector();
               Vector vRecords = new Vector();
               result = new ResultQuerySystemDOMImp(country,language,
						   	        method,user,sSessionId,
                                    sSessionAuthority,vResults,vRecords);
			} else {
				// The finished result is taken and the entries are removed, so the outcome is
				// delivered only once and a second poll returns empty.
				result = (ResultQuerySystemDOMImp) hmQueries.get(key);
				hmQueries.remove(key);
				hmQueriesState.remove(key);
				// When an error was recorded, hmQueries holds nothing for the key; the message is
				// removed and thrown with code -100.
				if ( hmErrors.containsKey(key) ){
                  // get the error decription
				  String sError = (String) hmErrors.get(key);
				  // remove the record
				  hmErrors.remove(key);
				  // now raise the error
				  throw new BusinessRuleException(sError,-100);	
					
				}
			
			}	
		} else {
            // Create empty result
			Vector vResults = new Vector();
			Vector vRecords = new Vector();
			result = new ResultQuerySystemDOMImp(country,language,
						   	        method,user,sSessionId,
                                    sSessionAuthority,vResults,vRecords);	
			
		}	
		return result;
	} 				
	
    /**
     * Base name of the locale bundle that supplies error texts both in execute and inside the work
     * item.
     */
    private final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenResourceBundle";
	private static final int  _ERROR_BUSSINES_CODE = -100;
	private final static int _INITIAL_SIZE = 10; 
	/**
	 * Maps each query key to an Integer: 0 while running, 1 once finished with either a result or
	 * an error.
	 */
	private static Hashtable  hmQueriesState = new Hashtable(_INITIAL_SIZE) ;
	/**
	 * Holds the finished ResultQuerySystemDOMImp for each key until getQueryState collects it.
	 */
	private static Hashtable hmQueries = new Hashtable(_INITIAL_SIZE) ;
	/**
	 * Holds the error message for each key whose query failed, until getQueryState throws it.
	 */
	private static Hashtable hmErrors = new Hashtable(_INITIAL_SIZE) ;
}
