/*
 * Maps one row of CENLAB_TYPE_SAMPLE_PROP to an object and holds the JDBC code that reads,
 * searches, aggregates, inserts, updates and deletes such rows. Each column is kept as a value
 * plus a null flag and a modified flag. Setters raise the modified flag, and insert and update
 * write only flagged columns, clearing the flags after a successful execute. loadResultSet fills
 * an object from the current result-set row and clears the flags, so read, search and the iterator
 * return objects with nothing pending. OPTIMIST_LOCK serves as a row version: insert writes 1,
 * update and delete match the in-memory value in their WHERE clause, and update advances it.
 */
package com.cydenex.ocen.lab.mnto.persistence;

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
 * A fresh instance has every null flag true and every modified flag false, so inserting it
 * unchanged writes only OPTIMIST_LOCK.
 */
public class CenlabTypeSampleProp {
   /**
    * Each column uses three fields: the value, a Null flag that stays true until a value is set or
    * loaded, and a Modified flag that tells insert and update whether to write the column. For a
    * null numeric or boolean column the value field holds 0 or false, so callers must check the
    * isNull method to tell a real zero from a missing value.
    */
   private long idTypeSampleProp;
   private boolean idTypeSamplePropNull = true;
   private boolean idTypeSamplePropModified = false;
   private long idTypeSample;
   private boolean idTypeSampleNull = true;
   private boolean idTypeSampleModified = false;
   private long idProperty;
   private boolean idPropertyNull = true;
   private boolean idPropertyModified = false;
   /**
    * Row version matched by update and delete in their WHERE clause; insert sets it to 1 and
    * update advances it, wrapping from 99 back to 1. OPTIMIST_LOCK is written on every insert and
    * update, whatever this column's Modified flag says.
    */
   private long optimistLock;
   private boolean optimistLockNull = true;
   private boolean optimistLockModified = false;
   /**
    * Boolean columns are written as the integers 1 and 0 and read back with getBoolean.
    */
   private boolean managementRange;
   private boolean managementRangeNull = true;
   private boolean managementRangeModified = false;
   private boolean influencesCoding;
   private boolean influencesCodingNull = true;
   private boolean influencesCodingModified = false;
   private String characterEncoding;
   private boolean characterEncodingNull = true;
   private boolean characterEncodingModified = false;
   private long codFor;
   private boolean codForNull = true;
   private boolean codForModified = false;
   /**
    * Dates are bound as Timestamps built from their millisecond value, so any time of day held in
    * the Date reaches the database.
    */
   private Date createDate;
   private boolean createDateNull = true;
   private boolean createDateModified = false;
   private Date updateDate;
   private boolean updateDateNull = true;
   private boolean updateDateModified = false;
   private String updateProgram;
   private boolean updateProgramNull = true;
   private boolean updateProgramModified = false;
   private String updateUser;
   private boolean updateUserNull = true;
   private boolean updateUserModified = false;
   private boolean propertyEdit;
   private boolean propertyEditNull = true;
   private boolean propertyEditModified = false;
   private long orden;
   private boolean ordenNull = true;
   private boolean ordenModified = false;

   /**
    * Returns 0 both for a stored zero and for a null column; isNullIdTypeSampleProp tells the two
    * apart.
    */
   public long getIdTypeSampleProp() {
      return idTypeSampleProp;
   }

   /**
    * Besides storing the value, clears the null flag and raises the modified flag, so the next
    * insert or update writes this column; newId stores sequence values through this setter.
    */
   public void setIdTypeSampleProp(long _idTypeSampleProp) {
      this.idTypeSampleProp = _idTypeSampleProp;
      this.idTypeSamplePropModified = true;
      this.idTypeSamplePropNull = false;
   }

   /**
    * The next insert or update writes SQL NULL for this column; the value field is reset to 0,
    * which is what the getter then returns.
    */
   public void setNullIdTypeSampleProp() {
      this.idTypeSampleProp = 0;
      this.idTypeSamplePropModified = true;
      this.idTypeSamplePropNull = true;
   }

   /**
    * Sums this column over the rows matching _where through sumByCriteria; _where is raw SQL text,
    * and a null or blank one sums the whole table.
    */
   public static double sumIdTypeSampleProp(Connection _connection, String _where) throws SQLException {
       return sumByCriteria(_connection,_where,"ID_TYPE_SAMPLE_PROP");
   }

   public boolean isNullIdTypeSampleProp() {
      return idTypeSamplePropNull;
   }


   public long getIdTypeSample() {
      return idTypeSample;
   }

   public void setIdTypeSample(long _idTypeSample) {
      this.idTypeSample = _idTypeSample;
      this.idTypeSampleModified = true;
      this.idTypeSampleNull = false;
   }

   public void setNullIdTypeSample() {
      this.idTypeSample = 0;
      this.idTypeSampleModified = true;
      this.idTypeSampleNull = true;
   }

   public static double sumIdTypeSample(Connection _connection, String _where) throws SQLException {
       return sumByCriteria(_connection,_where,"ID_TYPE_SAMPLE");
   }

