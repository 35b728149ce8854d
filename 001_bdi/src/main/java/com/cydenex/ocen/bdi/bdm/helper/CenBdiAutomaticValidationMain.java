/*
 * Runs a batch that fills gaps in the measures marked for automatic validation and then blocks
 * them over a time range given on the command line. main opens a pooled connection with autocommit
 * off, builds the request header from a properties file, reads the marked measures and splits them
 * into blocks. For each block it requests readings over the range, expands them into one slot per
 * period through mergeObtainedMeasuresData and setMeasurementEnelReading, and writes zero into
 * slots with no value. A second pass queries stored rows whose value is null and zeroes those too.
 * blockMeasurements then locks every kept measure for the range; each non-empty insert and each
 * successful block is committed, and the connection goes back to the pool whatever happens.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This batch process is for automatic validation of measurements
 */
public class CenBdiAutomaticValidationMain 
{
	/**
	 * Keys read from the properties file named by _szFileProperties: the pool profile, the login
	 * user, and the language and country that select the message bundle locale.
	 */
	private static final String CTE_DB = "dbProfile";
	private static final String CTE_LOGIN_NAME = "loginName";
	private static final String CTE_LANGUAGE_CODE = "languageCode";
	private static final String CTE_COUNTRY_CODE = "countryCode";
	/**
	 * Keys looked up in the error message bundle; the catch blocks in main choose one of them by
	 * failure type.
	 */
	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
	private static final String CEN_ERR_USER_NOT_FOUND = "ErrorUserNotValid";
	private static final String CEN_ERR_DATE_FORMAT = "ErrorDateFormat";
	private static final String CEN_ERR_INVALID_XML = "InvalidRequestXMLFormat";
	private static final String CEN_ERR_NOT_ENOUGH_INPUTS = "CorruptedData";
	private static final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	private static final String _szFileProperties = "ocen.bdi.bdm.CenBdiValidacionAutomaticaBatch.properties";
	/**
	 * Pattern for both command-line dates; a colon, not a space, separates date from time, so an
	 * argument written as yyyy-MM-dd HH:mm:ss fails to parse and is reported with the date format
	 * message.
	 */
	private static final String _szDateParseString = "yyyy-MM-dd:HH:mm:ss";
	private static final String _ERROR = "]: Error [";
	
	/**
	 * Basic creator
	 * 
	 */
	public CenBdiAutomaticValidationMain() 
	{
		super();
	}


	/**
	 * Main method, entry
	 * 
	 * @param args	initial and final date, in yyyy-MM-dd:HH:mm:ss format
	 * @throws BusinessRuleException
	 */
	public static void main(String args[]) 
	throws BusinessRuleException
	{
		ResourceBundle errorBundle = null;
		CenRqHeaderData header = null;
		Connection conn = null;

		final String _COMMIT = "commit";
		final String _CERO = "0";
		// Value written in place of every missing reading.
		final double _DOUBLE_CERO = 0.0;
		
		SimpleDateFormat fmtDateFormatter = null;
		String szDateTimeIni = null;
		String szDateTimeFin = null;
		Timestamp dtDateTimeIni = null;
		Timestamp dtDateTimeFin = null;
		boolean booResult = false;
		Log logInstance =  Log.getInstance();
		
		fmtDateFormatter = new SimpleDateFormat(_szDateParseString);
		
		// Block size for the IN lists and reading requests; blocks are cut on the row index of the
		// measure query, so rows filtered out below still count toward it.
		int iLimite = 200;
		Vector vMedidas = new Vector();
		Vector vCodsMedidas = new Vector();
		Vector vMedidasAux = new Vector();
		Vector vCodsMedidasAux = new Vector();
		Vector vPeriodosAux = new Vector();
		Vector vCodsPeriodosAux = new Vector();
		
		try
		{
			// The connection comes back with autocommit off, so nothing done below persists until
			// an explicit conn.commit().
			conn = obtenerConexion("conn", errorBundle);
			StringBuffer query = new StringBuffer();
			
			ArrayList lstAutValMeasures = null;
			RegOutBD reg = null;
			String sCodMedida = null;
			String sCodPeriodo = null;
			String sCodMonth = null;
			String sMedidas = null;
			String sFecha = null;
			int iMonth = -1;
			ArrayList lData = null;
			
			
			//fillHeader...
			header = new CenRqHeaderData();
			// The header carries this same connection, the user and the locale; every helper call
			// below reads the connection from it, so all work shares one transaction.
			fillHeader(conn, header);
			errorBundle = ResourceBundle.getBundle(_szBundleClassName,new Locale(header.getLanguage().getLanguageCode(), header.getCountry().getCountryCode()));
			
			//fillParameters...
			if (args.length <= 1)
			{
				// Fewer than two arguments aborts with the corrupted-data message before any
				// measure query runs; arguments after the second are ignored.
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error: Not enough Inputs [" + args.length + "]");
				throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_NOT_ENOUGH_INPUTS), -100L);
			}
			else
			{
				szDateTimeIni = args[0];
				szDateTimeFin = args[1];
				dtDateTimeIni = new Timestamp(fmtDateFormatter.parse(szDateTimeIni).getTime());
				dtDateTimeFin = new Timestamp(fmtDateFormatter.parse(szDateTimeFin).getTime());
			}
			
