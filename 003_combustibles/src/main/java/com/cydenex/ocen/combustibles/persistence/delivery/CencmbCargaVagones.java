package com.cydenex.ocen.combustibles.persistence.delivery;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

public class CencmbCargaVagones {
    /**
     * SQL Query used to create a new CENCMB_CARGA_VAGONES.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CARGA_VAGONES(N_CARGA_VAGONES,N_USUARIO,FEC_HOR_ACT,FECHA_HORA_SEMI_TS,NUMERACION,CHECK_VALIDACION,HORA_INICIO_PESADA_TS,HORA_FIN_PESADA_TS,MATRICULA,TARA,PESADA,NETO,COD_UNIDAD,N_UNIDAD_SUMIN,COD_UNIDAD_SUMIN,COD_BARCO,N_CARGA_TRENES,SEMICOMPOSICION,N_VAGONES,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * SQL Query used to remove a row of table CENCMB_CARGA_VAGONES.
     */
    private static final String SQL_DELETE = "DELETE FROM CENCMB_CARGA_VAGONES WHERE N_CARGA_VAGONES=? AND OPTIMIST_LOCK=?";

    /**
     * SQL Query used to read CENCMB_CARGA_VAGONES.
     */
    private static final String SQL_READ = "SELECT * FROM CENCMB_CARGA_VAGONES WHERE N_CARGA_VAGONES=?";

    /**
     * Field nCargaVagones.
     * Type: NUMBER.
     * Database description: Identificador automatico.
     * Sequence: CENCMB_SEQ_CARGA_VAGONES
     */
    private long nCargaVagones;

    private boolean nCargaVagonesNull = true;

    private boolean nCargaVagonesModified = false;

    /**
     * Field nUsuario.
     * Type: NUMBER.
     * Database description: Identificador de usuario
     */
    private long nUsuario;

    private boolean nUsuarioNull = true;

    private boolean nUsuarioModified = false;

    /**
     * Field fecHorAct.
     * Type: TIMESTAMP.
     * Database description: Fecha de actualizacion
     */
    private Date fecHorAct;

    private boolean fecHorActNull = true;

    private boolean fecHorActModified = false;

    /**
     * Field optimistLock.
     * Type: NUMBER.
     * Database description: Control de concurrencia optimista
     */
    private long optimistLock;

    private boolean optimistLockNull = true;

    private boolean optimistLockModified = false;

    /**
     * Field fechaHoraSemiTs.
     * Type: TIMESTAMP.
     * Database description: Fecha y hora de descarga de los semirremolques.
     */
    private Timestamp fechaHoraSemiTs;

    private boolean fechaHoraSemiTsNull = true;

    private boolean fechaHoraSemiTsModified = false;

    /**
     * Field numeracion.
     * Type: NUMBER.
     * Database description: Numeracion de los semis
     */
    private long numeracion;

    private boolean numeracionNull = true;

    private boolean numeracionModified = false;

    /**
     * Field checkValidacion.
     * Type: NUMBER.
     * Database description: Flag de validado del registro.
     */
    private boolean checkValidacion;

    private boolean checkValidacionNull = true;

    private boolean checkValidacionModified = false;

    /**
     * Field horaInicioPesadaTs.
     * Type: TIMESTAMP.
     * Database description: Hora inicio pesada de los semirremolques.
     */
    private Timestamp horaInicioPesadaTs;

    private boolean horaInicioPesadaTsNull = true;

    private boolean horaInicioPesadaTsModified = false;

    /**
     * Field horaFinPesadaTs.
     * Type: TIMESTAMP.
     * Database description: Hora fin pesada de los semirremolques. 
     */
    private Timestamp horaFinPesadaTs;

    private boolean horaFinPesadaTsNull = true;

    private boolean horaFinPesadaTsModified = false;

    /**
     * Field matricula.
     * Type: VARCHAR2.
     * Database description: Matricula Semi/Cisterna
     */
    private String matricula;

    private boolean matriculaNull = true;

    private boolean matriculaModified = false;

    /**
     * Field tara.
     * Type: NUMBER.
     * Database description: Tara.
     */
    private double tara;

    private boolean taraNull = true;

    private boolean taraModified = false;

    /**
     * Field pesada.
     * Type: NUMBER.
     * Database description: Pesada.
     */
    private double pesada;

    private boolean pesadaNull = true;

    private boolean pesadaModified = false;

    /**
     * Field neto.
     * Type: NUMBER.
     * Database description: Neto
     */
    private double neto;

    private boolean netoNull = true;

    private boolean netoModified = false;

    /**
     * Field codUnidad.
     * Type: NUMBER.
     * Database description: Identificador de la unidad (Semirremolque ferroviario o no).
     */
    private long codUnidad;

    private boolean codUnidadNull = true;

    private boolean codUnidadModified = false;

    /**
     * Field nUnidadSumin.
     * Type: NUMBER.
     * Database description: Numero unidad suministrador.
     */
    private long nUnidadSumin;

    private boolean nUnidadSuminNull = true;

    private boolean nUnidadSuminModified = false;

    /**
     * Field codUnidadSumin.
     * Type: VARCHAR2.
     * Database description: Cod Unidad suministrador
     */
    private String codUnidadSumin;

    private boolean codUnidadSuminNull = true;

    private boolean codUnidadSuminModified = false;

    /**
     * Field codBarco.
     * Type: VARCHAR2.
     * Database description: Cod Barco.
     */
    private String codBarco;

    private boolean codBarcoNull = true;

    private boolean codBarcoModified = false;

    /**
     * Field nCargaTrenes.
     * Type: NUMBER.
     * Database description: Numero de carga de trenes
     */
    private long nCargaTrenes;

    private boolean nCargaTrenesNull = true;

    private boolean nCargaTrenesModified = false;

    /**
     * Field semicomposicion.
     * Type: NUMBER.
     * Database description: Semicomposicion
     */
    private long semicomposicion;

    private boolean semicomposicionNull = true;

    private boolean semicomposicionModified = false;

    /**
     * Field nVagones.
     * Type: NUMBER.
     * Database description: Cantidad de vagones del tren: numero total de vagones del tren.
     */
    private long nVagones;

    private boolean nVagonesNull = true;

    private boolean nVagonesModified = false;

    /**
     * Get column N_CARGA_VAGONES.
     * Type: NUMBER
     * Database description: Identificador automatico.
     * Sequence: CENCMB_SEQ_CARGA_VAGONES
     * @return Column N_CARGA_VAGONES.
     */
    public long getNCargaVagones()
    {
        return this.nCargaVagones;
    }

    /**
     * Set column N_CARGA_VAGONES.
     * Type: NUMBER
     * Database description: Identificador automatico.
     * Sequence: CENCMB_SEQ_CARGA_VAGONES
     * @param _nCargaVagones Contents for column N_CARGA_VAGONES.
     */
    public void setNCargaVagones(long _nCargaVagones)
    {
        this.nCargaVagones = _nCargaVagones;
        this.nCargaVagonesModified = true;
        this.nCargaVagonesNull = false;
    }

    /**
     * Set column N_CARGA_VAGONES NULL.
     * Type: NUMBER
     * Database description: Identificador automatico.
     * Sequence: CENCMB_SEQ_CARGA_VAGONES
     */
    public void setNullNCargaVagones ()
    {
        this.nCargaVagones = 0;
        this.nCargaVagonesModified = true;
        this.nCargaVagonesNull = true;
    }

    /**
     * Sum balues of N_CARGA_VAGONES.
     * Type: NUMBER
     * Database description: Identificador automatico.
     * Sequence: CENCMB_SEQ_CARGA_VAGONES
     */
    public static double sumNCargaVagones(Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria (_connection, _where, "N_CARGA_VAGONES" );
    }

    /**
     * Get info is N_CARGA_VAGONES column is null.
     * Type: NUMBER
     * Database description: Identificador automatico.
     * Sequence: CENCMB_SEQ_CARGA_VAGONES
     * @return true if column is null.
     */
    public boolean isNullNCargaVagones()
    {
        return this.nCargaVagonesNull;
    }

    /**
     * Get column N_USUARIO.
     * Type: NUMBER
     * Database description: Identificador de usuario
     * @return Column N_USUARIO.
     */
    public long getNUsuario()
    {
        return this.nUsuario;
    }

    /**
     * Set column N_USUARIO.
     * Type: NUMBER
     * Database description: Identificador de usuario
     * @param _nUsuario Contents for column N_USUARIO.
     */
    public void setNUsuario(long _nUsuario)
    {
        this.nUsuario = _nUsuario;
        this.nUsuarioModified = true;
        this.nUsuarioNull = false;
    }

