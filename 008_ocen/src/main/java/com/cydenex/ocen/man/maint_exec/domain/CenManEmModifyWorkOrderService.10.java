package com.cydenex.ocen.man.maint_exec.domain;
import com.cydenex.ocen.bdi.comun.helper.CenBdiComunHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmIncidencesOt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtCorreos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocExtTar;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolIncidenciaDis;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoModifyRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpElementos;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenDynamicQueryTimeOutException;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service that applies work order modifications: task document links, OT correos, node element
 * checks, IMS incidence duplicates and the OpenSGI CCCMAN0012S call.
 */
public class CenManEmModifyWorkOrderService extends CenManStandardService {
    
    /**
     * Work order shared by the instance methods; cargaDatosCorreos and comprobarDocSoldOT read its
     * id and expect it to be loaded beforehand.
     */
    private CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
    private Long loIdSecuencialElementos = null;
    
    /**
     * Collects the ids of PTP-type documents linked to the OT into one comma-separated string, for
     * example "12, 40". It returns an empty string when there are none.
     */
    private static String checkExistsPTPdocs(Connection conn, CenmanEmOrdenTrabajo pOt) 
		throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
    	
    	String existsPTP = "";
    	CenmanEmOtDocExt docEnt;
    	CenbdtDocumentos docAux;
    	
		Vector listDocsAsoExt = CenmanEmOtDocExt.search(conn,
				"ID_OT = " + pOt.getIdOt(), 
				null);
        
        if( listDocsAsoExt != null && listDocsAsoExt.size() > 0){
            for(int i = 0 ; i < listDocsAsoExt.size() ; i++){
                docEnt = (CenmanEmOtDocExt) listDocsAsoExt.get(i);
                // Each linked document is read by id to get its type.
                docAux = CenbdtDocumentos.read(conn, docEnt.getIdDocumento());
                if(docAux.getCodTipoDocum().equals(CenManShared.getManCodTipoPTP())){
                	Log.getInstance().info("[MAN] Se ha encontrado un documento PTP con id " + docEnt.getIdDocumento() + " en la CENBDT_DOC_ENTIDADES_DOCUM");
                	// The first id is added without a separator and each later one is prefixed
                	// with ", ".
                	if (existsPTP.equals("")) {
                		existsPTP = docAux.getIdDocum() + "";
                	} else {
                		existsPTP += ", " + docAux.getIdDocum();
                	}
                }            
            }
        }
        
