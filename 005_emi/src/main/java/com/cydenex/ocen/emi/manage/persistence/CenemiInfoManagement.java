/*
 * Maps rows of the CENEMI_INFO_MANAGEMENT table to objects and runs the JDBC statements that read,
 * write and aggregate them. Each column is mirrored by a value field plus a Null flag and a
 * Modified flag. Setters raise the Modified flag, and insert and update build their SQL only from
 * flagged columns, while loadResultSet and each successful insert or update clear the flags.
 * OPTIMIST_LOCK works as a version number: inserts store 1, and update and delete match the row on
 * both ID_INFO_MANAGEMENT and the held lock value, with update advancing it. Static search, count,
 * sum and min/max helpers add caller-supplied WHERE and ORDER BY text to fixed SELECTs, and
 * SQLIterator streams rows instead of loading them all into a Vector.
 */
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

/**
 * An instance holds one row's values in memory. A freshly constructed instance has every column
 * null and no column modified, so calling insert on it writes only OPTIMIST_LOCK, and calling
 * update on it runs no statement at all.
 */
public class CenemiInfoManagement {


   /**
    * Lazy iterator over an open ResultSet, returned by searchIterator. It keeps one row of
    * look-ahead so hasNext can answer without touching the cursor, and each call to next turns the
    * current row into a new CenemiInfoManagement. The iterator owns both the ResultSet and its
    * Statement, so the caller must call close when finished, including when it stops early.
    */
   protected static class SQLIterator
      implements ISQLIterator
   {
      ResultSet rs;
      /**
       * True while the cursor sits on a row that next has not yet returned. It is refreshed from
       * rs.next() in the constructor and again after each row is loaded.
       */
      boolean ne;


      /**
       * Moves the cursor onto the first row straight away. For an empty result, ne starts false
       * and the first call to next throws.
       */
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

      /**
       * Loads the current row before advancing, because loadResultSet reads the row under the
       * cursor. Reversing the two steps would skip the first row and read past the last one.
       * Calling next once no row remains throws NoSuchElementException rather than returning null.
       */
      public Object next()
         throws SQLException
      {
         if (hasNext())
         {
            CenemiInfoManagement myCenemiInfoManagement =
               new CenemiInfoManagement();
            myCenemiInfoManagement.loadResultSet(rs);
            ne = rs.next();
            return myCenemiInfoManagement;
         }
         else
         {
           throw new NoSuchElementException();
         }
      }

      /**
       * The Statement is fetched through the ResultSet before anything is closed, since the
       * ResultSet must still be usable to reach its Statement. Closing the Statement normally
       * closes its ResultSet too under JDBC, so the second close call only completes the cleanup.
       */
      public void close()
         throws SQLException
      {
         rs.getStatement().close();
         rs.close();
      }

   }

   /**
    * Fixed-column insert used by insertAll. Its column order is the binding order insertAll
    * follows, with OPTIMIST_LOCK last even though the field is declared in the middle of the
    * class, so adding or moving a column means changing both this list and insertAll together.
    */
   private static final String SQL_INSERT_ALL =
      "INSERT INTO CENEMI_INFO_MANAGEMENT("+
          "ID_INFO_MANAGEMENT,ID_CRITERIA_TYPE_ROW,ID_CRITERIA_TYPE_COL,"+
          "DESCRIPTION,COD_MODULE,ACTIVE,LABEL_DESC_ROW,LABEL_DESC_COL,"+
          "CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,COD_INFO_TYPE,STR_MASK_PERIOD,"+
          "COD_PERIODICITY,ID_TYPE_INFO_MANAGE,"+
          "ID_MANAGE_CRITERIA,ID_DATE_HIST_RESET,HIERARCHICAL,ID_SORT_TYPE_HIERAR,TRANSPOSED,OPTIMIST_LOCK)"+
      " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

   /**
    * Besides delete, update reuses the text after " WHERE " from this constant as its own WHERE
    * clause, so editing the condition here changes the matching rule for both delete and update.
    */
   private static final String SQL_DELETE =
        "DELETE FROM CENEMI_INFO_MANAGEMENT WHERE ID_INFO_MANAGEMENT=?"+
         " AND "+"OPTIMIST_LOCK=?" ;

   /**
    * Single-row lookup by key, used by read with the key bound as the only parameter.
    */
   private static final String SQL_READ =
      "SELECT * FROM CENEMI_INFO_MANAGEMENT"+
         " WHERE ID_INFO_MANAGEMENT=?";

   /**
    * Each column has three fields: the value, a Null flag that starts true, and a Modified flag
    * that starts false. For numeric and boolean columns the value is a primitive, so the Null flag
    * is the only way to tell SQL NULL apart from 0 or false. Every method that binds parameters
    * checks Null before using the value.
    */
   private long idInfoManagement;
   private boolean idInfoManagementNull                       = true;
   private boolean idInfoManagementModified                   = false;

   private long idCriteriaTypeRow;
   private boolean idCriteriaTypeRowNull                      = true;
   private boolean idCriteriaTypeRowModified                  = false;

   private long idCriteriaTypeCol;
   private boolean idCriteriaTypeColNull                      = true;
   private boolean idCriteriaTypeColModified                  = false;

   private String description;
   private boolean descriptionNull                            = true;
   private boolean descriptionModified                        = false;

   private String codModule;
   private boolean codModuleNull                              = true;
   private boolean codModuleModified                          = false;

   private boolean active;
   private boolean activeNull                                 = true;
   private boolean activeModified                             = false;

   private String labelDescRow;
   private boolean labelDescRowNull                           = true;
   private boolean labelDescRowModified                       = false;

   private String labelDescCol;
   private boolean labelDescColNull                           = true;
   private boolean labelDescColModified                       = false;

   private Date createDate;
   private boolean createDateNull                             = true;
   private boolean createDateModified                         = false;

   private Date updateDate;
   private boolean updateDateNull                             = true;
   private boolean updateDateModified                         = false;

   private String updateProgram;
   private boolean updateProgramNull                          = true;
   private boolean updateProgramModified                      = false;

   private String updateUser;
   private boolean updateUserNull                             = true;
   private boolean updateUserModified                         = false;

   /**
    * Version counter compared in the WHERE clause of update and delete. Writes set it to 1 on
    * insert and step it on update, so after a successful write it matches what the row holds in
    * the database.
    */
   private long optimistLock;
   private boolean optimistLockNull                           = true;
   private boolean optimistLockModified                       = false;

   private String codInfoType;
   private boolean codInfoTypeNull                            = true;
   private boolean codInfoTypeModified                        = false;

   private String strMaskPeriod;
   private boolean strMaskPeriodNull                          = true;
   private boolean strMaskPeriodModified                      = false;

   private long codPeriodicity;
   private boolean codPeriodicityNull                         = true;
   private boolean codPeriodicityModified                     = false;

   private long idTypeInfoManage;
   private boolean idTypeInfoManageNull                       = true;
   private boolean idTypeInfoManageModified                   = false;

   private long idManageCriteria;
   private boolean idManageCriteriaNull                       = true;
   private boolean idManageCriteriaModified                   = false;

   private long idDateHistReset;
   private boolean idDateHistResetNull                        = true;
   private boolean idDateHistResetModified                    = false;

   private boolean hierarchical;
   private boolean hierarchicalNull                           = true;
   private boolean hierarchicalModified                       = false;

   private long idSortTypeHierar;
   private boolean idSortTypeHierarNull                       = true;
   private boolean idSortTypeHierarModified                   = false;

   private boolean transposed;
   private boolean transposedNull                             = true;
   private boolean transposedModified                         = false;

   /**
    * Returns 0 both for a stored zero and for SQL NULL; isNullIdInfoManagement tells the two cases
    * apart.
    */
   public long getIdInfoManagement()
   {
      return idInfoManagement;
   }

   /**
    * Marks the column as modified and not null, so the next insert or update includes
    * ID_INFO_MANAGEMENT. update also binds this field as the key in its WHERE clause, so changing
    * it before update changes which row is matched.
    */
   public void setIdInfoManagement(long _idInfoManagement)
   {
      idInfoManagement = _idInfoManagement;
      idInfoManagementModified   = true;
      idInfoManagementNull       = false;
   }

   /**
    * Zeroes the value and flags the column as modified and null, so the next insert or update
    * writes SQL NULL for it rather than skipping it.
    */
   public void setNullIdInfoManagement()
   {
      idInfoManagement = 0;
      idInfoManagementModified   = true;
      idInfoManagementNull       = true;
   }

