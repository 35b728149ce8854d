package com.cydenex.ocen.combustibles.persistence.common;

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

public class CencmbPreciosCombustible {
    /**
    * Insert SQL template.
    */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PRECIOS_COMBUSTIBLE(N_PRECIOS_COMBUSTIBLE,N_USUARIO,FEC_HOR_ACT,FEC_REGISTRO,COD_CENTRAL,COD_GRUPO,COD_TIPO_COMBUSTIBLE,COD_SUBTIPO_COMBUSTIBLE,PRECIO_MEDIO,PEAJES_FIJOS,PEAJES_VARIABLES,ENVIAR,ID_UP_GROUP_TYPE,ID_UP_AGGR_TECH,ID_UP_GROUP_TECH,TERM_PCI_CONSUMO,COD_EMPRESA_DD,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
    * Delete SQL template.
    */
    private static final String SQL_DELETE = "DELETE FROM CENCMB_PRECIOS_COMBUSTIBLE WHERE N_PRECIOS_COMBUSTIBLE=? AND OPTIMIST_LOCK=?";

    /**
    * Read SQL template.
    */
    private static final String SQL_READ = "SELECT * FROM CENCMB_PRECIOS_COMBUSTIBLE WHERE N_PRECIOS_COMBUSTIBLE=?";

    /**
    * Column N_PRECIOS_COMBUSTIBLE.
    */
    private long nPreciosCombustible;
    private boolean nPreciosCombustibleNull = true;
    private boolean nPreciosCombustibleModified = false;

    /**
    * Column N_USUARIO.
    */
    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;

    /**
    * Column FEC_HOR_ACT.
    */
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    /**
    * Column OPTIMIST_LOCK.
    */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    /**
    * Column FEC_REGISTRO.
    */
    private Date fecRegistro;
    private boolean fecRegistroNull = true;
    private boolean fecRegistroModified = false;

    /**
    * Column COD_CENTRAL.
    */
    private long codCentral;
    private boolean codCentralNull = true;
    private boolean codCentralModified = false;

    /**
    * Column COD_GRUPO.
    */
    private long codGrupo;
    private boolean codGrupoNull = true;
    private boolean codGrupoModified = false;

    /**
    * Column COD_TIPO_COMBUSTIBLE.
    */
    private long codTipoCombustible;
    private boolean codTipoCombustibleNull = true;
    private boolean codTipoCombustibleModified = false;

    /**
    * Column COD_SUBTIPO_COMBUSTIBLE.
    */
    private long codSubtipoCombustible;
    private boolean codSubtipoCombustibleNull = true;
    private boolean codSubtipoCombustibleModified = false;

    /**
    * Column PRECIO_MEDIO.
    */
    private double precioMedio;
    private boolean precioMedioNull = true;
    private boolean precioMedioModified = false;

    /**
    * Column PEAJES_FIJOS.
    */
    private double peajesFijos;
    private boolean peajesFijosNull = true;
    private boolean peajesFijosModified = false;

    /**
    * Column PEAJES_VARIABLES.
    */
    private double peajesVariables;
    private boolean peajesVariablesNull = true;
    private boolean peajesVariablesModified = false;

    /**
    * Column ENVIAR.
    */
    private String enviar;
    private boolean enviarNull = true;
    private boolean enviarModified = false;

    /**
    * Column ID_UP_GROUP_TYPE.
    */
    private String idUpGroupType;
    private boolean idUpGroupTypeNull = true;
    private boolean idUpGroupTypeModified = false;

    /**
    * Column ID_UP_AGGR_TECH.
    */
    private String idUpAggrTech;
    private boolean idUpAggrTechNull = true;
    private boolean idUpAggrTechModified = false;

    /**
    * Column ID_UP_GROUP_TECH.
    */
    private String idUpGroupTech;
    private boolean idUpGroupTechNull = true;
    private boolean idUpGroupTechModified = false;

    /**
    * Column TERM_PCI_CONSUMO.
    */
    private double termPciConsumo;
    private boolean termPciConsumoNull = true;
    private boolean termPciConsumoModified = false;

    /**
    * Column COD_EMPRESA_DD.
    */
    private String codEmpresaDd;
    private boolean codEmpresaDdNull = true;
    private boolean codEmpresaDdModified = false;

    /**
    * get method for column N_PRECIOS_COMBUSTIBLE.
    * @return the value that has the field.
    */
    public long getNPreciosCombustible() {
        return nPreciosCombustible;
    }

    /**
    * set method for column N_PRECIOS_COMBUSTIBLE.
    * @param _nPreciosCombustible the new value that the field will have.
    */
    public void setNPreciosCombustible(long _nPreciosCombustible) {
        this.nPreciosCombustible = _nPreciosCombustible;
        nPreciosCombustibleModified = true;
        nPreciosCombustibleNull = false;
    }

    /**
    * set to null the column N_PRECIOS_COMBUSTIBLE.
    * The field will be written as NULL on insert or update.
    */
    public void setNullNPreciosCombustible() {
        this.nPreciosCombustible = 0L;
        nPreciosCombustibleModified = true;
        nPreciosCombustibleNull = true;
    }

    /**
    * Sum all the values in the colum N_PRECIOS_COMBUSTIBLE
    */
    public static double sumNPreciosCombustible(Connection _connection,
        String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_PRECIOS_COMBUSTIBLE");
    }

    /**
    * is null method for column N_PRECIOS_COMBUSTIBLE.
    * @return true if the value in the database is null.
    */
    public boolean isNullNPreciosCombustible() {
        return nPreciosCombustibleNull;
    }

    /**
    * get method for column N_USUARIO.
    * @return the value that has the field.
    */
    public long getNUsuario() {
        return nUsuario;
    }

    /**
    * set method for column N_USUARIO.
    * @param _nUsuario the new value that the field will have.
    */
    public void setNUsuario(long _nUsuario) {
        this.nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }

    /**
    * set to null the column N_USUARIO.
    * The field will be written as NULL on insert or update.
    */
    public void setNullNUsuario() {
        this.nUsuario = 0L;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    /**
    * Sum all the values in the colum N_USUARIO
    */
    public static double sumNUsuario(Connection _connection, String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }

    /**
    * is null method for column N_USUARIO.
    * @return true if the value in the database is null.
    */
    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }

    /**
    * get method for column FEC_HOR_ACT.
    * @return the value that has the field.
    */
    public Date getFecHorAct() {
        return fecHorAct;
    }

    /**
    * set method for column FEC_HOR_ACT.
    * @param _fecHorAct the new value that the field will have.
    */
    public void setFecHorAct(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        fecHorActModified = true;

        fecHorActNull = (fecHorAct == null);
    }

    /**
    * extended set method for column FEC_HOR_ACT.
    * @param _fecHorAct the new value that the field will have.
    */
    public void setFecHorActExtended(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        fecHorActModified = true;

        fecHorActNull = (fecHorAct == null);
    }

    /**
    * set to null the column FEC_HOR_ACT.
    * The field will be written as NULL on insert or update.
    */
    public void setNullFecHorAct() {
        this.fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    /**
    * is null method for column FEC_HOR_ACT.
    * @return true if the value in the database is null.
    */
    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    /**
    * get method for column OPTIMIST_LOCK.
    * @return the value that has the field.
    */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
    * set method for column OPTIMIST_LOCK.
    * @param _optimistLock the new value that the field will have.
    */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
    * set to null the column OPTIMIST_LOCK.
    */
    public void setNullOptimistLock() {
        this.optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
    * Sum all the values in the colum OPTIMIST_LOCK
    */
    public static double sumOptimistLock(Connection _connection, String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
    * is null method for column OPTIMIST_LOCK.
    * @return true if the value in the database is null.
    */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
    * get method for column FEC_REGISTRO.
    * @return the value that has the field.
    */
    public Date getFecRegistro() {
        return fecRegistro;
    }

    /**
    * set method for column FEC_REGISTRO.
    * @param _fecRegistro the new value that the field will have.
    * Date (ignoring its time)
    */
    public void setFecRegistro(Date _fecRegistro) {
        this.fecRegistro = SQLLanguageHelper.simpleDateWithoutTime(_fecRegistro);

        fecRegistroModified = true;

        fecRegistroNull = (fecRegistro == null);
    }

    /**
    * extended set method for column FEC_REGISTRO.
    * @param _fecRegistro the new value that the field will have.
    */
    public void setFecRegistroExtended(Date _fecRegistro) {
        this.fecRegistro = _fecRegistro;
        fecRegistroModified = true;

        fecRegistroNull = (fecRegistro == null);
    }

    /**
    * set to null the column FEC_REGISTRO.
    * The field will be written as NULL on insert or update.
    */
    public void setNullFecRegistro() {
        this.fecRegistro = null;
        fecRegistroModified = true;
        fecRegistroNull = true;
    }

    /**
    * is null method for column FEC_REGISTRO.
    * @return true if the value in the database is null.
    */
    public boolean isNullFecRegistro() {
        return fecRegistroNull;
    }

    /**
    * get method for column COD_CENTRAL.
    * @return the value that has the field.
    */
    public long getCodCentral() {
        return codCentral;
    }

    /**
    * set method for column COD_CENTRAL.
    * @param _codCentral the new value that the field will have.
    */
    public void setCodCentral(long _codCentral) {
        this.codCentral = _codCentral;
        codCentralModified = true;
        codCentralNull = false;
    }

    /**
    * set to null the column COD_CENTRAL.
    * The field will be written as NULL on insert or update.
    */
    public void setNullCodCentral() {
        this.codCentral = 0L;
        codCentralModified = true;
        codCentralNull = true;
    }

    /**
    * Sum all the values in the colum COD_CENTRAL
    */
    public static double sumCodCentral(Connection _connection, String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "COD_CENTRAL");
    }

    /**
    * is null method for column COD_CENTRAL.
    * @return true if the value in the database is null.
    */
    public boolean isNullCodCentral() {
        return codCentralNull;
    }

    /**
    * get method for column COD_GRUPO.
    * @return the value that has the field.
    */
    public long getCodGrupo() {
        return codGrupo;
    }

    /**
    * set method for column COD_GRUPO.
    * @param _codGrupo the new value that the field will have.
    */
    public void setCodGrupo(long _codGrupo) {
        this.codGrupo = _codGrupo;
        codGrupoModified = true;
        codGrupoNull = false;
    }

    /**
    * set to null the column COD_GRUPO.
    * The field will be written as NULL on insert or update.
    */
    public void setNullCodGrupo() {
        this.codGrupo = 0L;
        codGrupoModified = true;
        codGrupoNull = true;
    }

    /**
    * Sum all the values in the colum COD_GRUPO
    */
    public static double sumCodGrupo(Connection _connection, String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "COD_GRUPO");
    }

    /**
    * is null method for column COD_GRUPO.
    * @return true if the value in the database is null.
    */
    public boolean isNullCodGrupo() {
        return codGrupoNull;
    }

    /**
    * get method for column COD_TIPO_COMBUSTIBLE.
    * @return the value that has the field.
    */
    public long getCodTipoCombustible() {
        return codTipoCombustible;
    }

    /**
    * set method for column COD_TIPO_COMBUSTIBLE.
    * @param _codTipoCombustible the new value that the field will have.
    */
    public void setCodTipoCombustible(long _codTipoCombustible) {
        this.codTipoCombustible = _codTipoCombustible;
        codTipoCombustibleModified = true;
        codTipoCombustibleNull = false;
    }

    /**
    * set to null the column COD_TIPO_COMBUSTIBLE.
    * The field will be written as NULL on insert or update.
    */
    public void setNullCodTipoCombustible() {
        this.codTipoCombustible = 0L;
        codTipoCombustibleModified = true;
        codTipoCombustibleNull = true;
    }

    /**
    * Sum all the values in the colum COD_TIPO_COMBUSTIBLE
    */
    public static double sumCodTipoCombustible(Connection _connection,
        String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_TIPO_COMBUSTIBLE");
    }

    /**
    * is null method for column COD_TIPO_COMBUSTIBLE.
    * @return true if the value in the database is null.
    */
    public boolean isNullCodTipoCombustible() {
        return codTipoCombustibleNull;
    }

    /**
    * get method for column COD_SUBTIPO_COMBUSTIBLE.
    * @return the value that has the field.
    */
    public long getCodSubtipoCombustible() {
        return codSubtipoCombustible;
    }

    /**
    * set method for column COD_SUBTIPO_COMBUSTIBLE.
    * @param _codSubtipoCombustible the new value that the field will have.
    */
    public void setCodSubtipoCombustible(long _codSubtipoCombustible) {
        this.codSubtipoCombustible = _codSubtipoCombustible;
        codSubtipoCombustibleModified = true;
        codSubtipoCombustibleNull = false;
    }

    /**
    * set to null the column COD_SUBTIPO_COMBUSTIBLE.
    * The field will be written as NULL on insert or update.
    */
    public void setNullCodSubtipoCombustible() {
        this.codSubtipoCombustible = 0L;
        codSubtipoCombustibleModified = true;
        codSubtipoCombustibleNull = true;
    }

    /**
    * Sum all the values in the colum COD_SUBTIPO_COMBUSTIBLE
    */
    public static double sumCodSubtipoCombustible(Connection _connection,
        String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_SUBTIPO_COMBUSTIBLE");
    }

    /**
    * is null method for column COD_SUBTIPO_COMBUSTIBLE.
    * @return true if the value in the database is null.
    */
    public boolean isNullCodSubtipoCombustible() {
        return codSubtipoCombustibleNull;
    }

    /**
    * get method for column PRECIO_MEDIO.
    * @return the value that has the field.
    */
    public double getPrecioMedio() {
        return precioMedio;
    }

    /**
    * set method for column PRECIO_MEDIO.
    * @param _precioMedio the new value that the field will have.
    */
    public void setPrecioMedio(double _precioMedio) {
        this.precioMedio = _precioMedio;
        precioMedioModified = true;
        precioMedioNull = false;
    }

    /**
    * set to null the column PRECIO_MEDIO.
    * The field will be written as NULL on insert or update.
    */
    public void setNullPrecioMedio() {
        this.precioMedio = 0.0;
        precioMedioModified = true;
        precioMedioNull = true;
    }

    /**
    * Sum all the values in the colum PRECIO_MEDIO
    */
    public static double sumPrecioMedio(Connection _connection, String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "PRECIO_MEDIO");
    }

    /**
    * is null method for column PRECIO_MEDIO.
    * @return true if the value in the database is null.
    */
    public boolean isNullPrecioMedio() {
        return precioMedioNull;
    }

    /**
    * get method for column PEAJES_FIJOS.
    * @return the value that has the field.
    */
    public double getPeajesFijos() {
        return peajesFijos;
    }

    /**
    * set method for column PEAJES_FIJOS.
    * @param _peajesFijos the new value that the field will have.
    */
    public void setPeajesFijos(double _peajesFijos) {
        this.peajesFijos = _peajesFijos;
        peajesFijosModified = true;
        peajesFijosNull = false;
    }

    /**
    * set to null the column PEAJES_FIJOS.
    * The field will be written as NULL on insert or update.
    */
    public void setNullPeajesFijos() {
        this.peajesFijos = 0.0;
        peajesFijosModified = true;
        peajesFijosNull = true;
    }

    /**
    * Sum all the values in the colum PEAJES_FIJOS
    */
    public static double sumPeajesFijos(Connection _connection, String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "PEAJES_FIJOS");
    }

