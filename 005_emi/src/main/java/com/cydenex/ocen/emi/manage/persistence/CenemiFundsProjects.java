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
import java.util.NoSuchElementException;

/** <p>Class used to control in DB the CENEMI_FUNDS_PROJECTS table.</p>
*/
public class CenemiFundsProjects
{

   /** <p>Column: ID_FUND_PROJECT</p> */
   private long idFundProject;

   /** <p>Controls if the column has null value (true) or not (false).</p> */
   private boolean idFundProjectNull = true;

   /** <p>Controls if the column has been modified.</p> */
   private boolean idFundProjectModified = false;





   /** <p>Column: ID_FUND_PROJECT_PARENT</p> */
   private long idFundProjectParent;

   /** <p>Controls if the column has null value (true) or not (false).</p> */
   private boolean idFundProjectParentNull = true;

   /** <p>Controls if the column has been modified.</p> */
   private boolean idFundProjectParentModified = false;





   /** <p>Column: DESCRIPTION</p> */
   private String description;

   /** <p>Controls if the column has null value (true) or not (false).</p> */
   private boolean descriptionNull = true;

   /** <p>Controls if the column has been modified.</p> */
   private boolean descriptionModified = false;





   /** <p>Column: DEVELOPER</p> */
   private String developer;

   /** <p>Controls if the column has null value (true) or not (false).</p> */
   private boolean developerNull = true;

   /** <p>Controls if the column has been modified.</p> */
   private boolean developerModified = false;





   /** <p>Column: COD_TYPE</p> */
   private String codType;

   /** <p>Controls if the column has null value (true) or not (false).</p> */
   private boolean codTypeNull = true;

   /** <p>Controls if the column has been modified.</p> */
   private boolean codTypeModified = false;





   /** <p>Column: COD_SUBTYPE</p> */
   private String codSubtype;

   /** <p>Controls if the column has null value (true) or not (false).</p> */
   private boolean codSubtypeNull = true;

   /** <p>Controls if the column has been modified.</p> */
   private boolean codSubtypeModified = false;





   /** <p>Column: ID_NODE</p> */
   private long idNode;

   /** <p>Controls if the column has null value (true) or not (false).</p> */
   private boolean idNodeNull = true;

   /** <p>Controls if the column has been modified.</p> */
   private boolean idNodeModified = false;





   /** <p>Column: ID_COMMODITY</p> */
   private String idCommodity;

   /** <p>Controls if the column has null value (true) or not (false).</p> */
   private boolean idCommodityNull = true;

   /** <p>Controls if the column has been modified.</p> */
   private boolean idCommodityModified = false;





   /** <p>Column: CREATE_DATE</p> */
   private Date createDate;

   /** <p>Controls if the column has null value (true) or not (false).</p> */
   private boolean createDateNull = true;

   /** <p>Controls if the column has been modified.</p> */
   private boolean createDateModified = false;





   /** <p>Column: UPDATE_DATE</p> */
   private Date updateDate;

   /** <p>Controls if the column has null value (true) or not (false).</p> */
   private boolean updateDateNull = true;

   /** <p>Controls if the column has been modified.</p> */
   private boolean updateDateModified = false;





   /** <p>Column: UPDATE_PROGRAM</p> */
   private String updateProgram;

   /** <p>Controls if the column has null value (true) or not (false).</p> */
   private boolean updateProgramNull = true;

   /** <p>Controls if the column has been modified.</p> */
   private boolean updateProgramModified = false;





   /** <p>Column: UPDATE_USER</p> */
   private String updateUser;

   /** <p>Controls if the column has null value (true) or not (false).</p> */
   private boolean updateUserNull = true;

   /** <p>Controls if the column has been modified.</p> */
   private boolean updateUserModified = false;





   /** <p>Column: OPTIMIST_LOCK</p> */
   private long optimistLock;

   /** <p>Controls if the column has null value (true) or not (false).</p> */
   private boolean optimistLockNull = true;

   /** <p>Controls if the column has been modified.</p> */
   private boolean optimistLockModified = false;





   /** <p>Column: ID_COUNTERPART</p> */
   private String idCounterpart;

   /** <p>Controls if the column has null value (true) or not (false).</p> */
   private boolean idCounterpartNull = true;

   /** <p>Controls if the column has been modified.</p> */
   private boolean idCounterpartModified = false;





   /** <p>Column: HIDE_CO2</p> */
   private boolean hideCo2;

   /** <p>Controls if the column has null value (true) or not (false).</p> */
   private boolean hideCo2Null = true;

   /** <p>Controls if the column has been modified.</p> */
   private boolean hideCo2Modified = false;






   /** <p>Gets the value of ID_FUND_PROJECT column.</p> */
   public long getIdFundProject()
   {
      return(this.idFundProject);
   }

   /** <p>Sets the column ID_FUND_PROJECT with a value</p> */
   public void setIdFundProject(long _idFundProject)
   {
      this.idFundProject = _idFundProject;
      this.idFundProjectModified = true;
      this.idFundProjectNull = false;
   }

   /** <p>Sets the column ID_FUND_PROJECT to null value</p> */
   public void setNullIdFundProject()
   {
      this.idFundProject = 0;
      this.idFundProjectModified = true;
      this.idFundProjectNull = true;
   }


   /** <p>Gets the sumatory of ID_FUND_PROJECT column.</p> */
   public static double sumIdFundProject(Connection _connection, String _where) throws SQLException
   {
      return sumByCriteria(_connection, _where,
          "ID_FUND_PROJECT");
   }

   /** <p>Gets if the value of ID_FUND_PROJECT column is null value.</p> */
   public boolean isNullIdFundProject()
   {
      return(this.idFundProjectNull);
   }



   /** <p>Gets the value of ID_FUND_PROJECT_PARENT column.</p> */
   public long getIdFundProjectParent()
   {
      return(this.idFundProjectParent);
   }

