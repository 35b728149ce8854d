/*
 * Builds the quarterly imports report: executeBusiness calls executeBusinessImpl, which runs one
 * named query through the helper class. It turns four of the query's result sets into lists of
 * HashMaps keyed by column label and fills a DOM result object from them. getReport reads the
 * centrals set first so the helper can check whether to generate the report, then reads
 * deliveries, quality and parameter rows. mergeLists copies quality rows into the delivery rows
 * with the same N_ENTREGAS. fillResult and fillGeneralData map the merged rows and company texts
 * into the result, which getResult later returns.
 */
package com.cydenex.ocen.combustibles.domain.reports;

import com.cydenex.ocen.combustibles.servlets.reports.IQuarterlyReportImportsRequest;
import com.cydenex.ocen.combustibles.servlets.reports.IQuarterlyReportImportsResult;
import com.cydenex.ocen.combustibles.servlets.reports.QuarterlyReportImportsResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
* 
* CenCmbQuarterlyReportImports Class.
*	Consults reports data for Quarterline Report of Imports
*/

public class CenCmbQuarterlyReportImports extends CenCmbStandardService {
	/*
	* 	Static members
	*/
	private static final int _INPUT = 0;
	
	/**
	 * Each name is used both as a resource bundle key and as the error identifier given to the
	 * converted exception.
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final String _ERROR_DB = "ErrorDatabase";
	
  /**
   * Initial capacity of the parameter vector and the row lists; they grow past it when there are
   * more rows.
   */
  public static final int _INIT_SIZE = 100;

	//--  Los nombres de qs  ------------------------------------------------------
	private static final String _CENCMB_QUARTERLY_REPORT_IMPORTS =
		"CENCMB_QUARTERLY_REPORT_IMPORTS";
  /**
  * toString() method
  *
  * @return  		String representation of the object
  */
  public String toString()
  {
    return ObjectAnalyzer.toString(this, false, true);
  }
  
