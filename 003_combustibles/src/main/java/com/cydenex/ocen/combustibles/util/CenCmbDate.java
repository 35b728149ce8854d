package com.cydenex.ocen.combustibles.util;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/** Clase de Ayuda : Tipo Data. */
public class CenCmbDate
{

    /**
     * Name of the query-system method run by construyeFecha; the month prefixes come back under
     * the query name below.
     */
    private static String QS_CENCMB_GET_PREFIX_MONTH_METHOD
    = "CENCMB_GET_PREFIX_MONTH_METHOD";
    /**
     * Name under which the month-prefix result set is read back after execute().
     */
    private static String QS_CENCMB_GET_PREFIX_MONTH_QUERY
    = "CENCMB_GET_PREFIX_MONTH_QUERY";

    /**
     * Metodo que construye una fecha yyyy-MM-dd a partir de una del tipo
     * dd-MES-yy, dd/MES/yy o ddMESyy. MES : Sera el prefijo de tres
     * caracteres del mes en el idioma indicado.
     */
    public static String construyeFecha( String strFecha,
                                         String         language,
                                         long             lonUserId,
                                         String     strUserName,
                                         long   lonProfileId,
                                         String   strCountry,
                                         Connection      conn )
                                         throws BusinessRuleException, Exception
    {
        // Accepts dd-MMM-yy, dd/MMM/yy or ddMMMyy, with the month prefix looked up in the database
        // for the given language. Example: "05-MAR-24", with "mar" mapped to 3, gives
        // "2024-03-05".
        String strAnyo = new String();
        String strMes = new String();
        String strDia = new String();
        StringTokenizer strTst = null;

        // Null input is rejected with a BusinessRuleException that carries no message.
        if (strFecha == null)
        {
            throw new BusinessRuleException();
        }

        // Lowercased here, so the month lookup only matches PREFIJO_MES values stored in
        // lowercase.
        strFecha = strFecha.toLowerCase();

        // When both separators appear, only '-' is used. The '/' then stays inside a token and
        // fails the length checks, e.g. "01/ene-24" gives a day token "01/ene".
        if ( strFecha.indexOf( "-" ) != -1)
        {
            strTst = new StringTokenizer(strFecha, "-");
        }
        else if ( strFecha.indexOf( "/" ) != -1 )
        {
            strTst = new StringTokenizer(strFecha, "/");
        }

        // With no separator the input must be exactly 7 characters. Example: "05mar24" gives day
        // "05", month "mar" and year "24".
        if ( strFecha.indexOf( "-" ) == -1 && strFecha.indexOf( "/" ) == -1 )
        {
            if ( strFecha.length() != 7 )
            {
                throw new BusinessRuleException();
            }
            strDia = strFecha.substring( 0, 2 );
            strMes = strFecha.substring( 2, 5 );
            strAnyo = strFecha.substring( 5,7 );
        }
        else
        {
            //DIA
            strDia = strTst.nextToken();
            // Fewer than three tokens makes nextToken() throw NoSuchElementException, not
            // BusinessRuleException. Tokens after the third are ignored.
            if ( strDia.length() != 2 ) throw new BusinessRuleException();
            //MES
            strMes = strTst.nextToken();
            if ( strMes.length() != 3 ) throw new BusinessRuleException();
            //ANO
            strAnyo = strTst.nextToken();
            if ( strAnyo.length() != 2 ) throw new BusinessRuleException();
        }

        // Two-digit years always land in 2000-2099, so "99" becomes "2099".
        strAnyo = "20" + strAnyo;

        GcqsQuerySystem querySystem = null;
        Vector vParametros = new Vector();
        Vector vQuery = new Vector();
        Hashtable hasMonths = new Hashtable();
        ResultSet rsMonths = null;

        // Uppercased before it is sent as the query parameter and as the query system's language.
        // A null language throws NullPointerException here.
        language = language.toUpperCase();
        vParametros.add( language );
        // Parameters go in as a vector of vectors: one inner vector holding only the language
        // code.
        vQuery.add( vParametros );

        try
        {
        querySystem =
        new GcqsQuerySystem(
            QS_CENCMB_GET_PREFIX_MONTH_METHOD,
            vQuery,
            lonUserId,
            strUserName,
            lonProfileId,
            language,
            strCountry );

        querySystem.setConnection( conn );
        querySystem.execute();

        // A null result set leaves the map empty, so every month then fails the lookup below.
        rsMonths = querySystem.getResultSet( QS_CENCMB_GET_PREFIX_MONTH_QUERY);

        //Construimos una HASH con la informacion del los parametros
        if ( rsMonths != null )
        {
            String strNumMes;
            while ( rsMonths.next() )
            {
                // Pads to two digits: 3 becomes "03", 11 stays "11".
                if (rsMonths.getInt( "NUM_MES" ) < 10)
                {
                    strNumMes = "0" + rsMonths.getInt( "NUM_MES" );
                }
                else
                {
                    strNumMes = String.valueOf( rsMonths.getInt( "NUM_MES" ) );
                }

                // Duplicate prefixes keep the last row read. A null PREFIJO_MES makes
                // Hashtable.put throw NullPointerException.
                hasMonths.put
                (
                    rsMonths.getString( "PREFIJO_MES" ),
                    strNumMes
                );
            }
        }
        }
        finally
        {
          rsMonths = null;
          if(querySystem != null)
          {
            querySystem.closeStatements();
            querySystem = null;
          }
        }

        //Obtenemos el numero del mes
        if ( hasMonths.containsKey( strMes ) )
        {
            strMes = hasMonths.get( strMes ).toString();
        }
        else
        {
            throw new BusinessRuleException();
        }

        return( strAnyo + "-" + strMes + "-" + strDia );

    }

