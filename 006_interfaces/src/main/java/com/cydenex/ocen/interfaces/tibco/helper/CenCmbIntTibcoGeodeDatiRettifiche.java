package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtCombustible;
import com.cydenex.ocen.bdi.persistence.CenbdtSubtipoCombustible;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosOpe;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosParamOpe;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosRegOpe;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbTestCalidadOpe;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.bundle.CenComResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Procesa los datos de rectificaci?n de consumos recibidos desde GEODE
 * y los registra en CENCMB_CONSUMOS_OPE y tablas asociadas.
 */
public class CenCmbIntTibcoGeodeDatiRettifiche {
	/** Constante. tama?o inicial de un vector */
	protected static final int _INITIAL_SIZE = 50;
	private static final String _NODE_PROPERTY = "ocen.combustible.general";
	private static final String _PROFILE = "dbProfileName";
	private static final String _CLASS_NAME = "com.cydenex.ocen.interfaces.tibco.helper.CenCmbIntTibcoGeodeDatiRettifiche";
	private static final String _NODE_PROPERTY_INTERFACE = "ocen.interfaces.tibco.subscribe";

	private static final String _LANGUAGE_CODE = "languageCode";
	private static final String _COUNTRY_CODE = "countryCode";
	private static final String _PROFILE_QS = "profileQS";
	private static final String _USER = "loginName";
	private static final String _USER_GEODE = "GEODE";

	private static final String _CEN_ERR_USER_NOT_FOUND = "UserNotFound";
	private static final String _CANT_INSERT_NULL_VALUE="CantInsertNullValue";
	private static final String _CANT_MAKE_ACTION_IN_TABLE="CantMakeTheActionInTable";
	private static final String _TABLE_NAME = "CENCMB_CONSUMOS_OPE";

	//Constantes retorno de m?todo que procesa los datos de recepci?n
	private static final String _OK = "OK";
	private static final String _KO = "KO";
	private static final String _KO_1 = "KO-1";
	private static final String _KO_2 = "KO-2";
	private static final String _KO_3 = "KO-3";
	/**
	 * Procesa los datos de rectificaci?n y devuelve la respuesta en una lista.
	 *
	 * @param tibGeodeDatiRettificheData
	 * @return
	 */
	public static ArrayList setDatiRettifiche(CenTibGeodeDatiRettificheData tibGeodeDatiRettificheData) {
		CenTibGeodeDatiRettificheNEData tibGeodeDatiRettificheNEData = null;
		// Callers always get a list with exactly one reply element.
		ArrayList aLNeData= new ArrayList(1);

		tibGeodeDatiRettificheNEData =processDatiRettifiche(tibGeodeDatiRettificheData);
		aLNeData.add(tibGeodeDatiRettificheNEData);
		return aLNeData;
	}

