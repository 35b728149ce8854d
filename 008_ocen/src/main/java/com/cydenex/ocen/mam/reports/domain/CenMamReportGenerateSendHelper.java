/*
 * Picks the active send-report records that are due to run and moves their schedule forward after
 * a send. obtainReportSend loads active CenmamSendReport rows, leaving out ids passed in the set.
 * It keeps those whose next measure date plus move minutes has passed, or that isInHourChange
 * flags around a daylight-saving change. The updateSendReport overloads then store the last
 * measure date, work out the next one from the periodicity, fill the audit fields and write the
 * row. SQL errors are rethrown as business-rule exceptions built from the resource bundle.
 */
package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.measures.domain.CenMamMethodsAcqHelper;
import com.cydenex.ocen.mam.reports.persistence.CenmamSendReport;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

public class CenMamReportGenerateSendHelper
{
	/**
	 * Table name passed with _UPDATE to the exception builder when an update fails.
	 */
	private static final String _TABLE_NAME_SEND_REPORT = "CENMAMSENDREPORTS";
  private static final String _UPDATE = "Update";
  private static final String _STRING = "";
  
  public List obtainReportSend(Connection conn, ResourceBundle oBundle, Set<String> set)
  	throws CenBusinessRuleException, SQLException
  {
    List lReports = null;
    List lReportsExec = new Vector();
    StringBuffer stIdSendReport = new StringBuffer();
    CenmamSendReport oCenmamSendReport = null;
    Calendar cNextDateMeasureTs = Calendar.getInstance();
    Calendar cActual = Calendar.getInstance();  
    try
    {
    	// Ids are appended as they are, each followed by ", ", and the closing "0)" ends the
    	// trailing comma, so {"5","7"} gives " and id_send_report not in (5, 7, 0)". Null or empty
    	// ids are skipped, and if all are skipped the clause is "not in (0)".
    	if (!set.isEmpty())
    	{
    		stIdSendReport.append(" and id_send_report not in (");
    		Iterator<String> iterClave = set.iterator();
    		while(iterClave.hasNext())
    		{
    			String iD = iterClave.next();
    			if (iD != null && !iD.equals(""))
    			{
    				stIdSendReport.append(iD);
    				stIdSendReport.append(", ");
    			}
    		}
				stIdSendReport.append("0)");
    	}
      // The filter is "active = 1" plus the exclusion clause, or just "active = 1" when the set is
      // empty.
      lReports = CenmamSendReport.search(conn, "active = 1" + stIdSendReport.toString(), "");
      Log.getInstance().trace("Fecha Actual: " + SQLLanguageHelper.simpleDateToFullString(cActual.getTime()));
      if (lReports != null && !lReports.isEmpty())
      {
      	Log.getInstance().trace("Se han encontrado " + lReports.size() + " informes");
        for (int i = 0; i < lReports.size(); i++){
        	oCenmamSendReport = (CenmamSendReport)lReports.get(i);
        	// Reports with no next measure date are skipped, and so are reports with negative move
        	// minutes.
        	if (oCenmamSendReport.getNextDateMeasureTs() != null)
        	{
	          // One calendar is reused for every report, so it is reset here because
	          // isInHourChange may have moved it back an hour for the previous report.
	          cNextDateMeasureTs.setTimeInMillis(oCenmamSendReport.getNextDateMeasureTs().getTime()); 
	          if (oCenmamSendReport.getMoveMinutes() >= 0)
	          {
	          	// Pushes the due time later by the move minutes. For example, next date 10:00 with
	          	// 15 minutes gives 10:15, so at 10:20 the report runs and at 10:10 it falls to the
	          	// daylight-saving check.
	          	cNextDateMeasureTs.add(Calendar.MINUTE, new Long(oCenmamSendReport.getMoveMinutes()).intValue());
	          	Log.getInstance().trace("Fecha Next + n minutos: " + SQLLanguageHelper.simpleDateToFullString(cNextDateMeasureTs.getTime()));
	          	if(cNextDateMeasureTs.after(cActual))
	          	{
	          		if (isInHourChange(cActual, cNextDateMeasureTs, oCenmamSendReport.getLastDateMeasureTs()))
	          		{
	          			Log.getInstance().trace("El informe " + oCenmamSendReport.getDescription() + " SI se ejecuta..... Estamos en cambio de hora.");
	          			lReportsExec.add(oCenmamSendReport);
	          		}
	          		else
	          		{
	          			Log.getInstance().trace("El informe " + oCenmamSendReport.getDescription() + " no se ejecuta.....");
	          		}
	          	}
	          	else
	          	{
	          		Log.getInstance().trace("El informe " + oCenmamSendReport.getDescription() + " SI se ejecuta.....");
	          		lReportsExec.add(oCenmamSendReport);
	          	}
	          }
        	}
        }
      } 
      return lReportsExec;
    }
    catch (SQLException e)
    {
      throw CenMamTreatExceptions.getBusinessRuleException(e, oBundle);
    }
  }

