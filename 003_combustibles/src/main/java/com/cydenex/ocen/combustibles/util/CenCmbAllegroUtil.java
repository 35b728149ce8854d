package com.cydenex.ocen.combustibles.util;

import com.allegrodevelopment.RemitDRInterfaceLocator;
import com.allegrodevelopment.RemitDRInterfaceSoap;
import com.allegrodevelopment.RemitDRInterfaceSoapStub;
import com.allegrodevelopment.RemitInPutLiquidaciones;
import com.allegrodevelopment.RemitOutPut;
import com.allegrodevelopment.RemitReportOperation;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;

import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.ActionTypesType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.AggressorType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.AnnexTable1ContractType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.Bil;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.BuySellIndicatorType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.ContractInfoType_1;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.ContractLoadType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.ContractTradingHoursType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.ContractTypeType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.DeliveryProfileDetails;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.DurationType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.EnergyCommodityType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.FixingIndexDetails;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.NotionalQuantityType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.NotionalQuantityUnitType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.OptionDetails;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.OptionStyleType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.OptionTypeType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.OrderConditionsType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.OrderDurationType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.OrderDurationsType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.OrderIdType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.OrderStatusType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.OrderTypesType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.OrganisedMarketPlaceType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.ParticipantType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.PriceTimeIntervalQuantityDetails;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.PriceType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.QuantityType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.QuantityUnitType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.RemitTable1;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.ReportingEntityID;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.SettlementMethodType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.TraderIDType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.TradingCapacityType;
import eu.europa.acer.www.REMIT.REMITTable1_V2_xsd.TriggerDetailsType;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Builds the REMIT Table 1 pieces for the Allegro report from per-user parameters and sends the
 * report to the Allegro web service. Every lookup goes through
 * CenCmbParamFuncComb.getParamStringByUser, and a parameter whose value is the literal text "NULL"
 * counts as not set. Most getters then return null rather than an empty object.
 */
public class CenCmbAllegroUtil {

	/**
	 * Construye el mensaje AnnexTable1ContractType
	 * @param conn Conexion
	 * @param contractMain AnnexTable1ContractType
	 * @param userId User
	 * @param bundle Param
	 * @return AnnexTable1ContractType
	 * @throws BusinessRuleException Exception
  	 * @throws SQLException SQLException
  	 * @throws ParseException ParseException
	 */
	public static ContractInfoType_1 getContractInfo(Connection conn, AnnexTable1ContractType contractMain, long userId, ResourceBundle bundle) 
			throws BusinessRuleException, SQLException, ParseException {
		String strIndex = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_INDEX_VALUE", bundle);
		String strStyle = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_OPTION_STYLE", bundle);
		String strType = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_OPTION_TYPE", bundle);
		String strDate = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_EXERCISE_DATE", bundle);
		String strEType = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_EXERCISE_TYPE", bundle);
		Log.getInstance().trace("ALLEGRO_INDEX_VALUE = " + strIndex);
		Log.getInstance().trace("ALLEGRO_OPTION_STYLE = " + strStyle);
		Log.getInstance().trace("ALLEGRO_OPTION_TYPE = " + strType);
		Log.getInstance().trace("ALLEGRO_EXERCISE_DATE = " + strDate);
		Log.getInstance().trace("ALLEGRO_EXERCISE_TYPE = " + strEType);
		
		ContractInfoType_1 contractInfo = null;
		// When this condition is false, nothing is built and the method returns null.
		if (!strIndex.equals("NULL") || !strStyle.equals("NULL") || !strDate.equals("NULL")
					|| !strType.equals("NULL") || !strEType.equals("NULL")) {
			
			AnnexTable1ContractType contract = new AnnexTable1ContractType();
			contract.setContractId(contractMain.getContractId()); //String
			contract.setContractType(contractMain.getContractType()); //ContractTypeType
			contract.setSettlementMethod(contractMain.getSettlementMethod()); //SettlementMethodType
			contract.setEnergyCommodity(contractMain.getEnergyCommodity()); //EnergyCommodityType[]
			contract.setOrganisedMarketPlaceIdentifier(contractMain.getOrganisedMarketPlaceIdentifier()); //OrganisedMarketPlaceType
			contract.setContractTradingHours(contractMain.getContractTradingHours()); //ContractTradingHoursType[]
			// lastTradingDateTime and duration are copied only when the source has them. The
			// remaining fields are copied as they are, nulls included, and arrays are shared with
			// contractMain rather than duplicated.
			if (contractMain.getLastTradingDateTime() != null) {
				contract.setLastTradingDateTime(contractMain.getLastTradingDateTime()); //java.util.Calendar[]
			}
			contract.setDeliveryPointOrZone(contractMain.getDeliveryPointOrZone()); //String[]
			if (contractMain.getDuration() != null) {
				contract.setDuration(contractMain.getDuration()); //DurationType
			}
			contract.setLoadType(contractMain.getLoadType()); //ContractLoadType
			contract.setDeliveryProfile(contractMain.getDeliveryProfile()); //DeliveryProfileDetails[]
			contract.setDeliveryStartDate(contractMain.getDeliveryStartDate()); //java.util.Calendar
			contract.setDeliveryEndDate(contractMain.getDeliveryEndDate()); //java.util.Calendar
	
			if (!strIndex.equals("NULL")) {
				FixingIndexDetails[] fixingIndexList = new FixingIndexDetails [1];
				FixingIndexDetails fixingIndexDetails = new FixingIndexDetails();
				// The index value is rounded half-up to 5 decimals. For example, "12.345678"
				// becomes 12.34568 and "3" becomes 3.00000. A value that is not numeric throws
				// NumberFormatException.
				BigDecimal value = new BigDecimal(strIndex);
				value = value.setScale(5, BigDecimal.ROUND_HALF_UP);
				fixingIndexDetails.setIndexValue(value); //BigDecimal
				fixingIndexList [0] = fixingIndexDetails;
				contract.setFixingIndex(fixingIndexList); //FixingIndexDetails[]
			}
			
			// OptionDetails is created by whichever of the four option parameters is found set
			// first. It is attached to the contract only when at least one of them is set.
			OptionDetails optionDetails = null;
			if (!strStyle.equals("NULL")) {
				optionDetails = new OptionDetails();
				optionDetails.setOptionStyle(OptionStyleType.fromString(strStyle)); //OptionStyleType
			}
			if (!strType.equals("NULL")) {
				if (optionDetails == null) {
					optionDetails = new OptionDetails();
				}
				optionDetails.setOptionType(OptionTypeType.fromString(strType)); //OptionTypeType
			}
			if (!strDate.equals("NULL")) {
				if (optionDetails == null) {
					optionDetails = new OptionDetails();
				}
				Date [] optionExerciseDate = new Date [1];
				// The exercise date is read as dd-MM-yyyy, for example "31-12-2015". It is rebuilt
				// from its millisecond time as a plain java.util.Date.
				optionExerciseDate[0] = new Date(CenCmbDate.getDate(strDate, "dd-MM-yyyy").getTime()); //java.util.Date
				optionDetails.setOptionExerciseDate(optionExerciseDate); //java.util.Date[]
			}
			if (!strEType.equals("NULL")) {
				if (optionDetails == null) {
					optionDetails = new OptionDetails();
				}
				PriceType optionStrikePrice = new PriceType();
				// ALLEGRO_EXERCISE_TYPE is parsed here as a number and becomes the strike price,
				// rounded half-up to 5 decimals.
				BigDecimal value = new BigDecimal(strEType);
				value = value.setScale(5, BigDecimal.ROUND_HALF_UP);
				optionStrikePrice.setValue(value); //BigDecimal
				optionDetails.setOptionStrikePrice(optionStrikePrice); //PriceType
			}
			if (optionDetails != null) {
				contract.setOptionDetails(optionDetails);
			}

			contractInfo = new ContractInfoType_1();
			contractInfo.setContract(contract);
		}
		return contractInfo;
	}

