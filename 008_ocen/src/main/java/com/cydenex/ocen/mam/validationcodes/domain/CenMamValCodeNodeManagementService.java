/*
 * Applies a batch of insert, update and delete requests to validation-code node rows in
 * CENMAM_VALIDATION_CODE_NODE and builds a reply carrying each node's id and lock value.
 * executeBusinessImpl walks the request nodes and hands each to manageVCNode, which picks the
 * action from the node id and delete flag. Inserts and updates first reject a second row with the
 * same code and tree element through verifyExistNode. Deletes are gated by verifyDeleted, which
 * checks ancestor tree elements and measure usage with hierarchical SQL queries. All steps share
 * the ExecuteObject's connection, and commit is reached only when every node was handled without
 * an exception.
 */
package com.cydenex.ocen.mam.validationcodes.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.validationcodes.persistence.CenmamValidationCodeNode;
import com.cydenex.ocen.mam.validationcodes.servlets.CenMamCVNodeUpdateResultDOMImpl;
import com.cydenex.ocen.mam.validationcodes.servlets.ICenMamCVNodeUpdateRequest;
import com.cydenex.ocen.mam.validationcodes.servlets.ICenMamCVNodeUpdateResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

/**
 * Final service plugged into the standard service flow: executeBusiness does the work and stores
 * the reply, and getResult hands it back.
 */
public final class CenMamValCodeNodeManagementService extends CenMamStandardService {


    /**Error en formato del XML de la petici&oacute;n
     * @uml.property  name="_ERROR_XML"
     */
    private static final String _ERROR_XML = "InvalidRequestXMLFormat";
    
    /**Valor de entrada para el formato del mensaje de error.
     * @uml.property  name="_INPUT"
     */
    private static final int _INPUT = 0;

    /**C&oacute;digo del error para la l'gica de negocio.
     * @uml.property  name="_ERROR_BUSSINES_CODE"
     */
    private static final int _ERROR_BUSSINES_CODE = -100;

    /**Error por Registro Corrupto*/
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

    /**Error, no se puede ejecutar la accion en la tabla
     */
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

    /**Operacion a realizar
     */
    private static final String _OPERATION = "";

    /**Nombre de la tabla*/
    private static final String _TABLE_NAME = "CENMAM_VALIDATION_CODE_NODE";

    /** Error de nodo repetido*/
	private static final String _ERROR_UNIQUE_NODE = "ErrorUniqueNode";

	/** Error de asociacion en la medida en el momento de borrar*/
    private static final String _ERROR_DELETING_ASSOCIATION = "ErrorDeletingNodeAssociation";

