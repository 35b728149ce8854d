package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdmUbicacion;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.combustibles.domain.common.CenCmbInterfazBdm;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.omega.CenCmbUtilsOmega;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInterfaseFtp;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbProperties;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/** 
 * Clase batch que envía las mediciones horarias a SIMMER
 * enviando un fichero con los datos especificados.
 * Se activa/desactiva a través del parámetro MEJ_CMB_INTERFAZ_MEDIDAS_SIMMER
 */
public class CenCmbSendMeaSimmerBatch extends CenCmbBatchProcessInterface
{
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/** 
	 * Entry point
	 * @param args No utilizamos
	 */    
	@Override
	public void start(String[] args)
	{
		this.start();
	}

	/** 
	 * Entry point
	 */    
	public static void main(String[] args) 
	{
		// Creamos el objeto batch
		CenCmbSendMeaSimmerBatch batch = new CenCmbSendMeaSimmerBatch();
		
		// Ejecutamos el proceso
		batch.start();
	}

	/** 
	 * Start
	 */ 
	public void start()
	{
		try
		{			
			// The result of initExecution is not checked, and the run goes on either way.
			CenBdiLogMonitor.initExecution("OCENCBMS");
			
			String strLoginName = "";                
			String strLanguage = "";                
			String strCountry = "";                
			      
            String sPathProperties = getPathProperties();
                    
            CenCmbProperties objProperties = new CenCmbProperties();
                    
            // Cargam valors de configuracio
            strLoginName = objProperties.getProperty(sPathProperties, "loginName");
            strLanguage  = objProperties.getProperty(sPathProperties, "languageCode");
            strCountry   = objProperties.getProperty(sPathProperties, "countryCode");
            // A missing or non-numeric companyCode throws NumberFormatException, which the catch
            // below reports as a failed run.
            long companyID = Long.parseLong(objProperties.getProperty(sPathProperties, "companyCode"));

			ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
			                                                      new Locale(strLanguage, strCountry));
						                                                      
			this.sendMeasurementsToSimmer(companyID, strLoginName, strLanguage, strCountry, errorBundle);

			CenBdiLogMonitor.endExecutionOK();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));						
		}
		finally
		{
			// Dump log
			log.dump();
		}
	}
	
 	/** 
	 * Envía las mediciones horarias a SIMMER
	 * Se activa/desactiva a través del parámetro MEJ_CMB_INTERFAZ_MEDIDAS_SIMMER
	 * @param companyID - Identificador de empresa
	 * @param loginName - Usuario batch
	 * @param languageCode - Idioma
	 * @param countryCode - Pais
	 * @param errorBundle - ResourceBundle	 
	 */ 
	private void sendMeasurementsToSimmer(long companyID,
	                                      String loginName,  
	                                      String languageCode,
	                                      String countryCode,
                                          ResourceBundle errorBundle)
        throws Exception
	{		
		String strCodMedida = "";
		String strCodCentral = "";
		String strDesCentral = "";
		String strDesMedida = "";
		String strDesUnidad = "";
		int i = 0;
		long batchUserID = 0;
		Pool dbPool = null;
        Connection conn = null;
                              
		log.trace("INIT sendMeasurementsToSimmer");
                        
        Language language = new Language();
        language.setLanguageCode(languageCode);
        
        Country country = new Country();
        country.setCountryCode(countryCode);
        
        Profile profile = new Profile();
        // The profile id is fixed to 1 for the batch run.
        profile.setId(1);
        
        // These instance formatters must be set before getMeasurements and searchMeasurement run.
        // With comma decimals, dot grouping and three decimals, 1234.5 is written as "1.234,500".
        DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols();
        formatSymbols.setDecimalSeparator(_DECIMAL_SEPARATOR);
        formatSymbols.setGroupingSeparator(_GROUPING_SEPARATOR);
        dcfFormatter = new DecimalFormat(_FORMAT_DECIMALS, formatSymbols);
        // "HH" gives the hour as two digits from 00 to 23.
        formatter = new SimpleDateFormat(_FORMAT_HOUR);
        
        try
        {                  
        	dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencom", this.getClass().getName());
                        
            // If no user has this login, get(0) throws and start reports the run as failed.
            GcssUser ocenUser = (GcssUser)getUser(conn, loginName).get(0);
            batchUserID = ocenUser.getUserId();
            
            //Se prepara la cabecera de la petición
            CenRqHeaderData header = new CenRqHeaderData();
            header.setCountry(country);
            header.setLanguage(language);
            header.setProfile(profile);
            
            User usr = new User();
            usr.setId(batchUserID);
            usr.setName(loginName);
            
            header.setUser(usr);
            // The header carries the batch user's id, which also selects the
            // MEJ_CMB_INTERFAZ_MEDIDAS_SIMMER value below. Only "S" enables sending; any other
            // value, including null, ends without sending a file.
            header.setConn(conn);
            
            // Activación/Desactivación a través del parámetro MEJ_CMB_INTERFAZ_MEDIDAS_SIMMER
            if ( "S".equals(CenCmbParamFuncComb.getParamStringByUser(conn, 
            				                                         usr.getId(), 
            				                                         "MEJ_CMB_INTERFAZ_MEDIDAS_SIMMER", 
                                                                     errorBundle)) )
            {                   
            	// Obtenemos la relación de instalaciones con medidas
            	List vMeasures = getMeasures(conn);
            	StringBuffer sbDatas = new StringBuffer();
                
            	for (i=0; i<vMeasures.size(); i++)
            	{
            		List vMeasure = (List)vMeasures.get(i);
            		strCodMedida = (String)vMeasure.get(0);
            		strDesMedida = (String)vMeasure.get(1);
            		strCodCentral = (String)vMeasure.get(2);
            		strDesCentral = (String)vMeasure.get(3);
            		strDesUnidad = (String)vMeasure.get(4);
                    
            		// The measure code string from getMeasures is parsed back to a long; a
            		// non-numeric value throws NumberFormatException.
            		sbDatas = getMeasurements(sbDatas,
                                              header,
                                              new Long(strCodMedida).longValue(),
                                              strDesMedida,
                                              strDesCentral,
                                              strDesUnidad);
            	}
            	
            	// The file is sent once after all measures are processed, even when no measures
            	// were found and the buffer is empty.
            	sendFileToSimmer(conn, sbDatas);
            }  
        }
        catch(BusinessRuleException e)
        {
        	// Only business errors are logged here as critical. SQL and other errors go straight
        	// to start, which reports the run as failed.
        	CenBdiLogMonitor.criticalError("Error al enviar a SIMMER :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]");
        	throw e;
        }
        finally
        {
        	// Frees the connection whether sending succeeded or failed.
        	dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
            conn = null;
        }
                
		log.trace("END sendMeasurementsToSimmer");
	}
	
	/** 
	 * Envía el fichero de las mediciones horarias a SIMMER
	 * @param conn - Conexión de BD
	 * @param sbDatas - Datos
 	 */ 
	private void sendFileToSimmer(Connection conn,
                                  StringBuffer sbDatas)
        throws BusinessRuleException, SQLException
	{
		String strFileName = "";

		//Se obtiene el nombre del fichero de la base de datos.
		strFileName = getFileName(conn);
		
		//Se envían los datos a SIMMER por FTP
		CenCmbUtilsOmega.sendFTPOmega(conn, strFileName, sbDatas, "SIMMER_MEA", log);
	}
	
	/** 
	 * Obtiene la relación de instalaciones con medidas (ubicación)
	 * @param conn - Conexión de BD
	 * @return List
	 */ 
	private static List getMeasures(Connection conn)
		throws SQLException
	{
		List listTabla = null;
		List lstResult = new ArrayList();
		StringBuffer sbMeasures = new StringBuffer(150);
		List lstMeasures = null;
		
		try
		{
			// Measure codes listed in table C5E are joined with commas into an IN clause. For
			// example, codes 10, 11 and 12 give "COD_MEDIDA IN (10,11,12)".
			listTabla = CenbdtTabla.search(conn, "IDTAB = 'C5E'", "");
			
			for (int i = 0; i < listTabla.size(); i++)
			{
				CenbdtTabla bdtTabla = (CenbdtTabla)listTabla.get(i);
				// The first code gets no leading comma.
				if (i == 0)
				{
					sbMeasures.append(bdtTabla.getCod());
				}
				else
				{
					sbMeasures.append(',').append(bdtTabla.getCod());
				}
			}
			
			lstMeasures = CenbdmMedidas.search(conn, "COD_MEDIDA IN (" + sbMeasures.toString() + ")", "");
			
			for (int i = 0; i < lstMeasures.size(); i++)
			{
				List vMeasures = new ArrayList();
				
				CenbdmMedidas objMeasure = (CenbdmMedidas)lstMeasures.get(i);
				CenbdmUbicacion objUbica = CenbdmUbicacion.read(conn, objMeasure.getIdUbicacion());
				CenbdtUnidad objUnidad = CenbdtUnidad.read(conn, objMeasure.getCodUnidad());
				
				// The order is fixed because sendMeasurementsToSimmer reads indexes 0 to 4 as
				// measure code, measure description, location code, location description and unit.
				vMeasures.add(String.valueOf(objMeasure.getCodMedida()));
				vMeasures.add(objMeasure.getDesMedida());
				vMeasures.add(objUbica.getCodUbicacion());
				vMeasures.add(objUbica.getDesUbicacion());
				vMeasures.add(objUnidad.getArvUnidad());
				
				lstResult.add(vMeasures);
			}
			
            return lstResult;
		}
		catch(SQLException e)
		{
			CenBdiLogMonitor.dataError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]",true);
			
			throw e;
		}
	}
		
	/** 
	 * Prepara los datos para el envío a SIMMER
	 * @param sbDatas - Datos acumulados
	 * @param rqHeader - Cabecera
	 * @param codMedida - Medida
	 * @param desMedida - Descripción de la medida
	 * @param desCentral - Descripción de la central
	 * @param desUnidad - Unidad de la medida
	 * @return sbDatas - Datos de las mediciones
	 * @throws Exception 
 	 */ 
	private StringBuffer getMeasurements(StringBuffer sbDatas, 
                                         CenRqHeaderData rqHeader,
                                         long codMedida,
									     String desMedida,	
									     String desCentral,
									     String desUnidad)
		throws Exception
	{
		ResourceBundle errorBundleBdi = null;
		errorBundleBdi = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", 
				                                  new Locale(rqHeader.getLanguage().getLanguageCode(), 
				                                          rqHeader.getCountry().getCountryCode()));
		
		// The window starts at 00:00:00 on CenCmbDate.firstDay of today. It ends at 23:59:59 on
		// CenCmbDate.lastDay of the date calculaFecha returns for "MEN" and 1.
		Date datToday = CenCmbDate.firstDay(new Date(new java.util.Date().getTime()));
		Calendar cal = Calendar.getInstance(); 
		cal.setTimeInMillis(datToday.getTime());
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		Timestamp timeInit = new Timestamp(cal.getTime().getTime());		
		
		cal = Calendar.getInstance();
		cal.setTimeInMillis(CenCmbDate.lastDay(CenCmbDate.calculaFecha(datToday, "MEN", 1)).getTime());
		cal.set(Calendar.HOUR_OF_DAY, 23);
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.SECOND, 59);
		
		Timestamp timeEnd = new Timestamp(cal.getTime().getTime());
		
		CenCmbInterfazBdm cmbInterfazBdm = new CenCmbInterfazBdm();
		List arrayList  = cmbInterfazBdm.getMeasureValueList(codMedida,
					                                         timeInit,
					                                         timeEnd,
					                                         rqHeader,
					                                         rqHeader.getConn(),
					                                         errorBundleBdi);

		String strMeasurement = "";
		String strDate = "";
		String strHour = "";
		StringBuffer sbAux = new StringBuffer();
		
		strDate = CenCmbDate.getDateString(CenCmbDate.getDate(timeInit), _FORMAT_DATE_1);
		strHour = formatter.format(timeInit);
		
		// One line is written per hour from timeInit up to timeEnd. Because timeEnd is 23:59:59,
		// the 23:00 hour of the last day is included, giving 24 lines per day of the window for
		// each measure.
		while (timeInit.getTime() < timeEnd.getTime())
		{	
			strMeasurement = "";
			// Readings are matched by their formatted date and hour strings, so a reading's
			// minutes and seconds are ignored. The whole list is scanned for every hour, and the
			// last match wins.
			strMeasurement = searchMeasurement(arrayList, strDate, strHour);
			setLine(sbAux, codMedida, desMedida, desCentral, strDate, strHour, strMeasurement, desUnidad);

			// Advances one hour, and strDate and strHour are rebuilt so the next lookup uses the
			// new hour.
			timeInit = incrementarTimestamp(timeInit, 1);
			strDate = CenCmbDate.getDateString(CenCmbDate.getDate(timeInit), _FORMAT_DATE_1);
			strHour = formatter.format(timeInit);
		}
		
		// Each measure's hours are built in their own buffer and then appended whole to the shared
		// data.
		sbDatas.append(sbAux);
		
		return sbDatas;
	}
	
	/* 
	 * Obtiene el fichero para el envío de datos a SIMMER
	 * @param conn - Conexión de BD
	 * @return String - Nombre del fichero
	 * @throws SQLException
	 */ 
	private String getFileName(Connection conn)
		throws SQLException
	{
		String strFileName = "";
		CencmbInterfaseFtp cmbFtp = null;
		// Only the first SIMMER_MEA row is used; with no row the file name is empty.
		List vFtp = CencmbInterfaseFtp.search(conn,"COD_INTERFASE = 'SIMMER_MEA'","");
		
		//Se obtiene el nombre del fichero de la interfaz SIMMER_MEA
		if(!vFtp.isEmpty())
		{
			Iterator iFtp = vFtp.iterator();
			cmbFtp = (CencmbInterfaseFtp) iFtp.next();
			strFileName = cmbFtp.getNombreFichero();
		}	
		
		return strFileName;
	}
	
	/*
	 * Prepara el formato del fichero para el envío a SIMMER
	 * @param sbDatas - Datos
	 * @param lCodMedida - Código de la medida
	 * @param strDesMedida - Descripción de la medida
	 * @param strDesCentral - Central
	 * @param strDate - Fecha de la medición
	 * @param strHour - Hora de la medición
	 * @param strMeasurement - Medida	 
	 * @param strDesunidad - Unidad
	 */ 
	private static void setLine(StringBuffer sbDatas,
	                            long lCodMedida,
							    String strDesMedida,
							    String strDesCentral,
							    String strDate,
							    String strHour,
							    String strMeasurement,
							    String strDesunidad)
	{
		// Each line is date;hour;central;measure;value;unit; with a trailing delimiter before the
		// newline, e.g. "dd/MM/yyyy;07;central;measure;12,500;unit;".
		sbDatas.append(strDate);
		sbDatas.append(_DELIMITED);
		sbDatas.append(strHour);
		sbDatas.append(_DELIMITED);
		sbDatas.append(strDesCentral);
		sbDatas.append(_DELIMITED);
		sbDatas.append(strDesMedida);
		sbDatas.append(_DELIMITED);
		sbDatas.append(strMeasurement);
		sbDatas.append(_DELIMITED);
		sbDatas.append(strDesunidad);
		sbDatas.append(_DELIMITED);
		sbDatas.append(_ENTER);	

	}

	/* 
	 * Incrementa la hora (formato timestamp)
	 * @param time - timestamp
	 * @param iHoursToIncrement - Horas a incrementar	 
	 * @return Timestamp
	 */ 
	private static Timestamp incrementarTimestamp(Timestamp time,
	                                              int iHoursToIncrement)
	{
		// convertimos el timestamp en date
		Date date = new Date(time.getTime());	
		// incrementamos el valor
		date = CenCmbDate.calculaFecha(date, "HOR", iHoursToIncrement);	
		// volvemos a crear un timestamp
		return new Timestamp(date.getTime());
	}
	
	/* 
	 * Busca en el vector que contiene las medidas la de una fecha y hora
	 * @param listMeasurements - Lista de medidas (List)
	 * @param strDate - Fecha
	 * @param strHour - Hora
	 * @return String
	 */ 	
	private String searchMeasurement(List listMeasurements,
	                                 String strDate,
	                                 String strHour)

	{
		CenBdiMeasureReadingsValuesData measureDataValues = null;
		String strMeasurement = "";
		String strDateMeasurement = "";
		String strHourMeasurement = "";
		
		for (int i = 0; i < listMeasurements.size(); i++)
		{
			measureDataValues = (CenBdiMeasureReadingsValuesData)listMeasurements.get(i);
			strDateMeasurement = CenCmbDate.getDateString(CenCmbDate.getDate(measureDataValues.getMeasureDate()), _FORMAT_DATE_1);
			strHourMeasurement = formatter.format(measureDataValues.getMeasureDate());
					
			if ((strDate.equals(strDateMeasurement)) && (strHour.equals(strHourMeasurement)))
			{
				strMeasurement = dcfFormatter.format(measureDataValues.getValue()).toString();
			}
		}
		
		if (strMeasurement.equals(""))
		{
			// Hours with no reading are written as "0,000", the same text the formatter gives for
			// zero, so in the file a gap looks like a zero reading.
			strMeasurement = "0,000";
		}

		return strMeasurement;
	}
	
	/** 
	 * Obtiene un usuario a partir de su nombre de usuario
	 * @param conn - Conexión
	 * @param loginName - Login del usuario
	 * @return Objeto con los datos del usuario
	 * @throws Exception
	*/
	private Vector getUser(Connection conn,
	                       String loginName) 
	    throws Exception
	{ 		
		// A null login is appended as the text null, so the search then looks for the login
		// 'null'.
		StringBuffer searchCondition = new StringBuffer("LOGIN_NAME = '");
	                
        // Se escapan las comillas simples del literal SQL
        searchCondition.append(loginName == null ? null : loginName.replace("'", "''"));
        searchCondition.append("'");
	                
        return GcssUser.search(conn, searchCondition.toString(), "");
	 }   
	
	private final Log log = Log.getInstance();
	
	// Formateador decimal
	private DecimalFormat dcfFormatter = null;
	
	/**
	 * These formatters are per instance and SimpleDateFormat is not thread-safe, so one batch
	 * object must not be run concurrently.
	 */
	private SimpleDateFormat formatter = null;
	
	private static final String _DELIMITED = ";";
	private static final char _DECIMAL_SEPARATOR = ',';
	private static final char _GROUPING_SEPARATOR = '.';
	private static final char _ENTER = '\n';
	private static final String _FORMAT_HOUR = "HH";
	private static final String _FORMAT_DECIMALS = "###,###,###,###,##0.000";
	private static final String _FORMAT_DATE_1 = "dd/MM/yyyy";

}
