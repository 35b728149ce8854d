package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.reports.servlets.CenMamObtainLagResultDOMImpl;
import com.cydenex.ocen.mam.reports.servlets.ICenMamObtainLagRequest;
import com.cydenex.ocen.mam.reports.servlets.ICenMamObtainLagResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.User;

import java.sql.Connection;
import java.util.Calendar;
import java.util.Date;

/**
 * Reports whether two dates share the same daylight saving offset in the JVM default time zone.
 * When they differ, it also reports the last-Sunday change date between them.
 */
public class CenMamObtainLagService extends CenMamStandardService 
{


	/**
	 * Returns a text representation of the service.
	 *
	 *  @return description of the object
	 */
	@Override
	public String toString () 
	{
		return ObjectAnalyzer.toString(this, false, true);
    }


	/**
	 * Executes the service business.
	 *
	 *  @param param
	 */
    protected void executeBusiness(ExecuteObject param) throws CenBusinessRuleException 
    {
        executeBusinessImpl(param);
    }

	/**
	 * Computes the hour lag between the requested dates and stores the result.
	 *
	 *  @param param
	 */
    private static void executeBusinessImpl(ExecuteObject param) throws CenBusinessRuleException 
    {
        ICenMamObtainLagRequest request = null;
        ICenMamObtainLagResult result = null;
        Connection conn = null;

        request = (ICenMamObtainLagRequest) param.getRequest();

        conn = param.getConnection();

        try 
        {
        	ICenMamObtainLagRequest.CenMamData cenMamXML = request.getCenMamData();
        	Date fechaIni =cenMamXML.getFechaInicio();
        	Date fechaFin =cenMamXML.getFechaFin();
        	
        	// The DST offsets of both dates, in whole hours. The -1 branch passes them into the
        	// result.
        	long offsetIni = obtainDstOffset(fechaIni);
        	long offsetFin = obtainDstOffset(fechaFin);
        	int resultOfLag = obtainHourLag(offsetIni,offsetFin);
        	
        	if ( resultOfLag == -1 )
        	{
        		// DST changes in the range: look for the change date in March or October
        		Calendar aux = Calendar.getInstance();
        		aux.setTime(fechaIni);
        		// Only the month is replaced. The year and time of fechaIni are kept, so the
        		// candidates are the last Sundays of March and October of the start year.
        		aux.set(Calendar.MONTH, Calendar.MARCH  );
        		
        		Calendar aux1 = Calendar.getInstance();
        		aux1.setTime(fechaIni);
        		aux1.set(Calendar.MONTH, Calendar.OCTOBER );
        		Date daux = calculateDateOfChange(aux.getTime());
        		Date daux1= calculateDateOfChange(aux1.getTime());
        		
        		// Comparisons are strict, so a change date equal to either end is not taken. The
        		// March candidate is checked before the October one.
        		if((daux.after(fechaIni))&&(daux.before(fechaFin)))
        		{
        			result = setXmlResult(request.getUser(), daux,new Long(resultOfLag),new Long(offsetIni),new Long(offsetFin));
        		}
        		else if((daux1.after(fechaIni))&&(daux1.before(fechaFin))) {
        			result = setXmlResult(request.getUser(), daux1,new Long(resultOfLag),new Long(offsetIni),new Long(offsetFin));
        		}
        		else
        		{
        			// No candidate lies strictly inside the range (the change falls on the start day or
        			// in a later year): a falling offset changes in October of the start year, a
        			// rising one in March of the end year.
        			aux.setTime(fechaFin);
        			aux.set(Calendar.MONTH, Calendar.MARCH);
        			result = setXmlResult(request.getUser(), offsetIni > offsetFin ? daux1 : calculateDateOfChange(aux.getTime()),new Long(resultOfLag),new Long(offsetIni),new Long(offsetFin));
        		}
        	}
        	else
        	{
        		// Equal offsets: no change date or offsets are included.
        		result = setXmlResult(request.getUser(), null, new Long(resultOfLag), null,null);
        	}
        	param.setBusinessObject(result);
        	param.commit();
        	
        } 
        catch (InvalidRequest e) 
        {
        	String key = _INVALID_XML_FORMAT;
        	// Formats the bundle text with INPUT (0) as its argument.
        	String message = String_helper.format(param.getBundleValue(key), new Integer(INPUT));
        	// Rolled back before the conversion so that the thrown exception leaves no partial
        	// work committed.
        	param.rollback();
        	throw Exception_helper.convertToCenBusinessRuleException(
        			e, ERROR_BUSSINES_CODE, key, message);
        }
        catch (InvalidResult e) 
        {
        	String key = _INVALID_XML_FORMAT;
        	String message = param.getBundleValue(key);
        	param.rollback();
        	throw Exception_helper.convertToCenBusinessRuleException(
        			e, ERROR_BUSSINES_CODE, key, message);
        }
        
  }