   /**
    * Sums ID_INFO_MANAGEMENT over the rows matched by _where. Like the other sum methods, it
    * passes a fixed column name to sumByCriteria, and when no rows match it returns 0.
    */
   public static double sumIdInfoManagement( Connection _connection, String _where)
   throws SQLException
   {
      return sumByCriteria(_connection, _where, "ID_INFO_MANAGEMENT");
   }

   public boolean isNullIdInfoManagement()
   {
      return idInfoManagementNull;
   }

   public long getIdCriteriaTypeRow()
   {
      return idCriteriaTypeRow;
   }

   public void setIdCriteriaTypeRow(long _idCriteriaTypeRow)
   {
      idCriteriaTypeRow = _idCriteriaTypeRow;
      idCriteriaTypeRowModified   = true;
      idCriteriaTypeRowNull       = false;
   }

   public void setNullIdCriteriaTypeRow()
   {
      idCriteriaTypeRow = 0;
      idCriteriaTypeRowModified   = true;
      idCriteriaTypeRowNull       = true;
   }

   public static double sumIdCriteriaTypeRow( Connection _connection, String _where)
   throws SQLException
   {
      return sumByCriteria(_connection, _where, "ID_CRITERIA_TYPE_ROW");
   }

   public boolean isNullIdCriteriaTypeRow()
   {
      return idCriteriaTypeRowNull;
   }

   public long getIdCriteriaTypeCol()
   {
      return idCriteriaTypeCol;
   }

   public void setIdCriteriaTypeCol(long _idCriteriaTypeCol)
   {
      idCriteriaTypeCol = _idCriteriaTypeCol;
      idCriteriaTypeColModified   = true;
      idCriteriaTypeColNull       = false;
   }

   public void setNullIdCriteriaTypeCol()
   {
      idCriteriaTypeCol = 0;
      idCriteriaTypeColModified   = true;
      idCriteriaTypeColNull       = true;
   }

   public static double sumIdCriteriaTypeCol( Connection _connection, String _where)
   throws SQLException
   {
      return sumByCriteria(_connection, _where, "ID_CRITERIA_TYPE_COL");
   }

   public boolean isNullIdCriteriaTypeCol()
   {
      return idCriteriaTypeColNull;
   }

   /**
    * Returns "" both when the field is null and when it holds the literal text "null", so callers
    * never get a null String from this getter. isNullDescription reports the real null state.
    */
   public String getDescription()
   {
      if (description == null) {
         return "";
      }
      if (description.equals("null")) {
         return "";
      }
      return description;
   }

   /**
    * Passing null counts as a null column: descriptionNull becomes true and the next write binds
    * SQL NULL. Any other value, including "", is written as given.
    */
   public void setDescription(String _description)
   {
      description = _description ;
      descriptionModified        = true;
      descriptionNull            = description == null;
   }

   public void setNullDescription()
   {
      description          = null ;
      descriptionModified  = true;
      descriptionNull      = true;
   }

   public boolean isNullDescription()
   {
      return descriptionNull;
   }

   public String getCodModule()
   {
      if (codModule == null) {
         return "";
      }
      if (codModule.equals("null")) {
         return "";
      }
      return codModule;
   }

   public void setCodModule(String _codModule)
   {
      codModule = _codModule ;
      codModuleModified        = true;
      codModuleNull            = codModule == null;
   }

   public void setNullCodModule()
   {
      codModule          = null ;
      codModuleModified  = true;
      codModuleNull      = true;
   }

   public boolean isNullCodModule()
   {
      return codModuleNull;
   }

   /**
    * A null column and a stored false both come back as false here, so isNullActive has to be
    * checked to tell them apart.
    */
   public boolean getActive()
   {
      return active;
   }

   public void setActive(boolean _active)
   {
      active = _active;
      activeModified   = true;
      activeNull       = false;
   }

   public void setNullActive()
   {
      active = false;
      activeModified   = true;
      activeNull       = true;
   }

   /**
    * Because this class writes ACTIVE as 1 or 0, for rows written through it the sum equals the
    * number of matching rows with ACTIVE set to true. For example, three active rows out of five
    * give 3.0.
    */
   public static double sumActive( Connection _connection, String _where)
   throws SQLException
   {
      return sumByCriteria(_connection, _where, "ACTIVE");
   }

   public boolean isNullActive()
   {
      return activeNull;
   }

   public String getLabelDescRow()
   {
      if (labelDescRow == null) {
         return "";
      }
      if (labelDescRow.equals("null")) {
         return "";
      }
      return labelDescRow;
   }

   public void setLabelDescRow(String _labelDescRow)
   {
      labelDescRow = _labelDescRow ;
      labelDescRowModified        = true;
      labelDescRowNull            = labelDescRow == null;
   }

   public void setNullLabelDescRow()
   {
      labelDescRow          = null ;
      labelDescRowModified  = true;
      labelDescRowNull      = true;
   }

   public boolean isNullLabelDescRow()
   {
      return labelDescRowNull;
   }

   public String getLabelDescCol()
   {
      if (labelDescCol == null) {
         return "";
      }
      if (labelDescCol.equals("null")) {
         return "";
      }
      return labelDescCol;
   }

   public void setLabelDescCol(String _labelDescCol)
   {
      labelDescCol = _labelDescCol ;
      labelDescColModified        = true;
      labelDescColNull            = labelDescCol == null;
   }

   public void setNullLabelDescCol()
   {
      labelDescCol          = null ;
      labelDescColModified  = true;
      labelDescColNull      = true;
   }

   public boolean isNullLabelDescCol()
   {
      return labelDescColNull;
   }

   /**
    * Returns the stored java.sql.Date itself, so changing it through its mutators also changes
    * what the next write sends.
    */
   public Date getCreateDate()
   {
      return createDate;
   }

   /**
    * Stores the result of SQLLanguageHelper.simpleDateWithoutTime, whereas setCreateDateExtended
    * keeps the argument as given. The Null flag follows the stored result rather than the
    * argument.
    */
   public void setCreateDate(Date _createDate)
   {
      createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
      createDateModified   = true;
      createDateNull       = createDate == null;
   }

   /**
    * Keeps the argument unchanged. Since insert and update bind dates as Timestamps built from
    * getTime, whatever time of day the argument carries reaches the database.
    */
   public void setCreateDateExtended(Date _createDate)
   {
      createDate = _createDate;
      createDateModified   = true;
      createDateNull       = createDate == null;
   }

   public void setNullCreateDate()
   {
      createDate = null;
      createDateModified   = true;
      createDateNull       = true;
   }

   public boolean isNullCreateDate()
   {
      return createDateNull;
   }

   public Date getUpdateDate()
   {
      return updateDate;
   }

   /**
    * Same two-way choice as for CREATE_DATE: this setter goes through
    * SQLLanguageHelper.simpleDateWithoutTime, while setUpdateDateExtended stores the argument
    * unchanged.
    */
   public void setUpdateDate(Date _updateDate)
   {
      updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
      updateDateModified   = true;
      updateDateNull       = updateDate == null;
   }

   public void setUpdateDateExtended(Date _updateDate)
   {
      updateDate = _updateDate;
      updateDateModified   = true;
      updateDateNull       = updateDate == null;
   }

   public void setNullUpdateDate()
   {
      updateDate = null;
      updateDateModified   = true;
      updateDateNull       = true;
   }

   public boolean isNullUpdateDate()
   {
      return updateDateNull;
   }

   public String getUpdateProgram()
   {
      if (updateProgram == null) {
         return "";
      }
      if (updateProgram.equals("null")) {
         return "";
      }
      return updateProgram;
   }

   public void setUpdateProgram(String _updateProgram)
   {
      updateProgram = _updateProgram ;
      updateProgramModified        = true;
      updateProgramNull            = updateProgram == null;
   }

   public void setNullUpdateProgram()
   {
      updateProgram          = null ;
      updateProgramModified  = true;
      updateProgramNull      = true;
   }

   public boolean isNullUpdateProgram()
   {
      return updateProgramNull;
   }

   public String getUpdateUser()
   {
      if (updateUser == null) {
         return "";
      }
      if (updateUser.equals("null")) {
         return "";
      }
      return updateUser;
   }

   public void setUpdateUser(String _updateUser)
   {
      updateUser = _updateUser ;
      updateUserModified        = true;
      updateUserNull            = updateUser == null;
   }

   public void setNullUpdateUser()
   {
      updateUser          = null ;
      updateUserModified  = true;
      updateUserNull      = true;
   }

