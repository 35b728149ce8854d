package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPermTrabData;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Replaces a work order's work permits, matched by code, with copies pointing to new permit ids,
 * all in one transaction.
 */
public class CenManEmRepartirDocsOt {
	
	private static final String PATH_ROOT_NODE = "ocen.mantenimiento.general";

	  /**
	   * Identifica el valor del nodo para obtener el perfil de base de datos.
	   */
	  private static final String DBPROFILENAME_NODE = "dbProfileName";
	public CenManEmRepartirDocsOt() {
		super();
	}
	
    /* Metodo que recibe como parametros:
     * Id descargo, Id orden de trabajo, lista de documentos,
     * Id jefe trabajo nuclear, lista con códigos de descargos y lista con Ids de descargos
     * y devuelve un mensaje (ArrayList de string) informando del estado 
     * Si devuelve 'ArrayList con 0', es correcto 
     * Si devuelve 'ArrayList con 1' seguido del mensaje, se ha producido un error
     * 
     * Sustituye los permisos de trabajo de la orden por los nuevos descargos, por código.
     */
	public static ArrayList repartirDocsOt(
			Long idDescargo,
			Long idOt, 
			ArrayList <Long> listDocumentos,
			Long idJefeTrabNuclear,
			ArrayList lstCodDescargos,
			ArrayList lstIdDescargos) throws CenBusinessRuleException{
		
		// Variable con el string para saber si es correcto o no
		ArrayList lReturn = new ArrayList();
		
		String sDB = null;
		
		CenManBatchSessionObject object = null;
		
		try
		{
			object = CenManBatchRequestsHelper.obtainObjectWithoutConn();
			
	        sDB = Properties_helper.getPropertyFromNode(PATH_ROOT_NODE , DBPROFILENAME_NODE);
	        object.setConnection(Pool.getInstance().getConnection(sDB,(new CenManEmRepartirDocsOt()).getClass().getName()));
			
			// Auto-commit is off so that every insert and delete below is committed together, or
			// not at all.
			object.getConnection().setAutoCommit(false);
			
			// Ahora comprobamos que es lo que viene para distribuir con 'idDescargo' y 'idOt'
			if ((idDescargo!=null) && (idOt!=null))
			{
				// obtenemos la lista de permisos de trabajo para esa orden y ese ID de descargo
				List listDescargos;		
				listDescargos = CenmanEmOtPermTrabData.search(object.getConnection(), 
						"ID_OT = "+idOt+" AND ID_PERM_TRABAJO = "+idDescargo, null);
								
				for (int i=0; i<listDescargos.size(); i++)
				{
				}
			}
			
			// Ahora comprobamos los códigos de descargo del ArrayList 'lstCodDescargos'
			// para SUSTITUIRLOS por un nuevo descargo con el mismo código de ArrayList 'lstIdDescargos'
			if ((lstIdDescargos!=null) && (!lstIdDescargos.isEmpty()))
			{	
				if ((lstCodDescargos!=null) && (!lstCodDescargos.isEmpty()))
				{
					List listDescargos;
										
					// Codes and new ids are matched by position: code i gets id
					// lstIdDescargos.get(i). The id list must therefore have at least as many
					// entries as the code list.
					int iTam = lstCodDescargos.size();
					int iTamDes = 0;
					// One timestamp is shared by every copy made in this call.
					Date dFecAct = new Date(System.currentTimeMillis());
									
					//Iteramos 
					for (int i=0; i<iTam; i++)
					{
						listDescargos = CenmanEmOtPermTrabData.search(object.getConnection(), 
								"ID_OT = "+idOt+" AND COD_PERM_TRABAJO = '"+String.valueOf(lstCodDescargos.get(i)).replace("'", "''")+"'", null);
						
						if (!listDescargos.isEmpty())
						{
							iTamDes = listDescargos.size();
							for (int j=0; j<iTamDes; j++)
							{
								CenmanEmOtPermTrabData pOtPt = (CenmanEmOtPermTrabData) listDescargos.get(j);				
								// Each matching row is copied, given the new permit id and fresh
								// audit fields, inserted, and only then is the old row deleted.
								CenmanEmOtPermTrabData pOtPtNew = pOtPt.copy();
								
								pOtPtNew.setIdPermTrabajo((Long) lstIdDescargos.get(i));
								pOtPtNew.setCreateDateExtended(dFecAct);
								pOtPtNew.setUpdateDateExtended(dFecAct);
								
								pOtPtNew.setUpdateProgram(CenManEmRepartirDocsOt.class.getName());
								pOtPtNew.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
						
								// Insertando y borrando el anterior
								pOtPtNew.insert(object.getConnection());
								pOtPt.delete(object.getConnection());
							}
						}
					}
				}
			}
			// al final, comit
			object.getConnection().commit();
			// "0" is added only after the commit succeeds. On a caught error the list holds "1"
			// followed by the exception message.
			lReturn.add("0");
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
			String strRetorno = "1"+ex.getMessage();						
			lReturn.add(strRetorno);
		}
		catch (GcgcCorruptedRegisterException ex)
		{
			ex.printStackTrace();
			String strRetorno = "1"+ex.getMessage();						
			lReturn.add(strRetorno);
		}
		finally
		{
		  try
		  {
			if (object.getConnection() != null && !object.getConnection().isClosed())
			{
				try
				{
					if (!lReturn.contains("0"))
						object.getConnection().rollback();
				}
				finally
				{
					object.getConnection().close();
				}
			}
		  }
		  catch (SQLException ex)
		  {
			Log.getInstance().info("Error al cerrar conexi\u00f3n:" + ex.getMessage());
		  }
		}
		
		return lReturn;
	}
}
