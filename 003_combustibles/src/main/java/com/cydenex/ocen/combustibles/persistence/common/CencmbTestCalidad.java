package com.cydenex.ocen.combustibles.persistence.common;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * <p>This class represents a valued object (VO class) built directly from database table CENCMB_TEST_CALIDAD.
 */
public class CencmbTestCalidad {    
    // Constants declaration
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_TEST_CALIDAD(N_TEST_CALIDAD,N_USUARIO,FEC_HOR_ACT,COD_TEST_CALIDAD,DES_TEST_CALIDAD,COD_EMPRESA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENCMB_TEST_CALIDAD WHERE N_TEST_CALIDAD=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENCMB_TEST_CALIDAD WHERE N_TEST_CALIDAD=?";
    

    // Fields declaration
    private long nTestCalidad;
    private boolean nTestCalidadNull= true;
    private boolean nTestCalidadModified= false;
    
    private long nUsuario;
    private boolean nUsuarioNull= true;
    private boolean nUsuarioModified= false;
    
    private java.sql.Date fecHorAct;
    private boolean fecHorActNull= true;
    private boolean fecHorActModified= false;
    
    private long optimistLock;
    private boolean optimistLockNull= true;
    private boolean optimistLockModified= false;
    
    private String codTestCalidad;
    private boolean codTestCalidadNull= true;
    private boolean codTestCalidadModified= false;
    
    private String desTestCalidad;
    private boolean desTestCalidadNull= true;
    private boolean desTestCalidadModified= false;
    
    private long codEmpresa;
    private boolean codEmpresaNull= true;
    private boolean codEmpresaModified= false;
    

    /**
     * Getter en "N_TEST_CALIDAD" column.
     * @return nTestCalidad value
     */
    public long getNTestCalidad() {
        return nTestCalidad;
    }
    
    /**
     * Setter on "N_TEST_CALIDAD" column.
     * @param _nTestCalidad N_TEST_CALIDAD value.
     */
    public void setNTestCalidad(long _nTestCalidad) {
        nTestCalidad= _nTestCalidad;
        nTestCalidadModified= true;
        nTestCalidadNull= false;
    }
    
    /**
     * Set null on "N_TEST_CALIDAD" column.
     */
    public void setNullNTestCalidad() {
        nTestCalidad= 0;
        nTestCalidadModified= true;
        nTestCalidadNull= true;
    }

    /**
     * Sum the values for a specific N_TEST_CALIDAD column.  
     * @param _connection DB connection.
     * @param _where String with the WHERE clause.
     * @return N_TEST_CALIDAD sum for the filtered records.
     */
    public static double sumNTestCalidad(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_TEST_CALIDAD");
    }

    /**
     * Check whether "N_TEST_CALIDAD" column has null value.
     * @return nTestCalidadNull flag.
     */
    public boolean isNullNTestCalidad() {
        return nTestCalidadNull;
    }
    
    /**
     * Getter en "N_USUARIO" column.
     * @return nUsuario value
     */
    public long getNUsuario() {
        return nUsuario;
    }
    
    /**
     * Setter on "N_USUARIO" column.
     * @param _nUsuario N_USUARIO value.
     */
    public void setNUsuario(long _nUsuario) {
        nUsuario= _nUsuario;
        nUsuarioModified= true;
        nUsuarioNull= false;
    }
    
    /**
     * Set null on "N_USUARIO" column.
     */
    public void setNullNUsuario() {
        nUsuario= 0;
        nUsuarioModified= true;
        nUsuarioNull= true;
    }

    /**
     * Sum the values for a specific N_USUARIO column.  
     * @param _connection DB connection.
     * @param _where String with the WHERE clause.
     * @return N_USUARIO sum for the filtered records.
     */
    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }

