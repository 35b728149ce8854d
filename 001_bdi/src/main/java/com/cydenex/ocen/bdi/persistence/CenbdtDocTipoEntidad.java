package com.cydenex.ocen.bdi.persistence;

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
import java.sql.Timestamp;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdtDocTipoEntidad { 

     private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_DOC_TIPO_ENTIDAD"
    + "(ID_TIPO_ENTIDAD,COD_MODULO,COD_TIPO_ENTIDAD,DESC_ENTIDAD,DATA_WINDOW,FUNC_X,"
    + "PANEL,DATA_WINDOW_CAB,FUNC_X_CAB,COD_USUARIO_ACT,FEC_HOR_ACT,FEC_HOR_CREACION,"
    + "PROGRAMA_ACT,PREF_CODERR_ALTA,TIPODOC_ALTA,OPTIMIST_LOCK) VALUES"
    + "(?,?,?,?,?,?," + "?,?,?,?,?,?,"
    + "?,?,?,?)";

     private static final String SQL_DELETE = "DELETE FROM CENBDT_DOC_TIPO_ENTIDAD "
    + "WHERE ID_TIPO_ENTIDAD=? AND OPTIMIST_LOCK=?";

     private static final String SQL_READ = "SELECT * FROM CENBDT_DOC_TIPO_ENTIDAD "
    + "WHERE ID_TIPO_ENTIDAD=?";


     private long idTipoEntidad;   
     private boolean idTipoEntidadNull = true;
     private boolean idTipoEntidadModified = false;

     private String codModulo;
    
     private boolean codModuloNull = true;
     private boolean codModuloModified = false;

     private String codTipoEntidad;
    
     private boolean codTipoEntidadNull = true;
     private boolean codTipoEntidadModified = false;

     private String descEntidad;
    
     private boolean descEntidadNull = true;
     private boolean descEntidadModified = false;

     private String dataWindow;
    
     private boolean dataWindowNull = true;
     private boolean dataWindowModified = false;

     private String funcX;
    
     private boolean funcXNull = true;
     private boolean funcXModified = false;

     private String panel;
    
     private boolean panelNull = true;
     private boolean panelModified = false;

     private String dataWindowCab;
    
     private boolean dataWindowCabNull = true;
     private boolean dataWindowCabModified = false;

     private String funcXCab;
    
     private boolean funcXCabNull = true;
     private boolean funcXCabModified = false;

     private long optimistLock;   
     private boolean optimistLockNull = true;
     private boolean optimistLockModified = false;

     private String codUsuarioAct;
    
     private boolean codUsuarioActNull = true;
     private boolean codUsuarioActModified = false;

     private Date fecHorAct;
    
     private boolean fecHorActNull = true;
     private boolean fecHorActModified = false;

     private Date fecHorCreacion;
    
     private boolean fecHorCreacionNull = true;
     private boolean fecHorCreacionModified = false;

     private String programaAct;
    
     private boolean programaActNull = true;
     private boolean programaActModified = false;

     private String prefCoderrAlta;
    
     private boolean prefCoderrAltaNull = true;
     private boolean prefCoderrAltaModified = false;

     private String tipodocAlta;
    
     private boolean tipodocAltaNull = true;
     private boolean tipodocAltaModified = false;


    public CenbdtDocTipoEntidad() {
    }

    /**
     * This method returns the member idTipoEntidad
     * @return idTipoEntidad
     */
     
    public long getIdTipoEntidad() {
        return idTipoEntidad;
    }

    /**
     * This method sets the member idTipoEntidad
     * @param  _idTipoEntidad idTipoEntidad to set
     */
     
    public void setIdTipoEntidad(long _idTipoEntidad) {
        idTipoEntidad = _idTipoEntidad;
        idTipoEntidadModified = true;
        idTipoEntidadNull = false;
    }

    /**
     * This method sets the member idTipoEntidad to null
     * This value will be interpreted as null value when inserting or updating
     */
     
    public void setNullIdTipoEntidad() {
        idTipoEntidad = 0;
        idTipoEntidadModified = true;
        idTipoEntidadNull = true;
    }

    /**
     * This method sums the idTipoEntidad column for the records in the table that satisfy a selecting criteria
     * @param  _connection The connection with the database to use
     * @param  _where The criteria used to retrieve the record
     * @return The sum
     * @throws SQLException 
     */
    public static double sumIdTipoEntidad (Connection _connection, String _where) throws SQLException {
        return sumByCriteria (_connection, _where, "ID_TIPO_ENTIDAD");
    }


    /**
     * The null value will be stored over the database value
     * @return flag to indicate if the object has the null value
     */

    public boolean isNullIdTipoEntidad () {
        return idTipoEntidadNull;
    }

    /**
     * This method returns the member codModulo
     * @return codModulo
     */
     
    public String getCodModulo () {
        if (codModulo == null) {
            return "";
        }
        if (codModulo.equals("null")) {
            return "";
        }   
        return codModulo;
     
    }

    /**
     * This method sets the member codModulo
     * @param  _codModulo codModulo to set
     */
     
    public void setCodModulo (String _codModulo) {
         codModulo  = _codModulo;
        codModuloModified = true;
        codModuloNull = (codModulo == null);
    }

    /**
     * This method sets the member codModulo to null
     * This value will be interpreted as null value when inserting or updating
     */
     
    public void setNullCodModulo () {
         codModulo  = null;
        codModuloModified = true;
        codModuloNull = true;
    }

    /**
     * The null value will be stored over the database value
     * @return flag to indicate if the object has the null value
     */

    public boolean isNullCodModulo () {
        return codModuloNull;
    }

    /**
     * This method returns the member codTipoEntidad
     * @return codTipoEntidad
     */
     
    public String getCodTipoEntidad () {
        if (codTipoEntidad == null) {
            return "";
        }
        if (codTipoEntidad.equals("null")) {
            return "";
        }   
        return codTipoEntidad;
     
    }

    /**
     * This method sets the member codTipoEntidad
     * @param  _codTipoEntidad codTipoEntidad to set
     */
     
    public void setCodTipoEntidad (String _codTipoEntidad) {
         codTipoEntidad  = _codTipoEntidad;
        codTipoEntidadModified = true;
        codTipoEntidadNull = (codTipoEntidad == null);
    }

    /**
     * This method sets the member codTipoEntidad to null
     * This value will be interpreted as null value when inserting or updating
     */
     
    public void setNullCodTipoEntidad () {
         codTipoEntidad  = null;
        codTipoEntidadModified = true;
        codTipoEntidadNull = true;
    }

    /**
     * The null value will be stored over the database value
     * @return flag to indicate if the object has the null value
     */

    public boolean isNullCodTipoEntidad () {
        return codTipoEntidadNull;
    }

    /**
     * This method returns the member descEntidad
     * @return descEntidad
     */
     
    public String getDescEntidad () {
        if (descEntidad == null) {
            return "";
        }
        if (descEntidad.equals("null")) {
            return "";
        }   
        return descEntidad;
     
    }

    /**
     * This method sets the member descEntidad
     * @param  _descEntidad descEntidad to set
     */
     
    public void setDescEntidad (String _descEntidad) {
         descEntidad  = _descEntidad;
        descEntidadModified = true;
        descEntidadNull = (descEntidad == null);
    }

    /**
     * This method sets the member descEntidad to null
     * This value will be interpreted as null value when inserting or updating
     */
     
    public void setNullDescEntidad () {
         descEntidad  = null;
        descEntidadModified = true;
        descEntidadNull = true;
    }

    /**
     * The null value will be stored over the database value
     * @return flag to indicate if the object has the null value
     */

    public boolean isNullDescEntidad () {
        return descEntidadNull;
    }

    /**
     * This method returns the member dataWindow
     * @return dataWindow
     */
     
    public String getDataWindow () {
        if (dataWindow == null) {
            return "";
        }
        if (dataWindow.equals("null")) {
            return "";
        }   
        return dataWindow;
     
    }

    /**
     * This method sets the member dataWindow
     * @param  _dataWindow dataWindow to set
     */
     
    public void setDataWindow (String _dataWindow) {
         dataWindow  = _dataWindow;
        dataWindowModified = true;
        dataWindowNull = (dataWindow == null);
    }

    /**
     * This method sets the member dataWindow to null
     * This value will be interpreted as null value when inserting or updating
     */
     
    public void setNullDataWindow () {
         dataWindow  = null;
        dataWindowModified = true;
        dataWindowNull = true;
    }

    /**
     * The null value will be stored over the database value
     * @return flag to indicate if the object has the null value
     */

    public boolean isNullDataWindow () {
        return dataWindowNull;
    }

    /**
     * This method returns the member funcX
     * @return funcX
     */
     
    public String getFuncX () {
        if (funcX == null) {
            return "";
        }
        if (funcX.equals("null")) {
            return "";
        }   
        return funcX;
     
    }

    /**
     * This method sets the member funcX
     * @param  _funcX funcX to set
     */
     
    public void setFuncX (String _funcX) {
         funcX  = _funcX;
        funcXModified = true;
        funcXNull = (funcX == null);
    }

    /**
     * This method sets the member funcX to null
     * This value will be interpreted as null value when inserting or updating
     */
     
    public void setNullFuncX () {
         funcX  = null;
        funcXModified = true;
        funcXNull = true;
    }

    /**
     * The null value will be stored over the database value
     * @return flag to indicate if the object has the null value
     */

    public boolean isNullFuncX () {
        return funcXNull;
    }

    /**
     * This method returns the member panel
     * @return panel
     */
     
    public String getPanel () {
        if (panel == null) {
            return "";
        }
        if (panel.equals("null")) {
            return "";
        }   
        return panel;
     
    }

    /**
     * This method sets the member panel
     * @param  _panel panel to set
     */
     
    public void setPanel (String _panel) {
         panel  = _panel;
        panelModified = true;
        panelNull = (panel == null);
    }

    /**
     * This method sets the member panel to null
     * This value will be interpreted as null value when inserting or updating
     */
     
    public void setNullPanel () {
         panel  = null;
        panelModified = true;
        panelNull = true;
    }

    /**
     * The null value will be stored over the database value
     * @return flag to indicate if the object has the null value
     */

    public boolean isNullPanel () {
        return panelNull;
    }

    /**
     * This method returns the member dataWindowCab
     * @return dataWindowCab
     */
     
    public String getDataWindowCab () {
        if (dataWindowCab == null) {
            return "";
        }
        if (dataWindowCab.equals("null")) {
            return "";
        }   
        return dataWindowCab;
     
    }

    /**
     * This method sets the member dataWindowCab
     * @param  _dataWindowCab dataWindowCab to set
     */
     
    public void setDataWindowCab (String _dataWindowCab) {
         dataWindowCab  = _dataWindowCab;
        dataWindowCabModified = true;
        dataWindowCabNull = (dataWindowCab == null);
    }

    /**
     * This method sets the member dataWindowCab to null
     * This value will be interpreted as null value when inserting or updating
     */
     
    public void setNullDataWindowCab () {
         dataWindowCab  = null;
        dataWindowCabModified = true;
        dataWindowCabNull = true;
    }

    /**
     * The null value will be stored over the database value
     * @return flag to indicate if the object has the null value
     */

    public boolean isNullDataWindowCab () {
        return dataWindowCabNull;
    }

    /**
     * This method returns the member funcXCab
     * @return funcXCab
     */
     
    public String getFuncXCab () {
        if (funcXCab == null) {
            return "";
        }
        if (funcXCab.equals("null")) {
            return "";
        }   
        return funcXCab;
     
    }

    /**
     * This method sets the member funcXCab
     * @param  _funcXCab funcXCab to set
     */
     
    public void setFuncXCab (String _funcXCab) {
         funcXCab  = _funcXCab;
        funcXCabModified = true;
        funcXCabNull = (funcXCab == null);
    }

    /**
     * This method sets the member funcXCab to null
     * This value will be interpreted as null value when inserting or updating
     */
     
    public void setNullFuncXCab () {
         funcXCab  = null;
        funcXCabModified = true;
        funcXCabNull = true;
    }

    /**
     * The null value will be stored over the database value
     * @return flag to indicate if the object has the null value
     */

    public boolean isNullFuncXCab () {
        return funcXCabNull;
    }

    /**
     * This method returns the member optimistLock
     * @return optimistLock
     */
     
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * This method sets the member optimistLock
     * @param  _optimistLock optimistLock to set
     */
     
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * This method sets the member optimistLock to null
     * This value will be interpreted as null value when inserting or updating
     */
     
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * This method sums the optimistLock column for the records in the table that satisfy a selecting criteria
     * @param  _connection The connection with the database to use
     * @param  _where The criteria used to retrieve the record
     * @return The sum
     * @throws SQLException 
     */
    public static double sumOptimistLock (Connection _connection, String _where) throws SQLException {
        return sumByCriteria (_connection, _where, "OPTIMIST_LOCK");
    }


    /**
     * The null value will be stored over the database value
     * @return flag to indicate if the object has the null value
     */

    public boolean isNullOptimistLock () {
        return optimistLockNull;
    }

    /**
     * This method returns the member codUsuarioAct
     * @return codUsuarioAct
     */
     
    public String getCodUsuarioAct () {
        if (codUsuarioAct == null) {
            return "";
        }
        if (codUsuarioAct.equals("null")) {
            return "";
        }   
        return codUsuarioAct;
     
    }

    /**
     * This method sets the member codUsuarioAct
     * @param  _codUsuarioAct codUsuarioAct to set
     */
     
    public void setCodUsuarioAct (String _codUsuarioAct) {
         codUsuarioAct  = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = (codUsuarioAct == null);
    }

    /**
     * This method sets the member codUsuarioAct to null
     * This value will be interpreted as null value when inserting or updating
     */
     
    public void setNullCodUsuarioAct () {
         codUsuarioAct  = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }

    /**
     * The null value will be stored over the database value
     * @return flag to indicate if the object has the null value
     */

    public boolean isNullCodUsuarioAct () {
        return codUsuarioActNull;
    }

    /**
     * This method returns the member fecHorAct
     * @return fecHorAct
     */
     
    public Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * This method sets the member fecHorAct
     * The value is passed through SQLLanguageHelper.simpleDateWithoutTime;
     * setFecHorActExtended assigns it unchanged
     */
     
    public void setFecHorAct(Date _fecHorAct) {
        fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * This method sets the member fecHorAct
     * Full milliseconds will be assigned to the field
     */
     
    public void setFecHorActExtended(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * This method sets the member fecHorAct to null
     * This value will be interpreted as null value when inserting or updating
     */
     
    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    /**
     * The null value will be stored over the database value
     * @return flag to indicate if the object has the null value
     */

    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    /**
     * This method returns the member fecHorCreacion
     * @return fecHorCreacion
     */
     
    public Date getFecHorCreacion() {
        return fecHorCreacion;
    }

    /**
     * This method sets the member fecHorCreacion
     * The value is passed through SQLLanguageHelper.simpleDateWithoutTime;
     * setFecHorCreacionExtended assigns it unchanged
     */
     
    public void setFecHorCreacion(Date _fecHorCreacion) {
        fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
        fecHorCreacionModified = true;
        fecHorCreacionNull = (fecHorCreacion == null);
    }

    /**
     * This method sets the member fecHorCreacion
     * Full milliseconds will be assigned to the field
     */
     
    public void setFecHorCreacionExtended(Date _fecHorCreacion) {
        fecHorCreacion = _fecHorCreacion;
        fecHorCreacionModified = true;
        fecHorCreacionNull = (fecHorCreacion == null);
    }

    /**
     * This method sets the member fecHorCreacion to null
     * This value will be interpreted as null value when inserting or updating
     */
     
    public void setNullFecHorCreacion() {
        fecHorCreacion = null;
        fecHorCreacionModified = true;
        fecHorCreacionNull = true;
    }

    /**
     * The null value will be stored over the database value
     * @return flag to indicate if the object has the null value
     */

    public boolean isNullFecHorCreacion() {
        return fecHorCreacionNull;
    }

    /**
     * This method returns the member programaAct
     * @return programaAct
     */
     
    public String getProgramaAct () {
        if (programaAct == null) {
            return "";
        }
        if (programaAct.equals("null")) {
            return "";
        }   
        return programaAct;
     
    }

    /**
     * This method sets the member programaAct
     * @param  _programaAct programaAct to set
     */
     
    public void setProgramaAct (String _programaAct) {
         programaAct  = _programaAct;
        programaActModified = true;
        programaActNull = (programaAct == null);
    }

    /**
     * This method sets the member programaAct to null
     * This value will be interpreted as null value when inserting or updating
     */
     
    public void setNullProgramaAct () {
         programaAct  = null;
        programaActModified = true;
        programaActNull = true;
    }

    /**
     * The null value will be stored over the database value
     * @return flag to indicate if the object has the null value
     */

    public boolean isNullProgramaAct () {
        return programaActNull;
    }

    /**
     * This method returns the member prefCoderrAlta
     * @return prefCoderrAlta
     */
     
    public String getPrefCoderrAlta () {
        if (prefCoderrAlta == null) {
            return "";
        }
        if (prefCoderrAlta.equals("null")) {
            return "";
        }   
        return prefCoderrAlta;
     
    }

    /**
     * This method sets the member prefCoderrAlta
     * @param  _prefCoderrAlta prefCoderrAlta to set
     */
     
    public void setPrefCoderrAlta (String _prefCoderrAlta) {
         prefCoderrAlta  = _prefCoderrAlta;
        prefCoderrAltaModified = true;
        prefCoderrAltaNull = (prefCoderrAlta == null);
    }

    /**
     * This method sets the member prefCoderrAlta to null
     * This value will be interpreted as null value when inserting or updating
     */
     
    public void setNullPrefCoderrAlta () {
         prefCoderrAlta  = null;
        prefCoderrAltaModified = true;
        prefCoderrAltaNull = true;
    }

    /**
     * The null value will be stored over the database value
     * @return flag to indicate if the object has the null value
     */

    public boolean isNullPrefCoderrAlta () {
        return prefCoderrAltaNull;
    }

    /**
     * This method returns the member tipodocAlta
     * @return tipodocAlta
     */
     
    public String getTipodocAlta () {
        if (tipodocAlta == null) {
            return "";
        }
        if (tipodocAlta.equals("null")) {
            return "";
        }   
        return tipodocAlta;
     
    }

    /**
     * This method sets the member tipodocAlta
     * @param  _tipodocAlta tipodocAlta to set
     */
     
    public void setTipodocAlta (String _tipodocAlta) {
         tipodocAlta  = _tipodocAlta;
        tipodocAltaModified = true;
        tipodocAltaNull = (tipodocAlta == null);
    }

    /**
     * This method sets the member tipodocAlta to null
     * This value will be interpreted as null value when inserting or updating
     */
     
    public void setNullTipodocAlta () {
         tipodocAlta  = null;
        tipodocAltaModified = true;
        tipodocAltaNull = true;
    }

    /**
     * The null value will be stored over the database value
     * @return flag to indicate if the object has the null value
     */

    public boolean isNullTipodocAlta () {
        return tipodocAltaNull;
    }

    /**
     * This method returns a copy of the object, built through the setters
     * @return a copy of itself
     */
     
    public CenbdtDocTipoEntidad copy() {
        CenbdtDocTipoEntidad newObj = new CenbdtDocTipoEntidad();

        if (idTipoEntidadNull) {
            newObj.setNullIdTipoEntidad();
        } else {
            newObj.setIdTipoEntidad(getIdTipoEntidad());
        }
        if (codModuloNull) {
            newObj.setNullCodModulo();
        } else {
            newObj.setCodModulo(getCodModulo());
        }
        if (codTipoEntidadNull) {
            newObj.setNullCodTipoEntidad();
        } else {
            newObj.setCodTipoEntidad(getCodTipoEntidad());
        }
        if (descEntidadNull) {
            newObj.setNullDescEntidad();
        } else {
            newObj.setDescEntidad(getDescEntidad());
        }
        if (dataWindowNull) {
            newObj.setNullDataWindow();
        } else {
            newObj.setDataWindow(getDataWindow());
        }
        if (funcXNull) {
            newObj.setNullFuncX();
        } else {
            newObj.setFuncX(getFuncX());
        }
        if (panelNull) {
            newObj.setNullPanel();
        } else {
            newObj.setPanel(getPanel());
        }
        if (dataWindowCabNull) {
            newObj.setNullDataWindowCab();
        } else {
            newObj.setDataWindowCab(getDataWindowCab());
        }
        if (funcXCabNull) {
            newObj.setNullFuncXCab();
        } else {
            newObj.setFuncXCab(getFuncXCab());
        }
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
        if (codUsuarioActNull) {
            newObj.setNullCodUsuarioAct();
        } else {
            newObj.setCodUsuarioAct(getCodUsuarioAct());
        }
        if (fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            newObj.setFecHorAct(getFecHorAct());
        }
        if (fecHorCreacionNull) {
            newObj.setNullFecHorCreacion();
        } else {
            newObj.setFecHorCreacion(getFecHorCreacion());
        }
        if (programaActNull) {
            newObj.setNullProgramaAct();
        } else {
            newObj.setProgramaAct(getProgramaAct());
        }
        if (prefCoderrAltaNull) {
            newObj.setNullPrefCoderrAlta();
        } else {
            newObj.setPrefCoderrAlta(getPrefCoderrAlta());
        }
        if (tipodocAltaNull) {
            newObj.setNullTipodocAlta();
        } else {
            newObj.setTipodocAlta(getTipodocAlta());
        }
        return newObj;

    }


    /**
     * This method sets the modified flag of every column of the database object to false
     */
     
    protected void resetModifiedFlags() {    
        idTipoEntidadModified = false;
        codModuloModified = false;
        codTipoEntidadModified = false;
        descEntidadModified = false;
        dataWindowModified = false;
        funcXModified = false;
        panelModified = false;
        dataWindowCabModified = false;
        funcXCabModified = false;
        optimistLockModified = false;
        codUsuarioActModified = false;
        fecHorActModified = false;
        fecHorCreacionModified = false;
        programaActModified = false;
        prefCoderrAltaModified = false;
        tipodocAltaModified = false;
    }

    /**
     * This method sets the modified flag of every column of the database object to true
     */
     
    protected void setModifiedFlags() {    
        idTipoEntidadModified = true;
        codModuloModified = true;
        codTipoEntidadModified = true;
        descEntidadModified = true;
        dataWindowModified = true;
        funcXModified = true;
        panelModified = true;
        dataWindowCabModified = true;
        funcXCabModified = true;
        optimistLockModified = true;
        codUsuarioActModified = true;
        fecHorActModified = true;
        fecHorCreacionModified = true;
        programaActModified = true;
        prefCoderrAltaModified = true;
        tipodocAltaModified = true;
    }

    /**
     * This method inserts the object on the database
     * Only the columns whose values were set, plus the optimist lock, are inserted
     * @param  _connection the database connection to use
     * @return If the operation was ok
     * @throws SQLException If an error occurs during the operation
     */
     
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(243);
        StringBuffer strValues = new StringBuffer(48);
        char cFirstTime = ' ';

        if (idTipoEntidadModified) {
            strColumns.append(cFirstTime).append('"').append("ID_TIPO_ENTIDAD").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (codModuloModified) {
            strColumns.append(cFirstTime).append('"').append("COD_MODULO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (codTipoEntidadModified) {
            strColumns.append(cFirstTime).append('"').append("COD_TIPO_ENTIDAD").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (descEntidadModified) {
            strColumns.append(cFirstTime).append('"').append("DESC_ENTIDAD").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (dataWindowModified) {
            strColumns.append(cFirstTime).append('"').append("DATA_WINDOW").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (funcXModified) {
            strColumns.append(cFirstTime).append('"').append("FUNC_X").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (panelModified) {
            strColumns.append(cFirstTime).append('"').append("PANEL").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (dataWindowCabModified) {
            strColumns.append(cFirstTime).append('"').append("DATA_WINDOW_CAB").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (funcXCabModified) {
            strColumns.append(cFirstTime).append('"').append("FUNC_X_CAB").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (codUsuarioActModified) {
            strColumns.append(cFirstTime).append('"').append("COD_USUARIO_ACT").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (fecHorActModified) {
            strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (fecHorCreacionModified) {
            strColumns.append(cFirstTime).append('"').append("FEC_HOR_CREACION").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (programaActModified) {
            strColumns.append(cFirstTime).append('"').append("PROGRAMA_ACT").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (prefCoderrAltaModified) {
            strColumns.append(cFirstTime).append('"').append("PREF_CODERR_ALTA").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (tipodocAltaModified) {
            strColumns.append(cFirstTime).append('"').append("TIPODOC_ALTA").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO ").append("CENBDT_DOC_TIPO_ENTIDAD").append("(").append(strColumns).append(") VALUES (").append(strValues).append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idTipoEntidadModified) {
                if (idTipoEntidadNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                     ps.setLong(iIndex, idTipoEntidad);
                }
                ++iIndex;
            }
            if (codModuloModified) {
                if (codModuloNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                     ps.setString(iIndex, codModulo);
                }
                ++iIndex;
            }
            if (codTipoEntidadModified) {
                if (codTipoEntidadNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                     ps.setString(iIndex, codTipoEntidad);
                }
                ++iIndex;
            }
            if (descEntidadModified) {
                if (descEntidadNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                     ps.setString(iIndex, descEntidad);
                }
                ++iIndex;
            }
            if (dataWindowModified) {
                if (dataWindowNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                     ps.setString(iIndex, dataWindow);
                }
                ++iIndex;
            }
            if (funcXModified) {
                if (funcXNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                     ps.setString(iIndex, funcX);
                }
                ++iIndex;
            }
            if (panelModified) {
                if (panelNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                     ps.setString(iIndex, panel);
                }
                ++iIndex;
            }
            if (dataWindowCabModified) {
                if (dataWindowCabNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                     ps.setString(iIndex, dataWindowCab);
                }
                ++iIndex;
            }
            if (funcXCabModified) {
                if (funcXCabNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                     ps.setString(iIndex, funcXCab);
                }
                ++iIndex;
            }
            if (codUsuarioActModified) {
                if (codUsuarioActNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                     ps.setString(iIndex, codUsuarioAct);
                }
                ++iIndex;
            }
            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                     ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                }
                ++iIndex;
            }
            if (fecHorCreacionModified) {
                if (fecHorCreacionNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                     ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
                }
                ++iIndex;
            }
            if (programaActModified) {
                if (programaActNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                     ps.setString(iIndex, programaAct);
                }
                ++iIndex;
            }
            if (prefCoderrAltaModified) {
                if (prefCoderrAltaNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                     ps.setString(iIndex, prefCoderrAlta);
                }
                ++iIndex;
            }
            if (tipodocAltaModified) {
                if (tipodocAltaNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                     ps.setString(iIndex, tipodocAlta);
                }
                ++iIndex;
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
     * This method inserts the object into the database
     * @param  _connection the database connection to use
     * @return If the operation was ok
     * @throws SQLException If an error occurs during the operation
     */
     
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (idTipoEntidadNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idTipoEntidad);
            }
            ++iIndex;
            if (codModuloNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, codModulo);
            }
            ++iIndex;
            if (codTipoEntidadNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, codTipoEntidad);
            }
            ++iIndex;
            if (descEntidadNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, descEntidad);
            }
            ++iIndex;
            if (dataWindowNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, dataWindow);
            }
            ++iIndex;
            if (funcXNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, funcX);
            }
            ++iIndex;
            if (panelNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, panel);
            }
            ++iIndex;
            if (dataWindowCabNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, dataWindowCab);
            }
            ++iIndex;
            if (funcXCabNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, funcXCab);
            }
            ++iIndex;
            if (codUsuarioActNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, codUsuarioAct);
            }
            ++iIndex;
            if (fecHorActNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            }
            ++iIndex;
            if (fecHorCreacionNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
            }
            ++iIndex;
            if (programaActNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, programaAct);
            }
            ++iIndex;
            if (prefCoderrAltaNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, prefCoderrAlta);
            }
            ++iIndex;
            if (tipodocAltaNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, tipodocAlta);
            }
            ++iIndex;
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
     * This method store the changes on the database
     * Only the modified columns will be updated
     * @param  _connection the database connection to use
     * @return if the operation was ok
     * @throws SQLException If an error occurs during the operation
     * @throws GcgcCorruptedRegisterException If the optimist lock is corrupted
     */
     
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(275);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1L;
        if (idTipoEntidadModified) {
            strSet.append(cFirstTime).append("ID_TIPO_ENTIDAD").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codModuloModified) {
            strSet.append(cFirstTime).append("COD_MODULO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codTipoEntidadModified) {
            strSet.append(cFirstTime).append("COD_TIPO_ENTIDAD").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (descEntidadModified) {
            strSet.append(cFirstTime).append("DESC_ENTIDAD").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (dataWindowModified) {
            strSet.append(cFirstTime).append("DATA_WINDOW").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (funcXModified) {
            strSet.append(cFirstTime).append("FUNC_X").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (panelModified) {
            strSet.append(cFirstTime).append("PANEL").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (dataWindowCabModified) {
            strSet.append(cFirstTime).append("DATA_WINDOW_CAB").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (funcXCabModified) {
            strSet.append(cFirstTime).append("FUNC_X_CAB").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codUsuarioActModified) {
            strSet.append(cFirstTime).append("COD_USUARIO_ACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHorActModified) {
            strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHorCreacionModified) {
            strSet.append(cFirstTime).append("FEC_HOR_CREACION").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (programaActModified) {
            strSet.append(cFirstTime).append("PROGRAMA_ACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (prefCoderrAltaModified) {
            strSet.append(cFirstTime).append("PREF_CODERR_ALTA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (tipodocAltaModified) {
            strSet.append(cFirstTime).append("TIPODOC_ALTA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(79 + strSet.length());
            strSentence.append("UPDATE ").append("CENBDT_DOC_TIPO_ENTIDAD").append(" SET ").append(strSet).append(" WHERE ID_TIPO_ENTIDAD=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idTipoEntidadModified) {
                    if (idTipoEntidadNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idTipoEntidad);
                    }
                    ++iIndex;
                }
                if (codModuloModified) {
                    if (codModuloNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codModulo);
                    }
                    ++iIndex;
                }
                if (codTipoEntidadModified) {
                    if (codTipoEntidadNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codTipoEntidad);
                    }
                    ++iIndex;
                }
                if (descEntidadModified) {
                    if (descEntidadNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, descEntidad);
                    }
                    ++iIndex;
                }
                if (dataWindowModified) {
                    if (dataWindowNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, dataWindow);
                    }
                    ++iIndex;
                }
                if (funcXModified) {
                    if (funcXNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, funcX);
                    }
                    ++iIndex;
                }
                if (panelModified) {
                    if (panelNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, panel);
                    }
                    ++iIndex;
                }
                if (dataWindowCabModified) {
                    if (dataWindowCabNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, dataWindowCab);
                    }
                    ++iIndex;
                }
                if (funcXCabModified) {
                    if (funcXCabNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, funcXCab);
                    }
                    ++iIndex;
                }
                if (codUsuarioActModified) {
                    if (codUsuarioActNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codUsuarioAct);
                    }
                    ++iIndex;
                }
                if (fecHorActModified) {
                    if (fecHorActNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                    }
                    ++iIndex;
                }
                if (fecHorCreacionModified) {
                    if (fecHorCreacionNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
                    }
                    ++iIndex;
                }
                if (programaActModified) {
                    if (programaActNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, programaAct);
                    }
                    ++iIndex;
                }
                if (prefCoderrAltaModified) {
                    if (prefCoderrAltaNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, prefCoderrAlta);
                    }
                    ++iIndex;
                }
                if (tipodocAltaModified) {
                    if (tipodocAltaNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, tipodocAlta);
                    }
                    ++iIndex;
                }
                if (optimistLock < 99L) {
                    lNextOptimistLock = optimistLock + 1L;
                } else {
                    lNextOptimistLock = 1L;
                }

                psUpdate.setLong(iIndex, lNextOptimistLock);
                ++iIndex;
                psUpdate.setLong(iIndex, idTipoEntidad);
                ++iIndex;
                psUpdate.setLong(iIndex, optimistLock);
                if (psUpdate.executeUpdate() == 0) {
                      throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_DOC_TIPO_ENTIDAD");
                }
            }  finally {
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
     * This method deletes the object from the database
     * @param  _connection the database connection to use
     * @return If the operation was ok
     * @throws SQLException If an error occurs during the operation
     * @throws GcgcCorruptedRegisterException If the optimist lock is corrupted
     */
     
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idTipoEntidad);
            ++iIndex;
            ps.setLong(iIndex, optimistLock);
            if ( ps.executeUpdate() == 0) {
                 throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_DOC_TIPO_ENTIDAD");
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
     * This static method returns an instance of the class initialized with the record  
     * that have the passed primary key
     * @param  _connection the database connection to use
     * @param  _idTipoEntidad The column to use as the primary key
     * @return the loaded instance, or null if no record matches
     * @throws SQLException If an error occurs during the operation
     */
     
     
    public static  CenbdtDocTipoEntidad read (Connection _connection, long _idTipoEntidad) throws SQLException {

            CenbdtDocTipoEntidad refCenbdtDocTipoEntidad =   new CenbdtDocTipoEntidad();

        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idTipoEntidad);
        ++iIndex;
        ResultSet rs  = ps.executeQuery();
        if (rs.next()) {
            refCenbdtDocTipoEntidad.loadResultSet(rs);
        } else {
            refCenbdtDocTipoEntidad = null;     
        }  
        ps.close();
        return refCenbdtDocTipoEntidad;
    }

    /**
     * This method loads the results into the class
     * @param  _rs Result set to use to initialize the class members
     * @throws SQLException If an error occurs during the operation
     */
     
    public void loadResultSet (ResultSet _rs) throws SQLException {    
        idTipoEntidad = _rs.getLong("ID_TIPO_ENTIDAD");
        idTipoEntidadNull = _rs.wasNull();
        codModulo = _rs.getString("COD_MODULO");
        codModuloNull = _rs.wasNull();
        codTipoEntidad = _rs.getString("COD_TIPO_ENTIDAD");
        codTipoEntidadNull = _rs.wasNull();
        descEntidad = _rs.getString("DESC_ENTIDAD");
        descEntidadNull = _rs.wasNull();
        dataWindow = _rs.getString("DATA_WINDOW");
        dataWindowNull = _rs.wasNull();
        funcX = _rs.getString("FUNC_X");
        funcXNull = _rs.wasNull();
        panel = _rs.getString("PANEL");
        panelNull = _rs.wasNull();
        dataWindowCab = _rs.getString("DATA_WINDOW_CAB");
        dataWindowCabNull = _rs.wasNull();
        funcXCab = _rs.getString("FUNC_X_CAB");
        funcXCabNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            fecHorAct  = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct  = null;
        }
        fecHorActNull = _rs.wasNull();
        if (_rs.getDate("FEC_HOR_CREACION") != null) {
            fecHorCreacion  = new Date(_rs.getDate("FEC_HOR_CREACION").getTime());
        } else {
            fecHorCreacion  = null;
        }
        fecHorCreacionNull = _rs.wasNull();
        programaAct = _rs.getString("PROGRAMA_ACT");
        programaActNull = _rs.wasNull();
        prefCoderrAlta = _rs.getString("PREF_CODERR_ALTA");
        prefCoderrAltaNull = _rs.wasNull();
        tipodocAlta = _rs.getString("TIPODOC_ALTA");
        tipodocAltaNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
     * This static method returns an vector containing the result that satisfy a selecting criteria
     * @param  _connection The connection with the database to use
     * @param  _where The criteria used to retrieve the record
     * @param  _sort The columns to use to sort the result obtained
     * @return The vector with the results
     * @throws SQLException 
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_DOC_TIPO_ENTIDAD ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtDocTipoEntidades = new Vector();
        CenbdtDocTipoEntidad myCenbdtDocTipoEntidad;
        while (ls_rs.next()) {
            myCenbdtDocTipoEntidad = new CenbdtDocTipoEntidad();
            myCenbdtDocTipoEntidad.loadResultSet(ls_rs);
            myCenbdtDocTipoEntidades.addElement(myCenbdtDocTipoEntidad);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtDocTipoEntidades;
    }

    /**
     * This static method returns an iterator containing the result that satisfy a selecting criteria
     * @param  _connection The connection with the database to use
     * @param  _where The criteria used to retrieve the record
     * @param  _sort The columns to use to sort the result obtained
     * @return The iterator over the results
     * @throws SQLException 
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_DOC_TIPO_ENTIDAD ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtDocTipoEntidades = new SQLIterator(ls_rs);

        return itCenbdtDocTipoEntidades;

    }

    /**
     * This static method returns counts the records in the table that satisfy a selecting criteria
     * @param  _connection The connection with the database to use
     * @param  _where The criteria used to retrieve the record
     * @return Number of matched records
     * @throws SQLException 
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_DOC_TIPO_ENTIDAD ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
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
     * This static method sums the records in the table that satisfy a selecting criteria
     * @param  _connection The connection with the database to use
     * @param  _where The criteria used to retrieve the record
     * @return the result of the sum
     * @throws SQLException 
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_DOC_TIPO_ENTIDAD ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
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
     * This static method makes the summary of the column with the passed name for records 
     * in the table that satisfy a selecting criteria
     * @param  _connection The connection with the database to use
     * @param  _where The criteria used to retrieve the record
     * @param _columnName the name of the column to use
     * @param _function the SQL aggregate function to use
     * @return the result of the function
     * @throws SQLException 
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_DOC_TIPO_ENTIDAD ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;

    }

    /**
     * This static method calculate the maximum value of of the column with the passed name for records 
     * in the table that satisfy a selecting criteria
     * @param  _connection The connection with the database to use
     * @param  _where The criteria used to retrieve the record
     * @param _columnName the name of the column to use
     * @return the result of the function
     * @throws SQLException 
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");

    }

    /**
     * This static method calculate the minimum value of of the column with the passed name for records 
     * in the table that satisfy a selecting criteria
     * @param  _connection The connection with the database to use
     * @param  _where The criteria used to retrieve the record
     * @param _columnName the name of the column to use
     * @return the result of the function
     * @throws SQLException 
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");

    }

    /**
     * This method gets a new value from the sequence used for the primary key and 
     * assigns it to the corresponding member
     * @param _connection the connection to use
     * @throws SQLException If an error occurs  during the operation
     */

    public void newId(Connection _connection) throws SQLException {

        setIdTipoEntidad (
            SequenceGeneratorManager.getInstance().getDefaultGenerator()
                  .getSequence("CENBDT_SEQ_DOC_TIPO_ENTIDAD", this.getClass().getName(), _connection));
    }


    /**
     * This method gets a new value from the sequence used for the primary key and 
     * assigns it to the corresponding member, using a pooled connection
     * @throws SQLException If an error occurs  during the operation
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
                CenbdtDocTipoEntidad myCenbdtDocTipoEntidad = new CenbdtDocTipoEntidad();
                myCenbdtDocTipoEntidad.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtDocTipoEntidad;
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
