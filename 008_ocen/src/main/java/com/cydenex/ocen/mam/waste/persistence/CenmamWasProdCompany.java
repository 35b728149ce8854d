/*
 * Maps one row of table CENMAM_WAS_PROD_COMPANY to an object with one private field per column, a
 * Null flag that tells SQL NULL apart from a value, and a Modified flag that records which setters
 * have run. Callers fill the object through setters or loadResultSet, then call insert or update,
 * which build SQL naming only the Modified columns, or insertAll, which writes every column.
 * OPTIMIST_LOCK works as a version number: insert writes 1, and update and delete match the row on
 * both identifier and that number, with update advancing it. Static methods read, search, count
 * and aggregate rows, and newId draws identifiers from a database sequence.
 */
package com.cydenex.ocen.mam.waste.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Each instance holds one row's values. The Modified flags start false and only setters turn them
 * on, so an object built by read or search sends nothing in update until a setter has been called
 * on it.
 */
public class CenmamWasProdCompany {

    /**
     * Names all 26 columns in the order insertAll binds them. Parameters are matched by position,
     * so a new column has to be added here and to the binding sequence in insertAll at the same
     * place.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_WAS_PROD_COMPANY(ID_W_PROD_COMPANY,ID_NODE,DESCRIPTION,NIF,ADDRESS,POSTAL_CODE,TOWN,PROVINCE,COMMUNITY,PHONE,FAX,SURNAME_LEGAL,NAME_LEGAL,DNI_LEGAL,CHARGE,ADDRESS_LEGAL,TOWN_LEGAL,PROVINCE_LEGAL,POSTAL_CODE_LEGAL,PHONE_LEGAL,FAX_LEGAL,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Removes the row only while both identifier and version number still match. If another update
     * has advanced the version in the meantime, no row matches and delete reports it through
     * GcgcCorruptedRegisterException.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAM_WAS_PROD_COMPANY WHERE ID_W_PROD_COMPANY=? AND OPTIMIST_LOCK=?";

    /**
     * Matches at most the one row with the given identifier. Because of SELECT *, loadResultSet
     * reads the columns by name, so the physical column order of the table does not matter here.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAM_WAS_PROD_COMPANY WHERE ID_W_PROD_COMPANY=?";

  // ======== IdWProdCompany attribute ========

    /**
     * WASTE PRODUCER COMPANY IDENTIFIER
     */
    private long idWProdCompany;

    /**
     * WASTE PRODUCER COMPANY IDENTIFIER
     */
    private boolean idWProdCompanyNull = true;
    /**
     * Starts false. Both setIdWProdCompany and setNullIdWProdCompany turn it on, which makes
     * insert and update include ID_W_PROD_COMPANY. No method in this class turns it back off, not
     * even a successful insert or update.
     */
    private boolean idWProdCompanyModified = false;

    /**
     * WASTE PRODUCER COMPANY IDENTIFIER
     */
    public long getIdWProdCompany() {
        // Returns 0 both for a stored 0 and for SQL NULL. Callers that must tell the two apart
        // check isNullIdWProdCompany.
        return idWProdCompany;
    }

    /**
     * WASTE PRODUCER COMPANY IDENTIFIER
     */
  public void setIdWProdCompany(long _idWProdCompany) {
        // This value also serves as the key that update and delete bind in their WHERE clause, so
        // it must hold the stored row's identifier when those methods run.
        idWProdCompany = _idWProdCompany;
        idWProdCompanyModified = true;
        // A primitive long cannot carry NULL, so this flag, not the value, decides whether insert
        // and update bind SQL NULL for the column.
        idWProdCompanyNull = false;
  }

    /**
     * WASTE PRODUCER COMPANY IDENTIFIER
     */
    public void setNullIdWProdCompany() {
        // Zero is only the in-memory value. Because the flag below becomes true, insert, insertAll
        // and update bind NUMERIC NULL for this column instead of 0.
        idWProdCompany = 0;
        idWProdCompanyModified = true;
        idWProdCompanyNull = true;
    }

    /**
     * WASTE PRODUCER COMPANY IDENTIFIER
     */
    public static double sumIdWProdCompany(Connection _connection, String _where) throws SQLException {
        // Delegates to sumByCriteria with column ID_W_PROD_COMPANY. _where is placed after WHERE
        // unchanged, and a null or blank _where sums over the whole table.
        return sumByCriteria(_connection, _where, "ID_W_PROD_COMPANY");
    }

    /**
     * WASTE PRODUCER COMPANY IDENTIFIER
     */
    public boolean isNullIdWProdCompany() {
        // Stays true until a value is set or loaded. insertAll uses it to choose between setNull
        // and setLong.
        return idWProdCompanyNull;
    }

  // ======== IdNode attribute ========

    /**
     * IDENTIFICADOR NODO
     */
    private String idNode;

    /**
     * IDENTIFICADOR NODO
     */
    private boolean idNodeNull = true;
    /**
     * Set by both setIdNode and setNullIdNode. It makes insert and update carry ID_NODE, bound as
     * VARCHAR.
     */
    private boolean idNodeModified = false;

    /**
     * IDENTIFICADOR NODO
     */
    public String getIdNode() {
        // Hides the difference between a missing value and text: null and the four-letter text
        // "null" both come back as "", while isNullIdNode still reports the real state. copy reads
        // through this getter, so a stored "null" text reaches the copy as "" with its Null flag
        // false.
        if (idNode == null)
            return "";
        if (idNode.equals("null"))
            return "";
        return idNode;
    }

    /**
     * IDENTIFICADOR NODO
     */
  public void setIdNode(String _idNode) {
        idNode = _idNode;
        idNodeModified = true;
        // Unlike the numeric setters, passing null here counts as setting NULL, so setIdNode(null)
        // and setNullIdNode leave the same state.
        idNodeNull = (idNode == null);
  }

    /**
     * IDENTIFICADOR NODO
     */
    public void setNullIdNode() {
        idNode = null;
        idNodeModified = true;
        idNodeNull = true;
    }

    /**
     * IDENTIFICADOR NODO
     */
    public boolean isNullIdNode() {
        return idNodeNull;
    }

  // ======== Description attribute ========

    /**
     * DESCRIPTION
     */
    private String description;

    /**
     * DESCRIPTION
     */
    private boolean descriptionNull = true;
    /**
     * Decides whether DESCRIPTION appears in the column list built by insert and in the SET list
     * built by update.
     */
    private boolean descriptionModified = false;

    /**
     * DESCRIPTION
     */
    public String getDescription() {
        // An empty-string description and a NULL description both read as "" here, so
        // isNullDescription is the only way to tell them apart.
        if (description == null)
            return "";
        if (description.equals("null"))
            return "";
        return description;
    }

    /**
     * DESCRIPTION
     */
  public void setDescription(String _description) {
        description = _description;
        descriptionModified = true;
        descriptionNull = (description == null);
  }

    /**
     * DESCRIPTION
     */
    public void setNullDescription() {
        description = null;
        descriptionModified = true;
        descriptionNull = true;
    }

    /**
     * DESCRIPTION
     */
    public boolean isNullDescription() {
        return descriptionNull;
    }

  // ======== Nif attribute ========

    /**
     * NIF REPRESENTATIVE PRODUCER
     */
    private String nif;

    /**
     * NIF REPRESENTATIVE PRODUCER
     */
    private boolean nifNull = true;
    /**
     * Puts NIF into insert and update once any NIF setter has run, even if the new value equals
     * the old one. The flag records calls, not changes.
     */
    private boolean nifModified = false;

    /**
     * NIF REPRESENTATIVE PRODUCER
     */
    public String getNif() {
        // Never returns null, so callers can compare or concatenate the result directly. Whether
        // NIF is really absent is reported only by isNullNif.
        if (nif == null)
            return "";
        if (nif.equals("null"))
            return "";
        return nif;
    }

    /**
     * NIF REPRESENTATIVE PRODUCER
     */
  public void setNif(String _nif) {
        nif = _nif;
        nifModified = true;
        nifNull = (nif == null);
  }

    /**
     * NIF REPRESENTATIVE PRODUCER
     */
    public void setNullNif() {
        nif = null;
        nifModified = true;
        nifNull = true;
    }

    /**
     * NIF REPRESENTATIVE PRODUCER
     */
    public boolean isNullNif() {
        return nifNull;
    }

  // ======== Address attribute ========

    /**
     * REPRESENTATVIVE ADDRESS
     */
    private String address;

    /**
     * REPRESENTATVIVE ADDRESS
     */
    private boolean addressNull = true;
    /**
     * Governs the ADDRESS column only. ADDRESS_LEGAL has its own flags further down and is written
     * independently of this one.
     */
    private boolean addressModified = false;

    /**
     * REPRESENTATVIVE ADDRESS
     */
    public String getAddress() {
        // Same null-to-empty mapping as the other text getters. The raw value, including a null,
        // is what insert and update bind, not this result.
        if (address == null)
            return "";
        if (address.equals("null"))
            return "";
        return address;
    }

