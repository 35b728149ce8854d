package com.cydenex.ocen.man.maint_exec.persistence;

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

/**
 * This class mapping the CENMAN_EM_OT_PUNTO_MEDIDA to CenmanEmOtPuntoMedida
 */
public class CenmanEmOtPuntoMedida {

    public CenmanEmOtPuntoMedida() {

    }

    private static final String SQL_INSERT_ALL =
        "INSERT INTO CENMAN_EM_OT_PUNTO_MEDIDA" +
        "(" +
        "ID_PUNTO_MEDIDA," +
        "ID_OT," +
        "PUNTO_MED," +
        "POS," +
        "NOMBRE," +
        "VAL_TEORICO," +
        "VAL_TEORICO_TXT," +
        "UNIDAD," +
        "LIMITE_SUP," +
        "LIMITE_INF," +
        "UPDATE_PROGRAM," +
        "UPDATE_USER," +
        "CREATE_DATE," +
        "UPDATE_DATE," +
        "FLG_CHECKED," +
        "VALOR_ENCONTRADO," +
        "VALOR_DEJADO," +
        "FECHA_MED," +
        "OPTIMIST_LOCK" +
        ") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    private static final String SQL_DELETE =
        "DELETE FROM CENMAN_EM_OT_PUNTO_MEDIDA WHERE ID_PUNTO_MEDIDA=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ =
        "SELECT * FROM CENMAN_EM_OT_PUNTO_MEDIDA WHERE ID_PUNTO_MEDIDA=?";

    /** identificacion del punto de medida */
    private long idPuntoMedida;
    /** set if the field contains a null value */
    private boolean idPuntoMedidaNull = true;
    /** flag that indicates if the field has been modified */
    private boolean idPuntoMedidaModified = false;
    /** orden de trabajo */
    private long idOt;
    /** set if the field contains a null value */
    private boolean idOtNull = true;
    /** flag that indicates if the field has been modified */
    private boolean idOtModified = false;
    /** numero de  punto de medida */
    private long puntoMed;
    /** set if the field contains a null value */
    private boolean puntoMedNull = true;
    /** flag that indicates if the field has been modified */
    private boolean puntoMedModified = false;
    /** fila/columna o punto de medición en una instalación de radiodifusión. */
    private String pos;
    /** set if the field contains a null value */
    private boolean posNull = true;
    /** flag that indicates if the field has been modified */
    private boolean posModified = false;
    /** nombre o parametro que se exige medir como verificación del estado de algún componente de la instalación. */
    private String nombre;
    /** set if the field contains a null value */
    private boolean nombreNull = true;
    /** flag that indicates if the field has been modified */
    private boolean nombreModified = false;
    /** valor de magnitud teórica que se exige para este parametro en la instalación. */
    private double valTeorico;
    /** set if the field contains a null value */
    private boolean valTeoricoNull = true;
    /** flag that indicates if the field has been modified */
    private boolean valTeoricoModified = false;
    /** similar al anterior campo pero en formato de cadena de caracteres. */
    private String valTeoricoTxt;
    /** set if the field contains a null value */
    private boolean valTeoricoTxtNull = true;
    /** flag that indicates if the field has been modified */
    private boolean valTeoricoTxtModified = false;
    /** unidades en que se expresada la magnitud medida. */
    private String unidad;
    /** set if the field contains a null value */
    private boolean unidadNull = true;
    /** flag that indicates if the field has been modified */
    private boolean unidadModified = false;
    /** limite superior de tolerancia para este valor. 0 indica el limite por arriba del valor teorico es cualquiera. 
<>null indica que el valor encontrado para valorEncontrado debe estar por arriba del valor teorico.
<>0 e indica el valor por arriba de este es el limite superior. (i.e. valEncontrado debe ser mayor o igual a este valor hasta la cantidad determinada por el limite. */
    private double limiteSup;
    /** set if the field contains a null value */
    private boolean limiteSupNull = true;
    /** flag that indicates if the field has been modified */
    private boolean limiteSupModified = false;
    /** limite inferior de tolerancia par este valor. 0 indica el limite por abajo del valor teorico es cualquiera.
null indica que el valor encontrado para valorEncontrado debe estar por abajo del valor teorico.<>0 indica que el valor por abajo de este es el limite inferior. (i.e. valEncontrado debe ser menor o igual a este valor.  Se acepta el valor desde este hasta la cantidad indicada por el limite inferior. */
    private double limiteInf;
    /** set if the field contains a null value */
    private boolean limiteInfNull = true;
    /** flag that indicates if the field has been modified */
    private boolean limiteInfModified = false;
    /** Nombre del último programa que actualizó este registro. */
    private String updateProgram;
    /** set if the field contains a null value */
    private boolean updateProgramNull = true;
    /** flag that indicates if the field has been modified */
    private boolean updateProgramModified = false;
    /** Número del último usuario que actualizó este registro. */
    private long updateUser;
    /** set if the field contains a null value */
    private boolean updateUserNull = true;
    /** flag that indicates if the field has been modified */
    private boolean updateUserModified = false;
    /** Fecha de creación del registro. */
    private java.sql.Date createDate;
    /** set if the field contains a null value */
    private boolean createDateNull = true;
    /** flag that indicates if the field has been modified */
    private boolean createDateModified = false;
    /** Fecha de modificación del registro. */
    private java.sql.Date updateDate;
    /** set if the field contains a null value */
    private boolean updateDateNull = true;
    /** flag that indicates if the field has been modified */
    private boolean updateDateModified = false;
    /** Optimist lock indica la version del registro editado para evitar el problema de registros perdidos. */
    private long optimistLock;
    /** set if the field contains a null value */
    private boolean optimistLockNull = true;
    /** flag that indicates if the field has been modified */
    private boolean optimistLockModified = false;
    /** indica si el registro ha sido verificado. */
    private boolean flgChecked;
    /** set if the field contains a null value */
    private boolean flgCheckedNull = true;
    /** flag that indicates if the field has been modified */
    private boolean flgCheckedModified = false;
    /** valor realmente encontrado durante la verificación. */
    private double valorEncontrado;
    /** set if the field contains a null value */
    private boolean valorEncontradoNull = true;
    /** flag that indicates if the field has been modified */
    private boolean valorEncontradoModified = false;
    /** valor registrado como ajuste realizado sobre el componente que nos permite establecer un punto referencial posterior de comparación. */
    private double valorDejado;
    /** set if the field contains a null value */
    private boolean valorDejadoNull = true;
    /** flag that indicates if the field has been modified */
    private boolean valorDejadoModified = false;
    /** fecha de la medición. */
    private java.sql.Date fechaMed;
    /** set if the field contains a null value */
    private boolean fechaMedNull = true;
    /** flag that indicates if the field has been modified */
    private boolean fechaMedModified = false;

