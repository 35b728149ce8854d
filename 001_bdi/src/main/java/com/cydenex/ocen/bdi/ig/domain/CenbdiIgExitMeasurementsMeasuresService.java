package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.ig.servlets.CenBdiIgExitMeasurementResultDOMImpl;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgExitMeasurementRequest;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgExitMeasurementResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Checks which of the requested measures have non-null data in a date range.
 */
public class CenbdiIgExitMeasurementsMeasuresService extends CenBdiStandardService 
{
    // ---------- Public methods. ----------
    /**
     * Returns a string interpretation of this object.
     * @return string containing information about this object.
     */
    @Override
    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);

    } /* End of method toString () */


    /**
     * Marks each requested measure with 1 if it has data in the date range, 0 otherwise.
     * 
     * @param object
     * @throws CenBusinessRuleException 
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
    {
        
        // Get standard and specific request and result data.

        ICenBdiIgExitMeasurementRequest request = (ICenBdiIgExitMeasurementRequest) object.getRequest();
        try 
        {
            ICenBdiIgExitMeasurementResult result; 
            result = new CenBdiIgExitMeasurementResultDOMImpl();
            ICenBdiIgExitMeasurementResult.GlobalResult globalResult = new ICenBdiIgExitMeasurementResult.GlobalResult();
            
            StringBuffer listMeasures = new StringBuffer();
            String listMeasuresResult = "";
            Map<Long, Long>  hMeasures = new HashMap<Long,Long>();
            
            // Obtenemos el listado de medidas a las que hay que verificar si tienen datos en el caracter
            // de la lista
                for ( int i=0; i<= request.getGlobal().getListMeasuresCount()-1 ; i++)
                {
                    listMeasures.append(request.getGlobal().getListMeasures(i).getCodMeasure());                    
                    listMeasures.append(';');
                    hMeasures.put(Long.valueOf(request.getGlobal().getListMeasures(i).getCodMeasure()), new Long(0));
                }
            Statement myStatement           = null;
            ResultSet resultSet             = null;
            // Preparamos los string para la consulta de la fecha
            SimpleDateFormat formatterDate = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            String sDateBegin;
            String sDateEnd;
                sDateBegin = "TO_DATE('" + formatterDate.format(request.getGlobal().getFechaDesde()) + "','DD/MM/YYYY hh24:mi:ss')";
                sDateEnd = "TO_DATE('" + formatterDate.format(request.getGlobal().getFechaHasta()) + "','DD/MM/YYYY hh24:mi:ss')";
            StringBuffer sbSelect = new StringBuffer(100);
            sbSelect.append("select ");
            sbSelect.append("CENBDM_F_NOT_NULL");
            sbSelect.append("(");
            sbSelect.append("'");
            sbSelect.append(listMeasures.toString());
            sbSelect.append("', ");
            sbSelect.append(sDateBegin);
            sbSelect.append(", ");
            sbSelect.append(sDateEnd);
            sbSelect.append(") as LISTA ");
            sbSelect.append("from dual");
            try
            {
    
                     myStatement = object.getConnection().createStatement();                            
                     resultSet = myStatement.executeQuery(sbSelect.toString());
                     while (resultSet.next()) 
                     {
                         listMeasuresResult = resultSet.getString("LISTA");
                     }
                     
                     if (listMeasuresResult != null && listMeasuresResult.length()>0)
                     {
                         // Si hay datos actualizamos la variable de control a 1
                        StringTokenizer oToken = new StringTokenizer(listMeasuresResult, "#");
                        while (oToken.hasMoreElements())
                        {
                            hMeasures.put(Long.valueOf(oToken.nextToken()), new Long(1));                        
                        } 
                     }
                }
                finally {
                     if (resultSet!=null) 
                     {
                         resultSet.close();
                     }
                     if (myStatement!=null) 
                     {
                         myStatement.close();
                     }
                 }
                // Construimos la respuesta
                ICenBdiIgExitMeasurementResult.GlobalResult.ListValues listValue = new ICenBdiIgExitMeasurementResult.GlobalResult.ListValues();
                Iterator<java.util.Map.Entry<Long, Long>> iMeasures = hMeasures.entrySet().iterator();
                Map.Entry<Long, Long> entry = null;                
                ICenBdiIgExitMeasurementResult.GlobalResult.ListValues.Data objData = null;
                while (iMeasures.hasNext()) 
                {
                    entry = iMeasures.next();  
                    objData = new ICenBdiIgExitMeasurementResult.GlobalResult.ListValues.Data();
                    objData.setCodMeasure(entry.getKey());
                    objData.setValue(String.valueOf(entry.getValue()));
                    listValue.addData(objData);
                }
                globalResult.setListValues(listValue);
                globalResult.setResult(new Long("0"));
                result.setGlobalResult(globalResult);
                object.setBusinessObject(result);
            }
            catch (InvalidResult e)
            {
                throw CenBdiIgTreatExceptions.getBusinessRuleException(e,
                        object.getBundle());
            }
            catch (InvalidRequest e)
            {
                throw CenBdiIgTreatExceptions.getBusinessRuleException(e,
                        object.getBundle());
            }
            catch (SQLException e)
            {
                throw CenBdiIgTreatExceptions.getBusinessRuleException(e,
                        object.getBundle());
            }
 
       } /* End of method executeBusiness () */




    /**
     * Populates result interface and fills it with data.
     * 
     * @param object contains business object to be converted and input data.
     * @return Result interface containing output data.
     */
    @Override
    protected Result getResult(ExecuteObject object)
                                       throws CenBusinessRuleException
    {
        // Get standard and specific result data.
        ICenBdiIgExitMeasurementResult result = (ICenBdiIgExitMeasurementResult) object.getBusinessObject();
        return result;
    }


    // ---------- Private constants. ----------
    /** Approximate expected size for select query string. */
    private static final int _INITIAL_SIZE = 100;
}

/* End of class CenbdiIgExitMeasurementsMeasuresService */
