package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiDocInsertAssociationHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTipoTbjo;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class CenManEmPlantillaHelper {

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	// Duplica las comillas simples para usar el valor dentro de un literal SQL
	private static String escapeSql(String value) {
		// Null passes through unchanged. Each single quote is doubled, so O'X becomes O''X and the
		// value stays inside one SQL string literal.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * 
	 * <b>RefreshAssociated</b>
	 * 
	 * Actualiza el flag de plantilla asociada de la plantilla de la empresa.
	 * 
	 * @param loIdSecuencialEmpresa
	 * @param strCodAccionMto
	 * @param conn
	 * @param loOperation
	 * @param strUserId
	 * @throws BusinessRuleException
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws GcgcCorruptedRegisterException
	 */
	public static void RefreshAssociated(long loIdSecuencialEmpresa,
			String strCodAccionMto, Connection conn, long loOperation,
            String strUserId) throws 
				BusinessRuleException, 
				SQLException, 
				InvalidRequest,
				GcgcCorruptedRegisterException{
		
    	CenManEmPlantillaHelper classFrom = new CenManEmPlantillaHelper();
        String strClassName = classFrom.getClass().getName();
		
		Vector vec_Associated = null;
		CenmanEmPlantillas pCenmanEmPlantillasTemp=null;
		vec_Associated = new Vector();
		
		//Si la operacion es igual a 0 se buscan las plantillas de la accion sin filtrar por tarea
		if(loOperation==0){
			vec_Associated = CenmanEmPlantillas.search(conn, "COD_ACCION_MTO ='"+escapeSql(strCodAccionMto) +"' AND  ID_SECUENCIAL_EMPRESA = "+loIdSecuencialEmpresa+"", "");
		}
		else{
			
			//Si la operacion es distinta de 0, solo se busca la plantilla con NUM_TAREA = 0
			vec_Associated = CenmanEmPlantillas.search(conn, "COD_ACCION_MTO ='"+escapeSql(strCodAccionMto) +"' AND  ID_SECUENCIAL_EMPRESA = "+loIdSecuencialEmpresa+" AND NUM_TAREA = 0", "");
		}	
		
		// Only an exact single match is updated. Zero or several matching templates leave every
		// row as it is.
		if (vec_Associated.size() == 1){
			pCenmanEmPlantillasTemp = (CenmanEmPlantillas)vec_Associated.elementAt(0);
			// The flag is only ever raised here, never cleared. The audit fields below are stamped
			// and the row is updated even when the flag was already set.
			if (!pCenmanEmPlantillasTemp.getFlgAsociadas()){
				pCenmanEmPlantillasTemp.setFlgAsociadas(true);
			}
			pCenmanEmPlantillasTemp.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
			pCenmanEmPlantillasTemp.setUpdateUser(strUserId);
			pCenmanEmPlantillasTemp.setUpdateProgram(strClassName);
			
			pCenmanEmPlantillasTemp.update(conn);
		}
	}

	/**
	 * Asocia a la plantilla los documentos externos cuyo codigo se forma
	 * con el modelo del inventario, el codigo atribuible y el tipo de trabajo.
	 * @param pPlantilla
	 * @param conn
	 * @throws SQLException
	 * @throws BusinessRuleException
	 * @throws GcqsQuerySystemException
	 */
	public static void asociarDocExt(CenmanEmPlantillas pPlantilla , Connection conn) throws SQLException, BusinessRuleException, GcqsQuerySystemException{
		
		String strTecnologia="";	
		String strCodDocum="";
		String strCodTipoTbjo=null;
		long lIdSecuencialInventario=-1;
		CenmanInvAgrupacion pAgrup=null;
		CenmanEmTipoTbjo pTipoTbjo=null;
		List vAgrup=null;
		List vTipoTbjo=null;
		
		if (pPlantilla!=null){				
			// Without a grouping, the template's own inventory is used. With one, the first
			// grouping row's inventory is used. If no grouping row is found, the inventory id
			// keeps its initial -1 and that id is the one read.
			if (pPlantilla.isNullIdAgrupacion()){
				lIdSecuencialInventario = pPlantilla.getIdSecuencialInventario();			
			}
			else{
				vAgrup=CenmanInvAgrupacion.search(conn, "ID_AGRUPACION = " + pPlantilla.getIdAgrupacion(),null);
				if (!vAgrup.isEmpty()){
					pAgrup=(CenmanInvAgrupacion)vAgrup.get(0);
					lIdSecuencialInventario = pAgrup.getIdSecuencialInventario();
				}
			}

			CenbdeInventario inventario = CenbdeInventario.read(conn, lIdSecuencialInventario);
			
			if (!pPlantilla.isNullIdTipoTbjo()){
				vTipoTbjo = CenmanEmTipoTbjo.search(conn,"ID_TIPO_TBJO = "+pPlantilla.getIdTipoTbjo(),null);
				if (!vTipoTbjo.isEmpty()){
					pTipoTbjo=(CenmanEmTipoTbjo)vTipoTbjo.get(0);
					strCodTipoTbjo=pTipoTbjo.getCodTipoTbjo();										
				}
			}
			  
			// The document code is model, attributable code and work type code joined by
			// underscores; model "M1", attributable "A2" and type "T3" give "M1_A2_T3". If the
			// inventory, its model or the work type code is missing, strCodDocum keeps its initial
			// value and the search still runs with it.
			if(inventario!=null){
				strTecnologia=inventario.getModelo();				
				if(strTecnologia!=null && strCodTipoTbjo!=null){					
					strCodDocum=strTecnologia.concat("_").concat(pPlantilla.getCodAtribuible()).concat("_").concat(strCodTipoTbjo);					
				}
			}
			
			Log.getInstance().info("Buscando por documento para asociar:" + strCodDocum);														
			
			List vDocum = CenbdtDocumentos.search(conn,"COD_DOCUM = '"+escapeSql(strCodDocum)+"'","");
			
			// The list exists only when some document matched. It can still end up empty when
			// every match is already linked, and then nothing is inserted.
			ArrayList lDocum = null;
			if (!vDocum.isEmpty()){										
				lDocum = new ArrayList(vDocum.size());
				for (int i=0;i<vDocum.size();i++){
					CenbdtDocumentos pDocum = (CenbdtDocumentos)vDocum.get(i);
					//Solo se asocian los documentos que aun no estan asociados a la plantilla
					List vDocOt = CenbdtDocEntidadesDocum.search(conn,"ID_DOCUM = "+pDocum.getIdDocum()+" and id_entidad ="+pPlantilla.getIdPlantilla(),"");
					if (vDocOt.isEmpty()){
						lDocum.add(pDocum.getIdDocum());
					}
				}// for
				asociaDocAMto(conn, lDocum, pPlantilla.getIdPlantilla());
			}
		}
	}

	/**
	 * @param conn
	 * @param lDocum
	 * @throws SQLException
	 * @throws BusinessRuleException
	 */
	private static void asociaDocAMto(Connection conn, ArrayList lDocum, long lIdPLantilla) throws SQLException, BusinessRuleException, GcqsQuerySystemException{
		// Links every id in lDocum to the one template id, under the entity type named by
		// CenManShared.getAmEntity(). Nothing is linked if that type has no row or the list is
		// empty.
		List vecBusq = null;
		CenbdtDocTipoEntidad pCenbdtDocTipoEntidad = null;
		vecBusq = CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad='"+ CenManShared.getAmEntity() +"'", "");
		if (!vecBusq.isEmpty()){
			pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.get(0);
			long loTypeEntityOt = pCenbdtDocTipoEntidad.getIdTipoEntidad();
			ArrayList lEntity = new ArrayList(1);
			lEntity.add(new Long(lIdPLantilla));
			if (!lDocum.isEmpty()){
				Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS EXTERNOS INIT");
				CenBdiDocInsertAssociationHelper.insertEntityAssociation(loTypeEntityOt, lEntity, lDocum);
				Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS EXTERNOS END");
			}
		}
	} // fin asociaDocAMto

}