    /**
     * REPRESENTATVIVE ADDRESS
     */
  public void setAddress(String _address) {
        address = _address;
        addressModified = true;
        addressNull = (address == null);
  }

    /**
     * REPRESENTATVIVE ADDRESS
     */
    public void setNullAddress() {
        address = null;
        addressModified = true;
        addressNull = true;
    }

    /**
     * REPRESENTATVIVE ADDRESS
     */
    public boolean isNullAddress() {
        return addressNull;
    }

  // ======== PostalCode attribute ========

    /**
     * REPRESENTATVIVE POSTAL CODE
     */
    private String postalCode;

    /**
     * REPRESENTATVIVE POSTAL CODE
     */
    private boolean postalCodeNull = true;
    /**
     * Marks POSTAL_CODE for the dynamic statements. The value is kept as text, so leading zeros
     * are stored and bound exactly as given.
     */
    private boolean postalCodeModified = false;

    /**
     * REPRESENTATVIVE POSTAL CODE
     */
    public String getPostalCode() {
        if (postalCode == null)
            return "";
        if (postalCode.equals("null"))
            return "";
        return postalCode;
    }

    /**
     * REPRESENTATVIVE POSTAL CODE
     */
  public void setPostalCode(String _postalCode) {
        postalCode = _postalCode;
        postalCodeModified = true;
        // A null argument makes the column NULL on the next write. Any other string, including "",
        // is bound with setString.
        postalCodeNull = (postalCode == null);
  }

    /**
     * REPRESENTATVIVE POSTAL CODE
     */
    public void setNullPostalCode() {
        postalCode = null;
        postalCodeModified = true;
        postalCodeNull = true;
    }

    /**
     * REPRESENTATVIVE POSTAL CODE
     */
    public boolean isNullPostalCode() {
        return postalCodeNull;
    }

  // ======== Town attribute ========

    /**
     * REPRESENTATVIVE TOWN
     */
    private String town;

    /**
     * REPRESENTATVIVE TOWN
     */
    private boolean townNull = true;
    /**
     * Marks TOWN for insert and update. insertAll ignores this flag and writes TOWN based only on
     * townNull.
     */
    private boolean townModified = false;

    /**
     * REPRESENTATVIVE TOWN
     */
    public String getTown() {
        if (town == null)
            return "";
        if (town.equals("null"))
            return "";
        return town;
    }

    /**
     * REPRESENTATVIVE TOWN
     */
  public void setTown(String _town) {
        town = _town;
        townModified = true;
        townNull = (town == null);
  }

    /**
     * REPRESENTATVIVE TOWN
     */
    public void setNullTown() {
        town = null;
        townModified = true;
        townNull = true;
    }

    /**
     * REPRESENTATVIVE TOWN
     */
    public boolean isNullTown() {
        return townNull;
    }

  // ======== Province attribute ========

    /**
     * REPRESENTATVIVE PROVINCE
     */
    private String province;

    /**
     * REPRESENTATVIVE PROVINCE
     */
    private boolean provinceNull = true;
    /**
     * Marks PROVINCE for the dynamic insert and update. A NULL value is bound with
     * java.sql.Types.VARCHAR.
     */
    private boolean provinceModified = false;

    /**
     * REPRESENTATVIVE PROVINCE
     */
    public String getProvince() {
        if (province == null)
            return "";
        if (province.equals("null"))
            return "";
        return province;
    }

    /**
     * REPRESENTATVIVE PROVINCE
     */
  public void setProvince(String _province) {
        province = _province;
        provinceModified = true;
        provinceNull = (province == null);
  }

    /**
     * REPRESENTATVIVE PROVINCE
     */
    public void setNullProvince() {
        province = null;
        provinceModified = true;
        provinceNull = true;
    }

    /**
     * REPRESENTATVIVE PROVINCE
     */
    public boolean isNullProvince() {
        return provinceNull;
    }

  // ======== Community attribute ========

    /**
     * REPRESENTATVIVE COMMUNITY
     */
    private String community;

    /**
     * REPRESENTATVIVE COMMUNITY
     */
    private boolean communityNull = true;
    /**
     * Marks COMMUNITY for insert and update. Like every Modified flag here, it is only ever set to
     * true after construction.
     */
    private boolean communityModified = false;

    /**
     * REPRESENTATVIVE COMMUNITY
     */
    public String getCommunity() {
        if (community == null)
            return "";
        if (community.equals("null"))
            return "";
        return community;
    }

    /**
     * REPRESENTATVIVE COMMUNITY
     */
  public void setCommunity(String _community) {
        community = _community;
        communityModified = true;
        communityNull = (community == null);
  }

    /**
     * REPRESENTATVIVE COMMUNITY
     */
    public void setNullCommunity() {
        community = null;
        communityModified = true;
        communityNull = true;
    }

    /**
     * REPRESENTATVIVE COMMUNITY
     */
    public boolean isNullCommunity() {
        return communityNull;
    }

  // ======== Phone attribute ========

    /**
     * REPRESENTATVIVE PHONE
     */
    private String phone;

    /**
     * REPRESENTATVIVE PHONE
     */
    private boolean phoneNull = true;
    /**
     * Marks PHONE for the dynamic statements. Its position among the bound parameters depends on
     * how many earlier columns are also marked.
     */
    private boolean phoneModified = false;

    /**
     * REPRESENTATVIVE PHONE
     */
    public String getPhone() {
        // The text is returned as stored, with no formatting. Only null and "null" are mapped to
        // "".
        if (phone == null)
            return "";
        if (phone.equals("null"))
            return "";
        return phone;
    }

    /**
     * REPRESENTATVIVE PHONE
     */
  public void setPhone(String _phone) {
        phone = _phone;
        phoneModified = true;
        phoneNull = (phone == null);
  }

    /**
     * REPRESENTATVIVE PHONE
     */
    public void setNullPhone() {
        phone = null;
        phoneModified = true;
        phoneNull = true;
    }

    /**
     * REPRESENTATVIVE PHONE
     */
    public boolean isNullPhone() {
        return phoneNull;
    }

  // ======== Fax attribute ========

    /**
     * REPRESENTATVIVE FAX
     */
    private String fax;

    /**
     * REPRESENTATVIVE FAX
     */
    private boolean faxNull = true;
    /**
     * Marks FAX for insert and update. FAX_LEGAL is tracked separately.
     */
    private boolean faxModified = false;

    /**
     * REPRESENTATVIVE FAX
     */
    public String getFax() {
        if (fax == null)
            return "";
        if (fax.equals("null"))
            return "";
        return fax;
    }

    /**
     * REPRESENTATVIVE FAX
     */
  public void setFax(String _fax) {
        fax = _fax;
        faxModified = true;
        faxNull = (fax == null);
  }

    /**
     * REPRESENTATVIVE FAX
     */
    public void setNullFax() {
        fax = null;
        faxModified = true;
        faxNull = true;
    }

    /**
     * REPRESENTATVIVE FAX
     */
    public boolean isNullFax() {
        return faxNull;
    }

  // ======== SurnameLegal attribute ========

    /**
     * SURNAME LEGAL REPRESENTATIVE PRODUCER
     */
    private String surnameLegal;

    /**
     * SURNAME LEGAL REPRESENTATIVE PRODUCER
     */
    private boolean surnameLegalNull = true;
    /**
     * Marks SURNAME_LEGAL for the dynamic statements. It is independent of NAME_LEGAL, so one can
     * be written without the other.
     */
    private boolean surnameLegalModified = false;

    /**
     * SURNAME LEGAL REPRESENTATIVE PRODUCER
     */
    public String getSurnameLegal() {
        if (surnameLegal == null)
            return "";
        if (surnameLegal.equals("null"))
            return "";
        return surnameLegal;
    }

    /**
     * SURNAME LEGAL REPRESENTATIVE PRODUCER
     */
  public void setSurnameLegal(String _surnameLegal) {
        surnameLegal = _surnameLegal;
        surnameLegalModified = true;
        surnameLegalNull = (surnameLegal == null);
  }

    /**
     * SURNAME LEGAL REPRESENTATIVE PRODUCER
     */
    public void setNullSurnameLegal() {
        surnameLegal = null;
        surnameLegalModified = true;
        surnameLegalNull = true;
    }

    /**
     * SURNAME LEGAL REPRESENTATIVE PRODUCER
     */
    public boolean isNullSurnameLegal() {
        return surnameLegalNull;
    }

  // ======== NameLegal attribute ========

    /**
     * NAME LEGAL REPRESENTATIVE PRODUCER
     */
    private String nameLegal;

    /**
     * NAME LEGAL REPRESENTATIVE PRODUCER
     */
    private boolean nameLegalNull = true;
    /**
     * Marks NAME_LEGAL for insert and update.
     */
    private boolean nameLegalModified = false;

    /**
     * NAME LEGAL REPRESENTATIVE PRODUCER
     */
    public String getNameLegal() {
        if (nameLegal == null)
            return "";
        if (nameLegal.equals("null"))
            return "";
        return nameLegal;
    }

