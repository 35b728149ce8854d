package com.cydenex.ocen.bdi.bdm.helper;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionesAttr;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionesAttrDet;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionesAttrMed;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidasDisp;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Static helper that applies calculated attribute values to measurements. Every read and write
 * goes through the connection held in the header, so swapping that connection changes where all
 * work lands.
 */
public class CenBdiAssignForToMeasurementHelper
{
	//*****************************************************************************************************
	// PRIVATE METHODS
	//******************************************************************************************************/
	/**
	 * Procedure deleteMedidasDisp.<br>
	 * Procedure to delete objects CenbdmMedidasDisp.<br>
	 * @param  CenRqHeaderData, header associated with this call.
	 * @param  CenBdiAssignForToMeasurementData persistence object (non-null value).
	 * @exception CenBusinessRuleException Depending on the business rule violations, SQL exceptions or corrupted data in the database, a
	 *            corresponding exception is triggered.
	 */
	private static void deleteMedidasDisp( CenRqHeaderData header, CenBdiAssignForToMeasurementData persistenceData)	throws CenBusinessRuleException
	{
	    // -------------------------------------------------
	    // Variable declaration
	    // -------------------------------------------------
	    ResourceBundle errorBundle = header.getErrBundle();
	    // Filter text is built by concatenation, so the measure code and the date literal end up
	    // directly in the SQL.
	    StringBuffer sbWhere = null;

	    //Objectos del siguiente método
	    CenbdmMedidasDisp pCenbdmMedidasDisp = null;
	    List lstCenbdmMedidasDisp = null;

	    try
	    {
	        // Search the object 
	        sbWhere = new StringBuffer();
	        sbWhere.append("COD_MEDIDA_CALC = ");
	        sbWhere.append(persistenceData.getMeasureCode());
	        sbWhere.append(" AND ");
	        sbWhere.append("FECHA_DESDE = ");
	        sbWhere.append(CenBdmDateInterval.getDateSql(new Date(persistenceData.getFechaDesde().getTime()))); 
	        lstCenbdmMedidasDisp = CenbdmMedidasDisp.search(header.getConn(),sbWhere.toString(),null);
	
	        //Delete the object/s
	        for(int i = 0; i < lstCenbdmMedidasDisp.size(); i++)
	        {
	            pCenbdmMedidasDisp = (CenbdmMedidasDisp) lstCenbdmMedidasDisp.get(i);
	            pCenbdmMedidasDisp.delete(header.getConn());
	        }
	    
	    }
	    catch(GcgcCorruptedRegisterException err)
	    {
	        throw Exception_helper.convertToCenBusinessRuleException(err, -100, "CorruptedData", ((CenBdiResourceBundle)errorBundle).getString("CorruptedData"));
	    }
	    catch (java.sql.SQLException err)
	    {
	        Object[] errArg = new Object[] {err.toString()};
	        throw Exception_helper.convertToCenBusinessRuleException(err, -100, "ErrorWhileOperatingDatabase", ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase",errArg));
	    }
	    
	}
	

	/**
	 * Procedure doneCalculated
	 * <p>
	 * 
	 * @param header
	 *            CenRqHeaderData header containing procedure call context
	 *            information.
	 * @param lstData
	 *            List with the data
	 * @exception CenBusinessRuleException
	 *                Depending on the business rule violations, SQL exceptions
	 *                or corrupted data in the database, a corresponding
	 *                exception is triggered.
	 */
	public static void doneCalculated(CenRqHeaderData header, List lstData)
			throws CenBusinessRuleException
	{
		CenBdmDoneCalculatedData optionsData = null;

		// Calling without options behaves the same as passing freshly built default options.
		optionsData = new CenBdmDoneCalculatedData();
		CenBdiAssignForToMeasurementHelper.doneCalculated(header, lstData,
				optionsData);
	}

	/**
	 * Procedure doneCalculated
	 * <p>
	 * 
	 * @param header
	 *            CenRqHeaderData
	 * @param lstData
	 *            List
	 * @param optionsData
	 *            Options
	 * @exception CenBusinessRuleException
	 */
	public static void doneCalculated(CenRqHeaderData header, List lstData,
			CenBdmDoneCalculatedData optionsData)
			throws CenBusinessRuleException
	{
		// Variables
		Connection connMed = null;
		Connection connAnt = null;
		ResourceBundle errorBundle = null;
        Pool dbPool = null;
   		String db = null;
   		boolean bCommit = false;
		boolean bConnMedError = false;
		boolean bCteBdmPteCalculateOverlap = false;
   		// The pool takes this name when a connection is taken and again when it is freed, so both
   		// calls must use the same value.
   		String clase = "com.cydenex.ocen.bdi.bdm.helper.doneCalculated";		
	    StringBuffer sbWhere = new StringBuffer();
	    boolean bDefaultValue = false;
		boolean bNullValue = false;
	    String szValue = null;
	    CenBdiBeDoneCalculationData beDoneCalculationData = null;
	    Vector vCenbdmMedicionesAttrDet = null;
    	Vector vCenbdmMedicionesAttr = null;
    	CenbdmMedicionesAttrDet pCenbdmMedicionesAttrDet = null;
		// Options
		if (optionsData == null)
		{
			// Default values
			optionsData = new CenBdmDoneCalculatedData();
		}
		boolean bInsertNotifCalc = optionsData.getInsertNotifCalc();
		String szEmail = optionsData.getEmail();
		Long lCodMedidaDisp = optionsData.getCodMedidaDisp();
		int iOverlapType = optionsData.getOverlapType();
		boolean bDoCommits = optionsData.getDoCommits();
		// Header
		errorBundle = header.getErrBundle();
		try
		{
       		// References to BDM
 			bCommit = CenBdiShared.getBdmPteCalculateCommitConexion() && bDoCommits;
       		if(bCommit){
  	    		dbPool = Pool.getInstance();
	    		db = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);
   	    		connMed = dbPool.getConnection(db,clase);
    		    // If autocommit cannot be switched off, the header keeps the caller's connection
    		    // and all work runs there. The pooled connection is still freed in the finally
    		    // block.
    		    try {
			    		connMed.setAutoCommit(false);
    		    }
    		    catch (java.sql.SQLException err)
    		    {
    		        bConnMedError = true;
    		    }
    		    if(bConnMedError == false){
			    		connAnt = header.getConn();
			    		header.setConn(connMed);
			    }
		    }

		    // The overlap setting is read once, so every item in the list uses the same
		    // changeAtributeMed overload.
		    bCteBdmPteCalculateOverlap = CenBdiShared.getBdmPteCalculateOverlap();

			for(int i=0;i<lstData.size();i++){
				beDoneCalculationData = (CenBdiBeDoneCalculationData) lstData.get(i);
				// Flags apply to the current item only
				bDefaultValue = false;
				bNullValue = false;
				//Validations
			    if(beDoneCalculationData.getMeasureCode() == 0){
			        Object[] errArg = new Object[] {((CenBdiResourceBundle)errorBundle).getString("MeasureCode")};
	    	    	throw new CenBusinessRuleException(100, "ConceptIsEmptyInWorkClass",((CenBdiResourceBundle)errorBundle).getString("ConceptIsEmptyInWorkClass",errArg));																			        
			    }
	    		if(beDoneCalculationData.getAtributeCode() == 0){
			        Object[] errArg = new Object[] {((CenBdiResourceBundle)errorBundle).getString("AtributeCode")};
	    	    	throw new CenBusinessRuleException(100, "ConceptIsEmptyInWorkClass",((CenBdiResourceBundle)errorBundle).getString("ConceptIsEmptyInWorkClass",errArg));																			        
			    }
   				sbWhere = new StringBuffer();
    			sbWhere.append("COD_ATTR = ");
				sbWhere.append(beDoneCalculationData.getAtributeCode());
				sbWhere.append(" AND ");
				sbWhere.append("VALOR = '");
				// Quotes doubled so the value stays a SQL literal
				String szValorWhere = beDoneCalculationData.getValor();
				sbWhere.append(szValorWhere == null ? null : szValorWhere.replace("'", "''"));
				sbWhere.append("' ");
				vCenbdmMedicionesAttrDet = CenbdmMedicionesAttrDet.search(header.getConn(),sbWhere.toString(),null);
				// The attribute and value pair must exist in the detail table. The error message
				// includes the filter that was used.
				if(vCenbdmMedicionesAttrDet.isEmpty()){
			        Object[] errArg = new Object[] {sbWhere.toString(),"CENBDM_MEDICIONES_ATTR_DET"};
			        String szKey = "RegisterNotFoundOnTable";
			        String szMessage = ((CenBdiResourceBundle)errorBundle).getString(szKey ,errArg);
			    	throw new CenBusinessRuleException(-100, szKey, szMessage);                                
				}else{
					// Only the first matching detail row is used.
					pCenbdmMedicionesAttrDet = (CenbdmMedicionesAttrDet) vCenbdmMedicionesAttrDet.elementAt(0);
	    			sbWhere = new StringBuffer();
	    			sbWhere.append("COD_ATTR_VAL_DEF = ");
					sbWhere.append(pCenbdmMedicionesAttrDet.getCodAttrVal());
					// The value's code is checked first as an attribute's default value and then
					// as its null value. A default keeps the given value and resets the pending
					// sequence. A null match stores the literal text "NULL". Any other value is
					// passed through getValidValue.
					vCenbdmMedicionesAttr = CenbdmMedicionesAttr.search(header.getConn(),sbWhere.toString(),null);
					if(vCenbdmMedicionesAttr.isEmpty()){
		    			sbWhere = new StringBuffer();
		    			sbWhere.append("COD_ATTR_VAL_NULL = ");
						sbWhere.append(pCenbdmMedicionesAttrDet.getCodAttrVal());
						vCenbdmMedicionesAttr = CenbdmMedicionesAttr.search(header.getConn(),sbWhere.toString(),null);
		   	            if(vCenbdmMedicionesAttr.isEmpty()){
		  					szValue = CenBdmMeaCalcAttrsHelper.getValidValue(beDoneCalculationData.getSequencePte(),beDoneCalculationData.getValor());
		   	            }else{ 												   	             
		   	                //El valor de szValue deberá ser NULL
		   	                szValue = "NULL";
		   					bNullValue = true;
		   				}
		   			}else{ 
		   				//El valor de szValue deberá ser el Dominio
		    			szValue = beDoneCalculationData.getValor();
		    			beDoneCalculationData.initSequencePte();
		    			bDefaultValue = true;
		   			}

					if(bCteBdmPteCalculateOverlap){
						changeAtributeMed(header, beDoneCalculationData, iOverlapType, bDefaultValue, bNullValue, szValue, bCommit);
					}else{
						changeAtributeMed(header, beDoneCalculationData, bDefaultValue, bNullValue, szValue, bCommit);
                	}
	    
				}
 
				// One notification is inserted per item, and only when the flag is set and the
				// email is non-empty.
				if(bInsertNotifCalc == true && szEmail != null && !"".equals(szEmail)){
					CenBdmNotifCalcData notifCalcData = new CenBdmNotifCalcData();
					notifCalcData.setEmail(szEmail);
					notifCalcData.setCodMedida(new Long(beDoneCalculationData.getMeasureCode()));
					notifCalcData.setFechaDesde(beDoneCalculationData.getFechaDesde());
					notifCalcData.setFechaHasta(beDoneCalculationData.getFechaHasta());
					notifCalcData.setCodMedidaDisp(lCodMedidaDisp);
					CenBdmNotifCalcHelper.insertNotifCalc(header, notifCalcData);
	        		// Within this method, this is the only explicit commit.
	        		if(bCommit){
	    				header.getConn().commit();
	    			}
				}
			}

		}
		catch (SQLException err)
		{
			Object[] errArg = new Object[] {err.toString()};
			String szKey = "ErrorWhileOperatingDatabase";
			String szMessage = ((CenBdiResourceBundle) errorBundle).getString(
					szKey, errArg);
			throw Exception_helper.convertToCenBusinessRuleException(err, -100,
					szKey, szMessage);
		}
		finally
		{
	        // The header's original connection is restored before the pooled one is freed, so the
	        // caller never keeps a connection that has gone back to the pool. This runs on success
	        // and on every exception.
	        if(bCommit){
				if(connAnt != null){
					header.setConn(connAnt);
					connAnt = null;
				}
				if(connMed != null){
					dbPool.freeConnection(db,clase, connMed);
					connMed = null;
				}
	        }
		}
	}
    
