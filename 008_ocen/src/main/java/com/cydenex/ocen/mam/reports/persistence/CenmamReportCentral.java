package com.cydenex.ocen.mam.reports.persistence;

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
 * Central Data
 *
 * <p>Title:          CenmamReportCentral.java</p>
 * <p>Description:    Central Data</p>
 *
 */
public class CenmamReportCentral
{
    private final static String SQL_INSERT_ALL    = "INSERT INTO CENMAM_REPORT_CENTRAL(ID_CENTRAL,ID_SECUENCIAL_ELEMENTOS,NAME,ADDRESS,POSTAL_CODE,CITY,PROVINCE,OFICIAL_HOUR,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,IS_MONTHLY,IS_REPORT_PRI_AST,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private final static String SQL_DELETE        = "DELETE FROM CENMAM_REPORT_CENTRAL WHERE ID_CENTRAL=? AND OPTIMIST_LOCK=?";
    private final static String SQL_READ          = "SELECT * FROM CENMAM_REPORT_CENTRAL WHERE ID_CENTRAL=?";


    private long idCentral;
    private boolean idCentralNull                 = true;
    private boolean idCentralModified             = false;
    private String idSecuencialElementos;
    private boolean idSecuencialElementosNull     = true;
    private boolean idSecuencialElementosModified = false;
    private String name;
    private boolean nameNull                      = true;
    private boolean nameModified                  = false;
    private String address;
    private boolean addressNull                   = true;
    private boolean addressModified               = false;
    private String postalCode;
    private boolean postalCodeNull                = true;
    private boolean postalCodeModified            = false;
    private String city;
    private boolean cityNull                      = true;
    private boolean cityModified                  = false;
    private String province;
    private boolean provinceNull                  = true;
    private boolean provinceModified              = false;
    private long oficialHour;
    private boolean oficialHourNull               = true;
    private boolean oficialHourModified           = false;
    private Date createDate;
    private boolean createDateNull                = true;
    private boolean createDateModified            = false;
    private Date updateDate;
    private boolean updateDateNull                = true;
    private boolean updateDateModified            = false;
    private String updateProgram;
    private boolean updateProgramNull             = true;
    private boolean updateProgramModified         = false;
    private String updateUser;
    private boolean updateUserNull                = true;
    private boolean updateUserModified            = false;
    private long optimistLock;
    private boolean optimistLockNull              = true;
    private boolean optimistLockModified          = false;
    private boolean isMonthly;
    private boolean isMonthlyNull                 = true;
    private boolean isMonthlyModified             = false;
    private boolean isReportPriAst;
    private boolean isReportPriAstNull            = true;
    private boolean isReportPriAstModified        = false;


   /**
    * Get the id_central property
    * @return the object's property
    */
    public long getIdCentral()
    {
        return this.idCentral;
    }
   /**
    * Set the id_central property
    * @param _idCentral new object's property value
    */
    public void setIdCentral(long _idCentral)
    {
        this.idCentral = _idCentral;
        this.idCentralModified = true;
        this.idCentralNull = false;
    }
   /**
    * Set to null the id_central property
    */
    public void setNullIdCentral()
    {
       this.idCentral = 0;
       this.idCentralModified = true;
       this.idCentralNull = true;
    }
   /**
    * Sum of the column for all the rows of the cenmamReportCentral table matching the filter.
    * @param _connection database connection. You are responsable to commit it.
    * @param _where filter to filter the sum.
    * @return the sum.
    */
    public static double sumIdCentral(Connection _connection, String _where) throws SQLException
    {
        return(sumByCriteria(_connection, _where, "ID_CENTRAL"));
    }
   /**
    * Get if id_central was setted with a null value
    * @return true if id_central is null
    */
    public boolean isNullIdCentral()
    {
       return(this.idCentralNull);
    }

   /**
    * Get the id_secuencial_elementos property
    * @return the object's property
    */
    public String getIdSecuencialElementos()
    {
        if (this.idSecuencialElementos == null)
          return "";
        else if (this.idSecuencialElementos.equals("null"))
          return "";
        else
          return this.idSecuencialElementos;
    }
   /**
    * Set the id_secuencial_elementos property
    * @param _idSecuencialElementos new object's property value
    */
    public void setIdSecuencialElementos(String _idSecuencialElementos)
    {
        this.idSecuencialElementos = _idSecuencialElementos;
        this.idSecuencialElementosModified = true;
        this.idSecuencialElementosNull = (this.idSecuencialElementos == null);
    }
   /**
    * Set to null the id_secuencial_elementos property
    */
    public void setNullIdSecuencialElementos()
    {
       this.idSecuencialElementos = null;
       this.idSecuencialElementosModified = true;
       this.idSecuencialElementosNull = true;
    }
   /**
    * Get if id_secuencial_elementos was setted with a null value
    * @return true if id_secuencial_elementos is null
    */
    public boolean isNullIdSecuencialElementos()
    {
       return(this.idSecuencialElementosNull);
    }

   /**
    * Get the name property
    * @return the object's property
    */
    public String getName()
    {
        if (this.name == null)
          return "";
        else if (this.name.equals("null"))
          return "";
        else
          return this.name;
    }
   /**
    * Set the name property
    * @param _name new object's property value
    */
    public void setName(String _name)
    {
        this.name = _name;
        this.nameModified = true;
        this.nameNull = (this.name == null);
    }
   /**
    * Set to null the name property
    */
    public void setNullName()
    {
       this.name = null;
       this.nameModified = true;
       this.nameNull = true;
    }
   /**
    * Get if name was setted with a null value
    * @return true if name is null
    */
    public boolean isNullName()
    {
       return(this.nameNull);
    }

