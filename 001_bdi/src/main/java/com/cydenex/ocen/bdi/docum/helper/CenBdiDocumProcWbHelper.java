/*
 * Sends a spreadsheet document stored in CENBDT_DOCUMENTOS to an HTTP response, either unchanged
 * or with one cell filled in. preProcXMLRequest parses the XML request body into a request object.
 * The setters fill the fields that the public procRequiredWbFromServletRequest reads, so they must
 * be called before it. That method may swap the requested id for the newest in-effect version of
 * the same document code, loads the row, and then either streams DOC_BYTES unchanged or edits a
 * workbook. The workbook paths parse the bytes with Apache POI, chosen by file extension, write
 * the required value as text into one cell and send the edited workbook as an attachment.
 */
package com.cydenex.ocen.bdi.docum.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPreventiveMaintenanceDBSounderHelper;
import com.cydenex.ocen.bdi.docum.servlets.CenbdiDocumProcWbRequestDOMImpl;
import com.cydenex.ocen.bdi.docum.servlets.ICenbdiDocumProcWbRequest;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.util.CampoBinarioOracle;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import com.cydenex.ocsf.util.xml.DOMHelper;

import isf.util.log.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

import javax.activation.MimetypesFileTypeMap;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellReference;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.w3c.dom.Document;

/**
 * Instances carry the values of one request in mutable fields with no synchronization.
 */
public class CenBdiDocumProcWbHelper {
 
  /**
   * Order matters: the index of the matching extension selects the POI path in the switch, 0 for
   * HSSF (.xls) and any other index for XSSF (.xlsx).
   */
  private final String [] lstVALIDEXT = { ".xls", ".xlsx"};

  /**
   * When non-empty, switches the public entry point to plain download, with the document id taken
   * from a constant looked up with this name and the required cell value.
   */
  private String globalCte = null;
  
  private long idDocum;

  private String sheetName = null; 

  private String cellReference = null;

  /**
   * Used twice: as the key passed with globalCte to CenBdiShared.getCteValue, and as the text
   * written into the target cell.
   */
  private String reqValue = null;
  
  private String fileExt = null;

  private static final String RESPONSE_HEADER_KEY = "Content-Disposition";

  /**
   * Table and column that CampoBinarioOracle reads the workbook bytes from in the workbook path.
   */
  private static final String DB_DOCUM_TABLE_REF = "CENBDT_DOCUMENTOS",
  DB_DOCUM_ENTITY = "DOC_BYTES";

  /**
   * Sheet used when no sheet name is given.
   */
  private static final int DEFAUL_WB_SHEET_INDEX = 0;
  
  private static final String _ERROROPERATINGDB = "ErrorWhileOperatingDatabase";
  

  /**
   * Resolves which document to serve and dispatches. With globalCte set, the id comes from a
   * constant whose value must parse as a long, or Long.parseLong throws NumberFormatException, and
   * the document is streamed as is. Without globalCte, the id set through setIdDocum is used and
   * the workbook is edited.
   */
  public void procRequiredWbFromServletRequest(Connection conn,HttpServletResponse res,ResourceBundle bundle) throws Exception {

     CenbdtDocumentos docum = null;
         
    String strGlobalCte = getGlobalCte();
    
     boolean bProcWb = true;
    
     if (strGlobalCte!=null && strGlobalCte.length()>0) {
       
       Log.getInstance().trace("Seek by ID_DOCUM related to Global CTE");
       // Overwrites any id set earlier: if CenBdiShared returns "1234" for the global constant and
       // the value, id 1234 is used.
       setIdDocum(Long.parseLong(CenBdiShared.getCteValue(strGlobalCte,getRequiredCellValue())));
       bProcWb=false;
       
     }
     else {
       Log.getInstance().trace("Seek by ID_DOCUM");
     }
    
    Log.getInstance().trace(String.format("Current ID_DOCUM [%d]",getIdDocum()));
    
    
    // getDocumEnVigor may return a different id than the field holds, and the field is not
    // updated, so the messages and log lines below still show the requested id.
    docum = CenbdtDocumentos.read(conn,getDocumEnVigor(conn, bundle, getIdDocum()));
    
    
    if (docum==null) {
      throw new CenBusinessRuleException(-100,"NullDocum","Unable to retrieve ID_DOCUM [" + getIdDocum() + "]");
    }
    
    if (bProcWb) {
      procRequiredWbFromServletRequest(conn, res, bundle, docum);
    }
    else {
      retrieveDoc(conn,res, bundle, docum);
    }
  }

