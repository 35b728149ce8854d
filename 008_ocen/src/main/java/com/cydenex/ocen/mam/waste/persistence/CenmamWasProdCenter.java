/*
 * Maps one row of the CENMAM_WAS_PROD_CENTER table to a mutable object and moves it to and from
 * the database over JDBC. Each column is held as a value, a null flag and a modified flag. The
 * setters raise these flags, loadResultSet fills the values and clears the modified flags, and
 * insert and update build their SQL from the modified flags. The OPTIMIST_LOCK column holds a
 * counter: insert starts it at 1, update checks it in its WHERE clause and advances it, and delete
 * checks it too. Static helpers run free-form search, count, sum, max and min queries, and a
 * nested iterator turns rows into objects lazily.
 */
package com.cydenex.ocen.mam.waste.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Instances hold no connection. Every database method takes a Connection from the caller, except
 * the no-argument newId, which borrows one from Pool. A fresh instance has every column flagged
 * null and unmodified, so insert on it writes only OPTIMIST_LOCK.
 */
public class CenmamWasProdCenter
{
	/**
	 * Lists all 32 columns with 32 placeholders in exactly the order insertAll binds its
	 * parameters, ending with OPTIMIST_LOCK. Adding a column means adding it here and adding a
	 * bind in insertAll at the matching position; otherwise every later value shifts into the
	 * wrong column.
	 */
	private static final String       SQL_INSERT_ALL          = "INSERT INTO CENMAM_WAS_PROD_CENTER(ID_W_PROD_CENTER,ID_W_PROD_COMPANY,ID_NODE,DESCRIPTION,NIRI,ADDRESS,POSTAL_CODE,TOWN,PROVINCE,PHONE,FAX,CNAE,DAYS_ALARMS,ACTIVE_COUNT,ACTIVE_YEAR,ACTIVE_CODE_WASTE,ACTIVE_CODE_CENTRAL,ORDER_COUNT,ORDER_YEAR,ORDER_CODE_WASTE,ORDER_CODE_CENTRAL,CODE_CENTRAL,WASTE_NUMBER,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,DAYS_ALARMS_NOT_DANGEROUS,DAYS_PREALARMS,DAYS_PREALARMS_NOT_DANGEROUS,DAYS_PREALARMS_TRANSFER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both the key and the lock still match, so a row whose lock has moved on
	 * since it was read is left alone and the delete reports no rows.
	 */
	private static final String       SQL_DELETE              = "DELETE FROM CENMAM_WAS_PROD_CENTER WHERE ID_W_PROD_CENTER=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects every column by key; loadResultSet reads them by name, so the physical column order
	 * of the table does not matter.
	 */
	private static final String       SQL_READ                = "SELECT * FROM CENMAM_WAS_PROD_CENTER WHERE ID_W_PROD_CENTER=?";

	// DB Access Object
	private long                      idWProdCenter;
	/**
	 * Every column follows the same three-field pattern. The value comes first. The Null flag
	 * starts true, so an untouched column counts as SQL NULL. The Modified flag starts false and
	 * decides whether insert and update include the column. Primitive columns hold 0 or false
	 * while null, so callers must check the isNull method to tell a stored zero from a missing
	 * value.
	 */
	private boolean                   idWProdCenterNull       = true;
	private boolean                   idWProdCenterModified   = false;
	private long                      idWProdCompany;
	private boolean                   idWProdCompanyNull      = true;
	private boolean                   idWProdCompanyModified  = false;
	private String                    idNode;
	private boolean                   idNodeNull              = true;
	private boolean                   idNodeModified          = false;
	private String                    description;
	private boolean                   descriptionNull         = true;
	private boolean                   descriptionModified     = false;
	private String                    niri;
	private boolean                   niriNull                = true;
	private boolean                   niriModified            = false;
	private String                    address;
	private boolean                   addressNull             = true;
	private boolean                   addressModified         = false;
	private String                    postalCode;
	private boolean                   postalCodeNull          = true;
	private boolean                   postalCodeModified      = false;
	private String                    town;
	private boolean                   townNull                = true;
	private boolean                   townModified            = false;
	private String                    province;
	private boolean                   provinceNull            = true;
	private boolean                   provinceModified        = false;
	private String                    phone;
	private boolean                   phoneNull               = true;
	private boolean                   phoneModified           = false;
	private String                    fax;
	private boolean                   faxNull                 = true;
	private boolean                   faxModified             = false;
	private String                    cnae;
	private boolean                   cnaeNull                = true;
	private boolean                   cnaeModified            = false;
	/**
	 * Held and bound as a double, and typed as DOUBLE when sent as null. The four other day fields
	 * below work the same way.
	 */
	private double                    daysAlarms;
	private boolean                   daysAlarmsNull          = true;
	private boolean                   daysAlarmsModified      = false;
	/**
	 * There are five boolean columns: this one, the three after it, and wasteNumber. Insert and
	 * update write them as integer 1 or 0, and loadResultSet reads them back with getBoolean, so
	 * the table stores them as numbers.
	 */
	private boolean                   activeCount;
	private boolean                   activeCountNull         = true;
	private boolean                   activeCountModified     = false;
	private boolean                   activeYear;
	private boolean                   activeYearNull          = true;
	private boolean                   activeYearModified      = false;
	private boolean                   activeCodeWaste;
	private boolean                   activeCodeWasteNull     = true;
	private boolean                   activeCodeWasteModified = false;
	private boolean                   activeCodeCentral;
	private boolean                   activeCodeCentralNull   = true;
	private boolean                   activeCodeCentralModified = false;
	private long                      orderCount;
	private boolean                   orderCountNull          = true;
	private boolean                   orderCountModified      = false;
	private long                      orderYear;
	private boolean                   orderYearNull           = true;
	private boolean                   orderYearModified       = false;
	private long                      orderCodeWaste;
	private boolean                   orderCodeWasteNull      = true;
	private boolean                   orderCodeWasteModified  = false;
	private long                      orderCodeCentral;
	private boolean                   orderCodeCentralNull    = true;
	private boolean                   orderCodeCentralModified = false;
	private String                    codeCentral;
	private boolean                   codeCentralNull         = true;
	private boolean                   codeCentralModified     = false;
	private boolean                   wasteNumber;
	private boolean                   wasteNumberNull         = true;
	private boolean                   wasteNumberModified     = false;
	/**
	 * Date columns are bound as a Timestamp built from the held milliseconds, so any time part the
	 * value carries reaches the database. setCreateDate and setUpdateDate pass the value through
	 * SQLLanguageHelper first, while the Extended setters keep it as given.
	 */
	private Date                      createDate;
	private boolean                   createDateNull          = true;
	private boolean                   createDateModified      = false;
	private Date                      updateDate;
	private boolean                   updateDateNull          = true;
	private boolean                   updateDateModified      = false;
	private String                    updateUser;
	private boolean                   updateUserNull          = true;
	private boolean                   updateUserModified      = false;
	private String                    updateProgram;
	private boolean                   updateProgramNull       = true;
	private boolean                   updateProgramModified   = false;
	/**
	 * Version counter. Insert sets it to 1, and update advances it, wrapping from 99 back to 1.
	 * Its in-memory value must equal the stored one for update and delete to touch the row.
	 */
	private long                      optimistLock;
	private boolean                   optimistLockNull        = true;
	private boolean                   optimistLockModified    = false;
	private double                    daysAlarmsNotDangerous;
	private boolean                   daysAlarmsNotDangerousNull = true;
	private boolean                  daysAlarmsNotDangerousModified = false;
	private double                    daysPrealarms;
	private boolean                   daysPrealarmsNull       = true;
	private boolean                   daysPrealarmsModified   = false;
	private double                    daysPrealarmsNotDangerous;
	private boolean                   daysPrealarmsNotDangerousNull = true;
	private boolean                  daysPrealarmsNotDangerousModified = false;
	private double                    daysPrealarmsTransfer;
	private boolean                   daysPrealarmsTransferNull = true;
	private boolean                  daysPrealarmsTransferModified = false;

	/**
	 * Creates a new empty CenmamWasProdCenter.
	 */
	public CenmamWasProdCenter()
	{
	}

	// Method for ID_W_PROD_CENTER
	public long getIdWProdCenter()
	{
		return idWProdCenter;
	}

	/**
	 * Set ID_W_PROD_CENTER to _idWProdCenter
	 */
	public void setIdWProdCenter(long _idWProdCenter)
	{
		// Marks the key as set and modified, so insert and update will write it. newId calls this
		// with the sequence value.
		idWProdCenter = _idWProdCenter;
		idWProdCenterModified = true;
		idWProdCenterNull = false;
	}

	/**
	 * Set ID_W_PROD_CENTER to null
	 */
	public void setNullIdWProdCenter()
	{
		// The zero is only a placeholder; the Null flag is what makes insert and update bind SQL
		// NULL here.
		idWProdCenter = 0;
		idWProdCenterModified = true;
		idWProdCenterNull = true;
	}

	public static double sumIdWProdCenter(Connection _connection, String _where) throws SQLException
	{
		// Adds up the column over the rows matching _where through sumByCriteria. Each sum method
		// below differs only in the column name it passes. With no _where, the whole table is
		// summed.
		return sumByCriteria(_connection, _where, "ID_W_PROD_CENTER");
	}

	/**
	 * Returns true if ID_W_PROD_CENTER is null
	 */
	public boolean isNullIdWProdCenter()
	{
		return idWProdCenterNull;
	}

	// End of ID_W_PROD_CENTER

	// Method for ID_W_PROD_COMPANY
	public long getIdWProdCompany()
	{
		// Returns 0 while the column is null, so a company key of zero and a missing one look
		// alike without isNullIdWProdCompany.
		return idWProdCompany;
	}

	/**
	 * Set ID_W_PROD_COMPANY to _idWProdCompany
	 */
	public void setIdWProdCompany(long _idWProdCompany)
	{
		idWProdCompany = _idWProdCompany;
		idWProdCompanyModified = true;
		idWProdCompanyNull = false;
	}

	/**
	 * Set ID_W_PROD_COMPANY to null
	 */
	public void setNullIdWProdCompany()
	{
		idWProdCompany = 0;
		idWProdCompanyModified = true;
		idWProdCompanyNull = true;
	}

	public static double sumIdWProdCompany(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_W_PROD_COMPANY");
	}

	/**
	 * Returns true if ID_W_PROD_COMPANY is null
	 */
	public boolean isNullIdWProdCompany()
	{
		return idWProdCompanyNull;
	}

	// End of ID_W_PROD_COMPANY

	// Method for ID_NODE
	public String getIdNode()
	{
		// Returns an empty string both for a Java null and for the literal text null, so callers
		// never get null here; isNullIdNode tells whether the column is really NULL. All the
		// String getters below follow this same rule.
		if (idNode == null) return "";
		if (idNode.equals("null")) return "";
		return idNode;
	}