	public String toString() {
		// Delegates to ObjectAnalyzer, so the text reflects the object's fields rather than a
		// fixed format.
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Hook called by the base service; all logic lives in executeBusinessImpl.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

    private void executeBusinessImpl(ExecuteObject object)
            throws CenBusinessRuleException {
        try {
        	// Assumes the request is an ICenMamCVNodeUpdateRequest; the cast is not guarded and a
        	// different request type fails with a ClassCastException outside the catches below.
        	ICenMamCVNodeUpdateRequest REQUEST = (ICenMamCVNodeUpdateRequest)(ICenMamCVNodeUpdateRequest) object
        			.getRequest();
        	ICenMamCVNodeUpdateRequest.Global.CenMamValidationCodeNode cenMamVCNode = REQUEST.getGlobal()
        			.getCenMamValidationCodeNode();
        	
        	ICenMamCVNodeUpdateRequest.Global.CenMamValidationCodeNode.VCNode vCNode = null;
        	ICenMamCVNodeUpdateResult result = new CenMamCVNodeUpdateResultDOMImpl();
        	ICenMamCVNodeUpdateResult.Global rGlobal =
                new ICenMamCVNodeUpdateResult.Global();
        	ICenMamCVNodeUpdateResult.Global.CenMamValidationCodeNode rCenMamVCNode =
        			new ICenMamCVNodeUpdateResult.Global.CenMamValidationCodeNode();
        	ICenMamCVNodeUpdateResult.Global.CenMamValidationCodeNode.VCNode rVCNode = null;
        	
        	/*
        	 * Se itera por cada uno de los CenMamValidationCodeNode.VCNode que llegan en la
             * peticion.
        	 */
        	long NUMELEMENT = cenMamVCNode.getVCNodeCount();
        	// One reply node is created per request node, in the same order, so reply position i
        	// matches request position i; for deletes the reply node is added with no id or lock
        	// set.
        	for(int li_aux = 0; li_aux < NUMELEMENT; li_aux++)
        	{
        		rVCNode = new ICenMamCVNodeUpdateResult.Global.CenMamValidationCodeNode.VCNode();
        		vCNode = cenMamVCNode.getVCNode(li_aux);
        		/*se manejara el respectivo vCNode*/
        		manageVCNode(vCNode, rVCNode , object);
        		rCenMamVCNode.addVCNode(rVCNode);
        	}
        	rGlobal.setCenMamValidationCodeNode(rCenMamVCNode);
	        result.setGlobal(rGlobal);
	
	        // Commits once for the whole batch, after all nodes succeeded, then stores the reply
	        // for getResult.
	        object.commit();
	        object.setBusinessObject(result);
        } catch (InvalidRequest e) {
        	String KEY = _ERROR_XML;
        	String MESSAGE = String_helper.format(object
        			.getBundleValue(KEY), new Integer(_INPUT));
    
        	throw Exception_helper.convertToCenBusinessRuleException(e,
                _ERROR_BUSSINES_CODE, _ERROR_XML, MESSAGE);
        } catch (InvalidResult e) {
        	String KEY = _ERROR_XML;
            String MESSAGE = object.getBundleValue(KEY);

        	throw Exception_helper.convertToCenBusinessRuleException(e,
                    _ERROR_BUSSINES_CODE, _ERROR_XML, MESSAGE);
        } 
    }
    
    /**
     * Chooses the action: a null or zero id means insert. Otherwise the row is read first, then
     * deleted when the delete flag is 1 and updated for any other flag value. Example: id 57 with
     * flag 0 reads row 57 and updates it; id 0 inserts a new row. A non-null delete flag is
     * expected whenever an id is given.
     */
    private void manageVCNode(
			ICenMamCVNodeUpdateRequest.Global.CenMamValidationCodeNode.VCNode vCNode,
			ICenMamCVNodeUpdateResult.Global.CenMamValidationCodeNode.VCNode rVCNode, 
			ExecuteObject object)
			throws CenBusinessRuleException, InvalidRequest {
    	
    	CenmamValidationCodeNode pCmbVCNode = new CenmamValidationCodeNode();
    	Long loid_code = vCNode.getIdCodeNode();
    	Connection conn = object.getConnection();
    	
    	try
    	{
    		if(loid_code != null && loid_code.longValue() != 0)
	        {
    			pCmbVCNode = CenmamValidationCodeNode.read(conn, loid_code);
    			if(vCNode.getDeleteFlag().intValue() == 1)
    			{
    				// verifyDeleted returns true when removal is allowed, so a false result aborts
    				// the whole batch with the association error.
    				if(!verifyDeleted(object.getConnection(), pCmbVCNode ))
    				{
    					String KEY = _ERROR_DELETING_ASSOCIATION;
    		            String MESSAGE = String_helper.format(object
    	        			.getBundleValue(KEY), _OPERATION , _TABLE_NAME);

    		            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, MESSAGE, MESSAGE);
    				}
    				pCmbVCNode.delete(object.getConnection());
    			}
    			else
    			{
    				updateVCNode(vCNode, rVCNode, pCmbVCNode, object);
    			}
	        }
		    else
		    {
		    	insertVCNode(vCNode, rVCNode , object );
		    }
    	}
    	catch(SQLException e)
    	{
    		// SQL failures from the read, the delete checks or the delete itself all map to the
    		// generic table-action message.
    		String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = String_helper.format(object
    			.getBundleValue(KEY), _OPERATION, _TABLE_NAME);

            throw Exception_helper.convertToCenBusinessRuleException(e,
                _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE);
    	}
    	catch (GcgcCorruptedRegisterException e){
     		String KEY = _CORRUPTED_REGISTER;
        	String MESSAGE = object
        		.getBundleValue(KEY);
      		throw Exception_helper.convertToCenBusinessRuleException(e,
                 	_ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, MESSAGE);
     	}
	}
    

