package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamSharedCV;
import com.cydenex.ocen.mam.measures.domain.CenMamReadAllMeasurementHelper;
import com.cydenex.ocen.mam.reports.servlets.CenMamReportEnelStandardConResultDOMImpl;
import com.cydenex.ocen.mam.reports.servlets.ICenMamReportEnelStandardConRequest;
import com.cydenex.ocen.mam.reports.servlets.ICenMamReportEnelStandardConResult;
import com.cydenex.ocen.mam.validationcodes.domain.CenMamValidationCodesHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

//+----------------------------------------------------------------------------+
//| CenMamGenerateReportEnelStandardConService                                 |
//+----------------------------------------------------------------------------+
//
// Service class to calculate the report Enel Standard Consolidate
//
// Input		ICenMamReportEnelStandardConRequest
// Output		ICenMamReportEnelStandardConResult

public class CenMamGenerateReportEnelStandardConService extends CenMamStandardService {
	
	// constants
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	private static final int _INPUT = 0; 
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final String _OPERATION= ""; 
	private static final int _INITIAL_SIZE = 100;
	private static final String _TABLE_NAME = "CenMamMeasures";

	// constant for define the type of request
			
	private final static long _DIARIA = 1;
	private final static long _MENSUAL= 2;
	private final static long _MES_ANYO= 3;
	private final static long _ANUAL= 4;
	/**
	 * The indDispon value that asks for availability as a percentage of hours rather than a raw
	 * sample count.
	 */
	private final static long _PERCENT = 1;
	private final static String _ERROR_DESCRIPTION_ELEM="IdMeasure in CENMAM_MEASURES not found";
	private final static String _ERROR_CHARACTERISTIC_ELEM="value in CENBDE_VALOR_CARAC_TIPO not found";					

	/**
	 * Returns a <code>String</code> object containing all the members of this
	 * object.
	 * 
	 * @return a <code>String</code> object containing all the members of this
	 *         object.
	 */
	public String toString() {
	    return ObjectAnalyzer.toString(this, false, true);
	}
	
	// Construct an object of this service class
	public CenMamGenerateReportEnelStandardConService() {
		super(); 
	}	

	/**
	 * Execute the business logic, generation of the report
	 * 
	 * @param object
	 *            object wrapping the request coming from the client
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {

		executeBusinessImpl(object);
	}

	
	/**
	 * Reads the request, works out the period, builds one result group per requested element, and
	 * then stores the result on the execute object for getResult.
	 */
	private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
		boolean modify = false;
		Date dateAux = null;
		
