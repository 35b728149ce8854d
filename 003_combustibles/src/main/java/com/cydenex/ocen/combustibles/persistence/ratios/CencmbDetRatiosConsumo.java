package com.cydenex.ocen.combustibles.persistence.ratios;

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

/**
 * <p>
 * Objeto Java para la tabla: CENCMB_DET_RATIOS_CONSUMO. En <code>insertAll</code> se insertan todas las columnas
 * de la tabla. La clave primaria es <code>nDetRatiosConsumo</code>.
 */
public class CencmbDetRatiosConsumo {

    /** Sentencia SQL insertar. */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_DET_RATIOS_CONSUMO(N_DET_RATIOS_CONSUMO,N_USUARIO,FEC_HOR_ACT,N_RATIOS_CONSUMO_GRUPO,COD_TIPO_COMBUSTIBLE,CANTIDAD_TOTAL_CONSUMO,COSTE_TOTAL_CONSUMO,ENERGIA_CONSUMO_PCS,COD_UNIDAD_PCS,COD_TERM_EN_PCS,ENERGIA_CONSUMO_PCI,COD_UNIDAD_PCI,COD_TERM_EN_PCI,COD_SUBTIPO_COMBUSTIBLE,N_COMBUSTIBLE,CANTIDAD_TOTAL_CONSUMO_REAL,COSTE_TOTAL_CONSUMO_REAL,ENERGIA_CONSUMO_PCS_REAL,ENERGIA_CONSUMO_PCI_REAL,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENCMB_DET_RATIOS_CONSUMO WHERE N_DET_RATIOS_CONSUMO=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENCMB_DET_RATIOS_CONSUMO WHERE N_DET_RATIOS_CONSUMO=?";

    /** Columna N_DET_RATIOS_CONSUMO. */
    private long nDetRatiosConsumo;
    /** Atributo Null N_DET_RATIOS_CONSUMO. */
    private boolean nDetRatiosConsumoNull = true;
    /** Flag modificado N_DET_RATIOS_CONSUMO. */
    private boolean nDetRatiosConsumoModified = false;
    /** Columna N_USUARIO. */
    private long nUsuario;
    /** Atributo Null N_USUARIO. */
    private boolean nUsuarioNull = true;
    /** Flag modificado N_USUARIO. */
    private boolean nUsuarioModified = false;
    /** Columna OPTIMIST_LOCK. */
    private long optimistLock;
    /** Atributo Null OPTIMIST_LOCK. */
    private boolean optimistLockNull = true;
    /** Flag modificado OPTIMIST_LOCK. */
    private boolean optimistLockModified = false;
    /** Columna FEC_HOR_ACT. */
    private Date fecHorAct;
    /** Atributo Null FEC_HOR_ACT. */
    private boolean fecHorActNull = true;
    /** Flag modificado FEC_HOR_ACT. */
    private boolean fecHorActModified = false;
    /** Columna N_RATIOS_CONSUMO_GRUPO. */
    private long nRatiosConsumoGrupo;
    /** Atributo Null N_RATIOS_CONSUMO_GRUPO. */
    private boolean nRatiosConsumoGrupoNull = true;
    /** Flag modificado N_RATIOS_CONSUMO_GRUPO. */
    private boolean nRatiosConsumoGrupoModified = false;
    /** Columna COD_TIPO_COMBUSTIBLE. */
    private long codTipoCombustible;
    /** Atributo Null COD_TIPO_COMBUSTIBLE. */
    private boolean codTipoCombustibleNull = true;
    /** Flag modificado COD_TIPO_COMBUSTIBLE. */
    private boolean codTipoCombustibleModified = false;
    /** Columna CANTIDAD_TOTAL_CONSUMO. */
    private double cantidadTotalConsumo;
    /** Atributo Null CANTIDAD_TOTAL_CONSUMO. */
    private boolean cantidadTotalConsumoNull = true;
    /** Flag modificado CANTIDAD_TOTAL_CONSUMO. */
    private boolean cantidadTotalConsumoModified = false;
    /** Columna COSTE_TOTAL_CONSUMO. */
    private double costeTotalConsumo;
    /** Atributo Null COSTE_TOTAL_CONSUMO. */
    private boolean costeTotalConsumoNull = true;
    /** Flag modificado COSTE_TOTAL_CONSUMO. */
    private boolean costeTotalConsumoModified = false;
    /** Columna ENERGIA_CONSUMO_PCS. */
    private double energiaConsumoPcs;
    /** Atributo Null ENERGIA_CONSUMO_PCS. */
    private boolean energiaConsumoPcsNull = true;
    /** Flag modificado ENERGIA_CONSUMO_PCS. */
    private boolean energiaConsumoPcsModified = false;
    /** Columna COD_UNIDAD_PCS. */
    private long codUnidadPcs;
    /** Atributo Null COD_UNIDAD_PCS. */
    private boolean codUnidadPcsNull = true;
    /** Flag modificado COD_UNIDAD_PCS. */
    private boolean codUnidadPcsModified = false;
    /** Columna COD_TERM_EN_PCS. */
    private String codTermEnPcs;
    /** Atributo Null COD_TERM_EN_PCS. */
    private boolean codTermEnPcsNull = true;
    /** Flag modificado COD_TERM_EN_PCS. */
    private boolean codTermEnPcsModified = false;
    /** Columna ENERGIA_CONSUMO_PCI. */
    private double energiaConsumoPci;
    /** Atributo Null ENERGIA_CONSUMO_PCI. */
    private boolean energiaConsumoPciNull = true;
    /** Flag modificado ENERGIA_CONSUMO_PCI. */
    private boolean energiaConsumoPciModified = false;
    /** Columna COD_UNIDAD_PCI. */
    private long codUnidadPci;
    /** Atributo Null COD_UNIDAD_PCI. */
    private boolean codUnidadPciNull = true;
    /** Flag modificado COD_UNIDAD_PCI. */
    private boolean codUnidadPciModified = false;
    /** Columna COD_TERM_EN_PCI. */
    private String codTermEnPci;
    /** Atributo Null COD_TERM_EN_PCI. */
    private boolean codTermEnPciNull = true;
    /** Flag modificado COD_TERM_EN_PCI. */
    private boolean codTermEnPciModified = false;
    /** Columna COD_SUBTIPO_COMBUSTIBLE. */
    private long codSubtipoCombustible;
    /** Atributo Null COD_SUBTIPO_COMBUSTIBLE. */
    private boolean codSubtipoCombustibleNull = true;
    /** Flag modificado COD_SUBTIPO_COMBUSTIBLE. */
    private boolean codSubtipoCombustibleModified = false;
    /** Columna N_COMBUSTIBLE. */
    private long nCombustible;
    /** Atributo Null N_COMBUSTIBLE. */
    private boolean nCombustibleNull = true;
    /** Flag modificado N_COMBUSTIBLE. */
    private boolean nCombustibleModified = false;
    /** Columna CANTIDAD_TOTAL_CONSUMO_REAL. */
    private double cantidadTotalConsumoReal;
    /** Atributo Null CANTIDAD_TOTAL_CONSUMO_REAL. */
    private boolean cantidadTotalConsumoRealNull = true;
    /** Flag modificado CANTIDAD_TOTAL_CONSUMO_REAL. */
    private boolean cantidadTotalConsumoRealModified = false;
    /** Columna COSTE_TOTAL_CONSUMO_REAL. */
    private double costeTotalConsumoReal;
    /** Atributo Null COSTE_TOTAL_CONSUMO_REAL. */
    private boolean costeTotalConsumoRealNull = true;
    /** Flag modificado COSTE_TOTAL_CONSUMO_REAL. */
    private boolean costeTotalConsumoRealModified = false;
    /** Columna ENERGIA_CONSUMO_PCS_REAL. */
    private double energiaConsumoPcsReal;
    /** Atributo Null ENERGIA_CONSUMO_PCS_REAL. */
    private boolean energiaConsumoPcsRealNull = true;
    /** Flag modificado ENERGIA_CONSUMO_PCS_REAL. */
    private boolean energiaConsumoPcsRealModified = false;
    /** Columna ENERGIA_CONSUMO_PCI_REAL. */
    private double energiaConsumoPciReal;
    /** Atributo Null ENERGIA_CONSUMO_PCI_REAL. */
    private boolean energiaConsumoPciRealNull = true;
    /** Flag modificado ENERGIA_CONSUMO_PCI_REAL. */
    private boolean energiaConsumoPciRealModified = false;

    /**
     * Obtener valor columna N_DET_RATIOS_CONSUMO.
     *
     * @return El valor
     */
    public long getNDetRatiosConsumo() {
        return nDetRatiosConsumo;
    }

    /**
     * Reiniciar valor columna N_DET_RATIOS_CONSUMO. Establecer el atributo N_DET_RATIOS_CONSUMO con el valor
     * indicado y actualizar el flag Modificado y sin valor.
     *
     * @param _nDetRatiosConsumo Valor a establecer.
     */
    public void setNDetRatiosConsumo(final long _nDetRatiosConsumo) {
        nDetRatiosConsumo = _nDetRatiosConsumo;
        nDetRatiosConsumoModified = true;
        nDetRatiosConsumoNull = false;
    }

    /**
     * Reiniciar valor columna N_DET_RATIOS_CONSUMO. Establecer el atributo N_DET_RATIOS_CONSUMO a nulo y
     * actualizar el flag Modificado y sin valor.
     */
    public void setNullNDetRatiosConsumo() {
        nDetRatiosConsumo = 0;
        nDetRatiosConsumoModified = true;
        nDetRatiosConsumoNull = true;
    }

    /**
     * Sumatoria columna N_DET_RATIOS_CONSUMO.
     *
     * @param _connection Conexion
     * @param _where Sentencia where (WHERE o emptystring).
     * @return El valor sumatoria
     * @exception SQLException
     */
    public static double sumNDetRatiosConsumo(final Connection _connection, final String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "N_DET_RATIOS_CONSUMO");
    }