    /**
     * NAME LEGAL REPRESENTATIVE PRODUCER
     */
  public void setNameLegal(String _nameLegal) {
        nameLegal = _nameLegal;
        nameLegalModified = true;
        nameLegalNull = (nameLegal == null);
  }

    /**
     * NAME LEGAL REPRESENTATIVE PRODUCER
     */
    public void setNullNameLegal() {
        nameLegal = null;
        nameLegalModified = true;
        nameLegalNull = true;
    }

    /**
     * NAME LEGAL REPRESENTATIVE PRODUCER
     */
    public boolean isNullNameLegal() {
        return nameLegalNull;
    }

  // ======== DniLegal attribute ========

    /**
     * DNI LEGALREPRESENTATIVE PRODUCER
     */
    private String dniLegal;

    /**
     * DNI LEGALREPRESENTATIVE PRODUCER
     */
    private boolean dniLegalNull = true;
    /**
     * Marks DNI_LEGAL for insert and update. The value is bound as text with setString.
     */
    private boolean dniLegalModified = false;

    /**
     * DNI LEGALREPRESENTATIVE PRODUCER
     */
    public String getDniLegal() {
        if (dniLegal == null)
            return "";
        if (dniLegal.equals("null"))
            return "";
        return dniLegal;
    }

    /**
     * DNI LEGALREPRESENTATIVE PRODUCER
     */
  public void setDniLegal(String _dniLegal) {
        dniLegal = _dniLegal;
        dniLegalModified = true;
        dniLegalNull = (dniLegal == null);
  }

    /**
     * DNI LEGALREPRESENTATIVE PRODUCER
     */
    public void setNullDniLegal() {
        dniLegal = null;
        dniLegalModified = true;
        dniLegalNull = true;
    }

    /**
     * DNI LEGALREPRESENTATIVE PRODUCER
     */
    public boolean isNullDniLegal() {
        return dniLegalNull;
    }

  // ======== Charge attribute ========

    /**
     * CHARGE ATTRIBUTE
     */
    private String charge;

    /**
     * CHARGE ATTRIBUTE
     */
    private boolean chargeNull = true;
    /**
     * Marks CHARGE for the dynamic statements. It starts false on every new instance, including
     * those built by read and search.
     */
    private boolean chargeModified = false;

    /**
     * CHARGE ATTRIBUTE
     */
    public String getCharge() {
        if (charge == null)
            return "";
        if (charge.equals("null"))
            return "";
        return charge;
    }

    /**
     * CHARGE ATTRIBUTE
     */
  public void setCharge(String _charge) {
        charge = _charge;
        chargeModified = true;
        chargeNull = (charge == null);
  }

    /**
     * CHARGE ATTRIBUTE
     */
    public void setNullCharge() {
        charge = null;
        chargeModified = true;
        chargeNull = true;
    }

    /**
     * CHARGE ATTRIBUTE
     */
    public boolean isNullCharge() {
        return chargeNull;
    }

  // ======== AddressLegal attribute ========

    /**
     * REPRESENTATIVE COMAPNY LEGAL ADDRESS
     */
    private String addressLegal;

    /**
     * REPRESENTATIVE COMAPNY LEGAL ADDRESS
     */
    private boolean addressLegalNull = true;
    /**
     * Marks ADDRESS_LEGAL, which is written independently of ADDRESS.
     */
    private boolean addressLegalModified = false;

    /**
     * REPRESENTATIVE COMAPNY LEGAL ADDRESS
     */
    public String getAddressLegal() {
        if (addressLegal == null)
            return "";
        if (addressLegal.equals("null"))
            return "";
        return addressLegal;
    }

    /**
     * REPRESENTATIVE COMAPNY LEGAL ADDRESS
     */
  public void setAddressLegal(String _addressLegal) {
        addressLegal = _addressLegal;
        addressLegalModified = true;
        addressLegalNull = (addressLegal == null);
  }

    /**
     * REPRESENTATIVE COMAPNY LEGAL ADDRESS
     */
    public void setNullAddressLegal() {
        addressLegal = null;
        addressLegalModified = true;
        addressLegalNull = true;
    }

    /**
     * REPRESENTATIVE COMAPNY LEGAL ADDRESS
     */
    public boolean isNullAddressLegal() {
        return addressLegalNull;
    }

  // ======== TownLegal attribute ========

    /**
     * REPRESENTATIVE COMPANY LEGAL TOWN
     */
    private String townLegal;

    /**
     * REPRESENTATIVE COMPANY LEGAL TOWN
     */
    private boolean townLegalNull = true;
    /**
     * Marks TOWN_LEGAL for insert and update.
     */
    private boolean townLegalModified = false;

    /**
     * REPRESENTATIVE COMPANY LEGAL TOWN
     */
    public String getTownLegal() {
        if (townLegal == null)
            return "";
        if (townLegal.equals("null"))
            return "";
        return townLegal;
    }

    /**
     * REPRESENTATIVE COMPANY LEGAL TOWN
     */
  public void setTownLegal(String _townLegal) {
        townLegal = _townLegal;
        townLegalModified = true;
        townLegalNull = (townLegal == null);
  }

    /**
     * REPRESENTATIVE COMPANY LEGAL TOWN
     */
    public void setNullTownLegal() {
        townLegal = null;
        townLegalModified = true;
        townLegalNull = true;
    }

    /**
     * REPRESENTATIVE COMPANY LEGAL TOWN
     */
    public boolean isNullTownLegal() {
        return townLegalNull;
    }

  // ======== ProvinceLegal attribute ========

    /**
     * REPRESENTATIVE COMPANY LEGAL PROVINCE
     */
    private String provinceLegal;

    /**
     * REPRESENTATIVE COMPANY LEGAL PROVINCE
     */
    private boolean provinceLegalNull = true;
    /**
     * Marks PROVINCE_LEGAL for insert and update. A NULL value is bound with
     * java.sql.Types.VARCHAR.
     */
    private boolean provinceLegalModified = false;

    /**
     * REPRESENTATIVE COMPANY LEGAL PROVINCE
     */
    public String getProvinceLegal() {
        if (provinceLegal == null)
            return "";
        if (provinceLegal.equals("null"))
            return "";
        return provinceLegal;
    }

    /**
     * REPRESENTATIVE COMPANY LEGAL PROVINCE
     */
  public void setProvinceLegal(String _provinceLegal) {
        provinceLegal = _provinceLegal;
        provinceLegalModified = true;
        provinceLegalNull = (provinceLegal == null);
  }

    /**
     * REPRESENTATIVE COMPANY LEGAL PROVINCE
     */
    public void setNullProvinceLegal() {
        provinceLegal = null;
        provinceLegalModified = true;
        provinceLegalNull = true;
    }

    /**
     * REPRESENTATIVE COMPANY LEGAL PROVINCE
     */
    public boolean isNullProvinceLegal() {
        return provinceLegalNull;
    }

  // ======== PostalCodeLegal attribute ========

    /**
     * REPRESENTATIVE COMPANY POSTAL CODE LEGAL
     */
    private String postalCodeLegal;

    /**
     * REPRESENTATIVE COMPANY POSTAL CODE LEGAL
     */
    private boolean postalCodeLegalNull = true;
    /**
     * Marks POSTAL_CODE_LEGAL for the dynamic statements.
     */
    private boolean postalCodeLegalModified = false;

    /**
     * REPRESENTATIVE COMPANY POSTAL CODE LEGAL
     */
    public String getPostalCodeLegal() {
        if (postalCodeLegal == null)
            return "";
        if (postalCodeLegal.equals("null"))
            return "";
        return postalCodeLegal;
    }

    /**
     * REPRESENTATIVE COMPANY POSTAL CODE LEGAL
     */
  public void setPostalCodeLegal(String _postalCodeLegal) {
        postalCodeLegal = _postalCodeLegal;
        postalCodeLegalModified = true;
        postalCodeLegalNull = (postalCodeLegal == null);
  }

    /**
     * REPRESENTATIVE COMPANY POSTAL CODE LEGAL
     */
    public void setNullPostalCodeLegal() {
        postalCodeLegal = null;
        postalCodeLegalModified = true;
        postalCodeLegalNull = true;
    }

    /**
     * REPRESENTATIVE COMPANY POSTAL CODE LEGAL
     */
    public boolean isNullPostalCodeLegal() {
        return postalCodeLegalNull;
    }

  // ======== PhoneLegal attribute ========

    /**
     * REPRESENTATIVE COMPANY LEGAL PHONE
     */
    private String phoneLegal;

    /**
     * REPRESENTATIVE COMPANY LEGAL PHONE
     */
    private boolean phoneLegalNull = true;
    /**
     * Marks PHONE_LEGAL for insert and update.
     */
    private boolean phoneLegalModified = false;

    /**
     * REPRESENTATIVE COMPANY LEGAL PHONE
     */
    public String getPhoneLegal() {
        if (phoneLegal == null)
            return "";
        if (phoneLegal.equals("null"))
            return "";
        return phoneLegal;
    }