  /**
   * Streams the stored bytes into the response without parsing them, with the content type derived
   * from the lower-cased file name, so any file type can be served this way.
   */
  private void retrieveDoc(Connection conn, HttpServletResponse res, ResourceBundle bundle, CenbdtDocumentos docum) throws Exception {
    
      CampoBinarioOracle campoBinario = new CampoBinarioOracle();
      
      String tabla = "CENBDT_DOCUMENTOS";
      String campo = "DOC_BYTES";
      String strWhere = null;
      
     
      MimetypesFileTypeMap map = new MimetypesFileTypeMap();
       
      // MimetypesFileTypeMap returns application/octet-stream for extensions it does not know.
      res.setContentType(map.getContentType(docum.getNombreFichero().toLowerCase()));
      
      // Headers must be set before obtenerCampoBinario writes to the output stream, because header
      // changes after the response is committed are ignored.
      res.setHeader( RESPONSE_HEADER_KEY, "attachment; filename=\""+ docum.getNombreFichero()+"\"");
      
      // DOC_BYTES IS NOT NULL keeps rows without content out of the read.
      strWhere = "ID_DOCUM = " + docum.getIdDocum() + " AND DOC_BYTES IS NOT NULL";
       
      Log.getInstance().info(String.format("Loading/Downloading Doc [%s]", docum.getNombreFichero()));
      
      campoBinario.obtenerCampoBinario(res.getOutputStream(), conn, tabla, campo, strWhere);

      if (res.getOutputStream()==null) {
        throw new CenBusinessRuleException(-100,"NullDocBytes","Unable to retrieve WorkBook. ID_DOCUM [" + getIdDocum() + "]");
      }
      
      res.flushBuffer();
      
    }

  
  /**
   * Only a file name ending in .xls or .xlsx, compared case-insensitively, is processed; for any
   * other name the loop ends without writing anything to the response. The whole stored file is
   * buffered in memory first, because POI parses it from a byte array.
   */
  private void procRequiredWbFromServletRequest(Connection conn, HttpServletResponse res,ResourceBundle bundle, CenbdtDocumentos docum) throws Exception {
    
    
    String strFileName = null;
    
    CampoBinarioOracle campoBinario = null;
    
    boolean bValidExt = false;
    
    String strWhere = null;
    
    ByteArrayOutputStream outData = new ByteArrayOutputStream();
  
  boolean bDefaultSheet = false;
  
  String strSheetName = getSheetName();
  
  StringBuffer strCellBuff = new StringBuffer();
  
  char [] lstCharsReqCell = null;
  
  boolean bMatchInitRow = false, bReqNullColumn = false;
  
  int iPosRow = -1, iCol = -1, iRow = -1;
    
    for (int i=0;i<this.lstVALIDEXT.length && !bValidExt;i++) {
      
        // Example: "Report.XLSX" upper-cased ends with ".XLSX" at i=1 but not with ".XLS" at i=0,
        // so it takes the XSSF branch.
        if (docum.getNombreFichero().toUpperCase().endsWith(this.lstVALIDEXT[i].toUpperCase())) {
        
        strFileName = docum.getNombreFichero();
          
          Log.getInstance().trace("Processing DocBytes from ID_DOCUM [" + getIdDocum() + "] [" + docum.getCodDocum() + "] [" + docum.getNombreFichero() + "]");
          
          strWhere = "ID_DOCUM = " + docum.getIdDocum() + " AND DOC_BYTES IS NOT NULL";

          campoBinario = new CampoBinarioOracle();
          
          campoBinario.obtenerCampoBinario(outData, conn, DB_DOCUM_TABLE_REF, DB_DOCUM_ENTITY, strWhere);

          if (outData==null) {
            throw new CenBusinessRuleException(-100,"NullDocBytes","Unable to retrieve WorkBook. ID_DOCUM [" + getIdDocum() + "]");
          }
  
          // Let's check wb sheet to process.
          if (strSheetName==null || strSheetName.length()==0) {
            // Let's process default sheet.
            bDefaultSheet = true;
          }
          else {
            
            Log.getInstance().trace("Required Wb Sheet [" + strSheetName + "]");
           
          }
          
          if (getCell()==null || getCell().length()==0)  {
            
            // No cell requested: use the first cell of the sheet.
            iCol = 0;
            iRow = 0;
            
          }
          else {
            
            Log.getInstance().trace("Required Cell: " + getCell());
            lstCharsReqCell = getCell().toUpperCase().toCharArray();
            
            // Split the reference into its column letters and the position where the row digits start.
            for (int j=0;j<lstCharsReqCell.length && !bMatchInitRow;j++) {
              
              char c = lstCharsReqCell[j];
              
              // Each character is tried as a digit with Integer.parseInt, and letters or any other
              // non-digit land in the catch and are appended to the column buffer. The first digit
              // ends the loop. If no column characters came before it, a bare exception routes to
              // the catch, which then raises NullReqColumn, for example for "12".
              try {
            
                iPosRow = Integer.parseInt(String.valueOf(c));
                bMatchInitRow = true;
                
                if (strCellBuff==null || strCellBuff.toString()==null || strCellBuff.length()==0) {
                  // No Column was required.
                  bReqNullColumn = true;
                  throw new Exception();
                }
                
                // iPosRow is reused: it first held the digit's value, and here it becomes the
                // index where the row number starts.
                iPosRow = j;
                
              }
              catch(Exception e){
                
                if (bReqNullColumn) {
                  
                  throw new CenBusinessRuleException(-100,"NullReqColumn","Invalid Requested CELL [" + getCell() + "]");
                }
                
                strCellBuff.append(c);
              }
              
            }
            
            if (!bMatchInitRow) {
              
              // No Row declared!!...
              
              throw new CenBusinessRuleException(-100,"NullReqRow","Invalid Requested CELL [" + getCell() + "]");
            }
            
            // Ok. Let's process this POI...
            
            iCol = CellReference.convertColStringToIndex(strCellBuff.toString());
            
            // Example: "b12" upper-cases to "B12", and B goes to the buffer. The '1' at index 1
            // stops the loop, so CellReference turns column B into index 1, and substring(1) gives
            // 12, decremented to the zero-based row 11. Everything after the first digit must also
            // be a digit, or Integer.parseInt throws NumberFormatException, as for "B1X".
            iRow = Integer.parseInt(getCell().substring(iPosRow));
            iRow--;

            
          }
          
          
          // i still holds the index of the matched extension, because the loop condition is
          // checked before i is incremented.
          switch (i) {
          
          case 0:
            
            Log.getInstance().trace("Let's process XLS WB");
            procXlsWb4Servlet(outData, bDefaultSheet, strSheetName, iCol, iRow, res,strFileName);
            
            break;
            
          default:
            
            Log.getInstance().trace("Let's process XLSX WB");
            proxXlsXWb4Servlet(outData, bDefaultSheet, strSheetName, iCol, iRow, res,strFileName);
            break;
          }
          
  
          // Ends the loop after the first match, so at most one workbook is written per call.
          bValidExt = true;

      }
    }
  }

  
  /**
   * Returns the given id unchanged unless the active-version lookup is switched on.
   */
  private long getDocumEnVigor(Connection conn,ResourceBundle oBundle,  long lIdDocum) throws CenBusinessRuleException {
    long lIdDocumResult=0;
    StringBuffer sbWhere = new StringBuffer();
    List<CenbdtDocumentos> lstDocum=null;
    String lsEstado=null;
    try {
      lIdDocumResult=lIdDocum;
      // A null result from the constant lookup also counts as off, since "1".equals(null) is
      // false.
      if ("1".equals(CenBdiShared.getCteValueWithOutException("BDI_EXCEL_GET_ACTIVE_VERSION"))) {
        // Selects every row sharing the requested document's COD_DOCUM with DOC_FLAG 1 and the
        // state named by constant DOC_state_in_effect. The requested row itself qualifies only if
        // it meets the same conditions.
        sbWhere.append("COD_DOCUM IN ");
        sbWhere.append("(SELECT COD_DOCUM FROM ");
        sbWhere.append("CENBDT_DOCUMENTOS");
        sbWhere.append(" WHERE ");
        sbWhere.append("ID_DOCUM");
        sbWhere.append(" = ");
        sbWhere.append(lIdDocum); 
        sbWhere.append(") AND ");
        sbWhere.append("DOC_FLAG");
        sbWhere.append(" = 1 AND ");
        sbWhere.append("(");
        sbWhere.append("COD_ESTADO_DOCUM");
        sbWhere.append(" = '"); 
        sbWhere.append(CenBdiShared.getCteValue("DOC_state_in_effect")); 
        sbWhere.append("' ");
        sbWhere.append(") ");

        // Sorted by VERSION_DOCUM descending, so element 0 is the highest in-effect version. For
        // example, with versions 3 and 5 in effect, the id of version 5 is returned even when
        // version 3 was requested.
        lstDocum = CenbdtDocumentos.search(conn, sbWhere.toString(), "VERSION_DOCUM DESC");
        // No in-effect version at all fails with the localized noTemplateInForce message instead
        // of falling back to the requested id.
        if (lstDocum.isEmpty()) {
          String msg = oBundle.getString("noTemplateInForce");
          throw new CenBusinessRuleException(-100,"noTemplateInForce",msg);
        }
        lIdDocumResult=lstDocum.get(0).getIdDocum();
        lsEstado=lstDocum.get(0).getCodEstadoDocum();    
        if (lIdDocum!=lIdDocumResult) {
          Log.getInstance().warning("WARNING!: Se va a generar un id_docum distinto al recibido: Recibido["+lIdDocum+"] Generado["+lIdDocumResult+"]["+lsEstado+"]");
        }
      }
      return lIdDocumResult;
    } catch (SQLException e) {
      Object[] errArg = {e.toString()};
      // The cast needs the bundle passed in to be a CenBdiResourceBundle, whose getString takes
      // format arguments; any other bundle type raises ClassCastException.
      throw Exception_helper.convertToCenBusinessRuleException(e,-100,_ERROROPERATINGDB,((CenBdiResourceBundle)oBundle).getString(_ERROROPERATINGDB,errArg));
    }
  }

