package com.cydenex.ocen.man.maint_exec.persistence;

import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CenmanParametrizacionEcoEbs {
    
    
    /**
     * Insert all fields statement.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_PARAMETRIZACION_ECO_EBS(ID_SEGMENTO,DES_SEGMENTO,VISTA,VALOR_DEFECTO,VISIBLE,ORDEN,CREATE_USER,CREATE_DATE,UPDATE_USER,UPDATE_DATE,UPDATE_PROGRAM,ULTIMO_NIVEL,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
    
    
    /**
     * Delete statement.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_PARAMETRIZACION_ECO_EBS WHERE ID_SEGMENTO=? AND OPTIMIST_LOCK=?";
    
    
    /**
     * Read statement.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAN_PARAMETRIZACION_ECO_EBS WHERE ID_SEGMENTO=?";
    
    
    private long idSegmento;
    private boolean idSegmentoNull = true;
    private boolean idSegmentoModified = false;

    private String desSegmento;
    private boolean desSegmentoNull = true;
    private boolean desSegmentoModified = false;

    private String vista;
    private boolean vistaNull = true;
    private boolean vistaModified = false;

    private String valorDefecto;
    private boolean valorDefectoNull = true;
    private boolean valorDefectoModified = false;

    private boolean visible;
    private boolean visibleNull = true;
    private boolean visibleModified = false;

    private long orden;
    private boolean ordenNull = true;
    private boolean ordenModified = false;

    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    private String createUser;
    private boolean createUserNull = true;
    private boolean createUserModified = false;

    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;

    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;

    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;

    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;

    private boolean ultimoNivel;
    private boolean ultimoNivelNull = true;
    private boolean ultimoNivelModified = false;


    /**
     * Returns  the field idSegmento.
     */
    public long getIdSegmento() {
        return idSegmento;
    }


    /**
     * Sets  the field idSegmento.
     * @param _idSegmento  Object to set.
     */
    public void setIdSegmento(long _idSegmento) {
        idSegmento = _idSegmento;
        idSegmentoModified = true;
        idSegmentoNull = false;
    }


    /**
     * Sets null the field idSegmento.
     */
    public void setNullIdSegmento() {
            idSegmento = 0;
        idSegmentoModified = true;
        idSegmentoNull = true;
    }


    /**
     * Sum of the column idSegmento.
     */
    public static double sumIdSegmento(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_SEGMENTO");
    }


    /**
     * Returns true if the field idSegmento is null.
     */
    public boolean isNullIdSegmento() {
        return idSegmentoNull;
    }


    /**
     * Returns  the field desSegmento.
     */
    public String getDesSegmento() {
        if(desSegmento == null)
            return "";
        if(desSegmento.equals("null"))
            return "";
        return desSegmento;
    }


    /**
     * Sets  the field desSegmento.
     * @param _desSegmento  Object to set.
     */
    public void setDesSegmento(String _desSegmento) {
        desSegmento = _desSegmento;
        desSegmentoModified = true;
        desSegmentoNull = (desSegmento == null);
    }


    /**
     * Sets null the field desSegmento.
     */
    public void setNullDesSegmento() {
        desSegmento = null;
        desSegmentoModified = true;
        desSegmentoNull = true;
    }


    /**
     * Returns true if the field desSegmento is null.
     */
    public boolean isNullDesSegmento() {
        return desSegmentoNull;
    }


    /**
     * Returns  the field vista.
     */
    public String getVista() {
        if(vista == null)
            return "";
        if(vista.equals("null"))
            return "";
        return vista;
    }


    /**
     * Sets  the field vista.
     * @param _vista  Object to set.
     */
    public void setVista(String _vista) {
        vista = _vista;
        vistaModified = true;
        vistaNull = (vista == null);
    }


    /**
     * Sets null the field vista.
     */
    public void setNullVista() {
        vista = null;
        vistaModified = true;
        vistaNull = true;
    }


    /**
     * Returns true if the field vista is null.
     */
    public boolean isNullVista() {
        return vistaNull;
    }


    /**
     * Returns  the field valorDefecto.
     */
    public String getValorDefecto() {
        if(valorDefecto == null)
            return "";
        if(valorDefecto.equals("null"))
            return "";
        return valorDefecto;
    }


    /**
     * Sets  the field valorDefecto.
     * @param _valorDefecto  Object to set.
     */
    public void setValorDefecto(String _valorDefecto) {
        valorDefecto = _valorDefecto;
        valorDefectoModified = true;
        valorDefectoNull = (valorDefecto == null);
    }


    /**
     * Sets null the field valorDefecto.
     */
    public void setNullValorDefecto() {
        valorDefecto = null;
        valorDefectoModified = true;
        valorDefectoNull = true;
    }


    /**
     * Returns true if the field valorDefecto is null.
     */
    public boolean isNullValorDefecto() {
        return valorDefectoNull;
    }


    /**
     * Returns  the field visible.
     */
    public boolean getVisible() {
        return visible;
    }


    /**
     * Sets  the field visible.
     * @param _visible  Object to set.
     */
    public void setVisible(boolean _visible) {
        visible = _visible;
        visibleModified = true;
        visibleNull = false;
    }


    /**
     * Sets null the field visible.
     */
    public void setNullVisible() {
            visible = false;
        visibleModified = true;
        visibleNull = true;
    }


    /**
     * Sum of the column visible.
     */
    public static double sumVisible(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "VISIBLE");
    }


    /**
     * Returns true if the field visible is null.
     */
    public boolean isNullVisible() {
        return visibleNull;
    }


    /**
     * Returns  the field orden.
     */
    public long getOrden() {
        return orden;
    }


    /**
     * Sets  the field orden.
     * @param _orden  Object to set.
     */
    public void setOrden(long _orden) {
        orden = _orden;
        ordenModified = true;
        ordenNull = false;
    }


    /**
     * Sets null the field orden.
     */
    public void setNullOrden() {
            orden = 0;
        ordenModified = true;
        ordenNull = true;
    }


    /**
     * Sum of the column orden.
     */
    public static double sumOrden(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ORDEN");
    }


    /**
     * Returns true if the field orden is null.
     */
    public boolean isNullOrden() {
        return ordenNull;
    }


    /**
     * Returns  the field optimistLock.
     */
    public long getOptimistLock() {
        return optimistLock;
    }


    /**
     * Sets  the field optimistLock.
     * @param _optimistLock  Object to set.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }


    /**
     * Sets null the field optimistLock.
     */
    public void setNullOptimistLock() {
            optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }


    /**
     * Sum of the column optimistLock.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }


    /**
     * Returns true if the field optimistLock is null.
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }


    /**
     * Returns  the field createUser.
     */
    public String getCreateUser() {
        if(createUser == null)
            return "";
        if(createUser.equals("null"))
            return "";
        return createUser;
    }


    /**
     * Sets  the field createUser.
     * @param _createUser  Object to set.
     */
    public void setCreateUser(String _createUser) {
        createUser = _createUser;
        createUserModified = true;
        createUserNull = (createUser == null);
    }


    /**
     * Sets null the field createUser.
     */
    public void setNullCreateUser() {
        createUser = null;
        createUserModified = true;
        createUserNull = true;
    }


    /**
     * Returns true if the field createUser is null.
     */
    public boolean isNullCreateUser() {
        return createUserNull;
    }


    /**
     * Returns  the field createDate.
     */
    public Date getCreateDate() {
        return createDate;
    }


    /**
     * Sets  the field createDate.
     * @param _createDate  Object to set.
     */
    public void setCreateDate(Date _createDate) {
        createDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }


    /**
     * Sets  the field createDate.
     * @param _createDate  Object to set.
     */
    public void setCreateDateExtended(Date _createDate) {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }


    /**
     * Sets null the field createDate.
     */
    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }


    /**
     * Returns true if the field createDate is null.
     */
    public boolean isNullCreateDate() {
        return createDateNull;
    }


    /**
     * Returns  the field updateUser.
     */
    public String getUpdateUser() {
        if(updateUser == null)
            return "";
        if(updateUser.equals("null"))
            return "";
        return updateUser;
    }


    /**
     * Sets  the field updateUser.
     * @param _updateUser  Object to set.
     */
    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }


    /**
     * Sets null the field updateUser.
     */
    public void setNullUpdateUser() {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }


    /**
     * Returns true if the field updateUser is null.
     */
    public boolean isNullUpdateUser() {
        return updateUserNull;
    }


    /**
     * Returns  the field updateDate.
     */
    public Date getUpdateDate() {
        return updateDate;
    }


    /**
     * Sets  the field updateDate.
     * @param _updateDate  Object to set.
     */
    public void setUpdateDate(Date _updateDate) {
        updateDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }


    /**
     * Sets  the field updateDate.
     * @param _updateDate  Object to set.
     */
    public void setUpdateDateExtended(Date _updateDate) {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }


    /**
     * Sets null the field updateDate.
     */
    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }


    /**
     * Returns true if the field updateDate is null.
     */
    public boolean isNullUpdateDate() {
        return updateDateNull;
    }


    /**
     * Returns  the field updateProgram.
     */
    public String getUpdateProgram() {
        if(updateProgram == null)
            return "";
        if(updateProgram.equals("null"))
            return "";
        return updateProgram;
    }


    /**
     * Sets  the field updateProgram.
     * @param _updateProgram  Object to set.
     */
    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }


    /**
     * Sets null the field updateProgram.
     */
    public void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }


    /**
     * Returns true if the field updateProgram is null.
     */
    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }


    /**
     * Returns  the field ultimoNivel.
     */
    public boolean getUltimoNivel() {
        return ultimoNivel;
    }


    /**
     * Sets  the field ultimoNivel.
     * @param _ultimoNivel  Object to set.
     */
    public void setUltimoNivel(boolean _ultimoNivel) {
        ultimoNivel = _ultimoNivel;
        ultimoNivelModified = true;
        ultimoNivelNull = false;
    }


    /**
     * Sets null the field ultimoNivel.
     */
    public void setNullUltimoNivel() {
            ultimoNivel = false;
        ultimoNivelModified = true;
        ultimoNivelNull = true;
    }


    /**
     * Sum of the column ultimoNivel.
     */
    public static double sumUltimoNivel(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ULTIMO_NIVEL");
    }


    /**
     * Returns true if the field ultimoNivel is null.
     */
    public boolean isNullUltimoNivel() {
        return ultimoNivelNull;
    }



    /**
     * Returns a copy of this object with the same data.
     */
    public CenmanParametrizacionEcoEbs copy() {
        CenmanParametrizacionEcoEbs newObj;
        newObj = new CenmanParametrizacionEcoEbs();

        if(idSegmentoNull)
            newObj.setNullIdSegmento();
        else
            newObj.setIdSegmento(getIdSegmento());

        if(desSegmentoNull)
            newObj.setNullDesSegmento();
        else
            newObj.setDesSegmento(getDesSegmento());

        if(vistaNull)
            newObj.setNullVista();
        else
            newObj.setVista(getVista());

        if(valorDefectoNull)
            newObj.setNullValorDefecto();
        else
            newObj.setValorDefecto(getValorDefecto());

        if(visibleNull)
            newObj.setNullVisible();
        else
            newObj.setVisible(getVisible());

        if(ordenNull)
            newObj.setNullOrden();
        else
            newObj.setOrden(getOrden());

        if(optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());

        if(createUserNull)
            newObj.setNullCreateUser();
        else
            newObj.setCreateUser(getCreateUser());

        if(createDateNull)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(getCreateDate());

        if(updateUserNull)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(getUpdateUser());

        if(updateDateNull)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(getUpdateDate());

        if(updateProgramNull)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(getUpdateProgram());

        if(ultimoNivelNull)
            newObj.setNullUltimoNivel();
        else
            newObj.setUltimoNivel(getUltimoNivel());

        return newObj;
    }


    /**
     * Resets objects modified flag.
     */
    protected void resetModifiedFlags() {
        idSegmentoModified = false;
        desSegmentoModified = false;
        vistaModified = false;
        valorDefectoModified = false;
        visibleModified = false;
        ordenModified = false;
        optimistLockModified = false;
        createUserModified = false;
        createDateModified = false;
        updateUserModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        ultimoNivelModified = false;
    }



    /**
     * Sets all fields as modified.
     */
    protected void setModifiedFlags() {
        idSegmentoModified = true;
        desSegmentoModified = true;
        vistaModified = true;
        valorDefectoModified = true;
        visibleModified = true;
        ordenModified = true;
        optimistLockModified = true;
        createUserModified = true;
        createDateModified = true;
        updateUserModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        ultimoNivelModified = true;
    }
    
    /**
     * Insert the object into persistent support.
     * @param _connection  DataBase connection where the operation is going to be executed.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer sbSQLColumns = new StringBuffer(175);
        StringBuffer sbSQLValues = new StringBuffer(39);
        char cFirstTime = ' ';
        if(idSegmentoModified) {
            sbSQLColumns.append(cFirstTime); sbSQLColumns.append('\"');
            sbSQLColumns.append("ID_SEGMENTO"); sbSQLColumns.append('\"');
            sbSQLValues.append(cFirstTime); sbSQLValues.append('?');
            cFirstTime = ',';
        }
        if(desSegmentoModified) {
            sbSQLColumns.append(cFirstTime); sbSQLColumns.append('\"');
            sbSQLColumns.append("DES_SEGMENTO"); sbSQLColumns.append('\"');
            sbSQLValues.append(cFirstTime); sbSQLValues.append('?');
            cFirstTime = ',';
        }
        if(vistaModified) {
            sbSQLColumns.append(cFirstTime); sbSQLColumns.append('\"');
            sbSQLColumns.append("VISTA"); sbSQLColumns.append('\"');
            sbSQLValues.append(cFirstTime); sbSQLValues.append('?');
            cFirstTime = ',';
        }
        if(valorDefectoModified) {
            sbSQLColumns.append(cFirstTime); sbSQLColumns.append('\"');
            sbSQLColumns.append("VALOR_DEFECTO"); sbSQLColumns.append('\"');
            sbSQLValues.append(cFirstTime); sbSQLValues.append('?');
            cFirstTime = ',';
        }
        if(visibleModified) {
            sbSQLColumns.append(cFirstTime); sbSQLColumns.append('\"');
            sbSQLColumns.append("VISIBLE"); sbSQLColumns.append('\"');
            sbSQLValues.append(cFirstTime); sbSQLValues.append('?');
            cFirstTime = ',';
        }
        if(ordenModified) {
            sbSQLColumns.append(cFirstTime); sbSQLColumns.append('\"');
            sbSQLColumns.append("ORDEN"); sbSQLColumns.append('\"');
            sbSQLValues.append(cFirstTime); sbSQLValues.append('?');
            cFirstTime = ',';
        }
        if(createUserModified) {
            sbSQLColumns.append(cFirstTime); sbSQLColumns.append('\"');
            sbSQLColumns.append("CREATE_USER"); sbSQLColumns.append('\"');
            sbSQLValues.append(cFirstTime); sbSQLValues.append('?');
            cFirstTime = ',';
        }
        if(createDateModified) {
            sbSQLColumns.append(cFirstTime); sbSQLColumns.append('\"');
            sbSQLColumns.append("CREATE_DATE"); sbSQLColumns.append('\"');
            sbSQLValues.append(cFirstTime); sbSQLValues.append('?');
            cFirstTime = ',';
        }
        if(updateUserModified) {
            sbSQLColumns.append(cFirstTime); sbSQLColumns.append('\"');
            sbSQLColumns.append("UPDATE_USER"); sbSQLColumns.append('\"');
            sbSQLValues.append(cFirstTime); sbSQLValues.append('?');
            cFirstTime = ',';
        }
        if(updateDateModified) {
            sbSQLColumns.append(cFirstTime); sbSQLColumns.append('\"');
            sbSQLColumns.append("UPDATE_DATE"); sbSQLColumns.append('\"');
            sbSQLValues.append(cFirstTime); sbSQLValues.append('?');
            cFirstTime = ',';
        }
        if(updateProgramModified) {
            sbSQLColumns.append(cFirstTime); sbSQLColumns.append('\"');
            sbSQLColumns.append("UPDATE_PROGRAM"); sbSQLColumns.append('\"');
            sbSQLValues.append(cFirstTime); sbSQLValues.append('?');
            cFirstTime = ',';
        }
        if(ultimoNivelModified) {
            sbSQLColumns.append(cFirstTime); sbSQLColumns.append('\"');
            sbSQLColumns.append("ULTIMO_NIVEL"); sbSQLColumns.append('\"');
            sbSQLValues.append(cFirstTime); sbSQLValues.append('?');
            cFirstTime = ',';
        }
        sbSQLColumns.append(cFirstTime); sbSQLColumns.append('\"');
        sbSQLColumns.append("OPTIMIST_LOCK"); sbSQLColumns.append('\"');
        sbSQLValues.append(cFirstTime); sbSQLValues.append('?');
        cFirstTime = ',';
        StringBuffer sbSQLSentence = new StringBuffer(54 + sbSQLColumns.length() + sbSQLValues.length());
        sbSQLSentence.append("INSERT INTO CENMAN_PARAMETRIZACION_ECO_EBS(");
        sbSQLSentence.append(sbSQLColumns);
        sbSQLSentence.append(") VALUES (");
        sbSQLSentence.append(sbSQLValues);
        sbSQLSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(sbSQLSentence.toString());
            if(idSegmentoModified) {
                if(idSegmentoNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idSegmento);
                iIndex++;
            }
            if(desSegmentoModified) {
                if(desSegmentoNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, desSegmento);
                iIndex++;
            }
            if(vistaModified) {
                if(vistaNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, vista);
                iIndex++;
            }
            if(valorDefectoModified) {
                if(valorDefectoNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, valorDefecto);
                iIndex++;
            }
            if(visibleModified) {
                if(visibleNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else if(visible)
                    ps.setInt(iIndex, 1);
                else
                    ps.setInt(iIndex, 0);
                iIndex++;
            }
            if(ordenModified) {
                if(ordenNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, orden);
                iIndex++;
            }
            if(createUserModified) {
                if(createUserNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, createUser);
                iIndex++;
            }
            if(createDateModified) {
                if(createDateNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                iIndex++;
            }
            if(updateUserModified) {
                if(updateUserNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, updateUser);
                iIndex++;
            }
            if(updateDateModified) {
                if(updateDateNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                iIndex++;
            }
            if(updateProgramModified) {
                if(updateProgramNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, updateProgram);
                iIndex++;
            }
            if(ultimoNivelModified) {
                if(ultimoNivelNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else if(ultimoNivel)
                    ps.setInt(iIndex, 1);
                else
                    ps.setInt(iIndex, 0);
                iIndex++;
            }
            ps.setLong(iIndex, 1);
            setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if(ps != null) ps.close();
        }
        resetModifiedFlags();
        return true;
    }
    
    
    /**
     * Insert the object into persistent support with all fields explicit, even
     *   if they are not modified or "null".
     * @param _connection  DataBase connection where the operation is going to be executed.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if(idSegmentoNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idSegmento);
            iIndex++;
            if(desSegmentoNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, desSegmento);
            iIndex++;
            if(vistaNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, vista);
            iIndex++;
            if(valorDefectoNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, valorDefecto);
            iIndex++;
            if(visibleNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setInt(iIndex, visible ? 1 : 0);
            iIndex++;
            if(ordenNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, orden);
            iIndex++;
            if(createUserNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, createUser);
            iIndex++;
            if(createDateNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            iIndex++;
            if(updateUserNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, updateUser);
            iIndex++;
            if(updateDateNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            iIndex++;
            if(updateProgramNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, updateProgram);
            iIndex++;
            if(ultimoNivelNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setInt(iIndex, ultimoNivel ? 1 : 0);
            iIndex++;
            ps.setLong(iIndex, 1);
            setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if(ps != null) ps.close();
        }
        resetModifiedFlags();
        return true;
    }
    
    
    /**
     * Update the object with the persistent support.
     * @param _connection  DataBase connection where the operation is going to be executed.
     */
    public boolean update(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
        StringBuffer sbSQLSet = new StringBuffer(201);
        char cFirstTime = ' ';
        boolean bHasSetClause = false;
        long lNextOptimistLock = 1;
        if(idSegmentoModified) {
            sbSQLSet.append(cFirstTime);
            sbSQLSet.append("ID_SEGMENTO"); sbSQLSet.append("=?");
            cFirstTime = ',';
            bHasSetClause = true;
        }
        if(desSegmentoModified) {
            sbSQLSet.append(cFirstTime);
            sbSQLSet.append("DES_SEGMENTO"); sbSQLSet.append("=?");
            cFirstTime = ',';
            bHasSetClause = true;
        }
        if(vistaModified) {
            sbSQLSet.append(cFirstTime);
            sbSQLSet.append("VISTA"); sbSQLSet.append("=?");
            cFirstTime = ',';
            bHasSetClause = true;
        }
        if(valorDefectoModified) {
            sbSQLSet.append(cFirstTime);
            sbSQLSet.append("VALOR_DEFECTO"); sbSQLSet.append("=?");
            cFirstTime = ',';
            bHasSetClause = true;
        }
        if(visibleModified) {
            sbSQLSet.append(cFirstTime);
            sbSQLSet.append("VISIBLE"); sbSQLSet.append("=?");
            cFirstTime = ',';
            bHasSetClause = true;
        }
        if(ordenModified) {
            sbSQLSet.append(cFirstTime);
            sbSQLSet.append("ORDEN"); sbSQLSet.append("=?");
            cFirstTime = ',';
            bHasSetClause = true;
        }
        if(createUserModified) {
            sbSQLSet.append(cFirstTime);
            sbSQLSet.append("CREATE_USER"); sbSQLSet.append("=?");
            cFirstTime = ',';
            bHasSetClause = true;
        }
        if(createDateModified) {
            sbSQLSet.append(cFirstTime);
            sbSQLSet.append("CREATE_DATE"); sbSQLSet.append("=?");
            cFirstTime = ',';
            bHasSetClause = true;
        }
        if(updateUserModified) {
            sbSQLSet.append(cFirstTime);
            sbSQLSet.append("UPDATE_USER"); sbSQLSet.append("=?");
            cFirstTime = ',';
            bHasSetClause = true;
        }
        if(updateDateModified) {
            sbSQLSet.append(cFirstTime);
            sbSQLSet.append("UPDATE_DATE"); sbSQLSet.append("=?");
            cFirstTime = ',';
            bHasSetClause = true;
        }
        if(updateProgramModified) {
            sbSQLSet.append(cFirstTime);
            sbSQLSet.append("UPDATE_PROGRAM"); sbSQLSet.append("=?");
            cFirstTime = ',';
            bHasSetClause = true;
        }
        if(ultimoNivelModified) {
            sbSQLSet.append(cFirstTime);
            sbSQLSet.append("ULTIMO_NIVEL"); sbSQLSet.append("=?");
            cFirstTime = ',';
            bHasSetClause = true;
        }
        sbSQLSet.append(cFirstTime);
        sbSQLSet.append("OPTIMIST_LOCK"); sbSQLSet.append("=?");
        if(bHasSetClause) {
            StringBuffer sbSQLSentence = new StringBuffer(82 + sbSQLSet.length());
            sbSQLSentence.append("UPDATE CENMAN_PARAMETRIZACION_ECO_EBS SET ");
            sbSQLSentence.append(sbSQLSet);
            sbSQLSentence.append(" WHERE ID_SEGMENTO=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(sbSQLSentence.toString());
                if(idSegmentoModified) {
                    if(idSegmentoNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idSegmento);
                    iIndex++;
                }
                if(desSegmentoModified) {
                    if(desSegmentoNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, desSegmento);
                    iIndex++;
                }
                if(vistaModified) {
                    if(vistaNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, vista);
                    iIndex++;
                }
                if(valorDefectoModified) {
                    if(valorDefectoNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, valorDefecto);
                    iIndex++;
                }
                if(visibleModified) {
                    if(visibleNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else if(visible)
                        psUpdate.setInt(iIndex, 1);
                    else
                        psUpdate.setInt(iIndex, 0);
                    iIndex++;
                }
                if(ordenModified) {
                    if(ordenNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, orden);
                    iIndex++;
                }
                if(createUserModified) {
                    if(createUserNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, createUser);
                    iIndex++;
                }
                if(createDateModified) {
                    if(createDateNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                    iIndex++;
                }
                if(updateUserModified) {
                    if(updateUserNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateUser);
                    iIndex++;
                }
                if(updateDateModified) {
                    if(updateDateNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                    iIndex++;
                }
                if(updateProgramModified) {
                    if(updateProgramNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateProgram);
                    iIndex++;
                }
                if(ultimoNivelModified) {
                    if(ultimoNivelNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else if(ultimoNivel)
                        psUpdate.setInt(iIndex, 1);
                    else
                        psUpdate.setInt(iIndex, 0);
                    iIndex++;
                }
                if(optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                }
                else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, idSegmento);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                if(psUpdate.executeUpdate() == 0)
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_PARAMETRIZACION_ECO_EBS");
            } finally {
                if(psUpdate != null) psUpdate.close();
            }
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }
    
   
    /**
     * Delete the object from persistent support.
     * @param _connection  DataBase connection where the operation is going to be executed.
     */
    public boolean delete(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idSegmento);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if(ps.executeUpdate() == 0)
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_PARAMETRIZACION_ECO_EBS");
        } finally {
            if(ps != null) ps.close();
        }
        setModifiedFlags();
        return true;
    }
    
   
    /**
     * Load the object from persistent support.
     * @param _connection         DataBase connection where the operation is going to be executed.
     * @param _idSegmento
     * @return Instance of CenmanParametrizacionEcoEbs with the new object, null if there isn't an object with the searched data
     */
    public static CenmanParametrizacionEcoEbs read(Connection _connection, long _idSegmento) throws SQLException {
        CenmanParametrizacionEcoEbs refCenmanParametrizacionEcoEbs = new CenmanParametrizacionEcoEbs();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idSegmento);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if(rs.next())
            refCenmanParametrizacionEcoEbs.loadResultSet(rs);
        else
            refCenmanParametrizacionEcoEbs = null;
        ps.close();
        return refCenmanParametrizacionEcoEbs;
    }
    
    
    /**
     * Load the object from a resultset.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idSegmento = _rs.getLong("ID_SEGMENTO");
        idSegmentoNull = _rs.wasNull();
        desSegmento = _rs.getString("DES_SEGMENTO");
        desSegmentoNull = _rs.wasNull();
        vista = _rs.getString("VISTA");
        vistaNull = _rs.wasNull();
        valorDefecto = _rs.getString("VALOR_DEFECTO");
        valorDefectoNull = _rs.wasNull();
        visible = _rs.getBoolean("VISIBLE");
        visibleNull = _rs.wasNull();
        orden = _rs.getLong("ORDEN");
        ordenNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        createUser = _rs.getString("CREATE_USER");
        createUserNull = _rs.wasNull();
        if(_rs.getDate("CREATE_DATE") != null)
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        else
            createDate = null;
        createDateNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        if(_rs.getDate("UPDATE_DATE") != null)
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        else
            updateDate = null;
        updateDateNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        ultimoNivel = _rs.getBoolean("ULTIMO_NIVEL");
        ultimoNivelNull = _rs.wasNull();
        resetModifiedFlags();
    }
    
    
    /**
     * Finds objects that meet a given criteria.
     * @param _where  SQL fragment after the WHERE clause (no need to specify the literal WHERE itself) to compose the SQL sentence.
     * @param _connection  DataBase connection where the operation is going to be executed.
     * @param _sort  SQL fragment after the ORDER BY clause (no need to specify the literal ORDER BY itself) to compose the SQL sentence.
     * @return Vector with the instances found.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_PARAMETRIZACION_ECO_EBS ";
        if(_where != null)
            if(_where.trim().length() > 0)
                query = query + "WHERE " + _where + " ";
        if(_sort != null)
            if(_sort.trim().length() > 0)
                query = query + " ORDER BY " + _sort + " ";

        java.sql.Statement myStatement;
        ResultSet ls_rs;

        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);

        Vector myCenmanParametrizacionEcoEbses = new Vector();
        while(ls_rs.next()) {
            CenmanParametrizacionEcoEbs myCenmanParametrizacionEcoEbs = new CenmanParametrizacionEcoEbs();
            myCenmanParametrizacionEcoEbs.loadResultSet(ls_rs);
            myCenmanParametrizacionEcoEbses.addElement(myCenmanParametrizacionEcoEbs);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanParametrizacionEcoEbses;
    }
    
    /**
     * Finds objects that meet a given criteria.
     * @param _where  SQL fragment after the WHERE clause (no need to specify the literal WHERE itself) to compose the SQL sentence.
     * @param _connection  DataBase connection where the operation is going to be executed.
     * @param _sort  SQL fragment after the ORDER BY clause (no need to specify the literal ORDER BY itself) to compose the SQL sentence.
     * @return Iterator type object which represents the CenmanParametrizacionEcoEbs contents of the database where the query returned certain values.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_PARAMETRIZACION_ECO_EBS ";
        if(_where != null)
            if(_where.trim().length() > 0)
                query = query + "WHERE " + _where + " ";
        if(_sort != null)
            if(_sort.trim().length() > 0)
                query = query + " ORDER BY " + _sort + " ";

        java.sql.Statement myStatement;
        ResultSet ls_rs;

        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);

        ISQLIterator itCenmanParametrizacionEcoEbses = new SQLIterator(ls_rs);
        return itCenmanParametrizacionEcoEbses;
    }
    
    /**
     * Counts the objects that meet a given criteria.
     * @param _where  SQL fragment after the WHERE clause (no need to specify the literal WHERE itself) to compose the SQL sentence.
     * @param _connection  DataBase connection where the operation is going to be executed.
     * @return   Number of records found in the database.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_PARAMETRIZACION_ECO_EBS ";
        if(_where != null)
            if(_where.trim().length() > 0)
                query = query + "WHERE " + _where + " ";

        java.sql.Statement myStatement;
        ResultSet ls_rs;

        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }
    
   
    /**
     * Calculates the sum of the values of a column in the records specified.
     * @param _where  SQL fragment after the WHERE clause (no need to specify the literal WHERE itself) to compose the SQL sentence.
     * @param _connection  DataBase connection where the operation is going to be executed.
     * @return   Summation of field values found in the database with certain restrictions.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_PARAMETRIZACION_ECO_EBS ";
        if(_where != null)
            if(_where.trim().length() > 0)
                query = query + "WHERE " + _where + " ";

        java.sql.Statement myStatement;
        ResultSet ls_rs;

        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }
    
    
    /**
     * Performs a basic function on a column in the records specified.
     * @param _columnName   Name of the column to calculate the function.
     * @param _function  MAX or MIN.
     * @param _where  SQL fragment after the WHERE clause (no need to specify the literal WHERE itself) to compose the SQL sentence.
     * @param _connection  DataBase connection where the operation is going to be executed.
     * @return   Result of the function on the column found in the database with certain restrictions.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_PARAMETRIZACION_ECO_EBS ";
        if(_where != null)
            if(_where.trim().length() > 0)
                query = query + "WHERE " + _where + " ";

        java.sql.Statement myStatement;
        ResultSet ls_rs;

        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if(ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if(obj_result instanceof java.math.BigDecimal)
                obj_result = new java.lang.Double(((java.math.BigDecimal)obj_result).doubleValue());
            else if(obj_result instanceof java.sql.Timestamp)
                obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }
    
    
    /**
     * Calculates the max of the values of a column in the records specified.
     * @param _columnName   Name of the column to calculate the maximal value.
     * @param _where  SQL fragment after the WHERE clause (no need to specify the literal WHERE itself) to compose the SQL sentence.
     * @param _connection  DataBase connection where the operation is going to be executed.
     * @return   Maximal value of column of found in the database with certain restrictions.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }
    
    
    /**
     * Calculates the min of the values of a column in the records specified.
     * @param _columnName   Name of the column to calculate the minimal value.
     * @param _where  SQL fragment after the WHERE clause (no need to specify the literal WHERE itself) to compose the SQL sentence.
     * @param _connection  DataBase connection where the operation is going to be executed.
     * @return   Minimal value of column of found in the database with certain restrictions.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }
    
    
    /**
     * Look for the next id available in a sequence for the primary key.
     * @param _connection  DataBase connection where the operation is going to be executed.
     */
    public void newId(Connection _connection) throws SQLException {
        setIdSegmento(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_PARAM_ECO_EBS", getClass().getName(), _connection));
    }
    
   
    /**
     * Look for the next id available in a sequence for the primary key.
     * @throws java.sql.SQLException
     */
    public void newId() throws SQLException {
        isf.db.Pool refPool = isf.db.Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if(conn != null)
                refPool.freeConnection(conn);
        }
    }
    
    
    protected static class SQLIterator implements ISQLIterator {
        /**
         * Resultset
         */
        ResultSet rs;

        /**
         * Boolean which indicates if there is next
         */
        boolean ne;


        /**
         * Constructor with the resultset to process
         * @param _rs           Resultset to process.
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }


        /**
         * Returns boolean signaling if there is still elements to iterate over.
         */
        public boolean hasNext() throws SQLException{
            return ne;
        }


        /**
         * Get the next element.
         * @return Next element.
         */
        public Object next() throws SQLException {
            if(hasNext()) {
                CenmanParametrizacionEcoEbs myCenmanParametrizacionEcoEbs = new CenmanParametrizacionEcoEbs();
                myCenmanParametrizacionEcoEbs.loadResultSet(rs);
                ne = rs.next();
                return myCenmanParametrizacionEcoEbs;
            }
            else throw new java.util.NoSuchElementException();
        }


        /**
         * Release the iterator from the database
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }

}