			logInstance.trace("AutomaticValidation. Get measures for automatic validation.");
			// Each row yields, in this order through the RegOutBD cursor, the measure code, its
			// period length used as seconds (EQV_REF_SS_N) and its month equivalent
			// (EQV_REF_MONTH_N).
			query.append("SELECT COD_MEDIDA, EQV_REF_SS_N, EQV_REF_MONTH_N FROM CENBDM_MEDIDAS, CENBDT_PERIODO WHERE VALIDACION_AUTOMATICA = 'S' AND CENBDM_MEDIDAS.COD_PERIODO = CENBDT_PERIODO.COD_PERIODO");
			lstAutValMeasures = DynamicQueryObject.executeTempSentence(header.getConn(), query.toString());
			//measures.
			for (int i=0; i<lstAutValMeasures.size(); i++)
			{
				reg =(RegOutBD)(RegOutBD)lstAutValMeasures.get(i);
				sCodMedida = reg.getString();
				sCodPeriodo = reg.getString();
				sCodMonth = reg.getString();
				
				// Only measures whose month equivalent is at most 1 are kept, with 1 marking a
				// daily measure; any longer period is skipped entirely, so it is neither zeroed
				// nor blocked.
				iMonth = Integer.parseInt(sCodMonth); 
				if (iMonth <= 1) //Less than day. null values generated.
				{
					// Every kept code also goes into vCodsMedidas, the unsplit list that
					// blockMeasurements receives at the end.
					vCodsMedidas.add(sCodMedida);
					//start a new block every iLimite measures.
					if (i!=0 && i%iLimite==0)
					{
						// Closing a block pushes the comma-separated string and the parallel code
						// and period vectors together, so index k in vMedidas, vMedidasAux and
						// vPeriodosAux always refers to the same block.
						vMedidas.add(sMedidas);
						sMedidas = null;
						//saving aux array.
						vMedidasAux.add(vCodsMedidasAux);
						vCodsMedidasAux = new Vector();
						//saving aux array.
						vPeriodosAux.add(vCodsPeriodosAux);
						vCodsPeriodosAux = new Vector();
					}
						
					//creating String.
					if (sMedidas == null)
						sMedidas = sCodMedida;
					else
						sMedidas = sMedidas + ", " + sCodMedida;
					//aux array.
					vCodsMedidasAux.add(sCodMedida);
						
					//aux array.
					if (iMonth == 1) //day.
						sCodPeriodo = _CERO;
					// Daily measures get period 0, which setMeasurementEnelReading treats as a
					// single slot at the start date; others keep their period in seconds.
					vCodsPeriodosAux.add(sCodPeriodo);
				}
			}//end for.
			// The open block is flushed unconditionally, so there is at least one block even when
			// no measure was kept; its string is then null.
			vMedidas.add(sMedidas);
			//saving aux array.
			vMedidasAux.add(vCodsMedidasAux);
			//saving aux array.
			vPeriodosAux.add(vCodsPeriodosAux);
				
