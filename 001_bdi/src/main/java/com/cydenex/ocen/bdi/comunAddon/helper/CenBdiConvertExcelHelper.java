/*
 * Converts a binary .xls workbook read from a stream into a new .xlsx workbook written to another
 * stream, using Apache POI. The single static method walks every sheet, row and cell in index
 * order and recreates each one at the same position under the same sheet name. Only cell values
 * and formulas carry over, plus column widths and bold text taken from the first row. No other
 * formatting is copied.
 */
package com.cydenex.ocen.bdi.comunAddon.helper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class CenBdiConvertExcelHelper {
	
	/**
	 * Reads all of inX before writing anything to out. Neither stream is closed here, so the
	 * caller still owns both.
	 */
	public static void createXlsx (OutputStream out , InputStream inX) throws IOException{
		
		HSSFWorkbook xls = null;
		XSSFWorkbook xlsx = null;
		xls = new HSSFWorkbook(inX);
		xlsx = new XSSFWorkbook();
		
		Sheet sheet;
		Sheet xlsxSheet;
		Row row;
		Row xlsxRow;
		Cell cell;
		Cell xlsxCell;
		
		// One bold style is made once and reused for every bold first-row cell, instead of a new
		// style per cell.
		CellStyle styleBlack = xlsx.createCellStyle();
        Font fontBlack = xlsx.createFont();
        fontBlack.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
                    
        styleBlack.setFont(fontBlack);

		
		for(int i = 0; i < xls.getNumberOfSheets(); i++) {
			
			sheet = xls.getSheetAt(i);
			xlsxSheet = xlsx.createSheet(sheet.getSheetName());
			
			if (sheet != null) {
				
			    for (int j = 0; j <= sheet.getLastRowNum(); j++) {
			    	
					row = sheet.getRow(j);
					// A target row is created even where the source row is missing, so row indexes
					// stay aligned with the source.
					xlsxRow = xlsxSheet.createRow(j);
					
					if (row != null) {
						
					    for (int k = 0; k <= row.getLastCellNum(); k++) {
					    	
							cell = row.getCell(k);
							xlsxCell = xlsxRow.createCell(k);
							
							if (cell != null) {
								
								// First row: copy column widths and keep bold cells bold
								if (j == 0) {
									xlsxSheet.setColumnWidth(k, sheet.getColumnWidth(k));
									
									Font font = xls.getFontAt(cell.getCellStyle().getFontIndex()); 										
									if(font.getBoldweight() == HSSFFont.BOLDWEIGHT_BOLD){	
										xlsxCell.setCellStyle(styleBlack); 
										}														
								}
								
								// Blank and error cells match no case and stay empty. A formula is
								// copied as its text only, not its cached result.
								switch (cell.getCellType()) { 
									case Cell.CELL_TYPE_NUMERIC: xlsxCell.setCellValue(cell.getNumericCellValue()); break;
									case Cell.CELL_TYPE_STRING: xlsxCell.setCellValue(cell.getStringCellValue()); break;
									case Cell.CELL_TYPE_FORMULA: xlsxCell.setCellFormula(cell.getCellFormula()); break;
									case Cell.CELL_TYPE_BOOLEAN: xlsxCell.setCellValue(cell.getBooleanCellValue()); break; 
								
								}
								
							}
							
						}
						
					}
					
				}
				
			}
			
		}
		
		xlsx.write(out);
			
	}
	
}