	/**
	 *
	 * @param tibGeodeDatiRettificheData
	 * @return
	 */
	private static CenTibGeodeDatiRettificheNEData processDatiRettifiche(CenTibGeodeDatiRettificheData tibGeodeDatiRettificheData) {

		CenTibGeodeDatiRettificheNEData tibGeodeDatiRettificheNEData = new CenTibGeodeDatiRettificheNEData();

		CenTibGeodeDatiRettificheListNEData tibGeodeDatiRettificheListNEData= null;
		CenTibGeodeDatiRettificheListData tibGeodeDatiRettificheListData = null;

		ArrayList alListaRet = null;
		ArrayList alListaRetNE = new ArrayList();

		Connection conn = null;
		String strMessage = null;
		boolean booOk = true;

		try {
			// Auto-commit is off, so all items of one message share a single transaction that only
			// this method commits or rolls back.
			conn=createConnection();
			// A missing list marks the whole message KO and writes nothing; no per-item results
			// are returned.
			if (tibGeodeDatiRettificheData.getListaRetIsNull()){
				booOk = false;
				strMessage = getMessage(_CANT_INSERT_NULL_VALUE);
				Log.getInstance().error(" ERROR EN EL TIPO INTREFASE 57 GEODE "+strMessage);
				tibGeodeDatiRettificheNEData = setNotifyData(false, tibGeodeDatiRettificheData.getIdMsg());
			}else {
				// The message starts as OK and is switched to KO by the first item that is not OK.
				// Every item's result is still added to the list.
				tibGeodeDatiRettificheNEData = setNotifyData(true, tibGeodeDatiRettificheData.getIdMsg());
				alListaRet = tibGeodeDatiRettificheData.getListaRet();
				// Log
				String strLogMessage = null;
				strLogMessage = "Mensaje JMS recibido en Mensaje JMS recibido en strLogCenCmbIntTibcoGeodeDatiRettifiche, id : " + tibGeodeDatiRettificheData.getIdMsg() + ". Datos [";
				// This loop only builds the trace line; the items are processed in the next loop.
				for (int i = 0; i < alListaRet.size(); i++){
					tibGeodeDatiRettificheListData = new CenTibGeodeDatiRettificheListData();
					tibGeodeDatiRettificheListNEData = new CenTibGeodeDatiRettificheListNEData();
					tibGeodeDatiRettificheListData= (CenTibGeodeDatiRettificheListData)alListaRet.get(i);
					// Log
					strLogMessage = strLogMessage   + "(" +
							tibGeodeDatiRettificheListData.getId1()  + ","+
							tibGeodeDatiRettificheListData.getId2() + "," +
							tibGeodeDatiRettificheListData.getDataRet() + "," +
							tibGeodeDatiRettificheListData.getQtaCon() +
							"), " ;
				}

				// Log
				Log.getInstance().trace(strLogMessage);
				for (int i = 0; i < alListaRet.size(); i++){
					tibGeodeDatiRettificheListData = new CenTibGeodeDatiRettificheListData();
					tibGeodeDatiRettificheListNEData = new CenTibGeodeDatiRettificheListNEData();
					tibGeodeDatiRettificheListData= (CenTibGeodeDatiRettificheListData)alListaRet.get(i);
					// This call writes the rectification for the item as well as checking it, all
					// on the shared connection.
					tibGeodeDatiRettificheListNEData = existsConsumRec(tibGeodeDatiRettificheListData,conn);
					if (!tibGeodeDatiRettificheListNEData.getCodExito().equals(_OK)){
						tibGeodeDatiRettificheNEData.setCodExito(_KO);
						tibGeodeDatiRettificheNEData.setDesExito(getMessage("responseRectListKO"));
						booOk = false;
					}
					alListaRetNE.add(tibGeodeDatiRettificheListNEData);

				}
				tibGeodeDatiRettificheNEData.setListaRet(alListaRetNE);

			}
			// Commit happens only when the list was present and every item returned OK. One
			// failing item leaves booOk false, so the finally rollback undoes the writes of every
			// item in the message, including items whose own result says OK.
			if (booOk){conn.commit();}
		}catch (java.sql.SQLException ex){
			ex.printStackTrace();
			Log.getInstance().error(" ERROR INTREFASE 57 GEODE "+ex);
			strMessage = getMessage(_CANT_MAKE_ACTION_IN_TABLE);
			// Exceptions replace the reply with a fresh KO that carries the message id but no item
			// list. The finally block still rolls back before the method returns.
			tibGeodeDatiRettificheNEData = setNotifyData(false, tibGeodeDatiRettificheData.getIdMsg());
			return tibGeodeDatiRettificheNEData;
		}catch (GcgcCorruptedRegisterException ex){
			ex.printStackTrace();
			Log.getInstance().error(" ERROR INTREFASE 57 GEODE "+ex);
			strMessage = getMessage(_CANT_MAKE_ACTION_IN_TABLE);
			tibGeodeDatiRettificheNEData = setNotifyData(false, tibGeodeDatiRettificheData.getIdMsg());
			return tibGeodeDatiRettificheNEData;
		}catch (BusinessRuleException ex){
			ex.printStackTrace();
			Log.getInstance().error(" ERROR INTREFASE 57 GEODE "+ex);
			strMessage = getMessage(_CANT_MAKE_ACTION_IN_TABLE);
			tibGeodeDatiRettificheNEData = setNotifyData(false, tibGeodeDatiRettificheData.getIdMsg());
			return tibGeodeDatiRettificheNEData;
		}finally {
			if (conn != null) {
				try {
					// Runs on every exit. After a commit there is nothing left to undo; after a
					// failed item or an exception it discards all writes made on this connection.
					conn.rollback();
				} catch (SQLException e) {
					Log.getInstance().trace("error making rollback");
				}
				freeConnection(conn);
			}
		}
		return tibGeodeDatiRettificheNEData;
	}

