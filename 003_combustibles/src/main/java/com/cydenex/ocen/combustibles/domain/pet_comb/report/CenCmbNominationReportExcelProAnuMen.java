/*
 * Fills a copy of a spreadsheet template with a nomination that spans a start and end date and
 * writes it to a stream. writeReport loads the template through getWoorkbook and fills fixed cells
 * on its first sheet. It writes the recipient pair, the current date and time, the start date's
 * year, both dates, and for each entry its date and value in two columns, then the observations.
 * All writes go through getCell, which reuses or creates cells in rows the template already has.
 * Template read and stream write failures become CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.combustibles.domain.pet_comb.report;

import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcrs.ConfigurationManager;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.ResourceBundle;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Follows the same steps as CenCmbNominationReportExcelNomDiaHor but with its own cell layout, an
 * end date and a per-row date column. Only the constructor arguments persist between writeReport
 * calls.
 */
public class CenCmbNominationReportExcelProAnuMen {
    private Log log =Log.getInstance();
    private ResourceBundle _errorBundle = null;
    private CenCmbNominationReportData _reportData = null;
    private CenRqHeaderData _rqHeader = null;
    private String[] _sEmailAddress = null;
    

    private static final String _KEY_ERR_FILE_READ = "errFileRead";
    private static final String _KEY_ERR_IO_STREAM = "IOErrorStream";

    /**
     * Indices are zero-based. _TODAY_ROW 7 with _TODAY_COL 8 is the eighth row and ninth column
     * (I).
     */
    private static final int _EMAIL_ADDRESS_ROW = 4;
    private static final int _EMAIL_ADDRESS_COL = 5;
    private static final int _TODAY_ROW = 7;
    private static final int _TODAY_COL = 8;
    private static final int _TIME_ROW = 7;
    private static final int _TIME_COL = 10;
    /**
     * The document number, start date and end date share row 8, in columns 8, 2 and 4.
     */
    private static final int _DOC_NUMBER_ROW = 8;
    private static final int _DOC_NUMBER_COL = 8;
    private static final int _INI_DATE_NOM_ROW = 8;
    private static final int _INI_DATE_NOM_COL = 2;
    private static final int _END_DATE_NOM_ROW = 8;
    private static final int _END_DATE_NOM_COL = 4;
    private static final int _OBSERVATIONS_ROW = 30;
    private static final int _OBSERVATIONS_COL = 2;

    /**
     * Entry i is written to row 15 + i, using columns 4, 5 and 6. For example, i = 11 lands on row
     * 26.
     */
    private static final int _VALUES_FIRST_ROW = 15;
    private static final int _MONTH_COL = 4;
    private static final int _KWH_COL = 5;
    private static final int _M3NH_COL = 6;


    protected CenCmbNominationReportExcelProAnuMen(
                                    CenRqHeaderData rqHeader,
                                    CenCmbNominationReportData reportData,
                                    String[] sEmailAddress,
                                    ResourceBundle errorBundle){
        _rqHeader = rqHeader;
        _reportData = reportData;
        _sEmailAddress = sEmailAddress;
        _errorBundle = errorBundle;
    }

    /**
     * Reads the template named after this class, with .xls appended, from the local directory for
     * the reports URL. A new workbook is read on every call.
     */
    private HSSFWorkbook getWoorkbook() throws CenBusinessRuleException {
      	java.io.File fileTemplate = null;
      	String strFileName = null;
        String strPath = null;
        HSSFWorkbook workbook = null;
log.trace("BEGIN getWoorkbook");
        // The two subclass handlers must come before IOException for the code to compile. Each
        // path ends in code -100 under key errFileRead.
        try{
            strFileName = this.getClass().getName() + ".xls";
            strPath = CenCmbNominationReportInterface.toLocalPath(ConfigurationManager.
                                    getInstance().
                                    getReportsURL());

            fileTemplate = new File(strPath, strFileName);
            workbook = new HSSFWorkbook(
                                    new FileInputStream(fileTemplate));
        }
        catch(MalformedURLException e){
            log.error(e.getMessage());
            e.printStackTrace();
            // fileTemplate is still unassigned on this path, so the message formats the file name
            // rather than an absolute path.
            String MESSAGE = String_helper.format(_errorBundle.
                                                        getString(_KEY_ERR_FILE_READ),
                                                strFileName);
            
		    throw Exception_helper.convertToCenBusinessRuleException(e, 
                                                            -100, 
                                                            _KEY_ERR_FILE_READ, 
                                                            MESSAGE);
        }                                    
        catch(FileNotFoundException e){
            log.error(e.getMessage());
            e.printStackTrace();
            String MESSAGE =
              String_helper.format(_errorBundle.getString(_KEY_ERR_FILE_READ),
                                   fileTemplate.getAbsolutePath());
			
		    // Here the cause e is not passed to the new exception, unlike in the converting
		    // handlers.
		    throw new CenBusinessRuleException(-100, 
                                                _KEY_ERR_FILE_READ, 
                                                MESSAGE);
        }
        catch(IOException e){
            log.error(e.getMessage());
            e.printStackTrace();
            String MESSAGE =
              String_helper.format(_errorBundle.getString(_KEY_ERR_FILE_READ),
                                   fileTemplate.getAbsolutePath());
			
		    throw Exception_helper.convertToCenBusinessRuleException(e, 
                                                            -100, 
                                                            _KEY_ERR_FILE_READ, 
                                                            MESSAGE);
        }
log.trace("END getWoorkbook");
        return workbook;

    }
    