    /**
     * Set column N_USUARIO NULL.
     * Type: NUMBER
     * Database description: Identificador de usuario
     */
    public void setNullNUsuario ()
    {
        this.nUsuario = 0;
        this.nUsuarioModified = true;
        this.nUsuarioNull = true;
    }

    /**
     * Sum balues of N_USUARIO.
     * Type: NUMBER
     * Database description: Identificador de usuario
     */
    public static double sumNUsuario(Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria (_connection, _where, "N_USUARIO" );
    }

    /**
     * Get info is N_USUARIO column is null.
     * Type: NUMBER
     * Database description: Identificador de usuario
     * @return true if column is null.
     */
    public boolean isNullNUsuario()
    {
        return this.nUsuarioNull;
    }

    /**
     * Get column FEC_HOR_ACT.
     * Type: TIMESTAMP
     * Database description: Fecha de actualizacion
     * @return Column FEC_HOR_ACT.
     */
    public Date getFecHorAct()
    {
        return this.fecHorAct;
    }

    /**
     * Set column FEC_HOR_ACT.
     * Type: TIMESTAMP
     * Database description: Fecha de actualizacion
     * @param _fecHorAct Contents for column FEC_HOR_ACT.
     */
    public void setFecHorAct(Date _fecHorAct)
    {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = ( this.fecHorAct==null ) ;
    }

    /**
     * Set column FEC_HOR_ACT.
     * Type: TIMESTAMP
     * Database description: Fecha de actualizacion
     * @param _fecHorAct COntents for column FEC_HOR_ACT.
     */
    public void setFecHorActExtended(Date _fecHorAct)
    {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = ( this.fecHorAct==null ) ;
    }

    /**
     * Set column FEC_HOR_ACT NULL.
     * Type: TIMESTAMP
     * Database description: Fecha de actualizacion
     */
    public void setNullFecHorAct ()
    {
        this.fecHorAct = null;
        this.fecHorActModified = true;
        this.fecHorActNull = true;
    }

    /**
     * Get info is FEC_HOR_ACT column is null.
     * Type: TIMESTAMP
     * Database description: Fecha de actualizacion
     * @return true if column is null.
     */
    public boolean isNullFecHorAct()
    {
        return this.fecHorActNull;
    }

    /**
     * Get column OPTIMIST_LOCK.
     * Type: NUMBER
     * Database description: Control de concurrencia optimista
     * @return Column OPTIMIST_LOCK.
     */
    public long getOptimistLock()
    {
        return this.optimistLock;
    }