   /**
    * Get the address property
    * @return the object's property
    */
    public String getAddress()
    {
        if (this.address == null)
          return "";
        else if (this.address.equals("null"))
          return "";
        else
          return this.address;
    }
   /**
    * Set the address property
    * @param _address new object's property value
    */
    public void setAddress(String _address)
    {
        this.address = _address;
        this.addressModified = true;
        this.addressNull = (this.address == null);
    }
   /**
    * Set to null the address property
    */
    public void setNullAddress()
    {
       this.address = null;
       this.addressModified = true;
       this.addressNull = true;
    }
   /**
    * Get if address was setted with a null value
    * @return true if address is null
    */
    public boolean isNullAddress()
    {
       return(this.addressNull);
    }

   /**
    * Get the postal_code property
    * @return the object's property
    */
    public String getPostalCode()
    {
        if (this.postalCode == null)
          return "";
        else if (this.postalCode.equals("null"))
          return "";
        else
          return this.postalCode;
    }
   /**
    * Set the postal_code property
    * @param _postalCode new object's property value
    */
    public void setPostalCode(String _postalCode)
    {
        this.postalCode = _postalCode;
        this.postalCodeModified = true;
        this.postalCodeNull = (this.postalCode == null);
    }
   /**
    * Set to null the postal_code property
    */
    public void setNullPostalCode()
    {
       this.postalCode = null;
       this.postalCodeModified = true;
       this.postalCodeNull = true;
    }
   /**
    * Get if postal_code was setted with a null value
    * @return true if postal_code is null
    */
    public boolean isNullPostalCode()
    {
       return(this.postalCodeNull);
    }

   /**
    * Get the city property
    * @return the object's property
    */
    public String getCity()
    {
        if (this.city == null)
          return "";
        else if (this.city.equals("null"))
          return "";
        else
          return this.city;
    }
   /**
    * Set the city property
    * @param _city new object's property value
    */
    public void setCity(String _city)
    {
        this.city = _city;
        this.cityModified = true;
        this.cityNull = (this.city == null);
    }
   /**
    * Set to null the city property
    */
    public void setNullCity()
    {
       this.city = null;
       this.cityModified = true;
       this.cityNull = true;
    }
   /**
    * Get if city was setted with a null value
    * @return true if city is null
    */
    public boolean isNullCity()
    {
       return(this.cityNull);
    }

   /**
    * Get the province property
    * @return the object's property
    */
    public String getProvince()
    {
        if (this.province == null)
          return "";
        else if (this.province.equals("null"))
          return "";
        else
          return this.province;
    }
   /**
    * Set the province property
    * @param _province new object's property value
    */
    public void setProvince(String _province)
    {
        this.province = _province;
        this.provinceModified = true;
        this.provinceNull = (this.province == null);
    }
   /**
    * Set to null the province property
    */
    public void setNullProvince()
    {
       this.province = null;
       this.provinceModified = true;
       this.provinceNull = true;
    }
   /**
    * Get if province was setted with a null value
    * @return true if province is null
    */
    public boolean isNullProvince()
    {
       return(this.provinceNull);
    }

   /**
    * Get the oficial_hour property
    * @return the object's property
    */
    public long getOficialHour()
    {
        return this.oficialHour;
    }
   /**
    * Set the oficial_hour property
    * @param _oficialHour new object's property value
    */
    public void setOficialHour(long _oficialHour)
    {
        this.oficialHour = _oficialHour;
        this.oficialHourModified = true;
        this.oficialHourNull = false;
    }
   /**
    * Set to null the oficial_hour property
    */
    public void setNullOficialHour()
    {
       this.oficialHour = 0;
       this.oficialHourModified = true;
       this.oficialHourNull = true;
    }
   /**
    * Sum of the column for all the rows of the cenmamReportCentral table matching the filter.
    * @param _connection database connection. You are responsable to commit it.
    * @param _where filter to filter the sum.
    * @return the sum.
    */
    public static double sumOficialHour(Connection _connection, String _where) throws SQLException
    {
        return(sumByCriteria(_connection, _where, "OFICIAL_HOUR"));
    }
   /**
    * Get if oficial_hour was setted with a null value
    * @return true if oficial_hour is null
    */
    public boolean isNullOficialHour()
    {
       return(this.oficialHourNull);
    }

   /**
    * Get the create_date property
    * @return the object's property
    */
    public Date getCreateDate()
    {
        return this.createDate;
    }
   /**
    * Set the create_date property
    * @param _createDate new object's property value
    */
    public void setCreateDate(Date _createDate)
    {
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }
   /**
    * Set the create_date property
    * @param _createDate new object's property value
    */
    public void setCreateDateExtended(Date _createDate)
    {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }
   /**
    * Set to null the create_date property
    */
    public void setNullCreateDate()
    {
       this.createDate = null;
       this.createDateModified = true;
       this.createDateNull = true;
    }
   /**
    * Get if create_date was setted with a null value
    * @return true if create_date is null
    */
    public boolean isNullCreateDate()
    {
       return(this.createDateNull);
    }

