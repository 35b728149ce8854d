/*
 * Runs five report queries for a regulation (characteristics, past actions, equipment, upcoming
 * actions, and past actions with filters). Each method reads its inputs from the caller's
 * Hashtable using the shared key constants and packs them into a one-row Object[][] in the slot
 * order its query expects. It then hands that row to CenManVerifications.callQuerySystem under a
 * named query method on the caller's connection. It returns the first element of the result cast
 * to Vector, or null when the result list is empty. The class keeps no state besides the constant
 * keys, so the methods can be called in any order.
 */
package com.cydenex.ocen.man.maint_legal.domain;

import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Holds no instance fields, so one instance can serve any number of calls; every input comes in
 * through the method arguments.
 */
public class CenManMlCreateReportReglHelper
{
  /**
   * Keys under which callers must store each input in hashParams; both the report methods and
   * their callers depend on these exact key strings matching.
   */
  public static final String strCodReglamento = "COD_REGLAMENTO"; 
  public static final String strIdSecInventario = "ID_SECUENCIAL_ELEMENTOS"; 
  public static final String strCodInventario = "COD_INVENTARIO"; 
  public static final String strCodFuncional = "COD_FUNCIONAL"; 
  public static final String strCodAgrupacion = "COD_AGRUPACION";
  public static final String strSubTipoEquipo = "SUBTIPO_EQUIPO";
  public static final String strTipoEquipo = "TIPO_EQUIPO";
  
    /**
     * Sends only the regulation code as a one-value row to CENMAN_ML_CARAC_REGL_REPORT_METHOD and
     * returns the first result list.
     */
    public List getCaracteristicas(Connection conn, 
                                  Hashtable hashParams,
                                  String strLanguage, 
                                  String strCountry,                       
                                  String strLoginName,
                                  ResourceBundle errorBundle) throws CenBusinessRuleException, 
                                                               InvalidRequest, 
                                                               GcqsQuerySystemException, 
                                                               SQLException
    {
        Object[][] objQueryValue = new Object[1][1];
        // Hashtable.get returns null for a missing key, and that null is passed to the query as
        // is, with no check here.
        objQueryValue[0][0] = hashParams.get(strCodReglamento);                                     
                                                               
        List vecQs = CenManVerifications.callQuerySystem(objQueryValue,
                                  "CENMAN_ML_CARAC_REGL_REPORT_METHOD",  
                                  strLoginName, 
                                  strLanguage, 
                                  strCountry,
                                  1L,
                                  1L,    
                                  errorBundle,
                                  conn); 
        
        List lConsulta = null;
                                                  
        // Only element 0 of the query result is used, and it must be a Vector or the cast throws.
        // An empty result gives null, not an empty list, so callers have to test for null.
        if(!vecQs.isEmpty())
        {
            lConsulta = (Vector)vecQs.get(0);
            Log.getInstance().info("Consulta: CENMAN_ML_CARAC_REGL_REPORT_QUERY - Resultado:" + lConsulta.size());
        }
        return lConsulta;
    }
    
    /**
     * Sends four values in this order: inventory sequence id, regulation code, FECHA_DESDE,
     * FECHA_HASTA. The two date keys are literal strings, not constants of this class. The values
     * reach the query exactly as the caller stored them.
     */
    public List getHisActuaciones(Connection conn, 
                                 Hashtable hashParams,
                                 String strLanguage, 
                                 String strCountry,                       
                                 String strLoginName,                                 
                                 ResourceBundle errorBundle) throws CenBusinessRuleException, 
                                                                    InvalidRequest, 
                                                                    GcqsQuerySystemException, 
                                                                    SQLException
    {
        Object[][] objQueryValue = new Object[1][4];
        objQueryValue[0][0] = hashParams.get(strIdSecInventario);
        objQueryValue[0][1] = hashParams.get(strCodReglamento);
        objQueryValue[0][2] = hashParams.get("FECHA_DESDE");
        objQueryValue[0][3] = hashParams.get("FECHA_HASTA");                                                                                                                                                                                                                             
                                                                                                                
        List vecQs = CenManVerifications.callQuerySystem(objQueryValue,
                                                           "CENMAN_ML_HIS_ACT_REGL_REPORT_METHOD",  
                                                           strLoginName, 
                                                           strLanguage, 
                                                           strCountry,
                                                           1L,
                                                           1L,    
                                                           errorBundle,
                                                           conn);   
                                                           
        List lConsulta = null;
                                                  
        // Same result handling as the other methods: an empty result gives null, otherwise the
        // first element cast to Vector.
        if(!vecQs.isEmpty())
        {
            lConsulta = (Vector)vecQs.get(0);
            Log.getInstance().info("Consulta: CENMAN_ML_HIS_ACT_REGL_REPORT_QUERY - Resultado:" + lConsulta.size());
        }
        return lConsulta;
    }
    
