package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfase;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseWebservice;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAlmacenEmpresa;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRepuesto;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoAlmacen;
import com.cydenex.ocen.man.maint_exec.servlets.NavServiceOutputData;
import com.cydenex.ocen.man.maint_exec.servlets.NavServiceOutputDataString;
import com.cydenex.ocen.man.maint_exec.servlets.OcenQueryForStockInterfaceBindingStub;
import com.cydenex.ocen.man.maint_exec.servlets.Oceninterfaceqs_QFSInterfaceData;
import com.cydenex.ocen.man.maint_exec.servlets.Oceninterfaceqs_QFSReturnData;
import com.cydenex.ocen.man.maint_exec.servlets.QfsInterfaceData;
import com.cydenex.ocen.man.maint_exec.servlets.QfsReturnData;
import com.cydenex.ocen.man.maint_exec.servlets.StockMateriales;
import com.cydenex.ocen.man.maint_exec.servlets.StockMaterialesConsulta_OutBindingStub;
import com.cydenex.ocen.man.maint_exec.servlets.StockMaterialesResponseStockResponse;
import com.cydenex.ocen.man.maint_exec.servlets.StockMaterialesStock;
import com.cydenex.ocen.man.maint_exec.servlets.WSHttpBinding_IServiceStub;
import com.cydenex.ocen.man.maint_exec.servlets.ZTrfcWsStockQuery;
import com.cydenex.ocen.man.maint_exec.servlets.ZTrfcWsStockQueryResponse;
import com.cydenex.ocen.man.maint_exec.servlets.Z_OCEN_QUERY_BDStub;
import com.cydenex.ocen.man.maint_exec.servlets.ZwsStockQueryOutput;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 *	Class to actualize the prices and stocks of a supply
 */
public class CenManEmIlmsSupplyPricesAndStocksUpdate {
	
	/**********  CONSTANTS  **********/
	private static final String _BUILD_PARAMETER_ERROR = "ErrorBuildParameter";
	private static final int _STRING_BUFFER_SIZE = 500;
	private static final String _ID_RPTO = "id_rpto=";
	/**
	 * Index of the trame list inside an interface result.
	 */
	private static final int _INPUT = 0;
	// Constant for SQLException to CenBusinessRuleException:
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _BAD_SIZE_INPUT_DATA = "ErrorSizeInputData";
	private static final String _SAVING_ERROR = "ErrorSavingInDB";
	private static final String _SUPPLY = "Supply";
	// Calling the LMS constants
	private static final int _WAREHOUSE_CODE_SIZE = 7;
	/**
	 * KPLC and CEC warehouse codes are 8 wide; the other trames use 7.
	 */
	private static final int _WAREHOUSE_CODE_SIZE_KPLC = 8;
	private static final int _DISP_AMOUNT_SIZE = 7;
	/**
	 * _HTTP widths apply to the PEMS trame, _KPLC and _CEC to their own, and the unsuffixed widths
	 * to OpenLink records.
	 */
	private static final int _DISP_AMOUNT_SIZE_HTTP = 17;
	private static final int _DISP_AMOUNT_SIZE_KPLC = 13;
    private static final int _DISP_AMOUNT_SIZE_CEC = 16;
	private static final int _SLOPE_AMOUNT_SIZE = 7;
	private static final int _SLOPE_AMOUNT_SIZE_HTTP = 17;
	private static final int _SLOPE_AMOUNT_SIZE_KPLC = 13;
    private static final int _SLOPE_AMOUNT_SIZE_CEC = 16;
	private static final int _MIN_STOCK_SIZE = 7;
	private static final int _MIN_STOCK_SIZE_HTTP = 17;
	private static final int _MIN_STOCK_SIZE_KPLC = 13;
    private static final int _MIN_STOCK_SIZE_CEC = 16;
	private static final int _MED_PRIZE_SIZE = 14;
	private static final int _MED_PRIZE_SIZE_HTTP = 19;
	private static final int _MED_PRIZE_SIZE_KPLC = 11;
    private static final int _MED_PRIZE_SIZE_CEC = 14;
	private static final int _REQ_POINT_SIZE = 7;
	private static final int _REQ_POINT_SIZE_HTTP = 17;
	private static final int _REQ_POINT_SIZE_KPLC = 13;
    private static final int _REQ_POINT_SIZE_CEC = 16;
	private static final String _COMPANY_CODE = "COMPANY_CODE";
	/**
	 * Blank company placed at the head of the PEMS HTTP trame.
	 */
	private static final String _COMPANY_NULL = "  ";
	private static final String _TRAME = "TRAMA";
	private static final String _SUPPLY_CODE = "SUPPLY_CODE";
	private static final String _SERVER_CODE = "SERVER_CODE";
	/**
	 * Implied-decimal divisors: a field 1234567 divided by 1000 gives 1234.567, by 100 gives
	 * 12345.67, and by 10000 gives 123.4567.
	 */
	private static final int _PART_DECIMAL = 1000;
	private static final int _IMPORT_ZERO_DECIMAL = 1;
	private static final int _IMPORT_TWO_DECIMAL = 100;
	private static final int _IMPORT_FOUR_DECIMAL = 10000;

	private static final String _ERROR_CALLING_LMS_SGA = "ErrorCallingLmsSga";
	
	private static final String _ERROR_COMPANY_FORMAT_EBS = "ErrorCompanyFormatEbs";
	/**
	* The attribute to set the init size of some structures 
	**/
	private static final int _TAM_INICIAL = 0;

	
	//  Member variables: 
	/**
	* The variable for the log
	**/
	private static Log pLog = null;
	
	
	/**
	 * Method to get the atributes of this class in a formatted string.
	 * 
	 *	@return String with all the attributes and values in a formatted string.
	 */
	public String toString() { 

		return ObjectAnalyzer.toString(this, false, true);

	} // toString


	/**
	 * Method to update de data of a supply
	 * 
	 * @param listOfWarehouses the list of warehouse to be update
	 * @param lonIdRpto The attribute that has the ID code of the supply
	 * @param object the object with all the necessary information for calling transactions
	 * @throws CenBusinessRuleException if any error happen.
	 */
	public static void updateStocksAndPricesOfSupplies(List listOfWarehouses, long lonIdRpto, boolean booInterfazPems, boolean booInterfazEbs, ExecuteObject object) throws CenBusinessRuleException{
	
		// Three routes. With booInterfazPems, one HTTP trame is sent for the alternative code.
		// Otherwise, with booInterfazEbs, each company is queried warehouse by warehouse and its
		// data written at once. Otherwise one OpenLink LMS call carries a parameter triple per
		// distinct company. booInterfazPems wins when both flags are set, and results are only
		// ever written to rows of lonIdRpto.
		long loNumberOfWarehouses 		    = 0;
		List listOfCompanies			    = null;
		ArrayList outputData		 	    = null;
		Iterator iterator				    = null;
		CenmanRptoAlmacen pCenmanRptoAlmacen	     = null;
		CenmanAlmacenEmpresa pCenmanAlmacenEmpresa = null;
		CenmanRepuesto pCenmanRepuesto		     = null;
		ArrayList inputParams 			    = new ArrayList();
		ArrayList inputLabels 			    = new ArrayList();
		Connection conn				        = null;
		long numCompanies					= 0;
		String codEmpresa				    = "";
		String strCodSupply			        = "";
		QfsReturnData retDataEbs			= null;
		try{
			// pLog is static and set by each entry method. The prepare and trame helpers use it
			// directly, so they must only run after an entry method has set it.
			pLog = Log.getInstance();
			conn = object.getConnection();
			// lonIdRpto must identify an existing supply; its code drives every query below.
			pCenmanRepuesto = CenmanRepuesto.read(conn, lonIdRpto);
			
			// construir por cada almacen almacen_empresa, con la lista de warehouses
			if (!booInterfazPems){
				if (!booInterfazEbs){
					loNumberOfWarehouses = listOfWarehouses.size();
					for(int i=0;i<loNumberOfWarehouses;i++){
						pCenmanRptoAlmacen = (CenmanRptoAlmacen)listOfWarehouses.get(i);
						// Get company code and supply code
						listOfCompanies = retrieveCompanies(pCenmanRptoAlmacen.getCodAlmacen(), object);
						iterator = listOfCompanies.iterator();
						while(iterator.hasNext()){
							pCenmanAlmacenEmpresa = (CenmanAlmacenEmpresa)iterator.next();
							codEmpresa = pCenmanAlmacenEmpresa.getCodEmpresa();
							// inputParams holds company, supply and server code triples, so
							// contains() here tests whether the company was already added; each
							// distinct company is sent once.
							if (!inputParams.contains(codEmpresa)){
								numCompanies++;
								prepareInputParameters(inputParams, inputLabels, codEmpresa, pCenmanRepuesto.getCodRpto());
							}
						}
					}
				}
				else{
                    // Se busca por todos los repuestos con el mismo código:
                    List vRptos = CenmanRepuesto.search(conn, "cod_rpto = '"+String.valueOf(pCenmanRepuesto.getCodRpto()).replace("'", "''")+"'", null);
                    // Warehouses of every supply sharing the code are queried, but every update
                    // targets lonIdRpto, so a row is written only where lonIdRpto is linked to the
                    // returned warehouse.
                    CenmanRepuesto pRpto = null;
                    for(int j=0;j<vRptos.size();j++){
                        pRpto = (CenmanRepuesto)vRptos.get(j);
    					// Buscar todos los almacenes asociados al repuesto
                        List listOfWarehousesEbs = CenmanRptoAlmacen.search(conn, _ID_RPTO+pRpto.getIdRpto(), null);
    					loNumberOfWarehouses = listOfWarehousesEbs.size();
    					for(int i=0;i<loNumberOfWarehouses;i++){
    						pCenmanRptoAlmacen = (CenmanRptoAlmacen)listOfWarehousesEbs.get(i);
    						listOfCompanies = retrieveCompanies(pCenmanRptoAlmacen.getCodAlmacen(), object);
    						iterator = listOfCompanies.iterator();
    						while(iterator.hasNext()){
                                // Buscar las empresas asociadas al almacen:
                                pCenmanAlmacenEmpresa = (CenmanAlmacenEmpresa)iterator.next();
    							codEmpresa = pCenmanAlmacenEmpresa.getCodEmpresa();
                                // The primary supply code is sent for every company, whichever
                                // same-code supply led to the warehouse.
                                strCodSupply = pCenmanRepuesto.getCodRpto(); 
                                Log.getInstance().info("EMPRESA = " + codEmpresa);
                                Log.getInstance().info("REPUESTO= " + strCodSupply);
                                // A value of 0 keeps the OpenLink route; any other value calls the
                                // EBS web service directly.
                                if(CenManShared.getManCallWsIntByJava()==0) {
                                    // Se llama a la interfaz de OpenLink:
    	    						prepareInputParametersG3(inputParams, codEmpresa, strCodSupply);
    	    						// prepareInputParametersG3 has cleared inputParams and
    	    						// refilled it with the integer company and the supply code;
    	    						// inputLabels stays empty on this route.
    	    						outputData  = callLms(inputParams, inputLabels, object);
    	    						if (!outputData.isEmpty()){
    	    							// Element 0 of the output is a list whose first item is
    	    							// the reply object. A non-zero error code skips the update
    	    							// without raising.
    	    							ArrayList objRetorno = (ArrayList)outputData.get(0);
                                        if(!objRetorno.isEmpty()) {
        	    							Oceninterfaceqs_QFSReturnData returnData = 
        	    								(Oceninterfaceqs_QFSReturnData)objRetorno.get(0);
        	    							if (returnData.getError_code()==0){
        		    							processTrameG3(returnData, lonIdRpto, object);
        	    							}
                                        }
    	    						}
                                }
                                else {
                                    // Se llama directamente a la interfaz de EBS vía WebService:
                                    retDataEbs = callEbsDirect(codEmpresa, strCodSupply, object);
                                    // A null reply means the interface, its web-service row or its
                                    // URL is not configured; it is passed over without logging.
                                    if (retDataEbs!=null && retDataEbs.getError_code()==0){
    		    						processTrameEbsDirect(retDataEbs, lonIdRpto, object);
    	    					    }
                                    else if (retDataEbs!=null) {
                                        Log.getInstance().info("Error:"+retDataEbs.getError_description());
                                    }
                                }
    						}
    					}
                    }
				}
			} else {
				// The alternative code gets 14 trailing spaces and the company is the two-space
				// _COMPANY_NULL, so the single trame reads two spaces, then the code, then 14
				// spaces, then the server code.
				strCodSupply = pCenmanRepuesto.getCodRptoAlt() + "              ";

				numCompanies++;
				prepareInputParametersHTTP(inputParams, inputLabels, _COMPANY_NULL, strCodSupply);
			}
			// If there are companies associated, make call
			if (numCompanies > 0 && !booInterfazEbs) {
				// The EBS route has already written its results, and with no company found no call
				// is made.
				outputData  = callLms(inputParams, inputLabels, object);
				processReturnData(outputData, lonIdRpto, booInterfazPems, object);				
			}

		}catch(SQLException e) {
			// Database and corrupted-register failures both go through treatSQLException and its
			// ErrorSavingInDB message.
			treatSQLException(e);
		} catch (GcgcCorruptedRegisterException e) {
			treatSQLException(e);
		}

	} // updateStocksAndPricesOfSupplies
    