			// Pass one: per block, fetch readings for the range and zero every expected slot that
			// has no value.
			for (int i=0; i<vMedidasAux.size(); i++)
			{
				vCodsMedidasAux = (Vector)vMedidasAux.get(i);
				vCodsPeriodosAux = (Vector)vPeriodosAux.get(i);

				lData = new ArrayList(0);
				// Fill a measurement readings request
				CenBdiMeasureReadingsRequestData stTempRequest = null;
				
				int numMeasures = vCodsMedidasAux.size();
				List lstMeasuresRequest = new ArrayList( numMeasures );
				
				Calendar calendar = new GregorianCalendar();
				Date dtInitDate = null;
				Timestamp dtInitTime = null;
				Date dtEndDate = null;
				Timestamp dtEndTime = null;
			
				for ( int iIndex = 0; iIndex < numMeasures; iIndex++ )
				{
					sCodMedida = (String)vCodsMedidasAux.get(iIndex);
					stTempRequest = new CenBdiMeasureReadingsRequestData();
					stTempRequest.setMeasureCode( Long.parseLong(sCodMedida) );
					
					// Every request uses the same window; the calendar round trip leaves the
					// instant unchanged.
					dtInitDate = dtDateTimeIni;
					calendar.setTime( dtInitDate );
					dtInitTime = new Timestamp(calendar.getTime().getTime());
					stTempRequest.setIniDate( dtInitTime );
					
					// end one second before the final date
					dtEndDate = new Timestamp(dtDateTimeFin.getTime()-1000);
					calendar.setTime( dtEndDate );
					dtEndTime = new Timestamp(calendar.getTime().getTime());
					stTempRequest.setEndDate( dtEndTime );
					
					lstMeasuresRequest.add( stTempRequest );
				}
		
				// Get the measurement readings
				List lstTempReadings = null;
				lstTempReadings = CenBdiMeasureReadingsHelper.getMeasurementReadings( header,(ArrayList)lstMeasuresRequest );
				// dtInitDate and dtEndDate hold the last loop pass's values, which equal the
				// window shared by all requests; the merge returns one record per expected slot
				// per measure.
				List lstEnelReadings = mergeObtainedMeasuresData(header, vCodsMedidasAux, vCodsPeriodosAux, lstTempReadings, dtInitDate, dtEndDate);
				for (int iIndex = 0; iIndex < lstEnelReadings.size(); iIndex ++)
				{
					CenBdiMeasureReadingsValuesData stTempReading = (CenBdiMeasureReadingsValuesData)lstEnelReadings.get(iIndex);
					CenBdiMeasureReadingsValuesData stTempReadingFinal = new CenBdiMeasureReadingsValuesData();
					// Only slots without a value are rewritten, as new records holding just code,
					// date and zero.
					if(stTempReading.getValueIsNull())
					{
						stTempReadingFinal.setMeasureCode(stTempReading.getMeasureCode());
						stTempReadingFinal.setMeasureDate(stTempReading.getMeasureDate());
						stTempReadingFinal.setValue(_DOUBLE_CERO);						
						lData.add(stTempReadingFinal);
					}
				}
				if(!lData.isEmpty())
				{
					CenBdiInsertMeasurementData objInsertMeasurementData = new CenBdiInsertMeasurementData();
					// Both passes use the same insert options; setDoCommits(false) leaves
					// committing to main, which commits right after each block's insert.
					objInsertMeasurementData.setOnLine(true);
					objInsertMeasurementData.setPendingCalc(true);
					objInsertMeasurementData.setCalcAtEnd(true);
					objInsertMeasurementData.setModificaFlag(1L);
					objInsertMeasurementData.setFlagPI(0L);
					objInsertMeasurementData.setDoCommits(false);
					logInstance.trace("AutomaticValidation. Updating null values.");
					CenBdiMeasurementHelper.insertMeasurement(header, lData, objInsertMeasurementData);
					conn.commit();
					logInstance.info(_COMMIT);
				}
			}//end update with null values.
			