   public boolean isNullUpdateUser()
   {
      return updateUserNull;
   }

   /**
    * Holds the version last read or written. delete and update compare the row against this value,
    * not against the database.
    */
   public long getOptimistLock()
   {
      return optimistLock;
   }

   /**
    * update builds its SET list without checking optimistLockModified, so setting only this field
    * does not make update run. It does change the value update and delete expect the row to hold
    * in its OPTIMIST_LOCK column.
    */
   public void setOptimistLock(long _optimistLock)
   {
      optimistLock = _optimistLock;
      optimistLockModified   = true;
      optimistLockNull       = false;
   }

   public void setNullOptimistLock()
   {
      optimistLock = 0;
      optimistLockModified   = true;
      optimistLockNull       = true;
   }

   /**
    * Sums the lock column over matched rows. Since the lock cycles between 1 and 99, the result
    * says nothing about how many updates took place.
    */
   public static double sumOptimistLock( Connection _connection, String _where)
   throws SQLException
   {
      return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
   }

   public boolean isNullOptimistLock()
   {
      return optimistLockNull;
   }

   /**
    * Like the other string getters, it maps null and the text "null" to "".
    */
   public String getCodInfoType()
   {
      if (codInfoType == null) {
         return "";
      }
      if (codInfoType.equals("null")) {
         return "";
      }
      return codInfoType;
   }

   public void setCodInfoType(String _codInfoType)
   {
      codInfoType = _codInfoType ;
      codInfoTypeModified        = true;
      codInfoTypeNull            = codInfoType == null;
   }

   public void setNullCodInfoType()
   {
      codInfoType          = null ;
      codInfoTypeModified  = true;
      codInfoTypeNull      = true;
   }

   public boolean isNullCodInfoType()
   {
      return codInfoTypeNull;
   }

   public String getStrMaskPeriod()
   {
      if (strMaskPeriod == null) {
         return "";
      }
      if (strMaskPeriod.equals("null")) {
         return "";
      }
      return strMaskPeriod;
   }

   public void setStrMaskPeriod(String _strMaskPeriod)
   {
      strMaskPeriod = _strMaskPeriod ;
      strMaskPeriodModified        = true;
      strMaskPeriodNull            = strMaskPeriod == null;
   }

   public void setNullStrMaskPeriod()
   {
      strMaskPeriod          = null ;
      strMaskPeriodModified  = true;
      strMaskPeriodNull      = true;
   }

   public boolean isNullStrMaskPeriod()
   {
      return strMaskPeriodNull;
   }

   public long getCodPeriodicity()
   {
      return codPeriodicity;
   }

   public void setCodPeriodicity(long _codPeriodicity)
   {
      codPeriodicity = _codPeriodicity;
      codPeriodicityModified   = true;
      codPeriodicityNull       = false;
   }

   public void setNullCodPeriodicity()
   {
      codPeriodicity = 0;
      codPeriodicityModified   = true;
      codPeriodicityNull       = true;
   }

   public static double sumCodPeriodicity( Connection _connection, String _where)
   throws SQLException
   {
      return sumByCriteria(_connection, _where, "COD_PERIODICITY");
   }

   public boolean isNullCodPeriodicity()
   {
      return codPeriodicityNull;
   }

   public long getIdTypeInfoManage()
   {
      return idTypeInfoManage;
   }

   public void setIdTypeInfoManage(long _idTypeInfoManage)
   {
      idTypeInfoManage = _idTypeInfoManage;
      idTypeInfoManageModified   = true;
      idTypeInfoManageNull       = false;
   }

   public void setNullIdTypeInfoManage()
   {
      idTypeInfoManage = 0;
      idTypeInfoManageModified   = true;
      idTypeInfoManageNull       = true;
   }

   public static double sumIdTypeInfoManage( Connection _connection, String _where)
   throws SQLException
   {
      return sumByCriteria(_connection, _where, "ID_TYPE_INFO_MANAGE");
   }

   public boolean isNullIdTypeInfoManage()
   {
      return idTypeInfoManageNull;
   }

   public long getIdManageCriteria()
   {
      return idManageCriteria;
   }

   public void setIdManageCriteria(long _idManageCriteria)
   {
      idManageCriteria = _idManageCriteria;
      idManageCriteriaModified   = true;
      idManageCriteriaNull       = false;
   }

   public void setNullIdManageCriteria()
   {
      idManageCriteria = 0;
      idManageCriteriaModified   = true;
      idManageCriteriaNull       = true;
   }

   public static double sumIdManageCriteria( Connection _connection, String _where)
   throws SQLException
   {
      return sumByCriteria(_connection, _where, "ID_MANAGE_CRITERIA");
   }

   public boolean isNullIdManageCriteria()
   {
      return idManageCriteriaNull;
   }

   public long getIdDateHistReset()
   {
      return idDateHistReset;
   }

   public void setIdDateHistReset(long _idDateHistReset)
   {
      idDateHistReset = _idDateHistReset;
      idDateHistResetModified   = true;
      idDateHistResetNull       = false;
   }

   public void setNullIdDateHistReset()
   {
      idDateHistReset = 0;
      idDateHistResetModified   = true;
      idDateHistResetNull       = true;
   }

   public static double sumIdDateHistReset( Connection _connection, String _where)
   throws SQLException
   {
      return sumByCriteria(_connection, _where, "ID_DATE_HIST_RESET");
   }

   public boolean isNullIdDateHistReset()
   {
      return idDateHistResetNull;
   }

   /**
    * As with ACTIVE, null and false both read as false; isNullHierarchical separates them.
    */
   public boolean getHierarchical()
   {
      return hierarchical;
   }

   public void setHierarchical(boolean _hierarchical)
   {
      hierarchical = _hierarchical;
      hierarchicalModified   = true;
      hierarchicalNull       = false;
   }

   public void setNullHierarchical()
   {
      hierarchical = false;
      hierarchicalModified   = true;
      hierarchicalNull       = true;
   }

   /**
    * Rows written here hold 1 or 0, so the sum counts matching rows flagged true.
    */
   public static double sumHierarchical( Connection _connection, String _where)
   throws SQLException
   {
      return sumByCriteria(_connection, _where, "HIERARCHICAL");
   }

   public boolean isNullHierarchical()
   {
      return hierarchicalNull;
   }

   public long getIdSortTypeHierar()
   {
      return idSortTypeHierar;
   }

   public void setIdSortTypeHierar(long _idSortTypeHierar)
   {
      idSortTypeHierar = _idSortTypeHierar;
      idSortTypeHierarModified   = true;
      idSortTypeHierarNull       = false;
   }

   public void setNullIdSortTypeHierar()
   {
      idSortTypeHierar = 0;
      idSortTypeHierarModified   = true;
      idSortTypeHierarNull       = true;
   }

   public static double sumIdSortTypeHierar( Connection _connection, String _where)
   throws SQLException
   {
      return sumByCriteria(_connection, _where, "ID_SORT_TYPE_HIERAR");
   }

   public boolean isNullIdSortTypeHierar()
   {
      return idSortTypeHierarNull;
   }

   public boolean getTransposed()
   {
      return transposed;
   }

   public void setTransposed(boolean _transposed)
   {
      transposed = _transposed;
      transposedModified   = true;
      transposedNull       = false;
   }

   public void setNullTransposed()
   {
      transposed = false;
      transposedModified   = true;
      transposedNull       = true;
   }

   /**
    * Same counting behaviour as sumActive, applied to TRANSPOSED.
    */
   public static double sumTransposed( Connection _connection, String _where)
   throws SQLException
   {
      return sumByCriteria(_connection, _where, "TRANSPOSED");
   }

   public boolean isNullTransposed()
   {
      return transposedNull;
   }