    /**
     * Llama a la interfaz QueryForStock de EBS
     * @param strCodEmpresa
     * @param strCodSupply
     * @param object
     * @return
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
    private static QfsReturnData callEbsDirect(String strCodEmpresa, String strCodSupply, ExecuteObject object) 
        throws SQLException, CenBusinessRuleException {
        
        // Returns null when the interface code has no row, the interface has no web-service row,
        // or the URL is null. Only the first match of each search is used.
        CenbdtInterfase pInterfase = null;
        CenbdtInterfaseWebservice pIntWeb = null;
        QfsReturnData ret = null;
        //Obtener el código de interfaz
        List pListaInt = CenbdtInterfase.search(object.getConnection(),"COD_INTERFASE = '"+
            CenManShared.getCodInterfaseSgaPricesAndStocksQuery()+"'", null);
        if(pListaInt!=null && !pListaInt.isEmpty()){
            pInterfase = (CenbdtInterfase)pListaInt.get(0);
            List pListaIntWeb = CenbdtInterfaseWebservice.search(object.getConnection(),
                "ID_INTERFASE = "+pInterfase.getIdInterfase(), null);
            if(pListaIntWeb!=null && !pListaIntWeb.isEmpty()) {
                pIntWeb = (CenbdtInterfaseWebservice)pListaIntWeb.get(0);
                if(!pIntWeb.isNullWebserviceUrl()){
                    try { 
                        OcenQueryForStockInterfaceBindingStub impl = new OcenQueryForStockInterfaceBindingStub();
                        // The company code must be numeric; a parse failure is caught below and
                        // raised as CenBusinessRuleException. The stored URL goes through
                        // CenBdiTranslateFilesHelper before use.
                        ret = impl.interfaceQS(Integer.parseInt(strCodEmpresa), strCodSupply, 
                            CenBdiTranslateFilesHelper.getInstance().translate(pIntWeb.getWebserviceUrl()));
                        QfsInterfaceData[] listaDatos = ret.getInterfacedata();
                        Log.getInstance().info("Datos vuelta:"+listaDatos.length);
                        for(int i=0;i<listaDatos.length;i++) {
                            Log.getInstance().info("Min qty:"+listaDatos[i].getMininum_quantity());
                            Log.getInstance().info("Avail qty:"+listaDatos[i].getAvailable_quantity());
                            Log.getInstance().info("Pending qty:"+listaDatos[i].getPending_quantity_receive());
                            Log.getInstance().info("Reordering qty:"+listaDatos[i].getReordering_level());
                            Log.getInstance().info("Wac qty:"+listaDatos[i].getWeight_average_cost());
                            Log.getInstance().info("Store:"+listaDatos[i].getStore());
                        }
                    } catch (RemoteException re) {
                        // Remote and any other failure both surface as CenBusinessRuleException
                        // with code -100, the original message serving as key and text.
                        re.printStackTrace();
                        CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, re.getMessage(), re.getMessage());
                        throw e;
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, ex.getMessage(), ex.getMessage());
                        throw e;
                    }
                }
            }
        }
        return ret;
    }
    
    
    /**
     * Método para llamar a la interfaz de consulta de stock de Sap
     */
	public static void updateStocksAndPricesOfSuppliesSap(List listOfWarehouses, long lonIdRpto, ExecuteObject object) throws CenBusinessRuleException{
		
        // Queries SAP for each company of every warehouse linked to any supply sharing the code.
        // Companies are not tracked on this route, so a company found under several warehouses is
        // queried each time.
        long loNumberOfWarehouses 	= 0;
        List listOfCompanies		= null;
        ZTrfcWsStockQueryResponse outputData = null;
        Iterator iterator		    = null;
        CenmanRptoAlmacen pCenmanRptoAlmacen	     = null;
        CenmanAlmacenEmpresa pCenmanAlmacenEmpresa = null;
        CenmanRepuesto pCenmanRepuesto		     = null;
        ArrayList inputParams 		= new ArrayList();
        ArrayList inputLabels 		= new ArrayList();
        Connection conn				= null;
        String codEmpresa			= "";
        String strCodSupply			= "";
        ZTrfcWsStockQuery pStockQuery = null;
        
		try{
			pLog = Log.getInstance();
			conn = object.getConnection();
			pCenmanRepuesto = CenmanRepuesto.read(conn, lonIdRpto);
			
			// Every supply sharing cod_rpto is visited. A single quote in the code is doubled so
			// the SQL literal stays closed.
			List vRptos = CenmanRepuesto.search(conn, "cod_rpto = '"+String.valueOf(pCenmanRepuesto.getCodRpto()).replace("'", "''")+"'", null);
            CenmanRepuesto pRpto = null;
            for(int j=0;j<vRptos.size();j++){
                pRpto = (CenmanRepuesto)vRptos.get(j);
				// Search all the warehouses associated to the pair REPUESTO-ALMACÉN
                List listOfWarehousesEbs = CenmanRptoAlmacen.search(conn, _ID_RPTO+pRpto.getIdRpto(), null);
				loNumberOfWarehouses = listOfWarehousesEbs.size();
				for (int i=0; i < loNumberOfWarehouses; i++){
					pCenmanRptoAlmacen = (CenmanRptoAlmacen)listOfWarehousesEbs.get(i);
					listOfCompanies = retrieveCompanies(pCenmanRptoAlmacen.getCodAlmacen(), object);
					iterator = listOfCompanies.iterator();
					while(iterator.hasNext()){
						pCenmanAlmacenEmpresa = (CenmanAlmacenEmpresa)iterator.next();
						codEmpresa = pCenmanAlmacenEmpresa.getCodEmpresa();
	                    // The alternative code, not cod_rpto, identifies the part to SAP.
	                    strCodSupply = pCenmanRepuesto.getCodRptoAlt();
	                    Log.getInstance().info("EMPRESA = " + codEmpresa);
	                    Log.getInstance().info("REPUESTO= " + strCodSupply);
	                    prepareInputParametersSap(inputParams, inputLabels, codEmpresa, strCodSupply);
	                    pStockQuery = new ZTrfcWsStockQuery();
	                    pStockQuery.setCompany(codEmpresa);
	                    pStockQuery.setSparePart(strCodSupply);
	                    outputData = callSapDirect(pStockQuery, object);
	                    // A null response means the SAP web-service configuration is missing; that
	                    // company is skipped.
	                    if(outputData!=null) {
	                        // Status "0" is success. Any other value is logged, and that company's
	                        // data is skipped without raising.
	                        if(outputData.getOperationStatus().equals("0")) {
	                            processTrameSap(outputData, lonIdRpto, object);
	                        }
	                        else {
	                            pLog.info("Error:"+outputData.getErrorDescription());
	                        }
	                    }
                    }
                }
            }
		}catch(SQLException e) {
			treatSQLException(e);
		} catch (GcgcCorruptedRegisterException e) {
			treatSQLException(e);
		}

    } // updateStocksAndPricesOfSuppliesSap
    
    
    /**
     * Método para llamar a la interfaz de consulta de stock SAP EPSA
     */
    public static void updateStocksAndPricesOfSuppliesSapEpsa(List listOfWarehouses, long lonIdRpto, ExecuteObject object) throws CenBusinessRuleException{
		// Same traversal as the SAP route, but each company is queried at most once per call
		// through htEnviados.
		long loNumberOfWarehouses 	        = 0;
		List listOfCompanies	        	= null;
		StockMaterialesResponseStockResponse[] outputData	= null;
		Iterator iterator			        = null;
		CenmanRptoAlmacen pCenmanRptoAlmacen 	= null;
		CenmanAlmacenEmpresa pCenmanAlmacenEmpresa = null;
		CenmanRepuesto pCenmanRepuesto   	= null;
		String codEmpresa			 = "";
		String strCodSupply			 = "";
        StockMateriales pStockMateriales = null;
        StockMaterialesStock stock = null;
        Hashtable htEnviados = new Hashtable();
		try{
			pLog = Log.getInstance();
			pCenmanRepuesto = CenmanRepuesto.read(object.getConnection(), lonIdRpto);
            List vRptos = CenmanRepuesto.search(object.getConnection(), "cod_rpto = '"+String.valueOf(pCenmanRepuesto.getCodRpto()).replace("'", "''")+"'", null);
            CenmanRepuesto pRpto = null;
            for(int j=0;j<vRptos.size();j++){
                pRpto = (CenmanRepuesto)vRptos.get(j);
    			// Buscar todos los almacenes asociados al repuesto
                List listOfWarehousesEpsa = CenmanRptoAlmacen.search(object.getConnection(), _ID_RPTO+pRpto.getIdRpto(), null);
    			loNumberOfWarehouses = listOfWarehousesEpsa.size();
    			for (int i=0; i < loNumberOfWarehouses; i++){
    				pCenmanRptoAlmacen = (CenmanRptoAlmacen)listOfWarehousesEpsa.get(i);
    				listOfCompanies = retrieveCompanies(pCenmanRptoAlmacen.getCodAlmacen(), object);
    				iterator = listOfCompanies.iterator();
                    while(iterator.hasNext()){
                        // Buscar las empresas asociadas al almacen:
                        pCenmanAlmacenEmpresa = (CenmanAlmacenEmpresa)iterator.next();
                        codEmpresa = pCenmanAlmacenEmpresa.getCodEmpresa();
                        Log.getInstance().info("LLamando para empresa "+codEmpresa+" Repuesto "+pCenmanRepuesto.getCodRptoAlt());
                        if(!htEnviados.containsKey(codEmpresa)) {
    	                    strCodSupply = pCenmanRepuesto.getCodRptoAlt();
    	                    Log.getInstance().info("Cons. Stock EMPRESA = " + codEmpresa);
    	                    Log.getInstance().info("Cons. Stock REPUESTO= " + strCodSupply);
    						pStockMateriales = new StockMateriales();
    						stock = new StockMaterialesStock();
    						stock.setEmpresa(codEmpresa);
    						stock.setCodRecambio(strCodSupply);
    						pStockMateriales.setStock(stock);
    	                    outputData = callSapDirectEpsa(pStockMateriales, object);
    	                    // Se registra que ya se consultó a la empresa para no hacerlo de nuevo:
    	                    if(outputData!=null) {
    	                        // The company is recorded only on a non-null reply, so a missing
    	                        // configuration lets the same company be tried again under the
    	                        // next warehouse.
    	                        htEnviados.put(codEmpresa, "1");
    	                        processTrameSapEpsa(outputData, lonIdRpto, object);
                            }
                        }
                    }
                }
                
            }
		}catch(SQLException e) {
			treatSQLException(e);
		} catch (GcgcCorruptedRegisterException e) {
			treatSQLException(e);
		}
        
    }
    