   /**
    * Get the update_date property
    * @return the object's property
    */
    public Date getUpdateDate()
    {
        return this.updateDate;
    }
   /**
    * Set the update_date property
    * @param _updateDate new object's property value
    */
    public void setUpdateDate(Date _updateDate)
    {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }
   /**
    * Set the update_date property
    * @param _updateDate new object's property value
    */
    public void setUpdateDateExtended(Date _updateDate)
    {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }
   /**
    * Set to null the update_date property
    */
    public void setNullUpdateDate()
    {
       this.updateDate = null;
       this.updateDateModified = true;
       this.updateDateNull = true;
    }
   /**
    * Get if update_date was setted with a null value
    * @return true if update_date is null
    */
    public boolean isNullUpdateDate()
    {
       return(this.updateDateNull);
    }

   /**
    * Get the update_program property
    * @return the object's property
    */
    public String getUpdateProgram()
    {
        if (this.updateProgram == null)
          return "";
        else if (this.updateProgram.equals("null"))
          return "";
        else
          return this.updateProgram;
    }
   /**
    * Set the update_program property
    * @param _updateProgram new object's property value
    */
    public void setUpdateProgram(String _updateProgram)
    {
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = (this.updateProgram == null);
    }
   /**
    * Set to null the update_program property
    */
    public void setNullUpdateProgram()
    {
       this.updateProgram = null;
       this.updateProgramModified = true;
       this.updateProgramNull = true;
    }
   /**
    * Get if update_program was setted with a null value
    * @return true if update_program is null
    */
    public boolean isNullUpdateProgram()
    {
       return(this.updateProgramNull);
    }

   /**
    * Get the update_user property
    * @return the object's property
    */
    public String getUpdateUser()
    {
        if (this.updateUser == null)
          return "";
        else if (this.updateUser.equals("null"))
          return "";
        else
          return this.updateUser;
    }
   /**
    * Set the update_user property
    * @param _updateUser new object's property value
    */
    public void setUpdateUser(String _updateUser)
    {
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = (this.updateUser == null);
    }
   /**
    * Set to null the update_user property
    */
    public void setNullUpdateUser()
    {
       this.updateUser = null;
       this.updateUserModified = true;
       this.updateUserNull = true;
    }
   /**
    * Get if update_user was setted with a null value
    * @return true if update_user is null
    */
    public boolean isNullUpdateUser()
    {
       return(this.updateUserNull);
    }

   /**
    * Get the optimist_lock property
    * @return the object's property
    */
    public long getOptimistLock()
    {
        return this.optimistLock;
    }
   /**
    * Set the optimist_lock property
    * @param _optimistLock new object's property value
    */
    public void setOptimistLock(long _optimistLock)
    {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }
   /**
    * Set to null the optimist_lock property
    */
    public void setNullOptimistLock()
    {
       this.optimistLock = 0;
       this.optimistLockModified = true;
       this.optimistLockNull = true;
    }
   /**
    * Sum of the column for all the rows of the cenmamReportCentral table matching the filter.
    * @param _connection database connection. You are responsable to commit it.
    * @param _where filter to filter the sum.
    * @return the sum.
    */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
    {
        return(sumByCriteria(_connection, _where, "OPTIMIST_LOCK"));
    }
   /**
    * Get if optimist_lock was setted with a null value
    * @return true if optimist_lock is null
    */
    public boolean isNullOptimistLock()
    {
       return(this.optimistLockNull);
    }

   /**
    * Get the is_monthly property
    * @return the object's property
    */
    public boolean getIsMonthly()
    {
        return this.isMonthly;
    }
   /**
    * Set the is_monthly property
    * @param _isMonthly new object's property value
    */
    public void setIsMonthly(boolean _isMonthly)
    {
        this.isMonthly = _isMonthly;
        this.isMonthlyModified = true;
        this.isMonthlyNull = false;
    }
   /**
    * Set to null the is_monthly property
    */
    public void setNullIsMonthly()
    {
       this.isMonthly = false;
       this.isMonthlyModified = true;
       this.isMonthlyNull = true;
    }
   /**
    * Sum of the column for all the rows of the cenmamReportCentral table matching the filter.
    * @param _connection database connection. You are responsable to commit it.
    * @param _where filter to filter the sum.
    * @return the sum.
    */
    public static double sumIsMonthly(Connection _connection, String _where) throws SQLException
    {
        return(sumByCriteria(_connection, _where, "IS_MONTHLY"));
    }
   /**
    * Get if is_monthly was setted with a null value
    * @return true if is_monthly is null
    */
    public boolean isNullIsMonthly()
    {
       return(this.isMonthlyNull);
    }

   /**
    * Get the is_report_pri_ast property
    * @return the object's property
    */
    public boolean getIsReportPriAst()
    {
        return this.isReportPriAst;
    }
   /**
    * Set the is_report_pri_ast property
    * @param _isReportPriAst new object's property value
    */
    public void setIsReportPriAst(boolean _isReportPriAst)
    {
        this.isReportPriAst = _isReportPriAst;
        this.isReportPriAstModified = true;
        this.isReportPriAstNull = false;
    }
   /**
    * Set to null the is_report_pri_ast property
    */
    public void setNullIsReportPriAst()
    {
       this.isReportPriAst = false;
       this.isReportPriAstModified = true;
       this.isReportPriAstNull = true;
    }
   /**
    * Sum of the column for all the rows of the cenmamReportCentral table matching the filter.
    * @param _connection database connection. You are responsable to commit it.
    * @param _where filter to filter the sum.
    * @return the sum.
    */
    public static double sumIsReportPriAst(Connection _connection, String _where) throws SQLException
    {
        return(sumByCriteria(_connection, _where, "IS_REPORT_PRI_AST"));
    }
   /**
    * Get if is_report_pri_ast was setted with a null value
    * @return true if is_report_pri_ast is null
    */
    public boolean isNullIsReportPriAst()
    {
       return(this.isReportPriAstNull);
    }