	/**
	 * Comprueba si existe el registro en CENCMB_CONSUMOS_OPE y aplica la rectificaci?n,
	 * devolviendo el c?digo de resultado para el elemento.
	 * @param tibGeodeDatiRettificheListData
	 * @param conn
	 * @return CenTibGeodeDatiRettificheListNEData
	 * @exception BusinessRuleException
	 * @exception GcgcCorruptedRegisterException
	 * @exception SQLException
	 */
	private static CenTibGeodeDatiRettificheListNEData existsConsumRec(CenTibGeodeDatiRettificheListData tibGeodeDatiRettificheListData,
	                                                                      Connection conn)throws isf.servlets.BusinessRuleException,
			isf.persistence.GcgcCorruptedRegisterException,
			SQLException {
		boolean booResult=false;
		CencmbConsumosRegOpe pCencmbConsumosRegOpe = null;

		long lId1=0;
		long lId2=0;

		CenTibGeodeDatiRettificheListNEData tibGeodeDatiRettificheListNEData = new CenTibGeodeDatiRettificheListNEData();
		lId1=tibGeodeDatiRettificheListData.getId1();
		lId2=tibGeodeDatiRettificheListData.getId2();

		tibGeodeDatiRettificheListNEData.setId1(lId1);
		tibGeodeDatiRettificheListNEData.setId2(lId2);

		List vId1 =new Vector(_INITIAL_SIZE);
		List vId2 =new Vector(_INITIAL_SIZE);

		CencmbConsumosOpe dtConsumosOpe=null;


		if (tibGeodeDatiRettificheListData.getId1IsNull()){
			tibGeodeDatiRettificheListNEData.setCodExito(_KO_1);
			tibGeodeDatiRettificheListNEData.setDesExito(getMessage("responseRectKO1"));
		}else{
			String strCondition="ID1 = " + lId1;
			// Only the presence of ID1 is checked here; the matching row is picked by the ID1 and
			// ID2 search below.
			vId1 = CencmbConsumosOpe.search(conn,strCondition,"");
			if (vId1.size() > 0){
				//Comprobar Id2
				if (tibGeodeDatiRettificheListData.getId2IsNull()){
					tibGeodeDatiRettificheListNEData.setCodExito(_KO_2);
					tibGeodeDatiRettificheListNEData.setDesExito(getMessage("responseRectKO2"));
				}else{
					strCondition="ID1 = " + lId1 + " AND ID2 = " + lId2;
					vId2 = CencmbConsumosOpe.search(conn,strCondition,"");
					// Exactly one row with this ID1 and ID2 means no rectification exists yet. A
					// regularisation row is created, the original parameters are copied to it, and
					// a new consumption row flagged as rectification is inserted. The
					// regularisation row goes first because the other two steps need its id.
					if (vId2.size() ==1){
						//Recuperar la tabla
						dtConsumosOpe = new CencmbConsumosOpe();
						dtConsumosOpe=(CencmbConsumosOpe)vId2.get(0);
						//Se inserta en la tabla CENCMB_CONSUMOS_REG_OPE
						pCencmbConsumosRegOpe = insertRegOpe(dtConsumosOpe,tibGeodeDatiRettificheListData, conn);
						//Recuperar las filas de parametros con el ID_CONSUMO de CENCMB_CONSUMOS_REG_OPE
						//Y se insertan los registros col id_consumo_regul y m?s los existentes
						booResult = insertRegParamPCI(conn,dtConsumosOpe,pCencmbConsumosRegOpe.getIdConsumoRegul());
						// The new consumption row is written only when the parameter copy found
						// the fuel; otherwise the item ends as KO-3.
						if (booResult){booResult = insertNewReg(dtConsumosOpe,tibGeodeDatiRettificheListData,pCencmbConsumosRegOpe.getIdConsumoRegul(), conn );}
						if (booResult){
							tibGeodeDatiRettificheListNEData.setCodExito(_OK);
							tibGeodeDatiRettificheListNEData.setDesExito(getMessage("responseRectOK"));
						}else{
							tibGeodeDatiRettificheListNEData.setCodExito(_KO_3);
							tibGeodeDatiRettificheListNEData.setDesExito(getMessage("responseRectKO3"));
						}
					}else if (vId2.size() == 2){
						dtConsumosOpe = new CencmbConsumosOpe();
						dtConsumosOpe=(CencmbConsumosOpe)vId2.get(0);
						//Se comprueba el campo flagReg para saber que registro se va a actualizar
						if (dtConsumosOpe.getFlagReg()){
							//Actualizar
							booResult = updateNewReg(dtConsumosOpe,tibGeodeDatiRettificheListData, conn );
							//actualizar cencmb_consusmos_reg_ope
							updateRegOpe(dtConsumosOpe,tibGeodeDatiRettificheListData, conn);
						}else{
							dtConsumosOpe = new CencmbConsumosOpe();
							dtConsumosOpe=(CencmbConsumosOpe)vId2.get(1);
							if (dtConsumosOpe.getFlagReg()){
								//Actualizar
								booResult = updateNewReg(dtConsumosOpe,tibGeodeDatiRettificheListData, conn );
								if (booResult){booResult = updateRegOpe(dtConsumosOpe,tibGeodeDatiRettificheListData, conn);}
							}else{
							//no se ha encontrado el registro con todos los datos
								tibGeodeDatiRettificheListNEData.setCodExito(_KO_2);
								tibGeodeDatiRettificheListNEData.setDesExito(getMessage("responseRectKO2"));
							}
						}
						if (booResult){
							tibGeodeDatiRettificheListNEData.setCodExito(_OK);
							tibGeodeDatiRettificheListNEData.setDesExito(getMessage("responseRectListOK"));
						}else{
							tibGeodeDatiRettificheListNEData.setCodExito(_KO_3);
							tibGeodeDatiRettificheListNEData.setDesExito(getMessage("responseRectKO3"));
						}
					}else {
					//no se ha encontrado el registro con todos los datos
						tibGeodeDatiRettificheListNEData.setCodExito(_KO_2);
						tibGeodeDatiRettificheListNEData.setDesExito(getMessage("responseRectKO2"));
					}
				}
			}else{
				//No se ha encontrado el registro con el id1
				tibGeodeDatiRettificheListNEData.setCodExito(_KO_1);
				tibGeodeDatiRettificheListNEData.setDesExito(getMessage("responseRectKO1"));
			}
		}

		return tibGeodeDatiRettificheListNEData;
	}