    /**
     * Método para actualizar el stock y precio llamando a la interfaz KPLC
     * @param listOfWarehouses
     * @param lonIdRpto
     * @param object
     * @throws CenBusinessRuleException
     */
    public static void updateStocksAndPricesOfSuppliesKplc(List listOfWarehouses, long lonIdRpto, ExecuteObject object) throws CenBusinessRuleException{
		// Uses only the warehouses passed in. Each new company, tracked in htEmpresa, triggers one
		// KPLC call whose reply is processed straight away.
		long loNumberOfWarehouses 	        = 0;
		List listOfCompanies	        	= null;
		ArrayList outputData	        	= null;
		Iterator iterator			        = null;
		CenmanRptoAlmacen pCenmanRptoAlmacen 	= null;
		CenmanAlmacenEmpresa pCenmanAlmacenEmpresa = null;
		CenmanRepuesto pCenmanRepuesto   	= null;
		ArrayList inputParams 		  = new ArrayList();
		ArrayList inputLabels 		  = new ArrayList();
		Connection conn			          = null;
		Hashtable htEmpresa	  = new Hashtable();
		long numCompanies			      = 0;
		String codEmpresa			      = "";

		try{
			pLog = Log.getInstance();
			conn = object.getConnection();
			pCenmanRepuesto = CenmanRepuesto.read(conn, lonIdRpto);
			
			loNumberOfWarehouses = listOfWarehouses.size();
			for(int i=0;i<loNumberOfWarehouses;i++){
				pCenmanRptoAlmacen = (CenmanRptoAlmacen)listOfWarehouses.get(i);
				// Get company code and supply code
				listOfCompanies = retrieveCompanies(pCenmanRptoAlmacen.getCodAlmacen(), object);
				iterator = listOfCompanies.iterator();
				while(iterator.hasNext()){
					pCenmanAlmacenEmpresa = (CenmanAlmacenEmpresa)iterator.next();
					codEmpresa = pCenmanAlmacenEmpresa.getCodEmpresa();
					if (!htEmpresa.containsKey(codEmpresa)){
						numCompanies++;
						// The trame is the company padded to 4 plus cod_rpto padded to 18, 22
						// characters; a longer value raises ErrorBuildParameter.
						prepareInputParametersKplc(inputParams, inputLabels, codEmpresa, pCenmanRepuesto.getCodRpto());
						htEmpresa.put(codEmpresa, "1");
						if (numCompanies > 0){
							outputData  = callKplc(inputParams, inputLabels, object);
							processReturnDataKplc(outputData, lonIdRpto, object);
						}
					}
				}
			}
		} catch(SQLException e) {
			treatSQLException(e);
		} catch (GcgcCorruptedRegisterException e) {
			treatSQLException(e);
		}

	} // updateStocksAndPricesOfSuppliesKplc
    

    
    