    /**
     * Set column OPTIMIST_LOCK.
     * Type: NUMBER
     * Database description: Control de concurrencia optimista
     * @param _optimistLock Contents for column OPTIMIST_LOCK.
     */
    public void setOptimistLock(long _optimistLock)
    {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    /**
     * Set column OPTIMIST_LOCK NULL.
     * Type: NUMBER
     * Database description: Control de concurrencia optimista
     */
    public void setNullOptimistLock ()
    {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    /**
     * Sum balues of OPTIMIST_LOCK.
     * Type: NUMBER
     * Database description: Control de concurrencia optimista
     */
    public static double sumOptimistLock(Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria (_connection, _where, "OPTIMIST_LOCK" );
    }

    /**
     * Get info is OPTIMIST_LOCK column is null.
     * Type: NUMBER
     * Database description: Control de concurrencia optimista
     * @return true if column is null.
     */
    public boolean isNullOptimistLock()
    {
        return this.optimistLockNull;
    }

    /**
     * Get column FECHA_HORA_SEMI_TS.
     * Type: TIMESTAMP
     * Database description: Fecha y hora de descarga de los semirremolques.
     * @return Column FECHA_HORA_SEMI_TS.
     */
    public Timestamp getFechaHoraSemiTs()
    {
        return this.fechaHoraSemiTs;
    }

    /**
     * Set column FECHA_HORA_SEMI_TS.
     * Type: TIMESTAMP
     * Database description: Fecha y hora de descarga de los semirremolques.
     * @param _fechaHoraSemiTs Contents for column FECHA_HORA_SEMI_TS.
     */
    public void setFechaHoraSemiTs(Timestamp _fechaHoraSemiTs)
    {
        this.fechaHoraSemiTs = _fechaHoraSemiTs;
        this.fechaHoraSemiTsModified = true;
        this.fechaHoraSemiTsNull = ( this.fechaHoraSemiTs==null ) ;
    }

    /**
     * Set column FECHA_HORA_SEMI_TS NULL.
     * Type: TIMESTAMP
     * Database description: Fecha y hora de descarga de los semirremolques.
     */
    public void setNullFechaHoraSemiTs ()
    {
        this.fechaHoraSemiTs = null;
        this.fechaHoraSemiTsModified = true;
        this.fechaHoraSemiTsNull = true;
    }

    /**
     * Get info is FECHA_HORA_SEMI_TS column is null.
     * Type: TIMESTAMP
     * Database description: Fecha y hora de descarga de los semirremolques.
     * @return true if column is null.
     */
    public boolean isNullFechaHoraSemiTs()
    {
        return this.fechaHoraSemiTsNull;
    }

    /**
     * Get column NUMERACION.
     * Type: NUMBER
     * Database description: Numeracion de los semis
     * @return Column NUMERACION.
     */
    public long getNumeracion()
    {
        return this.numeracion;
    }

    /**
     * Set column NUMERACION.
     * Type: NUMBER
     * Database description: Numeracion de los semis
     * @param _numeracion Contents for column NUMERACION.
     */
    public void setNumeracion(long _numeracion)
    {
        this.numeracion = _numeracion;
        this.numeracionModified = true;
        this.numeracionNull = false;
    }

    /**
     * Set column NUMERACION NULL.
     * Type: NUMBER
     * Database description: Numeracion de los semis
     */
    public void setNullNumeracion ()
    {
        this.numeracion = 0;
        this.numeracionModified = true;
        this.numeracionNull = true;
    }

    /**
     * Sum balues of NUMERACION.
     * Type: NUMBER
     * Database description: Numeracion de los semis
     */
    public static double sumNumeracion(Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria (_connection, _where, "NUMERACION" );
    }

    /**
     * Get info is NUMERACION column is null.
     * Type: NUMBER
     * Database description: Numeracion de los semis
     * @return true if column is null.
     */
    public boolean isNullNumeracion()
    {
        return this.numeracionNull;
    }

    /**
     * Get column CHECK_VALIDACION.
     * Type: NUMBER
     * Database description: Flag de validado del registro.
     * @return Column CHECK_VALIDACION.
     */
    public boolean getCheckValidacion()
    {
        return this.checkValidacion;
    }

    /**
     * Set column CHECK_VALIDACION.
     * Type: NUMBER
     * Database description: Flag de validado del registro.
     * @param _checkValidacion Contents for column CHECK_VALIDACION.
     */
    public void setCheckValidacion(boolean _checkValidacion)
    {
        this.checkValidacion = _checkValidacion;
        this.checkValidacionModified = true;
        this.checkValidacionNull = false;
    }

    /**
     * Set column CHECK_VALIDACION NULL.
     * Type: NUMBER
     * Database description: Flag de validado del registro.
     */
    public void setNullCheckValidacion ()
    {
        this.checkValidacion = false;
        this.checkValidacionModified = true;
        this.checkValidacionNull = true;
    }

    /**
     * Sum balues of CHECK_VALIDACION.
     * Type: NUMBER
     * Database description: Flag de validado del registro.
     */
    public static double sumCheckValidacion(Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria (_connection, _where, "CHECK_VALIDACION" );
    }

    /**
     * Get info is CHECK_VALIDACION column is null.
     * Type: NUMBER
     * Database description: Flag de validado del registro.
     * @return true if column is null.
     */
    public boolean isNullCheckValidacion()
    {
        return this.checkValidacionNull;
    }

    /**
     * Get column HORA_INICIO_PESADA_TS.
     * Type: TIMESTAMP
     * Database description: Hora inicio pesada de los semirremolques.
     * @return Column HORA_INICIO_PESADA_TS.
     */
    public Timestamp getHoraInicioPesadaTs()
    {
        return this.horaInicioPesadaTs;
    }

    /**
     * Set column HORA_INICIO_PESADA_TS.
     * Type: TIMESTAMP
     * Database description: Hora inicio pesada de los semirremolques.
     * @param _horaInicioPesadaTs Contents for column HORA_INICIO_PESADA_TS.
     */
    public void setHoraInicioPesadaTs(Timestamp _horaInicioPesadaTs)
    {
        this.horaInicioPesadaTs = _horaInicioPesadaTs;
        this.horaInicioPesadaTsModified = true;
        this.horaInicioPesadaTsNull = ( this.horaInicioPesadaTs==null ) ;
    }

    /**
     * Set column HORA_INICIO_PESADA_TS NULL.
     * Type: TIMESTAMP
     * Database description: Hora inicio pesada de los semirremolques.
     */
    public void setNullHoraInicioPesadaTs ()
    {
        this.horaInicioPesadaTs = null;
        this.horaInicioPesadaTsModified = true;
        this.horaInicioPesadaTsNull = true;
    }

    /**
     * Get info is HORA_INICIO_PESADA_TS column is null.
     * Type: TIMESTAMP
     * Database description: Hora inicio pesada de los semirremolques.
     * @return true if column is null.
     */
    public boolean isNullHoraInicioPesadaTs()
    {
        return this.horaInicioPesadaTsNull;
    }

    /**
     * Get column HORA_FIN_PESADA_TS.
     * Type: TIMESTAMP
     * Database description: Hora fin pesada de los semirremolques. 
     * @return Column HORA_FIN_PESADA_TS.
     */
    public Timestamp getHoraFinPesadaTs()
    {
        return this.horaFinPesadaTs;
    }

    /**
     * Set column HORA_FIN_PESADA_TS.
     * Type: TIMESTAMP
     * Database description: Hora fin pesada de los semirremolques. 
     * @param _horaFinPesadaTs Contents for column HORA_FIN_PESADA_TS.
     */
    public void setHoraFinPesadaTs(Timestamp _horaFinPesadaTs)
    {
        this.horaFinPesadaTs = _horaFinPesadaTs;
        this.horaFinPesadaTsModified = true;
        this.horaFinPesadaTsNull = ( this.horaFinPesadaTs==null ) ;
    }

    /**
     * Set column HORA_FIN_PESADA_TS NULL.
     * Type: TIMESTAMP
     * Database description: Hora fin pesada de los semirremolques. 
     */
    public void setNullHoraFinPesadaTs ()
    {
        this.horaFinPesadaTs = null;
        this.horaFinPesadaTsModified = true;
        this.horaFinPesadaTsNull = true;
    }

    /**
     * Get info is HORA_FIN_PESADA_TS column is null.
     * Type: TIMESTAMP
     * Database description: Hora fin pesada de los semirremolques. 
     * @return true if column is null.
     */
    public boolean isNullHoraFinPesadaTs()
    {
        return this.horaFinPesadaTsNull;
    }

    /**
     * Get column MATRICULA.
     * Type: VARCHAR2
     * Database description: Matricula Semi/Cisterna
     * @return Column MATRICULA.
     */
    public String getMatricula()
    {
        if(this.matricula==null) return "";
        return this.matricula.equals("null")?"":this.matricula;
    }

    /**
     * Set column MATRICULA.
     * Type: VARCHAR2
     * Database description: Matricula Semi/Cisterna
     * @param _matricula Contents for column MATRICULA.
     */
    public void setMatricula(String _matricula)
    {
        this.matricula = _matricula;
        this.matriculaModified = true;
        this.matriculaNull = ( this.matricula==null ) ;
    }

    /**
     * Set column MATRICULA NULL.
     * Type: VARCHAR2
     * Database description: Matricula Semi/Cisterna
     */
    public void setNullMatricula ()
    {
        this.matricula = null;
        this.matriculaModified = true;
        this.matriculaNull = true;
    }

    /**
     * Get info is MATRICULA column is null.
     * Type: VARCHAR2
     * Database description: Matricula Semi/Cisterna
     * @return true if column is null.
     */
    public boolean isNullMatricula()
    {
        return this.matriculaNull;
    }

    /**
     * Get column TARA.
     * Type: NUMBER
     * Database description: Tara.
     * @return Column TARA.
     */
    public double getTara()
    {
        return this.tara;
    }

    /**
     * Set column TARA.
     * Type: NUMBER
     * Database description: Tara.
     * @param _tara Contents for column TARA.
     */
    public void setTara(double _tara)
    {
        this.tara = _tara;
        this.taraModified = true;
        this.taraNull = false;
    }

    /**
     * Set column TARA NULL.
     * Type: NUMBER
     * Database description: Tara.
     */
    public void setNullTara ()
    {
        this.tara = 0;
        this.taraModified = true;
        this.taraNull = true;
    }

    /**
     * Sum balues of TARA.
     * Type: NUMBER
     * Database description: Tara.
     */
    public static double sumTara(Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria (_connection, _where, "TARA" );
    }

    /**
     * Get info is TARA column is null.
     * Type: NUMBER
     * Database description: Tara.
     * @return true if column is null.
     */
    public boolean isNullTara()
    {
        return this.taraNull;
    }

    /**
     * Get column PESADA.
     * Type: NUMBER
     * Database description: Pesada.
     * @return Column PESADA.
     */
    public double getPesada()
    {
        return this.pesada;
    }

    /**
     * Set column PESADA.
     * Type: NUMBER
     * Database description: Pesada.
     * @param _pesada Contents for column PESADA.
     */
    public void setPesada(double _pesada)
    {
        this.pesada = _pesada;
        this.pesadaModified = true;
        this.pesadaNull = false;
    }

    /**
     * Set column PESADA NULL.
     * Type: NUMBER
     * Database description: Pesada.
     */
    public void setNullPesada ()
    {
        this.pesada = 0;
        this.pesadaModified = true;
        this.pesadaNull = true;
    }

    /**
     * Sum balues of PESADA.
     * Type: NUMBER
     * Database description: Pesada.
     */
    public static double sumPesada(Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria (_connection, _where, "PESADA" );
    }

    /**
     * Get info is PESADA column is null.
     * Type: NUMBER
     * Database description: Pesada.
     * @return true if column is null.
     */
    public boolean isNullPesada()
    {
        return this.pesadaNull;
    }

    /**
     * Get column NETO.
     * Type: NUMBER
     * Database description: Neto
     * @return Column NETO.
     */
    public double getNeto()
    {
        return this.neto;
    }

    /**
     * Set column NETO.
     * Type: NUMBER
     * Database description: Neto
     * @param _neto Contents for column NETO.
     */
    public void setNeto(double _neto)
    {
        this.neto = _neto;
        this.netoModified = true;
        this.netoNull = false;
    }

    /**
     * Set column NETO NULL.
     * Type: NUMBER
     * Database description: Neto
     */
    public void setNullNeto ()
    {
        this.neto = 0;
        this.netoModified = true;
        this.netoNull = true;
    }

    /**
     * Sum balues of NETO.
     * Type: NUMBER
     * Database description: Neto
     */
    public static double sumNeto(Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria (_connection, _where, "NETO" );
    }

    /**
     * Get info is NETO column is null.
     * Type: NUMBER
     * Database description: Neto
     * @return true if column is null.
     */
    public boolean isNullNeto()
    {
        return this.netoNull;
    }

    /**
     * Get column COD_UNIDAD.
     * Type: NUMBER
     * Database description: Identificador de la unidad (Semirremolque ferroviario o no).
     * @return Column COD_UNIDAD.
     */
    public long getCodUnidad()
    {
        return this.codUnidad;
    }

    /**
     * Set column COD_UNIDAD.
     * Type: NUMBER
     * Database description: Identificador de la unidad (Semirremolque ferroviario o no).
     * @param _codUnidad Contents for column COD_UNIDAD.
     */
    public void setCodUnidad(long _codUnidad)
    {
        this.codUnidad = _codUnidad;
        this.codUnidadModified = true;
        this.codUnidadNull = false;
    }

    /**
     * Set column COD_UNIDAD NULL.
     * Type: NUMBER
     * Database description: Identificador de la unidad (Semirremolque ferroviario o no).
     */
    public void setNullCodUnidad ()
    {
        this.codUnidad = 0;
        this.codUnidadModified = true;
        this.codUnidadNull = true;
    }

    /**
     * Sum balues of COD_UNIDAD.
     * Type: NUMBER
     * Database description: Identificador de la unidad (Semirremolque ferroviario o no).
     */
    public static double sumCodUnidad(Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria (_connection, _where, "COD_UNIDAD" );
    }

    /**
     * Get info is COD_UNIDAD column is null.
     * Type: NUMBER
     * Database description: Identificador de la unidad (Semirremolque ferroviario o no).
     * @return true if column is null.
     */
    public boolean isNullCodUnidad()
    {
        return this.codUnidadNull;
    }

    /**
     * Get column N_UNIDAD_SUMIN.
     * Type: NUMBER
     * Database description: Numero unidad suministrador.
     * @return Column N_UNIDAD_SUMIN.
     */
    public long getNUnidadSumin()
    {
        return this.nUnidadSumin;
    }

    /**
     * Set column N_UNIDAD_SUMIN.
     * Type: NUMBER
     * Database description: Numero unidad suministrador.
     * @param _nUnidadSumin Contents for column N_UNIDAD_SUMIN.
     */
    public void setNUnidadSumin(long _nUnidadSumin)
    {
        this.nUnidadSumin = _nUnidadSumin;
        this.nUnidadSuminModified = true;
        this.nUnidadSuminNull = false;
    }

    /**
     * Set column N_UNIDAD_SUMIN NULL.
     * Type: NUMBER
     * Database description: Numero unidad suministrador.
     */
    public void setNullNUnidadSumin ()
    {
        this.nUnidadSumin = 0;
        this.nUnidadSuminModified = true;
        this.nUnidadSuminNull = true;
    }

    /**
     * Sum balues of N_UNIDAD_SUMIN.
     * Type: NUMBER
     * Database description: Numero unidad suministrador.
     */
    public static double sumNUnidadSumin(Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria (_connection, _where, "N_UNIDAD_SUMIN" );
    }

    /**
     * Get info is N_UNIDAD_SUMIN column is null.
     * Type: NUMBER
     * Database description: Numero unidad suministrador.
     * @return true if column is null.
     */
    public boolean isNullNUnidadSumin()
    {
        return this.nUnidadSuminNull;
    }

    /**
     * Get column COD_UNIDAD_SUMIN.
     * Type: VARCHAR2
     * Database description: Cod Unidad suministrador
     * @return Column COD_UNIDAD_SUMIN.
     */
    public String getCodUnidadSumin()
    {
        if(this.codUnidadSumin==null) return "";
        return this.codUnidadSumin.equals("null")?"":this.codUnidadSumin;
    }

    /**
     * Set column COD_UNIDAD_SUMIN.
     * Type: VARCHAR2
     * Database description: Cod Unidad suministrador
     * @param _codUnidadSumin Contents for column COD_UNIDAD_SUMIN.
     */
    public void setCodUnidadSumin(String _codUnidadSumin)
    {
        this.codUnidadSumin = _codUnidadSumin;
        this.codUnidadSuminModified = true;
        this.codUnidadSuminNull = ( this.codUnidadSumin==null ) ;
    }

    /**
     * Set column COD_UNIDAD_SUMIN NULL.
     * Type: VARCHAR2
     * Database description: Cod Unidad suministrador
     */
    public void setNullCodUnidadSumin ()
    {
        this.codUnidadSumin = null;
        this.codUnidadSuminModified = true;
        this.codUnidadSuminNull = true;
    }

    /**
     * Get info is COD_UNIDAD_SUMIN column is null.
     * Type: VARCHAR2
     * Database description: Cod Unidad suministrador
     * @return true if column is null.
     */
    public boolean isNullCodUnidadSumin()
    {
        return this.codUnidadSuminNull;
    }

    /**
     * Get column COD_BARCO.
     * Type: VARCHAR2
     * Database description: Cod Barco.
     * @return Column COD_BARCO.
     */
    public String getCodBarco()
    {
        if(this.codBarco==null) return "";
        return this.codBarco.equals("null")?"":this.codBarco;
    }

    /**
     * Set column COD_BARCO.
     * Type: VARCHAR2
     * Database description: Cod Barco.
     * @param _codBarco Contents for column COD_BARCO.
     */
    public void setCodBarco(String _codBarco)
    {
        this.codBarco = _codBarco;
        this.codBarcoModified = true;
        this.codBarcoNull = ( this.codBarco==null ) ;
    }

    /**
     * Set column COD_BARCO NULL.
     * Type: VARCHAR2
     * Database description: Cod Barco.
     */
    public void setNullCodBarco ()
    {
        this.codBarco = null;
        this.codBarcoModified = true;
        this.codBarcoNull = true;
    }

    /**
     * Get info is COD_BARCO column is null.
     * Type: VARCHAR2
     * Database description: Cod Barco.
     * @return true if column is null.
     */
    public boolean isNullCodBarco()
    {
        return this.codBarcoNull;
    }

    /**
     * Get column N_CARGA_TRENES.
     * Type: NUMBER
     * Database description: Numero de carga de trenes
     * @return Column N_CARGA_TRENES.
     */
    public long getNCargaTrenes()
    {
        return this.nCargaTrenes;
    }

    /**
     * Set column N_CARGA_TRENES.
     * Type: NUMBER
     * Database description: Numero de carga de trenes
     * @param _nCargaTrenes Contents for column N_CARGA_TRENES.
     */
    public void setNCargaTrenes(long _nCargaTrenes)
    {
        this.nCargaTrenes = _nCargaTrenes;
        this.nCargaTrenesModified = true;
        this.nCargaTrenesNull = false;
    }

    /**
     * Set column N_CARGA_TRENES NULL.
     * Type: NUMBER
     * Database description: Numero de carga de trenes
     */
    public void setNullNCargaTrenes ()
    {
        this.nCargaTrenes = 0;
        this.nCargaTrenesModified = true;
        this.nCargaTrenesNull = true;
    }

    /**
     * Sum balues of N_CARGA_TRENES.
     * Type: NUMBER
     * Database description: Numero de carga de trenes
     */
    public static double sumNCargaTrenes(Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria (_connection, _where, "N_CARGA_TRENES" );
    }

    /**
     * Get info is N_CARGA_TRENES column is null.
     * Type: NUMBER
     * Database description: Numero de carga de trenes
     * @return true if column is null.
     */
    public boolean isNullNCargaTrenes()
    {
        return this.nCargaTrenesNull;
    }

    /**
     * Get column SEMICOMPOSICION.
     * Type: NUMBER
     * Database description: Semicomposicion
     * @return Column SEMICOMPOSICION.
     */
    public long getSemicomposicion()
    {
        return this.semicomposicion;
    }

    /**
     * Set column SEMICOMPOSICION.
     * Type: NUMBER
     * Database description: Semicomposicion
     * @param _semicomposicion Contents for column SEMICOMPOSICION.
     */
    public void setSemicomposicion(long _semicomposicion)
    {
        this.semicomposicion = _semicomposicion;
        this.semicomposicionModified = true;
        this.semicomposicionNull = false;
    }

    /**
     * Set column SEMICOMPOSICION NULL.
     * Type: NUMBER
     * Database description: Semicomposicion
     */
    public void setNullSemicomposicion ()
    {
        this.semicomposicion = 0;
        this.semicomposicionModified = true;
        this.semicomposicionNull = true;
    }

    /**
     * Sum balues of SEMICOMPOSICION.
     * Type: NUMBER
     * Database description: Semicomposicion
     */
    public static double sumSemicomposicion(Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria (_connection, _where, "SEMICOMPOSICION" );
    }

    /**
     * Get info is SEMICOMPOSICION column is null.
     * Type: NUMBER
     * Database description: Semicomposicion
     * @return true if column is null.
     */
    public boolean isNullSemicomposicion()
    {
        return this.semicomposicionNull;
    }

    /**
     * Get column N_VAGONES.
     * Type: NUMBER
     * Database description: Cantidad de vagones del tren: numero total de vagones del tren.
     * @return Column N_VAGONES.
     */
    public long getNVagones()
    {
        return this.nVagones;
    }

    /**
     * Set column N_VAGONES.
     * Type: NUMBER
     * Database description: Cantidad de vagones del tren: numero total de vagones del tren.
     * @param _nVagones Contents for column N_VAGONES.
     */
    public void setNVagones(long _nVagones)
    {
        this.nVagones = _nVagones;
        this.nVagonesModified = true;
        this.nVagonesNull = false;
    }

    /**
     * Set column N_VAGONES NULL.
     * Type: NUMBER
     * Database description: Cantidad de vagones del tren: numero total de vagones del tren.
     */
    public void setNullNVagones ()
    {
        this.nVagones = 0;
        this.nVagonesModified = true;
        this.nVagonesNull = true;
    }

    /**
     * Sum balues of N_VAGONES.
     * Type: NUMBER
     * Database description: Cantidad de vagones del tren: numero total de vagones del tren.
     */
    public static double sumNVagones(Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria (_connection, _where, "N_VAGONES" );
    }

    /**
     * Get info is N_VAGONES column is null.
     * Type: NUMBER
     * Database description: Cantidad de vagones del tren: numero total de vagones del tren.
     * @return true if column is null.
     */
    public boolean isNullNVagones()
    {
        return this.nVagonesNull;
    }

    /**
     * Make a copy of CencmbCargaVagones object.
     * @return The copy of the object.
     */
    public CencmbCargaVagones copy()
    {
            CencmbCargaVagones newObj = new CencmbCargaVagones();

            if( this.nCargaVagonesNull ) newObj.setNullNCargaVagones();
            else newObj.setNCargaVagones(this.getNCargaVagones());
            if( this.nUsuarioNull ) newObj.setNullNUsuario();
            else newObj.setNUsuario(this.getNUsuario());
            if( this.fecHorActNull ) newObj.setNullFecHorAct();
            else newObj.setFecHorAct(this.getFecHorAct());
            if( this.optimistLockNull ) newObj.setNullOptimistLock();
            else newObj.setOptimistLock(this.getOptimistLock());
            if( this.fechaHoraSemiTsNull ) newObj.setNullFechaHoraSemiTs();
            else newObj.setFechaHoraSemiTs(this.getFechaHoraSemiTs());
            if( this.numeracionNull ) newObj.setNullNumeracion();
            else newObj.setNumeracion(this.getNumeracion());
            if( this.checkValidacionNull ) newObj.setNullCheckValidacion();
            else newObj.setCheckValidacion(this.getCheckValidacion());
            if( this.horaInicioPesadaTsNull ) newObj.setNullHoraInicioPesadaTs();
            else newObj.setHoraInicioPesadaTs(this.getHoraInicioPesadaTs());
            if( this.horaFinPesadaTsNull ) newObj.setNullHoraFinPesadaTs();
            else newObj.setHoraFinPesadaTs(this.getHoraFinPesadaTs());
            if( this.matriculaNull ) newObj.setNullMatricula();
            else newObj.setMatricula(this.getMatricula());
            if( this.taraNull ) newObj.setNullTara();
            else newObj.setTara(this.getTara());
            if( this.pesadaNull ) newObj.setNullPesada();
            else newObj.setPesada(this.getPesada());
            if( this.netoNull ) newObj.setNullNeto();
            else newObj.setNeto(this.getNeto());
            if( this.codUnidadNull ) newObj.setNullCodUnidad();
            else newObj.setCodUnidad(this.getCodUnidad());
            if( this.nUnidadSuminNull ) newObj.setNullNUnidadSumin();
            else newObj.setNUnidadSumin(this.getNUnidadSumin());
            if( this.codUnidadSuminNull ) newObj.setNullCodUnidadSumin();
            else newObj.setCodUnidadSumin(this.getCodUnidadSumin());
            if( this.codBarcoNull ) newObj.setNullCodBarco();
            else newObj.setCodBarco(this.getCodBarco());
            if( this.nCargaTrenesNull ) newObj.setNullNCargaTrenes();
            else newObj.setNCargaTrenes(this.getNCargaTrenes());
            if( this.semicomposicionNull ) newObj.setNullSemicomposicion();
            else newObj.setSemicomposicion(this.getSemicomposicion());
            if( this.nVagonesNull ) newObj.setNullNVagones();
            else newObj.setNVagones(this.getNVagones());

            return newObj;
    }

    /**
     * Reset modify flag for every columns.
     */
    protected void resetModifiedFlags ()
    {
        this.nCargaVagonesModified = false;
        this.nUsuarioModified = false;
        this.fecHorActModified = false;
        this.optimistLockModified = false;
        this.fechaHoraSemiTsModified = false;
        this.numeracionModified = false;
        this.checkValidacionModified = false;
        this.horaInicioPesadaTsModified = false;
        this.horaFinPesadaTsModified = false;
        this.matriculaModified = false;
        this.taraModified = false;
        this.pesadaModified = false;
        this.netoModified = false;
        this.codUnidadModified = false;
        this.nUnidadSuminModified = false;
        this.codUnidadSuminModified = false;
        this.codBarcoModified = false;
        this.nCargaTrenesModified = false;
        this.semicomposicionModified = false;
        this.nVagonesModified = false;
    }

    /**
     * Set modify flag for every columns.
     */
    protected void setModifiedFlags ()
    {
        this.nCargaVagonesModified = true;
        this.nUsuarioModified = true;
        this.fecHorActModified = true;
        this.optimistLockModified = true;
        this.fechaHoraSemiTsModified = true;
        this.numeracionModified = true;
        this.checkValidacionModified = true;
        this.horaInicioPesadaTsModified = true;
        this.horaFinPesadaTsModified = true;
        this.matriculaModified = true;
        this.taraModified = true;
        this.pesadaModified = true;
        this.netoModified = true;
        this.codUnidadModified = true;
        this.nUnidadSuminModified = true;
        this.codUnidadSuminModified = true;
        this.codBarcoModified = true;
        this.nCargaTrenesModified = true;
        this.semicomposicionModified = true;
        this.nVagonesModified = true;
    }

    /**
     * Perform an insert on database, with current data.
     * Field will be inserted on condition that flag modify is true.
     */
    public boolean insert(Connection _connection) throws SQLException
    {
        StringBuffer strColumns = new StringBuffer( 301 );
        StringBuffer strValues = new StringBuffer( 60 );
        char cFirstTime = ' ' /*nothing for first time, but a comma for extra columns*/;
        //
        //I: Condiciones de atributos especiales
        if( !fecHorActModified ){ // Automatizacion del campo FEC_HOR_ACT
            setFecHorAct( new java.sql.Date( System.currentTimeMillis( ) ) );
        }
        //F: Condiciones de atributos especiales
        if( this.nCargaVagonesModified ){
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "N_CARGA_VAGONES" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if( this.nUsuarioModified ){
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "N_USUARIO" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if( this.fecHorActModified ){
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "FEC_HOR_ACT" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if( this.fechaHoraSemiTsModified ){
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "FECHA_HORA_SEMI_TS" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if( this.numeracionModified ){
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "NUMERACION" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if( this.checkValidacionModified ){
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "CHECK_VALIDACION" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if( this.horaInicioPesadaTsModified ){
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "HORA_INICIO_PESADA_TS" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if( this.horaFinPesadaTsModified ){
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "HORA_FIN_PESADA_TS" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if( this.matriculaModified ){
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "MATRICULA" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if( this.taraModified ){
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "TARA" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if( this.pesadaModified ){
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "PESADA" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if( this.netoModified ){
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "NETO" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if( this.codUnidadModified ){
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "COD_UNIDAD" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if( this.nUnidadSuminModified ){
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "N_UNIDAD_SUMIN" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if( this.codUnidadSuminModified ){
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "COD_UNIDAD_SUMIN" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if( this.codBarcoModified ){
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "COD_BARCO" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if( this.nCargaTrenesModified ){
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "N_CARGA_TRENES" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if( this.semicomposicionModified ){
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "SEMICOMPOSICION" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if( this.nVagonesModified ){
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "N_VAGONES" );
            strColumns.append( '\"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }

        strColumns.append( cFirstTime );
        strColumns.append( '\"' );
        strColumns.append( "OPTIMIST_LOCK" );
        strColumns.append( '\"' );
        strValues.append( cFirstTime );
        strValues.append( '?' );
        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer( 44 + strColumns.length( ) + strValues.length( ) );
        strSentence.append( "INSERT INTO CENCMB_CARGA_VAGONES(" );
        strSentence.append( strColumns );
        strSentence.append( ") VALUES (" );
        strSentence.append( strValues );
        strSentence.append( ")" );

        PreparedStatement ps = null/*placeholder de la sentencia SQL*/;
        int iIndex=1/*contador de columnas a escribir por JDBC*/;

        try {
            ps = _connection.prepareStatement( strSentence.toString( ) );

            if( this.nCargaVagonesModified ){
                if( this.nCargaVagonesNull ) ps.setNull( iIndex, java.sql.Types.NUMERIC );
                else ps.setLong( iIndex, nCargaVagones );
                iIndex++;
            }
            if( this.nUsuarioModified ){
                if( this.nUsuarioNull ) ps.setNull( iIndex, java.sql.Types.NUMERIC );
                else ps.setLong( iIndex, nUsuario );
                iIndex++;
            }
            if( this.fecHorActModified ){
                if( this.fecHorActNull ) ps.setNull( iIndex, java.sql.Types.DATE );
                else ps.setTimestamp( iIndex, new java.sql.Timestamp( fecHorAct.getTime( ) ) );
                iIndex++;
            }
            if( this.fechaHoraSemiTsModified ){
                if( this.fechaHoraSemiTsNull ) ps.setNull( iIndex, java.sql.Types.TIMESTAMP );
                else ps.setTimestamp( iIndex, fechaHoraSemiTs );
                iIndex++;
            }
            if( this.numeracionModified ){
                if( this.numeracionNull ) ps.setNull( iIndex, java.sql.Types.NUMERIC );
                else ps.setLong( iIndex, numeracion );
                iIndex++;
            }
            if( this.checkValidacionModified ){
                if( this.checkValidacionNull ) ps.setNull( iIndex, java.sql.Types.NUMERIC );
                else if (checkValidacion) ps.setInt( iIndex, 1 );
                else ps.setInt( iIndex, 0 );
                iIndex++;
            }
            if( this.horaInicioPesadaTsModified ){
                if( this.horaInicioPesadaTsNull ) ps.setNull( iIndex, java.sql.Types.TIMESTAMP );
                else ps.setTimestamp( iIndex, horaInicioPesadaTs );
                iIndex++;
            }
            if( this.horaFinPesadaTsModified ){
                if( this.horaFinPesadaTsNull ) ps.setNull( iIndex, java.sql.Types.TIMESTAMP );
                else ps.setTimestamp( iIndex, horaFinPesadaTs );
                iIndex++;
            }
            if( this.matriculaModified ){
                if( this.matriculaNull ) ps.setNull( iIndex, java.sql.Types.VARCHAR );
                else ps.setString( iIndex, matricula );
                iIndex++;
            }
            if( this.taraModified ){
                if( this.taraNull ) ps.setNull( iIndex, java.sql.Types.DOUBLE );
                else ps.setDouble( iIndex, tara );
                iIndex++;
            }
            if( this.pesadaModified ){
                if( this.pesadaNull ) ps.setNull( iIndex, java.sql.Types.DOUBLE );
                else ps.setDouble( iIndex, pesada );
                iIndex++;
            }
            if( this.netoModified ){
                if( this.netoNull ) ps.setNull( iIndex, java.sql.Types.DOUBLE );
                else ps.setDouble( iIndex, neto );
                iIndex++;
            }
            if( this.codUnidadModified ){
                if( this.codUnidadNull ) ps.setNull( iIndex, java.sql.Types.NUMERIC );
                else ps.setLong( iIndex, codUnidad );
                iIndex++;
            }
            if( this.nUnidadSuminModified ){
                if( this.nUnidadSuminNull ) ps.setNull( iIndex, java.sql.Types.NUMERIC );
                else ps.setLong( iIndex, nUnidadSumin );
                iIndex++;
            }
            if( this.codUnidadSuminModified ){
                if( this.codUnidadSuminNull ) ps.setNull( iIndex, java.sql.Types.VARCHAR );
                else ps.setString( iIndex, codUnidadSumin );
                iIndex++;
            }
            if( this.codBarcoModified ){
                if( this.codBarcoNull ) ps.setNull( iIndex, java.sql.Types.VARCHAR );
                else ps.setString( iIndex, codBarco );
                iIndex++;
            }
            if( this.nCargaTrenesModified ){
                if( this.nCargaTrenesNull ) ps.setNull( iIndex, java.sql.Types.NUMERIC );
                else ps.setLong( iIndex, nCargaTrenes );
                iIndex++;
            }
            if( this.semicomposicionModified ){
                if( this.semicomposicionNull ) ps.setNull( iIndex, java.sql.Types.NUMERIC );
                else ps.setLong( iIndex, semicomposicion );
                iIndex++;
            }
            if( this.nVagonesModified ){
                if( this.nVagonesNull ) ps.setNull( iIndex, java.sql.Types.NUMERIC );
                else ps.setLong( iIndex, nVagones );
                iIndex++;
            }
            ps.setLong( iIndex, 1 );
            setOptimistLock( 1 );
            ps.executeUpdate( );
        } finally {
            if( ps != null ) ps.close( );
        }
        this.resetModifiedFlags();
        return true;
    }

    /**
     * Perform an insertAll on database, with current data.
     */
    public boolean insertAll(Connection _connection) throws SQLException
    {
        PreparedStatement ps = null/*placeholder de la sentencia SQL*/;
        int iIndex=1/*contador de columnas a escribir por JDBC*/;

        try {
            ps = _connection.prepareStatement( SQL_INSERT_ALL );

            if( this.nCargaVagonesNull ) ps.setNull( iIndex, java.sql.Types.NUMERIC );
            else ps.setLong( iIndex, nCargaVagones );
            iIndex++;
            if( this.nUsuarioNull ) ps.setNull( iIndex, java.sql.Types.NUMERIC );
            else ps.setLong( iIndex, nUsuario );
            iIndex++;
            if( this.fecHorActNull ) ps.setNull( iIndex, java.sql.Types.DATE );
            else ps.setTimestamp( iIndex, new java.sql.Timestamp( fecHorAct.getTime( ) ) );
            iIndex++;
            if( this.fechaHoraSemiTsNull ) ps.setNull( iIndex, java.sql.Types.TIMESTAMP );
            else ps.setTimestamp( iIndex, new java.sql.Timestamp( fechaHoraSemiTs.getTime( ) ) );
            iIndex++;
            if( this.numeracionNull ) ps.setNull( iIndex, java.sql.Types.NUMERIC );
            else ps.setLong( iIndex, numeracion );
            iIndex++;
            if( this.checkValidacionNull ) ps.setNull( iIndex, java.sql.Types.NUMERIC );
            else ps.setInt( iIndex, this.checkValidacion?1:0 );
            iIndex++;
            if( this.horaInicioPesadaTsNull ) ps.setNull( iIndex, java.sql.Types.TIMESTAMP );
            else ps.setTimestamp( iIndex, new java.sql.Timestamp( horaInicioPesadaTs.getTime( ) ) );
            iIndex++;
            if( this.horaFinPesadaTsNull ) ps.setNull( iIndex, java.sql.Types.TIMESTAMP );
            else ps.setTimestamp( iIndex, new java.sql.Timestamp( horaFinPesadaTs.getTime( ) ) );
            iIndex++;
            if( this.matriculaNull ) ps.setNull( iIndex, java.sql.Types.VARCHAR );
            else ps.setString( iIndex, matricula );
            iIndex++;
            if( this.taraNull ) ps.setNull( iIndex, java.sql.Types.DOUBLE );
            else ps.setDouble( iIndex, tara );
            iIndex++;
            if( this.pesadaNull ) ps.setNull( iIndex, java.sql.Types.DOUBLE );
            else ps.setDouble( iIndex, pesada );
            iIndex++;
            if( this.netoNull ) ps.setNull( iIndex, java.sql.Types.DOUBLE );
            else ps.setDouble( iIndex, neto );
            iIndex++;
            if( this.codUnidadNull ) ps.setNull( iIndex, java.sql.Types.NUMERIC );
            else ps.setLong( iIndex, codUnidad );
            iIndex++;
            if( this.nUnidadSuminNull ) ps.setNull( iIndex, java.sql.Types.NUMERIC );
            else ps.setLong( iIndex, nUnidadSumin );
            iIndex++;
            if( this.codUnidadSuminNull ) ps.setNull( iIndex, java.sql.Types.VARCHAR );
            else ps.setString( iIndex, codUnidadSumin );
            iIndex++;
            if( this.codBarcoNull ) ps.setNull( iIndex, java.sql.Types.VARCHAR );
            else ps.setString( iIndex, codBarco );
            iIndex++;
            if( this.nCargaTrenesNull ) ps.setNull( iIndex, java.sql.Types.NUMERIC );
            else ps.setLong( iIndex, nCargaTrenes );
            iIndex++;
            if( this.semicomposicionNull ) ps.setNull( iIndex, java.sql.Types.NUMERIC );
            else ps.setLong( iIndex, semicomposicion );
            iIndex++;
            if( this.nVagonesNull ) ps.setNull( iIndex, java.sql.Types.NUMERIC );
            else ps.setLong( iIndex, nVagones );
            iIndex++;
            ps.setLong( iIndex, 1 );
            setOptimistLock( 1 );
            ps.executeUpdate( );
        } finally {
            if( ps != null ) ps.close( );
        }
        this.resetModifiedFlags();
        return true;
    }

    /**
     * Perform an update on database, with current data.
     * Field will be updated on condition that modify flag is true.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer( 341 );
        char cFirstTime = ' ' /*nothing for first time, but a comma for extra columns*/;
        boolean hasColumnToUpdate = false/*control flag*/;
        long lNextOptimistLock = 1;
        if( !fecHorActModified ){
            setFecHorAct( new java.sql.Date( System.currentTimeMillis( ) ) );
        }

        if( this.nCargaVagonesModified ){
            strSet.append( cFirstTime );
            strSet.append( "N_CARGA_VAGONES" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( this.nUsuarioModified ){
            strSet.append( cFirstTime );
            strSet.append( "N_USUARIO" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( this.fecHorActModified ){
            strSet.append( cFirstTime );
            strSet.append( "FEC_HOR_ACT" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( this.fechaHoraSemiTsModified ){
            strSet.append( cFirstTime );
            strSet.append( "FECHA_HORA_SEMI_TS" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( this.numeracionModified ){
            strSet.append( cFirstTime );
            strSet.append( "NUMERACION" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( this.checkValidacionModified ){
            strSet.append( cFirstTime );
            strSet.append( "CHECK_VALIDACION" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( this.horaInicioPesadaTsModified ){
            strSet.append( cFirstTime );
            strSet.append( "HORA_INICIO_PESADA_TS" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( this.horaFinPesadaTsModified ){
            strSet.append( cFirstTime );
            strSet.append( "HORA_FIN_PESADA_TS" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( this.matriculaModified ){
            strSet.append( cFirstTime );
            strSet.append( "MATRICULA" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( this.taraModified ){
            strSet.append( cFirstTime );
            strSet.append( "TARA" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( this.pesadaModified ){
            strSet.append( cFirstTime );
            strSet.append( "PESADA" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( this.netoModified ){
            strSet.append( cFirstTime );
            strSet.append( "NETO" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( this.codUnidadModified ){
            strSet.append( cFirstTime );
            strSet.append( "COD_UNIDAD" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( this.nUnidadSuminModified ){
            strSet.append( cFirstTime );
            strSet.append( "N_UNIDAD_SUMIN" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( this.codUnidadSuminModified ){
            strSet.append( cFirstTime );
            strSet.append( "COD_UNIDAD_SUMIN" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( this.codBarcoModified ){
            strSet.append( cFirstTime );
            strSet.append( "COD_BARCO" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( this.nCargaTrenesModified ){
            strSet.append( cFirstTime );
            strSet.append( "N_CARGA_TRENES" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( this.semicomposicionModified ){
            strSet.append( cFirstTime );
            strSet.append( "SEMICOMPOSICION" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( this.nVagonesModified ){
            strSet.append( cFirstTime );
            strSet.append( "N_VAGONES" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        strSet.append( cFirstTime );
        strSet.append( "OPTIMIST_LOCK" );
        strSet.append( "=?" );

        if( hasColumnToUpdate ){
            StringBuffer strSentence = new StringBuffer( 76 + strSet.length( ) );
            strSentence.append( "UPDATE CENCMB_CARGA_VAGONES SET " );
            strSentence.append( strSet );
            strSentence.append( " WHERE N_CARGA_VAGONES=? AND OPTIMIST_LOCK=?" );
            PreparedStatement psUpdate = null/*placeholder de la sentencia SQL*/;
            int iIndex=1/*contador de columnas a escribir por JDBC*/;

            try {
                psUpdate = _connection.prepareStatement( strSentence.toString( ) );

                if( this.nCargaVagonesModified ){
                    if( this.nCargaVagonesNull ) psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    else psUpdate.setLong( iIndex, nCargaVagones );
                    iIndex++;
                }
                if( this.nUsuarioModified ){
                    if( this.nUsuarioNull ) psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    else psUpdate.setLong( iIndex, nUsuario );
                    iIndex++;
                }
                if( this.fecHorActModified ){
                    if( this.fecHorActNull ) psUpdate.setNull( iIndex, java.sql.Types.DATE );
                    else psUpdate.setTimestamp( iIndex, new java.sql.Timestamp( fecHorAct.getTime( ) ) );
                    iIndex++;
                }
                if( this.fechaHoraSemiTsModified ){
                    if( this.fechaHoraSemiTsNull ) psUpdate.setNull( iIndex, java.sql.Types.TIMESTAMP );
                    else psUpdate.setTimestamp( iIndex, fechaHoraSemiTs );
                    iIndex++;
                }
                if( this.numeracionModified ){
                    if( this.numeracionNull ) psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    else psUpdate.setLong( iIndex, numeracion );
                    iIndex++;
                }
                if( this.checkValidacionModified ){
                    if( this.checkValidacionNull ) psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    else if (checkValidacion) psUpdate.setInt( iIndex, 1 );
                    else psUpdate.setInt(iIndex, 0);
                    iIndex++;
                }
                if( this.horaInicioPesadaTsModified ){
                    if( this.horaInicioPesadaTsNull ) psUpdate.setNull( iIndex, java.sql.Types.TIMESTAMP );
                    else psUpdate.setTimestamp( iIndex, horaInicioPesadaTs );
                    iIndex++;
                }
                if( this.horaFinPesadaTsModified ){
                    if( this.horaFinPesadaTsNull ) psUpdate.setNull( iIndex, java.sql.Types.TIMESTAMP );
                    else psUpdate.setTimestamp( iIndex, horaFinPesadaTs );
                    iIndex++;
                }
                if( this.matriculaModified ){
                    if( this.matriculaNull ) psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
                    else psUpdate.setString( iIndex, matricula );
                    iIndex++;
                }
                if( this.taraModified ){
                    if( this.taraNull ) psUpdate.setNull( iIndex, java.sql.Types.DOUBLE );
                    else psUpdate.setDouble( iIndex, tara );
                    iIndex++;
                }
                if( this.pesadaModified ){
                    if( this.pesadaNull ) psUpdate.setNull( iIndex, java.sql.Types.DOUBLE );
                    else psUpdate.setDouble( iIndex, pesada );
                    iIndex++;
                }
                if( this.netoModified ){
                    if( this.netoNull ) psUpdate.setNull( iIndex, java.sql.Types.DOUBLE );
                    else psUpdate.setDouble( iIndex, neto );
                    iIndex++;
                }
                if( this.codUnidadModified ){
                    if( this.codUnidadNull ) psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    else psUpdate.setLong( iIndex, codUnidad );
                    iIndex++;
                }
                if( this.nUnidadSuminModified ){
                    if( this.nUnidadSuminNull ) psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    else psUpdate.setLong( iIndex, nUnidadSumin );
                    iIndex++;
                }
                if( this.codUnidadSuminModified ){
                    if( this.codUnidadSuminNull ) psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
                    else psUpdate.setString( iIndex, codUnidadSumin );
                    iIndex++;
                }
                if( this.codBarcoModified ){
                    if( this.codBarcoNull ) psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
                    else psUpdate.setString( iIndex, codBarco );
                    iIndex++;
                }
                if( this.nCargaTrenesModified ){
                    if( this.nCargaTrenesNull ) psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    else psUpdate.setLong( iIndex, nCargaTrenes );
                    iIndex++;
                }
                if( this.semicomposicionModified ){
                    if( this.semicomposicionNull ) psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    else psUpdate.setLong( iIndex, semicomposicion );
                    iIndex++;
                }
                if( this.nVagonesModified ){
                    if( this.nVagonesNull ) psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    else psUpdate.setLong( iIndex, nVagones );
                    iIndex++;
                }
                if( optimistLock < 99 ) lNextOptimistLock = optimistLock +1;
                else lNextOptimistLock = 1;
                psUpdate.setLong( iIndex, lNextOptimistLock );
                iIndex++;
                psUpdate.setLong( iIndex, nCargaVagones );
                iIndex++;
                psUpdate.setLong( iIndex, optimistLock );
                if( psUpdate.executeUpdate( ) == 0 )
                    throw new GcgcCorruptedRegisterException( "No rows updated in table CENCMB_CARGA_VAGONES" );

            } finally {
                if( psUpdate != null ) psUpdate.close( );
            }
            this.setOptimistLock(lNextOptimistLock);
            this.resetModifiedFlags();
        }
        return true;
    }

    /**
     * Perform a delete on database of the current row, checked against
     * N_CARGA_VAGONES and OPTIMIST_LOCK.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null/*placeholder de la sentencia SQL*/;
        int iIndex=1/*contador de columnas a escribir por JDBC*/;

        try {
            ps = _connection.prepareStatement( SQL_DELETE );
            ps.setLong( iIndex, nCargaVagones );
            iIndex++;
            ps.setLong( iIndex, optimistLock );
            if( ps.executeUpdate( ) == 0 )
                throw new GcgcCorruptedRegisterException( "No rows updated in table CENCMB_CARGA_VAGONES" );

        } finally {
            if( ps != null ) ps.close( );
        }
        this.setModifiedFlags();
        return true;
    }

    /**
     * Read the row with the given N_CARGA_VAGONES from database.
     * Returns null if no row is found.
     */
    public static CencmbCargaVagones read( Connection _connection , long _nCargaVagones ) throws SQLException
    {
        CencmbCargaVagones refCencmbCargaVagones = new CencmbCargaVagones();

        PreparedStatement ps = null/*placeholder de la sentencia SQL*/;
        int iIndex=1 /*contador de columnas a escribir por JDBC*/;

        ps = _connection.prepareStatement( SQL_READ );
        ps.setLong( iIndex , _nCargaVagones );
        iIndex++;

        ResultSet rs = ps.executeQuery( );

        if( rs.next( ) ){
            refCencmbCargaVagones.loadResultSet( rs );
        } else refCencmbCargaVagones = null;

        ps.close( );
        return refCencmbCargaVagones;
    }

    /**
     * Populate current object using ResultSet object.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException{

        nCargaVagones = _rs.getLong( "N_CARGA_VAGONES" );
        nCargaVagonesNull = _rs.wasNull( );
        nUsuario = _rs.getLong( "N_USUARIO" );
        nUsuarioNull = _rs.wasNull( );
        if( _rs.getDate( "FEC_HOR_ACT" ) != null ) fecHorAct = new java.sql.Date( _rs.getDate( "FEC_HOR_ACT" ) .getTime( ) );
        else fecHorAct = null;
        fecHorActNull = _rs.wasNull( );
        optimistLock = _rs.getLong( "OPTIMIST_LOCK" );
        optimistLockNull = _rs.wasNull( );
        if( _rs.getTimestamp( "FECHA_HORA_SEMI_TS" ) != null ) fechaHoraSemiTs = _rs.getTimestamp( "FECHA_HORA_SEMI_TS" ) ;
        else fechaHoraSemiTs = null;
        fechaHoraSemiTsNull = _rs.wasNull( );
        numeracion = _rs.getLong( "NUMERACION" );
        numeracionNull = _rs.wasNull( );
        checkValidacion = _rs.getBoolean( "CHECK_VALIDACION" );
        checkValidacionNull = _rs.wasNull( );
        if( _rs.getTimestamp( "HORA_INICIO_PESADA_TS" ) != null ) horaInicioPesadaTs = _rs.getTimestamp( "HORA_INICIO_PESADA_TS" ) ;
        else horaInicioPesadaTs = null;
        horaInicioPesadaTsNull = _rs.wasNull( );
        if( _rs.getTimestamp( "HORA_FIN_PESADA_TS" ) != null ) horaFinPesadaTs = _rs.getTimestamp( "HORA_FIN_PESADA_TS" ) ;
        else horaFinPesadaTs = null;
        horaFinPesadaTsNull = _rs.wasNull( );
        matricula = _rs.getString( "MATRICULA" );
        matriculaNull = _rs.wasNull( );
        tara = _rs.getDouble( "TARA" );
        taraNull = _rs.wasNull( );
        pesada = _rs.getDouble( "PESADA" );
        pesadaNull = _rs.wasNull( );
        neto = _rs.getDouble( "NETO" );
        netoNull = _rs.wasNull( );
        codUnidad = _rs.getLong( "COD_UNIDAD" );
        codUnidadNull = _rs.wasNull( );
        nUnidadSumin = _rs.getLong( "N_UNIDAD_SUMIN" );
        nUnidadSuminNull = _rs.wasNull( );
        codUnidadSumin = _rs.getString( "COD_UNIDAD_SUMIN" );
        codUnidadSuminNull = _rs.wasNull( );
        codBarco = _rs.getString( "COD_BARCO" );
        codBarcoNull = _rs.wasNull( );
        nCargaTrenes = _rs.getLong( "N_CARGA_TRENES" );
        nCargaTrenesNull = _rs.wasNull( );
        semicomposicion = _rs.getLong( "SEMICOMPOSICION" );
        semicomposicionNull = _rs.wasNull( );
        nVagones = _rs.getLong( "N_VAGONES" );
        nVagonesNull = _rs.wasNull( );
        // Los datos recien leidos no cuentan como modificados
        resetModifiedFlags();
    }

    /**
     * Read every data from database with concrete where clause and store into Vector.
     */
    public static Vector search(Connection _connection , String _where , String _sort ) throws SQLException{
        String query = "SELECT * FROM CENCMB_CARGA_VAGONES ";
        if( _where != null && _where.trim().length() > 0 ){
            query += "WHERE " + _where + " ";
        }

        if( _sort != null && _sort.trim().length() > 0 ){
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement( );

        ResultSet ls_rs = myStatement.executeQuery( query );
        Vector myCencmbCargaVagoneses = new Vector();

        while( ls_rs.next( ) ){
            CencmbCargaVagones myCencmbCargaVagones = new CencmbCargaVagones();
            myCencmbCargaVagones.loadResultSet( ls_rs );
            myCencmbCargaVagoneses.addElement( myCencmbCargaVagones );
        }
        ls_rs.close( );
        myStatement.close( );
        return myCencmbCargaVagoneses;
    }

    /**
     * Read every data from database with concrete where clause and store into an ISQLIterator.
     */
    public static ISQLIterator searchIterator(Connection _connection , String _where , String _sort ) throws SQLException{
        String query = "SELECT * FROM CENCMB_CARGA_VAGONES ";
        if( _where != null && _where.trim().length() > 0 ){
            query += "WHERE " + _where + " ";
        }

        if( _sort != null && _sort.trim().length() > 0 ){
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement( );

        ResultSet ls_rs = myStatement.executeQuery( query );
        ISQLIterator itCencmbCargaVagoneses = new SQLIterator( ls_rs );
        return itCencmbCargaVagoneses;
    }

    /**
     * Read count of every data from database with concrete where clause.
     */
    public static long countByCriteria (Connection _connection , String _where ) throws SQLException{
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CARGA_VAGONES ";
        if( _where != null && _where.trim().length() > 0 ){
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement( );

        ResultSet ls_rs = myStatement.executeQuery( query );
        ls_rs.next( );
        long ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );
        ls_rs.close( );
        myStatement.close( );
        return ll_recordCount;
    }

    private static double sumByCriteria (Connection _connection , String _where , String _columnName) throws SQLException{
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CARGA_VAGONES ";
        if( _where != null && _where.trim().length() > 0 ){
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement( );

        ResultSet ls_rs = myStatement.executeQuery( query );
        ls_rs.next( );
        double ld_sumatory = ls_rs.getDouble( "SUMATORY" );
        ls_rs.close( );
        myStatement.close( );
        return ld_sumatory;
    }

    private static Object functionByCriteria (Connection _connection , String _where , String _columnName , String _function ) throws SQLException{
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CARGA_VAGONES ";
        if( _where != null && _where.trim().length() > 0 ){
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement( );

        ResultSet ls_rs = myStatement.executeQuery( query );
        Object obj_result = null;
        if( ls_rs.next( ) )
        {
            obj_result = ls_rs.getObject( "CALCULATION" );
            if( obj_result instanceof java.math.BigDecimal )
                obj_result = new Double( ((java.math.BigDecimal)obj_result).doubleValue( ) );
            else if( obj_result instanceof java.sql.Timestamp )
                obj_result = new java.sql.Date( ((java.sql.Timestamp)obj_result).getTime( ) );
        }
        ls_rs.close( );
        myStatement.close( );
        return obj_result;
    }

    public static Object maxByCriteria (Connection _connection , String _where , String _columnName) throws SQLException{
        return functionByCriteria( _connection , _where , _columnName , "MAX" );
    }

    public static Object minByCriteria (Connection _connection , String _where , String _columnName) throws SQLException{
        return functionByCriteria( _connection , _where , _columnName , "MIN" );
    }

    /**
     * Gets a new identifier for N_CARGA_VAGONES field using a sequence table.
     *
     */
    public void newId (Connection _connection) throws SQLException{
        setNCargaVagones (SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence( "CENCMB_SEQ_CARGA_VAGONES" , this.getClass().getName() , _connection ));
    }

    /**
     * Gets a new identifier for N_CARGA_VAGONES field using a sequence table.
     *
     */
    public void newId () throws SQLException{
        Pool refPool = Pool.getInstance();

        Connection conn = null;

        try{
            conn = refPool.getConnection();
            newId(conn);
        }finally{
            if(conn != null) refPool.freeConnection(conn);
        }
    }

    /**
     * Iterator to access to a ResultSet.
     */
    protected static class SQLIterator implements ISQLIterator{
        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException{
            rs = _rs;
            ne = rs.next( );
        }

        public boolean hasNext( ) throws SQLException{
            return ne;
        }

        public Object next( ) throws SQLException{
            if( hasNext( ) ){
                CencmbCargaVagones myCencmbCargaVagones = new CencmbCargaVagones();
                myCencmbCargaVagones.loadResultSet( rs );
                ne = rs.next( );
                return myCencmbCargaVagones;
            }
            else throw new java.util.NoSuchElementException( ) ;
        }

        public void close( ) throws SQLException{
            rs.getStatement( ).close( );
            rs.close( );
        }
    }
}