	/**
	 * Set ID_NODE to _idNode
	 */
	public void setIdNode(String _idNode)
	{
		idNode = _idNode;
		idNodeModified = true;
		// The null flag follows the argument, so setIdNode(null) acts like setNullIdNode, while a
		// non-null empty string is kept as a real value and bound with setString.
		idNodeNull = (idNode == null);
	}

	/**
	 * Set ID_NODE to null
	 */
	public void setNullIdNode()
	{
		idNode = null;
		idNodeModified = true;
		idNodeNull = true;
	}

	/**
	 * Returns true if ID_NODE is null
	 */
	public boolean isNullIdNode()
	{
		return idNodeNull;
	}

	// End of ID_NODE

	// Method for DESCRIPTION
	public String getDescription()
	{
		// An empty description and a missing one both come back as an empty string; only
		// isNullDescription separates them.
		if (description == null) return "";
		if (description.equals("null")) return "";
		return description;
	}

	/**
	 * Set DESCRIPTION to _description
	 */
	public void setDescription(String _description)
	{
		description = _description;
		descriptionModified = true;
		descriptionNull = (description == null);
	}

	/**
	 * Set DESCRIPTION to null
	 */
	public void setNullDescription()
	{
		description = null;
		descriptionModified = true;
		descriptionNull = true;
	}

	/**
	 * Returns true if DESCRIPTION is null
	 */
	public boolean isNullDescription()
	{
		return descriptionNull;
	}

	// End of DESCRIPTION

	// Method for NIRI
	public String getNiri()
	{
		if (niri == null) return "";
		if (niri.equals("null")) return "";
		return niri;
	}

	/**
	 * Set NIRI to _niri
	 */
	public void setNiri(String _niri)
	{
		niri = _niri;
		niriModified = true;
		niriNull = (niri == null);
	}

	/**
	 * Set NIRI to null
	 */
	public void setNullNiri()
	{
		niri = null;
		niriModified = true;
		niriNull = true;
	}

	/**
	 * Returns true if NIRI is null
	 */
	public boolean isNullNiri()
	{
		return niriNull;
	}

	// End of NIRI

	// Method for ADDRESS
	public String getAddress()
	{
		if (address == null) return "";
		if (address.equals("null")) return "";
		return address;
	}

	/**
	 * Set ADDRESS to _address
	 */
	public void setAddress(String _address)
	{
		address = _address;
		addressModified = true;
		addressNull = (address == null);
	}

	/**
	 * Set ADDRESS to null
	 */
	public void setNullAddress()
	{
		address = null;
		addressModified = true;
		addressNull = true;
	}

	/**
	 * Returns true if ADDRESS is null
	 */
	public boolean isNullAddress()
	{
		return addressNull;
	}

	// End of ADDRESS

	// Method for POSTAL_CODE
	public String getPostalCode()
	{
		if (postalCode == null) return "";
		if (postalCode.equals("null")) return "";
		return postalCode;
	}

	/**
	 * Set POSTAL_CODE to _postalCode
	 */
	public void setPostalCode(String _postalCode)
	{
		postalCode = _postalCode;
		postalCodeModified = true;
		postalCodeNull = (postalCode == null);
	}

	/**
	 * Set POSTAL_CODE to null
	 */
	public void setNullPostalCode()
	{
		postalCode = null;
		postalCodeModified = true;
		postalCodeNull = true;
	}

	/**
	 * Returns true if POSTAL_CODE is null
	 */
	public boolean isNullPostalCode()
	{
		return postalCodeNull;
	}

	// End of POSTAL_CODE

	// Method for TOWN
	public String getTown()
	{
		if (town == null) return "";
		if (town.equals("null")) return "";
		return town;
	}

	/**
	 * Set TOWN to _town
	 */
	public void setTown(String _town)
	{
		town = _town;
		townModified = true;
		townNull = (town == null);
	}

	/**
	 * Set TOWN to null
	 */
	public void setNullTown()
	{
		town = null;
		townModified = true;
		townNull = true;
	}

	/**
	 * Returns true if TOWN is null
	 */
	public boolean isNullTown()
	{
		return townNull;
	}

	// End of TOWN

	// Method for PROVINCE
	public String getProvince()
	{
		if (province == null) return "";
		if (province.equals("null")) return "";
		return province;
	}

	/**
	 * Set PROVINCE to _province
	 */
	public void setProvince(String _province)
	{
		province = _province;
		provinceModified = true;
		provinceNull = (province == null);
	}

	/**
	 * Set PROVINCE to null
	 */
	public void setNullProvince()
	{
		province = null;
		provinceModified = true;
		provinceNull = true;
	}

	/**
	 * Returns true if PROVINCE is null
	 */
	public boolean isNullProvince()
	{
		return provinceNull;
	}

	// End of PROVINCE

	// Method for PHONE
	public String getPhone()
	{
		if (phone == null) return "";
		if (phone.equals("null")) return "";
		return phone;
	}

	/**
	 * Set PHONE to _phone
	 */
	public void setPhone(String _phone)
	{
		phone = _phone;
		phoneModified = true;
		phoneNull = (phone == null);
	}

	/**
	 * Set PHONE to null
	 */
	public void setNullPhone()
	{
		phone = null;
		phoneModified = true;
		phoneNull = true;
	}

	/**
	 * Returns true if PHONE is null
	 */
	public boolean isNullPhone()
	{
		return phoneNull;
	}

	// End of PHONE

	// Method for FAX
	public String getFax()
	{
		if (fax == null) return "";
		if (fax.equals("null")) return "";
		return fax;
	}

	/**
	 * Set FAX to _fax
	 */
	public void setFax(String _fax)
	{
		fax = _fax;
		faxModified = true;
		faxNull = (fax == null);
	}

	/**
	 * Set FAX to null
	 */
	public void setNullFax()
	{
		fax = null;
		faxModified = true;
		faxNull = true;
	}

	/**
	 * Returns true if FAX is null
	 */
	public boolean isNullFax()
	{
		return faxNull;
	}

	// End of FAX

	// Method for CNAE
	public String getCnae()
	{
		if (cnae == null) return "";
		if (cnae.equals("null")) return "";
		return cnae;
	}

	/**
	 * Set CNAE to _cnae
	 */
	public void setCnae(String _cnae)
	{
		cnae = _cnae;
		cnaeModified = true;
		cnaeNull = (cnae == null);
	}

	/**
	 * Set CNAE to null
	 */
	public void setNullCnae()
	{
		cnae = null;
		cnaeModified = true;
		cnaeNull = true;
	}

	/**
	 * Returns true if CNAE is null
	 */
	public boolean isNullCnae()
	{
		return cnaeNull;
	}

	// End of CNAE

	// Method for DAYS_ALARMS
	public double getDaysAlarms()
	{
		// Returns 0.0 while the column is null; isNullDaysAlarms separates that case from a stored
		// zero.
		return daysAlarms;
	}

	/**
	 * Set DAYS_ALARMS to _daysAlarms
	 */
	public void setDaysAlarms(double _daysAlarms)
	{
		daysAlarms = _daysAlarms;
		daysAlarmsModified = true;
		daysAlarmsNull = false;
	}

	/**
	 * Set DAYS_ALARMS to null
	 */
	public void setNullDaysAlarms()
	{
		daysAlarms = 0;
		daysAlarmsModified = true;
		daysAlarmsNull = true;
	}

