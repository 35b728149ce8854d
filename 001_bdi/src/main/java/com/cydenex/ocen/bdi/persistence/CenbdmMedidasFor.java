package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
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
import java.util.Vector;

/**
 * CENBDM_MEDIDAS_FOR
 */
public class CenbdmMedidasFor {
    
    /**
     * The column order here fixes the parameter order in insertAll, where FECHA_HASTA is bound
     * before OPTIMIST_LOCK.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_MEDIDAS_FOR(COD_MEDIDA,COD_FOR,FECHA_DESDE,FEC_HOR_ACT,COD_USUARIO_ACT,FECHA_HASTA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";

    /**
     * The row is removed only when key and lock both match the values this object holds.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDM_MEDIDAS_FOR WHERE COD_MEDIDA=? AND COD_FOR=? AND FECHA_DESDE=? AND OPTIMIST_LOCK=?";

    private static final String SQL_READ = "SELECT * FROM CENBDM_MEDIDAS_FOR WHERE COD_MEDIDA=? AND COD_FOR=? AND FECHA_DESDE=?";

    
    
    /**
     * Each column keeps a value, a null flag and a modified flag. A new object has every null flag
     * true and every modified flag false. Only the modified flags decide which columns insert and
     * update send.
     */
    private long codMedida;
    private boolean codMedidaNull = true;
    private boolean codMedidaModified = false;
    
    private long codFor;
    private boolean codForNull = true;
    private boolean codForModified = false;
    
    private Date fechaDesde;
    private boolean fechaDesdeNull = true;
    private boolean fechaDesdeModified = false;
    
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    
    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;
    
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    
    private Date fechaHasta;
    private boolean fechaHastaNull = true;
    private boolean fechaHastaModified = false;
    
    
    /**
     * Get the value of CODMEDIDA column. This column is numeric
     * @return value for the column.
     */
    public long getCodMedida() {
        return (codMedida);
    }
    
    /**
     * Set the value of CODMEDIDA column. This column is numeric
     * @param _codMedida new value for the column.
     */
    public void setCodMedida(long _codMedida) {
        codMedida = _codMedida;
        codMedidaModified = true;
        codMedidaNull = false;
    }
    
    /**
     * Set null for CODMEDIDA column.
     * This column is numeric
     */
    public void setNullCodMedida() {
        // A null numeric column holds 0 in the field. Only the null flag tells it apart from a
        // real 0.
        codMedida = 0L;;
        codMedidaModified = true;
        codMedidaNull = true;
    }
    
    /**
     * Get a sumatory for CODMEDIDA column.
     * This column is numeric
     * @param _connection JDBC connection
     * @param _where SQL sentence
     * @exception SQLException
     */
     public static double sumCodMedida(Connection _connection, String _where) throws SQLException {
         // Sums COD_MEDIDA over the rows that match _where. No matching rows gives 0.
         return(sumByCriteria(_connection, _where, "COD_MEDIDA"));
     }

    /**
     * Verify if DATO CODMEDIDA in NULL in database.
     * @return boolean.
     */
    public boolean isNullCodMedida() {
        return(codMedidaNull);
    }
    
    /**
     * Get the value of CODFOR column. This column is numeric
     * @return value for the column.
     */
    public long getCodFor() {
        return (codFor);
    }
    
    /**
     * Set the value of CODFOR column. This column is numeric
     * @param _codFor new value for the column.
     */
    public void setCodFor(long _codFor) {
        codFor = _codFor;
        codForModified = true;
        codForNull = false;
    }
    
    /**
     * Set null for CODFOR column.
     * This column is numeric
     */
    public void setNullCodFor() {
        codFor = 0L;;
        codForModified = true;
        codForNull = true;
    }
    
    /**
     * Get a sumatory for CODFOR column.
     * This column is numeric
     * @param _connection JDBC connection
     * @param _where SQL sentence
     * @exception SQLException
     */
     public static double sumCodFor(Connection _connection, String _where) throws SQLException {
         return(sumByCriteria(_connection, _where, "COD_FOR"));
     }