    /** Metodo Para obtener el numero de dias laborables entre 2 fechas */
    public static int getDiasLaborables( Date fecha1, Date fecha2 )
    throws BusinessRuleException
    {
        // Counts Monday-to-Friday days from fecha1 back to fecha2, both ends included. fecha1 must
        // be the later date: Friday back to the Monday of the same week gives 5. If fecha1 is
        // earlier, or either date is null, the result is 0.
        int intCont = 0;
        Date date1;
        Date date2;

        date1 = fecha1;
        date2 = fecha2;

        while (compareDate( date1, date2 ) >= 0)
        {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.setTime( date1 );

            // The weekday is taken in the default time zone.
            if ( calendar.get( Calendar.DAY_OF_WEEK ) != Calendar.SATURDAY
                    && calendar.get( Calendar.DAY_OF_WEEK ) != Calendar.SUNDAY )
                intCont++;

            // Steps one day per iteration, so the cost grows with the length of the range.
            date1 = calculaFecha(date1, "DIA", -1);
        }

        return intCont;
    }

    /** Indica si la fecha es laborable (no es sabado ni domingo) */
    public static boolean getLaborable( Date date )
    {
        // Saturday and Sunday are the only non-working days; holidays are not considered.
        boolean laborable = true;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTime( date );

        if ( calendar.get( Calendar.DAY_OF_WEEK ) == Calendar.SATURDAY
                || calendar.get( Calendar.DAY_OF_WEEK ) == Calendar.SUNDAY )
            laborable = false;

        return laborable;
    }

    /** Metodo para realizar calculos de tiempo */
    public static Date calculaFecha(Date fecha, String tipoPeriodos, int nPeriodos)
    {
        // Periods: HOR hours, DIA days, SEM weeks, MEN months, TRI quarters, SMT half-years, ANU
        // years. A negative nPeriodos moves back in time. Any other code returns the same instant
        // as a new Date. A null code throws NullPointerException. Time of day is kept.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTime(fecha);

        if ( tipoPeriodos.equals("HOR") )
              calendar.add(Calendar.HOUR,nPeriodos);

        if ( tipoPeriodos.equals("DIA") )
              calendar.add(Calendar.DATE,nPeriodos);

        if ( tipoPeriodos.equals("SEM") ) {
              // For example, 2 weeks become 14 days.
              int liResult = nPeriodos * 7;
              calendar.add(Calendar.DATE,liResult);
        }

        // Calendar.add clamps to the month's end: Jan 31 plus 1 month gives Feb 28 or 29.
        if ( tipoPeriodos.equals("MEN") )
              calendar.add(Calendar.MONTH,nPeriodos);

        if ( tipoPeriodos.equals("TRI") ) {
              // For example, 2 quarters become 6 months.
              int liResult = nPeriodos * 3;
              calendar.add(Calendar.MONTH,liResult);
        }

        if ( tipoPeriodos.equals("SMT") ) {
              int liResult = nPeriodos * 6;
              calendar.add(Calendar.MONTH,liResult);
        }

        if ( tipoPeriodos.equals("ANU") )
              calendar.add(Calendar.YEAR,nPeriodos);

        return new Date(calendar.getTime().getTime());
    }

