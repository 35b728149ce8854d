/*
 * Looks up a group's production value and its unit code and returns them as a two-element Vector
 * holding a Double value and then a Long unit. The Request-based entry borrows a pooled
 * connection, passes it through a private overload to the main method, and frees the connection
 * whatever the outcome. The main method picks its source from a per-user parameter: either a
 * measure found by group and identifier (getProduction), or a measurements filter built from
 * reference codes, whose first result row gives a measure code and a unit. Both paths then read
 * one value through getMeasureValue at a single instant on the last day of the month, and missing
 * data becomes 0. getProductionValueByDate repeats the filter path for the exact date given, using
 * the connection carried in the header.
 */
package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementsInfoHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasuresFilterListData;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdtRefCodParam;
import com.cydenex.ocen.combustibles.persistence.common.CencmbEnergiaMedidas;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.Request;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbInterfazBdm {

	/**
	 * Reference codes that readIdFromRefCodParam turns into the parameter, periodicity and
	 * measure-type ids used by the measurements filter.
	 */
	private final long COD_PARAM_MONTH_PRODUCTION = 52;
	private final long PERIODICITY_MONTH_PRODUCTION = 53;
	private final long COD_MEASURE_TYPE = 54;
	/**
	 * Fixed allocation type placed on the filter, next to the group id set as the allocation.
	 */
	private final long COD_ALLOCATION_TYPE = 1;
	private final int POSITION_UNIT_PARAM_MONTH_PRODUCTION = 4 + 16;

	public CenCmbInterfazBdm () {
	}

	/**
	 * Entry point for callers that hold only a Request. Any exception is printed, logged and
	 * rethrown after a rollback attempt, so callers still see the original failure.
	 */
	public Vector getMonthProductionValue(Request request, long idGroup, Date readDate, String identificador) throws Exception {
		Pool c_pool = null;
		Connection conn = null;
		Vector data = null;
		Log c_log = Log.getInstance();
		try {
			c_pool = Pool.getInstance();
			conn = c_pool.getConnection("dbcencom",CenCmbInterfazBdm.class.getName());
			// Auto-commit is turned off so that the rollback in the catch block can undo work done
			// on this connection.
			conn.setAutoCommit(false);
			data = getMonthProductionValue(request, idGroup, readDate, conn, identificador);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				// conn is still null here if getConnection itself threw. The resulting exception
				// is caught and printed, and the original exception is still rethrown.
				conn.rollback();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			c_log.error(e.toString());
			throw e;
		} finally {
			// Runs on success and on failure alike, so the pooled connection is handed back even
			// when the lookup throws.
			c_pool.freeConnection("dbcencom",CenCmbInterfazBdm.class.getName(), conn);
			conn = null;
		}
		return data;
	}

	/**
	 * Main lookup. The header built here carries the caller's language, country, profile, user and
	 * connection into the readings helper. The returned Vector always has the value first and the
	 * unit second.
	 */
	public Vector getMonthProductionValue(
									Language language,
									Country country,
									Profile proFile,
									User user,
                                    long idGroup,
                                    Date readDate,
                                    Connection conn, String identificador) throws InvalidRequest,
                                                                                  DeviceException,
                                                                                  Exception {

		long idParamMonthProduction = 0;
		long idPeriodicityMonthProduction = 0;
		long idMeasureType = 0;
     
		Vector data = new Vector(2);
		Double paramValue = null;
		long unitValue = 0;
     
		CenRqHeaderData rqHeader = new CenRqHeaderData();
		rqHeader.setCountry(country);
		rqHeader.setLanguage(language);
		rqHeader.setProfile(proFile);
		rqHeader.setUser(user);
		rqHeader.setConn(conn);        
     
    // Any read date is moved to the last day of its month, so every day of a month yields the same
    // month-end reading.
    Date lastDayOfMonth = CenCmbDate.lastDay(readDate);

		Log iLog = Log.getInstance();
     
		ResourceBundle errorBundleBdi = null;
		// The locale comes from the header's language and country codes. The bundle supplies the
		// error texts used by the reference-code lookups and the helpers.
		errorBundleBdi = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", new Locale(rqHeader.getLanguage().getLanguageCode(), rqHeader.getCountry().getCountryCode()));

		// Only the exact string "S" selects the table path. Any other value, including null, falls
		// through to the measurements filter.
		String usarMedProTabla = CenCmbParamFuncComb.getParamStringByUser(conn, rqHeader.getUser().getId(), "USAR_MEDIDA_PROD_TABLA", errorBundleBdi);
		if ("S".equals(usarMedProTabla)) {
			// getProduction returns the value and then the unit, and the two casts rely on that
			// order. Unlike the filter path, exceptions raised here are not turned into 0 and
			// reach the caller.
			List listDatas = getProduction(rqHeader, idGroup, lastDayOfMonth, identificador);
			paramValue = (Double) listDatas.get(0);
			unitValue = (Long) listDatas.get(1);
		} else {
			try {
	      	
				CenBdiMeasuresFilterListData stMeasuresFilter =
					new CenBdiMeasuresFilterListData();
	      	
				// If any of these three reference codes is missing, a BusinessRuleException is
				// thrown. The catch below turns it into a value of 0 with unit 0.
				idParamMonthProduction =
						readIdFromRefCodParam(COD_PARAM_MONTH_PRODUCTION,
	                                    conn,
	                                    errorBundleBdi);
	      	
				idPeriodicityMonthProduction =
	                        readIdFromRefCodParam(PERIODICITY_MONTH_PRODUCTION,
	                                          conn,
	                                          errorBundleBdi);
	      	
				idMeasureType = 
						readIdFromRefCodParam(COD_MEASURE_TYPE, conn, errorBundleBdi);
	      	
				// The parameter id from the reference code is replaced by a global constant. The
				// earlier lookup still runs, so its failure still ends in a value of 0.
				idParamMonthProduction = CenCmbShared.getGlobalCteLong (conn, "CMB_parameter_production_group", errorBundleBdi);
				
				stMeasuresFilter.setParameter(idParamMonthProduction);
				
				stMeasuresFilter.setMeasurePeriod(idPeriodicityMonthProduction);
				
				stMeasuresFilter.setMeasureType(idMeasureType);
				
				stMeasuresFilter.setAllocation(idGroup);
				
				stMeasuresFilter.setAllocationType(COD_ALLOCATION_TYPE);
				
				ArrayList measurementList =
					CenBdiMeasurementsInfoHelper.getMeasurementsList(conn,
							stMeasuresFilter,
							errorBundleBdi);
				// Only the first matching measurement row is used; any further rows are ignored.
				if (measurementList.size() > 0) {
					RegOutBD register = (RegOutBD)measurementList.get(0);
					// The row is read as a sequence of strings. The first is the measure code, the
					// loop discards the next 18, and the string read after them is the unit code,
					// the 20th overall.
					String codParamMonthProductionString = register.getString();
					String unitCodeString = "";
					for (int index = 0; index < 18; index++) {
						register.getString();
					}
					unitCodeString = register.getString();
					long codParamMonthProduction = 0;
					try {
						// An unparsable unit code only sets the unit to 0; the value is still
						// read.
						unitValue = Long.parseLong(unitCodeString);
					} catch (NumberFormatException ne) {
						unitValue = 0;
					}
					iLog.trace("Measure code readed for the net month production: " + codParamMonthProductionString + " with unit code: " + unitCodeString);
					// A non-numeric measure code throws NumberFormatException, caught below. The
					// result is then a value of 0, while the unit keeps any number already parsed
					// above.
					codParamMonthProduction = Long.parseLong(codParamMonthProductionString);
					// Start and end are the same instant, so exactly one reading at month end is
					// requested.
					paramValue = getMeasureValue(codParamMonthProduction, new Timestamp(CenCmbDate.getDate(lastDayOfMonth).getTime()), new Timestamp(CenCmbDate.getDate(lastDayOfMonth).getTime()), rqHeader, conn, errorBundleBdi);
					// getMeasureValue returns null when the helper finds no readings; that case is
					// reported as 0.
					if (paramValue == null) {
						paramValue = new Double(0);
					}
					iLog.trace("Value readed for the net month production = '" + String.valueOf(paramValue) + "'; for group '" + String.valueOf(idGroup) + "' and read date '" + String.valueOf(lastDayOfMonth) + ", ");
				} else {
					iLog.trace("No measure code readed for the net month production");
					paramValue = new Double(0);
				}
			} catch(BusinessRuleException be) {
				iLog.warning("No value readed for the net month production for group '" + String.valueOf(idGroup) + "' and read date '" + String.valueOf(lastDayOfMonth) + "' (" + be.getMessage() + ")");
				paramValue = new Double(0);
			} catch (NumberFormatException ne) {
				paramValue = new Double(0);
			}
		}
    data.add(paramValue);
    data.add(new Long(unitValue));
    return data;
  }

    /**
     * Same filter-based lookup as the main method, without the per-user switch to getProduction
     * and without moving the date to month end. It uses the connection stored in rqHeader and also
     * returns the value first and the unit second.
     */
    public Vector getProductionValueByDate(
                                    CenRqHeaderData rqHeader,
                                    long idGroup,
                                    Date readDate) throws Exception {
      
        long idParamMonthProduction = 0;
        long idPeriodicityMonthProduction = 0;
        long idMeasureType = 0;
      
        Vector data = new Vector(2);
        Double paramValue = null;
        long unitValue = 0;
      
        Log iLog = Log.getInstance();
      
        iLog.trace("Inicio getProductionValueByDate");
          
        ResourceBundle errorBundleBdi = null;
		errorBundleBdi = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", new Locale(rqHeader.getLanguage().getLanguageCode(), rqHeader.getCountry().getCountryCode()));
    
    try {
        
            CenBdiMeasuresFilterListData stMeasuresFilter =
                 new CenBdiMeasuresFilterListData();
        
            idParamMonthProduction =
                        readIdFromRefCodParam(COD_PARAM_MONTH_PRODUCTION,
                                        rqHeader.getConn(),
                                        errorBundleBdi);
        
            idPeriodicityMonthProduction =
                        readIdFromRefCodParam(PERIODICITY_MONTH_PRODUCTION,
                                          rqHeader.getConn(),
                                          errorBundleBdi);
        
            idMeasureType = 
                        readIdFromRefCodParam(COD_MEASURE_TYPE, rqHeader.getConn(), errorBundleBdi);
        
                            idParamMonthProduction = CenCmbShared.getGlobalCteLong (rqHeader.getConn(), "CMB_parameter_production_group", errorBundleBdi);
                            
            stMeasuresFilter.setParameter(idParamMonthProduction);
            
            stMeasuresFilter.setMeasurePeriod(idPeriodicityMonthProduction);
            
            stMeasuresFilter.setMeasureType(idMeasureType);
            
            stMeasuresFilter.setAllocation(idGroup);
            
            stMeasuresFilter.setAllocationType(COD_ALLOCATION_TYPE);
            
            ArrayList measurementList =
                 CenBdiMeasurementsInfoHelper.getMeasurementsList(rqHeader.getConn(),
                                stMeasuresFilter,
                           errorBundleBdi);
            
            // Empty result means no measurement is configured for the group, and the value becomes
            // 0 with unit 0.
            if (!measurementList.isEmpty()) {   
				
				RegOutBD register = (RegOutBD)measurementList.get(0);
								
                String codParamMonthProductionString = register.getString();

				String unitCodeString = "";
                
                // As in the main method, the unit code is the 20th string of the row, after the
                // measure code and 18 skipped values.
                for (int index = 0; index < 18; index++) {
                    register.getString();
                }
                unitCodeString = register.getString();
                
                long codParamMonthProduction = 0;

                try {
                    unitValue = Long.parseLong(unitCodeString);
                } catch (NumberFormatException ne) {
                    unitValue = 0;
                }

                iLog.trace("Measure code readed for the net month production: " + codParamMonthProductionString + " with unit code: " + unitCodeString);

                // A non-numeric code throws here and ends in the catch below, which sets the value
                // to 0.
                codParamMonthProduction = Long.parseLong(codParamMonthProductionString);
            
                // readDate is used as given, so the reading is taken at that day's instant rather
                // than at month end.
                paramValue =
                   getMeasureValue(codParamMonthProduction,
                                   new Timestamp(CenCmbDate.getDate(readDate).getTime()),
                                   new Timestamp(CenCmbDate.getDate(readDate).getTime()) ,
                                   rqHeader,
                                   rqHeader.getConn(),
                                   errorBundleBdi);
                if (paramValue == null) {
                   paramValue = new Double(0);
                }

                iLog.trace("Value readed for the net month production = '" + String.valueOf(paramValue) + "'; for group '" + String.valueOf(idGroup) + "' and read date '" + String.valueOf(readDate) + ", ");

            } else {
                iLog.trace("No measure code readed for the net month production");
                paramValue = new Double(0);
            }
          
        } catch(BusinessRuleException be) {

            iLog.warning("No value readed for the net month production for group '" + String.valueOf(idGroup) + "' and read date '" + String.valueOf(readDate) + "' (" + be.getMessage() + ")");

            paramValue = new Double(0);
        } catch (NumberFormatException ne) {
            paramValue = new Double(0);
        }
        data.add(paramValue);
        data.add(new Long(unitValue));
        
        iLog.trace("Fin getProductionValueByDate");
        
        return data;
    }

    /**
     * Unpacks the Request into language, country, profile and user for the main lookup, on a
     * connection the caller already opened.
     */
    private Vector getMonthProductionValue(
                                     Request request,
                                     long idGroup,
                                     Date readDate,
                                     Connection conn, String identificador) throws InvalidRequest,
                                                                            DeviceException,
                                                                            Exception{

        return getMonthProductionValue(request.getLanguage(),
									   request.getCountry(),
									   request.getProfile(),
									   request.getUser(),
									   idGroup,
									   readDate,
									   conn,
									   identificador);
    }

	/**
	 * Reads the reference row for codParam and parses its code text as a long. A missing row or an
	 * SQLException becomes a BusinessRuleException with the NoDataFound text and code 1. A
	 * non-numeric code throws NumberFormatException, which both callers turn into 0.
	 */
	private long readIdFromRefCodParam(
                                   long codParam,
                                   Connection conn,
		                           ResourceBundle errorBundle) throws BusinessRuleException {

		long returnValue = 0;
    
		Log log = Log.getInstance();
    
		try {	
			CenbdtRefCodParam bdtRefCodParam =
				CenbdtRefCodParam.read(conn, codParam);
			if (bdtRefCodParam == null) {
				throw new BusinessRuleException(errorBundle.getString("NoDataFound"),
                        1);
			}
			String codigo = bdtRefCodParam.getCodigo();
			returnValue = Long.parseLong(codigo);
			return returnValue;
		} catch (SQLException se) {
			log.error("Error Capturado: " + se.toString());
            log.error("Error Lanzado: " + errorBundle.getString("NoDataFound"));
			throw new BusinessRuleException(errorBundle.getString("NoDataFound"),
                                      1);
		}
	}
	
	/**
	 * Wraps one request covering initDate to endDate for codMeasure and passes it to the readings
	 * helper through rqHeader. Only the first returned reading is used, and null is returned when
	 * there is none.
	 */
	public Double getMeasureValue(long codMeasure, Timestamp initDate, Timestamp endDate,
                                  CenRqHeaderData rqHeader, Connection conn, ResourceBundle errorBundle) throws InvalidRequest,
                                                                        DeviceException,
                                                                        Exception {
		Double returnValue = null;
		CenBdiMeasureReadingsRequestData measureRequest = new CenBdiMeasureReadingsRequestData();
      
        measureRequest.setIniDate(initDate);
        measureRequest.setEndDate(endDate);
        measureRequest.setMeasureCode(codMeasure);
      
        ArrayList measureRequestList = new ArrayList(1);
      measureRequestList.add(measureRequest);
      
        ArrayList measureDataValuesList =
           CenBdiMeasureReadingsHelper.getMeasurementReadings (rqHeader,
                                                           measureRequestList);
      
        if (measureDataValuesList.size() > 0) {
            CenBdiMeasureReadingsValuesData measureDataValues =
               (CenBdiMeasureReadingsValuesData)measureDataValuesList.get(0);                            
            returnValue = new Double(measureDataValues.getValue());
        } else {
            returnValue = null;
        }

		return returnValue;
	}

	/**
	 * Builds the same single-measure request as getMeasureValue but returns every reading the
	 * helper produces. This lets callers handle ranges that span several readings.
	 */
	public ArrayList getMeasureValueList(long codMeasure, Timestamp initDate, Timestamp endDate,
							  CenRqHeaderData rqHeader, Connection conn, ResourceBundle errorBundle) 
							  throws BusinessRuleException, InvalidRequest, DeviceException, Exception {
		double returnValue = 0;

        CenBdiMeasureReadingsRequestData measureRequest =
           new CenBdiMeasureReadingsRequestData();
      
        measureRequest.setIniDate(initDate);

        measureRequest.setEndDate(endDate);

        measureRequest.setMeasureCode(codMeasure);
      
        ArrayList measureRequestList = new ArrayList(1);
		
        measureRequestList.add(measureRequest);
      
        ArrayList measureDataValuesList =
            	CenBdiMeasureReadingsHelper.getMeasurementReadings (rqHeader, measureRequestList);

		return measureDataValuesList;
	}

	/**
	 * Table-driven source. The measure code comes from getCodMedida, the unit from the measure
	 * record, and the value from getMeasureValue at the start of dateQuery. The list holds the
	 * value first and the unit second, each 0 when not found.
	 */
	public static List getProduction(CenRqHeaderData rqHeader, long codGrupo, Date dateQuery, String identificador) throws Exception {
		Log log = Log.getInstance();
		log.trace("Inicio getProduction identificador = " + identificador);
		List listReturn = new ArrayList(2);
		long codMedida = getCodMedida(rqHeader.getConn(), codGrupo, identificador);
		// This read also runs when codMedida is 0. A null record leaves the unit at 0.
		CenbdmMedidas cmbMedidas = CenbdmMedidas.read(rqHeader.getConn(), codMedida);
		long unitMed = 0;
		if (cmbMedidas != null) {
			unitMed = cmbMedidas.getCodUnidad();
		}
		Timestamp dateQueryTS = new Timestamp(CenCmbDate.getDate(dateQuery).getTime());
		double valueMed = 0;

		// A code of 0 means no measure matched the group and identifier, so no reading is
		// requested and the value stays 0.
		if (codMedida != 0) {
			// The header's error bundle is saved before the readings call and put back afterwards,
			// so the header holds the same bundle when this method returns.
			ResourceBundle errBundle = rqHeader.getErrBundle();
			Double douValue = new CenCmbInterfazBdm().getMeasureValue(codMedida, dateQueryTS, dateQueryTS, rqHeader, rqHeader.getConn(), rqHeader.getErrBundle());
			rqHeader.setErrBundle(errBundle);
			if (douValue != null) {
				valueMed = douValue.doubleValue();
			}
		}

		listReturn.add(new Double(valueMed));
		listReturn.add(new Long(unitMed));

		log.trace("Fin getProduction identificador = " + identificador);

		return listReturn;
	}

	/**
	 * Finds the measure code configured for a group and a measure identifier. The first matching
	 * row wins, and 0 is returned when none match.
	 */
	private static long getCodMedida(Connection conn, long codGrupo, String strIdentificador) throws SQLException {
		StringBuffer strWhere = new StringBuffer(200);
		// Single quotes are doubled so the identifier cannot break out of the SQL literal
		strWhere.append("COD_GRUPO = ").append(codGrupo).append(" AND IDENTIFICADOR_MEDIDA = '").append(String.valueOf(strIdentificador).replace("'", "''")).append("' ");
		// A null identifier becomes the text "null" through String.valueOf, so it matches only
		// rows stored with that literal text.
		List lstEnergiaMedidas = CencmbEnergiaMedidas.search(conn, strWhere.toString(), "");
		long codMedida = 0;
		if (!lstEnergiaMedidas.isEmpty()) {
			codMedida = ((CencmbEnergiaMedidas) lstEnergiaMedidas.get(0)).getCodMedida();
		}
		return codMedida;
	}


}
