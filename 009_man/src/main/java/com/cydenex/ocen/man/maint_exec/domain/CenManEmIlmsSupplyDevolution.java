/*
 * Processes fixed-width supply messages for work orders that arrive over three channels (HTTP,
 * OpenLink, G3), which differ only in field widths and field order. Each public entry point passes
 * the raw string and a channel tag to one synchronized method. That method opens a pooled
 * connection, reads an installation parameter, validates the length and splits the message into a
 * Param holding one helper per supply. Mode E then deletes earlier records tagged with the
 * message's trailing field; any other mode records, per supply, a work-order part and a spare-part
 * movement, and optionally adds the supply's amount to a material request. The tag lives in a
 * static field that checkInputData writes and the deletion code reads, and every rule failure goes
 * through launchException, which deletes the tagged records before throwing.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPeticionMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRepuesto;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoMovimientos;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * All behaviour is static and reached through the three interfase* entry points.
 */
public class CenManEmIlmsSupplyDevolution {

    /**
     * Reassigned from Log.getInstance() at each entry point; the other methods call
     * Log.getInstance() directly instead of using this field.
     */
    private static Log log = null;

    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }
    
    /**
     * Channel tags passed to the business method; each one selects the field widths used by
     * checkInputData, decomposeInputData and decomposeSupplies.
     */
    private static final String _CALL_HTTP = "_CALL_HTTP";
	private static final String _CALL_OPENLINK = "_CALL_OPENLINK";
	private static final String _CALL_G3 = "_CALL_G3";

    /**
     * HTTP entry point: logs the raw input between dashes and returns whatever list the business
     * method builds.
     */
    public static ArrayList interfaseSupplyWorkOrderHTTP(String strDataIn) throws BusinessRuleException {

		ArrayList aDataOut = new ArrayList();		
		log = Log.getInstance();		
		log.trace("INIT interfase SGA 4 HTTP");
		log.trace("TRAZA DE ENTRADA HTTP: --"+strDataIn+"--");			
		aDataOut = interfaseSupplyWorkOrderBusiness(strDataIn,_CALL_HTTP);
		
	    log.trace("END interfase SGA 4 HTTP");
	    
		return aDataOut;    	
    }
    
    /**
     * OpenLink entry point; this is the only channel on which decomposeSupplies rejects a negative
     * used amount.
     */
    public static ArrayList interfaseSupplyWorkOrder(String strDataIn) throws BusinessRuleException {

		ArrayList aDataOut = new ArrayList();		
		log = Log.getInstance();		
		log.trace("INIT interfase SGA 4 OPENLINK");
		log.trace("TRAZA DE ENTRADA OPENLINK: --"+strDataIn+"--");			
		aDataOut = interfaseSupplyWorkOrderBusiness(strDataIn,_CALL_OPENLINK);
		
	    log.trace("END interfase SGA 4 OPENLINK");
	    
		return aDataOut;    	
    }
    
	/**
	 * G3 entry point; its layout uses 20-character company, work-order and warehouse fields, a
	 * 10-character date, a 3-character unit of measure after each supply code, and S as the
	 * reversal mode.
	 */
	public static ArrayList interfaseSupplyWorkOrderG3(String strDataIn) throws BusinessRuleException {
		ArrayList aDataOut = new ArrayList();		
		log = Log.getInstance();		
		log.trace("INIT interfase G3/EBS 4");
		log.trace("TRAZA DE ENTRADA G3/EBS: --"+strDataIn+"--");			
		aDataOut = interfaseSupplyWorkOrderBusiness(strDataIn,_CALL_G3);
		
		log.trace("END interfase G3/EBS 4");
		
		return aDataOut;    	
	}
    
	/**
	 * Synchronized on the class, so only one message is processed at a time, which keeps the
	 * static strVALELOGIST tag consistent between checkInputData and the deletion code. SQL and
	 * corrupted-register errors are handed to treatSQLException; business-rule exceptions from the
	 * checks propagate after the finally block has rolled back and released the connection.
	 */
	private static synchronized ArrayList interfaseSupplyWorkOrderBusiness(String dataInput, String strCall) throws BusinessRuleException {

        Connection conn             = null;        
        Param param					= null;
        long lonWorkOrderId			= 0L;
        List lstOfRealSup 			= null;
        long lonNumOfSup 			= 0L;
        long lonIdParCabGen 		= 0L;
        boolean booParInstMatReq 	= false;
        
        try {
                             
            // Auto-commit is off so the parts, movements and material-request updates of one
            // message are committed together at the end.
            conn = Pool.getInstance().getConnection(_DB_PROFILE,new CenManEmIlmsSupplyQuery().getClass().getName());
            conn.setAutoCommit(false);
            
            // Evaluated once per message; it decides whether updateMaterialRequest runs for each
            // supply.
            booParInstMatReq = checkParametrizationInstalationMaterialRequest(conn);
            
            // Validates the length and sets strVALELOGIST; it must run before decomposeInputData
            // and before any deletion, both of which depend on that tag.
            checkInputData(conn, dataInput, strCall);
            
            param = decomposeInputData(conn, dataInput, strCall);
            
            // Mode E only removes records that earlier runs left under the same trailing tag; no
            // work-order lookup or insert happens.
            if (param.getMode().equals(_ERROR)) {
                deleteRegisterCreatesPreviously(conn);
            } else {
                // Returns 0 only when the query system gives no result; a missing work order or
                // one in a disallowed state raises a business-rule exception instead.
                lonWorkOrderId = getIdOtFromQS(param.getWorkOrder(), conn);
                
                if (lonWorkOrderId > 0L) {
                    
                    lonNumOfSup = param.getListOfSupplies().size();
                    
                    for (int i = 0; i < lonNumOfSup; i++) {
                        // For a devolution the supply may not return more than the work order's
                        // existing parts recorded in this warehouse; the lookup is repeated for
                        // every supply.
                        if (param.getMode().equals(_DEVOLUTION)) {
                            
                            lstOfRealSup = findRealSupplies(lonWorkOrderId,
                                    								param.getWarehouse(), conn);
                            
                            checkUsedAmountMinorThanRealUsedAmount(((CenManEmIlmsSupplyWorkOrderHelper) param.getListOfSupplies().get(i)),
                                    												lstOfRealSup, conn);
                        } 
                        // lonIdParCabGen stays 0 and i is the supply's position in the message;
                        // the returned part id is not used here.
                        generateNewPart(lonIdParCabGen, i, lonWorkOrderId,
                                			((CenManEmIlmsSupplyWorkOrderHelper) param.getListOfSupplies().get(i)), param
                                  				.getWarehouse(), param.getMode(), param.getLogist(),
                                  					param.getDate(), conn);
                        
                        // Runs only when the installation parameter holds the enabled value.
                        if (booParInstMatReq) {
                        	updateMaterialRequest(lonWorkOrderId, 
                                			((CenManEmIlmsSupplyWorkOrderHelper)param.getListOfSupplies().get(i)), 
                                    	param.getWarehouse(), param.getMaterialRequest(), conn);                            
                        }                       
                        
                    }
                } 
            }
            
            // Reached only if no check threw.
            conn.commit();
            
        } catch (SQLException e) {
        	treatSQLException(e);
        } catch (GcgcCorruptedRegisterException e) {
        	treatSQLException(e);
        }
        finally{
        	// Runs on every path: after a commit there is nothing pending to undo, and after a
        	// failure it discards the message's uncommitted changes; conn must be non-null here.
        	rollback(conn);
        	
        	Pool.getInstance().freeConnection(_DB_PROFILE,new CenManEmIlmsSupplyQuery().getClass().getName(),conn);
        }    
        
        // Whenever the method returns normally the result is the same one-element list; errors
        // reach the caller only as exceptions.
        return outputData();
    }
    
	/**
	 * Looks up the material-request parameter for company sequence 1 and returns true only when
	 * its value equals CenManShared.getManEnabled(). Zero matching rows, or more than one, are
	 * both treated as a missing parameter and raise _NOT_EXIST_PARAM through launchException.
	 */
	private static boolean checkParametrizationInstalationMaterialRequest(Connection conn) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		
		boolean booResult 					= false;
		List lstParam						= null;
		CenmanParametrizacionInstalc pParamInst	= null;
		
		lstParam = CenmanParametrizacionInstalc.search (conn,"cod_parametro='"+CenManShared.getParameterValueMaterialRequest()+
				 		"' and id_secuencial_empresa="+_ID_SEC_EMP,null);
		
		if(lstParam.size() == 1){
			pParamInst = (CenmanParametrizacionInstalc)lstParam.get(0);
			if(pParamInst.getValor().equals(CenManShared.getManEnabled()))
				booResult = true;
		}else{
			launchException(_NOT_EXIST_PARAM,conn);
		}
		
		return booResult;		
	}
	
    /**
     * Adds the supply's amount to the exit quantity of the single material request matching work
     * order, spare-part id, warehouse and planned note, where the planned note is the parsed
     * material-request field. No match leaves everything unchanged; more than one raises
     * _ERR_VAR_MAT_REQ.
     */
    private static void updateMaterialRequest(long lonWorkOrderId,
									            CenManEmIlmsSupplyWorkOrderHelper supply,
									            String strWarehouseCode, String strPlannedNote,
									            Connection conn) throws CenBusinessRuleException  {
        double douCant = 0;
        
        try {
            List vecPetMat = CenmanEmOtPeticionMaterial.search(conn, 
									            					"id_ot=" + lonWorkOrderId + 
									            					" AND id_rpto=" + supply.getSupplyId() + 
									            				   	" AND cod_almacen='" + escapeQuotes(strWarehouseCode) + "'" +
									            					" AND vale_planificado='" + escapeQuotes(strPlannedNote) + "'", null);
            
            if(vecPetMat.size() > 1)
				launchException(_ERR_VAR_MAT_REQ,conn);
            
            if (vecPetMat.size() == 1) {
                CenmanEmOtPeticionMaterial pOtPetMat = (CenmanEmOtPeticionMaterial)vecPetMat.get(0);
                                
                pOtPetMat.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
                pOtPetMat.setUpdateProgram(new CenManEmIlmsSupplyInsertAndUpdate().getClass()
                        							.getName());

                // A null exit quantity is replaced by the amount, otherwise the amount is added:
                // an existing 3.0 plus an amount of 2.5 gives 5.5, and a null with 2.5 gives 2.5.
                if(pOtPetMat.isNullCantidadSalida())
					douCant = supply.getAmount();
                else
                    douCant = pOtPetMat.getCantidadSalida() + supply.getAmount();
                pOtPetMat.setCantidadSalida(douCant);

                pOtPetMat.update(conn);
            }
        } catch (SQLException e) {
        	treatSQLException(e);
        } catch (GcgcCorruptedRegisterException e) {
        	treatSQLException(e);
        }
    }

    /**
     * Removes what earlier runs recorded under the current strVALELOGIST tag: spare-part rows
     * whose observaciones equal the tag, one work-order part, and spare-part movements whose
     * vale_salida equals the tag. With no tagged rows both loops do nothing. Called for mode E,
     * for an unknown supply code, and from launchException before each business-rule exception.
     */
    private static void deleteRegisterCreatesPreviously(Connection conn)
							        			throws CenBusinessRuleException, SQLException,
							        			GcgcCorruptedRegisterException {
        
        long lonIdParte=0L;
        long lonNumPartRep=0L;
        long lonNumRptoMov=0L;
        String strWhere = "";
        
        strWhere = "observaciones='" + escapeQuotes(strVALELOGIST) + "'";
        List vecParteRepuestos = CenmanEmParteRepuestos.search(conn,strWhere, null);
        lonNumPartRep = vecParteRepuestos.size();
        
        for (int i = 0; i < lonNumPartRep; i++) {
            
            CenmanEmParteRepuestos pParteRepuestos = (CenmanEmParteRepuestos) vecParteRepuestos.get(i);
            lonIdParte = pParteRepuestos.getIdParte();
            
            pParteRepuestos.delete(conn);
            
            // The work-order part is deleted only after the last tagged spare-part row, using that
            // last row's id_parte; the first part found for that id is the one removed.
            if (i == lonNumPartRep - 1) {
                
                strWhere = "id_parte=" + lonIdParte;
                List vecOTParteTrabajo = CenmanEmOtParteTrabajo.search(conn,strWhere, null);
                
                CenmanEmOtParteTrabajo pParteTrabajo = (CenmanEmOtParteTrabajo)vecOTParteTrabajo.get(0);
                pParteTrabajo.delete(conn);
            }
        }
        
        
        // Movements are matched on the same tag but through vale_salida, the column
        // insertRptoMovimientos fills.
        strWhere = "vale_salida='" + escapeQuotes(strVALELOGIST) + "'";
        List lstRptoMov = CenmanRptoMovimientos.search(conn,strWhere, null);
        lonNumRptoMov = lstRptoMov.size();
        
        for (int i = 0; i < lonNumRptoMov; i++) {
            
            CenmanRptoMovimientos pRptoMovimientos = (CenmanRptoMovimientos) lstRptoMov.get(i);
            
            pRptoMovimientos.delete(conn);
            
        }
    }

    /**
     * Chooses the part description by mode: D gives the devolution text and marks the part as a
     * regularization, R gives the reversal text, and any other mode gives the exit text. It
     * resolves inventory and functional ids for the work order, inserts the part through
     * CenManEmWorkOrderPartInsertService, then writes the matching spare-part movement.
     * strDescription carries the parsed logist field.
     */
    private static long generateNewPart(long lonIdParCabGen,
							        		int intNumberSupply,
							        		long lonWorkOrderId,
							        		CenManEmIlmsSupplyWorkOrderHelper supply,
							        		String strWarehouseCode,
							        		String strParam,
							        		String strDescription,
							        		Date daDate,
							        		Connection conn)throws BusinessRuleException,SQLException,GcgcCorruptedRegisterException{   
    	
		CenManEmWorkOrderPartInsertService insertPart = null;
		ResourceBundle bundle  = null;
		boolean booRegularization=false;
		Element element = null;
		long lonIdParte=0L;
		String strAux = "";
		
		if (strParam.equals(_DEVOLUTION)) {
		    booRegularization = true;
		    strAux=CenManShared.getDescParteDevInterfaseSgaDevolution();
		} else if (strParam.equals(_REVERSAL)) {
			strAux=CenManShared.getDescParteRevInterfaseSgaDevolution();
		} else {
			strAux=CenManShared.getDescParteExitInterfaseSgaDevolution();
		}
        
		insertPart = new CenManEmWorkOrderPartInsertService();
		
		// Locale comes from the interfaces helper's language and country; the same bundle lookup
		// is repeated in getIdOtFromQS, treatSQLException and launchException.
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
			        new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		
		// Resolved before the insert because the part needs the element ids.
		element = calculateElement(lonWorkOrderId, conn);
		
		lonIdParte = insertPart.insertPartFromInterfaceLms(conn, bundle,
												            lonIdParCabGen,
												            intNumberSupply,
												            daDate,
												            strAux,
												            strDescription,
												            strWarehouseCode,
												            element.getInventoryId(),
												            element.getFuntionalId(),
												            supply,
												            booRegularization,
												            lonWorkOrderId,
												            "");
		
		// The movement uses the same mode, warehouse, logist and message date as the part.
		insertRptoMovimientos(strParam, strWarehouseCode, strDescription, lonWorkOrderId, supply, daDate, conn);
		
		return lonIdParte;        	                               
    }

    /**
     * Records one movement per supply, with the sign of the quantity set by the mode. A devolution
     * stores the negated amount with the devolution type; a reversal or an ordinary exit stores
     * the amount unchanged with the reversal or imputation type. Example: an amount of 2.5 is
     * stored as -2.5 for D and as 2.5 for R or any other mode.
     */
    private static void insertRptoMovimientos(String strParam,
										String strWarehouseCode,
										String strDescription,
										long lonWorkOrderId,
										CenManEmIlmsSupplyWorkOrderHelper supply,
										Date daDate, Connection conn) throws CenBusinessRuleException,
										SQLException,GcgcCorruptedRegisterException {
                
        CenmanRptoMovimientos pRptoMovimientos = new CenmanRptoMovimientos();
        
        // The new key is assigned first; the create and update dates take the current time, while
        // fec_movimiento takes the date parsed from the message.
        pRptoMovimientos.newId(conn);
        pRptoMovimientos.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
        pRptoMovimientos.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
        pRptoMovimientos.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
        pRptoMovimientos.setUpdateProgram(new CenManEmIlmsSupplyInsertAndUpdate().getClass().getName());
        pRptoMovimientos.setFecMovimiento(daDate);
        if (strParam.equals(_DEVOLUTION)) {
			pRptoMovimientos.setCanMovida(-(supply.getAmount()));
			pRptoMovimientos.setCodTipoMov(CenManShared.getTypeRptoDev());

        } else if (strParam.equals(_REVERSAL)) {
			pRptoMovimientos.setCanMovida(supply.getAmount());
			pRptoMovimientos.setCodTipoMov(CenManShared.getTypeRptoRev());

        } else {
            pRptoMovimientos.setCanMovida(supply.getAmount());
			pRptoMovimientos.setCodTipoMov(CenManShared.getTypeRptoImput());
        }
        pRptoMovimientos.setIdRpto(supply.getSupplyId());
        pRptoMovimientos.setIdOt(lonWorkOrderId);
        // vale_salida receives the logist field; deleteRegisterCreatesPreviously later matches
        // this column against strVALELOGIST.
        pRptoMovimientos.setValeSalida(strDescription);
        pRptoMovimientos.setCodAlmacen(strWarehouseCode);
        pRptoMovimientos.insert(conn);
    }


    /**
     * Uses the inventory and element ids stored on the work order; only when either one is null
     * does it fall back to the work order's grouping.
     */
    private static Element calculateElement(long lonWorkOrderId, Connection conn) throws CenBusinessRuleException, SQLException{
        
        CenmanEmOrdenTrabajo pOrdenTrabajo = null;
		Element element = new Element();
		
        pOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, lonWorkOrderId);
        
        if ((!pOrdenTrabajo.isNullIdSecuencialInventario()) && (!pOrdenTrabajo.isNullIdSecuencialElementos())) {
			element.setInventoryId(pOrdenTrabajo.getIdSecuencialInventario());
			element.setFuntionalId(pOrdenTrabajo.getIdSecuencialElementos());
        } else {
            element = calculateElementFromGrouping(pOrdenTrabajo.getIdAgrupacion(), conn);
        }
        
        return element;
    }

    /**
     * Takes the first grouping row found: its inventory id, plus its element id or 0 when that is
     * null. With no rows, the Element is returned as created, with no id set.
     */
    private static Element calculateElementFromGrouping(long lonAgrupationId, Connection conn) throws CenBusinessRuleException, SQLException {
        
        CenmanInvAgrupacion pInvAgrupacion = null;
		Element element = new Element();
		List listOfElements = null;
		    
        listOfElements = CenmanInvAgrupacion.search(conn,"id_agrupacion="+lonAgrupationId, null);
        
        if (listOfElements != null && !listOfElements.isEmpty()) {
            
            pInvAgrupacion = (CenmanInvAgrupacion) listOfElements.get(0);
			element.setInventoryId(pInvAgrupacion.getIdSecuencialInventario());
            
            if (pInvAgrupacion.isNullIdSecuencialElementos()) {
                
                element.setFuntionalId(0L);
            } else {
                element.setFuntionalId(pInvAgrupacion.getIdSecuencialElementos());
            }
        }
        
        return element;
    }

    /**
     * Sums can_real over the work order's recorded spare-part rows whose spare-part code equals
     * the incoming supply code. The supply is rejected with _RET_AMNT_GT_REAL when its amount
     * exceeds that sum. Example: rows of 3 and 2 for the same code allow a return of up to 5;
     * returning exactly 5 passes and returning 6 fails.
     */
    private static void checkUsedAmountMinorThanRealUsedAmount(CenManEmIlmsSupplyWorkOrderHelper supply,
										                        	List listOfRealSup,
										                        	Connection conn	) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
        
        long lonNumOfRealSup = 0L;
		CenmanEmParteRepuestos pParteRepuestos = null;
		CenmanRepuesto pCenmanRepuesto = null;
		double douAccumulate = 0.0;
        
        lonNumOfRealSup = listOfRealSup.size();
        
        for (int i=0; i<lonNumOfRealSup; i++) {
            
            pParteRepuestos = (CenmanEmParteRepuestos) listOfRealSup.get(i);
            // Each row's spare part is read by id to compare codes, one read per row.
            pCenmanRepuesto = CenmanRepuesto.read(conn, pParteRepuestos.getIdRpto());

            if (pCenmanRepuesto.getCodRpto().equals(supply.getSupplyCode())) {
                
            	douAccumulate = douAccumulate + pParteRepuestos.getCanReal();
            } 
        } 

        if (supply.getAmount() > douAccumulate) {
            
			launchException(_RET_AMNT_GT_REAL,conn);
        }
    }

	/**
	 * Cuts the message into mode, company, work order, warehouse, supplies, date, logist and
	 * material request, using widths chosen by channel. The warehouse step does not advance
	 * intOffset, because decomposeSupplies computes its own start and returns the offset just past
	 * the last supply, where the date begins.
	 */
	private static Param decomposeInputData( Connection conn,
											String dataInput,
											String strCall)throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException{
        
        int intOffset  	   = 0;
		Param param        = new Param();
		List listOfSupplies= new ArrayList(5);
		
		int intMatReqSize = 0;         		
		
		// intMatReqSize is used only to read the material-request field; on G3 the offset is
		// advanced with _MATREQ_SIZE_G3, which has the same width.
		if (strCall.equals(_CALL_OPENLINK)){
			
			intMatReqSize = _MATREQ_SIZE;
			
		}else if (strCall.equals(_CALL_HTTP)){			
			
			intMatReqSize = _MATREQ_SIZE_HTTP;
			
		}else if (strCall.equals(_CALL_G3)){			
			
			intMatReqSize = _MATREQ_SIZE_G3;				        			
		}		
		
		// OpenLink and HTTP headers hold the mode at 0, company at 1–2, work order at 3–11,
		// warehouse at 12–18 and supplies from 19; G3 holds the mode at 0, company at 1–20, work
		// order at 21–40, warehouse at 41–60 and supplies from 61.
		param.setMode((dataInput.substring(intOffset,intOffset+_PARAM_SIZE)).trim());
        intOffset += _PARAM_SIZE;
	    Log.getInstance().info("PARAM = " + param.getMode());
	    
		if (strCall.equals(_CALL_G3)){
			
			// G3 sends S for a reversal; mapping it to R lets every later mode check treat all
			// channels alike.
			if (param.getMode().equals(_REVERSAL_G3))
				param.setMode(_REVERSAL);
			
			param.setCompany((dataInput.substring(intOffset,intOffset+_COMP_CODE_SIZG3)).trim());
			intOffset += _COMP_CODE_SIZG3;
			
		}else{
			
			param.setCompany(dataInput.substring(intOffset,intOffset + _COMP_CODE_SIZE).trim());
			intOffset += _COMP_CODE_SIZE;
		}
        Log.getInstance().info("COMPANY = " + param.getCompany());
        
        if (strCall.equals(_CALL_G3)){
        					
			// A non-numeric work-order field makes Long.valueOf throw NumberFormatException, which
			// the business method's handlers do not catch.
			param.setWorkOrder(Long.valueOf((dataInput.substring(intOffset,intOffset + _WO_NUMBER_SIZG3)).trim()));
			intOffset += _WO_NUMBER_SIZG3;
			
		}else{
			
			param.setWorkOrder(Long.valueOf((dataInput.substring(intOffset,intOffset + _WO_NUMBER_SIZE)).trim()));
			intOffset += _WO_NUMBER_SIZE;
		}
        
        Log.getInstance().info("WO = " + param.getWorkOrder());
        
		if (strCall.equals(_CALL_G3))
			param.setWarehouse(dataInput.substring(intOffset, intOffset + _WH_CODE_SIZE_G3).trim());
		else
			param.setWarehouse(dataInput.substring(intOffset, intOffset + _WH_CODE_SIZE).trim());
		
        Log.getInstance().info("STORE = " + param.getWarehouse());
        intOffset = decomposeSupplies(conn,dataInput, listOfSupplies, strCall);
        param.setListOfSupplies(listOfSupplies);
        
		if (strCall.equals(_CALL_G3)){
			param.setDate(calculateDateG3(dataInput.substring(intOffset, intOffset + _DATE_SIZE_G3).trim()));
			intOffset += _DATE_SIZE_G3;
		}else{
			param.setDate(calculateDate(dataInput.substring(intOffset, intOffset + _DATE_SIZE).trim()));
			intOffset += _DATE_SIZE;
		}

        Log.getInstance().info("DATE = " + param.getDate());
        
        // G3 puts the material request before the logist field; the other channels put logist
        // first and end with the material request.
        if (strCall.equals(_CALL_G3)){
        	
        	param.setMaterialRequest(dataInput.substring(intOffset, intOffset + intMatReqSize).trim());
        
        	Log.getInstance().info("MAT REQ = " + param.getMaterialRequest());
        
        	intOffset += _MATREQ_SIZE_G3;
            param.setLogist(dataInput.substring(intOffset, intOffset + _LOGIST_SIZE).trim());
            Log.getInstance().info("LOGIST = " + param.getLogist());
            
        }else{
        	param.setLogist(dataInput.substring(intOffset, intOffset + _LOGIST_SIZE).trim());
            intOffset += _LOGIST_SIZE;
            param.setMaterialRequest(dataInput.substring(intOffset, intOffset + intMatReqSize).trim());
        }
              
        return param;
    }

    /**
     * Parses ddMMyyyy, with the day at characters 0–1, the month at 2–3 and the year at 4–7. The
     * month is reduced by 1 because Calendar months start at 0, and the time of day stays at the
     * current time because the calendar is not cleared.
     */
    private static Date calculateDate(String strDate){
		
		int intYear= 0;
		int intMonth= 0;
		int intDay= 0;
		
		Date daDate = null;        
		
		intDay = Integer.parseInt(strDate.substring(0, 2));
		intMonth = Integer.parseInt(strDate.substring(2, 4));
		intYear = Integer.parseInt(strDate.substring(4, 8));
		
		Calendar calendar = Calendar.getInstance();
		calendar.set(intYear, intMonth - 1, intDay);
		daDate = new Date(calendar.getTime().getTime());
		
		return daDate;        
    }    
    
    /**
     * Reads the day at 0–1, the month at 3–4 and the year at 6–9; the characters at 2 and 5 are
     * separators and are not checked. The time of day also stays at the current time.
     */
    private static Date calculateDateG3(String strDate){
		
		int intYear= 0;
		int intMonth= 0;
		int intDay= 0;
		
		Date daDate = null;        
		
		intDay = Integer.parseInt(strDate.substring(0, 2));
		intMonth = Integer.parseInt(strDate.substring(3, 5));
		intYear = Integer.parseInt(strDate.substring(6, 10));		
		
		Calendar calendar = Calendar.getInstance();
		
		calendar.set(Calendar.DATE, intDay);
		calendar.set(Calendar.MONTH,intMonth-1);
		calendar.set(Calendar.YEAR,intYear);
		
		daDate = new Date(calendar.getTime().getTime());
		
		return daDate;        
    }      

    /**
     * Splits the supply records that lie between the header and the trailing fields, and returns
     * the offset just after the last one. The record count is the length left after removing the
     * header and trailing fields, divided by the width of one record.
     */
    private static int decomposeSupplies(Connection conn, 
    								String dataInput,
									List listOfSupplies,
									String strCall)throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException{
        		        
        long lonNumOfSup = 0L;
		CenManEmIlmsSupplyWorkOrderHelper supply = null;
		String strCodRpto ="";
		int intOffset = 0;
		
		int intSuppliesLong = 0;
		int intSupplyCodeSize = 0;
		int intUsedAmountSize = 0;
		int intImporSize = 0;
		int intImportTwoDec	= 0;
		int intImportFourDec = 0;
		
		if (strCall.equals(_CALL_OPENLINK)){
			
			intSupplyCodeSize = _SUPPLY_CODE_SIZE;
			intUsedAmountSize = _USED_AMOUNT_SIZE;
			intImporSize = _IMPORT_SIZE;
			intImportTwoDec= _IMPORT_WIOUT_DEC;
			intImportFourDec= _IMPORT_DECIMAL;
			        			
		}else if (strCall.equals(_CALL_HTTP)){
			
			intSupplyCodeSize = _SUP_COD_SIZ_HTTP;
			intUsedAmountSize = _USE_AMT_SIZ_HTTP;
			intImporSize = _IMPORT_SIZE_HTTP;
			intImportTwoDec= _IMPORT_TWO_DEC;
			intImportFourDec= _IMPORT_FOUR_DEC;
			
		}else if (strCall.equals(_CALL_G3)){
			
			intSupplyCodeSize = _SUP_COD_SIZ_HTTP;
			intUsedAmountSize = _USE_AMT_SIZ_HTTP;
			intImporSize = _IMPORT_SIZE_G3;
			intImportTwoDec= _IMPORT_TWO_DEC;
			intImportFourDec= _IMPORT_FOUR_DEC;		
		}
		
		
		if(strCall.equals(_CALL_G3)){
			
			// G3 example: a message with one supply has 168 characters; 168 - 61 = 107, minus 10 +
			// 20 + 20 leaves 57, and 57 / (20 + 17 + 17 + 3) = 1.
			intOffset = _PARAM_SIZE + _COMP_CODE_SIZG3 + 
							_WO_NUMBER_SIZG3 + _WH_CODE_SIZE_G3; 
		    			Log.getInstance().info("OFFSET = " + intOffset);
			        	
			intSuppliesLong = dataInput.length() - intOffset;            
			intSuppliesLong = intSuppliesLong - _DATE_SIZE_G3 - _MATREQ_SIZE_G3 - _LOGIST_SIZE;
		    			Log.getInstance().info("SUPPLIES LONG = " + intSuppliesLong);
			        	
			lonNumOfSup = intSuppliesLong/(intSupplyCodeSize + 
							+ intUsedAmountSize + intImporSize + _UNIT_MEASURE_G3);		
	    			Log.getInstance().info("Num supplies:" + lonNumOfSup);
	    			
		}else{
        
			// OpenLink example: a message with one supply has 87 characters; 87 - 19 - 8 - 20 = 40
			// and 40 / 29 = 1, with the 11-character material request left in the remainder that
			// integer division drops.
			intOffset = _PARAM_SIZE + _WO_NUMBER_SIZE + _COMP_CODE_SIZE + 
								_WH_CODE_SIZE; 
        	intSuppliesLong = dataInput.length() - intOffset;            
        	intSuppliesLong = intSuppliesLong - _DATE_SIZE - _LOGIST_SIZE;
        	lonNumOfSup = intSuppliesLong/(intSupplyCodeSize + 
        								  intUsedAmountSize + intImporSize);
		}
				        			        	
			for (int i=0; i<lonNumOfSup; i++){
			            			            		
				supply = new CenManEmIlmsSupplyWorkOrderHelper();
				strCodRpto = dataInput.substring(intOffset, 
						intOffset + intSupplyCodeSize).trim();
								
				supply.setSupplyCode(strCodRpto);
			    Log.getInstance().info("SPARE PART = " + supply.getSupplyCode());
			    		
				// On G3 a 3-character unit of measure follows the code and is skipped without
				// being read.
				if(strCall.equals(_CALL_G3)){
					intOffset += intSupplyCodeSize + _UNIT_MEASURE_G3;
				}
				else{					
					intOffset += intSupplyCodeSize;	
				}				
				
				// OpenLink's 7-character amount is in whole units (divisor 1); HTTP and G3 use 17
				// characters with two implied decimals, so 00000000000000250 reads as 2.5.
				double douAux = Double.parseDouble(dataInput.substring(intOffset, 
																			intOffset + intUsedAmountSize).trim()) / intImportTwoDec;
				Log.getInstance().info("QUANTITY = " + douAux);
				// Only the OpenLink channel rejects a negative amount.
				if (douAux<0 && strCall.equals(_CALL_OPENLINK)){
					launchException(_RET_EX_W_NEG_QTY, conn);
				}
				supply.setAmount(douAux);
				
				intOffset += intUsedAmountSize;	
				        		        
				// Cost divisors: OpenLink's 16 characters are divided by 1000, and the 19 HTTP or
				// 17 G3 characters by 10000.
				supply.setImport(Double.parseDouble(dataInput.substring(intOffset, 
				      										intOffset + intImporSize).trim()) / intImportFourDec);
	        
				intOffset += intImporSize;
				Log.getInstance().info("COST = " + supply.getImport());
		        
				// An unknown spare-part code deletes the records tagged with strVALELOGIST, but
				// parsing continues and the supply is still added with no spare-part id set.
				List vecRepuesto = CenmanRepuesto.search(conn,"cod_rpto='"+escapeQuotes(strCodRpto)+"'",null);
				
				if ((vecRepuesto == null) || (vecRepuesto.isEmpty())) {
					deleteRegisterCreatesPreviously(conn);
				}
				else {
					CenmanRepuesto pCenmanRepuesto = (CenmanRepuesto) vecRepuesto.get(0);
					supply.setSupplyId(pCenmanRepuesto.getIdRpto());
			    }
			    listOfSupplies.add(supply);    
			 }
        
	        // The offset now points at the date field.
	        return intOffset;    
    }

    /**
     * Every normal completion returns a one-element list holding _DATA_RETURN.
     */
    private static ArrayList outputData(){

		ArrayList returnedValue = new ArrayList(5);
		returnedValue.add(_DATA_RETURN);
		return returnedValue;
    }

    /**
     * Collects the work order's spare-part rows in the given warehouse across all of its parts,
     * using one OR filter over the part ids. It raises _RET_EX_WO_SUP when the work order has no
     * parts or none of them has rows in that warehouse. Example: parts 11 and 12 with warehouse W1
     * give the filter (id_parte=11 OR id_parte = 12) AND cod_almacen='W1'.
     */
    private static List findRealSupplies(long lonWorkOrderId, String strWarehouse, Connection conn) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
                
        CenmanEmOtParteTrabajo pOtParteTrabajo = null;
		List listOfParts = null;
		long lonNumberOfParts = 0;
        List listOfSupplies = null;
		StringBuffer strWhere = new StringBuffer();
		
        listOfParts = CenmanEmOtParteTrabajo.search(conn,"id_ot="+lonWorkOrderId, null);
        lonNumberOfParts = listOfParts.size();
        
        for (int j=0; j<lonNumberOfParts; j++) {
            pOtParteTrabajo = (CenmanEmOtParteTrabajo) listOfParts.get(j);            
            
            // The first id opens the parenthesis that the warehouse clause closes.
            if (strWhere.length() == 0) {
                strWhere.append(" (id_parte=").append(pOtParteTrabajo.getIdParte());
            } else {
                strWhere.append(" OR id_parte = ").append(pOtParteTrabajo.getIdParte()); 
            }
        }
        
        if (strWhere.length() > 0) {
                
			strWhere = strWhere.append(") AND cod_almacen='").append(escapeQuotes(strWarehouse)).append("'");
			
			listOfSupplies = CenmanEmParteRepuestos.search(conn,strWhere.toString(), null);    
		}
		        
        // listOfSupplies stays null when the work order has no parts, because no query is run.
        if (listOfSupplies == null) {
             launchException(_RET_EX_WO_SUP,conn);
             
        } else if (listOfSupplies.isEmpty()) {
            launchException(_RET_EX_WO_SUP,conn); 
        }

        return listOfSupplies;
    }

    /**
     * Resolves the work-order number to its id with the query-system procedure _METHOD_NAME, which
     * receives two parameter sets: the number alone, and the number with five work-order state
     * codes from CenManShared. A null result returns 0, which makes the caller skip all supplies.
     */
    private static long getIdOtFromQS(Long loWorkOrderNumber,
										Connection conn) throws CenBusinessRuleException,
										SQLException,GcgcCorruptedRegisterException {
        
        Object[][] queryParams = null;
		List queryResult = null;		
		ResourceBundle bundle = null;
		long lonWorkOrderId = 0;
			        
		queryParams = new Object[2][];
	    queryParams[0] = new Object[1];
	    queryParams[1] = new Object[6];
	    queryParams[0][0] = String.valueOf(loWorkOrderNumber);
		queryParams[1][0] = String.valueOf(loWorkOrderNumber);
		queryParams[1][1] = CenManShared.getManOtEstadoEjec();
	    queryParams[1][2] = CenManShared.getManOtEstadoReali();
	    queryParams[1][3] = CenManShared.getManOtEstadoEspera();
	    queryParams[1][4] = CenManShared.getManOtEstadoPlanif();
	    queryParams[1][5] = CenManShared.getManOtEstadoSolic();
	       
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
			        new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
	    	    
		try {
	        
	        queryResult = CenManVerifications.callQuerySystem(queryParams,
															_METHOD_NAME,
															"",
															CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
															CenManEmInterfacesDataHelper.getInstance().getCountryCode(),
															0L,0L,bundle,conn);
		} catch (SQLException e) {
			treatSQLException(e);
		} catch (GcqsQuerySystemException e) {
			treatSQLException(e);
		} catch (InvalidRequest e) {
			treatSQLException(e);
		}
	    
	    if (queryResult != null) {
	        lonWorkOrderId = processQueryResult(queryResult, conn);
	    } 
	     
	    return lonWorkOrderId;
		}

	/**
	 * Reads the first column of the last row of each sub-result as a numeric string. The first
	 * list proves the work order exists (otherwise _NO_EX_OT_INP); the second proves it is in one
	 * of the given states (otherwise _BAD_ST_OT_IN). The id from the second list is returned, and
	 * an id of 0 counts as missing.
	 */
	private static long processQueryResult(List queryResult,
										Connection conn) throws CenBusinessRuleException,
										SQLException,GcgcCorruptedRegisterException 
	{
	 
        List queryNumberOne = null;
        List queryNumberTwo = null;
        long lonWorkOrderId = 0;
        Object[] record = null;
        Iterator iterator = null;
        
        queryNumberOne = (List) queryResult.get(0);
        iterator = queryNumberOne.iterator();
                
        while (iterator.hasNext()) {
            record = (Object[]) iterator.next();
			lonWorkOrderId = Long.valueOf(((String) record[0]));
			}
        if (lonWorkOrderId == 0) {
        	launchException(_NO_EX_OT_INP,conn);
			}

        // Reset so that a value from the first list cannot satisfy the state check.
        lonWorkOrderId = 0;
        queryNumberTwo = (List) queryResult.get(1);
        iterator = queryNumberTwo.iterator();
        
        while (iterator.hasNext()) {
            record = (Object[]) iterator.next();
			lonWorkOrderId = Long.valueOf(((String) record[0]));
			}
		
        if (lonWorkOrderId == 0) {
             launchException(_BAD_ST_OT_IN,conn);
			}

        return lonWorkOrderId;
        }

    /**
     * A rollback failure is routed through treatSQLException like the other database errors.
     */
    private static void rollback(Connection conn) throws CenBusinessRuleException{
		
		try {
			conn.rollback();
		} catch (SQLException e) {
			treatSQLException(e);
		}
		
    }
    
    /**
     * Builds the localized _ACCES_DB message with Supply as its argument and passes it, with the
     * original exception and code -100, to Exception_helper.convertToCenBusinessRuleException.
     */
    private static void treatSQLException(Exception exc) throws CenBusinessRuleException{
    
	    ResourceBundle bundle = null;
		
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
			        new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		
	    String strKEY = _ACCES_DB;
	    Object[] objARGS = new Object[] { _SUPPLY };
	    String strMESSAGE = String_helper.format(bundle.getString(strKEY), Integer.valueOf(_INPUT), objARGS);	    
	    Exception_helper.convertToCenBusinessRuleException(exc, _ERR_NEGOCIO, strKEY, strMESSAGE);
	}
	
    /**
     * Builds the localized message for strKey, deletes the records tagged with strVALELOGIST, and
     * only then throws. If the deletion fails, its SQLException or GcgcCorruptedRegisterException
     * escapes instead of the business-rule exception.
     */
    private static void launchException(String strKey,Connection conn) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		    
		ResourceBundle bundle = null;
		
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
			        new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		
		String strMESSAGE = String_helper.format(bundle.getString(strKey), Integer.valueOf(_INPUT));
		CenBusinessRuleException exc = new CenBusinessRuleException(_ERR_NEGOCIO,strKey,strMESSAGE);
		deleteRegisterCreatesPreviously(conn);
		throw exc;
	}

    /**
     * Checks that the message is a fixed part plus a whole, positive number of supply records,
     * after first storing its trailing field in strVALELOGIST. OpenLink example: the fixed part is
     * 1 + 2 + 9 + 7 + 8 + 20 + 11 = 58 and a record is 6 + 7 + 16 = 29. A length of 87 passes, 100
     * fails because 42 % 29 = 13, and 58 fails the second test because it holds no supply. G3 uses
     * 111 and 57.
     */
    private static void checkInputData(Connection conn,
    								String dataInput,
    								String strCall) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		
		int intFixedPart = 0;
		int intVariablePart = 0;
		int intLenMinFixPart = 0;
		int intSupplyCodeSize = 0;
		int intUsedAmountSize = 0;
		int intImporSize = 0;
		int intMatReqSize = 0;
		
		if (strCall.equals(_CALL_OPENLINK)){
			
			intSupplyCodeSize = _SUPPLY_CODE_SIZE;
			intUsedAmountSize = _USED_AMOUNT_SIZE;
			intImporSize = _IMPORT_SIZE;
			intMatReqSize = _MATREQ_SIZE;
			
		}else if (strCall.equals(_CALL_HTTP)){
			
			intSupplyCodeSize = _SUP_COD_SIZ_HTTP;
			intUsedAmountSize = _USE_AMT_SIZ_HTTP;
			intImporSize = _IMPORT_SIZE_HTTP;
			intMatReqSize = _MATREQ_SIZE_HTTP;
			
		}else if (strCall.equals(_CALL_G3)){
			
			intSupplyCodeSize = _SUP_COD_SIZ_HTTP;
			intUsedAmountSize = _USE_AMT_SIZ_HTTP;
			intImporSize = _IMPORT_SIZE_G3;
			intMatReqSize = _MATREQ_SIZE_G3;
		}
		
		if (strCall.equals(_CALL_G3)){
			
			intFixedPart = _PARAM_SIZE + _COMP_CODE_SIZG3 + _WO_NUMBER_SIZG3 + _WH_CODE_SIZE_G3 +
							_DATE_SIZE_G3 + _LOGIST_SIZE + intMatReqSize;
			intVariablePart = intSupplyCodeSize + intUsedAmountSize + intImporSize + _UNIT_MEASURE_G3;
			
		}else{
			
			intFixedPart = _PARAM_SIZE + _COMP_CODE_SIZE + _WO_NUMBER_SIZE + _WH_CODE_SIZE +
							_DATE_SIZE + _LOGIST_SIZE + intMatReqSize;
			intVariablePart = intSupplyCodeSize + intUsedAmountSize + intImporSize;
		}
		
		Log.getInstance().info("Parte fija:" + intFixedPart);
		Log.getInstance().info("Parte var :" + intVariablePart);
		Log.getInstance().info("Entrada   :" + dataInput.length());
		
		intLenMinFixPart = dataInput.length() - intFixedPart;
		
		// the last field of the input marks the records created by this interface
		strVALELOGIST = dataInput.substring(dataInput.length() - intMatReqSize, dataInput.length()).trim();
		Log.getInstance().info("Vale Logist:" + strVALELOGIST);
		
		// Rejects a remainder that is not a whole number of supply records.
		if (intLenMinFixPart % intVariablePart != 0) {
			launchException(_BAD_SIZ_IN_DT, conn);
		}
		
		// Rejects a message with no supply record at all, which the remainder test alone lets
		// through.
		if (dataInput.length() < intFixedPart + intVariablePart) {
			launchException(_BAD_SIZ_IN_DT, conn);
		}
	}

    /**
     * Doubles single quotes so a value can sit inside a SQL string literal, so A'B becomes A''B;
     * null stays null.
     */
    private static String escapeQuotes(String value) {
		return value == null ? null : value.replace("'", "''");
	}
    
    /**
     * Tag of the current message, written by checkInputData and read by
     * deleteRegisterCreatesPreviously. Being static, it keeps its value between messages and
     * relies on the synchronized business method for isolation.
     */
    private static String strVALELOGIST="";     
    
    /**
     * Resource-bundle keys for the localized error messages.
     */
    private static final String _BAD_ST_OT_IN ="ErrorStateOTInputInterfase3Sga";    
	private static final String _NO_EX_OT_INP = "ErrorNotExistOTInputInterfaseSga";    
    private static final String _DB_PROFILE = "dbcenman";           
    private static final String _METHOD_NAME = "CENMAN_EM_ILMS_ID_OT_SUPPLYQUERY";        
    private static final String _NOT_EXIST_PARAM = "ErrorParametroNoEsta";
    private static final String _ACCES_DB = "AccessBBDD";
    private static final String _BAD_SIZ_IN_DT  = "ErrorSizeInputData";     
    /**
     * _INPUT is the index passed to String_helper.format, and _ERR_NEGOCIO is the code attached to
     * every business-rule exception built here.
     */
    private static final int _INPUT = 0;
    private static final int _ERR_NEGOCIO = -100;     
    
    /**
     * Field widths in characters. Names ending in G3 or HTTP apply to those channels; G3 also uses
     * the HTTP code and amount widths, and all channels share the mode and logist widths.
     */
    private static final int _WO_NUMBER_SIZE = 9;
    private static final int _WO_NUMBER_SIZG3 = 20;
    private static final int _COMP_CODE_SIZE = 2;
    private static final int _COMP_CODE_SIZG3 = 20;
    private static final int _WH_CODE_SIZE = 7;
    private static final int _WH_CODE_SIZE_G3 = 20;
    private static final String _DATA_RETURN = "00000000000000000000000000000000000000000000000000000000000000000000";
    private static final int _PARAM_SIZE = 1;
    private static final int _DATE_SIZE = 8;
    private static final int _DATE_SIZE_G3 = 10;    
    private static final int _LOGIST_SIZE = 20;
    private static final int _MATREQ_SIZE = 11;        
    private static final int _MATREQ_SIZE_HTTP = 20;
    private static final int _MATREQ_SIZE_G3 = 20;
    private static final int _SUPPLY_CODE_SIZE = 6;
    private static final int _SUP_COD_SIZ_HTTP	= 20;
    private static final int _USED_AMOUNT_SIZE = 7;
    private static final int _USE_AMT_SIZ_HTTP = 17;    
    private static final int _INITIAL_SIZE  = 5;
    private static final int _IMPORT_SIZE = 16;
    private static final int _IMPORT_SIZE_HTTP = 19;
    private static final int _IMPORT_SIZE_G3 = 17;
    private static final int _UNIT_MEASURE_G3 = 3;
    
    /**
     * Divisors that restore implied decimals in the amount and cost fields.
     */
    private static final int _IMPORT_DECIMAL = 1000;
    private static final int _IMPORT_WIOUT_DEC= 1;
    private static final int _IMPORT_TWO_DEC= 100;
    private static final int _IMPORT_FOUR_DEC= 10000;
    
    private static final String _SUPPLY ="Supply";
    /**
     * Mode codes taken from the first character of the message; after S is mapped to R, any code
     * other than E, D and R is treated as an ordinary exit.
     */
    private static final String _DEVOLUTION = "D";
    private static final String _ERROR = "E";
    private static final String _REVERSAL = "R";
    private static final String _REVERSAL_G3 = "S";
    private static final String _ERR_VAR_MAT_REQ = "ErrorVariousMaterialRequest";
    private static final String _RET_AMNT_GT_REAL = "AmountGreater";
    private static final String _RET_EX_WO_SUP = "ExitWithoutSupplies";
    private static final String _RET_EX_W_NEG_QTY = "ErrorNegativeQuantityUsed";
    
    /**
     * Company sequence used when looking up the installation parameter.
     */
    private static final long _ID_SEC_EMP = 1L;
    
}