  /**
   * Returns the delivery rows, already merged with quality data, and fills rsParams as a side
   * effect. The request held by object must be an IQuarterlyReportImportsRequest, or the cast
   * throws.
   */
  public static ArrayList getReport(ExecuteObject object,
                                IQuarterlyReportImportsResult.PARAMLIST rsParams)
    throws InvalidResult, CenBusinessRuleException, InvalidRequest, 
            BusinessRuleException, GcqsQuerySystemException, SQLException {
    Log.getInstance().trace("INICIO getReport");

    IQuarterlyReportImportsRequest.Data rq = 
              ((IQuarterlyReportImportsRequest) object.getRequest()).getData();

    List vParameters = new Vector(_INIT_SIZE);
    ArrayList lstDelivery = new ArrayList(_INIT_SIZE);
    ArrayList lstQuality = new ArrayList(_INIT_SIZE);
    ArrayList lstParams = new ArrayList(_INIT_SIZE);
    
    // vParameters has to be filled here before callQS, which passes it to the named query.
    CenCmbQuearterlyReportHelper.prepareParameters(object, rq, vParameters);
    
    GcqsQuerySystem querySystem = null;
    
    try {
      querySystem =
        CenCmbQuearterlyReportHelper
          .callQS(object, _CENCMB_QUARTERLY_REPORT_IMPORTS, vParameters);
  
      // Each element of the results list is itself a Vector whose element 1 is the ResultSet read
      // by prepareResults. Index 3 holds centrals, 0 deliveries, 1 quality and 2 parameters.
      List vVec = querySystem.getResults();
      
      List vQuery = (Vector) vVec.get(3);
      
      // Estas son las centrales de la base de datos
      ArrayList lstCentrals = new ArrayList(_INIT_SIZE);
      // Centrals are read before the other sets so that checkIfGenerateReport runs before any
      // delivery or quality rows are read.
      prepareResults(vQuery, lstCentrals, object.getBundle());
      
      // Comprueba si se tiene que generar el informe segun la configuracion 
      // de almacenes
      CenCmbQuearterlyReportHelper.checkIfGenerateReport(lstCentrals, object);
      
      // datos de Entregas
      vQuery = (Vector) vVec.get(0);
      prepareResults(vQuery, lstDelivery, object.getBundle());
      
      // datos de Calidad
      vQuery = (Vector) vVec.get(1);
      prepareResults(vQuery, lstQuality, object.getBundle());

      // datos de parametros
      vQuery = (Vector) vVec.get(2);
      prepareResults(vQuery, lstParams, object.getBundle());
      
      // Mezclar las entregas con la calidad
      mergeLists(object, lstDelivery, lstQuality);
      
      fillParamList(rsParams, lstParams);

    } finally {
      // Statements are closed here even when a step above throws. Each ResultSet is closed
      // separately inside prepareResults.
      if (querySystem != null) {
        querySystem.closeStatements();
      }
      querySystem = null;
    }
    
    Log.getInstance().trace("FIN getReport");
    return lstDelivery;
  }

/**
 * Sets the row count from the list size, then adds one row per parameter. COD_PARAMETRO must be
 * present and numeric, because it is unboxed without a null check. A value of 12.0 is sent as
 * "12".
 */
private static void fillParamList(IQuarterlyReportImportsResult.PARAMLIST rsParams, 
                                                        ArrayList lstParams) 
                                                                throws InvalidResult {
	HashMap row = null;
  IQuarterlyReportImportsResult.PARAMLIST.Row rsRow = null;
  Double value = null;
  
  rsParams.setNUMRETURNEDROWS(Long.toString(lstParams.size()));
  
  for(Iterator iter = lstParams.iterator(); iter.hasNext(); ) {
  	row = (HashMap) iter.next();
    
    rsRow = new IQuarterlyReportImportsResult.PARAMLIST.Row();
    
    value = (Double) row.get("COD_PARAMETRO");
    rsRow.setCODPARAM(Long.toString(value.longValue()));
    
    rsRow.setDESPARAM((String) row.get("DES_LARGA"));
    
    rsParams.addRow(rsRow);
  }
  
}
	
/**
 * Walks both lists once with a single forward index, so quality rows must come in the same order
 * as the deliveries, grouped by delivery. Example: deliveries with N_ENTREGAS 5 and 7, and quality
 * rows 5/ORDEN 1, 5/ORDEN 2, 7/ORDEN 1. The first row moves index to 0 and matches. The second
 * skips the while loop because nRntregas1 is still 5, and adds PARAM2 to the same delivery. The
 * third moves index to 1.
 */
private static void mergeLists(ExecuteObject object, ArrayList lstDelivery, ArrayList lstQuality)
		throws CenBusinessRuleException {
	
	HashMap rowQlity = null;
	HashMap rowDvery = null;
	
	int index = -1;
	Double value = null;
	long nEntregas = 0;
	// Starts at -1 so that the first quality row enters the scan, except when its own N_ENTREGAS
	// is also -1.
	long nRntregas1 = -1;
	long orden = 0;
  String key = null;
	
  if ( lstDelivery.size() == 0 ) {
    throw new CenBusinessRuleException(100, "NoDataFound", 
                                object.getBundleValue("NoDataFound"));
  }

	for(Iterator iter = lstQuality.iterator(); iter.hasNext(); ) {
		rowQlity = (HashMap) iter.next();

    value = (Double) rowQlity.get("N_ENTREGAS");
    // A null delivery number is treated as 0.
    nEntregas = (value == null) ? 0 : value.longValue();

    while (nEntregas != nRntregas1) {
      index ++;
      
      // Si se han analizado todas las entregas 
      if (index >= lstDelivery.size()) {
      	// Once the index passes the end it stays there, so this quality row and every later one
      	// are left unmerged.
      	break;
   		}
      
    	rowDvery = (HashMap) lstDelivery.get(index);
    	
    	value = (Double) rowDvery.get("N_ENTREGAS");
    	
    	if (value == null) {
      	nRntregas1 = -1;
    	}
    	else {
      	nRntregas1 = value.longValue();
    	}
		}
		
		// The index check is needed because the loop may have stopped at the end of the list
		// without finding a match.
		if (index < lstDelivery.size() && nEntregas == nRntregas1) {
			// agregar a rowDvery los datos de la Calidad
      
      // Agregar los datos
      rowDvery.putAll(rowQlity);
      
      // Agregar los parametros
      value = (Double) rowQlity.get("ORDEN");
      // A null ORDEN gives the keys PARAM0 and DES_PARAM0. fillResult reads only PARAM1 to
      // PARAM15, so those keys never reach the output.
      orden = (value == null) ? 0 : value.longValue();
      key = "PARAM" + orden;
      
        // Valor del parametro
      rowDvery.put(key, rowQlity.get("RESULTADO"));
      
        // Descripcion del parametro
      key = "DES_PARAM" + orden;
      // String concatenation turns a null description or unit into the text "null".
      rowDvery.put(key, (String) rowQlity.get("DES_PARAM") + " " + 
                                (String) rowQlity.get("DES_UNIDAD"));
		}
	}
}
  
  
  /**
  * <!-- getResult -->
  *
  * @param     ExecuteObject object
  * @return 	Result
  * @exception CenBusinessRuleException
  */
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
    // Returns the object stored by executeBusinessImpl, so this only has a value after a
    // successful executeBusiness.
    IQuarterlyReportImportsResult result = 
                (IQuarterlyReportImportsResult) object.getBusinessObject();
    