    /**
     * Verify if DATO CODFOR in NULL in database.
     * @return boolean.
     */
    public boolean isNullCodFor() {
        return(codForNull);
    }
    
    /**
     * Get the value of FECHADESDE column. This column is Timestamp
     * @return value for the column.
     */
    public Date getFechaDesde() {
        return (fechaDesde);
    }
    
    /**
     * Set the value of FECHADESDE column. This column is Timestamp
     * @param _fechaDesde new value for the column.
     */
    public void setFechaDesde(Date _fechaDesde) {
        // The value passes through simpleDateWithoutTime. The null flag follows the helper's
        // result, not the argument.
        fechaDesde = SQLLanguageHelper.simpleDateWithoutTime(_fechaDesde);
        fechaDesdeModified = true;
        fechaDesdeNull = (fechaDesde == null);
    }
    
     /**
     * Set the value of FECHADESDE column. This column is Timestamp. 
     * This method do not truncate time values.
     * @param _fechaDesde new value for the column.
     */
    public void setFechaDesdeExtended(Date _fechaDesde) {
        // Keeps the value exactly as given, with no pass through the helper.
        fechaDesde = _fechaDesde;
        fechaDesdeModified = true;
        fechaDesdeNull = (fechaDesde == null);
    }
    
    
    
    /**
     * Set null for FECHADESDE column.
     * This column is Timestamp
     */
    public void setNullFechaDesde() {
        fechaDesde = null;
        fechaDesdeModified = true;
        fechaDesdeNull = true;
    }

    /**
     * Verify if DATO FECHADESDE in NULL in database.
     * @return boolean.
     */
    public boolean isNullFechaDesde() {
        return(fechaDesdeNull);
    }
    
    /**
     * Get the value of FECHORACT column. This column is Timestamp
     * @return value for the column.
     */
    public Date getFecHorAct() {
        return (fecHorAct);
    }
    
    /**
     * Set the value of FECHORACT column. This column is Timestamp
     * @param _fecHorAct new value for the column.
     */
    public void setFecHorAct(Date _fecHorAct) {
        fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }
    
     /**
     * Set the value of FECHORACT column. This column is Timestamp. 
     * This method do not truncate time values.
     * @param _fecHorAct new value for the column.
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }
    
    
    
    /**
     * Set null for FECHORACT column.
     * This column is Timestamp
     */
    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    /**
     * Verify if DATO FECHORACT in NULL in database.
     * @return boolean.
     */
    public boolean isNullFecHorAct() {
        return(fecHorActNull);
    }
    
    /**
     * Get the value of CODUSUARIOACT column. This column is String
     * @return value for the column.
     */
    public String getCodUsuarioAct() {        
        // A null value and the literal text "null" both come back as "". Use isNullCodUsuarioAct
        // to tell them apart from an empty code.
        if (codUsuarioAct == null) {
            return("");
        } else {
            if (codUsuarioAct.equals("null")) {
                return("");
            } else {
                return (codUsuarioAct);
            }
        }
    }
    
    /**
     * Set the value of CODUSUARIOACT column. This column is String
     * @param _codUsuarioAct new value for the column.
     */
    public void setCodUsuarioAct(String _codUsuarioAct) {
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = (codUsuarioAct == null);
    }
    
    /**
     * Set null for CODUSUARIOACT column.
     * This column is String
     */
    public void setNullCodUsuarioAct() {
        codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }
    
    /**
     * Verify if DATO CODUSUARIOACT in NULL in database.
     * @return boolean.
     */
    public boolean isNullCodUsuarioAct() {
        return(codUsuarioActNull);
    }
    
    /**
     * Get the value of OPTIMISTLOCK column. This column is numeric
     * @return value for the column.
     */
    public long getOptimistLock() {
        return (optimistLock);
    }
    
    /**
     * Set the value of OPTIMISTLOCK column. This column is numeric
     * @param _optimistLock new value for the column.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }
    
    /**
     * Set null for OPTIMISTLOCK column.
     * This column is numeric
     */
    public void setNullOptimistLock() {
        optimistLock = 0L;;
        optimistLockModified = true;
        optimistLockNull = true;
    }
    