	/**
	 *
	 * @param dtConsumosOpe
	 * @param tibGeodeDatiRettificheListData
	 * @param loIdConsumoRegul
	 * @param conn
	 * @return
	 * @throws SQLException
	 * @throws isf.persistence.GcgcCorruptedRegisterException
	 * @throws isf.servlets.BusinessRuleException
	 */
	private static boolean insertNewReg(CencmbConsumosOpe dtConsumosOpe,CenTibGeodeDatiRettificheListData tibGeodeDatiRettificheListData,
	                                    long loIdConsumoRegul ,Connection conn
	                                    )
			throws SQLException,isf.persistence.GcgcCorruptedRegisterException,isf.servlets.BusinessRuleException{

		boolean booResult = false;
		boolean booBlockData = false;
		CencmbConsumosOpe  dtConsumosOpeInsert = new CencmbConsumosOpe();
		CenbdtCombustible pCenbdtCombustible = null;

		//Llamar a la interfaz 135. Si devuelve true hay que asociar a error de bloqueo
		//de dato. Si es false se puede realizar la operaci?n
		booBlockData = callInterfaceBlock(dtConsumosOpe, conn );
		// When interface 135 reports the data blocked, nothing is inserted and false is returned.
		if (!booBlockData) {
			// The id is taken before the row is inserted so getIdConsumo() can be passed below as
			// the target of the copied parameters.
			dtConsumosOpeInsert.newId(conn);
			dtConsumosOpeInsert.setNCombustible(dtConsumosOpe.getNCombustible());
			dtConsumosOpeInsert.setIdSecuencialElementos(dtConsumosOpe.
					getIdSecuencialElementos());
			dtConsumosOpeInsert.setFecha( dtConsumosOpe.getFecha());
			dtConsumosOpeInsert.setCodUtilizacion( dtConsumosOpe.getCodUtilizacion());

			//Librer?a de negocio
			dtConsumosOpeInsert.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			dtConsumosOpeInsert.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			dtConsumosOpeInsert.setUpdateUser(_USER_GEODE);
			dtConsumosOpeInsert.setUpdateProgram(_CLASS_NAME);
			// A newly inserted row starts its optimistic lock at 1.
			dtConsumosOpeInsert.setOptimistLock(1L);

			dtConsumosOpeInsert.setId1( tibGeodeDatiRettificheListData.getId1());
			dtConsumosOpeInsert.setId2( tibGeodeDatiRettificheListData.getId2());
			// The rectified amount comes from getDataRet(), the same value stored in the
			// regularisation row.
			dtConsumosOpeInsert.setCantidad( tibGeodeDatiRettificheListData.getDataRet());
			dtConsumosOpeInsert.setIdConsumoRegul(loIdConsumoRegul);
			// The flag marks this row as the rectification. The two-row branch of existsConsumRec
			// relies on it to choose which row to update.
			dtConsumosOpeInsert.setFlagReg(true);

			booResult = dtConsumosOpeInsert.insert(conn);

			//Recoger el subgrupo de combustibles
			pCenbdtCombustible = CenbdtCombustible.read(conn,dtConsumosOpe.getNCombustible());
			if (pCenbdtCombustible != null) {

				// SE INSERTA LOS DATOS EN LA TABLA DE PCI PARA EL REGISTRO NUEVO
				insertParams(dtConsumosOpe.getNCombustible(),
				             pCenbdtCombustible.getNSubtipoCombustible(),
				             dtConsumosOpeInsert.getIdConsumo(),
				             dtConsumosOpe.getIdConsumo(),
				             true,
				             false,
				             conn);

				// SE INSERTA LOS DATOS EN LA TABLA DE AZUFRE PARA EL REGISTRO NUEVO
				insertParams(dtConsumosOpe.getNCombustible(),
				             pCenbdtCombustible.getNSubtipoCombustible(),
				             dtConsumosOpeInsert.getIdConsumo(),
				             dtConsumosOpe.getIdConsumo(),
				             false,
				             false,
				             conn);

			} else {
				booResult = false;
			}
		} else {
			booResult = false;
		}
		return booResult;
	}