   /** <p>Sets the column ID_FUND_PROJECT_PARENT with a value</p> */
   public void setIdFundProjectParent(long _idFundProjectParent)
   {
      this.idFundProjectParent = _idFundProjectParent;
      this.idFundProjectParentModified = true;
      this.idFundProjectParentNull = false;
   }

   /** <p>Sets the column ID_FUND_PROJECT_PARENT to null value</p> */
   public void setNullIdFundProjectParent()
   {
      this.idFundProjectParent = 0;
      this.idFundProjectParentModified = true;
      this.idFundProjectParentNull = true;
   }


   /** <p>Gets the sumatory of ID_FUND_PROJECT_PARENT column.</p> */
   public static double sumIdFundProjectParent(Connection _connection, String _where) throws SQLException
   {
      return sumByCriteria(_connection, _where,
          "ID_FUND_PROJECT_PARENT");
   }

   /** <p>Gets if the value of ID_FUND_PROJECT_PARENT column is null value.</p> */
   public boolean isNullIdFundProjectParent()
   {
      return(this.idFundProjectParentNull);
   }



   /** <p>Gets the value of DESCRIPTION column.</p> */
   public String getDescription()
   {
      if (this.description==null) return ("");
      else if (this.description.equals("null")) return ("");
      return(this.description);
   }

   /** <p>Sets the column DESCRIPTION with a value</p> */
   public void setDescription(String _description)
   {
      this.description = _description;
      this.descriptionModified = true;
      this.descriptionNull = (this.description==null);
   }

   /** <p>Sets the column DESCRIPTION to null value</p> */
   public void setNullDescription()
   {
      this.description = null;
      this.descriptionModified = true;
      this.descriptionNull = true;
   }


   /** <p>Gets if the value of DESCRIPTION column is null value.</p> */
   public boolean isNullDescription()
   {
      return(this.descriptionNull);
   }



   /** <p>Gets the value of DEVELOPER column.</p> */
   public String getDeveloper()
   {
      if (this.developer==null) return ("");
      else if (this.developer.equals("null")) return ("");
      return(this.developer);
   }

   /** <p>Sets the column DEVELOPER with a value</p> */
   public void setDeveloper(String _developer)
   {
      this.developer = _developer;
      this.developerModified = true;
      this.developerNull = (this.developer==null);
   }

   /** <p>Sets the column DEVELOPER to null value</p> */
   public void setNullDeveloper()
   {
      this.developer = null;
      this.developerModified = true;
      this.developerNull = true;
   }


   /** <p>Gets if the value of DEVELOPER column is null value.</p> */
   public boolean isNullDeveloper()
   {
      return(this.developerNull);
   }



   /** <p>Gets the value of COD_TYPE column.</p> */
   public String getCodType()
   {
      if (this.codType==null) return ("");
      else if (this.codType.equals("null")) return ("");
      return(this.codType);
   }

   /** <p>Sets the column COD_TYPE with a value</p> */
   public void setCodType(String _codType)
   {
      this.codType = _codType;
      this.codTypeModified = true;
      this.codTypeNull = (this.codType==null);
   }

   /** <p>Sets the column COD_TYPE to null value</p> */
   public void setNullCodType()
   {
      this.codType = null;
      this.codTypeModified = true;
      this.codTypeNull = true;
   }


   /** <p>Gets if the value of COD_TYPE column is null value.</p> */
   public boolean isNullCodType()
   {
      return(this.codTypeNull);
   }



   /** <p>Gets the value of COD_SUBTYPE column.</p> */
   public String getCodSubtype()
   {
      if (this.codSubtype==null) return ("");
      else if (this.codSubtype.equals("null")) return ("");
      return(this.codSubtype);
   }

   /** <p>Sets the column COD_SUBTYPE with a value</p> */
   public void setCodSubtype(String _codSubtype)
   {
      this.codSubtype = _codSubtype;
      this.codSubtypeModified = true;
      this.codSubtypeNull = (this.codSubtype==null);
   }

   /** <p>Sets the column COD_SUBTYPE to null value</p> */
   public void setNullCodSubtype()
   {
      this.codSubtype = null;
      this.codSubtypeModified = true;
      this.codSubtypeNull = true;
   }


   /** <p>Gets if the value of COD_SUBTYPE column is null value.</p> */
   public boolean isNullCodSubtype()
   {
      return(this.codSubtypeNull);
   }



   /** <p>Gets the value of ID_NODE column.</p> */
   public long getIdNode()
   {
      return(this.idNode);
   }

   /** <p>Sets the column ID_NODE with a value</p> */
   public void setIdNode(long _idNode)
   {
      this.idNode = _idNode;
      this.idNodeModified = true;
      this.idNodeNull = false;
   }

   /** <p>Sets the column ID_NODE to null value</p> */
   public void setNullIdNode()
   {
      this.idNode = 0;
      this.idNodeModified = true;
      this.idNodeNull = true;
   }


   /** <p>Gets the sumatory of ID_NODE column.</p> */
   public static double sumIdNode(Connection _connection, String _where) throws SQLException
   {
      return sumByCriteria(_connection, _where,
          "ID_NODE");
   }

   /** <p>Gets if the value of ID_NODE column is null value.</p> */
   public boolean isNullIdNode()
   {
      return(this.idNodeNull);
   }



   /** <p>Gets the value of ID_COMMODITY column.</p> */
   public String getIdCommodity()
   {
      if (this.idCommodity==null) return ("");
      else if (this.idCommodity.equals("null")) return ("");
      return(this.idCommodity);
   }

   /** <p>Sets the column ID_COMMODITY with a value</p> */
   public void setIdCommodity(String _idCommodity)
   {
      this.idCommodity = _idCommodity;
      this.idCommodityModified = true;
      this.idCommodityNull = (this.idCommodity==null);
   }

