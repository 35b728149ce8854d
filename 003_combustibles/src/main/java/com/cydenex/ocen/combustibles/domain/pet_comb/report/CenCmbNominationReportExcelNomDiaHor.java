/*
 * Fills a copy of a spreadsheet template with one nomination and writes it to a stream.
 * writeReport loads the template through getWoorkbook and works on its first sheet. It writes the
 * recipient pair, the current date and time, the start date with its weekday name, one row per
 * report value in two columns, and the observations. Every write goes through a setCellValue
 * overload and then getCell, and the row and column constants must match the template's layout.
 * Failures to read the template or write the output become CenBusinessRuleException with code
 * -100.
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
 * Holds only the constructor arguments. Each writeReport call loads a new workbook, so no sheet
 * state carries over between calls.
 */
public class CenCmbNominationReportExcelNomDiaHor {
    private Log log =Log.getInstance();
    private ResourceBundle _errorBundle = null;
    private CenCmbNominationReportData _reportData = null;
    private CenRqHeaderData _rqHeader = null;
    /**
     * Holds two elements: index 0 is written at _EMAIL_ADDRESS_COL and index 1 in the next column.
     */
    private String[] _sEmailAddress = null;
    
    private static final String _KEY_ERR_FILE_READ = "errFileRead";
    private static final String _KEY_ERR_IO_STREAM = "IOErrorStream";
    private static final String _KEY_ERR_DATABASE = "ErrorDatabase";

    /**
     * Indices are zero-based, as in POI. Row 4, column 5 is the fifth row and sixth column (F) of
     * the sheet.
     */
    private static final int _EMAIL_ADDRESS_ROW = 4;
    private static final int _EMAIL_ADDRESS_COL = 5;
    private static final int _TODAY_ROW = 8;
    private static final int _TODAY_COL = 4;
    private static final int _TIME_ROW = 8;
    private static final int _TIME_COL = 6;
    private static final int _DOC_NUMBER_ROW = 9;
    private static final int _DOC_NUMBER_COL = 4;
    private static final int _NOM_DAY_ROW = 12;
    private static final int _NOM_DAY_COL = 4;
    private static final int _NOM_DATE_ROW = 13;
    private static final int _NOM_DATE_COL = 4;
    private static final int _OBSERVATIONS_ROW = 42;
    private static final int _OBSERVATIONS_COL = 4;

    /**
     * Value i goes to row _VALUES_FIRST_ROW + i. For example, i = 0 lands on row 15 and i = 9 on
     * row 24.
     */
    private static final int _VALUES_FIRST_ROW = 15;
    private static final int _KWH_COL = 4;
    private static final int _M3NH_COL = 5;


