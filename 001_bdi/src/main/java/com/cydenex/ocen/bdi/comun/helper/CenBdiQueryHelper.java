/*
 * Runs named queries through GcqsQuerySystem on a caller's connection and returns every result set
 * as plain Java data. The argument matrix becomes one Vector of String arguments per query. The
 * results come back as one Vector per result set, holding an Object[] for each row. Caller
 * identity (user name, language, country, user and profile ids) comes from explicit values, a
 * Request, a CenRqHeaderData, an ExecuteObject, or static configuration loaded once from
 * properties. Every overload except the ExecuteObject one funnels into the explicit-value
 * overload, and that one builds and converts its arguments and results in the same way. Two static
 * helpers compare dates by calendar day.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

public class CenBdiQueryHelper {
    /**
     * Bundle key whose text becomes the message of the CenBusinessRuleException thrown by the
     * ExecuteObject overload.
     */
    private static final String sMethod = "ErrorWhileExecutingMethod";

    /**
     * Properties node holding the identity used by the connection-only overload.
     */
    private static final String szPropertiesQS= "ocen.bdi.comun.query_system_call";

	public String toString() {
		return ObjectAnalyzer.toString( this, false, true );
	}

	/**
	 * Builds one argument list per query row. A null row becomes ["0"], array elements are cast to
	 * String[] and added as arrays, and anything else is added via toString. Example: {{"A", 5},
	 * null} becomes [["A","5"],["0"]]. A null element throws NullPointerException at getClass.
	 */
	public static Vector callQuerySystem (Object[][] obQueryValue, String strMethodName,
	                         String strUserName, String strLanguage, String strCountry,
	                         long loUserId, long loProfileId, Connection conn)
	                          throws SQLException, InvalidRequest, GcqsQuerySystemException	{
		String[] obj = null;
		int inNumberOfQuerys = obQueryValue.length;
		String strElementNull = "0";
		List vecResults = null;
		List vecArgumentsValues = null;
		List vecMatriz = null;
		GcqsQuerySystem querySystem = null;
		List  vecArgumentsForQuery = null;
		ResultSet rs = null;
		try {
			vecArgumentsValues = new Vector(inNumberOfQuerys);

		    for(int i=0;i < inNumberOfQuerys;i++) {
		    	int nElementsQuery = 1;
		        if (obQueryValue[i]==null){
		          vecArgumentsForQuery = new Vector(nElementsQuery);
		          vecArgumentsForQuery.add(strElementNull);
		        }
		        else{
		          nElementsQuery = obQueryValue[i].length;
		          vecArgumentsForQuery = new Vector(nElementsQuery);
		          for (int j=0; j<nElementsQuery; j++){
		            if (obQueryValue[i][j].getClass().isArray()){
		              obj = (String[])(String[])obQueryValue[i][j];
		              vecArgumentsForQuery.add(obj);
		            }
		            else
		              vecArgumentsForQuery.add(obQueryValue[i][j].toString());
		          }
		        }
		        vecArgumentsValues.add(vecArgumentsForQuery);
		    }

			// The identity passed here is what the query system runs the named method as.
			querySystem = new GcqsQuerySystem(strMethodName,
		                                   (Vector) vecArgumentsValues,
		                                   loUserId,
		                                   strUserName,
		                                   loProfileId,
		                                   strLanguage,
		                                   strCountry);
			querySystem.setConnection(conn);
			querySystem.execute();
			vecResults = querySystem.getResults();

		    int intVecResultSize = vecResults.size();
			vecMatriz = new Vector(intVecResultSize);
			List vecRowData=null;
			Object[] objRow = null;
			int tipo = 0;
		    for (int i = 0; i < intVecResultSize; i++) {
		      // Each result entry is a list whose element at index 1 is the ResultSet; other
		      // elements are ignored here.
		      List vecAux = (Vector)vecResults.get(i);
		      rs = (ResultSet)vecAux.get(1);

		      vecRowData = new Vector();
		      ResultSetMetaData rsmd = rs.getMetaData();
		      int intNColumn = rsmd.getColumnCount();
		      objRow = new Object[intNColumn];

		      while (rs.next()) {
		      		// A fresh array per row is required because rows are stored by reference.
		      		// Reusing one array would make every stored row show the last row's values.
		      		objRow = new Object[intNColumn];
			        for (int j = 1; j <= intNColumn; j++) {
			        	tipo = rsmd.getColumnType(j);
			        	// date and time columns are all read as timestamps
			        	switch (tipo) {
							case Types.DATE:
								objRow[j-1] = rs.getTimestamp(j);
								break;
							case Types.TIME:
								objRow[j-1] = rs.getTimestamp(j);
								break;
							case Types.TIMESTAMP:
								objRow[j-1] = rs.getTimestamp(j);
								break;
							default:
								objRow[j-1] = rs.getObject(j);
						}
					}
					vecRowData.add(objRow);
		      }
		      // One list per result set is added even when it has no rows, so the output size
		      // always equals the number of results.
		      vecMatriz.add(vecRowData);
		   }

		   } catch (SQLException e) {
		      throw e;
		   } catch (GcqsQuerySystemException e) {
		   	  throw e;
		   }
		   finally {
		      // Closes the result set read last, then has the query system close its statements,
		      // whether or not an exception occurred.
		      if(rs != null) rs.close();
			  querySystem.closeStatements();
		   }
		   return (Vector) vecMatriz;
	}


	/**
	 * Takes the identity from the servlet request's user, language, country and profile.
	 */
	public static Vector callQuerySystem (Object[][] obQueryValue, String strMethodName, Request request, Connection conn)
		throws SQLException, InvalidRequest, GcqsQuerySystemException {
		String strUserName 	= request.getUser().getName();
		String strLanguage	= request.getLanguage().getLanguageCode();
		String strCountry 	= request.getCountry().getCountryCode();
		long louserId 		= request.getUser().getId();
		long loProfileId 	= request.getProfile().getId();
		return callQuerySystem(obQueryValue, strMethodName, strUserName, strLanguage, strCountry,
			louserId, loProfileId, conn);
	}


	/**
	 * Same as the Request overload, but reads the identity from a request header object.
	 */
	public static Vector callQuerySystem (Object[][] obQueryValue, String strMethodName, CenRqHeaderData header, Connection conn)
		throws SQLException, InvalidRequest, GcqsQuerySystemException {
		String strUserName 	= header.getUser().getName();
		String strLanguage	= header.getLanguage().getLanguageCode();
		String strCountry 	= header.getCountry().getCountryCode();
		long louserId 		= header.getUser().getId();
		long loProfileId 	= header.getProfile().getId();
		return callQuerySystem(obQueryValue, strMethodName, strUserName, strLanguage, strCountry,
			louserId, loProfileId, conn);
	}
	
	/**
	 * Same conversion as the explicit overload, with identity from object.getRequest().
	 * SQLException, InvalidRequest and GcqsQuerySystemException are replaced by a
	 * CenBusinessRuleException with code -100 and the bundle text for sMethod, and the cause is
	 * not attached.
	 */
	public static Vector callQuerySystem (Object[][] obQueryValue, String strMethodName, ExecuteObject object, Connection conn) throws CenBusinessRuleException {
		GcqsQuerySystem querySystem = null;
		ResultSet rs = null;
		try {
			String[] obj = null;
			int inNumberOfQuerys = obQueryValue.length;
			String strElementNull = "0";
			String strUserName = object.getRequest().getUser().getName();
			String strLanguage = object.getRequest().getLanguage().getLanguageCode();
			String strCountry = object.getRequest().getCountry().getCountryCode();
			long louserId = object.getRequest().getUser().getId();
			long loProfileId = object.getRequest().getProfile().getId();
			
			List vecResults = null;
			List vecArgumentsValues = null;
				
			vecArgumentsValues = new Vector(inNumberOfQuerys);
			
			for(int i=0;i < inNumberOfQuerys;i++) {
				int nElementsQuery = 1;
				List  vecArgumentsForQuery = null;
				
			    if (obQueryValue[i]==null){
			      vecArgumentsForQuery = new Vector(nElementsQuery);
			      vecArgumentsForQuery.add(strElementNull);
			    }
			    else{
			      nElementsQuery = obQueryValue[i].length;
			      vecArgumentsForQuery = new Vector(nElementsQuery);
			      for (int j=0; j<nElementsQuery; j++){
			        if (obQueryValue[i][j].getClass().isArray()){
			          obj = (String[])(String[])obQueryValue[i][j];
			          vecArgumentsForQuery.add(obj);
			        }
			        else
			          vecArgumentsForQuery.add(obQueryValue[i][j].toString());
			      }
			    }
			    vecArgumentsValues.add(vecArgumentsForQuery);
			}
			
			querySystem = new GcqsQuerySystem(strMethodName,
			                               (Vector) vecArgumentsValues,
			                               louserId,
			                               strUserName,
			                               loProfileId,
			                               strLanguage,
			                               strCountry);
			querySystem.setConnection(conn);
			querySystem.execute();
			vecResults = querySystem.getResults();

			List vecRowData=null;
			Object[] objRow = null;
			int tipo = 0;
	
			int intVecResultSize = vecResults.size();
			List vecMatriz = new Vector(intVecResultSize);
			for (int i = 0; i < intVecResultSize; i++) {
			  List vecAux = (Vector) vecResults.get(i);
			  rs = (ResultSet)vecAux.get(1);
			
			  vecRowData = new Vector();
			  ResultSetMetaData rsmd = rs.getMetaData();
			  int intNColumn = rsmd.getColumnCount();
			  objRow = new Object[intNColumn];
			
			  while (rs.next()) {
			      	objRow = new Object[intNColumn];
			        for (int j = 1; j <= intNColumn; j++) {
			        	tipo = rsmd.getColumnType(j);
			        	// date and time columns are all read as timestamps
			        	switch (tipo) {
							case Types.DATE:
								objRow[j-1] = rs.getTimestamp(j);
								break;
							case Types.TIME:
								objRow[j-1] = rs.getTimestamp(j);
								break;
							case Types.TIMESTAMP:
								objRow[j-1] = rs.getTimestamp(j);
								break;
							default:
								objRow[j-1] = rs.getObject(j);
							}
					  }
					  vecRowData.add(objRow);
			    }
			    vecMatriz.add(vecRowData);
			}
			return (Vector) vecMatriz;
		}
		catch(SQLException e) {
				throw new CenBusinessRuleException(-100, object.getBundleValue(sMethod), object.getBundleValue(sMethod)); 
			}
		catch(InvalidRequest e) {
			throw new CenBusinessRuleException(-100, object.getBundleValue(sMethod), object.getBundleValue(sMethod));
		}
		catch(GcqsQuerySystemException e) {
			throw new CenBusinessRuleException(-100, object.getBundleValue(sMethod), object.getBundleValue(sMethod));
		} finally {
			// An exception thrown while closing replaces any exception already in flight and also
			// overrides the return value.
			try {
				if(rs != null) rs.close();
				querySystem.closeStatements();
			}
			catch(SQLException e) {
				throw new CenBusinessRuleException(-100, object.getBundleValue(sMethod), object.getBundleValue(sMethod)); 
			}
		}
	}
	

	
	/**
	 * Compares only year, month and day from default-time-zone calendars and returns -1, 0 or 1.
	 * The same day at 01:00 and at 23:00 gives 0, and any day in a later month of the same year
	 * gives 1.
	 */
	public static int compareTwoDates(Date daIntOne, Date daIntTwo)	{
	  Calendar calIntOne = null;
	  Calendar calIntTwo = null;
	  calIntOne = Calendar.getInstance();
	  calIntTwo = Calendar.getInstance();
	  calIntOne.setTime(daIntOne);
	  calIntTwo.setTime(daIntTwo);
	  Integer inYearOne = new Integer(calIntOne.get(Calendar.YEAR));
	  Integer inMonthOne = new Integer(calIntOne.get(Calendar.MONTH));
	  Integer inDayOne = new Integer(calIntOne.get(Calendar.DAY_OF_MONTH));

	  Integer inYearTwo = new Integer(calIntTwo.get(Calendar.YEAR));
	  Integer inMonthTwo = new Integer(calIntTwo.get(Calendar.MONTH));
	  Integer inDayTwo = new Integer(calIntTwo.get(Calendar.DAY_OF_MONTH));
	  int iCompYear = inYearOne.compareTo(inYearTwo);
	  int iCompMonth = inMonthOne.compareTo(inMonthTwo);
	  int iCompDay = inDayOne.compareTo(inDayTwo);
	  int iResult = 0;

	  if (iCompYear > 0)
	    iResult =  1;
	  else if (iCompYear < 0)
	    iResult = -1;
	  else if (iCompMonth > 0)
	    iResult =  1;
	  else if (iCompMonth < 0)
	    iResult = -1;
	  else if (iCompDay > 0)
	    iResult = 1;
	  else if (iCompDay < 0)
	    iResult = -1;
	  else
	    iResult = 0;

	  return iResult;

	}

	/**
	 * Inclusive at both ends by calendar day. If daIntInf falls after daIntSup, no date can
	 * satisfy both tests and the result is always false.
	 */
	public static boolean betweenTwoDates(Date daIntInf, Date daIntSup, Date datVerify)	{
	  int iIntIf = compareTwoDates(datVerify, daIntInf);
	  int iIntSup = compareTwoDates(datVerify, daIntSup);

	  boolean booResult = false;

	  if (iIntIf >= 0 && iIntSup <= 0)
	      booResult = true;
	  else
	      booResult = false;

	  return booResult;
	}
	
    /**
     * Identity for the connection-only overload, filled once by loadConfigurationQS. The flag
     * stays true until every value has loaded.
     */
    private static boolean notLoadedConfigQS= true;
    private static String pstrUserName= null;
    private static String pstrLanguage= null;
    private static String pstrCountry= null;
    private static long ploUserId= 0;
    private static long ploProfileId= 0;
    
    private static final String _NODE_USER_NAME = "user_name";
    private static final String _NODE_LANGUAGE = "language_code";
    private static final String _NODE_COUNTRY = "country_code";
    private static final String _NODE_USER_ID = "user_id";
    private static final String _NODE_PROFILE_ID = "profile_id";
    
    /**
     * Synchronized so concurrent first calls load only once. If an id fails Long.parseLong,
     * NumberFormatException propagates and the flag stays true, so the next call retries, although
     * the string fields are already set.
     */
    public static synchronized void loadConfigurationQS(){
    	if (notLoadedConfigQS){
    		pstrUserName= Properties_helper.getPropertyFromNode(szPropertiesQS,_NODE_USER_NAME);
    		pstrLanguage= Properties_helper.getPropertyFromNode(szPropertiesQS,_NODE_LANGUAGE);
    		pstrCountry= Properties_helper.getPropertyFromNode(szPropertiesQS,_NODE_COUNTRY);
    		ploUserId= Long.parseLong(Properties_helper.getPropertyFromNode(szPropertiesQS,_NODE_USER_ID));
    		ploProfileId= Long.parseLong(Properties_helper.getPropertyFromNode(szPropertiesQS,_NODE_PROFILE_ID));    		
    		notLoadedConfigQS= false;
    	}
    }
    
	public static Vector callQuerySystem (Object[][] obQueryValue, String strMethodName, Connection conn)
		throws SQLException, InvalidRequest, GcqsQuerySystemException {
		// Loads the configured identity on first use and then reads the cached static values.
		loadConfigurationQS();
		String strUserName 	= pstrUserName;
		String strLanguage	= pstrLanguage;
		String strCountry 	= pstrCountry;
		long louserId 		= ploUserId;
		long loProfileId 	= ploProfileId;
		return callQuerySystem(obQueryValue, strMethodName, strUserName, strLanguage, strCountry,
			louserId, loProfileId, conn);
	}

}