   /** <p>Sets the column ID_COMMODITY to null value</p> */
   public void setNullIdCommodity()
   {
      this.idCommodity = null;
      this.idCommodityModified = true;
      this.idCommodityNull = true;
   }


   /** <p>Gets if the value of ID_COMMODITY column is null value.</p> */
   public boolean isNullIdCommodity()
   {
      return(this.idCommodityNull);
   }



   /** <p>Gets the value of CREATE_DATE column.</p> */
   public Date getCreateDate()
   {
      return(this.createDate);
   }

   /** <p>Sets the column CREATE_DATE with a value</p> */
   public void setCreateDate(Date _createDate)
   {
      this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
      this.createDateModified = true;
      this.createDateNull = (this.createDate==null);
   }

   /** <p>Sets the column CREATE_DATE with a value</p> */
   public void setCreateDateExtended(Date _createDate)
   {
      this.createDate = _createDate;
      this.createDateModified = true;
      this.createDateNull = (this.createDate==null);
   }

   /** <p>Sets the column CREATE_DATE to null value</p> */
   public void setNullCreateDate()
   {
      this.createDate = null;
      this.createDateModified = true;
      this.createDateNull = true;
   }


   /** <p>Gets if the value of CREATE_DATE column is null value.</p> */
   public boolean isNullCreateDate()
   {
      return(this.createDateNull);
   }



   /** <p>Gets the value of UPDATE_DATE column.</p> */
   public Date getUpdateDate()
   {
      return(this.updateDate);
   }

   /** <p>Sets the column UPDATE_DATE with a value</p> */
   public void setUpdateDate(Date _updateDate)
   {
      this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
      this.updateDateModified = true;
      this.updateDateNull = (this.updateDate==null);
   }

   /** <p>Sets the column UPDATE_DATE with a value</p> */
   public void setUpdateDateExtended(Date _updateDate)
   {
      this.updateDate = _updateDate;
      this.updateDateModified = true;
      this.updateDateNull = (this.updateDate==null);
   }

   /** <p>Sets the column UPDATE_DATE to null value</p> */
   public void setNullUpdateDate()
   {
      this.updateDate = null;
      this.updateDateModified = true;
      this.updateDateNull = true;
   }


   /** <p>Gets if the value of UPDATE_DATE column is null value.</p> */
   public boolean isNullUpdateDate()
   {
      return(this.updateDateNull);
   }



   /** <p>Gets the value of UPDATE_PROGRAM column.</p> */
   public String getUpdateProgram()
   {
      if (this.updateProgram==null) return ("");
      else if (this.updateProgram.equals("null")) return ("");
      return(this.updateProgram);
   }

   /** <p>Sets the column UPDATE_PROGRAM with a value</p> */
   public void setUpdateProgram(String _updateProgram)
   {
      this.updateProgram = _updateProgram;
      this.updateProgramModified = true;
      this.updateProgramNull = (this.updateProgram==null);
   }

   /** <p>Sets the column UPDATE_PROGRAM to null value</p> */
   public void setNullUpdateProgram()
   {
      this.updateProgram = null;
      this.updateProgramModified = true;
      this.updateProgramNull = true;
   }


   /** <p>Gets if the value of UPDATE_PROGRAM column is null value.</p> */
   public boolean isNullUpdateProgram()
   {
      return(this.updateProgramNull);
   }



   /** <p>Gets the value of UPDATE_USER column.</p> */
   public String getUpdateUser()
   {
      if (this.updateUser==null) return ("");
      else if (this.updateUser.equals("null")) return ("");
      return(this.updateUser);
   }

   /** <p>Sets the column UPDATE_USER with a value</p> */
   public void setUpdateUser(String _updateUser)
   {
      this.updateUser = _updateUser;
      this.updateUserModified = true;
      this.updateUserNull = (this.updateUser==null);
   }

   /** <p>Sets the column UPDATE_USER to null value</p> */
   public void setNullUpdateUser()
   {
      this.updateUser = null;
      this.updateUserModified = true;
      this.updateUserNull = true;
   }


   /** <p>Gets if the value of UPDATE_USER column is null value.</p> */
   public boolean isNullUpdateUser()
   {
      return(this.updateUserNull);
   }



   /** <p>Gets the value of OPTIMIST_LOCK column.</p> */
   public long getOptimistLock()
   {
      return(this.optimistLock);
   }

   /** <p>Sets the column OPTIMIST_LOCK with a value</p> */
   public void setOptimistLock(long _optimistLock)
   {
      this.optimistLock = _optimistLock;
      this.optimistLockModified = true;
      this.optimistLockNull = false;
   }

   /** <p>Sets the column OPTIMIST_LOCK to null value</p> */
   public void setNullOptimistLock()
   {
      this.optimistLock = 0;
      this.optimistLockModified = true;
      this.optimistLockNull = true;
   }


   /** <p>Gets the sumatory of OPTIMIST_LOCK column.</p> */
   public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
   {
      return sumByCriteria(_connection, _where,
          "OPTIMIST_LOCK");
   }

   /** <p>Gets if the value of OPTIMIST_LOCK column is null value.</p> */
   public boolean isNullOptimistLock()
   {
      return(this.optimistLockNull);
   }



   /** <p>Gets the value of ID_COUNTERPART column.</p> */
   public String getIdCounterpart()
   {
      if (this.idCounterpart==null) return ("");
      else if (this.idCounterpart.equals("null")) return ("");
      return(this.idCounterpart);
   }

   /** <p>Sets the column ID_COUNTERPART with a value</p> */
   public void setIdCounterpart(String _idCounterpart)
   {
      this.idCounterpart = _idCounterpart;
      this.idCounterpartModified = true;
      this.idCounterpartNull = (this.idCounterpart==null);
   }