    protected CenCmbNominationReportExcelNomDiaHor(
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
     * The template's file name is the fully qualified class name plus .xls, so renaming or moving
     * the class also means renaming the template. The directory is the configured reports URL
     * converted by toLocalPath. Each call reads the file again and returns a fresh workbook.
     */
    private HSSFWorkbook getWoorkbook() throws CenBusinessRuleException {
        File fileTemplate = null;
        String strFileName = null;
        String strPath = null;
        HSSFWorkbook workbook = null;
log.trace("BEGIN getWoorkbook");
        // MalformedURLException and FileNotFoundException are subclasses of IOException, so they
        // must be caught before it or the compiler rejects the later blocks. All three map to code
        // -100 and key errFileRead.
        try{
            strFileName = this.getClass().getName() + ".xls";
            strPath = CenCmbNominationReportInterface.toLocalPath(ConfigurationManager.
                                    getInstance().
                                    getReportsURL());
            fileTemplate = new File(strPath, strFileName);
            workbook = new HSSFWorkbook(new FileInputStream(fileTemplate));
        }
        catch(MalformedURLException e){
            log.error(e.getMessage());
            e.printStackTrace();
            // fileTemplate is assigned only after the path lookup, so this message formats the
            // bare file name. The later handlers use the absolute path.
            String MESSAGE = 
                String_helper.format(_errorBundle.
                                            getString(_KEY_ERR_FILE_READ),
                                     strFileName);
            
            throw Exception_helper.
                        convertToCenBusinessRuleException(e, 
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
            // This handler creates a new exception instead of converting e, so the original cause
            // is not attached.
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
            throw Exception_helper.
                        convertToCenBusinessRuleException(e, 
                                                -100, 
                                                _KEY_ERR_FILE_READ, 
                                                MESSAGE);
        }
log.trace("END getWoorkbook");
        return workbook;
    }
    
    /**
     * The template must already contain a row for every cell written, because getCell creates
     * missing cells but not rows. The returned table is always new and empty.
     */
    protected Hashtable writeReport(OutputStream out) 
                                throws CenBusinessRuleException,
                                        BusinessRuleException {
        HSSFWorkbook workbook = null;
        HSSFSheet sheet = null;
        Date today = null;
        java.sql.Date fecNomin = null;
log.trace("BEGIN writeReport");
            workbook = getWoorkbook();
            sheet = workbook.getSheetAt(0);
            
            // One Date value feeds both the date cell and the HH:mm text, so both show the same
            // instant. For example, a time of 14:05 is stored as the text 14:05.
            today = new Date(); 
            // java.sql.Date extends java.util.Date, so it selects the Date overload and is stored
            // as a date value, not text.
            fecNomin = _reportData.getFecInicio();
            
            //E-mail address
            setCellValue(sheet,_EMAIL_ADDRESS_ROW,_EMAIL_ADDRESS_COL, _sEmailAddress[0]);
            setCellValue(sheet,_EMAIL_ADDRESS_ROW,_EMAIL_ADDRESS_COL + 1, _sEmailAddress[1]);
            
            //Today and hour
            setCellValue(sheet,_TODAY_ROW,_TODAY_COL,today);
            SimpleDateFormat formatHour = new SimpleDateFormat("HH:mm");
            setCellValue(sheet,_TIME_ROW,_TIME_COL,formatHour.format(today));
            //Document number
            setCellValue(sheet,_DOC_NUMBER_ROW,_DOC_NUMBER_COL,
                         fecNomin);
            //Nominatioin day
            SimpleDateFormat formatDiaSemana = 
                              new SimpleDateFormat("EEEEE", _errorBundle.
                                                            getLocale());
            // Five E letters give the full weekday name, spelled in the error bundle's locale
            // rather than the JVM default.
            setCellValue(sheet,_NOM_DAY_ROW, _NOM_DAY_COL, 
                         formatDiaSemana.format(fecNomin));

            //Nomination date for hours
            setCellValue(sheet,_NOM_DATE_ROW, _NOM_DATE_COL, fecNomin);
            
            //Values of convertion values
            double factorM3N_H = 
                    CenCmbShared.getGlobalCteDouble(_rqHeader.getConn(), 
                                                "CMB_KWH_M3NH", _errorBundle);
            // The factor is read once, through the header's connection under key CMB_KWH_M3NH, and
            // applied to every value.
            Double valor;
            int numValues = _reportData.getNumValores();
            // Row and index advance together. For example, a value of 200.0 with a factor of 0.5
            // writes 200.0 in column 4 and 100.0 in column 5 of the same row.
            for(int i=0,row=_VALUES_FIRST_ROW;i<numValues;i++,row++){
                valor = _reportData.getValor(i);
                // A null value leaves both cells of its row as the template has them. Later values
                // still go to their own rows, because row advances regardless.
                if (valor!=null){
                    setCellValue(sheet,row,_KWH_COL, valor.doubleValue());
                    setCellValue(sheet,row,_M3NH_COL, 
                                         valor.doubleValue() * factorM3N_H);
                }
            }
            
            //Observations
            setCellValue(sheet, _OBSERVATIONS_ROW, _OBSERVATIONS_COL,  
                         _reportData.getObservaciones());
            // Only the final write is guarded here. Exceptions from the constant lookup or the
            // report data propagate as thrown.
            try{
                workbook.write(out);
            }
            catch(IOException e){
                log.error(e.getMessage());
                e.printStackTrace();
                // The bundle text is used as is, without String_helper formatting.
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
     * sheet.getRow returns null for a row the template lacks, so only rows present in the template
     * can be written. Existing cells are reused, which keeps their template formatting. The column
     * is narrowed to short for this HSSF call.
     */
    private HSSFCell getCell(HSSFSheet sheet, int numRow, int numCol){
        HSSFRow row = (HSSFRow)sheet.getRow(numRow);
        HSSFCell cell = row.getCell((short)numCol);
        if (cell == null)
            cell = row.createCell((short)numCol);
        return cell;
    }

    private void setCellValue(HSSFSheet sheet, int numRow, int numCol, String value){
        HSSFCell cell = getCell(sheet, numRow, numCol);
        cell.setCellValue(value);
    }

    private void setCellValue(HSSFSheet sheet, int numRow, int numCol, Date value){
        HSSFCell cell = getCell(sheet, numRow, numCol);
        cell.setCellValue(value);
    }
    private void setCellValue(HSSFSheet sheet, int numRow, int numCol, double value){
        HSSFCell cell = getCell(sheet, numRow, numCol);
        cell.setCellValue(value);
    }
}