		try {

			//Get the request sent by the client
			ICenMamReportEnelStandardConRequest REQUEST = (ICenMamReportEnelStandardConRequest) (ICenMamReportEnelStandardConRequest)object
					.getRequest();

			//Store all the information into GlobalReports objects
			ICenMamReportEnelStandardConRequest.GlobalReport.CenMamReport cenMamReport = REQUEST.getGlobalReport().getCenMamReport();
			//Instanciate the report that will be sent to the client in the response
			ICenMamReportEnelStandardConResult result = new CenMamReportEnelStandardConResultDOMImpl();
			result.setUser(REQUEST.getUser());
			
			ICenMamReportEnelStandardConResult.GlobalReport rGlobalReport = new ICenMamReportEnelStandardConResult.GlobalReport() ;
			
			// Create the report
			long ll_idTypeTime = cenMamReport.getIdTypeTime();
			Calendar calBeginDate = Calendar.getInstance();
			Calendar calEndDate = Calendar.getInstance();
			Calendar calReference = Calendar.getInstance();
			//set the date for the start of the report
			dateAux = cenMamReport.getBeginDate();
			calReference.setTime(dateAux);
				// get the start of the period
			getLimitDates(ll_idTypeTime, calReference, calBeginDate, calEndDate);
			//Prepare the report and get all the necessary information
			//All the parameters are used to get the data of the report
			//The parameters that are passed with the calendar are instantiated with the values to be used in
			//all the generation of the different parts of the report
				modify = prepareReport(ll_idTypeTime, calBeginDate, calEndDate, cenMamReport, rGlobalReport, object);
			//If the result is all ok then insert all the global report calculated to the response
				if (modify){
					result.setGlobalReport(rGlobalReport);
				}
			
			//commit all the operations
			object.commit();
			//send the response to the client
			object.setBusinessObject(result);
            		
		} catch (InvalidRequest e) {
			// VERIFY IF THE VALIDATION XML IS CALLED HERE
			final String KEY = _ERROR_XML;
			//Implements the code error
			final String MESSAGE = String_helper.format(object
					.getBundleValue(_ERROR_XML),
					new Integer(_INPUT));
			//Generate the exception
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE,_ERROR_XML, MESSAGE);

		} catch (InvalidResult e) {
			// VERIFY IF THE VALIDATION XML IS CALLED HERE
			final String KEY = _ERROR_XML;
			final String MESSAGE = object
					.getBundleValue(_ERROR_XML);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE,_ERROR_XML, MESSAGE);
		}
	}
	//+----------------------------------------------------------------------------+
	//| prepareReport |
	//+----------------------------------------------------------------------------+
	private static boolean prepareReport(long idTypeTime, Calendar calBeginDate,
				Calendar calEndDate,
				ICenMamReportEnelStandardConRequest.GlobalReport.CenMamReport cenMamReport,
				ICenMamReportEnelStandardConResult.GlobalReport rGlobalReport, ExecuteObject object )
	throws CenBusinessRuleException {

	boolean modify = true;
	ICenMamReportEnelStandardConResult.GlobalReport.CenMamReport rCenMamReport =
    new ICenMamReportEnelStandardConResult.GlobalReport.CenMamReport();
	ICenMamReportEnelStandardConResult.GlobalReport.CenMamReport.GroupsList rGroupsList = null;
	ICenMamReportEnelStandardConRequest.GlobalReport.CenMamReport.GroupsList groupsList = null;
	
	//Initialize all the values, the group that is going to be returned, the number of groups, etc.
	int numGroups=0;
	int totalGroups=0;
	int indDispon =0;
    String idGroup = "";
	
	try{
			indDispon = (int)cenMamReport.getIndDispon().intValue();
			//Get all the groups that will be asked to create the report
			groupsList = cenMamReport.getGroupsList();
			//count them
			totalGroups = groupsList.getIdSecuencialElementosCount();
			//and get the amount declared in the request
			numGroups =(int)cenMamReport.getNumGroups().intValue();
			//if the counts do not match or there are no groups the request is invalid
			if (totalGroups != numGroups || totalGroups <= 0 ) {
				modify = false;
				final String KEY = _ERROR_XML;
				final String MESSAGE = String_helper.format(object
						.getBundleValue(_ERROR_XML),
						new Integer(_INPUT));
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,_ERROR_XML, MESSAGE);
			} else {
				//Construct a report for Each of the group
				for(int i=0 ; i < totalGroups ; i++) {
					//Get the group
					try {
					idGroup = groupsList.getIdSecuencialElementos(i);
					if (idGroup != null && !"".equals(idGroup)) {
						rGroupsList = createReportOfGroup(idGroup, calBeginDate,
								calEndDate, idTypeTime, indDispon, 
								object);	
						//add the group to the final report
						if (rGroupsList != null) {
							rCenMamReport.addGroupsList(rGroupsList);
						} else {
							// numGroups ends up as the number of groups actually in the report. A
							// group that fails or yields nothing is subtracted. A null or empty id
							// is skipped and still counted.
							numGroups -- ;
						}	 
					}
					}
					catch (CenBusinessRuleException e) {
						//The group is not constructed
						numGroups -- ;
					} 					
				}
				//set the information abut the number of groups requested
				rCenMamReport.setNumGroups(new Long(numGroups));
			}
			
			rCenMamReport.setBeginDate(calBeginDate.getTime());
			// The walk treats calEndDate as an exclusive bound. The reported end is the last day
			// of the period, so one day is taken off only after every group has been built. Moving
			// this above the group loop would drop the last day from each group.
			calEndDate.add(Calendar.DATE, -1);
			rCenMamReport.setEndDate(calEndDate.getTime());
			//store the report report into the whole report to be send to the client
			rGlobalReport.setCenMamReport(rCenMamReport);
	}
	catch (InvalidRequest e) {
		modify = false;
		final String KEY = _ERROR_XML;
		final String MESSAGE = String_helper.format(object
				.getBundleValue(_ERROR_XML),
				new Integer(_INPUT));
		throw Exception_helper.convertToCenBusinessRuleException(e,
				_ERROR_BUSSINES_CODE,_ERROR_XML, MESSAGE);
	} 
	catch (InvalidResult e) {
	// VERIFY IF THE VALIDATION XML IS CALLED HERE
		modify = false;
		final String KEY = _ERROR_XML;
		final String MESSAGE = object
				.getBundleValue(_ERROR_XML);
		throw Exception_helper.convertToCenBusinessRuleException(e,
						_ERROR_BUSSINES_CODE,_ERROR_XML, MESSAGE);
	}
	catch (SQLException e) {
		modify = false;
		final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
		final String MESSAGE = String_helper.format(object
				.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
				_OPERATION, _TABLE_NAME);
		throw Exception_helper.convertToCenBusinessRuleException(e,
				_ERROR_BUSSINES_CODE,_CANT_MAKE_ACTION_IN_TABLE, MESSAGE);	
	}
	return modify;
}
			
