/*
 * Refreshes and lists spare-part ("supply") data for a request holding supply ids and an optional
 * connection node id. executeBusiness reads installation parameters into interface flags and
 * decides whether to run executeBusinessImpl. executeBusinessImpl optionally refreshes stocks and
 * prices for each supply through one of several update routines, chosen by those flags. It then
 * queries advanced data for all the ids in blocks and builds the result list, commits, and stores
 * the result on the ExecuteObject for getResult. Failures are turned into CenBusinessRuleException
 * by treatXmlFormatException, which rolls back, or by treatSQLException, which does not.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAlmacenEmpresa;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoAlmacen;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmILmsListSupplyPricesAndStocksUpdateResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmILmsListSupplyPricesAndStocksUpdateRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmILmsListSupplyPricesAndStocksUpdateResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Stateless apart from the shared static log. Every helper is static and takes the ExecuteObject
 * for its connection, request and bundle.
 */
public class CenManEmILmsListSupplyPricesAndStocksUpdateService extends CenManStandardService {
	/**
	 * Assigned in executeBusiness. Static helpers that write through it, such as
	 * checkUpdateOfSupplies and llamarConsultaDatosAvanzados, rely on that assignment having
	 * already happened.
	 */
	private static Log log = null; 
	private static final int _INPUT = 0;
	/**
	 * Error code given to every CenBusinessRuleException this class builds or converts.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final String _SAVING_ERROR = "ErrorSavingInDB";
	private static final String _SUPPLY = "Supply";
	/**
	 * Fixed company sequence used as the second filter in every installation-parameter query
	 * below.
	 */
	private static final long _ID_SECUENCIAL_EMPRESA = 1L;
	private static final String _NOT_EXIST_PARAMETER = "ErrorParametroNoEsta";
	/**
	 * Maximum number of supply ids sent to one advanced-data query.
	 */
	private static final int _TAM_BLOQUE_CONSULTA = 1000; 
	/**
	 * Fallback company code used by checkCompanyNgs when the shared setting returns null.
	 */
	private static final String _NGS_COMPANY = "NG";
	/**
  * Returns attributes of this object in string representation.
	 * @return
  * @see java.lang.Object#toString()
 */
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	 * Computes all interface flags first, then calls executeBusinessImpl unless booInterfazSap,
	 * booInterfazPems and booInterfazEbs are all false and the SGA call setting is not 1. In that
	 * one case no business object is stored.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {	
		boolean booInterfazPems = true;
		boolean booInterfazEbs = true;
		boolean booInterfazSap = false;
    boolean booInterfazSapSeg = false;
    boolean booInterfazKplc = false;
    boolean booInterfazCec = false;
    
		log = Log.getInstance();
				
		// Each checkParametrization call throws through launchException if its parameter row is
		// missing or duplicated, so a bad configuration aborts before any supply is touched.
		booInterfazPems = checkParametrizationInstalationInterfazPems(object);		

		booInterfazEbs = checkParametrizationInstalationInterfazEbs(object);		
			
		booInterfazSap = checkParametrizationInstalationInterfazSap(object);
		
		booInterfazSapSeg = CenManEmILmsClosedPlannedNoteByOtService.checkParametrizationInstalationInterfazSap(object.getConnection());
		
		log.info("Interface SAP/SEGAS:" + booInterfazSapSeg);
		
		booInterfazKplc = CenManEmISapSupplyDevolution.checkParametrizationInstalationInterfazLogKplc(object.getConnection());
		 
    boolean booInterfazSapSag = CenManBatchIntSapABMRpto.checkParametrizationInstalationIntSAPSaggas(object.getConnection());
    
    // The second flag only widens booInterfazSapSeg: either check being true selects the same
    // update branch later.
    if(booInterfazSapSag)
      booInterfazSapSeg = true;
    
    booInterfazCec = CenManEmILmsClosedPlannedNoteByOtService.checkParametrizationInstalationCEC(object.getConnection());
		
		// Se comprueba si están desactivadas las interfases de HTTP o EBS y se ejecuta el servicio
		// cuando esté activada una de ellas (o, si ambas están desactivadas, cuando se llama a SGA).
		// Para SAP, la consulta de stocks se hace independientemente del estado de las otras interfases
		if (!booInterfazSap) {
      if (!booInterfazPems) {
        if (!booInterfazEbs) {
    			log.trace("INIT interfase SGA 5 List OPENLINK");
          
          // With all three interfaces off, the service runs only when the shared SGA call setting
          // equals 1.
          if ( CenManShared.getManCallInterfaseSga() == 1 )
    			  executeBusinessImpl(booInterfazPems, booInterfazEbs, booInterfazSap, booInterfazSapSeg, booInterfazKplc, booInterfazCec, object);    			  
    			log.trace("END interfase SGA 5 List OPENLINK");
    		} else {
    			log.trace("INIT interfase SGA 5 List EBS");
    			executeBusinessImpl(booInterfazPems, booInterfazEbs, booInterfazSap, booInterfazSapSeg, booInterfazKplc, booInterfazCec, object);
    			log.trace("END interfase SGA 5 List EBS");
    		}
    	} else {
        log.trace("INIT interfase SGA 5 List HTTP");
        executeBusinessImpl(booInterfazPems, booInterfazEbs, booInterfazSap, booInterfazSapSeg, booInterfazKplc, booInterfazCec, object);
        log.trace("END interfase SGA 5 List HTTP");
      }
		} else {
			log.trace("INIT interfase SAP-MM Consulta stocks");
			executeBusinessImpl(booInterfazPems, booInterfazEbs, booInterfazSap, booInterfazSapSeg, booInterfazKplc, booInterfazCec, object);
			log.trace("END interfase SAP-MM Consulta stocks");
		}
	}
	