   /**
    * Builds a new instance by calling the public setters, so every column of the copy ends up
    * flagged modified. Calling insert on the copy therefore lists all 22 columns, and calling
    * update on it sets all 21 non-lock columns. Dates go through setCreateDate and setUpdateDate
    * rather than the Extended setters, and string values come from the getters, not directly from
    * the fields.
    */
   public CenemiInfoManagement copy()
   {
      CenemiInfoManagement newObj = new CenemiInfoManagement();
      if ( idInfoManagementNull )
         newObj.setNullIdInfoManagement();
      else
         newObj.setIdInfoManagement( getIdInfoManagement() );
      if ( idCriteriaTypeRowNull )
         newObj.setNullIdCriteriaTypeRow();
      else
         newObj.setIdCriteriaTypeRow( getIdCriteriaTypeRow() );
      if ( idCriteriaTypeColNull )
         newObj.setNullIdCriteriaTypeCol();
      else
         newObj.setIdCriteriaTypeCol( getIdCriteriaTypeCol() );
      if ( descriptionNull )
         newObj.setNullDescription();
      else
         newObj.setDescription( getDescription() );
      if ( codModuleNull )
         newObj.setNullCodModule();
      else
         newObj.setCodModule( getCodModule() );
      if ( activeNull )
         newObj.setNullActive();
      else
         newObj.setActive( getActive() );
      if ( labelDescRowNull )
         newObj.setNullLabelDescRow();
      else
         newObj.setLabelDescRow( getLabelDescRow() );
      if ( labelDescColNull )
         newObj.setNullLabelDescCol();
      else
         newObj.setLabelDescCol( getLabelDescCol() );
      if ( createDateNull )
         newObj.setNullCreateDate();
      else
         newObj.setCreateDate( getCreateDate() );
      if ( updateDateNull )
         newObj.setNullUpdateDate();
      else
         newObj.setUpdateDate( getUpdateDate() );
      if ( updateProgramNull )
         newObj.setNullUpdateProgram();
      else
         newObj.setUpdateProgram( getUpdateProgram() );
      if ( updateUserNull )
         newObj.setNullUpdateUser();
      else
         newObj.setUpdateUser( getUpdateUser() );
      if ( optimistLockNull )
         newObj.setNullOptimistLock();
      else
         newObj.setOptimistLock( getOptimistLock() );
      if ( codInfoTypeNull )
         newObj.setNullCodInfoType();
      else
         newObj.setCodInfoType( getCodInfoType() );
      if ( strMaskPeriodNull )
         newObj.setNullStrMaskPeriod();
      else
         newObj.setStrMaskPeriod( getStrMaskPeriod() );
      if ( codPeriodicityNull )
         newObj.setNullCodPeriodicity();
      else
         newObj.setCodPeriodicity( getCodPeriodicity() );
      if ( idTypeInfoManageNull )
         newObj.setNullIdTypeInfoManage();
      else
         newObj.setIdTypeInfoManage( getIdTypeInfoManage() );
      if ( idManageCriteriaNull )
         newObj.setNullIdManageCriteria();
      else
         newObj.setIdManageCriteria( getIdManageCriteria() );
      if ( idDateHistResetNull )
         newObj.setNullIdDateHistReset();
      else
         newObj.setIdDateHistReset( getIdDateHistReset() );
      if ( hierarchicalNull )
         newObj.setNullHierarchical();
      else
         newObj.setHierarchical( getHierarchical() );
      if ( idSortTypeHierarNull )
         newObj.setNullIdSortTypeHierar();
      else
         newObj.setIdSortTypeHierar( getIdSortTypeHierar() );
      if ( transposedNull )
         newObj.setNullTransposed();
      else
         newObj.setTransposed( getTransposed() );
      return newObj;
   }

   /**
    * Run after loadResultSet and after each successful insert, insertAll and update, so that a
    * later update sends only the columns changed since then. The Null flags and the values stay as
    * they are.
    */
   protected void resetModifiedFlags()
   {
      idInfoManagementModified   = false;
      idCriteriaTypeRowModified  = false;
      idCriteriaTypeColModified  = false;
      descriptionModified        = false;
      codModuleModified          = false;
      activeModified             = false;
      labelDescRowModified       = false;
      labelDescColModified       = false;
      createDateModified         = false;
      updateDateModified         = false;
      updateProgramModified      = false;
      updateUserModified         = false;
      optimistLockModified       = false;
      codInfoTypeModified        = false;
      strMaskPeriodModified      = false;
      codPeriodicityModified     = false;
      idTypeInfoManageModified   = false;
      idManageCriteriaModified   = false;
      idDateHistResetModified    = false;
      hierarchicalModified       = false;
      idSortTypeHierarModified   = false;
      transposedModified         = false;
   }

   /**
    * Marks every column as modified. delete runs it after removing the row, so a later insert on
    * the same object writes all columns again instead of only the ones changed since the last
    * load.
    */
   protected void setModifiedFlags()
   {
      idInfoManagementModified   = true;
      idCriteriaTypeRowModified  = true;
      idCriteriaTypeColModified  = true;
      descriptionModified        = true;
      codModuleModified          = true;
      activeModified             = true;
      labelDescRowModified       = true;
      labelDescColModified       = true;
      createDateModified         = true;
      updateDateModified         = true;
      updateProgramModified      = true;
      updateUserModified         = true;
      optimistLockModified       = true;
      codInfoTypeModified        = true;
      strMaskPeriodModified      = true;
      codPeriodicityModified     = true;
      idTypeInfoManageModified   = true;
      idManageCriteriaModified   = true;
      idDateHistResetModified    = true;
      hierarchicalModified       = true;
      idSortTypeHierarModified   = true;
      transposedModified         = true;
   }

