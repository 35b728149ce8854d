/*
 * Builds a per-station report that averages one parameter's measurements by wind-direction sector
 * over a date range. executeBusinessImpl reads the request, runs a named query for the stations'
 * hourly and two-hour measurements, and loads the wind-direction series for the same range.
 * prepareReport walks the query rows grouped by station, finds each row's sector from the wind
 * direction at its timestamp, and sums values into one reusable accumulator array that is cleared
 * at every station boundary. addStation turns each station's sums into averages and a
 * data-availability percentage. getResult only returns what executeBusiness stored, so it must run
 * afterwards.
 */
package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamSharedCV;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.measures.domain.CenMamReadAllMeasurementHelper;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.reports.servlets.CenMamReportEnelRoseConcentResultDOMImpl;
import com.cydenex.ocen.mam.reports.servlets.ICenMamReportEnelRoseConcentRequest;
import com.cydenex.ocen.mam.reports.servlets.ICenMamReportEnelRoseConcentResult;
import com.cydenex.ocen.mam.validationcodes.domain.CenMamValidationCodesHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class CenMamGenerateReportEnelRoseConcentService extends CenMamStandardService
{ 
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final int _INPUT = 0;
	/**
	 * Every failure handled here is rethrown as a CenBusinessRuleException carrying this code,
	 * together with a bundle key and a formatted message.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final String _OPERATION = "";
	private static final String _TABLE_NAME = "CenMamAlarmsConst";
	private static final String _ERROR_QUERY_SYSTEM = "ErrorQuerySystem";
	private static final int _INITIAL_SIZE = 100;
	private static final int _LIST_INITIAL_SIZE = 20;
	/**
	 * Milliseconds in one hour, used to turn the report's date span into hours.
	 */
	private static final double _M_SECONDS_TO_HOURS = 3600000;
	/**
	 * Sector-layout id that selects the 10-slot accumulator; any other id selects the 18-slot one.
	 */
	private static final int _ID_WIND_8_2 = 0;
	/**
	 * Ten slots: index 0 is read back as calm, indices 1 to 8 as sectors, and the last index as
	 * variable.
	 */
	private static final int _SECTOR_WIND_8_2	= 10;
	/**
	 * Eighteen slots: calm at index 0, sixteen sectors at 1 to 16, and variable at index 17.
	 */
	private static final int _SECTOR_WIND_16_2	= 18;
		
	public String toString()
    {
        return ObjectAnalyzer.toString( this, false, true );
    }

	/**
	 * Delegates to the static implementation, which leaves the result on the ExecuteObject for
	 * getResult.
	 */
	protected void executeBusiness( ExecuteObject object ) throws CenBusinessRuleException
	{        
		executeBusinessImpl( object );
	}

	/**
	 * Throws only CenBusinessRuleException; request, result, SQL and query-system failures are
	 * mapped to it in the catch blocks below.
	 */
	private static void executeBusinessImpl( ExecuteObject object ) throws CenBusinessRuleException
	{
		ICenMamReportEnelRoseConcentRequest.GlobalReport.CenMamReport cenMamReport;
		ICenMamReportEnelRoseConcentRequest.GlobalReport.CenMamReport.StationsList stationsList;
		boolean booValue = false;
		int iPeriodicity = 0;
		int iPeriodicityUnits = 0;
		Calendar calBegin = Calendar.getInstance();
		Calendar calEnd = Calendar.getInstance();
		List vIdParWind = new Vector(_INITIAL_SIZE);
		Long llIdWDir = null;
		Hashtable hsData = new Hashtable(_INITIAL_SIZE);
		Hashtable hsValuesWDir = new Hashtable(_INITIAL_SIZE);
		try
		{
			
			ICenMamReportEnelRoseConcentRequest request		= 
				( ICenMamReportEnelRoseConcentRequest ) ( ICenMamReportEnelRoseConcentRequest ) object.getRequest();
			
			cenMamReport = request.getGlobalReport().getCenMamReport();
			stationsList = request.getGlobalReport().getCenMamReport().getStationsList();

		    ICenMamReportEnelRoseConcentResult result = new CenMamReportEnelRoseConcentResultDOMImpl();
			result.setUser( request.getUser() );
					
			ICenMamReportEnelRoseConcentResult.GlobalReport rGlobalReport = new ICenMamReportEnelRoseConcentResult.GlobalReport();
			
			int numStations = 0;			
			// The station ids are copied into a plain array because the query takes them as a
			// single parameter.
			numStations = stationsList.getIdSecuencialElementosCount();
	    	String [] auxStations = new String[numStations];	    	
			int i = 0;
			
			for( i  = 0; i< numStations; i++)
   	  		{   	  			
 				auxStations[i] = stationsList.getIdSecuencialElementos( i );   	  			
   	  		}

			// Both periodicities are passed, so hourly and two-hour measurements are both returned
			// by the query.
			String[] periodicity = new String[2];

			periodicity[0] = CenMamShared.getPeriodicityHoraria();
			periodicity[1] = CenMamShared.getTwoHoursPeriod();

			String strTipoResto ="";
			//Tipo de resto
			strTipoResto = CenMamShared.getRestTypeNumEnel();
			// A missing configured value falls back to "0" so that the Long conversion below
			// cannot fail on null or empty text.
			if(strTipoResto == null || strTipoResto.equals(""))
				strTipoResto = "0";
			
			String strCVRose = "";
			//Id de la propiedad del rose
			strCVRose = CenMamSharedCV.getCVRoseConcentEnel();
			// Same fallback for the property id; prepareReport later parses this string again to
			// read the validation codes.
			if(strCVRose == null || strCVRose.equals(""))
				strCVRose = "0";
			
			// One parameter row with seven positional values, in the order the named query expects
			// them.
			Object[][] obQueryValue = new Object[1][7];
			obQueryValue[0][0] = new Long(strTipoResto);
			obQueryValue[0][1] = new Long(strCVRose);
			obQueryValue[0][2] = cenMamReport.getIdParameter();
			obQueryValue[0][3] = auxStations;
			obQueryValue[0][4] = periodicity;
			obQueryValue[0][5] = new Timestamp(cenMamReport.getBeginDate().getTime());
			obQueryValue[0][6] = new Timestamp(cenMamReport.getEndDate().getTime());

			List vecQS = CenMamVerifications.callQuerySystem(obQueryValue, 
				"CENMAM_REPORT_GET_MEASUREMENTS_BY_PARAMETER_METHOD", 
				object.getSession().getUser().getName(), 
				object.getSession().getLanguage().getLanguageCode(), 
				object.getSession().getCountry().getCountryCode(), 
				object.getSession().getUser().getId(), 
				object.getSession().getProfile().getId(), 
				object.getBundle(), 
				object.getConnection());

			// With a null query result no global report is attached, yet the commit and
			// setBusinessObject below still run, so an empty result is returned.
			if( vecQS != null )
			{
				llIdWDir = cenMamReport.getIdMeasureWindDirec();
				vIdParWind.add( llIdWDir );
				calBegin.setTime( cenMamReport.getBeginDate() );
				calEnd.setTime( cenMamReport.getEndDate() );
				iPeriodicity = 1;
				// The wind-direction series is loaded at periodicity 1 in the configured hour unit
				// over the same begin and end dates as the measurements.
				iPeriodicityUnits = new Integer( CenMamShared.getHoursPeriod() );
			
				hsData = CenMamReadAllMeasurementHelper.loadAllMeasuresValues( calBegin, calEnd, 
				iPeriodicity, iPeriodicityUnits, vIdParWind, object.getConnection() );
				// Only the wind-direction measure was requested, so its table is taken out of the
				// returned map by that same id.
				hsValuesWDir = ( Hashtable ) hsData.get( llIdWDir );				
				
				booValue = prepareReport(vecQS, hsValuesWDir, strCVRose, cenMamReport, rGlobalReport, object);
			    
				// The global report is attached only when at least one station was added;
				// otherwise the result carries only the user.
				if (booValue == true)
				{
			    	result.setGlobalReport(rGlobalReport);
				}			
			}
			// The result is stored on the object after the commit, and getResult reads it back
			// from there.
			object.commit();
			object.setBusinessObject( result );			
		}
		catch( InvalidRequest e )
		{
			// An unreadable request is reported under the XML-format key, with the message
			// formatted using the input index 0.
			String KEY = _ERROR_XML;
		    String MESSAGE = String_helper.format(object.getBundleValue(_ERROR_XML),
		    								new Integer( _INPUT ) );
		    throw Exception_helper.convertToCenBusinessRuleException(
						e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
		}
		catch( InvalidResult e )
		{
			String KEY = _ERROR_XML;
			String MESSAGE = object.getBundleValue(_ERROR_XML);
			throw Exception_helper.convertToCenBusinessRuleException(
						e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
		}
		catch( SQLException e )
		{
			// SQL failures are reported under a fixed table name and an empty operation text.
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
							 _OPERATION,_TABLE_NAME );
			throw Exception_helper.convertToCenBusinessRuleException(
						e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
		}
		catch( GcqsQuerySystemException e )
		{
			String KEY = _ERROR_QUERY_SYSTEM;
			String MESSAGE = object.getBundle().getString(_ERROR_QUERY_SYSTEM);
			throw Exception_helper.convertToCenBusinessRuleException(
						e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
		}
	}

	/**
	 * Returns true when at least one station entry was added to rGlobalReport, and always sets the
	 * station count when no exception escapes.
	 */
	private static boolean prepareReport( List vec_QS, Hashtable hsValuesWDir, String strCVRose,
	ICenMamReportEnelRoseConcentRequest.GlobalReport.CenMamReport cenMamReport,
	ICenMamReportEnelRoseConcentResult.GlobalReport rGlobalReport, ExecuteObject object )
	throws CenBusinessRuleException
	{
		double [][] averanges = null;
		String strCurrentStation = "";
		String strNameStation = "";
		String strCodeStation = "";
		String strAux = "";
		int numSectors = 0;
		int numIdSectors = 0;
		double totalHours = 0;
		double totalDataUtil = 0;
		Double value = null;
		Double ldWDirValue = null;
		Long loIdMeasure = null;
		Long oldIdMeasure = null;
		int posSectors = 0;
		int returnNumStations = 0;
		Timestamp key = null;
		Calendar calKey = Calendar.getInstance();
		boolean addOK = false;
		boolean modify=false;
		boolean booMeasureTwoHours = false;
		List vListCV = new Vector( _LIST_INITIAL_SIZE );
		CenmamMeasures pMeasure = null;		
		boolean booTwoHours = false;		
		
		
		try
		{
			// The returned instance is not kept; the loop below uses the helper's static
			// findSector.
			CenMamWindSectorsHelper.getInstance();

			// The span in hours is inclusive of both ends, for example begin 00:00 and end 23:00
			// on the same day gives 23 + 1 = 24 expected hourly samples.
			totalHours = cenMamReport.getEndDate().getTime();
			totalHours -= cenMamReport.getBeginDate().getTime();
			totalHours = totalHours/_M_SECONDS_TO_HOURS;
			totalHours = totalHours + 1;
		
			// Id 0 gives 10 slots and any other value gives 18; findSector receives the same id,
			// so its indices must fit the chosen array.
			numIdSectors = cenMamReport.getNumSectorsWind().intValue();
			if(numIdSectors == _ID_WIND_8_2)
				numSectors = _SECTOR_WIND_8_2;
			else
				numSectors = _SECTOR_WIND_16_2;
				
			// Each row holds [sum of values, count of values] for one slot; the same array is
			// reused and zeroed for every station.
			averanges = new double[numSectors][2];
		
			// The validation codes for the property are read once and passed to every
			// wind-direction lookup.
			vListCV = CenMamValidationCodesHelper.getCvByIdProperty( new Long( strCVRose ), object.getConnection() );
	
			ICenMamReportEnelRoseConcentResult.GlobalReport.CenMamReportList rCenMamReportList = null;
			Iterator iterator = null;
			Object[] record = null;			
			// Only the first list of the query result is read, and its rows are expected to arrive
			// grouped by station.
			List queryNumberOne = (List) vec_QS.get( 0 );
			iterator = queryNumberOne.iterator();
			while( iterator != null && iterator.hasNext() )
		    {
				// Row layout used below: 0 measure id, 2 station key, 3 station code, 4 station
				// name, 5 value, 7 sample timestamp.
				record = (Object[]) (Object[]) iterator.next();
				
				//Datos de la medida en importe de tiempo de la muestra
				loIdMeasure = new Long(record[0]+"");				
			    // The measure is read from the database when its id differs from oldIdMeasure,
			    // which is updated only when a new station begins.
			    if (oldIdMeasure == null || (loIdMeasure!= null && loIdMeasure.longValue() != oldIdMeasure.longValue()))
				{								
					pMeasure = CenmamMeasures.read(object.getConnection(), loIdMeasure);
					booMeasureTwoHours = false;
					// A measure counts as two-hourly when its periodicity units equal the
					// configured two-hour period.
					if(pMeasure != null && pMeasure.getPeriodicityUnits().equals( CenMamShared.getTwoHoursPeriod() ))
					{
						booMeasureTwoHours = true;
					}
				}

				// The station key becomes text through concatenation, and any change of key marks
				// a new station.
				strAux = ((String)record[2])+ "";
				if (strAux != null && !strAux.equals(strCurrentStation))
				{
					// Before the new station starts, the previous one is closed and added using
					// the totals gathered so far.
					if (rCenMamReportList != null )
					{
						// Each two-hour sample stands for two hours, so the useful count is
						// doubled, for example 10 samples over 24 hours give 20, which is 83.3%.
						if (booTwoHours) 
						{
							totalDataUtil = totalDataUtil * 2;
						}
						//Fin de estacion
						addOK = false;
						addOK = addStation( strCodeStation, strNameStation, averanges, totalHours, totalDataUtil, rCenMamReportList, object );
						if (addOK == true)
						{
							//Se incrementa el numero de estaciones existentes
							returnNumStations++;
							rGlobalReport.addCenMamReportList( rCenMamReportList );
							modify = true;
						}
					}
						//Inicio de estacion					
						strCurrentStation = strAux;
						// This resets the measure id that the comparison above uses for later rows
						// of the station.
						oldIdMeasure = loIdMeasure;
						strNameStation = (String)record[4] + "";
						if (record[3] == null)
							strCodeStation = "";
						else
						strCodeStation = (String)record[3] + "";

						// The sums and counts are cleared so the new station does not inherit
						// values from the previous one.
						for( int i = 0; i < numSectors; i ++)
						{
							averanges[i][0] = 0;
							averanges[i][1] = 0;
						}

						// The flag is cleared before the check below so that the new station's
						// first row can still set it.
						totalDataUtil = 0;
						booTwoHours = false;
						rCenMamReportList = new ICenMamReportEnelRoseConcentResult.GlobalReport.CenMamReportList();
				}

				// One two-hour measure marks the whole station as two-hourly until the station
				// ends.
				if (booMeasureTwoHours)
					booTwoHours = true;

				// Rows with no value are skipped and not counted as useful data, although the
				// station and measure bookkeeping above has already run.
				if( record[5] == null)
				{
					value = null;
					continue;
				}
				value = new Double(record[5]+ "");	

				//Sector de la direccion del viento
				if( record[7] != null)
				{								
					// The wind direction is looked up at the sample's own timestamp in the loaded
					// series, filtered by the validation codes.
					key = ( Timestamp ) record[7];
					calKey.setTime( key );
					ldWDirValue = CenMamReadAllMeasurementHelper.loadMeasurementValue( calKey, 
					      hsValuesWDir, vListCV );
					if( ldWDirValue != null)
					{
						// The direction is mapped to a slot index using the same layout id that
						// sized the array.
						posSectors = CenMamWindSectorsHelper.findSector( numIdSectors, ldWDirValue.doubleValue() );
					
						// Samples whose direction falls in no slot add nothing to any sector or to
						// the useful-data count.
						if( posSectors != -1 )
						{
							averanges[posSectors][0] += value.doubleValue();
							averanges[posSectors][1]++;
							totalDataUtil++;
						}
					}
				}
				
			}
			
			// The last station never meets a following station key, so its doubling and its add
			// step are repeated after the loop.
			if (booTwoHours == true) 
			{
				totalDataUtil = totalDataUtil * 2;
			}				
		
			if (rCenMamReportList != null )
			{
				//Fin de estacion
				addOK = false;
				
				addOK = addStation( strCodeStation, strNameStation, averanges, totalHours, totalDataUtil, rCenMamReportList, object );
				if (addOK == true)
				{								
					//Se incrementa el numero de estaciones existentes
					returnNumStations++;
					rGlobalReport.addCenMamReportList( rCenMamReportList );
					modify = true;
				}
			}														
			// The count includes only the stations that addStation accepted.
			rGlobalReport.setNumStations(new Long( returnNumStations + ""));
							
		}
		catch( SQLException e )
		{
			modify = false;
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
							 _OPERATION,_TABLE_NAME );
			throw Exception_helper.convertToCenBusinessRuleException(
						e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE );
		}
		catch( InvalidRequest e )
		{
			modify = false;
			String KEY = _ERROR_XML;
			String MESSAGE = String_helper.format(object.getBundleValue(_ERROR_XML),
							 new Integer( _INPUT ) );
			throw Exception_helper.convertToCenBusinessRuleException(
						e, _ERROR_BUSSINES_CODE, _ERROR_XML, MESSAGE );
		}
		catch( InvalidResult e )
		{
			modify = false;
			String KEY = _ERROR_XML;
			String MESSAGE = object.getBundleValue(_ERROR_XML);
			throw Exception_helper.convertToCenBusinessRuleException(
							e, _ERROR_BUSSINES_CODE, _ERROR_XML, MESSAGE );
		}

		return modify;
	}

	/**
	 * Fills one report entry from the accumulators and returns false when any exception occurs, in
	 * which case the caller does not add the entry.
	 */
	private static boolean addStation( String strCodeStation, String strNameStation, double [][] averanges,
					   double totalHours, double totalDataUtil, 
					   ICenMamReportEnelRoseConcentResult.GlobalReport.CenMamReportList rCenMamReportList,
					   ExecuteObject object )
	{
	
		double porcentaje = 0;
		int numSectors = 0; 
		boolean lb_return = true;
		
		try
		{
			rCenMamReportList.setCodeStation(strCodeStation);
			rCenMamReportList.setStation(strNameStation);

			// Useful samples as a percentage of the inclusive hour span, for example 20 samples
			// over 24 hours gives 83.333…; it is stored as unrounded text.
			porcentaje = (double) (totalDataUtil * 100) / (double) totalHours;

			rCenMamReportList.setPerDataUtil(porcentaje +"");

			//Datos calmos
			if( Double.compare( averanges[0][0], 0 ) != 0 && Double.compare( averanges[0][1], 0 ) != 0 )
			{
				// A slot gets an average (sum / count) only when both its sum and its count are
				// non-zero, so a slot whose values add up to exactly 0 also gets the configured
				// null value.
				rCenMamReportList.setCalm(new Double( averanges[0][0] / averanges[0][1]).toString());
			}
			else
			{
				rCenMamReportList.setCalm(CenMamShared.getNullValueReports());				
			}	

			//Datos sector variable
			numSectors = averanges.length;
			// The last slot is the variable slot, index 9 for the 10-slot layout and 17 for the
			// 18-slot layout.
			if( Double.compare( averanges[numSectors - 1][0], 0 ) != 0 && Double.compare( averanges[numSectors - 1][1], 0 ) != 0 )
			{
				rCenMamReportList.setVariable(new Double( averanges[numSectors - 1][0] / averanges[numSectors - 1][1]).toString());
			}	
			else
			{
				rCenMamReportList.setVariable(CenMamShared.getNullValueReports());
			}

			//Sectores desde Norte al resto
			if( Double.compare( averanges[1][0], 0 ) != 0 && Double.compare( averanges[1][1], 0 ) != 0 )
			{
				// Indices 1 to 8 always map to sectors 01 to 08, whatever the layout.
				rCenMamReportList.setSector01(new Double( averanges[1][0] / averanges[1][1]).toString());
			}	
			else
			{
				rCenMamReportList.setSector01(CenMamShared.getNullValueReports());				
			}

			if( Double.compare( averanges[2][0], 0 ) != 0 && Double.compare( averanges[2][1], 0 ) != 0 )
			{
				rCenMamReportList.setSector02(new Double( averanges[2][0] / averanges[2][1]).toString());
			}	
			else
			{
				rCenMamReportList.setSector02(CenMamShared.getNullValueReports());				
			}

			if( Double.compare( averanges[3][0], 0 ) != 0 && Double.compare( averanges[3][1], 0 ) != 0 )
			{
				rCenMamReportList.setSector03(new Double( averanges[3][0] / averanges[3][1]).toString());
			}	
			else
			{
				rCenMamReportList.setSector03(CenMamShared.getNullValueReports());				
			}

			if( Double.compare( averanges[4][0], 0 ) != 0 && Double.compare( averanges[4][1], 0 ) != 0 )
			{
				rCenMamReportList.setSector04(new Double( averanges[4][0] / averanges[4][1]).toString());
			}	
			else
			{
				rCenMamReportList.setSector04(CenMamShared.getNullValueReports());				
			}

			if( Double.compare( averanges[5][0], 0 ) != 0 && Double.compare( averanges[5][1], 0 ) != 0 )
			{
				rCenMamReportList.setSector05(new Double( averanges[5][0] / averanges[5][1]).toString());
			}	
			else
			{
				rCenMamReportList.setSector05(CenMamShared.getNullValueReports());				
			}

			if( Double.compare( averanges[6][0], 0 ) != 0 && Double.compare( averanges[6][1], 0 ) != 0 )
			{
				rCenMamReportList.setSector06(new Double( averanges[6][0] / averanges[6][1]).toString());
			}	
			else
			{
				rCenMamReportList.setSector06(CenMamShared.getNullValueReports());				
			}

			if( Double.compare( averanges[7][0], 0 ) != 0 && Double.compare( averanges[7][1], 0 ) != 0 )
			{
				rCenMamReportList.setSector07(new Double( averanges[7][0] / averanges[7][1]).toString());
			}	
			else
			{
				rCenMamReportList.setSector07(CenMamShared.getNullValueReports());				
			}

			if( Double.compare( averanges[8][0], 0 ) != 0 && Double.compare( averanges[8][1], 0 ) != 0 )
			{
				rCenMamReportList.setSector08(new Double( averanges[8][0] / averanges[8][1]).toString());
			}	
			else
			{
				rCenMamReportList.setSector08(CenMamShared.getNullValueReports());				
			}

			//Para bastidores de 16 sectores
			if(numSectors == _SECTOR_WIND_16_2)
			{
				// Sectors 09 to 16 are filled only for the 18-slot layout; in the 10-slot layout
				// index 9 is the variable slot read above.
				if( Double.compare( averanges[9][0], 0 ) != 0 && Double.compare( averanges[9][1], 0 ) != 0 )
				{
					rCenMamReportList.setSector09(new Double( averanges[9][0] / averanges[9][1]).toString());
				}	
				else
				{
					rCenMamReportList.setSector09(CenMamShared.getNullValueReports());				
				}

				if( Double.compare( averanges[10][0], 0 ) != 0 && Double.compare( averanges[10][1], 0 ) != 0 )
				{
					rCenMamReportList.setSector10(new Double( averanges[10][0] / averanges[10][1]).toString());
				}	
				else
				{
					rCenMamReportList.setSector10(CenMamShared.getNullValueReports());				
				}

				if( Double.compare( averanges[11][0], 0 ) != 0 && Double.compare( averanges[11][1], 0 ) != 0 )
				{
					rCenMamReportList.setSector11(new Double( averanges[11][0] / averanges[11][1]).toString());
				}	
				else
				{
					rCenMamReportList.setSector11(CenMamShared.getNullValueReports());				
				}

				if( Double.compare( averanges[12][0], 0 ) != 0 && Double.compare( averanges[12][1], 0 ) != 0 )
				{
					rCenMamReportList.setSector12(new Double( averanges[12][0] / averanges[12][1]).toString());
				}	
				else
				{
					rCenMamReportList.setSector12(CenMamShared.getNullValueReports());				
				}

				if( Double.compare( averanges[13][0], 0 ) != 0 && Double.compare( averanges[13][1], 0 ) != 0 )
				{
					rCenMamReportList.setSector13(new Double( averanges[13][0] / averanges[13][1]).toString());
				}	
				else
				{
					rCenMamReportList.setSector13(CenMamShared.getNullValueReports());				
				}

				if( Double.compare( averanges[14][0], 0 ) != 0 && Double.compare( averanges[14][1], 0 ) != 0 )
				{
					rCenMamReportList.setSector14(new Double( averanges[14][0] / averanges[14][1]).toString());
				}	
				else
				{
					rCenMamReportList.setSector14(CenMamShared.getNullValueReports());				
				}

				if( Double.compare( averanges[15][0], 0 ) != 0 && Double.compare( averanges[15][1], 0 ) != 0 )
				{
					rCenMamReportList.setSector15(new Double( averanges[15][0] / averanges[15][1]).toString());
				}	
				else
				{
					rCenMamReportList.setSector15(CenMamShared.getNullValueReports());				
				}

				if( Double.compare( averanges[16][0], 0 ) != 0 && Double.compare( averanges[16][1], 0 ) != 0 )
				{
					rCenMamReportList.setSector16(new Double( averanges[16][0] / averanges[16][1]).toString());
				}	
				else
				{
					rCenMamReportList.setSector16(CenMamShared.getNullValueReports());				
				}
			}
			lb_return = true;
		}
		catch( java.lang.Exception e )
		{
			// The entry's fields may be only partly set here, but returning false stops the caller
			// from adding it.
			lb_return = false;
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = object.getBundle().getString(_INVALID_XML_FORMAT);
			Exception_helper.convertToCenBusinessRuleException(
						e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
		}
		
		return lb_return;		
	}
	
	/**
	 * Returns whatever executeBusinessImpl stored with setBusinessObject.
	 */
	protected Result getResult( ExecuteObject object ) throws CenBusinessRuleException
	{
		ICenMamReportEnelRoseConcentResult result;
		result = 	( ICenMamReportEnelRoseConcentResult ) object.getBusinessObject();

		return result;
	}
}