	/**
	 * Recogemos los datos del consumo y la cantidad rectificada para insertar el registro en la tabla CENCMB_CONSUMOS_REG_OPE.
	 * Las fechas FecRef, FecIni y FecFin toman la fecha del consumo.
	 * @param dtConsumosOpe
	 * @param tibGeodeDatiRettificheListData
	 * @param conn
	 * @return CencmbConsumosRegOpe
	 * @exception GcgcCorruptedRegisterException
	 * @exception SQLException
	 */
	public static CencmbConsumosRegOpe insertRegOpe(CencmbConsumosOpe dtConsumosOpe,CenTibGeodeDatiRettificheListData tibGeodeDatiRettificheListData, Connection conn)throws SQLException,isf.persistence.GcgcCorruptedRegisterException,isf.servlets.BusinessRuleException{
		CencmbConsumosRegOpe pCencmbConsumosRegOpe = null;

		//Se inserta el registro
		pCencmbConsumosRegOpe = new CencmbConsumosRegOpe();
		pCencmbConsumosRegOpe.newId(conn);

		pCencmbConsumosRegOpe.setNCombustible(dtConsumosOpe.getNCombustible());
		// Stores the value getIdCentral returns for the consumption's element id, not the element
		// id itself.
		pCencmbConsumosRegOpe.setIdSecuencialElementos(CenCmbIntTibcoGeodeHelper.
				getIdCentral(conn,dtConsumosOpe.getIdSecuencialElementos()));
		pCencmbConsumosRegOpe.setCantidad(tibGeodeDatiRettificheListData.getDataRet());
		pCencmbConsumosRegOpe.setFecIns(new java.sql.Date(new java.util.Date().getTime()));
		// Reference, start and end dates all take the consumption date, so the regularisation
		// covers that single day.
		pCencmbConsumosRegOpe.setFecRef( dtConsumosOpe.getFecha());
		pCencmbConsumosRegOpe.setFecIni( dtConsumosOpe.getFecha());
		pCencmbConsumosRegOpe.setFecFin( dtConsumosOpe.getFecha());

		//Librer?a de negocio
		pCencmbConsumosRegOpe.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		pCencmbConsumosRegOpe.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		pCencmbConsumosRegOpe.setUpdateUser(_USER_GEODE);
		pCencmbConsumosRegOpe.setUpdateProgram(_CLASS_NAME);
		pCencmbConsumosRegOpe.insert(conn);

		return  pCencmbConsumosRegOpe;
	}
	/**
	 * Seg?n el idConsumo se recuperan los datos insertados en la tabla de par?metros de consumo
	 * y se insertan en la tabla consumos reg opes param con el id_consumo_reg.
	 * @param conn
	 *
	 * @return boolean
	 * @exception SQLException
	 * @exception GcgcCorruptedRegisterException
	 */
	public static boolean insertRegParamPCI(Connection conn,CencmbConsumosOpe dtConsumosOpe,long lIdConsumoReg)
			throws SQLException,isf.persistence.GcgcCorruptedRegisterException,isf.servlets.BusinessRuleException {
		long lId_consumo; //Idetificador PK del registro de consumo para insertar los par?metros
		boolean booReturn = true;
		CenbdtCombustible pCenbdtCombustible = null;
		lId_consumo = dtConsumosOpe.getIdConsumo();

		pCenbdtCombustible = CenbdtCombustible.read(conn,dtConsumosOpe.getNCombustible());

		// Without the fuel row no subtype is known, so no parameters are copied and false is
		// returned.
		if (pCenbdtCombustible != null){
			insertParams(dtConsumosOpe.getNCombustible(),
			             pCenbdtCombustible.getNSubtipoCombustible(),
			             lIdConsumoReg,
			             lId_consumo,
			             true,
			             true,
			             conn);
			insertParams(dtConsumosOpe.getNCombustible(),
			             pCenbdtCombustible.getNSubtipoCombustible(),
			             lIdConsumoReg,
			             lId_consumo,
			             false,
			             true,
			             conn);
		}else{
			booReturn = false;
		}

		return booReturn;
	}