	/**
	 * Obtiene el Trader
	 * @param conn Conexion
	 * @param userId User
	 * @param bundle Param
	 * @return TraderIDType
	 * @throws BusinessRuleException Exception
	 * @throws SQLException SQLException
	 */
	public static TraderIDType getTrader(Connection conn, long userId, ResourceBundle bundle) 
	throws BusinessRuleException, SQLException {
		String strTrader = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_TRADER", bundle);
		Log.getInstance().trace("ALLEGRO_TRADER = " + strTrader);
		TraderIDType traderID =null;
		// The trader is returned only when set; otherwise the result is null.
		if (!strTrader.equals("NULL")) {
			traderID = new TraderIDType();
			traderID.setTraderIdForMarketParticipant(strTrader);
		}
		return traderID;
	}

	/**
	 * Obtiene el ContractName
	 * @param conn Conexion
	 * @param userId User
	 * @param bundle Param
	 * @return string ContractName
	 * @throws BusinessRuleException Exception
	 * @throws SQLException SQLException
	 */
	public static String getContractName(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		// The raw parameter value is returned unchanged, "NULL" included.
		return CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_CONTRACT_NAME", bundle);
	}

	/**
	 * Obtiene el DataOrigin
	 * @param conn Conexion
	 * @param userId User
	 * @param bundle Param
	 * @return string DataOrigin
	 * @throws BusinessRuleException Exception
	 * @throws SQLException SQLException
	 */
	public static String getDataOrigin(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		// The raw parameter value is returned unchanged, "NULL" included.
		return CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_DATA_ORIGIN", bundle);
	}

	/**
	 * Obtiene el Company
	 * @param conn Conexion
	 * @param userId User
	 * @param bundle Param
	 * @return string Company
	 * @throws BusinessRuleException Exception
	 * @throws SQLException SQLException
	 */
	public static String getCompany(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		// The raw parameter value is returned unchanged, "NULL" included.
		return CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_COMPANY", bundle);
	}

	/**
	 * Obtiene el Producto
	 * @param conn Conexion
	 * @param userId User
	 * @param bundle Param
	 * @return string Producto
	 * @throws BusinessRuleException Exception
	 * @throws SQLException SQLException
	 */
	public static String getProduct(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		// The raw parameter value is returned unchanged, "NULL" included.
		return CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_PRODUCT", bundle);
	}

	/**
	 * Obtiene el ParticipantType
	 * @param conn Conexion
	 * @param userId User
	 * @param bundle Param
	 * @return ParticipantType
	 * @throws BusinessRuleException Exception
	 * @throws SQLException SQLException
	 */
	public static ParticipantType getPartyID(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		String strPartyID = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_PARTY_ID", bundle);
		Log.getInstance().trace("ALLEGRO_PARTY_ID = " + strPartyID);
		// No "NULL" check is made here: the stored text, including "NULL", becomes the ACE code. A
		// non-null object is always returned.
		ParticipantType participantType = new ParticipantType();
		participantType.setAce(strPartyID);
		return participantType;
	}

	/**
	 * Obtiene el ParticipantType del CounterParty
	 * @param conn Conexion
	 * @param userId User
	 * @param bundle Param
	 * @return ParticipantType
	 * @throws BusinessRuleException Exception
	 * @throws SQLException SQLException
	 */
	public static ParticipantType getCounterPartyID(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		String strPartyID = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_COUNTER_PARTY_ID", bundle);
		Log.getInstance().trace("ALLEGRO_COUNTER_PARTY_ID = " + strPartyID);
		// As with the party ID, the value is used as it stands and an object is always returned.
		ParticipantType participantType = new ParticipantType();
		participantType.setAce(strPartyID);
		return participantType;
	}