  /**
   * Parses the buffered .xls bytes into an HSSFWorkbook, writes the required value as text into
   * the target cell of the chosen sheet and sends the whole workbook back. The edit exists only in
   * this in-memory copy, and nothing here writes it back to the table.
   */
  private void procXlsWb4Servlet(ByteArrayOutputStream oFile, boolean bDefSheet, String strSheetName, int iCol, int iRow,HttpServletResponse res,String strFileName) throws Exception {
    
    CenBdiPreventiveMaintenanceDBSounderHelper helper = new CenBdiPreventiveMaintenanceDBSounderHelper();
    
    HSSFWorkbook oWb = new HSSFWorkbook(new ByteArrayInputStream(oFile.toByteArray())); 
    
    Sheet oSheet = null;
    
    String strMimeType = "application/vnd.ms-excel";
    
    String strAttachmentHeaderKey = null;
    
    // Clears only this parameter; the caller's buffer stays referenced until that method returns.
    oFile = null;
    
    if (bDefSheet) {
        Log.getInstance().trace("Will Work With Wbs Default Sheet (Index: [" +DEFAUL_WB_SHEET_INDEX+"])");
        oSheet = helper.getSheetByIndex(oWb, DEFAUL_WB_SHEET_INDEX, false);
    }
    else {
      oSheet = helper.getSheetByName(oWb, strSheetName, false);
    }
    
    // When the default sheet was requested, strSheetName in this message is null or empty.
    if (oSheet==null) {
      throw new CenBusinessRuleException(-100,"NullWbSheet","Unable to retrieve WorkBooks Required Sheet. Sheet [" + strSheetName + "]");
    }
    
    Log.getInstance().trace("Sheet Name: " + oSheet.getSheetName());
    
    // Row and column are the zero-based indexes worked out by the caller, so a blank cell
    // reference targets A1.
    helper.setStringCellValue(helper.getCell(helper.getRow(oSheet, iRow, true), iCol, true, null), getRequiredCellValue());

    // All headers go out before the workbook is written, because header changes after the response
    // is committed are ignored.
    res.setHeader("ETag", strFileName);
    res.setHeader("Accept-Ranges", "bytes");
    res.setContentType(strMimeType);

    strAttachmentHeaderKey = String.format("attachment; filename=\"%s\"", strFileName);

    Log.getInstance().trace(String.format("Transferring [%s] file", strFileName));

    res.setHeader(RESPONSE_HEADER_KEY, strAttachmentHeaderKey);

    oWb.write(res.getOutputStream());

    res.flushBuffer();
    
  }