	/**
	 * Receives every flag already resolved, so it reads only the request-driven parameter itself
	 * (checkUpdateOfSupplies). The data path is request supplies, then an optional per-supply
	 * stock update, then the id array, then the segmented advanced query, then the result.
	 */
	private void executeBusinessImpl(boolean booInterfazPems, boolean booInterfazEbs, boolean booInterfazSap, 
                                    boolean booInterfazSapSeg, boolean booInterfazKplc, boolean booInterfazCec,ExecuteObject object) throws CenBusinessRuleException {
		ICenManEmILmsListSupplyPricesAndStocksUpdateRequest rq = (ICenManEmILmsListSupplyPricesAndStocksUpdateRequest) object.getRequest();
		ICenManEmILmsListSupplyPricesAndStocksUpdateRequest.Supplies listSupplies = new 
							ICenManEmILmsListSupplyPricesAndStocksUpdateRequest.Supplies();		
		ICenManEmILmsListSupplyPricesAndStocksUpdateRequest.Supplies.Supply regSupply = new 
							ICenManEmILmsListSupplyPricesAndStocksUpdateRequest.Supplies.Supply();
		ICenManEmILmsListSupplyPricesAndStocksUpdateResult
			.ListSupplies list = new ICenManEmILmsListSupplyPricesAndStocksUpdateResult.ListSupplies();
		Long lonIdConnectionNode = null;
		Long loSupplyId = null;
		int iNELEMENTREG = 0;

    List listOfWarehouses=null;
    
    boolean booUpdateOfSupplies = true;
    boolean booGetUbications=true;    
		try {
			lonIdConnectionNode = rq.getIdConnectionNode();
			listSupplies = rq.getSupplies();
			iNELEMENTREG = listSupplies.getSupplyCount();
			// Holds the ids as strings in request order, one slot per supply, for the
			// advanced-data query.
			String[] strSupplyArray = new String[iNELEMENTREG];
			// Resultado del servicio de actualizacion
			ICenManEmILmsListSupplyPricesAndStocksUpdateResult result = 
				new CenManEmILmsListSupplyPricesAndStocksUpdateResultDOMImpl();
			
			// Se comprueba si se deben actualizar previamente los stocks
			booUpdateOfSupplies = checkUpdateOfSupplies(object);
									
			if (iNELEMENTREG > 0) {
				for (int i = 0; i < iNELEMENTREG; i ++) {
					regSupply = listSupplies.getSupply(i);
					loSupplyId = regSupply.getSupplyId();
					
					if (booUpdateOfSupplies) {
						// Se obtienen todos los almacenes en los que existe el repuesto
						listOfWarehouses = CenManEmILmsSupplyPricesAndStocksUpdateService.retrieveWarehouses(loSupplyId, object);
						// Se pasa a la interface que corresponda segun la parametrizacion de la instalacion
						if (booInterfazSap) {
              // If any warehouse holding the supply belongs to the NG company, the supply is sent
              // to the default routine even when booInterfazSap is on.
              if (!checkCompanyNgs(listOfWarehouses, object)) {  
                Log.getInstance().info("Interface SAP Habilitado. Llama a SAP.");
                String strValorParametro = CenManMethodShared.readInstallationParameter(CenManShared.getEnableMultiTimeZone(), object.getConnection());
                // The multi-time-zone value is upper-cased before the comparison with the enabled
                // marker, unlike the parameter checks below, which compare the raw value.
                if(!strValorParametro.toUpperCase().equals(CenManShared.getManEnabled())){
                  CenManEmISapSupplyPricesAndStockUpdate.
      								updateStocksAndPricesOfSupplies(listOfWarehouses, loSupplyId, object);
                }else
                {
                  CenManEmISapSupplyPricesAndStockUpdate.
                updateStocksAndPricesOfSuppliesMultiTimeZone(listOfWarehouses, loSupplyId, object);  
                }
              } else {
                Log.getInstance().info("Interface SAP Habilitado. Empresa NGS. Llama a SGA.");
                CenManEmIlmsSupplyPricesAndStocksUpdate.
                updateStocksAndPricesOfSupplies(listOfWarehouses, loSupplyId, booInterfazPems, booInterfazEbs,
                                                object);
              }
						}
						else if(booInterfazSapSeg)
            {                
              Log.getInstance().info("Interface SAP/SEGAS Habilitado. Llama a SAP/SEGAS.");                
              CenManEmIlmsSupplyPricesAndStocksUpdate.
                updateStocksAndPricesOfSuppliesSap(listOfWarehouses, loSupplyId, object);
              
            }else if(booInterfazKplc)
            {
              CenManEmIlmsSupplyPricesAndStocksUpdate.
                updateStocksAndPricesOfSuppliesKplc(listOfWarehouses, loSupplyId, object);
            }
            else if(booInterfazCec)
            {
              CenManEmIlmsSupplyPricesAndStocksUpdate.
                updateStocksAndPricesOfSuppliesCec(listOfWarehouses, loSupplyId, object); 
            }
            else
						{
              Log.getInstance().info("Interface otros Habilitado. Llama a otros.");                
							CenManEmIlmsSupplyPricesAndStocksUpdate.
								updateStocksAndPricesOfSupplies(listOfWarehouses, loSupplyId, booInterfazPems, booInterfazEbs,
																object);
						}
					}
					
					// Every supply id is collected, whether or not it was updated above.
					strSupplyArray[i] = loSupplyId.toString();
				}
				log.info("Id Node="+lonIdConnectionNode);
				// Without a node id the advanced query is skipped and the empty list built above
				// is returned.
				if (lonIdConnectionNode != null) {
					// Se consultan los datos avanzados de los repuestos para el nodo
          if(booInterfazSap || booInterfazSapSeg || booInterfazKplc)
          {
            booGetUbications = false;
          }
					log.info("Entrando en consulta de datos");
					list = getAdvancesDatasByStoreAndSuppliesSegmented(lonIdConnectionNode, strSupplyArray, booGetUbications ,object); 
				}
			}
			// When the request has no supplies, list is the empty ListSupplies created at the
			// start.
			result.setListSupplies(list);
			// The commit makes the stock updates done in the loop permanent before the result is
			// validated and stored for getResult.
			object.commit();
			result.validateMandatoryFields();
			object.setBusinessObject(result);
		} catch (InvalidRequest e) {
			treatXmlFormatException(e, object);
		} catch (InvalidValueFormatException e) {
			treatXmlFormatException(e, object);
		} catch (MissingMandatoryFieldException e) {
			treatXmlFormatException(e, object);
		} catch (InvalidResult e) {
			treatXmlFormatException(e, object);
		} catch (SQLException e) {
			treatSQLException(e);
		} catch (BusinessRuleException e) {
			treatSQLException(e);
		}
	}

