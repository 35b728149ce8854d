package com.cydenex.ocen.lab.common.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.util.log.Log;

import java.sql.Date;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class CenLabDateHelper {

  public CenLabDateHelper() {
  }

  //----- STATICS ------------------------------------------------------------
  public static Timestamp resetDateByType(Timestamp dFecha, String sType) throws CenBusinessRuleException {
    // Truncates to the unit in sType: minute zeroes seconds, hour also zeroes minutes, and day
    // also zeroes the hour. Any other unit keeps the instant.
    Timestamp dAux = null;
    dAux = dFecha;
    Calendar cal = Calendar.getInstance();

    cal.setTime( new java.sql.Date(dFecha.getTime()));

    if (sType.equals(CenBdiShared.getBdmRoundDateUnitMinute()))
      cal.set(Calendar.SECOND,0);
    if (sType.equals(CenBdiShared.getBdmRoundDateUnitHour())) {
      cal.set(Calendar.MINUTE,0);
      cal.set(Calendar.SECOND,0);
    }
    if (sType.equals(CenBdiShared.getBdmRoundDateUnitDay())) {
      cal.set(Calendar.HOUR_OF_DAY,0);
      cal.set(Calendar.MINUTE,0);
      cal.set(Calendar.SECOND,0);
    }


    // MILLISECOND is never reset, so 10:42:17.350 truncated by hour gives 10:00:00.350.
    // Nanoseconds below a millisecond are dropped.
    dAux = new Timestamp(cal.getTime().getTime());
    return dAux;
  }//f:resetDateByType

 /**
  * Convierte un String en formato fecha (patron) a java.sql.TimeStamp.
  * @param   date: String El strign a convertir
  * @param   patron: El patron en el que se encuentra representada la fecha debe de coincidir con lo definido en el filtro
  * de la aplicaciOn.
  * java.text.SimpleDateFormat
  * @return Timestamp La fecha convertida.
*/
/*
PATTERN LETTER    DATE OR TIME COMPONENT    PRESENTATION    EXAMPLES
y                 Year                      Year            1996; 96
M                 Month in year             Month           July; Jul; 07
d                 Day in month              Number          10
h                 Hour in am/pm (1-12)      Number          12
H                 Hour in day (0-23)        Number          0
m                 Minute in hour            Number          30
s                 Second in minute          Number          55
S                 Millisecond               Number          978
E                 Day in week               Text            Tuesday; Tue
D                 Day in year               Number          189
F                 Day of week in month      Number          2 (2nd Wed in July)
w                 Week in year              Number          27
W                 Week in month             Number          2
a                 am/pm marker              Text            PM
k                 Hour in day (1-24)        Number          24
K                 Hour in am/pm (0-11)      Number          0
z                 Time zone                 Text            Pacific Standard Time;
                                                            PST; GMT-08:00
'                 Escape for text           Delimiter       (none)
''                Single quote              Literal         `
*/
public static Timestamp convertStringToDate(String date, String patron){
  Date sdate = null;
  Timestamp dateTs = null;
  try{
    SimpleDateFormat formatter = new SimpleDateFormat (patron);
    // The formatter is lenient, so a field out of range, such as day 32, rolls into the next month
    // instead of failing. Parsing reads from the start and ignores trailing text. Only a
    // ParseException is caught; it is logged and null returned.
    java.util.Date dd = formatter.parse(date);
    sdate = new Date(dd.getTime());
    dateTs = new Timestamp(sdate.getTime());
  }catch (ParseException e){
    Log.getInstance().error("Erro al intentar parsear la fecha: " + date + " con el patrón " + patron);
    dateTs = null;
  }

  return dateTs;
}//f:convertStringToDate

 /**
  * Convierte un String en formato fecha (patron: dd/MM/yyyy HH:mm:ss) a java.sql.TimeStamp.
  * @param   date: String El strign a convertir
  * java.text.SimpleDateFormat
  * @return Timestamp La fecha convertida.
*/

public static Timestamp convertStringToDate(String date){
  return convertStringToDate(date,"dd/MM/yyyy HH:mm:ss");
}//f:convertStringToDate

/**
 * Convierte un objeto Date a un String en formato patron (yyyyMMdd por defecto).
 *
 * @param date la fecha
 * @param patron la cadena con el patron
 * @return String con el Date formateado
 */
public static String convertDateToString(Date date, String patron){
    String sReturn = "";
    String sPatron = "";
    // A null or empty pattern falls back to yyyyMMdd, and a null date yields an empty string,
    // never null.
    if (patron==null || patron.equals("")){
        sPatron = "yyyyMMdd";
    } else {
        sPatron = patron;
    }

    if (date!=null){
        SimpleDateFormat formatter = new SimpleDateFormat(sPatron);
        sReturn = formatter.format(date);
    }
   return sReturn;
}//f:convertDateToString


/**
 * Convierte un objeto Date a un String en formato patron (yyyyMMdd por defecto).
 *
 * @param date la fecha
 * @param patron la cadena con el patron
 * @return String con el Date formateado
 */
public static String convertDateToString(Timestamp date, String patron){
  String sReturn = "";
  String sPatron = "";
  // Converting to Date keeps whole milliseconds only, so nanoseconds never reach the output.
  Date ddate = (date != null) ? new Date(date.getTime()) : null;
  if (patron==null || patron.equals("")){
    sPatron = "yyyyMMdd";
  } else {
    sPatron = patron;
  }

  if (ddate!=null){
    SimpleDateFormat formatter = new SimpleDateFormat(sPatron);
    sReturn = formatter.format(ddate);
  }
  return sReturn;
}//f:convertDateToString

    /**
     * Counts month steps from desde until it reaches or passes hasta, so a partial month counts as
     * a whole one. One day apart gives 1; equal or reversed dates give 0. Calendar.add clamps day
     * 31 to a shorter month's last day, and later steps keep the clamped day.
     */
    public static int getMonthsBetweenDates(Date desde, Date hasta) {
        Calendar fechaDesde = new GregorianCalendar();
        Calendar fechaHasta = new GregorianCalendar();
        fechaDesde.setTime(desde);
        fechaHasta.setTime(hasta);

        int resultado = 0;
        while (fechaHasta.after(fechaDesde)) {
            resultado++;
            fechaDesde.add(Calendar.MONTH, 1);
        }
        return resultado;
    }
    
    /**
     * Devuelve un Date con la fecha calculada a partir de la fecha de entrada
     * y sumando el numero de periodos indicados.
     *
     * @param fecha fecha de partida
     * @param tipoPeriodos tipo de incremento que se aplicara
     *    HOR - Horas
     *    DIA - dias
     *    SEM - semanas
     *    MEN - meses
     *    TRI - trimestres
     *    SMT - semestres
     *    ANU - años
     *
     * @param nPeriodos numero de periodos que se van a sumar. Se corresponde con el numero
     *   de horas, dias, semanas, meses, etc. en funcion del tipo: tipoPeriodos
     *
     * @return un objeto Date con la fecha calculada
     */
    public static Date calculaFecha(Date fecha, String tipoPeriodos, int nPeriodos) {

      Calendar calendar = Calendar.getInstance();
      calendar.clear();
      calendar.setTime(fecha);

      // HOR is tested on its own, outside the chain below. Any code not listed returns the input
      // instant unchanged. Negative nPeriods move backwards, e.g. SEM with -2 subtracts 14 days
      // and TRI with 2 adds 6 months.
      if (tipoPeriodos.equals("HOR")){
          calendar.add(Calendar.HOUR, nPeriodos);
      }

      // obtenemos el campo que se tendra que actualizar
      if (tipoPeriodos.equals("DIA")){
          calendar.add(Calendar.DAY_OF_MONTH, nPeriodos);
      }else if (tipoPeriodos.equals("SEM")){
          // una semana son 7 dias
          int liResult = 7 * nPeriodos;
          calendar.add(Calendar.DAY_OF_MONTH, liResult);
      }else if (tipoPeriodos.equals("MEN")){
          calendar.add(Calendar.MONTH, nPeriodos);
      }else if (tipoPeriodos.equals("TRI")){
          // un trimestre son 3 meses
          int liResult = 3 * nPeriodos;
          calendar.add(Calendar.MONTH, liResult);
      }else if (tipoPeriodos.equals("SMT")){
          // un semestre son 6 meses
          int liResult = 6 * nPeriodos;
          calendar.add(Calendar.MONTH, liResult);
      }else if (tipoPeriodos.equals("ANU")){
          calendar.add(Calendar.YEAR, nPeriodos);
      }

      // The returned java.sql.Date still carries the time of day.
      return new java.sql.Date(calendar.getTime().getTime());
    }//f:calculaFecha

}