    /**
    * is null method for column PEAJES_FIJOS.
    * @return true if the value in the database is null.
    */
    public boolean isNullPeajesFijos() {
        return peajesFijosNull;
    }

    /**
    * get method for column PEAJES_VARIABLES.
    * @return the value that has the field.
    */
    public double getPeajesVariables() {
        return peajesVariables;
    }

    /**
    * set method for column PEAJES_VARIABLES.
    * @param _peajesVariables the new value that the field will have.
    */
    public void setPeajesVariables(double _peajesVariables) {
        this.peajesVariables = _peajesVariables;
        peajesVariablesModified = true;
        peajesVariablesNull = false;
    }

    /**
    * set to null the column PEAJES_VARIABLES.
    * The field will be written as NULL on insert or update.
    */
    public void setNullPeajesVariables() {
        this.peajesVariables = 0.0;
        peajesVariablesModified = true;
        peajesVariablesNull = true;
    }

    /**
    * Sum all the values in the colum PEAJES_VARIABLES
    */
    public static double sumPeajesVariables(Connection _connection,
        String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "PEAJES_VARIABLES");
    }

    /**
    * is null method for column PEAJES_VARIABLES.
    * @return true if the value in the database is null.
    */
    public boolean isNullPeajesVariables() {
        return peajesVariablesNull;
    }

    /**
    * get method for column ENVIAR.
    * @return the value that has the field.
    */
    public String getEnviar() {
        if (enviar == null) {
            return "";
        }

        // The literal text "null" is returned as empty.
        if (enviar.equals("null")) {
            return "";
        }

        return this.enviar;
    }

    /**
    * set method for column ENVIAR.
    * @param _enviar the new value that the field will have.
    */
    public void setEnviar(String _enviar) {
        this.enviar = _enviar;
        enviarModified = true;

        enviarNull = (enviar == null);
    }

    /**
    * set to null the column ENVIAR.
    * The field will be written as NULL on insert or update.
    */
    public void setNullEnviar() {
        this.enviar = null;
        enviarModified = true;
        enviarNull = true;
    }

    /**
    * is null method for column ENVIAR.
    * @return true if the value in the database is null.
    */
    public boolean isNullEnviar() {
        return enviarNull;
    }

    /**
    * get method for column ID_UP_GROUP_TYPE.
    * @return the value that has the field.
    */
    public String getIdUpGroupType() {
        if (idUpGroupType == null) {
            return "";
        }

        // The literal text "null" is returned as empty.
        if (idUpGroupType.equals("null")) {
            return "";
        }

        return this.idUpGroupType;
    }

    /**
    * set method for column ID_UP_GROUP_TYPE.
    * @param _idUpGroupType the new value that the field will have.
    */
    public void setIdUpGroupType(String _idUpGroupType) {
        this.idUpGroupType = _idUpGroupType;
        idUpGroupTypeModified = true;

        idUpGroupTypeNull = (idUpGroupType == null);
    }

    /**
    * set to null the column ID_UP_GROUP_TYPE.
    * The field will be written as NULL on insert or update.
    */
    public void setNullIdUpGroupType() {
        this.idUpGroupType = null;
        idUpGroupTypeModified = true;
        idUpGroupTypeNull = true;
    }

    /**
    * is null method for column ID_UP_GROUP_TYPE.
    * @return true if the value in the database is null.
    */
    public boolean isNullIdUpGroupType() {
        return idUpGroupTypeNull;
    }

    /**
    * get method for column ID_UP_AGGR_TECH.
    * @return the value that has the field.
    */
    public String getIdUpAggrTech() {
        if (idUpAggrTech == null) {
            return "";
        }

        // The literal text "null" is returned as empty.
        if (idUpAggrTech.equals("null")) {
            return "";
        }

        return this.idUpAggrTech;
    }

    /**
    * set method for column ID_UP_AGGR_TECH.
    * @param _idUpAggrTech the new value that the field will have.
    */
    public void setIdUpAggrTech(String _idUpAggrTech) {
        this.idUpAggrTech = _idUpAggrTech;
        idUpAggrTechModified = true;

        idUpAggrTechNull = (idUpAggrTech == null);
    }

    /**
    * set to null the column ID_UP_AGGR_TECH.
    * The field will be written as NULL on insert or update.
    */
    public void setNullIdUpAggrTech() {
        this.idUpAggrTech = null;
        idUpAggrTechModified = true;
        idUpAggrTechNull = true;
    }

    /**
    * is null method for column ID_UP_AGGR_TECH.
    * @return true if the value in the database is null.
    */
    public boolean isNullIdUpAggrTech() {
        return idUpAggrTechNull;
    }

    /**
    * get method for column ID_UP_GROUP_TECH.
    * @return the value that has the field.
    */
    public String getIdUpGroupTech() {
        if (idUpGroupTech == null) {
            return "";
        }

        // The literal text "null" is returned as empty.
        if (idUpGroupTech.equals("null")) {
            return "";
        }

        return this.idUpGroupTech;
    }

    /**
    * set method for column ID_UP_GROUP_TECH.
    * @param _idUpGroupTech the new value that the field will have.
    */
    public void setIdUpGroupTech(String _idUpGroupTech) {
        this.idUpGroupTech = _idUpGroupTech;
        idUpGroupTechModified = true;

        idUpGroupTechNull = (idUpGroupTech == null);
    }

    /**
    * set to null the column ID_UP_GROUP_TECH.
    * The field will be written as NULL on insert or update.
    */
    public void setNullIdUpGroupTech() {
        this.idUpGroupTech = null;
        idUpGroupTechModified = true;
        idUpGroupTechNull = true;
    }

    /**
    * is null method for column ID_UP_GROUP_TECH.
    * @return true if the value in the database is null.
    */
    public boolean isNullIdUpGroupTech() {
        return idUpGroupTechNull;
    }

    /**
    * get method for column TERM_PCI_CONSUMO.
    * @return the value that has the field.
    */
    public double getTermPciConsumo() {
        return termPciConsumo;
    }

    /**
    * set method for column TERM_PCI_CONSUMO.
    * @param _termPciConsumo the new value that the field will have.
    */
    public void setTermPciConsumo(double _termPciConsumo) {
        this.termPciConsumo = _termPciConsumo;
        termPciConsumoModified = true;
        termPciConsumoNull = false;
    }

    /**
    * set to null the column TERM_PCI_CONSUMO.
    * The field will be written as NULL on insert or update.
    */
    public void setNullTermPciConsumo() {
        this.termPciConsumo = 0.0;
        termPciConsumoModified = true;
        termPciConsumoNull = true;
    }

    /**
    * Sum all the values in the colum TERM_PCI_CONSUMO
    */
    public static double sumTermPciConsumo(Connection _connection,
        String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "TERM_PCI_CONSUMO");
    }

    /**
    * is null method for column TERM_PCI_CONSUMO.
    * @return true if the value in the database is null.
    */
    public boolean isNullTermPciConsumo() {
        return termPciConsumoNull;
    }

    /**
    * get method for column COD_EMPRESA_DD.
    * @return the value that has the field.
    */
    public String getCodEmpresaDd() {
        if (codEmpresaDd == null) {
            return "";
        }

        // The literal text "null" is returned as empty.
        if (codEmpresaDd.equals("null")) {
            return "";
        }

        return this.codEmpresaDd;
    }

    /**
    * set method for column COD_EMPRESA_DD.
    * @param _codEmpresaDd the new value that the field will have.
    */
    public void setCodEmpresaDd(String _codEmpresaDd) {
        this.codEmpresaDd = _codEmpresaDd;
        codEmpresaDdModified = true;

        codEmpresaDdNull = (codEmpresaDd == null);
    }

    /**
    * set to null the column COD_EMPRESA_DD.
    * The field will be written as NULL on insert or update.
    */
    public void setNullCodEmpresaDd() {
        this.codEmpresaDd = null;
        codEmpresaDdModified = true;
        codEmpresaDdNull = true;
    }

    /**
    * is null method for column COD_EMPRESA_DD.
    * @return true if the value in the database is null.
    */
    public boolean isNullCodEmpresaDd() {
        return codEmpresaDdNull;
    }

    /**
    * It returns a copy of this instance.
    */
    public CencmbPreciosCombustible copy() {
        CencmbPreciosCombustible newObj = new CencmbPreciosCombustible(); // this copy

        if (nPreciosCombustibleNull) {
            newObj.setNullNPreciosCombustible();
        } else {
            newObj.setNPreciosCombustible(getNPreciosCombustible());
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

        if (fecRegistroNull) {
            newObj.setNullFecRegistro();
        } else {
            newObj.setFecRegistro(getFecRegistro());
        }

        if (codCentralNull) {
            newObj.setNullCodCentral();
        } else {
            newObj.setCodCentral(getCodCentral());
        }

        if (codGrupoNull) {
            newObj.setNullCodGrupo();
        } else {
            newObj.setCodGrupo(getCodGrupo());
        }

        if (codTipoCombustibleNull) {
            newObj.setNullCodTipoCombustible();
        } else {
            newObj.setCodTipoCombustible(getCodTipoCombustible());
        }

        if (codSubtipoCombustibleNull) {
            newObj.setNullCodSubtipoCombustible();
        } else {
            newObj.setCodSubtipoCombustible(getCodSubtipoCombustible());
        }

        if (precioMedioNull) {
            newObj.setNullPrecioMedio();
        } else {
            newObj.setPrecioMedio(getPrecioMedio());
        }

        if (peajesFijosNull) {
            newObj.setNullPeajesFijos();
        } else {
            newObj.setPeajesFijos(getPeajesFijos());
        }

        if (peajesVariablesNull) {
            newObj.setNullPeajesVariables();
        } else {
            newObj.setPeajesVariables(getPeajesVariables());
        }

        if (enviarNull) {
            newObj.setNullEnviar();
        } else {
            newObj.setEnviar(getEnviar());
        }

        if (idUpGroupTypeNull) {
            newObj.setNullIdUpGroupType();
        } else {
            newObj.setIdUpGroupType(getIdUpGroupType());
        }

        if (idUpAggrTechNull) {
            newObj.setNullIdUpAggrTech();
        } else {
            newObj.setIdUpAggrTech(getIdUpAggrTech());
        }

        if (idUpGroupTechNull) {
            newObj.setNullIdUpGroupTech();
        } else {
            newObj.setIdUpGroupTech(getIdUpGroupTech());
        }

        if (termPciConsumoNull) {
            newObj.setNullTermPciConsumo();
        } else {
            newObj.setTermPciConsumo(getTermPciConsumo());
        }

        if (codEmpresaDdNull) {
            newObj.setNullCodEmpresaDd();
        } else {
            newObj.setCodEmpresaDd(getCodEmpresaDd());
        }

        return newObj;
    }

    /**
    * Reset the modified flags for all the fields.
    */
    protected void resetModifiedFlags() {
        this.nPreciosCombustibleModified = false;
        this.nUsuarioModified = false;
        this.fecHorActModified = false;
        this.optimistLockModified = false;
        this.fecRegistroModified = false;
        this.codCentralModified = false;
        this.codGrupoModified = false;
        this.codTipoCombustibleModified = false;
        this.codSubtipoCombustibleModified = false;
        this.precioMedioModified = false;
        this.peajesFijosModified = false;
        this.peajesVariablesModified = false;
        this.enviarModified = false;
        this.idUpGroupTypeModified = false;
        this.idUpAggrTechModified = false;
        this.idUpGroupTechModified = false;
        this.termPciConsumoModified = false;
        this.codEmpresaDdModified = false;
    }

    protected void setModifiedFlags() {
        this.nPreciosCombustibleModified = true;
        this.nUsuarioModified = true;
        this.fecHorActModified = true;
        this.optimistLockModified = true;
        this.fecRegistroModified = true;
        this.codCentralModified = true;
        this.codGrupoModified = true;
        this.codTipoCombustibleModified = true;
        this.codSubtipoCombustibleModified = true;
        this.precioMedioModified = true;
        this.peajesFijosModified = true;
        this.peajesVariablesModified = true;
        this.enviarModified = true;
        this.idUpGroupTypeModified = true;
        this.idUpAggrTechModified = true;
        this.idUpGroupTechModified = true;
        this.termPciConsumoModified = true;
        this.codEmpresaDdModified = true;
    }

    /**
    * Inserts this element into the database. It builds the sql sentence, taking only the fields modified
    * plus OPTIMIST_LOCK, which is always set to 1.
    */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(306);
        StringBuffer strValues = new StringBuffer(54);
        char cFirstTime = ' ';

        // If the field FEC_HOR_ACT was not modified, set its value to current systems date/time.
        if (!fecHorActModified) {
            setFecHorAct(new Date(System.currentTimeMillis()));
        }

        if (nPreciosCombustibleModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_PRECIOS_COMBUSTIBLE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (nUsuarioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_USUARIO");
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

        if (fecRegistroModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_REGISTRO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codCentralModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_CENTRAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codGrupoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_GRUPO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codTipoCombustibleModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TIPO_COMBUSTIBLE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codSubtipoCombustibleModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_SUBTIPO_COMBUSTIBLE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (precioMedioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PRECIO_MEDIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (peajesFijosModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PEAJES_FIJOS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (peajesVariablesModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PEAJES_VARIABLES");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (enviarModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ENVIAR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (idUpGroupTypeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_UP_GROUP_TYPE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (idUpAggrTechModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_UP_AGGR_TECH");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (idUpGroupTechModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_UP_GROUP_TECH");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (termPciConsumoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("TERM_PCI_CONSUMO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codEmpresaDdModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_EMPRESA_DD");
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

        StringBuffer strSentence = new StringBuffer(50 +
                strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_PRECIOS_COMBUSTIBLE(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());

            if (nPreciosCombustibleModified) {
                if (nPreciosCombustibleNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nPreciosCombustible);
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
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                }

                iIndex++;
            }

            if (fecRegistroModified) {
                if (fecRegistroNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex,
                        new Timestamp(fecRegistro.getTime()));
                }

                iIndex++;
            }

            if (codCentralModified) {
                if (codCentralNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codCentral);
                }

                iIndex++;
            }

            if (codGrupoModified) {
                if (codGrupoNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codGrupo);
                }

                iIndex++;
            }

            if (codTipoCombustibleModified) {
                if (codTipoCombustibleNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codTipoCombustible);
                }

                iIndex++;
            }

            if (codSubtipoCombustibleModified) {
                if (codSubtipoCombustibleNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codSubtipoCombustible);
                }

                iIndex++;
            }

            if (precioMedioModified) {
                if (precioMedioNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, precioMedio);
                }

                iIndex++;
            }

            if (peajesFijosModified) {
                if (peajesFijosNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, peajesFijos);
                }

                iIndex++;
            }

            if (peajesVariablesModified) {
                if (peajesVariablesNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, peajesVariables);
                }

                iIndex++;
            }

            if (enviarModified) {
                if (enviarNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, enviar);
                }

                iIndex++;
            }

            if (idUpGroupTypeModified) {
                if (idUpGroupTypeNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, idUpGroupType);
                }

                iIndex++;
            }

            if (idUpAggrTechModified) {
                if (idUpAggrTechNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, idUpAggrTech);
                }

                iIndex++;
            }

            if (idUpGroupTechModified) {
                if (idUpGroupTechNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, idUpGroupTech);
                }

                iIndex++;
            }

            if (termPciConsumoModified) {
                if (termPciConsumoNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, termPciConsumo);
                }

                iIndex++;
            }

            if (codEmpresaDdModified) {
                if (codEmpresaDdNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codEmpresaDd);
                }

                iIndex++;
            }

            ps.setLong(iIndex, 1); // OPTIMIST_LOCK=1
            this.setOptimistLock(1);

            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close(); // free resources.
            }
        }

        resetModifiedFlags();

        return true;
    }

    /**
    *
    Inserts this element into the database.
    */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (nPreciosCombustibleNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nPreciosCombustible);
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
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            }

            iIndex++;

            if (fecRegistroNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(fecRegistro.getTime()));
            }

            iIndex++;

            if (codCentralNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codCentral);
            }

            iIndex++;

            if (codGrupoNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codGrupo);
            }

            iIndex++;

            if (codTipoCombustibleNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codTipoCombustible);
            }

            iIndex++;

            if (codSubtipoCombustibleNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codSubtipoCombustible);
            }

            iIndex++;

            if (precioMedioNull) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, precioMedio);
            }

            iIndex++;

            if (peajesFijosNull) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, peajesFijos);
            }

            iIndex++;

            if (peajesVariablesNull) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, peajesVariables);
            }

            iIndex++;

            if (enviarNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, enviar);
            }

            iIndex++;

            if (idUpGroupTypeNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, idUpGroupType);
            }

            iIndex++;

            if (idUpAggrTechNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, idUpAggrTech);
            }

            iIndex++;

            if (idUpGroupTechNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, idUpGroupTech);
            }

            iIndex++;

            if (termPciConsumoNull) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, termPciConsumo);
            }

            iIndex++;

            if (codEmpresaDdNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, codEmpresaDd);
            }

            iIndex++;
            ps.setLong(iIndex, 1); // OPTIMIST_LOCK=1
            this.setOptimistLock(1);

            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close(); // free resources.
            }
        }

        resetModifiedFlags();

        return true;
    }

    /**
    * Update this element to the database. It builds the sql sentence, taking only the fields modified.
    */
    public boolean update(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(342);
        char cFirstTime = ' ';

        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        // If the field FEC_HOR_ACT was not modified, set its value to current systems date/time.
        if (!fecHorActModified) {
            setFecHorAct(new Date(System.currentTimeMillis()));
        }

        if (nPreciosCombustibleModified) {
            strSet.append(cFirstTime);
            strSet.append("N_PRECIOS_COMBUSTIBLE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nUsuarioModified) {
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO");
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

        if (fecRegistroModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_REGISTRO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codCentralModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_CENTRAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codGrupoModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_GRUPO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codTipoCombustibleModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_COMBUSTIBLE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codSubtipoCombustibleModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_SUBTIPO_COMBUSTIBLE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (precioMedioModified) {
            strSet.append(cFirstTime);
            strSet.append("PRECIO_MEDIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (peajesFijosModified) {
            strSet.append(cFirstTime);
            strSet.append("PEAJES_FIJOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (peajesVariablesModified) {
            strSet.append(cFirstTime);
            strSet.append("PEAJES_VARIABLES");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (enviarModified) {
            strSet.append(cFirstTime);
            strSet.append("ENVIAR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idUpGroupTypeModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_UP_GROUP_TYPE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idUpAggrTechModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_UP_AGGR_TECH");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idUpGroupTechModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_UP_GROUP_TECH");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (termPciConsumoModified) {
            strSet.append(cFirstTime);
            strSet.append("TERM_PCI_CONSUMO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codEmpresaDdModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_EMPRESA_DD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(88 + strSet.length());
            strSentence.append("UPDATE CENCMB_PRECIOS_COMBUSTIBLE SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE N_PRECIOS_COMBUSTIBLE=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (nPreciosCombustibleModified) {
                    if (nPreciosCombustibleNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nPreciosCombustible);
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
                        psUpdate.setTimestamp(iIndex,
                            new Timestamp(fecHorAct.getTime()));
                    }

                    iIndex++;
                }

                if (fecRegistroModified) {
                    if (fecRegistroNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex,
                            new Timestamp(fecRegistro.getTime()));
                    }

                    iIndex++;
                }

                if (codCentralModified) {
                    if (codCentralNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codCentral);
                    }

                    iIndex++;
                }

                if (codGrupoModified) {
                    if (codGrupoNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codGrupo);
                    }

                    iIndex++;
                }

                if (codTipoCombustibleModified) {
                    if (codTipoCombustibleNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codTipoCombustible);
                    }

                    iIndex++;
                }

                if (codSubtipoCombustibleModified) {
                    if (codSubtipoCombustibleNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codSubtipoCombustible);
                    }

                    iIndex++;
                }

                if (precioMedioModified) {
                    if (precioMedioNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, precioMedio);
                    }

                    iIndex++;
                }

                if (peajesFijosModified) {
                    if (peajesFijosNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, peajesFijos);
                    }

                    iIndex++;
                }

                if (peajesVariablesModified) {
                    if (peajesVariablesNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, peajesVariables);
                    }

                    iIndex++;
                }

                if (enviarModified) {
                    if (enviarNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, enviar);
                    }

                    iIndex++;
                }

                if (idUpGroupTypeModified) {
                    if (idUpGroupTypeNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, idUpGroupType);
                    }

                    iIndex++;
                }

                if (idUpAggrTechModified) {
                    if (idUpAggrTechNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, idUpAggrTech);
                    }

                    iIndex++;
                }

                if (idUpGroupTechModified) {
                    if (idUpGroupTechNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, idUpGroupTech);
                    }

                    iIndex++;
                }

                if (termPciConsumoModified) {
                    if (termPciConsumoNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, termPciConsumo);
                    }

                    iIndex++;
                }

                if (codEmpresaDdModified) {
                    if (codEmpresaDdNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codEmpresaDd);
                    }

                    iIndex++;
                }

                // Set the new value to the OPTIMIST_LOCK column.
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }

                // Start of optimistic record locking.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, nPreciosCombustible);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);

                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PRECIOS_COMBUSTIBLE");
                }

                // End of optimistic record locking.
            } finally {
                if (psUpdate != null) {
                    psUpdate.close(); // free resources.
                }
            }

            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }

        return true;
    }

    /**
    * Deletes this element from the database.
    */
    public boolean delete(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);

            ps.setLong(iIndex, nPreciosCombustible);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PRECIOS_COMBUSTIBLE");
            }
        } finally {
            if (ps != null) {
                ps.close(); // free resources.
            }
        }

        setModifiedFlags(); // to force any new insert

        return true;
    }

    /**
    * Reads a concrete element of this class from the database.
    */
    public static CencmbPreciosCombustible read(Connection _connection,
        long _nPreciosCombustible) throws SQLException {
        CencmbPreciosCombustible refCencmbPreciosCombustible = new CencmbPreciosCombustible();

        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _nPreciosCombustible);
        iIndex++;
        ResultSet rs = ps.executeQuery();

        if (rs.next()) {
            refCencmbPreciosCombustible.loadResultSet(rs);
        } else {
            refCencmbPreciosCombustible = null;
        }

        ps.close();

        return refCencmbPreciosCombustible;
    }

    /**
    * Loads the instance with data comming from a given result set.
    */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        nPreciosCombustible = _rs.getLong("N_PRECIOS_COMBUSTIBLE");
        nPreciosCombustibleNull = _rs.wasNull();

        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();

        if (_rs.getDate("FEC_HOR_ACT") != null) {
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct = null;
        }

        fecHorActNull = _rs.wasNull();

        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        if (_rs.getDate("FEC_REGISTRO") != null) {
            fecRegistro = new Date(_rs.getDate("FEC_REGISTRO").getTime());
        } else {
            fecRegistro = null;
        }

        fecRegistroNull = _rs.wasNull();

        codCentral = _rs.getLong("COD_CENTRAL");
        codCentralNull = _rs.wasNull();

        codGrupo = _rs.getLong("COD_GRUPO");
        codGrupoNull = _rs.wasNull();

        codTipoCombustible = _rs.getLong("COD_TIPO_COMBUSTIBLE");
        codTipoCombustibleNull = _rs.wasNull();

        codSubtipoCombustible = _rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
        codSubtipoCombustibleNull = _rs.wasNull();

        precioMedio = _rs.getDouble("PRECIO_MEDIO");
        precioMedioNull = _rs.wasNull();

        peajesFijos = _rs.getDouble("PEAJES_FIJOS");
        peajesFijosNull = _rs.wasNull();

        peajesVariables = _rs.getDouble("PEAJES_VARIABLES");
        peajesVariablesNull = _rs.wasNull();

        enviar = _rs.getString("ENVIAR");
        enviarNull = _rs.wasNull();

        idUpGroupType = _rs.getString("ID_UP_GROUP_TYPE");
        idUpGroupTypeNull = _rs.wasNull();

        idUpAggrTech = _rs.getString("ID_UP_AGGR_TECH");
        idUpAggrTechNull = _rs.wasNull();

        idUpGroupTech = _rs.getString("ID_UP_GROUP_TECH");
        idUpGroupTechNull = _rs.wasNull();

        termPciConsumo = _rs.getDouble("TERM_PCI_CONSUMO");
        termPciConsumoNull = _rs.wasNull();

        codEmpresaDd = _rs.getString("COD_EMPRESA_DD");
        codEmpresaDdNull = _rs.wasNull();

        resetModifiedFlags();
    }

    /**
    * Search elements of this class from the database. The filter comming from the <code>where</code> parameter,
    * is valid a SQL where partial sentence. this method execute the where sentence constructing the complete SQL,
    * by this way:<br><code>SELECT * FROM &lt;table&gt; WHERE &lt;where&gt; ORDER BY &lt;sort&gt;</code>
    */
    public static Vector search(Connection _connection, String _where,
        String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_PRECIOS_COMBUSTIBLE ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }

        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query = query + " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCencmbPreciosCombustiblees = new Vector();

        while (ls_rs.next()) {
            CencmbPreciosCombustible myCencmbPreciosCombustible = new CencmbPreciosCombustible();
            myCencmbPreciosCombustible.loadResultSet(ls_rs);
            myCencmbPreciosCombustiblees.addElement(myCencmbPreciosCombustible);
        }

        ls_rs.close();
        myStatement.close();

        return myCencmbPreciosCombustiblees;
    }

    /**
    * Search elements of this class from the database. The filter comming from the <code>where</code> parameter,
    * is valid a SQL where partial sentence. this method execute the where sentence constructing the complete SQL,
    * by this way:<br><code>SELECT * FROM &lt;table&gt; WHERE &lt;where&gt; ORDER BY &lt;sort&gt;</code>
    */
    public static ISQLIterator searchIterator(Connection _connection,
        String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_PRECIOS_COMBUSTIBLE ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }

        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query = query + " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ISQLIterator itCencmbPreciosCombustiblees = new SQLIterator(ls_rs);

        return itCencmbPreciosCombustiblees;
    }

    /**
    * Count records of this class from the database. The filter comming from the <code>where</code> parameter,
    * is valid a SQL where partial sentence. this method execute the where sentence constructing the complete SQL,
    * by this way:<br><code>SELECT COUNT(*) FROM &lt;table&gt; WHERE &lt;where&gt;</code>
    */
    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PRECIOS_COMBUSTIBLE ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();

        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    /**
    * Sum all the values in a given column.
    */
    private static double sumByCriteria(Connection _connection, String _where,
        String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName +
            ") AS SUMATORY FROM CENCMB_PRECIOS_COMBUSTIBLE ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();

        double ld_sumatory = ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    /**
    * Execute a given function in a given column.
    */
    private static Object functionByCriteria(Connection _connection,
        String _where, String _columnName, String _function)
        throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName +
            ") AS CALCULATION FROM CENCMB_PRECIOS_COMBUSTIBLE ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;

        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");

            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }

        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
    * Maximum value for a given column.
    */
    public static Object maxByCriteria(Connection _connection, String _where,
        String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
    * Minimum value for a given column.
    */
    public static Object minByCriteria(Connection _connection, String _where,
        String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
    * Sets a new value for the sequential id field.
    */
    public void newId(Connection _connection) throws SQLException {
        setNPreciosCombustible(SequenceGeneratorManager.getInstance()
                                                       .getDefaultGenerator()
                                                       .getSequence("CENCMB_SEQ_PRECIOS_COMBUSTIBLE",
                getClass().getName(), _connection));
    }

    /**
    * Sets a new value for the sequential id field.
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
                CencmbPreciosCombustible myCencmbPreciosCombustible = new CencmbPreciosCombustible();
                myCencmbPreciosCombustible.loadResultSet(rs);
                ne = rs.next();

                return myCencmbPreciosCombustible;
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