	/**
	 *
	 * @param dtConsumosOpe
	 * @param tibGeodeDatiRettificheListData
	 * @param conn
	 * @return boolean
	 * @exception SQLException
	 * @exception GcgcCorruptedRegisterException
	 * @exception BusinessRuleException
	 */
	private static boolean updateNewReg(CencmbConsumosOpe dtConsumosOpe,CenTibGeodeDatiRettificheListData tibGeodeDatiRettificheListData,
	                                    Connection conn)throws SQLException,isf.persistence.GcgcCorruptedRegisterException,isf.servlets.BusinessRuleException{

		boolean booResult = false;
		boolean booBlockData = false;

		//Llamar a la interfaz 135. Si devuelve true hay que asociar a error de bloqueo
		//de dato. Si es false se puede realizar la operaci?n
		booBlockData = callInterfaceBlock(dtConsumosOpe, conn );
		// When blocked, the row is left unchanged and false is returned; otherwise the result is
		// that of update().
		if (!booBlockData) {
			//Librer?a de negocio
			dtConsumosOpe.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			dtConsumosOpe.setUpdateUser(_USER_GEODE);
			dtConsumosOpe.setUpdateProgram(_CLASS_NAME);

			dtConsumosOpe.setCantidad(tibGeodeDatiRettificheListData.getDataRet());
			booResult = dtConsumosOpe.update(conn);

		}
		return booResult;
	}
	/**
	 * Con el id_consumo_regul del consumo se recupera el registro de la clase CencmbConsumosRegOpe
	 * y se modifica con el nuevo valor para cantidad.
	 * @param dtConsumosOpe
	 * @param conn
	 * @return boolean
	 * @exception SQLException
	 * @exception GcgcCorruptedRegisterException
	 */
	private static boolean updateRegOpe(CencmbConsumosOpe dtConsumosOpe,CenTibGeodeDatiRettificheListData tibGeodeDatiRettificheListData, Connection conn)throws SQLException,isf.persistence.GcgcCorruptedRegisterException{

		boolean booResult = false;
		CencmbConsumosRegOpe pCencmbConsumosRegOpe=null;

		//Se actualiza el importe mediante el id_consumo_regul
			//El id_consumo_regu puede ser nulo
			if (!dtConsumosOpe.isNullIdConsumoRegul()) {
				pCencmbConsumosRegOpe=CencmbConsumosRegOpe.read(conn,dtConsumosOpe.getIdConsumoRegul());
				if (pCencmbConsumosRegOpe != null){
					pCencmbConsumosRegOpe.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
					pCencmbConsumosRegOpe.setUpdateUser(_USER_GEODE);
					pCencmbConsumosRegOpe.setUpdateProgram(_CLASS_NAME);
					pCencmbConsumosRegOpe.setCantidad(tibGeodeDatiRettificheListData.getDataRet());
					booResult = pCencmbConsumosRegOpe.update(conn);
				}
			}
		return booResult;
	}