//+----------------------------------------------------------------------------+
//| createReportOfGroup |
//| Creates the portion of the report asked by the client |	
//+----------------------------------------------------------------------------+
	private static ICenMamReportEnelStandardConResult.GlobalReport.CenMamReport.GroupsList createReportOfGroup
					(String idGroup, Calendar calBeginDate,
					Calendar calEndDate,long idTypeTime,
					int indDispon,ExecuteObject object)
					throws CenBusinessRuleException, InvalidRequest,
					SQLException {

	boolean isError = false;
	// Cloned because the walk advances this calendar hour by hour, and calBeginDate is shared by
	// every group and later written into the report.
	Calendar calAux = (Calendar) calBeginDate.clone();
	//section of electrigeneous
	String strSection = null;
	CenMamInfo720Ore oInfo720 = null;
	CenMamInfoParameterMeasures oInfoParMea = null;
	Hashtable hsAllValues = new Hashtable(_INITIAL_SIZE);
	int liNumHourThisPeriod = 0;
	int liNumHourPAI = 0;
	//Days of the month that will store the calculation in the group of days
	int thisDay = 0;
	int lastDay = 0;
	//months of the year showing the calculation in the group of months
	int thisMonth = -1;
	int lastMonth = -1;
	//groupList that will contain the values to be returned for this generating groupList 
	//of this report
	ICenMamReportEnelStandardConResult.GlobalReport.CenMamReport.GroupsList auxGroupsList = null;
	ICenMamReportEnelStandardConResult.GlobalReport.CenMamReport.GroupsList.RowList rRowList = null;
	ICenMamReportEnelStandardConResult.GlobalReport.CenMamReport.GroupsList.RowList.Row rRow = null;
	
	
	try{
			// get the section
			strSection = getSection(idGroup, object);
			// If the section is null initialize it so that is not trown as an exception in the XML
			if (strSection == null) {
				// The section goes into the XML result as is, so a missing characteristic becomes
				// an empty string instead of null.
				strSection = "";
			}
			// get all the parameters and all their values of the groups listed
			oInfoParMea = getMeasuresInfo(idGroup, object);
			
			// get all measures in a unique step
			if (oInfoParMea != null) {
				hsAllValues = getValuesMeasures(calBeginDate, calEndDate, oInfoParMea.getAllIdMeasure(), object);
			}
			// if there are values
			if (hsAllValues != null && oInfoParMea != null) {
				// create object to send back to the client
				auxGroupsList = new ICenMamReportEnelStandardConResult.GlobalReport.CenMamReport.GroupsList();
				rRowList = new ICenMamReportEnelStandardConResult.GlobalReport.CenMamReport.GroupsList.RowList();
				//set the parameters in the output aux variable
				auxGroupsList.setGroup(idGroup);
				auxGroupsList.setSection(strSection);
				// In these modes one row covers the whole period. It is created once here and only
				// built after the walk.
				if (idTypeTime == _MENSUAL || idTypeTime == _ANUAL) {
					//create the 720 or 8760
					oInfo720 = new CenMamInfo720Ore();
					oInfo720.setCalEnd(calAux);
					//create the row to be constructed
					rRow = new  ICenMamReportEnelStandardConResult.GlobalReport.CenMamReport.GroupsList.RowList.Row();
					rRow.setFirstColumn(strSection);
				}
				liNumHourThisPeriod = 0;
				// walk the period hour by hour, closing a row on each change of day or month
				while (calAux.before(calEndDate)) {
					if (idTypeTime == _DIARIA) {
						thisDay = calAux.get(Calendar.DAY_OF_MONTH);
						if (thisDay != lastDay) {
							// lastDay starts at 0, and DAY_OF_MONTH is never 0, so the first hour
							// opens a row without closing one.
							if (lastDay != 0) {
								rRow = buildRowReport(oInfo720, liNumHourThisPeriod, liNumHourPAI, indDispon,oInfoParMea);
								if (rRow != null) {
								rRow.setFirstColumn(lastDay + "");
								rRowList.addRow(rRow);
								}
							//Reset the value
							liNumHourPAI = 0;
							}
							rRow = new ICenMamReportEnelStandardConResult.GlobalReport.CenMamReport.GroupsList.RowList.Row(); 
							liNumHourThisPeriod = 0;
							lastDay = thisDay;
							oInfo720 = new CenMamInfo720Ore();
							//Assign the calendar and fill the Oinfo720 with the values of the formulas
							oInfo720.setCalEnd(calAux);
						    // The O2 reference is read once per row, from the first hour of that
						    // day or month, and is not summed like the other measures.
						    fillORef(oInfo720, oInfoParMea, hsAllValues, calAux);
						}
					} else {
						if (idTypeTime == _MES_ANYO) {
							thisMonth = calAux.get(Calendar.MONTH);
							if (thisMonth != lastMonth) {
								// lastMonth starts at -1 because Calendar.MONTH is zero-based and
								// 0 is a real month. The row label is that zero-based value, so
								// the first month is shown as "0".
								if (lastMonth != -1) {
									rRow = buildRowReport(oInfo720, liNumHourThisPeriod,
											liNumHourPAI, indDispon,oInfoParMea);
									if (rRow != null) {
									rRow.setFirstColumn(lastMonth + "");
									rRowList.addRow(rRow);
									}
									//Reset the value
									liNumHourPAI = 0;
								}
								rRow = new ICenMamReportEnelStandardConResult.GlobalReport.CenMamReport.GroupsList.RowList.Row(); 
								liNumHourThisPeriod = 0;
								lastMonth = thisMonth;
								oInfo720 = new CenMamInfo720Ore();
								oInfo720.setCalEnd(calAux);
								fillORef(oInfo720, oInfoParMea, hsAllValues, calAux);
							}
						}
					}
					if (isPAI(calAux, oInfoParMea, hsAllValues, oInfoParMea.getCVList())) {
						liNumHourPAI ++;
					}	
					fillReportData(oInfo720, oInfoParMea, hsAllValues, calAux);
					liNumHourThisPeriod ++;
					calAux.add(Calendar.HOUR_OF_DAY, 1);
				}
				// Closes the last open row, or the only row in the monthly and annual modes. The
				// first column is the day, the zero-based month, or the section, depending on the
				// mode.
				rRow = buildRowReport(oInfo720, liNumHourThisPeriod,
						liNumHourPAI, indDispon,oInfoParMea);
				if (rRow != null) {
					if (idTypeTime == _DIARIA) {
						rRow.setFirstColumn(lastDay + "");
					} else {
						if (idTypeTime == _MES_ANYO) {
							rRow.setFirstColumn(lastMonth + "");
						} else {
							//Show the section in case of the divided by 720, 8760
							rRow.setFirstColumn(strSection);
						}
					}
					rRowList.addRow(rRow);
				}
				auxGroupsList.setRowList(rRowList);
			}
		} catch (InvalidRequest e) {
			isError = true;
			final String KEY = _ERROR_XML;
			final String MESSAGE = String_helper.format(object
					.getBundleValue(_ERROR_XML),
					new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE,_ERROR_XML, MESSAGE);
		}
		catch (InvalidResult e) {
		// VERIFY IF THE VALIDATION XML IS CALLED HERE
			isError = true;
			final String KEY = _ERROR_XML;
			final String MESSAGE = object
					.getBundleValue(_ERROR_XML);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE,_ERROR_XML, MESSAGE);
		}
		return isError ? null : auxGroupsList;
	}