	public static double sumDaysAlarms(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "DAYS_ALARMS");
	}

	/**
	 * Returns true if DAYS_ALARMS is null
	 */
	public boolean isNullDaysAlarms()
	{
		return daysAlarmsNull;
	}

	// End of DAYS_ALARMS

	// Method for ACTIVE_COUNT
	public boolean getActiveCount()
	{
		// Returns false while the column is null, which a caller cannot tell from a stored 0
		// without isNullActiveCount.
		return activeCount;
	}

	/**
	 * Set ACTIVE_COUNT to _activeCount
	 */
	public void setActiveCount(boolean _activeCount)
	{
		activeCount = _activeCount;
		activeCountModified = true;
		activeCountNull = false;
	}

	/**
	 * Set ACTIVE_COUNT to null
	 */
	public void setNullActiveCount()
	{
		activeCount = false;
		activeCountModified = true;
		activeCountNull = true;
	}

	/**
	 * True is stored as 1 and false as 0, so this sum counts the matching rows with ACTIVE_COUNT
	 * set. For example, stored values 1, 0 and 1 give 2.0. The sums for the other boolean columns
	 * below work the same way.
	 */
	public static double sumActiveCount(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ACTIVE_COUNT");
	}

	/**
	 * Returns true if ACTIVE_COUNT is null
	 */
	public boolean isNullActiveCount()
	{
		return activeCountNull;
	}

	// End of ACTIVE_COUNT

	// Method for ACTIVE_YEAR
	public boolean getActiveYear()
	{
		return activeYear;
	}

	/**
	 * Set ACTIVE_YEAR to _activeYear
	 */
	public void setActiveYear(boolean _activeYear)
	{
		activeYear = _activeYear;
		activeYearModified = true;
		activeYearNull = false;
	}

	/**
	 * Set ACTIVE_YEAR to null
	 */
	public void setNullActiveYear()
	{
		activeYear = false;
		activeYearModified = true;
		activeYearNull = true;
	}

	public static double sumActiveYear(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ACTIVE_YEAR");
	}

	/**
	 * Returns true if ACTIVE_YEAR is null
	 */
	public boolean isNullActiveYear()
	{
		return activeYearNull;
	}

	// End of ACTIVE_YEAR

	// Method for ACTIVE_CODE_WASTE
	public boolean getActiveCodeWaste()
	{
		return activeCodeWaste;
	}

	/**
	 * Set ACTIVE_CODE_WASTE to _activeCodeWaste
	 */
	public void setActiveCodeWaste(boolean _activeCodeWaste)
	{
		activeCodeWaste = _activeCodeWaste;
		activeCodeWasteModified = true;
		activeCodeWasteNull = false;
	}

	/**
	 * Set ACTIVE_CODE_WASTE to null
	 */
	public void setNullActiveCodeWaste()
	{
		activeCodeWaste = false;
		activeCodeWasteModified = true;
		activeCodeWasteNull = true;
	}

	public static double sumActiveCodeWaste(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ACTIVE_CODE_WASTE");
	}

	/**
	 * Returns true if ACTIVE_CODE_WASTE is null
	 */
	public boolean isNullActiveCodeWaste()
	{
		return activeCodeWasteNull;
	}

	// End of ACTIVE_CODE_WASTE

	// Method for ACTIVE_CODE_CENTRAL
	public boolean getActiveCodeCentral()
	{
		return activeCodeCentral;
	}

	/**
	 * Set ACTIVE_CODE_CENTRAL to _activeCodeCentral
	 */
	public void setActiveCodeCentral(boolean _activeCodeCentral)
	{
		activeCodeCentral = _activeCodeCentral;
		activeCodeCentralModified = true;
		activeCodeCentralNull = false;
	}

	/**
	 * Set ACTIVE_CODE_CENTRAL to null
	 */
	public void setNullActiveCodeCentral()
	{
		activeCodeCentral = false;
		activeCodeCentralModified = true;
		activeCodeCentralNull = true;
	}

	public static double sumActiveCodeCentral(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ACTIVE_CODE_CENTRAL");
	}

	/**
	 * Returns true if ACTIVE_CODE_CENTRAL is null
	 */
	public boolean isNullActiveCodeCentral()
	{
		return activeCodeCentralNull;
	}

	// End of ACTIVE_CODE_CENTRAL

	// Method for ORDER_COUNT
	public long getOrderCount()
	{
		return orderCount;
	}

	/**
	 * Set ORDER_COUNT to _orderCount
	 */
	public void setOrderCount(long _orderCount)
	{
		orderCount = _orderCount;
		orderCountModified = true;
		orderCountNull = false;
	}

	/**
	 * Set ORDER_COUNT to null
	 */
	public void setNullOrderCount()
	{
		orderCount = 0;
		orderCountModified = true;
		orderCountNull = true;
	}

	/**
	 * Sums the long counter as a double, so very large totals lose exact integer precision.
	 */
	public static double sumOrderCount(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ORDER_COUNT");
	}

	/**
	 * Returns true if ORDER_COUNT is null
	 */
	public boolean isNullOrderCount()
	{
		return orderCountNull;
	}

	// End of ORDER_COUNT

	// Method for ORDER_YEAR
	public long getOrderYear()
	{
		return orderYear;
	}

	/**
	 * Set ORDER_YEAR to _orderYear
	 */
	public void setOrderYear(long _orderYear)
	{
		orderYear = _orderYear;
		orderYearModified = true;
		orderYearNull = false;
	}

	/**
	 * Set ORDER_YEAR to null
	 */
	public void setNullOrderYear()
	{
		orderYear = 0;
		orderYearModified = true;
		orderYearNull = true;
	}

	public static double sumOrderYear(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ORDER_YEAR");
	}

	/**
	 * Returns true if ORDER_YEAR is null
	 */
	public boolean isNullOrderYear()
	{
		return orderYearNull;
	}

	// End of ORDER_YEAR

	// Method for ORDER_CODE_WASTE
	public long getOrderCodeWaste()
	{
		return orderCodeWaste;
	}

	/**
	 * Set ORDER_CODE_WASTE to _orderCodeWaste
	 */
	public void setOrderCodeWaste(long _orderCodeWaste)
	{
		orderCodeWaste = _orderCodeWaste;
		orderCodeWasteModified = true;
		orderCodeWasteNull = false;
	}

	/**
	 * Set ORDER_CODE_WASTE to null
	 */
	public void setNullOrderCodeWaste()
	{
		orderCodeWaste = 0;
		orderCodeWasteModified = true;
		orderCodeWasteNull = true;
	}

	public static double sumOrderCodeWaste(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ORDER_CODE_WASTE");
	}

	/**
	 * Returns true if ORDER_CODE_WASTE is null
	 */
	public boolean isNullOrderCodeWaste()
	{
		return orderCodeWasteNull;
	}

	// End of ORDER_CODE_WASTE

	// Method for ORDER_CODE_CENTRAL
	public long getOrderCodeCentral()
	{
		return orderCodeCentral;
	}

	/**
	 * Set ORDER_CODE_CENTRAL to _orderCodeCentral
	 */
	public void setOrderCodeCentral(long _orderCodeCentral)
	{
		orderCodeCentral = _orderCodeCentral;
		orderCodeCentralModified = true;
		orderCodeCentralNull = false;
	}

	/**
	 * Set ORDER_CODE_CENTRAL to null
	 */
	public void setNullOrderCodeCentral()
	{
		orderCodeCentral = 0;
		orderCodeCentralModified = true;
		orderCodeCentralNull = true;
	}

	public static double sumOrderCodeCentral(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ORDER_CODE_CENTRAL");
	}

	/**
	 * Returns true if ORDER_CODE_CENTRAL is null
	 */
	public boolean isNullOrderCodeCentral()
	{
		return orderCodeCentralNull;
	}

	// End of ORDER_CODE_CENTRAL

	// Method for CODE_CENTRAL
	public String getCodeCentral()
	{
		if (codeCentral == null) return "";
		if (codeCentral.equals("null")) return "";
		return codeCentral;
	}

	/**
	 * Set CODE_CENTRAL to _codeCentral
	 */
	public void setCodeCentral(String _codeCentral)
	{
		codeCentral = _codeCentral;
		codeCentralModified = true;
		codeCentralNull = (codeCentral == null);
	}

	/**
	 * Set CODE_CENTRAL to null
	 */
	public void setNullCodeCentral()
	{
		codeCentral = null;
		codeCentralModified = true;
		codeCentralNull = true;
	}

	/**
	 * Returns true if CODE_CENTRAL is null
	 */
	public boolean isNullCodeCentral()
	{
		return codeCentralNull;
	}

	// End of CODE_CENTRAL

	// Method for WASTE_NUMBER
	public boolean getWasteNumber()
	{
		return wasteNumber;
	}

	/**
	 * Set WASTE_NUMBER to _wasteNumber
	 */
	public void setWasteNumber(boolean _wasteNumber)
	{
		wasteNumber = _wasteNumber;
		wasteNumberModified = true;
		wasteNumberNull = false;
	}

	/**
	 * Set WASTE_NUMBER to null
	 */
	public void setNullWasteNumber()
	{
		wasteNumber = false;
		wasteNumberModified = true;
		wasteNumberNull = true;
	}

	public static double sumWasteNumber(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "WASTE_NUMBER");
	}

	/**
	 * Returns true if WASTE_NUMBER is null
	 */
	public boolean isNullWasteNumber()
	{
		return wasteNumberNull;
	}

	// End of WASTE_NUMBER

	// Method for CREATE_DATE
	public Date getCreateDate()
	{
		// Returns the held Date object itself, so calling setTime on the result changes this
		// object without raising the Modified flag.
		return createDate;
	}

	/**
	 * Set CREATE_DATE to _createDate Time will be always 00:00:00.0
	 */
	public void setCreateDate(Date _createDate)
	{
		// The null flag is taken from what SQLLanguageHelper returns, not from the argument, so
		// the helper's result alone decides whether the column counts as null.
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 * Set CREATE_DATE
	 */
	public void setCreateDateExtended(Date _createDate)
	{
		// Stores the same Date instance the caller passes, time part included. Later changes to
		// that instance show up here and in what insert and update bind.
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 * Set CREATE_DATE to null
	 */
	public void setNullCreateDate()
	{
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	/**
	 * Returns true if CREATE_DATE is null
	 */
	public boolean isNullCreateDate()
	{
		return createDateNull;
	}

	// End of CREATE_DATE

	// Method for UPDATE_DATE
	public Date getUpdateDate()
	{
		return updateDate;
	}

	/**
	 * Set UPDATE_DATE to _updateDate Time will be always 00:00:00.0
	 */
	public void setUpdateDate(Date _updateDate)
	{
		// As in setCreateDate, the null flag follows the helper's result rather than the argument.
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**
	 * Set UPDATE_DATE
	 */
	public void setUpdateDateExtended(Date _updateDate)
	{
		// Keeps the caller's Date unchanged, so a time of day survives into the Timestamp that
		// insert and update bind.
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**
	 * Set UPDATE_DATE to null
	 */
	public void setNullUpdateDate()
	{
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	/**
	 * Returns true if UPDATE_DATE is null
	 */
	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}

	// End of UPDATE_DATE

	// Method for UPDATE_USER
	public String getUpdateUser()
	{
		if (updateUser == null) return "";
		if (updateUser.equals("null")) return "";
		return updateUser;
	}

	/**
	 * Set UPDATE_USER to _updateUser
	 */
	public void setUpdateUser(String _updateUser)
	{
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}

	/**
	 * Set UPDATE_USER to null
	 */
	public void setNullUpdateUser()
	{
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	/**
	 * Returns true if UPDATE_USER is null
	 */
	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}

	// End of UPDATE_USER

	// Method for UPDATE_PROGRAM
	public String getUpdateProgram()
	{
		if (updateProgram == null) return "";
		if (updateProgram.equals("null")) return "";
		return updateProgram;
	}

	/**
	 * Set UPDATE_PROGRAM to _updateProgram
	 */
	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}

	/**
	 * Set UPDATE_PROGRAM to null
	 */
	public void setNullUpdateProgram()
	{
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	/**
	 * Returns true if UPDATE_PROGRAM is null
	 */
	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}

	// End of UPDATE_PROGRAM

	// Method for OPTIMIST_LOCK
	/**
	 * Optimistic lock.
	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * Set OPTIMIST_LOCK to _optimistLock
	 */
	public void setOptimistLock(long _optimistLock)
	{
		// Insert and update call this themselves after writing. Setting it by hand changes which
		// stored version update and delete expect to find. Its Modified flag is never read when
		// insert or update builds the SQL, since both always include OPTIMIST_LOCK.
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * Set OPTIMIST_LOCK to null
	 */
	public void setNullOptimistLock()
	{
		// Zero is not a value that insert or update ever write. A lock set to null is bound as 0
		// by update and delete, so they would match only a stored lock of 0.
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		// Sums lock counters, which insert and update keep between 1 and 99 for rows they wrote.
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Returns true if OPTIMIST_LOCK is null
	 */
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	// End of OPTIMIST_LOCK

	public double getDaysAlarmsNotDangerous()
	{
		return daysAlarmsNotDangerous;
	}

	public void setDaysAlarmsNotDangerous(double _daysAlarmsNotDangerous)
	{
		// As with the other setters, storing a value clears the null flag and marks the column for
		// the next insert or update.
		daysAlarmsNotDangerous = _daysAlarmsNotDangerous;
		daysAlarmsNotDangerousModified = true;
		daysAlarmsNotDangerousNull = false;
	}

	/**
	 * Marks the column modified as well, so the next insert or update writes an explicit NULL
	 * rather than skipping it.
	 */
	public void setNullDaysAlarmsNotDangerous()
	{
		daysAlarmsNotDangerous = 0;
		daysAlarmsNotDangerousModified = true;
		daysAlarmsNotDangerousNull = true;
	}

	public static double sumDaysAlarmsNotDangerous(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "DAYS_ALARMS_NOT_DANGEROUS");
	}

	public boolean isNullDaysAlarmsNotDangerous()
	{
		return daysAlarmsNotDangerousNull;
	}

	public double getDaysPrealarms()
	{
		return daysPrealarms;
	}

	public void setDaysPrealarms(double _daysPrealarms)
	{
		daysPrealarms = _daysPrealarms;
		daysPrealarmsModified = true;
		daysPrealarmsNull = false;
	}

	public void setNullDaysPrealarms()
	{
		daysPrealarms = 0;
		daysPrealarmsModified = true;
		daysPrealarmsNull = true;
	}

	public static double sumDaysPrealarms(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "DAYS_PREALARMS");
	}

	public boolean isNullDaysPrealarms()
	{
		return daysPrealarmsNull;
	}

	public double getDaysPrealarmsNotDangerous()
	{
		return daysPrealarmsNotDangerous;
	}

	public void setDaysPrealarmsNotDangerous(double _daysPrealarmsNotDangerous)
	{
		daysPrealarmsNotDangerous = _daysPrealarmsNotDangerous;
		daysPrealarmsNotDangerousModified = true;
		daysPrealarmsNotDangerousNull = false;
	}

	public void setNullDaysPrealarmsNotDangerous()
	{
		daysPrealarmsNotDangerous = 0;
		daysPrealarmsNotDangerousModified = true;
		daysPrealarmsNotDangerousNull = true;
	}

	public static double sumDaysPrealarmsNotDangerous(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "DAYS_PREALARMS_NOT_DANGEROUS");
	}

	public boolean isNullDaysPrealarmsNotDangerous()
	{
		return daysPrealarmsNotDangerousNull;
	}

	public double getDaysPrealarmsTransfer()
	{
		return daysPrealarmsTransfer;
	}

	public void setDaysPrealarmsTransfer(double _daysPrealarmsTransfer)
	{
		// Takes any double, including negative or fractional values; no range is checked before it
		// reaches the database.
		daysPrealarmsTransfer = _daysPrealarmsTransfer;
		daysPrealarmsTransferModified = true;
		daysPrealarmsTransferNull = false;
	}

	public void setNullDaysPrealarmsTransfer()
	{
		daysPrealarmsTransfer = 0;
		daysPrealarmsTransferModified = true;
		daysPrealarmsTransferNull = true;
	}

	public static double sumDaysPrealarmsTransfer(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "DAYS_PREALARMS_TRANSFER");
	}

	public boolean isNullDaysPrealarmsTransfer()
	{
		return daysPrealarmsTransferNull;
	}

	/**
	 * Returns a copy of CenmamWasProdCenter
	 */
	public CenmamWasProdCenter copy()
	{
		// Every column goes through the public setters or setNull methods, so every Modified flag
		// in the copy ends up true and inserting the copy writes every column. The copy's lock
		// equals this object's lock. It is not linked to this object afterwards, apart from the
		// Date instances passed through setCreateDate and setUpdateDate.
		CenmamWasProdCenter newObj = new CenmamWasProdCenter();
                // The null flag is tested directly rather than through the getter, because for
                // primitive columns the getter returns 0 or false in both cases.
                if(idWProdCenterNull)
                      newObj.setNullIdWProdCenter();
                else
                      newObj.setIdWProdCenter(getIdWProdCenter());
                if(idWProdCompanyNull)
                      newObj.setNullIdWProdCompany();
                else
                      newObj.setIdWProdCompany(getIdWProdCompany());
                // Text is read through the getter, so a non-null value that is the literal text
                // null reaches the copy as an empty string.
                if(idNodeNull)
                      newObj.setNullIdNode();
                else
                      newObj.setIdNode(getIdNode());
                if(descriptionNull)
                      newObj.setNullDescription();
                else
                      newObj.setDescription(getDescription());
                if(niriNull)
                      newObj.setNullNiri();
                else
                      newObj.setNiri(getNiri());
                if(addressNull)
                      newObj.setNullAddress();
                else
                      newObj.setAddress(getAddress());
                if(postalCodeNull)
                      newObj.setNullPostalCode();
                else
                      newObj.setPostalCode(getPostalCode());
                if(townNull)
                      newObj.setNullTown();
                else
                      newObj.setTown(getTown());
                if(provinceNull)
                      newObj.setNullProvince();
                else
                      newObj.setProvince(getProvince());
                if(phoneNull)
                      newObj.setNullPhone();
                else
                      newObj.setPhone(getPhone());
                if(faxNull)
                      newObj.setNullFax();
                else
                      newObj.setFax(getFax());
                if(cnaeNull)
                      newObj.setNullCnae();
                else
                      newObj.setCnae(getCnae());
                if(daysAlarmsNull)
                      newObj.setNullDaysAlarms();
                else
                      newObj.setDaysAlarms(getDaysAlarms());
                if(activeCountNull)
                      newObj.setNullActiveCount();
                else
                      newObj.setActiveCount(getActiveCount());
                if(activeYearNull)
                      newObj.setNullActiveYear();
                else
                      newObj.setActiveYear(getActiveYear());
                if(activeCodeWasteNull)
                      newObj.setNullActiveCodeWaste();
                else
                      newObj.setActiveCodeWaste(getActiveCodeWaste());
                if(activeCodeCentralNull)
                      newObj.setNullActiveCodeCentral();
                else
                      newObj.setActiveCodeCentral(getActiveCodeCentral());
                if(orderCountNull)
                      newObj.setNullOrderCount();
                else
                      newObj.setOrderCount(getOrderCount());
                if(orderYearNull)
                      newObj.setNullOrderYear();
                else
                      newObj.setOrderYear(getOrderYear());
                if(orderCodeWasteNull)
                      newObj.setNullOrderCodeWaste();
                else
                      newObj.setOrderCodeWaste(getOrderCodeWaste());
                if(orderCodeCentralNull)
                      newObj.setNullOrderCodeCentral();
                else
                      newObj.setOrderCodeCentral(getOrderCodeCentral());
                if(codeCentralNull)
                      newObj.setNullCodeCentral();
                else
                      newObj.setCodeCentral(getCodeCentral());
                if(wasteNumberNull)
                      newObj.setNullWasteNumber();
                else
                      newObj.setWasteNumber(getWasteNumber());
                // Passing through setCreateDate rather than setCreateDateExtended means the copy's
                // date is run through SQLLanguageHelper.simpleDateWithoutTime. A time of day held
                // here is therefore cut as that setter describes. The same applies to UPDATE_DATE
                // below.
                if(createDateNull)
                      newObj.setNullCreateDate();
                else
                      newObj.setCreateDate(getCreateDate());
                if(updateDateNull)
                      newObj.setNullUpdateDate();
                else
                      newObj.setUpdateDate(getUpdateDate());
                if(updateUserNull)
                      newObj.setNullUpdateUser();
                else
                      newObj.setUpdateUser(getUpdateUser());
                if(updateProgramNull)
                      newObj.setNullUpdateProgram();
                else
                      newObj.setUpdateProgram(getUpdateProgram());
                // The copy carries the same lock value, so update or delete on the copy competes
                // with this object for the same stored version.
                if(optimistLockNull)
                      newObj.setNullOptimistLock();
                else
                      newObj.setOptimistLock(getOptimistLock());
				if(daysAlarmsNotDangerousNull)
                      newObj.setNullDaysAlarmsNotDangerous();
                else
                      newObj.setDaysAlarmsNotDangerous(getDaysAlarmsNotDangerous());
				if(daysPrealarmsNull)
                      newObj.setNullDaysPrealarms();
                else
                      newObj.setDaysPrealarms(getDaysPrealarms());
				if(daysPrealarmsNotDangerousNull)
                      newObj.setNullDaysPrealarmsNotDangerous();
                else
                      newObj.setDaysPrealarmsNotDangerous(getDaysPrealarmsNotDangerous());
				if(daysPrealarmsTransferNull)
                      newObj.setNullDaysPrealarmsTransfer();
                else
                      newObj.setDaysPrealarmsTransfer(getDaysPrealarmsTransfer());
		return newObj;
	}

	/**
	 * Called after a successful insert, insertAll or update, and at the end of loadResultSet. The
	 * object then reads as matching the stored row, so a following update sends nothing. Values
	 * and null flags are left as they are.
	 */
	protected void resetModifiedFlags()
	{
		idWProdCenterModified = false;
		idWProdCompanyModified = false;
		idNodeModified = false;
		descriptionModified = false;
		niriModified = false;
		addressModified = false;
		postalCodeModified = false;
		townModified = false;
		provinceModified = false;
		phoneModified = false;
		faxModified = false;
		cnaeModified = false;
		daysAlarmsModified = false;
		activeCountModified = false;
		activeYearModified = false;
		activeCodeWasteModified = false;
		activeCodeCentralModified = false;
		orderCountModified = false;
		orderYearModified = false;
		orderCodeWasteModified = false;
		orderCodeCentralModified = false;
		codeCentralModified = false;
		wasteNumberModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
		daysAlarmsNotDangerousModified = false;
		daysPrealarmsModified = false;
		daysPrealarmsNotDangerousModified = false;
		daysPrealarmsTransferModified = false;
	}

	/**
	 * Used after delete so that every column counts as changed again. An insert right after delete
	 * then writes the whole in-memory row, key included.
	 */
	protected void setModifiedFlags()
	{
		idWProdCenterModified = true;
		idWProdCompanyModified = true;
		idNodeModified = true;
		descriptionModified = true;
		niriModified = true;
		addressModified = true;
		postalCodeModified = true;
		townModified = true;
		provinceModified = true;
		phoneModified = true;
		faxModified = true;
		cnaeModified = true;
		daysAlarmsModified = true;
		activeCountModified = true;
		activeYearModified = true;
		activeCodeWasteModified = true;
		activeCodeCentralModified = true;
		orderCountModified = true;
		orderYearModified = true;
		orderCodeWasteModified = true;
		orderCodeCentralModified = true;
		codeCentralModified = true;
		wasteNumberModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
		daysAlarmsNotDangerousModified = true;
		daysPrealarmsModified = true;
		daysPrealarmsNotDangerousModified = true;
		daysPrealarmsTransferModified = true;
	}

	
		/**
		 * Writes a new row holding only the columns whose Modified flag is set, leaving the others
		 * to whatever the table supplies, plus OPTIMIST_LOCK, which is always written as 1. The
		 * column list and the bind section below must visit columns in the same order, since
		 * placeholders are filled by a running index.
		 */
		public boolean insert(Connection _connection) throws SQLException
		{
			// These capacities are only starting sizes; StringBuffer grows if the modified columns
			// need more room.
			StringBuffer strColumns = new StringBuffer(492);
			StringBuffer strValues = new StringBuffer(96);
			// cFirstTime starts as a space and becomes a comma after the first column, so the
			// first entry gets a leading blank and later ones get a separating comma. With two
			// columns A and B modified, the lists read ' "A","B"' and ' ?,?'.
			char cFirstTime = ' ';
			if (idWProdCenterModified)
			{
				strColumns.append(cFirstTime);
				// Column names are wrapped in double quotes, which makes them exact-case
				// identifiers to the database, so the upper-case spelling here must match the
				// table.
				strColumns.append('"');
				strColumns.append("ID_W_PROD_CENTER");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}
			if (idWProdCompanyModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("ID_W_PROD_COMPANY");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}
			if (idNodeModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("ID_NODE");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}
			if (descriptionModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("DESCRIPTION");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}
			if (niriModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("NIRI");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}
			if (addressModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("ADDRESS");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}
			if (postalCodeModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("POSTAL_CODE");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}
			if (townModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("TOWN");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}
			if (provinceModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("PROVINCE");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}
			if (phoneModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("PHONE");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}
			if (faxModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("FAX");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}
			if (cnaeModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("CNAE");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}
			if (daysAlarmsModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("DAYS_ALARMS");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}
			if (activeCountModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("ACTIVE_COUNT");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}
			if (activeYearModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("ACTIVE_YEAR");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}
			if (activeCodeWasteModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("ACTIVE_CODE_WASTE");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}
			if (activeCodeCentralModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("ACTIVE_CODE_CENTRAL");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}
			if (orderCountModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("ORDER_COUNT");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}
			if (orderYearModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("ORDER_YEAR");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}
			if (orderCodeWasteModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("ORDER_CODE_WASTE");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}
			if (orderCodeCentralModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("ORDER_CODE_CENTRAL");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}
			if (codeCentralModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("CODE_CENTRAL");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}
			if (wasteNumberModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("WASTE_NUMBER");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}
			if (createDateModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("CREATE_DATE");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}
			if (updateDateModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("UPDATE_DATE");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}
			if (updateUserModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("UPDATE_USER");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}
			if (updateProgramModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("UPDATE_PROGRAM");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}
			
			// These four columns come after UPDATE_PROGRAM both here and in the bind section, so
			// the two sections stay in step. OPTIMIST_LOCK is not tied to a flag and is added
			// last.
			if (daysAlarmsNotDangerousModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("DAYS_ALARMS_NOT_DANGEROUS");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}
			if (daysPrealarmsModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("DAYS_PREALARMS");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}
			if (daysPrealarmsNotDangerousModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("DAYS_PREALARMS_NOT_DANGEROUS");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}
			if (daysPrealarmsTransferModified)
			{
				strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("DAYS_PREALARMS_TRANSFER");
				strColumns.append('"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime = ',';
			}
			
			// OPTIMIST_LOCK is appended whatever its Modified flag says. It takes cFirstTime, so
			// it gets a comma after other columns and a leading space when it stands alone.
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OPTIMIST_LOCK");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

			// 46 covers the fixed text appended below: the 35 characters of the INSERT INTO
			// prefix, the 10 of the VALUES separator and the closing parenthesis.
			StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
			strSentence.append("INSERT INTO CENMAM_WAS_PROD_CENTER(");
			strSentence.append(strColumns);
			strSentence.append(") VALUES (");
			strSentence.append(strValues);
			strSentence.append(")");
			PreparedStatement ps = null;
			// iIndex is the number of the next placeholder. Each modified column uses one, in the
			// same order as the column list, so a skipped or reordered block shifts every later
			// value.
			int iIndex = 1;
			try
			{
				ps = _connection.prepareStatement(strSentence.toString());
				if (idWProdCenterModified)
				{
					if (idWProdCenterNull)
					{
						// A null column is sent with an explicit SQL type: NUMERIC for the long
						// keys, counters and booleans, VARCHAR for text, DOUBLE for day values and
						// DATE for dates.
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						ps.setLong(iIndex, idWProdCenter);
					}
					iIndex++;
				}
				if (idWProdCompanyModified)
				{
					if (idWProdCompanyNull)
					{
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						ps.setLong(iIndex, idWProdCompany);
					}
					iIndex++;
				}
				if (idNodeModified)
				{
					if (idNodeNull)
					{
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						ps.setString(iIndex, idNode);
					}
					iIndex++;
				}
				if (descriptionModified)
				{
					if (descriptionNull)
					{
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						ps.setString(iIndex, description);
					}
					iIndex++;
				}
				if (niriModified)
				{
					if (niriNull)
					{
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						ps.setString(iIndex, niri);
					}
					iIndex++;
				}
				if (addressModified)
				{
					if (addressNull)
					{
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						ps.setString(iIndex, address);
					}
					iIndex++;
				}
				if (postalCodeModified)
				{
					if (postalCodeNull)
					{
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						ps.setString(iIndex, postalCode);
					}
					iIndex++;
				}
				if (townModified)
				{
					if (townNull)
					{
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						ps.setString(iIndex, town);
					}
					iIndex++;
				}
				if (provinceModified)
				{
					if (provinceNull)
					{
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						ps.setString(iIndex, province);
					}
					iIndex++;
				}
				if (phoneModified)
				{
					if (phoneNull)
					{
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						ps.setString(iIndex, phone);
					}
					iIndex++;
				}
				if (faxModified)
				{
					if (faxNull)
					{
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						ps.setString(iIndex, fax);
					}
					iIndex++;
				}
				if (cnaeModified)
				{
					if (cnaeNull)
					{
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						ps.setString(iIndex, cnae);
					}
					iIndex++;
				}
				if (daysAlarmsModified)
				{
					if (daysAlarmsNull)
					{
						ps.setNull(iIndex, java.sql.Types.DOUBLE);
					}
					else
					{
						ps.setDouble(iIndex, daysAlarms);
					}
					iIndex++;
				}
				if (activeCountModified)
				{
					if (activeCountNull)
					{
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						// Booleans become 1 or 0 because the column is numeric; insertAll writes
						// the same values with a conditional expression.
						if (activeCount)
						{
							ps.setInt(iIndex, 1);
						}
						else
						{
							ps.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				if (activeYearModified)
				{
					if (activeYearNull)
					{
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						if (activeYear)
						{
							ps.setInt(iIndex, 1);
						}
						else
						{
							ps.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				if (activeCodeWasteModified)
				{
					if (activeCodeWasteNull)
					{
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						if (activeCodeWaste)
						{
							ps.setInt(iIndex, 1);
						}
						else
						{
							ps.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				if (activeCodeCentralModified)
				{
					if (activeCodeCentralNull)
					{
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						if (activeCodeCentral)
						{
							ps.setInt(iIndex, 1);
						}
						else
						{
							ps.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				if (orderCountModified)
				{
					if (orderCountNull)
					{
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						ps.setLong(iIndex, orderCount);
					}
					iIndex++;
				}
				if (orderYearModified)
				{
					if (orderYearNull)
					{
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						ps.setLong(iIndex, orderYear);
					}
					iIndex++;
				}
				if (orderCodeWasteModified)
				{
					if (orderCodeWasteNull)
					{
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						ps.setLong(iIndex, orderCodeWaste);
					}
					iIndex++;
				}
				if (orderCodeCentralModified)
				{
					if (orderCodeCentralNull)
					{
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						ps.setLong(iIndex, orderCodeCentral);
					}
					iIndex++;
				}
				if (codeCentralModified)
				{
					if (codeCentralNull)
					{
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						ps.setString(iIndex, codeCentral);
					}
					iIndex++;
				}
				if (wasteNumberModified)
				{
					if (wasteNumberNull)
					{
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						if (wasteNumber)
						{
							ps.setInt(iIndex, 1);
						}
						else
						{
							ps.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				if (createDateModified)
				{
					if (createDateNull)
					{
						ps.setNull(iIndex, java.sql.Types.DATE);
					}
					else
					{
						// Bound as a Timestamp with the same milliseconds, so any time of day held
						// in createDate is stored too, while the null case is typed as DATE.
						ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if (updateDateModified)
				{
					if (updateDateNull)
					{
						ps.setNull(iIndex, java.sql.Types.DATE);
					}
					else
					{
						ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
				if (updateUserModified)
				{
					if (updateUserNull)
					{
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						ps.setString(iIndex, updateUser);
					}
					iIndex++;
				}
				if (updateProgramModified)
				{
					if (updateProgramNull)
					{
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						ps.setString(iIndex, updateProgram);
					}
					iIndex++;
				}
				if (daysAlarmsNotDangerousModified)
				{
					if (daysAlarmsNotDangerousNull)
					{
						ps.setNull(iIndex, java.sql.Types.DOUBLE);
					}
					else
					{
						ps.setDouble(iIndex, daysAlarmsNotDangerous);
					}
					iIndex++;
				}
				if (daysPrealarmsModified)
				{
					if (daysPrealarmsNull)
					{
						ps.setNull(iIndex, java.sql.Types.DOUBLE);
					}
					else
					{
						ps.setDouble(iIndex, daysPrealarms);
					}
					iIndex++;
				}

				if (daysPrealarmsNotDangerousModified)
				{
					if (daysPrealarmsNotDangerousNull)
					{
						ps.setNull(iIndex, java.sql.Types.DOUBLE);
					}
					else
					{
						ps.setDouble(iIndex, daysPrealarmsNotDangerous);
					}
					iIndex++;
				}

				if (daysPrealarmsTransferModified)
				{
					if (daysPrealarmsTransferNull)
					{
						ps.setNull(iIndex, java.sql.Types.DOUBLE);
					}
					else
					{
						ps.setDouble(iIndex, daysPrealarmsTransfer);
					}
					iIndex++;
				}

				// After all modified columns, iIndex points at the OPTIMIST_LOCK placeholder,
				// which always gets 1. For example, with three modified columns the lock is
				// parameter 4.
				ps.setLong(iIndex, 1);
				// The in-memory lock becomes 1 before the statement runs, so it already reads 1 if
				// executeUpdate throws. On success, resetModifiedFlags below clears the Modified
				// flag this call raises.
				setOptimistLock(1);
				ps.executeUpdate();
			}
			finally
			{
				// The statement is closed whether the insert succeeds or throws, while the flags
				// are reset only after executeUpdate returns normally.
				if (ps != null)
				{
					ps.close();
				}
			}
			resetModifiedFlags();
			// Always returns true; a failure shows up only as an SQLException.
			return true;
		}

		/**
		 * Writes every column whatever the Modified flags say, using SQL_INSERT_ALL. Columns never
		 * set are therefore sent as explicit NULL rather than left to the table. OPTIMIST_LOCK is
		 * again forced to 1, ignoring any held value.
		 */
		public boolean insertAll(Connection _connection) throws SQLException
		{
			PreparedStatement ps = null;
			int iIndex = 1;
			try
			{
				ps = _connection.prepareStatement(CenmamWasProdCenter.SQL_INSERT_ALL);
				if (idWProdCenterNull)
				{
					// Each column is bound in the order of SQL_INSERT_ALL, one placeholder per
					// column with none skipped, so iIndex steps from 1 up to 32.
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idWProdCenter);
				}
				iIndex++;
				if (idWProdCompanyNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idWProdCompany);
				}
				iIndex++;
				if (idNodeNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, idNode);
				}
				iIndex++;
				if (descriptionNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, description);
				}
				iIndex++;
				if (niriNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, niri);
				}
				iIndex++;
				if (addressNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, address);
				}
				iIndex++;
				if (postalCodeNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, postalCode);
				}
				iIndex++;
				if (townNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, town);
				}
				iIndex++;
				if (provinceNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, province);
				}
				iIndex++;
				if (phoneNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, phone);
				}
				iIndex++;
				if (faxNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, fax);
				}
				iIndex++;
				if (cnaeNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, cnae);
				}
				iIndex++;
				if (daysAlarmsNull)
				{
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex, daysAlarms);
				}
				iIndex++;
				if (activeCountNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					// Same 1 or 0 encoding that insert writes, here as a conditional expression.
					ps.setInt(iIndex, activeCount ? 1 : 0);
				}
				iIndex++;
				if (activeYearNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setInt(iIndex, activeYear ? 1 : 0);
				}

				iIndex++;
				if (activeCodeWasteNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setInt(iIndex, activeCodeWaste ? 1 : 0);
				}

				iIndex++;
				if (activeCodeCentralNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setInt(iIndex, activeCodeCentral ? 1 : 0);
				}

				iIndex++;
				if (orderCountNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, orderCount);
				}
				iIndex++;
				if (orderYearNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, orderYear);
				}
				iIndex++;
				if (orderCodeWasteNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, orderCodeWaste);
				}
				iIndex++;
				if (orderCodeCentralNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, orderCodeCentral);
				}
				iIndex++;
				if (codeCentralNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, codeCentral);
				}
				iIndex++;
				if (wasteNumberNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setInt(iIndex, wasteNumber ? 1 : 0);
				}
				iIndex++;
				if (createDateNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					// As in insert, the full milliseconds of the held date are sent as a
					// Timestamp.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				}
				iIndex++;
				if (updateDateNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				}
				iIndex++;
				if (updateUserNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, updateUser);
				}
				iIndex++;
				if (updateProgramNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
				if (daysAlarmsNotDangerousNull)
				{
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex, daysAlarmsNotDangerous);
				}
				iIndex++;
				if (daysPrealarmsNull)
				{
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex, daysPrealarms);
				}
				iIndex++;
				if (daysPrealarmsNotDangerousNull)
				{
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex, daysPrealarmsNotDangerous);
				}
				iIndex++;
				if (daysPrealarmsTransferNull)
				{
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex, daysPrealarmsTransfer);
				}
				iIndex++;

				// iIndex is 32 here, the last placeholder of SQL_INSERT_ALL, which belongs to
				// OPTIMIST_LOCK.
				ps.setLong(iIndex, 1);
				setOptimistLock(1);
				ps.executeUpdate();
			}
			finally
			{
				if (ps != null)
				{
					ps.close();
				}
			}
			// Clears the Modified flags raised by setOptimistLock and the earlier setters, so a
			// following update sends nothing until something changes.
			resetModifiedFlags();
			return true;
		}

		/**
		 * Updates database
		 * 
		 * @throws SQLException
		 *             Database error
		 * @throws GcgcCorruptedRegisterException
		 *             Conflict: no rows updated
		 */

		public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
		{
			// Builds a SET list from the modified columns plus OPTIMIST_LOCK and matches the row
			// by key and by the lock held in memory. 556 is only a starting capacity.
			StringBuffer strSet = new StringBuffer(556);
			char cFirstTime = ' ';
			// This flag decides whether anything is sent at all. OPTIMIST_LOCK alone never sets
			// it, so with no modified columns the method returns true without touching the
			// database or the lock.
			boolean hasColumnToUpdate = false;
			// Starts at 1 but is recomputed from the held lock before it is bound.
			long lNextOptimistLock = 1;

			if (idWProdCenterModified)
			{
				strSet.append(cFirstTime);
				strSet.append("ID_W_PROD_CENTER");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if (idWProdCompanyModified)
			{
				strSet.append(cFirstTime);
				strSet.append("ID_W_PROD_COMPANY");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if (idNodeModified)
			{
				strSet.append(cFirstTime);
				strSet.append("ID_NODE");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if (descriptionModified)
			{
				strSet.append(cFirstTime);
				strSet.append("DESCRIPTION");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if (niriModified)
			{
				strSet.append(cFirstTime);
				strSet.append("NIRI");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if (addressModified)
			{
				strSet.append(cFirstTime);
				strSet.append("ADDRESS");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if (postalCodeModified)
			{
				strSet.append(cFirstTime);
				strSet.append("POSTAL_CODE");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if (townModified)
			{
				strSet.append(cFirstTime);
				strSet.append("TOWN");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if (provinceModified)
			{
				strSet.append(cFirstTime);
				strSet.append("PROVINCE");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if (phoneModified)
			{
				strSet.append(cFirstTime);
				strSet.append("PHONE");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if (faxModified)
			{
				strSet.append(cFirstTime);
				strSet.append("FAX");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if (cnaeModified)
			{
				strSet.append(cFirstTime);
				strSet.append("CNAE");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if (daysAlarmsModified)
			{
				strSet.append(cFirstTime);
				strSet.append("DAYS_ALARMS");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if (activeCountModified)
			{
				strSet.append(cFirstTime);
				strSet.append("ACTIVE_COUNT");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if (activeYearModified)
			{
				strSet.append(cFirstTime);
				strSet.append("ACTIVE_YEAR");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if (activeCodeWasteModified)
			{
				strSet.append(cFirstTime);
				strSet.append("ACTIVE_CODE_WASTE");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if (activeCodeCentralModified)
			{
				strSet.append(cFirstTime);
				strSet.append("ACTIVE_CODE_CENTRAL");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if (orderCountModified)
			{
				strSet.append(cFirstTime);
				strSet.append("ORDER_COUNT");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if (orderYearModified)
			{
				strSet.append(cFirstTime);
				strSet.append("ORDER_YEAR");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if (orderCodeWasteModified)
			{
				strSet.append(cFirstTime);
				strSet.append("ORDER_CODE_WASTE");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if (orderCodeCentralModified)
			{
				strSet.append(cFirstTime);
				strSet.append("ORDER_CODE_CENTRAL");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if (codeCentralModified)
			{
				strSet.append(cFirstTime);
				strSet.append("CODE_CENTRAL");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if (wasteNumberModified)
			{
				strSet.append(cFirstTime);
				strSet.append("WASTE_NUMBER");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if (createDateModified)
			{
				strSet.append(cFirstTime);
				strSet.append("CREATE_DATE");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if (updateDateModified)
			{
				strSet.append(cFirstTime);
				strSet.append("UPDATE_DATE");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if (updateUserModified)
			{
				strSet.append(cFirstTime);
				strSet.append("UPDATE_USER");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if (updateProgramModified)
			{
				strSet.append(cFirstTime);
				strSet.append("UPDATE_PROGRAM");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if (daysAlarmsNotDangerousModified)
			{
				strSet.append(cFirstTime);
				strSet.append("DAYS_ALARMS_NOT_DANGEROUS");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if (daysPrealarmsModified)
			{
				strSet.append(cFirstTime);
				strSet.append("DAYS_PREALARMS");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if (daysPrealarmsNotDangerousModified)
			{
				strSet.append(cFirstTime);
				strSet.append("DAYS_PREALARMS_NOT_DANGEROUS");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if (daysPrealarmsTransferModified)
			{
				strSet.append(cFirstTime);
				strSet.append("DAYS_PREALARMS_TRANSFER");
				strSet.append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			
			// OPTIMIST_LOCK is added after the data columns without updating cFirstTime, since
			// nothing follows it in the SET list. Whenever the statement actually runs, cFirstTime
			// is already a comma.
			strSet.append(cFirstTime);
			strSet.append("OPTIMIST_LOCK");
			strSet.append("=?");
			if (hasColumnToUpdate)
			{
				// 79 is the length of the fixed UPDATE prefix (34 characters) plus the WHERE
				// clause (45 characters).
				StringBuffer strSentence = new StringBuffer(79 + strSet.length());
				strSentence.append("UPDATE CENMAM_WAS_PROD_CENTER SET ");
				strSentence.append(strSet);
				// The key placeholder gets the in-memory idWProdCenter and the lock placeholder
				// gets the lock as last loaded or written. The row therefore changes only if no
				// other writer has advanced its lock since then.
				strSentence.append(" WHERE ID_W_PROD_CENTER=? AND OPTIMIST_LOCK=?");
				PreparedStatement psUpdate = null;
				int iIndex = 1;
				try
				{
					psUpdate = _connection.prepareStatement(strSentence.toString());

					// These bind blocks must follow the same column order as the SET list above,
					// since both are driven by the same Modified flags.
					if (idWProdCenterModified)
					{
						if (idWProdCenterNull)
						{
							psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
						}
						else
						{
							psUpdate.setLong(iIndex, idWProdCenter);
						}
						iIndex++;
					}
					if (idWProdCompanyModified)
					{
						if (idWProdCompanyNull)
						{
							psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
						}
						else
						{
							psUpdate.setLong(iIndex, idWProdCompany);
						}
						iIndex++;
					}
					if (idNodeModified)
					{
						if (idNodeNull)
						{
							psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
						}
						else
						{
							psUpdate.setString(iIndex, idNode);
						}
						iIndex++;
					}
					if (descriptionModified)
					{
						if (descriptionNull)
						{
							psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
						}
						else
						{
							psUpdate.setString(iIndex, description);
						}
						iIndex++;
					}
					if (niriModified)
					{
						if (niriNull)
						{
							psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
						}
						else
						{
							psUpdate.setString(iIndex, niri);
						}
						iIndex++;
					}
					if (addressModified)
					{
						if (addressNull)
						{
							psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
						}
						else
						{
							psUpdate.setString(iIndex, address);
						}
						iIndex++;
					}
					if (postalCodeModified)
					{
						if (postalCodeNull)
						{
							psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
						}
						else
						{
							psUpdate.setString(iIndex, postalCode);
						}
						iIndex++;
					}
					if (townModified)
					{
						if (townNull)
						{
							psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
						}
						else
						{
							psUpdate.setString(iIndex, town);
						}
						iIndex++;
					}
					if (provinceModified)
					{
						if (provinceNull)
						{
							psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
						}
						else
						{
							psUpdate.setString(iIndex, province);
						}
						iIndex++;
					}
					if (phoneModified)
					{
						if (phoneNull)
						{
							psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
						}
						else
						{
							psUpdate.setString(iIndex, phone);
						}
						iIndex++;
					}
					if (faxModified)
					{
						if (faxNull)
						{
							psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
						}
						else
						{
							psUpdate.setString(iIndex, fax);
						}
						iIndex++;
					}
					if (cnaeModified)
					{
						if (cnaeNull)
						{
							psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
						}
						else
						{
							psUpdate.setString(iIndex, cnae);
						}
						iIndex++;
					}
					if (daysAlarmsModified)
					{
						if (daysAlarmsNull)
						{
							psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
						}
						else
						{
							psUpdate.setDouble(iIndex, daysAlarms);
						}
						iIndex++;
					}
					if (activeCountModified)
					{
						if (activeCountNull)
						{
							psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
						}
						else
						{
							if (activeCount)
							{
								psUpdate.setInt(iIndex, 1);
							}
							else
							{
								psUpdate.setInt(iIndex, 0);
							}
						}
						iIndex++;
					}
					if (activeYearModified)
					{
						if (activeYearNull)
						{
							psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
						}
						else
						{
							if (activeYear)
							{
								psUpdate.setInt(iIndex, 1);
							}
							else
							{
								psUpdate.setInt(iIndex, 0);
							}
						}
						iIndex++;
					}

					if (activeCodeWasteModified)
					{
						if (activeCodeWasteNull)
						{
							psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
						}
						else
						{
							if (activeCodeWaste)
							{
								psUpdate.setInt(iIndex, 1);
							}
							else
							{
								psUpdate.setInt(iIndex, 0);
							}
						}
						iIndex++;
					}

					if (activeCodeCentralModified)
					{
						if (activeCodeCentralNull)
						{
							psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
						}
						else
						{
							if (activeCodeCentral)
							{
								psUpdate.setInt(iIndex, 1);
							}
							else
							{
								psUpdate.setInt(iIndex, 0);
							}
						}
						iIndex++;
					}

					if (orderCountModified)
					{
						if (orderCountNull)
						{
							psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
						}
						else
						{
							psUpdate.setLong(iIndex, orderCount);
						}
						iIndex++;
					}
					if (orderYearModified)
					{
						if (orderYearNull)
						{
							psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
						}
						else
						{
							psUpdate.setLong(iIndex, orderYear);
						}
						iIndex++;
					}
					if (orderCodeWasteModified)
					{
						if (orderCodeWasteNull)
						{
							psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
						}
						else
						{
							psUpdate.setLong(iIndex, orderCodeWaste);
						}
						iIndex++;
					}
					if (orderCodeCentralModified)
					{
						if (orderCodeCentralNull)
						{
							psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
						}
						else
						{
							psUpdate.setLong(iIndex, orderCodeCentral);
						}
						iIndex++;
					}
					if (codeCentralModified)
					{
						if (codeCentralNull)
						{
							psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
						}
						else
						{
							psUpdate.setString(iIndex, codeCentral);
						}
						iIndex++;
					}
					if (wasteNumberModified)
					{
						if (wasteNumberNull)
						{
							psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
						}
						else
						{
							if (wasteNumber)
							{
								psUpdate.setInt(iIndex, 1);
							}
							else
							{
								psUpdate.setInt(iIndex, 0);
							}
						}
						iIndex++;
					}
					if (createDateModified)
					{
						if (createDateNull)
						{
							psUpdate.setNull(iIndex, java.sql.Types.DATE);
						}
						else
						{
							psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
						}
						iIndex++;
					}
					if (updateDateModified)
					{
						if (updateDateNull)
						{
							psUpdate.setNull(iIndex, java.sql.Types.DATE);
						}
						else
						{
							psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
						}
						iIndex++;
					}
					if (updateUserModified)
					{
						if (updateUserNull)
						{
							psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
						}
						else
						{
							psUpdate.setString(iIndex, updateUser);
						}
						iIndex++;
					}
					if (updateProgramModified)
					{
						if (updateProgramNull)
						{
							psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
						}
						else
						{
							psUpdate.setString(iIndex, updateProgram);
						}
						iIndex++;
					}
					if (daysAlarmsNotDangerousModified)
					{
						if (daysAlarmsNotDangerousNull)
						{
							psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
						}
						else
						{
							psUpdate.setDouble(iIndex, daysAlarmsNotDangerous);
						}
						iIndex++;
					}

					if (daysPrealarmsModified)
					{
						if (daysPrealarmsNull)
						{
							psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
						}
						else
						{
							psUpdate.setDouble(iIndex, daysPrealarms);
						}
						iIndex++;
					}

					if (daysPrealarmsNotDangerousModified)
					{
						if (daysPrealarmsNotDangerousNull)
						{
							psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
						}
						else
						{
							psUpdate.setDouble(iIndex, daysPrealarmsNotDangerous);
						}
						iIndex++;
					}

					if (daysPrealarmsTransferModified)
					{
						if (daysPrealarmsTransferNull)
						{
							psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
						}
						else
						{
							psUpdate.setDouble(iIndex, daysPrealarmsTransfer);
						}
						iIndex++;
					}


					// Advances the lock by one and wraps after 99. A held lock of 5 writes 6; a
					// held lock of 99, or any larger value, writes 1.
					if (optimistLock < 99)
					{
						lNextOptimistLock = optimistLock + 1;
					}
					else
					{
						lNextOptimistLock = 1;
					}
					// After the data columns, the bind order is fixed by the statement text: the
					// new lock in SET, then the key, then the old lock in WHERE.
					psUpdate.setLong(iIndex, lNextOptimistLock);
					iIndex++;
					psUpdate.setLong(iIndex, idWProdCenter);
					iIndex++;
					psUpdate.setLong(iIndex, optimistLock);
					// Zero rows means the key is gone or the stored lock differs from the held
					// one. The exception skips the lines after the try block, so the in-memory
					// lock and the Modified flags stay as they were.
					if (psUpdate.executeUpdate() == 0)
					{
						throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_WAS_PROD_CENTER");
					}
				}
				finally
				{
					if (psUpdate != null)
					{
						psUpdate.close();
					}
				}
				// The object takes the new lock value only after success, so a following update or
				// delete matches the row just written. The Modified flag that setOptimistLock
				// raises is cleared on the next line.
				setOptimistLock(lNextOptimistLock);
				resetModifiedFlags();
			}
			// Returns true both when a row was updated and when there was nothing to update.
			return true;
		}

		/**
		 * Deletes from database
		 * 
		 * @throws SQLException
		 *             Database error
		 * @throws GcgcCorruptedRegisterException
		 *             Conflict: no rows deleted
		 */

		public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
		{
			// Matches the row by the held key and lock, like update, and throws
			// GcgcCorruptedRegisterException when none matches, leaving the flags untouched.
			PreparedStatement ps = null;
			int iIndex = 1;
			try
			{
				ps = _connection.prepareStatement(CenmamWasProdCenter.SQL_DELETE);
				ps.setLong(iIndex, idWProdCenter);
				iIndex++;
				ps.setLong(iIndex, optimistLock);
				if (ps.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_WAS_PROD_CENTER");
				}
			}
			finally
			{
				if (ps != null)
				{
					ps.close();
				}
			}
			// Marks every column as modified so the object, whose values and lock are unchanged,
			// can be inserted again as a whole.
			setModifiedFlags();
			return true;
		}

		/**
		 * Returns an object loaded from the row with the given key, with all Modified flags
		 * cleared by loadResultSet, or null when no row has that key.
		 */
		public static CenmamWasProdCenter read(Connection _connection, long _idWProdCenter) throws SQLException
		{
			CenmamWasProdCenter refCenmamWasProdCenter = new CenmamWasProdCenter();
			PreparedStatement ps = null;
			int iIndex = 1;
			ps = _connection.prepareStatement(CenmamWasProdCenter.SQL_READ);
			ps.setLong(iIndex, _idWProdCenter);
			iIndex++;
			ResultSet rs = ps.executeQuery();
			// The key selects at most one row by design of the query, so only the first row is
			// read.
			if (rs.next())
			{
				refCenmamWasProdCenter.loadResultSet(rs);
			}
			else
			{
				// A missing row yields null rather than an empty object, so callers must check for
				// null before use.
				refCenmamWasProdCenter = null;
			}
			ps.close(); //rs is automatically closed
			return refCenmamWasProdCenter;
		}

		/**
		 * Reads the current row of _rs by column name, so it works for any query that selects all
		 * these columns, such as SELECT *. It does not move the cursor. Each wasNull call must
		 * follow directly after the get for its column, because wasNull reports on the most recent
		 * read.
		 */
		public void loadResultSet(ResultSet _rs) throws SQLException
		{
                    idWProdCenter = _rs.getLong("ID_W_PROD_CENTER");
			idWProdCenterNull = _rs.wasNull();
			idWProdCompany = _rs.getLong("ID_W_PROD_COMPANY");
			idWProdCompanyNull = _rs.wasNull();
			idNode = _rs.getString("ID_NODE");
			idNodeNull = _rs.wasNull();
			description = _rs.getString("DESCRIPTION");
			descriptionNull = _rs.wasNull();
			niri = _rs.getString("NIRI");
			niriNull = _rs.wasNull();
			address = _rs.getString("ADDRESS");
			addressNull = _rs.wasNull();
			postalCode = _rs.getString("POSTAL_CODE");
			postalCodeNull = _rs.wasNull();
			town = _rs.getString("TOWN");
			townNull = _rs.wasNull();
			province = _rs.getString("PROVINCE");
			provinceNull = _rs.wasNull();
			phone = _rs.getString("PHONE");
			phoneNull = _rs.wasNull();
			fax = _rs.getString("FAX");
			faxNull = _rs.wasNull();
			cnae = _rs.getString("CNAE");
			cnaeNull = _rs.wasNull();
			daysAlarms = _rs.getDouble("DAYS_ALARMS");
			daysAlarmsNull = _rs.wasNull();
			// getBoolean maps the 1 and 0 that insert and update write back to true and false.
			activeCount = _rs.getBoolean("ACTIVE_COUNT");
			activeCountNull = _rs.wasNull();
			activeYear = _rs.getBoolean("ACTIVE_YEAR");
			activeYearNull = _rs.wasNull();
			activeCodeWaste = _rs.getBoolean("ACTIVE_CODE_WASTE");
			activeCodeWasteNull = _rs.wasNull();
			activeCodeCentral = _rs.getBoolean("ACTIVE_CODE_CENTRAL");
			activeCodeCentralNull = _rs.wasNull();
			orderCount = _rs.getLong("ORDER_COUNT");
			orderCountNull = _rs.wasNull();
			orderYear = _rs.getLong("ORDER_YEAR");
			orderYearNull = _rs.wasNull();
			orderCodeWaste = _rs.getLong("ORDER_CODE_WASTE");
			orderCodeWasteNull = _rs.wasNull();
			orderCodeCentral = _rs.getLong("ORDER_CODE_CENTRAL");
			orderCodeCentralNull = _rs.wasNull();
			codeCentral = _rs.getString("CODE_CENTRAL");
			codeCentralNull = _rs.wasNull();
			wasteNumber = _rs.getBoolean("WASTE_NUMBER");
			wasteNumberNull = _rs.wasNull();
			// getDate is called twice here. wasNull below refers to the second call, so the null
			// flag still matches this column. The value is wrapped in a new java.sql.Date that
			// holds the same milliseconds.
			if (_rs.getDate("CREATE_DATE") != null)
			{
				createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
			}
			else
			{
				createDate = null;
			}
			createDateNull = _rs.wasNull();
			if (_rs.getDate("UPDATE_DATE") != null)
			{
				updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
			}
			else
			{
				updateDate = null;
			}
			updateDateNull = _rs.wasNull();
			updateUser = _rs.getString("UPDATE_USER");
			updateUserNull = _rs.wasNull();
			updateProgram = _rs.getString("UPDATE_PROGRAM");
			updateProgramNull = _rs.wasNull();
			// The lock read here is the value that update and delete later compare against the
			// stored row.
			optimistLock = _rs.getLong("OPTIMIST_LOCK");
			optimistLockNull = _rs.wasNull();
			daysAlarmsNotDangerous = _rs.getDouble("DAYS_ALARMS_NOT_DANGEROUS");
			daysAlarmsNotDangerousNull = _rs.wasNull();
			daysPrealarms = _rs.getDouble("DAYS_PREALARMS");
			daysPrealarmsNull = _rs.wasNull();
			daysPrealarmsNotDangerous = _rs.getDouble("DAYS_PREALARMS_NOT_DANGEROUS");
			daysPrealarmsNotDangerousNull = _rs.wasNull();
			daysPrealarmsTransfer = _rs.getDouble("DAYS_PREALARMS_TRANSFER");
			daysPrealarmsTransferNull = _rs.wasNull();
			
			// Clearing the flags last makes a freshly loaded object read as unchanged, so update
			// sends nothing until a setter is called.
			resetModifiedFlags();
		}

		/**
		 * Runs SELECT * with _where and _sort added as raw SQL text and loads every row into a new
		 * object. The result is an untyped Vector of CenmamWasProdCenter, empty when nothing
		 * matches.
		 */
		public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
		{
			String query = "SELECT * FROM CENMAM_WAS_PROD_CENTER ";
			// Each part is added only when it is non-blank. _where must be a valid condition
			// without the WHERE keyword, and _sort a valid ordering list without ORDER BY, because
			// both are pasted into the query as they are.
			if (_where != null && _where.trim().length() > 0)
			{
				// For _where ID_W_PROD_COMPANY=3 and _sort DESCRIPTION, the query becomes SELECT *
				// FROM CENMAM_WAS_PROD_CENTER WHERE ID_W_PROD_COMPANY=3 followed by ORDER BY
				// DESCRIPTION, with extra blanks that the database ignores.
				query = query + "WHERE " + _where + " ";
			}
			if (_sort != null && _sort.trim().length() > 0)
			{
				query = query + " ORDER BY " + _sort + " ";
			}
			Statement myStatement = _connection.createStatement();
			ResultSet ls_rs = myStatement.executeQuery(query);
			Vector myCenmamWasProdCenteres = new Vector();
			while (ls_rs.next())
			{
				CenmamWasProdCenter myCenmamWasProdCenter = new CenmamWasProdCenter();
				myCenmamWasProdCenter.loadResultSet(ls_rs);
				myCenmamWasProdCenteres.addElement(myCenmamWasProdCenter);
			}
			// All rows are loaded before returning, so the result set and statement can be closed
			// here.
			ls_rs.close();
			myStatement.close();
			return myCenmamWasProdCenteres;
		}

		/**
		 * Builds the same query as search but hands the open ResultSet to SQLIterator instead of
		 * loading every row. Rows become objects only as next is called.
		 */
		public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
		                throws SQLException
		{
			String query = "SELECT * FROM CENMAM_WAS_PROD_CENTER ";
			if (_where != null && _where.trim().length() > 0)
			{
				query = query + "WHERE " + _where + " ";
			}
			if (_sort != null && _sort.trim().length() > 0)
			{
				query = query + " ORDER BY " + _sort + " ";
			}
			// The Statement is not closed here. It stays open with its ResultSet until
			// SQLIterator.close closes both, so the caller owns the iterator and must close it.
			Statement myStatement = _connection.createStatement();
			ResultSet ls_rs = myStatement.executeQuery(query);
			ISQLIterator itCenmamWasProdCenteres = new SQLIterator(ls_rs);
			return itCenmamWasProdCenteres;
		}

		public static long countByCriteria(Connection _connection, String _where) throws SQLException
		{
			// COUNT(*) always yields exactly one row, so next is called without checking its
			// result; a _where that matches nothing gives 0.
			String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_WAS_PROD_CENTER ";
			if (_where != null && _where.trim().length() > 0)
			{
				query = query + "WHERE " + _where + " ";
			}
			Statement myStatement = _connection.createStatement();
			ResultSet ls_rs = myStatement.executeQuery(query);
			ls_rs.next();
			long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
			ls_rs.close();
			myStatement.close();
			return ll_recordCount;
		}

		/**
		 * _columnName is pasted into the SQL. Only the column-specific sum methods call this, each
		 * passing a fixed column name. SUM over no rows is SQL NULL, which getDouble returns as 0,
		 * so an empty match and a real zero sum look the same.
		 */
		private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws
		                SQLException
		{
			String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_WAS_PROD_CENTER ";
			if (_where != null && _where.trim().length() > 0)
			{
				query = query + "WHERE " + _where + " ";
			}
			Statement myStatement = _connection.createStatement();
			ResultSet ls_rs = myStatement.executeQuery(query);
			// SUM without GROUP BY always returns one row, so the result of next is not checked.
			ls_rs.next();
			double ld_sumatory = ls_rs.getDouble("SUMATORY");
			ls_rs.close();
			myStatement.close();
			return ld_sumatory;
		}

		/**
		 * Applies an aggregate named by _function to one column and returns the raw value.
		 * BigDecimal results become Double, and Timestamp results become java.sql.Date with the
		 * same milliseconds, matching the types the getters use. Any other type passes through
		 * unchanged, and a NULL aggregate comes back as null.
		 */
		private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
		                String _function) throws SQLException
		{
			String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_WAS_PROD_CENTER ";
			if (_where != null && _where.trim().length() > 0)
			{
				query = query + "WHERE " + _where + " ";
			}
			Statement myStatement = _connection.createStatement();
			ResultSet ls_rs = myStatement.executeQuery(query);
			Object obj_result = null;
			if (ls_rs.next())
			{
				obj_result = ls_rs.getObject("CALCULATION");
				if (obj_result instanceof BigDecimal)
				{
					// For example, a MAX over ORDER_COUNT that the driver returns as BigDecimal 12
					// becomes Double 12.0.
					obj_result = new Double(((BigDecimal) obj_result).doubleValue());
				}
				else
					if (obj_result instanceof Timestamp)
					{
						obj_result = new Date(((Timestamp) obj_result).getTime());
					}
			}
			ls_rs.close();
			myStatement.close();
			return obj_result;
		}

		/**
		 * Returns the largest value of _columnName among the matching rows, converted as
		 * functionByCriteria describes; it is null when no row matches, since MAX over no rows is
		 * NULL.
		 */
		public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws
		                SQLException
		{
			return functionByCriteria(_connection, _where, _columnName, "MAX");
		}

		/**
		 * Counterpart of maxByCriteria for the smallest value, with the same type conversion and
		 * the same null result when nothing matches.
		 */
		public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws
		                SQLException
		{
			return functionByCriteria(_connection, _where, _columnName, "MIN");
		}

		/**
		 * Takes the next value of the CENMAM_SEQ_WAS_PROD_CENTER sequence through the NEXTVAL FROM
		 * DUAL form and stores it as the key, marking it modified so that insert writes it. Each
		 * call uses up a sequence value, whether or not the object is later inserted.
		 */
		public void newId(Connection _connection) throws SQLException
		{
			ResultSet rs = null;
			Statement st = null;
			try
			{
				st = _connection.createStatement();

				rs = st.executeQuery("SELECT CENMAM_SEQ_WAS_PROD_CENTER.NEXTVAL FROM DUAL");
				// If the query returns no row, the key keeps its previous value and flags.
				if (rs.next())
				{
					setIdWProdCenter(rs.getLong(1));
				}
				rs.close();
			}
			finally
			{
				// The statement is closed in finally, so it is released even when executeQuery or
				// getLong throws.
				if (st != null)
				{
					st.close();
				}
			}
		}

		/**
		 * New identifier for object, taken from the database sequence
		 * 
		 * @throws SQLException
		 *             Database error
		 */
		public void newId() throws SQLException
		{
			// Borrows a connection from the Pool instance for this single query and hands it back
			// in finally, even when the query fails.
			Pool refPool = Pool.getInstance();
			Connection conn = null;
			try
			{
				conn = refPool.getConnection();
				newId(conn);
			}
			finally
			{
				if (conn != null)
				{
					refPool.freeConnection(conn);
				}
			}
		}

		/**
		 * Wraps an open ResultSet and reads one row ahead, with ne recording whether a current row
		 * is waiting. With two rows, the constructor sets ne to true on row one. Each next loads
		 * the current row and advances. A third next throws NoSuchElementException.
		 */
		protected static class SQLIterator implements ISQLIterator
		{
			/**
			 * Owned by the iterator once handed over; close releases both it and the Statement
			 * that produced it.
			 */
			ResultSet rs;
			boolean ne;

			public SQLIterator(ResultSet _rs) throws SQLException
			{
				super();
				rs = _rs;
				// Moving to the first row in the constructor lets hasNext answer from ne alone,
				// without touching the ResultSet.
				ne = rs.next();
			}

			public boolean hasNext() throws SQLException
			{
				return ne;
			}

			public Object next() throws SQLException
			{
				if (hasNext())
				{
					// The row is loaded before rs.next moves the cursor, because loadResultSet
					// reads whichever row is current.
					CenmamWasProdCenter myCenmamWasProdCenter = new CenmamWasProdCenter();
					myCenmamWasProdCenter.loadResultSet(rs);
					ne = rs.next();
					return myCenmamWasProdCenter;
				}
				throw new NoSuchElementException();
			}

			/**
			 * Closes the Statement first, reached through rs.getStatement, then the ResultSet.
			 * Closing a JDBC Statement also closes its ResultSet, and closing an already closed
			 * ResultSet has no effect.
			 */
			public void close() throws SQLException
			{
				rs.getStatement().close();
				rs.close();
			}
		}
}