	/**
	 * Obtiene el ContractType
	 * @param conn Conexion
	 * @param userId User
	 * @param bundle Param
	 * @return ContractTypeType
	 * @throws BusinessRuleException Exception
	 * @throws SQLException SQLException
	 */
	public static ContractTypeType getContractType(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		String strType = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_CONTRACT_TYPE", bundle);
		Log.getInstance().trace("ALLEGRO_CONTRACT_TYPE = " + strType);
		// No "NULL" check is made, so the parameter must hold a valid ContractTypeType value.
		return ContractTypeType.fromString(strType);
	}

	/**
	 * Obtiene el EnergyCommodityType[]
	 * @param conn Conexion
	 * @param userId User
	 * @param bundle Param
	 * @return EnergyCommodityType[]
	 * @throws BusinessRuleException Exception
	 * @throws SQLException SQLException
	 */
	public static EnergyCommodityType[] getEnergyCommoditie(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		String strEnergy = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_ENERGY_COMMODITIE", bundle);
		Log.getInstance().trace("ALLEGRO_ENERGY_COMMODITIE = " + strEnergy);

		// Always a one-element array. The parameter is not checked for "NULL" before fromString.
		EnergyCommodityType[] energyCommodityTypeList = new EnergyCommodityType [1];
		energyCommodityTypeList[0] = EnergyCommodityType.fromString(strEnergy);
		return energyCommodityTypeList;
	}

	/**
	 * Obtiene el FixingIndexDetails[]
	 * @param conn Conexion
	 * @param userId User
	 * @param bundle Param
	 * @return FixingIndexDetails[]
	 * @throws BusinessRuleException Exception
	 * @throws SQLException SQLException
	 */
	public static FixingIndexDetails[] getFixingIndex(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		String strFixing = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_FIXING_INDEX", bundle);
		Log.getInstance().trace("ALLEGRO_FIXING_INDEX = " + strFixing);
		FixingIndexDetails[] fixingIndexDetailsList = null;
		// Only the index name is filled in. The index value is set separately in getContractInfo,
		// from ALLEGRO_INDEX_VALUE.
		if (!strFixing.equals("NULL")) {
			fixingIndexDetailsList = new FixingIndexDetails[1];
			FixingIndexDetails fixingIndexDetails = new FixingIndexDetails();
			fixingIndexDetails.setIndexName(strFixing);
			fixingIndexDetailsList[0] = fixingIndexDetails;
		}
		return fixingIndexDetailsList;
	}

	/**
	 * Obtiene el SettlementMethodType
	 * @param conn Conexion
	 * @param userId User
	 * @param bundle Param
	 * @return SettlementMethodType
	 * @throws BusinessRuleException Exception
	 * @throws SQLException SQLException
	 */
	public static SettlementMethodType getSettlementType(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		String strSett = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_SETTLEMENT_METHOD", bundle);
		Log.getInstance().trace("ALLEGRO_SETTLEMENT_METHOD = " + strSett);
		// No "NULL" check is made here either; the value goes straight to
		// SettlementMethodType.fromString.
		return SettlementMethodType.fromString(strSett);
	}

	/**
	 * Obtiene el OrganisedMarketPlaceType
	 * @param conn Conexion
	 * @param userId User
	 * @param bundle Param
	 * @return OrganisedMarketPlaceType
	 * @throws BusinessRuleException Exception
	 * @throws SQLException SQLException
	 */
	public static OrganisedMarketPlaceType getOrganisedMarket(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		String strOrga = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_ORGANISED_MARKET", bundle);
		Log.getInstance().trace("ALLEGRO_ORGANISED_MARKET = " + strOrga);
		OrganisedMarketPlaceType organisedMarketPlaceType = new OrganisedMarketPlaceType();
		// The value is converted with Bil.fromValue, not fromString, unlike the other enumerations
		// in this class.
		organisedMarketPlaceType.setBil(Bil.fromValue(strOrga));
		return organisedMarketPlaceType;
	}

	/**
	 * Obtiene el ContractTradingHoursType[]
	 * @param conn Conexion
	 * @param userId User
	 * @param bundle Param
	 * @return ContractTradingHoursType[]
	 * @throws BusinessRuleException Exception
	 * @throws SQLException SQLException
	 */
	public static ContractTradingHoursType[] getContractTradingHours(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		String strCTHours = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_CONTRACT_TRADING_HOURS", bundle);
		Log.getInstance().trace("ALLEGRO_CONTRACT_TRADING_HOURS = " + strCTHours);
		// The single parameter value is used as both start and end time. The date is always the
		// moment of the call, so two calls give different dates.
		ContractTradingHoursType contractTradingHoursType = new ContractTradingHoursType();
		contractTradingHoursType.setStartTime(strCTHours);
		contractTradingHoursType.setEndTime(strCTHours);
		contractTradingHoursType.setDate(new Date());
		ContractTradingHoursType[] contractTradingHours = new ContractTradingHoursType [1];
		contractTradingHours[0] = contractTradingHoursType;
		return contractTradingHours;
	}

	/**
	 * Obtiene el java.util.Calendar
	 * @param conn Conexion
	 * @param userId User
	 * @param bundle Param
	 * @return Calendar original
	 * @throws BusinessRuleException Exception
	 * @throws SQLException SQLException
	 */
	public static Calendar getLastTradingDateTimes(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		String strCTHours = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_LAST_TRADING_DATETIMES", bundle);
		Log.getInstance().trace("ALLEGRO_LAST_TRADING_DATETIMES = " + strCTHours);

		Calendar calendar = null;
		if (!strCTHours.equals("NULL")) {
			try {
				calendar = Calendar.getInstance();
				calendar.clear();
				// The text is read as dd-MM-yyyy HH:mm:ss. Text that cannot be parsed yields null
				// instead of an exception, so callers cannot tell a bad value from "NULL".
				calendar.setTime(CenCmbDate.getDate(strCTHours, "dd-MM-yyyy HH:mm:ss"));
				
			} catch (ParseException p) {
				calendar = null;
			}
			
		}
		return calendar;
	}
	
