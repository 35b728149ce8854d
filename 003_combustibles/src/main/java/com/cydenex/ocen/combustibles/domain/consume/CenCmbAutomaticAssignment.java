/*
 * Applies a batch of automatic assignments of basic parameters in one database transaction and
 * returns an empty result. executeBusiness opens a pooled connection with auto-commit off and
 * passes it to automaticAssignment. For each assignment, automaticAssignment inserts, deletes or
 * modifies parameter rows according to each parameter's action code. It then runs the parameter
 * calculation over the rows inserted or modified for that assignment. The work is committed on
 * success; on any exception executeBusiness rolls back and rethrows it as a business rule
 * exception.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.combustibles.domain.common.CenCmbCalculateParamBasic;
import com.cydenex.ocen.combustibles.persistence.common.CencmbParamBasicosConfig;
import com.cydenex.ocen.combustibles.persistence.common.CencmbParametrosBasicos;
import com.cydenex.ocen.combustibles.servlets.consume.AutomaticAssignmentRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.IAutomaticAssignmentRequest;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class implements service automaticAssignment
 * 
 */
public class CenCmbAutomaticAssignment extends CenCmbStandardService {

  /**
	 * Converts ExecuteObject to its descendant of the Result object
	 * 
	 * @param object a returning object to convert
	 * @return a converted object
	 */  
  protected Result getResult( ExecuteObject object )
	throws CenBusinessRuleException {
	// The business object is the ResultDOMImpl that executeBusiness stores only after a successful
	// commit.
	return((Result)(object.getBusinessObject()));
  }
  