  /**
   * Same steps as procXlsWb4Servlet for .xlsx, using XSSFWorkbook, the three-argument
   * helper.getCell and the Office Open XML spreadsheet MIME type.
   */
  private void proxXlsXWb4Servlet(ByteArrayOutputStream oFile, boolean bDefSheet, String strSheetName, int iCol, int iRow,HttpServletResponse res,String strFileName) throws Exception {
  
    CenBdiPreventiveMaintenanceDBSounderHelper helper = new CenBdiPreventiveMaintenanceDBSounderHelper();
    
    XSSFWorkbook oWb = new XSSFWorkbook(new ByteArrayInputStream(oFile.toByteArray())); 
    
    XSSFSheet oSheet = null;
    
    String strMimeType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    
    String strAttachmentHeaderKey = null;
    
    oFile = null;
    
    if (bDefSheet) {
        Log.getInstance().trace("Will Work With Wbs Default Sheet (Index: [" +DEFAUL_WB_SHEET_INDEX+"])");
        oSheet = helper.getSheetByIndex(oWb, DEFAUL_WB_SHEET_INDEX, false);
    }
    else {
      oSheet = helper.getSheetByName(oWb, strSheetName, false);
    }
    
    if (oSheet==null) {
      throw new CenBusinessRuleException(-100,"NullWbSheet","Unable to retrieve WorkBooks Required Sheet. Sheet [" + strSheetName + "]");
    }
    
    Log.getInstance().trace("Sheet Name: " + oSheet.getSheetName());
    
    helper.setStringCellValue(helper.getCell(helper.getRow(oSheet, iRow, true), iCol, true), getRequiredCellValue());

    res.setHeader("ETag", strFileName);
    res.setHeader("Accept-Ranges", "bytes");
    res.setContentType(strMimeType);

    strAttachmentHeaderKey = String.format("attachment; filename=\"%s\"", strFileName);

    Log.getInstance().trace(String.format("Transferring [%s] file", strFileName));

    res.setHeader(RESPONSE_HEADER_KEY, strAttachmentHeaderKey);
    oWb.write(res.getOutputStream());
    res.flushBuffer();
   
  
  }