	/**
	 * Inserts the attribute row. When the row already exists, the existing row is updated with the
	 * new value instead.
	 */
	private static void insertAtributeMed(CenRqHeaderData header, CenbdmMedicionesAttrMed pCenbdmMedicionesAttrMed) throws CenBusinessRuleException
	{
	    // -------------------------------------------------
	    // Variable declaration
	    // -------------------------------------------------
	    ResourceBundle errorBundle = header.getErrBundle();
		Log logInstance = Log.getInstance();
		CenbdmMedicionesAttrMed pAux = null;
	    //Insertar Atributo
	    try
	    {
	        pCenbdmMedicionesAttrMed.insert(header.getConn());
	    }
	    catch(java.sql.SQLException err)
	    {
	        // ORA-00001 is Oracle's unique-constraint violation. Every other SQL error is raised
	        // as a business rule exception.
	        if((err.toString()).indexOf("ORA-00001") == -1)
	        {
	            Object[] errArg = new Object[] {err.toString()};
		        String szKey = "ErrorWhileOperatingDatabase";
		        String szMessage = ((CenBdiResourceBundle)errorBundle).getString(szKey, errArg);
	            throw Exception_helper.convertToCenBusinessRuleException(err, -100,szKey,szMessage);
	        }
			// Si viene por aca es un error por [ORA-00001] -> Registro ya existente.
			// Por lo cual voy a tratar de actualizar el registro.			
			try{
				// The existing row is read by attribute, measure and date range, and only its
				// value is replaced.
				pAux = CenbdmMedicionesAttrMed.read(header.getConn(),pCenbdmMedicionesAttrMed.getCodAttr()
											   									,pCenbdmMedicionesAttrMed.getCodMedida()	
											   									,pCenbdmMedicionesAttrMed.getFechaDesde()
											   									,pCenbdmMedicionesAttrMed.getFechaHasta());
				pAux.setValor(pCenbdmMedicionesAttrMed.getValor());
				pAux.update(header.getConn());
			}catch(Exception e){
				logInstance.trace("Fallo el intento de actualizar: [" + err.toString() + "]");
			}
			logInstance.trace("Exception in changeAttributeMed: " + Exception_helper.getStackTrace(err));
            logInstance.trace("Inserted Attr: " + CenBdiAssignForToMeasurementHelper.toStringCenbdmMedicionesAttrMed(pCenbdmMedicionesAttrMed));
	    }
	}
    
