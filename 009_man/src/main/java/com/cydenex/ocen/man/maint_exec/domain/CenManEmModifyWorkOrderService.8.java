package com.cydenex.ocen.man.maint_exec.domain;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocumentoInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmIncidencesOt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtCorreos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocInt25k;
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
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Servicio de modificacion de ordenes de trabajo.
 */
public class CenManEmModifyWorkOrderService extends CenManStandardService {
    
    /**
     * Instancia de la entidad actualizada
     */
    private CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null ;

    private Long loIdSecuencialElementos = null;
	
	/** Graba los documentos externos, internos y 25k de la OT recibidos en la peticion
     */ 
	private void cargaDatosDocumentos(ModifyGlobal rqModify, Request request, Connection conn) 
	throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
	{
		ModifyGlobal.ListaDocExt rqListaDocExt = rqModify.getListaDocExt();
		ModifyGlobal.ListaDocExt.DocExt rqDocExt = null;
		
		ModifyGlobal.ListaDocInt rqListaDocInt = rqModify.getListaDocInt();
		ModifyGlobal.ListaDocInt.DocInt rqDocInt = null;
		
		ModifyGlobal.ListaDocInt25k rqListaDocInt25k = rqModify.getListaDocInt25k();
		ModifyGlobal.ListaDocInt25k.DocInt rqDocInt25k = null;
		CenmanEmDocumentoInt pDocInt = null;
		
		// anadir los registros de los docs externos a la entidad

		for (int k = 0; k < rqListaDocExt.getDocExtCount(); k++) 
		{
			rqDocExt = rqListaDocExt.getDocExt(k);
			
			// Existing rows are keyed by the original OT id plus the document id, not by the id of
			// the updated entity.
			List lstDocExt = 
				   CenmanEmOtDocExt.search(conn, "ID_OT = " + rqModify.getOrdenTrabajo().getIdOtOriginal().longValue() + " AND ID_DOCUMENTO = " + rqDocExt.getIdDocumento().longValue(), null);
			   
			if (lstDocExt.isEmpty())
			{	   
				CenmanEmOtDocExt pOtExt = new CenmanEmOtDocExt();
				pOtExt.newId(conn);
				
				pOtExt.setIdOt(rqModify.getOrdenTrabajo().getIdOtOriginal());
				pOtExt.setIdDocumento(rqDocExt.getIdDocumento());
				pOtExt.setFlgEnviarMobile(rqDocExt.getFlgEnviarMobile());
				pOtExt.setFlgDocEquipo(rqDocExt.getFlgDocEquipo());
				pOtExt.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				pOtExt.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));			
				pOtExt.setUpdateProgram(this.getClass().getName());
				// The audit user is the request user's id as text, and the program is this class
				// name. Creation and update dates both take the current time.
				pOtExt.setUpdateUser(String.valueOf(request.getUser().getId()));
				
				pOtExt.insert(conn);
	        }
			else
			{	
				// When several rows match, only the first one returned is updated. The creation
				// date stays as it was; only the flags and the update audit fields change.
				CenmanEmOtDocExt pOtExt = (CenmanEmOtDocExt)lstDocExt.get(0);
				pOtExt.setFlgEnviarMobile(rqDocExt.getFlgEnviarMobile());
				pOtExt.setFlgDocEquipo(rqDocExt.getFlgDocEquipo());
				pOtExt.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));			
				pOtExt.setUpdateProgram(this.getClass().getName());
				pOtExt.setUpdateUser(String.valueOf(request.getUser().getId()));
				
			    pOtExt.update(conn);
		    }	
	    }	
		
		//borramos los docs de la entidad que al estar asociados los documentos a equipos ya no tienen su correspondencia en la OT.
		List lstDocsOt = null;
		CenbdtDocTipoEntidad pDocEnt = null;
		// The cleanup runs only when a document entity type exists for the OT entity code.
		// Otherwise no external document row is removed.
		List lstTipoEnt = CenbdtDocTipoEntidad.search(conn, "COD_TIPO_ENTIDAD = '" + CenManShared.getOtEntity() + "'", null);
		if (!lstTipoEnt.isEmpty())
		{
			pDocEnt = (CenbdtDocTipoEntidad)lstTipoEnt.get(0);
		
			List lstDocExt = CenmanEmOtDocExt.search(conn, "ID_OT = " + rqModify.getOrdenTrabajo().getIdOtOriginal().longValue(), null);
			if (!lstDocExt.isEmpty())
			{
				for (int i = 0; i < lstDocExt.size(); i++)
				{
	    			/**
	    			 * Item de la entidad (Lista de documentos de la ot)
	    			 */
					CenmanEmOtDocExt pOtExt = (CenmanEmOtDocExt)lstDocExt.get(i);
					

					// This cleanup runs after the inserts above. A document just added from the
					// request is deleted here as well if it has no link in the entity documents
					// table and its equipment flag is false.
					lstDocsOt =
						 CenbdtDocEntidadesDocum.search (conn,"ID_ENTIDAD = " + rqModify.getOrdenTrabajo().getIdOtOriginal().longValue() + 
																	" AND ID_TIPO_ENTIDAD = " + pDocEnt.getIdTipoEntidad() + " AND ID_DOCUM = " + pOtExt.getIdDocumento(),null);
					if (lstDocsOt.isEmpty())
					{
						//si no tiene flag_doc_equipo a true quiere decir que se ha dado de baja y no es un doc de equipo, debe borrarse el registro
						if (!pOtExt.getFlgDocEquipo())
							pOtExt.delete(conn);
					}
					
				}
			}
		}
		
		// anadir los registros de los docs internos a la entidad

		for (int k = 0; k < rqListaDocInt.getDocIntCount(); k++) 
		{
			rqDocInt = rqListaDocInt.getDocInt(k);
			//Comprobamos el tipo del documento. Los documentos 25k no se tratan aqui
			pDocInt = CenmanEmDocumentoInt.read(conn, rqDocInt.getIdDocumento());
		    
			List lstDocInt = CenmanEmOtDocInt.search(conn, "ID_OT = " + rqModify.getOrdenTrabajo().getIdOtOriginal().longValue() + " AND ID_DOCUMENTO = " + rqDocInt.getIdDocumento().longValue(), null);
			// Documents of the 25k type in the internal list are skipped here. Only the separate
			// 25k list of the request, handled by the last loop, stores rows in the 25k table.
			if (!pDocInt.getTipoDocumento().equals(CenManShared.getTipoDoc25k()))
			{	
				if (lstDocInt.isEmpty() && pDocInt != null)
				{	   
					CenmanEmOtDocInt pOtInt = new CenmanEmOtDocInt();
					pOtInt.newId(conn);
				
					pOtInt.setIdOt(rqModify.getOrdenTrabajo().getIdOtOriginal());
					pOtInt.setIdDocumento(rqDocInt.getIdDocumento());
					pOtInt.setFlgEnviarMobile(rqDocInt.getFlgEnviarMobile());
					pOtInt.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
					pOtInt.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));			
					pOtInt.setUpdateProgram(this.getClass().getName());
					pOtInt.setUpdateUser(String.valueOf(request.getUser().getId()));
		        
					pOtInt.insert(conn);
				}
				else
				{	
					// This branch is reached whenever matching rows exist, and only the first of
					// them is updated.
					CenmanEmOtDocInt pOtInt = (CenmanEmOtDocInt)lstDocInt.get(0);
					pOtInt.setFlgEnviarMobile(rqDocInt.getFlgEnviarMobile());
					pOtInt.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));			
					pOtInt.setUpdateProgram(this.getClass().getName());
					pOtInt.setUpdateUser(String.valueOf(request.getUser().getId()));
		        
					pOtInt.update(conn);
				}	
			}
	    }	

		for (int k = 0; k < rqListaDocInt25k.getDocIntCount(); k++) 
		{
			rqDocInt25k = rqListaDocInt25k.getDocInt(k);
			
			List lstDocInt25k = CenmanEmOtDocInt25k.search(conn, "ID_OT = " + rqModify.getOrdenTrabajo().getIdOtOriginal().longValue() + " AND ID_DOCUMENTO = " + rqDocInt25k.getIdDocumento().longValue(), null);
			if (lstDocInt25k.isEmpty())
			{	   
				CenmanEmOtDocInt25k pOtInt25k = new CenmanEmOtDocInt25k();
				pOtInt25k.newId(conn);
				
				pOtInt25k.setIdOt(rqModify.getOrdenTrabajo().getIdOtOriginal());
				pOtInt25k.setIdDocumento(rqDocInt25k.getIdDocumento());
				pOtInt25k.setFlgEnviarMobile(rqDocInt25k.getFlgEnviarMobile());
				pOtInt25k.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				pOtInt25k.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));			
				pOtInt25k.setUpdateProgram(this.getClass().getName());
				pOtInt25k.setUpdateUser(String.valueOf(request.getUser().getId()));
			        
				pOtInt25k.insert(conn);
			}
			else
			{	
				// Unlike the external and internal lists, every row that matches the OT and the
				// document is updated here.
				for (int i = 0; i < lstDocInt25k.size(); i++)
				{
					CenmanEmOtDocInt25k pOtInt25k = (CenmanEmOtDocInt25k)lstDocInt25k.get(i);
					pOtInt25k.setFlgEnviarMobile(rqDocInt25k.getFlgEnviarMobile());
					pOtInt25k.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));			
					pOtInt25k.setUpdateProgram(this.getClass().getName());
					pOtInt25k.setUpdateUser(String.valueOf(request.getUser().getId()));
			        
					pOtInt25k.update(conn);
				}
			}
	    }	
	}

	/** Metodo privado que graba los registros de correo que se recibieron opcionalmente en el XML de entrada,
	 *  sustituyendo los que ya tenia la OT.
     */ 
	private void cargaDatosCorreos(ModifyGlobal.Email eMail, Request request, Connection conn) 
			throws InvalidRequest, BusinessRuleException, SQLException, GcgcCorruptedRegisterException
	{
		CenmanEmOtCorreos pOtCorreo = null;
		ModifyGlobal.Email.Nodo nodoEmail = null;
		long lTamCorr = 0;
	    
		// Mail rows are replaced, not merged: every mail row of the OT is deleted first, so an
		// empty mail list leaves the OT with none. The OT is read from the instance field, which
		// has to be set before this method is called.
		List vCorreos = CenmanEmOtCorreos.search(conn,"ID_OT = " + pCenmanEmOrdenTrabajo.getIdOt(),null);
		lTamCorr = vCorreos.size();
	    
		for (int i = 0; i < lTamCorr; i++)
		{
			pOtCorreo = (CenmanEmOtCorreos)vCorreos.get(i);
			pOtCorreo.delete(conn);
		}
	    
		for (int i = 0; i < eMail.getNodoCount(); i++)
		{
			nodoEmail = eMail.getNodo(i);
	    	
			pOtCorreo = new CenmanEmOtCorreos();
			pOtCorreo.newId(conn);
	    	
			pOtCorreo.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
	    		    	
			// Either id may be absent from the node. The column is then set to null explicitly
			// instead of being left unset.
			if (nodoEmail.getIdCorreoElectronico() != null)
				pOtCorreo.setIdCorreoElectronico(nodoEmail.getIdCorreoElectronico());
			else
				pOtCorreo.setNullIdCorreoElectronico();
	    	
			if (nodoEmail.getIdCorreoGrupo() != null)
				pOtCorreo.setIdCorreoGrupo(nodoEmail.getIdCorreoGrupo());
			else
				pOtCorreo.setNullIdCorreoGrupo();
	    
			pOtCorreo.setCreateDateExtended(new java.sql.Date(new Date().getTime()));
			pOtCorreo.setUpdateDateExtended(new java.sql.Date(new Date().getTime()));
			pOtCorreo.setUpdateProgram(this.getClass().getName());
			pOtCorreo.setUpdateUser(String.valueOf(request.getUser().getId()));
	    	
			pOtCorreo.insert(conn);
		}
	}

	/**
	 * Valida que el elemento de la OT cuelga del nodo padre de la revision.
	 * 
	 * @param rqOrdenTrabajo
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidRequest
	 */
	private void validateNode(ModifyGlobal.OrdenTrabajo rqOrdenTrabajo, Connection conn, ResourceBundle resourceBundle)
		throws CenBusinessRuleException, SQLException, InvalidRequest
	{
		try
		{
			CenmanRpElementos pRpElementos = CenmanRpElementos.read(conn, rqOrdenTrabajo.getIdPadreRev());

			ArrayList lstViewEltos = new ArrayList();
			
			long loIdSecuencialElementos;
			// When the request carries no element id, it is taken from the first grouping row with
			// the grouping id of the request.
			if (rqOrdenTrabajo.getIdSecuencialElementos() == null)
			{
				CenmanInvAgrupacion pAgrupacion = null;
				List vAgrupacion =
					CenmanInvAgrupacion.search(conn,"id_agrupacion=" + rqOrdenTrabajo.getIdAgrupacion(), null);
				pAgrupacion = (CenmanInvAgrupacion)vAgrupacion.get(0);
				loIdSecuencialElementos = pAgrupacion.getIdSecuencialElementos();
			}
			else
			{	
				loIdSecuencialElementos = rqOrdenTrabajo.getIdSecuencialElementos();
			}
	
			// The hierarchical query starts at the revision node and walks down to the rows whose
			// COD_FUNCIONAL_PADRE equals their parent's COD_FUNCIONAL. The WHERE clause then keeps
			// only the OT element, so a row comes back only when the element is that node or one
			// of its descendants.
			lstViewEltos = DynamicQueryObject.executeTempSentence(
			        conn,
			        "SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS " +
			        "WHERE ID_SECUENCIAL_ELEMENTOS = " + loIdSecuencialElementos + " " +
			        "START WITH ID_SECUENCIAL_ELEMENTOS = " + pRpElementos.getIdSecuencialElementos() + " " +
			        "CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE " +
					"ORDER BY COD_FUNCIONAL",
			        false);
			
			if (lstViewEltos.isEmpty())
			{
				throw new CenBusinessRuleException(
						-100, 
						resourceBundle.getString("ErrorModifyNodeOTElement"),
						resourceBundle.getString("ErrorModifyNodeOTElement"));
			}
			
        }
        catch (CenDynamicQueryTooManyRowsException e)
        {
            // All three query failures map to the same code -100 and message key, so the caller
            // cannot tell them apart.
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                    "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
        }
        catch (CenDynamicQueryTimeOutException e)
        {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                    "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
        }
        catch (CenDynamicQueryNoDataFoundException e)
        {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                    "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
        }
	}
	
	
	/**
	 * Consulta los documentos de soldadura asociados a la OT.
	 * Devuelve true si la consulta no devuelve ninguno.
	 * 
	 * @param conn
	 * @param req
	 * @param resourceBundle
	 * @return
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 * @throws GcqsQuerySystemException
	 */
	private boolean comprobarDocSoldOT(Connection conn, ICenmanEmOrdenTrabajoModifyRequest req, ResourceBundle resourceBundle)
	throws  SQLException, CenBusinessRuleException, InvalidRequest, GcqsQuerySystemException
	{
		boolean siTiene = false;
		
		/**
		 * Vector que devuelve la Query al invocarla
		 */
		Vector vecQS = null;
		
		/**
		 * Valores que se pasan a la Query
		 */
		Object[][] obQueryValue = new Object[1][2];
		// The query parameters are the OT id followed by the OT entity code, in a single row. The
		// OT comes from the instance field, which must already be set.
		obQueryValue[0][0] = pCenmanEmOrdenTrabajo.getIdOt();		
		obQueryValue[0][1] = CenManShared.getOtEntity();
		
		/**
		 * Se invoca a la metodo de CenManVerifications
		 */
		vecQS = CenManVerifications.callQuerySystem(
			    obQueryValue, 
			    "CENMAN_GET_DOC_SOLDADURA_OT_METHOD", 
			    req, 
			    resourceBundle, 
			    conn);
		
		/**
		 * Vector devuelto por el metodo
		 */
		List vec = (Vector)vecQS.elementAt(0);
		    
		// Only the first vector of the result is checked. Any row in it means the OT has welding
		// documents, and the method returns false.
		if (!vec.isEmpty())
		{
			siTiene=false;
		}
		else
		{
			siTiene=true;
	    }

	    return siTiene;		
	}
	
	/**
	 * Devuelve true si la integración con OpenSGI está habilitada.
	 * 
	 * @param conn Conexión con la base de datos.
	 * @return true si está habilitada.
	 * @throws SQLException
	 * @throws BusinessRuleException
	 */
	private static boolean integracionOpenSGIHabilitada(Connection conn, ResourceBundle resourceBundle)
		throws SQLException, BusinessRuleException
	{
		/** Parámetro que indica si se habilita la integracion de OpenSGI */
		boolean habilitada = false;
		CenmanParametrizacionInstalc pParametrizacionInstalc = null;
		
		Vector vecParam = CenmanParametrizacionInstalc.search(conn, "cod_parametro='" + CenManShared.getEnableSgiIntegration() + "'", null);
		// Exactly one parameter row is required. A missing or duplicated parameter throws rather
		// than being treated as disabled.
		if (vecParam.size() != 1)
		{
			throw new BusinessRuleException(resourceBundle.getString("ErrorParametroNoEsta"), -100L);
		}
		pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(0);
		// Any stored value other than the enabled code counts as disabled.
		if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())) habilitada = true;
		
		return habilitada;
	}
	
	/**
	 * Lee la solicitud de incidencia asociada a la solicitud dada y devuelve su numero.
	 * 
	 * @param conn Conexión con la base de datos.
	 * @param idSolicitud Id de la solicitud de incidencia de la que se leera el 
	 * numero de incidencia asociada.
	 * @return Numero de incidencia asociada a la solicitud.
	 * @throws SQLException 
	 */
	private static long solicitudAsociadaIncidenciaSGI(Connection conn, long idSolicitud) throws SQLException
	{
		/** Solicitud devuelta. */
		CenmanEmSolIncidenciaDis pSolicitud = CenmanEmSolIncidenciaDis.read(conn,idSolicitud);
		
		return  pSolicitud.getNumIncidencia();
	}	

	/**
	 * Pone en un array de objetos el resultado de llamar a la interfaz 
	 * CCCMAN0012S. 
	 * 
	 * @param inputArguments Argumentos de entrada a la interfaz.
	 * @param inputLabels Etiquetas para los parametros de entrada.
	 * @param conn Conexion con la base de datos
	 * @param resourceBundle Con los mensajes de error
	 * @param request Request del usuario
	 * @return El recultado de la llamada.
	 * @throws CenBusinessRuleException si el usuario no puede lanzar la interfaz.
	 */
	private static ArrayList callOpenSGI12S(ArrayList inputArguments, 
			ArrayList inputLabels, 
			Connection conn, 
			ResourceBundle resourceBundle, 
			Request request
	) throws CenBusinessRuleException
	{
		CenRqHeaderData rqHeaderData = null;
		ArrayList outputData = null;
		
		try
		{
			rqHeaderData = new CenRqHeaderData(request, conn);
			
			outputData = 
				CenBdiInterfaceLaunchHelper.launchInterface(
						rqHeaderData, 
						CenManShared.getCodInterfaseOpenSgi12S(), 
						inputArguments, 
						inputLabels);
		}
		catch(CenActionNotAllowedException e)
		{
			// All three launch failures become the same CCCMAN012S error, and the original
			// exception is not passed on.
			throw new CenBusinessRuleException(
					-100, 
					resourceBundle.getString("ErrorInterfaseCCCMAN012S"), 
					resourceBundle.getString("ErrorInterfaseCCCMAN012S"));
		}
		catch(BusinessRuleException e)
		{
			throw new CenBusinessRuleException(
					-100, 
					resourceBundle.getString("ErrorInterfaseCCCMAN012S"), 
					resourceBundle.getString("ErrorInterfaseCCCMAN012S"));
		}
		catch(InvalidRequest e)
		{
			throw new CenBusinessRuleException(
					-100, 
					resourceBundle.getString("ErrorInterfaseCCCMAN012S"), 
					resourceBundle.getString("ErrorInterfaseCCCMAN012S"));
		}

		return outputData;
	}
	
	/**
	 * Prepara los parametros de entrada para la interfaz CCCMAN0012S.
	 * 
	 * @param inputParams Array resultado, con los parametros de entrada de la interfaz.
	 * @param inputLabels Array resultado, con las etiquetas para los parametros.
	 * @param numOt Numero de OT que se envia a OpenSGI.
	 * @param numIncidencia Numero de incidencia que se envia a OpenSGI.
	 * @param parametro Codigo de dos caracteres que se envia al final de la trama.
	 */
	private static void prepareInputParameters(ArrayList inputParams, 
			ArrayList inputLabels, 
			String numOt,
			String numIncidencia,
			String parametro
	)
	{
		// Both lists are cleared first, so on return each holds exactly one entry: the frame,
		// under the label "str_trama".
		inputParams.clear();
		StringBuffer strBuffTrama = new StringBuffer();
		
		// A null OT number is built from an empty string with the same width of 10, so the OT
		// field is always present in the frame.
		if (numOt==null){
			strBuffTrama.append("" + CenManEmInsertWorkOrderService.buildFieldTrame("",10));
		}else{
			strBuffTrama.append("" + CenManEmInsertWorkOrderService.buildFieldTrame(numOt,10));
		}
		// The frame is built from three fields with widths 10, 7 and 2, in that order. For OT
		// 1234, incidence 56 and "CR" it is buildFieldTrame("1234",10) + buildFieldTrame("56",7) +
		// buildFieldTrame("CR",2), which is 19 characters when each field comes out at its width.
		strBuffTrama.append("" + CenManEmInsertWorkOrderService.buildFieldTrame(numIncidencia,7));
		strBuffTrama.append("" + CenManEmInsertWorkOrderService.buildFieldTrame(parametro,2));		
		Log.getInstance().info("Interface CCCMAN0012S. Trama Enviada:"+strBuffTrama.toString()+"--");
		inputParams.add(strBuffTrama.toString());
		inputLabels.clear();
		inputLabels.add("str_trama");
	}

	
	/**
	 * Llama a la interfaz CCCMAN0012S para vincular la OT con una incidencia 
	 * en OpenSGI. 
	 * Si en la vuelta de la interfaz el primer caracter es un '0' consideramos que ha ido bien
	 * 
	 * @param conn Conexión con la base de datos
	 * @param numOt Ot
	 * @param numIncidencia Numero de incidencia
	 * @param resourceBundle
	 * @param request
     * @return boolean with the output status of the function 
	 * @throws CenBusinessRuleException
	 */
	private static boolean interfaseOpenSGI12S (Connection conn,long numOt,long numIncidencia,ResourceBundle resourceBundle,Request request) 
	throws CenBusinessRuleException 
	{
		boolean interfazOk = false; 
		
		ArrayList inputParams = new ArrayList(3);
		ArrayList inputLabels = new ArrayList(3);
		ArrayList outputData = null;
		
		// numOt comes from String.valueOf on a long, so it is never null on this path. "CR" is the
		// two-character code that closes the frame.
		prepareInputParameters(inputParams, inputLabels, String.valueOf(numOt), String.valueOf(numIncidencia),"CR");
		
		outputData = callOpenSGI12S(
				inputParams, 
				inputLabels, 
				conn, 
				resourceBundle,
				request);
		// The first element of the output is itself a list whose first entry is the status string.
		// Only a string starting with "0" counts as success; any other value returns false.
		Log.getInstance().info("------------VUELTA----------");
		for (int i=0;i<outputData.size();i++){
			Log.getInstance().info(">"+outputData.get(i).toString());	
		}
		
		
		//Ahora miramos el 0
		if (((String)((ArrayList)outputData.get(0)).get(0)).startsWith("0")){
			//andamos bien
			interfazOk = true; 
		}//if
		else{
			interfazOk = false; 
		}//else
		return interfazOk;
	}//interfaseOpenSGI12S
	
	/** Metodo privado que valida que el num de incidencia IMS, con su tipo, no esta ya en otra OT
     */ 
	private void isDuplicatedImsIncidence(ModifyGlobal.OTIncidence cenmanEmOtIncidencia, Connection conn, ResourceBundle resourceBundle, long lIdOt) throws InvalidRequest, SQLException, BusinessRuleException
	{
		List vIncidences = null;
		String strWhere = null;
		String strIncidenceNumber = null;
		String strIncidenceType = null; 
		strIncidenceNumber = cenmanEmOtIncidencia.getIncidenceNumber();	
		strIncidenceType = cenmanEmOtIncidencia.getIncidenceType();
		// se doblan las comillas simples para que los valores no alteren la sentencia
		strWhere = "NUM_INCIDENCE = '"+(strIncidenceNumber == null ? null : strIncidenceNumber.replace("'", "''"))
				+"' AND INCIDENCE_TYPE = '"+(strIncidenceType == null ? null : strIncidenceType.replace("'", "''"))
				+"' AND ID_OT <> "+lIdOt;
		// The current OT is excluded through ID_OT, so saving an OT that already carries this
		// number and type does not fail. Only another OT holding the same pair throws.
		vIncidences = CenmanEmIncidencesOt.search(conn, strWhere, "");
		if (!vIncidences.isEmpty())
		{
			throw new BusinessRuleException(resourceBundle.getString("ErrorIncidenciaIMSDuplicada"), -100L);
		}	
	}
	
	
	
	
}// CenManEmModifyWorkOrderService