    /** Metodo Para obtener el numero de dias entre 2 fechas */
    public static int getDaysBetweenDates( Date fecha1, Date fecha2 )
    throws BusinessRuleException
    {
        // Counts the days from fecha1 back to fecha2, both ends included, then subtracts one. Same
        // day gives 0; fecha1 three days after fecha2 gives 3. If fecha1 is earlier, or either
        // date is null, the result is -1.
        int intCont = 0;
        Date date1;
        Date date2;

        date1 = fecha1;
        date2 = fecha2;

        while (compareDate( date1, date2 ) >= 0)
        {
            intCont++;
            date1 = calculaFecha(date1, "DIA", -1);
        }

        return intCont-1;
    }

    /** Metodo para obtener el numero de meses que hay entre dos fechas */
    public static int getMonthsBetweenDates(Date desde, Date hasta)
    {

        // Counts whole steps of one month from desde until it reaches or passes hasta, so a
        // partial month counts as one. Jan 15 to Mar 10 gives 2, and Jan 15 to Feb 15 gives 1. If
        // hasta is not after desde, the result is 0. Time of day is compared too.
        Calendar fechaDesde = new GregorianCalendar();
        Calendar fechaHasta = new GregorianCalendar();

        fechaDesde.setTime(desde);
        fechaHasta.setTime(hasta);


        int resultado = 0;

        while( fechaHasta.after( fechaDesde ) )
        {
            resultado++;
            // Steps add to the already clamped value, so a Jan 31 start goes Feb 28, then Mar 28.
            fechaDesde.add(Calendar.MONTH, 1);
        }

        return resultado;
    }

    /** metodo para obetener un Date de un Timestamp */
    public static Date getDate(java.sql.Timestamp  fechaHora)
    {
        // Drops the time of day by formatting to yyyyMMdd and parsing back, which gives local
        // midnight in the default time zone.
        Date datFecha = null;
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMdd");
        String strFecha = formatter.format(fechaHora);

        // A parse failure returns null. A null argument throws, because formatting happens before
        // the try.
        try
        {
            datFecha = new Date(formatter.parse(strFecha).getTime());
        }
        catch (Exception e){}

        return datFecha;
    }

    /** metodo para obetener un Date sin hora de un Date */
    public static Date getDate(java.sql.Date  fechaHora)
    {
        // Same truncation for java.sql.Date. compareDate relies on it to compare whole days.
        Date datFecha = null;
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMdd");
        String strFecha = formatter.format(fechaHora);

        try
        {
            datFecha = new Date(formatter.parse(strFecha).getTime());
        }
        catch (Exception e){}

        return datFecha;
    }

    /** metodo para obetener un String de un Date al formato yyyy-MM-dd */
    public static String getDateString(java.sql.Date  fecha)
    {
        return getDateString(fecha, "yyyy-MM-dd");
    }

    /** metodo para obetener un String de un Date al formato deseado */
    public static String getDateString(java.sql.Date  fecha, String formato)
    {
        // An invalid pattern throws IllegalArgumentException.
        SimpleDateFormat formatter = new SimpleDateFormat (formato);
        String strFecha = formatter.format(fecha);

        return strFecha;
    }

   //based on Date - not on Calendar
  public static String getDateString(java.util.Date date)
  {
    return getDateString(date, "yyyy-MM-dd");
  }

  //based on Date - not on Calendar
  public static String getDateString(java.util.Date fecha, String formato)
  {
      // Wrapped as java.sql.Date with the same millisecond value, so the output matches formatting
      // the original.
      java.sql.Date datFecha = new java.sql.Date(fecha.getTime());
      SimpleDateFormat formatter = new SimpleDateFormat (formato);
      String strFecha = formatter.format(datFecha);

      return strFecha;
  }

    /** metodo para obetener un String de un Timestamp al formato yyyy-MM-dd
     * HH:mm:ss */
    public static String getTimestampString(java.sql.Timestamp  fecha)
    {
        // HH is the 24-hour clock; fractions of a second are not shown.
        SimpleDateFormat formatter =
            new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");

        String strFecha = formatter.format(fecha);
        return strFecha;
    }