  /**
   * Returns true when at least one warehouse-company row of any listed warehouse has the NG
   * company code. An empty warehouse list gives false. The loops do not stop early, so every
   * warehouse is queried.
   */
  private static boolean checkCompanyNgs(List listOfWarehouses, ExecuteObject object) throws
    CenBusinessRuleException {
    
    boolean booReturn = false;
    CenmanRptoAlmacen pRptoAlm = null;
    CenmanAlmacenEmpresa pAlmEmpr = null;
    List lstAlmEmpr = null;
    String strNgsCompany = null;
    
    try{
      // Uses the configured company code, falling back to _NGS_COMPANY only when the setting is
      // null.
      strNgsCompany = CenManShared.getManNgsCompany();
      if (strNgsCompany == null)
        strNgsCompany = _NGS_COMPANY;
      
      for (int i=0; i<listOfWarehouses.size(); i++) {
        pRptoAlm = (CenmanRptoAlmacen) listOfWarehouses.get(i);
        // Looks up the companies linked to this warehouse code. A warehouse can map to several
        // companies, hence the inner loop.
        lstAlmEmpr = CenmanAlmacenEmpresa.search(object.getConnection(),
                      "COD_ALMACEN = '" + pRptoAlm.getCodAlmacen() + "'", null);
        for (int j=0; j<lstAlmEmpr.size(); j++) {
          pAlmEmpr = (CenmanAlmacenEmpresa) lstAlmEmpr.get(j);
          if (pAlmEmpr.getCodEmpresa().equals(strNgsCompany))
            booReturn = true;
        }
      }
        
    } catch (SQLException e) {
      treatSQLException(e);
    }
    
    return booReturn;    
  }

