/*
 * Builds, for the user in the request, the list of element ids that the user's selected profiles
 * allow, and stores it as the business object that getResult later returns. executeBusiness hands
 * off to executeBusinessImpl, which calls obtainListNodesProfile on the request's connection. That
 * method finds the user's lowest-level starting element with getNodeUserMin. It keeps each
 * profile's inclusion condition while addCondition confirms that element lies inside the profile's
 * subtree, then runs one hierarchical query that combines those conditions. Failures are rethrown
 * as a CenBusinessRuleException with code -100 and a bundle message chosen by the exception type.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiSyPNodesProfilesResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPNodesProfilesRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPNodesProfilesResult;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchElementsHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsuSyp;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfilElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfilNode;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenDynamicQueryTimeOutException;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Proceso que obtiene los nodos de un patr&oacute;n para obtener los elementos
 * que cumplen con lo establecido.
 *
 */
public class CenBdiSyPGetNodesProfilesService extends CenBdiStandardService {
    /**
     * Indica el paso del m&eacute;todo executeBusiness en el cual se produce un error.
     */
    private static final int _INPUT = 0;
    /**
     * Indica el error de tipo Invalid XML.
     */
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    /**
     * Indica el error de tipo error al ejecutar la acci&oacute;n en la tabla.
     */
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    /**
     * Indic&oacute; el error de tipo Generic Business Error.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    /**
     * constante que contiene el valor del key para obtener el mensaje de error
     * <code>CEN_ERR_EXECUTING_METHOD</code>.
     */
    private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";

    /**
     * Presenta los datos completos del objeto.
     * @return String contiene la informaci&oacute;n del objeto.
     */
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Returns the object that executeBusinessImpl stored, so executeBusiness must already have run
     * on the same ExecuteObject. The cast requires that object to be a
     * CenBdiSyPNodesProfilesResultDOMImpl.
     */
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
      ICenBdiSyPNodesProfilesResult result = (CenBdiSyPNodesProfilesResultDOMImpl)object.getBusinessObject();

