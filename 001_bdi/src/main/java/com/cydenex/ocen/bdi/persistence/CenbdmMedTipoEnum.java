package com.cydenex.ocen.bdi.persistence;

import isf.db.SequenceGeneratorManager;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdmMedTipoEnum {
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_MED_TIPO_ENUM(COD_TIPO_ENUM,FEC_HOR_ACT,COD_USUARIO_ACT,DES_TIPO_ENUM,OPTIMIST_LOCK) VALUES(?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENBDM_MED_TIPO_ENUM WHERE COD_TIPO_ENUM=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENBDM_MED_TIPO_ENUM WHERE COD_TIPO_ENUM=?";
    
    // Campo: COD_TIPO_ENUM
    private long codTipoEnum;
    private boolean codTipoEnumNull = true;
    private boolean codTipoEnumModified = false;
    
    // Campo: FEC_HOR_ACT
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    
    // Campo: COD_USUARIO_ACT
    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;
    
    // Campo: OPTIMIST_LOCK
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    
    // Campo: DES_TIPO_ENUM
    private String desTipoEnum;
    private boolean desTipoEnumNull = true;
    private boolean desTipoEnumModified = false;
    
    
    /**
     * Get Method for Field: COD_TIPO_ENUM
     * @return long codTipoEnum
     */
    public long getCodTipoEnum() {
        return codTipoEnum;
    }
    
    /**
     * Set Method for Field: COD_TIPO_ENUM
     * @param _codTipoEnum
     */
    public void setCodTipoEnum(long _codTipoEnum) {
        this.codTipoEnum = _codTipoEnum;
        codTipoEnumModified = true;
        codTipoEnumNull = false;
    }
    
    /**
     * Nullificator Method for Field: COD_TIPO_ENUM
     */
    public void setNullCodTipoEnum() {
        this.codTipoEnum = 0;
        codTipoEnumModified = true;
        codTipoEnumNull = true;
    }
    
    /**
     * Calculates the sum of Field: COD_TIPO_ENUM
     * @param _connection
     * @param _where
     * @return
     * @throws java.sql.SQLException
     */
    public static double sumCodTipoEnum(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "COD_TIPO_ENUM");
    }
    
    /**
     * Null questionment for Method for Field: COD_TIPO_ENUM
     * @return boolean 
     */
    public boolean isNullCodTipoEnum() {
        return codTipoEnumNull;
    }
    
    /**
     * Get Method for Field: FEC_HOR_ACT
     * @return Date fecHorAct
     */
    public Date getFecHorAct() {
        return fecHorAct;
    }
    
    /**
     * Set Method for Field: FEC_HOR_ACT
     * @param _fecHorAct
     */
    public void setFecHorAct(Date _fecHorAct) {
        this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime( _fecHorAct );
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }
    
    
    /**
     * 
     * Set Method Extended for Field: FEC_HOR_ACT, use it only when you need a specific time set.
     * @param _fecHorAct
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }
            
    /**
     * Nullificator Method for Field: FEC_HOR_ACT
     */
    public void setNullFecHorAct() {
        this.fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }
    
    /**
     * Null questionment for Method for Field: FEC_HOR_ACT
     * @return boolean 
     */
    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }
    
    /**
     * Get Method for Field: COD_USUARIO_ACT
     * @return String codUsuarioAct
     */
    public String getCodUsuarioAct() {
        if (codUsuarioAct == null) {
          return "";
        }
        if (codUsuarioAct.equals("null")) {
          return "";
        }

        return codUsuarioAct;
    }
    
    /**
     * Set Method for Field: COD_USUARIO_ACT
     * @param _codUsuarioAct
     */
    public void setCodUsuarioAct(String _codUsuarioAct) {
        this.codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = (codUsuarioAct == null);
    }
    
    /**
     * Nullificator Method for Field: COD_USUARIO_ACT
     */
    public void setNullCodUsuarioAct() {
        this.codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }
    
    /**
     * Null questionment for Method for Field: COD_USUARIO_ACT
     * @return boolean 
     */
    public boolean isNullCodUsuarioAct() {
        return codUsuarioActNull;
    }
    
    /**
     * Get Method for Field: OPTIMIST_LOCK
     * @return long optimistLock
     */
    public long getOptimistLock() {
        return optimistLock;
    }
    
    /**
     * Set Method for Field: OPTIMIST_LOCK
     * @param _optimistLock
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }
    
    /**
     * Nullificator Method for Field: OPTIMIST_LOCK
     */
    public void setNullOptimistLock() {
        this.optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }
    
    /**
     * Calculates the sum of Field: OPTIMIST_LOCK
     * @param _connection
     * @param _where
     * @return
     * @throws java.sql.SQLException
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    
    /**
     * Null questionment for Method for Field: OPTIMIST_LOCK
     * @return boolean 
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }
    
    /**
     * Get Method for Field: DES_TIPO_ENUM
     * @return String desTipoEnum
     */
    public String getDesTipoEnum() {
        if (desTipoEnum == null) {
          return "";
        }
        if (desTipoEnum.equals("null")) {
          return "";
        }

        return desTipoEnum;
    }
    
    /**
     * Set Method for Field: DES_TIPO_ENUM
     * @param _desTipoEnum
     */
    public void setDesTipoEnum(String _desTipoEnum) {
        this.desTipoEnum = _desTipoEnum;
        desTipoEnumModified = true;
        desTipoEnumNull = (desTipoEnum == null);
    }
    
    /**
     * Nullificator Method for Field: DES_TIPO_ENUM
     */
    public void setNullDesTipoEnum() {
        this.desTipoEnum = null;
        desTipoEnumModified = true;
        desTipoEnumNull = true;
    }
    
    /**
     * Null questionment for Method for Field: DES_TIPO_ENUM
     * @return boolean 
     */
    public boolean isNullDesTipoEnum() {
        return desTipoEnumNull;
    }
    
    
    /**
     * Creates and assigns a new copy of this object.
     * @return CenbdmMedTipoEnum
     */
    public CenbdmMedTipoEnum copy() {
        CenbdmMedTipoEnum newObj = new CenbdmMedTipoEnum();
        if ( codTipoEnumNull ) {
          newObj.setNullCodTipoEnum();
        } 
        else {
          newObj.setCodTipoEnum(getCodTipoEnum());
        }
      
        if ( fecHorActNull ) {
          newObj.setNullFecHorAct();
        } 
        else {
          newObj.setFecHorAct(getFecHorAct());
        }
      
        if ( codUsuarioActNull ) {
          newObj.setNullCodUsuarioAct();
        } 
        else {
          newObj.setCodUsuarioAct(getCodUsuarioAct());
        }
      
        if ( optimistLockNull ) {
          newObj.setNullOptimistLock();
        } 
        else {
          newObj.setOptimistLock(getOptimistLock());
        }
      
        if ( desTipoEnumNull ) {
          newObj.setNullDesTipoEnum();
        } 
        else {
          newObj.setDesTipoEnum(getDesTipoEnum());
        }
      
        return newObj;
    }
    
    
    /**
     * Resets all the internal modified flags, so this instance is no longer marked as modified.
     */
    protected void resetModifiedFlags() {
        this.codTipoEnumModified = false;
        this.fecHorActModified = false;
        this.codUsuarioActModified = false;
        this.optimistLockModified = false;
        this.desTipoEnumModified = false;
    }
    /**
     * Sets all the internal modified flags, so this instance is leaved as if it were modified.
     */
    protected void setModifiedFlags() {
        this.codTipoEnumModified = true;
        this.fecHorActModified = true;
        this.codUsuarioActModified = true;
        this.optimistLockModified = true;
        this.desTipoEnumModified = true;
    }
    
    /**
     * Inserts this Bean in the Database as a new row, writing only the modified columns.
     * The optimistic lock is set to 1.
     * @param _connection
     * @return true
     * @throws SQLException 
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(80);
        StringBuffer strValues = new StringBuffer(15);
        PreparedStatement ps = null;
        char cFirstTime = ' ';
        
        
        if (codTipoEnumModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_TIPO_ENUM");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codUsuarioActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (desTipoEnumModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("DES_TIPO_ENUM");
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
        
        
        StringBuffer strSentence = new StringBuffer(44 + (strColumns.length()) + strValues.length());
        strSentence.append("INSERT INTO CENBDM_MED_TIPO_ENUM(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (codTipoEnumModified) {
                if ( codTipoEnumNull ) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codTipoEnum);
                }                
                ++iIndex;
            }
            if (fecHorActModified) {
                if ( fecHorActNull ) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                }                
                ++iIndex;
            }
            if (codUsuarioActModified) {
                if ( codUsuarioActNull ) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codUsuarioAct);
                }                
                ++iIndex;
            }
            if (desTipoEnumModified) {
                if ( desTipoEnumNull ) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, desTipoEnum);
                }                
                ++iIndex;
            }
            
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            
            ps.executeUpdate();
        } finally {
            if ( ps != null ) ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Inserts this Bean in the Database as a new row, writing all the columns.
     * The optimistic lock is set to 1.
     * @param _connection
     * @return true
     * @throws SQLException 
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);            
            
            if ( codTipoEnumNull ) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codTipoEnum);
            }                
            ++iIndex;
            
            if ( fecHorActNull ) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            }                
            ++iIndex;
            
            if ( codUsuarioActNull ) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codUsuarioAct);
            }                
            ++iIndex;
            
            if ( desTipoEnumNull ) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, desTipoEnum);
            }                
            ++iIndex;
            
            ps.setLong(iIndex, 1);   
            setOptimistLock(1);
            
            ps.executeUpdate();
        } finally {
            if ( ps != null ) ps.close();
        }
      
        resetModifiedFlags();
        return true;
    }

    /**
     * Updates the modified columns of this Bean in the Database. Nothing is done if no column was modified.
     * Controls optimistical lock: throws an exception if no row was updated.
     * @param _connection
     * @return true
     * @throws SQLException
     * @throws isf.persistence.GcgcCorruptedRegisterException
     */
    public boolean update(Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
        StringBuffer strSentence = new StringBuffer(74);
        StringBuffer strSet = new StringBuffer(90);
        PreparedStatement psUpdate = null;
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        int iIndex = 1;
        long lNextOptimistLock = 1;
        
        if (codTipoEnumModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_ENUM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codUsuarioActModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (desTipoEnumModified) {
            strSet.append(cFirstTime);
            strSet.append("DES_TIPO_ENUM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if ( hasColumnToUpdate ) {
            strSentence.append("UPDATE CENBDM_MED_TIPO_ENUM SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE COD_TIPO_ENUM=? AND OPTIMIST_LOCK=?");

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (codTipoEnumModified) {
                    if ( codTipoEnumNull ) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codTipoEnum);
                    }                
                    ++iIndex;
                }
                if (fecHorActModified) {
                    if ( fecHorActNull ) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                    }                
                    ++iIndex;
                }
                if (codUsuarioActModified) {
                    if ( codUsuarioActNull ) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codUsuarioAct);
                    }                
                    ++iIndex;
                }
                if (desTipoEnumModified) {
                    if ( desTipoEnumNull ) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, desTipoEnum);
                    }                
                    ++iIndex;
                }
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                ++iIndex;
                
                psUpdate.setLong(iIndex, codTipoEnum);
                ++iIndex;
                
                psUpdate.setLong(iIndex, optimistLock);
                
                if (psUpdate.executeUpdate() == 0) {
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDM_MED_TIPO_ENUM");
                }            
            } finally {
                if ( psUpdate != null ) psUpdate.close();
            }
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }
    
    /**
     * Deletes this bean.
     * Controls optimistical lock.
     * @param _connection
     * @return true if this bean has been successfully deleted
     * @throws SQLException
     * @throws isf.persistence.GcgcCorruptedRegisterException
     */
    public boolean delete(Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
    
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            
            ps.setLong(iIndex, codTipoEnum);   
            ++iIndex; 
            
            ps.setLong(iIndex, optimistLock);   
            
            if (ps.executeUpdate() == 0) {
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDM_MED_TIPO_ENUM");
            }            
        } finally {
            if ( ps != null ) ps.close();
        }
        
        setModifiedFlags();
        return true;
    }
    
   /**
    * Reads the Database and returns an instance of CenbdmMedTipoEnum built with the row data,
    * or null if there is no such row.
    * @param _connection
    * @param _codTipoEnum
    * @return 
    * @throws java.sql.SQLException
   */
    public static CenbdmMedTipoEnum read(java.sql.Connection _connection, long _codTipoEnum) throws java.sql.SQLException {
      CenbdmMedTipoEnum refCenbdmMedTipoEnum = new CenbdmMedTipoEnum();
      java.sql.PreparedStatement ps = null;
      int iIndex = 1;
      
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _codTipoEnum);
        
      java.sql.ResultSet rs = ps.executeQuery();
      
      if (rs.next()) {
        refCenbdmMedTipoEnum.loadResultSet(rs);
      } else {
        refCenbdmMedTipoEnum = null;
      }
      ps.close();
      
      return refCenbdmMedTipoEnum;
    }
    
    
    /**
     * Loads the fields of this bean with the current row of a ResultSet.
     * @param _rs
     * @throws java.sql.SQLException
     */
    public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException {
        codTipoEnum = _rs.getLong("COD_TIPO_ENUM");
        codTipoEnumNull = _rs.wasNull();
      
        if ( _rs.getDate("FEC_HOR_ACT") != null ) {
            fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();
      
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
      
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
      
        desTipoEnum = _rs.getString("DES_TIPO_ENUM");
        desTipoEnumNull = _rs.wasNull();
      
        resetModifiedFlags();
    }
    
    
    /**
     * Returns a Vector of all rows of this table querying by where clause and ordered by sort parameter. 
     * @param _where
     * @param _sort
     * @return 
     * @throws java.sql.SQLException
     */
    public static Vector search(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException {
        String query = "SELECT * FROM CENBDM_MED_TIPO_ENUM ";
      
        if ( _where != null && _where.trim().length() > 0 ) {
            query += "WHERE " + _where + " ";
        }
      
        if ( _sort != null && _sort.trim().length() > 0 ) {
            query += " ORDER BY " + _sort + " ";
        }
      
        java.sql.Statement myStatement = _connection.createStatement();
      
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        CenbdmMedTipoEnum myCenbdmMedTipoEnum = null;
        Vector myCenbdmMedTipoEnumes = new Vector();
        
        while(ls_rs.next()) {
            myCenbdmMedTipoEnum = new CenbdmMedTipoEnum();
            myCenbdmMedTipoEnum.loadResultSet(ls_rs);
            myCenbdmMedTipoEnumes.addElement(myCenbdmMedTipoEnum);
        }    
      
        ls_rs.close();
        myStatement.close();
      
        return myCenbdmMedTipoEnumes;
    }

    /**
     * Returns an iterator over the rows of this table querying by where clause and ordered by sort parameter.
     * The iterator must be closed to release the underlying statement.
     * @param _where
     * @param _sort
     * @return 
     * @throws java.sql.SQLException
     */
    public static ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException {
        String query = "SELECT * FROM CENBDM_MED_TIPO_ENUM ";
      
        if ( _where != null && _where.trim().length() > 0 ) {
            query += "WHERE " + _where + " ";
        }
      
        if ( _sort != null && _sort.trim().length() > 0 ) {
            query += " ORDER BY " + _sort + " ";
        }
      
        java.sql.Statement myStatement = _connection.createStatement();
      
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdmMedTipoEnumes = new SQLIterator(ls_rs);
       
        return itCenbdmMedTipoEnumes;
    }
    
    
    /**
     * Returns the number of rows of the CenbdmMedTipoEnum table satisfying the where clause.
     * @param _connection
     * @param _where
     * @return 
     * @throws java.sql.SQLException
     */
    public static long countByCriteria(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MED_TIPO_ENUM ";
      
        if ( _where != null && _where.trim().length() > 0 ) {
            query += "WHERE " + _where + " ";
        }
      
        java.sql.Statement myStatement = _connection.createStatement();
      
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
      
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
      
        ls_rs.close();
        myStatement.close();
      
        return ll_recordCount;
    }
    
    private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        String query = "SELECT SUM(" +_columnName+ ") AS SUMATORY FROM CENBDM_MED_TIPO_ENUM ";
      
        if ( _where != null && _where.trim().length() > 0 ) {
            query += "WHERE " + _where + " ";
        }
      
        java.sql.Statement myStatement = _connection.createStatement();
      
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
      
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
      
        ls_rs.close();
        myStatement.close();
      
        return ld_sumatory;
    }
    
    private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function ) throws java.sql.SQLException {
        String query = "SELECT " + _function + "(" +_columnName+ ") AS CALCULATION FROM CENBDM_MED_TIPO_ENUM ";
      
        if ( _where != null && _where.trim().length() > 0 ) {
            query += "WHERE " + _where + " ";
        }
      
        java.sql.Statement myStatement = _connection.createStatement();
      
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
      
        Object obj_result = null;
        
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
          
            if ( obj_result instanceof java.math.BigDecimal ) {
                obj_result = new Double( ((java.math.BigDecimal)obj_result).doubleValue() );
            } else if ( obj_result instanceof java.sql.Timestamp ) {
                obj_result = new java.sql.Date( ((java.sql.Timestamp)obj_result).getTime() );
            }
        }
      
        ls_rs.close();
        myStatement.close();
      
        return obj_result;
    }
    
    /**
     * Calculates max value of a column for records satisfying the where clause.
     * Returns java.sql.Date for timestamp values and Double for decimal values.
     * @param _connection
     * @param _where
     * @param _columnName
     * @return
     * @throws java.sql.SQLException
     */
    public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Calculates min value of a column for records satisfying the where clause.
     * Returns java.sql.Date for timestamp values and Double for decimal values.
     * @param _connection
     * @param _where
     * @param _columnName
     * @return
     * @throws java.sql.SQLException
     */
    public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }
    
    
    /**
     * Assigns a new COD_TIPO_ENUM taken from the CENBDM_SEQ_MED_TIPO_ENUM sequence.
     */
    public void newId(java.sql.Connection _connection) throws java.sql.SQLException {
        setCodTipoEnum(SequenceGeneratorManager.getInstance().getDefaultGenerator()
                .getSequence("CENBDM_SEQ_MED_TIPO_ENUM", getClass().getName(), _connection));
    }

    /**
     * Assigns a new COD_TIPO_ENUM using a connection borrowed from the pool.
     */
    public void newId() throws java.sql.SQLException {
      isf.db.Pool refPool = isf.db.Pool.getInstance();
      java.sql.Connection conn = null;

      try {
        conn = refPool.getConnection();
        
        newId(conn);
      } finally {
         if ( conn != null ) refPool.freeConnection( conn );
      }
      
    }
    
    /** 
     * ISQLIterator implementation for the Bean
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
               CenbdmMedTipoEnum myCenbdmMedTipoEnum = new CenbdmMedTipoEnum();
               myCenbdmMedTipoEnum.loadResultSet(rs);
               ne = rs.next();
               return myCenbdmMedTipoEnum;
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