	/**
	 * Reads the installation parameter named by getParameterCallIpems. As in the other parameter
	 * checks below, exactly one row must match; zero or several rows throw the
	 * ErrorParametroNoEsta business error. The result is true only when the stored value equals
	 * the enabled marker exactly.
	 */
	private static boolean checkParametrizationInstalationInterfazPems(ExecuteObject object)
	throws CenBusinessRuleException {
		boolean booResult = false;
		Vector vecParam = null;
		CenmanParametrizacionInstalc pParametrizacionInstalc = null;
		try {
			vecParam = CenmanParametrizacionInstalc.search(object.getConnection(),
			"cod_parametro = '"+ CenManShared.getParameterCallIpems() +
			"' and id_secuencial_empresa = " + _ID_SECUENCIAL_EMPRESA, null);
		
			if (vecParam.size() != 1) {
				// launchException always throws, so booResult stays false only when the parameter
				// exists with another value.
				launchException(_NOT_EXIST_PARAMETER);			  			
			} else {
				pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(0);
				if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())) {
					booResult = true;
				}
			}
		} catch (SQLException e) {
			treatSQLException(e);
		}
		return booResult;
	}

	/**
	 * Splits the id array into blocks of at most _TAM_BLOQUE_CONSULTA and appends every block's
	 * rows, in order, to one shared list.
	 */
	private static ICenManEmILmsListSupplyPricesAndStocksUpdateResult.ListSupplies getAdvancesDatasByStoreAndSuppliesSegmented(Long lonIdConnectionNode,
																																																							String[] strSupplyArray, boolean booGetUbications, ExecuteObject object) throws CenBusinessRuleException {
		ICenManEmILmsListSupplyPricesAndStocksUpdateResult.ListSupplies list = new 
						ICenManEmILmsListSupplyPricesAndStocksUpdateResult.ListSupplies();
		
		// Read once here and shared by all blocks, so the position source is the same for every
		// row.
		boolean booUbicData = checkParametrizationInstalationUbicationData(object);
    
		// La consulta se hace en bloques de _TAM_BLOQUE_CONSULTA repuestos
		long lNumSegmentos = strSupplyArray.length/_TAM_BLOQUE_CONSULTA;
		int lIni = 0;
		int lTam = 0;
		String[] strArrTmp = null;
		// Fewer than 1000 ids go in a single call with the original array.
		if(lNumSegmentos == 0){
				llamarConsultaDatosAvanzados(lonIdConnectionNode, strSupplyArray, list, booGetUbications,booUbicData, object); 
		}else{
			for(int i = 0; i <= lNumSegmentos; i++){
				lIni = i * _TAM_BLOQUE_CONSULTA;
				// Ids left from this block onward, capped at the block size. With exactly 2000 ids
				// the last pass (i = 2) gets 0 and sends an empty array.
				lTam = strSupplyArray.length - (i*_TAM_BLOQUE_CONSULTA);
				if(lTam > _TAM_BLOQUE_CONSULTA){
					lTam = _TAM_BLOQUE_CONSULTA;
				}
				// Both branches give an array of exactly lTam slots, since lTam never exceeds
				// _TAM_BLOQUE_CONSULTA here.
				if(lTam < _TAM_BLOQUE_CONSULTA){
					strArrTmp = new String[lTam];	
				}else{
					strArrTmp = new String[_TAM_BLOQUE_CONSULTA];	
				}
				for(int j = 0; j < lTam;j++){
					strArrTmp[j] = strSupplyArray[lIni + j];
				}
				Log.getInstance().info("Bloque: " + i + " Inicio=" + lIni + " Tam = " + lTam);
				llamarConsultaDatosAvanzados(lonIdConnectionNode, strArrTmp, list, booGetUbications, booUbicData, object);
			}
		}
		return list;
		
	}
	
	/**
	 * Runs the named query CENMAN_EM_SparePartAdvanceData_Query through
	 * CenManVerifications.callQuerySystem. It maps each returned row into a result Supply appended
	 * to list.
	 */
	private static void llamarConsultaDatosAvanzados(Long lonIdConnectionNode, String[] strSupplyArray, 
																									 ICenManEmILmsListSupplyPricesAndStocksUpdateResult.ListSupplies list,
																									 boolean booGetUbications, boolean booUbicData, 
																									 ExecuteObject object)throws CenBusinessRuleException{
		Vector vecQS = null;
		Vector vecElementos = null;
		String strPosition = "";	
		int intTotal = 0;
		String strWarehouse = "";
		log.info("Consulta datos avanzados: " + booUbicData);
		
		// One parameter row: the node id, then the whole id array for this block.
		Object[][] obQueryValue = new Object[1][2];
		obQueryValue[0][0] = lonIdConnectionNode; 
		obQueryValue[0][1] = strSupplyArray;
		String strMethod = "CENMAN_EM_SparePartAdvanceData_Query";
		try {			  	
			vecQS = CenManVerifications.callQuerySystem(obQueryValue, strMethod, object, object.getConnection());
			// The first element of the query result is the vector of rows. Each row is an Object[]
			// read by fixed column index.
			vecElementos = (Vector) vecQS.elementAt(0);
			
			intTotal = vecElementos.size();
			
			for (int i=0; i < intTotal; i++) {
				Object[] objrow = (Object[]) vecElementos.elementAt(i);
				ICenManEmILmsListSupplyPricesAndStocksUpdateResult.ListSupplies.Supply sup = new ICenManEmILmsListSupplyPricesAndStocksUpdateResult.ListSupplies.Supply();
				// Columns 0, 2, 3, 4, 14, 18 and 19 are cast to BigDecimal and unboxed directly,
				// so the query must return them non-null.
				sup.setIdRpto(new Long (((BigDecimal)objrow[0]).longValue()));
				sup.setCodRptoAlt((String) objrow[1]);
				sup.setPtoPedido(new Double(((BigDecimal)objrow[2]).doubleValue()));
				sup.setStock(new Double(((BigDecimal)objrow[3]).doubleValue()));
				sup.setNumGrupos(new Long (((BigDecimal)objrow[4]).longValue()));
				// Text columns that come back null are stored as empty strings in the result.
				if(objrow[5] != null){
					sup.setGrupoRepuesto((String)objrow[5]);
				}else{
					sup.setGrupoRepuesto("");	
				}
				if(objrow[6] != null){
					sup.setDesNodal((String)objrow[6]);
				}else{
					sup.setDesNodal("");	
				}
				if(objrow[7] != null){
					sup.setRefFabricante((String)objrow[7]);
				}else{
					sup.setRefFabricante("");	
				}
				if(objrow[8] != null){
					sup.setIndisponibilidad((String)objrow[8]);
				}else{
					sup.setIndisponibilidad("");	
				}
				if(objrow[9] != null){
					sup.setPlanoRep((String)objrow[9]);
				}else{
					sup.setPlanoRep("");	
				}
				if(objrow[10] != null){
					sup.setPlanoAf((String)objrow[10]);
				}else{
					sup.setPlanoAf("");	
				}
				if(objrow[11] != null){
					sup.setModelo((String)objrow[11]);
				}else{
					sup.setModelo("");	
				}
				if(objrow[12] != null){
					sup.setIntercambiables((String)objrow[12]);
				}else{
					sup.setIntercambiables("");	
				}
				if(objrow[13] != null){
					sup.setMaterial((String)objrow[13]);
				}else{
					sup.setMaterial("");	
				}
				sup.setInstaladoPlanta(new Long (((BigDecimal)objrow[14]).longValue()));
				if(objrow[15] != null){
					sup.setObservaciones((String)objrow[15]);
				}else{
					sup.setObservaciones("");	
				}
				if(objrow[16] != null){
					sup.setFabricante((String)objrow[16]);
				}else{
					sup.setFabricante("");	
				}
				// strWarehouse is only overwritten by a non-null column 17. A row without a
				// warehouse reuses the previous row's code, or "" for the first row, in the
				// position lookup.
				if(objrow[17] != null){
					sup.setAlmacen((String)objrow[17]);
					strWarehouse = (String)objrow[17];
				}else{
					sup.setAlmacen("");	
				}
				sup.setIdNodo(new Long (((BigDecimal)objrow[18]).longValue()));
				
				// Position source: column 20 when the installation stores location data; otherwise
				// a per-row stock-by-position lookup when booGetUbications is true; otherwise an
				// empty string.
				if (booUbicData) {
          log.info("1Consulta datos avanzados: " + (String)objrow[20]);
					if(objrow[20] != null){
						sup.setUbicacion((String) objrow[20]);
					}else{
						sup.setUbicacion("");	
					}
					
				} else {
					if (booGetUbications) {
						// Runs one extra lookup per row, so this path costs one query per returned
						// supply.
						strPosition = getPositionByWarehouseAndSupply(strWarehouse, ((BigDecimal)objrow[0]).longValue(), object);
						sup.setUbicacion(strPosition);
                        log.info("2Consulta datos avanzados: " + strPosition);
					} else {
						sup.setUbicacion("");
                        log.info("3Consulta datos avanzados: <nada>");
					}
				}
				sup.setStockSeg(new Double(((BigDecimal)objrow[19]).doubleValue()));
				list.addSupply(sup);
			} 
		}catch (InvalidResult e) {
			treatXmlFormatException(e, object);
		}
	}
	
	 /**
	  * Returns the location of the supply in the warehouse. If there is more than one location,
	  * the one with the highest quantity is selected and an asterisk(*) is added after the location info
	  */
	private static String getPositionByWarehouseAndSupply(String strStoreCode, long lonIdRpto, ExecuteObject object) 
																									throws CenBusinessRuleException {
		List outputData = null;
		List alTemp = null;
		String strTrame = "";
		// Initial capacity only. The buffer grows if a location is longer.
		StringBuffer strPosition = new StringBuffer(51);
		String strAux = "";
		long lonAux = 0;
		String strVacia = "";
		int intNumber = 0;
		int intseguir = 1;
		int i = 0;
		long lonMayStock = 0;
		boolean booInterfazLmsSpmsLocation = true;
		
		booInterfazLmsSpmsLocation = checkParametrizationInstalationInterfazLmsLocation(object);

		if (!booInterfazLmsSpmsLocation) {
			strPosition.append(' ');
		} else {
			outputData = CenManEmILmsStocksByPositionQuery.getStocksByPosition(strStoreCode, lonIdRpto, object);
			if(outputData == null){
				strPosition.append(' ');
			}else{
				// The first element of the output is a list of fixed-width text rows.
				alTemp = (ArrayList) outputData.get(0);
				if(alTemp == null){
					strPosition.append(' ');
				}else{
					intNumber = alTemp.size();
					if(intNumber > 1){  /*If there isn't at least two rows, we don't have to check the locations.*/
						/*We begin from the index 1 because index 0 does not have location info*/
						for (i = 1; i < intNumber && intseguir == 1 ; i++){
								strTrame = (String) alTemp.get(i);
								// Characters 10 to 60 hold the location and the rest holds the
								// quantity, so each row must be at least 60 characters with a
								// numeric tail.
								strAux = strTrame.substring(10,60).trim();
								lonAux = new Long(strTrame.substring(60,strTrame.length()).trim()).longValue();
								/*First position found, it is selected*/
								if(strPosition.toString().equals(strVacia)){
									strPosition.append(strAux);
									lonMayStock = lonAux;
								}
								/*1 is not considered because it is the index of the first position, which was already obtained*/
								if(i>1 && lonAux > lonMayStock){
									strPosition.delete(0,strPosition.length());
									strPosition.append(strAux);
									lonMayStock = lonAux;
								}
						}
						// More than one location row (three or more entries counting row 0) adds
						// the asterisk, so the example above returns "B*". A single location row
						// gets no asterisk.
						if(intNumber>2){
							strPosition.append('*');
						}
					}
				}
			}
		}
		return strPosition.toString();
	}
	
	/**
	 * Builds the message for strKey from CenManResourceBundle in the language and country of
	 * CenManEmInterfacesDataHelper, formatted with _INPUT. It always throws a
	 * CenBusinessRuleException with code -100.
	 */
	private static void launchException(String strKey) throws CenBusinessRuleException {
		ResourceBundle bundle = null;
		bundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle", 
				new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
									CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		String strMESSAGE = String_helper.format(bundle.getString(strKey), new Integer(_INPUT));
		CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
									strKey, strMESSAGE);
		throw e;		
	}
	
	/**
	 * Chequea y lanza la excepcion en el caso de un error XML
	 * 
	 * @param e
	 * @param object
	 * @throws CenBusinessRuleException
	 */
	private static void treatXmlFormatException(Exception e, ExecuteObject object)
							 throws CenBusinessRuleException {

		// Uses the InvalidXMLFormat message from the ExecuteObject's own bundle and rolls back
		// before converting e with code -100.
		String strKEY = _INVALID_XML_FORMAT;
		String strMESSAGE = (String) object.getBundleValue(strKEY);
		object.rollback();
		Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEY,
															strMESSAGE);
	}
	
	/**
	 * Indica si se deben actualizar los repuestos en LMS antes de la consulta
	 * 
	 * @throws CenBusinessRuleException
	 */
	public static boolean checkUpdateOfSupplies(ExecuteObject object) throws CenBusinessRuleException, InvalidRequest {
		boolean booResult = false;		
		Vector vecParam = null;
		CenmanParametrizacionInstalc pParametrizacionInstalc = null;
		ICenManEmILmsListSupplyPricesAndStocksUpdateRequest rq = (ICenManEmILmsListSupplyPricesAndStocksUpdateRequest) object.getRequest();
		try {			
			vecParam = CenmanParametrizacionInstalc.search(object.getConnection(),
				"cod_parametro='"+ CenManShared.getManEnableOnlineQueryDataSpareParts() +
				"' and id_secuencial_empresa=" + _ID_SECUENCIAL_EMPRESA, null); 
				
			if (vecParam.size() != 1) {
				launchException(_NOT_EXIST_PARAMETER);			
			} else {
				pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(0);
				if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())) {
					// A missing readLms in the request counts as false.
					booResult = ((rq.getReadLms() != null) && ((boolean) rq.getReadLms()));
				}
			}
		} catch (SQLException e) {
			treatSQLException(e);
		}
		log.trace("Update List Of Supplies of LMS= " + booResult);
		return booResult;
	}

	/**
	 * Reads the parameter named by getParameterCallLmsSpmsLocation, which gates the per-row
	 * stock-by-position lookup in getPositionByWarehouseAndSupply.
	 */
	private static boolean checkParametrizationInstalationInterfazLmsLocation(ExecuteObject object)
								throws CenBusinessRuleException {
		boolean booResult = false;		
		Vector vecParam = null;
		CenmanParametrizacionInstalc pParametrizacionInstalc = null;
		try {			
			vecParam = CenmanParametrizacionInstalc.search(object.getConnection(),
					"cod_parametro ='"+ CenManShared.getParameterCallLmsSpmsLocation() +
					"' and id_secuencial_empresa =" + _ID_SECUENCIAL_EMPRESA, null); 
					
			if (vecParam.size() != 1) {
				launchException(_NOT_EXIST_PARAMETER);			
			} else {
				pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(0);
				if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())) {
					booResult = true;
				}
			}

		} catch (SQLException e) {
			treatSQLException(e);
		}
		return booResult;		
	}
	
	/**
	 * Despite its name, it is used for SQL and business-rule errors alike. It formats the
	 * ErrorSavingInDB message with the argument Supply and converts e with code -100, without
	 * rolling back.
	 */
	private static void treatSQLException(Exception e) throws CenBusinessRuleException {
		ResourceBundle bundle = null;
		bundle = ResourceBundle.getBundle(
		"com.cydenex.ocen.util.bundle.CenManResourceBundle", 
		new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
							CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		
		String strKeyErr = _SAVING_ERROR;
		Object[] objARGS = { _SUPPLY }; 
		String
		 strMESSAGE = String_helper.format(bundle.getString(strKeyErr), new Integer(_INPUT), objARGS);
		Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKeyErr,
												 strMESSAGE);
	}
	
	/**
	 * Reads the parameter named by getManEnableActIntEbs, with the same single-row rule and exact
	 * comparison as the Pems check.
	 */
	public static boolean checkParametrizationInstalationInterfazEbs(ExecuteObject object)
  throws CenBusinessRuleException {
  boolean booResult = false;
  Vector vecParam = null;
  CenmanParametrizacionInstalc pParametrizacionInstalc = null;
  try {
		vecParam = CenmanParametrizacionInstalc.search(object.getConnection(),
    			"cod_parametro='"+ CenManShared.getManEnableActIntEbs() +
    			"' and id_secuencial_empresa=" + _ID_SECUENCIAL_EMPRESA, null);
    			
		if (vecParam.size() != 1) {
			launchException(_NOT_EXIST_PARAMETER);			
		} else {
			pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(0);
      if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())) {
      	booResult = true;
      }
		}
	} catch (SQLException e) {
		treatSQLException(e);
	}
	return booResult;
}
  