	/**
	 * Obtiene el String[]
	 * @param conn Conexion
	 * @param userId User
	 * @param bundle Param
	 * @return String[]
	 * @throws BusinessRuleException Exception
	 * @throws SQLException SQLException
	 */
	public static String[] getDeliveryPointOrZone(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		String strDelPoZo = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_DELIVERY_POINT_ZONE", bundle);
		Log.getInstance().trace("ALLEGRO_DELIVERY_POINT_ZONE = " + strDelPoZo);
		// Always a one-element array holding the raw parameter, "NULL" included.
		String[] deliveryPointOrZone = new String [1];
		deliveryPointOrZone[0] = strDelPoZo;
		return deliveryPointOrZone;
	}
	
	/**
	 * Obtiene el DurationType
	 * @param conn Conexion
	 * @param userId User
	 * @param bundle Param
	 * @return DurationType
	 * @throws BusinessRuleException Exception
	 * @throws SQLException SQLException
	 */
	public static DurationType getDuration(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		String strDura = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_DURATION", bundle);
		Log.getInstance().trace("ALLEGRO_DURATION = " + strDura);
		DurationType durationType = null;
		// A "NULL" duration yields null, and getContractInfo then leaves the copied duration
		// unset.
		if (!strDura.equals("NULL")) {
			durationType = DurationType.fromString(strDura);
		}
		return durationType;
	}
	
	/**
	 * Obtiene el ContractLoadType
	 * @param conn Conexion
	 * @param userId User
	 * @param bundle Param
	 * @return ContractLoadType
	 * @throws BusinessRuleException Exception
	 * @throws SQLException SQLException
	 */
	public static ContractLoadType getContractLoadType(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		String strContrac = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_CONTRACT_LOAD_TYPE", bundle);
		Log.getInstance().trace("ALLEGRO_CONTRACT_LOAD_TYPE = " + strContrac);
		// The value is converted directly, with no "NULL" check.
		return ContractLoadType.fromString(strContrac);
	}

	/**
	 * Obtiene el DeliveryProfileDetails[]
	 * @param conn Conexion
	 * @param userId User
	 * @param bundle Param
	 * @return DeliveryProfileDetails[]
	 * @throws BusinessRuleException Exception
	 * @throws SQLException SQLException
	 */
	public static DeliveryProfileDetails[] getDeliveryProfileDetails(Connection conn, long userId, ResourceBundle bundle) 
	throws BusinessRuleException, SQLException  {
		String strDelivery = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_DELIVERY_PROFILE_DETAILS", bundle);
		String strDaysWeek = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_DAYS_WEEK", bundle);
		
		Log.getInstance().trace("ALLEGRO_DELIVERY_PROFILE_DETAILS = " + strDelivery);
		Log.getInstance().trace("ALLEGRO_DAYS_WEEK = " + strDaysWeek);	
		DeliveryProfileDetails[] deliveryProfile = new DeliveryProfileDetails [1];
		DeliveryProfileDetails deliveryProfileDetails = new DeliveryProfileDetails();
		// One shared one-element array serves as both the load delivery start time and the end
		// time.
		String[] delPointOrZone = new String [1]; 
		delPointOrZone[0] = strDelivery;
		deliveryProfileDetails.setLoadDeliveryStartTime(delPointOrZone);
		deliveryProfileDetails.setLoadDeliveryEndTime(delPointOrZone);
		// ALLEGRO_DAYS_WEEK must be an integer when set, or Integer.valueOf throws
		// NumberFormatException.
		if (!strDaysWeek.equals("NULL")) {
			deliveryProfileDetails.setDaysOfTheWeek(Integer.valueOf(strDaysWeek));
		}
		deliveryProfile[0] = deliveryProfileDetails;
		return deliveryProfile;
	}

	/**
	 * Obtiene el PriceTimeIntervalQuantityDetails[]
	 * @param conn Conexion
	 * @param userId User
	 * @param bundle Param
	 * @return PriceTimeIntervalQuantityDetails[]
	 * @throws BusinessRuleException Exception
	 * @throws SQLException SQLException
	 */
	public static PriceTimeIntervalQuantityDetails[] getPriceTimeInteQuantity(Connection conn, long userId, ResourceBundle bundle) 
	throws BusinessRuleException, SQLException  {
		String strPrice = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_PRICE_TIME_INTERVAL_QUAN", bundle);
		String strUnit = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_PRICE_TIME_UNIT", bundle);
		Log.getInstance().trace("ALLEGRO_PRICE_TIME_INTERVAL_QUAN = " + strPrice);
		PriceTimeIntervalQuantityDetails[] priceIntQuanDetailsList = null;
		// Both price and unit must be set; if either is "NULL", the method returns null. The price
		// is rounded half-up to 5 decimals, for example "45.123456" becomes 45.12346.
		if (!strPrice.equals("NULL")) {
			if (!strUnit.equals("NULL")) {
				priceIntQuanDetailsList = new PriceTimeIntervalQuantityDetails[1];
				PriceTimeIntervalQuantityDetails priceIntQuanDetails = new PriceTimeIntervalQuantityDetails();
				priceIntQuanDetails.setUnit(QuantityUnitType.fromString(strUnit));
				PriceType priceType = new PriceType();
				BigDecimal price = new BigDecimal(strPrice);
				price = price.setScale(5, BigDecimal.ROUND_HALF_UP);
				priceType.setValue(price);
				priceIntQuanDetails.setPriceTimeIntervalQuantity(priceType);
				priceIntQuanDetailsList[0] = priceIntQuanDetails;
			}			
		}
		return priceIntQuanDetailsList;
	}

