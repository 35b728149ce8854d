package com.cydenex.ocen.emi.manage.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.emi.common.domain.CenEmiDateHelper;
import com.cydenex.ocen.emi.common.domain.CenEmiTreatExceptions;
import com.cydenex.ocen.emi.manage.persistence.CenemiTradingDailyDeal;
import com.cydenex.ocen.emi.manage.persistence.CenemiTradingDeal;
import com.cydenex.ocen.emi.manage.persistence.CenemiTradingPerDeal;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.RegOutBD;

import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
* Utilidades para la periodificacion diaria de las cantidades de los trading deals.
*/
public class CenEmiPeriodificationHelper {
	
	
    /**
     * Formato fecha de Java  
     */
    private static final String JAVA_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Formato fecha de la BD 
     */
    private static final String ORACLE_DATE_FORMAT = "YYYY-MM-DD hh24:mi:ss";
    
    /**
     * Id de la vista para la periodificacion en la tabla CENBDT_TABLA 
     */
    private static final String PERIODIFICATION_VIEW_IDTAB = "E26";
	
	/**
     * Nombre del programa
     */
    private static final String THIS_UPDATE_PROGRAM = "com.cydenex.ocen.emi.manage.domain.CenEmiPeriodificationHelper";
    
	/**
	 * hash map que permite almacenar los resultados de los cbd para las medidas y fechas,
	 * ademas de guardar valores calculados para agilizar futuros llamadas
	 */
	private Map measurementsMap = null;
	
	/**
	 * hash map que permite almacenar los resultados de los cbd para medias, fecha inicio y fin,
	 * ademas de guardar valores calculados para agilizar futuros llamadas
	 */
	private Map accMeasurementsMap = null;
    
	/**
     *	Constructor
     */
	public CenEmiPeriodificationHelper() {
		// Both caches live as long as this instance, so values read once are reused by later calls
		// on the same instance.
		measurementsMap = new HashMap();
		accMeasurementsMap = new HashMap();
	}