/**
 * Reads the parameter named by getManCodeInterfaceSap. A true result makes executeBusiness run
 * regardless of the other interface flags.
 */
public static boolean checkParametrizationInstalationInterfazSap(ExecuteObject object)
  throws CenBusinessRuleException {
  boolean booResult = false;
  Vector vecParam = null;
  CenmanParametrizacionInstalc pParametrizacionInstalc = null;
  try {
		vecParam = CenmanParametrizacionInstalc.search(object.getConnection(),
    			"cod_parametro='"+ CenManShared.getManCodeInterfaceSap() +
    			"' and id_secuencial_empresa=" + _ID_SECUENCIAL_EMPRESA, null);
    			
		if (vecParam.size() != 1) {
			launchException(_NOT_EXIST_PARAMETER);			
		} else {
			pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(0);
      if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())) {
      	booResult = true;
      }
		}
	} catch (SQLException e) {
		treatSQLException(e);
	}
	return booResult;
}
	
  /**
   * Reads the parameter named by getActivarUbicacFichAbmrpto. When true, the position comes from
   * column 20 of the advanced query instead of a per-row lookup.
   */
  public static boolean checkParametrizationInstalationUbicationData(ExecuteObject object)
    throws CenBusinessRuleException {
    boolean booResult = false;
    Vector vecParam = null;
    CenmanParametrizacionInstalc pParametrizacionInstalc = null;
    try {
      vecParam = CenmanParametrizacionInstalc.search(object.getConnection(),
            "cod_parametro='"+ CenManShared.getActivarUbicacFichAbmrpto() +
            "' and id_secuencial_empresa=" + _ID_SECUENCIAL_EMPRESA, null);
            
      if (vecParam.size() != 1) {
        launchException(_NOT_EXIST_PARAMETER);      
      } else {
        pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(0);
        if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())) {
          booResult = true;
        }
      }
    } catch (SQLException e) {
      treatSQLException(e);
    }
    return booResult;
  }
  
	/**
	 * Returns the result stored at the end of executeBusinessImpl. When that method did not run,
	 * it returns whatever the ExecuteObject holds.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		ICenManEmILmsListSupplyPricesAndStocksUpdateResult result = 
			(ICenManEmILmsListSupplyPricesAndStocksUpdateResult)	object.getBusinessObject();
		return result;
	}
}