	/**
	 * Obtiene el ParticipantType
	 * @param conn Conexion
	 * @param userId User
	 * @param bundle Param
	 * @return ParticipantType
	 * @throws BusinessRuleException Exception
	 * @throws SQLException SQLException
	 */
	public static ParticipantType getBeneficiaryID(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		String strBenefi = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_BENEFICIARY_ID", bundle);
		Log.getInstance().trace("ALLEGRO_BENEFICIARY_ID = " + strBenefi);
		ParticipantType participantType = null;
		// Only the beneficiary, among the participant getters, returns null when the parameter is
		// "NULL".
		if (!strBenefi.equals("NULL")) {
			participantType = new ParticipantType();
			participantType.setAce(strBenefi);
		}
		return participantType;
	}

	/**
	 * Obtiene el TradingCapacityType
	 * @param conn Conexion
	 * @param userId User
	 * @param bundle Param
	 * @return TradingCapacityType
	 * @throws BusinessRuleException Exception
	 * @throws SQLException SQLException
	 */
	public static TradingCapacityType getTradingCapacity(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		String strCapa = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_CAPACITY_TYPE", bundle);
		Log.getInstance().trace("ALLEGRO_CONTRACT_TYPE = " + strCapa);
		// The value is converted directly, with no "NULL" check.
		return TradingCapacityType.fromString(strCapa);
	}
	
	/**
	 * Obtiene el BuySellIndicatorType
	 * @param conn Conexion
	 * @param userId User
	 * @param bundle Param
	 * @return BuySellIndicatorType
	 * @throws BusinessRuleException Exception
	 * @throws SQLException SQLException
	 */
	public static BuySellIndicatorType getCounterPartySide(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		String strCount = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_COUNTERPARTY_SIDE", bundle);
		Log.getInstance().trace("ALLEGRO_COUNTERPARTY_SIDE = " + strCount);
		// The counterparty side is converted directly, with no "NULL" check.
		return BuySellIndicatorType.fromString(strCount);
	}

	/**
	 * Obtiene el OrderIdType
	 * @param conn Conexion
	 * @param userId User
	 * @param bundle Param
	 * @return OrderIdType
	 * @throws BusinessRuleException Exception
	 * @throws SQLException SQLException
	 */
	public static OrderIdType getOrderId(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		String strOrder = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_ORDER_ID", bundle);
		Log.getInstance().trace("ALLEGRO_ORDER_ID = " + strOrder);
		OrderIdType orderID = null; 
		// The order ID is returned only when set; otherwise the result is null.
		if (!strOrder.equals("NULL")) {
			orderID = new OrderIdType();
			orderID.setUniqueOrderIdentifier(strOrder);
		}
		return orderID;
	}

	/**
	 * Obtiene el OrderTypesType
	 * @param conn Conexion
	 * @param userId User
	 * @param bundle Param
	 * @return OrderTypesType
	 * @throws BusinessRuleException Exception
	 * @throws SQLException SQLException
	 */
	public static OrderTypesType getOrderType(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		String strOrder = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_ORDER_TYPE", bundle);
		Log.getInstance().trace("ALLEGRO_ORDER_TYPE = " + strOrder);
		OrderTypesType orderTypesType = null;
		if (!strOrder.equals("NULL")) {
			orderTypesType = OrderTypesType.fromString(strOrder);
		}
		return orderTypesType;
	}

	/**
	 * Obtiene el OrderConditionsType[]
	 * @param conn Conexion
	 * @param userId User
	 * @param bundle Param
	 * @return OrderConditionsType[]
	 * @throws BusinessRuleException Exception
	 * @throws SQLException SQLException
	 */
	public static OrderConditionsType[] getOrderCondition(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		String strOrder = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_ORDER_CONDITION", bundle);
		Log.getInstance().trace("ALLEGRO_ORDER_CONDITION = " + strOrder);
		OrderConditionsType[] orderConditionsTypeList = null;
		// When set, this is a one-element array; when "NULL", the result is null rather than an
		// empty array.
		if (!strOrder.equals("NULL")) {
			orderConditionsTypeList = new OrderConditionsType [1];
			orderConditionsTypeList[0] = OrderConditionsType.fromString(strOrder);
		}
		return orderConditionsTypeList;
	}

	/**
	 * Obtiene el OrderStatusType[]
	 * @param conn Conexion
	 * @param userId User
	 * @param bundle Param
	 * @return OrderStatusType[]
	 * @throws BusinessRuleException Exception
	 * @throws SQLException SQLException
	 */
	public static OrderStatusType[] getOrderStatus(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		String strOrder = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_ORDER_STATUS", bundle);
		Log.getInstance().trace("ALLEGRO_ORDER_STATUS = " + strOrder);
		OrderStatusType[] orderStatusTypeList = null;
		// This follows the same one-element-or-null rule as the order conditions.
		if (!strOrder.equals("NULL")) {
			orderStatusTypeList = new OrderStatusType [1];
			orderStatusTypeList [0] = OrderStatusType.fromString(strOrder);			
		}
		return orderStatusTypeList;
	}

	/**
	 * Obtiene el QuantityType
	 * @param conn Conexion
	 * @param userId User
	 * @param bundle Param
	 * @return QuantityType
	 * @throws BusinessRuleException Exception
	 * @throws SQLException SQLException
	 */
	public static QuantityType getMinimumExeVolume(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		String strMin = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_MINIMUM_EXE_VOL", bundle);
		Log.getInstance().trace("ALLEGRO_MINIMUM_EXE_VOL = " + strMin);
		QuantityType quantityType = null;
		if (!strMin.equals("NULL")) {
			// The minimum execution volume is rounded half-up to 5 decimals, for example "100"
			// becomes 100.00000.
			BigDecimal vol = new BigDecimal(strMin);
			vol = vol.setScale(5, BigDecimal.ROUND_HALF_UP);
			quantityType = new QuantityType();
			quantityType.setValue(vol);
		}
		return quantityType;
	}

