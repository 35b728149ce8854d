package com.cydenex.ocen.combustibles.persistence.adm;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class CencmbParamCorrecCalidad {
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PARAM_CORREC_CALIDAD(N_PARAM_CORREC_CALIDAD,N_USUARIO,FEC_HOR_ACT,COD_TIPO_COMBUSTIBLE,COD_SUBTIPO_COMBUSTIBLE,MESANNO,ENTIDAD,N_COMBUSTIBLE,N_UNIDAD_SUMIN,N_SUMIN,COD_CENTRAL,COD_GRUPO,K1,K2,K3,K4,H2,RECALCULAR_PCS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENCMB_PARAM_CORREC_CALIDAD WHERE N_PARAM_CORREC_CALIDAD=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENCMB_PARAM_CORREC_CALIDAD WHERE N_PARAM_CORREC_CALIDAD=?";

    // CENCMB_PARAM_CORREC_CALIDAD.N_PARAM_CORREC_CALIDAD
    private long nParamCorrecCalidad;
    private boolean nParamCorrecCalidadNull = true;
    private boolean nParamCorrecCalidadModified = false;

    // CENCMB_PARAM_CORREC_CALIDAD.N_USUARIO
    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;

    // CENCMB_PARAM_CORREC_CALIDAD.FEC_HOR_ACT
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    // CENCMB_PARAM_CORREC_CALIDAD.OPTIMIST_LOCK
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    // CENCMB_PARAM_CORREC_CALIDAD.COD_TIPO_COMBUSTIBLE
    private long codTipoCombustible;
    private boolean codTipoCombustibleNull = true;
    private boolean codTipoCombustibleModified = false;

    // CENCMB_PARAM_CORREC_CALIDAD.COD_SUBTIPO_COMBUSTIBLE
    private long codSubtipoCombustible;
    private boolean codSubtipoCombustibleNull = true;
    private boolean codSubtipoCombustibleModified = false;

    // CENCMB_PARAM_CORREC_CALIDAD.MESANNO
    private Date mesanno;
    private boolean mesannoNull = true;
    private boolean mesannoModified = false;

    // CENCMB_PARAM_CORREC_CALIDAD.ENTIDAD
    private String entidad;
    private boolean entidadNull = true;
    private boolean entidadModified = false;

    // CENCMB_PARAM_CORREC_CALIDAD.N_COMBUSTIBLE
    private long nCombustible;
    private boolean nCombustibleNull = true;
    private boolean nCombustibleModified = false;

    // CENCMB_PARAM_CORREC_CALIDAD.N_UNIDAD_SUMIN
    private long nUnidadSumin;
    private boolean nUnidadSuminNull = true;
    private boolean nUnidadSuminModified = false;

    // CENCMB_PARAM_CORREC_CALIDAD.N_SUMIN
    private long nSumin;
    private boolean nSuminNull = true;
    private boolean nSuminModified = false;

    // CENCMB_PARAM_CORREC_CALIDAD.COD_CENTRAL
    private long codCentral;
    private boolean codCentralNull = true;
    private boolean codCentralModified = false;

    // CENCMB_PARAM_CORREC_CALIDAD.COD_GRUPO
    private long codGrupo;
    private boolean codGrupoNull = true;
    private boolean codGrupoModified = false;

    // CENCMB_PARAM_CORREC_CALIDAD.K1
    private double k1;
    private boolean k1Null = true;
    private boolean k1Modified = false;

    // CENCMB_PARAM_CORREC_CALIDAD.K2
    private double k2;
    private boolean k2Null = true;
    private boolean k2Modified = false;

    // CENCMB_PARAM_CORREC_CALIDAD.K3
    private double k3;
    private boolean k3Null = true;
    private boolean k3Modified = false;

    // CENCMB_PARAM_CORREC_CALIDAD.K4
    private double k4;
    private boolean k4Null = true;
    private boolean k4Modified = false;

    // CENCMB_PARAM_CORREC_CALIDAD.H2
    private double h2;
    private boolean h2Null = true;
    private boolean h2Modified = false;

    // CENCMB_PARAM_CORREC_CALIDAD.RECALCULAR_PCS
    private boolean recalcularPcs;
    private boolean recalcularPcsNull = true;
    private boolean recalcularPcsModified = false;

    /**
     * Return the value associated with the column: N_PARAM_CORREC_CALIDAD
     */
    public long getNParamCorrecCalidad() {
        return nParamCorrecCalidad;
    }

    /**
     * Set the value related to the column: N_PARAM_CORREC_CALIDAD
     * 
     * @param _nParamCorrecCalidad the N_PARAM_CORREC_CALIDAD value you wish to set
     */
    public void setNParamCorrecCalidad(long _nParamCorrecCalidad) {
        nParamCorrecCalidad = _nParamCorrecCalidad;
        nParamCorrecCalidadModified = true;
        nParamCorrecCalidadNull = false;
    }

    /**
     * Set the value related to the column: N_PARAM_CORREC_CALIDAD to null.
     */
    public void setNullNParamCorrecCalidad() {
        nParamCorrecCalidad = 0;
        nParamCorrecCalidadModified = true;
        nParamCorrecCalidadNull = true;
    }

    public static double sumNParamCorrecCalidad(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_PARAM_CORREC_CALIDAD");
    }

    /**
     * Return true if the value of the column: N_PARAM_CORREC_CALIDAD is null, false otherwise.
     */
    public boolean isNullNParamCorrecCalidad() {
        return nParamCorrecCalidadNull;
    }

    /**
     * Return the value associated with the column: N_USUARIO
     */
    public long getNUsuario() {
        return nUsuario;
    }

    /**
     * Set the value related to the column: N_USUARIO
     * 
     * @param _nUsuario the N_USUARIO value you wish to set
     */
    public void setNUsuario(long _nUsuario) {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }

    /**
     * Set the value related to the column: N_USUARIO to null.
     */
    public void setNullNUsuario() {
        nUsuario = 0;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }

    /**
     * Return true if the value of the column: N_USUARIO is null, false otherwise.
     */
    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }

    /**
     * Return the value associated with the column: FEC_HOR_ACT
     */
    public Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * Set the value related to the column: FEC_HOR_ACT
     * 
     * @param _fecHorAct the FEC_HOR_ACT value you wish to set
     */
    public void setFecHorAct(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Set the value related to the column: FEC_HOR_ACT extended precision.
     * 
     * @param _fecHorAct the FEC_HOR_ACT value you wish to set
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Set the value related to the column: FEC_HOR_ACT to null.
     */
    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    /**
     * Return true if the value of the column: FEC_HOR_ACT is null, false otherwise.
     */
    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    /**
     * Return the value associated with the column: OPTIMIST_LOCK
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Set the value related to the column: OPTIMIST_LOCK
     * 
     * @param _optimistLock the OPTIMIST_LOCK value you wish to set
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Set the value related to the column: OPTIMIST_LOCK to null.
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Return true if the value of the column: OPTIMIST_LOCK is null, false otherwise.
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Return the value associated with the column: COD_TIPO_COMBUSTIBLE
     */
    public long getCodTipoCombustible() {
        return codTipoCombustible;
    }

    /**
     * Set the value related to the column: COD_TIPO_COMBUSTIBLE
     * 
     * @param _codTipoCombustible the COD_TIPO_COMBUSTIBLE value you wish to set
     */
    public void setCodTipoCombustible(long _codTipoCombustible) {
        codTipoCombustible = _codTipoCombustible;
        codTipoCombustibleModified = true;
        codTipoCombustibleNull = false;
    }

    /**
     * Set the value related to the column: COD_TIPO_COMBUSTIBLE to null.
     */
    public void setNullCodTipoCombustible() {
        codTipoCombustible = 0;
        codTipoCombustibleModified = true;
        codTipoCombustibleNull = true;
    }

    public static double sumCodTipoCombustible(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_TIPO_COMBUSTIBLE");
    }

    /**
     * Return true if the value of the column: COD_TIPO_COMBUSTIBLE is null, false otherwise.
     */
    public boolean isNullCodTipoCombustible() {
        return codTipoCombustibleNull;
    }

    /**
     * Return the value associated with the column: COD_SUBTIPO_COMBUSTIBLE
     */
    public long getCodSubtipoCombustible() {
        return codSubtipoCombustible;
    }

    /**
     * Set the value related to the column: COD_SUBTIPO_COMBUSTIBLE
     * 
     * @param _codSubtipoCombustible the COD_SUBTIPO_COMBUSTIBLE value you wish to set
     */
    public void setCodSubtipoCombustible(long _codSubtipoCombustible) {
        codSubtipoCombustible = _codSubtipoCombustible;
        codSubtipoCombustibleModified = true;
        codSubtipoCombustibleNull = false;
    }

    /**
     * Set the value related to the column: COD_SUBTIPO_COMBUSTIBLE to null.
     */
    public void setNullCodSubtipoCombustible() {
        codSubtipoCombustible = 0;
        codSubtipoCombustibleModified = true;
        codSubtipoCombustibleNull = true;
    }

    public static double sumCodSubtipoCombustible(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_SUBTIPO_COMBUSTIBLE");
    }

    /**
     * Return true if the value of the column: COD_SUBTIPO_COMBUSTIBLE is null, false otherwise.
     */
    public boolean isNullCodSubtipoCombustible() {
        return codSubtipoCombustibleNull;
    }

    /**
     * Return the value associated with the column: MESANNO
     */
    public Date getMesanno() {
        return mesanno;
    }

    /**
     * Set the value related to the column: MESANNO
     * 
     * @param _mesanno the MESANNO value you wish to set
     */
    public void setMesanno(Date _mesanno) {
        mesanno = SQLLanguageHelper.simpleDateWithoutTime(_mesanno);
        mesannoModified = true;
        mesannoNull = (mesanno == null);
    }

    /**
     * Set the value related to the column: MESANNO extended precision.
     * 
     * @param _mesanno the MESANNO value you wish to set
     */
    public void setMesannoExtended(Date _mesanno) {
        mesanno = _mesanno;
        mesannoModified = true;
        mesannoNull = (mesanno == null);
    }

    /**
     * Set the value related to the column: MESANNO to null.
     */
    public void setNullMesanno() {
        mesanno = null;
        mesannoModified = true;
        mesannoNull = true;
    }

    /**
     * Return true if the value of the column: MESANNO is null, false otherwise.
     */
    public boolean isNullMesanno() {
        return mesannoNull;
    }

    /**
     * Return the value associated with the column: ENTIDAD
     */
    public String getEntidad() {

        if (entidad == null)
            return "";
        if (entidad.equals("null"))
            return "";
        return entidad;
    }

    /**
     * Set the value related to the column: ENTIDAD
     * 
     * @param _entidad the ENTIDAD value you wish to set
     */
    public void setEntidad(String _entidad) {
        entidad = _entidad;
        entidadModified = true;
        entidadNull = (entidad == null);
    }

    /**
     * Set the value related to the column: ENTIDAD to null.
     */
    public void setNullEntidad() {
        entidad = null;
        entidadModified = true;
        entidadNull = true;
    }

    /**
     * Return true if the value of the column: ENTIDAD is null, false otherwise.
     */
    public boolean isNullEntidad() {
        return entidadNull;
    }

    /**
     * Return the value associated with the column: N_COMBUSTIBLE
     */
    public long getNCombustible() {
        return nCombustible;
    }

    /**
     * Set the value related to the column: N_COMBUSTIBLE
     * 
     * @param _nCombustible the N_COMBUSTIBLE value you wish to set
     */
    public void setNCombustible(long _nCombustible) {
        nCombustible = _nCombustible;
        nCombustibleModified = true;
        nCombustibleNull = false;
    }

    /**
     * Set the value related to the column: N_COMBUSTIBLE to null.
     */
    public void setNullNCombustible() {
        nCombustible = 0;
        nCombustibleModified = true;
        nCombustibleNull = true;
    }

    public static double sumNCombustible(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_COMBUSTIBLE");
    }

    /**
     * Return true if the value of the column: N_COMBUSTIBLE is null, false otherwise.
     */
    public boolean isNullNCombustible() {
        return nCombustibleNull;
    }

    /**
     * Return the value associated with the column: N_UNIDAD_SUMIN
     */
    public long getNUnidadSumin() {
        return nUnidadSumin;
    }

    /**
     * Set the value related to the column: N_UNIDAD_SUMIN
     * 
     * @param _nUnidadSumin the N_UNIDAD_SUMIN value you wish to set
     */
    public void setNUnidadSumin(long _nUnidadSumin) {
        nUnidadSumin = _nUnidadSumin;
        nUnidadSuminModified = true;
        nUnidadSuminNull = false;
    }

    /**
     * Set the value related to the column: N_UNIDAD_SUMIN to null.
     */
    public void setNullNUnidadSumin() {
        nUnidadSumin = 0;
        nUnidadSuminModified = true;
        nUnidadSuminNull = true;
    }

    public static double sumNUnidadSumin(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_UNIDAD_SUMIN");
    }

    /**
     * Return true if the value of the column: N_UNIDAD_SUMIN is null, false otherwise.
     */
    public boolean isNullNUnidadSumin() {
        return nUnidadSuminNull;
    }

    /**
     * Return the value associated with the column: N_SUMIN
     */
    public long getNSumin() {
        return nSumin;
    }

    /**
     * Set the value related to the column: N_SUMIN
     * 
     * @param _nSumin the N_SUMIN value you wish to set
     */
    public void setNSumin(long _nSumin) {
        nSumin = _nSumin;
        nSuminModified = true;
        nSuminNull = false;
    }

    /**
     * Set the value related to the column: N_SUMIN to null.
     */
    public void setNullNSumin() {
        nSumin = 0;
        nSuminModified = true;
        nSuminNull = true;
    }

    public static double sumNSumin(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_SUMIN");
    }

    /**
     * Return true if the value of the column: N_SUMIN is null, false otherwise.
     */
    public boolean isNullNSumin() {
        return nSuminNull;
    }

    /**
     * Return the value associated with the column: COD_CENTRAL
     */
    public long getCodCentral() {
        return codCentral;
    }

    /**
     * Set the value related to the column: COD_CENTRAL
     * 
     * @param _codCentral the COD_CENTRAL value you wish to set
     */
    public void setCodCentral(long _codCentral) {
        codCentral = _codCentral;
        codCentralModified = true;
        codCentralNull = false;
    }

    /**
     * Set the value related to the column: COD_CENTRAL to null.
     */
    public void setNullCodCentral() {
        codCentral = 0;
        codCentralModified = true;
        codCentralNull = true;
    }

    public static double sumCodCentral(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_CENTRAL");
    }

    /**
     * Return true if the value of the column: COD_CENTRAL is null, false otherwise.
     */
    public boolean isNullCodCentral() {
        return codCentralNull;
    }

    /**
     * Return the value associated with the column: COD_GRUPO
     */
    public long getCodGrupo() {
        return codGrupo;
    }

    /**
     * Set the value related to the column: COD_GRUPO
     * 
     * @param _codGrupo the COD_GRUPO value you wish to set
     */
    public void setCodGrupo(long _codGrupo) {
        codGrupo = _codGrupo;
        codGrupoModified = true;
        codGrupoNull = false;
    }

    /**
     * Set the value related to the column: COD_GRUPO to null.
     */
    public void setNullCodGrupo() {
        codGrupo = 0;
        codGrupoModified = true;
        codGrupoNull = true;
    }

    public static double sumCodGrupo(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_GRUPO");
    }

    /**
     * Return true if the value of the column: COD_GRUPO is null, false otherwise.
     */
    public boolean isNullCodGrupo() {
        return codGrupoNull;
    }

    /**
     * Return the value associated with the column: K1
     */
    public double getK1() {
        return k1;
    }

    /**
     * Set the value related to the column: K1
     * 
     * @param _k1 the K1 value you wish to set
     */
    public void setK1(double _k1) {
        k1 = _k1;
        k1Modified = true;
        k1Null = false;
    }

    /**
     * Set the value related to the column: K1 to null.
     */
    public void setNullK1() {
        k1 = 0.0;
        k1Modified = true;
        k1Null = true;
    }

    public static double sumK1(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "K1");
    }

    /**
     * Return true if the value of the column: K1 is null, false otherwise.
     */
    public boolean isNullK1() {
        return k1Null;
    }

    /**
     * Return the value associated with the column: K2
     */
    public double getK2() {
        return k2;
    }

    /**
     * Set the value related to the column: K2
     * 
     * @param _k2 the K2 value you wish to set
     */
    public void setK2(double _k2) {
        k2 = _k2;
        k2Modified = true;
        k2Null = false;
    }

    /**
     * Set the value related to the column: K2 to null.
     */
    public void setNullK2() {
        k2 = 0.0;
        k2Modified = true;
        k2Null = true;
    }

    public static double sumK2(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "K2");
    }

    /**
     * Return true if the value of the column: K2 is null, false otherwise.
     */
    public boolean isNullK2() {
        return k2Null;
    }

    /**
     * Return the value associated with the column: K3
     */
    public double getK3() {
        return k3;
    }

    /**
     * Set the value related to the column: K3
     * 
     * @param _k3 the K3 value you wish to set
     */
    public void setK3(double _k3) {
        k3 = _k3;
        k3Modified = true;
        k3Null = false;
    }

    /**
     * Set the value related to the column: K3 to null.
     */
    public void setNullK3() {
        k3 = 0.0;
        k3Modified = true;
        k3Null = true;
    }

    public static double sumK3(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "K3");
    }

    /**
     * Return true if the value of the column: K3 is null, false otherwise.
     */
    public boolean isNullK3() {
        return k3Null;
    }

    /**
     * Return the value associated with the column: K4
     */
    public double getK4() {
        return k4;
    }

    /**
     * Set the value related to the column: K4
     * 
     * @param _k4 the K4 value you wish to set
     */
    public void setK4(double _k4) {
        k4 = _k4;
        k4Modified = true;
        k4Null = false;
    }

    /**
     * Set the value related to the column: K4 to null.
     */
    public void setNullK4() {
        k4 = 0.0;
        k4Modified = true;
        k4Null = true;
    }

    public static double sumK4(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "K4");
    }

    /**
     * Return true if the value of the column: K4 is null, false otherwise.
     */
    public boolean isNullK4() {
        return k4Null;
    }

    /**
     * Return the value associated with the column: H2
     */
    public double getH2() {
        return h2;
    }

    /**
     * Set the value related to the column: H2
     * 
     * @param _h2 the H2 value you wish to set
     */
    public void setH2(double _h2) {
        h2 = _h2;
        h2Modified = true;
        h2Null = false;
    }

    /**
     * Set the value related to the column: H2 to null.
     */
    public void setNullH2() {
        h2 = 0.0;
        h2Modified = true;
        h2Null = true;
    }

    public static double sumH2(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "H2");
    }

    /**
     * Return true if the value of the column: H2 is null, false otherwise.
     */
    public boolean isNullH2() {
        return h2Null;
    }

    /**
     * Return the value associated with the column: RECALCULAR_PCS
     */
    public boolean getRecalcularPcs() {
        return recalcularPcs;
    }

    /**
     * Set the value related to the column: RECALCULAR_PCS
     * 
     * @param _recalcularPcs the RECALCULAR_PCS value you wish to set
     */
    public void setRecalcularPcs(boolean _recalcularPcs) {
        recalcularPcs = _recalcularPcs;
        recalcularPcsModified = true;
        recalcularPcsNull = false;
    }

    /**
     * Set the value related to the column: RECALCULAR_PCS to null.
     */
    public void setNullRecalcularPcs() {
        recalcularPcs = false;
        recalcularPcsModified = true;
        recalcularPcsNull = true;
    }

    public static double sumRecalcularPcs(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "RECALCULAR_PCS");
    }

    /**
     * Return true if the value of the column: RECALCULAR_PCS is null, false otherwise.
     */
    public boolean isNullRecalcularPcs() {
        return recalcularPcsNull;
    }

    /**
     * Creates a copy of the current instance.
     * 
     * @return The copy created.
     */
    public CencmbParamCorrecCalidad copy() {
        CencmbParamCorrecCalidad newObj = new CencmbParamCorrecCalidad();

        if (this.nParamCorrecCalidadNull)
            newObj.setNullNParamCorrecCalidad();
        else
            newObj.setNParamCorrecCalidad(this.getNParamCorrecCalidad());

        if (this.nUsuarioNull)
            newObj.setNullNUsuario();
        else
            newObj.setNUsuario(this.getNUsuario());

        if (this.fecHorActNull)
            newObj.setNullFecHorAct();
        else
            newObj.setFecHorAct(this.getFecHorAct());

        if (this.optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(this.getOptimistLock());

        if (this.codTipoCombustibleNull)
            newObj.setNullCodTipoCombustible();
        else
            newObj.setCodTipoCombustible(this.getCodTipoCombustible());

        if (this.codSubtipoCombustibleNull)
            newObj.setNullCodSubtipoCombustible();
        else
            newObj.setCodSubtipoCombustible(this.getCodSubtipoCombustible());

        if (this.mesannoNull)
            newObj.setNullMesanno();
        else
            newObj.setMesanno(this.getMesanno());

        if (this.entidadNull)
            newObj.setNullEntidad();
        else
            newObj.setEntidad(this.getEntidad());

        if (this.nCombustibleNull)
            newObj.setNullNCombustible();
        else
            newObj.setNCombustible(this.getNCombustible());

        if (this.nUnidadSuminNull)
            newObj.setNullNUnidadSumin();
        else
            newObj.setNUnidadSumin(this.getNUnidadSumin());

        if (this.nSuminNull)
            newObj.setNullNSumin();
        else
            newObj.setNSumin(this.getNSumin());

        if (this.codCentralNull)
            newObj.setNullCodCentral();
        else
            newObj.setCodCentral(this.getCodCentral());

        if (this.codGrupoNull)
            newObj.setNullCodGrupo();
        else
            newObj.setCodGrupo(this.getCodGrupo());

        if (this.k1Null)
            newObj.setNullK1();
        else
            newObj.setK1(this.getK1());

        if (this.k2Null)
            newObj.setNullK2();
        else
            newObj.setK2(this.getK2());

        if (this.k3Null)
            newObj.setNullK3();
        else
            newObj.setK3(this.getK3());

        if (this.k4Null)
            newObj.setNullK4();
        else
            newObj.setK4(this.getK4());

        if (this.h2Null)
            newObj.setNullH2();
        else
            newObj.setH2(this.getH2());

        if (this.recalcularPcsNull)
            newObj.setNullRecalcularPcs();
        else
            newObj.setRecalcularPcs(this.getRecalcularPcs());

        return newObj;
    }

    /**
     * Reset all modified flags. Called by store processes to reset the modified flags of the columns of its own table. This effectively simulate that the data was just retrieved from database.
     */
    protected void resetModifiedFlags() {
        this.nParamCorrecCalidadModified = false;

        this.nUsuarioModified = false;

        this.fecHorActModified = false;

        this.optimistLockModified = false;

        this.codTipoCombustibleModified = false;

        this.codSubtipoCombustibleModified = false;

        this.mesannoModified = false;

        this.entidadModified = false;

        this.nCombustibleModified = false;

        this.nUnidadSuminModified = false;

        this.nSuminModified = false;

        this.codCentralModified = false;

        this.codGrupoModified = false;

        this.k1Modified = false;

        this.k2Modified = false;

        this.k3Modified = false;

        this.k4Modified = false;

        this.h2Modified = false;

        this.recalcularPcsModified = false;
    }

    /**
     * Set the modified flags. Called by store processes to set the modified flags of the columns of its own table. This effectively simulate that the data was just changed.
     */
    protected void setModifiedFlags() {
        this.nParamCorrecCalidadModified = true;

        this.nUsuarioModified = true;

        this.fecHorActModified = true;

        this.optimistLockModified = true;

        this.codTipoCombustibleModified = true;

        this.codSubtipoCombustibleModified = true;

        this.mesannoModified = true;

        this.entidadModified = true;

        this.nCombustibleModified = true;

        this.nUnidadSuminModified = true;

        this.nSuminModified = true;

        this.codCentralModified = true;

        this.codGrupoModified = true;

        this.k1Modified = true;

        this.k2Modified = true;

        this.k3Modified = true;

        this.k4Modified = true;

        this.h2Modified = true;

        this.recalcularPcsModified = true;
    }

    /**
     * Inserts a new object within the database table CENCMB_PARAM_CORREC_CALIDAD.
     * 
     * @throws java.sql.SQLException if a database error occurs.
     * @return True if there were no errors.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(247);
        StringBuffer strValues = new StringBuffer(57);
        char cFirstTime = ' ';
        if (!fecHorActModified)
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

        if (nParamCorrecCalidadModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_PARAM_CORREC_CALIDAD");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (nUsuarioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_USUARIO");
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

        if (codTipoCombustibleModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_TIPO_COMBUSTIBLE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codSubtipoCombustibleModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_SUBTIPO_COMBUSTIBLE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (mesannoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("MESANNO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (entidadModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ENTIDAD");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (nCombustibleModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_COMBUSTIBLE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (nUnidadSuminModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_UNIDAD_SUMIN");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (nSuminModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_SUMIN");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codCentralModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_CENTRAL");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codGrupoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_GRUPO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (k1Modified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("K1");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (k2Modified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("K2");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (k3Modified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("K3");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (k4Modified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("K4");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (h2Modified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("H2");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (recalcularPcsModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("RECALCULAR_PCS");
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

        StringBuffer strSentence = new StringBuffer(51 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_PARAM_CORREC_CALIDAD(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (nParamCorrecCalidadModified) {
                if (nParamCorrecCalidadNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, nParamCorrecCalidad);
                iIndex++;
            }

            if (nUsuarioModified) {
                if (nUsuarioNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, nUsuario);
                iIndex++;
            }

            if (fecHorActModified) {
                if (fecHorActNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                iIndex++;
            }

            if (codTipoCombustibleModified) {
                if (codTipoCombustibleNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, codTipoCombustible);
                iIndex++;
            }

            if (codSubtipoCombustibleModified) {
                if (codSubtipoCombustibleNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, codSubtipoCombustible);
                iIndex++;
            }

            if (mesannoModified) {
                if (mesannoNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(mesanno.getTime()));
                iIndex++;
            }

            if (entidadModified) {
                if (entidadNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, entidad);
                iIndex++;
            }

            if (nCombustibleModified) {
                if (nCombustibleNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, nCombustible);
                iIndex++;
            }

            if (nUnidadSuminModified) {
                if (nUnidadSuminNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, nUnidadSumin);
                iIndex++;
            }

            if (nSuminModified) {
                if (nSuminNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, nSumin);
                iIndex++;
            }

            if (codCentralModified) {
                if (codCentralNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, codCentral);
                iIndex++;
            }

            if (codGrupoModified) {
                if (codGrupoNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, codGrupo);
                iIndex++;
            }

            if (k1Modified) {
                if (k1Null)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, k1);
                iIndex++;
            }

            if (k2Modified) {
                if (k2Null)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, k2);
                iIndex++;
            }

            if (k3Modified) {
                if (k3Null)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, k3);
                iIndex++;
            }

            if (k4Modified) {
                if (k4Null)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, k4);
                iIndex++;
            }

            if (h2Modified) {
                if (h2Null)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, h2);
                iIndex++;
            }

            if (recalcularPcsModified) {
                if (recalcularPcsNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else if (recalcularPcs)
                    ps.setInt(iIndex, 1);
                else
                    ps.setInt(iIndex, 0);
                iIndex++;
            }

            ps.setLong(iIndex, 1);

            setOptimistLock(1);

            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Inserts a new object within the database table CENCMB_PARAM_CORREC_CALIDAD. Uses a sql_insert_all statement versus the normal sql_insert statement.
     * 
     * @throws java.sql.SQLException if a database error occurs.
     * @return True if there were no errors.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (nParamCorrecCalidadNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, nParamCorrecCalidad);
            iIndex++;

            if (nUsuarioNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, nUsuario);
            iIndex++;

            if (fecHorActNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            iIndex++;

            if (codTipoCombustibleNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, codTipoCombustible);
            iIndex++;

            if (codSubtipoCombustibleNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, codSubtipoCombustible);
            iIndex++;

            if (mesannoNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(mesanno.getTime()));
            iIndex++;

            if (entidadNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, entidad);
            iIndex++;

            if (nCombustibleNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, nCombustible);
            iIndex++;

            if (nUnidadSuminNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, nUnidadSumin);
            iIndex++;

            if (nSuminNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, nSumin);
            iIndex++;

            if (codCentralNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, codCentral);
            iIndex++;

            if (codGrupoNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, codGrupo);
            iIndex++;

            if (k1Null)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, k1);
            iIndex++;

            if (k2Null)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, k2);
            iIndex++;

            if (k3Null)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, k3);
            iIndex++;

            if (k4Null)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, k4);
            iIndex++;

            if (h2Null)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, h2);
            iIndex++;

            if (recalcularPcsNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setInt(iIndex, recalcularPcs ? 1 : 0);
            iIndex++;

            ps.setLong(iIndex, 1);

            setOptimistLock(1);

            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Updates the current instance within the database table CENCMB_PARAM_CORREC_CALIDAD. All fields which were modified will be used in the update statement.
     * 
     * @throws java.sql.SQLException if a database error occurs.
     * @throws isf.persistence.GcgcCorruptedRegisterException if no rows were updated.
     * @return True if there were no errors.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(285);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        if (!fecHorActModified)
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

        if (nParamCorrecCalidadModified) {
            strSet.append(cFirstTime);
            strSet.append("N_PARAM_CORREC_CALIDAD");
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

        if (mesannoModified) {
            strSet.append(cFirstTime);
            strSet.append("MESANNO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (entidadModified) {
            strSet.append(cFirstTime);
            strSet.append("ENTIDAD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nCombustibleModified) {
            strSet.append(cFirstTime);
            strSet.append("N_COMBUSTIBLE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nUnidadSuminModified) {
            strSet.append(cFirstTime);
            strSet.append("N_UNIDAD_SUMIN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nSuminModified) {
            strSet.append(cFirstTime);
            strSet.append("N_SUMIN");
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

        if (k1Modified) {
            strSet.append(cFirstTime);
            strSet.append("K1");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (k2Modified) {
            strSet.append(cFirstTime);
            strSet.append("K2");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (k3Modified) {
            strSet.append(cFirstTime);
            strSet.append("K3");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (k4Modified) {
            strSet.append(cFirstTime);
            strSet.append("K4");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (h2Modified) {
            strSet.append(cFirstTime);
            strSet.append("H2");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (recalcularPcsModified) {
            strSet.append(cFirstTime);
            strSet.append("RECALCULAR_PCS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(90 + strSet.length());
            strSentence.append("UPDATE CENCMB_PARAM_CORREC_CALIDAD SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE N_PARAM_CORREC_CALIDAD=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (nParamCorrecCalidadModified) {
                    if (nParamCorrecCalidadNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nParamCorrecCalidad);
                    iIndex++;
                }

                if (nUsuarioModified) {
                    if (nUsuarioNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nUsuario);
                    iIndex++;
                }

                if (fecHorActModified) {
                    if (fecHorActNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                    iIndex++;
                }

                if (codTipoCombustibleModified) {
                    if (codTipoCombustibleNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, codTipoCombustible);
                    iIndex++;
                }

                if (codSubtipoCombustibleModified) {
                    if (codSubtipoCombustibleNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, codSubtipoCombustible);
                    iIndex++;
                }

                if (mesannoModified) {
                    if (mesannoNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(mesanno.getTime()));
                    iIndex++;
                }

                if (entidadModified) {
                    if (entidadNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, entidad);
                    iIndex++;
                }

                if (nCombustibleModified) {
                    if (nCombustibleNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nCombustible);
                    iIndex++;
                }

                if (nUnidadSuminModified) {
                    if (nUnidadSuminNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nUnidadSumin);
                    iIndex++;
                }

                if (nSuminModified) {
                    if (nSuminNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nSumin);
                    iIndex++;
                }

                if (codCentralModified) {
                    if (codCentralNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, codCentral);
                    iIndex++;
                }

                if (codGrupoModified) {
                    if (codGrupoNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, codGrupo);
                    iIndex++;
                }

                if (k1Modified) {
                    if (k1Null)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, k1);
                    iIndex++;
                }

                if (k2Modified) {
                    if (k2Null)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, k2);
                    iIndex++;
                }

                if (k3Modified) {
                    if (k3Null)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, k3);
                    iIndex++;
                }

                if (k4Modified) {
                    if (k4Null)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, k4);
                    iIndex++;
                }

                if (h2Modified) {
                    if (h2Null)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, h2);
                    iIndex++;
                }

                if (recalcularPcsModified) {
                    if (recalcularPcsNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else if (recalcularPcs)
                        psUpdate.setInt(iIndex, 1);
                    else
                        psUpdate.setInt(iIndex, 0);
                    iIndex++;
                }

                if (optimistLock < 99)
                    lNextOptimistLock = optimistLock + 1;
                else
                    lNextOptimistLock = 1;
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, nParamCorrecCalidad);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PARAM_CORREC_CALIDAD");
                }
            } finally {
                if (psUpdate != null)
                    psUpdate.close();
            }

            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }

        return true;
    }

    /**
     * Deletes the current instance within the database table CENCMB_PARAM_CORREC_CALIDAD.
     * 
     * @throws java.sql.SQLException if a database error occurs.
     * @throws isf.persistence.GcgcCorruptedRegisterException if no rows were updated.
     * @return True if there were no errors.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, nParamCorrecCalidad);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PARAM_CORREC_CALIDAD");
            }
        } finally {
            if (ps != null)
                ps.close();
        }
        setModifiedFlags();
        return true;
    }

    /**
     * Read a particular object within the database table CENCMB_PARAM_CORREC_CALIDAD using as search parameters the primary keys of the table.
     * 
     * @param _nParamCorrecCalidad reference
     * @throws java.sql.SQLException if a database error occurs.
     * @return The object found or null if not found.
     */
    public static CencmbParamCorrecCalidad read(Connection _connection, long _nParamCorrecCalidad) throws SQLException {
        CencmbParamCorrecCalidad refCencmbParamCorrecCalidad = new CencmbParamCorrecCalidad();
        PreparedStatement ps = null;
        ResultSet rs = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _nParamCorrecCalidad);
        iIndex++;
        rs = ps.executeQuery();
        if (rs.next())
            refCencmbParamCorrecCalidad.loadResultSet(rs);
        else
            refCencmbParamCorrecCalidad = null;
        ps.close();
        return refCencmbParamCorrecCalidad;
    }

    /**
     * Fill in the column values on the instance, given an already positioned ResultSet.
     * 
     * @param _rs ResultSet pointing to the register where the data is read from. This ResultSet must be positioned before calling this method.
     * @throws java.sql.SQLException if a database error occurs.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        nParamCorrecCalidad = _rs.getLong("N_PARAM_CORREC_CALIDAD");
        nParamCorrecCalidadNull = _rs.wasNull();

        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();

        if (_rs.getDate("FEC_HOR_ACT") != null) {
            fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();

        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        codTipoCombustible = _rs.getLong("COD_TIPO_COMBUSTIBLE");
        codTipoCombustibleNull = _rs.wasNull();

        codSubtipoCombustible = _rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
        codSubtipoCombustibleNull = _rs.wasNull();

        if (_rs.getDate("MESANNO") != null) {
            mesanno = new java.sql.Date(_rs.getDate("MESANNO").getTime());
        } else {
            mesanno = null;
        }
        mesannoNull = _rs.wasNull();

        entidad = _rs.getString("ENTIDAD");
        entidadNull = _rs.wasNull();

        nCombustible = _rs.getLong("N_COMBUSTIBLE");
        nCombustibleNull = _rs.wasNull();

        nUnidadSumin = _rs.getLong("N_UNIDAD_SUMIN");
        nUnidadSuminNull = _rs.wasNull();

        nSumin = _rs.getLong("N_SUMIN");
        nSuminNull = _rs.wasNull();

        codCentral = _rs.getLong("COD_CENTRAL");
        codCentralNull = _rs.wasNull();

        codGrupo = _rs.getLong("COD_GRUPO");
        codGrupoNull = _rs.wasNull();

        k1 = _rs.getDouble("K1");
        k1Null = _rs.wasNull();

        k2 = _rs.getDouble("K2");
        k2Null = _rs.wasNull();

        k3 = _rs.getDouble("K3");
        k3Null = _rs.wasNull();

        k4 = _rs.getDouble("K4");
        k4Null = _rs.wasNull();

        h2 = _rs.getDouble("H2");
        h2Null = _rs.wasNull();

        recalcularPcs = _rs.getBoolean("RECALCULAR_PCS");
        recalcularPcsNull = _rs.wasNull();

        resetModifiedFlags();
    }

    /**
     * Select a record in the database given a WHERE clause and an ORDER clause.
     * 
     * @return A collection of CencmbParamCorrecCalidad.
     * @param _connection
     *            A Connection object
     * @param _where
     *            The WHERE clause; pass null or an empty string to have all the values
     * @param _sort
     *            The ORDER clause; pass null or an empty string if you do not want to
     *            use an ORDER clause
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_PARAM_CORREC_CALIDAD ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();

        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCencmbParamCorrecCalidades = new Vector();

        while (ls_rs.next()) {
            CencmbParamCorrecCalidad myCencmbParamCorrecCalidad = new CencmbParamCorrecCalidad();
            myCencmbParamCorrecCalidad.loadResultSet(ls_rs);
            myCencmbParamCorrecCalidades.addElement(myCencmbParamCorrecCalidad);
        }
        ls_rs.close();
        myStatement.close();
        return myCencmbParamCorrecCalidades;
    }

    /**
     * Select a record in the database given a WHERE clause and an ORDER clause.
     * 
     * @return A collection of CencmbParamCorrecCalidad.
     * @param _connection
     *            A Connection object
     * @param _where
     *            The WHERE clause; pass null or an empty string to have all the values
     * @param _sort
     *            The ORDER clause; pass null or an empty string if you do not want to
     *            use an ORDER clause
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
            throws SQLException {
        String query = "SELECT * FROM CENCMB_PARAM_CORREC_CALIDAD ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();

        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCencmbParamCorrecCalidades = new SQLIterator(ls_rs);
        return itCencmbParamCorrecCalidades;
    }

    /**
     * This method returns the number of records that satisfy a particular criteria
     * 
     * @param _connection
     *            A Connection object
     * @param _where
     *            The WHERE clause; pass null or an empty string to have all the values
     * @return Number of records that satisfy the criteria
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PARAM_CORREC_CALIDAD ";
        if (_where != null && _where.trim().length() > 0) {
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

    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
            throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PARAM_CORREC_CALIDAD ";
        if (_where != null && _where.trim().length() > 0) {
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

    private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
            String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PARAM_CORREC_CALIDAD ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal)
                obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
            else if (obj_result instanceof java.sql.Timestamp)
                obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
        }

        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Executes a MAX(COLUMN_NAME) in this connection, given a WHERE clause
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Executes a MIN(COLUMN_NAME) in this connection, given a WHERE clause
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Generate a new id for this record in the database table CENCMB_PARAM_CORREC_CALIDAD
     * 
     * @param _connection A valid connection.
     * @throws SQLException if a database error occurs.
     */
    public void newId(Connection _connection) throws SQLException {
        setNParamCorrecCalidad(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
                "CENCMB_SEQ_PARAM_CORREC_CALIDA", this.getClass().getName(), _connection));
    }

    /**
     * Generate a new id for this record in the database table CENCMB_PARAM_CORREC_CALIDAD. Note that this method will take a connection from the pool exclusively for this operation and release it afterwards.
     * 
     * @throws SQLException if a database error occurs.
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
     * Iterator for the search related methods.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            this.rs = _rs;
            this.ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        public Object next() throws SQLException {
            if (hasNext()) {
                CencmbParamCorrecCalidad myCencmbParamCorrecCalidad = new CencmbParamCorrecCalidad();
                myCencmbParamCorrecCalidad.loadResultSet(this.rs);
                this.ne = rs.next();
                return myCencmbParamCorrecCalidad;
            } else {
                throw new java.util.NoSuchElementException();
            }
        }

        public void close() throws SQLException {
            this.rs.getStatement().close();
            this.rs.close();
        }
    }

}
