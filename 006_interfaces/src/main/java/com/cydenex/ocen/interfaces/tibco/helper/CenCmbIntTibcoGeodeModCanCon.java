/*
 * Handles a request to modify or cancel the fuel consumption rows that share one Id1 for a
 * production group, and answers with a result code and a localized description. setModCanConsumi
 * wraps processModCanConsumi, which opens a pooled connection with auto-commit off. It validates
 * the input, checks that gross energy is validated and that the month is not blocked, and checks
 * whether the group is electric. It then deletes, updates or inserts consumption rows and their
 * parameter rows, committing at fixed points. Deletion runs through deleteConsumo, which removes
 * child rows before and after the consumption row in a set order. processDesExito turns the final
 * code into a message from the resource bundle, and the connection goes back to the pool in a
 * finally block.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtSubtipoCombustible;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosOpe;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosParamOpe;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosRegOpe;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosRegParamOpe;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbTestCalidadOpe;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Has only static methods and static final constants, so all working state lives in local
 * variables and in the Connection passed from method to method.
 */
public class CenCmbIntTibcoGeodeModCanCon {
	protected static final int _INITIAL_SIZE = 20;
	
	/**
	 * Property node and key whose value names the database pool profile; createConnection and
	 * freeConnection both read it, so a connection is freed under the same profile it was taken
	 * from.
	 */
	private static final String _NODE_PROPERTY = "ocen.combustible.general";
	private static final String _PROFILE = "dbProfileName";
	/**
	 * Given to the pool as the owner name and written as the update program on every consumption
	 * row this class inserts or updates.
	 */
	private static final String _CLASS_NAME = "com.cydenex.ocen.interfaces.tibco.helper.CenCmbIntTibcoGeodeModCanCon";
	
	/**
	 * Property node holding the language, country, login name and profile id used to build the
	 * request header, and the locale of the message bundle.
	 */
	private static final String _NODE_PROPERTY_INTERFACE = "ocen.interfaces.tibco.subscribe";
	private static final String _LANGUAGE_CODE = "languageCode";
	private static final String _COUNTRY_CODE = "countryCode";
	private static final String _PROFILE_QS = "profileQS";
	private static final String _USER = "loginName";
	/**
	 * Written as the update user on consumption rows in both the update and the insert branch of
	 * insertConsumption.
	 */
	private static final String _USER_GEODE ="GEODE";
	
	
	//Definicion de constantes errores recogidos en properties
	private static final String _CEN_ERR_USER_NOT_FOUND 			= "UserNotFound";
	/**
	 * Bundle keys passed to getMessage; the second one takes _TABLE_NAME as a message argument.
	 */
	private static final String _CANT_INSERT_NULL_VALUE 			= "CantInsertNullValue";
	private static final String _CANT_MAKE_ACTION_IN_TABLE 			= "CantMakeTheActionInTable";
	
	/**
	 * Substituted into the CantMakeTheActionInTable message by getMessage, and used for nothing
	 * else.
	 */
	private static final String _TABLE_NAME ="CENCMB_CONSUMOS_OPE";
	
	/*
	 * Definicion de constantes de valores de exito
	 */
	private static final String _OK = "OK";
	/**
	 * KO-1 and KO-2 are compared against tolerance results in processModCanConsumi; for electric
	 * groups processDesExito turns them into the helper's OK code with an electric-specific
	 * description.
	 */
	private static final String _KO_1 = "KO-1";
	private static final String _KO_2 = "KO-2";
	private static final String _KO_3 = "KO-3";
	/**
	 * KO-4 is also the code set for missing input, failed validation without its own text, and
	 * every caught exception.
	 */
	private static final String _KO_4 = "KO-4";
	private static final String _KO_5 = "KO-5";
	
	/**
	 * 
	 * @param CenTibGeodeModCanConData tibGeodeModCanConData con los datos de entrada
	 * @return ArrayList con un CenTibGeodeModCanConNEData
	 */		
	public static ArrayList setModCanConsumi(CenTibGeodeModCanConData tibGeodeModCanConData){
	
		CenTibGeodeModCanConNEData tibGeodeModCanConNEData = null;
		// The returned list always holds exactly one element, the response built by
		// processModCanConsumi.
		ArrayList aLNeData = new ArrayList(1);
		
		tibGeodeModCanConNEData = processModCanConsumi(tibGeodeModCanConData);
		aLNeData.add(tibGeodeModCanConNEData);	
	
		return aLNeData;
	}
	