    /**
     * Allows deletion when one of the node's tree ancestors already holds a node for the same
     * code. Example: element E3 with ancestors E2 and E1, and code 5 also defined on E1, gives
     * true. Failing that, it allows deletion only when no measure in the element's subtree uses
     * the code.
     */
    private static boolean verifyDeleted(Connection conn, CenmamValidationCodeNode pCmbVCNode)
			throws SQLException {
		boolean booReturn = false;
		String strIdVirtualTree = pCmbVCNode.getIdSecuencialElementos();
		
		// The upward walk includes the starting element itself, so it is removed here to leave
		// only true ancestors.
		List list = getParentsNode(conn, strIdVirtualTree);
    	list.remove(strIdVirtualTree);
    	long LIST_SIZE = list.size();
    	if(LIST_SIZE > 0)
    	{
    		Long lIdCode = new Long(pCmbVCNode.getIdCode());
    		
			StringBuffer strQuery = new StringBuffer(0);
			// The condition is built from the numeric code id only, so no quoting is needed.
			strQuery.append("ID_CODE");
			strQuery.append(" = ");
			strQuery.append(lIdCode.toString());
			
			List listValCodes = CenmamValidationCodeNode.search(conn, strQuery.toString(), null);
			CenmamValidationCodeNode val = null;
			String str = null;
			long SIZE = listValCodes.size();
			boolean booContinue = true;
			// Stops at the first node of this code found on an ancestor.
			for(int i = 0; i < SIZE && booContinue ; i++)
			{
				val = (CenmamValidationCodeNode)listValCodes.get(i);
				str = val.getIdSecuencialElementos(); 
				if(list.contains(str))
				{
					booReturn = true;
					booContinue = false;
				}
			}
    	}
    	if(!booReturn)
    	{
    		// Reached when there are no ancestors or none carries the code; the decision then
    		// rests on measure usage.
    		booReturn = verifyMeasureData(conn, pCmbVCNode);
    	}
		return booReturn;
	}
    
    /**
     * Returns true only if the query ran and found no measure that uses the code. The subquery
     * walks down from the element through its descendants. A measure counts if it sits on one of
     * those elements and its id appears in BDM measurements, constant measurements or formula
     * measurements recorded for this code.
     */
    private static boolean verifyMeasureData(Connection conn,
			CenmamValidationCodeNode pCmbVCNode) {
    	boolean booReturn =true;
    	
    	String strIdVirtualTree = pCmbVCNode.getIdSecuencialElementos();
		Long lIdCode = new Long(pCmbVCNode.getIdCode());
		 
    	StringBuffer strQuery = new StringBuffer(0);
    	
    	strQuery.append("select M.ID_MEASURE ");
    	strQuery.append("from cenmam_measures M, ");
    	strQuery.append("(select id_elem_arbol ");
    	strQuery.append("from cenbdt_v_arbol_virtual_elem ");
    	// The only bind parameter is the element id; the code id is concatenated as a number in
    	// each of the three OR branches.
    	strQuery.append("start with id_elem_arbol = ?");
    	strQuery.append(" connect by prior ");
    	strQuery.append("id_elem_arbol = id_elem_arbol_padre) EA ");
    	strQuery.append("where M.ID_SECUENCIAL_ELEMENTOS IN EA.ID_ELEM_ARBOL ");
    	strQuery.append("and ( M.ID_MEASURE IN "); 
  		strQuery.append("(select distinct CM_BDM.ID_MEASURE ");
  		strQuery.append("from cenmam_measurements CMM, ");
  		strQuery.append("cenmam_measures_bdm CM_BDM ");
  		strQuery.append("where CMM.ID_CODE = ");
  		strQuery.append(lIdCode.toString());
  		strQuery.append(" and CMM.ID_MEASURE_BDM = CM_BDM.ID_MEASURE_BDM)" );
    	
 		strQuery.append(" OR M.ID_MEASURE IN (select distinct CMC.ID_MEASURE "); 
  		strQuery.append("from cenmam_measurements_const CMC "); 
  		strQuery.append("where CMC.ID_CODE = ");
  		strQuery.append(lIdCode.toString());
  		strQuery.append(")" );
  
  		strQuery.append(" OR M.ID_MEASURE IN (select distinct CMF.ID_MEASURE");
 		strQuery.append(" from cenmam_measurements_formula CMMF, "); 
  		strQuery.append("cenmam_measures_formula CMF where CMMF.ID_CODE = " );
  		strQuery.append(lIdCode.toString());
  		strQuery.append(" and CMMF.ID_M_FORMULA = CMF.ID_M_FORMULA))" );  
    	/*Consulta a la base de datos*/
		PreparedStatement myStatement = null;
		ResultSet ls_rs = null;
		List list = new Vector(0);
		
		try {
			myStatement = conn.prepareStatement(strQuery.toString());
			myStatement.setString(1, strIdVirtualTree);

			ls_rs = myStatement.executeQuery();
			CenmamMeasures myCenmamMeasures = null;
			
			while (ls_rs.next()) {
				myCenmamMeasures = new CenmamMeasures();
				myCenmamMeasures.loadResultSet(ls_rs);
				list.add(myCenmamMeasures);
			}
		} catch (SQLException e) {
			// A query failure yields false, so deletion is refused instead of the error being
			// passed on.
			booReturn = false;
		} finally {
			try {
				// If prepare or execute failed, the result set or statement is still null and the
				// resulting exception is caught and only logged.
				ls_rs.close();
			} catch (Exception ee) {
				Log.getInstance().trace("Ha ocurrido el error: " + ee.getMessage());
			}

			try {
				myStatement.close();
			} catch (Exception ee) {
				Log.getInstance().trace("Ha ocurrido el error: " + ee.getMessage());
			}
		}
		
		long SIZE = list.size();
		// Only the row count matters; the loaded measure objects are not used beyond being
		// counted.
		if(SIZE > 0)
		{
			booReturn = false;
		}
    	return booReturn;
    }
    
