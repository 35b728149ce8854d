package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenContador;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Vector;

/**
 * <p>Title: CenManBatchUpdatePmDailyMeter.class </p>
 *
 *  <p>Description: This file allow you to obtain the Daily meter amount and update
 *  the daily meter increase in "CENMAN_EM_AC_MTO_GEN_CONTADOR" table.
 *  </p>
 *
 *
 */

public class CenManBatchUpdatePmDailyMeter{

    private static final String  _UPDATE_PROGRAM = "CenManBatchUpdatePmDailyMeter";
    private static final String  _USER           = "BATCH";
    /**
     * 24 * 60 * 60 * 1000 ms; day counts come from integer division of millisecond differences, so
     * partial days are dropped.
     */
    private static final long    _MILLISECONDS_DAY = 86400000;
    /**
     * Sentinel for "no daily increase"; it is compared with Double.equals and written as a SQL
     * null in updateDailyMeter.
     */
    private static final long    _DAILY_METER_NULL = -999999999; // Valor nulo del incremento diario
    /**
     * Day offsets are negative so sumDateDays moves back in time.
     */
    private static final int     _YEAR =       -365;
    private static final int     _HALF_YEAR =  -183;
    private static final int     _THREE_MONTHS = -92;
    private static final int     _MONTH =       -31;


    // [Constructor]
    /**
     * [Constructor]
     */
    public CenManBatchUpdatePmDailyMeter(){
    }


    @Override
    public String toString(){
        return(ObjectAnalyzer.toString(this, false, true))  ;
    }


    /**
     * It executes the main process of this file. It obtains the list of Pm's to process daily meter
     *
     * @param object CenManBatchSessionObject
     * @return <code>void</code>
     * @throws  SQLException
     * @throws  GcgcCorruptedRegisterException
     * @throws  GcqsQuerySystemException
     * @throws  CenBusinessRuleException
     */
    public static void executeMaintenanceBusiness(CenManBatchSessionObject object) throws
                  SQLException,
                  GcgcCorruptedRegisterException,
                  GcqsQuerySystemException,
                  CenBusinessRuleException{
        //conections variables
        String strMethodName = "";
		// These hold the per-row minimum and maximum of the meter range and are reset for every
		// row.
		double dblVMin =  0;
		double dblVMax =  0;
        java.sql.ResultSet rs =  null; 
        Vector vecArgumentsForQuery = new Vector();//vector de parametros
        Vector vecArgumentsValues   = new Vector();
        Vector vecResults           = new Vector();
        GcqsQuerySystem objectClientQuery = null;


        try {
           //calls the core method
            strMethodName = "CENMAN_EM_AC_MTO_GET_PMS_FOR_DAILY_METER_UPDATE";
            vecArgumentsValues.addElement(vecArgumentsForQuery);

            objectClientQuery = new GcqsQuerySystem(strMethodName, vecArgumentsValues,
                 object.getSession().getUser().getId() , object.getSession().getUser().getName(),
                 object.getSession().getProfile().getId(), object.getSession().getLanguage().getLanguageCode(),
                 object.getSession().getCountry().getCountryCode());
            objectClientQuery.setConnection(object.getConnection());
            objectClientQuery.execute();
            vecResults = objectClientQuery.getResults();
            long lResultsize = vecResults.size();
            for (int i = 0; i < lResultsize; i++){
            	Vector vecAux = (Vector) vecResults.elementAt(i);
            	rs = (ResultSet)vecAux.elementAt(1);
            	while (rs.next()){
                     // Obtener el valor del consumo de medidores por dia
            		 if ( rs.getBigDecimal(5) != null){
                        // The minimum is truncated to a whole number by longValue, e.g. 12.7
                        // becomes 12. A null minimum becomes 0.
                        dblVMin = rs.getBigDecimal(5).longValue();
            		 }
            		 else {
            		 	 dblVMin = 0;	
            		 }
            		 if ( rs.getBigDecimal(4) != null){
                        // The maximum keeps its fraction. A null maximum becomes the sentinel,
                        // which getDailyMeterMR later replaces with the last reading.
                        dblVMax = rs.getDouble(4);
            		 }
            		 else {
            		 	 dblVMax = -999999999;	
            		 }	
                     // Column 3 is the meter code and column 1 the maintenance action id; the
                     // order matches getDailyMeter's parameters.
                     getDailyMeter(object,rs.getLong(3),dblVMin, dblVMax,rs.getLong(1));
            	}// end del while rs
            	// Each result set is closed and cleared after it is read, so the outer finally
            	// only closes one left open by an exception.
            	try{      		
                    try {
            	        rs.close();
            	        rs = null;
                    } catch (SQLException e) {
            		e.printStackTrace();
            		rs = null;
                    } 	
            	} finally {
                    rs = null;	
            	}
            }
        } catch(SQLException sqle) {
        	Log.getInstance().error(sqle.toString());
        	object.getConnection().rollback();
        	throw sqle;
        } catch(GcqsQuerySystemException gcqse) {
        	Log.getInstance().error(gcqse.toString());
        	object.getConnection().rollback();
            throw gcqse;
        } finally {
		
            try {
			    objectClientQuery.closeStatements();
            } catch (SQLException e) {
            	e.printStackTrace();
            } 

            try {
		        if(rs != null) rs.close();
            } catch (SQLException e) {
               e.printStackTrace();
            } 
	    }	
    }// end executeMaintenanceBusiness method