    /**
    * Create a copy of this cenmamReportCentral
    * @return the object copy
    */
    public CenmamReportCentral copy()
    {
       CenmamReportCentral newObj = new CenmamReportCentral();
       if(this.idCentralNull)
          newObj.setNullIdCentral();
       else
          newObj.setIdCentral(this.getIdCentral());
       if(this.idSecuencialElementosNull)
          newObj.setNullIdSecuencialElementos();
       else
          newObj.setIdSecuencialElementos(this.getIdSecuencialElementos());
       if(this.nameNull)
          newObj.setNullName();
       else
          newObj.setName(this.getName());
       if(this.addressNull)
          newObj.setNullAddress();
       else
          newObj.setAddress(this.getAddress());
       if(this.postalCodeNull)
          newObj.setNullPostalCode();
       else
          newObj.setPostalCode(this.getPostalCode());
       if(this.cityNull)
          newObj.setNullCity();
       else
          newObj.setCity(this.getCity());
       if(this.provinceNull)
          newObj.setNullProvince();
       else
          newObj.setProvince(this.getProvince());
       if(this.oficialHourNull)
          newObj.setNullOficialHour();
       else
          newObj.setOficialHour(this.getOficialHour());
       if(this.createDateNull)
          newObj.setNullCreateDate();
       else
          newObj.setCreateDate(this.getCreateDate());
       if(this.updateDateNull)
          newObj.setNullUpdateDate();
       else
          newObj.setUpdateDate(this.getUpdateDate());
       if(this.updateProgramNull)
          newObj.setNullUpdateProgram();
       else
          newObj.setUpdateProgram(this.getUpdateProgram());
       if(this.updateUserNull)
          newObj.setNullUpdateUser();
       else
          newObj.setUpdateUser(this.getUpdateUser());
       if(this.optimistLockNull)
          newObj.setNullOptimistLock();
       else
          newObj.setOptimistLock(this.getOptimistLock());
       if(this.isMonthlyNull)
          newObj.setNullIsMonthly();
       else
          newObj.setIsMonthly(this.getIsMonthly());
       if(this.isReportPriAstNull)
          newObj.setNullIsReportPriAst();
       else
          newObj.setIsReportPriAst(this.getIsReportPriAst());
       return(newObj);
    }

    /**
    * Resets the modified flags of cenmamReportCentral
    */
    protected void resetModifiedFlags()
    {
       this.idCentralModified = false;
       this.idSecuencialElementosModified = false;
       this.nameModified = false;
       this.addressModified = false;
       this.postalCodeModified = false;
       this.cityModified = false;
       this.provinceModified = false;
       this.oficialHourModified = false;
       this.createDateModified = false;
       this.updateDateModified = false;
       this.updateProgramModified = false;
       this.updateUserModified = false;
       this.optimistLockModified = false;
       this.isMonthlyModified = false;
       this.isReportPriAstModified = false;
    }

    /**
    * Set to true the modified flags of cenmamReportCentral
    */
    protected void setModifiedFlags()
    {
       this.idCentralModified = true;
       this.idSecuencialElementosModified = true;
       this.nameModified = true;
       this.addressModified = true;
       this.postalCodeModified = true;
       this.cityModified = true;
       this.provinceModified = true;
       this.oficialHourModified = true;
       this.createDateModified = true;
       this.updateDateModified = true;
       this.updateProgramModified = true;
       this.updateUserModified = true;
       this.optimistLockModified = true;
       this.isMonthlyModified = true;
       this.isReportPriAstModified = true;
    }