    /**
     * Walks the tree upward from the given element, following each row to its parent. It returns
     * the element itself followed by its ancestors as ID_ELEM_ARBOL strings. SQL errors are
     * rethrown after the finally block closes the resources.
     */
    private static List getParentsNode(Connection conn, String strIdVirtualTree)
			throws SQLException {
    	StringBuffer strQuery = new StringBuffer(0);
		strQuery.append("select ID_ELEM_ARBOL ");
		strQuery.append("from cenbdt_v_arbol_virtual_elem ");
		strQuery.append("start with id_elem_arbol = ?");
		strQuery.append(" connect by prior id_elem_arbol_padre = id_elem_arbol");
		
		/*Consulta a la base de datos*/
		PreparedStatement myStatement = null;
		ResultSet ls_rs = null;
		List list = new Vector(0);
		try {
			myStatement = conn.prepareStatement(strQuery.toString());
			myStatement.setString(1, strIdVirtualTree);
			Log.getInstance().trace("parent node: " + strQuery.toString());
			ls_rs = myStatement.executeQuery();
			String strId = null;
			
			while(ls_rs.next())
			{
				strId = ls_rs.getString("ID_ELEM_ARBOL");
				Log.getInstance().trace("ID_ELEM_ARBOL: " + strId);
				list.add(strId);
			}
		} catch(SQLException e)	{
			throw e;
		} finally {
			try {
				ls_rs.close();
			} catch (Exception ee) {
				Log.getInstance().trace("Ha ocurrido el error: " + ee.getMessage());
			}

			try {
				myStatement.close();
			} catch (Exception ee) {
				Log.getInstance().trace("Ha ocurrido el error: " + ee.getMessage());
			}
		}
    	
		return list;
	}