    /**
     * Obtener indicador Null N_DET_RATIOS_CONSUMO.
     *
     * @return El valor null
     */
    public boolean isNullNDetRatiosConsumo() {
        return nDetRatiosConsumoNull;
    }

    /**
     * Obtener valor columna N_USUARIO.
     *
     * @return El valor
     */
    public long getNUsuario() {
        return nUsuario;
    }

    /**
     * Reiniciar valor columna N_USUARIO. Establecer el atributo N_USUARIO con el valor indicado y actualizar el
     * flag Modificado y sin valor.
     *
     * @param _nUsuario Valor a establecer.
     */
    public void setNUsuario(final long _nUsuario) {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }

    /**
     * Reiniciar valor columna N_USUARIO. Establecer el atributo N_USUARIO a nulo y actualizar el flag Modificado
     * y sin valor.
     */
    public void setNullNUsuario() {
        nUsuario = 0;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    /**
     * Sumatoria columna N_USUARIO.
     *
     * @param _connection Conexion
     * @param _where Sentencia where (WHERE o emptystring).
     * @return El valor sumatoria
     * @exception SQLException
     */
    public static double sumNUsuario(final Connection _connection, final String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }

    /**
     * Obtener indicador Null N_USUARIO.
     *
     * @return El valor null
     */
    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }

    /**
     * Obtener valor columna OPTIMIST_LOCK.
     *
     * @return El valor
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Reiniciar valor columna OPTIMIST_LOCK. Establecer el atributo OPTIMIST_LOCK con el valor indicado y
     * actualizar el flag Modificado y sin valor.
     *
     * @param _optimistLock Valor a establecer.
     */
    public void setOptimistLock(final long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Reiniciar valor columna OPTIMIST_LOCK. Establecer el atributo OPTIMIST_LOCK a nulo y actualizar el flag
     * Modificado y sin valor.
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Sumatoria columna OPTIMIST_LOCK.
     *
     * @param _connection Conexion
     * @param _where Sentencia where (WHERE o emptystring).
     * @return El valor sumatoria
     * @exception SQLException
     */
    public static double sumOptimistLock(final Connection _connection, final String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Obtener indicador Null OPTIMIST_LOCK.
     *
     * @return El valor null
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Obtener valor columna FEC_HOR_ACT.
     *
     * @return El valor
     */
    public Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * Reiniciar valor columna FEC_HOR_ACT. Establecer el atributo FEC_HOR_ACT con el valor indicado y actualizar
     * el flag Modificado y sin valor.
     *
     * @param _fecHorAct Valor a establecer.
     */
    public void setFecHorAct(final Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = fecHorAct == null ? true : false;
    }

    /**
     * Reiniciar valor columna FEC_HOR_ACT. Establecer el atributo FEC_HOR_ACT con el valor indicado y actualizar
     * el flag Modificado y sin valor.
     *
     * @param _fecHorAct Valor a establecer.
     */
    public void setFecHorActExtended(final Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = fecHorAct == null ? true : false;
    }

    /**
     * Reiniciar valor columna FEC_HOR_ACT. Establecer el atributo FEC_HOR_ACT a nulo y actualizar el flag
     * Modificado y sin valor.
     */
    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    /**
     * Obtener indicador Null FEC_HOR_ACT.
     *
     * @return El valor null
     */
    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    /**
     * Obtener valor columna N_RATIOS_CONSUMO_GRUPO.
     *
     * @return El valor
     */
    public long getNRatiosConsumoGrupo() {
        return nRatiosConsumoGrupo;
    }

    /**
     * Reiniciar valor columna N_RATIOS_CONSUMO_GRUPO. Establecer el atributo N_RATIOS_CONSUMO_GRUPO con el valor
     * indicado y actualizar el flag Modificado y sin valor.
     *
     * @param _nRatiosConsumoGrupo Valor a establecer.
     */
    public void setNRatiosConsumoGrupo(final long _nRatiosConsumoGrupo) {
        nRatiosConsumoGrupo = _nRatiosConsumoGrupo;
        nRatiosConsumoGrupoModified = true;
        nRatiosConsumoGrupoNull = false;
    }

    /**
     * Reiniciar valor columna N_RATIOS_CONSUMO_GRUPO. Establecer el atributo N_RATIOS_CONSUMO_GRUPO a nulo y
     * actualizar el flag Modificado y sin valor.
     */
    public void setNullNRatiosConsumoGrupo() {
        nRatiosConsumoGrupo = 0;
        nRatiosConsumoGrupoModified = true;
        nRatiosConsumoGrupoNull = true;
    }

    /**
     * Sumatoria columna N_RATIOS_CONSUMO_GRUPO.
     *
     * @param _connection Conexion
     * @param _where Sentencia where (WHERE o emptystring).
     * @return El valor sumatoria
     * @exception SQLException
     */
    public static double sumNRatiosConsumoGrupo(final Connection _connection, final String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "N_RATIOS_CONSUMO_GRUPO");
    }

    /**
     * Obtener indicador Null N_RATIOS_CONSUMO_GRUPO.
     *
     * @return El valor null
     */
    public boolean isNullNRatiosConsumoGrupo() {
        return nRatiosConsumoGrupoNull;
    }

    /**
     * Obtener valor columna COD_TIPO_COMBUSTIBLE.
     *
     * @return El valor
     */
    public long getCodTipoCombustible() {
        return codTipoCombustible;
    }

    /**
     * Reiniciar valor columna COD_TIPO_COMBUSTIBLE. Establecer el atributo COD_TIPO_COMBUSTIBLE con el valor
     * indicado y actualizar el flag Modificado y sin valor.
     *
     * @param _codTipoCombustible Valor a establecer.
     */
    public void setCodTipoCombustible(final long _codTipoCombustible) {
        codTipoCombustible = _codTipoCombustible;
        codTipoCombustibleModified = true;
        codTipoCombustibleNull = false;
    }

    /**
     * Reiniciar valor columna COD_TIPO_COMBUSTIBLE. Establecer el atributo COD_TIPO_COMBUSTIBLE a nulo y
     * actualizar el flag Modificado y sin valor.
     */
    public void setNullCodTipoCombustible() {
        codTipoCombustible = 0;
        codTipoCombustibleModified = true;
        codTipoCombustibleNull = true;
    }

    /**
     * Sumatoria columna COD_TIPO_COMBUSTIBLE.
     *
     * @param _connection Conexion
     * @param _where Sentencia where (WHERE o emptystring).
     * @return El valor sumatoria
     * @exception SQLException
     */
    public static double sumCodTipoCombustible(final Connection _connection, final String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "COD_TIPO_COMBUSTIBLE");
    }

    /**
     * Obtener indicador Null COD_TIPO_COMBUSTIBLE.
     *
     * @return El valor null
     */
    public boolean isNullCodTipoCombustible() {
        return codTipoCombustibleNull;
    }

    /**
     * Obtener valor columna CANTIDAD_TOTAL_CONSUMO.
     *
     * @return El valor
     */
    public double getCantidadTotalConsumo() {
        return cantidadTotalConsumo;
    }

    /**
     * Reiniciar valor columna CANTIDAD_TOTAL_CONSUMO. Establecer el atributo CANTIDAD_TOTAL_CONSUMO con el valor
     * indicado y actualizar el flag Modificado y sin valor.
     *
     * @param _cantidadTotalConsumo Valor a establecer.
     */
    public void setCantidadTotalConsumo(final double _cantidadTotalConsumo) {
        cantidadTotalConsumo = _cantidadTotalConsumo;
        cantidadTotalConsumoModified = true;
        cantidadTotalConsumoNull = false;
    }

    /**
     * Reiniciar valor columna CANTIDAD_TOTAL_CONSUMO. Establecer el atributo CANTIDAD_TOTAL_CONSUMO a nulo y
     * actualizar el flag Modificado y sin valor.
     */
    public void setNullCantidadTotalConsumo() {
        cantidadTotalConsumo = 0;
        cantidadTotalConsumoModified = true;
        cantidadTotalConsumoNull = true;
    }