	/**
	 * Obtiene el UndiscloseVolume
	 * @param conn Conexion
	 * @param userId User
	 * @param bundle Param
	 * @return QuantityType
	 * @throws BusinessRuleException Exception
	 * @throws SQLException SQLException
	 */
	public static QuantityType getUndiscloseVolume(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		String strUnd = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_UNDISCLOSED_VOL", bundle);
		Log.getInstance().trace("ALLEGRO_UNDISCLOSED_VOL = " + strUnd);
		QuantityType quantityType = null;
		if (!strUnd.equals("NULL")) {
			// The undisclosed volume follows the same rounding as the minimum volume, half-up to 5
			// decimals.
			BigDecimal vol = new BigDecimal(strUnd);
			vol = vol.setScale(5, BigDecimal.ROUND_HALF_UP);
			quantityType = new QuantityType();
			quantityType.setValue(vol);
		}
		return quantityType;
	}

	/**
	 * Obtiene el OrderDurationType
	 * @param conn Conexion
	 * @param userId User
	 * @param bundle Param
	 * @return OrderDurationType
	 * @throws BusinessRuleException Exception
	 * @throws SQLException SQLException
	 */
	public static OrderDurationType getOrderDuration(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		String strOD = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_ORDER_DURATION", bundle);
		Log.getInstance().trace("ALLEGRO_ORDER_DURATION = " + strOD);
		OrderDurationType orderDurationType = null;
		// The wrapper object exists only when a duration value is set.
		if (!strOD.equals("NULL")) {
			orderDurationType = new OrderDurationType();
			orderDurationType.setDuration(OrderDurationsType.fromString(strOD));
		}
		return orderDurationType;
	}
	
	/**
	 * Obtiene el ActionTypesType
	 * @param conn Conexion
	 * @param strState parametro.
	 * @param userId User
	 * @param bundle Param
	 * @param isFactComplementaria Indica si el msj es de fact. complemen.
	 * @return ActionTypesType
	 * @throws BusinessRuleException Exception
	 * @throws SQLException SQLException
	 */
	public static ActionTypesType getActionType(Connection conn, String strState, long userId, ResourceBundle bundle,
			boolean isFactComplementaria) throws BusinessRuleException, SQLException {
		ActionTypesType actionTypesType = null;
		
		// All three action parameters are read on every call, even though only one of them is
		// used.
		String strNAnu = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_ACTION_NOT_ANU", bundle);
		String strAnu = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_ACTION_ANU", bundle);
		String strModify = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_ACTION_MODIFY", bundle);

		// A complementary invoice always maps to the modify action, whatever strState is.
		// Otherwise only the exact state "ANU" selects the cancel action. strState must be
		// non-null unless isFactComplementaria is true.
		if (isFactComplementaria) {
			actionTypesType = ActionTypesType.fromString(strModify);
		} else if (strState.equals("ANU")) {
			actionTypesType = ActionTypesType.fromString(strAnu);
		} else {
			actionTypesType = ActionTypesType.fromString(strNAnu);
		}

		return actionTypesType;
	}

	
	/**
	 * Obtiene el AggressorType
	 * @param conn Conexion
	 * @param userId User
	 * @param bundle Param
	 * @return AggressorType
	 * @throws BusinessRuleException Exception
	 * @throws SQLException SQLException
	 */
	public static AggressorType getInitiatoAgressor(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		String strInitAgre = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_INITIATOR_AGRESSOR", bundle);
		Log.getInstance().trace("ALLEGRO_INITIATOR_AGRESSOR = " + strInitAgre);
		AggressorType  aggressorType = null;
		// A "NULL" value yields null; any other value must match an AggressorType value.
		if (!strInitAgre.equals("NULL")) {
			aggressorType = AggressorType.fromString(strInitAgre);
		}
		return aggressorType;
	}

	
	/**
	 * Obtiene el String[]
	 * @param conn Conexion
	 * @param userId User
	 * @param bundle Param
	 * @return String[]
	 * @throws BusinessRuleException Exception
	 * @throws SQLException SQLException
	 */
	public static String[] getLinkedTransacId(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		String strLinkId = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_LINKED_TRANSAC_ID", bundle);
		Log.getInstance().trace("ALLEGRO_LINKED_TRANSAC_ID = " + strLinkId);
		// Always a one-element array; a "NULL" value is passed on as text rather than dropped.
		String[] linkedTransactionId = new String[1];
		linkedTransactionId[0] = strLinkId;
		return linkedTransactionId;
	}

	/**
	 * Obtiene el String[]
	 * @param conn Conexion
	 * @param userId User
	 * @param bundle Param
	 * @return String[]
	 * @throws BusinessRuleException Exception
	 * @throws SQLException SQLException
	 */
	public static String[] getLinkedOrderId(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		String[] linkedOrderId = null;
		String strLink = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_LINKED_ORDER_ID", bundle);
		Log.getInstance().trace("ALLEGRO_LINKED_ORDER_ID = " + strLink);
		// When the value is "NULL", the result is null rather than an empty array.
		if (!strLink.equals("NULL")) {
			linkedOrderId = new String[1];
			linkedOrderId[0] = strLink;		
		}
		return linkedOrderId;
	}