    /**
     * identificacion del punto de medida
     * 
     * @return long with the value
     */
    public long getIdPuntoMedida() {
        return idPuntoMedida;
    }

    /**
     * identificacion del punto de medida
     * 
     * @param _idPuntoMedida
     *            contains the new value
     */
    public void setIdPuntoMedida(long _idPuntoMedida) {
        idPuntoMedida = _idPuntoMedida;
        idPuntoMedidaModified = true;
        idPuntoMedidaNull = false;
    }
    /**
     * identificacion del punto de medida
     */
    public void setNullIdPuntoMedida() {
        idPuntoMedida = 0;
        idPuntoMedidaModified = true;
        idPuntoMedidaNull = true;
    }

    /**
     * identificacion del punto de medida
     * 
     * @param _connection information to connect to the database
     * @param _where where clause
     * @return double with the calculated column
     * @exception SQLException with the SQL exception produced
     */
    public static double sumIdPuntoMedida(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_PUNTO_MEDIDA");
    }
    public boolean isNullIdPuntoMedida() {
        return idPuntoMedidaNull;
    }
    /**
     * orden de trabajo
     * 
     * @return long with the value
     */
    public long getIdOt() {
        return idOt;
    }

    /**
     * orden de trabajo
     * 
     * @param _idOt
     *            contains the new value
     */
    public void setIdOt(long _idOt) {
        idOt = _idOt;
        idOtModified = true;
        idOtNull = false;
    }
    /**
     * orden de trabajo
     */
    public void setNullIdOt() {
        idOt = 0;
        idOtModified = true;
        idOtNull = true;
    }

    /**
     * orden de trabajo
     * 
     * @param _connection information to connect to the database
     * @param _where where clause
     * @return double with the calculated column
     * @exception SQLException with the SQL exception produced
     */
    public static double sumIdOt(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_OT");
    }
    public boolean isNullIdOt() {
        return idOtNull;
    }
    /**
     * numero de  punto de medida
     * 
     * @return long with the value
     */
    public long getPuntoMed() {
        return puntoMed;
    }

    /**
     * numero de  punto de medida
     * 
     * @param _puntoMed
     *            contains the new value
     */
    public void setPuntoMed(long _puntoMed) {
        puntoMed = _puntoMed;
        puntoMedModified = true;
        puntoMedNull = false;
    }
    /**
     * numero de  punto de medida
     */
    public void setNullPuntoMed() {
        puntoMed = 0;
        puntoMedModified = true;
        puntoMedNull = true;
    }

