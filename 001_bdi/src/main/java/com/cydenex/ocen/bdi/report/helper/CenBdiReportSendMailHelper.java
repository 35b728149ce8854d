package com.cydenex.ocen.bdi.report.helper;

import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.mail.internet.AddressException;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Static helpers for report mailing: recipient lookup, Excel generation into memory, and query
 * execution on a connection the caller owns.
 */
public class CenBdiReportSendMailHelper {

  /**
   * Obtiene el campo "Enviar a".
   * 
   * @param idGroup Identificador del grupo
   * @param connBdi Conexión a la base de datos donde se encuentra el esquema BDI
   * @param header Datos de cabecera de la petición
   * @return Array con las direcciones del grupo seleccionado
   * @throws SQLException Errores que se puedan producir al comunicarse con la base de datos 
   * @throws GcqsQuerySystemException Errores que se puedan producir al utilizar las consultas de @GcqsQuerySystem
   * @throws AddressException 
   * @throws CenBusinessRuleException 
   */
  public static String[] getMailTo(long idGroup, Connection connBdi, CenRqHeaderData header) 
      throws SQLException, GcqsQuerySystemException, CenBusinessRuleException, AddressException {

    String[] address = null;
    List vDestination = new ArrayList();
    String strMethodName = "CENBDI_GET_EMAILS_OF_GROUP";
    List<String> arg = new Vector<String>(1);
    ResultSet rset = null;
    
    try{
      //Preparamos los argumentos de la consulta
      arg.add(Long.toString(idGroup));
  
      // Lanzamos la consulta
      rset = querySystemRead(strMethodName, arg, connBdi, header);
      
      // One address is read per row from column DIRECCION, in query order. A group with no rows
      // gives an empty array.
      while (rset.next()) {
        vDestination.add(rset.getString("DIRECCION"));
      }
    } finally {
    	// The ResultSet is closed even if reading fails, while the connection stays open and
    	// belongs to the caller.
    	if(rset != null) {
        rset.close();
      }    	
    }
    
    address = new String[vDestination.size()];
    for (int i = 0; i < vDestination.size(); i++) {
      address[i] = (String) vDestination.get(i);
    }

    return address;
  }
  
  public static ByteArrayOutputStream processPlantillaToByte (ResourceBundle oBundle, Connection connBdi, 
                                                              long lIdDocum, String stExtension, List lParam) {
    
    CenBdiGenerateExcelHelper objGenerateExcel = null;
    CenBdiExcelBean bean = null;
    List lErrors = null;
    ByteArrayOutputStream bt = new ByteArrayOutputStream(); 
    HSSFWorkbook wb1 = null; 
    XSSFWorkbook wb2 = null;
    objGenerateExcel = new CenBdiGenerateExcelHelper();
    lErrors = new ArrayList();
    
    try {
      
      // Extension matching ignores case, so "XLS" and "xlsx" both work. A null, empty or other
      // extension leaves the stream empty.
      if (stExtension != null && !stExtension.equals("") && stExtension.equalsIgnoreCase("xls")) {
        wb1 = objGenerateExcel.generateReportXLS(lIdDocum, lParam, connBdi, oBundle, lErrors, bean);
        if (wb1 != null) {
          wb1.write(bt);
        }
      }else if (stExtension != null && !stExtension.equals("") && stExtension.equalsIgnoreCase("xlsx")) {
        wb2 = objGenerateExcel.generateReportXLSX(lIdDocum, lParam, connBdi, oBundle, lErrors, bean);
        if (wb2 != null) {
          wb2.write(bt);
        }
      }
      // Closing a ByteArrayOutputStream has no effect, and its bytes stay readable afterwards.
      bt.close();
    } catch (Exception ex) { 
      Log.getInstance().error(Exception_helper.getStackTrace(ex));
      throw new IllegalStateException(ex);
    }
    return bt;
  }
  
  /**
   * Invoca al Querysystem y devuelve un ResultSet, reutilizando una conexión previa.
   * 
   * @param strConsulta Nombre del Querysystem a utilizar
   * @param vecArg Lista de parametros obligatorios.
   * @param conn Conexión utilizada.
   * @param header Datos de cabecera de la petición
   * @return Devuelve un resultset con la información pedida
   * @throws SQLException Excepciones de SQL
   * @throws GcqsQuerySystemException Excepciones del Querysystem
   */
  protected static ResultSet querySystemRead(String strConsulta, List vecArg, Connection conn, CenRqHeaderData header)
      throws SQLException, GcqsQuerySystemException {

    ResultSet rset = null;
    GcqsQuerySystem querySystem = null;
    List vecArgList = new Vector(10);

    // The query system expects a list of argument lists, so this wraps the single list: ["42"]
    // becomes [["42"]].
    vecArgList.add(vecArg);
    querySystem = new GcqsQuerySystem(strConsulta, (Vector)vecArgList, header.getUser().getId(), header.getUser().getName(), 
                                      header.getProfile().getId(), header.getLanguage().getLanguageCode(),
                                      header.getCountry().getCountryCode());
    // Runs on the given connection; this method neither opens nor closes it.
    querySystem.setConnection(conn);
    querySystem.execute();

    if (querySystem.getResults() != null) {
      List vecResult = querySystem.getResults();
      if (vecResult.size() > 0) {
        // Each result entry is a Vector whose element at index 1 holds the ResultSet. With no
        // results the method returns null.
        rset = (ResultSet) ((Vector) vecResult.get(0)).get(1);
      }
    }
    return rset;
  }
  
  
}