   /** <p>Sets the column ID_COUNTERPART to null value</p> */
   public void setNullIdCounterpart()
   {
      this.idCounterpart = null;
      this.idCounterpartModified = true;
      this.idCounterpartNull = true;
   }


   /** <p>Gets if the value of ID_COUNTERPART column is null value.</p> */
   public boolean isNullIdCounterpart()
   {
      return(this.idCounterpartNull);
   }



   /** <p>Gets the value of HIDE_CO2 column.</p> */
   public boolean getHideCo2()
   {
      return(this.hideCo2);
   }

   /** <p>Sets the column HIDE_CO2 with a value</p> */
   public void setHideCo2(boolean _hideCo2)
   {
      this.hideCo2 = _hideCo2;
      this.hideCo2Modified = true;
      this.hideCo2Null = false;
   }

   /** <p>Sets the column HIDE_CO2 to null value</p> */
   public void setNullHideCo2()
   {
      this.hideCo2 = false;
      this.hideCo2Modified = true;
      this.hideCo2Null = true;
   }


   /** <p>Gets the sumatory of HIDE_CO2 column.</p> */
   public static double sumHideCo2(Connection _connection, String _where) throws SQLException
   {
      return sumByCriteria(_connection, _where,
          "HIDE_CO2");
   }

   /** <p>Gets if the value of HIDE_CO2 column is null value.</p> */
   public boolean isNullHideCo2()
   {
      return(this.hideCo2Null);
   }


   /** <p>Creates a new CenemiFundsProjects with the same values that this one.</p> */
   public CenemiFundsProjects copy()
   {
      CenemiFundsProjects newObj = new CenemiFundsProjects();
      if (this.idFundProjectNull) {
         newObj.setNullIdFundProject();
      } else {
         newObj.setIdFundProject(this.getIdFundProject());
      }
      if (this.idFundProjectParentNull) {
         newObj.setNullIdFundProjectParent();
      } else {
         newObj.setIdFundProjectParent(this.getIdFundProjectParent());
      }
      if (this.descriptionNull) {
         newObj.setNullDescription();
      } else {
         newObj.setDescription(this.getDescription());
      }
      if (this.developerNull) {
         newObj.setNullDeveloper();
      } else {
         newObj.setDeveloper(this.getDeveloper());
      }
      if (this.codTypeNull) {
         newObj.setNullCodType();
      } else {
         newObj.setCodType(this.getCodType());
      }
      if (this.codSubtypeNull) {
         newObj.setNullCodSubtype();
      } else {
         newObj.setCodSubtype(this.getCodSubtype());
      }
      if (this.idNodeNull) {
         newObj.setNullIdNode();
      } else {
         newObj.setIdNode(this.getIdNode());
      }
      if (this.idCommodityNull) {
         newObj.setNullIdCommodity();
      } else {
         newObj.setIdCommodity(this.getIdCommodity());
      }
      if (this.createDateNull) {
         newObj.setNullCreateDate();
      } else {
         newObj.setCreateDate(this.getCreateDate());
      }
      if (this.updateDateNull) {
         newObj.setNullUpdateDate();
      } else {
         newObj.setUpdateDate(this.getUpdateDate());
      }
      if (this.updateProgramNull) {
         newObj.setNullUpdateProgram();
      } else {
         newObj.setUpdateProgram(this.getUpdateProgram());
      }
      if (this.updateUserNull) {
         newObj.setNullUpdateUser();
      } else {
         newObj.setUpdateUser(this.getUpdateUser());
      }
      if (this.optimistLockNull) {
         newObj.setNullOptimistLock();
      } else {
         newObj.setOptimistLock(this.getOptimistLock());
      }
      if (this.idCounterpartNull) {
         newObj.setNullIdCounterpart();
      } else {
         newObj.setIdCounterpart(this.getIdCounterpart());
      }
      if (this.hideCo2Null) {
         newObj.setNullHideCo2();
      } else {
         newObj.setHideCo2(this.getHideCo2());
      }
      return  newObj;
   }

   /** <p>Resets the flags for controlling the columns changings.</p> */
   protected void resetModifiedFlags()
   {
      this.idFundProjectModified = false;
      this.idFundProjectParentModified = false;
      this.descriptionModified = false;
      this.developerModified = false;
      this.codTypeModified = false;
      this.codSubtypeModified = false;
      this.idNodeModified = false;
      this.idCommodityModified = false;
      this.createDateModified = false;
      this.updateDateModified = false;
      this.updateProgramModified = false;
      this.updateUserModified = false;
      this.optimistLockModified = false;
      this.idCounterpartModified = false;
      this.hideCo2Modified = false;
   }

   /** <p>Sets the flags for controlling the columns changings on TRUE.</p> */
   protected void setModifiedFlags()
   {
      this.idFundProjectModified = true;
      this.idFundProjectParentModified = true;
      this.descriptionModified = true;
      this.developerModified = true;
      this.codTypeModified = true;
      this.codSubtypeModified = true;
      this.idNodeModified = true;
      this.idCommodityModified = true;
      this.createDateModified = true;
      this.updateDateModified = true;
      this.updateProgramModified = true;
      this.updateUserModified = true;
      this.optimistLockModified = true;
      this.idCounterpartModified = true;
      this.hideCo2Modified = true;
   }