//+----------------------------------------------------------------------------+
//| fillReportData |
//+----------------------------------------------------------------------------+
	private static void fillReportData(CenMamInfo720Ore oInfo720,
			CenMamInfoParameterMeasures oInfoParMea, Hashtable hsAllValues,
			Calendar calAux) throws CenBusinessRuleException,
			InvalidRequest, SQLException {
		Long llIdMeasure = null;
		Double ldValueMeasure = null;
		// Values are keyed by the end of the hour, so the hour starting at 00:00 is read at 01:00.
		// isPAI and fillORef use the same offset and must stay in step with this.
		Calendar calAdd = (Calendar) calAux.clone(); calAdd.add(Calendar.HOUR_OF_DAY, 1);
		llIdMeasure = oInfoParMea.getIdMeasureFuel();
		
		if (llIdMeasure != null) {
			ldValueMeasure = CenMamReadAllMeasurementHelper.loadMeasurementValue(llIdMeasure.longValue(),calAdd, hsAllValues, oInfoParMea.getCVList());
			if (ldValueMeasure != null){ oInfo720.incrementFuel(ldValueMeasure);
			}
		}
		llIdMeasure = oInfoParMea.getIdMeasureSO();
		
		if (llIdMeasure != null) {
			ldValueMeasure = CenMamReadAllMeasurementHelper.loadMeasurementValue(llIdMeasure.longValue(),calAdd,hsAllValues, oInfoParMea.getCVList());
			if (ldValueMeasure != null) {
				oInfo720.incrementSO(ldValueMeasure);
			}
		}
		
		llIdMeasure = oInfoParMea.getIdMeasureNO();
		if (llIdMeasure != null) {
		ldValueMeasure =CenMamReadAllMeasurementHelper.loadMeasurementValue(llIdMeasure.longValue(),calAdd, hsAllValues, oInfoParMea.getCVList());
			if (ldValueMeasure != null) {
				oInfo720.incrementNO(ldValueMeasure);
			}
		}
		
		llIdMeasure = oInfoParMea.getIdMeasurePST();
		
		if (llIdMeasure != null) {
			ldValueMeasure = CenMamReadAllMeasurementHelper.loadMeasurementValue(llIdMeasure.longValue(),calAdd,hsAllValues, oInfoParMea.getCVList());	
			if (ldValueMeasure != null) {
				oInfo720.incrementPST(ldValueMeasure);
			}
		}
		llIdMeasure = oInfoParMea.getIdMeasureCO();
		
		if (llIdMeasure != null) {
			ldValueMeasure = CenMamReadAllMeasurementHelper.loadMeasurementValue(llIdMeasure.longValue(),calAdd, hsAllValues, oInfoParMea.getCVList());			
			if (ldValueMeasure != null) {
			oInfo720.incrementCO(ldValueMeasure);
			}
		}
		
		llIdMeasure = oInfoParMea.getIdMeasureO2Mea();
		
		if (llIdMeasure != null) {
			ldValueMeasure = CenMamReadAllMeasurementHelper.loadMeasurementValue(llIdMeasure.longValue(),calAdd,hsAllValues, oInfoParMea.getCVList());
			if (ldValueMeasure != null) {
				oInfo720.incrementOMeasure(ldValueMeasure);
			}
		}												
		llIdMeasure = oInfoParMea.getIdMeasurePower();
		
		if (llIdMeasure != null) {
			ldValueMeasure = CenMamReadAllMeasurementHelper.loadMeasurementValue(llIdMeasure.longValue(),calAdd, hsAllValues, oInfoParMea.getCVList());
			if (ldValueMeasure != null) {
			oInfo720.incrementPower(ldValueMeasure);
			}
		}
		llIdMeasure = oInfoParMea.getIdMeasureTemp();
		
		if (llIdMeasure != null) {
			ldValueMeasure = CenMamReadAllMeasurementHelper.loadMeasurementValue(llIdMeasure.longValue(),calAdd, hsAllValues, oInfoParMea.getCVList());
			if (ldValueMeasure != null) {
				oInfo720.incrementTemp(ldValueMeasure);
			}
		}
	}