	/**
	 * Deletes the attribute row. A corrupted-register exception is only traced, so the caller sees
	 * the delete as done.
	 */
	private static void deleteAtributeMed(CenRqHeaderData header, CenbdmMedicionesAttrMed pCenbdmMedicionesAttrMed) throws CenBusinessRuleException
	{
	    // -------------------------------------------------
	    // Variable declaration
	    // -------------------------------------------------
	    ResourceBundle errorBundle = header.getErrBundle();
		Log logInstance = Log.getInstance();
	    // Borrar Atributo
	    try
	    {
	        pCenbdmMedicionesAttrMed.delete(header.getConn());
	    }
		catch(GcgcCorruptedRegisterException err)
	    {
			logInstance.trace("Exception in changeAttributeMed: " + Exception_helper.getStackTrace(err));
			logInstance.trace("Deleted Attr: " + CenBdiAssignForToMeasurementHelper.toStringCenbdmMedicionesAttrMed(pCenbdmMedicionesAttrMed));
	    }
	    catch(java.sql.SQLException err)
	    {
	        Object[] errArg = new Object[] {err.toString()};
	        String szKey = "ErrorWhileOperatingDatabase";
	        String szMessage = ((CenBdiResourceBundle)errorBundle).getString(szKey, errArg);
	        throw Exception_helper.convertToCenBusinessRuleException(err, -100, szKey, szMessage);
	    }
	}
    