   /** <p>Inserts a CenemiFundsProjects - But only changed columns will be used and optimist lock will be resetted to 1.</p> */
   public boolean insert(java.sql.Connection _connection)
                  throws SQLException
   {
      StringBuffer strColumns = new StringBuffer(222);
      StringBuffer strValues = new StringBuffer(45);
      char cFirstTime = ' ';
      if (this.idFundProjectModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ID_FUND_PROJECT");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (this.idFundProjectParentModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ID_FUND_PROJECT_PARENT");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (this.descriptionModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("DESCRIPTION");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (this.developerModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("DEVELOPER");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (this.codTypeModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_TYPE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (this.codSubtypeModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_SUBTYPE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (this.idNodeModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ID_NODE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (this.idCommodityModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ID_COMMODITY");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (this.createDateModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CREATE_DATE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (this.updateDateModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("UPDATE_DATE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (this.updateProgramModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("UPDATE_PROGRAM");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (this.updateUserModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("UPDATE_USER");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (this.idCounterpartModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ID_COUNTERPART");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (this.hideCo2Modified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("HIDE_CO2");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("OPTIMIST_LOCK");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
      StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
      strSentence.append("INSERT INTO CENEMI_FUNDS_PROJECTS(");
      strSentence.append(strColumns);
      strSentence.append(") VALUES (");
      strSentence.append(strValues);
      strSentence.append(")");
      PreparedStatement ps = null;
      int iIndex = 1;
      try {
         ps = _connection.prepareStatement(strSentence.toString());
         if (this.idFundProjectModified) {
            if (this.idFundProjectNull) {
               ps.setNull(iIndex,java.sql.Types.NUMERIC);
            } else {
               ps.setLong(iIndex, this.idFundProject);
            }
            iIndex++;
         }
         if (this.idFundProjectParentModified) {
            if (this.idFundProjectParentNull) {
               ps.setNull(iIndex,java.sql.Types.NUMERIC);
            } else {
               ps.setLong(iIndex, this.idFundProjectParent);
            }
            iIndex++;
         }
         if (this.descriptionModified) {
            if (this.descriptionNull) {
               ps.setNull(iIndex,java.sql.Types.VARCHAR);
            } else {
               ps.setString(iIndex, this.description);
            }
            iIndex++;
         }
         if (this.developerModified) {
            if (this.developerNull) {
               ps.setNull(iIndex,java.sql.Types.VARCHAR);
            } else {
               ps.setString(iIndex, this.developer);
            }
            iIndex++;
         }
         if (this.codTypeModified) {
            if (this.codTypeNull) {
               ps.setNull(iIndex,java.sql.Types.VARCHAR);
            } else {
               ps.setString(iIndex, this.codType);
            }
            iIndex++;
         }
         if (this.codSubtypeModified) {
            if (this.codSubtypeNull) {
               ps.setNull(iIndex,java.sql.Types.VARCHAR);
            } else {
               ps.setString(iIndex, this.codSubtype);
            }
            iIndex++;
         }
         if (this.idNodeModified) {
            if (this.idNodeNull) {
               ps.setNull(iIndex,java.sql.Types.NUMERIC);
            } else {
               ps.setLong(iIndex, this.idNode);
            }
            iIndex++;
         }
         if (this.idCommodityModified) {
            if (this.idCommodityNull) {
               ps.setNull(iIndex,java.sql.Types.VARCHAR);
            } else {
               ps.setString(iIndex, this.idCommodity);
            }
            iIndex++;
         }
         if (this.createDateModified) {
            if (this.createDateNull) {
               ps.setNull(iIndex,java.sql.Types.DATE);
            } else {
               ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
            }
            iIndex++;
         }
         if (this.updateDateModified) {
            if (this.updateDateNull) {
               ps.setNull(iIndex,java.sql.Types.DATE);
            } else {
               ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
            }
            iIndex++;
         }
         if (this.updateProgramModified) {
            if (this.updateProgramNull) {
               ps.setNull(iIndex,java.sql.Types.VARCHAR);
            } else {
               ps.setString(iIndex, this.updateProgram);
            }
            iIndex++;
         }
         if (this.updateUserModified) {
            if (this.updateUserNull) {
               ps.setNull(iIndex,java.sql.Types.VARCHAR);
            } else {
               ps.setString(iIndex, this.updateUser);
            }
            iIndex++;
         }
         if (this.idCounterpartModified) {
            if (this.idCounterpartNull) {
               ps.setNull(iIndex,java.sql.Types.VARCHAR);
            } else {
               ps.setString(iIndex, this.idCounterpart);
            }
            iIndex++;
         }
         if (this.hideCo2Modified) {
            if (this.hideCo2Null) {
               ps.setNull(iIndex,java.sql.Types.NUMERIC);
            } else {
               if (this.hideCo2)
               {
                  ps.setInt(iIndex,1);
               } else {
                  ps.setInt(iIndex,0);
               }
            }
            iIndex++;
         }
         ps.setLong(iIndex, 1); // optimist_lock
         this.setOptimistLock(1); // optimist_lock
         ps.executeUpdate();
      } finally {
         if (ps != null) {
            ps.close();
         }
      }
      resetModifiedFlags();
      return  true;
   }

   /** <p>Inserts a CenemiFundsProjects - All columns will be used and optimist lock will be resetted to 1.</p> */
   public boolean insertAll(java.sql.Connection _connection)
                  throws SQLException
   {
      PreparedStatement ps = null;
      int iIndex = 1;
      try {
         ps = _connection.prepareStatement("INSERT INTO CENEMI_FUNDS_PROJECTS(ID_FUND_PROJECT,ID_FUND_PROJECT_PARENT," +
            "DESCRIPTION,DEVELOPER,COD_TYPE,COD_SUBTYPE,ID_NODE,ID_COMMODITY," +
            "CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ID_COUNTERPART," +
            "HIDE_CO2,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
         if (this.idFundProjectNull) {
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
         } else {
            ps.setLong(iIndex, this.idFundProject);
         }
         iIndex++;
         if (this.idFundProjectParentNull) {
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
         } else {
            ps.setLong(iIndex, this.idFundProjectParent);
         }
         iIndex++;
         if (this.descriptionNull) {
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         } else {
            ps.setString(iIndex, this.description);
         }
         iIndex++;
         if (this.developerNull) {
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         } else {
            ps.setString(iIndex, this.developer);
         }
         iIndex++;
         if (this.codTypeNull) {
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         } else {
            ps.setString(iIndex, this.codType);
         }
         iIndex++;
         if (this.codSubtypeNull) {
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         } else {
            ps.setString(iIndex, this.codSubtype);
         }
         iIndex++;
         if (this.idNodeNull) {
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
         } else {
            ps.setLong(iIndex, this.idNode);
         }
         iIndex++;
         if (this.idCommodityNull) {
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         } else {
            ps.setString(iIndex, this.idCommodity);
         }
         iIndex++;
         if (this.createDateNull) {
            ps.setNull(iIndex, java.sql.Types.DATE);
         } else {
            ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
         }
         iIndex++;
         if (this.updateDateNull) {
            ps.setNull(iIndex, java.sql.Types.DATE);
         } else {
            ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
         }
         iIndex++;
         if (this.updateProgramNull) {
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         } else {
            ps.setString(iIndex, this.updateProgram);
         }
         iIndex++;
         if (this.updateUserNull) {
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         } else {
            ps.setString(iIndex, this.updateUser);
         }
         iIndex++;
         if (this.idCounterpartNull) {
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         } else {
            ps.setString(iIndex, this.idCounterpart);
         }
         iIndex++;
         if (this.hideCo2Null) {
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
         } else {
            ps.setInt(iIndex, this.hideCo2 ? 1 : 0);
         }
         iIndex++;
         ps.setLong(iIndex, 1); // optimist_lock
         this.setOptimistLock(1); // optimist_lock
         ps.executeUpdate();
      } finally {
         if (ps != null) {
            ps.close();
         }
      }
      resetModifiedFlags();
      return  true;
   }

   /** <p>Updates a CenemiFundsProjects - But only changed columns will be used optimist lock will be incremented to next.</p> */
   public boolean update(java.sql.Connection _connection)
                  throws SQLException,GcgcCorruptedRegisterException
   {
      StringBuffer strSet = new StringBuffer(252);
      char cFirstTime = ' ';
      boolean hasColumnToUpdate = false;
      long lNextOptimistLock = 1;

      if (this.idFundProjectModified)
      {
         strSet.append(cFirstTime);
         strSet.append("ID_FUND_PROJECT");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (this.idFundProjectParentModified)
      {
         strSet.append(cFirstTime);
         strSet.append("ID_FUND_PROJECT_PARENT");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (this.descriptionModified)
      {
         strSet.append(cFirstTime);
         strSet.append("DESCRIPTION");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (this.developerModified)
      {
         strSet.append(cFirstTime);
         strSet.append("DEVELOPER");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (this.codTypeModified)
      {
         strSet.append(cFirstTime);
         strSet.append("COD_TYPE");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (this.codSubtypeModified)
      {
         strSet.append(cFirstTime);
         strSet.append("COD_SUBTYPE");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (this.idNodeModified)
      {
         strSet.append(cFirstTime);
         strSet.append("ID_NODE");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (this.idCommodityModified)
      {
         strSet.append(cFirstTime);
         strSet.append("ID_COMMODITY");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (this.createDateModified)
      {
         strSet.append(cFirstTime);
         strSet.append("CREATE_DATE");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (this.updateDateModified)
      {
         strSet.append(cFirstTime);
         strSet.append("UPDATE_DATE");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (this.updateProgramModified)
      {
         strSet.append(cFirstTime);
         strSet.append("UPDATE_PROGRAM");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (this.updateUserModified)
      {
         strSet.append(cFirstTime);
         strSet.append("UPDATE_USER");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (this.idCounterpartModified)
      {
         strSet.append(cFirstTime);
         strSet.append("ID_COUNTERPART");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (this.hideCo2Modified)
      {
         strSet.append(cFirstTime);
         strSet.append("HIDE_CO2");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      strSet.append(cFirstTime);
      strSet.append("OPTIMIST_LOCK");
      strSet.append("=?");

      if  (hasColumnToUpdate)
      {
         StringBuffer strSentence = new StringBuffer(77 + strSet.length());
         strSentence.append("UPDATE CENEMI_FUNDS_PROJECTS SET ");
         strSentence.append(strSet);
         strSentence.append(" WHERE ID_FUND_PROJECT=? AND OPTIMIST_LOCK=?");
         PreparedStatement psUpdate = null;
         int iIndex = 1;
         try {
            psUpdate = _connection.prepareStatement(strSentence.toString());

            if (this.idFundProjectModified) {
               if (this.idFundProjectNull) {
                  psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
               } else {
                  psUpdate.setLong(iIndex, this.idFundProject);
               }
               iIndex++;
            }
            if (this.idFundProjectParentModified) {
               if (this.idFundProjectParentNull) {
                  psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
               } else {
                  psUpdate.setLong(iIndex, this.idFundProjectParent);
               }
               iIndex++;
            }
            if (this.descriptionModified) {
               if (this.descriptionNull) {
                  psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
               } else {
                  psUpdate.setString(iIndex, this.description);
               }
               iIndex++;
            }
            if (this.developerModified) {
               if (this.developerNull) {
                  psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
               } else {
                  psUpdate.setString(iIndex, this.developer);
               }
               iIndex++;
            }
            if (this.codTypeModified) {
               if (this.codTypeNull) {
                  psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
               } else {
                  psUpdate.setString(iIndex, this.codType);
               }
               iIndex++;
            }
            if (this.codSubtypeModified) {
               if (this.codSubtypeNull) {
                  psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
               } else {
                  psUpdate.setString(iIndex, this.codSubtype);
               }
               iIndex++;
            }
            if (this.idNodeModified) {
               if (this.idNodeNull) {
                  psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
               } else {
                  psUpdate.setLong(iIndex, this.idNode);
               }
               iIndex++;
            }
            if (this.idCommodityModified) {
               if (this.idCommodityNull) {
                  psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
               } else {
                  psUpdate.setString(iIndex, this.idCommodity);
               }
               iIndex++;
            }
            if (this.createDateModified) {
               if (this.createDateNull) {
                  psUpdate.setNull(iIndex, java.sql.Types.DATE);
               } else {
                  psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
               }
               iIndex++;
            }
            if (this.updateDateModified) {
               if (this.updateDateNull) {
                  psUpdate.setNull(iIndex, java.sql.Types.DATE);
               } else {
                  psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
               }
               iIndex++;
            }
            if (this.updateProgramModified) {
               if (this.updateProgramNull) {
                  psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
               } else {
                  psUpdate.setString(iIndex, this.updateProgram);
               }
               iIndex++;
            }
            if (this.updateUserModified) {
               if (this.updateUserNull) {
                  psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
               } else {
                  psUpdate.setString(iIndex, this.updateUser);
               }
               iIndex++;
            }
            if (this.idCounterpartModified) {
               if (this.idCounterpartNull) {
                  psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
               } else {
                  psUpdate.setString(iIndex, this.idCounterpart);
               }
               iIndex++;
            }
            if (this.hideCo2Modified) {
               if (this.hideCo2Null) {
                  psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
               } else {
                  if (this.hideCo2)
                  {
                     psUpdate.setInt(iIndex, 1);
                  } else {
                     psUpdate.setInt(iIndex, 0);
                  }
               }
               iIndex++;
            }
            if (this.optimistLock < 99)
            {
               lNextOptimistLock = this.optimistLock + 1;
            } else {
               lNextOptimistLock = 1;
            }
            psUpdate.setLong(iIndex, lNextOptimistLock);
            iIndex++;
            psUpdate.setLong(iIndex, this.idFundProject);
            iIndex++;
            psUpdate.setLong(iIndex, this.optimistLock);
            if (psUpdate.executeUpdate() == 0)
            {
               throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_FUNDS_PROJECTS");
            }
         } finally {
            if (psUpdate != null) {
               psUpdate.close();
            }
         }
         this.setOptimistLock(lNextOptimistLock);
         resetModifiedFlags();
      }
      return  true;
   }

   /** <p>Deletes a CenemiFundsProjects - Need to have the key of the object..</p> */
   public boolean delete(java.sql.Connection _connection)
                  throws SQLException,GcgcCorruptedRegisterException
   {
      PreparedStatement ps = null;
      int iIndex = 1;
      try {
         ps = _connection.prepareStatement("DELETE FROM CENEMI_FUNDS_PROJECTS WHERE ID_FUND_PROJECT=? AND OPTIMIST_LOCK=?");
         ps.setLong(iIndex, this.idFundProject);
         iIndex++;
         ps.setLong(iIndex, this.optimistLock);
         if (ps.executeUpdate() == 0)
         {
            throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_FUNDS_PROJECTS");
         }
      } finally {
         if (ps != null) {
            ps.close();
         }
      }
      this.setModifiedFlags();
      return  true;
   }

   /** <p>Reads a CenemiFundsProjects - Need to have the key of the object..</p> */
   public static CenemiFundsProjects read(java.sql.Connection _connection, long _idFundProject)
                             throws SQLException
   {
      CenemiFundsProjects refCenemiFundsProjects = new CenemiFundsProjects();
      PreparedStatement ps = null;
      int iIndex = 1;

      ps = _connection.prepareStatement("SELECT * FROM CENEMI_FUNDS_PROJECTS WHERE ID_FUND_PROJECT=?");
      ps.setLong(iIndex, _idFundProject);
      iIndex++;

      ResultSet rs =  ps.executeQuery();
      if (rs.next())
      {
         refCenemiFundsProjects.loadResultSet(rs);
      } else {
         refCenemiFundsProjects = null;
      }
      ps.close();
      return refCenemiFundsProjects;
   }

   /** <p>Loads the result set at a CenemiFundsProjects - The columns must exist in the table. Any other columns in the query will be ignored.</p> */
   public void loadResultSet(ResultSet _rs)
                               throws SQLException
   {
      this.idFundProject = _rs.getLong("ID_FUND_PROJECT");
      this.idFundProjectNull = _rs.wasNull();
      this.idFundProjectParent = _rs.getLong("ID_FUND_PROJECT_PARENT");
      this.idFundProjectParentNull = _rs.wasNull();
      this.description = _rs.getString("DESCRIPTION");
      this.descriptionNull = _rs.wasNull();
      this.developer = _rs.getString("DEVELOPER");
      this.developerNull = _rs.wasNull();
      this.codType = _rs.getString("COD_TYPE");
      this.codTypeNull = _rs.wasNull();
      this.codSubtype = _rs.getString("COD_SUBTYPE");
      this.codSubtypeNull = _rs.wasNull();
      this.idNode = _rs.getLong("ID_NODE");
      this.idNodeNull = _rs.wasNull();
      this.idCommodity = _rs.getString("ID_COMMODITY");
      this.idCommodityNull = _rs.wasNull();
      if (_rs.getDate("CREATE_DATE") != null)
      {
         this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
      } else {
         this.createDate = null;
      }
      this.createDateNull = _rs.wasNull();
      if (_rs.getDate("UPDATE_DATE") != null)
      {
         this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
      } else {
         this.updateDate = null;
      }
      this.updateDateNull = _rs.wasNull();
      this.updateProgram = _rs.getString("UPDATE_PROGRAM");
      this.updateProgramNull = _rs.wasNull();
      this.updateUser = _rs.getString("UPDATE_USER");
      this.updateUserNull = _rs.wasNull();
      this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
      this.optimistLockNull = _rs.wasNull();
      this.idCounterpart = _rs.getString("ID_COUNTERPART");
      this.idCounterpartNull = _rs.wasNull();
      this.hideCo2 = _rs.getBoolean("HIDE_CO2");
      this.hideCo2Null = _rs.wasNull();
      resetModifiedFlags();
   }

   /** <p>Search on CENEMI_FUNDS_PROJECTS table for a set of CenemiFundsProjects.</p> */
   public static java.util.Vector search(java.sql.Connection _connection, String _where, String _sort)
                                  throws SQLException
   {
      String query = "SELECT * FROM CENEMI_FUNDS_PROJECTS ";
      if (_where != null && _where.trim().length() > 0)
      {
         query += "WHERE " + _where + " ";
      }
      if (_sort != null && _sort.trim().length() > 0)
      {
         query += " ORDER BY " + _sort + " ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      java.util.Vector myCenemiFundsProjectses = new java.util.Vector();
      while (ls_rs.next())
      {
         CenemiFundsProjects myCenemiFundsProjects = new CenemiFundsProjects();
   			myCenemiFundsProjects.loadResultSet(ls_rs);
          myCenemiFundsProjectses.addElement(myCenemiFundsProjects);
      }
      ls_rs.close();
      myStatement.close();
      return  myCenemiFundsProjectses;
   }

   /** <p>Search on CENEMI_FUNDS_PROJECTS table for a set of CenemiFundsProjects.</p> */
   public static ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort)
                              throws SQLException
   {
      String query = "SELECT * FROM CENEMI_FUNDS_PROJECTS ";
      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";
      if (_sort != null && _sort.trim().length() > 0)
         query += " ORDER BY " + _sort + " ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ISQLIterator itCenemiFundsProjectses = new CenemiFundsProjects.SQLIterator(ls_rs);
      return itCenemiFundsProjectses;
   }

   /** <p>Count on CENEMI_FUNDS_PROJECTS table for a set of CenemiFundsProjects.</p> */
   public static long countByCriteria(java.sql.Connection _connection, String _where)
                              throws SQLException
   {
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENEMI_FUNDS_PROJECTS ";
      if (_where != null && _where.trim().length() > 0)
      {
         query += "WHERE " + _where + " ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
      ls_rs.close();
      myStatement.close();
      return  ll_recordCount;
   }

   /** <p>SUMSearch on CENEMI_FUNDS_PROJECTS table for a set of CenemiFundsProjects.</p> */
   private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName)
                           throws SQLException
   {
      String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENEMI_FUNDS_PROJECTS ";
      if (_where != null && _where.trim().length() > 0)
      {
         query += "WHERE " + _where + " ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      double ld_sumatory = ls_rs.getDouble("SUMATORY");
      ls_rs.close();
      myStatement.close();
      return  ld_sumatory;
   }

   /** <p>Value of calculation on CENEMI_FUNDS_PROJECTS table for a set of CenemiFundsProjects.</p> */
   private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function)
                                         throws SQLException
   {
      String query = "SELECT " + _function +"(" + _columnName + ") AS CALCULATION FROM CENEMI_FUNDS_PROJECTS ";
      if (_where != null && _where.trim().length() > 0)
      {
         query += "WHERE " + _where + " ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Object obj_result = null;
      if (ls_rs.next())
      {
         obj_result = ls_rs.getObject("CALCULATION");
         if (obj_result instanceof BigDecimal)
         {
            obj_result = new Double(((BigDecimal)obj_result).doubleValue());
         } else if (obj_result instanceof Timestamp)
         {
            obj_result = new Date(((Timestamp)obj_result).getTime());
         }
      }
      ls_rs.close();
      myStatement.close();
      return  obj_result;
   }

   /** <p>MAX On CENEMI_FUNDS_PROJECTS table for a set of CenemiFundsProjects.</p> */
   public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName)
                                   throws SQLException
   {
      return functionByCriteria(_connection, _where, _columnName, "MAX");
   }

   /** <p>MIN On CENEMI_FUNDS_PROJECTS table for a set of CenemiFundsProjects.</p> */
   public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName)
                                   throws SQLException
   {
      return functionByCriteria(_connection, _where, _columnName, "MIN");
   }

   /** <p>Gets a new 'sequence key' that can be used as key value using table's Oracle Sequence.</p> */
   public void newId(Connection connection)
             throws SQLException
   {
      ResultSet rs = null;
      Statement st = null;

      try
      {
         st = connection.createStatement();
         rs = st.executeQuery("SELECT CENEMI_SEQ_FUNDS_PROJECTS.NEXTVAL FROM DUAL");

         if(rs.next())
         {
            setIdFundProject(rs.getLong(1));
         }

         rs.close();
      } finally {
         if(st != null)
            st.close();
      }
   }

   /** <p>Gets a new 'sequence key' that can be used as key value using table's Oracle Sequence.</p> */
   public void newId()
             throws SQLException
   {
      Pool refPool = Pool.getInstance();
      Connection conn = null;
      try
      {
         conn = refPool.getConnection();
         newId(conn);
      } finally {
         if(conn != null)
            refPool.freeConnection(conn);
      }
   }

   /** <p>Iterator for SQL searches.</p> */
   protected static class SQLIterator
                    implements ISQLIterator
   {

      ResultSet rs;
      boolean ne;

      public SQLIterator(ResultSet _rs)
                   throws SQLException
      {
         rs = _rs;
         ne = rs.next();
      }

      public boolean hasNext()
                      throws SQLException
      {
         return ne;
      }

      public Object next()
                 throws SQLException
      {
         if(hasNext())
         {
             CenemiFundsProjects myCenemiFundsProjects = new CenemiFundsProjects();
   			myCenemiFundsProjects.loadResultSet(rs);
            ne = rs.next();
            return myCenemiFundsProjects;
         } else
         {
            throw new NoSuchElementException();
         }
      }

      public void close()
                   throws SQLException
      {
         rs.getStatement().close();
         rs.close();
      }
   }

}
