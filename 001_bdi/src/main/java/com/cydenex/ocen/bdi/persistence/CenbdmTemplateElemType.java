/*
 * Maps one row of the CENBDM_TEMPLATE_ELEM_TYPE table to an object and writes it back through
 * JDBC. Each column has a value field, a null flag and a modified flag. Setters mark a column as
 * modified, while loadResultSet and each successful write clear the marks, so insert and update
 * build their column lists only from marked columns. OPTIMIST_LOCK works as a version counter:
 * inserts store 1, and update bumps it while matching the old value in its WHERE clause. Delete
 * also matches the old value, so writing from a stale object raises GcgcCorruptedRegisterException
 * instead of changing the row. Static methods query with caller-supplied WHERE text and return
 * objects, a Vector, a row iterator or an aggregate; newId draws keys from a database sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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

public class CenbdmTemplateElemType {
  /**
   * Fixed nine-column insert used by insertAll. The order of the placeholders must match the order
   * in which insertAll binds them, with OPTIMIST_LOCK last.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO "
      +"CENBDM_TEMPLATE_ELEM_TYPE"
      +"(ID_TEMPLATE_ELEM_TYPE,COD_TEMPLATE,TYPE_TEMPLATE,TYPE_ELEMENT,TYPE_GRAPH,CONFIG_TEMPLATE,FEC_HOR_ACT,COD_USUARIO_ACT,OPTIMIST_LOCK)"
      +" VALUES(?,?,?,?,?,?,?,?,?)";
  /**
   * Matching on both key and lock means that zero deleted rows signals either a missing row or a
   * row whose lock has moved on since this object loaded it.
   */
  private static final String SQL_DELETE = "DELETE FROM CENBDM_TEMPLATE_ELEM_TYPE WHERE ID_TEMPLATE_ELEM_TYPE=? AND OPTIMIST_LOCK=?";
  /**
   * Single-row lookup by primary key, used by read.
   */
  private static final String SQL_READ = "SELECT * FROM CENBDM_TEMPLATE_ELEM_TYPE WHERE ID_TEMPLATE_ELEM_TYPE=?";
  /**
   * Each column is held as three fields: the value; a Null flag that records SQL NULL apart from
   * the value (long columns hold 0 when null); and a Modified flag that decides whether insert and
   * update include the column.
   */
  private long idTemplateElemType;
  private boolean idTemplateElemTypeNull = true;
  private boolean idTemplateElemTypeModified = false;
  private String codTemplate;
  private boolean codTemplateNull = true;
  private boolean codTemplateModified = false;
  private String typeTemplate;
  private boolean typeTemplateNull = true;
  private boolean typeTemplateModified = false;
  private String typeElement;
  private boolean typeElementNull = true;
  private boolean typeElementModified = false;
  private String typeGraph;
  private boolean typeGraphNull = true;
  private boolean typeGraphModified = false;
  private String configTemplate;
  private boolean configTemplateNull = true;
  private boolean configTemplateModified = false;
  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
  private String codUsuarioAct;
  private boolean codUsuarioActNull = true;
  private boolean codUsuarioActModified = false;
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  public long getIdTemplateElemType() {
    return idTemplateElemType;
  }

  /**
   * Clears the null flag and marks the column, so the next insert or update writes this key.
   */
  public void setIdTemplateElemType(long _idTemplateElemType) {
    idTemplateElemType = _idTemplateElemType;
    idTemplateElemTypeModified = true;
    idTemplateElemTypeNull = false;
  }

  /**
   * The 0 stored here is never sent: insert and update bind SQL NULL whenever the null flag is
   * set.
   */
  public void setNullIdTemplateElemType() {
    idTemplateElemType = 0;
    idTemplateElemTypeModified = true;
    idTemplateElemTypeNull = true;
  }

  /**
   * Sums the key column over the rows matched by _where, returning 0.0 when nothing matches (see
   * sumByCriteria).
   */
  public static double sumIdTemplateElemType(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_TEMPLATE_ELEM_TYPE");
  }

  public boolean isNullIdTemplateElemType() {
    return idTemplateElemTypeNull;
  }

  /**
   * Returns "" both for a null field and for the literal text "null", so callers cannot tell
   * either case from an empty string. Use isNullCodTemplate to see the real null state. The string
   * getters below follow the same rule.
   */
  public String getCodTemplate() {
    if (codTemplate == null) return "";
    if (codTemplate.equals("null")) return "";
    return codTemplate;
  }

  /**
   * Passing null here has the same effect as setNullCodTemplate: the null flag follows the
   * argument, and the column is still marked for writing.
   */
  public void setCodTemplate(String _codTemplate) {
    codTemplate = _codTemplate;
    codTemplateModified = true;
    codTemplateNull = (codTemplate == null);
  }

  public void setNullCodTemplate() {
    codTemplate = null;
    codTemplateModified = true;
    codTemplateNull = true;
  }

  public boolean isNullCodTemplate() {
    return codTemplateNull;
  }

  public String getTypeTemplate() {
    if (typeTemplate == null) return "";
    if (typeTemplate.equals("null")) return "";
    return typeTemplate;
  }

  public void setTypeTemplate(String _typeTemplate) {
    typeTemplate = _typeTemplate;
    typeTemplateModified = true;
    typeTemplateNull = (typeTemplate == null);
  }

  public void setNullTypeTemplate() {
    typeTemplate = null;
    typeTemplateModified = true;
    typeTemplateNull = true;
  }

  public boolean isNullTypeTemplate() {
    return typeTemplateNull;
  }

  public String getTypeElement() {
    if (typeElement == null) return "";
    if (typeElement.equals("null")) return "";
    return typeElement;
  }

  public void setTypeElement(String _typeElement) {
    typeElement = _typeElement;
    typeElementModified = true;
    typeElementNull = (typeElement == null);
  }

  public void setNullTypeElement() {
    typeElement = null;
    typeElementModified = true;
    typeElementNull = true;
  }

  public boolean isNullTypeElement() {
    return typeElementNull;
  }

  public String getTypeGraph() {
    if (typeGraph == null) return "";
    if (typeGraph.equals("null")) return "";
    return typeGraph;
  }

  public void setTypeGraph(String _typeGraph) {
    typeGraph = _typeGraph;
    typeGraphModified = true;
    typeGraphNull = (typeGraph == null);
  }

  public void setNullTypeGraph() {
    typeGraph = null;
    typeGraphModified = true;
    typeGraphNull = true;
  }

  public boolean isNullTypeGraph() {
    return typeGraphNull;
  }

  public String getConfigTemplate() {
    if (configTemplate == null) return "";
    if (configTemplate.equals("null")) return "";
    return configTemplate;
  }

  public void setConfigTemplate(String _configTemplate) {
    configTemplate = _configTemplate;
    configTemplateModified = true;
    configTemplateNull = (configTemplate == null);
  }

  public void setNullConfigTemplate() {
    configTemplate = null;
    configTemplateModified = true;
    configTemplateNull = true;
  }

  public boolean isNullConfigTemplate() {
    return configTemplateNull;
  }

  /**
   * Unlike the string getters, this returns the stored reference itself and can return null.
   */
  public Date getFecHorAct() {
    return fecHorAct;
  }

  public void setFecHorAct(Date _fecHorAct) {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }

  /**
   * Performs exactly the same steps as setFecHorAct.
   */
  public void setFecHorActExtended(Date _fecHorAct) {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }

  /**
   * Because this marks the column as modified, insert and update store NULL instead of stamping
   * the current time.
   */
  public void setNullFecHorAct() {
    fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  }

  public boolean isNullFecHorAct() {
    return fecHorActNull;
  }

  public String getCodUsuarioAct() {
    if (codUsuarioAct == null) return "";
    if (codUsuarioAct.equals("null")) return "";
    return codUsuarioAct;
  }

  public void setCodUsuarioAct(String _codUsuarioAct) {
    codUsuarioAct = _codUsuarioAct;
    codUsuarioActModified = true;
    codUsuarioActNull = (codUsuarioAct == null);
  }

  public void setNullCodUsuarioAct() {
    codUsuarioAct = null;
    codUsuarioActModified = true;
    codUsuarioActNull = true;
  }

  public boolean isNullCodUsuarioAct() {
    return codUsuarioActNull;
  }

  /**
   * Holds 1 after an insert, the newly written value after an update, and whatever the database
   * held after a load.
   */
  public long getOptimistLock() {
    return optimistLock;
  }

  public void setOptimistLock(long _optimistLock) {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  public void setNullOptimistLock() {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  /**
   * Same aggregate as sumIdTemplateElemType, applied to the lock column.
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  /**
   * Goes through the getters, so a string field holding the literal "null" comes over as "" (for
   * example, "null" becomes ""). The Date reference is shared with this object, not duplicated.
   * Every setter call marks its column, so the copy has all nine columns flagged and an insert of
   * it writes them all.
   */
  public CenbdmTemplateElemType copy() {
    CenbdmTemplateElemType newObj = new CenbdmTemplateElemType();
    if(idTemplateElemTypeNull) newObj.setNullIdTemplateElemType();
    else newObj.setIdTemplateElemType(getIdTemplateElemType());
    if(codTemplateNull) newObj.setNullCodTemplate();
    else newObj.setCodTemplate(getCodTemplate());
    if(typeTemplateNull) newObj.setNullTypeTemplate();
    else newObj.setTypeTemplate(getTypeTemplate());
    if(typeElementNull) newObj.setNullTypeElement();
    else newObj.setTypeElement(getTypeElement());
    if(typeGraphNull) newObj.setNullTypeGraph();
    else newObj.setTypeGraph(getTypeGraph());
    if(configTemplateNull) newObj.setNullConfigTemplate();
    else newObj.setConfigTemplate(getConfigTemplate());
    if(fecHorActNull) newObj.setNullFecHorAct();
    else newObj.setFecHorAct(getFecHorAct());
    if(codUsuarioActNull) newObj.setNullCodUsuarioAct();
    else newObj.setCodUsuarioAct(getCodUsuarioAct());
    if(optimistLockNull) newObj.setNullOptimistLock();
    else newObj.setOptimistLock(getOptimistLock());
    return newObj;
  }

  /**
   * Called after a load or a successful write, so the next update sends only the changes made
   * after that point.
   */
  protected void resetModifiedFlags() {
    idTemplateElemTypeModified = false;
    codTemplateModified = false;
    typeTemplateModified = false;
    typeElementModified = false;
    typeGraphModified = false;
    configTemplateModified = false;
    fecHorActModified = false;
    codUsuarioActModified = false;
    optimistLockModified = false;
  }

  /**
   * Called after delete, so reinserting the same object writes every column it still holds.
   */
  protected void setModifiedFlags() {
    idTemplateElemTypeModified = true;
    codTemplateModified = true;
    typeTemplateModified = true;
    typeElementModified = true;
    typeGraphModified = true;
    configTemplateModified = true;
    fecHorActModified = true;
    codUsuarioActModified = true;
    optimistLockModified = true;
  }

  /**
   * Inserts only the marked columns plus OPTIMIST_LOCK. For example, a fresh object given only
   * setIdTemplateElemType and setCodTemplate produces the columns "ID_TEMPLATE_ELEM_TYPE",
   * "COD_TEMPLATE", "FEC_HOR_ACT" and "OPTIMIST_LOCK" with four placeholders. Unmarked columns are
   * left to the database.
   */
  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(149);
    StringBuffer strValues = new StringBuffer(27);
    // Starts as a space and becomes a comma after the first item, so the lists come out as "
    // a,b,c" with no leading comma.
    char cFirstTime=' ';
    // Stamps the current time unless the caller set the date or nulled it explicitly; either of
    // those counts as modified and is kept.
    if(!fecHorActModified) setFecHorAct(new Date(System.currentTimeMillis()));
    if (idTemplateElemTypeModified) {
      strColumns.append(cFirstTime).append('"').append("ID_TEMPLATE_ELEM_TYPE").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (codTemplateModified) {
      strColumns.append(cFirstTime).append('"').append("COD_TEMPLATE").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (typeTemplateModified) {
      strColumns.append(cFirstTime).append('"').append("TYPE_TEMPLATE").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (typeElementModified) {
      strColumns.append(cFirstTime).append('"').append("TYPE_ELEMENT").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (typeGraphModified) {
      strColumns.append(cFirstTime).append('"').append("TYPE_GRAPH").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (configTemplateModified) {
      strColumns.append(cFirstTime).append('"').append("CONFIG_TEMPLATE").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (fecHorActModified) {
      strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (codUsuarioActModified) {
      strColumns.append(cFirstTime).append('"').append("COD_USUARIO_ACT").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    // The lock column is always added, whatever its flag says, and any value set by the caller is
    // replaced by 1 further down.
    strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
    strValues.append(cFirstTime).append('?');
    cFirstTime = ',';
    StringBuffer strSentence=new StringBuffer(49+strColumns.length()+strValues.length());
    strSentence.append("INSERT INTO ").append("CENBDM_TEMPLATE_ELEM_TYPE").append("(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    // Parameters must be bound in the same order, and under the same flag tests, as the columns
    // were appended above; otherwise the values land in the wrong columns.
    int iIndex = 1;
    try{
    ps = _connection.prepareStatement(strSentence.toString());
    if (idTemplateElemTypeModified) {
      if (idTemplateElemTypeNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
           else ps.setLong(iIndex, idTemplateElemType);
      ++iIndex;
    }
    if (codTemplateModified) {
      if (codTemplateNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
           else ps.setString(iIndex, codTemplate);
      ++iIndex;
    }
    if (typeTemplateModified) {
      if (typeTemplateNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
           else ps.setString(iIndex, typeTemplate);
      ++iIndex;
    }
    if (typeElementModified) {
      if (typeElementNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
           else ps.setString(iIndex, typeElement);
      ++iIndex;
    }
    if (typeGraphModified) {
      if (typeGraphNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
           else ps.setString(iIndex, typeGraph);
      ++iIndex;
    }
    if (configTemplateModified) {
      if (configTemplateNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
           else ps.setString(iIndex, configTemplate);
      ++iIndex;
    }
    if (fecHorActModified) {
      if (fecHorActNull) ps.setNull(iIndex, java.sql.Types.DATE);
           else ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
      ++iIndex;
    }
    if (codUsuarioActModified) {
      if (codUsuarioActNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
           else ps.setString(iIndex, codUsuarioAct);
      ++iIndex;
    }
    // Binds 1 as the starting lock and stores it in the field, so a later update or delete on this
    // object matches the new row.
    ps.setLong(iIndex,1);
    setOptimistLock(1);
    ps.executeUpdate();
    }
    finally {
      if(ps!=null) ps.close();
    }
    // Reached only if executeUpdate returns normally. On an exception the flags stay set, so a
    // retry sends the same columns.
    resetModifiedFlags();
    return true;
  }

  /**
   * Writes all nine columns regardless of the modified flags, binding NULL where a null flag is
   * set. Unlike insert, it does not stamp FEC_HOR_ACT, so an unset date is stored as NULL.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try{
    ps = _connection.prepareStatement(SQL_INSERT_ALL);
    if (idTemplateElemTypeNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
    else ps.setLong(iIndex, idTemplateElemType);
    ++iIndex;
    if (codTemplateNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
    else ps.setString(iIndex, codTemplate);
    ++iIndex;
    if (typeTemplateNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
    else ps.setString(iIndex, typeTemplate);
    ++iIndex;
    if (typeElementNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
    else ps.setString(iIndex, typeElement);
    ++iIndex;
    if (typeGraphNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
    else ps.setString(iIndex, typeGraph);
    ++iIndex;
    if (configTemplateNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
    else ps.setString(iIndex, configTemplate);
    ++iIndex;
    if (fecHorActNull) ps.setNull(iIndex, java.sql.Types.DATE);
    else ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
    ++iIndex;
    if (codUsuarioActNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
    else ps.setString(iIndex, codUsuarioAct);
    ++iIndex;
    ps.setLong(iIndex,1);
    setOptimistLock(1);
    ps.executeUpdate();
    }
    finally {
      if(ps!=null) ps.close();
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Updates the marked columns and sets OPTIMIST_LOCK to the next counter value. The WHERE clause
   * matches the current key and the current lock field.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(167);
    char cFirstTime=' ';
    boolean hasColumnToUpdate = false;
    // Next lock value; it is written to the row and adopted by this object only after the update
    // succeeds.
    long lNextOptimistLock=1;
    // This marks FEC_HOR_ACT as modified, so hasColumnToUpdate is true on every call and each call
    // issues a statement that bumps the lock, even when no other column changed.
    if(!fecHorActModified) setFecHorAct(new Date(System.currentTimeMillis()));
    if(idTemplateElemTypeModified) {
      strSet.append(cFirstTime).append("ID_TEMPLATE_ELEM_TYPE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(codTemplateModified) {
      strSet.append(cFirstTime).append("COD_TEMPLATE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(typeTemplateModified) {
      strSet.append(cFirstTime).append("TYPE_TEMPLATE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(typeElementModified) {
      strSet.append(cFirstTime).append("TYPE_ELEMENT").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(typeGraphModified) {
      strSet.append(cFirstTime).append("TYPE_GRAPH").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(configTemplateModified) {
      strSet.append(cFirstTime).append("CONFIG_TEMPLATE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(fecHorActModified) {
      strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(codUsuarioActModified) {
      strSet.append(cFirstTime).append("COD_USUARIO_ACT").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // The SET list always ends with the lock column, whose value is bound after all the data
    // columns.
    strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
    if (hasColumnToUpdate) {
      StringBuffer 	strSentence = new StringBuffer(87+strSet.length());
      strSentence.append("UPDATE ").append("CENBDM_TEMPLATE_ELEM_TYPE").append(" SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ");
      // Both conditions use the field values as they stand now, which for the lock is the value
      // read or last written by this object.
      strSentence.append("ID_TEMPLATE_ELEM_TYPE").append("=? AND ").append("OPTIMIST_LOCK").append("=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try{
    	  psUpdate = _connection.prepareStatement(strSentence.toString());
      if(idTemplateElemTypeModified) {
        if(idTemplateElemTypeNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
             else psUpdate.setLong(iIndex, idTemplateElemType);
        ++iIndex;
      }
      if(codTemplateModified) {
        if(codTemplateNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
             else psUpdate.setString(iIndex, codTemplate);
        ++iIndex;
      }
      if(typeTemplateModified) {
        if(typeTemplateNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
             else psUpdate.setString(iIndex, typeTemplate);
        ++iIndex;
      }
      if(typeElementModified) {
        if(typeElementNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
             else psUpdate.setString(iIndex, typeElement);
        ++iIndex;
      }
      if(typeGraphModified) {
        if(typeGraphNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
             else psUpdate.setString(iIndex, typeGraph);
        ++iIndex;
      }
      if(configTemplateModified) {
        if(configTemplateNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
             else psUpdate.setString(iIndex, configTemplate);
        ++iIndex;
      }
      if(fecHorActModified) {
        if(fecHorActNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
             else psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
        ++iIndex;
      }
      if(codUsuarioActModified) {
        if(codUsuarioActNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
             else psUpdate.setString(iIndex, codUsuarioAct);
        ++iIndex;
      }

      // The lock counter wraps back to 1 after 99
      if(optimistLock<99) lNextOptimistLock = optimistLock+1;
            else            lNextOptimistLock = 1;
      // Binding order after the data columns is: new lock for SET, then key, then old lock for
      // WHERE. For example, with a lock of 5 the statement sets 6 where the lock is 5; with 99 it
      // sets 1 where the lock is 99.
      psUpdate.setLong(iIndex,lNextOptimistLock);++iIndex;
      psUpdate.setLong(iIndex,idTemplateElemType);++iIndex;
      psUpdate.setLong(iIndex,optimistLock);
      int rowsUpdated = psUpdate.executeUpdate();

      // Thrown before the object's lock or flags change, so the object keeps its old state and the
      // caller can reload it.
      if(rowsUpdated==0) throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_TEMPLATE_ELEM_TYPE");
      }
      finally {
        if(psUpdate!=null) psUpdate.close();
      }
      // Adopts the written lock so the next update or delete matches the row. This setter marks
      // the lock as modified, and the reset that follows clears that mark together with the
      // others.
      this.setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Removes the row only if its key and lock still match this object, throwing
   * GcgcCorruptedRegisterException when no row matches. Field values are kept after the delete.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try{
    ps = _connection.prepareStatement(SQL_DELETE);
    ps.setLong(iIndex, idTemplateElemType);
    ++iIndex;
    ps.setLong(iIndex, optimistLock);
    int rowsDeleted = ps.executeUpdate();
    if(rowsDeleted==0) throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_TEMPLATE_ELEM_TYPE");
    }
    finally {
      if(ps!=null) ps.close();
    }
    // Marks every column, so a following insert on this object recreates the full row.
    setModifiedFlags();
    return true;
  }

  /**
   * Returns null when no row has the key. Otherwise it returns an object loaded by loadResultSet,
   * with all modified flags cleared.
   */
  public static CenbdmTemplateElemType read(Connection _connection, long _idTemplateElemType) throws SQLException {
    CenbdmTemplateElemType refCenbdmTemplateElemType = new CenbdmTemplateElemType();
    PreparedStatement ps = null;
    int iIndex = 1;
     ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idTemplateElemType);
    ++iIndex;
    ResultSet rs = ps.executeQuery();
    if (rs.next()) refCenbdmTemplateElemType.loadResultSet(rs);
    else refCenbdmTemplateElemType = null;
    ps.close();
    return refCenbdmTemplateElemType;
  }

  /**
   * Reads the current row by column name. Calling wasNull right after each get is what sets the
   * null flags, because getLong returns 0 and getString returns null for SQL NULL.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    idTemplateElemType = _rs.getLong("ID_TEMPLATE_ELEM_TYPE");
    idTemplateElemTypeNull = _rs.wasNull();
    codTemplate = _rs.getString("COD_TEMPLATE");
    codTemplateNull = _rs.wasNull();
    typeTemplate = _rs.getString("TYPE_TEMPLATE");
    typeTemplateNull = _rs.wasNull();
    typeElement = _rs.getString("TYPE_ELEMENT");
    typeElementNull = _rs.wasNull();
    typeGraph = _rs.getString("TYPE_GRAPH");
    typeGraphNull = _rs.wasNull();
    configTemplate = _rs.getString("CONFIG_TEMPLATE");
    configTemplateNull = _rs.wasNull();
    // For a non-null date, getDate runs twice and wasNull refers to the second call. For a null
    // date, wasNull refers to the only call, so the flag matches in both cases.
    if (_rs.getDate("FEC_HOR_ACT") != null) fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    else                                  fecHorAct = null;
    fecHorActNull = _rs.wasNull();
    codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
    codUsuarioActNull = _rs.wasNull();
    // A lock of 0 with the null flag set means the column was NULL; update then writes 1, since 0
    // is below 99.
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    // Leaves the object clean, so an update right after a load sends only FEC_HOR_ACT, the lock
    // and any later changes.
    resetModifiedFlags();
  }

  /**
   * _where and _sort are pasted into the SQL text as given, and null or blank omits the clause.
   * For example, where "TYPE_GRAPH='X'" with sort "COD_TEMPLATE" gives "SELECT * FROM
   * CENBDM_TEMPLATE_ELEM_TYPE WHERE TYPE_GRAPH='X'  ORDER BY COD_TEMPLATE ". Every matching row is
   * loaded into the returned Vector.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENBDM_TEMPLATE_ELEM_TYPE ";
    if (_where != null && _where.trim().length() > 0) 
      query += "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length() > 0) 
       query += " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenbdmTemplateElemTypees = new Vector();
    while (ls_rs.next()) {
      CenbdmTemplateElemType myCenbdmTemplateElemType = new CenbdmTemplateElemType();
      myCenbdmTemplateElemType.loadResultSet(ls_rs);
      myCenbdmTemplateElemTypees.addElement(myCenbdmTemplateElemType);
    }
    ls_rs.close();
    myStatement.close();
    return myCenbdmTemplateElemTypees;
  }

  /**
   * Builds the same query as search but leaves the statement and result set open inside the
   * iterator. The caller must call close on the iterator, which closes both.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENBDM_TEMPLATE_ELEM_TYPE ";
    if (_where != null && _where.trim().length() > 0) 
      query += "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length() > 0) 
       query += " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
   ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenbdmTemplateElemTypees = new SQLIterator(ls_rs);
    return itCenbdmTemplateElemTypees;
  }

  /**
   * COUNT(*) always yields exactly one row, so the single next() call is enough, and a match of no
   * rows returns 0.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_TEMPLATE_ELEM_TYPE ";
    if (_where != null && _where.trim().length() > 0) 
      query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * _columnName is pasted into the SQL. SUM over no rows is SQL NULL, and getDouble turns that
   * into 0.0, so "no match" and "sum of zero" both return 0.0.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_TEMPLATE_ELEM_TYPE ";
    if (_where != null && _where.trim().length() > 0) 
      query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
   ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Runs a named aggregate such as MAX or MIN. BigDecimal results become Double and Timestamp
   * results become java.sql.Date; other types are returned as the driver gives them. The result is
   * null when the aggregate is SQL NULL.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDM_TEMPLATE_ELEM_TYPE ";
    if (_where != null && _where.trim().length() > 0) 
      query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
   ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if(obj_result instanceof BigDecimal) obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      else if(obj_result instanceof Timestamp) obj_result = new Date(((Timestamp)obj_result).getTime());
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Largest value of the named column among the matched rows, converted as in functionByCriteria.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Smallest value of the named column among the matched rows, converted as in functionByCriteria.
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Fetches the next value of the sequence and stores it through the setter, which marks the key
   * for the next insert. If the query returns no row, the key is left unchanged.
   */
  public void newId(Connection _connection) throws SQLException {
    ResultSet rs = null;
    Statement st = null;
    try{
    st = _connection.createStatement();
    rs = st.executeQuery("SELECT CENBDM_SEQ_TEMPLATE_ELEM_TYPE.NEXTVAL FROM DUAL");
    if (rs.next()) setIdTemplateElemType(rs.getLong(1));
    rs.close();
    }
    finally {
      if(st!=null) st.close();
    }
  }

  /**
   * Borrows a connection from the shared Pool for a single key fetch and hands it back in finally,
   * even when the fetch fails.
   */
  public void newId() throws SQLException {
    Pool refPool;
    Connection conn = null;
    refPool = Pool.getInstance();
    try {
      conn = refPool.getConnection();
      newId(conn);
    }
    finally {
      if (conn != null) refPool.freeConnection(conn);
    }
  }

  /**
   * Reads one row ahead: the constructor advances to the first row, hasNext reports whether a
   * current row exists, and next loads that row into a new object before advancing.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;
    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException {
      return ne;
    }

    public Object next() throws SQLException {
      if (hasNext()) {
        CenbdmTemplateElemType myCenbdmTemplateElemType = new CenbdmTemplateElemType();
        myCenbdmTemplateElemType.loadResultSet(rs);
        ne = rs.next();
        return myCenbdmTemplateElemType;
      }
      // Raised when next is called after the last row has been consumed.
      throw new NoSuchElementException();
    }

    /**
     * Closes the statement that produced the result set, which is the one opened in
     * searchIterator, and then the result set itself.
     */
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }
}
