package com.cydenex.ocen.man.mobile.domain;

import com.cydenex.ocen.bdi.comunef.helper.CenBdiDataAgrupacion;
import com.cydenex.ocen.bdi.comunef.helper.CenBdiDataWorkOrder;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.man.maint_exec.domain.CenManOpSolicitudesService;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Clase Helper para obtener las OTs con sus puntos de trabajo para mobile.
 */
public class CenManGetPtOtMobile{
	
	
	//constantes de configuracion
	private static final String PATH_ROOT_NODE = "ocen.mantenimiento.general";
	private static final String DBPROFILENAME_NODE = "dbProfileName";
	
	
	/****************************
	 * Metodos Publicos
	 ****************************/
	
	
	
	/**
	 * Metodo que rellena el array de Ots con información relacionada con los puntos
	 * de trabajo.
	 * @param numOt
	 * @param idEstado
	 * @param filtroNumOt
	 * @param filtroEstadoOt
	 * @param nodo
	 * @return
	 * @throws SQLException 
	 * @throws GcqsQuerySystemException 
	 * @throws BusinessRuleException 
	 */
	public static ArrayList <CenBdiDataWorkOrder> filtraOtPtMobile(Long numOt, ArrayList idEstado,
			Long filtroNumOt, Long filtroEstadoOt, String nodo, Long numDias, Long numRegistros, Long indDependientes
			)
			throws SQLException, GcqsQuerySystemException, BusinessRuleException{
		//Variables
		String sDB = null;
		CenManBatchSessionObject object = null;
			//inicializamos variables
			long lNumCentrales = 0L;
			//Aqui ya no podemos usar el objeto para obtener la base de datos...creamos uno vacio
			object = CenManBatchRequestsHelper.obtainObjectWithoutConn();
			// The database profile name comes from the configuration node
			// ocen.mantenimiento.general, key dbProfileName. The connection borrowed here must go
			// back to the pool in the finally block.
			sDB = Properties_helper.getPropertyFromNode(PATH_ROOT_NODE, DBPROFILENAME_NODE);
			object.setConnection(Pool.getInstance()
					.getConnection(sDB, new CenManOpSolicitudesService().getClass().getName()));
		//variables
		GcqsQuerySystem querySystem = null;
		String sMethodName = "CENMAN_GET_OT_PT_MOBILE";
		ArrayList<CenBdiDataWorkOrder> resultadoArray = new ArrayList<CenBdiDataWorkOrder>();
		String [] vectorEstados = new String[idEstado.size()];
		Object [][] obQueryValue;
		//transformamos el vector
		for (int i=0 ; i < idEstado.size(); i++){
			vectorEstados[i] = (String)idEstado.get(i);	
		}
		//en el caso de filtro por estados vacio
		if (idEstado.isEmpty()){
			// An empty status filter is sent as a one-element array holding "", so the query
			// always gets an array with at least one value.
			vectorEstados =  new String[1];
			vectorEstados[0] = "";
		}
		try{
			//Llamamos 
			obQueryValue = new Object[1][7];
			obQueryValue [0][0] = numOt;
			obQueryValue [0][1] = vectorEstados;
			obQueryValue [0][2] = nodo;
			obQueryValue [0][3] = filtroEstadoOt;
			obQueryValue [0][4] = filtroNumOt;
			obQueryValue [0][5] = numDias;
			obQueryValue [0][6] = indDependientes;
			List vecQS = CenManVerifications.callQuerySystem(obQueryValue
					,sMethodName
					,object.getSession().getUser().getName()
					,object.getSession().getLanguage().getLanguageCode()
					, object.getSession().getCountry().getCountryCode()
					, object.getSession().getUser().getId()
					, object.getSession().getProfile().getId()
					, object.getResourceBundle()
					, object.getConnection()
						);
			//Preparamos los datos
			CenBdiDataWorkOrder datasWO = null;
			if (!vecQS.isEmpty()){
				//recorremos el vector principal
				List vecElem = (Vector)((Vector)vecQS).elementAt(0);
				if (!vecElem.isEmpty()){
					for (int i = 0; i < vecElem.size(); i++){
						Object[] objRow = (Object[]) (Object[]) ((Vector) vecElem).elementAt(i);
						// Rows with no OT id in column 0 are skipped. Columns 1 and 11 must hold
						// numbers, because a null there parses as "null" and throws
						// NumberFormatException.
						if (objRow!= null && objRow[0] != null){
							
							datasWO = new CenBdiDataWorkOrder();
							datasWO.setIdOt(Long.parseLong(String.valueOf(objRow[0])));
							datasWO.setNumOt(Long.parseLong(String.valueOf(objRow[1])));
							// String.valueOf turns a null column into the text "null", not an
							// empty value.
							datasWO.setDesWork(String.valueOf(objRow[2]));
							datasWO.setCodState(String.valueOf(objRow[3]));
							datasWO.setDesState(String.valueOf(objRow[4]));
							//datos adicionales para completar objeto
							datasWO.setCodElement(Long.parseLong(String.valueOf(objRow[11])));
							datasWO.setElemOpe(String.valueOf(objRow[10]));
							datasWO.setDesElement(String.valueOf(objRow[8]));
							datasWO.setItem(String.valueOf(objRow[12]));
							
							datasWO.setCodServEjec(String.valueOf(objRow[5]));
							datasWO.setDesServEjec(String.valueOf(objRow[6]));
							//datos de asignacion
							datasWO.setUsuarioIngenMobile(String.valueOf(objRow[13])); 
							
							//seteo idusuario asignacion
							if(objRow[14]!=null){
								datasWO.setIdUsuarioIngenMobile(Long.valueOf(String.valueOf(objRow[14])));
							}
							lNumCentrales = 0L;
							if (objRow[15]!=null){
							    lNumCentrales =  Long.valueOf(String.valueOf(objRow[15]));
							}
							//condicion para saber si hay más de una central
							if (lNumCentrales > 1){
								//hay mas de una central
								datasWO.setCodElement(Long.parseLong(String.valueOf(objRow[16])));
								datasWO.setItem(String.valueOf(objRow[17]));
							}
							//seteo de numcentrales
							datasWO.setlNumCentrales(lNumCentrales);
							
							//lIdagrupacion para crear los jsons con n° agrupaciones
							Long lIdAgrupacion = null;
							List lstAgrup = new ArrayList();
							if(objRow[7] != null){
								lIdAgrupacion = Long.valueOf(String.valueOf(objRow[7]));
							}
							if (lIdAgrupacion != null){
								//si hay agrupacion y es 0..seteo los valores
								if (lIdAgrupacion == 0){
									datasWO.setCodElement(Long.parseLong(String.valueOf(objRow[16])));
									datasWO.setItem(String.valueOf(objRow[17]));
								}
								//obtenemos los elementos de la agrupacion de la OT
								obQueryValue = new Object [1][1];
								// The group lookup runs once per OT row on the same connection,
								// keyed by the OT id in column 0.
								obQueryValue [0][0] = Long.parseLong(String.valueOf(objRow[0]));
								List vecQSAgrup = CenManVerifications.callQuerySystem(obQueryValue
										,"CENMAN_EM_GET_ELEMENTS_AGRUPATION_OT_METHOD"
										,object.getSession().getUser().getName()
										,object.getSession().getLanguage().getLanguageCode()
										, object.getSession().getCountry().getCountryCode()
										, object.getSession().getUser().getId()
										, object.getSession().getProfile().getId()
										, object.getResourceBundle()
										, object.getConnection()
											);
								// Only the first result set of the group query is read.
								Vector vecElemenAgrup = (Vector)((Vector)vecQSAgrup).elementAt(0);
								//ya tenemos el vector...recorro los elementos agrupaciones
								for(int j=0; j < vecElemenAgrup.size(); j++){
									CenBdiDataAgrupacion dataAgrup = new CenBdiDataAgrupacion();
									Object[] objRowAgrup = (Object[])((Object [])vecElemenAgrup.elementAt(j));
									if(objRowAgrup != null ){
										// Columns 2, 3, 4 and 10 must be numeric and non-null, or
										// Long.valueOf throws.
										long lIdAgrup = Long.valueOf(String.valueOf(objRowAgrup[2]));
										String strDesAgrup = String.valueOf(objRowAgrup[8]);
										long lIdSecElem = Long.valueOf(String.valueOf(objRowAgrup[3]));
										long lIdSecInven = Long.valueOf(String.valueOf(objRowAgrup[4]));
										String strCodFunc = String.valueOf(objRowAgrup[5]);
										String strNomFunc = String.valueOf(objRowAgrup[6]);
										String strItemF = String.valueOf(objRowAgrup[7]);
										String strCodFuncAgrup = String.valueOf(objRowAgrup[9]);
										long lIdSecElemAgrup = Long.valueOf(String.valueOf(objRowAgrup[10]));
										dataAgrup.setIdSecElemAgrup(lIdSecElemAgrup);
										dataAgrup.setCodFuncAgrup(strCodFuncAgrup);
										dataAgrup.setIdAgrupacion(lIdAgrup);
										dataAgrup.setDesAgrupacion(strDesAgrup);
										dataAgrup.setIdSecElementos(lIdSecElem);
										dataAgrup.setIdSecInventario(lIdSecInven);
										dataAgrup.setCodFuncional(strCodFunc);
										dataAgrup.setNomFuncional(strNomFunc);
										dataAgrup.setItem(strItemF);
									}
									lstAgrup.add(dataAgrup);
								}
								//seteo la lista al main
								datasWO.setListaElementAgrup(lstAgrup);
							}
							resultadoArray.add(datasWO);
						}
					}
				}
			}
		} catch (SQLException e) {
			// SQL and request errors are printed and passed on to the caller.
			e.printStackTrace();
			throw e;
		} catch (InvalidRequest e) {
			e.printStackTrace();
			throw new SQLException(e.getMessage(), e);
		} finally {
			if (querySystem != null) {
				querySystem.closeStatements();
			}
			// This runs even after an error. Nothing is written here, so the rollback only closes
			// the open transaction before the connection returns to the pool.
			object.getConnection().rollback();
			Pool.getInstance().freeConnection(CenManBatchRequestsHelper.getProfileDB(), object.getConnection());

			if ((object.getConnection() != null) && (!object.getConnection().isClosed()))
				object.setConnection(null);
		}
		return resultadoArray;
	}
	
	
	
	

}