    /**
     * It obtains the daily meter, then update daily meter field in
     * CENMAN_EM_AC_MTO_GEN_CONTADOR.
     *
     * @param CenManBatchSessionObject object.
     * @param long lonCodContador.
     * @param dblVMin minimum expected value
     * @param dblVMax largest value expected
     * @param long lonIdAccion
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    private static void getDailyMeter(CenManBatchSessionObject object,
                                      long lonCodContador,
                                      double dblVMin,
                                      double dblVMax,
                                      long lonIdAccion)
    										throws
                                            SQLException,
                                            GcgcCorruptedRegisterException{


        double dblDailyMeter = 0.0;
        Date datCurrentDate = new Date(System.currentTimeMillis());

        //Auxiliar Variables for daily meter calculation
        Date datOriginDate = null;
        ResultSet resultado = null;
        long lonCount = 0;
  
        long lonTotalDays = 0;
        double dblFirstVal = 0.0;
        double dblLastVal = 0.0;
        Date datFirstDate = null;
        Date datLastDate  = null;
        Statement objQuery = null;

        //1° get All meditions of a year before current date
        datOriginDate = sumDateDays(datCurrentDate,_YEAR);
        try { // release statements
            String strFecIni = getStringDate(datOriginDate);
            String strFecFin = getStringDate(datCurrentDate);	
            // Both bounds are inclusive. The dates use the YYYY-MM-DD text from getStringDate,
            // matching the to_date mask. Ordering by fecha makes the first row the oldest reading.
            String strSql = "select fecha, valor from cenbdm_medicion_s " +
                            "where cod_medida = " + lonCodContador +
                            " and (fecha between to_date('" + strFecIni + "','YYYY-MM-DD') "+
                            "and to_date('" + strFecFin + "','YYYY-MM-DD') " +
                            "or fecha = to_date('" + strFecIni + "','YYYY-MM-DD') " +
                            " or fecha = to_date('" + strFecFin + "','YYYY-MM-DD') ) " +
                            "order by fecha";
            objQuery = object.getConnection().createStatement();
            resultado = objQuery.executeQuery(strSql);
            while(resultado.next() ){
            	// Only the oldest and newest readings are kept; the ones in between do not affect
            	// the rate.
            	if ( lonCount==0 ){
                    datFirstDate = resultado.getDate(1);
                    dblFirstVal  = resultado.getDouble(2);
            	}
                datLastDate = resultado.getDate(1);
            	dblLastVal  = resultado.getDouble(2);
                lonCount++;
            } //end while
        } finally {
            try {
	            objQuery.close();
            } catch (SQLException e) {
	            e.printStackTrace();
            }
            try {
            	resultado.close();
            } catch (SQLException e) {
	            e.printStackTrace();
            }        	
        }
	
        if ( lonCount > 1 ) {// there are at least 2 records	
            // Example: 100 on the first date and 465 on a date 365 days later gives (465 - 100) /
            // 365 = 1.0 per day.
            lonTotalDays = (datLastDate.getTime()-datFirstDate.getTime())/_MILLISECONDS_DAY;
            if (lonTotalDays > 0)
                dblDailyMeter = (dblLastVal - dblFirstVal) / (lonTotalDays);
        }
        else {
            // With fewer than two readings in the last year, earlier years are searched; this can
            // return the sentinel.
            dblDailyMeter = getDailyMeterNER(object.getConnection(),datOriginDate, lonCodContador);
        }
        // Analisis de medicidores con funcion creciente.
        // Si el medidor no es de funcion creciente
        if ( (dblDailyMeter < 0) && !( new Double(dblDailyMeter).equals( new Double(_DAILY_METER_NULL) ) ))
        {
        	dblDailyMeter = getDailyMeterMR(object.getConnection(),datCurrentDate, lonCodContador, dblVMin, dblVMax); // Medidor reciclable
        }

        // Only a positive rate or the sentinel is stored; zero or a rate still negative leaves the
        // row unchanged.
        if ( (dblDailyMeter > 0) || ( new Double(dblDailyMeter).equals( new Double(_DAILY_METER_NULL) ) ) ) {
           updateDailyMeter(lonIdAccion,dblDailyMeter,object);
        }
    }


    /**
     * It updates daily Meter to CENMAN_EM_AC_MTO_GEN_CONTADOR table
     *
     * @param long lonIdAccion.
     * @param double dblDailyMeter.
     * @param CenManBatchSessionObject object.
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     * @return <code>void</code>
     */