			// Pass two: find null values already stored in the measurement table, block by block,
			// reusing the same comma-separated code lists.
			for (int i=0; i<vMedidas.size(); i++)
			{
				query = new StringBuffer();
				sMedidas = (String)vMedidas.get(i);
				lData = new ArrayList(0);
			
				logInstance.trace("AutomaticValidation. Get measurements with null values.");
				//validating. get null values.
				query.append("SELECT COD_MEDIDA, FECHA FROM CENBDM_MEDICION_S ");
				// Timestamp.toString() begins with yyyy-mm-dd hh:mm:ss, so the first 19 characters
				// drop the fraction to match the TO_DATE mask; both partition bounds come from the
				// start date, with suffixes '00' and '99'.
				query.append("WHERE COD_PART_MES_AGR between CENBDM_F_MESAGRCODE (TO_DATE('"+dtDateTimeIni.toString().substring(0,19)+"','YYYY-MM-DD HH24:MI:SS'), '00') ");
				query.append("and CENBDM_F_MESAGRCODE (TO_DATE('"+dtDateTimeIni.toString().substring(0,19)+"','YYYY-MM-DD HH24:MI:SS'), '99') ");
				query.append("AND COD_MEDIDA IN ("+sMedidas+") ");
				query.append("AND FECHA >= TO_DATE('"+dtDateTimeIni.toString().substring(0,19)+"','YYYY-MM-DD HH24:MI:SS') ");
				// The end bound is exclusive here at the given final time, whereas pass one
				// stopped one second earlier.
				query.append("AND FECHA < TO_DATE('"+dtDateTimeFin.toString().substring(0,19)+"','YYYY-MM-DD HH24:MI:SS') ");
				query.append("AND VALOR IS NULL ORDER BY COD_MEDIDA");
				try
				{
					lstAutValMeasures = DynamicQueryObject.executeTempSentence(header.getConn(), query.toString());
				}
				catch( CenDynamicQueryNoDataFoundException e1 )//No data found
				{
					// No rows is reported through this exception, so it becomes an empty list and
					// the finally block inserts nothing.
					lstAutValMeasures = new ArrayList(0);
				}
				
				//inserting 0 values.
				finally
				{
					// Placed in finally, so it runs after both the normal and the no-data outcome
					// of the query.
					for (int j=0; j<lstAutValMeasures.size(); j++)
					{
						reg =(RegOutBD)(RegOutBD)lstAutValMeasures.get(j);
						sCodMedida = reg.getString();
						sFecha = reg.getString();
					
						CenBdiMeasureReadingsValuesData stTempReading = new CenBdiMeasureReadingsValuesData();
						stTempReading.setMeasureCode(new Long(sCodMedida));
						// Timestamp.valueOf requires the JDBC escape form yyyy-[m]m-[d]d
						// hh:mm:ss[.f...], so FECHA must come back as text in that form.
						stTempReading.setMeasureDate(Timestamp.valueOf(sFecha));
						stTempReading.setValue(_DOUBLE_CERO);					
						lData.add(stTempReading);
					}
					
					if(!lData.isEmpty())
					{
						CenBdiInsertMeasurementData objInsertMeasurementData = new CenBdiInsertMeasurementData();
						objInsertMeasurementData.setOnLine(true);
						objInsertMeasurementData.setPendingCalc(true);
						objInsertMeasurementData.setCalcAtEnd(true);
						objInsertMeasurementData.setModificaFlag(1L);
						objInsertMeasurementData.setFlagPI(0L);
						objInsertMeasurementData.setDoCommits(false);
						logInstance.trace("AutomaticValidation. Updating null values.");
						CenBdiMeasurementHelper.insertMeasurement(header, lData, objInsertMeasurementData);
						conn.commit();
						logInstance.info(_COMMIT);
					}
				}//end 0 values.
			}//end null values.
			