	/*
	 * Proceso de Modificacion o cancelacíon de consumos
	 * 
	 * @param CenTibGeodeModCanConData tibGeodeModCanConData con los datos de entrada
	 * 
	 * @return CenTibGeodeModCanConNEData con el resultado de la Modificacion o cancelacíon
	 */
	private static CenTibGeodeModCanConNEData processModCanConsumi(CenTibGeodeModCanConData tibGeodeModCanConData){
		
		// The response is filled step by step and returned in every path, including after a caught
		// exception.
		CenTibGeodeModCanConNEData tibGeodeModCanConNEData = new CenTibGeodeModCanConNEData();
		
		Connection conn = null; 		
		String strMessage = null;
		
		long lValueId1 = 0;
		boolean booResult = false;
		// Decides whether the final commit runs; it starts true and is set false only on the
		// failure paths, so branches that never touch it still end in a commit.
		boolean booOk = true;
		boolean booBlock = true;
		// Electric-group flag: it changes how isOk judges helper messages and how processDesExito
		// reports KO-1 and KO-2.
		boolean booEE = false;
		
		String strState = null;
		HashMap hmCodFuels = new HashMap();
		HashMap hmCodSubtypes = new HashMap();
		double doEnergy = 0;
		List listFuels = null;
		CenbdeElementos pCenbdeElementos = null;
		// Collects message text written by the helper calls; it is cleared before each reuse so a
		// later isOk check sees only the latest call's output.
		StringBuffer strBufMsg = null;
		String strIdSAP = "";
		boolean booRegul = false;
		
		try{
			
			// Auto-commit is off here, so nothing persists until one of the explicit commit calls;
			// the catch blocks below do not commit.
			conn = createConnection();
			strBufMsg = new StringBuffer();
			
			// The SAP id is passed to each lookup helper so that every search runs against the
			// same source system.
			strIdSAP = CenBdiShared.getIdSapGeode();
			
			// Id1, consumption date and production group are all required; if any is missing the
			// request ends in the KO-4 branch without touching the database.
			if (!tibGeodeModCanConData.getId1IsNull() 
					&& !tibGeodeModCanConData.getDataConIsNull() 
					&& !tibGeodeModCanConData.getGrupProdIsNull()){
				
				//Recupero el valor del Id1 para modificar
				lValueId1 = tibGeodeModCanConData.getId1();
				// Id1 is echoed in the response so the caller can match it to the request.
				tibGeodeModCanConNEData.setId1(lValueId1);	
				
				if (!tibGeodeModCanConData.getIdMsgIsNull())
					tibGeodeModCanConNEData.setIdMsg(tibGeodeModCanConData.getIdMsg());
				
				// Primera validacion 
				strState = validationConsume(tibGeodeModCanConData, hmCodFuels, hmCodSubtypes, conn, strIdSAP);
				
				// Returns false when the group's gross energy for the period is not validated, and
				// may also write message text into strBufMsg.
				booBlock = CenCmbIntTibcoGeodeConsumeHelper.checkBlockGrossEnergyPer(tibGeodeModCanConData.getGrupProd(), tibGeodeModCanConData.getDataCon(), conn, strBufMsg, strIdSAP);
				// The element found here supplies the inventory sequence id for the electric check
				// and the element sequence id for the monthly block check.
				pCenbdeElementos = CenTibSearchElementsHelper.searchElementByCodInventario(conn, tibGeodeModCanConData.getGrupProd(), strIdSAP);
				booEE = CenCmbIntTibcoGeodeHelper.checkGroupEE(pCenbdeElementos.getIdSecuencialInventario(),conn); //Identifico si es un grupo electrico o no
				// booResult is reused here: true means the month is blocked for this element and
				// date.
				booResult = CenCmbIntTibcoGeodeHelper.callInterfaceBlockMensile(pCenbdeElementos.getIdSecuencialElementos(),tibGeodeModCanConData.getDataCon(),conn);
				
				// Si la energia bruta no esta convalidada
				if (!booBlock){
					booOk = false;
					tibGeodeModCanConNEData.setCodExito(_KO_4);
					Log.getInstance().error("Energia Bruta NO CONVALIDADA");
				}
				else {
					if (!CenCmbIntTibcoGeodeConsumeHelper.isOk(strBufMsg.toString(),booEE)){
						booOk = false;
						tibGeodeModCanConNEData.setCodExito(CenCmbIntTibcoGeodeConsumeHelper.getKo4());
					}
					else {
						if (booResult){
							booOk = false;
							tibGeodeModCanConNEData.setCodExito(CenCmbIntTibcoGeodeConsumeHelper.getKo3());
							Log.getInstance().error("Mes Bloqueado: " + pCenbdeElementos.getCodFuncional());
						}
						else {
							if (CenCmbIntTibcoGeodeConsumeHelper.isOk(strState,booEE)){
								
								// No fuel classes in the request means a cancellation: every row
								// of this Id1 is deleted and the group's gross energy is checked
								// again.
								if (checkWithOutFuels(tibGeodeModCanConData)){
									// deleteOldConsumo returns the result of its last deletion,
									// and false when no row matched; the deletion is committed
									// right away, so it stays even if a later step fails.
									booResult = deleteOldConsumo(lValueId1,conn);
									if (booResult)
										conn.commit();
									strBufMsg.delete(0, strBufMsg.length()); // limpio el mensaje de error
									// Gross energy is read again after the deletion, because the
									// next branch depends on whether it is zero.
									doEnergy = CenCmbIntTibcoGeodeConsumeHelper.getGrossEnergyPer(tibGeodeModCanConData.getGrupProd(), tibGeodeModCanConData.getDataCon(), conn, strBufMsg, strIdSAP);
									if (!CenCmbIntTibcoGeodeConsumeHelper.isOk(strBufMsg.toString(),booEE)){ // si falla la obtencion de la energia bruta
										tibGeodeModCanConNEData.setCodExito(strBufMsg.toString());
										booOk = false;
									
									}
									else {
										// si ya no hay consumos asociados al mensile pero la energía bruta no es 0, se comprueban las tolerancias
										if (doEnergy > 0 && !booEE){
											// tolerancias
											tibGeodeModCanConNEData.setCodExito(CenCmbIntTibcoGeodeConsumeHelper.checkTolerance(tibGeodeModCanConData.getGrupProd(), 0, conn, strIdSAP));
											// si las tolerancias no dan KO-1 ni KO-2, se insertan los consumos con los combustibles del grupo
											if (!tibGeodeModCanConNEData.getCodExito().equals(_KO_1) && !tibGeodeModCanConNEData.getCodExito().equals(_KO_2)){
												// Fuel list and insertion both come from the consume
												// helper, not from the request, since the request
												// carried no fuels.
												listFuels = CenCmbIntTibcoGeodeConsumeHelper.getFuels(tibGeodeModCanConData.getGrupProd(), tibGeodeModCanConData.getDataCon(), conn,strIdSAP);
												CenCmbIntTibcoGeodeConsumeHelper.insertConsumption(tibGeodeModCanConData.getGrupProd(),tibGeodeModCanConData.getDataCon(),tibGeodeModCanConData.getId1(),listFuels, conn, strIdSAP);
											}
										}
										else{
											// Reached for zero energy or an electric group: fuels
											// are always inserted, and the code is OK for zero
											// energy or the tolerance result otherwise; for an
											// electric group a KO-1 here is later reported as OK.
											listFuels = CenCmbIntTibcoGeodeConsumeHelper.getFuels(tibGeodeModCanConData.getGrupProd(), tibGeodeModCanConData.getDataCon(), conn,strIdSAP);
											CenCmbIntTibcoGeodeConsumeHelper.insertConsumption(tibGeodeModCanConData.getGrupProd(),tibGeodeModCanConData.getDataCon(),tibGeodeModCanConData.getId1(),listFuels, conn, strIdSAP);
											if (doEnergy == 0)
												tibGeodeModCanConNEData.setCodExito(_OK);
											else
												tibGeodeModCanConNEData.setCodExito(CenCmbIntTibcoGeodeConsumeHelper.checkTolerance(tibGeodeModCanConData.getGrupProd(), 0, conn, strIdSAP));
											
											// booOk stays true even when the code is a KO, so the
											// insertion is committed at the end.
											booOk = true; // el check siempre será true, pero el mensaje de respuesta indicará el problema que ha encontrado
										}
									}
								}
								else {
									// Fuels were sent and none has a flag of 0; this is also true
									// when every class carries a null or empty fuel list.
									if (isAllInactives(tibGeodeModCanConData)){
										
										strBufMsg.delete(0, strBufMsg.length()); // limpio el mensaje de error
										doEnergy = CenCmbIntTibcoGeodeConsumeHelper.getGrossEnergyPer(tibGeodeModCanConData.getGrupProd(), tibGeodeModCanConData.getDataCon(), conn, strBufMsg, strIdSAP);
										
										if (!CenCmbIntTibcoGeodeConsumeHelper.isOk(strBufMsg.toString(),booEE)){ // si falla la obtencion de la energia bruta
											tibGeodeModCanConNEData.setCodExito(strBufMsg.toString());
											booOk = false;
										}
										else {
											// Old rows are kept when a regularization with
											// non-zero quantity exists; otherwise all rows of Id1
											// are deleted and committed before insertConsumption
											// writes the new ones.
											booRegul	=	existsRegul(tibGeodeModCanConData, conn);		
											if (!booRegul){
												booResult = deleteOldConsumo(lValueId1,conn);
												if (booResult)
													conn.commit();													
											}																					
											// Inactive fuels are still written, with the inactive
											// utilization code chosen inside insertConsumption.
											insertConsumption(tibGeodeModCanConData, tibGeodeModCanConNEData, hmCodFuels, hmCodSubtypes, conn, strIdSAP);
											
											if (doEnergy == 0)
												tibGeodeModCanConNEData.setCodExito(_OK);
											else
												tibGeodeModCanConNEData.setCodExito(CenCmbIntTibcoGeodeConsumeHelper.checkTolerance(tibGeodeModCanConData.getGrupProd(), 0, conn, strIdSAP));
											
											booOk = true; // el check siempre será true, pero el mensaje de respuesta indicará el problema que ha encontrado
											

										}
										
											
									}
									else{
										
										// At least one fuel is active: tolerance is checked on the
										// specific consumption computed from the declared
										// quantities and calorific values.
										strState = checkTolerance(tibGeodeModCanConData, hmCodFuels, hmCodSubtypes, conn, booEE, strIdSAP);
										tibGeodeModCanConNEData.setCodExito(strState);
										
										// On OK or a warning the rows are replaced; otherwise only
										// the old rows are removed when no regularization exists,
										// and the KO code stays in the response.
										if (CenCmbIntTibcoGeodeConsumeHelper.isOk(strState,booEE)){

											booRegul	=	existsRegul(tibGeodeModCanConData, conn);		
											if (!booRegul){
												booResult = deleteOldConsumo(lValueId1,conn);
												if (booResult)
													conn.commit();												
											}											
											
											insertConsumption(tibGeodeModCanConData, tibGeodeModCanConNEData, hmCodFuels, hmCodSubtypes, conn, strIdSAP);
											booOk = true;
										}
										else{ //Si es KO se borran los consumos anteriores cuando no hay regularizacion
											
											// booOk keeps its initial true in this KO branch, so
											// the final commit also runs here.
											booRegul	=	existsRegul(tibGeodeModCanConData, conn);			
											if (!booRegul){
												booResult = deleteOldConsumo(lValueId1,conn);
												if (booResult)
													conn.commit();												
											}									
											
										}									
									} 
								}
							}
							else {								
								// The validation code, for example the text from checkIntegrity,
								// is returned as-is and nothing is committed at the end.
								tibGeodeModCanConNEData.setCodExito(strState);
								booOk = false;
							}
						}										
					}
				}
				
			}
			else{
				// Si los datos de entrada son null
				booOk = false; 
				// Only used for the log line; the response gets KO-4 and the message text is
				// produced later by processDesExito.
				strMessage = getMessage(_CANT_INSERT_NULL_VALUE);
				Log.getInstance().error(" ERROR EN EL TIPO INTREFASE 56 GEODE "+strMessage);						
	
				//Set the KO value
				tibGeodeModCanConNEData.setCodExito(_KO_4);
				// The message id is copied even though one of the other required fields was
				// missing.
				tibGeodeModCanConNEData.setIdMsg(tibGeodeModCanConData.getIdMsg());
			}	
			
			// Final commit for whatever the chosen branch left uncommitted; skipped on every path
			// that set booOk to false.
			if (booOk){
				conn.commit();
			}
		}
		catch(SQLException ex ){
			// Each of the four handlers logs the exception and sets KO-4; the description is set
			// later by processDesExito.
			ex.printStackTrace();
			Log.getInstance().error(" ERROR INTREFASE 56 GEODE "+ex);
			strMessage=  getMessage(_CANT_MAKE_ACTION_IN_TABLE);
			//Set the KO value
			tibGeodeModCanConNEData.setCodExito(_KO_4);
		}
		catch (GcgcCorruptedRegisterException ex){
			ex.printStackTrace();
			Log.getInstance().error(" ERROR INTREFASE 56 GEODE "+ex);			
			strMessage=  getMessage(_CANT_MAKE_ACTION_IN_TABLE);
			//Set the KO value
			tibGeodeModCanConNEData.setCodExito(_KO_4);
		}
		catch (CenBusinessRuleException ex){
			ex.printStackTrace();
			Log.getInstance().error(" ERROR INTREFASE 56 GEODE "+ex);			
			strMessage=  getMessage(_CANT_MAKE_ACTION_IN_TABLE);
			//Set the KO value
			tibGeodeModCanConNEData.setCodExito(_KO_4);
		}
		catch (BusinessRuleException ex){
			ex.printStackTrace();
			Log.getInstance().error(" ERROR INTREFASE 56 GEODE "+ex);			
			strMessage=  getMessage(_CANT_MAKE_ACTION_IN_TABLE);
			//Set the KO value
			tibGeodeModCanConNEData.setCodExito(_KO_4);
		}	
		finally{
			// The connection goes back to the pool on every path, including after an exception.
			if (conn!=null){	
				freeConnection(conn);
			}
		}
		
		// Runs outside the try so that exception results also get a description; it reads the
		// final code, whichever branch set it.
		processDesExito(tibGeodeModCanConNEData, booEE);
	
		return tibGeodeModCanConNEData;
	}
	