    /** metodo para obetener un String de un Timestamp al formato deseado */
    public static String getTimestampString(java.sql.Timestamp  fecha,
                                            String          formato)
    {
        SimpleDateFormat formatter = new SimpleDateFormat (formato);
        String strFecha = formatter.format(fecha);
        return strFecha;
    }

    /**
     *  Metodo para comparar dos DATE
     * <p>
     * Valores de retorno :
     * <ol>
     *   <li> 0 : Si son iguales
     *   <li> -1 : Si date1 es mas antigua que date2
     *   <li> 1 : Si date1 es mas moderna que date2
     *   <li> -2 : En caso de error
     * </ol>
     */
    public static int compareDate( Date date1, Date date2 )
    throws BusinessRuleException
    {
        // Compares whole days in the default time zone. The loops above continue only on results
        // >= 0, so -2 for a null date ends them.
        if ( date1 == null || date2 == null)
        {
            return -2;
        }
        else
        {
            date1 = getDate(date1);
            date2 = getDate(date2);

            if ( date1.equals( date2 ))
            {
                return 0;
            }
            else if( date1.before( date2 ) )
            {
                return -1;
            }
            else
            {
                return 1;
            }
        }
    }

    /** Devuelve la hora (HH) del Timestamp */
    public static String getHour(java.sql.Timestamp  datFecHorEntregaTs)
    {
        // Two-digit, 24-hour value, e.g. "07" or "19".
        SimpleDateFormat formatter = new SimpleDateFormat ("HH");
        return formatter.format(datFecHorEntregaTs);
    }

    /**
     * Metodo que compara periodos de pago de documentos pendientes de facturar.
     * Devuelve una de estas posibilidades:
     * <ul>
     *
     * <li>-2, si encuentra algun error con los periodicos.
     * <li>0 indicando que son iguales sCodPeriodo1 y sCodPeriodo2
     * <li>1 indicando que el orden de sCodPeriodo1 es mayor que el de sCodPeriodo2
     * <li>-1 indicando que el orden de sCodPeriodo1 es menor que el de sCodPeriodo2
     * </ul>
     */
    public static int comparePeriodic( Connection    conn,
                           String        sCodPeriodo1,
                           String        sCodPeriodo2, 
                           long          lonUserId,
                           String        strUserName,
                           long          lonIdProfile,
                           String        strLanguageCode,
                           String        strCountryCode,
                           ResourceBundle        errBundle)
      throws BusinessRuleException, SQLException
    {
        // -1 in lOrd1/lOrd2 means "code not found", and iResult stays -2 unless both codes are
        // found.
        GcqsQuerySystem   querySystem = null;
        Vector            vParams = new Vector(1);
        ResultSet         rs = null;
        long              lOrd1 = -1;
        long              lOrd2 = -1;
        int               iResult = -2;

        // One empty parameter vector: the query takes no parameters.
        vParams.add(new Vector() );

        try
        {
      querySystem = new GcqsQuerySystem("CENCMB_INIT_PERIOD_PAY_COMP_PTES_PEN_BILL",
                                          vParams,
                                          lonUserId,
                                  strUserName,
                                          lonIdProfile,
                                          strLanguageCode,
                                          strCountryCode);
      querySystem.setConnection(conn);


      querySystem.execute();
      // Column 1 holds the order value and column 2 the period code.
      rs = querySystem.getResultSet("CENCMB_TABLE_PR2_QUERY");

      //Recorremos el RS para convertir los periodos a valores
      // comparables

      if(rs != null)
      {
        while(rs.next())
        {
          // If a code appears in several rows, the last row's order wins. A null code throws
          // inside the try and ends as -2.
          if(sCodPeriodo1.equals(rs.getString(2)))
          {
            lOrd1=rs.getLong(1);
          }
          if(sCodPeriodo2.equals(rs.getString(2)))
          {
             lOrd2=rs.getLong(1);
          }
        }
      }//fin if

        }
        catch (Exception e)
        {}
        finally
        {
          // Statements are closed even after an error; every exception above is swallowed and
          // shows up only as -2.
          rs = null;
          if(querySystem != null)
          {
            querySystem.closeStatements();
            querySystem = null;
          }
        }//fin try-catch

        // An order value of -1 in the table cannot be told apart from a missing code.
        if (lOrd1==lOrd2 && lOrd1!=-1 )
        {
          iResult=0;
        }
        else if (lOrd1>lOrd2 && lOrd2!=-1)
        {
          iResult=1;
        }
        else if (lOrd1!=-1 && lOrd2!=-1)
        {
          iResult=-1;
        }

        return iResult;
    }