    /**
     * numero de  punto de medida
     * 
     * @param _connection information to connect to the database
     * @param _where where clause
     * @return double with the calculated column
     * @exception SQLException with the SQL exception produced
     */
    public static double sumPuntoMed(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "PUNTO_MED");
    }
    public boolean isNullPuntoMed() {
        return puntoMedNull;
    }
    /**
     * fila/columna o punto de medición en una instalación de radiodifusión.
     * 
     * @return String with the value
     */
    public String getPos() {
        if(pos == null)
            return "";
        if(pos.equals("null"))
            return "";
        return pos;
    }

    /**
     * fila/columna o punto de medición en una instalación de radiodifusión.
     * 
     * @param _pos
     *            contains the new value
     */
    public void setPos(String _pos) {
        pos = _pos;
        posModified = true;
        posNull = (pos == null);
    }
    /**
     * fila/columna o punto de medición en una instalación de radiodifusión.
     */
    public void setNullPos() {
        pos = null;
        posModified = true;
        posNull = true;
    }
    public boolean isNullPos() {
        return posNull;
    }
    /**
     * nombre o parametro que se exige medir como verificación del estado de algún componente de la instalación.
     * 
     * @return String with the value
     */
    public String getNombre() {
        if(nombre == null)
            return "";
        if(nombre.equals("null"))
            return "";
        return nombre;
    }

    /**
     * nombre o parametro que se exige medir como verificación del estado de algún componente de la instalación.
     * 
     * @param _nombre
     *            contains the new value
     */
    public void setNombre(String _nombre) {
        nombre = _nombre;
        nombreModified = true;
        nombreNull = (nombre == null);
    }
    /**
     * nombre o parametro que se exige medir como verificación del estado de algún componente de la instalación.
     */
    public void setNullNombre() {
        nombre = null;
        nombreModified = true;
        nombreNull = true;
    }
    public boolean isNullNombre() {
        return nombreNull;
    }
    /**
     * valor de magnitud teórica que se exige para este parametro en la instalación.
     * 
     * @return double with the value
     */
    public double getValTeorico() {
        return valTeorico;
    }

    /**
     * valor de magnitud teórica que se exige para este parametro en la instalación.
     * 
     * @param _valTeorico
     *            contains the new value
     */
    public void setValTeorico(double _valTeorico) {
        valTeorico = _valTeorico;
        valTeoricoModified = true;
        valTeoricoNull = false;
    }
    /**
     * valor de magnitud teórica que se exige para este parametro en la instalación.
     */
    public void setNullValTeorico() {
        valTeorico = 0;
        valTeoricoModified = true;
        valTeoricoNull = true;
    }

    /**
     * valor de magnitud teórica que se exige para este parametro en la instalación.
     * 
     * @param _connection information to connect to the database
     * @param _where where clause
     * @return double with the calculated column
     * @exception SQLException with the SQL exception produced
     */
    public static double sumValTeorico(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "VAL_TEORICO");
    }
    public boolean isNullValTeorico() {
        return valTeoricoNull;
    }
    /**
     * similar al anterior campo pero en formato de cadena de caracteres.
     * 
     * @return String with the value
     */
    public String getValTeoricoTxt() {
        if(valTeoricoTxt == null)
            return "";
        if(valTeoricoTxt.equals("null"))
            return "";
        return valTeoricoTxt;
    }

    /**
     * similar al anterior campo pero en formato de cadena de caracteres.
     * 
     * @param _valTeoricoTxt
     *            contains the new value
     */
    public void setValTeoricoTxt(String _valTeoricoTxt) {
        valTeoricoTxt = _valTeoricoTxt;
        valTeoricoTxtModified = true;
        valTeoricoTxtNull = (valTeoricoTxt == null);
    }
    /**
     * similar al anterior campo pero en formato de cadena de caracteres.
     */
    public void setNullValTeoricoTxt() {
        valTeoricoTxt = null;
        valTeoricoTxtModified = true;
        valTeoricoTxtNull = true;
    }
    public boolean isNullValTeoricoTxt() {
        return valTeoricoTxtNull;
    }
    /**
     * unidades en que se expresada la magnitud medida.
     * 
     * @return String with the value
     */
    public String getUnidad() {
        if(unidad == null)
            return "";
        if(unidad.equals("null"))
            return "";
        return unidad;
    }

    /**
     * unidades en que se expresada la magnitud medida.
     * 
     * @param _unidad
     *            contains the new value
     */
    public void setUnidad(String _unidad) {
        unidad = _unidad;
        unidadModified = true;
        unidadNull = (unidad == null);
    }
    /**
     * unidades en que se expresada la magnitud medida.
     */
    public void setNullUnidad() {
        unidad = null;
        unidadModified = true;
        unidadNull = true;
    }
    public boolean isNullUnidad() {
        return unidadNull;
    }
    /**
     * limite superior de tolerancia para este valor. 0 indica el limite por arriba del valor teorico es cualquiera. 
<>null indica que el valor encontrado para valorEncontrado debe estar por arriba del valor teorico.
<>0 e indica el valor por arriba de este es el limite superior. (i.e. valEncontrado debe ser mayor o igual a este valor hasta la cantidad determinada por el limite.
     * 
     * @return double with the value
     */
    public double getLimiteSup() {
        return limiteSup;
    }

    /**
     * limite superior de tolerancia para este valor. 0 indica el limite por arriba del valor teorico es cualquiera. 
<>null indica que el valor encontrado para valorEncontrado debe estar por arriba del valor teorico.
<>0 e indica el valor por arriba de este es el limite superior. (i.e. valEncontrado debe ser mayor o igual a este valor hasta la cantidad determinada por el limite.
     * 
     * @param _limiteSup
     *            contains the new value
     */
    public void setLimiteSup(double _limiteSup) {
        limiteSup = _limiteSup;
        limiteSupModified = true;
        limiteSupNull = false;
    }
    /**
     * limite superior de tolerancia para este valor. 0 indica el limite por arriba del valor teorico es cualquiera. 
<>null indica que el valor encontrado para valorEncontrado debe estar por arriba del valor teorico.
<>0 e indica el valor por arriba de este es el limite superior. (i.e. valEncontrado debe ser mayor o igual a este valor hasta la cantidad determinada por el limite.
     */
    public void setNullLimiteSup() {
        limiteSup = 0;
        limiteSupModified = true;
        limiteSupNull = true;
    }

    /**
     * limite superior de tolerancia para este valor. 0 indica el limite por arriba del valor teorico es cualquiera. 
<>null indica que el valor encontrado para valorEncontrado debe estar por arriba del valor teorico.
<>0 e indica el valor por arriba de este es el limite superior. (i.e. valEncontrado debe ser mayor o igual a este valor hasta la cantidad determinada por el limite.
     * 
     * @param _connection information to connect to the database
     * @param _where where clause
     * @return double with the calculated column
     * @exception SQLException with the SQL exception produced
     */
    public static double sumLimiteSup(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "LIMITE_SUP");
    }
    public boolean isNullLimiteSup() {
        return limiteSupNull;
    }
    /**
     * limite inferior de tolerancia par este valor. 0 indica el limite por abajo del valor teorico es cualquiera.
null indica que el valor encontrado para valorEncontrado debe estar por abajo del valor teorico.<>0 indica que el valor por abajo de este es el limite inferior. (i.e. valEncontrado debe ser menor o igual a este valor.  Se acepta el valor desde este hasta la cantidad indicada por el limite inferior.
     * 
     * @return double with the value
     */
    public double getLimiteInf() {
        return limiteInf;
    }

    /**
     * limite inferior de tolerancia par este valor. 0 indica el limite por abajo del valor teorico es cualquiera.
null indica que el valor encontrado para valorEncontrado debe estar por abajo del valor teorico.<>0 indica que el valor por abajo de este es el limite inferior. (i.e. valEncontrado debe ser menor o igual a este valor.  Se acepta el valor desde este hasta la cantidad indicada por el limite inferior.
     * 
     * @param _limiteInf
     *            contains the new value
     */
    public void setLimiteInf(double _limiteInf) {
        limiteInf = _limiteInf;
        limiteInfModified = true;
        limiteInfNull = false;
    }
    /**
     * limite inferior de tolerancia par este valor. 0 indica el limite por abajo del valor teorico es cualquiera.
null indica que el valor encontrado para valorEncontrado debe estar por abajo del valor teorico.<>0 indica que el valor por abajo de este es el limite inferior. (i.e. valEncontrado debe ser menor o igual a este valor.  Se acepta el valor desde este hasta la cantidad indicada por el limite inferior.
     */
    public void setNullLimiteInf() {
        limiteInf = 0;
        limiteInfModified = true;
        limiteInfNull = true;
    }

    /**
     * limite inferior de tolerancia par este valor. 0 indica el limite por abajo del valor teorico es cualquiera.
null indica que el valor encontrado para valorEncontrado debe estar por abajo del valor teorico.<>0 indica que el valor por abajo de este es el limite inferior. (i.e. valEncontrado debe ser menor o igual a este valor.  Se acepta el valor desde este hasta la cantidad indicada por el limite inferior.
     * 
     * @param _connection information to connect to the database
     * @param _where where clause
     * @return double with the calculated column
     * @exception SQLException with the SQL exception produced
     */
    public static double sumLimiteInf(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "LIMITE_INF");
    }
    public boolean isNullLimiteInf() {
        return limiteInfNull;
    }
    /**
     * Nombre del último programa que actualizó este registro.
     * 
     * @return String with the value
     */
    public String getUpdateProgram() {
        if(updateProgram == null)
            return "";
        if(updateProgram.equals("null"))
            return "";
        return updateProgram;
    }

    /**
     * Nombre del último programa que actualizó este registro.
     * 
     * @param _updateProgram
     *            contains the new value
     */
    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }
    /**
     * Nombre del último programa que actualizó este registro.
     */
    public void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }
    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }
    /**
     * Número del último usuario que actualizó este registro.
     * 
     * @return long with the value
     */
    public long getUpdateUser() {
        return updateUser;
    }

    /**
     * Número del último usuario que actualizó este registro.
     * 
     * @param _updateUser
     *            contains the new value
     */
    public void setUpdateUser(long _updateUser) {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = false;
    }
    /**
     * Número del último usuario que actualizó este registro.
     */
    public void setNullUpdateUser() {
        updateUser = 0;
        updateUserModified = true;
        updateUserNull = true;
    }

    /**
     * Número del último usuario que actualizó este registro.
     * 
     * @param _connection information to connect to the database
     * @param _where where clause
     * @return double with the calculated column
     * @exception SQLException with the SQL exception produced
     */
    public static double sumUpdateUser(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "UPDATE_USER");
    }
    public boolean isNullUpdateUser() {
        return updateUserNull;
    }
    /**
     * Fecha de creación del registro.
     * 
     * @return java.sql.Date with the value
     */
    public java.sql.Date getCreateDate() {
        return createDate;
    }

    /**
     * Fecha de creación del registro.
     * 
     * @param _createDate
     *            contains the new value
     */
    public void setCreateDate(java.sql.Date _createDate) {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }
    /**
     * Fecha de creación del registro.
     * Date including time values.
     * @param _createDate
     *            contains the new value
     */
    public void setCreateDateExtended(java.sql.Date _createDate) {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }
    /**
     * Fecha de creación del registro.
     */
    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }
    public boolean isNullCreateDate() {
        return createDateNull;
    }
    /**
     * Fecha de modificación del registro.
     * 
     * @return java.sql.Date with the value
     */
    public java.sql.Date getUpdateDate() {
        return updateDate;
    }

    /**
     * Fecha de modificación del registro.
     * 
     * @param _updateDate
     *            contains the new value
     */
    public void setUpdateDate(java.sql.Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }
    /**
     * Fecha de modificación del registro.
     * Date including time values.
     * @param _updateDate
     *            contains the new value
     */
    public void setUpdateDateExtended(java.sql.Date _updateDate) {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }
    /**
     * Fecha de modificación del registro.
     */
    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }
    public boolean isNullUpdateDate() {
        return updateDateNull;
    }
    /**
     * Optimist lock indica la version del registro editado para evitar el problema de registros perdidos.
     * 
     * @return long with the value
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Optimist lock indica la version del registro editado para evitar el problema de registros perdidos.
     * 
     * @param _optimistLock
     *            contains the new value
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }
    /**
     * Optimist lock indica la version del registro editado para evitar el problema de registros perdidos.
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Optimist lock indica la version del registro editado para evitar el problema de registros perdidos.
     * 
     * @param _connection information to connect to the database
     * @param _where where clause
     * @return double with the calculated column
     * @exception SQLException with the SQL exception produced
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }
    /**
     * indica si el registro ha sido verificado.
     * 
     * @return boolean with the value
     */
    public boolean getFlgChecked() {
        return flgChecked;
    }

    /**
     * indica si el registro ha sido verificado.
     * 
     * @param _flgChecked
     *            contains the new value
     */
    public void setFlgChecked(boolean _flgChecked) {
        flgChecked = _flgChecked;
        flgCheckedModified = true;
        flgCheckedNull = false;
    }
    /**
     * indica si el registro ha sido verificado.
     */
    public void setNullFlgChecked() {
        flgChecked = false;
        flgCheckedModified = true;
        flgCheckedNull = true;
    }

    /**
     * indica si el registro ha sido verificado.
     * 
     * @param _connection information to connect to the database
     * @param _where where clause
     * @return double with the calculated column
     * @exception SQLException with the SQL exception produced
     */
    public static double sumFlgChecked(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLG_CHECKED");
    }
    public boolean isNullFlgChecked() {
        return flgCheckedNull;
    }
    /**
     * valor realmente encontrado durante la verificación.
     * 
     * @return double with the value
     */
    public double getValorEncontrado() {
        return valorEncontrado;
    }

    /**
     * valor realmente encontrado durante la verificación.
     * 
     * @param _valorEncontrado
     *            contains the new value
     */
    public void setValorEncontrado(double _valorEncontrado) {
        valorEncontrado = _valorEncontrado;
        valorEncontradoModified = true;
        valorEncontradoNull = false;
    }
    /**
     * valor realmente encontrado durante la verificación.
     */
    public void setNullValorEncontrado() {
        valorEncontrado = 0;
        valorEncontradoModified = true;
        valorEncontradoNull = true;
    }

    /**
     * valor realmente encontrado durante la verificación.
     * 
     * @param _connection information to connect to the database
     * @param _where where clause
     * @return double with the calculated column
     * @exception SQLException with the SQL exception produced
     */
    public static double sumValorEncontrado(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "VALOR_ENCONTRADO");
    }
    public boolean isNullValorEncontrado() {
        return valorEncontradoNull;
    }
    /**
     * valor registrado como ajuste realizado sobre el componente que nos permite establecer un punto referencial posterior de comparación.
     * 
     * @return double with the value
     */
    public double getValorDejado() {
        return valorDejado;
    }

    /**
     * valor registrado como ajuste realizado sobre el componente que nos permite establecer un punto referencial posterior de comparación.
     * 
     * @param _valorDejado
     *            contains the new value
     */
    public void setValorDejado(double _valorDejado) {
        valorDejado = _valorDejado;
        valorDejadoModified = true;
        valorDejadoNull = false;
    }
    /**
     * valor registrado como ajuste realizado sobre el componente que nos permite establecer un punto referencial posterior de comparación.
     */
    public void setNullValorDejado() {
        valorDejado = 0;
        valorDejadoModified = true;
        valorDejadoNull = true;
    }

    /**
     * valor registrado como ajuste realizado sobre el componente que nos permite establecer un punto referencial posterior de comparación.
     * 
     * @param _connection information to connect to the database
     * @param _where where clause
     * @return double with the calculated column
     * @exception SQLException with the SQL exception produced
     */
    public static double sumValorDejado(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "VALOR_DEJADO");
    }
    public boolean isNullValorDejado() {
        return valorDejadoNull;
    }
    /**
     * fecha de la medición.
     * 
     * @return java.sql.Date with the value
     */
    public java.sql.Date getFechaMed() {
        return fechaMed;
    }

    /**
     * fecha de la medición.
     * 
     * @param _fechaMed
     *            contains the new value
     */
    public void setFechaMed(java.sql.Date _fechaMed) {
        fechaMed = SQLLanguageHelper.simpleDateWithoutTime(_fechaMed);
        fechaMedModified = true;
        fechaMedNull = (fechaMed == null);
    }
    /**
     * fecha de la medición.
     * Date including time values.
     * @param _fechaMed
     *            contains the new value
     */
    public void setFechaMedExtended(java.sql.Date _fechaMed) {
        fechaMed = _fechaMed;
        fechaMedModified = true;
        fechaMedNull = (fechaMed == null);
    }
    /**
     * fecha de la medición.
     */
    public void setNullFechaMed() {
        fechaMed = null;
        fechaMedModified = true;
        fechaMedNull = true;
    }
    public boolean isNullFechaMed() {
        return fechaMedNull;
    }


    /**
     * This function returns a copy of the object
     * @return the object copied
     */
    public CenmanEmOtPuntoMedida copy() {
        CenmanEmOtPuntoMedida newObj = new CenmanEmOtPuntoMedida();
        if(idPuntoMedidaNull)
            newObj.setNullIdPuntoMedida();
        else
            newObj.setIdPuntoMedida(getIdPuntoMedida());
        if(idOtNull)
            newObj.setNullIdOt();
        else
            newObj.setIdOt(getIdOt());
        if(puntoMedNull)
            newObj.setNullPuntoMed();
        else
            newObj.setPuntoMed(getPuntoMed());
        if(posNull)
            newObj.setNullPos();
        else
            newObj.setPos(getPos());
        if(nombreNull)
            newObj.setNullNombre();
        else
            newObj.setNombre(getNombre());
        if(valTeoricoNull)
            newObj.setNullValTeorico();
        else
            newObj.setValTeorico(getValTeorico());
        if(valTeoricoTxtNull)
            newObj.setNullValTeoricoTxt();
        else
            newObj.setValTeoricoTxt(getValTeoricoTxt());
        if(unidadNull)
            newObj.setNullUnidad();
        else
            newObj.setUnidad(getUnidad());
        if(limiteSupNull)
            newObj.setNullLimiteSup();
        else
            newObj.setLimiteSup(getLimiteSup());
        if(limiteInfNull)
            newObj.setNullLimiteInf();
        else
            newObj.setLimiteInf(getLimiteInf());
        if(updateProgramNull)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(getUpdateProgram());
        if(updateUserNull)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(getUpdateUser());
        if(createDateNull)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(getCreateDate());
        if(updateDateNull)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(getUpdateDate());
        if(optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        if(flgCheckedNull)
            newObj.setNullFlgChecked();
        else
            newObj.setFlgChecked(getFlgChecked());
        if(valorEncontradoNull)
            newObj.setNullValorEncontrado();
        else
            newObj.setValorEncontrado(getValorEncontrado());
        if(valorDejadoNull)
            newObj.setNullValorDejado();
        else
            newObj.setValorDejado(getValorDejado());
        if(fechaMedNull)
            newObj.setNullFechaMed();
        else
            newObj.setFechaMed(getFechaMed());
        return newObj;
    }


    /**
     * Resets all the modified flags in the object, use when the DB and the object have the same value
     */
    protected void resetModifiedFlags() {
        idPuntoMedidaModified = false;
        idOtModified = false;
        puntoMedModified = false;
        posModified = false;
        nombreModified = false;
        valTeoricoModified = false;
        valTeoricoTxtModified = false;
        unidadModified = false;
        limiteSupModified = false;
        limiteInfModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        createDateModified = false;
        updateDateModified = false;
        optimistLockModified = false;
        flgCheckedModified = false;
        valorEncontradoModified = false;
        valorDejadoModified = false;
        fechaMedModified = false;
    }

    /**
     * Set the modified flags in the object, use when the DB and the object must update all the fields in the DB
     */
    protected void setModifiedFlags() {
        idPuntoMedidaModified = true;
        idOtModified = true;
        puntoMedModified = true;
        posModified = true;
        nombreModified = true;
        valTeoricoModified = true;
        valTeoricoTxtModified = true;
        unidadModified = true;
        limiteSupModified = true;
        limiteInfModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        createDateModified = true;
        updateDateModified = true;
        optimistLockModified = true;
        flgCheckedModified = true;
        valorEncontradoModified = true;
        valorDejadoModified = true;
        fechaMedModified = true;
    }
    /**
     * This method inserts the object in the DB
     * @param _connection information to connect to the database
     * @return boolean if the insert was successful
     * @exception SQLException with the SQL exception produced
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(255);
        StringBuffer strValues = new StringBuffer(57);
        char cFirstTime = ' ';
        if (idPuntoMedidaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_PUNTO_MEDIDA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idOtModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_OT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (puntoMedModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PUNTO_MED");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (posModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("POS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nombreModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NOMBRE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (valTeoricoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VAL_TEORICO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (valTeoricoTxtModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VAL_TEORICO_TXT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (unidadModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UNIDAD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (limiteSupModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("LIMITE_SUP");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (limiteInfModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("LIMITE_INF");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (flgCheckedModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_CHECKED");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (valorEncontradoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALOR_ENCONTRADO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (valorDejadoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALOR_DEJADO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fechaMedModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FECHA_MED");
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
        StringBuffer strSentence = new StringBuffer(49+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENMAN_EM_OT_PUNTO_MEDIDA(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idPuntoMedidaModified) {
                if (idPuntoMedidaNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, idPuntoMedida);
                }
                iIndex++;
            }
            if (idOtModified) {
                if (idOtNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, idOt);
                }
                iIndex++;
            }
            if (puntoMedModified) {
                if (puntoMedNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, puntoMed);
                }
                iIndex++;
            }
            if (posModified) {
                if (posNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, pos);
                }
                iIndex++;
            }
            if (nombreModified) {
                if (nombreNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, nombre);
                }
                iIndex++;
            }
            if (valTeoricoModified) {
                if (valTeoricoNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                }
                else {
                    ps.setDouble(iIndex, valTeorico);
                }
                iIndex++;
            }
            if (valTeoricoTxtModified) {
                if (valTeoricoTxtNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, valTeoricoTxt);
                }
                iIndex++;
            }
            if (unidadModified) {
                if (unidadNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, unidad);
                }
                iIndex++;
            }
            if (limiteSupModified) {
                if (limiteSupNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                }
                else {
                    ps.setDouble(iIndex, limiteSup);
                }
                iIndex++;
            }
            if (limiteInfModified) {
                if (limiteInfNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                }
                else {
                    ps.setDouble(iIndex, limiteInf);
                }
                iIndex++;
            }
            if (updateProgramModified) {
                if (updateProgramNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, updateProgram);
                }
                iIndex++;
            }
            if (updateUserModified) {
                if (updateUserNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, updateUser);
                }
                iIndex++;
            }
            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else {
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            if (updateDateModified) {
                if (updateDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else {
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }
            if (flgCheckedModified) {
                if (flgCheckedNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else {
                    if(flgChecked) {
                        ps.setInt(iIndex, 1);
                    }
                    else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (valorEncontradoModified) {
                if (valorEncontradoNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                }
                else {
                    ps.setDouble(iIndex, valorEncontrado);
                }
                iIndex++;
            }
            if (valorDejadoModified) {
                if (valorDejadoNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                }
                else {
                    ps.setDouble(iIndex, valorDejado);
                }
                iIndex++;
            }
            if (fechaMedModified) {
                if (fechaMedNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else {
                    ps.setTimestamp(iIndex, new Timestamp(fechaMed.getTime()));
                }
                iIndex++;
            }
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally {
            if(ps != null)
                ps.close();
        }
        resetModifiedFlags();
        return true;
    }
    /**
     * This method inserts the object in the DB
     * WARNING: into statements is not usual, use only when you are sure about the columns to insert
     * @param _connection information to connect to the database
     * @return boolean if the insert was successful
     * @exception SQLException with the SQL exception produced
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idPuntoMedidaNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, idPuntoMedida);
            }
            iIndex++;
            if (idOtNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, idOt);
            }
            iIndex++;
            if (puntoMedNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, puntoMed);
            }
            iIndex++;
            if (posNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, pos);
            }
            iIndex++;
            if (nombreNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, nombre);
            }
            iIndex++;
            if (valTeoricoNull) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            }
            else {
                ps.setDouble(iIndex, valTeorico);
            }
            iIndex++;
            if (valTeoricoTxtNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, valTeoricoTxt);
            }
            iIndex++;
            if (unidadNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, unidad);
            }
            iIndex++;
            if (limiteSupNull) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            }
            else {
                ps.setDouble(iIndex, limiteSup);
            }
            iIndex++;
            if (limiteInfNull) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            }
            else {
                ps.setDouble(iIndex, limiteInf);
            }
            iIndex++;
            if (updateProgramNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;
            if (updateUserNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, updateUser);
            }
            iIndex++;
            if (createDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else {
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            }
            iIndex++;
            if (updateDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else {
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            }
            iIndex++;
            if (flgCheckedNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else {
                ps.setInt(iIndex, flgChecked ? 1 : 0);
            }
            iIndex++;
            if (valorEncontradoNull) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            }
            else {
                ps.setDouble(iIndex, valorEncontrado);
            }
            iIndex++;
            if (valorDejadoNull) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            }
            else {
                ps.setDouble(iIndex, valorDejado);
            }
            iIndex++;
            if (fechaMedNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else {
                ps.setTimestamp(iIndex, new Timestamp(fechaMed.getTime()));
            }
            iIndex++;
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally {
            if(ps != null)
                ps.close();
        }
        resetModifiedFlags();
        return true;
    }
    /**
     * This method updates the object in the DB
     * @param _connection information to connect to the database
     * @return boolean if the update was successful
     * @exception SQLException with the SQL exception produced
     * @exception GcgcCorruptedRegisterException thrown to indicate that the register of the DB is different from the
     * object modification 
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(293);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        if (idPuntoMedidaModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_PUNTO_MEDIDA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idOtModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_OT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (puntoMedModified) {
            strSet.append(cFirstTime);
            strSet.append("PUNTO_MED");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (posModified) {
            strSet.append(cFirstTime);
            strSet.append("POS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nombreModified) {
            strSet.append(cFirstTime);
            strSet.append("NOMBRE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (valTeoricoModified) {
            strSet.append(cFirstTime);
            strSet.append("VAL_TEORICO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (valTeoricoTxtModified) {
            strSet.append(cFirstTime);
            strSet.append("VAL_TEORICO_TXT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (unidadModified) {
            strSet.append(cFirstTime);
            strSet.append("UNIDAD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (limiteSupModified) {
            strSet.append(cFirstTime);
            strSet.append("LIMITE_SUP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (limiteInfModified) {
            strSet.append(cFirstTime);
            strSet.append("LIMITE_INF");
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
        if (updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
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
        if (flgCheckedModified) {
            strSet.append(cFirstTime);
            strSet.append("FLG_CHECKED");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (valorEncontradoModified) {
            strSet.append(cFirstTime);
            strSet.append("VALOR_ENCONTRADO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (valorDejadoModified) {
            strSet.append(cFirstTime);
            strSet.append("VALOR_DEJADO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fechaMedModified) {
            strSet.append(cFirstTime);
            strSet.append("FECHA_MED");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(81+strSet.length());
            strSentence.append("UPDATE CENMAN_EM_OT_PUNTO_MEDIDA SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_PUNTO_MEDIDA=?"+" AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try{
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idPuntoMedidaModified) {
                    if (idPuntoMedidaNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex, idPuntoMedida);
                    }
                    iIndex++;
                }
                if (idOtModified) {
                    if (idOtNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex, idOt);
                    }
                    iIndex++;
                }
                if (puntoMedModified) {
                    if (puntoMedNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex, puntoMed);
                    }
                    iIndex++;
                }
                if (posModified) {
                    if (posNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex, pos);
                    }
                    iIndex++;
                }
                if (nombreModified) {
                    if (nombreNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex, nombre);
                    }
                    iIndex++;
                }
                if (valTeoricoModified) {
                    if (valTeoricoNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    }
                    else {
                        psUpdate.setDouble(iIndex, valTeorico);
                    }
                    iIndex++;
                }
                if (valTeoricoTxtModified) {
                    if (valTeoricoTxtNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex, valTeoricoTxt);
                    }
                    iIndex++;
                }
                if (unidadModified) {
                    if (unidadNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex, unidad);
                    }
                    iIndex++;
                }
                if (limiteSupModified) {
                    if (limiteSupNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    }
                    else {
                        psUpdate.setDouble(iIndex, limiteSup);
                    }
                    iIndex++;
                }
                if (limiteInfModified) {
                    if (limiteInfNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    }
                    else {
                        psUpdate.setDouble(iIndex, limiteInf);
                    }
                    iIndex++;
                }
                if (updateProgramModified) {
                    if (updateProgramNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex, updateProgram);
                    }
                    iIndex++;
                }
                if (updateUserModified) {
                    if (updateUserNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex, updateUser);
                    }
                    iIndex++;
                }
                if (createDateModified) {
                    if (createDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateDateModified) {
                    if (updateDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }
                if (flgCheckedModified) {
                    if (flgCheckedNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else {
                        if(flgChecked) {
                            psUpdate.setInt(iIndex, 1);
                        }
                        else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (valorEncontradoModified) {
                    if (valorEncontradoNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    }
                    else {
                        psUpdate.setDouble(iIndex, valorEncontrado);
                    }
                    iIndex++;
                }
                if (valorDejadoModified) {
                    if (valorDejadoNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    }
                    else {
                        psUpdate.setDouble(iIndex, valorDejado);
                    }
                    iIndex++;
                }
                if (fechaMedModified) {
                    if (fechaMedNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(fechaMed.getTime()));
                    }
                    iIndex++;
                }
                if(optimistLock < 99)
                    lNextOptimistLock = optimistLock + 1;
                else
                    lNextOptimistLock = 1;
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, idPuntoMedida);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                if(psUpdate.executeUpdate() == 0) // no update for any column, check optimist lock to know if the register was already saved by other program
                {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_PUNTO_MEDIDA");
                }
            }
            finally {
                if(psUpdate != null)
                    psUpdate.close();
            }
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }
    /**
     * This method delete the object in the DB
     * @param _connection information to connect to the database
     * @return boolean if the delete was successful
     * @exception SQLException with the SQL exception produced
     * @exception GcgcCorruptedRegisterException thrown to indicate that the register of the DB is different from the
     * object modification
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idPuntoMedida);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if(ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_PUNTO_MEDIDA");
        }
        finally {
            if(ps != null)
                ps.close();
        }
        setModifiedFlags();
        return true;
    }
    /**
     * This method reads an object by primary key in the DB
     * @param _connection information to connect to the database
     * @param _idPuntoMedida identificacion del punto de medida table 
     * @return CenmanEmOtPuntoMedida getted from the query
     * @exception SQLException with the SQL exception produced
     */
    public static CenmanEmOtPuntoMedida read(Connection _connection, long _idPuntoMedida) throws SQLException {
        CenmanEmOtPuntoMedida refCenmanEmOtPuntoMedida = new CenmanEmOtPuntoMedida();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idPuntoMedida);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if(rs.next()) {
            refCenmanEmOtPuntoMedida.loadResultSet(rs);
        }
        else {
            refCenmanEmOtPuntoMedida = null;
        }
        ps.close();
        return refCenmanEmOtPuntoMedida;
    }
    /**
     * This method load the object with the information of the DB
     * @param _rs with the information to fill the object
     * @exception SQLException with the SQL exception produced
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idPuntoMedida = _rs.getLong("ID_PUNTO_MEDIDA");
        idPuntoMedidaNull = _rs.wasNull();
        idOt = _rs.getLong("ID_OT");
        idOtNull = _rs.wasNull();
        puntoMed = _rs.getLong("PUNTO_MED");
        puntoMedNull = _rs.wasNull();
        pos = _rs.getString("POS");
        posNull = _rs.wasNull();
        nombre = _rs.getString("NOMBRE");
        nombreNull = _rs.wasNull();
        valTeorico = _rs.getDouble("VAL_TEORICO");
        valTeoricoNull = _rs.wasNull();
        valTeoricoTxt = _rs.getString("VAL_TEORICO_TXT");
        valTeoricoTxtNull = _rs.wasNull();
        unidad = _rs.getString("UNIDAD");
        unidadNull = _rs.wasNull();
        limiteSup = _rs.getDouble("LIMITE_SUP");
        limiteSupNull = _rs.wasNull();
        limiteInf = _rs.getDouble("LIMITE_INF");
        limiteInfNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        updateUser = _rs.getLong("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        if (_rs.getDate("CREATE_DATE") != null) {
            createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        }
        else {
            createDate = null;
        }
        createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null) {
            updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        }
        else {
            updateDate = null;
        }
        updateDateNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        flgChecked = _rs.getBoolean("FLG_CHECKED");
        flgCheckedNull = _rs.wasNull();
        valorEncontrado = _rs.getDouble("VALOR_ENCONTRADO");
        valorEncontradoNull = _rs.wasNull();
        valorDejado = _rs.getDouble("VALOR_DEJADO");
        valorDejadoNull = _rs.wasNull();
        if (_rs.getDate("FECHA_MED") != null) {
            fechaMed = new java.sql.Date(_rs.getDate("FECHA_MED").getTime());
        }
        else {
            fechaMed = null;
        }
        fechaMedNull = _rs.wasNull();
        resetModifiedFlags();
    }
    /**
     * This method reads a vector with the objects that meets the criteria
     * @param _connection information to connect to the database
     * @param _where argument for the search
     * @param _sort argument to order the result set
     * @return vector getted from the query
     * @exception SQLException with the SQL exception produced
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_EM_OT_PUNTO_MEDIDA ";
        if(_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if(_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmanEmOtPuntoMedidaes = new Vector();
        while(ls_rs.next()) {
            CenmanEmOtPuntoMedida myCenmanEmOtPuntoMedida = new CenmanEmOtPuntoMedida();
            myCenmanEmOtPuntoMedida.loadResultSet(ls_rs);
            myCenmanEmOtPuntoMedidaes.addElement(myCenmanEmOtPuntoMedida);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanEmOtPuntoMedidaes;
    }
    /**
     * This method reads a vector with the objects that meets the criteria
     * @param _connection information to connect to the database
     * @param _where argument for the search
     * @param _sort argument to order the result set
     * @return ISQLIterator getted from the query
     * @exception SQLException with the SQL exception produced
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_EM_OT_PUNTO_MEDIDA ";
        if(_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if(_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator will close the associated statement at the end
        ISQLIterator itCenmanEmOtPuntoMedidaes = new SQLIterator(ls_rs);
        return itCenmanEmOtPuntoMedidaes;
    }
    /**
     * This method returns the number of registers in the DB that meet the criteria
     * @param _connection information to connect to the database
     * @param _where argument for the search
     * @return long with the register count
     * @exception SQLException with the SQL exception produced
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_PUNTO_MEDIDA ";
        if(_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }
    /**
     * This method returns the sumatory of a column in the table CENMAN_EM_OT_PUNTO_MEDIDA
     * @param _connection information to connect to the database
     * @param _where argument for the search
     * @param _columnName name of the column to sum
     * @return double with the sumatory result
     * @exception SQLException with the SQL exception produced
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_OT_PUNTO_MEDIDA ";
        if(_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }
    /**
     * This method returns the supported function or aggregation in the table CENMAN_EM_OT_PUNTO_MEDIDA
     * @param _connection information to connect to the database
     * @param _where argument for the search
     * @param _columnName name of the column
     * @param _function supported aggregation to the calculation
     * @return Object with the calculated value
     * @exception SQLException with the SQL exception produced
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_OT_PUNTO_MEDIDA ";
        if(_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if(ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if(obj_result instanceof BigDecimal)
                obj_result = Double.valueOf(((BigDecimal)obj_result).doubleValue());
            else if(obj_result instanceof Timestamp)
                obj_result = new java.sql.Date(((Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }
    /**
     * This method returns the maximun value of a column in the table CENMAN_EM_OT_PUNTO_MEDIDA
     * @param _connection information to connect to the database
     * @param _where argument for the search
     * @param _columnName name of the column
     * @return Object with the maximum value
     * @exception SQLException with the SQL exception produced
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }
    /**
     * This method returns the minimun value of a column in the table CENMAN_EM_OT_PUNTO_MEDIDA
     * @param _connection information to connect to the database
     * @param _where argument for the search
     * @param _columnName name of the column
     * @return Object with the minimum value
     * @exception SQLException with the SQL exception produced
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Generates a new sequence for the identity column
     * @param _connection with the database connection information
     * @exception SQLException with the SQL exception produced
     */
    public void newId(Connection _connection) throws SQLException {
        setIdPuntoMedida(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_OT_PUNTO_MED", getClass().getName(), _connection));
    }
    /**
     * Generates a new sequence for the identity column
     * @exception SQLException with the SQL exception produced
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally {
            if(conn != null)
                refPool.freeConnection(conn);
        }
    }
    /**
     * Iterator over the rows of a search result set
     */
    protected static class SQLIterator implements ISQLIterator
    {
        ResultSet rs;
        boolean ne;
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException{
            return ne;
        }

        public Object next() throws SQLException {
            if (hasNext()) {
                CenmanEmOtPuntoMedida myCenmanEmOtPuntoMedida = new CenmanEmOtPuntoMedida();
                myCenmanEmOtPuntoMedida.loadResultSet(rs);
                ne = rs.next();
                return myCenmanEmOtPuntoMedida;
            }
            throw new NoSuchElementException();
        }

        public void close() throws SQLException
        {
            rs.getStatement().close();
            rs.close();
        }
    }
} // End of: CenmanEmOtPuntoMedida