	// True when a DST change lies between the last and the next measure date and,
	// one hour back, the next date is already due
	private boolean isInHourChange(Calendar cActual, Calendar cNextDate, Timestamp tsLastDateMeasure) {
		boolean isChange = false;
		Calendar cLastDate = Calendar.getInstance();
  	// With no last measure date, the result is false.
  	if (tsLastDateMeasure != null)
  	{
  		cLastDate.setTimeInMillis(tsLastDateMeasure.getTime());
  		if (cLastDate.get(Calendar.DST_OFFSET) != cNextDate.get(Calendar.DST_OFFSET))
  		{
  			// Only the case where the last date had the larger DST offset than the next date, such
  			// as summer time going to winter time, can return true.
  			if (cLastDate.get(Calendar.DST_OFFSET) > cNextDate.get(Calendar.DST_OFFSET))
  			{
  				// This changes the caller's calendar, not a copy.
  				cNextDate.add(Calendar.HOUR_OF_DAY, -1);
  				if (!cNextDate.after(cActual))
  					isChange = true;
  			}
    	}
  	}
		return isChange;
	}
	
	public String getDate(Timestamp tDate, boolean blnAddSecond)
	{
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date(tDate.getTime()));
		String dReturn = "";
		// Seconds are not in the pattern, so they are dropped from the output.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
		// Despite the flag's name, this adds one minute, so 10:59 becomes "... 11:00".
		if (blnAddSecond)
			cal.add(Calendar.MINUTE, 1);
		dReturn = sDateFormat.format(
			new Date(cal.getTime().getTime()));
		return dReturn;
	}
	

	/**
	 * Sets the last measure date to the given end time and works out the next date from that end
	 * time, using the record's periodicity units and period count.
	 */
	public void updateSendReport(
		CenmamSendReport oCenmamSendReport,
    Connection conn,
    ResourceBundle oBundle,
    long userId,
    Timestamp tsDateEnd
  )
    throws GcgcCorruptedRegisterException, SQLException, CenBusinessRuleException
  {
    String strClassName = this.getClass().getName();
    // Obtener la fecha actual para ponerla como fecha de actualizacion
    java.sql.Date datToday = new java.sql.Date((new Date()).getTime());
    String strUserId = "";
    Date dtAux = null;

    try
    {
    	strUserId = "" + userId;
      oCenmamSendReport.setLastDateMeasureTs(tsDateEnd);
      dtAux = CenMamMethodsAcqHelper.obtainDateByPeriods(
      	oCenmamSendReport.getPeriodicityUnits(),
      	oCenmamSendReport.getNPeriods(), 
      	null, 
      	tsDateEnd,
      	true
      	);
      oCenmamSendReport.setNextDateMeasureTs(new Timestamp(dtAux.getTime()));
      oCenmamSendReport.setUpdateDateExtended(datToday);
      oCenmamSendReport.setUpdateUser(strUserId);
      oCenmamSendReport.setUpdateProgram(strClassName);
      // A failing SQL write is mapped to a business-rule exception tagged with Update and the
      // table name.
      oCenmamSendReport.update(conn);
    }
    catch (SQLException e)
    {
      throw CenMamTreatExceptions.getBusinessRuleException(e, oBundle, _UPDATE,
        _TABLE_NAME_SEND_REPORT);
    }
  }
	
	/**
	 * Same as the other overload, but it steps forward from the stored next measure date instead
	 * of a given end time.
	 */
	public void updateSendReport(
		CenmamSendReport oCenmamSendReport,
    Connection conn,
    ResourceBundle oBundle,
    long userId
  )
    throws GcgcCorruptedRegisterException, SQLException, CenBusinessRuleException
  {
    String strClassName = this.getClass().getName();
    // Obtener la fecha actual para ponerla como fecha de actualizacion
    java.sql.Date datToday = new java.sql.Date((new Date()).getTime());
    String strUserId = "";
    Date dtAux = null;

    try
    {
    	strUserId = "" + userId;
      // The old next date becomes the last date here and is also the base for the new next date.
      // For this reason the next date is only overwritten after obtainDateByPeriods has read it.
      oCenmamSendReport.setLastDateMeasureTs(oCenmamSendReport.getNextDateMeasureTs());
      dtAux = CenMamMethodsAcqHelper.obtainDateByPeriods(
      	oCenmamSendReport.getPeriodicityUnits(),
      	oCenmamSendReport.getNPeriods(), 
      	null, 
      	oCenmamSendReport.getNextDateMeasureTs(),
      	true
      	);
      oCenmamSendReport.setNextDateMeasureTs(new Timestamp(dtAux.getTime()));
      oCenmamSendReport.setUpdateDateExtended(datToday);
      oCenmamSendReport.setUpdateUser(strUserId);
      oCenmamSendReport.setUpdateProgram(strClassName);
      oCenmamSendReport.update(conn);
    }
    catch (SQLException e)
    {
      throw CenMamTreatExceptions.getBusinessRuleException(e, oBundle, _UPDATE,
        _TABLE_NAME_SEND_REPORT);
    }
  }
}
