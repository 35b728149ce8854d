/*
 * Updates one or more maintenance task records in a single transaction and then refreshes the task
 * description on the internal documents linked to each task. For each request row,
 * executeMaintenanceBusiness loads the stored task, checks the request data and the task-code
 * uniqueness, copies the request values onto the record, saves it, and adds the task id and new
 * optimistic lock to the result. It then asks the query system for documents tied to that task and
 * passes each document id to ModifyDescriptionTaskInDocument, after creating a new document
 * version first when the row asks for one. The commit comes only after every row succeeds, so one
 * failing row discards all the rows before it.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTareas;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmTareasResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmTareasResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmTareasUpdateRequest;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenmanEmTareasUpdateService extends CenManTraceService {

    /**
     * Pool profile used both to borrow and to return the connection, so both calls must name the
     * same profile.
     */
    private static final String _DB_PROFILE = "dbcenman";

    @Override
    public Result executeMaintenanceBusiness(
            Request request)
            throws  BusinessRuleException,
                    SQLException,
                    InvalidRequest,
                    InvalidResult,
                    GcgcCorruptedRegisterException,
                    MissingMandatoryFieldException,
                    InvalidValueFormatException,
                    GcqsQuerySystemException,
                    DeviceException {
        Connection conn = null;
		
		ICenManEmTareasResult.CenmanEmTareas rCenmanEmTareas = null;
	
		ICenManEmTareasUpdateRequest updateRequest = null;
		ICenManEmTareasResult result = new CenManEmTareasResultDOMImpl();
		updateRequest = (ICenManEmTareasUpdateRequest) request;
		
		GcqsQuerySystem querySystem = null;
		// Runs before any connection is taken, so a request missing mandatory data fails without
		// touching the pool.
		updateRequest.validateMandatoryFields(); 
		
		// OBTENIENDO EL RESOURCE BUNDLE
		ResourceBundle resourceBundle = null;
		// Error messages thrown below are looked up in this bundle using the requester's language
		// and country.
		resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
		new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
        
        CenmanEmTareas pCenmanEmTareas = null;
        
        Long    loIdTarea                       = null;

		String  strCodTarea                     = null;
		String  strDesTarea   					= null;
		
		Long    loIdSecuencialElementos 		= null;
		String  strCodGrupoTec			       	= null;
		String  strCodClaseTarea				= null;
		Long    loIdTipoTarea					= null;
		
		Long    loOptimistLock                  = null;
		Boolean boCambioVersionDocumento        = null;
		
		ICenManEmTareasUpdateRequest.CenmanEmTareas cenmanEmTareas = null;
		Vector vectorCenmanEmTareas = null;
		
		Long lFlgObligatorio=null;
		
		String 	strUserName  		= null;
		String 	strLanguage  		= null;
		String 	strCountry   		= null;
		Long loIdNodoConexion 		= null;
	
		Vector vecDataDocuments=null;
		Vector vec_Aux = null;	
		Vector vec_ArgumentsValues = null;

		ResultSet       rs = null;
		
		// Query-system method name; the result set it returns is later checked for the tag
		// CENMAN_EM_INTERNAL_DOCUMENT_WITH_TASK.
		String strMethodName = "CENMAN_EM_InternalDocumentWithTask";
		CenManEmInternalDocumentHelper hCenManEmInternalDocumentHelper = null;
		
        conn = isf.db.Pool.getInstance().getConnection(
                    _DB_PROFILE,
                    this.getClass().getName());
		
        try{
            
			// Auto-commit is off so that every task row and document change in the loop commits or
			// rolls back together.
			conn.setAutoCommit(false);
				
			int nElementSize = updateRequest.getCenmanEmTareasCount();
			
			for(int nCount=0;nCount<nElementSize;nCount++){
				
				cenmanEmTareas=updateRequest.getCenmanEmTareas(nCount);
	
				strCodTarea = cenmanEmTareas.getCodTarea();
				loIdSecuencialElementos = cenmanEmTareas.getIdSecuencialElementos();
				strDesTarea = cenmanEmTareas.getDesTarea();
				strCodGrupoTec = cenmanEmTareas.getCodGrupoTec();
        
				loIdTarea = cenmanEmTareas.getIdTarea();
				loIdTipoTarea= cenmanEmTareas.getIdTipoTarea();
				
				strCodClaseTarea = cenmanEmTareas.getCodClaseTarea();
				loIdNodoConexion = cenmanEmTareas.getIdNodoConexion();
				loOptimistLock = cenmanEmTareas.getOptimistLock();
				boCambioVersionDocumento=cenmanEmTareas.getCambioVersionDocumento();
				
				lFlgObligatorio=cenmanEmTareas.getFlgObligatorio();
				
				// The task must already exist; an unknown id stops the whole request with
				// CantFindEntity before any other check.
				pCenmanEmTareas = CenmanEmTareas.read(conn,loIdTarea);
	
				if(null == pCenmanEmTareas){
					throw new BusinessRuleException(
						resourceBundle.getString("CantFindEntity"),
						-100L);
				}
	
					
				// Rejects a row whose six descriptive fields are all null. The id, optimistic lock
				// and mandatory flag are not part of this test.
				if(null==strCodTarea && null==loIdSecuencialElementos && null==strDesTarea && null==strCodGrupoTec &&
					null== loIdTipoTarea && null==strCodClaseTarea){
					throw new BusinessRuleException(
						resourceBundle.getString("ErrorWorkFrameNotValid"),
						-100L);
				}
				
				// The uniqueness check runs only when both the code and the element sequence are
				// sent. For example, updating task 7 to code A in element 3 passes if no task has
				// that pair or only task 7 has it, and fails with ErrorCodeTaskExists if task 9
				// has it or if two tasks match.
				if (null!=strCodTarea && null!=loIdSecuencialElementos){
					// Quotes are doubled so the task code cannot break out of the SQL literal
					vectorCenmanEmTareas = CenmanEmTareas.search(conn,"COD_TAREA = '" + strCodTarea.replace("'", "''") + "' AND ID_SECUENCIAL_ELEMENTOS = '" + loIdSecuencialElementos.longValue() + "'", "");
					
					if(vectorCenmanEmTareas != null && vectorCenmanEmTareas.size() != 0) {
						if(vectorCenmanEmTareas.size() == 1 ) {
							CenmanEmTareas pTarea= (CenmanEmTareas) vectorCenmanEmTareas.elementAt(0);;
							if(pTarea.getIdTarea()!= loIdTarea.longValue()) {
								throw new BusinessRuleException(resourceBundle.getString("ErrorCodeTaskExists"), -100L);							
							}
						} else {
							throw new BusinessRuleException(resourceBundle.getString("ErrorCodeTaskExists"), -100L);
						}	
					}
				}
				
				//Inicializar Rich Model
				pCenmanEmTareas.setUpdateDate(new java.sql.Date((new java.util.Date()).getTime()));
				pCenmanEmTareas.setUpdateUser(String.valueOf(request.getUser().getId()));
				pCenmanEmTareas.setUpdateProgram(this.getClass().getName());
				
				// Code, sequence, description and task type keep their stored value when the
				// request sends null. Group, class, mandatory flag and optimistic lock are cleared
				// instead.
				if(null != strCodTarea)
					pCenmanEmTareas.setCodTarea(strCodTarea);
			   
				if(null != loIdSecuencialElementos)
					pCenmanEmTareas.setIdSecuencialElementos(loIdSecuencialElementos);
			   
				if(null != strDesTarea)
					pCenmanEmTareas.setDesTarea(strDesTarea);
					
				if(null == strCodGrupoTec)    pCenmanEmTareas.setNullCodGrupoTec();
				else  pCenmanEmTareas.setCodGrupoTec(strCodGrupoTec);

				if(null == loIdTarea)    pCenmanEmTareas.setNullIdTarea();
				else  pCenmanEmTareas.setIdTarea(loIdTarea);
			
				if(null != loIdTipoTarea)
					pCenmanEmTareas.setIdTipoTarea(loIdTipoTarea);
			   
				if(null == strCodClaseTarea)
					pCenmanEmTareas.setNullCodClaseTarea();
				else
					pCenmanEmTareas.setCodClaseTarea(strCodClaseTarea);
					
				// Only the value 1 maps to true. Any other non-null number, such as 0 or 2, stores
				// false.
				if(lFlgObligatorio!=null){
					pCenmanEmTareas.setFlgObligatorio((lFlgObligatorio.longValue()==1)?true:false);
				}else{
					pCenmanEmTareas.setNullFlgObligatorio();
				}
					
				// The lock value sent by the client is set on the record before update, which is
				// how the persistence layer can compare it with the stored version.
				if (null == loOptimistLock)    pCenmanEmTareas.setNullOptimistLock();
				else  pCenmanEmTareas.setOptimistLock(loOptimistLock);
	
				pCenmanEmTareas.update(conn);
					
				rCenmanEmTareas = new ICenManEmTareasResult.CenmanEmTareas();
				
				// The values are read back after update, so the caller receives the lock value the
				// record holds after saving.
				rCenmanEmTareas.setIdTarea(new Long(pCenmanEmTareas.getIdTarea()));
				rCenmanEmTareas.setOptimistLock(new Long(pCenmanEmTareas.getOptimistLock()));
				result.addCenmanEmTareas(rCenmanEmTareas);
				
				//Consultando mediante Query System los documentos internos relacionados con la tarea.
				strUserName  = request.getUser().getName();
				strLanguage  = request.getLanguage().getLanguageCode();
				strCountry   = request.getCountry().getCountryCode();
				long loUserId    = request.getUser().getId();
				long loProfileId = request.getProfile().getId();

				// The connection-node id is passed in, but the argument list is built only from
				// the task id.
				vec_ArgumentsValues = this.getDocumentsInternalVigorWithTask(loIdNodoConexion,loIdTarea); 
	
	
	            try {
                	Log.getInstance().trace("Llamaa al QS");
                	Log.getInstance().trace("Numero de parametros " + vec_ArgumentsValues.size());
					// Shares the transaction's connection, so the query sees this row's task
					// update before it is committed.
					querySystem= new GcqsQuerySystem(strMethodName,vec_ArgumentsValues,loUserId, strUserName,loProfileId,strLanguage,strCountry);
					querySystem.setConnection(conn);
					querySystem.execute();
                	Log.getInstance().trace("Sale del  QS");
					vecDataDocuments = querySystem.getResults();
					// The first result entry is a Vector holding the query tag at index 0 and an
					// open ResultSet at index 1.
					vec_Aux = (Vector)(vecDataDocuments.elementAt(0));
					
					if (((String)vec_Aux.elementAt(0)).compareTo("CENMAN_EM_INTERNAL_DOCUMENT_WITH_TASK")!= 0) {
						throw new BusinessRuleException(
						resourceBundle.getString("ErrorWorkFrameNotValid"),
						-100L);
					}
					rs = (ResultSet) vec_Aux.elementAt(1);
					
					// With a version change, every document found gets a new version through the
					// helper, and the description is written to the task links of the new document
					// id rather than the old one.
					if(boCambioVersionDocumento){
						hCenManEmInternalDocumentHelper = new CenManEmInternalDocumentHelper();
						long loIdDocumento=0;
						long loNewIdDocumento=0;
						while (rs.next()) {
						   loIdDocumento = rs.getLong("ID_DOCUMENTO");
						   loNewIdDocumento = hCenManEmInternalDocumentHelper.newVersion(conn,strLanguage,strCountry,loIdDocumento,String.valueOf(loUserId));
						   ModifyDescriptionTaskInDocument(conn,resourceBundle,loNewIdDocumento,loIdTarea,strDesTarea);
						}
					}else{
						long loIdDocumento=0;
						while (rs.next()) {
						   loIdDocumento = rs.getLong("ID_DOCUMENTO");
						   ModifyDescriptionTaskInDocument(conn,resourceBundle,loIdDocumento,loIdTarea,strDesTarea);
						}
					}
				} catch(GcqsQuerySystemException e) {
					// Any query-system failure is reported to the caller as ErrorEntityNotFound.
					throw new BusinessRuleException(
						resourceBundle.getString("ErrorEntityNotFound"),
					-100L);
				} finally {
					querySystem.closeStatements();
				}
			}
			// Reached only after every row has gone through the update and the document step.
			conn.commit();
			return result;
        }catch(SQLException sqle){
            Log.getInstance().error(sqle.toString());
            conn.rollback();
            throw sqle;
        }finally{
        	// Runs on every exit path. After a successful commit nothing is pending, while after a
        	// BusinessRuleException or any other failure it discards the uncommitted updates
        	// before the connection goes back to the pool.
        	conn.rollback();
            Pool.getInstance().freeConnection(
                _DB_PROFILE,
                this.getClass().getName(),
                conn);
        }
    }
	
	/**
	 * Builds the query-system argument list as a Vector holding one inner Vector of five strings.
	 * For task 42 that is [["42", "EDICION", "VIGOR", "0", "1"]].
	 */
	private Vector getDocumentsInternalVigorWithTask(Long loIdNodoConexion,Long loIdTarea) throws SQLException,GcqsQuerySystemException { 
		Vector vec_Results = null;
		Vector vec_ArgumentsForQuery1 = null;
		Vector vec_ArgumentsValues = null;
		String strMethodName = "CENMAN_EM_InternalDocumentWithTask";
		String strValueOne = "1";
		String strValueZero = "0";
		vec_ArgumentsForQuery1 = new Vector(5);
		vec_ArgumentsForQuery1.addElement(loIdTarea.toString());
		vec_ArgumentsForQuery1.addElement("EDICION");
		vec_ArgumentsForQuery1.addElement("VIGOR");
		vec_ArgumentsForQuery1.addElement("0");
		vec_ArgumentsForQuery1.addElement(strValueOne);
		vec_ArgumentsValues = new Vector();
		vec_ArgumentsValues.addElement(vec_ArgumentsForQuery1);
		return vec_ArgumentsValues;
	}
	
	/**
	 * Writes the task description onto every link row between the document and the task, and fails
	 * with CantFindEntity when the search returns an empty list.
	 */
	private void ModifyDescriptionTaskInDocument(Connection conn, ResourceBundle resourceBundle,
			long loIdDocumento, long loIdTarea, String strDesTarea) throws SQLException,
		BusinessRuleException, GcgcCorruptedRegisterException{

		Vector vectorCenmanEmDocTareas = null;
		CenmanEmDocTareas pCenmanEmDocTareas = null;
		vectorCenmanEmDocTareas = CenmanEmDocTareas.search(conn,"ID_DOCUMENTO = " + loIdDocumento + " AND ID_TAREA = " + loIdTarea, "");
		if(vectorCenmanEmDocTareas != null && vectorCenmanEmDocTareas.size() == 0) {
			throw new BusinessRuleException((resourceBundle.getString("CantFindEntity")),
				-100L);
		}
        for(int nCount=0;nCount<vectorCenmanEmDocTareas.size();nCount++){
			pCenmanEmDocTareas = (CenmanEmDocTareas) vectorCenmanEmDocTareas.elementAt(nCount);
			if(null != strDesTarea)
				pCenmanEmDocTareas.setDesTarea(strDesTarea);
			// Every matching link row is saved even when the description is null, in which case
			// its stored description is left as it was.
			pCenmanEmDocTareas.update(conn);
        }
	}
}