	/**
	 * Método para establecer la descripcion del Exito en función del codigo y de si el grupo es eléctrico
	 * 
	 * @param CenTibGeodeModCanConNEData tibGeodeModCanConNEData con los datos
	 * @param boolean booEE true si el grupo es electrico
	 */		
	private static void processDesExito(CenTibGeodeModCanConNEData tibGeodeModCanConNEData, boolean booEE){
		// Only the listed codes get a description; a code that matches no branch, such as raw
		// helper text copied from strBufMsg, leaves the description unset.
		String cod = tibGeodeModCanConNEData.getCodExito();
		
		if (_OK.equals(cod)){ tibGeodeModCanConNEData.setDesExito(getMessage("responseOKModifica"));					
		}
		else if ("WR-1".equals(cod)){ tibGeodeModCanConNEData.setDesExito(getMessage("responseWR1Modifica"));
			tibGeodeModCanConNEData.setCodExito(CenCmbIntTibcoGeodeConsumeHelper.getOk());
		}
		else if ("WR-2".equals(cod)){tibGeodeModCanConNEData.setDesExito(getMessage("responseWR2Modifica"));
			tibGeodeModCanConNEData.setCodExito(CenCmbIntTibcoGeodeConsumeHelper.getOk());
		}
		// control de los KO
		else if (_KO_1.equals(cod)){
			// For an electric group a tolerance KO-1 is reported as OK with an electric
			// description; for other groups KO-1 and its modification message are kept.
			if (booEE){tibGeodeModCanConNEData.setDesExito(getMessage("responseElectroKO1"));
				tibGeodeModCanConNEData.setCodExito(CenCmbIntTibcoGeodeConsumeHelper.getOk());
			}
			else tibGeodeModCanConNEData.setDesExito(getMessage("responseKO1Modifica"));
				
		}
		else if (_KO_2.equals(cod)){
			if (booEE){tibGeodeModCanConNEData.setDesExito(getMessage("responseElectroKO2"));
				tibGeodeModCanConNEData.setCodExito(CenCmbIntTibcoGeodeConsumeHelper.getOk());
			}
			else tibGeodeModCanConNEData.setDesExito(getMessage("responseKO2Modifica"));
		}
		else if (_KO_3.equals(cod)){tibGeodeModCanConNEData.setDesExito(getMessage("responseKO3Modifica"));}		
		else if (_KO_4.equals(cod)){tibGeodeModCanConNEData.setDesExito(getMessage("responseKO4Modifica"));}			
		else if (_KO_5.equals(cod)){tibGeodeModCanConNEData.setDesExito(getMessage("responseKO5Modifica"));}
	}	
	
	/**
	 * Borrado de consumos utilizados para modificar
	 * 
	 * @param long lValueId1 con el dato a borrar
	 * @param Connection conn con la conexion
	 * 
	 * @return booResult con el booleano del éxito
	 *
	 */ 	 
	public static boolean deleteOldConsumo(long lValueId1, Connection conn) throws SQLException, CenBusinessRuleException, BusinessRuleException, GcgcCorruptedRegisterException{
		
		// Returns the result of the last deleteConsumo call only; for example with two rows where
		// the first fails and the second succeeds, the method returns true.
		boolean booResult = false;
		String strWhere = null;
		List listaCombID1 = null;
		CencmbConsumosOpe pCencmbConsumosOpe = null;
		
		// Matches every row of the Id1, with or without a regularization, unlike the searches in
		// insertConsumption.
		strWhere = "ID1 = " + lValueId1;
		listaCombID1= CencmbConsumosOpe.search(conn,strWhere,"");
		
		// When no row matches, booResult stays false, so callers skip their commit.
		if (listaCombID1.size() > 0){
			
			pCencmbConsumosOpe = null;
			
			for (int i=0; i < listaCombID1.size(); i++){
				
				pCencmbConsumosOpe = new CencmbConsumosOpe();
				pCencmbConsumosOpe = (CencmbConsumosOpe)listaCombID1.get(i);
				
				booResult =	deleteConsumo(pCencmbConsumosOpe,conn);
				
			}	
		}
		
		return booResult;
	}	
	