	/**
	 * Esta funci?n inserta los datos en la tabla de par?metros de consumo (normal o de regularizaci?n)
	 * @param conn conexi?n
	 * @param boPCI Indica si es para PCI o para azufre
	 * @param boIsReg Indica si se inserta en la tabla de par?metros de regularizaci?n
	 * @param loNFuel N_Combustible
	 * @param loNSubtype N_Subtipo_Combustible
	 * @param loIdConsumptionReg Id_consumo_reg_opes
	 * @param loIdConsumption Id_consumo_opes del consumo origen
	 */
	public static void insertParams(long loNFuel,
	                                   long loNSubtype,
	                                   long loIdConsumptionReg,
	                                   long loIdConsumption,
	                                   boolean boPCI,
	                                   boolean boIsReg,
	                                   Connection conn)
			throws SQLException, isf.servlets.BusinessRuleException {

		long loCodParameter = 0;
		String strWhere = null;
		List listTests = null;
		List listParams = null;
		CencmbTestCalidadOpe pCencmbTestCalidadOpe =  null;
		CencmbConsumosParamOpe pCencmbConsumosParamOpe = null;
		long  loIdTestCalidad = 0;
		double doValueIdTest = 0.0;
		CenbdtSubtipoCombustible pCenbdtSubtipo = null;

		//Buscamos el c?digo de par?metro seg?n el tipo de combustible
		//para PCI tenemos que buscar su c?digo
		if (boPCI){
			strWhere = "N_SUBTIPO_COMBUSTIBLE = " + loNSubtype;
			pCenbdtSubtipo = CenbdtSubtipoCombustible.read(conn,loNSubtype);
			if (pCenbdtSubtipo != null){
				//Comprobar si es Gas natural
				if (pCenbdtSubtipo.getNTipoCombustible() == CenCmbShared.
						getGlobalCteLong(conn,  "CMB_tipo_combus_gaseoso", null)){
					loCodParameter = CenCmbShared.
							getGlobalCteLong(conn,  "CMB_cod_medida_PCI_Gas", null);
				}else {
					loCodParameter = CenCmbShared.
							getGlobalCteLong(conn,  "CMB_cod_medida_PCI_Resto", null);
				}
			}else{
				loCodParameter = CenCmbShared.
						getGlobalCteLong(conn,  "CMB_cod_medida_PCI_Resto", null);
			}
		}else{
			loCodParameter = CenCmbShared.
					getGlobalCteLong(conn,  "CMB_cod_medida_azufre", null);
		}
		//Recuperamos el valor id_test_calidad_ope de la tabla cencmb_test_calidad_ope
		strWhere = "N_COMBUSTIBLE = " + loNFuel +
					" AND COD_PARAMETRO = " + loCodParameter;
		listTests = CencmbTestCalidadOpe.search(conn,strWhere,null);
		// When several test rows match the fuel and parameter code, the first is used. When none
		// exist, one is created so the parameter always has a test to point to.
		if (listTests!=null && listTests.size() > 0){
			pCencmbTestCalidadOpe = (CencmbTestCalidadOpe)listTests.get(0);
		}else{
			pCencmbTestCalidadOpe = CenCmbIntTibcoGeodeHelper.insertTestCalidadOpe(loNFuel,loCodParameter,conn);
		}

		loIdTestCalidad = pCencmbTestCalidadOpe.getIdTestCalidadOpe();
		//Se recoge el par?metro
		strWhere = "ID_TEST_CALIDAD_OPE = " + loIdTestCalidad +
				" AND ID_CONSUMO = " + loIdConsumption;

		listParams = CencmbConsumosParamOpe.search(conn,strWhere,null);
		// The stored value is copied only when exactly one parameter row exists for this test and
		// consumption. With none or several, 0.0 is inserted.
		if (listParams.size() == 1)
		{
			pCencmbConsumosParamOpe = (CencmbConsumosParamOpe)listParams.get(0);
			doValueIdTest = pCencmbConsumosParamOpe.getValor();
		}

		// loIdConsumptionReg is the target row id: a regularisation id when boIsReg is true, a
		// consumption id otherwise. loIdConsumption is always the consumption whose parameters are
		// read.
		if(boIsReg){
			CenCmbIntTibcoGeodeHelper.insertConsusmosRegParamOpe(
					loIdConsumptionReg,
					loIdTestCalidad,
					doValueIdTest,
					conn);
		}else{
			CenCmbIntTibcoGeodeHelper.insertConsusmosParamOpe(
				loIdConsumptionReg,
				loIdTestCalidad,
				doValueIdTest,
				conn);
		}

	}
	/**
	 * Ejecución de la interfaz 135 y devuelve un valor booleano
	 * que indica si el dato está bloqueado.
	 * param dtConsumosOpe
	 * param conn
	 * return boolean
	 */
	private static boolean callInterfaceBlock (CencmbConsumosOpe dtConsumosOpe, Connection conn )
			throws BusinessRuleException, SQLException {
		boolean booBlockData = false;
		ArrayList arrArgument = new ArrayList();
		long idSecElem = 0L;
		Date fecha = null;

		//Preparar parametros
		idSecElem = dtConsumosOpe.getIdSecuencialElementos();
		fecha = dtConsumosOpe.getFecha();
		//Se a?aden los elementos al arraylist
		arrArgument.add(new Long(idSecElem));
		// getFecha() must be set here; a null date fails on getTime().
		arrArgument.add(new java.sql.Date(fecha.getTime()));
		arrArgument.add(new Boolean(true));

		Log logInstance = Log.getInstance();
		String szInterfaceCode = null;
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;
		CenRqHeaderData header = new CenRqHeaderData();
		lstArguments = new ArrayList(1);
		lstArgumentsName = new ArrayList(1);

		szInterfaceCode = "INT-CMB135";
		lstArguments.add(arrArgument);
		lstArgumentsName.add("ARR_ARGUMENTS");
		String szErrorPrincipal=null;
		try
		{
			header = getRequestHeader(conn);
			//Lanzamos la interfaz 135
			lstResult =
					CenBdiInterfaceLaunchHelper.launchInterfaceByName(header
					                                                          , szInterfaceCode
					                                                          , lstArguments
					                                                          , lstArgumentsName);
			//Testamos que el nombre del valor a devolver coincida con el esperado.
			if (((String)((ArrayList) lstResult.get(1)).get(0)).compareTo("arr_DataOutput")==0)
			{
				booBlockData = (Boolean) (((ArrayList)lstResult.get(0)).get(0));
			}
			else
			{
				szErrorPrincipal = "["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "
				               + "callInterfaceBlock: El nombre del valor a devolver no "
				               + "coincide con el esperado <arr_DataOutput> ";
			}
		}
		catch(BusinessRuleException e){

			szErrorPrincipal = "["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "
				               + "callInterfaceBlock: Capturando la excepcion de la llamada a "
				               + "la interfaz auxiliar "+ e.toString();
			logInstance.trace(szErrorPrincipal);

		}
		catch(java.sql.SQLException e)
		{
			szErrorPrincipal = "["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "
				               + "callInterfaceBlock:Error: "
				               + _CEN_ERR_USER_NOT_FOUND+e.toString();
			logInstance.trace(szErrorPrincipal);


		}
		// Any failure of the interface call leaves the value false, including a header that cannot
		// be built or an unexpected result name, so callers proceed as if the data were not
		// blocked.
		return booBlockData;
	}

