/*
 * Reads measurement values for a work order. getRequestData copies the measure codes and
 * timestamps from the request into parallel arrays. makeReading then queries the BDI database once
 * for each measure that has a timestamp, and obtainResult pairs each code with the value it got.
 * executeBusiness runs these in that order because getRequestData allocates the arrays the later
 * steps index. getResult hands back the result object stored on the ExecuteObject. The arrays are
 * instance fields, so each call of executeBusiness replaces the previous request's data.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtMedidas;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmWorkOrderMeasureDataReadResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderMeasureDataReadRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderMeasureDataReadResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManEmReadMeasuresOTService extends CenManStandardService
{
	/**
	 * Parallel arrays, all sized to the request's measure count in getRequestData and indexed by
	 * the measure's position in the request.
	 */
	private long[] _loCodMedida;
	private Timestamp[] _tsFecMedida;
	/**
	 * An entry stays null when the measure has no timestamp or the BDI query returned nothing.
	 */
	private Double[] _doValor;
	
    /**
     * Pool profile used both to take and to return the BDI connection, so the two calls must keep
     * using the same name.
     */
    private static final String _DB_PROFILE_BDI="dbcenbdi";
    /**
     * Resource keys passed to Exception_helper as message and code: _ERROR_METHOD for reading and
     * database failures, _ERROR_XML for request parsing and result building.
     */
    private static final String _ERROR_METHOD    = "ErrorWhileExecutingMethod";
    private static final String _ERROR_XML    = "InvalidRequestXMLFormat";
    
    protected void executeBusiness(ExecuteObject object)  
        throws CenBusinessRuleException    
    {		
        // Passed to makeReading but never opened; readings use their own BDI connection from the
        // pool.
        Connection conn = null;
        CenManEmWorkOrderMeasureDataReadResultDOMImpl result=null;	
        ResourceBundle resourceBundle=null;
        resourceBundle=object.getBundle(); 
        getRequestData(object.getRequest());  
        // Valid for _doValor too, since all three arrays share one length; three requested
        // measures lead to calls with indexes 0, 1 and 2.
        int intMedidasCount = this._loCodMedida.length;
        for(int intCount=0;intCount<intMedidasCount;intCount++)
        {
            this._doValor[intCount] = makeReading(object.getRequest(),conn,resourceBundle,intCount);
        }
        result = this.obtainResult();
        // A failure to copy the user is only printed, and the result is still stored.
        try {
            result.setUser(object.getRequest().getUser());
        } catch (InvalidResult e) {
            
            e.printStackTrace();
        } catch (InvalidRequest e) {
            e.printStackTrace();
        }
        object.setBusinessObject(result);          
    }
    
    
    protected Result getResult(ExecuteObject object) 
        throws CenBusinessRuleException
    {
        // The cast depends on executeBusiness having stored an object of this interface type.
        ICenManEmWorkOrderMeasureDataReadResult result = (ICenManEmWorkOrderMeasureDataReadResult)object.getBusinessObject();
        return result;
    }
    
    private CenManEmWorkOrderMeasureDataReadResultDOMImpl obtainResult() 
        throws CenBusinessRuleException
    {
        try {
            ICenManEmWorkOrderMeasureDataReadResult.CenManMeasures rsWO = null;
            CenManEmWorkOrderMeasureDataReadResultDOMImpl result = new CenManEmWorkOrderMeasureDataReadResultDOMImpl();
            
            // Builds one output entry per requested measure, in request order, and keeps entries
            // whose value is null.
            int intNMedidas = this._doValor.length;
            for(int intCount=0;intCount<intNMedidas;intCount++)
            {
                rsWO = new ICenManEmWorkOrderMeasureDataReadResult.CenManMeasures();
                rsWO.setCodMedida(new Long(this._loCodMedida[intCount]));
                rsWO.setValor(this._doValor[intCount]);
                result.addCenManMeasures(rsWO);
            }
            return result;
        } catch (InvalidResult e) {
            throw Exception_helper
                .convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
        }
    }
    
    /**
     * Builds the filter by concatenating the three ids and returns the first matching row, or null
     * when none matches; the Vector cast depends on search returning a Vector.
     */
    private static CenmanEmOtMedidas existMeasure(CenmanEmOtMedidas pOTMe, Connection conn)
            throws CenBusinessRuleException {
        List vecMeasure = null;
        CenmanEmOtMedidas pOTMeAux = null;
        String strCondition =" id_ot=" + pOTMe.getIdOt()
                + " and id_secuencial_inventario="
                + pOTMe.getIdSecuencialInventario() + " and id_medida="
                + pOTMe.getIdMedida();
        try {
            vecMeasure = CenmanEmOtMedidas.search(conn, strCondition, "");
    
            if (vecMeasure != null && vecMeasure.size() > 0) {
                pOTMeAux = (CenmanEmOtMedidas) (((Vector) vecMeasure)
                        .elementAt(0));
            }
            return pOTMeAux;
        } catch (SQLException e) {
            throw Exception_helper
                    .convertToCenBusinessRuleException(e, -100, _ERROR_METHOD,
                            _ERROR_METHOD);
        }
    }
    
    /**
     * If commit fails, the early return still runs the finally block. The connection therefore
     * goes back to the pool on every path: after rollback, or in the catch when rollback throws.
     */
    private void freeBDIConnection(Connection connBDI)
    {
        try {
            connBDI.commit();
        	} catch (SQLException eSQL) {
        		return;
        	}finally {
        	    try {
                    connBDI.rollback();
                    Pool.getInstance().freeConnection(_DB_PROFILE_BDI,this.getClass().getName(),connBDI);
                }catch(SQLException eSQL){
                    Pool.getInstance().freeConnection(_DB_PROFILE_BDI,this.getClass().getName(),connBDI);
                }
        	}
    }
    
    /**
     * Measures without a timestamp are skipped and yield null. Otherwise start and end dates are
     * both set to that timestamp, so the query covers a single instant, and only the first reading
     * returned is used. For example, a code with a 10:00 timestamp is queried for 10:00 to 10:00.
     */
    private Double makeReading(Request request, Connection conn, ResourceBundle resourceBundle, int intMedidaCount)
        throws CenBusinessRuleException
    {   
        Double DoValorResult=null;
    	try {
            if (this._tsFecMedida[intMedidaCount] != null) {
                // Taken outside the inner try so that its finally releases this connection whether
                // the helper succeeds or throws.
                Connection connBDI = Pool.getInstance().getConnection(_DB_PROFILE_BDI,this.getClass().getName());   
                try {
                // The header is built from the incoming request and the BDI connection before the
                // helper call.
                CenRqHeaderData header = new CenRqHeaderData(request,connBDI);
                ArrayList aDataInput = new ArrayList(1);
                ArrayList aDataOutput = null;
                CenBdiMeasureReadingsRequestData medida = new CenBdiMeasureReadingsRequestData();
                medida.setMeasureCode(this._loCodMedida[intMedidaCount]);
                medida.setEndDate(this._tsFecMedida[intMedidaCount]);
                medida.setIniDate(this._tsFecMedida[intMedidaCount]);
                aDataInput.add(medida);
                
                aDataOutput = CenBdiMeasureReadingsHelper.getMeasurementReadings(header,aDataInput);
                if (aDataOutput != null && !aDataOutput.isEmpty()){
                    CenBdiMeasureReadingsValuesData medicion = (CenBdiMeasureReadingsValuesData)aDataOutput.get(0);
                    DoValorResult = new Double(medicion.getValue());
                } else
                    DoValorResult = null;
                } finally {
                    freeBDIConnection(connBDI);
                }
            }
    	    return DoValorResult;
    	}catch(InvalidRequest e){
    	    throw Exception_helper.convertToCenBusinessRuleException(e,-100,_ERROR_METHOD,_ERROR_METHOD);
    	}catch(BusinessRuleException e){
    	    throw Exception_helper.convertToCenBusinessRuleException(e,-100,_ERROR_METHOD, _ERROR_METHOD);
    	}
    }
    
    /**
     * Validates mandatory fields before reading any measure, so a missing field fails before any
     * array is allocated.
     */
    private void getRequestData(Request request) throws CenBusinessRuleException
    {
        Object[][] objResult = (Object[][]) null;
        try {
    		// Actualización de las propiedades con los valores del request
    		ICenManEmWorkOrderMeasureDataReadRequest rqWorkOrderMeasureDataRead=(ICenManEmWorkOrderMeasureDataReadRequest)request;
    		rqWorkOrderMeasureDataRead.validateMandatoryFields();

    		ICenManEmWorkOrderMeasureDataReadRequest.CenManMeasures rqWorkOrderMeasureData=null;
            int intNMedidas = rqWorkOrderMeasureDataRead.getCenManMeasuresCount();
            this._loCodMedida = new long[intNMedidas];
            this._tsFecMedida = new Timestamp[intNMedidas];
            this._doValor = new Double[intNMedidas];
    		for(int intCount=0;intCount<intNMedidas;intCount++)
            {
                rqWorkOrderMeasureData=rqWorkOrderMeasureDataRead.getCenManMeasures(intCount);
                this._loCodMedida[intCount] = rqWorkOrderMeasureData.getCodMedida();
    		    if(rqWorkOrderMeasureData.getFechaMedidaTs() != null){
    		        // Copies the date's milliseconds into a new Timestamp, which makeReading
    		        // passes to the BDI query.
    		        this._tsFecMedida[intCount] = new Timestamp(rqWorkOrderMeasureData.getFechaMedidaTs().getTime());
    		    }else{
    		        // A null date marks the measure as having no reading to fetch.
    		        this._tsFecMedida[intCount] = null;
    		    }
            }
        } catch (MissingMandatoryFieldException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e,-100,_ERROR_XML, _ERROR_XML);
        } catch (InvalidValueFormatException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e,-100,_ERROR_XML, _ERROR_XML);
        } catch (InvalidRequest e) {
            throw Exception_helper.convertToCenBusinessRuleException(e,-100,_ERROR_XML, _ERROR_XML);
        } 
    }    
    
}