	/**
	 * Obtiene el String 
	 * @param conn Conexion
	 * @param userId User
	 * @param bundle Param
	 * @return String 
	 * @throws BusinessRuleException Exception
	 * @throws SQLException SQLException
	 */
	public static String getVoiceBrokered(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		String voice = null;
		String strVoice = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_VOICE_BROKERED", bundle);
		Log.getInstance().trace("ALLEGRO_VOICE_BROKERED = " + strVoice);
		// The voice-brokered text is passed through unchanged unless it is "NULL".
		if (!strVoice.equals("NULL")) {
			voice = strVoice;
		}
		return voice;
	}
	
	/**
	 * Obtiene el QuantityType
	 * @param conn Conexion
	 * @param userId User
	 * @param bundle Param
	 * @return QuantityType
	 * @throws BusinessRuleException Exception
	 * @throws SQLException SQLException
	 */
	public static QuantityType getQuantityVolume(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		String strValue = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_QUANTITY_VOLUME", bundle);
		String strUnit = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_QUANTITY_VOLUME_UNIT", bundle);
		Log.getInstance().trace("ALLEGRO_QUANTITY_VOLUME = " + strValue);
		Log.getInstance().trace("ALLEGRO_QUANTITY_VOLUME_UNIT = " + strUnit);
		QuantityType quantity = null; 
		// Unlike the other amounts, the volume keeps the scale as written, so "10" stays 10 and
		// "10.5" stays 10.5. The unit is parsed even when ALLEGRO_QUANTITY_VOLUME_UNIT is "NULL".
		if (!strValue.equals("NULL")) {
			quantity = new QuantityType();
			BigDecimal value = new BigDecimal(strValue);
			quantity.setValue(value);
			quantity.setUnit(QuantityUnitType.fromString(strUnit));
		}
		return quantity;
	}

	/**
	 * Obtiene el java.util.Calendar
	 * @param conn Conexion
	 * @param userId User
	 * @param bundle Param
	 * @return Calendar Original
	 * @throws BusinessRuleException Exception
	 * @throws SQLException SQLException
	 */
	public static Calendar getTerminationDate(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		String strDate = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_TERMINATION_DATE", bundle);
		Log.getInstance().trace("ALLEGRO_TERMINATION_DATE = " + strDate);
		Calendar calendar = null;
		if (!strDate.equals("NULL")) {
			try {
				calendar = Calendar.getInstance();
				calendar.clear();
				// The text is read as dd-MM-yyyy. A ParseException yields null, the same as an
				// unset parameter.
				calendar.setTime(CenCmbDate.getDate(strDate, "dd-MM-yyyy"));
			} catch (ParseException p) {
				calendar = null;
			}
			
		}
		return calendar;
	}


	/**
	 * Obtiene el ReportingEntityID
	 * @param conn Conexion
	 * @param userId User
	 * @param bundle Param
	 * @return ReportingEntityID
	 * @throws BusinessRuleException Exception
	 * @throws SQLException SQLException
	 */
	public static ReportingEntityID getReportEntityID(Connection conn, long userId, ResourceBundle bundle) 
	throws BusinessRuleException, SQLException {
		String strReport = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_REPORT_ENTITY_ID", bundle);
		Log.getInstance().trace("ALLEGRO_REPORT_ENTITY_ID = " + strReport);
		// The reporting entity is always built, and its ACE code is the raw parameter value.
		ReportingEntityID reportingEntityID = new ReportingEntityID();
		reportingEntityID.setAce(strReport);
		return reportingEntityID;
	}


	/**
	 * Obtiene el NotionalQuantityType
	 * @param conn Conexion
	 * @param cantidad Valor
	 * @param codUnidad Cod Unidad
	 * @param userId User
	 * @param bundle Param
	 * @return NotionalQuantityType
	 * @throws SQLException SQLException
	 */
	public static NotionalQuantityType getTotalNotionalQuantityType(Connection conn, double cantidad, long codUnidad, long userId, ResourceBundle bundle) 
	throws  SQLException {
		NotionalQuantityType totalNotionalContractQuantity = new NotionalQuantityType();
		BigDecimal value = BigDecimal.ZERO;
		// A unit code of 0 ignores cantidad and reports zero with unit value1. Any other code
		// looks up the unit description, and that description must match a
		// NotionalQuantityUnitType value.
		if (codUnidad == 0) {
			totalNotionalContractQuantity.setValue(value);
			totalNotionalContractQuantity.setUnit(NotionalQuantityUnitType.value1);
		} else {
			// new BigDecimal(double) takes the exact binary value of cantidad, so the rounding to
			// 5 decimals matters. For example, 0.1 becomes 0.10000 instead of a long binary
			// fraction.
			value  = new BigDecimal(cantidad);
			value = value.setScale(5, BigDecimal.ROUND_HALF_UP);
			totalNotionalContractQuantity.setValue(value);
			totalNotionalContractQuantity.setUnit(NotionalQuantityUnitType.fromString(getDescUnit(conn, codUnidad)));	
		}
		return totalNotionalContractQuantity;
	}

	/**
	 * Obtiene el Price Limit
	 * @param conn Conexion
	 * @param userId User
	 * @param bundle Param
	 * @return TriggerDetailsType
	 * @throws BusinessRuleException Exception
	 * @throws SQLException SQLException
	 */
	public static TriggerDetailsType getPriceLimit(Connection conn, long userId, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		String strValue = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_PRICE_LIMIT", bundle);
		Log.getInstance().trace("ALLEGRO_PRICE_LIMIT = " + strValue);
		TriggerDetailsType triggerDetails = null; 
		if (!strValue.equals("NULL")) {
			triggerDetails = new TriggerDetailsType();
			PriceType priceLimit = new PriceType();
			// The price limit is rounded half-up to 5 decimals and wrapped as the only content of
			// the trigger details.
			BigDecimal value = new BigDecimal(strValue);
			value = value.setScale(5, BigDecimal.ROUND_HALF_UP);
			priceLimit.setValue(value);
			triggerDetails.setPriceLimit(priceLimit);
		}
		return triggerDetails;
	}
	