    private static void updateDailyMeter(long lonIdAccion,
                                         double dblDailyMeter,
                                         CenManBatchSessionObject object)
                                          throws SQLException,
                                           GcgcCorruptedRegisterException{

		Log.getInstance().info("Id Ac. Mto = " + lonIdAccion + " DailyMeter = " + dblDailyMeter);

		CenmanEmAcMtoGenContador pGenContad  = CenmanEmAcMtoGenContador.read(object.getConnection(),lonIdAccion);

		// The sentinel is never stored as a number; it becomes a null increase.
		if ( new Double(dblDailyMeter).equals( new Double(_DAILY_METER_NULL) ) )
		   pGenContad.setNullDailyMeterIncrease();
		else
		   pGenContad.setDailyMeterIncrease(dblDailyMeter);

		pGenContad.setUpdateDateExtended(new Date(System.currentTimeMillis()));
		pGenContad.setUpdateProgram(_UPDATE_PROGRAM);
		pGenContad.setUpdateUser(_USER);
		pGenContad.update(object.getConnection());

    }


    /**
     * Return the date in format YYYY-MM-DD
     *
     * @param  datOriginDate  Date
     * @return String
     */
    private static String getStringDate(Date datOriginDate){
       String strFecha = "";
       String strDay = "";
       String strMonth = "";
       Calendar calendar = Calendar.getInstance();
       calendar.setTime(datOriginDate);
       // Calendar.MONTH is 0-based, hence the +1. Month and day are zero-padded, so month index 2,
       // day 5 gives "-03-05".
       strMonth = ""+( calendar.get(Calendar.MONTH) + 1);

       if ( strMonth.length() == 1 )
             strMonth = '0' + strMonth;

       strDay = "" + calendar.get(Calendar.DATE);
       if ( strDay.length() == 1 )
             strDay = '0' + strDay;
       strFecha = calendar.get(Calendar.YEAR) + "-" + strMonth + "-" + strDay;
       return strFecha;
    }


    /**
     * Return the date plus the given number of days
     *
     * @param  datCurrentDate  Date
     * @param  iDays  int number of days
     * @return Date
     */
    private static Date sumDateDays(Date datCurrentDate,int iDays){
       Date datOriginDate = null;
       Calendar calendar = Calendar.getInstance();
       calendar.setTime(datCurrentDate);
       calendar.add(Calendar.DATE,iDays);
       // A negative iDays moves the date back, and Calendar rolls the month and year over as
       // needed.
       datOriginDate = new Date(calendar.getTime().getTime() );
       return datOriginDate;
    }