	/**
	 * Borra el primer consumo del Id1 junto con sus parámetros y su regularización
	 * 
	 * @param long lValueId1 con el dato a borrar
	 * @param Connection conn con la conexion
	 * 
	 * @return booResult con el booleano del éxito
	 *
	 */	
	public static boolean updateOldConsumo(long lValueId1, Connection conn) throws SQLException, CenBusinessRuleException, BusinessRuleException, GcgcCorruptedRegisterException 
	{
		
		// Like deleteOldConsumo but limited to the first row found; after deleteConsumo it runs
		// the same child deletions again on that row's ids.
		boolean booResult = false;
		String strWhere = null;
		List listaCombID1 = null;
		long idConsumo = 0;
		String sWhere = "ID_CONSUMO = ";
		String sWhereRegul = null;
		
		CencmbConsumosParamOpe pConsumosParamOpe = null;
		CencmbTestCalidadOpe pTestCalidadOpe = null;
		CencmbConsumosRegParamOpe pConsumosRegParamOpe = null;
		CencmbConsumosRegOpe pConsumosRegOp = null;
		Vector vListInstance = null;
		
		strWhere = "ID1 = " + lValueId1;
		listaCombID1= CencmbConsumosOpe.search(conn,strWhere,"");
		
		if (listaCombID1.size() > 0){
			CencmbConsumosOpe pCencmbConsumosOpe = null;
			
			for (int i=0; i < listaCombID1.size(); i++){
				
				pCencmbConsumosOpe = new CencmbConsumosOpe();
				pCencmbConsumosOpe = (CencmbConsumosOpe)listaCombID1.get(i);
				
				
				// deleteConsumo already removes parameters, regularization rows and the row
				// itself; the steps below repeat those searches for the same ids.
				booResult = deleteConsumo(pCencmbConsumosOpe, conn);
				
				idConsumo = pCencmbConsumosOpe.getIdConsumo();
				sWhereRegul = null;
				
				// A row with an id of 0 or less is skipped, and booResult keeps deleteConsumo's
				// value.
				if (idConsumo > 0){
					// sWhere is appended to only once, because the break below ends the loop after
					// the first row.
					sWhere += idConsumo;
					vListInstance = CencmbConsumosParamOpe.search(conn,sWhere,"");
					
					if (!pCencmbConsumosOpe.isNullIdConsumoRegul())
						sWhereRegul = "ID_CONSUMO_REGUL = " + pCencmbConsumosOpe.getIdConsumoRegul();
					
					for (int j=0;j <vListInstance.size();j++) {
						pConsumosParamOpe = new CencmbConsumosParamOpe();
						pConsumosParamOpe = (CencmbConsumosParamOpe) vListInstance.get(j);
						booResult = pConsumosParamOpe.delete(conn);
					}

					if (booResult && sWhereRegul != null){
						vListInstance = CencmbConsumosRegParamOpe.search(conn,sWhereRegul,"");
						
						for (int j=0; j < vListInstance.size();j++){
							
							pConsumosRegParamOpe = new CencmbConsumosRegParamOpe();
							pConsumosRegParamOpe = (CencmbConsumosRegParamOpe) vListInstance.get(j);
							booResult = pConsumosRegParamOpe.delete(conn);
						}								
					}
					
					if (booResult)
						booResult = pCencmbConsumosOpe.delete(conn);
						
						
					if (booResult && sWhereRegul != null){
						vListInstance = CencmbConsumosRegOpe.search(conn,sWhereRegul,"");
						
						for (int j = 0; j < vListInstance.size(); j++){
							pConsumosRegOp = new CencmbConsumosRegOpe();
							pConsumosRegOp = (CencmbConsumosRegOpe) vListInstance.get(j);							
							booResult = pConsumosRegOp.delete(conn);							
						}	
					}				
						
				}
			// Ends the loop after the first element, so later rows of the same Id1 are left
			// untouched.
			break;
			}	
		}
		
		return booResult;
	}		
	
	/**
	 * True when the fuel class list is flagged null or is empty; a request with classes but no
	 * fuel entries returns false.
	 */
	public static boolean checkWithOutFuels(CenTibGeodeModCanConData tibGeodeModCanConData){
		boolean booResult = true;
		
		List listFuels = null;
		
		if ( !tibGeodeModCanConData.getClasCombusIsNull()){
			listFuels = tibGeodeModCanConData.getClasCombus();
			if (listFuels.size() > 0)
				booResult = false;		
		}
		
		Log.getInstance().trace("checkWithOutFuels: "+booResult);
		
		return booResult;
		
	}
	
	/**
	 * Starts true and turns false only when some fuel has a flag of exactly 0; any other flag
	 * value counts as inactive, and null lists or entries are skipped.
	 */
	public static boolean isAllInactives(CenTibGeodeModCanConData tibGeodeModCanConData)
	{
		
		CenTibGeodeModCanConClasComData canConClasComData = null;
		CenTibGeodeModCanConCombData canConCombData = null;
		
		List listTypes = null;
		List listFuels = null;
		
		int intNumTypes = 0;
		int intNumFuels = 0;
		
		boolean booResult = true;
		
		if (!tibGeodeModCanConData.getClasCombusIsNull()){
			listTypes = tibGeodeModCanConData.getClasCombus();
			
			if (listTypes != null){
				intNumTypes = listTypes.size();
				for (int i=0; i < intNumTypes; i++ ){
					canConClasComData = (CenTibGeodeModCanConClasComData)listTypes.get(i);
					
					listFuels = canConClasComData.getTipoCombus();
					
					if (listFuels != null){
						intNumFuels = listFuels.size();
						
						for (int j=0; j < intNumFuels; j++){
							canConCombData = (CenTibGeodeModCanConCombData)listFuels.get(j);
							
							if (canConCombData != null){
								// For example flags 1, 1, 0 give false, while 1 and 2 give true.
								if (canConCombData.getFlagInactivo() == 0)
									booResult = false;
							}
						}
					}		
				}
			}
		}		
		
		Log.getInstance().trace("isAllInactives: "+booResult);
		return booResult;
		
	}
	
	
	public static boolean deleteConsumo(CencmbConsumosOpe pCencmbConsumosOpe, Connection conn) throws SQLException, CenBusinessRuleException, BusinessRuleException, GcgcCorruptedRegisterException
	{
			
		// Deletion order: parameter rows, regularization parameter rows, the consumption row, then
		// the regularization rows it pointed to.
		long idConsumo = 0;
		String sWhere = "ID_CONSUMO = ";
		String sWhereRegul = null;
		
		CencmbConsumosParamOpe pConsumosParamOpe = null;
		CencmbTestCalidadOpe pTestCalidadOpe = null;
		CencmbConsumosRegParamOpe pConsumosRegParamOpe = null;
		CencmbConsumosRegOpe pConsumosRegOp = null;
		Vector vListInstance = null;		
		// Starts true, so a row with no parameters and no regularization still reaches its own
		// delete, and a row with an id of 0 or less returns true without deleting anything.
		boolean booResult = true;
			
			
		idConsumo = pCencmbConsumosOpe.getIdConsumo();
		sWhereRegul = null;
					
		if (idConsumo > 0){
			
			sWhere += idConsumo;
			// The where clause is built by appending the numeric id, for example "ID_CONSUMO =
			// 42".
			vListInstance = CencmbConsumosParamOpe.search(conn,sWhere,"");			
						
			// Regularization rows are only looked at when the consumption row has a regularization
			// id.
			if (!pCencmbConsumosOpe.isNullIdConsumoRegul())
				sWhereRegul = "ID_CONSUMO_REGUL = " + pCencmbConsumosOpe.getIdConsumoRegul();
						
				
			for (int i=0; i < vListInstance.size(); i++){
				pConsumosParamOpe = new CencmbConsumosParamOpe();
				pConsumosParamOpe = (CencmbConsumosParamOpe) vListInstance.get(i);									
				// booResult holds only the last delete's result; the next step runs only if that
				// one succeeded.
				booResult = pConsumosParamOpe.delete(conn);											
			}	
				
			if (booResult && sWhereRegul != null){
				vListInstance = CencmbConsumosRegParamOpe.search(conn,sWhereRegul,"");									
				for (int i=0; i < vListInstance.size(); i++){									
					pConsumosRegParamOpe = new CencmbConsumosRegParamOpe();								
					pConsumosRegParamOpe = (CencmbConsumosRegParamOpe) vListInstance.get(i);									
					booResult = pConsumosRegParamOpe.delete(conn);											
				}								
			}
				
			// The consumption row is deleted only after its parameter and regularization-parameter
			// rows.
			if (booResult)
				booResult = pCencmbConsumosOpe.delete(conn);
						
			// Regularization rows are removed after the consumption row that references them, and
			// only if that delete succeeded.
			if (booResult && sWhereRegul != null){									
				vListInstance = CencmbConsumosRegOpe.search(conn,sWhereRegul,"");									
				for (int i=0; i < vListInstance.size(); i++){									
					pConsumosRegOp = new CencmbConsumosRegOpe();
					pConsumosRegOp = (CencmbConsumosRegOpe) vListInstance.get(i);	
					booResult = pConsumosRegOp.delete(conn);											
				}								
			}
						
		}
					
		return booResult;
					
	}
	