	/**
	 * Obtiene la Dscripcion de la unidad en base al codigo
	 * @param conn Conexion a la Base de datos.
	 * @param codUnidad codigo de la unidad a partir del cual se genera la descripcion
	 * @return Descripcion
	 * @throws SQLException SQLException
	 */
	private static String getDescUnit(Connection conn, long codUnidad) throws SQLException {
		String strDesc = "";
			// Only the first matching unit row is used. With no row, an empty description is
			// returned.
			List listUnist = CenbdtUnidad.search(conn, "COD_UNIDAD = " + codUnidad, "");
			if(!listUnist.isEmpty()) {
				CenbdtUnidad bdtUnidad = (CenbdtUnidad)listUnist.get(0);
				strDesc = bdtUnidad.getArvUnidad();
			}
		return strDesc;
	}


	/**
	 * Obtiene la URL para hacer el WS a Allegro
	 * @param conn Conexion a la Base de datos.
	 * @param userId clave del usuario
	 * @param bundle Mapa de mensajes del modulo
	 * @return URL
	 * @throws MalformedURLException MalformedURLException
	 * @throws BusinessRuleException BusinessRuleException
	 * @throws SQLException SQLException
	 */
	public static URL getURL(Connection conn, long userId, ResourceBundle bundle) 
	throws MalformedURLException, BusinessRuleException, SQLException  {
		// The stored URL passes through the translate helper before parsing, so the stored
		// parameter may differ from the address actually used.
		String strURL = CenBdiTranslateFilesHelper.getInstance().translate(
				CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_URL", bundle));
		Log.getInstance().trace("ALLEGRO_URL = " + strURL);
		return new URL(strURL);
	}

	/**
	 * Realiza la llamada al WebService
	 * @param conn Conexion
	 * @param remitTable1 objeto RemitTable1
	 * @param remitInLiquida objeto RemitInPutLiquidaciones
	 * @param userId User
	 * @param bundle Param
	 * @return List En la primera parametro se devuelve un boolean, en la segunda el Estado y en la tercera la Descripcion
	 * @throws BusinessRuleException BusinessRuleException
	 * @throws SQLException SQLException
	 */
	public static List callWebService(Connection conn, RemitTable1 remitTable1, RemitInPutLiquidaciones remitInLiquida, long userId, ResourceBundle bundle) 
	throws BusinessRuleException, SQLException {

		Log log = Log.getInstance();
		log.trace("Inicio callWebService ");
		// The list always ends up with three entries in this order: a Boolean success flag, the
		// status text and the description. Exceptions other than RemoteException and
		// MalformedURLException propagate, and the caller then gets no list.
		List listReturn = new ArrayList(3);
		String stateNoOK = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_ENVIO_NOK", bundle);
		String stateOK = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "ALLEGRO_ENVIO_OK", bundle);
		try {
			// Building the URL inside the try lets a badly formed ALLEGRO_URL come back as a
			// failure entry instead of an exception.
			URL urlAllegro = getURL(conn, userId, bundle);
			RemitDRInterfaceLocator locator = new RemitDRInterfaceLocator();
			RemitDRInterfaceSoap wsInterfaceSoap = new RemitDRInterfaceSoapStub(urlAllegro, locator);
			RemitOutPut remitOutPut = wsInterfaceSoap.settlementInterface(remitTable1, remitInLiquida);
			RemitReportOperation[]  remitOperList= remitOutPut.getReportOperations();
			// An empty operation list is reported as a failure, using the ALLEGRO_ENVIO_NOK state
			// and a fixed description.
			if (remitOperList.length == 0) {
				String strMensaje = "Allegro no est\u00e1 respondiendo nada, mensaje vac\u00edo";
				log.trace(strMensaje);
				listReturn.add(Boolean.valueOf(false));
				listReturn.add(stateNoOK);
				listReturn.add(strMensaje);
			} else {
				// Only the first report operation decides the result; any further operations are
				// ignored.
				RemitReportOperation reportOperation = remitOperList[0];
				log.trace("Estado = [" + reportOperation.getStatus() + "]");
				log.trace("EstadoDesc = [" + reportOperation.getStatusDescription() + "]");
				// Success requires an exact, case-sensitive match with the ALLEGRO_ENVIO_OK
				// parameter. Any other status is returned as sent, with the flag set to false.
				if (reportOperation.getStatus().equals(stateOK)) {
					listReturn.add(Boolean.valueOf(true));		
				} else {
				listReturn.add(Boolean.valueOf(false));
				}
				listReturn.add(reportOperation.getStatus());
				listReturn.add(reportOperation.getStatusDescription());
			}
		} catch (RemoteException r) {
			r.printStackTrace();
			listReturn.add(Boolean.valueOf(false));
			listReturn.add(stateNoOK);
			if (r.getMessage().length() <= 100) {
				listReturn.add(r.getMessage());
			} else {
				// Messages of up to 100 characters are kept whole; longer ones keep only their
				// last 99 characters. For example, a 150-character message yields characters 51 to
				// 149.
				listReturn.add(r.getMessage().substring(r.getMessage().length() - 99, r.getMessage().length()));
			}
		} catch (MalformedURLException m) {
			m.printStackTrace();
			listReturn.add(Boolean.valueOf(false));
			listReturn.add(stateNoOK);
			if (m.getMessage().length() <= 100) {
				listReturn.add(m.getMessage());
			} else {
				// Same trimming as for RemoteException: the message is kept whole up to 100
				// characters, otherwise only its last 99 characters remain.
				listReturn.add(m.getMessage().substring(m.getMessage().length() - 99, m.getMessage().length()));
			}
		}
		log.trace("fin callWebService ");
		return listReturn;
	}
}