    /**
     * Check whether "N_USUARIO" column has null value.
     * @return nUsuarioNull flag.
     */
    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }
    
    /**
     * Getter en "FEC_HOR_ACT" column.
     * @return fecHorAct value
     */
    public java.sql.Date getFecHorAct() {
        return fecHorAct;
    }
    
    /**
     * Setter on "FEC_HOR_ACT" column.
     * @param _fecHorAct FEC_HOR_ACT value.
     */
    public void setFecHorAct(java.sql.Date _fecHorAct) {
        fecHorAct= _fecHorAct;
        fecHorActModified= true;
        fecHorActNull= (fecHorAct == null);
    }
    
    /**
     * Setter on "FEC_HOR_ACT" column.
     */
    public void setFecHorActExtended(java.sql.Date _fecHorAct) {
        fecHorAct= _fecHorAct;
        fecHorActModified= true;
        fecHorActNull= (fecHorAct == null);
    }
    
    /**
     * Set null on "FEC_HOR_ACT" column.
     */
    public void setNullFecHorAct() {
        fecHorAct= null;
        fecHorActModified= true;
        fecHorActNull= true;
    }

    /**
     * Check whether "FEC_HOR_ACT" column has null value.
     * @return fecHorActNull flag.
     */
    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }
    
    /**
     * Getter en "OPTIMIST_LOCK" column.
     * @return optimistLock value
     */
    public long getOptimistLock() {
        return optimistLock;
    }
    
    /**
     * Setter on "OPTIMIST_LOCK" column.
     * @param _optimistLock OPTIMIST_LOCK value.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock= _optimistLock;
        optimistLockModified= true;
        optimistLockNull= false;
    }
    
    /**
     * Set null on "OPTIMIST_LOCK" column.
     */
    public void setNullOptimistLock() {
        optimistLock= 0;
        optimistLockModified= true;
        optimistLockNull= true;
    }

    /**
     * Sum the values for a specific OPTIMIST_LOCK column.  
     * @param _connection DB connection.
     * @param _where String with the WHERE clause.
     * @return OPTIMIST_LOCK sum for the filtered records.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Check whether "OPTIMIST_LOCK" column has null value.
     * @return optimistLockNull flag.
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }
    
    /**
     * Getter en "COD_TEST_CALIDAD" column.
     * @return codTestCalidad value
     */
    public String getCodTestCalidad() {
        if (codTestCalidad == null) {
            return "";
        }
        if (codTestCalidad.equals("null")) {
            return "";
        }
        return codTestCalidad;
    }
    
    /**
     * Setter on "COD_TEST_CALIDAD" column.
     * @param _codTestCalidad COD_TEST_CALIDAD value.
     */
    public void setCodTestCalidad(String _codTestCalidad) {
        codTestCalidad= _codTestCalidad;
        codTestCalidadModified= true;
        codTestCalidadNull= (codTestCalidad == null);
    }
    
    /**
     * Set null on "COD_TEST_CALIDAD" column.
     */
    public void setNullCodTestCalidad() {
        codTestCalidad= null;
        codTestCalidadModified= true;
        codTestCalidadNull= true;
    }

    /**
     * Check whether "COD_TEST_CALIDAD" column has null value.
     * @return codTestCalidadNull flag.
     */
    public boolean isNullCodTestCalidad() {
        return codTestCalidadNull;
    }
    
    /**
     * Getter en "DES_TEST_CALIDAD" column.
     * @return desTestCalidad value
     */
    public String getDesTestCalidad() {
        if (desTestCalidad == null) {
            return "";
        }
        if (desTestCalidad.equals("null")) {
            return "";
        }
        return desTestCalidad;
    }
    
    /**
     * Setter on "DES_TEST_CALIDAD" column.
     * @param _desTestCalidad DES_TEST_CALIDAD value.
     */
    public void setDesTestCalidad(String _desTestCalidad) {
        desTestCalidad= _desTestCalidad;
        desTestCalidadModified= true;
        desTestCalidadNull= (desTestCalidad == null);
    }
    
    /**
     * Set null on "DES_TEST_CALIDAD" column.
     */
    public void setNullDesTestCalidad() {
        desTestCalidad= null;
        desTestCalidadModified= true;
        desTestCalidadNull= true;
    }

    /**
     * Check whether "DES_TEST_CALIDAD" column has null value.
     * @return desTestCalidadNull flag.
     */
    public boolean isNullDesTestCalidad() {
        return desTestCalidadNull;
    }
    
    /**
     * Getter en "COD_EMPRESA" column.
     * @return codEmpresa value
     */
    public long getCodEmpresa() {
        return codEmpresa;
    }
    
    /**
     * Setter on "COD_EMPRESA" column.
     * @param _codEmpresa COD_EMPRESA value.
     */
    public void setCodEmpresa(long _codEmpresa) {
        codEmpresa= _codEmpresa;
        codEmpresaModified= true;
        codEmpresaNull= false;
    }
    
    /**
     * Set null on "COD_EMPRESA" column.
     */
    public void setNullCodEmpresa() {
        codEmpresa= 0;
        codEmpresaModified= true;
        codEmpresaNull= true;
    }

    /**
     * Sum the values for a specific COD_EMPRESA column.  
     * @param _connection DB connection.
     * @param _where String with the WHERE clause.
     * @return COD_EMPRESA sum for the filtered records.
     */
    public static double sumCodEmpresa(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_EMPRESA");
    }

    /**
     * Check whether "COD_EMPRESA" column has null value.
     * @return codEmpresaNull flag.
     */
    public boolean isNullCodEmpresa() {
        return codEmpresaNull;
    }
    
    /**
     * Returns a exact copy of the object itself.
     * @return a exact copy of the object itself.
     */
    public CencmbTestCalidad copy() {
        CencmbTestCalidad newObj= new CencmbTestCalidad();

        if (nTestCalidadNull) {
            newObj.setNullNTestCalidad();
        } else {
            newObj.setNTestCalidad(getNTestCalidad());
        }
        if (nUsuarioNull) {
            newObj.setNullNUsuario();
        } else {
            newObj.setNUsuario(getNUsuario());
        }
        if (fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            newObj.setFecHorAct(getFecHorAct());
        }
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
        if (codTestCalidadNull) {
            newObj.setNullCodTestCalidad();
        } else {
            newObj.setCodTestCalidad(getCodTestCalidad());
        }
        if (desTestCalidadNull) {
            newObj.setNullDesTestCalidad();
        } else {
            newObj.setDesTestCalidad(getDesTestCalidad());
        }
        if (codEmpresaNull) {
            newObj.setNullCodEmpresa();
        } else {
            newObj.setCodEmpresa(getCodEmpresa());
        }
        return newObj;
    }
    
    // Non persistent methods for control of the updated columns (selective persistence).
    protected void resetModifiedFlags() {
        nTestCalidadModified= false;
        nUsuarioModified= false;
        fecHorActModified= false;
        optimistLockModified= false;
        codTestCalidadModified= false;
        desTestCalidadModified= false;
        codEmpresaModified= false;
    }

    protected void setModifiedFlags() {
        nTestCalidadModified= true;
        nUsuarioModified= true;
        fecHorActModified= true;
        optimistLockModified= true;
        codTestCalidadModified= true;
        desTestCalidadModified= true;
        codEmpresaModified= true;
    }
    
    /**
     * Performs the insert of a new record in the database.
     * @param _connection database connection
     * @return true when the operation succeeded
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns= new StringBuffer(111);
        StringBuffer strValues= new StringBuffer(21);
        char cFirstTime= ' ';

        //auditoria
        if (!fecHorActModified) {
        	setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        }

        if (nTestCalidadModified) {
           strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_TEST_CALIDAD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime= ',';            
        }
        
        if (nUsuarioModified) {
           strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_USUARIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime= ',';            
        }
        
        if (fecHorActModified) {
           strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime= ',';            
        }
        
        
        if (codTestCalidadModified) {
           strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TEST_CALIDAD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime= ',';            
        }
        
        if (desTestCalidadModified) {
           strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DES_TEST_CALIDAD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime= ',';            
        }
        
        if (codEmpresaModified) {
           strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_EMPRESA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime= ',';            
        }
        
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime= ',';

        
        
        StringBuffer strSentence= new StringBuffer(43 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_TEST_CALIDAD(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps= null;
        int iIndex= 1;

        try {
            ps= _connection.prepareStatement(strSentence.toString());
            
            if (nTestCalidadModified) {
                if (nTestCalidadNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nTestCalidad);
                }
                iIndex++;
            }
            
            if (nUsuarioModified) {
                if (nUsuarioNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nUsuario);
                }
                iIndex++;
            }
            
            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }
            
            if (codTestCalidadModified) {
                if (codTestCalidadNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codTestCalidad);
                }
                iIndex++;
            }
            
            if (desTestCalidadModified) {
                if (desTestCalidadNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, desTestCalidad);
                }
                iIndex++;
            }
            
            if (codEmpresaModified) {
                if (codEmpresaNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codEmpresa);
                }
                iIndex++;
            }
            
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
     * Performs the entire insert of a new record in the database.
     * @param _connection database connection
     * @return true when the operation succeeded
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps= null;
        int iIndex= 1;

        try {
            ps= _connection.prepareStatement(SQL_INSERT_ALL);
            
            if (nTestCalidadNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nTestCalidad);
            }
            iIndex++;
            
            if (nUsuarioNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nUsuario);
            }
            iIndex++;
            
            if (fecHorActNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
            
            if (codTestCalidadNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, codTestCalidad);
            }
            iIndex++;
            
            if (desTestCalidadNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, desTestCalidad);
            }
            iIndex++;
            
            if (codEmpresaNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codEmpresa);
            }
            iIndex++;
            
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
     * Performs the update of an existing record in the database.
     * @param _connection database connection
     * @return true when the operation succeeded
     * @exception GcgcCorruptedRegisterException with optimistic lock violation
     */                                                                             
    public boolean update(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
        StringBuffer strSet= new StringBuffer(125);
        char cFirstTime= ' ';
        boolean hasColumnToUpdate= false;
        long lNextOptimistLock= 1;

        // auditoria
        if (!fecHorActModified) {
        	setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        }
        
        if (nTestCalidadModified) {
            strSet.append(cFirstTime);
            strSet.append("N_TEST_CALIDAD");
            strSet.append("=?");
            cFirstTime= ',';
            hasColumnToUpdate= true;
        }
        
        if (nUsuarioModified) {
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO");
            strSet.append("=?");
            cFirstTime= ',';
            hasColumnToUpdate= true;
        }
        
        if (fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime= ',';
            hasColumnToUpdate= true;
        }
        
        if (codTestCalidadModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_TEST_CALIDAD");
            strSet.append("=?");
            cFirstTime= ',';
            hasColumnToUpdate= true;
        }
        
        if (desTestCalidadModified) {
            strSet.append(cFirstTime);
            strSet.append("DES_TEST_CALIDAD");
            strSet.append("=?");
            cFirstTime= ',';
            hasColumnToUpdate= true;
        }
        
        if (codEmpresaModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_EMPRESA");
            strSet.append("=?");
            cFirstTime= ',';
            hasColumnToUpdate= true;
        }
        
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate) {
            StringBuffer strSentence= new StringBuffer(74 + strSet.length());
            strSentence.append("UPDATE CENCMB_TEST_CALIDAD SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE N_TEST_CALIDAD=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate= null;
            int iIndex= 1;

            try {
                psUpdate= _connection.prepareStatement(strSentence.toString());
                
                if (nTestCalidadModified) {
                    if (nTestCalidadNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nTestCalidad);
                    }
                    iIndex++;
                }
                
                if (nUsuarioModified) {
                    if (nUsuarioNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nUsuario);
                    }
                    iIndex++;
                }
                
                if (fecHorActModified) {
                    if (fecHorActNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                }
                
                if (codTestCalidadModified) {
                    if (codTestCalidadNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codTestCalidad);
                    }
                    iIndex++;
                }
                
                if (desTestCalidadModified) {
                    if (desTestCalidadNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, desTestCalidad);
                    }
                    iIndex++;
                }
                
                if (codEmpresaModified) {
                    if (codEmpresaNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codEmpresa);
                    }
                    iIndex++;
                }
                
                if (optimistLock < 99) {
                    lNextOptimistLock= optimistLock + 1;
                } else {
                    lNextOptimistLock= 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, nTestCalidad);
                iIndex++;
                
                psUpdate.setLong(iIndex, optimistLock);

                if (psUpdate.executeUpdate() == 0) {
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENCMB_TEST_CALIDAD");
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
     * Performs the deletion of an existing record from the database.
     * @param _connection database connection
     * @return true when the operation succeeded
     * @exception GcgcCorruptedRegisterException with optimistic lock violation
     */
    public boolean delete(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
        PreparedStatement ps= null;
        int iIndex= 1;

        try {
            ps= _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, nTestCalidad);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            if (ps.executeUpdate() == 0) {
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENCMB_TEST_CALIDAD");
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
     * Reads a record from the database.
     * @param _connection database connection
     * @return the object when the record exist or null in other cases
     */
    public static CencmbTestCalidad read(Connection _connection, long  _nTestCalidad) throws SQLException {
        CencmbTestCalidad refCencmbTestCalidad = new CencmbTestCalidad();
        PreparedStatement ps= null;
        int iIndex= 1;

        ps= _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _nTestCalidad);
        iIndex++;

        ResultSet rs= ps.executeQuery();
        if (rs.next()) {
            refCencmbTestCalidad.loadResultSet(rs);
        } else {
            refCencmbTestCalidad= null;
        }
        ps.close();

        return refCencmbTestCalidad;
    }
    
    /**
	 * Load the current record with values on a ResultSet.
	 * @param _rs ResultSet with the new data
	 * @exception SQLException database error
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		nTestCalidad= _rs.getLong("N_TEST_CALIDAD");
		nTestCalidadNull= _rs.wasNull();
		nUsuario= _rs.getLong("N_USUARIO");
		nUsuarioNull= _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			fecHorAct= null;
		}
		fecHorActNull= _rs.wasNull();
		optimistLock= _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull= _rs.wasNull();
		codTestCalidad= _rs.getString("COD_TEST_CALIDAD");
		codTestCalidadNull= _rs.wasNull();
		desTestCalidad= _rs.getString("DES_TEST_CALIDAD");
		desTestCalidadNull= _rs.wasNull();
		codEmpresa= _rs.getLong("COD_EMPRESA");
		codEmpresaNull= _rs.wasNull();
        
        resetModifiedFlags();
	}
    
    /**
     * Executes a WHERE search on the table.
     * @param _connection DB connection.
     * @param _where String with the WHERE clause.
     * @param _sort String with the ORDER clause.
     * @exception SQLException database errors.
     * @return searched vector.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query= "SELECT * FROM CENCMB_TEST_CALIDAD ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " +_where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement= _connection.createStatement();
        ResultSet ls_rs= myStatement.executeQuery(query);
        Vector myCencmbTestCalidades= new Vector();

        while (ls_rs.next()) {
            CencmbTestCalidad myCencmbTestCalidad= new CencmbTestCalidad();
            myCencmbTestCalidad.loadResultSet(ls_rs);
            myCencmbTestCalidades.addElement(myCencmbTestCalidad);
        }
        ls_rs.close();
        myStatement.close();

        return myCencmbTestCalidades;
    }
    
    /**
     * Executes a WHERE search on the table returning an iterator with the result set.
     * @param _connection DB connection.
     * @param _where String with the WHERE clause.
     * @param _sort String with the ORDER clause.
     * @exception SQLException database errors.
     * @return ISQLIterator for the query
     */
    public static isf.persistence.ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query= "SELECT * FROM CENCMB_TEST_CALIDAD ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " +_where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement= _connection.createStatement();
        ResultSet ls_rs= myStatement.executeQuery(query);
        isf.persistence.ISQLIterator itCencmbTestCalidades= new SQLIterator(ls_rs);

        return itCencmbTestCalidades;
    }
    
    /**
     * Executes a COUNT(*) query on the table based on where filtering.
     * @param _connection DB connection.
     * @param _where String with the WHERE clause.
     * @return the number of records matching the criteria.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query= "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_TEST_CALIDAD ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " +_where + " ";
        }
        Statement myStatement= _connection.createStatement();
        ResultSet ls_rs= myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount= ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    /**
     * Sum the values for a specific column.  
     * @param _connection DB connection.
     * @param _where String with the WHERE clause.
     * @param _columnName Column name for calculation.
     * @return the sum for the selected column.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query= "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_TEST_CALIDAD ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " +_where + " ";
        }
        Statement myStatement= _connection.createStatement();
        ResultSet ls_rs= myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory= ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    /**
     * Apply some function for a specific column.  
     * @param _connection DB connection.
     * @param _where String with the WHERE clause.
     * @param _columnName Column name for calculation.
     * @param _function Function to be calculated over the column.
     * @return the object represented by the column value with the function applied.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query= "SELECT " +_function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_TEST_CALIDAD ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " +_where + " ";
        }
        Statement myStatement= _connection.createStatement();
        ResultSet ls_rs= myStatement.executeQuery(query);
        Object obj_result= null;
        if (ls_rs.next()) {
            obj_result= ls_rs.getObject("CALCULATION");

            // Convert numeric values to Double and timestamps to Date
            if (obj_result instanceof BigDecimal) {
                obj_result= new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result= new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();

        return obj_result;
    }
    
    /**
     * Return the maximun value for a specific column.  
     * @param _connection DB connection.
     * @param _where String with the WHERE clause.
     * @param _columnName Column name for calculation.
     * @return the maximun value for the selected column.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }
    
    /**
     * Return the minimun value for a specific column.  
     * @param _connection DB connection.
     * @param _where String with the WHERE clause.
     * @param _columnName Column name for calculation.
     * @return the minimun value for the selected column.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }
    
    /**
     * Assign a new sequence id for the PK.
     * @exception SQLException database errors.
     */
    public void newId(Connection _connection) throws SQLException {
        setNTestCalidad(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_TEST_CALIDAD", this.getClass().getName(), _connection));
    }

    /**
     * Assign a new sequence id for the PK.
     * @exception SQLException database errors.
     */
    public void newId() throws SQLException {
        isf.db.Pool refPool= isf.db.Pool.getInstance();
        Connection conn= null;
        try {
            conn= refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }
    
    // Iterator for ResultSet results
    protected static class SQLIterator implements isf.persistence.ISQLIterator {
        java.sql.ResultSet rs;
        boolean ne;

        /**
         * Build the iterator.
         * @param _rs ResultSet to iterate.
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs= _rs;
            ne= rs.next();
        }
        
        /**
         * Does the iteration have more elements?
         */
        public boolean hasNext() throws SQLException {
            return ne;
        }
        
        /**
         * Return the next object in the iteration.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CencmbTestCalidad myCencmbTestCalidad= new CencmbTestCalidad();
                myCencmbTestCalidad.loadResultSet(rs);
                ne= rs.next();
                return myCencmbTestCalidad;
            } else {
                throw new java.util.NoSuchElementException();
            }
        }

        /**
         * Close the underlying statement and resultset.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    
    }

}