//+----------------------------------------------------------------------------+
//| fillORef |
//+----------------------------------------------------------------------------+
	private static void fillORef(CenMamInfo720Ore oInfo720,
			CenMamInfoParameterMeasures oInfoParMea, Hashtable hsAllValues,
			Calendar calAux) throws CenBusinessRuleException,
			InvalidRequest, SQLException {
			Long llIdMeasure = null;
			Double ldValueMeasure = null;
			Calendar calAdd = (Calendar) calAux.clone(); calAdd.add(Calendar.HOUR_OF_DAY, 1);
			llIdMeasure = oInfoParMea.getIdMeasureO2Ref();
			if (llIdMeasure != null) {
				ldValueMeasure = CenMamReadAllMeasurementHelper.loadMeasurementValue(llIdMeasure.longValue(),calAdd, hsAllValues, oInfoParMea.getCVList());
			oInfo720.setOReference(ldValueMeasure);
			}
	}
//+----------------------------------------------------------------------------+
//| buildRowReport |
//+----------------------------------------------------------------------------+
	
	private static ICenMamReportEnelStandardConResult.GlobalReport.CenMamReport.GroupsList.RowList.Row buildRowReport
		(CenMamInfo720Ore oInfo720, int liNumHourThisPeriod, int liNumHourPAI, int indDispon,
			   CenMamInfoParameterMeasures oInfoParMea)
				throws CenBusinessRuleException, InvalidRequest, InvalidResult, SQLException {

	ICenMamReportEnelStandardConResult.GlobalReport.CenMamReport.GroupsList.RowList.Row cRow = new 
								ICenMamReportEnelStandardConResult.GlobalReport.CenMamReport.GroupsList.RowList.Row();
	Double ldSamples = null;
	Double ldNumHours = null;
	
	// Two markers are kept apart. "No value" means the group has no such measure configured. "Null
	// value" means it is configured but produced no usable samples or average in this row.
	if (oInfoParMea.getIdMeasureSO() == null) {
		cRow.setSO2Value(CenMamShared.getNoValueReports());
		cRow.setSO2Util(CenMamShared.getNoValueReports());

	} else {
		//Get the samples of oInfo720 to calculate the averages
	ldSamples = new Double(oInfo720.getSamplesSO());
	if ((ldSamples > 0) && (oInfo720
				.calculateAverageSO() != null)) {
			cRow.setSO2Value(oInfo720.calculateAverageSO()
					.toString());
			if (indDispon == _PERCENT) {
				ldNumHours = new Double(liNumHourThisPeriod);
						// Availability as a percentage of walked hours. For example, 600 samples
						// in a 720-hour month gives 83.33. Any other indDispon value reports the
						// raw sample count.
						cRow.setSO2Util( (new Double(
								(ldSamples.doubleValue() / ldNumHours
										.doubleValue()) * 100)).toString());
									} else {
										cRow.setSO2Util(	ldSamples.toString());
									}
									
								} else {
									cRow.setSO2Value(CenMamShared.getNullValueReports());
									cRow.setSO2Util(CenMamShared.getNullValueReports());
								}
							}
							if (oInfoParMea.getIdMeasureNO() == null) {
								cRow.setNOXValue(CenMamShared.getNoValueReports());
								cRow.setNOXUtil(CenMamShared.getNoValueReports());
							} else {
								ldSamples = new Double(oInfo720.getSamplesNO());
								
								if ((ldSamples > 0) && (oInfo720.calculateAverageNO() != null)) {
									cRow.setNOXValue(oInfo720.calculateAverageNO().toString());

									if (indDispon == _PERCENT) {
										ldNumHours = new Double(liNumHourThisPeriod);
										
										cRow.setNOXUtil( (new Double(
												(ldSamples.doubleValue() / ldNumHours
												.doubleValue()) * 100)).toString());
									} else {
										cRow.setNOXUtil(ldSamples.toString());
									}
								} else {
									cRow.setNOXValue(CenMamShared.getNullValueReports());
									cRow.setNOXUtil(CenMamShared.getNullValueReports());
								}
							}
							//Row for Pol
							if (oInfoParMea.getIdMeasurePST() == null) {
								cRow.setPOLValue(CenMamShared.getNoValueReports());
								cRow.setPOLUtil(CenMamShared.getNoValueReports());
							} else {
								

								ldSamples = new Double(oInfo720.getSamplesPST());
								if ((ldSamples > 0) &&
									(oInfo720.calculateAveragePST() != null)) {
									cRow.setPOLValue(
											oInfo720.calculateAveragePST().toString());
									if (indDispon == _PERCENT) {
										ldNumHours = new Double(liNumHourThisPeriod);
										cRow.setPOLUtil( (
												new Double( (ldSamples.doubleValue() /
												ldNumHours.doubleValue()) * 100)).
												toString());
									} else {
										cRow.setPOLUtil(ldSamples.toString());
									}
								} else {
									cRow.setPOLValue(CenMamShared.getNullValueReports());
									cRow.setPOLUtil(CenMamShared.getNullValueReports());
								}
							}
							//Row CO
							if (oInfoParMea.getIdMeasureCO() == null) {
								cRow.setCOValue(CenMamShared.getNoValueReports());
								cRow.setCOUtil(CenMamShared.getNoValueReports());
							} else {
								

								ldSamples = new Double(oInfo720.getSamplesCO());
								if ((ldSamples > 0) &&
									(oInfo720.calculateAverageCO() != null)) {
									cRow.setCOValue(
											 oInfo720.calculateAverageCO().toString());
									if (indDispon == _PERCENT) {
										ldNumHours = new Double(liNumHourThisPeriod);
										cRow.setCOUtil( (
												new Double( (ldSamples.doubleValue() /
												ldNumHours.doubleValue()) * 100)).toString());
									} else {
										cRow.setCOUtil(ldSamples.toString());
									}
								} else {
									cRow.setCOValue(
											CenMamShared.getNullValueReports());
									cRow.setCOUtil(CenMamShared.getNullValueReports());
								}
							}
							//Row_Measurement O2
							if (oInfoParMea.getIdMeasureO2Mea() == null) {
								cRow.setO2Value(CenMamShared.getNoValueReports());
								cRow.setO2Util(CenMamShared.getNoValueReports());
							} else {
				
								if(oInfo720.calculateAverageOMeasure() == null) {
									cRow.setO2Value(CenMamShared.getNullValueReports());
									cRow.setO2Util(CenMamShared.getNullValueReports());
								} else {
									cRow.setO2Value(oInfo720.calculateAverageOMeasure().toString());
									// The O2 utilisation column shows the reference value captured
									// when the row was opened, not a sample count.
									cRow.setO2Util(new Double(oInfo720.getOReference()).toString());
								}
							}
							//Row Temperature	
							if (oInfoParMea.getIdMeasureTemp() == null) {
								cRow.setTemperature(CenMamShared.getNoValueReports());
							} else {
								if (oInfo720.calculateAverageTemp() == null) {
								cRow.setTemperature(CenMamShared.getNullValueReports());
								} else {
									cRow.setTemperature(oInfo720.calculateAverageTemp().toString());
								}
							}
							//Row Power
							if (oInfoParMea.getIdMeasurePower() == null) {
								cRow.setPower(CenMamShared.getNoValueReports());
								cRow.setCrediH(CenMamShared.getNoValueReports());
							} else {
								if (oInfo720.calculateAveragePower() == null) {
									cRow.setPower(CenMamShared.getNullValueReports());
									cRow.setCrediH(CenMamShared.getNullValueReports());
								} else {
									cRow.setPower(
									oInfo720.calculateAveragePower().toString());
										// The hours-credit column is the number of PAI hours
										// counted in this row.
										cRow.setCrediH(new Double(liNumHourPAI).toString());
								}
							}
							//Row Fuell
							if (oInfoParMea.getIdMeasureFuel() == null) {
								cRow.setNAFTA(CenMamShared.getNoValueReports());
							} else {
								if (oInfo720.calculateAverageOMeasure() == null) {
									cRow.setNAFTA(CenMamShared.getNullValueReports());
								} else {
									// Fuel is reported as the accumulated total, not as an
									// average.
									cRow.setNAFTA(new Double(oInfo720.getFuel()).toString());
								}
							}
							return cRow;
	}	
	
