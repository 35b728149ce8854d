package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdmMeaMatrixCell {

    // Data definition
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_MEA_MATRIX_CELL(ID_MEA_MATRIX_CELL,FEC_HOR_ACT,COD_USUARIO_ACT,ID_MEA_MATRIX,COL_NUMBER,ROW_NUMBER,TYPE,COD_MEDIDA,STRING_VALUE,NUMERIC_VALUE,OPERATION,OPERATION_ORDER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
  private static final String SQL_DELETE = "DELETE FROM CENBDM_MEA_MATRIX_CELL WHERE ID_MEA_MATRIX_CELL=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENBDM_MEA_MATRIX_CELL WHERE ID_MEA_MATRIX_CELL=?";
  private long idMeaMatrixCell;
  private boolean idMeaMatrixCellNull = true;
  private boolean idMeaMatrixCellModified = false;
  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
  private String codUsuarioAct;
  private boolean codUsuarioActNull = true;
  private boolean codUsuarioActModified = false;
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  private long idMeaMatrix;
  private boolean idMeaMatrixNull = true;
  private boolean idMeaMatrixModified = false;
  private long colNumber;
  private boolean colNumberNull = true;
  private boolean colNumberModified = false;
  private long rowNumber;
  private boolean rowNumberNull = true;
  private boolean rowNumberModified = false;
  private String type;
  private boolean typeNull = true;
  private boolean typeModified = false;
  private long codMedida;
  private boolean codMedidaNull = true;
  private boolean codMedidaModified = false;
  private String stringValue;
  private boolean stringValueNull = true;
  private boolean stringValueModified = false;
  private double numericValue;
  private boolean numericValueNull = true;
  private boolean numericValueModified = false;
  private String operation;
  private boolean operationNull = true;
  private boolean operationModified = false;
  private long operationOrder;
  private boolean operationOrderNull = true;
  private boolean operationOrderModified = false;
  /**
   * Gets the field value.
   * 
   * @return long
   */
  public long getIdMeaMatrixCell() {
    return idMeaMatrixCell;
  }
  
  /**
   * Sets the field value.
   * 
   * @param long _idMeaMatrixCell
   */
  public void setIdMeaMatrixCell(long _idMeaMatrixCell) {
    idMeaMatrixCell = _idMeaMatrixCell;
    idMeaMatrixCellModified = true;
    idMeaMatrixCellNull = false;
  }
  /**
   * Sets the column as null.
   */
  public void setNullIdMeaMatrixCell() {
    idMeaMatrixCell = 0;
    idMeaMatrixCellModified = true;
    idMeaMatrixCellNull = true;
  }
  /**
   * Column summary operations. Sums the column with a filter expression.
   */
  public static double sumIdMeaMatrixCell(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_MEA_MATRIX_CELL");
  }
  
  /**
   * Checks if field is null.
   * 
   * @return boolean
   */
  public boolean isNullIdMeaMatrixCell() {
    return idMeaMatrixCellNull;
  }
  
  /**
   * Gets the field value.
   * 
   * @return Date
   */
  public Date getFecHorAct() {
    return fecHorAct;
  }
  
  /**
   * Sets the field value.
   * 
   * @param Date _fecHorAct
   */
  public void setFecHorAct(Date _fecHorAct) {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }
  
  /**
   * Sets the field as Date.
   *
   * @param Date _fecHorAct
   */
  public void setFecHorActExtended(Date _fecHorAct) {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }
  

  /**
   * Sets the column as null.
   */
  public void setNullFecHorAct() {
    fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  }

  /**
   * Checks if field is null.
   * 
   * @return boolean
   */
  public boolean isNullFecHorAct() {
    return fecHorActNull;
  }
  
  /**
   * Gets the field value.
   * 
   * @return String
   */
  public String getCodUsuarioAct() {
    if (codUsuarioAct == null) {
      return "";
    } else {
      if (codUsuarioAct.equals("null")) {
        return "";
      }
    }
    return codUsuarioAct;
  }
  
  /**
   * Sets the field value.
   * 
   * @param String _codUsuarioAct
   */
  public void setCodUsuarioAct(String _codUsuarioAct) {
    codUsuarioAct = _codUsuarioAct;
    codUsuarioActModified = true;
    codUsuarioActNull = (codUsuarioAct == null);
  }
  /**
   * Sets the column as null.
   */
  public void setNullCodUsuarioAct() {
    codUsuarioAct = null;
    codUsuarioActModified = true;
    codUsuarioActNull = true;
  }
  
  /**
   * Checks if field is null.
   * 
   * @return boolean
   */
  public boolean isNullCodUsuarioAct() {
    return codUsuarioActNull;
  }
  
  /**
   * Gets the field value.
   * 
   * @return long
   */
  public long getOptimistLock() {
    return optimistLock;
  }
  
  /**
   * Sets the field value.
   * 
   * @param long _optimistLock
   */
  public void setOptimistLock(long _optimistLock) {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }
  /**
   * Sets the column as null.
   */
  public void setNullOptimistLock() {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }
  /**
   * Column summary operations. Sums the column with a filter expression.
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }
  
  /**
   * Checks if field is null.
   * 
   * @return boolean
   */
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }
  
  /**
   * Gets the field value.
   * 
   * @return long
   */
  public long getIdMeaMatrix() {
    return idMeaMatrix;
  }
  
  /**
   * Sets the field value.
   * 
   * @param long _idMeaMatrix
   */
  public void setIdMeaMatrix(long _idMeaMatrix) {
    idMeaMatrix = _idMeaMatrix;
    idMeaMatrixModified = true;
    idMeaMatrixNull = false;
  }
  /**
   * Sets the column as null.
   */
  public void setNullIdMeaMatrix() {
    idMeaMatrix = 0;
    idMeaMatrixModified = true;
    idMeaMatrixNull = true;
  }
  /**
   * Column summary operations. Sums the column with a filter expression.
   */
  public static double sumIdMeaMatrix(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_MEA_MATRIX");
  }
  
  /**
   * Checks if field is null.
   * 
   * @return boolean
   */
  public boolean isNullIdMeaMatrix() {
    return idMeaMatrixNull;
  }
  
  /**
   * Gets the field value.
   * 
   * @return long
   */
  public long getColNumber() {
    return colNumber;
  }
  
  /**
   * Sets the field value.
   * 
   * @param long _colNumber
   */
  public void setColNumber(long _colNumber) {
    colNumber = _colNumber;
    colNumberModified = true;
    colNumberNull = false;
  }
  /**
   * Sets the column as null.
   */
  public void setNullColNumber() {
    colNumber = 0;
    colNumberModified = true;
    colNumberNull = true;
  }
  /**
   * Column summary operations. Sums the column with a filter expression.
   */
  public static double sumColNumber(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COL_NUMBER");
  }
  
  /**
   * Checks if field is null.
   * 
   * @return boolean
   */
  public boolean isNullColNumber() {
    return colNumberNull;
  }
  
  /**
   * Gets the field value.
   * 
   * @return long
   */
  public long getRowNumber() {
    return rowNumber;
  }
  
  /**
   * Sets the field value.
   * 
   * @param long _rowNumber
   */
  public void setRowNumber(long _rowNumber) {
    rowNumber = _rowNumber;
    rowNumberModified = true;
    rowNumberNull = false;
  }
  /**
   * Sets the column as null.
   */
  public void setNullRowNumber() {
    rowNumber = 0;
    rowNumberModified = true;
    rowNumberNull = true;
  }
  /**
   * Column summary operations. Sums the column with a filter expression.
   */
  public static double sumRowNumber(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ROW_NUMBER");
  }
  
  /**
   * Checks if field is null.
   * 
   * @return boolean
   */
  public boolean isNullRowNumber() {
    return rowNumberNull;
  }
  
  /**
   * Gets the field value.
   * 
   * @return String
   */
  public String getType() {
    if (type == null) {
      return "";
    } else {
      if (type.equals("null")) {
        return "";
      }
    }
    return type;
  }
  
  /**
   * Sets the field value.
   * 
   * @param String _type
   */
  public void setType(String _type) {
    type = _type;
    typeModified = true;
    typeNull = (type == null);
  }
  /**
   * Sets the column as null.
   */
  public void setNullType() {
    type = null;
    typeModified = true;
    typeNull = true;
  }
  
  /**
   * Checks if field is null.
   * 
   * @return boolean
   */
  public boolean isNullType() {
    return typeNull;
  }
  
  /**
   * Gets the field value.
   * 
   * @return long
   */
  public long getCodMedida() {
    return codMedida;
  }
  
  /**
   * Sets the field value.
   * 
   * @param long _codMedida
   */
  public void setCodMedida(long _codMedida) {
    codMedida = _codMedida;
    codMedidaModified = true;
    codMedidaNull = false;
  }
  /**
   * Sets the column as null.
   */
  public void setNullCodMedida() {
    codMedida = 0;
    codMedidaModified = true;
    codMedidaNull = true;
  }
  /**
   * Column summary operations. Sums the column with a filter expression.
   */
  public static double sumCodMedida(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_MEDIDA");
  }
  
  /**
   * Checks if field is null.
   * 
   * @return boolean
   */
  public boolean isNullCodMedida() {
    return codMedidaNull;
  }
  
  /**
   * Gets the field value.
   * 
   * @return String
   */
  public String getStringValue() {
    if (stringValue == null) {
      return "";
    } else {
      if (stringValue.equals("null")) {
        return "";
      }
    }
    return stringValue;
  }
  
  /**
   * Sets the field value.
   * 
   * @param String _stringValue
   */
  public void setStringValue(String _stringValue) {
    stringValue = _stringValue;
    stringValueModified = true;
    stringValueNull = (stringValue == null);
  }
  /**
   * Sets the column as null.
   */
  public void setNullStringValue() {
    stringValue = null;
    stringValueModified = true;
    stringValueNull = true;
  }
  
  /**
   * Checks if field is null.
   * 
   * @return boolean
   */
  public boolean isNullStringValue() {
    return stringValueNull;
  }
  
  /**
   * Gets the field value.
   * 
   * @return double
   */
  public double getNumericValue() {
    return numericValue;
  }
  
  /**
   * Sets the field value.
   * 
   * @param double _numericValue
   */
  public void setNumericValue(double _numericValue) {
    numericValue = _numericValue;
    numericValueModified = true;
    numericValueNull = false;
  }
  /**
   * Sets the column as null.
   */
  public void setNullNumericValue() {
    numericValue = 0;
    numericValueModified = true;
    numericValueNull = true;
  }
  /**
   * Column summary operations. Sums the column with a filter expression.
   */
  public static double sumNumericValue(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "NUMERIC_VALUE");
  }
  
  /**
   * Checks if field is null.
   * 
   * @return boolean
   */
  public boolean isNullNumericValue() {
    return numericValueNull;
  }
  
  /**
   * Gets the field value.
   * 
   * @return String
   */
  public String getOperation() {
    if (operation == null) {
      return "";
    } else {
      if (operation.equals("null")) {
        return "";
      }
    }
    return operation;
  }
  
  /**
   * Sets the field value.
   * 
   * @param String _operation
   */
  public void setOperation(String _operation) {
    operation = _operation;
    operationModified = true;
    operationNull = (operation == null);
  }
  /**
   * Sets the column as null.
   */
  public void setNullOperation() {
    operation = null;
    operationModified = true;
    operationNull = true;
  }
  
  /**
   * Checks if field is null.
   * 
   * @return boolean
   */
  public boolean isNullOperation() {
    return operationNull;
  }
  
  /**
   * Gets the field value.
   * 
   * @return long
   */
  public long getOperationOrder() {
    return operationOrder;
  }
  
  /**
   * Sets the field value.
   * 
   * @param long _operationOrder
   */
  public void setOperationOrder(long _operationOrder) {
    operationOrder = _operationOrder;
    operationOrderModified = true;
    operationOrderNull = false;
  }
  /**
   * Sets the column as null.
   */
  public void setNullOperationOrder() {
    operationOrder = 0;
    operationOrderModified = true;
    operationOrderNull = true;
  }
  /**
   * Column summary operations. Sums the column with a filter expression.
   */
  public static double sumOperationOrder(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPERATION_ORDER");
  }
  
  /**
   * Checks if field is null.
   * 
   * @return boolean
   */
  public boolean isNullOperationOrder() {
    return operationOrderNull;
  }
  

  /**
   * Objects copy. Null columns are set as null in the copy,
   * including the Optimist Lock column.
   */
  public CenbdmMeaMatrixCell copy() {
    CenbdmMeaMatrixCell newObj = new CenbdmMeaMatrixCell();
    if (idMeaMatrixCellNull) {
      newObj.setNullIdMeaMatrixCell();
    } else {
      newObj.setIdMeaMatrixCell(getIdMeaMatrixCell());
    }
    if (fecHorActNull) {
      newObj.setNullFecHorAct();
    } else {
      newObj.setFecHorAct(getFecHorAct());
    }
    if (codUsuarioActNull) {
      newObj.setNullCodUsuarioAct();
    } else {
      newObj.setCodUsuarioAct(getCodUsuarioAct());
    }
    if (optimistLockNull) {
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock(getOptimistLock());
    }
    if (idMeaMatrixNull) {
      newObj.setNullIdMeaMatrix();
    } else {
      newObj.setIdMeaMatrix(getIdMeaMatrix());
    }
    if (colNumberNull) {
      newObj.setNullColNumber();
    } else {
      newObj.setColNumber(getColNumber());
    }
    if (rowNumberNull) {
      newObj.setNullRowNumber();
    } else {
      newObj.setRowNumber(getRowNumber());
    }
    if (typeNull) {
      newObj.setNullType();
    } else {
      newObj.setType(getType());
    }
    if (codMedidaNull) {
      newObj.setNullCodMedida();
    } else {
      newObj.setCodMedida(getCodMedida());
    }
    if (stringValueNull) {
      newObj.setNullStringValue();
    } else {
      newObj.setStringValue(getStringValue());
    }
    if (numericValueNull) {
      newObj.setNullNumericValue();
    } else {
      newObj.setNumericValue(getNumericValue());
    }
    if (operationNull) {
      newObj.setNullOperation();
    } else {
      newObj.setOperation(getOperation());
    }
    if (operationOrderNull) {
      newObj.setNullOperationOrder();
    } else {
      newObj.setOperationOrder(getOperationOrder());
    }
    return newObj;
  }
  
  /**
   * Reset the modified fields.
   */
  protected void resetModifiedFlags() {
    idMeaMatrixCellModified = false; 
    fecHorActModified = false; 
    codUsuarioActModified = false; 
    optimistLockModified = false; 
    idMeaMatrixModified = false; 
    colNumberModified = false; 
    rowNumberModified = false; 
    typeModified = false; 
    codMedidaModified = false; 
    stringValueModified = false; 
    numericValueModified = false; 
    operationModified = false; 
    operationOrderModified = false; 
  }
  /**
   * Set the modified fields.
   */
  protected void setModifiedFlags() {
    idMeaMatrixCellModified = true; 
    fecHorActModified = true; 
    codUsuarioActModified = true; 
    optimistLockModified = true; 
    idMeaMatrixModified = true; 
    colNumberModified = true; 
    rowNumberModified = true; 
    typeModified = true; 
    codMedidaModified = true; 
    stringValueModified = true; 
    numericValueModified = true; 
    operationModified = true; 
    operationOrderModified = true; 
  }
  /**
   * Table rows insert.
   * Optimist Lock column
   */
  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(192);
    StringBuffer strValues = new StringBuffer(39);
    char cFirstTime = ' ';
    // Audit columns
    if (!fecHorActModified) { setFecHorAct(new Date(System.currentTimeMillis())); }
    if (idMeaMatrixCellModified) { strColumns.append(cFirstTime); strColumns.append('\"').append("ID_MEA_MATRIX_CELL").append('\"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
    if (fecHorActModified) { strColumns.append(cFirstTime); strColumns.append('\"').append("FEC_HOR_ACT").append('\"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
    if (codUsuarioActModified) { strColumns.append(cFirstTime); strColumns.append('\"').append("COD_USUARIO_ACT").append('\"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
    if (idMeaMatrixModified) { strColumns.append(cFirstTime); strColumns.append('\"').append("ID_MEA_MATRIX").append('\"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
    if (colNumberModified) { strColumns.append(cFirstTime); strColumns.append('\"').append("COL_NUMBER").append('\"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
    if (rowNumberModified) { strColumns.append(cFirstTime); strColumns.append('\"').append("ROW_NUMBER").append('\"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
    if (typeModified) { strColumns.append(cFirstTime); strColumns.append('\"').append("TYPE").append('\"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
    if (codMedidaModified) { strColumns.append(cFirstTime); strColumns.append('\"').append("COD_MEDIDA").append('\"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
    if (stringValueModified) { strColumns.append(cFirstTime); strColumns.append('\"').append("STRING_VALUE").append('\"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
    if (numericValueModified) { strColumns.append(cFirstTime); strColumns.append('\"').append("NUMERIC_VALUE").append('\"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
    if (operationModified) { strColumns.append(cFirstTime); strColumns.append('\"').append("OPERATION").append('\"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
    if (operationOrderModified) { strColumns.append(cFirstTime); strColumns.append('\"').append("OPERATION_ORDER").append('\"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
    // Optimist Lock column
    strColumns.append(cFirstTime); strColumns.append('\"').append("OPTIMIST_LOCK").append('\"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';
    StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENBDM_MEA_MATRIX_CELL(").append(strColumns).append(") VALUES (").append(strValues).append(")");
    // Init values for statement
    PreparedStatement ps = null;
    int iIndex = 1;
    // Inserts table row
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if (idMeaMatrixCellModified) { if (idMeaMatrixCellNull) { ps.setNull(iIndex, java.sql.Types.NUMERIC); } else                    { ps.setLong(iIndex, idMeaMatrixCell); } iIndex++; }
      if (fecHorActModified) { if (fecHorActNull) { ps.setNull(iIndex, java.sql.Types.DATE); } else                    { ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime())); } iIndex++; }
      if (codUsuarioActModified) { if (codUsuarioActNull) { ps.setNull(iIndex, java.sql.Types.VARCHAR); } else                    { ps.setString(iIndex, codUsuarioAct); } iIndex++; }
      if (idMeaMatrixModified) { if (idMeaMatrixNull) { ps.setNull(iIndex, java.sql.Types.NUMERIC); } else                    { ps.setLong(iIndex, idMeaMatrix); } iIndex++; }
      if (colNumberModified) { if (colNumberNull) { ps.setNull(iIndex, java.sql.Types.NUMERIC); } else                    { ps.setLong(iIndex, colNumber); } iIndex++; }
      if (rowNumberModified) { if (rowNumberNull) { ps.setNull(iIndex, java.sql.Types.NUMERIC); } else                    { ps.setLong(iIndex, rowNumber); } iIndex++; }
      if (typeModified) { if (typeNull) { ps.setNull(iIndex, java.sql.Types.VARCHAR); } else                    { ps.setString(iIndex, type); } iIndex++; }
      if (codMedidaModified) { if (codMedidaNull) { ps.setNull(iIndex, java.sql.Types.NUMERIC); } else                    { ps.setLong(iIndex, codMedida); } iIndex++; }
      if (stringValueModified) { if (stringValueNull) { ps.setNull(iIndex, java.sql.Types.VARCHAR); } else                    { ps.setString(iIndex, stringValue); } iIndex++; }
      if (numericValueModified) { if (numericValueNull) { ps.setNull(iIndex, java.sql.Types.DOUBLE); } else                    { ps.setDouble(iIndex, numericValue); } iIndex++; }
      if (operationModified) { if (operationNull) { ps.setNull(iIndex, java.sql.Types.VARCHAR); } else                    { ps.setString(iIndex, operation); } iIndex++; }
      if (operationOrderModified) { if (operationOrderNull) { ps.setNull(iIndex, java.sql.Types.NUMERIC); } else                    { ps.setLong(iIndex, operationOrder); } iIndex++; }
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null) {
        ps.close();
      }
    }
    resetModifiedFlags();
    return true;
  }
  /**
   * Table rows insert.
   * All columns included.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    // Init values for statement
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (idMeaMatrixCellNull) { ps.setNull(iIndex, java.sql.Types.NUMERIC); } else                    { ps.setLong(iIndex, idMeaMatrixCell); } iIndex++;
      if (fecHorActNull) { ps.setNull(iIndex, java.sql.Types.DATE); } else                    { ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime())); } iIndex++;
      if (codUsuarioActNull) { ps.setNull(iIndex, java.sql.Types.VARCHAR); } else                    { ps.setString(iIndex, codUsuarioAct); } iIndex++;
      if (idMeaMatrixNull) { ps.setNull(iIndex, java.sql.Types.NUMERIC); } else                    { ps.setLong(iIndex, idMeaMatrix); } iIndex++;
      if (colNumberNull) { ps.setNull(iIndex, java.sql.Types.NUMERIC); } else                    { ps.setLong(iIndex, colNumber); } iIndex++;
      if (rowNumberNull) { ps.setNull(iIndex, java.sql.Types.NUMERIC); } else                    { ps.setLong(iIndex, rowNumber); } iIndex++;
      if (typeNull) { ps.setNull(iIndex, java.sql.Types.VARCHAR); } else                    { ps.setString(iIndex, type); } iIndex++;
      if (codMedidaNull) { ps.setNull(iIndex, java.sql.Types.NUMERIC); } else                    { ps.setLong(iIndex, codMedida); } iIndex++;
      if (stringValueNull) { ps.setNull(iIndex, java.sql.Types.VARCHAR); } else                    { ps.setString(iIndex, stringValue); } iIndex++;
      if (numericValueNull) { ps.setNull(iIndex, java.sql.Types.DOUBLE); } else                    { ps.setDouble(iIndex, numericValue); } iIndex++;
      if (operationNull) { ps.setNull(iIndex, java.sql.Types.VARCHAR); } else                    { ps.setString(iIndex, operation); } iIndex++;
      if (operationOrderNull) { ps.setNull(iIndex, java.sql.Types.NUMERIC); } else                    { ps.setLong(iIndex, operationOrder); } iIndex++;
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null) {
        ps.close();
      }
    }
    resetModifiedFlags();
    return true;
  }
  /**
   * Update columns of the table.
   * Optimist Lock column
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    // Variables
    StringBuffer strSet = new StringBuffer(218);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;
    // Updates the table CENBDM_MEA_MATRIX_CELL
    // Audit columns
    if (!fecHorActModified) { setFecHorAct(new Date(System.currentTimeMillis())); }
    if (idMeaMatrixCellModified) { strSet.append(cFirstTime); strSet.append("ID_MEA_MATRIX_CELL").append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
    if (fecHorActModified) { strSet.append(cFirstTime); strSet.append("FEC_HOR_ACT").append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
    if (codUsuarioActModified) { strSet.append(cFirstTime); strSet.append("COD_USUARIO_ACT").append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
    if (idMeaMatrixModified) { strSet.append(cFirstTime); strSet.append("ID_MEA_MATRIX").append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
    if (colNumberModified) { strSet.append(cFirstTime); strSet.append("COL_NUMBER").append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
    if (rowNumberModified) { strSet.append(cFirstTime); strSet.append("ROW_NUMBER").append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
    if (typeModified) { strSet.append(cFirstTime); strSet.append("TYPE").append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
    if (codMedidaModified) { strSet.append(cFirstTime); strSet.append("COD_MEDIDA").append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
    if (stringValueModified) { strSet.append(cFirstTime); strSet.append("STRING_VALUE").append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
    if (numericValueModified) { strSet.append(cFirstTime); strSet.append("NUMERIC_VALUE").append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
    if (operationModified) { strSet.append(cFirstTime); strSet.append("OPERATION").append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
    if (operationOrderModified) { strSet.append(cFirstTime); strSet.append("OPERATION_ORDER").append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
    // Optimist Lock column
    strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK").append("=?");
    if (hasColumnToUpdate) { // If any column to update then issue SQL sentence
      StringBuffer strSentence = new StringBuffer(81 + strSet.length());
      strSentence.append("UPDATE CENBDM_MEA_MATRIX_CELL SET ").append(strSet).append(" WHERE ID_MEA_MATRIX_CELL=? AND OPTIMIST_LOCK=?");
      // Init values for statement
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      // Updates table data
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (idMeaMatrixCellModified) { if (idMeaMatrixCellNull) { psUpdate.setNull(iIndex, java.sql.Types.NUMERIC); } else                    { psUpdate.setLong(iIndex, idMeaMatrixCell); } iIndex++; }
        if (fecHorActModified) { if (fecHorActNull) { psUpdate.setNull(iIndex, java.sql.Types.DATE); } else                    { psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime())); } iIndex++; }
        if (codUsuarioActModified) { if (codUsuarioActNull) { psUpdate.setNull(iIndex, java.sql.Types.VARCHAR); } else                    { psUpdate.setString(iIndex, codUsuarioAct); } iIndex++; }
        if (idMeaMatrixModified) { if (idMeaMatrixNull) { psUpdate.setNull(iIndex, java.sql.Types.NUMERIC); } else                    { psUpdate.setLong(iIndex, idMeaMatrix); } iIndex++; }
        if (colNumberModified) { if (colNumberNull) { psUpdate.setNull(iIndex, java.sql.Types.NUMERIC); } else                    { psUpdate.setLong(iIndex, colNumber); } iIndex++; }
        if (rowNumberModified) { if (rowNumberNull) { psUpdate.setNull(iIndex, java.sql.Types.NUMERIC); } else                    { psUpdate.setLong(iIndex, rowNumber); } iIndex++; }
        if (typeModified) { if (typeNull) { psUpdate.setNull(iIndex, java.sql.Types.VARCHAR); } else                    { psUpdate.setString(iIndex, type); } iIndex++; }
        if (codMedidaModified) { if (codMedidaNull) { psUpdate.setNull(iIndex, java.sql.Types.NUMERIC); } else                    { psUpdate.setLong(iIndex, codMedida); } iIndex++; }
        if (stringValueModified) { if (stringValueNull) { psUpdate.setNull(iIndex, java.sql.Types.VARCHAR); } else                    { psUpdate.setString(iIndex, stringValue); } iIndex++; }
        if (numericValueModified) { if (numericValueNull) { psUpdate.setNull(iIndex, java.sql.Types.DOUBLE); } else                    { psUpdate.setDouble(iIndex, numericValue); } iIndex++; }
        if (operationModified) { if (operationNull) { psUpdate.setNull(iIndex, java.sql.Types.VARCHAR); } else                    { psUpdate.setString(iIndex, operation); } iIndex++; }
        if (operationOrderModified) { if (operationOrderNull) { psUpdate.setNull(iIndex, java.sql.Types.NUMERIC); } else                    { psUpdate.setLong(iIndex, operationOrder); } iIndex++; }
        // Optimist Lock SQL sentence
        if (optimistLock < 99) { lNextOptimistLock = optimistLock + 1; } else { lNextOptimistLock = 1; } 
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex, idMeaMatrixCell); iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        if (psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEA_MATRIX_CELL");
        }
      } finally {
        if (psUpdate != null) {
          psUpdate.close();
        }
      }
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }
  /**
   * Row deletion
   * Complete Optimist Lock
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    // Executes table delete of the row
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, idMeaMatrixCell); iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0) { // Error on deletion
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEA_MATRIX_CELL");
      }
    } finally {
      if (ps != null) {  
        ps.close();
      }
    }
    setModifiedFlags();
    return true;
  }

  /**
   * Reads data from the table.
   */
  public static CenbdmMeaMatrixCell read(Connection _connection, long _idMeaMatrixCell) throws SQLException {
    CenbdmMeaMatrixCell refCenbdmMeaMatrixCell = new CenbdmMeaMatrixCell();
    PreparedStatement ps = null;
    ResultSet rs;
    int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idMeaMatrixCell); iIndex++;
    rs = ps.executeQuery();
    if (rs.next()) {
      refCenbdmMeaMatrixCell.loadResultSet(rs);
    } else {
      refCenbdmMeaMatrixCell = null; // There is no row
    }
    ps.close();
    return refCenbdmMeaMatrixCell;
  }

  /**
   * Loads a row of data.
   *
   * @param _rs ResultSet with the data.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    idMeaMatrixCell = _rs.getLong("ID_MEA_MATRIX_CELL");
    idMeaMatrixCellNull = _rs.wasNull();
    if (_rs.getDate("FEC_HOR_ACT") != null) { fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime()); } else { fecHorAct = null; }
    fecHorActNull = _rs.wasNull();
    codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
    codUsuarioActNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    idMeaMatrix = _rs.getLong("ID_MEA_MATRIX");
    idMeaMatrixNull = _rs.wasNull();
    colNumber = _rs.getLong("COL_NUMBER");
    colNumberNull = _rs.wasNull();
    rowNumber = _rs.getLong("ROW_NUMBER");
    rowNumberNull = _rs.wasNull();
    type = _rs.getString("TYPE");
    typeNull = _rs.wasNull();
    codMedida = _rs.getLong("COD_MEDIDA");
    codMedidaNull = _rs.wasNull();
    stringValue = _rs.getString("STRING_VALUE");
    stringValueNull = _rs.wasNull();
    numericValue = _rs.getDouble("NUMERIC_VALUE");
    numericValueNull = _rs.wasNull();
    operation = _rs.getString("OPERATION");
    operationNull = _rs.wasNull();
    operationOrder = _rs.getLong("OPERATION_ORDER");
    operationOrderNull = _rs.wasNull();
    resetModifiedFlags();
  }
  
  
  /**
   * Gets a group of matching data.
   *
   * @param _where Expression with the filter where clause. If this value is null, then no filter is applied
   * @param _sort Expression with the list of columns to sort
   * @return Vector with the values
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query;
    
    // Generates an SQL expression
    query = "SELECT * FROM CENBDM_MEA_MATRIX_CELL ";
	  if ( _where != null && _where.trim().length() > 0 ) {
      query += "WHERE " + _where + " ";
    }
	  if ( _sort != null && _sort.trim().length() > 0 ) {
      query += " ORDER BY " + _sort + " ";
    }
	  // Executes the SQL expression
    Statement myStatement = _connection.createStatement();     
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenbdmMeaMatrixCelles = new Vector();
    CenbdmMeaMatrixCell myCenbdmMeaMatrixCell = null;
    while ( ls_rs.next() ) {
      myCenbdmMeaMatrixCell = new CenbdmMeaMatrixCell();
      myCenbdmMeaMatrixCell.loadResultSet(ls_rs);
      myCenbdmMeaMatrixCelles.addElement(myCenbdmMeaMatrixCell);
    }
    ls_rs.close();
    myStatement.close();
    return myCenbdmMeaMatrixCelles;
  }

  /**
   * Gets a group of matching data.
   *
   * @param _where Expression with the filter where clause. If this value is null, then no filter is applied
   * @param _sort Expression with the list of columns to sort
   * @return Iterator over the values
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
    String query;
    
    // Generates an SQL expression
    query = "SELECT * FROM CENBDM_MEA_MATRIX_CELL ";
	  if ( _where != null && _where.trim().length() > 0 ) {
      query += "WHERE " + _where + " ";
    }
	  if ( _sort != null && _sort.trim().length() > 0 ) {
      query += " ORDER BY " + _sort + " ";
    }
	  // Executes the SQL expression
    Statement myStatement = _connection.createStatement();     
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenbdmMeaMatrixCelles = new SQLIterator(ls_rs);
    return itCenbdmMeaMatrixCelles;
  }

  /**
   * Counts the matching rows.
   *
   * @param _where Expression with the filter where clause. If this value is null, then no filter is applied
   * @return Calculated number of records.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query;

    // Generates an SQL expression
    query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MEA_MATRIX_CELL ";
	  if ( _where != null && _where.trim().length() > 0 ) {
      query += "WHERE " + _where + " ";
    }
	  // Executes the SQL expression
    Statement myStatement = _connection.createStatement();     
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * Column summary operations. Sums the column with a filter expression.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    String query;

    // Generates an SQL expression
    query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_MEA_MATRIX_CELL ";
	  if ( _where != null && _where.trim().length() > 0 ) {
      query += "WHERE " + _where + " ";
    }
	  // Executes the SQL expression
    Statement myStatement = _connection.createStatement();     
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Applies an aggregate function.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    String query;

    // Generates an SQL expression
    query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDM_MEA_MATRIX_CELL ";
	  if ( _where != null && _where.trim().length() > 0 ) {
      query += "WHERE " + _where + " ";
    }
	  // Executes the SQL expression
    Statement myStatement = _connection.createStatement();     
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if ( ls_rs.next() ) {
      obj_result = ls_rs.getObject("CALCULATION");
      if ( obj_result instanceof java.math.BigDecimal ) {
        obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
      }else 
        if ( obj_result instanceof java.sql.Timestamp ) {
          obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
        }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Column summary operations. Gets the biggest value.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
      return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Column summary operations. Gets the smallest value.
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
      return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Generates a new identifier for parent key.
   */
  public void newId(Connection _connection) throws SQLException {
    setIdMeaMatrixCell(SequenceGeneratorManager.getInstance().getDefaultGenerator()
        .getSequence("CENBDM_SEQ_MEA_MATRIX_CELL", getClass().getName(), _connection));
  }
  
  /**
   * Generates a new identifier for parent key.
   */
  public void newId() throws SQLException {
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
        CenbdmMeaMatrixCell myCenbdmMeaMatrixCell = new CenbdmMeaMatrixCell();
	      myCenbdmMeaMatrixCell.loadResultSet(rs);
        ne = rs.next();
        return myCenbdmMeaMatrixCell; 
			} else {
 			  throw new NoSuchElementException();
			}
    }
    
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
    
  }
  
}