    /**
     * Get a sumatory for OPTIMISTLOCK column.
     * This column is numeric
     * @param _connection JDBC connection
     * @param _where SQL sentence
     * @exception SQLException
     */
     public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
         return(sumByCriteria(_connection, _where, "OPTIMIST_LOCK"));
     }

    /**
     * Verify if DATO OPTIMISTLOCK in NULL in database.
     * @return boolean.
     */
    public boolean isNullOptimistLock() {
        return(optimistLockNull);
    }
    
    /**
     * Get the value of FECHAHASTA column. This column is Timestamp
     * @return value for the column.
     */
    public Date getFechaHasta() {
        return (fechaHasta);
    }
    
    /**
     * Set the value of FECHAHASTA column. This column is Timestamp
     * @param _fechaHasta new value for the column.
     */
    public void setFechaHasta(Date _fechaHasta) {
        fechaHasta = SQLLanguageHelper.simpleDateWithoutTime(_fechaHasta);
        fechaHastaModified = true;
        fechaHastaNull = (fechaHasta == null);
    }
    
     /**
     * Set the value of FECHAHASTA column. This column is Timestamp. 
     * This method do not truncate time values.
     * @param _fechaHasta new value for the column.
     */
    public void setFechaHastaExtended(Date _fechaHasta) {
        fechaHasta = _fechaHasta;
        fechaHastaModified = true;
        fechaHastaNull = (fechaHasta == null);
    }
    
    
    
    /**
     * Set null for FECHAHASTA column.
     * This column is Timestamp
     */
    public void setNullFechaHasta() {
        fechaHasta = null;
        fechaHastaModified = true;
        fechaHastaNull = true;
    }

    /**
     * Verify if DATO FECHAHASTA in NULL in database.
     * @return boolean.
     */
    public boolean isNullFechaHasta() {
        return(fechaHastaNull);
    }
    
    /**
     * Create a object copy with this object data.
     * @return the object copy.
     */
    public CenbdmMedidasFor copy() {
        // Every field goes through a setter, so the copy has every column marked modified. A later
        // insert of the copy lists all columns.
        CenbdmMedidasFor newObj = new CenbdmMedidasFor();
        
        if (this.codMedidaNull) {
            newObj.setNullCodMedida();
        } else {
            newObj.setCodMedida(this.getCodMedida());
        }
        if (this.codForNull) {
            newObj.setNullCodFor();
        } else {
            newObj.setCodFor(this.getCodFor());
        }
        if (this.fechaDesdeNull) {
            newObj.setNullFechaDesde();
        } else {
            // Date fields are copied through the plain setters, so they pass through
            // simpleDateWithoutTime again even if the source was set with an Extended setter.
            newObj.setFechaDesde(this.getFechaDesde());
        }
        if (this.fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            newObj.setFecHorAct(this.getFecHorAct());
        }
        if (this.codUsuarioActNull) {
            newObj.setNullCodUsuarioAct();
        } else {
            // Goes through the getter, so a stored "null" text is copied as "".
            newObj.setCodUsuarioAct(this.getCodUsuarioAct());
        }
        if (this.optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(this.getOptimistLock());
        }
        if (this.fechaHastaNull) {
            newObj.setNullFechaHasta();
        } else {
            newObj.setFechaHasta(this.getFechaHasta());
        }
        
        return(newObj);
    }
    
    /**
     * Insert a new row in CENBDM_MEDIDAS_FOR with this object data.
     * @param _connection JDBC connection
     * @exception SQLException
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(99);
        StringBuffer strValues = new StringBuffer(21);
        // Starts as a space so the first item has no leading comma. Every item after the first is
        // preceded by a comma.
        char cFirstTime = ' ';
        
        // Only columns marked modified are listed, so unset columns take the table's defaults.
        // Names are double-quoted and must keep exactly this case.
        if (codMedidaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_MEDIDA");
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
        if (fechaDesdeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FECHA_DESDE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
         }
        if (fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
         }
        if (codUsuarioActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
         }
        if (fechaHastaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FECHA_HASTA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
         }
        // OPTIMIST_LOCK is always the last column and is not guarded by its modified flag. Its
        // parameter is bound as 1 after all the others.
        strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("OPTIMIST_LOCK");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
        
        // 42 is the fixed text: 31 for the opening up to the parenthesis, 10 for ") VALUES (", and
        // 1 for the closing parenthesis.
        StringBuffer strSentence = new StringBuffer(42 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDM_MEDIDAS_FOR(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        
        PreparedStatement ps = null;
        int iIndex = 1;
        
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            // Binding follows the same flags and the same order as the column list built above, so
            // each '?' gets the value of its own column.
            if (codMedidaModified) {
                if (codMedidaNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codMedida);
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
            if (fechaDesdeModified) {
                if (fechaDesdeNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    // The full millisecond time is bound, not only the date, even though a null is
                    // typed as DATE.
                    ps.setTimestamp(iIndex, new Timestamp(fechaDesde.getTime()));
                }
                iIndex++;
            }
            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }
            if (codUsuarioActModified) {
                if (codUsuarioActNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codUsuarioAct);
                }
                iIndex++;
            }
            if (fechaHastaModified) {
                if (fechaHastaNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(fechaHasta.getTime()));
                }
                iIndex++;
            }
            // The lock is always written as 1, whatever the object held before.
            ps.setLong(iIndex, 1L);
            this.setOptimistLock(1L);
            
            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        
        return(true);
    }
   
    /**
     * Insert all columns in CENBDM_MEDIDAS_FOR with this object data.
     * @param _connection JDBC connection
     * @exception SQLException
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        
        try {
            // Binds all seven columns regardless of the modified flags, so unset fields are
            // written as NULL instead of taking table defaults.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (codMedidaNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codMedida);
            }
            iIndex++;
            if (codForNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codFor);
            }
            iIndex++;
            if (fechaDesdeNull) {
                    ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(fechaDesde.getTime()));
            }
            iIndex++;
            if (fecHorActNull) {
                    ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
            if (codUsuarioActNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codUsuarioAct);
            }
            iIndex++;
            if (fechaHastaNull) {
                    ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(fechaHasta.getTime()));
            }
            iIndex++;
            // The lock is always written as 1, and the object is set to 1 to match.
            ps.setLong(iIndex, 1L);
            this.setOptimistLock(1L);
            
            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        
        return(true);
    }
    
    /**
     * Update the modified columns in CENBDM_MEDIDAS_FOR with this object data.
     * @param _connection JDBC connection
     * @exception SQLException
     * @exception GcgcCorruptedRegisterException when register must be modified in database but it was modified before
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(113);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1L;
        
        
        if (codMedidaModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_MEDIDA");
            strSet.append("=");
            strSet.append("?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codForModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_FOR");
            strSet.append("=");
            strSet.append("?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fechaDesdeModified) {
            strSet.append(cFirstTime);
            strSet.append("FECHA_DESDE");
            strSet.append("=");
            strSet.append("?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=");
            strSet.append("?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codUsuarioActModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=");
            strSet.append("?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fechaHastaModified) {
            strSet.append(cFirstTime);
            strSet.append("FECHA_HASTA");
            strSet.append("=");
            strSet.append("?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime);
         strSet.append("OPTIMIST_LOCK");
         strSet.append("=");
         strSet.append("?");
         
         // When no column other than OPTIMIST_LOCK is marked modified, no statement runs, the lock
         // is not bumped, and the method still returns true.
         if (hasColumnToUpdate)
         {
        // 101 is the exact length of the fixed text: 25 for the UPDATE part, 5 for " SET ", and 71
        // for the WHERE clause. The buffer still grows if the SET list needs more room.
        StringBuffer strSentence = new StringBuffer(101 + strSet.length());
        strSentence.append("UPDATE CENBDM_MEDIDAS_FOR"); // COD_MEDIDA,COD_FOR,FECHA_DESDE
        strSentence.append(" SET ");
        strSentence.append(strSet);
        strSentence.append(" WHERE COD_MEDIDA=? AND COD_FOR=? AND FECHA_DESDE=? AND OPTIMIST_LOCK=?");
        
        PreparedStatement ps = null;
        int iIndex = 1;
        
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            // Parameters must be bound in the same order and under the same flags as the SET list
            // built above, or values land in the wrong columns.
            if (codMedidaModified) {
                    if (codMedidaNull) {
                            ps.setNull(iIndex, Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, codMedida);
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
            if (fechaDesdeModified) {
                    if (fechaDesdeNull) {
                            ps.setNull(iIndex, Types.DATE);
                    } else {
                        ps.setTimestamp(iIndex, new Timestamp(fechaDesde.getTime()));
                    }
                    iIndex++;
            }
            if (fecHorActModified) {
                    if (fecHorActNull) {
                            ps.setNull(iIndex, Types.DATE);
                    } else {
                        ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
            }
            if (codUsuarioActModified) {
                    if (codUsuarioActNull) {
                            ps.setNull(iIndex, Types.VARCHAR);
                    } else {
                        ps.setString(iIndex, codUsuarioAct);
                    }
                    iIndex++;
            }
            if (fechaHastaModified) {
                    if (fechaHastaNull) {
                            ps.setNull(iIndex, Types.DATE);
                    } else {
                        ps.setTimestamp(iIndex, new Timestamp(fechaHasta.getTime()));
                    }
                    iIndex++;
            }
            // The lock cycles through 1 to 99 and then wraps, so 98 becomes 99 and 99 becomes 1.
            // Insert always starts a row at 1.
            if (optimistLock < 99L) {
                lNextOptimistLock = optimistLock + 1L;
            } else {
                lNextOptimistLock = 1L;
            }
            ps.setLong(iIndex, lNextOptimistLock);
            iIndex++;
            // The key is bound from the fields as they are held now, so a key field that was
            // modified is matched with its new value. A null numeric key is bound as 0, and a null
            // FECHA_DESDE fails on getTime.
            ps.setLong(iIndex,codMedida);
            iIndex++;
            ps.setLong(iIndex,codFor);
            iIndex++;
            ps.setTimestamp(iIndex,new Timestamp(fechaDesde.getTime()));
            iIndex++;
            
            // The old lock value goes in the WHERE clause, so the row is changed only if nobody
            // has bumped its lock since this object read or wrote it. No match means zero rows and
            // the exception below.
            ps.setLong(iIndex, optimistLock);
            
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDIDAS_FOR");
            }
        } finally {
            if (ps != null) ps.close();
        }
        
        // The new lock is stored only after the row was updated. A failed or refused update leaves
        // the object holding the old value.
        this.setOptimistLock(lNextOptimistLock);
         }
        return(true);
    }
    
    
    /**
     * Delete a register in CENBDM_MEDIDAS_FOR .
     * @param _connection JDBC connection
     * @exception SQLException
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, codMedida);
            iIndex++;
            ps.setLong(iIndex, codFor);
            iIndex++;
            // FECHA_DESDE must not be null here, or getTime throws before any SQL runs.
            ps.setTimestamp(iIndex, new Timestamp(fechaDesde.getTime()));
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            
            // Zero rows means the key is gone or the lock has moved on since this object last saw
            // the row.
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDIDAS_FOR");
            }
        } finally {
            if (ps != null) ps.close();
        }
        
        return(true);
    }
    
    /**
     * Read a register in CENBDM_MEDIDAS_FOR with its keys.
     * @param _connection JDBC connection
     * @param _codMedida key for this table
     * @param _codFor key for this table
     * @param _fechaDesde key for this table
     * @exception SQLException
     * @return the register, or null when it does not exist.
     */
    public static CenbdmMedidasFor read(Connection _connection, long _codMedida, long _codFor, Date _fechaDesde) throws SQLException {
        CenbdmMedidasFor refCenbdmMedidasFor = new CenbdmMedidasFor();
        PreparedStatement ps = null;
        int iIndex = 1;
        
        // _fechaDesde must not be null, or getTime throws.
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _codMedida);
        iIndex++;
        ps.setLong(iIndex, _codFor);
        iIndex++;
        ps.setTimestamp(iIndex,new Timestamp(_fechaDesde.getTime()));
        iIndex++;
        
        ResultSet rs = ps.executeQuery();
        
        // Only the first matching row is loaded. If no row matches, the method returns null
        // instead of an object.
        if (rs.next()) {
            refCenbdmMedidasFor.loadResultSet(rs);
        } else {
            refCenbdmMedidasFor = null;
        }
        
        // Closing the statement also closes its result set under JDBC.
        ps.close();
        
        return(refCenbdmMedidasFor);
    }
    
    /**
     * Load values in columns in CENBDM_MEDIDAS_FOR in this object.
     * @param _rs JDBC ResultSet
     * @exception SQLException
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        // Each wasNull call must come right after the getter for its own column, because it
        // reports on the most recent read.
        codMedida = _rs.getLong("COD_MEDIDA");
        codMedidaNull = _rs.wasNull();
        codFor = _rs.getLong("COD_FOR");
        codForNull = _rs.wasNull();
        // When the timestamp is present it is read twice, and wasNull then reports on the second
        // read. The value is rebuilt as a java.sql.Date carrying the full millisecond time.
        if (_rs.getTimestamp("FECHA_DESDE") != null) {
            fechaDesde = new Date(_rs.getTimestamp("FECHA_DESDE").getTime());
        } else {
            fechaDesde = null;
        }
        fechaDesdeNull = _rs.wasNull();
        if (_rs.getTimestamp("FEC_HOR_ACT") != null) {
            fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        if (_rs.getTimestamp("FECHA_HASTA") != null) {
            fechaHasta = new Date(_rs.getTimestamp("FECHA_HASTA").getTime());
        } else {
            fechaHasta = null;
        }
        fechaHastaNull = _rs.wasNull();
    }
    
    /**
     * Search and read a collection of registers in CENBDM_MEDIDAS_FOR.
     * @param _connection JDBC connection
     * @param _where SQL sentence
     * @param _sort SQL sentence
     * @exception SQLException
     * @return a collection of CenbdmMedidasFor objects
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query;
        
        query = "SELECT * FROM CENBDM_MEDIDAS_FOR ";
        
        // _where and _sort are added to the SQL text exactly as given. A null or blank value
        // leaves out its clause entirely.
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query = query + " ORDER BY " + _sort + " ";
        }
        
        Statement myStatement = _connection.createStatement();
        
        ResultSet ls_rs = myStatement.executeQuery(query);
        
        CenbdmMedidasFor myCenbdmMedidasFor;
        
        Vector myCenbdmMedidasFores = new Vector();
        
        // Each row becomes a new CenbdmMedidasFor in the Vector, kept in the order the query
        // returns. If no row matches, the Vector is empty.
        while(ls_rs.next()) {
            myCenbdmMedidasFor = new CenbdmMedidasFor();
            myCenbdmMedidasFor.loadResultSet(ls_rs);
            
            myCenbdmMedidasFores.addElement(myCenbdmMedidasFor);
        }
        
        ls_rs.close();
        myStatement.close();
        
        return(myCenbdmMedidasFores);
    }
    
    /** 
     * Search and count a collection of registers in CENBDM_MEDIDAS_FOR that match a criteria
     * @param _connection JDBC connection
     * @param _where SQL sentence
     * @exception SQLException
     * @return the number of records that match this criteria
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query;
        
        query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MEDIDAS_FOR ";
        
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        
        Statement myStatement = _connection.createStatement();
        
        ResultSet ls_rs = myStatement.executeQuery(query);
        
        // COUNT(*) always returns exactly one row, so the next call is expected to succeed.
        ls_rs.next();
        
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        
        ls_rs.close();
        myStatement.close();
        
        return(ll_recordCount);
    }

    /** 
     * Search and makes a sumatory a collection of registers in CENBDM_MEDIDAS_FOR. This is a generic method
     * @param _connection JDBC connection
     * @param _where SQL sentence
     * @param _columnName column for function
     * @exception SQLException
     * @return the sumatory for records by criteria
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query;
        
        // _columnName is placed into the SQL text as given. The public callers pass only fixed
        // column names.
        query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_MEDIDAS_FOR ";
        
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        
        Statement myStatement = _connection.createStatement();
        
        ResultSet ls_rs = myStatement.executeQuery(query);
        
        ls_rs.next();
        
        // SUM over no matching rows is SQL NULL, which getDouble returns as 0.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        
        ls_rs.close();
        myStatement.close();
        
        return(ld_sumatory);
    }
 
    /** 
     * Search and makes a calculation in a collection of registers in CENBDM_MEDIDAS_FOR. This is a generic method
     * @param _connection JDBC connection
     * @param _where SQL sentence
     * @param _columnName column for function
     * @param _function function to apply
     * @exception SQLException
     * @return the calculated value for records by criteria
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query;
        
        // _function and _columnName are placed into the SQL text as given. MAX and MIN are the
        // values passed by the public methods.
        query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDM_MEDIDAS_FOR ";
        
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        
        Statement myStatement = _connection.createStatement();
        
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        
        // The result is null when there is no row or the aggregate is SQL NULL.
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            
            // BigDecimal becomes Double and Timestamp becomes java.sql.Date. Any other type is
            // returned as the driver produced it.
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }
        
        ls_rs.close();
        myStatement.close();
        
        return(obj_result);
    }
    
    /** 
     * Search and makes a maximum in a collection of registers in CENBDM_MEDIDAS_FOR. This is a generic method
     * @param _connection JDBC connection
     * @param _where SQL sentence
     * @param _columnName column for function
     * @exception SQLException
     * @return the maximum value for function
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return(functionByCriteria(_connection, _where, _columnName, "MAX"));
    }
    
    /** 
     * Search and makes a minimum in a collection of registers in CENBDM_MEDIDAS_FOR. This is a generic method
     * @param _connection JDBC connection
     * @param _where SQL sentence
     * @param _columnName column for function
     * @exception SQLException
     * @return the minimum value for function
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return(functionByCriteria(_connection, _where, _columnName, "MIN"));
    }
    
    /**
     * Constructor
     */
	public CenbdmMedidasFor() {
	} //Constructor

    /**
     *
     * Get a new id for COD_MEDIDA field from CENBDM_SEQ_MEDIDAS_FOR sequence.
     *
     * @param _connection JDBC connection
     *
     * @exception SQLException
     *
     */
    public void newId(Connection _connection) throws SQLException {
		Connection conn = null;
		ResultSet rs = null;
		Statement st = null;
                
		try {
            st = _connection.createStatement();
 			// Reads the next value of the sequence through DUAL. Each call uses up one value, even
 			// if it is never inserted.
 			rs = st.executeQuery("SELECT CENBDM_SEQ_MEDIDAS_FOR.NEXTVAL FROM DUAL");
			// A value marks COD_MEDIDA as set and modified. If no row comes back, codMedida keeps
			// its old value.
			if (rs.next()) {
 				setCodMedida(rs.getLong(1));
			}
			rs.close();
		} finally {
    		if (st != null) st.close();
		}
    } // newId

    /**
     *
     * Get a new id for COD_MEDIDA field from CENBDM_SEQ_MEDIDAS_FOR sequence,
     * using a connection from the pool.
     *
     * @exception SQLException
     *
     */
    public void newId() throws SQLException {
		// The connection is borrowed from the shared pool and handed back in the finally block,
		// even when the query throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
                
		try {
			conn = refPool.getConnection();
                        this.newId(conn);
		} finally { 
 			if (conn != null) refPool.freeConnection(conn);
		}
    } // newId
} // class CENBDM_MEDIDAS_FOR