    /**
     * Fills ten slots: the sequence id and regulation code, then four flag/value pairs for
     * inventory code, functional code, grouping code and equipment type, in that order.
     */
    public List getEquipos(Connection conn, 
                          Hashtable hashParams,
                          String strLanguage, 
                          String strCountry,                       
                          String strLoginName,
                          ResourceBundle errorBundle) throws CenBusinessRuleException, 
                                                             InvalidRequest, 
                                                             GcqsQuerySystemException,
                                                             SQLException
    {
        // Each filter is passed as a "0"/"1" flag (filter active) followed by its value
        Object[][] objQueryValue = new Object[1][10];
        // Slots 0 and 1 are copied without any check, so they may be null when the keys are
        // absent.
        objQueryValue[0][0] = hashParams.get(strIdSecInventario);
        objQueryValue[0][1] = hashParams.get(strCodReglamento);
        
        // Calling equals on the looked-up value throws NullPointerException if the key is missing.
        // Callers must therefore supply every filter key, using "" when there is no filter. For
        // example, COD_INVENTARIO = "" gives slot 2 = "0" and slot 3 = "".
        if ( hashParams.get(strCodInventario).equals("") )
        {
            objQueryValue[0][2] = "0";            
        }
        else
        {
            objQueryValue[0][2] = "1";
        }
        // The value is passed even when its flag is "0", so the query has to rely on the flag and
        // not on the value to decide whether to filter.
        objQueryValue[0][3] = hashParams.get(strCodInventario);
        
        // The functional-code filter is off when the code is empty or DEPENDIENTES is "1". For
        // example, COD_FUNCIONAL = "F1" with DEPENDIENTES = "1" gives slots 4 and 5 = "0" and
        // "F1". Because || short-circuits, DEPENDIENTES is read only when the functional code is
        // non-empty, so it must be present only in that case.
        if ( hashParams.get(strCodFuncional).equals("") ||
             hashParams.get("DEPENDIENTES").equals("1") )
        {
            objQueryValue[0][4] = "0";            
        }
        else
        {
            objQueryValue[0][4] = "1";
        }
        objQueryValue[0][5] = hashParams.get(strCodFuncional);
        
        // The grouping code follows the same empty-means-off rule in slots 6 and 7.
        if ( hashParams.get(strCodAgrupacion).equals("") )
        {
            objQueryValue[0][6] = "0";            
        }
        else
        {
            objQueryValue[0][6] = "1";
        }
        objQueryValue[0][7] =  hashParams.get(strCodAgrupacion);
        
        // The equipment type fills the last pair (slots 8 and 9); SUBTIPO_EQUIPO is not read by
        // this method.
        if ( hashParams.get(strTipoEquipo).equals("")  )
        {
            objQueryValue[0][8] = "0";            
        }
        else
        {
            objQueryValue[0][8] = "1";
        }
        objQueryValue[0][9] = hashParams.get(strTipoEquipo);
                                                           
        
        List vecQs = CenManVerifications.callQuerySystem(objQueryValue,
                                                                   "CENMAN_ML_EQUIP_REGL_REPORT_METHOD",  
                                                                   strLoginName, 
                                                                   strLanguage, 
                                                                   strCountry,
                                                                   1L,
                                                                   1L,    
                                                                   errorBundle,
                                                                   conn); 
        // An empty result list makes this method return null.
        List lConsulta = null;                                                  
        if(!vecQs.isEmpty())
        {
            lConsulta = (Vector)vecQs.get(0);
            Log.getInstance().info("Consulta: CENMAN_ML_EQUIP_REGL_REPORT_QUERY - Resultado:" + lConsulta.size());
        }
        return lConsulta;        
    }
    
    
    /**
     * Sends two values, the inventory sequence id and then the regulation code, to
     * CENMAN_ML_PROX_ACT_REGL_REPORT_METHOD, with no date range or filter flags.
     */
    public List getProxActuaciones(   Connection conn, 
                                     Hashtable hashParams,
                                     String strLanguage, 
                                     String strCountry,                       
                                     String strLoginName,                                      
                                     ResourceBundle errorBundle) throws CenBusinessRuleException, 
                                                                        InvalidRequest, 
                                                                        GcqsQuerySystemException, 
                                                                        SQLException
    {
        Object[][] objQueryValue = new Object[1][2];
        objQueryValue[0][0] = hashParams.get(strIdSecInventario);
        objQueryValue[0][1] = hashParams.get(strCodReglamento);
         
                                                             
                                                                                                                
        List vecQs = CenManVerifications.callQuerySystem(objQueryValue,
                                                           "CENMAN_ML_PROX_ACT_REGL_REPORT_METHOD",  
                                                           strLoginName, 
                                                           strLanguage, 
                                                           strCountry,
                                                           1L,
                                                           1L,    
                                                           errorBundle,
                                                           conn);                                                  
        // As in the other methods, a null return means the query system gave back an empty list.
        List lConsulta = null;                                          
        if(!vecQs.isEmpty())
        {
            lConsulta = (Vector)vecQs.get(0);
            Log.getInstance().info("Consulta: CENMAN_ML_PROX_ACT_REGL_REPORT_QUERY - Resultado:" + lConsulta.size());
        }
        return lConsulta;
    }