    /**
     * Using the next method allows you to obtain the average daily consumption
     * going back from the origin date one, two and three more years,
     * until there are at least two measurements.<br>
     *
     * @param  conn  Conection
     * @param  datOriginDate Date
     * @param  lonCodContador long
     * @return  dblDailyMeter
     * @throws SQLException.
     */
    private static double getDailyMeterNER(Connection conn,Date datOriginDate, long lonCodContador)
                                       throws SQLException{

    	Date datCurrentDate = null;
        ResultSet resultado = null;
        double dblFirstVal = 0;
        double dblLastVal = 0;
        double dblDailyMeter = 0;
        Date datFirstDate = null;
        Date datLastDate  = null;
        long lonCount = 0;
        Statement objQuery = null;
        // Each pass starts where the previous window began and reaches further back: 365, then
        // 730, then 1095 more days. That covers up to seven years before today in adjacent windows
        // that share their boundary dates.
        for(int i=1; i<=3; i++){
        	try { 
				// The count is reset for each window, but the first and last values are not. Stale
				// values are harmless because a count of one or less returns the sentinel.
				lonCount = 0;
		        datCurrentDate = datOriginDate;
		        datOriginDate = sumDateDays(datCurrentDate,(_YEAR*i));
		        String strFecIni = getStringDate(datOriginDate);
		        String strFecFin = getStringDate(datCurrentDate);	
		        String strSql = "select fecha, valor from cenbdm_medicion_s " +
		                        "where cod_medida = " + lonCodContador +
		                        " and (fecha between to_date('" + strFecIni + "','YYYY-MM-DD') " +
		                        "and to_date('" + strFecFin + "','YYYY-MM-DD') " +
		                        "or fecha = to_date('" + strFecIni + "','YYYY-MM-DD') " +
		                        " or fecha = to_date('" + strFecFin + "','YYYY-MM-DD') ) " +
		                        "order by fecha";
		
		        objQuery = conn.createStatement();
				resultado = objQuery.executeQuery(strSql);
	
				while(resultado.next() ){
					if ( lonCount==0 ){
					    datFirstDate = resultado.getDate(1);
					    dblFirstVal  = resultado.getDouble(2);
					}
					datLastDate = resultado.getDate(1);
					dblLastVal  = resultado.getDouble(2);
					lonCount++;
			    }
				// The rate comes only from the first window that has two readings. Older windows
				// are not merged in.
				if ( lonCount > 1){
					break;
				}
	       } finally {
               try {
	               objQuery.close();
               } catch (SQLException e) {
	               e.printStackTrace();
               }
               try {
            	   resultado.close();
               } catch (SQLException e) {
	               e.printStackTrace();
               }        	
       }//end try
       }//end for
       // If no window has two readings, this returns the sentinel.
       dblDailyMeter = getDailyMeterValueNER(lonCount,datFirstDate,datLastDate,dblFirstVal,dblLastVal);
       return dblDailyMeter;
    }//end method


    /**<br>
     * Returns average daily consumption<br>
     *
     * @param long lonCount
     * param Date datFirstDate
     * param Date datLastDate
     * param double dblFirstVal
     * param double dblLastVal
     * @return double dblDailyMeter.
     */
    private static double getDailyMeterValueNER(long lonCount,
                                                Date datFirstDate,
                                                Date datLastDate,
                                                double dblFirstVal,
                                                double dblLastVal) {
        long lonTotalDays = 0;
        double dblDailyMeter = 0;
        if ( lonCount > 1){
           lonTotalDays = (datLastDate.getTime()-datFirstDate.getTime())/_MILLISECONDS_DAY;
           dblDailyMeter = (dblLastVal - dblFirstVal) / (lonTotalDays);
        }  else {
            // Fewer than two readings means there is no rate; the sentinel marks that.
            dblDailyMeter = _DAILY_METER_NULL;
        }
    	return dblDailyMeter;
    }