  /**
   * Builds the error bundle's locale from the request's language and country codes, then runs
   * automaticAssignment on a "dbcencom" connection and commits. Any exception is logged, rolled
   * back and rethrown as CenBusinessRuleException with code 1 and the original message.
   */
  protected void executeBusiness( ExecuteObject object ) throws CenBusinessRuleException {
		Result rs = null;
		Pool dbPool = null;
		Connection conn = null;		
		Log log = Log.getInstance();
		log.trace("INIT automaticAssignment");
		ResourceBundle errorBundle = null;
		try{
			/* Result */
			rs = new ResultDOMImpl();

			/*	Resource Bundle */
			errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
					new Locale(object.getRequest().getLanguage().getLanguageCode(),
					object.getRequest().getCountry().getCountryCode()));    			
	
			/* Get connection */
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom",this.getClass().getName());
			// Auto-commit is off so every insert, delete, update and calculation across all
			// assignments belongs to one transaction that the rollback below can undo.
			conn.setAutoCommit( false );
    			
			/* perform the transaction */
			automaticAssignment(dbPool, conn, object.getRequest(), errorBundle, log);

			/* commit */
			conn.commit();
			// Set only after the commit, so a failed run leaves no business object.
			object.setBusinessObject( rs );
			log.trace("commit");
		} catch( Exception e ){
			e.printStackTrace();
			log.error( e.getMessage() );
			
			/* rollback */
			try{
				log.trace("Rollback");
				conn.rollback();  
			} catch( Exception e2 ){
				e2.printStackTrace();
			}
			throw new CenBusinessRuleException(1,e.getMessage(),e.getMessage());
		} finally{
			// Returns the connection under the same pool name and class name used to obtain it, on
			// both success and failure.
			dbPool.freeConnection( "dbcencom", this.getClass().getName(), conn );
			conn = null;
		}
		log.trace("END automaticAssignment");
	}
  
  private void automaticAssignment(Pool dbPool, Connection conn, Request request, ResourceBundle errorBundle, Log log) throws Exception{
	  
	  AutomaticAssignmentRequestDOMImpl rq = (AutomaticAssignmentRequestDOMImpl)request;
	  List <CencmbParametrosBasicos>listParamBasicos = new ArrayList();
	  
	  String strWhere = "";
	  CencmbParamBasicosConfig 	cmbConfig 		= null;
	  List <CencmbParamBasicosConfig> listConfig = new ArrayList<CencmbParamBasicosConfig>();
	  
	    try {
			 /* Build rqHeader */
			 CenRqHeaderData rqHeader = new CenRqHeaderData();
			 rqHeader.setConn(conn);
			 rqHeader.setCountry(request.getCountry());
			 rqHeader.setErrBundle(errorBundle);
			 rqHeader.setLanguage(request.getLanguage());
			 rqHeader.setLog(log);
			 rqHeader.setProfile(request.getProfile());
			 rqHeader.setUser(request.getUser());
			 rqHeader.setSessionId(request.getSessionId());
			 
			 // The company id comes from the stored record of the requesting user and is passed to
			 // each parameter calculation.
			 GcssUser datUser = GcssUser.read(conn, request.getUser().getId());
			 long lonCompany = datUser.getCompanyId();
			 
	    	 CencmbParametrosBasicos paramBasicos = null;
	    	 
	    	 IAutomaticAssignmentRequest objData = (IAutomaticAssignmentRequest) rq;
	    	 IAutomaticAssignmentRequest.AssignmentsList.Assignment assignment = null;	    	
	    	 IAutomaticAssignmentRequest.AssignmentsList assignmentList = objData.getAssignmentsList();
	    	 
	    	 IAutomaticAssignmentRequest.AssignmentsList.Assignment.ParametersList.Parameter parameter = null;
	    	 
	    	 // Each assignment is processed independently, but all of them share the same
	    	 // connection and transaction.
	    	 for(int i=0;i<assignmentList.getAssignmentCount();i++){
	    		 assignment = assignmentList.getAssignment(i);
	    		 IAutomaticAssignmentRequest.AssignmentsList.Assignment.ParametersList parameterList = assignment.getParametersList();
	    		 
	    		 // A new sequence value is drawn for every assignment, even when all its
	    		 // parameters are B or M actions. New rows use it only when the assignment carries
	    		 // no code of its own, so two "A" parameters of the same assignment share one
	    		 // value.
	    		 long lonCodAsig = dbPool.getSequence("SEQUENCE_COD_ASIGNACION");
		    	 long lonUser = request.getUser().getId();
			    	    		 
	    		 // The list is reset for each assignment, so the calculation sees only this
	    		 // assignment's inserted and modified rows; deleted rows are never added.
	    		 listParamBasicos = new ArrayList();
	    		 
	    		 for(int j=0;j<parameterList.getParameterCount();j++){	    			 
	    			 parameter = parameterList.getParameter(j);
	    			 
	    			 // "A" inserts a new row, "B" deletes an existing one and "M" modifies it; any
	    			 // other action code is skipped.
	    			 if(parameter.getTipoAccion().equals("A")){
	    				 paramBasicos = new CencmbParametrosBasicos();
		    			 paramBasicos.newId(conn);
				    	 paramBasicos.setNUsuario(lonUser);
				    	 if(assignment.getCodAsignacion()!=null){
				    		 paramBasicos.setCodAsignacion(assignment.getCodAsignacion());
				    	 }else{
				    		 paramBasicos.setCodAsignacion(lonCodAsig);	  
				    	 }	 
				    	 paramBasicos.setCodCentral(assignment.getCodCentral());	 
				    	 // Only the millisecond value is carried into java.sql.Date, so the stored
				    	 // column holds the date part.
				    	 paramBasicos.setFechaInicio(new java.sql.Date(assignment.getFechaInicio().getTime()));	
				    	 paramBasicos.setFechaFin(new java.sql.Date(assignment.getFechaFin().getTime()));	    	
				    	 paramBasicos.setCodAlmacen(assignment.getCodAlmacen()); 
				    	 paramBasicos.setCodTipoElemAlmac(assignment.getCodTipoElemAlmac());
				    	 paramBasicos.setCodElemAlmac(assignment.getCodElemAlmac());  
				    	 
				    	 if(assignment.getSubelemento()!=null)
				    		 paramBasicos.setSubelemento(assignment.getSubelemento());
				    	 
				    	 paramBasicos.setOptimistLock(assignment.getOptimistLock());
				    	
				    	 if(parameter.getValor()!=null)
				    		 paramBasicos.setValor(parameter.getValor());
				    	 
				    	 if(parameter.getValorMuestra()!=null){
				    		 // A sample value of 1 sets the flag to true and any other non-null
				    		 // number sets it to false. A null value leaves the flag at whatever
				    		 // the new object holds.
				    		 if(parameter.getValorMuestra().intValue()== 1){
				    			 paramBasicos.setValorMuestra(true);
				    		 }else{
				    			 paramBasicos.setValorMuestra(false);
				    		 }
				    	 }
				    	 				    	 
				    	 paramBasicos.setCodParamLab(parameter.getCodParamConfig());
				    	 
				    	 paramBasicos.setDesParamLab(parameter.getDesParamConfig());
				    	 
				    	 paramBasicos.setDesUnidadLab(parameter.getDesUnidadConfig());
				    	 
				    	 paramBasicos.setOrden(parameter.getOrdenConfig());
				    	 
				    	 /* Take fuel parameter and unit from the matching configuration */
				         
				         strWhere = "COD_CENTRAL = "+paramBasicos.getCodCentral()+" AND COD_ALMACEN = "+ paramBasicos.getCodAlmacen()+ " AND COD_PARAM_LAB = "+paramBasicos.getCodParamLab();
						 // Looks up configuration by central, warehouse and lab parameter code.
						 // Only the first match supplies the fuel parameter and unit; with no
						 // match those two fields stay unset on the inserted row.
						 listConfig = CencmbParamBasicosConfig.search(conn, strWhere, "");
						 
						 if(!listConfig.isEmpty()){
							 cmbConfig = listConfig.get(0);
							 paramBasicos.setCodParamCmb(cmbConfig.getCodParamCmb());
							 paramBasicos.setCodUnidadCmb(cmbConfig.getCodUnidadCmb());
						 }						 
				    	 
				    	 paramBasicos.insert(conn);    		 				    	 
				    	 listParamBasicos.add(paramBasicos);
	    			 }else if(parameter.getTipoAccion().equals("B")){
	    				 // Reads the row by the parameter's id and deletes it; its assignment data
	    				 // is not used.
	    				 paramBasicos = CencmbParametrosBasicos.read(conn, parameter.getNParametrosBasicos());
	    				 paramBasicos.delete(conn);
	    			 }else if(parameter.getTipoAccion().equals("M")){
	    				 // Only dates, warehouse, element type, element, subelement, value and
	    				 // sample flag are updated. Central, assignment code, lab parameter fields
	    				 // and fuel configuration keep their stored values.
	    				 paramBasicos = CencmbParametrosBasicos.read(conn, parameter.getNParametrosBasicos());
	    				 paramBasicos.setFechaInicio(new java.sql.Date(assignment.getFechaInicio().getTime()));	
					     paramBasicos.setFechaFin(new java.sql.Date(assignment.getFechaFin().getTime()));	    	
					     paramBasicos.setCodAlmacen(assignment.getCodAlmacen()); 
					     paramBasicos.setCodTipoElemAlmac(assignment.getCodTipoElemAlmac());
					     paramBasicos.setCodElemAlmac(assignment.getCodElemAlmac());
					     
					     if(assignment.getSubelemento()!=null)
				    		 paramBasicos.setSubelemento(assignment.getSubelemento());
					     
					     if(parameter.getValor()!=null)
				    		 paramBasicos.setValor(parameter.getValor());
					     
					     if(parameter.getValorMuestra()!=null){
				    		 if(parameter.getValorMuestra().intValue()== 1){
				    			 paramBasicos.setValorMuestra(true);
				    		 }else{
				    			 paramBasicos.setValorMuestra(false);
				    		 }
				    	 }
	    				 paramBasicos.update(conn);
	    				 listParamBasicos.add(paramBasicos);
	    			 }
	    		 }
	    		 			    
			    /** Calculate Params **/
			    if(!listParamBasicos.isEmpty()){
					// Runs once per assignment with a header carrying the same connection, so the
					// calculation's writes belong to the same transaction.
					CenCmbCalculateParamBasic.calculateParam(rqHeader, listParamBasicos, lonCompany, errorBundle);  						    
			    }
			    
	    	 }	     
    	 
	    	 // Commits the work of all assignments on the shared connection before returning to
	    	 // executeBusiness, which then commits again.
	    	 conn.commit();
    	 
	     }
	     catch(Exception e)
	     {
	    	 e.printStackTrace();
	    	 // Rethrows the exception so that executeBusiness performs the rollback and the
	    	 // wrapping.
	    	 throw e;
	     }
	  }	

}