	/*
	 * Proceso de insercion para cancelacíon o modificacion de consumos
	 * 
	 * @param CenTibGeodeModCanConData tibGeodeModCanConData con los datos que se recibe para la modificacion
	 * @param CenTibGeodeModCanConNEData tibGeodeModCanConNEData con los datos de respuesta
	 * @param HashMap hmCodFuels Key:String strCodComb Value:Long lNumCombustible  
	 * @param HashMap hmCodSubtypes Key:String strClasComb Value:Long lIdClasif 
	 * @param Connection conn con la conexion
	 * @param String strIdSAP con el id SAP
	 */
	public static void insertConsumption(CenTibGeodeModCanConData tibGeodeModCanConData, CenTibGeodeModCanConNEData tibGeodeModCanConNEData, HashMap hmCodFuels, HashMap hmCodSubtypes, Connection conn, String strIdSAP) throws SQLException, CenBusinessRuleException, BusinessRuleException, GcgcCorruptedRegisterException 
	{
	
		// Walks every fuel of every class in the request: it updates the unregularized row with
		// the same Id1 and Id2 or inserts a new one, then writes its calorific and sulfur
		// parameters, and last deletes the unregularized rows of the Id1 that were not touched.
		CencmbConsumosOpe pCencmbConsumosOpe = null;
		CenbdeElementos pCenbdeElementos = null;
		
		CenTibGeodeModCanConClasComData tibGeodeModCanConClasComData = null;
		CenTibGeodeModCanConCombData tibGeodeModCanConCombData = null;
		List listClassComb = null;
		int intClassComb = 0;
		List listTipoComb = null;
		int intTipoComb = 0;
		List vListConsum = null;		
		List vListRegul = null;
		List vList = null;
		// Comma-separated ids of the rows written in this call, used to spare them in the final
		// cleanup.
		String strIds = "";
		
		String strMode = null;
		
		// With a null class list nothing is written and no cleanup runs.
		listClassComb = tibGeodeModCanConData.getClasCombus();
			
		if (listClassComb != null){
			
			intClassComb =	listClassComb.size();
				
			for (int i = 0; i < intClassComb; i++){
					
				tibGeodeModCanConClasComData = (CenTibGeodeModCanConClasComData)listClassComb.get(i);
				listTipoComb = tibGeodeModCanConClasComData.getTipoCombus();
				
				if (listTipoComb != null){
					intTipoComb = listTipoComb.size();
						
					for (int j=0; j < intTipoComb; j++){
							
						tibGeodeModCanConCombData = (CenTibGeodeModCanConCombData)listTipoComb.get(j);	
						
						pCencmbConsumosOpe = null;
						// Only rows without a regularization are matched; if several match, only
						// the first is updated.
						vListConsum = CencmbConsumosOpe.search(conn, "ID1 = " + tibGeodeModCanConData.getId1()+ " AND ID2 = " + tibGeodeModCanConCombData.getId2() + " AND ID_CONSUMO_REGUL IS NULL", "");
						
						//Si se encuentra un consumo en la tabla cencmb_consumos_ope con ID1 e ID2 se
						//tiene que realizar un UPDATE por el valor de la cantidad
						if (!vListConsum.isEmpty()){	
							
							pCencmbConsumosOpe = (CencmbConsumosOpe) vListConsum.get(0);							
							// Only the quantity and the audit fields change on update; the date,
							// element and fuel number of the stored row are kept.
							pCencmbConsumosOpe.setCantidad(tibGeodeModCanConCombData.getQtaCon());
							
							pCencmbConsumosOpe.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
							pCencmbConsumosOpe.setUpdateUser(_USER_GEODE);
							pCencmbConsumosOpe.setUpdateProgram(_CLASS_NAME);
							pCencmbConsumosOpe.update(conn);
							
							strIds = strIds.concat(pCencmbConsumosOpe.getIdConsumo() + ",");
							
							// The mode tells insertParams to update the existing parameter rows
							// rather than insert new ones.
							strMode = "UPDATE";
						}
						// Si no se ha encontrado un consumo se hace un INSERT en la tabla cencmb_consumos_ope
						else{		
							
							strMode = "INSERT";					
							
							pCencmbConsumosOpe = new CencmbConsumosOpe();
							
							pCencmbConsumosOpe.setId1(tibGeodeModCanConData.getId1());
							pCencmbConsumosOpe.setId2(tibGeodeModCanConCombData.getId2());
							pCencmbConsumosOpe.setFecha(new java.sql.Date(tibGeodeModCanConData.getDataCon().getTime()));
							
							// The element is looked up again for each inserted row to get its
							// sequence id.
							pCenbdeElementos = CenTibSearchElementsHelper.searchElementByCodInventario(conn, tibGeodeModCanConData.getGrupProd(), strIdSAP);
							pCencmbConsumosOpe.setIdSecuencialElementos(pCenbdeElementos.getIdSecuencialElementos());
							
							// hmCodFuels must hold the fuel code from the request; a missing key
							// makes the cast value null and unboxing throws NullPointerException.
							pCencmbConsumosOpe.setNCombustible(((Long) hmCodFuels.get(tibGeodeModCanConCombData.getCodComb())).longValue());
							
							pCencmbConsumosOpe.setCantidad(tibGeodeModCanConCombData.getQtaCon());
							
							// Production utilization needs an active flag of 0 plus both quantity
							// and calorific value; anything else gets the inactive utilization
							// code.
							if (tibGeodeModCanConCombData.getFlagInactivo() == 0  
									&& !tibGeodeModCanConCombData.getQtaConIsNull() 
									&& !tibGeodeModCanConCombData.getPodCalorificoIsNull()){
								pCencmbConsumosOpe.setCodUtilizacion(CenCmbShared.getGlobalCteString(conn, "CMB_cod_consum_utiliz_prod", null));
							}
							else{
								pCencmbConsumosOpe.setCodUtilizacion(CenCmbShared.getGlobalCteString(conn, "CMB_cod_consum_utiliz_inac", null));
							}							
							
							//Id ultimo consumo
							pCencmbConsumosOpe.newId(conn);
														
							pCencmbConsumosOpe.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
							pCencmbConsumosOpe.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
							pCencmbConsumosOpe.setUpdateUser(_USER_GEODE);
							pCencmbConsumosOpe.setUpdateProgram(_CLASS_NAME);
							
							pCencmbConsumosOpe.insert(conn);
							
							strIds = strIds.concat(pCencmbConsumosOpe.getIdConsumo() + ",");
							
	 					}
	 					
	 					// The subtype comes from hmCodSubtypes by class code; the first call
	 					// writes the calorific value as the PCI parameter, the second the sulfur
	 					// percentage.
	 					insertParams(pCencmbConsumosOpe.getNCombustible(), ((Long)hmCodSubtypes.get(tibGeodeModCanConClasComData.getClasCombus())).longValue(), pCencmbConsumosOpe.getIdConsumo(), tibGeodeModCanConCombData.getPodCalorifico(), true, conn, strMode);
						insertParams(pCencmbConsumosOpe.getNCombustible(), ((Long)hmCodSubtypes.get(tibGeodeModCanConClasComData.getClasCombus())).longValue(), pCencmbConsumosOpe.getIdConsumo(), tibGeodeModCanConCombData.getPerTenZolfo(), false, conn, strMode);
							
	 				}
	 			}
	 		}
	 		
	 		// Se borran los consumos sin regularizacion del Id1 que no se han insertado ni actualizado
	 		if (!strIds.equals("")){
	 			
	 			// Drops the trailing comma, for example "101,205," becomes "101,205".
	 			strIds = strIds.substring(0, strIds.length() - 1);
	 			vList = CencmbConsumosOpe.search(conn, "ID1 = " + tibGeodeModCanConData.getId1()+ " AND ID_CONSUMO NOT IN (" + strIds +")" + " AND ID_CONSUMO_REGUL IS NULL", "");
	 		
	 			for (int i = 0; i < vList.size(); i++){
	 				
	 				pCencmbConsumosOpe = (CencmbConsumosOpe) vList.get(i);
	 				// Rows with a regularization are excluded by the query, so they survive the
	 				// cleanup.
	 				deleteConsumo(pCencmbConsumosOpe, conn);
	 				
	 			}	
	 		}		
		
		}		
	
	}
	/**
	 * Verifica si hay registros de regularizacion en la tabla CENCMB_CONSUMOS_REG_OPE
	 * 
	 * @param CenTibGeodeModCanConData tibGeodeModCanConData con los datos que se recibe para la modificacion
	 * @param Connection conn con la conexion
	 * 
	 * @return booRegul, true si existe regularizacion
	 */	
	public static boolean existsRegul(CenTibGeodeModCanConData tibGeodeModCanConData, Connection conn) throws SQLException, CenBusinessRuleException, BusinessRuleException, GcgcCorruptedRegisterException 
	{
	
		CencmbConsumosOpe pCencmbConsumosOpe = null;		
		CenTibGeodeModCanConClasComData tibGeodeModCanConClasComData = null;
		CenTibGeodeModCanConCombData tibGeodeModCanConCombData = null;
		List listClassComb = null;
		int intClassComb = 0;
		List listTipoComb = null;
		int intTipoComb = 0;
		List vListConsum = null;		
		List vListRegul = null;		
		// Only the first hit matters: every loop tests booRegul and stops as soon as it turns
		// true.
		boolean booRegul = false;
		
		listClassComb = tibGeodeModCanConData.getClasCombus();
			
		if (listClassComb != null){
			
			intClassComb =	listClassComb.size();
				
			for (int i = 0; (i < intClassComb) && (!booRegul); i++){
					
				tibGeodeModCanConClasComData = (CenTibGeodeModCanConClasComData)listClassComb.get(i);
				listTipoComb = tibGeodeModCanConClasComData.getTipoCombus();
				
				if (listTipoComb != null){
					intTipoComb = listTipoComb.size();
						
					for (int j=0; (j < intTipoComb) && (!booRegul); j++){
						
						tibGeodeModCanConCombData = (CenTibGeodeModCanConCombData)listTipoComb.get(j);	
						
						pCencmbConsumosOpe = null;
						
						// Only rows of this Id1 and Id2 that point to a regularization are
						// candidates.
						vListConsum = CencmbConsumosOpe.search(conn, "ID1 = " + tibGeodeModCanConData.getId1()+ " AND ID2 = " + tibGeodeModCanConCombData.getId2() + " AND ID_CONSUMO_REGUL IS NOT NULL", "");
						
						//Si se encuentra un consumo en la tabla cencmb_consumos_ope con ID1, ID2 y regularizacion
						//se comprueba si la regularizacion tiene cantidad distinta de 0
						if (!vListConsum.isEmpty()){							
							
							for (int k = 0; (k < vListConsum.size()) && (!booRegul); k++){
								pCencmbConsumosOpe = (CencmbConsumosOpe) vListConsum.get(k);
							
								if (!pCencmbConsumosOpe.isNullIdConsumoRegul()){
									
									// A regularization counts only if it has a row with a non-zero
									// quantity; zero-quantity regularizations do not keep the old
									// rows.
									vListRegul = CencmbConsumosRegOpe.search(conn, "ID_CONSUMO_REGUL = " + pCencmbConsumosOpe.getIdConsumoRegul() + " AND CANTIDAD <> 0", "");
									
									if (!vListRegul.isEmpty())
										booRegul = true;
								}
							}							
						}						

	 				}
	 			}
	 		}
	 	}
	 	
	 	return booRegul;	
	}	
	