    /**
     * Using the next method allows you to obtain the average daily consumption
     * fetch values from half a year ago,
     * or three months, or a month.<br>
     *
     * @param conn Connection conn
     * param Date datCurrentDate
     * param long lonCodContador
     * param double dblVMin
     * param double dblVMax
     * @return double dblDailyMeter
     * @throws SQLException.
     */
    private static double getDailyMeterMR(Connection conn,
                                         Date datCurrentDate,
                                         long lonCodContador,
                                         double dblVMin,
                                         double dblVMax)
                                          throws SQLException{

    	double dblDailyMeter = 0;     	
        ResultSet resultado = null;
        double dblFirstVal = 0;
        double dblLastVal = 0;
        //Auxiliar Variables for daily meter calculation
        Date datOriginDate = null;
        Date datBackupDate = null;
        Date datFirstDate = null;
        Date datLastDate  = null;
        long lonCount = 0;
        Vector vDates  = new Vector();
        Vector vValues = new Vector();
        Statement objQuery = null;
        
        for(int i=1; i<=3; i++){
        	try {
		        lonCount = 0;
		        datBackupDate = datOriginDate; 
		        // Every window ends today and starts 183, 92, then 31 days back, so each window is
		        // shorter than the one before.
		        datOriginDate = sumDateDays(datCurrentDate,getDaysSum(i));
		        String strFecIni = getStringDate(datOriginDate);
		        String strFecFin = getStringDate(datCurrentDate);	
		        String strSql = "select fecha, valor from cenbdm_medicion_s " +
		                        "where cod_medida = " + lonCodContador +
		                        " and (fecha between to_date('" + strFecIni + "','YYYY-MM-DD') " +
		                        "and to_date('" + strFecFin + "','YYYY-MM-DD') " +
		                        "or fecha = to_date('" + strFecIni + "','YYYY-MM-DD') " +
		                        " or fecha = to_date('" + strFecFin + "','YYYY-MM-DD') ) " +
		                        "order by fecha";
		
		        objQuery = conn.createStatement();
		        resultado = objQuery.executeQuery(strSql);
				while(resultado.next() ){
					if ( lonCount==0 ){
					    datFirstDate = resultado.getDate(1);
					    dblFirstVal  = resultado.getDouble(2);
					    // The reading lists are rebuilt only when a window returns a row. An empty
					    // window leaves the previous window's readings in place.
					    vDates  = new Vector();
					    vValues = new Vector();
					}
					datLastDate = resultado.getDate(1);
					dblLastVal  = resultado.getDouble(2);
					vDates.add(datLastDate);
					vValues.add( new Double( dblLastVal ) );
					lonCount++;
                }
				if ( lonCount > 1){
					datBackupDate = datOriginDate;
					dblDailyMeter = getDailyMeterValueNER(lonCount,datFirstDate,datLastDate,dblFirstVal,dblLastVal);
					// Stop at the first positive rate. Otherwise the last computed rate, possibly
					// negative, or 0 if no window had two readings, carries forward.
					if (dblDailyMeter > 0)
						break;
				}
            } finally {
                try {
                    objQuery.close();
	            } catch (SQLException e) {
	               e.printStackTrace();
	            }
	            try {
	            	resultado.close();
	            } catch (SQLException e) {
		               e.printStackTrace();
	            }        	
            }
        }
        datOriginDate = datBackupDate;
        if ( new Double( dblVMax ).equals( new Double( _DAILY_METER_NULL) ) ){
             // With no configured maximum, the last reading is used as the top of the range.
             dblVMax = dblLastVal;
        }
        if (dblDailyMeter < 0)
        	dblDailyMeter = getDailyMeterValueNR(vDates,vValues,datLastDate,dblLastVal,(-dblVMin + dblVMax));
        return dblDailyMeter;
    }//end method


    /**<br>
     * Returns average daily consumption<br>
     *
     * param Vector vDates
     * param Vector vValues
     * param Date datLastDate
     * param double dblLastVal
     * param double dblVMaxMin
     * @return double dblDailyMeter
     */
    private static double getDailyMeterValueNR(Vector vDates,
                                               Vector vValues, 
                                               Date   datLastDate, 
                                               double dblLastVal,
                                               double dblVMaxMin){
    	long lonTotalDays = 0;     	    	
    	Date datFirstDate = null;
        double dblFirstVal = 0;
        double dblDailyMeter = 0;      
        int lTam = vDates.size();
                	        	
        if ( lTam > 1){
            // The second-last entry is the previous reading. Example: min 0, max 9999, 9900 then
            // 100 four days later gives (100 - 9900 + 9999) / 4 = 49.75 per day.
            datFirstDate = (Date) vDates.get( lTam - 2 );
            dblFirstVal  = ((Double) vValues.get( lTam - 2 )).doubleValue();
            lonTotalDays = (datLastDate.getTime()- datFirstDate.getTime())/_MILLISECONDS_DAY;
            dblDailyMeter = (dblLastVal - dblFirstVal) / (lonTotalDays);
            if (dblDailyMeter < 0) { // sum maximum value and substract minimum value
                 dblDailyMeter = (dblLastVal - dblFirstVal + dblVMaxMin) / (lonTotalDays);
            }            	 	
        }
       return dblDailyMeter;	
    	
    }
    
    
    /**<br>
     * <p>Return number of days to sum in getDailyMeterMR method method.</p>
     * <p>If i = 1, then subtract half a year,</p> 
     * <p>if i = 2 then subtract three months.</p>
     * <p>if i = 3 or any other value then subtract a month.</p>
     *
     * @param int i
     * @return number of days
     */  
    private static int getDaysSum(int i){
    	int intDaysSum = 0;

        // 1 is half a year, 2 is three months, and 3 or any other value is one month back.
        switch(i){
            case 1 : intDaysSum = _HALF_YEAR; break;
            case 2 : intDaysSum = _THREE_MONTHS; break;
            case 3 : intDaysSum = _MONTH; break;
            default: intDaysSum = _MONTH; break;
        }// end switch statement    	
    	
    	return intDaysSum;
    }

}// end class
