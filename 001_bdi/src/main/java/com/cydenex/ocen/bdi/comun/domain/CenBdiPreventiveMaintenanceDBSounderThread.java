/*
 * Runs as a timer work unit for one workbook and one bean. It checks that the bean's DATA and DML
 * sheets exist, reads a column of DML commands from the DML sheet, and runs them against the
 * bean's database profile. The resulting rows go back to the bean through storeData. run wraps
 * this in a running flag that isRunning exposes, and reports any failure to the log monitor
 * instead of rethrowing it.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiPreventiveMaintenanceDBSounderBean;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPreventiveMaintenanceDBSounderHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.PreventiveMaintenanceServlet;

import isf.util.log.Log;
import isf.util.timer.IWork;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Funcionalidad:  This Class checks the DATA and DML sheets of the workbook,
 * 				   reads the DML Config and executes it.
 * 
 */
public class CenBdiPreventiveMaintenanceDBSounderThread implements IWork
{
	public CenBdiPreventiveMaintenanceDBSounderThread(XSSFWorkbook wb,
											CenBdiPreventiveMaintenanceDBSounderBean bean)
	{
		setWB(wb);
		setBEAN(bean);
	}


	/**
	 * <h3>Execution</h3>
	 * This method is intended to process the data
	 * it's determined by the object.
	 */
	public void run()
	{
		// Renames the executing thread to the data sheet name. This happens before the try, so a
		// failure here never touches the running flag.
		Thread.currentThread().setName(mainBEAN.getDataSheetName());
		Log.getInstance().trace("Init Thread");
		Log.getInstance().info("Will process " + mainBEAN.getDataSheetName() + " Sheet");
		Log.getInstance().info("ID [" + this.hashCode() + "]");
		// The flag is raised after the setup logging and cleared in finally, so isRunning returns
		// false again whether processing succeeds or fails.
		setThreadRunningState(true);
		try
		{
			this.processConfig();
		}
		catch(Exception e)
		{
			Log.getInstance().warning("Something's gone WRONG!");
			// The full stack trace goes to the log monitor as a critical error, and nothing
			// propagates to the caller.
			CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e), true);
		}
		finally
		{
			setThreadRunningState(false);	
			Log.getInstance().trace("Thread Ends");
		}
	}


	private void processConfig() throws Exception
	{		
		CenBdiPreventiveMaintenanceDBSounderHelper helper = 
				new CenBdiPreventiveMaintenanceDBSounderHelper();
		// Both sheets are checked before any reading, so a missing sheet stops the work with its
		// own message.
		if(helper.getSheetByName(mainWB, mainBEAN.getDataSheetName(), false) == null)
			throw new CenBusinessRuleException(-100, 
					"THREAD", "DATA Sheet NOT Found!");
		if(helper.getSheetByName(mainWB, mainBEAN.getDMLSheetName(), false) == null)
			throw new CenBusinessRuleException(-100, 
					"THREAD", "DML Sheet NOT Found!");

		/*Loading DML config*/
		getDmlConfig();
	}


	private void getDmlConfig() throws Exception
	{
		PreventiveMaintenanceServlet dmlHelper = new PreventiveMaintenanceServlet();
		CenBdiPreventiveMaintenanceDBSounderHelper excelHelper = 		
				new CenBdiPreventiveMaintenanceDBSounderHelper();
		XSSFSheet sDML = null;
		List<String> lDmlInput = null, lDmlOutput = null;
		String[] strCommands = null;
		String strCellValue = null, strDmlErrChecker = null;
		StringBuffer strDmlErrBuff = null;
		// Column, taken from the bean, that holds one DML command per row.
		int iCell = mainBEAN.getDMLSheetCellIndex();

		try
		{
			sDML = excelHelper.getSheetByName(mainWB, mainBEAN.getDMLSheetName(), false);
			Log.getInstance().trace("Starts reading");
			// Row 0 is skipped. Rows are read from index 1 until the first null or empty cell or
			// the physical row count, so commands in rows 1 to 3 followed by an empty row 4 give
			// three commands.
			for(int i = 1; i < sDML.getPhysicalNumberOfRows(); i++)
			{		
				strCellValue = excelHelper.getCellStringValue(excelHelper.getCell(
						excelHelper.getRow(sDML, i, false), iCell, false));
				if(strCellValue == null || strCellValue.length() == 0)
					break;
				if(lDmlInput == null)
					lDmlInput = new ArrayList<String>();
				lDmlInput.add(strCellValue);
			}
			Log.getInstance().trace("Road END");
			if(lDmlInput == null || lDmlInput.isEmpty())
				throw new CenBusinessRuleException(-100, 
						"THREAD", "INDEX NOT Found!");
			else
			{	
				strCommands = new String[lDmlInput.size()];
				for(int i = 0; i < lDmlInput.size(); i++)
					strCommands[i] = lDmlInput.get(i);

				Log.getInstance().trace("Let's execute DML using [" + 
						mainBEAN.getDbProfile() + "] DB Profile");
				// All commands go to the launcher at once as an array, and its output comes back
				// as a list of strings.
				lDmlOutput = dmlHelper.launcher(mainBEAN.getDbProfile(), strCommands);
				if(lDmlOutput == null || lDmlOutput.isEmpty())
					throw new CenBusinessRuleException(-100, "Thread", 
							"Nothing to load here!");
				else
				{
					// A first output element equal to "-1" marks a DML failure. The whole output,
					// after a newline, is then joined into the error message.
					strDmlErrChecker = lDmlOutput.get(0);
					if( !(strDmlErrChecker == null || strDmlErrChecker.length() == 0)
						&& strDmlErrChecker.equals("-1"))
					{
						strDmlErrBuff = new StringBuffer();
						strDmlErrBuff.append('\n');
						for(String i : lDmlOutput)
							strDmlErrBuff.append(i);
						throw new CenBusinessRuleException(-100, "Thread", 
								"DML Error!: " +  strDmlErrBuff.toString());
					}
					Log.getInstance().trace("Storing data...");
					mainBEAN.storeData(lDmlOutput);
				}
			}
		}
		catch(Exception e)
		{
			// Every exception raised above, including the specific business-rule ones, is replaced
			// here by this single message, which is all run reports.
			throw new CenBusinessRuleException(-100, "Thread", 
					"Unable to process DML config!");
		}
	}


	public boolean isDaemon() 
	{return false;}


	public void release()
	{Thread.currentThread().interrupt();}


	private void setWB(XSSFWorkbook wb)
	{mainWB = wb;}


	private void setBEAN(CenBdiPreventiveMaintenanceDBSounderBean bean)
	{mainBEAN = bean;}


	private void setThreadRunningState(boolean bState)
	{bRUNNING = bState;}
	
	
	public boolean isRunning()
	{return bRUNNING;}


	/**
	 * Workbook and bean are assigned once in the constructor and read throughout run.
	 */
	private XSSFWorkbook mainWB = null;
	private CenBdiPreventiveMaintenanceDBSounderBean mainBEAN = null;
	private boolean bRUNNING = false;
}
