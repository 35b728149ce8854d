package com.cydenex.ocen.mam.waste.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * <p>Título: ocen.mam </p>
 * <p>Descripción: CENMAM_WAS_GENERAL_COMPANY class definition</p>
 */
public class CenmamWasGeneralCompany
{
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_WAS_GENERAL_COMPANY(ID_W_COMPANY,TRANSPORTER,NAME,NIF,NIRI,ADDRESS,POSTAL_CODE,TOWN,PROVINCE,PHONE,FAX,CONTACT_PERSON,LICENSE_NUMBER,E_MAIL,WEB_PAGE,ID_NODE_UPDATE,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,LICENSE,LICENSE_PLACE,LICENSE_DATE,LICENSE_EXPIRATION,NEMA,NEMA_PLACE,NEMA_DATE,NEMA_EXPIRATION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENMAM_WAS_GENERAL_COMPANY WHERE ID_W_COMPANY=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAM_WAS_GENERAL_COMPANY WHERE ID_W_COMPANY=?";
	
    /**
     * Attribute idWCompany
     */
	private long idWCompany;
	private boolean idWCompanyNull = true;
	private boolean idWCompanyModified = false;

    /** Gets the value of idWCompany */
	public long getIdWCompany() { return this.idWCompany; }

    /** 
     * Sets the value of idWCompany. Cannot be set to null 
     * @param l_value the new value 
     */
	public void setIdWCompany(long l_value)
	{
		this.idWCompany = l_value;
		this.idWCompanyModified = true;
		this.idWCompanyNull = false;
	}

    /** Sets the value attribute value to null */
	public void setNullIdWCompany()
	{
		this.idWCompany = 0L;
		this.idWCompanyModified = true;
		this.idWCompanyNull = true;
	}
    
    public static double sumIdWCompany(Connection _conn, String _where) throws SQLException
	{
		return sumByCriteria(_conn, _where, "ID_W_COMPANY");
	}

    /** Checks if the value is null */
	public boolean isNullIdWCompany() { return this.idWCompanyNull; }

    /**
     * Attribute transporter
     */
	private boolean transporter;
	private boolean transporterNull = true;
	private boolean transporterModified = false;

    /** Gets the value of transporter */
	public boolean getTransporter() { return this.transporter; }

    /** 
     * Sets the value of transporter. Cannot be set to null 
     * @param b_value the new value 
     */
	public void setTransporter(boolean b_value)
	{
		this.transporter = b_value;
		this.transporterModified = true;
		this.transporterNull = false;
	}

    /** Sets the value attribute value to null */
	public void setNullTransporter()
	{
		this.transporter = false;
		this.transporterModified = true;
		this.transporterNull = true;
	}
    
    public static double sumTransporter(Connection _conn, String _where) throws SQLException
	{
		return sumByCriteria(_conn, _where, "TRANSPORTER");
	}

    /** Checks if the value is null */
	public boolean isNullTransporter() { return this.transporterNull; }

    /**
     * Attribute name
     */
	private String name;
	private boolean nameNull = true;
	private boolean nameModified = false;

    /** Gets the value of name */
	public String getName()
	{
		if (this.name == null) return "";
        if (this.name.equals("null")) return "";
        return this.name;
	}

    /** 
     * Sets the value of name 
     * @param s_value the new value 
     */
	public void setName(String s_value)
	{
		this.name = s_value;
		this.nameModified = true;
		this.nameNull = (this.name==null);
	}

    /** Sets the value attribute value to null */
	public void setNullName()
	{
		this.name = null;
		this.nameModified = true;
		this.nameNull = true;
	}
    

    /** Checks if the value is null */
	public boolean isNullName() { return this.nameNull; }

    /**
     * Attribute nif
     */
	private String nif;
	private boolean nifNull = true;
	private boolean nifModified = false;

    /** Gets the value of nif */
	public String getNif()
	{
		if (this.nif == null) return "";
        if (this.nif.equals("null")) return "";
        return this.nif;
	}

    /** 
     * Sets the value of nif 
     * @param s_value the new value 
     */
	public void setNif(String s_value)
	{
		this.nif = s_value;
		this.nifModified = true;
		this.nifNull = (this.nif==null);
	}

    /** Sets the value attribute value to null */
	public void setNullNif()
	{
		this.nif = null;
		this.nifModified = true;
		this.nifNull = true;
	}
    

    /** Checks if the value is null */
	public boolean isNullNif() { return this.nifNull; }

    /**
     * Attribute niri
     */
	private String niri;
	private boolean niriNull = true;
	private boolean niriModified = false;

    /** Gets the value of niri */
	public String getNiri()
	{
		if (this.niri == null) return "";
        if (this.niri.equals("null")) return "";
        return this.niri;
	}

    /** 
     * Sets the value of niri 
     * @param s_value the new value 
     */
	public void setNiri(String s_value)
	{
		this.niri = s_value;
		this.niriModified = true;
		this.niriNull = (this.niri==null);
	}

    /** Sets the value attribute value to null */
	public void setNullNiri()
	{
		this.niri = null;
		this.niriModified = true;
		this.niriNull = true;
	}
    

    /** Checks if the value is null */
	public boolean isNullNiri() { return this.niriNull; }

    /**
     * Attribute address
     */
	private String address;
	private boolean addressNull = true;
	private boolean addressModified = false;

    /** Gets the value of address */
	public String getAddress()
	{
		if (this.address == null) return "";
        if (this.address.equals("null")) return "";
        return this.address;
	}

    /** 
     * Sets the value of address 
     * @param s_value the new value 
     */
	public void setAddress(String s_value)
	{
		this.address = s_value;
		this.addressModified = true;
		this.addressNull = (this.address==null);
	}

    /** Sets the value attribute value to null */
	public void setNullAddress()
	{
		this.address = null;
		this.addressModified = true;
		this.addressNull = true;
	}
    

    /** Checks if the value is null */
	public boolean isNullAddress() { return this.addressNull; }

    /**
     * Attribute postalCode
     */
	private String postalCode;
	private boolean postalCodeNull = true;
	private boolean postalCodeModified = false;

    /** Gets the value of postalCode */
	public String getPostalCode()
	{
		if (this.postalCode == null) return "";
        if (this.postalCode.equals("null")) return "";
        return this.postalCode;
	}

    /** 
     * Sets the value of postalCode 
     * @param s_value the new value 
     */
	public void setPostalCode(String s_value)
	{
		this.postalCode = s_value;
		this.postalCodeModified = true;
		this.postalCodeNull = (this.postalCode==null);
	}

    /** Sets the value attribute value to null */
	public void setNullPostalCode()
	{
		this.postalCode = null;
		this.postalCodeModified = true;
		this.postalCodeNull = true;
	}
    

    /** Checks if the value is null */
	public boolean isNullPostalCode() { return this.postalCodeNull; }

    /**
     * Attribute town
     */
	private String town;
	private boolean townNull = true;
	private boolean townModified = false;

    /** Gets the value of town */
	public String getTown()
	{
		if (this.town == null) return "";
        if (this.town.equals("null")) return "";
        return this.town;
	}

    /** 
     * Sets the value of town 
     * @param s_value the new value 
     */
	public void setTown(String s_value)
	{
		this.town = s_value;
		this.townModified = true;
		this.townNull = (this.town==null);
	}

    /** Sets the value attribute value to null */
	public void setNullTown()
	{
		this.town = null;
		this.townModified = true;
		this.townNull = true;
	}
    

    /** Checks if the value is null */
	public boolean isNullTown() { return this.townNull; }

    /**
     * Attribute province
     */
	private String province;
	private boolean provinceNull = true;
	private boolean provinceModified = false;

    /** Gets the value of province */
	public String getProvince()
	{
		if (this.province == null) return "";
        if (this.province.equals("null")) return "";
        return this.province;
	}

    /** 
     * Sets the value of province 
     * @param s_value the new value 
     */
	public void setProvince(String s_value)
	{
		this.province = s_value;
		this.provinceModified = true;
		this.provinceNull = (this.province==null);
	}

    /** Sets the value attribute value to null */
	public void setNullProvince()
	{
		this.province = null;
		this.provinceModified = true;
		this.provinceNull = true;
	}
    

    /** Checks if the value is null */
	public boolean isNullProvince() { return this.provinceNull; }

    /**
     * Attribute phone
     */
	private String phone;
	private boolean phoneNull = true;
	private boolean phoneModified = false;

    /** Gets the value of phone */
	public String getPhone()
	{
		if (this.phone == null) return "";
        if (this.phone.equals("null")) return "";
        return this.phone;
	}

    /** 
     * Sets the value of phone 
     * @param s_value the new value 
     */
	public void setPhone(String s_value)
	{
		this.phone = s_value;
		this.phoneModified = true;
		this.phoneNull = (this.phone==null);
	}

    /** Sets the value attribute value to null */
	public void setNullPhone()
	{
		this.phone = null;
		this.phoneModified = true;
		this.phoneNull = true;
	}
    

    /** Checks if the value is null */
	public boolean isNullPhone() { return this.phoneNull; }

    /**
     * Attribute fax
     */
	private String fax;
	private boolean faxNull = true;
	private boolean faxModified = false;

    /** Gets the value of fax */
	public String getFax()
	{
		if (this.fax == null) return "";
        if (this.fax.equals("null")) return "";
        return this.fax;
	}

    /** 
     * Sets the value of fax 
     * @param s_value the new value 
     */
	public void setFax(String s_value)
	{
		this.fax = s_value;
		this.faxModified = true;
		this.faxNull = (this.fax==null);
	}

    /** Sets the value attribute value to null */
	public void setNullFax()
	{
		this.fax = null;
		this.faxModified = true;
		this.faxNull = true;
	}
    

    /** Checks if the value is null */
	public boolean isNullFax() { return this.faxNull; }

    /**
     * Attribute contactPerson
     */
	private String contactPerson;
	private boolean contactPersonNull = true;
	private boolean contactPersonModified = false;

    /** Gets the value of contactPerson */
	public String getContactPerson()
	{
		if (this.contactPerson == null) return "";
        if (this.contactPerson.equals("null")) return "";
        return this.contactPerson;
	}

    /** 
     * Sets the value of contactPerson 
     * @param s_value the new value 
     */
	public void setContactPerson(String s_value)
	{
		this.contactPerson = s_value;
		this.contactPersonModified = true;
		this.contactPersonNull = (this.contactPerson==null);
	}

    /** Sets the value attribute value to null */
	public void setNullContactPerson()
	{
		this.contactPerson = null;
		this.contactPersonModified = true;
		this.contactPersonNull = true;
	}
    

    /** Checks if the value is null */
	public boolean isNullContactPerson() { return this.contactPersonNull; }

    /**
     * Attribute licenseNumber
     */
	private String licenseNumber;
	private boolean licenseNumberNull = true;
	private boolean licenseNumberModified = false;

    /** Gets the value of licenseNumber */
	public String getLicenseNumber()
	{
		if (this.licenseNumber == null) return "";
        if (this.licenseNumber.equals("null")) return "";
        return this.licenseNumber;
	}

    /** 
     * Sets the value of licenseNumber 
     * @param s_value the new value 
     */
	public void setLicenseNumber(String s_value)
	{
		this.licenseNumber = s_value;
		this.licenseNumberModified = true;
		this.licenseNumberNull = (this.licenseNumber==null);
	}

    /** Sets the value attribute value to null */
	public void setNullLicenseNumber()
	{
		this.licenseNumber = null;
		this.licenseNumberModified = true;
		this.licenseNumberNull = true;
	}
    

    /** Checks if the value is null */
	public boolean isNullLicenseNumber() { return this.licenseNumberNull; }

    /**
     * Attribute eMail
     */
	private String eMail;
	private boolean eMailNull = true;
	private boolean eMailModified = false;

    /** Gets the value of eMail */
	public String getEMail()
	{
		if (this.eMail == null) return "";
        if (this.eMail.equals("null")) return "";
        return this.eMail;
	}

    /** 
     * Sets the value of eMail 
     * @param s_value the new value 
     */
	public void setEMail(String s_value)
	{
		this.eMail = s_value;
		this.eMailModified = true;
		this.eMailNull = (this.eMail==null);
	}

    /** Sets the value attribute value to null */
	public void setNullEMail()
	{
		this.eMail = null;
		this.eMailModified = true;
		this.eMailNull = true;
	}
    

    /** Checks if the value is null */
	public boolean isNullEMail() { return this.eMailNull; }

    /**
     * Attribute webPage
     */
	private String webPage;
	private boolean webPageNull = true;
	private boolean webPageModified = false;

    /** Gets the value of webPage */
	public String getWebPage()
	{
		if (this.webPage == null) return "";
        if (this.webPage.equals("null")) return "";
        return this.webPage;
	}

    /** 
     * Sets the value of webPage 
     * @param s_value the new value 
     */
	public void setWebPage(String s_value)
	{
		this.webPage = s_value;
		this.webPageModified = true;
		this.webPageNull = (this.webPage==null);
	}

    /** Sets the value attribute value to null */
	public void setNullWebPage()
	{
		this.webPage = null;
		this.webPageModified = true;
		this.webPageNull = true;
	}
    

    /** Checks if the value is null */
	public boolean isNullWebPage() { return this.webPageNull; }

    /**
     * Attribute idNodeUpdate
     */
	private String idNodeUpdate;
	private boolean idNodeUpdateNull = true;
	private boolean idNodeUpdateModified = false;

    /** Gets the value of idNodeUpdate */
	public String getIdNodeUpdate()
	{
		if (this.idNodeUpdate == null) return "";
        if (this.idNodeUpdate.equals("null")) return "";
        return this.idNodeUpdate;
	}

    /** 
     * Sets the value of idNodeUpdate 
     * @param s_value the new value 
     */
	public void setIdNodeUpdate(String s_value)
	{
		this.idNodeUpdate = s_value;
		this.idNodeUpdateModified = true;
		this.idNodeUpdateNull = (this.idNodeUpdate==null);
	}

    /** Sets the value attribute value to null */
	public void setNullIdNodeUpdate()
	{
		this.idNodeUpdate = null;
		this.idNodeUpdateModified = true;
		this.idNodeUpdateNull = true;
	}
    

    /** Checks if the value is null */
	public boolean isNullIdNodeUpdate() { return this.idNodeUpdateNull; }

    /**
     * Attribute createDate
     */
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;

    /** Gets the value of createDate */
	public Date getCreateDate(){ return this.createDate; }

    /** 
     * Sets the value of createDate. This method does not accept time data. Use 
     * the method setCreateDateExtended if the date contains a time part 
     * @param d_value the new value 
     */
	public void setCreateDate(Date d_value)
	{
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(d_value);
		this.createDateModified = true;
		this.createDateNull = (this.createDate==null);
	}

    /** 
     * Sets the value of createDate. This method accepts time data. Use the method 
     * setCreateDate if the date is an exact day (does not contain a time part) 
     * @param d_value the new value 
     */
	public void setCreateDateExtended(Date d_value)
	{
		this.createDate = d_value;
		this.createDateModified = true;
		this.createDateNull = (this.createDate==null);
	}

    /** Sets the value attribute value to null */
	public void setNullCreateDate()
	{
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}
    

    /** Checks if the value is null */
	public boolean isNullCreateDate() { return this.createDateNull; }

    /**
     * Attribute updateDate
     */
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;

    /** Gets the value of updateDate */
	public Date getUpdateDate(){ return this.updateDate; }

    /** 
     * Sets the value of updateDate. This method does not accept time data. Use the 
     * method setUpdateDateExtended if the date contains a time part 
     * @param d_value the new value 
     */
	public void setUpdateDate(Date d_value)
	{
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(d_value);
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate==null);
	}

