package com.cydenex.ocen.combustibles.domain.reports;

import isf.util.log.Log;

import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.commons.lang.exception.NestableException;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFRegionUtil;
import org.apache.poi.hssf.util.Region;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellRangeAddress;

public class CenCmbExcelUtil {
  
  /**
   * These type codes are the values getExcelType returns. The extensions are compared without the
   * dot.
   */
  public static final int typeXLS = 1;
  public static final int typeXLSX = 2;
  public static final String extXLS = "xls";
  public static final String extXLSX = "xlsx";

  // Estilos ya creados por libro, indexados por su configuración
  private static final Map<HSSFWorkbook, Map<String, HSSFCellStyle>> styleCache =
      new WeakHashMap<HSSFWorkbook, Map<String, HSSFCellStyle>>();

  private static synchronized HSSFCellStyle getCellStyle(HSSFWorkbook bookEx, String key) {
    Map<String, HSSFCellStyle> styles = styleCache.get(bookEx);
    if (styles == null) {
      styles = new HashMap<String, HSSFCellStyle>();
      styleCache.put(bookEx, styles);
    }
    HSSFCellStyle style = styles.get(key);
    if (style == null) {
      style = bookEx.createCellStyle();
      styles.put(key, style);
    }
    return style;
  }
  
  /*****************************************************************************
   Description: Crea un registro en la hoja para incluir la información
                recibida en un listado de objetos que contien:
                - Texto de contenido
                - Boolean con información de Bold para el contenido
                - Lista de 4 boolean con información de bordes para el contenido
                - Long que indica el tamaño del contenido
                - Short con la alineación del contenido
                Cada uno de estos datos se almacena en un listado y todos en uno
  ******************************************************************************/
  public static void createRow(HSSFWorkbook bookEx, HSSFSheet sheetEx, List listValues, HSSFFont fontBold, boolean isFormula, String formatDate, int row) {

    //En valores por defecto se incluyen los valores para las columnas
    boolean borderUp = false;
    boolean borderDown = false;
    boolean borderLeft = false;
    boolean borderRigth = false;
    long sizeCaract = 0;
    short alignment = 0;

    // Expects exactly five parallel lists: texts, bold flags, border lists, widths and alignments.
    // If there are not five lists, or they differ in length, nothing is written and no row is
    // created.
    if (!listValues.isEmpty() && listValues.size() == 5) {
      // Se separan los listados para cada uno de los datos que se incluyen en cada celda
      List listText = (ArrayList) listValues.get(0);
      List listBold = (ArrayList) listValues.get(1);
      List listBorder = (ArrayList) listValues.get(2);
      List listWidth = (ArrayList) listValues.get(3);
      List listAlignment = (ArrayList) listValues.get(4);

      if (listText.size() == listBold.size() && listText.size() == listBorder.size()
          && listText.size() == listWidth.size() && listText.size() == listAlignment.size()) {

        // se crea el registro
        HSSFRow rowEx = null;
        // Row 0 means "append after the last row". Because of this, row 0 itself can never be
        // targeted through this method.
        if (row == 0) {
          rowEx = sheetEx.createRow(sheetEx.getLastRowNum() + 1);
        }
        else {
          // A nonzero row must already exist on the sheet. It is not created here, and getRowNum
          // on a missing row fails.
          rowEx = sheetEx.getRow(row);
        }

        // Only String, java.sql.Date and Double values are written. Null or any other type leaves
        // that cell and its column width untouched. The index i is the column, so cells always
        // start at column 0.
        for (int i = 0; i < listText.size(); i++) {

          //Extrae los bordes
          List listBorders = (ArrayList)listBorder.get(i);
          // The border flags are declared outside the loop. A cell whose border list does not hold
          // exactly four entries keeps the borders of the previous cell, or none if it is the
          // first cell.
          if (listBorders.size() == 4) {
            borderUp = ((Boolean) listBorders.get(0)).booleanValue();
            borderDown = ((Boolean) listBorders.get(1)).booleanValue();
            borderLeft = ((Boolean) listBorders.get(2)).booleanValue();
            borderRigth = ((Boolean) listBorders.get(3)).booleanValue();
          }

          // Obtiene información del Bold
          boolean boldCell = ((Boolean) listBold.get(i)).booleanValue();
          // Obtiene tamaño de la celda
          sizeCaract = ( (Long) listWidth.get(i)).intValue();
          // Obtiene tipo de alineación
          alignment = ( (Short) listAlignment.get(i)).shortValue();

          // Valor a guardar en la celda
          if (listText.get(i) instanceof String) {
          // With isFormula set, every String is written as a formula, for example "SUM(B2:B5)"
          // without the leading "=". Dates and Doubles are still written as plain values.
          if (isFormula) {
              setCellFormValue(bookEx, sheetEx, rowEx.getRowNum(), i, (String) listText.get(i),
                      boldCell, borderUp, borderDown, borderLeft, borderRigth, sizeCaract,
                      alignment, fontBold);
            }
            else {
              setCellValue(bookEx, sheetEx, rowEx.getRowNum(), i, (String) listText.get(i),
                         boldCell, borderUp, borderDown, borderLeft, borderRigth, sizeCaract,
                         alignment, fontBold);
            }
          }

          // Valor a guardar en la celda
          if (listText.get(i) instanceof java.sql.Date) {
            setCellValue(bookEx, sheetEx, rowEx.getRowNum(), i,
                         (java.sql.Date) listText.get(i), boldCell, borderUp, borderDown,
                         borderLeft, borderRigth, sizeCaract,
                         alignment,
                         fontBold, formatDate);
          }

          // Valor a guardar en la celda
          if (listText.get(i) instanceof Double) {
            setCellValue(bookEx, sheetEx, rowEx.getRowNum(), i,
                         ((Double) listText.get(i)).doubleValue(), boldCell, borderUp, borderDown,
                         borderLeft, borderRigth, sizeCaract,
                         alignment,
                         fontBold);
          }
        }
      }
    }

  }

