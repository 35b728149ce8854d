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
 * Clase que permite actualizar el incremento diario de contador (daily meter) de las Acciones Mto.
 *
 */
public class CenManBatchUpdatePmDailyMeter{
	private static final String _UPDATE_PROGRAM = "CenManBatchUpdatePmDailyMeter";
	private static final String _USER = "BATCH";
	/**
	 * 24 * 60 * 60 * 1000 milliseconds. Day counts divided by this truncate toward zero.
	 */
	private static final long _MILLISECONDS_DAY = 86400000;
	/**
	 * Sentinel meaning no daily meter could be calculated. It is compared by exact Double equality
	 * and written as a null column value.
	 */
	private static final long _DAILY_METER_NULL= -999999999;
	/**
	 * Negative day offsets move a date backwards. The year window is tried first, and the shorter
	 * ones only after a negative result.
	 */
	private static final int _YEAR=-365;
	private static final int _HALF_YEAR=-183;
	private static final int _THREE_MONTHS=-92;
	private static final int _MONTH=-31;

	 /**
	   * Returns a simple dump of the object by using {@link ObjectAnalyzer}.
	   * Always implement a toString() method in all the classes in your system.
	   * @return A simple dump of the object.
	   */
	  @Override
	  public String toString() {
		   return ObjectAnalyzer.toString(this, false, true);
	  }
	  /**
	   * For each maintenance action returned by the query, column 1 is the action id, 3 the
	   * counter code, 4 the maximum counter value and 5 the minimum. On SQL or query failure the
	   * connection is rolled back and the exception rethrown.
	   */
	  public static void executeMaintenanceBusiness(CenManBatchSessionObject object)throws
		 SQLException, GcgcCorruptedRegisterException, GcqsQuerySystemException, CenBusinessRuleException  {
		  double dblVMin=0;
		  double dblVMax=0;
		  ResultSet rs = null;
		  Vector vecArgumentsForQuery = new Vector();
		  Vector vecArgumentsValues = new Vector();
		  Vector vecResults = new Vector();
		  GcqsQuerySystem querySystem = null;
		  try{
		   //Se obtiene la lista de los codigos de contadores asociados a los elementos
		   //de las acciones de mto. que han sido realizadas
			   String strMethodName = "CENMAN_EM_AC_MTO_GET_PMS_FOR_DAILY_METER_UPDATE";
			   vecArgumentsValues.addElement(vecArgumentsForQuery);
			   querySystem = new GcqsQuerySystem
			   (strMethodName,  vecArgumentsValues,
					   object.getSession().getUser().getId(),
					   object.getSession().getUser().getName(),
					   object.getSession().getProfile().getId(),
					   object.getSession().getLanguage().getLanguageCode(),
					   object.getSession().getCountry().getCountryCode());
			   querySystem.setConnection(object.getConnection());
			   querySystem.execute();
			   vecResults =  querySystem.getResults();
			   		long lResultsize = vecResults.size();
			   
			   		for(int i=0; i<lResultsize; i++){
			   			Vector vecAux = (Vector)vecResults.elementAt(i);
			   			rs = (ResultSet)vecAux.elementAt(1);
			   	   		while (rs.next()){
			   	   			//obtenemos valores minimos y maximos	
				   	   		if(rs.getBigDecimal(5)!=null){
				   	   			// The minimum is truncated to a whole number, so 12.7 becomes 12,
				   	   			// while the maximum keeps its fraction. A null minimum counts as
				   	   			// 0.
				   	   			dblVMin=rs.getBigDecimal(5).longValue();
				   	   		}else{//para cumplir con el get daily meter
				   	   			dblVMin=0;
				   	   		}
				   	   		if(rs.getBigDecimal(4)!=null){
				   	   			dblVMax=rs.getDouble(4);
				   	   		}else{
				   	   			// Same value as _DAILY_METER_NULL, so getDailyMeterMR then uses
				   	   			// the newest reading as the maximum.
				   	   			dblVMax= -999999999;
				   	   		}
				   	   		getDailyMeter(object, rs.getLong(3), dblVMin, dblVMax, rs.getLong(1));
			   	   		}
			   	 	// Set to null so the finally block does not close this ResultSet a second
			   	 	// time.
			   	 	try {rs.close();} catch (SQLException e) { e.printStackTrace();rs=null;} finally{rs=null;}
			   		}
		  }//fin de try
		  catch (SQLException sqle){
			   Log.getInstance().error(sqle.toString());
			   object.getConnection().rollback();
			   throw sqle;
		  }catch (GcqsQuerySystemException gcqse) {
			   Log.getInstance().error(gcqse.toString());
			   object.getConnection().rollback();
			   throw gcqse;
	      }finally{
			   try{
				   querySystem.closeStatements();
			   }catch (SQLException e) { e.printStackTrace();}
			   try{ if (rs != null){rs.close();}}catch (SQLException e) { e.printStackTrace(); }
		  } 
	  }
	  /**
	   * Calcula y actualiza el daily meter de las Acciones Mto.
	   * para un codigo de contador
	   * 
	   * @param lonCodContador codigo de contador
	   * @param dblVMin
	   * @param dblVMax
	   * @param lonIdAccion id de la accion de mto.
	   * 
	   */
	  private static void getDailyMeter(CenManBatchSessionObject object, long lonCodContador, double dblVMin, double dblVMax, long lonIdAccion)throws
	   SQLException, GcgcCorruptedRegisterException {
		  // Order of attempts: first the last 365 days. If that window has fewer than two
		  // readings, up to three earlier windows follow. If the result is negative, shorter
		  // windows ending today are tried. Only a positive value or the sentinel is written, so
		  // zero or a negative result leaves the stored value untouched.
		  double dblDailyMeter=0;
		  Date datCurrentDate= new Date(System.currentTimeMillis());
		  Date datOriginDate= null;
		  String strFecFin;
		  String strFecIni;
		  String strSql;
		  ResultSet resultado=null;
		  long lonCount = 0;
		  double dblFirstVal = 0;
		  double dblLastVal = 0;
		  Date datFirstDate=null;
		  Date datLastDate=null;
		  Statement objQuery=null;
		  
		  datOriginDate=sumDateDays(datCurrentDate, _YEAR);
		  try{
			  strFecIni = getStringDate(datOriginDate);
			  strFecFin = getStringDate(datCurrentDate);
			  //Se concatenan los epigrafes que componen la sentencia de consulta
			  strSql=	"select fecha, valor "
			   			+ "from cenbdm_medicion_s "
			   			+ "where cod_medida = " + lonCodContador
			   			+ " and (fecha between to_date('"
			  			+ strFecIni + "','YYYY-MM-DD')"
			  			+ " and to_date('" +strFecFin + "','YYYY-MM-DD')"
			  			+ " or fecha = to_date('" +strFecIni + "','YYYY-MM-DD') "
			  			+ " or fecha = to_date('" +strFecFin + "','YYYY-MM-DD') )"
			  			+ " order by fecha";
			   // Both end dates are included, and rows come oldest first, so the first and last
			   // rows are the ends of the window.
			   objQuery = object.getConnection().createStatement();
			   resultado = objQuery.executeQuery(strSql);
			   //se calcula Daily Meter con la diferencia de las lecturas entre las fechas
			   //si solo se encuentra una lectura,se intentara obtener Daily Meter
			   //con las lecturas de los años anteriores
			   while (resultado.next()){
				    // Only the oldest and newest readings are kept. Readings in between do not
				    // affect the result.
				    if (lonCount == 0){
				    	datFirstDate = resultado.getDate(1);
				    	dblFirstVal = resultado.getDouble(2);
				    }//se toma el siguiente Date como la ultima fecha
				    datLastDate = resultado.getDate(1);
				    dblLastVal = resultado.getDouble(2);
				    //se aumenta el contador de valores encontrados
				   	lonCount=lonCount+1;
			   }
		  }
		  finally{
			  try { if (objQuery != null) { objQuery.close(); } } catch (SQLException e) { e.printStackTrace(); }
			  try { if (resultado != null) { resultado.close(); } } catch (SQLException e) { e.printStackTrace(); }
		  }
		  if(lonCount>1){
		   		//calculamos Daily Meter
		   		dblDailyMeter=getDailyMeterValueNER(lonCount, datFirstDate, datLastDate, dblFirstVal, dblLastVal);
		   }else{
		   		dblDailyMeter= getDailyMeterNER(object.getConnection(), datOriginDate, lonCodContador);
		   }
		  //si el valor de dailymeter es negativo (y no es el valor nulo), se buscará
		  //en periodos más cortos un valor de DailyMeter que sea positivo
		  if(dblDailyMeter<0 && (!(new Double(dblDailyMeter).equals( new Double(_DAILY_METER_NULL)))) ){
			  dblDailyMeter=getDailyMeterMR(object.getConnection(), datCurrentDate, lonCodContador, dblVMin, dblVMax);
		  }
		  //se actualizan los datos
		  if(dblDailyMeter>0 || (new Double(dblDailyMeter).equals( new Double(_DAILY_METER_NULL)))){
			  updateDailyMeter(lonIdAccion, dblDailyMeter, object);
		  }
	  }
	  /** 
	   * Actualiza el daily meter de la acción de mto con el valor
	   * obtenido
	   * 
	   * @param dblDailyMeter Valor devuelto de Daily Meter
	   * @param lonIdAccion id de AM que se va a actualizar
	   * 
	   */
	  private static void updateDailyMeter(long lonIdAccion, double dblDailyMeter, CenManBatchSessionObject object)throws
	   SQLException, GcgcCorruptedRegisterException {
		  Log.getInstance().info ("Id Ac. Mto = " + lonIdAccion + " DailyMeter = " +  dblDailyMeter);
		  CenmanEmAcMtoGenContador pGenContad = CenmanEmAcMtoGenContador.read(object.getConnection(), lonIdAccion);
		  //Se deja a nulo el campo daily meter si no se ha podido calcular
		  //a partir de la tabla de mediciones
		  if (new Double(dblDailyMeter).equals(new Double(_DAILY_METER_NULL))){
			  pGenContad.setNullDailyMeterIncrease();
		  }else{
		  		pGenContad.setDailyMeterIncrease(dblDailyMeter);
		  }
		  // Audit fields are set on every write, including when the value is set to null.
		  pGenContad.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
		  pGenContad.setUpdateProgram(_UPDATE_PROGRAM);
		  pGenContad.setUpdateUser(_USER);
		  pGenContad.update(object.getConnection());
	  }
	  /** 
	   * Devuelve una fecha en formato String que incluye el año, mes y dia
	   * 
	   * @param datFecha
	   * 
	   */
	  private static String getStringDate(Date datFecha){
		   // Produces YYYY-MM-DD to match the to_date format in the queries. Calendar.MONTH is
		   // zero-based, so month index 2 becomes "03", and day 5 becomes "05".
		   Calendar calendar = Calendar.getInstance( );
		   calendar.setTime(datFecha );
		   String strMonth = "" + (calendar.get(Calendar.MONTH)+1);
		   if(strMonth.length()==1){
		   	strMonth = "0" + strMonth;
		   }
		   String strDay = "" + calendar.get(Calendar.DAY_OF_MONTH);
		   if(strDay.length()==1){
				strDay = "0" + strDay;
		   }
		   String strFecha =calendar.get(Calendar.YEAR) + "-" + strMonth
		  							+ "-" + strDay;
		   return strFecha;
	  }
	  /** 
	   * Devuelve la fecha resultante de sumar el numero de dias indicado por parametro
	   * a la fecha tambien recibida por parametro
	   * 
	   * @param datCurrentDate fecha a la que se restan dias
	   * @param iDays dias a sumar
	   * 
	   */
	  private static Date sumDateDays(Date datCurrentDate, int iDays){
	        Calendar calendar = Calendar.getInstance();
	        calendar.setTime(datCurrentDate);
	        // Calendar carries across month and year boundaries, and a negative count moves the
	        // date back.
	        calendar.add(Calendar.DATE,iDays);
	        Date datOriginDate= new Date(calendar.getTime().getTime());
	        return datOriginDate;
	  }
	  