 /**
  * Fills fourteen slots. Slots 0 to 3 hold the sequence id, regulation code and the two dates.
  * They are followed by flag/value pairs for inventory code (4, 5), functional code (6, 7),
  * grouping code (8, 9), equipment subtype (10, 11) and equipment type (12, 13). Reordering any
  * pair shifts every later slot the query reads.
  */
 public List getHisActNormal(       Connection conn, 
                                         Hashtable hashParams,
                                         String strLanguage, 
                                         String strCountry,                       
                                         String strLoginName,                                      
                                         ResourceBundle errorBundle) throws CenBusinessRuleException, 
                                                                            InvalidRequest, 
                                                                            GcqsQuerySystemException, 
                                                                            SQLException
    {
        Object[][] objQueryValue = new Object[1][14];
        objQueryValue[0][0] = hashParams.get(strIdSecInventario);
        objQueryValue[0][1] = hashParams.get(strCodReglamento);
        objQueryValue[0][2] = hashParams.get("FECHA_DESDE");
        objQueryValue[0][3] = hashParams.get("FECHA_HASTA");
        
        // Every filter key must be present, even with an empty value, or the equals call throws
        // NullPointerException; this matches the rule in getEquipos.
        if ( hashParams.get(strCodInventario).equals("") )
        {
            objQueryValue[0][4] = "0";            
        }
        else
        {
            objQueryValue[0][4] = "1";
        }
        objQueryValue[0][5] = hashParams.get(strCodInventario);
        
        // With COD_FUNCIONAL = "" the flag is "0" and DEPENDIENTES is never read. With a non-empty
        // code, DEPENDIENTES = "1" still sets the flag to "0".
        if ( hashParams.get(strCodFuncional).equals("") ||
             hashParams.get("DEPENDIENTES").equals("1") )
        {
            objQueryValue[0][6] = "0";            
        }
        else
        {
            objQueryValue[0][6] = "1";
        }
        objQueryValue[0][7] = hashParams.get(strCodFuncional);
        
        if ( hashParams.get(strCodAgrupacion).equals("") )
        {
            objQueryValue[0][8] = "0";            
        }
        else
        {
            objQueryValue[0][8] = "1";
        }
        objQueryValue[0][9] = hashParams.get(strCodAgrupacion);
        
        // The subtype pair appears only in this method, so SUBTIPO_EQUIPO is required here even
        // though getEquipos ignores it. Example: "" gives slots 10 and 11 = "0" and "".
        if ( hashParams.get(strSubTipoEquipo).equals("") )
        {
            objQueryValue[0][10] = "0";            
        }
        else
        {
            objQueryValue[0][10] = "1";
        }
        objQueryValue[0][11] =  hashParams.get(strSubTipoEquipo);
        
        if ( hashParams.get(strTipoEquipo).equals("")  )
        {
            objQueryValue[0][12] = "0";            
        }
        else
        {
            objQueryValue[0][12] = "1";
        }
        objQueryValue[0][13] = hashParams.get(strTipoEquipo);
                                                           
        
        // The argument row goes to CENMAN_ML_HISTORICO_ACT_NORMAL_REPORT_METHOD. The login,
        // language, country, the two 1L arguments and the error bundle are passed the same way as
        // in the other four methods.
        List vecQs = CenManVerifications.callQuerySystem(objQueryValue,
                                                                   "CENMAN_ML_HISTORICO_ACT_NORMAL_REPORT_METHOD",  
                                                                   strLoginName, 
                                                                   strLanguage, 
                                                                   strCountry,
                                                                   1L,
                                                                   1L,    
                                                                   errorBundle,
                                                                   conn);                                                           
        List lConsulta = null; 
        // A non-empty result is logged with its row count, the size of the first element; the log
        // line is skipped when the result is empty.
        if(!vecQs.isEmpty())
        {
            lConsulta = (Vector)vecQs.get(0);
            Log.getInstance().info("Consulta: CENMAN_ML_HISTORICO_ACT_NORMAL_REPORT_METHOD - Resultado:" + lConsulta.size());
        }

        return lConsulta;
    }
  
}