        return existsPTP;   
    }    

    private void cargaDatosDocsTareas(ModifyGlobal rqModify, Request request, Connection conn)
            throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
    	
        ModifyGlobal.ListaDocExtTareas rqListaDocExt = rqModify.getListaDocExtTareas();
        ModifyGlobal.ListaDocExtTareas.DocExt rqDocExt = null;

        List lstDocsOt = null;
        List lstTareasOt = null;
        CenbdtDocTipoEntidad pDocEnt = null;
        CenbdtDocEntidadesDocum pDocEntDoc = null;
        CenmanEmOtTareas pTar = null;
        CenmanEmOtDocExtTar pOtExt = null;

        // Only the first entity type row is used. When none exists, the send-mobile step and the
        // cleanup below are both skipped.
        List lstTipoEnt = CenbdtDocTipoEntidad.search(conn, "COD_TIPO_ENTIDAD = " + "'" + CenManShared.getManTarEntity() + "'", null);
        if (lstTipoEnt.isEmpty() == false) {
            pDocEnt = (CenbdtDocTipoEntidad)lstTipoEnt.get(0);
        }

        int iRqListaDocExt = rqListaDocExt.getDocExtCount();
        for(int k = 0; k < iRqListaDocExt; k++) {
            rqDocExt = rqListaDocExt.getDocExt(k);
            // Each request entry is an upsert keyed on task id plus document id: the first match
            // is updated, otherwise a new row is inserted.
            List lstDocExt = CenmanEmOtDocExtTar.search(conn, "ID_TAREA = " + rqDocExt.getIdTarea() + 
                    " AND ID_DOCUM = " + rqDocExt.getIdDocumento().longValue(), null);
            if(lstDocExt.isEmpty()){
                pOtExt = new CenmanEmOtDocExtTar();
                pOtExt.newId(conn);
                pOtExt.setIdTarea(rqDocExt.getIdTarea());
                pOtExt.setIdDocum(rqDocExt.getIdDocumento());
                // An absent authorised or completed flag is written as 0 on both insert and
                // update, so a request that omits a flag clears any earlier value.
                if (rqDocExt.existsFlgAutorizado() == true) {
                	pOtExt.setFlgAutorizado(rqDocExt.getFlgAutorizado());
                } else {
                	pOtExt.setFlgAutorizado(0L);
                }
                if (rqDocExt.existsFlgCumplimentado() == true) {
                	pOtExt.setFlgCumplim(rqDocExt.getFlgCumplimentado());
                } else {
                	pOtExt.setFlgCumplim(0L);
                }                
                pOtExt.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
                pOtExt.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
                pOtExt.setUpdateProgram(this.getClass().getName());
                pOtExt.setUpdateUser(request.getUser().getId());
                pOtExt.insert(conn);
            }
            else{
                pOtExt = (CenmanEmOtDocExtTar) lstDocExt.get(0);
                if (rqDocExt.existsFlgAutorizado() == true) {
                	pOtExt.setFlgAutorizado(rqDocExt.getFlgAutorizado());
                } else {
                	pOtExt.setFlgAutorizado(0L);
                }
                if (rqDocExt.existsFlgCumplimentado() == true) {
                	pOtExt.setFlgCumplim(rqDocExt.getFlgCumplimentado());
                } else {
                	pOtExt.setFlgCumplim(0L);
                }                
                pOtExt.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
                pOtExt.setUpdateProgram(this.getClass().getName());
                pOtExt.setUpdateUser(request.getUser().getId());
                pOtExt.update(conn);
            }

            
            // The send-to-mobile flag is touched only when the request carries it and the task
            // entity type exists; pDocEnt is null otherwise, so both checks must stay together.
            // Only the value 1 maps to true.
            if (rqDocExt.existsFlgSendMobile() == true && lstTipoEnt.isEmpty() == false) {
            	lstDocsOt = CenbdtDocEntidadesDocum.search(conn, "ID_ENTIDAD = " + pOtExt.getIdTarea() + " AND ID_TIPO_ENTIDAD = " + pDocEnt.getIdTipoEntidad() + " AND ID_DOCUM = " + pOtExt.getIdDocum(), null);
            	
            	if (lstDocsOt.isEmpty() == false) {
                    pDocEntDoc = (CenbdtDocEntidadesDocum)lstDocsOt.get(0);
                    pDocEntDoc.setSendMobile(1 == rqDocExt.getFlgSendMobile().longValue());
            		pDocEntDoc.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
            		pDocEntDoc.setProgramaAct(this.getClass().getName());
            		pDocEntDoc.setCodUsuarioAct(String.valueOf(request.getUser().getId()));
            		pDocEntDoc.update(conn);
            	}
            }
            
        }
        
        // Borramos los documentos de CENMAN_EM_OT_DOC_EXT_TAR de las tareas de la OT
        // que ya no estan en CENBDT_DOC_ENTIDADES_DOCUM
        if (lstTipoEnt.isEmpty() == false) {
            pDocEnt = (CenbdtDocTipoEntidad)lstTipoEnt.get(0);
        
            lstTareasOt = CenmanEmOtTareas.search(conn, "ID_OT = " + rqModify.getOrdenTrabajo().getIdOtOriginal().longValue(), null);
            
            int iTamTar = lstTareasOt.size();
            for (int j=0; j<iTamTar; j++) {
            	pTar = (CenmanEmOtTareas)lstTareasOt.get(j);
                List lstDocExt = CenmanEmOtDocExtTar.search(conn, "ID_TAREA = " + pTar.getIdTarea(), null);
                if (lstDocExt.isEmpty() == false) {
                    int iLstDocExt = lstDocExt.size();
                    for (int i = 0; i < iLstDocExt; i++) {
                        pOtExt = (CenmanEmOtDocExtTar)lstDocExt.get(i);
                        lstDocsOt = CenbdtDocEntidadesDocum.search(conn, "ID_ENTIDAD = " + pTar.getIdTarea() + " AND ID_TIPO_ENTIDAD = " + pDocEnt.getIdTipoEntidad() + " AND ID_DOCUM = " + pOtExt.getIdDocum(), null);
                        if (lstDocsOt.isEmpty() == true) {
                            pOtExt.delete(conn);
                        }
                    }
                }
            }
        }
    }    

    private void cargaDatosCorreos(ModifyGlobal.Email eMail, Request request, Connection conn)
            throws InvalidRequest, BusinessRuleException, SQLException, GcgcCorruptedRegisterException {
        CenmanEmOtCorreos pOtCorreo = null;
        ModifyGlobal.Email.Nodo nodoEmail = null;
        
        long lTamCorr = 0;
        // Needs pCenmanEmOrdenTrabajo to be loaded before this method is called.
        List vCorreos = CenmanEmOtCorreos.search(conn, "ID_OT = " + pCenmanEmOrdenTrabajo.getIdOt(), null);
        lTamCorr = vCorreos.size();
        
        //Borra todos los correos electrónicos asociados a la OT
        for (int i = 0; i < lTamCorr; i++) {
            pOtCorreo = (CenmanEmOtCorreos)vCorreos.get(i);
            pOtCorreo.delete(conn);
        }
        
        //Inserta todos los correos electrónicos
        for (int i = 0; i < eMail.getNodoCount(); i++) {
            nodoEmail = eMail.getNodo(i);
            pOtCorreo = new CenmanEmOtCorreos();
            pOtCorreo.newId(conn);
            pOtCorreo.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());

            if (nodoEmail.getIdCorreoElectronico() != null) {
            	pOtCorreo.setIdCorreoElectronico(nodoEmail.getIdCorreoElectronico());
            } else {
            	pOtCorreo.setNullIdCorreoElectronico();
            }
            if (nodoEmail.getIdCorreoGrupo() != null) {
            	pOtCorreo.setIdCorreoGrupo(nodoEmail.getIdCorreoGrupo());
            } else {
            	pOtCorreo.setNullIdCorreoGrupo();
            }
            
            pOtCorreo.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
            pOtCorreo.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
            pOtCorreo.setUpdateProgram(this.getClass().getName());
            pOtCorreo.setUpdateUser(String.valueOf(request.getUser().getId()));
            pOtCorreo.insert(conn);
        }
        
    }    
    
    /**
     * Método que se encarga de comprobar que el elemento de un nodo se corresponde con uno que
     * está debajo del elemento de la revisión padre en su árbol.
     * 
     * @param ordenTrabajo Nodo que vamos a comprobar.
     * @param conn
     * @param resourceBundle
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws InvalidRequest
     */
    private void validateNode(ModifyGlobal.OrdenTrabajo ordenTrabajo, Connection conn, ResourceBundle resourceBundle) throws CenBusinessRuleException, SQLException, InvalidRequest {
        try {
            CenmanRpElementos pRpElementos = CenmanRpElementos.read(conn, ordenTrabajo.getIdPadreRev());
            ArrayList lstViewEltos = new ArrayList();
            // This local shadows the field of the same name, so the field is never set here.
            long loIdSecuencialElementos;
            
            // Without an element id on the node, the element of the first grouping row is taken,
            // which expects the grouping to exist.
            if (ordenTrabajo.getIdSecuencialElementos() == null) {
                loIdSecuencialElementos = ((CenmanInvAgrupacion)CenmanInvAgrupacion.search(conn, "id_agrupacion=" + ordenTrabajo.getIdAgrupacion(), null).get(0)).getIdSecuencialElementos(); 
            } else {
                loIdSecuencialElementos = ordenTrabajo.getIdSecuencialElementos();
            }

            // Both queries return rows only when the node element sits in the subtree under the
            // parent revision element: Oracle walks COD_FUNCIONAL_PADRE links down from it,
            // PostgreSQL matches the COD_JERARQUIA prefix. On any other database the list stays
            // empty and the rule error below is raised.
            if (CenBdiComunHelper.isOracle() == true) {
                lstViewEltos = DynamicQueryObject.executeTempSentence(conn, "SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = " + loIdSecuencialElementos + 
                        " START WITH ID_SECUENCIAL_ELEMENTOS = " + pRpElementos.getIdSecuencialElementos() +
                        " CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ORDER BY COD_FUNCIONAL", false);
            } else if (CenBdiComunHelper.isPostgreSql() == true) {
                lstViewEltos = DynamicQueryObject.executeTempSentence(conn, "SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS WHERE COD_JERARQUIA LIKE " +
                        "(SELECT COD_JERARQUIA FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = " + pRpElementos.getIdSecuencialElementos() + ") || '%' " +
                        " AND ID_SECUENCIAL_ELEMENTOS = " + loIdSecuencialElementos +
                        " ORDER BY COD_FUNCIONAL", false);
            }

            if(lstViewEltos.isEmpty()){
                throw new CenBusinessRuleException(-100, resourceBundle.getString("ErrorModifyNodeOTElement"), resourceBundle.getString("ErrorModifyNodeOTElement"));
            }
        }
        catch (CenDynamicQueryTooManyRowsException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
        }
        catch (CenDynamicQueryTimeOutException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
        }
        catch (CenDynamicQueryNoDataFoundException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
        }
    }

    /**
     * Runs the CENMAN_GET_DOC_SOLDADURA_OT_METHOD query with the OT id and the OT entity code, and
     * returns true only when the first result set is empty.
     */
    private boolean comprobarDocSoldOT(Connection conn, ICenmanEmOrdenTrabajoModifyRequest rq, ResourceBundle rb) throws SQLException, CenBusinessRuleException, InvalidRequest, GcqsQuerySystemException {
    	boolean siTiene = false;
    	Vector vecQS = null;
        Object[][] obQueryValue = new Object[1][2];
    	obQueryValue[0][0] = pCenmanEmOrdenTrabajo.getIdOt();
    	obQueryValue[0][1] = CenManShared.getOtEntity();
        vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_GET_DOC_SOLDADURA_OT_METHOD", rq, rb, conn);
    	List vec = (Vector)vecQS.elementAt(0);
    	if (vec.isEmpty() == false) {
    		siTiene = false;
    	} else {
    		siTiene = true;
    	}
    	
    	return siTiene;
    			
    }
    
	private static boolean integracionOpenSGIHabilitada(Connection conn,ResourceBundle resourceBundle) 
		throws SQLException, BusinessRuleException
	{
		boolean habilitada = false;
		Vector vecParam = CenmanParametrizacionInstalc.search(conn, "cod_parametro='"+CenManShared.getEnableSgiIntegration()+"'", null);
		// The SGI integration parameter must exist exactly once; zero or several rows are a
		// business error. It is enabled only when its value equals the configured enabled value.
		if (vecParam.size()!=1) {
			throw new BusinessRuleException(resourceBundle.getString("ErrorParametroNoEsta"), -100L);
		} else {
			CenmanParametrizacionInstalc pParametrizacionInstalc = (CenmanParametrizacionInstalc)vecParam.elementAt(0);
			if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())) habilitada = true;
		}
		
		return habilitada;
	}  
	
	/**
	 * Dada la incidencia SGI M500 identificada por su Nº de orden idSolicitud, obtiene el 
	 * número de incidencia SGI asociado.
	 * @param conn Conexión con BBDD.
	 * @param idSolicitud Nº de orden de la incidencia SGI en M500
	 * @return Número SGI de la incidencia M500.
	 * @throws SQLException
	 */	
	private static long solicitudAsociadaIncidenciaSGI(Connection conn,long idSolicitud) throws SQLException {
		CenmanEmSolIncidenciaDis pSolicitud = CenmanEmSolIncidenciaDis.read(conn, idSolicitud);
		return pSolicitud.getNumIncidencia();
	}
	
	private static ArrayList callOpenSGI12S(ArrayList inputArguments, ArrayList inputLabels, Connection conn, ResourceBundle resourceBundle, Request request)  
	   	throws CenBusinessRuleException
	{
    	CenRqHeaderData rqHeaderData = null;
    	ArrayList outputData = null;
    	
        try {
			rqHeaderData = new CenRqHeaderData(request, conn);
        	outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData, CenManShared.getCodInterfaseOpenSgi12S(), inputArguments, inputLabels);
    	}
    	catch (CenActionNotAllowedException e) {
    		throw new CenBusinessRuleException(-100, resourceBundle.getString("ErrorInterfaseCCCMAN012S"), resourceBundle.getString("ErrorInterfaseCCCMAN012S"));
    	}
    	catch (BusinessRuleException e) {
    		throw new CenBusinessRuleException(-100, resourceBundle.getString("ErrorInterfaseCCCMAN012S"), resourceBundle.getString("ErrorInterfaseCCCMAN012S"));
    	}
		catch (InvalidRequest e) {
    		throw new CenBusinessRuleException(-100, resourceBundle.getString("ErrorInterfaseCCCMAN012S"), resourceBundle.getString("ErrorInterfaseCCCMAN012S"));
		}
		
		return outputData;

	}
	
	/**
	 * Builds the single "str_trama" input as fields of width 10, 7 and 2 joined in that order, for
	 * example OT, incidence number and "CR". Both lists are cleared first so callers can reuse
	 * them.
	 */
	private static void prepareInputParameters(ArrayList inputParams, ArrayList inputLabels, String numOt, String numIncidencia, String parametro) {
		
		inputParams.clear();
		
    	StringBuffer strBuffTrama = new StringBuffer();
         
    	// A null OT number is sent as an empty 10-wide field. The caller passes String.valueOf of
    	// a long, so it is never null there.
    	if (null==numOt) {
			strBuffTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame("", 10));
    	} else {
	    	strBuffTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame(numOt, 10));
    	}
        strBuffTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame(numIncidencia, 7));
    	strBuffTrama.append(CenManEmInsertWorkOrderService.buildFieldTrame(parametro, 2));

    	Log.getInstance().info("Interface CCCMAN0012S. Trama Enviada:" + strBuffTrama.toString() + "--");

    	inputParams.add(strBuffTrama.toString());
    	
    	inputLabels.clear();
    	inputLabels.add("str_trama");		
	}
	
	private static boolean interfaseOpenSGI12S(Connection conn, long numOt, long numIncidencia, ResourceBundle resourceBundle, Request request)  
	   	throws CenBusinessRuleException
	{
    	
		boolean interfazOk = false;
    	ArrayList inputParams = new ArrayList(3);
    	ArrayList inputLabels = new ArrayList(3);
    	ArrayList outputData = null;
        
		/* *********************
		 * Preparamos los datos de entrada de la interface CCCMAN0012S
		 * Trama: <OT> || <INCIDENCIA> || <OPERACIÓN> (CR)
		 * **********************/		
		prepareInputParameters(inputParams, inputLabels, String.valueOf(numOt), String.valueOf(numIncidencia), "CR");
		/* *********************
		 * Realizamos llamada a la interface
		 * **********************/    	
		outputData = callOpenSGI12S(inputParams,inputLabels, conn, resourceBundle, request);
		/* ***********************
		 * Interpretamos los parámetros de salida (empieza por 0: ok):
		 * ***********************/
		Log.getInstance().info("------------VUELTA----------");
		for (int i=0; i<outputData.size(); i++) {
		  Log.getInstance().info(">" + outputData.get(i).toString());
		}		             
		// Success is decided only by the first value of the first output row starting with "0";
		// any other leading character means failure.
		if (((String)((ArrayList)outputData.get(0)).get(0)).startsWith("0")) {
		    interfazOk = true;
		} else {
		    interfazOk = false;
		}
		
		return interfazOk;

	}
	
	 /**
	   * Comprueba si existe una incidencia IMS ya asociada a otra OT. 
	   * @param cenmanEmOtIncidencia
	   * @throws InvalidRequest
	   */
	private void isDuplicatedImsIncidence(ModifyGlobal.OTIncidence cenmanEmOtIncidencia, Connection conn, ResourceBundle resourceBundle, long lIdOt) throws InvalidRequest, SQLException, BusinessRuleException
	{
		List vIncidences = null;
		String strWhere = null;
		String strIncidenceNumber = null;
		String strIncidenceType = null;

		strIncidenceNumber = cenmanEmOtIncidencia.getIncidenceNumber();
		strIncidenceType = cenmanEmOtIncidencia.getIncidenceType();
		// Se escapan las comillas simples de los valores que se meten en la consulta
		if (strIncidenceNumber != null) {
			strIncidenceNumber = strIncidenceNumber.replace("'", "''");
		}
		if (strIncidenceType != null) {
			strIncidenceType = strIncidenceType.replace("'", "''");
		}
		strWhere = " NUM_INCIDENCE = '" + strIncidenceNumber + "' AND " +
				   " INCIDENCE_TYPE = '" + strIncidenceType + "' AND " +
				   " ID_OT <> " + lIdOt;
		vIncidences = CenmanEmIncidencesOt.search(conn, strWhere, "");
		
		if (vIncidences.isEmpty() == false) {
			throw new BusinessRuleException(resourceBundle.getString("ErrorIncidenciaIMSDuplicada"), -100L);
		}
	}
   

}