	  /** 
	   * Calcula el Daily Meter con las lecturas de periodos anteriores, retrocediendo
	   * hasta tres veces desde la fecha de origen, y lo devuelve
	   * 
	   * @param conn conexcion
	   * @param datOriginDate fecha desde la que se retrocede
	   * @param lonCodContador código de contador
	   * 
	   */
	  private static double getDailyMeterNER(Connection conn, Date datOriginDate, 
	   long lonCodContador) throws SQLException{
		   Date datCurrentDate=null;
		   String strFecFin;
		   String strFecIni;
		   String strSql;
		   ResultSet resultado=null;
		   double dblFirstVal = 0;
		   double dblLastVal = 0;
		   double dblDailyMeter = 0;
		   Date datFirstDate=null;
		   Date datLastDate=null;
		   long lonCount = 0;
		   Statement objQuery=null;
		   int i;
		   // Each pass ends the new window where the previous one started and makes it i years
		   // long: 365, then 730, then 1095 days. The search therefore reaches 2190 days before
		   // datOriginDate. The first window with at least two readings ends the search. If none
		   // has two, the sentinel is returned.
		   for(i=1; i<=3; i++){
			    try{
				    // The counter is reset for each window, so first and last values left over
				    // from a window with a single reading are never used.
				    lonCount=0;
				    datCurrentDate=datOriginDate;
				    datOriginDate=sumDateDays(datCurrentDate, _YEAR*i);
				   //Obtenemos en formato String la fecha inicio y la fecha fin
					strFecIni = getStringDate(datOriginDate);
					strFecFin = getStringDate(datCurrentDate);
					//Se concatenan los epigrafes que componen la sentencia de consulta
					strSql=	"select fecha, valor "
			    		  	+ "from cenbdm_medicion_s "
			    		  	+ "where cod_medida = " + lonCodContador
			    		  	+ " and (fecha between to_date('"
			    		  	+ strFecIni + "','YYYY-MM-DD')"
			    		  	+ " and to_date('" +strFecFin + "','YYYY-MM-DD')"
			    		  	+ " or fecha = to_date('" +strFecIni + "','YYYY-MM-DD') "
			    		  	+ " or fecha = to_date('" +strFecFin + "','YYYY-MM-DD') )"
	    				  	+ " order by fecha";
					objQuery = conn.createStatement();
					resultado = objQuery.executeQuery(strSql);
					while (resultado.next()){
					    if (lonCount == 0){
					    	datFirstDate = resultado.getDate(1);
					    	dblFirstVal = resultado.getDouble(2);
					    }
					   	//se toma el siguiente Date como la ultima fecha
					    datLastDate = resultado.getDate(1);
					    dblLastVal = resultado.getDouble(2);
					    //se aumenta el contador de valores encontrados
					   	lonCount=lonCount+1;
					}
					if(lonCount>1){
						break;
					}
			    }
			    finally{
			    	try { if (objQuery != null) { objQuery.close(); } } catch (SQLException e) { e.printStackTrace(); }
			    	try { if (resultado != null) { resultado.close(); } } catch (SQLException e) { e.printStackTrace(); }
			    }	
		   }//for de 3 niveles
			    dblDailyMeter=getDailyMeterValueNER(lonCount, datFirstDate, datLastDate, dblFirstVal, dblLastVal);
		   
		   return dblDailyMeter;
	  }
	  /** 
	   * Calcula el daily meter como la diferencia de las lecturas entre las fechas y
	   * lo devuelve.
	   * 
	   * @param lonCount numero de lecturas encontradas
	   * @param datFirstDate fecha de la primera lectura
	   * @param datLastDate fecha de la ultima lectura
	   * @param dblFirstVal valor de la primera lectura
	   * @param dblLastVal valor de la ultima lectura
	   * 
	   */
	  private static double getDailyMeterValueNER(long lonCount,Date datFirstDate, Date datLastDate,
	   double dblFirstVal, double dblLastVal){
		   long lonTotalDays = 0;
		   double dblDailyMeter=0;
		   //se calcula Daily Meter con la diferencia de las lecturas entre las fechas
		   if(lonCount>1){
		   		//calculamos Daily Meter
		   		lonTotalDays=((datLastDate.getTime() - datFirstDate.getTime())/_MILLISECONDS_DAY);
		   		dblDailyMeter= lonTotalDays==0 ? 0 : (dblLastVal - dblFirstVal) / (double) lonTotalDays;
		   }else{
		   	dblDailyMeter=_DAILY_METER_NULL;
		   }
		   return dblDailyMeter;
	  }
	  /** 
	   * Calcula el daily meter con las lecturas de periodos cada vez mas cortos,
	   * buscando el primero que sea positivo y lo devuelve
	   * 
	   * 
	   * @param conn conexion
	   * @param datCurrentDate fecha actual
	   * @param lonCodContador código de contador
	   * @param dblVMin
	   * @param dblVMax
	   * 
	   */
	  private static double getDailyMeterMR(Connection conn, Date datCurrentDate, 
	   long lonCodContador, double dblVMin, double dblVMax) throws SQLException{
		  double dblDailyMeter=0;
		  String strFecFin;
		  String strFecIni;
		  String strSql;
		  ResultSet resultado=null;
		  double dblFirstVal = 0;
		  double dblLastVal = 0;
		  Date datOriginDate=null;
		  Date datBackupDate=null;
		  Date datFirstDate=null;
		  Date datLastDate=null;
		  long lonCount = 0;
		  Vector vDates= new Vector();
		  Vector vValues= new Vector();
		  Statement objQuery=null;
		  int i;
		  // Windows of 183, 92 and 31 days, all ending today. The first window that gives a
		  // positive value ends the search.
		  for(i=1; i<=3; i++){
			    try{
				    lonCount=0;
				    datBackupDate = datOriginDate;//tomamos el valor de la fecha anterior
				    datOriginDate=sumDateDays(datCurrentDate, getDaysSum(i));
				   //Obtenemos en formato String la fecha inicio y la fecha fin
					strFecIni = getStringDate(datOriginDate);
					strFecFin = getStringDate(datCurrentDate);
					//Se concatenan los epigrafes que componen la sentencia de consulta
					strSql=	"select fecha, valor "
			    		  +	"from cenbdm_medicion_s "
			    		  +	"where cod_medida = " + lonCodContador
			    		  +	" and (fecha between to_date('"
			    		  + strFecIni + "','YYYY-MM-DD')"
			    		  +	" and to_date('" +strFecFin + "','YYYY-MM-DD')"
			    		  +	" or fecha = to_date('" +strFecIni + "','YYYY-MM-DD') "
			    		  +	" or fecha = to_date('" +strFecFin + "','YYYY-MM-DD') )"
	    				  + " order by fecha";
					objQuery = conn.createStatement();
					resultado = objQuery.executeQuery(strSql);
					while (resultado.next()){
					    // The vectors are replaced only when a window returns rows, so after the
					    // loop they hold the readings of the last window that had any.
					    if (lonCount == 0){
					    	datFirstDate = resultado.getDate(1);
					    	dblFirstVal = resultado.getDouble(2);
					    	vDates = new Vector();
							vValues = new Vector();
					    }
					   	//se toma el siguiente Date como la ultima fecha
					    datLastDate = resultado.getDate(1);
					    dblLastVal = resultado.getDouble(2);
					    vDates.add(datLastDate);
					    vValues.add(new Double(dblLastVal));
					    //se aumenta el contador de valores encontrados
					   	lonCount=lonCount+1;
					}
					// A window with fewer than two readings leaves dblDailyMeter at the last
					// computed value, or at 0 if none was computed. A returned 0 is not written by
					// the caller.
					if(lonCount>1){
						datBackupDate = datOriginDate;
						dblDailyMeter=getDailyMeterValueNER(lonCount, datFirstDate,
						 datLastDate, dblFirstVal, dblLastVal);
						//si el valor devuelto como dailymeter (la resta de lecturas)
						//es positivo se sale del bucle con este valor
						if(dblDailyMeter > 0){
							break;
						}
					}
			    }
			    finally{
			    	try { if (objQuery != null) { objQuery.close(); } } catch (SQLException e) { e.printStackTrace(); }
			    	try { if (resultado != null) { resultado.close(); } } catch (SQLException e) { e.printStackTrace(); }
			    }	
		   }//for de 3 niveles
		   //si no se ha encontrado ningun valor positivo se toma la penultima lectura
		   //y se realiza la resta con la ultima para obtener daily meter;
		   //si sigue siendo negativo, como el contador es ciclico se suma Vmax-Vmin
		   //para que se convierta en positivo el resultado
		   datOriginDate = datBackupDate;
		   // Without a maximum, the newest reading stands in for it, so the rollover span becomes
		   // the newest reading minus the minimum.
		   if(new Double(dblVMax).equals(new Double(_DAILY_METER_NULL))){
			   dblVMax=dblLastVal;
		   }
		   // Still negative: fall back to the last two readings and treat the counter as cyclic.
		   if(dblDailyMeter<0 ){
			   dblDailyMeter=getDailyMeterValueNR(vDates, vValues, datLastDate,
			    dblLastVal, (-dblVMin+dblVMax));
		   }
		   return dblDailyMeter;
	  }
	  /** Método que utiliza los vectores que en el método getDailyMeterMR almacena
	   * las fechas encontradas como resultado de la sentencia SQL y sus correspondientes
	   * valores.
	   * Toma la penultima fecha con su valor y calcula el daily meter con la última
	   * fecha/valor
	   * Si la diferencia de cálculo fuera menor a cero (negativo) calculamos el valor
	   * absoluto mediante dblVMaxMin parámetro que será la resta de Valor máximo - mínimo
	   * 
	   * 
	   * @param dblVMaxMin diferencia entre valor máximo y mínimo
	   * 
	   */
	  private static double getDailyMeterValueNR(Vector vDates, Vector vValues, 
	  									Date datLastDate,double dblLastVal,
	  									double dblVMaxMin){
		   long lonTotalDays = 0;
		   double dblDailyMeter = 0;
		   Date datFirstDate=null;
		   double dblFirstVal=0;
		   //se toma el penultimo ya que el ultimo lo hemos guardado en datLastDate indicado en parametro
		   int lTam = vDates.size();
		   // With fewer than two stored readings, 0 is returned, and the caller does not write it.
		   if(lTam > 1){
			   datFirstDate = (Date)vDates.get(lTam-2);
			   dblFirstVal = ((Double)vValues.get(lTam-2)).doubleValue();
		   		//calculamos Daily Meter
		   		lonTotalDays=((datLastDate.getTime() - datFirstDate.getTime())/_MILLISECONDS_DAY);
		   		dblDailyMeter= lonTotalDays==0 ? 0 : (dblLastVal - dblFirstVal) / (double) lonTotalDays;
		   		if(dblDailyMeter <0){
		   			// The counter wrapped past its maximum, so the range is added. Example:
		   			// minimum 0, maximum 10000, and readings 9900 then 100 taken four days apart
		   			// give (100 - 9900 + 10000) / 4 = 50 per day.
		   			dblDailyMeter=  (dblLastVal - dblFirstVal + dblVMaxMin) / (double) lonTotalDays;
		   		}
		   }
		   return dblDailyMeter;
	  }
	  /** 
	   * Se utiliza para obtener los dias anteriores que deben contarse en la obtencion
	   * del daily meter
	   * 
	   */
	  private static int getDaysSum(int i){
		  int intDaysSum = 0;
		  // 1 gives half a year and 2 gives three months. 3 and any other value give one month.
		  switch (i) {
			   case 1:
				   intDaysSum = _HALF_YEAR;
				   break;
			   case 2:
				   intDaysSum = _THREE_MONTHS;
				   break;
			   case 3:
				   intDaysSum = _MONTH;
				   break;
			   default:
				   intDaysSum = _MONTH;
		  }
		  return intDaysSum;
	  }
	 
}//fin de la clase