	/**
	 * Creates a new row. The id is allocated before the uniqueness check, so a rejected duplicate
	 * has already consumed an id. The reply receives the stored id and lock value only after a
	 * successful insert.
	 */
	private void insertVCNode(ICenMamCVNodeUpdateRequest.Global.CenMamValidationCodeNode.VCNode vCNode,
    		ICenMamCVNodeUpdateResult.Global.CenMamValidationCodeNode.VCNode rVCNode,
    		ExecuteObject object)throws CenBusinessRuleException, InvalidRequest 
	{
    	CenmamValidationCodeNode pCmbVCNode = new CenmamValidationCodeNode();
    	Connection conn = object.getConnection();
    	

    	try
    	{
        	pCmbVCNode.newId(conn);
        	
        	// Creation and update dates get the same current time, each built separately.
        	pCmbVCNode.setCreateDateExtended(new Date(new java.util.Date().getTime()));
	    	pCmbVCNode.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
	    	// The audit user is the request user's id turned into text, and the audit program is
	    	// this class's fully qualified name.
	    	pCmbVCNode.setUpdateUser(""+object.getRequest().getUser().getId());
	    	pCmbVCNode.setUpdateProgram(this.getClass().getName());
    		
	    	pCmbVCNode.setIdCode(vCNode.getIdCode());
	    	pCmbVCNode.setIdSecuencialElementos(vCNode.getIdSecuencialElementos());
	    	pCmbVCNode.setCodeNode(vCNode.getCodeNode());
	    	pCmbVCNode.setDescription(vCNode.getDescription());
	    	
	    	// The request node has no usable id here, so any existing row with the same code and
	    	// element counts as a duplicate.
	    	if(verifyExistNode(object.getConnection(), vCNode))
	    	{
				String KEY = _ERROR_UNIQUE_NODE;
	            String MESSAGE = String_helper.format(object
        			.getBundleValue(KEY), _OPERATION, _TABLE_NAME);

	            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, MESSAGE, MESSAGE);
	    	}
	    	
	    	pCmbVCNode.insert(conn);
	    	
	    	rVCNode.setIdCodeNode(new Long(pCmbVCNode.getIdCodeNode()));
	    	rVCNode.setOptimistLock(new Long(pCmbVCNode.getOptimistLock()));
    	}catch(SQLException e) {
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = String_helper.format(object
    			.getBundleValue(KEY), _OPERATION, _TABLE_NAME);

            throw Exception_helper.convertToCenBusinessRuleException(e,
                _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE);
        } catch (InvalidResult e) {
        	String KEY = _ERROR_XML;
            String MESSAGE = object.getBundleValue(KEY);

            throw Exception_helper.convertToCenBusinessRuleException(e,
            	_ERROR_BUSSINES_CODE, _ERROR_XML, MESSAGE);
        }
	}

	/**
	 * Updates a row that manageVCNode has already read, overwriting its audit fields and data
	 * fields with the request values.
	 */
	private void updateVCNode(ICenMamCVNodeUpdateRequest.Global.CenMamValidationCodeNode.VCNode vCNode,
    		ICenMamCVNodeUpdateResult.Global.CenMamValidationCodeNode.VCNode rVCNode,
    		CenmamValidationCodeNode pCmbVCNode,
    		ExecuteObject object)
			throws CenBusinessRuleException, InvalidRequest 
	{

    	try
    	{
	    	
	    	pCmbVCNode.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
	    	pCmbVCNode.setUpdateUser(""+object.getRequest().getUser().getId());
	    	pCmbVCNode.setUpdateProgram(this.getClass().getName());
			
	    	pCmbVCNode.setIdCode(vCNode.getIdCode());
	    	pCmbVCNode.setIdSecuencialElementos(vCNode.getIdSecuencialElementos());
	    	pCmbVCNode.setCodeNode(vCNode.getCodeNode());
	    	pCmbVCNode.setDescription(vCNode.getDescription());
	    	
	    	// The request's lock value replaces the one just read before update is called.
	    	// GcgcCorruptedRegisterException from the persistence layer is converted to the
	    	// corrupted-register error below.
	    	pCmbVCNode.setOptimistLock(vCNode.getOptimistLock());
	    	
	    	// The row being updated is excluded from the duplicate check, so keeping the same code
	    	// and element is accepted.
	    	if(verifyExistNode(object.getConnection(), vCNode))
	    	{
				String KEY = _ERROR_UNIQUE_NODE;
	            String MESSAGE = String_helper.format(object
        			.getBundleValue(KEY), _OPERATION, _TABLE_NAME);

	            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, MESSAGE, MESSAGE);
	    	}
	    	
	    	pCmbVCNode.update(object.getConnection());
	    	
	    	rVCNode.setIdCodeNode(new Long(pCmbVCNode.getIdCodeNode()));
	    	rVCNode.setOptimistLock(new Long(pCmbVCNode.getOptimistLock()));
    	}catch(SQLException e) {
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            String MESSAGE = String_helper.format(object
    			.getBundleValue(KEY), _OPERATION, _TABLE_NAME);

            throw Exception_helper.convertToCenBusinessRuleException(e,
                _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE);
        } catch (InvalidResult e) {
        	String KEY = _ERROR_XML;
            String MESSAGE = object.getBundleValue(KEY);

            throw Exception_helper.convertToCenBusinessRuleException(e,
            	_ERROR_BUSSINES_CODE, _ERROR_XML, MESSAGE);
        }catch (GcgcCorruptedRegisterException e) {
        		String KEY = _CORRUPTED_REGISTER;
	        	String MESSAGE = object
	        		.getBundleValue(KEY);
	      		throw Exception_helper.convertToCenBusinessRuleException(e,
	                 	_ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, MESSAGE);
	     }
	}

	/**
	 * True when at least one other row already has the request's code and tree element.
	 */
	private static boolean verifyExistNode(Connection conn,
			ICenMamCVNodeUpdateRequest.Global.CenMamValidationCodeNode.VCNode vCNode) throws SQLException, InvalidRequest {
		boolean booReturn = false;
		
		List list =	getValidationCodeNode(conn, vCNode);
		
		int SIZE = list.size();
		if(SIZE > 0)
			booReturn = true;
		
		return booReturn;
	}
	
    /**
     * Finds rows with the request's code and element, dropping the row whose id equals the
     * request's node id. A missing id becomes -1 so no row is dropped. Example: request id 57,
     * code 5, element E3, with rows 57 and 60 matching, returns only row 60.
     */
    private static List getValidationCodeNode(Connection conn,
			ICenMamCVNodeUpdateRequest.Global.CenMamValidationCodeNode.VCNode vCNode) throws SQLException, InvalidRequest {
    	List list = new Vector(0);
    	
		long lIdCodeNode = -1;
		if( vCNode.getIdCodeNode() != null)
			lIdCodeNode = vCNode.getIdCodeNode().longValue();
		Long lIdCode = vCNode.getIdCode();
    	String stIdSecElement = vCNode.getIdSecuencialElementos();
		
		StringBuffer strWhere = new StringBuffer(0);
		strWhere.append("ID_CODE");
		strWhere.append(" = ");
		// Requires a non-null code id; the value is concatenated directly into the condition.
		strWhere.append(lIdCode.toString());
		
		strWhere.append(" AND ");
		strWhere.append("ID_SECUENCIAL_ELEMENTOS");
		strWhere.append(" = ");
		strWhere.append("'");
		/* Se escapan las comillas simples del valor recibido en la peticion */
		strWhere.append(stIdSecElement == null ? null : stIdSecElement.replace("'", "''"));
		strWhere.append("'");
		
    	List vec_Elements = CenmamValidationCodeNode.search(conn, strWhere.toString(), null);
		int SIZE = vec_Elements.size();
		
    	CenmamValidationCodeNode pCmbVCNode = new CenmamValidationCodeNode();
    	
    	for(int i = 0; i<SIZE; i++)
    	{
    		pCmbVCNode = (CenmamValidationCodeNode)vec_Elements.get(i);
    		// Compares primitive ids, so the row with the request's own id is skipped.
    		if(pCmbVCNode.getIdCodeNode() != lIdCodeNode )
    			list.add(pCmbVCNode);
    	}
		
		return list;
	}

	/**
     * Retorna el objeto Result que debe ser retornado por la llamada.
     * En este caso se retornar&aacute; un objeto ICenMamCVNodeUpdateResult, el cual debe de estar
     * almacenado en el objeto de negocio.
     * @param object Objeto transferencia entre la capa de negocio y dominio.
     * @return Result   Objeto de tipo ICenMamCVNodeUpdateResult.
     * @exception CenBusinessRuleException Excepci&oacute;n que se debe de generar cuando
     *                          se presenta alg&uacute;n error en la capa de negocio.
     */
    protected Result getResult(ExecuteObject object)
        throws CenBusinessRuleException {
    	// Reads back the reply stored at the end of executeBusinessImpl through setBusinessObject.
    	ICenMamCVNodeUpdateResult result = (ICenMamCVNodeUpdateResult) object
            .getBusinessObject();

        return result;
    }
}