      return result;
    }

    /**
     * Maneja el proceso de ejecuci&oacute;n del negocio.
     */
    protected void executeBusiness(ExecuteObject object) throws  CenBusinessRuleException  {
       executeBusinessImpl(object);
    }

    /**
     * Obtiene los nodos de los perfiles del usuario del Request y los deja como objeto de negocio.
     * @param object , objeto que contiene el Request.
     */
    private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
        try {
            ICenBdiSyPNodesProfilesRequest request = (ICenBdiSyPNodesProfilesRequest) object.getRequest();
            // The connection is left in manual-commit mode, and nothing in this class commits or
            // restores it.
            object.getConnection().setAutoCommit(false);
            ICenBdiSyPNodesProfilesResult result = obtainListNodesProfile(request.getUserId(), object.getConnection());
            object.setBusinessObject(result);

        } catch (InvalidRequest ex) {
            // Request and result parsing errors share the InvalidXMLFormat message, filled with
            // the step value _INPUT (0).
            Log.getInstance().error(ex.getMessage());
            String key = _INVALID_XML_FORMAT;
            String message = String_helper.format(object.getBundleValue(key), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, key, message);
        } catch (InvalidResult ex) {
            Log.getInstance().error(ex.getMessage());
            String key = _INVALID_XML_FORMAT;
            String message = String_helper.format(object.getBundleValue(key), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, key, message);
        } catch (SQLException e) {
            Log.getInstance().error(e.getMessage());
            String key = _CANT_MAKE_ACTION_IN_TABLE;
            // The message is filled from the static action and tableName fields, so it always
            // describes a search on CenbdtSypPerfilElementos, whichever of the queries failed.
            String message =
                    String_helper.format(object.getBundleValue(key), object.getBundleValue(action), tableName);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
        } catch (Exception e) {                        
            // Any other exception gets the generic method-execution message with the same -100
            // code.
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, CEN_ERR_EXECUTING_METHOD,        
            object.getBundleValue(CEN_ERR_EXECUTING_METHOD));
        }
       
    }

    /**
     * Sets the filter flag to 0 when the user has no selected profiles or no condition is kept.
     * The flag becomes 1 once at least one condition is kept, even if the final query returns no
     * rows.
     */
    private static ICenBdiSyPNodesProfilesResult obtainListNodesProfile(Long userId,Connection conn) throws BusinessRuleException, SQLException, InvalidResult{                    
      long lIdNodeUserMin = 0;
      long lIdVirtualNode = 0;
      boolean booAddCondition = true;
     
      ICenBdiSyPNodesProfilesResult result = new CenBdiSyPNodesProfilesResultDOMImpl();
      result.setAplicateFilter(0);
      ICenBdiSyPNodesProfilesResult.Nodes nodes = null; 
      //Obtenemos los perfiles seleccionados por el usuario
      List<CenbdtConfigUsuSyp> listPerfilNode = CenbdtConfigUsuSyp.search(conn, "user_id = " + userId, "");

      CenbdtSypPerfilNode objPerfilNode = null;
      Map<Long, String> hCondiciones = new HashMap<Long, String>();   
      if (!listPerfilNode.isEmpty()) {
        lIdNodeUserMin = getNodeUserMin(userId, conn);
        long sizeListPerfilNode = listPerfilNode.size();
        // The loop stops at the first profile whose element does not contain the user's starting
        // node. Conditions gathered before it are still used, and later profiles are never read. A
        // profile with no element row is skipped without stopping the loop.
        for (int contPerfil = 0; contPerfil < sizeListPerfilNode && booAddCondition; contPerfil++){
          CenbdtConfigUsuSyp objConfigUsuSyp = listPerfilNode.get(contPerfil);
          objPerfilNode = CenbdtSypPerfilNode.read(conn, objConfigUsuSyp.getIdPerfilNode());
          CenbdtSypPerfilElementos objSypPerfilElementos = CenbdtSypPerfilElementos.read(conn, objPerfilNode.getIdPerfil());
          
          if (null !=  objSypPerfilElementos) {                  
            booAddCondition = addCondition(objSypPerfilElementos.getIdSecuencialElementos(), lIdNodeUserMin, conn);
            if (booAddCondition) {
              // Conditions are keyed by profile id, so two selections of the same profile keep
              // only the last condition read.
              hCondiciones.put(objPerfilNode.getIdPerfil(), objSypPerfilElementos.getInclCondition());
            }
          } 
        }
        
        if (!hCondiciones.isEmpty()) {     
          // The hierarchical walk starts from the node that isVirtualNode returns for the user's
          // starting element, not necessarily from that element itself.
          lIdVirtualNode = CenBdiSearchElementsHelper.isVirtualNode(lIdNodeUserMin, conn);

          StringBuffer sbQueryDynamic = new StringBuffer();
          sbQueryDynamic.append(
                  "SELECT ID_SECUENCIAL_ELEMENTOS ");
          sbQueryDynamic.append(
                  "FROM CENBDE_ELEMENTOS E START WITH ID_SECUENCIAL_ELEMENTOS = ");
                  sbQueryDynamic.append(lIdVirtualNode);
          // The conditions sit in the CONNECT BY clause, so they decide which children are
          // followed while descending. The start row is returned regardless, and a child that
          // fails them cuts off its whole subtree.
          sbQueryDynamic.append(" CONNECT BY COD_FUNCIONAL_PADRE = PRIOR COD_FUNCIONAL AND (");
          boolean firsCond = true;  
          // Joins the conditions with AND, each in its own parentheses; with conditions A and B
          // the tail reads "AND (( A ) AND ( B ) ) ". HashMap order can vary, but with AND the
          // order does not change the result.
          for (Iterator<Map.Entry<Long, String>> it = hCondiciones.entrySet().iterator(); it.hasNext();) {
            if (firsCond)
                firsCond = false;
            else
                sbQueryDynamic.append(" AND ");
            sbQueryDynamic.append("( ");
            Map.Entry entry = (Map.Entry) it.next();
            sbQueryDynamic.append(entry.getValue());
            sbQueryDynamic.append(" ) ");
          }
          sbQueryDynamic.append(" ) ");
        
        List lstQueryResult = null;
        DynamicQueryObject.ExecuteSentenceOptions options =
            new DynamicQueryObject.ExecuteSentenceOptions();
        options.setException(false);
        options.setTrace(false);

        lstQueryResult =
                DynamicQueryObject.executeTempSentence(conn, sbQueryDynamic.toString(),
                                                       options);
          long sizeLstQueryResult = lstQueryResult.size();
          for (int contReg = 0; contReg < sizeLstQueryResult; contReg++){
            RegOutBD reg = (RegOutBD) ((RegOutBD)lstQueryResult.get(contReg));
            nodes = new ICenBdiSyPNodesProfilesResult.Nodes();
            // Each row's value is parsed as a long element id; a non-numeric value throws
            // NumberFormatException, which executeBusinessImpl converts to the generic error.
            nodes.setIdSecElem(new Long(reg.getString()).longValue());
            result.addNodes(nodes);
          }
        // When the walk began from a node other than the user's starting element, that element is
        // appended once so it stays in the list. This happens only when the query returned at
        // least one row.
        if (!lstQueryResult.isEmpty() && lIdVirtualNode != lIdNodeUserMin) {          
          nodes = new ICenBdiSyPNodesProfilesResult.Nodes();
          nodes.setIdSecElem(lIdNodeUserMin);
          result.addNodes(nodes);
        }
        result.setAplicateFilter(1);  
        } 
      }
      return result;            
    }  
    
    /**
     * Picks the user's starting element with the lowest NUM_NIVEL: rows are grouped per starting
     * element, ordered by level and then by id, and the first row is taken. Example: element 40 at
     * level 2 and element 15 at level 3 give 40; at equal levels the smaller id wins. Returns 0
     * when the user has no starting element.
     */
    private static long getNodeUserMin(Long userId, Connection conn) throws CenDynamicQueryTooManyRowsException, CenDynamicQueryTimeOutException, CenDynamicQueryNoDataFoundException, SQLException {
      List lstQueryResult = null;
      long lIdNode = 0;
      DynamicQueryObject.ExecuteSentenceOptions options = new DynamicQueryObject.ExecuteSentenceOptions();
      options.setException(false);
      options.setTrace(false);
      StringBuffer sbQueryDynamic = new StringBuffer();
      sbQueryDynamic.append("SELECT CENBDT_CONFIG_USU_BDI.ELEMENTO_BDI_INI, MIN(CENBDE_ELEMENTOS.NUM_NIVEL) FROM CENBDT_CONFIG_USU_BDI, CENBDE_ELEMENTOS WHERE user_id = ");
      sbQueryDynamic.append(userId);
      sbQueryDynamic.append(" AND CENBDT_CONFIG_USU_BDI.ELEMENTO_BDI_INI = CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS GROUP BY CENBDT_CONFIG_USU_BDI.ELEMENTO_BDI_INI ORDER BY 2, 1");
      lstQueryResult = DynamicQueryObject.executeTempSentence(conn,sbQueryDynamic.toString(), options);
      if (!lstQueryResult.isEmpty()) {
      RegOutBD reg = (RegOutBD) ((RegOutBD)lstQueryResult.get(0));
          lIdNode = new Long(reg.getString());
        }
      return lIdNode; 
    }
    
   /**
    * Returns true only when lIdNodeUserMin is lIdNodeCondition itself or one of its descendants.
    * The query walks down from lIdNodeCondition through COD_FUNCIONAL_PADRE links and keeps only
    * the user's node. Example: condition node 10 with child 25 and user node 25 yields a row, so
    * true; user node 30 outside that branch yields no row, so false.
    */
   private static boolean addCondition(long lIdNodeCondition, long lIdNodeUserMin, Connection conn) throws CenDynamicQueryTooManyRowsException, CenDynamicQueryTimeOutException, CenDynamicQueryNoDataFoundException, SQLException {
      boolean booAdd = false;
      List lstQueryResult = null;
      DynamicQueryObject.ExecuteSentenceOptions options = new DynamicQueryObject.ExecuteSentenceOptions();
      options.setException(false);
      options.setTrace(false);
      StringBuffer sbQueryDynamic = new StringBuffer();
      sbQueryDynamic.append("SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ");
      sbQueryDynamic.append(lIdNodeUserMin);
      sbQueryDynamic.append(" START WITH ID_SECUENCIAL_ELEMENTOS = ");
      sbQueryDynamic.append(lIdNodeCondition);
      sbQueryDynamic.append(" CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE");
      
    // With the same options as the other queries, an empty list means no match, and booAdd stays
    // false.
    lstQueryResult = DynamicQueryObject.executeTempSentence(conn,sbQueryDynamic.toString(), options);
      if (!lstQueryResult.isEmpty())
          booAdd = true;
      return booAdd;
    }
         
    /**
     * Nombre de la tabla utilizada en esta transacci&oacute;n.
     */
    private static String tableName = "CenbdtSypPerfilElementos";
    /**
     * almacena el tipo de acci&oacute;n.
     */
    private static String action = "search";


}