    /**
     * Interfaz para actualizar el stock de recambios en CEC llamando a una trama del webservice
     * @param listOfWarehouses
     * @param lonIdRpto
     * @param object
     * @throws CenBusinessRuleException
     */
    public static void updateStocksAndPricesOfSuppliesCec(List listOfWarehouses, long lonIdRpto, ExecuteObject object) throws CenBusinessRuleException{
        // Same traversal and once-per-company rule as the EPSA route, but each company is queried
        // through the CEC web service with a fixed-width trame.
        long loNumberOfWarehouses   = 0;
        List listOfCompanies        = null;
        String outputData     = null;
        Iterator iterator           = null;
        CenmanRptoAlmacen pCenmanRptoAlmacen     = null;
        CenmanAlmacenEmpresa pCenmanAlmacenEmpresa = null;
        CenmanRepuesto pCenmanRepuesto           = null;
        String codEmpresa           = "";
        String strCodSupply         = "";
        Hashtable htEnviados = new Hashtable();
        try{
            pLog = Log.getInstance();
            pCenmanRepuesto = CenmanRepuesto.read(object.getConnection(), lonIdRpto);
            List vRptos = CenmanRepuesto.search(object.getConnection(), "cod_rpto = '"+String.valueOf(pCenmanRepuesto.getCodRpto()).replace("'", "''")+"'", null);
            CenmanRepuesto pRpto = null;
            for(int j=0;j<vRptos.size();j++){
                pRpto = (CenmanRepuesto)vRptos.get(j);
                // Buscar todos los almacenes asociados al repuesto
                List listOfWarehousesEpsa = CenmanRptoAlmacen.search(object.getConnection(), _ID_RPTO+pRpto.getIdRpto(), null);
                loNumberOfWarehouses = listOfWarehousesEpsa.size();
                for (int i=0; i < loNumberOfWarehouses; i++){
                    pCenmanRptoAlmacen = (CenmanRptoAlmacen)listOfWarehousesEpsa.get(i);
                    listOfCompanies = retrieveCompanies(pCenmanRptoAlmacen.getCodAlmacen(), object);
                    iterator = listOfCompanies.iterator();
                    while(iterator.hasNext()){
                        // Buscar las empresas asociadas al almacen:
                        pCenmanAlmacenEmpresa = (CenmanAlmacenEmpresa)iterator.next();
                        codEmpresa = pCenmanAlmacenEmpresa.getCodEmpresa();
                        Log.getInstance().info("LLamando para empresa "+codEmpresa+" Repuesto "+pCenmanRepuesto.getCodRptoAlt());
                        if(!htEnviados.containsKey(codEmpresa)) {
                            strCodSupply = pCenmanRepuesto.getCodRptoAlt();
                            Log.getInstance().info("Cons. Stock EMPRESA = " + codEmpresa);
                            Log.getInstance().info("Cons. Stock REPUESTO= " + strCodSupply);
                            // Se construye la trama para la llamada a CEC:
                            String strTrame = buildStringFieldTrame(codEmpresa, 4)+
                                buildStringFieldTrame(strCodSupply, 18);
                            // The request trame is the company padded to 4 plus the alternative
                            // code padded to 18, so company "12" is sent as "12" and two spaces; a
                            // longer value raises ErrorBuildParameter.
                            outputData = callNavisionCec(strTrame, object);
                            // Se registra que ya se consultó a la empresa para no hacerlo de nuevo:
                            if(outputData!=null) {
                                // callNavisionCec raises on any error code other than "0", so
                                // reaching here means the call succeeded and the company can be
                                // marked.
                                htEnviados.put(codEmpresa, "1");
                                // Se procesa la trama con los datos del stock
                                processTrameCec(outputData, lonIdRpto, object);
                            }
                        }
                    }
                }
                
            }
        }catch(SQLException e) {
            treatSQLException(e);
        } catch (GcgcCorruptedRegisterException e) {
            treatSQLException(e);
        }
        
    }

    
	/**
	 * Method to process the return data of the LMS.
	 * 
	 * @param outputData 	the return data of the LMS
	 * @param lonIdRpto		the ID of the supply to be updated
	 * @throws CenBusinessRuleException	if any error happen
	 * @throws SQLException				if any error happen
	 * @throws GcgcCorruptedRegisterException 	if any error happen
	 */
	private static void processReturnData(ArrayList outputData, long lonIdRpto, boolean booInterfazPems, ExecuteObject object) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException{
		
		int intNumberOfOutputData	= 0;
		String strTrame				= null;
		String strRecord			= null;
		ArrayList alTemp			= null;
		int intTotalSize 			= 0;
		int intrRecordNumber		= 0;
		int intModulus				= 0;
			
		// Getting the number of return code	
		if(outputData != null && !outputData.isEmpty()){
			// Element 0 of the interface result holds the list of returned trames. A null or empty
			// result leaves nothing to process and raises nothing.
			alTemp =(ArrayList) outputData.get(_INPUT);
		}else{
			alTemp = new ArrayList(_TAM_INICIAL);
		}
		intNumberOfOutputData = alTemp.size();
		// Loop to get all the register lines of the trame
		for(int ii=0 ; ii < intNumberOfOutputData ; ii++){
			if(!booInterfazPems){
				// On the OpenLink route each list element is already one 49-character record (7 +
				// 4 x 7 + 14) with no status prefix, so it is parsed as it stands.
				strTrame = (String)alTemp.get(ii);
				pLog.trace("interfase SGA 5 OPENLINK trama recibida:--"+strTrame+"--");
				processTrame(strTrame, lonIdRpto, booInterfazPems, object);
			}else{
				strTrame = (String)alTemp.get(ii);	
				pLog.trace("interfase SGA 5 HTTP trama recibida:--"+strTrame+"--");
				//CHECK LMS RETURN CODE
				// Read first position to confirm that there was no error calling LMS
				if(!strTrame.substring(0,1).equals("0")){
					throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,_ERROR_CALLING_LMS_SGA, strTrame.trim());
				}
				// Two leading characters are dropped, the status checked above and the one after
				// it, so record offsets start at 0.
				strTrame = strTrame.substring(2);
				// Each HTTP record is 94 characters: warehouse 7, available 17, pending 17,
				// minimum 17, reorder point 17, average price 19.
				intTotalSize = _WAREHOUSE_CODE_SIZE+_DISP_AMOUNT_SIZE_HTTP+_SLOPE_AMOUNT_SIZE_HTTP+_MIN_STOCK_SIZE_HTTP+_REQ_POINT_SIZE_HTTP
						+_MED_PRIZE_SIZE_HTTP;
				// Characters counted by getNumPhantomCharsInterfaces are left out before dividing.
				// Records are read from the start, so those characters must trail. With 0 of them,
				// a 188-character body gives 2 records and remainder 0; 190 characters fails the
				// size check.
				intrRecordNumber = (strTrame.length()-CenManShared.getNumPhantomCharsInterfaces())/intTotalSize;
				intModulus = (strTrame.length()-CenManShared.getNumPhantomCharsInterfaces())%intTotalSize;
				// The body must be an exact multiple of the record size and hold at least one
				// record; otherwise ErrorSizeInputData is raised.
				if(intModulus == 0 && intrRecordNumber > 0){
					for(int i=0; i < intrRecordNumber; i++){
						strRecord = strTrame.substring(i*intTotalSize,i*intTotalSize+intTotalSize);					
						processTrame(strRecord, lonIdRpto, booInterfazPems, object);
					}		
				} else {
					/* Bad size input data */
					launchException(_BAD_SIZE_INPUT_DATA); 
				}			
			}
		}
		
	} // processReturnData


	/**
	 * Method to process the trame return data of the LMS
	 * 
	 * @param strTrame 				the trame to be analyzed
	 * @param lonIdRpto				the supply to be updated
	 * @throws CenBusinessRuleException		if any error happen
	 * @throws SQLException							if any error happen
	 * @throws GcgcCorruptedRegisterException					if any error happen
	 */	
	private static void processTrame(String strTrame, long lonIdRpto, boolean booInterfazPems, ExecuteObject object) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException{
	
		int intOffset 			 		= 0;
		String strWarehouseCode 		= null;
		String strAux					= "";
		Double douStock 				= null;
		Double douCantidadPendiente 	= null;
		Double doubStockSeguridad		= null;
		Double doubStoPedido			= null;
		Double doubImpUnitario			= null;
		int intDispAmountSize 			= 0;
		int intZeroDecimal				= 0;
		int intSlopeAmountSize 			= 0;
		int intMinStockSize				= 0;
		int intReqPointSize				= 0;
		int intMedPrizeSize				= 0;
		int intPartDecimal				= 0;
		int intPartDecimalPtoPedido		= 0;

		
		// getting the output from the WS call
		if(booInterfazPems){
			pLog.trace("interfase SGA 5 HTTP RECIBIDA--"+strTrame+"--");
			// HTTP fields carry implied decimals. Quantities and the reorder point are divided by
			// 100 and the price by 10000, so a price field of 1234567 gives 123.4567.
			intDispAmountSize 		= _DISP_AMOUNT_SIZE_HTTP;
			intZeroDecimal			= _IMPORT_TWO_DECIMAL;
			intSlopeAmountSize 		= _SLOPE_AMOUNT_SIZE_HTTP;
			intMinStockSize			= _MIN_STOCK_SIZE_HTTP;
			intReqPointSize			= _REQ_POINT_SIZE_HTTP;
			intMedPrizeSize			= _MED_PRIZE_SIZE_HTTP;
			intPartDecimal			= _IMPORT_FOUR_DECIMAL;
			intPartDecimalPtoPedido	= _IMPORT_TWO_DECIMAL;
			
		}else{
			pLog.trace("interfase SGA 5 OPENLINK RECIBIDA--"+strTrame+"--");
			// OpenLink quantities and reorder point are whole numbers (divisor 1). The price has
			// three implied decimals, so 1234567 gives 1234.567.
			intDispAmountSize 		= _DISP_AMOUNT_SIZE;
			intZeroDecimal			= _IMPORT_ZERO_DECIMAL;
			intSlopeAmountSize 		= _SLOPE_AMOUNT_SIZE;
			intMinStockSize			= _MIN_STOCK_SIZE;
			intReqPointSize			= _REQ_POINT_SIZE;
			intMedPrizeSize			= _MED_PRIZE_SIZE;
			intPartDecimal			= _PART_DECIMAL;
			intPartDecimalPtoPedido	= _IMPORT_ZERO_DECIMAL;
		}
				
		// Get warehouse code
		strWarehouseCode = strTrame.substring(intOffset, intOffset + _WAREHOUSE_CODE_SIZE).trim();
		intOffset += _WAREHOUSE_CODE_SIZE;
		
		// Get disp quantity	
		douStock = new Double(Double.parseDouble(strTrame.substring(intOffset, intOffset + intDispAmountSize).trim())/intZeroDecimal);
		intOffset += intDispAmountSize;
		
		// Get slop quantity
		strAux = strTrame.substring(intOffset, intOffset + intSlopeAmountSize).trim();
		// Pending, minimum and reorder fields may be blank and then stay null, which
		// updateWarehouse stores as NULL. The stock and price fields are not checked, so a blank
		// one makes Double.parseDouble throw NumberFormatException out of this method.
		if(!"".equals(strAux)){
			douCantidadPendiente = new Double(Double.parseDouble(strAux)/intZeroDecimal);
		}
		intOffset+=intSlopeAmountSize;
		
		// Get stock security quantity
		strAux = strTrame.substring(intOffset, intOffset + intMinStockSize).trim();
		if(!"".equals(strAux)){
			doubStockSeguridad = new Double(Double.parseDouble(strAux)/intZeroDecimal);
		}		
		intOffset+=intMinStockSize;		
		
		// Get Prizo order quantity
		strAux = strTrame.substring(intOffset, intOffset + intReqPointSize).trim();
		if(!"".equals(strAux)){
			doubStoPedido = new Double(Double.parseDouble(strAux)/intPartDecimalPtoPedido);
		}
		intOffset+=intReqPointSize;
		
		// Get Unitary import
		doubImpUnitario = new Double(Double.parseDouble(strTrame.substring(intOffset, intOffset + intMedPrizeSize).trim())/intPartDecimal);					
		
		// update warehouse
		updateWarehouse(object.getConnection(), lonIdRpto,  strWarehouseCode, douStock, douCantidadPendiente, doubStockSeguridad, doubImpUnitario, doubStoPedido);
		
	}// End processTrame
	
    /**
     * Método para procesar el stock de KPLC.
     * @param strTrame
     * @param lonIdRpto
     * @param object
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
	private static void processTrameKplc(String strTrame, long lonIdRpto, ExecuteObject object) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException{
	
		int intOffset 			 		= 0;
		String strWarehouseCode 		= null;
		String strAux					= "";
		Double douStock 				= null;
		Double douCantidadPendiente 	= null;
		Double doubStockSeguridad		= null;
		Double doubStoPedido			= null;
		Double doubImpUnitario			= null;
		int intDispAmountSize 			= 0;
		int intZeroDecimal				= 0;
		int intSlopeAmountSize 			= 0;
		int intMinStockSize				= 0;
		int intReqPointSize				= 0;
		int intMedPrizeSize				= 0;
		int intPartDecimal				= 0;

		// KPLC records are 71 characters (8 + 4 x 13 + 11). All four quantities, the reorder point
		// included, have three implied decimals and the price two, so a stock field of
		// 0000000012500 gives 12.5.
		intDispAmountSize 		= _DISP_AMOUNT_SIZE_KPLC;
		intZeroDecimal			= _PART_DECIMAL;
		intSlopeAmountSize 		= _SLOPE_AMOUNT_SIZE_KPLC;
		intMinStockSize			= _MIN_STOCK_SIZE_KPLC;
		intReqPointSize			= _REQ_POINT_SIZE_KPLC;
		intMedPrizeSize			= _MED_PRIZE_SIZE_KPLC;
		intPartDecimal			= _IMPORT_TWO_DECIMAL;
		
		// Get warehouse code
		strWarehouseCode = strTrame.substring(intOffset, intOffset + _WAREHOUSE_CODE_SIZE_KPLC).trim();
		intOffset += _WAREHOUSE_CODE_SIZE_KPLC;
		
		// Get disp quantity	
		douStock = new Double(Double.parseDouble(strTrame.substring(intOffset, intOffset + intDispAmountSize).trim())/intZeroDecimal);
		intOffset += intDispAmountSize;
		
		// Get slop quantity
		strAux = strTrame.substring(intOffset, intOffset + intSlopeAmountSize).trim();
		if(!"".equals(strAux)){
			douCantidadPendiente = new Double(Double.parseDouble(strAux)/intZeroDecimal);
		}
		intOffset+=intSlopeAmountSize;
		
		// Get stock security quantity
		strAux = strTrame.substring(intOffset, intOffset + intMinStockSize).trim();
		if(!"".equals(strAux)){
			doubStockSeguridad = new Double(Double.parseDouble(strAux)/intZeroDecimal);
		}		
		intOffset+=intMinStockSize;		
		
		// Get Prizo order quantity
		strAux = strTrame.substring(intOffset, intOffset + intReqPointSize).trim();
		if(!"".equals(strAux)){
			doubStoPedido = new Double(Double.parseDouble(strAux)/intZeroDecimal);
		}
		intOffset+=intReqPointSize;
		
		// Get Unitary import
		doubImpUnitario = new Double(Double.parseDouble(strTrame.substring(intOffset, intOffset + intMedPrizeSize).trim())/intPartDecimal);					
		
		// update warehouse
		updateWarehouse(object.getConnection(), lonIdRpto,  strWarehouseCode, douStock, douCantidadPendiente, doubStockSeguridad, doubImpUnitario, doubStoPedido);
		
	}
    
    
    /**
     * Método para procesar la información obtenida por CEC
     * @param strTrame
     * @param lonIdRpto
     * @param object
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    private static void processTrameCec(String strTrame, long lonIdRpto, ExecuteObject object) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException{
        
        int intOffset             = 0;
        String strWarehouseCode   = null;
        String strAux             = "";
        Double douStock           = null;
        Double douCantidadPendiente   = null;
        Double doubStockSeguridad     = null;
        Double doubStoPedido          = null;
        Double doubImpUnitario        = null;
        int intDispAmountSize         = 0;
        int intZeroDecimal            = 0;
        int intSlopeAmountSize        = 0;
        int intMinStockSize           = 0;
        int intReqPointSize           = 0;
        int intMedPrizeSize           = 0;
        int intPartDecimal            = 0;
        
        pLog.trace("Interfase CEC Webservice RECIBIDA--"+strTrame+"--");
        // CEC records are 87 characters: 1 leading character, 8 for the warehouse, four
        // 16-character quantities with three implied decimals, then a 14-character price with two.
        // A price field of 00000000012345 gives 123.45.
        intDispAmountSize       = _DISP_AMOUNT_SIZE_CEC;
        intZeroDecimal          = _PART_DECIMAL;
        intSlopeAmountSize      = _SLOPE_AMOUNT_SIZE_CEC;
        intMinStockSize         = _MIN_STOCK_SIZE_CEC;
        intReqPointSize         = _REQ_POINT_SIZE_CEC;
        intMedPrizeSize         = _MED_PRIZE_SIZE_CEC;
        intPartDecimal          = _IMPORT_TWO_DECIMAL;
                
        // Saltar la primera posición
        strTrame.substring(intOffset, intOffset + 1);
        // Only the offset change has effect; the leading character is not examined.
        intOffset +=1;
        
        
        // Get warehouse code (8 caracteres)
        strWarehouseCode = strTrame.substring(intOffset, intOffset + _WAREHOUSE_CODE_SIZE_KPLC).trim();
        // The warehouse code above ends at absolute index 9, so it holds positions 1 to 8. After
        // this step the stock field starts at index 9.
        intOffset += _WAREHOUSE_CODE_SIZE_KPLC;
        Log.getInstance().info("Warehouse code:"+strWarehouseCode);
        
        // Get disp quantity (16 caracteres)  
        douStock = new Double(Double.parseDouble(strTrame.substring(intOffset, intOffset + intDispAmountSize).trim())/intZeroDecimal);
        intOffset += intDispAmountSize;
        Log.getInstance().info("Available stock:"+douStock);
        
        // Get slop quantity (16 caracteres)
        strAux = strTrame.substring(intOffset, intOffset + intSlopeAmountSize).trim();
        if(!"".equals(strAux)){
            douCantidadPendiente = new Double(Double.parseDouble(strAux)/intZeroDecimal);
        }
        intOffset += intSlopeAmountSize;
        Log.getInstance().info("Pending quantity:"+douCantidadPendiente);
        
        // Get stock security quantity (16 caracteres)
        strAux = strTrame.substring(intOffset, intOffset + intMinStockSize).trim();
        if(!"".equals(strAux)){
            doubStockSeguridad = new Double(Double.parseDouble(strAux)/intZeroDecimal);
        }       
        intOffset += intMinStockSize;
        Log.getInstance().info("Mininum quantity:"+doubStockSeguridad);
        
        // Get reordering point (16 caracteres)
        strAux = strTrame.substring(intOffset, intOffset + intReqPointSize).trim();
        if(!"".equals(strAux)){
            doubStoPedido = new Double(Double.parseDouble(strAux)/intZeroDecimal);
        }
        intOffset += intReqPointSize;
        Log.getInstance().info("Reordering point:"+doubStoPedido);
        
        // Get Unitary import
        doubImpUnitario = new Double(Double.parseDouble(strTrame.substring(intOffset, intOffset + intMedPrizeSize).trim())/intPartDecimal);                    
        Log.getInstance().info("Average price:"+doubImpUnitario);
        
        // update warehouse
        updateWarehouse(object.getConnection(), lonIdRpto,  strWarehouseCode, douStock, douCantidadPendiente, doubStockSeguridad, doubImpUnitario, doubStoPedido);
        
    }

    /**
     * Método para procesar los datos devueltos por la interfaz de consulta de stock de G3
     * @param returnObject
     * @param lonIdRpto
     * @param object
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    private static void processTrameG3(Oceninterfaceqs_QFSReturnData returnObject, long lonIdRpto, ExecuteObject object) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException{
        // Values are stored as returned, with no implied-decimal scaling, unlike the trame routes.
        // A null data array updates nothing.
        String strWarehouseCode = null;
        Connection conn = null;
        Oceninterfaceqs_QFSInterfaceData[] interfaceData = returnObject.getInterfacedata();
        conn = object.getConnection();
        Log.getInstance().info("Recuperando datos interfaz.");
        if(interfaceData!=null) {
            Log.getInstance().info("Longitud:"+interfaceData.length);
            for(int i=0;i<interfaceData.length;i++) {
                Log.getInstance().info("Almacen:"+interfaceData[i].getStore());
                Log.getInstance().info("Cant. Disp:"+interfaceData[i].getAvailable_quantity());
                Log.getInstance().info("Pending:"+interfaceData[i].getPending_quantity_receive());
                Log.getInstance().info("Minimo:"+interfaceData[i].getMininum_quantity());
                Log.getInstance().info("Precio:"+interfaceData[i].getWeight_average_cost());
                strWarehouseCode = interfaceData[i].getStore();
                updateWarehouse(conn, lonIdRpto, strWarehouseCode, new Double(interfaceData[i].getAvailable_quantity()), 
                    new Double(interfaceData[i].getPending_quantity_receive()), 
                    new Double(interfaceData[i].getMininum_quantity()), 
                    new Double(interfaceData[i].getWeight_average_cost()), 
                    new Double(interfaceData[i].getReordering_level()));
            }
        }
    }

    /**
     * Método para procesar los datos devueltos por la llamada directa a EBS
     * @param returnObject
     * @param lonIdRpto
     * @param object
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    private static void processTrameEbsDirect(QfsReturnData returnObject, long lonIdRpto, ExecuteObject object) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException{
        // Same rules as processTrameG3: values unscaled, and a null data array updates nothing.
        String strWarehouseCode = null;
        Connection conn = null;
        QfsInterfaceData[] interfaceData = returnObject.getInterfacedata();
        conn = object.getConnection();
        Log.getInstance().info("Recuperando datos interfaz Ebs Direct.");
        if(interfaceData!=null) {
            Log.getInstance().info("Longitud:"+interfaceData.length);
            for(int i=0;i<interfaceData.length;i++) {
                Log.getInstance().info("Almacen:"+interfaceData[i].getStore());
                Log.getInstance().info("Cant. Disp:"+interfaceData[i].getAvailable_quantity());
                Log.getInstance().info("Pending:"+interfaceData[i].getPending_quantity_receive());
                Log.getInstance().info("Minimo:"+interfaceData[i].getMininum_quantity());
                Log.getInstance().info("Precio:"+interfaceData[i].getWeight_average_cost());
                strWarehouseCode = interfaceData[i].getStore();
                updateWarehouse(conn, lonIdRpto, strWarehouseCode, new Double(interfaceData[i].getAvailable_quantity()), 
                    new Double(interfaceData[i].getPending_quantity_receive()), 
                    new Double(interfaceData[i].getMininum_quantity()), 
                    new Double(interfaceData[i].getWeight_average_cost()), 
                    new Double(interfaceData[i].getReordering_level()));
            }
        }
    }

    /**
     * Método para procesar los datos devueltos por la interfaz de consulta de stock de SAP
     * @param returnObject
     * @param lonIdRpto
     * @param object
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    private static void processTrameSap(ZTrfcWsStockQueryResponse returnObject, long lonIdRpto, ExecuteObject object) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException{
        String strWarehouseCode = null;
        Connection conn = null;
        ZwsStockQueryOutput[] interfaceData = returnObject.getItDatos();
        conn = object.getConnection();
        Log.getInstance().info("Recuperando datos interfaz.");
        if(interfaceData!=null) {
            Log.getInstance().info("Longitud:"+interfaceData.length);
            for(int i=0;i<interfaceData.length;i++) {
                // Las cantidades vienen sin signo; el signo se recibe en un campo aparte
                double dCantDisponible;
                // Quantities arrive unsigned, with the sign in a separate field that multiplies
                // the value when negative. They carry three implied decimals, so AvailQty "12500"
                // with sign -1 gives -12.5.
                if(interfaceData[i].getSignAvailQty()<0) {
                    dCantDisponible = interfaceData[i].getSignAvailQty()*Double.parseDouble(interfaceData[i].getAvailQty())/1000.0;
                }
                else {
                    dCantDisponible = Double.parseDouble(interfaceData[i].getAvailQty())/1000.0;
                }
                double dCantPendiente;
                if(interfaceData[i].getSignPendingQty()<0) {
                    dCantPendiente = interfaceData[i].getSignPendingQty()*Double.parseDouble(interfaceData[i].getPendingQty())/1000.0;
                }
                else {
                    dCantPendiente = Double.parseDouble(interfaceData[i].getPendingQty())/1000.0;
                }
                double dCantMinima;
                if(interfaceData[i].getSignMinQty()<0) {
                    dCantMinima = interfaceData[i].getSignMinQty()*Double.parseDouble(interfaceData[i].getMinQty())/1000.0;
                }
                else {
                    dCantMinima = Double.parseDouble(interfaceData[i].getMinQty())/1000.0;
                }
                // No sign field is applied to the reorder point; it is only scaled by three
                // implied decimals.
                double dReorderingPoint = Double.parseDouble(interfaceData[i].getReorderingPoint())/1000.0;
                double dWac;
                if(interfaceData[i].getSignWac()<0) {
                    // The average cost has two implied decimals: "12345" gives 123.45.
                    dWac = interfaceData[i].getSignWac()*Double.parseDouble(interfaceData[i].getWac())/100.0;
                }
                else {
                    dWac = Double.parseDouble(interfaceData[i].getWac())/100.0;
                }
                Log.getInstance().info("Almacen:"+interfaceData[i].getStore());
                Log.getInstance().info("Cant. Disp:"+dCantDisponible);
                Log.getInstance().info("Pending:"+dCantPendiente);
                Log.getInstance().info("Minimo:"+dCantMinima);
                Log.getInstance().info("Precio:"+dWac);
                Log.getInstance().info("Reordering point:"+dReorderingPoint);
                strWarehouseCode = interfaceData[i].getStore();
                updateWarehouse(conn, lonIdRpto, strWarehouseCode, new Double(dCantDisponible), 
                    new Double(dCantPendiente), new Double(dCantMinima), new Double(dWac), 
                    new Double(dReorderingPoint));
            }
        }
    }

    /**
     * Método para procesar los datos devueltos por la interfaz de consulta de stock de SAP EPSA
     * @param returnObject
     * @param lonIdRpto
     * @param object
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    private static void processTrameSapEpsa(StockMaterialesResponseStockResponse[] returnObject, long lonIdRpto, ExecuteObject object) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException{
        String strWarehouseCode = null;
        Double doPtoPedido = null;
        Log.getInstance().info("Recuperando datos interfaz.");
        if(returnObject!=null) {
            Log.getInstance().info("Longitud:"+returnObject.length);
            for(int i=0;i<returnObject.length;i++) {
                // El código de almacén en OCEN es el centro logístico seguido del almacén
                strWarehouseCode = returnObject[i].getCentroLogistico()+returnObject[i].getAlmacen();
                Log.getInstance().info("Almacen: "+returnObject[i].getAlmacen());
                Log.getInstance().info("Material: "+returnObject[i].getCodMaterial());
                Log.getInstance().info("Empresa: "+returnObject[i].getEmpresa());
                Log.getInstance().info("Centro Logistico : "+returnObject[i].getCentroLogistico());
                // The two available stocks and the reorder point must be non-null, since
                // doubleValue is called on them.
                Log.getInstance().info("Stock Disponible 1: "+returnObject[i].getStockDisponible().doubleValue());
                Log.getInstance().info("Stock Disponible 2: "+returnObject[i].getStockDisponible2().doubleValue());
                Log.getInstance().info("Clase Valoracion 1: "+returnObject[i].getClaseValoracion());
                Log.getInstance().info("Clase Valoracion 2: "+returnObject[i].getClaseValoracion2());
                Log.getInstance().info("Punto Pedido: "+returnObject[i].getPuntoPedido().doubleValue());
                Log.getInstance().info("Almacen OCEN:"+strWarehouseCode);
                Double doStockDis = new Double(returnObject[i].getStockDisponible().doubleValue());
                // The second available stock is passed as safety stock. Pending quantity and unit
                // price are not supplied, so updateWarehouseEpsa leaves those columns as stored.
                Double doStockDis2 = new Double(returnObject[i].getStockDisponible2().doubleValue());
                doPtoPedido = new Double(returnObject[i].getPuntoPedido().doubleValue());
                updateWarehouseEpsa(object.getConnection(), lonIdRpto, strWarehouseCode, doStockDis, doStockDis2, doPtoPedido);
            }
        }
    }

    /**
     * Método para procesar los datos devueltos por la interfaz de consulta de stock de KPLC
     * @param outputData
     * @param lonIdRpto
     * @param object
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    private static void processReturnDataKplc(ArrayList outputData, long lonIdRpto, ExecuteObject object) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException{
        
        int intNumberOfOutputData   = 0;
        String strTrame             = null;
        String strRecord            = null;
        String strError             = "";
        ArrayList alTemp            = null;
        int iTotalSize              = 0;
        int iRecordNumber           = 0;
        int iModulus                = 0;
        
        // outputData must not be null here; only an empty list is handled.
        if(!outputData.isEmpty()){
            alTemp =(ArrayList) outputData.get(_INPUT);
        }else{
            alTemp = new ArrayList(_TAM_INICIAL);
        }
        intNumberOfOutputData = alTemp.size();
        for(int ii=0 ; ii < intNumberOfOutputData ; ii++){
            strTrame = (String)alTemp.get(ii);
            pLog.trace("Interfase KPLC Trama recibida:--"+strTrame+"--");
            // La primera posición indica si hubo error; el resto es el mensaje de error
            if(!strTrame.substring(0,1).equals("0")){
                // Everything after the status character is the error text and serves as both key
                // and message of the exception.
                strError = strTrame.substring(1, strTrame.length());
                throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, strError, strError);
            }
            // Only the status character is removed and no phantom characters are subtracted, so
            // the body must be an exact multiple of 71 with at least one record.
            strTrame = strTrame.substring(1);
            iTotalSize = _WAREHOUSE_CODE_SIZE_KPLC+_DISP_AMOUNT_SIZE_KPLC+_SLOPE_AMOUNT_SIZE_KPLC+_MIN_STOCK_SIZE_KPLC
                    +_REQ_POINT_SIZE_KPLC+_MED_PRIZE_SIZE_KPLC;
            iRecordNumber = strTrame.length()/iTotalSize;
            iModulus = strTrame.length()%iTotalSize;
            if(iModulus == 0 && iRecordNumber > 0){
                for(int i=0; i < iRecordNumber; i++){
                    strRecord = strTrame.substring(i*iTotalSize,i*iTotalSize+iTotalSize);
                    processTrameKplc(strRecord, lonIdRpto, object);
                }
            } else {
                /* Bad size input data */
                launchException(_BAD_SIZE_INPUT_DATA);
            }
        }
        
    } // processReturnDataKplc
	
	/**
	 * Method to prepare the input parameters for the LMS interface call
	 * 	 
	 * @param inputParams 		the input parameters
	 * @param inputLabels 		the input parameters names
	 * @param strCompanyCode	the input parameter company code
	 * @param strSupplyCode		the input parameter supply code
	 * @throws CenBusinessRuleException	if any error happen
	 */
	private static void prepareInputParameters(ArrayList inputParams, ArrayList inputLabels, String strCompanyCode, String strSupplyCode)throws CenBusinessRuleException{
	 	
		// Params and labels are appended in step, three per company, so their indexes stay
		// aligned. Neither list is cleared, so repeated calls build one combined request.
		pLog.trace("interfase SGA 5 ENVIADA OPENLINK--"+strCompanyCode+strSupplyCode+CenManShared.getServerCodeValue()+"--");
		  // Set the input parameters and input names before the call
		inputParams.add(strCompanyCode);
		inputParams.add(strSupplyCode);
		inputParams.add(CenManShared.getServerCodeValue());
		  
		inputLabels.add(_COMPANY_CODE);
		inputLabels.add(_SUPPLY_CODE);
		inputLabels.add(_SERVER_CODE);
		
	}

	/**
	 * Method to prepare the input parameters for the LMS interface call
	 * 	 
	 * @param inputParams 		the input parameters
	 * @param inputLabels 		the input parameters names
	 * @param strCompanyCode	the input parameter company code
	 * @param strSupplyCode		the input parameter supply code
	 * @throws CenBusinessRuleException	if any error happen
	 */
	private static void prepareInputParametersHTTP(ArrayList inputParams, ArrayList inputLabels, String strCompanyCode, String strSupplyCode)throws CenBusinessRuleException{
	 	
		// The whole request is one concatenated trame under the TRAMA label.
		pLog.trace("interfase SGA 5 ENVIADA HTTP--"+strCompanyCode+strSupplyCode+CenManShared.getServerCodeValue()+"--");

		inputParams.add(strCompanyCode+strSupplyCode+CenManShared.getServerCodeValue());
		  
		inputLabels.add(_TRAME);
	}
    
	/**
	 * Método para prepara los parámetros de entrada para llamar a la interfaz de consulta de stock de G3
	 * @param inputParams
	 * @param strCompanyCode
	 * @param strSupplyCode
	 * @throws CenBusinessRuleException
	 */
	private static void prepareInputParametersG3(ArrayList inputParams, String strCompanyCode, String strSupplyCode)throws CenBusinessRuleException{
	 	
		// inputParams is cleared first, so each EBS call carries exactly the integer company and
		// the supply code. A non-numeric company raises ErrorCompanyFormatEbs.
		pLog.trace("interfase SGA 5 ENVIADA EBS--"+strCompanyCode+strSupplyCode+"--");

        try {
    		inputParams.clear();
    		inputParams.add(new Integer(strCompanyCode));
    		inputParams.add(strSupplyCode);
        } catch(NumberFormatException nfe) {
            launchException(_ERROR_COMPANY_FORMAT_EBS);
        }
		  
	}
    
	/**
	 * Método para prepara los parámetros de entrada para llamar a la interfaz de consulta de stock de SAP
	 * @param inputParams
	 * @param inputLabels
	 * @param strCompanyCode
	 * @param strSupplyCode
	 * @throws CenBusinessRuleException
	 */
	private static void prepareInputParametersSap(ArrayList inputParams, ArrayList inputLabels, String strCompanyCode, String strSupplyCode)throws CenBusinessRuleException{
	 	
		// Clears both lists and leaves one ZTrfcWsStockQuery under its own label.
		pLog.trace("interfase MAN SAP 02 WS, company code:"+strCompanyCode);
        pLog.trace("interfase MAN SAP 02 WS, supply code:"+strSupplyCode);
        ZTrfcWsStockQuery pStockQuery = new ZTrfcWsStockQuery();
        pStockQuery.setCompany(strCompanyCode);
        pStockQuery.setSparePart(strSupplyCode);
        inputParams.clear();
        inputLabels.clear();
        inputParams.add(pStockQuery);
        inputLabels.add("ZTrfcWsStockQuery");        
        
	}
    
    /**
     * Método para preparar los parámetros para llamar a la interfaz de consulta de stock de KPLC
     * @param inputParams
     * @param inputLabels
     * @param strCompanyCode
     * @param strSupplyCode
     * @throws CenBusinessRuleException
     */
    private static void prepareInputParametersKplc(ArrayList inputParams, ArrayList inputLabels, String strCompanyCode, String strSupplyCode)throws CenBusinessRuleException{
        // Calculo la trama:
        String strTrame = buildStringFieldTrame(strCompanyCode, 4)+
                          buildStringFieldTrame(strSupplyCode, 18);
        // Appends one trame and its label; neither list is cleared here.
        pLog.trace("Interfase KPLC:"+strTrame+"--");

        inputParams.add(strTrame);
        inputLabels.add("TRAME");
        
    }
	/**
	 * Method to get the list of companies associated to the warehouse codes
	 *
	 * @param strWarehouseCode	
	 * @param object the object with all the necessary information for calling transactions
	 * @return List with all the warehouse objects associated to the warehouse codes
	 * @throws CenBusinessRuleException if any error happen
	 * @throws SQLException 			if any SQLException happen
	 */
	private static List retrieveCompanies(String strWarehouseCode, ExecuteObject object) throws CenBusinessRuleException, SQLException {

		// Returns every company row for the warehouse code. Quotes are doubled for the SQL
		// literal, and String.valueOf turns a null code into the text "null".
		List listOfCompanies			= null;
		Connection conn					= null;

		conn = object.getConnection();

		listOfCompanies = CenmanAlmacenEmpresa.search(conn, "cod_almacen='" + String.valueOf(strWarehouseCode).replace("'", "''") + "'", null);

		return listOfCompanies;

	}

	/**
	 *	Method that makes the call to the LMS interface	
	 *  
	 * @param inputArguments input parameters for the LMS interface
	 * @param inputLabels names of input parameters for the LMS interface
	 * @param object the object with all the necessary information for calling transactions
	 * @return the arrayList with the return data 
	 * @throws CenBusinessRuleException		if any error happen
	 */
	private static ArrayList callLms(ArrayList inputArguments, ArrayList inputLabels, ExecuteObject object) throws CenBusinessRuleException {
	
		// Launches the SGA prices-and-stocks interface. Permission, business-rule and
		// invalid-request failures are all routed through treatSQLException.
		CenRqHeaderData rqHeaderData	= null;
		ArrayList outputData 			= null;

		try {
			rqHeaderData = new CenRqHeaderData(object.getRequest(), object.getConnection());
			Log.getInstance().info("Llamando a interfaz: "+CenManShared.getCodInterfaseSgaPricesAndStocksQuery());
			outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData, 
						CenManShared.getCodInterfaseSgaPricesAndStocksQuery(), inputArguments, inputLabels);
		} catch (CenActionNotAllowedException e) {
			treatSQLException(e);
		} catch (BusinessRuleException e) {
			treatSQLException(e);
		} catch (InvalidRequest e) {
			treatSQLException(e);
		}
	    
		return outputData;
	
	} // callLms
    
    /**
     * Método para llamar a la interfaz de consulta de stock de KPLC
     * @param inputArguments
     * @param inputLabels
     * @param object
     * @return
     * @throws CenBusinessRuleException
     */
    private static ArrayList callKplc(ArrayList inputArguments, ArrayList inputLabels, ExecuteObject object) throws CenBusinessRuleException {
    
        // Same as callLms but for the KPLC stock interface code.
        CenRqHeaderData rqHeaderData    = null;
        ArrayList outputData             = null;
        
        try {
            rqHeaderData = new CenRqHeaderData(object.getRequest(), object.getConnection());
            outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData, 
                        CenManShared.getCodInterfaseConsStockKplc(), inputArguments, inputLabels);
        } catch (CenActionNotAllowedException e) {
            treatSQLException(e);
        } catch (BusinessRuleException e) {
            treatSQLException(e);
        } catch (InvalidRequest e) {
            treatSQLException(e);
        }
        
        return outputData;
    
    } // callKplc
    
    /**
     * Método para llamar a la interfaz directamente
     * @param parameters
     * @param object
     * @return
     */
    private static ZTrfcWsStockQueryResponse callSapDirect(ZTrfcWsStockQuery parameters, ExecuteObject object) throws CenBusinessRuleException, SQLException{
        // Same configuration lookup as callEbsDirect, for the SAP stock interface: null when not
        // configured, other failures raised with code -100.
        CenbdtInterfase pInterfase = null;
        CenbdtInterfaseWebservice pIntWeb = null;
        ZTrfcWsStockQueryResponse ret = null;
        //Obtener el código de interfaz
        List pListaInt = CenbdtInterfase.search(object.getConnection(),"COD_INTERFASE = '"+
            CenManShared.getCodInterfaseSapConsStock()+"'", null);
        if(pListaInt!=null && !pListaInt.isEmpty()){
            pInterfase = (CenbdtInterfase)pListaInt.get(0);
            List pListaIntWeb = CenbdtInterfaseWebservice.search(object.getConnection(),
                "ID_INTERFASE = "+pInterfase.getIdInterfase(), null);
            if(pListaIntWeb!=null && !pListaIntWeb.isEmpty()) {
                pIntWeb = (CenbdtInterfaseWebservice)pListaIntWeb.get(0);
                if(!pIntWeb.isNullWebserviceUrl()){
                    try { 
                        Z_OCEN_QUERY_BDStub impl = new Z_OCEN_QUERY_BDStub();
                        ret = impl.ZTrfcWsStockQuery(parameters, 
                            CenBdiTranslateFilesHelper.getInstance().translate(pIntWeb.getWebserviceUrl()));
                        ZwsStockQueryOutput[] itDatos = ret.getItDatos();
                        Log.getInstance().info("Datos vuelta:"+ret.getItDatos().length);
                        for(int i=0;i<itDatos.length;i++) {
                            Log.getInstance().info("Min qty:"+itDatos[i].getMinQty());
                            Log.getInstance().info("Avail qty:"+itDatos[i].getAvailQty());
                            Log.getInstance().info("Pending qty:"+itDatos[i].getPendingQty());
                            Log.getInstance().info("Reordering qty:"+itDatos[i].getReorderingPoint());
                            Log.getInstance().info("Wac qty:"+itDatos[i].getWac());
                            Log.getInstance().info("Store:"+itDatos[i].getStore());
                        }
                    } catch (RemoteException re) {
                        re.printStackTrace();
                        CenBusinessRuleException e = 
                            new CenBusinessRuleException(_ERROR_BUSSINES_CODE, re.getMessage(), re.getMessage());
                        throw e;
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        CenBusinessRuleException e = 
                            new CenBusinessRuleException(_ERROR_BUSSINES_CODE, ex.getMessage(), ex.getMessage());
                        throw e;
                    }
                }
            }
        }
        return ret;
    }
    
    /**
     * Método para llamar al servicio web de CEC
     * @param strTrame
     * @param object
     * @return
     * @throws CenBusinessRuleException
     */
    private static String callNavisionCec(String strTrame, ExecuteObject object) throws CenBusinessRuleException{
        // User, password, interface code and URL all come from CenManShared. An error code other
        // than "0" raises ErrorCallServer with the server's message, which the first catch
        // rethrows unchanged. Remote failures get the localized ErrorCallServer text.
        NavServiceOutputDataString outputData = null;
        String strNavData = null;
        String strRetorno = null;
        try {
            WSHttpBinding_IServiceStub impl = new WSHttpBinding_IServiceStub();
            Log.getInstance().info("URL:"+CenManShared.getManUrlWsNavisionConsStock());
            outputData = impl.callInterfaceString(CenManShared.getManUsuarioNavision(), 
                CenManShared.getManPasswordNavision(), CenManShared.getManCodIntNavConsStock(), strTrame, 
                CenManShared.getManUrlWsNavisionConsStock());
            Log.getInstance().info("Interfaz Consulta Stock finalizado.");
            if(!outputData.getStr_error_code().equals("0")) {
                Log.getInstance().info("Error:"+outputData.getStr_error_msg());
                CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE,"ErrorCallServer", outputData.getStr_error_msg());
                throw e;
            }
            strNavData = outputData.getData_output();
            Log.getInstance().info("Trama recibida:"+strNavData);
            strRetorno = strNavData;
            return strRetorno;
        } catch (CenBusinessRuleException bex) {
            Log.getInstance().info("Error negocio");
            throw bex;
        } catch (RemoteException re) {
            re.printStackTrace();
            ResourceBundle bundle = 
                ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", 
                    new java.util.Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
            String strMessage = String_helper.format(bundle.getString("ErrorCallServer"), new Integer(0));
            Log.getInstance().info("#######ERROR1");
            re.printStackTrace();
            CenBusinessRuleException e = 
                new CenBusinessRuleException(_ERROR_BUSSINES_CODE,"ErrorCallServer", strMessage);
            throw e;
        }
    }
    
    /**
     * Variante de la llamada al servicio web de CEC que envía la trama como array
     * y devuelve el primer elemento de la respuesta.
     */
    private static String callNavisionCecArray(String[] strTrame, ExecuteObject object) throws CenBusinessRuleException{
        // Returns only element 0 of the reply, or null when the reply array is null or empty;
        // errors are handled as in callNavisionCec.
        NavServiceOutputData outputData = null;
        String[] strNavData = null;
        String strRetorno = null;
        try {
            WSHttpBinding_IServiceStub impl = new WSHttpBinding_IServiceStub();
            Log.getInstance().info("URL:"+CenManShared.getManUrlWsNavisionConsStock());
            outputData = impl.callInterface(CenManShared.getManUsuarioNavision(), 
                CenManShared.getManPasswordNavision(), CenManShared.getManCodIntNavConsStock(), strTrame, 
                CenManShared.getManUrlWsNavisionConsStock());
            Log.getInstance().info("Interfaz Consulta Stock finalizado.");
            if(!outputData.getStr_error_code().equals("0")) {
                Log.getInstance().info("Error:"+outputData.getStr_error_msg());
                CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE,"ErrorCallServer", outputData.getStr_error_msg());
                throw e;
            }
            strNavData = outputData.getData_output();
            if(strNavData!=null && strNavData.length>0) {
                Log.getInstance().info("Trama recibida:"+strNavData[0]);
                strRetorno = strNavData[0];
            }
            return strRetorno;
        } catch (CenBusinessRuleException bex) {
            Log.getInstance().info("Error negocio");
            throw bex;
        } catch (RemoteException re) {
            re.printStackTrace();
            ResourceBundle bundle = 
                ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", 
                    new java.util.Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
            String strMessage = String_helper.format(bundle.getString("ErrorCallServer"), new Integer(0));
            Log.getInstance().info("#######ERROR1");
            re.printStackTrace();
            CenBusinessRuleException e = 
                new CenBusinessRuleException(_ERROR_BUSSINES_CODE,"ErrorCallServer", strMessage);
            throw e;
        }
    }

    /**
     * Método para llamar a la interfaz directamente
     * @param parameters
     * @param object
     * @return
     */
    private static StockMaterialesResponseStockResponse[] callSapDirectEpsa(StockMateriales parameters, ExecuteObject object) throws CenBusinessRuleException, SQLException{
        // Remote and other failures both become the same localized ErrorCallServer message; the
        // cause is only printed.
        CenbdtInterfase pInterfase = null;
        CenbdtInterfaseWebservice pIntWeb = null;
        StockMaterialesResponseStockResponse[] ret = null;
        //Obtener el código de interfaz
        List pListaInt = CenbdtInterfase.search(object.getConnection(),"COD_INTERFASE = '"+
            CenManShared.getCodInterfaseSapEpsaConsultaStocks()+"'", null);
        if(pListaInt!=null && !pListaInt.isEmpty()){
            pInterfase = (CenbdtInterfase)pListaInt.get(0);
            List pListaIntWeb = CenbdtInterfaseWebservice.search(object.getConnection(),
                "ID_INTERFASE = "+pInterfase.getIdInterfase(), null);
            if(pListaIntWeb!=null && !pListaIntWeb.isEmpty()) {
                pIntWeb = (CenbdtInterfaseWebservice)pListaIntWeb.get(0);
                if(!pIntWeb.isNullWebserviceUrl()){
                    try { 
                        StockMaterialesConsulta_OutBindingStub impl = new StockMaterialesConsulta_OutBindingStub();
                        ret = impl.stockMaterialesConsultar_Sync(parameters, 
                            CenBdiTranslateFilesHelper.getInstance().translate(pIntWeb.getWebserviceUrl()));
                    } catch (RemoteException re) {
                        re.printStackTrace();
                        ResourceBundle bundle = 
                            ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", 
                                new java.util.Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
                        String strMessage = String_helper.format(bundle.getString("ErrorCallServer"), new Integer(0));
                        Log.getInstance().info("#######ERROR1");
                        re.printStackTrace();
                        CenBusinessRuleException e = 
                            new CenBusinessRuleException(_ERROR_BUSSINES_CODE,"ErrorCallServer", strMessage);
                        throw e;
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        ResourceBundle bundle = 
                            ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", 
                                new java.util.Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
                        String strMessage = String_helper.format(bundle.getString("ErrorCallServer"), new Integer(0));
                        Log.getInstance().info("#######ERROR2");
                        CenBusinessRuleException e = 
                            new CenBusinessRuleException(_ERROR_BUSSINES_CODE,"ErrorCallServer", strMessage);
                        throw e;
                    }
                }
            }
        }
        
        return ret;
    }
    
        
	/**
	 * Method to update the companies associated to a warehouse (i.e. to set the stocks of one warehouse)
	 * 
	 * @param conn 						the connection 
	 * @param lonIdRpto 				supply to be update
	 * @param strWarehouseCode 			warehouse to be updated
	 * @param douStock  				the new stock
	 * @param douCantidadPendiente		the new outstanding amount
	 * @param doubStockSeguridad		the new safety stock
	 * @param doubImpUnitario			the new unit price
	 * @throws SQLException 				if any SQLException happen
	 * @throws GcgcCorruptedRegisterException 		if the register that we are trying to update is corrupted
	 * @throws CenBusinessRuleException 	if any business logic error happen
	 */
	public static void updateWarehouse(Connection conn, long lonIdRpto, String strWarehouseCode, Double douStock, Double douCantidadPendiente, Double doubStockSeguridad, Double doubImpUnitario, Double doubStoPedido) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
	
		// Only the first row for the supply and warehouse is updated. If the supply is not linked
		// to that warehouse nothing happens and no error is raised.
		List list							= null;
		String strWhere						= "";
		CenmanRptoAlmacen pCenmanRptoAlmacen		= null;
	
		// Get the aggregation element list
		strWhere = _ID_RPTO + lonIdRpto + " AND cod_almacen='" + String.valueOf(strWarehouseCode).replace("'", "''") + "'";
		
		list = CenmanRptoAlmacen.search(conn, strWhere, null);
		
		// If it is not empty, insert the warehouse values
		if(!list.isEmpty()){
	
			pCenmanRptoAlmacen = (CenmanRptoAlmacen)list.get(0);
			// Insert the values
			pCenmanRptoAlmacen.setStock(douStock);

			// Stock is set even when null. Every other field is set to NULL when null, so no
			// earlier value survives a reply that lacks it.
			if (douCantidadPendiente != null){
				pCenmanRptoAlmacen.setCantidadPte(douCantidadPendiente);
			}else{
				pCenmanRptoAlmacen.setNullCantidadPte();
			}
		
			if (doubStockSeguridad != null){
				pCenmanRptoAlmacen.setStockSeg(doubStockSeguridad);	
			}else{
				pCenmanRptoAlmacen.setNullStockSeg();
			}

			if (doubStoPedido != null){
				pCenmanRptoAlmacen.setPtoPedido(doubStoPedido);	
			}else{
				pCenmanRptoAlmacen.setNullPtoPedido();
			}
			
			if (doubImpUnitario != null){
				pCenmanRptoAlmacen.setImpUnitario(doubImpUnitario);
			}else{
				pCenmanRptoAlmacen.setNullImpUnitario();
			}

			// Insert the values for updating
			pCenmanRptoAlmacen.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
			// Every route records the configured LMS user as updater.
			pCenmanRptoAlmacen.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
			// The update program is recorded as this class's fully qualified name.
			pCenmanRptoAlmacen.setUpdateProgram(new CenManEmIlmsSupplyPricesAndStocksUpdate().getClass().getName());

			// Update in DB
			pCenmanRptoAlmacen.update(conn);
		
		}
		
	}
    
	/**
	 * Método para actualizar un almacén teniendo en cuenta el caso especial de SAP EPSA
	 * que no devuelve la cantidad pendiente ni el precio medio
	 * 
	 * @param conn 						the connection 
	 * @param lonIdRpto 				supply to be update
	 * @param strWarehouseCode 			warehouse to be updated
	 * @param douStock  				the new stock
	 * @param doubStockSeguridad		the new safety stock
	 * @param doPtoPedido				the new reordering point
	 * @throws SQLException 				if any SQLException happen
	 * @throws GcgcCorruptedRegisterException 		if the register that we are trying to update is corrupted
	 * @throws CenBusinessRuleException 	if any business logic error happen
	 */
	public static void updateWarehouseEpsa(Connection conn, long lonIdRpto, String strWarehouseCode, Double douStock, Double doubStockSeguridad, Double doPtoPedido) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
	
		// Same lookup and first-row rule as updateWarehouse; pending quantity and unit price are
		// left as stored.
		List list							= null;
		String strWhere						= "";
		CenmanRptoAlmacen pCenmanRptoAlmacen		= null;
	
		// Get the aggregation element list
		strWhere = _ID_RPTO + lonIdRpto + " AND cod_almacen='" + String.valueOf(strWarehouseCode).replace("'", "''") + "'";
		
		list = CenmanRptoAlmacen.search(conn, strWhere, null);
		
		// If it is not empty, insert the warehouse values
		if(!list.isEmpty()){
	
			pCenmanRptoAlmacen = (CenmanRptoAlmacen)list.get(0);
			// Insert the values
			pCenmanRptoAlmacen.setStock(douStock);

			if (doubStockSeguridad != null){
				pCenmanRptoAlmacen.setStockSeg(doubStockSeguridad);	
			}else{
				pCenmanRptoAlmacen.setNullStockSeg();
			}

			if (doPtoPedido != null){
				pCenmanRptoAlmacen.setPtoPedido(doPtoPedido);	
			}else{
				pCenmanRptoAlmacen.setNullPtoPedido();
			}
			// Insert the values for updating
			pCenmanRptoAlmacen.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
			pCenmanRptoAlmacen.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
			pCenmanRptoAlmacen.setUpdateProgram(new CenManEmIlmsSupplyPricesAndStocksUpdate().getClass().getName());

			// Update in DB
			pCenmanRptoAlmacen.update(conn);
		
		}
		
	}    
	/**
	 * Method to process SQLException 
	 * 
	 * @param exception 	the exception to be analyzed
	 * @throws CenBusinessRuleException 	if any business logic error happen
	 */
	private static void treatSQLException(Exception e)  throws CenBusinessRuleException{
		
		// Also used for non-SQL failures. Every exception gets the ErrorSavingInDB key with
		// "Supply" as argument and code -100; the conversion itself is left to Exception_helper.
		ResourceBundle bundle	= null;
		String strKEY		= _SAVING_ERROR;
	
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new java.util.Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		Object objARGS[] = {_SUPPLY};
		String strMESSAGE =	String_helper.format(bundle.getString(strKEY), new Integer(0), objARGS);
	
		Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
	
	} // treatSQLException
	
	/**
	 * Method to throw a CenBusinessRuleException with the message of the given key
	 * 
	 * @throws CenBusinessRuleException 	always
	 */
	private static void launchException(String strKey)  throws CenBusinessRuleException{
		
		// The key must exist in CenManResourceBundle. The message is formatted with argument 0 and
		// becomes the exception text.
		ResourceBundle bundle	= null;
	
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new java.util.Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		String strMESSAGE =	String_helper.format(bundle.getString(strKey), new Integer(0));

		CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE,strKey, strMESSAGE);
		throw e;
	
	} // launchException

	/**
	 * Method to build a trame field padding the input with blanks up to the given size
	 * 
	 * @throws CenBusinessRuleException 	if the input is longer than the field size
	 */
	private static String buildStringFieldTrame(String strInput, int intSize) throws CenBusinessRuleException{
		
		// Right-pads with spaces to exactly intSize. A value of exactly intSize is kept as it is,
		// and a longer one raises ErrorBuildParameter. Example: ("12", 4) gives "12" followed by
		// two spaces.
		StringBuffer strBuff 		= new StringBuffer(_STRING_BUFFER_SIZE);
		int intFaltan				= 0;

		if (strInput.length()>intSize){
			// The input is longer than the field size
			launchException(_BUILD_PARAMETER_ERROR)	;
		}else{
			strBuff.append(strInput);
			intFaltan = intSize-strInput.length();
			for (int liCont=0;liCont<intFaltan;liCont++){
				strBuff.append(" ");
			}
		}
		return strBuff.toString();
	
	} // buildStringFieldTrame

}
// CenManEmIlmsSupplyPricesAndStocksUpdate