    /** 
     * Sets the value of updateDate. This method accepts time data. Use the method 
     * setUpdateDate if the date is an exact day (does not contain a time part) 
     * @param d_value the new value 
     */
	public void setUpdateDateExtended(Date d_value)
	{
		this.updateDate = d_value;
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate==null);
	}

    /** Sets the value attribute value to null */
	public void setNullUpdateDate()
	{
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}
    

    /** Checks if the value is null */
	public boolean isNullUpdateDate() { return this.updateDateNull; }

    /**
     * Attribute updateUser
     */
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;

    /** Gets the value of updateUser */
	public String getUpdateUser()
	{
		if (this.updateUser == null) return "";
        if (this.updateUser.equals("null")) return "";
        return this.updateUser;
	}

    /** 
     * Sets the value of updateUser 
     * @param s_value the new value 
     */
	public void setUpdateUser(String s_value)
	{
		this.updateUser = s_value;
		this.updateUserModified = true;
		this.updateUserNull = (this.updateUser==null);
	}

    /** Sets the value attribute value to null */
	public void setNullUpdateUser()
	{
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}
    

    /** Checks if the value is null */
	public boolean isNullUpdateUser() { return this.updateUserNull; }

    /**
     * Attribute updateProgram
     */
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;

    /** Gets the value of updateProgram */
	public String getUpdateProgram()
	{
		if (this.updateProgram == null) return "";
        if (this.updateProgram.equals("null")) return "";
        return this.updateProgram;
	}

    /** 
     * Sets the value of updateProgram 
     * @param s_value the new value 
     */
	public void setUpdateProgram(String s_value)
	{
		this.updateProgram = s_value;
		this.updateProgramModified = true;
		this.updateProgramNull = (this.updateProgram==null);
	}

    /** Sets the value attribute value to null */
	public void setNullUpdateProgram()
	{
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}
    

    /** Checks if the value is null */
	public boolean isNullUpdateProgram() { return this.updateProgramNull; }

    /**
     * Attribute optimistLock
     */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

    /** Gets the value of optimistLock */
	public long getOptimistLock() { return this.optimistLock; }

    /** 
     * Sets the value of optimistLock. Cannot be set to null 
     * @param l_value the new value 
     */
	public void setOptimistLock(long l_value)
	{
		this.optimistLock = l_value;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

    /** Sets the value attribute value to null */
	public void setNullOptimistLock()
	{
		this.optimistLock = 0L;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}
    
    public static double sumOptimistLock(Connection _conn, String _where) throws SQLException
	{
		return sumByCriteria(_conn, _where, "OPTIMIST_LOCK");
	}

    /** Checks if the value is null */
	public boolean isNullOptimistLock() { return this.optimistLockNull; }

    /**
     * Attribute license
     */
	private String license;
	private boolean licenseNull = true;
	private boolean licenseModified = false;

    /** Gets the value of license */
	public String getLicense()
	{
		if (this.license == null) return "";
        if (this.license.equals("null")) return "";
        return this.license;
	}

    /** 
     * Sets the value of license 
     * @param s_value the new value 
     */
	public void setLicense(String s_value)
	{
		this.license = s_value;
		this.licenseModified = true;
		this.licenseNull = (this.license==null);
	}

    /** Sets the value attribute value to null */
	public void setNullLicense()
	{
		this.license = null;
		this.licenseModified = true;
		this.licenseNull = true;
	}
    

    /** Checks if the value is null */
	public boolean isNullLicense() { return this.licenseNull; }

    /**
     * Attribute licensePlace
     */
	private String licensePlace;
	private boolean licensePlaceNull = true;
	private boolean licensePlaceModified = false;

    /** Gets the value of licensePlace */
	public String getLicensePlace()
	{
		if (this.licensePlace == null) return "";
        if (this.licensePlace.equals("null")) return "";
        return this.licensePlace;
	}

    /** 
     * Sets the value of licensePlace 
     * @param s_value the new value 
     */
	public void setLicensePlace(String s_value)
	{
		this.licensePlace = s_value;
		this.licensePlaceModified = true;
		this.licensePlaceNull = (this.licensePlace==null);
	}

    /** Sets the value attribute value to null */
	public void setNullLicensePlace()
	{
		this.licensePlace = null;
		this.licensePlaceModified = true;
		this.licensePlaceNull = true;
	}
    

    /** Checks if the value is null */
	public boolean isNullLicensePlace() { return this.licensePlaceNull; }

    /**
     * Attribute licenseDate
     */
	private Date licenseDate;
	private boolean licenseDateNull = true;
	private boolean licenseDateModified = false;

    /** Gets the value of licenseDate */
	public Date getLicenseDate(){ return this.licenseDate; }

    /** 
     * Sets the value of licenseDate. This method does not accept time data. Use the 
     * method setLicenseDateExtended if the date contains a time part 
     * @param d_value the new value 
     */
	public void setLicenseDate(Date d_value)
	{
		this.licenseDate = SQLLanguageHelper.simpleDateWithoutTime(d_value);
		this.licenseDateModified = true;
		this.licenseDateNull = (this.licenseDate==null);
	}

    /** 
     * Sets the value of licenseDate. This method accepts time data. Use the method 
     * setLicenseDate if the date is an exact day (does not contain a time part) 
     * @param d_value the new value 
     */
	public void setLicenseDateExtended(Date d_value)
	{
		this.licenseDate = d_value;
		this.licenseDateModified = true;
		this.licenseDateNull = (this.licenseDate==null);
	}

    /** Sets the value attribute value to null */
	public void setNullLicenseDate()
	{
		this.licenseDate = null;
		this.licenseDateModified = true;
		this.licenseDateNull = true;
	}
    

    /** Checks if the value is null */
	public boolean isNullLicenseDate() { return this.licenseDateNull; }

    /**
     * Attribute licenseExpiration
     */
	private Date licenseExpiration;
	private boolean licenseExpirationNull = true;
	private boolean licenseExpirationModified = false;

    /** Gets the value of licenseExpiration */
	public Date getLicenseExpiration(){ return this.licenseExpiration; }

    /** 
     * Sets the value of licenseExpiration. This method does not accept time data. 
     * Use the method setLicenseExpirationExtended if the date contains a time part 
     * @param d_value the new value 
     */
	public void setLicenseExpiration(Date d_value)
	{
		this.licenseExpiration = SQLLanguageHelper.simpleDateWithoutTime(d_value);
		this.licenseExpirationModified = true;
		this.licenseExpirationNull = (this.licenseExpiration==null);
	}

    /** 
     * Sets the value of licenseExpiration. This method accepts time data. Use the 
     * method setLicenseExpiration if the date is an exact day (does not contain 
     * a time part) 
     * @param d_value the new value 
     */
	public void setLicenseExpirationExtended(Date d_value)
	{
		this.licenseExpiration = d_value;
		this.licenseExpirationModified = true;
		this.licenseExpirationNull = (this.licenseExpiration==null);
	}

    /** Sets the value attribute value to null */
	public void setNullLicenseExpiration()
	{
		this.licenseExpiration = null;
		this.licenseExpirationModified = true;
		this.licenseExpirationNull = true;
	}
    

    /** Checks if the value is null */
	public boolean isNullLicenseExpiration() { return this.licenseExpirationNull; }

    /**
     * Attribute nema
     */
	private String nema;
	private boolean nemaNull = true;
	private boolean nemaModified = false;

    /** Gets the value of nema */
	public String getNema()
	{
		if (this.nema == null) return "";
        if (this.nema.equals("null")) return "";
        return this.nema;
	}

    /** 
     * Sets the value of nema 
     * @param s_value the new value 
     */
	public void setNema(String s_value)
	{
		this.nema = s_value;
		this.nemaModified = true;
		this.nemaNull = (this.nema==null);
	}

    /** Sets the value attribute value to null */
	public void setNullNema()
	{
		this.nema = null;
		this.nemaModified = true;
		this.nemaNull = true;
	}
    

    /** Checks if the value is null */
	public boolean isNullNema() { return this.nemaNull; }

    /**
     * Attribute nemaPlace
     */
	private String nemaPlace;
	private boolean nemaPlaceNull = true;
	private boolean nemaPlaceModified = false;

    /** Gets the value of nemaPlace */
	public String getNemaPlace()
	{
		if (this.nemaPlace == null) return "";
        if (this.nemaPlace.equals("null")) return "";
        return this.nemaPlace;
	}

    /** 
     * Sets the value of nemaPlace 
     * @param s_value the new value 
     */
	public void setNemaPlace(String s_value)
	{
		this.nemaPlace = s_value;
		this.nemaPlaceModified = true;
		this.nemaPlaceNull = (this.nemaPlace==null);
	}

    /** Sets the value attribute value to null */
	public void setNullNemaPlace()
	{
		this.nemaPlace = null;
		this.nemaPlaceModified = true;
		this.nemaPlaceNull = true;
	}
    

    /** Checks if the value is null */
	public boolean isNullNemaPlace() { return this.nemaPlaceNull; }

    /**
     * Attribute nemaDate
     */
	private Date nemaDate;
	private boolean nemaDateNull = true;
	private boolean nemaDateModified = false;

    /** Gets the value of nemaDate */
	public Date getNemaDate(){ return this.nemaDate; }

    /** 
     * Sets the value of nemaDate. This method does not accept time data. Use the 
     * method setNemaDateExtended if the date contains a time part 
     * @param d_value the new value 
     */
	public void setNemaDate(Date d_value)
	{
		this.nemaDate = SQLLanguageHelper.simpleDateWithoutTime(d_value);
		this.nemaDateModified = true;
		this.nemaDateNull = (this.nemaDate==null);
	}

    /** 
     * Sets the value of nemaDate. This method accepts time data. Use the method 
     * setNemaDate if the date is an exact day (does not contain a time part) 
     * @param d_value the new value 
     */
	public void setNemaDateExtended(Date d_value)
	{
		this.nemaDate = d_value;
		this.nemaDateModified = true;
		this.nemaDateNull = (this.nemaDate==null);
	}

    /** Sets the value attribute value to null */
	public void setNullNemaDate()
	{
		this.nemaDate = null;
		this.nemaDateModified = true;
		this.nemaDateNull = true;
	}
    

    /** Checks if the value is null */
	public boolean isNullNemaDate() { return this.nemaDateNull; }

    /**
     * Attribute nemaExpiration
     */
	private Date nemaExpiration;
	private boolean nemaExpirationNull = true;
	private boolean nemaExpirationModified = false;

    /** Gets the value of nemaExpiration */
	public Date getNemaExpiration(){ return this.nemaExpiration; }

    /** 
     * Sets the value of nemaExpiration. This method does not accept time data. Use 
     * the method setNemaExpirationExtended if the date contains a time part 
     * @param d_value the new value 
     */
	public void setNemaExpiration(Date d_value)
	{
		this.nemaExpiration = SQLLanguageHelper.simpleDateWithoutTime(d_value);
		this.nemaExpirationModified = true;
		this.nemaExpirationNull = (this.nemaExpiration==null);
	}

    /** 
     * Sets the value of nemaExpiration. This method accepts time data. Use the 
     * method setNemaExpiration if the date is an exact day (does not contain a 
     * time part) 
     * @param d_value the new value 
     */
	public void setNemaExpirationExtended(Date d_value)
	{
		this.nemaExpiration = d_value;
		this.nemaExpirationModified = true;
		this.nemaExpirationNull = (this.nemaExpiration==null);
	}

    /** Sets the value attribute value to null */
	public void setNullNemaExpiration()
	{
		this.nemaExpiration = null;
		this.nemaExpirationModified = true;
		this.nemaExpirationNull = true;
	}
    

    /** Checks if the value is null */
	public boolean isNullNemaExpiration() { return this.nemaExpirationNull; }

    
    /** Returns a new object with a copy of the information of this one */
	public CenmamWasGeneralCompany copy()
	{
		CenmamWasGeneralCompany refCenmamWasGeneralCompany = new CenmamWasGeneralCompany();
		if (this.idWCompanyNull)
			refCenmamWasGeneralCompany.setNullIdWCompany();
		else
			refCenmamWasGeneralCompany.setIdWCompany(this.getIdWCompany());
		if (this.transporterNull)
			refCenmamWasGeneralCompany.setNullTransporter();
		else
			refCenmamWasGeneralCompany.setTransporter(this.getTransporter());
		if (this.nameNull)
			refCenmamWasGeneralCompany.setNullName();
		else
			refCenmamWasGeneralCompany.setName(this.getName());
		if (this.nifNull)
			refCenmamWasGeneralCompany.setNullNif();
		else
			refCenmamWasGeneralCompany.setNif(this.getNif());
		if (this.niriNull)
			refCenmamWasGeneralCompany.setNullNiri();
		else
			refCenmamWasGeneralCompany.setNiri(this.getNiri());
		if (this.addressNull)
			refCenmamWasGeneralCompany.setNullAddress();
		else
			refCenmamWasGeneralCompany.setAddress(this.getAddress());
		if (this.postalCodeNull)
			refCenmamWasGeneralCompany.setNullPostalCode();
		else
			refCenmamWasGeneralCompany.setPostalCode(this.getPostalCode());
		if (this.townNull)
			refCenmamWasGeneralCompany.setNullTown();
		else
			refCenmamWasGeneralCompany.setTown(this.getTown());
		if (this.provinceNull)
			refCenmamWasGeneralCompany.setNullProvince();
		else
			refCenmamWasGeneralCompany.setProvince(this.getProvince());
		if (this.phoneNull)
			refCenmamWasGeneralCompany.setNullPhone();
		else
			refCenmamWasGeneralCompany.setPhone(this.getPhone());
		if (this.faxNull)
			refCenmamWasGeneralCompany.setNullFax();
		else
			refCenmamWasGeneralCompany.setFax(this.getFax());
		if (this.contactPersonNull)
			refCenmamWasGeneralCompany.setNullContactPerson();
		else
			refCenmamWasGeneralCompany.setContactPerson(this.getContactPerson());
		if (this.licenseNumberNull)
			refCenmamWasGeneralCompany.setNullLicenseNumber();
		else
			refCenmamWasGeneralCompany.setLicenseNumber(this.getLicenseNumber());
		if (this.eMailNull)
			refCenmamWasGeneralCompany.setNullEMail();
		else
			refCenmamWasGeneralCompany.setEMail(this.getEMail());
		if (this.webPageNull)
			refCenmamWasGeneralCompany.setNullWebPage();
		else
			refCenmamWasGeneralCompany.setWebPage(this.getWebPage());
		if (this.idNodeUpdateNull)
			refCenmamWasGeneralCompany.setNullIdNodeUpdate();
		else
			refCenmamWasGeneralCompany.setIdNodeUpdate(this.getIdNodeUpdate());
		if (this.createDateNull)
			refCenmamWasGeneralCompany.setNullCreateDate();
		else
			refCenmamWasGeneralCompany.setCreateDate(this.getCreateDate());
		if (this.updateDateNull)
			refCenmamWasGeneralCompany.setNullUpdateDate();
		else
			refCenmamWasGeneralCompany.setUpdateDate(this.getUpdateDate());
		if (this.updateUserNull)
			refCenmamWasGeneralCompany.setNullUpdateUser();
		else
			refCenmamWasGeneralCompany.setUpdateUser(this.getUpdateUser());
		if (this.updateProgramNull)
			refCenmamWasGeneralCompany.setNullUpdateProgram();
		else
			refCenmamWasGeneralCompany.setUpdateProgram(this.getUpdateProgram());
		if (this.optimistLockNull)
			refCenmamWasGeneralCompany.setNullOptimistLock();
		else
			refCenmamWasGeneralCompany.setOptimistLock(this.getOptimistLock());
		if (this.licenseNull)
			refCenmamWasGeneralCompany.setNullLicense();
		else
			refCenmamWasGeneralCompany.setLicense(this.getLicense());
		if (this.licensePlaceNull)
			refCenmamWasGeneralCompany.setNullLicensePlace();
		else
			refCenmamWasGeneralCompany.setLicensePlace(this.getLicensePlace());
		if (this.licenseDateNull)
			refCenmamWasGeneralCompany.setNullLicenseDate();
		else
			refCenmamWasGeneralCompany.setLicenseDate(this.getLicenseDate());
		if (this.licenseExpirationNull)
			refCenmamWasGeneralCompany.setNullLicenseExpiration();
		else
			refCenmamWasGeneralCompany.setLicenseExpiration(this.getLicenseExpiration());
		if (this.nemaNull)
			refCenmamWasGeneralCompany.setNullNema();
		else
			refCenmamWasGeneralCompany.setNema(this.getNema());
		if (this.nemaPlaceNull)
			refCenmamWasGeneralCompany.setNullNemaPlace();
		else
			refCenmamWasGeneralCompany.setNemaPlace(this.getNemaPlace());
		if (this.nemaDateNull)
			refCenmamWasGeneralCompany.setNullNemaDate();
		else
			refCenmamWasGeneralCompany.setNemaDate(this.getNemaDate());
		if (this.nemaExpirationNull)
			refCenmamWasGeneralCompany.setNullNemaExpiration();
		else
			refCenmamWasGeneralCompany.setNemaExpiration(this.getNemaExpiration());
		return refCenmamWasGeneralCompany;
	}


    /** Resets the modified flags */
	protected void resetModifiedFlags()
	{
		this.idWCompanyModified = false;
		this.transporterModified = false;
		this.nameModified = false;
		this.nifModified = false;
		this.niriModified = false;
		this.addressModified = false;
		this.postalCodeModified = false;
		this.townModified = false;
		this.provinceModified = false;
		this.phoneModified = false;
		this.faxModified = false;
		this.contactPersonModified = false;
		this.licenseNumberModified = false;
		this.eMailModified = false;
		this.webPageModified = false;
		this.idNodeUpdateModified = false;
		this.createDateModified = false;
		this.updateDateModified = false;
		this.updateUserModified = false;
		this.updateProgramModified = false;
		this.optimistLockModified = false;
		this.licenseModified = false;
		this.licensePlaceModified = false;
		this.licenseDateModified = false;
		this.licenseExpirationModified = false;
		this.nemaModified = false;
		this.nemaPlaceModified = false;
		this.nemaDateModified = false;
		this.nemaExpirationModified = false;
	}

    /** Sets the modified flags */
	protected void setModifiedFlags()
	{
		this.idWCompanyModified = true;
		this.transporterModified = true;
		this.nameModified = true;
		this.nifModified = true;
		this.niriModified = true;
		this.addressModified = true;
		this.postalCodeModified = true;
		this.townModified = true;
		this.provinceModified = true;
		this.phoneModified = true;
		this.faxModified = true;
		this.contactPersonModified = true;
		this.licenseNumberModified = true;
		this.eMailModified = true;
		this.webPageModified = true;
		this.idNodeUpdateModified = true;
		this.createDateModified = true;
		this.updateDateModified = true;
		this.updateUserModified = true;
		this.updateProgramModified = true;
		this.optimistLockModified = true;
		this.licenseModified = true;
		this.licensePlaceModified = true;
		this.licenseDateModified = true;
		this.licenseExpirationModified = true;
		this.nemaModified = true;
		this.nemaPlaceModified = true;
		this.nemaDateModified = true;
		this.nemaExpirationModified = true;
	}

    /**
     * Inserts the current object into the database with only the modified fields.
     * The optimistic lock is always inserted with the value 1
     */
	public boolean insert(Connection _conn) throws SQLException
	{
		StringBuffer sbColumns = new StringBuffer(363);
		StringBuffer sbValues = new StringBuffer(87);
		char cFirstTime = ' ';
		if (this.idWCompanyModified)
		{//Tratamiento normal del campo
            sbColumns.append(cFirstTime);
			sbColumns.append('\"');
			sbColumns.append("ID_W_COMPANY");
			sbColumns.append('\"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		if (this.transporterModified)
		{//Tratamiento normal del campo
            sbColumns.append(cFirstTime);
			sbColumns.append('\"');
			sbColumns.append("TRANSPORTER");
			sbColumns.append('\"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		if (this.nameModified)
		{//Tratamiento normal del campo
            sbColumns.append(cFirstTime);
			sbColumns.append('\"');
			sbColumns.append("NAME");
			sbColumns.append('\"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		if (this.nifModified)
		{//Tratamiento normal del campo
            sbColumns.append(cFirstTime);
			sbColumns.append('\"');
			sbColumns.append("NIF");
			sbColumns.append('\"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		if (this.niriModified)
		{//Tratamiento normal del campo
            sbColumns.append(cFirstTime);
			sbColumns.append('\"');
			sbColumns.append("NIRI");
			sbColumns.append('\"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		if (this.addressModified)
		{//Tratamiento normal del campo
            sbColumns.append(cFirstTime);
			sbColumns.append('\"');
			sbColumns.append("ADDRESS");
			sbColumns.append('\"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		if (this.postalCodeModified)
		{//Tratamiento normal del campo
            sbColumns.append(cFirstTime);
			sbColumns.append('\"');
			sbColumns.append("POSTAL_CODE");
			sbColumns.append('\"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		if (this.townModified)
		{//Tratamiento normal del campo
            sbColumns.append(cFirstTime);
			sbColumns.append('\"');
			sbColumns.append("TOWN");
			sbColumns.append('\"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		if (this.provinceModified)
		{//Tratamiento normal del campo
            sbColumns.append(cFirstTime);
			sbColumns.append('\"');
			sbColumns.append("PROVINCE");
			sbColumns.append('\"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		if (this.phoneModified)
		{//Tratamiento normal del campo
            sbColumns.append(cFirstTime);
			sbColumns.append('\"');
			sbColumns.append("PHONE");
			sbColumns.append('\"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		if (this.faxModified)
		{//Tratamiento normal del campo
            sbColumns.append(cFirstTime);
			sbColumns.append('\"');
			sbColumns.append("FAX");
			sbColumns.append('\"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		if (this.contactPersonModified)
		{//Tratamiento normal del campo
            sbColumns.append(cFirstTime);
			sbColumns.append('\"');
			sbColumns.append("CONTACT_PERSON");
			sbColumns.append('\"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		if (this.licenseNumberModified)
		{//Tratamiento normal del campo
            sbColumns.append(cFirstTime);
			sbColumns.append('\"');
			sbColumns.append("LICENSE_NUMBER");
			sbColumns.append('\"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		if (this.eMailModified)
		{//Tratamiento normal del campo
            sbColumns.append(cFirstTime);
			sbColumns.append('\"');
			sbColumns.append("E_MAIL");
			sbColumns.append('\"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		if (this.webPageModified)
		{//Tratamiento normal del campo
            sbColumns.append(cFirstTime);
			sbColumns.append('\"');
			sbColumns.append("WEB_PAGE");
			sbColumns.append('\"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		if (this.idNodeUpdateModified)
		{//Tratamiento normal del campo
            sbColumns.append(cFirstTime);
			sbColumns.append('\"');
			sbColumns.append("ID_NODE_UPDATE");
			sbColumns.append('\"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		if (this.createDateModified)
		{//Tratamiento normal del campo
            sbColumns.append(cFirstTime);
			sbColumns.append('\"');
			sbColumns.append("CREATE_DATE");
			sbColumns.append('\"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		if (this.updateDateModified)
		{//Tratamiento normal del campo
            sbColumns.append(cFirstTime);
			sbColumns.append('\"');
			sbColumns.append("UPDATE_DATE");
			sbColumns.append('\"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		if (this.updateUserModified)
		{//Tratamiento normal del campo
            sbColumns.append(cFirstTime);
			sbColumns.append('\"');
			sbColumns.append("UPDATE_USER");
			sbColumns.append('\"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		if (this.updateProgramModified)
		{//Tratamiento normal del campo
            sbColumns.append(cFirstTime);
			sbColumns.append('\"');
			sbColumns.append("UPDATE_PROGRAM");
			sbColumns.append('\"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		if (this.licenseModified)
		{//Tratamiento normal del campo
            sbColumns.append(cFirstTime);
			sbColumns.append('\"');
			sbColumns.append("LICENSE");
			sbColumns.append('\"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		if (this.licensePlaceModified)
		{//Tratamiento normal del campo
            sbColumns.append(cFirstTime);
			sbColumns.append('\"');
			sbColumns.append("LICENSE_PLACE");
			sbColumns.append('\"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		if (this.licenseDateModified)
		{//Tratamiento normal del campo
            sbColumns.append(cFirstTime);
			sbColumns.append('\"');
			sbColumns.append("LICENSE_DATE");
			sbColumns.append('\"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		if (this.licenseExpirationModified)
		{//Tratamiento normal del campo
            sbColumns.append(cFirstTime);
			sbColumns.append('\"');
			sbColumns.append("LICENSE_EXPIRATION");
			sbColumns.append('\"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		if (this.nemaModified)
		{//Tratamiento normal del campo
            sbColumns.append(cFirstTime);
			sbColumns.append('\"');
			sbColumns.append("NEMA");
			sbColumns.append('\"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		if (this.nemaPlaceModified)
		{//Tratamiento normal del campo
            sbColumns.append(cFirstTime);
			sbColumns.append('\"');
			sbColumns.append("NEMA_PLACE");
			sbColumns.append('\"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		if (this.nemaDateModified)
		{//Tratamiento normal del campo
            sbColumns.append(cFirstTime);
			sbColumns.append('\"');
			sbColumns.append("NEMA_DATE");
			sbColumns.append('\"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		if (this.nemaExpirationModified)
		{//Tratamiento normal del campo
            sbColumns.append(cFirstTime);
			sbColumns.append('\"');
			sbColumns.append("NEMA_EXPIRATION");
			sbColumns.append('\"');
			sbValues.append(cFirstTime);
			sbValues.append('?');
			cFirstTime=',';
		}
		sbColumns.append(cFirstTime);
		sbColumns.append('\"');
		sbColumns.append("OPTIMIST_LOCK");
		sbColumns.append('\"');
		sbValues.append(cFirstTime);
		sbValues.append('?');
		cFirstTime=',';
		StringBuffer sbSentence = new StringBuffer(50+sbColumns.length()+sbValues.length());
		sbSentence.append("INSERT INTO ");
		sbSentence.append("CENMAM_WAS_GENERAL_COMPANY");
		sbSentence.append("(");
		sbSentence.append(sbColumns);
		sbSentence.append(") VALUES (");
		sbSentence.append(sbValues);
		sbSentence.append(")");
    	PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _conn.prepareStatement(sbSentence.toString());
			if (this.idWCompanyModified)
			{
				if (this.idWCompanyNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idWCompany);
				iIndex++;
			}
			if (this.transporterModified)
			{
				if (this.transporterNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setInt(iIndex, (this.transporter)?1:0);
				iIndex++;
			}
			if (this.nameModified)
			{
				if (this.nameNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex, this.name);
				iIndex++;
			}
			if (this.nifModified)
			{
				if (this.nifNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex, this.nif);
				iIndex++;
			}
			if (this.niriModified)
			{
				if (this.niriNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex, this.niri);
				iIndex++;
			}
			if (this.addressModified)
			{
				if (this.addressNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex, this.address);
				iIndex++;
			}
			if (this.postalCodeModified)
			{
				if (this.postalCodeNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex, this.postalCode);
				iIndex++;
			}
			if (this.townModified)
			{
				if (this.townNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex, this.town);
				iIndex++;
			}
			if (this.provinceModified)
			{
				if (this.provinceNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex, this.province);
				iIndex++;
			}
			if (this.phoneModified)
			{
				if (this.phoneNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex, this.phone);
				iIndex++;
			}
			if (this.faxModified)
			{
				if (this.faxNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex, this.fax);
				iIndex++;
			}
			if (this.contactPersonModified)
			{
				if (this.contactPersonNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex, this.contactPerson);
				iIndex++;
			}
			if (this.licenseNumberModified)
			{
				if (this.licenseNumberNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex, this.licenseNumber);
				iIndex++;
			}
			if (this.eMailModified)
			{
				if (this.eMailNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex, this.eMail);
				iIndex++;
			}
			if (this.webPageModified)
			{
				if (this.webPageNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex, this.webPage);
				iIndex++;
			}
			if (this.idNodeUpdateModified)
			{
				if (this.idNodeUpdateNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex, this.idNodeUpdate);
				iIndex++;
			}
			if (this.createDateModified)
			{
				if (this.createDateNull)
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
				iIndex++;
			}
			if (this.updateDateModified)
			{
				if (this.updateDateNull)
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
				iIndex++;
			}
			if (this.updateUserModified)
			{
				if (this.updateUserNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex, this.updateUser);
				iIndex++;
			}
			if (this.updateProgramModified)
			{
				if (this.updateProgramNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex, this.updateProgram);
				iIndex++;
			}
			if (this.licenseModified)
			{
				if (this.licenseNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex, this.license);
				iIndex++;
			}
			if (this.licensePlaceModified)
			{
				if (this.licensePlaceNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex, this.licensePlace);
				iIndex++;
			}
			if (this.licenseDateModified)
			{
				if (this.licenseDateNull)
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.licenseDate.getTime()));
				iIndex++;
			}
			if (this.licenseExpirationModified)
			{
				if (this.licenseExpirationNull)
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.licenseExpiration.getTime()));
				iIndex++;
			}
			if (this.nemaModified)
			{
				if (this.nemaNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex, this.nema);
				iIndex++;
			}
			if (this.nemaPlaceModified)
			{
				if (this.nemaPlaceNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex, this.nemaPlace);
				iIndex++;
			}
			if (this.nemaDateModified)
			{
				if (this.nemaDateNull)
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.nemaDate.getTime()));
				iIndex++;
			}
			if (this.nemaExpirationModified)
			{
				if (this.nemaExpirationNull)
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.nemaExpiration.getTime()));
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null) ps.close();
		}
		this.resetModifiedFlags();
		return true;
	}

    /**
     * Inserts the current object into the database including all its fields.
     * The optimistic lock is always inserted with the value 1
     */
    public boolean insertAll(Connection _conn) throws SQLException
    {
    	PreparedStatement ps = null;
    	int iIndex = 1;
		try
		{
			ps = _conn.prepareStatement(SQL_INSERT_ALL);

			if (this.idWCompanyNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idWCompany);
			iIndex++;
			if (this.transporterNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setInt(iIndex, (this.transporter)?1:0);
			iIndex++;
			if (this.nameNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex, this.name);
			iIndex++;
			if (this.nifNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex, this.nif);
			iIndex++;
			if (this.niriNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex, this.niri);
			iIndex++;
			if (this.addressNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex, this.address);
			iIndex++;
			if (this.postalCodeNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex, this.postalCode);
			iIndex++;
			if (this.townNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex, this.town);
			iIndex++;
			if (this.provinceNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex, this.province);
			iIndex++;
			if (this.phoneNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex, this.phone);
			iIndex++;
			if (this.faxNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex, this.fax);
			iIndex++;
			if (this.contactPersonNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex, this.contactPerson);
			iIndex++;
			if (this.licenseNumberNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex, this.licenseNumber);
			iIndex++;
			if (this.eMailNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex, this.eMail);
			iIndex++;
			if (this.webPageNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex, this.webPage);
			iIndex++;
			if (this.idNodeUpdateNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex, this.idNodeUpdate);
			iIndex++;
			if (this.createDateNull)
				ps.setNull(iIndex,Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
			iIndex++;
			if (this.updateDateNull)
				ps.setNull(iIndex,Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
			iIndex++;
			if (this.updateUserNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex, this.updateUser);
			iIndex++;
			if (this.updateProgramNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex, this.updateProgram);
			iIndex++;
			if (this.licenseNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex, this.license);
			iIndex++;
			if (this.licensePlaceNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex, this.licensePlace);
			iIndex++;
			if (this.licenseDateNull)
				ps.setNull(iIndex,Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.licenseDate.getTime()));
			iIndex++;
			if (this.licenseExpirationNull)
				ps.setNull(iIndex,Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.licenseExpiration.getTime()));
			iIndex++;
			if (this.nemaNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex, this.nema);
			iIndex++;
			if (this.nemaPlaceNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex, this.nemaPlace);
			iIndex++;
			if (this.nemaDateNull)
				ps.setNull(iIndex,Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.nemaDate.getTime()));
			iIndex++;
			if (this.nemaExpirationNull)
				ps.setNull(iIndex,Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.nemaExpiration.getTime()));
			iIndex++;
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null) ps.close();
		}
		this.resetModifiedFlags();
		return true;
    }


    /** Updates with only the modified fields */
	public boolean update(Connection _conn)
		throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer sbWhere = new StringBuffer(421);
		char cFirstTime = ' ';
		boolean fThereIsAtLeastOneFieldToUpdate = false;
		long lNewOptimistLock = 1;
		if (this.idWCompanyModified)
		{ //Tratamiento normal del campo
			sbWhere.append(cFirstTime);
			sbWhere.append("ID_W_COMPANY");
			sbWhere.append("=?");
			cFirstTime=',';
			fThereIsAtLeastOneFieldToUpdate = true;
		}
		if (this.transporterModified)
		{ //Tratamiento normal del campo
			sbWhere.append(cFirstTime);
			sbWhere.append("TRANSPORTER");
			sbWhere.append("=?");
			cFirstTime=',';
			fThereIsAtLeastOneFieldToUpdate = true;
		}
		if (this.nameModified)
		{ //Tratamiento normal del campo
			sbWhere.append(cFirstTime);
			sbWhere.append("NAME");
			sbWhere.append("=?");
			cFirstTime=',';
			fThereIsAtLeastOneFieldToUpdate = true;
		}
		if (this.nifModified)
		{ //Tratamiento normal del campo
			sbWhere.append(cFirstTime);
			sbWhere.append("NIF");
			sbWhere.append("=?");
			cFirstTime=',';
			fThereIsAtLeastOneFieldToUpdate = true;
		}
		if (this.niriModified)
		{ //Tratamiento normal del campo
			sbWhere.append(cFirstTime);
			sbWhere.append("NIRI");
			sbWhere.append("=?");
			cFirstTime=',';
			fThereIsAtLeastOneFieldToUpdate = true;
		}
		if (this.addressModified)
		{ //Tratamiento normal del campo
			sbWhere.append(cFirstTime);
			sbWhere.append("ADDRESS");
			sbWhere.append("=?");
			cFirstTime=',';
			fThereIsAtLeastOneFieldToUpdate = true;
		}
		if (this.postalCodeModified)
		{ //Tratamiento normal del campo
			sbWhere.append(cFirstTime);
			sbWhere.append("POSTAL_CODE");
			sbWhere.append("=?");
			cFirstTime=',';
			fThereIsAtLeastOneFieldToUpdate = true;
		}
		if (this.townModified)
		{ //Tratamiento normal del campo
			sbWhere.append(cFirstTime);
			sbWhere.append("TOWN");
			sbWhere.append("=?");
			cFirstTime=',';
			fThereIsAtLeastOneFieldToUpdate = true;
		}
		if (this.provinceModified)
		{ //Tratamiento normal del campo
			sbWhere.append(cFirstTime);
			sbWhere.append("PROVINCE");
			sbWhere.append("=?");
			cFirstTime=',';
			fThereIsAtLeastOneFieldToUpdate = true;
		}
		if (this.phoneModified)
		{ //Tratamiento normal del campo
			sbWhere.append(cFirstTime);
			sbWhere.append("PHONE");
			sbWhere.append("=?");
			cFirstTime=',';
			fThereIsAtLeastOneFieldToUpdate = true;
		}
		if (this.faxModified)
		{ //Tratamiento normal del campo
			sbWhere.append(cFirstTime);
			sbWhere.append("FAX");
			sbWhere.append("=?");
			cFirstTime=',';
			fThereIsAtLeastOneFieldToUpdate = true;
		}
		if (this.contactPersonModified)
		{ //Tratamiento normal del campo
			sbWhere.append(cFirstTime);
			sbWhere.append("CONTACT_PERSON");
			sbWhere.append("=?");
			cFirstTime=',';
			fThereIsAtLeastOneFieldToUpdate = true;
		}
		if (this.licenseNumberModified)
		{ //Tratamiento normal del campo
			sbWhere.append(cFirstTime);
			sbWhere.append("LICENSE_NUMBER");
			sbWhere.append("=?");
			cFirstTime=',';
			fThereIsAtLeastOneFieldToUpdate = true;
		}
		if (this.eMailModified)
		{ //Tratamiento normal del campo
			sbWhere.append(cFirstTime);
			sbWhere.append("E_MAIL");
			sbWhere.append("=?");
			cFirstTime=',';
			fThereIsAtLeastOneFieldToUpdate = true;
		}
		if (this.webPageModified)
		{ //Tratamiento normal del campo
			sbWhere.append(cFirstTime);
			sbWhere.append("WEB_PAGE");
			sbWhere.append("=?");
			cFirstTime=',';
			fThereIsAtLeastOneFieldToUpdate = true;
		}
		if (this.idNodeUpdateModified)
		{ //Tratamiento normal del campo
			sbWhere.append(cFirstTime);
			sbWhere.append("ID_NODE_UPDATE");
			sbWhere.append("=?");
			cFirstTime=',';
			fThereIsAtLeastOneFieldToUpdate = true;
		}
		if (this.createDateModified)
		{ //Tratamiento normal del campo
			sbWhere.append(cFirstTime);
			sbWhere.append("CREATE_DATE");
			sbWhere.append("=?");
			cFirstTime=',';
			fThereIsAtLeastOneFieldToUpdate = true;
		}
		if (this.updateDateModified)
		{ //Tratamiento normal del campo
			sbWhere.append(cFirstTime);
			sbWhere.append("UPDATE_DATE");
			sbWhere.append("=?");
			cFirstTime=',';
			fThereIsAtLeastOneFieldToUpdate = true;
		}
		if (this.updateUserModified)
		{ //Tratamiento normal del campo
			sbWhere.append(cFirstTime);
			sbWhere.append("UPDATE_USER");
			sbWhere.append("=?");
			cFirstTime=',';
			fThereIsAtLeastOneFieldToUpdate = true;
		}
		if (this.updateProgramModified)
		{ //Tratamiento normal del campo
			sbWhere.append(cFirstTime);
			sbWhere.append("UPDATE_PROGRAM");
			sbWhere.append("=?");
			cFirstTime=',';
			fThereIsAtLeastOneFieldToUpdate = true;
		}
		if (this.licenseModified)
		{ //Tratamiento normal del campo
			sbWhere.append(cFirstTime);
			sbWhere.append("LICENSE");
			sbWhere.append("=?");
			cFirstTime=',';
			fThereIsAtLeastOneFieldToUpdate = true;
		}
		if (this.licensePlaceModified)
		{ //Tratamiento normal del campo
			sbWhere.append(cFirstTime);
			sbWhere.append("LICENSE_PLACE");
			sbWhere.append("=?");
			cFirstTime=',';
			fThereIsAtLeastOneFieldToUpdate = true;
		}
		if (this.licenseDateModified)
		{ //Tratamiento normal del campo
			sbWhere.append(cFirstTime);
			sbWhere.append("LICENSE_DATE");
			sbWhere.append("=?");
			cFirstTime=',';
			fThereIsAtLeastOneFieldToUpdate = true;
		}
		if (this.licenseExpirationModified)
		{ //Tratamiento normal del campo
			sbWhere.append(cFirstTime);
			sbWhere.append("LICENSE_EXPIRATION");
			sbWhere.append("=?");
			cFirstTime=',';
			fThereIsAtLeastOneFieldToUpdate = true;
		}
		if (this.nemaModified)
		{ //Tratamiento normal del campo
			sbWhere.append(cFirstTime);
			sbWhere.append("NEMA");
			sbWhere.append("=?");
			cFirstTime=',';
			fThereIsAtLeastOneFieldToUpdate = true;
		}
		if (this.nemaPlaceModified)
		{ //Tratamiento normal del campo
			sbWhere.append(cFirstTime);
			sbWhere.append("NEMA_PLACE");
			sbWhere.append("=?");
			cFirstTime=',';
			fThereIsAtLeastOneFieldToUpdate = true;
		}
		if (this.nemaDateModified)
		{ //Tratamiento normal del campo
			sbWhere.append(cFirstTime);
			sbWhere.append("NEMA_DATE");
			sbWhere.append("=?");
			cFirstTime=',';
			fThereIsAtLeastOneFieldToUpdate = true;
		}
		if (this.nemaExpirationModified)
		{ //Tratamiento normal del campo
			sbWhere.append(cFirstTime);
			sbWhere.append("NEMA_EXPIRATION");
			sbWhere.append("=?");
			cFirstTime=',';
			fThereIsAtLeastOneFieldToUpdate = true;
		}
		sbWhere.append(cFirstTime);
		sbWhere.append("OPTIMIST_LOCK");
		sbWhere.append("=?");
		if (fThereIsAtLeastOneFieldToUpdate)
		{
			StringBuffer sbSentence = new StringBuffer(79 + sbWhere.length());
			sbSentence.append("UPDATE ");
			sbSentence.append("CENMAM_WAS_GENERAL_COMPANY");
			sbSentence.append(" SET ");
			sbSentence.append(sbWhere);
			sbSentence.append(" WHERE ID_W_COMPANY=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _conn.prepareStatement(sbSentence.toString());
				if (this.idWCompanyModified)
				{
					if (this.idWCompanyNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idWCompany);
					iIndex++;
				}
				if (this.transporterModified)
				{
					if (this.transporterNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setInt(iIndex, (this.transporter)?1:0);
					iIndex++;
				}
				if (this.nameModified)
				{
					if (this.nameNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.name);
					iIndex++;
				}
				if (this.nifModified)
				{
					if (this.nifNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.nif);
					iIndex++;
				}
				if (this.niriModified)
				{
					if (this.niriNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.niri);
					iIndex++;
				}
				if (this.addressModified)
				{
					if (this.addressNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.address);
					iIndex++;
				}
				if (this.postalCodeModified)
				{
					if (this.postalCodeNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.postalCode);
					iIndex++;
				}
				if (this.townModified)
				{
					if (this.townNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.town);
					iIndex++;
				}
				if (this.provinceModified)
				{
					if (this.provinceNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.province);
					iIndex++;
				}
				if (this.phoneModified)
				{
					if (this.phoneNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.phone);
					iIndex++;
				}
				if (this.faxModified)
				{
					if (this.faxNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.fax);
					iIndex++;
				}
				if (this.contactPersonModified)
				{
					if (this.contactPersonNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.contactPerson);
					iIndex++;
				}
				if (this.licenseNumberModified)
				{
					if (this.licenseNumberNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.licenseNumber);
					iIndex++;
				}
				if (this.eMailModified)
				{
					if (this.eMailNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.eMail);
					iIndex++;
				}
				if (this.webPageModified)
				{
					if (this.webPageNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.webPage);
					iIndex++;
				}
				if (this.idNodeUpdateModified)
				{
					if (this.idNodeUpdateNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.idNodeUpdate);
					iIndex++;
				}
				if (this.createDateModified)
				{
					if (this.createDateNull)
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
					iIndex++;
				}
				if (this.updateDateModified)
				{
					if (this.updateDateNull)
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
					iIndex++;
				}
				if (this.updateUserModified)
				{
					if (this.updateUserNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.updateUser);
					iIndex++;
				}
				if (this.updateProgramModified)
				{
					if (this.updateProgramNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.updateProgram);
					iIndex++;
				}
				if (this.licenseModified)
				{
					if (this.licenseNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.license);
					iIndex++;
				}
				if (this.licensePlaceModified)
				{
					if (this.licensePlaceNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.licensePlace);
					iIndex++;
				}
				if (this.licenseDateModified)
				{
					if (this.licenseDateNull)
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.licenseDate.getTime()));
					iIndex++;
				}
				if (this.licenseExpirationModified)
				{
					if (this.licenseExpirationNull)
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.licenseExpiration.getTime()));
					iIndex++;
				}
				if (this.nemaModified)
				{
					if (this.nemaNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.nema);
					iIndex++;
				}
				if (this.nemaPlaceModified)
				{
					if (this.nemaPlaceNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.nemaPlace);
					iIndex++;
				}
				if (this.nemaDateModified)
				{
					if (this.nemaDateNull)
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.nemaDate.getTime()));
					iIndex++;
				}
				if (this.nemaExpirationModified)
				{
					if (this.nemaExpirationNull)
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.nemaExpiration.getTime()));
					iIndex++;
				}
				if (this.optimistLock < 99L)
				{
					lNewOptimistLock = this.optimistLock + 1L;
				}
				else
				{
					lNewOptimistLock = 1L;
				}
				psUpdate.setLong(iIndex, lNewOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, this.idWCompany);
				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);
				if (psUpdate.executeUpdate()==0)
				throw new GcgcCorruptedRegisterException("No rows updated in table "+"CENMAM_WAS_GENERAL_COMPANY");
			}
			finally
			{
				if (psUpdate != null) psUpdate.close();
			}
			this.setOptimistLock(lNewOptimistLock);
			this.resetModifiedFlags();
		}
		return true;
	}

    /**
     * Deletes the current object from the database
     */
	public boolean delete(Connection _conn)
		throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _conn.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.idWCompany);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if (ps.executeUpdate()==0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table "+"CENMAM_WAS_GENERAL_COMPANY");
			}
		}
		finally
		{
			if (ps != null) ps.close();
		}
		this.setModifiedFlags();
		return true;
	}

    /**
     * Reads an object from the database and returns it, or null if it does not exist
     */
	public static CenmamWasGeneralCompany read(
		Connection _conn
			, long _idWCompany) throws SQLException
	{
		CenmamWasGeneralCompany refCenmamWasGeneralCompany = new CenmamWasGeneralCompany();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _conn.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idWCompany);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			refCenmamWasGeneralCompany.loadResultSet(rs);
		}
		else
		{
			refCenmamWasGeneralCompany = null;
		}
		ps.close();
		return refCenmamWasGeneralCompany;
	}

    /**
     * Loads the information from the result set into the object
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
		this.idWCompany = _rs.getLong("ID_W_COMPANY");
		this.idWCompanyNull = _rs.wasNull();
		this.transporter = _rs.getBoolean("TRANSPORTER");
		this.transporterNull = _rs.wasNull();
		this.name = _rs.getString("NAME");
		this.nameNull = _rs.wasNull();
		this.nif = _rs.getString("NIF");
		this.nifNull = _rs.wasNull();
		this.niri = _rs.getString("NIRI");
		this.niriNull = _rs.wasNull();
		this.address = _rs.getString("ADDRESS");
		this.addressNull = _rs.wasNull();
		this.postalCode = _rs.getString("POSTAL_CODE");
		this.postalCodeNull = _rs.wasNull();
		this.town = _rs.getString("TOWN");
		this.townNull = _rs.wasNull();
		this.province = _rs.getString("PROVINCE");
		this.provinceNull = _rs.wasNull();
		this.phone = _rs.getString("PHONE");
		this.phoneNull = _rs.wasNull();
		this.fax = _rs.getString("FAX");
		this.faxNull = _rs.wasNull();
		this.contactPerson = _rs.getString("CONTACT_PERSON");
		this.contactPersonNull = _rs.wasNull();
		this.licenseNumber = _rs.getString("LICENSE_NUMBER");
		this.licenseNumberNull = _rs.wasNull();
		this.eMail = _rs.getString("E_MAIL");
		this.eMailNull = _rs.wasNull();
		this.webPage = _rs.getString("WEB_PAGE");
		this.webPageNull = _rs.wasNull();
		this.idNodeUpdate = _rs.getString("ID_NODE_UPDATE");
		this.idNodeUpdateNull = _rs.wasNull();
		if (_rs.getDate("CREATE_DATE")!=null)
		{
			this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		}
		else
		{
			this.createDate = null;
		}
		this.createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE")!=null)
		{
			this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		}
		else
		{
			this.updateDate = null;
		}
		this.updateDateNull = _rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.license = _rs.getString("LICENSE");
		this.licenseNull = _rs.wasNull();
		this.licensePlace = _rs.getString("LICENSE_PLACE");
		this.licensePlaceNull = _rs.wasNull();
		if (_rs.getDate("LICENSE_DATE")!=null)
		{
			this.licenseDate = new Date(_rs.getDate("LICENSE_DATE").getTime());
		}
		else
		{
			this.licenseDate = null;
		}
		this.licenseDateNull = _rs.wasNull();
		if (_rs.getDate("LICENSE_EXPIRATION")!=null)
		{
			this.licenseExpiration = new Date(_rs.getDate("LICENSE_EXPIRATION").getTime());
		}
		else
		{
			this.licenseExpiration = null;
		}
		this.licenseExpirationNull = _rs.wasNull();
		this.nema = _rs.getString("NEMA");
		this.nemaNull = _rs.wasNull();
		this.nemaPlace = _rs.getString("NEMA_PLACE");
		this.nemaPlaceNull = _rs.wasNull();
		if (_rs.getDate("NEMA_DATE")!=null)
		{
			this.nemaDate = new Date(_rs.getDate("NEMA_DATE").getTime());
		}
		else
		{
			this.nemaDate = null;
		}
		this.nemaDateNull = _rs.wasNull();
		if (_rs.getDate("NEMA_EXPIRATION")!=null)
		{
			this.nemaExpiration = new Date(_rs.getDate("NEMA_EXPIRATION").getTime());
		}
		else
		{
			this.nemaExpiration = null;
		}
		this.nemaExpirationNull = _rs.wasNull();
		this.resetModifiedFlags();
	}

    /**
     * Searchs by criteria and returns a vector with the results. Warning: it may
     * be very expensive in terms of memory consumption
     * @param _conn the connection
     * @param _where the WHERE clause without the WHERE term
     */
	public static Vector search(Connection _conn, String _where, String _sort)
		throws SQLException
	{
		String query = "SELECT * FROM CENMAM_WAS_GENERAL_COMPANY ";
		if (_where!=null && _where.trim().length() > 0)
		{
			query = query + "WHERE " + _where + " ";
		}
		if (_sort!=null && _sort.trim().length() > 0)
		{
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _conn.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmamWasGeneralCompanyes = new Vector();
		while (ls_rs.next())
		{
			CenmamWasGeneralCompany myCenmamWasGeneralCompany = new CenmamWasGeneralCompany();
			myCenmamWasGeneralCompany.loadResultSet(ls_rs);
			myCenmamWasGeneralCompanyes.addElement(myCenmamWasGeneralCompany);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmamWasGeneralCompanyes;
	}

     /**
     * Searchs by criteria and returns one ISQLIterator with the results.
     * You do not have to process the result set completely. Remember to call the
     * close method for releasing the result set and its statement (you do not have
     * to call the close method on the Connection)
     * @param _connection the connection
     * @param _where the WHERE clause without the WHERE term
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException
    {
		String query = "SELECT * FROM CENMAM_WAS_GENERAL_COMPANY ";
		if (_where!=null && _where.trim().length() > 0)
		{
			query = query + "WHERE " + _where + " ";
		}
		if (_sort!=null && _sort.trim().length() > 0)
		{
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmamWasGeneralCompanyes = new SQLIterator(ls_rs);
		return itCenmamWasGeneralCompanyes;
    }

    /** Counts the number of records that match the criteria */
	public static long countByCriteria(Connection _conn, String _where)
		throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_WAS_GENERAL_COMPANY ";
		if (_where!=null && _where.trim().length() > 0)
		{
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _conn.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	private static double sumByCriteria(Connection _conn, String _where, String _columnName)
		throws SQLException
	{
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAM_WAS_GENERAL_COMPANY ";
		if (_where!=null && _where.trim().length() > 0)
		{
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _conn.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	private static Object functionByCriteria(Connection _conn, String _where, String _columnName, String _function)
		throws SQLException
	{
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAM_WAS_GENERAL_COMPANY ";
		if (_where!=null && _where.trim().length() > 0)
		{
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _conn.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal)
			{
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			}
			else if (obj_result instanceof java.sql.Timestamp)
			{
				obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

    public static Object maxByCriteria(Connection _conn, String _where, String _columnName)
        throws SQLException
    {
        return functionByCriteria(_conn, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _conn, String _where, String _columnName)
        throws SQLException
    {
        return functionByCriteria(_conn, _where, _columnName, "MIN");
    }

    public void newId(Connection _connection) throws SQLException
    {
        ResultSet rs = null;
        Statement st = null;
        try
        {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT " +
                "CENMAM_SEQ_WAS_COMPANY.NEXTVAL FROM DUAL");
            if (rs.next())
            {
                setIdWCompany(rs.getLong(1));
            }
            rs.close();
        }
        finally
        {
            if (st != null)
            {
                st.close();
            }
        }
    }

    /**
     * Gets an id without taking anything as argument. The method will
     * take care of the connection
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
            if (conn != null) refPool.freeConnection(conn);
        }
    }

	protected static class SQLIterator
		implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException
		{
			this.rs = _rs;
			this.ne = this.rs.next();
		}

		public boolean hasNext() throws SQLException
		{
			return this.ne;
		}

		public Object next() throws SQLException
		{
			if (this.hasNext())
			{
				CenmamWasGeneralCompany myCenmamWasGeneralCompany = new CenmamWasGeneralCompany();
				myCenmamWasGeneralCompany.loadResultSet(this.rs);
				this.ne = this.rs.next();
				return myCenmamWasGeneralCompany;
			}
			else
				throw new NoSuchElementException();
		}

		public void close() throws SQLException
		{
			this.rs.getStatement().close();
			this.rs.close();
		}
	}
}