   public boolean isNullIdTypeSample() {
      return idTypeSampleNull;
   }


   public long getIdProperty() {
      return idProperty;
   }

   public void setIdProperty(long _idProperty) {
      this.idProperty = _idProperty;
      this.idPropertyModified = true;
      this.idPropertyNull = false;
   }

   public void setNullIdProperty() {
      this.idProperty = 0;
      this.idPropertyModified = true;
      this.idPropertyNull = true;
   }

   public static double sumIdProperty(Connection _connection, String _where) throws SQLException {
       return sumByCriteria(_connection,_where,"ID_PROPERTY");
   }

   public boolean isNullIdProperty() {
      return idPropertyNull;
   }


   public long getOptimistLock() {
      return optimistLock;
   }

   public void setOptimistLock(long _optimistLock) {
      this.optimistLock = _optimistLock;
      this.optimistLockModified = true;
      this.optimistLockNull = false;
   }

   public void setNullOptimistLock() {
      this.optimistLock = 0;
      this.optimistLockModified = true;
      this.optimistLockNull = true;
   }

   public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
       return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
   }

   public boolean isNullOptimistLock() {
      return optimistLockNull;
   }


   public boolean getManagementRange() {
      return managementRange;
   }

   public void setManagementRange(boolean _managementRange) {
      this.managementRange = _managementRange;
      this.managementRangeModified = true;
      this.managementRangeNull = false;
   }

   public void setNullManagementRange() {
      this.managementRange = false;
      this.managementRangeModified = true;
      this.managementRangeNull = true;
   }

   /**
    * Because this class writes booleans as 1 and 0, the sum counts the rows where the flag is
    * true: rows holding 1, 0 and 1 give 2.0.
    */
   public static double sumManagementRange(Connection _connection, String _where) throws SQLException {
       return sumByCriteria(_connection,_where,"MANAGEMENT_RANGE");
   }

   public boolean isNullManagementRange() {
      return managementRangeNull;
   }


   public boolean getInfluencesCoding() {
      return influencesCoding;
   }

   public void setInfluencesCoding(boolean _influencesCoding) {
      this.influencesCoding = _influencesCoding;
      this.influencesCodingModified = true;
      this.influencesCodingNull = false;
   }

   public void setNullInfluencesCoding() {
      this.influencesCoding = false;
      this.influencesCodingModified = true;
      this.influencesCodingNull = true;
   }

   public static double sumInfluencesCoding(Connection _connection, String _where) throws SQLException {
       return sumByCriteria(_connection,_where,"INFLUENCES_CODING");
   }

   public boolean isNullInfluencesCoding() {
      return influencesCodingNull;
   }


   /**
    * Maps both a Java null and the four-letter text "null" to an empty string, so callers never
    * receive null. isNullCharacterEncoding still reports the stored state: after
    * setCharacterEncoding("null") the getter returns "" while isNull returns false.
    */
   public String getCharacterEncoding() {
      if(characterEncoding == null){
        return "";
      }
      else if(characterEncoding.equals("null")){
        return "";
      }
      return characterEncoding;
   }

   /**
    * The null flag follows the argument, so passing null has the same effect as
    * setNullCharacterEncoding.
    */
   public void setCharacterEncoding(String _characterEncoding) {
      this.characterEncoding = _characterEncoding;
      this.characterEncodingModified = true;
      this.characterEncodingNull = (characterEncoding == null);
   }

   public void setNullCharacterEncoding() {
      this.characterEncoding = null;
      this.characterEncodingModified = true;
      this.characterEncodingNull = true;
   }

   public boolean isNullCharacterEncoding() {
      return characterEncodingNull;
   }


   public long getCodFor() {
      return codFor;
   }

   public void setCodFor(long _codFor) {
      this.codFor = _codFor;
      this.codForModified = true;
      this.codForNull = false;
   }

   public void setNullCodFor() {
      this.codFor = 0;
      this.codForModified = true;
      this.codForNull = true;
   }

   public static double sumCodFor(Connection _connection, String _where) throws SQLException {
       return sumByCriteria(_connection,_where,"COD_FOR");
   }

   public boolean isNullCodFor() {
      return codForNull;
   }


   public Date getCreateDate() {
      return createDate;
   }

   /**
    * Stores the argument after passing it through SQLLanguageHelper.simpleDateWithoutTime and
    * takes the null flag from that result. setCreateDateExtended, by contrast, keeps the Date
    * exactly as given. copy uses this variant, not the Extended one.
    */
   public void setCreateDate(Date _createDate) {
      this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
      this.createDateModified = true;
      this.createDateNull = (createDate == null);
   }

   public void setCreateDateExtended(Date _createDate) {
      this.createDate = _createDate;
      this.createDateModified = true;
      this.createDateNull = (createDate == null);
   }

   public void setNullCreateDate() {
      this.createDate = null;
      this.createDateModified = true;
      this.createDateNull = true;
   }

   public boolean isNullCreateDate() {
      return createDateNull;
   }


   public Date getUpdateDate() {
      return updateDate;
   }

   public void setUpdateDate(Date _updateDate) {
      this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
      this.updateDateModified = true;
      this.updateDateNull = (updateDate == null);
   }

   public void setUpdateDateExtended(Date _updateDate) {
      this.updateDate = _updateDate;
      this.updateDateModified = true;
      this.updateDateNull = (updateDate == null);
   }

   public void setNullUpdateDate() {
      this.updateDate = null;
      this.updateDateModified = true;
      this.updateDateNull = true;
   }

   public boolean isNullUpdateDate() {
      return updateDateNull;
   }


   public String getUpdateProgram() {
      if(updateProgram == null){
        return "";
      }
      else if(updateProgram.equals("null")){
        return "";
      }
      return updateProgram;
   }

   public void setUpdateProgram(String _updateProgram) {
      this.updateProgram = _updateProgram;
      this.updateProgramModified = true;
      this.updateProgramNull = (updateProgram == null);
   }

   public void setNullUpdateProgram() {
      this.updateProgram = null;
      this.updateProgramModified = true;
      this.updateProgramNull = true;
   }

   public boolean isNullUpdateProgram() {
      return updateProgramNull;
   }


   public String getUpdateUser() {
      if(updateUser == null){
        return "";
      }
      else if(updateUser.equals("null")){
        return "";
      }
      return updateUser;
   }

   public void setUpdateUser(String _updateUser) {
      this.updateUser = _updateUser;
      this.updateUserModified = true;
      this.updateUserNull = (updateUser == null);
   }

   public void setNullUpdateUser() {
      this.updateUser = null;
      this.updateUserModified = true;
      this.updateUserNull = true;
   }

   public boolean isNullUpdateUser() {
      return updateUserNull;
   }


   public boolean getPropertyEdit() {
      return propertyEdit;
   }

   public void setPropertyEdit(boolean _propertyEdit) {
      this.propertyEdit = _propertyEdit;
      this.propertyEditModified = true;
      this.propertyEditNull = false;
   }

   public void setNullPropertyEdit() {
      this.propertyEdit = false;
      this.propertyEditModified = true;
      this.propertyEditNull = true;
   }

   public static double sumPropertyEdit(Connection _connection, String _where) throws SQLException {
       return sumByCriteria(_connection,_where,"PROPERTY_EDIT");
   }

   public boolean isNullPropertyEdit() {
      return propertyEditNull;
   }


   public long getOrden() {
      return orden;
   }

   public void setOrden(long _orden) {
      this.orden = _orden;
      this.ordenModified = true;
      this.ordenNull = false;
   }

   public void setNullOrden() {
      this.orden = 0;
      this.ordenModified = true;
      this.ordenNull = true;
   }

   /**
    * ORDEN is stored as a plain number, so the result is an arithmetic total returned as a double.
    */
   public static double sumOrden(Connection _connection, String _where) throws SQLException {
       return sumByCriteria(_connection,_where,"ORDEN");
   }

   public boolean isNullOrden() {
      return ordenNull;
   }


   /**
    * Builds a detached copy by replaying each column through its setter or setNull method. As a
    * result every modified flag on the copy is raised, so inserting the copy writes all columns.
    * Dates go through setCreateDate and setUpdateDate, so SQLLanguageHelper.simpleDateWithoutTime
    * is applied to them.
    */
   public CenlabTypeSampleProp copy() {
     CenlabTypeSampleProp newObj = new CenlabTypeSampleProp();
     if (this.idTypeSamplePropNull) {
      newObj.setNullIdTypeSampleProp();
     } else {
      newObj.setIdTypeSampleProp(this.getIdTypeSampleProp());
     }
     if (this.idTypeSampleNull) {
      newObj.setNullIdTypeSample();
     } else {
      newObj.setIdTypeSample(this.getIdTypeSample());
     }
     if (this.idPropertyNull) {
      newObj.setNullIdProperty();
     } else {
      newObj.setIdProperty(this.getIdProperty());
     }
     // The version is copied as well, so an update or delete through the copy targets the same row
     // version as the original.
     if (this.optimistLockNull) {
      newObj.setNullOptimistLock();
     } else {
      newObj.setOptimistLock(this.getOptimistLock());
     }
     if (this.managementRangeNull) {
      newObj.setNullManagementRange();
     } else {
      newObj.setManagementRange(this.getManagementRange());
     }
     if (this.influencesCodingNull) {
      newObj.setNullInfluencesCoding();
     } else {
      newObj.setInfluencesCoding(this.getInfluencesCoding());
     }
     // The getter is used here rather than the field, so stored text "null" arrives in the copy as
     // an empty string with its null flag false.
     if (this.characterEncodingNull) {
      newObj.setNullCharacterEncoding();
     } else {
      newObj.setCharacterEncoding(this.getCharacterEncoding());
     }
     if (this.codForNull) {
      newObj.setNullCodFor();
     } else {
      newObj.setCodFor(this.getCodFor());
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
     if (this.propertyEditNull) {
      newObj.setNullPropertyEdit();
     } else {
      newObj.setPropertyEdit(this.getPropertyEdit());
     }
     if (this.ordenNull) {
      newObj.setNullOrden();
     } else {
      newObj.setOrden(this.getOrden());
     }
     return newObj;
   }

  /**
   * Called after a successful write or load to mark the object as matching the database.
   * Afterwards update does nothing until a setter runs again.
   */
  protected void resetModifiedFlags() {
     this.idTypeSamplePropModified = false;
     this.idTypeSampleModified = false;
     this.idPropertyModified = false;
     this.optimistLockModified = false;
     this.managementRangeModified = false;
     this.influencesCodingModified = false;
     this.characterEncodingModified = false;
     this.codForModified = false;
     this.createDateModified = false;
     this.updateDateModified = false;
     this.updateProgramModified = false;
     this.updateUserModified = false;
     this.propertyEditModified = false;
     this.ordenModified = false;
  }

  /**
   * Marks every column as pending. delete uses this so that a following insert rewrites the whole
   * row, not only the columns changed since the last load.
   */
  protected void setModifiedFlags() {
     this.idTypeSamplePropModified = true;
     this.idTypeSampleModified = true;
     this.idPropertyModified = true;
     this.optimistLockModified = true;
     this.managementRangeModified = true;
     this.influencesCodingModified = true;
     this.characterEncodingModified = true;
     this.codForModified = true;
     this.createDateModified = true;
     this.updateDateModified = true;
     this.updateProgramModified = true;
     this.updateUserModified = true;
     this.propertyEditModified = true;
     this.ordenModified = true;
  }




  /**
   * Fixed statement for insertAll that lists all fourteen columns; the placeholder order here must
   * match the binding order in insertAll.
   */
  private final static String SQL_INSERT_ALL = "INSERT INTO CENLAB_TYPE_SAMPLE_PROP("
    + "ID_TYPE_SAMPLE_PROP,ID_TYPE_SAMPLE,ID_PROPERTY,MANAGEMENT_RANGE,INFLUENCES_CODING,CHARACTER_ENCODING,COD_FOR,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,PROPERTY_EDIT,ORDEN,OPTIMIST_LOCK"
    + ") VALUES("
    + "?,?,?,?,?,?,?,?,?,?,?,?,?,?"
    + ")";


  /**
   * Inserts a row containing only the modified columns plus OPTIMIST_LOCK, leaving the other
   * columns to the database's defaults or NULL. It always returns true, and failures surface as
   * SQLException. Because a successful call clears the flags, calling it twice in a row inserts a
   * second row with only OPTIMIST_LOCK set.
   */
  public boolean insert(Connection _connection) throws SQLException {

    // These capacities are starting sizes only; StringBuffer grows as needed.
    StringBuffer strColumns = new StringBuffer(222);
    StringBuffer strValues = new StringBuffer(42);
    // Separator: the first appended column is preceded by a space and every later one by a comma.
    // With only idTypeSampleProp and orden modified, the lists become '
    // "ID_TYPE_SAMPLE_PROP","ORDEN","OPTIMIST_LOCK"' and ' ?,?,?'.
    char cFirstTime = ' ';

    // For each modified column, add it to the sql statement.
    if (idTypeSamplePropModified) {
      // Names are wrapped in double quotes, which makes them SQL quoted identifiers that must
      // match the table's column names exactly, including case.
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_TYPE_SAMPLE_PROP");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idTypeSampleModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_TYPE_SAMPLE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idPropertyModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_PROPERTY");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (managementRangeModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("MANAGEMENT_RANGE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (influencesCodingModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("INFLUENCES_CODING");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (characterEncodingModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CHARACTER_ENCODING");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codForModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_FOR");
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
    if (updateProgramModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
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
    if (propertyEditModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("PROPERTY_EDIT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (ordenModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ORDEN");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is appended unconditionally and last, so its placeholder is always the final
    // one. When nothing else is modified the separator is still a space and the statement inserts
    // only this column.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';


    // Concat the SQL statements
    StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
    // The fixed text appended here, together with ") VALUES (" and ")", totals 47 characters, the
    // constant used for the buffer's starting size.
    strSentence.append("INSERT INTO CENLAB_TYPE_SAMPLE_PROP(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    // Create the PreparedStatement
    PreparedStatement ps = null;
    // JDBC parameter positions start at 1, and each bound column advances iIndex. The binding
    // blocks below must therefore test the same flags in the same order as the list-building
    // blocks above.
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());

      // Se modifica la columna solo si debe hacerse.
      if (idTypeSamplePropModified) {
        // A modified column set to null is written as an explicit SQL NULL rather than being left
        // out of the statement.
        if (idTypeSamplePropNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, idTypeSampleProp);
        }
        iIndex++;
      }
      if (idTypeSampleModified) {
        if (idTypeSampleNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, idTypeSample);
        }
        iIndex++;
      }
      if (idPropertyModified) {
        if (idPropertyNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, idProperty);
        }
        iIndex++;
      }
      // A true or false value goes in as 1 or 0, and a null boolean is bound as a NUMERIC null.
      if (managementRangeModified) {
        if (managementRangeNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          if (managementRange) {
            ps.setInt(iIndex, 1);
          }
          else {
            ps.setInt(iIndex, 0);
          }
        }
        iIndex++;
      }
      if (influencesCodingModified) {
        if (influencesCodingNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          if (influencesCoding) {
            ps.setInt(iIndex, 1);
          }
          else {
            ps.setInt(iIndex, 0);
          }
        }
        iIndex++;
      }
      if (characterEncodingModified) {
        if (characterEncodingNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, characterEncoding);
        }
        iIndex++;
      }
      if (codForModified) {
        if (codForNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, codFor);
        }
        iIndex++;
      }
      // The Date becomes a Timestamp with the same millisecond value, keeping any time of day; a
      // null date is bound with type DATE.
      if (createDateModified) {
        if (createDateNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
        }
        iIndex++;
      }
      if (updateDateModified) {
        if (updateDateNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
        }
        iIndex++;
      }
      if (updateProgramModified) {
        if (updateProgramNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, updateProgram);
        }
        iIndex++;
      }
      if (updateUserModified) {
        if (updateUserNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, updateUser);
        }
        iIndex++;
      }
      if (propertyEditModified) {
        if (propertyEditNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          if (propertyEdit) {
            ps.setInt(iIndex, 1);
          }
          else {
            ps.setInt(iIndex, 0);
          }
        }
        iIndex++;
      }
      if (ordenModified) {
        if (ordenNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, orden);
        }
        iIndex++;
      }
      // The last placeholder always receives 1, the version every newly inserted row starts with.
      ps.setLong(iIndex, 1);
      // The in-memory version is set before executeUpdate. If the execute throws, the object keeps
      // version 1 and all its modified flags, because the flag reset after the try is skipped. On
      // success that reset also clears the flag this setter raises.
      setOptimistLock(1);

      ps.executeUpdate();

    } finally {
      if (ps != null) {
        ps.close();
      }
    }

    // After a successful addition, we reset the modified flags.
    this.resetModifiedFlags();

    return true;
  }


  /**
   * Inserts every column from its current value and null flag, ignoring the modified flags, so
   * columns never set are written as explicit NULLs instead of being left to defaults. Like
   * insert, it writes version 1, mirrors that value in memory and clears the flags on success.
   */
  public boolean insertAll(Connection _connection) throws SQLException {

    // Construct the preparedStatement.
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      // Ahora todas las columnas deben actualizarse.
      if (idTypeSamplePropNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, idTypeSampleProp);
      }
      iIndex++;
      if (idTypeSampleNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, idTypeSample);
      }
      iIndex++;
      if (idPropertyNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, idProperty);
      }
      iIndex++;
      if (managementRangeNull) {
        ps.setNull(iIndex,Types.NUMERIC);
      } else {
        ps.setInt(iIndex,(managementRange)?1:0);
      }
      iIndex++;
      if (influencesCodingNull) {
        ps.setNull(iIndex,Types.NUMERIC);
      } else {
        ps.setInt(iIndex,(influencesCoding)?1:0);
      }
      iIndex++;
      if (characterEncodingNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, characterEncoding);
      }
      iIndex++;
      if (codForNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, codFor);
      }
      iIndex++;
      if (createDateNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
      }
      iIndex++;
      if (updateDateNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
      }
      iIndex++;
      if (updateProgramNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, updateProgram);
      }
      iIndex++;
      if (updateUserNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, updateUser);
      }
      iIndex++;
      if (propertyEditNull) {
        ps.setNull(iIndex,Types.NUMERIC);
      } else {
        ps.setInt(iIndex,(propertyEdit)?1:0);
      }
      iIndex++;
      if (ordenNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, orden);
      }
      iIndex++;
      // iIndex has reached 14 here, matching OPTIMIST_LOCK as the last column of SQL_INSERT_ALL.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);

      ps.executeUpdate();

    } finally {
      if (ps != null) {
        ps.close();
      }
    }

    // After a successful addition, we reset the modified flags.
    this.resetModifiedFlags();

    return true;
  }


  /**
   * Writes only the modified columns to the row whose ID_TYPE_SAMPLE_PROP and OPTIMIST_LOCK equal
   * the in-memory values, and advances the version in the same statement. If nothing is modified
   * it touches no row and still returns true. A zero row count, meaning the row is gone or its
   * version no longer matches, raises GcgcCorruptedRegisterException and leaves the object's
   * version and flags unchanged.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

    // First we need to know which columns have to be updated.
    StringBuffer strSet = new StringBuffer(250);
    char cFirstTime = ' ';
    // Stays false when no column is modified. OPTIMIST_LOCK alone does not count, so an update
    // that would change only the version is never sent.
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock;

    // For each modified column, add it to the sql statement.
    if (idTypeSamplePropModified) {
      // Each entry is NAME=? preceded by a space or a comma; with only orden modified, the SET
      // list becomes ' ORDEN=?,OPTIMIST_LOCK=?'.
      strSet.append(cFirstTime);
      strSet.append("ID_TYPE_SAMPLE_PROP");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idTypeSampleModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_TYPE_SAMPLE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idPropertyModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_PROPERTY");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (managementRangeModified) {
      strSet.append(cFirstTime);
      strSet.append("MANAGEMENT_RANGE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (influencesCodingModified) {
      strSet.append(cFirstTime);
      strSet.append("INFLUENCES_CODING");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (characterEncodingModified) {
      strSet.append(cFirstTime);
      strSet.append("CHARACTER_ENCODING");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codForModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_FOR");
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
    if (updateProgramModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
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
    if (propertyEditModified) {
      strSet.append(cFirstTime);
      strSet.append("PROPERTY_EDIT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (ordenModified) {
      strSet.append(cFirstTime);
      strSet.append("ORDEN");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // The version column comes after the modified columns, so its placeholder follows theirs and
    // precedes the two WHERE placeholders.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    if (hasColumnToUpdate) {
      // Construct the preparedStatement.
      StringBuffer strSentence = new StringBuffer(83 + strSet.length());
      // This prefix and the WHERE text below total 83 characters, the constant used for the
      // buffer's starting size.
      strSentence.append("UPDATE CENLAB_TYPE_SAMPLE_PROP SET ");
      strSentence.append(strSet);
      // The WHERE clause uses the in-memory id. If the id was modified, this is the same value
      // bound in SET, so changing the id before update looks for a row that already carries the
      // new id.
      strSentence.append(" WHERE ID_TYPE_SAMPLE_PROP=? AND OPTIMIST_LOCK=?");

      // Create the preparedStatement
      PreparedStatement psUpdate = null;
      // Binding follows the same flag order as the SET list. The last three positions are the new
      // version, the id and the old version.
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());

        // Ahora se actualizan las columnas solo si deb  hacerse.
        if (idTypeSamplePropModified) {
          if (idTypeSamplePropNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, idTypeSampleProp);
          }
          iIndex++;
        }
        if (idTypeSampleModified) {
          if (idTypeSampleNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, idTypeSample);
          }
          iIndex++;
        }
        if (idPropertyModified) {
          if (idPropertyNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, idProperty);
          }
          iIndex++;
        }
        if (managementRangeModified) {
          if (managementRangeNull) {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          } else {
            if (managementRange) {
              psUpdate.setInt(iIndex,1);
            }
            else {
              psUpdate.setInt(iIndex,0);
            }
          }
          iIndex++;
        }
        if (influencesCodingModified) {
          if (influencesCodingNull) {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          } else {
            if (influencesCoding) {
              psUpdate.setInt(iIndex,1);
            }
            else {
              psUpdate.setInt(iIndex,0);
            }
          }
          iIndex++;
        }
        if (characterEncodingModified) {
          if (characterEncodingNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, characterEncoding);
          }
          iIndex++;
        }
        if (codForModified) {
          if (codForNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, codFor);
          }
          iIndex++;
        }
        if (createDateModified) {
          if (createDateNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
          }
          iIndex++;
        }
        if (updateDateModified) {
          if (updateDateNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
          }
          iIndex++;
        }
        if (updateProgramModified) {
          if (updateProgramNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, updateProgram);
          }
          iIndex++;
        }
        if (updateUserModified) {
          if (updateUserNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, updateUser);
          }
          iIndex++;
        }
        if (propertyEditModified) {
          if (propertyEditNull) {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          } else {
            if (propertyEdit) {
              psUpdate.setInt(iIndex,1);
            }
            else {
              psUpdate.setInt(iIndex,0);
            }
          }
          iIndex++;
        }
        if (ordenModified) {
          if (ordenNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, orden);
          }
          iIndex++;
        }
        // Versions cycle from 1 to 99: 5 becomes 6, 98 becomes 99, and 99 or any larger value
        // becomes 1. The old value stays in optimistLock so it can still be matched in the WHERE
        // clause.
        if (optimistLock < 99) {
          lNextOptimistLock = optimistLock + 1;
        } else {
          lNextOptimistLock = 1;
        }
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        // WHERE parameters: the current id, then the version last read or written by this object.
        // If another writer has already advanced the version, this statement matches no row.
        psUpdate.setLong(iIndex, idTypeSampleProp);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);

        // Update the row.
        if (psUpdate.executeUpdate()==0) {
          // Zero rows means no row has this id and version. The exception bypasses the in-memory
          // version change and the flag reset, so the object still describes what it last read.
          throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_TYPE_SAMPLE_PROP");
        }
      } finally {
        if (psUpdate != null) {
          psUpdate.close();
        }
      }
      // We set the new optimistLock value in memory to match the one in the  database.
      this.setOptimistLock(lNextOptimistLock);

      // After a successful update to the database, we reset the modified flags
      this.resetModifiedFlags();

    }
    // Reached both after a successful write and when nothing was modified. On the write path, the
    // new version was stored before the flags were reset; that order keeps the version's own
    // modified flag from staying raised.
    return true;
  }


  /**
   * Deletes the row only when both the id and the version still match memory; zero rows raises
   * GcgcCorruptedRegisterException. On success the object keeps its values and marks every column
   * as modified, so a later insert would write them all back.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

    // Create and execute the prepared statement.
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
       ps = _connection.prepareStatement(SQL_DELETE);
       ps.setLong(iIndex, idTypeSampleProp);
       iIndex++;
       ps.setLong(iIndex, optimistLock);

       // Delete the row.
       if (ps.executeUpdate()==0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_TYPE_SAMPLE_PROP");
       }
    } finally {
       if (ps != null) {
          ps.close();
       }
    }

    // After a successful delete from the database, we set the modified flags (the flags that LOOK as if everything had been modified).
    this.setModifiedFlags();

    return true;
  }


  /**
   * Both parameters come from memory, so a row whose version has changed since it was read is not
   * deleted.
   */
  private final static String SQL_DELETE = "DELETE FROM CENLAB_TYPE_SAMPLE_PROP WHERE "
    + "ID_TYPE_SAMPLE_PROP=? AND "
      + "OPTIMIST_LOCK=?";

  private final static String SQL_READ = "SELECT * FROM CENLAB_TYPE_SAMPLE_PROP WHERE "
    + "ID_TYPE_SAMPLE_PROP=?";


  /**
   * Returns a new object loaded from the row with this id, or null when no row matches; only the
   * first row of the result is loaded. Under JDBC, closing the statement also closes its result
   * set.
   */
  public static CenlabTypeSampleProp read(Connection _connection,long _idTypeSampleProp) throws SQLException {

    CenlabTypeSampleProp refCenlabTypeSampleProp = new CenlabTypeSampleProp();

    PreparedStatement ps = null;
    ResultSet rs;
    int iIndex = 1;

    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idTypeSampleProp);
    iIndex++;

    // Read the row.
    rs = ps.executeQuery();
    if (rs.next()) {

      // Load the result set into the object in memory. This also resets the modified flags.
      refCenlabTypeSampleProp.loadResultSet(rs);
    } else {
      refCenlabTypeSampleProp = null;
    }
    ps.close();

    return refCenlabTypeSampleProp;
  }


  // Carga los datos de la tabla en el objeto.
  public void loadResultSet(ResultSet _rs) throws SQLException {

    // Each getX call is followed at once by wasNull, which reports only on the most recent read,
    // so each read and its null check must stay paired and in this order. Columns are looked up by
    // name, so the result set must contain all fourteen.
    this.idTypeSampleProp = _rs.getLong("ID_TYPE_SAMPLE_PROP");
    this.idTypeSamplePropNull = _rs.wasNull();
    this.idTypeSample = _rs.getLong("ID_TYPE_SAMPLE");
    this.idTypeSampleNull = _rs.wasNull();
    this.idProperty = _rs.getLong("ID_PROPERTY");
    this.idPropertyNull = _rs.wasNull();
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();
    // getBoolean turns a stored 1 into true and 0 into false; SQL NULL reads as false, with the
    // null flag set.
    this.managementRange = _rs.getBoolean("MANAGEMENT_RANGE");
    this.managementRangeNull = _rs.wasNull();
    this.influencesCoding = _rs.getBoolean("INFLUENCES_CODING");
    this.influencesCodingNull = _rs.wasNull();
    this.characterEncoding = _rs.getString("CHARACTER_ENCODING");
    this.characterEncodingNull = _rs.wasNull();
    this.codFor = _rs.getLong("COD_FOR");
    this.codForNull = _rs.wasNull();
    // When a value is present, getDate runs twice, and the wasNull below refers to the second
    // call; in the null branch it refers to the only call, so the flag is correct either way. The
    // value is copied into a new Date from its milliseconds.
    if (_rs.getDate("CREATE_DATE")!=null) {
      this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    } else {
      this.createDate = null;
    }
    this.createDateNull = _rs.wasNull();
    if (_rs.getDate("UPDATE_DATE")!=null) {
      this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
    } else {
      this.updateDate = null;
    }
    this.updateDateNull = _rs.wasNull();
    this.updateProgram = _rs.getString("UPDATE_PROGRAM");
    this.updateProgramNull = _rs.wasNull();
    this.updateUser = _rs.getString("UPDATE_USER");
    this.updateUserNull = _rs.wasNull();
    this.propertyEdit = _rs.getBoolean("PROPERTY_EDIT");
    this.propertyEditNull = _rs.wasNull();
    this.orden = _rs.getLong("ORDEN");
    this.ordenNull = _rs.wasNull();

    // The loaded values match the database, so nothing is pending to be written.
    this.resetModifiedFlags();
  }


  /**
   * Returns every row matching _where, ordered by _sort, as a Vector of loaded objects, or an
   * empty Vector when nothing matches. Both arguments are pasted into the SQL text unchanged, so
   * they must be valid SQL fragments; null or blank ones are left out.
   */
  public static Vector search(Connection _connection,String _where,String _sort) throws SQLException {



    String query = "SELECT * FROM CENLAB_TYPE_SAMPLE_PROP ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " + _where + " ";
    }
    // With where "ORDEN > 2" and sort "ORDEN", the query becomes "SELECT * FROM
    // CENLAB_TYPE_SAMPLE_PROP WHERE ORDEN > 2  ORDER BY ORDEN ", with two spaces before ORDER.
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement;
    myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenlabTypeSamplePropes = new Vector();

    // Each row gets its own object, so the Vector holds independent instances with cleared
    // modified flags.
    while (ls_rs.next()) {
      CenlabTypeSampleProp myCenlabTypeSampleProp = new CenlabTypeSampleProp();
      myCenlabTypeSampleProp.loadResultSet(ls_rs);
      myCenlabTypeSamplePropes.addElement(myCenlabTypeSampleProp);
    }

    // Close the database objects and return the Vector.
    ls_rs.close();
    myStatement.close();
    return myCenlabTypeSamplePropes;
  }

  /**
   * Runs the same query as search but loads rows one at a time. The returned iterator holds the
   * open Statement and ResultSet, so the caller must call its close method to release them.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {


    String query = "SELECT * FROM CENLAB_TYPE_SAMPLE_PROP ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement;
    myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenlabTypeSamplePropes = new SQLIterator(ls_rs);
    return itCenlabTypeSamplePropes;
  }

  /**
   * Reads one row ahead: ne records whether the result set is positioned on a row that has not yet
   * been returned.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      // Advancing here places the cursor on the first row, so hasNext can answer without touching
      // the database.
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException {
      return ne;
    }

    /**
     * Loads the current row, then advances so that ne describes the next one; once the rows run
     * out it throws NoSuchElementException. With two rows, the constructor sets ne true, the first
     * call returns row 1, and the second returns row 2 and sets ne false.
     */
    public Object next() throws SQLException {
      if (hasNext()) {
        CenlabTypeSampleProp myCenlabTypeSampleProp = new CenlabTypeSampleProp();
        myCenlabTypeSampleProp.loadResultSet(rs);
        ne = rs.next();
        return myCenlabTypeSampleProp;
      }
      throw new NoSuchElementException();
    }

    public void close() throws SQLException {
      // Closes the statement that produced the result set as well as the result set itself, since
      // searchIterator keeps no other handle to that statement.
      rs.getStatement().close();
      rs.close();
    }
  }

  /**
   * COUNT(*) without GROUP BY yields exactly one row, so next is called without checking its
   * result. _where follows the same rules as in search.
   */
  public static long countByCriteria(Connection _connection,String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENLAB_TYPE_SAMPLE_PROP ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement;
    myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

    // Close the database objects and return the count.
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * Shared by the sumX methods; the column name and _where are concatenated into the SQL.
   * getDouble returns 0 when SUM is SQL NULL, which happens when no row matches or every value is
   * null, so a 0.0 result cannot be told apart from a real zero sum.
   */
  private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
    String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENLAB_TYPE_SAMPLE_PROP ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement;
    myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");

    // Close the database objects and return the sum.
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Applies the aggregate named by _function, such as MAX or MIN, to _columnName; both strings go
   * straight into the SQL. A BigDecimal result becomes a Double and a Timestamp result becomes a
   * java.sql.Date. Other types pass through unchanged, and an aggregate over no matching rows
   * yields null.
   */
  private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException {
    String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENLAB_TYPE_SAMPLE_PROP ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement;
    myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if(ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof java.math.BigDecimal) {
        obj_result = new Double(((BigDecimal) obj_result).doubleValue());
      } else if (obj_result instanceof java.sql.Timestamp) {
        // The Date keeps the Timestamp's full millisecond value, including the time of day.
        obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
      }
    }

    // Close the database objects and return the Object.
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Returns a Double when the driver delivers the maximum as BigDecimal, a Date when it delivers a
   * Timestamp, and null when no row matches.
   */
  public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
      return functionByCriteria(_connection,_where,_columnName,"MAX");
  }

  public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
    return functionByCriteria(_connection,_where,_columnName,"MIN");
  }

  /**
   * Fetches the next value of the CENLAB_SEQ_TYPE_SAMPLE_PROP sequence and stores it through
   * setIdTypeSampleProp, which marks the id as modified and non-null so a following insert writes
   * it. If the query returns no row, the id is left as it was.
   */
  public  void newId(Connection _connection) throws SQLException {
      ResultSet rs = null;
      Statement st = null;
      try {
        st = _connection.createStatement();
        // DUAL is the one-row table used to select a sequence's NEXTVAL, and each call consumes a
        // value even if the row is never inserted.
        rs = st.executeQuery("SELECT CENLAB_SEQ_TYPE_SAMPLE_PROP.NEXTVAL FROM DUAL");
        if (rs.next()) {
          this.setIdTypeSampleProp(rs.getLong(1));
        }
        rs.close();
      } finally {
        if (st != null) {
          st.close();
        }
      }
    }


  /**
   * Borrows a connection from Pool.getInstance(), delegates to newId(Connection), and returns the
   * connection through freeConnection in finally, including when the query throws.
   */
  public  void newId() throws SQLException {
      Pool refPool = Pool.getInstance();
      Connection conn = null;
      try {
        conn = refPool.getConnection();
        newId(conn);
      } finally {
        if (conn != null) {
          refPool.freeConnection(conn);
        }
      }
    }
}
