/*
 * Runs alarm checks over a date range. Each alarm definition marked active is read, and its
 * measure's time grid is written to an auxiliary table. The alarm's SQL formula is then run over
 * that grid, and every result equal to "0" becomes an alarm history row. calculateAlarms calls the
 * other three methods in a fixed order for each alarm: fill the grid, evaluate the formula, then
 * insert and commit. All steps share the caller's connection, so grid rows stay pending until
 * insertAlarms commits, and each alarm is committed on its own.
 */
package com.cydenex.ocen.man.maint_predic.helper;

import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidasCalcFda;
import com.cydenex.ocen.bdi.persistence.CenbdtFor;
import com.cydenex.ocen.bdi.persistence.CenbdtPeriodo;
import com.cydenex.ocen.bdi.persistence.CenbdtRefCodParam;
import com.cydenex.ocen.man.maint_predic.persistence.CenmanPrdAlarmaDef;
import com.cydenex.ocen.man.maint_predic.persistence.CenmanPrdAlarmaHis;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.bundle.CenManResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *
 * <p> Maintenance Planning Calculate Alarms Helper </p>
 * <p> Helper utilizado para realizar el cálculo de las alarmas </p>
 */
public class CenManPrdCalcAlarmsHelper
{
/*
 * Constants (Constantes)
 */
	    private final static String CEN_ERR_OPERATING_DB         = "ErrorWhileOperatingDatabase";
	    private final static String CEN_ERR_OPERATING_QUERY_SYSTEM = "ErrorWhileOperatingQuerySystem";
	    /**
	     * Bundle key for the message thrown when the input dates or the request header fail
	     * validation.
	     */
	    private final static String CEN_ERR_CORRUPT_DATA         = "CorruptedData";
	    private final static String CEN_ERR_BAD_CLASS_OBJECTS    = "BadMeasureReadingObjectsToSort";
	    private final static String CEN_ERR_EXECUTING_METHOD     = "ErrorWhileExecutingMethod";
	    private final static String CEN_ERR_INCOHERENT_DATA      = "IncoherentDataAt";
	    private final static String CEN_ERR_REG_EXI              = "RegisterNotFound";

/*
 * Constants (Constantes)
 */
	/**
	 * Bundle Name.
     */
	    private static final String _szBundleClassName =
        "com.cydenex.ocen.util.bundle.CenManResourceBundle";

    /**
     * Class Name.
     */
    private static final String _szClassName =
        "com.cydenex.ocen.man.maint_predic.helper.CenManPrdCalcAlarmsHelper";