//+----------------------------------------------------------------------------+
//| getMeasuresInfo |
//+----------------------------------------------------------------------------+
	private static CenMamInfoParameterMeasures getMeasuresInfo(String strIdSecElement, ExecuteObject object) throws InvalidRequest, 
	InvalidResult, SQLException, CenBusinessRuleException {
	
	//create the instance of the object that is going to store all the measures with their values
	CenMamInfoParameterMeasures oInfoParMea = new CenMamInfoParameterMeasures();
	Long llIdMeasure = null;
	List vIdPowerMinTec = new Vector(_INITIAL_SIZE);
	
	// usually power-> minim tech -> fuel
	vIdPowerMinTec = CenMamReportCalculationHelper.getIdMeasuresGroup(strIdSecElement, object);
	llIdMeasure = (Long) vIdPowerMinTec.get(0);
	oInfoParMea.setIdMeasurePower(llIdMeasure);
	llIdMeasure = (Long) vIdPowerMinTec.get(1);
	oInfoParMea.setIdMeasureMinTec(llIdMeasure);
	llIdMeasure = (Long) vIdPowerMinTec.get(2);
	if (llIdMeasure.longValue() == 0) {
		llIdMeasure = null;
	}
	oInfoParMea.setIdMeasureFuel(llIdMeasure);
	
		// Each emission parameter is looked up on its own. A missing one leaves its id null, so
		// the row shows the "no value" marker and the group is still built.
		try {
			llIdMeasure = new Long(CenMamReportCalculationHelper.getIdMeasureParamDesc(strIdSecElement, CenMamShared.getParamCO(), object));
			oInfoParMea.setIdMeasureCO(llIdMeasure);
		} catch (SQLException e) {
			// CO: No try to get more parameters
			oInfoParMea.setIdMeasureCO(null);
			} catch(CenBusinessRuleException e1) {
			// CO: No try to get more parameters
			oInfoParMea.setIdMeasureCO(null);
		}
	
		try {
			llIdMeasure = new Long(CenMamReportCalculationHelper.getIdMeasureParamDesc(strIdSecElement, CenMamShared.getParamNOX(), object));
			oInfoParMea.setIdMeasureNO(llIdMeasure);
		} catch (SQLException e) {
			// NOX: No try to get more parameters
			oInfoParMea.setIdMeasureNO(null);
			} catch(CenBusinessRuleException e1) {
				// NOX: No try to get more parameters
				oInfoParMea.setIdMeasureNO(null);
			}
	
		try {
			llIdMeasure = new Long(CenMamReportCalculationHelper.getIdMeasureParamDesc(strIdSecElement, CenMamShared.getParamO2Measure(), object));
			oInfoParMea.setIdMeasureO2Mea(llIdMeasure);
		} catch (SQLException e) {
			// O2: No try to get more parameters
			oInfoParMea.setIdMeasureO2Mea(null);
			}catch(CenBusinessRuleException e1) {
				// O2: No try to get more parameters
				oInfoParMea.setIdMeasureO2Mea(null);
			}
	
		try {
			llIdMeasure = new Long(CenMamReportCalculationHelper.getIdMeasureParamDesc(strIdSecElement, CenMamShared.getParamO2Reference(), object));
			oInfoParMea.setIdMeasureO2Ref(llIdMeasure);
		} catch (SQLException e) {
			// O2REF: No try to get more parameters
			oInfoParMea.setIdMeasureO2Ref(null);
			} catch(CenBusinessRuleException e1) {
				// O2REF: No try to get more parameters
				oInfoParMea.setIdMeasureO2Ref(null);
			}
	
		try {
			llIdMeasure = new Long(CenMamReportCalculationHelper.getIdMeasureParamDesc(strIdSecElement, CenMamShared.getParamPOLVERI(), object));
			oInfoParMea.setIdMeasurePST(llIdMeasure);
		} catch (SQLException e) {
			// PST: No try to get more parameters
			oInfoParMea.setIdMeasurePST(null);
			} catch(CenBusinessRuleException e1) {
				// PST: No try to get more parameters
				oInfoParMea.setIdMeasurePST(null);
			}
	
		try {
			llIdMeasure = new Long(CenMamReportCalculationHelper.getIdMeasureParamDesc(strIdSecElement, CenMamShared.getParamSO2(), object));
			oInfoParMea.setIdMeasureSO(llIdMeasure);
		} catch (SQLException e) {
			// SO2: No try to get more parameters
			oInfoParMea.setIdMeasureSO(null);
			} catch(CenBusinessRuleException e1) {
				// SO2: No try to get more parameters
				oInfoParMea.setIdMeasureSO(null);
			}
	
		try {
			llIdMeasure = new Long(CenMamReportCalculationHelper.getIdMeasureParamDesc(strIdSecElement, CenMamShared.getParamTEM(), object));
			oInfoParMea.setIdMeasureTemp(llIdMeasure);
		} catch (SQLException e) {
			// Temp: No try to get more parameters
			oInfoParMea.setIdMeasureTemp(null);
		} catch(CenBusinessRuleException e1) {
				// Temp: No try to get more parameters
			oInfoParMea.setIdMeasureTemp(null);
		}
	
	oInfoParMea.setCVList(loadReportCVList(object));
	
	return oInfoParMea;
}