  /*****************************************************************************
   Description: Crea un registro en la hoja con la información de los listados
                recibidos:
                - Texto de contenido
                - Boolean con información de Bold para el contenido
                - Lista de 4 boolean con información de bordes para el contenido
                - Long que indica el tamaño del contenido
                - Short con la alineación del contenido
  ******************************************************************************/
  public static void createRow(HSSFWorkbook bookEx, HSSFSheet sheetEx, List listValues, boolean fontBold,
                         boolean borderBold, int numRow, HSSFFont fontBoldExcel, String formatDate, int row) {

    //En valores por defecto se incluyen los valores para las columnas
    boolean borderUp = false;
    boolean borderDown = false;
    boolean borderLeft = false;
    boolean borderRigth = false;
    long sizeCaract = 0;
    short alignment = 0;

    // The same five parallel lists are required. On any size mismatch, nothing is written.
    if (!listValues.isEmpty() && listValues.size() == 5) {
      // Se separan los listados para cada uno de los datos que se incluyen en cada celda
      List listText = (ArrayList) listValues.get(0);
      List listBold = (ArrayList) listValues.get(1);
      List listBorder = (ArrayList) listValues.get(2);
      List listWidth = (ArrayList) listValues.get(3);
      List listAlignment = (ArrayList) listValues.get(4);

      if (listText.size() == listBold.size() && listText.size() == listBorder.size()
          && listText.size() == listWidth.size() && listText.size() == listAlignment.size()) {

        // se crea el registro
        HSSFRow rowEx = null;
        // Row 0 appends after the last row. Any other row must already exist.
        if(row == 0) {
          rowEx = sheetEx.createRow(sheetEx.getLastRowNum() + 1);
        }
        else {
          rowEx = sheetEx.getRow(row);
        }

        // Same per-cell rules as the other createRow. Strings are always written as text here,
        // never as formulas.
        for (int i = 0; i < listText.size(); i++) {

          //Extrae los bordes
          List listBorders = (ArrayList)listBorder.get(i);
          // As above, a border list that is not four long keeps the previous cell's borders.
          if (listBorders.size() == 4) {
            borderUp = ((Boolean) listBorders.get(0)).booleanValue();
            borderDown = ((Boolean) listBorders.get(1)).booleanValue();
            borderLeft = ((Boolean) listBorders.get(2)).booleanValue();
            borderRigth = ((Boolean) listBorders.get(3)).booleanValue();
          }

          // Obtiene información del Bold
          boolean boldCell = ((Boolean) listBold.get(i)).booleanValue();
          // Obtiene tamaño de la celda
          sizeCaract = ( (Long) listWidth.get(i)).intValue();
          // Obtiene tipo de alineación
          alignment = ( (Short) listAlignment.get(i)).shortValue();

          // Valor a guardar en la celda
          if (listText.get(i) instanceof String) {
            setCellValue(bookEx, sheetEx, rowEx.getRowNum(), i, (String) listText.get(i),
                         boldCell, borderUp, borderDown, borderLeft, borderRigth, sizeCaract,
                         alignment, fontBoldExcel);
          }

          // Valor a guardar en la celda
          if (listText.get(i) instanceof java.sql.Date) {
            setCellValue(bookEx, sheetEx, rowEx.getRowNum(), i,
                         (java.sql.Date) listText.get(i), boldCell, borderUp, borderDown,
                         borderLeft, borderRigth, sizeCaract,
                         alignment,
                         fontBoldExcel, formatDate);
          }

          // Valor a guardar en la celda
          if (listText.get(i) instanceof Double) {
            setCellValue(bookEx, sheetEx, rowEx.getRowNum(), i,
                         ((Double) listText.get(i)).doubleValue(), boldCell, borderUp, borderDown,
                         borderLeft, borderRigth, sizeCaract,
                         alignment,
                         fontBoldExcel);
          }

        }
      }

    }

  }