    /**
     * REPRESENTATIVE COMPANY LEGAL PHONE
     */
  public void setPhoneLegal(String _phoneLegal) {
        phoneLegal = _phoneLegal;
        phoneLegalModified = true;
        phoneLegalNull = (phoneLegal == null);
  }

    /**
     * REPRESENTATIVE COMPANY LEGAL PHONE
     */
    public void setNullPhoneLegal() {
        phoneLegal = null;
        phoneLegalModified = true;
        phoneLegalNull = true;
    }

    /**
     * REPRESENTATIVE COMPANY LEGAL PHONE
     */
    public boolean isNullPhoneLegal() {
        return phoneLegalNull;
    }

  // ======== FaxLegal attribute ========

    /**
     * REPRESENTATIVE COMPANY LEGAL FAX
     */
    private String faxLegal;

    /**
     * REPRESENTATIVE COMPANY LEGAL FAX
     */
    private boolean faxLegalNull = true;
    /**
     * Marks FAX_LEGAL, the last of the text columns before the audit columns in every generated
     * statement.
     */
    private boolean faxLegalModified = false;

    /**
     * REPRESENTATIVE COMPANY LEGAL FAX
     */
    public String getFaxLegal() {
        if (faxLegal == null)
            return "";
        if (faxLegal.equals("null"))
            return "";
        return faxLegal;
    }

    /**
     * REPRESENTATIVE COMPANY LEGAL FAX
     */
  public void setFaxLegal(String _faxLegal) {
        faxLegal = _faxLegal;
        faxLegalModified = true;
        faxLegalNull = (faxLegal == null);
  }

    /**
     * REPRESENTATIVE COMPANY LEGAL FAX
     */
    public void setNullFaxLegal() {
        faxLegal = null;
        faxLegalModified = true;
        faxLegalNull = true;
    }

    /**
     * REPRESENTATIVE COMPANY LEGAL FAX
     */
    public boolean isNullFaxLegal() {
        return faxLegalNull;
    }

  // ======== CreateDate attribute ========

    /**
     * RECORD CREATION DATE
     */
    private Date createDate;

    /**
     * RECORD CREATION DATE
     */
    private boolean createDateNull = true;
    /**
     * Set by setCreateDate, setCreateDateExtended and setNullCreateDate alike. It makes
     * CREATE_DATE part of insert and update.
     */
    private boolean createDateModified = false;

    /**
     * RECORD CREATION DATE
     */
    public Date getCreateDate() {
        // Returns the stored object itself, not a copy. Changing it through the returned reference
        // alters this object without turning on createDateModified.
        return createDate;
    }

    /**
     * RECORD CREATION DATE
     */
  public void setCreateDate(Date _createDate) {
        // Passes the input through SQLLanguageHelper.simpleDateWithoutTime before storing it, and
        // derives the null flag from that result rather than from the argument. copy uses this
        // setter, so a copied date takes this form rather than the raw stored value.
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
  }

    /**
     * RECORD CREATION DATE
     */
  public void setCreateDateExtended(Date _createDate) {
        // Stores the Date exactly as given, without calling the helper. insert, insertAll and
        // update bind it with setTimestamp using its full millisecond value, so any time part it
        // holds is sent.
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
  }

    /**
     * RECORD CREATION DATE
     */
    public void setNullCreateDate() {
        // Clears the date and marks the column for writing. A NULL date is bound with
        // java.sql.Types.DATE rather than TIMESTAMP.
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    /**
     * RECORD CREATION DATE
     */
    public boolean isNullCreateDate() {
        return createDateNull;
    }

  // ======== UpdateDate attribute ========

    /**
     * DATE OF UPDATE
     */
    private Date updateDate;

    /**
     * DATE OF UPDATE
     */
    private boolean updateDateNull = true;
    /**
     * Marks UPDATE_DATE for the dynamic statements. update does not fill this column by itself; it
     * is written only if a caller has set it.
     */
    private boolean updateDateModified = false;

    /**
     * DATE OF UPDATE
     */
    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     * DATE OF UPDATE
     */
  public void setUpdateDate(Date _updateDate) {
        // Same normalization through SQLLanguageHelper as setCreateDate. The null flag follows the
        // helper's result.
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
  }

    /**
     * DATE OF UPDATE
     */
  public void setUpdateDateExtended(Date _updateDate) {
        // Keeps the Date unchanged, like setCreateDateExtended, so whatever time part it holds is
        // bound by setTimestamp.
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
  }

    /**
     * DATE OF UPDATE
     */
    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    /**
     * DATE OF UPDATE
     */
    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

  // ======== UpdateUser attribute ========

    /**
     * USER OF UPDATE
     */
    private String updateUser;

    /**
     * USER OF UPDATE
     */
    private boolean updateUserNull = true;
    /**
     * Marks UPDATE_USER for insert and update. Nothing in this class fills it automatically.
     */
    private boolean updateUserModified = false;

    /**
     * USER OF UPDATE
     */
    public String getUpdateUser() {
        if (updateUser == null)
            return "";
        if (updateUser.equals("null"))
            return "";
        return updateUser;
    }

    /**
     * USER OF UPDATE
     */
  public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
  }

    /**
     * USER OF UPDATE
     */
    public void setNullUpdateUser() {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    /**
     * USER OF UPDATE
     */
    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

  // ======== UpdateProgram attribute ========

    /**
     * ID PROGRAM OF UPDATE
     */
    private String updateProgram;

    /**
     * ID PROGRAM OF UPDATE
     */
    private boolean updateProgramNull = true;
    /**
     * Marks UPDATE_PROGRAM for insert and update, the last optional column before the version
     * column.
     */
    private boolean updateProgramModified = false;

    /**
     * ID PROGRAM OF UPDATE
     */
    public String getUpdateProgram() {
        if (updateProgram == null)
            return "";
        if (updateProgram.equals("null"))
            return "";
        return updateProgram;
    }

    /**
     * ID PROGRAM OF UPDATE
     */
  public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
  }

    /**
     * ID PROGRAM OF UPDATE
     */
    public void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    /**
     * ID PROGRAM OF UPDATE
     */
    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

  // ======== OptimistLock attribute ========

    /**
     * CONCURRENCY CONTROL TABLE FIELD
     */
    private long optimistLock;

    /**
     * CONCURRENCY CONTROL TABLE FIELD
     */
    private boolean optimistLockNull = true;
    /**
     * Turned on by setOptimistLock and setNullOptimistLock, but insert and update never test it,
     * because they always write OPTIMIST_LOCK themselves.
     */
    private boolean optimistLockModified = false;

    /**
     * CONCURRENCY CONTROL TABLE FIELD
     */
    public long getOptimistLock() {
        // Holds the version read from the row or last written by this object. update and delete
        // bind it as the expected current version in their WHERE clause.
        return optimistLock;
    }

    /**
     * CONCURRENCY CONTROL TABLE FIELD
     */
  public void setOptimistLock(long _optimistLock) {
        // Also called by insert, insertAll and update to record the version they wrote. A caller
        // that sets it by hand changes the version that update and delete expect to find in the
        // row.
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
  }