	/**
	 * 
	 * @param loNFuel
	 * @param loNSubtype
	 * @param loIdConsumption
	 * @param doValue
	 * @param boPCI
	 * @param conn
	 * @param strMode
	 * @throws SQLException
	 * @throws BusinessRuleException
	 * @throws GcgcCorruptedRegisterException
	 */
	public static void insertParams(long loNFuel, long loNSubtype, long loIdConsumption, double doValue, boolean boPCI, Connection conn, String strMode) throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException 
	{
		
		// The parameter code is chosen in three ways: PCI for gas when the subtype's fuel type
		// equals the gas constant, PCI for others otherwise or when the subtype is not found, and
		// sulfur when boPCI is false.
		long loCodParameter = 0;
		String strWhere = null;
		List listTests = null;
		
		CencmbTestCalidadOpe pCencmbTestCalidadOpe = null;
		CenbdtSubtipoCombustible pCenbdtSubtipo = null;
		
		
		if (boPCI){ 
			strWhere = "N_SUBTIPO_COMBUSTIBLE = "+loNSubtype;
			pCenbdtSubtipo = CenbdtSubtipoCombustible.read(conn, loNSubtype);
			
			if (pCenbdtSubtipo != null) {
				// Both sides are long values, so this is a plain numeric comparison.
				if (pCenbdtSubtipo.getNTipoCombustible() == CenCmbShared.getGlobalCteLong(conn, "CMB_tipo_combus_gaseoso",null))
					loCodParameter = CenCmbShared.getGlobalCteLong(conn, "CMB_cod_medida_PCI_Gas", null);
				else 
					loCodParameter = CenCmbShared.getGlobalCteLong(conn, "CMB_cod_medida_PCI_Resto", null);
			} else 	loCodParameter = CenCmbShared.getGlobalCteLong(conn, "CMB_cod_medida_PCI_Resto", null); //Si el subtipo es NULL
		}
		else{ loCodParameter = CenCmbShared.getGlobalCteLong(conn, "CMB_cod_medida_azufre", null); }
		
		// The quality test is keyed by fuel number and parameter code; the subtype clause built
		// above is replaced here.
		strWhere = "N_COMBUSTIBLE = "+loNFuel+ " AND COD_PARAMETRO = " + loCodParameter;
		listTests = CencmbTestCalidadOpe.search(conn,strWhere, null);
		
		// The first existing test is reused; if there is none, a new one is created so the
		// parameter row always has a test id.
		if (listTests != null && listTests.size() > 0){
			pCencmbTestCalidadOpe = (CencmbTestCalidadOpe) listTests.get(0);
		}	
		else{ pCencmbTestCalidadOpe = CenCmbIntTibcoGeodeHelper.insertTestCalidadOpe(loNFuel,loCodParameter,conn); }		
				
		// Any mode other than "INSERT" updates the consumption parameter instead of inserting it.
		if (strMode.equals("INSERT")){ CenCmbIntTibcoGeodeHelper.insertConsusmosParamOpe(loIdConsumption, pCencmbTestCalidadOpe.getIdTestCalidadOpe(), doValue,conn);}
		else{ CenCmbIntTibcoGeodeHelper.updateConsusmosParamOpe(loIdConsumption, pCencmbTestCalidadOpe.getIdTestCalidadOpe(), doValue,conn); }
	}
	