  /*****************************************************************************
   Description: Crea un registro en la hoja de Excel con la celda fusionada y
                centrada para el valor enviado
   ******************************************************************************/
  public static void createRowMergedTitle(HSSFWorkbook bookEx, HSSFSheet sheetEx, String title, int lastColumn, boolean fontBold,
                                     boolean borderBold, int numRow, HSSFFont fontBoldExcel) throws NestableException {

    // The title always goes in column 0, and column 0's width is set to the title's length in
    // characters.
    HSSFRow rowEx = sheetEx.createRow(numRow);
    // The merged region spans columns 0 through lastColumn on the single row numRow.
    Region region = new Region(numRow, (short)0, numRow, (short)lastColumn);

    // Inserta bordes en la región
    HSSFRegionUtil.setBorderBottom((short) 2, region, sheetEx, bookEx);
    HSSFRegionUtil.setBorderLeft((short) 2, region, sheetEx, bookEx);
    HSSFRegionUtil.setBorderRight((short) 2, region, sheetEx, bookEx);
    HSSFRegionUtil.setBorderTop((short) 2, region, sheetEx, bookEx);

    //indica si borde superior e inferior se deseen inluir
    setCellValue(bookEx, sheetEx, rowEx.getRowNum(), 0, title, fontBold, true, true, true, true, title.length(),
        (short) 2, fontBoldExcel);
    // The merge is added after the borders and the title cell are in place. The region borders and
    // column 0's style together frame the whole merged title.
    sheetEx.addMergedRegion(region);

  }


/*******************************************************************************
 Description: Inserta una región fusionada en la fila indicada, entre la
             columna inicial y la final indicadas.
 *******************************************************************************/
  public static void insertMergedInRow(HSSFSheet sheetEx, int numRow, int firstColumn, int lastColumn) throws NestableException {

    // No bounds check here: firstColumn and lastColumn are cast to short and the region is added
    // as given.
    Region region = new Region(numRow, (short) firstColumn, numRow, (short) lastColumn);
    sheetEx.addMergedRegion(region);
  }


/*******************************************************************************
 Description: Inserta una región fusionada entre las filas y columnas indicadas,
             si el inicio no es posterior al fin.
 *******************************************************************************/
  public static void insertMergedInRow(HSSFSheet sheetEx, int firstRow, int lastRow, int firstColumn, int lastColumn) throws NestableException {

    // An inverted row or column range is skipped without error. A single cell (equal bounds) is
    // still merged.
    if (firstRow <= lastRow && firstColumn <= lastColumn) {
      CellRangeAddress region = new CellRangeAddress(firstRow, lastRow,
                                   firstColumn, lastColumn);
      sheetEx.addMergedRegion(region);
    }
  }

  /*****************************************************************************
   Description: Asigna un valor de cadena a una celda
   ******************************************************************************/
  public static void setCellValue(HSSFWorkbook bookEx, HSSFSheet sheet,
                                   int numRow, int numCol, String value,
                                   boolean boldCell, boolean borderUp,
                                   boolean borderDown, boolean borderLeft,
                                   boolean borderRigth, long sizeCaract,
                                   short alignment, HSSFFont fontBold) {

    // Cells with the same settings share one style per workbook, so the workbook's style count
    // does not grow with each cell.
    HSSFCellStyle styleCell = getCellStyle(bookEx, "S|" + (boldCell ? fontBold.getIndex() : -1) + "|"
        + borderUp + "|" + borderDown + "|" + borderLeft + "|" + borderRigth + "|" + alignment);
    //Indica si la celda se pondrá en bold o no
    if (boldCell) {
      styleCell.setFont(fontBold);
    }
    //indica si borde superior e inferior se deseen inluir
    if (borderUp) {
      styleCell.setBorderTop((short) 2);
    }
    if (borderDown) {
      styleCell.setBorderBottom((short) 2);
    }
    //indica si borde Laterale se deseen inluir
    if (borderLeft) {
      styleCell.setBorderLeft((short) 2);
    }
    if (borderRigth) {
      styleCell.setBorderRight((short) 2);
    }

    styleCell.setAlignment(alignment);
    // Se obtiene o se crea la celda
    HSSFCell cell = getCell(sheet, numRow, numCol);

    HSSFRichTextString strng = new HSSFRichTextString(value);
    cell.setCellValue(strng);
    cell.setCellStyle(styleCell);
    // The type is set after the value. The text just stored is kept as a string cell.
    cell.setCellType(HSSFCell.CELL_TYPE_STRING);

    // Width is given in characters and POI takes 1/256 of a character, so 20 becomes 5120. Every
    // cell write resets the whole column's width, and the last cell written in a column decides
    // it.
    sheet.setColumnWidth(numCol, (int) ( (sizeCaract) * 256));
  }

