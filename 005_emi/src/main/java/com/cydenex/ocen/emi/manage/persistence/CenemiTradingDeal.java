package com.cydenex.ocen.emi.manage.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenemiTradingDeal
{
// Data members
	private long							idTradingDeal;
	private boolean idTradingDealNull = true;
	private boolean idTradingDealModified = false;
	private long							idDeal;
	private boolean idDealNull = true;
	private boolean idDealModified = false;
	private String							idUpperDeal;
	private boolean idUpperDealNull = true;
	private boolean idUpperDealModified = false;
	private String							idCommercialUnit;
	private boolean idCommercialUnitNull = true;
	private boolean idCommercialUnitModified = false;
	private String							idPortfolio;
	private boolean idPortfolioNull = true;
	private boolean idPortfolioModified = false;
	private String							idCommercialBook;
	private boolean idCommercialBookNull = true;
	private boolean idCommercialBookModified = false;
	private String							name;
	private boolean nameNull = true;
	private boolean nameModified = false;
	private String							description;
	private boolean descriptionNull = true;
	private boolean descriptionModified = false;
	private String							idCounterparty;
	private boolean idCounterpartyNull = true;
	private boolean idCounterpartyModified = false;
	private String							idCommodity;
	private boolean idCommodityNull = true;
	private boolean idCommodityModified = false;
	private Date							dateFrom;
	private boolean dateFromNull = true;
	private boolean dateFromModified = false;
	private Date							dateTo;
	private boolean dateToNull = true;
	private boolean dateToModified = false;
	private Date							applDateFrom;
	private boolean applDateFromNull = true;
	private boolean applDateFromModified = false;
	private Date							applDateTo;
	private boolean applDateToNull = true;
	private boolean applDateToModified = false;
	private Date							insertionDate;
	private boolean insertionDateNull = true;
	private boolean insertionDateModified = false;
	private String							operationType;
	private boolean operationTypeNull = true;
	private boolean operationTypeModified = false;
	private String							hedging;
	private boolean hedgingNull = true;
	private boolean hedgingModified = false;
	private String							settlementType;
	private boolean settlementTypeNull = true;
	private boolean settlementTypeModified = false;
	private String							idProduct;
	private boolean idProductNull = true;
	private boolean idProductModified = false;
	private String							idMarket;
	private boolean idMarketNull = true;
	private boolean idMarketModified = false;
	private String							idDealType;
	private boolean idDealTypeNull = true;
	private boolean idDealTypeModified = false;
	private Date							tradeDate;
	private boolean tradeDateNull = true;
	private boolean tradeDateModified = false;
	private double							anotherCosts;
	private boolean anotherCostsNull = true;
	private boolean anotherCostsModified = false;
	private double							totalCostDirect;
	private boolean totalCostDirectNull = true;
	private boolean totalCostDirectModified = false;
	private double							totalInvestmentDirect;
	private boolean totalInvestmentDirectNull = true;
	private boolean totalInvestmentDirectModified = false;
	private double							totalCostApply;
	private boolean totalCostApplyNull = true;
	private boolean totalCostApplyModified = false;
	private double							totalInvestmentApply;
	private boolean totalInvestmentApplyNull = true;
	private boolean totalInvestmentApplyModified = false;
	private Date							createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private Date							updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	private String							updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	private String							updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	private long							optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private String							idCommercialBookEmi;
	private boolean idCommercialBookEmiNull = true;
	private boolean idCommercialBookEmiModified = false;
	private String							codPeriod;
	private boolean codPeriodNull = true;
	private boolean codPeriodModified = false;
	private long							idFund;
	private boolean idFundNull = true;
	private boolean idFundModified = false;
	private long							idProject;
	private boolean idProjectNull = true;
	private boolean idProjectModified = false;
	private long							idGroup;
	private boolean idGroupNull = true;
	private boolean idGroupModified = false;
	private boolean							consolidated;
	private boolean consolidatedNull = true;
	private boolean consolidatedModified = false;
	private boolean							priceVariable;
	private boolean priceVariableNull = true;
	private boolean priceVariableModified = false;
	private Date							expirationDate;
	private boolean expirationDateNull = true;
	private boolean expirationDateModified = false;
	private double							premium;
	private boolean premiumNull = true;
	private boolean premiumModified = false;
	private double							strike;
	private boolean strikeNull = true;
	private boolean strikeModified = false;
	private String							typeOption;
	private boolean typeOptionNull = true;
	private boolean typeOptionModified = false;
	private String							region;
	private boolean regionNull = true;
	private boolean regionModified = false;
	private Date							applContFrom;
	private boolean applContFromNull = true;
	private boolean applContFromModified = false;
	private Date							applContTo;
	private boolean applContToNull = true;
	private boolean applContToModified = false;
	private String							transfer;
	private boolean transferNull = true;
	private boolean transferModified = false;
	private String							mirror;
	private boolean mirrorNull = true;
	private boolean mirrorModified = false;
	private boolean							flgOpposite;
	private boolean flgOppositeNull = true;
	private boolean flgOppositeModified = false;
	private boolean							flgMirror;
	private boolean flgMirrorNull = true;
	private boolean flgMirrorModified = false;
	private boolean							flgGroup;
	private boolean flgGroupNull = true;
	private boolean flgGroupModified = false;
	private Date							deteriorDate;
	private boolean deteriorDateNull = true;
	private boolean deteriorDateModified = false;
	private String							tradeCategory;
	private boolean tradeCategoryNull = true;
	private boolean tradeCategoryModified = false;
// SQL queries

	private static final String						SQL_INSERT_ALL = "INSERT INTO CENEMI_TRADING_DEAL("
		+ "ID_TRADING_DEAL,ID_DEAL,ID_UPPER_DEAL,ID_COMMERCIAL_UNIT,ID_PORTFOLIO,ID_COMMERCIAL_BOOK,NAME,"
		+ "DESCRIPTION,ID_COUNTERPARTY,ID_COMMODITY,DATE_FROM,DATE_TO,APPL_DATE_FROM,APPL_DATE_TO,"
		+ "INSERTION_DATE,OPERATION_TYPE,HEDGING,SETTLEMENT_TYPE,ID_PRODUCT,ID_MARKET,ID_DEAL_TYPE,"
		+ "TRADE_DATE,ANOTHER_COSTS,TOTAL_COST_DIRECT,TOTAL_INVESTMENT_DIRECT,TOTAL_COST_APPLY,"
		+ "TOTAL_INVESTMENT_APPLY,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,"
		+ "ID_COMMERCIAL_BOOK_EMI,COD_PERIOD,ID_FUND,ID_PROJECT,ID_GROUP,CONSOLIDATED,"
		+ "PRICE_VARIABLE,EXPIRATION_DATE,PREMIUM,STRIKE,TYPE_OPTION,REGION,APPL_CONT_FROM,"
		+ "APPL_CONT_TO,TRANSFER,MIRROR,FLG_OPPOSITE,FLG_MIRROR,FLG_GROUP,DETERIOR_DATE,"
		+ "TRADE_CATEGORY,OPTIMIST_LOCK) VALUES("
		+ "?,?,?,?,?,?,?,?,?,?,"
		+ "?,?,?,?,?,?,?,?,?,?,"
		+ "?,?,?,?,?,?,?,?,?,?,"
		+ "?,?,?,?,?,?,?,?,?,?,"
		+ "?,?,?,?,?,?,?,?,?,?,"
		+ "?,?,?)";
	private static final String						SQL_DELETE = "DELETE FROM CENEMI_TRADING_DEAL WHERE "
		+ "ID_TRADING_DEAL=? AND OPTIMIST_LOCK=?";
	private static final String						SQL_READ = "SELECT * FROM CENEMI_TRADING_DEAL WHERE "
		+ "ID_TRADING_DEAL=?";


// Iterator over a search result
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException { return ne; }
		public Object next() throws SQLException
		{
			if(hasNext())
			{
				CenemiTradingDeal myCenemiTradingDeal = new CenemiTradingDeal();
				myCenemiTradingDeal.loadResultSet(rs);
				ne = rs.next();
				return myCenemiTradingDeal;
			}
			else
				throw new NoSuchElementException();
		}
		public void close() throws SQLException 
		{ 
			rs.getStatement().close();
			rs.close();
		}
	}