    /**
     * Sumatoria columna CANTIDAD_TOTAL_CONSUMO.
     *
     * @param _connection Conexion
     * @param _where Sentencia where (WHERE o emptystring).
     * @return El valor sumatoria
     * @exception SQLException
     */
    public static double sumCantidadTotalConsumo(final Connection _connection, final String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "CANTIDAD_TOTAL_CONSUMO");
    }

    /**
     * Obtener indicador Null CANTIDAD_TOTAL_CONSUMO.
     *
     * @return El valor null
     */
    public boolean isNullCantidadTotalConsumo() {
        return cantidadTotalConsumoNull;
    }

    /**
     * Obtener valor columna COSTE_TOTAL_CONSUMO.
     *
     * @return El valor
     */
    public double getCosteTotalConsumo() {
        return costeTotalConsumo;
    }

    /**
     * Reiniciar valor columna COSTE_TOTAL_CONSUMO. Establecer el atributo COSTE_TOTAL_CONSUMO con el valor
     * indicado y actualizar el flag Modificado y sin valor.
     *
     * @param _costeTotalConsumo Valor a establecer.
     */
    public void setCosteTotalConsumo(final double _costeTotalConsumo) {
        costeTotalConsumo = _costeTotalConsumo;
        costeTotalConsumoModified = true;
        costeTotalConsumoNull = false;
    }

    /**
     * Reiniciar valor columna COSTE_TOTAL_CONSUMO. Establecer el atributo COSTE_TOTAL_CONSUMO a nulo y
     * actualizar el flag Modificado y sin valor.
     */
    public void setNullCosteTotalConsumo() {
        costeTotalConsumo = 0;
        costeTotalConsumoModified = true;
        costeTotalConsumoNull = true;
    }

    /**
     * Sumatoria columna COSTE_TOTAL_CONSUMO.
     *
     * @param _connection Conexion
     * @param _where Sentencia where (WHERE o emptystring).
     * @return El valor sumatoria
     * @exception SQLException
     */
    public static double sumCosteTotalConsumo(final Connection _connection, final String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "COSTE_TOTAL_CONSUMO");
    }

    /**
     * Obtener indicador Null COSTE_TOTAL_CONSUMO.
     *
     * @return El valor null
     */
    public boolean isNullCosteTotalConsumo() {
        return costeTotalConsumoNull;
    }

    /**
     * Obtener valor columna ENERGIA_CONSUMO_PCS.
     *
     * @return El valor
     */
    public double getEnergiaConsumoPcs() {
        return energiaConsumoPcs;
    }

    /**
     * Reiniciar valor columna ENERGIA_CONSUMO_PCS. Establecer el atributo ENERGIA_CONSUMO_PCS con el valor
     * indicado y actualizar el flag Modificado y sin valor.
     *
     * @param _energiaConsumoPcs Valor a establecer.
     */
    public void setEnergiaConsumoPcs(final double _energiaConsumoPcs) {
        energiaConsumoPcs = _energiaConsumoPcs;
        energiaConsumoPcsModified = true;
        energiaConsumoPcsNull = false;
    }

    /**
     * Reiniciar valor columna ENERGIA_CONSUMO_PCS. Establecer el atributo ENERGIA_CONSUMO_PCS a nulo y
     * actualizar el flag Modificado y sin valor.
     */
    public void setNullEnergiaConsumoPcs() {
        energiaConsumoPcs = 0;
        energiaConsumoPcsModified = true;
        energiaConsumoPcsNull = true;
    }

    /**
     * Sumatoria columna ENERGIA_CONSUMO_PCS.
     *
     * @param _connection Conexion
     * @param _where Sentencia where (WHERE o emptystring).
     * @return El valor sumatoria
     * @exception SQLException
     */
    public static double sumEnergiaConsumoPcs(final Connection _connection, final String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "ENERGIA_CONSUMO_PCS");
    }

    /**
     * Obtener indicador Null ENERGIA_CONSUMO_PCS.
     *
     * @return El valor null
     */
    public boolean isNullEnergiaConsumoPcs() {
        return energiaConsumoPcsNull;
    }

    /**
     * Obtener valor columna COD_UNIDAD_PCS.
     *
     * @return El valor
     */
    public long getCodUnidadPcs() {
        return codUnidadPcs;
    }

    /**
     * Reiniciar valor columna COD_UNIDAD_PCS. Establecer el atributo COD_UNIDAD_PCS con el valor indicado y
     * actualizar el flag Modificado y sin valor.
     *
     * @param _codUnidadPcs Valor a establecer.
     */
    public void setCodUnidadPcs(final long _codUnidadPcs) {
        codUnidadPcs = _codUnidadPcs;
        codUnidadPcsModified = true;
        codUnidadPcsNull = false;
    }

    /**
     * Reiniciar valor columna COD_UNIDAD_PCS. Establecer el atributo COD_UNIDAD_PCS a nulo y actualizar el flag
     * Modificado y sin valor.
     */
    public void setNullCodUnidadPcs() {
        codUnidadPcs = 0;
        codUnidadPcsModified = true;
        codUnidadPcsNull = true;
    }

    /**
     * Sumatoria columna COD_UNIDAD_PCS.
     *
     * @param _connection Conexion
     * @param _where Sentencia where (WHERE o emptystring).
     * @return El valor sumatoria
     * @exception SQLException
     */
    public static double sumCodUnidadPcs(final Connection _connection, final String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "COD_UNIDAD_PCS");
    }

    /**
     * Obtener indicador Null COD_UNIDAD_PCS.
     *
     * @return El valor null
     */
    public boolean isNullCodUnidadPcs() {
        return codUnidadPcsNull;
    }

    /**
     * Obtener valor columna COD_TERM_EN_PCS.
     *
     * @return El valor
     */
    public String getCodTermEnPcs() {
        if (codTermEnPcs == null) {
            return "";
        } else {
            if (codTermEnPcs.equals("null")) {
                return "";
            } else {
                return codTermEnPcs;
            }
        }
    }

    /**
     * Reiniciar valor columna COD_TERM_EN_PCS. Establecer el atributo COD_TERM_EN_PCS con el valor indicado y
     * actualizar el flag Modificado y sin valor.
     *
     * @param _codTermEnPcs Valor a establecer.
     */
    public void setCodTermEnPcs(final String _codTermEnPcs) {
        codTermEnPcs = _codTermEnPcs;
        codTermEnPcsModified = true;
        codTermEnPcsNull = codTermEnPcs == null ? true : false;
    }

    /**
     * Reiniciar valor columna COD_TERM_EN_PCS. Establecer el atributo COD_TERM_EN_PCS a nulo y actualizar el flag
     * Modificado y sin valor.
     */
    public void setNullCodTermEnPcs() {
        codTermEnPcs = null;
        codTermEnPcsModified = true;
        codTermEnPcsNull = true;
    }

    /**
     * Obtener indicador Null COD_TERM_EN_PCS.
     *
     * @return El valor null
     */
    public boolean isNullCodTermEnPcs() {
        return codTermEnPcsNull;
    }

    /**
     * Obtener valor columna ENERGIA_CONSUMO_PCI.
     *
     * @return El valor
     */
    public double getEnergiaConsumoPci() {
        return energiaConsumoPci;
    }

    /**
     * Reiniciar valor columna ENERGIA_CONSUMO_PCI. Establecer el atributo ENERGIA_CONSUMO_PCI con el valor
     * indicado y actualizar el flag Modificado y sin valor.
     *
     * @param _energiaConsumoPci Valor a establecer.
     */
    public void setEnergiaConsumoPci(final double _energiaConsumoPci) {
        energiaConsumoPci = _energiaConsumoPci;
        energiaConsumoPciModified = true;
        energiaConsumoPciNull = false;
    }

    /**
     * Reiniciar valor columna ENERGIA_CONSUMO_PCI. Establecer el atributo ENERGIA_CONSUMO_PCI a nulo y
     * actualizar el flag Modificado y sin valor.
     */
    public void setNullEnergiaConsumoPci() {
        energiaConsumoPci = 0;
        energiaConsumoPciModified = true;
        energiaConsumoPciNull = true;
    }

    /**
     * Sumatoria columna ENERGIA_CONSUMO_PCI.
     *
     * @param _connection Conexion
     * @param _where Sentencia where (WHERE o emptystring).
     * @return El valor sumatoria
     * @exception SQLException
     */
    public static double sumEnergiaConsumoPci(final Connection _connection, final String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "ENERGIA_CONSUMO_PCI");
    }

    /**
     * Obtener indicador Null ENERGIA_CONSUMO_PCI.
     *
     * @return El valor null
     */
    public boolean isNullEnergiaConsumoPci() {
        return energiaConsumoPciNull;
    }

    /**
     * Obtener valor columna COD_UNIDAD_PCI.
     *
     * @return El valor
     */
    public long getCodUnidadPci() {
        return codUnidadPci;
    }

    /**
     * Reiniciar valor columna COD_UNIDAD_PCI. Establecer el atributo COD_UNIDAD_PCI con el valor indicado y
     * actualizar el flag Modificado y sin valor.
     *
     * @param _codUnidadPci Valor a establecer.
     */
    public void setCodUnidadPci(final long _codUnidadPci) {
        codUnidadPci = _codUnidadPci;
        codUnidadPciModified = true;
        codUnidadPciNull = false;
    }

    /**
     * Reiniciar valor columna COD_UNIDAD_PCI. Establecer el atributo COD_UNIDAD_PCI a nulo y actualizar el flag
     * Modificado y sin valor.
     */
    public void setNullCodUnidadPci() {
        codUnidadPci = 0;
        codUnidadPciModified = true;
        codUnidadPciNull = true;
    }

    /**
     * Sumatoria columna COD_UNIDAD_PCI.
     *
     * @param _connection Conexion
     * @param _where Sentencia where (WHERE o emptystring).
     * @return El valor sumatoria
     * @exception SQLException
     */
    public static double sumCodUnidadPci(final Connection _connection, final String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "COD_UNIDAD_PCI");
    }

    /**
     * Obtener indicador Null COD_UNIDAD_PCI.
     *
     * @return El valor null
     */
    public boolean isNullCodUnidadPci() {
        return codUnidadPciNull;
    }

    /**
     * Obtener valor columna COD_TERM_EN_PCI.
     *
     * @return El valor
     */
    public String getCodTermEnPci() {
        if (codTermEnPci == null) {
            return "";
        } else {
            if (codTermEnPci.equals("null")) {
                return "";
            } else {
                return codTermEnPci;
            }
        }
    }

    /**
     * Reiniciar valor columna COD_TERM_EN_PCI. Establecer el atributo COD_TERM_EN_PCI con el valor indicado y
     * actualizar el flag Modificado y sin valor.
     *
     * @param _codTermEnPci Valor a establecer.
     */
    public void setCodTermEnPci(final String _codTermEnPci) {
        codTermEnPci = _codTermEnPci;
        codTermEnPciModified = true;
        codTermEnPciNull = codTermEnPci == null ? true : false;
    }

    /**
     * Reiniciar valor columna COD_TERM_EN_PCI. Establecer el atributo COD_TERM_EN_PCI a nulo y actualizar el flag
     * Modificado y sin valor.
     */
    public void setNullCodTermEnPci() {
        codTermEnPci = null;
        codTermEnPciModified = true;
        codTermEnPciNull = true;
    }

    /**
     * Obtener indicador Null COD_TERM_EN_PCI.
     *
     * @return El valor null
     */
    public boolean isNullCodTermEnPci() {
        return codTermEnPciNull;
    }

    /**
     * Obtener valor columna COD_SUBTIPO_COMBUSTIBLE.
     *
     * @return El valor
     */
    public long getCodSubtipoCombustible() {
        return codSubtipoCombustible;
    }

    /**
     * Reiniciar valor columna COD_SUBTIPO_COMBUSTIBLE. Establecer el atributo COD_SUBTIPO_COMBUSTIBLE con el
     * valor indicado y actualizar el flag Modificado y sin valor.
     *
     * @param _codSubtipoCombustible Valor a establecer.
     */
    public void setCodSubtipoCombustible(final long _codSubtipoCombustible) {
        codSubtipoCombustible = _codSubtipoCombustible;
        codSubtipoCombustibleModified = true;
        codSubtipoCombustibleNull = false;
    }

    /**
     * Reiniciar valor columna COD_SUBTIPO_COMBUSTIBLE. Establecer el atributo COD_SUBTIPO_COMBUSTIBLE a nulo y
     * actualizar el flag Modificado y sin valor.
     */
    public void setNullCodSubtipoCombustible() {
        codSubtipoCombustible = 0;
        codSubtipoCombustibleModified = true;
        codSubtipoCombustibleNull = true;
    }

    /**
     * Sumatoria columna COD_SUBTIPO_COMBUSTIBLE.
     *
     * @param _connection Conexion
     * @param _where Sentencia where (WHERE o emptystring).
     * @return El valor sumatoria
     * @exception SQLException
     */
    public static double sumCodSubtipoCombustible(final Connection _connection, final String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "COD_SUBTIPO_COMBUSTIBLE");
    }

    /**
     * Obtener indicador Null COD_SUBTIPO_COMBUSTIBLE.
     *
     * @return El valor null
     */
    public boolean isNullCodSubtipoCombustible() {
        return codSubtipoCombustibleNull;
    }

    /**
     * Obtener valor columna N_COMBUSTIBLE.
     *
     * @return El valor
     */
    public long getNCombustible() {
        return nCombustible;
    }

    /**
     * Reiniciar valor columna N_COMBUSTIBLE. Establecer el atributo N_COMBUSTIBLE con el valor indicado y
     * actualizar el flag Modificado y sin valor.
     *
     * @param _nCombustible Valor a establecer.
     */
    public void setNCombustible(final long _nCombustible) {
        nCombustible = _nCombustible;
        nCombustibleModified = true;
        nCombustibleNull = false;
    }

    /**
     * Reiniciar valor columna N_COMBUSTIBLE. Establecer el atributo N_COMBUSTIBLE a nulo y actualizar el flag
     * Modificado y sin valor.
     */
    public void setNullNCombustible() {
        nCombustible = 0;
        nCombustibleModified = true;
        nCombustibleNull = true;
    }

    /**
     * Sumatoria columna N_COMBUSTIBLE.
     *
     * @param _connection Conexion
     * @param _where Sentencia where (WHERE o emptystring).
     * @return El valor sumatoria
     * @exception SQLException
     */
    public static double sumNCombustible(final Connection _connection, final String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "N_COMBUSTIBLE");
    }

    /**
     * Obtener indicador Null N_COMBUSTIBLE.
     *
     * @return El valor null
     */
    public boolean isNullNCombustible() {
        return nCombustibleNull;
    }

    /**
     * Obtener valor columna CANTIDAD_TOTAL_CONSUMO_REAL.
     *
     * @return El valor
     */
    public double getCantidadTotalConsumoReal() {
        return cantidadTotalConsumoReal;
    }

    /**
     * Reiniciar valor columna CANTIDAD_TOTAL_CONSUMO_REAL. Establecer el atributo
     * CANTIDAD_TOTAL_CONSUMO_REAL con el valor indicado y actualizar el flag Modificado y sin valor.
     *
     * @param _cantidadTotalConsumoReal Valor a establecer.
     */
    public void setCantidadTotalConsumoReal(final double _cantidadTotalConsumoReal) {
        cantidadTotalConsumoReal = _cantidadTotalConsumoReal;
        cantidadTotalConsumoRealModified = true;
        cantidadTotalConsumoRealNull = false;
    }

    /**
     * Reiniciar valor columna CANTIDAD_TOTAL_CONSUMO_REAL. Establecer el atributo
     * CANTIDAD_TOTAL_CONSUMO_REAL a nulo y actualizar el flag Modificado y sin valor.
     */
    public void setNullCantidadTotalConsumoReal() {
        cantidadTotalConsumoReal = 0;
        cantidadTotalConsumoRealModified = true;
        cantidadTotalConsumoRealNull = true;
    }

    /**
     * Sumatoria columna CANTIDAD_TOTAL_CONSUMO_REAL.
     *
     * @param _connection Conexion
     * @param _where Sentencia where (WHERE o emptystring).
     * @return El valor sumatoria
     * @exception SQLException
     */
    public static double sumCantidadTotalConsumoReal(final Connection _connection, final String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "CANTIDAD_TOTAL_CONSUMO_REAL");
    }

    /**
     * Obtener indicador Null CANTIDAD_TOTAL_CONSUMO_REAL.
     *
     * @return El valor null
     */
    public boolean isNullCantidadTotalConsumoReal() {
        return cantidadTotalConsumoRealNull;
    }

    /**
     * Obtener valor columna COSTE_TOTAL_CONSUMO_REAL.
     *
     * @return El valor
     */
    public double getCosteTotalConsumoReal() {
        return costeTotalConsumoReal;
    }

    /**
     * Reiniciar valor columna COSTE_TOTAL_CONSUMO_REAL. Establecer el atributo COSTE_TOTAL_CONSUMO_REAL con el
     * valor indicado y actualizar el flag Modificado y sin valor.
     *
     * @param _costeTotalConsumoReal Valor a establecer.
     */
    public void setCosteTotalConsumoReal(final double _costeTotalConsumoReal) {
        costeTotalConsumoReal = _costeTotalConsumoReal;
        costeTotalConsumoRealModified = true;
        costeTotalConsumoRealNull = false;
    }

    /**
     * Reiniciar valor columna COSTE_TOTAL_CONSUMO_REAL. Establecer el atributo COSTE_TOTAL_CONSUMO_REAL a nulo y
     * actualizar el flag Modificado y sin valor.
     */
    public void setNullCosteTotalConsumoReal() {
        costeTotalConsumoReal = 0;
        costeTotalConsumoRealModified = true;
        costeTotalConsumoRealNull = true;
    }

    /**
     * Sumatoria columna COSTE_TOTAL_CONSUMO_REAL.
     *
     * @param _connection Conexion
     * @param _where Sentencia where (WHERE o emptystring).
     * @return El valor sumatoria
     * @exception SQLException
     */
    public static double sumCosteTotalConsumoReal(final Connection _connection, final String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "COSTE_TOTAL_CONSUMO_REAL");
    }

    /**
     * Obtener indicador Null COSTE_TOTAL_CONSUMO_REAL.
     *
     * @return El valor null
     */
    public boolean isNullCosteTotalConsumoReal() {
        return costeTotalConsumoRealNull;
    }

    /**
     * Obtener valor columna ENERGIA_CONSUMO_PCS_REAL.
     *
     * @return El valor
     */
    public double getEnergiaConsumoPcsReal() {
        return energiaConsumoPcsReal;
    }

    /**
     * Reiniciar valor columna ENERGIA_CONSUMO_PCS_REAL. Establecer el atributo ENERGIA_CONSUMO_PCS_REAL con el
     * valor indicado y actualizar el flag Modificado y sin valor.
     *
     * @param _energiaConsumoPcsReal Valor a establecer.
     */
    public void setEnergiaConsumoPcsReal(final double _energiaConsumoPcsReal) {
        energiaConsumoPcsReal = _energiaConsumoPcsReal;
        energiaConsumoPcsRealModified = true;
        energiaConsumoPcsRealNull = false;
    }

    /**
     * Reiniciar valor columna ENERGIA_CONSUMO_PCS_REAL. Establecer el atributo ENERGIA_CONSUMO_PCS_REAL a nulo y
     * actualizar el flag Modificado y sin valor.
     */
    public void setNullEnergiaConsumoPcsReal() {
        energiaConsumoPcsReal = 0;
        energiaConsumoPcsRealModified = true;
        energiaConsumoPcsRealNull = true;
    }

    /**
     * Sumatoria columna ENERGIA_CONSUMO_PCS_REAL.
     *
     * @param _connection Conexion
     * @param _where Sentencia where (WHERE o emptystring).
     * @return El valor sumatoria
     * @exception SQLException
     */
    public static double sumEnergiaConsumoPcsReal(final Connection _connection, final String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "ENERGIA_CONSUMO_PCS_REAL");
    }

    /**
     * Obtener indicador Null ENERGIA_CONSUMO_PCS_REAL.
     *
     * @return El valor null
     */
    public boolean isNullEnergiaConsumoPcsReal() {
        return energiaConsumoPcsRealNull;
    }

    /**
     * Obtener valor columna ENERGIA_CONSUMO_PCI_REAL.
     *
     * @return El valor
     */
    public double getEnergiaConsumoPciReal() {
        return energiaConsumoPciReal;
    }

    /**
     * Reiniciar valor columna ENERGIA_CONSUMO_PCI_REAL. Establecer el atributo ENERGIA_CONSUMO_PCI_REAL con el
     * valor indicado y actualizar el flag Modificado y sin valor.
     *
     * @param _energiaConsumoPciReal Valor a establecer.
     */
    public void setEnergiaConsumoPciReal(final double _energiaConsumoPciReal) {
        energiaConsumoPciReal = _energiaConsumoPciReal;
        energiaConsumoPciRealModified = true;
        energiaConsumoPciRealNull = false;
    }

    /**
     * Reiniciar valor columna ENERGIA_CONSUMO_PCI_REAL. Establecer el atributo ENERGIA_CONSUMO_PCI_REAL a nulo y
     * actualizar el flag Modificado y sin valor.
     */
    public void setNullEnergiaConsumoPciReal() {
        energiaConsumoPciReal = 0;
        energiaConsumoPciRealModified = true;
        energiaConsumoPciRealNull = true;
    }

    /**
     * Sumatoria columna ENERGIA_CONSUMO_PCI_REAL.
     *
     * @param _connection Conexion
     * @param _where Sentencia where (WHERE o emptystring).
     * @return El valor sumatoria
     * @exception SQLException
     */
    public static double sumEnergiaConsumoPciReal(final Connection _connection, final String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "ENERGIA_CONSUMO_PCI_REAL");
    }

    /**
     * Obtener indicador Null ENERGIA_CONSUMO_PCI_REAL.
     *
     * @return El valor null
     */
    public boolean isNullEnergiaConsumoPciReal() {
        return energiaConsumoPciRealNull;
    }

    /**
     * Clonar objeto.
     *
     * @return Objeto clonado.
     */
    public CencmbDetRatiosConsumo copy() {

        final CencmbDetRatiosConsumo newObj = new CencmbDetRatiosConsumo();

        if (nDetRatiosConsumoNull) {
            newObj.setNullNDetRatiosConsumo();
        } else {
            newObj.setNDetRatiosConsumo(getNDetRatiosConsumo());
        }

        if (nUsuarioNull) {
            newObj.setNullNUsuario();
        } else {
            newObj.setNUsuario(getNUsuario());
        }

        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }

        if (fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            newObj.setFecHorAct(getFecHorAct());
        }

        if (nRatiosConsumoGrupoNull) {
            newObj.setNullNRatiosConsumoGrupo();
        } else {
            newObj.setNRatiosConsumoGrupo(getNRatiosConsumoGrupo());
        }

        if (codTipoCombustibleNull) {
            newObj.setNullCodTipoCombustible();
        } else {
            newObj.setCodTipoCombustible(getCodTipoCombustible());
        }

        if (cantidadTotalConsumoNull) {
            newObj.setNullCantidadTotalConsumo();
        } else {
            newObj.setCantidadTotalConsumo(getCantidadTotalConsumo());
        }

        if (costeTotalConsumoNull) {
            newObj.setNullCosteTotalConsumo();
        } else {
            newObj.setCosteTotalConsumo(getCosteTotalConsumo());
        }

        if (energiaConsumoPcsNull) {
            newObj.setNullEnergiaConsumoPcs();
        } else {
            newObj.setEnergiaConsumoPcs(getEnergiaConsumoPcs());
        }

        if (codUnidadPcsNull) {
            newObj.setNullCodUnidadPcs();
        } else {
            newObj.setCodUnidadPcs(getCodUnidadPcs());
        }

        if (codTermEnPcsNull) {
            newObj.setNullCodTermEnPcs();
        } else {
            newObj.setCodTermEnPcs(getCodTermEnPcs());
        }

        if (energiaConsumoPciNull) {
            newObj.setNullEnergiaConsumoPci();
        } else {
            newObj.setEnergiaConsumoPci(getEnergiaConsumoPci());
        }

        if (codUnidadPciNull) {
            newObj.setNullCodUnidadPci();
        } else {
            newObj.setCodUnidadPci(getCodUnidadPci());
        }

        if (codTermEnPciNull) {
            newObj.setNullCodTermEnPci();
        } else {
            newObj.setCodTermEnPci(getCodTermEnPci());
        }

        if (codSubtipoCombustibleNull) {
            newObj.setNullCodSubtipoCombustible();
        } else {
            newObj.setCodSubtipoCombustible(getCodSubtipoCombustible());
        }

        if (nCombustibleNull) {
            newObj.setNullNCombustible();
        } else {
            newObj.setNCombustible(getNCombustible());
        }

        if (cantidadTotalConsumoRealNull) {
            newObj.setNullCantidadTotalConsumoReal();
        } else {
            newObj.setCantidadTotalConsumoReal(getCantidadTotalConsumoReal());
        }

        if (costeTotalConsumoRealNull) {
            newObj.setNullCosteTotalConsumoReal();
        } else {
            newObj.setCosteTotalConsumoReal(getCosteTotalConsumoReal());
        }

        if (energiaConsumoPcsRealNull) {
            newObj.setNullEnergiaConsumoPcsReal();
        } else {
            newObj.setEnergiaConsumoPcsReal(getEnergiaConsumoPcsReal());
        }

        if (energiaConsumoPciRealNull) {
            newObj.setNullEnergiaConsumoPciReal();
        } else {
            newObj.setEnergiaConsumoPciReal(getEnergiaConsumoPciReal());
        }

        return newObj;
    }

    /**
     * Reset flags. Actualizar todos los flags modificado en falso.
     */
    protected void resetModifiedFlags() {
        nDetRatiosConsumoModified = false;
        nUsuarioModified = false;
        optimistLockModified = false;
        fecHorActModified = false;
        nRatiosConsumoGrupoModified = false;
        codTipoCombustibleModified = false;
        cantidadTotalConsumoModified = false;
        costeTotalConsumoModified = false;
        energiaConsumoPcsModified = false;
        codUnidadPcsModified = false;
        codTermEnPcsModified = false;
        energiaConsumoPciModified = false;
        codUnidadPciModified = false;
        codTermEnPciModified = false;
        codSubtipoCombustibleModified = false;
        nCombustibleModified = false;
        cantidadTotalConsumoRealModified = false;
        costeTotalConsumoRealModified = false;
        energiaConsumoPcsRealModified = false;
        energiaConsumoPciRealModified = false;
    }

    /**
     * Set flags. Actualizar todos los flags modificado en verdadero.
     */
    protected void setModifiedFlags() {
        nDetRatiosConsumoModified = true;
        nUsuarioModified = true;
        optimistLockModified = true;
        fecHorActModified = true;
        nRatiosConsumoGrupoModified = true;
        codTipoCombustibleModified = true;
        cantidadTotalConsumoModified = true;
        costeTotalConsumoModified = true;
        energiaConsumoPcsModified = true;
        codUnidadPcsModified = true;
        codTermEnPcsModified = true;
        energiaConsumoPciModified = true;
        codUnidadPciModified = true;
        codTermEnPciModified = true;
        codSubtipoCombustibleModified = true;
        nCombustibleModified = true;
        cantidadTotalConsumoRealModified = true;
        costeTotalConsumoRealModified = true;
        energiaConsumoPcsRealModified = true;
        energiaConsumoPciRealModified = true;
    }

    /**
     * Insertar el registro en base de datos con las columnas modificadas. El atributo
     * <code>nDetRatiosConsumo</code> es obligatorio.
     *
     * @param _connection Base de datos de la conexion
     * @return True si todo ha ido bien
     * @exception SQLException
     */
    public boolean insert(final Connection _connection)
        throws SQLException {

        final StringBuffer strColumns = new StringBuffer(427);
        final StringBuffer strValues = new StringBuffer(60);
        char cFirstTime = ' ';

        if (!fecHorActModified) {
            setFecHorAct(new Date(System.currentTimeMillis()));
        }

        if (nDetRatiosConsumoModified) {
            strColumns.append(cFirstTime).append('"').append("N_DET_RATIOS_CONSUMO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (nUsuarioModified) {
            strColumns.append(cFirstTime).append('"').append("N_USUARIO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (fecHorActModified) {
            strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (nRatiosConsumoGrupoModified) {
            strColumns.append(cFirstTime).append('"').append("N_RATIOS_CONSUMO_GRUPO")
                .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (codTipoCombustibleModified) {
            strColumns.append(cFirstTime).append('"').append("COD_TIPO_COMBUSTIBLE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (cantidadTotalConsumoModified) {
            strColumns.append(cFirstTime).append('"').append("CANTIDAD_TOTAL_CONSUMO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (costeTotalConsumoModified) {
            strColumns.append(cFirstTime).append('"').append("COSTE_TOTAL_CONSUMO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (energiaConsumoPcsModified) {
            strColumns.append(cFirstTime).append('"').append("ENERGIA_CONSUMO_PCS").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (codUnidadPcsModified) {
            strColumns.append(cFirstTime).append('"').append("COD_UNIDAD_PCS").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (codTermEnPcsModified) {
            strColumns.append(cFirstTime).append('"').append("COD_TERM_EN_PCS").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (energiaConsumoPciModified) {
            strColumns.append(cFirstTime).append('"').append("ENERGIA_CONSUMO_PCI").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (codUnidadPciModified) {
            strColumns.append(cFirstTime).append('"').append("COD_UNIDAD_PCI").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (codTermEnPciModified) {
            strColumns.append(cFirstTime).append('"').append("COD_TERM_EN_PCI").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (codSubtipoCombustibleModified) {
            strColumns.append(cFirstTime).append('"').append("COD_SUBTIPO_COMBUSTIBLE")
                .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (nCombustibleModified) {
            strColumns.append(cFirstTime).append('"').append("N_COMBUSTIBLE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (cantidadTotalConsumoRealModified) {
            strColumns.append(cFirstTime).append('"').append("CANTIDAD_TOTAL_CONSUMO_REAL")
                .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (costeTotalConsumoRealModified) {
            strColumns.append(cFirstTime).append('"').append("COSTE_TOTAL_CONSUMO_REAL")
                .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (energiaConsumoPcsRealModified) {
            strColumns.append(cFirstTime).append('"').append("ENERGIA_CONSUMO_PCS_REAL")
                .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (energiaConsumoPciRealModified) {
            strColumns.append(cFirstTime).append('"').append("ENERGIA_CONSUMO_PCI_REAL")
                .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';

        final StringBuffer strSentence = new StringBuffer(
            49 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_DET_RATIOS_CONSUMO(").append(strColumns)
            .append(") VALUES (").append(strValues).append(")");

        PreparedStatement ps = null;

        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());

            if (nDetRatiosConsumoModified) {
                if (nDetRatiosConsumoNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nDetRatiosConsumo);
                }

                iIndex++;
            }

            if (nUsuarioModified) {
                if (nUsuarioNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nUsuario);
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

            if (nRatiosConsumoGrupoModified) {
                if (nRatiosConsumoGrupoNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nRatiosConsumoGrupo);
                }

                iIndex++;
            }

            if (codTipoCombustibleModified) {
                if (codTipoCombustibleNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codTipoCombustible);
                }

                iIndex++;
            }

            if (cantidadTotalConsumoModified) {
                if (cantidadTotalConsumoNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, cantidadTotalConsumo);
                }

                iIndex++;
            }

            if (costeTotalConsumoModified) {
                if (costeTotalConsumoNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, costeTotalConsumo);
                }

                iIndex++;
            }

            if (energiaConsumoPcsModified) {
                if (energiaConsumoPcsNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, energiaConsumoPcs);
                }

                iIndex++;
            }

            if (codUnidadPcsModified) {
                if (codUnidadPcsNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codUnidadPcs);
                }

                iIndex++;
            }

            if (codTermEnPcsModified) {
                if (codTermEnPcsNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codTermEnPcs);
                }

                iIndex++;
            }

            if (energiaConsumoPciModified) {
                if (energiaConsumoPciNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, energiaConsumoPci);
                }

                iIndex++;
            }

            if (codUnidadPciModified) {
                if (codUnidadPciNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codUnidadPci);
                }

                iIndex++;
            }

            if (codTermEnPciModified) {
                if (codTermEnPciNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codTermEnPci);
                }

                iIndex++;
            }

            if (codSubtipoCombustibleModified) {
                if (codSubtipoCombustibleNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codSubtipoCombustible);
                }

                iIndex++;
            }

            if (nCombustibleModified) {
                if (nCombustibleNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nCombustible);
                }

                iIndex++;
            }

            if (cantidadTotalConsumoRealModified) {
                if (cantidadTotalConsumoRealNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, cantidadTotalConsumoReal);
                }

                iIndex++;
            }

            if (costeTotalConsumoRealModified) {
                if (costeTotalConsumoRealNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, costeTotalConsumoReal);
                }

                iIndex++;
            }

            if (energiaConsumoPcsRealModified) {
                if (energiaConsumoPcsRealNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, energiaConsumoPcsReal);
                }

                iIndex++;
            }

            if (energiaConsumoPciRealModified) {
                if (energiaConsumoPciRealNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, energiaConsumoPciReal);
                }

                iIndex++;
            }

            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();

                ps = null;
            }
        }

        resetModifiedFlags();

        return true;
    }

    /**
     * Insertar el registro en base de datos incluyendo todas las columnas. El atributo
     * <code>nDetRatiosConsumo</code> es obligatorio.
     *
     * @param _connection Base de datos de la conexion
     * @return True si todo ha ido bien
     * @exception SQLException
     */
    public boolean insertAll(final Connection _connection)
        throws SQLException {
        PreparedStatement ps = null;

        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (nDetRatiosConsumoNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nDetRatiosConsumo);
            }

            iIndex++;

            if (nUsuarioNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nUsuario);
            }

            iIndex++;

            if (fecHorActNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            }

            iIndex++;

            if (nRatiosConsumoGrupoNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nRatiosConsumoGrupo);
            }

            iIndex++;

            if (codTipoCombustibleNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codTipoCombustible);
            }

            iIndex++;

            if (cantidadTotalConsumoNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, cantidadTotalConsumo);
            }

            iIndex++;

            if (costeTotalConsumoNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, costeTotalConsumo);
            }

            iIndex++;

            if (energiaConsumoPcsNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, energiaConsumoPcs);
            }

            iIndex++;

            if (codUnidadPcsNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codUnidadPcs);
            }

            iIndex++;

            if (codTermEnPcsNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codTermEnPcs);
            }

            iIndex++;

            if (energiaConsumoPciNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, energiaConsumoPci);
            }

            iIndex++;

            if (codUnidadPciNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codUnidadPci);
            }

            iIndex++;

            if (codTermEnPciNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codTermEnPci);
            }

            iIndex++;

            if (codSubtipoCombustibleNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codSubtipoCombustible);
            }

            iIndex++;

            if (nCombustibleNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nCombustible);
            }

            iIndex++;

            if (cantidadTotalConsumoRealNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, cantidadTotalConsumoReal);
            }

            iIndex++;

            if (costeTotalConsumoRealNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, costeTotalConsumoReal);
            }

            iIndex++;

            if (energiaConsumoPcsRealNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, energiaConsumoPcsReal);
            }

            iIndex++;

            if (energiaConsumoPciRealNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, energiaConsumoPciReal);
            }

            iIndex++;

            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();

                ps = null;
            }
        }

        resetModifiedFlags();

        return true;
    }

    /**
     * Actualizar el registro en base de datos. Si no se ha modificado ninguna columna retornara true al igual que un
     * update correcto. El atributo <code>nDetRatiosConsumo</code> es obligatorio.
     *
     * @param _connection Base de datos de la conexion
     * @return True si todo ha ido bien
     * @exception GcgcCorruptedRegisterException
     * @exception SQLException
     */
    public boolean update(final Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException {
        final StringBuffer strSet = new StringBuffer(467);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        if (!fecHorActModified) {
            setFecHorAct(new Date(System.currentTimeMillis()));
        }

        if (nDetRatiosConsumoModified) {
            strSet.append(cFirstTime).append("N_DET_RATIOS_CONSUMO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nUsuarioModified) {
            strSet.append(cFirstTime).append("N_USUARIO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (fecHorActModified) {
            strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nRatiosConsumoGrupoModified) {
            strSet.append(cFirstTime).append("N_RATIOS_CONSUMO_GRUPO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codTipoCombustibleModified) {
            strSet.append(cFirstTime).append("COD_TIPO_COMBUSTIBLE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (cantidadTotalConsumoModified) {
            strSet.append(cFirstTime).append("CANTIDAD_TOTAL_CONSUMO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (costeTotalConsumoModified) {
            strSet.append(cFirstTime).append("COSTE_TOTAL_CONSUMO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (energiaConsumoPcsModified) {
            strSet.append(cFirstTime).append("ENERGIA_CONSUMO_PCS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codUnidadPcsModified) {
            strSet.append(cFirstTime).append("COD_UNIDAD_PCS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codTermEnPcsModified) {
            strSet.append(cFirstTime).append("COD_TERM_EN_PCS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (energiaConsumoPciModified) {
            strSet.append(cFirstTime).append("ENERGIA_CONSUMO_PCI").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codUnidadPciModified) {
            strSet.append(cFirstTime).append("COD_UNIDAD_PCI").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codTermEnPciModified) {
            strSet.append(cFirstTime).append("COD_TERM_EN_PCI").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codSubtipoCombustibleModified) {
            strSet.append(cFirstTime).append("COD_SUBTIPO_COMBUSTIBLE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nCombustibleModified) {
            strSet.append(cFirstTime).append("N_COMBUSTIBLE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (cantidadTotalConsumoRealModified) {
            strSet.append(cFirstTime).append("CANTIDAD_TOTAL_CONSUMO_REAL").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (costeTotalConsumoRealModified) {
            strSet.append(cFirstTime).append("COSTE_TOTAL_CONSUMO_REAL").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (energiaConsumoPcsRealModified) {
            strSet.append(cFirstTime).append("ENERGIA_CONSUMO_PCS_REAL").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (energiaConsumoPciRealModified) {
            strSet.append(cFirstTime).append("ENERGIA_CONSUMO_PCI_REAL").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

        if (hasColumnToUpdate) {
            final StringBuffer strSentence = new StringBuffer(86 + strSet.length());
            strSentence.append("UPDATE CENCMB_DET_RATIOS_CONSUMO SET ").append(strSet)
                .append(" WHERE N_DET_RATIOS_CONSUMO=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;

            int iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (nDetRatiosConsumoModified) {
                    if (nDetRatiosConsumoNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nDetRatiosConsumo);
                    }

                    iIndex++;
                }

                if (nUsuarioModified) {
                    if (nUsuarioNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nUsuario);
                    }

                    iIndex++;
                }

                if (fecHorActModified) {
                    if (fecHorActNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                    }

                    iIndex++;
                }

                if (nRatiosConsumoGrupoModified) {
                    if (nRatiosConsumoGrupoNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nRatiosConsumoGrupo);
                    }

                    iIndex++;
                }

                if (codTipoCombustibleModified) {
                    if (codTipoCombustibleNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codTipoCombustible);
                    }

                    iIndex++;
                }

                if (cantidadTotalConsumoModified) {
                    if (cantidadTotalConsumoNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, cantidadTotalConsumo);
                    }

                    iIndex++;
                }

                if (costeTotalConsumoModified) {
                    if (costeTotalConsumoNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, costeTotalConsumo);
                    }

                    iIndex++;
                }

                if (energiaConsumoPcsModified) {
                    if (energiaConsumoPcsNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, energiaConsumoPcs);
                    }

                    iIndex++;
                }

                if (codUnidadPcsModified) {
                    if (codUnidadPcsNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codUnidadPcs);
                    }

                    iIndex++;
                }

                if (codTermEnPcsModified) {
                    if (codTermEnPcsNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codTermEnPcs);
                    }

                    iIndex++;
                }

                if (energiaConsumoPciModified) {
                    if (energiaConsumoPciNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, energiaConsumoPci);
                    }

                    iIndex++;
                }

                if (codUnidadPciModified) {
                    if (codUnidadPciNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codUnidadPci);
                    }

                    iIndex++;
                }

                if (codTermEnPciModified) {
                    if (codTermEnPciNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codTermEnPci);
                    }

                    iIndex++;
                }

                if (codSubtipoCombustibleModified) {
                    if (codSubtipoCombustibleNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codSubtipoCombustible);
                    }

                    iIndex++;
                }

                if (nCombustibleModified) {
                    if (nCombustibleNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nCombustible);
                    }

                    iIndex++;
                }

                if (cantidadTotalConsumoRealModified) {
                    if (cantidadTotalConsumoRealNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, cantidadTotalConsumoReal);
                    }

                    iIndex++;
                }

                if (costeTotalConsumoRealModified) {
                    if (costeTotalConsumoRealNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, costeTotalConsumoReal);
                    }

                    iIndex++;
                }

                if (energiaConsumoPcsRealModified) {
                    if (energiaConsumoPcsRealNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, energiaConsumoPcsReal);
                    }

                    iIndex++;
                }

                if (energiaConsumoPciRealModified) {
                    if (energiaConsumoPciRealNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, energiaConsumoPciReal);
                    }

                    iIndex++;
                }

                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }

                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, nDetRatiosConsumo);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);

                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException(
                        "No rows updated in table CENCMB_DET_RATIOS_CONSUMO");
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
     * Eliminar el objeto en base de datos. El atributo <code>nDetRatiosConsumo</code> es obligatorio.
     *
     * @param _connection Base de datos de la conexion
     * @return True si todo ha ido bien
     * @exception GcgcCorruptedRegisterException
     * @exception SQLException
     */
    public boolean delete(final Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;

        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, nDetRatiosConsumo);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException(
                    "No rows updated in table CENCMB_DET_RATIOS_CONSUMO");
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
     * Leer el objeto en base de datos a partir de su clave <code>nDetRatiosConsumo</code>.
     *
     * @param _connection Base de datos de la conexion
     * @param _nDetRatiosConsumo nDetRatiosConsumo
     * @return El objeto leido, o null si no existe.
     * @exception SQLException
     */
    public static CencmbDetRatiosConsumo read(final Connection _connection,
        final long _nDetRatiosConsumo)
        throws SQLException {
        CencmbDetRatiosConsumo refCencmbDetRatiosConsumo = new CencmbDetRatiosConsumo();
        PreparedStatement ps = null;
        ResultSet rs = null;

        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _nDetRatiosConsumo);
        iIndex++;
        rs = ps.executeQuery();

        if (rs.next()) {
            refCencmbDetRatiosConsumo.loadResultSet(rs);
        } else {
            refCencmbDetRatiosConsumo = null;
        }

        ps.close();
        ps = null;

        return refCencmbDetRatiosConsumo;
    }

    /**
     * Rellenar los atributos del objeto a partir del resultSet.
     *
     * @param _rs Resultset de acceso a la tabla.
     * @exception SQLException
     */
    public void loadResultSet(final ResultSet _rs)
        throws SQLException {
        nDetRatiosConsumo = _rs.getLong("N_DET_RATIOS_CONSUMO");
        nDetRatiosConsumoNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        if (_rs.getDate("FEC_HOR_ACT") != null) {
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct = null;
        }

        fecHorActNull = _rs.wasNull();
        nRatiosConsumoGrupo = _rs.getLong("N_RATIOS_CONSUMO_GRUPO");
        nRatiosConsumoGrupoNull = _rs.wasNull();
        codTipoCombustible = _rs.getLong("COD_TIPO_COMBUSTIBLE");
        codTipoCombustibleNull = _rs.wasNull();
        cantidadTotalConsumo = _rs.getDouble("CANTIDAD_TOTAL_CONSUMO");
        cantidadTotalConsumoNull = _rs.wasNull();
        costeTotalConsumo = _rs.getDouble("COSTE_TOTAL_CONSUMO");
        costeTotalConsumoNull = _rs.wasNull();
        energiaConsumoPcs = _rs.getDouble("ENERGIA_CONSUMO_PCS");
        energiaConsumoPcsNull = _rs.wasNull();
        codUnidadPcs = _rs.getLong("COD_UNIDAD_PCS");
        codUnidadPcsNull = _rs.wasNull();
        codTermEnPcs = _rs.getString("COD_TERM_EN_PCS");
        codTermEnPcsNull = _rs.wasNull();
        energiaConsumoPci = _rs.getDouble("ENERGIA_CONSUMO_PCI");
        energiaConsumoPciNull = _rs.wasNull();
        codUnidadPci = _rs.getLong("COD_UNIDAD_PCI");
        codUnidadPciNull = _rs.wasNull();
        codTermEnPci = _rs.getString("COD_TERM_EN_PCI");
        codTermEnPciNull = _rs.wasNull();
        codSubtipoCombustible = _rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
        codSubtipoCombustibleNull = _rs.wasNull();
        nCombustible = _rs.getLong("N_COMBUSTIBLE");
        nCombustibleNull = _rs.wasNull();
        cantidadTotalConsumoReal = _rs.getDouble("CANTIDAD_TOTAL_CONSUMO_REAL");
        cantidadTotalConsumoRealNull = _rs.wasNull();
        costeTotalConsumoReal = _rs.getDouble("COSTE_TOTAL_CONSUMO_REAL");
        costeTotalConsumoRealNull = _rs.wasNull();
        energiaConsumoPcsReal = _rs.getDouble("ENERGIA_CONSUMO_PCS_REAL");
        energiaConsumoPcsRealNull = _rs.wasNull();
        energiaConsumoPciReal = _rs.getDouble("ENERGIA_CONSUMO_PCI_REAL");
        energiaConsumoPciRealNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
     * Obtener vector de elementos.
     *
     * @param _connection Conexion a utilizar.
     * @param _where Sentencia where (WHERE o emptystring).
     * @param _sort Sentencia sort (ORDER BY o emptystring).
     * @return Vector con los elementos encontrados.
     * @exception SQLException
     */
    public static Vector search(final Connection _connection, final String _where,
        final String _sort)
        throws SQLException {

        String query = "SELECT * FROM CENCMB_DET_RATIOS_CONSUMO ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }

        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query = query + " ORDER BY " + _sort + " ";
        }

        final Statement myStatement = _connection.createStatement();

        final ResultSet ls_rs = myStatement.executeQuery(query);

        final Vector myCencmbDetRatiosConsumoes = new Vector();

        while (ls_rs.next()) {
            final CencmbDetRatiosConsumo myCencmbDetRatiosConsumo = new CencmbDetRatiosConsumo();

            myCencmbDetRatiosConsumo.loadResultSet(ls_rs);
            myCencmbDetRatiosConsumoes.addElement(myCencmbDetRatiosConsumo);
        }

        ls_rs.close();
        myStatement.close();

        return myCencmbDetRatiosConsumoes;
    }

    /**
     * Obtener iterador de elementos.
     *
     * @param _connection Conexion a utilizar.
     * @param _where Sentencia where (WHERE o emptystring).
     * @param _sort Sentencia sort (ORDER BY o emptystring).
     * @return Iterador sobre los elementos encontrados.
     * @exception SQLException
     */
    public static ISQLIterator searchIterator(final Connection _connection, final String _where,
        final String _sort)
        throws SQLException {

        String query = "SELECT * FROM CENCMB_DET_RATIOS_CONSUMO ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }

        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query = query + " ORDER BY " + _sort + " ";
        }

        final Statement myStatement = _connection.createStatement();

        final ResultSet ls_rs = myStatement.executeQuery(query);

        ISQLIterator itCencmbDetRatiosConsumoes = new SQLIterator(ls_rs);

        return itCencmbDetRatiosConsumoes;
    }

    /**
     * Contar registros. Contar el numero de registros en una tabla segun el criterio equivalente a una sentencia
     * where.
     *
     * @param _connection Connexion a utilizar.
     * @param _where Sentencia where (WHERE o emptystring).
     * @return Numero de registros.
     * @exception SQLException
     */
    public static long countByCriteria(final Connection _connection, final String _where)
        throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_DET_RATIOS_CONSUMO ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }

        final Statement myStatement = _connection.createStatement();

        final ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();

        final long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    /**
     * Sumar columna. Sumar una columna en una tabla segun el criterio equivalente a una sentencia where.
     *
     * @param _connection Connexion a utilizar.
     * @param _where Sentencia where (WHERE o emptystring).
     * @param _columnName Columna a sumar.
     * @return Valor de la suma.
     * @exception SQLException
     */
    private static double sumByCriteria(final Connection _connection, final String _where,
        final String _columnName)
        throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_DET_RATIOS_CONSUMO ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }

        final Statement myStatement = _connection.createStatement();

        final ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();

        final double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    /**
     * Calcular funcion MAX o MIN. Calcular una funcion MAX o MIN sobre una columna segun el criterio equivalente a
     * una sentencia where.
     *
     * @param _connection Connexion a utilizar.
     * @param _where Sentencia where (WHERE o emptystring).
     * @param _columnName Columna a calcular.
     * @param _function Funcion MAX o MIN.
     * @return valor calculado (Double para decimales, Date para fechas), o null si no hay resultado.
     * @exception SQLException
     */
    private static Object functionByCriteria(final Connection _connection, final String _where,
        final String _columnName, final String _function)
        throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName
            + ") AS CALCULATION FROM CENCMB_DET_RATIOS_CONSUMO ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }

        final Statement myStatement = _connection.createStatement();

        final ResultSet ls_rs = myStatement.executeQuery(query);

        Object obj_result = null;

        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");

            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result)
                        .doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp) obj_result)
                        .getTime());
            }
        }

        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
     * Calcular funcion MAX. Calcular una funcion MAX sobre una columna segun el criterio equivalente a una
     * sentencia where.
     *
     * @param _connection Connexion a utilizar.
     * @param _where Sentencia where (WHERE o emptystring).
     * @param _columnName Columna a calcular.
     * @return valor calculado.
     * @exception SQLException
     */
    public static Object maxByCriteria(final Connection _connection, final String _where,
        final String _columnName)
        throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Calcular funcion MIN. Calcular una funcion MIN sobre una columna segun el criterio equivalente a una
     * sentencia where.
     *
     * @param _connection Connexion a utilizar.
     * @param _where Sentencia where (WHERE o emptystring).
     * @param _columnName Columna a calcular.
     * @return valor calculado.
     * @exception SQLException
     */
    public static Object minByCriteria(final Connection _connection, final String _where,
        final String _columnName)
        throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Asignar nuevo <code>nDetRatiosConsumo</code> desde la secuencia de la tabla.
     *
     * @param _connection Base de datos de la conexion
     * @exception SQLException
     */
    public void newId(final Connection _connection)
        throws SQLException {
        setNDetRatiosConsumo(
            SequenceGeneratorManager.getInstance().getDefaultGenerator()
                    .getSequence("CENCMB_SEQ_DET_RATIOS_CONSUMO", getClass().getName(), _connection));
    }

    /**
     * Asignar nuevo <code>nDetRatiosConsumo</code> desde la secuencia de la tabla, usando una conexion del pool.
     *
     * @exception SQLException
     */
    public void newId()
        throws SQLException {
        final Pool refPool = Pool.getInstance();
        Connection conn = null;

        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null) {
                refPool.freeConnection(conn);
                conn = null;
            }
        }
    }

    /**
     * Iterador sobre los resultados de una query JDBC.
     */
    protected static class SQLIterator
        implements ISQLIterator {
        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs)
            throws SQLException {
            this.rs = _rs;
            this.ne = rs.next();
        }

        /**
         * Comprobar si existe un siguiente elemento.
         *
         * @return True si existe un siguiente elemento.
         * @exception SQLException
         */
        @Override
        public boolean hasNext()
            throws SQLException {
            return ne;
        }

        /**
         * Obtener el siguiente elemento.
         *
         * @return El siguiente elemento.
         * @exception SQLException
         */
        @Override
        public Object next()
            throws SQLException {
            if (hasNext()) {
                final CencmbDetRatiosConsumo myCencmbDetRatiosConsumo = new CencmbDetRatiosConsumo();

                myCencmbDetRatiosConsumo.loadResultSet(rs);
                ne = rs.next();
                return myCencmbDetRatiosConsumo;
            } else {
                throw new NoSuchElementException();
            }
        }

        /**
         * Cerrar el iterador y liberar los recursos.
         *
         * @exception SQLException
         */
        @Override
        public void close()
            throws SQLException {
            // La sentencia se obtiene antes de cerrar el ResultSet
            final Statement statement = rs.getStatement();
            rs.close();
            statement.close();
        }
    }
}
