package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class CenbdeAsocFiltroCaract {
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDE_ASOC_FILTRO_CARACT(COD_CARACTERISTICA,FEC_HOR_CREACION,FEC_HOR_ACT,COD_USUARIO_ACT,PROGRAMA_ACT,ID_SECCION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";

    private static final String SQL_DELETE = "DELETE FROM CENBDE_ASOC_FILTRO_CARACT WHERE COD_CARACTERISTICA=? AND ID_SECCION=? AND OPTIMIST_LOCK=?";

    private static final String SQL_READ = "SELECT * FROM CENBDE_ASOC_FILTRO_CARACT WHERE " +
            "COD_CARACTERISTICA=? AND ID_SECCION=?";

    private long codCaracteristica;
    private boolean codCaracteristicaNull = true;
    private boolean codCaracteristicaModified = false;
    private Date fecHorCreacion;
    private boolean fecHorCreacionNull = true;
    private boolean fecHorCreacionModified = false;
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;
    private String programaAct;
    private boolean programaActNull = true;
    private boolean programaActModified = false;
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long idSeccion;
    private boolean idSeccionNull = true;
    private boolean idSeccionModified = false;

    /**
     * This attribute maps to the column COD_CARACTERISTICA in the
     * CENBDE_ASOC_FILTRO_CARACT table.
     */
    public long getCodCaracteristica() {
        return codCaracteristica;
    }

    /**
     * This attribute maps to the column COD_CARACTERISTICA in the
     * CENBDE_ASOC_FILTRO_CARACT table.
     */
    public void setCodCaracteristica(long _codCaracteristica) {
        codCaracteristica = _codCaracteristica;
        codCaracteristicaModified = true;
        codCaracteristicaNull = false;
    }

    /**
     * This attribute maps to the column COD_CARACTERISTICA in the
     * CENBDE_ASOC_FILTRO_CARACT table.
     */
    public void setNullCodCaracteristica() {
        codCaracteristica = 0L;
        codCaracteristicaModified = true;
        codCaracteristicaNull = true;
    }

    /**
     * This attribute maps to the column COD_CARACTERISTICA in the
     * CENBDE_ASOC_FILTRO_CARACT table.
     */
    public static double sumCodCaracteristica(Connection _connection, String _where)
            throws SQLException {
        return sumByCriteria(_connection, _where, "COD_CARACTERISTICA");
    }

    /**
     * This attribute maps to the column COD_CARACTERISTICA in the
     * CENBDE_ASOC_FILTRO_CARACT table.
     */
    public boolean isNullCodCaracteristica() {
        return codCaracteristicaNull;
    }

    /**
     * This attribute maps to the column FEC_HOR_CREACION in the
     * CENBDE_ASOC_FILTRO_CARACT table.
     */
    public Date getFecHorCreacion() {
        return fecHorCreacion;
    }

    /**
     * This attribute maps to the column FEC_HOR_CREACION in the
     * CENBDE_ASOC_FILTRO_CARACT table.
     */
    public void setFecHorCreacion(Date _fecHorCreacion) {
        fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
        fecHorCreacionModified = true;
        fecHorCreacionNull = (fecHorCreacion == null);
    }

    /**
     * This attribute maps to the column FEC_HOR_CREACION in the
     * CENBDE_ASOC_FILTRO_CARACT table.
     */
    public void setFecHorCreacionExtended(Date _fecHorCreacion) {
        fecHorCreacion = _fecHorCreacion;
        fecHorCreacionModified = true;
        fecHorCreacionNull = (fecHorCreacion == null);
    }

    /**
     * This attribute maps to the column FEC_HOR_CREACION in the
     * CENBDE_ASOC_FILTRO_CARACT table.
     */
    public void setNullFecHorCreacion() {
        fecHorCreacion = null;
        fecHorCreacionModified = true;
        fecHorCreacionNull = true;
    }

    /**
     * This attribute maps to the column FEC_HOR_CREACION in the
     * CENBDE_ASOC_FILTRO_CARACT table.
     */
    public boolean isNullFecHorCreacion() {
        return fecHorCreacionNull;
    }

    /**
     * This attribute maps to the column FEC_HOR_ACT in the
     * CENBDE_ASOC_FILTRO_CARACT table.
     */
    public Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * This attribute maps to the column FEC_HOR_ACT in the
     * CENBDE_ASOC_FILTRO_CARACT table.
     */
    public void setFecHorAct(Date _fecHorAct) {
        fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * This attribute maps to the column FEC_HOR_ACT in the
     * CENBDE_ASOC_FILTRO_CARACT table.
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * This attribute maps to the column FEC_HOR_ACT in the
     * CENBDE_ASOC_FILTRO_CARACT table.
     */
    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    /**
     * This attribute maps to the column FEC_HOR_ACT in the
     * CENBDE_ASOC_FILTRO_CARACT table.
     */
    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    /**
     * This attribute maps to the column COD_USUARIO_ACT in the
     * CENBDE_ASOC_FILTRO_CARACT table.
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
     * This attribute maps to the column COD_USUARIO_ACT in the
     * CENBDE_ASOC_FILTRO_CARACT table.
     */
    public void setCodUsuarioAct(String _codUsuarioAct) {
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = (codUsuarioAct == null);
    }

    /**
     * This attribute maps to the column COD_USUARIO_ACT in the
     * CENBDE_ASOC_FILTRO_CARACT table.
     */
    public void setNullCodUsuarioAct() {
        codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }

    /**
     * This attribute maps to the column COD_USUARIO_ACT in the
     * CENBDE_ASOC_FILTRO_CARACT table.
     */
    public boolean isNullCodUsuarioAct() {
        return codUsuarioActNull;
    }

    /**
     * This attribute maps to the column PROGRAMA_ACT in the
     * CENBDE_ASOC_FILTRO_CARACT table.
     */
    public String getProgramaAct() {
        if (programaAct == null) {
            return "";
        }

        if (programaAct.equals("null")) {
            return "";
        }

        return programaAct;
    }

    /**
     * This attribute maps to the column PROGRAMA_ACT in the
     * CENBDE_ASOC_FILTRO_CARACT table.
     */
    public void setProgramaAct(String _programaAct) {
        programaAct = _programaAct;
        programaActModified = true;
        programaActNull = (programaAct == null);
    }

    /**
     * This attribute maps to the column PROGRAMA_ACT in the
     * CENBDE_ASOC_FILTRO_CARACT table.
     */
    public void setNullProgramaAct() {
        programaAct = null;
        programaActModified = true;
        programaActNull = true;
    }

    /**
     * This attribute maps to the column PROGRAMA_ACT in the
     * CENBDE_ASOC_FILTRO_CARACT table.
     */
    public boolean isNullProgramaAct() {
        return programaActNull;
    }

    /**
     * This attribute maps to the column OPTIMIST_LOCK in the
     * CENBDE_ASOC_FILTRO_CARACT table.
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * This attribute maps to the column OPTIMIST_LOCK in the
     * CENBDE_ASOC_FILTRO_CARACT table.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * This attribute maps to the column OPTIMIST_LOCK in the
     * CENBDE_ASOC_FILTRO_CARACT table.
     */
    public void setNullOptimistLock() {
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * This attribute maps to the column OPTIMIST_LOCK in the
     * CENBDE_ASOC_FILTRO_CARACT table.
     */
    public static double sumOptimistLock(Connection _connection, String _where)
            throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * This attribute maps to the column OPTIMIST_LOCK in the
     * CENBDE_ASOC_FILTRO_CARACT table.
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * This attribute maps to the column ID_SECCION in the
     * CENBDE_ASOC_FILTRO_CARACT table.
     */
    public long getIdSeccion() {
        return idSeccion;
    }

    /**
     * This attribute maps to the column ID_SECCION in the
     * CENBDE_ASOC_FILTRO_CARACT table.
     */
    public void setIdSeccion(long _idSeccion) {
        idSeccion = _idSeccion;
        idSeccionModified = true;
        idSeccionNull = false;
    }

    /**
     * This attribute maps to the column ID_SECCION in the
     * CENBDE_ASOC_FILTRO_CARACT table.
     */
    public void setNullIdSeccion() {
        idSeccion = 0L;
        idSeccionModified = true;
        idSeccionNull = true;
    }

    /**
     * This attribute maps to the column ID_SECCION in the
     * CENBDE_ASOC_FILTRO_CARACT table.
     */
    public static double sumIdSeccion(Connection _connection, String _where)
            throws SQLException {
        return sumByCriteria(_connection, _where, "ID_SECCION");
    }

    /**
     * This attribute maps to the column ID_SECCION in the
     * CENBDE_ASOC_FILTRO_CARACT table.
     */
    public boolean isNullIdSeccion() {
        return idSeccionNull;
    }

    /**
     * Copy the current CenbdeAsocFiltroCaract object in a new one.
     *
     * @return a copy of the object
     */
    public CenbdeAsocFiltroCaract copy() {
        CenbdeAsocFiltroCaract newObj = new CenbdeAsocFiltroCaract();

        if (this.codCaracteristicaNull) {
            newObj.setNullCodCaracteristica();
        } else {
            newObj.setCodCaracteristica(this.getCodCaracteristica());
        }

        if (this.fecHorCreacionNull) {
            newObj.setNullFecHorCreacion();
        } else {
            newObj.setFecHorCreacion(this.getFecHorCreacion());
        }

        if (this.fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            newObj.setFecHorAct(this.getFecHorAct());
        }

        if (this.codUsuarioActNull) {
            newObj.setNullCodUsuarioAct();
        } else {
            newObj.setCodUsuarioAct(this.getCodUsuarioAct());
        }

        if (this.programaActNull) {
            newObj.setNullProgramaAct();
        } else {
            newObj.setProgramaAct(this.getProgramaAct());
        }

        if (this.optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(this.getOptimistLock());
        }

        if (this.idSeccionNull) {
            newObj.setNullIdSeccion();
        } else {
            newObj.setIdSeccion(this.getIdSeccion());
        }

        return newObj;
    }

    /**
     * Reset all modified flags in the object
     */
    protected void resetModifiedFlags() {
        codCaracteristicaModified = false;
        fecHorCreacionModified = false;
        fecHorActModified = false;
        codUsuarioActModified = false;
        programaActModified = false;
        optimistLockModified = false;
        idSeccionModified = false;
    }

    /**
     * Modify the flags in the object such that they reflect all parameters are
     * modified. Useful when an object basically created for searching is used
     * for insertion or update.
     */
    protected void setModifiedFlags() {
        codCaracteristicaModified = true;
        fecHorCreacionModified = true;
        fecHorActModified = true;
        codUsuarioActModified = true;
        programaActModified = true;
        optimistLockModified = true;
        idSeccionModified = true;
    }

    /**
     * This method inserts in the database the data corresponding to the
     * CenbdeAsocFiltroCaract object.
     *
     * @param _connection the connection over which data will be persisted
     * @return true if operation was successful.
     */
    public boolean insert(java.sql.Connection _connection)
            throws java.sql.SQLException {
        StringBuffer strColumns = new StringBuffer(116);
        StringBuffer strValues = new StringBuffer(21);

        char cFirstTime = ' ';

        if (codCaracteristicaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_CARACTERISTICA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (fecHorCreacionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_CREACION");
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

        if (programaActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PROGRAMA_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (idSeccionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_SECCION");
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

        StringBuffer strSentence = new StringBuffer(49 + strColumns.
                length() + strValues.length());

        strSentence.append("INSERT INTO CENBDE_ASOC_FILTRO_CARACT(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        java.sql.PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());

            if (codCaracteristicaModified) {
                if (codCaracteristicaNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codCaracteristica);
                }

                iIndex++;
            }

            if (fecHorCreacionModified) {
                if (fecHorCreacionNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex,
                            new java.sql.Timestamp(fecHorCreacion.getTime()));
                }

                iIndex++;
            }

            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex,
                            new java.sql.Timestamp(fecHorAct.getTime()));
                }

                iIndex++;
            }

            if (codUsuarioActModified) {
                if (codUsuarioActNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codUsuarioAct);
                }

                iIndex++;
            }

            if (programaActModified) {
                if (programaActNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, programaAct);
                }

                iIndex++;
            }

            if (idSeccionModified) {
                if (idSeccionNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idSeccion);
                }

                iIndex++;
            }

            ps.setLong(iIndex, 1L);

            setOptimistLock(1L);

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
     * This method inserts in the database the data corresponding to the
     * CenbdeAsocFiltroCaract object.
     *
     * @param _connection the connection over which data will be persisted
     * @return true if operation was successful.
     */
    public boolean insertAll(java.sql.Connection _connection)
            throws java.sql.SQLException {
        java.sql.PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (codCaracteristicaNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codCaracteristica);
            }

            iIndex++;

            if (fecHorCreacionNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex,
                        new java.sql.Timestamp(fecHorCreacion.getTime()));
            }

            iIndex++;

            if (fecHorActNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex,
                        new java.sql.Timestamp(fecHorAct.getTime()));
            }

            iIndex++;

            if (codUsuarioActNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, codUsuarioAct);
            }

            iIndex++;

            if (programaActNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, programaAct);
            }

            iIndex++;

            if (idSeccionNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idSeccion);
            }

            iIndex++;

            ps.setLong(iIndex, 1L);

            setOptimistLock(1L);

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
     * This method updates the data corresponding to this object in the
     * database. Nothing is written if no fields were modified.
     *
     * @param _connection the connection over which data will be persisted
     * @return true.
     */
    public boolean update(java.sql.Connection _connection)
            throws java.sql.SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(130);

        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        if (codCaracteristicaModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_CARACTERISTICA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (fecHorCreacionModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_CREACION");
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

        if (programaActModified) {
            strSet.append(cFirstTime);
            strSet.append("PROGRAMA_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idSeccionModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_SECCION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (!hasColumnToUpdate) {
            return true;
        }

        StringBuffer strSentence = new StringBuffer(101 + strSet.length());

        strSentence.append("UPDATE CENBDE_ASOC_FILTRO_CARACT SET ");
        strSentence.append(strSet);
        strSentence.append(
                " WHERE COD_CARACTERISTICA=? AND ID_SECCION=? AND OPTIMIST_LOCK=?");

        java.sql.PreparedStatement psUpdate = null;

        int iIndex = 1;

        try {
            psUpdate = _connection.prepareStatement(strSentence.toString());

            if (codCaracteristicaModified) {
                if (codCaracteristicaNull) {
                    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    psUpdate.setLong(iIndex, codCaracteristica);
                }

                iIndex++;
            }

            if (fecHorCreacionModified) {
                if (fecHorCreacionNull) {
                    psUpdate.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    psUpdate.setTimestamp(iIndex,
                            new java.sql.Timestamp(fecHorCreacion.getTime()));
                }

                iIndex++;
            }

            if (fecHorActModified) {
                if (fecHorActNull) {
                    psUpdate.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    psUpdate.setTimestamp(iIndex,
                            new java.sql.Timestamp(fecHorAct.getTime()));
                }

                iIndex++;
            }

            if (codUsuarioActModified) {
                if (codUsuarioActNull) {
                    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    psUpdate.setString(iIndex, codUsuarioAct);
                }

                iIndex++;
            }

            if (programaActModified) {
                if (programaActNull) {
                    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    psUpdate.setString(iIndex, programaAct);
                }

                iIndex++;
            }

            if (idSeccionModified) {
                if (idSeccionNull) {
                    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    psUpdate.setLong(iIndex, idSeccion);
                }

                iIndex++;
            }

            // the lock value cycles from 1 to 99
            if (optimistLock < 99) {
                lNextOptimistLock = optimistLock + 1;
            } else {
                lNextOptimistLock = 1;
            }

            psUpdate.setLong(iIndex, lNextOptimistLock);
            iIndex++;

            psUpdate.setLong(iIndex, codCaracteristica);
            iIndex++;

            psUpdate.setLong(iIndex, idSeccion);
            iIndex++;

            psUpdate.setLong(iIndex, optimistLock);

            if (psUpdate.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException(
                        "No rows updated in table CENBDE_ASOC_FILTRO_CARACT");
            }
        } finally {
            if (psUpdate != null) {
                psUpdate.close();
            }
        }

        setOptimistLock(lNextOptimistLock);
        resetModifiedFlags();

        return true;
    }

    /**
     * This method deletes the data corresponding to this object in the
     * database.
     *
     * @param _connection the connection over which data will be persisted
     * @return true if operation was performed successfully.
     */
    public boolean delete(java.sql.Connection _connection)
            throws java.sql.SQLException, GcgcCorruptedRegisterException {
        java.sql.PreparedStatement ps = null;

        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, codCaracteristica);
            iIndex++;
            ps.setLong(iIndex, idSeccion);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException(
                        "No rows updated in table CENBDE_ASOC_FILTRO_CARACT");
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
     * This static method reads an CenbdeAsocFiltroCaract from the db using its
     * id
     *
     * @param _connection the connection over which data will be read.
     * @return The CenbdeAsocFiltroCaract retrieved or null if not found.
     */
    public static CenbdeAsocFiltroCaract read(java.sql.Connection _connection,
                                              long _codCaracteristica,
                                              long _idSeccion)
            throws java.sql.SQLException {
        CenbdeAsocFiltroCaract refCenbdeAsocFiltroCaract = new CenbdeAsocFiltroCaract();

        java.sql.PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _codCaracteristica);
        iIndex++;
        ps.setLong(iIndex, _idSeccion);
        iIndex++;

        java.sql.ResultSet rs = ps.executeQuery();

        if (rs.next()) {
            refCenbdeAsocFiltroCaract.loadResultSet(rs);
        } else {
            refCenbdeAsocFiltroCaract = null;
        }

        ps.close();

        return refCenbdeAsocFiltroCaract;
    }

    /**
     * This method loads this CenbdeAsocFiltroCaract from the current row of a
     * result set
     *
     * @param _rs the result set in which data is searched
     * @throws java.sql.SQLException if a database error occurs.
     */
    public void loadResultSet(java.sql.ResultSet _rs)
            throws java.sql.SQLException {
        codCaracteristica = _rs.getLong("COD_CARACTERISTICA");
        codCaracteristicaNull = _rs.wasNull();

        if (_rs.getDate("FEC_HOR_CREACION") != null) {
            this.fecHorCreacion = new java.sql.Date(_rs.getDate(
                    "FEC_HOR_CREACION").getTime());
        } else {
            this.fecHorCreacion = null;
        }

        fecHorCreacionNull = _rs.wasNull();

        if (_rs.getDate("FEC_HOR_ACT") != null) {
            this.fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").
                    getTime());
        } else {
            this.fecHorAct = null;
        }

        fecHorActNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        programaAct = _rs.getString("PROGRAMA_ACT");
        programaActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        idSeccion = _rs.getLong("ID_SECCION");
        idSeccionNull = _rs.wasNull();

        resetModifiedFlags();
    }

    /**
     * This is a auxiliary method to search for an arbitrary SQL sentence
     *
     * @param _connection the connection over which data will be read.
     * @param _where      the Modifier for the 'where' part of the search
     * @return a search result object.
     */
    public static java.util.Vector search(java.sql.Connection _connection,
                                          String _where, String _sort)
            throws java.sql.SQLException {
        String query = "SELECT * FROM CENBDE_ASOC_FILTRO_CARACT ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }

        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query = query + " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

        java.util.Vector myCenbdeAsocFiltroCaractes = new java.util.Vector();
        CenbdeAsocFiltroCaract myCenbdeAsocFiltroCaract;

        while (ls_rs.next()) {
            myCenbdeAsocFiltroCaract = new CenbdeAsocFiltroCaract();
            myCenbdeAsocFiltroCaract.loadResultSet(ls_rs);
            myCenbdeAsocFiltroCaractes.addElement(myCenbdeAsocFiltroCaract);
        }

        ls_rs.close();
        myStatement.close();

        return myCenbdeAsocFiltroCaractes;
    }

    /**
     * This is a auxiliary method to search for an arbitrary SQL sentence
     *
     * @param _connection the connection over which data will be read.
     * @param _where      the Modifier for the 'where' part of the search
     * @return a search result object.
     */
    public static ISQLIterator searchIterator(java.sql.Connection _connection,
                                              String _where, String _sort)
            throws java.sql.SQLException {
        String query = "SELECT * FROM CENBDE_ASOC_FILTRO_CARACT ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }

        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query = query + " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

        ISQLIterator itCenbdeAsocFiltroCaractes = new SQLIterator(ls_rs);

        return itCenbdeAsocFiltroCaractes;
    }

    /**
     * Counts the number of objects which will be generated if the same
     * criteria is used in a query.
     *
     * @param _connection A valid database connection.
     * @param _where      A 'where' criteria for a query.
     * @return The number of records that satisfy the criteria.
     * @throws SQLException If a database error occurs.
     */
    public static long countByCriteria(java.sql.Connection _connection,
                                       String _where)
            throws java.sql.SQLException {
        String query =
                "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDE_ASOC_FILTRO_CARACT ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();

        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    private static double sumByCriteria(java.sql.Connection _connection,
                                        String _where, String _columnName)
            throws java.sql.SQLException {
        String query = "SELECT SUM(" + _columnName +
                ") AS SUMATORY FROM CENBDE_ASOC_FILTRO_CARACT ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();

        double ld_sumatory = ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    private static Object functionByCriteria(java.sql.Connection _connection,
                                             String _where,
                                             String _columnName,
                                             String _function)
            throws java.sql.SQLException {
        String query = "SELECT " + _function + "(" + _columnName +
                ") AS CALCULATION FROM CENBDE_ASOC_FILTRO_CARACT ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;

        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");

            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = new Double(((java.math.BigDecimal) obj_result).
                        doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new java.sql.Date(((java.sql.Timestamp)
                        obj_result).getTime());
            }
        }

        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
     * This method performs a MAX on the database for a given column and a
     * given filter.
     *
     * @param _connection A database connection.
     * @param _where      The filter applied to the query.
     * @param _columnName The column the MAX function will be applied.
     * @return The max value
     * @throws SQLException if a database error occurs.
     */
    public static Object maxByCriteria(java.sql.Connection _connection,
                                       String _where, String _columnName)
            throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * This method performs a MIN on the database for a given column and a
     * given filter.
     *
     * @param _connection A database connection.
     * @param _where      The filter applied to the query.
     * @param _columnName The column the MIN function will be applied.
     * @return The min value
     * @throws SQLException if a database error occurs.
     */
    public static Object minByCriteria(java.sql.Connection _connection,
                                       String _where, String _columnName)
            throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Creates a new unique ID for the object of this type
     *
     * @param _connection the database connection.
     */
    public void newId(Connection _connection)
            throws SQLException {
    }

    /**
     * Creates a new unique ID for the object of this type
     */
    public void newId()
            throws SQLException {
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

    /**
     * This is an auxiliary class to implement a search result object.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs)
                throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext()
                throws java.sql.SQLException {
            return ne;
        }

        public Object next()
                throws java.sql.SQLException {
            if (hasNext()) {
                CenbdeAsocFiltroCaract myCenbdeAsocFiltroCaract = new
                        CenbdeAsocFiltroCaract();
                myCenbdeAsocFiltroCaract.loadResultSet(rs);
                ne = rs.next();
                return myCenbdeAsocFiltroCaract;
            } else {
                throw new java.util.NoSuchElementException();
            }
        }

        public void close()
                throws java.sql.SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