    /** Compara que las dos fechas enviadas tienen el mismo mes */
    public static boolean samemonth( Date datFec1, Date datFec2 )
    {
      // Compares only the month, not the year: January 2023 and January 2024 give true. A null
      // date throws NullPointerException.
      int intMes1 = 0;
      int intMes2 = 0;
    Calendar datCalendar = Calendar.getInstance();
    datCalendar.setTime(datFec1);
    intMes1 = datCalendar.get(Calendar.MONTH);

    datCalendar.setTime(datFec2);
    intMes2 = datCalendar.get(Calendar.MONTH);

      return ( intMes1 == intMes2 );
    }

    /** Devuelve el DIA del DATE que se envia como parametro */
    public static int getDay( Date dateFec )
    {
      // A null date returns 0.
      int intDay = 0;
      Calendar datCalendar = Calendar.getInstance();
      if( dateFec != null )
      {
        datCalendar.setTime(dateFec);
        intDay = datCalendar.get(Calendar.DAY_OF_MONTH);
      }
      return intDay;
    }

    /**
     * Devuelve el MES del DATE que se envia como parametro.
     * El mes empieza en 0, esto es, enero
     * Si la respuesta fuera 1, por ejemplo, esto significaria FEBRERO
     */
    public static int getMonth( Date dateFec )
    {
      // A null date returns 0, the same value as January.
      int intMonth = 0;
      Calendar datCalendar = Calendar.getInstance();
      if( dateFec != null )
      {
        datCalendar.setTime(dateFec);
        intMonth = datCalendar.get(Calendar.MONTH);
      }
      return intMonth;
    }

    /** Devuelve el AñO del DATE que se envia como parametro */
    public static int getYear( Date dateFec )
    {
      // A null date returns 0.
      int intYear = 0;
      Calendar datCalendar = Calendar.getInstance();
      if( dateFec != null )
      {
        datCalendar.setTime(dateFec);
        intYear = datCalendar.get(Calendar.YEAR);
      }
      return intYear;
    }

    /** Devuelve el nombre del mes correspondiente a la fecha de entrada en el idioma del locale */
    public static String getNameMonth( Date dateFec, Locale locale )
    {
      // MMMM gives the full month name in the locale's language.
      SimpleDateFormat dateFormat =
        new SimpleDateFormat("MMMM", locale);
      String nameMonth = dateFormat.format(dateFec);
      return nameMonth;
    }

    /**
     * Calcula el primer dia del mes del DATE que se recibe como
     * parametros
     */
    public static Date firstDay( Date datFec )
    {
      Date datFec1 = null;
      Calendar datCalendar = Calendar.getInstance();
      int intDays = 0;

      //Calculamos los dias que hay que restar
      datCalendar.setTime(datFec);
      // Subtracts day-1 days: the 17th moves back 16 days to the 1st. Time of day is kept.
      intDays = -1 * datCalendar.get(Calendar.DAY_OF_MONTH);
      intDays = intDays+1;
      datFec1 = calculaFecha( datFec, "DIA", intDays );

      return datFec1;
    }

     /** Calcula el primer dia del año del DATE que se recibe como parametro */
     public static Date firstDayYear(Date fecha) {
         int intDays = 0;
          Calendar calendar = Calendar.getInstance();
          calendar.clear();
          calendar.setTime(fecha);
          // Day 40 of the year moves back 39 days to January 1.
          intDays = -1 * calendar.get(Calendar.DAY_OF_YEAR);
          intDays = intDays+1;
          Date firstDay = calculaFecha(fecha, "DIA", intDays);
          return firstDay;
    }
    /**
     * Calcula el ultimo dia del mes del DATE que se recibe como
     * parametros
     */
    public static Date lastDay( Date datFec )
      throws BusinessRuleException
    {
      // Going through the first day avoids clamping: adding a month to Jan 31 would land on Feb
      // 28/29. Example: Feb 10 2024 becomes Feb 1, then Mar 1, then Feb 29.
      Date datFec1 = null;

      //1.- Calculamos el primer dia del mes
      datFec1 = firstDay( datFec );

      // 2.- Sumamos un mes al dia calculado (primer dia del mes) para
      //     obtener el primer dia del mes siguiente
      datFec1 = calculaFecha( datFec1, "MEN", 1 );

      // 3.- Restamos un dia
      datFec1 = calculaFecha( datFec1, "DIA", -1 );

      return datFec1;
    }

