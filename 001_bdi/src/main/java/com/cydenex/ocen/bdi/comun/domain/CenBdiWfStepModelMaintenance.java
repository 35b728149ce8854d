/*
 * Processes a request to maintain a workflow graph's step model: which steps may follow which,
 * with their automatic, visible and manual flags, plus each step's responsible group and its
 * expiration and warning days. executeBusiness drives the flow. getDomainData copies the request
 * into a CenBdiWfWorkflowClass, then deleteStepModel and updateStepModel apply the delete and
 * modify lists to CENBDT_WF_STEP_MODEL rows, and treatResponsabilitySteps upserts step graph
 * configuration. Everything shares the caller's connection and is committed once at the end, so a
 * failure part way leaves the earlier writes uncommitted by this class. The session field must be
 * set before treatResponsabilitySteps runs, since that method reads it.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiWfStepModelMaintenanceResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiWfStepModelStruct;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiWfStepModelMaintenanceRequest;
import com.cydenex.ocen.bdi.persistence.CenbdtWfStep;
import com.cydenex.ocen.bdi.persistence.CenbdtWfStepGraphConf;
import com.cydenex.ocen.bdi.persistence.CenbdtWfStepModel;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Session;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import org.apache.commons.logging.LogFactory;

public class CenBdiWfStepModelMaintenance extends CenBdiStandardService{

	/**
	 * Session method name that enables the maintenance work; executeBusiness skips all database
	 * changes for any other method name but still commits and reports success.
	 */
	private static final String MAINTENANCE_WF_STEP_MODEL= "CenBdiWfStepModelMaintenance";
	/**
	 * Session of the current call, assigned in executeBusiness and read by
	 * treatResponsabilitySteps for the audit user and program.
	 */
	private Session sesion = null;

	/**
	 * Error code passed to Exception_helper for every exception caught in executeBusiness.
	 */
	private static final int ERROR_BUSSINES_CODE= -100;

	/**
	 * Value formatted into each error message template from the bundle.
	 */
	private static final int INPUT = 0; 

    /**
     * Mehtodo donde se valida los datos de entrada. 
     *
     * @param workitem the workitem
     * @return the cen bdi wf workflow class
     * @throws BusinessRuleException the exception bdi
     */
    public  CenBdiWfWorkflowClass validateData(CenBdiWfWorkflowClass workitem)throws BusinessRuleException{
    	
    	CenBdiWfStepModelStruct stepModel=null;
    	long lcountModify=0;
    	long lcountDelete=0;
    	ResourceBundle errorBundle=null;
    	
    	// A null list counts as zero entries, so its loop below does not run.
    	if(workitem.getModifyList()!=null){
    	 lcountModify=workitem.getModifyList().size();
    	}
    	
    	if(workitem.getDeleteList()!=null){
    	 lcountDelete=workitem.getDeleteList().size();
    	}

		errorBundle = workitem.getResourceBundleT();


    	// The graph id is checked first, so a request missing both the id and step fields reports
    	// 302.
    	if(workitem.getIdGraph()==null){
    	 throw new BusinessRuleException(errorBundle.getString(Long.toString(302L)),
    			 302L);
    	}
    	
    	// Checks run field by field, and the first null found throws with that field's code, for
    	// example a missing next step gives 330 even if the current step is also missing.
    	for(int i=0;i<lcountModify;i++){
     		
     		stepModel=(CenBdiWfStepModelStruct) workitem.getModifyList().elementAt(i);
    	
    	 
	    	  if(stepModel.getIndAutomatic()==null){
	    		 throw new BusinessRuleException(errorBundle.getString(Long.toString(413L)),
	    				 413L);
	    	  } 
	    	  
	    	  if(stepModel.getIndVisible()==null){
		    		 throw new BusinessRuleException(errorBundle.getString(Long.toString(380L)),
		    				 380L);
		      }  
	    	  
	    	  if(stepModel.getNextStep()==null){
		    		 throw new BusinessRuleException(errorBundle.getString(Long.toString(330L)),
		    				 330L);
		      } 
	    	  
	    	  if(stepModel.getCurrentStep()==null){
		    		 throw new BusinessRuleException(errorBundle.getString(Long.toString(414L)),
		    				 414L);
		      }  
	    	  
	    	  if(stepModel.getIndIsManual() == null){
		    	  throw new BusinessRuleException(errorBundle.getString(Long.toString(440L)),
		    			  440L);
		      }  

    	}
    	
    	
    	// Delete entries get the same checks; getDomainData fills their indicators with 0, so in
    	// practice only the step codes can be null here.
    	for(int i=0;i<lcountDelete;i++){
    		
    		stepModel=(CenBdiWfStepModelStruct) workitem.getDeleteList().elementAt(i);

	    	  if(stepModel.getIndAutomatic()==null){
	    		 throw new BusinessRuleException(errorBundle.getString(Long.toString(413L)),
	    				 413L);
	    	  } 
	    	  
	    	  if(stepModel.getIndVisible()==null){
		    		 throw new BusinessRuleException(errorBundle.getString(Long.toString(380L)),
		    				 380L);
		      }  
	    	  
	    	  if(stepModel.getNextStep()==null){
		    		 throw new BusinessRuleException(errorBundle.getString(Long.toString(330L)),
		    				 330L);
		      } 
	    	  
	    	  if(stepModel.getCurrentStep()==null){
		    		 throw new BusinessRuleException(errorBundle.getString(Long.toString(414L)),
		    				 414L);
		      }  
	    	  
	    	  if(stepModel.getIndIsManual() == null){
		    	  throw new BusinessRuleException(errorBundle.getString(Long.toString(440L)),
		    			  440L);
		      }  
    	}
    	
       return workitem;
    }
	
	
	/**
	 * Elimina el modelo de paso cuyos identificadores wf_step esten incluidos en Vector delteList y el idgraph coincida.
	 * 
	 * @param lidGraph the l id graph
	 * @param deleteList the delete list
	 * @param refConnection the ref connection
	 * @param errorBundle the error bundle
	 * @throws BusinessRuleException the exception bdi
	 */
	private void deleteStepModel(long lidGraph, Vector deleteList, 
			Connection refConnection,ResourceBundle errorBundle) throws BusinessRuleException{	
		
		CenbdtWfStepModel stepModel=null;
		Collection listStepModel=null;
		CenBdiWfStepModelStruct stepModelStruct=null;
		String strNextStep=null;
		String strCurrentStep=null;
		Iterator it=null;
		// Each entry is a step pair; every stored row for that graph and pair is deleted, and a
		// pair with no rows is skipped silently.
		long lcount=deleteList.size();
		
		
		for(int i=0;i<lcount;i++){
			
			stepModelStruct=(CenBdiWfStepModelStruct) deleteList.elementAt(i);
			
			strNextStep=stepModelStruct.getNextStep();
		    strCurrentStep=stepModelStruct.getCurrentStep();
			
		    try {
		    	
		    	// The graph id is a long and goes in as is; the step codes pass through escapeSql
		    	// because they are embedded as quoted literals.
		    	String where="ID_GRAPH = "+lidGraph+ " AND NEXT_STEP = '"+escapeSql(strNextStep)+"' AND CURRENT_STEP= '" +escapeSql(strCurrentStep)+"'";
		    	
				listStepModel=CenbdtWfStepModel.search(refConnection,where ,"");
			
				 
				if(listStepModel!=null && !listStepModel.isEmpty()){
					 
					it= listStepModel.iterator();
					 
					while(it.hasNext()){
						stepModel=(CenbdtWfStepModel) it.next();  
			            stepModel.delete(refConnection);
		
					  }//end while  
					
				  }

			} catch (SQLException e) {
				 
				 // A failure stops the loop, so later entries are not processed while earlier
				 // deletes stay pending on the uncommitted connection.
				 throw new BusinessRuleException(errorBundle.getString(Long.toString(324L)),
						 324L);
			
			} catch (GcgcCorruptedRegisterException e) {
				
				throw new BusinessRuleException(errorBundle.getString(Long.toString(408L)),
						408L);
						
			}
		}//end for
	}
	
	

	
	
	
	/**
	 * Recorre el modify list. 
	 * Actualiza los modell paso cuyos identificadores de step concuerden con lo q hay en el modify list y id graph coincidan.
	 * 
	 * @param refSession the ref session
	 * @param lidGraph the l id graph
	 * @param updateList the modify list
	 * @param refConnection the ref connection
	 * @param errorBundle the error bundle
	 * @throws BusinessRuleException the exception bdi
	 */
	private void updateStepModel(Session refSession, long lidGraph, Vector updateList, 
			Connection refConnection,ResourceBundle errorBundle) throws BusinessRuleException  {
		
		Iterator it=null;
		Collection listStepModel=null;
		CenbdtWfStepModel stepModel=null;
		CenBdiWfStepModelStruct stepModelStruct=null;
		String strNextStep=null;
		String strCurrentStep=null;
		long lcount= updateList.size();
       

		
        // Each entry is upserted by its graph and step pair: an existing row is updated, otherwise
        // a new row is inserted.
        for(int i=0;i<lcount;i++){
        	
        	// Reset per entry so a row found for the previous pair is never taken as a match for
        	// this one.
        	stepModel=null;
        	
        	stepModelStruct=(CenBdiWfStepModelStruct) updateList.elementAt(i);
        	
        	strNextStep=stepModelStruct.getNextStep();
            strCurrentStep=stepModelStruct.getCurrentStep();

			

            try {
                String where ="ID_GRAPH = "+lidGraph+ " AND NEXT_STEP = '"+escapeSql(strNextStep)+"' AND CURRENT_STEP= '" +escapeSql(strCurrentStep)+"'";
                listStepModel=CenbdtWfStepModel.search(refConnection,where,"");
                
				if(listStepModel!=null && !listStepModel.isEmpty()){
					
					it= listStepModel.iterator();
					
					// When several rows match, the loop leaves stepModel on the last one returned,
					// and only that row is updated.
					while(it.hasNext()){
						 stepModel=(CenbdtWfStepModel) it.next();  
		             }
				  }
			} catch (SQLException e) {
				 
				 throw new BusinessRuleException(errorBundle.getString(Long.toString(321L)),
						 321L);
			
			}
			
			// No matching row (or an empty or null search result) means the pair is new and is
			// inserted.
			if(stepModel==null) {
				
				try {
										
					stepModel=new CenbdtWfStepModel();
					
					stepModel.setCreateDateExtended(new Date (new java.util.Date().getTime()));
					stepModel.setUpdateDateExtended(new Date (new java.util.Date().getTime()));
					
					if (null==refSession.getMethod().getMethodName())
						stepModel.setNullUpdateProgram();
				    else
						stepModel.setUpdateProgram(refSession.getMethod().getMethodName());
					
					stepModel.setUpdateUser(Long.toString(refSession.getUser().getId()));
			
					// New rows start with optimistic lock value 1, as do new step graph
					// configurations below.
					stepModel.setOptimistLock(1);
					
					stepModel.setIdGraph(lidGraph);
					stepModel.setCurrentStep(strCurrentStep);
					stepModel.setNextStep(strNextStep);
					
					// Indicators map 1 to true and any other value, such as 0 or 2, to false; the
					// same mapping applies in the update branch.
					if (stepModelStruct.getIndAutomatic()==1)
						stepModel.setIndAutomatic(true);
					else
						stepModel.setIndAutomatic(false);
					
					if (stepModelStruct.getIndVisible()==1)
						stepModel.setIndVisible(true);
					else
						stepModel.setIndVisible(false);

					if (stepModelStruct.getIndIsManual()==1)
						stepModel.setIndIsManual(true);
					else
						stepModel.setIndIsManual(false);

					// Inserted rows always get the cancel indicator set to true; the update branch
					// leaves it unchanged.
					stepModel.setIndCancel(true);
					
					// The id is the highest stored id plus one, read just before the insert on the
					// same connection.
					stepModel.setIdStepModel(getIdStepModel(refConnection));

					stepModel.insert(refConnection);
					
					
            		

				} catch (SQLException e) {
				   
					throw new BusinessRuleException(errorBundle.getString(Long.toString(322L)),
							322L);
			
				 }
//				Nuevo
			} else {
				
				//Modifica el registro
				
					try {
						    	                
						// Updates change the audit fields, the step pair and the three indicators;
						// the create date and cancel indicator keep their stored values.
						stepModel.setUpdateDateExtended(new Date (new java.util.Date().getTime()));
						
						if (null==refSession.getMethod().getMethodName()){
							stepModel.setNullUpdateProgram();
							stepModel.setNullUpdateProgram();
						}else
							stepModel.setUpdateProgram(refSession.getMethod().getMethodName());
						
						stepModel.setUpdateUser(Long.toString(refSession.getUser().getId()));
				
						stepModel.setIdGraph(lidGraph);
						stepModel.setCurrentStep(strCurrentStep);
						stepModel.setNextStep(strNextStep);
						
						if (stepModelStruct.getIndAutomatic()==1)
							stepModel.setIndAutomatic(true);
						else
							stepModel.setIndAutomatic(false);
						
						if (stepModelStruct.getIndVisible()==1)
							stepModel.setIndVisible(true);
						else
							stepModel.setIndVisible(false);
						
						if (stepModelStruct.getIndIsManual()==1)
							stepModel.setIndIsManual(true);
						else
							stepModel.setIndIsManual(false);
						
						// The lock value is written back unchanged from the loaded row.
						stepModel.setOptimistLock(stepModel.getOptimistLock());

					 	stepModel.update(refConnection);
					}catch (SQLException e) {
						throw new BusinessRuleException(errorBundle.getString(Long.toString(323L)),
								323L);
			        				
					}catch (GcgcCorruptedRegisterException e) {
						throw new BusinessRuleException(errorBundle.getString(Long.toString(408L)),
								408L);
			    	}
			}
       }
 
       }
	
	
	/**
     * Metodod donde realiza la ejecución de las operaciones.
     *
     * @param object the object
     */
    protected void executeBusiness(ExecuteObject object) {

    	// The result starts at return 0 and becomes 1 only after the commit, so a caught failure
    	// hands back a result with return 0.
    	CenBdiWfStepModelMaintenanceResultDOMImpl result = null;
    	
		try {	
			
      	   	result=new CenBdiWfStepModelMaintenanceResultDOMImpl();
      	   	result.setReturn(0L);
	        CenBdiWfWorkflowClass workitem= getDomainData(object);
	        Connection refConnection=object.getConnection();
	     
	        sesion=object.getSession();  
	        
       	 	// compareTo returning 0 means the method name equals MAINTENANCE_WF_STEP_MODEL
       	 	// exactly.
       	 	if (sesion.getMethod().getMethodName().compareTo(CenBdiWfStepModelMaintenance.MAINTENANCE_WF_STEP_MODEL)== 0){

       	 		// Deletes run before modifies, so a pair in both lists is removed and then
       	 		// inserted again as a new row with a fresh id.
       	 		if (workitem.getDeleteList() != null)
					deleteStepModel(workitem.getIdGraph(), workitem.getDeleteList(), refConnection,workitem.getResourceBundleT());

       	 		if (workitem.getModifyList() != null)
       	 			updateStepModel(sesion, workitem.getIdGraph(), workitem.getModifyList(), refConnection,workitem.getResourceBundleT());
       	 		
       	 	  // Runs whenever the method name matches, even with no step lists; a null or empty
       	 	  // responsibility list changes nothing.
       	 	  treatResponsabilitySteps(refConnection, workitem.getResponsabilityStepVo(), workitem.getIdGraph());

       	 	}

          
				// The single commit for the deletes, upserts and configuration writes made above
				// on this connection.
				object.commit();
	          	result.setReturn(1L); 
				object.setBusinessObject(result);
				
		
		} catch (InvalidResult e) {
     	   // Each catch picks a bundle key by exception type, formats its message with INPUT,
     	   // hands it to Exception_helper, then sets the result still at return 0.
     	   String key="InvalidXMLFormat";
     	   String message = String_helper.format(object.getBundleValue(key), new Object[]{INPUT});
     	   Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
     	   object.setBusinessObject(result);
		} catch (SQLException e) {
			   String key="ErrorWhileOperatingDatabase";
			   String message = String_helper.format(object.getBundleValue(key), new Object[]{INPUT});
			   Exception_helper.convertToCenBusinessRuleException(e, CenBdiWfStepModelMaintenance.ERROR_BUSSINES_CODE, key, message);
			   object.setBusinessObject(result);
		} catch (GcgcCorruptedRegisterException e) {
			 String key="ErrorCorruptedRegisterException";
     	   	 String message = String_helper.format(object.getBundleValue(key), new Object[]{INPUT});
     	   	 Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
     	   	 object.setBusinessObject(result);
		} catch (BusinessRuleException e) {
		       String key="ErrorBusinessRules";
		       String message = String_helper.format(object.getBundleValue(key), new Object[]{INPUT});
		       Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
		       object.setBusinessObject(result);
		 }

    }
	
	/**
	 * Obtiene el id graph, del tipo lista de paos de step modelo, el tipo lista de borrado de paso 
	 * 
	 * @param object the object
	 * @return the domain data
	 * @throws BusinessRuleException the exception bdi
	 */
	private CenBdiWfWorkflowClass getDomainData(ExecuteObject object) throws BusinessRuleException{

    	
        // Builds the workitem from the request: graph id, modify list, delete list and
        // responsibility steps.
        CenBdiWfWorkflowClass workitem = new CenBdiWfWorkflowClass(); 
        
        CenBdiWfStepModelStruct stepModelStruct= null;
        ICenBdiWfStepModelMaintenanceRequest rq = (ICenBdiWfStepModelMaintenanceRequest) object.getRequest();
        ICenBdiWfStepModelMaintenanceRequest.StepModelList list = null;
        ICenBdiWfStepModelMaintenanceRequest.DeleteStepModelList deleteList = null;
        ICenBdiWfStepModelMaintenanceRequest.StepModelList.StepModel stepModel = null;
        ICenBdiWfStepModelMaintenanceRequest.DeleteStepModelList.StepModel deleteStepModel = null;
              
        Long lonIdGraph = null;
        ResourceBundle errorBundle=null;
        
        Vector vecModifyStepModelList= null;
        Vector vecDeleteStepModelList= null;
        
        long lcount=0;

		errorBundle	= workitem.getResourceBundleT();
		
		try {
	    	  // A NullPointerException while reading or storing the graph id is logged and turned
	    	  // into code 302.
	    	  try{
	    	  lonIdGraph =rq.getIdGraph();
			  workitem.setIdGraph(lonIdGraph);
	    	  
	    	  }catch (NullPointerException eIdGraph) {
	    		  LogFactory.getLog(this.getClass()).error(eIdGraph.getMessage(), eIdGraph);
	    	      throw	new BusinessRuleException(errorBundle.getString(Long.toString(302L)),
	    			      302L);
	    	  }
	    	
	    	  // Failures reading the two lists are only logged; the lists stay null and are then
	    	  // treated as empty.
	    	  try{
	    		  list = rq.getStepModelList();            
	    		  deleteList = rq.getDeleteStepModelList();
	    	  }catch(Exception e){
	    		  LogFactory.getLog(this.getClass()).error(e.getMessage(), e);
	    	  }
	    	  
			  if(list != null)
	    	   lcount = list.getStepModelCount();
	    	  
			  // A modify list with zero entries leaves the workitem's modify list unset rather
			  // than empty.
			  if(lcount > 0){
				  
	    	   vecModifyStepModelList = new Vector();
	    	   
	           	   for(int i=0; i<lcount; i++){
	           		 
	           		 stepModel = list.getStepModel(i);
		           
	           		// The sixth argument is always 0 for the structs built here.
	           		stepModelStruct = new CenBdiWfStepModelStruct( lonIdGraph, 
 	    	              													stepModel.getIndVisible(),
 	    	              													stepModel.getIndAutomatic(), 
 	    	              													stepModel.getCurrentStep(), 
 	    	              													stepModel.getNextStep(),
 	    	              													0L,
 	    	              													stepModel.getIndIsManual());
					
	    	       vecModifyStepModelList.addElement(stepModelStruct);
           	  }//end for
	         workitem.setModifyList(vecModifyStepModelList);
		} else 
		   lcount = 0; 
		
		// lcount is reused; it is reset here from the delete list, or to 0 when that list is
		// missing.
		if(deleteList != null)
		   lcount = deleteList.getStepModelCount();
		 else
		   lcount = 0;
		
		if(lcount > 0){
	           
	      vecDeleteStepModelList = new Vector();

           	  for(int i = 0; i < lcount; i++){
           		  
           	   deleteStepModel = (ICenBdiWfStepModelMaintenanceRequest.DeleteStepModelList.StepModel) deleteList.getStepModel(i);
           		  
               // Delete entries carry only the step pair; the indicator fields are filled with 0
               // to satisfy the struct.
               stepModelStruct = new CenBdiWfStepModelStruct(lonIdGraph,
 	    	              												( long )0,
 	    	              												( long )0,
  	    	              											deleteStepModel.getCurrentStep(),
  	    	              											deleteStepModel.getNextStep(),
  	    	              											0L,
  	    	              										    ( long )0);
           	   
               vecDeleteStepModelList.addElement(stepModelStruct);
           	  }
         workitem.setDeleteList(vecDeleteStepModelList);
	 }
		
		// Responsibility steps are read only when the list exists and has at least one step; each
		// becomes a ResponsabilityStepVO holding its step code, work group, maximum days and
		// warning days.
		if ((rq.existsStepResponsibleList())&&(rq.getStepResponsibleList().existsStep())) {
			ArrayList<ResponsabilityStepVO> responsabilityStepVo =new ArrayList<ResponsabilityStepVO>();
			for (int i=0; i<rq.getStepResponsibleList().getStepCount();i++){
				ResponsabilityStepVO  responsabilityStepVO = new ResponsabilityStepVO();
				responsabilityStepVO.setStep(rq.getStepResponsibleList().getStep(i).getCodDevelop());
				responsabilityStepVO.setCodWorkGroup(rq.getStepResponsibleList().getStep(i).getCodGroupType());
				responsabilityStepVO.setExpirationsDays(rq.getStepResponsibleList().getStep(i).getMaxDays());
				responsabilityStepVO.setWarningDays(rq.getStepResponsibleList().getStep(i).getWarningDays());
				responsabilityStepVo.add(responsabilityStepVO);
			}
			workitem.setResponsabilityStepVo(responsabilityStepVo);
		}
		
		} catch (InvalidRequest e) {
			LogFactory.getLog(this.getClass()).error(e.getMessage(), e);
		}
		// If the request raises InvalidRequest the error is logged and the partly filled workitem
		// is returned.
		return workitem;
       }

	   /**
	    * Calcula el siguiente identificador de modelo de paso (el mayor existente mas uno).
	    */
	   private long getIdStepModel(Connection refConnection) throws SQLException{


		      // Reads every stored id; with ids 3, 7 and 5 the sorted list is [3, 5, 7] and the
		      // result is 8, and with an empty table the result is 1.
		      long idStep=0;
		      List<Long> listId= new ArrayList<Long>();
		      Statement stmt=refConnection.createStatement();
		      try {
		    ResultSet rs= stmt.executeQuery("SELECT * FROM CENBDT_WF_STEP_MODEL ORDER BY ID_STEP_MODEL ASC");
		      try {
		      while(rs.next()){

		       listId.add(rs.getLong("ID_STEP_MODEL"));
		      }
		      } finally {
		       rs.close();
		      }
		      } finally {
		       stmt.close();
		      }
		      // After sorting, the last element is the largest id.
		      Collections.sort(listId);
		      int sizeList=listId.size();
		     
		      if (sizeList > 0)
		       idStep =listId.get(sizeList-1);
		      idStep = idStep + 1;
		      return idStep;
		     
		   }

	   /**
	    * Duplica las comillas simples de un valor que se concatena como literal en una clausula SQL.
	    */
	   private static String escapeSql(Object value){
		      // Doubles each single quote, so A'B becomes A''B; a null value becomes the text
		      // "null".
		      return String.valueOf(value).replace("'", "''");
	   }
	   
	   /**
	    * Crea o actualiza la configuracion de cada paso responsable del grafo indicado.
	    */
	   private void treatResponsabilitySteps(Connection objConnection, ArrayList<ResponsabilityStepVO> responsabilityStepVO, long idGraph) throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException{

		   CenbdtWfStepGraphConf stepGraph =null;
		   CenbdtWfStep step = null;
		   List lstStep=null;

			Iterator it = null;
		   // For each responsibility step, finds that step's configuration in the graph and
		   // updates it, or inserts one when none exists.
		   if ( (null != responsabilityStepVO) && (!responsabilityStepVO.isEmpty()) ){
				   int responsabilityStepVOSize = responsabilityStepVO.size();
				   for (int i=0; i < responsabilityStepVOSize ; i++) {			  
				  
				   stepGraph = null;
				   ResponsabilityStepVO rStep= responsabilityStepVO.get(i);
				   // All configurations of the graph are reloaded on every iteration, so a row
				   // inserted for an earlier entry is found for a later entry with the same step.
				   String where = "ID_GRAPH = "+idGraph;
				   List<CenbdtWfStepGraphConf> steGraphConf = CenbdtWfStepGraphConf.search(objConnection, where, null);
				   if(steGraphConf != null && !steGraphConf.isEmpty()){
					   
					it = steGraphConf.iterator();
						
					while(it.hasNext()){
							
						stepGraph = (CenbdtWfStepGraphConf) it.next();
						// Leaves the loop on the first configuration whose step code equals the
						// requested one; stepGraph stays null when none match.
						if (stepGraph.getCodStep().equals(rStep.getStep()))
							break;
						else
							stepGraph = null;
					}
				}   	  
				   
				   if (stepGraph==null) {
					   
					   	 CenbdtWfStepGraphConf cenbdtWfStepGraphConf = new CenbdtWfStepGraphConf();
						 cenbdtWfStepGraphConf.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
						 cenbdtWfStepGraphConf.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
						 cenbdtWfStepGraphConf.setUpdateUser(String.valueOf(sesion.getUser().getId()));
						 cenbdtWfStepGraphConf.setUpdateProgram(sesion.getMethod().getMethodName());
						 cenbdtWfStepGraphConf.setCodStep(rStep.getStep());
						 cenbdtWfStepGraphConf.setIdGraph(idGraph);
						 
						 cenbdtWfStepGraphConf.setCodGroupType(rStep.getCodWorkGroup());
						 cenbdtWfStepGraphConf.setExpirationDays(rStep.getExpirationsDays());
						 cenbdtWfStepGraphConf.setWarningDays(rStep.getWarningDays());
						 
						 // The new configuration takes its id from newId before the insert;
						 // expiration days, warning days and group type come from the request.
						 cenbdtWfStepGraphConf.newId();
						 cenbdtWfStepGraphConf.setOptimistLock(1);
						 
						 // Recupero el flgFinalStatus del NodeRecord
						 lstStep = CenbdtWfStep.search(objConnection, "COD_DEVELOP='"+escapeSql(rStep.getStep())+"'", null);
						 // The final status flag is copied from the first CenbdtWfStep whose
						 // COD_DEVELOP equals the step code, with a stored null read as false;
						 // when no step matches the flag is not set.
						 if (!lstStep.isEmpty()){
							 step = (CenbdtWfStep) lstStep.get(0);
							 if (!step.isNullFlgFinalStatus())									
								 cenbdtWfStepGraphConf.setFlgFinalStatus(step.getFlgFinalStatus());
							 else
								 cenbdtWfStepGraphConf.setFlgFinalStatus(false);
						 }	
						 cenbdtWfStepGraphConf.insert(objConnection);
						
			    }else{
			    	
//			    	Se modifica el registro
			    stepGraph.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
			    // An existing configuration gets new audit fields, days and final status flag; its
			    // group type is not changed by the request.
			    stepGraph.setUpdateUser(String.valueOf(sesion.getUser().getId()));
			    stepGraph.setUpdateProgram(sesion.getMethod().getMethodName());
			    stepGraph.setExpirationDays(rStep.getExpirationsDays());
			    stepGraph.setWarningDays(rStep.getWarningDays());
			    
			    // Recupero el flgFinalStatus del NodeRecord
			    lstStep = CenbdtWfStep.search(objConnection, "COD_DEVELOP='"+escapeSql(rStep.getStep())+"'", null);
			    if (!lstStep.isEmpty()){
					 step = (CenbdtWfStep) lstStep.get(0);
					 if (!step.isNullFlgFinalStatus())									
						 stepGraph.setFlgFinalStatus(step.getFlgFinalStatus());
					 else
						 stepGraph.setFlgFinalStatus(false);
			    }
			    
			    // The lock value is written back unchanged before the update.
			    stepGraph.setOptimistLock(stepGraph.getOptimistLock());
			    stepGraph.update(objConnection);
			   }//end else 2
			
			   }//end for 1
			 }//end  if
	   }	
	}
