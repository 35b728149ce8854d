/*
 * Loads template measurements in one database transaction, acting as a user configured in a
 * properties file. insertMeasurements opens a pooled connection and has fillHeader attach it,
 * together with the user, language and error bundle, to a header. It then walks each register and
 * each of its fields: it builds a timestamp, may convert it to the server time zone, and inserts
 * the value through CenBdiMeasurementHelper. Each field that fails is returned as a
 * CenBdiPlantillaCargaSalida with an error text, and the transaction is committed only when none
 * failed.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPlantillaCargaEntrada;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPlantillaCargaSalida;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenBdmInterfacePlantillaCargaMed {

	/**
	 * Bundle keys for insert outcomes, chosen in the order blocked, out of effect range, refused,
	 * refused CV, then database error.
	 */
	private static final String 	MSG_BLOCKED_MEASUREMENT 					= "InsMeaBloquedMeasurement";	
	private static final String 	MSG_REFUSED_MEASUREMENT 					= "InsMeaRefusedMeasurement";
	private static final String	MSG_REFUSED_CV_MEASUREMENT 			= "InsMeaRefusedCVMeasurement";
	private static final String 	MSG_OUT_OF_EFFECT_RANGE_MEA 			= "InsMeaOutOfEffectRangeMeasurement";
	private static final String   MSG_BD_ERROR                           = "InsMeaBDError";
	
	/**
	 * Literal text rather than a bundle key, used when a field value is neither Double nor Long.
	 */
	private static final String ERR_INVALID_VALUE = "Invalid value";
	
	
   private static final String szClassName = CenBdmInterfacePlantillaCargaMed.class.getName();
   private static final String szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle"; 
   /**
    * Properties file holding the login, language and country keys below.
    */
   private static final String szProperties = "ocen.bdi.bdm.CenBdmInterfacePlantillaCargaMed.properties";
   public static final String LOGIN = "loginName";
   public static final String PROFILE = "dbProfile";
   public static final String LANGUAGE = "languageCode";
   public static final String COUNTRY = "countryCode";
   
	public static ArrayList insertMeasurements(ArrayList lstData) throws CenBusinessRuleException {
		CenRqHeaderData header = new CenRqHeaderData();
		Pool dbPool = null;
		Connection conn = null;
		String db = null;
		
		long lCodMeasure = 0;
		Timestamp tsDate = null;
		Timestamp tsDateOrig = null;
		long lCalendarDespl = 0;
		double dValue = 0;
		Object oValue = null;
		String szError = null;

		CenBdiMeasureReadingsValuesData	measurementData = null;
		CenBdiInsertMeasurementData		insertMeasurementData = null;
		CenBdiInsertMeasurementResultData	insertMeasurementReturnData = null;
		
		CenBdmPlantillaCargaMed		dRegister = null;
		CenBdiPlantillaCargaEntrada	dField = null;
		List lstFields = null;
		
		ArrayList lstInsData = null;
		ArrayList lstInsDataOut = null;
		ArrayList lstDataOut = new ArrayList(0);
		
		boolean bError = false;
		boolean bInsert = true;
		boolean bBloqueada = false;
		boolean bFueraVigencia = false; 
		boolean bRechazada = false; 
		boolean bRechazadaCV = false;
		boolean bConvertir = false;
		
		CenbdmMedidas pMed = null;
		Hashtable htZonasMedida = new Hashtable();
		
		try {
			dbPool = Pool.getInstance();
			db = CenFilePropertiesHelper.getProfileNameBDI(header.getErrBundle());				
			conn = dbPool.getConnection(db, szClassName);
			// Autocommit is off so every insert of the call forms one transaction, which is
			// settled after the loop.
			conn.setAutoCommit(false);
			
			// Must run first, because it puts the connection into the header used by the inserts,
			// the time-zone reads, the commit and the finally block.
			fillHeader(header, conn);

			// From here on the connection is reached only through header.getConn().
			conn = null;
			insertMeasurementData = new CenBdiInsertMeasurementData();
			// Marks the inserts as not on-line; this one settings object is reused for every
			// measurement.
			insertMeasurementData.setOnLine(false);

			for (int i = 0; i < lstData.size(); i++) {				
				dRegister = (CenBdmPlantillaCargaMed) lstData.get(i);
				// Reset per register. Conversion applies only when the MTZ switch in CenBdiShared
				// is 1 and CenBdmMTZ reports enabled, for hourly and dated registers alike.
				bConvertir = false;
				/*Para el tratamiento DST */
				if(dRegister.getIsHora())
				{
					// processHour builds the timestamp and may also set the register's calendar
					// flag, which is why the flag is read only afterwards.
					tsDate = processHour(dRegister);
					if (CenBdiShared.getBdiActivarMtz() == 1
						&& CenBdmMTZ.isEnabled())
					{
						bConvertir = true;
					}
				}				
				else
				{
					tsDate = new Timestamp(dRegister.getFecha().getTime());
					if (CenBdiShared.getBdiActivarMtz() == 1
						&& CenBdmMTZ.isEnabled())
					{
						bConvertir = true;						
					}
				}
				
				// Kept so each field starts from the register's own time, since the conversion
				// below depends on each measure's zone.
				tsDateOrig = tsDate;

				lCalendarDespl = dRegister.getFlagCalendario();
				lstFields = dRegister.getListMediciones();
				for (int j = 0; j < lstFields.size(); j++) {
					tsDate = tsDateOrig;
					dField = (CenBdiPlantillaCargaEntrada) lstFields.get(j);
					bInsert = true;
					lCodMeasure = dField.getCodEntidad();					
					oValue = dField.getValor();
					
					// Long values are widened to double. Null or any other type records the
					// Invalid value error and skips the insert for that field.
					if(oValue instanceof Double)
						dValue = ((Double)oValue).doubleValue(); 
					else if(oValue instanceof Long)
						dValue = ((Long)oValue).longValue(); 
					//Si no es numérico se devuelve un error
					else{
						setError(lstDataOut, dField, ERR_INVALID_VALUE);
						bError = true;
						bInsert = false;
					}
										
					if(bInsert){
						try {
							measurementData = new CenBdiMeasureReadingsValuesData();

							measurementData.setMeasureCode(lCodMeasure);
							
							if(bConvertir)
							{
								long lIdZonaHoraria = 0;								
								// Zone ids are cached per call, keyed by the measure code as a
								// string, so each measure is read from CenbdmMedidas at most once.
								if(!htZonasMedida.containsKey(lCodMeasure + ""))
								{
									pMed = CenbdmMedidas.read(header.getConn(), lCodMeasure);
									if(pMed.isNullIdZonaHoraria()) {
										lIdZonaHoraria = 0;
									}
									lIdZonaHoraria = pMed.getIdZonaHoraria();
									htZonasMedida.put(lCodMeasure + "", lIdZonaHoraria);
									Log.getInstance().info("[TABLA] Leyendo zona medida " + lCodMeasure + " Valor =" + lIdZonaHoraria);
								}
								else
								{
									lIdZonaHoraria = ((Long)htZonasMedida.get(lCodMeasure + "")).longValue();
									Log.getInstance().info("[HASH] Leyendo zona medida " + lCodMeasure + " Valor =" + lIdZonaHoraria);
								}
								
								// Only a positive zone id that differs from the reference zone
								// triggers conversion. For example, with reference 1, a measure in
								// zone 3 is converted but one in zone 1 keeps its time.
								if(lIdZonaHoraria > 0)
								{
									if(lIdZonaHoraria !=  CenBdiShared.getBdiIdZonaHorariaRef())
									{
										
										tsDate = new Timestamp(CenBdiTimeZoneHelper.getInstance().convertToServerDateByIdTimeZone(tsDate, lIdZonaHoraria).getTime());
									}
								}								
							}
							
							measurementData.setMeasureDate(tsDate);
							measurementData.setCalendarDespl(lCalendarDespl);
							measurementData.setValue(dValue);
							
							
							lstInsData = new ArrayList(1);
							lstInsData.add(measurementData);
							
							// Each field is inserted as a one-element list, so a failure on one
							// field does not stop the others.
							lstInsDataOut = CenBdiMeasurementHelper.insertMeasurement(
											header, lstInsData, insertMeasurementData);
							insertMeasurementReturnData = (CenBdiInsertMeasurementResultData) lstInsDataOut	.get(0);
							
							if (!insertMeasurementReturnData.getInsertada()) {
								//Extraemos qué tipo de error es
								bBloqueada = insertMeasurementReturnData.getBloqueada();
								bFueraVigencia = insertMeasurementReturnData.getFueraVigencia();
								bRechazada = insertMeasurementReturnData.getRechazada();
								bRechazadaCV = insertMeasurementReturnData.getRechazadaCV();
								
								// Flags are checked in priority order, so a measurement that is
								// both blocked and refused reports the blocked message. When no
								// flag is set, the database error text is used.
								if (bBloqueada) {
									szError = header.getErrBundle().getString(MSG_BLOCKED_MEASUREMENT);
								} else if (bFueraVigencia) {
									szError = header.getErrBundle().getString(MSG_OUT_OF_EFFECT_RANGE_MEA);
								} else if (bRechazada) {
									szError = header.getErrBundle().getString(MSG_REFUSED_MEASUREMENT);
								} else if (bRechazadaCV) {
									szError = header.getErrBundle().getString(MSG_REFUSED_CV_MEASUREMENT);
								} else {
									szError = header.getErrBundle().getString(MSG_BD_ERROR);
								}
								
								setError(lstDataOut, dField, szError);
								bError = true;
							}							
						} catch (Exception e) {
							// Any exception for one field is logged with its stack trace and
							// returned as that field's error, and the loop continues.
							Log.getInstance().error(Exception_helper.getStackTrace(e));
							setError(lstDataOut, dField, e.toString());
							bError = true;							
						}
					}
				}				
			}

			// A single failed field prevents the commit, so inserts of fields that reported no
			// error are discarded as well, and only the failures appear in the result.
			if (!bError) {
				header.getConn().commit();
			}
		} catch (SQLException e) {			
			// SQL failures outside the per-field handling become a CenBusinessRuleException with
			// code -100.
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, e.toString() /* Cod. Error*/, e.toString());
		} finally {
			if (header.getConn() != null) {
				try {
					// Rollback runs in every case: after a commit it undoes nothing, and otherwise
					// it discards every insert of the call. The connection is then returned to the
					// pool.
					header.getConn().rollback();
				} catch (SQLException e) {
					Log.getInstance().trace("Rollback error");
				}
				dbPool.freeConnection(db, szClassName, header.getConn());
			}
		}
		
		// An empty list means every field was inserted and committed.
		return lstDataOut;
	}

	/**
	 * Builds the timestamp from the date part of getFecha plus an hour. HoraN is used directly;
	 * otherwise HoraN25 is mapped by fit25HoursValue, whose calendar flag is stored back on the
	 * register. Minutes and seconds end at zero, and with neither hour set the time is midnight.
	 * For example, HoraN 13 gives that day at 13:00:00.
	 */
	private static Timestamp processHour(
		CenBdmPlantillaCargaMed dRegister)
	{
		Timestamp tsReturn = null;
		Calendar calFecha = null;
		Calendar calHora = null;
		int[] iHoras = null;
		
		//Crea la fecha
		calFecha = Calendar.getInstance();
		calFecha.setTimeInMillis(dRegister.getFecha().getTime());
		calFecha.set(Calendar.HOUR_OF_DAY, 0);
		calFecha.set(Calendar.MINUTE, 0);
		calFecha.set(Calendar.SECOND, 0);
		calFecha.set(Calendar.MILLISECOND, 0);

		//Crea la hora
		calHora = Calendar.getInstance();
		calHora.set(Calendar.HOUR_OF_DAY, 0);
		calHora.set(Calendar.MINUTE, 0);
		calHora.set(Calendar.SECOND, 0);
		calHora.set(Calendar.MILLISECOND, 0);

		if (dRegister.getHoraN() != null)
		{
			calHora.set(Calendar.HOUR_OF_DAY, dRegister
				.getHoraN().intValue());
		}
		else if (dRegister.getHoraN25() != null)
		{
			// Receives the year, the zero-based month and the day; element 0 is the hour and
			// element 1 the calendar flag.
			iHoras = CenBdiAcquisitionDateLabels.
				fit25HoursValue(calFecha.get(Calendar.YEAR),
                            calFecha.get(Calendar.MONTH),
                            calFecha.get(Calendar.DAY_OF_MONTH),
                            dRegister.getHoraN25().intValue());

			calHora.set(Calendar.HOUR_OF_DAY, iHoras[0]);
			dRegister.setFlagCalendario(iHoras[1]);
		}

		//Le añadimos la hora
		calFecha.set(Calendar.HOUR_OF_DAY, calHora.get(
			Calendar.HOUR_OF_DAY));
		calFecha.set(Calendar.MINUTE, calHora
			.get(Calendar.MINUTE));
		calFecha.set(Calendar.SECOND, calHora
			.get(Calendar.SECOND));
		tsReturn = new Timestamp(calFecha.getTimeInMillis());

		return tsReturn;
	}
	
	/**
	 * Copies the input field into an output row with the given error text and appends it to the
	 * result list.
	 */
	private static void setError(List lstError, CenBdiPlantillaCargaEntrada dField, String szDesError){
		CenBdiPlantillaCargaSalida dError = null;
		
		dError = new CenBdiPlantillaCargaSalida(dField);
		dError.setDescripcionError(szDesError);
		lstError.add(dError);
	}
	
	/** 
	 * Método para rellenar los datos del objeto HeaderData. 
	 * 
	 * @throws CenBusinessRuleException 
	 */ 
	private static void fillHeader(CenRqHeaderData header, Connection conn) throws CenBusinessRuleException {
		List lstUser = null;
		
		long lUserId = 0;
		String szLogin = null;
		String szLanguage = null;
		String szCountry = null;
		
		//El objeto HeaderData ya se ha creado al iniciar el helper.
		
		//Incluimos la conexión al header de entrada.
		header.setConn(conn);
		
		//Sacamos el nombre de usuario del fichero de propiedades para recoger su id.
		szLogin = CenFilePropertiesHelper.getProperty(	szProperties, LOGIN);
		try {
			//Se escapan las comillas simples del nombre de usuario
			String szLoginSql = (szLogin == null) ? null : szLogin.replace("'", "''");
			// Quotes in the login are doubled to keep it inside the SQL literal. If no user
			// matches or the search fails, the id stays 0 while the name is still set.
			lstUser = GcssUser.search(conn, "LOGIN_NAME = '" + szLoginSql + "'", "");			
			if (!lstUser.isEmpty()) {
				lUserId = ((GcssUser) lstUser.get(0)).getUserId();
			}
		} catch (SQLException e) {
			Log.getInstance().error("User not found");
		}

		//Recogido el id del usuario con el nombre, se crea el objeto User para asociarlo al HeaderData.
		User user = new User();
		user.setId(lUserId);
		user.setName(szLogin);		
		header.setUser(user);
		
		//Seteamos el idioma en el headerdata.
		szLanguage = CenFilePropertiesHelper.getProperty( szProperties, LANGUAGE);
		szCountry = CenFilePropertiesHelper.getProperty( szProperties, COUNTRY);
		
		header.setLanguage(new Language(szLanguage));
		header.setCountry(new Country(szCountry));
		// The error bundle is loaded for the locale built from the configured language and country
		// codes, and it later resolves the insert error keys.
		header.setErrBundle(ResourceBundle.getBundle( szBundleClassName, new Locale(szLanguage,szCountry)));
	}
}
