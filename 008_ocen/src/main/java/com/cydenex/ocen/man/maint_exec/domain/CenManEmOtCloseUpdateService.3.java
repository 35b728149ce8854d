package com.cydenex.ocen.man.maint_exec.domain;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManDatesHelper;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPeticionMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRepuestos;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtCloseUpdateRequest;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlValEquipAct;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpElementos;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenManResourceBundle;
import com.cydenex.ocen.util.genbundle.DeviceException;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManEmOtCloseUpdateService extends CenManStandardService {

	  /**
	   * Static, so one list is shared by every instance and every call; closeVerifications appends
	   * its contents to the "SolicitudesNoCerradas" message.
	   */
	  private static ArrayList arrNoCerrSol = new ArrayList();
	  /**
	   * Static flag shared by every instance, set by closeVerifications whenever the
	   * close-possibility check runs.
	   */
	  private static boolean booNoClOtStPtcc = false;

	private static void callOpeInterfaceWoClose(CenmanEmOrdenTrabajo pOrdenTrabajo,ExecuteObject object) throws BusinessRuleException, InvalidRequest{
		  List lInputArguments = null;
		  List lInputLabels = null;
		  CenRqHeaderData rqHeader = null;


		  // When the close interface is inactive this method does nothing.
		  if (CenManShared.getInterfaceCloseActive() ){

			  lInputArguments = new ArrayList(10);
			  lInputLabels = new ArrayList(10);
			  rqHeader = new CenRqHeaderData(object);


	      Log.getInstance().trace("INIT interfase Aviso de cierre de OTs: "
					 +CenManShared.getInterfaceCloseCod());

	      CenManEmOtCloseUpdateService.buildInterfaceWoCloseParams(lInputArguments,lInputLabels,pOrdenTrabajo,object);
	      CenBdiInterfaceLaunchHelper.launchInterface(rqHeader,CenManShared.getInterfaceCloseCod(),(ArrayList)lInputArguments,(ArrayList)lInputLabels);
	      Log.getInstance().trace("END interfase Aviso de cierre de OTs: "
				 +CenManShared.getInterfaceCloseCod());

	    }

	  }
	// Llama a la operación de interfaz de comprobación de condiciones especiales
  private static ArrayList callOpeInterfaceSpecialCondition(Long idOt,ExecuteObject object) throws BusinessRuleException, InvalidRequest{
		  List lInputArguments = null;
		  List lInputLabels = null;
		  ArrayList output = null;
		  CenRqHeaderData rqHeader = null;


	      lInputArguments = new ArrayList(10);
	      lInputLabels = new ArrayList(10);
	      rqHeader = new CenRqHeaderData(object);


	      Log.getInstance().trace("INIT interfase Comprobaci\u00ef\u00bf\u00bdn de condiciones especiales: "
					 +CenManShared.getMANCheckSpecialConditionInterface());

	      CenManEmOtCloseUpdateService.buildInterfaceSpecialConditionParams(lInputArguments,lInputLabels,idOt);
	      output = CenBdiInterfaceLaunchHelper.launchInterface(rqHeader,CenManShared.getMANCheckSpecialConditionInterface(),(ArrayList)lInputArguments,(ArrayList)lInputLabels);
	      Log.getInstance().trace("END interfase Comprobaci\u00ef\u00bf\u00bdn de condiciones especiales: "
				 +CenManShared.getMANCheckSpecialConditionInterface());

	      return output;

  }

  private static void buildInterfaceSpecialConditionParams(List lInputArguments,List lInputLabels, Long idOt) {

	    lInputLabels.add("ID_OT");
	    // The Long is passed as it is, not as a String.
	    lInputArguments.add(idOt);
	  }

	private static void buildInterfaceWoCloseParams(List lInputArguments,List lInputLabels,CenmanEmOrdenTrabajo pOrdenTrabajo, ExecuteObject object){

	    long llIdSecElementos = 0;

	    lInputLabels.add("ID_OT");
	    // Every argument of the close interface is sent as a String, unlike the special-condition
	    // call, which passes the Long itself.
	    lInputArguments.add(Long.toString(pOrdenTrabajo.getIdOt()));
	    lInputLabels.add("NUM_OT");
	    lInputArguments.add(Long.toString(pOrdenTrabajo.getNumOt()));
	    lInputLabels.add("ID_SEC_ELEMENTOS");
	    llIdSecElementos = searchIdSecuencialElementos(pOrdenTrabajo,object);
	    lInputArguments.add(Long.toString(llIdSecElementos));
	    lInputLabels.add("COD_ESTADO");
	    lInputArguments.add(pOrdenTrabajo.getCodEstado());

}

  /**
   * Uses the OT's own sequential-elements id, then its grouping's; returns 0 when neither is set
   * or the read fails, so the interface launch goes ahead.
   */
  private static long searchIdSecuencialElementos(CenmanEmOrdenTrabajo pOrdenTrabajo, ExecuteObject object){

		long llIdSecuencial = 0;
		CenmanInvAgrupacion pAgrupacion = null;
		try {
			if(pOrdenTrabajo.isNullIdSecuencialElementos()){
				if(!pOrdenTrabajo.isNullIdAgrupacion()){
					pAgrupacion = CenmanInvAgrupacion.read(object.getConnection(),pOrdenTrabajo.getIdAgrupacion());
					if(pAgrupacion != null){
						if(!pAgrupacion.isNullIdSecuencialElementos())
							llIdSecuencial = pAgrupacion.getIdSecuencialElementos();
					}
				}
			} else {
				llIdSecuencial = pOrdenTrabajo.getIdSecuencialElementos();
			}
		} catch (SQLException ex) {
			llIdSecuencial = 0;
			Log.getInstance().error(ex.getMessage());
		} catch (CenBusinessRuleException ex) {
			llIdSecuencial = 0;
			Log.getInstance().error(ex.getMessage());
		}

		return llIdSecuencial;
	}


	/**
	 * Climbs from loIdPadreRev through id_padre_rev, marking a parent finished once every element
	 * under it is finished.
	 */
	private void actualizaEstadoElemenRev(Connection conn, long loIdPadreRev, long loIdRevision, ICenManEmOtCloseUpdateRequest request)
		throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException, InvalidRequest {

		String strEstadoElemento = null;
		long loCount = 0;
		List vElem = null;
		List vElemenRev = null;

		CenmanRpElementos rpElementos = null;

		long loIdElementoPadre = loIdPadreRev;
		// One timestamp is shared by every update in this pass.
		Date dFecAct = new Date(new java.util.Date().getTime());

		vElemenRev = CenmanRpElementos.search(conn,"id_revision = "+loIdRevision,"");

		Log.getInstance().trace("Se actualiza el estado de los elementos de la revision a FINALIZADO.");

		for (int k=0;k<vElemenRev.size();k++){

				if (loIdElementoPadre!=0){

					  vElem = CenmanRpElementos.search(conn,"id_elemento = "+loIdElementoPadre,"");

					  for (int i=0;i<vElem.size();i++){

						  rpElementos = (CenmanRpElementos)vElem.get(i);

						  // vElem is reused here for the children of the current parent, so the
						  // bound of the enclosing loop becomes the child count.
						  vElem = CenmanRpElementos.search(conn,"id_padre_rev = "+loIdElementoPadre,"");
							for (int j=0;j<vElem.size();j++){
								strEstadoElemento = ((CenmanRpElementos)vElem.get(j)).getCodEstado();
								if (strEstadoElemento.equals(CenManShared.getManRevisionStateEstructFina())){
									loCount = loCount+1;
								}
							}
							// The parent is marked finished only when every child has the finished
							// state; an empty child list also satisfies this.
							if (loCount==vElem.size()){
								loCount = 0;
								rpElementos.setCodEstado(CenManShared.getManRevisionStateEstructFina());
								rpElementos.setUpdateDate(dFecAct);
								rpElementos.setUpdateUser(String.valueOf(request.getUser().getId()));
				 		   		rpElementos.setUpdateProgram(this.getClass().getName());
				 		   		rpElementos.update(conn);


							}else{
						  		loCount=0;
							  	// Setting i to the list size ends the inner loop.
							  	i=vElem.size();								}

							loIdElementoPadre = rpElementos.getIdPadreRev();;

							if (loIdElementoPadre==0){
								// An element without a parent (id 0) is the top, so both loops are
								// ended.
								k=vElemenRev.size();
								i=vElem.size();
							}
					   }

				  }
		}

	}

  	/**
	* Se actualiza la AM activa de la OT en curso con el Id de la OT a nulo
	*
	* @param    CenmanEmOrdenTrabajo pOrdenTrabajo, CenmanEmAccionMantenimiento pAm, Connection conn, Request request
	* @return  CenmanEmAccionMantenimiento
	* @throws
	*           SQLException,
	*           InvalidRequest,
	*           GcgcCorruptedRegisterException,
	*           BusinessRuleException
	*/

	public static CenmanEmAccionMantenimiento setNullOtCurse(CenmanEmOrdenTrabajo pOrdenTrabajo, CenmanEmAccionMantenimiento pAm, Connection conn, Request request) throws SQLException, InvalidRequest, GcgcCorruptedRegisterException, BusinessRuleException{

	double loHrsDuracion = 0, loHrsDuracionOt = 0;

      // Only an AM whose current OT is this OT is changed; any other AM is returned unchanged.
      if (pAm.getIdOtCurso()==pOrdenTrabajo.getIdOt()){
              Log.getInstance().trace("Se va a poner a Nulo el ID_OT para la AM"+ pAm.getCodAccionMto() + "con COD_ESTADO: "+pAm.getCodEstado());
              pAm.setNullIdOtCurso();
              pAm.setUpdateDate(new Date(new java.util.Date().getTime()));
    		  pAm.setUpdateUser(String.valueOf(request.getUser().getId()));
    		  pAm.setUpdateProgram(request.getClass().getName());

    		  // Duration recalculation runs only when the installation parameter is enabled.
    		  String lsParamIns = CenManMethodShared.readInstallationParameter(CenManShared.getManEnableCalcHoursAM(),conn);
    		  
    		  if(lsParamIns.equals(CenManShared.getManEnabled())){
    			  loHrsDuracionOt = CenManDatesHelper.calculateNumberOfHours(pOrdenTrabajo.getFecRealInicioTs(), pOrdenTrabajo.getFecRealFinalTs());
    			  
    			  // A zero on one side keeps the other value; otherwise the two are averaged. AM 4
    			  // h and OT 0 h give 4, AM 0 h and OT 6 h give 6, AM 4 h and OT 6 h give 5, and
    			  // both at 0 give 0.
    			  if(loHrsDuracionOt == 0 && pAm.getHrsDuracion() != 0){
    				  loHrsDuracion = pAm.getHrsDuracion();
    			  } 
    			  else if(loHrsDuracionOt != 0 && pAm.getHrsDuracion() == 0){
    				  loHrsDuracion = loHrsDuracionOt;
    			  }
    			  else{
    				  loHrsDuracion = ((pAm.getHrsDuracion() + loHrsDuracionOt) / 2);
    			  }
    			  
    			  pAm.setHrsDuracion(loHrsDuracion);
    		  }
    		  
              pAm.update(conn);

              // Re-read so the caller receives the stored row rather than the modified object.
              pAm=CenmanEmAccionMantenimiento.read(conn, pAm.getIdAccionMto());

      }

      return pAm;

    }

  	/**
	* Se quita el Id de la OT de las validaciones de equipos asociadas a la OT con reglamento
	*
	* @param    CenmanEmOrdenTrabajo pOrdenTrabajo, Connection conn, Request request
	* @throws
	*           SQLException,
	*           GcgcCorruptedRegisterException,
	*           InvalidRequest
	*/

   private void clearIdWorkOrder(CenmanEmOrdenTrabajo pOrdenTrabajo, Connection conn, Request request) throws SQLException, GcgcCorruptedRegisterException, InvalidRequest{
	   
	   int inSize = 0;
	   Date dFecAct = new Date(new java.util.Date().getTime());
	   
	   CenmanMlValEquipAct pValEquipAct = null;
	   Vector vecValEquipAct = null;
	   
	   // A null OT or an OT without a regulation leaves the validations untouched.
	   if(pOrdenTrabajo != null && !pOrdenTrabajo.isNullIdReglamento()){
		   vecValEquipAct = CenmanMlValEquipAct.search(conn, "ID_OT=" + pOrdenTrabajo.getIdOt() , "");
		   inSize = vecValEquipAct.size();
		   for (int i=0;i < inSize;i++){
			  pValEquipAct =(CenmanMlValEquipAct)vecValEquipAct.elementAt(i);
			  pValEquipAct.setNullIdOt();
			  pValEquipAct.setUpdateDate(dFecAct);
			  pValEquipAct.setUpdateUser(String.valueOf(request.getUser().getId()));
			  pValEquipAct.setUpdateProgram(this.getClass().getName());
			  pValEquipAct.update(conn);
		   }
	   } 
   }

   /**
    * With nElementSize equal to 1, each failed check throws a BusinessRuleException; otherwise
    * boSeguir becomes false and the remaining checks still run, so a multi-OT close can skip this
    * OT without aborting. The stop-date, discharge-state and install-parameter checks throw
    * regardless of nElementSize.
    */
   private boolean closeVerifications(CenmanEmOrdenTrabajo pOrdenTrabajo, Long loIdOt, Request request, ResourceBundle resourceBundle, Connection conn, int nElementSize, boolean boCloseOtPtcc) throws InvalidRequest, SQLException, GcqsQuerySystemException, DeviceException, MissingMandatoryFieldException, InvalidResult, InvalidValueFormatException, BusinessRuleException, GcgcCorruptedRegisterException{
	   boolean boSeguir = true;
	   boolean booValidarEstado = true;
	   Long loCont = null;
	   Object[][] obQueryValue = null;
	   List vecQS = null;
	   List vecStops = null;
	   Vector vecQuery = null;
	   Vector vOts = null;
	   List vecDescar = null;
	   List vecParam = null;
	   CenmanParametrizacionInstalc pParametr = null;
	   Object[] objRow;
	   int numFields = 0;
	   String lsField = "";
	   String lsWhere = "";
	   String lsCampos = "";
	   String lsDesCampo = "";
			  
			  if(boCloseOtPtcc){
				  if(this.isPossibleToClose(pOrdenTrabajo, conn, request)){
					  boSeguir = true;
					  // Written through this but static, so the result is visible to every
					  // instance.
					  this.booNoClOtStPtcc = false;
				  }
				  else{
					  boSeguir = false;
					  this.booNoClOtStPtcc = true;
				  }
			  }
			  
			  // When the close-possibility check failed, every other check is skipped and false is
			  // returned.
			  if(boSeguir){
				if (this.checkParametrizationInstalationApproval(conn, resourceBundle) 
						&&  pOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoEspera()) 
						&& pOrdenTrabajo.getCodMotivo().equals(CenManShared.getCodMotivoEsperaCloApr())){
				
					booValidarEstado = false;
				}
			  
			  // Checks the realised state unless the OT is of the actions work type or the
			  // approval exception below cleared booValidarEstado.
			  if (pOrdenTrabajo.getIdTipoTbjo() != CenManShared.getManTipoTbjoAcciones()&& booValidarEstado){
			      if (!pOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoReali())){
					   if (nElementSize==1){
						   throw new BusinessRuleException(resourceBundle.getString("ErrorNotRealiz"), -100);
						 }else{
						   boSeguir = false;
					   }
					 }
			  	 }
			
			  // A single OT lets the exception from associatedDamages reach the caller; in a batch
			  // it is logged and only this OT is held back.
			  if (nElementSize==1){
				  //Comprobamos si tenemos que cerrar la avería del LC
				  this.associatedDamages(loIdOt, request, resourceBundle, conn);
			  }else{
				  try {
					  //Comprobamos si tenemos que cerrar la avería del LC
					  this.associatedDamages(loIdOt, request, resourceBundle, conn);
				  } catch (BusinessRuleException e) {
					  boSeguir = false;
					  Log.getInstance().error(e.getMessage());
				  }
			  }
					
			  if(!this.associatedCost(loIdOt, request, resourceBundle, conn)){
				  if (nElementSize==1){
					  throw new BusinessRuleException(resourceBundle.getString("ErrorAssociatedCost"), -100);
					  }else{
						boSeguir = false;
					  }
			  }
			  
			  // The real start and end dates are required only when the SAP call is disabled.
			  if(!CenManShared.getManEnableCallSapIberd()){
			      if (pOrdenTrabajo.isNullFecRealInicioTs() || pOrdenTrabajo.isNullFecRealFinalTs()){
					   if (nElementSize==1){
						String error = "";
						if (pOrdenTrabajo.getIdTipoTbjo() == CenManShared.getManTipoTbjoAcciones()){
							error = resourceBundle.getString("ErrorNotCompletedFieldsAction");
						}else if (pOrdenTrabajo.getIdTipoTbjo() == CenManShared.getTipoTbjoRonda()){
							error = resourceBundle.getString("ErrorNotCompletedFieldsRound");
						}else{
							error = resourceBundle.getString("ErrorNotCompletedFields");
						}
						throw new BusinessRuleException(error, -100);
					   }else{
						   boSeguir = false;
					   }
				   }
			  }

			  // Valida que las inspecciones asociadas a la OT estén cumplimentadas
			  Log.getInstance().trace("Va a comprobar si la OT tiene reglamento");
			  Log.getInstance().trace("El reglamento es "+ pOrdenTrabajo.getIdReglamento());
			  // Inspections are verified only for an OT with a regulation that has no close date
			  // yet.
			  if (!pOrdenTrabajo.isNullIdReglamento() && pOrdenTrabajo.isNullFecCierreOt()){
				  Log.getInstance().trace("La OT tiene reglamento");
				  if (!this.verifyRegulationCondition(pOrdenTrabajo.getIdOt(), conn)){
					  if (nElementSize==1){
						  throw new BusinessRuleException(resourceBundle.getString("ErrorNotAllInspectionsDone"), -100);
					  }else{
						  boSeguir = false;
					  }
				  }
			  }
			
			  //validamos si los los equipos de la ot ya se encuentran parados entre las fechas de inicio y fin de la ot
	          obQueryValue = new Object[1][1];
	          obQueryValue[0][0] = loIdOt;

	          vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EM_ValidateFlgStopEquipWo", request, resourceBundle, conn);
	          vecStops = (Vector)(((Vector)vecQS).elementAt(0));
	          // The query returns one row whose first column is a count; any value above zero
	          // blocks the close.
	          objRow = (Object[])(Object[])((Vector)vecStops).elementAt(0);
	          loCont = new Long(""+objRow[0]);

	          if(null!=loCont && loCont>0)
	          {
	             throw new BusinessRuleException(resourceBundle.getString("ErrorNotFullStopDatesEquipWo"), -100);
	          }

	          //Validamos que todos los campos obligatorios estén cumplimentados
	          obQueryValue = new Object[1][3];
	          obQueryValue[0][0] = ""+CenManShared.getCodManValueEntityWorkOrder() ;
	          obQueryValue[0][1] = ""+CenManShared.getCodManValueOtActionClose();
	          obQueryValue[0][2] = ""+ this.getIdConnectionNode(request) ;

	          vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EM_GET_CAMPOS_OBLIGATORIOS_METHOD", request, resourceBundle, conn);
	          vecQuery = (Vector)(((Vector)vecQS).elementAt(0));
	          numFields = ((Vector)vecQuery).size();
	          lsField = "" ;
	          // The "0 = 1" seed lets every field be appended as " OR field IS NULL". For OT 7
	          // with fields A and B: " ID_OT = 7 AND ( 0 = 1 OR A IS NULL OR B IS NULL )".
	          lsWhere = " ID_OT = "+ loIdOt+" AND ( 0 = 1 " ;
	          lsCampos = "" ;
	          lsDesCampo = "";

	          for(int i = 0; i < numFields; i++)
	          {
	             objRow = (Object[])(Object[])((Vector)vecQuery).elementAt(i);
	             lsField = ""+objRow[0];
	             // This field is not tested by its own name; replaceArg(loIdOt) supplies the
	             // expression placed before IS NULL.
	             if(lsField.equals("COD_CENTRO_GEST")){
	            	 lsField = this.replaceArg(loIdOt); 
	             }
	             lsDesCampo = ""+objRow[1];
	             lsWhere += " OR " + lsField + " IS NULL ";

	             // lsCampos collects the field descriptions as a comma-separated list, for example
	             // "A, B", for the error message.
	             if(i==0)
	             {
	                lsCampos = lsDesCampo;
	             }
	             else
	             {
	                lsCampos = lsCampos +", " + lsDesCampo;
	             }
	          }

	          lsWhere = lsWhere +" )" ;
	          Log.getInstance().trace("WHERE de ot sin rellenar campos obligatorios"+lsWhere);
	          // With no configured fields the search is skipped and the OT passes this check.
	          if (numFields>0)
	          {
	             vOts = CenmanEmOrdenTrabajo.search(conn,lsWhere,"");
	             if(null!=vOts && vOts.size()>0){
					if (nElementSize==1){
						Object obInputArgs[] = { lsCampos };
						String strMESSAGE = MessageFormat.format(((CenManResourceBundle)resourceBundle).getString("ErrorCfgMandatoryFields"),  obInputArgs );
						throw new BusinessRuleException(strMESSAGE, -100);
		            }else{
		            	boSeguir = false;
		            }
	             }
	          }
			  
			  if(!this.notificacionCierreOtOpenSGI(conn, loIdOt, resourceBundle, request)){
				// El mensaje de error incluye las solicitudes no cerradas acumuladas en arrNoCerrSol
	            	if (nElementSize==1){
	            		String errorCancelOt = resourceBundle.getString("SolicitudesNoCerradas");
	            	 	if (arrNoCerrSol!=null){
	            	 		if(arrNoCerrSol.size()>0){
	            	 		 	for (int i=0; i<arrNoCerrSol.size(); i++){
		            		 	 		errorCancelOt += " "+arrNoCerrSol.get(i);
		                    	}		            
		            		}
	            	 	}
	   					throw new BusinessRuleException(errorCancelOt, -100);
	                }else{
						  boSeguir = false;
					}
			  }
			  
			  
			  // get(0) expects a row for this parameter under company 1; an empty result ends in
			  // an exception from the list.
			  vecParam = CenmanParametrizacionInstalc.search(conn," cod_parametro='"+CenManShared.getEnableSgiIntegration()+"'  and id_secuencial_empresa="+1+"", null);
				
	        		pParametr = (CenmanParametrizacionInstalc) vecParam.get(0);
				
				if(pParametr.getValor().equals(CenManShared.getManEnabled())){
	        		obQueryValue = new Object[1][1];
		          	obQueryValue[0][0] = loIdOt;
		          	vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EM_ESTADO_DESCARGO_OT_METHOD", request, resourceBundle, conn);
		          	vecDescar = (Vector)(((Vector)vecQS).elementAt(0));
	
		          	// Any row means a discharge for the OT blocks the close; columns 2 and 5 of
		          	// the first row fill the message with the OT number.
		          	if(!vecDescar.isEmpty()){
		          		objRow = (Object[])(Object[])((Vector)vecDescar).elementAt(0);
		          		
		          		Object[] errores = {String.valueOf(pOrdenTrabajo.getNumOt()), String.valueOf(objRow[2]), 
		            			String.valueOf(objRow[5])};
		          		
		          		throw new BusinessRuleException(MessageFormat.format(((CenManResourceBundle)resourceBundle).getString("ErrorOTDescarEstado"), 
		          				errores), -100);
		          	}
				}
				
		        	vecParam = CenmanParametrizacionInstalc.search(conn,"cod_parametro ='"+CenManShared.getEnableSapEpsaInterface()
			        			+"' and id_secuencial_empresa = "+1+"", null);
			        	
			       	pParametr = (CenmanParametrizacionInstalc) vecParam.get(0);

			       	if(pParametr.getValor().equals(CenManShared.getManEnabled())){
			       		// Only material requests in the sent or reservation-confirmed states
			       		// count.
			       		List vMatPed = CenmanEmOtPeticionMaterial.search(conn, "id_ot = " + loIdOt + " and estado in ('" 
			       				+ CenManShared.getStatePeticionesEnviadas() + "','" 
			       				+ CenManShared.getStatePeticionesConfirmReserva() + "')", "");
			       	
			       	
			       		List vMatImp = CenmanEmParteRepuestos.search(conn, "id_parte in( " + 
			       			"select id_parte from cenman_em_ot_parte_trabajo where id_ot = " + loIdOt + ")", "");
			       	
			       		
			       		if(!vMatPed.isEmpty() || !vMatImp.isEmpty()){
			       			// The balance flag is read from a freshly read OT, not from
			       			// pOrdenTrabajo.
			       			if(!CenmanEmOrdenTrabajo.read(conn, loIdOt).getFlgConfBalance()){
			       				if (nElementSize==1){
			       					throw new BusinessRuleException(resourceBundle.getString("ErrorNotBalanceMaterial"), -100);
			       				}
			       				else{
			       					boSeguir = false;
			       				}
			       			}
			       		}
			       	}
			  }
	   return boSeguir;
   	}
}