    /**
     * <p> Método estático. Calcula las alarmas activas según sus fórmulas
     * e inserta las alarmas detectadas en la tabla CENMAN_PRD_ALARMA_HIS</p>
     * 
     * @param conn conexión a base de datos.
     * @param stHeader datos del usuario.
     * @param dtIniDate fecha inicial del cálculo.
     * @param dtEndDate fecha final del cálculo.
     * @exception BusinessRuleException cuando ocurre un error de negocio.
     */
    public static void calculateAlarms(Connection conn,
    		CenRqHeaderData stHeader, 
    		Date dtIniDate,
    		Date dtEndDate)
    throws BusinessRuleException
    {
      // Reused for each active definition in the loop; only the current one matters at any time.
      CenmanPrdAlarmaDef stAlarmaDef = null;
      Vector vResults = null;
      ArrayList lstResults = null;
      // Localised with the header's language and country codes, and cast to CenManResourceBundle
      // at every use, so the lookup must resolve to that class for this base name.
      ResourceBundle errorBundle = null;
      Log logInstance = null;

      /*
       * API Log
       */
      logInstance = Log.getInstance();
            
            /*
             * Get Error Bundle.
             */
        errorBundle = 
            ResourceBundle.getBundle(
                _szBundleClassName,
                new Locale(
                    stHeader.getLanguage().getLanguageCode(),
                    stHeader.getCountry().getCountryCode()));

        // Database errors become a BusinessRuleException carrying the database message key, while
        // business errors are logged and rethrown unchanged.
        try {
        		   
        		   // Both bounds are required because the grid walk reads the time of each; this
        		   // check runs before any database access.
        		   if(dtIniDate == null || dtEndDate == null)
        		   {
		                logInstance.error( "["  +
		                        new Timestamp(System.currentTimeMillis()).toString() + 
		                        "]: Error: Al menos una de las dos fechas de entrada es nula." );
		                throw new BusinessRuleException(
		                    ((CenManResourceBundle)errorBundle).getString(CEN_ERR_CORRUPT_DATA),
		                    -100);
                	}
        		   
        		   // The header check comes after the bundle lookup above, which has already read
        		   // the header's language and country.
        		   if(!stHeader.validateBasicQSInfo())
        		   {
        		   	    logInstance.error( "["  +
		                        new Timestamp(System.currentTimeMillis()).toString() + 
		                        "]: Error: La clase CenRqHeaderData pasada como parámetro no " +
		                        		"contiene toda la información necesaria.");

		                throw new BusinessRuleException(
		                    ((CenManResourceBundle)errorBundle).getString(CEN_ERR_CORRUPT_DATA),
		                    -100);
        		   }
        			
        		  /*
        		   * Read CENMAN_PRD_ALARMA_DEF.
        		   */
        		   
        		  String szWhere = "ACTIVO = 'S'";
        		  // Only definitions whose ACTIVO column is 'S' are processed; with none found the
        		  // method returns without further database work.
        		  vResults = CenmanPrdAlarmaDef.search(conn, szWhere, null);

        		  if( !vResults.isEmpty() ) 
        		  {
        		  	// Each alarm is committed separately inside insertAlarms, so an exception on a
        		  	// later alarm leaves the history rows of earlier alarms already committed.
        		  	for (int i=0;i<vResults.size();i++)
        		  	{
        		  		stAlarmaDef = ((CenmanPrdAlarmaDef) vResults.elementAt(i));
        		  		
        		  		logInstance.trace( "["  +
	                        	new Timestamp(System.currentTimeMillis()).toString() +
	                        	"]: Alarma: [" +
	                        	stAlarmaDef.getCodAlarma() +
	                        	"]. Medida[" + 
	                        	stAlarmaDef.getCodMedida()+ 
	                        	"] Formula:[" + 
	                        	stAlarmaDef.getCodFor() +
	                        	"] Crit[" + 
	                        	stAlarmaDef.getCriticidad() +
	                        	"]");

        		  		
        		  		/*
        		  		 * 1. Obtener la fecha inicio y fin y llenar 
        		  		 * la tabla CENBDM_MEDIDAS_CALC_FDA.
        		  		 */
        		  	fillFormulaAuxTable(conn, stHeader, stAlarmaDef, dtIniDate, dtEndDate, errorBundle);
        		  	
        		  		logInstance.trace( "["  +
	                        	new Timestamp(System.currentTimeMillis()).toString() +
	                        	"]: Alarma: [" +
	                        	stAlarmaDef.getCodAlarma()+
	                        	"]. Insertada" );
        		  	
        		  		/*
        		  		 * 2. Ejecutar la fórmula de la alarma y colocar 
        		  		 * el resultado en un arrayList
        		  		 */
        		  	lstResults = evaluateAlarmsFormula(conn,stHeader, stAlarmaDef, dtIniDate, dtEndDate, errorBundle);
        		  	  		  	
        		  		// lstResults holds one RegOutBD per row of the formula query, in the order
        		  		// the database returned them.
        		  		logInstance.trace( "["  +
	                        	new Timestamp(System.currentTimeMillis()).toString() +
	                        	"]: Alarma: [" +
	                        	stAlarmaDef.getCodAlarma() +
	                        	"]. Resultado [" + 
	                        	lstResults.toString()+ 
	                        	"]");
	                        	
        		  	  		/*
        		  			 * 3 Insertar las filas en CENMAN_PRD_ALARMA_HIS
        		  			 * y hacer commit
        		  			 */
        		  		insertAlarms(conn, stHeader, lstResults, stAlarmaDef, errorBundle);
        		  		
        		  	}
        		  	
        		  }
        		
        }
        catch (java.sql.SQLException e) 
        {
        	logInstance.error( "["  +
                        new Timestamp(System.currentTimeMillis()).toString() + 
                        "]: Error [" +
                        e.toString()+ "]");
                 
            // The SQLException itself is not chained; only its text travels in the new exception.
            throw 
                new BusinessRuleException(
                	-100,
                    ((CenManResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB),
                    e.toString() );

        }
        catch (BusinessRuleException e) {
        	logInstance.error( "["  +
                        new Timestamp(System.currentTimeMillis()).toString() + 
                        "]: Error [" +
                        e.toString()+ "]");

            throw e;

        }

 
    }
    
        
    /**
     * <p> Método privado. Rellena la tabla auxiliar CENBDM_MEDIDAS_CALC_FDA.
     *  </p>
     * 
     *  @param conn conexión a base de datos.
     *  @param stHeader datos del usuario.
     *  @param stAlarmaDef es el CenmanPrdAlarmaDef con los datos de la alarma.
     *  @param dtIniDate fecha inicial del cálculo.
     *  @param dtEndDate fecha final del cálculo.
     *  @param errorBundle bundle de mensajes de error.
     *  
     */
    private static void fillFormulaAuxTable(Connection conn, 
					     CenRqHeaderData stHeader,
					     CenmanPrdAlarmaDef stAlarmaDef,
					     Date dtIniDate,
					     Date dtEndDate,
					     ResourceBundle errorBundle)
	throws CenBusinessRuleException
	{
		// Alias of conn: every statement below runs on the caller's connection and inside its open
		// transaction.
		Connection objConn = null;
		Log logInstance = null;


		/*
		 * API Log.
		 */
		logInstance = Log.getInstance();
		logInstance.trace("["  +
			 new Timestamp(System.currentTimeMillis()).toString() + 
			 "]: Inicio de executeAlarmsFormulas.");
			 
       try 
       {	
       	logInstance.trace("1");		 	
       	objConn = conn;
	   		// Discards any uncommitted work on the shared connection before the grid rows are
	   		// inserted; rows added here stay pending until insertAlarms commits.
	   		objConn.rollback();

       	
       	/*
       	 * Leer la medida y su periodo.
       	 */
       	logInstance.trace("2");	
       	
       	 CenbdmMedidas measurePer = new CenbdmMedidas();
       	 
       	 logInstance.trace("3");	
       	 
       	 // The measure supplies the period code and the calendar flag that drive the walk below.
       	 measurePer = CenbdmMedidas.read(objConn, stAlarmaDef.getCodMedida());
       	 
       	 
       	logInstance.trace("4");	 
       	 
       	 CenbdtPeriodo periodo = new CenbdtPeriodo();
   		 
       		logInstance.trace("5");	 
       	 
       	 logInstance.trace( measurePer+"");
       	 
       	 // With no period code, the freshly built CenbdtPeriodo is kept and the step is read from
       	 // that empty object.
       	 if(!measurePer.isNullCodPeriodo())
       	 	periodo = CenbdtPeriodo.read(objConn, measurePer.getCodPeriodo());
       	 
       		logInstance.trace("3");	 
       	 
		// The period value is multiplied by 1000 and later compared with 3600000, so it is treated
		// as seconds: a 900 s period gives a 900000 ms step. The value must be positive, or the
		// walk below never advances.
		long miliSecond = (new Double(periodo.getEqvRefSsN()).longValue())*1000;
		
		/*
		 * Año de la fecha de entrada
		 */
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String fechaCHora = "";
		StringBuffer changeHora = new StringBuffer();
		String marzoH ="";
		String octubreH ="";
		
		
		// Only the year of this string is used: splitting on '-' gives the year, the month and the
		// rest of the timestamp.
		fechaCHora = formatter.format(new java.sql.Date(dtIniDate.getTime()));
		
		
		StringTokenizer token = new StringTokenizer(fechaCHora,"-");
		
			logInstance.trace("4");	 
		
		// Runs once, so only the first token, the four-digit year, is appended. marzoH and
		// octubreH become that year plus "03" or "10", so the change dates always come from the
		// start date's year, even when the range reaches into the next year.
		for (int e=0;e<1;e++){
			changeHora.append(token.nextToken());
		}
		
		/*
		 * Consultar el último domingo de Marzo para obtener la fecha
		 * del cambio de hora de verano
		 */
		
		marzoH =changeHora.toString()+"03";
		/*
		 * Consultar el último domingo de Octubre para obtener la fecha
		 * del cambio de hora de invierno
		 */
		octubreH =changeHora.toString()+"10";
		
		// For NUM from 25 to 31 the query builds the date yyyy03NN, keeps the date whose weekday
		// number equals the one computed from a fixed reference date, and returns it as
		// yyyy-mm-dd. If CENBDT_SYS_CF holds each number once, seven consecutive days contain
		// every weekday exactly once, so at most one row matches.
		String sentenciaSQL =
			"SELECT TO_CHAR (FECHA, 'yyyy-mm-dd') FROM "+
			"(SELECT TO_DATE('"+marzoH+"'||TO_CHAR(NUM),'yyyymmdd') FECHA "+ 
			"FROM CENBDT_SYS_CF "+
			"WHERE NUM BETWEEN 25 AND 31 "+
			"AND TO_CHAR(TO_DATE('"+marzoH+"'||TO_CHAR(NUM),'yyyymmdd'),'d') = "+ 
			"(SELECT to_date('30/06/2002','dd/mm/yyyy') - trunc (to_date('30/06/2002','dd/mm/yyyy'),'day') + 1 from dual)) "+
			"ORDER BY 1";
			
			ArrayList lstEltos = null;
    		lstEltos = DynamicQueryObject.executeTempSentence( objConn,sentenciaSQL, false);
    		String marzoHora = "";
			
			logInstance.trace("5");	 
			
			// Keeps the last row read. If no row comes back, marzoHora stays empty and
			// Timestamp.valueOf below throws IllegalArgumentException, which neither catch clause
			// handles.
			for(int w=0;w<lstEltos.size();w++)
            {
		      RegOutBD reg = (RegOutBD) (RegOutBD)lstEltos.get(w);
              marzoHora = reg.getString();//fecha en formato yyyy-mm-dd
            }
        /*
         * para el día, se coloca a las 00:00 para el calculo diario
         */
        String marzoHoraDia = marzoHora +" 00:00:00";
        // Midnight of the spring change day, the instant a daily walk lands on instead of 02:00.
        java.sql.Date fecMDay = new java.sql.Date(Timestamp.valueOf(marzoHoraDia).getTime());
            	
				// 02:00 of the same day, the instant compared with sub-daily grid points.
				marzoHora = marzoHora+" 02:00:00";//fecha en formato yyyy-mm-dd HH:mm:ss
            	
            	
      // Same search for the October candidates; octubreH only changes the month part of each
      // yyyymmdd date.
      String sentenciaSQLO =
		"SELECT TO_CHAR (FECHA, 'yyyy-mm-dd') FROM "+
		"(SELECT TO_DATE('"+octubreH+"'||TO_CHAR(NUM),'yyyymmdd') FECHA "+ 
		"FROM CENBDT_SYS_CF " +
		"WHERE NUM BETWEEN 25 AND 31 "+
		"AND TO_CHAR(TO_DATE('"+octubreH+"'||TO_CHAR(NUM),'yyyymmdd'),'d') = "+ 
		"(SELECT to_date('30/06/2002','dd/mm/yyyy') - trunc (to_date('30/06/2002','dd/mm/yyyy'),'day') + 1 from dual)) "+
		"ORDER BY 1";
		
		ArrayList lstElm = null;
		
		lstElm = DynamicQueryObject.executeTempSentence( objConn,sentenciaSQLO, false);
		
			logInstance.trace("6");	 
		
		String octubreHora = "";
			 
		 // As for March: the last row wins, and an empty result makes the Timestamp.valueOf call
		 // below throw.
		 for(int s=0;s<lstElm.size();s++)
         {
		   RegOutBD reg = (RegOutBD) (RegOutBD)lstElm.get(s);
           octubreHora = reg.getString();
         }
         
         String octubreHoraDia = octubreHora +" 00:00:00";
         java.sql.Date fecODay = new java.sql.Date(Timestamp.valueOf(octubreHoraDia).getTime());
         	 
		     	 octubreHora = octubreHora+" 02:00:00";
		     	 
		     	 /*
		     	  * Pasar las fechas iniciales y finales a java.sql.Date
		     	  */
		     	
		     	 java.sql.Date fecIni = new java.sql.Date(dtIniDate.getTime());
		     	 // fecIni is a new object advanced in place with setTime, so the caller's
		     	 // dtIniDate keeps its value.
		     	 java.sql.Date fecEnd = new java.sql.Date(dtEndDate.getTime());
		     	 
		     	 // fecM, fecO and their midnight variants are compared by exact millisecond
		     	 // equality below. They only take effect when the walk from dtIniDate lands
		     	 // exactly on those instants, so a start not aligned to the period grid never
		     	 // triggers the adjustments.
		     	 java.sql.Date fecM = new java.sql.Date(Timestamp.valueOf(marzoHora).getTime());
		     	 
		     	 java.sql.Date fecO = new java.sql.Date(Timestamp.valueOf(octubreHora).getTime());
		     	 
		     	 // desp carries over between iterations and is reassigned only in the calendar
		     	 // branch, so the extra autumn row gets the value set for the previous grid point.
		     	 long desp = 0;
		     	 // Marks the spring 02:00 point, which gets no main grid row.
		     	 boolean change = false;
		     	 	
		     	 logInstance.trace("7");	 
		 
		      /*
		       * Rellenar la medida desde la fecha inicial hasta la final
		       */
		       
     		  while(fecIni.getTime() < fecEnd.getTime() )
     		  {
       			// One auxiliary row per grid point, with the end excluded: with a 900 s period and
       			// a range of exactly one hour, rows are written at :00, :15, :30 and :45.
       			CenbdmMedidasCalcFda medidasCalFda = new CenbdmMedidasCalcFda();
       			
       			change = false;
       			
       				logInstance.trace( "["  +
	                        	new Timestamp(System.currentTimeMillis()).toString() +
	                        	"]: " +
	                        	"\t" +
	                        	"Alarma: [" +
	                        	stAlarmaDef.getCodAlarma()+	                        	"]. Metemos Medida[" + 
	                        	stAlarmaDef.getCodMedida()+ 
	                        	"] Fecha[" + 
	                        	fecIni.toString() + "]");


       			medidasCalFda.setCodAsociacion(stAlarmaDef.getCodMedida());
       			medidasCalFda.setFechaExtended(fecIni);
       			  
       			  /*
       			   * Ver si se gestiona el CALENDARIO.
       			   */
       			   	
       			if((measurePer.getGestionCalendario().equals("S"))
       		   	   && ((miliSecond/1000)< 3600 ))
       			{
       					// Calendar handling applies only to measures flagged "S" whose period is
       					// under one hour, such as 900 s; hourly and longer periods always get
       					// offset 0. The spring 02:00 point is flagged here so its main row is
       					// skipped, leaving a one-step gap.
       					if(fecIni.getTime() == fecM.getTime() )
       					{
       						change = true;
       					}
       					if(fecIni.getTime() == fecO.getTime() )
       					{
       						// At autumn 02:00 a second row for the same instant is inserted first.
       						// It is set through setFecha rather than setFechaExtended and carries
       						// the previous point's offset, so the repeated hour has two rows at
       						// that instant.
       						CenbdmMedidasCalcFda medidasCalFda2 = new CenbdmMedidasCalcFda();
       			
			       			medidasCalFda2.setCodAsociacion(stAlarmaDef.getCodMedida());
			       			medidasCalFda2.setFecha(fecIni);
			       			medidasCalFda2.setFechaDesplaz(desp);
			       			medidasCalFda2.insert(objConn);
       					}
       					// Points from spring 02:00 through autumn 02:00, both inclusive, get
       					// offset 1 and all others 0. With 15-minute steps on the spring day, 01:45
       					// gets 0, 02:00 is skipped, and 02:15 gets 1.
       					if(fecIni.getTime() >= fecM.getTime() &&
       					   fecIni.getTime() <= fecO.getTime() )
       					{
       						
       						desp = 1;
       					}else
       					{
       						desp = 0;
       					}
       				medidasCalFda.setFechaDesplaz(desp);
       			}else
       			{
       				medidasCalFda.setFechaDesplaz(0);
       			} 	
       			// The main row is written for every point except the flagged spring instant.
       			if (!change) medidasCalFda.insert(objConn);
       			/*
       			 * Sumar a la fecha inicial el valor leído en el periodo
       			 */
       			if (miliSecond > 3600000 &&
       				(fecIni.getTime() == fecM.getTime()||
       				fecIni.getTime()  == fecMDay.getTime()))
       			{
       				// On the spring change, at either the 02:00 instant or local midnight, a period
       				// longer than one hour is stepped one hour shorter (for an hour or less that step
       				// would be zero or negative); on the autumn change every period is stepped one
       				// hour longer. For a daily period of 86400 s the step is 23 h on the spring day
       				// and 25 h on the autumn day.
       				fecIni.setTime(fecIni.getTime()+miliSecond-3600000);
       				
       			}else
       			{
       				if(fecIni.getTime() == fecO.getTime() ||
       				   fecIni.getTime() == fecODay.getTime())
       				{
       					fecIni.setTime(fecIni.getTime()+miliSecond+3600000);		 
       				} else
       				{
       					// Ordinary step. Periods of one hour or less also take it at the spring
       					// instants, because the shortening needs a period above 3600000 ms: a 900
       					// s walk goes from spring 02:00 to 02:15.
       					fecIni.setTime(fecIni.getTime()+miliSecond);
       				}
       			 				 
       			}
     		  }	
     		
     }catch (java.sql.SQLException e) 
        {
        	logInstance.error( "["  +
                        new Timestamp(System.currentTimeMillis()).toString() + 
                        "]: Error [" +
                        e.toString()+ "]");

            // Database errors are wrapped with code -100 and the database message key; the catch
            // below wraps business errors with the same code and key.
            throw 
                Exception_helper.convertToCenBusinessRuleException(
                    e,
                    -100,
                    CEN_ERR_OPERATING_DB,
                    ((CenManResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));

        }
     catch (BusinessRuleException e) 
     {
        	logInstance.error( "["  +
                        new Timestamp(System.currentTimeMillis()).toString() + 
                        "]: Error [" +
                        e.toString()+ "]");

            throw 
                Exception_helper.convertToCenBusinessRuleException(
                    e,
                    -100,
                    CEN_ERR_OPERATING_DB,
                    ((CenManResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));

        }    
  	logInstance.trace("8");	 		 		     	 
     	 
     }
             
	/**
	 * <p> Método privado. Evalúa la fórmula de la alarma sobre los valores
	 * de la tabla auxiliar CENBDM_MEDIDAS_CALC_FDA y devuelve los resultados.</p>
     */
    
	    private static ArrayList evaluateAlarmsFormula( Connection conn,
							     CenRqHeaderData stHeader,
							     CenmanPrdAlarmaDef stAlarmaDef,
							     Date dtIniDate,
							     Date dtEndDate,
							     ResourceBundle errorBundle)
	    throws CenBusinessRuleException
		{
	      ArrayList lstValues = null;	
	      /*
	       * Get Log Instance.
	       */
	      Log logInstance = null;
	      
	      logInstance = Log.getInstance();
			  
		try
		{
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			formatter.format(new java.sql.Date(dtIniDate.getTime()));
			
			// The code of reference parameter 13 becomes the alias of the grid date column, and
			// that of parameter 72 the alias of the measure column. The formula SQL stored for the
			// alarm must refer to those names.
			CenbdtRefCodParam refCodParamPersistence =
                  CenbdtRefCodParam.read(conn,
                                         13);
            String fecha_actual = refCodParamPersistence.getCodigo();
            
			refCodParamPersistence =
                  CenbdtRefCodParam.read(conn,
                                         72);
            String szDescriptionDocMeasure = refCodParamPersistence.getCodigo();
			
			/*
			 * Leer la fórmula de la tabla CENBDT_FOR.
			 */

				CenbdtFor ForPer = CenbdtFor.read( conn, stAlarmaDef.getCodFor() );


				 		
	 		  // Builds SELECT <formula> FROM (SELECT FECHA AS <alias 13>, FECHA_DESPLAZ AS
	 		  // COD_DESPLAZAMIENTO, <measure code> AS <alias 72> FROM CENBDM_MEDIDAS_CALC_FDA
	 		  // WHERE COD_ASOCIACION = <measure code>). The measure code serves both as a
	 		  // select-list expression and as the filter value. No ORDER BY is added, so rows come
	 		  // back in whatever order the database returns them.
	 		  StringBuffer sbCondFor = new StringBuffer();
	 
	 		  sbCondFor.append("SELECT ");
			  sbCondFor.append(ForPer.getDesIdiSql());
	          sbCondFor.append(" FROM "); 
	          sbCondFor.append("(SELECT FECHA AS ");
	          sbCondFor.append(fecha_actual);
	          sbCondFor.append(" , ");
	          sbCondFor.append("FECHA_DESPLAZ AS COD_DESPLAZAMIENTO, ");
			  sbCondFor.append(stAlarmaDef.getCodMedida());
			  sbCondFor.append(" AS ");
			  sbCondFor.append(szDescriptionDocMeasure);
	          sbCondFor.append(" FROM ");
			  sbCondFor.append("CENBDM_MEDIDAS_CALC_FDA ");
			  sbCondFor.append(" WHERE COD_ASOCIACION = ");
			  sbCondFor.append(stAlarmaDef.getCodMedida());
			  sbCondFor.append(")");
			
		  	// The rows come back as RegOutBD objects, and insertAlarms reads one string from each.
		  	lstValues = DynamicQueryObject.executeTempSentence( conn,sbCondFor.toString(), false);
		  
			
			return lstValues;   
	    }
	    catch (java.sql.SQLException e) 
        {
        	logInstance.error( "["  +
                        new Timestamp(System.currentTimeMillis()).toString() + 
                        "]: Error [" +
                        e.toString()+ "]");

            throw 
                Exception_helper.convertToCenBusinessRuleException(
                    e,
                    -100,
                    CEN_ERR_OPERATING_DB,
                    ((CenManResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));

        }
        catch (BusinessRuleException e) 
        {
        	logInstance.error( "["  +
                        new Timestamp(System.currentTimeMillis()).toString() + 
                        "]: Error [" +
                        e.toString()+ "]");

            throw 
                Exception_helper.convertToCenBusinessRuleException(
                    e,
                    -100,
                    CEN_ERR_OPERATING_DB,
                    ((CenManResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));

        }	    
	}
		/**
     * <p> Método estático. Inserta las filas en la tabla CENMAN_PRD_ALARMA_HIS</p>
     * 
     * @param conn conexión a base de datos.
     * @param stHeader datos del usuario.
     * @param lstResults resultado de la evaluación de la fórmula.
     * @param stAlarmaDef clase que contiene los datos de una alarma.
     * @exception CenBusinessRuleException cuando ocurre un error de negocio.
     */
     
     public static void insertAlarms(Connection conn,
     				    CenRqHeaderData stHeader,
     				    ArrayList lstResults,
     				    CenmanPrdAlarmaDef stAlarmaDef,
     				    ResourceBundle errorBundle)
     	throws CenBusinessRuleException
     {
     	   // A single history object is reused for every insert; all its fields are set again
     	   // before each insert.
     	   CenmanPrdAlarmaHis stAlarmHis = new CenmanPrdAlarmaHis();
     	   Log logInstance = null;

     	  	    /*
     	  	* Get Log Instance.
     	  	*/
     	  	logInstance = Log.getInstance();
     	  		
     	  		try {
     	  	
     	  	    String value = "";
     	  	
     	  	    // Grid rows for this measure, fetched with no explicit order.
     	  	    Vector lstCalcFda = CenbdmMedidasCalcFda.search(conn,
					      "COD_ASOCIACION = " + stAlarmaDef.getCodMedida() + "" ,
					      null);
					
			      CenbdmMedidasCalcFda medidasCF = new CenbdmMedidasCalcFda();
				
				 // Reference parameter 502 supplies the status code written on every new history
				 // row.
				 CenbdtRefCodParam refCodParamPersistence =
                  CenbdtRefCodParam.read(conn,
                                         502);
                 String cod_estado = refCodParamPersistence.getCodigo();
				 
				 
     	  	   logInstance.trace( "["  +
                        	new Timestamp(System.currentTimeMillis()).toString() +
                        	"]: Alarma: [" +
                        	stAlarmaDef.getCodAlarma() +
                        	"]. En Aux[" +
							lstCalcFda.size()+
							"]" +
                        	" Results:[" + 
                        	lstResults.size()+ 
                        	"]");


     	  	    // Results and grid rows are paired by position: result z is taken to belong to
     	  	    // grid row z. When there are more results than grid rows, the last grid row read
     	  	    // is reused for the extra results.
     	  	    for(int z=0;z<lstResults.size();z++)
     	  	    {
     	  	      RegOutBD reg = (RegOutBD) (RegOutBD)lstResults.get(z);
     	  	      value = reg.getString();
     	  	      
     	  	      if(z < lstCalcFda.size())
     	  	      		medidasCF = (CenbdmMedidasCalcFda) lstCalcFda.elementAt(z);
     	  	      
     	  	      logInstance.trace( "["  +
                        	new Timestamp(System.currentTimeMillis()).toString() +
                        	"]: Alarma: [" +
                        	stAlarmaDef.getCodAlarma() +
                        	"]. Valor [" + 
                        	value+ 
                        	"] Fecha:[" + 
                        	medidasCF.getFecha().toString() +
                        	"] ");

           		// Only a result string of exactly "0" raises an alarm; other strings, such as
           		// "0.0" or " 0", are ignored.
           		if(value.equals("0"))
           		{
           			/*
           			 * hace el insert en la tabla CENMAN_PRD_ALARMA_HIS
           			 */
           		      logInstance.trace( "["  +
                        	new Timestamp(System.currentTimeMillis()).toString() +
                        	"]: Alarma: [" +
                        	stAlarmaDef.getCodAlarma() +
                        	"]. Insertando la alarma");
           		  
           		    stAlarmHis.setCodAlarma(stAlarmaDef.getCodAlarma());
           		    // The detection date comes from the paired grid row, not from the time of the
           		    // run.
           		    stAlarmHis.setDeteccionFechaExtended(medidasCF.getFecha());
           		    // The last-update time is the moment of insertion.
           		    stAlarmHis.setFecHorActExtended(new java.sql.Date(new Date().getTime()));
           		    // The user id is stored in its decimal string form.
           		    stAlarmHis.setCodUsuarioAct(new Long(stHeader.getUser().getId()).toString());
           		    stAlarmHis.setProgramaAct(_szClassName);
           		    stAlarmHis.setCodEstado(cod_estado);
           		    stAlarmHis.setCriticidad(stAlarmaDef.getCriticidad());
           		    stAlarmHis.setSolicitudGenerada("N");

           		   stAlarmHis.insert(conn);
           		}
     	  	    } 
     	  	    // Commits the history rows together with the grid rows that fillFormulaAuxTable
     	  	    // inserted on the same connection. The commit happens even when no alarm row was
     	  	    // inserted.
     	  	    conn.commit();
			
     	  	} catch (java.sql.SQLException e) 
        	{
        		logInstance.error( "["  +
                        new Timestamp(System.currentTimeMillis()).toString() + 
                        "]: Error [" +
                        e.toString()+ "]");

            	// Only SQLException is converted here; any other exception propagates as thrown,
            	// and the commit above is then not reached.
            	throw 
                Exception_helper.convertToCenBusinessRuleException(
                    e,
                    -100,
                    CEN_ERR_OPERATING_DB,
                    ((CenManResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));

        }
     }
    
     
     
}