  /*****************************************************************************
   Description: Asigna un valor de fecha a una celda
   ******************************************************************************/
  public static void setCellValue(HSSFWorkbook bookEx, HSSFSheet sheet,
                                   int numRow, int numCol, Date value,
                                   boolean boldCell, boolean borderUp,
                                   boolean borderDown, boolean borderLeft,
                                   boolean borderRigth, long sizeCaract,
                                   short alignment, HSSFFont fontBold, String formatDate) {

    // formatDate must be one of the built-in format strings, because it is only looked up among
    // them and never added to the workbook.
    HSSFCellStyle styleCell = getCellStyle(bookEx, "D|" + formatDate + "|" + (boldCell ? fontBold.getIndex() : -1)
        + "|" + borderUp + "|" + borderDown + "|" + borderLeft + "|" + borderRigth + "|" + alignment);
    //Indica si la celda se pondrá en bold o no
    if (boldCell) {
      styleCell.setFont(fontBold);
    }
    // Se indica el tipo de formato de la celda, en este caso tipo fecha
    styleCell.setDataFormat(HSSFDataFormat.getBuiltinFormat(formatDate));
    //indica si borde superior e inferior se deseen inluir
    if (borderUp) {
      styleCell.setBorderTop((short) 2);
    }
    if (borderDown) {
      styleCell.setBorderBottom((short) 2);
    }
    //indica si borde Laterale se deseen inluir
    if (borderLeft) {
      styleCell.setBorderLeft((short) 2);
    }
    if (borderRigth) {
      styleCell.setBorderRight((short) 2);
    }

    styleCell.setAlignment(alignment);
    // Se obtiene o se crea la celda
    HSSFCell cell = getCell(sheet, numRow, numCol);

    // A date is stored as a numeric cell; only the style's date format makes it display as a date.
    cell.setCellValue(value);
    cell.setCellStyle(styleCell);
    sheet.setColumnWidth(numCol, (int) ( (sizeCaract) * 256));
  }

  /*****************************************************************************
   Description: Asigna un valor de numerico a una celda
   ******************************************************************************/
  public static void setCellValue(HSSFWorkbook bookEx, HSSFSheet sheet,
                                   int numRow, int numCol, double value,
                                   boolean boldCell, boolean borderUp,
                                   boolean borderDown, boolean borderLeft,
                                   boolean borderRigth, long sizeCaract,
                                   short alignment, HSSFFont fontBold) {

    // The fixed "#,##0.00" format shows 1234.5 as 1,234.50.
    HSSFCellStyle styleCell = getCellStyle(bookEx, "N|" + (boldCell ? fontBold.getIndex() : -1) + "|"
        + borderUp + "|" + borderDown + "|" + borderLeft + "|" + borderRigth + "|" + alignment);
    //Indica si la celda se pondrá en bold o no
    if (boldCell) {
      styleCell.setFont(fontBold);
    }
    // Formato numerico
    styleCell.setDataFormat(HSSFDataFormat.getBuiltinFormat("#,##0.00"));
    //indica si borde superior e inferior se deseen inluir
    if (borderUp) {
      styleCell.setBorderTop((short) 2);
    }
    if (borderDown) {
      styleCell.setBorderBottom((short) 2);
    }
    //indica si borde Laterale se deseen inluir
    if (borderLeft) {
      styleCell.setBorderLeft((short) 2);
    }
    if (borderRigth) {
      styleCell.setBorderRight((short) 2);
    }

    styleCell.setAlignment(alignment);
    // Se obtiene o se crea la celda
    HSSFCell cell = getCell(sheet, numRow, numCol);

    cell.setCellValue(value);
    cell.setCellStyle(styleCell);
    // Se define el tipo de datos que contiene la celda, en este caso numerico
    cell.setCellType(HSSFCell.CELL_TYPE_NUMERIC);

    sheet.setColumnWidth(numCol, (int) ( (sizeCaract) * 256));
  }

  /*****************************************************************************
   Description: Verifica si existe la celda en la hoja de Excel y en el registro,
                si la encuentra la retorna para trabajar con ella, de lo contrario
                crea una nueva celda
   ******************************************************************************/
  public static HSSFCell getCell(HSSFSheet sheet, int numRow, int numCol) {

    // Se obtiene el registro
    HSSFRow row = sheet.getRow(numRow);
    // Only a missing cell is created, never a missing row. When the row does not exist this
    // returns null, so callers writing a value need the row to be there first.
    HSSFCell cell = null;
    // se verifica si el registro existe
    if (row != null) {
      cell = row.getCell(numCol);
      // si la celda no existe se crea
      if (cell == null) {
        cell = row.createCell(numCol);
      }
    }
    return cell;
  }

  /*****************************************************************************
   Description: Verifica si existe la celda en la hoja de Excel y en el registro,
                si la encuentra la retorna para trabajar con ella, de lo contrario
                crea una nueva celda
   ******************************************************************************/
  public static Cell getCell(Sheet sheet, int numRow, int numCol) {

    // Se obtiene el registro
    Row row = sheet.getRow(numRow);
    // Same rule for the generic Sheet interface: null when the row is missing, otherwise an
    // existing or new cell.
    Cell cell = null;
    // se verifica si el registro existe
    if (row != null) {
      cell = row.getCell(numCol);
      // si la celda no existe se crea
      if (cell == null) {
        cell = row.createCell(numCol);
      }
    }
    return cell;
  }