	/**
	 * Método para validar los consumos del Objeto Java Data.
	 * 
	 * @param tibGeodeModCanConData, objeto plano Data recibido. 
	 * 
	 * @return strState, con el estado de error si es que se ha producido. 
	 * 
	 * @throws CenBusinessRuleException, en caso que se produzca.
	 * @throws SQLException, en caso que se produzca.
	 */	
	private static String validationConsume(CenTibGeodeModCanConData tibGeodeModCanConData, HashMap hmCodFuels, HashMap hmCodSubtypes, Connection conn, String strIdSAP) throws SQLException, CenBusinessRuleException{
		// Variables con los datos necesarios para validar 1ª validacion * 2ªtolerancias
		boolean booResult = true;
		
		// Groups the request's fuel codes by class code into hmFuels before the integrity check; a
		// class that appears twice is merged, for example A[f1], B[f2], A[f3] gives A[f1,f3] and
		// B[f2].
		ArrayList arrClassComb = new ArrayList();
		ArrayList arrCodComb = null;
		HashMap hmFuels = new HashMap();
		
		int intNumClassComb = 0;
		int intNumTypeComb = 0;
		
		String strGrupoProd = null; 
		String strClassComb = null;
		List  lstCodComb = null;
		
		StringBuffer strBufferState = null;
		StringBuffer strBufferMessage = null;
		String strState = null;
		
		double dCantEnergTerm = 0;
		double dCantConsEspec = 0;
		java.util.Date dtFecConsume = null;
		
		boolean booError = false;
		
		ArrayList arrAuxComb = new ArrayList();
		long lValueComb = 0;
		
		CenTibGeodeModCanConClasComData tibGeodeModCanConClasComData = null;
		CenTibGeodeModCanConCombData  tibGeodeModCanConCombData = null;
		
		// A missing production group gives KO-4 at once, without reaching checkIntegrity.
		if (tibGeodeModCanConData.getGrupProdIsNull()){
			booResult = false;
			strState = _KO_4;
		}
		else{
			strGrupoProd = tibGeodeModCanConData.getGrupProd();
			dtFecConsume = tibGeodeModCanConData.getDataCon();
			
			arrClassComb = tibGeodeModCanConData.getClasCombus();
			
			if (arrClassComb != null){
				intNumClassComb = arrClassComb.size();			

				for (int i = 0; (i < intNumClassComb) && (!booError); i++){
					tibGeodeModCanConClasComData = new CenTibGeodeModCanConClasComData();
					tibGeodeModCanConClasComData = (CenTibGeodeModCanConClasComData)arrClassComb.get(i);
					strClassComb = tibGeodeModCanConClasComData.getClasCombus();
					
					arrCodComb = new ArrayList();
					arrCodComb = tibGeodeModCanConClasComData.getTipoCombus();
					
					intNumTypeComb = arrCodComb.size();
					lstCodComb = new ArrayList();
					
					for (int j = 0; (j < intNumTypeComb) && (!booError); j++){
						tibGeodeModCanConCombData = new CenTibGeodeModCanConCombData();						
						tibGeodeModCanConCombData = (CenTibGeodeModCanConCombData)arrCodComb.get(j);					
						lstCodComb.add(tibGeodeModCanConCombData.getCodComb());
					}
					// Codes are appended to the list already stored for the class rather than
					// replacing it.
					if (hmFuels.containsKey(strClassComb)){
						arrAuxComb = (ArrayList)hmFuels.get(strClassComb);					
						for (int k= 0; k < lstCodComb.size(); k++){
							arrAuxComb.add((String)lstCodComb.get(k));	
						}									
						hmFuels.put(strClassComb, arrAuxComb);						
					}
					else{ hmFuels.put(strClassComb, lstCodComb); }
				}
			}
			
			strBufferState = new StringBuffer();
			// checkIntegrity is the only call that receives the two code maps before
			// insertConsumption reads them; on failure its message buffer becomes the result.
			booResult	= CenCmbIntTibcoGeodeConsumeHelper.checkIntegrity(strBufferState, strGrupoProd, hmFuels, hmCodFuels, hmCodSubtypes, conn, strIdSAP);
			
			if (!booResult){ strState = strBufferState.toString(); }
		}			
		
		// The result is OK, the checkIntegrity message, or KO-4 when no message was set.
		if (!booResult){
			if (strState == null){ strState = _KO_4; }
		}
		else{ strState = _OK;	}		
		
		return strState;
		
	}
	
	
    
    /**
	 * Método para realizar la validación de tolerancias del consumo específico.
	 * 
	 * @param tibGeodeModCanConData, objeto plano Data recibido. 
	 * @param hmCodFuels, HashMap con los combustibles.
	 * @param hmCodSubtypes, HashMap con los subtipos asociados.
	 * @param conn, conexion a la DB. 
	 * 
	 * @return strState, estado de error.
	 * 
	 * @throws CenBusinessRuleException, en caso que se produzca.
	 * @throws SQLException, en caso que se produzca.
	 */	
	public static String checkTolerance(CenTibGeodeModCanConData tibGeodeModCanConData, HashMap hmCodFuels, HashMap hmCodSubtypes , Connection conn, boolean booEE, String strIdSAP) throws SQLException, CenBusinessRuleException{
	
		// Builds the energy term from the request, turns it into a specific consumption through
		// the helper, and applies the group's tolerance only when that step's message passes isOk.
		StringBuffer strBufferMessage = null;
		String strState = null;
		
		double dCantEnergTerm = 0;
		double dCantConsEspec = 0;		
		java.util.Date dtFecConsume = null;
		boolean booError = false;
		
		boolean booResult = true;
		
		String strGrupoProd = null;
		
		strBufferMessage = new StringBuffer();
		
		strGrupoProd = tibGeodeModCanConData.getGrupProd();
		dtFecConsume = tibGeodeModCanConData.getDataCon();				
		dCantEnergTerm = calculaEnergyTerm(tibGeodeModCanConData);		
		// booEE and the SAP id are passed on, so the helper may treat electric groups differently;
		// any message it writes becomes the returned state.
		dCantConsEspec = CenCmbIntTibcoGeodeConsumeHelper.getSpecificConsumption(dCantEnergTerm,strGrupoProd,dtFecConsume,strBufferMessage, conn, booEE, strIdSAP);
		strState = strBufferMessage.toString();
		
		if (CenCmbIntTibcoGeodeConsumeHelper.isOk(strState,booEE))
			strState = CenCmbIntTibcoGeodeConsumeHelper.checkTolerance(strGrupoProd, dCantConsEspec, conn, strIdSAP); 		
		return strState;
	}
	