    /**
     * Every cell written must sit in a row the template already contains. The returned table is
     * always new and empty, and CenCmbNominationReportExcel discards it.
     */
    protected Hashtable writeReport(OutputStream out) 
                                        throws CenBusinessRuleException,
                                                BusinessRuleException {
        HSSFWorkbook workbook = null;
        HSSFSheet sheet = null;
        Date today = null;
        java.sql.Date fecIni = null;
        java.sql.Date fecFin = null;
log.trace("BEGIN writeReport");
        workbook = getWoorkbook();
        sheet = workbook.getSheetAt(0);
        
        // One Date value supplies both the date cell and the HH:mm text, so they show the same
        // moment.
        today = new Date(); 
        fecIni = _reportData.getFecInicio();
        fecFin= _reportData.getFecFin();
        //E-mail address
        setCellValue(sheet,_EMAIL_ADDRESS_ROW,_EMAIL_ADDRESS_COL,
                     _sEmailAddress[0]);
        setCellValue(sheet,_EMAIL_ADDRESS_ROW,_EMAIL_ADDRESS_COL + 1,
                     _sEmailAddress[1]);
        //Today and hour
        setCellValue(sheet,_TODAY_ROW,_TODAY_COL,today);
        SimpleDateFormat formatHour = new SimpleDateFormat("HH:mm");
        setCellValue(sheet,_TIME_ROW,_TIME_COL,formatHour.format(today));
        //Document number
        SimpleDateFormat formatYear = new SimpleDateFormat("yyyy");
        // The yyyy pattern turns the start date into its four-digit year as text, so this cell
        // holds a string, not a number or date.
        setCellValue(sheet,_DOC_NUMBER_ROW,_DOC_NUMBER_COL,formatYear.
                                                               format(fecIni));
        //Nomination date for months
        setCellValue(sheet,_INI_DATE_NOM_ROW, _INI_DATE_NOM_COL, fecIni);
        setCellValue(sheet,_END_DATE_NOM_ROW, _END_DATE_NOM_COL, fecFin);
        //Values of convertion values
        double factorM3N_H = CenCmbShared.getGlobalCteDouble(_rqHeader.getConn(), 
                                                    "CMB_KWH_M3NH", _errorBundle);
        // getFecha and getValor are read with the same index, so entry i's date and value share a
        // row.
        java.sql.Date mes;
        Double value;
        int numValores = _reportData.getNumValores();
        // Every entry writes three cells without a null check, so getValor must return non-null
        // for each index below getNumValores. For example, 300.0 with a factor of 0.5 writes 300.0
        // in column 5 and 150.0 in column 6.
        for(int i=0,row=_VALUES_FIRST_ROW;i<numValores;i++,row++){
            mes = _reportData.getFecha(i);
            value = _reportData.getValor(i);
            setCellValue(sheet,row,_MONTH_COL, mes);
            setCellValue(sheet,row,_KWH_COL, value.doubleValue());
            setCellValue(sheet,row,_M3NH_COL, value.doubleValue() * factorM3N_H);
        }
        //Observations
        setCellValue(sheet, _OBSERVATIONS_ROW, _OBSERVATIONS_COL,  
                     _reportData.getObservaciones());
        // Only the final write is guarded. Failures from the constant lookup or report data
        // propagate unchanged.
        try{
            workbook.write(out);
        }
        catch(IOException e){
            log.error(e.getMessage());
            e.printStackTrace();
            String MESSAGE = 
                            _errorBundle.getString(_KEY_ERR_IO_STREAM);		    
            throw Exception_helper.
                        convertToCenBusinessRuleException(e, 
                                                 -100, 
                                                 _KEY_ERR_IO_STREAM, 
                                                 MESSAGE);
        }
log.trace("END writeReport");
        return new Hashtable();
    }

    /**
     * Existing cells are reused, so their template formatting is kept. Only missing cells are
     * created, and the row itself must already exist because getRow returns null otherwise.
     */
    private HSSFCell getCell(HSSFSheet sheet, int numRow, int numCol){
        HSSFRow row = (HSSFRow)sheet.getRow(numRow);
        HSSFCell cell = row.getCell((short)numCol);
        if (cell == null)
            cell = row.createCell((short)numCol);
        return cell;
    }

    private void setCellValue(HSSFSheet sheet, int numRow, 
                                int numCol, String value){
        HSSFCell cell = getCell(sheet, numRow, numCol);
        cell.setCellValue(value);
    }

    /**
     * java.sql.Date arguments resolve to this overload because they extend java.util.Date.
     */
    private void setCellValue(HSSFSheet sheet, int numRow, 
                                int numCol, Date value){
        HSSFCell cell = getCell(sheet, numRow, numCol);
        cell.setCellValue(value);
    }
    private void setCellValue(HSSFSheet sheet, int numRow, 
                                int numCol, double value){
        HSSFCell cell = getCell(sheet, numRow, numCol);
        cell.setCellValue(value);
    }
}