  /**
   * Gets the result of the service.
   *
   * @param oParam the execute object holding the business object.
   * @return The result of the service.
   */
  protected Result getResult(ExecuteObject oParam) 
  	throws CenBusinessRuleException 
  {
    return (Result) oParam.getBusinessObject();
  }
  
  
	/**
	 * Builds the result with the lag, the change date and the DST offsets.
	 */
    private static ICenMamObtainLagResult setXmlResult(User user, Date date, Long res, Long offsetIni, Long offsetFin) throws InvalidResult
    {
		ICenMamObtainLagResult result    = null;
		ICenMamObtainLagResult.CenMamData rData  = null;
    	
		// Create the result
		result = new CenMamObtainLagResultDOMImpl();
		// The user goes in first: the change date is converted with its session.
		result.setUser(user);
		rData = new ICenMamObtainLagResult.CenMamData();
		rData.setDesfase(res);
		
		// Date change
		if(date != null){
			rData.setDateChange(date);
		}
		
		// Offset
		rData.setOffsetDateIni(offsetIni);
		rData.setOffsetDateFin(offsetFin);

		result.setCenMamData(rData);

		return result;
    }

    /**
	 * Returns the DST offset of the date in whole hours.
	 */
    private static long obtainDstOffset( Date fecha)
    {
    	Calendar calFecha = Calendar.getInstance();
    	calFecha.setTime(fecha);
    	// DST_OFFSET is in milliseconds, and integer division gives whole hours. For example,
    	// 3600000 gives 1 and 0 gives 0.
    	return calFecha.get(Calendar.DST_OFFSET)/miliSexondHour;
    }

    /**
	 * Returns 2 if both dates are in daylight saving time, 1 if neither is,
	 * and -1 if their DST offsets differ.
	 */
    private static int obtainHourLag( long dstOffSetFechaIni, long dstOffSetFechaFin)
    {
    	if (dstOffSetFechaIni == dstOffSetFechaFin) 
    	{
    		// A one-hour offset on both dates gives 2, and no offset on both gives 1. Any other
    		// shared offset also gives 1.
    		if (dstOffSetFechaIni == 1)
    			return 2;
    		else
    			return 1;
    	}
    	
    		return -1;
    }
    
	/**
	 * Returns the last Sunday of the month of the given date.
	 */
    private static Date calculateDateOfChange(Date fecha)
    {
    	Calendar calFecha = Calendar.getInstance();
    	calFecha.setTime(fecha);
    	// Jump to the month's last day, then step back to Sunday. If March 31 is a Wednesday,
    	// three days back gives Sunday the 28th. A Sunday has no case, so it is kept. The time of
    	// day from the input is unchanged.
    	calFecha.set(Calendar.DATE, calFecha.getActualMaximum(Calendar.DATE));
    	switch (calFecha.get(Calendar.DAY_OF_WEEK)) {
		 case Calendar.MONDAY: calFecha.add(Calendar.DATE, -1); break;
		 case Calendar.TUESDAY: calFecha.add(Calendar.DATE, -2); break;
		 case Calendar.WEDNESDAY: calFecha.add(Calendar.DATE, -3); break;
		 case Calendar.THURSDAY: calFecha.add(Calendar.DATE, -4); break;
		 case Calendar.FRIDAY: calFecha.add(Calendar.DATE, -5); break;
		 case Calendar.SATURDAY: calFecha.add(Calendar.DATE, -6); break;		
    	}
    	return calFecha.getTime();
    }
    
    
 	// Input request
 	private static final int INPUT = 0;

 	private final static int ERROR_BUSSINES_CODE = -100;
 	private final static String _INVALID_XML_FORMAT = "InvalidXMLFormat";
 	
 	/**
 	 * Milliseconds in one hour, used to turn DST_OFFSET into hours.
 	 */
 	private static int miliSexondHour = 3600000; 
 	
}
