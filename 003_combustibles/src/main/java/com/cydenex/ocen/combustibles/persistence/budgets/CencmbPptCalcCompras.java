package com.cydenex.ocen.combustibles.persistence.budgets;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CencmbPptCalcCompras {

    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PPT_CALC_COMPRAS(ID_CALC_COMPRAS,ID_PRESUPUESTO,ID_TIPO,ID_SUBTIPO,ID_COMBUSTIBLE,ID_CFG_UNID_PRESUP,ID_UNIDAD,N_USUARIO,FEC_HOR_ACT,ID_UNIDAD_UE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";

    private static final String SQL_DELETE = "DELETE FROM CENCMB_PPT_CALC_COMPRAS WHERE ID_CALC_COMPRAS=? AND OPTIMIST_LOCK=?";

    private static final String SQL_READ = "SELECT * FROM CENCMB_PPT_CALC_COMPRAS WHERE ID_CALC_COMPRAS=?";

    /**
     * ID_CALC_COMPRAS Calculo de compras / Identificador de una estructura de OS
     */
    private long idCalcCompras;

    /**
     * If this attribute is considerate to be included into the SQL statement
     * this value suggest to put an <code>null</code> value.
     */
    private boolean idCalcComprasNull = true;

    /**
     * Identify if this attribute has been included in some update operation.
     */
    private boolean idCalcComprasModified = false;

    /**
     * ID_PRESUPUESTO Presupuesto / Identificador de la consideración dentro del presupuesto.
     */
    private long idPresupuesto;

    /**
     * If this attribute is considerate to be included into the SQL statement
     * this value suggest to put an <code>null</code> value.
     */
    private boolean idPresupuestoNull = true;

    /**
     * Identify if this attribute has been included in some update operation.
     */
    private boolean idPresupuestoModified = false;

    /**
     * ID_TIPO Tipo / Identificador de la consideración dentro del tipo (operativa o reserva) en OS
     */
    private long idTipo;

    /**
     * If this attribute is considerate to be included into the SQL statement
     * this value suggest to put an <code>null</code> value.
     */
    private boolean idTipoNull = true;

    /**
     * Identify if this attribute has been included in some update operation.
     */
    private boolean idTipoModified = false;

    /**
     * ID_SUBTIPO Subtipo / Identificador de la consideración dentro del subtipo (real o necesaria) en OS
     */
    private long idSubtipo;

    /**
     * If this attribute is considerate to be included into the SQL statement
     * this value suggest to put an <code>null</code> value.
     */
    private boolean idSubtipoNull = true;

    /**
     * Identify if this attribute has been included in some update operation.
     */
    private boolean idSubtipoModified = false;

    /**
     * ID_COMBUSTIBLE Combustible / Identificador del combustible en OS
     */
    private long idCombustible;

    /**
     * If this attribute is considerate to be included into the SQL statement
     * this value suggest to put an <code>null</code> value.
     */
    private boolean idCombustibleNull = true;

    /**
     * Identify if this attribute has been included in some update operation.
     */
    private boolean idCombustibleModified = false;

    /**
     * ID_CFG_UNID_PRESUP Configuración por unidad presupuestable / Identificador de la configuración de unidad presupuestable.
     */
    private long idCfgUnidPresup;

    /**
     * If this attribute is considerate to be included into the SQL statement
     * this value suggest to put an <code>null</code> value.
     */
    private boolean idCfgUnidPresupNull = true;

    /**
     * Identify if this attribute has been included in some update operation.
     */
    private boolean idCfgUnidPresupModified = false;

    /**
     * ID_UNIDAD Unidad / Identificador de la unidad en OS
     */
    private long idUnidad;

    /**
     * If this attribute is considerate to be included into the SQL statement
     * this value suggest to put an <code>null</code> value.
     */
    private boolean idUnidadNull = true;

    /**
     * Identify if this attribute has been included in some update operation.
     */
    private boolean idUnidadModified = false;

    /**
     * N_USUARIO El usuario que ha actualizado el registro por último.
     */
    private long nUsuario;

    /**
     * If this attribute is considerate to be included into the SQL statement
     * this value suggest to put an <code>null</code> value.
     */
    private boolean nUsuarioNull = true;

    /**
     * Identify if this attribute has been included in some update operation.
     */
    private boolean nUsuarioModified = false;

    /**
     * FEC_HOR_ACT La fecha y hora de la última actualización.
     */
    private  Date fecHorAct;

    /**
     * If this attribute is considerate to be included into the SQL statement
     * this value suggest to put an <code>null</code> value.
     */
    private boolean fecHorActNull = true;

    /**
     * Identify if this attribute has been included in some update operation.
     */
    private boolean fecHorActModified = false;

    /**
     * OPTIMIST_LOCK Campo para el acceso optimista
     */
    private long optimistLock;

    /**
     * If this attribute is considerate to be included into the SQL statement
     * this value suggest to put an <code>null</code> value.
     */
    private boolean optimistLockNull = true;

    /**
     * Identify if this attribute has been included in some update operation.
     */
    private boolean optimistLockModified = false;

    /**
     * ID_UNIDAD_UE Unidad utilizada por la entidad / Identificador de la unidad utilizada por la entidad
     */
    private long idUnidadUe;

    /**
     * If this attribute is considerate to be included into the SQL statement
     * this value suggest to put an <code>null</code> value.
     */
    private boolean idUnidadUeNull = true;

    /**
     * Identify if this attribute has been included in some update operation.
     */
    private boolean idUnidadUeModified = false;

    // Setters and getters

    /**
     * Returns the idCalcCompras attribute.
     * 
     * @return a value of long.
     */
    public long getIdCalcCompras() {
        return(idCalcCompras);
    }

    /**
     * Assign a value and set up the modification flags of the idCalcCompras attribute.
     * 
     * @param _idCalcCompras The new value of the attribute.
     */
    public void setIdCalcCompras (long _idCalcCompras) {
        idCalcCompras = _idCalcCompras;
        idCalcComprasModified = true;
        idCalcComprasNull = false;
    }

    /**
     * Assigns a null value and sets up the modification flags of the idCalcCompras attribute.
     */
    public void setNullIdCalcCompras() {
        idCalcCompras = 0L;
        idCalcComprasModified = true;
        idCalcComprasNull = true;
    }

    /**
     * Calculates the summatory for the specified column.
     * 
     * @param _connection the database connection.
     * @param _where the where criteria.
     * @throws SQLException
     * @return the qty.    
     */
    public static double sumIdCalcCompras(Connection _connection, String _where) throws SQLException {
        return(CencmbPptCalcCompras.sumByCriteria(_connection, _where, "ID_CALC_COMPRAS"));
    }

    /**
     * Returns if the idCalcCompras attribute is considera as null or not.
     * When trying to generate the SQL statement for a field considered as null,
     * this should contain null, not zeros.
     * 
     * @return boolean
     */
    public boolean isNullIdCalcCompras() {
        return(idCalcComprasNull);
    }

    /**
     * Returns the idPresupuesto attribute.
     * 
     * @return a value of long.
     */
    public long getIdPresupuesto() {
        return(idPresupuesto);
    }

    /**
     * Assign a value and set up the modification flags of the idPresupuesto attribute.
     * 
     * @param _idPresupuesto The new value of the attribute.
     */
    public void setIdPresupuesto (long _idPresupuesto) {
        idPresupuesto = _idPresupuesto;
        idPresupuestoModified = true;
        idPresupuestoNull = false;
    }

    /**
     * Assigns a null value and sets up the modification flags of the idPresupuesto attribute.
     */
    public void setNullIdPresupuesto() {
        idPresupuesto = 0L;
        idPresupuestoModified = true;
        idPresupuestoNull = true;
    }

    /**
     * Calculates the summatory for the specified column.
     * 
     * @param _connection the database connection.
     * @param _where the where criteria.
     * @throws SQLException
     * @return the qty.    
     */
    public static double sumIdPresupuesto(Connection _connection, String _where) throws SQLException {
        return(CencmbPptCalcCompras.sumByCriteria(_connection, _where, "ID_PRESUPUESTO"));
    }

    /**
     * Returns if the idPresupuesto attribute is considera as null or not.
     * When trying to generate the SQL statement for a field considered as null,
     * this should contain null, not zeros.
     * 
     * @return boolean
     */
    public boolean isNullIdPresupuesto() {
        return(idPresupuestoNull);
    }

    /**
     * Returns the idTipo attribute.
     * 
     * @return a value of long.
     */
    public long getIdTipo() {
        return(idTipo);
    }

    /**
     * Assign a value and set up the modification flags of the idTipo attribute.
     * 
     * @param _idTipo The new value of the attribute.
     */
    public void setIdTipo (long _idTipo) {
        idTipo = _idTipo;
        idTipoModified = true;
        idTipoNull = false;
    }

    /**
     * Assigns a null value and sets up the modification flags of the idTipo attribute.
     */
    public void setNullIdTipo() {
        idTipo = 0L;
        idTipoModified = true;
        idTipoNull = true;
    }

    /**
     * Calculates the summatory for the specified column.
     * 
     * @param _connection the database connection.
     * @param _where the where criteria.
     * @throws SQLException
     * @return the qty.    
     */
    public static double sumIdTipo(Connection _connection, String _where) throws SQLException {
        return(CencmbPptCalcCompras.sumByCriteria(_connection, _where, "ID_TIPO"));
    }

    /**
     * Returns if the idTipo attribute is considera as null or not.
     * When trying to generate the SQL statement for a field considered as null,
     * this should contain null, not zeros.
     * 
     * @return boolean
     */
    public boolean isNullIdTipo() {
        return(idTipoNull);
    }

    /**
     * Returns the idSubtipo attribute.
     * 
     * @return a value of long.
     */
    public long getIdSubtipo() {
        return(idSubtipo);
    }

    /**
     * Assign a value and set up the modification flags of the idSubtipo attribute.
     * 
     * @param _idSubtipo The new value of the attribute.
     */
    public void setIdSubtipo (long _idSubtipo) {
        idSubtipo = _idSubtipo;
        idSubtipoModified = true;
        idSubtipoNull = false;
    }

    /**
     * Assigns a null value and sets up the modification flags of the idSubtipo attribute.
     */
    public void setNullIdSubtipo() {
        idSubtipo = 0L;
        idSubtipoModified = true;
        idSubtipoNull = true;
    }

    /**
     * Calculates the summatory for the specified column.
     * 
     * @param _connection the database connection.
     * @param _where the where criteria.
     * @throws SQLException
     * @return the qty.    
     */
    public static double sumIdSubtipo(Connection _connection, String _where) throws SQLException {
        return(CencmbPptCalcCompras.sumByCriteria(_connection, _where, "ID_SUBTIPO"));
    }

    /**
     * Returns if the idSubtipo attribute is considera as null or not.
     * When trying to generate the SQL statement for a field considered as null,
     * this should contain null, not zeros.
     * 
     * @return boolean
     */
    public boolean isNullIdSubtipo() {
        return(idSubtipoNull);
    }

    /**
     * Returns the idCombustible attribute.
     * 
     * @return a value of long.
     */
    public long getIdCombustible() {
        return(idCombustible);
    }

    /**
     * Assign a value and set up the modification flags of the idCombustible attribute.
     * 
     * @param _idCombustible The new value of the attribute.
     */
    public void setIdCombustible (long _idCombustible) {
        idCombustible = _idCombustible;
        idCombustibleModified = true;
        idCombustibleNull = false;
    }

    /**
     * Assigns a null value and sets up the modification flags of the idCombustible attribute.
     */
    public void setNullIdCombustible() {
        idCombustible = 0L;
        idCombustibleModified = true;
        idCombustibleNull = true;
    }

    /**
     * Calculates the summatory for the specified column.
     * 
     * @param _connection the database connection.
     * @param _where the where criteria.
     * @throws SQLException
     * @return the qty.    
     */
    public static double sumIdCombustible(Connection _connection, String _where) throws SQLException {
        return(CencmbPptCalcCompras.sumByCriteria(_connection, _where, "ID_COMBUSTIBLE"));
    }

    /**
     * Returns if the idCombustible attribute is considera as null or not.
     * When trying to generate the SQL statement for a field considered as null,
     * this should contain null, not zeros.
     * 
     * @return boolean
     */
    public boolean isNullIdCombustible() {
        return(idCombustibleNull);
    }

    /**
     * Returns the idCfgUnidPresup attribute.
     * 
     * @return a value of long.
     */
    public long getIdCfgUnidPresup() {
        return(idCfgUnidPresup);
    }

    /**
     * Assign a value and set up the modification flags of the idCfgUnidPresup attribute.
     * 
     * @param _idCfgUnidPresup The new value of the attribute.
     */
    public void setIdCfgUnidPresup (long _idCfgUnidPresup) {
        idCfgUnidPresup = _idCfgUnidPresup;
        idCfgUnidPresupModified = true;
        idCfgUnidPresupNull = false;
    }

    /**
     * Assigns a null value and sets up the modification flags of the idCfgUnidPresup attribute.
     */
    public void setNullIdCfgUnidPresup() {
        idCfgUnidPresup = 0L;
        idCfgUnidPresupModified = true;
        idCfgUnidPresupNull = true;
    }

    /**
     * Calculates the summatory for the specified column.
     * 
     * @param _connection the database connection.
     * @param _where the where criteria.
     * @throws SQLException
     * @return the qty.    
     */
    public static double sumIdCfgUnidPresup(Connection _connection, String _where) throws SQLException {
        return(CencmbPptCalcCompras.sumByCriteria(_connection, _where, "ID_CFG_UNID_PRESUP"));
    }

    /**
     * Returns if the idCfgUnidPresup attribute is considera as null or not.
     * When trying to generate the SQL statement for a field considered as null,
     * this should contain null, not zeros.
     * 
     * @return boolean
     */
    public boolean isNullIdCfgUnidPresup() {
        return(idCfgUnidPresupNull);
    }

    /**
     * Returns the idUnidad attribute.
     * 
     * @return a value of long.
     */
    public long getIdUnidad() {
        return(idUnidad);
    }

    /**
     * Assign a value and set up the modification flags of the idUnidad attribute.
     * 
     * @param _idUnidad The new value of the attribute.
     */
    public void setIdUnidad (long _idUnidad) {
        idUnidad = _idUnidad;
        idUnidadModified = true;
        idUnidadNull = false;
    }

    /**
     * Assigns a null value and sets up the modification flags of the idUnidad attribute.
     */
    public void setNullIdUnidad() {
        idUnidad = 0L;
        idUnidadModified = true;
        idUnidadNull = true;
    }

    /**
     * Calculates the summatory for the specified column.
     * 
     * @param _connection the database connection.
     * @param _where the where criteria.
     * @throws SQLException
     * @return the qty.    
     */
    public static double sumIdUnidad(Connection _connection, String _where) throws SQLException {
        return(CencmbPptCalcCompras.sumByCriteria(_connection, _where, "ID_UNIDAD"));
    }

    /**
     * Returns if the idUnidad attribute is considera as null or not.
     * When trying to generate the SQL statement for a field considered as null,
     * this should contain null, not zeros.
     * 
     * @return boolean
     */
    public boolean isNullIdUnidad() {
        return(idUnidadNull);
    }

    /**
     * Returns the N_USUARIO attribute.
     * 
     * @return a value of long.
     */
    public long getNUsuario() {
        return(nUsuario);
    }

    /**
     * Assign a value and set up the modification flags of the N_USUARIO attribute.
     * 
     * @param _nUsuario The new value of the attribute.
     */
    public void setNUsuario (long _nUsuario) {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }

    /**
     * Assigns a null value and sets up the modification flags of the N_USUARIO attribute.
     */
    public void setNullNUsuario() {
        nUsuario = 0L;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    /**
     * Calculates the summatory for the specified column.
     * 
     * @param _connection the database connection.
     * @param _where the where criteria.
     * @throws SQLException
     * @return the qty.    
     */
    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
        return(CencmbPptCalcCompras.sumByCriteria(_connection, _where, "N_USUARIO"));
    }

    /**
     * Returns if the N_USUARIO attribute is considera as null or not.
     * When trying to generate the SQL statement for a field considered as null,
     * this should contain null, not zeros.
     * 
     * @return boolean
     */
    public boolean isNullNUsuario() {
        return(nUsuarioNull);
    }

    /**
     * Returns the FEC_HOR_ACT attribute.
     * 
     * @return a value of Date.
     */
    public Date getFecHorAct() {
        return(fecHorAct);
    }

    /**
     * Assign a value and set up the modification flags of the FEC_HOR_ACT attribute.
     * 
     * @param _fecHorAct The new value of the attribute.
     */
    public void setFecHorAct (Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (null == fecHorAct);
    }

    /**
     * Assign a value and set up the modification flags of the FEC_HOR_ACT attribute.
     * 
     * @param _fecHorAct The new value of the attribute.
     */
    public void setFecHorActExtended (Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (null == fecHorAct);
    }

    /**
     * Assigns a null value and sets up the modification flags of the FEC_HOR_ACT attribute.
     */
    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    /**
     * Returns if the FEC_HOR_ACT attribute is considera as null or not.
     * When trying to generate the SQL statement for a field considered as null,
     * this should contain null, not zeros.
     * 
     * @return boolean
     */
    public boolean isNullFecHorAct() {
        return(fecHorActNull);
    }

    /**
     * Returns the OPTIMIST_LOCK attribute.
     * 
     * @return a value of long.
     */
    public long getOptimistLock() {
        return(optimistLock);
    }

    /**
     * Assign a value and set up the modification flags of the OPTIMIST_LOCK attribute.
     * 
     * @param _optimistLock The new value of the attribute.
     */
    public void setOptimistLock (long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Assigns a null value and sets up the modification flags of the OPTIMIST_LOCK attribute.
     */
    public void setNullOptimistLock() {
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Calculates the summatory for the specified column.
     * 
     * @param _connection the database connection.
     * @param _where the where criteria.
     * @throws SQLException
     * @return the qty.    
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return(CencmbPptCalcCompras.sumByCriteria(_connection, _where, "OPTIMIST_LOCK"));
    }

    /**
     * Returns if the OPTIMIST_LOCK attribute is considera as null or not.
     * When trying to generate the SQL statement for a field considered as null,
     * this should contain null, not zeros.
     * 
     * @return boolean
     */
    public boolean isNullOptimistLock() {
        return(optimistLockNull);
    }

    /**
     * Returns the idUnidadUe attribute.
     * 
     * @return a value of long.
     */
    public long getIdUnidadUe() {
        return(idUnidadUe);
    }

    /**
     * Assign a value and set up the modification flags of the idUnidadUe attribute.
     * 
     * @param _idUnidadUe The new value of the attribute.
     */
    public void setIdUnidadUe (long _idUnidadUe) {
        idUnidadUe = _idUnidadUe;
        idUnidadUeModified = true;
        idUnidadUeNull = false;
    }

    /**
     * Assigns a null value and sets up the modification flags of the idUnidadUe attribute.
     */
    public void setNullIdUnidadUe() {
        idUnidadUe = 0L;
        idUnidadUeModified = true;
        idUnidadUeNull = true;
    }

    /**
     * Calculates the summatory for the specified column.
     * 
     * @param _connection the database connection.
     * @param _where the where criteria.
     * @throws SQLException
     * @return the qty.    
     */
    public static double sumIdUnidadUe(Connection _connection, String _where) throws SQLException {
        return(CencmbPptCalcCompras.sumByCriteria(_connection, _where, "ID_UNIDAD_UE"));
    }

    /**
     * Returns if the idUnidadUe attribute is considera as null or not.
     * When trying to generate the SQL statement for a field considered as null,
     * this should contain null, not zeros.
     * 
     * @return boolean
     */
    public boolean isNullIdUnidadUe() {
        return(idUnidadUeNull);
    }

    /**
     * Returns a copy of this entity bean, keeping the null state of each
     * attribute.
     * 
     * @return CencmbPptCalcCompras
     */
    public CencmbPptCalcCompras copy() {
        CencmbPptCalcCompras newObj = new CencmbPptCalcCompras();
        if (idCalcComprasNull)
            newObj.setNullIdCalcCompras();
        else
            newObj.setIdCalcCompras(this.getIdCalcCompras());
        if (idPresupuestoNull)
            newObj.setNullIdPresupuesto();
        else
            newObj.setIdPresupuesto(this.getIdPresupuesto());
        if (idTipoNull)
            newObj.setNullIdTipo();
        else
            newObj.setIdTipo(this.getIdTipo());
        if (idSubtipoNull)
            newObj.setNullIdSubtipo();
        else
            newObj.setIdSubtipo(this.getIdSubtipo());
        if (idCombustibleNull)
            newObj.setNullIdCombustible();
        else
            newObj.setIdCombustible(this.getIdCombustible());
        if (idCfgUnidPresupNull)
            newObj.setNullIdCfgUnidPresup();
        else
            newObj.setIdCfgUnidPresup(this.getIdCfgUnidPresup());
        if (idUnidadNull)
            newObj.setNullIdUnidad();
        else
            newObj.setIdUnidad(this.getIdUnidad());
        if (nUsuarioNull)
            newObj.setNullNUsuario();
        else
            newObj.setNUsuario(this.getNUsuario());
        if (fecHorActNull) {
            newObj.setNullFecHorAct();
        }
        else {
            newObj.setFecHorAct(this.getFecHorAct());
        }
        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(this.getOptimistLock());
        if (idUnidadUeNull)
            newObj.setNullIdUnidadUe();
        else
            newObj.setIdUnidadUe(this.getIdUnidadUe());
        return newObj;
    }

    /**
     * Reset the modification flags.
     */
    protected void resetModifiedFlags() {
        idCalcComprasModified = false;
        idPresupuestoModified = false;
        idTipoModified = false;
        idSubtipoModified = false;
        idCombustibleModified = false;
        idCfgUnidPresupModified = false;
        idUnidadModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
        idUnidadUeModified = false;
    }

    /**
     * Set the modification flags.
     */
    protected void setModifiedFlags() {
        idCalcComprasModified = true;
        idPresupuestoModified = true;
        idTipoModified = true;
        idSubtipoModified = true;
        idCombustibleModified = true;
        idCfgUnidPresupModified = true;
        idUnidadModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
        idUnidadUeModified = true;
    }

    /**
     * Inserts the entity bean into the database. Only the attributes whose
     * modification flag is on are included; if such an attribute is considered
     * <code>null</code> then it will be set as null regardless of its current value.
     * 
     * @param _connection the connection object to the database.
     * @throws SQLException
     * @return true if this record's changes has been applied to the database
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(11*15);
        StringBuffer strValues = new StringBuffer(11*3);
        char cFirstTime = ' ';

        // stamp the update time unless it has been set explicitly
        if (!this.fecHorActModified) {
            this.setFecHorAct(new Date(System.currentTimeMillis()));
        }

        // construct the statement
        if(this.idCalcComprasModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("ID_CALC_COMPRAS").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(this.idPresupuestoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("ID_PRESUPUESTO").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(this.idTipoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("ID_TIPO").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(this.idSubtipoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("ID_SUBTIPO").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(this.idCombustibleModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("ID_COMBUSTIBLE").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(this.idCfgUnidPresupModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("ID_CFG_UNID_PRESUP").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(this.idUnidadModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("ID_UNIDAD").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(this.nUsuarioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("N_USUARIO").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(this.fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("FEC_HOR_ACT").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(this.idUnidadUeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("ID_UNIDAD_UE").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        strColumns.append(cFirstTime);
        strColumns.append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_PPT_CALC_COMPRAS(").append(strColumns);
        strSentence.append(") VALUES (").append(strValues).append(")");

        // then, prepare each attributed data into the database
        // a correlative index is maintained in order
        // to set the appropiated parameter 
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());

            // parse and set each attribute value
            if (idCalcComprasModified) {
                if (idCalcComprasNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, this.idCalcCompras);
                }
                iIndex++;
            }
            if (idPresupuestoModified) {
                if (idPresupuestoNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, this.idPresupuesto);
                }
                iIndex++;
            }
            if (idTipoModified) {
                if (idTipoNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, this.idTipo);
                }
                iIndex++;
            }
            if (idSubtipoModified) {
                if (idSubtipoNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, this.idSubtipo);
                }
                iIndex++;
            }
            if (idCombustibleModified) {
                if (idCombustibleNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, this.idCombustible);
                }
                iIndex++;
            }
            if (idCfgUnidPresupModified) {
                if (idCfgUnidPresupNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, this.idCfgUnidPresup);
                }
                iIndex++;
            }
            if (idUnidadModified) {
                if (idUnidadNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, this.idUnidad);
                }
                iIndex++;
            }
            if (nUsuarioModified) {
                if (nUsuarioNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, this.nUsuario);
                }
                iIndex++;
            }
            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex, Types.DATE);
                }
                else {
                    ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
                }
                iIndex++;
            }
            if (idUnidadUeModified) {
                if (idUnidadUeNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, this.idUnidadUe);
                }
                iIndex++;
            }
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);

            // and finally execute the SQL statement
            ps.executeUpdate();
        }
        finally {
            if (ps != null) {
                ps.close();
            }
        }

        // update the modification flags based on the inserted data
        this.resetModifiedFlags();
        return true;
    }

    /**
     * Inserts all attributes of the entity bean into the database. The modification
     * flags are not used to choose the columns, so all the values for each one of
     * the attributes will be assigned to the database; attributes considered
     * <code>null</code> are stored as null. The modification flags are reset afterwards.
     * 
     * @param _connection  the connection object to the database.
     * @throws SQLException
     * @return true if all this bean's changes has been applied to the database
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        // prepare the statement
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(CencmbPptCalcCompras.SQL_INSERT_ALL);

            // parse and set each attribute value
            if (idCalcComprasNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, this.idCalcCompras);
            }
            iIndex++;
            if (idPresupuestoNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, this.idPresupuesto);
            }
            iIndex++;
            if (idTipoNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, this.idTipo);
            }
            iIndex++;
            if (idSubtipoNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, this.idSubtipo);
            }
            iIndex++;
            if (idCombustibleNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, this.idCombustible);
            }
            iIndex++;
            if (idCfgUnidPresupNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, this.idCfgUnidPresup);
            }
            iIndex++;
            if (idUnidadNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, this.idUnidad);
            }
            iIndex++;
            if (nUsuarioNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, this.nUsuario);
            }
            iIndex++;
            if (fecHorActNull) {
                ps.setNull(iIndex, Types.DATE);
            }
            else {
                ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
            }
            iIndex++;
            if (idUnidadUeNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, this.idUnidadUe);
            }
            iIndex++;
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);

            // and finally executes the SQL statement
            ps.executeUpdate();
        }
        finally {
            if (ps != null) {
                ps.close();
            }
        }
        this.resetModifiedFlags();
        return true;
    }

    /**
     * Updates the entity bean in the database. Only the attributes whose
     * modification flag is on are included; if such an attribute is considered
     * <code>null</code> then it will be set as null regardless of its current value.
     * 
     * @param _connection the connection object to the database.
     * @throws SQLException
     * @return true if this record's changes has been applied to the database
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(11*17);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1L;

        // stamp the update time unless it has been set explicitly
        if (!this.fecHorActModified) {
            this.setFecHorAct(new Date(System.currentTimeMillis()));
        }

        // construct the statement
        if(this.idCalcComprasModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_CALC_COMPRAS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(this.idPresupuestoModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_PRESUPUESTO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(this.idTipoModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_TIPO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(this.idSubtipoModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_SUBTIPO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(this.idCombustibleModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_COMBUSTIBLE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(this.idCfgUnidPresupModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_CFG_UNID_PRESUP").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(this.idUnidadModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_UNIDAD").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(this.nUsuarioModified) {
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(this.fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(this.idUnidadUeModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_UNIDAD_UE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK").append("=?");
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(79 + strSet.length());
            strSentence.append("UPDATE CENCMB_PPT_CALC_COMPRAS SET ").append(strSet);
            strSentence.append(" WHERE ID_CALC_COMPRAS=? AND OPTIMIST_LOCK=?");

            // then, prepare each attributed data into the database
            // a correlative index is maintained in order
            // to set the appropiated parameter 
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                // parse and set each attribute value
                if (idCalcComprasModified) {
                    if (idCalcComprasNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex, this.idCalcCompras);
                    }
                    iIndex++;
                }
                if (idPresupuestoModified) {
                    if (idPresupuestoNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex, this.idPresupuesto);
                    }
                    iIndex++;
                }
                if (idTipoModified) {
                    if (idTipoNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex, this.idTipo);
                    }
                    iIndex++;
                }
                if (idSubtipoModified) {
                    if (idSubtipoNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex, this.idSubtipo);
                    }
                    iIndex++;
                }
                if (idCombustibleModified) {
                    if (idCombustibleNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex, this.idCombustible);
                    }
                    iIndex++;
                }
                if (idCfgUnidPresupModified) {
                    if (idCfgUnidPresupNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex, this.idCfgUnidPresup);
                    }
                    iIndex++;
                }
                if (idUnidadModified) {
                    if (idUnidadNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex, this.idUnidad);
                    }
                    iIndex++;
                }
                if (nUsuarioModified) {
                    if (nUsuarioNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex, this.nUsuario);
                    }
                    iIndex++;
                }
                if (fecHorActModified) {
                    if (fecHorActNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    }
                    else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
                    }
                    iIndex++;
                }
                if (idUnidadUeModified) {
                    if (idUnidadUeNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex, this.idUnidadUe);
                    }
                    iIndex++;
                }

                // the optimistic lock cycles from 1 to 99
                if (this.optimistLock < 99L) {
                    lNextOptimistLock = this.optimistLock + 1;
                }
                else {
                    lNextOptimistLock = 1L;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, this.idCalcCompras);
                iIndex++;
                psUpdate.setLong(iIndex, this.optimistLock);

                // and finally execute the SQL statement
                if (psUpdate.executeUpdate()==0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_CALC_COMPRAS");
                }
            }
            finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }

            // update the modification flags based on the updated data
            setOptimistLock(lNextOptimistLock);
            this.resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes the entity bean in the database. The modification flags are not
     * used.
     * 
     * @param _connection the connection object to the database.
     * @throws SQLException
     * @return true if this record has been deleted successfully
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(CencmbPptCalcCompras.SQL_DELETE);
            ps.setLong(iIndex, this.idCalcCompras);
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);
            if (ps.executeUpdate()==0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_CALC_COMPRAS");
            }
        }
        finally {
            if (ps != null) {
                ps.close();
            }
        }
        setModifiedFlags();
        return true;
    }

    /**
     * Retrieves the values of the database register and returns an entity bean holding
     * those values.
     * 
     * @param _connection the connection object to the database.
     * @param _idCalcCompras the primary key of the entity.
     * @throws SQLException
     * @return a CencmbPptCalcCompras bean or <code>null</code> if the register could not
     * be found.
     */
    public static CencmbPptCalcCompras read(Connection _connection, long _idCalcCompras) throws SQLException {
        CencmbPptCalcCompras refCencmbPptCalcCompras = new CencmbPptCalcCompras();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(CencmbPptCalcCompras.SQL_READ);
        ps.setLong(iIndex, _idCalcCompras);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if(rs.next()) {
            refCencmbPptCalcCompras.loadResultSet(rs);
        }
        else {
            refCencmbPptCalcCompras = null;
        }
        ps.close();
        return(refCencmbPptCalcCompras);
    }

    /**
     * Loads the state of this class reading the necessary fields from an
     * opened <code>ResultSet</code>.
     * 
     * @param _rs the <code>ResultSet</code> instance from where to load
     * this object values.
     * @throws SQLException
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        this.idCalcCompras = _rs.getLong("ID_CALC_COMPRAS");
        this.idCalcComprasNull = _rs.wasNull();
        this.idPresupuesto = _rs.getLong("ID_PRESUPUESTO");
        this.idPresupuestoNull = _rs.wasNull();
        this.idTipo = _rs.getLong("ID_TIPO");
        this.idTipoNull = _rs.wasNull();
        this.idSubtipo = _rs.getLong("ID_SUBTIPO");
        this.idSubtipoNull = _rs.wasNull();
        this.idCombustible = _rs.getLong("ID_COMBUSTIBLE");
        this.idCombustibleNull = _rs.wasNull();
        this.idCfgUnidPresup = _rs.getLong("ID_CFG_UNID_PRESUP");
        this.idCfgUnidPresupNull = _rs.wasNull();
        this.idUnidad = _rs.getLong("ID_UNIDAD");
        this.idUnidadNull = _rs.wasNull();
        this.nUsuario = _rs.getLong("N_USUARIO");
        this.nUsuarioNull = _rs.wasNull();
        if (null == _rs.getDate("FEC_HOR_ACT"))
            this.fecHorAct = null;
        else {
            this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        }
        this.fecHorActNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        this.idUnidadUe = _rs.getLong("ID_UNIDAD_UE");
        this.idUnidadUeNull = _rs.wasNull();
        this.resetModifiedFlags();
    }

    /**
     * Retrieves all CencmbPptCalcCompras entity beans matching the specified WHERE
     * criteria and sorted using the specified ORDER BY criteria.
     * 
     * @param _connection the connection object to the database.
     * @param _where the criteria for the WHERE SQL clause (without the WHERE keyword).
     * @param _sort the criteria for the ORDER BY SQL clause (without the ORDER BY keyword).
     * @throws SQLException
     * @return a list of CencmbPptCalcCompras instances.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException{
        String query = "SELECT * FROM CENCMB_PPT_CALC_COMPRAS ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCencmbPptCalcComprases = new Vector();
        while (ls_rs.next()) {
            CencmbPptCalcCompras myCencmbPptCalcCompras = new CencmbPptCalcCompras();
            myCencmbPptCalcCompras.loadResultSet(ls_rs);
            myCencmbPptCalcComprases.addElement(myCencmbPptCalcCompras);
        }
        ls_rs.close();
        myStatement.close();
        return(myCencmbPptCalcComprases);
    }

    /**
     * Retrieves an iterator over CencmbPptCalcCompras entity beans matching the specified WHERE
     * criteria and sorted using the specified ORDER BY criteria.
     * 
     * @param _connection the connection object to the database.
     * @param _where the criteria for the WHERE SQL clause (without the WHERE keyword).
     * @param _sort the criteria for the ORDER BY SQL clause (without the ORDER BY keyword).
     * @throws SQLException
     * @return an iterator of CencmbPptCalcCompras instances.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException{
        String query = "SELECT * FROM CENCMB_PPT_CALC_COMPRAS ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // this statement and ResultSet must be closed
        // by the SQLIterator object
        ISQLIterator itCencmbPptCalcComprases = new SQLIterator(ls_rs);
        return(itCencmbPptCalcComprases);
    }

    /**
     * Calculates the number of entities matching the specified WHERE criteria.
     * 
     * @param _connection the connection object to the database.
     * @param _where the criteria for the where clause (without the WHERE keyword).
     * @throws SQLException
     * @return the number of entities matching the criteria.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PPT_CALC_COMPRAS ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return(ll_recordCount);
    }

    /**
     * Calculates the summatory of the attribute entities matching the specified
     * WHERE criteria.
     * 
     * @param _connection the connection object to the database.
     * @param _where the criteria for the where clause (without the WHERE keyword).
     * @param _columnName the column to calculate the summatory.
     * @throws SQLException
     * @return the summatory of the column over the entities matching the criteria.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PPT_CALC_COMPRAS ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return(ld_sumatory);
    }

    /**
     * Calculates the specified SQL function of the attribute entities matching the specified
     * WHERE criteria.
     * 
     * @param _connection the connection object to the database.
     * @param _where the criteria for the where clause (without the WHERE keyword).
     * @param _columnName the column to apply the function to.
     * @param _function the SQL function to apply in the selection.
     * @throws SQLException
     * @return the result of the function, or <code>null</code> if there is none.
     */
    private static Object functionByCriteria(Connection _connection, String _where,
                                             String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName +
                       ") AS CALCULATION FROM CENCMB_PPT_CALC_COMPRAS ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;

        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            }
            else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }

        ls_rs.close();
        myStatement.close();
        return(obj_result);
    }

    /**
     * Calculates the maximum of the attribute entities matching the specified
     * WHERE criteria.
     * 
     * @param _connection the connection object to the database.
     * @param _where the criteria for the where clause (without the WHERE keyword).
     * @param _columnName the column to calculate the maximum.
     * @throws SQLException
     * @return the maximum value of the column.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return(CencmbPptCalcCompras.functionByCriteria(_connection, _where, _columnName, "MAX"));
    }

    /**
     * Calculates the minimum of the attribute entities matching the specified
     * WHERE criteria.
     * 
     * @param _connection the connection object to the database.
     * @param _where the criteria for the where clause (without the WHERE keyword).
     * @param _columnName the column to calculate the minimum.
     * @throws SQLException
     * @return the minimum value of the column.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return(CencmbPptCalcCompras.functionByCriteria(_connection, _where, _columnName, "MIN"));
    }

    /**
     * Assign a new PK value to this entity bean.
     * 
     * @param _connection database connection.
     * @throws SQLException
     */
    public void newId(Connection _connection) throws SQLException {
        this.setIdCalcCompras(SequenceGeneratorManager.getInstance().getDefaultGenerator()
    		                 .getSequence("CENCMB_SEQ_PPT_CALC_COMPRAS", this.getClass().getName(), _connection));
    }

    /**
     * Assign a new PK value to this entity bean using a transient
     * connection for that purpose.
     * 
     * @throws SQLException
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            this.newId(conn);
        }
        finally {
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

        @Override
        public boolean hasNext() throws SQLException {
            return(ne);
        }

        @Override
        public Object next() throws SQLException {
            if (hasNext()) {
                CencmbPptCalcCompras myCencmbPptCalcCompras = new CencmbPptCalcCompras();
                myCencmbPptCalcCompras.loadResultSet(rs);
                ne = rs.next();
                return(myCencmbPptCalcCompras);
            }
            else {
                throw(new NoSuchElementException());
            }
        }

        @Override
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