    /**
     * CONCURRENCY CONTROL TABLE FIELD
     */
    public void setNullOptimistLock() {
        // After this, update sees 0 and writes version 1, and delete looks for a row with
        // OPTIMIST_LOCK 0.
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * CONCURRENCY CONTROL TABLE FIELD
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        // Sums the version column with the same raw _where handling as sumIdWProdCompany.
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * CONCURRENCY CONTROL TABLE FIELD
     */
    public boolean isNullOptimistLock() {
        // Set from the row by loadResultSet. No setter of the other fields changes it.
        return optimistLockNull;
    }

    /**
     * Builds a new instance field by field through the public setters, so every Modified flag of
     * the copy ends up true. An insert or update of the copy therefore names all 25 optional
     * columns, not only those changed on the original.
     */
    public CenmamWasProdCompany copy() {
        // The copy is a separate object. It shares Date instances only with what getCreateDate and
        // getUpdateDate return, and even those pass through setCreateDate and setUpdateDate.
        CenmamWasProdCompany newObj = new CenmamWasProdCompany();
        // Each Null flag is tested first so that NULL stays NULL in the copy. Otherwise the
        // getter's "" or 0 would be copied as a real value.
        if (idWProdCompanyNull)
            newObj.setNullIdWProdCompany();
        else
            newObj.setIdWProdCompany(getIdWProdCompany());
        if (idNodeNull)
            newObj.setNullIdNode();
        else
            newObj.setIdNode(getIdNode());
        if (descriptionNull)
            newObj.setNullDescription();
        else
            newObj.setDescription(getDescription());
        if (nifNull)
            newObj.setNullNif();
        else
            newObj.setNif(getNif());
        if (addressNull)
            newObj.setNullAddress();
        else
            newObj.setAddress(getAddress());
        if (postalCodeNull)
            newObj.setNullPostalCode();
        else
            newObj.setPostalCode(getPostalCode());
        if (townNull)
            newObj.setNullTown();
        else
            newObj.setTown(getTown());
        if (provinceNull)
            newObj.setNullProvince();
        else
            newObj.setProvince(getProvince());
        if (communityNull)
            newObj.setNullCommunity();
        else
            newObj.setCommunity(getCommunity());
        if (phoneNull)
            newObj.setNullPhone();
        else
            newObj.setPhone(getPhone());
        if (faxNull)
            newObj.setNullFax();
        else
            newObj.setFax(getFax());
        if (surnameLegalNull)
            newObj.setNullSurnameLegal();
        else
            newObj.setSurnameLegal(getSurnameLegal());
        if (nameLegalNull)
            newObj.setNullNameLegal();
        else
            newObj.setNameLegal(getNameLegal());
        if (dniLegalNull)
            newObj.setNullDniLegal();
        else
            newObj.setDniLegal(getDniLegal());
        if (chargeNull)
            newObj.setNullCharge();
        else
            newObj.setCharge(getCharge());
        if (addressLegalNull)
            newObj.setNullAddressLegal();
        else
            newObj.setAddressLegal(getAddressLegal());
        if (townLegalNull)
            newObj.setNullTownLegal();
        else
            newObj.setTownLegal(getTownLegal());
        if (provinceLegalNull)
            newObj.setNullProvinceLegal();
        else
            newObj.setProvinceLegal(getProvinceLegal());
        if (postalCodeLegalNull)
            newObj.setNullPostalCodeLegal();
        else
            newObj.setPostalCodeLegal(getPostalCodeLegal());
        if (phoneLegalNull)
            newObj.setNullPhoneLegal();
        else
            newObj.setPhoneLegal(getPhoneLegal());
        if (faxLegalNull)
            newObj.setNullFaxLegal();
        else
            newObj.setFaxLegal(getFaxLegal());
        // Goes through setCreateDate, not setCreateDateExtended, so the copy holds the value
        // returned by SQLLanguageHelper.simpleDateWithoutTime for the original date.
        if (createDateNull)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(getCreateDate());
        if (updateDateNull)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(getUpdateDate());
        if (updateUserNull)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(getUpdateUser());
        if (updateProgramNull)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(getUpdateProgram());
        // The version number is copied as well, so update or delete on the copy expects the same
        // row version as the original.
        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        // The copy has not been written anywhere. Whether it should be inserted or used for update
        // is left to the caller.
        return newObj;
    }

  /**
   * Inserts all the information in the database.
   */
  public boolean insert(Connection _connection) throws SQLException {
    // Build the SQL sentence
    StringBuffer strColumns = new StringBuffer(335);
    // Initial capacities only size the buffers. StringBuffer grows if the text gets longer.
    StringBuffer strValues = new StringBuffer(78);
    // Separator trick: the first column is preceded by a space and every later one by a comma. The
    // same character goes into both lists, so columns and question marks stay paired.
    char cFirstTime = ' ';
      // Only columns whose Modified flag is on are named, in fixed field order. The binding loop
      // below walks the same order, and the two must stay in step, since parameters are matched by
      // position.
      if (idWProdCompanyModified) {
          strColumns.append(cFirstTime);
          strColumns.append('"');
          strColumns.append("ID_W_PROD_COMPANY");
          strColumns.append('"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
      }
      if (idNodeModified) {
          strColumns.append(cFirstTime);
          strColumns.append('"');
          strColumns.append("ID_NODE");
          strColumns.append('"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
      }
      if (descriptionModified) {
          strColumns.append(cFirstTime);
          strColumns.append('"');
          strColumns.append("DESCRIPTION");
          strColumns.append('"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
      }
      if (nifModified) {
          strColumns.append(cFirstTime);
          strColumns.append('"');
          strColumns.append("NIF");
          strColumns.append('"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
      }
      if (addressModified) {
          strColumns.append(cFirstTime);
          strColumns.append('"');
          strColumns.append("ADDRESS");
          strColumns.append('"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
      }
      if (postalCodeModified) {
          strColumns.append(cFirstTime);
          strColumns.append('"');
          strColumns.append("POSTAL_CODE");
          strColumns.append('"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
      }
      if (townModified) {
          strColumns.append(cFirstTime);
          strColumns.append('"');
          strColumns.append("TOWN");
          strColumns.append('"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
      }
      if (provinceModified) {
          strColumns.append(cFirstTime);
          strColumns.append('"');
          strColumns.append("PROVINCE");
          strColumns.append('"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
      }
      if (communityModified) {
          strColumns.append(cFirstTime);
          strColumns.append('"');
          strColumns.append("COMMUNITY");
          strColumns.append('"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
      }
      if (phoneModified) {
          strColumns.append(cFirstTime);
          strColumns.append('"');
          strColumns.append("PHONE");
          strColumns.append('"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
      }
      if (faxModified) {
          strColumns.append(cFirstTime);
          strColumns.append('"');
          strColumns.append("FAX");
          strColumns.append('"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
      }
      if (surnameLegalModified) {
          strColumns.append(cFirstTime);
          strColumns.append('"');
          strColumns.append("SURNAME_LEGAL");
          strColumns.append('"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
      }
      if (nameLegalModified) {
          strColumns.append(cFirstTime);
          strColumns.append('"');
          strColumns.append("NAME_LEGAL");
          strColumns.append('"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
      }
      if (dniLegalModified) {
          strColumns.append(cFirstTime);
          strColumns.append('"');
          strColumns.append("DNI_LEGAL");
          strColumns.append('"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
      }
      if (chargeModified) {
          strColumns.append(cFirstTime);
          strColumns.append('"');
          strColumns.append("CHARGE");
          strColumns.append('"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
      }
      if (addressLegalModified) {
          strColumns.append(cFirstTime);
          strColumns.append('"');
          strColumns.append("ADDRESS_LEGAL");
          strColumns.append('"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
      }
      if (townLegalModified) {
          strColumns.append(cFirstTime);
          strColumns.append('"');
          strColumns.append("TOWN_LEGAL");
          strColumns.append('"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
      }
      if (provinceLegalModified) {
          strColumns.append(cFirstTime);
          strColumns.append('"');
          strColumns.append("PROVINCE_LEGAL");
          strColumns.append('"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
      }
      if (postalCodeLegalModified) {
          strColumns.append(cFirstTime);
          strColumns.append('"');
          strColumns.append("POSTAL_CODE_LEGAL");
          strColumns.append('"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
      }
      if (phoneLegalModified) {
          strColumns.append(cFirstTime);
          strColumns.append('"');
          strColumns.append("PHONE_LEGAL");
          strColumns.append('"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
      }
      if (faxLegalModified) {
          strColumns.append(cFirstTime);
          strColumns.append('"');
          strColumns.append("FAX_LEGAL");
          strColumns.append('"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
      }
      if (createDateModified) {
          strColumns.append(cFirstTime);
          strColumns.append('"');
          strColumns.append("CREATE_DATE");
          strColumns.append('"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
      }
      if (updateDateModified) {
          strColumns.append(cFirstTime);
          strColumns.append('"');
          strColumns.append("UPDATE_DATE");
          strColumns.append('"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
      }
      if (updateUserModified) {
          strColumns.append(cFirstTime);
          strColumns.append('"');
          strColumns.append("UPDATE_USER");
          strColumns.append('"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
      }
      if (updateProgramModified) {
          strColumns.append(cFirstTime);
          strColumns.append('"');
          strColumns.append("UPDATE_PROGRAM");
          strColumns.append('"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
      }
    // OPTIMIST_LOCK is appended unconditionally. If no field was modified, it is the only column
    // and keeps the leading space as separator.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';
    // The 47 is the length of the fixed text appended below: 36 for the INSERT INTO prefix with
    // its parenthesis, 10 for ") VALUES (" and 1 for the closing parenthesis.
    StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENMAM_WAS_PROD_COMPANY(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    // JDBC parameter indexes start at 1. iIndex advances once per bound column, so it always
    // points at the next question mark.
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      // Example: after setIdWProdCompany(7) and setDescription("X") only, the statement reads
      // INSERT INTO CENMAM_WAS_PROD_COMPANY( "ID_W_PROD_COMPANY","DESCRIPTION","OPTIMIST_LOCK")
      // VALUES ( ?,?,?) and is bound with 7, "X" and 1.
      if (idWProdCompanyModified) {
          if (idWProdCompanyNull)
              ps.setNull(iIndex, java.sql.Types.NUMERIC);
          else
              ps.setLong(iIndex, idWProdCompany);
          iIndex++;
      }
      if (idNodeModified) {
          if (idNodeNull)
              ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
              ps.setString(iIndex, idNode);
          iIndex++;
      }
      if (descriptionModified) {
          if (descriptionNull)
              ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
              ps.setString(iIndex, description);
          iIndex++;
      }
      if (nifModified) {
          if (nifNull)
              ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
              ps.setString(iIndex, nif);
          iIndex++;
      }
      if (addressModified) {
          if (addressNull)
              ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
              ps.setString(iIndex, address);
          iIndex++;
      }
      if (postalCodeModified) {
          if (postalCodeNull)
              ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
              ps.setString(iIndex, postalCode);
          iIndex++;
      }
      if (townModified) {
          if (townNull)
              ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
              ps.setString(iIndex, town);
          iIndex++;
      }
      if (provinceModified) {
          if (provinceNull)
              ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
              ps.setString(iIndex, province);
          iIndex++;
      }
      if (communityModified) {
          if (communityNull)
              ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
              ps.setString(iIndex, community);
          iIndex++;
      }
      if (phoneModified) {
          if (phoneNull)
              ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
              ps.setString(iIndex, phone);
          iIndex++;
      }
      if (faxModified) {
          if (faxNull)
              ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
              ps.setString(iIndex, fax);
          iIndex++;
      }
      if (surnameLegalModified) {
          if (surnameLegalNull)
              ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
              ps.setString(iIndex, surnameLegal);
          iIndex++;
      }
      if (nameLegalModified) {
          if (nameLegalNull)
              ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
              ps.setString(iIndex, nameLegal);
          iIndex++;
      }
      if (dniLegalModified) {
          if (dniLegalNull)
              ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
              ps.setString(iIndex, dniLegal);
          iIndex++;
      }
      if (chargeModified) {
          if (chargeNull)
              ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
              ps.setString(iIndex, charge);
          iIndex++;
      }
      if (addressLegalModified) {
          if (addressLegalNull)
              ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
              ps.setString(iIndex, addressLegal);
          iIndex++;
      }
      if (townLegalModified) {
          if (townLegalNull)
              ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
              ps.setString(iIndex, townLegal);
          iIndex++;
      }
      if (provinceLegalModified) {
          if (provinceLegalNull)
              ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
              ps.setString(iIndex, provinceLegal);
          iIndex++;
      }
      if (postalCodeLegalModified) {
          if (postalCodeLegalNull)
              ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
              ps.setString(iIndex, postalCodeLegal);
          iIndex++;
      }
      if (phoneLegalModified) {
          if (phoneLegalNull)
              ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
              ps.setString(iIndex, phoneLegal);
          iIndex++;
      }
      if (faxLegalModified) {
          if (faxLegalNull)
              ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
              ps.setString(iIndex, faxLegal);
          iIndex++;
      }
      // Dates are bound as Timestamp built from the stored milliseconds, while a NULL date uses
      // java.sql.Types.DATE.
      if (createDateModified) {
          if (createDateNull)
              ps.setNull(iIndex, java.sql.Types.DATE);
          else
              ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
          iIndex++;
      }
      if (updateDateModified) {
          if (updateDateNull)
              ps.setNull(iIndex, java.sql.Types.DATE);
          else
              ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
          iIndex++;
      }
      if (updateUserModified) {
          if (updateUserNull)
              ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
              ps.setString(iIndex, updateUser);
          iIndex++;
      }
      if (updateProgramModified) {
          if (updateProgramNull)
              ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
              ps.setString(iIndex, updateProgram);
          iIndex++;
      }
      // The version is always the last parameter and always 1, whatever optimistLock held. Here
      // iIndex equals the number of modified columns plus one, for example 3 in the two-column
      // example above.
      ps.setLong(iIndex, 1);
      // The field is set before executeUpdate, so if the statement throws, the object already
      // reports version 1.
      setOptimistLock(1);
      int iInsertedRows = ps.executeUpdate();
    } finally {
      // Closing in finally releases the statement whether the insert succeeds or throws.
      if (ps != null)
        ps.close();
    }
    // Success is signalled only by the absence of an SQLException. The method reaches this line
    // only after executeUpdate has completed.
    return true;
  }

  /**
   * Inserts all the information in the database.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    // Writes every column regardless of the Modified flags. Fields never set are still flagged
    // null from construction, so they go in as SQL NULL.
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      // Uses the fixed statement SQL_INSERT_ALL, so parameters 1 to 26 follow its column list
      // exactly.
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      // Example: with only setIdWProdCompany(7) called, parameter 1 gets 7, parameters 2 to 25 get
      // typed NULLs and parameter 26 gets the version 1.
      if (idWProdCompanyNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, idWProdCompany);
      iIndex++;
      if (idNodeNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, idNode);
      iIndex++;
      if (descriptionNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, description);
      iIndex++;
      if (nifNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, nif);
      iIndex++;
      if (addressNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, address);
      iIndex++;
      if (postalCodeNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, postalCode);
      iIndex++;
      if (townNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, town);
      iIndex++;
      if (provinceNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, province);
      iIndex++;
      if (communityNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, community);
      iIndex++;
      if (phoneNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, phone);
      iIndex++;
      if (faxNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, fax);
      iIndex++;
      if (surnameLegalNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, surnameLegal);
      iIndex++;
      if (nameLegalNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, nameLegal);
      iIndex++;
      if (dniLegalNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, dniLegal);
      iIndex++;
      if (chargeNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, charge);
      iIndex++;
      if (addressLegalNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, addressLegal);
      iIndex++;
      if (townLegalNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, townLegal);
      iIndex++;
      if (provinceLegalNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, provinceLegal);
      iIndex++;
      if (postalCodeLegalNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, postalCodeLegal);
      iIndex++;
      if (phoneLegalNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, phoneLegal);
      iIndex++;
      if (faxLegalNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, faxLegal);
      iIndex++;
      // Dates bind the same way as in insert: Timestamp from the stored milliseconds, or a
      // DATE-typed NULL.
      if (createDateNull)
        ps.setNull(iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
      iIndex++;
      if (updateDateNull)
        ps.setNull(iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
      iIndex++;
      if (updateUserNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, updateUser);
      iIndex++;
      if (updateProgramNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, updateProgram);
      iIndex++;
      // iIndex is 26 here, the OPTIMIST_LOCK position, and the version written is always 1.
      ps.setLong(iIndex, 1);
      // As in insert, the in-memory version becomes 1 before the statement runs.
      setOptimistLock(1);
      int iInsertedRows = ps.executeUpdate();
    } finally {
      if (ps != null)
        ps.close();
    }
    // Returns true after any completed execution. Failures arrive only as SQLException.
    return true;
  }

  /**
   * Modifies all the modified attributes in the database.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    // Select the attributes to modify
    StringBuffer strSet = new StringBuffer(387);
    // Same separator trick as insert: a space before the first SET item and commas afterwards.
    // Unlike insert, column names are not double-quoted here.
    char cFirstTime = ' ';
    // Records whether any Modified flag is on. If none is, no statement is sent and the version
    // stays unchanged.
    boolean hasColumnToUpdate = false;
      // Starts at 1 but is recomputed from optimistLock before use.
      long lNextOptimistLock = 1;
      // SET items follow the same field order as the binding block below, which keeps each value
      // aligned with its question mark.
      if (idWProdCompanyModified) {
          strSet.append(cFirstTime);
          strSet.append("ID_W_PROD_COMPANY");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if (idNodeModified) {
          strSet.append(cFirstTime);
          strSet.append("ID_NODE");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if (descriptionModified) {
          strSet.append(cFirstTime);
          strSet.append("DESCRIPTION");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if (nifModified) {
          strSet.append(cFirstTime);
          strSet.append("NIF");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if (addressModified) {
          strSet.append(cFirstTime);
          strSet.append("ADDRESS");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if (postalCodeModified) {
          strSet.append(cFirstTime);
          strSet.append("POSTAL_CODE");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if (townModified) {
          strSet.append(cFirstTime);
          strSet.append("TOWN");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if (provinceModified) {
          strSet.append(cFirstTime);
          strSet.append("PROVINCE");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if (communityModified) {
          strSet.append(cFirstTime);
          strSet.append("COMMUNITY");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if (phoneModified) {
          strSet.append(cFirstTime);
          strSet.append("PHONE");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if (faxModified) {
          strSet.append(cFirstTime);
          strSet.append("FAX");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if (surnameLegalModified) {
          strSet.append(cFirstTime);
          strSet.append("SURNAME_LEGAL");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if (nameLegalModified) {
          strSet.append(cFirstTime);
          strSet.append("NAME_LEGAL");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if (dniLegalModified) {
          strSet.append(cFirstTime);
          strSet.append("DNI_LEGAL");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if (chargeModified) {
          strSet.append(cFirstTime);
          strSet.append("CHARGE");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if (addressLegalModified) {
          strSet.append(cFirstTime);
          strSet.append("ADDRESS_LEGAL");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if (townLegalModified) {
          strSet.append(cFirstTime);
          strSet.append("TOWN_LEGAL");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if (provinceLegalModified) {
          strSet.append(cFirstTime);
          strSet.append("PROVINCE_LEGAL");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if (postalCodeLegalModified) {
          strSet.append(cFirstTime);
          strSet.append("POSTAL_CODE_LEGAL");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if (phoneLegalModified) {
          strSet.append(cFirstTime);
          strSet.append("PHONE_LEGAL");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if (faxLegalModified) {
          strSet.append(cFirstTime);
          strSet.append("FAX_LEGAL");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if (createDateModified) {
          strSet.append(cFirstTime);
          strSet.append("CREATE_DATE");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if (updateDateModified) {
          strSet.append(cFirstTime);
          strSet.append("UPDATE_DATE");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if (updateUserModified) {
          strSet.append(cFirstTime);
          strSet.append("UPDATE_USER");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
      if (updateProgramModified) {
          strSet.append(cFirstTime);
          strSet.append("UPDATE_PROGRAM");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
      }
    // OPTIMIST_LOCK is always the last SET item, so every successful update also advances the
    // version.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    // Calling setOptimistLock alone does not count, because the version column is not in the
    // flagged list, so such an object issues no statement.
    if (hasColumnToUpdate) {
      // The 81 equals the length of the fixed text: 35 for "UPDATE CENMAM_WAS_PROD_COMPANY SET "
      // and 46 for the WHERE clause.
      StringBuffer strSentence = new StringBuffer(81 + strSet.length());
      strSentence.append("UPDATE CENMAM_WAS_PROD_COMPANY SET ");
      strSentence.append(strSet);
      // The WHERE clause takes two extra parameters after the SET values: the in-memory identifier
      // and the in-memory version.
      strSentence.append(" WHERE ID_W_PROD_COMPANY=? AND OPTIMIST_LOCK=?");
      PreparedStatement ps = null;
      int iIndex = 1;
      try {
        ps = _connection.prepareStatement(strSentence.toString());
          // Example with version 5 and only NIF changed: UPDATE CENMAM_WAS_PROD_COMPANY SET
          // NIF=?,OPTIMIST_LOCK=? WHERE ID_W_PROD_COMPANY=? AND OPTIMIST_LOCK=?, bound with the
          // NIF text, 6, the identifier and 5.
          if (idWProdCompanyModified) {
              if (idWProdCompanyNull)
                  ps.setNull(iIndex, java.sql.Types.NUMERIC);
              else
                  ps.setLong(iIndex, idWProdCompany);
              iIndex++;
          }
          if (idNodeModified) {
              if (idNodeNull)
                  ps.setNull(iIndex, java.sql.Types.VARCHAR);
              else
                  ps.setString(iIndex, idNode);
              iIndex++;
          }
          if (descriptionModified) {
              if (descriptionNull)
                  ps.setNull(iIndex, java.sql.Types.VARCHAR);
              else
                  ps.setString(iIndex, description);
              iIndex++;
          }
          if (nifModified) {
              if (nifNull)
                  ps.setNull(iIndex, java.sql.Types.VARCHAR);
              else
                  ps.setString(iIndex, nif);
              iIndex++;
          }
          if (addressModified) {
              if (addressNull)
                  ps.setNull(iIndex, java.sql.Types.VARCHAR);
              else
                  ps.setString(iIndex, address);
              iIndex++;
          }
          if (postalCodeModified) {
              if (postalCodeNull)
                  ps.setNull(iIndex, java.sql.Types.VARCHAR);
              else
                  ps.setString(iIndex, postalCode);
              iIndex++;
          }
          if (townModified) {
              if (townNull)
                  ps.setNull(iIndex, java.sql.Types.VARCHAR);
              else
                  ps.setString(iIndex, town);
              iIndex++;
          }
          if (provinceModified) {
              if (provinceNull)
                  ps.setNull(iIndex, java.sql.Types.VARCHAR);
              else
                  ps.setString(iIndex, province);
              iIndex++;
          }
          if (communityModified) {
              if (communityNull)
                  ps.setNull(iIndex, java.sql.Types.VARCHAR);
              else
                  ps.setString(iIndex, community);
              iIndex++;
          }
          if (phoneModified) {
              if (phoneNull)
                  ps.setNull(iIndex, java.sql.Types.VARCHAR);
              else
                  ps.setString(iIndex, phone);
              iIndex++;
          }
          if (faxModified) {
              if (faxNull)
                  ps.setNull(iIndex, java.sql.Types.VARCHAR);
              else
                  ps.setString(iIndex, fax);
              iIndex++;
          }
          if (surnameLegalModified) {
              if (surnameLegalNull)
                  ps.setNull(iIndex, java.sql.Types.VARCHAR);
              else
                  ps.setString(iIndex, surnameLegal);
              iIndex++;
          }
          if (nameLegalModified) {
              if (nameLegalNull)
                  ps.setNull(iIndex, java.sql.Types.VARCHAR);
              else
                  ps.setString(iIndex, nameLegal);
              iIndex++;
          }
          if (dniLegalModified) {
              if (dniLegalNull)
                  ps.setNull(iIndex, java.sql.Types.VARCHAR);
              else
                  ps.setString(iIndex, dniLegal);
              iIndex++;
          }
          if (chargeModified) {
              if (chargeNull)
                  ps.setNull(iIndex, java.sql.Types.VARCHAR);
              else
                  ps.setString(iIndex, charge);
              iIndex++;
          }
          if (addressLegalModified) {
              if (addressLegalNull)
                  ps.setNull(iIndex, java.sql.Types.VARCHAR);
              else
                  ps.setString(iIndex, addressLegal);
              iIndex++;
          }
          if (townLegalModified) {
              if (townLegalNull)
                  ps.setNull(iIndex, java.sql.Types.VARCHAR);
              else
                  ps.setString(iIndex, townLegal);
              iIndex++;
          }
          if (provinceLegalModified) {
              if (provinceLegalNull)
                  ps.setNull(iIndex, java.sql.Types.VARCHAR);
              else
                  ps.setString(iIndex, provinceLegal);
              iIndex++;
          }
          if (postalCodeLegalModified) {
              if (postalCodeLegalNull)
                  ps.setNull(iIndex, java.sql.Types.VARCHAR);
              else
                  ps.setString(iIndex, postalCodeLegal);
              iIndex++;
          }
          if (phoneLegalModified) {
              if (phoneLegalNull)
                  ps.setNull(iIndex, java.sql.Types.VARCHAR);
              else
                  ps.setString(iIndex, phoneLegal);
              iIndex++;
          }
          if (faxLegalModified) {
              if (faxLegalNull)
                  ps.setNull(iIndex, java.sql.Types.VARCHAR);
              else
                  ps.setString(iIndex, faxLegal);
              iIndex++;
          }
          if (createDateModified) {
              if (createDateNull)
                  ps.setNull(iIndex, java.sql.Types.DATE);
              else
                  ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
              iIndex++;
          }
          if (updateDateModified) {
              if (updateDateNull)
                  ps.setNull(iIndex, java.sql.Types.DATE);
              else
                  ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
              iIndex++;
          }
          if (updateUserModified) {
              if (updateUserNull)
                  ps.setNull(iIndex, java.sql.Types.VARCHAR);
              else
                  ps.setString(iIndex, updateUser);
              iIndex++;
          }
          if (updateProgramModified) {
              if (updateProgramNull)
                  ps.setNull(iIndex, java.sql.Types.VARCHAR);
              else
                  ps.setString(iIndex, updateProgram);
              iIndex++;
          }
        // Versions cycle through 1 to 99: a row at 5 is written with 6, one at 98 with 99, and one
        // at 99 wraps to 1. An object holding 0, such as one whose version was never set, also
        // writes 1.
        if (optimistLock < 99)
          lNextOptimistLock = optimistLock + 1;
        else
          lNextOptimistLock = 1;
        // The new version fills the last SET placeholder, straight after the flagged columns.
        ps.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        // The identifier is taken from the field, so if setIdWProdCompany was called, the row
        // looked up is the one with the new value.
        ps.setLong(iIndex, idWProdCompany);
        iIndex++;
        // The old version goes into the WHERE clause, so the statement matches only if no other
        // write has advanced it since this object read or wrote the row.
        ps.setLong(iIndex, optimistLock);
        int iModifiedRows = ps.executeUpdate();
        // Zero rows means the identifier is gone or the version moved on. The exception leaves the
        // in-memory version unchanged, because the line that records the new one is skipped.
        if (iModifiedRows==0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_WAS_PROD_COMPANY");
        }
      } finally {
        // Runs on both success and exception, so the statement is closed even when
        // GcgcCorruptedRegisterException is thrown.
        if (ps != null)
          ps.close();
      }
      // Recorded only after a matched update. Repeated updates from the same object therefore keep
      // sending the version they last wrote.
      setOptimistLock(lNextOptimistLock);
    }
    // Also returns true when nothing needed updating and no statement was sent.
    return true;
  }

  /**
   * Deletes all the information in the database.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      // Uses both the identifier and the version, so the object must carry the version the row
      // currently holds, as left by read, search, insert or update.
      ps = _connection.prepareStatement(SQL_DELETE);
      // Binds the raw long field. If the identifier was never set or was set null, 0 is bound.
      ps.setLong(iIndex, idWProdCompany);
      iIndex++;
      // The version is compared as stored here, with no advancing.
      ps.setLong(iIndex, optimistLock);
      int iDeletedRows = ps.executeUpdate();
      // Zero deleted rows raises the same exception and message text as a failed update.
      if (iDeletedRows==0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_WAS_PROD_COMPANY");
      }
    } finally {
      if (ps != null)
        ps.close();
    }
    return true;
  }

  /**
   * Returns a object created with the information in the register
   */
  public static CenmamWasProdCompany read(Connection _connection, long _idWProdCompany) throws SQLException {
    // A fresh instance, so all Modified flags are false after loading.
    CenmamWasProdCompany refCenmamWasProdCompany = new CenmamWasProdCompany();
    PreparedStatement ps = null;
    int iIndex = 1;
    // Binds the identifier into SQL_READ and expects at most one row back.
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idWProdCompany);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    // Only the first row is loaded. The query filters on the identifier, so more than one row is
    // not expected.
    if (rs.next()) {
      refCenmamWasProdCompany.loadResultSet(rs);
    } else {
      // A missing row yields null rather than an empty object, so callers must check the result
      // before use.
      refCenmamWasProdCompany = null;
    }
    // Closes the statement on the normal path after the result has been read.
    ps.close();
    return refCenmamWasProdCompany;
  }

  /**
   * Initializes the object with the information of a register
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
      // Reads every column by name and sets the value and Null flag directly, without the setters.
      // That is why the Modified flags are left untouched and date values skip the
      // SQLLanguageHelper normalization.
      idWProdCompany = _rs.getLong("ID_W_PROD_COMPANY");
      // getLong returns 0 for SQL NULL, so wasNull, called right after the read of the same
      // column, is what records NULL.
      idWProdCompanyNull = _rs.wasNull();
      idNode = _rs.getString("ID_NODE");
      idNodeNull = _rs.wasNull();
      description = _rs.getString("DESCRIPTION");
      descriptionNull = _rs.wasNull();
      nif = _rs.getString("NIF");
      nifNull = _rs.wasNull();
      address = _rs.getString("ADDRESS");
      addressNull = _rs.wasNull();
      postalCode = _rs.getString("POSTAL_CODE");
      postalCodeNull = _rs.wasNull();
      town = _rs.getString("TOWN");
      townNull = _rs.wasNull();
      province = _rs.getString("PROVINCE");
      provinceNull = _rs.wasNull();
      community = _rs.getString("COMMUNITY");
      communityNull = _rs.wasNull();
      phone = _rs.getString("PHONE");
      phoneNull = _rs.wasNull();
      fax = _rs.getString("FAX");
      faxNull = _rs.wasNull();
      surnameLegal = _rs.getString("SURNAME_LEGAL");
      surnameLegalNull = _rs.wasNull();
      nameLegal = _rs.getString("NAME_LEGAL");
      nameLegalNull = _rs.wasNull();
      dniLegal = _rs.getString("DNI_LEGAL");
      dniLegalNull = _rs.wasNull();
      charge = _rs.getString("CHARGE");
      chargeNull = _rs.wasNull();
      addressLegal = _rs.getString("ADDRESS_LEGAL");
      addressLegalNull = _rs.wasNull();
      townLegal = _rs.getString("TOWN_LEGAL");
      townLegalNull = _rs.wasNull();
      provinceLegal = _rs.getString("PROVINCE_LEGAL");
      provinceLegalNull = _rs.wasNull();
      postalCodeLegal = _rs.getString("POSTAL_CODE_LEGAL");
      postalCodeLegalNull = _rs.wasNull();
      phoneLegal = _rs.getString("PHONE_LEGAL");
      phoneLegalNull = _rs.wasNull();
      faxLegal = _rs.getString("FAX_LEGAL");
      faxLegalNull = _rs.wasNull();
      // For a non-null date, getDate is called twice on the same column, so the wasNull check
      // below still refers to CREATE_DATE. The stored value is a new java.sql.Date built from the
      // milliseconds.
      if (_rs.getDate("CREATE_DATE")!=null)
          createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
      else
          createDate = null;
      // Either branch leaves CREATE_DATE as the last column read, so the flag is true exactly when
      // the date is NULL.
      createDateNull = _rs.wasNull();
      if (_rs.getDate("UPDATE_DATE")!=null)
          updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
      else
          updateDate = null;
      updateDateNull = _rs.wasNull();
      updateUser = _rs.getString("UPDATE_USER");
      updateUserNull = _rs.wasNull();
      updateProgram = _rs.getString("UPDATE_PROGRAM");
      updateProgramNull = _rs.wasNull();
      // Loads the version that update and delete will later expect in their WHERE clause.
      optimistLock = _rs.getLong("OPTIMIST_LOCK");
      optimistLockNull = _rs.wasNull();
  }

  /**
   * Returns a Vector of new instances, one per row in result order, or an empty Vector when
   * nothing matches.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENMAM_WAS_PROD_COMPANY ";
    // _where is placed into the SQL text as given, so it must be valid SQL over this table's
    // columns. A null or blank value selects all rows.
    if (_where != null  && _where.trim().length()>0)
    	query += "WHERE " + _where + " ";
    // _sort is likewise inserted as given after ORDER BY, and a null or blank value leaves the
    // order to the database.
    if (_sort!=null && _sort.trim().length()>0)
    	query +=" ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // Each row gets its own instance, filled through loadResultSet, so every element starts with
    // no Modified flags.
    Vector myCenmamWasProdCompanyes = new Vector();
    while (ls_rs.next()) {
      CenmamWasProdCompany myCenmamWasProdCompany = new CenmamWasProdCompany();
      myCenmamWasProdCompany.loadResultSet(ls_rs);
      myCenmamWasProdCompanyes.addElement(myCenmamWasProdCompany);
    }
    // The result set and statement are closed after the loop on the normal path.
    ls_rs.close();
    myStatement.close();
    return myCenmamWasProdCompanyes;
  }

  /**
   * Counts rows matching the raw _where text, or all rows when it is null or blank.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_WAS_PROD_COMPANY ";
    if (_where != null  && _where.trim().length()>0)
    	query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // COUNT(*) always yields exactly one row, even for an empty table, so the single next() call
    // is enough.
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

    /**
     * Shared by the two public sum methods. _columnName and _where are concatenated into the SQL
     * text.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // The alias SUMATORY is what getDouble reads below, so the two must match.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_WAS_PROD_COMPANY ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // SUM over no rows, or over only NULLs, gives SQL NULL, and getDouble turns that into 0.0,
        // so an empty match and a true zero sum look alike.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Applies any aggregate named by _function to one column, again with raw text concatenation.
     * The result comes back as a plain Object.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        // Example: _function MAX and _columnName UPDATE_DATE give SELECT MAX(UPDATE_DATE) AS
        // CALCULATION FROM CENMAM_WAS_PROD_COMPANY followed by any WHERE text.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_WAS_PROD_COMPANY ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // Stays null if there is no row, and also when the aggregate itself is NULL, since
        // getObject then returns null.
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Normalizes driver types: BigDecimal numbers become Double and Timestamp values
            // become java.sql.Date. Any other type is returned as the driver supplied it.
            if (obj_result instanceof java.math.BigDecimal)
                obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
            else if (obj_result instanceof java.sql.Timestamp)
                obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Thin wrapper that passes MAX to functionByCriteria. The result may be Double, Date, another
     * driver type or null.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Thin wrapper that passes MIN to functionByCriteria, with the same result types as
     * maxByCriteria.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of sequence CENMAM_SEQ_WAS_PROD_COMPANY and stores it with
     * setIdWProdCompany, which also marks the identifier for the next insert. Call it before
     * insert when the identifier comes from the sequence.
     */
    public void newId(Connection _connection) throws SQLException {
    Connection conn = null;
    ResultSet rs = null;
    Statement st = null;
    try {
        st = _connection.createStatement();
        // Uses the NEXTVAL FROM DUAL form, so the connection must reach a database that provides
        // that sequence syntax. Each call consumes a sequence value.
        rs = st.executeQuery("SELECT CENMAM_SEQ_WAS_PROD_COMPANY.NEXTVAL FROM DUAL");
        // If no row comes back, the identifier and its flags are left as they were.
        if (rs.next()) {
           setIdWProdCompany(rs.getLong(1));
        }
        rs.close();
    } finally {
        // The statement is closed in finally, so it is released even when the query throws.
        if (st != null)
            st.close();
    }
}

  /**
   * Convenience form that borrows a connection from the shared Pool, so the sequence is read
   * outside any transaction the caller holds on another connection.
   */
  public void newId() throws SQLException {
    // Pool.getInstance gives the shared pool. Connections taken from it must be handed back with
    // freeConnection.
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
        conn = refPool.getConnection();
        newId(conn);
    } finally {
        // Returns the borrowed connection in finally, whether newId succeeded or threw.
        if (conn != null)
            refPool.freeConnection(conn);
    }
}
}