// Methods

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public long getIdTradingDeal() { return idTradingDeal; }

	/**
	* Store a value
	*
	* @param _idTradingDeal The value to store
	*/
	public void setIdTradingDeal(long _idTradingDeal)
	{
		idTradingDeal = _idTradingDeal;
		idTradingDealModified = true;
		idTradingDealNull = false;
	}

	/**
	* Set a null value on this field
	*/
	public void setNullIdTradingDeal()
	{
		idTradingDeal = 0;
		idTradingDealModified = true;
		idTradingDealNull = true;
	}

	/**
	* SUMs all ID_TRADING_DEAL data
	*
	* @param _connection SQL connection
	* @param _where Criteria. An example: where_id = 123
	* @return The requested data
	* @throws SQLException If some database error occurs
	*/
	public static double sumIdTradingDeal(Connection _connection,
		String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_TRADING_DEAL");
	}
 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullIdTradingDeal()
	{
		return idTradingDealNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public long getIdDeal() { return idDeal; }

	/**
	* Store a value
	*
	* @param _idDeal The value to store
	*/
	public void setIdDeal(long _idDeal)
	{
		idDeal = _idDeal;
		idDealModified = true;
		idDealNull = false;
	}

	/**
	* Set a null value on this field
	*/
	public void setNullIdDeal()
	{
		idDeal = 0;
		idDealModified = true;
		idDealNull = true;
	}

	/**
	* SUMs all ID_DEAL data
	*
	* @param _connection SQL connection
	* @param _where Criteria. An example: where_id = 123
	* @return The requested data
	* @throws SQLException If some database error occurs
	*/
	public static double sumIdDeal(Connection _connection,
		String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_DEAL");
	}
 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullIdDeal()
	{
		return idDealNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public String getIdUpperDeal()
	{ 
		if(idUpperDeal == null)
			return new String("");
		if(idUpperDeal.equals("null"))
			return new String("");
		return idUpperDeal;
	}

	/**
	* Store a value
	*
	* @param _idUpperDeal The value to store
	*/
	public void setIdUpperDeal(String _idUpperDeal)
	{
		idUpperDeal = _idUpperDeal;
		idUpperDealModified = true;
		idUpperDealNull = (idUpperDeal == null);
	}

	/**
	* Set a null value on this field
	*/
	public void setNullIdUpperDeal()
	{
		idUpperDeal = null;
		idUpperDealModified = true;
		idUpperDealNull = true;
	}

 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullIdUpperDeal()
	{
		return idUpperDealNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public String getIdCommercialUnit()
	{ 
		if(idCommercialUnit == null)
			return new String("");
		if(idCommercialUnit.equals("null"))
			return new String("");
		return idCommercialUnit;
	}

	/**
	* Store a value
	*
	* @param _idCommercialUnit The value to store
	*/
	public void setIdCommercialUnit(String _idCommercialUnit)
	{
		idCommercialUnit = _idCommercialUnit;
		idCommercialUnitModified = true;
		idCommercialUnitNull = (idCommercialUnit == null);
	}

	/**
	* Set a null value on this field
	*/
	public void setNullIdCommercialUnit()
	{
		idCommercialUnit = null;
		idCommercialUnitModified = true;
		idCommercialUnitNull = true;
	}

 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullIdCommercialUnit()
	{
		return idCommercialUnitNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public String getIdPortfolio()
	{ 
		if(idPortfolio == null)
			return new String("");
		if(idPortfolio.equals("null"))
			return new String("");
		return idPortfolio;
	}

	/**
	* Store a value
	*
	* @param _idPortfolio The value to store
	*/
	public void setIdPortfolio(String _idPortfolio)
	{
		idPortfolio = _idPortfolio;
		idPortfolioModified = true;
		idPortfolioNull = (idPortfolio == null);
	}

	/**
	* Set a null value on this field
	*/
	public void setNullIdPortfolio()
	{
		idPortfolio = null;
		idPortfolioModified = true;
		idPortfolioNull = true;
	}

 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullIdPortfolio()
	{
		return idPortfolioNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public String getIdCommercialBook()
	{ 
		if(idCommercialBook == null)
			return new String("");
		if(idCommercialBook.equals("null"))
			return new String("");
		return idCommercialBook;
	}

	/**
	* Store a value
	*
	* @param _idCommercialBook The value to store
	*/
	public void setIdCommercialBook(String _idCommercialBook)
	{
		idCommercialBook = _idCommercialBook;
		idCommercialBookModified = true;
		idCommercialBookNull = (idCommercialBook == null);
	}

	/**
	* Set a null value on this field
	*/
	public void setNullIdCommercialBook()
	{
		idCommercialBook = null;
		idCommercialBookModified = true;
		idCommercialBookNull = true;
	}

 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullIdCommercialBook()
	{
		return idCommercialBookNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public String getName()
	{ 
		if(name == null)
			return new String("");
		if(name.equals("null"))
			return new String("");
		return name;
	}

	/**
	* Store a value
	*
	* @param _name The value to store
	*/
	public void setName(String _name)
	{
		name = _name;
		nameModified = true;
		nameNull = (name == null);
	}

	/**
	* Set a null value on this field
	*/
	public void setNullName()
	{
		name = null;
		nameModified = true;
		nameNull = true;
	}

 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullName()
	{
		return nameNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public String getDescription()
	{ 
		if(description == null)
			return new String("");
		if(description.equals("null"))
			return new String("");
		return description;
	}

	/**
	* Store a value
	*
	* @param _description The value to store
	*/
	public void setDescription(String _description)
	{
		description = _description;
		descriptionModified = true;
		descriptionNull = (description == null);
	}

	/**
	* Set a null value on this field
	*/
	public void setNullDescription()
	{
		description = null;
		descriptionModified = true;
		descriptionNull = true;
	}

 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullDescription()
	{
		return descriptionNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public String getIdCounterparty()
	{ 
		if(idCounterparty == null)
			return new String("");
		if(idCounterparty.equals("null"))
			return new String("");
		return idCounterparty;
	}

	/**
	* Store a value
	*
	* @param _idCounterparty The value to store
	*/
	public void setIdCounterparty(String _idCounterparty)
	{
		idCounterparty = _idCounterparty;
		idCounterpartyModified = true;
		idCounterpartyNull = (idCounterparty == null);
	}

	/**
	* Set a null value on this field
	*/
	public void setNullIdCounterparty()
	{
		idCounterparty = null;
		idCounterpartyModified = true;
		idCounterpartyNull = true;
	}

 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullIdCounterparty()
	{
		return idCounterpartyNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public String getIdCommodity()
	{ 
		if(idCommodity == null)
			return new String("");
		if(idCommodity.equals("null"))
			return new String("");
		return idCommodity;
	}

	/**
	* Store a value
	*
	* @param _idCommodity The value to store
	*/
	public void setIdCommodity(String _idCommodity)
	{
		idCommodity = _idCommodity;
		idCommodityModified = true;
		idCommodityNull = (idCommodity == null);
	}

	/**
	* Set a null value on this field
	*/
	public void setNullIdCommodity()
	{
		idCommodity = null;
		idCommodityModified = true;
		idCommodityNull = true;
	}

 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullIdCommodity()
	{
		return idCommodityNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public Date getDateFrom() { return dateFrom; }

	/**
	* Store a value
	*
	* @param _dateFrom The value to store

	* SQL data truncated to date format. Parts less than one day will be ignored.
	*/
	public void setDateFrom(Date _dateFrom)
	{
		dateFrom = SQLLanguageHelper.simpleDateWithoutTime(_dateFrom);
		dateFromModified = true;
		dateFromNull = (dateFrom == null);
	}

	/**
	* Store a value
	* 
	* @param _dateFrom The value to store

	*/
	public void setDateFromExtended(Date _dateFrom)
	{
		dateFrom = _dateFrom;
		dateFromModified = true;
		dateFromNull = (dateFrom == null);
	}

	/**
	* Set a null value on this field
	*/
	public void setNullDateFrom()
	{
		dateFrom = null;
		dateFromModified = true;
		dateFromNull = true;
	}

 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullDateFrom()
	{
		return dateFromNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public Date getDateTo() { return dateTo; }

	/**
	* Store a value
	*
	* @param _dateTo The value to store

	* SQL data truncated to date format. Parts less than one day will be ignored.
	*/
	public void setDateTo(Date _dateTo)
	{
		dateTo = SQLLanguageHelper.simpleDateWithoutTime(_dateTo);
		dateToModified = true;
		dateToNull = (dateTo == null);
	}

	/**
	* Store a value
	* 
	* @param _dateTo The value to store

	*/
	public void setDateToExtended(Date _dateTo)
	{
		dateTo = _dateTo;
		dateToModified = true;
		dateToNull = (dateTo == null);
	}

	/**
	* Set a null value on this field
	*/
	public void setNullDateTo()
	{
		dateTo = null;
		dateToModified = true;
		dateToNull = true;
	}

 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullDateTo()
	{
		return dateToNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public Date getApplDateFrom() { return applDateFrom; }

	/**
	* Store a value
	*
	* @param _applDateFrom The value to store

	* SQL data truncated to date format. Parts less than one day will be ignored.
	*/
	public void setApplDateFrom(Date _applDateFrom)
	{
		applDateFrom = SQLLanguageHelper.simpleDateWithoutTime(_applDateFrom);
		applDateFromModified = true;
		applDateFromNull = (applDateFrom == null);
	}

	/**
	* Store a value
	* 
	* @param _applDateFrom The value to store

	*/
	public void setApplDateFromExtended(Date _applDateFrom)
	{
		applDateFrom = _applDateFrom;
		applDateFromModified = true;
		applDateFromNull = (applDateFrom == null);
	}

	/**
	* Set a null value on this field
	*/
	public void setNullApplDateFrom()
	{
		applDateFrom = null;
		applDateFromModified = true;
		applDateFromNull = true;
	}

 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullApplDateFrom()
	{
		return applDateFromNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public Date getApplDateTo() { return applDateTo; }

	/**
	* Store a value
	*
	* @param _applDateTo The value to store

	* SQL data truncated to date format. Parts less than one day will be ignored.
	*/
	public void setApplDateTo(Date _applDateTo)
	{
		applDateTo = SQLLanguageHelper.simpleDateWithoutTime(_applDateTo);
		applDateToModified = true;
		applDateToNull = (applDateTo == null);
	}

	/**
	* Store a value
	* 
	* @param _applDateTo The value to store

	*/
	public void setApplDateToExtended(Date _applDateTo)
	{
		applDateTo = _applDateTo;
		applDateToModified = true;
		applDateToNull = (applDateTo == null);
	}

	/**
	* Set a null value on this field
	*/
	public void setNullApplDateTo()
	{
		applDateTo = null;
		applDateToModified = true;
		applDateToNull = true;
	}

 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullApplDateTo()
	{
		return applDateToNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public Date getInsertionDate() { return insertionDate; }

	/**
	* Store a value
	*
	* @param _insertionDate The value to store

	* SQL data truncated to date format. Parts less than one day will be ignored.
	*/
	public void setInsertionDate(Date _insertionDate)
	{
		insertionDate = SQLLanguageHelper.simpleDateWithoutTime(_insertionDate);
		insertionDateModified = true;
		insertionDateNull = (insertionDate == null);
	}

	/**
	* Store a value
	* 
	* @param _insertionDate The value to store

	*/
	public void setInsertionDateExtended(Date _insertionDate)
	{
		insertionDate = _insertionDate;
		insertionDateModified = true;
		insertionDateNull = (insertionDate == null);
	}

	/**
	* Set a null value on this field
	*/
	public void setNullInsertionDate()
	{
		insertionDate = null;
		insertionDateModified = true;
		insertionDateNull = true;
	}

 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullInsertionDate()
	{
		return insertionDateNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public String getOperationType()
	{ 
		if(operationType == null)
			return new String("");
		if(operationType.equals("null"))
			return new String("");
		return operationType;
	}

	/**
	* Store a value
	*
	* @param _operationType The value to store
	*/
	public void setOperationType(String _operationType)
	{
		operationType = _operationType;
		operationTypeModified = true;
		operationTypeNull = (operationType == null);
	}

	/**
	* Set a null value on this field
	*/
	public void setNullOperationType()
	{
		operationType = null;
		operationTypeModified = true;
		operationTypeNull = true;
	}

 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullOperationType()
	{
		return operationTypeNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public String getHedging()
	{ 
		if(hedging == null)
			return new String("");
		if(hedging.equals("null"))
			return new String("");
		return hedging;
	}

	/**
	* Store a value
	*
	* @param _hedging The value to store
	*/
	public void setHedging(String _hedging)
	{
		hedging = _hedging;
		hedgingModified = true;
		hedgingNull = (hedging == null);
	}

	/**
	* Set a null value on this field
	*/
	public void setNullHedging()
	{
		hedging = null;
		hedgingModified = true;
		hedgingNull = true;
	}

 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullHedging()
	{
		return hedgingNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public String getSettlementType()
	{ 
		if(settlementType == null)
			return new String("");
		if(settlementType.equals("null"))
			return new String("");
		return settlementType;
	}

	/**
	* Store a value
	*
	* @param _settlementType The value to store
	*/
	public void setSettlementType(String _settlementType)
	{
		settlementType = _settlementType;
		settlementTypeModified = true;
		settlementTypeNull = (settlementType == null);
	}

	/**
	* Set a null value on this field
	*/
	public void setNullSettlementType()
	{
		settlementType = null;
		settlementTypeModified = true;
		settlementTypeNull = true;
	}

 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullSettlementType()
	{
		return settlementTypeNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public String getIdProduct()
	{ 
		if(idProduct == null)
			return new String("");
		if(idProduct.equals("null"))
			return new String("");
		return idProduct;
	}

	/**
	* Store a value
	*
	* @param _idProduct The value to store
	*/
	public void setIdProduct(String _idProduct)
	{
		idProduct = _idProduct;
		idProductModified = true;
		idProductNull = (idProduct == null);
	}

	/**
	* Set a null value on this field
	*/
	public void setNullIdProduct()
	{
		idProduct = null;
		idProductModified = true;
		idProductNull = true;
	}

 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullIdProduct()
	{
		return idProductNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public String getIdMarket()
	{ 
		if(idMarket == null)
			return new String("");
		if(idMarket.equals("null"))
			return new String("");
		return idMarket;
	}

	/**
	* Store a value
	*
	* @param _idMarket The value to store
	*/
	public void setIdMarket(String _idMarket)
	{
		idMarket = _idMarket;
		idMarketModified = true;
		idMarketNull = (idMarket == null);
	}

	/**
	* Set a null value on this field
	*/
	public void setNullIdMarket()
	{
		idMarket = null;
		idMarketModified = true;
		idMarketNull = true;
	}

 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullIdMarket()
	{
		return idMarketNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public String getIdDealType()
	{ 
		if(idDealType == null)
			return new String("");
		if(idDealType.equals("null"))
			return new String("");
		return idDealType;
	}

	/**
	* Store a value
	*
	* @param _idDealType The value to store
	*/
	public void setIdDealType(String _idDealType)
	{
		idDealType = _idDealType;
		idDealTypeModified = true;
		idDealTypeNull = (idDealType == null);
	}

	/**
	* Set a null value on this field
	*/
	public void setNullIdDealType()
	{
		idDealType = null;
		idDealTypeModified = true;
		idDealTypeNull = true;
	}

 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullIdDealType()
	{
		return idDealTypeNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public Date getTradeDate() { return tradeDate; }

	/**
	* Store a value
	*
	* @param _tradeDate The value to store

	* SQL data truncated to date format. Parts less than one day will be ignored.
	*/
	public void setTradeDate(Date _tradeDate)
	{
		tradeDate = SQLLanguageHelper.simpleDateWithoutTime(_tradeDate);
		tradeDateModified = true;
		tradeDateNull = (tradeDate == null);
	}

	/**
	* Store a value
	* 
	* @param _tradeDate The value to store

	*/
	public void setTradeDateExtended(Date _tradeDate)
	{
		tradeDate = _tradeDate;
		tradeDateModified = true;
		tradeDateNull = (tradeDate == null);
	}

	/**
	* Set a null value on this field
	*/
	public void setNullTradeDate()
	{
		tradeDate = null;
		tradeDateModified = true;
		tradeDateNull = true;
	}

 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullTradeDate()
	{
		return tradeDateNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public double getAnotherCosts() { return anotherCosts; }

	/**
	* Store a value
	*
	* @param _anotherCosts The value to store
	*/
	public void setAnotherCosts(double _anotherCosts)
	{
		anotherCosts = _anotherCosts;
		anotherCostsModified = true;
		anotherCostsNull = false;
	}

	/**
	* Set a null value on this field
	*/
	public void setNullAnotherCosts()
	{
		anotherCosts = 0;
		anotherCostsModified = true;
		anotherCostsNull = true;
	}

	/**
	* SUMs all ANOTHER_COSTS data
	*
	* @param _connection SQL connection
	* @param _where Criteria. An example: where_id = 123
	* @return The requested data
	* @throws SQLException If some database error occurs
	*/
	public static double sumAnotherCosts(Connection _connection,
		String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ANOTHER_COSTS");
	}
 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullAnotherCosts()
	{
		return anotherCostsNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public double getTotalCostDirect() { return totalCostDirect; }

	/**
	* Store a value
	*
	* @param _totalCostDirect The value to store
	*/
	public void setTotalCostDirect(double _totalCostDirect)
	{
		totalCostDirect = _totalCostDirect;
		totalCostDirectModified = true;
		totalCostDirectNull = false;
	}

	/**
	* Set a null value on this field
	*/
	public void setNullTotalCostDirect()
	{
		totalCostDirect = 0;
		totalCostDirectModified = true;
		totalCostDirectNull = true;
	}

	/**
	* SUMs all TOTAL_COST_DIRECT data
	*
	* @param _connection SQL connection
	* @param _where Criteria. An example: where_id = 123
	* @return The requested data
	* @throws SQLException If some database error occurs
	*/
	public static double sumTotalCostDirect(Connection _connection,
		String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "TOTAL_COST_DIRECT");
	}
 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullTotalCostDirect()
	{
		return totalCostDirectNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public double getTotalInvestmentDirect() { return totalInvestmentDirect; }

	/**
	* Store a value
	*
	* @param _totalInvestmentDirect The value to store
	*/
	public void setTotalInvestmentDirect(double _totalInvestmentDirect)
	{
		totalInvestmentDirect = _totalInvestmentDirect;
		totalInvestmentDirectModified = true;
		totalInvestmentDirectNull = false;
	}

	/**
	* Set a null value on this field
	*/
	public void setNullTotalInvestmentDirect()
	{
		totalInvestmentDirect = 0;
		totalInvestmentDirectModified = true;
		totalInvestmentDirectNull = true;
	}

	/**
	* SUMs all TOTAL_INVESTMENT_DIRECT data
	*
	* @param _connection SQL connection
	* @param _where Criteria. An example: where_id = 123
	* @return The requested data
	* @throws SQLException If some database error occurs
	*/
	public static double sumTotalInvestmentDirect(Connection _connection,
		String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "TOTAL_INVESTMENT_DIRECT");
	}
 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullTotalInvestmentDirect()
	{
		return totalInvestmentDirectNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public double getTotalCostApply() { return totalCostApply; }

	/**
	* Store a value
	*
	* @param _totalCostApply The value to store
	*/
	public void setTotalCostApply(double _totalCostApply)
	{
		totalCostApply = _totalCostApply;
		totalCostApplyModified = true;
		totalCostApplyNull = false;
	}

	/**
	* Set a null value on this field
	*/
	public void setNullTotalCostApply()
	{
		totalCostApply = 0;
		totalCostApplyModified = true;
		totalCostApplyNull = true;
	}

	/**
	* SUMs all TOTAL_COST_APPLY data
	*
	* @param _connection SQL connection
	* @param _where Criteria. An example: where_id = 123
	* @return The requested data
	* @throws SQLException If some database error occurs
	*/
	public static double sumTotalCostApply(Connection _connection,
		String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "TOTAL_COST_APPLY");
	}
 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullTotalCostApply()
	{
		return totalCostApplyNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public double getTotalInvestmentApply() { return totalInvestmentApply; }

	/**
	* Store a value
	*
	* @param _totalInvestmentApply The value to store
	*/
	public void setTotalInvestmentApply(double _totalInvestmentApply)
	{
		totalInvestmentApply = _totalInvestmentApply;
		totalInvestmentApplyModified = true;
		totalInvestmentApplyNull = false;
	}

	/**
	* Set a null value on this field
	*/
	public void setNullTotalInvestmentApply()
	{
		totalInvestmentApply = 0;
		totalInvestmentApplyModified = true;
		totalInvestmentApplyNull = true;
	}

	/**
	* SUMs all TOTAL_INVESTMENT_APPLY data
	*
	* @param _connection SQL connection
	* @param _where Criteria. An example: where_id = 123
	* @return The requested data
	* @throws SQLException If some database error occurs
	*/
	public static double sumTotalInvestmentApply(Connection _connection,
		String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "TOTAL_INVESTMENT_APPLY");
	}
 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullTotalInvestmentApply()
	{
		return totalInvestmentApplyNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public Date getCreateDate() { return createDate; }

	/**
	* Store a value
	*
	* @param _createDate The value to store

	* SQL data truncated to date format. Parts less than one day will be ignored.
	*/
	public void setCreateDate(Date _createDate)
	{
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	* Store a value
	* 
	* @param _createDate The value to store

	*/
	public void setCreateDateExtended(Date _createDate)
	{
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	* Set a null value on this field
	*/
	public void setNullCreateDate()
	{
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullCreateDate()
	{
		return createDateNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public Date getUpdateDate() { return updateDate; }

	/**
	* Store a value
	*
	* @param _updateDate The value to store

	* SQL data truncated to date format. Parts less than one day will be ignored.
	*/
	public void setUpdateDate(Date _updateDate)
	{
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**
	* Store a value
	* 
	* @param _updateDate The value to store

	*/
	public void setUpdateDateExtended(Date _updateDate)
	{
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**
	* Set a null value on this field
	*/
	public void setNullUpdateDate()
	{
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public String getUpdateProgram()
	{ 
		if(updateProgram == null)
			return new String("");
		if(updateProgram.equals("null"))
			return new String("");
		return updateProgram;
	}

	/**
	* Store a value
	*
	* @param _updateProgram The value to store
	*/
	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}

	/**
	* Set a null value on this field
	*/
	public void setNullUpdateProgram()
	{
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public String getUpdateUser()
	{ 
		if(updateUser == null)
			return new String("");
		if(updateUser.equals("null"))
			return new String("");
		return updateUser;
	}

	/**
	* Store a value
	*
	* @param _updateUser The value to store
	*/
	public void setUpdateUser(String _updateUser)
	{
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}

	/**
	* Set a null value on this field
	*/
	public void setNullUpdateUser()
	{
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public long getOptimistLock() { return optimistLock; }

	/**
	* Store a value
	*
	* @param _optimistLock The value to store
	*/
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	* Set a null value on this field
	*/
	public void setNullOptimistLock()
	{
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	* SUMs all OPTIMIST_LOCK data
	*
	* @param _connection SQL connection
	* @param _where Criteria. An example: where_id = 123
	* @return The requested data
	* @throws SQLException If some database error occurs
	*/
	public static double sumOptimistLock(Connection _connection,
		String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public String getIdCommercialBookEmi()
	{ 
		if(idCommercialBookEmi == null)
			return new String("");
		if(idCommercialBookEmi.equals("null"))
			return new String("");
		return idCommercialBookEmi;
	}

	/**
	* Store a value
	*
	* @param _idCommercialBookEmi The value to store
	*/
	public void setIdCommercialBookEmi(String _idCommercialBookEmi)
	{
		idCommercialBookEmi = _idCommercialBookEmi;
		idCommercialBookEmiModified = true;
		idCommercialBookEmiNull = (idCommercialBookEmi == null);
	}

	/**
	* Set a null value on this field
	*/
	public void setNullIdCommercialBookEmi()
	{
		idCommercialBookEmi = null;
		idCommercialBookEmiModified = true;
		idCommercialBookEmiNull = true;
	}

 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullIdCommercialBookEmi()
	{
		return idCommercialBookEmiNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public String getCodPeriod()
	{ 
		if(codPeriod == null)
			return new String("");
		if(codPeriod.equals("null"))
			return new String("");
		return codPeriod;
	}

	/**
	* Store a value
	*
	* @param _codPeriod The value to store
	*/
	public void setCodPeriod(String _codPeriod)
	{
		codPeriod = _codPeriod;
		codPeriodModified = true;
		codPeriodNull = (codPeriod == null);
	}

	/**
	* Set a null value on this field
	*/
	public void setNullCodPeriod()
	{
		codPeriod = null;
		codPeriodModified = true;
		codPeriodNull = true;
	}

 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullCodPeriod()
	{
		return codPeriodNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public long getIdFund() { return idFund; }

	/**
	* Store a value
	*
	* @param _idFund The value to store
	*/
	public void setIdFund(long _idFund)
	{
		idFund = _idFund;
		idFundModified = true;
		idFundNull = false;
	}

	/**
	* Set a null value on this field
	*/
	public void setNullIdFund()
	{
		idFund = 0;
		idFundModified = true;
		idFundNull = true;
	}

	/**
	* SUMs all ID_FUND data
	*
	* @param _connection SQL connection
	* @param _where Criteria. An example: where_id = 123
	* @return The requested data
	* @throws SQLException If some database error occurs
	*/
	public static double sumIdFund(Connection _connection,
		String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_FUND");
	}
 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullIdFund()
	{
		return idFundNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public long getIdProject() { return idProject; }

	/**
	* Store a value
	*
	* @param _idProject The value to store
	*/
	public void setIdProject(long _idProject)
	{
		idProject = _idProject;
		idProjectModified = true;
		idProjectNull = false;
	}

	/**
	* Set a null value on this field
	*/
	public void setNullIdProject()
	{
		idProject = 0;
		idProjectModified = true;
		idProjectNull = true;
	}

	/**
	* SUMs all ID_PROJECT data
	*
	* @param _connection SQL connection
	* @param _where Criteria. An example: where_id = 123
	* @return The requested data
	* @throws SQLException If some database error occurs
	*/
	public static double sumIdProject(Connection _connection,
		String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_PROJECT");
	}
 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullIdProject()
	{
		return idProjectNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public long getIdGroup() { return idGroup; }

	/**
	* Store a value
	*
	* @param _idGroup The value to store
	*/
	public void setIdGroup(long _idGroup)
	{
		idGroup = _idGroup;
		idGroupModified = true;
		idGroupNull = false;
	}

	/**
	* Set a null value on this field
	*/
	public void setNullIdGroup()
	{
		idGroup = 0;
		idGroupModified = true;
		idGroupNull = true;
	}

	/**
	* SUMs all ID_GROUP data
	*
	* @param _connection SQL connection
	* @param _where Criteria. An example: where_id = 123
	* @return The requested data
	* @throws SQLException If some database error occurs
	*/
	public static double sumIdGroup(Connection _connection,
		String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_GROUP");
	}
 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullIdGroup()
	{
		return idGroupNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public boolean getConsolidated() { return consolidated; }

	/**
	* Store a value
	*
	* @param _consolidated The value to store
	*/
	public void setConsolidated(boolean _consolidated)
	{
		consolidated = _consolidated;
		consolidatedModified = true;
		consolidatedNull = false;
	}

	/**
	* Set a null value on this field
	*/
	public void setNullConsolidated()
	{
		consolidated = false;
		consolidatedModified = true;
		consolidatedNull = true;
	}

	/**
	* SUMs all CONSOLIDATED data
	*
	* @param _connection SQL connection
	* @param _where Criteria. An example: where_id = 123
	* @return The requested data
	* @throws SQLException If some database error occurs
	*/
	public static double sumConsolidated(Connection _connection,
		String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "CONSOLIDATED");
	}
 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullConsolidated()
	{
		return consolidatedNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public boolean getPriceVariable() { return priceVariable; }

	/**
	* Store a value
	*
	* @param _priceVariable The value to store
	*/
	public void setPriceVariable(boolean _priceVariable)
	{
		priceVariable = _priceVariable;
		priceVariableModified = true;
		priceVariableNull = false;
	}

	/**
	* Set a null value on this field
	*/
	public void setNullPriceVariable()
	{
		priceVariable = false;
		priceVariableModified = true;
		priceVariableNull = true;
	}

	/**
	* SUMs all PRICE_VARIABLE data
	*
	* @param _connection SQL connection
	* @param _where Criteria. An example: where_id = 123
	* @return The requested data
	* @throws SQLException If some database error occurs
	*/
	public static double sumPriceVariable(Connection _connection,
		String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "PRICE_VARIABLE");
	}
 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullPriceVariable()
	{
		return priceVariableNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public Date getExpirationDate() { return expirationDate; }

	/**
	* Store a value
	*
	* @param _expirationDate The value to store

	* SQL data truncated to date format. Parts less than one day will be ignored.
	*/
	public void setExpirationDate(Date _expirationDate)
	{
		expirationDate = SQLLanguageHelper.simpleDateWithoutTime(_expirationDate);
		expirationDateModified = true;
		expirationDateNull = (expirationDate == null);
	}

	/**
	* Store a value
	* 
	* @param _expirationDate The value to store

	*/
	public void setExpirationDateExtended(Date _expirationDate)
	{
		expirationDate = _expirationDate;
		expirationDateModified = true;
		expirationDateNull = (expirationDate == null);
	}

	/**
	* Set a null value on this field
	*/
	public void setNullExpirationDate()
	{
		expirationDate = null;
		expirationDateModified = true;
		expirationDateNull = true;
	}

 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullExpirationDate()
	{
		return expirationDateNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public double getPremium() { return premium; }

	/**
	* Store a value
	*
	* @param _premium The value to store
	*/
	public void setPremium(double _premium)
	{
		premium = _premium;
		premiumModified = true;
		premiumNull = false;
	}

	/**
	* Set a null value on this field
	*/
	public void setNullPremium()
	{
		premium = 0;
		premiumModified = true;
		premiumNull = true;
	}

	/**
	* SUMs all PREMIUM data
	*
	* @param _connection SQL connection
	* @param _where Criteria. An example: where_id = 123
	* @return The requested data
	* @throws SQLException If some database error occurs
	*/
	public static double sumPremium(Connection _connection,
		String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "PREMIUM");
	}
 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullPremium()
	{
		return premiumNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public double getStrike() { return strike; }

	/**
	* Store a value
	*
	* @param _strike The value to store
	*/
	public void setStrike(double _strike)
	{
		strike = _strike;
		strikeModified = true;
		strikeNull = false;
	}

	/**
	* Set a null value on this field
	*/
	public void setNullStrike()
	{
		strike = 0;
		strikeModified = true;
		strikeNull = true;
	}

	/**
	* SUMs all STRIKE data
	*
	* @param _connection SQL connection
	* @param _where Criteria. An example: where_id = 123
	* @return The requested data
	* @throws SQLException If some database error occurs
	*/
	public static double sumStrike(Connection _connection,
		String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "STRIKE");
	}
 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullStrike()
	{
		return strikeNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public String getTypeOption()
	{ 
		if(typeOption == null)
			return new String("");
		if(typeOption.equals("null"))
			return new String("");
		return typeOption;
	}

	/**
	* Store a value
	*
	* @param _typeOption The value to store
	*/
	public void setTypeOption(String _typeOption)
	{
		typeOption = _typeOption;
		typeOptionModified = true;
		typeOptionNull = (typeOption == null);
	}

	/**
	* Set a null value on this field
	*/
	public void setNullTypeOption()
	{
		typeOption = null;
		typeOptionModified = true;
		typeOptionNull = true;
	}

 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullTypeOption()
	{
		return typeOptionNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public String getRegion()
	{ 
		if(region == null)
			return new String("");
		if(region.equals("null"))
			return new String("");
		return region;
	}

	/**
	* Store a value
	*
	* @param _region The value to store
	*/
	public void setRegion(String _region)
	{
		region = _region;
		regionModified = true;
		regionNull = (region == null);
	}

	/**
	* Set a null value on this field
	*/
	public void setNullRegion()
	{
		region = null;
		regionModified = true;
		regionNull = true;
	}

 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullRegion()
	{
		return regionNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public Date getApplContFrom() { return applContFrom; }

	/**
	* Store a value
	*
	* @param _applContFrom The value to store

	* SQL data truncated to date format. Parts less than one day will be ignored.
	*/
	public void setApplContFrom(Date _applContFrom)
	{
		applContFrom = SQLLanguageHelper.simpleDateWithoutTime(_applContFrom);
		applContFromModified = true;
		applContFromNull = (applContFrom == null);
	}

	/**
	* Store a value
	* 
	* @param _applContFrom The value to store

	*/
	public void setApplContFromExtended(Date _applContFrom)
	{
		applContFrom = _applContFrom;
		applContFromModified = true;
		applContFromNull = (applContFrom == null);
	}

	/**
	* Set a null value on this field
	*/
	public void setNullApplContFrom()
	{
		applContFrom = null;
		applContFromModified = true;
		applContFromNull = true;
	}

 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullApplContFrom()
	{
		return applContFromNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public Date getApplContTo() { return applContTo; }

	/**
	* Store a value
	*
	* @param _applContTo The value to store

	* SQL data truncated to date format. Parts less than one day will be ignored.
	*/
	public void setApplContTo(Date _applContTo)
	{
		applContTo = SQLLanguageHelper.simpleDateWithoutTime(_applContTo);
		applContToModified = true;
		applContToNull = (applContTo == null);
	}

	/**
	* Store a value
	* 
	* @param _applContTo The value to store

	*/
	public void setApplContToExtended(Date _applContTo)
	{
		applContTo = _applContTo;
		applContToModified = true;
		applContToNull = (applContTo == null);
	}

	/**
	* Set a null value on this field
	*/
	public void setNullApplContTo()
	{
		applContTo = null;
		applContToModified = true;
		applContToNull = true;
	}

 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullApplContTo()
	{
		return applContToNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public String getTransfer()
	{ 
		if(transfer == null)
			return new String("");
		if(transfer.equals("null"))
			return new String("");
		return transfer;
	}

	/**
	* Store a value
	*
	* @param _transfer The value to store
	*/
	public void setTransfer(String _transfer)
	{
		transfer = _transfer;
		transferModified = true;
		transferNull = (transfer == null);
	}

	/**
	* Set a null value on this field
	*/
	public void setNullTransfer()
	{
		transfer = null;
		transferModified = true;
		transferNull = true;
	}

 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullTransfer()
	{
		return transferNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public String getMirror()
	{ 
		if(mirror == null)
			return new String("");
		if(mirror.equals("null"))
			return new String("");
		return mirror;
	}

	/**
	* Store a value
	*
	* @param _mirror The value to store
	*/
	public void setMirror(String _mirror)
	{
		mirror = _mirror;
		mirrorModified = true;
		mirrorNull = (mirror == null);
	}

	/**
	* Set a null value on this field
	*/
	public void setNullMirror()
	{
		mirror = null;
		mirrorModified = true;
		mirrorNull = true;
	}

 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullMirror()
	{
		return mirrorNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public boolean getFlgOpposite() { return flgOpposite; }

	/**
	* Store a value
	*
	* @param _flgOpposite The value to store
	*/
	public void setFlgOpposite(boolean _flgOpposite)
	{
		flgOpposite = _flgOpposite;
		flgOppositeModified = true;
		flgOppositeNull = false;
	}

	/**
	* Set a null value on this field
	*/
	public void setNullFlgOpposite()
	{
		flgOpposite = false;
		flgOppositeModified = true;
		flgOppositeNull = true;
	}

	/**
	* SUMs all FLG_OPPOSITE data
	*
	* @param _connection SQL connection
	* @param _where Criteria. An example: where_id = 123
	* @return The requested data
	* @throws SQLException If some database error occurs
	*/
	public static double sumFlgOpposite(Connection _connection,
		String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "FLG_OPPOSITE");
	}
 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullFlgOpposite()
	{
		return flgOppositeNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public boolean getFlgMirror() { return flgMirror; }

	/**
	* Store a value
	*
	* @param _flgMirror The value to store
	*/
	public void setFlgMirror(boolean _flgMirror)
	{
		flgMirror = _flgMirror;
		flgMirrorModified = true;
		flgMirrorNull = false;
	}

	/**
	* Set a null value on this field
	*/
	public void setNullFlgMirror()
	{
		flgMirror = false;
		flgMirrorModified = true;
		flgMirrorNull = true;
	}

	/**
	* SUMs all FLG_MIRROR data
	*
	* @param _connection SQL connection
	* @param _where Criteria. An example: where_id = 123
	* @return The requested data
	* @throws SQLException If some database error occurs
	*/
	public static double sumFlgMirror(Connection _connection,
		String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "FLG_MIRROR");
	}
 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullFlgMirror()
	{
		return flgMirrorNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public boolean getFlgGroup() { return flgGroup; }

	/**
	* Store a value
	*
	* @param _flgGroup The value to store
	*/
	public void setFlgGroup(boolean _flgGroup)
	{
		flgGroup = _flgGroup;
		flgGroupModified = true;
		flgGroupNull = false;
	}

	/**
	* Set a null value on this field
	*/
	public void setNullFlgGroup()
	{
		flgGroup = false;
		flgGroupModified = true;
		flgGroupNull = true;
	}

	/**
	* SUMs all FLG_GROUP data
	*
	* @param _connection SQL connection
	* @param _where Criteria. An example: where_id = 123
	* @return The requested data
	* @throws SQLException If some database error occurs
	*/
	public static double sumFlgGroup(Connection _connection,
		String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "FLG_GROUP");
	}
 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullFlgGroup()
	{
		return flgGroupNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public Date getDeteriorDate() { return deteriorDate; }

	/**
	* Store a value
	*
	* @param _deteriorDate The value to store

	* SQL data truncated to date format. Parts less than one day will be ignored.
	*/
	public void setDeteriorDate(Date _deteriorDate)
	{
		deteriorDate = SQLLanguageHelper.simpleDateWithoutTime(_deteriorDate);
		deteriorDateModified = true;
		deteriorDateNull = (deteriorDate == null);
	}

	/**
	* Store a value
	* 
	* @param _deteriorDate The value to store

	*/
	public void setDeteriorDateExtended(Date _deteriorDate)
	{
		deteriorDate = _deteriorDate;
		deteriorDateModified = true;
		deteriorDateNull = (deteriorDate == null);
	}

	/**
	* Set a null value on this field
	*/
	public void setNullDeteriorDate()
	{
		deteriorDate = null;
		deteriorDateModified = true;
		deteriorDateNull = true;
	}

 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullDeteriorDate()
	{
		return deteriorDateNull;
	}

	/**
	* Retrieve the stored value
	*
	* @return The stored value
	*/
	public String getTradeCategory()
	{ 
		if(tradeCategory == null)
			return new String("");
		if(tradeCategory.equals("null"))
			return new String("");
		return tradeCategory;
	}

	/**
	* Store a value
	*
	* @param _tradeCategory The value to store
	*/
	public void setTradeCategory(String _tradeCategory)
	{
		tradeCategory = _tradeCategory;
		tradeCategoryModified = true;
		tradeCategoryNull = (tradeCategory == null);
	}

	/**
	* Set a null value on this field
	*/
	public void setNullTradeCategory()
	{
		tradeCategory = null;
		tradeCategoryModified = true;
		tradeCategoryNull = true;
	}

 	/**
 	* Ask if the stored value is null
 	*/
	public boolean isNullTradeCategory()
	{
		return tradeCategoryNull;
	}

	/**
	* Do a copy of all the fields
	*
	* @return The new copy
	*/
	public CenemiTradingDeal copy()
	{
		CenemiTradingDeal newObj = new CenemiTradingDeal();

		if(idTradingDealNull)
			newObj.setNullIdTradingDeal();
		else
			newObj.setIdTradingDeal(getIdTradingDeal());
		if(idDealNull)
			newObj.setNullIdDeal();
		else
			newObj.setIdDeal(getIdDeal());
		if(idUpperDealNull)
			newObj.setNullIdUpperDeal();
		else
			newObj.setIdUpperDeal(getIdUpperDeal());
		if(idCommercialUnitNull)
			newObj.setNullIdCommercialUnit();
		else
			newObj.setIdCommercialUnit(getIdCommercialUnit());
		if(idPortfolioNull)
			newObj.setNullIdPortfolio();
		else
			newObj.setIdPortfolio(getIdPortfolio());
		if(idCommercialBookNull)
			newObj.setNullIdCommercialBook();
		else
			newObj.setIdCommercialBook(getIdCommercialBook());
		if(nameNull)
			newObj.setNullName();
		else
			newObj.setName(getName());
		if(descriptionNull)
			newObj.setNullDescription();
		else
			newObj.setDescription(getDescription());
		if(idCounterpartyNull)
			newObj.setNullIdCounterparty();
		else
			newObj.setIdCounterparty(getIdCounterparty());
		if(idCommodityNull)
			newObj.setNullIdCommodity();
		else
			newObj.setIdCommodity(getIdCommodity());
		if(dateFromNull)
			newObj.setNullDateFrom();
		else
			newObj.setDateFrom(getDateFrom());
		if(dateToNull)
			newObj.setNullDateTo();
		else
			newObj.setDateTo(getDateTo());
		if(applDateFromNull)
			newObj.setNullApplDateFrom();
		else
			newObj.setApplDateFrom(getApplDateFrom());
		if(applDateToNull)
			newObj.setNullApplDateTo();
		else
			newObj.setApplDateTo(getApplDateTo());
		if(insertionDateNull)
			newObj.setNullInsertionDate();
		else
			newObj.setInsertionDate(getInsertionDate());
		if(operationTypeNull)
			newObj.setNullOperationType();
		else
			newObj.setOperationType(getOperationType());
		if(hedgingNull)
			newObj.setNullHedging();
		else
			newObj.setHedging(getHedging());
		if(settlementTypeNull)
			newObj.setNullSettlementType();
		else
			newObj.setSettlementType(getSettlementType());
		if(idProductNull)
			newObj.setNullIdProduct();
		else
			newObj.setIdProduct(getIdProduct());
		if(idMarketNull)
			newObj.setNullIdMarket();
		else
			newObj.setIdMarket(getIdMarket());
		if(idDealTypeNull)
			newObj.setNullIdDealType();
		else
			newObj.setIdDealType(getIdDealType());
		if(tradeDateNull)
			newObj.setNullTradeDate();
		else
			newObj.setTradeDate(getTradeDate());
		if(anotherCostsNull)
			newObj.setNullAnotherCosts();
		else
			newObj.setAnotherCosts(getAnotherCosts());
		if(totalCostDirectNull)
			newObj.setNullTotalCostDirect();
		else
			newObj.setTotalCostDirect(getTotalCostDirect());
		if(totalInvestmentDirectNull)
			newObj.setNullTotalInvestmentDirect();
		else
			newObj.setTotalInvestmentDirect(getTotalInvestmentDirect());
		if(totalCostApplyNull)
			newObj.setNullTotalCostApply();
		else
			newObj.setTotalCostApply(getTotalCostApply());
		if(totalInvestmentApplyNull)
			newObj.setNullTotalInvestmentApply();
		else
			newObj.setTotalInvestmentApply(getTotalInvestmentApply());
		if(createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate());
		if(updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate());
		if(updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());
		if(updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());
		if(optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if(idCommercialBookEmiNull)
			newObj.setNullIdCommercialBookEmi();
		else
			newObj.setIdCommercialBookEmi(getIdCommercialBookEmi());
		if(codPeriodNull)
			newObj.setNullCodPeriod();
		else
			newObj.setCodPeriod(getCodPeriod());
		if(idFundNull)
			newObj.setNullIdFund();
		else
			newObj.setIdFund(getIdFund());
		if(idProjectNull)
			newObj.setNullIdProject();
		else
			newObj.setIdProject(getIdProject());
		if(idGroupNull)
			newObj.setNullIdGroup();
		else
			newObj.setIdGroup(getIdGroup());
		if(consolidatedNull)
			newObj.setNullConsolidated();
		else
			newObj.setConsolidated(getConsolidated());
		if(priceVariableNull)
			newObj.setNullPriceVariable();
		else
			newObj.setPriceVariable(getPriceVariable());
		if(expirationDateNull)
			newObj.setNullExpirationDate();
		else
			newObj.setExpirationDate(getExpirationDate());
		if(premiumNull)
			newObj.setNullPremium();
		else
			newObj.setPremium(getPremium());
		if(strikeNull)
			newObj.setNullStrike();
		else
			newObj.setStrike(getStrike());
		if(typeOptionNull)
			newObj.setNullTypeOption();
		else
			newObj.setTypeOption(getTypeOption());
		if(regionNull)
			newObj.setNullRegion();
		else
			newObj.setRegion(getRegion());
		if(applContFromNull)
			newObj.setNullApplContFrom();
		else
			newObj.setApplContFrom(getApplContFrom());
		if(applContToNull)
			newObj.setNullApplContTo();
		else
			newObj.setApplContTo(getApplContTo());
		if(transferNull)
			newObj.setNullTransfer();
		else
			newObj.setTransfer(getTransfer());
		if(mirrorNull)
			newObj.setNullMirror();
		else
			newObj.setMirror(getMirror());
		if(flgOppositeNull)
			newObj.setNullFlgOpposite();
		else
			newObj.setFlgOpposite(getFlgOpposite());
		if(flgMirrorNull)
			newObj.setNullFlgMirror();
		else
			newObj.setFlgMirror(getFlgMirror());
		if(flgGroupNull)
			newObj.setNullFlgGroup();
		else
			newObj.setFlgGroup(getFlgGroup());
		if(deteriorDateNull)
			newObj.setNullDeteriorDate();
		else
			newObj.setDeteriorDate(getDeteriorDate());
		if(tradeCategoryNull)
			newObj.setNullTradeCategory();
		else
			newObj.setTradeCategory(getTradeCategory());

		return newObj;
	}

	protected void resetModifiedFlags()
	{
		idTradingDealModified = false;
		idDealModified = false;
		idUpperDealModified = false;
		idCommercialUnitModified = false;
		idPortfolioModified = false;
		idCommercialBookModified = false;
		nameModified = false;
		descriptionModified = false;
		idCounterpartyModified = false;
		idCommodityModified = false;
		dateFromModified = false;
		dateToModified = false;
		applDateFromModified = false;
		applDateToModified = false;
		insertionDateModified = false;
		operationTypeModified = false;
		hedgingModified = false;
		settlementTypeModified = false;
		idProductModified = false;
		idMarketModified = false;
		idDealTypeModified = false;
		tradeDateModified = false;
		anotherCostsModified = false;
		totalCostDirectModified = false;
		totalInvestmentDirectModified = false;
		totalCostApplyModified = false;
		totalInvestmentApplyModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		idCommercialBookEmiModified = false;
		codPeriodModified = false;
		idFundModified = false;
		idProjectModified = false;
		idGroupModified = false;
		consolidatedModified = false;
		priceVariableModified = false;
		expirationDateModified = false;
		premiumModified = false;
		strikeModified = false;
		typeOptionModified = false;
		regionModified = false;
		applContFromModified = false;
		applContToModified = false;
		transferModified = false;
		mirrorModified = false;
		flgOppositeModified = false;
		flgMirrorModified = false;
		flgGroupModified = false;
		deteriorDateModified = false;
		tradeCategoryModified = false;
	}

	protected void setModifiedFlags()
	{
		idTradingDealModified = true;
		idDealModified = true;
		idUpperDealModified = true;
		idCommercialUnitModified = true;
		idPortfolioModified = true;
		idCommercialBookModified = true;
		nameModified = true;
		descriptionModified = true;
		idCounterpartyModified = true;
		idCommodityModified = true;
		dateFromModified = true;
		dateToModified = true;
		applDateFromModified = true;
		applDateToModified = true;
		insertionDateModified = true;
		operationTypeModified = true;
		hedgingModified = true;
		settlementTypeModified = true;
		idProductModified = true;
		idMarketModified = true;
		idDealTypeModified = true;
		tradeDateModified = true;
		anotherCostsModified = true;
		totalCostDirectModified = true;
		totalInvestmentDirectModified = true;
		totalCostApplyModified = true;
		totalInvestmentApplyModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		idCommercialBookEmiModified = true;
		codPeriodModified = true;
		idFundModified = true;
		idProjectModified = true;
		idGroupModified = true;
		consolidatedModified = true;
		priceVariableModified = true;
		expirationDateModified = true;
		premiumModified = true;
		strikeModified = true;
		typeOptionModified = true;
		regionModified = true;
		applContFromModified = true;
		applContToModified = true;
		transferModified = true;
		mirrorModified = true;
		flgOppositeModified = true;
		flgMirrorModified = true;
		flgGroupModified = true;
		deteriorDateModified = true;
		tradeCategoryModified = true;
	}

	/**
	* Inserts the data in the Database
	*
	* @param _connection SQL connection
	* @return true if no SQL exception occurs
	* @throws SQLException Thrown if some SQL exception occurs
	*/
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(11 * 71);
		StringBuffer strValues = new StringBuffer(159);
		char cFirstTime = ' ';
		
		if(idTradingDealModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_TRADING_DEAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(idDealModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_DEAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(idUpperDealModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_UPPER_DEAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(idCommercialUnitModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_COMMERCIAL_UNIT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(idPortfolioModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PORTFOLIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(idCommercialBookModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_COMMERCIAL_BOOK");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(nameModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NAME");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(descriptionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DESCRIPTION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(idCounterpartyModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_COUNTERPARTY");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(idCommodityModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_COMMODITY");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(dateFromModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DATE_FROM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(dateToModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DATE_TO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(applDateFromModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("APPL_DATE_FROM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(applDateToModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("APPL_DATE_TO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(insertionDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("INSERTION_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(operationTypeModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OPERATION_TYPE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(hedgingModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("HEDGING");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(settlementTypeModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("SETTLEMENT_TYPE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(idProductModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PRODUCT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(idMarketModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_MARKET");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(idDealTypeModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_DEAL_TYPE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(tradeDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TRADE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(anotherCostsModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ANOTHER_COSTS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(totalCostDirectModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TOTAL_COST_DIRECT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(totalInvestmentDirectModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TOTAL_INVESTMENT_DIRECT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(totalCostApplyModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TOTAL_COST_APPLY");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(totalInvestmentApplyModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TOTAL_INVESTMENT_APPLY");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(createDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(updateDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(updateProgramModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(updateUserModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(idCommercialBookEmiModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_COMMERCIAL_BOOK_EMI");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codPeriodModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_PERIOD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(idFundModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_FUND");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(idProjectModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PROJECT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(idGroupModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_GROUP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(consolidatedModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CONSOLIDATED");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(priceVariableModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PRICE_VARIABLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(expirationDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("EXPIRATION_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(premiumModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PREMIUM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(strikeModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("STRIKE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(typeOptionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TYPE_OPTION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(regionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("REGION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(applContFromModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("APPL_CONT_FROM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(applContToModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("APPL_CONT_TO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(transferModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TRANSFER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(mirrorModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("MIRROR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(flgOppositeModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_OPPOSITE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(flgMirrorModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_MIRROR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(flgGroupModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_GROUP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(deteriorDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DETERIOR_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(tradeCategoryModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TRADE_CATEGORY");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OPTIMIST_LOCK");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		StringBuffer strSentence = new StringBuffer(31 + 12 + strColumns.length() + 1 + 12 + strValues.length() + 1);
		strSentence.append("INSERT INTO ");
		strSentence.append("CENEMI_TRADING_DEAL");
		strSentence.append("(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if(idTradingDealModified)
			{
				if(idTradingDealNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idTradingDeal);
				iIndex ++;
			}
			if(idDealModified)
			{
				if(idDealNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idDeal);
				iIndex ++;
			}
			if(idUpperDealModified)
			{
				if(idUpperDealNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, idUpperDeal);
				iIndex ++;
			}
			if(idCommercialUnitModified)
			{
				if(idCommercialUnitNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, idCommercialUnit);
				iIndex ++;
			}
			if(idPortfolioModified)
			{
				if(idPortfolioNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, idPortfolio);
				iIndex ++;
			}
			if(idCommercialBookModified)
			{
				if(idCommercialBookNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, idCommercialBook);
				iIndex ++;
			}
			if(nameModified)
			{
				if(nameNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, name);
				iIndex ++;
			}
			if(descriptionModified)
			{
				if(descriptionNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, description);
				iIndex ++;
			}
			if(idCounterpartyModified)
			{
				if(idCounterpartyNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, idCounterparty);
				iIndex ++;
			}
			if(idCommodityModified)
			{
				if(idCommodityNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, idCommodity);
				iIndex ++;
			}
			if(dateFromModified)
			{
				if(dateFromNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(dateFrom.getTime()));
				iIndex ++;
			}
			if(dateToModified)
			{
				if(dateToNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(dateTo.getTime()));
				iIndex ++;
			}
			if(applDateFromModified)
			{
				if(applDateFromNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(applDateFrom.getTime()));
				iIndex ++;
			}
			if(applDateToModified)
			{
				if(applDateToNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(applDateTo.getTime()));
				iIndex ++;
			}
			if(insertionDateModified)
			{
				if(insertionDateNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(insertionDate.getTime()));
				iIndex ++;
			}
			if(operationTypeModified)
			{
				if(operationTypeNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, operationType);
				iIndex ++;
			}
			if(hedgingModified)
			{
				if(hedgingNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, hedging);
				iIndex ++;
			}
			if(settlementTypeModified)
			{
				if(settlementTypeNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, settlementType);
				iIndex ++;
			}
			if(idProductModified)
			{
				if(idProductNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, idProduct);
				iIndex ++;
			}
			if(idMarketModified)
			{
				if(idMarketNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, idMarket);
				iIndex ++;
			}
			if(idDealTypeModified)
			{
				if(idDealTypeNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, idDealType);
				iIndex ++;
			}
			if(tradeDateModified)
			{
				if(tradeDateNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(tradeDate.getTime()));
				iIndex ++;
			}
			if(anotherCostsModified)
			{
				if(anotherCostsNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, anotherCosts);
				iIndex ++;
			}
			if(totalCostDirectModified)
			{
				if(totalCostDirectNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, totalCostDirect);
				iIndex ++;
			}
			if(totalInvestmentDirectModified)
			{
				if(totalInvestmentDirectNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, totalInvestmentDirect);
				iIndex ++;
			}
			if(totalCostApplyModified)
			{
				if(totalCostApplyNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, totalCostApply);
				iIndex ++;
			}
			if(totalInvestmentApplyModified)
			{
				if(totalInvestmentApplyNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, totalInvestmentApply);
				iIndex ++;
			}
			if(createDateModified)
			{
				if(createDateNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				iIndex ++;
			}
			if(updateDateModified)
			{
				if(updateDateNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				iIndex ++;
			}
			if(updateProgramModified)
			{
				if(updateProgramNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, updateProgram);
				iIndex ++;
			}
			if(updateUserModified)
			{
				if(updateUserNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, updateUser);
				iIndex ++;
			}
			if(idCommercialBookEmiModified)
			{
				if(idCommercialBookEmiNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, idCommercialBookEmi);
				iIndex ++;
			}
			if(codPeriodModified)
			{
				if(codPeriodNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codPeriod);
				iIndex ++;
			}
			if(idFundModified)
			{
				if(idFundNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idFund);
				iIndex ++;
			}
			if(idProjectModified)
			{
				if(idProjectNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idProject);
				iIndex ++;
			}
			if(idGroupModified)
			{
				if(idGroupNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idGroup);
				iIndex ++;
			}
			if(consolidatedModified)
			{
				if(consolidatedNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else if(consolidated)
					ps.setInt(iIndex, 1);
				else
					ps.setInt(iIndex, 0);
				iIndex ++;
			}
			if(priceVariableModified)
			{
				if(priceVariableNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else if(priceVariable)
					ps.setInt(iIndex, 1);
				else
					ps.setInt(iIndex, 0);
				iIndex ++;
			}
			if(expirationDateModified)
			{
				if(expirationDateNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(expirationDate.getTime()));
				iIndex ++;
			}
			if(premiumModified)
			{
				if(premiumNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, premium);
				iIndex ++;
			}
			if(strikeModified)
			{
				if(strikeNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, strike);
				iIndex ++;
			}
			if(typeOptionModified)
			{
				if(typeOptionNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, typeOption);
				iIndex ++;
			}
			if(regionModified)
			{
				if(regionNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, region);
				iIndex ++;
			}
			if(applContFromModified)
			{
				if(applContFromNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(applContFrom.getTime()));
				iIndex ++;
			}
			if(applContToModified)
			{
				if(applContToNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(applContTo.getTime()));
				iIndex ++;
			}
			if(transferModified)
			{
				if(transferNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, transfer);
				iIndex ++;
			}
			if(mirrorModified)
			{
				if(mirrorNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, mirror);
				iIndex ++;
			}
			if(flgOppositeModified)
			{
				if(flgOppositeNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else if(flgOpposite)
					ps.setInt(iIndex, 1);
				else
					ps.setInt(iIndex, 0);
				iIndex ++;
			}
			if(flgMirrorModified)
			{
				if(flgMirrorNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else if(flgMirror)
					ps.setInt(iIndex, 1);
				else
					ps.setInt(iIndex, 0);
				iIndex ++;
			}
			if(flgGroupModified)
			{
				if(flgGroupNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else if(flgGroup)
					ps.setInt(iIndex, 1);
				else
					ps.setInt(iIndex, 0);
				iIndex ++;
			}
			if(deteriorDateModified)
			{
				if(deteriorDateNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(deteriorDate.getTime()));
				iIndex ++;
			}
			if(tradeCategoryModified)
			{
				if(tradeCategoryNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, tradeCategory);
				iIndex ++;
			}
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if(ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	* Inserts all the fields
	*
	* @param _connection SQL connection
	* @return true if no SQL exception occurs
	* @throws SQLException Thrown if some SQL exception occurs
	*/
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if(idTradingDealNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idTradingDeal);
			iIndex ++;
			if(idDealNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idDeal);
			iIndex ++;
			if(idUpperDealNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, idUpperDeal);
			iIndex ++;
			if(idCommercialUnitNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, idCommercialUnit);
			iIndex ++;
			if(idPortfolioNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, idPortfolio);
			iIndex ++;
			if(idCommercialBookNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, idCommercialBook);
			iIndex ++;
			if(nameNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, name);
			iIndex ++;
			if(descriptionNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, description);
			iIndex ++;
			if(idCounterpartyNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, idCounterparty);
			iIndex ++;
			if(idCommodityNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, idCommodity);
			iIndex ++;
			if(dateFromNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(dateFrom.getTime()));
			iIndex ++;
			if(dateToNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(dateTo.getTime()));
			iIndex ++;
			if(applDateFromNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(applDateFrom.getTime()));
			iIndex ++;
			if(applDateToNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(applDateTo.getTime()));
			iIndex ++;
			if(insertionDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(insertionDate.getTime()));
			iIndex ++;
			if(operationTypeNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, operationType);
			iIndex ++;
			if(hedgingNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, hedging);
			iIndex ++;
			if(settlementTypeNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, settlementType);
			iIndex ++;
			if(idProductNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, idProduct);
			iIndex ++;
			if(idMarketNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, idMarket);
			iIndex ++;
			if(idDealTypeNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, idDealType);
			iIndex ++;
			if(tradeDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(tradeDate.getTime()));
			iIndex ++;
			if(anotherCostsNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, anotherCosts);
			iIndex ++;
			if(totalCostDirectNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, totalCostDirect);
			iIndex ++;
			if(totalInvestmentDirectNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, totalInvestmentDirect);
			iIndex ++;
			if(totalCostApplyNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, totalCostApply);
			iIndex ++;
			if(totalInvestmentApplyNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, totalInvestmentApply);
			iIndex ++;
			if(createDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			iIndex ++;
			if(updateDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			iIndex ++;
			if(updateProgramNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex ++;
			if(updateUserNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex ++;
			if(idCommercialBookEmiNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, idCommercialBookEmi);
			iIndex ++;
			if(codPeriodNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codPeriod);
			iIndex ++;
			if(idFundNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idFund);
			iIndex ++;
			if(idProjectNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idProject);
			iIndex ++;
			if(idGroupNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idGroup);
			iIndex ++;
			if(consolidatedNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, consolidated ? 1 : 0);
			iIndex ++;
			if(priceVariableNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, priceVariable ? 1 : 0);
			iIndex ++;
			if(expirationDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(expirationDate.getTime()));
			iIndex ++;
			if(premiumNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, premium);
			iIndex ++;
			if(strikeNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, strike);
			iIndex ++;
			if(typeOptionNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, typeOption);
			iIndex ++;
			if(regionNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, region);
			iIndex ++;
			if(applContFromNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(applContFrom.getTime()));
			iIndex ++;
			if(applContToNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(applContTo.getTime()));
			iIndex ++;
			if(transferNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, transfer);
			iIndex ++;
			if(mirrorNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, mirror);
			iIndex ++;
			if(flgOppositeNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, flgOpposite ? 1 : 0);
			iIndex ++;
			if(flgMirrorNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, flgMirror ? 1 : 0);
			iIndex ++;
			if(flgGroupNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, flgGroup ? 1 : 0);
			iIndex ++;
			if(deteriorDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(deteriorDate.getTime()));
			iIndex ++;
			if(tradeCategoryNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, tradeCategory);
			iIndex ++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if(ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	* Updates the data in the Database
	*
	* @param _connection SQL connection
	* @return true if no SQL exception occurs
	* @throws SQLException Thrown if some SQL exception occurs
	* @throws GcgcCorruptedRegisterException Thrown if the record has been modified by other transaction
	*/
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(6 * 71);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if(idTradingDealModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_TRADING_DEAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idDealModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_DEAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idUpperDealModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_UPPER_DEAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idCommercialUnitModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_COMMERCIAL_UNIT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idPortfolioModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_PORTFOLIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idCommercialBookModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_COMMERCIAL_BOOK");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(nameModified)
		{
			strSet.append(cFirstTime);
			strSet.append("NAME");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(descriptionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DESCRIPTION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idCounterpartyModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_COUNTERPARTY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idCommodityModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_COMMODITY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(dateFromModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DATE_FROM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(dateToModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DATE_TO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(applDateFromModified)
		{
			strSet.append(cFirstTime);
			strSet.append("APPL_DATE_FROM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(applDateToModified)
		{
			strSet.append(cFirstTime);
			strSet.append("APPL_DATE_TO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(insertionDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("INSERTION_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(operationTypeModified)
		{
			strSet.append(cFirstTime);
			strSet.append("OPERATION_TYPE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(hedgingModified)
		{
			strSet.append(cFirstTime);
			strSet.append("HEDGING");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(settlementTypeModified)
		{
			strSet.append(cFirstTime);
			strSet.append("SETTLEMENT_TYPE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idProductModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_PRODUCT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idMarketModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_MARKET");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idDealTypeModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_DEAL_TYPE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(tradeDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("TRADE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(anotherCostsModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ANOTHER_COSTS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(totalCostDirectModified)
		{
			strSet.append(cFirstTime);
			strSet.append("TOTAL_COST_DIRECT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(totalInvestmentDirectModified)
		{
			strSet.append(cFirstTime);
			strSet.append("TOTAL_INVESTMENT_DIRECT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(totalCostApplyModified)
		{
			strSet.append(cFirstTime);
			strSet.append("TOTAL_COST_APPLY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(totalInvestmentApplyModified)
		{
			strSet.append(cFirstTime);
			strSet.append("TOTAL_INVESTMENT_APPLY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(createDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateProgramModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateUserModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idCommercialBookEmiModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_COMMERCIAL_BOOK_EMI");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codPeriodModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_PERIOD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idFundModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_FUND");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idProjectModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_PROJECT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idGroupModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_GROUP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(consolidatedModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CONSOLIDATED");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(priceVariableModified)
		{
			strSet.append(cFirstTime);
			strSet.append("PRICE_VARIABLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(expirationDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("EXPIRATION_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(premiumModified)
		{
			strSet.append(cFirstTime);
			strSet.append("PREMIUM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(strikeModified)
		{
			strSet.append(cFirstTime);
			strSet.append("STRIKE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(typeOptionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("TYPE_OPTION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(regionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("REGION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(applContFromModified)
		{
			strSet.append(cFirstTime);
			strSet.append("APPL_CONT_FROM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(applContToModified)
		{
			strSet.append(cFirstTime);
			strSet.append("APPL_CONT_TO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(transferModified)
		{
			strSet.append(cFirstTime);
			strSet.append("TRANSFER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(mirrorModified)
		{
			strSet.append(cFirstTime);
			strSet.append("MIRROR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(flgOppositeModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_OPPOSITE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(flgMirrorModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_MIRROR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(flgGroupModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_GROUP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(deteriorDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DETERIOR_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(tradeCategoryModified)
		{
			strSet.append(cFirstTime);
			strSet.append("TRADE_CATEGORY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		{
			strSet.append(cFirstTime);
			strSet.append("OPTIMIST_LOCK");
			strSet.append("=?");
		}
		if(hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(28 + 12 + strSet.length() + 20);
			strSentence.append("UPDATE ");
			strSentence.append("CENEMI_TRADING_DEAL");
			strSentence.append(" SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_TRADING_DEAL=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if(idTradingDealModified)
				{
					if(idTradingDealNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idTradingDeal);
					iIndex ++;
				}
				if(idDealModified)
				{
					if(idDealNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idDeal);
					iIndex ++;
				}
				if(idUpperDealModified)
				{
					if(idUpperDealNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, idUpperDeal);
					iIndex ++;
				}
				if(idCommercialUnitModified)
				{
					if(idCommercialUnitNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, idCommercialUnit);
					iIndex ++;
				}
				if(idPortfolioModified)
				{
					if(idPortfolioNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, idPortfolio);
					iIndex ++;
				}
				if(idCommercialBookModified)
				{
					if(idCommercialBookNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, idCommercialBook);
					iIndex ++;
				}
				if(nameModified)
				{
					if(nameNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, name);
					iIndex ++;
				}
				if(descriptionModified)
				{
					if(descriptionNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, description);
					iIndex ++;
				}
				if(idCounterpartyModified)
				{
					if(idCounterpartyNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, idCounterparty);
					iIndex ++;
				}
				if(idCommodityModified)
				{
					if(idCommodityNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, idCommodity);
					iIndex ++;
				}
				if(dateFromModified)
				{
					if(dateFromNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(dateFrom.getTime()));
					iIndex ++;
				}
				if(dateToModified)
				{
					if(dateToNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(dateTo.getTime()));
					iIndex ++;
				}
				if(applDateFromModified)
				{
					if(applDateFromNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(applDateFrom.getTime()));
					iIndex ++;
				}
				if(applDateToModified)
				{
					if(applDateToNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(applDateTo.getTime()));
					iIndex ++;
				}
				if(insertionDateModified)
				{
					if(insertionDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(insertionDate.getTime()));
					iIndex ++;
				}
				if(operationTypeModified)
				{
					if(operationTypeNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, operationType);
					iIndex ++;
				}
				if(hedgingModified)
				{
					if(hedgingNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, hedging);
					iIndex ++;
				}
				if(settlementTypeModified)
				{
					if(settlementTypeNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, settlementType);
					iIndex ++;
				}
				if(idProductModified)
				{
					if(idProductNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, idProduct);
					iIndex ++;
				}
				if(idMarketModified)
				{
					if(idMarketNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, idMarket);
					iIndex ++;
				}
				if(idDealTypeModified)
				{
					if(idDealTypeNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, idDealType);
					iIndex ++;
				}
				if(tradeDateModified)
				{
					if(tradeDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(tradeDate.getTime()));
					iIndex ++;
				}
				if(anotherCostsModified)
				{
					if(anotherCostsNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, anotherCosts);
					iIndex ++;
				}
				if(totalCostDirectModified)
				{
					if(totalCostDirectNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, totalCostDirect);
					iIndex ++;
				}
				if(totalInvestmentDirectModified)
				{
					if(totalInvestmentDirectNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, totalInvestmentDirect);
					iIndex ++;
				}
				if(totalCostApplyModified)
				{
					if(totalCostApplyNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, totalCostApply);
					iIndex ++;
				}
				if(totalInvestmentApplyModified)
				{
					if(totalInvestmentApplyNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, totalInvestmentApply);
					iIndex ++;
				}
				if(createDateModified)
				{
					if(createDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					iIndex ++;
				}
				if(updateDateModified)
				{
					if(updateDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
					iIndex ++;
				}
				if(updateProgramModified)
				{
					if(updateProgramNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateProgram);
					iIndex ++;
				}
				if(updateUserModified)
				{
					if(updateUserNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateUser);
					iIndex ++;
				}
				if(idCommercialBookEmiModified)
				{
					if(idCommercialBookEmiNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, idCommercialBookEmi);
					iIndex ++;
				}
				if(codPeriodModified)
				{
					if(codPeriodNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codPeriod);
					iIndex ++;
				}
				if(idFundModified)
				{
					if(idFundNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idFund);
					iIndex ++;
				}
				if(idProjectModified)
				{
					if(idProjectNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idProject);
					iIndex ++;
				}
				if(idGroupModified)
				{
					if(idGroupNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idGroup);
					iIndex ++;
				}
				if(consolidatedModified)
				{
					if(consolidatedNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else if(consolidated)
						psUpdate.setInt(iIndex, 1);
					else
						psUpdate.setInt(iIndex, 0);
					iIndex ++;
				}
				if(priceVariableModified)
				{
					if(priceVariableNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else if(priceVariable)
						psUpdate.setInt(iIndex, 1);
					else
						psUpdate.setInt(iIndex, 0);
					iIndex ++;
				}
				if(expirationDateModified)
				{
					if(expirationDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(expirationDate.getTime()));
					iIndex ++;
				}
				if(premiumModified)
				{
					if(premiumNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, premium);
					iIndex ++;
				}
				if(strikeModified)
				{
					if(strikeNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, strike);
					iIndex ++;
				}
				if(typeOptionModified)
				{
					if(typeOptionNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, typeOption);
					iIndex ++;
				}
				if(regionModified)
				{
					if(regionNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, region);
					iIndex ++;
				}
				if(applContFromModified)
				{
					if(applContFromNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(applContFrom.getTime()));
					iIndex ++;
				}
				if(applContToModified)
				{
					if(applContToNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(applContTo.getTime()));
					iIndex ++;
				}
				if(transferModified)
				{
					if(transferNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, transfer);
					iIndex ++;
				}
				if(mirrorModified)
				{
					if(mirrorNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, mirror);
					iIndex ++;
				}
				if(flgOppositeModified)
				{
					if(flgOppositeNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else if(flgOpposite)
						psUpdate.setInt(iIndex, 1);
					else
						psUpdate.setInt(iIndex, 0);
					iIndex ++;
				}
				if(flgMirrorModified)
				{
					if(flgMirrorNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else if(flgMirror)
						psUpdate.setInt(iIndex, 1);
					else
						psUpdate.setInt(iIndex, 0);
					iIndex ++;
				}
				if(flgGroupModified)
				{
					if(flgGroupNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else if(flgGroup)
						psUpdate.setInt(iIndex, 1);
					else
						psUpdate.setInt(iIndex, 0);
					iIndex ++;
				}
				if(deteriorDateModified)
				{
					if(deteriorDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(deteriorDate.getTime()));
					iIndex ++;
				}
				if(tradeCategoryModified)
				{
					if(tradeCategoryNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, tradeCategory);
					iIndex ++;
				}
				{
					if(optimistLock < 99)
						lNextOptimistLock = optimistLock + 1;
					else
						lNextOptimistLock = 1;

					psUpdate.setLong(iIndex, lNextOptimistLock);
					iIndex ++;
				}
				{
					psUpdate.setLong(iIndex, idTradingDeal);
					iIndex ++;
				}
				{
					psUpdate.setLong(iIndex, optimistLock);
				}
				if(psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENEMI_TRADING_DEAL");
			}
			finally
			{
				if(psUpdate != null)
					psUpdate.close();
			}
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	* Delete the data from the Database, matching the primary key and the optimistic lock
	*
	* @param _connection SQL connection
	* @return true if no SQL exception occurs
	* @throws SQLException Thrown if some SQL exception occurs
	* @throws GcgcCorruptedRegisterException Thrown if the record has been modified by other transaction
	*/
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			{
				ps.setLong(iIndex, idTradingDeal);
				iIndex ++;
			}
			{
				ps.setLong(iIndex, optimistLock);
			}
			if(ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENEMI_TRADING_DEAL");
		}
		finally
		{
			if(ps != null)
				ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
 	* Loads the data from the Database into a CenemiTradingDeal
	*
	* @param _connection SQL connection
	* @param _idTradingDeal The primary key to search for
	* @return The new read CenemiTradingDeal. Null if no value has been read
	* @throws SQLException Thrown if some SQL exception occurs
	*/
	public static CenemiTradingDeal read(Connection _connection, long _idTradingDeal) throws SQLException
	{
		CenemiTradingDeal refCenemiTradingDeal = new CenemiTradingDeal();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
			ps.setLong(iIndex, _idTradingDeal);
		iIndex ++;
		ResultSet rs = ps.executeQuery();
		if(rs.next())
			refCenemiTradingDeal.loadResultSet(rs);
		else
			refCenemiTradingDeal = null;
		ps.close();
		return refCenemiTradingDeal;
	}

	/**
	* Loads the value from a ResultSet
	*
	* @param _rs The ResultSet to extract to
	* @throws SQLException If some SQL error occurs
	*/
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		idTradingDeal = _rs.getLong("ID_TRADING_DEAL");
		idTradingDealNull = _rs.wasNull();
		idDeal = _rs.getLong("ID_DEAL");
		idDealNull = _rs.wasNull();
		idUpperDeal = _rs.getString("ID_UPPER_DEAL");
		idUpperDealNull = _rs.wasNull();
		idCommercialUnit = _rs.getString("ID_COMMERCIAL_UNIT");
		idCommercialUnitNull = _rs.wasNull();
		idPortfolio = _rs.getString("ID_PORTFOLIO");
		idPortfolioNull = _rs.wasNull();
		idCommercialBook = _rs.getString("ID_COMMERCIAL_BOOK");
		idCommercialBookNull = _rs.wasNull();
		name = _rs.getString("NAME");
		nameNull = _rs.wasNull();
		description = _rs.getString("DESCRIPTION");
		descriptionNull = _rs.wasNull();
		idCounterparty = _rs.getString("ID_COUNTERPARTY");
		idCounterpartyNull = _rs.wasNull();
		idCommodity = _rs.getString("ID_COMMODITY");
		idCommodityNull = _rs.wasNull();
		if(_rs.getDate("DATE_FROM") != null)
			dateFrom = new Date(_rs.getDate("DATE_FROM").getTime());
		else
			dateFrom = null;
		dateFromNull = _rs.wasNull();
		if(_rs.getDate("DATE_TO") != null)
			dateTo = new Date(_rs.getDate("DATE_TO").getTime());
		else
			dateTo = null;
		dateToNull = _rs.wasNull();
		if(_rs.getDate("APPL_DATE_FROM") != null)
			applDateFrom = new Date(_rs.getDate("APPL_DATE_FROM").getTime());
		else
			applDateFrom = null;
		applDateFromNull = _rs.wasNull();
		if(_rs.getDate("APPL_DATE_TO") != null)
			applDateTo = new Date(_rs.getDate("APPL_DATE_TO").getTime());
		else
			applDateTo = null;
		applDateToNull = _rs.wasNull();
		if(_rs.getDate("INSERTION_DATE") != null)
			insertionDate = new Date(_rs.getDate("INSERTION_DATE").getTime());
		else
			insertionDate = null;
		insertionDateNull = _rs.wasNull();
		operationType = _rs.getString("OPERATION_TYPE");
		operationTypeNull = _rs.wasNull();
		hedging = _rs.getString("HEDGING");
		hedgingNull = _rs.wasNull();
		settlementType = _rs.getString("SETTLEMENT_TYPE");
		settlementTypeNull = _rs.wasNull();
		idProduct = _rs.getString("ID_PRODUCT");
		idProductNull = _rs.wasNull();
		idMarket = _rs.getString("ID_MARKET");
		idMarketNull = _rs.wasNull();
		idDealType = _rs.getString("ID_DEAL_TYPE");
		idDealTypeNull = _rs.wasNull();
		if(_rs.getDate("TRADE_DATE") != null)
			tradeDate = new Date(_rs.getDate("TRADE_DATE").getTime());
		else
			tradeDate = null;
		tradeDateNull = _rs.wasNull();
		anotherCosts = _rs.getDouble("ANOTHER_COSTS");
		anotherCostsNull = _rs.wasNull();
		totalCostDirect = _rs.getDouble("TOTAL_COST_DIRECT");
		totalCostDirectNull = _rs.wasNull();
		totalInvestmentDirect = _rs.getDouble("TOTAL_INVESTMENT_DIRECT");
		totalInvestmentDirectNull = _rs.wasNull();
		totalCostApply = _rs.getDouble("TOTAL_COST_APPLY");
		totalCostApplyNull = _rs.wasNull();
		totalInvestmentApply = _rs.getDouble("TOTAL_INVESTMENT_APPLY");
		totalInvestmentApplyNull = _rs.wasNull();
		if(_rs.getDate("CREATE_DATE") != null)
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		createDateNull = _rs.wasNull();
		if(_rs.getDate("UPDATE_DATE") != null)
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
		updateDateNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		idCommercialBookEmi = _rs.getString("ID_COMMERCIAL_BOOK_EMI");
		idCommercialBookEmiNull = _rs.wasNull();
		codPeriod = _rs.getString("COD_PERIOD");
		codPeriodNull = _rs.wasNull();
		idFund = _rs.getLong("ID_FUND");
		idFundNull = _rs.wasNull();
		idProject = _rs.getLong("ID_PROJECT");
		idProjectNull = _rs.wasNull();
		idGroup = _rs.getLong("ID_GROUP");
		idGroupNull = _rs.wasNull();
		consolidated = _rs.getBoolean("CONSOLIDATED");
		consolidatedNull = _rs.wasNull();
		priceVariable = _rs.getBoolean("PRICE_VARIABLE");
		priceVariableNull = _rs.wasNull();
		if(_rs.getDate("EXPIRATION_DATE") != null)
			expirationDate = new Date(_rs.getDate("EXPIRATION_DATE").getTime());
		else
			expirationDate = null;
		expirationDateNull = _rs.wasNull();
		premium = _rs.getDouble("PREMIUM");
		premiumNull = _rs.wasNull();
		strike = _rs.getDouble("STRIKE");
		strikeNull = _rs.wasNull();
		typeOption = _rs.getString("TYPE_OPTION");
		typeOptionNull = _rs.wasNull();
		region = _rs.getString("REGION");
		regionNull = _rs.wasNull();
		if(_rs.getDate("APPL_CONT_FROM") != null)
			applContFrom = new Date(_rs.getDate("APPL_CONT_FROM").getTime());
		else
			applContFrom = null;
		applContFromNull = _rs.wasNull();
		if(_rs.getDate("APPL_CONT_TO") != null)
			applContTo = new Date(_rs.getDate("APPL_CONT_TO").getTime());
		else
			applContTo = null;
		applContToNull = _rs.wasNull();
		transfer = _rs.getString("TRANSFER");
		transferNull = _rs.wasNull();
		mirror = _rs.getString("MIRROR");
		mirrorNull = _rs.wasNull();
		flgOpposite = _rs.getBoolean("FLG_OPPOSITE");
		flgOppositeNull = _rs.wasNull();
		flgMirror = _rs.getBoolean("FLG_MIRROR");
		flgMirrorNull = _rs.wasNull();
		flgGroup = _rs.getBoolean("FLG_GROUP");
		flgGroupNull = _rs.wasNull();
		if(_rs.getDate("DETERIOR_DATE") != null)
			deteriorDate = new Date(_rs.getDate("DETERIOR_DATE").getTime());
		else
			deteriorDate = null;
		deteriorDateNull = _rs.wasNull();
		tradeCategory = _rs.getString("TRADE_CATEGORY");
		tradeCategoryNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
 	* Loads the data from the Database by a criteria
	*
	* @param _connection SQL connection
	* @param _where Criteria. An example: where_id = 123
	* @param _sort Sorting criteria
	* @return A Vector with all the found CenemiTradingDeal data. Empty vector if no value has been read
	* @throws SQLException Thrown if some SQL exception occurs
	*/
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM " + "CENEMI_TRADING_DEAL" + " ";
		if(_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if(_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenemiTradingDeales = new Vector();
		while(ls_rs.next())
		{
			CenemiTradingDeal myCenemiTradingDeal = new CenemiTradingDeal();
			myCenemiTradingDeal.loadResultSet(ls_rs);
			myCenemiTradingDeales.addElement(myCenemiTradingDeal);
		}
		ls_rs.close();
		myStatement.close();
		return myCenemiTradingDeales;
	}

	/**
 	* Loads the data from the Database by a criteria, generating a CenemiTradingDeal iterator
	*
	* @param _connection SQL connection
	* @param _where Criteria. An example: where_id = 123
	* @param _sort Sorting criteria
	* @return The requested CenemiTradingDeal iterator
	* @throws SQLException Thrown if some SQL exception occurs
	*/
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM " + "CENEMI_TRADING_DEAL" + " ";
		if(_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if(_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenemiTradingDeales = new SQLIterator(ls_rs);
		return itCenemiTradingDeales;
	}

	/**
 	* Counts the data from the Database by a criteria
	*
	* @param _connection SQL connection
	* @param _where Criteria. An example: where_id = 123
	* @return The number of records found
	* @throws SQLException Thrown if some SQL exception occurs
	*/
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM " + "CENEMI_TRADING_DEAL" + " ";
		if(_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	* Executes a SUM statement
	*
	* @param _connection SQL connection
	* @param _where Criteria. An example: where_id = 123
	* @param _columnName The field to work with
	* @return The requested data
	* @throws SQLException Thrown if some SQL exception occurs
	*/
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM " + "CENEMI_TRADING_DEAL" + " ";
		if(_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	* Executes a function statement. Only one parameter.
	*
	* @param _connection SQL connection
	* @param _where Criteria. An example: where_id = 123
	* @param _columnName The field to work with
	* @param _function Function to execute
	* @return The requested data. Null if no data has been found
	* @throws SQLException Thrown if some SQL exception occurs
	*/
	private static Object functionByCriteria(Connection _connection, String _where,
		String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM "
			+ "CENEMI_TRADING_DEAL" + " ";
		if(_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if(obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	* Executes an statement to search a MAXimum
	*
	* @param _connection SQL connection
	* @param _where Criteria. An example: where_id = 123
	* @param _columnName The field to work with
	* @return The requested data. Null if no data has been found
	* @throws SQLException Thrown if some SQL exception occurs
	*/
	public static Object maxByCriteria(Connection _connection, String _where,
		String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	* Executes an statement to search a MINimum
	*
	* @param _connection SQL connection
	* @param _where Criteria. An example: where_id = 123
	* @param _columnName The field to work with
	* @return The requested data. Null if no data has been found
	* @throws SQLException Thrown if some SQL exception occurs
	*/
	public static Object minByCriteria(Connection _connection, String _where,
		String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	* Gets the next value of the sequence and sets it as the new ID.
	*
	* @param _connection SQL connection
	* @throws SQLException Thrown if some SQL exception occurs
	*/
	public void newId(Connection _connection) throws SQLException
	{
		ResultSet rs = null;
		Statement st = null;
		try
		{
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENEMI_SEQ_TRADING_DEAL.NEXTVAL FROM DUAL");
			if(rs.next())
				setIdTradingDeal(rs.getLong(1));
			rs.close();
		}
		finally
		{
			if(st != null)
				st.close();
		}
	}

	/**
	* Gets the next value of the sequence and sets it as the new ID. Internally it gets a connection from the Pool
	*
	* @throws SQLException Thrown if some SQL exception occurs
	*/
	public void newId() throws SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally
		{
			if(conn != null)
				refPool.freeConnection(conn);
		}
	}
}
