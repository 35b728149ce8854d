/*
 * Reads per-user ODIM settings and global constants through CenCmbParamFuncComb and CenCmbShared
 * and turns their text into lists of Long codes, dd/MM/yyyy dates, yes/no flags and unit codes. It
 * also tests whether a central has any fuel combination whose subtype is in a given list. Its
 * header builders append fixed column names to a caller's list; the names live in private static
 * String fields, each with its own getter. Nothing here calls another reader, so the methods need
 * no call order, and the class keeps no state apart from those name fields.
 */
package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbFuelCombination;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * All members are static and no constructor is declared, so an instance would carry no state of
 * its own; every method is meant to be called on the class.
 */
public class CenCmbSendODIMBatchUtil {
	
	
	/**
	 * This method returns a List of Long with the SubTipes of Fuel that are 
	 * sended throught ODIM batch.
	 * @return List of Long of SubTypes
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	public static List<Long> getSubtyesFuel(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		// A new list is built on every call, so a caller may change the result without affecting
		// later calls.
		List<Long> listSubtype = new ArrayList<Long> ();
		
		// Reads a comma-separated list of subtype codes for this user. getSubtyesFuelInd1,
		// getParamQuality and getFuelPort parse their text the same way and differ only in the
		// parameter key.
		String subtypes = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "SUBTYPES_FUELS_ODIM",bundle);
		// StringTokenizer skips empty tokens, so "3,,7," gives 3 and 7, and an empty string gives
		// an empty list. A null value would make this constructor throw NullPointerException.
		StringTokenizer stSubtypes = new StringTokenizer(subtypes, ",");
		while (stSubtypes.hasMoreTokens()) {
			// Long.valueOf does not trim, so "3, 7" fails with NumberFormatException on " 7", an
			// unchecked exception outside the throws clause. Worked example: "3,7,12" gives [3, 7,
			// 12] in that order, and duplicates are kept.
			listSubtype.add(Long.valueOf(stSubtypes.nextToken()));
		}
		return listSubtype;
	}
	
	
	/**
	 * This method returns a List of Long with the SubtTipos of Fuel 
	 * of indicator 1 that are sended throught ODIM batch.
	 * @return List of Long of SubTypes
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	public static List<Long> getSubtyesFuelInd1(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		List<Long> listSubtype = new ArrayList<Long> ();
		
		// Parsed exactly like getSubtyesFuel but from SUBTYPES_FUELS_ODIM_IND_1; the two lists are
		// read independently and may share codes.
		String subtypes = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "SUBTYPES_FUELS_ODIM_IND_1",bundle);
		StringTokenizer stSubtypes = new StringTokenizer(subtypes, ",");
		// Each token becomes one Long in configured order; a token that is not a plain number
		// throws NumberFormatException.
		while (stSubtypes.hasMoreTokens()) {
			listSubtype.add(Long.valueOf(stSubtypes.nextToken()));
		}
		return listSubtype;
	}
	/**
	 * This method return the init DAte
	 * @return Date
	 * @throws BusinessRuleException
	 * @throws SQLException
	 * @throws ParseException
	 */
	public static Date getDateInit(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException, ParseException { 
		// The stored text must follow the pattern dd/MM/yyyy given below, that is day, month and
		// four-digit year separated by slashes, for CenCmbDate.getDate to read it.
		String strDate = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "FECHA_DESDE_ODIM",bundle);
		// The result is a java.sql.Date, which carries no time of day in its usual use with JDBC.
		return CenCmbDate.getDate(strDate,"dd/MM/yyyy");
	}
	/**
	 * This method return the end DAte
	 * @return Date
	 * @throws BusinessRuleException
	 * @throws SQLException
	 * @throws ParseException
	 */
	public static Date getDateEnd(Connection conn, long userId, ResourceBundle bundle)throws BusinessRuleException, SQLException, ParseException {
		// Read and parsed like getDateInit but from FECHA_HASTA_ODIM; nothing in this method
		// compares it with the start date.
		String strDate = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "FECHA_HASTA_ODIM",bundle);
		return CenCmbDate.getDate(strDate,"dd/MM/yyyy");
	}
	
	/**
	 * Returns true only when the user parameter EJECUCION_MANUAL_ODIM holds exactly "S"; any other
	 * text gives false.
	 */
	public static boolean getManualExecution(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException{
		boolean manualExec = false;
		String manuExec = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "EJECUCION_MANUAL_ODIM",bundle);
		// The literal is compared against the value, so a null parameter gives false rather than
		// NullPointerException; "s", "SI" and " S" also give false.
		if ("S".equals(manuExec)){
			manualExec = true;
		}
		return manualExec;
	}
	
	/**
	 * This method Indicate if the user need to set the init exec date,
	 * the date when the sendODIMBatch was lauch
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	public static boolean setDateExecBatch(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException{
		boolean setDate = false;
		String setDateStr = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "SET_DATE_EXEC_BATCH_ODIM",bundle);
		// Same exact-"S" rule as getManualExecution: lower case, padding or null all leave the
		// default false.
		if ("S".equals(setDateStr)){
			setDate = true;
		}
		return setDate;
	}
	/**
	 * return the Date when sendODIMBatch was lauch
	 * @return Date
	 * @throws BusinessRuleException
	 * @throws SQLException
	 * @throws ParseException
	 */
	public static Date getDateExecBatch(Connection conn, long userId, ResourceBundle bundle)throws BusinessRuleException, SQLException, ParseException { 
		// Parsed like getDateInit and getDateEnd. This method does not check
		// SET_DATE_EXEC_BATCH_ODIM, so it reads DATE_EXEC_BATCH_ODIM whatever that flag holds.
		String strDate = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "DATE_EXEC_BATCH_ODIM",bundle);
		return CenCmbDate.getDate(strDate,"dd/MM/yyyy");
	}
	/**
	 * This method indicate if existencies must be sendo to ODIM
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	public static boolean sendExistences(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		String sendExist = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ODIM_ENVIO_EXISTENCIAS",bundle);
		boolean send = false;
		// Only the exact text "S" turns the existence export on; anything else, null included,
		// leaves it off.
		if ("S".equals(sendExist)){
			send = true;
		}
		return send;
	}
	/**
	 * This method indicate if deliveries quantities must be sendo to ODIM
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	public static boolean sendDelQuantity(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		// This class keeps no cache, so each call goes back to getParamStringByUser for
		// ODIM_ENVIO_COMPRAS_CANTIDAD.
		String sendDel = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ODIM_ENVIO_COMPRAS_CANTIDAD",bundle);
		boolean send = false;
		// The send* methods share this shape and differ only in the user parameter key they test
		// against "S".
		if ("S".equals(sendDel)){
			send = true;
		}
		return send;
	}
	/**
	 * This method indicate if deliveries Can Cal Val must be sendo to ODIM
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	public static boolean sendDelCanCalVal(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		String sendDel = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ODIM_ENVIO_COMPRAS_CAN_CAL_VAL",bundle);
		boolean send = false;
		// A missing or differently spelt value leaves this export off instead of raising an error.
		if ("S".equals(sendDel)){
			send = true;
		}
		return send;
	}
	/**
	 * This method indicate if consumptions Can Cal Val must be sendo to ODIM
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	public static boolean sendConCanCalVal(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		String sendCon = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ODIM_ENVIO_CONSUMOS_CAN_CAL_VAL",bundle);
		boolean send = false;
		// Same "S" test for the consumption file flag; it is independent of the delivery flag read
		// by sendDelCanCalVal.
		if ("S".equals(sendCon)){
			send = true;
		}
		return send;
	}
	
	/**
	 * This method indicate if deliveries quality must be sendo to ODIM
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	public static boolean sendDelQuality(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		String sendExist = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ODIM_ENVIO_COMPRAS_CALIDAD",bundle);
		boolean send = false;
		// The local is named sendExist, but it holds ODIM_ENVIO_COMPRAS_CALIDAD, the delivery
		// quality flag.
		if ("S".equals(sendExist)){
			send = true;
		}
		return send;
	}
	
	/**
	 * This method returns de degree of the unit ton.
	 * @throws BusinessRuleException
	 */
	public static long getTonUnit(Connection conn, ResourceBundle bundle) throws BusinessRuleException{
		// Unit codes are global constants, not user parameters: no userId is passed, so every
		// caller gets the same value for CMB_tonelada.
		long ton =  CenCmbShared.getGlobalCteLong(conn,"CMB_tonelada",bundle);
		return ton;
	}
	/**
	 * This method returns de degree of the unit litre.
	 * @throws BusinessRuleException
	 */
	public static long getLitUnit(Connection conn, ResourceBundle bundle) throws BusinessRuleException {
		// Same lookup as getTonUnit, keyed by CMB_litro; the local is named ton but holds the
		// litre code.
		long ton =  CenCmbShared.getGlobalCteLong(conn,"CMB_litro",bundle);
		return ton;
	}
	/**
	 * This method returns de degree of the unit MWh.
	 * @throws BusinessRuleException
	 */
	public static long getMWhPCSUnit(Connection conn, ResourceBundle bundle) throws BusinessRuleException{
		// Same lookup, keyed by CMB_MWh.
		long ton =  CenCmbShared.getGlobalCteLong(conn,"CMB_MWh",bundle);
		return ton;
	}
	
	/**
	 * This method return the Quality parameters to send to ODIM
	 * @return List of Long
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	public static List<Long> getParamQuality(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		List<Long> listParam = new ArrayList<Long> ();
		
		// Quality parameter codes are comma-separated like the subtype lists, and their configured
		// order and duplicates are kept.
		String parameters = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "PARAMETERS_QUALITY_ODIM",bundle);
		StringTokenizer stParameters = new StringTokenizer(parameters, ",");
		while (stParameters.hasMoreTokens()) {
			// A blank or non-numeric token stops the method with NumberFormatException, so no
			// partial list is returned.
			listParam.add(Long.valueOf(stParameters.nextToken()));
		}
		return listParam;
	}
	
	/**
	 * This method returns a List of Long with the SubTipes of Fuel 
	 * define for Port.
	 * @return List of Long of SubTypes
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	public static List<Long> getFuelPort(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		List<Long> listSubtype = new ArrayList<Long> ();
		
		// Port fuel subtypes come from FUELS_PORT_ODIM and go through the same
		// tokenize-and-Long.valueOf loop as the other code lists.
		String subtypes = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "FUELS_PORT_ODIM",bundle);
		StringTokenizer stSubtypes = new StringTokenizer(subtypes, ",");
		while (stSubtypes.hasMoreTokens()) {
			listSubtype.add(Long.valueOf(stSubtypes.nextToken()));
		}
		return listSubtype;
	}
	
	
	/**
	 * Returns true as soon as one fuel combination of the central has its subtype in
	 * listSubtypesFuelODIM, and false when none does or the central has no combinations. For
	 * example, combinations with subtypes 4 and 9 checked against [9, 12] stop at 9 and return
	 * true. The connection is not used; the data comes from bdiElements.
	 */
	public static boolean centralHaveSubtype (long codCentral, List<Long> listSubtypesFuelODIM,CenCmbBdiElements bdiElements) throws BusinessRuleException, SQLException {
		boolean haveSubtype = false;
		// This is a raw List; each element is cast to CenCmbFuelCombination below, so an element
		// of another type throws ClassCastException.
		List listFuelsCentral = bdiElements.getFuelCombinationsByCentral(codCentral);
		for(int i=0;i<listFuelsCentral.size();i++){
			CenCmbFuelCombination cmbFuelCombination = (CenCmbFuelCombination)listFuelsCentral.get(i);
			// contains matches by equals, so the subtype must box to a Long of equal value; a
			// value boxed as another wrapper type, such as Integer, never matches.
			if(listSubtypesFuelODIM.contains(cmbFuelCombination.getNSubtipoCombustible())){
				haveSubtype = true;
				// Leaving at the first hit gives the same result and skips the remaining
				// combinations.
				break;
			}
		}
		return haveSubtype;
	}
	
	
	/**
	 * Reads the global constant CMB_CENTRALS_NO_SEND_ODIM, not a user parameter, and splits it on
	 * semicolons, unlike the commas used by the user-parameter lists.
	 */
	public static List<Long> getCentralsNotSendToODIM(Connection conn, ResourceBundle bundle) throws BusinessRuleException, SQLException{
		
		List<Long> lstCentralsNoSend = new ArrayList<Long> ();
		//Nos quedamos con la lista de las centrales que no se van a tratar.
		StringTokenizer sbufCentrals = new StringTokenizer(
				CenCmbShared.getGlobalCteString(conn,"CMB_CENTRALS_NO_SEND_ODIM",bundle), ";");
		// Empty tokens are skipped, so an empty constant or extra semicolons just give fewer
		// entries or an empty list.
		while (sbufCentrals.hasMoreTokens()) {
			String sTemp = sbufCentrals.nextToken();
			// Each central is logged at info level before it is parsed, so a token that is not a
			// number still shows in the log just before NumberFormatException stops the method.
			Log.getInstance().info("La Central ".concat(sTemp).concat(" NO se enviará a ODIM"));
			lstCentralsNoSend.add( Long.valueOf(sTemp) );
		}
		
		// The list is new on each call, keeps the configured order and is not deduplicated.
		return lstCentralsNoSend;
	}
	/**
	 * This method return the name of the headers of the delivery quantity file
	 * @param listDel
	 */
	public static ArrayList<String> completeIndDelCant (ArrayList<String> listDel){
		//DATOS DEL INDICADOR
		listDel.add(CenCmbSendODIMBatchUtil.getIndIdFecha()); 
		// Names are appended after whatever listDel already holds, in this fixed order starting
		// with the date column; the same list object is returned, so the caller's list changes in
		// place.
		listDel.add(CenCmbSendODIMBatchUtil.getIndIdTipoCombOcen());
		listDel.add(CenCmbSendODIMBatchUtil.getIndIdSubtCombOcen());
		listDel.add(CenCmbSendODIMBatchUtil.getIndIdCombOcen());
		listDel.add(CenCmbSendODIMBatchUtil.getIndIdSuministr());
		listDel.add(CenCmbSendODIMBatchUtil.getIndIdTipoInst());
		listDel.add(CenCmbSendODIMBatchUtil.getIndIdDetInst());
		listDel.add(CenCmbSendODIMBatchUtil.getIndIdFIncCompras());
		// Eight names in all: date, the three fuel levels, supplier, installation type and detail,
		// then F_INC_COMPRAS.
		return listDel;
	}
	
	/**
	 * This method return the name of the headers of the can cal val delivery file
	 * @param listDel
	 */
	public static ArrayList<String> completeIndDelCanCalVal (ArrayList<String> listDel){
		//DATOS DEL INDICADOR
		listDel.add(CenCmbSendODIMBatchUtil.getIndIdFecha()); 
		// Unlike completeIndDelCant, the installation columns come right after the date and before
		// the fuel columns. This builder then adds unit, transport element and the purchase value
		// columns, 18 names in all.
		listDel.add(CenCmbSendODIMBatchUtil.getIndIdTipoInst());
		listDel.add(CenCmbSendODIMBatchUtil.getIndIdDetInst());
		listDel.add(CenCmbSendODIMBatchUtil.getIndIdTipoCombOcen());
		listDel.add(CenCmbSendODIMBatchUtil.getIndIdSubtCombOcen());
		listDel.add(CenCmbSendODIMBatchUtil.getIndIdCombOcen());
		listDel.add(CenCmbSendODIMBatchUtil.getIndUnidadSumin());
		listDel.add(CenCmbSendODIMBatchUtil.getIndElemTran());
		listDel.add(CenCmbSendODIMBatchUtil.getIndIdFIncComprasT());
		listDel.add(CenCmbSendODIMBatchUtil.getIndNumCompras());
		listDel.add(CenCmbSendODIMBatchUtil.getIndIdFIncComprasL());
		listDel.add(CenCmbSendODIMBatchUtil.getIndComprTePCI());
		listDel.add(CenCmbSendODIMBatchUtil.getIndComprTePCS());
		listDel.add(CenCmbSendODIMBatchUtil.getIndCompEUR());
		listDel.add(CenCmbSendODIMBatchUtil.getIndCompCenT());
		listDel.add(CenCmbSendODIMBatchUtil.getIndCompAzuT());
		listDel.add(CenCmbSendODIMBatchUtil.getIndCompHumT());
		listDel.add(CenCmbSendODIMBatchUtil.getIndCompVolT());
		// Returning listDel lets a caller pass a new list and use the result directly.
		return listDel;
	}
	
	
	/**
	 * This method return the name of the headers of the can cal val consumption file
	 * @param listCon
	 */
	public static ArrayList<String> completeIndConCanCalVal (ArrayList<String> listCon){
		//DATOS DEL INDICADOR
		listCon.add(CenCmbSendODIMBatchUtil.getIndIdFecha()); 
		// Starts with the same six columns as completeIndDelCanCalVal (date, installation type and
		// detail, fuel type, subtype and fuel), then adds ID_CON_TIPO and the consumption value
		// columns, 17 names in all.
		listCon.add(CenCmbSendODIMBatchUtil.getIndIdTipoInst());
		listCon.add(CenCmbSendODIMBatchUtil.getIndIdDetInst());
		listCon.add(CenCmbSendODIMBatchUtil.getIndIdTipoCombOcen());
		listCon.add(CenCmbSendODIMBatchUtil.getIndIdSubtCombOcen());
		listCon.add(CenCmbSendODIMBatchUtil.getIndIdCombOcen());
		listCon.add(CenCmbSendODIMBatchUtil.getIndConTipo());
		listCon.add(CenCmbSendODIMBatchUtil.getIndConTon());
		// getConTePCI and getConTePCS lack the Ind prefix of their neighbours but return the
		// consumption names F_CON_TE_PCI and F_CON_TE_PCS.
		listCon.add(CenCmbSendODIMBatchUtil.getConTePCI());
		listCon.add(CenCmbSendODIMBatchUtil.getConTePCS());
		listCon.add(CenCmbSendODIMBatchUtil.getIndConLit());
		listCon.add(CenCmbSendODIMBatchUtil.getIndConMwPCS());
		listCon.add(CenCmbSendODIMBatchUtil.getIndConEUR());
		listCon.add(CenCmbSendODIMBatchUtil.getIndConCenT());
		listCon.add(CenCmbSendODIMBatchUtil.getIndConAzuT());
		listCon.add(CenCmbSendODIMBatchUtil.getIndConHumT());
		listCon.add(CenCmbSendODIMBatchUtil.getIndConVolT());
		return listCon;
	}
	/**
	 * This method return the name of the headers of the existence file
	 * @param listExist
	 */
	public static ArrayList<String> completeIndExist (ArrayList<String> listExist){
		//DATOS DEL INDICADOR
		listExist.add(CenCmbSendODIMBatchUtil.getIndIdFecha());
		// Same leading six columns as the can-cal-val builders, then unit and the existence value
		// columns, 17 names in all.
		listExist.add(CenCmbSendODIMBatchUtil.getIndIdTipoInst());
		listExist.add(CenCmbSendODIMBatchUtil.getIndIdDetInst());
		listExist.add(CenCmbSendODIMBatchUtil.getIndIdTipoCombOcen());
		listExist.add(CenCmbSendODIMBatchUtil.getIndIdSubtCombOcen());
		listExist.add(CenCmbSendODIMBatchUtil.getIndIdCombOcen());
		listExist.add(CenCmbSendODIMBatchUtil.getIndUnidadSumin());
		listExist.add(CenCmbSendODIMBatchUtil.getIndIdFExistT());
		listExist.add(CenCmbSendODIMBatchUtil.getIndIdFExistEur());
		// Calls getIndIdFExistEurT; getIndExistEurT returns the same text F_EXIST_EURT, so either
		// gives this header.
		listExist.add(CenCmbSendODIMBatchUtil.getIndIdFExistEurT());
		listExist.add(CenCmbSendODIMBatchUtil.getIndExistTePCI());
		listExist.add(CenCmbSendODIMBatchUtil.getIndExistTePCS());
		listExist.add(CenCmbSendODIMBatchUtil.getIndExistL());
		listExist.add(CenCmbSendODIMBatchUtil.getIndExistCentT());
		listExist.add(CenCmbSendODIMBatchUtil.getIndExistAzuT());
		listExist.add(CenCmbSendODIMBatchUtil.getIndExistHumT());
		listExist.add(CenCmbSendODIMBatchUtil.getIndExistVolT());
		return listExist;
	}
	
	/**
	 * This method return the name of the headers of the delivery quality file
	 * @param listDel
	 */
	public static ArrayList<String> completeIndDelCal (ArrayList<String> listDel){
		//DATOS DEL INDICADOR
		listDel.add(CenCmbSendODIMBatchUtil.getIndIdFecha());
		// The first seven columns match completeIndDelCant in the same order; only the three
		// quality columns at the end differ, with F_AZUFRE between F_PCS and F_PCI.
		listDel.add(CenCmbSendODIMBatchUtil.getIndIdTipoCombOcen());
		listDel.add(CenCmbSendODIMBatchUtil.getIndIdSubtCombOcen());
		listDel.add(CenCmbSendODIMBatchUtil.getIndIdCombOcen());
		listDel.add(CenCmbSendODIMBatchUtil.getIndIdSuministr());
		listDel.add(CenCmbSendODIMBatchUtil.getIndIdTipoInst());
		listDel.add(CenCmbSendODIMBatchUtil.getIndIdDetInst());
		listDel.add(CenCmbSendODIMBatchUtil.getIndIdFPCS());
		listDel.add(CenCmbSendODIMBatchUtil.getIndIdFAzufre());
		listDel.add(CenCmbSendODIMBatchUtil.getIndIdFPCI());
		return listDel;
	}
	
	/**
	 * This method return the name of the headers of the accord Suppliers file
	 * @param listDel
	 */
	public static ArrayList<String> completeHeadSuppliers(ArrayList<String> listDel){
		//DATOS DEL INDICADOR
		listDel.add(CenCmbSendODIMBatchUtil.getIndIdSuministr());
		// The supplier id comes before its description, the same id-then-description pairing used
		// by completeHeadFuels and completeHeadInstallations.
		listDel.add(CenCmbSendODIMBatchUtil.getIndDesSuministr());
		return listDel;
	}
	/**
	 * This method return the name of the headers of the accord Fuels file
	 * @param listDel
	 */
	public static ArrayList<String> completeHeadFuels(ArrayList<String> listDel){
		//DATOS DEL INDICADOR
		listDel.add(CenCmbSendODIMBatchUtil.getIndIdTipoCombOcen());
		// Three id/description pairs, in type, subtype, fuel order, six names in all.
		listDel.add(CenCmbSendODIMBatchUtil.getIndDesTipoCombOcen());
		listDel.add(CenCmbSendODIMBatchUtil.getIndIdSubtCombOcen());
		listDel.add(CenCmbSendODIMBatchUtil.getIndDesSubtCombOcen());
		listDel.add(CenCmbSendODIMBatchUtil.getIndIdCombOcen());
		listDel.add(CenCmbSendODIMBatchUtil.getIndDesCombOcen());
		return listDel;
	}
	
	/**
	 * Appends six names, id then description for AGR_INST, TIPO_INST and DET_INST, and returns
	 * listDel itself.
	 */
	public static ArrayList<String> completeHeadInstallations(ArrayList<String> listDel){
		//DATOS DEL INDICADOR
		listDel.add(CenCmbSendODIMBatchUtil.getIndIdAgrInst());
		listDel.add(CenCmbSendODIMBatchUtil.getIndDesAgrInst());
		listDel.add(CenCmbSendODIMBatchUtil.getIndIdTipoInst());
		listDel.add(CenCmbSendODIMBatchUtil.getIndDesTipoInst());
		listDel.add(CenCmbSendODIMBatchUtil.getIndIdDetInst());
		listDel.add(CenCmbSendODIMBatchUtil.getIndDesDetInst());
		return listDel;
	}
	
	/**
	 * Appends ID_ET then DES_ET, using getters whose names differ from their fields.
	 */
	public static ArrayList<String> completeHeadElemTpte(ArrayList<String> listDel){
		//DATOS DEL INDICADOR
		listDel.add(CenCmbSendODIMBatchUtil.getIdElemTpteCombOcen());
		listDel.add(CenCmbSendODIMBatchUtil.getDescElemTpteCombOcen());
		return listDel;
	}
	
	/**
	 * Appends ID_CONAGR then DES_CONAGR.
	 */
	public static ArrayList<String> completeHeadConcAgreg(ArrayList<String> listDel){
		//DATOS DEL INDICADOR
		listDel.add(CenCmbSendODIMBatchUtil.getIdConcAgregCombOcen());
		listDel.add(CenCmbSendODIMBatchUtil.getDescConcAgregCombOcen());
		return listDel;
	}
	
	/**
	 * Three names: one id followed by two descriptions, DES1_US before DES2_US.
	 */
	public static ArrayList<String> completeHeadUnidSumin(ArrayList<String> listDel){
		//DATOS DEL INDICADOR
		listDel.add(CenCmbSendODIMBatchUtil.getIdUnidSuminCombOcen());
		listDel.add(CenCmbSendODIMBatchUtil.getDes1UnidSuminCombOcen());
		listDel.add(CenCmbSendODIMBatchUtil.getDes2UnidSuminCombOcen());
		return listDel;
	}
	
	/**
	 * Appends ID_CONCOS then DES_CONCOS.
	 */
	public static ArrayList<String> completeHeadConcCoste(ArrayList<String> listDel){
		//DATOS DEL INDICADOR
		listDel.add(CenCmbSendODIMBatchUtil.getIdConcCostCombOcen());
		listDel.add(CenCmbSendODIMBatchUtil.getDesConcCostCombOcen());
		return listDel;
	}
	
	/**
	 * Appends the 14 PrevPago header names. Some texts, such as ID_FECHA, ID_TIPO_INST,
	 * ID_SUMINISTR and ID_UNIDAD_SUMIN, equal those used by the Ind builders but come from
	 * separate fields, so editing one field leaves the other headers unchanged.
	 */
	public static ArrayList<String> completeHeadPrevPago(ArrayList<String> listDel){
		listDel.add(CenCmbSendODIMBatchUtil.getFechaPrevPagoCombOcen());
		listDel.add(CenCmbSendODIMBatchUtil.getTipoInstPrevPagoCombOcen());
		listDel.add(CenCmbSendODIMBatchUtil.getDesInstPrevPagoCombOcen());
		listDel.add(CenCmbSendODIMBatchUtil.getTipoCombPrevPagoCombOcen());
		listDel.add(CenCmbSendODIMBatchUtil.getSubtCombPrevPagoCombOcen());
		listDel.add(CenCmbSendODIMBatchUtil.getCombPrevPagoCombOcen());
		listDel.add(CenCmbSendODIMBatchUtil.getSumnistPrevPagoCombOcen());
		listDel.add(CenCmbSendODIMBatchUtil.getUniSumPrevPagoCombOcen());
		listDel.add(CenCmbSendODIMBatchUtil.getConCosPrevPagoCombOcen());
		listDel.add(CenCmbSendODIMBatchUtil.getConDebePrevPagoCombOcen());
		listDel.add(CenCmbSendODIMBatchUtil.getConHaberPrevPagoCombOcen());
		listDel.add(CenCmbSendODIMBatchUtil.getCosteEstPrevPagoCombOcen());
		listDel.add(CenCmbSendODIMBatchUtil.getCosteRealPrevPagoCombOcen());
		listDel.add(CenCmbSendODIMBatchUtil.getImporteSAPPrevPagoCombOcen());
		return listDel;
	}
	
	/**
	 * This method return the name of the headers of the indicators file
	 * @param listDel
	 */
	public static ArrayList<String> completeHeadIndicators(ArrayList<String> listDel){
		//DATOS DEL INDICADOR
		listDel.add(CenCmbSendODIMBatchUtil.getIndIdFecha());
		// Indicator header of 13 names: date, installation type id and description, the three
		// F_ENE_* and three F_VOL_* columns, then F_ENT_TURB and the three CONSUMO_* columns.
		listDel.add(CenCmbSendODIMBatchUtil.getIndIdTipoInst());
		listDel.add(CenCmbSendODIMBatchUtil.getIndDesTipoInst());
		listDel.add(CenCmbSendODIMBatchUtil.getIndFEneDia());
		listDel.add(CenCmbSendODIMBatchUtil.getIndFEneErr());
		listDel.add(CenCmbSendODIMBatchUtil.getIndFEneTot());
		listDel.add(CenCmbSendODIMBatchUtil.getIndFVolDia());
		listDel.add(CenCmbSendODIMBatchUtil.getIndFVolErr());
		listDel.add(CenCmbSendODIMBatchUtil.getIndFVolTot());
		listDel.add(CenCmbSendODIMBatchUtil.getIndEntTurb());
		listDel.add(CenCmbSendODIMBatchUtil.getIndConPro());
		listDel.add(CenCmbSendODIMBatchUtil.getIndConAut());
		listDel.add(CenCmbSendODIMBatchUtil.getIndConFac());
		return listDel;
	}
	
	
	/**
	 * These column names are read by the header builders above. Each private static String has a
	 * public static getter that returns it unchanged, and no method here assigns to these fields
	 * after class initialisation.
	 */
	private static String indIdFecha = "ID_FECHA";
	public static String getIndIdFecha (){
		return CenCmbSendODIMBatchUtil.indIdFecha;
	}
	
	
	private static String indIdTipoCombOcen = "ID_TIPO_COMB_OCEN";
	public static String getIndIdTipoCombOcen (){
		return CenCmbSendODIMBatchUtil.indIdTipoCombOcen;
	}
	
	private static String indDesTipoCombOcen = "DES_TIPO_COMB_OCEN";
	public static String getIndDesTipoCombOcen (){
		return CenCmbSendODIMBatchUtil.indDesTipoCombOcen;
	}
	
	
	private static String indIdSubtCombOcen = "ID_SUBT_COMB_OCEN";
	public static String getIndIdSubtCombOcen (){
		return CenCmbSendODIMBatchUtil.indIdSubtCombOcen;
	}
	
	private static String indDesSubtCombOcen = "DES_SUBT_COMB_OCEN";
	public static String getIndDesSubtCombOcen (){
		return CenCmbSendODIMBatchUtil.indDesSubtCombOcen;
	}
	
	private static String indIdCombOcen = "ID_COMB_OCEN";
	public static String getIndIdCombOcen (){
		return CenCmbSendODIMBatchUtil.indIdCombOcen;
	}
	
	private static String indDesCombOcen = "DES_COMB_OCEN";
	public static String getIndDesCombOcen (){
		return CenCmbSendODIMBatchUtil.indDesCombOcen;
	}
	
	
	private static String indIdSuministr = "ID_SUMINISTR";
	public static String getIndIdSuministr (){
		return CenCmbSendODIMBatchUtil.indIdSuministr;
	}
	
	private static String indDesSuministr = "DES_SUMINISTR";
	public static String getIndDesSuministr (){
		return CenCmbSendODIMBatchUtil.indDesSuministr;
	}
	
	/**
	 * Read by most Ind header builders and by completeHeadInstallations, so renaming this text
	 * changes all of those headers at once.
	 */
	private static String indIdTipoInst = "ID_TIPO_INST";
	public static String getIndIdTipoInst (){
		return CenCmbSendODIMBatchUtil.indIdTipoInst;
	}
	
	private static String indDesTipoInst = "DES_TIPO_INST";
	public static String getIndDesTipoInst (){
		return CenCmbSendODIMBatchUtil.indDesTipoInst;
	}
	
	private static String indIdDetInst = "ID_DET_INST";
	public static String getIndIdDetInst (){
		return CenCmbSendODIMBatchUtil.indIdDetInst;
	}
	
	private static String indDesDetInst = "DES_DET_INST";
	public static String getIndDesDetInst (){
		return CenCmbSendODIMBatchUtil.indDesDetInst;
	}
	
	private static String indIdFIncCompras = "F_INC_COMPRAS";
	public static String getIndIdFIncCompras (){
		return CenCmbSendODIMBatchUtil.indIdFIncCompras;
	}
	
	
	private static String indIdFExistT = "F_EXIST_T";
	public static String getIndIdFExistT (){
		return CenCmbSendODIMBatchUtil.indIdFExistT;
	}
	
	private static String indIdFExistEur = "F_EXIST_EUR";
	public static String getIndIdFExistEur (){
		return CenCmbSendODIMBatchUtil.indIdFExistEur;
	}
	
	private static String indIdFExistEurT = "F_EXIST_EURT";
	public static String getIndIdFExistEurT (){
		return CenCmbSendODIMBatchUtil.indIdFExistEurT;
	}
	
	
	private static String indIdFPCS = "F_PCS";
	public static String getIndIdFPCS (){
		return CenCmbSendODIMBatchUtil.indIdFPCS;
	}
	
	private static String indIdFPCI = "F_PCI";
	public static String getIndIdFPCI (){
		return CenCmbSendODIMBatchUtil.indIdFPCI;
	}
	
	private static String indIdFAzufre = "F_AZUFRE";
	public static String getIndIdFAzufre (){
		return CenCmbSendODIMBatchUtil.indIdFAzufre;
	}
	
	
	/**
	 * Read only by completeHeadInstallations.
	 */
	private static String indIdAgrInst = "ID_AGR_INST";
	public static String getIndIdAgrInst (){
		return CenCmbSendODIMBatchUtil.indIdAgrInst;
	}
	
	private static String indDesAgrInst = "DES_AGR_INST";
	public static String getIndDesAgrInst (){
		return CenCmbSendODIMBatchUtil.indDesAgrInst;
	}
	
	/**
	 * Shared by completeIndDelCanCalVal and completeIndExist, where it follows the three fuel
	 * columns.
	 */
	private static String indUnidadSumin = "ID_UNIDAD_SUMIN";
	public static String getIndUnidadSumin (){
		return CenCmbSendODIMBatchUtil.indUnidadSumin;
	}
	
	private static String indElemTran = "ID_ELEM_TRAN";
	public static String getIndElemTran (){
		return CenCmbSendODIMBatchUtil.indElemTran;
	}
	
	private static String indIdFIncComprasT = "F_INC_COMPRAS_T";
	public static String getIndIdFIncComprasT (){
		return CenCmbSendODIMBatchUtil.indIdFIncComprasT;
	}
	
	private static String indNumCompras = "F_NUM_COMPRAS";
	public static String getIndNumCompras (){
		return CenCmbSendODIMBatchUtil.indNumCompras;
	}
	
	private static String indIdFIncComprasL = "F_INC_COMPRAS_L";
	public static String getIndIdFIncComprasL (){
		return CenCmbSendODIMBatchUtil.indIdFIncComprasL;
	}
	
	private static String indComprTePCI = "F_COMP_TE_PCI";
	public static String getIndComprTePCI (){
		return CenCmbSendODIMBatchUtil.indComprTePCI;
	}
	
	private static String indComprTePCS = "F_COMP_TE_PCS";
	public static String getIndComprTePCS (){
		return CenCmbSendODIMBatchUtil.indComprTePCS;
	}
	
	private static String indCompEUR = "F_COMP_EUR";
	public static String getIndCompEUR (){
		return CenCmbSendODIMBatchUtil.indCompEUR;
	}
	
	private static String indCompCenT = "F_COMP_CEN_T";
	public static String getIndCompCenT (){
		return CenCmbSendODIMBatchUtil.indCompCenT;
	}
	
	
	private static String indCompAzuT = "F_COMP_AZU_T";
	public static String getIndCompAzuT (){
		return CenCmbSendODIMBatchUtil.indCompAzuT;
	}
	
	private static String indCompHumT = "F_COMP_HUM_T";
	public static String getIndCompHumT (){
		return CenCmbSendODIMBatchUtil.indCompHumT;
	}
	
	private static String indCompVolT = "F_COMP_VOL_T";
	public static String getIndCompVolT (){
		return CenCmbSendODIMBatchUtil.indCompVolT;
	}
	
	
	/**
	 * The fields use ElTpte while the getters say ElemTpte; callers see only the getter names.
	 */
	private static String indIdElTpteCombOcen = "ID_ET";
	public static String getIdElemTpteCombOcen (){
		return CenCmbSendODIMBatchUtil.indIdElTpteCombOcen;
	}
	private static String indDescElTpteCombOcen = "DES_ET";
	public static String getDescElemTpteCombOcen (){
		return CenCmbSendODIMBatchUtil.indDescElTpteCombOcen;
	}
	
	
	private static String indIdConcAgregCombOcen = "ID_CONAGR";
	public static String getIdConcAgregCombOcen (){
		return CenCmbSendODIMBatchUtil.indIdConcAgregCombOcen;
	}
	private static String indDesConcAgregCombOcen = "DES_CONAGR";
	public static String getDescConcAgregCombOcen (){
		return CenCmbSendODIMBatchUtil.indDesConcAgregCombOcen;
	}
	
	private static String indIdUnidSuminCombOcen = "ID_US";
	public static String getIdUnidSuminCombOcen (){
		return CenCmbSendODIMBatchUtil.indIdUnidSuminCombOcen;
	}
	private static String indDes1UnidSuminCombOcen = "DES1_US";
	public static String getDes1UnidSuminCombOcen (){
		return CenCmbSendODIMBatchUtil.indDes1UnidSuminCombOcen;
	}
	private static String indDes2UnidSuminCombOcen = "DES2_US";
	public static String getDes2UnidSuminCombOcen (){
		return CenCmbSendODIMBatchUtil.indDes2UnidSuminCombOcen;
	}
	
	private static String indIdConCosCombOcen = "ID_CONCOS";
	public static String getIdConcCostCombOcen (){
		return CenCmbSendODIMBatchUtil.indIdConCosCombOcen;
	}
	private static String indDesConCosCombOcen = "DES_CONCOS";
	public static String getDesConcCostCombOcen (){
		return CenCmbSendODIMBatchUtil.indDesConCosCombOcen;
	}
	
	/**
	 * Same text as indIdFecha but held in its own field, so editing one leaves the other header as
	 * it is.
	 */
	private static String indFechaPrevPagoCombOcen = "ID_FECHA";
	public static String getFechaPrevPagoCombOcen (){
		return CenCmbSendODIMBatchUtil.indFechaPrevPagoCombOcen;
	}
	
	private static String indTipoInstPrevPagoCombOcen = "ID_TIPO_INST";
	public static String getTipoInstPrevPagoCombOcen (){
		return CenCmbSendODIMBatchUtil.indTipoInstPrevPagoCombOcen;
	}
	
	private static String indDesInstPrevPagoCombOcen = "ID_DES_INST";
	public static String getDesInstPrevPagoCombOcen (){
		return CenCmbSendODIMBatchUtil.indDesInstPrevPagoCombOcen;
	}
	
	private static String indTipoCombPrevPagoCombOcen = "ID_TIPO_COMB ";
	public static String getTipoCombPrevPagoCombOcen (){
		return CenCmbSendODIMBatchUtil.indTipoCombPrevPagoCombOcen;
	}
	
	private static String indSubtCombPrevPagoCombOcen = "ID_SUBT_COMB";
	public static String getSubtCombPrevPagoCombOcen (){
		return CenCmbSendODIMBatchUtil.indSubtCombPrevPagoCombOcen;
	}
	
	private static String indCombPrevPagoCombOcen = "ID_COMB";
	public static String getCombPrevPagoCombOcen (){
		return CenCmbSendODIMBatchUtil.indCombPrevPagoCombOcen;
	}
	
	private static String indSuministPrevPagoCombOcen = "ID_SUMINISTR";
	public static String getSumnistPrevPagoCombOcen (){
		return CenCmbSendODIMBatchUtil.indSuministPrevPagoCombOcen;
	}
	
	private static String indUniSumPrevPagoCombOcen = "ID_UNIDAD_SUMIN";
	public static String getUniSumPrevPagoCombOcen (){
		return CenCmbSendODIMBatchUtil.indUniSumPrevPagoCombOcen;
	}
	
	private static String indConCosPrevPagoCombOcen = "ID_CONCEP_COS";
	public static String getConCosPrevPagoCombOcen (){
		return CenCmbSendODIMBatchUtil.indConCosPrevPagoCombOcen;
	}
	
	private static String indConDebePrevPagoCombOcen = "ID_CONCEP_DEBE";
	public static String getConDebePrevPagoCombOcen (){
		return CenCmbSendODIMBatchUtil.indConDebePrevPagoCombOcen;
	}
	
	private static String indConHaberPrevPagoCombOcen = "ID_CONCEP_HABER";
	public static String getConHaberPrevPagoCombOcen (){
		return CenCmbSendODIMBatchUtil.indConHaberPrevPagoCombOcen;
	}
	
	private static String indCosteEstPrevPagoCombOcen = "F_COSTE_ESTIM";
	public static String getCosteEstPrevPagoCombOcen (){
		return CenCmbSendODIMBatchUtil.indCosteEstPrevPagoCombOcen;
	}
	
	private static String indCosteRealPrevPagoCombOcen = "F_COSTE_REAL";
	public static String getCosteRealPrevPagoCombOcen (){
		return CenCmbSendODIMBatchUtil.indCosteRealPrevPagoCombOcen;
	}
	
	private static String indImporteSAPPrevPagoCombOcen = "IMPORTE_SAP";
	public static String getImporteSAPPrevPagoCombOcen (){
		return CenCmbSendODIMBatchUtil.indImporteSAPPrevPagoCombOcen;
	}
	
	/**
	 * The fields from here to indConTipo feed completeIndConCanCalVal, which appends ID_CON_TIPO
	 * before these value columns.
	 */
	private static String indConTon = "F_CON_TON";
	public static String getIndConTon (){
		return CenCmbSendODIMBatchUtil.indConTon;
	}
	
	private static String indConTePCI = "F_CON_TE_PCI";
	public static String getConTePCI(){
		return CenCmbSendODIMBatchUtil.indConTePCI;
	}
	private static String indConTePCS = "F_CON_TE_PCS";
	public static String getConTePCS(){
		return CenCmbSendODIMBatchUtil.indConTePCS;
	}
	
	private static String indConLit = "F_CON_LIT";
	public static String getIndConLit (){
		return CenCmbSendODIMBatchUtil.indConLit;
	}
	
	private static String indConMwPCS = "F_CON_MW_PCS";
	public static String getIndConMwPCS (){
		return CenCmbSendODIMBatchUtil.indConMwPCS;
	}
	
	private static String indConEUR = "F_CON_EUR";
	public static String getIndConEUR (){
		return CenCmbSendODIMBatchUtil.indConEUR;
	}
	
	private static String indConCenT = "F_CON_CEN_T";
	public static String getIndConCenT (){
		return CenCmbSendODIMBatchUtil.indConCenT;
	}
	
	
	private static String indConAzuT = "F_CON_AZU_T";
	public static String getIndConAzuT (){
		return CenCmbSendODIMBatchUtil.indConAzuT;
	}
	
	private static String indConHumT = "F_CON_HUM_T";
	public static String getIndConHumT (){
		return CenCmbSendODIMBatchUtil.indConHumT;
	}
	
	private static String indConVolT = "F_CON_VOL_T";
	public static String getIndConVolT (){
		return CenCmbSendODIMBatchUtil.indConVolT;
	}
	
	private static String indConTipo = "ID_CON_TIPO";
	public static String getIndConTipo (){
		return CenCmbSendODIMBatchUtil.indConTipo;
	}
	
	private static String indExistEurT = "F_EXIST_EURT";
	public static String getIndExistEurT (){
		return CenCmbSendODIMBatchUtil.indExistEurT;
	}
	
	/**
	 * The fields from here to indExistVolT are appended by completeIndExist, in this order, after
	 * its F_EXIST_EURT column.
	 */
	private static String indExistTePCI = "F_EXIST_TE_PCI";
	public static String getIndExistTePCI (){
		return CenCmbSendODIMBatchUtil.indExistTePCI;
	}
	
	private static String indExistTePCS = "F_EXIST_TE_PCS";
	public static String getIndExistTePCS (){
		return CenCmbSendODIMBatchUtil.indExistTePCS;
	}
	
	private static String indExistL = "F_EXIST_L";
	public static String getIndExistL (){
		return CenCmbSendODIMBatchUtil.indExistL;
	}
	private static String indExistCentT = "F_EXIST_CENT_T";
	public static String getIndExistCentT (){
		return CenCmbSendODIMBatchUtil.indExistCentT;
	}
	
	private static String indExistAzuT = "F_EXIST_AZU_T";
	public static String getIndExistAzuT (){
		return CenCmbSendODIMBatchUtil.indExistAzuT;
	}
	
	private static String indExistHumT = "F_EXIST_HUM_T";
	public static String getIndExistHumT(){
		return CenCmbSendODIMBatchUtil.indExistHumT;
	}
	
	private static String indExistVolT = "F_EXIST_VOL_T";
	public static String getIndExistVolT (){
		return CenCmbSendODIMBatchUtil.indExistVolT;
	}
	
	private static String indFEneDia = "F_ENE_DIARIA";
	public static String getIndFEneDia (){
		return CenCmbSendODIMBatchUtil.indFEneDia;
	}
	
	private static String indLinea = "ID_LINEA";
	public static String getIndLinea(){
		return CenCmbSendODIMBatchUtil.indLinea;
	}
	
	/**
	 * F_ENE_ERROR and F_ENE_TOTAL follow F_ENE_DIARIA in the indicator header, and the F_VOL_*
	 * trio below repeats that order.
	 */
	private static String indFEneErr = "F_ENE_ERROR";
	public static String getIndFEneErr(){
		return CenCmbSendODIMBatchUtil.indFEneErr;
	}
	
	private static String indFEneTot = "F_ENE_TOTAL";
	public static String getIndFEneTot (){
		return CenCmbSendODIMBatchUtil.indFEneTot;
	}
	
	private static String indFVolDia = "F_VOL_DIARIA";
	public static String getIndFVolDia(){
		return CenCmbSendODIMBatchUtil.indFVolDia;
	}
	
	private static String indFVolErr = "F_VOL_ERROR";
	public static String getIndFVolErr(){
		return CenCmbSendODIMBatchUtil.indFVolErr;
	}
	
	private static String indFVolTot = "F_VOL_TOTAL";
	public static String getIndFVolTot(){
		return CenCmbSendODIMBatchUtil.indFVolTot;
	}
	
	private static String indFEntTurb = "F_ENT_TURB";
	public static String getIndEntTurb (){
		return CenCmbSendODIMBatchUtil.indFEntTurb;
	}
	
	/**
	 * The three CONSUMO_* names close the indicator header in the order PROPUESTO, AUTORIZADO,
	 * FACTURABLE, as completeHeadIndicators appends them.
	 */
	private static String indConPro = "CONSUMO_PROPUESTO";
	public static String getIndConPro (){
		return CenCmbSendODIMBatchUtil.indConPro;
	}
	
	private static String indConAut = "CONSUMO_AUTORIZADO";
	public static String getIndConAut(){
		return CenCmbSendODIMBatchUtil.indConAut;
	}
	
	private static String indConFac = "CONSUMO_FACTURABLE";
	public static String getIndConFac(){
		return CenCmbSendODIMBatchUtil.indConFac;
	}
	
	
}