	/**
     * Método para calcular el término de la cantidad total.
     * 
     * @param tibGeodeModCanConData, objeto plano Data recibido. 
     * 
     * @return dCantTotal, double con el resultado.
     */
	private static double calculaEnergyTerm(CenTibGeodeModCanConData tibGeodeModCanConData){
		
		// Sums calorific value times quantity over the request's fuels whose flag is not 1 and
		// that have both values set.
		CenTibGeodeModCanConClasComData tibGeodeModCanConClasComData = null;
		CenTibGeodeModCanConCombData tibGeodeModCanConCombData = null;
		
		ArrayList arrClassComb = new ArrayList();
		ArrayList arrCodComb = null;
		
		double dCantTotal = 0;
		
		int intNumClassComb = 0;
		int intNumComb = 0;
		
		arrClassComb = tibGeodeModCanConData.getClasCombus();
		intNumClassComb = arrClassComb.size();
		
		for(int i=0; i < intNumClassComb; i++){
			tibGeodeModCanConClasComData = (CenTibGeodeModCanConClasComData)arrClassComb.get(i);
			arrCodComb = new ArrayList();
			arrCodComb = tibGeodeModCanConClasComData.getTipoCombus();
			
			intNumComb = arrCodComb.size();
			
			for (int j=0; j < intNumComb; j++){
				tibGeodeModCanConCombData = (CenTibGeodeModCanConCombData)arrCodComb.get(j);
				// Unlike isAllInactives, which treats any non-zero flag as inactive, only a flag
				// of exactly 1 excludes a fuel here; for example (PCI 10, qty 5, flag 0) and (PCI
				// 8, qty 2, flag 1) give 50.
				if (tibGeodeModCanConCombData.getFlagInactivo() != 1 && !tibGeodeModCanConCombData.getPodCalorificoIsNull() && !tibGeodeModCanConCombData.getQtaConIsNull()){
					dCantTotal += tibGeodeModCanConCombData.getPodCalorifico()*tibGeodeModCanConCombData.getQtaCon(); 
				}
			}				
		}	
		
		return dCantTotal;		
	}
	
	
	/**
	 * Método para obtener el valor del mes bloqueado. 
	 * 
	 * @param dtConsumosOpe, objeto consumoOpe
	 * @param conn, conexion a la DB.
	 * 
	 * @return booBlockData, con el resultado del proceso que invoca el método que obtiene el mes bloqueado. 
	 * 
	 * @throws SQLException, en caso que se produzca.
	 */
	private static boolean callInterfaceBlock(CencmbConsumosOpe dtConsumosOpe, Connection conn) throws SQLException {
	
		// Asks the auxiliary interface INT-CMB135 whether the month is blocked, sending the
		// element sequence id, the consumption date and true in one argument list.
		boolean booBlockData = false;
		ArrayList arrArgument = new ArrayList();
	
		long idSecElem = 0;
		Date fecha = null;
		
		idSecElem = dtConsumosOpe.getIdSecuencialElementos();
		fecha = dtConsumosOpe.getFecha();
		
		arrArgument.add(new Long(idSecElem));
		arrArgument.add(new java.sql.Date(fecha.getTime()));
		arrArgument.add(new Boolean(true));
		
		Log logInstance = Log.getInstance();
		String szInterfaceCode = null;
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;	
		CenRqHeaderData header = new CenRqHeaderData();
		
		lstArguments = new ArrayList(1); 
		lstArgumentsName	= new ArrayList(1);
		szInterfaceCode = "INT-CMB135";
		
		// The interface takes a single named argument, ARR_ARGUMENTS, which wraps the three
		// values.
		lstArguments.add(arrArgument);
		lstArgumentsName.add("ARR_ARGUMENTS");
		
		String szErrorPrincipal = null;
		try { 
			header = getRequestHeader(conn);
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(header,szInterfaceCode,lstArguments,lstArgumentsName); 
			
			// Index 1 of the result holds the output names and index 0 the values; the flag is
			// read only when the first name is arr_DataOutput, otherwise false is returned.
			if(((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("arr_DataOutput") == 0){	
				booBlockData = ((Boolean)((ArrayList)lstResult.get(0)).get(0)).booleanValue();
			}
			else{
				szErrorPrincipal = "["+(new Timestamp(System.currentTimeMillis())).toString()+"]: callInterfaceBlock: El nombre del valor a devolver no coincide con el esperado <arr_DataOutput> ";
			}
		} 
		catch (BusinessRuleException e) {
			// A business-rule failure of the interface is written to the trace log and the method
			// returns false, meaning not blocked.
			szErrorPrincipal = "["+(new Timestamp(System.currentTimeMillis())).toString()+"]: callInterfaceBlock: Capturando la excepcion de la llamada a la interfaz auxiliar "+e.toString();
			logInstance.trace(szErrorPrincipal);
		}		
		return booBlockData;
	}	
	
	
	public static CenRqHeaderData getRequestHeader(Connection conn) throws SQLException
	{
		String strLanguage = null;
		String strCountry = null;
		String strUser = null;
		String strProfile = null;
		
		User stUser = null;
		Profile stProfile = null;
		Language stLanguage = null;
		Country stCountry = null;
	
		List listUser = null;
		String strWhere = null;
		Log logInstance = Log.getInstance();	
		
		// rqHeader is a local starting at null, so the block below runs and a new header is built
		// on every call.
		CenRqHeaderData rqHeader = null;
		
		if( rqHeader == null )
		{		
			// Language, country, login name and profile id all come from the interface property
			// node.
			strLanguage = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE,_LANGUAGE_CODE);
			strCountry = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE,_COUNTRY_CODE);
			strUser = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE,_USER);
			strProfile = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE,_PROFILE_QS);	
		
			//-Para el User
			stUser = new User();				
			// The login name from the properties is placed between quotes in the where clause.
			strWhere = "LOGIN_NAME = '"+strUser+"'";
			listUser = GcssUser.search(conn,strWhere,""); 
		
			// A login that matches no user aborts with an SQLException, which callers handle like
			// any database error.
			if ((listUser == null) || ( listUser.size()<= 0) )
			{	//el User no ha sido encontrado
		    	logInstance.error("[Error: "+ _CEN_ERR_USER_NOT_FOUND +".");
		    	throw new SQLException("{getRequestHeader}: Error: "+ _CEN_ERR_USER_NOT_FOUND +".");
			}	
	
			stUser.setId(((GcssUser)listUser.get(0)).getUserId() );
			stUser.setName(strUser);		
		
			//Para el Language 
			stLanguage = new Language();
			stLanguage.setLanguageCode(strLanguage);
		
			//Para el Country 
			stCountry = new Country();
			stCountry.setCountryCode(strCountry);
		
			//Para el Profile 
			stProfile = new Profile();
			// The profile property must be numeric; parseLong throws NumberFormatException
			// otherwise.
			stProfile.setId(Long.parseLong(strProfile));
		
			rqHeader = new CenRqHeaderData(conn, stUser, stProfile, stLanguage, stCountry);
		}	
		
		return rqHeader;		
	}	
	
	/**
	 * Metodo para crear una nueva conexion a la BBDD, setAutoCommit a false.
	 * 
	 * @return Connection.
	 * 
	 * @throws SQLException.
	 */
	private static Connection createConnection() throws SQLException 
	{
		Connection conn = null;
		
		/* Obtenemos el nombre del Profile */
		String profileDB = Properties_helper.getPropertyFromNode(_NODE_PROPERTY,_PROFILE);
		
		// The pool profile comes from properties and _CLASS_NAME is the owner key that
		// freeConnection must repeat.
		conn = Pool.getInstance().getConnection(profileDB,_CLASS_NAME);
		// With auto-commit off, only the commits in processModCanConsumi persist changes.
		conn.setAutoCommit(false);					
		
		return conn;
	}
	
	/**
	 * Método que libera la conexión que había abierta.
	 *
     * @param conn, recibida para poder realizar la liberación del Pool.
     */
	private static void freeConnection(Connection conn)
	{	
		/* Obtenemos el nombre del Profile */
		String profileDB = Properties_helper.getPropertyFromNode(_NODE_PROPERTY,_PROFILE);
		
		// Looks the profile up again instead of receiving it, so it must match the value
		// createConnection read.
		Pool.getInstance().freeConnection(profileDB,_CLASS_NAME,conn);		
	}
	
	/**
	 * Obtiene el objeto de tipo ResourceBundle para obtener los mensajes de error o exito.
	 * 
	 * @return errorBundle, ResourceBundle.
	 *
	 */
	public static ResourceBundle getErrorBundle()
	{
		ResourceBundle errorBundle = null;
		String strLanguage = null;
		String strCountry = null;
		
		strLanguage = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE,_LANGUAGE_CODE);
		strCountry = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE,_COUNTRY_CODE);
		
		// Uses the same language and country properties as the request header, so messages follow
		// that locale.
		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale(strLanguage,strCountry));
		return errorBundle;
	}
	
	/**
	 * Obtiene el mensaje correspondiente del ResourceBundle.
	 * 
	 * @param String con el message que debe de obtener.
	 * 
	 * @return String, con el mensaje correspondiente.
	 *
	 */
	private static String getMessage(String strKey)
	{
		ResourceBundle 	errorBundle = null;
		String 			strMessage = null;
		
		errorBundle = getErrorBundle();
		
		// Only CantMakeTheActionInTable takes an argument, the table name; every other key is read
		// as plain text.
		if(strKey.equals(_CANT_MAKE_ACTION_IN_TABLE)){
			Object[] errors = { _TABLE_NAME };
			// The cast requires the bundle returned by getErrorBundle to be a
			// CenComResourceBundle.
			strMessage = ((CenComResourceBundle)errorBundle).getString(_CANT_MAKE_ACTION_IN_TABLE,errors);
		}
		else{
			strMessage = ((CenComResourceBundle)errorBundle).getString(strKey);
		}
		
		return strMessage;
	}	
	
}