	/**
     *	Metodo que periodifica por dias la cantidad aplicable de un trading deal entre las
     *	fechas indicadas, repartiendola segun los valores de la medida asociada, y hace
     *	commit o rollback en funcion del resultado.
     *
     *@param  	idTradingDeal	idTradingDeal
     *@param 	initDate		fecha inicio del periodo
     *@param 	endDate			fecha fin del periodo
     *@param 	booResetAll		indica si se borran todos los datos periodificados del deal
     *@param 	header			header
     *@return	true si la periodificacion se ha realizado correctamente
     *@throws  CenBusinessRuleException  
     */
	public boolean doPeriodification(long idTradingDeal, Date initDate,
								Date endDate, boolean booResetAll, CenRqHeaderData header)
							throws CenBusinessRuleException {
		
		boolean done = true;
		double totalQuantity = 0;
		double measureValue = 0;
		double accumMeasureValue = 0;
		double accumMeasureValueApplPeriod = 0;
		double partialPeriodQuantity = 0;
		double periodQuantity = 0;
		String measureCode = null;		
		Double value = null;
		
		Connection conn = null;
		Date ldtMinDate = null;
		boolean booContinue = true;
		int numDays = 0;
		
		try {
			conn = header.getConn();
			// Si ha habido algun cambio borrar datos periodificados.
			
			Log.getInstance().trace("Fecha inicio " + initDate);
			Log.getInstance().trace("Fecha fin " + endDate);
			
			// On a full reset, or with a date missing, deletion starts at the earliest stored day
			// of the deal so the whole series is rebuilt. Otherwise only rows from initDate onward
			// are removed.
			if (booResetAll ||
				initDate == null || endDate == null) {
				ldtMinDate = minDateOfPeriodifiedData(idTradingDeal, header);
			} else {
				ldtMinDate = initDate;
			}
			
			Log.getInstance().trace("Existen datos periodificados para ID_TRADING_DEAL = " + idTradingDeal);
			// Deletion must come before saving, because the partial sums read back whatever rows
			// are still stored.
			if (deletePeriodData(idTradingDeal, ldtMinDate, header)) {
				Log.getInstance().trace("Se han eliminado datos periodificados.");
			}
			
			Calendar dateIndex = Calendar.getInstance();
			// Obtener cantidad aplicable que se obtiene como la suma de la cantidad
			// en otro tipo de plazos (dias, horas, etc.) correspondientes al tradingDeal.
			totalQuantity = getDealApplPeriodQuantity(idTradingDeal, conn);
			
			// With both dates null, nothing is periodified, but the deletion above is still
			// committed.
			if (initDate != null || endDate != null) {
				if (initDate != null) {
					dateIndex.setTimeInMillis(initDate.getTime());
				}
				// An end date before the start date makes the method return false, and the
				// rollback also undoes the deletion.
				if (initDate != null && endDate != null && initDate.compareTo(endDate) > 0) {
					done = false;
					booContinue = false;
					Log.getInstance().trace("La fecha de fin es anterior a la fecha de inicio");
				}
			} else {
				booContinue = false;
				Log.getInstance().trace("No se periodifica el deal " + idTradingDeal);
			}
					
			if (booContinue) {
				
				// With only one date known, the whole quantity goes to that single day and the
				// measure-based split is skipped.
				if (initDate == null || endDate == null) {
					if (initDate == null) {
						dateIndex.setTimeInMillis(endDate.getTime());
						done = savePeriodQuantity(idTradingDeal, dateIndex, totalQuantity, header);
					} else {
						done = savePeriodQuantity(idTradingDeal, dateIndex, totalQuantity, header);
					}
					booContinue = false;
				} 
			
				measureCode = getMeasureCode(idTradingDeal, conn);
				
				long measure = 0;
				if (measureCode != null) {
					// A COD_ALTER value that is not numeric throws here and is turned into a
					// business exception.
					measure = Long.parseLong(measureCode);
				} else {
					// When there is no measure code, no daily rows are written beyond the
					// single-date case.
					booContinue = false;
				}
				
				if (booContinue) {
					// Obtenemos el valor acumulado de la medida para el intervalo
					// de fechas que corresponde al periodo de aplicacion del deal.
					accumMeasureValueApplPeriod = getAccumMeasureValue4ApplPeriod(measure, initDate, endDate, header);
					
					// informamos un hash map aquellas fechas y sus valores, no informando las fechas anteriores
					// al inicio y anteriores al fin.
					getMeasureValue(measure, initDate, endDate, header);
					// Calculamos el valor acumulado de la medida hasta dicha fecha.
					getAccumMeasureValue(measure, initDate, endDate, header);
					while (CenEmiDateHelper.compareDates(new Date(dateIndex.getTimeInMillis()), endDate) <= 0) {
						// Si la fecha se encuentra en el periodo de aplicacion del deal
						// (entre initDate y endDate)
						// 	PeriodQuantity = (totalQuantity - quantityUntilDate) * (MeasureValue / (AccumMeasureValueApplPeriod - AccumMeasureValue));
						// Else
						// 	PeriodQuantity = 0.
						value = null;
						value = getMeasurement4Date(measure, new Date(dateIndex.getTimeInMillis()));
						if (value == null) {
							measureValue = 0;
						} else {
							measureValue = value.doubleValue();
						}
						// Se suma la cantidad a repartir a la ya asignada.
						partialPeriodQuantity = getPartialPeriodQuantity(idTradingDeal, initDate, dateIndex, conn);
					
						value = getAccumMeasureValue4Dates(measure, initDate, new Date(dateIndex.getTimeInMillis()));
					
						if (value == null) {
							accumMeasureValue = 0;
						} else {
							accumMeasureValue = ((Double) value).doubleValue();
						}
					
						if (accumMeasureValueApplPeriod == 0. && totalQuantity > 0) {
							// En caso de valor acumulado cero, la cantidad se prorratea en funcion del
							// numero de dias del total del deal y no de dias con valor acumulado mayor que cero, 
							// como ocurre en las celdas anteriores.
							// Numero de días total y no hasta la fecha del deal.
							// Cantidad menos cantidad asignada hasta ese momento y numDiasRestantesTotal
							numDays = obtainNumDays(dateIndex, endDate);
							// With a zero accumulated value the remainder is split evenly over the
							// days left, this one included. For example, 90 over three days gives
							// 90/3 = 30, then 60/2 = 30, then 30/1 = 30, so the last day takes
							// whatever is left.
							periodQuantity = (totalQuantity - partialPeriodQuantity) / numDays;
						} else if (accumMeasureValueApplPeriod - accumMeasureValue > 0) {
							// The share is the day's measure value over the part of the period's
							// accumulated value not yet used. For example, a total of 100, a
							// period value of 10, daily values 2, 3 and 5, and accumulated values
							// 0, 2 and 5 before each day give 20, 30 and 50. The last day always
							// gets the full remainder.
							periodQuantity = (totalQuantity - partialPeriodQuantity) * 
								(measureValue / (accumMeasureValueApplPeriod - accumMeasureValue));
						} else {
							// This is reached when no accumulated value is left, or when the
							// period value is zero and the total is not positive. The day is still
							// saved, with quantity 0.
							periodQuantity = 0.;
						}
						
						// savePeriodQuantity catches its own errors and returns false. The loop
						// stops and everything saved so far in this call is rolled back.
						if (!savePeriodQuantity(idTradingDeal, dateIndex, periodQuantity, header)) {
							done = false;
							break;
						}
						
						// Incrementamos la fecha.
						dateIndex.add(Calendar.DAY_OF_MONTH, 1);
					}
				
				}
			}
			
			// The deletions and all saved days are committed or rolled back together on the
			// header's connection. When an exception is thrown, neither step runs here.
			if (done) {
				conn.commit();
			} else {
				conn.rollback();
			}
		} catch (Exception e){
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e,header.getErrBundle());
		} finally {
			// This only clears the local reference. The connection belongs to the header and stays
			// open.
			conn = null;
		}
		