  /**
   * Reads the entire request body into memory, parses it as XML and returns it typed as
   * ICenbdiDocumProcWbRequest. The input stream is consumed, so it cannot be read again for the
   * same request.
   */
  public ICenbdiDocumProcWbRequest preProcXMLRequest(ServletInputStream input) throws Exception {

    CenbdiDocumProcWbRequestDOMImpl oDom = null;

    ICenbdiDocumProcWbRequest oInterfaceDom = null;

    Document doc = null;

    // The whole body is decoded once with the platform default charset.
    doc = DOMHelper.stringToDOM(new String(input.readAllBytes()));

    oDom = new CenbdiDocumProcWbRequestDOMImpl(doc);
    
    oInterfaceDom = oDom;
    
    return oInterfaceDom;
    
    }
  
  
  


  /**
   * Has no effect on the result in global-constant mode, where the id is overwritten by the
   * constant lookup.
   */
  public void setIdDocum(long lDocum) { idDocum = lDocum; }


  public void setSheetName(String strSheet) {
    sheetName = strSheet; 
  }


  public void setCell(String strCell) { 
    cellReference = strCell;
  }


  public void setRequiredCellValue(String strValue) { 
    reqValue = strValue;
  }
  
  
  private long getIdDocum () {
    return idDocum;
  }
  
  private String getSheetName() { 
    return  sheetName;
  }

  private String getCell() {
    return  cellReference;
  }
  
  private String getRequiredCellValue() { 
    return  reqValue;
  }


  public void setGlobalCte(String strGlobalCte) { 
    globalCte = strGlobalCte;
  }
  
  private String getGlobalCte(){
    return globalCte;
  }
  
  
}
