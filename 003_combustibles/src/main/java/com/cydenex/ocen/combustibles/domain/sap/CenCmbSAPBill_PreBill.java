/*
 * Creates and cancels the detail rows sent to SAP for bills, pre-bills and payment obligations.
 * createMovementSAP picks a named query and its arguments from the operation type, gets one map of
 * column values through CenCmbInsertDataSAP, stamps it with the send key, document type, entity
 * and accounting date, and inserts it. For bills it may then insert extra rows splitting the
 * amounts across frames. AnnulMovementSAP copies the newest main row for the entity under the
 * cancelling document type, then copies the split rows created after it. Every type code is
 * compared against global constants read at run time, so behaviour follows the configured values.
 */
package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbEnviosSistemaEconDet;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbEnviosSistemaEconomic;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Holds only static routines; the instance created by the public constructor carries no state.
 */
public class CenCmbSAPBill_PreBill {



    /**
     * Module code passed to CenBdiSearchUserInfoHelper to find the user's company for this module.
     */
    private static final String _CMB_MODULE = "CMB";

    public CenCmbSAPBill_PreBill(){

    }


    /**
     * Inserts the main detail row for one bill, pre-bill or payment obligation and, when enabled,
     * its weighted frame rows; returns nothing and throws BusinessRuleException or SQLException
     * from the lookups and inserts.
     */
    public static void createMovementSAP(String strTypeOfOperation,
    								   Long lgCodeOperation, 
    								   Long lgCodSendToSap,
    								   Date dateCountable,
    								   CenRqHeaderData rqHeader) 
	throws BusinessRuleException, SQLException{
    	Log log = Log.getInstance();
    	log.trace("BEGIN createMovementSAP in CenCmbSAPBill_PreBill");
    	
    	String strTypeRegBill = null;
    	// A regulation bill is processed as an ordinary bill: the original code is kept in
    	// strTypeRegBill so the row gets COD_TIPO_REGUL, while the query and document type use the
    	// bill scheme value.
    	if (strTypeOfOperation.equals(CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_envio_SAP_tipo_REG_BILL", rqHeader.getErrBundle()))){
    		strTypeRegBill = strTypeOfOperation.toString();
    		strTypeOfOperation=CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_scheme_value_factura", rqHeader.getErrBundle());
    	}
    	
    	HashMap hmData = null;
    	ArrayList arrData = null;
    	String strMethodName = setMethodForSAPDataQuery(strTypeOfOperation, rqHeader.getConn(), rqHeader.getErrBundle());
    	List argValues = setArgumentsForSAPDataQuery(strTypeOfOperation,
    			lgCodeOperation,
    			rqHeader.getConn(),
    			rqHeader.getErrBundle(),
    			rqHeader.getUser().getId(),
    			rqHeader.getLanguage().getLanguageCode());
   	
    	// Returns the map that completeBill_PreBill_Results then modifies in place, so the later
    	// split step sees the stamped and sign-normalised values.
    	hmData = CenCmbInsertDataSAP.getDataOfDetailedEconomicInfo(strMethodName, argValues,rqHeader);
    	arrData= completeBill_PreBill_Results(hmData, strTypeOfOperation, lgCodeOperation,lgCodSendToSap,strTypeRegBill,dateCountable);
    	

    	
    	if (arrData != null) {
    		CenCmbInsertDataSAP.insertDetailedEconomicInfo(arrData,rqHeader.getConn(),rqHeader.getErrBundle(),rqHeader.getUser());
    		// Runs after the main insert and relies on COD_TIPO_DOCUMENTO having been put into
    		// hmData by completeBill_PreBill_Results; the split rows copy this same map, including
    		// any SIGNO.
    		generateCompTransits(hmData, lgCodeOperation, rqHeader);
    	}
    	
    	
    	
        log.trace("END createMovementSAP in CenCmbSAPBill_PreBill");
    }
    
    
    /**
     * Inserts a cancelling copy of the newest main row for the entity and returns that new row, or
     * null when no matching row exists, in which case the split rows are not touched either.
     */
    public static CencmbEnviosSistemaEconDet AnnulMovementSAP(
    								   String strTypeOfOperation,
    								   Long lgCodeOperation,
    								   Long lgCodSendToSap, 
    								   Date dateCountable,
    								   CenRqHeaderData rqHeader)
	throws BusinessRuleException, SQLException{
    	
    	Log log = Log.getInstance();
    	log.trace("BEGIN AnnulMovementSAP in CenCmbSAPBill_PreBill");
    	
    	ResourceBundle bundle = rqHeader.getErrBundle();
    	Long lgReturn = null;
    	List lData = null;
		String sWhere = null;
		String sSort = null;
		String strAux = null;
    	CencmbEnviosSistemaEconDet cmbEnvStEcnDetOld = null;
    	CencmbEnviosSistemaEconDet cmbEnvStEcnDet = null;
    	String strTypeRegBill = null;
    	
    	// A regulation bill is cancelled as a bill: the type becomes the bill-cancellation value
    	// and the original code is kept for COD_TIPO_REGUL.
    	if (strTypeOfOperation.equals(CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_envio_SAP_tipo_REG_BILL", rqHeader.getErrBundle()))){
    		strTypeRegBill = strTypeOfOperation.toString();
    		strTypeOfOperation=CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_scheme_value_anufact", rqHeader.getErrBundle());
    	}
    	
    	// Turns the cancelling type into the type of the document being cancelled; for example,
    	// both bill-cancellation values map to the bill value.
    	String strOpToCancel = getTypeEntityToCancel(strTypeOfOperation,rqHeader.getConn(),bundle);

    	
		// TIPO_MOVIMIENTO IS NULL keeps only main rows, because split rows and deviation
		// cancellations are stored with a movement type set.
		sWhere = "N_ENTIDAD"+"="+
		lgCodeOperation.toString()+
		" AND "+"TIPO_MOVIMIENTO" + " IS NULL "+
		" AND "+"COD_TIPO_DOCUMENTO"+"='"+strOpToCancel+"'";
		
		// Newest first, so element 0 is the row with the highest detail key for this entity.
		sSort="N_ENVIO_SISTEMA_ECON_DET"+" DESC";
    	
    	lData = CencmbEnviosSistemaEconDet.search(rqHeader.getConn(),sWhere,sSort);
    	if (lData.size() > 0) {
	    	cmbEnvStEcnDetOld = ((CencmbEnviosSistemaEconDet)lData.get(0));
	    	// The copy keeps all amounts and codes; newId gives it its own key, and the setters
	    	// below reset audit, lock and send-status fields.
	    	cmbEnvStEcnDet = cmbEnvStEcnDetOld.copy();
	    	cmbEnvStEcnDet.newId(rqHeader.getConn());
	    	cmbEnvStEcnDet.setNUsuario(rqHeader.getUser().getId());
	    	Date dtCurrentDate = new Date(new java.util.Date().getTime());
	    	cmbEnvStEcnDet.setFecHorAct(dtCurrentDate);
	    	cmbEnvStEcnDet.setOptimistLock(new Long(1));
	    	// The cancellation is attached to the send header passed in, not to the header of the
	    	// copied row.
	    	cmbEnvStEcnDet.setNEnvioSistemaEconomico(lgCodSendToSap);
	    	
	    	// A deviation cancellation is stored as a plain bill cancellation with movement type
	    	// DESVIO. Only the base cancel code ever reaches COD_TIPO_DOCUMENTO.
	    	if (strTypeOfOperation.equals(CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_scheme_value_anufact_desvio", bundle))) {
	    		strAux = CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_scheme_value_anufact", bundle);
	    		cmbEnvStEcnDet.setCodTipoDocumento(strAux);
	    		strAux = CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_envio_SAP_tipo_DESVIO", bundle);
	    		cmbEnvStEcnDet.setTipoMovimiento(strAux);
	    	} else {
	    		cmbEnvStEcnDet.setCodTipoDocumento(strTypeOfOperation);
	    	}
	    	
	    	cmbEnvStEcnDet.setFechaContabOcen(dateCountable);
	    	cmbEnvStEcnDet.setNullCierreMensual();
	    	// When the sending-check flag is enabled the row is marked as already sent; otherwise
	    	// the flag is left null.
	    	if (CenCmbInsertDataSAP.isEnabledCheckFlagOfSending(rqHeader.getConn(), bundle,rqHeader.getUser()))
	    	cmbEnvStEcnDet.setFlagEnviado(true);
	    	else
	    		cmbEnvStEcnDet.setNullFlagEnviado();
	    	
	    	cmbEnvStEcnDet.setNullFechaHoraEnvioTs();
	    	cmbEnvStEcnDet.setNullFlagRecibido();
	    	
	    	if (strTypeRegBill!=null)
	    		cmbEnvStEcnDet.setCodTipoRegul(strTypeRegBill);
	    	
	    	cmbEnvStEcnDet.setNullRatioConsumo();
	    	if(!cmbEnvStEcnDet.insert(rqHeader.getConn()))
	    		throw new BusinessRuleException(bundle.getString("errInsertingRegister"),1);
	    	lgReturn = new Long(cmbEnvStEcnDet.getNEnvioSistemaEconDet());
	    	// Passes the original document type and the key of the copied row, so only split rows
	    	// inserted after that row are cancelled.
	    	annulCompTransits(strOpToCancel, lgCodeOperation, dateCountable, strTypeRegBill, cmbEnvStEcnDetOld.getNEnvioSistemaEconDet(), rqHeader);
    	} else 
    		log.trace("AnnulMovementSAP in CenCmbSAPBill_PreBill: no existen datos para anular en CencmbEnviosSistemaEconDet : "+sWhere);
    	
    	

		
    	log.trace("END AnnulMovementSAP in CenCmbSAPBill_PreBill");
		return cmbEnvStEcnDet;
	}
    

	/**
	 * Completes the fetched map in place and wraps it in a one-element list, the form
	 * insertDetailedEconomicInfo takes.
	 */
	@SuppressWarnings("boxing")
	private static ArrayList completeBill_PreBill_Results(HashMap hmData,
														String strTypeOfOperation,
														Long lgCodeOperation,
														Long lgCodSendToSap, 
														String strTypeRegBill,
														Date dateCountable)
													throws BusinessRuleException{
		ArrayList arrResults = new ArrayList(1);
		String strCodCentro = null;
		Double dbAux= null;
		
		
		
		// Keys are stored as Double, like the amounts held in the same map.
		hmData.put("N_ENVIO_SISTEMA_ECONOMICO",new Double(lgCodSendToSap.doubleValue()));
		
    	hmData.put("COD_TIPO_DOCUMENTO",strTypeOfOperation);
    	
    	hmData.put("N_ENTIDAD",new Double(lgCodeOperation.doubleValue()));

    	hmData.put("FECHA_CONTAB_OCEN",dateCountable);
		
		// A null or empty centre falls back to COD_ORIGEN, which may itself be null.
		strCodCentro = (String)hmData.get("COD_CENTRO");
		if (strCodCentro==null || strCodCentro.isEmpty()){
			strCodCentro = (String)hmData.get("COD_ORIGEN");
			hmData.put("COD_CENTRO",strCodCentro);
		}
		
		// Amounts are stored unsigned with a separate sign: IMPORTE -250.0 becomes 250.0 with
		// SIGNO "-". A zero, positive or null amount is left unchanged, and no SIGNO is put.
		dbAux= (Double)hmData.get("IMPORTE");
		if (dbAux!=null && (dbAux.doubleValue() < (double)0)) {
			dbAux = new Double(dbAux.doubleValue()*-1);
			hmData.put("IMPORTE",dbAux);
			hmData.put("SIGNO","-");
		}
		
		if (strTypeRegBill!=null)
			hmData.put("COD_TIPO_REGUL",strTypeRegBill);
    	
		arrResults.add(hmData);
		return arrResults;
	};
	
	/**
	 * Independent checks rather than else-if; returns null when no cancelling type matches.
	 * Pre-bill cancellation maps to pre-bill, and payment-obligation cancellation maps to payment
	 * obligation.
	 */
	private static String getTypeEntityToCancel(String strTypeOfOperation, Connection conn, ResourceBundle bundle) throws BusinessRuleException, SQLException{
		String strEntity = null;
		
    	if (strTypeOfOperation.equals(CenCmbShared.getGlobalCteString(conn,"CMB_scheme_value_anufact", bundle)))
    		strEntity=CenCmbShared.getGlobalCteString(conn,"CMB_scheme_value_factura", bundle);
    	if (strTypeOfOperation.equals(CenCmbShared.getGlobalCteString(conn,"CMB_scheme_value_anufact_desvio", bundle)))
    		strEntity=CenCmbShared.getGlobalCteString(conn,"CMB_scheme_value_factura", bundle);
    	if (strTypeOfOperation.equals(CenCmbShared.getGlobalCteString(conn,"CMB_scheme_value_anupref", bundle)))
    		strEntity=CenCmbShared.getGlobalCteString(conn,"CMB_scheme_value_prefact", bundle);
    	if (strTypeOfOperation.equals(CenCmbShared.getGlobalCteString(conn,"CMB_scheme_value_anucomp", bundle)))
    		strEntity=CenCmbShared.getGlobalCteString(conn,"CMB_scheme_value_comppag", bundle);
    	return strEntity;
	}
	
	
	   /**
	    * Maps pre-bill, bill and payment obligation to their query names; any other type leaves
	    * the result null. Each comparison fetches the constant again through CenCmbShared.
	    */
	   private static String setMethodForSAPDataQuery(
	    		String strTypeOfOperation,
	    		Connection conn,
	    		ResourceBundle bundle)
	    	throws BusinessRuleException, SQLException{
		   String strMethodName = null;
	       
	       	if (strTypeOfOperation.equals(CenCmbShared.getGlobalCteString(conn,"CMB_scheme_value_prefact", bundle)))
	    		strMethodName="CENCMB_GET_SAP_DATA_PREBILL";
	    	if (strTypeOfOperation.equals(CenCmbShared.getGlobalCteString(conn,"CMB_scheme_value_factura", bundle)))
	    		strMethodName="CENCMB_GET_SAP_DATA_BILL";
	    	if (strTypeOfOperation.equals(CenCmbShared.getGlobalCteString(conn,"CMB_scheme_value_comppag", bundle)))
	    		strMethodName="CENCMB_GET_SAP_DATA_OBLG_PAY";
				   
			return strMethodName;
	}
	
	
	   /**
	    * Builds the seven positional arguments of the SAP data queries. The order is "MON",
	    * language, operation type, store code, source centre, user's company and operation code,
	    * and it must match the query.
	    */
	   private static List setArgumentsForSAPDataQuery(
	    		String strTypeOfOperation,
	    		Long lgCodeOperation,
	    		Connection conn,
	    		ResourceBundle bundle,
	    		long idUser, String strLanguageCode)
	    	throws BusinessRuleException, SQLException{
		List params = new Vector(10);
		String strFrameSource = null;
		String strStoreCode = null;
		Long lIdcompany = null;
		
 	
		params.add("MON".toString());
		params.add(strLanguageCode);
		params.add(strTypeOfOperation.toString());
		strStoreCode = CenCmbShared.getGlobalCteString(conn,"CMB_parque_cod_envio", bundle);
    	params.add(strStoreCode.toString());
		strFrameSource = CenCmbShared.getGlobalCteString(conn,"CMB_Codigo_centro_origen", bundle);
		params.add(strFrameSource.toString());
    	// The company is looked up for the calling user under this module, not taken from the
    	// operation.
    	CenBdiSearchUserInfoData  objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(idUser, _CMB_MODULE);
		lIdcompany = new Long(objCenBdiSearchUserInfoData.getCodEmpresa());
		params.add(new Long(lIdcompany).toString());
		params.add(lgCodeOperation.toString());
		
		return (params);
	}


	   
	   /**
	    * Splits only bills, and only when the company parameter is enabled and the bill's frame
	    * type differs from the central frame type. Pre-bills and payment obligations never get
	    * split rows.
	    */
	   private static void generateCompTransits(HashMap hmData, Long lgCodInvoice,CenRqHeaderData rqHeader) throws BusinessRuleException, SQLException{
		   
		   	String strTypeOfOp = null; 
		   	String strTypeFrame = null;
		   	
		   	if (isEnabledCompTransits(rqHeader)){
		   	
		   	strTypeOfOp = (String)hmData.get("COD_TIPO_DOCUMENTO");
		   	strTypeFrame = (String)hmData.get("TIPO_MARCO");
		   	if (strTypeOfOp.equals(CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_scheme_value_factura", rqHeader.getErrBundle())) &&
		   		!strTypeFrame.equals(CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_su_frame_type_central", rqHeader.getErrBundle())))
		   		generateMovCompTrans(hmData, lgCodInvoice,rqHeader);
		   	}
		   	
	   	
	   }
    
	   
	   /**
	    * Builds one weighted copy of the bill for each frame row from getDataToPonder and inserts
	    * them together. Each copy is routed to the send header of its own frame configuration for
	    * the same accounting date.
	    */
	   @SuppressWarnings("boxing")
	private static void generateMovCompTrans(HashMap hmData, Long lgCodInvoice,CenRqHeaderData rqHeader) throws BusinessRuleException, SQLException{
	
		   ArrayList arrDataPond = null;
		   ArrayList arrData = new ArrayList(10);
		   HashMap hmAux = null;
		   HashMap hmNewRow = null;
		   ResourceBundle bundle = rqHeader.getErrBundle();
		   int i = 0;
		   Double dbValFrame = null;
		   Double dbValTotal = null;
		   Date dateCountable = null;
		   Double dbAmount = null;
		   Double dbImpExt = null;
		   Double dbIva = null;
		   Double dbBaseIva = null;
		   double dRate = (double)0;
		   Double dbnConfSIE = null;
		   Long lgCodeToSAP = null;
		   String strTypeCompTran = null;
		   
		   strTypeCompTran = CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_envio_SAP_tipo_COMP_TRANS", bundle);
		   dbAmount = (Double)hmData.get("IMPORTE") ;
		   dbIva = (Double)hmData.get("VALOR_IVA");
		   dateCountable = (Date)hmData.get("FECHA_CONTAB_OCEN");
		   dbBaseIva = (Double)hmData.get("BASE_IVA");
		   dbImpExt = (Double)hmData.get("IMPORTE_DOC");
		   arrDataPond = getDataToPonder(lgCodInvoice,rqHeader);
		   // Each row gets the invoice amounts scaled by its frame's share of the total purchases
		   for (i = 0;i<arrDataPond.size();i++){
			   hmAux = (HashMap)arrDataPond.get(i);
			   dbValFrame = (Double)hmAux.get("COMPRAS_MARCO");
			   dbValTotal = (Double)hmAux.get("CANTIDAD_TOTAL");
			   dbnConfSIE = (Double)hmAux.get("N_CFG_ENVIO_SIE");
			   // Rows with zero total, zero frame purchases or no send configuration are skipped.
			   // SQL NULLs reach here as 0 because getDouble returns 0 for them.
			   if (dbValTotal!=null && dbValTotal>(double)0 && dbValFrame!=null && dbValFrame>(double)0 && dbnConfSIE!=null && dbnConfSIE.longValue()>0) {
				   // Example: COMPRAS_MARCO 30 and CANTIDAD_TOTAL 120 give a rate of 0.25, so an
				   // IMPORTE of 400 becomes 100 and a VALOR_IVA of 84 becomes 21.
				   dRate = dbValFrame/dbValTotal;
				   // A fresh map per frame keeps the rows independent while carrying over every
				   // other column of the bill, such as entity, document type and SIGNO.
				   hmNewRow = new HashMap(hmData);
	    		lgCodeToSAP = CenCmbInsertDataSAP.getKeyForEconomicInfoSystemSending(new Long(dbnConfSIE.longValue()),dateCountable, rqHeader);
				   hmNewRow.put("IMPORTE", new Double(dbAmount.doubleValue()*dRate));
				   hmNewRow.put("IMPORTE_DOC", new Double(dbImpExt.doubleValue()*dRate));
				   hmNewRow.put("VALOR_IVA", new Double(dbIva.doubleValue()*dRate));
				   hmNewRow.put("BASE_IVA", new Double(dbBaseIva.doubleValue()*dRate));
				   hmNewRow.put("N_ENVIO_SISTEMA_ECONOMICO",new Double(lgCodeToSAP.doubleValue()));
				   hmNewRow.put("TIPO_MOVIMIENTO",strTypeCompTran);
				   arrData.add(hmNewRow);
			   }
		   }
	
		   
	    	// All weighted rows go in one call after the loop, including the case where every row
	    	// was skipped.
	    	CenCmbInsertDataSAP.insertDetailedEconomicInfo(arrData,rqHeader.getConn(),rqHeader.getErrBundle(),rqHeader.getUser());
	   }
	   
	   
	    /**
	     * Runs CENCMB_GET_SAP_BILL_DATA_COMP_TRANS for one invoice and returns a list of maps
	     * holding each frame's purchases, the total quantity and the send-configuration key, all
	     * as Double.
	     */
	    private static ArrayList getDataToPonder(Long lgCodInvoice,CenRqHeaderData rqHead)
	    	throws BusinessRuleException, SQLException{

	    	ArrayList arrResults = new ArrayList(10);
	    	ResourceBundle bundle = rqHead.getErrBundle();
			String[] lstStatesDel = new String[3];
			List params = new Vector(10);
			HashMap hmRow = null;
			double dVal = (double)0;

	    	
			lstStatesDel[0] = "NOR"; 
			lstStatesDel[1] = "CON";
			lstStatesDel[2] = "LEV";
			// The three state codes are passed together as one array argument; the query's
			// positional arguments follow in this order.
			params.add(lstStatesDel);
			
			String strStateTRA = "TRA";
			params.add(strStateTRA.toString());
			
			String strORI = "ORI";
			params.add(strORI.toString());
			
			params.add(lgCodInvoice.toString());
			
			String strCodCentral = CenCmbShared.getGlobalCteString(rqHead.getConn(),"CMB_su_frame_type_central", bundle);
	    	params.add(strCodCentral.toString());


	        String methodName = "CENCMB_GET_SAP_BILL_DATA_COMP_TRANS";
	        GcqsQuerySystem querySystem = null;
	        List results = new Vector(10);
	        Vector arguments = new Vector(10);
	        ResultSet rs = null;
	
	        try {
	        	// The whole parameter list is wrapped as a single argument of the query system.
	        	arguments.add(params);
	            querySystem = new GcqsQuerySystem(methodName, arguments,
	                    rqHead.getUser().getId(), rqHead.getUser().getName(), rqHead.getProfile().getId(),
	                    rqHead.getLanguage().getLanguageCode(), rqHead.getCountry().getCountryCode());
	
	            querySystem.setConnection(rqHead.getConn());
	
	            querySystem.execute();
	
	            results = querySystem.getResults();

	            Vector vReturn = new Vector (10);
	            // Only the first result set is read: element 1 of the first returned vector.
	            vReturn = (Vector)results.get(0);
	            rs = (ResultSet)vReturn.elementAt(1);
	            if (rs!=null){
	            	while (rs.next()){
	            		hmRow = new HashMap(80);
	            		dVal = rs.getDouble("COMPRAS_MARCO");
	            		hmRow.put("COMPRAS_MARCO",new Double(dVal));
		                dVal = rs.getDouble("CANTIDAD_TOTAL");
		                hmRow.put("CANTIDAD_TOTAL",new Double(dVal));
		                dVal = rs.getDouble("N_CFG_ENVIO_SIE");
		                hmRow.put("N_CFG_ENVIO_SIE",new Double(dVal));
		                arrResults.add(hmRow);
	            	}
	            }

	        } catch (GcqsQuerySystemException e) {
	            // Query-system failures are rethrown as BusinessRuleException using the request's
	            // error bundle.
	            throw CenCmbExceptions.getBusinessRuleException(e, bundle);
	        } finally {
	            // Statements and the result set are closed on every path; a SQLException while
	            // closing is also rethrown as BusinessRuleException.
	            try {
	                if (querySystem != null)
	                    querySystem.closeStatements();

	                if (rs  != null)
	                	rs.close();
	            } catch (SQLException ex) {
	                throw CenCmbExceptions.getBusinessRuleException(ex,bundle);
	            }
	        }
	        
	        return arrResults;
	    }
	    
	    
	 /**
	  * Cancels the weighted frame rows of a bill or pre-bill by inserting copies under the
	  * cancelling document type. It does nothing for payment obligations or when splitting is
	  * disabled for the company.
	  */
	 @SuppressWarnings("boxing")
 private static void annulCompTransits(String strTypeOfOp, Long lgCdOp,Date dateCountable,String strTypeRegBill,long lRowAnnulled,CenRqHeaderData rqHeader) throws BusinessRuleException, SQLException{
			
    	Log log = Log.getInstance();
    	log.trace("BEGIN AnnulCompTransits in CenCmbSAPBill_PreBill");
		   
    	ResourceBundle bundle = rqHeader.getErrBundle();
    	List lData = null;
		String sWhere = null;
		String sSort = null;
    	int i = 0;
    	CencmbEnviosSistemaEconDet cmbEnvStEcnDetOld = null;
    	CencmbEnviosSistemaEconDet cmbEnvStEcnDet = null;
    	CencmbEnviosSistemaEconomic cmbEnvStEcn = null;
    	Long lgCodeToSAP = null;
    	String strTypeCompTran = CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_envio_SAP_tipo_COMP_TRANS", bundle);
    	String strFactura = CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_scheme_value_factura", bundle);
    	String strAnuFact = CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_scheme_value_anufact", bundle);
    	String strPrefact = CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_scheme_value_prefact", bundle);
    	
    	
    	// For a pre-bill, the pair used below becomes pre-bill and pre-bill cancellation, so the
    	// condition that follows matches it instead of bill.
    	if (strTypeOfOp.equals(strPrefact)){
    		strFactura = CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_scheme_value_prefact", bundle);
    		strAnuFact = CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_scheme_value_anupref", bundle);
    	}

    	// One timestamp shared by every copy inserted in this call.
    	Date dtCurrentDate = new Date(new java.util.Date().getTime());
    	
		if (isEnabledCompTransits(rqHeader) && strTypeOfOp.equals(strFactura)){
			// Only split rows inserted after the annulled main row qualify. If row 500 was
			// annulled, rows 501 and 502 are copied, while split rows of earlier bills for the
			// same entity, with lower keys, are not.
			sWhere = "N_ENTIDAD"+"="+
			lgCdOp.toString()+
			" AND "+"N_ENVIO_SISTEMA_ECON_DET" + ">"+
			String.valueOf(lRowAnnulled)+
			" AND "+"TIPO_MOVIMIENTO"+"='"+strTypeCompTran+"'"+
			" AND "+"COD_TIPO_DOCUMENTO"+"='" + strFactura + "'"; 
			
			sSort="N_ENVIO_SISTEMA_ECON_DET"+" DESC";
			
			lData = CencmbEnviosSistemaEconDet.search(rqHeader.getConn(),sWhere,sSort);  
				
			for (i = 0;i<lData.size();i++){
				cmbEnvStEcnDetOld = ((CencmbEnviosSistemaEconDet)lData.get(i));
				cmbEnvStEcnDet = cmbEnvStEcnDetOld.copy();
				cmbEnvStEcnDet.newId(rqHeader.getConn());
		    	cmbEnvStEcnDet.setNUsuario(rqHeader.getUser().getId());
		    	cmbEnvStEcnDet.setFecHorAct(dtCurrentDate);
		    	cmbEnvStEcnDet.setOptimistLock(new Long(1));
		    	cmbEnvStEcnDet.setCodTipoDocumento(strAnuFact);
		    	cmbEnvStEcnDet.setFechaContabOcen(dateCountable);
		    	cmbEnvStEcnDet.setNullCierreMensual();
		    	cmbEnvStEcnDet.setNullRatioConsumo();
		    	if (CenCmbInsertDataSAP.isEnabledCheckFlagOfSending(rqHeader.getConn(), bundle,rqHeader.getUser()))
			    	cmbEnvStEcnDet.setFlagEnviado(true);
			    	else
			    		cmbEnvStEcnDet.setNullFlagEnviado();
			    	
		    	cmbEnvStEcnDet.setNullFechaHoraEnvioTs();
		    	cmbEnvStEcnDet.setNullFlagRecibido();
			    	
		   	  if (strTypeRegBill!=null)
		   			cmbEnvStEcnDet.setCodTipoRegul(strTypeRegBill);		    	
		    	// Reads the original row's send header to get its configuration, then resolves
		    	// that configuration's send key for the new accounting date.
		    	cmbEnvStEcn = CencmbEnviosSistemaEconomic.read(rqHeader.getConn(),cmbEnvStEcnDet.getNEnvioSistemaEconomico());
		    	lgCodeToSAP = CenCmbInsertDataSAP.getKeyForEconomicInfoSystemSending(new Long(cmbEnvStEcn.getNConfigEnvioSie()),dateCountable,rqHeader);
		    	cmbEnvStEcnDet.setNEnvioSistemaEconomico(lgCodeToSAP);
				if(!cmbEnvStEcnDet.insert(rqHeader.getConn()))
			    	throw new BusinessRuleException(bundle.getString("errInsertingRegister"),1);
			}
			
		
		}
	
   	log.trace("END AnnulCompTransits in CenCmbSAPBill_PreBill");

	 }
	 
	 
		/**
		 * True only when the company parameter generate_Comp_Trans of the user's company equals 1.
		 */
		private static boolean isEnabledCompTransits(CenRqHeaderData rqHeader) throws BusinessRuleException, SQLException{
			
		    boolean lbResult = false;
		    Long generateCompTran = null;
		    Long lgCodCia = null;
		    CenBdiSearchUserInfoData   objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(rqHeader.getUser().getId(), _CMB_MODULE);
		    lgCodCia = new Long(objCenBdiSearchUserInfoData.getCodEmpresa());
		    generateCompTran = new Long(CenCmbParamFuncComb.
		            getParamLongByCompany(rqHeader.getConn(), lgCodCia, "generate_Comp_Trans",rqHeader.getErrBundle()));
		   
		    if(generateCompTran !=null && generateCompTran.longValue() == 1){
		    	lbResult = true;
		    }

			return lbResult;
		}


}