//+----------------------------------------------------------------------------+
//| loadReportCVList |
//+----------------------------------------------------------------------------+
private static final List loadReportCVList(ExecuteObject object) throws CenBusinessRuleException, SQLException {
	Long ll_propertyCV = null;
	List vListCV= null;

	ll_propertyCV =	new Long(CenMamSharedCV.getCVStandardConEnel());
	vListCV =	CenMamValidationCodesHelper.getCvByIdProperty(ll_propertyCV, object.getConnection());

	return vListCV;
}
//+----------------------------------------------------------------------------+
//| getSection |
//+----------------------------------------------------------------------------+
	//Get the Section of the pointed IdSecElem

	private static String getSection(String strIdSecEle, ExecuteObject object) throws CenBusinessRuleException,
	InvalidRequest, SQLException {
			String strReturn =null;
			// get the value of the desc
			strReturn=CenMamReportCalculationHelper.getValueCharacteristicEle(Long.parseLong(CenMamShared.getRestTypeCodGrupoEnel()),strIdSecEle,object);
			return strReturn;
}
		
//+----------------------------------------------------------------------------+
//| getLimitDates |
//+----------------------------------------------------------------------------+
	private static void getLimitDates(long idTypeTime, Calendar calReference,
			Calendar calBeginDate,Calendar calEndDate)
			throws CenBusinessRuleException {
			int year;
			int month;
			if (idTypeTime == _DIARIA || idTypeTime == _MENSUAL) {
			month = calReference.get(Calendar.MONTH);
			year = calReference.get(Calendar.YEAR);
			calBeginDate.set(year, month, 1, 0, 0, 0);
			// Calendar is lenient here, so month + 1 of the last month rolls into the first month
			// of the next year. The end is exclusive: the first instant after the period, not its
			// last hour.
			calEndDate.set(year, month + 1, 1, 0, 0, 0);
		} else {
			// case COEN_MES_ANYO and COEN_ANUAL
			year = calReference.get(Calendar.YEAR);
				calBeginDate.set(year, 0, 1, 0, 0, 0);
				calEndDate.set(year + 1, 0, 1, 0, 0, 0);
			}
		// set(year, month, day, h, m, s) keeps the milliseconds from Calendar.getInstance(), so
		// they are cleared so the hour walk lands on whole hours and before() compares cleanly.
		calBeginDate.set(Calendar.MILLISECOND, 0);
		calEndDate.set(Calendar.MILLISECOND, 0);
		}
		//Get the hourly values of all the measures in the period

		private static Hashtable getValuesMeasures(Calendar calBeginDate,
			Calendar calEndDate,
			List vAllIdMeasures, ExecuteObject object)
			throws CenBusinessRuleException, InvalidRequest,
			SQLException {
			Hashtable hsData = new Hashtable(_INITIAL_SIZE);
			int iPer = 0;
			int iPerUnits = 0;
			Calendar calAdd = (Calendar) calEndDate.clone();
			// Each hour is read at its closing instant (start plus one hour), so the last hour of
			// the period is stamped at calEndDate itself. The load range is extended by one hour
			// to include it.
			calAdd.add(Calendar.HOUR_OF_DAY, 1);
		// if there are ids then getting the values
		if (vAllIdMeasures.size() > 0) {
			iPer = 1;
			iPerUnits = Calendar.HOUR_OF_DAY;
			hsData = CenMamReadAllMeasurementHelper.loadAllMeasuresValues
		(calBeginDate, calAdd, iPer,iPerUnits, vAllIdMeasures, object.getConnection());
		}
		return hsData;
	}