    return (Result) result;
  }
	

  /**
  * <!-- executeBusiness -->
  *
  * @param     ExecuteObject <i>object</i>
  * @exception CenBusinessRuleException
  */
  protected void executeBusiness(ExecuteObject object)
    throws CenBusinessRuleException {
    	
    try {
      Log.getInstance().trace("INICIO executeBusiness");
      executeBusinessImpl(object);
      Log.getInstance().trace("FIN executeBusiness");
    } catch (CenBusinessRuleException ex) {
      // The stack trace is printed, and the same exception is rethrown unchanged.
      ex.printStackTrace();
      throw ex;
    }
  }
	
  /**
  * <!-- executeBusinessImpl -->
  *
  * @param     ExecuteObject <i>object</i>
  * @exception CenBusinessRuleException
  */
  private static void executeBusinessImpl(ExecuteObject object)
  	throws CenBusinessRuleException {
    Log.getInstance().trace("INICIO executeBusinessImpl");
	
    // Formatted once with _INPUT (0) and used as the message for both InvalidResult and
    // InvalidRequest.
    String MESSAGE =
      String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),
                           new Integer(_INPUT));

		try {

      IQuarterlyReportImportsResult rs = new QuarterlyReportImportsResultDOMImpl();
      IQuarterlyReportImportsResult.PARAMLIST rsParamList = 
      													new IQuarterlyReportImportsResult.PARAMLIST();
      
      // getReport fills rsParamList before the list is attached to the result.
      ArrayList lstDelivery = getReport(object, rsParamList);
      
      rs.setPARAMLIST(rsParamList);
      
      fillResult(rs, lstDelivery, object);
      
			// The business object is stored only when every step succeeds; any exception skips
			// this line.
			object.setBusinessObject(rs);
			Log.getInstance().trace("FIN executeBusinessImpl");
			
		} catch (CenBusinessRuleException e) {
			throw e;
    } catch (GcqsQuerySystemException e) {
      // A query system failure keeps its numeric code as the message identifier, and its
      // description as the text.
      throw new CenBusinessRuleException(-100, 
                              String.valueOf(e.getErrorCode()), e.getDescription());
		} catch (BusinessRuleException ex) {
    	throw new CenBusinessRuleException(-100, 
    							ex.getMessage(), ex.getMessage());
		} catch (InvalidResult ex) {
			throw Exception_helper
                .convertToCenBusinessRuleException(ex,
                                                   -100,
                                                   _INVALID_XML_FORMAT,
                                                   MESSAGE);
		} catch (SQLException e) {
			throw Exception_helper.convertToCenBusinessRuleException(
					e, -100,
      		_ERROR_DB,
					object.getBundleValue(_ERROR_DB) + ":\n" + e.getMessage());        
		} catch (InvalidRequest ex) {
			throw Exception_helper
                .convertToCenBusinessRuleException(ex,
                                                   -100,
                                                   _INVALID_XML_FORMAT,
                                                   MESSAGE);
		}		
  }
  
  /**
  * <!-- fillResult -->
  *
  * @param     IQuarterlyReportImportsResult rs, ArrayList lstDelivery, 
  *						ExecuteObject object
  * @exception InvalidResult InvalidRequest CenBusinessRuleException 
  *												BusinessRuleException SQLException
  */
  private static void fillResult(IQuarterlyReportImportsResult rs, ArrayList lstDelivery,
                                 ExecuteObject object) throws InvalidResult, 
                InvalidRequest, CenBusinessRuleException, BusinessRuleException,
                SQLException {

		IQuarterlyReportImportsResult.DATA data = 
							new IQuarterlyReportImportsResult.DATA();
		IQuarterlyReportImportsResult.DATA.Row rsRow = null;
		IQuarterlyReportImportsResult.GeneralData gData = 
							new IQuarterlyReportImportsResult.GeneralData();

		HashMap row = null;
		Double value = null;
		String strValue = "";
		Date date = null;

		for(Iterator iter = lstDelivery.iterator(); iter.hasNext(); ) {
  		row = (HashMap) iter.next();
  		rsRow = new IQuarterlyReportImportsResult.DATA.Row();
      
      rsRow.setBARCO((String) row.get("BARCO"));
      
      value = (Double) row.get("CANTIDAD");
      // CANTIDAD is converted without a null check, and Double.toString gives "1500.0" for 1500.
      rsRow.setCANTIDAD(value.toString());
      
      rsRow.setCARBON("");
      
      rsRow.setEMPRESA((String) row.get("DES_EMPRESA"));
  		
  		strValue = (String) row.get("DES_UNIDAD_ENT");
  		// Across all rows, the last non-null delivery unit is the one kept in the general data.
  		if (strValue != null) {
  			gData.setDesUnidad(strValue);
  		}
      
      // prepareResults stores DATE and TIMESTAMP columns as java.sql.Date, which is what this cast
      // expects. The same date is used to work out the quarter.
      date = (Date) row.get("FECHA");
      rsRow.setFECHA(CenCmbDate.getDateString(date));
      
      rsRow.setTRIMESTRE(CenCmbQuearterlyReportHelper.getQuarterly(object, date));
      
      rsRow.setNUMERO("");
      
      rsRow.setORIGEN("");
      
      rsRow.setTIPO("");
      
      rsRow.setPRECIOMON("");
      
      value = (Double) row.get("PRECIO");
      if (value == null) {
      	rsRow.setPRECIOEURO("");
      } else {
      	rsRow.setPRECIOEURO(value.toString());
      }
      
      rsRow.setPUERTO((String) row.get("DES_ALMACEN"));
      
      // Ahora agregar los 15 parametros
      for (int i = 1; i <= 15; i++) {
        // These keys are the PARAMn values that mergeLists copied from RESULTADO. A parameter that
        // was never merged becomes an empty string.
        value = (Double) row.get("PARAM" + Long.toString(i));
        
        strValue = (value == null) ? "" : value.toString();
        
        switch (i) {
          case 1: rsRow.setPARAM1(strValue); break;
          case 2: rsRow.setPARAM2(strValue); break;
          case 3: rsRow.setPARAM3(strValue); break;
          case 4: rsRow.setPARAM4(strValue); break;
          case 5: rsRow.setPARAM5(strValue); break;
          case 6: rsRow.setPARAM6(strValue); break;
          case 7: rsRow.setPARAM7(strValue); break;
          case 8: rsRow.setPARAM8(strValue); break;
          case 9: rsRow.setPARAM9(strValue); break;
          case 10: rsRow.setPARAM10(strValue); break;
          case 11: rsRow.setPARAM11(strValue); break;
          case 12: rsRow.setPARAM12(strValue); break;
          case 13: rsRow.setPARAM13(strValue); break;
          case 14: rsRow.setPARAM14(strValue); break;
          case 15: rsRow.setPARAM15(strValue); break;
          default: break;
        }
      }
  
		  data.addRow(rsRow);
		}
		
		// The count equals the number of rows added, because every delivery produces one row.
		data.setNUMRETURNEDROWS(Long.toString(lstDelivery.size()));
		
		// Ahora agregar los datos del rs general
	    fillGeneralData(object, gData);
	            	
    rs.setGeneralData(gData);
	
		rs.setDATA(data);

  }
  
  /**
  * <!-- fillGeneralData -->
  *
  * @param     ExecuteObject object, 
  *						IQuarterlyReportImportsResult.GeneralData gData
  * @exception InvalidRequest CenBusinessRuleException BusinessRuleException
  *												SQLException InvalidResult
  */
  private static void fillGeneralData(ExecuteObject object,
  							IQuarterlyReportImportsResult.GeneralData gData) 
         throws InvalidRequest, CenBusinessRuleException, BusinessRuleException,
                    SQLException, InvalidResult {

    IQuarterlyReportImportsRequest.Data rq = 
              ((IQuarterlyReportImportsRequest) object.getRequest()).getData();
              
    // The company code selects the title, both texts and the two currency descriptions.
    long lCompany = rq.getCodEmpresa();
          
    String strVal = CenCmbQuearterlyReportHelper.getTitle(object, lCompany);
  	gData.setTitulo(strVal);
  	
  	strVal = CenCmbQuearterlyReportHelper.getTexto1(object, lCompany);
    gData.setTexto1(strVal);

  	strVal = CenCmbQuearterlyReportHelper.getTexto2(object, lCompany);
    gData.setTexto2(strVal);
    
    // The "MON" parameter gives the system currency. QUARTERLY_IMPORTS_REPORT_MON gives the
    // currency used in the report.
    gData.setDesMonedaSist(
        			CenCmbQuearterlyReportHelper.getParamDesMoneda(object, 
        							lCompany, "MON"));
							
		gData.setDesMonedaInf(
        			CenCmbQuearterlyReportHelper.getParamDesMoneda(object, 
        							lCompany, "QUARTERLY_IMPORTS_REPORT_MON"));
							
  }
	
  /**
  * <!-- prepareResults -->
  *
  * @param     List vData, ArrayList arrResults, ResourceBundle _errorBundle
  * @return    ArrayList
  * @exception BusinessRuleException
  */
	private static ArrayList prepareResults(List vData, ArrayList arrResults,
												    ResourceBundle _errorBundle)
			throws BusinessRuleException {
		Log.getInstance().trace("Begin prepareResults");

		// resultSet con los resultados
		ResultSet rs = null;

		try {

			rs = (ResultSet) vData.get(1); // ResultSet
			if (rs != null) {
				ResultSetMetaData rsmd = rs.getMetaData();
				int iNbColumns = rsmd.getColumnCount();
				int iTypeColumn = 0;
				int i = 0;

				while (rs.next()) {
					HashMap hmRow = new HashMap(80);

					for (i = 1; i <= iNbColumns; i++) {
						String strColumn = rsmd.getColumnLabel(i);
						iTypeColumn = rsmd.getColumnType(i);
						switch (iTypeColumn) {
						case java.sql.Types.VARCHAR:
						case java.sql.Types.CHAR:
							hmRow.put(strColumn, rs.getString(strColumn));
							break;
						case java.sql.Types.NUMERIC:
						case java.sql.Types.DOUBLE:
							double dvalue = rs.getDouble(strColumn);
							// wasNull is checked so that SQL NULL is stored as a null entry rather
							// than as 0.0.
							if (rs.wasNull()) {
								hmRow.put(strColumn, null);
							} else {
								hmRow.put(strColumn, new Double(dvalue));
							}
							break;
						case java.sql.Types.DATE:
						case java.sql.Types.TIMESTAMP:
							hmRow.put(strColumn, rs.getDate(strColumn));
							break;
						}
					}
					arrResults.add(hmRow);
				}

			}
		} catch (SQLException e) {
			throw CenCmbExceptions.getBusinessRuleException(e, _errorBundle);
		} finally {
			// The ResultSet is closed whether or not reading succeeded. A failure while closing is
			// converted as well, and replaces any exception already being thrown.
			try {
				if (rs != null) {
					rs.close();
				}
			} catch (SQLException ex) {
				throw CenCmbExceptions.getBusinessRuleException(ex, _errorBundle);
			}
		}

		Log.getInstance().trace("End prepareResults");
		return arrResults;
	}	
}
