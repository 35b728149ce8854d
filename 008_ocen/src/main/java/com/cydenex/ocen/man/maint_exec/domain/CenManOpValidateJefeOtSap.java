package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comunef.helper.CenBdiDataWorkOrder;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Esta clase obtiene, para una lista de OTs de SAP, las OTs asociadas
 * y el jefe de trabajo de cada una.
 * 
 */
public class CenManOpValidateJefeOtSap  {

	/**
	 * Configuration node whose dbProfileName entry names the database profile used for the pooled
	 * connection.
	 */
	private static final String PATH_ROOT_NODE = "ocen.mantenimiento.general";
	private static final String DBPROFILENAME_NODE = "dbProfileName";

	/**
	 * Recibimos un ArrayList donde tenemos una lista de numeros de orden de trabajo
	 * devolvemos un ArrayList con el listado de OTs hijas para cada una de ellas su IdOt su numOt y
	 * el ID del usuario iMobile de la OT Padre
	 * Si no hay orden padre, el idUsuario iMobile es -1
	 * @param strCodPers
	 * @param lstNumOt
	 * @param lIdPlanta
	 * @return lista con el id de usuario, el nombre de usuario y la lista de OTs
	 * @throws CenBusinessRuleException
	 */
	public static ArrayList validateJefeAndOtSap(String strCodPers,ArrayList<Long> lstNumOt,Long lIdPlanta)
		throws CenBusinessRuleException{

		String sDB=null;//bd
		
		// Result layout: index 0 user id (always 0 here), 1 user name (always empty), 2 the OT
		// list.
		ArrayList arrLstRetorno = new ArrayList();
		
		CenManBatchSessionObject object =null;
		List listaOts = new ArrayList ();
		CenBdiDataWorkOrder datasWO = new CenBdiDataWorkOrder();
		Long lIdPers = new Long(0);
		String strUserName ="";
		try{
			object = CenManBatchRequestsHelper.obtainObjectWithoutConn();
			
			sDB = Properties_helper.getPropertyFromNode(PATH_ROOT_NODE, DBPROFILENAME_NODE);
			object.setConnection(Pool.getInstance().getConnection(sDB, (new CenManOpSolicitudesService()).getClass().getName()));	
		
		    arrLstRetorno.add(lIdPers);//el id de usuario iMobile
		    arrLstRetorno.add(strUserName);//el nombre de usuario iMobile
	
		    int iTam = lstNumOt.size();		
		    for(int i =0;i<iTam;i++){				
		    	Long lNumOt = (Long)lstNumOt.get(i);
				// The SAP number is matched with "00" appended, e.g. 4512 looks for NUM_OT 451200
				// in the given plant.
				List lstOt = CenmanEmOrdenTrabajo.search(object.getConnection(),
						"NUM_OT = '" + lNumOt + "00' AND " +
						"ID_PLANTA = " + lIdPlanta,null);			
						
				if (!lstOt.isEmpty()){							
					CenmanEmOrdenTrabajo pOt = (CenmanEmOrdenTrabajo)lstOt.get(0);
					
					//la ot madre
					
					datasWO = new CenBdiDataWorkOrder();
					datasWO.setIdOt( pOt.getIdOt() );
					datasWO.setNumOt( pOt.getNumOt() );
					datasWO.setNumOtExt(String.valueOf(lNumOt));
					// Only the mother OT is marked with 1; children and unknown numbers get 0.
					datasWO.setIndAgrup(1);
					if (!pOt.isNullIdUsuarioIngenMobile())
						datasWO.setIdJefeTrabajo(pOt.getIdUsuarioIngenMobile());
					else
						datasWO.setIdJefeTrabajo( -1L);
					listaOts.add(datasWO);
					
					//las ots hijas, con numeros consecutivos al de la madre
					for (int j = 1; j<20; j++){
						List lstOtAux = CenmanEmOrdenTrabajo.search(object.getConnection(),
							"NUM_OT = " + (pOt.getNumOt() + j) +" AND " +
							"ID_PLANTA = " + lIdPlanta ,null);			
						if (!lstOtAux.isEmpty()){							
							CenmanEmOrdenTrabajo pOtAux = (CenmanEmOrdenTrabajo)lstOtAux.get(0);
							datasWO = new CenBdiDataWorkOrder();
							datasWO.setIdOt( pOtAux.getIdOt() );
							datasWO.setNumOt( pOtAux.getNumOt() );
							datasWO.setNumOtExt(String.valueOf(lNumOt));
							datasWO.setIndAgrup(0);
							// Children take the work leader of the mother OT, or -1 if it has
							// none.
							if (!pOt.isNullIdUsuarioIngenMobile())
								datasWO.setIdJefeTrabajo(pOt.getIdUsuarioIngenMobile());
							else
								datasWO.setIdJefeTrabajo( -1L);
							listaOts.add(datasWO);
						}				
					}	
				}
				else{					
					//la ot no existe
					datasWO = new CenBdiDataWorkOrder();
					// An unknown SAP number still yields an entry, with IdOt -1 and NumOt 0, so
					// each input number is reported.
					datasWO.setIdOt( -1L );
					datasWO.setNumOt( 0 );
					datasWO.setNumOtExt(String.valueOf(lNumOt));
					datasWO.setIndAgrup(0);
					datasWO.setIdJefeTrabajo( -1L);
					listaOts.add(datasWO);						

				}				
			}
			// Added only after the loop finishes; on SQLException the result holds just the first
			// two elements.
			arrLstRetorno.add(listaOts);
		}
		catch (SQLException ex) {			
			ex.printStackTrace();
		}
		finally{
		    // The connection is closed here whether or not the searches succeeded.
		    try {
				if (object.getConnection() != null && !object.getConnection().isClosed())
					object.getConnection().close();
		    } catch (SQLException ex) {
		    	Log.getInstance().info("Error al cerrar conexi\u00f3n:"+ex.getMessage());
		    }
		}	

		return arrLstRetorno;
	}
}