//+----------------------------------------------------------------------------+
//| isPAI |
//+----------------------------------------------------------------------------+

		private static boolean isPAI(Calendar calAux,CenMamInfoParameterMeasures oInfoParMea, Hashtable hsAllValues,
			List vListCV) throws CenBusinessRuleException,
			InvalidRequest, SQLException {

				boolean booReturn = false;
				Double ldValuePower = null;
				Long llIdPower = null;
				Double ldValueMinTec = null;
				Long llIdMinTec = null;
				Calendar calAdd = (Calendar) calAux.clone(); calAdd.add(Calendar.HOUR_OF_DAY, 1);
				llIdPower = oInfoParMea.getIdMeasurePower();
				llIdMinTec = oInfoParMea.getIdMeasureMinTec();
			// Without both a power and a minimum-technical measure, no hour counts as PAI.
			if (llIdPower != null && llIdMinTec != null) {
				ldValuePower = CenMamReadAllMeasurementHelper.loadMeasurementValue(llIdPower.longValue(),calAdd,hsAllValues, vListCV);
				ldValueMinTec = CenMamReadAllMeasurementHelper.loadMeasurementValue(llIdMinTec.longValue(),calAdd,hsAllValues, vListCV);
				booReturn = CenMamReportCalculationHelper.isPAI(ldValueMinTec, ldValuePower);	
					} else {
				booReturn = false;
			}		
			return booReturn;
	}

	/**
	 * Returns the result stored by executeBusinessImpl. This is null if that method threw before
	 * storing it.
	 */
	protected Result getResult(ExecuteObject object)
				throws CenBusinessRuleException {
				
				ICenMamReportEnelStandardConResult result = (ICenMamReportEnelStandardConResult) object
					.getBusinessObject();


		return result;
	}
}