    /**
     * Calcula los dias de los que se hara el cambio de hora para generar
     * los albaranes de recepcion correctamente.
     * IN: NA
     * OUT: Vector con el dia de Octubre y el dia de Marzo.
     */
    public static Vector getDatesChangeHourly()
    {
      // Uses the current year from the system clock, in the default time zone. Index 0 holds the
      // last Sunday of October and index 1 the last Sunday of March. Both keep the current time of
      // day.
      Vector vReturn = new Vector(2);

      /*
        1.- Buscamos el ultimo domingo de Octubre en el año en curso (OctoberDate)
      */
      // 1.1 Cogemos la fecha del sistema
      java.sql.Date datOctoberDate = new java.sql.Date(new java.util.Date().getTime());
      Calendar datCalendar = Calendar.getInstance();

      // 1.2 Ponemos el mes de Octubre
      datCalendar.setTime(datOctoberDate);
      // Calendar months are 0-based: 9 is October, and 2 below is March. Both have 31 days, so day
      // 31 is always valid.
      datCalendar.set(Calendar.MONTH,9);

      // 1.3 Ponemos el dia 31, y vamos restando dias hasta encontrar el
      //     domingo
      datCalendar.set(Calendar.DAY_OF_MONTH, 31);
      // Walks back at most six days to reach Sunday.
      while(datCalendar.get(Calendar.DAY_OF_WEEK)!=Calendar.SUNDAY)
      {
        datCalendar.add(Calendar.DATE,-1);
      }

      // 1.4 Cogemos la fecha encontrada.
      datOctoberDate = new java.sql.Date(datCalendar.getTime().getTime());

      /*
        2.- Buscamos el ultimo domingo de Marzo en el año en curso (MarchDate)
      */
      // 2.1 Cogemos la fecha del sistema
      java.sql.Date datMarchDate = new java.sql.Date(new java.util.Date().getTime());
      datCalendar.setTime(datMarchDate);

      // 2.2 Ponemos el mes de Marzo
      datCalendar.set(Calendar.MONTH,2);

      // 2.3 Ponemos el dia 31, y vamos restando dias hasta encontrar el
      //     domingo
      datCalendar.set(Calendar.DAY_OF_MONTH, 31);
      while(datCalendar.get(Calendar.DAY_OF_WEEK)!=Calendar.SUNDAY)
      {
        datCalendar.add(Calendar.DATE,-1);
      }

      // 2.4 Cogemos la fecha encontrada.
      datMarchDate = new java.sql.Date(datCalendar.getTime().getTime());

      /*
        3.- Cargamos el Vector de salida
      */

      vReturn.add(datOctoberDate);
      vReturn.add(datMarchDate);

      return vReturn;
    }

    /** Obtiene la fecha actual en formato date */
    public static Date getCurrentDateTime()
    {
      // Keeps the current time of day; getCurrentDate truncates it.
      java.sql.Date dtCurrentTime = null;
      dtCurrentTime = new java.sql.Date(new java.util.Date().getTime());
      return dtCurrentTime;
    }

    /**
     * Obtiene la fecha actual eliminando cualquier singular de hora,
     * minutos, segundos, etc..
     */
    public static Date getCurrentDate()
    {
      // Local midnight of today, in the default time zone.
      return getDate(getCurrentDateTime());
    }

    /**
     * Obtiene una fecha de un string que coincida con el formato que se la
     * pasa con el convertor de fechas dado (SimpleDateFormater).
     */
    public static Date getDate(String strFecha, String format)
      throws ParseException
    {
        // The default SimpleDateFormat is lenient and ignores trailing text: "2024-02-30" with
        // yyyy-MM-dd gives Mar 1. Input it cannot start parsing throws ParseException.
        Date datFecha = null;
        SimpleDateFormat formatter = new SimpleDateFormat (format);
        datFecha = new Date(formatter.parse(strFecha).getTime());
        return datFecha;
    }

}