  /**
   * Description: Añade a la hoja del excel un registro con todas borders y con el texto en bold
   */
  public static void addRowBoldBorder(HSSFWorkbook bookEx, HSSFSheet sheetEx,
                                   List listCodes, long sizeCellInit, long sizeCell,
                                   HSSFFont fontBold, boolean isFormula, String formatDate, int row) {

    // Se genera un listado con los valores default de Bold por cada texto
    List listBold = new ArrayList();
    // Se genera un listado con los valores default de bordes por cada texto
    List listBorder = new ArrayList();
    // Se genera el listado con el tamaño de cada celda
    List listWidth = new ArrayList();
    // Se define la alineación del contenido de la celda
    List listAlignment = new ArrayList();

    for (int i = 0; i < listCodes.size(); i++) {

      listBold.add(Boolean.TRUE);
      List listBorders = new ArrayList();
      // Border flags are top, bottom, left, right. This row has all four borders and bold text.
      listBorders.add(Boolean.TRUE);
      listBorders.add(Boolean.TRUE);
      listBorders.add(Boolean.TRUE);
      listBorders.add(Boolean.TRUE);
      listBorder.add(listBorders);
      // The first column is left-aligned with width sizeCellInit. Every other column is centered
      // with width sizeCell.
      if (i == 0) {
        listAlignment.add(new Short( (short) HSSFCellStyle.ALIGN_LEFT));
        listWidth.add(new Long(sizeCellInit));
      }
      else {
        listAlignment.add(new Short( (short) HSSFCellStyle.ALIGN_CENTER));
        listWidth.add(new Long(sizeCell));
      }
    }
    // Se conectan todos los listados
    List listValues = new ArrayList();
    // The five lists must stay in this order, because createRow reads them by position.
    listValues.add(listCodes);
    listValues.add(listBold);
    listValues.add(listBorder);
    listValues.add(listWidth);
    listValues.add(listAlignment);
    createRow(bookEx, sheetEx, listValues,fontBold, isFormula, formatDate, row);

  }
//==============================================================================
/**
   * Description: Añade a la hoja del excel un registro sin las borders del parte inferior
   */
  public static void addRowNotBorderBottom(HSSFWorkbook bookEx, HSSFSheet sheetEx,
                                  List listNames, long sizeCellInit, long sizeCell, HSSFFont fontBold, boolean isFormula, String formatDate, int row) {

    // Se genera un listado con los valores default de Bold por cada texto
    List listBold = new ArrayList();
    // Se genera un listado con los valores default de bordes por cada texto
    List listBorder = new ArrayList();
    // Se genera el listado con el tamaño de cada celda
    List listWidth = new ArrayList();
    // Se define la alineación del contenido de la celda
    List listAlignment = new ArrayList();

    for (int i = 0; i < listNames.size(); i++) {

      listBold.add(Boolean.FALSE);

      List listBorders = new ArrayList();
      // Top, left and right borders only, so this row can join the row below it without a line
      // between them.
      listBorders.add(Boolean.TRUE);
      listBorders.add(Boolean.FALSE);
      listBorders.add(Boolean.TRUE);
      listBorders.add(Boolean.TRUE);
      listBorder.add(listBorders);
      if (i == 0) {
        listAlignment.add(new Short( (short) HSSFCellStyle.ALIGN_LEFT));
        listWidth.add(new Long(sizeCellInit));
      }
      else {
        listAlignment.add(new Short( (short) HSSFCellStyle.ALIGN_CENTER));
        listWidth.add(new Long(sizeCell));
      }
    }
    // Se conectan todos los listados
    List listValues = new ArrayList();
    listValues.add(listNames);
    listValues.add(listBold);
    listValues.add(listBorder);
    listValues.add(listWidth);
    listValues.add(listAlignment);
    createRow(bookEx, sheetEx, listValues,fontBold, isFormula, formatDate, row);

  }
//==============================================================================
/**
   * Description: Añade a la hoja del excel un registro sin los bordes superior e inferior
   */
  public static void addRowNotBorderTopBottom(HSSFWorkbook bookEx, HSSFSheet sheetEx,
                                        List listSumin, long sizeCellInit, long sizeCell, HSSFFont fontBold,
                                        boolean bold, boolean isFormula, String formatDate, int row) {
    // Se genera un listado con los valores default de Bold por cada texto
    List listBold = new ArrayList();
    // Se genera un listado con los valores default de bordes por cada texto
    List listBorder = new ArrayList();
    // Se genera el listado con el tamaño de cada celda
    List listWidth = new ArrayList();
    // Se define la alineación del contenido de la celda
    List listAlignment = new ArrayList();

    for (int i = 0; i < listSumin.size(); i++) {

      listBold.add(Boolean.valueOf(bold));

      List listBorders = new ArrayList();
      // Left and right borders only, for middle rows of a boxed block.
      listBorders.add(Boolean.FALSE);
      listBorders.add(Boolean.FALSE);
      listBorders.add(Boolean.TRUE);
      listBorders.add(Boolean.TRUE);
      listBorder.add(listBorders);
      if (i == 0) {
        listAlignment.add(new Short( (short) HSSFCellStyle.ALIGN_LEFT));
        listWidth.add(new Long(sizeCellInit));
      }
      else {
        listAlignment.add(new Short( (short) HSSFCellStyle.ALIGN_CENTER));
        listWidth.add(new Long(sizeCell));
      }

    }

    // Se conectan todos los listados
    List listValues = new ArrayList();
    listValues.add(listSumin);
    listValues.add(listBold);
    listValues.add(listBorder);
    listValues.add(listWidth);
    listValues.add(listAlignment);
    createRow(bookEx, sheetEx, listValues, fontBold, isFormula, formatDate, row);
  }

//==============================================================================
/**
   * Description: Añade a la hoja del excel un registro sin el borde superior
   */
  public static void addRowNotBorderTop(HSSFWorkbook bookEx, HSSFSheet sheetEx,
                                        List listSumin, long sizeCellInit, long sizeCell, HSSFFont fontBold,
                                        boolean bold, boolean isFormula, String formatDate, int row) {
    // Crea los valores por defecto
    List listBold = new ArrayList();
    List listBorder = new ArrayList();
    List listWidth = new ArrayList();
    List listAlignment = new ArrayList();

    for (int i = 0; i < listSumin.size(); i++) { 
      // Se agrega la información default para cada campo
      listBold.add(Boolean.valueOf(bold));

      List listBorders = new ArrayList();
      // Bottom, left and right borders, so this row closes a block opened by rows without a bottom
      // border.
      listBorders.add(Boolean.FALSE);
      listBorders.add(Boolean.TRUE);
      listBorders.add(Boolean.TRUE);
      listBorders.add(Boolean.TRUE);
      listBorder.add(listBorders);
      if (i == 0) {
        listAlignment.add(new Short( (short) HSSFCellStyle.ALIGN_LEFT));
        listWidth.add(new Long(sizeCellInit));
      }
      else {
        listAlignment.add(new Short( (short) HSSFCellStyle.ALIGN_CENTER));
        listWidth.add(new Long(sizeCell));
      }

    }

    // Se conectan todos los listados
    List listValues = new ArrayList();
    listValues.add(listSumin);
    listValues.add(listBold);
    listValues.add(listBorder);
    listValues.add(listWidth);
    listValues.add(listAlignment);
    createRow(bookEx, sheetEx, listValues, fontBold, isFormula, formatDate, row);
  }
//==============================================================================
/*******************************************************************************
 Description: Inserta regiones fusionadas para la cantidad de celdas, número de
 inicio y número de filas que manejará por cada registro. En este caso la primera
 columna comienza con 0
 *******************************************************************************/
  public static void createRowsMerged(HSSFSheet sheetEx, int initColumn, int endColumn,
                               int initRow, int numRows, int numCells) throws NestableException {

    // Merges endColumn groups of numCells adjacent columns, starting at initColumn. Each group is
    // merged separately on rows initRow through initRow + numRows, both inclusive. Example:
    // initColumn 1, endColumn 3, initRow 5, numRows 1, numCells 2 merges columns 1-2, 3-4 and 5-6
    // on row 5, and again on row 6.
    int i = 1;
    while (i <= endColumn) {
      for (int j = 0; j <= numRows; j++) {
        insertMergedInRow(sheetEx, initRow + j, initColumn, initColumn + numCells - 1);
      }
      initColumn += numCells;
      i++;
    }

  }
//==============================================================================
public static void createRowMergedTitle(HSSFWorkbook bookEx, HSSFSheet sheetEx, String title,
                                 int lastColumn, boolean fontBold, boolean borderBold,
                                 int numRow, long sizeCell, HSSFFont fontBoldExcel) throws NestableException {

    // Con fila negativa se añade tras la última fila
    if (numRow < 0) {
      // A negative row appends the title after the current last row. Zero or more is used as
      // given.
      numRow = sheetEx.getLastRowNum() + 1;
    }
    // Unlike the other title method, the width of column 0 comes from sizeCell rather than the
    // title length.
    HSSFRow rowEx = sheetEx.createRow(numRow);
    Region region = new Region(numRow, (short)0, numRow, (short)lastColumn);

    // Inserta bordes en la región
    HSSFRegionUtil.setBorderBottom((short) 2, region, sheetEx, bookEx);
    HSSFRegionUtil.setBorderLeft((short) 2, region, sheetEx, bookEx);
    HSSFRegionUtil.setBorderRight((short) 2, region, sheetEx, bookEx);
    HSSFRegionUtil.setBorderTop((short) 2, region, sheetEx, bookEx);

    //indica si borde superior e inferior se deseen inluir
    setCellValue(bookEx, sheetEx, rowEx.getRowNum(), 0, title, fontBold, true, true, true, true, sizeCell,
                 (short) 2, fontBoldExcel);
    sheetEx.addMergedRegion(region);

  }

//------------------------------------------------------------------------------
/**
   * Description: Añade a la hoja del excel un registro con la primera celda en bold y
   * con todos los bordes; el resto de celdas solo con borde derecho
   */
  public static void addRowBoldBorderFirstColumn(HSSFWorkbook bookEx, HSSFSheet sheetEx,
      List listCodes, long sizeCellInit, long sizeCell,
      HSSFFont fontBold, boolean isFormula, String formatDate, int row) {
    // Se genera un listado con los valores default de Bold por cada texto
    List listBold = new ArrayList();
    // Se genera un listado con los valores default de bordes por cada texto
    List listBorder = new ArrayList();
    // Se genera el listado con el tamaño de cada celda
    List listWidth = new ArrayList();
    // Se define la alineación del contenido de la celda
    List listAlignment = new ArrayList();

    for (int i = 0; i < listCodes.size(); i++) {
      List listBorders = new ArrayList();
      // The first cell is bold and fully bordered. The remaining cells get only a right border, so
      // they look like column separators.
      if (i == 0) {
        listAlignment.add(new Short( (short) HSSFCellStyle.ALIGN_LEFT));
        listWidth.add(new Long(sizeCellInit));
        listBold.add(Boolean.TRUE);
        // Border flags are top, bottom, left, right.
        listBorders.add(Boolean.TRUE);
        listBorders.add(Boolean.TRUE);
        listBorders.add(Boolean.TRUE);
        listBorders.add(Boolean.TRUE);
        listBorder.add(listBorders);
      }
      else {
        listAlignment.add(new Short( (short) HSSFCellStyle.ALIGN_CENTER));
        listWidth.add(new Long(sizeCell));
        listBold.add(Boolean.FALSE);
        listBorders.add(Boolean.FALSE);
        listBorders.add(Boolean.FALSE);
        listBorders.add(Boolean.FALSE);
        listBorders.add(Boolean.TRUE);
        listBorder.add(listBorders);
      }
    }
    // Se conectan todos los listados
    List listValues = new ArrayList();
    listValues.add(listCodes);
    listValues.add(listBold);
    listValues.add(listBorder);
    listValues.add(listWidth);
    listValues.add(listAlignment);
    createRow(bookEx, sheetEx, listValues,fontBold, isFormula, formatDate, row);
  }
//-----------------------------------------------------------------------------
  public static void setCellFormValue(HSSFWorkbook bookEx, HSSFSheet sheet,
                                   int numRow, int numCol, String value,
                                   boolean boldCell, boolean borderUp,
                                   boolean borderDown, boolean borderLeft,
                                   boolean borderRigth, long sizeCaract,
                                   short alignment, HSSFFont fontBold) {

    HSSFCellStyle styleCell = getCellStyle(bookEx, "F|" + (boldCell ? fontBold.getIndex() : -1) + "|"
        + borderUp + "|" + borderDown + "|" + borderLeft + "|" + borderRigth + "|" + alignment);
    //Indica si la celda se pondrá en bold o no
    if (boldCell) {
      styleCell.setFont(fontBold);
    }
    styleCell.setDataFormat(HSSFDataFormat.getBuiltinFormat("#,##0.00"));
    //indica si borde superior e inferior se deseen inluir
    if (borderUp) {
      styleCell.setBorderTop((short) 2);
    }
    if (borderDown) {
      styleCell.setBorderBottom((short) 2);
    }
    //indica si borde Laterale se deseen inluir
    if (borderLeft) {
      styleCell.setBorderLeft((short) 2);
    }
    if (borderRigth) {
      styleCell.setBorderRight((short) 2);
    }

    styleCell.setAlignment(alignment);
    // Se obtiene o se crea la celda
    HSSFCell cell = getCell(sheet, numRow, numCol);

    // A null or empty value sets no formula. The cell still gets the style and the formula type.
    if (value != null && !"".equals(value)) {
      cell.setCellFormula(value);
    }
    // The number format applies to the formula's numeric result.
    cell.setCellStyle(styleCell);
    // Se define el tipo de datos que contiene la celda, en este caso formula
    cell.setCellType(HSSFCell.CELL_TYPE_FORMULA);

    sheet.setColumnWidth(numCol, (int) ( (sizeCaract) * 256));
  }

  

  

// para escribir los nombres de las columnas en excel
  public static String getColumnName(long numColumn){
    String newColumName = "";
    double parteEntera = 0;
    double parteDecimal = 0;
    // Expects a 1-based column number. 1 gives "A" and 26 gives "Z". Only one or two letters are
    // ever produced, so the result is right only up to 702 ("ZZ"). Zero or less yields a character
    // below "A".
    if(numColumn <= 26) {
      // se obtienen los caracteres
      newColumName = String.valueOf((char) (65 + numColumn - 1));
    }
    else {
      // obtiene el número dividiendo por 26 y descarta la parte decimal
      parteEntera = java.lang.Math.floor(numColumn / 26);
      // Columns past 26 are built as two letters from the quotient and remainder by 26. The
      // remainder is made 0-based, so -1 means an exact multiple of 26. Examples: 27 gives 1 and
      // 0, so "AA"; 28 gives "AB"; 52 gives 2 and -1, so the first letter steps back one and the
      // second is Z, giving "AZ"; 53 gives "BA".
      parteDecimal = (numColumn - 26 * parteEntera) - 1;

      // si la parte entera es mayor a 0 se agrega al inicial
      if (parteEntera > 0) {
        if (parteDecimal < 0) {
          newColumName = String.valueOf((char) (65 + (parteEntera - 1) - 1));
        }
        else {
          newColumName = String.valueOf((char) (65 + (parteEntera - 1)));
        }
      }

      // se obtiene el segundo carácter
      if (parteDecimal == 0) {
        newColumName = newColumName + "A";
      }
      else {
        if (parteDecimal < 0) {
          newColumName = newColumName + "Z";
        }
        else {
          newColumName = newColumName + String.valueOf((char) (65 + parteDecimal));
        }
      }

    }
    return newColumName;
  }
//------------------------------------------------------------------------------
  public static void setCellValue(HSSFWorkbook bookEx, HSSFSheet sheet, HSSFFont fontCell,
                                 int numRow, int numCol, String value,
                                 List listBorders, long width, short alignment,
                                 short verAligment, int cellType, String formatData,
                                 short colourCell) {

    HSSFCellStyle styleCell = getCellStyle(bookEx, "C|" + fontCell.getIndex() + "|" + colourCell + "|"
        + formatData + "|" + listBorders + "|" + alignment + "|" + verAligment);

    styleCell.setFont(fontCell);
    // Both fill colours are set, but with a solid foreground pattern the foreground colour is the
    // one shown.
    styleCell.setFillBackgroundColor(colourCell);
    styleCell.setFillForegroundColor(colourCell);
    styleCell.setFillPattern((short)HSSFCellStyle.SOLID_FOREGROUND);
    // formatData must be a built-in format string, because it is only looked up among them.
    styleCell.setDataFormat(HSSFDataFormat.getBuiltinFormat(formatData));

    // listBorders must hold four Short border styles in the order top, bottom, left, right.
    // getBordersThin builds that list.
    styleCell.setBorderTop( ( (Short) listBorders.get(0)).shortValue());
    styleCell.setBorderBottom( ( (Short) listBorders.get(1)).shortValue());
    styleCell.setBorderLeft( ( (Short) listBorders.get(2)).shortValue());
    styleCell.setBorderRight( ( (Short) listBorders.get(3)).shortValue());

    styleCell.setAlignment(alignment);
    styleCell.setVerticalAlignment(verAligment);

    // Se obtiene o se crea la celda
    HSSFCell cell = getCell(sheet, numRow, numCol);

    cell.setCellStyle(styleCell);
    // The type is set before the value. Only string, numeric and formula types get a value; any
    // other type leaves the cell with just style and type.
    cell.setCellType(cellType);

    if(cellType == HSSFCell.CELL_TYPE_STRING) {
      HSSFRichTextString strng = new HSSFRichTextString(value);
      cell.setCellValue(strng);
    }

    if(cellType == HSSFCell.CELL_TYPE_NUMERIC) {
      // Para que salga en blanco
      if(value.equals("")) {
        // An empty value on a numeric cell is written as an empty text so the cell shows blank
        // instead of 0.
        HSSFRichTextString strng = new HSSFRichTextString(value);
        cell.setCellValue(strng);
      }
      else{
        // A non-empty value must parse as a double. Text such as "12,5" throws
        // NumberFormatException.
        cell.setCellValue(new Double(value).doubleValue());
      }
    }
    // The formula text is given without a leading "=".
    if(cellType == HSSFCell.CELL_TYPE_FORMULA)
        cell.setCellFormula(value);

    sheet.setColumnWidth(numCol, (int) ( (width) * 256));
  }


public static List<Short> getBordersThin() {

    // Order matches what the styled setCellValue reads: top, bottom, left, right.
    List listBorders = new ArrayList(4);
    listBorders.add(new Short(HSSFCellStyle.BORDER_THIN)); //top
    listBorders.add(new Short(HSSFCellStyle.BORDER_THIN)); //bottom
    listBorders.add(new Short(HSSFCellStyle.BORDER_THIN)); //left
    listBorders.add(new Short(HSSFCellStyle.BORDER_THIN)); //right

    return listBorders;
  }
  /**
   * Devuelve el tipo de excel en función de la extensión del fichero.
   * Documentado tipoExcel como 1 para xls y 2 para xlsx
   */
  public static int getExcelType (String nameFile) {
    Log log = Log.getInstance();
    log.trace("Inicio getExcelType " + nameFile);

    // 0 is returned when the name has no dot or the extension is neither xls nor xlsx. nameFile
    // must not be null.
    int excelType = 0;
    // The last dot is used, so "report.2023.xls" is read as "xls". A name ending in a dot has an
    // empty extension.
    int pos = nameFile.lastIndexOf('.');
    if (pos < 0) {
      log.trace("El fichero no tiene extensión: " + nameFile);
    } else {
      String extFichero = nameFile.substring(pos+1);
      // The comparison ignores case, so "XLSX" matches too.
      if (extFichero.equalsIgnoreCase(extXLS))
        excelType = typeXLS;
      else if (extFichero.equalsIgnoreCase(extXLSX))
        excelType = typeXLSX;
      else
        log.trace("El fichero no tiene extensión Excel");
    }

    log.trace("Fin getExcelType " + nameFile + "=" + excelType);
    return excelType;
}
  
  
  
  
}
