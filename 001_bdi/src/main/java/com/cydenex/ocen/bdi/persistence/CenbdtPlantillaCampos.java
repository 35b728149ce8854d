package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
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
import java.util.Vector;

public class CenbdtPlantillaCampos {
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_PLANTILLA_CAMPOS(ID_PLANTILLA_CAMPO,ID_PLANTILLA_CARGA,ID_TIPO_CAMPO,DES_ENTIDAD,COD_ENTIDAD,HOJA,COLUMNA,ACTIVO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,CABECERA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    private static final String SQL_DELETE = "DELETE FROM CENBDT_PLANTILLA_CAMPOS WHERE ID_PLANTILLA_CAMPO=? AND OPTIMIST_LOCK=?";

    private static final String SQL_READ = "SELECT * FROM CENBDT_PLANTILLA_CAMPOS WHERE ID_PLANTILLA_CAMPO=?";

    private long idPlantillaCampo;
    private boolean idPlantillaCampoNull = true;
    private boolean idPlantillaCampoModified = false;

    private long idPlantillaCarga;
    private boolean idPlantillaCargaNull = true;
    private boolean idPlantillaCargaModified = false;

    private long idTipoCampo;
    private boolean idTipoCampoNull = true;
    private boolean idTipoCampoModified = false;

    private String desEntidad;
    private boolean desEntidadNull = true;
    private boolean desEntidadModified = false;

    private long codEntidad;
    private boolean codEntidadNull = true;
    private boolean codEntidadModified = false;

    private String hoja;
    private boolean hojaNull = true;
    private boolean hojaModified = false;

    private String columna;
    private boolean columnaNull = true;
    private boolean columnaModified = false;

    private boolean activo;
    private boolean activoNull = true;
    private boolean activoModified = false;

    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;

    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;

    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;

    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;

    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    private String cabecera;
    private boolean cabeceraNull = true;
    private boolean cabeceraModified = false;

    // Obtains the PK from the table
    public long getIdPlantillaCampo() {
        return idPlantillaCampo;
    }

    // Sets the PK for the table
    public void setIdPlantillaCampo(long _idPlantillaCampo) {
        this.idPlantillaCampo = _idPlantillaCampo;
        this.idPlantillaCampoModified = true;
        this.idPlantillaCampoNull = false;
    }

    // Sets a null value on the PK
    public void setNullIdPlantillaCampo() {
        this.idPlantillaCampo = 0;
        this.idPlantillaCampoModified = true;
        this.idPlantillaCampoNull = true;
    }

    public static double sumIdPlantillaCampo(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_PLANTILLA_CAMPO");
    }

    public boolean isNullIdPlantillaCampo() {
        return this.idPlantillaCampoNull;
    }

    public long getIdPlantillaCarga() {
        return idPlantillaCarga;
    }

    public void setIdPlantillaCarga(long _idPlantillaCarga) {
        this.idPlantillaCarga = _idPlantillaCarga;
        this.idPlantillaCargaModified = true;
        this.idPlantillaCargaNull = false;
    }

    public void setNullIdPlantillaCarga() {
        this.idPlantillaCarga = 0;
        this.idPlantillaCargaModified = true;
        this.idPlantillaCargaNull = true;
    }

    public static double sumIdPlantillaCarga(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_PLANTILLA_CARGA");
    }

    public boolean isNullIdPlantillaCarga() {
        return this.idPlantillaCargaNull;
    }

    public long getIdTipoCampo() {
        return idTipoCampo;
    }

    public void setIdTipoCampo(long _idTipoCampo) {
        this.idTipoCampo = _idTipoCampo;
        this.idTipoCampoModified = true;
        this.idTipoCampoNull = false;
    }

    public void setNullIdTipoCampo() {
        this.idTipoCampo = 0;
        this.idTipoCampoModified = true;
        this.idTipoCampoNull = true;
    }

    public static double sumIdTipoCampo(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_TIPO_CAMPO");
    }

    public boolean isNullIdTipoCampo() {
        return this.idTipoCampoNull;
    }

    /**
     Returns the value for the DES_ENTIDAD field, if it's NULL returns a "" empty string
     */
    public String getDesEntidad() {
        if (desEntidad==null)
            return "";
        else if (desEntidad.equals("null")) {
            return "";
        } else
            return desEntidad;
    }

    /**
     Sets the desEntidad content for the DES_ENTIDAD column
     @param _desEntidad new value for the column DES_ENTIDAD on the table CENBDT_PLANTILLA_CAMPOS
     */
    public void setDesEntidad(String _desEntidad)
    {
        this.desEntidad = _desEntidad;
        this.desEntidadModified = true;
        this.desEntidadNull = (_desEntidad == null);
    }

    /**
     Sets the desEntidad field to null for the DES_ENTIDAD column
     */
    public void setNullDesEntidad()
    {
        this.desEntidad = null;
        this.desEntidadModified = true;
        this.desEntidadNull = true;
    }

    public boolean isNullDesEntidad() {
        return this.desEntidadNull;
    }

    public long getCodEntidad() {
        return codEntidad;
    }

    public void setCodEntidad(long _codEntidad) {
        this.codEntidad = _codEntidad;
        this.codEntidadModified = true;
        this.codEntidadNull = false;
    }

    public void setNullCodEntidad() {
        this.codEntidad = 0;
        this.codEntidadModified = true;
        this.codEntidadNull = true;
    }

    public static double sumCodEntidad(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_ENTIDAD");
    }

    public boolean isNullCodEntidad() {
        return this.codEntidadNull;
    }

    /**
     Returns the value for the HOJA field, if it's NULL returns a "" empty string
     */
    public String getHoja() {
        if (hoja==null)
            return "";
        else if (hoja.equals("null")) {
            return "";
        } else
            return hoja;
    }

    /**
     Sets the hoja content for the HOJA column
     @param _hoja new value for the column HOJA on the table CENBDT_PLANTILLA_CAMPOS
     */
    public void setHoja(String _hoja)
    {
        this.hoja = _hoja;
        this.hojaModified = true;
        this.hojaNull = (_hoja == null);
    }

    /**
     Sets the hoja field to null for the HOJA column
     */
    public void setNullHoja()
    {
        this.hoja = null;
        this.hojaModified = true;
        this.hojaNull = true;
    }

    public boolean isNullHoja() {
        return this.hojaNull;
    }

    /**
     Returns the value for the COLUMNA field, if it's NULL returns a "" empty string
     */
    public String getColumna() {
        if (columna==null)
            return "";
        else if (columna.equals("null")) {
            return "";
        } else
            return columna;
    }

    /**
     Sets the columna content for the COLUMNA column
     @param _columna new value for the column COLUMNA on the table CENBDT_PLANTILLA_CAMPOS
     */
    public void setColumna(String _columna)
    {
        this.columna = _columna;
        this.columnaModified = true;
        this.columnaNull = (_columna == null);
    }

    /**
     Sets the columna field to null for the COLUMNA column
     */
    public void setNullColumna()
    {
        this.columna = null;
        this.columnaModified = true;
        this.columnaNull = true;
    }

    public boolean isNullColumna() {
        return this.columnaNull;
    }

    public boolean getActivo() {
        return activo;
    }

    public void setActivo(boolean _activo) {
        this.activo = _activo;
        this.activoModified = true;
        this.activoNull = false;
    }

    public void setNullActivo() {
        this.activo = false;
        this.activoModified = true;
        this.activoNull = true;
    }

    public static double sumActivo(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ACTIVO");
    }

    public boolean isNullActivo() {
        return this.activoNull;
    }

    /**
     Returns the value in a DATE type for the CREATE_DATE field
     */
    public Date getCreateDate() {
        return createDate;
    }

    /**
     Sets the createDate content for the CREATE_DATE column, hours are zeroed
     @param _createDate new value for the column CREATE_DATE on the table CENBDT_PLANTILLA_CAMPOS
     */
    public void setCreateDate(Date _createDate)
    {
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }

    /**
     Sets the createDate content for the CREATE_DATE column, keeping the time part
     @param _createDate new value for the column CREATE_DATE on the table CENBDT_PLANTILLA_CAMPOS
     */
    public void setCreateDateExtended(Date _createDate)
    {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }

    /**
     Sets the createDate field to null for the CREATE_DATE column
     */
    public void setNullCreateDate()
    {
        this.createDate = null;
        this.createDateModified = true;
        this.createDateNull = true;
    }

    public boolean isNullCreateDate() {
        return this.createDateNull;
    }

    /**
     Returns the value in a DATE type for the UPDATE_DATE field
     */
    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     Sets the updateDate content for the UPDATE_DATE column, hours are zeroed
     @param _updateDate new value for the column UPDATE_DATE on the table CENBDT_PLANTILLA_CAMPOS
     */
    public void setUpdateDate(Date _updateDate)
    {
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }

    /**
     Sets the updateDate content for the UPDATE_DATE column, keeping the time part
     @param _updateDate new value for the column UPDATE_DATE on the table CENBDT_PLANTILLA_CAMPOS
     */
    public void setUpdateDateExtended(Date _updateDate)
    {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }

    /**
     Sets the updateDate field to null for the UPDATE_DATE column
     */
    public void setNullUpdateDate()
    {
        this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull = true;
    }

    public boolean isNullUpdateDate() {
        return this.updateDateNull;
    }

    /**
     Returns the value for the UPDATE_USER field, if it's NULL returns a "" empty string
     */
    public String getUpdateUser() {
        if (updateUser==null)
            return "";
        else if (updateUser.equals("null")) {
            return "";
        } else
            return updateUser;
    }

    /**
     Sets the updateUser content for the UPDATE_USER column
     @param _updateUser new value for the column UPDATE_USER on the table CENBDT_PLANTILLA_CAMPOS
     */
    public void setUpdateUser(String _updateUser)
    {
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = (_updateUser == null);
    }

    /**
     Sets the updateUser field to null for the UPDATE_USER column
     */
    public void setNullUpdateUser()
    {
        this.updateUser = null;
        this.updateUserModified = true;
        this.updateUserNull = true;
    }

    public boolean isNullUpdateUser() {
        return this.updateUserNull;
    }

    /**
     Returns the value for the UPDATE_PROGRAM field, if it's NULL returns a "" empty string
     */
    public String getUpdateProgram() {
        if (updateProgram==null)
            return "";
        else if (updateProgram.equals("null")) {
            return "";
        } else
            return updateProgram;
    }

    /**
     Sets the updateProgram content for the UPDATE_PROGRAM column
     @param _updateProgram new value for the column UPDATE_PROGRAM on the table CENBDT_PLANTILLA_CAMPOS
     */
    public void setUpdateProgram(String _updateProgram)
    {
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = (_updateProgram == null);
    }

    /**
     Sets the updateProgram field to null for the UPDATE_PROGRAM column
     */
    public void setNullUpdateProgram()
    {
        this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;
    }

    public boolean isNullUpdateProgram() {
        return this.updateProgramNull;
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
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }

    /**
     Returns the value for the CABECERA field, if it's NULL returns a "" empty string
     */
    public String getCabecera() {
        if (cabecera==null)
            return "";
        else if (cabecera.equals("null")) {
            return "";
        } else
            return cabecera;
    }

    /**
     Sets the cabecera content for the CABECERA column
     @param _cabecera new value for the column CABECERA on the table CENBDT_PLANTILLA_CAMPOS
     */
    public void setCabecera(String _cabecera)
    {
        this.cabecera = _cabecera;
        this.cabeceraModified = true;
        this.cabeceraNull = (_cabecera == null);
    }

    /**
     Sets the cabecera field to null for the CABECERA column
     */
    public void setNullCabecera()
    {
        this.cabecera = null;
        this.cabeceraModified = true;
        this.cabeceraNull = true;
    }

    public boolean isNullCabecera() {
        return this.cabeceraNull;
    }

        /**
     Copies value by value this object and returns the copy
     */
    public CenbdtPlantillaCampos copy() {
        CenbdtPlantillaCampos newObj = new CenbdtPlantillaCampos();
        if (idPlantillaCampoNull)
            newObj.setNullIdPlantillaCampo();
        else
            newObj.setIdPlantillaCampo(this.getIdPlantillaCampo());
        if (idPlantillaCargaNull)
            newObj.setNullIdPlantillaCarga();
        else
            newObj.setIdPlantillaCarga(this.getIdPlantillaCarga());
        if (idTipoCampoNull)
            newObj.setNullIdTipoCampo();
        else
            newObj.setIdTipoCampo(this.getIdTipoCampo());
        if (desEntidadNull)
            newObj.setNullDesEntidad();
        else
            newObj.setDesEntidad(this.getDesEntidad());
        if (codEntidadNull)
            newObj.setNullCodEntidad();
        else
            newObj.setCodEntidad(this.getCodEntidad());
        if (hojaNull)
            newObj.setNullHoja();
        else
            newObj.setHoja(this.getHoja());
        if (columnaNull)
            newObj.setNullColumna();
        else
            newObj.setColumna(this.getColumna());
        if (activoNull)
            newObj.setNullActivo();
        else
            newObj.setActivo(this.getActivo());
        if (createDateNull)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(this.getCreateDate());
        if (updateDateNull)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(this.getUpdateDate());
        if (updateUserNull)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(this.getUpdateUser());
        if (updateProgramNull)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(this.getUpdateProgram());
        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(this.getOptimistLock());
        if (cabeceraNull)
            newObj.setNullCabecera();
        else
            newObj.setCabecera(this.getCabecera());
        return newObj;
    }
    /**
     Method to clean the flags of tracing the modifications on the instance of this
     JAVA Beans
     */
    protected void resetModifiedFlags() {
        idPlantillaCampoModified = false;
        idPlantillaCargaModified = false;
        idTipoCampoModified = false;
        desEntidadModified = false;
        codEntidadModified = false;
        hojaModified = false;
        columnaModified = false;
        activoModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
        cabeceraModified = false;
    }

    /**
     * Method to set the flags of tracing the modifications on the instance of this
     * JAVA Beans, will set the MODIFIED flags to true as the precondition to any
     * insert or update query. This method pretends to facilitate the use of this
     * beans in the environment that needs it. Must be used carefully.
     */
    protected void setModifiedFlags() {
        idPlantillaCampoModified = true;
        idPlantillaCargaModified = true;
        idTipoCampoModified = true;
        desEntidadModified = true;
        codEntidadModified = true;
        hojaModified = true;
        columnaModified = true;
        activoModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
        cabeceraModified = true;
    }

    /**
     * Method to insert the current instance of this JAVA Beans as a new register on the
	 * table CENBDT_PLANTILLA_CAMPOS in the database
     * @param _connection an open connection to the database, the method assumes that
     * this connection is already on transaction mode, so FALSE autocommitall mode
     * is assumed
     * @return boolean if the insert finished correctly
     * @exception SQLException Errors from SQL engine levels
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(198);
        StringBuffer strValues = new StringBuffer(42);
        char cFirstTime = ' ';

        if (idPlantillaCampoModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_PLANTILLA_CAMPO"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if (idPlantillaCargaModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_PLANTILLA_CARGA"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if (idTipoCampoModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_TIPO_CAMPO"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if (desEntidadModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("DES_ENTIDAD"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if (codEntidadModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_ENTIDAD"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if (hojaModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("HOJA"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if (columnaModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COLUMNA"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if (activoModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ACTIVO"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if (createDateModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("CREATE_DATE"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if (updateDateModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("UPDATE_DATE"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if (updateUserModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("UPDATE_USER"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if (updateProgramModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("UPDATE_PROGRAM"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if (cabeceraModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("CABECERA"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('"');
        strValues.append(cFirstTime); strValues.append('?');
        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_PLANTILLA_CAMPOS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());

            if (idPlantillaCampoModified) {
                if (this.idPlantillaCampoNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idPlantillaCampo);
                iIndex++;
            }

            if (idPlantillaCargaModified) {
                if (this.idPlantillaCargaNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idPlantillaCarga);
                iIndex++;
            }

            if (idTipoCampoModified) {
                if (this.idTipoCampoNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idTipoCampo);
                iIndex++;
            }

            if (desEntidadModified) {
                if (this.desEntidadNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, desEntidad);
                iIndex++;
            }

            if (codEntidadModified) {
                if (this.codEntidadNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, codEntidad);
                iIndex++;
            }

            if (hojaModified) {
                if (this.hojaNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, hoja);
                iIndex++;
            }

            if (columnaModified) {
                if (this.columnaNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, columna);
                iIndex++;
            }

            if (activoModified) {
                if (this.activoNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    if (activo)
                        ps.setInt(iIndex, 1);
                    else
                        ps.setInt(iIndex, 0);
                iIndex++;
            }

            if (createDateModified) {
                if (this.createDateNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                iIndex++;
            }

            if (updateDateModified) {
                if (this.updateDateNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                iIndex++;
            }

            if (updateUserModified) {
                if (this.updateUserNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, updateUser);
                iIndex++;
            }

            if (updateProgramModified) {
                if (this.updateProgramNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, updateProgram);
                iIndex++;
            }

            if (cabeceraModified) {
                if (this.cabeceraNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, cabecera);
                iIndex++;
            }

           ps.setLong(iIndex, 1L);
           this.setOptimistLock(1L);

           ps.executeUpdate();

        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        this.resetModifiedFlags();
        return true;
    }


    /**
     * Method to insert the current instance of this JAVA Beans as a new register on the
	 * table CENBDT_PLANTILLA_CAMPOS in the database
     * @param _connection an open connection to the database, the method assumes that
     * this connection is already on transaction mode, so FALSE autocommitall mode
     * is assumed
     * @return boolean if the insert finished correctly
     * @exception SQLException Errors from SQL engine levels
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (this.idPlantillaCampoNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idPlantillaCampo);

            iIndex++;

            if (this.idPlantillaCargaNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idPlantillaCarga);

            iIndex++;

            if (this.idTipoCampoNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idTipoCampo);

            iIndex++;

            if (this.desEntidadNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, desEntidad);

            iIndex++;

            if (this.codEntidadNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, codEntidad);

            iIndex++;

            if (this.hojaNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, hoja);

            iIndex++;

            if (this.columnaNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, columna);

            iIndex++;

            if (this.activoNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setInt(iIndex, activo?1:0);

            iIndex++;

            if (this.createDateNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));

            iIndex++;

            if (this.updateDateNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));

            iIndex++;

            if (this.updateUserNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, updateUser);

            iIndex++;

            if (this.updateProgramNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, updateProgram);

            iIndex++;

            if (this.cabeceraNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, cabecera);

            iIndex++;

           ps.setLong(iIndex, 1L);
           this.setOptimistLock(1L);

           ps.executeUpdate();

        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        this.resetModifiedFlags();
        return true;
    }


    /**
     * Method to update the current instance of this JAVA Beans in the database
     * @param _connection an open connection to the database, the method assumes that
     * this connection is already on transaction mode, so FALSE autocommitall mode
     * is assumed
     * @return boolean if the update finished correctly
     * @exception SQLException Errors from SQL engine levels
     * @exception GcgcCorruptedRegisterException No row was updated, the optimist lock
     * is broken or the register does not exist
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(226);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1L;

        if (idPlantillaCampoModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_PLANTILLA_CAMPO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idPlantillaCargaModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_PLANTILLA_CARGA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idTipoCampoModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_TIPO_CAMPO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (desEntidadModified) {
            strSet.append(cFirstTime);
            strSet.append("DES_ENTIDAD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codEntidadModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_ENTIDAD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (hojaModified) {
            strSet.append(cFirstTime);
            strSet.append("HOJA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (columnaModified) {
            strSet.append(cFirstTime);
            strSet.append("COLUMNA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (activoModified) {
            strSet.append(cFirstTime);
            strSet.append("ACTIVO");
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

        if (updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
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

        if (cabeceraModified) {
            strSet.append(cFirstTime);
            strSet.append("CABECERA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate) {
            // Build the Prepared Statement SQL Code
            StringBuffer strSentence = new StringBuffer(82 + strSet.length());
            strSentence.append("UPDATE CENBDT_PLANTILLA_CAMPOS SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_PLANTILLA_CAMPO=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (idPlantillaCampoModified) {
                    if (idPlantillaCampoNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idPlantillaCampo);

                    iIndex++;
                }

                if (idPlantillaCargaModified) {
                    if (idPlantillaCargaNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idPlantillaCarga);

                    iIndex++;
                }

                if (idTipoCampoModified) {
                    if (idTipoCampoNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idTipoCampo);

                    iIndex++;
                }

                if (desEntidadModified) {
                    if (desEntidadNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, desEntidad);

                    iIndex++;
                }

                if (codEntidadModified) {
                    if (codEntidadNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, codEntidad);

                    iIndex++;
                }

                if (hojaModified) {
                    if (hojaNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, hoja);

                    iIndex++;
                }

                if (columnaModified) {
                    if (columnaNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, columna);

                    iIndex++;
                }

                if (activoModified) {
                    if (activoNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        if (activo)
                            psUpdate.setInt(iIndex, 1);
                        else
                            psUpdate.setInt(iIndex, 0);

                    iIndex++;
                }

                if (createDateModified) {
                    if (createDateNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));

                    iIndex++;
                }

                if (updateDateModified) {
                    if (updateDateNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));

                    iIndex++;
                }

                if (updateUserModified) {
                    if (updateUserNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateUser);

                    iIndex++;
                }

                if (updateProgramModified) {
                    if (updateProgramNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateProgram);

                    iIndex++;
                }

                if (cabeceraModified) {
                    if (cabeceraNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, cabecera);

                    iIndex++;
                }

                if (optimistLock<99L)
                    lNextOptimistLock = optimistLock+1;
                else
                    lNextOptimistLock = 1;
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;

                psUpdate.setLong(iIndex, idPlantillaCampo);
                iIndex++;

                psUpdate.setLong(iIndex, optimistLock);

                int rowUpdated = psUpdate.executeUpdate();
                if (rowUpdated==0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_PLANTILLA_CAMPOS");
                }

            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }

            this.setOptimistLock(lNextOptimistLock);

            // Resets all the modification flags
            this.resetModifiedFlags();
        }
        return true;
    }


    /**
     * Method to delete the current instance of this JAVA Beans from the database,
     * the register is located by the PK and the optimist lock
     * @param _connection an open connection to the database, the method assumes that
     * this connection is already on transaction mode, so FALSE autocommitall mode
     * is assumed
     * @return boolean if the delete finished correctly
     * @exception SQLException Errors from SQL engine levels
     * @exception GcgcCorruptedRegisterException No row was deleted, the optimist lock
     * is broken or the register does not exist
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);

            ps.setLong(iIndex, idPlantillaCampo);

            iIndex++;

            ps.setLong(iIndex, optimistLock);

            int rowUpdated = ps.executeUpdate();
            if (rowUpdated==0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_PLANTILLA_CAMPOS");
            }

        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        // Sets all the modify flags
        this.setModifiedFlags();
        return true;
    }


    /**
     * Obtains a JAVA Beans representing a register from the table CENBDT_PLANTILLA_CAMPOS
     * @param _connection an open connection to the database
     * @param _idPlantillaCampo value of the PK ID_PLANTILLA_CAMPO
     * @return new instance of the JAVA Beans created, or null if no register was found
     * @exception SQLException Errors from SQL engine levels
     */
    public static CenbdtPlantillaCampos read(Connection _connection, long _idPlantillaCampo) throws SQLException {
        CenbdtPlantillaCampos refCenbdtPlantillaCampos = new CenbdtPlantillaCampos();
        PreparedStatement ps = null;
        ResultSet rs;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idPlantillaCampo);
        iIndex++;
        rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdtPlantillaCampos.loadResultSet(rs);
        } else {
            refCenbdtPlantillaCampos = null;
        }
        ps.close();
        return refCenbdtPlantillaCampos;
    }

    /**
     * Initializes the fields of this JAVA Beans from a resulset of the table
     * @param _rs Resulset open pointing to the current register of the database table
     * @exception SQLException Errors from SQL engine levels
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        this.idPlantillaCampo = _rs.getLong("ID_PLANTILLA_CAMPO");
        this.idPlantillaCampoNull = _rs.wasNull();
        this.idPlantillaCarga = _rs.getLong("ID_PLANTILLA_CARGA");
        this.idPlantillaCargaNull = _rs.wasNull();
        this.idTipoCampo = _rs.getLong("ID_TIPO_CAMPO");
        this.idTipoCampoNull = _rs.wasNull();
        this.desEntidad = _rs.getString("DES_ENTIDAD");
        this.desEntidadNull = _rs.wasNull();
        this.codEntidad = _rs.getLong("COD_ENTIDAD");
        this.codEntidadNull = _rs.wasNull();
        this.hoja = _rs.getString("HOJA");
        this.hojaNull = _rs.wasNull();
        this.columna = _rs.getString("COLUMNA");
        this.columnaNull = _rs.wasNull();
        this.activo = _rs.getBoolean("ACTIVO");
        this.activoNull = _rs.wasNull();
        if (_rs.getDate("CREATE_DATE")!=null)
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        else
            createDate = null;
        this.createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE")!=null)
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        else
            updateDate = null;
        this.updateDateNull = _rs.wasNull();
        this.updateUser = _rs.getString("UPDATE_USER");
        this.updateUserNull = _rs.wasNull();
        this.updateProgram = _rs.getString("UPDATE_PROGRAM");
        this.updateProgramNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        this.cabecera = _rs.getString("CABECERA");
        this.cabeceraNull = _rs.wasNull();

        // Resets all the modification flags
        this.resetModifiedFlags();
    }

    /**
     * Search inside the database with a where criteria and a order by criteria,
     * returns all the registers found, so can generate an OutOfMemoryError exception.
     * @param _connection an open connection to the database
     * @param _where a string with a WHERE clause of a SELECT sentence, without the "WHERE" string
     * @param _sort a string with a ORDER BY clause of a SELECT sentence, without the "ORDER BY" string
     * @return Vector with a new instance of the JAVA Beans for each register found
     * @exception SQLException Errors from SQL engine levels
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_PLANTILLA_CAMPOS ";
        if (_where!=null && _where.trim().length()>0) {
            query = query+"WHERE "+_where+" ";
        }
        if (_sort!=null && _sort.trim().length()>0) {
            query = query+" ORDER BY "+_sort+" ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        CenbdtPlantillaCampos myCenbdtPlantillaCampos;
        Vector myCenbdtPlantillaCamposes = new Vector();
        while (ls_rs.next()) {
            myCenbdtPlantillaCampos = new CenbdtPlantillaCampos();
            myCenbdtPlantillaCampos.loadResultSet(ls_rs);
            myCenbdtPlantillaCamposes.addElement(myCenbdtPlantillaCampos);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtPlantillaCamposes;
    }

    /**
     * This function returns an iterator to advance inside the results, to use all the results
     * without the OutOfMemoryError exception
     * @param _connection an open connection to the database
     * @param _where a string with a WHERE clause of a SELECT sentence, without the "WHERE" string
     * @param _sort a string with a ORDER BY clause of a SELECT sentence, without the "ORDER BY" string
     * @return a new instance of ISQLIterator
     * @exception SQLException Errors from SQL engine levels
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_PLANTILLA_CAMPOS ";
        if (_where!=null && _where.trim().length()>0) {
            query = query+"WHERE "+_where+" ";
        }
        if (_sort!=null && _sort.trim().length()>0) {
            query = query+" ORDER BY "+_sort+" ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtPlantillaCamposes = new SQLIterator(ls_rs);
        return itCenbdtPlantillaCamposes;
    }

    /**
     * This function calculates the count of records obtained from the SQL where criteria
     * sent as an argument
     * @param _connection an open connection to the database
     * @param _where a string with a WHERE clause of a SELECT sentence, without the "WHERE" string
     * @return number of records included in this criteria
     * @exception SQLException Errors from SQL engine levels
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_PLANTILLA_CAMPOS ";
        if (_where!=null && _where.trim().length()>0) {
            query = query+"WHERE "+_where+" ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_PLANTILLA_CAMPOS ";
        if (_where!=null && _where.trim().length()>0) {
            query = query+"WHERE "+_where+" ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_PLANTILLA_CAMPOS ";
        if (_where!=null && _where.trim().length()>0) {
            query = query+"WHERE "+_where+" ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal)
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Recovers the next value for the sequence, this sequence is given on the SQL Generator of
     * the system and is asigned to the ID_PLANTILLA_CAMPO field
     * @param _connection an open connection to the database
     * @exception SQLException Errors from SQL engine levels
     */
    public void newId(Connection _connection) throws SQLException {
        this.setIdPlantillaCampo(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_PLANTILLA_CAMPOS", this.getClass().getName(), _connection));
    }

    /**
     * Recovers the next value for the sequence, this sequence is given on the SQL Generator of
     * the system and is asigned to the ID_PLANTILLA_CAMPO field
     * @exception SQLException Errors from SQL engine levels
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            this.newId(conn);
        } finally {
            if (conn != null)
                refPool.freeConnection(conn);
        }
    }


    /**
     * Auxiliar internal class, implements the methods of the ISQLIterator tha are used
     * to iterate over a result set
     * */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;
        public SQLIterator(ResultSet _rs) throws SQLException {
            this.rs = _rs;
            ne = rs.next();
        }
        public boolean hasNext() throws SQLException {
            return ne;
        }
        public Object next() throws SQLException {
            if (hasNext()) {
                CenbdtPlantillaCampos myCenbdtPlantillaCampos;
                myCenbdtPlantillaCampos = new CenbdtPlantillaCampos();
                myCenbdtPlantillaCampos.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtPlantillaCampos;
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
