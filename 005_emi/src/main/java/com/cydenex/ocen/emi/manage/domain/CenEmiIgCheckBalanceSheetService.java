/*
 * Answers whether data saved for a group and month counts as an accounting close, returning code 0
 * with a message when it does and 1 otherwise. executeBusinessImpl asks isInCenBdtHistoricData,
 * which searches historic data rows for the group in the requested month and then, per row, looks
 * for a value of the requested property that is set according to the property's type. The answer
 * is wrapped in a result DOM, stored on the ExecuteObject for getResult, and the connection is
 * committed. Framework and SQL exceptions are converted to CenBusinessRuleException.
 */
package com.cydenex.ocen.emi.manage.domain;

import com.cydenex.ocen.bdi.ig.persistence.CenbdtHistoricData;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtHistoricDataProp;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtProperties;
import com.cydenex.ocen.domain.CenEmiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.emi.common.domain.CenEmiTreatExceptions;
import com.cydenex.ocen.emi.manage.servlets.CenEmiIgCheckBalanceSheetServiceRequestDOMImpl;
import com.cydenex.ocen.emi.manage.servlets.CenEmiIgCheckBalanceSheetServiceResultDOMImpl;
import com.cydenex.ocen.emi.manage.servlets.ICenEmiIgCheckBalanceSheetServiceRequest;
import com.cydenex.ocen.emi.manage.servlets.ICenEmiIgCheckBalanceSheetServiceResult;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class CenEmiIgCheckBalanceSheetService extends CenEmiStandardService {

    
    protected Result getResult(ExecuteObject executeObject) throws CenBusinessRuleException {
        
        // Returns the object that executeBusinessImpl stored, so it depends on executeBusiness
        // running first.
        ICenEmiIgCheckBalanceSheetServiceResult result = (ICenEmiIgCheckBalanceSheetServiceResult) executeObject.getBusinessObject();
        return result;
    }
    
    
    protected void executeBusiness(ExecuteObject pObjExOb)
    throws com.cydenex.ocen.util.CenBusinessRuleException {
        executeBusinessImpl(pObjExOb);
    }
    
      
    private void executeBusinessImpl( ExecuteObject pObjExOb ) 
    throws com.cydenex.ocen.util.CenBusinessRuleException {
        
        ICenEmiIgCheckBalanceSheetServiceRequest xmlRequest =
            (CenEmiIgCheckBalanceSheetServiceRequestDOMImpl) pObjExOb.getRequest();
        
        ICenEmiIgCheckBalanceSheetServiceResult.Global result = 
            new ICenEmiIgCheckBalanceSheetServiceResult.Global();
        
        try {
        	// Resultado 0 means a matching close was found, 1 means none.
        	if (isInCenBdtHistoricData(xmlRequest, pObjExOb)) {
                result.setResultado(new Long(0));
                result.setMensaje("Es cierre contable");
            } else {
                result.setResultado(new Long(1));
                result.setMensaje("No existe información guardada y validada" +
                        " como cierre contablepara el mes seleccionado");
            }  
        					
            ICenEmiIgCheckBalanceSheetServiceResult xmlResult = new
                		CenEmiIgCheckBalanceSheetServiceResultDOMImpl();
            xmlResult.setGlobal(result);
            pObjExOb.setBusinessObject(xmlResult);
            // Commit ends the transaction used by the reads; it is only reached when no exception
            // was thrown.
            pObjExOb.getConnection().commit();

        }        
        catch( InvalidRequest e ) {
            throw CenEmiTreatExceptions.getBusinessRuleException(e, pObjExOb.getBundle());
        } catch (SQLException e) {
            throw CenEmiTreatExceptions.getBusinessRuleException(e, pObjExOb.getBundle());
        } 
        catch (BusinessRuleException e) {
            throw CenEmiTreatExceptions.getBusinessRuleException(e, pObjExOb.getBundle());
        } catch (InvalidResult e) {
            
            throw CenEmiTreatExceptions.getBusinessRuleException(e, pObjExOb.getBundle());
        }
                       
    }
    
  
	/**
	 * Returns true when at least one historic row for the group and month has a property row
	 * meeting the type condition; it keeps checking the remaining rows after a match, so the
	 * answer does not depend on row order.
	 */
	private boolean isInCenBdtHistoricData(ICenEmiIgCheckBalanceSheetServiceRequest pObjRequest, ExecuteObject pObjExOb) throws com.cydenex.ocen.util.CenBusinessRuleException, SQLException, InvalidRequest { 

		boolean inCenbdtHistoricData = false;
		DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		String strCondType = null;

		// TRUNC(...,'MM') moves the end timestamp to the first day of its month, so a row matches
		// when that day equals the request date written as dd/MM/yyyy; the group id is quoted
		// through escapeSql.
		String strWhere = "ID_GROUP_INFO = '" + escapeSql(pObjRequest.getGlobal().getIdAgrupacion())
							+ "' AND TRUNC(DATE_INFO_END_TS,'MM') = TO_DATE('" 
							+ df.format(pObjRequest.getGlobal().getFecha())
							+ "', 'DD/MM/YYYY')";   
	
		
		// The property is read once; its type flags decide which value column must hold data.
		CenbdtProperties pProperty = CenbdtProperties.read(
				pObjExOb.getConnection(), 
				new Long(pObjRequest.getGlobal().getCodigoPropiedad()));
		
		List listCenbdtHistoricData  = CenbdtHistoricData.search(pObjExOb.getConnection(), strWhere, null);
		CenbdtHistoricData registro = null;
		
		if (listCenbdtHistoricData.isEmpty()==false){
			for (int i = 0; i < listCenbdtHistoricData.size(); i++) {
				registro = (CenbdtHistoricData)listCenbdtHistoricData.get(i);
				
				// Flags are tested in order boolean, date, string, then measure or number, and the
				// first true one wins: a boolean property needs VALUE_NUMBER = 1, the others only
				// a non-null value in their column.
				if (pProperty.getIsValueBoolean() ==true) {
					strCondType = " AND VALUE_NUMBER = 1";
				}
				
				else if (pProperty.getIsValueDate() == true) {
					strCondType = " AND VALUE_DATE IS NOT NULL";
				}
				
				else if (pProperty.getIsValueString() ==true) {
					strCondType = " AND VALUE_STR IS NOT NULL"; 
				}

				else if (pProperty.getIsValueMeasure() ==true || pProperty.getIsValueNumber() == true)
					strCondType = " AND VALUE_NUMBER IS NOT NULL";
					
				
				
				// Second query: the requested property on this historic row, narrowed by the type
				// condition; the property code is concatenated unquoted as a number.
				strWhere = "ID_PROPERTY = "+pObjRequest.getGlobal().getCodigoPropiedad() +
						" AND ID_HIST_DATA = "+registro.getIdHistData() + " " +strCondType;

				
				List listCenbdtHistoricDataProp = CenbdtHistoricDataProp.search(pObjExOb.getConnection(), strWhere, null);

				if (!listCenbdtHistoricDataProp.isEmpty()){
					inCenbdtHistoricData=true;
				}
			}	
		}
		
				
		return inCenbdtHistoricData;
	}

	// Doubles single quotes so the value stays inside its SQL string literal
	private static String escapeSql(Object value) {
		// String.valueOf turns null into the text null; for example a'b becomes a''b.
		return String.valueOf(value).replace("'", "''");
	}
 
}