	/**
	 * Updates the attribute row. As with delete, a corrupted-register exception is only traced,
	 * and only SQL errors reach the caller.
	 */
	private static void updateAtributeMed(CenRqHeaderData header, CenbdmMedicionesAttrMed pCenbdmMedicionesAttrMed) throws CenBusinessRuleException
	{
	    // -------------------------------------------------
	    // Variable declaration
	    // -------------------------------------------------
	    ResourceBundle errorBundle = header.getErrBundle();
		Log logInstance = Log.getInstance();
	    // Actualizar Atributo
		try
		{
			pCenbdmMedicionesAttrMed.update(header.getConn());
	    }
	    catch(GcgcCorruptedRegisterException err)
	    {
			logInstance.trace("Exception in changeAttributeMed: " + Exception_helper.getStackTrace(err));
			logInstance.trace("Updated Attr: " + CenBdiAssignForToMeasurementHelper.toStringCenbdmMedicionesAttrMed(pCenbdmMedicionesAttrMed));
	    }
	    catch(java.sql.SQLException err)
	    {
	        Object[] errArg = new Object[] {err.toString()};
	        String szKey = "ErrorWhileOperatingDatabase";
	        String szMessage = ((CenBdiResourceBundle)errorBundle).getString(szKey, errArg);
	        throw Exception_helper.convertToCenBusinessRuleException(err, -100, szKey, szMessage);
	    }
	}
}