		return done;
	}
	
	/**
     *	Metodo que se encarga de borrar los datos de periodificacion de un deal que vayan desde
     *  la fecha indicada hasta el final.
     *
     *@param  	idTradingDeal	idTradingDeal
     *@param 	initDate		fecha desde la que se eliminan datos
     *@param 	header			header
     *@return	false si no habia datos que borrar
     *@throws  CenBusinessRuleException  
     */
	public boolean deletePeriodData(long idTradingDeal, Date initDate, CenRqHeaderData header)
											throws CenBusinessRuleException {
		boolean delete = true;
		StringBuffer where = null;
		List list = null;
		CenemiTradingPerDeal trading = null;
		
		try {
			where = new StringBuffer(100);
			where.append("ID_TRADING_DEAL = ");
			where.append(idTradingDeal);
			where.append(" AND TRUNC(DATE_VALUE_TS) >= TO_DATE('");
			where.append(CenEmiDateHelper.convertDateToString(initDate, "dd/MM/yyyy"));
			where.append("', 'DD/MM/YYYY') ");
			
			// Rows are compared by day only, and every row from initDate's day onward is deleted
			// one by one.
			list = CenemiTradingPerDeal.search(header.getConn(), where.toString(), null);
			if (list.isEmpty()) {
				// false only means there was nothing to delete, not that the deletion failed.
				delete = false;
			} else {
				for (int i = 0; i < list.size(); i++) {
					trading = ((CenemiTradingPerDeal) list.get(i));
					trading.delete(header.getConn());
				}
			}
			
		} catch (Exception e){
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e,header.getErrBundle());
		}
		
		return delete;
	}
	
	
	/**
     *	Metodo que se encarga de comprobar que hayan datos periodificados asociados a un idTradingDeal
     *
     *@param  	idTradingDeal	idTradingDeal
     *@param 	header			header
     *@return                      
     *@throws  CenBusinessRuleException  
     */
	public boolean existsPeriodifiedData(long idTradingDeal, CenRqHeaderData header)
											throws CenBusinessRuleException {
		boolean exists = false;
		String where = null;
		
		try {
			where = "ID_TRADING_DEAL = " + idTradingDeal;
			if (CenemiTradingPerDeal.countByCriteria(header.getConn(), where) > 0) {
				exists = true;
			}
			
		} catch (Exception e){
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e,header.getErrBundle());
		}
		
		return exists;
	}
	
	/**
     *	Metodo que recupera la fecha TRADE_DATE en la tabla CenemiTradingDeal.
     *
     *@param  	idTradingDeal	idTradingDeal
     *@param 	header			header
     *@return                      
     *@throws  CenBusinessRuleException  
     */
	public Date getTradeDate(long idTradingDeal, CenRqHeaderData header)
											throws CenBusinessRuleException {
		
		Date tradeDate = null;
		
		try {
			tradeDate = CenemiTradingDeal.read(header.getConn(), idTradingDeal).getTradeDate();
			
		} catch (Exception e){
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e,header.getErrBundle());
		}
		
		return tradeDate;
	}
	
	
	/**
     *	Metodo que recupera la fecha APPL_DATE_FROM en la tabla CenemiTradingDeal.
     *
     *@param  	idTradingDeal	idTradingDeal
     *@param 	header			header
     *@return                      
     *@throws  CenBusinessRuleException  
     */
	public Date getApplDateFrom(long idTradingDeal, CenRqHeaderData header)
											throws CenBusinessRuleException {
		
		Date applDateFrom = null;
		
		try {
			applDateFrom = CenemiTradingDeal.read(header.getConn(), idTradingDeal).getApplDateFrom();
			
		} catch (Exception e){
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e,header.getErrBundle());
		}
		
		return applDateFrom;
	}
	
	
	/**
     *	Metodo que recupera la fecha APPL_DATE_TO en la tabla CenemiTradingDeal.
     *
     *@param  	idTradingDeal	idTradingDeal
     *@param 	header			header
     *@return                      
     *@throws  CenBusinessRuleException  
     */
	public Date getApplDateTo(long idTradingDeal, CenRqHeaderData header)
											throws CenBusinessRuleException {
		
		Date applDateTo = null;
		
		try {
			applDateTo = CenemiTradingDeal.read(header.getConn(), idTradingDeal).getApplDateTo();
			
		} catch (Exception e){
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e,header.getErrBundle());
		}
		
		return applDateTo;
	}
	
	/**
     *	Metodo que recupera la fecha maxima de los datos periodificados de un determinado idTradingDeal.
     *
     *@param  	idTradingDeal	idTradingDeal
     *@param 	header			header
     *@return                      
     *@throws  CenBusinessRuleException  
     */
	public Date maxDateOfPeriodifiedData(long idTradingDeal, CenRqHeaderData header)
													throws CenBusinessRuleException {
		Date maxDate = null;
		String where = null;
		String colName = "DATE_VALUE_TS";
		
		try {
			where = "ID_TRADING_DEAL = " + idTradingDeal;
			
			maxDate = (Date) CenemiTradingPerDeal.maxByCriteria(header.getConn(), where, colName);
			
		} catch (Exception e){
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e,header.getErrBundle());
		}
		
		return maxDate;
	}
	
	/**
     *	Metodo que recupera la fecha minima de los datos periodificados de un determinado idTradingDeal.
     *
     *@param  	idTradingDeal	idTradingDeal
     *@param 	header			header
     *@return                      
     *@throws  CenBusinessRuleException  
     */
	public Date minDateOfPeriodifiedData(long idTradingDeal, CenRqHeaderData header)
													throws CenBusinessRuleException {
		
		Date minDate = null;
		String where = null;
		String colName = "DATE_VALUE_TS";
		
		try {
			where = "ID_TRADING_DEAL = " + idTradingDeal;
			
			minDate = (Date) CenemiTradingPerDeal.minByCriteria(header.getConn(), where, colName);
			
		} catch (Exception e){
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e,header.getErrBundle());
		}
		
		return minDate;
	}
	
	/**
     *	Metodo que comprueba si las fechas minima y maxima de los datos periodificados de un
     *	determinado idTradingDeal coinciden con las fechas indicadas.
     *
     *@param  	idTradingDeal	idTradingDeal
     *@param 	initDate		fecha inicio a comparar
     *@param 	endDate			fecha fin a comparar
     *@param 	header			header
     *@return                      
     *@throws  CenBusinessRuleException  
     */
	public boolean sameDatesOfPeriodData(long idTradingDeal, Date initDate, Date endDate, CenRqHeaderData header)
													throws CenBusinessRuleException {
		boolean sameDates = false;
		
		String where = null;
		Date minDate = null;
		Date maxDate = null;
		
		String colName = "DATE_VALUE_TS";
		
		try {
			where = "ID_TRADING_DEAL = " + idTradingDeal;
			
			minDate = (Date) CenemiTradingPerDeal.minByCriteria(header.getConn(), where, colName);
			
			// Only the date part is compared. The maximum is read only when the minimum already
			// matches.
			if (CenEmiDateHelper.getOnlyDate(initDate).equals(CenEmiDateHelper.getOnlyDate(minDate))) {
				maxDate = (Date) CenemiTradingPerDeal.maxByCriteria(header.getConn(), where, colName);
				if (CenEmiDateHelper.getOnlyDate(endDate).equals(CenEmiDateHelper.getOnlyDate(maxDate))) {
					sameDates = true;
				}
			}
			
		} catch (Exception e){
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e,header.getErrBundle());
		}
		
		return sameDates;
	}
	
	/**
     *	Metodo que recupera la cantidad asignada parcialmente hasta una fecha
     * 
     *@param  	idTradingDeal	idTradingDeal
     *@param 	initDate		fecha inicio del periodo
     *@param 	processDate 	fecha del proceso
     *@param 	conn			conexion
     *@return                      
     *@throws  SQLException  
     */
	private double getPartialPeriodQuantity(long idTradingDeal, Date initDate, Calendar processDate, Connection conn)
											throws SQLException {
		
		double quantity = 0;
		StringBuffer where = null;
		Date toDate = null;
		
		
		// The sum covers rows strictly before this day. The day being saved is excluded.
		toDate = new Date(processDate.getTimeInMillis());
		
		where = new StringBuffer(150);
		where.append("ID_TRADING_DEAL = ");
		where.append(idTradingDeal);
		where.append(" AND TRUNC(DATE_VALUE_TS) < TO_DATE('");
		where.append(CenEmiDateHelper.convertDateToString(toDate, "dd/MM/yyyy"));
		where.append("', 'DD/MM/YYYY')");
				
		quantity = CenemiTradingPerDeal.sumQuantity(conn, where.toString());
		
		Log.getInstance().trace("Busca datos anteriores " + where.toString());
		Log.getInstance().trace("Cantidad ya asignada " + quantity);
		
		return quantity;
	}
	
	/**
     *	Metodo que registra la cantidad correspondiente a una determinada fecha en la tabla
     *  CenemiTradingPerDeal.
     *
     *@param  	idTradingDeal	idTradingDeal
     *@param 	cal				fecha de la cantidad
     *@param 	quantity		cantidad a guardar
     *@param 	header			header
     *@return	false si no se ha podido guardar
     */
	private boolean savePeriodQuantity(long idTradingDeal,
			Calendar cal, double quantity, CenRqHeaderData header) {
		
		boolean done = true;
		CenemiTradingPerDeal perTable = null;
		List list = null;
		StringBuffer where = null;
		Calendar date = null;
		Connection conn = header.getConn();
		
		try {
			// Se establece la fecha sin horas
			date = Calendar.getInstance();
			// The day is copied so the caller's Calendar is not changed.
			date.setTimeInMillis(cal.getTimeInMillis());
			// The time fields are cleared so DATE_VALUE_TS holds the day. Lookups match by TRUNC,
			// giving one row per deal and day.
			date.set(Calendar.HOUR_OF_DAY, 0);
			date.set(Calendar.MINUTE, 0);
			date.set(Calendar.SECOND, 0);

			where = new StringBuffer(100);
			where.append("ID_TRADING_DEAL = ");
			where.append(idTradingDeal);
			where.append(" AND TRUNC(DATE_VALUE_TS) = TO_DATE('");
			where.append(CenEmiDateHelper.convertDateToString(
					new Date(date.getTimeInMillis()), "dd/MM/yyyy"));
			where.append("', 'DD/MM/YYYY')");

			list = CenemiTradingPerDeal.search(conn, where.toString(), null);
			// No row for that day means a new row is inserted. Otherwise the first row found is
			// updated with the new quantity.
			if (list.isEmpty()) {
				perTable = new CenemiTradingPerDeal();
				perTable.newId(conn);
				perTable.setIdTradingDeal(idTradingDeal);
				perTable.setDateValueTs(new Timestamp(date.getTimeInMillis()));
				perTable.setQuantity(quantity);
				perTable.setUpdateProgram(THIS_UPDATE_PROGRAM);
				perTable.setUpdateUser(header.getUser().getName());
				perTable.insert(conn);
			} else {
				// Se actualizan
				perTable = (CenemiTradingPerDeal) list.get(0);
				perTable.setQuantity(quantity);
				perTable.setUpdateProgram(THIS_UPDATE_PROGRAM);
				perTable.setUpdateUser(header.getUser().getName());
				perTable.setOptimistLock(perTable.getOptimistLock());
				perTable.update(conn);
			}
		} catch (Exception e) {
			// Errors are not thrown here. The caller only sees false.
			done = false;
			e.printStackTrace();
		}
		return done;
	}
	
	/**
     *	Metodo que recupera el valor acumulado de la medida para el intervalo de fechas
     *	correspondiente al periodo de aplicacion del deal.
     *  
	 *
     *@param  	measureCode		c'odigo de la medida
     *@param 	initDate		fecha inicio del periodo de aplicacion del deal
     *@param 	endDate			fecha fin del periodo de aplicacion del deal
     *@param 	header			header
     *@return                      
     *@throws  CenBusinessRuleException  
     */
	private double getAccumMeasureValue4ApplPeriod(long measureCode, Date initDate, Date endDate, CenRqHeaderData header)
														throws CenBusinessRuleException {
		
		double measurement = 0;
		StringBuffer query = null;
		SimpleDateFormat sdf = null;
        List list = null;
        Locale locale = null;
        RegOutBD dbCol = null;
        Calendar cal = null;
    	Date begin = null;
    	Date end = null;

        try {
        	// Establecemos horas a primera hora del dia beginDate.
			cal = Calendar.getInstance();
			cal.setTimeInMillis(initDate.getTime());
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			begin = new Date(cal.getTimeInMillis());
			
			// Establecemos horas a ultima hora del dia endDate.
			cal.setTimeInMillis(endDate.getTime());
			// The period total runs up to 23:59:59 of endDate, so the last day's values are
			// included.
			cal.set(Calendar.HOUR_OF_DAY, 23);
			cal.set(Calendar.MINUTE, 59);
			cal.set(Calendar.SECOND, 59);
			end = new Date(cal.getTimeInMillis());
			
			// The locale comes from the request header and is used only to format the dates sent
			// to the database.
			locale = new Locale(header.getLanguage().getLanguageCode(), 
										header.getCountry().getCountryCode());
			
            sdf = new SimpleDateFormat(JAVA_DATE_FORMAT, locale);
            
			query = new StringBuffer(100);
			query.append("SELECT CENBDM_F_5(");
			query.append(measureCode);
			query.append(", TO_DATE('");
			query.append(sdf.format(begin));
			query.append("','");
			query.append(ORACLE_DATE_FORMAT);
			query.append("'), TO_DATE('");
			query.append(sdf.format(end));
			query.append("','");
			query.append(ORACLE_DATE_FORMAT);
			query.append("')) FROM DUAL");

			list = DynamicQueryObject
					.executeTempSentence(header.getConn(), query.toString());

			// No row, or a null value, leaves the result at 0. That selects the even split in
			// doPeriodification.
			if (!list.isEmpty()) {

				dbCol = (RegOutBD) list.get(0);
				if (dbCol != null) {
					String temp = dbCol.getString();
					if (temp != null) {
						measurement = new Double(temp).doubleValue();
					}
				}
			}            
            
        } catch (Exception e) {
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e, header
					.getErrBundle());
        }
        
        return measurement;
	}
	
	/**
     *	Metodo que se encarga de recuperar el valor acumulado ya calculado para la medida
     *	pasada y para unas fechas pasadas
     *
     *@param  	measureCode		c'odigo de la medida
     *@param 	initDate		fecha inicio del acumulado
     *@param 	endDate			fecha fin del acumulado
     *@return	valor acumulado o null si no se ha calculado
     */
	private Double getAccumMeasureValue4Dates(long measureCode, Date initDate, Date endDate) {
    
		Double measurement = null;
		
		StringBuffer key = null;
		
		// The key is the measure, the start day and the end day. It must match the key built in
		// getAccumMeasureValue, or every lookup returns null.
		key = new StringBuffer();
		key.append(measureCode);
		key.append('-');
		key.append(CenEmiDateHelper.getOnlyDate(initDate));
		key.append('-');
		key.append(CenEmiDateHelper.getOnlyDate(endDate));
					
		if (accMeasurementsMap.containsKey(key.toString())) {
			measurement = ((Double) accMeasurementsMap.get(key.toString()));
		}
		
		// null means the value was never computed or the query returned null.
		return measurement;
	}
	
	
	/**
     *	Metodo que calcula el valor acumulado de la medida desde la fecha de inicio hasta
     *	cada dia del periodo de aplicacion del deal y lo almacena en un hashMap.
     *  
	 *
     *@param  	measureCode		c'odigo de la medida
     *@param 	initDate		fecha inicio del periodo de aplicacion del deal
     *@param 	endDate			fecha fin del periodo de aplicacion del deal
     *@param 	header			header
     *@throws  CenBusinessRuleException  
     */
	private void getAccumMeasureValue(long measureCode, Date initDate, Date endDate, CenRqHeaderData header)
														throws CenBusinessRuleException {
		
		StringBuffer query = null;
		SimpleDateFormat sdf = null;
        List list = null;
        Locale locale = null;
        RegOutBD dbCol = null;
        StringBuffer key = null;
        Calendar cal = null;
    	Date begin = null;
    	Date end = null;
        
    	Calendar dateIndex = null;
    	Date dtIdx = null;
    	
        try {
        	dateIndex = Calendar.getInstance();
			dateIndex.setTimeInMillis(initDate.getTime());
			dateIndex.set(Calendar.HOUR_OF_DAY, 0);
			dateIndex.set(Calendar.MINUTE, 0);
			dateIndex.set(Calendar.SECOND, 0);
			
			while (CenEmiDateHelper.compareDates(new Date(dateIndex.getTimeInMillis()), endDate) <= 0) {
				dtIdx = new Date(dateIndex.getTimeInMillis());
				
				key = new StringBuffer();
				key.append(measureCode);
				key.append('-');
				key.append(CenEmiDateHelper.getOnlyDate(initDate));
				key.append('-');
				key.append(CenEmiDateHelper.getOnlyDate(dtIdx));
							
				if (!accMeasurementsMap.containsKey(key.toString())) {
					
					// Establecemos horas a primera hora del dia beginDate.
					cal = Calendar.getInstance();
					cal.setTimeInMillis(initDate.getTime());
					cal.set(Calendar.HOUR_OF_DAY, 0);
					cal.set(Calendar.MINUTE, 0);
					cal.set(Calendar.SECOND, 0);
					begin = new Date(cal.getTimeInMillis());
					
					// Establecemos horas a primera hora del dia en proceso.
					cal.setTimeInMillis(dtIdx.getTime());
					cal.set(Calendar.HOUR_OF_DAY, 0);
					cal.set(Calendar.MINUTE, 0);
					cal.set(Calendar.SECOND, 0);
					// The end is the start of the day being processed, not its last second as in
					// getAccumMeasureValue4ApplPeriod.
					end = new Date(cal.getTimeInMillis());
					
					locale = new Locale(header.getLanguage().getLanguageCode(), 
												header.getCountry().getCountryCode());
					
		            sdf = new SimpleDateFormat(JAVA_DATE_FORMAT, locale);
		            Log.getInstance().trace("REALIZA CONSULTA 2 ");
					query = new StringBuffer(100);
					query.append("SELECT CENBDM_F_5(");
					query.append(measureCode);
					query.append(", TO_DATE('");
					query.append(sdf.format(begin));
					query.append("','");
					query.append(ORACLE_DATE_FORMAT);
					query.append("'), TO_DATE('");
					query.append(sdf.format(end));
					query.append("','");
					query.append(ORACLE_DATE_FORMAT);
					query.append("')) FROM DUAL");
		
					list = DynamicQueryObject
							.executeTempSentence(header.getConn(), query.toString());
		
					if (!list.isEmpty()) {
		
						dbCol = (RegOutBD) list.get(0);
						if (dbCol != null) {
							String temp = dbCol.getString();
							if (temp != null) {
								// A null result is not cached, so that key is queried again on the
								// next call. The loop reads a missing key as 0.
								accMeasurementsMap.put(key.toString(), new Double(temp));
							}
						}
					}
				}
				
				// Incrementamos la fecha.
				dateIndex.add(Calendar.DAY_OF_MONTH, 1);
			}
            
        } catch (Exception e) {
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e, header
					.getErrBundle());
        }
	}
	
	/**
     *	Metodo que se encarga de recuperar un valor para la medida pasada y para una 
     *	fecha pasada
     *
     *@param  	measureCode		c'odigo de la medida
     *@param 	date			fecha
     *@return                      
     */
	private Double getMeasurement4Date(long measureCode, Date date) {
		
		Double measurement = null;
		
		StringBuffer key = null;
		
		// The key is the measure and the day. It must match the key built in getMeasureValue.
		key = new StringBuffer();
		key.append(measureCode);
		key.append('-');
		key.append(CenEmiDateHelper.getOnlyDate(date));
					
		if (measurementsMap.containsKey(key.toString())) {
			measurement = ((Double) measurementsMap.get(key.toString()));
		}
		
		// null means either no entry or a stored null. The caller treats both as 0.
		return measurement;
	}
	
	/**
     *	Metodo que se encarga de recuperar el consumo diario de energia dada la 
     *	fecha y el codigo de la medida, si no lo tiene lo almacena en un hashMap 
     *	para agilizar las consultas.
     *
     *@param  	measureCode		c'odigo de la medida
     *@param 	initDate		fecha inicio
     *@param 	endDate			fecha fin
     *@param 	header			header
     *@throws  CenBusinessRuleException  
     */
	private void getMeasureValue(long measureCode, Date initDate, Date endDate, CenRqHeaderData header) 
															throws CenBusinessRuleException {
		
		StringBuffer query = null;
		SimpleDateFormat sdf = null;
        List list = null;
        Locale locale = null;
        RegOutBD dbCol = null;
        StringBuffer key = null;
        Calendar dateIndex = null;
    	Date dtIdx = null;
        
        try {
        	dateIndex = Calendar.getInstance();
			dateIndex.setTimeInMillis(initDate.getTime());
			dateIndex.set(Calendar.HOUR_OF_DAY, 0);
			dateIndex.set(Calendar.MINUTE, 0);
			dateIndex.set(Calendar.SECOND, 0);
			while (CenEmiDateHelper.compareDates(new Date(dateIndex.getTimeInMillis()), endDate) <= 0) {
				dtIdx = new Date(dateIndex.getTimeInMillis());
				
				key = new StringBuffer();
				key.append(measureCode);
				key.append('-');
				key.append(CenEmiDateHelper.getOnlyDate(dtIdx));
							
				// Each measure and day pair is queried at most once per instance.
				if (!measurementsMap.containsKey(key.toString())) {
					
					locale = new Locale(header.getLanguage().getLanguageCode(), 
												header.getCountry().getCountryCode());
		            sdf = new SimpleDateFormat(JAVA_DATE_FORMAT, locale);
		            Log.getInstance().trace("REALIZA CONSULTA ");
		            query = new StringBuffer("SELECT CENBDM_F_1(");
		            query.append(measureCode);
		            query.append(", TO_DATE('");
		            query.append(sdf.format(dtIdx));
		            query.append("','");
		            query.append(ORACLE_DATE_FORMAT);
		            query.append("')) FROM DUAL");
		            
		            list = DynamicQueryObject.executeTempSentence(header
							.getConn(), query.toString());

					if (!list.isEmpty()) {
						
						dbCol = (RegOutBD) list.get(0);
						if (dbCol != null) {
							String temp = dbCol.getString();
							if (temp == null) {
								// Se pone null para que no intente esa medida de nuevo.
								measurementsMap.put(key.toString(), null);
							} else {
								measurementsMap.put(key.toString(), new Double(temp));
							}
						}
					}
				}
				
				// Incrementamos la fecha.
				dateIndex.add(Calendar.DAY_OF_MONTH, 1);
			}
			
        } catch (Exception e) {
			e.printStackTrace();
			throw CenEmiTreatExceptions.getBusinessRuleException(e, header
					.getErrBundle());
        }
	}
	
	/**
     *	Metodo que recupera el identificador del trading deal en funcion del 
     *	idDeal.
     *
     *@param  	idDeal			identificador del deal
     *@param 	conn			conexion
     *@return                      
     */
	public long getIdTradingDeal(long idDeal, Connection conn) throws SQLException {
		long idTradingDeal = 0;
		CenemiTradingDeal deal = null;
		StringBuffer where = null;
		List list = null;
		
		// Buscar idTradingDeal en la entidad CenemiTradingDeal.
		where = new StringBuffer("ID_DEAL = ");
		where.append(idDeal);
		 
		list = CenemiTradingDeal.search(conn, where.toString(), null);
		// Returns 0 when no trading deal has this ID_DEAL. With several, the first one found is
		// used.
		if (!list.isEmpty()) {
			deal = (CenemiTradingDeal) list.get(0);
			idTradingDeal = deal.getIdTradingDeal();
		}
		
		return idTradingDeal;
	}
	
	/**
     *	Metodo que recupera la cantidad aplicable del deal como suma de las cantidades
     *	reales de sus datos diarios.
     *
     *@param  	idTradingDeal	identificador trading deal
     *@param 	conn			conexion
     *@return                      
     */
	private double getDealApplPeriodQuantity(long idTradingDeal, Connection conn) throws SQLException {
		double quantity = 0;
		StringBuffer where = null;
		
		 
		where = new StringBuffer("ID_TRADING_DEAL = ");
		where.append(idTradingDeal);
		
		quantity = CenemiTradingDailyDeal.sumRealQuantity(conn, where.toString());
		
		return quantity;
	}
	

	/**
     *	Metodo que recupera el cBD idMedida en la tabla CENBDT_TABLA con COD
     *  igual a ID_COMMERCIAL_BOOK_EMI, en caso de que ID_COMMERCIAL_BOOK_EMI
     *  sea null se devuelve null como valor de la funcion.
     *
     *@param  	idTradingDeal	identificador trading deal
     *@param 	conn			conexion
     */
	private String getMeasureCode(long idTradingDeal, Connection conn) throws SQLException {
		String measureCode = null;
		CenemiTradingDeal deal = null;
		StringBuffer where = null;
		List list = null;
		List tables = null;
		CenbdtTabla table = null;
		
		where = new StringBuffer("ID_TRADING_DEAL = ");
		where.append(idTradingDeal);
		// Solo deals con ID_COMMERCIAL_BOOK_EMI informado
		where.append(" AND ID_COMMERCIAL_BOOK_EMI IS NOT NULL");
		 
		// A deal without ID_COMMERCIAL_BOOK_EMI yields null, and the caller then skips the
		// measure-based split.
		list = CenemiTradingDeal.search(conn, where.toString(), null);
		if (!list.isEmpty()) {
			deal = (CenemiTradingDeal) list.get(0);
			
			// Buscar en la tabla CENBDT_TABLA 
			// aquel regstro que cumpla 
			// IDTAB = 'E26' AND cod = idCommercialBookEmi
			where = new StringBuffer("IDTAB = '");
			where.append(PERIODIFICATION_VIEW_IDTAB);
			
			where.append("' AND COD = ");
			where.append(deal.getIdCommercialBookEmi());
			Log.getInstance().trace("Cadena Busqueda medida =" + where.toString());
			 
			// The measure code is read from COD_ALTER of the first matching row. null is returned
			// when there is none.
			tables = CenbdtTabla.search(conn, where.toString(), null);
			if (!tables.isEmpty()) {
				table = (CenbdtTabla) tables.get(0);
				// En el campo cod_alter se encuentra el codigo de la medida.
				measureCode = table.getCodAlter();
			}
		}
		
		return measureCode;
	}
	
	/**
	 *	Cuenta los dias desde calIni hasta endDate, ambos incluidos.
	 */
	private int obtainNumDays(Calendar calIni, Date endDate) {
		
		int nDays = 0;
		Calendar calEnd = Calendar.getInstance();
		Calendar calAux = Calendar.getInstance();
 		
		calEnd.setTime(endDate);
		calAux.setTime(calIni.getTime());
		
		// Both ends are counted, so day 1 to day 3 gives 3. The result is 0 when calIni is already
		// after endDate.
		while (calAux.before(calEnd) || calAux.equals(calEnd)) {
			nDays++;
			calAux.add(Calendar.DAY_OF_MONTH, 1);
		}
		
		return nDays;
		
	}
}