   /**
    * Inserts only the columns whose Modified flag is set, plus OPTIMIST_LOCK, which is always
    * present. Column names and placeholders are built in one pass, and the values are bound in a
    * second pass that must test the same flags in the same order. With only description and active
    * modified, the statement becomes INSERT INTO CENEMI_INFO_MANAGEMENT(
    * "DESCRIPTION","ACTIVE","OPTIMIST_LOCK") VALUES ( ?,?,?).
    */
   public boolean insert(Connection _connection)
      throws SQLException
   {
      // These figures are only initial capacities. StringBuffer grows as needed, so a longer
      // column list does not overflow.
      StringBuffer strColumns = new StringBuffer(196 + 180);
      StringBuffer strValues = new StringBuffer(22 + 44);
      // Separator written before each item. It starts as a space, so the first column gets no
      // comma, and turns into a comma once any column has been appended.
      char cFirstTime = ' ';
      if ( idInfoManagementModified )
      {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
              strColumns.append("ID_INFO_MANAGEMENT");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if ( idCriteriaTypeRowModified )
      {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
              strColumns.append("ID_CRITERIA_TYPE_ROW");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if ( idCriteriaTypeColModified )
      {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
              strColumns.append("ID_CRITERIA_TYPE_COL");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if ( descriptionModified )
      {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
              strColumns.append("DESCRIPTION");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if ( codModuleModified )
      {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
              strColumns.append("COD_MODULE");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if ( activeModified )
      {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
              strColumns.append("ACTIVE");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if ( labelDescRowModified )
      {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
              strColumns.append("LABEL_DESC_ROW");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if ( labelDescColModified )
      {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
              strColumns.append("LABEL_DESC_COL");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if ( createDateModified )
      {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
              strColumns.append("CREATE_DATE");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if ( updateDateModified )
      {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
              strColumns.append("UPDATE_DATE");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if ( updateProgramModified )
      {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
              strColumns.append("UPDATE_PROGRAM");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if ( updateUserModified )
      {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
              strColumns.append("UPDATE_USER");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if ( codInfoTypeModified )
      {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
              strColumns.append("COD_INFO_TYPE");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if ( strMaskPeriodModified )
      {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
              strColumns.append("STR_MASK_PERIOD");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if ( codPeriodicityModified )
      {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
              strColumns.append("COD_PERIODICITY");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if ( idTypeInfoManageModified )
      {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
              strColumns.append("ID_TYPE_INFO_MANAGE");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if ( idManageCriteriaModified )
      {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
              strColumns.append("ID_MANAGE_CRITERIA");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if ( idDateHistResetModified )
      {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
              strColumns.append("ID_DATE_HIST_RESET");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if ( hierarchicalModified )
      {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
              strColumns.append("HIERARCHICAL");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if ( idSortTypeHierarModified )
      {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
              strColumns.append("ID_SORT_TYPE_HIERAR");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if ( transposedModified )
      {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
              strColumns.append("TRANSPOSED");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      // OPTIMIST_LOCK is appended whatever its Modified flag says. That makes it always the last
      // placeholder, and it is bound after every other column.
      strColumns.append(cFirstTime);
      strColumns.append('\"');
         strColumns.append("OPTIMIST_LOCK");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
      // The capacity adds the lengths of the two lists to a small estimate for the fixed text. As
      // before, the figure only presizes the buffer.
      StringBuffer strSentence = new StringBuffer(32+14 + strColumns.length() +
         strValues.length());
      strSentence.append("INSERT INTO CENEMI_INFO_MANAGEMENT(");
      strSentence.append(strColumns);
      strSentence.append(") VALUES (");
      strSentence.append(strValues);
      strSentence.append(")");
      PreparedStatement ps = null;
      // Placeholders are numbered from 1 in the order they were appended above, so each bound
      // column moves iIndex forward by exactly one.
      int iIndex = 1;
      try
      {
         ps = _connection.prepareStatement(strSentence.toString());
         // The checks below must follow the same flags in the same order as the column list.
         // Skipping a flag here while the list includes the column would shift every later value
         // onto the wrong placeholder.
         if (idInfoManagementModified)
         {
            if (idInfoManagementNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, idInfoManagement);
            ++iIndex;
         }
         if (idCriteriaTypeRowModified)
         {
            if (idCriteriaTypeRowNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, idCriteriaTypeRow);
            ++iIndex;
         }
         if (idCriteriaTypeColModified)
         {
            if (idCriteriaTypeColNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, idCriteriaTypeCol);
            ++iIndex;
         }
         if (descriptionModified)
         {
            if (descriptionNull)
               ps.setNull(iIndex, Types.VARCHAR);
            else
               ps.setString(iIndex, description);
            ++iIndex;
         }
         if (codModuleModified)
         {
            if (codModuleNull)
               ps.setNull(iIndex, Types.VARCHAR);
            else
               ps.setString(iIndex, codModule);
            ++iIndex;
         }
         // Booleans are stored as NUMERIC 1 or 0 instead of through setBoolean. loadResultSet
         // reads them back with getBoolean.
         if (activeModified)
         {
            if (activeNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               if (active)
               {
                  ps.setInt(iIndex, 1);
               }
               else
               {
                  ps.setInt(iIndex, 0);
               }
            ++iIndex;
         }
         if (labelDescRowModified)
         {
            if (labelDescRowNull)
               ps.setNull(iIndex, Types.VARCHAR);
            else
               ps.setString(iIndex, labelDescRow);
            ++iIndex;
         }
         if (labelDescColModified)
         {
            if (labelDescColNull)
               ps.setNull(iIndex, Types.VARCHAR);
            else
               ps.setString(iIndex, labelDescCol);
            ++iIndex;
         }
         // Dates are bound as Timestamps built from the stored milliseconds, so any time of day is
         // kept. A null date is bound with type DATE.
         if (createDateModified)
         {
            if (createDateNull)
               ps.setNull(iIndex, Types.DATE);
            else
               ps.setTimestamp(iIndex,
                  new java.sql.Timestamp(createDate.getTime()));
            ++iIndex;
         }
         if (updateDateModified)
         {
            if (updateDateNull)
               ps.setNull(iIndex, Types.DATE);
            else
               ps.setTimestamp(iIndex,
                  new java.sql.Timestamp(updateDate.getTime()));
            ++iIndex;
         }
         if (updateProgramModified)
         {
            if (updateProgramNull)
               ps.setNull(iIndex, Types.VARCHAR);
            else
               ps.setString(iIndex, updateProgram);
            ++iIndex;
         }
         if (updateUserModified)
         {
            if (updateUserNull)
               ps.setNull(iIndex, Types.VARCHAR);
            else
               ps.setString(iIndex, updateUser);
            ++iIndex;
         }
         if (codInfoTypeModified)
         {
            if (codInfoTypeNull)
               ps.setNull(iIndex, Types.VARCHAR);
            else
               ps.setString(iIndex, codInfoType);
            ++iIndex;
         }
         if (strMaskPeriodModified)
         {
            if (strMaskPeriodNull)
               ps.setNull(iIndex, Types.VARCHAR);
            else
               ps.setString(iIndex, strMaskPeriod);
            ++iIndex;
         }
         if (codPeriodicityModified)
         {
            if (codPeriodicityNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, codPeriodicity);
            ++iIndex;
         }
         if (idTypeInfoManageModified)
         {
            if (idTypeInfoManageNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, idTypeInfoManage);
            ++iIndex;
         }
         if (idManageCriteriaModified)
         {
            if (idManageCriteriaNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, idManageCriteria);
            ++iIndex;
         }
         if (idDateHistResetModified)
         {
            if (idDateHistResetNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, idDateHistReset);
            ++iIndex;
         }
         if (hierarchicalModified)
         {
            if (hierarchicalNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               if (hierarchical)
               {
                  ps.setInt(iIndex, 1);
               }
               else
               {
                  ps.setInt(iIndex, 0);
               }
            ++iIndex;
         }
         if (idSortTypeHierarModified)
         {
            if (idSortTypeHierarNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, idSortTypeHierar);
            ++iIndex;
         }
         if (transposedModified)
         {
            if (transposedNull)
               ps.setNull(iIndex, Types.NUMERIC);
            else
               if (transposed)
               {
                  ps.setInt(iIndex, 1);
               }
               else
               {
                  ps.setInt(iIndex, 0);
               }
            ++iIndex;
         }
         // Every new row starts at lock version 1. The field is set to match, so an update or
         // delete right after this insert expects version 1.
         ps.setLong(iIndex, 1);
         setOptimistLock(1);
         ps.executeUpdate();
      }
      finally
      {
         if (ps != null) {
            ps.close();
         }
      }
      // This runs only when executeUpdate did not throw. After a failed insert the flags stay set,
      // so a retry sends the same columns.
      resetModifiedFlags();
      return true;
   }

   /**
    * Inserts every column whatever its Modified flag says, using the fixed SQL_INSERT_ALL text.
    * Null flags still decide between SQL NULL and the value. Binding runs in the order of
    * SQL_INSERT_ALL, which differs from the field declaration order because OPTIMIST_LOCK comes
    * last.
    */
   public boolean insertAll(Connection _connection)
      throws SQLException
   {
      PreparedStatement ps = null;
      int iIndex = 1;
      try
      {
         ps = _connection.prepareStatement(SQL_INSERT_ALL);
         // Each value sits at a fixed position: ID_INFO_MANAGEMENT at 1 and TRANSPOSED at 21,
         // moving forward one step per column as listed in SQL_INSERT_ALL.
         if (idInfoManagementNull)
            ps.setNull(iIndex, Types.NUMERIC);
         else
            ps.setLong(iIndex, idInfoManagement);
         ++iIndex;
         if (idCriteriaTypeRowNull)
            ps.setNull(iIndex, Types.NUMERIC);
         else
            ps.setLong(iIndex, idCriteriaTypeRow);
         ++iIndex;
         if (idCriteriaTypeColNull)
            ps.setNull(iIndex, Types.NUMERIC);
         else
            ps.setLong(iIndex, idCriteriaTypeCol);
         ++iIndex;
         if (descriptionNull)
            ps.setNull(iIndex, Types.VARCHAR);
         else
            ps.setString(iIndex, description);
         ++iIndex;
         if (codModuleNull)
            ps.setNull(iIndex, Types.VARCHAR);
         else
            ps.setString(iIndex, codModule);
         ++iIndex;
         // The ternary writes true as 1 and false as 0, the same encoding insert uses in its
         // explicit if/else.
         if (activeNull)
            ps.setNull(iIndex, Types.NUMERIC);
         else
            ps.setInt(iIndex, active?1:0);
         ++iIndex;
         if (labelDescRowNull)
            ps.setNull(iIndex, Types.VARCHAR);
         else
            ps.setString(iIndex, labelDescRow);
         ++iIndex;
         if (labelDescColNull)
            ps.setNull(iIndex, Types.VARCHAR);
         else
            ps.setString(iIndex, labelDescCol);
         ++iIndex;
         if (createDateNull)
            ps.setNull(iIndex, Types.DATE);
         else
            ps.setTimestamp(iIndex,
               new java.sql.Timestamp(createDate.getTime()));
         ++iIndex;
         if (updateDateNull)
            ps.setNull(iIndex, Types.DATE);
         else
            ps.setTimestamp(iIndex,
               new java.sql.Timestamp(updateDate.getTime()));
         ++iIndex;
         if (updateProgramNull)
            ps.setNull(iIndex, Types.VARCHAR);
         else
            ps.setString(iIndex, updateProgram);
         ++iIndex;
         if (updateUserNull)
            ps.setNull(iIndex, Types.VARCHAR);
         else
            ps.setString(iIndex, updateUser);
         ++iIndex;
         if (codInfoTypeNull)
            ps.setNull(iIndex, Types.VARCHAR);
         else
            ps.setString(iIndex, codInfoType);
         ++iIndex;
         if (strMaskPeriodNull)
            ps.setNull(iIndex, Types.VARCHAR);
         else
            ps.setString(iIndex, strMaskPeriod);
         ++iIndex;
         if (codPeriodicityNull)
            ps.setNull(iIndex, Types.NUMERIC);
         else
            ps.setLong(iIndex, codPeriodicity);
         ++iIndex;
         if (idTypeInfoManageNull)
            ps.setNull(iIndex, Types.NUMERIC);
         else
            ps.setLong(iIndex, idTypeInfoManage);
         ++iIndex;
         if (idManageCriteriaNull)
            ps.setNull(iIndex, Types.NUMERIC);
         else
            ps.setLong(iIndex, idManageCriteria);
         ++iIndex;
         if (idDateHistResetNull)
            ps.setNull(iIndex, Types.NUMERIC);
         else
            ps.setLong(iIndex, idDateHistReset);
         ++iIndex;
         if (hierarchicalNull)
            ps.setNull(iIndex, Types.NUMERIC);
         else
            ps.setInt(iIndex, hierarchical?1:0);
         ++iIndex;
         if (idSortTypeHierarNull)
            ps.setNull(iIndex, Types.NUMERIC);
         else
            ps.setLong(iIndex, idSortTypeHierar);
         ++iIndex;
         if (transposedNull)
            ps.setNull(iIndex, Types.NUMERIC);
         else
            ps.setInt(iIndex, transposed?1:0);
         ++iIndex;
         // iIndex has reached 22 at this point, the OPTIMIST_LOCK placeholder, which gets version
         // 1 as in insert.
         ps.setLong(iIndex, 1);
         setOptimistLock(1);
         ps.executeUpdate();
      }
      finally
      {
         if (ps != null) {
            ps.close();
         }
      }
      resetModifiedFlags();
      return true;
   }

   /**
    * Updates only the columns flagged as modified, matching the row on both ID_INFO_MANAGEMENT and
    * the lock value held in memory. When nothing is flagged, it returns true without running any
    * SQL. When the statement matches no row, because the row is missing or its lock has moved on,
    * it throws GcgcCorruptedRegisterException and leaves the object's lock and flags unchanged.
    */
   public boolean update(Connection _connection)
      throws SQLException, GcgcCorruptedRegisterException
   {
      StringBuffer strSet = new StringBuffer(33 + 29 + 260 + 70);
      char cFirstTime = ' ';
      boolean hasColumnToUpdate = false;
      // Starts at 1 but is recalculated from optimistLock before binding. It is kept outside the
      // try block so the new version can be stored after the statement succeeds.
      long lNextOptimistLock = 1;
      // Unlike insert, the column names in the SET list are not quoted.
      if ( idInfoManagementModified )
      {
         strSet.append(cFirstTime);
         strSet.append("ID_INFO_MANAGEMENT");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if ( idCriteriaTypeRowModified )
      {
         strSet.append(cFirstTime);
         strSet.append("ID_CRITERIA_TYPE_ROW");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if ( idCriteriaTypeColModified )
      {
         strSet.append(cFirstTime);
         strSet.append("ID_CRITERIA_TYPE_COL");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if ( descriptionModified )
      {
         strSet.append(cFirstTime);
         strSet.append("DESCRIPTION");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if ( codModuleModified )
      {
         strSet.append(cFirstTime);
         strSet.append("COD_MODULE");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if ( activeModified )
      {
         strSet.append(cFirstTime);
         strSet.append("ACTIVE");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if ( labelDescRowModified )
      {
         strSet.append(cFirstTime);
         strSet.append("LABEL_DESC_ROW");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if ( labelDescColModified )
      {
         strSet.append(cFirstTime);
         strSet.append("LABEL_DESC_COL");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if ( createDateModified )
      {
         strSet.append(cFirstTime);
         strSet.append("CREATE_DATE");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if ( updateDateModified )
      {
         strSet.append(cFirstTime);
         strSet.append("UPDATE_DATE");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if ( updateProgramModified )
      {
         strSet.append(cFirstTime);
         strSet.append("UPDATE_PROGRAM");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if ( updateUserModified )
      {
         strSet.append(cFirstTime);
         strSet.append("UPDATE_USER");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if ( codInfoTypeModified )
      {
         strSet.append(cFirstTime);
         strSet.append("COD_INFO_TYPE");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if ( strMaskPeriodModified )
      {
         strSet.append(cFirstTime);
         strSet.append("STR_MASK_PERIOD");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if ( codPeriodicityModified )
      {
         strSet.append(cFirstTime);
         strSet.append("COD_PERIODICITY");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if ( idTypeInfoManageModified )
      {
         strSet.append(cFirstTime);
         strSet.append("ID_TYPE_INFO_MANAGE");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if ( idManageCriteriaModified )
      {
         strSet.append(cFirstTime);
         strSet.append("ID_MANAGE_CRITERIA");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if ( idDateHistResetModified )
      {
         strSet.append(cFirstTime);
         strSet.append("ID_DATE_HIST_RESET");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if ( hierarchicalModified )
      {
         strSet.append(cFirstTime);
         strSet.append("HIERARCHICAL");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if ( idSortTypeHierarModified )
      {
         strSet.append(cFirstTime);
         strSet.append("ID_SORT_TYPE_HIERAR");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if ( transposedModified )
      {
         strSet.append(cFirstTime);
         strSet.append("TRANSPOSED");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      // OPTIMIST_LOCK=? is always the last SET item. With three modified columns, strSet reads "
      // A=?,B=?,C=?,OPTIMIST_LOCK=?" and the statement has six parameters in total, including the
      // two in the WHERE clause.
      strSet.append(cFirstTime);
      strSet.append("OPTIMIST_LOCK");
      strSet.append("=?");
      // hasColumnToUpdate is set only by the data columns, not by OPTIMIST_LOCK, so an object
      // whose only change is its lock value runs no statement here.
      if ( hasColumnToUpdate )
      {
         StringBuffer strSentence = new StringBuffer(23 + 32+14+1 + strSet.length() +
            12+10);
         strSentence.append("UPDATE CENEMI_INFO_MANAGEMENT SET ");
         strSentence.append(strSet);
         strSentence.append(" WHERE ");
         // indexOf finds " WHERE " in SQL_DELETE, and adding its 7 characters skips past it. The
         // text that remains is "ID_INFO_MANAGEMENT=? AND OPTIMIST_LOCK=?", which gives update and
         // delete one shared matching rule.
         strSentence.append(SQL_DELETE.
            substring(SQL_DELETE.indexOf(" WHERE ") + 7));
         PreparedStatement psUpdate = null;
         int iIndex = 1;
         try
         {
            psUpdate = _connection.prepareStatement(strSentence.toString());
            if (idInfoManagementModified)
            {
               if (idInfoManagementNull)
                  psUpdate.setNull(iIndex, Types.NUMERIC);
               else
                  psUpdate.setLong(iIndex, idInfoManagement);
               ++iIndex;
            }
            if (idCriteriaTypeRowModified)
            {
               if (idCriteriaTypeRowNull)
                  psUpdate.setNull(iIndex, Types.NUMERIC);
               else
                  psUpdate.setLong(iIndex, idCriteriaTypeRow);
               ++iIndex;
            }
            if (idCriteriaTypeColModified)
            {
               if (idCriteriaTypeColNull)
                  psUpdate.setNull(iIndex, Types.NUMERIC);
               else
                  psUpdate.setLong(iIndex, idCriteriaTypeCol);
               ++iIndex;
            }
            if (descriptionModified)
            {
               if (descriptionNull)
                  psUpdate.setNull(iIndex, Types.VARCHAR);
               else
                  psUpdate.setString(iIndex, description);
               ++iIndex;
            }
            if (codModuleModified)
            {
               if (codModuleNull)
                  psUpdate.setNull(iIndex, Types.VARCHAR);
               else
                  psUpdate.setString(iIndex, codModule);
               ++iIndex;
            }
            if (activeModified)
            {
               if (activeNull)
                  psUpdate.setNull(iIndex, Types.NUMERIC);
               else
                  if (active)
                  {
                     psUpdate.setInt(iIndex, 1);
                  }
                  else
                  {
                     psUpdate.setInt(iIndex, 0);
                  }
               ++iIndex;
            }
            if (labelDescRowModified)
            {
               if (labelDescRowNull)
                  psUpdate.setNull(iIndex, Types.VARCHAR);
               else
                  psUpdate.setString(iIndex, labelDescRow);
               ++iIndex;
            }
            if (labelDescColModified)
            {
               if (labelDescColNull)
                  psUpdate.setNull(iIndex, Types.VARCHAR);
               else
                  psUpdate.setString(iIndex, labelDescCol);
               ++iIndex;
            }
            if (createDateModified)
            {
               if (createDateNull)
                  psUpdate.setNull(iIndex, Types.DATE);
               else
                  psUpdate.setTimestamp(iIndex,
                     new java.sql.Timestamp(createDate.getTime()));
               ++iIndex;
            }
            if (updateDateModified)
            {
               if (updateDateNull)
                  psUpdate.setNull(iIndex, Types.DATE);
               else
                  psUpdate.setTimestamp(iIndex,
                     new java.sql.Timestamp(updateDate.getTime()));
               ++iIndex;
            }
            if (updateProgramModified)
            {
               if (updateProgramNull)
                  psUpdate.setNull(iIndex, Types.VARCHAR);
               else
                  psUpdate.setString(iIndex, updateProgram);
               ++iIndex;
            }
            if (updateUserModified)
            {
               if (updateUserNull)
                  psUpdate.setNull(iIndex, Types.VARCHAR);
               else
                  psUpdate.setString(iIndex, updateUser);
               ++iIndex;
            }
            if (codInfoTypeModified)
            {
               if (codInfoTypeNull)
                  psUpdate.setNull(iIndex, Types.VARCHAR);
               else
                  psUpdate.setString(iIndex, codInfoType);
               ++iIndex;
            }
            if (strMaskPeriodModified)
            {
               if (strMaskPeriodNull)
                  psUpdate.setNull(iIndex, Types.VARCHAR);
               else
                  psUpdate.setString(iIndex, strMaskPeriod);
               ++iIndex;
            }
            if (codPeriodicityModified)
            {
               if (codPeriodicityNull)
                  psUpdate.setNull(iIndex, Types.NUMERIC);
               else
                  psUpdate.setLong(iIndex, codPeriodicity);
               ++iIndex;
            }
            if (idTypeInfoManageModified)
            {
               if (idTypeInfoManageNull)
                  psUpdate.setNull(iIndex, Types.NUMERIC);
               else
                  psUpdate.setLong(iIndex, idTypeInfoManage);
               ++iIndex;
            }
            if (idManageCriteriaModified)
            {
               if (idManageCriteriaNull)
                  psUpdate.setNull(iIndex, Types.NUMERIC);
               else
                  psUpdate.setLong(iIndex, idManageCriteria);
               ++iIndex;
            }
            if (idDateHistResetModified)
            {
               if (idDateHistResetNull)
                  psUpdate.setNull(iIndex, Types.NUMERIC);
               else
                  psUpdate.setLong(iIndex, idDateHistReset);
               ++iIndex;
            }
            if (hierarchicalModified)
            {
               if (hierarchicalNull)
                  psUpdate.setNull(iIndex, Types.NUMERIC);
               else
                  if (hierarchical)
                  {
                     psUpdate.setInt(iIndex, 1);
                  }
                  else
                  {
                     psUpdate.setInt(iIndex, 0);
                  }
               ++iIndex;
            }
            if (idSortTypeHierarModified)
            {
               if (idSortTypeHierarNull)
                  psUpdate.setNull(iIndex, Types.NUMERIC);
               else
                  psUpdate.setLong(iIndex, idSortTypeHierar);
               ++iIndex;
            }
            if (transposedModified)
            {
               if (transposedNull)
                  psUpdate.setNull(iIndex, Types.NUMERIC);
               else
                  if (transposed)
                  {
                     psUpdate.setInt(iIndex, 1);
                  }
                  else
                  {
                     psUpdate.setInt(iIndex, 0);
                  }
               ++iIndex;
            }
            // The version cycles through 1 to 99. For example, 5 becomes 6, 98 becomes 99, and 99
            // wraps back to 1. A value of 0 or below also goes up by one, so 0 becomes 1.
            if (optimistLock < 99)
               lNextOptimistLock = optimistLock + 1;
            else
               lNextOptimistLock = 1;
            // After all the SET values come three more parameters in this order: the new lock for
            // the SET list, then the key and the old lock for the WHERE clause.
            psUpdate.setLong(iIndex, lNextOptimistLock);
            ++iIndex;
            // The key bound here is the current field value. If setIdInfoManagement changed it,
            // the update looks for the row under the new key, and the same value is also written
            // to the ID_INFO_MANAGEMENT column.
            psUpdate.setLong(iIndex, idInfoManagement);
            ++iIndex;
            psUpdate.setLong(iIndex, optimistLock);
            // A count of zero means no row had this key with the expected lock, for example
            // because another writer has already advanced the version. Throwing inside the try
            // block still closes the statement but skips the lock and flag updates below.
            if (psUpdate.executeUpdate() == 0)
            {
               throw new GcgcCorruptedRegisterException(
                  "No rows updated in table CENEMI_INFO_MANAGEMENT");
            }
         }
         finally
         {
            if (psUpdate != null)
               psUpdate.close();
         }
         // The new version is stored only after the row has accepted it, so the object and the
         // table agree for the next update or delete. setOptimistLock raises that column's
         // Modified flag, and resetModifiedFlags clears it straight away.
         setOptimistLock(lNextOptimistLock);
         resetModifiedFlags();
      }
      return true;
   }

   /**
    * Deletes the row only if both the key and the lock value held in memory still match. When no
    * row matches, it throws GcgcCorruptedRegisterException, so a stale object cannot silently
    * delete a row someone else has changed.
    */
   public boolean delete( Connection _connection)
      throws SQLException, GcgcCorruptedRegisterException
   {
      PreparedStatement ps = null;
      int iIndex = 1;
      try
      {
         ps = _connection.prepareStatement(SQL_DELETE);
         ps.setLong(iIndex, idInfoManagement);
         ++iIndex;
         ps.setLong(iIndex, optimistLock);
         if (ps.executeUpdate() == 0)
         {
            throw new GcgcCorruptedRegisterException(
               "No rows updated in table CENEMI_INFO_MANAGEMENT");
         }
      }
      finally
      {
         if (ps != null) {
            ps.close();
         }
      }
      // The in-memory values are kept after the row is gone, and all columns are flagged, so
      // calling insert afterwards would recreate the row with every column.
      setModifiedFlags();
      return true;
   }

   /**
    * Loads one row by key and returns null when no row has that key. Its flags are clear
    * afterwards, because loadResultSet resets them.
    */
   public static CenemiInfoManagement read(Connection _connection,
       long _idInfoManagement)
      throws SQLException
   {
      CenemiInfoManagement refCenemiInfoManagement =
         new CenemiInfoManagement();
      PreparedStatement ps = null;
      int iIndex = 1;

      ps = _connection.prepareStatement(SQL_READ);

      ps.setLong(iIndex, _idInfoManagement);
      ++iIndex;

      ResultSet rs = ps.executeQuery();
      // The key is the table's lookup column, so at most the first matching row is loaded here;
      // any further rows are not read.
      if (rs.next())
      {
         refCenemiInfoManagement.loadResultSet(rs);
      }
      else
      {
         refCenemiInfoManagement = null;
      }
      // Closing the PreparedStatement also closes the ResultSet obtained from it under JDBC.
      ps.close();
      return refCenemiInfoManagement;
   }

   /**
    * Copies the row under the cursor into the fields, reading each column by name. The caller must
    * already have positioned the cursor with next. Each wasNull call has to follow the getter for
    * its own column, because wasNull only reports on the most recent read. At the end the Modified
    * flags are cleared, so the loaded object counts as unchanged.
    */
   public void loadResultSet(ResultSet _rs)
   throws SQLException
   {
      idInfoManagement = _rs.getLong("ID_INFO_MANAGEMENT");
      idInfoManagementNull = _rs.wasNull();
      idCriteriaTypeRow = _rs.getLong("ID_CRITERIA_TYPE_ROW");
      idCriteriaTypeRowNull = _rs.wasNull();
      idCriteriaTypeCol = _rs.getLong("ID_CRITERIA_TYPE_COL");
      idCriteriaTypeColNull = _rs.wasNull();
      description = _rs.getString("DESCRIPTION");
      descriptionNull = _rs.wasNull();
      codModule = _rs.getString("COD_MODULE");
      codModuleNull = _rs.wasNull();
      // getBoolean turns the stored NUMERIC 1 or 0 back into true or false. For SQL NULL, wasNull
      // sets activeNull and the value is false.
      active = _rs.getBoolean("ACTIVE");
      activeNull = _rs.wasNull();
      labelDescRow = _rs.getString("LABEL_DESC_ROW");
      labelDescRowNull = _rs.wasNull();
      labelDescCol = _rs.getString("LABEL_DESC_COL");
      labelDescColNull = _rs.wasNull();
      // getDate is called twice, once to test and once to copy. wasNull on the following line
      // reflects the second call, so the flag still matches this column. The value is copied into
      // a new java.sql.Date, so the object does not share the driver's instance.
      if (_rs.getDate("CREATE_DATE") != null)
         createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
      else
         createDate = null;
      createDateNull = _rs.wasNull();
      if (_rs.getDate("UPDATE_DATE") != null)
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
      codInfoType = _rs.getString("COD_INFO_TYPE");
      codInfoTypeNull = _rs.wasNull();
      strMaskPeriod = _rs.getString("STR_MASK_PERIOD");
      strMaskPeriodNull = _rs.wasNull();
      codPeriodicity = _rs.getLong("COD_PERIODICITY");
      codPeriodicityNull = _rs.wasNull();
      idTypeInfoManage = _rs.getLong("ID_TYPE_INFO_MANAGE");
      idTypeInfoManageNull = _rs.wasNull();
      idManageCriteria = _rs.getLong("ID_MANAGE_CRITERIA");
      idManageCriteriaNull = _rs.wasNull();
      idDateHistReset = _rs.getLong("ID_DATE_HIST_RESET");
      idDateHistResetNull = _rs.wasNull();
      hierarchical = _rs.getBoolean("HIERARCHICAL");
      hierarchicalNull = _rs.wasNull();
      idSortTypeHierar = _rs.getLong("ID_SORT_TYPE_HIERAR");
      idSortTypeHierarNull = _rs.wasNull();
      transposed = _rs.getBoolean("TRANSPOSED");
      transposedNull = _rs.wasNull();
      resetModifiedFlags();
   }

   /**
    * Loads every matching row into a Vector of CenemiInfoManagement objects. _where and _sort go
    * into the SQL exactly as written, without WHERE or ORDER BY keywords of their own, and each is
    * added only when it is not blank after trimming. For example, "ACTIVE=1" and "DESCRIPTION"
    * give SELECT * FROM CENEMI_INFO_MANAGEMENT WHERE ACTIVE=1  ORDER BY DESCRIPTION. When no rows
    * match, the result is an empty Vector.
    */
   public static Vector search( Connection _connection,
        String _where, String _sort)
      throws SQLException
   {
      String query = "SELECT * FROM CENEMI_INFO_MANAGEMENT ";
      if (_where != null &&
         _where.trim().length() > 0) {
         query += "WHERE " + _where + " ";
      }
      if (_sort != null &&
         _sort.trim().length() > 0) {
         query += " ORDER BY " + _sort + " ";
      }
      // A plain Statement is used because the query text is built at run time and has no
      // parameters to bind.
      Statement myStatement = _connection.createStatement();
      ResultSet   ls_rs = myStatement.executeQuery(query);
      Vector myCenemiInfoManagementes = new Vector();
      while (ls_rs.next())
      {
         CenemiInfoManagement myCenemiInfoManagement=new CenemiInfoManagement();
         myCenemiInfoManagement.loadResultSet(ls_rs);
         myCenemiInfoManagementes.addElement(myCenemiInfoManagement);
      }
      ls_rs.close();
      myStatement.close();
      return myCenemiInfoManagementes;
   }

   /**
    * Builds the same query as search but returns an SQLIterator, leaving the Statement and
    * ResultSet open. The caller must call close on the iterator to release them, and the
    * connection has to stay open for as long as the iterator is in use.
    */
   public static ISQLIterator searchIterator(
        Connection _connection, String _where, String _sort)
      throws SQLException
   {
      String query = "SELECT * FROM CENEMI_INFO_MANAGEMENT ";
      if (_where != null &&
         _where.trim().length() > 0) {
         query += "WHERE " + _where + " ";
      }
      if (_sort != null &&
         _sort.trim().length() > 0) {
         query += " ORDER BY " + _sort + " ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet   ls_rs = myStatement.executeQuery(query);
      ISQLIterator itCenemiInfoManagementes = new SQLIterator(ls_rs);
      return itCenemiInfoManagementes;
   }

   /**
    * Counts the rows matched by _where, or every row when _where is null or blank.
    */
   public static long countByCriteria( Connection _connection, String _where)
      throws SQLException
   {
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENEMI_INFO_MANAGEMENT ";
      if (_where != null &&
         _where.trim().length() > 0) {
         query += "WHERE " + _where + " ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      // A COUNT query always returns exactly one row, so the result of next is not checked.
      ls_rs.next();
      long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
      ls_rs.close();
      myStatement.close();
      return ll_recordCount;
   }

   /**
    * Runs SUM over one column, whose name is placed directly into the SQL. The sumX methods call
    * it only with fixed column names. An aggregate without GROUP BY always returns one row. When
    * no rows match, SUM gives SQL NULL, which getDouble reads as 0.
    */
   private static double sumByCriteria( Connection _connection, String _where, String _columnName)
      throws SQLException
   {
      String query =
         "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENEMI_INFO_MANAGEMENT ";
      if (_where != null &&
         _where.trim().length() > 0) {
         query += "WHERE " + _where + " ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      // The result comes back as a double even for the long key columns, so very large sums may
      // lose precision in the low digits.
      double ld_sumatory = ls_rs.getDouble("SUMATORY");
      ls_rs.close();
      myStatement.close();
      return ld_sumatory;
   }

   /**
    * Runs any single-argument SQL aggregate named by _function over one column and returns the
    * result as an Object. BigDecimal results become Double and Timestamp results become
    * java.sql.Date, while other types come back as the driver returns them. The result is null
    * when the query returns no row or the aggregate gives SQL NULL, for example MAX over no
    * matching rows.
    */
   private static Object functionByCriteria( Connection _connection,
      String _where, String _columnName, String _function)
      throws SQLException
   {
      String query =
         "SELECT "+_function+"(" + _columnName + ") AS CALCULATION FROM CENEMI_INFO_MANAGEMENT ";
      if (_where != null &&
         _where.trim().length() > 0) {
         query += "WHERE " + _where + " ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Object obj_result = null;
      if (ls_rs.next())
      {
         obj_result = ls_rs.getObject("CALCULATION");
         // Numeric aggregates typically come back as BigDecimal, so turning them into Double gives
         // callers one numeric type to handle.
         if (obj_result instanceof BigDecimal)
         {
            obj_result = new Double(((BigDecimal)obj_result).doubleValue());
         }
         else if (obj_result instanceof Timestamp)
         {
            obj_result = new Date(((Timestamp)obj_result).getTime());
         }
      }
      ls_rs.close();
      myStatement.close();
      return obj_result;
   }

   /**
    * Returns the largest value of _columnName among the matched rows. The column name goes into
    * the SQL as given, so it must be a valid column of this table.
    */
   public static Object maxByCriteria( Connection _connection, String _where, String _columnName)
      throws SQLException
   {
      return functionByCriteria(_connection, _where, _columnName, "MAX");
   }

   /**
    * Returns the smallest value, with the same type conversions and the same null result as
    * maxByCriteria.
    */
   public static Object minByCriteria( Connection _connection, String _where, String _columnName)
      throws SQLException
   {
      return functionByCriteria( _connection, _where, _columnName, "MIN");
   }

   /**
    * Takes the next value of the CENEMI_SEQ_INFO_MANAGEMENT sequence and stores it as the key,
    * which marks ID_INFO_MANAGEMENT as modified so the next insert includes it. Call it before
    * insert on a new object that has no key yet.
    */
   public void newId(Connection _connection)
      throws SQLException
   {
      ResultSet rs = null;
      java.sql.Statement st = null;
      try
      {
         st = _connection.createStatement();
         rs = st.executeQuery("SELECT CENEMI_SEQ_INFO_MANAGEMENT.NEXTVAL FROM DUAL");
         // If the query returns no row, the key is left exactly as it was, and no error is raised.
         if ( rs.next() )
            setIdInfoManagement( rs.getLong(1));
         rs.close();
      }
      finally
      {
         // Closing the Statement in finally also releases its ResultSet when the query or the read
         // throws before the rs.close call above.
         if (st != null)
            st.close();
      }
   }

   /**
    * Same as newId(Connection), but borrows a connection from the shared Pool instance and returns
    * it when done, so the sequence read runs outside the caller's own connection and transaction.
    */
   public void newId()
      throws SQLException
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
         // The connection goes back to the pool whether or not newId succeeded. It is only
         // returned when getConnection actually produced one.
         if (conn != null)
            refPool.freeConnection(conn);
      }
   }

}