	/** Coloca en el objeto los datos de respuesta */
	private static CenTibGeodeDatiRettificheNEData  setNotifyData(boolean booResult
	                                        , String strIdMsg) {
		CenTibGeodeDatiRettificheNEData tibGeodeDatiRettificheNEData  =  new  CenTibGeodeDatiRettificheNEData ();
		if (booResult) {
			tibGeodeDatiRettificheNEData.setCodExito (_OK);
			tibGeodeDatiRettificheNEData.setDesExito (getMessage("responseRectOK"));
		}
		else {
			tibGeodeDatiRettificheNEData.setCodExito (_KO);
			tibGeodeDatiRettificheNEData.setDesExito (getMessage("responseRectListKO"));
		}

		tibGeodeDatiRettificheNEData.setIdMsg(strIdMsg);

		return tibGeodeDatiRettificheNEData;
	}


	/** Obtiene cabecera request. */
	public static CenRqHeaderData  getRequestHeader (Connection conn)  throws
			SQLException {
		/**Lenguaje. */
		String strLanguage = null;
		/** Pais. */
		String strCountry = null;
		/** Usuario. */
		String strUser = null;
		/** perfil. */
		String strProfile = null;
		User stUser = null;
		Profile stProfile = null;
		Language stLanguage = null;
		Country stCountry = null;
		List listUser = null;
		/** Where. */
		String strWhere = null;

		Log logInstance = Log.getInstance();
		//crear un objeto para cada transaccion
		 CenRqHeaderData rqHeader = null;
		if  (rqHeader ==  null)
		{
			strLanguage = Properties_helper.getPropertyFromNode(
					_NODE_PROPERTY_INTERFACE, _LANGUAGE_CODE);
			strCountry = Properties_helper.getPropertyFromNode(
					_NODE_PROPERTY_INTERFACE, _COUNTRY_CODE);
			strUser = Properties_helper.getPropertyFromNode(
					_NODE_PROPERTY_INTERFACE, _USER);
			strProfile = Properties_helper.getPropertyFromNode(
					_NODE_PROPERTY_INTERFACE, _PROFILE_QS);
			stUser = new User();
			strWhere = "LOGIN_NAME = '" + strUser + "'";
			listUser = GcssUser.search(conn,strWhere,"");
			// The configured login must exist in GcssUser; when several rows match, the first
			// one's id is used. A missing user is reported as SQLException.
			if ((listUser != null) && (listUser.size() > 0))
			{
				stUser.setId(((GcssUser)listUser.get(0)).getUserId());
				stUser.setName(strUser);
			}
			else
			{
				logInstance.error("[Error: "+_CEN_ERR_USER_NOT_FOUND+".");
				throw new java.sql.SQLException("{getRequestHeader}: Error: "+_CEN_ERR_USER_NOT_FOUND+".");
			}

			stLanguage = new Language();
			stLanguage.setLanguageCode(strLanguage);
			stCountry = new Country();
			stCountry.setCountryCode(strCountry);
			stProfile = new Profile();
			// profileQS must be a numeric string. Otherwise Long.parseLong throws
			// NumberFormatException, which is not among the exceptions caught by the callers here.
			stProfile.setId(Long.parseLong(strProfile));

			rqHeader =
					new CenRqHeaderData (conn
					                             , stUser
					                             , stProfile
					                             , stLanguage
					                             , stCountry) ;
		}
		return rqHeader;

	}



	/**
	 * Devuelve una conexi?n a la base de datos
	 * @return
	 * @throws SQLException
	 */
	private static Connection createConnection()throws SQLException{
		Connection conn = null;
		String profileDB=null;
		profileDB = Properties_helper.getPropertyFromNode(_NODE_PROPERTY, _PROFILE);
		// The same profile name and class name must be passed to freeConnection when the
		// connection is returned.
		conn = Pool.getInstance().getConnection(profileDB, _CLASS_NAME);
		conn.setAutoCommit(false);
		return conn;
	}

	/**
	 * Libera la conexi?n
	 * @param conn
	 */
	private static void freeConnection (Connection conn){
		String profileDB=null;
		profileDB = Properties_helper.getPropertyFromNode(_NODE_PROPERTY, _PROFILE);
		Pool.getInstance().freeConnection(profileDB, _CLASS_NAME, conn);
	}

	//M?todo conversi?n en idioma de la interfaz en variable
	private static String getMessage(String strKey) {
		ResourceBundle errorBundle;
		String strMessage = null;
		String strLanguage= null;
		String strCountry = null;
		//Idioma
		strLanguage = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _LANGUAGE_CODE);
		strCountry = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _COUNTRY_CODE);
		// The locale comes from the interface configuration. The loaded bundle must be a
		// CenComResourceBundle for the casts below.
		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(strLanguage,strCountry));
		// This message has a placeholder filled with the table name; all other keys are read as
		// plain text.
		if (strKey.equals(_CANT_MAKE_ACTION_IN_TABLE)){
			Object[] errors = {_TABLE_NAME};
			strMessage = ((CenComResourceBundle)errorBundle).getString(_CANT_MAKE_ACTION_IN_TABLE, errors);
		}else{
			strMessage = ((CenComResourceBundle)errorBundle).getString(strKey);
		}
		return strMessage;
	}
}