			logInstance.trace("AutomaticValidation. Block measurements in the specified dates.");
			// Blocking covers all kept measures in one call over the full range with the unshifted
			// end, after both zero-fill passes have committed.
			booResult = blockMeasurements(header, errorBundle, dtDateTimeIni, dtDateTimeFin, vCodsMedidas);
			// A false result skips the commit, and the connection is then handed back to the pool
			// with that work uncommitted.
			if (booResult)
			{
				conn.commit();
				logInstance.info(_COMMIT);
			}
		}
		catch( BusinessRuleException exc )
		{
			// Business errors are rethrown unchanged; the other checked failures below become
			// CenBusinessRuleException with code -100 and a message chosen by failure type.
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + _ERROR + exc.toString() + "]");
			throw exc;
		}
		catch (SQLException sqle)
		{
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + _ERROR + sqle.toString() + "]");
			throw new CenBusinessRuleException(-100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB), Exception_helper.getStackTrace(sqle));
		}
		catch (ParseException pe)
		{
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + _ERROR + pe.toString() + "]");
			throw new CenBusinessRuleException(-100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_DATE_FORMAT), Exception_helper.getStackTrace(pe));
		}
		catch (InvalidRequest eInvRequest)
		{
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + _ERROR + eInvRequest.toString() + "]");
			throw new CenBusinessRuleException(-100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INVALID_XML), Exception_helper.getStackTrace(eInvRequest));
		}
		catch (InvalidResult eInvResult)
		{
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + _ERROR + eInvResult.toString() + "]");
			throw new CenBusinessRuleException(-100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INVALID_XML), Exception_helper.getStackTrace(eInvResult));
		}
		finally
		{
			// Runs on success and failure alike; liberarConexion returns conn under the same
			// profile and tag it was taken with.
			liberarConexion("conn", conn);
			logInstance.dump();
		}
	}
	

	/**
	 * Merges the retrieved readings and orders them properly.
	 * 
	 * @param stHeader					the valid user header data
	 * @param vCodsMedidas				the measure codes
	 * @param vCodsPeriodos				the periodicity of every measure
	 * @param lstMeasuresReadings		the measure readings
	 * @param dtIniDate					the initial date
	 * @param dtEndDate					the final date
	 * @return							an ordered list
	 * @throws InvalidRequest			if an error occurs when working with xml file transformation
	 * @throws SQLException 			if an error occurs when working with database
	 * @throws BusinessRuleException	if an error occurs with rule accomplishment
	 */
	private static List mergeObtainedMeasuresData(CenRqHeaderData stHeader, Vector vCodsMedidas, 
	Vector vCodsPeriodos, List lstMeasuresReadings, Date dtIniDate, Date dtEndDate)
	throws InvalidRequest, SQLException, BusinessRuleException
	{
		List lstResultEnelReadings = null;
			
		CenBdiMeasureReadingsValuesData stTempReading = null;
	
		long lTempMeasureCode = 0;
		int iNumInfos = 0;
		int numReadings = 0;
		int firstCompare = 0;
		
		Long lPeriodo = null;
	
		// vCodsMedidas and vCodsPeriodos are parallel: the period at index k belongs to the code
		// at index k.
		iNumInfos = vCodsMedidas.size();
		numReadings = lstMeasuresReadings.size();
		lstResultEnelReadings = new ArrayList(numReadings);
		// Order readings
		CenBdiMeasureReadingsHelper.orderValuesDataList(stHeader, lstMeasuresReadings);
		
		// For each measure, every matching reading is passed to setMeasurementEnelReading; the
		// first one builds that measure's slot grid and later ones fill their slot in it.
		for (int iInfoIndex = 0; iInfoIndex < iNumInfos; iInfoIndex ++)
		{
			String sAux = (String)vCodsMedidas.get(iInfoIndex);
			lTempMeasureCode = Long.parseLong(sAux);
			sAux = (String)vCodsPeriodos.get(iInfoIndex);
			lPeriodo = Long.valueOf(sAux);
			firstCompare = 0;
			for (int iReadingIndex = 0; iReadingIndex < numReadings; iReadingIndex ++)
			{
				stTempReading = (CenBdiMeasureReadingsValuesData)lstMeasuresReadings.get(iReadingIndex);
				if (stTempReading.getMeasureCode() == lTempMeasureCode)
				{
					firstCompare++;
					setMeasurementEnelReading(lstResultEnelReadings, lTempMeasureCode, stTempReading, lPeriodo, dtIniDate, dtEndDate);
				}
			}
			// With no reading for this measure the call still builds a grid of blank slots,
			// passing the last reading checked, or null when none came back; its code differs, so
			// it is never placed in a slot.
			if (firstCompare == 0)
				setMeasurementEnelReading(lstResultEnelReadings, lTempMeasureCode, stTempReading, lPeriodo, dtIniDate, dtEndDate);
		}
		return lstResultEnelReadings;
   }


	/**
	 * Internal private method used to structure data to return
	 * 
	 * @param lstResultEnelReadings			list of readings generated from the merged process
	 * @param lTempMeasureCode				the temporary measure code
	 * @param stTempReading					a temporary reading for every measure, for it to be compared with the retrieved list
	 * @param lPeriodicity					the periodicity in seconds, 0 for daily measures
	 * @param dFecInit						the initial date
	 * @param dFecFin						the final date, used as a filter
	 * @throws CenBusinessRuleException
	 */
 	 private static void setMeasurementEnelReading(List lstResultEnelReadings, long lTempMeasureCode, CenBdiMeasureReadingsValuesData stTempReading, Long lPeriodicity, Date dFecInit, Date dFecFin)
      throws CenBusinessRuleException
   {
		Timestamp ts = null;
		Timestamp tsIni = null;
      Timestamp tsFin = null;
		CenBdiMeasureReadingsValuesData stTempEnelReading = null;
		CenBdiMeasureReadingsValuesData stAuxReading = null;
		int iIndex = 0;
		
		// A reading for this code first searches for an existing record with the same code and
		// date; a hit means the grid already exists, so only the value and the validation and
		// blocking flags are copied and the method returns.
		if (stTempReading != null && lTempMeasureCode == stTempReading.getMeasureCode())
		{
			for (int i = 0; i < lstResultEnelReadings.size(); i ++)
			{
				stAuxReading = (CenBdiMeasureReadingsValuesData)lstResultEnelReadings.get(i);
				if (stAuxReading.getMeasureCode() == stTempReading.getMeasureCode() && stAuxReading.getMeasureDate().equals(stTempReading.getMeasureDate()))
				{
					stAuxReading.setValue(stTempReading.getValue());
					stAuxReading.setCodFlagValidMe(stTempReading.getCodFlagValidMe());
					stAuxReading.setDescFlagValidMe(stTempReading.getDescFlagValidMe());
					stAuxReading.setCodFlagBloqueoMe(stTempReading.getCodFlagBloqueoMe());
					stAuxReading.setDescFlagBloqueoMe(stTempReading.getDescFlagBloqueoMe());
					return;
				}
			}
		}
		if (lPeriodicity != null)
		{
			tsIni = new Timestamp(dFecInit.getTime());
			tsFin = new Timestamp(dFecFin.getTime());
			ts = tsIni;
			// Non-zero period: one slot every lPeriodicity seconds from dFecInit while before
			// dFecFin. Example: 900 s from 00:00 with end 23:59:59 gives 96 slots, 00:00 to 23:45;
			// the next one, 24:00, ends the loop.
			if (lPeriodicity.intValue() != 0)
			{
				while (ts.getTime() < tsFin.getTime())
				{
					stTempEnelReading = new CenBdiMeasureReadingsValuesData();
					stTempEnelReading.setMeasureCode(lTempMeasureCode);
					// Each slot is computed from dFecInit and its index rather than from the
					// previous slot, so times do not drift.
					ts = getHourIncr(dFecInit, iIndex, lPeriodicity.intValue());
						 
					if (ts.getTime() < tsFin.getTime())
					{
						// A reading that falls exactly on this slot is added itself, keeping its
						// value and flags; every other slot gets a blank record with code and date
						// only. A reading whose date matches no slot is not added.
						stTempEnelReading.setMeasureDate(ts);
						if (stTempReading != null)
						{
							if (stTempEnelReading.getMeasureDate().equals(stTempReading.getMeasureDate()) && 
							stTempEnelReading.getMeasureCode() == stTempReading.getMeasureCode())
								lstResultEnelReadings.add(stTempReading);
							else
								lstResultEnelReadings.add(stTempEnelReading);
						}
						else
							lstResultEnelReadings.add(stTempEnelReading);
					}
					iIndex ++;
				}
			}
			else
			{
				// Period 0 (daily): at most one slot, at dFecInit, created only when that instant
				// falls on day 1 of the month in the default time zone; any other start gives the
				// measure no slot.
				Calendar cal = Calendar.getInstance();
				cal.setTime(ts);
				if (cal.get(Calendar.DAY_OF_MONTH) == 1)
				{
					stTempEnelReading = new CenBdiMeasureReadingsValuesData();
					stTempEnelReading.setMeasureCode(lTempMeasureCode);
					stTempEnelReading.setMeasureDate(ts);
					if (stTempReading != null)
					{
						if (stTempEnelReading.getMeasureDate().equals(stTempReading.getMeasureDate()) 
						&& stTempEnelReading.getMeasureCode() == stTempReading.getMeasureCode())
							lstResultEnelReadings.add(stTempReading);
						else
							lstResultEnelReadings.add(stTempEnelReading);
					}
					else
						lstResultEnelReadings.add(stTempEnelReading);
				}
			}
		}
		else
		{
			// With no period the reading is added as is, which may be null when no readings were
			// returned.
			lstResultEnelReadings.add(stTempReading);
		}
   }

	/**
	 * Block measurements at the specified range
	 * 
	 * @param header			the header
	 * @param errorBundle			error bundle
	 * @param tsIni			the inital timestamp
	 * @param tsFin			the final timestamp
	 * @param vCodsMedida	the measures codes
	 * @return						boolean value indicating whether it was successful or not
	 * @throws InvalidResult			in case of business error
	 * @throws BusinessRuleException	in case of business error
	 * @throws NumberFormatException	in case of different error
	 */
	private static boolean blockMeasurements(CenRqHeaderData header, ResourceBundle errorBundle, 
	Timestamp tsIni, Timestamp tsFin, Vector vCodsMedida)
	throws InvalidResult, BusinessRuleException, NumberFormatException
	{
		CenBdiUserValidationData data = null;
		String sCodMedida = null;
		Vector vData = new Vector();
		boolean booResult = false;
		
		//build block data
	 	for (int i=0; i<vCodsMedida.size(); i++)
		{
			sCodMedida = (String)vCodsMedida.get(i);
			
			data = new CenBdiUserValidationData();
			// Each record sets the blocked-measurement attribute to its configured value for one
			// code over [tsIni, tsFin]; the attribute code from CenBdiShared must parse as a long,
			// otherwise NumberFormatException propagates.
			data.setAttrCode(Long.parseLong(CenBdiShared.getAttrBlockedMeasurement()));
			data.setMeasureCode(Long.parseLong(sCodMedida));
			data.setForDate(tsIni);
			data.setToDate(tsFin);
			data.setAttrValue(CenBdiShared.getValAttrBlockedMeasurement());
			vData.add(data);
		}//end for.
	 	
	  //block				
		booResult = CenBdiMeasurementHelper.blockMeasurement(header, vData, errorBundle);
		// The helper's result is returned unchanged; main commits only when it is true.
		return booResult;
	}

    /**
     * Private method: gets the correct hour
     * 
     * @param dFec		date from when operate the increment
     * @param iIncr		increment number
     * @param lPeriodo	date increment size
     * @return			the incremented date
     */
    private static Timestamp getHourIncr(Date dFec, int iIncr, int lPeriodo)
    {
		Calendar cal = null;
		
		cal = Calendar.getInstance();
		cal.setTime(dFec);
		// The offset is iIncr * lPeriodo seconds computed in int, e.g. index 3 with period 3600
		// moves the date forward 10800 s, three hours.
		cal.add(Calendar.SECOND, iIncr * lPeriodo);
		return (new Timestamp(cal.getTime().getTime()));
    }

	/**
	 * Fills the header information
	 * 
	 * @param conn		database information 
	 * @param header	the filled header to be used
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	private static void fillHeader(Connection conn, CenRqHeaderData header)
	throws SQLException, CenBusinessRuleException
	{
		Log logInstance =  Log.getInstance();
		String sWhere = null;
		Vector vUser = null;
		
		// Login, language and country all come from the batch properties file, not from the
		// command line.
		Properties propiedades = PropertiesLoader.getInstance().getProperties(_szFileProperties);
	
		String loginName = propiedades.getProperty(CTE_LOGIN_NAME);
		String sLanguage = propiedades.getProperty(CTE_LANGUAGE_CODE);
		String sCountry = propiedades.getProperty(CTE_COUNTRY_CODE);
		
		
		// The login name is concatenated into the filter text as it appears in the property.
		sWhere = "LOGIN_NAME = '" +  loginName + "'";
		vUser = GcssUser.search(conn, sWhere, "");
		if (vUser != null && vUser.size() > 0)
		{
			User user = new User();
			// Only the first matching user is used; the profile is fixed at -1 and the header
			// keeps this connection for all later helper calls.
			user.setId(((GcssUser)vUser.elementAt(0)).getUserId());
			user.setName(loginName);
			Language language = new Language();
			language.setLanguageCode(sLanguage);
			Country country = new Country();
			country.setCountryCode(sCountry);
			Profile prof = new Profile(-1L);
							
			header.setConn(conn);
			header.setUser(user);
			header.setLanguage(language);
			header.setCountry(country);
			header.setProfile(prof);
		}
		else
		{
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error: User not found.");
			// This runs before main loads the bundle, so the key itself is used as the message
			// text.
			throw new CenBusinessRuleException(-100, CEN_ERR_USER_NOT_FOUND, CEN_ERR_USER_NOT_FOUND, "");
		}
	}


	/**
	 * Method for obtaining a database connection.
	 * 
	 * @param assignedTo			identificative information for connection alignment
	 * @param errorBundle			bundle for error retrieving
	 * @return						the connection obtained
	 * @throws BusinessRuleException	an error occurs during process (bundle not found)
	 */
	private static Connection obtenerConexion(String assignedTo, ResourceBundle errorBundle)
	throws BusinessRuleException
	{
		Log logInstance =  Log.getInstance();
		Pool refPool = null;
		Connection refConnection = null;
		
		Properties propiedades = PropertiesLoader.getInstance().getProperties(_szFileProperties);
		// The pool profile comes from the dbProfile property; liberarConexion reads the same
		// property so the connection returns to the pool it came from.
		String profileDb = propiedades.getProperty(CTE_DB);
		try
		{
			refPool = Pool.getInstance();
			refConnection = refPool.getConnection(profileDb, assignedTo);
			// Autocommit off makes every change made in main part of one transaction that only
			// main's explicit commits persist.
			refConnection.setAutoCommit(false);
			return refConnection;
		}
		catch (SQLException sqle)
		{
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + _ERROR + sqle.toString() + "]");
			// Pool failures become a BusinessRuleException with code -100 and the database error
			// text from errorBundle.
			throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB), sqle.toString());
		}
	}

	/**
	 * Method for releasing a database connection
	 * 
	 * @param assignedTo	data for connection alignment
	 * @param connection	a reference to the connection
	 * @return				always null
	 */
	private static Connection liberarConexion(String assignedTo, Connection connection)
	{
		Properties propiedades = PropertiesLoader.getInstance().getProperties(_szFileProperties);
		String profileDb = propiedades.getProperty(CTE_DB);
		
		Pool refPool = null;
		refPool = Pool.getInstance();
		// The same assignedTo tag used at checkout, "conn" from main, is passed back with the
		// connection.
		refPool.freeConnection(profileDb, assignedTo, connection);
		// Always null, so a caller can clear its reference in one assignment; main ignores the
		// value.
		return null;
	}
}//end class