    /**
    * Inserts the current cenmamReportCentral into the database using the values of the object's modified properties.
    * @param _connection the Database connection
    * @return true when the row was inserted
    */
    public boolean insert(Connection _connection) throws SQLException
    {
       StringBuffer strColumns = new StringBuffer("");
       strColumns.ensureCapacity(211);
       StringBuffer strValues = new StringBuffer("");
       strValues.ensureCapacity(45);
       char cFirstTime = ' ';

       if(!this.updateDateModified)
           this.setUpdateDate(new java.sql.Date(System.currentTimeMillis()));

       if(this.idCentralModified)
       {
          strColumns.append(cFirstTime);
          strColumns.append('\"');
          strColumns.append("ID_CENTRAL");
          strColumns.append('\"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
       }
       if(this.idSecuencialElementosModified)
       {
          strColumns.append(cFirstTime);
          strColumns.append('\"');
          strColumns.append("ID_SECUENCIAL_ELEMENTOS");
          strColumns.append('\"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
       }
       if(this.nameModified)
       {
          strColumns.append(cFirstTime);
          strColumns.append('\"');
          strColumns.append("NAME");
          strColumns.append('\"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
       }
       if(this.addressModified)
       {
          strColumns.append(cFirstTime);
          strColumns.append('\"');
          strColumns.append("ADDRESS");
          strColumns.append('\"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
       }
       if(this.postalCodeModified)
       {
          strColumns.append(cFirstTime);
          strColumns.append('\"');
          strColumns.append("POSTAL_CODE");
          strColumns.append('\"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
       }
       if(this.cityModified)
       {
          strColumns.append(cFirstTime);
          strColumns.append('\"');
          strColumns.append("CITY");
          strColumns.append('\"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
       }
       if(this.provinceModified)
       {
          strColumns.append(cFirstTime);
          strColumns.append('\"');
          strColumns.append("PROVINCE");
          strColumns.append('\"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
       }
       if(this.oficialHourModified)
       {
          strColumns.append(cFirstTime);
          strColumns.append('\"');
          strColumns.append("OFICIAL_HOUR");
          strColumns.append('\"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
       }
       if(this.createDateModified)
       {
          strColumns.append(cFirstTime);
          strColumns.append('\"');
          strColumns.append("CREATE_DATE");
          strColumns.append('\"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
       }
       if(this.updateDateModified)
       {
          strColumns.append(cFirstTime);
          strColumns.append('\"');
          strColumns.append("UPDATE_DATE");
          strColumns.append('\"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
       }
       if(this.updateProgramModified)
       {
          strColumns.append(cFirstTime);
          strColumns.append('\"');
          strColumns.append("UPDATE_PROGRAM");
          strColumns.append('\"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
       }
       if(this.updateUserModified)
       {
          strColumns.append(cFirstTime);
          strColumns.append('\"');
          strColumns.append("UPDATE_USER");
          strColumns.append('\"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
       }
       if(this.isMonthlyModified)
       {
          strColumns.append(cFirstTime);
          strColumns.append('\"');
          strColumns.append("IS_MONTHLY");
          strColumns.append('\"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
       }
       if(this.isReportPriAstModified)
       {
          strColumns.append(cFirstTime);
          strColumns.append('\"');
          strColumns.append("IS_REPORT_PRI_AST");
          strColumns.append('\"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
       }
       strColumns.append(cFirstTime);
       strColumns.append('\"');
       strColumns.append("OPTIMIST_LOCK");
       strColumns.append('\"');
       strValues.append(cFirstTime);
       strValues.append('?');
       cFirstTime = ',';

       StringBuffer strSentence = new StringBuffer(45+strColumns.length()+strValues.length());
       strSentence.append("INSERT INTO CENMAM_REPORT_CENTRAL");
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
          if(this.idCentralModified)
          {
             if(this.idCentralNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
             else
                ps.setLong(iIndex, this.idCentral);
             iIndex++;
          }
          if(this.idSecuencialElementosModified)
          {
             if(this.idSecuencialElementosNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
             else
                ps.setString(iIndex, this.idSecuencialElementos);
             iIndex++;
          }
          if(this.nameModified)
          {
             if(this.nameNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
             else
                ps.setString(iIndex, this.name);
             iIndex++;
          }
          if(this.addressModified)
          {
             if(this.addressNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
             else
                ps.setString(iIndex, this.address);
             iIndex++;
          }
          if(this.postalCodeModified)
          {
             if(this.postalCodeNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
             else
                ps.setString(iIndex, this.postalCode);
             iIndex++;
          }
          if(this.cityModified)
          {
             if(this.cityNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
             else
                ps.setString(iIndex, this.city);
             iIndex++;
          }
          if(this.provinceModified)
          {
             if(this.provinceNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
             else
                ps.setString(iIndex, this.province);
             iIndex++;
          }
          if(this.oficialHourModified)
          {
             if(this.oficialHourNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
             else
                ps.setLong(iIndex, this.oficialHour);
             iIndex++;
          }
          if(this.createDateModified)
          {
             if(this.createDateNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
             else
                ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
             iIndex++;
          }
          if(this.updateDateModified)
          {
             if(this.updateDateNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
             else
                ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
             iIndex++;
          }
          if(this.updateProgramModified)
          {
             if(this.updateProgramNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
             else
                ps.setString(iIndex, this.updateProgram);
             iIndex++;
          }
          if(this.updateUserModified)
          {
             if(this.updateUserNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
             else
                ps.setString(iIndex, this.updateUser);
             iIndex++;
          }
          if(this.isMonthlyModified)
          {
             if(this.isMonthlyNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
             else
             {
                if(this.isMonthly)
                   ps.setInt(iIndex, 1);
                else
                   ps.setInt(iIndex, 0);
             }
             iIndex++;
          }
          if(this.isReportPriAstModified)
          {
             if(this.isReportPriAstNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
             else
             {
                if(this.isReportPriAst)
                   ps.setInt(iIndex, 1);
                else
                   ps.setInt(iIndex, 0);
             }
             iIndex++;
          }
          ps.setLong(iIndex, 1);
          this.setOptimistLock(1);
          ps.executeUpdate();
       }
       finally
       {
         if(ps != null)
           ps.close();
       }
       this.resetModifiedFlags();
       return true;
    }

    /**
    * Inserts the current cenmamReportCentral into the database using all the object's properties.
    * @param _connection the Database connection
    * @return true when the row was inserted
    */
    public boolean insertAll(Connection _connection) throws SQLException
    {
       PreparedStatement ps = null;
       int iIndex = 1;
       try
       {
          ps = _connection.prepareStatement(SQL_INSERT_ALL);
          if(this.idCentralNull)
             ps.setNull(iIndex, java.sql.Types.NUMERIC);
          else
             ps.setLong(iIndex, this.idCentral);
          iIndex++;
          if(this.idSecuencialElementosNull)
             ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
             ps.setString(iIndex, this.idSecuencialElementos);
          iIndex++;
          if(this.nameNull)
             ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
             ps.setString(iIndex, this.name);
          iIndex++;
          if(this.addressNull)
             ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
             ps.setString(iIndex, this.address);
          iIndex++;
          if(this.postalCodeNull)
             ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
             ps.setString(iIndex, this.postalCode);
          iIndex++;
          if(this.cityNull)
             ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
             ps.setString(iIndex, this.city);
          iIndex++;
          if(this.provinceNull)
             ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
             ps.setString(iIndex, this.province);
          iIndex++;
          if(this.oficialHourNull)
             ps.setNull(iIndex, java.sql.Types.NUMERIC);
          else
             ps.setLong(iIndex, this.oficialHour);
          iIndex++;
          if(this.createDateNull)
             ps.setNull(iIndex, java.sql.Types.DATE);
          else
             ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
          iIndex++;
          if(this.updateDateNull)
             ps.setNull(iIndex, java.sql.Types.DATE);
          else
             ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
          iIndex++;
          if(this.updateProgramNull)
             ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
             ps.setString(iIndex, this.updateProgram);
          iIndex++;
          if(this.updateUserNull)
             ps.setNull(iIndex, java.sql.Types.VARCHAR);
          else
             ps.setString(iIndex, this.updateUser);
          iIndex++;
          if(this.isMonthlyNull)
             ps.setNull(iIndex, java.sql.Types.NUMERIC);
          else
             ps.setInt(iIndex, this.isMonthly ? 1 : 0);
          iIndex++;
          if(this.isReportPriAstNull)
             ps.setNull(iIndex, java.sql.Types.NUMERIC);
          else
             ps.setInt(iIndex, this.isReportPriAst ? 1 : 0);
          iIndex++;
          ps.setLong(iIndex, 1);
          this.setOptimistLock(1);
          ps.executeUpdate();
       }
       finally
       {
         if(ps != null)
           ps.close();
       }
       this.resetModifiedFlags();
       return true;
    }


    /**
    * Updates the modified fields of the current cenmamReportCentral
    * @param _connection the Database connection
    * @return true when the update finished without errors
    */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
       StringBuffer strSet = new StringBuffer("");
       strSet.ensureCapacity(241);

       char cFirstTime = ' ';
       boolean hasColumnToUpdate = false;
       long lNextOptimistLock = 1;

       if(!this.updateDateModified)
           this.setUpdateDate(new java.sql.Date(System.currentTimeMillis()));

       if(this.idCentralModified)
       {
          strSet.append(cFirstTime);
          strSet.append("ID_CENTRAL");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
       }
       if(this.idSecuencialElementosModified)
       {
          strSet.append(cFirstTime);
          strSet.append("ID_SECUENCIAL_ELEMENTOS");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
       }
       if(this.nameModified)
       {
          strSet.append(cFirstTime);
          strSet.append("NAME");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
       }
       if(this.addressModified)
       {
          strSet.append(cFirstTime);
          strSet.append("ADDRESS");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
       }
       if(this.postalCodeModified)
       {
          strSet.append(cFirstTime);
          strSet.append("POSTAL_CODE");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
       }
       if(this.cityModified)
       {
          strSet.append(cFirstTime);
          strSet.append("CITY");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
       }
       if(this.provinceModified)
       {
          strSet.append(cFirstTime);
          strSet.append("PROVINCE");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
       }
       if(this.oficialHourModified)
       {
          strSet.append(cFirstTime);
          strSet.append("OFICIAL_HOUR");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
       }
       if(this.createDateModified)
       {
          strSet.append(cFirstTime);
          strSet.append("CREATE_DATE");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
       }
       if(this.updateDateModified)
       {
          strSet.append(cFirstTime);
          strSet.append("UPDATE_DATE");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
       }
       if(this.updateProgramModified)
       {
          strSet.append(cFirstTime);
          strSet.append("UPDATE_PROGRAM");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
       }
       if(this.updateUserModified)
       {
          strSet.append(cFirstTime);
          strSet.append("UPDATE_USER");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
       }
       if(this.isMonthlyModified)
       {
          strSet.append(cFirstTime);
          strSet.append("IS_MONTHLY");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
       }
       if(this.isReportPriAstModified)
       {
          strSet.append(cFirstTime);
          strSet.append("IS_REPORT_PRI_AST");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
       }
       strSet.append(cFirstTime);
       strSet.append("OPTIMIST_LOCK");
       strSet.append("=?");

       if(hasColumnToUpdate)
       {
          StringBuffer strSentence = new StringBuffer(72+strSet.length());
          strSentence.append("UPDATE CENMAM_REPORT_CENTRAL SET ");
          strSentence.append(strSet);
          strSentence.append(" WHERE ID_CENTRAL=? AND OPTIMIST_LOCK=?");

          PreparedStatement psUpdate = null;
          int iIndex = 1;
          try
          {
             psUpdate = _connection.prepareStatement(strSentence.toString());
             if(this.idCentralModified)
             {
                if(this.idCentralNull)
                   psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                   psUpdate.setLong(iIndex, this.idCentral);
                iIndex++;
             }
             if(this.idSecuencialElementosModified)
             {
                if(this.idSecuencialElementosNull)
                   psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                   psUpdate.setString(iIndex, this.idSecuencialElementos);
                iIndex++;
             }
             if(this.nameModified)
             {
                if(this.nameNull)
                   psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                   psUpdate.setString(iIndex, this.name);
                iIndex++;
             }
             if(this.addressModified)
             {
                if(this.addressNull)
                   psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                   psUpdate.setString(iIndex, this.address);
                iIndex++;
             }
             if(this.postalCodeModified)
             {
                if(this.postalCodeNull)
                   psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                   psUpdate.setString(iIndex, this.postalCode);
                iIndex++;
             }
             if(this.cityModified)
             {
                if(this.cityNull)
                   psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                   psUpdate.setString(iIndex, this.city);
                iIndex++;
             }
             if(this.provinceModified)
             {
                if(this.provinceNull)
                   psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                   psUpdate.setString(iIndex, this.province);
                iIndex++;
             }
             if(this.oficialHourModified)
             {
                if(this.oficialHourNull)
                   psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                   psUpdate.setLong(iIndex, this.oficialHour);
                iIndex++;
             }
             if(this.createDateModified)
             {
                if(this.createDateNull)
                   psUpdate.setNull(iIndex, java.sql.Types.DATE);
                else
                   psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
                iIndex++;
             }
             if(this.updateDateModified)
             {
                if(this.updateDateNull)
                   psUpdate.setNull(iIndex, java.sql.Types.DATE);
                else
                   psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
                iIndex++;
             }
             if(this.updateProgramModified)
             {
                if(this.updateProgramNull)
                   psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                   psUpdate.setString(iIndex, this.updateProgram);
                iIndex++;
             }
             if(this.updateUserModified)
             {
                if(this.updateUserNull)
                   psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                   psUpdate.setString(iIndex, this.updateUser);
                iIndex++;
             }
             if(this.isMonthlyModified)
             {
                if(this.isMonthlyNull)
                   psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                {
                   if(this.isMonthly)
                      psUpdate.setInt(iIndex, 1);
                   else
                      psUpdate.setInt(iIndex, 0);
                }
                iIndex++;
             }
             if(this.isReportPriAstModified)
             {
                if(this.isReportPriAstNull)
                   psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                {
                   if(this.isReportPriAst)
                      psUpdate.setInt(iIndex, 1);
                   else
                      psUpdate.setInt(iIndex, 0);
                }
                iIndex++;
             }
             if(this.optimistLock < 99)
                lNextOptimistLock = this.optimistLock + 1;
             else
                lNextOptimistLock = 1;
             psUpdate.setLong(iIndex, lNextOptimistLock);
             iIndex++;
             psUpdate.setLong(iIndex, this.idCentral);
             iIndex++;
             psUpdate.setLong(iIndex, this.optimistLock);

             if( psUpdate.executeUpdate() == 0 )
                throw(new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REPORT_CENTRAL"));
          }
          finally
          {
            if(psUpdate != null)
              psUpdate.close();
          }
          this.setOptimistLock(lNextOptimistLock);
          this.resetModifiedFlags();
       }
       return true;
    }


    /**
    * Deletes this current cenmamReportCentral
    * @param _connection the Database connection
    * @return true when the row was deleted
    */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
       PreparedStatement ps = null;
       int iIndex = 1;
       try
       {
          ps = _connection.prepareStatement(SQL_DELETE);
          ps.setLong(iIndex, this.idCentral);
          iIndex++;
          ps.setLong(iIndex, this.optimistLock);

          if( ps.executeUpdate() == 0 )
                 throw(new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REPORT_CENTRAL"));
       }
       finally
       {
         if(ps != null)
           ps.close();
       }
       this.setModifiedFlags();
       return true;
    }


    /**
    * Reads a cenmamReportCentral from the database. When you ask for an object by an unvalid key, null is returned.
    * @param _connection the Database connection
    * @param _idCentral Objecr Key
    * @return the cenmamReportCentral of the database
    */
    public static CenmamReportCentral read(Connection _connection, long _idCentral) throws SQLException
    {
       CenmamReportCentral refCenmamReportCentral = new CenmamReportCentral();
       PreparedStatement ps = null;
       int iIndex = 1;
       ps = _connection.prepareStatement(SQL_READ);
       ps.setLong(iIndex, _idCentral);
       iIndex++;

       ResultSet rs = ps.executeQuery();
       if(rs.next())
       {
          refCenmamReportCentral.loadResultSet(rs);
       }
       else
       {
          refCenmamReportCentral = null;
       }
       ps.close();
       return refCenmamReportCentral;
    }


    /**
    * Loads the current cenmamReportCentral object with the actual register pointed by the cursor.
    * @param _rs the resultSet to read
    */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
           this.idCentral = _rs.getLong("ID_CENTRAL");
           this.idCentralNull = _rs.wasNull();
           this.idSecuencialElementos = _rs.getString("ID_SECUENCIAL_ELEMENTOS");
           this.idSecuencialElementosNull = _rs.wasNull();
           this.name = _rs.getString("NAME");
           this.nameNull = _rs.wasNull();
           this.address = _rs.getString("ADDRESS");
           this.addressNull = _rs.wasNull();
           this.postalCode = _rs.getString("POSTAL_CODE");
           this.postalCodeNull = _rs.wasNull();
           this.city = _rs.getString("CITY");
           this.cityNull = _rs.wasNull();
           this.province = _rs.getString("PROVINCE");
           this.provinceNull = _rs.wasNull();
           this.oficialHour = _rs.getLong("OFICIAL_HOUR");
           this.oficialHourNull = _rs.wasNull();
           if(_rs.getDate("CREATE_DATE") != null)
              this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
           else
              this.createDate = null;
           this.createDateNull = _rs.wasNull();
           if(_rs.getDate("UPDATE_DATE") != null)
              this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
           else
              this.updateDate = null;
           this.updateDateNull = _rs.wasNull();
           this.updateProgram = _rs.getString("UPDATE_PROGRAM");
           this.updateProgramNull = _rs.wasNull();
           this.updateUser = _rs.getString("UPDATE_USER");
           this.updateUserNull = _rs.wasNull();
           this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
           this.optimistLockNull = _rs.wasNull();
           this.isMonthly = _rs.getBoolean("IS_MONTHLY");
           this.isMonthlyNull = _rs.wasNull();
           this.isReportPriAst = _rs.getBoolean("IS_REPORT_PRI_AST");
           this.isReportPriAstNull = _rs.wasNull();

           this.resetModifiedFlags();
    }


    /**
    * Search all the cenmamReportCentral of this search.
    * @param _connection the Database connection
    * @param _where the filter (pass an empty string if you don't need a filter)
    * @param _sort the sort (pass an empty string if you don't need a sort)
    * @return the vector of objects found
    */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENMAM_REPORT_CENTRAL ";

        if( (_where != null) && (_where.trim().length() > 0) )
           query = query + "WHERE " + _where + " ";

        if( (_sort != null) && (_sort.trim().length() > 0) )
           query = query + " ORDER BY " + _sort + " ";


        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmamReportCentrales = new Vector();
        while(ls_rs.next())
        {
           CenmamReportCentral myCenmamReportCentral = new CenmamReportCentral();
           myCenmamReportCentral.loadResultSet(ls_rs);
           myCenmamReportCentrales.addElement(myCenmamReportCentral);
        }
        ls_rs.close();
        myStatement.close();

        return myCenmamReportCentrales;
     }


    /**
    * Search all the cenmamReportCentral of this search.
    * @param _connection the Database connection
    * @param _where the filter (pass an empty string if you don't need a filter)
    * @param _sort the sort (pass an empty string if you don't need a sort)
    * @return an iterator over the objects found
    */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENMAM_REPORT_CENTRAL ";

        if( (_where != null) && (_where.trim().length() > 0) )
           query = query + "WHERE " + _where + " ";

        if( (_sort != null) && (_sort.trim().length() > 0) )
           query = query + " ORDER BY " + _sort + " ";


        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmamReportCentrales = new SQLIterator(ls_rs);

        return itCenmamReportCentrales;
     }


    /**
    * Counts the number of elements in a cenmamReportCentral table with the given filter.
    * @param _connection the Database connection
    * @param _where the filter (pass an empty string if you don't need a filter)
    * @return the counter of the table.
    */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_REPORT_CENTRAL ";

        if( (_where != null) && (_where.trim().length() > 0) )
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
    * Sums a column of the elements in a cenmamReportCentral table with the given filter.
    * @param _connection the Database connection
    * @param _where the filter (pass an empty string if you don't need a filter)
    * @param _columnName the column to sum
    * @return the sum of the column.
    */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_REPORT_CENTRAL ";

        if( (_where != null) && (_where.trim().length() > 0) )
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
    * Applies a function in a column in a cenmamReportCentral table with the given filter.
    * @param _connection the Database connection
    * @param _where the filter (pass an empty string if you don't need a filter)
    * @param _columnName the column to calculate the function
    * @param _function the function
    * @return a Date, a Double or a Long, depending of the calculated column
    */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_REPORT_CENTRAL ";

        if( (_where != null) && (_where.trim().length() > 0) )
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
              obj_result = new java.sql.Date(((Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();

        return obj_result;
    }


    /**
    * Gets the maximum value of a column from the elements in a cenmamReportCentral table with the given filter.
    * @param _connection the Database connection
    * @param _where the filter (pass an empty string if you don't need a filter)
    * @param _columnName the column to calculate the maximum
    * @return a Date, a Double or a Long, depending of the calculated column
    */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }


    /**
    * Gets the minimum value of a column from the elements in a cenmamReportCentral table with the given filter.
    * @param _connection the Database connection
    * @param _where the filter (pass an empty string if you don't need a filter)
    * @param _columnName the column to calculate the minimum
    * @return a Date, a Double or a Long, depending of the calculated column
    */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }


    /**
    * Assigns to idCentral a new id taken from a database sequence.
    * @param _connection the Database connection
    */
    public void newId(Connection _connection) throws SQLException
    {
       ResultSet rs = null;
       Statement st = null;
       try
       {
          st = _connection.createStatement();
          rs = st.executeQuery("SELECT CENMAM_SEQ_REPORT_CENTRAL.NEXTVAL FROM DUAL");
          if(rs.next())
             this.setIdCentral(rs.getLong(1));
          rs.close();
       }
       finally
       {
          if(st != null)
            st.close();
       }
    }


    /**
    * Assigns to idCentral a new id taken from a database sequence, using a pooled connection.
    */
    public void newId() throws SQLException
    {
       Pool refPool = Pool.getInstance();
       Connection conn = null;
       try{
          conn = refPool.getConnection();
          newId(conn);
       }finally{
          if(conn != null)
             refPool.freeConnection(conn);
       }
    }


    /**
    * This class impements an iterator across the Rows in the table of cenmamReportCentral.
    */
    protected static class SQLIterator implements ISQLIterator
    {
        ResultSet rs;
        boolean ne;


        public SQLIterator(ResultSet _rs) throws SQLException
        {
           this.rs = _rs;
           ne = this.rs.next();
        }


        public boolean hasNext() throws SQLException
        {
           return ne;
        }


        public Object next() throws SQLException
        {
           if(this.hasNext())
           {
              CenmamReportCentral myCenmamReportCentral = new CenmamReportCentral();
              myCenmamReportCentral.loadResultSet(this.rs);
              this.ne = this.rs.next();
              return myCenmamReportCentral;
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
